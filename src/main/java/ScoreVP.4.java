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

// Works out the winners of a round, including the tie-break dialog that adds extra boards,
// and the helpers that map a team index to its group and position.
class ScoreVP extends JInternalFrame {
	KlasseNeu3 klasse;
	TeamDurchgangNeu6 durchgang;
	PaarDurchgangNeu5 pdurchgang;
	int aktDurchgang;
	TeamTurnierFenster turnierfenster;
	Vector teamnamen;

	KampfNeu8 an;

	////////////////////////////////////////////////////////////////////

	public void getsieger(int mod) {
		// Rows are indexed by match position, and only tied matches fill their row. Other rows
		// stay 0 and are read only through the indexes stored in kampfl.
		int[][] verlaengerung = new int[durchgang.kaempfe.size()][2];

		// Siegerpunkte gemaess IMPs
		if (mod == 0) {
			String lang = "";
			Vector kampfl = new Vector();
			for (int i = 0; i < durchgang.kaempfe.size(); i++) {
				KampfNeu8 an = (KampfNeu8) durchgang.kaempfe.elementAt(i);

				// The sign of a team index is dropped. abs / block picks the group vector and abs
				// % block the position, so with block 10 index 23 is group 2, position 3.
				TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(an.home) / klasse.block)).elementAt(Math.abs(an.home) % klasse.block);
				Object zkt[] = (Object[]) tl.platz.elementAt(aktDurchgang);
				int phk = 0;
				// A level score gives 0 to both sides. Flag 0x10000 forces 0 for home unless
				// 0x8000 is also set, and 0x8000 forces 1.
				if (((an.flag & 0x8000) != 0x8000) && ((((an.flag & 0x10000) != 0) || (an.impshome1 + an.impshome2 >= an.impsgast1 + an.impsgast2)))) {
					zkt[3] = new Integer(0);
				} else {
					zkt[3] = new Integer(1);
				}

				// Gleichstand
				if (an.home > 0 && an.gast > 0 && an.impshome1 + an.impshome2 == an.impsgast1 + an.impsgast2 && an.anzbdgescort >= an.anzboards) {
					verlaengerung[i][0] = an.home;
					verlaengerung[i][1] = an.gast;
					kampfl.add(new Integer(i));
					lang += Math.abs(an.home) + " - " + Math.abs(an.gast) + "\n";
				}
				// zkt[4] sums zkt[3] over rounds 1 to aktDurchgang, skipping entry 0. It must run
				// after the current round's zkt[3] is set.
				for (int j = 1; j <= aktDurchgang; j++) {
					Object zkth[] = (Object[]) tl.platz.elementAt(j);
					phk += ((Integer) zkth[3]).intValue();
				}
				zkt[4] = new Integer(phk);

				// Gastmannschaft
				tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(an.gast) / klasse.block)).elementAt(Math.abs(an.gast) % klasse.block);
				zkt = (Object[]) tl.platz.elementAt(aktDurchgang);
				phk = 0;
				if (((an.flag & 0x10000) != 0x10000) && ((((an.flag & 0x8000) != 0) || (an.impsgast1 + an.impsgast2 >= an.impshome1 + an.impshome2)))) {
					zkt[3] = new Integer(0);
				} else {
					zkt[3] = new Integer(1);
				}
				for (int j = 1; j <= aktDurchgang; j++) {
					Object zkth[] = (Object[]) tl.platz.elementAt(j);
					phk += ((Integer) zkth[3]).intValue();
				}
				zkt[4] = new Integer(phk);
			}

			// Eventuell Verlaengerung einbauen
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
				WholeNumberField anzbf = new WholeNumberField(2, 4);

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
				// The dialog from createDialog is modal, so show() blocks until a button disposes
				// it.
				JDialog dia = new JOptionPane().createDialog(turnierfenster, "Verlängerung!");
				dia.setContentPane(p);
				dia.pack();

				nein.addActionListener(new ActionListener() {
				  @Override
				  public void actionPerformed(ActionEvent e) {
					  	dia.dispose();
					}});

				ja.addActionListener(new ActionListener() {
				  @Override
				  public void actionPerformed(ActionEvent e) {
					  	// The board count is read before dispose, while the field still belongs to
					  	// the open dialog.
					  	int anzb = anzbf.getValue();
					  	dia.dispose();
					  	// The template set is captured before any extra sets are appended, so
					  	// every extra board copies the same pre-extension seating.
					  	Vector board = (Vector) pdurchgang.boards.lastElement();
					  	// boardsatz is the old set count divided by the extension length; 24 sets
					  	// with 2 extra boards give 12.
					  	int lastbdalt = pdurchgang.boards.size();
					  	for (int l = 0; l < kampfl.size(); l++) {
					  		int ka = ((Integer) kampfl.elementAt(l)).intValue();
					  		System.out.println("Suche  Kampf " + ka + " -> " + verlaengerung[ka][0] + " - " + verlaengerung[ka][1]);

					  		for (int ti = 0; ti < durchgang.tische.size(); ti++) {
					  			Vector helpvector = (Vector) durchgang.tische.elementAt(ti);
					  			for (int k = 0; k < helpvector.size(); k++) {
					  				Object dat[] = (Object[]) helpvector.elementAt(k);
					  				Vector tisch = (Vector) dat[1];
					  				Tischbelegung3 ant = (Tischbelegung3) tisch.lastElement();

					  				// Seat codes divided by 100 give the team index. Both
					  				// orientations of a tied pair get a new table entry.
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
					  	// Each pass reads the newest set, so board numbers climb by one per extra
					  	// board. With previous number 24 the new one is 25, ost 0 and sued (24 +
					  	// 6) % 4 = 2.
					  	for (int qq = 0; qq < anzb; qq++) {
					  		Vector baa = new Vector(); // board additional 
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
					  		for (int l = 0; l < kampfl.size(); l++) {
						  		int k = ((Integer) kampfl.elementAt(l)).intValue();
                                ((KampfNeu8) durchgang.kaempfe.elementAt(k)).anzboards++;

						  		Boardzettelanschrift4 bneu[] = new Boardzettelanschrift4[2];
						  		bneu[0] = new Boardzettelanschrift4();
      							bneu[1] = new Boardzettelanschrift4();

						  		// Element 0 of the template is skipped.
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
						  		// If no template entry matched, an entry keeps its default fields.
						  		baa.add(bneu[0]);
						  		baa.add(bneu[1]);
            			}	   	
					  		pdurchgang.boards.add(baa);
					  	}
					}});
				dia.show();

			}

		}

		// Siegerpunkte gemaess Rangliste
		if (mod == 1) {
			int gruppe = 0;

			// Assumes at least one group. Each group is walked along the next chain from its first
			// team until the next index is 0 or less.
			do {
				int plindex = 0;
				TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
				Object impkt[] = (Object[]) tl.imps.elementAt(aktDurchgang);
				Object nkt[] = (Object[]) tl.next.elementAt(aktDurchgang);

				Object zkt[] = (Object[]) tl.platz.elementAt(aktDurchgang);
				int i = ((Integer) nkt[1]).intValue();
				do {
					// Rangliste innerhalb einer Gruppe durchlaufen
					tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(turnierfenster.gkon(i))).elementAt(turnierfenster.pkon(i));
					impkt = (Object[]) tl.imps.elementAt(aktDurchgang);
					nkt = (Object[]) tl.next.elementAt(aktDurchgang);
					zkt = (Object[]) tl.platz.elementAt(aktDurchgang);
					// Siegspunkte und Spielverlauf setzen
					int ph = ((Integer) zkt[1]).intValue();
					((Integer) zkt[3]).intValue();

					// A value in zkt[1] above 10 scores 1, and anything else scores 0.
					if (ph > 10) {
						zkt[3] = new Integer(1);
					} else {
						zkt[3] = new Integer(0);
					}
					int phk3 = 0;
					for (int j = 1; j <= aktDurchgang; j++) {
						Object zkth[] = (Object[]) tl.platz.elementAt(j);
						phk3 += ((Integer) zkth[3]).intValue();
					}
					zkt[4] = new Integer(phk3);

					i = ((Integer) nkt[1]).intValue();

				} while (i > 0);
				gruppe++;
			} while (gruppe < teamnamen.size());
		}
	}

	////////////////////////////////////////////////////////////////////

	public int pkon(int i) {
		// The sign is ignored; with block 8, -19 gives position 3 here and group 2 from gkon.
		int help = Math.abs(i);
		help %= klasse.block;
		return help;
	}

	public int gkon(int i) {
		int help = Math.abs(i);
		help /= klasse.block;
		return help;
	}
}
