import java.awt.HeadlessException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;
import javax.swing.JOptionPane;

public class BridgeMate{

	Merlin mer;
	Turnier turnier;
	int durch;
	String database;
	TurnierFenster turnierfenster;
	boolean team;
	boolean individual;
	Vector zulesendeklassen;
	int[] zumatrix;
	int[][] moveupdate;
	boolean[] zumatrixb;
	int[] startreiheklasse;
	int[] lastsegment;
	Vector<int[]> tischzu = new Vector<int[]>();
	Vector<Integer> tischneu = new Vector<Integer>();
	String bmcontrol = "C:/Bridgemate Pro";
	boolean replaceumlaut;
	String direct;
	boolean bridgescorer = false;
	boolean sessions;
	int sessionnr;

 /*
  * Diese Funktion aktualisiert alle Namen und Spielernummern der exportierten Tische
  * in der Tabelle PlayerNumbers der Bridgemate-Datenbank
  */
	public void actualisierenamen (){
		zumatrix = new int[26];
		moveupdate = new int[26][199];
		zumatrixb = new boolean[26];
		lastsegment = new int[26];
		int[] zumatrix2 = new int[26];
		tischzu = new Vector<int[]>();
		tischneu = new Vector<Integer>();
		int[] zusegalt = new int[28];
		int[] namodein = new int[2];

		// These defaults map row i to section i+1 with every row enabled; stored tournament data
		// may override them.
		for (int i = 0; i < 26; i++){
			zumatrix[i] = i + 1;
			for (int j = 0; j < 199; j++)
				moveupdate[i][j] = 0;
			zumatrixb[i] = true;
		}

		zulesendeklassen = new Vector();
		File inf2 = new File (mer.home+"/bridgemate/data/"+database+".bm");

		//Überprüfen, ob es sich um ein existierendes Turnier handelt. Dann werden die gespeicherten Daten eingelesen
		if (inf2.exists()) {
			try {
				FileInputStream filein2 = new FileInputStream(inf2);
				ObjectInputStream in2 = new ObjectInputStream(filein2);
				zulesendeklassen = (Vector)in2.readObject();
				// Objects must be read in exactly the order they were written, so the unused ones
				// are still read and discarded to keep the stream position; inserting or removing
				// a read shifts every later value.
				in2.readObject();
				in2.readObject();
				in2.readObject();
				in2.readObject();
				int[] zumatrixhelp = (int[])in2.readObject();
				startreiheklasse = (int[])in2.readObject();
				int[] zusegalth = (int[])in2.readObject();
				in2.readObject();
				in2.readObject();
				in2.readObject();
				in2.readObject();
				in2.readObject();
				boolean[] zumatrixbhelp = (boolean[])in2.readObject();

				//Art der Spielernummern (Mitgliedsnummer oder Index)
				try {
					namodein[0] = in2.readInt();
					namodein[1] = in2.readInt();
				}
				catch (Exception e){}
				in2.close();

				// The stored arrays must not exceed 26 entries, and zumatrixbhelp must be at least
				// as long as zumatrixhelp; rows beyond the stored length keep the defaults set
				// above.
				for (int i = 0; i<zumatrixhelp.length; i++){
					zumatrixb[i] = zumatrixbhelp[i];
					zumatrix[i] = zumatrixhelp[i];
				}

				System.arraycopy(zusegalth,0,zusegalt,0, zusegalth.length);
			} catch(Exception ioe){ioe.printStackTrace();}
		}

		//Einstellungen: turnierspezifisch oder die Voreinstellung für Team-, Individual- bzw. Paarturnier
		Properties einprop = new Properties();
		InputStream in = null;
		try {
			// The tournament's own settings file wins. Otherwise the team default is used, then
			// the individual default, then the pair default.
			if (new File(direct+"/bridgemate/data/"+database+".ein").exists())
				in = new FileInputStream(direct+"/bridgemate/data/"+database+".ein");
			else if (team){
				if (new File(direct+"/ini/bmtein.ein").exists())
					in = new FileInputStream(direct+"/ini/bmtein.ein");
			}
			else if (individual){
				if (new File(direct+"/ini/bmiein.ein").exists())
					in = new FileInputStream(direct+"/ini/bmiein.ein");
			}
			else if (new File(direct+"/ini/bmein.ein").exists())
				in = new FileInputStream(direct+"/ini/bmein.ein");

			if (in != null){
				einprop.load(in);
				in.close();
			}
		} catch (Exception e){}
		Boolean.valueOf(einprop.getProperty("MemberNumbers", "true")).booleanValue();

		String dbdat = mer.home+"/bridgemate/database/"+database;
		// With scoring system 2 and the scorer active, the database lives in the event folder.
		// aktKlasse 0 uses the qualifying system instead.
		if (turnierfenster.aktKlasse > 0 && turnierfenster.scoresystem[durch] == 2 && turnierfenster.bsactiv)
			dbdat = mer.eventordner+"/DATA/"+database;
		if (turnierfenster.aktKlasse == 0 && turnierfenster.scoresystemq[durch] == 2 && turnierfenster.bsactiv)
			dbdat = mer.eventordner+"/DATA/"+database;

		//Eine vorhandene Sperrdatei zeigt, dass die Control Software gerade mit der Datenbank arbeitet
		boolean bcsaktiv = new File(dbdat+".ldb").exists();
		dbdat = dbdat+".bws";
		boolean restart = false;
		if (mer.bmProcess != null && bcsaktiv){
			mer.bmProcess.destroy();
			restart = true;
		}

		try {
			// The database is opened in single-connection mode, which is why a running control
			// software is stopped first.
			try (Connection con2 = DriverManager.getConnection("jdbc:ucanaccess://"+dbdat+";singleconnection=true")){
				boolean nja = false;
				// Rows with a number that are not yet processed are numbers entered at the tables
				// and not yet imported.
				String sql = "SELECT * FROM PlayerNumbers Where [Number]<>'' AND Processed = false ";
				// 1004 and 1008 are TYPE_SCROLL_INSENSITIVE and CONCUR_UPDATABLE.
				try (Statement stat2a = con2.createStatement(1004, 1008); ResultSet rs2a = stat2a.executeQuery(sql)){
					while (rs2a.next())
						nja = true;
				}

				try (PreparedStatement stmt3 = con2.prepareStatement("UPDATE PlayerNumbers SET [Number]= ?, [Name]=?, Updated=true, Processed=? WHERE Section = ? AND [Table] = ? AND Direction=?")){
					// Option type 0 is YES_NO_OPTION and message type 3 is QUESTION_MESSAGE; a
					// result of 1 (NO_OPTION) aborts without writing anything, so pending numbers
					// entered at the tables are kept.
					if (nja && 1 == JOptionPane.showConfirmDialog(null,
							"In der Datenbank sind schon Spielernummern enthalten, \ndie noch nicht in Merlin eingelesen wurden.\n\nSollen diese \u00fcberschrieben (gel\u00f6scht) werden?",
							"Merlin - Sicherheitsabfrage", 0, 3)){
						if (restart)
							restartbcs();
						return;
					}

					int trreihe = 0;
					for (int l = 0; l<zulesendeklassen.size(); l++){
						Vector hv = (Vector)zulesendeklassen.elementAt(l);
						int klnr = (Integer)hv.elementAt(0);
						// Each entry of tische is one table row; numbering starts at the row
						// stored for this class and advances once per entry.
						trreihe = startreiheklasse[klnr];
						KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
						PaarDurchgangNeu5 pd = (PaarDurchgangNeu5)klasseh.paardurchgang.elementAt(durch);

						if (team){
							TeamDurchgangNeu3 td = (TeamDurchgangNeu3)klasseh.teamdurchgang.elementAt(durch);
							for (int i = 0; i<td.tische.size(); i++){
								int tischindexh = -1;
								TeamMovegrunddatenNeu md;
								// There is either one movement per row or one shared by every two
								// rows.
								if (td.tische.size() == td.movements.size())
									md = (TeamMovegrunddatenNeu)td.movements.elementAt(i);
								else
									md = (TeamMovegrunddatenNeu)td.movements.elementAt(i/2);

								Vector helpvector = (Vector)td.tische.elementAt(i);
								for (int j = 0; j<helpvector.size(); j++){
									tischindexh++;
									//Zweite Hälfte der Tische liegt in der nächsten Tischreihe
									if (md.variante == 0 && md.art % 10 == 2 && j == helpvector.size()/2){
										trreihe++;
										tischindexh = 0;
									}
									String nstrn = "";
									String nstrs = "";
									String nstro = "";
									String nstrw = "";
									String pnrn = "";
									String pnro = "";
									String pnrs = "";
									String pnrw = "";

									// Disabled rows are not written, but trreihe still advances so
									// that later rows keep their sections.
									if (zumatrixb[trreihe]){
										Object[] dat = (Object[])helpvector.elementAt(j);
										Vector tisch = (Vector)dat[1];
										int tischnr = ((Tischdaten)dat[0]).nummer;
										// A table number of 0 falls back to the position in the
										// row, counted from 1.
										if (tischnr == 0)
											tischnr = j + 1;
										Tischbelegung tb = (Tischbelegung)tisch.elementAt(0);

										if (tb.nord > 0){
											// tb.nord encodes the team as nord/100 and the pair as
											// nord%100, the pair being 1-based. Example: nord=305
											// with block=4 gives block 0, position 3 and paarnr
											// entry 4.
											TeamListeNeu2 tlnord = (TeamListeNeu2)((Vector)((Vector)klasseh.namen.elementAt(0))
													.elementAt(tb.nord/100/klasseh.block))
													.elementAt(tb.nord/100 % klasseh.block);
											// paar holds two player indices as digits: tens for
											// North/East, units for South/West. Example: 12 gives
											// spielername[1] and spielername[2].
											int paar = (Integer)tlnord.paarnr.elementAt(tb.nord % 100 - 1);
											if (tlnord.teamnummer > 0){
												nstrn = tlnord.spielername[paar/10];
												nstrs = tlnord.spielername[paar%10];
												//Ein in den Bemerkungen mit [BMx:...] angegebener Name ersetzt den Spielernamen
												if (tlnord.bemerkungen[1].indexOf("[BM"+(paar/10+1)+":") >= 0){
													String strnh = tlnord.bemerkungen[1]
															.substring(tlnord.bemerkungen[1]
															.indexOf("[BM"+(paar/10+1)+":") + 5);
													nstrn = strnh.substring(0, strnh.indexOf("]"));
												}
												if (tlnord.bemerkungen[1].indexOf("[BM"+(paar%10+1)+":") >= 0){
													String strnh = tlnord.bemerkungen[1]
															.substring(tlnord.bemerkungen[1]
															.indexOf("[BM"+(paar%10+1)+":") + 5);
													nstrs = strnh.substring(0, strnh.indexOf("]"));
												}
												// && binds tighter than ||: mode {0,x} or {1,0}
												// sends membership numbers, {1,1} sends index/100,
												// and any other mode leaves the number empty.
												if (namodein[0] == 0 || namodein[0] == 1 && namodein[1] == 0){
													try {
														// The parse round trip drops leading zeros and
														// blanks any non-numeric number. Example: "00123" is
														// sent as "123".
														int hi = Integer.parseInt(tlnord.mnr[paar/10]);
														pnrn = ""+hi;
													} catch (Exception e){
														pnrn = "";
													}
													try {
														int hi = Integer.parseInt(tlnord.mnr[paar%10]);
														pnrs = ""+hi;
													} catch (Exception e){
														pnrs = "";
													}
												}
												if (namodein[0] == 1 && namodein[1] == 1){
													pnrn = ""+tlnord.index[paar/10]/100;
													pnrs = ""+tlnord.index[paar%10]/100;
												}
												if (replaceumlaut){
													nstrn = replaceum(nstrn);
													nstrs = replaceum(nstrs);
												}
												// Apostrophes become backticks, and names are capped
												// at 18 characters.
												nstrn = nstrn.replaceAll("'", "`");
												nstrs = nstrs.replaceAll("'", "`");
												nstrn = nstrn.substring(0, Math.min(18, nstrn.length()));
												nstrs = nstrs.substring(0, Math.min(18, nstrs.length()));
											}
										}

										if (tb.ost > 0){
											TeamListeNeu2 tlost = (TeamListeNeu2)((Vector)((Vector)klasseh.namen.elementAt(0))
													.elementAt(tb.ost/100/klasseh.block))
													.elementAt(tb.ost/100 % klasseh.block);
											int paar = (Integer)tlost.paarnr.elementAt(tb.ost % 100 - 1);
											if (tlost.teamnummer > 0){
												nstro = tlost.spielername[paar/10];
												nstrw = tlost.spielername[paar%10];
												if (tlost.bemerkungen[1].indexOf("[BM"+(paar/10+1)+":") >= 0){
													String strnh = tlost.bemerkungen[1]
															.substring(tlost.bemerkungen[1]
															.indexOf("[BM"+(paar/10+1)+":") + 5);
													nstro = strnh.substring(0, strnh.indexOf("]"));
												}
												if (tlost.bemerkungen[1].indexOf("[BM"+(paar%10+1)+":") >= 0){
													String strnh = tlost.bemerkungen[1]
															.substring(tlost.bemerkungen[1]
															.indexOf("[BM"+(paar%10+1)+":") + 5);
													nstrw = strnh.substring(0, strnh.indexOf("]"));
												}
												if (namodein[0] == 0 || namodein[0] == 1 && namodein[1] == 0){
													try {
														int hi = Integer.parseInt(tlost.mnr[paar/10]);
														pnro = ""+hi;
													} catch (Exception e){
														pnro = "";
													}
													try {
														int hi = Integer.parseInt(tlost.mnr[paar%10]);
														pnrw = ""+hi;
													} catch (Exception e){
														pnrw = "";
													}
												}
												if (namodein[0] == 1 && namodein[1] == 1){
													pnro = ""+tlost.index[paar/10]/100;
													pnrw = ""+tlost.index[paar%10]/100;
												}
												if (replaceumlaut){
													nstro = replaceum(nstro);
													nstrw = replaceum(nstrw);
												}
												nstro = nstro.replaceAll("'", "`");
												nstrw = nstrw.replaceAll("'", "`");
												nstro = nstro.substring(0, Math.min(18, nstro.length()));
												nstrw = nstrw.substring(0, Math.min(18, nstrw.length()));
											}
										}

										// In team events Processed follows whether the name is
										// empty, while pair and individual events below go by the
										// player number.
										String proz = "true";
										if (nstrn.trim().isEmpty())
											proz = "false";
										// The section sent is zumatrix[trreihe], which maps the
										// row to its section number. It defaults to row+1.
										updatePlayer(stmt3, pnrn, nstrn, proz, zumatrix[trreihe], tischnr, "N");
										proz = "true";
										if (nstro.trim().isEmpty())
											proz = "false";
										updatePlayer(stmt3, pnro, nstro, proz, zumatrix[trreihe], tischnr, "E");
										proz = "true";
										if (nstrs.trim().isEmpty())
											proz = "false";
										updatePlayer(stmt3, pnrs, nstrs, proz, zumatrix[trreihe], tischnr, "S");
										proz = "true";
										if (nstrw.trim().isEmpty())
											proz = "false";
										updatePlayer(stmt3, pnrw, nstrw, proz, zumatrix[trreihe], tischnr, "W");
									}
								}
								trreihe++;
							}
						}
						else{
							PaarDurchgangNeu5 td = (PaarDurchgangNeu5)klasseh.paardurchgang.elementAt(durch);
							int tischnr = 0;
							for (int i = 0; i<td.tische.size(); i++){
								Vector helpvector = (Vector)td.tische.elementAt(i);
								for (int j = 0; j<helpvector.size(); j++){
									String nstrn = "";
									String nstrs = "";
									String nstro = "";
									String nstrw = "";
									String pnrn = "";
									String pnro = "";
									String pnrs = "";
									String pnrw = "";
									Object[] dat = (Object[])helpvector.elementAt(j);
									tischnr = ((Tischdaten)dat[0]).nummer;
									if (tischnr == 0)
										tischnr = j + 1;

									//Bei Sessions wird die Belegung der ersten Runde der aktuellen Session genommen
									int rd = 0;
									if (sessions)
										rd = (sessionnr - 1) * 5;
									Tischbelegung tb = (Tischbelegung)((Vector)dat[1]).elementAt(rd);

									if (tb.nord > 0){
										// tb.nord selects name list nord/100 and entry nord%100.
										// Example: 1207 gives list 12, entry 7.
										NameListeNeu2 nlnord = (NameListeNeu2)((Vector)klasseh.namen.elementAt(tb.nord
												/100)).elementAt(tb.nord % 100);
										if (nlnord.nummer > 0){
											if (individual){
												nstrn = nlnord.spielername[0];
												if (nlnord.bemerkungen.indexOf("[BM1:") >= 0){
													String strnh = nlnord.bemerkungen.substring(nlnord.bemerkungen.indexOf("[BM1:")
															+ 5);
													nstrn = strnh.substring(0, strnh.indexOf("]"));
												}
												if (namodein[0] == 0 || namodein[0] == 1 && namodein[1] == 0)
													pnrn = ""+nlnord.dbvnr[0];
												if (namodein[0] == 1 && namodein[1] == 1)
													pnrn = ""+nlnord.index[0]/100;
											}
											else{
												// For pairs, North/East take spielername[1] and
												// marker BM2, and South/West take spielername[0] and
												// marker BM1.
												nstrn = nlnord.spielername[1];
												nstrs = nlnord.spielername[0];
												if (nlnord.bemerkungen.indexOf("[BM2:") >= 0){
													String strnh = nlnord.bemerkungen.substring(nlnord.bemerkungen.indexOf("[BM2:")
															+ 5);
													nstrn = strnh.substring(0, strnh.indexOf("]"));
												}
												if (nlnord.bemerkungen.indexOf("[BM1:") >= 0){
													String strnh = nlnord.bemerkungen.substring(nlnord.bemerkungen.indexOf("[BM1:")
															+ 5);
													nstrs = strnh.substring(0, strnh.indexOf("]"));
												}
												if (namodein[0] == 0 || namodein[0] == 1 && namodein[1] == 0){
													pnrn = ""+nlnord.dbvnr[1];
													pnrs = ""+nlnord.dbvnr[0];
												}
												if (namodein[0] == 1 && namodein[1] == 1){
													pnrn = ""+nlnord.index[1]/100;
													pnrs = ""+nlnord.index[0]/100;
												}
											}
											if (replaceumlaut){
												nstrn = replaceum(nstrn);
												nstrs = replaceum(nstrs);
											}
											nstrn = nstrn.replaceAll("'", "`");
											nstrs = nstrs.replaceAll("'", "`");
											nstrn = nstrn.substring(0, Math.min(18, nstrn.length()));
											nstrs = nstrs.substring(0, Math.min(18, nstrs.length()));
										}
									}

									// South and West are looked up separately only in individual
									// events; for pairs they come from the North/East entry.
									if (tb.sued > 0 && individual){
										NameListeNeu2 nlnord = (NameListeNeu2)((Vector)klasseh.namen.elementAt(tb.sued
												/100)).elementAt(tb.sued % 100);
										if (nlnord.nummer > 0){
											nstrs = nlnord.spielername[0];
											if (nlnord.bemerkungen.indexOf("[BM1:") >= 0){
												String strnh = nlnord.bemerkungen.substring(nlnord.bemerkungen.indexOf("[BM1:")
														+ 5);
												nstrs = strnh.substring(0, strnh.indexOf("]"));
											}
											if (namodein[0] == 0 || namodein[0] == 1 && namodein[1] == 0)
												pnrs = ""+nlnord.dbvnr[0];
											if (namodein[0] == 1 && namodein[1] == 1)
												pnrs = ""+nlnord.index[0]/100;
											if (replaceumlaut)
												nstrs = replaceum(nstrs);
											nstrs = nstrs.replaceAll("'", "`");
											nstrs = nstrs.substring(0, Math.min(18, nstrs.length()));
										}
									}

									if (tb.ost > 0){
										NameListeNeu2 nlost = (NameListeNeu2)((Vector)klasseh.namen.elementAt(tb.ost
												/100)).elementAt(tb.ost % 100);
										if (nlost.nummer > 0){
											if (individual){
												nstro = nlost.spielername[0];
												if (nlost.bemerkungen.indexOf("[BM1:") >= 0){
													String strnh = nlost.bemerkungen.substring(nlost.bemerkungen.indexOf("[BM1:")
															+ 5);
													nstro = strnh.substring(0, strnh.indexOf("]"));
												}
												if (namodein[0] == 0 || namodein[0] == 1 && namodein[1] == 0)
													pnro = ""+nlost.dbvnr[0];
												if (namodein[0] == 1 && namodein[1] == 1)
													pnro = ""+nlost.index[0]/100;
											}
											else{
												nstro = nlost.spielername[1];
												nstrw = nlost.spielername[0];
												if (nlost.bemerkungen.indexOf("[BM2:") >= 0){
													String strnh = nlost.bemerkungen.substring(nlost.bemerkungen.indexOf("[BM2:")
															+ 5);
													nstro = strnh.substring(0, strnh.indexOf("]"));
												}
												if (nlost.bemerkungen.indexOf("[BM1:") >= 0){
													String strnh = nlost.bemerkungen.substring(nlost.bemerkungen.indexOf("[BM1:")
															+ 5);
													nstrw = strnh.substring(0, strnh.indexOf("]"));
												}
												if (namodein[0] == 0 || namodein[0] == 1 && namodein[1] == 0){
													pnro = ""+nlost.dbvnr[1];
													pnrw = ""+nlost.dbvnr[0];
												}
												if (namodein[0] == 1 && namodein[1] == 1){
													pnro = ""+nlost.index[1]/100;
													pnrw = ""+nlost.index[0]/100;
												}
											}
											if (replaceumlaut){
												nstro = replaceum(nstro);
												nstrw = replaceum(nstrw);
											}
											nstro = nstro.replaceAll("'", "`");
											nstrw = nstrw.replaceAll("'", "`");
											nstro = nstro.substring(0, Math.min(18, nstro.length()));
											nstrw = nstrw.substring(0, Math.min(18, nstrw.length()));
										}
									}

									if (tb.west > 0 && individual){
										NameListeNeu2 nlnord = (NameListeNeu2)((Vector)klasseh.namen.elementAt(tb.west
												/100)).elementAt(tb.west % 100);
										if (nlnord.nummer > 0){
											nstrw = nlnord.spielername[0];
											if (nlnord.bemerkungen.indexOf("[BM1:") >= 0){
												String strnh = nlnord.bemerkungen.substring(nlnord.bemerkungen.indexOf("[BM1:")
														+ 5);
												nstrw = strnh.substring(0, strnh.indexOf("]"));
											}
											pnrw = ""+nlnord.dbvnr[0];
											if (replaceumlaut)
												nstrw = replaceum(nstrw);
											if (namodein[0] == 0 || namodein[0] == 1 && namodein[1] == 0)
												pnrw = ""+nlnord.dbvnr[0];
											if (namodein[0] == 1 && namodein[1] == 1)
												pnrw = ""+nlnord.index[0]/100;
											nstrw = nstrw.replaceAll("'", "`");
											nstrw = nstrw.substring(0, Math.min(18, nstrw.length()));
										}
									}

									String proz = "true";
									if (pnrn.trim().isEmpty())
										proz = "false";
									updatePlayer(stmt3, pnrn, nstrn, proz, zumatrix[trreihe], tischnr, "N");
									proz = "true";
									if (pnro.trim().isEmpty())
										proz = "false";
									updatePlayer(stmt3, pnro, nstro, proz, zumatrix[trreihe], tischnr, "E");
									proz = "true";
									if (pnrs.trim().isEmpty())
										proz = "false";
									updatePlayer(stmt3, pnrs, nstrs, proz, zumatrix[trreihe], tischnr, "S");
									proz = "true";
									if (pnrw.trim().isEmpty())
										proz = "false";
									updatePlayer(stmt3, pnrw, nstrw, proz, zumatrix[trreihe], tischnr, "W");
								}
								trreihe++;
							}
						}
					}
				}
			}
		} catch (SQLException | HeadlessException dbe){
			dbe.printStackTrace();
		}

		// This is reached after caught SQL and dialog errors as well, so the control software is
		// relaunched.
		if (restart)
			restartbcs();
	}

