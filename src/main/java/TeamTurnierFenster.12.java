import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class TeamTurnierFenster extends TurnierFenster
		implements ActionListener, PropertyChangeListener, Printable {

	JMenu handgeneratormenutt;
	JMenu sonstigesmenu;
	int ret;
	JMenuItem ergmeld;
	
	protected void buildOptionenMenu() {
		// Menu Sonstiges
		sonstigesmenu = new JMenu("Sonstiges");
		sonstigesmenu.setMnemonic('O');

		buildVerteilungenMenu();
		sonstigesmenu.add(handgeneratormenutt);

		sonstigesmenu.addSeparator();
		JMenuItem tsptab = new JMenuItem("Siegpunkttabelle");
		tsptab.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Kampf k = (Kampf) aktteamdurchgang.kaempfe.elementAt(0);
				String ret;
				String vor = "" + aktteamdurchgang.anzbdjekampf;
				ret = (String) JOptionPane.showInputDialog(null, "Anzahl Boards je Kampf:",
						"Ausgabe Siegpunkttabelle", JOptionPane.QUESTION_MESSAGE, null, null, vor);

				if (ret != null) {
					// A non-numeric entry makes parseInt throw; a negative number shows nothing.
					int i = Integer.parseInt(ret);
					if (i >= 0)
						if (aktklasse.scoreart == 2) {
							mer.showsptabelleneu(i);
						} else
							mer.showsptabelle(i);
				}
			}

		});

		JMenuItem imptabmenu = new JMenuItem("IMP - Tabelle");
		imptabmenu.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				IMPtabelle tr = new IMPtabelle(TeamTurnierFenster.this);
				desk.add(tr, 6);
				try {
					tr.pack();
					Dimension d1 = new Dimension();
					d1 = desk.getSize();
					Dimension d2 = new Dimension();
					d2 = tr.getPreferredSize();
					// Centres the frame; a frame larger than the desktop gets a negative offset.
					int x = (d1.width - d2.width) / 2;
					int y = (d1.height - d2.height) / 2;
					tr.setLocation(x, y);
					tr.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					tr.setVisible(true);
					tr.setSelected(true);
				} catch (java.beans.PropertyVetoException f) /* Bedingungen nicht erfuellt */
				{
				}
			}

		});

		ergmeld = new JMenuItem("Ergebnismeldeformulare");
		ergmeld.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K, ActionEvent.ALT_MASK));
		ergmeld.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				KampfProtokoll iframe = new KampfProtokoll(TeamTurnierFenster.this);
				iframe.druckdialog();
			}
		});

		JMenuItem teamzet = new JMenuItem("Teamzettel");
		teamzet.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Teamzettel t = new Teamzettel(TeamTurnierFenster.this);
				t.dispose();

			}
		});
		JMenuItem teambutzet = new JMenuItem("Butler-Zettel");
		teambutzet.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Teamzettelbutler t = new Teamzettelbutler(TeamTurnierFenster.this);
				t.dispose();

			}
		});
		JMenuItem spielbericht = new JMenuItem("Spielbericht");
		spielbericht.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Spielbericht t = new Spielbericht(TeamTurnierFenster.this, true, aktDurchgang, aktKlasse);
				t.dispose();

			}
		});

		JMenuItem blufftt = new JMenuItem("Bluffmeldeformular ausf\u00fcllen");
		blufftt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.ALT_MASK));
		blufftt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JInternalFrame hg;
				hg = new Bluffformular(TeamTurnierFenster.this, aktklasse.handnr);
				Dimension dt = new Dimension();
				Dimension d2 = new Dimension();
				d2 = hg.getPreferredSize();
				dt = desk.getSize();
				// Keeps a 20-pixel margin inside the desktop, e.g. 800x600 gives 780x580.
				dt.width -= 20;
				dt.height -= 20;
				// When the form is taller than the space, 20 is added to its width to leave room
				// for a vertical scrollbar; e.g. preferred 500x700 in 780x580 becomes 520x580.
				if (d2.height > dt.height) {
					d2.width += 20;
				}
				;
				dt.height = Math.min(dt.height, d2.height);
				dt.width = Math.min(dt.width, d2.width);
				hg.setPreferredSize(dt);
				desk.add(hg, 2);
				try {
					hg.pack();
					hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					hg.setVisible(true);
					hg.setSelected(true);
				} catch (java.beans.PropertyVetoException f) /* Bedingungen nicht erfuellt */
				{
				}
			}
		});
		JMenuItem schiedsgerichttt = new JMenuItem("Schiedsgerichtsformular ausf\u00fcllen");
		schiedsgerichttt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.ALT_MASK));
		schiedsgerichttt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JInternalFrame hg;
				hg = new Schiedsgerichtsformular(TeamTurnierFenster.this, aktklasse.handnr);
				Dimension dt = new Dimension();
				Dimension d2 = new Dimension();
				d2 = hg.getPreferredSize();
				dt = desk.getSize();
				dt.width -= 20;
				dt.height -= 20;
				if (d2.height > dt.height) {
					d2.width += 20;
				}
				;
				dt.height = Math.min(dt.height, d2.height);
				dt.width = Math.min(dt.width, d2.width);
				hg.setPreferredSize(dt);
				desk.add(hg, 2);
				try {
					hg.pack();
					hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					hg.setVisible(true);
					hg.setSelected(true);
				} catch (java.beans.PropertyVetoException f) /* Bedingungen nicht erfuellt */
				{
				}
			}
		});

		JMenuItem verzehrmenu = new JMenuItem("Verzehrkarten");
		verzehrmenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.ALT_MASK));
		verzehrmenu.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				vk = new Verzehrkarten(TeamTurnierFenster.this);
			}
		});;

		JMenuItem pstat = new JMenuItem("Paarstatistiken anzeigen");
		pstat.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				PaarStatistik ps = new PaarStatistik(TeamTurnierFenster.this);
				desk.add(ps, 2);
				try {
					Dimension dimh = desk.getSize();
					dimh.width -= 20;
					dimh.height -= 20;
					// Height is the preferred height plus 24, capped by the desktop less 20; the
					// width always takes the full available width.
					dimh.height = Math.min(dimh.height, ps.getPreferredSize().height + 24);
					ps.setPreferredSize(dimh);
					ps.pack();
					ps.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					ps.setVisible(true);
					ps.setSelected(true);
				} catch (java.beans.PropertyVetoException f) /* Bedingungen nicht erfuellt */
				{
				}
			}

		});
		sonstigesmenu.add(imptabmenu);
		sonstigesmenu.add(tsptab);
		sonstigesmenu.addSeparator();
		sonstigesmenu.add(ergmeld);
		sonstigesmenu.addSeparator();
		sonstigesmenu.add(teamzet);
		sonstigesmenu.add(teambutzet);
		sonstigesmenu.add(spielbericht);
		sonstigesmenu.addSeparator();
		sonstigesmenu.add(schiedsgerichttt);
		sonstigesmenu.add(blufftt);
		sonstigesmenu.addSeparator();
		sonstigesmenu.add(verzehrmenu);
		sonstigesmenu.addSeparator();
		sonstigesmenu.add(pstat);
			// These two items are added only when the licence name matches exactly.
			if (mer.lizenz.equals("Max Mustermann")){
			JMenuItem statitem = new JMenuItem("Turnier -> Turnierstatistik");
			sonstigesmenu.addSeparator();
			sonstigesmenu.add(statitem);
			statitem.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					TurnierStatistik tstat = new TurnierStatistik(TeamTurnierFenster.this);
					tstat.setstatistik();
				}
			});
		}
			if (mer.lizenz.equals("Max Mustermann")){
			JMenuItem stat2item = new JMenuItem("Turnierabrechnung");
			sonstigesmenu.addSeparator();
			sonstigesmenu.add(stat2item);
			stat2item.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					TurnierStatistik tstat = new TurnierStatistik(TeamTurnierFenster.this);
					tstat.printturnierabrechnung();
				}
			});
		}

	}

	/*
	 * Ende bildet Menue
	 */

	public void gethomepage() {
		HomepageTeamAus frame = new HomepageTeamAus(this);

		Dimension dt = new Dimension();
		Dimension d2 = new Dimension();
		d2 = frame.getPreferredSize();
		dt = desk.getSize();
		dt.width -= 20;
		dt.height -= 20;
		if (d2.height > dt.height) {
			d2.width += 20;
		}
		;
		dt.height = Math.min(dt.height, d2.height);
		dt.width = Math.min(dt.width, d2.width);
		frame.setPreferredSize(dt);
		desk.add(frame, 6);
		try {
			frame.pack();
			frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			frame.setVisible(true);
			frame.setSelected(true);

		} catch (java.beans.PropertyVetoException f) /* Bedingungen nicht erfuellt */
		{
		}

	}

	@Override
	public void strafein() {
		// Strafpunkte berechnen und eintragen

		if (aktteamdurchgang != null) {
			// Pads the per-class frame list with nulls so elementAt and setElementAt at aktKlasse
			// cannot go out of range.
			if (aktKlasse >= strafeinframe.size()) {
				for (int i = strafeinframe.size(); i <= aktKlasse; i++) {
					strafeinframe.add(null);
				}
			}
			// At most one penalty frame per class; a later call reuses it.
			if (strafeinframe.elementAt(aktKlasse) == null) {
				TeamAusgleichEin frame = new TeamAusgleichEin(this);
				strafeinframe.setElementAt(frame, aktKlasse);
				desk.add(frame, 6);
				try {
					Dimension dt = new Dimension();
					Dimension d2 = new Dimension();
					d2 = frame.getPreferredSize();
					dt = desk.getSize();
					dt.width -= 20;
					dt.height -= 20;
					dt.height = Math.min(dt.height, d2.height);
					// Width gets 20 extra, capped by the desktop less a 20 margin.
					dt.width = Math.min(dt.width, d2.width + 20);
					frame.setPreferredSize(dt);
					frame.pack();
					frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					frame.setVisible(true);
					frame.setSelected(true);
				} catch (java.beans.PropertyVetoException f) /* Bedingungen nicht erfuellt */
				{
				}

			} else {
				TeamAusgleichEin pn = (TeamAusgleichEin) strafeinframe.elementAt(aktKlasse);
				// An iconified frame is restored before being brought forward, otherwise toFront
				// would leave it as an icon.
				if (pn.isIcon()) {
					try {
						pn.setIcon(false);
					} catch (PropertyVetoException e) {
					}
				}
				
				pn.toFront();
				
				try {
					pn.setSelected(true);
				} catch (PropertyVetoException e) {
				}
			}

		}
	}

	public void showtischbelegung() {
		if (aktteamdurchgang != null) {
			JInternalFrame tischmove = new MovementAus(this, false);

			Dimension dt = new Dimension();
			Dimension d2 = new Dimension();
			d2 = tischmove.getPreferredSize();
			dt = desk.getSize();
			dt.width -= 20;
			dt.height -= 20;
			dt.height = Math.min(dt.height, d2.height);
			dt.width = Math.min(dt.width, d2.width + 20);
			tischmove.setPreferredSize(dt);

			desk.add(tischmove, 2);
			try {

				tischmove.pack();
				tischmove.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				tischmove.setVisible(true);
				tischmove.setSelected(true);
			} catch (java.beans.PropertyVetoException f) /* Bedingungen nicht erfuellt */
			{
			}
		}
	}

	public void rechne() {
		int dg = aktDurchgang, klnr = aktKlasse;
		// Same date and scoreart rule as in rechne with arguments; modus 1 and no extra mode.
		if (!turnier.datum.after(mer.stichtag1) && aktklasse.scoreart != 2) {
			rechne(1, dg, klnr,0);
		} else {
			rechneneu(1, dg, klnr);
		}
	}

	/**
	 * Always uses the new scoring, whatever the date.
	 */
	public void rechneneu() {
		int dg = aktDurchgang, klnr = aktKlasse;
		rechneneu(1, dg, klnr);
	}

	/*
	 * Berechnet das Ergebnis aus den eingetragenen Boardergebnissen.
	 */
	@Override
	public int[] rechne(int mod, int dgh, int klnr,int mod2) {

		// The old IMP scoring runs only for tournaments dated on or before mer.stichtag1 whose
		// class does not use scoreart 2; everything else goes to rechneneu.
		if (!turnier.datum.after(mer.stichtag1) && aktklasse.scoreart != 2) {
			int rene, modus = mod;
			KlasseNeu3 klh;
			TeamDurchgangNeu5 atdh;
			PaarDurchgangNeu5 apdh;
			final int[] anzbdgescort = new int[3];
			anzbdgescort[0] = -1;
			boolean dirtyalt;
			// Taken before any autosave so the question below depends on the dirty state on entry.
			dirtyalt = dirty[klnr];
			if (dirty[klnr] && !livetickeraktiv) {
				if (autosave) {
					speicherklasse(aktKlasse);
				}
			}

			// The klasse vector starts at turnier.minKlasse, while dirty is indexed by klnr
			// directly.
			klh = klasse.elementAt(klnr - turnier.minKlasse);
			rene = 0;

			atdh = (TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh);
			apdh = (PaarDurchgangNeu5) klh.paardurchgang.elementAt(dgh);
			if (apdh != null) {
				if (modus == 1 || modus == 2) {
					if (apdh.scoreeinstat) {
						if (dirtyalt) {

							if (!livetickeraktiv) {
								rene = JOptionPane.showConfirmDialog(null,
										"Es sind schon Kampfergebnisse eingegeben\n" +
												"Sollen diese aus den Boardergebnissen neu berechnet werden?",
										"MERLIN - Frage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
							}
						}
					}
				}
				// rene stays 0 when no question was asked; 0 is also YES_OPTION, so only "No" or
				// closing the dialog skips rescoring.
				if (rene == 0) {

					ScoreSP rsp = new ScoreSP(this, klnr, dgh);
					rsp.modus = modus;
					int[] retlok = rsp.score();
					if (retlok[0] >= 0) {
						anzbdgescort[0] = retlok[0];
						anzbdgescort[1] = retlok[1];
						anzbdgescort[2] = retlok[2];
						// Every board of every match is scored, e.g. 4 matches with 8 boards give
						// 32.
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
						// After a first full scoring, modus 0 makes the earlier rounds below get
						// recalculated as well.
						if (modus == 1) {
							modus = 0;
						}
					} else if (retlok[0] < 0) {
						// A negative result packs pair and board as -(pair*100+board), e.g. -1205
						// means pair 12, board 5.
						JOptionPane.showMessageDialog(null, "Nicht bekannte Paarnummer: " + ((retlok[0] / 100) * -1)
								+ "\n" + "Boardnummer: " + ((retlok[0] * -1) % 100), "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
					}
					rsp.dispose();
				}
			}
			if (dgh > 1 ) {
				TeamDurchgangNeu5 tdalt = (TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh - 1);

				// Only when the previous round was the first half is its third imps entry reset to
				// 0 for every team in the first name list.
				if (tdalt.ishalbzeit1) {
					// nach der ersten Halbzeit den Eintrag bl[2] der Teamlisten zuruecksetzen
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
			// hier mit imps Berechnen anfangen.

			if (modus == 0) {
				if (turnier.datum.after(mer.stichtag1)) {
					// Rounds are numbered from 1; all rounds before dgh are rescored first so
					// their results feed into this one.
					for (int i = 1; i < dgh; i++) {
						klh.scoreart = 2;
						ScoreVP rbar = new ScoreVP(this, klnr, i);
						rbar.berechnesp();
						rbar.dispose();
						((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus = ((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus % 100;
					}
				} else {
					klh.scoreart = 1;
					for (int i = 1; i < dgh; i++) {
						ScoreIMPs rbar = new ScoreIMPs(this, klnr, i);
						rbar.berechnesp();
						rbar.dispose();
						((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus = ((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus % 100;
					}
				}
			}

			int ret2 = -1;
			if (turnier.datum.after(mer.stichtag1)) {
				klh.scoreart = 2;
				final ScoreVP rbar = new ScoreVP(this, klnr, dgh);
				if (spsok) {
					rbar.spsaktiv = true;
				}
				rbar.berechnesp();
				ret2 = rbar.score();
			} else {
				final ScoreIMPs rbar = new ScoreIMPs(this, klnr, dgh);

				if (spsok) {
					rbar.spsaktiv = true;
				}
				rbar.berechnesp();
				ret2 = rbar.score();

			}
			((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh)).modus = ((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh)).modus % 100;
			// 0 means the current round scored without error.
			if (ret2 == 0) {
				boolean bh = true;
				for (int i = 0; i < atdh.kaempfe.size(); i++) {
					final KampfNeu5 erg = (KampfNeu5) atdh.kaempfe.elementAt(i);
					// A match counts as complete when both sides have points or bit 1024 of its
					// flag is set; any other missing value marks the round as not fully entered.
					if (erg.sphome == -1 || erg.spgast == -1) {
						if ((erg.flag & 1024) != 1024) {
							bh = false;
						}
					}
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
				// Same packing as the pair error: -(team*100+match), e.g. -307 means team 3, match
				// 7.
				JOptionPane.showMessageDialog(null, "Nicht bekannte Teamnummer: " + ((ret2 / 100) * -1) + "\n"
						+ "Kampfnummer: " + ((ret2 * -1) % 100), "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
			}
			if (turnier.datum.after(mer.stichtag1)) {
				// Later rounds whose list already exists are rescored so their totals follow the
				// change in this round.
				for (int i = dgh + 1; i <= klh.durchgaenge; i++) {
					if (((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).listestat) {
						final ScoreVP rbar = new ScoreVP(this, klnr, i);
						if (spsok) {
							rbar.spsaktiv = true;
						}
						rbar.score();
						((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus = ((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus % 100;
					}
				}

			}
			// This loop rescores later listed rounds with IMPs whatever the date.
			for (int i = dgh + 1; i <= klh.durchgaenge; i++) {
				if (((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).listestat) {
					final ScoreIMPs rbar = new ScoreIMPs(this, klnr, i);
					if (spsok) {
						rbar.spsaktiv = true;
					}
					rbar.score();
					((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus = ((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus % 100;
				}
			}
			// First slot stays -1 unless the board scoring succeeded.
			return anzbdgescort;
		} else {
			return rechneneu( mod, dgh, klnr);
		}
	}
	/*
	 * Berechnet das Teamergebnis aus den eingetragenen Boardergebnissen.
	 */
	public int[] rechnebam(int mod, int dgh, int klnr) {

		// Team scoring with ScoreBM; it follows the same steps as rechne but without recalculating
		// earlier rounds.
		int rene, modus = mod;
		KlasseNeu3 klh;
		TeamDurchgangNeu5 atdh;
		PaarDurchgangNeu5 apdh;
		final int[] anzbdgescort = new int[3];
		anzbdgescort[0] = -1;
		boolean dirtyalt;
		dirtyalt = dirty[klnr];
		if (dirty[klnr] && !livetickeraktiv) {
			if (autosave) {
				speicherklasse(aktKlasse);
			}
		}

		klh = klasse.elementAt(klnr - turnier.minKlasse);
		rene = 0;

		atdh = (TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh);
		apdh = (PaarDurchgangNeu5) klh.paardurchgang.elementAt(dgh);
		if (apdh != null) {
			if (modus == 1 || modus == 2) {
				if (apdh.scoreeinstat) {
					if (dirtyalt) {

						if (!livetickeraktiv) {
							rene = JOptionPane.showConfirmDialog(null, "Es sind schon Kampfergebnisse eingegeben\n" + "Sollen diese aus den Boardergebnissen neu berechnet werden?",
									"MERLIN - Frage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
						}
					}
				}
			}
			// 0 comes from no question asked or a YES answer.
			if (rene == 0) {

				final ScoreBM rsp = new ScoreBM(this, klnr, dgh);
				rsp.score();
				rsp.dispose();

			}
		}

		if (dgh > 1) {
			TeamDurchgangNeu5 tdalt = (TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh - 1);
			if (tdalt.ishalbzeit1) {
				// nach der ersten Halbzeit den Eintrag bl[2] der Teamlisten zuruecksetzen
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

		final ScoreBM rbar = new ScoreBM(this, klnr, dgh);
		if (spsok) {
			rbar.spsaktiv = true;
		}
		rbar.berechnesp();

		// Only a return of 0 updates the completion status and marks the class dirty.
		final int ret2 = rbar.scoreBM();
		if (ret2 == 0) {
			boolean bh = true;
			for (int i = 0; i < atdh.kaempfe.size(); i++) {
				KampfNeu5 erg = (KampfNeu5) atdh.kaempfe.elementAt(i);
				if (erg.sphome == -1 || erg.spgast == -1) {
					if ((erg.flag & 1024) != 1024) {
						bh = false;
					}
				}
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
		// Nothing here fills the array, so the first slot is always -1.
		return anzbdgescort;
	}

}
