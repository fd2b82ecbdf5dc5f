// ControlFlags Class: the branch flags that the parts read

public class ControlFlags {
	/**
	 * Static and starting at 0, so every reader shares one value.
	 */
	public static int branchFlag;
	public static int branchMode;
	public static int flag;
}
