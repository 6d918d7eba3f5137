/*
 * Swing label carrying a Color plus colour text and number fields.
 */
import java.awt.Color;
import java.io.Serializable;

import javax.swing.JLabel;

class FLabel extends JLabel implements Serializable{
	Color farbe;
	String tfarbe;
	String efarbe;
	int farbnr;

	FLabel (Color fg) {
		farbe=fg;
	}
}
