/*
 * Text field for an integer result that can be shown in three ways: as a plain German-formatted
 * number, as the number followed by " *", or left empty. setValue formats text for the current
 * mode, getValue parses it back, and the inner document filters every insertion, including text
 * set by setValue.
 */
import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class PaarField extends JTextField {
	private Toolkit toolkit;
	String eintext="";
	private NumberFormat integerFormatter;
	public int ergmodus;

	public PaarField(int value, int columns, int modus) {
		super(columns);
		ergmodus=modus;
		setHorizontalAlignment(RIGHT);
		toolkit = Toolkit.getDefaultToolkit();
		
		integerFormatter = NumberFormat.getNumberInstance(Locale.GERMAN);
		integerFormatter.setParseIntegerOnly(true);
		
		setValue(value);
	}

	public int getValue() {
		int retVal = 0;
		try {
			// need this extra check to make sure an empty field returns '0'
			String ergstr=getText();
			// An empty field or mode 2 gives 0; for "12 *" the parse stops at the space and
			// returns 12.
			if (ergmodus==2 || ergstr.length()<=0){
				retVal=0;
			}
			else {
				retVal=integerFormatter.parse(ergstr).intValue();
	      }				
			
		} catch (ParseException e) {
		}
		return retVal;
	}
	
    public boolean isFocusable(){
        return true;
    }
	
	public void setValue(int value,int modus) {
		ergmodus=modus;
		setValue(value);
	}

	public void setmodus(int modus){
		// When leaving mode 2 the text is set to "0" first, so the value carried over into the new
		// mode is 0.
		if (ergmodus==2){
			setText("0");
		}
		ergmodus=modus;
		int val=getValue();
		setValue(val);
	}
	public void setValue(int value) {
		if (ergmodus==0){
		  setText(integerFormatter.format(value));
		}
		if (ergmodus==1) {
		  setText(integerFormatter.format(value)+" *");
		}
		if (ergmodus==2){
			setText("");
		}
	}

	protected Document createDefaultModel() {
		return new ErgebnisDocument();
	}

	protected class ErgebnisDocument extends PlainDocument {

		public void insertString(int offs, String str, AttributeSet a)
				throws BadLocationException {

			char[] source = str.toCharArray();
			char[] result = new char[source.length];
			int j = 0;

			for (int i = 0; i < result.length; i++) {
				boolean err=true;
				if (Character.isDigit(source[i])) {
					result[j++] = source[i];
					err=false;
                }
				// A dot is accepted without a beep but dropped, so the formatted "1.234" is stored
				// as "1234".
				if ((""+source[i]).equals(".")){
					err=false;
				}
				if ((""+source[i]).equals("-")){
					err=false;
					result[j++] = source[i];
				}
				else if (i>0 && source.length>1){
					if ((""+source[i]).equals(" ") && ergmodus>0){
						result[j++] = source[i];
						err=false;
					}
					if ((""+source[i]).equals("*") && ergmodus==1){
						result[j++] = source[i];
						err=false;
					}
				}
				if (err==true){
					toolkit.beep();
					
				}
			}
			
			super.insertString(offs, new String(result, 0, j), a);
		}

	}

}
