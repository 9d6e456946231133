package fenvedex.tools.weihnachten2013.memory;

import android.widget.Button;

/**
 * A turned card: its button and its column and row in the table.
 */
public class Card {
	public Button button;
	public int x;
	public int y;

	public Card(Button button, int x, int y) {
		this.button = button;
		this.x = x;
		this.y = y;
	}
}