	//Schreibt Nummer und Name eines Spielers in die Tabelle PlayerNumbers
	private static void updatePlayer(PreparedStatement stmt, String number, String name, String processed,
			int section, int table, String direction) throws SQLException {
		stmt.setString(1, number);
		stmt.setString(2, name);
		stmt.setBoolean(3, Boolean.parseBoolean(processed));
		stmt.setInt(4, section);
		stmt.setInt(5, table);
		stmt.setString(6, direction);
		stmt.executeUpdate();
	}

	//Startet die Bridgemate Control Software bzw. BridgeScorer neu
	public void restartbcs() {
		try {
			String daordner = "bridgemate/database/";
			if (bridgescorer && !mer.eventordner.isEmpty() && turnierfenster.bsactiv)
				daordner = mer.eventordner+"/DATA/";
			Vector options = new Vector();
			if (bridgescorer){
				if (turnierfenster.bsactiv){
					// The event program is started only when the event folder changed, and the new
					// folder is remembered so it is not started again.
					if (!mer.eventordner.equals(turnierfenster.aktevent)){
						Runtime.getRuntime().exec("C:/BOS/BOS "+new File(mer.eventordner).getName());
						turnierfenster.aktevent = mer.eventordner;
					}
					mer.bmProcess = Runtime.getRuntime()
							.exec(bmcontrol+"/BSControl /f:["+daordner+database+".bws] "+options);
				}
				else
					mer.bmProcess = Runtime.getRuntime()
							.exec(bmcontrol+"/BSControl /f:[bridgemate/database/"+database+".bws] "+options);
			}
			else if (!new File(bmcontrol).exists()){
				JOptionPane.showMessageDialog(null,
						"Das angegebene Verzeichnis f\u00fcr die Bridgemate Control Software existiert nicht.\nBCS wird nicht gestartet!\n\nZum direkten Starten von BCS Geben Sie bitte den richtigen Pfad auf das Installationsverzeichnis ein.\nBitte \u00fcberpr\u00fcfen Sie auch die Angaben unter Einstellungen -> Bridgemate-Einstellungen",
						"Merlin - Fehlermeldung", 0);
			}
			else{
				String[] args = new String[3];
				args[0] = bmcontrol+"/BMPro";
				args[1] = "/f:["+database+".bws]";
				args[2] = "/m";
				// The working directory is the database folder, so the bare file name passed in /f
				// resolves there.
				mer.bmProcess = Runtime.getRuntime().exec(args, null, new File(mer.home+"/bridgemate/database"));
			}
		} catch (IOException | HeadlessException ee){
			ee.printStackTrace();
		}
		System.out.println("CONTROL: "+bmcontrol);
	}
}
