/*
 * Rates a pair of players into ranking class 0, 1 or 2 from two serialized assignment lists, one
 * for the tournament date's year and one for the year before. The constructor loads both lists at
 * once through set(). getzuordnung then looks up each player by entry number, takes the current
 * class from the first list and counts last year's class-1 entries from the second. A missing file
 * yields an empty list after an error dialog.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JOptionPane;

class GetZu {
	File klassenfile1,klassenfile2;
	Vector klasseliste1,klasseliste2;
	Merlin frame;
	Date tdatum;
	
	GetZu(Merlin fr, Date td) {
		frame=fr; tdatum = td;
		set();
	}
	
	public void set(){
		String direct = System.getProperty("user.dir");
		direct = direct+frame.turnierordner;
		direct = direct+System.getProperty("file.separator");
		GregorianCalendar calend = new GregorianCalendar();
		calend.setTime(tdatum);

		// The name is the part of namendatei before its first dot, an underscore, the two-digit
		// year and .klas, inside namen under the working directory.
		SimpleDateFormat formatte = new SimpleDateFormat("yy");
		int datex = frame.namendatei.indexOf(".");
		String klassendateiname=System.getProperty("user.dir")+
				"/namen"+System.getProperty("file.separator") +
				frame.namendatei.substring(0,datex)+"_"+formatte.format(tdatum)+".klas";
		klassenfile1 = new File(klassendateiname);
		FileInputStream klassenfile = null;
		try {
			klassenfile = new FileInputStream(klassenfile1);
			ObjectInputStream in2 = new ObjectInputStream(klassenfile);
			klasseliste1 = (Vector)in2.readObject();
			in2.close();
		}
		catch (IOException eout)  {
			JOptionPane.showMessageDialog(null,"Die Zuordnungsdatei "+klassenfile1.getName()+" des aktuellen Jahres wurde nicht gefunden.\nAlle Paare werden in Klasse 2 eingruppiert!","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
			klasseliste1 = new Vector();  
		}
		catch (ClassNotFoundException e) {
		}
		finally {
			// Closing again in finally, with errors ignored, covers the case where reading fails.
			if (klassenfile != null) try { klassenfile.close(); } catch (IOException ce) {}
		}

		calend.add(GregorianCalendar.YEAR,-1);
		klassendateiname=System.getProperty("user.dir")+
				"/namen"+System.getProperty("file.separator") +
				frame.namendatei.substring(0,datex)+"_"+formatte.format(calend.getTime())+".klas";
		klassenfile2 = new File(klassendateiname);
		klassenfile = null;
		try {
			klassenfile = new FileInputStream(klassenfile2);
			ObjectInputStream in2 = new ObjectInputStream(klassenfile);
			klasseliste2 = (Vector)in2.readObject();
			in2.close();
		}
		catch (IOException eout) {
			JOptionPane.showMessageDialog(null,"Die Zuordnungsdatei "+klassenfile2.getName()+" des letzten Jahres wurde nicht gefunden.\nAlle Paare werden laut aktuellem Stand eingruppiert!","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
			klasseliste2 = new Vector();  
		}
		catch (ClassNotFoundException cfe) {System.err.println("Class not found (Klassendatei)");}
		finally {
			if (klassenfile != null) try { klassenfile.close(); } catch (IOException ce) {}
		}
	}           

	public int getzuordnung(NameListe nl) {
			// Default is wertungsklasse 2
		int[] grzu = new int[2];
		int[][] grzu2 = new int[2][3];
		// index/100 is the player's entry number in the lists; 0 means no entry.
		if (nl.index[0]/100>0) {
			if (nl.index[0]/100<klasseliste1.size()) { 
				KlassezuNeu kl1 = (KlassezuNeu)klasseliste1.elementAt(nl.index[0]/100);
				// Element 1 of zugehoerig is the player's current class; before the year's first
				// entry only the starting class (element 0) exists. A player without an entry
				// keeps 0.
				grzu[0] = (Integer)kl1.zugehoerig.elementAt(Math.min(1, kl1.zugehoerig.size()-1));
			}
			if (klasseliste2.size()>nl.index[0]/100) {
				KlassezuNeu kl2 = (KlassezuNeu)klasseliste2.elementAt(nl.index[0]/100);
				// Counts how often positions 1 to 12 of last year's list name each class, so
				// grzu2[k][1] is player k's class-1 count.
				for (int i=1; i< 13; i++) {
					if (kl2.zugehoerig.size()>i) grzu2[0][((Integer)kl2.zugehoerig.elementAt(i)).intValue()]++;
				}
			}
		}
		if (nl.index[1]/100>0) {
			if (nl.index[1]/100<klasseliste1.size()) { 
				KlassezuNeu kl1 = (KlassezuNeu)klasseliste1.elementAt(nl.index[1]/100);
				grzu[1] = (Integer)kl1.zugehoerig.elementAt(Math.min(1, kl1.zugehoerig.size()-1));
			}
			if (klasseliste2.size()>nl.index[1]/100) {
				KlassezuNeu kl2 = (KlassezuNeu)klasseliste2.elementAt(nl.index[1]/100);
				for (int i=1; i< 13; i++) { if (kl2.zugehoerig.size()>i) grzu2[1][((Integer)kl2.zugehoerig.elementAt(i)).intValue()]++; }
			}	
		}
		int help = 0;
		// With either player now in class 1, the pair gets 2 only if last year's list exists and
		// both together had at most 4 class-1 entries, e.g. 3 and 1 gives 2, 3 and 2 gives 1.
		if ((grzu[0]==1)||(grzu[1]==1)) {
			System.out.println("Paare: "+nl.spielername[0]+"-"+nl.spielername[1]+" z.Z. T ");
			if (!klasseliste2.isEmpty()) { 
				if (grzu2[0][1]+grzu2[1][1]<=4)  help=2;
				else help = 1;						
			}
			else help = 1;
			System.out.println("Wertung fuer: "+help+" nur "+(grzu2[0][1]+grzu2[1][1])+" mal in T");							
		}	
		else { 	help=2;
				System.out.println("Paare: "+nl.spielername[0]+"-"+nl.spielername[1]+" z.Z. A ");
				if (!klasseliste2.isEmpty()){
					// More than 8 for one player or more than 14 together gives 1, e.g. 7 and 8
					// gives 1, 7 and 7 keeps 2.
					if ((grzu2[0][1]>8)||(grzu2[1][1]>8)) help = 1;
					else if (grzu2[0][1]+grzu2[1][1]>14) help = 1;
				}
				System.out.println("Wertung f\u00fcr: "+help+" :: "+grzu2[0][1]+" + "+grzu2[1][1]+" mal in T");	
		}
		// index%100 below 10 for either player overrides everything with 0.
		if ((nl.index[0]%100<10)||(nl.index[1]%100<10)) {
			help = 0; 
			System.out.println("Paare: "+nl.spielername[0]+"-"+nl.spielername[1]+" Au\u00dfer Wertung ");
		}			
		return help;
	}	
}
