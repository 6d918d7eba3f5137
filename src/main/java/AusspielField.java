/*
 * A text field for entering a card as a suit symbol followed by a rank: its document translates
 * each typed key by the position where it lands and drops keys it does not map. The field keeps a
 * copy of its text in eintext, which setText, setValue and getValue update.
 */
import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class AusspielField extends JTextField {
  private Toolkit toolkit;
  /**
   * Holds the string exactly as passed to setText or setValue, so a single character like "3" is
   * kept here unmapped while the field shows its translated symbol.
   */
  String eintext = "";
  int[] modus = new int[2];

  public AusspielField(String string, int columns) {
    super(columns);
    toolkit = Toolkit.getDefaultToolkit();
    setHorizontalAlignment(SwingConstants.LEFT);
    setValue(string);
  }

  public boolean isFocusable() {
    return true;
  }

  public boolean canFocusTraversable() {
    return true;
  }

  public void setText(String string) {
    super.setText(string);
    eintext = string;
  }

  public void getValue() {
    eintext = getText();
  }

  public void setValue(String string) {
    eintext = string;
    setText(string);
  }

  public void geteintext(String string) {
    setText(string);
    eintext = string;
    setText(string);
  }

  /**
   * The JTextField constructor calls this, so even the initial setValue in the constructor already
   * passes through AusspielDocument's filter.
   */
  protected Document createDefaultModel() {
    return new AusspielDocument();
  }

  protected class AusspielDocument extends PlainDocument {

    AusspielDocument() {
    }

    public void remove(int offs, int len) throws BadLocationException {
      super.remove(offs, len);
    }

    /**
     * A multi-character insert at offset 0, such as setText with a whole card, is stored
     * unchanged; any other insert is translated character by character, and at offset 2 or later
     * nothing is inserted.
     */
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
      char[] source = str.toCharArray();
      // Two slots per input key, because each key for ten writes the two characters 10.
      char[] result = new char[source.length * 2];
      int j = 0;
      int roffs = offs;
      if (roffs == 0 && source.length > 1) {
        super.insertString(offs, str, a);
      } else {
        // roffs never advances inside the loop, so every character of one insert is mapped by the
        // same table; pasting "AK" at offset 1 gives "AK".
        for (int i = 0; i < source.length; i++) {
          // Here K means a suit rather than the king, and several keys share one symbol, so a
          // comma and T give the same result.
          if (roffs == 0) { // Karo usw.
            if (("" + source[i]).equals(",") || ("" + source[i]).equals("T") || ("" + source[i]).equals("t")) {
              result[j++] = '\u2663';
            }
            if (("" + source[i]).equals("3") || ("" + source[i]).equals("K") || ("" + source[i]).equals("k")) {
              result[j++] = '\u2666';
            }
            if (("" + source[i]).equals("6") || ("" + source[i]).equals("C") || ("" + source[i]).equals("c")) {
              result[j++] = '\u2665';
            }
            if (("" + source[i]).equals("9") || ("" + source[i]).equals("P") || ("" + source[i]).equals("p")) {
              result[j++] = '\u2660';
            }
          } else if (roffs == 1) { // Ass usw.
            if (("" + source[i]).equals("1") || ("" + source[i]).equals("A") || ("" + source[i]).equals("a")) {
              result[j++] = 'A';
            }
            if (("" + source[i]).equals("/") || ("" + source[i]).equals("K") || ("" + source[i]).equals("k")) {
              result[j++] = 'K';
            }
            if (("" + source[i]).equals("*") || ("" + source[i]).equals("D") || ("" + source[i]).equals("d")) {
              result[j++] = 'D';
            }
            if (("" + source[i]).equals("-") || ("" + source[i]).equals("B") || ("" + source[i]).equals("b")) {
              result[j++] = 'B';
            }
            // Ten is written as the two characters 10, so typing z at offset 1 grows the text by
            // two.
            if (("" + source[i]).equals("0") || ("" + source[i]).equals("+") || ("" + source[i]).equals("Z") || ("" + source[i]).equals("z")) {
              result[j++] = '1';
              result[j++] = '0';
            }
            if (("" + source[i]).equals("9")) {
              result[j++] = '9';
            }
            if (("" + source[i]).equals("8")) {
              result[j++] = '8';
            }
            if (("" + source[i]).equals("7")) {
              result[j++] = '7';
            }
            if (("" + source[i]).equals("6")) {
              result[j++] = '6';
            }
            if (("" + source[i]).equals("5")) {
              result[j++] = '5';
            }
            if (("" + source[i]).equals("4")) {
              result[j++] = '4';
            }
            if (("" + source[i]).equals("3")) {
              result[j++] = '3';
            }
            if (("" + source[i]).equals("2")) {
              result[j++] = '2';
            }
          }
        }
        // Only the first j characters are used; if no key matched, an empty string is inserted and
        // the text is unchanged.
        super.insertString(offs, new String(result, 0, j), a);
      }
    }
  }
}
