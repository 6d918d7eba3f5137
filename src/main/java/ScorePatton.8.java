import java.util.Vector;
import javax.swing.JInternalFrame;

class ScorePatton extends JInternalFrame {
	int aktklasse;

	TeamTurnierFenster turnierfenster;
	KampfNeu9 an;

	boolean killausserwertung;
	public int sign(int n) {
		if (n > 0)
			return 1;
		if (n <= 0)
			return -1;
		return 0;
	}

	/**
	 * Adds the results of team pl from the other class's round ii into its row pl.imps[ii]. This
	 * runs only when bl[26] holds a class above 0 that differs from aktklasse.
	 */
	private void getkampfergandereklasse(TeamListeNeu2 pl, int ii,
			Vector<KampfNeu9> sand2) {
		Object[] bl = (Object[]) pl.imps.elementAt(ii);
		int k;
		if ((((Integer) bl[26]).intValue() != aktklasse)
				&& (((Integer) bl[26]).intValue() > 0)) {
			// The class index is offset by minKlasse: bl[26] = 5 with minKlasse 3 selects element
			// 2.
			KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(((Integer) bl[26]).intValue() - turnierfenster.turnier.minKlasse);
			TeamDurchgangNeu3 tdh = (TeamDurchgangNeu3) klasseh.teamdurchgang.elementAt(ii);
			for (k = 0; k < tdh.kaempfe.size(); k++) {
				// The field an is overwritten on every pass and keeps the last fight examined.
				an = (KampfNeu9) tdh.kaempfe.elementAt(k);
				if (an.home == pl.teamnummer) {
					Object[] plat = (Object[]) pl.platz.elementAt(ii);
					// The fight counts for this team only if its placing flag is 0 or
					// killausserwertung is off.
					if ((((Integer) plat[2]).intValue() == 0)
							|| (!killausserwertung)) {
						TeamListeNeu pl2 = ((Vector<TeamListeNeu>) ((Vector<Vector<TeamListeNeu>>) klasseh.namen
								.elementAt(0)).elementAt(gkon(an.gast)))
								.elementAt(pkon(an.gast));
						// The opponent may have fewer rounds than ii, so its placing is read only
						// if it exists.
						if (pl2.platz.size() > ii) {
							Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
							// If all of flag bits 1 to 6 are set (flag & 126 == 126), the fight is
							// counted even when the opponent's placing would exclude it.
							if ((((Integer) plat2[2]).intValue() == 0)
									|| (!killausserwertung)
									|| ((an.flag & 126) == 126))
								if (an.halbzeit) {
									if (((Integer) bl[2]).intValue() < 0)
										bl[2] = new Integer(-1);
								} else {
									if (an.impshome1 >= 0) {
										bl[0] = new Integer(((Integer) bl[0])
												.intValue()
												+ an.impshome1
												+ an.impshome1s);
									}
									if (an.impsgast1 >= 0) {
										bl[1] = new Integer(((Integer) bl[1])
												.intValue()
												+ an.impsgast1
												+ an.impsgast1s);
									}
									// With flag bit 256 set, no score or win, draw or loss is
									// booked. A negative bl[2] only becomes -2.
									if ((an.flag & 256) == 0) {
										if (an.sphome >= 0) {
											if (((Integer) bl[2]).intValue() >= 0)
												bl[2] = new Integer(
														((Integer) bl[2])
																.intValue()
																+ an.sphome);
											else
												bl[2] = new Integer(an.sphome);
											// The weight scales the whole running total in bl[2],
											// not only this fight's score, and integer division
											// truncates: 1500 * 80 / 100 = 1200.
											bl[2] = new Integer(
													((Integer) bl[2]).intValue()
															* klasseh.kampfgewichtung
															/ 100);
											// The bonus is added in hundredths after weighting. A
											// bonus of 2 adds 200, so 1200 becomes 1400.
											bl[2] = new Integer(
													((Integer) bl[2]).intValue()
															+ klasseh.bonusspjekampf
															* 100);
										} else {
											if (((Integer) bl[2]).intValue() < 0)
												bl[2] = new Integer(-2);
										}
										// With sandkasten 3, a fight is counted only through its
										// return fight in sand2, and once for each entry whose
										// guest is this team.
										if (an.sandkasten == 3) {
											KampfNeu9 erg2;
											for (int sii = 0; sii < sand2
													.size(); sii++) {
												erg2 = sand2.elementAt(sii);
												if (erg2.gast == an.home) {
													bl[11] = new Integer(
															((Integer) bl[11])
																	.intValue() + 1);
													if (((an.flag & 128) != 128)
															&& ((erg2.flag & 128) != 128)) {
														// The home and return legs are summed: home imps
														// from this fight plus the guest imps of the
														// matching fight in sand2. A higher total counts in
														// bl[12], equal in bl[8] and lower in bl[9].
														int hs = (an.impshome1
																+ an.impshome1s + erg2.impsgast2 + erg2.impsgast2s);
														int gs = (an.impsgast1
																+ an.impsgast1s + erg2.impshome2 + erg2.impshome2s);
														if (hs > gs)
															bl[12] = new Integer(
																	((Integer) bl[12])
																			.intValue() + 1);
														if (hs == gs)
															bl[8] = new Integer(
																	((Integer) bl[8])
																			.intValue() + 1);
														if (hs < gs)
															bl[9] = new Integer(
																	((Integer) bl[9])
																			.intValue() + 1);
														bl[25] = new Integer(0);

													}
												}
											}
										} else {
											// bl[11] counts the fights booked. Flag 128 leaves the
											// outcome uncounted and sets bl[25] to 1.
											bl[11] = new Integer(
													((Integer) bl[11])
															.intValue() + 1); // Hier
																				// wird
																				// nur
																				// der
																				// Heimkampf
																				// geprueft
											if ((an.flag & 128) != 128) {
												if (an.impshome1 >= 0) {
													// A score above 1000 counts in bl[12], below 1000 in
													// bl[9], and exactly 1000 in bl[8].
													if (an.sphome > 1000)
														bl[12] = new Integer(
																((Integer) bl[12])
																		.intValue() + 1);
													else if (an.sphome < 1000)
														bl[9] = new Integer(
																((Integer) bl[9])
																		.intValue() + 1);
													else
														bl[8] = new Integer(
																((Integer) bl[8])
																		.intValue() + 1);
													bl[25] = new Integer(0);
												} else {
													if (an.sphome > 1000)
														bl[12] = new Integer(
																((Integer) bl[12])
																		.intValue() + 1);
													else if (an.sphome < 1000)
														bl[9] = new Integer(
																((Integer) bl[9])
																		.intValue() + 1);
													else
														bl[8] = new Integer(
																((Integer) bl[8])
																		.intValue() + 1);
													bl[25] = new Integer(0);

												}
											} else
												bl[25] = new Integer(1);
										}
									} else {
										if (((Integer) bl[2]).intValue() < 0)
											bl[2] = new Integer(-2);
									}
								}
						}
					}
				}
				if (an.gast == pl.teamnummer) {
					Object[] plat = (Object[]) pl.platz.elementAt(ii);
					if ((((Integer) plat[2]).intValue() == 0)
							|| (!killausserwertung)) {
						TeamListeNeu2 pl2 = ((Vector<TeamListeNeu2>) ((Vector<Vector<TeamListeNeu2>>) klasseh.namen
								.elementAt(0)).elementAt(gkon(an.home)))
								.elementAt(pkon(an.home));
						if (pl2.platz.size() > ii) {
							Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
							if ((((Integer) plat2[2]).intValue() == 0)
									|| (!killausserwertung)
									|| ((an.flag & 126) == 126)) {
								// Any negative bl[2] becomes -2 first, so a half-time fight then
								// turns it into -1.
								if (((Integer) bl[2]).intValue() < 0)
									bl[2] = new Integer(-2);

								if (an.halbzeit) {
									if (((Integer) bl[2]).intValue() < 0)
										bl[2] = new Integer(-1);
								} else {

									if (an.impsgast2 > 0) {
										bl[0] = new Integer(((Integer) bl[0])
												.intValue()
												+ an.impsgast2
												+ an.impsgast2s);
									}
									if (an.impshome2 > 0) {
										bl[1] = new Integer(((Integer) bl[1])
												.intValue()
												+ an.impshome2
												+ an.impshome2s);
									}
									if ((an.flag & 256) == 0) {
										if (an.spgast >= 0) {
											if (((Integer) bl[2]).intValue() >= 0)
												bl[2] = new Integer(
														((Integer) bl[2])
																.intValue()
																+ an.spgast);
											else
												bl[2] = new Integer(an.spgast);
											bl[2] = new Integer(
													((Integer) bl[2]).intValue()
															* klasseh.kampfgewichtung
															/ 100);
											bl[2] = new Integer(
													((Integer) bl[2]).intValue()
															+ klasseh.bonusspjekampf
															* 100);
										} else {
											if (((Integer) bl[2]).intValue() < 0)
												bl[2] = new Integer(-2);
										}
										if (an.sandkasten != 3) {
											bl[11] = new Integer(
													((Integer) bl[11]).intValue() + 1);
											if ((an.flag & 128) != 128) {
												if (an.impshome2 >= 0) {
													if ((an.impsgast2 + an.impsgast2s) > (an.impshome2 + an.impshome2s))
														bl[12] = new Integer(
																((Integer) bl[12])
																		.intValue() + 1);
													else if ((an.impsgast2 + an.impsgast2s) < (an.impshome2 + an.impshome2s))
														bl[9] = new Integer(
																((Integer) bl[9])
																		.intValue() + 1);
													else
														bl[8] = new Integer(
																((Integer) bl[8])
																		.intValue() + 1);
													bl[25] = new Integer(0);
												} else {
													if (an.spgast > 1000)
														bl[12] = new Integer(
																((Integer) bl[12])
																		.intValue() + 1);
													else if (an.spgast < 1000)
														bl[9] = new Integer(
																((Integer) bl[9])
																		.intValue() + 1);
													else
														bl[8] = new Integer(
																((Integer) bl[8])
																		.intValue() + 1);
													bl[25] = new Integer(0);

												}
											} else
												bl[25] = new Integer(1);
										}
									} else {
										if (((Integer) bl[2]).intValue() < 0)
											bl[2] = new Integer(-2);
									}

								}
							}
						}
					}

				}
			}
		}

	}

}
