/*
 * Text field whose document caps its content at 18 characters and, when the Merlin reference's
 * BMdefault.umlaut flag is set, rewrites German umlauts and sharp s as two-letter spellings before
 * inserting. After each insert the tooltip shows the current length.
 */
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class KuerzelField extends JTextField 
{
	private Toolkit toolkit;
	String eintext="";
	private NumberFormat integerFormatter;
	private DecimalFormat f;
	public int ergmodus;
	boolean foc;
	int wert;
	
Merlin mer;

	public KuerzelField(int columns)
	{
		super(columns);
		mer=null;
	}
	/**
	 * The one-argument constructor leaves mer null, which turns the umlaut rewriting off for that
	 * field.
	 */
	public KuerzelField(String value,int columns,Merlin merh)
	{
		super(value,columns);
		mer=merh;
	}

	protected Document createDefaultModel() {
        return new KuerzelDocument();
    }

	protected class KuerzelDocument extends PlainDocument 
	{
	    public void insertString(int offs, String str, AttributeSet a)
	    							  throws BadLocationException 
	    {
		System.out.println("Merlin: "+mer);
		if (mer != null 
			&& mer.BMdefault.umlaut) {
		    str = 
			str.replaceAll("\u00FC","ue");
		    str = 
			str.replaceAll("\u00F6","oe");
		    str = 
			str.replaceAll("\u00E4","ae");
		    str = 
			str.replaceAll("\u00DF","ss");
		    str = 
			str.replaceAll("\u00DC","Ue");
		    str = 
			str.replaceAll("\u00D6","Oe");
		    str = 
			str.replaceAll("\u00C4","Ae");
		}
		// Rewriting happens before counting, so an umlaut costs two characters.
		char[] source = str.toCharArray();
		// At most the first 18 characters of the chunk are kept.
		char[] result = 
			new char[Math.min(18, source.length)];
		int j = 0; 
		for (int i = 0; i < Math.min(18,source.length); i++) 
		{
		    result[j++] = source[i];
		}
		// The whole chunk is dropped unless the existing length plus its length stays under 19:
		// with 15 characters present, a 3-character paste goes in, but a 4-character paste inserts
		// nothing rather than a shortened part.
		if(getLength()+j< 19)
		super.insertString(offs, new String(result, 0, j), a);
		setToolTipText("Anzahl Zeichen "+getLength());
	   }
	}}
