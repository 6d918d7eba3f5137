import java.util.Vector;
import javax.swing.JInternalFrame;

class ScoreBM extends JInternalFrame {

	int aktklasse;
	TeamTurnierFenster turnierfenster;
	KampfNeu8 an;
	boolean killausserwertung=false;
	
	// Adds the results of round ii that team pl played in another class
	// (class number in bl[26]) to the team's score row bl.
	private void getkampfergandereklasse(TeamListeNeu2 pl, int ii, Vector<KampfNeu8> sand2) {
		Object[] bl;
		bl = (Object[]) pl.imps.elementAt(ii);
		// Nothing is added when the team played this round in the current class or in no class.
		if (((Integer) bl[26]).intValue() == aktklasse || 
				((Integer) bl[26]).intValue() <= 0) return;
			KlasseNeu3 klasseh = (KlasseNeu3) turnierfenster.klasse
			.elementAt(((Integer) bl[26]).intValue() - turnierfenster.turnier.minKlasse);
			TeamDurchgangNeu3 tdh = (TeamDurchgangNeu3) klasseh.teamdurchgang.elementAt(ii);
			for (int k=0;k<tdh.kaempfe.size();k++) {
				an=(KampfNeu8) tdh.kaempfe.elementAt(k);
				if (an.home == pl.teamnummer) {
				Object[] plat = (Object[]) pl.platz.elementAt(ii);
				if (((Integer) plat[2]).intValue() == 0 || !killausserwertung) {
					TeamListeNeu pl2 = ((TeamListeNeu)((Vector) ((Vector) klasseh.namen.elementAt(0)).elementAt(gkon(an.gast))).elementAt(pkon(an.gast)));
					// An opponent with no placing for round ii is skipped.
					if (pl2.platz.size()>ii) {
					Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
					// With flag bits 1 to 6 all set, the match counts even if the opponent is out
					// of the ranking.
					if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung || (an.flag & 0x7e) == 126) {
						if (an.halbzeit) {
							 {
								// A match at half time adds no IMPs or counts and only marks an
								// empty score as -1.
								if (((Integer) bl[2]).intValue() < 0)
									bl[2] = new Integer(-1);
							}
						}
						else {
							if (an.impshome1 >= 0)
								bl[0] = new Integer(((Integer) bl[0])
										.intValue()
										+ an.impshome1 + an.impshome1s);
							if (an.impsgast1 >= 0)
								bl[1] = new Integer(((Integer) bl[1])
										.intValue()
										+ an.impsgast1 + an.impsgast1s);
							// Flag bit 256 adds no score points; a score that is still negative
							// becomes -2.
							if ((an.flag & 256) == 0) {
							if (an.sphome >= 0) {
								if (((Integer) bl[2]).intValue() >= 0)
									bl[2] = new Integer(((Integer) bl[2])
											.intValue()
											+ an.sphome);
								else
									bl[2] = new Integer(an.sphome);
								// Scales the running score by the class weighting in percent, then
								// adds the per-match bonus in hundredths. For example, 1500 at
								// weighting 50 gives 750 (integer division truncates), and a bonus
								// of 2 then gives 950.
								bl[2] = new Integer(((Integer) bl[2])
												.intValue()
												* klasseh.kampfgewichtung / 100);
								bl[2] = new Integer(((Integer) bl[2]).intValue() + 
											klasseh.bonusspjekampf*100);
								}
							else if (((Integer) bl[2]).intValue() < 0)
								bl[2] = new Integer(-2);
							// In mode 3 a result is judged over both legs: this team's first-leg
							// IMPs plus its second-leg IMPs from the return match in sand2, whose
							// guest is this team. Each matching return match adds one played match
							// to bl[11].
							if (an.sandkasten == 3) {
								for (int sii=0;sii<sand2.size();sii++){
							        KampfNeu8 erg2=(KampfNeu8)sand2.elementAt(sii);
									if (erg2.gast == an.home) {
										bl[11] = new Integer(((Integer) bl[11])
												.intValue() + 1);
										if ((an.flag & 128) != 128
												&& (erg2.flag & 128) != 128) {
											int hs=an.impshome1+an.impshome1s+
												erg2.impsgast2+erg2.impsgast2s;
											int gs=an.impsgast1+an.impsgast1s+
												erg2.impshome2+erg2.impshome2s;
											if (hs>gs)
											bl[12] = new Integer(((Integer) bl[12])
													.intValue() + 1);
											if (hs==gs)
											bl[8] = new Integer(((Integer) bl[8])
													.intValue() + 1);
											if (hs<gs)
											bl[9] = new Integer(((Integer) bl[9])
													.intValue() + 1);
											bl[25] = new Integer(0);
										}
									}
								}
							} else {
								bl[11] = new Integer(((Integer) bl[11])
										.intValue() + 1);
								// Matches with flag bit 128 add no win, draw or loss, and bl[25]
								// is set to 1 instead.
								if ((an.flag & 128) != 128) {
									if (an.impshome1 >= 0) {
										// Score points are compared with 1000: above is a win
										// (bl[12]), below is a loss (bl[9]), exactly 1000 is a
										// draw (bl[8]).
										if (an.sphome > 1000)
											bl[12] = new Integer(((Integer) bl[12])
													.intValue() + 1);
										else if (an.sphome < 1000)
											bl[9] = new Integer(((Integer) bl[9])
													.intValue() + 1);
										else
											bl[8] = new Integer(((Integer) bl[8])
													.intValue() + 1);
										bl[25] = new Integer(0);
									}
									else {
										if (an.sphome > 1000)
											bl[12] = new Integer(((Integer) bl[12])
													.intValue() + 1);
										else if (an.sphome < 1000)
											bl[9] = new Integer(((Integer) bl[9])
													.intValue() + 1);
										else
											bl[8] = new Integer(((Integer) bl[8])
													.intValue() + 1);
										bl[25] = new Integer(0);
									}
								} else
									bl[25] = new Integer(1);
							}
							}
							else if (((Integer) bl[2]).intValue() < 0)
							bl[2] = new Integer(-2);
							}
					}
					}
				}
			}
			if (an.gast == pl.teamnummer) {
			Object[] plat = (Object[]) pl.platz.elementAt(ii);
			if (((Integer) plat[2]).intValue() == 0 || !killausserwertung) {
				TeamListeNeu2 pl2 = ((TeamListeNeu2)((Vector) ((Vector) klasseh.namen.elementAt(0)).elementAt(gkon(an.home))).elementAt(pkon(an.home)));
				if (pl2.platz.size()>ii) {
				Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
				if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung || (an.flag & 0x7e) == 126) {
					if (((Integer) bl[2]).intValue() < 0)
						bl[2] = new Integer(-2);
					if (an.halbzeit) {
						 {
							if (((Integer) bl[2]).intValue() < 0)
								bl[2] = new Integer(-1);
						}
					}
					else {
						if (an.impsgast2 > 0)
							bl[0] = new Integer(((Integer) bl[0])
									.intValue()
									+ an.impsgast2 + an.impsgast2s);
						if (an.impshome2 > 0)
							bl[1] = new Integer(((Integer) bl[1])
									.intValue()
									+ an.impshome2 + an.impshome2s);
						if ((an.flag & 256) == 0) {
						if (an.spgast >= 0) {
							if (((Integer) bl[2]).intValue() >= 0)
								bl[2] = new Integer(((Integer) bl[2])
										.intValue()
										+ an.spgast);
							else
								bl[2] = new Integer(an.spgast);
							bl[2] = new Integer(((Integer) bl[2])
											.intValue()
										* klasseh.kampfgewichtung / 100);
							bl[2] = new Integer(((Integer) bl[2]).intValue() + 
										klasseh.bonusspjekampf*100);
							}
						else if (((Integer) bl[2]).intValue() < 0)
							bl[2] = new Integer(-2);
						if (an.sandkasten != 3) {
							bl[11] = new Integer(((Integer) bl[11])
									.intValue() + 1);
							if ((an.flag & 128) != 128) {
								if (an.impshome2 >= 0) {
									// The guest wins when its second-leg IMPs exceed the home
									// team's.
									if (((an.impsgast2+an.impsgast2s) > (an.impshome2+an.impshome2s)))
										bl[12] = new Integer(((Integer) bl[12])
												.intValue() + 1);
									else if (((an.impsgast2+an.impsgast2s) < (an.impshome2+an.impshome2s)))
										bl[9] = new Integer(((Integer) bl[9])
												.intValue() + 1);
									else
										bl[8] = new Integer(((Integer) bl[8])
												.intValue() + 1);
									bl[25] = new Integer(0);
								}
								else {
									if (an.spgast > 1000)
										bl[12] = new Integer(((Integer) bl[12])
												.intValue() + 1);
									else if (an.spgast < 1000)
										bl[9] = new Integer(((Integer) bl[9])
												.intValue() + 1);
									else
										bl[8] = new Integer(((Integer) bl[8])
												.intValue() + 1);
									bl[25] = new Integer(0);
								}
							} else
								bl[25] = new Integer(1);
						}
						}
						else if (((Integer) bl[2]).intValue() < 0)
							bl[2] = new Integer(-2);
						}
				}
				}
			}
		}
		}
	}
	
	public int sign(int i) {
	    if (i>0) return 1;
	    else if (i<=0) return -1;
	    else return 0;
	}
	
}
