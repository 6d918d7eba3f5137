import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

//-----------------------------------------------------------------------
/**
 * Das Fenster zum Erzeugen von Kartenverteilungen und zum Speichern
 * in PBN-, MER-, BER-, DUP- und DLM-Dateien.
 * 
 */
//-----------------------------------------------------------------------
class HandGenerator extends JInternalFrame
    implements Serializable, ActionListener, Printable, PropertyChangeListener {

    int firstbnr = 0;
    int bdshift  = 0;
    String handordner = "haende/";
    
    String tort;
    
    public int maxbd;

    int kennung;
	    
    //PBN-Erzeugung
    Vector haende = new Vector();
    int[] karten = new int[52];
	
    String[] pbnsymbol = { "A",  "K", "Q", "J", "T", "9", "8", "7", "6",  "5", "4", "3", "2" };
    String[] pbngefahr = { "None", "NS", "EW", "All" }; 
    String[] pbnteiler = { "N", "E", "S", "W" };
    
    String lf = System.getProperty("line.separator");
    
    /** 
     * Schreibt Kartendaten in einem PBN-konformen Format.
     */
    public boolean printpbn(String dateiname, int anzboards, int firstbdh) {
		boolean br = false;
		String[] c = new String[4];
		String[] d = new String[4];
		try {
		    String datei   = "haende/" + dateiname + ".pbn";
		    FileOutputStream fileout = new FileOutputStream(datei);
		    DataOutputStream out     = new DataOutputStream(fileout);
		    String event   = "[Event \""   + (vertd[0]) + "\"]";
		    String site    = "[Site \""    + tort + "\"]";
		    String date    = "[Date \""    + (vertd[1]) + "\"]";
		    String west    = "[West \"?\"]";
		    String nordh   = "[North \"?\"]";
		    String sued    = "[South \"?\"]";
		    String ost     = "[East \"?\"]";
		    String handstr;
		    // Board numbers are passed in 1-based and converted to a 0-based index. Zero or a
		    // negative value starts at the first hand, and the loop never reads past
		    // haende.size().
		    int firstbd = Math.max(0,firstbdh - 1);
		    for(int anzb=firstbd; anzb<Math.min(haende.size(),anzboards+firstbd); anzb++) {
		    	d[0] = "";    d[1] = "";    d[2] = "";    d[3] = "";
		    	int[] handb = (int[]) haende.elementAt(anzb);
				out.writeBytes(event + lf);
				out.writeBytes(site + lf);
				out.writeBytes(date + lf);
				out.writeBytes("[Board \"" + (anzb + 1 + bdshift) + "\"]" + lf);
				out.writeBytes(west + lf);
				out.writeBytes(nordh + lf);
				out.writeBytes(ost + lf);
				out.writeBytes(sued + lf);
				out.writeBytes("[Dealer \"" + pbnteiler[anzb % 4] + "\"]" + lf);
				// Dealer and vulnerability depend only on the index, not on bdshift. The
				// vulnerability index is (anzb + anzb/4) % 4, so index 4 (board 5) gives 1, which
				// is "NS".
				out.writeBytes("[Vulnerable \"" + pbngefahr[(anzb + anzb / 4) % 4] + "\"]" + lf);	
				handstr = "[Deal \"" + pbnteiler[anzb % 4] + ":";
				for(int j=0; j<4; j++) {
				    c[0] = "";    c[1] = "";    c[2] = "";    c[3] = "";
					// Each hand array holds 52 owner numbers from 0 to 3. The entry at i + j*13 is
					// rank i (order of pbnsymbol) in suit j, so every card is appended to its
					// owner's suit string.
					for (int i = 0; i < 13; i++)
						c[handb[i + j * 13]] += pbnsymbol[i];
					if (j<3) {d[0] += c[0]+".";    d[1] += c[1]+".";    d[2] += c[2]+".";    d[3] += c[3]+".";}//jeden Mitspieler verwenden
				    else     {d[0] += c[0];    d[1] += c[1];    d[2] += c[2];    d[3] += c[3];}
				}	
				int jj = anzb % 4;
				// The PBN deal starts with the dealer's hand, so the four hands are rotated by the
				// same index that picks the dealer.
				handstr = handstr + d[(0+jj)%4] + " " + d[(1+jj)%4]+ " " + d[(2+jj)%4]+ " " + d[(3+jj)%4] + "\"]";
				out.writeBytes(handstr + lf);
				out.writeBytes("[Declarer \"?\"]"+ lf);
				out.writeBytes("[Contract \"?\"]" + lf);
				out.writeBytes("[Result \"?\"]" + lf);
				out.writeBytes("" + lf);
			}
		out.close();
		br=true;
		} catch (IOException eout) {System.err.println("Schreibfehler PBN-Datei: " + eout.getMessage());}
			
		return br;
    }

	
	/**  Verteilungserzeugung in MER-Datei */
	
	public boolean printmer(){
		String hs;
		boolean br = false;
		
	    try {
			String datei = "haende/";
			if (kennung != 0) {
			    hs = (String)(vertd[4]);
			    // Only a dot after the first character is treated as an extension. A name starting
			    // with a dot keeps it.
			    int hi = hs.lastIndexOf(".");
			    if (hi>0)
					hs = hs.substring(0,hi);
			    datei = datei + hs + ".mer";
			}
			FileOutputStream fileout = new FileOutputStream(datei);
			DataOutputStream out     = new DataOutputStream(fileout);
			int[] handb;
			int c = 0, anzbd = haende.size();
	
			// The file starts with the board count, followed by exactly 13 bytes per board.
			out.writeInt(anzbd);
			for(int anzb=0; anzb<anzbd; anzb++) {
			    c = 0;
			    handb = (int[]) haende.elementAt(anzb);
			    for(int i=0; i<13; i++) {
					c = 0;
					for(int j=0; j<4; j++)
					    c = (c << 2) + handb[i * 4 + j];
					out.writeByte(c);
			    }
	
			}
			out.close();
			br = true;
	    } catch (IOException io) {
			System.err.println("Schreibfehler MER-Datei: " + io.getMessage());
	    }	
	    return br;
	}
	
	
	
	/**  Verteilungserzeugung in BER-Datei. */	
	
	public boolean printber(String datn, int anzbdmax) {
		String hs;
		boolean br = false;
		
		try {
			String datei = "haende/";
			hs  = datn;
			int hi = hs.lastIndexOf(".");
			if (hi>0)
			    hs = hs.substring(0,hi);
			datei = datei + hs + ".ber";
			FileOutputStream fileout = new FileOutputStream(datei);
			DataOutputStream out     = new DataOutputStream(fileout);
			int[] handb;
			String c = "";
			
			for(int anzb=0; anzb<Math.min(anzbdmax,haende.size()); anzb++) {
			    c = "";
			    handb = (int[]) haende.elementAt(anzb);
			    for(int i=0; i<52; i++)
				c += "" + (handb[i]+1);
				out.writeBytes(c);
			}
			out.close();
			br = true;
		} catch (IOException io) {System.err.println("Schreibfehler ber-Datei: " + io.getMessage());}
			
	    return br;
	}
	
	
	
	/**  Verteilungserzeugung in DUP-Datei */	
	
	public boolean printdup(String datnam, int anzbdmin, int anzbdmax) {
		String hs;
		boolean br = false;
	    try {
			String datei = "haende/";
			hs  = datnam;
			int hi = hs.lastIndexOf(".");
	 	    if (hi>0)
				hs = hs.substring(0,hi);
			datei = datei + hs + ".dup";
			FileOutputStream fileout = new FileOutputStream(datei);
			DataOutputStream out     = new DataOutputStream(fileout);
			int[]    handb;
			String[] c  = new String[4];
			String[] d  = new String[4];
			String[] bb = new String[4];
	
			bb[0] = (Character.toString((char)6));
			bb[1] = (Character.toString((char)3));
			bb[2] = (Character.toString((char)4));
			bb[3] = (Character.toString((char)5));
			// suit symbols &spades;&hearts;&diams;&clubs;
			for(int anzb=Math.max(1,anzbdmin)-1; anzb<Math.min(haende.size(),anzbdmax); anzb++) {
			    c[0] = "";     c[1] = "";     c[2] = "";     c[3] = "";
			    d[0] = "";     d[1] = "";     d[2] = "";     d[3] = "";
			    handb = (int[]) haende.elementAt(anzb);
	
			    // Cards 1 to 9 get a leading zero so every card number takes two characters.
			    for (int i = 0; i < 9; i++)
			    	c[handb[i]] += "0" + (i+1);
			    
			    for (int i = 9; i < 52; i++)
			    	c[handb[i]] += "" + (i+1);
			    
			    // Only the first three players' card lists are written. The fourth player holds
			    // the remaining cards.
			    out.writeBytes(c[0]);
			    out.writeBytes(c[1]);
			    out.writeBytes(c[2]);
			    
			    for (int j=0; j<4; j++) {
				c[0] = "";    c[1] = "";    c[2] = "";    c[3] = "";
				for (int i=0; i<13; i++)
				    c[handb[i + j * 13]] += pbnsymbol[i];
				// The control characters in bb mark the start of each suit, in the order of the
				// loop over j.
				d[0] += bb[j] + c[0];
				d[1] += bb[j] + c[1];
				d[2] += bb[j] + c[2];
				d[3] += bb[j] + c[3];
			    }	
	    
			    out.writeBytes(d[0]);
			    out.writeBytes(d[1]);
			    out.writeBytes(d[2]);
			    out.writeBytes(d[3]);
			    // bn values below 10 are padded with a trailing space to a fixed width of two
			    // characters.
			    out.writeBytes("YN" + bn[0]);
			    if (bn[0] < 10)
			    	out.writeBytes(" ");
			    out.writeBytes(" 1 " + bn[1]);
			    if (bn[1] < 10)
			    	out.writeBytes(" ");
			    out.writeBytes(" ");
			}
			
			out.close();
			br = true;
	    } catch (IOException io) {
	    	System.err.println("Schreibfehler dup-Datei: " + io.getMessage());
	    }
	    
	    return br;
	}
	int[] bn = new int[2];
	
	
	
	/**  Verteilungserzeugung in DLM-Datei. */
	
	public boolean printdlm(String datnam) {
	    String datei = handordner;
	    return printdlm2(datnam, datei);
	}
	
	public boolean printdlm2(String datnam, String verz) {
		String hs;
		boolean br = false;
	    
		try {
			String datei = verz;
			if (kennung != 0) {
			    hs = datnam;
			    int hi = hs.lastIndexOf(".");
			    if (hi>0)
			    	hs = hs.substring(0,hi);
			    datei = datei + hs + ".dlm";
			}
			FileOutputStream fileout = new FileOutputStream(datei);
			DataOutputStream out     = new DataOutputStream(fileout);
			int[] handb;
			int c = 0, cs = 0;
			int csu;
			String c1 = "";
			String n0;
			byte[] cb;
			out.writeBytes("[Document]" + lf);
			out.writeBytes("Headline=" + vertd[0] + lf);
			out.writeBytes("Status=Sealed" + lf);
			out.writeBytes("Duplicates=1"  + lf);
			out.writeBytes("From board=" + (firstbnr + 1) + lf);
			out.writeBytes("To board="   + (firstbnr + maxbd) + lf);
			out.writeBytes("Next board to duplimate=0" + lf);
			out.writeBytes("PrintOuts=0" + lf);
			out.writeBytes("Crypto key=0" + lf);
			// Addition binds tighter than XOR. With firstbnr 0 and maxbd 24, this gives 1 ^ 24 =
			// 25, and the checksum is 25 ^ 1 = 24.
			csu = firstbnr + 1 ^ firstbnr + maxbd;
			cs = csu ^ 1;
			out.writeBytes("Checksum=" + cs + lf);
			
			for (int anzb=0; anzb<haende.size(); anzb++){
			    c = 0;  c1 = "";  cs = 0;
			    if (anzb < 9) {n0 = "0";} else {n0 = "";}
			    out.writeBytes("Duplicates " + n0 + (anzb + 1) + "=0" + lf);
			    out.writeBytes("Board " +      n0 + (anzb + 1) + "=");
	      
			    handb = (int[]) haende.elementAt(anzb);

			    cs = anzb + 1;
			    for (int i = 0; i < 52; i+=2) {
					// Two owners are packed into a value from 0 to 15, which maps to a letter from
					// 'a' to 'p'. That gives 26 letters per board.
					c = (handb[ i ]<<2) + handb[i+1];
					// The checksum starts from the board number and XORs in every letter. It stays
					// below 128, so it always fits in three digits.
					cs = cs ^(char)(c + 0x61);
					byte[] cba = {(byte)(c + 0x61)};
					cb = cba;
					String cs1 = new String(cb);
					c1 += cs1;
			    }
			    out.writeBytes(c1);
			    // The checksum is written as three zero-padded digits, so 7 becomes "007".
			    out.writeBytes("" + cs / 100 + cs % 100 / 10 + cs % 10 + lf);
			}
	
			// restliche Boards bis 99 mit zufaelligen Verteilungen auffuellen
			for (int anzb=haende.size(); anzb<99; anzb++){
		        c = 0;    c1 = "";    cs = 0;
		        mische(); 
		        if (anzb < 9) {n0 = "0";} else {n0 = "";}
		        out.writeBytes("Duplicates " + n0 + (anzb + 1) + "=0" + lf);
		        out.writeBytes("Board " +      n0 + (anzb + 1) + "=");
	      
		        cs = anzb + 1;
		        for (int i = 0; i < 52; i+=2) {
					c = (karten[ i ]<<2) + karten[i+1];
					cs = cs ^ (char)(c + 0x61);
					byte[] cba = {(byte)(c + 0x61)};
					cb = cba;
					String cs1 = new String(cb);
					c1 += cs1;
		        }
		        out.writeBytes(c1);
		        out.writeBytes("" + cs / 100 + cs % 100 / 10 + cs % 10 + lf);
		    }
			
			out.writeBytes("[STARTUP]" + lf);
			out.writeBytes("Statistics=Yes"    + lf);
			out.writeBytes("SuppressDeals=Yes" + lf);
			out.writeBytes("Add filename=Yes"  + lf);
			out.writeBytes("Makeable=1"        + lf);
			out.writeBytes("Reversed=0"        + lf);
			out.close();
			if(haende.size() < 99) {
			    JOptionPane.showMessageDialog(null, 
							  "Für die Board " + (haende.size()+1) + " bis 99 " +
							  "wurden zufällig erzeugte Verteilungen gespeichert!",
							  "Merlin - Warnung",
							  JOptionPane.WARNING_MESSAGE);
			}
			br = true;
	    } catch (IOException io) {
	    	System.err.println("Schreibfehler dlm-Datei: " + io.getMessage());
	    }
	    
	    return br;
	}
	
	 Object[] vertd;
}
