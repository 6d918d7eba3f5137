import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Text field that takes a whole number (digits, a leading minus) and hands its content over as an int.
 */
public class WholeNumberField extends JTextField {

    public WholeNumberField(int value, int columns) {
        super(columns);
        setValue(value);
    }

    /** The number in the field, 0 when it is empty. */
    public int getValue() {
        try {
            return Integer.parseInt(getText());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setValue(int value) {
        setText(String.valueOf(value));
    }

    protected Document createDefaultModel() {
        return new WholeNumberDocument();
    }

    /** Lets only digits into the field, and a minus sign in front (fields of steps "+/-"). */
    static class WholeNumberDocument extends PlainDocument {
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            if (str == null) {
                return;
            }
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isDigit(str.charAt(i)) && !(str.charAt(i) == '-' && offs + i == 0)) {
                    return;
                }
            }
            super.insertString(offs, str, a);
        }
    }
}
