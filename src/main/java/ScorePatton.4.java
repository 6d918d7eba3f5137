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
 *  Patton-System
 */
class ScorePatton extends JInternalFrame {
	KlasseNeu3 klasse;
	TeamDurchgangNeu6 durchgang;
	PaarDurchgangNeu5 pdurchgang;
	int aktDurchgang;
	TeamTurnierFenster turnierfenster;
	Vector teamnamen;
	KampfNeu9 an;
	Vector board;

	public void getsieger(int mod) {
		int[][] verlaengerung = new int[durchgang.kaempfe.size()][2];
		if (mod == 0) { // TeamPatton
			String lang = "";
			Vector kampfl = new Vector();
			for (int i = 0; i < durchgang.kaempfe.size(); i++) {
				KampfNeu9 an = (KampfNeu9) durchgang.kaempfe.elementAt(i);
				TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(an.home) / klasse.block)).elementAt(Math.abs(an.home) % klasse.block);
				Object[] zkt = (Object[]) (tl.platz.elementAt(aktDurchgang));
				int phk = 0;
				// Home gets 0 in zkt[3] when bit 0x8000 is clear and either bit 0x10000 is set or
				// home imps are at least guest imps; otherwise it gets 1.
				if (((an.flag & 0x8000) != 0x8000) && (((an.flag & 0x10000) == 0x10000) || (an.impshome1 + an.impshome2 >= an.impsgast1 + an.impsgast2))) {
					zkt[3] = new Integer(0);
				} else {
					zkt[3] = new Integer(1);
				}
				// A match is queued for extension only when both team numbers are positive, imps
				// are level and every board has been scored.
				if ((an.home > 0) && (an.gast > 0) && (an.impshome1 + an.impshome2) == (an.impsgast1 + an.impsgast2) && (an.anzbdgescort >= an.anzboards)) {
					verlaengerung[i][0] = an.home;
					verlaengerung[i][1] = an.gast;
					kampfl.add(new Integer(i));
					lang = lang + Math.abs(an.home) + " - " + Math.abs(an.gast) + "\n";
				}
				// zkt[4] is the running sum of zkt[3] over rounds 1..aktDurchgang; entry 0 is
				// skipped. Values 0,1,1 give 2.
				for (int j = 1; j <= aktDurchgang; j++) {
					Object[] zkth = (Object[]) (tl.platz.elementAt(j));
					phk = phk + ((Integer) zkth[3]).intValue();
				}
				zkt[4] = new Integer(phk);
				tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(an.gast) / klasse.block)).elementAt(Math.abs(an.gast) % klasse.block);
				zkt = (Object[]) (tl.platz.elementAt(aktDurchgang));
				int phk2 = 0;
				// Guest: bit 0x10000 forces 1; otherwise bit 0x8000, or guest imps at least home
				// imps, gives 0. Equal imps give both sides 0.
				if ((an.flag & 0x10000) == 0x10000)
					zkt[3] = new Integer(1);
				else {
					boolean vorgabe = (an.flag & 0x8000) == 0x8000;
					if (vorgabe || (an.impsgast1 + an.impsgast2 >= an.impshome1 + an.impshome2))
						zkt[3] = new Integer(0);
					else
						zkt[3] = new Integer(1);
				}
				for (int j = 1; j <= aktDurchgang; j++) {
					Object[] zkth = (Object[]) (tl.platz.elementAt(j));
					phk2 = phk2 + ((Integer) zkth[3]).intValue();
				}
				zkt[4] = new Integer(phk2);
			}
			if (lang.length() > 0) {
				lang = "Unentschieden nach " + pdurchgang.boards.size() + " Boards bei den Kämpfen:\n" + lang;
				JPanel p = new JPanel();
				p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
				StringTokenizer strtok = new StringTokenizer(lang, "\n");
				while (strtok.hasMoreTokens()) {
					JPanel p1a = new JPanel();
					p1a.add(new JLabel(strtok.nextToken(), SwingConstants.CENTER));
					p.add(p1a);
				}
				JPanel p1 = new JPanel();
				p1.add(new JLabel("Verlängerung über "));
				final WholeNumberField anzbf = new WholeNumberField(2, 4);
				p1.add(anzbf);
				p1.add(new JLabel(" Boards spielen"));
				p.add(p1);
				JPanel p3 = new JPanel();
				p3.add(new JLabel("Boardzettel für Verlängerung erzeugen?"));
				p.add(p3);
				JButton ja = new JButton("Ja");
				JButton nein = new JButton("Nein");
				JPanel p2 = new JPanel();
				p2.add(ja);
				p2.add(nein);
				p.add(p2);
				// The option pane's own buttons are replaced by this content pane, so only Ja and
				// Nein close the dialog.
				final JDialog dia = new JOptionPane().createDialog(turnierfenster, "Verlängerung!");
				dia.setContentPane(p);
				dia.pack();
				nein.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dia.dispose();
					}
				});
				ja.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Read before dispose. An entry of 0 makes the boardsatz division throw
						// ArithmeticException when a table matches.
						int anzb = anzbf.getValue();
						dia.dispose();
						Vector board = (Vector) pdurchgang.boards.lastElement();
						// Counted before the extension rows are appended. With 24 boards and 4
						// extension boards, boardsatz becomes 6.
						int lastbdalt = pdurchgang.boards.size();
						for (int l = 0; l < kampfl.size(); l++) { //kampfe
							int ka = ((Integer) kampfl.elementAt(l)).intValue();
							System.out.println("Suche " + " Kampf " + ka + " -> " + verlaengerung[ka][0] + " - " + verlaengerung[ka][1]);
							for (int ti = 0; ti < durchgang.tische.size(); ti++) { //tische
								Vector helpvector = (Vector) durchgang.tische.elementAt(ti);
								for (int k = 0; k < helpvector.size(); k++) { //tischbelegung
									Object[] dat = (Object[]) helpvector.elementAt(k);
									Vector tisch = (Vector) dat[1];
									Tischbelegung3 ant = (Tischbelegung3) tisch.lastElement();
									// Seat numbers divided by 100 give the team number. Both
									// orientations are matched because a match occupies two
									// tables. Only the last Tischbelegung3 is compared, and the
									// new one is appended so earlier entries stay.
									if (ant.nord / 100 == verlaengerung[ka][0] && ant.ost / 100 == verlaengerung[ka][1]) {
										//Board-Parameter anpassen
										//hier wird tisch verändert
										Tischbelegung3 anneu = new Tischbelegung3();
										anneu.nord = ant.nord;
										anneu.ost = ant.ost;
										anneu.boardsatz = lastbdalt / anzb;
										anneu.anzboards = anzb;
										anneu.boardshift = ant.boardshift;
										tisch.add(anneu);
									}
									if (ant.nord / 100 == verlaengerung[ka][1] && ant.ost / 100 == verlaengerung[ka][0]) {
										//Board-Parameter anpassen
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
						// Each pass labels its row from the row added just before it, so the
						// numbers advance by one per board. For anh.nord 24 this gives nord 25,
						// ost 0 and sued (24+6)%4 = 2.
						for (int qq = 0; qq < anzb; qq++) {
							Vector baa = new Vector();
							Vector baan = new Vector();
							Boardzettelanschrift an = new Boardzettelanschrift();
							Vector hv = (Vector) pdurchgang.boards.lastElement();
							Vector vv = (Vector) hv.elementAt(0);
							Boardzettelanschrift anh = (Boardzettelanschrift) vv.elementAt(0);
							int bnrneu = anh.nord;
							an.nord = bnrneu + 1;
							an.ost = bnrneu % 4;
							an.sued = (bnrneu + bnrneu / 4) % 4;
							an.west = 0;
							an.erg1 = 0;
							baan.add(an);
							baa.add(baan);
							for (int l = 0; l < kampfl.size(); l++) { //kampfe
								int k = ((Integer) kampfl.elementAt(l)).intValue();
								((KampfNeu9) durchgang.kaempfe.elementAt(k)).anzboards++;
								Boardzettelanschrift4[] bneu = new Boardzettelanschrift4[2];
								bneu[0] = new Boardzettelanschrift4();
								bneu[1] = new Boardzettelanschrift4();
								// Starts at 1 because element 0 of a board row is the label
								// vector. A side with no matching entry keeps a default
								// Boardzettelanschrift4.
								for (int i = 1; i < board.size(); i++) { // alle bd einzeln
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
					}
				});
				dia.show();
			}
		} //end TeamPatton
		// Each group is walked as a chain through next[1], starting from the entry at position 0,
		// until the link is 0 or negative.
		if (mod == 1) { // Liga Patton	
			int gruppe = 0;
			do {
				int plindex = 0;
				TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
				Object[] impkt = (Object[]) (tl.imps.elementAt(aktDurchgang));
				Object[] nkt = (Object[]) (tl.next.elementAt(aktDurchgang));
				Object[] zkt = (Object[]) (tl.platz.elementAt(aktDurchgang));
				int i = ((Integer) nkt[1]).intValue();
				do {
					tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(turnierfenster.gkon(i))).elementAt(turnierfenster.pkon(i));
					impkt = (Object[]) (tl.imps.elementAt(aktDurchgang));
					nkt = (Object[]) (tl.next.elementAt(aktDurchgang));
					zkt = (Object[]) (tl.platz.elementAt(aktDurchgang));
					int ph = ((Integer) zkt[1]).intValue();
					((Integer) zkt[3]).intValue();
					// Only zkt[1] above 10 counts 1.
					if (ph > 10)
						zkt[3] = new Integer(1);
					else
						zkt[3] = new Integer(0);
					int phk3 = 0;
					for (int j = 1; j <= aktDurchgang; j++) {
						Object[] zkth = (Object[]) (tl.platz.elementAt(j));
						phk3 = phk3 + ((Integer) zkth[3]).intValue();
					}
					zkt[4] = new Integer(phk3);
					i = ((Integer) nkt[1]).intValue();
				} while (i > 0);
				gruppe++;
			} while (gruppe < teamnamen.size());
		} // Ende Liga Patton
	}

	/**
	 *@param  i  paarnummer
	 *@return    Position innerhalb der Gruppe
	 */
	public int pkon(int i) {
		// With block 10, -23 gives position 3.
		int help = Math.abs(i);
		help = help % klasse.block;
		return help;
	}

	/**
	 *@param  i  paarnummer
	 *@return    Gruppenindex
	 */
	public int gkon(int i) {
		// With block 10, -23 gives group 2.
		int help = Math.abs(i);
		help = help / klasse.block;
		return help;
	}

}
