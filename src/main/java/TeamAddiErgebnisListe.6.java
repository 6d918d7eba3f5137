import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Vector;
import java.util.regex.Matcher;
import javax.swing.JInternalFrame;

class TeamAddiErgebnisListe extends JInternalFrame implements Printable {

	KlasseNeu3 klasse;
	int aktdurch;
	int anzdurch;
	TeamTurnierFenster parent;
	int aktklasse;
	int ergmodus;
	String lf = System.getProperty("line.separator");
	Turnier turnier;
	boolean liga;
	String[][] platz;
	String[][] teamnr;
	/**
	 * Indexed [row][group]. siegpkt values of zero or more are scaled points; negative values are
	 * placement codes.
	 */
	int[][] siegpkt;
	int[][][] imppkt;
	String[][] teamname;
	String[][][] namen;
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
	Vector<TeamListeNeu3> teams;

	private static String htmlAttr(String s) {
		// The ampersand must be replaced first. Otherwise the & of each entity made by the later
		// replaces would be escaped again, e.g. "<" would end up as "&amp;lt;".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

	public void writetabelle3(BufferedWriter out, int mod) {

		new Vector<>();
		KlasseNeu2 klassealt = null;
		Vector teamnamenalt = null;
		// klassealt is set only when the tournament starts at class 0. Swiss headings need it
		// together with aktklasse != 0; otherwise round-robin headings are used.
		if (turnier.minKlasse == 0) {
			klassealt = parent.klasse.elementAt(0);
			teamnamenalt = (Vector) klassealt.namen.elementAt(0);
		}

		// mod 1 gives modus 1, mod 2 and 3 give the team table (modus 2), and any other value
		// gives modus 0. mod 3 is headed as the ranking after the round, mod 2 as the running
		// table.
		int modus = 0;
		if (mod == 1)
			modus = 1;
		if (mod == 2 || mod == 3)
			modus = 2;

		String w4 = " width=40", w5 = " width=50", w6 = " width=60", w7 = " width=70";
		// Live pages drop the fixed widths.
		if (live) {
			w4 = "";
			w5 = "";
			w6 = "";
			w7 = "";
		}

		// number of teams per column in the live ticker
		int maxtjesp = 0;
		if (liveticker)
			maxtjesp = mer.dein.liveein[mer.dein.livemodus % 10].anzteamsjespalte;

		// Without the live ticker, or with no limit, one column holds all teams, so the column
		// break never fires.
		if (maxtjesp == 0 || !liveticker)
			maxtjesp = maxteams;

		try {
			String klnhelpstr = "";
			if (showklname) {
				klnhelpstr = klasse.bezeichnung + " ";
			}

			// Headings are German unless the tournament name contains "Bonn Nations Cup" or
			// English is switched on. The same test picks the column headers.
			if (modus == 2) {
				if (parent.turnier.name.indexOf("Bonn Nations Cup") < 0
						&& !mer.dein.flagenglisch) {
					if (maxteams > maxtjesp) {
						if (mod == 3) {
							// One column per maxtjesp teams plus one, e.g. 25 teams at 10 per
							// column gives colspan 25 / 10 + 1 = 3.
							out.write("<TR bgcolor=silver><th colspan=" + (maxteams / maxtjesp + 1)
									+ "><table gbcolor=silver width=100% border><tr><th>"
									+ klnhelpstr + "Tabelle nach Runde " + aktdurch
									+ "</th></tr></table></th></tr>" + lf);
						}
						else {
							out.write("<TR bgcolor=silver><th colspan=" + (maxteams / maxtjesp + 1)
									+ "><table gbcolor=silver width=100% border><tr><th>"
									+ klnhelpstr + "\"Blitz-Tabelle\" Runde " + aktdurch
									+ "</th></tr></table></th></tr>" + lf);
						}
					}
					else if (mod == 3) {
						out.write("<TR bgcolor=silver><th colspan=" + anzgruppe
								+ "><table gbcolor=silver width=100% border><tr><th>"
								+ klnhelpstr + "Tabelle nach Runde " + aktdurch
								+ "</th></tr></table></th></tr>" + lf);
					}
					else {
						out.write("<TR bgcolor=silver><th colspan=" + anzgruppe
								+ "><table gbcolor=silver width=100% border><tr><th>"
								+ klnhelpstr + "\"Blitz-Tabelle\" Runde " + aktdurch
								+ "</th></tr></table></th></tr>" + lf);
					}
					if (anzgruppe > 1 || maxteams > maxtjesp)
						out.write("<TR>");
				}
				else {
					if (mod == 3) {
						if (aktklasse != 0 && klassealt != null) {
							if (aktdurch == klasse.durchgaenge) {
								out.write("<TR bgcolor=silver><th colspan=" + anzgruppe
										+ "><table gbcolor=silver width=100% border><tr><th>"
										+ klnhelpstr + "Final Ranking</th></tr></table></th></tr>" + lf);
							}
							else {
								out.write("<TR bgcolor=silver><th colspan=" + anzgruppe
										+ "><table gbcolor=silver width=100% border><tr><th>"
										+ klnhelpstr + "Ranking after Swiss Round " + aktdurch
										+ "</th></tr></table></th></tr>" + lf);
							}
						}
						else {
							out.write("<TR bgcolor=silver><th colspan=" + anzgruppe
									+ "><table gbcolor=silver width=100% border><tr><th>"
									+ klnhelpstr + "Ranking after Round Robin Round " + aktdurch
									+ "</th></tr></table></th></tr>" + lf);
						}
					}
					else if (aktklasse != 0 && klassealt != null) {
						out.write("<TR bgcolor=silver><th colspan=" + anzgruppe
								+ "><table gbcolor=silver width=100% border><tr><th>"
								+ klnhelpstr + "Temporary Ranking Swiss Round " + aktdurch
								+ "</th></tr></table></th></tr>" + lf);
					}
					else {
						out.write("<TR bgcolor=silver><th colspan=" + anzgruppe
								+ "><table gbcolor=silver width=100% border><tr><th>"
								+ klnhelpstr + "Temporary Ranking Round Robin Round " + aktdurch
								+ "</th></tr></table></th></tr>" + lf);
					}
					out.write("<TR>");
				}
			}
			String bmstr = parent.mer.dein.bemerktext;
			for (int line = mingruppe; line < anzgruppe; line++) {
				TeamListeNeu plhelp = teams.elementAt(0);

				// Each group gets its own cell in the outer row, which is closed after the group.
				if ((anzgruppe > 1 || maxteams > maxtjesp) && modus == 2)
					out.write("<TD valign=top><table border  height=100% cellpadding=0 cellspacing=2>" + lf);

				// ergmodus picks which count in the first team's next entry decides whether this
				// group has rows. It uses slot 0, slot 1, slot 1 of the last round (anzdurch) for
				// 2, 3 and 5, or slot 2. A count of 0 skips the group's table.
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

					if (parent.mer.hintergrundtabelle.length() > 0)
						out.write("<TR><TD><table border width=100% cellpadding=4 cellspacing=0 rules=rows bgcolor=#"
								+ parent.mer.hintergrundtabelle + ">" + lf);
					else
						out.write("<TR><TD><table border width=100% cellpadding=4 cellspacing=0 rules=rows bgcolor=#ffff88>"
								+ lf);

					if (parent.turnier.name.indexOf("Bonn Nations Cup") < 0
							&& !mer.dein.flagenglisch) {
						if (live) {

							if (modus == 2) {
								out
										.write("<TR bgcolor=silver align=center><th>Rang</TH><th>SP</TH><TH  align=left>&nbsp; &nbsp;");
								out.write("Team</TH>");
							}
							else {
								out
										.write("<TR bgcolor=silver align=center><th>Rang</TH><th>SP</TH><TH  align=left>&nbsp; &nbsp;");
								out.write("Namen</TH>");
							}
							if (prbemerk)
								out.write("<th align=left>" + bmstr + "</th>");

							// These header cells must match the cells each row writes: CP only for
							// mod 1, otherwise the match count and, outside German live pages, the
							// average.
							if ((enderg || !liga) && modus != 2) {
								if (modus == 1)
									out.write("<th align=right>CP </th>");
								out.write("</tr>" + lf);
							}
							else {
								if (modus == 2)
									out.write("<th>K\u00e4mpfe</th></tr>" + lf);
								else
									out.write("<th>Anzahl<br>K\u00e4mpfe</th></tr>" + lf);
							}
						}
						else {

							if (modus == 2) {
								out
										.write("<TR align=center bgcolor=silver><th width=\"50\">Rang</TH><th width=\"50\">SP</TH><TH  align=left>&nbsp; &nbsp;");
								out.write("Team</TH>");
							}
							else {
								out
										.write("<TR align=center bgcolor=silver><th width=\"50\">Rang</TH><th width=\"50\">SP</TH><TH  align=left>&nbsp; &nbsp;");
								out.write("Namen</TH>");
							}
							if (prbemerk)
								out.write("<th align=left>" + bmstr + "</th>");

							if ((enderg || !liga) && modus != 2) {
								if (modus == 1)
									out.write("<th align=right width=\"60\">CP </th>");
								out.write("</tr>" + lf);
							}
							else {
								if (modus == 2)
									out.write("<th>K\u00e4mpfe</th><th>&Oslash;</TH></tr>" + lf);
								else
									out.write("<th>Anzahl<br>K\u00e4mpfe</th><th>&Oslash;</TH></tr>" + lf);
							}
						}
					}
					else {
						if (modus == 2) {
							out
									.write("<TR bgcolor=silver align=center><th>Rank</TH><th>VP</TH><TH  align=left>&nbsp; &nbsp;");
							out.write("Team</TH>");
						}
						else {
							out
									.write("<TR bgcolor=silver align=center><th>Rank</TH><th>VP</TH><TH  align=left>&nbsp; &nbsp;");
							out.write("Player</TH>");
						}
						if (prbemerk)
							out.write("<th align=left>" + bmstr + "</th>");

						if ((enderg || !liga) && modus != 2) {
							if (modus == 1)
								out.write("<th align=right>CP </th>");
							out.write("</tr>" + lf);
						}
						else {
							if (modus == 2)
								out.write("<th>Matches</th><th>&Oslash;</TH></tr>" + lf);
							else
								out.write("<th>Number of<br>Matches</th><th>&Oslash;</TH></tr>" + lf);
						}
					}

					for (int i = 0; i < maxteams; i++) {

						int tnr = 0, hi;
						// negative values mark the final and placement matches
						if (siegpkt[i][line] >= 0
								|| (siegpkt[i][line] == -10 || siegpkt[i][line] == -15
										|| siegpkt[i][line] == -20 || siegpkt[i][line] == -25
										|| siegpkt[i][line] == -30 || siegpkt[i][line] == -35
										|| siegpkt[i][line] == -40 || siegpkt[i][line] == -45)
										&& (mod == 3 && aktdurch == klasse.durchgaenge || mod == 1 && enderg)) {

							// In live mode a new column starts every maxtjesp rows. The current
							// inner table, its row and the outer cell are closed, and a new cell
							// with a fresh header opens. With 25 teams at 10 per column, breaks
							// happen at rows 10 and 20.
							if (maxteams > maxtjesp && i > 0 && i % maxtjesp == 0
									&& live) {
								out.write("</table></TD></tr>" + lf);
								out.write("</table></TD>" + lf);
								out
										.write("<TD valign=top><table border height=100% cellpadding=0 cellspacing=2>"
												+ lf);

								if (parent.mer.hintergrundtabelle.length() > 0)
									out
											.write("<TR><TD><table border width=100% cellpadding=4 cellspacing=0 rules=rows bgcolor=#"
													+ parent.mer.hintergrundtabelle + ">" + lf);
								else
									out
											.write("<TR><TD><table border width=100% cellpadding=4 cellspacing=0 rules=rows bgcolor=#ffff88>"
													+ lf);
								if (modus == 2) {
									out
											.write("<TR bgcolor=silver align=center><th>Rang</TH><th>SP</TH><TH  align=left>&nbsp; &nbsp;");
									out.write("Team</TH>");
								}
								else {
									out
											.write("<TR bgcolor=silver align=center><th>Rang</TH><th>SP</TH><TH  align=left>&nbsp; &nbsp;");
									out.write("Namen</TH>");
								}

								if ((enderg || !liga) && modus != 2) {
									if (modus == 1)
										out.write("<th align=right>CP </th>");
									out.write("</tr>" + lf);
								}
								else {
									if (modus == 2)
										out.write("<th>K\u00e4mpfe</th><th>&Oslash;</th></tr>" + lf);
									else
										out
												.write("<th>Anzahl<br>K\u00e4mpfe</th><th>&Oslash;</th></tr>" + lf);
								}
							}

							// Points are stored scaled: in hundredths when scoreart is 2, else in
							// tenths. For example, 1525 shows as 15.25 or as 152.5.
							if (siegpkt[i][line] >= 0) {
								if (klasse.scoreart == 2)
									out.write("<tr align=right valign=top><td" + w4 + ">"
											+ platz[i][line] + "</TD><td" + w5 + ">"
											+ punkteFormatter.format(siegpkt[i][line] / 100.0F) + " &nbsp;"
											+ "</TD>");
								else
									out.write("<tr align=right valign=top><td" + w4 + ">"
											+ platz[i][line] + "</TD><td" + w5 + ">"
											+ punkteFormatter.format(siegpkt[i][line] / 10.0F) + " &nbsp;"
											+ "</TD>");
							}

							else if (siegpkt[i][line] == -10 && mod == 1) {
								// Codes -10/-15 are won/lost final, -20/-25 place 3, -30/-35 place
								// 5 and -40/-45 place 7. Only mod 1 shows them, with the IMP
								// margin imppkt[..][0] minus [1] in tenths, e.g. 423 - 310 = 113
								// shows as 11.3 IMPs.
								out
										.write("<tr align=right valign=top><td"
												+ w4
												+ ">"
												+ platz[i][line]
												+ "</TD><td"
												+ w6
												+ " align=center>Sieg im <br>Finale<br>("
												+ impsformater.format((imppkt[i][line][0] - imppkt[i][line][1]) / 10.0F)
												+ " IMPs)" + "</TD>");
							}
							else if (siegpkt[i][line] == -15 && mod == 1) {
								out.write("<tr align=right valign=top><td" + w4 + ">"
										+ platz[i][line] + "</TD><td" + w6 + " align=center>"
										+ "Niederlage im Finale<br>("
										+ impsformater.format((imppkt[i][line][0] - imppkt[i][line][1]) / 10.0F)
										+ " IMPs)" + "</TD>");
							}

							else if (siegpkt[i][line] == -20 && mod == 1) {
								out.write("<tr align=right valign=top><td" + w4 + ">"
										+ platz[i][line] + "</TD><td" + w6 + " align=center>"
										+ "Kampf um Platz 3<br>("
										+ impsformater.format((imppkt[i][line][0] - imppkt[i][line][1]) / 10.0F)
										+ " IMPs)" + "</TD>");
							}

							else if (siegpkt[i][line] == -25 && mod == 1) {
								out.write("<tr align=right valign=top><td" + w4 + ">"
										+ platz[i][line] + "</TD><td" + w6 + " align=center>"
										+ "Kampf um Platz 3<br>("
										+ impsformater.format((imppkt[i][line][0] - imppkt[i][line][1]) / 10.0F)
										+ " IMPs)" + "</TD>");
							}

							else if (siegpkt[i][line] == -30 && mod == 1) {
								out.write("<tr align=right valign=top><td" + w4 + ">"
										+ platz[i][line] + "</TD><td" + w6 + " align=center>"
										+ "Kampf um Platz 5<br>("
										+ impsformater.format((imppkt[i][line][0] - imppkt[i][line][1]) / 10.0F)
										+ " IMPs)" + "</TD>");
							}

							else if (siegpkt[i][line] == -35 && mod == 1) {
								out.write("<tr align=right valign=top><td" + w4 + ">"
										+ platz[i][line] + "</TD><td" + w6 + " align=center>"
										+ "Kampf um Platz 5<br>("
										+ impsformater.format((imppkt[i][line][0] - imppkt[i][line][1]) / 10.0F)
										+ " IMPs)</TD>");
							}

							else if (siegpkt[i][line] == -40 && mod == 1) {
								out.write("<tr align=right valign=top><td" + w4 + ">"
										+ platz[i][line] + "</TD><td" + w6 + " align=center>"
										+ "Kampf um Platz 7<br>("
										+ impsformater.format((imppkt[i][line][0] - imppkt[i][line][1]) / 10.0F)
										+ " IMPs)" + "</TD>");
							}

							else if (siegpkt[i][line] == -45 && mod == 1) {
								out.write("<tr align=right valign=top><td" + w4 + ">"
										+ platz[i][line] + "</TD><td" + w6 + " align=center>"
										+ "Kampf um Platz 7<br>("
										+ impsformater.format((imppkt[i][line][0] - imppkt[i][line][1]) / 10.0F)
										+ " IMPs)</TD>");
							}

							else {
								// Under mod 3 the placement codes fall through to this "-" cell.
								out.write("<tr align=right valign=top><td" + w4 + ">"
										+ platz[i][line] + "</TD><td" + w5 + " align=center> -"
										+ "</TD>");
							}

							if (teamname[i][line].length() > 0) {
								// teamnr holds the team's index into teams as text, and it must
								// parse as an integer.
								tnr = Integer.parseInt(teamnr[i][line]);
								TeamListeNeu2 tl = teams.elementAt(tnr);
								if (showtool > 0) {
									// tooltip with the player names
									out.write("<td align=left onmouseover=\"Tip('");
									// The tooltip text goes into a JavaScript Tip('...') call
									// inside a double-quoted attribute. Backslashes are doubled
									// first, then apostrophes get a backslash, and htmlAttr runs
									// last. Doubling after the apostrophe step would turn \' into
									// \\' and end the JS string early.
									for (int j = 0, k = 0; j < 8; j++) {
										if (tl.spielername[j].length() > 0) {
											if (++k > 1)
												out.write("<br>");
											// Matcher.quoteReplacement is needed because
											// replaceAll treats a backslash in the replacement as
											// an escape, so a plain "\\'" would insert only an
											// apostrophe.
											out.write(htmlAttr(StringToHtml.konvert(tl.spielername[j])
													.replace("\\", "\\\\")
													.replaceAll("'", Matcher.quoteReplacement("\\'"))));
										}
									}
									out.write("')\"; onmouseout=\"UnTip()\";");
								}
								else
									out.write("<td align=left");

								if (klasse.aufsteiger.contains(new Integer(tnr)))
									out.write(" id=auf");
								if (klasse.absteiger.contains(new Integer(tnr)))
									out.write(" id=ab");

								out.write(">");
								// flag image given as [F:file] in the first remark
								hi = tl.bemerkungen[0].indexOf("[F:");
								String hstr = "";
								if (hi >= 0) {
									hstr = tl.bemerkungen[0].substring(hi + 3);
									hi = hstr.indexOf("]");
									hstr = hstr.substring(0, hi);
									// Team tables use an 18-pixel flag, the others 15.
									if (modus == 2)
										out.write("<img class=flags src=\"images/" + htmlAttr(hstr)
												+ "\" height=18> &nbsp;");
									else
										out.write("<img class=flags src=\"images/" + htmlAttr(hstr)
												+ "\" height=15> &nbsp;");
								}

								out.write("<b>" + StringToHtml.konvert(teamname[i][line]) + "</b>");
							}

							if (modus != 2) {
								out.write("<br><i>" + StringToHtml.konvert(namen[i][line][0]));
								for (int j = 1; j < 4; j++) {
									if (namen[i][line][j].length() > 0)
										out.write("<br>" + StringToHtml.konvert(namen[i][line][j]));
								}
								out.write("</i>");
								if (prbemerk) {
									out.write("</td>");
									tnr = Integer.parseInt(teamnr[i][line]);
									// The remark cell is written only for team numbers above 0.
									if (tnr > 0) {
										TeamListeNeu2 tl = teams.elementAt(tnr);
										// remove the [..] markers from the remarks
										String hst = tl.bemerkungen[0];
										int hi1 = 0;
										do {
											if ((hi1 = hst.indexOf("[")) >= 0) {
												int hi2 = hst.indexOf("]");
												hst = hst.substring(0, hi1)
														+ hst.substring(hi2 + 1);
											}
										} while (hi1 >= 0);
										hst = hst.trim();
										String hst2 = tl.bemerkungen[1];
										int hi2 = 0;
										do {
											if ((hi2 = hst2.indexOf("[")) >= 0) {
												int hi3 = hst2.indexOf("]");
												hst2 = hst2.substring(0, hi2)
														+ hst2.substring(hi3 + 1);
											}
										} while (hi2 >= 0);
										hst2 = hst2.trim();
										out.write("<td align=left>");
										out.write(StringToHtml.konvert(hst));
										if (!hst.isEmpty())
											out.write("<br>");
										out.write(StringToHtml.konvert(hst2));
									}
								}
								if (enderg && modus == 1) {
									out.write("</td><td><b>");
									// Zero or negative CP leaves the cell blank, but the
									// per-player list still shows for nonzero values.
									if (cp[i][line] > 0)
										out.write(cp[i][line] + "");
									else
										out.write("&nbsp;");
									out.write("</b>");

									if (cp[i][line] != 0) {
										out.write("<i>");
										// cpspieler holds up to 8 values in pairs. Even slots
										// start a new line, odd slots follow a comma, and negative
										// slots are skipped, e.g. {3, 2, -1, ...} prints
										// "<br>3,2".
										for (int j = 0; j < 8; j++) {
											if (cpspieler[i][line][j] >= 0) {
												if (j % 2 == 1)
													out.write("," + cpspieler[i][line][j]);
												else
													out.write("<br>" + cpspieler[i][line][j]);
											}
										}
										out.write("</i>");
									}
								}
							}

							if (!enderg && liga || modus == 2) {
								if (siegpkt[i][line] >= 0) {
									// number of matches (won/drawn/lost)
									if (((Object[]) kampfobj[i][line]).length > 24
											&& ((Integer) ((Object[]) kampfobj[i][line])[15]).intValue() > 0) {
										int anzkz = 0;
										if (modus == 2) {
											// In the team table of a later class, the counts from
											// the previous class's last round
											// (klassealt.durchgaenge) for the team's earlier entry
											// nralt are added. anzkz carries those matches into
											// the average's divisor.
											if (aktklasse > 0 && turnier.minKlasse == 0) {
												// add the matches of the previous class
												tnr = Integer.parseInt(teamnr[i][line]);
												TeamListeNeu2 tl = teams.elementAt(tnr);
												TeamListeNeu2 tlalt = teams.elementAt(tl.nralt);
												Object[] impasalt = (Object[]) tlalt.imps.elementAt(klassealt.durchgaenge);
												anzkz = ((Integer) impasalt[15]).intValue();
												out.write("</TD><td align=left" + w7 + ">"
														+ (((Integer) ((Object[]) kampfobj[i][line])[15]).intValue()
																+ ((Integer) impasalt[15]).intValue()) + " &nbsp;("
														+ (((Integer) ((Object[]) kampfobj[i][line])[22]).intValue()
																+ ((Integer) impasalt[22]).intValue()) + "/"
														+ (((Integer) ((Object[]) kampfobj[i][line])[23]).intValue()
																+ ((Integer) impasalt[23]).intValue()) + "/"
														+ (((Integer) ((Object[]) kampfobj[i][line])[24]).intValue()
																+ ((Integer) impasalt[24]).intValue()));
											}
											else {
												out.write("</TD><td align=left" + w7 + ">"
														+ ((Integer) ((Object[]) kampfobj[i][line])[15]).intValue()
														+ " &nbsp;("
														+ ((Integer) ((Object[]) kampfobj[i][line])[22]).intValue()
														+ "/"
														+ ((Integer) ((Object[]) kampfobj[i][line])[23]).intValue()
														+ "/"
														+ ((Integer) ((Object[]) kampfobj[i][line])[24]).intValue());
											}
										}
										else {
											out.write("</TD><td align=center" + w5 + ">"
													+ ((Integer) ((Object[]) kampfobj[i][line])[15]).intValue()
													+ "<br>("
													+ ((Integer) ((Object[]) kampfobj[i][line])[22]).intValue() + "/"
													+ ((Integer) ((Object[]) kampfobj[i][line])[23]).intValue() + "/"
													+ ((Integer) ((Object[]) kampfobj[i][line])[24]).intValue());
											if (((Integer) ((Object[]) kampfobj[i][line])[25]).intValue() > 0)
												out.write(")<br>(+ bye");
										}
										out.write(")</td>");
										if (!live || parent.turnier.name.indexOf("Bonn Nations Cup") >= 0
												|| mer.dein.flagenglisch) {
											// average per match
											if (klasse.scoreart == 2)
												out.write("<td" + w5 + ">"
														+ punkteFormatter.format((float) siegpkt[i][line]
																/ (((Integer) ((Object[]) kampfobj[i][line])[15]).intValue()
																		+ anzkz) / 100.0F) + " &nbsp;</td>");
											else
												out.write("<td" + w5 + ">"
														+ punkteFormatter.format((float) siegpkt[i][line]
																/ (((Integer) ((Object[]) kampfobj[i][line])[15]).intValue()
																		+ anzkz) / 10.0F) + " &nbsp;</td>");
										}
										out.write("</tr>" + lf);
									}
									else {
										out.write("</TD>");
										if (!live || parent.turnier.name.indexOf("Bonn Nations Cup") >= 0
												|| mer.dein.flagenglisch)
											out.write("<td align=center>0</td><td>" + punkteFormatter.format(0L)
													+ "</td>");
										out.write("</tr>" + lf);
									}
								}
								else if (siegpkt[i][line] != -10 && siegpkt[i][line] != -15) {
									out.write("</TD><td align=center colspan=2>Kampf um Platz 3</td></tr>" + lf);
								}
								else {
									out.write("</TD><td align=center colspan=2>Finale</td></tr>" + lf);
								}
							}
							else {
								out.write("</TD></tr>" + lf);
							}
						}
					}

					out.flush();
					out.write("</table></TD></TR>" + lf);

				}
				if ((anzgruppe > 1 || maxteams > maxtjesp) && modus == 2)
					out.write("</table></TD>" + lf);
			}
			if ((anzgruppe > 1 || maxteams > maxtjesp) && modus == 2) {
				out.write("</TR>" + lf);
			}
		} catch (IOException eout) {
			// Write errors are only logged, leaving the output as far as it was written.
			System.err.println("IOERROR: " + eout.getMessage());
		}
	}
}
