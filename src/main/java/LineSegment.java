/*
 * Holds a line as slope and intercept along with the two endpoint Points it spans; the constructor
 * stores each argument as given, and instances are serializable.
 */
import java.awt.Point;
import java.io.Serializable;

public class LineSegment
  implements Serializable
{
  private static final long serialVersionUID = -1483321850498610158L;

	public double slope;
	public double intercept;
	public Point start;
	public Point end;
	public static int instanceCount; 

	public LineSegment(double slope, double intercept, Point start, Point end)
	{
		int y = instanceCount;
		this.slope = slope;
		this.intercept = intercept;
		this.start = start;
		this.end = end;
		if (y != 0) Counter.count += 1;
	}
}
