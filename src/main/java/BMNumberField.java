/*
 * A centred text field for a one-letter code. Its document turns digits into letters, uppercases
 * lowercase letters, and replaces any other character with a question mark and a beep. getValue
 * reads the first character back as a number.
 */
import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class BMNumberField extends JTextField {

  public BMNumberField(String string, int columns) {
    super(string, columns);
    setHorizontalAlignment(SwingConstants.CENTER);
  }

  public int getValue() {
    int hint = 0;
    String string = getText();
    char[] source = string.toCharArray();
    if (source.length == 0) {
      return 0;
    }
    if (Character.isDigit(source[0])) {
      hint = Integer.parseInt(string.substring(0, 1));
    } else {
      // A letter maps to its alphabet position, so C gives 67 - 65 + 1 = 3; a question mark gives
      // -1 and Z gives 26, and the range check turns both into 0.
      hint = source[0] - 65 + 1;
    }
    if (hint > 0 && hint < 26) {
      return hint; // 1 .. 25
    } else {
      return 0;
    }
  }

  protected Document createDefaultModel() {
    return new BMNumberDocument();
  }

  protected class BMNumberDocument extends PlainDocument {

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
      char[] source = str.toCharArray();
      char[] result = new char[source.length];

      int j = 0;
      for (int i = 0; i < result.length; i++) {
        // Ziffer 1 - 9 wird zu A - I
        if (Character.isDigit(source[i])) {
          // Adding 16 moves '1' (49) to 'A' (65); '0' becomes '@', which getValue later returns as
          // 0.
          result[j++] = (char) (source[i] + 65 - 49);
        } // Buchstabe A - Z
        else if (Character.isLetter(source[i])) {
          // a
          if (Character.isLowerCase(source[i])) {
            result[j++] = Character.toUpperCase(source[i]);
          }
          // A
          if (Character.isUpperCase(source[i])) {
            result[j++] = source[i];
          }
        } // Alles Andere
        else {
          result[j++] = '?';
          Toolkit.getDefaultToolkit().beep();
        }
      }
      // Speichern
      if (j > 0) {
        // The lone question mark is stored only when no character was kept, for an empty insert or
        // for letters that have no case.
        super.insertString(offs, new String(result, 0, j), a);
      } else {
        super.insertString(offs, "?", a);
      }
    }
  }
}
