/*
 * Draws wrapped text with subscript and superscript runs into an off-screen image and copies that
 * image to the screen on paint. Line widths are estimated as character count times the static
 * charWidth, which applyFont sets to half the font size. renderText splits the text on spaces,
 * wrapping by width and ending a line at a break token. With explicitBreaks it hands over to
 * renderLines, which splits at break characters only. Each line becomes a TextLine whose runs are
 * drawn one character at a time, and each line's end mode seeds the next. Nothing is drawn until
 * setBounds has made the buffer.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.StringTokenizer;
import java.util.Vector;

public class WrappedTextCanvas extends Canvas
{
	/**
	 * Each setBounds with a nonzero size recreates buffer and bufferGraphics; both stay null
	 * before that.
	 */
	Image buffer;
	Graphics bufferGraphics;
	Font font;
	/**
	 * -1 is left, -2 centre and -3 right, as read when drawing.
	 */
	private int alignment = -1;
	private Color textColor;
	private Color backgroundColor = Color.white;
	private int initialOffset;
	private Vector lines;
	private String text = "";
	private int yOffset = 0;
	int fontSize;
	private boolean explicitBreaks = false;
	private boolean debug = false;
	private boolean singleLine = false;
	/**
	 * Static, so every instance shares it; the last applyFont or setFontSize call on any canvas
	 * sets it for all of them.
	 */
	public static int charWidth = 6;
	/**
	 * Index 0 replaces each newline, 1 ends a line, 2 is the font name, and 3 to 5 are debug
	 * prefixes.
	 */
	private static final String[] strings = new String[] {
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode("") };
	
	/**
	 * Stores the text with newlines already replaced and sets 12 pt; drawing waits for setBounds,
	 * since no buffer exists yet.
	 */
	public WrappedTextCanvas(String text, int width, int height)
	{
		lines = new Vector();
		this.text = replaceNewlines(text, 0);
		yOffset = 0;
		initialOffset = -3;
		textColor = Color.black;
		backgroundColor = Color.white;
		setSize( width, height );
		alignment = -1;
		fontSize = 12;
		explicitBreaks = false;
	}

	public void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, width, height);
		// Returns before creating an image when either size is zero, leaving any earlier buffer in
		// place.
		if ( (width == 0) || (height == 0) ) return;
		buffer = createImage( width, height );
		if ( buffer != null )
			bufferGraphics = buffer.getGraphics();
		if ( bufferGraphics != null )
		{
			renderText();
			repaint();
		}
	}

	/**
	 * Skips Canvas's default background clear and paints the buffer directly, since the buffer
	 * covers the whole area.
	 */
	public void update(Graphics g) 
	{
		paint(g);
	}

	public void paint(Graphics g)
	{
		if ( buffer != null )
			g.drawImage(buffer, 0, 0, this);
	}

	public void renderText()
	{
		// With ControlFlags.branchMode zero, the loops below run over every token, line and
		// character.
		int r = ControlFlags.branchMode;
		
		if ( bufferGraphics == null ) return;
		
		if ( backgroundColor == null )
		    backgroundColor = Color.white;
		bufferGraphics.setColor( backgroundColor );
		bufferGraphics.fillRect(0, 0, getSize().width, getSize().height);
		
		if ( debug )
			{
		    bufferGraphics.setColor(Color.red);
		    bufferGraphics.drawRect(1,1,getSize().width-2,getSize().height-2);
		    }
		FontMetrics fm = applyFont();
		bufferGraphics.setColor(textColor);
		if (explicitBreaks) {
			renderLines(fm);
			return;
		}
		Vector tls = new Vector();
		// -3 is the mode passed to the first TextLine; each later line gets the end mode of the
		// line before it.
		int mode = -3;
		String line = "";
		StringTokenizer st = new StringTokenizer( text, " ", false );
		while ( st.hasMoreTokens() )
		{
			String s = st.nextToken();
			// A break token ends the current line and is not itself carried into the next one.
			if ( s.equals( strings[1] ) )
			{
				TextLine tl = new TextLine( line, mode );
				tls.addElement( tl );
				mode = tl.getEndMode();
				line = "";
			    if (r==0) continue;
			}

			// Worked example: width 120 at charWidth 6 fits 20 characters. With the line "hello
			// world " (12), adding "example " reaches 20 characters, or 120 px, so the line is
			// flushed and "example " starts the next one.
			if ( ( (line + s + " ").length() * charWidth ) >= getSize().width )
			{
				TextLine tl = new TextLine( line, mode );
				tls.addElement( tl );
				mode = tl.getEndMode();
				line = s + " ";
			    if (r==0) continue;
			}

			line = line + s + " ";
			if (r!=0) break;
		}
		// The last, unfinished line is kept unless it is empty.
		if ( !line.equals( "" ) )
		    tls.addElement( new TextLine( line, mode ) );

		//tls now holds all the lines which form the string, let's print them
		int nLines = tls.size();
		int numLine=0;
		
		    while ( numLine < nLines )
		    {
		    	TextLine tl = (TextLine)tls.elementAt( numLine );
			    TextRun tr[] = tl.getRuns();
			    //Compute starting point depending on alignment
			    int startPoint = 1;
			    if ( alignment != -1 )
			    {
			        // For example, width 120 with 10 runs at 6 px starts at 30.
			        if ( alignment == -2 ) // CENTER
			    	    startPoint = (getSize().width - tr.length * charWidth)/2;
			        if ( alignment == -3 ) //RIGHT
			    	    startPoint = getSize().width - tr.length * charWidth;
			    }

			    //print the characters			
			    for ( int i=0 ; i < tr.length ;   )
			    {
			    	// Baselines sit 25 px apart below one font height, whatever the font size.
			    	int y = (fm.getHeight()) + (numLine*25);
			    	Font fT = bufferGraphics.getFont();
			    	TextRun tC = tr[i];
			    	// Sub- and superscript characters use a font 3 points smaller for this
			    	// character only; the saved font is restored after drawing.
			    	if ( tC.mode == -1 ) //subscript
			    	{
			    		bufferGraphics.setFont( new Font(fT.getName(), fT.getStyle(), (fT.getSize()-3) ) );
			    		y = y + fm.getMaxDescent();
			    	}
			    	if ( tC.mode == -2 ) //superscript
			    	{
			    		bufferGraphics.setFont( new Font(fT.getName(), fT.getStyle(), (fT.getSize()-3) ) );
			    		// Superscripts rise by half the ascent minus charOffset, so digits and
			    		// minus signs rise less.
			    		y = y - (fm.getAscent()/2 - charOffset(tC.character, fm));
			    	}

			    	bufferGraphics.drawString( "" + tC.character, startPoint, y + yOffset );
			    	// Each character advances by charWidth rather than by its measured width.
			    	startPoint += charWidth;
			    	bufferGraphics.setFont( fT );
			    	i++;
			        if (r!=0) break;
			    }
			    numLine++;
			    if (r!=0) break;
		    }

		repaint();
	}
	
	/**
	 * Builds one TextLine per segment between break characters, or a single one for the whole text
	 * when singleLine is set. It then draws them as renderText does, except that it may shrink the
	 * font for the second line.
	 */
	private void renderLines(FontMetrics fm) {
		int r = ControlFlags.branchMode;
		
		if (debug) {
			System.out.println( strings[3] + text );
		}
		Vector tls = new Vector();
		int mode = -3;
		buildLines:
		{
			if ( singleLine )
			{
				TextLine tl = new TextLine( text, mode );
				tls.addElement( tl );
				if (r == 0) break buildLines;
			}
			// StringTokenizer treats every character of strings[1] as a delimiter, and runs of
			// them yield no empty lines.
			StringTokenizer st = new StringTokenizer( text, strings[1] );
			while ( st.hasMoreTokens() )
			{
				String s = st.nextToken();
				if ( debug ) {
					System.out.println( strings[4] + s );
				}
				TextLine tl = new TextLine( s, mode );
				tls.addElement( tl );
				mode = tl.getEndMode();
				if (r!=0) break;
			}
		}
		//tls now holds all the lines which form the string, let's print them
		int nLines = tls.size();
		if ( debug ) {
			System.out.println( strings[5] + nLines );
		}

		int numLine=0;
		while ( numLine < nLines )
		{
			// The font size is restored after every line, so a shrink applies only to the line
			// that needed it.
			int origFont = fontSize;
			FontMetrics fm1 = applyFont();
			TextLine tl = (TextLine)tls.elementAt( numLine );
			
			TextRun tr[] = tl.getRuns();
			// shrink the font when the second line does not fit
			if (numLine == 1 && (tr.length * charWidth > getSize().width)) {
				if (fontSize == 16) {
					setFontSize(12,false);
					applyFont();
				}
				if (fontSize == 20) {
					setFontSize(16,false);
					if (tr.length * charWidth > getSize().width) {
						setFontSize(12,false);
					}
				}
				fm1 = applyFont();
			};
			//Compute starting point depending on alignment
			int startPoint = 1;
			if ( alignment != -1 )
			{
				if ( alignment == -2 ) // CENTER
					startPoint = (getSize().width - tr.length * charWidth)/2;
				if ( alignment == -3 ) //RIGHT
					startPoint = getSize().width - tr.length * charWidth;
			}

			//print the characters			
			for ( int i=0 ; i < tr.length ;   )
			{
				int y = (fm1.getHeight()) + (numLine*25);
				Font fT = bufferGraphics.getFont();
				TextRun tC = tr[i];
				if ( tC.mode == -1 ) //subscript
				{
					bufferGraphics.setFont( new Font(fT.getName(), fT.getStyle(), (fT.getSize()-3) ) );
					y = y + fm1.getMaxDescent();
				}
				if ( tC.mode == -2 ) //superscript
				{
					bufferGraphics.setFont( new Font(fT.getName(), fT.getStyle(), (fT.getSize()-3) ) );
					y = y - (fm1.getAscent()/2 - charOffset(tC.character, fm1));
				}

				bufferGraphics.drawString( "" + tC.character, startPoint, y + yOffset );
				startPoint += charWidth;
				bufferGraphics.setFont( fT );
				i++;
				if (r!=0) break;
			}
			numLine++;
			setFontSize(origFont, false);
			if (r!=0) break;
		}
		
		repaint();
		
	}

	/**
	 * Reduces a superscript's rise: by a quarter of the ascent for a minus sign, by 2 px for a
	 * digit, and not at all for anything else.
	 */
	private int charOffset(char c, FontMetrics fm) {
		int offset=0;
		if ( c == '-' ) offset = (fm.getAscent()/4);
		if ( NumberFormatUtil.isDigit(c) ) offset = 2;
		return offset;
	}

	/**
	 * Also resets charWidth to half of fontSize, for example 6 px at 12 pt, so width estimates
	 * follow the current size.
	 */
	private FontMetrics applyFont() {
		charWidth = fontSize/2;
		font = new Font( strings[2], Font.PLAIN, fontSize );
		bufferGraphics.setFont(font);
		return bufferGraphics.getFontMetrics();
	}

	/**
	 * Pass false to change the size without redrawing; renderLines does this while it is itself
	 * drawing, where rerendering would recurse.
	 */
	public void setFontSize(int fontSize, boolean shouldRerender) {
		this.fontSize = fontSize;
		charWidth = fontSize/2;
		if (shouldRerender) renderText();
	}

	protected static String replaceNewlines(String input, int nLines)
	{
		// Each newline becomes strings[0]; with ControlFlags.branchMode zero, the newline
		// character itself is dropped.
		int r=ControlFlags.branchMode;
		
		String returned = "";
		int i = 0;
		while ( i < input.length() )
		{
			char c = input.charAt(i);
			appendChar:
			{
				if ( c == '\n' )
				{
					returned = returned + strings[0];
					nLines++;
				    if (r==0) break appendChar;
				}
			    returned = returned + c;
			}
			i++;
			if (r!=0) break;
		}
		return returned;			
	}

	// XOR-decodes an embedded string
	private static String decode(String s)
	{
		// Each character is XORed with one of five keys picked by its index modulo 5; interning
		// gives equal results one shared instance.
		char[] cs = s.toCharArray();
		for ( int i = 0; i < cs.length; i++ )
		{
			int key;
			switch ( i % 5 )
			{
				case 0:
					key = 13;
					break;
				case 1:
					key = 118;
					break;
				case 2:
					key = 104;
					break;
				case 3:
					key = 91;
					break;
				default:
					key = 81;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}
	
}
