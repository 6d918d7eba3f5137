/*
 * Serializable holder of a Color with related text and number fields.
 */
import java.awt.Color;
import java.io.Serializable;

class Farbdef implements Serializable{
	Color farbe;
	String tfarbe;
	String efarbe;
	int farbnr;

	Farbdef (Color fg) {
		farbe=fg;
	}
}
