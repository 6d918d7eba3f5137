import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Vector;

/**
 * Builds the team-tournament window (pairings, standings, reports); this part
 * anchors pairings to the saved match list and exports the participant roster.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TeamTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, Printable {

	int	kodierung = 0;		// 1 = Export in UTF-8, sonst Standardkodierung

	// Die Paarungen in dummy[1] aus der Liste der Kaempfe neu aufbauen
	public void repariere (TeamDurchgangNeu6 td) {
		// Wir suchen einen Satz Kaempfe, der die Paarungen repariert
		if (td.dummy.size() > 1) { 	// Dann muss eine Paarung vorhanden sein
			Vector finale = (Vector)td.dummy.elementAt(1);
			int kindex = 0;
			// kindex runs on across all teams, so kaempfe must list the bouts in pairing order and
			// hold at least as many bouts as boards in total.
			for (int i = 0; i < finale.size(); i++) {
				Vector fteam = (Vector) finale.elementAt(i);
				// Each board takes two entries (home, then guest), so the board count comes from
				// the old size before clearing, e.g. 6 entries give 3 boards.
				int anztf = fteam.size() / 2;		// Anzahl Bretter
				fteam.clear();
				for (int j=0; j<anztf; j++) {
					KampfNeu5 ka = (KampfNeu5) td.kaempfe.elementAt(kindex);
					fteam.add(new Integer(ka.home));
					fteam.add(new Integer(ka.gast));
					kindex++;
				}
			}
		}
	}



	// ###################################################
	// 	Teilnehmerliste als CSV exportieren
	///##################################################

	public void setteilnehmer() {
		String datname = new File(dateiname).getName();
		// Dots become underscores, so ".csv" is the only extension.
		datname = datname.replace('.','_');
		if (turnier.maxKlasse - turnier.minKlasse > 1) datname += "_k_"+aktKlasse;
		File file2 = new File(mer.home+"/export/"+datname+".csv"); 
		BufferedWriter out = null;
		try {
			int pos = -1;
			AdressListe adr = null;
			if ((new File(mer.home+"/namen/"+turnier.datumstring)).exists()) {
				adr = new AdressListe(mer, turnier.datumstring, true, false);
			}
			FileOutputStream fileout = new FileOutputStream(file2);
			OutputStreamWriter outstream;
			if (kodierung == 1) {
				outstream = new OutputStreamWriter(fileout,"utf-8");
			} else {
				outstream = new OutputStreamWriter(fileout);
			}
			out = new BufferedWriter(outstream);

			// Als erstes den Datensatz mit den Daten des Turniers
			out.write(";"+turnier.name+";"+turnier.veranstalter+";"+turnier.ort+";"+turnier.datum+";"+
				turnier.tage+","+turnier.art+lf);
			// Jetzt den Kopfeintrag			
			out.write("Nr.;Klasse;Bemerkungen;Info;Kategorie;Start-Nr.;NPC;Teilnehmer 1;DBV-Nr. 1;Name 1;Vorname 1;Titel 1;Anrede 1");
			out.write(";Teilnehmer 2;DBV-Nr. 2;Name 2;Vorname 2;Titel 2;Anrede 2");
			out.write(";Teilnehmer 3;DBV-Nr. 3;Name 3;Vorname 3;Titel 3;Anrede 3");
			out.write(";Teilnehmer 4;DBV-Nr. 4;Name 4;Vorname 4;Titel 4;Anrede 4");
			out.write(";Teilnehmer 5;DBV-Nr. 5;Name 5;Vorname 5;Titel 5;Anrede 5");
			out.write(";Teilnehmer 6;DBV-Nr. 6;Name 6;Vorname 6;Titel 6;Anrede 6");
			out.write(";Teilnehmer 7;DBV-Nr. 7;Name 7;Vorname 7;Titel 7;Anrede 7");
			out.write(";Teilnehmer 8;DBV-Nr. 8;Name 8;Vorname 8;Titel 8;Anrede 8");
			out.write(lf);
			int fkl = turnier.minKlasse;
			int lkl = turnier.maxKlasse;
			// minKlasse 0 means a single class, so only class 0 is exported.
			if (turnier.minKlasse == 0) lkl = 0;
			int index = 1;
			for (int klnr = fkl; klnr <= lkl; klnr++) {
				KlasseNeu3 akl = klasse.elementAt(klnr - turnier.minKlasse);
				for (int gr = 0; gr < ((Vector)akl.namen.elementAt(0)).size() ; gr ++) {
					Vector tvh = (Vector) (((Vector) akl.namen.elementAt(0)).elementAt(gr));
					for (int first=0;first<tvh.size();first++)
					 	{
						TeamListeNeu3 nl = (TeamListeNeu3) tvh.elementAt(first);
						// Entries with teamnummer 0 or less are skipped and take no running
						// number.
						if (nl.teamnummer > 0) {
							// Erst mal das Bemerkungsfeld bearbeiten
							out.write(index+";"+klnr+";");
							// A "[P:...]" tag is cut out of the remark and its content goes to the
							// Kategorie column, e.g. "ab[P:7]c" gives "abc;;7".
							if (nl.bemerkungen[0].indexOf("[P:") < 0) {
								out.write(nl.bemerkungen[0]+";;");
							} else {
								int index1 = nl.bemerkungen[0].indexOf("[P:");
								int index2 = nl.bemerkungen[0].indexOf("]",index1);
								out.write(nl.bemerkungen[0].substring(0,index1)+nl.bemerkungen[0].
									substring(index2+1)+";;"+nl.bemerkungen[0].substring(index1+3,index2));
							}
							out.write(";"+nl.teamnummer+";"+nl.npc+";"+nl.spielername[0]+";"+nl.mnr[0]+";");
							if (adr != null) pos = adr.mnummer.indexOf(nl.mnr[0]+"");
							// Without an address list pos stays -1; an empty member number also
							// leaves the name columns blank.
							if (pos >= 0 && nl.mnr[0].length() > 0) {
								Adressenneu2 adn = (Adressenneu2) adr.namen.elementAt(pos);
								out.write(adn.name+";"+adn.vorname+";"+adn.titel+";"+adn.anrede);
							} else {
								// Three separators give the four empty address columns, keeping
								// the column count equal to the header.
								out.write(";;;");
							}
							// Players 2 to 8 follow, so spielername and mnr must hold 8 entries.
							for (int j=1;j<8;j++) {
								out.write(";"+nl.spielername[j]+";"+nl.mnr[j]+";");
								if (adr != null) pos = adr.mnummer.indexOf(nl.mnr[j]+"");
								if (pos >= 0 && nl.mnr[j].length() > 0) {
									Adressenneu2 adn = (Adressenneu2) adr.namen.elementAt(pos);
									out.write(adn.name+";"+adn.vorname+";"+adn.titel+";"+adn.anrede);
								} else {
									out.write(";;;");
								}
							}
							out.write(lf);
							index++;
						}
					}
				}
			}
			out.close();
		} catch (Exception ioe) {
			ioe.getMessage();
			ioe.printStackTrace();
		}
	}


}
