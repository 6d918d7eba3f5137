import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Internal frame that turns the current round's match results into per-team 0/1 values with
 * running totals, and offers extra boards for tied matches.
 */
class ScoreIMPs extends JInternalFrame {

	KlasseNeu3 klasse;
	TeamDurchgangNeu6 durchgang;
	PaarDurchgangNeu5 pdurchgang;
	int aktDurchgang;
	TeamTurnierFenster parent;
	Vector teamnamen;
	KampfNeu5 an;

	/**
	 * mod 0 scores all matches of the round and mod 1 handles knockout rounds. Any other value
	 * changes nothing. For each team, platz[aktDurchgang][3] gets the round value and [4] the sum
	 * over rounds 1 to aktDurchgang.
	 */
	public void getsieger(int mod) {

		System.out.println("Get Sieger Modus:"+mod);

		// home/guest numbers of tied matches that need extra boards
		int[][] verlaengerung = new int[durchgang.kaempfe.size()][2];

		if (mod == 0) {
			String lang = ""; Vector kampfl = new Vector();
			for (int i = 0; i < durchgang.kaempfe.size(); i++ ) {

				KampfNeu5 an = (KampfNeu5) durchgang.kaempfe.elementAt(i);
			System.out.println(an.home+" - "+an.gast+" Flag:"+an.flag);

						// A team number is split into group |n| / block and position |n| % block.
						// The sign is dropped.
						TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(an.home) / klasse.block)).elementAt(Math.abs(an.home) % klasse.block);

					Object zkt[] = (Object[]) tl.platz.elementAt(aktDurchgang);
					int phk = 0;
					// Home gets 0 when it won or tied on total IMPs, unless flag bit 0x8000 is
					// set, which forces 1. Bit 0x10000 forces 0 whatever the IMPs are. A tie
					// therefore gives 0 to both sides.
					if ((an.flag & 0x8000) != 0x8000 && ((an.flag & 0x10000) != 0 || an.impshome1+an.impshome2 >= an.impsgast1+an.impsgast2)) {
						zkt[3] = new Integer(0);
					}
					else {
						zkt[3] = new Integer(1);
					}

					// Only matches with two positive team numbers, equal IMP totals and every
					// board scored are offered extra boards. Row i of verlaengerung keeps the pair
					// for the dialog handlers, and other rows stay {0, 0}.
					if (an.home > 0 && an.gast > 0 && an.impshome1+an.impshome2 == an.impsgast1+an.impsgast2 && an.anzbdgescort >= an.anzboards) {
						verlaengerung[i][0] = an.home;
						verlaengerung[i][1] = an.gast;
						kampfl.add(new Integer(i));
						lang+=Math.abs(an.home)+" - "+Math.abs(an.gast)+"\n";
					}

					// This runs after zkt[3] is set, so the current round is counted. Round index
					// 0 is skipped. Example: values 1, 0, 1 in rounds 1 to 3 give zkt[4] = 2.
					for (int j = 1; j <= aktDurchgang; j++) {
						Object zkth[] = (Object[]) tl.platz.elementAt(j);
						phk = phk + ((Integer) zkth[3]).intValue();
					}

				zkt[4] = new Integer(phk);
					
				TeamListeNeu tl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(an.gast) / klasse.block)).elementAt(Math.abs(an.gast) % klasse.block);

					Object zkt2[] = (Object[]) tl2.platz.elementAt(aktDurchgang);
					int phk2 = 0;
					// This mirrors the home rule with the two flag bits swapped: 0x10000 forces 1
					// for the guest and 0x8000 forces 0.
					if ((an.flag & 0x10000) != 0x10000 && ((an.flag & 0x8000) != 0 || an.impsgast1+an.impsgast2 >= an.impshome1+an.impshome2)) {
						zkt2[3] = new Integer(0);
					}
					else {
						zkt2[3] = new Integer(1);
					}

					for (int j = 1; j <= aktDurchgang; j++) {
						Object zkth[] = (Object[]) tl2.platz.elementAt(j);
						phk2 = phk2 + ((Integer) zkth[3]).intValue();
					}

					zkt2[4] = new Integer(phk2);
			}

			if (lang.length() > 0) {

				lang = "Unentschieden nach "+pdurchgang.boards.size()+" Boards bei den Kämpfen:\n" + lang;
				JPanel p = new JPanel();
				p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));

				StringTokenizer strtok = new StringTokenizer(lang, "\n");
				while (strtok.hasMoreTokens()) {
					JPanel p1a = new JPanel();
					p1a.add(new JLabel(strtok.nextToken(),SwingConstants.CENTER));
					p.add(p1a);
				}
				JPanel p1;
				p.add(p1 = new JPanel());
				p1.add(new JLabel("Verlängerung über "));
				final WholeNumberField anzbf = new WholeNumberField(2, 4);
				p1.add(anzbf);
				p1.add(new JLabel(" Boards spielen"));
				JPanel p3;
				p.add(p3 = new JPanel());
				p3.add(new JLabel("Boardzettel für Verlängerung erzeugen?"));
				JButton ja;
				JButton nein;

				p.add(p3 = new JPanel());
				p3.add(ja = new JButton("Ja"));
				p3.add(nein = new JButton("Nein"));
				
				// JOptionPane.createDialog returns a modal dialog, so show() blocks until one of
				// the buttons disposes it.
				final JDialog dia = new JOptionPane().createDialog(parent, "Verlängerung!");
				dia.setContentPane(p);
				dia.pack();
				nein.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent evt) {
						dia.dispose();
					}}
				);

				ja.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent evt) {

						int anzb = anzbf.getValue();
						dia.dispose();

						Vector board = (Vector) pdurchgang.boards.lastElement();
						Vector hv;
						Vector vv;

						int lastbdalt = pdurchgang.boards.size();
						Boardzettelanschrift anh;

						for (int l = 0; l < kampfl.size(); l++) {
							int ka = ((Integer) kampfl.elementAt(l)).intValue();
							System.out.println("Suche  Kampf " + ka + " -> " + verlaengerung[ka][0] + " - " + verlaengerung[ka][1]);

							for (int ti = 0; ti < durchgang.tische.size(); ti++) {

								Vector helpvector = (Vector) durchgang.tische.elementAt(ti);

								for (int k = 0; k < helpvector.size(); k++) {

									Tischbelegung3 ant;
									Object dat[] = (Object[]) helpvector.elementAt(k);
									Vector tisch = (Vector) dat[1];
									ant = (Tischbelegung3) tisch.lastElement();

									// The quotient of nord or ost by 100 is compared with the team
									// numbers. Both seatings are checked because either team may
									// sit North. Only the newest assignment of each table is
									// looked at.
									if (ant.nord / 100 == verlaengerung[ka][0] && ant.ost / 100 == verlaengerung[ka][1]) {

										Tischbelegung3 anneu = new Tischbelegung3();
										anneu.nord = ant.nord;
										anneu.ost = ant.ost;
										// lastbdalt is the board count before any extra board is
										// added. Example: 24 boards with anzb 4 gives boardsatz 6.
										// An entered value of 0 throws ArithmeticException here.
										anneu.boardsatz = lastbdalt / anzb;
										anneu.anzboards = anzb;
										anneu.boardshift = ant.boardshift;
										tisch.add(anneu);
									}
									if (ant.nord / 100 == verlaengerung[ka][1] && ant.ost / 100 == verlaengerung[ka][0]) {

										Tischbelegung3 anneu = new Tischbelegung3();
										anneu.nord = ant.nord;
										anneu.ost = ant.ost;
										anneu.boardsatz = lastbdalt / anzb;
										anneu.anzboards = anzb;
										anneu.boardshift = ant.boardshift;
										tisch.add(anneu);
									}
								}
							}
						}

						for (int qq = 0; qq < anzb; qq++) {
							Vector baa = new Vector();
							Vector baan = new Vector();
							Boardzettelanschrift4 bneu[];
							Boardzettelanschrift an = new Boardzettelanschrift();
							// This is re-read on every pass, so each added board takes the one
							// just appended as its predecessor and the numbers run on
							// consecutively.
							hv = (Vector) pdurchgang.boards.lastElement();
							vv = (Vector) hv.elementAt(0);
							anh = (Boardzettelanschrift) vv.elementAt(0);
														
							// The new header is derived from the previous board number. Example:
							// 24 gives nord 25, ost 0 and sued (24 + 6) % 4 = 2.
							int bnrneu = anh.nord;
							an.nord = bnrneu + 1;
							an.ost = bnrneu % 4;
							an.sued = (bnrneu + (bnrneu / 4)) % 4;
							an.west = 0;
							an.erg1 = 0;
							baan.add(an);
							baa.add(baan);

							for (int l = 0; l < kampfl.size(); l++) {
								// anzboards grows by one per extra board, so the tie test stays
								// false until the extra boards are scored too.
								int k = ((Integer) kampfl.elementAt(l)).intValue();
								((KampfNeu5) durchgang.kaempfe.elementAt(k)).anzboards++;

								bneu = new Boardzettelanschrift4[2];
								bneu[0] = new Boardzettelanschrift4();
								bneu[1] = new Boardzettelanschrift4();

								// Index 0 holds the header vector, so seat entries start at 1.
								// They are copied from the board captured before this loop, not
								// from boards added here. If nothing matches, the new entry keeps
								// its default values.
								for (int i = 1; i < board.size(); i++) {
									Boardzettelanschrift4 baalt = (Boardzettelanschrift4) board.elementAt(i);
									if (baalt.nord / 100 == verlaengerung[k][0] && baalt.ost / 100 == verlaengerung[k][1]) {
										bneu[0].nord = baalt.nord;
										bneu[0].ost = baalt.ost;
										bneu[0].tischreihe = baalt.tischreihe;
										bneu[0].zettelfarbe = baalt.zettelfarbe;
									}
									if (baalt.nord / 100 == verlaengerung[k][1] && baalt.ost / 100 == verlaengerung[k][0]) {
										bneu[1].nord = baalt.nord;
										bneu[1].ost = baalt.ost;
										bneu[1].tischreihe = baalt.tischreihe;
										bneu[1].zettelfarbe = baalt.zettelfarbe;
									}
								}
								baa.add(bneu[0]);
								baa.add(bneu[1]);
							}
							pdurchgang.boards.add(baa);
						}

					}}
				);

				dia.show();
			}

		}

		// Mode 1 scores only knockout matches by the mode 0 rules. It then walks every group and
		// sets values for the remaining teams from zkt[1].
		if (mod == 1) {
			String lang="";
			Vector kampfl = new Vector();
			Vector<Integer> koteam = new Vector<Integer>();
			for (int i = 0; i < durchgang.kaempfe.size(); i++) {

				KampfNeu5 an = (KampfNeu5) durchgang.kaempfe.elementAt(i);

				if (an.iskokampf) {

					TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(an.home) / klasse.block)).elementAt(Math.abs(an.home) % klasse.block);
					koteam.add(tl.teamnummer);
					Object zkt[] = (Object[]) tl.platz.elementAt(aktDurchgang);
					int phk = 0;
					if ((an.flag & 0x8000) != 0x8000 && ((an.flag & 0x10000) != 0 || an.impshome1+an.impshome2 >= an.impsgast1+an.impsgast2)) {
						zkt[3] = new Integer(0);
					}
					else {
						zkt[3] = new Integer(1);
					}

					if (an.home > 0 && an.gast > 0 && an.impshome1+an.impshome2 == an.impsgast1+an.impsgast2 && an.anzbdgescort >= an.anzboards) {
						verlaengerung[i][0] = an.home;
						verlaengerung[i][1] = an.gast;
						kampfl.add(new Integer(i));
						lang+=Math.abs(an.home)+" - "+Math.abs(an.gast)+"\n";
					}

					for (int j = 1; j <= aktDurchgang; j++) {
						Object zkth[] = (Object[]) tl.platz.elementAt(j);
						phk = phk + ((Integer) zkth[3]).intValue();
					}

					zkt[4] = new Integer(phk);
				
					TeamListeNeu tl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(an.gast) / klasse.block)).elementAt(Math.abs(an.gast) % klasse.block);

					Object zkt2[] = (Object[]) tl2.platz.elementAt(aktDurchgang);
					int phk2 = 0;
					koteam.add(tl2.teamnummer);
					if ((an.flag & 0x10000) != 0x10000 && ((an.flag & 0x8000) != 0 || an.impsgast1+an.impsgast2 >= an.impshome1+an.impshome2)) {
						zkt2[3] = new Integer(0);
					}
					else {
						zkt2[3] = new Integer(1);
					}

					for (int j = 1; j <= aktDurchgang; j++) {
						Object zkth[] = (Object[]) tl2.platz.elementAt(j);
						phk2 = phk2 + ((Integer) zkth[3]).intValue();
					}

					zkt2[4] = new Integer(phk2);
				}
			}
	

			int gruppe = 0;
			// The loop body runs before the test, so teamnamen must hold at least one group.
			do {
			int plindex = 0;
			// Element 0 of each group is only the entry point. When its link is positive, the walk
			// starts at that successor.
			TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
			Object zkt[];
			int ph;
			Object impkt[] = (Object[]) tl.imps.elementAt(aktDurchgang);
			Object nkt[] = (Object[]) tl.next.elementAt(aktDurchgang);
			zkt = (Object[]) tl.platz.elementAt(aktDurchgang);
			int i = ((Integer) nkt[1]).intValue();
			// The body runs before the test. A first link of 0 therefore visits the group's head
			// through gkon/pkon, and a negative one is visited through its absolute value. The
			// walk ends once next[aktDurchgang][1] is 0 or negative.
			do {
				tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(parent.gkon(i))).elementAt(parent.pkon(i));
				impkt = (Object[]) tl.imps.elementAt(aktDurchgang);
				nkt = (Object[]) tl.next.elementAt(aktDurchgang);
				zkt = (Object[]) tl.platz.elementAt(aktDurchgang);

				ph = ((Integer) zkt[1]).intValue();
				int phk = ((Integer) zkt[3]).intValue();
				// koteam holds both teams of every knockout match, and their values were already
				// set above.
				if (!koteam.contains(tl.teamnummer)) {
					// Teams without a knockout match get 1 when zkt[1] exceeds 10, otherwise 0.
					if (ph > 10) {
						zkt[3] = new Integer(1);
					}
					else {
						zkt[3] = new Integer(0);
					}

				int phk2 = 0;
				for (int j = 1; j <= aktDurchgang; j++) {
					Object zkth[] = (Object[]) tl.platz.elementAt(j);
					phk2 = phk2 + ((Integer) zkth[3]).intValue();
				}

				zkt[4] = new Integer(phk2);
				}
				i = ((Integer) nkt[1]).intValue();
			} while (i > 0);

			gruppe++;
			} while (gruppe < teamnamen.size());

			if (lang.length() > 0) {

				lang = "Unentschieden nach "+pdurchgang.boards.size()+" Boards bei den Kämpfen:\n" + lang;
				JPanel p = new JPanel();
				p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));

				StringTokenizer strtok = new StringTokenizer(lang, "\n");
				while (strtok.hasMoreTokens()) {
					JPanel p1a = new JPanel();
					p1a.add(new JLabel(strtok.nextToken(),SwingConstants.CENTER));
					p.add(p1a);
				}
				JPanel p1;
				p.add(p1 = new JPanel());
				p1.add(new JLabel("Verlängerung über "));
				final WholeNumberField anzbf = new WholeNumberField(2, 4);
				p1.add(anzbf);
				p1.add(new JLabel(" Boards spielen"));
				JPanel p3;
				p.add(p3 = new JPanel());
				p3.add(new JLabel("Boardzettel für Verlängerung erzeugen?"));
				JButton ja;
				JButton nein;

				p.add(p3 = new JPanel());
				p3.add(ja = new JButton("Ja"));
				p3.add(nein = new JButton("Nein"));
				
				final JDialog dia = new JOptionPane().createDialog(parent, "Verlängerung!");
				dia.setContentPane(p);
				dia.pack();
				nein.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent evt) {
						dia.dispose();
					}}
				);

				ja.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent evt) {

						int anzb = anzbf.getValue();
						dia.dispose();

						Vector board = (Vector) pdurchgang.boards.lastElement();
						Vector hv;
						Vector vv;

						int lastbdalt = pdurchgang.boards.size();
						Boardzettelanschrift anh;

						for (int l = 0; l < kampfl.size(); l++) {
							int ka = ((Integer) kampfl.elementAt(l)).intValue();
							System.out.println("Suche  Kampf " + ka + " -> " + verlaengerung[ka][0] + " - " + verlaengerung[ka][1]);

							for (int ti = 0; ti < durchgang.tische.size(); ti++) {

								Vector helpvector = (Vector) durchgang.tische.elementAt(ti);

								for (int k = 0; k < helpvector.size(); k++) {

									Tischbelegung3 ant;
									Object dat[] = (Object[]) helpvector.elementAt(k);
									Vector tisch = (Vector) dat[1];
									ant = (Tischbelegung3) tisch.lastElement();

									if (ant.nord / 100 == verlaengerung[ka][0] && ant.ost / 100 == verlaengerung[ka][1]) {

										Tischbelegung3 anneu = new Tischbelegung3();
										anneu.nord = ant.nord;
										anneu.ost = ant.ost;
										anneu.boardsatz = lastbdalt / anzb;
										anneu.anzboards = anzb;
										anneu.boardshift = ant.boardshift;
										tisch.add(anneu);
									}
									if (ant.nord / 100 == verlaengerung[ka][1] && ant.ost / 100 == verlaengerung[ka][0]) {

										Tischbelegung3 anneu = new Tischbelegung3();
										anneu.nord = ant.nord;
										anneu.ost = ant.ost;
										anneu.boardsatz = lastbdalt / anzb;
										anneu.anzboards = anzb;
										anneu.boardshift = ant.boardshift;
										tisch.add(anneu);
									}
								}
							}
						}

						for (int qq = 0; qq < anzb; qq++) {
							Vector baa = new Vector();
							Vector baan = new Vector();
							Boardzettelanschrift4 bneu[];
							Boardzettelanschrift an = new Boardzettelanschrift();
							hv = (Vector) pdurchgang.boards.lastElement();
							vv = (Vector) hv.elementAt(0);
							anh = (Boardzettelanschrift) vv.elementAt(0);
														
							int bnrneu = anh.nord;
							an.nord = bnrneu + 1;
							an.ost = bnrneu % 4;
							an.sued = (bnrneu + (bnrneu / 4)) % 4;
							an.west = 0;
							an.erg1 = 0;
							baan.add(an);
							baa.add(baan);

							for (int l = 0; l < kampfl.size(); l++) {
								int k = ((Integer) kampfl.elementAt(l)).intValue();
								((KampfNeu5) durchgang.kaempfe.elementAt(k)).anzboards++;

								bneu = new Boardzettelanschrift4[2];
								bneu[0] = new Boardzettelanschrift4();
								bneu[1] = new Boardzettelanschrift4();

								for (int i = 1; i < board.size(); i++) {
									Boardzettelanschrift4 baalt = (Boardzettelanschrift4) board.elementAt(i);
									if (baalt.nord / 100 == verlaengerung[k][0] && baalt.ost / 100 == verlaengerung[k][1]) {
										bneu[0].nord = baalt.nord;
										bneu[0].ost = baalt.ost;
										bneu[0].tischreihe = baalt.tischreihe;
										bneu[0].zettelfarbe = baalt.zettelfarbe;
									}
									if (baalt.nord / 100 == verlaengerung[k][1] && baalt.ost / 100 == verlaengerung[k][0]) {
										bneu[1].nord = baalt.nord;
										bneu[1].ost = baalt.ost;
										bneu[1].tischreihe = baalt.tischreihe;
										bneu[1].zettelfarbe = baalt.zettelfarbe;
									}
								}
								baa.add(bneu[0]);
								baa.add(bneu[1]);
							}
							pdurchgang.boards.add(baa);
						}

					}}
				);

				dia.show();
			}

		}
	}

	/**
	 * Position within a group: |i| % block. With block 20, -47 gives 7.
	 */
	public int pkon(int i) {

		int help = java.lang.Math.abs(i);
		help = help % klasse.block;
		return help;
	}


	/**
	 * Group index: |i| / block. With block 20, -47 gives 2.
	 */
	public int gkon(int i) {

		int help = java.lang.Math.abs(i);
		help = help / klasse.block;
		return help;
	}
	
}
