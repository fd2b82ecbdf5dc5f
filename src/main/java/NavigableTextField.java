/*
 * An AWT text field that joins a doubly linked chain of fields, so that Tab or Enter moves focus
 * to the next field and Shift with either key moves it back. Each field registers itself as its
 * own key listener and focus listener. Gaining focus selects all the text, and losing focus moves
 * the caret to the end. parseValue strips spaces from the text, writes the result back into the
 * field, and parses it as a double, throwing NumberFormatException when nothing is left.
 */
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

// NavigableTextField Class

public class NavigableTextField extends TextField implements KeyListener, FocusListener {
	
	private static int deleteKeyCode, backspaceKeyCode;
	public static int modeOne=1;
	public static int modeTwo=2;
	public static int modeThree=3;
	public static int modeFour=4;
	public static int modeFive=5;
	public static int modeSix=6;
	public static int modeSeven=7;
	public static int modeEight=8;
	public static int tabActionId=-100;
	
	private NavigableTextField previousField, nextField;
	private int fieldIndex;
	public static String emptyMessage;
	public static String formatName;
	public static String unusedText;
	
	static {
		
	    emptyMessage = decode ("");
		deleteKeyCode = KeyEvent.VK_DELETE;
		backspaceKeyCode = KeyEvent.VK_BACK_SPACE;
		formatName = decode ("");
		unusedText = decode ("");
		
	}

	// XOR-decodes an obfuscated string constant with a repeating five-value key
	private static String decode (String encoded)
	{
		// Each character is XORed with one of five key values, chosen by its index mod 5, so
		// indices 0 and 5 share a key; the resulting string is interned.
		char[] chars = encoded.toCharArray ();
		for (int i = 0; i < chars.length; i ++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 105;
					break;
				case 1:
					key = 12;
					break;
				case 2:
					key = 59;
					break;
				case 3:
					key = 56;
					break;
				default:
					key = 104;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String (chars).intern ();
	}

	public NavigableTextField (String text, int columns, int index, NavigableTextField previous)
	{
		super (text, columns);
		
		addFocusListener (this);
		
		this.fieldIndex = index;
		previousField = previous;
		// Linking backwards also sets the predecessor's forward link, so creating fields in order,
		// each passed the one before, builds the whole chain.
		if (previous != null) previous.nextField = this;
		addKeyListener (this);
	}
	
	public NavigableTextField (String text, int columns, int index)
	{
		this (text, columns, index, null);
		addFocusListener (this);
	}
	
	public double parseValue() throws NumberFormatException
	{
		// The stripped text is written back so that the field shows exactly what was parsed.
		setText (NumberFormatUtil.stripSpaces (getText ()));
		
		if (getText ().length () == 0)
			throw new NumberFormatException (emptyMessage);

		return Double.parseDouble (getText ());
	}
	
	public void focusLost (FocusEvent e)
	{
		// Any exception raised while moving the caret is swallowed.
		try { setCaretPosition(getText().length()); }
		catch (Exception ke) {}
	}
	
	public void focusGained (FocusEvent e)
	{
		selectAll ();
	}
	
	public void keyPressed (KeyEvent e) 
	{

        if(e.getKeyCode()==KeyEvent.VK_TAB
                || e.getKeyCode()==KeyEvent.VK_ENTER) {
            // Only Tab fires this extra action event; its id is tabActionId (-100) rather than the
            // usual action id.
            if(e.getKeyCode()==KeyEvent.VK_TAB) processActionEvent(new ActionEvent(this,tabActionId,""));
            if (!e.isShiftDown ()) {
		if (nextField != null) { nextField.requestFocus (); if (ControlFlags.branchFlag==0) return;}
            } else {
	    	// Shift reverses the direction; at either end of the chain the neighbour is null and
	    	// focus stays where it is.
	    	if (previousField != null) previousField.requestFocus ();
            }
		
	}
		
	}
	
	
	public void keyTyped(KeyEvent e) {}
	public void keyReleased(KeyEvent e) {}
	
}
