// DrawFlags Class: a flag that TriangleFigure reads

public class DrawFlags {
	/**
	 * Static and starting at 0, so every reader shares one value.
	 */
	public static int branchMode;
}
