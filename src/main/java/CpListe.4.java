import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JInternalFrame;

/**
 * Internal frame for the club points list. Row j of liste belongs to the player whose DBV number
 * is at j in dbv_liste. Each row holds one Object[2] {Integer points, String placement} per
 * tournament, in the same order as turnamen and turlist.
 */
class CpListe extends JInternalFrame implements Printable{
	Turnier turnier;
	String cpdateiname; // Name der Clubpunktedatei
	String cpdateinamealt; // Name der Clubpunktedatei im alten Format
	Vector turnamen;  // Dateinamen der Turniere
	Vector turlist;  // Datum, Clubpunkte-Faktoren und Klasseninfos der Turniere
	Vector liste;	// Liste der Punkte Spieler/Turnier
	Vector punkte;	// Punkte eines Spielers
	Vector namen;	// Vector mit Namen
	Vector dbv_liste; // Liste der DBV-Nummern

	Vector klassen; // Klassen des Turniers für Clubpunkteauswertung
	KlasseNeu klasse; // aktuelle Klasse
	TurnierFenster tf; // TurnierFenster
	Date datum1,datum2; // Datum des ersten und letzten Turniers
	int maxseiten;
	boolean rechne;
	Merlin parent;
	int mod;    // bei 0 wird eine fehlende Datei neu angelegt
	String infostring;
	SimpleDateFormat datformater;
	String errorstring = ""; // Fehlerstring für Frame

	/** Drucken der Clubpunkte-Abrechnung */
	public int drucke(){
		PrinterJob pj = PrinterJob.getPrinterJob();
		pj.setJobName("CP-Abrechnung");
		PageFormat pfd = new PageFormat();
	    Paper pa = pfd.getPaper();
	    pa.setSize(595.559,841.606); // A4, 72pt/inch
	    pa.setImageableArea(0,0,595,841);
	    pfd.setPaper(pa);
	    // Reverse landscape is set both on the page format and in the attribute set for the
	    // dialog.
	    pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
	    pj.setPrintable(this, pfd);
	    HashPrintRequestAttributeSet hset = new HashPrintRequestAttributeSet();
	    hset.add(OrientationRequested.REVERSE_LANDSCAPE);
	    hset.add(MediaSizeName.ISO_A4);
	    hset.add(new MediaPrintableArea(0,0,595,841,MediaPrintableArea.INCH));
	    hset.add(new Copies(1));
        // Preselects the printer for the dialog. A failure here is ignored.
        try{
        	pj.setPrintService(parent.printerservices[parent.printer]);
        }catch(Exception e){
        }
	    // Direct printing needs a valid printer. Otherwise 2 is returned.
	    if(parent.dein.printdirect){
	    	try{
	    		pj.setPrintService(parent.printerservices[parent.printer]);
	    	}catch(Exception ex){
	    		ex.printStackTrace();
	    		return 2;
	    	}
	    }else if(!pj.printDialog(hset)){
	    	toFront();
	    	return 2;
	    }
	    try{
	    	// Page count and calculation flag are reset before each job.
	    	maxseiten=1;
	    	rechne = false;
	    	pj.print();
	    }catch(Exception ex){
	    	ex.printStackTrace();
	    }
		toFront();
		// Returns 1 even when print() threw an exception.
		return 1;
	}

