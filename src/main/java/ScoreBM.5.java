import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Window that ranks the teams of one class (aktklasse) for one round (aktDurchgang). The rankings
 * are kept as linked lists threaded through the team entries.
 */
class ScoreBM extends JInternalFrame {

	KlasseNeu3 klasse;
	TeamDurchgangNeu6 durchgang;

	int aktDurchgang;
	int aktklasse;

	Vector teamnamen;

	/**
	 * Builds three ranked lists per group and then assigns places from them. Link slot 0 orders by
	 * imps field 2, slot 1 by field 5, and slot 2 by field 19, with field 7 as tie-break. A link
	 * holds a team number, and 0 ends a list. modus scales the start position of each group.
	 */
	public void sortiereteams(int modus) {

		// Maxima of the three score fields over every entry, taken before any head is overwritten,
		// so that max + 100 beats every real team.
		int max1 = 0;
		int max2 = 0;
		int max3 = 0;

		for (int i = 0; i < teamnamen.size(); i++) {
			Vector h = (Vector) teamnamen.elementAt(i);
			for (int j = 0; j < h.size(); j++) {
				TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
				max1 = Math.max(max1, ((Integer) ((Object[]) tl.imps
						.elementAt(aktDurchgang))[2]).intValue());
				max2 = Math.max(max2, ((Integer) ((Object[]) tl.imps
						.elementAt(aktDurchgang))[5]).intValue());
				max3 = Math.max(max3, ((Integer) ((Object[]) tl.imps
						.elementAt(aktDurchgang))[19]).intValue());
			}
		}

		for (int i = 0; i < teamnamen.size(); i++) {
			Vector h = (Vector) teamnamen.elementAt(i);
			for (int j = 0; j < h.size(); j++) {
				TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
				// the first entry of each group is the list head: empty links, score above all teams
				if (j == 0) {
					((Object[]) tl.next.elementAt(aktDurchgang))[0] = new Integer(
							0);
					((Object[]) tl.next.elementAt(aktDurchgang))[1] = new Integer(
							0);
					((Object[]) tl.next.elementAt(aktDurchgang))[2] = new Integer(
							0);
					((Object[]) tl.imps.elementAt(aktDurchgang))[2] = new Integer(
							max1 + 100);
					((Object[]) tl.imps.elementAt(aktDurchgang))[5] = new Integer(
							max2 + 100);
					((Object[]) tl.imps.elementAt(aktDurchgang))[19] = new Integer(
							max3 + 100);
				}


				// Advance one block at a time until the start position lands in a non-empty group.
				// If no later group has entries, elementAt throws.
				int start = i * klasse.block * modus;
				while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0)
					start += klasse.block;
				Object[] pkl = (Object[]) tl.imps.elementAt(aktDurchgang);

				Object[] pkl2 = (Object[]) tl.imps.elementAt(aktDurchgang);

				// The slot 2 class check uses the entry for the following round when one exists. A
				// team can then be in list 2 under that round's class even if its current class
				// differs.
				if (tl.imps.size() > aktDurchgang + 1)
					pkl2 = (Object[]) tl.imps.elementAt(aktDurchgang + 1);

				Object[] pkn = (Object[]) tl.next.elementAt(aktDurchgang);
				Object[] pla = (Object[]) tl.platz.elementAt(aktDurchgang);


				// insert the team into the sorted linked lists (link slots 0, 1 and 2)
				if (tl.teamnummer > 0
						&& ((Integer) pkl[26]).intValue() == aktklasse
						&& (((Integer) pla[2]).intValue() == 0 || ((Integer) pla[2])
								.intValue() > aktDurchgang)) {
					int testpkt = ((Integer) pkl[2]).intValue();
					int vergleichpkt = 0;
					TeamListeNeu tltest = (TeamListeNeu) ((Vector) teamnamen
							.elementAt(gkon(start))).elementAt(pkon(start));
					TeamListeNeu altn = (TeamListeNeu) ((Vector) teamnamen
							.elementAt(gkon(start))).elementAt(pkon(start));
					Object[] pktest = (Object[]) tltest.imps
							.elementAt(aktDurchgang);
					Object[] pknext = (Object[]) tltest.next
							.elementAt(aktDurchgang);
					// Scan while the visited score is strictly higher. The new team therefore goes
					// ahead of teams with an equal score that are already in the list.
					do {
						altn = tltest;
						// Links may hold negative team numbers, appended further down. They are
						// made positive before lookup, and only 0 stops the walk.
						start = Math.abs(start);

						tltest = (TeamListeNeu) ((Vector) teamnamen
								.elementAt(gkon(start))).elementAt(pkon(start));
						pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
						pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
						start = ((Integer) pknext[0]).intValue();

						vergleichpkt = ((Integer) pktest[2]).intValue();
					} while (vergleichpkt > testpkt && start != 0);

					// The walk hit the tail while still above the new team, so the team is
					// appended after the last node. Otherwise it goes after the predecessor altn.
					if (vergleichpkt > testpkt && start == 0) {
						pkn[0] = (((Object[]) tltest.next
								.elementAt(aktDurchgang))[0]);
						((Object[]) tltest.next.elementAt(aktDurchgang))[0] = new Integer(
								tl.teamnummer);
					} else {
						pkn[0] = (((Object[]) altn.next.elementAt(aktDurchgang))[0]);
						((Object[]) altn.next.elementAt(aktDurchgang))[0] = new Integer(
								tl.teamnummer);
					}

					int testpkt2 = ((Integer) pkl[5]).intValue();
					start = i * klasse.block * modus;
					while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0)
						start += klasse.block;
					vergleichpkt = 0;
					tltest = (TeamListeNeu) ((Vector) teamnamen
							.elementAt(gkon(start))).elementAt(pkon(start));
					altn = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start)))
							.elementAt(pkon(start));
					pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
					pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
					do {
						altn = tltest;
						start = Math.abs(start);
						tltest = (TeamListeNeu) ((Vector) teamnamen
								.elementAt(gkon(start))).elementAt(pkon(start));
						pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
						pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
						start = ((Integer) pknext[1]).intValue();
						vergleichpkt = ((Integer) pktest[5]).intValue();
					} while (vergleichpkt > testpkt2 && start != 0);
					if (vergleichpkt > testpkt2 && start == 0) {
						pkn[1] = (((Object[]) tltest.next
								.elementAt(aktDurchgang))[1]);
						((Object[]) tltest.next.elementAt(aktDurchgang))[1] = new Integer(
								tl.teamnummer);
					} else {
						pkn[1] = (((Object[]) altn.next.elementAt(aktDurchgang))[1]);
						((Object[]) altn.next.elementAt(aktDurchgang))[1] = new Integer(
								tl.teamnummer);

					}
				}

				if (tl.teamnummer > 0
						&& ((Integer) pkl2[26]).intValue() == aktklasse
				) {
					// Slot 2 ranks by field 19. On equal field 19, the higher field 7 comes first.
					int testpkt3 = ((Integer) pkl[19]).intValue();
					int impdiftest3 = ((Integer) pkl[7]).intValue();
					start = i * klasse.block * modus;
					while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0)
						start += klasse.block;
					int vergleichpkt3 = 0;
					int impdif3 = 0;
					TeamListeNeu tltest3 = (TeamListeNeu) ((Vector) teamnamen
							.elementAt(gkon(start))).elementAt(pkon(start));
					TeamListeNeu altn3 = (TeamListeNeu) ((Vector) teamnamen
							.elementAt(gkon(start))).elementAt(pkon(start));
					Object[] pktest3 = (Object[]) tltest3.imps
							.elementAt(aktDurchgang);
					Object[] pknext3 = (Object[]) tltest3.next
							.elementAt(aktDurchgang);
					do {
						altn3 = tltest3;
						start = Math.abs(start);
						tltest3 = (TeamListeNeu) ((Vector) teamnamen
								.elementAt(gkon(start))).elementAt(pkon(start));
						pktest3 = (Object[]) tltest3.imps
								.elementAt(aktDurchgang);
						pknext3 = (Object[]) tltest3.next
								.elementAt(aktDurchgang);
						start = ((Integer) pknext3[2]).intValue();
						vergleichpkt3 = ((Integer) pktest3[19]).intValue();
						impdif3 = ((Integer) pktest3[7]).intValue();
					} while ((vergleichpkt3 > testpkt3 || (vergleichpkt3 == testpkt3 && impdif3 > impdiftest3))
							&& start != 0);
					if ((vergleichpkt3 > testpkt3 || (vergleichpkt3 == testpkt3 && impdif3 > impdiftest3))
							&& start == 0) {
						pkn[2] = (((Object[]) tltest3.next
								.elementAt(aktDurchgang))[2]);
						((Object[]) tltest3.next.elementAt(aktDurchgang))[2] = new Integer(
								tl.teamnummer);
					} else {
						pkn[2] = (((Object[]) altn3.next.elementAt(aktDurchgang))[2]);
						((Object[]) altn3.next.elementAt(aktDurchgang))[2] = new Integer(
								tl.teamnummer);

					}
				}

				// Negative team numbers not yet placed (pla[2] == 0) go only into list 2.
				if (tl.teamnummer < 0
						&& ((Integer) pkl[26]).intValue() == aktklasse)
				{
					pkn = (Object[]) tl.next.elementAt(aktDurchgang);
					pla = (Object[]) tl.platz.elementAt(aktDurchgang);
					if (((Integer) pla[2]).intValue() == 0) {
						System.out.println("Ordne Teamnr." + tl.teamnummer
								+ " Punkte:" + (pkl[2]) + " - " + (pkl[5])
								+ " - " + (pkl[19]));
						// With -1 as its score, the team lands behind every entry whose field 19
						// is 0 or more.
						int testpkt3 = -1;
						int impdiftest3 = -10000;
						start = i * klasse.block * modus;
						while (((Vector) teamnamen.elementAt(gkon(start)))
								.size() == 0) {
							start += klasse.block;
						}
						int vergleichpkt3 = 0;
						int impdif3 = 0;
						TeamListeNeu tltest3 = (TeamListeNeu) ((Vector) teamnamen
								.elementAt(gkon(start)))
								.elementAt(pkon(start));
						TeamListeNeu altn3 = (TeamListeNeu) ((Vector) teamnamen
								.elementAt(gkon(start)))
								.elementAt(pkon(start));
						Object[] pktest3 = (Object[]) tltest3.imps
								.elementAt(aktDurchgang);
						Object[] pknext3 = (Object[]) tltest3.next
								.elementAt(aktDurchgang);
						do {
							altn3 = tltest3;
							start = Math.abs(start);
							tltest3 = (TeamListeNeu) ((Vector) teamnamen
									.elementAt(gkon(start)))
									.elementAt(pkon(start));
							pktest3 = (Object[]) tltest3.imps
									.elementAt(aktDurchgang);
							pknext3 = (Object[]) tltest3.next
									.elementAt(aktDurchgang);
							start = ((Integer) pknext3[2]).intValue();
							vergleichpkt3 = ((Integer) pktest3[19]).intValue();
							impdif3 = ((Integer) pktest3[7]).intValue();

						} while (vergleichpkt3 > testpkt3 && start != 0);
						if (vergleichpkt3 > testpkt3 && start == 0) {
							pkn[2] = (((Object[]) tltest3.next
									.elementAt(aktDurchgang))[2]);
							((Object[]) tltest3.next.elementAt(aktDurchgang))[2] = new Integer(
									tl.teamnummer);
						} else {
							pkn[2] = (((Object[]) altn3.next
									.elementAt(aktDurchgang))[2]);
							((Object[]) altn3.next.elementAt(aktDurchgang))[2] = new Integer(
									tl.teamnummer);

						}

					}

				}
			}
		}

		// Bit 8 of durchgang.modus, skipped in the last round. Teams whose pla[2] equals this
		// round are linked into lists 1 and 2 after the leading run of positive, in-class teams.
		if (((durchgang.modus & 8) == 8) && (aktDurchgang != klasse.durchgaenge)) {

			for (int i = 0; i < teamnamen.size(); i++) {
				Vector h = (Vector) teamnamen.elementAt(i);
				// Starts at 1 so the group head is never moved.
				for (int j = 1; j < h.size(); j++) {
					int start = i * klasse.block * modus;
					while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0)
						start += klasse.block;
					TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
					Object[] pla = (Object[]) tl.platz.elementAt(aktDurchgang);
					Object[] pkn = (Object[]) tl.next.elementAt(aktDurchgang);
					Object[] pki = (Object[]) tl.imps.elementAt(aktDurchgang);

					if (((Integer) pki[26]).intValue() == aktklasse) {

						if (((Integer) pla[2]).intValue() == aktDurchgang) {

							TeamListeNeu tltest = (TeamListeNeu) ((Vector) teamnamen
									.elementAt(gkon(start)))
									.elementAt(pkon(start));
							Object[] pknext = (Object[]) tltest.next
									.elementAt(aktDurchgang);
							start = ((Integer) pknext[1]).intValue();

							Object[] pkinext = (Object[]) tl.imps
									.elementAt(aktDurchgang);
							do {
								tltest = (TeamListeNeu) ((Vector) teamnamen
										.elementAt(gkon(start)))
										.elementAt(pkon(start));
								pknext = (Object[]) tltest.next
										.elementAt(aktDurchgang);
								start = ((Integer) pknext[1]).intValue();
								pkinext = (Object[]) tltest.imps
										.elementAt(aktDurchgang);
							} while (tltest.teamnummer > 0
									&& ((Integer) pkinext[26]).intValue() == aktklasse
									&& start != 0);
							pkn[1] = (((Object[]) tltest.next
									.elementAt(aktDurchgang))[1]);
							((Object[]) tltest.next.elementAt(aktDurchgang))[1] = new Integer(
									tl.teamnummer);
						}

						start = i * klasse.block * modus;
						while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0)
							start += klasse.block;
						TeamListeNeu tl2 = (TeamListeNeu) h.elementAt(j);
						Object[] pla2 = (Object[]) tl2.platz
								.elementAt(aktDurchgang);
						Object[] pkn2 = (Object[]) tl2.next
								.elementAt(aktDurchgang);
						if (((Integer) pla2[2]).intValue() == aktDurchgang) {

							TeamListeNeu tltest2 = (TeamListeNeu) ((Vector) teamnamen
									.elementAt(gkon(start)))
									.elementAt(pkon(start));
							Object[] pknext2 = (Object[]) tltest2.next
									.elementAt(aktDurchgang);
							start = ((Integer) pknext2[2]).intValue();

							Object[] pkinext2 = (Object[]) tltest2.imps
									.elementAt(aktDurchgang);
							do {
								tltest2 = (TeamListeNeu) ((Vector) teamnamen
										.elementAt(gkon(start)))
										.elementAt(pkon(start));
								pknext2 = (Object[]) tltest2.next
										.elementAt(aktDurchgang);
								start = ((Integer) pknext2[2]).intValue();
								pkinext2 = (Object[]) tltest2.imps
										.elementAt(aktDurchgang);
							} while (tltest2.teamnummer > 0
									&& ((Integer) pkinext2[26]).intValue() == aktklasse
									&& start != 0);
							pkn[2] = (((Object[]) tltest2.next
									.elementAt(aktDurchgang))[2]);
							((Object[]) tltest2.next.elementAt(aktDurchgang))[2] = new Integer(
									tl.teamnummer);
						}

					}
				}
			}
		}

		// append teams with negative numbers at the end of lists 0 and 1
		if ((durchgang.modus & 1) == 1) {
			for (int i = 0; i < teamnamen.size(); i++) {
				Vector h = (Vector) teamnamen.elementAt(i);
				for (int j = 1; j < h.size(); j++) {
					int start = i * klasse.block * modus;
					while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0)
						start += klasse.block;
					TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
					if (tl.teamnummer < 0) {
						TeamListeNeu tltest;
						int start2 = start;
						Object[] pknext;
						// Stops at the first link that is not positive. The team goes after the
						// current tail or after a negative team already appended.
						do {
							tltest = (TeamListeNeu) ((Vector) teamnamen
									.elementAt(gkon(start2)))
									.elementAt(pkon(start2));
							pknext = (Object[]) tltest.next
									.elementAt(aktDurchgang);
							start2 = ((Integer) pknext[1]).intValue();
						} while (start2 > 0);
						pknext[1] = (new Integer(tl.teamnummer * 1));
						Object[] pkn = (Object[]) tl.next
								.elementAt(aktDurchgang);
						pkn[1] = (new Integer(0));
						pkn[0] = (new Integer(0));
						start2 = start;
						do {
							tltest = (TeamListeNeu) ((Vector) teamnamen
									.elementAt(gkon(start2)))
									.elementAt(pkon(start2));
							pknext = (Object[]) tltest.next
									.elementAt(aktDurchgang);
							start2 = ((Integer) pknext[0]).intValue();
						} while (start2 > 0);
						pknext[0] = (new Integer(tl.teamnummer * 1));
					}

				}
			}
		}


		// The first group must be non-empty. After it, every group needs an entry at index 0, the
		// head, because both passes read it.
		int i = 0;
		int gruppe = 0;
		while (((Vector) teamnamen.elementAt(gruppe)).size() == 0)
			gruppe++;
		int next = 0;
		int tische = 0;
		int platz = 0;
		int platzhelp = 0;
		int platzhelp2 = 0;
		int sp = 0, sp1 = 0;

		System.out.println("Berechne Platzierung");

		// Pass over list 0. Places are kept in tenths: each new distinct score adds 10 to platz.
		// Example: scores 50, 40, 30 get 10, 20, 30.
		do {
			TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen
					.elementAt(gruppe)).elementAt(0);
			TeamListeNeu tlalt = (TeamListeNeu) ((Vector) teamnamen
					.elementAt(gruppe)).elementAt(0);
			Object[] ho = (Object[]) tl.imps.elementAt(aktDurchgang);
			Object[] pkt = (Object[]) tl.next.elementAt(aktDurchgang);
			Object[] platt = (Object[]) tl.platz.elementAt(aktDurchgang);
			next = ((Integer) pkt[0]).intValue();
			if (next > 0) {
				platz = 0;
				platzhelp = 0;
				platzhelp2 = 0;
				do {
					Object[] spkt = (Object[]) tl.imps.elementAt(aktDurchgang);
					// sp is the score of the previous node and sp1 that of the current node. The
					// head holds max + 100, so the first team never ties with it.
					sp = ((Integer) spkt[2]).intValue();
					i = ((Integer) pkt[0]).intValue();
					tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i)))
							.elementAt(pkon(i));
					pkt = (Object[]) tl.next.elementAt(aktDurchgang);
					platt = (Object[]) tl.platz.elementAt(aktDurchgang);
					Object[] spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
					sp1 = ((Integer) spkt1[2]).intValue();
					if (sp == sp1) {
						Object[] pkhelp = (Object[]) tl.next
								.elementAt(aktDurchgang);
						int j;
						// Counts the following teams with the same score. platzhelp counts only
						// those with pla[2] == 0, and platzhelp2 counts all of them.
						do {
							j = ((Integer) pkhelp[0]).intValue();

							tl = (TeamListeNeu) ((Vector) teamnamen
									.elementAt(gkon(j))).elementAt(pkon(j));
							pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);
							spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
							Object[] platt2 = (Object[]) tl.platz
									.elementAt(aktDurchgang);
							sp1 = ((Integer) spkt1[2]).intValue();
							if (j > 0) {
								if (((Integer) platt2[2]).intValue() == 0)
									platzhelp++;
								platzhelp2++;
							}

						} while (sp1 == sp && j > 0);
						tl = (TeamListeNeu) ((Vector) teamnamen
								.elementAt(gkon(i))).elementAt(pkon(i));
						// A tie takes platz + platzhelp + 1, which stays below the next multiple
						// of 10 while platzhelp is under 9. Example: platz 20 and platzhelp 2 give
						// 23. With 9 or more, the plain platz is stored instead.
						if (((Integer) platt[2]).intValue() == 0)

							if (platzhelp < 9) {
								platt[0] = new Integer(platz + platzhelp + 1);
							} else {
								platt[0] = new Integer(platz);
							}
						// Gives the same tied value to the teams counted in platzhelp2 by
						// advancing along link 0.
						for (int jj = 1; jj < platzhelp2; jj++) {
							i = ((Integer) pkt[0]).intValue();
							tl = (TeamListeNeu) ((Vector) teamnamen
									.elementAt(gkon(i))).elementAt(pkon(i));
							pkt = (Object[]) tl.next.elementAt(aktDurchgang);
							platt = (Object[]) tl.platz.elementAt(aktDurchgang);
							if (((Integer) platt[2]).intValue() == 0)

								if (platzhelp < 9) {
									platt[0] = new Integer(platz + platzhelp
											+ 1);
								} else {
									platt[0] = new Integer(platz);
								}
						}
						platz += platzhelp * 10;
					} else {
						// Only teams with pla[2] == 0 get a new place. Other teams keep their
						// stored value and do not advance platz.
						if (((Integer) platt[2]).intValue() == 0) {
							platz += 10;

							platzhelp = 0;
							platzhelp2 = 0;
							platt[0] = new Integer(platz + platzhelp);

							tlalt = tl;
						}
					}
					// Reset each step, so the counting loop in the next tie starts again from 0.
					platzhelp2 = 0;
					if (i > 0)
						i = ((Integer) pkt[0]).intValue();
				} while (i > 0);

			}
			// Written into the head's entry. Example: platz 30 and platzhelp 1 give 4. tische
			// keeps the largest value over all groups.
			ho[10] = new Integer(platz / 10 + platzhelp);
			tische = Math.max(tische, platz / 10 + platzhelp);
			gruppe++;
		} while (gruppe < teamnamen.size());
		i = 0;
		gruppe = 0;

		while (((Vector) teamnamen.elementAt(gruppe)).size() == 0)
			gruppe++;
		next = 0;
		// Same ranking over list 1 by field 5, writing place slot 1. In a tie, the last team that
		// took a new place (tlalt) also gets the tied value.
		do {
			TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen
					.elementAt(gruppe)).elementAt(0);
			TeamListeNeu tlalt = (TeamListeNeu) ((Vector) teamnamen
					.elementAt(gruppe)).elementAt(0);
			Object[] ho = (Object[]) tl.imps.elementAt(aktDurchgang);
			Object[] pkt = (Object[]) tl.next.elementAt(aktDurchgang);
			Object[] platt = (Object[]) tl.platz.elementAt(aktDurchgang);
			next = ((Integer) pkt[1]).intValue();
			if (next > 0) {
				platz = 0;
				platzhelp = 0;
				platzhelp2 = 0;
				do {
					Object[] spkt = (Object[]) tl.imps.elementAt(aktDurchgang);
					sp = ((Integer) spkt[5]).intValue();
					i = ((Integer) pkt[1]).intValue();
					tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i)))
							.elementAt(pkon(i));
					pkt = (Object[]) tl.next.elementAt(aktDurchgang);
					platt = (Object[]) tl.platz.elementAt(aktDurchgang);
					Object[] spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
					sp1 = ((Integer) spkt1[5]).intValue();
					if (sp == sp1) {

						Object[] pkhelp = (Object[]) tl.next
								.elementAt(aktDurchgang);
						int j;
						do {
							j = ((Integer) pkhelp[1]).intValue();

							tl = (TeamListeNeu) ((Vector) teamnamen
									.elementAt(gkon(j))).elementAt(pkon(j));
							pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);
							spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
							sp1 = ((Integer) spkt1[5]).intValue();
							Object[] platt2 = (Object[]) tl.platz
									.elementAt(aktDurchgang);
							{
								if (((Integer) platt2[2]).intValue() == 0)
									platzhelp++;
								platzhelp2++;
							}

						} while (sp1 == sp && j > 0);
						tl = (TeamListeNeu) ((Vector) teamnamen
								.elementAt(gkon(i))).elementAt(pkon(i));
						if (((Integer) platt[2]).intValue() == 0)

							if (platzhelp < 9) {
								platt[1] = new Integer(platz + platzhelp + 1);
							} else {
								platt[1] = new Integer(platz);
							}
						platt = (Object[]) tlalt.platz.elementAt(aktDurchgang);

						if (((Integer) platt[2]).intValue() == 0)

							if (platzhelp < 9) {
								platt[1] = new Integer(platz + platzhelp + 1);
							} else {
								platt[1] = new Integer(platz);
							}
						for (int jj = 1; jj < platzhelp2; jj++) {
							i = ((Integer) pkt[1]).intValue();
							tl = (TeamListeNeu) ((Vector) teamnamen
									.elementAt(gkon(i))).elementAt(pkon(i));
							pkt = (Object[]) tl.next.elementAt(aktDurchgang);
							platt = (Object[]) tl.platz.elementAt(aktDurchgang);
							if (((Integer) platt[2]).intValue() == 0)

								if (platzhelp < 9) {
									platt[1] = new Integer(platz + platzhelp
											+ 1);
								} else {
									platt[1] = new Integer(platz);
								}
						}
						platz += platzhelp * 10;
					} else {

						if (((Integer) platt[2]).intValue() == 0) {
							platz += 10;

							platzhelp = 0;
							platzhelp2 = 0;
							System.out.println("Teamnummer:" + tl.teamnummer
									+ " " + i + " Platz: " + platz);
							platt[1] = new Integer(platz + platzhelp);

							tlalt = tl;
						}
					}
					i = ((Integer) pkt[1]).intValue();

				} while (i > 0);
			}
			gruppe++;
			System.out.println("Platz:" + platz + " + " + platzhelp);
			// Overwrites the value pass 0 stored in ho[10], this time without platzhelp. This pass
			// runs last, so its value is the one that remains.
			ho[10] = new Integer(platz / 10);
			tische = Math.max(tische, platz / 10);
		} while (gruppe < teamnamen.size());

		// The larger of the two passes' maxima.
		klasse.anztische = tische;


	}

}
