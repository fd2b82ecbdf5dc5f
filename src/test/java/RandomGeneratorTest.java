/*
 * Seeds the instance generator and the static generator and draws 100 values from each in the same
 * interleaved order. It expects every value in [0, 1), the first two values to differ, and an
 * identical sequence after reseeding with the same four numbers.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RandomGeneratorTest {
	@Test
	public void aSeedGivesARepeatableSequenceInTheUnitInterval() {
		RandomGenerator r = new RandomGenerator();
		double[] instance = new double[100];
		double[] shared = new double[100];
		r.seed(12, 345, 678, 9);
		RandomGenerator.seedStatic(98, 765, 4321, 7);
		for (int i = 0; i < 100; i++) {
			instance[i] = r.next();
			shared[i] = RandomGenerator.nextStatic();
			assertTrue(instance[i] >= 0 && instance[i] < 1);
			assertTrue(shared[i] >= 0 && shared[i] < 1);
		}
		assertNotEquals(instance[0], instance[1], 0);
		assertNotEquals(shared[0], shared[1], 0);
		r.seed(12, 345, 678, 9);
		RandomGenerator.seedStatic(98, 765, 4321, 7);
		for (int i = 0; i < 100; i++) {
			assertEquals(instance[i], r.next(), 0);
			assertEquals(shared[i], RandomGenerator.nextStatic(), 0);
		}
	}
}
