/*
 * Checks that every mode gives sides meeting a² + b² = c² and a blank side from 0 to 2, that mode
 * 0 gives whole multiples of 3-4-5, and that reseeding repeats a problem.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PathGeneratorTest {
	private static double[] problem(PathGenerator g) {
		while (!g.generatePath());
		return new double[] { g.getFirstLength(), g.getSecondLength(), g.getDiagonalLength(), g.getSide() };
	}

	@Test
	public void eachModeGivesARightTriangle() {
		PathGenerator g = new PathGenerator(400, 300);
		for (int mode = 0; mode <= 2; mode++) {
			g.setMode(mode);
			double[] p = problem(g);
			// The tolerance scales with the square of the diagonal, so rounding in larger
			// triangles does not fail the check.
			assertEquals(p[2] * p[2], p[0] * p[0] + p[1] * p[1], 1e-9 * p[2] * p[2]);
			assertTrue(p[3] >= 0 && p[3] <= 2);
			if (mode == 0) {
				// k from 1 to 4 gives a diagonal of 5, 10, 15 or 20.
				double k = p[2] / 5;
				assertTrue(k == Math.rint(k) && k >= 1 && k <= 4);
				// the first leg is the longer one there
				assertEquals(4 * k, p[0], 0);
				assertEquals(3 * k, p[1], 0);
			}
		}
	}

	@Test
	public void oneSeedGivesTheSameProblemTwice() {
		PathGenerator g = new PathGenerator(400, 300);
		g.setMode(2);
		g.printAndSeed(new int[] { 11, 222, 3333, 44 });
		double[] first = problem(g);
		g.printAndSeed(new int[] { 11, 222, 3333, 44 });
		assertArrayEquals(first, problem(g), 0);
	}
}
