/*
 * Runs the practice loop. init builds the widgets and helpers, start asks for a first problem, and
 * every answer goes through actionPerformed. actionPerformed checks the answer against the
 * generator's current sides, records it in the tally, submits it when a form exists, and moves on.
 * generator holds the current problem between nextProblem and the check, so both must read it
 * before the next call to nextProblem.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// TriangleApplet Class: the right-triangle practice. A question, the triangle
// with one side left blank, a field for that side, Check and Statistics.
// With an engine parameter, each answer is also submitted to the engine.

public class TriangleApplet extends Applet implements ActionListener {
	WrappedTextCanvas question;
	TriangleFigure figure;
	NavigableTextField answerField;
	Button checkButton, statisticsButton;
	PathGenerator generator;
	TallyFrame tally;
	ConnectionForm form;

	public void init() {
		setLayout(new StackLayout());
		question = new WrappedTextCanvas("a^2^ + b^2^ = c^2^", 300, 30);
		figure = new TriangleFigure(300, 300, 0, 0, 0, 0, 0);
		answerField = new NavigableTextField("", 10, 0);
		checkButton = new Button("Check");
		statisticsButton = new Button("Statistics");
		add(question);
		add(figure);
		add(answerField);
		add(checkButton);
		add(statisticsButton);
		answerField.addActionListener(this);
		checkButton.addActionListener(this);
		statisticsButton.addActionListener(this);

		generator = new PathGenerator(300, 300);
		tally = new TallyFrame(TallyFrame.defaultLabels, "Statistics", true, this, null);
		String engine = getParameter("engine");
		if (engine != null) {
			// Only with an engine parameter. When form stays null, answers are still checked and
			// tallied but never sent.
			form = new ConnectionForm(engine, getParameter("page"), 10, "0123456789.", 1, 1);
			form.connect(this, "");
		}
	}

	public void start() {
		nextProblem();
	}

	// the side left blank is the one asked for
	void nextProblem() {
		while (!generator.generatePath());
		figure.setTriangle(generator.getFirstLength(), generator.getSecondLength(),
			generator.getDiagonalLength(), generator.getSide(), 0);
		answerField.setText("");
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == statisticsButton) {
			tally.setVisible(true);
			return;
		}
		// Enter in the field and the Check button both reach here. A value that does not parse
		// shows its message in the status bar and records nothing.
		double answer;
		try {
			answer = answerField.parseValue();
		} catch (NumberFormatException ex) {
			showStatus(ex.getMessage());
			return;
		}
		double[] sides = { generator.getFirstLength(), generator.getSecondLength(), generator.getDiagonalLength() };
		// Right means both values give the same formatNumber text with no decimals, so the answer
		// is matched only to that precision, not exactly.
		boolean right = NumberFormatUtil.formatNumber(answer, 0)
			.equals(NumberFormatUtil.formatNumber(sides[generator.getSide()], 0));
		if (right)
			tally.recordSuccess();
		else
			tally.recordAttempt();
		if (form != null)
			form.submit(answerField.getText(), right, generator.getSide());
		nextProblem();
	}
}
