import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Frame for team events: scores Patton, VP, matchpoint and cross-IMP results and then refreshes
 * the text, buttons and menus of the window.
 */
public class TeamTurnierFenster extends TurnierFenster
		implements ActionListener, PropertyChangeListener, Printable {
	int ret;

	/*--------------------------------------------------------------*/
	/* Auswertung von Patton */
	/*--------------------------------------------------------------*/
	public int[] rechnepatton(int mod, int dgh, int klnr) {
		// Patton scoring for round dgh of class klnr. Entry 0 of the returned array is always -1,
		// because this method never fills it.
		int modus = mod;
		int anzbdgescort[] = new int[3];

		anzbdgescort[0] = -1;

		// Taken before the autosave, so the question below depends on the dirty state on entry.
		boolean dirtyalt = dirty[klnr];

		if (dirty[klnr] && !livetickeraktiv) {
			if (autosave) {
				speicherklasse(aktKlasse);
			}
		}

		KlasseNeu3 klh = (KlasseNeu3) klasse.elementAt(klnr - turnier.minKlasse);

		TeamDurchgangNeu5 atdh = (TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh);
		PaarDurchgangNeu5 apdh = (PaarDurchgangNeu5) klh.paardurchgang.elementAt(dgh);
		if (apdh != null) {
			int rene = 0;
			// Ask only when the method was called after input (modus 1 or 2) and results exist.
			// showConfirmDialog returns 0 for Yes. rene starts at 0, so if no question is asked,
			// the fight results are always recomputed from the boards.
			if ((modus == 1 || modus == 2) && apdh.scoreeinstat && dirtyalt && !livetickeraktiv) {
				rene = JOptionPane.showConfirmDialog(null,
						"Es sind schon Kampfergebnisse eingegeben\n" + "Sollen diese aus den Boardergebnissen"
								+ " neu berechnet werden?",
						"MERLIN - Frage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			}
			if (rene == 0) {
				ScorePatton rsp = new ScorePatton(this, klnr, dgh);
				rsp.score();
				rsp.dispose();
			}
		}

		if (dgh > 1) {
			TeamDurchgangNeu5 tdalt = (TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh - 1);
			// Rounds are counted from 1. Once the previous round was the first half, entry 2 of
			// its IMP list is reset for every team.
			if (tdalt.ishalbzeit1) {
				// nach der ersten Halbzeit Eintrag 2 der IMP-Liste des Vordurchgangs auf 0 setzen
				for (int i = 0; i < ((Vector) klh.namen.elementAt(0)).size(); i++) {
					Vector h = (Vector) ((Vector) klh.namen.elementAt(0)).elementAt(i);
					for (int j = 0; j < h.size(); j++) {
						TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
						Object[] bl = (Object[]) pl.imps.elementAt(dgh - 1);
						bl[2] = new Integer(0);
					}
				}
			}
		}

		ScorePatton rbar = new ScorePatton(this, klnr, dgh);
		if (spsok) {
			rbar.spsaktiv = true;
		}
		rbar.berechnesp();
		int ret = rbar.scorePatton();
		if (ret == 0) {
			boolean bh = true;
			for (int i = 0; i < atdh.kaempfe.size(); i++) {
				KampfNeu5 erg = (KampfNeu5) atdh.kaempfe.elementAt(i);
				// A fight counts as missing a result if either side is still -1, unless flag bit
				// 0x400 is set.
				if ((erg.sphome == -1 || erg.spgast == -1) && ((erg.flag & 0x400) != 0x400))
					bh = false;
			}
			atdh.scoreeinstat = bh;
			mptext.setText(mpstring);
			atdh.listestat = true;
			klh.cpstat = false;
			textstatus();
			buttonstatus();
			menustatus();
			dirty[klnr] = true;
		}
		rbar.dispose();

		return anzbdgescort;
	}

	/*--------------------------------------------------------------*/
	/* Auswertung eines Teamdurchgangs mit VP */
	/*--------------------------------------------------------------*/
	public int[] rechneneu(int mod, int dgh, int klnr) {
		int modus = mod;
		int anzbdgescort[] = new int[3];

		anzbdgescort[0] = -1;

		boolean dirtyalt = dirty[klnr];

		if (dirty[klnr] && !livetickeraktiv) {
			if (autosave) {
				speicherklasse(aktKlasse);
			}
		}
		KlasseNeu3 klh = (KlasseNeu3) klasse.elementAt(klnr - turnier.minKlasse);

		TeamDurchgangNeu5 atdh = (TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh);
		PaarDurchgangNeu5 apdh = (PaarDurchgangNeu5) klh.paardurchgang.elementAt(dgh);
		klh.scoreart = 2;
		if (apdh != null) {
			int rene = 0;
			if ((modus == 1 || modus == 2) && atdh.scoreeinstat && dirtyalt && !livetickeraktiv) {
				rene = JOptionPane.showConfirmDialog(null,
						"Es sind schon Kampfergebnisse eingegeben\n" + "Sollen diese aus den Boardergebnissen"
								+ " neu berechnet werden?",
						"MERLIN - Frage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			}
			if (rene == 0) {
				ScoreSP rsp = new ScoreSP(this, klnr, dgh);

				rsp.modus = modus;

				int retlok[] = rsp.score();
				// Only the negative branch below can follow this check, because the test on
				// retlok[0] >= 0 covers everything else.
				if (retlok[0] >= 0) {
					anzbdgescort[0] = retlok[0];
					anzbdgescort[1] = retlok[1];
					anzbdgescort[2] = retlok[2];

					// All boards are in when the count equals fights times boards, e.g. 6 fights
					// with 8 boards each gives 48.
					if (retlok[0] == atdh.kaempfe.size() * atdh.anzboards) {
						if (klh == aktklasse) {
							mptext.setText(mpstring);
						}
						atdh.scoreeinstat = true;
					}
					klh.cpstat = false;
					textstatus();
					buttonstatus();
					menustatus();
					dirty[klnr] = true;
					// After board input succeeds, modus 1 becomes 0, so all earlier rounds are
					// recomputed below.
					if (modus == 1)
						modus = 0;
				} else if (retlok[0] < 0) {
					// A negative code packs a number and a board number: -1203 gives 1203 / 100 =
					// 12 and 1203 % 100 = 3.
					JOptionPane.showMessageDialog(null,
							"Nicht bekannte Paarnummer: " + retlok[0] / 100 * -1 + "\n" + "Boardnummer: "
									+ (retlok[0] * -1) % 100,
							"MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
				}
				rsp.dispose();
			}
		}

		if (dgh > 1) {
			TeamDurchgangNeu5 tdalt = (TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh - 1);
			if (tdalt.ishalbzeit1) {
				// nach der ersten Halbzeit Eintrag 2 der IMP-Liste des Vordurchgangs auf 0 setzen
				for (int i = 0; i < ((Vector) klh.namen.elementAt(0)).size(); i++) {
					Vector h = ((Vector) ((Vector) klh.namen.elementAt(0)).elementAt(i));
					for (int j = 0; j < h.size(); j++) {
						TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
						Object[] bl = (Object[]) pl.imps.elementAt(dgh - 1);
						bl[2] = new Integer(0);
					}
				}
			}
		}

		// Earlier rounds 1 to dgh-1 are recomputed first so that the current round builds on their
		// totals. The hundreds of each round's modus are removed afterwards.
		if (modus == 0) {
			for (int i = 1; i < dgh; i++) {
				ScoreVP rbar = new ScoreVP(this, klnr, i);
				rbar.berechnesp();
				rbar.dispose();
				((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus = ((TeamDurchgangNeu5) klh.teamdurchgang
						.elementAt(i)).modus % 100;
			}
		}

		ScoreVP rbar = new ScoreVP(this, klnr, dgh);
		if (spsok) {
			rbar.spsaktiv = true;
		}
		rbar.berechnesp();
		int ret2 = rbar.score();
		if (ret2 == 0) {
			((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh)).modus = ((TeamDurchgangNeu5) klh.teamdurchgang
					.elementAt(dgh)).modus % 100;

			boolean bh = true;
			for (int i = 0; i < atdh.kaempfe.size(); i++) {
				KampfNeu5 erg = (KampfNeu5) atdh.kaempfe.elementAt(i);
				if ((erg.sphome == -1 || erg.spgast == -1) && ((erg.flag & 0x400) != 0x400))
					bh = false;
			}
			atdh.scoreeinstat = bh;
			mptext.setText(mpstring);
			atdh.listestat = true;
			klh.cpstat = false;
			textstatus();
			buttonstatus();
			menustatus();
			dirty[klnr] = true;
		} else if (ret2 < 0) {
			JOptionPane.showMessageDialog(null, "Nicht bekannte Teamnummer: " + ret2 / 100 * -1 + "\n" + "Kampfnummer: "
					+ (ret2 * -1) % 100, "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
		}
		int i;

		// Later rounds that already have a list are rescored, so they reflect the changed totals.
		for (i = dgh + 1; i <= klh.durchgaenge; i++) {
			if (((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).listestat) {
				rbar = new ScoreVP(this, klnr, i);
				if (spsok) {
					rbar.spsaktiv = true;
				}
				rbar.score();
				((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus = ((TeamDurchgangNeu5) klh.teamdurchgang
						.elementAt(i)).modus % 100;
			}
		}
		rbar.dispose();
		return anzbdgescort;
	}

	/*--------------------------------------------------------------*/
	/* Matchpunktauswertung */
	/*--------------------------------------------------------------*/
	public void rechnemp() {

		if (dirty[aktKlasse]) {
			if (autosave) {
				speicherklasse(aktKlasse);
			}
		}

		ScoreMp rbar = new ScoreMp(this, 0, aktpaardurchgang.boards.size(), 0);
		int retlok = rbar.score();
		if (retlok == 0) {
			mptext.setText(mpstring);
			aktpaardurchgang.listestat = true;
			aktklasse.cpstat = false;
			textstatus();
			buttonstatus();
			menustatus();
			dirty[aktKlasse] = true;
		} else if (retlok < 0) {
			JOptionPane.showMessageDialog(null, "Nicht bekannte Paarnummer: " + retlok / 100 * -1 + "\n" + "Boardnummer: "
					+ (retlok * -1) % 100, "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
		}
		rbar.dispose();
	}

	/*--------------------------------------------------------------*/
	/* Auswertung eines Kampfes */
	/*--------------------------------------------------------------*/
	public boolean rechnekampf(int dg, int kl, int anzbdgescort[], int modus, int aktseg[]) {
		boolean retb = true;

		if (dirty[kl] && !livetickeraktiv) {
			if (autosave) {
				speicherklasse(kl);

			}
		}

		int reret[] = rechne(modus, dg, kl, 0);
		anzbdgescort[0] = reret[0];
		if (anzbdgescort.length > 3)
			anzbdgescort[3] = reret[2];
		aktseg[kl] = reret[1];
		return retb;
	}

	/*--------------------------------------------------------------*/
	/* Auswertung eines Kampfes mit VP */
	/*--------------------------------------------------------------*/
	public boolean rechnekampfneu(int dg, int kl, int anzbdgescort[], int modus, int aktseg[]) {
		boolean retb = true;

		if (dirty[kl] && !livetickeraktiv) {
			if (autosave) {
				speicherklasse(kl);
			}
		}

		int reret[] = rechneneu(modus, dg, kl);
		anzbdgescort[0] = reret[0];
		if (anzbdgescort.length > 3)
			anzbdgescort[3] = reret[2];
		aktseg[kl] = reret[1];
		return retb;
	}

	/*--------------------------------------------------------------*/
	/* Cross-IMP-Auswertung */
	/*--------------------------------------------------------------*/
	public void rechnecrossimps(int modus) {
		// 0 Extern aufgerufen
		// 1 Nach Eingabe

		int vonb = 0;
		int bisb = 0;
		int anzboards = 0;
		int reth = 0;

		if (dirty[aktKlasse]) {
			if (scoredirty && !livetickeraktiv && autosave) {
				speicherklasse(aktKlasse);
			}
		}

		ScoreIMPsAround rbar = null;

		if (modus == 0) {
			rbar = new ScoreIMPsAround(this, 0, aktpaardurchgang.boards.size(), 0, 1);
		} else {
			// Suchen letztes Board mit Ergebnissen
			int bnr = 0;
			// Walks back from the last board to the last one with any result. If no board has one,
			// bnr2 ends at -1.
			int bnr2 = aktpaardurchgang.boards.size() - 1;

			Boardzettelanschrift boardan;
			Vector board;
			Vector boardstatus;
			anzboards = aktpaardurchgang.boards.size();

			if (aktpaardurchgang.movestat) {
				if (anzboards > 0) {
					board = ((Vector) aktpaardurchgang.boards.elementAt(bnr2));
					boardstatus = (Vector) (board.elementAt(0));
					boardan = (Boardzettelanschrift) (boardstatus.elementAt(0));

					while (boardan.erg1 == 0 && bnr2 > 0) {
						bnr2--;
						board = ((Vector) aktpaardurchgang.boards.elementAt(bnr2));
						boardstatus = (Vector) (board.elementAt(0));
						boardan = (Boardzettelanschrift) (boardstatus.elementAt(0));
					}
					if (boardan.erg1 == 0)
						bnr2--;
				}
			} else {
				// Without movements the proposal is always board 1.
				bnr2 = 0;
			}

			barometerstatus2 = bnr2 + 1;

			// bnr2 of -1 means no board has results yet.
			if (barometerstatus2 == 0) {
				// Keine Ergebnisse
				JOptionPane.showMessageDialog(this,
						"Es sind noch keine Ergebnisse eingegeben\n" + "\n" + "Scoren ist bisher nicht möglich",
						"MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
				return;
			}

			// Suchen erstes komplett eingegebenes Board
			bnr = 0;
			if (aktpaardurchgang.movestat && anzboards > 0) {
				board = ((Vector) aktpaardurchgang.boards.elementAt(bnr));
				boardstatus = (Vector) (board.elementAt(0));
				boardan = (Boardzettelanschrift) (boardstatus.elementAt(0));

				// A board is complete once erg1 reaches its rows minus west. If none is complete,
				// bnr ends at anzboards.
				while (boardan.erg1 < (board.size() - boardan.west) && bnr < anzboards - 1) {
					bnr++;
					board = ((Vector) aktpaardurchgang.boards.elementAt(bnr));
					boardstatus = (Vector) (board.elementAt(0));
					boardan = (Boardzettelanschrift) (boardstatus.elementAt(0));
				}
				if (boardan.erg1 < (board.size() - boardan.west))
					bnr++;
			}

			barometerstatus = bnr + 1;

			if (barometerstatus == anzboards + 1) {
				reth = JOptionPane.showConfirmDialog(this, "Es sind noch für kein Board die Ergebnisse komplett"
						+ " eingegeben\n" + "\n" + "Sollen die teilweise " + "eingegebenen Boards gescoret werden?",
						"MERLIN - Fehlermeldung", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				// NO_OPTION is 1. Yes and closing the dialog both continue with partly entered
				// boards.
				if (reth != 1) {

					// Suchen erstes Board mit Ergebnissen
					bnr = 0;
					if (aktpaardurchgang.movestat && anzboards > 0) {
						board = ((Vector) aktpaardurchgang.boards.elementAt(bnr));
						boardstatus = (Vector) (board.elementAt(0));
						boardan = (Boardzettelanschrift) (boardstatus.elementAt(0));

						while (boardan.erg1 == 0 && bnr < anzboards - 1) {
							bnr++;
							board = ((Vector) aktpaardurchgang.boards.elementAt(bnr));
							boardstatus = (Vector) (board.elementAt(0));
							boardan = (Boardzettelanschrift) (boardstatus.elementAt(0));
						}
						if (boardan.erg1 == 0)
							bnr++;
					}

					barometerstatus = bnr;
				} else
					return;
			}

			JPanel p = new JPanel();
			GridBagLayout gridbag = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			p.setLayout(gridbag);

			JLabel l1 = new JLabel("Score");
			c.gridx = 0;
			c.gridy = 0;
			gridbag.setConstraints(l1, c);
			p.add(l1);

			JLabel l2 = new JLabel("ab Board:");
			c.gridx = 0;
			c.gridy = 1;
			gridbag.setConstraints(l2, c);
			p.add(l2);

			JLabel l3 = new JLabel("bis Board:");
			c.gridx = 0;
			c.gridy = 2;
			gridbag.setConstraints(l3, c);
			p.add(l3);

			final WholeNumberField vb = new WholeNumberField(barometerstatus, 4);
			c.gridx = 1;
			c.gridy = 1;
			gridbag.setConstraints(vb, c);
			p.add(vb);

			final WholeNumberField bb = new WholeNumberField(barometerstatus2, 4);
			c.gridx = 1;
			c.gridy = 2;
			gridbag.setConstraints(bb, c);
			p.add(bb);

			Button b = new Button();
			c.gridx = 0;
			c.gridy = 3;
			gridbag.setConstraints(b.okbutton, c);
			p.add(b.okbutton);

			c.gridx = 1;
			c.gridy = 3;
			gridbag.setConstraints(b.cancelbutton, c);
			p.add(b.cancelbutton);

			final JDialog dia = new JOptionPane().createDialog(this, "Score Butler");
			dia.setContentPane(p);

			vonb = barometerstatus;
			bisb = barometerstatus2;
			// Filled by the button listeners. Cancel marks entry 0 with -1.
			final int retint[] = new int[2];

			b.okbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int helpi = vb.getValue();

					retint[0] = helpi;

					helpi = bb.getValue();

					retint[1] = helpi;

					dia.setVisible(false);
					dia.dispose();
				}
			});
			b.cancelbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					retint[0] = -1;
					dia.setVisible(false);
					dia.dispose();
				}
			});
			dia.pack();
			// The dialog is modal, so retint is set by the time this call returns.
			dia.setVisible(true);

			if (retint[0] == -1)
				return;

			// The range is entered as 1-based. The start becomes 0-based, while the end stays as
			// typed. The full run passes 0 and boards.size(), so the end acts as exclusive:
			// entering 3 to 5 gives 2 and 5.
			if (retint[0] > 0)
				vonb = retint[0] - 1;

			bisb = retint[1];

			if (vonb > bisb) {
				return;
			}
			if (bisb < 0)
				bisb = 0;
			// Keeps the start within the number of boards.
			if (vonb > anzboards)
				vonb = anzboards;

			rbar = new ScoreIMPsAround(this, vonb, bisb, 0, 1);
		}
		int retlok = rbar.score();
		if (retlok >= 0) {
			mptext.setText(impsstring);
			aktpaardurchgang.listestat = true;
			textstatus();
			buttonstatus();
			menustatus();
			dirty[aktKlasse] = true;
		} else if (retlok < 0) {
			JOptionPane.showMessageDialog(null, "Nicht bekannte Paarnummer: " + retlok / 100 * -1 + "\n" + "Boardnummer: "
					+ (retlok * -1) % 100, "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
		}
		rbar.dispose();
	}

	/*--------------------------------------------------------------*/
	/* Cross-IMP-Auswertung gesamt */
	/*--------------------------------------------------------------*/
	public void rechnecrossimps2(int modus) {

		if (dirty[aktKlasse]) {
			if (scoredirty && !livetickeraktiv && autosave) {
				speicherklasse(aktKlasse);
			}
		}

		ScoreIMPsAroundGesamt rbar = null;

		rbar = new ScoreIMPsAroundGesamt(this, 0, aktpaardurchgang.boards.size(), 0, 1);
		int retlok = rbar.score();
		if (retlok >= 0) {
			mptext.setText(impsstring);
			aktpaardurchgang.listestat = true;
			textstatus();
			buttonstatus();
			menustatus();
			dirty[aktKlasse] = true;
		} else if (retlok < 0) {
			JOptionPane.showMessageDialog(null, "Nicht bekannte Paarnummer: " + retlok / 100 * -1 + "\n" + "Boardnummer: "
					+ (retlok * -1) % 100, "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
		}
		rbar.dispose();
	}

}
