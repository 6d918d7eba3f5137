import java.awt.HeadlessException;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

class Turnierdatenbank extends JInternalFrame implements PropertyChangeListener {

	String[] kartensymbol = { "A", "K", "D", "B", "10", "9", "8", "7", "6", "5", "4", "3", "2" };
	String[] kartensymbol2 = { "A", "K", "Q", "J", "T", "9", "8", "7", "6", "5", "4", "3", "2" };

	Turnier turnier;
	TurnierFenster tf;
	String info;
	boolean ende;
	Merlin mer;
	int modus, modus2, modus3, modus4, kategorie, firstdg, lastdg, firstkl, lastkl, allklassen;
	boolean namenaktualisieren = false;
	Button bu;
	JCheckBox englisch;
	String lf;// Zeilenvorschub
	int tidalt, clubid;

	// --------------------------------
	class TaskTeam extends javax.swing.SwingWorker<Void, Void> {
		/*
		 * Main task. Executed in background thread.
		 */

		int aktTurnierID = 0;

		@SuppressWarnings("null")
		@Override
		public Void doInBackground() {

			clubid = 0;
			if (tf.clubnummer != -100) {
				clubid = tf.clubnummer;
			}
			// modus 0 : Abbrechen
			// modus 1 : in Datenbank
			// modus 2 : in Datei
			// modus 3 : in Datenbank und Datei
			if (modus == 0)
				return null;

			Vector<?> klassen = tf.klasse;

			String savedb = "";
			String savedb2 = "";
			ende = false;
			int progress = 0;
			setProgress(progress);

			String[] autokey = { "ID" };
			Connection con0 = null;
			Statement stmt0 = null, stmt1 = null;
			ResultSet rs;
			BufferedWriter out;
			String sqlstat;
			int helpint;
			String str, npc, spstr;

			try {
				out = null;
				if ((modus & 2) == 2) {
					FileOutputStream fileout = new FileOutputStream(new File("export/turnierdaten.csv"));
					OutputStreamWriter outstream = new OutputStreamWriter(fileout, "UTF8");
					out = new BufferedWriter(outstream);
				}

				sqlstat = "SELECT * FROM Clubs WHERE Name = '" + turnier.veranstalter + "'";
				String user = "Merlin Reg. " + tf.mer.regnr;
				if (new File("TETuser.dat").exists()) {
					try (ObjectInputStream in = new ObjectInputStream((new FileInputStream(new File("TETuser.dat"))))) {
						in.readUTF();
						user = "TET" + in.readInt();
					} catch (Exception ex) {
					}

				}

				if (clubid == 0 && !turnier.veranstalter.equals("DBV")) {
					String retstr = JOptionPane.showInputDialog("Bitte geben Sie die Club-Nummer des Veranstalters ein");
					if (retstr != null && retstr.length() > 0) {
						clubid = Integer.parseInt(retstr);
					}
				}
				String saved = "(ID,Club,Name,Datum,Tage,Art,Kategorie,Klassen,Flag,User)";
				String columidnamen = "(KlassenID,StartNr,TName,Name1,DBV1,Name2,DBV2,Name3,DBV3,Name4,DBV4,Name5,DBV5,Name6,DBV6,Name7,DBV7,Name8,DBV8,CP,Flag,Land)";
				boolean update = false;
				if (turnier.turniernr1 > 0) {
					// Update Turnier
					if ((modus & 1) == 1) {
						sqlstat = "SELECT * From Turniere  WHERE ID=" + turnier.turniernr1;
						rs = stmt0.executeQuery(sqlstat);
						while (rs.next()) {
							if (rs.getInt("Club") == clubid) {
								update = true;
								aktTurnierID = turnier.turniernr1;
								String sql = "UPDATE `Turniere` SET `Name` = '" + turnier.name + "',`Datum` = '"
										+ (turnier.datum.getYear() + 1900) + "-" + (turnier.datum.getMonth() + 1) + "-"
										+ turnier.datum.getDate() + "',`Tage` = '" + turnier.tage + "',`Art` = ";
								switch (turnier.art) {
								case "Team":
									sql += "'T',";
									break;
								case "Pokal":
									sql += "'K',";
									break;
								case "Liga":
									sql += "'L',";
									break;
								default:
									sql += "'?',";
								}
								sql += " `Kategorie` = '" + kategorie + "',`Klassen` = '"
										+ ((turnier.maxKlasse - turnier.minKlasse) + 1) + "',`Flag` = '" + allklassen
										+ "',`User` = '" + user + "' WHERE `ID` = " + aktTurnierID + " LIMIT 1";

								try (Statement stmt = con0.createStatement();) {
									if (modus2 != 3 && modus2 != 4)
										// bei modus2 3 und 4 werden die Turnierdaten nicht angepasst
										stmt.executeUpdate(sql);
								}
							}
						}
					} else {
						// Turnierdaten in Datei
						if ((modus & 2) == 2) {

							out.write("#CHARSET" + lf);
							out.write("UTF8" + lf);

							aktTurnierID = turnier.turniernr1;
							update = true;
							savedb = aktTurnierID + "," + clubid + ",'" + turnier.name + "','"
									+ (turnier.datum.getYear() + 1900) + "-" + (turnier.datum.getMonth() + 1) + "-"
									+ turnier.datum.getDate() + "'," + turnier.tage + ",";
							switch (turnier.art) {
							case "Team":
								savedb += "'T',";
								break;
							case "Pokal":
								savedb += "'K',";
								break;
							case "Liga":
								savedb += "'L',";
								break;
							default:
								savedb += "'?',";
							}
							savedb += "'" + kategorie + "',";
							savedb += ((turnier.maxKlasse - turnier.minKlasse) + 1) + "," + 0;
							out.write("#Turniere" + lf);
							out.write(savedb + lf);
						}
					}
				}

				if (!update) {
					// Create Turnier
					savedb = clubid + ",'" + turnier.name + "','" + (turnier.datum.getYear() + 1900) + "-"
							+ (turnier.datum.getMonth() + 1) + "-" + turnier.datum.getDate() + "'," + turnier.tage + ",";
					switch (turnier.art) {
					case "Team":
						savedb += "'T',";
						break;
					case "Pokal":
						savedb += "'K',";
						break;
					case "Liga":
						savedb += "'L',";
						break;
					default:
						savedb += "'?',";
					}
					savedb += "'" + kategorie + "',";
					savedb += ((turnier.maxKlasse - turnier.minKlasse) + 1) + "," + allklassen;

					if ((modus & 2) == 2) {

						// Turnierdaten in Datei
						out.write("#CHARSET" + lf);
						out.write("UTF8" + lf);
						out.write("#Turniere" + lf);
						out.write(0 + "," + savedb + lf);
					}

					savedb = "Null," + savedb + ",'" + user + "'";

					if ((modus & 1) == 1) {
						// Turnierdaten in Datenbank
						sqlstat = "INSERT INTO Turniere " + saved + " VALUES (" + savedb + ")";

						stmt0.executeUpdate(sqlstat, autokey);
						rs = stmt0.getGeneratedKeys();
						while (rs.next()) {
							aktTurnierID = rs.getInt(1);
						}
					}
					progress = (progress % 99) + 1;
					info = info + "\nTurnierdaten gespeichert";
					setProgress(progress);
				}

				int[] aktID = new int[(turnier.maxKlasse - turnier.minKlasse) + 1];
				KlasseNeu2 klasse;
				Vector<?> v, vv;
				Object[] o, pkt = null;
				int gruppe, next, nextindex, platz, sp, helpi;
				int ein;
				SimpleDateFormat zeitformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

				if (update && ((modus & 1) == 1)) {
					sqlstat = "SELECT * From Klassen  WHERE TurnierID=" + turnier.turniernr1;
					rs = stmt0.executeQuery(sqlstat);

					while (rs.next()) {
						int klIDalt = rs.getInt("ID");
						int aktkl = rs.getInt("Klassennummer");
						stmt1 = con0.createStatement();
						if (aktkl >= turnier.minKlasse && aktkl <= turnier.maxKlasse) {
							klasse = (KlasseNeu2) klassen.elementAt(aktkl - turnier.minKlasse);
							int lastdgkl = 0, firstdgkl = 0;
							for (int j = 0; j < klasse.durchgaenge; j++) {
								TeamDurchgangNeu4 td2 = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(j + 1);
								if (td2 != null && td2.listestat) {
									lastdgkl = j + 1;
									if (firstdgkl == 0)
										firstdgkl = j + 1;
								}
							}
							Date scorezeit = null;
							for (int j = 0; j < klasse.durchgaenge; j++) {
								PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(j + 1);
								if (pd != null && pd.boards.size() > 0) {
									v = (Vector<?>) pd.boards.elementAt(0);
									vv = (Vector<?>) v.elementAt(0);
									if (vv.size() > 1)
										if (scorezeit == null) {
											scorezeit = (Date) vv.lastElement();
										} else {
											if (((Date) vv.lastElement()).after(scorezeit)) {
												scorezeit = (Date) vv.lastElement();
											}
										}
								}
							}
							if (scorezeit == null) {
								scorezeit = new Date();
							}
							String scz = zeitformat.format(scorezeit);
							String sql = "UPDATE `Klassen` SET `Bezeichnung` = '" + klasse.bezeichnung
									+ "',`Durchgaenge` = '" + klasse.durchgaenge + "',`Art` = ";
							switch (turnier.art) {
							case "Team":
								sql = sql + "'T',";
								break;
							case "Pokal":
								sql = sql + "'P',";
								break;
							case "Liga":
								sql = sql + "'L',";
								break;
							default:
								sql = sql + "'?',";
							}
							sql += "`Scoreart` = '" + klasse.scoreart + "',`CPFaktor` = '" + klasse.cpfactor
									+ "',`Tische` = '" + klasse.anztischecp + "',`Top` = '" + klasse.top
									+ "',`Program` = 'Merlin V " + tf.mer.versiona + "." + tf.mer.versionb
									+ tf.mer.versionc + "',`Scorezeit` = '" + scz + "',`Gescort` = '1',`Geprueft` = '0',`Flag` = '";
							if (lastdgkl == klasse.durchgaenge)
								sql += "0";
							else
								sql += lastdgkl + "";
							sql += "' WHERE `ID` LIKE BINARY '" + klIDalt + "' LIMIT 1";

							int startklh = turnier.minKlasse;
							int endeklh = turnier.maxKlasse;
							if (modus2 == 1 && (modus3 & 2) == 2) {
								startklh = firstkl;
								endeklh = lastkl;
							}

							if (aktkl >= startklh && aktkl <= endeklh) {
								stmt1.executeUpdate(sql);
							}
							if (modus2 == 0) {
								sqlstat = "DELETE From Durchgang  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
								stmt1.executeUpdate(sqlstat);
								sqlstat = "DELETE From Ergebnisse  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
								stmt1.executeUpdate(sqlstat);
								sqlstat = "DELETE From Spieler  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
								stmt1.executeUpdate(sqlstat);
								sqlstat = "DELETE From Boards  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
								stmt1.executeUpdate(sqlstat);
								sqlstat = "DELETE From Verteilungen  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
								stmt1.executeUpdate(sqlstat);
								sqlstat = "DELETE From Kaempfe  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
								stmt1.executeUpdate(sqlstat);
								sqlstat = "DELETE From Segmente  WHERE (KlassenID=" + klIDalt
										+ " OR KlassenID=0) AND IMPsHome>-2 AND IMPsGast>-2";
								stmt1.executeUpdate(sqlstat);
								sqlstat = "DELETE From Teams  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
								stmt1.executeUpdate(sqlstat);
								sqlstat = "DELETE From Reizung  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
								stmt1.executeUpdate(sqlstat);
								stmt1.close();
							}
							if (modus2 == 1) {
								int startdg = 1;
								int endedg = klasse.durchgaenge;
								int startkl = turnier.minKlasse;
								int endekl = turnier.maxKlasse;
								if ((modus3 & 1) == 1) {
									startdg = firstdg;
									endedg = lastdg;
								}
								if ((modus3 & 2) == 2) {
									startkl = firstkl;
									endekl = lastkl;
								}
								if (aktkl >= startkl && aktkl <= endekl) {
									sqlstat = "DELETE From Durchgang  WHERE (KlassenID=" + klIDalt
											+ " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<="
											+ endedg;
									stmt1.executeUpdate(sqlstat);
									sqlstat = "DELETE From Ergebnisse  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
									stmt1.executeUpdate(sqlstat);
									sqlstat = "DELETE From Boards  WHERE (KlassenID=" + klIDalt
											+ " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
									stmt1.executeUpdate(sqlstat);
									sqlstat = "DELETE From Verteilungen  WHERE (KlassenID=" + klIDalt
											+ " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
									stmt1.executeUpdate(sqlstat);
									sqlstat = "DELETE From Kaempfe  WHERE (KlassenID=" + klIDalt
											+ " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
									stmt1.executeUpdate(sqlstat);
									sqlstat = "DELETE From Segmente  WHERE (KlassenID=" + klIDalt
											+ " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg
											+ " AND IMPsHome>-2 AND IMPsGast>-2";
									stmt1.executeUpdate(sqlstat);
									sqlstat = "DELETE From Reizung  WHERE (KlassenID=" + klIDalt
											+ " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
									stmt1.executeUpdate(sqlstat);
									stmt1.close();
								}
							}
						} else {
							sqlstat = "DELETE From Klassen  WHERE (ID=" + klIDalt + " OR ID=0)";
							stmt1.executeUpdate(sqlstat);
							sqlstat = "DELETE From Durchgang  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
							stmt1.executeUpdate(sqlstat);
							sqlstat = "DELETE From Ergebnisse  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
							stmt1.executeUpdate(sqlstat);
							sqlstat = "DELETE From Spieler  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
							stmt1.executeUpdate(sqlstat);
							sqlstat = "DELETE From Boards  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
							stmt1.executeUpdate(sqlstat);
							sqlstat = "DELETE From Verteilungen  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
							stmt1.executeUpdate(sqlstat);
							sqlstat = "DELETE From Kaempfe  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
							stmt1.executeUpdate(sqlstat);
							sqlstat = "DELETE From Segmente  WHERE (KlassenID=" + klIDalt
									+ " OR KlassenID=0) AND IMPsHome>-2 AND IMPsGast>-2";
							stmt1.executeUpdate(sqlstat);
							sqlstat = "DELETE From Teams  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
							stmt1.executeUpdate(sqlstat);
							stmt1.close();
						}
					}
				}

				String klfeld = "(ID,TurnierID,Klassennummer,Bezeichnung,Durchgaenge,Art,Scoreart,CPFaktor,Tische,Top,Program,Scorezeit,Gescort,Geprueft,Flag)";
				for (int i = turnier.minKlasse; i <= turnier.maxKlasse; i++) {
					namenaktualisieren = false;
					klasse = (KlasseNeu2) klassen.elementAt(i - turnier.minKlasse);
					Vector<?> hvz = (Vector<?>) klasse.namen.elementAt(0);
					int anzteams = 0;
					for (int hint = 0; hint < hvz.size(); hint++) {
						anzteams += ((Vector<?>) hvz.get(hint)).size() - 1;
					}
					System.out.println("ANZTEAMS " + anzteams);
					int lastdgkl = 0, firstdgkl = 0;
					for (int j = 0; j < klasse.durchgaenge; j++) {
						TeamDurchgangNeu4 td2 = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(j + 1);
						if (td2 != null && td2.listestat) {
							lastdgkl = j + 1;
							if (firstdgkl == 0)
								firstdgkl = j + 1;
						}
					}

					savedb = i + ",'" + klasse.bezeichnung + "'," + klasse.durchgaenge + ",";
					switch (turnier.art) {
					case "Team":
						savedb += "'T',";
						break;
					case "Pokal":
						savedb += "'P',";
						if (anzteams == 8 && klasse.durchgaenge == 2) {
							savedb = i + ",'" + klasse.bezeichnung + "',4,'P',";
						}
						break;
					case "Liga":
						savedb += "'L',";
						break;
					default:
						savedb += "'?',";
					}
					savedb += klasse.scoreart + ",";
					savedb += klasse.cpfactor + "," + klasse.anztischecp + "," + klasse.top + ",'Merlin V "
							+ tf.mer.versiona + "." + tf.mer.versionb + tf.mer.versionc + "'";
					// Scorezeit berechnen
					Date scorezeit = null;
					for (int j = 0; j < klasse.durchgaenge; j++) {
						PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(j + 1);
						if (pd != null && pd.boards.size() > 0) { // Paarturnier

							v = (Vector<?>) pd.boards.elementAt(0);
							vv = (Vector<?>) v.elementAt(0);

							if (vv.size() > 1) {
								if (vv.lastElement().getClass().getName().equals("java.util.Date"))
									if (scorezeit == null) {
										scorezeit = (Date) vv.lastElement();
									} else {
										if (((Date) vv.lastElement()).after(scorezeit)) {
											scorezeit = (Date) vv.lastElement();
										}
									}
							}
						} else {
							TeamDurchgangNeu4 td = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(j + 1);
							for (int knri = 0; knri < td.kaempfe.size(); knri++) {
								KampfNeu6 ka = (KampfNeu6) td.kaempfe.elementAt(knri);
								scorezeit = ka.lastscoretime;
							}
						}

					}
					if (scorezeit == null) {
						scorezeit = new Date();
					}
					savedb += ",'" + zeitformat.format(scorezeit) + "',1,0";
					// --------------------
					System.out.println("LASTDG: " + lastdgkl);
					if (lastdgkl == klasse.durchgaenge) {
						if (anzteams == 8 && klasse.durchgaenge == 2) {
							savedb += ",2";
						} else {
							savedb += ",0";
						}
					} else {
						savedb += "," + lastdgkl;
					}

					if ((modus & 2) == 2) {
						out.write("#Klassen" + lf);
						out.write(savedb + lf);
					}
					savedb = "0," + aktTurnierID + "," + savedb;

					if ((modus & 1) == 1) {
						if (update) {
							sqlstat = "SELECT * From Klassen WHERE (TurnierID=" + aktTurnierID + " AND Klassennummer="
									+ i + ")";
							rs = stmt0.executeQuery(sqlstat);
							while (rs.next()) {
								aktID[i - turnier.minKlasse] = rs.getInt(1);
							}

							if (aktID[i - turnier.minKlasse] == 0) {
								sqlstat = "INSERT INTO Klassen " + klfeld + " VALUES (" + savedb + ")";
								stmt0.executeUpdate(sqlstat, autokey);
								rs = stmt0.getGeneratedKeys();
								while (rs.next()) {
									aktID[i - turnier.minKlasse] = rs.getInt(1);
								}
							}
						} else {
							sqlstat = "INSERT INTO Klassen " + klfeld + " VALUES (" + savedb + ")";
							stmt0.executeUpdate(sqlstat, autokey);
							rs = stmt0.getGeneratedKeys();
							while (rs.next()) {
								aktID[i - turnier.minKlasse] = rs.getInt(1);
							}
						}
					}

					progress = (progress % 99) + 1;
					info = info + "\nKlasse " + klasse.bezeichnung + ": Klassendaten gespeichert";
					setProgress(progress);

					if ((modus & 2) == 2) {
						out.write("#Durchgang" + lf);
					}

					int startdg = 0;
					int endedg = klasse.durchgaenge;
					int startkl = turnier.minKlasse;
					int endekl = turnier.maxKlasse;
					if ((modus3 & 1) == 1) {
						startdg = firstdg;
						endedg = lastdg;
					}
					if ((modus3 & 2) == 2) {
						startkl = firstkl;
						endekl = lastkl;
					}
					if (modus2 == 0 || (modus2 == 1 && i >= startkl && i <= endekl)) {

						int start = firstdgkl;
						int ende = lastdgkl;
						if (modus2 == 1) {
							start = Math.max(start, startdg);
							ende = Math.min(ende, endedg);
							if (lastdgkl == klasse.durchgaenge) {
								namenaktualisieren = true;
							}
							String sql = "UPDATE `Klassen` SET `Flag` = ";

							if (namenaktualisieren)
								sql += "0";
							else
								sql += ende + "";
							sql += " WHERE `ID` = " + aktID[i - turnier.minKlasse];
							stmt0.executeUpdate(sql);
						}

						if (start > 0) {
							for (int j = start - 1; j < ende; j++) {
								int topg = 0;
								savedb = (j + 1) + ","
										+ (((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(j + 1)).minboard + 1)
										+ ",";
								if ((PaarDurchgangNeu) klasse.paardurchgang.elementAt(j + 1) != null) {

									savedb += ((PaarDurchgangNeu) klasse.paardurchgang.elementAt(j + 1)).boards
											.size();
								} else {
									savedb += "0";
								}
								savedb = savedb + "," + topg + "," + klasse.top + "," + "0";
								if ((modus & 2) == 2) {
									out.write(savedb + lf);
								}
								savedb = aktID[i - turnier.minKlasse] + "," + savedb;
								if ((modus & 1) == 1) {
									sqlstat = "INSERT INTO Durchgang  VALUES (" + savedb + ")";
									stmt0.executeUpdate(sqlstat);
								}
								progress = (progress % 99) + 1;
								info = info + "\nDurchgang " + (j + 1) + ": Durchgangsdaten gespeichert";
								setProgress(progress);
							}
						}
					}

					if (modus2 != 0 && update) {
						// Namen aktualisieren
						if (update && ((modus & 1) == 1) && (modus2 == 3 || namenaktualisieren)) {
							for (int k = 0; k < ((Vector<?>) klasse.namen.elementAt(0)).size(); k++) {
								Vector<?> vh = (Vector<?>) ((Vector<?>) klasse.namen.elementAt(0)).elementAt(k);
								for (int j = 0; j < vh.size(); j++) {
									TeamListeNeu2 tl = (TeamListeNeu2) vh.elementAt(j);
									if (tl.teamnummer > 0) {
										String sql0 = "Select * from `Spieler`  WHERE `KlassenID` = "
												+ aktID[i - turnier.minKlasse] + " AND `StartNr` = "
												+ tl.teamnummer;
										rs = stmt0.executeQuery(sql0);
										int zeile = 0;
										while (rs.next()) {
											zeile++;
										}

										if (zeile == 0) {
											// INSERT
											sqlstat = "INSERT INTO Spieler " + columidnamen + " VALUES ("
													+ aktID[i - turnier.minKlasse] + "," + tl.teamnummer
													+ ",'','',0,'',0,'',0,'',0,'',0,'',0,'',0,'',0,'0',0,-1)";
											stmt0.executeUpdate(sqlstat);
										}
										String sql = "UPDATE `Spieler` SET `TName` = '";
										savedb2 = "UPDATE `Teams` SET `TName` = '";
										savedb = "";
										if (tl.teamname.length() > 0) {
											savedb = savedb + tl.teamname.replaceAll("'", "´");
										} else if (tl.npc.length() > 0) {
											savedb = savedb + "Team " + tl.npc.replaceAll("'", "´");
										} else {
											savedb = savedb + "Team " + tl.spielername[0].replaceAll("'", "´");
										}
										sql += savedb + "'";
										savedb2 += savedb + "'";
										int hindex = 0;
										npc = "";
										spstr = "";
										for (int l = 0; l < tl.spielername.length; l++) {
											if (clubid == -20) { // EBL
												helpint = tl.bemerkungen[0].indexOf("[EBL" + (l + 1) + ":");
												if (helpint >= 0) {
													str = tl.bemerkungen[0].substring(helpint + 6);
													str = str.substring(0, str.indexOf("]"));
													sql = sql + ", `Name" + (l + 1) + "` = '"
															+ tl.spielername[l].trim().replaceAll("'", "´")
															+ "', `DBV" + (l + 1) + "` = '#" + str + "'";
												} else {
													sql = sql + ", `Name" + (l + 1) + "` = '"
															+ tl.spielername[l].trim().replaceAll("'", "´")
															+ "', `DBV" + (l + 1) + "` = '#0'";
												}
												hindex++;
											} else {
												if (tl.mnr[l].trim().length() > 0) {
													sql = sql + ", `Name" + (l + 1) + "` = '"
															+ tl.spielername[l].trim().replaceAll("'", "´")
															+ "', `DBV" + (l + 1) + "` = " + tl.mnr[l];
												} else {
													sql = sql + ",`Name" + (l + 1) + "` = '"
															+ tl.spielername[l].trim().replaceAll("'", "´")
															+ "', `DBV" + (l + 1) + "`= 0";
												}
												hindex++;
											}
											if (!tl.spielername[l].trim().isEmpty()
													&& tl.spielername[l].trim().equals(tl.npc.trim())) {
												npc = "#" + (l + 1);
											}
											String hstr = "[S" + (l + 1) + "]";
											if (tl.bemerkungen[0].indexOf(hstr) >= 0)
												spstr = spstr + (l + 1);
										}
										for (int l = hindex; l < 8; l++) {
											sql = sql + ",`Name" + (l + 1) + "` = '', `DBV" + (l + 1) + "` = 0";
										}

										int firstsp = 0;
										for (int l = 8; l > 0; l--) {
											if (tl.cp[l - 1] > 0) {
												firstsp = l - 1;
											}
										}

										sql += ", `CP` = '";
										for (int i3 = 0; i3 < 7; i3++) {
											sql = sql + tl.cp[i3] + ";";
										}
										sql = sql + tl.cp[7] + "'";

										if (spstr.isEmpty())
											spstr = "0";

										// Land speichern
										int land = -1;
										if (stmt0 != null) {
											helpint = tl.bemerkungen[0].indexOf("[F:");
											if (helpint >= 0) {
												str = tl.bemerkungen[0].substring(helpint + 3);
												str = str.substring(0, str.indexOf("]"));
												sqlstat = "SELECT * From nationen  WHERE image='" + str + "'";
												rs = stmt0.executeQuery(sqlstat);
												while (rs.next()) {
													land = rs.getInt("Index");
												}

											}
										}
										sql += ",`Flag`= '" + spstr + "', `Land`= " + land;
										savedb2 += ",`Land` =" + land;

										if (npc.isEmpty()) {
											npc = tl.npc.trim();
											helpint = tl.bemerkungen[0].indexOf("[EBLC:");
											if (helpint >= 0 && !npc.isEmpty()) {
												str = tl.bemerkungen[0].substring(helpint + 6);
												str = str.substring(0, str.indexOf("]"));
												savedb2 += ", `EBL1` = '#" + str + "'";
											} else {
												savedb2 += ", `EBL1` = ''";
											}
										} else {
											savedb2 += ", `EBL1` = ''";
										}

										// Coach: Name#EBL-Nummer
										helpint = tl.bemerkungen[0].indexOf("[Coach:");
										if (helpint >= 0) {
											str = tl.bemerkungen[0].substring(helpint + 7);
											str = str.substring(0, str.indexOf("]"));
											String[] stra = str.split("#", 2);
											savedb2 += ", `Coach` = '" + stra[0] + "'";
											if (stra.length > 1) {
												savedb2 += ", `EBL2` = '#" + stra[1] + "'";
											} else {
												savedb2 += ", `EBL2` = ''";
											}
										} else {
											savedb2 += ", `Coach` = ''";
											savedb2 += ", `EBL2` = ''";
										}
										savedb2 += ", `NPC` = '" + npc + "'";

										sql += " WHERE `KlassenID` = " + aktID[i - turnier.minKlasse]
												+ " AND `StartNr` = " + tl.teamnummer;

										savedb2 += " WHERE `KlassenID` = " + aktID[i - turnier.minKlasse]
												+ " AND `StartNr` = " + tl.teamnummer;

										stmt0.executeUpdate(sql);
										if (clubid == -20) {
											stmt0.executeUpdate(savedb2);
										}
									}
								}
							}
							progress = (progress % 99) + 1;
							info = info + "\nNamen aktualisiert";
							setProgress(progress);
						}
					} else {
						// Namen
						if ((modus & 2) == 2) {
							out.write("#Spieler" + lf);
						}
						for (int k = 0; k < ((Vector<?>) klasse.namen.elementAt(0)).size(); k++) {
							Vector<?> vh = (Vector<?>) ((Vector<?>) klasse.namen.elementAt(0)).elementAt(k);
							for (int j = 0; j < vh.size(); j++) {
								TeamListeNeu2 tl = (TeamListeNeu2) vh.elementAt(j);
								if (tl.teamnummer > 0) {
									savedb = tl.teamnummer + ",'";
									savedb2 = tl.teamnummer + ",'";
									if (tl.teamname.length() > 0) {
										savedb = savedb + tl.teamname.replaceAll("'", "´");
										savedb2 = savedb2 + tl.teamname.replaceAll("'", "´");
									} else if (tl.npc.length() > 0) {
										savedb = savedb + "Team " + tl.npc.replaceAll("'", "´");
										savedb2 = savedb2 + "Team " + tl.npc.replaceAll("'", "´");
									} else {
										savedb = savedb + "Team " + tl.spielername[0].replaceAll("'", "´");
										savedb2 = savedb2 + "Team " + tl.spielername[0].replaceAll("'", "´");
									}
									savedb = savedb + "'";
									savedb2 = savedb2 + "'";
									int hindex = 0;
									npc = "";
									spstr = "";
									for (int l = 0; l < tl.spielername.length; l++) {
										if (clubid == -20) { // EBL
											helpint = tl.bemerkungen[0].indexOf("[EBL" + (l + 1) + ":");
											if (helpint >= 0) {
												str = tl.bemerkungen[0].substring(helpint + 6);
												str = str.substring(0, str.indexOf("]"));
												savedb = savedb + ",'" + tl.spielername[l].trim().replaceAll("'", "´")
														+ "','#" + str + "'";
											} else {
												savedb = savedb + ",'" + tl.spielername[l].trim().replaceAll("'", "´")
														+ "','#0'";
											}
											hindex++;
										} else {
											if (tl.mnr[l].trim().length() > 0) {
												savedb = savedb + ",'" + tl.spielername[l].trim().replaceAll("'", "´")
														+ "'," + tl.mnr[l];
											} else {
												savedb = savedb + ",'" + tl.spielername[l].trim().replaceAll("'", "´")
														+ "',0";
											}
											hindex++;
										}
										if (!tl.spielername[l].trim().isEmpty()
												&& tl.spielername[l].trim().equals(tl.npc.trim())) {
											npc = "#" + (l + 1);
										}
										String hstr = "[S" + (l + 1) + "]";
										if (tl.bemerkungen[0].indexOf(hstr) >= 0)
											spstr = spstr + (l + 1);
									}
									int firstsp = 0;
									for (int l = 8; l > 0; l--) {
										if (tl.cp[l - 1] > 0) {
											firstsp = l - 1;
										}
									}
									for (int l = hindex; l < 8; l++) {
										savedb = savedb + ",'',0";
									}
									savedb = savedb + ",'";
									for (int l = 0; l < 7; l++) {
										savedb = savedb + tl.cp[l] + ";";
									}
									savedb = savedb + tl.cp[7] + "'";
									if (spstr.isEmpty())
										spstr = "0";
									// Land speichern
									if (stmt0 != null) {
										int land = -1;
										helpint = tl.bemerkungen[0].indexOf("[F:");
										if (helpint >= 0) {
											str = tl.bemerkungen[0].substring(helpint + 3);
											str = str.substring(0, str.indexOf("]"));
											sqlstat = "SELECT * From nationen  WHERE image='" + str + "'";
											rs = stmt0.executeQuery(sqlstat);
											while (rs.next()) {
												land = rs.getInt("Index");
											}
										}
										savedb = savedb + ",'" + spstr + "'," + land;
										savedb2 = savedb2 + "," + land;
									} else {
										savedb = savedb + ",'" + spstr + "',-1";
										savedb2 = savedb2 + ",-1";
									}

									// Pass
									int helpintpass = tl.bemerkungen[2].indexOf("[Pass:");
									if (helpintpass >= 0) {
										str = tl.bemerkungen[2].substring(helpintpass + 6);
										str = str.substring(0, str.indexOf("]"));
										savedb2 = savedb2 + ",'" + str + "'";
									} else {
										savedb2 = savedb2 + ",''";
									}

									if (npc.isEmpty()) {
										npc = tl.npc.trim();
										savedb2 = savedb2 + ",'" + npc + "'";
										helpint = tl.bemerkungen[0].indexOf("[EBLC:");
										if (helpint >= 0 && !npc.isEmpty()) {
											str = tl.bemerkungen[0].substring(helpint + 6);
											str = str.substring(0, str.indexOf("]"));
											savedb2 = savedb2 + ",'#" + str + "'";
										} else {
											savedb2 = savedb2 + ",'#0'";
										}
									} else {
										savedb2 = savedb2 + ",'" + npc + "',''";
									}

									// Coach: Name#EBL-Nummer
									helpint = tl.bemerkungen[0].indexOf("[Coach:");
									if (helpint >= 0) {
										str = tl.bemerkungen[0].substring(helpint + 7);
										str = str.substring(0, str.indexOf("]"));
										String[] stra = str.split("#", 2);
										savedb2 = savedb2 + ",'" + stra[0] + "'";
										if (stra.length > 1) {
											savedb2 = savedb2 + ",'#" + stra[1] + "'";
										} else {
											savedb2 = savedb2 + ",''";
										}
									} else {
										savedb2 = savedb2 + ",'',''";
									}

									if ((modus & 2) == 2) {
										out.write(savedb + lf);
									}

									savedb = aktID[i - turnier.minKlasse] + "," + savedb;
									savedb2 = aktID[i - turnier.minKlasse] + "," + savedb2;
									if ((modus & 1) == 1) {
										sqlstat = "INSERT INTO Spieler " + columidnamen + " VALUES (" + savedb + ")";
										stmt0.executeUpdate(sqlstat);

										if (clubid == -20 && i == 0) {
											sqlstat = "INSERT INTO Teams  VALUES (" + savedb2 + ")";
											stmt0.executeUpdate(sqlstat);
										}
									}
								}
							}

						}
						if (clubid == -20 && i == 0) {
							// Admin-Eintrag mit dem Pass des ersten Teams
							Vector<?> vh = (Vector<?>) ((Vector<?>) klasse.namen.elementAt(0)).elementAt(0);
							TeamListeNeu2 tl = (TeamListeNeu2) vh.elementAt(0);
							int helpintpass = tl.bemerkungen[2].indexOf("[Pass:");
							String savepass = "";
							if (helpintpass >= 0) {
								str = tl.bemerkungen[2].substring(helpintpass + 6);
								str = str.substring(0, str.indexOf("]"));
								savepass = ",'" + str + "'";
							} else {
								savepass = ",''";
							}
							savedb2 = aktID[i - turnier.minKlasse] + ",0,'Admin',0" + savepass + ",'','','',''";
							sqlstat = "INSERT INTO Teams  VALUES (" + savedb2 + ")";
							stmt0.executeUpdate(sqlstat);
						}
						progress = (progress % 99) + 1;
						info = info + "\nNamen gespeichert";
						setProgress(progress);
					}

					if (modus2 == 0 || (modus2 == 1 && i >= startkl && i <= endekl)) {
						if ((modus & 2) == 2) {
							out.write("#Ergebnisse" + lf);
						}
						platz = 0;
						str = "";
						helpi = 0;
						if (firstdgkl > 0) {
							if (lastdgkl == klasse.durchgaenge) {
								// Ergebnis
								for (int k = 0; k < ((Vector<?>) klasse.namen.elementAt(0)).size(); k++) {
									Vector<?> vh = (Vector<?>) ((Vector<?>) klasse.namen.elementAt(0)).elementAt(k);
									for (int j = 0; j < vh.size(); j++) {
										TeamListeNeu2 tl = (TeamListeNeu2) vh.elementAt(j);
										if (tl.teamnummer > 0) {
											o = (Object[]) tl.imps.elementAt(lastdgkl);
											if ((((Integer) o[26])).intValue() == i) {
												ein = 1;
												int maxdg = klasse.durchgaenge;
												maxdg = Math.min(maxdg, tl.platz.size() - 1);
												Object[] impkt = (Object[]) tl.imps.elementAt(maxdg);
												Object[] zkt = (Object[]) tl.platz.elementAt(maxdg);
												platz = (((Integer) zkt[1])).intValue();
												str = (platz / 10) + "";
												savedb = (tl.teamnummer) + ",'";
												for (int spnr = 0; spnr < 8; spnr++) {
													if (tl.gespielt[spnr] > 0) {
														savedb += (spnr + 1) + "";
													}
												}

												savedb += "'," + platz + ",";

												if (klasse.sortierung.equals("2-Linien")) {
													int linie = (tl.teamnummer) / klasse.block;
													savedb += linie + ",";
													// Gegner
													TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(lastdgkl);
													int geggr = linie;
													for (int ka = 0; ka < td.kaempfe.size(); ka++) {
														KampfNeu6 kam = (KampfNeu6) td.kaempfe.elementAt(ka);
														if (kam.home == tl.teamnummer) {
															geggr = kam.gast / klasse.block;
														}
														if (kam.gast == tl.teamnummer) {
															geggr = kam.home / klasse.block;
														}
													}
													savedb = savedb + geggr + "";
													if (klasse.linie.size() > linie) {
														savedb += ",'" + ((String) klasse.linie.elementAt(linie)) + "'";
													} else {
														savedb += ",''";
													}

												} else {
													savedb += "0,0,''";
												}

												if (klasse.scoreart == 2) {
													savedb = savedb + "," + (((Integer) impkt[5])) * 10 + ","
															+ ((Integer) impkt[3]) + "," + ((Integer) impkt[4]) + ",";
												} else {
													savedb = savedb + "," + ((Integer) impkt[5]) + ","
															+ ((Integer) impkt[3]) + "," + ((Integer) impkt[4]) + ",";
												}
												savedb += "'E',";

												str = "0";
												if (klasse.aufsteiger.contains(new Integer(tl.teamnummer)))
													str += "9";
												savedb += "'" + str + "','";
												str = "0";
												if (klasse.absteiger.contains(new Integer(tl.teamnummer)))
													str += "9";
												savedb = savedb + str + "'";

												if ((modus & 2) == 2) {
													out.write(savedb + lf);
												}
												savedb = aktID[i - turnier.minKlasse] + "," + savedb;
												if ((modus & 1) == 1) {
													sqlstat = "INSERT INTO Ergebnisse  VALUES (" + savedb + ")";
													stmt0.executeUpdate(sqlstat);
												}
											}
										}
									}
								}
								info = info + "\nEndergebnis gespeichert";
							} else {
								// Zwischenergebnis
								for (int k = 0; k < ((Vector<?>) klasse.namen.elementAt(0)).size(); k++) {
									Vector<?> vh = (Vector<?>) ((Vector<?>) klasse.namen.elementAt(0)).elementAt(k);
									for (int j = 0; j < vh.size(); j++) {
										TeamListeNeu2 tl = (TeamListeNeu2) vh.elementAt(j);
										if (tl.teamnummer > 0) {
											o = (Object[]) tl.imps.elementAt(lastdgkl);
											if ((((Integer) o[26])).intValue() == i) {
												ein = 1;
												int maxdg = lastdgkl;
												maxdg = Math.min(maxdg, tl.platz.size() - 1);
												Object[] impkt = (Object[]) tl.imps.elementAt(maxdg);
												Object[] zkt = (Object[]) tl.platz.elementAt(maxdg);
												platz = (((Integer) zkt[1])).intValue();
												str = (platz / 10) + "";
												savedb = (tl.teamnummer) + ",'";
												for (int spnr = 0; spnr < 8; spnr++) {
													if (tl.gespielt[spnr] > 0) {
														savedb += (spnr + 1) + "";
													}
												}

												savedb += "'," + platz + ",";

												if (klasse.sortierung.equals("2-Linien")) {
													int linie = (tl.teamnummer) / klasse.block;
													savedb += linie + ",";
													// Gegner
													TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(lastdgkl);
													int geggr = linie;
													for (int ka = 0; ka < td.kaempfe.size(); ka++) {
														KampfNeu6 kam = (KampfNeu6) td.kaempfe.elementAt(ka);
														if (kam.home == tl.teamnummer) {
															geggr = kam.gast / klasse.block;
														}
														if (kam.gast == tl.teamnummer) {
															geggr = kam.home / klasse.block;
														}
													}
													savedb = savedb + geggr + "";
													if (klasse.linie.size() > linie) {
														savedb += ",'" + ((String) klasse.linie.elementAt(linie)) + "'";
													} else {
														savedb += ",''";
													}
												} else {
													savedb += "0,0,''";
												}

												if (klasse.scoreart == 2) {
													savedb = savedb + "," + (((Integer) impkt[5])) * 10 + ","
															+ ((Integer) impkt[3]) + "," + ((Integer) impkt[4]) + ",";
												} else {
													savedb = savedb + "," + ((Integer) impkt[5]) + ","
															+ ((Integer) impkt[3]) + "," + ((Integer) impkt[4]) + ",";
												}
												savedb += "'E',";

												str = "0";
												savedb += "'" + str + "','";
												str = "0";
												savedb = savedb + str + "'";

												if ((modus & 2) == 2) {
													out.write(savedb + lf);
												}
												savedb = aktID[i - turnier.minKlasse] + "," + savedb;
												if ((modus & 1) == 1) {
													sqlstat = "INSERT INTO Ergebnisse  VALUES (" + savedb + ")";
													stmt0.executeUpdate(sqlstat);
												}
											}
										}
									}
								}
								info = info + "\nZwischenergebnis gespeichert";

							}
							progress = (progress % 99) + 1;
							setProgress(progress);
						}

						// Butlerwertung
						platz = 0;
						str = "";
						helpi = 0;
						gruppe = -1;
						next = 0;
						nextindex = 8;
						int anzgruppen = 1;

						int nextstart = 0;

						if (firstdgkl > 0) {
							// Ergebnis Butlerwertung
							NameListeNeu2 pl = null;
							next = 0;
							if (klasse.namen.size() > 1 && ((Vector<?>) klasse.namen.elementAt(1)).size() > 0
									&& ((Vector<?>) ((Vector<?>) klasse.namen.elementAt(1)).elementAt(0)).size() > 0) {
								pl = (NameListeNeu2) ((Vector<?>) ((Vector<?>) klasse.namen.elementAt(1)).elementAt(0))
										.elementAt(0);
								pkt = (Object[]) pl.punkte.elementAt(lastdgkl);
								next = ((Integer) pkt[nextindex]).intValue();
							}
							nextstart = next;
							if (next > 0) {
								gruppe++;
								String grbez = "";
								do {
									pl = (NameListeNeu2) ((Vector<?>) ((Vector<?>) klasse.namen.elementAt(1))
											.elementAt(next / 100)).elementAt(next % 100);
									if (pl.nummer > 0) {
										TeamListeNeu2 tl = (TeamListeNeu2) ((Vector<?>) ((Vector<?>) klasse.namen.elementAt(0))
												.elementAt((pl.nummer / 100) / klasse.block))
												.elementAt((pl.nummer / 100) % klasse.block);
										sp = ((Integer) tl.paarnr.elementAt(pl.nummer % 100 - 1)).intValue();
										ein = 1;
										pkt = (Object[]) pl.punkte.elementAt(lastdgkl);
										platz = ((Integer) pkt[10]).intValue();
										str = (platz / 10) + "";
										helpi = Math.round(((Integer) pkt[3]).intValue() * 1000.0F / ((Integer) pkt[4]).intValue());
										savedb = (pl.nummer) + "," + ((sp / 10) + 1) + ((sp % 10) + 1) + "," + platz + ","
												+ gruppe + "," + gruppe + ",'" + grbez + "'," + ((Integer) pkt[3]).intValue() + ","
												+ helpi + "," + ((Integer) pkt[4]).intValue() + ",'B',";
										str = "0";
										savedb += "'" + str + "','";
										str = "0";
										savedb = savedb + str + "'";
										if ((modus & 2) == 2) {
											out.write(savedb + lf);
										}
										savedb = aktID[i - turnier.minKlasse] + "," + savedb;
										if ((modus & 1) == 1) {
											sqlstat = "INSERT INTO Ergebnisse  VALUES (" + savedb + ")";
											stmt0.executeUpdate(sqlstat);
										}
									}
									next = ((Integer) pkt[nextindex]).intValue();
								} while (next > 0);
							}

							int modb = 1;
							if (lastdgkl == klasse.durchgaenge) {
								modb = 2;
							}

							if (nextstart > 0) {
								PaarErgebnisListe ergliste = new PaarErgebnisListe(tf, modb, i, lastdgkl);
								if (ergliste.owv.size() > 0) {
									gruppe++;
									String grbez = "";
									for (int ih = 0; ih < ergliste.owv.size(); ih++) {
										int pnr = ergliste.owv.elementAt(ih).intValue();
										pl = (NameListeNeu2) ((Vector<?>) ((Vector<?>) klasse.namen.elementAt(1))
												.elementAt(pnr / 100)).elementAt(pnr % 100);
										if (pl.nummer > 0) {
											TeamListeNeu2 tl = (TeamListeNeu2) ((Vector<?>) ((Vector<?>) klasse.namen.elementAt(0))
													.elementAt((pl.nummer / 100) / klasse.block))
													.elementAt((pl.nummer / 100) % klasse.block);
											sp = ((Integer) tl.paarnr.elementAt(pl.nummer % 100 - 1)).intValue();
											ein = 1;
											pkt = (Object[]) pl.punkte.elementAt(lastdgkl);
											helpi = Math.round(((Integer) pkt[3]).intValue() * 1000.0F / ((Integer) pkt[4]).intValue());
											savedb = (pl.nummer) + "," + ((sp / 10) + 1) + ((sp % 10) + 1) + "," + "99999" + ","
													+ gruppe + "," + gruppe + ",'" + grbez + "'," + ((Integer) pkt[3]).intValue() + ","
													+ helpi + "," + ((Integer) pkt[4]).intValue() + ",'B',";
											str = "0";
											savedb += "'" + str + "','";
											str = "0";
											savedb = savedb + str + "'";
											if ((modus & 2) == 2) {
												out.write(savedb + lf);
											}
											savedb = aktID[i - turnier.minKlasse] + "," + savedb;
											if ((modus & 1) == 1) {
												sqlstat = "INSERT INTO Ergebnisse  VALUES (" + savedb + ")";
												stmt0.executeUpdate(sqlstat);
											}
										}
									}
								}
								ergliste.dispose();
							}
						}
						progress = (progress % 99) + 1;
						info = info + "\nEndergebnis Butlerwertung gespeichert";
						setProgress(progress);

						// Butlerwertung Zwischenergebnis

						if (klasse.durchgaenge > 1 && firstdgkl > 0) {

							for (int l = firstdgkl; l <= lastdgkl; l++) {
								for (int k = 0; k < ((Vector<?>) klasse.namen.elementAt(0)).size(); k++) {
									Vector<?> vh = (Vector<?>) ((Vector<?>) klasse.namen.elementAt(0)).elementAt(k);
									for (int j = 0; j < vh.size(); j++) {
										TeamListeNeu2 tl = (TeamListeNeu2) vh.elementAt(j);
										if (tl.teamnummer > 0 && tl.platz.size() > l && tl.imps.size() > l) {
											if ((((Integer) ((Object[]) tl.imps.elementAt(l))[26])).intValue() == i) {
												pkt = (Object[]) (tl.platz.elementAt(l));

												Object[] impkt = (Object[]) tl.imps.elementAt(l);
												platz = (((Integer) pkt[1])).intValue();
												str = (platz / 10) + "";
												savedb = (tl.teamnummer) + ",'";
												for (int spnr = 0; spnr < 8; spnr++) {
													if (tl.gespielt[spnr] > 0) {
														savedb += (spnr + 1) + "";
													}
												}

												savedb += "'," + platz + ",";

												if (klasse.sortierung.equals("2-Linien")) {
													int linie = (tl.teamnummer) / klasse.block;
													savedb += linie + ",";
													// Gegner
													TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(l);
													int geggr = linie;
													for (int ka = 0; ka < td.kaempfe.size(); ka++) {
														KampfNeu6 kam = (KampfNeu6) td.kaempfe.elementAt(ka);
														if (kam.home == tl.teamnummer) {
															geggr = kam.gast / klasse.block;
														}
														if (kam.gast == tl.teamnummer) {
															geggr = kam.home / klasse.block;
														}
													}
													savedb = savedb + geggr + "";
													if (klasse.linie.size() > linie) {
														savedb += ",'" + ((String) klasse.linie.elementAt(linie)) + "'";
													} else {
														savedb += ",''";
													}
												} else {
													savedb += "0,0,''";
												}

												if (klasse.scoreart == 2) {
													savedb = savedb + "," + (((Integer) impkt[5])) * 10 + ","
															+ ((Integer) impkt[3]) + "," + ((Integer) impkt[4]) + ",'Z" + l + "',0,0";
												} else {
													savedb = savedb + "," + ((Integer) impkt[5]) + ","
															+ ((Integer) impkt[3]) + "," + ((Integer) impkt[4]) + ",'Z" + l + "',0,0";
												}

												if ((modus & 2) == 2) {
													out.write(savedb + lf);
												}
												savedb = aktID[i - turnier.minKlasse] + "," + savedb;
												if ((modus & 1) == 1) {
													sqlstat = "INSERT INTO Ergebnisse  VALUES (" + savedb + ")";
													stmt0.executeUpdate(sqlstat);
												}
											}
										}
									}
								}
								progress = (progress % 99) + 1;
								info = info + "\nErgebnis nach Durchgang " + l + ": gespeichert";
								setProgress(progress);

								// Zwischenergebnis Butlerwertung
								platz = 0;
								str = "";
								helpi = 0;
								gruppe = -1;
								next = 0;
								nextindex = 7;
								anzgruppen = 1;

								if (nextstart > 0) {
									NameListeNeu2 pl = (NameListeNeu2) ((Vector<?>) ((Vector<?>) klasse.namen
											.elementAt(1)).elementAt(0)).elementAt(0);
									pkt = (Object[]) pl.punkte.elementAt(l);
									next = ((Integer) pkt[nextindex]).intValue();
									if (next > 0) {
										gruppe++;
										String grbez = "";
										do {
											pl = (NameListeNeu2) ((Vector<?>) ((Vector<?>) klasse.namen.elementAt(1))
													.elementAt(next / 100)).elementAt(next % 100);
											if (pl.nummer > 0) {
												TeamListeNeu2 tl = (TeamListeNeu2) ((Vector<?>) ((Vector<?>) klasse.namen
														.elementAt(0)).elementAt((pl.nummer / 100) / klasse.block))
														.elementAt((pl.nummer / 100) % klasse.block);
												sp = ((Integer) tl.paarnr.elementAt(pl.nummer % 100 - 1)).intValue();
												ein = 1;
												pkt = (Object[]) pl.punkte.elementAt(l);
												platz = ((Integer) pkt[9]).intValue();
												str = (platz / 10) + "";
												helpi = Math.round(((Integer) pkt[0]).intValue() * 1000.0F / ((Integer) pkt[1]).intValue());
												savedb = (pl.nummer) + "," + ((sp / 10) + 1) + ((sp % 10) + 1) + "," + platz + ","
														+ gruppe + "," + gruppe + ",'" + grbez + "'," + ((Integer) pkt[0]).intValue()
														+ "," + helpi + "," + ((Integer) pkt[1]).intValue() + ",'B" + l + "',";
												str = "0";
												if (klasse.aufsteiger.contains(new Integer(pl.index[0] / 100)))
													str += "1";
												if (klasse.aufsteiger.contains(new Integer(pl.index[1] / 100)))
													str += "2";
												savedb += "'" + str + "','";
												str = "0";
												savedb = savedb + str + "'";

												if ((modus & 2) == 2) {
													out.write(savedb + lf);
												}
												savedb = aktID[i - turnier.minKlasse] + "," + savedb;
												if ((modus & 1) == 1) {
													sqlstat = "INSERT INTO Ergebnisse  VALUES (" + savedb + ")";
													stmt0.executeUpdate(sqlstat);
												}
											}
											next = ((Integer) pkt[nextindex]).intValue();
										} while (next > 0);
									}
								}
								progress = (progress % 99) + 1;
								info = info + "\nButlerwertung Durchgang" + l + " gespeichert";
								setProgress(progress);
							}
						}
					}

					// Boards

					if (modus2 == 0 || (modus2 == 1 && i >= startkl && i <= endekl)) {
						if ((modus & 2) == 2) {
							out.write("#Boards" + lf);
						}

						int start = firstdgkl;
						int ende = lastdgkl;
						if (modus2 == 1) {
							start = Math.max(start, startdg);
							ende = Math.min(ende, endedg);

						}

						if (start > 0) {
							for (int dg = start; dg <= ende; dg++) {
								PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(dg);
								TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(dg);

								if (pd != null && td.listestat) {
									for (int bn = 0; bn < pd.boards.size(); bn++) {
										Vector<?> bd = (Vector<?>) pd.boards.elementAt(bn);
										Vector<?> bda = (Vector<?>) bd.elementAt(0);
										Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);
										if (an0.erg1 >= (bd.size() - an0.west)) {
											for (int annr = 1; annr < bd.size(); annr++) {
												Boardzettelanschrift4 an = (Boardzettelanschrift4) bd.elementAt(annr);
												if (an.scoregruppe >= 1) {
													// Farbsymbole -> !S !H !D !C
													String[] helpstr0 = (an.kontrakt.split("/"));
													String helpstr = helpstr0[0].trim();
													String helpstr3 = "";
													if (helpstr0.length > 1) {
														helpstr3 = helpstr0[1].trim();
													}
													helpstr = helpstr.replaceAll("♠", "!S");
													helpstr = helpstr.replaceAll("♥", "!H");
													helpstr = helpstr.replaceAll("♦", "!D");
													helpstr = helpstr.replaceAll("♣", "!C");
													String helpstr2 = an.ausspiel.trim();
													helpstr2 = helpstr2.replaceAll("♠", "!S");
													helpstr2 = helpstr2.replaceAll("♥", "!H");
													helpstr2 = helpstr2.replaceAll("♦", "!D");
													helpstr2 = helpstr2.replaceAll("♣", "!C");
													helpstr3 = helpstr3.replaceAll("♠", "!S");
													helpstr3 = helpstr3.replaceAll("♥", "!H");
													helpstr3 = helpstr3.replaceAll("♦", "!D");
													helpstr3 = helpstr3.replaceAll("♣", "!C");

													helpstr3 = helpstr3 + ";" + an.erg2;
													int help = 0;
													if (an.gewichtet) {
														String gew = "";
														for (int k = 0; k < an.erg0.size(); k++) {
															Object[] ob = (Object[]) an.erg0.elementAt(k);
															if (k > 0)
																gew += ";";
															helpstr3 = ob[5] + "";
															helpstr3 = helpstr3.replaceAll("♠", "!S");
															helpstr3 = helpstr3.replaceAll("♥", "!H");
															helpstr3 = helpstr3.replaceAll("♦", "!D");
															helpstr3 = helpstr3.replaceAll("♣", "!C");
															gew += ob[0] + "," + ob[2] + "," + helpstr3 + ","
																	+ ob[1] + "," + ob[3] + "," + ob[4];
														}
														if (an.erg1 == -1)
															an.erg1 = 0;
														switch (klasse.scoreart) {
														case 0:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + ","
																	+ an.mpnord + "," + an.mpost + "," + "8" + "," + "-1"
																	+ ",'','" + gew
																	+ "','" + ""
																	+ "'";
															break;
														case 1:
															if (bda.size() > an.scoregruppe) {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost + "," + an.nord + ","
																		+ an.ost + ","
																		+ an.sued + "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "',"
																		+ an.erg1 + "," + an.scoregruppe + ","
																		+ an.impsnord + "," + an.impsost + "," + "8" + ","
																		+ ((((Object[]) bda.elementAt(an.scoregruppe))[0])) + ","
																		+ "''"
																		+ ",'" + gew
																		+ "','" + ""
																		+ "'";
															} else {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost
																		+ "," + an.nord + "," + an.ost + "," + an.sued
																		+ "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "'," + an.erg1
																		+ "," + an.scoregruppe + "," + an.impsnord + ","
																		+ an.impsost + "," + "8"
																		+ "," + "-1"
																		+ ",'','"
																		+ gew + "','"
																		+ "" + "'";
															}
															break;
														case 2:
															if (bda.size() > an.scoregruppe) {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost + "," + an.nord + ","
																		+ an.ost + ","
																		+ an.sued + "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "',"
																		+ an.erg1 + "," + an.scoregruppe + ","
																		+ an.impsnord + "," + an.impsost + "," + "8" + ","
																		+ ((((Object[]) bda.elementAt(an.scoregruppe))[0])) + ","
																		+ "''"
																		+ ",'" + gew
																		+ "','" + ""
																		+ "'";
															} else {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost
																		+ "," + an.nord + "," + an.ost + "," + an.sued
																		+ "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "'," + an.erg1
																		+ "," + an.scoregruppe + "," + an.impsnord + ","
																		+ an.impsost + "," + "8"
																		+ "," + "-1"
																		+ ",'','"
																		+ gew + "','"
																		+ "" + "'";
															}
															break;
														case 3:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + ","
																	+ an.impsnord + "," + an.impsost + "," + "8" + ","
																	+ "-1" + ",'','"
																	+ gew
																	+ "','" + ""
																	+ "'";
															break;
														case 4:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + ","
																	+ an.impsnord + "," + an.impsost + "," + "8" + ","
																	+ "-1" + ",'','"
																	+ gew
																	+ "','" + ""
																	+ "'";
															break;
														case 5:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + "8" + ","
																	+ "-1"
																	+ ",'','" + gew
																	+ "','" + ""
																	+ "'";
															break;
														case 6:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + "8" + ","
																	+ "-1"
																	+ ",'','" + gew
																	+ "','" + ""
																	+ "'";
															break;
														default:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + "8" + ","
																	+ "-1"
																	+ ",'','" + gew
																	+ "','" + ""
																	+ "'";
														}
													} else if (an.splitflag == 1) {
														help = 1;
														if (an.prozentflagnord == 1)
															help = help | 2;
														if (an.prozentflagost == 1)
															help = help | 4;
														if (an.prozentflagnord == 2)
															help = help | 16;
														if (an.prozentflagost == 2)
															help = help | 32;

														if (an.prozentflagnord == 2 || an.prozentflagost == 2
																|| (an.kontrakt.indexOf("NP") >= 0)) {
															helpstr = "nicht gespielt";
															helpstr2 = "";
														}
														switch (klasse.scoreart) {
														case 0:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + help + "," + "-1"
																	+ ",'" + helpstr3 + "',''" + "," + "''";
															break;
														case 1:
															if (bda.size() > an.scoregruppe) {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost + "," + an.nord + ","
																		+ an.ost + ","
																		+ an.sued + "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "',"
																		+ an.erg1 + "," + an.scoregruppe + ","
																		+ an.impsnord + "," + an.impsost + "," + help + ","
																		+ ((((Object[]) bda.elementAt(an.scoregruppe))[0])) + ","
																		+ "'" + helpstr3
																		+ "',''" + ","
																		+ "''";
															} else {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost
																		+ "," + an.nord + "," + an.ost + "," + an.sued
																		+ "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "'," + an.erg1
																		+ "," + an.scoregruppe + "," + an.impsnord + ","
																		+ an.impsost + "," + help
																		+ "," + "-1"
																		+ ",'" + helpstr3
																		+ "',''" + ","
																		+ "''";
															}
															break;
														case 2:
															if (bda.size() > an.scoregruppe) {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost + "," + an.nord + ","
																		+ an.ost + ","
																		+ an.sued + "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "',"
																		+ an.erg1 + "," + an.scoregruppe + ","
																		+ an.impsnord + "," + an.impsost + "," + help + ","
																		+ ((((Object[]) bda.elementAt(an.scoregruppe))[0])) + ","
																		+ "'" + helpstr3
																		+ "',''" + ","
																		+ "''";
															} else {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost
																		+ "," + an.nord + "," + an.ost + "," + an.sued
																		+ "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "'," + an.erg1
																		+ "," + an.scoregruppe + "," + an.impsnord + ","
																		+ an.impsost + "," + help
																		+ "," + "-1"
																		+ ",'" + helpstr3
																		+ "',''" + ","
																		+ "''";
															}
															break;
														case 3:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + ","
																	+ an.impsnord + "," + an.impsost + "," + help
																	+ "," + "-1"
																	+ ",'" + helpstr3
																	+ "',''" + "," + "''";
															break;
														case 4:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + ","
																	+ an.impsnord + "," + an.impsost + "," + help
																	+ "," + "-1"
																	+ ",'" + helpstr3
																	+ "',''" + ","
																	+ "''";
															break;
														case 5:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + help + "," + "-1"
																	+ ",'" + helpstr3
																	+ "',''" + "," + "''";
															break;
														case 6:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + help + "," + "-1"
																	+ ",'" + helpstr3
																	+ "',''" + ","
																	+ "''";
															break;

														default:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + help + "," + "-1"
																	+ ",'" + helpstr3
																	+ "',''" + "," + "''";
														}
													} else {
														switch (klasse.scoreart) {
														case 0:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + "0" + "," + "-1"
																	+ ",'',''"
																	+ "," + "''"
																	+ "";
															break;
														case 1:
															if (bda.size() > an.scoregruppe
																	&& bda.elementAt(an.scoregruppe).getClass().getName()
																			.equals("[Ljava.lang.Object;")) {
																Object[] heob = (Object[]) bda.elementAt(1);
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost + "," + an.nord + ","
																		+ an.ost + ","
																		+ an.sued + "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "',"
																		+ an.erg1 + "," + an.scoregruppe + ","
																		+ an.impsnord + "," + an.impsost + "," + "0" + ","
																		+ heob[0] + ","
																		+ "'',''" + "," + "''";
															} else {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost
																		+ "," + an.nord + "," + an.ost + "," + an.sued
																		+ "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "'," + an.erg1
																		+ "," + an.scoregruppe + "," + an.impsnord + ","
																		+ an.impsost + "," + "0"
																		+ "," + "-1"
																		+ ",'',''"
																		+ "," + "''"
																		+ "";
															}
															break;
														case 2:
															if (bda.size() > an.scoregruppe
																	&& bda.elementAt(an.scoregruppe).getClass().getName()
																			.equals("[Ljava.lang.Object;")) {
																Object[] heob = (Object[]) bda.elementAt(1);
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost + "," + an.nord + ","
																		+ an.ost + ","
																		+ an.sued + "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "',"
																		+ an.erg1 + "," + an.scoregruppe + ","
																		+ an.impsnord + "," + an.impsost + "," + "0" + ","
																		+ heob[0] + ","
																		+ "'',''" + "," + "''";
															} else {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost + "," + an.nord + ","
																		+ an.ost + ","
																		+ an.sued + "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "',"
																		+ an.erg1 + "," + an.scoregruppe + ","
																		+ an.impsnord + "," + an.impsost + "," + "0"
																		+ "," + "-1"
																		+ ",'',''"
																		+ "," + "''"
																		+ "";
															}
															break;
														case 3:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + ","
																	+ an.impsnord + "," + an.impsost + "," + "0" + ","
																	+ "-1"
																	+ ",'',''"
																	+ "," + "''"
																	+ "";
															break;
														case 4:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + ","
																	+ an.impsnord + "," + an.impsost + "," + "0" + ","
																	+ "-1"
																	+ ",'',''"
																	+ "," + "''"
																	+ "";
															break;
														case 5:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + "0"
																	+ "," + "-1"
																	+ ",'',''"
																	+ "," + "''"
																	+ "";
															break;
														case 6:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost
																	+ "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west
																	+ ",'" + helpstr + "','" + helpstr2
																	+ "'," + an.erg1
																	+ "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + "0" + "," + "-1"
																	+ ",'',''"
																	+ "," + "''"
																	+ "";
															break;
														default:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + "0" + "," + "-1"
																	+ ",'',''"
																	+ "," + "''"
																	+ "";
														}
													}

													boolean gefunden;
													gefunden = true;

													for (int ka = 0; ka < td.kaempfe.size(); ka++) {
														KampfNeu6 k = (KampfNeu6) td.kaempfe.elementAt(ka);
														int negativhome = 1;
														if ((Double) k.impsjeboardhome.elementAt(bn) < 0) {
															negativhome = -1;
														}
														int negativgast = 1;
														if ((Double) k.impsjeboardgast.elementAt(bn) < 0) {
															negativgast = -1;
														}
														int negativko = 1;
														if ((Double) k.impsjeboardko.elementAt(bn) < 0) {
															negativko = -1;
														}

														if (k.home == an.nord / 100 && k.gast == an.ost / 100) {
															gefunden = false;
															if (k.iskokampf) {
																savedb = savedb
																		+ ","
																		+ Math.round(Math.abs(((Double) k.impsjeboardko
																				.elementAt(bn)).floatValue()))
																				* negativko
																		+ ","
																		+ Math.round(Math.abs(((Double) k.impsjeboardko
																				.elementAt(bn)).floatValue()))
																				* negativko;
															} else {
																savedb = savedb
																		+ ","
																		+ Math.round(Math.abs(((Double) k.impsjeboardhome
																				.elementAt(bn)).floatValue()))
																				* negativhome
																		+ ","
																		+ Math.round(Math.abs(((Double) k.impsjeboardgast
																				.elementAt(bn)).floatValue()))
																				* negativgast;
															}
														}
														if (k.home == an.ost / 100 && k.gast == an.nord / 100) {
															gefunden = false;
															if (k.iskokampf) {
																savedb = savedb
																		+ ","
																		+ Math.round(Math.abs(((Double) k.impsjeboardko
																				.elementAt(bn)).floatValue()))
																				* negativko
																		+ ","
																		+ Math.round(Math.abs(((Double) k.impsjeboardko
																				.elementAt(bn)).floatValue()))
																				* negativko;
															} else {
																savedb = savedb
																		+ ","
																		+ Math.round(Math.abs(((Double) k.impsjeboardgast
																				.elementAt(bn)).floatValue()))
																				* negativgast
																		+ ","
																		+ Math.round(Math.abs(((Double) k.impsjeboardhome
																				.elementAt(bn)).floatValue()))
																				* negativhome;
															}
														}
													}
													if (gefunden) {
														savedb = savedb + ",0,0";
													}
													if ((modus & 2) == 2) {
														out.write(savedb + lf);
													}
													savedb = aktID[i - turnier.minKlasse] + "," + savedb;
													if ((modus & 1) == 1) {
														sqlstat = "INSERT INTO Boards  VALUES (" + savedb + ")";
														stmt0.executeUpdate(sqlstat);
													}
												}
											}
											progress = (progress % 99) + 1;
											info = info + "\nBoard " + dg + "." + an0.nord + ": Scores gespeichert";
											setProgress(progress);
										}
									}
								}
							}

							// Einzelstrafpunkte
							String helpstr = "";
							for (int dg = start; dg <= ende; dg++) {
								for (int k = 0; k < ((Vector<?>) klasse.namen.elementAt(0)).size(); k++) {
									Vector<?> vh = (Vector<?>) ((Vector<?>) klasse.namen.elementAt(0)).elementAt(k);
									for (int j = 0; j < vh.size(); j++) {
										TeamListeNeu2 tl = (TeamListeNeu2) vh.elementAt(j);

										if (tl.teamnummer > 0) {
											System.out.println("Team " + tl.teamnummer + " " + tl.teamname);
											Object[] ergobjh = (Object[]) (tl.platz.elementAt(dg));
											if ((((Integer) ergobjh[7])).intValue() > 0
													|| (((Integer) ergobjh[8])).intValue() > 0) {
												String hstr = (String) ergobjh[9];
												StringTokenizer to1 = new StringTokenizer(hstr, "\n\r\f");
												int help5 = to1.countTokens();

												if (klasse.scoreart == 2) {
													savedb = (dg + ",999,999,0,0," + (tl.teamnummer) + ",0,0,0,'','',0,"
															+ (((Integer) ergobjh[7])).intValue() + ","
															+ "0" + ","
															+ (((Integer) ergobjh[8])).intValue() + "," + "0" + "," + "-1"
															+ ",'',''"
															+ "," + "'");
												} else {
													savedb = (dg + ",999,999,0,0," + (tl.teamnummer) + ",0,0,0,'','',0,"
															+ (((Integer) ergobjh[7])).intValue() / 10 + ","
															+ "0" + ","
															+ (((Integer) ergobjh[8])).intValue() / 10 + "," + "0" + "," + "-1"
															+ ",'',''"
															+ "," + "'");
												}

												for (int jh = 0; jh < help5; jh++) {
													helpstr = to1.nextToken();
													while (helpstr.indexOf("//") >= 0) {
														helpstr = helpstr.substring(0, helpstr.indexOf("//"));
													}
													if (jh > 0)
														savedb += "<br>";
													savedb += helpstr.replaceAll("'", Matcher.quoteReplacement("\\'"));
												}
												savedb += "'," + "0" + "," + "0";

												if ((modus & 2) == 2) {
													out.write(savedb + lf);
												}
												savedb = aktID[i - turnier.minKlasse] + "," + savedb;
												if ((modus & 1) == 1) {
													sqlstat = "INSERT INTO Boards  VALUES (" + savedb + ")";
													stmt0.executeUpdate(sqlstat);
												}
											}

											if ((Vector<?>) ergobjh[10] == null) {
												ergobjh[10] = new Vector<Object>();
											}
											for (int segc = 1; segc < ((Vector<?>) ergobjh[10]).size(); segc++) {

												String hstr = (String) ((Vector<?>) ergobjh[11]).elementAt(segc);
												StringTokenizer to1 = new StringTokenizer(hstr, "\n\r\f");
												int help5 = to1.countTokens();

												savedb = (dg + ",999,999,0,0," + (tl.teamnummer) + ",0,0,0,'','',0,0,"
														+ "0" + ","
														+ 0 + "," + "0" + "," + "-1"
														+ ",'',''"
														+ "," + "'");

												for (int jh = 0; jh < help5; jh++) {
													helpstr = to1.nextToken();
													while (helpstr.indexOf("//") >= 0) {
														helpstr = helpstr.substring(0, helpstr.indexOf("//"));
													}
													if (jh > 0)
														savedb += "<br>";
													savedb += helpstr.replaceAll("'", Matcher.quoteReplacement("\\'"));
												}
												savedb += "'," + segc + "," + ((Vector<?>) ergobjh[10]).elementAt(segc);

												if (((Integer) ((Vector<?>) ergobjh[10]).elementAt(segc)).intValue() > 0) {
													if ((modus & 2) == 2) {
														out.write(savedb + lf);
													}
													savedb = aktID[i - turnier.minKlasse] + "," + savedb;
													if ((modus & 1) == 1) {
														sqlstat = "INSERT INTO Boards  VALUES (" + savedb + ")";
														stmt0.executeUpdate(sqlstat);
													}
												}
											}

										} // Teamnummer>0

									}

								}
								progress = (progress % 99) + 1;
								info = info + "\nDurchgang " + dg + " Straf/Ausgleichspunkte gespeichert";
								setProgress(progress);
							}

							// Verteilungen
							if ((modus & 2) == 2) {
								out.write("#Verteilungen" + lf);
							}

							String[] alsp = { "N", "S", "O", "W" };
							String[] farbe = { "SA", "!S", "!H", "!D", "!C" };
							for (int l = start; l <= ende; l++) {

								TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(l);
								PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(l);

								int helpnr = td.boardnr;
								int firstbd = td.minboard;

								if (td.anzsegmente > 1)
									firstbd = 0;
								if (helpnr != 0) {
									DoubleDummy dd = new DoubleDummy(0, mer, td.statistik, 0, pd.boards.size(), 0,
											pd.handdatei);
									for (int j = 0; j < pd.boards.size(); j++) {
										Vector<?> bd = (Vector<?>) pd.boards.elementAt(j);
										Vector<?> bda = (Vector<?>) bd.elementAt(0);
										Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);

										if (an0.erg1 >= (bd.size() - an0.west) && bd.size() >= 2) {
											int bdnr = an0.nord;

											int[] kn = null;
											int bdindex = bdnr - 1;
											if (((Integer) td.dummy.elementAt(2)).intValue() == 1)
												bdindex = j;
											if (td.haende.size() <= bdindex)
												break;
											savedb = l + "," + (j + 1) + "," + bdnr + "," + an0.sued + "," + an0.ost;
											if (td.haende.size() > bdindex)
												kn = (int[]) td.haende.elementAt(bdindex);
											if (kn != null) {
												Vector[][] b = new Vector[4][4];
												for (int jh = 0; jh < 4; jh++) {
													for (int kh = 0; kh < 4; kh++) {
														b[jh][kh] = new Vector<Object>();
													}
												}

												// Karten nach Spieler und Farbe verteilen
												for (int kh = 0; kh < 4; kh++) {
													for (int jh = 0; jh < 13; jh++) {
														if (englisch.isSelected())
															b[(kn[kh * 13 + jh])][kh].add(kartensymbol2[jh]);
														else
															b[(kn[kh * 13 + jh])][kh].add(kartensymbol[jh]);
													}
												}
												String[][] h = new String[4][4];
												for (int lh = 0; lh < 4; lh++) {

													h[lh][0] = "";
													h[lh][1] = "";
													h[lh][2] = "";
													h[lh][3] = "";

													for (int kh = 0; kh < 4; kh++) {
														for (int jh = 0; jh < b[lh][kh].size(); jh++) {
															h[lh][kh] += b[lh][kh].elementAt(jh);
														}
													}

												}
												// check
												int anzch = 0;
												for (int lh = 0; lh < 4; lh++) {
													for (int kh = 0; kh < 4; kh++) {
														if (b[lh][kh].isEmpty()) {
															anzch++;
														}
													}
												}
												if (anzch == 12)
													break;

												for (int ri = 0; ri < 4; ri++) {
													for (int fa = 0; fa < 4; fa++) {
														if (h[ri][fa].length() == 0) {
															h[ri][fa] = "-";
														}
													}

													savedb += ",'" + h[ri][0] + "." + h[ri][1] + "." + h[ri][2] + "."
															+ h[ri][3] + "'";
												}

												// Statistik
												int[] st;
												int[] op;
												if (dd.stiche.size() > bdindex) {
													st = (int[]) dd.stiche.elementAt(bdindex);
													op = dd.getopt(st, bdnr);

													if (st.length == 20 && op.length > 3) {
														savedb += ",'";
														savedb += alsp[op[0]];
														if (op[0] == 0) {
															if (st[op[2]] == st[op[2] + 5])
																savedb += "/S";
														}
														if (op[0] == 2) {
															if (st[op[2] + 10] == st[op[2] + 15])
																savedb += "/W";
														}

														savedb += ":" + op[1] + " " + farbe[op[2]];
														if (op[3] < 0) {
															savedb += "X " + op[3];
														} else if (op[3] == 0) {
															savedb += " =";
														} else {
															savedb += " +" + op[3];
														}

														savedb += "; " + op[4];

													} else {
														savedb += (",''");
													}
												} else {
													savedb += (",''");
												}

												if (dd.stiche.size() > bdindex) {
													st = (int[]) dd.stiche.elementAt(bdindex);
													if (st.length == 20) {
														savedb += "','";
														for (int al = 0; al < 4; al++) {
															for (int fa = 0; fa < 4; fa++) {
																savedb += st[fa + al * 5] + ",";
															}
															savedb += st[4 + al * 5];
															if (al < 3)
																savedb += ";";
														}
														savedb += "'";
													} else {
														savedb += (",''");
													}
												} else {
													savedb += (",''");
												}
												if ((modus & 2) == 2) {
													out.write(savedb + lf);
												}
												savedb = aktID[i - turnier.minKlasse] + "," + savedb;
												if ((modus & 1) == 1) {
													sqlstat = "INSERT INTO Verteilungen  VALUES (" + savedb + ")";
													stmt0.executeUpdate(sqlstat);
												}
											}
										}
									}
								}

								progress = (progress % 99) + 1;
								info = info + "\nVerteilungen Durchgang " + l + " gespeichert";
								setProgress(progress);
							}
						}

						// Kaempfe
						for (int dg = start; dg <= klasse.durchgaenge; dg++) {
							TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(dg);
							if ((modus & 2) == 2) {
								out.write("#Kaempfe" + lf);
							}

							for (int kanr = 0; kanr < td.kaempfe.size(); kanr++) {
								KampfNeu6 ka = (KampfNeu6) td.kaempfe.elementAt(kanr);

								if (klasse.scoreart == 2) {
									// Kaempfe dg,home,gast,erghomiisp,ergg--,impslist,anzboards,segmentanzahl,kampfnr
									savedb = "" + (dg + "," + ka.home + "," + ka.gast + ","
											+ ka.sphome * 10 + "," + ka.spgast * 10 + ",'" + (ka.impshome1 + ka.impshome1s));
								} else {
									// Kaempfe dg,home,gast,erghomiisp,ergg--,impslist,anzboards,segmentanzahl,kampfnr
									savedb = "" + (dg + "," + ka.home + "," + ka.gast + ","
											+ ka.sphome + "," + ka.spgast + ",'" + (ka.impshome1 + ka.impshome1s));
								}
								if (ka.impshome1 + ka.impshome1s != ka.impshome2 + ka.impshome2s) {
									savedb += ";" + (ka.impshome2 + ka.impshome2s);
								}
								savedb += "','" + (ka.impsgast1 + ka.impsgast1s);
								if (ka.impsgast1 + ka.impsgast1s != ka.impsgast2 + ka.impsgast2s) {
									savedb += ";" + (ka.impsgast2 + ka.impsgast2s);

								}
								// segmentanzahl

								int anzseg = 0;
								if (td.anzsegmente > 1) {

									hvz = td.tische;
									for (int tr = 0; tr < hvz.size(); tr++) {
										Vector<?> helpvector = (Vector<?>) hvz.elementAt(tr);
										for (int ti = 0; ti < helpvector.size(); ti++) {
											Object[] dat = (Object[]) helpvector.elementAt(ti);
											Vector<?> tisch = (Vector<?>) dat[1];
											if (tisch.size() > 0) {
												for (int k = 0; k < tisch.size(); k++) {
													Tischbelegung2 tb = (Tischbelegung2) tisch.elementAt(k);
													if (((tb.nord / 100) == ka.home && (tb.ost / 100) == ka.gast)
															|| ((tb.ost / 100) == ka.home && (tb.nord / 100) == ka.gast))
														anzseg = tisch.size();
												}
											}
										}
									}
								} else
									anzseg = 1;

								savedb += "'," + (ka.anzboards + ka.anzboardss) + "," + anzseg + "," + kanr;

								if (ka.iskokampf) {
									savedb += "," + "1";
								} else {
									savedb += "," + "0";
								}
								if (anzseg > 0) {
									if ((modus & 2) == 2) {
										out.write(savedb + lf);
									}
									savedb = aktID[i - turnier.minKlasse] + "," + savedb;
									if ((modus & 1) == 1) {
										sqlstat = "INSERT INTO Kaempfe  VALUES (" + savedb + ")";
										stmt0.executeUpdate(sqlstat);
									}
								}
							}
							progress = (progress % 99) + 1;
							info = info + "\nKämpfe Durchgang " + dg + " gespeichert";
							setProgress(progress);

							// Segmente
							if ((modus & 2) == 2) {
								out.write("#Segmente" + lf);
							}
							for (int kanr = 0; kanr < td.kaempfe.size(); kanr++) {
								KampfNeu6 ka = (KampfNeu6) td.kaempfe.elementAt(kanr);
								TeamListeNeu2 tlh = (TeamListeNeu2) (((Vector<?>) (((Vector<?>) klasse.namen
										.elementAt(0))).elementAt(Math.abs(ka.home) / klasse.block)))
										.elementAt(Math.abs(ka.home) % klasse.block);
								TeamListeNeu2 tlg = (TeamListeNeu2) (((Vector<?>) (((Vector<?>) klasse.namen
										.elementAt(0))).elementAt(Math.abs(ka.gast) / klasse.block)))
										.elementAt(Math.abs(ka.gast) % klasse.block);

								int anzseg = 1;
								if (td.anzsegmente > 1) {
									anzseg = 0;

									hvz = td.tische;
									for (int tr = 0; tr < hvz.size(); tr++) {
										Vector<?> helpvector = (Vector<?>) hvz.elementAt(tr);
										for (int ti = 0; ti < helpvector.size(); ti++) {
											Object[] dat = (Object[]) helpvector.elementAt(ti);
											Vector<?> tisch = (Vector<?>) dat[1];
											if (tisch.size() > 0) {
												for (int k = 0; k < tisch.size(); k++) {
													Tischbelegung2 tb = (Tischbelegung2) tisch.elementAt(k);
													if (((tb.nord / 100) == ka.home && (tb.ost / 100) == ka.gast)
															|| (((tb.ost / 100) == ka.home) && ((tb.nord / 100) == ka.gast)))
														anzseg = tisch.size();
												}
											}
										}
									}
								}

								// Faelle, bei denen der Kampf nicht gestartet
								// wurde
								for (int seg = ka.spielersegment.size(); seg < anzseg; seg++) {
									Object[] ob = new Object[12];
									ob[0] = -1;
									ob[1] = -1;
									ob[2] = 0;
									ob[3] = 0;
									ob[4] = 0;
									ob[5] = 0;
									ob[6] = 0;
									ob[7] = 0;
									ob[8] = 0;
									ob[9] = 0;
									ob[10] = -1;
									ob[11] = -1;
									ka.spielersegment.add(ob);
								}

								for (int seg = 0; seg < anzseg; seg++) {
									Object[] ob = (Object[]) ka.spielersegment.elementAt(seg);
									int help1 = ((Integer) ob[2]).intValue();
									int help2 = ((Integer) ob[3]).intValue();
									int help = 0;
									if (help1 < help2) {
										help = help1 * 10 + help2;
									} else {
										help = help2 * 10 + help1;
									}
									int zeilen = 0;
									if ((modus & 1) == 1) {
										sqlstat = "SELECT * From Segmente  WHERE KlassenID="
												+ (aktID[i - turnier.minKlasse]) + " AND Durchgang=" + dg
												+ " AND SegmentNr=" + (seg + 1) + " AND KampfNr=" + kanr;

										rs = stmt0.executeQuery(sqlstat);
										while (rs.next()) {
											zeilen++;
										}
										if (((Double) ob[0]) >= 0
												|| ((Double) ob[1]) >= 0) {
											sqlstat = "DELETE From Segmente  WHERE KlassenID="
													+ (aktID[i - turnier.minKlasse]) + " AND Durchgang=" + dg
													+ " AND SegmentNr=" + (seg + 1) + " AND KampfNr=" + kanr;
											stmt0.executeUpdate(sqlstat);
											zeilen = 0;
										}
									}

									// dg,ka,segment,wimpshome,wimpsggast,pnrh1,tisch1,pnrh2,tisch2,pnrg1,tisch1,pnrg2,tisch2,startboard,anzboards
									savedb = dg + "," + kanr + "," + (seg + 1) + ",'";
									if (ob[0].getClass().getName() == "java.lang.Integer")
										ob[0] = new Double(((Integer) ob[0]).intValue());
									if (ob.length > 10
											&& (ob[10].getClass().getName() == "java.lang.Integer"))
										ob[10] = new Double(((Integer) ob[10]).intValue());
									if (ob[1].getClass().getName() == "java.lang.Integer")
										ob[1] = new Double(((Integer) ob[1]).intValue());
									if (ob.length > 11
											&& (ob[11].getClass().getName() == "java.lang.Integer"))
										ob[11] = new Double(((Integer) ob[11]).intValue());

									int impsh1 = (int) Math.round(((Double) ob[0]).doubleValue());
									int impsh2 = (int) Math.round(((Double) ob[0]).doubleValue());
									if (ob.length > 10)
										impsh2 = (int) Math.round(((Double) ob[10]).doubleValue());

									if (ob.length < 12 || (ob.length >= 12 && (impsh1 == impsh2))) {
										savedb += (int) Math.round(((Double) ob[0]).doubleValue());
									} else
										savedb += (int) Math.round(((Double) ob[0]).doubleValue()) + ";"
												+ (int) Math.round(((Double) ob[10]).doubleValue());

									savedb += "','";
									if (ob.length < 12 || (ob.length >= 12 && (Math.round(((Double) ob[1]).doubleValue()) == Math.round(((Double) ob[11]).doubleValue()))))
										savedb += (int) Math.round(((Double) ob[1]).doubleValue());
									else
										savedb += (int) Math.round(((Double) ob[1]).doubleValue()) + ";"
												+ (int) Math.round(((Double) ob[11]).doubleValue());

									int index = tlh.paarnr.indexOf(new Integer(help));
									if (((Double) ob[0]) >= 0) {
										savedb += "','" + (help + 11);
										if (index >= 0) {
											savedb += "','" + (Math.abs(tlh.teamnummer) * 100 + index + 1) + "'";
										} else {
											savedb = savedb + "','0'";
										}
									} else {
										savedb = savedb + "','0','0'";
									}
									Object[] pkt3 = null;
									try {
										NameListeNeu2 nlh = (NameListeNeu2) (((Vector<?>) ((Vector<?>) klasse.namen
												.elementAt(1)).elementAt(Math.abs(tlh.teamnummer)))
												.elementAt(index + 1));
										if (nlh.punkte.size() > dg)
											pkt3 = (Object[]) nlh.punkte.elementAt(dg);
									} catch (Exception ex) {
										pkt3 = null;
									}

									help1 = ((Integer) ob[4]).intValue();
									help2 = ((Integer) ob[5]).intValue();
									if (help1 < help2) {
										help = help1 * 10 + help2;
									} else {
										help = help2 * 10 + help1;
									}
									int help0 = help1 * 10 + help2;
									if (((Double) ob[0]) >= 0) {
										savedb += ",'" + (help0 + 11);
										index = tlh.paarnr.indexOf(new Integer(help));
										savedb = savedb + "','" + (Math.abs(tlh.teamnummer) * 100 + index + 1) + "'";
									} else
										savedb = savedb + ",'0','0'";

									Object[] pkt31 = null;
									try {
										NameListeNeu2 nlh = (NameListeNeu2) (((Vector<?>) ((Vector<?>) klasse.namen
												.elementAt(1)).elementAt(Math.abs(tlh.teamnummer)))
												.elementAt(index + 1));
										if (nlh.punkte.size() > dg)
											pkt31 = (Object[]) nlh.punkte.elementAt(dg);
									} catch (Exception ex) {
										pkt31 = null;
									}

									help1 = ((Integer) ob[6]).intValue();
									help2 = ((Integer) ob[7]).intValue();
									if (help1 < help2) {
										help = help1 * 10 + help2;
									} else {
										help = help2 * 10 + help1;
									}
									help0 = help1 * 10 + help2;
									if (((Double) ob[1]) >= 0) {
										savedb += ",'" + (help0 + 11);
										index = tlg.paarnr.indexOf(new Integer(help));
										if (index >= 0) {
											savedb += "','" + (Math.abs(tlg.teamnummer) * 100 + index + 1) + "'";
										} else {
											savedb = savedb + "','0'";
										}
									} else {
										savedb = savedb + ",'0','0'";
									}

									Object[] pkt2 = null;
									try {
										NameListeNeu2 nlg = (NameListeNeu2) (((Vector<?>) ((Vector<?>) klasse.namen
												.elementAt(1)).elementAt(Math.abs(tlg.teamnummer)))
												.elementAt(index + 1));
										if (nlg.punkte.size() > dg)
											pkt2 = (Object[]) nlg.punkte.elementAt(dg);
									} catch (Exception ex) {
										pkt2 = null;
									}

									help1 = ((Integer) ob[8]).intValue();
									help2 = ((Integer) ob[9]).intValue();
									if (help1 < help2) {
										help = help1 * 10 + help2;
									} else {
										help = help2 * 10 + help1;
									}
									if (((Double) ob[1]) >= 0) {
										savedb += ",'" + (help + 11);
										index = tlg.paarnr.indexOf(new Integer(help));
										savedb += "','" + (Math.abs(tlg.teamnummer) * 100 + index + 1);
									} else {
										savedb = savedb + ",'0','0";
									}
									Object[] pkt21 = null;
									try {
										NameListeNeu2 nlg = (NameListeNeu2) (((Vector<?>) ((Vector<?>) klasse.namen
												.elementAt(1)).elementAt(Math.abs(tlg.teamnummer)))
												.elementAt(index + 1));
										if (nlg.punkte.size() > dg)
											pkt21 = (Object[]) nlg.punkte.elementAt(dg);
									} catch (Exception ex) {
										pkt21 = null;
									}

									if (pkt3 != null && pkt3.length > 11 + seg * 2
											&& (pkt3[11 + seg * 2]).getClass().getName() == "java.lang.Double")
										pkt3[11 + seg * 2] = new Integer(Math.round((float) ((Double) pkt3[11 + seg
												* 2]).doubleValue()));
									if (pkt3 != null && pkt3.length > 12 + seg * 2
											&& (pkt3[12 + seg * 2]).getClass().getName() == "java.lang.Double")
										pkt3[12 + seg * 2] = new Integer(Math.round((float) ((Double) pkt3[12 + seg
												* 2]).doubleValue()));

									if (pkt3 != null && pkt3.length > 12 + seg * 2
											&& (((Integer) pkt3[12 + seg * 2]).intValue() > 0))
										savedb += "','" + ((Integer) pkt3[11 + seg * 2]).intValue() + "'" + ",";
									else
										savedb += "','-'" + ",";

									if (pkt31 != null && pkt31.length > 11 + seg * 2
											&& (pkt31[11 + seg * 2]).getClass().getName() == "java.lang.Double")
										pkt31[11 + seg * 2] = new Integer(Math.round((float) ((Double) pkt31[11 + seg
												* 2]).doubleValue()));

									if (pkt31 != null && pkt31.length > 12 + seg * 2
											&& (pkt31[12 + seg * 2]).getClass().getName() == "java.lang.Double") {
										pkt31[12 + seg * 2] = new Integer(Math.round((float) ((Double) pkt31[12 + seg
												* 2]).doubleValue()));
									}

									if (pkt31 != null && pkt31.length > 12 + seg * 2
											&& (((Integer) pkt31[12 + seg * 2]).intValue() > 0)) {
										savedb += "'" + ((Integer) pkt31[11 + seg * 2]).intValue() + "',";
									} else
										savedb += "'-',";

									if (pkt2 != null && pkt2.length > 11 + seg * 2
											&& (pkt2[11 + seg * 2]).getClass().getName() == "java.lang.Double")
										pkt2[11 + seg * 2] = new Integer(Math.round((float) ((Double) pkt2[11 + seg
												* 2]).doubleValue()));

									if (pkt2 != null && pkt2.length > 12 + seg * 2
											&& (pkt2[12 + seg * 2]).getClass().getName() == "java.lang.Double") {
										pkt2[12 + seg * 2] = new Integer(Math.round((float) ((Double) pkt2[12 + seg
												* 2]).doubleValue()));
									}

									if (pkt2 != null && pkt2.length > 12 + seg * 2
											&& (((Integer) pkt2[12 + seg * 2]).intValue() > 0))
										savedb += "'" + ((Integer) pkt2[11 + seg * 2]).intValue() + "',";
									else
										savedb += "'-',";

									if (pkt21 != null && pkt21.length > 11 + seg * 2
											&& (pkt21[11 + seg * 2]).getClass().getName() == "java.lang.Double")
										pkt21[11 + seg * 2] = new Integer(Math.round((float) ((Double) pkt21[11 + seg
												* 2]).doubleValue()));

									if (pkt21 != null && pkt21.length > 12 + seg * 2
											&& (pkt21[12 + seg * 2]).getClass().getName() == "java.lang.Double") {
										pkt21[12 + seg * 2] = new Integer(Math.round((float) ((Double) pkt21[12 + seg
												* 2]).doubleValue()));
									}

									if (pkt21 != null && pkt21.length > 12 + seg * 2
											&& (((Integer) pkt21[12 + seg * 2]).intValue() > 0))
										savedb += "'" + ((Integer) pkt21[11 + seg * 2]).intValue() + "'";
									else
										savedb += "'-'";

									if (ka.sandkasten == 0 && ka.halbzeitnr < 2) {
										savedb += "," + (((td.anzbdjekampf / td.anzsegmente) * seg + 1)) + ","
												+ ((td.anzbdjekampf / td.anzsegmente));
									} else {
										savedb += "," + ("1") + ","
												+ (((ka.anzboards + ka.anzboardss) / ka.halbzeitnr));
									}

									if ((modus & 2) == 2) {
										out.write(savedb + lf);
									}
									savedb = aktID[i - turnier.minKlasse] + "," + savedb;
									if ((modus & 1) == 1) {
										if (zeilen == 0) {
											sqlstat = "INSERT INTO Segmente  VALUES (" + savedb + ")";
											stmt0.executeUpdate(sqlstat);
										}
									}
								}
							}
							progress = (progress % 99) + 1;
							info = info + "\nSegmente Durchgang " + dg + " gespeichert";
							setProgress(progress);
						}

					}

					// Verteilungen neu

					if (modus2 == 4) {
						String[] alsp = { "N", "S", "O", "W" };
						String[] farbe = { "SA", "!S", "!H", "!D", "!C" };
						if ((modus & 1) == 1) {
							sqlstat = "DELETE From Verteilungen  WHERE (KlassenID="
									+ (aktID[i - turnier.minKlasse]) + " OR KlassenID=0) AND Durchgang>=" + startdg
									+ " AND Durchgang<=" + endedg;
							stmt0.executeUpdate(sqlstat);
						}
						for (int l = 1; l <= klasse.durchgaenge; l++) {

							TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(l);
							PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(l);

							int helpnr = td.boardnr;
							int firstbd = td.minboard;

							if (td.anzsegmente > 1)
								firstbd = 0;
							if (helpnr != 0) {
								DoubleDummy dd = new DoubleDummy(0, mer, td.statistik, 0, pd.boards.size(), 0,
										pd.handdatei);
								for (int j = 0; j < pd.boards.size(); j++) {
									Vector<?> bd = (Vector<?>) pd.boards.elementAt(j);
									Vector<?> bda = (Vector<?>) bd.elementAt(0);
									Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);

									if (an0.erg1 >= (bd.size() - an0.west) && bd.size() >= 2) {
										int bdnr = an0.nord;

										int[] kn = null;
										int bdindex = bdnr - 1;
										if (((Integer) td.dummy.elementAt(2)).intValue() == 1)
											bdindex = j;

										if (td.haende.size() <= bdindex)
											break;
										savedb = l + "," + (j + 1) + "," + bdnr + "," + an0.sued + "," + an0.ost;
										if (td.haende.size() > bdindex)
											kn = (int[]) td.haende.elementAt(bdindex);
										if (kn != null) {
											Vector[][] b = new Vector[4][4];
											for (int jh = 0; jh < 4; jh++) {
												for (int kh = 0; kh < 4; kh++) {
													b[jh][kh] = new Vector<Object>();
												}
											}

											// Karten nach Spieler und Farbe verteilen
											for (int kh = 0; kh < 4; kh++) {
												for (int jh = 0; jh < 13; jh++) {
													if (englisch.isSelected())
														b[(kn[kh * 13 + jh])][kh].add(kartensymbol2[jh]);
													else
														b[(kn[kh * 13 + jh])][kh].add(kartensymbol[jh]);
												}
											}
											// check
											int anzch = 0;
											for (int lh = 0; lh < 4; lh++) {
												for (int kh = 0; kh < 4; kh++) {
													if (b[lh][kh].isEmpty()) {
														anzch++;
													}
												}
											}
											if (anzch == 12)
												break;

											String[][] h = new String[4][4];
											for (int lh = 0; lh < 4; lh++) {

												h[lh][0] = "";
												h[lh][1] = "";
												h[lh][2] = "";
												h[lh][3] = "";

												for (int kh = 0; kh < 4; kh++) {
													for (int jh = 0; jh < b[lh][kh].size(); jh++) {
														h[lh][kh] += b[lh][kh].elementAt(jh);
													}
												}

											}

											for (int ri = 0; ri < 4; ri++) {
												for (int fa = 0; fa < 4; fa++) {
													if (h[ri][fa].length() == 0) {
														h[ri][fa] = "-";
													}
												}

												savedb += ",'" + h[ri][0] + "." + h[ri][1] + "." + h[ri][2] + "."
														+ h[ri][3] + "'";
											}

											// Statistik
											int[] st;
											int[] op;
											if (dd.stiche.size() > bdindex) {
												st = (int[]) dd.stiche.elementAt(bdindex);

												op = dd.getopt(st, bdnr);

												if (st.length == 20 && op.length > 3) {
													savedb += ",'";
													savedb += alsp[op[0]];
													if (op[0] == 0) {
														if (st[op[2]] == st[op[2] + 5])
															savedb += "/S";
													}
													if (op[0] == 2) {
														if (st[op[2] + 10] == st[op[2] + 15])
															savedb += "/W";
													}

													savedb += ":" + op[1] + " " + farbe[op[2]];
													if (op[3] < 0) {
														savedb += "X " + op[3];
													} else if (op[3] == 0) {
														savedb += " =";
													} else {
														savedb += " +" + op[3];
													}

													savedb += "; " + op[4];

												} else {
													savedb += (",''");
												}
											} else {
												savedb += (",''");
											}

											if (dd.stiche.size() > bdindex) {
												st = (int[]) dd.stiche.elementAt(bdindex);
												if (st.length == 20) {
													savedb += "','";
													for (int al = 0; al < 4; al++) {
														for (int fa = 0; fa < 4; fa++) {
															savedb += st[fa + al * 5] + ",";
														}
														savedb += st[4 + al * 5];
														if (al < 3)
															savedb += ";";
													}
													savedb += "'";
												} else {
													savedb += (",''");
												}
											} else {
												savedb += (",''");
											}
											if ((modus & 2) == 2) {
												out.write(savedb + lf);
											}
											savedb = aktID[i - turnier.minKlasse] + "," + savedb;
											if ((modus & 1) == 1) {
												sqlstat = "INSERT INTO Verteilungen  VALUES (" + savedb + ")";
												stmt0.executeUpdate(sqlstat);
											}
										}
									}
								}
							}

							progress = (progress % 99) + 1;
							info = info + "\nVerteilungen Durchgang " + l + " gespeichert";
							setProgress(progress);
						}
					}

					int start = firstdgkl;
					int ende = lastdgkl;
					if (modus2 == 1) {
						start = Math.max(start, startdg);
						ende = Math.min(ende, endedg);
					}

					for (int l = start; l <= ende; l++) {
						if ((modus & 2) == 2) {
							out.write("#Reizung" + lf);
						}
						// Bidding
						PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(l);

						if (pd != null && pd.bidding != null) {
							// je Board: 0 Paarnummern, 1 Positionen, 2 Hilfswerte, 3 Reizungen
							for (int bnr = 0; bnr < pd.bidding.size(); bnr++) {
								Vector<?> hv = (Vector<?>) pd.bidding.elementAt(bnr);
								Vector<Integer> paarnrv = (Vector<Integer>) hv.elementAt(0);
								Vector<Integer> posv = (Vector<Integer>) hv.elementAt(1);
								Vector<Integer> hiv = (Vector<Integer>) hv.elementAt(2);
								Vector<String[][]> bidv = (Vector<String[][]>) hv.elementAt(3);
								for (int pnrind = 0; pnrind < paarnrv.size(); pnrind++) {
									int pnr = paarnrv.elementAt(pnrind);
									int hi = hiv.elementAt(pnrind);

									if (hi == 0) {
										int pos1 = posv.elementAt(pnrind);
										String[][] bids = bidv.elementAt(pos1);
										int count = 0;
										int passcount = 0;
										for (int ibrd = 0; ibrd < bids[0].length; ibrd++) {
											String bidstr = "";
											count++;
											String hstr;
											for (int pos = 0; pos < 4; pos++) {
												hstr = bids[pos][ibrd];
												if (!hstr.equals("PASS")) {
													if (hstr.equals("SkipBid")) hstr = "";
													hstr = hstr.replaceAll("S", "!S");
													hstr = hstr.replaceAll("H", "!H");
													hstr = hstr.replaceAll("D", "!D");
													hstr = hstr.replaceAll("C", "!C");
													hstr = hstr.replaceAll("NT", "SA");
												}
												bidstr = bidstr + hstr;
												if (pos < 3)
													bidstr += ";";
											}
											String bidding = l + "," + (bnr + 1) + "," + pnr + "," + count + ",'" + bidstr
													+ "','','','',''";
											if ((modus & 2) == 2) {
												out.write(bidding + lf);
											}
											bidding = aktID[i - turnier.minKlasse] + "," + bidding;
											if ((modus & 1) == 1) {
												sqlstat = "INSERT INTO Reizung  VALUES (" + bidding + ")";
												stmt0.executeUpdate(sqlstat);
											}
										}
									}
								}
								if (pd.bidding.size() > 0) {
									progress = (progress % 99) + 1;
									info = info + "\nReizungen Board " + l + "." + (bnr + 1) + " gespeichert";
									setProgress(progress);
								}
							}
						}
					}
					// ---------------------------------------Abspiel -----------------------------
					for (int l = start; l <= ende; l++) {
						if ((modus & 2) == 2) {
							out.write("#Abspiel" + lf);
						}

						PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(l);

						// Abspiel
						if (pd != null && pd.playdata != null) {
							// je Board: 0 Paarnummern, 1 Positionen, 2 Hilfswerte, 3 Abspiel
							for (int bnr = 0; bnr < pd.playdata.size(); bnr++) {
								Vector<?> hv = (Vector<?>) pd.playdata.elementAt(bnr);
								Vector<Integer> paarnrv = (Vector<Integer>) hv.elementAt(0);
								Vector<Integer> posv = (Vector<Integer>) hv.elementAt(1);
								Vector<Integer> hiv = (Vector<Integer>) hv.elementAt(2);
								Vector<String[][]> bidv = (Vector<String[][]>) hv.elementAt(3);

								for (int pnrind = 0; pnrind < paarnrv.size(); pnrind++) {
									int pnr = paarnrv.elementAt(pnrind);
									int hi = hiv.elementAt(pnrind);

									if (hi == 0) {
										int pos1 = posv.elementAt(pnrind);
										String[][] bids = bidv.elementAt(pos1);
										int count = 0;
										int passcount = 0;
										for (int ibrd = 0; ibrd < bids[0].length; ibrd++) {
											String bidstr = "";
											count++;
											String hstr;
											for (int pos = 0; pos < 4; pos++) {
												hstr = bids[pos][ibrd];
												if (!hstr.equals("PASS")) {
													if (hstr.equals("SkipBid")) hstr = "";
													hstr = hstr.replaceAll("S", "!S");
													hstr = hstr.replaceAll("H", "!H");
													hstr = hstr.replaceAll("D", "!D");
													hstr = hstr.replaceAll("C", "!C");
													hstr = hstr.replaceAll("NT", "SA");
												}
												bidstr = bidstr + hstr;
												if (pos < 3)
													bidstr += ";";
											}
											String bidding = l + "," + (bnr + 1) + "," + pnr + "," + count + ",'" + bidstr
													+ "',''";
											if ((modus & 2) == 2) {
												out.write(bidding + lf);
											}
											bidding = aktID[i - turnier.minKlasse] + "," + bidding;
											if ((modus & 1) == 1) {
												sqlstat = "INSERT INTO Abspiel  VALUES (" + bidding + ")";
												stmt0.executeUpdate(sqlstat);
											}
										}
									}
								}
								if (pd.playdata.size() > 0) {
									progress = (progress % 99) + 1;
									info = info + "\nAbspiel Board " + l + "." + (bnr + 1) + " gespeichert";
									setProgress(progress);
								}
							}
						}
					}

				}
				if (con0 != null) {
					con0.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (SQLException s) {
				s.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if ((modus & 1) == 1) {
				turnier.turniernr1 = aktTurnierID;
				tf.dirtyturnier = true;
			}

			progress = (progress % 99) + 1;
			info += "\n";
			if ((modus & 1) == 1) {
				if (modus2 == 0) {
					info += "\nDatenübertragung beendet\n Die Turnierergebnisse finden sie in der Auswahlliste  auf \nwww.ergebnisdienst.example/turnierergebnisse"
							+ "\n\n oder direkt mit \n\nwww.ergebnisdienst.example/turnierergebnisse/index.php?Tur=" + aktTurnierID
							+ "\n";
					if (clubid > 0)
						info += "oder\n" + "www.ergebnisdienst.example/turnierergebnisse/index.php?Club=" + clubid
								+ "&Tur=" + aktTurnierID;
				} else
					info += "Die Turnierergebnisse wurden in der Datenbank aktualisiert" + "\n";
			}

			if ((modus & 2) == 2) {
				info += "\nDatenspeicherung beendet\n Die im Verzeichnis merlin/export erzeugte Datei Turnierdaten.csv bitte auf\n\n"
						+ "www.ergebnisdienst.example/turnierergebnisse/index.php"
						+ "\niüber den Links \"neues Turnier einfügen\" in der Datenbank speichern."
						+ "\n(Der Link ist z.Zt. nicht freigeschaltet)";
			}

			ende = true;
			setProgress(progress);
			if (modus4 == 1) {
				try {
					String[] args = new String[5];
					String javaexe = mer.systemprop.getProperty("sun.boot.library.path");
					args[0] = javaexe + "/java.exe";
					args[1] = "-jar";
					args[2] = "TET.jar";
					args[3] = "export/turnierdaten.csv";
					args[4] = "auto";
					BufferedReader in;

					Process tetpro = Runtime.getRuntime().exec(args);
					tetpro.waitFor();

					int returnvalue = tetpro.exitValue();

					if (returnvalue == 0) {
						in = new BufferedReader(new FileReader(new File("TET_TURID.txt")));
						Properties versionprop = new Properties();
						versionprop.load(in);
						int aktID = Integer.parseInt(versionprop.getProperty("TurnierID"));
						if (aktID == 0) {
							JOptionPane.showMessageDialog(null, "Beim Speichern der Ergebnisse in die Datenbank ist ein unbekannter Fehler aufgetreten.\nDas Turnier wurde entweder nicht oder mit ID=0 gespeichert.", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
						} else {
							if (turnier.turniernr1 == 0) {
								turnier.turniernr1 = aktID;
								tf.dirtyturnier = true;
							}
							tf.setstatusfensterkopf();
							JOptionPane.showMessageDialog(null, "Die Turnierergebnisse wurden in der Datenbank gespeichert.\n"
									+ "Die Ergebnisse finden Sie unter \n" + "www.ergebnisdienst.example/turnierergebnisse/index.php?Club=" + clubid
									+ "&Tur=" + turnier.turniernr1 + "", "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
							bu.exitbutton.doClick();
						}
					} else {
						JOptionPane.showMessageDialog(null, "Beim Speichern der Ergebnisse in die Datenbank ist ein Fehler aufgetreten.\nFehlernummer: "
								+ returnvalue + "", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
					}
				} catch (IOException e) {
				} catch (InterruptedException e3) {
				} catch (NumberFormatException e4) {
				} catch (HeadlessException e6) {
				}
			} else {
				JOptionPane.showMessageDialog(null, "Die Turnierdaten wurden in der Datei Turnierdaten.csv gespeichert", "Merlin - Infomeldung",
						JOptionPane.INFORMATION_MESSAGE);
				if ((modus & 2) == 2) {
					bu.exitbutton.doClick();
				}

			}

			return null;
		}

		@Override
		public void done() {
			if (clubid == 66 && turnier.turniernr1 > 0) {
				linkssetzen(turnier.turniernr1);
			}

			if (tidalt != turnier.turniernr1) {
				savelog(turnier.turniernr1);
			}
			bu.exportbutton.setEnabled(true);
		}
	}

	// ---------------------------------------

	class Task extends javax.swing.SwingWorker<Void, Void> {

		int aktTurnierID = 0;

	}
}
