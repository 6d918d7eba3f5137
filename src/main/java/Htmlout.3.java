import java.awt.Color;
import java.io.BufferedWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Vector;

/**
 *  Die Klasse speichert Ergebnisse als HTML-Seiten ab.
 */
public class Htmlout {

	/*
	 * Aktuelle Klasse
	 */
	KlasseNeu3 klasse;

	/*
	 * Aktueller Durchgang
	 */
	int durchgang;

	/*
	 * Merlin
	 */
	Merlin mer;

	/*
	 * Paardurchgang
	 */
	PaarDurchgangNeu5 paardurchgang;

	/*
	 * Teamdurchgang
	 */
	TeamDurchgangNeu6 teamdurchgang;

	/*
	 * Zeilenende
	 */
	String lf;

	/*
	 * Kontrakt drucken
	 */
	boolean printkontrakt;

	/*
	 * Decimalformat
	 */
	DecimalFormat f;

	/*
	 * Turnierfenster
	 */
	TurnierFenster parent;

	/*
	 * Team
	 */
	TeamListeNeu2 tl;

	/*
	 * Team auswaerts.
	 */
	TeamListeNeu2 tl2;

	/*
	 * Pfad auf Javascript
	 */
	String javascript;

	/*
	 * Pfad auf Textformat
	 */
	String textformat;

	/*
	 * Farbe Heim
	 */
	Color col3;

	/*
	 * Farbe Gast
	 */
	Color col4;

	/*
	 * Aktueller Kampf
	 */
	KampfNeu9 k;

	/*
	 * Hilfsstring
	 */
	String str;

	/*
	 * Scorezeit
	 */
	String scorezeit = "";

	/*
	 * Boardergebnisse einzeln als html-Seite.
	 */
	boolean bdeinzel = false;

	/*
	 * Tooltips für gewichteten Score
	 */
	boolean tooltipsgewicht = false;

	/*
	 * Decimalformat
	 */
	DecimalFormat dezf = new DecimalFormat("#0.#");

	/*
	 * Historie anzeigen
	 */
	boolean showhistory = true;

	/*
	 * Zeichensatz (charset)
	 */
	String charset;

	/*
	 * Liga-Modus
	 */
	boolean liga = false;

