import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Text field for a movement step: a whole number that may be negative (e.g. -2 = two tables
 * back), handed over as an int.
 */
public class MoveField extends JTextField {

    public MoveField(int value, int columns) {
        super(columns);
        setHorizontalAlignment(RIGHT);
        setValue(value);
    }

    /** The number in the field, 0 when it is empty or only holds a sign. */
    public int getValue() {
        try {
            return Integer.parseInt(getText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setValue(int value) {
        setText(String.valueOf(value));
    }

    protected Document createDefaultModel() {
        return new MoveDocument();
    }

    /** Lets only digits in, and one minus sign at the very front. */
    static class MoveDocument extends PlainDocument {
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            if (str == null) {
                return;
            }
            String alt = getText(0, getLength());
            // nichts vor ein schon vorhandenes Minuszeichen setzen
            if (offs == 0 && alt.startsWith("-")) {
                return;
            }
            for (int i = 0; i < str.length(); i++) {
                char ch = str.charAt(i);
                if (ch == '-') {
                    // Vorzeichen nur ganz vorn und nur einmal
                    if (offs + i != 0 || alt.indexOf('-') >= 0 || str.indexOf('-', i + 1) >= 0) {
                        return;
                    }
                } else if (!Character.isDigit(ch)) {
                    return;
                }
            }
            super.insertString(offs, str, a);
        }
    }
}
