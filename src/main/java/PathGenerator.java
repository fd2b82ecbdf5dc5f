import java.awt.Point;

/**
 * The PathGenerator class picks a start point near one corner of the screen,
 * the center point of the screen and a control point, and derives from them
 * the lengths of the two legs and the diagonal of a right triangle.
 */
public class PathGenerator
{
	//width and height of the screen
	private int width;
	private int height;
	
	//buffer value - how far the start points are from the edges of the screen
	private int sideOffset = 100;
	private int topOffset = 50;
	
	//randomly chosen side value (0 to 2)
	int side;
	
	//The start, center and control points
	private Point startPoint;
	private Point centerPoint;
	private Point controlPoint;
	
	//Distances
	private double diagonalLength;
	private double firstLength;
	private double secondLength;
	private double firstDistance;
	private double secondDistance;
	private double totalDistance;
	
	int minX; 
	int maxX;
	
	public static int flipFlag;
	
	//random number source
	RandomGenerator rng;
	
	//Framework mode - mode(1) scales the legs by a factor of .05 to .50,
	//mode(2) scales the legs by a factor of .05 to 1,
	//mode (0) stable mode - answers will always be multiples of 3,4,5
	private int mode;
	
	/**
	 * Constructor instantiates the object with the given parameters
	 * @param w - frame width
	 * @param h - frame height
	 */
	public PathGenerator(int w, int h)
	{
		width = w;
		height = h;
		
		startPoint = new Point(1,height-2);
		centerPoint = new Point(1,height-2);
		controlPoint = new Point(1,height-2);
		
		rng = new RandomGenerator();
		
		mode = 0;
		
		try{
			resetPoints();
		}catch(Exception e){}
	}
	
	
	/**
	 * Resets the points
	 */
	public void resetPoints()
	{
		try{
			startPoint.x = 1;
			startPoint.y = 2;
			centerPoint.x = 1;
			centerPoint.y = 2;
			controlPoint.x = 1;
			controlPoint.y = 2;
		}catch(Exception e){}
	}
	
	/**
	 * Sets the mode of the Path Generator
	 * @param modeNumber
	 */
	public void setMode(int modeNumber)
	{
		mode = modeNumber;
	}
	
	/**
	 * Returns the value of the second framework leg
	 * @return
	 */
	public double getSecondLength()
	{
		return secondLength;
	}
	
	/**
	 * Returns the value of the first framework leg
	 * @return
	 */
	public double getFirstLength()
	{
		return firstLength;
	}
	
	/**
	 * Returns the value of the diagonal framework leg
	 * @return
	 */
	public double getDiagonalLength()
	{
		return diagonalLength;
	}
	
	/*
	 * Returns the side value
	 */
	public int getSide()
	{
		return side;
	}
	
	/**
	 * This method generates the lengths and start points.
	 * The first step to generating a path is to find the control point.
	 * In order to find this point, the slope of the line from the start point 
	 * to the center point is determined first.  Returns false if no usable
	 * control point or legs were found.
	 */
	public boolean generatePath()
	{
		boolean b = true;
		int flip = flipFlag;
		
		//Set the center point
		centerPoint.x = width/2;
		centerPoint.y = height/2;
		
		try
		{	
			//randomly determines what corner to place the start points
			int startCorner = randomBetween(1,4);
					
			if(startCorner == 1){startPoint.x = sideOffset;startPoint.y = topOffset;}
			if(startCorner == 2){startPoint.x = sideOffset;startPoint.y = height-topOffset;}
			if(startCorner == 3){startPoint.x = width-sideOffset;startPoint.y = topOffset;}
			if(startCorner == 4){startPoint.x = width-sideOffset;startPoint.y = height-topOffset;}
					
			if(startPoint.y-centerPoint.y == 0){startPoint.y+=10;}

			//find the slope from the start to the center
			double slopeStartMiddle = slope(startPoint,centerPoint);
				
			//the X value of the control point
			int cpX = -1;
			
			int loops = 0;
			
			//pick the X value of the control point
			if(startPoint.x>centerPoint.x)
			{		
				cpX = randomBetween(centerPoint.x,startPoint.x);
				maxX = startPoint.x;
				minX = centerPoint.x;
				if(flip!=0)
				{
					cpX = randomBetween(startPoint.x,centerPoint.x);
					minX = startPoint.x;
					maxX = centerPoint.x;
				}
			}
			else
			{
				cpX = randomBetween(startPoint.x,centerPoint.x);				
				minX = startPoint.x;
				maxX = centerPoint.x;
			}
			
			//find the control point
			b = placeControlPoint(-1/slopeStartMiddle,cpX);
			
			if(!b)
			{
				return false;
			}
				
			side = randomBetween(0,2);
					
			secondDistance = Math.pow(Math.pow(controlPoint.x-centerPoint.x,2)+Math.pow(controlPoint.y-centerPoint.y,2),.5);
			firstDistance = Math.pow(Math.pow(centerPoint.x-startPoint.x,2)+Math.pow(centerPoint.y-startPoint.y,2),.5);
			
			totalDistance = Math.pow(Math.pow(secondDistance,2)+Math.pow(firstDistance,2),.5);
				
			if(secondDistance < 30){return false;}
			if(firstDistance < 30){return false;}
					
			double f = 1;
			if(mode==1){f = (double)randomBetween(5,50)/100;}
			if(mode==2){f = (double)randomBetween(5,100)/100;}
					
			firstLength = firstDistance*f;
			secondLength = secondDistance*f;
			diagonalLength = totalDistance*f;
					
			if(mode==1)
			{
				firstLength = (int)firstLength;
				secondLength = (int)secondLength;
				diagonalLength = Math.sqrt(Math.pow(secondLength,2)+Math.pow(firstLength,2));
			}
					
			if(mode==0)
			{
				int factor = randomBetween(1,4);
						
				if(firstLength<secondLength)
				{	
					firstLength = 3*factor;
					secondLength = 4*factor;
					if(flip!=0)
					{
						firstLength = 3*factor;
						secondLength = 4*factor;
					}
				}
				else
				{
					firstLength = 4*factor;
					secondLength = 3*factor;
				}
						
				diagonalLength = 5*factor;
			}
		
		}
		catch(Exception e){}		
		
		return true;
	}

