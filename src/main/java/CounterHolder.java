// CounterHolder Class: a count that ConnectionForm and TallyFrame read

public class CounterHolder {
	/**
	 * Static and starting at 0, so every reader shares one value.
	 */
	public static int count;
}
