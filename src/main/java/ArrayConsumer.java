// ArrayConsumer Interface

public interface ArrayConsumer
{
	void accept(int[] values);
}
