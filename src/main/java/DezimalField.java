/*
 * Text field for a fixed-point number kept as an int: the shown decimal equals the stored value
 * divided by stelle, with a comma as decimal separator except in the four-digit mode. The
 * constructor choice sets the format, the scale and whether an empty field means -1. Its document
 * model drops typed characters other than digits, a sign and separators.
 */
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class DezimalField extends JTextField {
	public DecimalFormat f;
	int stelle = 10;
	int modus;

	/**
	 * One-decimal field with scale 10, so a value of 25 is shown as 2,5.
	 */
	public DezimalField(int value, int columns) {
		super(columns);
		setHorizontalAlignment(SwingConstants.RIGHT);
		f = new DecimalFormat("#0.0");
		DecimalFormatSymbols fs = f.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		f.setDecimalFormatSymbols(fs);
		modus = 0;
		setValue(value);
	}

	/**
	 * mod chooses format and scale: 40 and 20 give one decimal and let an empty field stand for
	 * -1, 30 gives one decimal, 10 four decimals with a period, 2 three decimals, and anything
	 * else two decimals with scale 100.
	 */
	public DezimalField(int value, int columns, int mod) {
		super(columns);
		modus = 0;
		setHorizontalAlignment(SwingConstants.RIGHT);
		if (mod == 40) {
			modus = 1;
			f = new DecimalFormat("#0.#");
			stelle = 10;
		} else if (mod == 20) {
			modus = 1;
			f = new DecimalFormat("#0.0");
			stelle = 10;
		} else if (mod == 30) {
			f = new DecimalFormat("#0.0");
			stelle = 10;
		} else if (mod == 10) {
			f = new DecimalFormat("#0.0000");
			stelle = 10000;
		} else if (mod == 2) {
			f = new DecimalFormat("#0.000");
			stelle = 1000;
		} else {
			f = new DecimalFormat("#0.00");
			stelle = 100;
		}
		DecimalFormatSymbols fs = f.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		if (mod != 10)
			fs.setDecimalSeparator(',');
		else
			fs.setDecimalSeparator('.');
		f.setDecimalFormatSymbols(fs);
		setValue(value);
	}

	/**
	 * Parses the text and scales it back: with scale 100, 12,34 gives round(12.34 * 100) = 1234. A
	 * period is first turned into a comma except in the four-digit mode. On a parse error the
	 * field beeps and 0 is returned.
	 */
	public int getValue() {
		double retVal = 0.0D;
		String hstr = getText();
		if (modus == 1 && hstr.equals(""))
			return -1;
		if (stelle != 10000)
			hstr = hstr.replace('.', ',');
		try {
			retVal = f.parse(hstr).doubleValue();
		} catch (ParseException e) {
			System.err.println("ParseException: " + hstr + " " + e.getMessage());
			Toolkit.getDefaultToolkit().beep();
		}
		return (int) Math.round(retVal * (double) stelle);
	}

	public void setValue(int value) {

		if (modus == 1 && value == -1) {
			setText("");
		} else {
			double h = (double) value / (double) stelle;
			if (stelle == 10000 && h < 1.0F)
				h++;

			setText(f.format(h));
		}

	}

	protected Document createDefaultModel() {
		return new WholeDezimalDocument();
	}

	protected class WholeDezimalDocument extends PlainDocument {

		/**
		 * Filters each inserted string: digits, commas and periods pass, a minus only as the first
		 * character of that inserted string, and anything else is dropped with a beep.
		 */
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
			char source[] = str.toCharArray();
			char result[] = new char[source.length];
			int j = 0;
			for (int i = 0; i < result.length; i++)
				if (Character.isDigit(source[i]))
					result[j++] = source[i];
				else if (("" + source[i]).equals("-") && i == 0)
					result[j++] = source[i];
				else if (("" + source[i]).equals(",") || ("" + source[i]).equals("."))
					result[j++] = source[i];
				else
					Toolkit.getDefaultToolkit().beep();

			super.insertString(offs, new String(result, 0, j), a);
		}

	}

}
