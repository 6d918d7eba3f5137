import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Vector;
import javax.swing.JButton;

/**
 * This file shows part of the class BridgeMate. It deals with producing a round's
 * results: it runs the scoring, writes the results to the database, and writes
 * the result text files for each class.
 */
public class BridgeMate
{
	Connection conprivat = null;
	Merlin mer;
	Turnier turnier;
	int durch;
	String lf;
	TurnierFenster turnierfenster;
	int timermodus;
	JButton startbutton;
	int[] anzangekl;
	int[] anzanschriftenkl;
	boolean barometer = false;
	boolean gesamt = false;

	boolean sessions;
	int sessionnr;
	boolean savepriv;
	int scoreart;

	/**
	 * Scores one class for the current Durchgang and stores the results in the private database
	 * when savepriv is set. Unless vumod is 0, it also writes the ranking files.
	 */
	public void createvu(int klassenr, int rd, int klindex, int vumod) {
		boolean neustart = false;
		// A running timer is stopped while this method runs and is restarted at both exits.
		if (timermodus == 1) {
			//Button "Stop"
			startbutton.doClick();
			neustart = true;
		}

		// The class vector is indexed from turnier.minKlasse.
		KlasseNeu3 kl = (KlasseNeu3) turnierfenster.klasse.elementAt(klassenr - turnier.minKlasse);
		PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) kl.paardurchgang.elementAt(durch);
		int ein = 0, nextindex = 7;
		// Gesamt or barometer mode reads totals instead of round values. Points and max come from
		// pkt[3] and pkt[4] through 3*ein, the chain link from pkt[8] and the place from pkt[10].
		// Otherwise pkt[0], pkt[1], pkt[7] and pkt[9] are used.
		if (gesamt) {
			ein = 1;
			nextindex = 8;
		}
		if (barometer) {
			ein = 1;
			nextindex = 8;
		}

		ScoreMp rbar;
		// scoreart 0 scores matchpoints, and 2 and 3 score IMPs with the last argument 0 or 1. Any
		// other value scores nothing here, and the existing values are written.
		if (scoreart == 0) {
			rbar = new ScoreMp(turnierfenster, klassenr, durch, 0, pd.boards.size(), 0);
			rbar.mod2 = 2;
			if (barometer) {
				rbar.bmodus = true;
			}
			int ret = rbar.score();
			System.out.println("Gescoret: " + ret);
		} else if (scoreart == 2) {
			ScoreIMPsAround irbar = new ScoreIMPsAround((PaarTurnierFenster) turnierfenster, klassenr, durch, pd.boards.size(), 0, 0);
			irbar.score();
		} else if (scoreart == 3) {
			ScoreIMPsAround irbar = new ScoreIMPsAround((PaarTurnierFenster) turnierfenster, klassenr, durch, pd.boards.size(), 0, 1);
			irbar.score();
		}

		DecimalFormat pktformater = new DecimalFormat("#0.0");
		pktformater.setMaximumFractionDigits(1);
		pktformater.setMinimumFractionDigits(1);
		DecimalFormatSymbols fs = pktformater.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		pktformater.setDecimalFormatSymbols(fs);
		DecimalFormat prozentformater = new DecimalFormat("#0.00 ");
		prozentformater.setMaximumFractionDigits(2);
		prozentformater.setMinimumFractionDigits(2);
		prozentformater.setDecimalFormatSymbols(fs);

		System.out.println("PRVSYS:" + savepriv);

