import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.ObjectInputStream;
import java.text.Collator;
import java.util.Locale;
import java.util.Vector;
import javax.swing.JOptionPane;

/**
 * Reads the player numbers that the Bridgemate system writes to BMPNums.txt and enters the
 * matching names into the seats of the current round.
 */
public class BridgeMate {
	Merlin mer;
	Turnier turnier;
	int durch;
	TurnierFenster turnierfenster;
	Vector zulesendeklassen;

	int indexes[] = new int[27];
	Vector[][] tischindex = new Vector[27][];
	String speicherort; // Ablageort der Bridgemate-Dateien
	int zumatrix[];
	int startreiheklasse[];
	Vector<int[]> tischzu = new Vector<int[]>();
	Vector<Integer> tischneu = new Vector<Integer>();
	boolean sendbdlive[][];

	/**
	 * Parallel to tischbm: the entry at the same index holds {Merlin row index, table index in
	 * that row, class number}.
	 */
	Vector<int[]> tischmerlin;
	/**
	 * Keys of the form "row.table", e.g. "1.5", as used in BMPNums.txt.
	 */
	Vector<String> tischbm;
	
	
	/**
	 * Returns true if the user cancels, false if BMPNums.txt is missing or any line failed to
	 * parse, otherwise true.
	 */
	public boolean readnamenmnralt(){
		// liest die Spielernummern aus BMPNums.txt und traegt die Namen ein
		boolean retb = false;
		boolean einmodus = true;			// false, wenn die Namendatei fehlt
		boolean error=false;
		boolean dirtyrnmr=false;
		int uebernahme = 0; // Bit 1: einige Namen vorhanden, Bit 2: alle Namen vorhanden;
							// danach die gewaehlte Option
		int himmel;
		String helpdat="";
		// Zustand aus bridgemate.last lesen
		try {
			File inf = new File(mer.home
					+ "/bridgemate/" + speicherort
					+ "/bridgemate.last");
			FileInputStream filein = new FileInputStream(inf);
			// The read order must match the order in which bridgemate.last was written; the two
			// unassigned reads skip stored objects so the later reads stay aligned.
			ObjectInputStream in = new ObjectInputStream(filein);
			helpdat = in.readUTF();
			zulesendeklassen = (Vector) in.readObject();
			indexes = (int[]) in.readObject();
			in.readObject();
			in.readObject();
			tischindex =  (Vector[][])in.readObject();
			zumatrix = (int[]) in.readObject();
			startreiheklasse =  (int[])in.readObject();
			int[] aktsessionh = (int[])in.readObject();
			tischneu =  (Vector<Integer>)in.readObject();
			tischzu =  (Vector<int[]>)in.readObject();
			sendbdlive =  (boolean[][])in.readObject();
			tischbm=(Vector<String>)in.readObject();
			tischmerlin=(Vector<int[]>)in.readObject();
		} catch (Exception ioe) {
			// On any read failure only the class list is reset, so no class is processed; the
			// other fields keep whatever was read before the failure.
			zulesendeklassen = new Vector();
		}
		int i, ii;
		int tischnr;
		int tischreihe;
		((PaarTurnierFenster) turnierfenster).namentt.setEnabled(false);
		// namdat ggf. auf Namendatei setzen
		String namdat=turnierfenster.turnier.datumstring;
		// An empty datumstring falls back to the global name file and stores it on the tournament.
		if (namdat.length()==0) {
			namdat=turnierfenster.mer.namendatei;
			turnierfenster.turnier.datumstring=namdat;
		}
		if (!(new File("namen/"+namdat).exists())) {
			JOptionPane.showMessageDialog(null, "Eingegebene Namen stammen aus der nicht vorhandenen Datei "+namdat+"\nÖffne Namenliste "+
					turnierfenster.mer.namendatei+"\nNeu übernommene Namen werden als Gäste markiert", "MERLIN Warnung", JOptionPane.WARNING_MESSAGE);
			namdat=turnierfenster.mer.namendatei;
			einmodus=false;
		}
		for (int j = 0; j < zulesendeklassen.size(); j++) {
			Vector hv = (Vector) zulesendeklassen.elementAt(j);
			int klnr = ((Integer) hv.elementAt(0)).intValue();
			KlasseNeu3 klasseh = (KlasseNeu3) turnierfenster.klasse
					.elementAt(klnr - turnier.minKlasse);
			if (klasseh.namenstat)
				uebernahme |= 2;// Namen fuer alle Paare eingegeben
			else {
				for (i = 0; i < klasseh.namen.size(); i++) {
					Vector vh = (Vector) klasseh.namen.elementAt(i);
					for (ii = 0; ii < vh.size(); ii++) {
						NameListeNeu nl = (NameListeNeu) vh.elementAt(ii);
						if (nl.nummer > 0) {
							if (nl.spielername[0].length() > 0)
								uebernahme |= 1;// manche namen schon eingegeben
							if (nl.spielername[1].length() > 0)
								uebernahme |= 1;// manche namen schon eingegeben
							if (nl.spielername[2].length() > 0)
								uebernahme |= 1;// manche namen schon eingegeben
						}
					}
				}
			}
		}
		if (uebernahme > 0) {
			String infostr = "Es sind schon einige Namen eingegeben";
			Object[] ob = new Object[2];
			// Bit 2 alone means every pair already has names; "keep existing" is offered only when
			// bit 1 is set.
			if ((uebernahme & 3) == 2)
				infostr = "Es sind schon Namen für alle Paare eingegeben!";
			if ((uebernahme & 1) == 1) {
				ob = new Object[3];
				ob[2] = "Vorhandene Namen beibehalten";
			}
			ob[0] = "Das Einlesen abbrechen";
			ob[1] = "Alle Namen überschreiben";
			// The result is the chosen index: 0 cancel, 1 overwrite all, 2 keep existing, or -1 if
			// the dialog is closed. Without the dialog it stays 0, which writes every seat.
			uebernahme = JOptionPane.showOptionDialog(
					null,
					infostr + "\n",
					"MERLIN Warnung",
					JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.ERROR_MESSAGE,
					null,
					ob,
					ob[0]);
			if (uebernahme < 1)
				return true;// Einlesen abbrechen
		}
		AdressListe adrlst = new AdressListe(
				turnierfenster.mer,namdat,true);
		// Sortierliste der Namen:
		Collator geCollator = Collator.getInstance(Locale.GERMANY);
		// SECONDARY strength ignores case differences but still separates accented letters.
		geCollator.setStrength(Collator.SECONDARY);
		Vector<String>listdata= new Vector<String>();
		// Feld mit den Indizes der Namen
		int changerndbv[] = new int[adrlst.namen.size()];
		if (adrlst.namen.size() > 0) {
			for (int m = 0; m < adrlst.namen.size(); m++) {
				adrlst.namen.elementAt(m);
				Adressenneu adr=	(Adressenneu)adrlst.namen.elementAt(m);
				String st = adr.name + ", " + adr.vorname;
				i = 0;
				String test = "";
				if (i < listdata.size())
					test = listdata.elementAt(i);
				// Suche ersten Eintrag, vor dem einsortiert wird
				while (geCollator.compare(st, test) >= 0 && i < listdata.size()) {
					i++;
					if (i < listdata.size())
						test = listdata.elementAt(i);
				}
				int k;
				for (k = listdata.size() - 1; k >= i; k--) {
					changerndbv[k + 1] = changerndbv[k];
				}
				changerndbv[i] = m;
				// an Position i einfügen
				listdata.insertElementAt(st, i);				
			}
		}
		// Only the index array is needed from here on.
		listdata=null;
		// Parameter einlesen
		boolean vornameflag = turnierfenster.mer.namenmodus1; // Vorname einsetzen
		boolean anredeflag = turnierfenster.mer.namenmodus0;
		boolean bemerkungenflag=turnierfenster.mer.namenmodus2;
		// namenmodust[3] makes the tournament's own name settings override the global ones.
		if (turnierfenster.namenmodust[3]) {
			vornameflag = turnierfenster.namenmodust[1]; // Vorname einsetzen
			anredeflag = turnierfenster.namenmodust[0];
			bemerkungenflag =turnierfenster.namenmodust[2];
		}
		int anzan = 0; // Anzahl neu eingelesener Namen
		try {
			String url = "";
			File dirfile = new File(mer.home + "/bridgemate/" + speicherort);
			boolean oex=dirfile.exists();
			// Uses the speicherort folder if it exists, else the top-level bridgemate folder.
			if (oex)
				// Dateiname
				url = "/bridgemate/" + speicherort + "/BMPNums.txt";
			else
				url = "/bridgemate/BMPNums.txt";
			File bmin = new File(mer.home + url);
			if (!bmin.exists())
				return false;
			FileReader filein = new FileReader(bmin);
			try (BufferedReader in = new BufferedReader(filein)) {
				String instr = "";
				int zeile = 0;
				String suchi=".";
				int []findi=new int[2];
				do {
					instr = in.readLine();
					zeile++;
					boolean dirty1=false;
					if (instr != null) {
						try {
							// Spielernummern zeilenweise lesen
							String eingelesen[] = instr.split(",", -1);
							tischreihe = Integer.parseInt(eingelesen[0]);
							tischnr = Integer.parseInt(eingelesen[1]);
							himmel = -1;
							if (eingelesen[2].indexOf("N") >= 0)
								himmel = 0;
							else if (eingelesen[2].indexOf("E") >= 0)
								himmel = 1;
							else if (eingelesen[2].indexOf("S") >= 0)
								himmel = 2;
							else if (eingelesen[2].indexOf("W") >= 0)
								himmel = 3;
							int spnr = 0;
							String helpstra[] = eingelesen[3].split("\"");
							String remark = "";
							if (helpstra.length > 1) {
								remark = helpstra[1].trim();
							}
							// Number "0" and numbers not in the address list give spnr -1, and the
							// line is skipped.
							if (remark.equals("0"))
								spnr = -1;
							else {
								spnr = adrlst.mnummer.indexOf(remark);
							}
							int klnr = -1;
							if (spnr >= 0) {
								// suche richtigen Bridgemate
								suchi = tischreihe + "." + tischnr;
								int suchindex =tischbm.indexOf(suchi);
								if (suchindex>=0){
									findi = tischmerlin.elementAt(suchindex);
								}
								int tischnrh = findi[1];
								int trmerlin = findi[0];
								klnr = findi[2];
								KlasseNeu3 klasseh = (KlasseNeu3) turnierfenster.klasse
										.elementAt(klnr
												- turnier.minKlasse);
								PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang
										.elementAt(durch);
								Vector helpvector=(Vector)pd.tische.elementAt(trmerlin);
								Object[] dat = (Object[]) helpvector.elementAt(tischnrh);
								Vector tisch = (Vector) dat[1];
								Tischbelegung tb = (Tischbelegung) tisch.elementAt(0);
								int nr = 0;
								// N and S read tb.nord, E and W tb.ost.
								if (himmel % 2 == 0)
									nr = tb.nord;
								else
									nr = tb.ost;
								if (turnierfenster.turnier.art
										.equals("Individual")) {
									if (himmel == 2) {
										nr = tb.sued;
										himmel = 0;
									} else if (himmel == 3) {
										nr = tb.west;
										himmel = 1;
									}
								} else {
									// Pairs: N→2, E→3, S→0, W→1, so himmel/2 puts N and E into
									// slot 1, S and W into slot 0.
									himmel = (himmel + 2) % 4;
								}
								// nr packs two indexes: 305 means namen[3], entry 5.
								Vector h = (Vector) klasseh.namen.elementAt(nr / 100);
				// Feld mit den Namen
								NameListeNeu nl = (NameListeNeu) h
										.elementAt(nr % 100);
								if (spnr < adrlst.namen.size()) {
									Adressenneu2 adr = (Adressenneu2) adrlst.namen.elementAt(spnr);
									String st="";
									if (anredeflag)
										st += adr.anrede + " ";
									if (adr.titel.length() > 0)
										st += adr.titel + " ";
									if (vornameflag)
										st += adr.vorname + " "
												+ adr.name;
									else {
			// Nachname allein; bei Verwechslungsgefahr mit den Nachbarn
			// in der Sortierung mit Initial oder vollem Vornamen
										if (adrlst.namen.size()>1){
											String stt1 = "";
											String stt2 = "";
											String stt12 = "";
											String stt22 = "";
											int kk = 0;
											// such index des derzeitigen Namens
											for (kk = 0; kk < changerndbv.length
											&& changerndbv[kk] != spnr; kk++);
											if (kk > 0) {
											Adressenneu adrt1=(Adressenneu)adrlst.namen.elementAt(changerndbv[kk-1]);
												if (anredeflag)
													stt1 = adrt1.anrede + " ";
												if (adrt1.titel.length() > 0) {
													if (adrt1.vorname.length() > 0)
														stt12 = stt1
														+ adrt1.titel + " "
														+ adrt1.vorname
														.substring(0, 1)
														+ ". " + adrt1.name;
													else
														stt12 = stt1
														+ adrt1.titel + " "
														+ adrt1.name;
													stt1= stt1+adrt1.titel + " "
													+ adrt1.name;
													// Eintrag v-1
												} else {
													if (adrt1.vorname.length() > 0)
														stt12 = stt1
														+ adrt1.vorname
														.substring(0, 1)
														+ ". " + adrt1.name;
													else
														stt12 = stt1
														+ adrt1.name;
													stt1= stt1+adrt1.name;
													// Eintrag v-1
												}
												
											}
											if (kk < changerndbv.length - 1) {
											Adressenneu adrt2=(Adressenneu)adrlst.namen.elementAt(changerndbv[kk+1]);
												if (anredeflag)
													stt2 = adrt2.anrede + " ";
												if (adrt2.titel.length() > 0) {
													if (adrt2.vorname.length() > 0)
														stt22 = stt22
														+ stt2 + adrt2.titel + " "
														+ adrt2.vorname
														.substring(0, 1)
														+ ". " + adrt2.name;
													else
														stt22 = stt2
														+ adrt2.titel + " "
														+ adrt2.name;
													stt2= stt2+adrt2.titel + " "
													+ adrt2.name;
													// Eintrag v+1
												} else {
													if (adrt2.vorname.length() > 0)
														stt22 = stt2
														+ adrt2.vorname
														.substring(0, 1)
														+ ". " + adrt2.name;
													else
														stt22 = stt2
														+ adrt2.name;
													stt2=stt2+adrt2.name;
													// Eintrag v+1
												}												
												
											}
											String stv = st + adr.name;
											if ((stv.equals(stt1) || stv
													.equals(stt2))
													&& adr.vorname.length() > 0) {
												stv = st
												+ adr.vorname
												.substring(0, 1)
												+ ". " + adr.name;
												if ( (turnierfenster.mer.merlinVor.naueber == 1)
														|| (stv.equals(stt12) ||
																stv.equals(stt22))){
													// nicht zulässig zwei gleiche einfache Namen
													st += adr.vorname + " "
													+ adr.name;
												}else {
													st += adr.vorname.substring(0, 1)
													+ ". " + adr.name;
												}												
											} else
												st += adr.name;										
										}else
											st += adr.name;									
									}									
									int pindex=0;
									int testi=0;
									if (adr.cpsammler) testi=1;
									if (adr.aufstieg) testi|=2;
									// Example: index 42, status 3, both flags set gives
									// (42*10+3)*10+3 = 4233.
									pindex=(adr.index*10+adr.status)*10+testi;
									// Writes when overwriting or when the slot is empty; only a
									// changed pindex counts as newly read.
									if ((uebernahme < 2)
											|| (nl.spielername[himmel / 2].length() == 0)) {
										if (pindex!=nl.index[himmel / 2]) anzan++;
										nl.index[himmel / 2]=pindex;
										nl.spielername[himmel / 2] = st;
										dirtyrnmr=true;
									}
								}
							}
						} catch (Exception ee) {
							error=true;
						}
					}
				} while (instr != null);
			}
			// The input is renamed to <helpdat>_nam.txt, or deleted if renaming fails, so it is
			// never read twice.
			File testf2=new File(mer.home
					+ "/bridgemate/" + speicherort
					+"/"+helpdat+"_nam.txt");
			if (testf2.exists())						 
				testf2.delete();
			if (!bmin.renameTo(testf2))
				bmin.delete();
		} catch (Exception ioe) {
			error=true;
		}
		// Sets the flags of every class, also to false when nothing was written.
		for ( i = turnier.minKlasse; i <= turnier.maxKlasse; i++) {
			turnierfenster.dirty[i] = dirtyrnmr;
		}
		turnierfenster.scoredirty = dirtyrnmr;
		if (!error) retb=true;
		JOptionPane.showMessageDialog(
				null,
				"Es wurden "
				+ anzan + " Namen neu eingelesen",
				"Merlin - Information",
				JOptionPane.INFORMATION_MESSAGE);
		return retb;
	}

	
	
	
}
