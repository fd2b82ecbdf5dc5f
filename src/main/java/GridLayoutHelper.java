import java.awt.GridLayout;

// GridLayoutHelper Class: a grid of the given rows and columns

public class GridLayoutHelper extends GridLayout {
	public GridLayoutHelper(int rows, int cols) {
		super(rows, cols);
	}
}
