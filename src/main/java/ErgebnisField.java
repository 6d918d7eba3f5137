/*
 * A right-aligned text field that shows an integer score and reads it back, with the format chosen
 * by the mode number ergmodus. setValue(int) stores the number in wert and renders it for the
 * current mode: as a plain integer, as tenths or hundredths, or with a " %" or " IMP" suffix. For
 * label modes it writes a fixed word into eintext instead. getValue() turns the text back into an
 * int on the same scale, returning -1 or -2 for no entry. The inner ErgebnisDocument filters every
 * insertion, so changing ergmodus changes formatting, parsing and accepted input together.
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

public class ErgebnisField extends JTextField {
    private Toolkit toolkit;
    /**
     * Label text last written by setValue; in label modes the document accepts only an insertion
     * equal to it.
     */
    String eintext="";
    /**
     * German-locale integer formatter without grouping; parsing stops at the first non-digit, so
     * "50 %" reads as 50 and "3,7" as 3.
     */
    private NumberFormat integerFormatter;
    /**
     * All three formats share comma decimal symbols: f drops zero decimals ("12,5", "12"), f2
     * always shows two ("12,50") and f3 shows one ("3,0").
     */
    private DecimalFormat f;
    private DecimalFormat f2;
    private DecimalFormat f3;
    /**
     * Mode selector read by getValue, setValue, the focus methods and the document filter.
     */
    public int ergmodus;
    /**
     * Focus flag, cleared only in the constructor, for modes 15 to 17.
     */
    boolean foc;
    /**
     * Last number given to setValue, or -1 for no value; getValue returns it in several modes, and
     * the mode 17 and 19 labels print it.
     */
    int wert;

    public ErgebnisField(int value, int columns, int modus) {
        super(columns);
        ergmodus=modus;
        toolkit = Toolkit.getDefaultToolkit();
        foc=true;
        wert=0;
        integerFormatter = NumberFormat.getNumberInstance(Locale.GERMAN);
        integerFormatter.setParseIntegerOnly(true);
        integerFormatter.setGroupingUsed(false);
        f=new DecimalFormat("#0.##");
        f2=new DecimalFormat("#0.0");
        f3=new DecimalFormat("#0.0");
        f.setDecimalSeparatorAlwaysShown(false);
        // getDecimalFormatSymbols returns a copy, so the changed symbols must be set back on each
        // format.
        DecimalFormatSymbols fs=f.getDecimalFormatSymbols();
        fs.setGroupingSeparator(' ');
               fs.setDecimalSeparator(',');
        f.setDecimalFormatSymbols(fs);
        f2.setDecimalFormatSymbols(fs);
        f3.setDecimalFormatSymbols(fs);
        // Forces two decimals on f2, which mode 58 uses for hundredths.
        f2.setMinimumFractionDigits(2);
        setHorizontalAlignment(JTextField.RIGHT);
        // Stored before setValue so that mode 17, which never overwrites wert there, shows this
        // constructor value in its " Halbzeit n)" label.
        if (value!=-1) {
            wert=value;
        }
        setValue(value);
        // Modes 15 to 17 show only labels and are neither enabled nor focusable.
        if (modus==15 || modus==16 ||modus==17){
            setEnabled(false);
            foc=false;
        }
    }
    
    /**
     * Converts the text to an int on the scale setValue uses: tenths in decimal modes, hundredths
     * in mode 58, plain integers otherwise. Empty text, a lone "-" or a label mode gives -1, or -2
     * in modes 7 to 10 and 14.
     */
    public int getValue() {
        int retVal = 0;
        // Mode 58 parses its typed text in hundredths, the scale setValue shows it in.
        if (ergmodus==58 && !getText().equals("")) {
            try {
                // The formats expect a comma, so '.' is swapped first: "12.5" becomes 1250.
                retVal=(int) Math.round(f.parse(getText().replace('.',',')).doubleValue()*100);
            } catch (ParseException e) {
                toolkit.beep();
                retVal=wert;
            }
        // These modes return the stored wert and never parse the text, because their text is a
        // label, or, in mode 58, empty.
        } else if (ergmodus==16 || ergmodus==17 || ergmodus==24 || ergmodus==25 || ergmodus==48 || ergmodus==58){
            retVal=wert;
        } else {
            // Modes 27, 28, 29 and 38 are still parsed although ergmodus%20 exceeds 2; modes 7 to
            // 10 always land here and give -2.
            if (getText().equals("") || getText().equals("-") || (ergmodus%20>2 && ergmodus!=14 && ergmodus !=27 && ergmodus !=28 && ergmodus!=29 && ergmodus!=38 && ergmodus!=40)) {
                // Keine Eingabe vorhanden oder reiner Anzeigemodus
                if (!(ergmodus >6 && ergmodus< 11) && ergmodus != 14) {
                    retVal=-1;
                } else {
                    retVal=-2; 
                }
            } else {
                try {
                    // Decimal parsing covers modes with ergmodus%20 equal to 2 plus 27, 28, 29 and
                    // 38; modes with %20 of 0 or 1, and mode 14, parse integers.
                    if (ergmodus%20>=2 && ergmodus!=14) {
                        if (ergmodus==29) {
                            // Mode 29 displays a whole number without its tenth digit, so it is
                            // scaled back by 10: "12" gives 120, and a value of 125 set earlier
                            // reads back as 120.
                            retVal=integerFormatter.parse(getText()).intValue()*10;
                        } else {
                            // Dezimalzahl, intern in Zehnteln gespeichert
                            String hstr=getText().replace('.',',');
                            // Parsing stops at the first character it cannot use, so "3,5 IMP"
                            // yields 3.5 and retVal 35.
                            double retdouble=f.parse(hstr).doubleValue();
                            retVal=(int) Math.round(retdouble*10);
                        }   
                    } else {
                        retVal=integerFormatter.parse(getText()).intValue();
                        // After the first successful read, mode 14 becomes mode 0. Mode 0 formats
                        // the same way but rejects typed spaces and returns -1 instead of -2 for
                        // empty text.
                        if (ergmodus==14) {
                            ergmodus=0; // Segment und Runde sind bereits geprüft, nimm nun ganzen Zahlenbereich
                        }
                    }
                } catch (ParseException e) {
                    // A failed parse leaves retVal at 0.
                    toolkit.beep();
                    e.printStackTrace();
                }
            }
        }
        return retVal;
    }

    public boolean isFocusable() {
        return foc;
    }
    
    public boolean canFocusTraversable() {
        // Returns true only for modes 2 and below, 14 and 20.
        if (ergmodus>2 && ergmodus!=20 && ergmodus!=14) {
            return false;
        } 
        return true;
    }
    
    public void setValue(){
        // Reads the text back and renders it again, normalising input: in mode 38 "12.5" becomes
        // 125 and shows as "12,5". In mode 14 this read may also switch the mode to 0.
        int value=getValue();
        setValue(value);
    }
    
    public void setValue(float value){
        // Shows tenths without touching wert or checking the mode: 125f shows "12,5".
        setText(f.format(value/10)+"");
    }
    
    public void setValue(int value, int modus){
        // The mode is set first, since every branch of setValue(int) depends on it.
        ergmodus=modus;
        setValue(value);
    }
    public void setValue(int value) {
        // -1 means no value, except in modes 21, 24, 25 and 40, which take the formatting path;
        // there, 21 and 40 show "-1".
        if (value==-1 && ergmodus!=21 && ergmodus !=24 && ergmodus !=25 && ergmodus !=40){
            wert=-1;
            // Modes with ergmodus%20 of 0 or 18, mode 58 included, blank the field; mode 58 then
            // reads back wert, which is -1, through getValue.
            if (ergmodus%20==0) {
                eintext="";
                setText(eintext);
            } else if (ergmodus%20==18) {
                eintext="";
                setText(eintext);
            } else if (ergmodus==14 && value!=-2) {
                eintext="";
                setText(eintext);
            } else if (ergmodus==3) { //Sitz.
                eintext="Sitz";
                setText(eintext);        
            } else if (ergmodus==4) { //tisch.
                eintext="tisch";
                setText(eintext);	
                } else if (ergmodus==5) { //Duplizier.
                eintext="Duplizier";
                setText(eintext);		
            } else if (ergmodus==6) { //runde.
                eintext="runde";
                setText(eintext); 
            } else if (ergmodus==7) { //Bye.
                wert=value;
                eintext="Bye";
                setText(eintext);
            } else if (ergmodus==8) { //runde.
                wert=value;
                eintext="runde";
                setText(eintext);
            } else if (ergmodus==9) { //Kampf (vs BYE).
                wert=value;
                eintext="Kampf";
                setText(eintext);
            } else if (ergmodus==10) { //los (vs BYE).
                wert=value;
                eintext="los";
                setText(eintext);                                 
            } else if (ergmodus==11) { //Durchgangs.
                eintext="Durchgangs";
                setText(eintext);
            } else if (ergmodus==12) { //schnitt.
                eintext="schnitt";
                setText(eintext);
            } else if (ergmodus==13) { //Schnitt.
                eintext="Schnitt";
                setText(eintext);                
            } else if (ergmodus==16) { //(KO-
                eintext="(KO-";
                setText(eintext);
            } else if (ergmodus==17) { //Kampf)
                eintext="Kampf)";
                setText(eintext);
                setHorizontalAlignment(JTextField.LEFT);
            } else if (ergmodus==19) { //Segment ---
                eintext="---";
                setText(eintext);
            } else if (ergmodus==24) {
                eintext="gewichteter";
                setText(eintext);
            } else if (ergmodus==25) {
            	setHorizontalAlignment(JTextField.LEFT);
                eintext=" Score ";
                setText(eintext);
            } else if (ergmodus==26) { // "Nicht" (gespielt)
                eintext="Nicht ";
                setText(eintext);  
            } else if (ergmodus==36) {
            	setHorizontalAlignment(JTextField.LEFT);
                eintext=" gespielt ";
                setText(eintext);
            } else {
                eintext="";
                setText(eintext);                                  
            }
        } else {
            if (ergmodus!=17){ wert=value;} //Wert nicht übernehmen, wenn "Halbzeit"-Modus
            // Each formatting test below is independent, and a mode matches at most one of them;
            // the label chain after them sets the text for modes 9, 10 and 15 to 25.
            if (ergmodus%20==0) {
                setText(integerFormatter.format(value));
            }
            if (ergmodus==18) {
            	// Mode 18 shows the value unscaled.
            	setText(f.format(value));
            }     
            if (ergmodus==27) {
                // Tenths: 125 shows "12,5", 120 shows "12".
                setText(f.format(value/10f)+"");
            }      
            if (ergmodus==28) {
                setText(f.format(value/10f)+"");
            }
            if (ergmodus==38) {
            	// Whole tenths print as an integer: 120 shows "12", 125 shows "12,5".
            	if (value % 10 == 0) {
            		setText(integerFormatter.format(value/10));
            	} else {
            		setText(f.format(value/10f)+"");    
            	}
            }
            
            if (ergmodus==58) {
                System.out.println("Setze SP: " + f2.format(value/100f));
                // Hundredths with two decimals: 1250 shows "12,50".
                setText(f2.format(value/100f));
            }            

            if (ergmodus==21) {
                setText(integerFormatter.format(value) );
            }       
            if (ergmodus==29) {
                // Integer division drops the tenth digit: 125 shows "12".
                setText(integerFormatter.format(value/10) );
            }
            if (ergmodus==14) {
                setText(integerFormatter.format(value) );
            }
            if (ergmodus==1) { // %
                setText(integerFormatter.format(value) + " %");    
            }
            if (ergmodus==2) { // IMP
                // One fixed decimal: 35 shows "3,5 IMP", which getValue reads back as 35.
                setText(f3.format(value/10f) + " IMP");    
            }        		

            if (ergmodus==9) { //Kampf (vs BYE).
                eintext="Kampf";
                setText(eintext);
            } else if (ergmodus==10) { //los (vs BYE).
                eintext="los";
                setText(eintext);                                 
            } else if (ergmodus==16) { //(KO-
                eintext="(KO-Kampf ";
                setText(eintext);
            } else if (ergmodus==17) {
                // Uses the stored wert, not value, so the label keeps the number set before.
                eintext=" Halbzeit " + wert+")";
                setText(eintext);
            } else if (ergmodus==15) {
                eintext="(Sandkasten ";
                setText(eintext);
            } else if (ergmodus==19) { //Segment
                // The segment number is printed only when wert is positive.
                if (wert>0) {
                    eintext=" Segment "+wert+" ";
                } else {
                    eintext=" Segment ";
                }
                setText(eintext);
            } else if (ergmodus==24) {
                eintext="gewichteter";
                setText(eintext);
            } else if (ergmodus==25) {
            	setHorizontalAlignment(JTextField.LEFT);
                eintext=" Score ";
                setText(eintext); 
            }   
        }
    }
    
    protected Document createDefaultModel() {
        // Every setText and keystroke now passes through ErgebnisDocument.
        return new ErgebnisDocument();
    }
    
    /**
     * In input modes, filters each inserted character and passes the accepted ones on as one
     * string; in label modes, accepts only text equal to eintext.
     */
    protected class ErgebnisDocument extends PlainDocument {
        public void insertString(int offs, String text,
                AttributeSet attributes) throws BadLocationException {
            char[] source=text.toCharArray();
            char[] result=new char[source.length];
            int k;
            int j=0;
            // Input modes are those with ergmodus%20 of 0 to 2 or 18, plus 14, 27, 28 and 29; all
            // others are label modes.
            if (ergmodus%20<=2 || ergmodus==14 || ergmodus%20==18 || ergmodus==27 || ergmodus==28 || ergmodus==29) {
                for (int i=0; i<source.length;i++) {
                    k=1; //Schalter für Beep
                    if (Character.isDigit(source[i])) {
                        result[j++]=source[i]; //Ziffer weiterreichen
                        k=0;//KeinBeep
                    } else if (("" + source[i]).equals("-")) { //Minuszeichen
                        k=0;		//KeinBeep
                        // A single typed '-' therefore vanishes without a beep, while
                        // setText("-5") at offset 0 keeps it.
                        if (source.length>1 && ergmodus!=40 && i + offs == 0 || ergmodus==19) {
                            //Minus an erster Stelle bei mehr als 1 Eingabezeichen (nicht im Modus 40),
                            //im Modus 19 immer: inkludiere Minus-zeichen
                            result[j++]=source[i];
                        }
                    } else { 
                        // Any non-digit other than '-' is refused at document position 0; pasting
                        // "-3,5" at offset 0 in mode 2 keeps all four characters, but typing ','
                        // first beeps.
                        if (i + offs > 0  && source.length >0) { 
                            if (("" + source[i]).equals(" ") && ergmodus>0) {
                                result[j++]=source[i]; //Sonderzeichen weiterreichen
                                k=0;
                            }
                            if (("" + source[i]).equals("%") && ergmodus==1) {
                                result[j++]=source[i]; //Sonderzeichen weiterreichen
                                k=0;
                            }
                            if (("" + source[i]).equals("M") && (ergmodus==2 || ergmodus==42)) {
                                result[j++]=source[i]; //Sonderzeichen weiterreichen
                                k=0;
                            }
                            if (("" + source[i]).equals("P") && (ergmodus==2 || ergmodus==42)) {
                                result[j++]=source[i]; //Sonderzeichen weiterreichen
                                k=0;
                            }
                            if (("" + source[i]).equals("I") && (ergmodus==2 || ergmodus==42)) {
                                result[j++]=source[i]; //Sonderzeichen weiterreichen
                                k=0;
                            }
                            if (("" + source[i]).equals(":") && ergmodus==7) {
                                result[j++]=source[i]; //Doppelpunkt
                                k=0;
                            }
                            if ((("" + source[i]).equals(",") || ("" + source[i]).equals(".")) && (ergmodus==2 || ergmodus==38 || ergmodus==58)) {
                                result[j++]=source[i]; //Komma
                                k=0;
                            }
                            if (("" + source[i]).equals(",") && (ergmodus==27 || ergmodus==28)) {
                                result[j++]=source[i]; //Komma
                                k=0;
                            }
                        }
                    }
                    // Each refused character beeps once, yet the accepted ones are still inserted.
                    if (k==1) {
                        //Initialer Zeichenvergleich nicht erfolgreich
                        toolkit.beep();
                    }
                }
                super.insertString(offs, new String(result, 0, j), attributes);
            } else { //Anzeigemodus: nur den vorgegebenen Text zulassen
                // setText of a label inserts the whole word in one call and matches; single typed
                // characters do not match and are dropped silently.
                if (text.equals(eintext)) {
                    super.insertString(offs, text, attributes);
                }
            }
        }
    }
}
