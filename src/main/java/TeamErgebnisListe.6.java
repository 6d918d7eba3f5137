import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Vector;
import java.util.regex.Matcher;
import javax.swing.JInternalFrame;

/**
 * Internal frame listing team or player results by group; the result arrays are indexed
 * [row][group], scores are scaled by 10 or 100, and negative scores code knockout results.
 */
class TeamErgebnisListe extends JInternalFrame implements Printable {

	KlasseNeu3 klasse;
	int aktdurch;
	int anzdurch;
	TurnierFenster parent;
	int aktklasse;
	int ergmodus;
	String lf = System.getProperty("line.separator");
	Turnier turnier;
	boolean liga;
	String[][] platz;
	String[][] teamnr;
	int[][] siegpkt;
	int[][][] imppkt;
	String[][] teamname;
	String[][][] namenIN;
	int[][] cp;
	int[][][] cpspieler;
	Object[][] kampfobj;
	int maxteams;
	int anzgruppe;
	DecimalFormat punkteFormatter;
	boolean enderg;
	int mingruppe;
	boolean live = false;
	Merlin mer;
	boolean liveticker;
	int showtool = 0;
	boolean showklname = false;
	DecimalFormat impsformater;

	boolean prbemerk;


	// Writes the team results list as HTML rows: rank, score, team and player names, and match columns.
	public void writetabelle3(BufferedWriter out, int mod) {

		Vector teamnamenh = (Vector) klasse.namen.elementAt(0);

		KlasseNeu2 klassealt = null;
		Vector teamnamenalt = null;
		// The earlier class is loaded only when classes start at 0; otherwise klassealt stays null
		// and the round-robin titles are used.
		if (turnier.minKlasse == 0) {
			klassealt = (KlasseNeu2) parent.klasse.elementAt(0);
			teamnamenalt = (Vector) klassealt.namen.elementAt(0);
		}


		// mod 1 gives the player list, mod 2 and 3 the team list; mod 3 picks the round-ranking
		// titles and mod 2 the interim ones. Any other mod leaves modus 0, which writes no title
		// row.
		int modus = 0;
		if (mod == 1) {
			modus = 1;
		}
		if (mod == 2 || mod == 3) {
			modus = 2;
		}

		String w4 = " width=40";
		String w5 = " width=50";
		String w6 = " width=60";
		String w7 = " width=70";
		// Live output drops the fixed widths so cells size themselves.
		if (live) {
			w4 = "";
			w5 = "";
			w6 = "";
			w7 = "";
		}

		int maxtjesp = 0;
		if (liveticker) {
			maxtjesp = mer.dein.liveein[mer.dein.livemodus % 10].anzteamsjespalte;
		}

		// Falling back to maxteams keeps everything in one column and keeps i % maxtjesp below
		// from dividing by zero.
		if (maxtjesp == 0 || !liveticker) {
			maxtjesp = maxteams;
		}

		try {
			String klnhelpstr = "";
			if (showklname) {
				klnhelpstr = klasse.bezeichnung + " ";
			}

			if (modus == 2) {

				if (!(parent.turnier.name.indexOf("Bonn Nations Cup") >= 0)
						&& !mer.dein.flagenglisch) {
					if (maxteams > maxtjesp) {
						if (mod == 3) {
							// One column per maxtjesp teams plus one, e.g. 20 teams at 8 per
							// column span 3 columns.
							out.write("<TR bgcolor=silver><th colspan=" + (maxteams / maxtjesp + 1) + "><table gbcolor=silver width=100% border><tr><th>" + klnhelpstr + "Tabelle nach Runde " + aktdurch + "</th></tr></table></th></tr>" + lf);
						} else {
							out.write("<TR bgcolor=silver><th colspan=" + (maxteams / maxtjesp + 1) + "><table gbcolor=silver width=100% border><tr><th>" + klnhelpstr + "\"Blitz-Tabelle\" Runde " + aktdurch + "</th></tr></table></th></tr>" + lf);
						}
					} else {
						if (mod == 3) {
							out.write("<TR bgcolor=silver><th colspan=" + anzgruppe + "><table gbcolor=silver width=100% border><tr><th>" + klnhelpstr + "Tabelle nach Runde " + aktdurch + "</th></tr></table></th></tr>" + lf);
						} else {
							out.write("<TR bgcolor=silver><th colspan=" + anzgruppe + "><table gbcolor=silver width=100% border><tr><th>" + klnhelpstr + "\"Blitz-Tabelle\" Runde " + aktdurch + "</th></tr></table></th></tr>" + lf);
						}
					}

					if (anzgruppe > 1 || maxteams > maxtjesp) {
						out.write("<TR>");
					}
				} else {
					if (mod == 3) {
						if (aktklasse == 0 || klassealt == null) {
							out.write("<TR bgcolor=silver><th colspan=" + anzgruppe + "><table gbcolor=silver width=100% border><tr><th>" + klnhelpstr + "Ranking after Round Robin Round " + aktdurch + "</th></tr></table></th></tr>" + lf);
						} else {
							if (aktdurch == klasse.durchgaenge) {
								out.write("<TR bgcolor=silver><th colspan=" + anzgruppe + "><table gbcolor=silver width=100% border><tr><th>" + klnhelpstr + "Final Ranking</th></tr></table></th></tr>" + lf);
							} else {
								out.write("<TR bgcolor=silver><th colspan=" + anzgruppe + "><table gbcolor=silver width=100% border><tr><th>" + klnhelpstr + "Ranking after Swiss Round " + aktdurch + "</th></tr></table></th></tr>" + lf);
							}
						}
					} else {
						if (aktklasse == 0 || klassealt == null) {
							out.write("<TR bgcolor=silver><th colspan=" + anzgruppe + "><table gbcolor=silver width=100% border><tr><th>" + klnhelpstr + "Temporary Ranking Round Robin Round " + aktdurch + "</th></tr></table></th></tr>" + lf);
						} else {
							out.write("<TR bgcolor=silver><th colspan=" + anzgruppe + "><table gbcolor=silver width=100% border><tr><th>" + klnhelpstr + "Temporary Ranking Swiss Round " + aktdurch + "</th></tr></table></th></tr>" + lf);
						}
					}

					out.write("<TR>");
				}
			}
			String bmstr = parent.mer.dein.bemerktext;
			for (int line = mingruppe; line < anzgruppe; line++) {
				TeamListeNeu plhelp = (TeamListeNeu) ((Vector) teamnamenh.elementAt(line)).elementAt(0);
				if ((anzgruppe > 1 || maxteams > maxtjesp) && modus == 2) {
					out.write("<TD valign=top><table border  height=100% cellpadding=0 cellspacing=2>" + lf);
				}
				Object[] nkthelp = (Object[]) plhelp.next.elementAt(aktdurch);
				int next = 0;

				// ergmodus picks which entry of the group's first team record decides whether the
				// group is printed; modes 2, 3 and 5 read the last round instead of the current
				// one.
				if (ergmodus == 0) {
					next = ((Integer) nkthelp[0]).intValue();
				}
				if (ergmodus == 1 || ergmodus == 4) {
					next = ((Integer) nkthelp[1]).intValue();
				}
				if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) {
					nkthelp = (Object[]) plhelp.next.elementAt(anzdurch);
					next = ((Integer) nkthelp[1]).intValue();
				}
				if (ergmodus == 6) {
					next = ((Integer) nkthelp[2]).intValue();
				}

				// A group whose entry is zero or less is skipped, though in team mode its wrapping
				// cell is still written.
				if (next > 0) {
					if (parent.mer.hintergrundtabelle.length() > 0) {
						out.write("<TR><TD><table border width=100% cellpadding=4 cellspacing=0 rules=rows bgcolor=#" + parent.mer.hintergrundtabelle + ">" + lf);
					} else {
						out.write("<TR><TD><table border width=100% cellpadding=4 cellspacing=0 rules=rows bgcolor=#ffff88>" + lf);
					}
					if (!(parent.turnier.name.indexOf("Bonn Nations Cup") >= 0)
							&& !mer.dein.flagenglisch) {
						if (live) {
							if (modus == 2) {
								out.write("<TR bgcolor=silver align=center><th>Rang</TH><th>SP</TH><TH  align=left>&nbsp; &nbsp;");
								out.write("Team</TH>");
							} else {
								out.write("<TR bgcolor=silver align=center><th>Rang</TH><th>SP</TH><TH  align=left>&nbsp; &nbsp;");
								out.write("Namen</TH>");
							}

							if (prbemerk) {
								out.write("<th align=left>" + bmstr + "</th>");
							}

							if (!enderg && liga || modus == 2) {
								if (modus == 2) {
									out.write("<th>K\u00e4mpfe</th></tr>" + lf);
								} else {
									out.write("<th>Anzahl<br>K\u00e4mpfe</th></tr>" + lf);
								}
							} else {
								if (modus == 1) {
									out.write("<th align=right>CP </th>");
								}
								out.write("</tr>" + lf);
							}

						} else {
							if (modus == 2) {
								out.write("<TR align=center bgcolor=silver><th width=\"50\">Rang</TH><th width=\"50\">SP</TH><TH  align=left>&nbsp; &nbsp;");
								out.write("Team</TH>");
							} else {
								out.write("<TR align=center bgcolor=silver><th width=\"50\">Rang</TH><th width=\"50\">SP</TH><TH  align=left>&nbsp; &nbsp;");
								out.write("Namen</TH>");
							}

							if (prbemerk) {
								out.write("<th align=left>" + bmstr + "</th>");
							}

							if (!enderg && liga || modus == 2) {
								if (modus == 2) {
									out.write("<th>K\u00e4mpfe</th><th>&Oslash;</TH></tr>" + lf);
								} else {
									out.write("<th>Anzahl<br>K\u00e4mpfe</th><th>&Oslash;</TH></tr>" + lf);
								}
							} else {
								if (modus == 1) {
									out.write("<th align=right width=\"60\">CP </th>");
								}
								out.write("</tr>" + lf);
							}
						}
					} else {
						if (modus == 2) {
							out.write("<TR bgcolor=silver align=center><th>Rank</TH><th>VP</TH><TH  align=left>&nbsp; &nbsp;");
							out.write("Team</TH>");
						} else {
							out.write("<TR bgcolor=silver align=center><th>Rank</TH><th>VP</TH><TH  align=left>&nbsp; &nbsp;");
							out.write("Player</TH>");
						}
						if (prbemerk) {
							out.write("<th align=left>" + bmstr + "</th>");
						}
						if (!enderg && liga || modus == 2) {
							if (modus == 2) {
								out.write("<th>Matches</th><th>&Oslash;</TH></tr>" + lf);
							} else {
								out.write("<th>Number of<br>Matches</th><th>&Oslash;</TH></tr>" + lf);
							}
						} else {
							if (modus == 1) {
								out.write("<th align=right>CP </th>");
							}
							out.write("</tr>" + lf);
						}
					}
					for (int i = 0; i < maxteams; i++) {
						System.err.println("Platz " + i + " :: " + siegpkt[i][line]);
						// Negative scores are codes for knockout results, so such a row is printed
						// only in a final list (mod 3 after the last round, or mod 1 once enderg
						// is set) and only when the code is a multiple of 5; because && binds
						// tighter than ||, a score of zero or more is always printed.
						if (siegpkt[i][line] >= 0 || (siegpkt[i][line] % 5 == 0) && (mod == 3 && aktdurch == klasse.durchgaenge || mod == 1 && enderg)) {
							// in live mode, start a new column every maxtjesp teams
							if (maxteams > maxtjesp && i > 0 && i % maxtjesp == 0) {
								if (live) {
									out.write("</table></TD></tr>" + lf);
									out.write("</table></TD>" + lf);
									out.write("<TD valign=top><table border height=100% cellpadding=0 cellspacing=2>" + lf);
									if (parent.mer.hintergrundtabelle.length() > 0) {
										out.write("<TR><TD><table border width=100% cellpadding=4 cellspacing=0 rules=rows bgcolor=#" + parent.mer.hintergrundtabelle + ">" + lf);
									} else {
										out.write("<TR><TD><table border width=100% cellpadding=4 cellspacing=0 rules=rows bgcolor=#ffff88>" + lf);
									}
									if (modus == 2) {
										out.write("<TR bgcolor=silver align=center><th>Rang</TH><th>SP</TH><TH  align=left>&nbsp; &nbsp;");
										out.write("Team</TH>");
									} else {
										out.write("<TR bgcolor=silver align=center><th>Rang</TH><th>SP</TH><TH  align=left>&nbsp; &nbsp;");
										out.write("Namen</TH>");
									}
									if (!enderg && liga || modus == 2) {
										if (modus == 2) {
											out.write("<th>K\u00e4mpfe</th><th>&Oslash;</th></tr>" + lf);
										} else {
											out.write("<th>Anzahl<br>K\u00e4mpfe</th><th>&Oslash;</th></tr>" + lf);
										}
									} else {
										if (modus == 1) {
											out.write("<th align=right>CP </th>");
										}
										out.write("</tr>" + lf);
									}
								}
							}
							if (siegpkt[i][line] >= 0) {
								if (klasse.scoreart == 2) {
									// scoreart 2 keeps scores in hundredths, every other score
									// type in tenths: 1575 becomes 15.75 here, 157 becomes 15.7
									// below.
									out.write("<tr align=right valign=top><td" + w4 + ">" + platz[i][line] + "</TD><td" + w5 + ">" + punkteFormatter.format((float) siegpkt[i][line] / 100) + " &nbsp;</TD>");
								} else {
									out.write("<tr align=right valign=top><td" + w4 + ">" + platz[i][line] + "</TD><td" + w5 + ">" + punkteFormatter.format((float) siegpkt[i][line] / 10) + " &nbsp;</TD>");
								}
							} else if (siegpkt[i][line] == -10 && mod == 1) {
								// -10 is the winner of the final and -15 the loser; the IMP margin
								// is kept in tenths, e.g. 523 - 410 = 113 is shown as 11.3.
								out.write("<tr align=right valign=top><td" + w4 + ">" + platz[i][line] + "</TD><td" + w6 + " align=center>Sieg <br>im Finale<br>(" + impsformater.format((float) (imppkt[i][line][0] - imppkt[i][line][1]) / 10) + " IMPs)</TD>");
							} else if (siegpkt[i][line] == -15 && mod == 1) {
								out.write("<tr align=right valign=top><td" + w4 + ">" + platz[i][line] + "</TD><td" + w6 + " align=center>Niederlage <br>im Finale<br>(" + impsformater.format((float) (imppkt[i][line][0] - imppkt[i][line][1]) / 10) + " IMPs)</TD>");
							} else if (siegpkt[i][line] % 10 == 0 && mod == 1) {
								// Any other multiple of 10, e.g. -20 (as -20 % 10 == 0), is the
								// winner of a placement match; -10 was already taken as the final.
								out.write("<tr align=right valign=top><td" + w4 + ">" + platz[i][line] + "</TD><td" + w6 + " align=center>Sieg im <br>Kampf um Platz " + platz[i][line] + "<br>(" + impsformater.format((float) (imppkt[i][line][0] - imppkt[i][line][1]) / 10) + " IMPs)</TD>");
							} else if (siegpkt[i][line] % 10 == -5 && mod == 1) {
								// A remainder of -5 marks the loser of a placement match, since
								// Java keeps the sign (-25 % 10 == -5); the place is read from the
								// row above, so the winner must be listed directly before the
								// loser.
								out.write("<tr align=right valign=top><td" + w4 + ">" + platz[i][line] + "</TD><td" + w6 + " align=center>Niederlage im <br>Kampf um Platz " + platz[i - 1][line] + "<br>(" + impsformater.format((float) (imppkt[i][line][0] - imppkt[i][line][1]) / 10) + " IMPs)</TD>");
							} else {
								out.write("<tr align=right valign=top><td" + w4 + ">" + platz[i][line] + "</TD><td" + w5 + " align=center> -</TD>");
							}
							if (teamname[i][line].length() > 0) {
								int tnr = Integer.parseInt(teamnr[i][line]);
								// The team number encodes group and position: with block 10, team
								// 23 is entry 3 of group 2.
								TeamListeNeu2 tln = (TeamListeNeu2) ((Vector) teamnamenh.elementAt(tnr / klasse.block)).elementAt(tnr % klasse.block);

								if (showtool > 0) {
									out.write("<td align=left onmouseover=\"Tip('");
									int kk = 0;
									for (int jj = 0; jj < 8; jj++) {
										if (tln.spielername[jj].length() > 0) {
											if (++kk > 1) {
												out.write("<br>");
											}
											// A tag [S1] to [S8] in the first remark shows the
											// matching player as NN.
											if (tln.bemerkungen[0].indexOf("[S" + (jj + 1) + "]") >= 0) {
												out.write("NN");
											} else {
												// Names go into a single-quoted JavaScript string,
												// so apostrophes get a backslash; quoteReplacement
												// stops replaceAll from treating that backslash as
												// an escape.
												out.write(tln.spielername[jj].replaceAll("'", Matcher.quoteReplacement("\\'")));
											}
										}
									}
									out.write("')\"; onmouseout=\"UnTip()\";");
								} else {
									out.write("<td align=left");
								}

								// A team in both lists gets both id attributes.
								if (klasse.aufsteiger.contains(new Integer(tnr))) {
									out.write(" id=auf");
								}
								if (klasse.absteiger.contains(new Integer(tnr))) {
									out.write(" id=ab");
								}

								out.write(">");


								// flag image name from the "[F:...]" tag in the remarks
								int hi = tln.bemerkungen[0].indexOf("[F:");
								String hstr = "";
								if (hi >= 0) {
									hstr = tln.bemerkungen[0].substring(hi + 3);
									hi = hstr.indexOf("]");
									hstr = hstr.substring(0, hi);
									if (modus == 2) {
										out.write("<img class=flags src=\"../images/" + hstr + "\" height=18> &nbsp;");
									} else {
										out.write("<img class=flags src=\"../images/" + hstr + "\" height=15> &nbsp;");
									}
								}

								out.write("<b>" + teamname[i][line] + "</b>");
							}
							if (modus != 2) {
								out.write("<br><i>" + StringToHtml.konvert(namenIN[i][line][0]));
								for (int j = 1; j < 4; j++) {
									if (!namenIN[i][line][j].isEmpty()) {
										out.write("<br>" + StringToHtml.konvert(namenIN[i][line][j]));
									}
								}
								out.write("</i>");
								if (prbemerk) {
									out.write("</td>");
									int tnr = Integer.parseInt(teamnr[i][line]);
									if (tnr > 0) {
										TeamListeNeu2 tln = (TeamListeNeu2) ((Vector) teamnamenh.elementAt(tnr / klasse.block)).elementAt(tnr % klasse.block);
										// remove bracketed tags from both remarks
										String hst = tln.bemerkungen[0];
										// Each pass cuts from the first "[" to the first "]",
										// until no "[" is left.
										int hi1 = 0;
										do {
											hi1 = hst.indexOf("[");
											if (hi1 >= 0) {
												int hi2 = hst.indexOf("]");
												hst = hst.substring(0, hi1) + hst.substring(hi2 + 1);
											}
										} while (hi1 >= 0);
										hst = hst.trim();
										String hst2 = tln.bemerkungen[1];
										int hi2 = 0;
										do {
											hi2 = hst2.indexOf("[");
											if (hi2 >= 0) {
												int hi3 = hst2.indexOf("]");
												hst2 = hst2.substring(0, hi2) + hst2.substring(hi3 + 1);
											}
										} while (hi2 >= 0);
										hst2 = hst2.trim();

										out.write("<td align=left>");
										out.write(hst);
										if (!hst.isEmpty()) {
											out.write("<br>");
										}
										out.write(hst2);
									}
								}

								// CP appear only in the final player list; player entries come in
								// pairs, an even index starting a new line and the odd one
								// following after a comma, and negative entries are left out.
								if (enderg && modus == 1) {
									out.write("</td><td><b>");
									if (cp[i][line] > 0) {
										out.write(cp[i][line] + "");
									} else {
										out.write("&nbsp;");
									}
									out.write("</b>");
									if (cp[i][line] != 0) {
										out.write("<i>");
										for (int j = 0; j < 8; j++) {
											if (cpspieler[i][line][j] >= 0) {
												if (j % 2 == 1) {
													out.write("," + cpspieler[i][line][j]);
												} else {
													out.write("<br>" + cpspieler[i][line][j]);
												}
											}
										}
										out.write("</i>");
									}
								}
							}
							if (!enderg && liga || modus == 2) {

								if (siegpkt[i][line] >= 0) {
									// Indices 15 and 22 to 25 are read, so a shorter array is
									// shown as zero matches.
									if (((Object[]) kampfobj[i][line]).length > 24) {

										if (((Integer) ((Object[]) kampfobj[i][line])[15]).intValue() > 0) {

											int anzkz = 0;
											if (modus == 2) {

												// For a class after the first, the team's counts
												// from the earlier class's final round, found
												// through nralt, are added to the current ones, and
												// anzkz carries the earlier match count into the
												// average.
												if (aktklasse > 0 && turnier.minKlasse == 0) {
													int tnr = Integer.parseInt(teamnr[i][line]);
													TeamListeNeu2 tln = (TeamListeNeu2) ((Vector) teamnamenh.elementAt(tnr / klasse.block)).elementAt(tnr % klasse.block);
													TeamListeNeu2 tlalt = (TeamListeNeu2) ((Vector) teamnamenalt.elementAt(tln.nralt / klassealt.block)).elementAt(tln.nralt % klassealt.block);

													Object[] impasalt = (Object[]) tlalt.imps.elementAt(klassealt.durchgaenge);
													anzkz = ((Integer) impasalt[15]).intValue();
													out.write("</TD><td align=left" + w7 + ">" + (((Integer) ((Object[]) kampfobj[i][line])[15]).intValue() + ((Integer) impasalt[15]).intValue())
															+ " &nbsp;(" + (((Integer) ((Object[]) kampfobj[i][line])[22]).intValue() + ((Integer) impasalt[22]).intValue())
															+ "/" + (((Integer) ((Object[]) kampfobj[i][line])[23]).intValue() + ((Integer) impasalt[23]).intValue())
															+ "/" + (((Integer) ((Object[]) kampfobj[i][line])[24]).intValue() + ((Integer) impasalt[24]).intValue()));

												} else {
													out.write("</TD><td align=left" + w7 + ">" + ((Integer) ((Object[]) kampfobj[i][line])[15]).intValue()
															+ " &nbsp;(" + ((Integer) ((Object[]) kampfobj[i][line])[22]).intValue() + "/"
															+ ((Integer) ((Object[]) kampfobj[i][line])[23]).intValue() + "/" + ((Integer) ((Object[]) kampfobj[i][line])[24]).intValue());
												}
											} else {
												out.write("</TD><td align=center" + w5 + ">" + ((Integer) ((Object[]) kampfobj[i][line])[15]).intValue()
														+ "<br>(" + ((Integer) ((Object[]) kampfobj[i][line])[22]).intValue() + "/"
														+ ((Integer) ((Object[]) kampfobj[i][line])[23]).intValue() + "/" + ((Integer) ((Object[]) kampfobj[i][line])[24]).intValue());
												if (((Integer) ((Object[]) kampfobj[i][line])[25]).intValue() > 0) {
													out.write(")<br>(+ bye");
												}
											}

											out.write(")</td>");
											// The live German header has no average column, so the
											// cell is left out in exactly that case to keep the
											// columns aligned.
											if (!live || parent.turnier.name.indexOf("Bonn Nations Cup") >= 0
													|| mer.dein.flagenglisch) {
												if (klasse.scoreart == 2) {
													// The average divides by this class's matches plus
													// those carried over from the earlier class, e.g.
													// 1575 over 7 matches is 225, shown as 2.25; the
													// check on index 15 keeps the divisor above zero
													// when anzkz is zero.
													out.write("<td" + w5 + ">" + punkteFormatter.format(((float) siegpkt[i][line] / (((Integer) ((Object[]) kampfobj[i][line])[15]).intValue() + anzkz)) / 100) + " &nbsp;</td>");
												} else {
													out.write("<td" + w5 + ">" + punkteFormatter.format(((float) siegpkt[i][line] / (((Integer) ((Object[]) kampfobj[i][line])[15]).intValue() + anzkz)) / 10) + " &nbsp;</td>");
												}
											}
											out.write("</tr>" + lf);

										} else {
											out.write("</TD>");
											if (!live || parent.turnier.name.indexOf("Bonn Nations Cup") >= 0
													|| mer.dein.flagenglisch) {
												out.write("<td align=center>0</td><td>" + punkteFormatter.format((long) 0) + "</td>");
											}
											out.write("</tr>" + lf);

										}
									} else {
										out.write("</TD>");
										if (!live || parent.turnier.name.indexOf("Bonn Nations Cup") >= 0
												|| mer.dein.flagenglisch) {
											out.write("<td align=center>0</td><td>" + punkteFormatter.format((long) 0) + "</td>");
										}
										out.write("</tr>" + lf);

									}
								} else if (siegpkt[i][line] == -10 || siegpkt[i][line] == -15) {
									out.write("</TD><td align=center colspan=2>Finale</td></tr>" + lf);

								} else {
									out.write("</TD><td align=center colspan=2>Kampf um Platz 3</td></tr>" + lf);
								}
							} else {
								out.write("</TD></tr>" + lf);
							}
						}
					}
					out.flush();
					out.write("</table></TD></TR>" + lf);
				}
				if ((anzgruppe > 1 || maxteams > maxtjesp) && modus == 2) {
					out.write("</table></TD>" + lf);
				}
			}
			if ((anzgruppe > 1 || maxteams > maxtjesp) && modus == 2) {
				out.write("</TR>" + lf);
			}
		} catch (IOException eout) {
			// Write errors are only logged, so a partial table may remain in the stream.
			System.err.println("IOERROR: " + eout.getMessage());
		}
	}

}
