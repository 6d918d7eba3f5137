import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.JInternalFrame;

import jxl.write.Label;
import jxl.write.WritableSheet;

class TeamErgebnisListe extends JInternalFrame implements Printable {
	KlasseNeu3 klasse; // aktuelle Klasse
	                          
	int aktdurch, anzdurch; // aktuelle Durchgangsnr
	TurnierFenster parent;	
	int aktklasse, ergmodus;
	String lf = System.getProperty("line.separator");
	
	Turnier turnier; 
	boolean liga; // evtl. Ligaspalten	
	String[][] platz;
	String[][] teamnr;
	int[][] siegpkt;
	int[][][] imppkt;
	String[][] teamname;
	String[][][] namen;
	int[][] cp;
	Object[][] kampfobj;
	int maxteams;
	int anzgruppe;	
	DecimalFormat punkteFormatter; //Format der Siegpunkte
	boolean enderg;
	
	int mingruppe; //erste auszugebende Gruppe
	Merlin mer;
	DecimalFormat impsformater;
	boolean kkomplett;
	/**
	 * Writes one HTML block per group. Groups whose chain start is 0 or less produce no output at
	 * all.
	 */
	public void writetabelle4(BufferedWriter out, int mod) {
		int line, i, j;
		Vector teamnamenh;
		Object[] nkthelp;
		TeamListeNeu plhelp;
		int next;
				
		teamnamenh = (Vector) klasse.namen.elementAt(0);
		int modus = 0;
		// The CP column is used only for mod 1, and in a league only for that one sorting.
		if (mod == 1 && (liga == false || (liga == true && (klasse.sortierung.equals("Aufstiegsrunde zur 2.Bundesliga"))))) {
			modus = 1;
		}
		try {
			for (line = mingruppe; line < anzgruppe; line++) {
				plhelp = ((TeamListeNeu) ((Vector) teamnamenh.elementAt(line)).elementAt(0));
				// Which successor slot starts the chain depends on ergmodus. Modes 2, 3 and 5 read
				// the entry at anzdurch instead of aktdurch.
				nkthelp = (Object[]) plhelp.next.elementAt(aktdurch);
				next = 0;
				if (ergmodus == 0) {
					next = (Integer) nkthelp[0];
				}
				if (ergmodus == 1 || ergmodus == 4) {
					next = (Integer) nkthelp[1];
				}
				if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) {
					nkthelp = (Object[]) plhelp.next.elementAt(anzdurch);
					next = (Integer) nkthelp[1];
				}
				if (ergmodus == 6) {
					next = (Integer) nkthelp[2];
				}
				if (next > 0) {
					// A group title row needs more than one group and a non-empty linie entry. The
					// size check keeps elementAt in range.
					if (anzgruppe > 1 && (klasse.linie.size() > 0 && line < klasse.linie.size()) && ((String) klasse.linie.elementAt(line)).length() > 0) {
						out.write("<TR><TD><table width=100%  bgcolor=silver>" + lf);
						out.write("<tr><td><b>" + klasse.linie.elementAt(line) + "</b></td>");
						out.write("</table></TD></TR>" + lf);
					}
					out.write("<TR><TD><table bgcolor=silver width=100%>" + lf);
					out.write("<TR align=center><th width=\"50\">Rang</TH><th width=\"50\">SP</TH><TH  align=left>&nbsp; &nbsp;Namen</TH><th width=110>IMPs</th>");
					if (enderg == false && liga == true) {
						//wenn Liga andere Tabellenaufteilung
						out.write("<th width=\"90\">Anzahl<br>K\u00e4mpfe</th><th width=\"35\">&Oslash;</TH></tr>" + lf);
					} else {
						if (modus == 1) {
							out.write("<th align=right width=\"60\">CP </th>");
						}
						out.write("</tr>" + lf);
					}
					out.write("</table></TD></TR>" + lf);
					if (parent.mer.hintergrundtabelle.length() > 0) {
						//spezielle Hintergrundfarbe für Tabellen
						out.write("<TR><TD><table border width=100% cellpadding=2 rules=rows bgcolor=#" + parent.mer.hintergrundtabelle + ">" + lf);
					} else {
						out.write("<TR><TD><table border width=100% cellpadding=2 rules=rows bgcolor=#ffff88>" + lf);
					}
					for (i = 0; i < maxteams; i++) {
						// Negative points mark empty or special slots and are not printed here.
						if (siegpkt[i][line] >= 0) { //nur wenn echte Werte stehen diese drucken
							if (i == 0) {
								//Rang 1 mit festen Spaltenbreiten
								out.write("<tr align=right valign=top><td width=40 valign=top>" + platz[i][line] + "</TD><td width=50>"
										+ (punkteFormatter.format((float) siegpkt[i][line] / 10.0F)) + "</TD><td align=left>");
								if (teamname[i][line].length() > 0) {
									out.write("<i>" + teamname[i][line] + "</i><br>");
								}
								// Name slot 0 is always written; slots 1 to 3 only when non-empty.
								out.write(namen[i][line][0]);
								for (j = 1; j < 4; j++) {
									if (namen[i][line][j].length() > 0) {
										out.write("<br>" + namen[i][line][j]);
									}
								}
								out.write("</td><td width=25 align=right>"
										+ impsformater.format((float) imppkt[i][line][0] / 10.0F) + "</td><td width=5 align=center>:</td><td width=25 align=right>"
										+ impsformater.format((float) imppkt[i][line][1] / 10.0F) + "</td><td width=10>&nbsp;");
								if (enderg && modus == 1) {
									out.write("</td><td width=60>");
									// CP are shown only when above zero, otherwise the cell stays
									// blank.
									if (cp[i][line] > 0) { // nur wenn Turnier beendet
										out.write(cp[i][line] + "");
									} else {
										out.write("&nbsp;");
									}
								}
							} else {
								out.write("<tr align=right valign=top><td>" + platz[i][line] + "</TD><td>"
										+ (punkteFormatter.format((float) siegpkt[i][line] / 10.0F)) + "</TD><td align=left>");
								if (teamname[i][line].length() > 0) {
									out.write("<i>" + teamname[i][line] + "</i><br>");
								}
								out.write(namen[i][line][0]);
								for (j = 1; j < 4; j++) {
									if (namen[i][line][j].length() > 0) {
										out.write("<br>" + namen[i][line][j]);
									}
								}
								out.write("</td><td align=right>" + impsformater.format((float) imppkt[i][line][0] / 10.0F)
										+ "</td><td align=center>:</td><td align=right>" + impsformater.format((float) imppkt[i][line][1] / 10.0F)
										+ "</td><td>");
								if (enderg && modus == 1) {
									out.write("</td><td>");
									if (cp[i][line] > 0) {
										out.write(cp[i][line] + "");
									} else {
										out.write("&nbsp;");
									}
								}
							}
							if (enderg == false && liga == true) {
								//wenn Liga: Anzahl Kämpfe und Durchschnitt
								if ((((java.lang.Object[]) kampfobj[i][line]).length > 24)
										&& ((Integer) ((java.lang.Object[]) kampfobj[i][line])[15]).intValue() > 0) {
									out.write("</TD><td align=center width=50>" + ((Integer) ((java.lang.Object[]) kampfobj[i][line])[15]).intValue() + "<br>"
											+ "(" + ((Integer) ((java.lang.Object[]) kampfobj[i][line])[22]).intValue() + "/"
											+ ((Integer) ((java.lang.Object[]) kampfobj[i][line])[23]).intValue() + "/"
											+ ((Integer) ((java.lang.Object[]) kampfobj[i][line])[24]).intValue());
									if (((Integer) ((java.lang.Object[]) kampfobj[i][line])[25]).intValue() > 0) {
										//byes
										out.write(")" + "<br>(+ bye");
									}
									// Average per match is points / matches / 10, e.g. 450 over 3
									// matches gives 15.0.
									out.write(")" + "</td><td width=50>"
											+ punkteFormatter.format((float) siegpkt[i][line]
													/ ((Integer) ((java.lang.Object[]) kampfobj[i][line])[15]).intValue() / 10.0F) + "</td></tr>" + lf);
								} else {
									out.write("</TD><td align=center>0</td><td>0,0</td></tr>" + lf);
								}
							} else {
								//bei anderen Turnieren ohne Ligaspalten
								out.write("</TD></tr>" + lf);
							}
						}
					}
					out.write("</table></TD></TR>" + lf);
				}
			} //für alle Linien
		} catch (IOException io) {

		}

	}
	/**
	 * Writes one erg.csv for each directory in the semicolon-separated list of this mode.
	 */
	public void writetabellecsv(int modus) {
		//schreibe Ergebnisliste als CSV für Vugraph
		int i, j, line;
		String fidat, str;
		String[] helpstr;
		Vector teamnamencsv;
		Object[] nkthelp;
		TeamListeNeu plhelp;
		TeamListeNeu2 tl;
		TeamListeNeu2 tlh;
		int next, start;
		int tnr;
		String tab = ";";
		int kop;
		int modus2;
	
		helpstr = mer.dein.vugraphverzeichnis[modus].split(";");
		for (kop = 0; kop < helpstr.length; kop++) {
			//Dateien werden im Merlin-Homeverzeichnis gespeichert
			fidat = mer.home + "/vugraph/" + helpstr[kop];
			
			fidat = fidat + "/Klasse_" + aktklasse;
			File dirfile = new File(fidat);
			// mkdir creates only the last level, so the vugraph directory itself must already
			// exist.
			if (!dirfile.exists()) {
				dirfile.mkdir();
			}
			// Any existing erg.csv is overwritten.
			File file = new File(fidat + "/" + "erg.csv");
			BufferedWriter out = null;
			try {

				OutputStreamWriter outstream = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
				out = new BufferedWriter(outstream);

				teamnamencsv = (Vector) klasse.namen.elementAt(0);
				modus2=0;
				out.write(parent.turnier.name + lf);
				String klstr="";
				// The class prefix appears only when the tournament has more than one class.
				if (turnier.maxKlasse>1) klstr="Klasse "+klasse.bezeichnung+" ";
				
				// Only ergmodus 0, 1 and 2 get a title line.
				if (ergmodus == 0) {
					out.write(klstr+"Ergebnis Durchgang " + (aktdurch) + lf);
				} 
				if (ergmodus == 1) {
					out.write(klstr+"Stand nach Durchgang " + (aktdurch) + lf);
				}
				if (ergmodus == 2) {
					out.write(klstr+"Endergebnis" + lf);
				}
				
				
				for (line = mingruppe; line < anzgruppe; line++) {
					plhelp = ((TeamListeNeu) ((Vector) teamnamencsv.elementAt(line)).elementAt(0));
					nkthelp = (Object[]) plhelp.next.elementAt(aktdurch);
					next = 0;
					if (ergmodus == 0) {
						next = (Integer) nkthelp[0];
					}
					if (ergmodus == 1 || ergmodus == 4) {
						next = (Integer) nkthelp[1];
					}
					if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) {
						nkthelp = (Object[]) plhelp.next.elementAt(anzdurch);
						next = (Integer) nkthelp[1];
					}
					if (ergmodus == 6) {
						next = (Integer) nkthelp[2];
					}
					if (next > 0) {
						// The column header is written only if the first group has a chain start.
						// Otherwise the file has no header row.
						if (line == mingruppe) {
							out.write("Rang");
							tnr = Integer.parseInt(teamnr[0][line]);

							tlh = (TeamListeNeu2) ((Vector) teamnamencsv.elementAt(tnr / klasse.block)).elementAt(tnr % klasse.block);
							// An "[F:" marker in the first remark replaces team number and names
							// with a single team column.
							if (tlh.bemerkungen[0].indexOf("[F:") >= 0) {
								out.write(tab + "Team " + "[col2][l]");
							} else {
								out.write(tab + "Team-Nr.");
								out.write(tab + "Namen");
							}
							out.write(tab + "SP" + tab + "    ");

							out.write(lf);
						}
						// Group names are written unless the sorting is "1-Linie".
						if (!("1-Linie".equals(klasse.sortierung)) && klasse.linie.size() > line) {
							out.write(((String) klasse.linie.elementAt(line)) + lf);
						}
						for (i = 0; i < maxteams; i++) {
							// -1 is always skipped; other negative codes are kept only for the
							// final result (ergmodus 2).
							if (siegpkt[i][line] != -1 && (ergmodus == 2 || siegpkt[i][line] >= 0)) {
								tnr = Integer.parseInt(teamnr[i][line]);
								tl = (TeamListeNeu2) ((Vector) teamnamencsv.elementAt(tnr / klasse.block)).elementAt(tnr % klasse.block);

								out.write(" " + platz[i][line]);
								if (tl.bemerkungen[0].indexOf("[F:") >= 0) {
									int findex = tl.bemerkungen[0].indexOf("[F:");
									// Copies the marker from "[F:" through the next "]" inclusive.
									int findex2 = tl.bemerkungen[0].indexOf("]", findex);
									out.write(tab + tl.bemerkungen[0].substring(findex, findex2 + 1));
								} else {
									out.write(tab + " " + teamnr[i][line] + " ");
								}
								start = 0;
								str = "";
								// Team mode shows the team name, else npc, else the first player's
								// name.
								if (parent.mer.dein.vugraphteam == true) {
									if (tl.teamname.length() > 0) {
										str = str + tab + tl.teamname + "     ";
									} else if (tl.npc.length()>0){
										str = str + tab + "Team " + tl.npc + "  ";
									} else {
										str = str + tab + "Team " + tl.spielername[0] + " ";
									}
								} else { //Spielernamen
									str = str + tab + namen[i][line][0];
								}

								out.write(str);

								if (siegpkt[i][line] >= 0) {
									// Score type 2 stores points in hundredths, all others in
									// tenths.
									if (klasse.scoreart == 2) {
										out.write(tab + punkteFormatter.format((float) siegpkt[i][line] / 100.0F) + tab + "     " + lf);
									} else {
										out
												.write(tab
														+ punkteFormatter.format((float) siegpkt[i][line] / 10.0F)
														+ tab + "     " + lf);
									}
								} else if ((enderg == false) || (kkomplett == false)) {
									out
											.write(tab
													+ impsformater
															.format((imppkt[i][line][0] - imppkt[i][line][1]) / 10.0F)
													+ " IMPs)" + tab + "     " + lf);
								} else {
									// In the final result -10 and -20 mark wins in the final and
									// in the match for third place; other codes print blank.
									if (siegpkt[i][line] == -10) {
										out.write(tab + "Sieg im Finale" + tab + "     " + lf);
									} else if (siegpkt[i][line] == -15) {
										out.write(tab + " " + tab + "     " + lf);
									} else if (siegpkt[i][line] == -20) {
										out.write(tab + "Sieg im Kampf um Platz 3" + tab + "     " + lf);
									} else if (siegpkt[i][line] == -25) {
										out.write(tab + " " + tab + "     " + lf);
									} else {
										out.write(tab + " " + tab + "     " + lf);
									}
								}

								//alle Spieler
								if (parent.mer.dein.vugraphspieler == true) {
									if (parent.mer.dein.vugraphteam) {
										str = namen[i][line][0];
										out.write(tab);
										out.write(tab);//dummy
										out.write(str);
										out.write(tab);
										out.write(lf);
									}
									for (j = 1; j < 4; j++) {
										if (namen[i][line][j].length() > 0) {
											str = "";
											str = str + (namen[i][line][j]);
											out.write(tab);
											out.write(tab);//dummy
											out.write(str);
											out.write(tab);
											out.write(tab);
											out.write(lf);
										}
									}
								}

							}
						} //for
					}
				} //for line
				out.close();
			} catch (IOException io) {

			}
		} //for kop über alle Verzeichnisse
	}
	/**
	 * Returns false, not an exception, for an unknown tournament category. Header cells written
	 * before that point stay on the sheet.
	 */
	public boolean writeexelcp(WritableSheet sheet, int klnr, AdressListe adrh) {
		Vector teamnamencp;
		Object[] nkthelp;
		TeamListeNeu plhelp;
		TeamListeNeu2 tl;
		Adressenneu2 adr;
		AdressListe adrlisth;
		int next;
		int j;
		boolean retb=false;		
		try {
			teamnamencp = (Vector) klasse.namen.elementAt(0);
			adrlisth=adrh;
			String str="";
			Label label = new Label(0, 0, parent.turnier.name);		
			sheet.addCell(label);
			sheet.mergeCells(0, 0, 3, 0);
			label = new Label(0, 1, ""+parent.turnier.ort);		
			sheet.addCell(label);
			sheet.mergeCells(0, 1, 1, 1);
			
			label=new Label(2, 1, ""+parent.datumstring);		
			sheet.addCell(label);
			sheet.mergeCells(2, 1, 3, 1);
			
			label = new Label(1, 2, ""+parent.turnier.veranstalter);		
			sheet.addCell(label);
			sheet.mergeCells(1, 2, 3, 2);
			// A club number of -100 or lower counts as not set, and the cell is left blank.
			if (parent.clubnummer>-100){
				jxl.write.Number clubnr = new jxl.write.Number(0, 2, parent.clubnummer);
				sheet.addCell(clubnr);				
			}else{
				label = new Label(0, 2, "");		
				sheet.addCell(label);
				
			}
			label = new Label(0, 3, parent.turnierkategorie);		
			sheet.addCell(label);	
			sheet.mergeCells(0, 3, 1, 3);
			if ("Clubturnier".equals(parent.turnierkategorie)){
				label = new Label(2, 3, "Bronze");		
				sheet.addCell(label);
			}else if ("RV-Turnier".equals(parent.turnierkategorie) ||"DBV-Turnier".equals(parent.turnierkategorie)){
				label = new Label(2, 3, "Silber");		
				sheet.addCell(label);
			}else if ("Deutsche Meisterschaft".equals(parent.turnierkategorie)){
				label = new Label(2, 3, "Gold");		
				sheet.addCell(label);
			}else if ("Reiseveranstaltung".equals(parent.turnierkategorie)){
				label = new Label(2, 3, "Bronze");		
				sheet.addCell(label);
			}else{
				// Only the four listed categories get a medal level; any other category ends the
				// export here with false.
				return retb;
			}
			String tstr="";
			System.out.println(turnier.art);
			if ("Team".equals(turnier.art)) {				
				if (turnier.maxKlasse>1){
					// Class letter from a 1-based number: klnr 1 gives "A", 2 gives "B".
					label = new Label(0, 4, ""+(char)('A'+klnr-1));		
					sheet.addCell(label);
				}
				tstr+="T ";
				tstr=tstr+ klasse.anztischecp;
				label = new Label(2, 4, tstr);		
				sheet.addCell(label);
				// cpfactor is stored in tenths, so 15 is shown as 1.5 in the formatter's style.
				label = new Label(3, 4, ((impsformater.format((double) klasse.cpfactor / 10) + "-fach")));
				sheet.addCell(label);
			} else if ("Liga".equals(turnier.art)) {
				label = new Label(0, 4, ""+(klasse.sortierung));		
				sheet.addCell(label);
				tstr=tstr+ klasse.anztische;
				label = new Label(2, 4, tstr);		
				sheet.addCell(label);
				label = new Label(3, 4, ((impsformater.format((double) klasse.cpfactor / 10) + " je Sieg")));		
				sheet.addCell(label);
			} else if ("Pokal".equals(turnier.art)) {			
				label = new Label(0, 4, "Pokal");
				sheet.addCell(label);
				tstr+="T ";
				tstr=tstr+ klasse.anztischecp;
				label = new Label(2, 4, tstr);
				sheet.addCell(label);
				label = new Label(3, 4,((impsformater.format((double) klasse.cpfactor / 10) + " je Sieg")));
				sheet.addCell(label);
			}			
			label = new Label(0, 6, "DBV-Nr");		
			sheet.addCell(label);
			
			label = new Label(1, 6, "Name");	
			sheet.addCell(label);
			
			label = new Label(2, 6, "Vorname");	
			sheet.addCell(label);
			
			label = new Label(3, 6, "CP");		
			sheet.addCell(label);		
					
			
			int zeile=7;
			for (int line = mingruppe; line < anzgruppe; line++) {
				plhelp = ((TeamListeNeu) ((Vector) teamnamencp.elementAt(line)).elementAt(0));
				nkthelp = (Object[]) plhelp.next.elementAt(aktdurch);
				next = 0;
				nkthelp = (Object[]) plhelp.next.elementAt(anzdurch);
				next = (Integer) nkthelp[1];
				if (next > 0) {
					// Walks the team chain for this group through slot 1 of each team's entry at
					// anzdurch, until a successor of 0 or less ends it.
					do {
						// A team number maps into the vector as group tnr / block and position tnr
						// % block. With block 20, team 45 is group 2, position 5.
						tl = (TeamListeNeu2) ((Vector) teamnamencp.elementAt(next / klasse.block)).elementAt(next % klasse.block);
						nkthelp = (Object[]) tl.next.elementAt(anzdurch);
						next = (Integer) nkthelp[1];
						for (j = 0; j < 8; j++) { //max.achtFelder
							int dbvnrint=0;
							// A member number that is not numeric is treated as 0 and written as
							// "DBV-Nr nicht bekannt".
							try{
								if (tl.mnr[j].length() > 0) {
									dbvnrint=Integer.parseInt(tl.mnr[j]);
								}									
							}catch(Exception ex){
								System.out.println("ParseException"+ex.getMessage());
								dbvnrint=0;
							}
							// A negative member number marks a dummy player, who never gets a row.
							if (dbvnrint < 0) {
								//Dummy
								continue;
								
							} else if (tl.cp[j] > 0) {
								str="";
								if (dbvnrint==0){
									label = new Label(0, zeile, "DBV-Nr nicht bekannt");		
									sheet.addCell(label);
								}else{
									label = new Label(0, zeile, ""+tl.mnr[j]);		
									sheet.addCell(label);
								}
								
								// Prefers the address list entry for the member number. Without
								// one, the player name is split at the last space: "X Y Z" gives
								// Name "Z" and Vorname "X Y".
								if (dbvnrint>0 && tl.mnr[j].length() > 0 && adrlisth!=null && adrlisth.mnummer.indexOf(tl.mnr[j])>=0) {
									adr=(Adressenneu2)adrlisth.namen.elementAt(adrlisth.mnummer.indexOf(tl.mnr[j]));
									label = new Label(1, zeile, adr.name);		
									sheet.addCell(label);
									str="";
									if (adr.vorname.length()>0) {
										str+=adr.vorname;
									}else{
										// With no first name, the upper-cased salutation fills the
										// Vorname column.
										str+=adr.anrede.toUpperCase();
									}									
									label = new Label(2, zeile, str);		
									sheet.addCell(label);  
								}else{
									if (tl.spielername[j].indexOf(" ")>0){
										label = new Label(1, zeile, tl.spielername[j].substring(tl.spielername[j].lastIndexOf(" ")+1));		
										sheet.addCell(label);
										label = new Label(2, zeile, tl.spielername[j].substring(0,tl.spielername[j].lastIndexOf(" ")));		
										sheet.addCell(label);
									}else{
										label = new Label(1, zeile, tl.spielername[j]);		
										sheet.addCell(label);
										label = new Label(2, zeile, "");		
										sheet.addCell(label);
									}
								}							
								jxl.write.Number cpla = new jxl.write.Number(3, zeile, tl.cp[j]);
								sheet.addCell(cpla);
								zeile++;
							}
							//für alle 8 Namen
						}
						
					} while (next > 0);
				} //wenn echte Nummer
			} //for alle gruppen
			retb=true;
		}catch (Exception eout) {
			retb=false;
		} //try
		return retb;
	}
} //Ende Class TeamErgebnisListe
