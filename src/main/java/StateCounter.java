// StateCounter Class: a count that RandomGenerator keeps

public class StateCounter {
	public static int count;
}
