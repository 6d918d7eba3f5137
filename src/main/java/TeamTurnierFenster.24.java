import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.util.Vector;

public class TeamTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, java.awt.print.Printable {

    /**
     * Rebuilds the per-player counters (8 slots per team) of the active class. mo is stored in
     * wertung. Wins and draws are counted only for mo 2 or 3. siege packs both into one number,
     * +100 per win and +1 per draw, so 2 wins and 1 draw give 201.
     */
    public void getanzahlboardsko(int mo){
		System.out.println("KO getSiege");
		Vector<TeamListeNeu3> hv = new Vector<TeamListeNeu3> ();
		Vector teamnamen = (Vector)aktklasse.namen.elementAt(0);
		int anzdurch = aktklasse.durchgaenge;
		for (int j=0; j<teamnamen.size(); j++) {
		    hv = (Vector)teamnamen.elementAt(j);
			for (int i=0;i<hv.size();i++) {
				TeamListeNeu3 pl = (TeamListeNeu3)hv.elementAt(i);
				// Player indices taken from spielerh and spielerg must lie in 0..7. Negative
				// entries mark an empty seat and are skipped.
				for (int ii=0;ii<8;ii++) {
					pl.cp[ii] = 0;
					pl.siege[ii] = 0;
					pl.gespielt[ii] = 0;
					pl.anzboards[ii] = 0;
				}
				pl.anzkaempfe = 0;
				pl.maxboards=0;
				pl.wertung = mo;
			}
		}
		// Übertrag aus der Vor-UK mit einbeziehen
		if (turnier.minKlasse == 0) {
			KlasseNeu3 klasseh = klasse.elementAt(0);
			Vector teamnamenh = (Vector)klasseh.namen.elementAt(0);
			// Standings are read at the earlier of the two round counts, so the index stays within
			// class 0's rounds.
			int anzdurchh = Math.min(klasseh.durchgaenge,anzdurch);
			for (int j=0; j<teamnamenh.size(); j++) {
			    hv = (Vector)teamnamenh.elementAt(j);
				for (int i=0;i<hv.size();i++) {
					TeamListeNeu3 pl = (TeamListeNeu3)hv.elementAt(i);
					for (int ii=0;ii<8;ii++) {
						pl.cp[ii] = 0;
						pl.siege[ii] = 0;
						pl.gespielt[ii] = 0;
						pl.anzboards[ii] = 0;
					}
					pl.anzkaempfe = 0;
					pl.maxboards=0;
					pl.wertung = mo;
				}
			}
			// Rounds start at index 1. The size check skips rounds that have no entry yet.
			for (int j=1;j<=klasseh.durchgaenge; j++) {
				if (klasseh.teamdurchgang.size() > j) {
					TeamDurchgangNeu6 td = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(j);
					if (td.kaempfe != null) {
						for (int i=0; i<td.kaempfe.size(); i++) {
							KampfNeu7 k = (KampfNeu7)td.kaempfe.elementAt(i);
							// All bits of 0x1e must be set, bit 0x100 must be clear, and the 0x9e
							// bits must not all be set. Class 0 takes knockout matches only,
							// without the 0x400 test used below.
							if ( (k.flag & 0x100) != 256 && (k.flag & 0x9e) != 158 && (k.flag & 0x1e) == 30 && k.iskokampf) {
								// A team number maps to group number / block and position number %
								// block. Example: block 4, home 9 gives group 2, position 1.
								TeamListeNeu3 pl = (TeamListeNeu3)((Vector)teamnamenh.elementAt(k.home/klasseh.block)).elementAt(k.home%klasseh.block);
								Object[] obh = (Object[])(pl.imps.elementAt(anzdurchh));
								Object[] bl = (Object[])pl.platz.elementAt(anzdurchh);
								TeamListeNeu3 pl2 = (TeamListeNeu3)((Vector)teamnamenh.elementAt(k.gast/klasseh.block)).elementAt(k.gast%klasseh.block);
								Object[] bl2 = (Object[])pl2.platz.elementAt(anzdurchh); 
								Object[] obh2 = (Object[])(pl2.imps.elementAt(anzdurchh));
								// A match counts only if element 2 of both teams' platz entries
								// sums to zero.
								if (((Integer)(bl[2])).intValue() + ((Integer)(bl2[2])).intValue() == 0) {
									for (int jj=0; jj<k.spielerh.length; jj++) {
										if (k.spielerh[jj] >= 0) {
											pl.gespielt[k.spielerh[jj]]++; 
											pl.anzboards[k.spielerh[jj]] += k.anzboards; 
											if (mo == 2) {
												// Here mo 2 judges the winner on the sum of all four
												// parts, and a win needs sphome > 0.
												if (k.sphome > 0 && (k.impshome1+k.impshome2+k.impshome1s+k.impshome2s) > (k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s)) pl.siege[k.spielerh[jj]]+=100;
												if (k.sphome > 0 && (k.impshome1+k.impshome2+k.impshome1s+k.impshome2s) == (k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s)) pl.siege[k.spielerh[jj]]++;
											}
										}
									}
									pl.anzkaempfe++; pl.maxboards += k.anzboards;
									for (int jj=0; jj<k.spielerg.length; jj++) {
										if (k.spielerg[jj] >= 0) {
											pl2.gespielt[k.spielerg[jj]]++; 
											pl2.anzboards[k.spielerg[jj]] += k.anzboards; 
											if (mo == 2) {
												if (k.spgast > 0 && (k.impshome1+k.impshome2+k.impshome1s+k.impshome2s) < (k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s)) pl2.siege[k.spielerg[jj]]+=100;
												if (k.spgast > 0 && (k.impshome1+k.impshome2+k.impshome1s+k.impshome2s) == (k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s)) pl2.siege[k.spielerg[jj]]++;
											}
										}
									}
									pl2.anzkaempfe++; pl2.maxboards += k.anzboards;
								}
							}
						}
					}
				}
			}
		}
		// Only for an active class above 0. Class number kl sits at index kl - minKlasse, so with
		// minKlasse 1, class 1 is element 0.
		if (aktKlasse > 0) {
			for (int kl=1; kl<=turnier.maxKlasse; kl++) {
				KlasseNeu3 klasseh = klasse.elementAt(kl-turnier.minKlasse);
				Vector<Integer> roundrobin = new Vector<Integer>();
				for (int j=1;j<=anzdurch; j++) {
					if (klasseh.teamdurchgang.size() > j) {
						TeamDurchgangNeu6 td = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(j);
						if (td.kaempfe != null) {
							for (int i=0; i<td.kaempfe.size(); i++) {
								KampfNeu7 k = (KampfNeu7)td.kaempfe.elementAt(i);
								// Same flag rules as class 0, plus bit 0x400 must be clear. This
								// branch takes only non-knockout matches; knockout ones go to the
								// branch below.
								if ( (k.flag & 0x100) != 256 && (k.flag & 0x9e) != 158 && (k.flag & 0x1e) == 30 && (k.flag & 0x400) != 1024 && !k.iskokampf) {
									// Mannschaftskampf findet in dieser Klasse statt
									TeamListeNeu3 pl = null;
									TeamListeNeu3 pl2 = null;
									Object[] obh = null;
									Object[] obh2 = null;
									Object[] bl = null;
									Object[] obhr = null;
									Object[] obhr2 = null;
									Object[] bl2 = null;
									// Teams outside the active class's list leave pl null. The
									// null obh then skips that side, while the other side can
									// still be counted.
									if (teamnamen.size() > k.home/klasseh.block &&  ((Vector)teamnamen.elementAt(k.home/klasseh.block)).size() > k.home%klasseh.block ) {				
										pl = (TeamListeNeu3)((Vector)teamnamen.elementAt(k.home/klasseh.block)).elementAt(k.home%klasseh.block);
										obh = (Object[])(pl.imps.elementAt(anzdurch));
										obhr = (Object[])(pl.imps.elementAt(j));
										bl = (Object[])pl.platz.elementAt(anzdurch);
									}
									if (teamnamen.size() > k.gast/klasseh.block &&  ((Vector)teamnamen.elementAt(k.gast/klasseh.block)).size() > k.gast%klasseh.block ) {
										pl2 = (TeamListeNeu3)((Vector)teamnamen.elementAt(k.gast/klasseh.block)).elementAt(k.gast%klasseh.block);
										obh2 = (Object[])(pl2.imps.elementAt(anzdurch));
										obhr2 = (Object[])(pl2.imps.elementAt(j));
										bl2 = (Object[])pl2.platz.elementAt(anzdurch);
									}
									int helpi=0;
									if (bl != null) helpi+=((Integer)(bl[2])).intValue();
									if (bl2 != null) helpi+=((Integer)(bl2[2])).intValue();
									System.out.println(k.home+" - " + k.gast+" PLATZ " +helpi);
									if (helpi == 0) {
										// A side is counted only if its entry 26 at the last round
										// equals aktKlasse and its entry 26 at round j equals kl.
										// So it must finish in the active class and have played
										// round j in class kl.
										if (obh != null && ((Integer)(obh[26])).intValue() == aktKlasse && ((Integer)(obhr[26])).intValue() == kl) {
											int anzbdk = 0;
											int[] anzboardsgespielt = new int[8];
											// Split match: when halbzeitnr > 0 and this entry is
											// not itself a half, the previous halbzeitnr-1 rounds
											// are scanned for the same pairing in either
											// orientation, and their boards are added. Example:
											// halbzeitnr 3 at j = 5 scans rounds 3 and 4. Half
											// entries (halbzeit true) add nothing themselves, so a
											// split match raises anzkaempfe only once.
											if (k.halbzeitnr>0 && !k.halbzeit) {
												for (int halbdg = j-k.halbzeitnr+1;halbdg<j;halbdg++) {
													TeamDurchgangNeu6 tdh = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(halbdg);
													if (tdh.kaempfe != null) {
														for (int ih=0; ih<tdh.kaempfe.size(); ih++) {
															KampfNeu6 kh = (KampfNeu6)tdh.kaempfe.elementAt(ih);
															if (kh.home==k.home && kh.gast==k.gast) {
																anzbdk+=kh.anzboards;
																for (int jjh=0; jjh<kh.spielerh.length; jjh++) {
																	if (kh.spielerh[jjh] >= 0) {
																		pl.gespielt[kh.spielerh[jjh]]++; 
																		pl.anzboards[kh.spielerh[jjh]] += kh.anzboards; 
																		anzboardsgespielt[kh.spielerh[jjh]] += kh.anzboards;
																	}
																}
															}
															if (kh.gast==k.home && kh.home==k.gast) {
																anzbdk+=kh.anzboards;
																for (int jjh=0; jjh<kh.spielerg.length; jjh++) {
																	if (kh.spielerg[jjh] >= 0) {
																		pl.gespielt[kh.spielerg[jjh]]++; 
																		pl.anzboards[kh.spielerg[jjh]] += kh.anzboards; 
																		anzboardsgespielt[kh.spielerg[jjh]] += kh.anzboards;
																	}
																}
															}
														}
													}
												}
											}
											if (!k.halbzeit) {
												for (int jj=0; jj<k.spielerh.length; jj++) {
													if (k.spielerh[jj] >= 0) {
														pl.gespielt[k.spielerh[jj]]++; 
														pl.anzboards[k.spielerh[jj]] += k.anzboards; 
														 anzboardsgespielt[k.spielerh[jj]] += k.anzboards;
													}
												}
												anzbdk+=k.anzboards;
												if (mo==2 || mo==3) {
													// Each team is collected once, for the round-robin
													// win check after round 1.
													if (!roundrobin.contains(pl.teamnummer))
														roundrobin.add(pl.teamnummer );
												}
												pl.anzkaempfe++; pl.maxboards += anzbdk;
											}
										}
										if (obh2 != null && ((Integer)(obh2[26])).intValue() == aktKlasse && ((Integer)(obhr2[26])).intValue() == kl) {
											int anzbdk = 0;
											int[] anzboardsgespielt = new int[8];
											if (k.halbzeitnr>0 && !k.halbzeit) {
												for (int halbdg = j-k.halbzeitnr+1;halbdg<j;halbdg++) {
													TeamDurchgangNeu6 tdh = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(halbdg);
													if (tdh.kaempfe != null) {
														for (int ih=0; ih<tdh.kaempfe.size(); ih++) {
															KampfNeu6 kh = (KampfNeu6)tdh.kaempfe.elementAt(ih);
															if (kh.home==k.home && kh.gast==k.gast) {
																anzbdk+=kh.anzboards;
																for (int jjh=0; jjh<kh.spielerg.length; jjh++) {
																	if (kh.spielerg[jjh] >= 0) {
																		pl2.gespielt[kh.spielerg[jjh]]++; 
																		pl2.anzboards[kh.spielerg[jjh]] += kh.anzboards;
																		anzboardsgespielt[kh.spielerg[jjh]] += kh.anzboards;
																	}
																}
															}
															if (kh.gast==k.home && kh.home==k.gast) {
																anzbdk+=kh.anzboards;
																for (int jjh=0; jjh<kh.spielerg.length; jjh++) {
																	if (kh.spielerh[jjh] >= 0) {
																		pl2.gespielt[kh.spielerh[jjh]]++; 
																		pl2.anzboards[kh.spielerh[jjh]] += kh.anzboards;
																		anzboardsgespielt[kh.spielerh[jjh]] += kh.anzboards;
																	}
																}
															}
														}
													}
												}
											}
											if (!k.halbzeit) {
												anzbdk+=k.anzboards;
												for (int jj=0; jj<k.spielerg.length; jj++) {
													if (k.spielerg[jj] >= 0) {
														pl2.gespielt[k.spielerg[jj]]++; 
														pl2.anzboards[k.spielerg[jj]] += k.anzboards;
														anzboardsgespielt[k.spielerg[jj]] += k.anzboards;
													}
												}
												if (mo==2 || mo==3) {
													if (!roundrobin.contains(pl2.teamnummer))
														roundrobin.add(pl2.teamnummer );
												}
												pl2.anzkaempfe++; pl2.maxboards += anzbdk;
											}
										}
									}
								}
								// Knockout matches are counted like the branch above, but results
								// are awarded per match to the players who played enough boards.
								if ( (k.flag & 0x100) != 256 && (k.flag & 0x9e) != 158 && (k.flag & 0x1e) == 30 && (k.flag & 0x400) != 1024 && k.iskokampf ) {
									TeamListeNeu3 pl = null;
									TeamListeNeu3 pl2 = null;
									Object[] obh = null;
									Object[] obh2 = null;
									Object[] bl = null;
									Object[] obhr = null;
									Object[] obhr2 = null;
									Object[] bl2 = null;
									if (teamnamen.size() > k.home/klasseh.block &&  ((Vector)teamnamen.elementAt(k.home/klasseh.block)).size() > k.home%klasseh.block ) {				
										pl = (TeamListeNeu3)((Vector)teamnamen.elementAt(k.home/klasseh.block)).elementAt(k.home%klasseh.block);
										obh = (Object[])(pl.imps.elementAt(anzdurch));
										obhr = (Object[])(pl.imps.elementAt(j));
										bl = (Object[])pl.platz.elementAt(anzdurch);
									}
									if (teamnamen.size() > k.gast/klasseh.block &&  ((Vector)teamnamen.elementAt(k.gast/klasseh.block)).size() > k.gast%klasseh.block ) {
										pl2 = (TeamListeNeu3)((Vector)teamnamen.elementAt(k.gast/klasseh.block)).elementAt(k.gast%klasseh.block);
										obh2 = (Object[])(pl2.imps.elementAt(anzdurch));
										obhr2 = (Object[])(pl2.imps.elementAt(j));
										bl2 = (Object[])pl2.platz.elementAt(anzdurch);
									}
									int helpi=0;
									if (bl != null) helpi+=((Integer)(bl[2])).intValue();
									if (bl2 != null) helpi+=((Integer)(bl2[2])).intValue();
									System.out.println("KO "+k.home+" - " + k.gast+" PLATZ " +helpi);
									if (helpi == 0) {
										if (obh != null && ((Integer)(obh[26])).intValue() == aktKlasse && ((Integer)(obhr[26])).intValue() == kl) {
											int anzbdk = 0;
											int[] anzboardsgespielt = new int[8];
											if (k.halbzeitnr>0 && !k.halbzeit) {
												for (int halbdg = j-k.halbzeitnr+1;halbdg<j;halbdg++) {
													TeamDurchgangNeu6 tdh = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(halbdg);
													if (tdh.kaempfe != null) {
														for (int ih=0; ih<tdh.kaempfe.size(); ih++) {
															KampfNeu6 kh = (KampfNeu6)tdh.kaempfe.elementAt(ih);
															if (kh.home==k.home && kh.gast==k.gast) {
																anzbdk+=kh.anzboards;
																for (int jjh=0; jjh<kh.spielerh.length; jjh++) {
																	if (kh.spielerh[jjh] >= 0) {
																		pl.gespielt[kh.spielerh[jjh]]++; 
																		pl.anzboards[kh.spielerh[jjh]] += kh.anzboards; 
																		anzboardsgespielt[kh.spielerh[jjh]] += kh.anzboards;
																	}
																}
															}
															if (kh.gast==k.home && kh.home==k.gast) {
																anzbdk+=kh.anzboards;
																for (int jjh=0; jjh<kh.spielerg.length; jjh++) {
																	if (kh.spielerg[jjh] >= 0) {
																		pl.gespielt[kh.spielerg[jjh]]++; 
																		pl.anzboards[kh.spielerg[jjh]] += kh.anzboards; 
																		anzboardsgespielt[kh.spielerg[jjh]] += kh.anzboards;
																	}
																}
															}
														}
													}
												}
											}
											if (!k.halbzeit) {
												for (int jj=0; jj<k.spielerh.length; jj++) {
													if (k.spielerh[jj] >= 0) {
														pl.gespielt[k.spielerh[jj]]++; 
														pl.anzboards[k.spielerh[jj]] += k.anzboards; 
														 anzboardsgespielt[k.spielerh[jj]] += k.anzboards;
													}
												}
												anzbdk+=k.anzboards;
												if (mo==2 || mo==3) {
													for (int jj=0; jj<8;jj++) {
														// A player counts for this knockout match only with
														// more than half its boards. Example: anzbdk 24
														// gives 24/2 = 12, so 13 boards are needed; with 25
														// boards the limit is also 12, so 13 suffice.
														if (anzboardsgespielt[jj] > anzbdk/2) {
															if (mo == 2) {
																// mo 2 scores the home side on the first part only
																// (impshome1+impshome1s against
																// impsgast1+impsgast1s). A draw also needs impshome1
																// >= 0.
																if (k.sphome > 0 && (k.impshome1+k.impshome1s) > (k.impsgast1+k.impsgast1s)) pl.siege[jj]+=100;
																if (k.sphome > 0 && (k.impshome1+k.impshome1s) == (k.impsgast1+k.impsgast1s) && k.impshome1 >= 0) pl.siege[jj]++;
															}
															if (mo == 3) {
																if (k.sphome > 0 && (k.impshome1+k.impshome2+k.impshome1s+k.impshome2s) > (k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s)) pl.siege[jj]+=100;
																if (k.sphome > 0 && (k.impshome1+k.impshome2+k.impshome1s+k.impshome2s) == (k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s)) pl.siege[jj]++;
															}
														}
													}
												}
												pl.anzkaempfe++; pl.maxboards += anzbdk;
											}
										}
										if (obh2 != null && ((Integer)(obh2[26])).intValue() == aktKlasse && ((Integer)(obhr2[26])).intValue() == kl) {
											int anzbdk = 0;
											int[] anzboardsgespielt = new int[8];
											if (k.halbzeitnr>0 && !k.halbzeit) {
												for (int halbdg = j-k.halbzeitnr+1;halbdg<j;halbdg++) {
													TeamDurchgangNeu6 tdh = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(halbdg);
													if (tdh.kaempfe != null) {
														for (int ih=0; ih<tdh.kaempfe.size(); ih++) {
															KampfNeu6 kh = (KampfNeu6)tdh.kaempfe.elementAt(ih);
															if (kh.home==k.home && kh.gast==k.gast) {
																anzbdk+=kh.anzboards;
																for (int jjh=0; jjh<kh.spielerg.length; jjh++) {
																	if (kh.spielerg[jjh] >= 0) {
																		pl2.gespielt[kh.spielerg[jjh]]++; 
																		pl2.anzboards[kh.spielerg[jjh]] += kh.anzboards;
																		anzboardsgespielt[kh.spielerg[jjh]] += kh.anzboards;
																	}
																}
															}
															if (kh.gast==k.home && kh.home==k.gast) {
																anzbdk+=kh.anzboards;
																for (int jjh=0; jjh<kh.spielerg.length; jjh++) {
																	if (kh.spielerh[jjh] >= 0) {
																		pl2.gespielt[kh.spielerh[jjh]]++; 
																		pl2.anzboards[kh.spielerh[jjh]] += kh.anzboards;
																		anzboardsgespielt[kh.spielerh[jjh]] += kh.anzboards;
																	}
																}
															}
														}
													}
												}
											}
											if (!k.halbzeit) {
												anzbdk+=k.anzboards;
												for (int jj=0; jj<k.spielerg.length; jj++) {
													if (k.spielerg[jj] >= 0) {
														pl2.gespielt[k.spielerg[jj]]++; 
														pl2.anzboards[k.spielerg[jj]] += k.anzboards;
														anzboardsgespielt[k.spielerg[jj]] += k.anzboards;
													}
												}
												if (mo==2 || mo==3) {
													for (int jj=0; jj<8;jj++) {
														if (anzboardsgespielt[jj] > anzbdk/2) {
															if (mo == 2) {
																// The guest side under mo 2 is scored on the second
																// part only, and a draw also needs impsgast2 >= 0.
																// Under mo 3 both sides use the totals of all four
																// parts.
																if (k.spgast > 0 && (k.impshome2+k.impshome2s) < (k.impsgast2+k.impsgast2s)) pl2.siege[jj]+=100;
																if (k.spgast > 0 && (k.impshome2+k.impshome2s) == (k.impsgast2+k.impsgast2s) && k.impsgast2 >= 0) pl2.siege[jj]++;
															}
															if (mo == 3) {
																if (k.spgast > 0 && (k.impshome1+k.impshome2+k.impshome1s+k.impshome2s) < (k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s)) pl2.siege[jj]+=100;
																if (k.spgast > 0 && (k.impshome1+k.impshome2+k.impshome1s+k.impshome2s) == (k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s)) pl2.siege[jj]++;
															}
														}
													}
												}
												pl2.anzkaempfe++; pl2.maxboards += anzbdk;
											}
										}
									}
								}
							}
						}
					}
					// Round-robin matches award no win per match. Instead the teams collected in
					// roundrobin are scored here once, right after round 1 of this class, using
					// the anzboards and maxboards totals reached so far.
					if (j==1) {
						// Sieg für Spieler, die mehr als die Hälfte der Boards gespielt haben
						for (int i=0; i<roundrobin.size(); i++) {
							TeamListeNeu3 tl = (TeamListeNeu3)((Vector)teamnamen.elementAt(((Integer)roundrobin.elementAt(i)).intValue()/klasseh.block)).elementAt(((Integer)roundrobin.elementAt(i)).intValue()%klasseh.block);
							Object[] zkt = (Object[])tl.platz.elementAt(1);
							System.out.println("Sieger ? Wertung:"+zkt[4]);
							// Only teams whose round-1 platz entry has element 4 equal to zero get
							// the win.
							if (((Integer)(zkt[4])).intValue()==0) {
								for (int jj=0;jj<8;jj++) {
									System.out.println(jj+" ANZBD: "+tl.anzboards[jj]+ " von "+tl.maxboards);
									// More than half of the team's boards is needed: with
									// maxboards 16, 9 boards earn +100.
									if (tl.anzboards[jj] > tl.maxboards/2) {
										if (mo == 2 || mo == 3) {
											tl.siege[jj] += 100;
											System.out.println("+ 1 Soeg");
										}
									}
								}
							}
						}
					}
				}
			}
			// Adds each team's class 0 totals, found through nralt, after all rounds are counted;
			// nralt must be a valid index into class 0. When aktKlasse is 0 this step is not
			// reached.
			if (turnier.minKlasse == 0) {
				KlasseNeu3 klasseh = klasse.elementAt(0);
				Vector teamnamenh = (Vector)klasseh.namen.elementAt(0);
				// Werte des Teams aus Klasse 0 (über nralt) hinzuaddieren
				for (int j=0; j<teamnamen.size(); j++) {
				    hv = (Vector)teamnamen.elementAt(j);
					for (int i=0;i<hv.size();i++) {
						TeamListeNeu3 pl = (TeamListeNeu3)hv.elementAt(i);
						TeamListeNeu3 pl2 = (TeamListeNeu3)((Vector)teamnamenh.elementAt(pl.nralt/klasseh.block)).elementAt(pl.nralt%klasseh.block);
						for (int ii=0;ii<8;ii++) {
							pl.gespielt[ii] += pl2.gespielt[ii];
							pl.siege[ii] += pl2.siege[ii];
							pl.anzboards[ii] += pl2.anzboards[ii];
						}
						pl.maxboards += pl2.maxboards;
						pl.anzkaempfe += pl2.anzkaempfe;
					}
				}
			}
		}
	}

}
