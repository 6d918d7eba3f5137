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

class TeamAddiErgebnisListe extends JInternalFrame implements Printable {

	KlasseNeu3 klasse;
	int aktdurch, anzdurch;
	TeamTurnierFenster parent;
	int aktklasse;
	int ergmodus; // 2= ende, 1 = gesamt, 0 = ein Durchgang
	String lf = System.getProperty("line.separator");

	Turnier turnier;
	boolean liga;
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
	DecimalFormat punkteFormatter;
	// wenn es die endrangliste sein soll
	boolean enderg;
	int mingruppe;
	Merlin mer;
	DecimalFormat impsformater;
	boolean kkomplett;

	public void writetabelle4(BufferedWriter out, int mod) {
		// hier nur html Ausgabe
		Vector teamnamenh = (Vector) klasse.namen.elementAt(0);
		int modus = 0;
		// The CP column is shown only for mod 1, outside a league or in this one league sorting.
		if (mod == 1 && (!liga || (liga && klasse.sortierung
				.equals("Aufstiegsrunde zur 2.Bundesliga"))))
			modus = 1;
		try {
			for (int line = mingruppe; line < anzgruppe; line++) {

				TeamListeNeu plhelp = (TeamListeNeu) ((Vector) teamnamenh
						.elementAt(line)).elementAt(0);
				// dieser Eintrag enthält die Liste mit den Platzierungen
				// nach dern n Durchgängen
				Object[] nkthelp = (Object[]) plhelp.next.elementAt(aktdurch);
				// Chooses which entry of the round data holds the first team: 0 uses index 0, 1
				// and 4 use index 1, 2, 3 and 5 use the final round's index 1, and 6 uses index 2.
				// Any other mode leaves next at 0, so the group is skipped.
				int next = 0;
				if (ergmodus == 0)
					next = ((Integer) nkthelp[0]).intValue();
				if (ergmodus == 1 || ergmodus == 4)
					next = ((Integer) nkthelp[1]).intValue();
				if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) {
					nkthelp = (Object[]) plhelp.next.elementAt(anzdurch);
					next = ((Integer) nkthelp[1]).intValue();
				}
				if (ergmodus == 6)
					next = ((Integer) nkthelp[2]).intValue();

				// A value of 0 marks an empty group; nothing is written for it.
				if (next > 0) {
					// next verzeigert auf das erste Team

					if (anzgruppe > 1 && klasse.linie.size() > 0
							&& line < klasse.linie.size()
							&& ((String) klasse.linie.elementAt(line)).length() > 0) {
						
						out.write("<TR><TD><table width=100%  bgcolor=silver>" + lf);
						
						out.write("<tr><td><b>" + klasse.linie.elementAt(line) + "</b></td>");
						out.write("</table></TD></TR>" + lf);
					}


					
					 
					out.write("<TR><TD><table bgcolor=silver width=100%>" +lf);
					out.write("<TR align=center><th width=\"50\">Rang</TH><th width=\"50\">SP</TH><TH  align=left>&nbsp; &nbsp;Namen</TH><th width=110>IMPs</th>");
					if (!enderg && liga)
						out.write("<th width=\"90\">Anzahl<br>Kämpfe</th><th width=\"35\">&Oslash;</TH></tr>" +lf);
					else {
						if (modus == 1)
							out.write("<th align=right width=\"60\">CP </th>");
						out.write("</tr>" +lf);
					}
					out.write("</table></TD></TR>" +lf);
					
					if (parent.mer.hintergrundtabelle.length() > 0)
					
						out.write("<TR><TD><table border width=100% cellpadding=2 rules=rows bgcolor=#" +
								parent.mer.hintergrundtabelle +
								">" + lf);
					
					else
						out.write("<TR><TD><table border width=100% cellpadding=2 rules=rows bgcolor=#ffff88>" + lf);
					
					for (int i = 0; i < maxteams; i++) {
						// Negative points mark teams not to be listed in the HTML table.
						if (siegpkt[i][line] >= 0) {
							// Only the first row sets column widths; later rows follow the table
							// layout.
							if (i == 0)
								out.write("<tr align=right valign=top><td width=40 valign=top>" + platz[i][line]
										+ "</TD><td width=50>"
										+ punkteFormatter
												.format((float) siegpkt[i][line] / 10)
										+ "</TD><td align=left>");
							else
								out.write("<tr align=right valign=top><td>" + platz[i][line]
										+ "</TD><td>"
										+ punkteFormatter
												.format((float) siegpkt[i][line] / 10)
										+ "</TD><td align=left>");
							if (teamname[i][line].length() > 0)
								out.write("<i>" + teamname[i][line] + "</i><br>");
							out.write(namen[i][line][0]);
							// Name slot 0 is always written; slots 1 to 3 only when non-empty.
							for (int j = 1; j < 4; j++) {
								if (namen[i][line][j].length() > 0)
									out.write("<br>" + namen[i][line][j]);
							}
							if (i == 0) {
								out.write("</td><td width=25 align=right>"
										+ impsformater.format((float) imppkt[i][line][0] / 10) + "</td><td width=5 align=center>:</td><td width=25 align=right>"
										+ impsformater.format((float) imppkt[i][line][1] / 10) + "</td><td width=10>&nbsp;");
						
	  						if (enderg && modus == 1) {
								out.write("</td><td width=60>");
								if (cp[i][line] > 0) {
									out.write(cp[i][line] + "");
								} else
									out.write("&nbsp;");
							}
						} else {
							out.write("</td><td align=right>"
									+ impsformater.format((float) imppkt[i][line][0] / 10) + "</td><td align=center>:</td><td align=right>"
									+ impsformater.format((float) imppkt[i][line][1] / 10)
									+ "</td><td>");
							if (enderg && modus == 1) {
								out.write("</td><td>");
								if (cp[i][line] > 0)
									out.write(cp[i][line] + "");
								else
									out.write("&nbsp;");
							}
						}
						
						// Index 15 holds the number of matches. Indexes 22 to 24 are printed as a
						// slash-separated triple, and a positive index 25 adds the bye note.
						if (!enderg && liga) {
							// Array hat mehr als 24 Einträge
							if (((Object[]) kampfobj[i][line]).length > 24
									&& (Integer) (((Object[]) kampfobj[i][line])[15]) > 0) {
								out
										.write("</TD><td align=center width=50>"
												+ ((Integer) (((Object[]) kampfobj[i][line])[15]))
														.intValue()
												+ "<br>("
												+ ((Integer) (((Object[]) kampfobj[i][line])[22])).intValue()
												+ "/"
												+ ((Integer) (((Object[]) kampfobj[i][line])[23])).intValue()
												+ "/"
												+ ((Integer) (((Object[]) kampfobj[i][line])[24])).intValue());
								if ((((Integer) (((Object[]) kampfobj[i][line])[25]))
										.intValue()) > 0)
									out.write(")<br>(+ bye");
								// The average is points per match in tenths, e.g. 300 over 4
								// matches gives 7.5. The check above keeps the divisor positive.
								out
										.write(")</td><td width=50>"
												+ punkteFormatter
														.format(((float) siegpkt[i][line] / ((Integer) (((Object[]) kampfobj[i][line])[15]))
																.intValue()) / 10) + "</td></tr>" + lf);
							} else
								out.write("</TD><td align=center>0</td><td>0,0</td></tr>" +lf);
						} else
							out.write("</TD></tr>" +lf);
						}
					}
					out.write("</table></TD></TR>" +lf);
				}
			}
		} catch (IOException e) {
		}
	}

	/**
	 * Writes erg.csv once for each ';'-separated directory of the chosen vugraph setting. Any
	 * IOException ends that copy silently.
	 */
	public void writetabellecsv(int modus) {
		// Filenamen ergänzen
		String[] helpstr = mer.dein.vugraphverzeichnis[modus].split(";");
		for (int kop = 0; kop < helpstr.length; kop++) {
			String fidat = mer.home + "/vugraph/"
					+ helpstr[kop];
			fidat = fidat + "/Klasse_" + aktklasse;
			File dirfile = new File(fidat);
			// mkdir creates only the last level, Klasse_n; the vugraph subdirectory must already
			// exist.
			if (!dirfile.exists())
				dirfile.mkdir();

			File file = new File(fidat + "/erg.csv");

			BufferedWriter out = null;
			try {

				OutputStreamWriter outstream = new OutputStreamWriter(
						new FileOutputStream(file), "UTF-8");
				out = new BufferedWriter(outstream);

				Vector teamnamencsv = (Vector) klasse.namen.elementAt(0);
				int modus2 = 0;
				String str;
				String tab = ";";
				out.write(parent.turnier.name + lf);
				String klstr = "";
				if (turnier.maxKlasse > 1)
					klstr = "Klasse " + klasse.bezeichnung + " ";
				// Modes other than 0 to 2 get no heading line.
				if (ergmodus == 0)
					out.write(klstr + "Ergebnis Durchgang " + aktdurch + lf);
				if (ergmodus == 1)
					out.write(klstr + "Stand nach Durchgang " + aktdurch + lf);
				if (ergmodus == 2)
					out.write(klstr + "Endergebnis" + lf);
				
				
				for (int line = mingruppe; line < anzgruppe; line++) {
					TeamListeNeu plhelp = (TeamListeNeu) ((Vector) teamnamencsv
							.elementAt(line)).elementAt(0);
					Object[] nkthelp = (Object[]) plhelp.next.elementAt(aktdurch);

					int next = 0;
					if (ergmodus == 0)
						next = ((Integer) nkthelp[0]).intValue();
					if (ergmodus == 1 || ergmodus == 4)
						next = ((Integer) nkthelp[1]).intValue();
					if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) {
						nkthelp = (Object[]) plhelp.next.elementAt(anzdurch);
						next = ((Integer) nkthelp[1]).intValue();
					}
					if (ergmodus == 6)
						next = ((Integer) nkthelp[2]).intValue();
				
				
					if (next > 0) {
						// next verzeigert auf das erste Team
						if (line == mingruppe) {
							out.write("Rang");
							// Team numbers encode group and position, e.g. with block 100, number
							// 203 is entry 3 of vector 2.
							int tnr = Integer.parseInt(teamnr[0][line]);

							TeamListeNeu2 tlh = (TeamListeNeu2) ((Vector) teamnamencsv
									.elementAt(tnr
											/ klasse.block))
									.elementAt(tnr
											% klasse.block);

							if (tlh.bemerkungen[0].indexOf("[F:") >= 0) {
								out.write(tab + "Team [col2][l]");
								
								
							} else {
								out.write(tab + "Team-Nr.");
								out.write(tab + "Namen");
							}
							out.write(tab + "SP" + tab + "    ");
							out.write(lf);
						}
						
						
						// Group headings are omitted for the single-line sorting.
						if (!"1-Linie".equals(klasse.sortierung) && klasse.linie.size() > line) {
							out
									.write((String) klasse.linie
											.elementAt(line)
											+ lf);

						}
						for (int i = 0; i < maxteams; i++) {
							// -1 is never listed. Other negative codes are listed only in mode 2.
							if (siegpkt[i][line] != -1
									&& (ergmodus == 2  || siegpkt[i][line] >= 0)) {
								int tnr = Integer.parseInt(teamnr[i][line]);
								
								TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamencsv
										.elementAt(tnr
												/ klasse.block))
										.elementAt(tnr
												% klasse.block);

								out.write(" " + platz[i][line]);

								if (tl.bemerkungen[0].indexOf("[F:") >= 0) {
	
									// Copies the tag from "[F:" through the next "]" inclusive.
									int findex = tl.bemerkungen[0]
											.indexOf("[F:");
									int findex2 = tl.bemerkungen[0].indexOf(
											"]", findex);
									out.write(tab
											+ tl.bemerkungen[0].substring(
													findex, findex2 + 1));
								} else
									out.write(tab + " " + teamnr[i][line] + " ");
								int start = 0;
								str = "";
								
							
								
								// The team label falls back from team name to npc to the first
								// player's name.
								if (parent.mer.dein.vugraphteam) {
									
									
									// Teamname mit Aufstellung
									if (tl.teamname.length() > 0)
										str += tab + tl.teamname +"     ";
									else if (tl.npc.length() > 0)
										str += tab + "Team " + tl.npc +"  ";
									else
										str += tab + "Team "
												+ tl.spielername[0] + " ";
									
								} else {
									str += tab + namen[i][line][0];
								
								
								}
								out.write(str);
								if (siegpkt[i][line] >= 0) {
									// Scoring type 2 keeps points in hundredths (1234 gives
									// 12.34); otherwise they are in tenths (123.4).
									if (klasse.scoreart == 2)
										out
											.write(tab
													+ punkteFormatter
															.format((float) siegpkt[i][line] / 100)
													+ tab + "     " + lf);
									else
										out
										.write(tab
												+ punkteFormatter
														.format((float) siegpkt[i][line] / 10)
												+ tab + "     " + lf);
								}

								else {
									// For a complete final result, -10 and -20 are printed as
									// final wins and -15 and -25 as blanks. Otherwise the IMP
									// balance in tenths is printed, e.g. 523 against 410 gives
									// 11.3.
									if (enderg && kkomplett)
										if (siegpkt[i][line] == -10)
											out.write(tab
													+ "Sieg im Finale" + tab
													+ "     " + lf);
										else if (siegpkt[i][line] == -15)
											out.write(tab
													+ " " + tab + "     " + lf);
										else if (siegpkt[i][line] == -20)
											out.write(tab
													+ "Sieg im Kampf um Platz 3"
													+ tab + "     " + lf);
										else if (siegpkt[i][line] == -25)
											out.write(tab
													+ " " + tab + "     " + lf);
										else
											out.write(tab + " " + tab
													+ "     " + lf);

									else
										out.write(tab
												+ impsformater
														.format((float) (imppkt[i][line][0] - imppkt[i][line][1]) / 10)
												+ " IMPs)" + tab + "     "
												+ lf);
								}
								
								
								// In team mode player 0 gets its own row, because the team row
								// shows the team label. Players 1 to 3 follow when non-empty.
								if (parent.mer.dein.vugraphspieler) {
									if (parent.mer.dein.vugraphteam) {
										// Extra Zeile für Teamspieler
										str = namen[i][line][0];
										out.write(tab);
										out.write(tab);
										out.write(str);
										out.write(tab);
										out.write(lf);
									}
									for (int j = 1; j < 4; j++) {
										if (namen[i][line][j].length() > 0) {
											
											// Spieler als Einzelne Zeilen
											str = "";

											
											str+= namen[i][line][j];
											
										
											out.write(tab);
											out.write(tab);
											out.write(str);
											out.write(tab);
											out.write(tab);
											out.write(lf);
										}
									}
								}
							   
								
							}
						}
					}
				}
				out.close();

			} catch (IOException E) {
			}
		}
	}

	/**
	 * Fills the CP sheet: header cells, then one row per player with CP > 0, in final ranking
	 * order. Returns false for an unknown tournament category or on any exception, even if some
	 * cells were already added.
	 */
	public boolean writeexelcp(WritableSheet sheet, int klnr, AdressListe adrh) {
		boolean retb = false;
		try {
			Vector teamnamenh = (Vector) klasse.namen.elementAt(0);
			AdressListe adrlisth = adrh;
			String str = "";
			// die Überschrift
			Label label = new Label(0, 0, parent.turnier.name);
			sheet.addCell(label);
			sheet.mergeCells(0, 0, 3, 0);

			label = new Label(0, 1, parent.turnier.ort + "");
			sheet.addCell(label);
			sheet.mergeCells(0, 1, 1, 1);

			// das Datum
			label = new Label(2, 1, parent.datumstring + "");
			sheet.addCell(label);
			sheet.mergeCells(2, 1, 3, 1);

			label = new Label(1, 2, parent.turnier.veranstalter + "");
			sheet.addCell(label);
			sheet.mergeCells(1, 2, 3, 2);

			// Values of -100 and below mean no club number, and the cell is left empty.
			if (parent.clubnummer > -100) {
				jxl.write.Number clubnr = new jxl.write.Number(0, 2, parent.clubnummer);
				sheet.addCell(clubnr);
			} 
			 else {
				label = new Label(0, 2, "");
				sheet.addCell(label);
			}
			label = new Label(0, 3, parent.turnierkategorie);
			sheet.addCell(label);
			sheet.mergeCells(0, 3, 1, 3);

			// Maps the category to the CP level. Any other category stops the export with false,
			// after the header rows are written.
			if ("Clubturnier".equals(parent.turnierkategorie)) {
				label = new Label(2, 3, "Bronze");
				sheet.addCell(label);
			} else if ("RV-Turnier".equals(parent.turnierkategorie)
					|| ("DBV-Turnier".equals(parent.turnierkategorie))) {
				label = new Label(2, 3, "Silber");
				sheet.addCell(label);
			} else if ("Deutsche Meisterschaft"
					.equals(parent.turnierkategorie)) {
				label = new Label(2, 3, "Gold");
				sheet.addCell(label);
			} else if ("Reiseveranstaltung"
					.equals(parent.turnierkategorie)) {
				label = new Label(2, 3, "Bronze");
				sheet.addCell(label);
			} else {
				return retb;
			}
			str = "";
			System.out.println(turnier.art);
			if ("Team".equals(turnier.art)) {
				if (turnier.maxKlasse > 1) {
					// The class letter comes from the class number: klnr 1 gives 'A', 2 gives 'B'.
					label = new Label(0, 4, (char) ('A' + klnr - 1) + "");
					sheet.addCell(label);
				}
				str += "T ";
				str += klasse.anztischecp;
				label = new Label(2, 4, str);
				sheet.addCell(label);
				// cpfactor is kept in tenths, e.g. 15 is shown as 1.5 in impsformater's format.
				label = new Label(3, 4, impsformater.format((double) klasse.cpfactor / 10)
						+ "-fach");
				sheet.addCell(label);
			}
			else if ("Liga".equals(turnier.art)) {
				label = new Label(0, 4, klasse.sortierung + "");
				sheet.addCell(label);
				str += klasse.anztische;
				label = new Label(2, 4, str);
				sheet.addCell(label);
				label = new Label(3, 4, impsformater.format((double) klasse.cpfactor / 10)
						+ " je Sieg");
				sheet.addCell(label);

			} else if ("Pokal".equals(turnier.art)) {
				label = new Label(0, 4, "Pokal");
				sheet.addCell(label);
				str += "T ";
				str += klasse.anztischecp;
				label = new Label(2, 4, str);
				sheet.addCell(label);
				label = new Label(3, 4, impsformater.format((double) klasse.cpfactor / 10)
						+ " je Sieg");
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

			int zeile = 7;
			for (int line = mingruppe; line < anzgruppe; line++) {
				TeamListeNeu plhelp = (TeamListeNeu) ((Vector) teamnamenh
						.elementAt(line)).elementAt(0);
				Object[] nkthelp = (Object[]) plhelp.next.elementAt(aktdurch);

				int next = 0;
				nkthelp = (Object[]) plhelp.next.elementAt(anzdurch);
				next = ((Integer) nkthelp[1]).intValue();
				
					// next verzeigert auf das erste Team
					while (next > 0) {
						TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamenh
								.elementAt(next
										/ klasse.block))
								.elementAt(next
										% klasse.block);
						nkthelp = (Object[]) tl.next.elementAt(anzdurch);
						next = ((Integer) nkthelp[1]).intValue();
						// next=0 Ausstieg

						for (int j = 0; j < 8; j++) {
							int dbvnrint = 0;
							// A number that cannot be parsed is logged and left at 0, so the row
							// shows "DBV-Nr nicht bekannt". Negative numbers skip the player
							// entirely.
							try {
								if (tl.mnr[j].length() > 0) {
									dbvnrint = Integer.parseInt(tl.mnr[j]);
								}
							} catch (Exception ex) {
								System.out.println("ParseException"
										+ ex.getMessage());
							}
							if (dbvnrint >= 0 && tl.cp[j] > 0) {
								str = "";
								if (dbvnrint == 0)
									label = new Label(0, zeile,
											"DBV-Nr nicht bekannt");
								else
									label = new Label(0, zeile, tl.mnr[j]);
								sheet.addCell(label);
								// The address lookup is used only for a positive number found in
								// mnummer. Vorname falls back to the upper-cased anrede when it is
								// empty.
								if (dbvnrint > 0
										&& tl.mnr[j].length() > 0
										&& adrlisth != null
										&& adrlisth.mnummer.indexOf(tl.mnr[j]) >= 0) {
									Adressenneu2 adr = (Adressenneu2) adrlisth.namen
											.elementAt(adrlisth.mnummer
													.indexOf(tl.mnr[j]));
									label = new Label(1, zeile, adr.name);
									sheet.addCell(label);
									str = "";
									if (adr.vorname.length() > 0)
										str += adr.vorname;
									else
										str += adr.anrede.toUpperCase();
									label = new Label(2, zeile, str);
									sheet.addCell(label);
								} else {
									// Spielername auseinanderdröseln
									if (tl.spielername[j].indexOf(" ") > 0) {
										label = new Label(
												1,
												zeile,
												tl.spielername[j]
														.substring(tl.spielername[j]
																.lastIndexOf(" ") + 1));
										sheet.addCell(label);
										label = new Label(
												2,
												zeile,
												tl.spielername[j]
														.substring(0,
																tl.spielername[j]
																		.lastIndexOf(" ")));
										sheet.addCell(label);
									} else {
										label = new Label(1, zeile,
												tl.spielername[j]);
										sheet.addCell(label);
										label = new Label(2, zeile, "");
										sheet.addCell(label);
									}

								}
								jxl.write.Number cpla = new jxl.write.Number(3, zeile, tl.cp[j]);
								sheet.addCell(cpla);

								// Rows start at 7, below the column titles in row 6, and advance
								// only for written players.
								zeile++;
							}
						}
					}
				
			}
			retb = true;
		} catch (Exception eout) {
			retb = false;
		}

		return retb;
	}

}
