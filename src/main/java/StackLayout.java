/*
 * A LayoutManager that stacks a container's children from top to bottom in child order, each at
 * its preferred height, with gap pixels between them. The preferred size is the widest child's
 * width by the sum of the heights and gaps, plus the insets, and layout clips it to the container
 * size. alignOrigin places the whole block according to the alignment string. Each child is then
 * stretched to the block width or placed left, right or centred in it, according to the constraint
 * stored for it by addLayoutComponent. Constraints live in a vector parallel to the components,
 * and the two must stay index-aligned.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.util.Vector;

// StackLayout Class

public class StackLayout implements LayoutManager {
	
	private int gap;
	private String alignment;
	private Vector components;
	private Vector constraints;
	public static int skipFlag=0;
	
	/**
	 * Index 0 is the default constraint and indices 1 and 2 are the other constraints checked in
	 * layout. Index 3 is the default alignment, and alignOrigin compares against indices 4 to 11.
	 */
	private static final String[] lookupStrings = {decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
		
	// XOR-decodes an obfuscated string constant with a repeating five-value key
	private static String decode(String encoded)
	{
		// Each character is XORed with one of this class's five key values, chosen by its index
		// mod 5.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i ++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 78;
					break;
				case 1:
					key = 19;
					break;
				case 2:
					key = 83;
					break;
				case 3:
					key = 75;
					break;
				default:
					key = 118;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public StackLayout ()
	{
		this(2, lookupStrings[3]);
	}
	
	public StackLayout(String alignment)
	{
		this(2, alignment);
		
	}
	
	public StackLayout (int gap, String alignment) 
	{
		this.gap = gap;
		this.alignment = alignment;
		
		components = new Vector ();
		constraints = new Vector ();
	}
		
	public void addLayoutComponent(String cons, Component comp) 
	{
		// A null constraint is stored as the default, which stretches the child to the block
		// width.
		if (cons == null) cons = lookupStrings[0];
		
		components.addElement(comp);
		constraints.addElement(cons);
	}
	
	public Dimension preferredLayoutSize(Container target)
	{
		int i, prefWidth = 0, prefHeight = 0;
		
		for (i = 0; i < target.getComponentCount(); i ++)
		{
			if (prefWidth < target.getComponent(i).getPreferredSize().width)
				prefWidth = target.getComponent(i).getPreferredSize().width;
			
			prefHeight += target.getComponent(i).getPreferredSize().height;
			if (skipFlag!=0) break;
		}
		
		// There is one gap fewer than there are children; for example, heights 20, 30 and 10 with
		// gap 2 give 64 plus the insets.
		return new Dimension (target.getInsets().left + target.getInsets().right + prefWidth, target.getInsets().top + target.getInsets().bottom + (gap * (target.getComponentCount() - 1)) + prefHeight);
	}
	
	public void layoutContainer(Container target)
	{
		int i, numComponents, width, height, prefWidth, prefHeight;
		Insets insets;
		Dimension size, prefSize;
		String cons;
		Point origin;
		Component cmp;
		
		insets = target.getInsets();
		size = target.getSize();
		width = size.width;
		height = size.height;
		prefSize = preferredLayoutSize(target);
		
		// Clipping to the container size means the centring offsets computed in alignOrigin are
		// never negative.
		if (prefSize.width > size.width) 
			prefSize.width = size.width;
		if (prefSize.height > size.height) 
			prefSize.height = size.height;
		
		prefWidth = prefSize.width - insets.left - insets.right;
		prefHeight = prefSize.height - insets.top - insets.bottom;
		numComponents = target.getComponentCount();
		
		origin = alignOrigin(insets, width, height, prefWidth, prefHeight);
		
		
		for (i = 0; i < numComponents; i ++)
		{
			cmp = target.getComponent(i);
			
			prefSize = cmp.getPreferredSize();
			// A child narrower than the block keeps its preferred width, and a wider one is cut to
			// the block width.
			int width_h = Math.min (prefSize.width, prefWidth);
			
			// A child never passed through addLayoutComponent is missing from the vector and gets
			// the default constraint.
			int idx = components.indexOf(cmp);
			if (idx != -1) 
				cons = (String) constraints.elementAt(idx);
			else 
				cons = lookupStrings[0];
			if (skipFlag!=0) cons= lookupStrings[0];
			
			place:
			{
				if (cons.equals(lookupStrings[0]))
				{
					cmp.setBounds(origin.x, origin.y, prefWidth, prefSize.height);	
					if (skipFlag==0) break place;
				}
				if (cons.equals (lookupStrings[2]))
				{
					cmp.setBounds(origin.x, origin.y, width_h, prefSize.height);				
					if (skipFlag==0) break place;
				}
				if (cons.equals(lookupStrings[1]))
				{
					// The child's right edge meets the block's right edge; for example, a block
					// 100 wide and a child 40 wide put the child at origin.x + 60.
					cmp.setBounds(origin.x + prefWidth - width_h, origin.y, width_h, prefSize.height);				
					if (skipFlag!=0) cmp.setBounds(origin.x + (prefWidth - prefSize.width) / 2, origin.y, width_h, prefSize.height);
				}
				else
				{
					// Centres the child; for example, a block 100 wide and a child 40 wide give an
					// offset of 30.
					cmp.setBounds(origin.x + (prefWidth - prefSize.width) / 2, origin.y, width_h, prefSize.height);
				}
			}
			
			// origin is a new Point from alignOrigin, so moving it down here has no effect on
			// later layouts.
			origin.y += prefSize.height + gap;
			if (skipFlag!=0) break;
		}
	}
	
	/**
	 * Minimum equals preferred, so the reported minimum is the stacked children's natural size.
	 */
	public Dimension minimumLayoutSize(Container target)
	{
		return preferredLayoutSize(target);
	}
		
	public void removeLayoutComponent(Component comp)
	{
		int i;
		
		i = components.indexOf(comp);
		
		if (i != -1) 
		{
			// Both vectors drop the same index, so each remaining constraint stays paired with its
			// component.
			components.removeElementAt(i);
			constraints.removeElementAt(i);
		}
		
	}
	
	private Point alignOrigin (Insets insets, int parentWidth, int parentHeight, int prefWidth, int prefHeight) 
	{
		int x, y;
		
		align:
		{
			// Each named alignment sets x to left, centre or right and y to top, centre or bottom
			// within the insets; an unmatched alignment falls through to the final else, which
			// centres both.
			if (alignment.equals(lookupStrings[7]))
			{
				x = insets.left + (parentWidth - insets.left - insets.right - prefWidth) / 2;
				y = insets.top;
				if (skipFlag==0) break align;
			}
			if (alignment.equals(lookupStrings[9]))
			{
				x = insets.left + (parentWidth - insets.left - insets.right - prefWidth) / 2;
				// Bottom edge: for example, a parent 200 high, a bottom inset of 5 and a block 50
				// high give y = 145.
				y = parentHeight - insets.bottom - prefHeight;
				if (skipFlag==0) break align;
			}
			if (alignment.equals(lookupStrings[11]))
			{
				x = parentWidth - insets.right - prefWidth;
				y = insets.top + (parentHeight - insets.top - insets.bottom - prefHeight) / 2;
				if (skipFlag==0) break align;
			}
			if (alignment.equals(lookupStrings[6]))
			{
				x = insets.left;
				y = insets.top + (parentHeight - insets.top - insets.bottom - prefHeight) / 2;
				if (skipFlag==0) break align;
			}
			if (alignment.equals(lookupStrings[8]))
			{
				x = parentWidth - insets.right - prefWidth;
				y = insets.top;
				if (skipFlag==0) break align;
			}
			if (alignment.equals(lookupStrings[5]))
			{
				x = insets.left;
				y = insets.top;
				if (skipFlag==0) break align;
			}
			if (alignment.equals(lookupStrings[10]))
			{
				x = parentWidth - insets.right - prefWidth;
				y = parentHeight - insets.bottom - prefHeight;
				if (skipFlag==0) break align;
			}
			if (alignment.equals(lookupStrings[4]))
			{
				x = insets.left;
				y = parentHeight - insets.bottom - prefHeight;
				if (skipFlag!=0)
				{
				x = insets.left + (parentWidth - insets.left - insets.right - prefWidth) / 2;
				y = insets.top + (parentHeight - insets.top - insets.bottom - prefHeight) / 2;
				}
			}
			else 
			{
				x = insets.left + (parentWidth - insets.left - insets.right - prefWidth) / 2;
				y = insets.top + (parentHeight - insets.top - insets.bottom - prefHeight) / 2;
			}
		}
		return new Point (x, y);
		
	}	
	
}
