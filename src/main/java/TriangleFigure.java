/*
 * Draws a right triangle from three side lengths onto the buffered canvas and labels it. Side C is
 * laid horizontally across the middle half of the width, and vertex 1 is placed so that side A
 * makes angle acos(A/C) with it, which puts the right angle at vertex 1. Side B's value is used
 * only for its label. The shape is then mirrored at random, rotated by a random angle about the
 * centre and filled with a random colour. drawSideLabel writes each length beside its side, and a
 * small square mark is drawn in the corner at vertex 1. Nothing is drawn until the inherited
 * bufferGraphics exists.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Polygon;

public class TriangleFigure extends BufferedCanvas
{
	/**
	 * Five fill colours parsed from embedded strings; drawTriangle picks one of them at random
	 * each time it draws.
	 */
	public static final Color[] sliceColors = new Color[] {
		ColorFactory.parse( decodeChars( toMaskedChars("")) ),
		ColorFactory.parse( decodeChars( toMaskedChars("")) ),
		ColorFactory.parse( decodeChars( toMaskedChars("")) ),
		ColorFactory.parse( decodeChars( toMaskedChars("")) ),
		ColorFactory.parse( decodeChars( toMaskedChars("")) )
		};
	private double sideA;
	private double sideB;
	private double sideC;
	private int highlightSide;	// side whose label is left blank
	private int labelSize;	// 0: whole-number labels near the side, otherwise four decimals further out
	private RandomGenerator random;
	/**
	 * Index 3 names the label font; indices 2, 1 and 0 are the text placed before sides A, B and C
	 * when the sides give no triangle.
	 */
	private static final String[] strings = new String[] {
		decodeChars( toMaskedChars("")),
		decodeChars( toMaskedChars("")),
		decodeChars( toMaskedChars("")),
		decodeChars( toMaskedChars(""))
		};
	
	/**
	 * Stores the sides and label settings without drawing; setTriangle or drawTriangle draws once
	 * the buffer exists.
	 */
	public TriangleFigure(int w, int h, double a, double b, double c, int highlightSide, int labelSize) {
		super(w,h);
		sideA = a;
		sideB = b;
		sideC = c;
		this.highlightSide = highlightSide;
		this.labelSize = labelSize;
		random = new RandomGenerator();
	}
	
	// Set sides and draw the triangle
	public void setTriangle(double a, double b, double c, int highlightSide, int labelSize) {
		sideA = a;
		sideB = b;
		sideC = c;
		this.highlightSide = highlightSide;
		this.labelSize = labelSize;
		drawTriangle();
	}

	public void drawTriangle() {
		int s = DrawFlags.branchMode;
		if ( bufferGraphics == null ) return;	// not yet initialized
		
		bufferGraphics.setColor(Color.white);
		bufferGraphics.fillRect( 0, 0, getSize().width, getSize().height );
					
		// Figure out some coordinates
		int x[] = new int[4];
		int y[] = new int[4];
		// Points 0 and 3 coincide at a quarter of the width, so the four-point polygon closes on
		// itself; point 2 sits at three quarters, and both lie on the vertical middle.
		x[0] = (int) Math.round(0.25 * getSize().width);
		x[2] = (int) Math.round(0.75 * getSize().width);
		x[3] = x[0];
		y[0] = getSize().height / 2;
		y[2] = getSize().height / 2;
		y[3] = y[0];
		
		// The result is NaN when A/C lies outside -1..1, for example when side A is longer than
		// side C; the three values are then printed as text.
		double angle = Math.acos( sideA / sideC );
	
		if ( Double.isNaN(angle) ) {
			bufferGraphics.setColor(Color.black);
			bufferGraphics.drawString(strings[2]+sideA+strings[1]+sideB+strings[0]+sideC, 0, getSize().height/2);
			repaint();
			return;
		}
	
		// Worked example: width 400 and sides 3, 4, 5 give x0=100, scale 40 and angle acos(0.6);
		// then x1 = 100 + 40*3*0.6 = 172, and y1 lies 96 px above or below the middle.
		double scale = (x[2] - x[0]) / sideC;
		x[1] = (int) Math.round( x[0] + scale * sideA * Math.cos(angle) );
		// The random sign puts vertex 1 above or below side C.
		double sign = (random.sample() < 0.5) ? 1.0 : -1.0;
		y[1] = (int) Math.round( y[0] + sign * scale * sideA * Math.sin(angle) );
		
		Polygon start = new Polygon(x,y,4);
		Polygon polygon = new Polygon(x,y,4);
		// Rotation is sample() times a full turn, applied about the canvas centre.
		double rotation = random.sample() * 2.0 * Math.PI;
		
		GeometryUtil.rotate(
			polygon,
			rotation,
			new Point(getSize().width/2, getSize().height/2),
			start
		);
		int vx[] = polygon.xpoints;
		int vy[] = polygon.ypoints;
		// Clamping keeps the index within 0..length-1 even if sample() yields 1.0 or a negative
		// value.
		int slice = (int) Math.floor(random.sample() * sliceColors.length);
		if ( slice >= sliceColors.length ) slice = sliceColors.length - 1;
		if ( slice < 0 ) slice = 0;
		bufferGraphics.setColor(sliceColors[slice]);
		bufferGraphics.fillPolygon( polygon );
		bufferGraphics.setColor(Color.black);
		bufferGraphics.drawPolygon( polygon );
	
		bufferGraphics.setFont( new Font( strings[3], Font.BOLD, 12 ) );
		
		// The midpoints of edges 0-1, 1-2 and 2-3 anchor the labels for A, B and C; the index lets
		// drawSideLabel find that edge and its opposite vertex.
		drawSideLabel( new Point((vx[0]+vx[1])/2, (vy[0]+vy[1])/2), sideA, 0, polygon );
		drawSideLabel( new Point((vx[1]+vx[2])/2, (vy[1]+vy[2])/2), sideB, 1, polygon );
		drawSideLabel( new Point((vx[2]+vx[3])/2, (vy[2]+vy[3])/2), sideC, 2, polygon );
		
		// d1 runs along side A and d2 along side B; they meet at vertex 1, the right angle.
		LineSegment d1 = GeometryUtil.lineThrough( new Point(vx[0],vy[0]), new Point(vx[1],vy[1]) );
		LineSegment d2 = GeometryUtil.lineThrough( new Point(vx[1],vy[1]), new Point(vx[2],vy[2]) );
		
		// The ratio is d1's horizontal extent over its length, so angleA is d1's angle to the
		// horizontal in 0..π/2; for example, a run of 30 over a length of 50 gives acos(0.6) ≈
		// 0.93.
		double angleA = Math.acos( GeometryUtil.distance( new Point(d1.start.x, d1.end.y), d1.end ) / GeometryUtil.distance( d1.end, d1.start) );
			
		// A zero-length segment gives 0/0. It is treated as vertical when the x values differ by
		// less than 2, and as horizontal otherwise.
		if ( Double.isNaN(angleA) || Double.isInfinite(angleA) ) angleA = ( Math.abs(d1.start.x-d1.end.x) < 2 ) ? Math.PI/2 : 0;
	
		double angleB = Math.acos( GeometryUtil.distance( d2.start, new Point(d2.end.x, d2.start.y) ) / GeometryUtil.distance( d2.end, d2.start) );
	
		if ( Double.isNaN(angleB) || Double.isInfinite(angleB) ) angleB = ( Math.abs(d2.start.x-d2.end.x) < 2 ) ? Math.PI/2 : 0;
		
		// These signs move d1P 10 px from vertex 1 toward d1.start; the later pair moves d2P 10 px
		// toward d2.end.
		int dx = (d1.end.x > d1.start.x) ? -1 : 1;
		int dy = (d1.end.y > d1.start.y) ? -1 : 1;
			
		Point d1P = new Point( vx[1] + (int)Math.round( dx * 10 * Math.cos(angleA)), vy[1] + (int)Math.round(dy * 10 * Math.sin(angleA)) );
		dx = (d2.end.x > d2.start.x) ? 1 : -1;
		dy = (d2.end.y > d2.start.y) ? 1 : -1;
	
		Point d2P = new Point( vx[1] + (int)Math.round( dx * 10 * Math.cos(angleB)), vy[1] + (int)Math.round(dy * 10 * Math.sin(angleB)) );
			
		//find intersection of perpendicular of lines through reference points
		Point intersection = new Point(0,0);
		
		// Finds the mark's outer corner, where the perpendiculars through d1P and d2P meet. With
		// DrawFlags.branchMode zero, the first case that applies ends the block.
		findIntersection:
		{
			// General case: both sides slant, so the perpendicular slopes -1/m exist.
			if ( !Double.isInfinite(d1.slope) && Math.abs(d1.slope) > 1e-5 && !Double.isNaN(d1.slope) &&
				 !Double.isInfinite(d2.slope) && Math.abs(d2.slope) > 1e-5 && !Double.isNaN(d2.slope) ) {
			
				intersection = GeometryUtil.intersect(
					GeometryUtil.lineWithSlope(-1.0 / d1.slope, d1P),
					GeometryUtil.lineWithSlope(-1.0 / d2.slope, d2P)
				);
				if (s == 0) break findIntersection;
			}
			// Side A is vertical. The corner takes its y from 10 px vertically off d1.end and its
			// x from 10 px horizontally off d2.start.
			if ( Double.isInfinite(d1.slope) || Double.isNaN(d1.slope) ) {
				
				d1P = new Point(d1.start.x, d1.end.y);
				d1P.y += (d1.end.y < d1.start.y) ? 10 : -10;
				d2P = new Point(d2.start.x, d2.start.y);
				d2P.x += (d2.end.x > d2.start.x) ? 10 : -10;
				intersection = new Point(d2P.x, d1P.y);
				if (s == 0) break findIntersection;
			}
			
			// Remaining cases, such as a horizontal side A: the corner's x comes from 10 px beside
			// d1.end and its y from 10 px above or below d2.start.
			d1P = new Point(d1.end.x, d1.end.y);
			d1P.x += (d1.end.x > d1.start.x) ? -10 : 10;
			d2P = new Point(d2.start.x, d2.start.y);
			d2P.y += (d2.end.y < d2.start.y) ? -10 : 10;
			intersection = new Point(d1P.x, d2P.y);
		}
	
		//Draw two lines to indicate the reference angle
		bufferGraphics.setColor(Color.black);
		// The two short strokes from the sides to the corner complete the square right-angle mark.
		bufferGraphics.drawLine(d1P.x, d1P.y, intersection.x, intersection.y);
		bufferGraphics.drawLine(d2P.x, d2P.y, intersection.x, intersection.y);
	
		repaint();
	}

	/**
	 * Writes side i's length near the midpoint start; the side at highlightSide gets an empty
	 * string. A labelSize of 0 formats with 0 decimals at a 15 px offset; any other value uses 4
	 * decimals at 30 px.
	 */
	private void drawSideLabel(Point start, double length, int i, Polygon p) {
		int s = DrawFlags.branchMode;
		int size = (labelSize == 0) ? 0 : 4;
		int offset = (labelSize == 0) ? 15 : 30;
		String label = (highlightSide==i) ? "" : NumberFormatUtil.formatNumber(length, size);
	
		Point pOpposite;
		LineSegment ls;
		int[] x = p.xpoints;
		int[] y = p.ypoints;
		// With DrawFlags.branchMode zero, each case stops after setting side i's line and opposite
		// vertex; an i outside 0..2 falls through to side 0.
		switch (i) {
			case 0:
				ls = GeometryUtil.lineThrough(new Point(x[0],y[0]),new Point(x[1],y[1]));
				pOpposite = new Point(x[2],y[2]);
				if (s == 0) break;
			case 1:
				ls = GeometryUtil.lineThrough(new Point(x[1],y[1]),new Point(x[2],y[2]));
				pOpposite = new Point(x[0],y[0]);
				if (s == 0) break;
			case 2:
				ls = GeometryUtil.lineThrough(new Point(x[2],y[2]),new Point(x[3],y[3]));
				pOpposite = new Point(x[1],y[1]);
				if (s == 0) break;
			default:
				ls = GeometryUtil.lineThrough(new Point(x[0],y[0]),new Point(x[1],y[1]));
				pOpposite = new Point(x[2],y[2]);
				break;
		}
		boolean oppositeSide = GeometryUtil.isAbove(ls,pOpposite);
		// The horizontal push comes from the slope sign and from whether isAbove holds for the
		// opposite vertex; a vertical line compares the opposite vertex's x with its start
		// instead.
		boolean left = ( (oppositeSide && ls.slope < 0) || (!oppositeSide && ls.slope > 0) );
		if ( Double.isInfinite(ls.slope) || Double.isNaN(ls.slope) ) {
			left = (pOpposite.x < ls.start.x);
		}
		// The default spot is offset px diagonally; for example, 15 px right and 15 px down when
		// left and oppositeSide are both true.
		Point l = new Point(start.x+offset*((left)?1:-1),start.y+offset*((oppositeSide)?1:-1));
		// Steep sides (|slope| above 5) get only a horizontal push of 7*offset/4, which is 26 px
		// for offset 15 after integer division.
		if ( Math.abs(ls.slope) > 5 || Double.isInfinite(ls.slope) || Double.isNaN(ls.slope) ) {
			l = new Point(start.x+(7*offset/4)*((left)?1:-1),start.y);
		}
		// Near-horizontal sides centre the text on the midpoint and move it two font heights up or
		// down.
		if ( Math.abs(ls.slope) < 0.05 ) {
			l = new Point(start.x-bufferGraphics.getFontMetrics().stringWidth(label)/2,start.y+2*(bufferGraphics.getFontMetrics()).getHeight()*((oppositeSide)?1:-1));
		}
		bufferGraphics.setColor(Color.black);
		bufferGraphics.drawString(label, l.x, l.y);
	}

	// first step of decoding an embedded string
	private static char[] toMaskedChars(String s) {
		char[] cs = s.toCharArray();
		// A one-character string has bit 0x10 of its character flipped; other lengths pass through
		// unchanged.
		if (cs.length == 1) {
			cs[0] ^= 0x10;
		}
		return cs;
	}

	// XOR-decodes an embedded string
	private static String decodeChars(char[] cs) {
		// Each character is XORed in place with one of five keys chosen by index modulo 5, so
		// index 7 uses key 59. Interning makes equal results share one instance.
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 21;
					break;
				case 1:
					key = 11;
					break;
				case 2:
					key = 59;
					break;
				case 3:
					key = 101;
					break;
				default:
					key = 16;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}
	
}