	/**
	 *  Die Methode speichert die Boardergebnisse eines Team-Kampfes als HTML-Seite ab.
	 *
	 *@param  dateiout  Stream
	 *@param  setlinks  Links setzen
	 *@param  linkstr   Basisname der Board-Seiten
	 *@param  linkstr2  Basisname der Kampf- und Team-Seiten
	 *@param  kl        Klasse
	 *@param  dg        Durchgang
	 *@param  kampfnr   Kampfnummer
	 *@param  segment   Segment
	 *@param  isverl    Verlängerung vorhanden
	 */
	public void speicherboardergjekampfhtml(BufferedWriter dateiout, boolean setlinks,
			String linkstr, String linkstr2, int kl, int dg, int kampfnr, int segment, boolean isverl) {
		// This method reads and overwrites the fields durchgang, paardurchgang, teamdurchgang, k,
		// tl, tl2, str, scorezeit and printkontrakt. klasse, parent, mer, lf, charset, textformat,
		// javascript, col3, col4 and f must be set before the call. segment 0 means the whole
		// match, 1 to anzsegmente a single segment, and anzsegmente + 1 overtime.
		SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
		SimpleDateFormat zeitformat2 = new SimpleDateFormat("d.MM.yy  HH:mm 'Uhr'",
				new Locale("de", "DE"));
		durchgang = dg;
		// dg is used directly as the index into both round lists and in the page title.
		paardurchgang = (PaarDurchgangNeu5) klasse.paardurchgang
				.elementAt(durchgang);
		teamdurchgang = (TeamDurchgangNeu6) klasse.teamdurchgang
				.elementAt(durchgang);
		printkontrakt = true;
		str = "Boardergebnisse ";
		Vector<Boardzettelanschrift4> gewichteaus = new Vector<Boardzettelanschrift4>();
		if (parent.turnier.maxKlasse > 1) {
			str = klasse.bezeichnung + " " + str;
		}
		if (klasse.durchgaenge > 1) {
			if (parent.turnier.art.equals("Pokal")) {
				String stufe[] = { "Finale / Spiel um Platz 3", "Halbfinale",
						"Viertelfinale", "Achtelfinale" };
				// The stage name is picked from the end: the last round (durchgang == durchgaenge)
				// is index 0, the final. Only differences 0 to 3 are covered. Any other difference
				// throws here, before the try block, so no output is written.
				str = str + " " + stufe[klasse.durchgaenge - durchgang];
			} else {
				str = str + " Runde " + dg;
			}
		}
		k = (KampfNeu9) teamdurchgang.kaempfe.elementAt(kampfnr);
		scorezeit = zeitformat2.format(k.lastscoretime);
		// Team numbers are split into group and position by klasse.block. With block 10, team 23
		// is element 3 of group 2 in namen[0].
		tl = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen
				.elementAt(0)).elementAt(k.home / klasse.block))
				.elementAt(k.home % klasse.block);
		tl2 = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen
				.elementAt(0)).elementAt(k.gast / klasse.block))
				.elementAt(k.gast % klasse.block);
		String teamnamehome = "";
		String teamnamegast = "";
		int bemerk = 0;
		try {
			dateiout.write("<html><head><title>" + str
					+ "</title>" + lf);
			dateiout.write("<meta name=\"descriptipon\" content=\"Inhalt "
					+ parent.turnier.name + "\">" + lf);
			dateiout.write("<meta name=\"author\" content=\"" + parent.mer.lizenz
					+ "\">" + lf);
			dateiout.write("<meta name=\"date\" content=\""
					+ formatter.format(parent.turnier.datum) + "\">" + lf);
			dateiout.write("<meta name=\"robots\" content=\"noindex\">" + lf);
			dateiout
					.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="
							+ charset + "\">" + lf);
			dateiout
					.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"
							+ lf);
			dateiout
					.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"
							+ lf);
			dateiout
					.write("<meta http-equiv=\"content-language\" content=\"de\">"
							+ lf);
			dateiout.write("<meta name=\"generator\" content=\"Merlin V"
					+ mer.versiona + "." + mer.versionb + "\">" + lf);
			if (!textformat.equals("")) {
				dateiout
						.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""
								+ textformat + "\">" + lf);
			}
			if (!javascript.equals("")) {
				dateiout.write("<script language=\"JavaScript\" src=\""
						+ javascript + "\" type=\"text/javascript\"></script>"
						+ lf);
			}
			// All links on the page open in the frame named "anzeige2".
			dateiout.write("<base target=\"anzeige2\">" + lf);
			dateiout.write("</head><body");
			if (!mer.hintergrundfarbe.equals("")) {
				dateiout.write(" bgcolor=\"#" + mer.hintergrundfarbe + "\"");
			}
			if (!parent.mer.hintergrundbild.equals("")) {
				dateiout.write(" background=\"" + parent.mer.hintergrundbild
						+ "\" bgproperties=\"fixed\"");
			}
			dateiout.write(">" + lf);
			// Tip and UnTip, used in the weighted-score cells, come from this script. It is loaded
			// only when those cells will call them.
			if (tooltipsgewicht) {
				dateiout
						.write("<script  type=\"text/javascript\" src=\"wz_tooltip.js\"></script>");
			}
			String[] farbe = new String[2];
			// Six lowercase hex digits without a leading '#'. For example, Color(255, 200, 0)
			// gives "ffc800". farbe[0] is the home colour and farbe[1] the gast colour throughout
			// the page.
			farbe[0] = String.format("%02x%02x%02x", col3.getRed(), col3.getGreen(), col3.getBlue());
			farbe[1] = String.format("%02x%02x%02x", col4.getRed(), col4.getGreen(), col4.getBlue());
			dateiout.write("<center>" + lf
					+ "<table  cellspacing=0 id=\"all\">" + lf);
			if (setlinks) {
				String linkh = linkstr2 + "_teameinzel";
				String linkh2 = linkstr2 + "_teameinzel";
				// With minKlasse 0 every team page name carries "_k0". For kl above 0 it uses the
				// team's nralt instead of its index. Otherwise "_k" + kl is added only when more
				// than one class exists.
				if (parent.turnier.minKlasse == 0) {
					linkh = linkh + "_k0";
					linkh2 = linkh2 + "_k0";
					if (kl > 0) {
						linkh = linkh + "_t" + tl.nralt + ".html";
						linkh2 = linkh2 + "_t" + tl2.nralt + ".html";
					} else {
						linkh = linkh + "_t" + k.home + ".html";
						linkh2 = linkh2 + "_t" + k.gast + ".html";
					}
				} else {
					if (parent.turnier.maxKlasse - parent.turnier.minKlasse > 0) {
						linkh = linkh + "_k" + kl;
						linkh2 = linkh2 + "_k" + kl;
					}
					linkh = linkh + "_t" + k.home + ".html";
					linkh2 = linkh2 + "_t" + k.gast + ".html";
				}
				dateiout.write("<tr>");
				String sname = "Halbzeit ";
				if (teamdurchgang.anzsegmente > 2) {
					sname = "Segment ";
				}
				if (segment > 1) {
					if (parent.turnier.maxKlasse - parent.turnier.minKlasse > 0) {
						// In liga mode with halbzeitnr above 1, the previous half was stored under
						// the previous round. For example, round 5 with halbzeitnr 2 links to
						// "_d4_s1".
						if (k.halbzeitnr > 1 && liga) {
							dateiout.write("<th><a href=" + linkstr2 + "_ke_k"
									+ kl + "_d" + (durchgang - 1) + "_s"
									+ (k.halbzeitnr - 1) + "_k" + kampfnr + ".html>&nbsp;&larr;&nbsp; "
									+ "<u>" + sname + (segment - 1) + "</u>"
									+ " </a></th>");
						} else {
							dateiout.write("<th><a href=" + linkstr2 + "_ke_k"
									+ kl + "_d" + durchgang + "_s"
									+ (segment - 1) + "_k" + kampfnr + ".html>&nbsp;&larr;&nbsp; "
									+ "<u>" + sname + (segment - 1) + "</u>"
									+ " </a></th>");
						}
					} else {
						if (k.halbzeitnr > 1 && liga) {
							dateiout.write("<th><a href=" + linkstr2 + "_ke_d"
									+ (durchgang-1) + "_s"
									+ (k.halbzeitnr - 1) + "_k" + kampfnr + ".html>&nbsp;&larr;&nbsp; "
									+ "<u>" + sname + (segment - 1) + "</u>"
									+ " </a></th>");	
						} else {
							dateiout.write("<th><a href=" + linkstr2 + "_ke_d"
								+ durchgang + "_s"
								+ (segment - 1) + "_k" + kampfnr + ".html>&nbsp;&larr;&nbsp; "
								+ "<u>" + sname + (segment - 1) + "</u>"
								+ " </a></th>");
						}
					}
				}
				if (showhistory) {
					dateiout.write("<th bgcolor=\"" + farbe[0] + "\" id=\"all2\" width=200>"
							+ "<a href=" + linkh + ">");
				} else {
					dateiout.write("<th bgcolor=\"" + farbe[0] + "\" id=\"all2\" width=200>");
				}
				str = "";
				// A flag tag in the first remark, such as "[F:x.gif]", becomes an image of
				// "x.gif". The text after "[F:" must contain ']'; otherwise substring throws and
				// the catch ends the page.
				int helpint = tl.bemerkungen[0].indexOf("[F:");
				if (helpint >= 0) {
					str = tl.bemerkungen[0].substring(helpint + 3);
					str = "<img class=flags src=../images/" + str.substring(0, str.indexOf("]"))
							+ " height=18 border=0>&nbsp;";
				}
				// Display name falls back from teamname to npc to the first player's name. The
				// same rule is repeated for the gast team and in the branch without links.
				if (tl.teamname.length() > 0) {
					str = str + StringToHtml.konvert(tl.teamname);
				} else {
					if (tl.npc.length() > 0) {
						str = str + StringToHtml.konvert(tl.npc);
					} else {
						str = str + StringToHtml.konvert(tl.spielername[0]);
					}
				}
				teamnamehome = str;
				if (showhistory) {
					dateiout.write(str + "</a></th><th> - </th>"
						+ "<th bgcolor=\"" + farbe[1] + "\" id=\"all2\" width=200><a href=" + linkh2 + ">");
				} else {
					dateiout.write(str + "</th><th> - </th>"
							+ "<th bgcolor=\"" + farbe[1] + "\" id=\"all2\" width=200>");
				}
				str = "";
				helpint = tl2.bemerkungen[0].indexOf("[F:");
				if (helpint >= 0) {
					str = tl2.bemerkungen[0].substring(helpint + 3);
					str = "<img class=flags src=../images/" + str.substring(0, str.indexOf("]"))
							+ " height=18 border=0>&nbsp;";
				}
				if (tl2.teamname.length() > 0) {
					str = str + StringToHtml.konvert(tl2.teamname);
				} else {
					if (tl2.npc.length() > 0) {
						str = str + StringToHtml.konvert(tl2.npc);
					} else {
						str = str + StringToHtml.konvert(tl2.spielername[0]);
					}
				}
				teamnamegast = str;
				dateiout.write(str);
				if (showhistory) {
					dateiout.write("</a>");
				}
				dateiout.write("</th>");
				dateiout.flush();
				// A forward link is shown while later segments exist. At the last segment it is
				// shown only with overtime, and then points to segment anzsegmente + 1 labelled
				// "Verlängerung".
				if (segment < teamdurchgang.anzsegmente || (isverl && segment == teamdurchgang.anzsegmente)) {
					if (segment == teamdurchgang.anzsegmente) {
						if (parent.turnier.maxKlasse - parent.turnier.minKlasse > 0) {
							dateiout.write("<th><a href=" + linkstr2 + "_ke_k"
									+ kl + "_d" + durchgang + "_s"
									+ (segment + 1) + "_k" + kampfnr + ".html>&nbsp; "
									+ "<u>Verlängerung</u>"
									+ "&nbsp;&rarr;&nbsp; </a></th>");
						} else {
							dateiout.write("<th><a href=" + linkstr2 + "_ke_d"
									+ durchgang + "_s"
									+ (segment + 1) + "_k" + kampfnr + ".html>&nbsp; "
									+ "<u>Verlängerung</u>"
									+ " &nbsp;&rarr;&nbsp;</a></th>");
						}
					} else {
						if (parent.turnier.maxKlasse - parent.turnier.minKlasse > 0) {
							// A liga match split at half time continues in the next round, under
							// segment halbzeitnr + 1.
							if (k.halbzeit && liga) {
								dateiout.write("<th><a href=" + linkstr2 + "_ke_k"
									+ kl + "_d" + (durchgang + 1) + "_s"
									+ (k.halbzeitnr + 1) + "_k" + kampfnr + ".html>&nbsp; "
									+ "<u>" + sname + (segment + 1) + "</u>"
									+ "&nbsp;&rarr;&nbsp; </a></th>");
							} else {
								dateiout.write("<th><a href=" + linkstr2 + "_ke_k"
									+ kl + "_d" + durchgang + "_s"
									+ (segment + 1) + "_k" + kampfnr + ".html>&nbsp; "
									+ "<u>" + sname + (segment + 1) + "</u>"
									+ "&nbsp;&rarr;&nbsp; </a></th>");
							}
						} else {
							if (k.halbzeit && liga) { 
								dateiout.write("<th><a href=" + linkstr2 + "_ke_d"
									+ (durchgang + 1) + "_s"
									+ (k.halbzeitnr + 1) + "_k" + kampfnr + ".html>&nbsp; "
									+ "<u>" + sname + (segment + 1) + "</u>"
									+ " &nbsp;&rarr;&nbsp;</a></th>");
							} else {
								dateiout.write("<th><a href=" + linkstr2 + "_ke_d"
									+ durchgang + "_s"
									+ (segment + 1) + "_k" + kampfnr + ".html>&nbsp; "
									+ "<u>" + sname + (segment + 1) + "</u>"
									+ " &nbsp;&rarr;&nbsp;</a></th>");
							}
						}
					}
				}
				dateiout.write("</tr>");
			} else {
				if (tl.teamname.length() > 0) {
					str = StringToHtml.konvert(tl.teamname);
				} else {
					if (tl.npc.length() > 0) {
						str = StringToHtml.konvert(tl.npc);
					} else {
						str = StringToHtml.konvert(tl.spielername[0]);
					}
				}
				dateiout.write("<tr><th bgcolor=\"" + farbe[0] + "\" id=\"all2\" width=200>" + str
					+ "</th><th> - </th>");
				if (tl2.teamname.length() > 0) {
					str = StringToHtml.konvert(tl2.teamname);
				} else {
					if (tl2.npc.length() > 0) {
						str = StringToHtml.konvert(tl2.npc);
					} else {
						str = StringToHtml.konvert(tl2.spielername[0]);
					}
				}
				dateiout.write("<th bgcolor=\"" + farbe[1] + "\" id=\"all2\" width=200>" + str + "</th></tr>");
			}
			dateiout.write("</table><br>" + lf);
			int[] paarnrhome = new int[2];
			int[] paarnrgast = new int[2];
			Vector kampfboards = new Vector();
			for (int tr = 0; tr < teamdurchgang.tische.size(); tr++) {
				for (int ti = 0; ti < ((Vector) teamdurchgang.tische
						.elementAt(tr)).size(); ti++) {
					Vector tischh = (Vector) ((Object[]) ((Vector) teamdurchgang.tische
							.elementAt(tr)).elementAt(ti))[1];
					// Normally only the entry of the requested segment is searched (index segment
					// - 1). The whole list is scanned when the round has a single segment but
					// several entries, or for a liga match already in its second half. That second
					// case also covers segment 0.
					int starti = segment - 1;
					int endi = segment;
					if ((teamdurchgang.anzsegmente == 1 && tischh.size() > 1) || (k.halbzeitnr > 1 && liga)) {
						starti = 0;
						endi = tischh.size();
					}
					// Clamp so an overtime segment beyond the stored entries cannot index past the
					// end.
					if (endi > tischh.size()) {
						endi = tischh.size();
					}
					for (int segi = starti; segi < endi; segi++) {
						Tischbelegung2 tb = (Tischbelegung2) tischh
								.elementAt(segi);
						// Pair numbers carry the team in the hundreds: pair 305 is team 3, pair 5
						// of that team. An entry with home at N and gast at E describes the Open
						// room. The reversed seating describes the Closed room.
						if (tb.nord / 100 == k.home && tb.ost / 100 == k.gast) {
							// Slot rules: paarnrhome[0] is home in Open (N), paarnrgast[1] is gast
							// in Open (E), paarnrhome[1] is home in Closed (E) and paarnrgast[0]
							// is gast in Closed (N). Slots without a matching entry stay 0.
							paarnrhome[0] = tb.nord;
							paarnrgast[1] = tb.ost;
							// A table plays the boards from boardsatz * anzboards up to, but
							// excluding, (boardsatz + 1) * anzboards. For example, boardsatz 2
							// with 8 boards gives indices 16 to 23. The contains check keeps each
							// board once when both rooms name the same set.
							for (int bdnrh = tb.boardsatz * tb.anzboards; bdnrh < tb.boardsatz
									* tb.anzboards + tb.anzboards; bdnrh++) {
								if (!kampfboards.contains(new Integer(bdnrh))) {
									kampfboards.add(new Integer(bdnrh));
								}
							}
						}
						if (tb.nord / 100 == k.gast && tb.ost / 100 == k.home) {
							paarnrhome[1] = tb.ost;
							paarnrgast[0] = tb.nord;
							for (int bdnrh = tb.boardsatz * tb.anzboards; bdnrh < tb.boardsatz
									* tb.anzboards + tb.anzboards; bdnrh++) {
								if (!kampfboards.contains(new Integer(bdnrh))) {
									kampfboards.add(new Integer(bdnrh));
								}
							}
						}
					}
					// With two entries per segment, or with sandkasten set, the entry at index
					// segment belongs to an odd segment too. For example, segment 1 checks entries
					// 0 and 1, so boards and pairs from both are collected.
					if (((k.sandkasten > 0) || (tischh.size() == teamdurchgang.anzsegmente * 2)) 
							&& segment % 2 == 1 && tischh.size() > segment) {
							Tischbelegung2 tb = (Tischbelegung2) tischh
									.elementAt(segment);
							if (tb.nord / 100 == k.home
									&& tb.ost / 100 == k.gast) {
								paarnrhome[0] = tb.nord;
								paarnrgast[1] = tb.ost;
								for (int bdnrh = tb.boardsatz * tb.anzboards; bdnrh < tb.boardsatz
										* tb.anzboards + tb.anzboards; bdnrh++) {
									if (!kampfboards.contains(new Integer(bdnrh))) {
										kampfboards.add(new Integer(bdnrh));
									}
								}
							}
							if (tb.nord / 100 == k.gast
									&& tb.ost / 100 == k.home) {
								paarnrhome[1] = tb.ost;
								paarnrgast[0] = tb.nord;
								for (int bdnrh = tb.boardsatz * tb.anzboards; bdnrh < tb.boardsatz
										* tb.anzboards + tb.anzboards; bdnrh++) {
									if (!kampfboards.contains(new Integer(bdnrh))) {
										kampfboards.add(new Integer(bdnrh));
									}
								}
							}
						}
				}
			}
			dateiout.flush();
				// The players table is written for a single-segment round or a real segment.
				// Segment 0 of a multi-segment round is the whole-match view and has no fixed
				// seating to show.
				if ((segment > 0 && teamdurchgang.anzsegmente > 1)
						|| teamdurchgang.anzsegmente == 1) {
					dateiout.write("<table  cellspacing=0 id=\"all\">" + lf);
					if (teamdurchgang.anzsegmente == 1) {
						dateiout.write("<tr><th colspan=3 bgcolor=gold>Spieler</th></tr>" + lf);
					} else {
						if (segment > teamdurchgang.anzsegmente) {
							dateiout
									.write("<tr><th colspan=3 bgcolor=gold>Spieler (Verlängerung)</th></tr>"
											+ lf);
						} else {
							if (teamdurchgang.anzsegmente == 2) {
								dateiout.write("<tr><th colspan=3 bgcolor=gold>Spieler (Halbzeit "
												+ segment + ")</th></tr>" + lf);
							} else {
								dateiout.write("<tr><th colspan=3 bgcolor=gold>Spieler (Segment "
												+ segment + ")</th></tr>" + lf);
							}
						}
					}
					dateiout.write("<tr bgcolor=lightGrey><th>&nbsp;</th><th width=300 id=\"b2\">Open"
									+ "</th><th width=300>Closed</th></tr>" + lf);
					dateiout.flush();
					// "% 100 - 1" turns the pair number into a 0-based index into paarnr, so pair
					// 305 reads element 4. A slot still at 0 gives index -1, which throws and ends
					// the page through the catch at the end.
					int spn = ((Integer) tl.paarnr.elementAt(paarnrhome[0] % 100 - 1))
							.intValue();
					int spo = ((Integer) tl2.paarnr.elementAt(paarnrgast[0] % 100 - 1))
							.intValue();
					// Each paarnr value holds two player positions as tens and units digits. For
					// example, 12 prints spielername[1] and spielername[2]. Only positions 0 to 9
					// can be expressed this way.
					dateiout.write("<tr><th class=o id=\"b2\">N/S: </th><td class=o id=\"b2\""
							+ " bgcolor=\"" + farbe[0] + "\">"
							+ "<i>"
							+ StringToHtml.konvert(tl.spielername[spn / 10])
							+ "-"
							+ StringToHtml.konvert(tl.spielername[spn % 10])
							+ "</i></td><td class=o id=b0"
							+ " bgcolor=\"" + farbe[1] + "\">"
							+ "<i>"
							+ StringToHtml.konvert(tl2.spielername[spo / 10])
							+ "-"
							+ StringToHtml.konvert(tl2.spielername[spo % 10])
							+ "</i></td></tr>" + lf);

					spn = ((Integer) tl.paarnr.elementAt(paarnrhome[1] % 100 - 1)).intValue();
					spo = ((Integer) tl2.paarnr.elementAt(paarnrgast[1] % 100 - 1)).intValue();
					// The O/W row is mirrored: in Open the gast pair sits O/W and takes colour
					// farbe[1], while in Closed the home pair does.
					dateiout.write("<tr><th class=o id=\"b2\">O/W: </th><td class=o id=\"b2\""
									+ " bgcolor=\"" + farbe[1] + "\">"
									+ "<i>"
									+ StringToHtml.konvert(tl2.spielername[spo / 10])
									+ "-"
									+ StringToHtml.konvert(tl2.spielername[spo % 10])
									+ "</i></td><td class=o id=b0"
									+ " bgcolor=\"" + farbe[0] + "\">"
									+ "<i>"
									+ StringToHtml.konvert(tl.spielername[spn / 10])
									+ "-"
									+ StringToHtml.konvert(tl.spielername[spn % 10])
									+ "</i></td></tr>" + lf);
					dateiout.write("</table><br>" + lf);
				}
				dateiout.write("<table cellspacing=0 bgcolor=white>" + lf);
				boolean butlerflag = false;
				((Vector) klasse.namen.elementAt(0)).size();
				boolean savekontrakt = false;
				boolean saveausspiel = false;
				int summehome = 0;
				int summegast = 0;
				int summehome2 = 0;
				int summegast2 = 0;
				int gezaehler = 0;
				int anzpos1 = 0;
				int anzpos2 = 0;
				savekontrakt = false;
				// This first pass only decides which optional columns exist, by looking at rows
				// involving the home team. It must run before any header is written, because every
				// colspan depends on these flags.
				for (int i = 0; i < paardurchgang.boards.size(); i++) {
					if (kampfboards.contains(new Integer(i)) == true) {
						Vector board = (Vector) paardurchgang.boards
								.elementAt(i);
						Boardzettelanschrift boardan = (Boardzettelanschrift) ((Vector) board
								.elementAt(0)).elementAt(0);
						Boardzettelanschrift4 an;
						int helpint = 0;
						for (int i2 = 1; i2 < board.size(); i2++) {
							an = (Boardzettelanschrift4) board.elementAt(i2);
							if ((printkontrakt && (an.nord / 100 == k.home
									|| an.ost / 100 == k.home)) && (an.kontrakt.length() > 0)) {
								savekontrakt = true;
							}
							if (an.nord / 100 == k.home
									|| an.ost / 100 == k.home) {
								if (an.ausspiel.length() > 0) {
									saveausspiel = true;
                                }
								// Only rows whose eingabeflag has both bit 1 and bit 2 set are
								// counted. The Butler columns appear once a board has two such
								// rows for the home team, provided listestat is on and the board
								// header holds an Object[] at position 1.
								if ((an.eingabeflag & (1 + 2)) == (1 + 2)) {
									helpint++;
                                }
								if (helpint == 2 && paardurchgang.listestat) {
									if ((((Vector) board.elementAt(0)).size() > 1)
											&& (((Vector) board.elementAt(0))
													.elementAt(1).getClass()
													.getName()
													.equals("[Ljava.lang.Object;")))
										butlerflag = true;
                                }
							}
						}
					}
				}

				if (saveausspiel && !savekontrakt) {
					// Ausspiel nur zusammen mit Kontrakt
					saveausspiel = false;
                }
				// anzsp is the width of one room: 2 score columns, plus 2 Butler, plus 2 contract,
				// plus 1 lead. The full title row width is 1 board column, plus 1 Datums-Score
				// column with Butler, plus 2 IMP columns, plus anzsp twice. With all options this
				// gives 1 + 1 + 7 + 2 + 7 = 18, the largest colspan below.
				int anzsp = 2;
				if (butlerflag) {
					anzsp = anzsp + 2;
                }
				if (savekontrakt) {
					anzsp = anzsp + 2;
                }
				if (saveausspiel) {
					anzsp++;
                }

				// These fixed colspans must equal the formula above. Adding a column means
				// changing both.
				if (butlerflag) {
					if (savekontrakt) {
						if (saveausspiel) {
							dateiout.write("<tr><th colspan=18 bgcolor=gold style=\"border-style:solid; border-width:1px; border-color:black;\">");
						} else {
							dateiout.write("<tr><th colspan=16 bgcolor=gold style=\"border-style:solid; border-width:1px; border-color:black;\">");
						}
					} else {
						dateiout.write("<tr><th colspan=12 bgcolor=gold style=\"border-style:solid; border-width:1px; border-color:black;\">");
					}
				} else {
					if (savekontrakt) {
						if (saveausspiel) {
							dateiout.write("<tr><th colspan=13 bgcolor=gold style=\"border-style:solid; border-width:1px; border-color:black;\">");
						} else {
							dateiout.write("<tr><th colspan=11 bgcolor=gold style=\"border-style:solid; border-width:1px; border-color:black;\">");
						}
					} else {
						dateiout.write("<tr><th colspan=7 bgcolor=gold style=\"border-style:solid; border-width:1px; border-color:black;\">");
					}
				}
				if (segment > 0) {
					if (teamdurchgang.anzsegmente == 1) {
						dateiout.write("Einzelergebnisse");
					} else {
						if (segment > teamdurchgang.anzsegmente) {
							dateiout.write("Einzelergebnisse (Verlängerung)");
						} else {
							if (teamdurchgang.anzsegmente == 2) {
								dateiout
										.write("Einzelergebnisse (Halbzeit "
												+ segment + ")");
							} else {
								dateiout.write("Einzelergebnisse (Segment "
										+ segment + ")");
							}
						}
					}
				} else {
					dateiout.write("Einzelergebnisse");
				}
				dateiout.write("</th></tr>" + lf);

				dateiout.write("<tr bgcolor=lightGrey><th rowspan=3 id=\"b3\">Board</th>");
				if (butlerflag) {
					dateiout.write("<th rowspan=3 id=\"b3\">Datums-<br>Score</th>");
				}
				dateiout.write("<th colspan=" + anzsp + " id=\"b3\">Open</th><th colspan=2 id=\"b3\">&nbsp;</th><th colspan=" + anzsp + " id=\"b3\">Closed</th></tr>" + lf);
				if (butlerflag) {
					if (savekontrakt) {
						if (saveausspiel) {
							dateiout.write("<tr bgcolor=lightGrey><th colspan=2 id=\"b3\">Butler</th>" +
									"<th rowspan=2 colspan=2 id=\"b1\">Kontrakt</th>" + 
									"<th id=b1>Aus-</th>" +
									"<th colspan=2 id=\"b3\">Score</th>" + 
									"<th  colspan=2 id=\"b3\">IMPs</th>" + 
									"<th colspan=2 rowspan=2 id=\"b1\">Kontrakt</th>" + 
									"<th id=b1>Aus-</th>" + 
									"<th colspan=2 id=\"b3\">Score</th>" +
									"<th colspan=2 id=\"b3\">Butler</th></tr>" + lf);
						} else {
							dateiout.write("<tr bgcolor=lightGrey><th colspan=2 id=\"b3\">Butler</th>" + 
									"<th rowspan=2 colspan=2 id=\"b1\">Kontrakt</th>" + 
									"<th colspan=2 id=\"b3\">Score</th>" + 
									"<th  colspan=2 id=\"b3\">IMPs</th>" + 
									"<th colspan=2 rowspan=2 id=\"b1\">Kontrakt</th>" + 
									"<th colspan=2 id=\"b3\">Score</th>" + 
									"<th colspan=2 id=\"b3\">Butler</th></tr>" + lf);
						}
					} else {
						dateiout.write("<tr bgcolor=lightGrey><th colspan=2 id=\"b3\">Butler</th>" +
								"<th colspan=2 id=\"b3\">Score</th>" + 
								"<th  colspan=2 id=\"b3\">IMPs</th>" + 
								"<th colspan=2 id=\"b3\">Score</th>" + 
								"<th colspan=2 id=\"b3\">Butler</th></tr>" + lf);
					}
				} else {
					if (savekontrakt) {
						if (saveausspiel) {
							dateiout.write("<tr bgcolor=lightGrey><th rowspan=2 colspan=2 id=\"b1\">Kontrakt</th>" + 
									"<th id=b1>Aus-</th>" + 
									"<th colspan=2 id=\"b3\">Score</th>" + 
									"<th  colspan=2 id=\"b3\">IMPs</th>" + 
									"<th rowspan=2 colspan=2 id=\"b1\">Kontrakt</th>" + 
									"<th id=b1>Aus-</th>" + 
									"<th colspan=2 id=\"b3\">Score</th></tr>" + lf);
						} else {
							dateiout.write("<tr bgcolor=lightGrey><th rowspan=2 colspan=2 id=\"b1\">Kontrakt</th>" + 
									"<th colspan=2 id=\"b3\">Score</th>" + 
									"<th  colspan=2 id=\"b3\">IMPs</th>" + 
									"<th rowspan=2 colspan=2 id=\"b1\">Kontrakt</th>" + 
									"<th colspan=2 id=\"b3\">Score</th></tr>" + lf);
						}
					} else {
						dateiout.write("<tr bgcolor=lightGrey><th colspan=2 id=\"b3\">Score</th>" +
								"<th  colspan=2 id=\"b3\">IMPs</th>" + 
								"<th colspan=2 id=\"b3\">Score</th></tr>" + lf);
					}
				}
				if (saveausspiel) {
					if (butlerflag) {
						dateiout.write("<tr bgcolor=lightGrey><th id=\"b1\">N/S</th>" + 
								"<th id=\"b3\">O/W</th>" + 
								"<th id=b1>spiel</th>" + 
								"<th id=\"b3\" width=60>N/S</th>" + 
								"<th id=\"b2\" width=60>O/W</th>" + 
								"<th id=\"b1\" width=55>Home</th>" + 
								"<th id=\"b3\" width=55>Visiting</th>" + 
								"<th id=b1>spiel</th>" + 
								"<th id=\"b3\" width=60>N/S</th>" + 
								"<th id=\"b2\" width=60>O/W</Th>" + 
								"<th id=\"b1\">N/S</th>" + 
								"<th id=\"b3\">O/W</th></tr>" + lf);
					} else {
						dateiout.write("<tr bgcolor=lightGrey><th id=b1>spiel</th>" +
								"<th id=\"b3\" width=60>N/S</th>" + 
								"<th id=\"b2\" width=60>O/W</th>" + 
								"<th id=\"b1\" width=55>Home</th>" + 
								"<th id=\"b3\" width=55>Visiting</th>" + 
								"<th id=b1>spiel</th>" + 
								"<th id=\"b3\" width=60>N/S</th>" + 
								"<th id=\"b2\" width=60>O/W</Th></tr>" + lf);
					}
				} else {
					if (butlerflag) {
						dateiout.write("<tr bgcolor=lightGrey><th id=\"b1\">N/S</th>" + 
								"<th id=\"b3\">O/W</th>" + 
								"<th id=\"b3\" width=60>N/S</th>" + 
								"<th id=\"b2\" width=60>O/W</th>" + 
								"<th id=\"b1\" width=55>Home</th>" + 
								"<th id=\"b3\" width=55>Visiting</th>" + 
								"<th id=\"b3\" width=60>N/S</th>" + 
								"<th id=\"b2\" width=60>O/W</Th>" + 
								"<th id=\"b1\">N/S</th>" + 
								"<th id=\"b3\">O/W</th></tr>" + lf);
					} else {
						dateiout.write("<tr bgcolor=lightGrey>" + 
								"<th id=\"b3\" width=60>N/S</th>" + 
								"<th id=\"b2\" width=60>O/W</th>" + 
								"<th id=\"b1\" width=55>Home</th>" + 
								"<th id=\"b3\" width=55>Visiting</th>" + 
								"<th id=\"b3\" width=60>N/S</th>" + 
								"<th id=\"b2\" width=60>O/W</Th></tr>" + lf);
					}
				}

				int farbe1o = 0;
				int farbe2o = 1;
				int farbe1c = 1;
				int farbe2c = 0;
				boolean first = true;
				boolean split = false;
				// The first printed row gets CSS class "o" and every later row "dot". first turns
				// false only after a row has actually been written.
				String helpstr = "o";
				// Overtime boards lie beyond anzbdjekampf * segment. For example, 3 segments of 12
				// boards add every index from 36 on. They are added after the column scan, so they
				// do not influence which columns appear.
				if (parent.turnier.art.equals("Pokal") && segment==teamdurchgang.anzsegmente) {
				    // alle Boards ab dem Ende des letzten Segments mit aufnehmen
				    for (int lastbdhelp = teamdurchgang.anzbdjekampf*segment; lastbdhelp < paardurchgang.boards.size(); lastbdhelp++) {
				        kampfboards.add(new Integer(lastbdhelp));
				    }
				}
				for (int i = 0; i < paardurchgang.boards.size(); i++) {
					if (kampfboards.contains(new Integer(i)) == true) {
						Vector board = (Vector) paardurchgang.boards.elementAt(i);
						Boardzettelanschrift boardan = (Boardzettelanschrift) ((Vector) board.elementAt(0)).elementAt(0);
						// schreibe Zeile
						Boardzettelanschrift4 an;
						Boardzettelanschrift4 an2;
						anzpos1 = 0;
						anzpos2 = 0;
						for (int ii = 1; ii < board.size(); ii++) {
							an = (Boardzettelanschrift4) board.elementAt(ii);
							// anzpos1 is the board's result row for the Open room and anzpos2 for
							// the Closed room. Either seating direction is accepted, because pairs
							// may have swapped axes. Position 0 is the board header, so 0 means
							// "not found".
							if ((an.nord == paarnrhome[0] && an.ost == paarnrgast[1])
									|| (an.ost == paarnrhome[0] && an.nord == paarnrgast[1])) {
								anzpos1 = ii;
							}
							if ((an.nord == paarnrgast[0] && an.ost == paarnrhome[1])
									|| (an.ost == paarnrgast[0] && an.nord == paarnrhome[1])) {
								anzpos2 = ii;
							}
						}
						// A board is printed only when both rooms have a result row. Otherwise it
						// is left out entirely, including its IMPs.
						if (anzpos1 > 0 && anzpos2 > 0) {
							if (!first) {
								helpstr = "dot";
                            }
							an = (Boardzettelanschrift4) board.elementAt(anzpos1);
							an2 = (Boardzettelanschrift4) board.elementAt(anzpos2);
							// One of the two branches always matches, because anzpos1 was chosen
							// by one of exactly these seatings. farbe1o picks the colour of the
							// N/S score cell: 0 when home sat N as planned, 1 when the axes were
							// swapped.
							if (an.nord == paarnrhome[0]) {
								farbe1o = 0;
								farbe2o = 1;
							} else {
								if (an.ost == paarnrhome[0]) {
									farbe1o = 1;
									farbe2o = 0;
								}
							}
							if (an2.nord == paarnrgast[0]) {
								farbe1c = 0;
								farbe2c = 1;
							} else {
								if (an2.ost == paarnrgast[0]) {
									farbe1c = 1;
									farbe2c = 0;
								}
							}
							if (boardan.erg1 > 0 && setlinks) {
								if (bdeinzel) {
									// Both indices 0 means both rooms were seated as planned. Both
									// 1 means swapped at both tables (one star, bemerk bit 1). A
									// mix means one table was swapped (two stars, bemerk bit 2).
									// The footnotes below are printed from these bits.
									if (farbe1o == 0 && farbe1c == 0) {
										dateiout.write("<tr align=right><td class="+helpstr+" id=\"b3\"><a href=\""+linkstr + "_bd_"
												+ (i + 1) + ".html\">" + boardan.nord
												+ "&nbsp;</a></td>");
									} else {
										if (farbe1o == 1 && farbe1c == 1) {
											dateiout.write("<tr align=right><td class="+helpstr+" id=\"b3\"><a href=\""+linkstr+"_bd_"+(i+1)+".html\">"+boardan.nord+"&nbsp;*</a></td>");
											bemerk = bemerk | 1;
										} else {
											dateiout.write("<tr align=right><td class="+helpstr+" id=\"b3\"><a href=\""
													+ linkstr + "_bd_" + (i + 1)
													+ ".html\">" + boardan.nord
													+ "&nbsp;**</a></td>");
											bemerk = bemerk | 2;
										}
									}
								} else {
									if (farbe1o == 0 && farbe1c == 0) {
										dateiout.write("<tr align=right><td class="+helpstr+" id=\"b3\"><a href=\""
												+ linkstr + ".html#bd" + (i + 1) + "\">"
												+ boardan.nord
												+ "&nbsp;</a></td>");
									} else {
										if (farbe1o == 1 && farbe1c == 1) {
											dateiout.write("<tr align=right><td class="+helpstr+" id=\"b3\"><a href=\"" + linkstr + ".html#bd"
													+ (i+1) + "\">" + boardan.nord
													+ "&nbsp;*</a></td>");
											bemerk = bemerk | 1;
										} else {
											dateiout.write("<tr align=right><td class="+helpstr+" id=\"b3\"><a href=\"" + linkstr + ".html#bd"
													+ (i + 1) + "\">"
													+ boardan.nord
													+ "&nbsp;**</a></td>");
											bemerk = bemerk | 2;
										}
									}
								}
							} else {
								if (farbe1o == 0 && farbe1c == 0) {
									dateiout.write("<tr align=right><td class="+helpstr+" id=\"b3\">" + boardan.nord
											+ "&nbsp;</td>");
								} else {
									if (farbe1o == 1 && farbe1c == 1) {
										dateiout.write("<tr align=right><td class="+helpstr+" id=\"b3\">"
												+ boardan.nord + "&nbsp;*</td>");
										bemerk = bemerk | 1;
									} else {
										dateiout.write("<tr align=right><td class="+helpstr+" id=\"b3\">"
												+ boardan.nord + "&nbsp;**</td>");
										bemerk = bemerk | 2;
									}
								}
							}

							// Butler
							if (butlerflag) {
								// The Datums-Score comes from the board header entry at
								// an.scoregruppe. It is shown as "a/b" when its two values differ.
								// A blank cell keeps the column count when there is none.
								if ((((Vector) board.elementAt(0)).size() > 1)
										&& (((Vector) board.elementAt(0))
												.elementAt(an.scoregruppe)
												.getClass().getName()
												.equals("[Ljava.lang.Object;"))) {
									Object[] dst = (Object[]) ((Vector) board.elementAt(0))
											.elementAt(an.scoregruppe);
									dateiout.write("<td class="+helpstr+" id=\"b3\">"
											+ ((Integer) dst[0]).intValue()
											+ "");
									if (((Integer) dst[0]).intValue() != ((Integer) dst[1]).intValue()) {
										dateiout.write("/" + ((Integer) dst[1]).intValue()
														+ "");
                                    }
									// impsnord and impsost are in tenths: 30 prints "3" and 35
									// goes through f as 3.5.
									if (an.impsnord % 10 == 0) {
										dateiout.write("&nbsp;</td><td class="+helpstr+" bgcolor=\""
												+ farbe[farbe1o] + "\" id=\"b1\">" + an.impsnord / 10
												+ "&nbsp;</td>" + "<td class="+helpstr+" bgcolor=\""
												+ farbe[farbe2o] + "\" id=\"b3\">"
												+ an.impsost / 10 + "&nbsp;</td>");
									} else {
										dateiout.write("&nbsp;</td><td class="+helpstr+" bgcolor=\""
												+ farbe[farbe1o] + "\" id=\"b1\">"
												+ f.format(an.impsnord / 10.0f)
												+ "&nbsp;</td>"
												+ "<td class="+helpstr+" bgcolor=\""
												+ farbe[farbe2o] + "\" id=\"b3\">"
												+ f.format(an.impsost / 10.0f) + "&nbsp;</td>");
									}
								} else {
									dateiout.write("<td class="+helpstr+" id=\"b3\">&nbsp;</td><td class="+helpstr+" bgcolor=\""
											+ farbe[farbe1o] + "\" id=\"b1\">&nbsp;</td>"
											+ "<td class="+helpstr+" bgcolor=\"" + farbe[farbe2o]
											+ "\" id=\"b3\">&nbsp;</td>");
								}
							}

							if (savekontrakt) {
								str = "&nbsp;";
								if (an.kontrakt.length() > 0 && !an.gewichtet) {
									// Escaping must come before the suit replacement, or the
									// inserted font tags would be escaped too.
									str = htmlText(an.kontrakt);
                                    str = str.replaceAll("\u2663","<font color=\"#494949\">&#9827;</font>");
                                    str = str.replaceAll("\u2660","&#9824;");
                                    str = str.replaceAll("\u2665","<font color=\"red\">&#9829;</font>");
                                    str = str.replaceAll("\u2666","<font color=\"red\">&#9830;</font>");
								}
								// A contract is split at its first ':' into two cells. For
								// example, "S:3NT" gives "S:" and "3NT". A colon at position 0, or
								// none, leaves the whole text in the second cell.
								int helpint = str.indexOf(":");
								String kon11 = "&nbsp;";
								String kon12 = str;
								if (helpint > 0) {
									kon11 = str.substring(0, helpint + 1);
									kon12 = str.substring(helpint + 1);
								}
								dateiout.write("<td class="+helpstr+" id=\"b1\">" + kon11
										+ "</td>" + "<td class="+helpstr+" id=\"b0\" align=left>" + kon12
										+ "</td>");
							}
							if (saveausspiel) {
								str = "&nbsp;";
								// A lead is shown only for ordinary results. Weighted, split and
								// percentage rows get a blank cell.
								if (an.ausspiel.length() > 0 && !an.gewichtet && an.splitflag == 0
										&& an.prozentflagnord == 0 && an.prozentflagost == 0) {
									str = htmlText(an.ausspiel);
	                                str = str.replaceAll("\u2663","<font color=\"#494949\">&#9827;</font> ");
	                                str = str.replaceAll("\u2660","&#9824; ");
	                                str = str.replaceAll("\u2665","<font color=\"red\">&#9829;</font> ");
	                                str = str.replaceAll("\u2666","<font color=\"red\">&#9830;</font> ");
								}
								dateiout.write("<td class="+helpstr+" id=\"b1\" align=left>" + str + "</td>");
							}
							if (an.gewichtet) {
								gezaehler++;
								dateiout.write("<td class="+helpstr+" bgcolor=\"#ffffff\" id=\"b3\" colspan=2 "
										+ "align=center");
								if (tooltipsgewicht) {
									boolean skon = false;
									for (int anzge = 0; anzge < an.erg0.size(); anzge++) {
										Object[] obgewicht = (Object[]) an.erg0.elementAt(anzge);
										if (obgewicht.length > 5) {
											if (((String) obgewicht[5]).length() > 0)
												skon = true;
                                        }
									}
									dateiout.write(" onmouseover=\"Tip('");
									if (skon) {
										if (an.anzgewichtet == 1) {
											// The Java source writes \\' so the file gets \',
											// which keeps the apostrophes inside the single-quoted
											// Tip argument.
											dateiout.write("<table cellspacing=\\'0\\'><tr bgcolor=silver>" + "<th rowspan=2 id=b3 class=o>&nbsp;Anteil&nbsp;</th>"
															+ "<th rowspan=2 id=b1 class=o>Kontrakt</th>"
															+ "<th colspan=2 id=b3 class=o>Score</th>"
															+ "</tr><tr bgcolor=silver>"
															+ "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
															+ "<th with=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
										} else {
											dateiout.write("<table cellspacing=\\'0\\'><tr bgcolor=silver>"
															+ "<th rowspan=2 id=b3 class=o>&nbsp;Anteil N/S&nbsp;</th>"
															+ "<th rowspan=2 id=b1 class=o>Kontrakt</th>"
															+ "<th colspan=2 id=b3 class=o>Score</th>"
															+ "<th rowspan=2 id=b3 class=o>&nbsp;Anteil O/W&nbsp;</th>"
															+ "</tr><tr bgcolor=silver>"
															+ "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
															+ "<th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
										}
									} else {
										if (an.anzgewichtet == 1) {
											dateiout.write("<table cellspacing=0><tr bgcolor=silver>"
															+ "<th rowspan=2 id=b3 class=o width=80>&nbsp;Anteil&nbsp;</th>"
															+ "<th colspan=2 id=b3 class=o>Score</th>"
															+ "</tr><tr bgcolor=silver>"
															+ "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
															+ "<th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
										} else {
											dateiout.write("<table cellspacing=0><tr bgcolor=silver>"
															+ "<th rowspan=2 id=b3 class=o>&nbsp;Anteil N/S&nbsp;</th>"
															+ "<th colspan=2 id=b3 class=o>Score</th>"
															+ "<th rowspan=2 id=b3 class=o>&nbsp;Anteil O/W&nbsp;</th>"
															+ "</tr><tr bgcolor=silver>"
															+ "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
															+ "<th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
										}
									}
									String strh = "";
									for (int anzge = 0; anzge < an.erg0.size(); anzge++) {
										strh = "class=dot";
										if (anzge == 0) {
											strh = "class=o";
                                        }
										// The last row gets "udoto" even when it is also the
										// first, so a single entry is closed at the bottom.
										if (anzge == an.erg0.size() - 1) {
											strh = "class=udoto";
                                        }
										Object[] obgewicht = (Object[]) an.erg0.elementAt(anzge);
										// Each erg0 entry holds the N/S share at 0, the signed
										// score at 1, the O/W share at 2 and, when longer than 5,
										// a contract at 5.
										int ergh = ((Integer) obgewicht[1]).intValue();
										dateiout
												.write("<tr><td align=right id=b3 "
														+ strh
														+ ">&nbsp;"
														+ obgewicht[0]
														+ " % &nbsp; &nbsp;</td>");
										if (skon) {
											if (obgewicht.length > 5) {
												// Backslashes become "&#92;" so that contract text
												// never puts an escape character into the
												// single-quoted JavaScript argument of Tip.
												str = htmlText((String) obgewicht[5]).replace("\\", "&#92;");
                                                str = str.replaceAll("\u2663","<font color=#494949>&#9827;</font>");
                                                str = str.replaceAll("\u2660","&#9824;");
                                                str = str.replaceAll("\u2665","<font color=red>&#9829;</font>");
                                                str = str.replaceAll("\u2666","<font color=red>&#9830;</font>");
                                                // The last step turns every '&' into "&amp;" because
                                                // the browser decodes the onmouseover attribute once
                                                // before Tip receives the string. After that
                                                // decoding the suit entities and the quote entities
                                                // from htmlText are still entities. So no raw
                                                // apostrophe or double quote can end the JavaScript
                                                // string or the attribute, and the symbols render
                                                // inside the tooltip.
                                                str = str.replace("&", "&amp;");
												dateiout.write("<td id=b1 " + strh + ">" + str + "</td>");
											} else {
												dateiout.write("<td id=b1 " + strh + ">&nbsp;</td>");
                                            }
										}
										if (ergh > 0) {
											dateiout
													.write("<td bgcolor="
															+ farbe[farbe1o]
															+ " align=right id=b4 "
															+ strh
															+ ">&nbsp;"
															+ ergh
															+ "&nbsp;</td><td bgcolor="
															+ farbe[farbe2o]
															+ " align=right id=b2 "
															+ strh
															+ ">&nbsp;</td>");
										} else {
											dateiout
													.write("<td bgcolor="
															+ farbe[farbe1o]
															+ " align=right id=b4 "
															+ strh
															+ ">&nbsp;</td><td bgcolor="
															+ farbe[farbe2o]
															+ " align=right id=b2 "
															+ strh
															+ ">&nbsp;"
															+ (ergh * (-1))
															+ "&nbsp;</td>");
										}
										// The O/W share column appears only for results weighted
										// by two shares, matching the header chosen above.
										if (an.anzgewichtet > 1) {
											dateiout
													.write("<td align=right id=b3 "
															+ strh
															+ ">&nbsp;"
															+ obgewicht[2]
															+ " % &nbsp; &nbsp;</td>");
                                        }
										dateiout.write("</tr>");
									}
									dateiout.write("</table>");
									// gezaehler counts weighted rows across both tables and all
									// boards, and 64 + gezaehler turns it into a letter: the first
									// weighted row is 'A' and the third is 'C'. The tooltip title
									// and the cell text must use the same value, so gezaehler is
									// raised only once per row, before either is written.
									dateiout.write("',TITLE,'Zusammensetzung gewichteter Score "
											+ ((char) (64 + gezaehler)) + "')\"");
									dateiout.write(" onmouseout=\"UnTip();\"");
								} else {
									gewichteaus.add(an);
								}
								// Without tooltips the row has been added to gewichteaus, and the
								// letter shown here is repeated in the list below the table.
								dateiout.write(">gewichteter Score "
										+ ((char) (64 + gezaehler)) + "</td>");
							} else {
								dateiout.write("<td class="+helpstr+" bgcolor=\"" + farbe[farbe1o] + "\" id=\"b4\">");
								// Scores are printed only when eingabeflag has bits 1 and 2 set.
								// Other rows get two blank cells so the row keeps its width.
								if ((an.eingabeflag & (1 + 2)) == (1 + 2)) {
									// With a percentage flag, that side shows "x %" and is blank
									// when negative. The other side shows its value with an
									// explicit '+' when positive.
									if (an.prozentflagnord == 1 || an.prozentflagost == 1) {
										if (an.prozentflagnord == 1) {
											if (an.erg1 >= 0) {
												dateiout.write(an.erg1 + " %&nbsp;</td>");
                                            } else {
												dateiout.write("&nbsp;</td>");
                                            }
										} else {
											if (an.erg1 > 0) {
												dateiout.write("+" + an.erg1 + "&nbsp;</td>");
                                            } else {
												dateiout.write(an.erg1 + "&nbsp;</td>");
                                            }
										}
										dateiout.write("<td class="+helpstr+" bgcolor=\"" + farbe[farbe2o]
												+ "\" id=\"b2\">");
										if (an.prozentflagost == 1) {
											if (an.erg2 >= 0) {
												dateiout.write(an.erg2 + " %&nbsp;</td>");
                                            } else {
												dateiout.write("&nbsp;</td>");
                                            }
										} else {
											if (an.erg2 > 0) {
												dateiout.write("+" + an.erg2 + "&nbsp;</td>");
											} else {
												dateiout.write(an.erg2 + "&nbsp;</td>");
                                            }
										}
									} else {
										// A split row has separate results for both sides, each
										// signed, such as "+420" and "-50".
										if (an.splitflag == 1) {
											if (an.erg1 >= 0) {
												dateiout.write("+");
                                            }
											dateiout.write(an.erg1 + "&nbsp;</td>");
											dateiout.write("<td class="+helpstr+" bgcolor=\"" + farbe[farbe2o]
													+ "\" id=\"b2\">");
											if (an.erg2 >= 0) {
												dateiout.write("+");
                                            }
											dateiout.write(an.erg2 + "&nbsp;</td>");
										} else {
											if (an.erg1 >= 0) {
												dateiout.write(an.erg1 + "&nbsp;</td>");
                                            } else {
												dateiout.write("&nbsp;</td>");
                                            }
											dateiout.write("<td class="+helpstr+" bgcolor=\"" + farbe[farbe2o]
									                  + "\" id=\"b2\">");
											if (an.erg1 < -10) {
												dateiout.write((an.erg1 * (-1)) + "&nbsp;</td>");
	                                        } else {
	                                            dateiout.write("&nbsp;</td>");
	                                        }
										}
									}
								} else {
									dateiout.write("&nbsp;</td>" + "<td class="+helpstr+" bgcolor=\""
											+ farbe[farbe2o] + "\" id=\"b2\">&nbsp;</td>");
								}
							}
							dateiout.write("<td class="+helpstr+" id=\"b1\"bgcolor=\""
									+ farbe[0] + "\">");
							// Knockout matches store one signed value per board in tenths. For
							// example, 35 shows "3.5" under home and -35 shows "3.5" under gast.
							// Zero shows "---" in both cells.
							if (k.iskokampf) {
								double differenz = ((Double) k.impsjeboardko.elementAt(i)).intValue();
								if (differenz > 0) {
									summehome += differenz;
									summehome2 += differenz;
									dateiout.write(dezf.format((float) differenz / 10.0f) + "&nbsp;</td>"
											+ "<td class="+helpstr+" id=\"b3\"bgcolor=\"" + farbe[1] + "\">"
											+ "&nbsp;</td>");
								} else {
									if (differenz < 0) {
										summegast += differenz * (-1);
										summegast2 += differenz * (-1);
										dateiout.write("&nbsp;</td>"
												+ "<td class="+helpstr+" id=\"b3\"bgcolor=\"" + farbe[1] + "\">"
												+ dezf.format((float) (differenz * (-1)) / 10.0f) + "&nbsp;</td>");
									} else {
										dateiout.write("---&nbsp;</td>"
												+ "<td class="+helpstr+" id=\"b3\"bgcolor=\"" + farbe[1] + "\">"
												+ "---&nbsp;</td>");
									}
								}
							} else {
								double differenz = ((Double) k.impsjeboardhome
										.elementAt(i)).doubleValue();
								double differenz2 = ((Double) k.impsjeboardgast.elementAt(i)).doubleValue();
								// Equal home and gast values describe one shared result. With
								// scoreart above 2 a positive value is shown in both cells and
								// counted for both teams, and zero prints "0" instead of "---".
								if (differenz == differenz2) {
									if (differenz > 0) {
										summehome += differenz;
										if (klasse.scoreart < 3) {
											summehome2 += differenz2;
										} else {
											summegast += differenz2;
                                        }
										if (klasse.scoreart > 2) {
											dateiout.write(dezf.format((float) differenz / 10.0f)
															+ "&nbsp;</td>"
															+ "<td class="+helpstr+" id=\"b3\"bgcolor=\""
															+ farbe[1] + "\">"
															+ dezf.format((float) differenz / 10.0f)
															+ "&nbsp;</td>");
										} else {
											dateiout.write(dezf.format((float) differenz / 10.0f)
																	+ "&nbsp;</td>"
																	+ "<td class="+helpstr+" id=\"b3\"bgcolor=\""
																	+ farbe[1] + "\">"
																	+ "&nbsp;</td>");
                                        }
									} else {
										if (differenz < 0) {
											summegast += differenz * (-1);
											summegast2 += differenz2 * (-1);
											dateiout.write("&nbsp;</td>" + "<td class="+helpstr+" id=\"b3\""
													+ "bgcolor=\"" + farbe[1] + "\">"
													+ dezf.format((float) (differenz * (-1)) / 10.0f)
													+ "&nbsp;</td>");
										} else {
											if (klasse.scoreart > 2) {
												dateiout.write("0&nbsp;</td>"
																		+ "<td class="+helpstr+" id=\"b3\"bgcolor=\""
																		+ farbe[1] + "\">"
																		+ "0&nbsp;</td>");
											} else {
												dateiout
														.write("---&nbsp;</td>"
																+ "<td class="+helpstr+" id=\"b3\"bgcolor=\""
																+ farbe[1] + "\">"
																+ "---&nbsp;</td>");
                                            }
										}
									}
								} else {
									// Different values mean each team has its own figure. With
									// scoreart below 3 this sets split, which stays set for the
									// rest of the page and adds a second sum row per team.
									if (klasse.scoreart < 3) {
										split = true;
                                    }
									if (split) {
										if (differenz > 0) {
											summehome += differenz;
										} else {
											summegast += differenz * (-1);
                                        }
										if (differenz2 > 0) {
											summehome2 += differenz2;
										} else {
											summegast2 += differenz2 * (-1);
                                        }
									} else {
										if (differenz > 0) {
											summehome += differenz;
                                        }
										if (differenz2 > 0) {
											summegast += differenz2;
                                        }
									}
									if (klasse.scoreart > 2) {
										dateiout.write(dezf.format((float) differenz / 10.0f)
																+ "&nbsp;</td>"
																+ "<td class="+helpstr+" id=\"b3\"bgcolor=\""
																+ farbe[1] + "\">"
																+ dezf.format((float) differenz2 / 10.0f)
																+ "&nbsp;</td>");
									} else {
										// For scoreart below 3 the gast value is shown with its
										// sign flipped, so a gast gain appears positive in the
										// gast cell.
										dateiout.write(dezf.format((float) differenz / 10.0f)
														+ "&nbsp;</td>"
														+ "<td class="+helpstr+" id=\"b3\"bgcolor=\""
														+ farbe[1]
														+ "\">"
														+ dezf.format((float) (differenz2 * (-1)) / 10.0f)
														+ "&nbsp;</td>");
                                    }
								}
							}
							if (savekontrakt) {
								str = "&nbsp;";
								if (an2.kontrakt.length() > 0 && !an2.gewichtet) {
									str = htmlText(an2.kontrakt);
                                    str = str.replaceAll("\u2663","<font color=\"#494949\">&#9827;</font>");
                                    str = str.replaceAll("\u2660","&#9824;");
                                    str = str.replaceAll("\u2665","<font color=\"red\">&#9829;</font>");
                                    str = str.replaceAll("\u2666","<font color=\"red\">&#9830;</font>");
								}
								int helpint = str.indexOf(":");
								String kon11 = "&nbsp;";
								String kon12 = str;
								if (helpint > 0) {
									kon11 = str.substring(0, helpint + 1);
									kon12 = str.substring(helpint + 1);
								}
								dateiout.write("<td class="+helpstr+" id=\"b1\">" + kon11 + "</td>"
										+ "<td class="+helpstr+" id=\"b0\"  align=left>" + kon12
										+ "</td>");
							}
							if (saveausspiel) {
								str = "&nbsp;";
								if (an2.ausspiel.length() > 0 && !an2.gewichtet && an2.splitflag == 0
										&& an2.prozentflagnord == 0 && an2.prozentflagost == 0) {
									str = htmlText(an2.ausspiel);
	                                str = str.replaceAll("\u2663","<font color=\"#494949\">&#9827;</font> ");
	                                str = str.replaceAll("\u2660","&#9824; ");
	                                str = str.replaceAll("\u2665","<font color=\"red\">&#9829;</font> ");
	                                str = str.replaceAll("\u2666","<font color=\"red\">&#9830;</font> ");
								}
								dateiout.write("<td class="+helpstr+" id=\"b1\" align=left>" + str + "</td>");
							}
							if (an2.gewichtet) {
								gezaehler++;
								dateiout.write("<td class="+helpstr+" bgcolor=\"#ffffff\" id=\"b3\" colspan=2 "
										+ "align=center");
								if (tooltipsgewicht) {
									boolean skon = false;
									for (int anzge = 0; anzge < an2.erg0.size(); anzge++) {
										Object[] obgewicht = (Object[]) an2.erg0.elementAt(anzge);
										if (obgewicht.length > 5) {
											if (((String) obgewicht[5]).length() > 0)
												skon = true;
                                        }
									}
									dateiout.write(" onmouseover=\"Tip('");
									if (skon) {
										if (an2.anzgewichtet == 1) {
											dateiout
													.write("<table cellspacing=\\'0\\'><tr bgcolor=silver>"
															+ "<th rowspan=2 id=b3 class=o>&nbsp;Anteil&nbsp;</th>"
															+ "<th rowspan=2 id=b1 class=o>Kontrakt</th>"
															+ "<th colspan=2 id=b3 class=o>Score</th>"
															+ "</tr><tr bgcolor=silver>"
															+ "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
															+ "<th with=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
										} else {
											dateiout
													.write("<table cellspacing=\\'0\\'><tr bgcolor=silver>"
															+ "<th rowspan=2 id=b3 class=o>&nbsp;Anteil N/S&nbsp;</th>"
															+ "<th rowspan=2 id=b1 class=o>Kontrakt</th>"
															+ "<th colspan=2 id=b3 class=o>Score</th>"
															+ "<th rowspan=2 id=b3 class=o>&nbsp;Anteil O/W&nbsp;</th>"
															+ "</tr><tr bgcolor=silver>"
															+ "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
															+ "<th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
										}
									} else {
										if (an2.anzgewichtet == 1) {
											dateiout
													.write("<table cellspacing=0><tr bgcolor=silver>"
															+ "<th rowspan=2 id=b3 class=o width=80>&nbsp;Anteil&nbsp;</th>"
															+ "<th colspan=2 id=b3 class=o>Score</th>"
															+ "</tr><tr bgcolor=silver>"
															+ "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
															+ "<th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
										} else {
											dateiout
													.write("<table cellspacing=0><tr bgcolor=silver>"
															+ "<th rowspan=2 id=b3 class=o>&nbsp;Anteil N/S&nbsp;</th>"
															+ "<th colspan=2 id=b3 class=o>Score</th>"
															+ "<th rowspan=2 id=b3 class=o>&nbsp;Anteil O/W&nbsp;</th>"
															+ "</tr><tr bgcolor=silver>"
															+ "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
															+ "<th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
										}
									}
									String strh = "";
									for (int anzge = 0; anzge < an2.erg0.size(); anzge++) {
										strh = "class=dot";
										if (anzge == 0) {
											strh = "class=o";
                                        }
										if (anzge == an2.erg0.size() - 1) {
											strh = "class=udoto";
                                        }
										Object[] obgewicht = (Object[]) an2.erg0.elementAt(anzge);
										int ergh = ((Integer) obgewicht[1]).intValue();
										dateiout
												.write("<tr><td align=right id=b3 "
														+ strh
														+ ">&nbsp;"
														+ obgewicht[0]
														+ " % &nbsp; &nbsp;</td>");
										if (skon) {
											if (obgewicht.length > 5) {
												str = htmlText((String) obgewicht[5]).replace("\\", "&#92;");
                                                str = str.replaceAll("\u2663","<font color=#494949>&#9827;</font>");
                                                str = str.replaceAll("\u2660","&#9824;");
                                                str = str.replaceAll("\u2665","<font color=red>&#9829;</font>");
                                                str = str.replaceAll("\u2666","<font color=red>&#9830;</font>");
                                                // Same double escaping as for the Open table:
                                                // entities must survive one attribute decoding
                                                // before Tip builds the tooltip.
                                                str = str.replace("&", "&amp;");
												dateiout.write("<td id=b1 " + strh + ">" + str + "</td>");
											} else {
												dateiout.write("<td id=b1 " + strh + ">&nbsp;</td>");
                                            }
										}
										if (ergh > 0) {
											dateiout
													.write("<td bgcolor="
															+ farbe[farbe2c]
															+ " align=right id=b4 "
															+ strh
															+ ">&nbsp;"
															+ ergh
															+ "&nbsp;</td>"
															+ "<td bgcolor="
															+ farbe[farbe1c]
															+ " align=right id=b2 "
															+ strh
															+ ">&nbsp;</td>");
										} else {
											dateiout
													.write("<td bgcolor="
															+ farbe[farbe2c]
															+ " align=right id=b4 "
															+ strh
															+ ">&nbsp;</td>"
															+ "<td bgcolor="
															+ farbe[farbe1c]
															+ " align=right id=b2 "
															+ strh
															+ ">&nbsp;"
															+ (ergh * (-1))
															+ "&nbsp;</td>");
										}
										if (an2.anzgewichtet > 1) {
											dateiout
													.write("<td align=right id=b3 "
															+ strh
															+ ">&nbsp;"
															+ obgewicht[2]
															+ " % &nbsp; &nbsp;</td>");
                                        }
										dateiout.write("</tr>");
									}
									dateiout.write("</table>");
									dateiout.write("',TITLE,'Zusammensetzung gewichteter Score "
													+ ((char) (64 + gezaehler)) + "')\"");
									dateiout.write(" onmouseout=\"UnTip();\"");
								} else {
									gewichteaus.add(an2);
								}
								dateiout.write(">gewichteter Score "
										+ ((char) (64 + gezaehler)) + "</td>");
							} else {
								dateiout.write("<td class="+helpstr+" bgcolor=\"" + farbe[farbe2c]
										+ "\" id=\"b4\">");
								if ((an2.eingabeflag & (1 + 2)) == (1 + 2)) {
									if (an2.prozentflagnord == 1 || an2.prozentflagost == 1) {
										if (an2.prozentflagnord == 1) {
											if (an2.erg1 >= 0) {
												dateiout.write(an2.erg1 + " %&nbsp;</td>");
                                            } else {
												dateiout.write("&nbsp;</td>");
                                            }
										} else {
											if (an2.erg1 > 0) {
												dateiout.write("+" + an2.erg1 + "&nbsp;</td>");
											} else {
												dateiout.write(an2.erg1 + "&nbsp;</td>");
                                            }
										}
										dateiout.write("<td class="+helpstr+" bgcolor=\"" + farbe[farbe1c]
												+ "\" id=\"b2\">");
										if (an2.prozentflagost == 1) {
											if (an2.erg2 >= 0) {
												dateiout.write(an2.erg2 + " %&nbsp;</td>");
                                            } else {
												dateiout.write("&nbsp;</td>");
                                            }
										} else {
											if (an2.erg2 > 0) {
												dateiout.write("+" + an2.erg2 + "&nbsp;</td>");
											} else {
												dateiout.write(an2.erg2 + "&nbsp;</td>");
                                            }
										}
									} else {
										if (an2.splitflag == 1) {
											if (an2.erg1 >= 0) {
												dateiout.write("+");
                                            }
											dateiout.write(an2.erg1 + "&nbsp;</td>");
											dateiout.write("<td class="+helpstr+" bgcolor=\"" + farbe[farbe1c]
													+ "\" id=\"b2\">");
											if (an2.erg2 >= 0) {
												dateiout.write("+");
                                            }
											dateiout.write(an2.erg2 + "&nbsp;</td>");
										} else {
											// erg1 is one signed result: 420 fills the N/S cell
											// and -420 shows 420 in the O/W cell.
											if (an2.erg1 >= 0) {
												dateiout.write(an2.erg1 + "&nbsp;</td>");
                                            } else {
												dateiout.write("&nbsp;</td>");
                                            }
											dateiout.write("<td class="+helpstr+" bgcolor=\""
													+ farbe[farbe1c] + "\" id=\"b2\">");
											if (an2.erg1 < 0) {
												dateiout.write((an2.erg1 * (-1)) + "&nbsp;</td>");
                                            } else {
												dateiout.write("&nbsp;</td>");
                                            }
										}
									}
								} else {
									dateiout.write("&nbsp;</td>" + "<td class="+helpstr+" bgcolor=\""
											+ farbe[farbe1c] + "\" id=\"b2\">&nbsp;</td>");
								}
							}
							if (butlerflag) {
								if (an2.impsnord % 10 == 0) {
									dateiout.write("</td><td class="+helpstr+" bgcolor=\"" + farbe[farbe2c]
													+ "\" id=\"b1\">" + an2.impsnord / 10
													+ "&nbsp;</td>" + "<td class="+helpstr+" bgcolor=\""
													+ farbe[farbe1c] + "\" id=\"b3\">"
													+ an2.impsost / 10 + "&nbsp;</td>");
								} else {
									dateiout.write("</td><td class="+helpstr+" bgcolor=\"" + farbe[farbe2c]
											+ "\" id=\"b1\">" + f.format(an2.impsnord / 10.0f)
											+ "&nbsp;</td>" + "<td class="+helpstr+" bgcolor=\""
											+ farbe[farbe1c] + "\" id=\"b3\">"
											+ f.format(an2.impsost / 10.0f) + "&nbsp;</td>");
								}
							}
							dateiout.write("</tr>" + lf);
							first = false;
						}
					}
				}
				int restsp = 2;

				int bonus = 0;
				// Bonus-IMPs
				if ((segment == 1 || teamdurchgang.anzsegmente == 1)
						&& ((k.strafimpshome + k.strafimpshomes - k.strafimpsgast - k.strafimpsgasts != 0)
						&& (klasse.scoreart <= 2))) {
					// bonus is the home strafimps fields minus the gast ones. A positive bonus is
					// credited to gast: 30 shows "3" in the gast cell. A negative bonus is
					// credited to home.
					bonus = k.strafimpshome + k.strafimpshomes - k.strafimpsgast - k.strafimpsgasts;
					anzsp = 1;
					if (butlerflag) {
						anzsp = anzsp + 3;
						restsp = restsp + 2;
					}
					if (savekontrakt) {
						anzsp = anzsp + 2;
						restsp = restsp + 2;
						if (saveausspiel) {
							anzsp = anzsp + 1;
							restsp = restsp + 1;
						}
					}
					dateiout.write("<tr align=right><td colspan=" + anzsp + " id=b2 class=o bgcolor=\"#e5ffe5\"" + 
							" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>" + 
							"<td colspan=2" + 
							" style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;" + 
							" padding-right:3px;\">\"Bonus-IMPs\":&nbsp;</td>" + 
							"<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black;" + 
							" padding-right:10px;\" bgcolor=\"ffffcc\">");
					if (bonus < 0) {
						dateiout.write(dezf.format((-bonus) / 10.0f));
                    } else {
                        dateiout.write("&nbsp;");
                    }
					dateiout.write("</td><td style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;" + 
							"  padding-right:10px;\" bgcolor=\"e9ffff\">");
					if (bonus > 0) {
						dateiout.write(dezf.format(bonus / 10.0f));
                    } else {
                        dateiout.write("&nbsp;");
                    }
					dateiout.write("</td><td class=o colspan=" + restsp +
							" id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</td></tr>" + lf);
				}

				// Aggregat
				if (((segment == teamdurchgang.anzsegmente || teamdurchgang.anzsegmente==1)) && klasse.scoreart == 4) {
					// The aggregate row belongs to the last segment, or the only one, and only to
					// scoreart 4. The left filler is 2 narrower because this row carries two extra
					// IMP aggregate cells.
					anzsp = 1;
					restsp = 2;
					if (butlerflag) {
						anzsp = anzsp + 3;
						restsp = restsp + 2;
					}
					if (savekontrakt) {
						anzsp = anzsp + 2;
						restsp = restsp + 2;
						if (saveausspiel) {
							anzsp = anzsp + 1;
							restsp = restsp + 1;
						}
					}
					dateiout.write("<tr align=right><td colspan=" + (anzsp-2) + " id=b2 class=o bgcolor=\"#e5ffe5\"" + 
							" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>" + 
							"<td colspan=2" + 
							" style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;" + 
							" padding-right:3px;\">Aggregat:&nbsp;</td>" + 
							"<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black;" + 
							" padding-right:10px;\" bgcolor=\"ffffcc\">");
					// A home aggregate of 0 or below that equals the gast aggregate prints blank.
					// The gast aggregate is printed with its sign flipped.
					if (k.aggregathome <=0 && k.aggregathome==k.aggregatgast) {
						dateiout.write("&nbsp;");
                    } else {
                        dateiout.write(k.aggregathome+"");
                    }
					dateiout.write("</td><td style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;" + 
							"  padding-right:10px;\" bgcolor=\"e9ffff\">");
					if (k.aggregatgast >=0 && k.aggregathome==k.aggregatgast) {
						dateiout.write("&nbsp;");
                    } else {
                        dateiout.write(-k.aggregatgast+"");
                    }
					dateiout.write("</td>");
					dateiout.write("<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black;" + 
							" padding-right:10px;\" bgcolor=\"ffffcc\">");
					dateiout.write(k.impsaggregathome+"</td>");
					dateiout.write("<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black;" + 
							" padding-right:10px;\" bgcolor=\"ffffcc\">");
					dateiout.write(k.impsaggregatgast+"</td>");
					dateiout.write("<td class=o colspan=" + restsp +
							" id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</td></tr>" + lf);
				}

				if (segment > 0) {
					// Here anzsp counts the columns left of the sum label (board, Datums-Score,
					// Butler, contract, lead). restsp counts the Closed columns right of the two
					// IMP cells. With all options: 7 + 2 label + 2 IMPs + 7 = 18, the table width.
					anzsp = 1;
					restsp = 2;
					if (butlerflag) {
						anzsp = anzsp + 3;
						restsp = restsp + 2;
					}
					if (savekontrakt) {
						anzsp = anzsp + 2;
						restsp = restsp + 2;
						if (saveausspiel) {
							anzsp = anzsp + 1;
							restsp = restsp + 1;
						}
					}

					if (split) {
						if (bonus == 0) {
							// The split sum row uses a five-column label, so the left filler
							// shrinks by 3 to keep the row at full width.
							dateiout.write("<tr align=right><td colspan=" + (anzsp - 3) +
									" id=b2 class=o bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>");
						} else {
							dateiout.write("<tr align=right><td colspan=" + (anzsp - 3) +
									" id=b2  bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>");
						}
						if (segment > teamdurchgang.anzsegmente) {
							dateiout.write("<td colspan=5" +
									" style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;" +
									" padding-right:3px;\">Summe (Verlängerung) für " + teamnamehome + " &nbsp;</td>" +
									"<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black;" +
									" padding-right:10px;\" bgcolor=\"ffffcc\">");
						} else {
							if (teamdurchgang.anzsegmente == 1) {
								dateiout.write("<td colspan=5" +
										" style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;" +
										" padding-right:3px;\">Summe für " + teamnamehome + " &nbsp;</td>" +
										"<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black;"
										+ " padding-right:10px;\" bgcolor=\"ffffcc\">");
							} else if (teamdurchgang.anzsegmente == 2) {
								dateiout.write("<td colspan=5" +
										" style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;" +
										" padding-right:3px;\">Summe (Halbzeit " + segment + ") für " + teamnamehome + " &nbsp;</td>" +
										"<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black;" +
										" padding-right:10px;\" bgcolor=\"ffffcc\">");
							} else {
								dateiout.write("<td colspan=5" +
										" style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;" +
										" padding-right:3px;\">Summe (Segment " + segment + ") für " + teamnamehome + " &nbsp;</td>" +
										"<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black;" +
										" padding-right:10px;\" bgcolor=\"ffffcc\">");
							}
						}
					} else {
						if (bonus == 0) {
							dateiout.write("<tr align=right><td colspan=" + anzsp + " id=b2 class=o bgcolor=\"#e5ffe5\"" +
									" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>");
						} else {
							dateiout.write("<tr align=right><td colspan=" + anzsp + " id=b2  bgcolor=\"#e5ffe5\"" +
									" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>");
						}
						if (segment > teamdurchgang.anzsegmente) {
							dateiout.write("<td colspan=2" +
									" style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" +
									" padding-right:3px;\">Summe (Verlängerung):&nbsp;</td>" +
									"<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black;" +
									" padding-right:10px;\" bgcolor=\"ffffcc\">");
						} else {
							if (teamdurchgang.anzsegmente == 1) {
								dateiout.write("<td colspan=2" +
										" style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" +
										" padding-right:3px;\">Summe:&nbsp;</td>" +
										"<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black;" +
										" padding-right:10px;\" bgcolor=\"ffffcc\">");
							} else if (teamdurchgang.anzsegmente == 2) {
								dateiout.write("<td colspan=2" +
										" style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" +
										" padding-right:3px;\">Summe (Halbzeit " + segment + "):&nbsp;</td>" +
										"<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black;" +
										" padding-right:10px;\" bgcolor=\"ffffcc\">");
							} else {
								dateiout.write("<td colspan=2" +
										" style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" +
										" padding-right:3px;\">Summe (Segment " + segment + "):&nbsp;</td>" +
										"<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black;" +
										" padding-right:10px;\" bgcolor=\"ffffcc\">");
							}
						}
					}
					// The bonus is added to the sums here. It is nonzero only when its row was
					// printed above, so the total always matches the rows shown. A zero bonus adds
					// nothing.
					if (bonus < 0) {
						summehome -= bonus;
						summehome2 -= bonus;
					} else {
						summegast += bonus;
						summegast2 += bonus;
                    }
					// Sums are whole tenths: 125 prints "12.5". The "> -1" test shows every
					// non-negative sum, including 0.
					if (summehome > -1) {
						dateiout.write(dezf.format(summehome / 10.0f));
                    } else {
                        dateiout.write("&nbsp;");
                    }
					if (split) {
						dateiout.write("</td><td style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;" +
								"  padding-right:10px;\" bgcolor=\"e9ffff\">");
					} else {
						dateiout.write("</td><td style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" +
								"  padding-right:10px;\" bgcolor=\"e9ffff\">");
					}
					if (summegast > -1) {
						dateiout.write(dezf.format(summegast / 10.0f));
                    } else {
                        dateiout.write("&nbsp;");
                    }
					if (bonus == 0) {
						dateiout.write("</td><td class=o colspan=" + restsp +
								" id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</td></tr>" + lf);
					} else {
						dateiout.write("</td><td colspan=" + restsp +
								" id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</td></tr>" + lf);
					}
					if (split) {
						dateiout.write("<tr><td colspan=" + (anzsp + 2) +
								" id=b2 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>" +
								"<td align=right style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black;" +
								" padding-right:10px;\" bgcolor=\"ffffcc\">");
						if (summehome2 > -1) {
							dateiout.write(dezf.format(summehome2 / 10.0f));
                        } else {
                            dateiout.write("&nbsp;");
                        }
						dateiout.write("</td><td align=right style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" +
								"  padding-right:10px;\" bgcolor=\"e9ffff\">");
						if (summegast2 > -1) {
							dateiout.write(dezf.format(summegast2 / 10.0f));
                        } else {
                            dateiout.write("&nbsp;");
                        }
						if (teamdurchgang.anzsegmente == 1) {
							dateiout.write("</td><td colspan=5" +
									" style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" +
									" padding-right:3px;\">&nbsp; Summe für " + teamnamegast + "</td>");
						} else if (teamdurchgang.anzsegmente == 2) {
							dateiout.write("</td><td colspan=5" +
									" style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" +
									" padding-right:3px;\">&nbsp; Summe (Halbzeit " + segment + ") für " + teamnamegast + "</td>");
						} else {
							dateiout.write("</td><td colspan=5" +
									" style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" +
									" padding-right:3px;\">&nbsp; Summe (Segment " + segment + ") für " + teamnamegast + "</td>");
						}
						// The trailing filler is written only when restsp exceeds 5. For narrower
						// tables the label already reaches the end.
						if (restsp - 5 > 0) {
							dateiout.write("<td colspan=" + (restsp - 5) +
									" id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</td>");
						}
						dateiout.write("</tr>" + lf);
					}
				} else {
					// Segment 0 of a multi-segment match gets a single sum row with fixed
					// colspans. These follow the same column rules as the title row.
					if (butlerflag) {
						if (savekontrakt) {
							dateiout.write("<tr align=right><td colspan=6 id=b2 class=o bgcolor=\"#e5ffe5\"" + 
									" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>" +
									"<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" + 
									" padding-right:3px;\">Summe:</td>" + 
									"<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black;" + 
									" padding-right:10px;\" bgcolor=\"ffffcc\">");
						} else {
							dateiout.write("<tr align=right><td colspan=4 id=b2 class=o bgcolor=\"#e5ffe5\"" + 
									" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>" +
									"<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" + 
									" padding-right:3px;\">Summe:</td>" + 
									"<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black;" + 
									" padding-right:10px;\" bgcolor=\"ffffcc\">");
                        }
					} else {
						if (savekontrakt) {
							dateiout.write("<tr align=right><td colspan=3 id=b2 class=o bgcolor=\"#e5ffe5\"" + 
									" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>" +
									"<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" + 
									" padding-right:3px;\">Summe:</td>" + 
									"<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black;" + 
									" padding-right:10px;\" bgcolor=\"ffffcc\">");
						} else {
							dateiout.write("<tr align=right><td id=b2 class=o bgcolor=\"#e5ffe5\"" + 
									" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>" + 
									"<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" + 
									" padding-right:3px;\">Summe:</td>" + 
									"<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black;" + 
									" padding-right:10px;\" bgcolor=\"ffffcc\">");
                        }
					}
					if (summehome > -1) {
						dateiout.write(dezf.format(summehome / 10.0f));
                    } else {
                        dateiout.write("&nbsp;");
                    }
					dateiout.write("</td><td style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" + 
							"  padding-right:10px;\" bgcolor=\"e9ffff\">");
					if (summegast > -1) {
						dateiout.write(dezf.format(summegast / 10.0f));
                    } else {
                        dateiout.write("&nbsp;");
                    }
					if (butlerflag) {
						if (savekontrakt) {
						    dateiout.write("</td><td class=o colspan=6 id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</td></tr>" + lf);
						} else {
						    dateiout.write("</td><td class=o colspan=4 id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</td></tr>" + lf);
                        }
					} else {
						if (savekontrakt) {
						    dateiout.write("</td><td class=o colspan=4 id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</td></tr>" + lf);
						} else {
						    dateiout.write("</td><td class=o colspan=2 id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</td></tr>" + lf);
                        }
					}
				}
				// bemerk collects bit 1 and bit 2 from the board marks. An empty spacer row comes
				// first only if a footnote follows.
				if (bemerk > 0) {
					dateiout.write("<tr><td>&nbsp;</td></tr>");
                }
				if ((bemerk & 1) == 1) {
					dateiout.write("<tr><td></td><td colspan=15 align=center>" +
							"* Das Board wurde an beiden Tischen mit vertauschten Achsen gespielt." + "</td></tr>");
				}
				if ((bemerk & 2) == 2) {
					dateiout.write("<tr><td></td><td colspan=15 align=center>" +
							"** Das Board wurde an einem Tisch mit vertauschten Achsen gespielt. IMP-Zuordnung nach §39 TO</td></tr>");
				}
				if (gewichteaus.size() > 0) {
					String kon = "";
					boolean ausgkontrakt = false;
					dateiout.write("<tr");
					if (!mer.hintergrundfarbe.equals("")) {
						dateiout.write(" bgcolor=\"#" + mer.hintergrundfarbe
								+ "\"");
					}
					if (!parent.mer.hintergrundbild.equals("")) {
						dateiout.write(" background=\"" + parent.mer.hintergrundbild + "\"");
					}
					// anzsp + restsp + 4 repeats the full table width from the sum rows, so the
					// weighted-score list spans the whole table.
					dateiout.write("><td colspan=" + (anzsp + restsp + 4)
							+ ">&nbsp;</td></tr>");
					dateiout.write("<tr");
					if (!mer.hintergrundfarbe.equals("")) {
						dateiout.write(" bgcolor=\"#" + mer.hintergrundfarbe
								+ "\"");
					}
					if (!parent.mer.hintergrundbild.equals("")) {
						dateiout.write(" background=\"" + parent.mer.hintergrundbild + "\"");
					}
					dateiout.write("><td colspan=" + (anzsp + restsp + 4)
							+ "><hr></td></tr>");
					for (int hi = 0; hi < gewichteaus.size(); hi++) {
						Boardzettelanschrift4 an = (Boardzettelanschrift4) gewichteaus.elementAt(hi);
						ausgkontrakt = false;
						for (int kindex = 0; kindex < an.erg0.size(); kindex++) {
							Object[] ob = (Object[]) an.erg0.elementAt(kindex);
							// ausgkontrakt decides whether the list for this result gets a
							// contract column. One non-empty contract among its entries is enough.
							if (((String) ob[5]).length() > 0) {
								ausgkontrakt = true;
                            }
						}
						dateiout.write("<tr");
						if (!mer.hintergrundfarbe.equals("")) {
							dateiout.write(" bgcolor=\"#" + mer.hintergrundfarbe + "\"");
						}
						if (!parent.mer.hintergrundbild.equals("")) {
							dateiout.write(" background=\"" + parent.mer.hintergrundbild + "\"");
						}
						dateiout
								.write("><td colspan="
										+ (anzsp + restsp + 4)
										+ " align=center><table cellpadding=4 cellspacing=0 border=1 bgcolor=\"#ffffff\">"
										+ lf);
						if (an.anzgewichtet == 1) {
							dateiout
									.write("<tr><td align=center colspan=4 bgcolor=\"#ffffcc\">Gewichteter Score "
											+ ((char) (65 + hi))
											+ "</td></tr>");
							if (ausgkontrakt) {
								dateiout
										.write("<tr align=center><td align=right>Anteil&nbsp;</td><td align=center>Kontrakt</td><th width=50>+</th><th width=50>-</th></tr>"
												+ lf);
							} else {
								dateiout
										.write("<tr align=center><td align=right>Anteil&nbsp;</td><th>+</th><th>-</th></tr>"
												+ lf);
							}
						} else {
							dateiout
									.write("<tr><td align=center colspan=5 bgcolor=\"#ffffcc\">Gewichteter Score "
											+ ((char) (65 + hi))
											+ "</td></tr>");
							if (ausgkontrakt) {
								dateiout
										.write("<tr align=center><td align=right>Anteil N/S</td><td align=center>Kontrakt</th><th width=50>+</th><th width=50>-</th><td align=right>Anteil O/W</td></tr>"
												+ lf);
							} else {
								dateiout
										.write("<tr align=center><td align=right>Anteil N/S</td><th>+</th><th>-</th><td align=right>Anteil O/W</td></tr>"
												+ lf);
							}
						}
						for (int k123 = 0; k123 < an.erg0.size(); k123++) {
							Object[] ob = (Object[]) an.erg0.elementAt(k123);
							dateiout
									.write("<tr align=right><td>"
											+ (((Integer) ob[0]).intValue()) + " %&nbsp;&nbsp;</td>");
							if (ausgkontrakt) {
								kon = htmlText((String) ob[5]);
                                kon = kon.replaceAll("\u2663","<font color=\"#494949\">&#9827;</font>");
                                kon = kon.replaceAll("\u2660","&#9824;");
                                kon = kon.replaceAll("\u2665","<font color=\"red\">&#9829;</font>");
                                kon = kon.replaceAll("\u2666","<font color=\"red\">&#9830;</font>");
								dateiout.write("<td align=left>" + kon
										+ "</td>");
							}
							int sco = ((Integer) ob[1]).intValue();
							// A positive weighted score goes under "+" and a negative one under
							// "-" without its sign. Zero also goes under "+".
							if (sco >= 0) {
								dateiout.write("<td>" + sco + "&nbsp;</td><td>&nbsp;</td>");
							} else {
								dateiout.write("<td>&nbsp;</td><td>" + (-sco)
										+ "&nbsp;</td>");
							}
							// The O/W share column exists only when anzgewichtet is 2, matching
							// the five-column title row above.
							if (an.anzgewichtet == 2) {
								dateiout
										.write("<td>"
												+ (((Integer) ob[2]).intValue())
												+ " %&nbsp;&nbsp;</td>");
							}
							dateiout.write("</td></tr>" + lf);
						}
						dateiout.write("</table></td></tr>" + lf);
					}
				}
				dateiout.write("</table>" + lf + "</center>" + lf);
				// The page hands the formatted time of the last score to its scripts. An empty
				// link value is written on every page.
				dateiout.write("<script>link='';score='"+scorezeit+"';</script>"+lf);
		} catch (Exception e) {
			// Any failure, including I/O, index or cast errors, is only printed. The page is then
			// left cut off wherever writing stopped, and this method never closes dateiout.
			e.printStackTrace();
		}
	}

	/**
	 *  Wandelt Text in HTML-Text um.
	 *
	 *@param  s  Text
	 *@return    HTML-Text
	 */
	private static String htmlText(String s) {
		// '&' is replaced first so the entities added by the later replacements are not escaped
		// again. For example, "A&B<" becomes "A&amp;B&lt;".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

}
