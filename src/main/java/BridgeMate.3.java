import java.io.DataOutputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class BridgeMate {
	Connection conprivat = null;
	Merlin mer;
	Turnier turnier;
	int anzbd;
	int klassenr;
	int durch;
	/**
	 * Appended after each line written to the control file.
	 */
	String lf;
	TurnierFenster turnierfenster;
	boolean team;
	boolean individual;

	int anzange;
	int anzanschriften;
	int anzanneu;
	JLabel errorlabel;
	String errorstring = "Klasse: Qualifikation Tischreihe 8: BoardNr. 88_ Anschrift 8888 - 8888 nicht gefunden - 88";
	DataOutputStream controlfileout;
	Vector zulesendeklassen;
	Vector<String> errorvector = new Vector<String>();
	Vector<String> warnungvector = new Vector<String>();
	/**
	 * These three arrays run parallel to zulesendeklassen.
	 */
	int[] anzangekl;
	int[] anzanneukl;
	boolean[] changeklasse;
	Vector<String> allsp;

	ScoreEingabe sc;
	ScoreEingabe2 sc2;
	KampfeinzelAus sc3;
	/**
	 * Indexed by section number, so sections 1 to 26 fit.
	 */
	int[] indexes = new int[27];
	int[][][][] bdshifttisch;
	JCheckBox modusbox;
	JCheckBox modusbox2;
	ArrayList<Integer>[] changebd;
	Vector[] changeteam;
	Vector<int[]> tischmerlin;
	Vector<String> tischbm;
	boolean ignorerunden=false;
	boolean sessions;
	int sessionnr;
	boolean savepriv;
	Vector <Integer> rsid;
	/**
	 * dupan copies results from table atable in section asection to table dtable in section
	 * dsection.
	 */
	boolean dupan;
	int atable,dtable,asection,dsection;
	

	// Reads scoring rows from a result set, matches each row to its table, board and pair,
	// updates the board entries and error messages, and recalculates the per-board status.
	public int readDataBase(ResultSet rs, boolean sicher) {
		boolean retb = false;
		int anzan = 0;

		int[] anzankl = new int[zulesendeklassen.size()];

		try {
			boolean dirtyhelp2 = false;
			if (klassenr < turnierfenster.scoreeinframe.size()) {
				Vector v = (Vector) turnierfenster.scoreeinframe.elementAt(klassenr);
				if (durch < v.size()) {
					Object ob = v.elementAt(durch);
					// Class names are compared exactly, so at most one of sc, sc2 and sc3 is set.
					// When klassenr or durch is out of range, they keep their earlier values.
					if (ob==null || !ob.getClass().getName().equals("ScoreEingabe")) {
						sc = null;
					} else {
						sc = (ScoreEingabe) ob;
					}
					if (ob==null || !ob.getClass().getName().equals("ScoreEingabe2")) {
						sc2 = null;
					} else {
						sc2 = (ScoreEingabe2) ob;
					}
					if (ob==null || !ob.getClass().getName().equals("KampfeinzelAus")) {
						sc3 = null;
					} else {
						sc3 = (KampfeinzelAus) ob;
					}
				}
			}
			int zeile0 = 0;
			boolean error = false;
			errorlabel.setVisible(false);
			String suchi = ".";
			int[] findi = new int[2];
			String sicherstr = "";
			anzbd = 0;
			while (rs.next()) {
				anzbd++;
				int bdnr = rs.getInt("Board");
				int section1 = rs.getInt("Section");
				int nord = rs.getInt("PairNS");
				int tischh1 = rs.getInt("Table");
				int runde = rs.getInt("Round");
				if (sessions)
					runde=runde+(sessionnr-1)*5;
				int ost = rs.getInt("PairEW");
				int neueanschrift = 0;
				if (ignorerunden) {
					int klindex = 0;
					int klnr = turnier.maxKlasse + 2;
					for (int j = 0; j < zulesendeklassen.size(); j++) {
						Vector hv = (Vector) zulesendeklassen.elementAt(j);
						// When several classes list the same section, the last one wins.
						if (((Vector) hv.elementAt(5)).contains(new Integer(section1))) {
							klnr = ((Integer) hv.elementAt(0)).intValue();
							klindex = j;
						}
					}
					suchi = section1 + "." + tischh1;
					// tischbm and tischmerlin are parallel. The key "section.table" (such as
					// "2.5") gives the index of an int array holding the Merlin table row at [0],
					// the table index at [1] and the class number at [2].
					int suchindex = tischbm.indexOf(suchi);
					if (suchindex >= 0) {
						findi = (int[]) tischmerlin.elementAt(suchindex);
					}
					boolean error2 = true;
					if (suchindex < 0) {
						// Section 1 is shown as A, section 3 as C.
						String infostring = " Tischreihe " + (char)(65 + (int) section1 - 1) + " Runde " + runde + " Tisch: "
								+ tischh1 + " ist in Merlin nicht vorhanden / nicht zugeordnet";
						errorlabel.setText(infostring);
						errorlabel.setVisible(true);
						errorvector.add(infostring);
						error2 = false;
					}
					if (error2 == true) {
						int tisch = findi[1];
						int trmerlin = findi[0];
						klnr = findi[2];
						KlasseNeu3 klasseh = (KlasseNeu3) turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
						PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) (klasseh.paardurchgang.elementAt(durch));
						Vector helpvector = (Vector) pd.tische.elementAt(trmerlin);
						Object[] dat = (Object[]) helpvector.elementAt(tisch);
						Tischdaten tischdat = (Tischdaten) dat[0];
						Vector tischh = (Vector) dat[1];
						Tischbelegung tb = (Tischbelegung) tischh.elementAt(0);
						// With ignorerunden the round comes from the board number and the pairs
						// come from the movement. With 3 boards per round, board 7 gives (7 - 1) /
						// 3 + 1 = 3.
						runde = (bdnr - 1) / tb.anzboards + 1;
						tb = (Tischbelegung) tischh.elementAt(runde - 1);
						nord = tb.nord;
						ost = tb.ost;
					}
				}
				String remark = rs.getString("Remarks");
				String kontrakt0 = rs.getString("Contract");
				String ausspiel = rs.getString("LeadCard");
				String result = rs.getString("Result");
				int seite = rs.getInt("Declarer");
				String declarer=rs.getString("NS/EW");
				Date datum = rs.getDate("DateLog");
				Time time = rs.getTime("TimeLog");
				boolean proc = rs.getBoolean("Processed");
				boolean proc1 = rs.getBoolean("Processed1");
				boolean proc2 = rs.getBoolean("Processed2");
				boolean proc3 = rs.getBoolean("Processed3");
				boolean proc4 = rs.getBoolean("Processed4");
				boolean geloescht = rs.getBoolean("Erased");
				// This remark is cleared so the row is scored like a normal result.
				if ("Wrong direction".equals(remark)) {
					remark="";
				}
				// Every row is appended to the control file when sicher is set or the row is
				// unprocessed. The row's own fields are followed by the current date and time.
				if (sicher || proc==false) {
					sicherstr=section1+","+tischh1+","+runde+","+bdnr+","+nord+","+ost+","+seite+",\""+declarer+"\",\""+kontrakt0+"\",\""+result+"\",\""+ausspiel+"\",-1,\""+remark+"\",\""+datum.toString()+"\",\""+time.toString()+"\",\""+proc+"\","+"\""+proc1+"\",\""+proc2+"\",\""+proc3+"\",\""+proc4+"\",\""+geloescht+"\","+"\"";
					java.util.Date jetzt=new java.util.Date();
					sicherstr=sicherstr+mer.datumformatter.format(jetzt)+"\",\""+mer.zeitformatter.format(jetzt)+"\"";
					controlfileout.writeBytes(sicherstr+lf);
				}

				zeile0++;
				boolean error1 = true;
				boolean dirty1 = false;
				int allein = -1;
				int section = 0;
				String tfarbe = "";
				// Each row has its own try block, so a failing row is reported and reading goes on
				// with the next one.
				try {
					int klindex = 0;
					int klnr = turnier.maxKlasse + 2;
					for (int j = 0; j < zulesendeklassen.size(); j++) {
						Vector hv = (Vector) zulesendeklassen.elementAt(j);
						if (((Vector) hv.elementAt(5)).contains(new Integer(section1))) {
							klnr = ((Integer) hv.elementAt(0)).intValue();
							klindex = j;
						}
					}
					suchi = section1 + "." + tischh1;
					int suchindex = tischbm.indexOf(suchi);
					if (suchindex >= 0) {
						findi = (int[]) tischmerlin.elementAt(suchindex);
					}
					if (suchindex < 0) {
						String infostring = " Tischreihe " + (char)(65 + (int) section1 - 1) + " Runde " + runde + " Tisch: "
								+ tischh1 + " ist in Merlin nicht vorhanden / nicht zugeordnet";
						errorlabel.setText(infostring);
						errorlabel.setVisible(true);
						errorvector.add(infostring);
						error1 = false;
					}
					if (error1 == true) {
						int tisch = findi[1];
						int trmerlin = findi[0];
						klnr = findi[2];
						// Records, without duplicates, which boards and pairs of a class this read
						// touched.
						if (!changebd[klnr].contains(new Integer(bdnr)))
							changebd[klnr].add(new Integer(bdnr));
						if (!changeteam[klnr].contains(new Integer(nord)))
							changeteam[klnr].add(new Integer(nord));
						if (!changeteam[klnr].contains(new Integer(ost)))
							changeteam[klnr].add(new Integer(ost));
						int score=-1;
						String kontrakt = kontrakt0;
						// Any contract containing PASS scores 0. Other contracts get upper-case
						// doubles and suit symbols, East is shown as "O", and the result is
						// appended only when a declarer side is given.
						if (kontrakt.toUpperCase().indexOf("PASS") >= 0) {
							kontrakt = "Pass";
							score = 0;
						} else {
							kontrakt = kontrakt.replaceAll("x", "X");
							kontrakt = kontrakt.replaceAll("S", "\u2660");
							kontrakt = kontrakt.replaceAll("H", "\u2665");
							kontrakt = kontrakt.replaceAll("D", "\u2666");
							kontrakt = kontrakt.replaceAll("C", "\u2663");
							// NT becomes SA only after the S replacement, so this S stays a
							// letter.
							kontrakt = kontrakt.replaceAll("NT", "SA");
							String alleinstr = declarer;
							if (alleinstr.length() > 0) {
								allein = allsp.indexOf(alleinstr.trim());
								if (alleinstr.trim().equals("E")) {
									kontrakt = "O: " + kontrakt;
								} else {
									kontrakt = alleinstr + ": " + kontrakt;
								}
								kontrakt = kontrakt + " " + result;
							}
						}


						section = indexes[section1];
						if (klnr - turnier.minKlasse < turnierfenster.klasse.size()) {
							KlasseNeu3 klasseh = (KlasseNeu3) turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
							PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) (klasseh.paardurchgang.elementAt(durch));
							if (team) {
								TeamDurchgangNeu4 td = (TeamDurchgangNeu4) (klasseh.teamdurchgang.elementAt(durch));
								Vector helpvector = (Vector) td.tische.elementAt(trmerlin);
								Object[] dat = (Object[]) helpvector.elementAt(tisch);
								Tischdaten tischdat = (Tischdaten) dat[0];
								section = tischdat.tischreihe;
								tfarbe = tischdat.tischfarbe;
								Vector tischh = (Vector) dat[1];
								Tischbelegung tb = (Tischbelegung) tischh.elementAt(runde - 1);
								// Team numbers from the movement carry the team in the hundreds:
								// (1203 / 100) % 1000 = 12. Either orientation is accepted and
								// replaced by the movement's full numbers.
								if((tb.nord / 100) % 1000 == nord%1000 && (tb.ost / 100) % 1000 == ost%1000) {
									nord = tb.nord;
									ost = tb.ost;
								} else if  ((tb.nord / 100) % 1000 == ost%1000 && (tb.ost / 100) % 1000 == nord%1000) {
									nord = tb.nord;
									ost = tb.ost;
								}
							} else {
								Vector helpvector = (Vector) pd.tische.elementAt(trmerlin);
								Object[] dat = (Object[]) helpvector.elementAt(tisch);
								Tischdaten tischdat = (Tischdaten) dat[0];
								section = tischdat.tischreihe;
								tfarbe = tischdat.tischfarbe;
								Vector tischh = (Vector) dat[1];
								Tischbelegung tb = (Tischbelegung) tischh.elementAt(runde - 1);
								// Pair numbers are compared modulo 1000 (2005 % 1000 = 5), and a
								// match is replaced by the movement's full number. A swapped pair
								// is reported but accepted. Any other mismatch is reported, and
								// the reported numbers are kept.
								if (tb.nord % 1000 == nord && tb.ost % 1000 == ost) {
									nord = tb.nord;
									ost = tb.ost;

									// For individual tables with a positive value in dat[4], a
									// board lying that far beyond the start of its set pairs North
									// with West. With boardsatz 1, anzboards 4, dat[4] = 2 and
									// board 7: 7 - 4 = 3 > 2.
									if (individual && tb.nord % 1000 == nord && dat.length > 3 && ((Integer)dat[4]).intValue()>0 && (bdnr-tb.boardsatz*tb.anzboards>((Integer)dat[4]).intValue())) {
										nord = tb.nord;
										ost = tb.west;
									}
								} else if  (tb.nord % 1000 == ost && tb.ost % 1000 == nord) {
									String infostring = "Klasse: " + klasseh.bezeichnung + " Tischreihe "
											+ section + " " + tfarbe + "Tisch: " + tischdat.nummer + " Runde: "
											+ runde + " vertauschte Paarnummern: " + nord + " - " + ost +  " Ergebnis wird übernommen.";
									errorlabel.setText(infostring);
									errorlabel.setVisible(true);
									errorvector.add(infostring);
									
									nord = tb.nord;
									ost = tb.ost;
									
								} else {
									if (tb.nord % 1000 != nord) {
										String infostring = "Klasse: " + klasseh.bezeichnung + " Tischreihe "
												+ section + " " + tfarbe + "Tisch: " + tischdat.nummer + " Runde: "
												+ runde + " Paarnummer für Nord: " + nord
												+ " entspricht nicht dem Movement (" + tb.nord + ")";
										errorlabel.setText(infostring);
										errorlabel.setVisible(true);
										errorvector.add(infostring);
									}
									if (tb.ost % 1000 != ost) {
										String infostring = "Klasse: " + klasseh.bezeichnung + " Tischreihe "
												+ section + " " + tfarbe + "Tisch: " + tischdat.nummer + " Runde: "
												+ runde + " Paarnummer für Ost: " + ost
												+ " entspricht nicht dem Movement (" + tb.ost + ")";
										errorlabel.setText(infostring);
										errorlabel.setVisible(true);
										errorvector.add(infostring);
									}
								}
							}
							// The header of the first board holds the first board number, used as
							// an offset from board number to list index. With a first board of 1,
							// board 5 maps to index 4. For teams the offset comes from
							// bdshifttisch per section, class, table and round.
							Vector board0 = (Vector) (pd.boards.elementAt(0));
							Boardzettelanschrift boardan0 = (Boardzettelanschrift) ((Vector) board0.elementAt(0))
									.elementAt(0);
							int boardshifthelp = boardan0.nord;
							if (team)
								boardshifthelp = 1-bdshifttisch[section1][klnr][tisch+1][runde-1];
							if (pd != null && bdnr - boardshifthelp < pd.boards.size()) {
								Vector board = (Vector) pd.boards.elementAt(bdnr - boardshifthelp);
								int zeile = 1;
								Boardzettelanschrift an0 = (Boardzettelanschrift) ((Vector) board.elementAt(0))
										.elementAt(0);
								ArrayList<Integer> testn =new ArrayList<Integer>(); 
								ArrayList<Integer> testo =new ArrayList<Integer>();
								// A score is computed only for a played contract without a remark.
								// In every other case score stays -1 or 0.
								if (score==-1 && remark.length()==0) {
									score=getScore(kontrakt0,result,declarer,an0.sued);
								}
								Boardzettelanschrift3 an;
								// Entry 0 of a board is the status header, so the search starts at
								// 1. It stops at the first entry holding both pair numbers in the
								// same table row. If nothing matches, an is left at the last
								// entry, which is why the condition below checks the match again.
								do {
									an = (Boardzettelanschrift3) board.elementAt(zeile);
									zeile++;
									testn.clear();
									testo.clear();
									testn.add(an.nord);
									testn.add(an.ost);
									testo.add(an.nord);
									testo.add(an.ost);
									if (individual) {
										testn.add(an.sued);
										testn.add(an.west);							
										testo.add(an.sued);
										testo.add(an.west);							
									}
								} while (zeile < board.size() && (!testn.contains(nord) || !testo.contains(ost) || an.tischreihe!=section));
									if ((an.tischreihe == section && an.nord == nord && an.ost == ost) || (an.nord == ost && an.ost == nord) || (individual && (an.ost == nord  || an.sued == nord || an.west == nord  || an.nord == nord ) && ( an.nord == ost  || an.sued == ost || an.west == ost || an.ost == ost ))) {
										if ((an.eingabeflag&3)!=3) {
											neueanschrift=1;
										} else {
											neueanschrift=2;
										}
										if ((an.nord != nord || an.ost != ost) &&  testn.contains(new Integer(nord)) && testn.contains(new Integer(ost))) {
											String infostring = "Klasse: " + klasseh.bezeichnung + " Tischreihe "
													+ section + " " + tfarbe + "Tisch: " + tischh1 + " Runde: "
													+ runde + " vertauschte Paarnummern: " + nord + " - " + ost + " Ergebnis wird übernommen.";
											errorlabel.setText(infostring);
											errorlabel.setVisible(true);
											errorvector.add(infostring);
										}
										// Only entries written by an import (bit 16) are cleared.
										// Their KontraktCheck is removed from the qualification
										// list when klassenr is 0, otherwise from the class list
										// for this durchgang.
										if ("RESULT ERASED".equals(remark.toUpperCase())) {
											if ((an.eingabeflag&16)==16) {	
											  KontraktCheck kc = new KontraktCheck();
											  kc.klasse = klnr;
											  kc.tischreihe = section1;
											  kc.tischnummer = tischh1;
											  kc.boardnummer = bdnr;
											  kc.nord = an.nord;
											  kc.ost = an.ost;
											  if (klassenr == 0) {
											        int index = turnierfenster.kcqlist.elementAt(durch).indexOf(kc);
											        if (index >= 0) {
											        	turnierfenster.kcqlist.elementAt(durch).remove(kc);
											        }
											  } else {
											        int index = turnierfenster.kcklist.elementAt(durch).indexOf(kc);
											        if (index >= 0) {
											        	turnierfenster.kcklist.elementAt(durch).remove(kc);
											        }
											  }
										      an.eingabeflag=0;
										      an.erg1 = -1;
										      an.erg2 = -1;
										      an.prozentflagnord = 0;
										      an.prozentflagost = 0;
										      an.kontrakt = "";
										      an.ausspiel = "";
										      dirty1 = true;
										      anzankl[klindex]++;
										}	  
										} else if ("NOT PLAYED".equals(remark.toUpperCase())) {
											// NOT PLAYED is turned into Pass with score 0 only
											// while modusbox2 is checked. Otherwise the row leaves
											// the entry untouched.
											if (modusbox2.isSelected()) {
												// && binds tighter than ||, so an entry is
												// overwritten when it is still empty ((flag&3)!=3),
												// or when modusbox is unchecked and the entry
												// carries bit 16. Flag 19 is 16|2|1, which marks the
												// entry as entered and as written by this import.
												// The same test guards every overwrite below.
												if (!modusbox.isSelected() && (an.eingabeflag&16)==16 || (an.eingabeflag&3)!=3) {			  	
													if (an.erg1!=0 || an.erg2!=0) {
														dirty1 = true;
														anzankl[klindex]++;
														if ((an.eingabeflag&3)==3)
															warnungvector.add("Boardnr.: "+bdnr+" Anschrift "+zeile+" ("+an.nord+" - "+an.ost+") "+an.kontrakt + " ("+an.erg1+") wurde ersetzt durch PASS (NOT PLAYED)");
														else
															warnungvector.add("Boardnr.: "+bdnr+" Anschrift "+zeile+" ("+an.nord+" - "+an.ost+") Eingabe NOT PLAYED wurde ersetzt durch PASS");
													}
													an.erg1 = 0;
													an.erg2 = 0;
													an.eingabeflag = 19;
													an.kontrakt = "Pass";
													an.ausspiel = "";
													an.prozentflagnord = 0;
													an.prozentflagost = 0;
													an.splitflag = 0;
												}
											}
										} else if ("ARBITRAL SCORE".equals(remark.toUpperCase())) {
											if (!modusbox.isSelected() && (an.eingabeflag&16)==16 || (an.eingabeflag&3)!=3) {
												an.erg1 = -1;
												an.erg2 = -1;
												an.kontrakt = "";
												an.ausspiel = "";
												an.prozentflagnord = 0;
												an.prozentflagost = 0;
												an.eingabeflag=0;
												an.splitflag = 0;
											}
										} else if (remark.indexOf("-")>0) {
											if (!modusbox.isSelected() && (an.eingabeflag&16)==16 || (an.eingabeflag&3)!=3) {
												String[] proz = remark.split("-");
												if (proz.length==2) {
													kontrakt = "A";
													int erg1 = Integer.parseInt(proz[0].replaceAll("%", "").trim());
													int erg2 = Integer.parseInt(proz[1].replaceAll("%", "").trim());
													if (erg1!=an.erg1 || erg2!=an.erg2) {
														dirty1 = true;
														anzankl[klindex]++;
													}
													an.erg1 = erg1;
													an.erg2 = erg2;
													an.kontrakt = "%-Score";
													an.ausspiel = "";
													an.prozentflagnord = 1;
													an.prozentflagost = 1;
													an.eingabeflag = 19;
													an.splitflag = 1;
												}
											}	
										} else if (!modusbox.isSelected() && (an.eingabeflag&16)==16 || (an.eingabeflag&3)!=3) {
											if (an.erg1 != score|| an.erg2 != score) {
												dirty1 = true;
												anzankl[klindex]++;
												if ((an.eingabeflag&3)==3)
													warnungvector.add("Boardnr.: "+bdnr+" Anschrift "+zeile+" ("+an.nord+" - "+an.ost+") "+an.kontrakt + " ("+an.erg1+") wurde ersetzt durch " +kontrakt+" ("+score+")");
											}
											an.erg1 = score;
											an.erg2 = score;
											an.eingabeflag = 19;
											an.kontrakt = kontrakt;
											an.ausspiel = ausspiel;
											an.prozentflagnord = 0;
											an.prozentflagost = 0;
											an.splitflag = 0;
											an.ausspiel = an.ausspiel.replaceAll("S", "\u2660");
											an.ausspiel = an.ausspiel.replaceAll("H", "\u2665");
											an.ausspiel = an.ausspiel.replaceAll("D", "\u2666");
											an.ausspiel = an.ausspiel.replaceAll("C", "\u2663");
											an.ausspiel = an.ausspiel.replaceAll("J", "B");
											// The suit letters are replaced before Q becomes D, so
											// the D that comes from a queen is not turned into a
											// diamond.
											an.ausspiel = an.ausspiel.replaceAll("Q", "D");
										}	
										
										// With dupan, a result from table atable in section
										// asection is also written into the matching entry for
										// table dtable in section dsection. The pairs for that
										// entry come from the team movement.
										if (dupan && tischh1==atable && section1==asection) {
											String suchi2 = dsection + "." + dtable;
											int suchindex2 = tischbm.indexOf(suchi2);
											int [] findi2=new int [2];
											if (suchindex2 >= 0) {
												findi2 = (int[]) tischmerlin.elementAt(suchindex2);
												int tisch2 = findi2[1];
												int trmerlin2 = findi2[0];
												TeamDurchgangNeu4 td = (TeamDurchgangNeu4) (klasseh.teamdurchgang.elementAt(durch));
												Vector helpvector = (Vector) td.tische.elementAt(trmerlin2);
												Object[] dat = (Object[]) helpvector.elementAt(tisch2);
												Tischdaten tischdat = (Tischdaten) dat[0];
												Vector tischh = (Vector) dat[1];
												Tischbelegung tb = (Tischbelegung) tischh.elementAt(runde - 1);
												int nord2=tb.nord;
												int ost2=tb.ost;
												if (!changeteam[klnr].contains(new Integer(nord2/100)))
													changeteam[klnr].add(new Integer(nord2/100));
												if (!changeteam[klnr].contains(new Integer(ost2/100)))
													changeteam[klnr].add(new Integer(ost2/100));
												int section2=indexes[dsection];
												
												int zeile2 = 1;
												Boardzettelanschrift3 an2;
												do {
													an2 = (Boardzettelanschrift3) board.elementAt(zeile2);
													zeile2++;
													testn.clear();
													testo.clear();
													testn.add(an2.nord);
													testn.add(an2.ost);
													testo.add(an2.nord);
													testo.add(an2.ost);
												} while (zeile2 < board.size() && (!testn.contains(nord2) || !testo.contains(ost2) || an2.tischreihe!=section2));
													if ((an2.tischreihe == section2 && an2.nord == nord2 && an2.ost == ost2) || (an2.nord == ost2 && an2.ost == nord2) || (individual && (an2.ost == nord2  || an2.sued == nord2 || an2.west == nord2  || an2.nord == nord2 ) && ( an2.nord == ost2  || an2.sued == ost2 || an2.west == ost2 || an2.ost == ost2 ))) {
														if ((an2.eingabeflag&3)!=3) {
															neueanschrift=1;
														} else {
															neueanschrift=2;
														}
														
														if ("RESULT ERASED".equals(remark.toUpperCase())) {
															if ((an2.eingabeflag&16)==16) {	
															  KontraktCheck kc = new KontraktCheck();
															  kc.klasse = klnr;
															  kc.tischreihe = section1;
															  kc.tischnummer = tischh1;
															  kc.boardnummer = bdnr;
															  kc.nord = an2.nord;
															  kc.ost = an2.ost;
															  if (klassenr == 0) {
															        int index = turnierfenster.kcqlist.elementAt(durch).indexOf(kc);
															        if (index >= 0) {
															        	turnierfenster.kcqlist.elementAt(durch).remove(kc);
															        }
															  } else {
															        int index = turnierfenster.kcklist.elementAt(durch).indexOf(kc);
															        if (index >= 0) {
															        	turnierfenster.kcklist.elementAt(durch).remove(kc);
															        }
															  }
														      an2.eingabeflag=0;
														      an2.erg1 = -1;
														      an2.erg2 = -1;
														      an2.prozentflagnord = 0;
														      an2.prozentflagost = 0;
														      an2.kontrakt = "";
														      an2.ausspiel = "";
														      dirty1 = true;
														      anzankl[klindex]++;
														}
														} else if ("NOT PLAYED".equals(remark.toUpperCase())) {
															if (modusbox2.isSelected()) {
																if (!modusbox.isSelected() && (an2.eingabeflag&16)==16 || (an2.eingabeflag & 3)!=3) {			  	
																	if (an2.erg1!=0 || an2.erg2!=0) {
																		dirty1 = true;
																		anzankl[klindex]++;
																		if ((an2.eingabeflag&3)==3)
																			warnungvector.add("Boardnr.: "+bdnr+" Anschrift "+zeile+" ("+an.nord+" - "+an.ost+") "+an.kontrakt + " ("+an.erg1+") wurde ersetzt durch PASS (NOT PLAYED)");
																		else
																			warnungvector.add("Boardnr.: "+bdnr+" Anschrift "+zeile+" ("+an.nord+" - "+an.ost+") Eingabe NOT PLAYED wurde ersetzt durch PASS");
																	}
																	an2.erg1 = 0;
																	an2.erg2 = 0;
																	an2.eingabeflag = 19;
																	an2.kontrakt = "Pass";
																	an2.ausspiel = "";
																	an2.prozentflagnord = 0;
																	an2.prozentflagost = 0;
																	an2.splitflag = 0;
																}
															}
														} else if ("ARBITRAL SCORE".equals(remark.toUpperCase())) {
															if (!modusbox.isSelected() && (an2.eingabeflag&16)==16 || (an2.eingabeflag & 3)!=3) {
																an2.erg1 = -1;
																an2.erg2 = -1;
																an2.kontrakt = "";
																an2.ausspiel = "";
																an2.prozentflagnord = 0;
																an2.prozentflagost = 0;
																an2.eingabeflag = 0;
																an2.splitflag = 0;
															}
														} else if (remark.indexOf("-")>0) {
															if (!modusbox.isSelected() && (an2.eingabeflag&16)==16 || (an2.eingabeflag & 3)!=3) {
																String[] proz = remark.split("-");
																if (proz.length==2) {
																	kontrakt = "A";
																	int erg1 = Integer.parseInt(proz[0].replaceAll("%", "").trim());
																	int erg2 = Integer.parseInt(proz[1].replaceAll("%", "").trim());
																	if (erg1!=an2.erg1 || erg2!=an2.erg2) {
																		dirty1 = true;
																		anzankl[klindex]++;
																	}
																	an2.erg1 = erg1;
																	an2.erg2 = erg2;
																	an2.kontrakt = "%-Score";
																	an2.ausspiel = "";
																	an2.prozentflagnord = 1;
																	an2.prozentflagost = 1;
																	an2.eingabeflag = 19;
																	an2.splitflag = 1;
																}
															}
														} else if (!modusbox.isSelected() && (an2.eingabeflag&16)==16 || (an2.eingabeflag & 3)!=3) {
															if (an2.erg1 != score|| an2.erg2 != score) {
																dirty1 = true;
														       	anzankl[klindex]++;
																if ((an2.eingabeflag&3)==3)
																	warnungvector.add("Boardnr.: "+bdnr+" Anschrift "+zeile+" ("+an.nord+" - "+an.ost+") "+an.kontrakt + " ("+an.erg1+") wurde ersetzt durch " +kontrakt+" ("+score+")");
															}
															an2.erg1 = score;
															an2.erg2 = score;
															an2.eingabeflag = 19;
															an2.kontrakt = kontrakt;
															an2.ausspiel = ausspiel;
															an2.prozentflagnord = 0;
															an2.prozentflagost = 0;
															an2.splitflag = 0;
															an2.ausspiel = an2.ausspiel.replaceAll("S", "\u2660");
															an2.ausspiel = an2.ausspiel.replaceAll("H", "\u2665");
															an2.ausspiel = an2.ausspiel.replaceAll("D", "\u2666");
															an2.ausspiel = an2.ausspiel.replaceAll("C", "\u2663");
															an2.ausspiel = an2.ausspiel.replaceAll("J", "B");
															an2.ausspiel = an2.ausspiel.replaceAll("Q", "D");
														}	
													}
											}
										}
										
										
										 
										// Converts suit symbols back to "!S" style and doubles
										// single quotes so the text can sit inside a quoted SQL
										// literal.
										String helpstr=an.kontrakt;
										helpstr=helpstr.replaceAll("\u2660", "!S");
										helpstr=helpstr.replaceAll("\u2665", "!H");
										helpstr=helpstr.replaceAll("\u2666", "!D");
										helpstr=helpstr.replaceAll("\u2663", "!C");
										helpstr=helpstr.replace("'", "''");
										String helpstr2=an.ausspiel;
										helpstr2=helpstr2.replaceAll("\u2660", "!S");
										helpstr2=helpstr2.replaceAll("\u2665", "!H");
										helpstr2=helpstr2.replaceAll("\u2666", "!D");
										helpstr2=helpstr2.replaceAll("\u2663", "!C");										
										helpstr2=helpstr2.replace("'", "''");
										
										
										int sonsc=0;
										String felder="TurnierID, Klasse, Durchgang, Section, Runde, Boardnummer, NordSued, OstWest, Kontrakt, Ausspiel, ScoreNS, ScoreOW, PunkteNS, PunkteOW, SSIndex, ScoreArt";
										// Boardnummer is stored from the board's header entry, not
										// from the row's board number.
										String value=turnierfenster.turniernrprivprt+","+klnr+","+durch+","+section1+","+runde+","+an0.nord+","+an.nord+","+an.ost+",'"+helpstr+"','"+helpstr2+"',"+an.erg1+","+an.erg2+","+an.mpnord+","+an.mpost+","+sonsc+",0";
										
										
										// An emptied entry (flag 0) deletes its row. An entry that
										// was empty before this row is inserted. An entry that was
										// already entered is not written here. SQL failures are
										// only printed.
										if (savepriv) {		
											System.out.println("Board "+bdnr);
											try {						
												if (an.eingabeflag==0) {
													String sqlstat = "Delete From Scores where (TurnierID="
														+ turnierfenster.turniernrprivprt + " and Klasse=" + klnr + " and Boardnummer=" + an0.nord
														+ " and Durchgang=" + durch + " and NordSued=" + an.nord
														+ " and OstWest=" + an.ost+")";
													try (Statement stmth = conprivat.createStatement()) {
														stmth.executeUpdate(sqlstat);
													}
												}
												else if (neueanschrift==1) {
													String sqlstat = "INSERT INTO Scores ("+felder+") VALUES ("+value+")";
													try (Statement stmth = conprivat.createStatement()) {
														stmth.executeUpdate(sqlstat);
													}
													System.out.println("Anschrift eingefuegt");
												}
											}
											catch (Exception e) {
												e.printStackTrace();
											}
										}
										
										
										Vector handh = new Vector();
										boolean shiftok = true;
										if (team) {
											TeamDurchgangNeu3 td = (TeamDurchgangNeu3) (klasseh.teamdurchgang.elementAt(durch));
											handh = td.haende;
											if (td.anzsegmente == 1)
												shiftok = false;
										} else {
											handh = pd.haende;
											shiftok = false;
										}
										Boardzettelanschrift boardan0h = (Boardzettelanschrift) ((Vector) ((Vector) pd.boards
												.elementAt(bdnr - boardshifthelp)).elementAt(0)).elementAt(0);
									if (klassenr == klnr) { // nur Eingabefenster bei gerade geoeffneter Klasse updaten
											if (sc != null && sc.isVisible()) {
												sc.getStatus(bdnr-boardshifthelp);
												if ((bdnr-boardshifthelp) == sc.bnr) {
													sc.showBoard(bdnr-boardshifthelp);
												}	
											}
											if (sc2 != null && sc2.isVisible() && (sc2.tnr == nord || sc2.tnr == ost)) {
												sc2.setteam();
											}
											if (sc3 != null && sc3.isVisible() && (sc3.ka.home==nord && sc3.ka.gast==ost || sc3.ka.home==ost && sc3.ka.gast==nord)) {
												sc3.showerg(0);
											}
											turnierfenster.dirty[klnr] = true;
										}
										pd.listestat = false;
										turnierfenster.scoredirty = true;
										
										
										// Recounts the board header: erg1 counts entered entries
										// that take part in scoring, and west starts at 1 for the
										// header itself and adds entries excluded from scoring
										// (prozentflagnord%10 >= 3 or scoregruppe < 0). A board is
										// complete exactly when erg1 + west equals board.size().
										// For example, size 6 with 4 entered and 1 excluded gives
										// 4 + 2 = 6.
										Vector boardstatus = (Vector) board.elementAt(0);
										Boardzettelanschrift boardan=(Boardzettelanschrift) boardstatus.elementAt(0);
										boardan.erg1=0;
										boardan.west=1;
										for (int i=1; i<board.size(); i++) {
											Boardzettelanschrift an2=(Boardzettelanschrift) board.elementAt(i);
											if ((an2.eingabeflag&3)==3 && an2.scoregruppe>0 && (an2.prozentflagnord%10)<3) {
												boardan.erg1++;
											} 
											if ((an2.prozentflagnord%10)>=3 || an2.scoregruppe<0) {
												boardan.west++;
											}
										}
									} else {

										String infostring = "Klasse: " + klasseh.bezeichnung + " Tischreihe "
												+ section + " " + tfarbe + ": BoardNr. " + bdnr + " Anschrift " + nord
												+ " - " + ost + " nicht gefunden";
										errorlabel.setText(infostring);
										errorlabel.setVisible(true);
										// The blank line separates this message from the previous
										// one in the error list.
										errorvector.add(" ");
										errorvector.add(infostring);
									}
								} else {
									String infostring="Klasse: " + klasseh.bezeichnung + " Für Board-Nummer "+bdnr+" kein Boardzettel vorhanden";
									errorlabel.setText(infostring);
									errorlabel.setVisible(true);
									errorvector.add(" ");
									errorvector.add(infostring);
								}
						} else {
							String infostring="Für Tischreihe "+section + " " + tfarbe + " wurde keine zugeordnete Klasse gefunden.";
							errorlabel.setText(infostring);
							errorlabel.setVisible(true);
							errorvector.add(" ");
							errorvector.add(infostring);
						}
					}

				} catch (NumberFormatException nfe) {
					error = true;
					errorstring = "Fehler in Zeile " + zeile0 + " : " + nfe.toString();
				} catch (Exception eee) {
					// Other failures are reported only when the table itself was found. A missing
					// table has already been reported.
					if (error1 == true) {
						error = true;
						errorstring = "Fehler in Zeile " + zeile0 + " : " + eee.toString();
						eee.printStackTrace();
					}
				}
				// anzan counts rows that changed at least one entry, not entries.
				if (dirty1) {
					anzan++;
					dirtyhelp2 = true;
				}
		        // The ID of every row read is collected, including rows that failed or changed
		        // nothing.
		        int id=rs.getInt("ID");
				rsid.add(id);
			}
			// Per-class counts and completeness are recomputed only when some row changed an
			// entry.
			if (dirtyhelp2) {
				for (int j = 0; j < zulesendeklassen.size(); j++) {
					Vector hv = (Vector) zulesendeklassen.elementAt(j);
					int klnr = ((Integer) hv.elementAt(0)).intValue();
					KlasseNeu3 klasseh = (KlasseNeu3) turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
					PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
					pd.anzanschriftenein=0;
					for (int jbnr = 0; jbnr < pd.boards.size(); jbnr++) {
						Vector board = (Vector) pd.boards.elementAt(jbnr);
						Vector boardstatus = (Vector) board.elementAt(0);
						Boardzettelanschrift boardan=(Boardzettelanschrift) boardstatus.elementAt(0);
						pd.anzanschriftenein += boardan.erg1;

					}
					// Walks the boards while each one is complete. scoreeinstat is true only if
					// the last board is reached and is complete as well.
					int bnr=0;
					Vector board=(Vector) pd.boards.elementAt(bnr);
					Vector boardstatus = (Vector) board.elementAt(0);
					Boardzettelanschrift boardan=(Boardzettelanschrift) boardstatus.elementAt(0);
					while (boardan.erg1+boardan.west==board.size() && bnr<pd.boards.size()-1) {
						bnr++;
						board=(Vector) pd.boards.elementAt(bnr);
						boardstatus = (Vector) board.elementAt(0);
						boardan=(Boardzettelanschrift) boardstatus.elementAt(0);
					}
					if (boardan.erg1+boardan.west==board.size() && bnr==pd.boards.size()-1) {
						pd.scoreeinstat = true;
					} else {
						pd.scoreeinstat = false;
					}
				}
			}
			if (error == true) {
				errorlabel.setText(errorstring);
				errorlabel.setVisible(true);
			}
			retb = true;
		} catch (SQLFeatureNotSupportedException ioe) {
			System.err.println("NOT Supported");
			ioe.printStackTrace();
		} catch (SQLException ioe) {
			ioe.printStackTrace();
		} catch (Exception ioe) {
			ioe.printStackTrace();
		}

		// zaehle alle Anschriften in diesem Durchgang

	    anzanneu += anzan;
		// anzange is recounted from scratch over all classes. anzanneukl keeps growing across
		// calls, while changeklasse reflects only this call.
		anzange = 0;
		for (int k = 0; k < zulesendeklassen.size(); k++) {
			anzangekl[k] = 0;
			anzanneukl[k] += anzankl[k];
			if (anzankl[k] > 0) {
				changeklasse[k] = true;
			} else {
				changeklasse[k] = false;
			}
			Vector hv = (Vector) zulesendeklassen.elementAt(k);
			int klnr = ((Integer) hv.elementAt(0)).intValue();
			KlasseNeu3 klasseh = (KlasseNeu3) turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
			PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
			for (int j = 0; j < pd.boards.size(); j++) {
				Vector board = (Vector) pd.boards.elementAt(j);
				for (int i = 1; i < board.size(); i++) {
					Boardzettelanschrift an2 = (Boardzettelanschrift) board.elementAt(i);
					if ((an2.eingabeflag&3)==3 && (an2.prozentflagnord%10)<3 && an2.scoregruppe>0) {
						anzange++;
						anzangekl[k]++;
					}
				}
			}
		}

		// Shows the completion message only when every expected entry is in and at least one is
		// expected.
		if (anzange == anzanschriften && anzanschriften > 0) {
			errorlabel.setText("Einlesen beendet, alle Anschriften eingelesen.");

			errorlabel.setVisible(true);
		}
		return anzan;
	}
}
