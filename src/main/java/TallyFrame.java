/*
 * A window that counts hits and attempts for each named item, showing per item a count cell of
 * hits and attempts, a rounded percentage cell and, optionally, a totals row. A non-null heading
 * adds a second set of counters and a second block of rows kept in step with the first. The
 * constructor builds the field arrays through initComponents before anything can call
 * updateDisplay, which reads them. recordSuccess and recordAttempt change counters only while
 * recording is on and redraw only when the window is showing. The reset button zeroes everything
 * and the close button hides the window. Labels and layout constraints come from the texts table
 * built at class load.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TallyFrame extends Frame implements ActionListener {
  // Set the heading (and subheading) if you want extra columns
  // and rows for two sets of statistics.
  // Otherwise, set them to null.
  protected String heading = null, subheading = null;

  /**
   * Private copy of the names passed in, one per row; every counter and field array has this
   * length.
   */
  protected String[] itemNames;

  protected int[] hits, attempts;      // first set of counters
  /**
   * Grand totals over all items; each record call adds once per item, not once per call.
   */
  protected int totalHits, totalAttempts;

  protected int[] secondHits, secondAttempts; // second set of counters
  protected int secondTotalHits, secondTotalAttempts;

  protected boolean showTotals = true;

  protected StatField[] nameFields, countFields, percentFields,
    secondNameFields, secondCountFields, secondPercentFields;
  protected StatField totalNameField, totalCountField, totalPercentField,
    secondTotalNameField, secondTotalCountField, secondTotalPercentField;
  protected Button resetButton, closeButton;

  /**
   * Guards setVisible so the bold font is set on the totals fields only once.
   */
  protected boolean fontApplied = false; // flag to avoid applying font multiple times

  protected boolean hasApplet = false;
  public Applet applet;
  protected ActionListener listener;

  int labelWidth = 200;
  int frameWidth = 200;
  int frameHeight = 200;

  public static final String [] defaultLabels = {
    unscramble(toTFString("")),
    unscramble(toTFString("")),
    unscramble(toTFString(""))
  };

  /** Allocate the frame without a heading or subheading. */
  public TallyFrame(String[] statNames,
    String title,
    boolean showTotals,
    Applet theApplet,
    ActionListener listener)
  {
    // Null heading and subheading leave hasSecond false, so only the first counter set and the
    // standard rows are built.
    this(null, null, statNames, title, showTotals, theApplet, listener, 200, 200);
  }

  /**
   * Allocate a frame with the supplied heading and subheading
   * strings (if not <code>null</code>).
   */
  public TallyFrame(
    String heading, String subheading,
    String[] statNames,
    String title,
    boolean showTotals,
    Applet theApplet,
    ActionListener listener,
    int frameWidth, int frameHeight)
  {
    super();
    // While ControlFlags.flag is nonzero, each loop in this class stops after its first item.
    int dummy = ControlFlags.flag;

    // The heading alone decides whether the second counter set exists; the subheading is not
    // checked.
    hasSecond = false;
    if (heading != null)
      hasSecond = true;
    this.heading = heading;
    this.subheading = subheading;

    this.frameWidth = frameWidth;
    this.frameHeight = frameHeight;

    setTitle(title);

    itemNames = new String[statNames.length];
    for (int i=0; i<statNames.length; ++i) {
      itemNames[i] = statNames[i];
      if (dummy != 0) break;
    }
    this.showTotals = showTotals;

    hits = new int[statNames.length];
    attempts = new int[statNames.length];
    for (int i=0; i<attempts.length; ++i) {
      attempts[i] = 0;
      if (dummy != 0) break;
    }
    totalHits = 0;
    totalAttempts = 0;
    if (hasSecond) {
      secondHits = new int[statNames.length];
      secondAttempts = new int[statNames.length];
      for (int i=0; i<secondAttempts.length; ++i) {
        secondAttempts[i] = 0;
        if (dummy != 0) break;
      }
      secondTotalHits = 0;
      secondTotalAttempts = 0;
    }

    hasApplet = false;
    if (theApplet != null) {
      hasApplet = true;
      applet = theApplet;
    }
    // A null listener leaves any previous value in place rather than overwriting it.
    if (listener != null) this.listener = listener;

    setResizable(true);

    labelWidth = 200;

    // Must run after the counters and names are set, because it sizes the field arrays from
    // itemNames.
    initComponents();
    addWindowListener(new WindowCloser(this));

    // ControlFlags.flag is set to its read value plus one only when CounterHolder.count is
    // nonzero.
    if (CounterHolder.count != 0) {
      dummy++;
      ControlFlags.flag = dummy;
    }
  }

  /** Add one to both hits and attempts for each name. */
  public void recordSuccess() {
    // With three names, one call raises each item by one and the totals by three; a second call
    // gives totals of 6 of 6.
    int dummy = ControlFlags.flag;
    if (!recording) return;
    for (int i=0; i<hits.length; ++i) {
      ++hits[i];
      ++attempts[i];
      ++totalHits;
      ++totalAttempts;
      if (hasSecond) {
        ++secondHits[i];
        ++secondAttempts[i];
        ++secondTotalHits;
        ++secondTotalAttempts;
      }
      if (dummy != 0) break;
    }
    // Redraw is skipped while hidden; setVisible calls updateDisplay, so counts are shown when the
    // window next appears.
    if (isShowing())
      updateDisplay();
  }

  /** Add one to attempts for each name. */
  public void recordAttempt() {
    // Only attempts grow, so each affected item's percentage falls: 3 of 4 becomes 3 of 5.
    int dummy = ControlFlags.flag;
    if (!recording) return;
    for (int i=0; i<hits.length; ++i) {
      ++attempts[i];
      ++totalAttempts;
      if (hasSecond) {
        ++secondAttempts[i];
        ++secondTotalAttempts;
      }
      if (dummy != 0) break;
    }
    if (isShowing())
      updateDisplay();
  }

  /**
   * Runs even when recording is off, and always redraws, whether or not the window is showing.
   */
  public void reset() {
    int dummy = ControlFlags.flag;
    for (int i=0; i<hits.length; ++i) {
      hits[i] = 0;
      attempts[i] = 0;
      if (hasSecond) {
        secondHits[i] = 0;
        secondAttempts[i] = 0;
      }
      if (dummy != 0) break;
    }
    totalHits = 0;
    totalAttempts = 0;
    if (hasSecond) {
      secondTotalHits = 0;
      secondTotalAttempts = 0;
    }
    updateDisplay();
  }

  protected void updateDisplay() {
    int dummy = ControlFlags.flag;
    for (int i=0; i<itemNames.length; ++i) {
      countFields[i].setValue(hits[i] + texts[11] + attempts[i]);
      // Rounds to the nearest whole percent: 2 hits of 3 attempts gives 66.67, shown as 67. Zero
      // attempts shows 0 rather than dividing by zero.
      int percent = (attempts[i] != 0 ? (int) Math.round((double) hits[i]/attempts[i] * 100.0) : 0);
      if (dummy != 0) percent = 0;
      percentFields[i].setValue(percent + "");

      if (hasSecond) {
        secondCountFields[i].setValue(secondHits[i] + texts[11] + secondAttempts[i]);
        percent = (secondAttempts[i] != 0 ? (int) Math.round((double) secondHits[i]/secondAttempts[i] * 100.0) : 0);
        if (dummy != 0) percent = 0;
        secondPercentFields[i].setValue(percent + "");
      }
      if (dummy != 0) break;
    }

    if (showTotals) {
      // Total fields are null when there is only one item or totals are off, so each is checked
      // before use.
      if (totalCountField != null)
        totalCountField.setValue(
          totalHits + texts[11] + totalAttempts
          );
      if (totalPercentField != null) {
        int totalPercent = (totalAttempts != 0 ? (int) Math.round((double) totalHits/totalAttempts * 100.0) : 0);
        if (dummy != 0) totalPercent = 0;
        totalPercentField.setValue(totalPercent + "");
      }
      if (hasSecond) {
        if (secondTotalCountField != null)
          secondTotalCountField.setValue(
            secondTotalHits + texts[11] + secondTotalAttempts
            );
        if (secondTotalPercentField != null) {
          int totalPercent = (secondTotalAttempts != 0 ?
           (int) Math.round((double) secondTotalHits/secondTotalAttempts * 100.0) : 0);
          if (dummy != 0) totalPercent = 0;
          secondTotalPercentField.setValue(totalPercent + "");
        }
      }
    }

    // Re-packs so the frame resizes to fit the new text in each field.
    validate();
    pack();
  }

  protected void initComponents() {
    // Builds the layout once. With a heading, the header block fills the second-set fields and the
    // subheader block rebuilds the first-set arrays. Otherwise the standard rows fill them.
    setLayout(new StackLayout(texts[0]));

    nameFields = new StatField[itemNames.length];
    countFields = new StatField[itemNames.length];
    percentFields = new StatField[itemNames.length];
    Panel p;

    if (hasSecond) {
      buildRowsWithSubheader(buildRowsWithHeader());
      // With the flag set, the standard rows are also added and replace the first-set fields just
      // created.
      if (ControlFlags.flag != 0)
        addStandardRows();
    } else {
      addStandardRows();
    }

    // Reset and close buttons.
    resetButton = new Button(texts[1]);
    resetButton.addActionListener(this);
    p = new Panel(new RowLayout(texts[0]));
    p.add(texts[3], resetButton);
    closeButton = new Button(texts[2]);
    closeButton.addActionListener(this);
    p.add(texts[3], closeButton);
    add(texts[3], p);

    validate();
    pack();
  }

  /**
   * Lays out a grid with one row per item and three columns: name, count and percent. Returns the
   * rows added; the total line adds two (spacer and totals), so three items with totals gives 5.
   */
  protected int addStandardRows() {
    int dummy = ControlFlags.flag;
    int totalRows = 0;
    // A totals line is built only for more than one item, since a single item's total would repeat
    // its own row.
    boolean hasTotalLine =
      (itemNames.length > 1 && showTotals);
    Panel p = new Panel(new GridLayout(itemNames.length, 3));
    int i = 0;
    for (i=0; i<itemNames.length; ++i) {
      nameFields[i] =
        new StatField(itemNames[i], labelWidth, 30, 0);
      countFields[i] =
        new StatField(texts[9], 101, 30, 1);
      percentFields[i] =
        new StatField(texts[5], 51, 30, 1);
      p.add(texts[8], nameFields[i]);
      p.add(texts[3], countFields[i]);
      p.add(texts[7], percentFields[i]);
      ++totalRows;
      if (dummy != 0) break;
    }
    add(texts[6], p);

    if (hasTotalLine) {
      add(texts[6], new Spacer());
      totalNameField =
        new StatField(texts[4], labelWidth, 30,
          0);
      totalCountField =
        new StatField(texts[9], 101, 30,
          1);
      totalPercentField =
        new StatField(texts[5], 51, 30,
        1);
      ++totalRows;
      Panel p1 = new Panel(new GridLayout(1, 3));
      p1.add(texts[8], totalNameField);
      p1.add(texts[3], totalCountField);
      p1.add(texts[7], totalPercentField);
      add(texts[6], p1);
      ++totalRows;
    } // if has total line
    return totalRows;
  }

  /**
   * Adds the heading, a four-column grid for the second counter set (a 20-wide blank indent cell
   * before name, count and percent) and, if needed, a second totals row. The heading width is 20 +
   * 200 + 101 + 51 = 372 with the default label width, spanning all four cells. Returns the block
   * count plus i.
   */
  protected int buildRowsWithHeader() {
    int dummy = ControlFlags.flag;
    int count = 0;
    add(texts[8], new StatField(heading,
      20 + labelWidth + 101 + 51, 30, 0));
    ++count;

    secondNameFields = new StatField[itemNames.length];
    secondCountFields = new StatField[itemNames.length];
    secondPercentFields = new StatField[itemNames.length];
    int i = 0;
    Panel p = new Panel(new GridLayout(itemNames.length, 4));
    for (i=0; i<itemNames.length; ++i) {
      secondNameFields[i] =
        new StatField(itemNames[i],
          labelWidth, 30, 0);
      secondCountFields[i] =
        new StatField(texts[9], 101, 30,
          1);
      secondPercentFields[i] =
        new StatField(texts[5], 51, 30,
          1);
      p.add(texts[8], new StatField("", 20, 30,
        2));
      p.add(texts[8], secondNameFields[i]);
      p.add(texts[3], secondCountFields[i]);
      p.add(texts[7], secondPercentFields[i]);
      // Incrementing before break makes i equal 1, so the return value still counts the one row
      // built.
      if (dummy != 0) {
        ++i;
        break;
      }
    }
    ++count;
    add(texts[6], p);

    if (itemNames.length > 1 && showTotals) {
      add(texts[6], new Spacer());
      ++count;
      secondTotalNameField =
        new StatField(texts[10], 20 + labelWidth, 30,
          0);
      secondTotalCountField =
        new StatField(texts[9], 101, 30,
          1);
      secondTotalPercentField =
        new StatField(texts[5], 51, 30,
        1);
      Panel p1 = new Panel(new RowLayout(texts[0]));
      p1.add(texts[8], secondTotalNameField);
      p1.add(texts[3], secondTotalCountField);
      p1.add(texts[7], secondTotalPercentField);
      add(texts[6], p1);
    }
    // With three items and totals, count is 3 and i is 3, giving 6.
    return count + i;
  }

  /**
   * Same shape as the header block, but for the first counter set under the subheading; it
   * replaces the arrays allocated in initComponents. Returns start plus one per item, one for
   * totals when present, plus two.
   */
  protected int buildRowsWithSubheader(int start) {
    int dummy = ControlFlags.flag;
    int heights = 0;

    add(texts[8], new StatField(subheading,
      20 + labelWidth + 101 + 51, 30, 0));
    nameFields = new StatField[itemNames.length];
    countFields = new StatField[itemNames.length];
    percentFields = new StatField[itemNames.length];
    Panel p = new Panel(new GridLayout(itemNames.length, 4));
    int i = 0;
    for (i=0; i<itemNames.length; ++i) {
      nameFields[i] =
        new StatField(itemNames[i],
          labelWidth, 30, 0);
      countFields[i] =
        new StatField(texts[9], 101, 30,
          1);
      percentFields[i] =
        new StatField(texts[5], 51, 30,
          1);
      ++heights;
      p.add(texts[8], new StatField("", 20, 30,
        2));
      p.add(texts[8], nameFields[i]);
      p.add(texts[3], countFields[i]);
      p.add(texts[7], percentFields[i]);
      if (dummy != 0) break;
    }
    add(texts[6], p);

    if (itemNames.length > 1 && showTotals) {
      add(texts[6], new Spacer());
      ++heights;
      totalNameField =
        new StatField(texts[10], 20 + labelWidth, 30,
          0);
      totalCountField =
        new StatField(texts[9], 101, 30,
          1);
      totalPercentField =
        new StatField(texts[5], 51, 30,
        1);
      Panel p1 = new Panel(new RowLayout(texts[0]));
      p1.add(texts[8], totalNameField);
      p1.add(texts[3], totalCountField);
      p1.add(texts[7], totalPercentField);
      add(texts[6], p1);
    }
    return start + heights + 2;
  }

  public void actionPerformed(ActionEvent e) {
    // Matches on object identity; events from any other source are ignored.
    if (e.getSource() == resetButton) {
      reset();
    } else
    if (e.getSource() == closeButton) {
      setVisible(false);
    }
  }

  public void setVisible(boolean visible) {
    if (visible) {
      // Showing an already visible window first hides it through this same method, which also
      // redraws, and then shows it again.
      if (isShowing() || isVisible())
        setVisible(false);
    } // if visible
    // Runs on the first call after the totals fields exist, even when hiding; the second totals
    // fields exist only when a heading was given.
    if (!fontApplied && totalNameField != null) {
      // Set font
      Font font = new Font(texts[12], Font.BOLD, 12);
      totalNameField.applyFont(font);
      totalCountField.applyFont(font);
      totalPercentField.applyFont(font);
      if (hasSecond && secondTotalNameField != null) {
        secondTotalNameField.applyFont(font);
        secondTotalCountField.applyFont(font);
        secondTotalPercentField.applyFont(font);
      }
      fontApplied = true;
    }
    super.setVisible(visible);
    validate();
    pack();
    // Refreshes the cells so counts recorded while hidden appear.
    updateDisplay();
  } // setVisible()

  boolean hasSecond = false;
  public boolean getRecording() {
    return recording;
  }
  public void setRecording(boolean on) {
    recording = on;
  }
  /**
   * Recording starts on, so counting begins as soon as the frame is built.
   */
  protected boolean recording = true;

  // String array for hiding messages
  private static final String [] texts = {
    unscramble(toTFString("")), unscramble(toTFString("")), unscramble(toTFString("")),
    unscramble(toTFString("")), unscramble(toTFString("")), unscramble(toTFString("")),
    unscramble(toTFString("")), unscramble(toTFString("")), unscramble(toTFString("")),
    unscramble(toTFString("")), unscramble(toTFString("")), unscramble(toTFString("")),
    unscramble(toTFString(""))};
  /**
   * A one-character message is XORed with 0x7a here and then with 0x42 in unscramble, a net XOR of
   * 0x38; longer messages pass through unchanged.
   */
  private static char [] toTFString(String message) {
    char [] ca = message.toCharArray();
    if (ca.length == 1) ca[0] ^= 0x7a;
    return ca;
  }
  /**
   * XORs each character with one of five keys picked by index mod 5 (index 6 uses 0x6d), writing
   * into the given array, and returns the interned result.
   */
  private static String unscramble(char [] ca) {
    char c;
    for (int i = 0, n = ca.length; i < n; i++) {
      c = ca[i];
      switch (i % 5) {
      case 0: c ^= 0x42; break;
      case 1: c ^= 0x6d; break;
      case 2: c ^= 0x6f; break;
      case 3: c ^= 0x73; break;
      default: c ^= 0x7a;
      }
      ca[i] = c;
    } // for i
    return new String(ca).intern();
  }
}
