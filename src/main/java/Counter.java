// Counter Class: a count that LineSegment raises

public class Counter {
	/**
	 * Static and starting at 0, so every reader shares one value.
	 */
	public static int count;
}
