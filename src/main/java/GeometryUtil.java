/*
 * Works with straight lines in slope–intercept form over AWT screen coordinates, where y grows
 * downward. lineThrough and lineWithSlope build the LineSegments whose slope and intercept
 * intersect and isAbove then read; rotate turns a polygon about a point.
 */
import java.awt.Point;
import java.awt.Polygon;

// GeometryUtil Class: lines, intersections, distances and rotation of screen points

public class GeometryUtil {
	// a vertical line has an infinite slope, or NaN when a and b are one point
	public static LineSegment lineThrough(Point a, Point b) {
		double slope = (b.y - a.y) / (double) (b.x - a.x);
		return new LineSegment(slope, a.y - slope * a.x, a, b);
	}

	public static LineSegment lineWithSlope(double slope, Point p) {
		return new LineSegment(slope, p.y - slope * p.x, p, p);
	}

	public static Point intersect(LineSegment l1, LineSegment l2) {
		// Precondition: the two slopes differ. For y = x and y = -x + 10, x = (10 - 0) / (1 - -1)
		// = 5, which gives the point (5, 5).
		double x = (l2.intercept - l1.intercept) / (l1.slope - l2.slope);
		return new Point((int) Math.round(x), (int) Math.round(l1.slope * x + l1.intercept));
	}

	public static double distance(Point a, Point b) {
		return Math.hypot(b.x - a.x, b.y - a.y);
	}

	// above on screen: a smaller y than the line's at p.x
	public static boolean isAbove(LineSegment ls, Point p) {
		return p.y < ls.slope * p.x + ls.intercept;
	}

	// sets polygon's points to start's, turned by angle about centre
	public static void rotate(Polygon polygon, double angle, Point centre, Polygon start) {
		// Because y grows downward, a positive angle turns clockwise on screen. With dx 10, dy 0
		// and an angle of π/2, the new offsets are 0 and 10, a point below the centre. polygon
		// needs at least start.npoints points.
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		for (int i = 0; i < start.npoints; i++) {
			int dx = start.xpoints[i] - centre.x;
			int dy = start.ypoints[i] - centre.y;
			polygon.xpoints[i] = centre.x + (int) Math.round(dx * cos - dy * sin);
			polygon.ypoints[i] = centre.y + (int) Math.round(dx * sin + dy * cos);
		}
		// Polygon caches its bounds, so the cache must be flushed after its arrays are written
		// directly.
		polygon.invalidate();
	}
}