		if (savepriv) { //Privat - Datenbank
			System.out.println("RD:" + rd + " von " + pd.anzrundenmax + " SES" + sessions);
			try {
				// Without sessions the row is activated once rd reaches anzrundenmax - 1. With
				// sessions it is activated only when rd % 5 is 4, that is at 4, 9, 14 and so on.
				boolean aktivieren = (rd >= pd.anzrundenmax - 1);
				if (sessions) {
					aktivieren = ((rd % 5) == 4);
				}
				String sqlstat = "UPDATE Turnier Set Gescort=" + anzangekl[klindex] + ", \"Max\"=" + anzanschriftenkl[klindex] + ", Top=" + kl.top + " where TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse=" + klassenr;

				if (sessions) {
					// Max is scaled per session with integer division: 120 entries, 30 boards and
					// session 2 give 120 / 3 * 2 = 80.
					sqlstat = "UPDATE Turnier Set Gescort=" + anzangekl[klindex] + ", \"Max\"=" + ((anzanschriftenkl[klindex] / (pd.anzboards / 10)) * sessionnr) + ", Top=" + kl.top + " where TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse=" + klassenr;
				}
				if (aktivieren) {
					if (sessions) {
						// This is the board range of the session: session 2 with 10 boards gives
						// 11 to 20.
						sqlstat = "UPDATE Turnier Set AktDurchgang=" + durch + ", SessionOK=true, AktSession=" + sessionnr + ", Gescort=" + anzangekl[klindex] + ", \"Max\"=" + ((anzanschriftenkl[klindex] / (pd.anzboards / 10)) * sessionnr) + ", Top=" + kl.top + ", Aktiv=" + aktivieren + ",MinBdNr=" + (((sessionnr - 1) * pd.anzboards + 1)) + ",MaxBdNr=" + (sessionnr * pd.anzboards) + " where TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse=" + klassenr;
					} else {
						sqlstat = "UPDATE Turnier Set AktDurchgang=" + durch + ", Gescort=" + anzangekl[klindex] + ", \"Max\"=" + anzanschriftenkl[klindex] + ", Top=" + kl.top + ", Aktiv=" + aktivieren + " where TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse=" + klassenr;
					}
				}
				try (Statement stmt4 = conprivat.createStatement()) {
					try {
						// A failing statement is only printed, so the later updates still run.
						stmt4.executeUpdate(sqlstat);
					} catch (Exception e) {
						e.printStackTrace();
					}

					int startbd = 0;
					int endbd = pd.boards.size();

					if (sessions) {
						// Sessions always cover 10 board indices: session 2 writes indices 10 to
						// 19.
						startbd = (sessionnr - 1) * 10;
						endbd = sessionnr * 10;
					}
					for (int bnr = startbd; bnr < endbd; bnr++) {
						Vector board = (Vector) pd.boards.elementAt(bnr);
						Vector anv = (Vector) board.elementAt(0);
						Boardzettelanschrift an0 = (Boardzettelanschrift) anv.elementAt(0);
						for (int annr = 1; annr < board.size(); annr++) {

							Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(annr);
							// Only entries with both low bits of eingabeflag set are written.
							if ((an.eingabeflag & 3) == 3) {
								sqlstat = "UPDATE Scores Set PunkteNS=" + an.mpnord + ", PunkteOW=" + an.mpost + " where (TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse=" + klassenr + " and NordSued=" + an.nord + " and OstWest=" + an.ost + " and Durchgang=" + durch + " and Boardnummer=" + an0.nord + ")";

								try {
									sqlstat = "UPDATE Scores Set PunkteNS=" + an.mpnord + ", PunkteOW=" + an.mpost + " where (TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse=" + klassenr + " and NordSued=" + an.nord + " and OstWest=" + an.ost + " and Durchgang=" + durch + " and Boardnummer=" + an0.nord + ")";
									stmt4.executeUpdate(sqlstat);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}

					}

//Ergebnisse in aktuellen Durchgang schreiben

					//Delete Ergebnisse
						sqlstat = "DELETE From Ergebnisse where (TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse=" + klassenr + " AND Durchgang=" + durch + " AND Session=" + sessionnr + ")";
						try {
							stmt4.executeUpdate(sqlstat);
						} catch (Exception e) {
							e.printStackTrace();
						}

	// The DELETE above clears this Durchgang and session first, so running again replaces the rows
	// instead of adding to them. Pairs are read from element 1 because element 0 is the chain
	// head. Pairs with no entry yet for this Durchgang are skipped.
	for (int i = 0; i < kl.namen.size(); i++) {
							Vector hv = (Vector) kl.namen.elementAt(i);
							for (int j = 1; j < hv.size(); j++) {
								NameListeNeu pl = (NameListeNeu) hv.elementAt(j);
								if (pl.punkte.size() > durch) {
								Object pkt[] = (Object[]) pl.punkte.elementAt(durch);

								String felder = "TurnierID, Klasse,Startnummer, Durchgang, Session, PunkteDg, PunkteGesamt,RangDG,RangGesamt,MaxPktDg,MaxPktGesamt";
								// This uses the same pkt layout as the files: 0 and 1 are round
								// points and max, 3 and 4 the totals, and 9 and 10 the round and
								// overall places.
								String values = turnierfenster.turniernrprivprt + "," + klassenr + "," + pl.nummer + "," + durch + "," + sessionnr + "," + pkt[0] + "," + pkt[3] + "," + pkt[9] + "," + pkt[10] + "," + pkt[1] + "," + pkt[4];
								sqlstat = "INSERT INTO Ergebnisse (" + felder + ") VALUES (" + values + ")";

								try {
									stmt4.executeUpdate(sqlstat);
								} catch (Exception e) {
									e.printStackTrace();
								}
								System.out.println("UPErg Paar ok " + pl.nummer);
								}
							}
						}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			turnierfenster.getsdsstatus();
		}

		// When vumod is 0 the method stops after scoring and the database, and the timer is
		// restarted before returning.
		if (vumod == 0) {
			if (neustart) {
				//Start
				startbutton.doClick();
			}
			return;
		}

		try {
	// Each semicolon-separated name gets home/vugraph/<name>/Klasse_<n>/erg.csv, which is
	// overwritten on every call. mkdir creates only one level. Any exception ends all file output
	// silently, and the timer is still restarted below.
	String helpstr[] = mer.dein.vugraphverzeichnis[9].split(";");
	for (int kop = 0; kop < helpstr.length; kop++) {

		String datstr = mer.home + "/vugraph/" + helpstr[kop];
		File dirfile = new File(datstr);
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		datstr = datstr + "/Klasse_" + klassenr;
		dirfile = new File(datstr);
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		File cuf = new File(datstr + "/erg.csv");
		FileOutputStream fout = new FileOutputStream(cuf);
		OutputStreamWriter outstream = new OutputStreamWriter(fout, "UTF-8");
		BufferedWriter out = new BufferedWriter(outstream);

		if (turnier.maxKlasse > 1) {
			out.write(turnierfenster.turnier.name + " - Klasse " + kl.bezeichnung + lf);
		} else {
			out.write(turnierfenster.turnier.name + lf);
		}

		String tab = ";";
		// && binds tighter than ||. The interim text is written for rd from 1 to anzrundenmax - 1,
		// or in barometer or session mode while durch is below kl.durchgaenge. Otherwise the final
		// result is written.
		if (rd > 0 && rd < pd.anzrundenmax || ((barometer || sessions) && durch < kl.durchgaenge)) {
			if (ein == 0) {
				out.write("Durchgang " + durch + ": Zwischenstand nach " + rd + " Runden" + lf);
			} else {
				int bnr = 0, anzboards3 = 0;
				// anzboards3 counts the leading boards with erg1 > 0 and stops at the first one
				// without. In barometer mode every board of the round counts.
				if (pd.movestat==true) {
					Vector board = (Vector) pd.boards.elementAt(bnr);
					Vector boardstatus = (Vector) board.elementAt(0);
					Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);

					if (barometer) {
						anzboards3 = pd.boards.size();
					} else {
						while (boardan.erg1 > 0 && bnr < pd.boards.size() - 1) {
							bnr++;
							board = (Vector) pd.boards.elementAt(bnr);
							boardstatus = (Vector) board.elementAt(0);
							boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
							anzboards3++;
						}
						if (boardan.erg1 > 0) {
							anzboards3++;
						}
					}

					// bnr counts the leading boards whose erg1 equals board.size() minus
					// boardan.west. When all of them match, the final increment makes it
					// pd.boards.size().
					bnr = 0;
					board = (Vector) pd.boards.elementAt(bnr);
					boardstatus = (Vector) board.elementAt(0);
					boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
					if (anzboards3 > 0) {
						while (boardan.erg1 == board.size() - boardan.west && bnr < pd.boards.size() - 1) {
							bnr++;
							board = (Vector) pd.boards.elementAt(bnr);
							boardstatus = (Vector) board.elementAt(0);
							boardan = (Boardzettelanschrift) boardstatus.elementAt(0);

						}
						if (boardan.erg1 == board.size() - boardan.west) {
							bnr++;
						}

					}
				}
				int diamodus = -1;
				if (kl.scoreart == 0) {
					diamodus = 0;
				}

				// Boards of Durchgaenge 1 to durch - 1 are added, so both counts are cumulative:
				// two earlier rounds of 12 boards add 24.
				for (int i = 1; i < durch; i++) {
					bnr += ((PaarDurchgangNeu5) kl.paardurchgang.elementAt(i)).boards.size();
					anzboards3 += ((PaarDurchgangNeu5) kl.paardurchgang.elementAt(i)).boards.size();
				}
				if (barometer) {
					// The header fields after the text are 5, diamodus (0 for matchpoints, -1
					// otherwise), 0 and the maximum total. For example, top 10 over 24 boards
					// gives 240.
					out.write("Zwischenstand nach " + bnr + " Boards;" + 5 + ";" + diamodus + ";" + 0 + ";" + (kl.top * anzboards3) + lf);
				} else if (sessions) {
					out.write("Zwischenstand nach " + anzboards3 + " Boards;" + 5 + ";" + diamodus + ";" + 0 + ";" + (kl.top * anzboards3) + lf);
				} else {
					out.write("Zwischenstand nach Durchgang " + durch + " Runde " + rd + ";" + 5 + ";" + diamodus + ";" + 0 + ";" + (kl.top * anzboards3) + lf);
				}
			}
		} else {
			if (ein == 0) {
				out.write("Endergebnis Durchgang " + durch + lf);
			} else {
				int anzboards2 = pd.boards.size();
				for (int i = 1; i < durch; i++) {
					anzboards2 += ((PaarDurchgangNeu5) kl.paardurchgang.elementAt(i)).boards.size();
				}
				out.write("Endergebnis Durchgang " + durch + ";" + 5 + ";" + 0 + ";" + 0 + ";" + (kl.top * anzboards2) + lf);
			}
		}
		if (kl.scoreart == 0) {
			out.write("Rang;Prozent;Punkte;Paar-Nr.;Namen;Klasse" + lf);
		} else {
			out.write("Rang;IMPs;Paar-Nr.;Namen;Klasse" + lf);
		}
		// Each namen group's element 0 starts a ranking chain. pkt[nextindex] holds a link coded
		// as group*100 + position, so 205 is element 5 of group 2. The chain ends at a link of 0,
		// so positions must stay below 100.
		for (int i = 0; i < kl.namen.size(); i++) {
			NameListeNeu pl = (NameListeNeu) ((Vector) kl.namen.elementAt(i)).elementAt(0);
			Object pkt[] = (Object[]) pl.punkte.elementAt(durch);
			int next = (Integer) pkt[nextindex];
			if (next > 0) {
				NameListeNeu pl0 = (NameListeNeu) ((Vector) kl.namen.elementAt(next / 100)).elementAt(next % 100);
				Object pkt0[] = (Object[]) pl0.punkte.elementAt(durch);
				String str = "";
				int rangB = 0;
				do {
					pl = (NameListeNeu) ((Vector) kl.namen.elementAt(next / 100)).elementAt(next % 100);
					pkt = (Object[]) pl.punkte.elementAt(durch);
					str = "";
					// The place is stored as rank*10 plus the tie span: 30 prints "3", 32 prints
					// "3/5".
					int platz = (Integer) pkt[nextindex + 2];
					if (platz % 10 == 0) {
						str = str + " " + (platz / 10);
					} else {
						str = str + " " + (platz / 10) + "/" + (platz / 10 + platz % 10);
					}

					if (kl.scoreart == 0) {
						// The percentage is 10 * points / max in float. 543 of 100 prints "54,30
						// ", with the trailing space of the pattern. A zero maximum gives
						// non-numeric text, not an exception.
						str = str + tab + prozentformater.format(10 * ((float) (Integer) pkt[3 * ein] / (Integer) pkt[3 * ein + 1]));
					}
					// Points are stored in tenths: 543 prints "54,3".
					str = str + tab + pktformater.format((Integer) pkt[3 * ein] / 10f);

					str = str + tab + pl.nummer;
					str = str + tab + pl.spielername[0];
					str = str + " - " + pl.spielername[1];

					// Pairs marked "[B]" get a running B rank (B1, B2, ...) in the last column,
					// and all others get "A".
					if (pl.bemerkungen.indexOf("[B]") >= 0) {
						rangB++;
						out.write(str + tab + "B" + rangB + lf);
					} else {
						out.write(str + tab + "A" + lf);
					}
					next = (Integer) pkt[nextindex];
				} while (next > 0);
			}
		}
		out.close();

	}

			// This second directory set gets the same ranking without the class column and without
			// the numeric header fields. Here any rd > 0 counts as interim. A directory listed in
			// both sets ends up with this version, since it is written last.
			helpstr = mer.dein.vugraphverzeichnis[8].split(";");
			for (int kop = 0; kop < helpstr.length; kop++) {
				String datstr = mer.home + "/vugraph/" + helpstr[kop];
				File  dirfile = new File(datstr);
				if (!dirfile.exists()) {
					dirfile.mkdir();
				}
				datstr = datstr + "/Klasse_" + klassenr;
				dirfile = new File(datstr);
				if (!dirfile.exists()) {
					dirfile.mkdir();
				}


				File cuf2 = new File(datstr + "/erg.csv");
				FileOutputStream fout2 = new FileOutputStream(cuf2);
				OutputStreamWriter outstream2 = new OutputStreamWriter(fout2, "UTF-8");
				BufferedWriter out2 = new BufferedWriter(outstream2);

				if (turnier.maxKlasse > 1) {
					out2.write(turnierfenster.turnier.name + " - Klasse " + kl.bezeichnung + lf);
				} else {
					out2.write(turnierfenster.turnier.name + lf);
				}

				String tab = ";";
				if (rd > 0 || (barometer && durch < kl.durchgaenge)) {
					if (ein == 0) {
						out2.write("Durchgang " + durch + ": Zwischenstand nach " + rd + " Runden" + lf);
					} else {
						int bnr = 0, anzboards3 = 0;
						if (pd.movestat==true) {
							Vector board = (Vector) pd.boards.elementAt(bnr);
							Vector boardstatus = (Vector) board.elementAt(0);
							Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);

							if (barometer) {
								anzboards3 = pd.boards.size();
							} else {
								while (boardan.erg1 > 0 && bnr < pd.boards.size() - 1) {
									bnr++;
									board = (Vector) pd.boards.elementAt(bnr);
									boardstatus = (Vector) board.elementAt(0);
									boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
									anzboards3++;
								}
								if (boardan.erg1 > 0) {
									anzboards3++;
								}
							}

							bnr = 0;
							board = (Vector) pd.boards.elementAt(bnr);
							boardstatus = (Vector) board.elementAt(0);
							boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
							if (anzboards3 > 0) {
								while (boardan.erg1 == board.size() - boardan.west && bnr < pd.boards.size() - 1) {
									bnr++;
									board = (Vector) pd.boards.elementAt(bnr);
									boardstatus = (Vector) board.elementAt(0);
									boardan = (Boardzettelanschrift) boardstatus.elementAt(0);

								}
								if (boardan.erg1 == board.size() - boardan.west) {
									bnr++;
								}

							}
						}

						for (int i = 1; i < durch; i++) {
							bnr += ((PaarDurchgangNeu5) kl.paardurchgang.elementAt(i)).boards.size();
							anzboards3 += ((PaarDurchgangNeu5) kl.paardurchgang.elementAt(i)).boards.size();
						}
						if (barometer) {
							out2.write("Zwischenstand nach " + bnr + " Boards" + lf);
						} else {
							out2.write("Zwischenstand nach Durchgang " + durch + " Runde " + rd + lf);
						}

					}
				} else {
					if (ein == 0) {
						out2.write("Endergebnis Durchgang " + durch + lf);
					} else {
						int anzboards2 = pd.boards.size();
						for (int i = 1; i < durch; i++) {
							anzboards2 += ((PaarDurchgangNeu5) kl.paardurchgang.elementAt(i)).boards.size();
						}
						out2.write("Endergebnis Durchgang " + durch + lf);
					}
				}
				if (kl.scoreart == 0) {
					out2.write("Rang;Prozent;Punkte;Paar-Nr.;Namen" + lf);
				} else {
					out2.write("Rang;IMPs;Paar-Nr.;Namen" + lf);
				}

				for (int i = 0; i < kl.namen.size(); i++) {
					NameListeNeu pl = (NameListeNeu) ((Vector) kl.namen.elementAt(i)).elementAt(0);
					Object pkt[] = (Object[]) pl.punkte.elementAt(durch);
					int next = (Integer) pkt[nextindex];
					if (next > 0) {
						NameListeNeu pl0 = (NameListeNeu) ((Vector) kl.namen.elementAt(next / 100)).elementAt(next % 100);
						Object pkt0[] = (Object[]) pl0.punkte.elementAt(durch);
						String str = "";
						do {
							pl = (NameListeNeu) ((Vector) kl.namen.elementAt(next / 100)).elementAt(next % 100);
							pkt = (Object[]) pl.punkte.elementAt(durch);
							str = "";
							int platz = (Integer) pkt[nextindex + 2];
							if (platz % 10 == 0) {
								str = str + " " + (platz / 10);
							} else {
								str = str + " " + (platz / 10) + "/" + (platz / 10 + platz % 10);
							}

							if (kl.scoreart == 0) {
								str = str + tab + prozentformater.format(10 * ((float) (Integer) pkt[3 * ein] / (Integer) pkt[3 * ein + 1]));
							}
							str = str + tab + pktformater.format((Integer) pkt[3 * ein] / 10f);

							str = str + tab + pl.nummer;
							str = str + tab + pl.spielername[0];
							str = str + " - " + pl.spielername[1];
							out2.write(str + lf);
							next = (Integer) pkt[nextindex];

						} while (next > 0);
					}
				}
				out2.close();
			}
		} catch (Exception ex) {
		}
		if (neustart) {
			startbutton.doClick();
		}
	}


}