	/** Clubpunkte setzen für Liste von Turnierteilnehmern */
	public boolean setzecp(){
		DecimalFormat sformat = new DecimalFormat("#0.0 ");
		sformat.setMaximumFractionDigits(1);
		sformat.setMinimumFractionDigits(1);
		DecimalFormatSymbols fs = sformat.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		sformat.setDecimalFormatSymbols(fs);
		String turstr = new File(tf.dateiname).getName();// Dateiname des Turniers ohne Pfad
		int turniernr1 = turnamen.indexOf(turstr);
		boolean neu = false;
		if(turniernr1 < 0){ // Daten für neues Turnier anlegen
			neu = true;
			int i;
			for(i = 0;i < turlist.size();i++){
				// Finds the first tournament not dated before this one, so turlist stays sorted by
				// date. A tournament on the same date as an existing one goes in front of it.
				if(((Date)((Object[])turlist.elementAt(i))[0]).before(turnier.datum))
					continue;
				break;
			}
			turniernr1 = i;
			for(int j = 0;j < liste.size();j++){
				punkte = (Vector)liste.elementAt(j);
				// Pads every row to turlist.size() first. The insert at i then shifts later
				// tournaments right instead of landing in a short row.
				for(int k = punkte.size();k < turlist.size();k++){ // fehlende Turniere mit 0 auffüllen
					Object[] ob = new Object[2];
					ob[0] = new Integer(0);
					ob[1] = "";
					punkte.insertElementAt(ob,k);
				}
				Object[] ob = new Object[2];
				ob[0] = new Integer(0);
				ob[1] = "";
				punkte.insertElementAt(ob,i);  // vor Turnier, das später ist
			}
			// Filled below: [0] date, [1] factor text, [2] class text.
			Object[] turob = new Object[3];
			turnamen.insertElementAt(turstr,i); // Dateiname
			turlist.insertElementAt(turob,i); // Daten
		}else{ // Daten für Turnier schon vorhanden
			// evtl. Leerstellen für ergänzte Turniere einfügen und neuen Turnierteilnehmern 0 CP zuweisen
			for(int l = 0;l < liste.size();l++){
				Vector vec = (Vector)liste.elementAt(l);
				for(int k = vec.size();k < turlist.size();k++){
					Object[] ob = new Object[2];
					ob[0] = new Integer(0);
					ob[1] = "";
					vec.insertElementAt(ob,k);
				}
				// Every player's entry for a tournament that is already stored is reset to 0.
				// Players no longer in its results then keep no old points.
				Object[] ob = (Object[])vec.elementAt(turniernr1);
				ob[0] = new Integer(0); // Punkte auf 0 setzen
				ob[1] = "";
			}
		}

		Object[] turob = (Object[])turlist.elementAt(turniernr1);
		turob[0] = turnier.datum;
		String fstr = "";
		String tstr = "";
		if(tf.art == 3){
			tstr = turnier.art;
			if(turnier.art.equals("Liga"))tstr = turnier.name;
			//Clubpunkte-Faktor wie in erster Klasse
			klasse = (KlasseNeu)klassen.elementAt(0);
			Vector teamnamen = (Vector)klasse.namen.elementAt(0);
			Vector hv = (Vector)teamnamen.elementAt(0);
			TeamListeNeu pl = (TeamListeNeu)hv.elementAt(0);
			System.out.println("Wertung:"+pl.wertung);
			if(pl.wertung==1){
				tstr += " (T "+klasse.anztischecp+")";
				// cpfactor is in tenths, so 20 gives "2-" and 15 gives "1,5-".
				if(klasse.cpfactor%10 == 0){
					fstr = ""+klasse.cpfactor/10+"-";
				}else{
					fstr += ""+klasse.cpfactor/10+","+klasse.cpfactor%10+"-";
				}
				fstr += "fach";
			}
		}else{
			// Clubpunkte-Faktoren und -Klassen für ganzes Turnier feststellen
			for(int ii = turnier.minKlasse;ii <= turnier.maxKlasse;ii++){
				klasse = (KlasseNeu)klassen.elementAt(ii-turnier.minKlasse);
				if(klasse.cpfactor%10 == 0){
					fstr += ""+klasse.cpfactor/10+"-";
				}else{
					fstr += ""+klasse.cpfactor/10+","+klasse.cpfactor%10+"-";
				}
				if(turnier.art.equals("Individual"))tstr += "I ";
				else if(turnier.art.equals("Team"))tstr += "T ";
				else{ // Mannschaft: hier Unterscheidung zwischen Halbe- und Mehrbesetzung
					if(klasse.sortierung.equals("1-Linie"))tstr += "H ";
					else tstr += "M ";
				}
				// Anzahl Plätze/Teams mit CP an Klassenbuchstaben anhängen
				tstr += klasse.anztischecp;
				if(ii < turnier.maxKlasse){
					fstr += "/";
					tstr += "/";
				}
			}

			fstr += "fach";
		}
		turob[1] = fstr;
		turob[2] = tstr;

		for(int ii = 1;ii <= turnier.maxKlasse;ii++){
			// Classes are addressed relative to minKlasse in klassen.
			klasse = (KlasseNeu)klassen.elementAt(ii-turnier.minKlasse); // aktuelle Klasse
			if(!turnier.art.equals("Pokal")&&!turnier.art.equals("Liga")){
				if(turnier.art.equals("Team")){
					Vector teamnamen = (Vector)klasse.namen.elementAt(0);
						for(int i = 0;i < teamnamen.size();i++){
							Vector hv = (Vector)teamnamen.elementAt(i);
							for(int j = 1;j < hv.size();j++){
								TeamListeNeu2 pl = (TeamListeNeu2)hv.elementAt(j);
								if(pl.teamnummer > 0){
									for(int kk = 0;kk < pl.anzpaare;kk++){
										for(int kkk = 0;kkk < 2;kkk++){
											int k = kk*2+kkk;
											if(pl.index[k] > 0){ // existiert der Spieler?
												// The tens digit of index marks an active DBV
												// player. For example, 213 gives 1.
												int indexh = pl.index[k]/10%10;
												if(indexh == 1){ // aktiver DBV-Spieler?
													int index = dbv_liste.indexOf(pl.mnr[k]);
													// A new player gets a row of zeros up to this
													// tournament. Their number is appended to dbv_liste
													// at the same time, so the index stays equal to the
													// row position.
													if(index < 0){ //  neu anlegen
														Vector vec = new Vector();
														for(int ll=0;ll<=turniernr1;ll++){
															Object[] ob = new Object[2];
															ob[0] = new Integer(0);
															ob[1]="";
															vec.add(ob);
														}
														liste.add(vec);
														index = dbv_liste.size();
														dbv_liste.add(pl.mnr[k]);
													}

													// Always true here, because liste and dbv_liste grow
													// together.
													if(index < liste.size()){ // Spieler vorhanden (zwangsweise)
														punkte = (Vector)liste.elementAt(index);
														// Pads the row so that set(turniernr1, …) stays in
														// range.
														for(int l=punkte.size();l<=turniernr1;l++){
															Object[] ob = new Object[2];
															ob[0] = new Integer(0);
															ob[1]="";
															punkte.add(ob);
														}
														Object[] ob = new Object[2];
														if(pl.index[k]/10%10 == 1){
															ob[0] = new Integer(pl.cp[k]);
														}
														// Platzierung
														int platzh = ((Integer)((Object[])pl.platz.elementAt(klasse.durchgaenge))[1]).intValue();
														String plstr = (platzh%10 == 0?""+(platzh/10)+" ":""+(platzh/10)+"/"+((platzh/10)+platzh%10-1)+" ");
														// With several classes the class letter comes first.
														// For example, ii=2 gives "B 3 ".
														if(turnier.maxKlasse > 1) ob[1] = (char)('A'+ii-1)+" "+plstr;
														else ob[1] = ""+plstr;
														punkte.set(turniernr1,ob);
													}
												}
											}
										}
									}
								}
							}
						}

				}else{ // Einzelspieler und Mannschaft
					for(int i = 0;i < klasse.namen.size();i++){
						Vector hv = (Vector)klasse.namen.elementAt(i);
						for(int j = 1;j < hv.size();j++){
							NameListeNeu2 pl = (NameListeNeu2)hv.elementAt(j);
							if(pl.nummer > 0){ // ok
								for(int k=0;k<pl.anzspieler;k++){
									System.out.println("CP für Spieler "+(k+1));
									if(pl.index[k] > 0){ // existiert der Spieler?
										int indexh = pl.index[k]/10%10;
										if(indexh == 1){ // aktiver DBV-Spieler?
											int index = dbv_liste.indexOf(pl.dbvnr[k]);
											if(index < 0){ //  neu anlegen
												Vector vec = new Vector();
												for(int ll=0;ll<=turniernr1;ll++){
													Object[] ob = new Object[2];
													ob[0] = new Integer(0);
													ob[1]="";
													vec.add(ob);
												}
												liste.add(vec);
												index = dbv_liste.size();
												dbv_liste.add(pl.dbvnr[k]);
											}

											if(index < liste.size()){ // Spieler vorhanden (zwangsweise)
												punkte = (Vector)liste.elementAt(index);
												for(int l=punkte.size();l<=turniernr1;l++){
													Object[] ob = new Object[2];
													ob[0] = new Integer(0);
													ob[1]="";
													punkte.add(ob);
												}
												Object[] ob = new Object[2];
												if(pl.index[k]/10%10 == 1){
													ob[0] = new Integer(pl.cp);
												}
												// Platzierung
												int platzh = ((Integer)
												((Object[])pl.punkte.elementAt(klasse.durchgaenge))[10]).intValue();
												// Here the upper bound has no -1, so 32 gives "3/5
												// ".
												String plstr = (platzh%10 == 0?""+(platzh/10)+" ":""+(platzh/10)+"/"+((platzh/10)+platzh%10)+" ");
												if(turnier.maxKlasse > 1) ob[1] = (char)('A'+ii-1)+" "+plstr;
												else ob[1] = ""+plstr;
												punkte.set(turniernr1,ob);
											}
										}
									}
								}
							}
						}
					}
				}
			}else{ // Pokal oder Liga
				Vector teamnamen = (Vector)klasse.namen.elementAt(0);
				for(int i = 0;i < teamnamen.size();i++){
					Vector hv = (Vector)teamnamen.elementAt(i);
					for(int j = 1;j < hv.size();j++){
						TeamListeNeu2 pl = (TeamListeNeu2)hv.elementAt(j);
						if(pl.teamnummer > 0){
							for(int kk = 0;kk < pl.anzpaare;kk++){
								for(int kkk = 0;kkk < 2;kkk++){
									int k = kk*2+kkk;
									if(pl.index[k] > 0){ // existiert der Spieler?
										int indexh = pl.index[k]/10%10;
										if(indexh == 1){ // aktiver DBV-Spieler?
											int index = dbv_liste.indexOf(pl.mnr[k]);
											if(index < 0){ //  neu anlegen
												Vector vec = new Vector();
												for(int ll=0;ll<=turniernr1;ll++){
													Object[] ob = new Object[2];
													ob[0] = new Integer(0);
													ob[1]="";
													vec.add(ob);
												}
												liste.add(vec);
												index = dbv_liste.size();
												dbv_liste.add(pl.mnr[k]);
											}

											if(index < liste.size()){ // Spieler vorhanden (zwangsweise)
												punkte = (Vector)liste.elementAt(index);
												for(int l=punkte.size();l<=turniernr1;l++){
													Object[] ob = new Object[2];
													ob[0] = new Integer(0);
													ob[1]="";
													punkte.add(ob);
												}
												Object[] ob = new Object[2];
												ob[0] = new Integer(0);
												ob[1] = "";
												if(pl.index[k]/10%10 == 1){
													ob[0] = new Integer(pl.cp[k]);
												}
												// Anzahl Siege/Remis, sonst Platzierung
												double anzs = ((double)pl.siege[k])/100;
												double anzu = ((double)pl.siege[k])%100;
												// Wins and draws are shown, separated by an HTML
												// line break. The placement is shown only when both
												// are zero.
												if(anzs>0||anzu>0){
													if(anzs==1)ob[1]=anzs+" Sieg";
													else if(anzs>1)ob[1]=anzs+" Siege";
													if(anzs>0&&anzu>0)ob[1]+="<br>";
													if(anzu>0)ob[1]+=anzu+" Remi";
													if(pl.wertung == 3)ob[1]+="<br>+ Bezirkssieger";
												}else{
													int platz = ((Integer)((Object[])pl.platz.elementAt(klasse.durchgaenge))[1]).intValue();
													if(platz%10>0)ob[1] = ""+(platz/10)+"/"+((platz/10)+platz%10-1);
													else{ob[1] = ""+(platz/10);}
												}

												punkte.set(turniernr1,ob);
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Marks the class as transferred to the club points.
			klasse.cpueberstat = true;
		}

		if(neu)infostring = turnier.name+" (Datei "+turstr+")"+"\n Clubpunkte für neues Turnier in Datei "+cpdateiname+" an Position: "+(turniernr1+1)+" gespeichert";
		else infostring = turnier.name+" (Datei "+turstr+")"+"\n Clubpunkte für Turnier in Datei "+cpdateiname+" an Position : "+(turniernr1+1)+" überschrieben";
		// turlist is sorted, so its last entry is the latest date. datum1 only ever moves earlier.
		datum2 = (Date)((Object[])turlist.lastElement())[0];
		Date datum3 = (Date)((Object[])turlist.firstElement())[0];
		if(datum3.before(datum1))datum1 = datum3;
		boolean retb = true;
		// The file is written at once, and the save result is returned.
		retb = speicherdatei();
		tf.textstatus();
		return retb;

	}

	/** Clubpunktedatei laden */
	public boolean ladedatei(){
		// The two-digit year format is used to recognise the placeholder date "01.01.00".
		datformater = new SimpleDateFormat("dd.MM.yy");
		namen = ladenamen(); // DBV-Spielernamen einlesen
		// An empty file name is rejected before any file access.
		if(cpdateiname.equals("")){
			errorstring = "Kein Dateiname angegeben";
			return false;
		}
		FileInputStream cpfile = null;
		int anzz = 0;
		try{
			File infile = new File("namen/"+cpdateiname);
			File infilealt = new File("namen/"+cpdateinamealt);
			// Only the old format exists, so it is converted to the new file name first.
			if(!infile.exists()&&infilealt.exists()){ // Konvertierung notwendig?
				if(!konvertiere("namen/"+cpdateiname,"namen/"+cpdateinamealt))return false;
			}
			cpfile = new FileInputStream(infile);
			ObjectInputStream in = new ObjectInputStream(cpfile);
			// The read order is fixed by the file format. anzz counts the objects read, so the
			// IOException handler knows which trailing objects are missing.
			turnamen = (Vector)in.readObject(); //Dateinamen der Turniere, den Zeilen der Liste zugeordnet
			anzz++;
			turlist = (Vector)in.readObject(); // Datum und Infos der Turniere
			anzz++;
			liste = (Vector)in.readObject(); // eigentliche Punkteliste
			anzz++;
			datum1 = (Date)in.readObject(); // Datum des ersten Turniers
			anzz++;
			datum2 = (Date)in.readObject(); // Datum des letzten Turniers
			anzz++;
			dbv_liste = (Vector)in.readObject(); // Liste der DBV-Nummern
			anzz++;
			// A stored null list is replaced with an empty one.
			if(dbv_liste==null)dbv_liste = new Vector();
		    in.close();
		}catch (FileNotFoundException fnfe){
		    // Only with mod 0 is a missing file created empty. Otherwise loading fails.
		    if(mod!=0){
		    	errorstring = "Datei "+cpdateiname+" nicht gefunden\n" + fnfe.getMessage();
		    	return false;
		    }
			liste = new Vector(); // eigentliche Punkteliste
			turlist = new Vector(); // Daten der Turniere
			turnamen = new Vector(); // Dateinamen der Turniere
			datum1 = new Date(); // Datum des ersten Turniers
			datum2 = new Date(); // Datum des letzten Turniers
			dbv_liste = new Vector(); // Liste der DBV-Nummern
			return speicherdatei(); // leere Datei neu anlegen
		}catch (IOException eout){
			boolean trw = false;
		    errorstring = "Lesefehler in Datei "+cpdateiname+"\n" + eout.getMessage()+"\nAnzz: "+anzz;
		    // The file holds only the three lists. datum1 comes from the first tournament, or from
		    // the second when the first has the placeholder date.
		    if(anzz==3){
		    	datum1 = (Date)((Object[])turlist.elementAt(0))[0];
		    	if(datformater.format(datum1).equals("01.01.00")){
		    		if(turlist.size()>1)
		    			datum1 = (Date)((Object[])turlist.elementAt(1))[0];
		    		else datum1 = new Date();
		    	}
		    	datum2 = new Date();
			    dbv_liste = new Vector(); // Liste der DBV-Nummern
			    errorstring = "3";
			    trw = true;
		    }
		    if(anzz==4){
		    	datum2 = new Date();
			    dbv_liste = new Vector(); // Liste der DBV-Nummern
			    errorstring = "4";
			    trw = true;
		    }
		    // Only dbv_liste is missing. It is rebuilt from the names by row index. Rows without a
		    // matching name keep "".
		    if(anzz==5){
		    	dbv_liste = new Vector(); // Liste der DBV-Nummern
                for(int i=0;i<liste.size();i++){
                	dbv_liste.add("");
                }
                for(int i=0;i<namen.size();i++){
                	Adressenneu adr = (Adressenneu)namen.elementAt(i);
                	if(adr.index<dbv_liste.size()){
                		dbv_liste.set(adr.index,adr.mitgliedsnummer);
                	}
                }
                errorstring = "5";
			    trw = true;
		    }
		    // Returns true only for the recoverable lengths 3, 4 and 5. errorstring then holds
		    // that count.
		    return trw;
		}catch (ClassNotFoundException cfe){
			errorstring = "Unbekannte Java-Klasse \n" + cfe.getMessage();
			return false;
		}
		// Same placeholder skip as in the recovery case, for complete files.
		if(datformater.format(datum1).equals("01.01.00")&&turlist.size()>1)
			datum1 = (Date)((Object[])turlist.elementAt(1))[0];

		return true;
	}

}