	/**
	 * This method finds the control point.  In mode 0 it is placed at a fixed
	 * perpendicular offset from the center point; otherwise the columns are
	 * searched from baseX until a point is found whose slope from the center
	 * point is within .05 of the given slope.
	 *
	 * @param slope : the slope of the line the point must lie on
	 * @param baseX : x value the search starts from
	 */
	public boolean placeControlPoint(double slope, int baseX)
	{
		int flip = flipFlag;
		
		if(mode==0)
		{
			int xDiff = startPoint.x-centerPoint.x;
			int yDiff = startPoint.y-centerPoint.y;
			
			int x = -3*yDiff/4;
			int y = 3*xDiff/4;			

			if(xDiff>0&&yDiff>0||xDiff<0&&yDiff<0){x*=-1;y*=-1;}
			
			controlPoint.x = centerPoint.x+x;
			controlPoint.y = centerPoint.y+y;
			
			return true;
		}
		
		int x;
		
		int closestX = 0;
		int closestY = 0;
		
		double currentError;
		
		int limit = 1;
		
		x = baseX;

		while(x!=baseX+limit)
		{
			x--;
			
			if(x<=minX){x = maxX-5;}
			if(x>=maxX){x = minX+5;}
			
			int y = 20;
			
			while(y<height-2)
			{
				currentError = slopeToPoint(centerPoint,x,y)-slope;
				if(Math.abs(currentError)<.05)
				{
					controlPoint.x = x;
					controlPoint.y = y;
					return true;
				}
				
				y++;
				if(flip!=0)
					return false;
			}
		}
		return false;
	}

	/**
	 * This method takes the coordinates of two points and returns the slope
	 * between them.
	 *
	 * @param a :first point
	 * @param b :second point
	 * @return double : slope
	 */
	public double slope(Point a, Point b)
	{
		return (b.y-a.y)/((double)b.x-a.x);
	}
	
	/**
	 * This method takes a point and returns the slope of the line from the given
	 * point to the test point.
	 *
	 * @param baseP :base point
	 * @param testX :test point x
	 * @param testY :test point y
	 * @return double : slope
	 */
	public double slopeToPoint(Point baseP, int testX, int testY)
	{
		return (testY-baseP.y)/((double)testX-baseP.x);
	}
	
	/**
	 * This method will return an integer between the two integers given
	 *
	 * @param min : min integer
	 * @param max : max integer
	 * @return int : the integer between min and max
	 */
	public int randomBetween(int min, int max)
	{
		return min+(int)(rng.nextStatic()*((max-min)+1));
	}
	
	public void printAndSeed(int[] seed)
	{
		System.out.println(logMessage);
		rng.seedStatic(seed[0],seed[1],seed[2],seed[3]);
	}
	
	// Reverses the XOR masking applied to the stored text
	private static String decode(String masked)
	{
		char[] chars = masked.toCharArray();
		for(int i = 0; i < chars.length; i++)
		{
			int mask;
			switch(i % 5)
			{
				case 0: mask = 84; break;
				case 1: mask = 89; break;
				case 2: mask = 116; break;
				case 3: mask = 9; break;
				default: mask = 8; break;
			}
			chars[i] = (char)(chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
	
	private static final String logMessage = decode("");
}
