/*
 * A right-aligned text field that shows and reads a value kept in tenths, with display and input
 * rules chosen by the mode number ergmodus. setValue formats the number with a DecimalFormat
 * picked by ergmodus%20, or shows a fixed word, which it records in eintext. getValue parses the
 * text back into tenths. Inserts pass through ErgebnisDocument, which filters characters by the
 * same mode and, in word modes, admits only the text setValue stored.
 */
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class IMPsField extends JTextField { 

    /**
     * value is in tenths, and -1 leaves the field empty. Modes 16 and 17 show the value but cannot
     * be edited or focused.
     */
    public IMPsField (int value, int columns, int modus) {
	super(columns);
	ergmodus = modus;
	toolkit = Toolkit.getDefaultToolkit();  
	foc = true;
	wert = 0;
	integerFormatter = NumberFormat.getNumberInstance (Locale.GERMAN);
	integerFormatter.setParseIntegerOnly(true);
          integerFormatter.setGroupingUsed(false);
	
	  // f prints up to two decimals, f2 one decimal with a sign, and f3 up to two decimals with a
	  // sign inside parentheses.
	  f = new DecimalFormat ("#0.##");
	f.setDecimalSeparatorAlwaysShown (false);
	  f2 = new DecimalFormat ("+#0.#;-#0.#");
	f2.setDecimalSeparatorAlwaysShown (false);
    	f3 = new DecimalFormat ("(+#0.##);(-#0.##)");
    	f3.setDecimalSeparatorAlwaysShown (false);
	// f and f2 share symbols with a comma as the decimal separator and a space for grouping; f3
	// keeps the default locale's symbols.
	DecimalFormatSymbols fs = f.getDecimalFormatSymbols ();
	fs.setGroupingSeparator (' ');
	fs.setDecimalSeparator(',');
	f.setDecimalFormatSymbols (fs);
	f2.setDecimalFormatSymbols (fs);
		setHorizontalAlignment(
            JTextField.RIGHT);
	if (value != -1) {wert = value;}
	setValue (value);
		if  (ergmodus ==16 ||ergmodus == 17) {
			this.setEnabled(false);
		    foc = false;
	}
    }
    
    
    /**
     * Returns tenths, or -1 for empty text or for modes whose remainder by 20 is above 2. Mode 1
     * returns the stored wert instead of parsing its parenthesised text. Example: "+3,5" loses its
     * plus, parses as 3.5 and yields 35.
     */
    public int getValue () {
	int retVal = 0;
	
	if (getText().equals("") || ergmodus%20>2) return -1;
	
	try {
	    if (ergmodus == 1) retVal = wert;
	    else if (ergmodus %20<= 2) {	    
		String text = getText().trim();
		if (text.startsWith("+")) text = text.substring(1);
		retVal = (int)(f.parse (text).doubleValue ()*10);
	    }
	}
	catch (ParseException e) {
            // Unparseable text beeps and yields 0.
            toolkit.beep();
        }
	return retVal;    
   }
   
   
   public boolean isFocusable () {
   	return foc;
   }
   
   /**
    * Only modes up to 2 report true here, while isFocusable follows foc.
    */
   public boolean canFocusTraversable () {
   if (ergmodus >2) return false;
   else return true;
   }
    
    /**
     * Reformats the current text through getValue, so "3,50" in mode 0 becomes "3,5". In modes
     * above 2, getValue gives -1, so the text is cleared.
     */
    public void setValue () {int value = getValue ();setValue(value);}    
    
    public void setValue (int value, int modus) {ergmodus= modus;setValue(value);}
        public void setValue (double value, int modus) {ergmodus= modus;setValue(value);}
    
    /**
     * Takes tenths: 35 shows as "3,5" in mode 0 and "+3,5" in mode 2, and each format also serves
     * the mode plus 20.
     */
    public void setValue (int value) {
	if (value != -1) {
	    wert = value;
	    if (ergmodus%20 == 0)   setText (f.format (value/10f));
	    if (ergmodus%20 ==1)    setText (f3.format (value/10f));    
	    if (ergmodus%20 ==2)    setText (f2.format (value/10f));
	    // Fixed words are also stored in eintext so the document lets them through.
	    if (ergmodus  == 9)    {eintext = "Kampf"; setText ("Kampf");}
	    if (ergmodus  == 10)    {eintext = "los"; setText ("los");}
	    
	}
	else {
	    // -1 clears the text, except in mode 19, which shows a dash placeholder.
	    wert = -1;
	    eintext ="";
	    if (ergmodus  == 19)    {eintext ="---  ";}
	    setText (eintext);
	}
    }
    
    /**
     * Modes 0 and 1 round to two decimals and wert is truncated: 35.46 shows as "3,55" and stores
     * 35.
     */
    public void setValue (double value) {
	if (value != -1) {
	    wert = (int) value;
	    if (ergmodus%20 == 0)   setText (f.format (Math.round (value*10)/100d));
	    if (ergmodus%20 ==1)   setText (f3.format (Math.round (value*10)/100d));
	    if (ergmodus%20 ==2)   setText (f2.format (value/10d));
	    if (ergmodus  == 9)    {eintext = "Kampf"; setText ("Kampf");}
	    if (ergmodus  == 10)    {eintext = "los"; setText ("los");}
	}
	else {
	    wert = -1;
	    eintext ="";
	    if (ergmodus  == 19)    {eintext ="---  ";}
	    setText (eintext);
    }
    }
	
    	/**
    	 * Its remainder by 20 picks the number format; particular values pick fixed words, a
    	 * placeholder or the disabled state.
    	 */
    	public int ergmodus;
    
    private NumberFormat integerFormatter;
    public DecimalFormat f;
    public DecimalFormat f2;
    public DecimalFormat f3;

    /**
     * False for the disabled modes 16 and 17, and isFocusable returns it.
     */
    boolean foc;
    
    /**
     * Last value set, in tenths, or -1 when empty.
     */
    int wert;
    
    String eintext = "";
    
    



   protected Document createDefaultModel() {
        return new ErgebnisDocument();
    }
    
   /**
    * Filters every insert into the field, including the ones setText makes.
    */
   protected class ErgebnisDocument extends PlainDocument 
   {
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException 
	{
            char[] source = str.toCharArray();
            char[] result = new char[source.length];
            int j = 0;            
            // Non-numeric modes only accept the text set by setValue itself
            if (ergmodus % 20 > 2 && ergmodus !=14 &&ergmodus !=18 &&ergmodus !=28 &&ergmodus != 29) 
	    {	
		// The check compares references, so only the String instance stored in eintext passes, and
		// typed text is dropped without a beep.
		if (str== eintext)  super.insertString(offs, str, a);
            }
	    else {
                for (int i = 0; i < result.length; i++) 
		{		    
		    boolean fehler = true;
                    if (Character.isDigit(source[i])) 
		    {
                        result[j++] = source[i];
		    fehler = false;
                    } 
                        else if ((source[i]+"").equals("-") || (source[i]+"").equals("+")) 
			{
			    fehler = false;
                            // A sign is kept as the first character of a multi-character insert,
                            // as the first character in mode 0, after an opening parenthesis in
                            // mode 1, or anywhere in mode 19. Otherwise it is dropped without a beep.
                            if (i == 0 && (source.length > 1||ergmodus == 0) ||ergmodus == 19
                                || (i == 1 && ergmodus == 1 && source[0] == '(')) 
			    {
                                result[j++] = source[i];
                            }
                        } 
			else if (((source[i]+"").equals("(") || (source[i]+"").equals(")")) && ergmodus ==1) 
			{
			    fehler = false;
			    result[j++] = source[i];				
                        } 
			else if (i > 0 && source.length>1) 
			{
			    if ((source[i]+"").equals(" ")) 
			      {
				  result[j++] = source[i];
				  fehler = false;
			      }
			      if ((source[i]+"").equals("%") && ergmodus ==1) 
			      {
				  result[j++] = source[i];
				  fehler = false;
			      }
			      if ((source[i]+"").equals("M") && ergmodus ==2) 
			      {
				  result[j++] = source[i];
				  fehler = false;
			      }
			      if ((source[i]+"").equals("P") && ergmodus ==2) 
			      {
				  result[j++] = source[i];
				  fehler = false;
			      }
			      if ((source[i]+"").equals(":") && ergmodus ==7)  
			      {
				  result[j++] = source[i];
				  fehler = false;
			      }
			    if ((source[i]+"").equals(",") || (source[i]+"").equals(".")) 
			      {
				  result[j++] = source[i];
				  fehler = false;
			      }
			} 
			// Anything not matched above beeps and is left out.
			if (fehler)
			{
                        toolkit.beep();
		     }
                    }
	    
                // Only the j kept characters are inserted at offs.
                super.insertString(offs, new String(result, 0, j), a);
	    }
        }
    }

   
    private Toolkit toolkit;
    
}
