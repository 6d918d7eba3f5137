import java.awt.print.Printable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Team result window for one class. The display arrays are indexed [row][group], where the group
 * index runs from mingruppe up to but not including anzgruppe.
 */
class TeamErgebnisListe extends JInternalFrame implements Printable {
	KlasseNeu3 klasse;

	int aktdurch;

	int anzdurch;

	TurnierFenster parent;

	int ergmodus;

	/**
	 * Platform line separator, so exported files get the local line endings.
	 */
	String lf = System.getProperty("line.separator");

	Turnier turnier;

	// Datenstruktur fuer Anzeige

	String platz[][];

	String teamnr[][];

	/**
	 * A value of -1 marks an unused row. Other negative values are placement markers that are
	 * written as text.
	 */
	int siegpkt[][];

	/**
	 * Two values per row, both stored in tenths.
	 */
	int imppkt[][][];

	String teamname[][];

	String namen[][][];

	int cp[][];

	int maxteams;

	int anzgruppe;

	DecimalFormat punkteFormatter;

	int mingruppe;

	AdressListe adrlist;

	/**
	 * When set, the CP column shows each player's CP instead of the team value in cp[row][0].
	 */
	boolean cpeinzel;

	DecimalFormat impsformater;
	
	/**
	 * Writes one row per player with CP > 0 in four columns: DBV-Nr., Name, Vorname, CP. Teams
	 * come in the order of the chain stored at index anzdurch of each group head.
	 */
	public void writetabellecp(DataOutputStream out, String trenn,
			AdressListe adrlisth) {
		Vector teamnamenh = (Vector) klasse.namen.elementAt(0);

		String namdat = parent.turnier.datumstring;
		String tab = trenn;
		String zeile;

		try {
			zeile = "";
			// writeBytes keeps only the low byte of each char, so the file holds one byte per
			// character.
			out.writeBytes(parent.turnier.name + lf);
			out.writeBytes("vom " + parent.datumstring + " in "
					+ parent.turnier.ort + lf);
			if (turnier.maxKlasse > 1)
				out.writeBytes("Klasse " + klasse.bezeichnung + lf);

			out.writeBytes("DBV-Nr." + tab);
			out.writeBytes("Name" + tab);
			out.writeBytes("Vorname" + tab);
			out.writeBytes("CP" + lf);

			for (int line = mingruppe; line < anzgruppe; line++) {
				// Slot 0 of every group vector is the chain head, not a team.
				TeamListeNeu plhelp = (TeamListeNeu) ((Vector) teamnamenh
						.elementAt(line)).elementAt(0);
				Object nkthelp[] = (Object[]) plhelp.next.elementAt(aktdurch);
				int next = 0;
				nkthelp = (Object[]) plhelp.next.elementAt(anzdurch);
				next = ((Integer) nkthelp[1]).intValue();

				if (next >= 1) {
					// Follows team numbers until a value of 0 or less. The chain has to end that
					// way, or the loop never stops.
					do {
					    // Team number n sits in group vector n / block at slot n % block. If block
					    // were 100, team 305 would be slot 5 of group 3.
					    TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamenh
								.elementAt(next / klasse.block)).elementAt(next
								% klasse.block);
						nkthelp = (Object[]) tl.next.elementAt(anzdurch);
						next = ((Integer) nkthelp[1]).intValue();
						// Eight player slots per team, so mnr, cp and spielername need at least
						// eight entries.
						for (int j = 0; j < 8; j++) {
							int dbvnrint = 0;
							// An empty or unparsable number stays 0. The row then shows "DBV-Nr
							// nicht bekannt" and takes the name from spielername.
							try {
							if (tl.mnr[j].length() > 0)
								dbvnrint = Integer.parseInt(tl.mnr[j]);
							} catch (Exception e) {
								System.out.println("ParseException"+e.getMessage());
							}
							// Negative numbers and players without CP get no row.
							if (dbvnrint < 0)
								continue;
							if (tl.cp[j] <= 0)
								continue;
							zeile = "";
							if (dbvnrint == 0)
								out.writeBytes("DBV-Nr nicht bekannt" + tab);
							else
								out.writeBytes(tl.mnr[j] + tab);
							if (dbvnrint > 0
									&& tl.mnr[j].length() > 0
									&& adrlisth.mnummer.indexOf(tl.mnr[j]) >= 0) {
								Adressenneu2 adr = (Adressenneu2) adrlisth.namen
										.elementAt(adrlisth.mnummer
												.indexOf(tl.mnr[j]));
								zeile = adr.name + tab;
								if (adr.vorname.length() > 0)
									zeile = zeile + adr.vorname;
								else
									zeile = zeile + adr.anrede.toUpperCase();
							} 
							else                                              
								if (tl.spielername[j].indexOf(" ") > 0)
								zeile = tl.spielername[j].substring(tl.spielername[j]
										.lastIndexOf(" ") + 1)
										+ tab
										+ tl.spielername[j].substring(0,
												tl.spielername[j].indexOf(" "));
							else
								zeile = tl.spielername[j] + tab;
							// Every branch leaves exactly two cells before this one, so each row
							// has four columns.
							zeile = zeile + tab + tl.cp[j];

							out.writeBytes(zeile);
							out.writeBytes(lf);

						}

					} while (next > 0);

				}
			}

		} catch (IOException e) {
		}
	}

	/**
	 * Text result table. modus sets the name style: 0 "Vorname Name", 1 "Name, Vorname", 2 "Anrede
	 * Titel Name", 3 stored names without address lookup. felder switches columns: 0 Rang, 1 team
	 * name, 2 players, 3 SP, 4 CP, 5 Team-Nr., 6 IMPs. felder needs at least seven entries.
	 */
	public void writetabelletxt(DataOutputStream out, String trenn, int modus,
			boolean[] felder) {
		Vector teamnamenh = (Vector) klasse.namen.elementAt(0);
		int modus2 = 0;
		// Loaded once, only if the date's name file exists. Without it, names come from
		// spielername.
		if (adrlist == null)
			if ((new File("namen" + "/" + parent.turnier.datumstring))
					.exists())
				adrlist = new AdressListe(parent.mer, parent.turnier.datumstring,
						true, false);

		String tab = trenn;
		String zeile = "";
		try {
			out.writeBytes(parent.turnier.name + lf);
			out.writeBytes("vom " + parent.datumstring + " in "
					+ parent.turnier.ort + lf);
			if (turnier.maxKlasse > 1)
				out.writeBytes("Klasse " + klasse.bezeichnung + lf);
			for (int line = mingruppe; line < anzgruppe; line++) {
				TeamListeNeu plhelp = (TeamListeNeu) ((Vector) teamnamenh
						.elementAt(line)).elementAt(0);
				Object nkthelp[] = (Object[]) plhelp.next.elementAt(aktdurch);
				int next = 0;
				// ergmodus picks which head entry starts the group's chain. Values outside 0–6
				// leave next at 0, so every group is skipped.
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
				// An empty group writes nothing, not even its header.
				if (next < 1)
					continue;
				if (anzgruppe > 1 && klasse.linie.size() > 0
						&& line < klasse.linie.size()
						&& ((String) klasse.linie.elementAt(line)).length() > 0)
					out.writeBytes((String) klasse.linie.elementAt(line) + lf);
				if (felder[0])
					out.writeBytes("Rang");
				if (felder[5])
					out.writeBytes(tab + "Team-Nr.");
				// A team takes three cells (name, "-", name), so the header adds two empty ones.
				if (felder[1] || felder[2])
					out.writeBytes(tab + "Team" + tab + tab);
				if (felder[3])
					out.writeBytes(tab + "SP");
				if (felder[6])
					out.writeBytes(tab + "IMPs");
				if (felder[4])
					out.writeBytes(tab + "CP");
				out.writeBytes(lf);
				for (int i = 0; i < maxteams; i++) {
					if (siegpkt[i][line] == -1)
						continue;
					// Only IOException is caught, so a non-numeric team number stops the export
					// with NumberFormatException.
					int tnr = Integer.parseInt(teamnr[i][line]);
					TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamenh
							.elementAt(tnr / klasse.block)).elementAt(tnr
							% klasse.block);
					if (felder[0])
						out.writeBytes(" " + platz[i][line]);
					if (felder[5])
						out.writeBytes(tab + " " + teamnr[i][line] + " ");
					int start = 0;
					// The team name wins over player names. With both set, the team row shows the
					// name and all four pairs follow on their own lines (start stays 0). With
					// names only, the first pair fills the team row.
					if (felder[1]) {
						if (teamname[i][line].length() > 0)
							out.writeBytes(tab + teamname[i][line] + tab + tab);
						else
							out.writeBytes(tab + tab + tab);
					} else {
						if (felder[2]) {
							zeile = "";
							if (modus == 3) {
								zeile = zeile + tab + tl.spielername[0] + tab
										+ "-" + tab + tl.spielername[1];
							} else {

								// index / 100 selects the adrlist.indexes entry, so 1234 gives 12.
								// A quotient of 0 or any index out of range falls back to the
								// stored name.
								if (adrlist != null
										&& tl.index[0] / 100 > 0
										&& tl.index[0] / 100 < adrlist.indexes.length
										&& adrlist.indexes[tl.index[0] / 100] >= 0
										&& adrlist.indexes[tl.index[0] / 100] < adrlist.namen
												.size()) {
									Adressenneu2 adr = (Adressenneu2) adrlist.namen
											.elementAt(adrlist.indexes[tl.index[0] / 100]);
									if (modus == 0) {
										zeile = zeile + tab;
										if (adr.titel.length() > 0)
											zeile = zeile + adr.titel + " ";
										if (adr.vorname.length() > 0)
											zeile = zeile + adr.vorname;
										else
											zeile = zeile + adr.anrede;
										zeile = zeile + " " + adr.name;
									}
									if (modus == 1) {
										zeile = zeile + tab + adr.name + ", ";
										if (adr.titel.length() > 0)
											zeile = zeile + adr.titel + " ";
										if (adr.vorname.length() > 0)
											zeile = zeile + adr.vorname;
										else
											zeile = zeile + adr.anrede.toUpperCase();
									}
									if (modus == 2) {
										zeile = zeile + tab + adr.anrede;
										if (adr.titel.length() > 0)
											zeile = zeile + " " + adr.titel;
										zeile = zeile + " " + adr.name;
									}
								} else {

									int hindex = tl.spielername[0]
											.lastIndexOf(" ");
									int hindex2 = tl.spielername[0]
											.indexOf("Frau");
									int hindex3 = tl.spielername[0]
											.indexOf("Herr");
									int hindex1 = Math.max(hindex2, hindex3);
									// Only a "Frau" or "Herr" at the very start moves the cut to
									// 4, which skips the salutation. "Herr Max Muster" gives "Max
									// Muster" in modus 0 and "Muster, Max" in modus 1.
									if (hindex2 == 0 || hindex3 == 0)
										hindex1 = 4;
									else
										hindex1 = -1;
									if (hindex < 0)
										zeile = zeile + tab + tl.spielername[0];
									else {
										if (modus == 0) {
											if (hindex1 < hindex)
												zeile = zeile
														+ tab
														+ tl.spielername[0]
																.substring(
																		hindex1 + 1,
																		hindex)
														+ " "
														+ tl.spielername[0]
																.substring(hindex + 1);
											else
												zeile = zeile
														+ tab
														+ tl.spielername[0]
																.substring(
																		0,
																		hindex)
														+ " "
														+ tl.spielername[0]
																.substring(hindex + 1);
										}
										if (modus == 1) {
											// Reached when the salutation is followed by one word
											// only: "Herr Muster" gives "Muster, HERR".
											if (hindex1 < hindex)
												zeile = zeile
														+ tab
														+ tl.spielername[0]
																.substring(hindex + 1)
														+ ", "
														+ tl.spielername[0]
																.substring(
																		hindex1 + 1,
																		hindex);
											else
												zeile = zeile
														+ tab
														+ tl.spielername[0]
																.substring(hindex + 1)
														+ ", "
														+ tl.spielername[0]
																.substring(
																		0,
																		hindex)
																.toUpperCase();
										}
										if (modus == 2)
											zeile = zeile
													+ tab
													+ tl.spielername[0];
									}
								}
								// The "-" cell separates the two players of a pair.
								zeile = zeile + tab + "-";
								// Zweiter Spieler
								if (adrlist != null
										&& tl.index[1] / 100 > 0
										&& tl.index[1] / 100 < adrlist.indexes.length
										&& adrlist.indexes[tl.index[1] / 100] >= 0
										&& adrlist.indexes[tl.index[1] / 100] < adrlist.namen
												.size()) {
									Adressenneu2 adr = (Adressenneu2) adrlist.namen
											.elementAt(adrlist.indexes[tl.index[1] / 100]);
									if (modus == 0) {
										zeile = zeile + tab;
										if (adr.titel.length() > 0)
											zeile = zeile + adr.titel + " ";
										if (adr.vorname.length() > 0)
											zeile = zeile + adr.vorname;
										else
											zeile = zeile + adr.anrede;
										zeile = zeile + " " + adr.name;
									}
									if (modus == 1) {
										zeile = zeile + tab + adr.name + ", ";
										if (adr.titel.length() > 0)
											zeile = zeile + adr.titel + " ";
										if (adr.vorname.length() > 0)
											zeile = zeile + adr.vorname;
										else
											zeile = zeile + adr.anrede.toUpperCase();
									}

									if (modus == 2) {
										zeile = zeile + tab + adr.anrede;
										if (adr.titel.length() > 0)
											zeile = zeile + " " + adr.titel;
										zeile = zeile + " " + adr.name;
									}
								} else {

									int hindex = tl.spielername[1]
											.lastIndexOf(" ");
									int hindex2 = tl.spielername[1]
											.indexOf("Frau");
									int hindex3 = tl.spielername[1]
											.indexOf("Herr");
									int hindex1 = Math.max(hindex2, hindex3);
									if (hindex1 >= 0)
										hindex1 = 4;
									if (hindex < 0)
										zeile = zeile + tab + tl.spielername[1];
									else {
										if (modus == 0) {
											if (hindex1 < hindex)
												zeile = zeile
														+ tab
														+ tl.spielername[1]
																.substring(
																		hindex1 + 1,
																		hindex)
														+ " "
														+ tl.spielername[1]
																.substring(hindex + 1);
											else
												zeile = zeile
														+ tab
														+ tl.spielername[1]
																.substring(
																		0,
																		hindex)
														+ " "
														+ tl.spielername[1]
																.substring(hindex + 1);
										}
										if (modus == 1) {
											if (hindex1 < hindex)
												zeile = zeile
														+ tab
														+ tl.spielername[1]
																.substring(hindex + 1)
														+ ", "
														+ tl.spielername[1]
																.substring(
																		hindex1 + 1,
																		hindex);
											else
												zeile = zeile
														+ tab
														+ tl.spielername[1]
																.substring(hindex + 1)
														+ ", "
														+ tl.spielername[1]
																.substring(
																		0,
																		hindex)
																.toUpperCase();
										}
										if (modus == 2)
											zeile = zeile
													+ tab
													+ tl.spielername[1];
									}
								}
							}
							out.writeBytes(zeile);
							start = 1;
						}
					}
					if (felder[3]) {
						if (siegpkt[i][line] >= 0) {
							// Points are stored in hundredths for scoreart 2 and in tenths
							// otherwise. 1750 or 175 both give 17.5 before formatting.
							if (klasse.scoreart == 2)
								out.writeBytes(tab
										+ punkteFormatter
												.format((float) siegpkt[i][line] / 100));
							else
								out.writeBytes(tab
										+ punkteFormatter
												.format((float) siegpkt[i][line] / 10));
						} else {
							// Markers -10 and -20 name the placement won. Every other negative
							// value gives a blank cell.
							if (siegpkt[i][line] == -10)
								out.writeBytes(tab + "Sieg im Finale");
							else if (siegpkt[i][line] == -15)
								out.writeBytes(tab + " ");
							else if (siegpkt[i][line] == -20)
								out.writeBytes(tab + "Sieg im Kampf um Platz 3");
							else if (siegpkt[i][line] == -25)
								out.writeBytes(tab + " ");
							else
								out.writeBytes(tab + " ");
						}
					}
					if (felder[6]) {
						// Printed as "a : b". Stored 425 and 310 are 42.5 and 31.0 before
						// formatting.
						out.writeBytes(tab
								+ " "
								+ impsformater.format((float) imppkt[i][line][0] / 10)
								+ " : "
								+ impsformater.format((float) imppkt[i][line][1] / 10));
					}
					if (felder[4]) {
						// Per-player CP appear here only if the first pair is on this row.
						// Otherwise the team value is shown, or an empty cell keeps the column
						// count.
						if ((start == 1 && cpeinzel
								&& (tl.cp[0] > 0 || tl.cp[1] > 0))
								|| (!cpeinzel && cp[i][0] > 0)) {
							if (cpeinzel) {
								if (tl.cp[0] > 0)
									out.writeBytes(tab + " " + tl.cp[0]);
								else
									out.writeBytes(tab + " ");
								// The second CP is written only when positive, with no empty cell
								// otherwise.
								if (tl.cp[1] > 0)
									out.writeBytes(tab + " " + tl.cp[1]);
							} else
								out.writeBytes(tab + " " + cp[i][0]);
						} else
							out.writeBytes(tab);
					}
					out.writeBytes(lf);
					if (felder[2]) {
						// Pair j covers players 2j and 2j+1, so four pairs cover all eight slots.
						// Pairs with an empty namen entry are skipped.
						for (int j = start; j < 4; j++) {
							if (namen[i][line][j].length() > 0) {
								zeile = "";
								if (modus == 3) {
									zeile = zeile + tl.spielername[j * 2]
											+ tab + "-" + tab
											+ tl.spielername[j * 2 + 1];
								} else {

									if (adrlist != null
											&& tl.index[j * 2] / 100 > 0
											&& tl.index[j * 2] / 100 < adrlist.indexes.length
											&& adrlist.indexes[tl.index[j * 2] / 100] >= 0
											&& adrlist.indexes[tl.index[j * 2] / 100] < adrlist.namen
													.size()) {
										Adressenneu2 adr = (Adressenneu2) adrlist.namen
												.elementAt(adrlist.indexes[tl.index[j * 2] / 100]);
										if (modus == 0) {
											if (adr.titel.length() > 0)
												zeile = zeile + adr.titel + " ";
											if (adr.vorname.length() > 0)
												zeile = zeile + adr.vorname;
											else
												zeile = zeile + adr.anrede;
											zeile = zeile + " " + adr.name;
										}
										if (modus == 1) {
											zeile = zeile + adr.name + ", ";
											if (adr.titel.length() > 0)
												zeile = zeile + adr.titel + " ";
											if (adr.vorname.length() > 0)
												zeile = zeile + adr.vorname;
											else
												zeile = zeile + adr.anrede.toUpperCase();
										}
										if (modus == 2) {
											zeile = zeile + adr.anrede;
											if (adr.titel.length() > 0)
												zeile = zeile + " " + adr.titel;
											zeile = zeile + " " + adr.name;
										}
									} else {

										int hindex = tl.spielername[j * 2]
												.lastIndexOf(" ");
										int hindex2 = tl.spielername[j * 2]
												.indexOf("Frau");
										int hindex3 = tl.spielername[j * 2]
												.indexOf("Herr");
										int hindex1 = Math
												.max(hindex2, hindex3);
										if (hindex1 >= 0)
											hindex1 = 4;
										if (hindex < 0)
											zeile = zeile
													+ tl.spielername[j * 2];
										else {
											if (modus == 0) {
												if (hindex1 < hindex)
													zeile = zeile
															+ tl.spielername[j * 2]
																	.substring(
																			hindex1 + 1,
																			hindex)
															+ " "
															+ tl.spielername[j * 2]
																	.substring(hindex + 1);
												else
													zeile = zeile
															+ tl.spielername[j * 2]
																	.substring(
																			0,
																			hindex)
															+ " "
															+ tl.spielername[j * 2]
																	.substring(hindex + 1);
											}
											if (modus == 1) {
												if (hindex1 < hindex)
													zeile = zeile
															+ tl.spielername[j * 2]
																	.substring(hindex + 1)
															+ ", "
															+ tl.spielername[j * 2]
																	.substring(
																			hindex1 + 1,
																			hindex);
												else
													zeile = zeile
															+ tl.spielername[j * 2]
																	.substring(hindex + 1)
															+ ", "
															+ tl.spielername[j * 2]
																	.substring(
																			0,
																			hindex)
																	.toUpperCase();
											}
											if (modus == 2)
												zeile = zeile
														+ tl.spielername[j * 2];
										}
									}
									// A missing partner gets two empty cells, keeping the
									// three-cell team layout.
									if (tl.spielername[j * 2 + 1].length() == 0)
										zeile = zeile + tab + tab;
									else {
										zeile = zeile + tab + "-";
										// Zweiter Spieler
										if (adrlist != null
												&& tl.index[j * 2 + 1] / 100 > 0
												&& tl.index[j * 2 + 1] / 100 < adrlist.indexes.length
												&& adrlist.indexes[tl.index[j * 2 + 1] / 100] >= 0
												&& adrlist.indexes[tl.index[j * 2 + 1] / 100] < adrlist.namen
														.size()) {
											Adressenneu2 adr = (Adressenneu2) adrlist.namen
													.elementAt(adrlist.indexes[tl.index[j * 2 + 1] / 100]);
											if (modus == 0) {
												zeile = zeile + tab;
												if (adr.titel.length() > 0)
													zeile = zeile + adr.titel
															+ " ";
												if (adr.vorname.length() > 0)
													zeile = zeile + adr.vorname;
												else
													zeile = zeile + adr.anrede;
												zeile = zeile + " " + adr.name;
											}
											if (modus == 1) {
												zeile = zeile + tab + adr.name
														+ ", ";
												if (adr.titel.length() > 0)
													zeile = zeile + adr.titel
															+ " ";
												if (adr.vorname.length() > 0)
													zeile = zeile + adr.vorname;
												else
													zeile = zeile + adr.anrede.toUpperCase();
											}
											if (modus == 2) {
												zeile = zeile + tab
														+ adr.anrede;
												if (adr.titel.length() > 0)
													zeile = zeile + " "
															+ adr.titel;
												zeile = zeile + " " + adr.name;
											}
										} else {

											int hindex = tl.spielername[j * 2 + 1]
													.lastIndexOf(" ");
											int hindex2 = tl.spielername[j * 2 + 1]
													.indexOf("Frau");
											int hindex3 = tl.spielername[j * 2 + 1]
													.indexOf("Herr");
											int hindex1 = Math.max(hindex2,
													hindex3);
											if (hindex1 >= 0)
												hindex1 = 4;
											if (hindex < 0)
												zeile = zeile
														+ tab
														+ tl.spielername[j * 2 + 1];
											else {
												if (modus == 0) {
													if (hindex1 < hindex)
														zeile = zeile
																+ tab
																+ tl.spielername[j * 2 + 1]
																		.substring(
																				hindex1 + 1,
																				hindex)
																+ " "
																+ tl.spielername[j * 2 + 1]
																		.substring(hindex + 1);
													else
														zeile = zeile
																+ tab
																+ tl.spielername[j * 2 + 1]
																		.substring(
																				0,
																				hindex)
																+ " "
																+ tl.spielername[j * 2 + 1]
																		.substring(hindex + 1);
												}
												if (modus == 1) {
													if (hindex1 < hindex)
														zeile = zeile
																+ tab
																+ tl.spielername[j * 2 + 1]
																		.substring(hindex + 1)
																+ ", "
																+ tl.spielername[j * 2 + 1]
																		.substring(
																				hindex1 + 1,
																				hindex);
													else
														zeile = zeile
																+ tab
																+ tl.spielername[j * 2 + 1]
																		.substring(hindex + 1)
																+ ", "
																+ tl.spielername[j * 2 + 1]
																		.substring(
																				0,
																				hindex)
																		.toUpperCase();
												}
												if (modus == 2)
													zeile = zeile
															+ tab
															+ tl.spielername[j * 2 + 1];
											}
										}
									}
								}
								// Start=0, dann noch +cp des ersten ausgeben
								if (felder[0])
									out.writeBytes(tab);
								if (felder[5])
									out.writeBytes(tab);
								out.writeBytes(zeile);
								// SP and IMPs stay empty on pair rows so that the CP cells line up
								// under their header.
								if (felder[3])
									out.writeBytes(tab);
								if (felder[6])
									out.writeBytes(tab);
								if (felder[4]) {
									if (cpeinzel) {
										if (tl.cp[j * 2] > 0)
											out.writeBytes(tab + " "
													+ tl.cp[j * 2]);
										else
											out.writeBytes(tab + " ");
										if (tl.cp[j * 2 + 1] > 0)
											out.writeBytes(tab + " "
													+ tl.cp[j * 2 + 1]);
									} else
										out.writeBytes(tab);
								}
								out.writeBytes(lf);
							}
						}
					}
				}
			}
		} catch (IOException e) {
		}
	}
}
