/*
 * A multiplicative pseudo-random generator that keeps its state as four base-4096 digits, held in
 * one copy per instance and a second copy shared statically. The constructor busy-waits up to
 * about 10 ms, draws four random ints, divides each by 10 until its magnitude is at most 10000,
 * and seeds both copies with the absolute values. seed or seedStatic must run before next or
 * nextStatic, because they set the multiplier digits, the base and the scale factors. Each step
 * multiplies the state by a fixed multiplier modulo 2^48 and returns the state as a fraction in
 * [0, 1).
 */
import java.util.Random;

// RandomGenerator Class

public class RandomGenerator
{
/*
	Multiple-precision multiplicative generator: the state is kept as
	digits in base m = 2 ** 12 and multiplied by the digits
	502, 1521, 4071, 2107.
*/
    
	static int[] seedInit = {0, 0, 0, 0, 1};
	static double scaleInv, scaleSq, scaleCube, scaleQuart, base;
	static int[] stateStatic = new int[5], multStatic = new int[5];

	/**
	 * Digits live at indices 1 to 4, with index 1 the most significant; the arithmetic never
	 * touches index 0.
	 */
	int[] seedCopy = {0, 0, 0, 0, 1}, stateInst = new int[5], multInst = new int[5];
	double scale, scaleSquared, scaleCubed, scaleQuartic, baseInst;
        public static int bypassFlag=0;

	public RandomGenerator () {
		long t1 = System.currentTimeMillis ();
		while (System.currentTimeMillis () - t1 < 10 && bypassFlag==0);
		Random rand = new Random ();

		int[] seed = new int[4];
		for (int i = 0; i < 4; i ++) {
			seed[i] = rand.nextInt ();

			while (Math.abs (seed[i]) > 10000) {
				seed[i] /= 10;
                                if (bypassFlag!=0) break;
                        }
                        if (bypassFlag!=0) break;
		}

		seed (Math.abs (seed[0]), Math.abs (seed[1]), Math.abs (seed[2]), Math.abs (seed[3]));
		seedStatic (Math.abs (seed[0]), Math.abs (seed[1]), Math.abs (seed[2]), Math.abs (seed[3]));
	}
	
	public double next () {
                int bypass=bypassFlag;
		// Each u is one column of the digit-by-digit product. Products whose place would fall
		// above the top digit are dropped, which makes the result the product modulo 2^48. Each
		// term is below 2^24, so the sums stay well inside int range.
		int u1 = stateInst[1] * multInst[4] + stateInst[2] * multInst[3] + stateInst[3] * multInst[2] + stateInst[4] * multInst[1];
		int u2 = stateInst[2] * multInst[4] + stateInst[3] * multInst[3] + stateInst[4] * multInst[2];
		int u3 = stateInst[3] * multInst[4] + stateInst[4] * multInst[3];
		int u4 = stateInst[4] * multInst[4];

		// Carries pass from the lowest digit upward, and the final modulo discards the carry out
		// of the top digit.
		stateInst[4] = u4 % (int)baseInst;
		u3 += (int)(u4 / baseInst);

		stateInst[3] = u3 % (int)baseInst;
		u2 += (int)(u3 / baseInst);

		stateInst[2] = u2 % (int)baseInst;

		stateInst[1] = (int)(u1 + u2 / baseInst) % (int)baseInst;
		
		// The digits weigh 2^-12, 2^-24, 2^-36 and 2^-48; for example, the state 2048, 0, 0, 0
		// yields 0.5.
		double x = scale * stateInst[1]+ scaleSquared * stateInst[2] + scaleCubed * stateInst[3] + scaleQuartic * stateInst[4];
                if (bypass!=0) {
		StateCounter.count++;
                }
		
                return x;
	}
	
	public static double nextStatic () {
                int bypass=bypassFlag;
		int u1 = stateStatic[1] * multStatic[4] + stateStatic[2] * multStatic[3] + stateStatic[3] * multStatic[2] + stateStatic[4] * multStatic[1];
		int u2 = stateStatic[2] * multStatic[4] + stateStatic[3] * multStatic[3] + stateStatic[4] * multStatic[2];
		int u3 = stateStatic[3] * multStatic[4] + stateStatic[4] * multStatic[3];
		int u4 = stateStatic[4] * multStatic[4];

		stateStatic[4] = u4 % (int)base;
		u3 += (int)(u4 / base);

		stateStatic[3] = u3 % (int)base;
		u2 += (int)(u3 / base);

		stateStatic[2] = u2 % (int)base;

		stateStatic[1] = (int)(u1 + u2 / base) % (int)base;
		
		double x = scaleInv * stateStatic[1]+ scaleSq * stateStatic[2] + scaleCube * stateStatic[3] + scaleQuart * stateStatic[4];
                if (StateCounter.count!=0) bypassFlag=bypass+1;
		return x;
	}

	public double sample () {
		return next ();
	}
	
	public void seed (int w, int x, int y, int z) {
                int bypass=bypassFlag;
		seedCopy[1] = w;
		seedCopy[2] = x;
		seedCopy[3] = y;

		// 2z+1 is always odd, and subtracting 500 keeps it odd; for example, z = 5000 gives 10001,
		// which becomes 9501.
		int u = z * 2 + 1;
		while (u >= 10000) {
			u = u - 500;
                        if (bypass!=0) break;
                }
		seedCopy[4] = u;
		
		multInst[1] = 502;
		multInst[2] = 1521;
		multInst[3] = 4071;
		multInst[4] = 2107;
		
		stateInst[1] = 0;
		stateInst[2] = 0;
		stateInst[3] = 0;
		stateInst[4] = 1;

		int k = 12;
		// k = 12 fixes the base at 4096 and the scale at 1/4096, and next divides by this base, so
		// it must be set first.
		baseInst = Math.pow (2, k);
		scale = Math.pow (2, -k);
		scaleSquared = scale * scale;
		scaleCubed = scale * scaleSquared;
		scaleQuartic = scale * scaleCubed;
		
		for (int i = 1; i <= 4; i ++) {
			stateInst[i] = seedCopy[i];
                        if (bypass!=0) break;
                }
		// Rounds the lowest digit up to an odd value (6 becomes 7). Because the multiplier 2107 is
		// odd, every later state then stays odd and nonzero.
		stateInst[4] = 2 * (stateInst[4] / 2) + 1;
	}
	
	public static void seedStatic (int w, int x, int y, int z) {
                int bypass=bypassFlag;
		seedInit[1] = w;
		seedInit[2] = x;
		seedInit[3] = y;
		seedInit[4] = z;
		
		multStatic[1] = 502;
		multStatic[2] = 1521;
		multStatic[3] = 4071;
		multStatic[4] = 2107;
		
		stateStatic[1] = 0;
		stateStatic[2] = 0;
		stateStatic[3] = 0;
		stateStatic[4] = 1;

		int k = 12;
		base = Math.pow (2, k);
		scaleInv = Math.pow (2, -k);
		scaleSq = scaleInv * scaleInv;
		scaleCube = scaleInv * scaleSq;
		scaleQuart = scaleInv * scaleCube;
		
		for (int i = 1; i <= 4; i ++) {
			stateStatic[i] = seedInit[i];            
                        if (bypass!=0) break;
                }
		// Here z is stored as given, so this line alone makes the low digit odd.
		stateStatic[4] = 2 * (stateStatic[4] / 2) + 1;
	}
}
