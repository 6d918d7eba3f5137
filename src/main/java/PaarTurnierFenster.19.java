import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class PaarTurnierFenster extends TurnierFenster implements
		ActionListener, PropertyChangeListener, Printable {
    Vector nameneinframe;
    Vector moveeingabeframe;
	JInternalFrame movedialog;

	public void moveein() {
		JPanel fragepane;
		String meld;
		// The size check comes first, since nameneinframe may hold fewer entries than aktKlasse.
		if (nameneinframe.size() > aktKlasse
				&& nameneinframe.elementAt(aktKlasse) != null) {
			// die Namenseingabe dieser Klasse ist noch offen
			JOptionPane
					.showMessageDialog(
							desk,
							"Vor der Movementeingabe / Movementänderung bitte erst die Namenseingabe schliessen",
							"Merlin - Fehlermeldung",
							JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Pad with nulls up to aktKlasse, because the setElementAt calls below throw if the index
		// is not below size().
		if (aktKlasse >= moveeingabeframe.size()) {
			// das moveeingabeframe nicht schon als Feld vorhanden
			for (int i = moveeingabeframe.size(); i <= aktKlasse; i++) {
				moveeingabeframe.add(null);
			}
		}
		int ret2 = JOptionPane.CANCEL_OPTION;
		// With no rows yet, this is 1, the number of the first row.
		int tr = aktpaardurchgang.movements.size() + 1;
		deskdim = desk.getSize(deskdim);
		JInternalFrame moveeinframe = null;
		IndividualMovementeingabe moveeinfr = null;
		// Pending changes of the class are stored before the movement is opened.
		if (dirty[aktKlasse]) {
			speicherklasse(aktKlasse);
		}
		if (aktpaardurchgang.tische.size() > 0) {
			// es gibt schon Tischreihen
			if (movedialog == null) {

				JPanel titelpane = new JPanel();
				if (aktpaardurchgang.movements.size() > 1) {
					meld = "Es sind schon "
							+ aktpaardurchgang.movements.size()
							+ " Tischreihen eingegeben!";
				} else {
					meld = "Es ist schon " + aktpaardurchgang.movements.size()
							+ " Tischreihe eingegeben!";
				}
				JLabel til = new JLabel(meld);
				til.setFont(f2);
				titelpane.add(til);

				JPanel fragepane1 = new JPanel();
				fragepane1.setLayout(new GridLayout(0, 1));
				JPanel fragepane2 = new JPanel();
				fragepane2.setLayout(new GridLayout(0, 1));
				JRadioButton killall = new JRadioButton(
						"Alle Tischreihen löschen");
				fragepane1.add(killall);
				JLabel empty1 = new JLabel();
				fragepane2.add(empty1);
				JRadioButton aendern = new JRadioButton("Ändere Tischreihe:",
						true);
				fragepane1.add(aendern);
				// Both number fields start at the last row and are pulled back to it when left out
				// of range.
				final WholeNumberField aendernnr = new WholeNumberField(
						aktpaardurchgang.movements.size(), 2);
				// Values above the row count or at most 0 reset to the last row, so the index used
				// on OK is always valid.
				aendernnr.addFocusListener(new FocusAdapter() {
					public void focusLost(FocusEvent e) {
						if (aendernnr.getValue() > aktpaardurchgang.movements
								.size()) {
							aendernnr
									.setValue(aktpaardurchgang.movements.size());
						}
						if (aendernnr.getValue() <= 0) {
							aendernnr
									.setValue(aktpaardurchgang.movements.size());
						}
					}
				});
				fragepane2.add(aendernnr);
				JRadioButton kill = new JRadioButton("Lösche Tischreihe:");
				fragepane1.add(kill);
				final WholeNumberField killnr = new WholeNumberField(
						aktpaardurchgang.movements.size(), 2);
				killnr.setEnabled(false);
				killnr.addFocusListener(new FocusListener() {
					public void focusGained(FocusEvent e) {
					}

					public void focusLost(FocusEvent e) {
						if (killnr.getValue() > aktpaardurchgang.movements
								.size()) {
							killnr.setValue(aktpaardurchgang.movements.size());
						}
						if (killnr.getValue() <= 0) {
							killnr.setValue(aktpaardurchgang.movements.size());
						}
					}
				});
				fragepane2.add(killnr);
				ButtonGroup fgr = new ButtonGroup();
				fgr.add(killall);
				fgr.add(aendern);
				fgr.add(kill);

				JRadioButton anfuegen = new JRadioButton(
						"Neue Tischreihen anfügen", false);

				// The append option is only offered when prgversion is not 0.
				if (mer.prgversion != 0) {
					fragepane1.add(anfuegen);
					fgr.add(anfuegen);
					JLabel empty2 = new JLabel();
					fragepane2.add(empty2);

				} else {
					aendern.setSelected(true);
				}

				fragepane = new JPanel();
				fragepane.add(fragepane1);
				fragepane.add(fragepane2);

				movedialog = new JInternalFrame();
				// The dialog occupies this class's slot while open. Cancel clears it, and the
				// chosen action replaces it with an edit frame or null.
				moveeingabeframe.setElementAt(movedialog, aktKlasse);

				JPanel bupane = new JPanel();
				Button bu = new Button();
				bu.cancelbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						movedialog.dispose();
						movedialog = null;
						moveeingabeframe.setElementAt(null, aktKlasse);
						try {
							setSelected(true);
							turnierFensterframe.setSelected(true);
						} catch (java.beans.PropertyVetoException pve) {
						}

					}
				});

				bu.okbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Only when bridgemate data is read for this round in timer mode 1: press
						// start, then rebuild anzanschriftenein as the sum of erg1 over each
						// board's first status entry.
						if (readbridgemate && aktbmdurchgang == aktDurchgang
								&& bm.timermodus == 1) {
							bm.startbutton.doClick();
							aktpaardurchgang.anzanschriftenein = 0;
                            for (int j=0;j<aktpaardurchgang.boards.size();j++) {
                                Vector board=(Vector)aktpaardurchgang.boards.elementAt(j);
                                Vector boardstatus=(Vector)board.elementAt(0);
                                Boardzettelanschrift boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
                                aktpaardurchgang.anzanschriftenein=aktpaardurchgang.anzanschriftenein+boardan.erg1;
                            }
						}
						Movementeingabe moveeinframe = null;
						IndividualMovementeingabe moveeinfr = null;
						int tr;
						// Delete-all resets every movement-related count and flag to the state of
						// a round with no table rows.
						if (killall.isSelected()) {
							aktpaardurchgang.boards.clear();
							aktpaardurchgang.movements.clear();
							aktpaardurchgang.tische.clear();
							aktpaardurchgang.movestat = false;
							aktpaardurchgang.scoreeinstat = false;
							aktpaardurchgang.listestat = false;
							aktpaardurchgang.anzrundenmax = 0;
							aktpaardurchgang.anzrundengescortmax = 0;
							aktpaardurchgang.anzrundeneinmax = 0;
							aktpaardurchgang.anzrundengescortmin = 0;
							aktpaardurchgang.anzrundeneinmin = 0;
							aktpaardurchgang.movesystem = 0;

							dirty[aktKlasse] = true;
							buttonstatus();
							textstatus();
							// dirty was just set, so this always stores the class.
							if (dirty[aktKlasse]) {
								speicherklasse(aktKlasse);
							}
							// No edit frame follows a deletion, so the slot is released.
							moveeingabeframe.setElementAt(null, aktKlasse);
						}
						if (aendern.isSelected()) {
							tr = aendernnr.getValue();
							if (turnier.art.equals("Individual")) {
								moveeinfr = new IndividualMovementeingabe(
										PaarTurnierFenster.this, tr);
								moveeingabeframe.setElementAt(moveeinfr,
										aktKlasse);
							} else {
								moveeinframe = new Movementeingabe(
										PaarTurnierFenster.this, tr);
								moveeingabeframe.setElementAt(moveeinframe,
										aktKlasse);
							}
						}
						if (kill.isSelected()) {
							tr = killnr.getValue();
							// Row numbers are 1-based, and the focus listener keeps them in
							// 1..size. Movements and tische are removed at the same index so the
							// two lists stay parallel.
							aktpaardurchgang.movements.remove(tr - 1);
							aktpaardurchgang.tische.remove(tr - 1);
							Vector bd;
							Boardzettelanschrift an;
							// Boards are walked from the end so that removing one keeps the
							// indices of those still to visit.
							for (int i = aktpaardurchgang.boards.size() - 1; i >= 0; i--) {
								bd = (Vector) aktpaardurchgang.boards
										.elementAt(i);
								// Element 0 of each board vector is its status entry (a Vector),
								// so the loop stops at 1 and never removes it. It runs downward so
								// a removal does not shift entries not yet visited.
								for (int j = bd.size() - 1; j > 0; j--) {
									an = (Boardzettelanschrift) bd
											.elementAt(j);
									if (an.tischreihe == tr) {
										bd.remove(j);
									}
								}
								// Only the status entry is left, so the board has no entries from
								// any other row and is dropped.
								if (bd.size() == 1) {
									aktpaardurchgang.boards.remove(i);
								}
							}
							// With the last row gone, the movement, score and list states are no
							// longer valid.
							if (aktpaardurchgang.movements.size() == 0) {
								aktpaardurchgang.movestat = false;
								aktpaardurchgang.scoreeinstat = false;
								aktpaardurchgang.listestat = false;
							}
							dirty[aktKlasse] = true;
							buttonstatus();
							textstatus();
							if (dirty[aktKlasse]) {
								speicherklasse(aktKlasse);
							}
							// No edit frame follows a deletion, so the slot is released.
							moveeingabeframe.setElementAt(null, aktKlasse);
						}
						if (anfuegen.isSelected()) {
							// Appending always creates the row after the last one. Only the pair
							// variant is flagged as new through trneu.
							tr = aktpaardurchgang.movements.size() + 1;
							if (turnier.art.equals("Individual")) {
								moveeinfr = new IndividualMovementeingabe(
										PaarTurnierFenster.this, tr);
								moveeingabeframe.setElementAt(moveeinfr,
										aktKlasse);
							} else {
								moveeinframe = new Movementeingabe(
										PaarTurnierFenster.this, tr);
								moveeinframe.trneu = true;
								moveeingabeframe.setElementAt(moveeinframe,
										aktKlasse);
							}
						}
						movedialog.dispose();
						movedialog = null;
						try {
							setSelected(true);
							turnierFensterframe.setSelected(true);
						} catch (java.beans.PropertyVetoException pve) {
						}

						if (moveeinframe != null) {
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
							d2 = moveeinframe.getPreferredSize();
							dt = desk.getSize();
							// The frame is fitted into the desktop with a 20-pixel margin, and is
							// widened by 20 when its height will be cut. For example, with desk
							// 1000x700 and preferred 800x900, the height is cut, so the width
							// becomes 820 and the result is 820x680.
							dt.width = dt.width - 20;
							dt.height = dt.height - 20;
							if (d2.height > dt.height) {
								d2.width = d2.width + 20;
							}
							dt.height = Math.min(dt.height, d2.height);
							dt.width = Math.min(dt.width, d2.width);
							moveeinframe.setPreferredSize(dt);
							desk.add(moveeinframe, 2);
							try {
								moveeinframe.pack();
								moveeinframe
										.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
								moveeinframe.setVisible(true);
								moveeinframe.setSelected(true);
							} catch (java.beans.PropertyVetoException pve) {
							}
							// A movement with art 2 is sent at once, without waiting for the user.
							if (moveeinframe.movedaten.art == 2) {
								moveeinframe.bu.sendbutton.doClick();
							}
						}
						if (moveeinfr != null) {
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
							d2 = moveeinfr.getPreferredSize();
							dt = desk.getSize();
							dt.width = dt.width - 20;
							dt.height = dt.height - 20;
							if (d2.height > dt.height) {
								d2.width = d2.width + 20;
							}
							dt.height = Math.min(dt.height, d2.height);
							dt.width = Math.min(dt.width, d2.width);
							moveeinfr.setPreferredSize(dt);
							desk.add(moveeinfr, 2);
							try {
								moveeinfr.pack();
								moveeinfr
										.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
								moveeinfr.setVisible(true);
								moveeinfr.setSelected(true);
							} catch (java.beans.PropertyVetoException pve) {
							}
						}
					}
				});

				bupane.setLayout(new GridLayout(0, 2));
				bupane.add(bu.okbutton);
				bupane.add(bu.cancelbutton);
				JPanel movepane2 = new JPanel();

				// im Hauptfenster alle aktiven Frames deaktivieren
				try {
					// The main frames are deselected while the dialog is up; OK and cancel select
					// them again.
					setSelected(false);
					turnierFensterframe.setSelected(false);
				} catch (java.beans.PropertyVetoException pve) {
				}
				movepane2.setLayout(new BoxLayout(movepane2, BoxLayout.Y_AXIS));
				movepane2.add(titelpane);
				movepane2.add(fragepane);
				movepane2.add(bupane);
				movedialog.setContentPane(movepane2);
				movedialog.pack();
				desk.add(movedialog);
				movedialog.setLocation(300, 100);

				movedialog.setVisible(true);
			}
		} else {
			// Es gibt noch keine Tischreihe
			if (turnier.art.equals("Individual")) {
				moveeinfr = new IndividualMovementeingabe(this, tr);
				moveeingabeframe.setElementAt(moveeinfr, aktKlasse);
			} else {
				moveeinframe = new Movementeingabe(this, tr);
				moveeingabeframe.setElementAt(moveeinframe, aktKlasse);
			}
			if (moveeinframe != null) {
				Dimension dt = new Dimension();
				Dimension d2 = new Dimension();
				d2 = moveeinframe.getPreferredSize();
				dt = desk.getSize();
				dt.width = dt.width - 20;
				dt.height = dt.height - 20;
				if (d2.height > dt.height) {
					d2.width = d2.width + 20;
				}
				dt.height = Math.min(dt.height, d2.height);
				dt.width = Math.min(dt.width, d2.width);
				moveeinframe.setPreferredSize(dt);
				desk.add(moveeinframe, 2);

				try {
					moveeinframe.pack();
					moveeinframe
							.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					moveeinframe.setVisible(true);
					moveeinframe.setSelected(true);
				} catch (java.beans.PropertyVetoException pve) {
				}
			}
			if (moveeinfr != null) {
				Dimension dt = new Dimension();
				Dimension d2 = new Dimension();
				d2 = moveeinfr.getPreferredSize();
				dt = desk.getSize();
				dt.width = dt.width - 20;
				dt.height = dt.height - 20;
				if (d2.height > dt.height) {
					d2.width = d2.width + 20;
				}
				dt.height = Math.min(dt.height, d2.height);
				dt.width = Math.min(dt.width, d2.width);
				moveeinfr.setPreferredSize(dt);
				desk.add(moveeinfr, 2);
				try {
					moveeinfr.pack();
					moveeinfr
							.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					moveeinfr.setVisible(true);
					moveeinfr.setSelected(true);
				} catch (java.beans.PropertyVetoException pve) {
				}
			}
		}
	}

	public void showboardzettel() {
		JInternalFrame sptabel;
		// With a current round the sheet covers boards 1 to anzboards; without one the range is 0
		// to 0.
		if (aktpaardurchgang != null) {
			int[] bn = new int[2];
			bn[0] = 1;
			bn[1] = aktpaardurchgang.anzboards;
			sptabel = new Boardzettel(bn, null);
		} else {
			int[] bn = new int[2];
			bn[0] = 0;
			bn[1] = 0;
			sptabel = new Boardzettel(bn, null);
		}

		desk.add(sptabel, 2);

		Dimension dt = new Dimension();
		Dimension d2 = new Dimension();
		d2 = sptabel.getPreferredSize();
		dt = desk.getSize();
		dt.width = dt.width - 20;
		dt.height = dt.height - 20;
		if (d2.height > dt.height) {
			d2.width = d2.width + 20;
		}
		dt.height = Math.min(dt.height, d2.height);
		dt.width = Math.min(dt.width, d2.width);
		sptabel.setPreferredSize(dt);
		try {
			sptabel.pack();
			sptabel.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			sptabel.setVisible(true);
			sptabel.setSelected(true);
		} catch (java.beans.PropertyVetoException pve) {
		}
	}

	public void showtischbelegung() {
		// Without a current round nothing is shown.
		if (aktpaardurchgang != null) {
			JInternalFrame tischmove = new MovementAus(this, true);
			Dimension dt = new Dimension();
			Dimension d2 = new Dimension();
			d2 = tischmove.getPreferredSize();
			dt = desk.getSize();
			dt.width = dt.width - 20;
			dt.height = dt.height - 20;
			if (d2.height > dt.height) {
				d2.width = d2.width + 20;
			}
			dt.height = Math.min(dt.height, d2.height);
			dt.width = Math.min(dt.width, d2.width);
			tischmove.setPreferredSize(dt);

			desk.add(tischmove, 2);

			try {
				tischmove.pack();
				tischmove.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				tischmove.setVisible(true);
				tischmove.setSelected(true);
			} catch (java.beans.PropertyVetoException pve) {
			}
		}
	}

	public void rechnebutler(int modus) {
        // Pending changes are stored before scoring.
        if (dirty[aktKlasse]) {
            speicherklasse(aktKlasse);
        }

        // Scores all boards of the current round, from index 0 to boards.size().
        ScoreButler rbar = new ScoreButler(this, 0,aktpaardurchgang.boards.size(),0, aktKlasse,modus);

        int ret2 = rbar.score();
        if (ret2 > 0) {
            // After successful scoring, the scored round counts follow the entered ones. When
            // score entry is active, the minimum also takes the entered maximum.
            aktpaardurchgang.anzrundengescortmax = aktpaardurchgang.anzrundeneinmax;
            aktpaardurchgang.anzrundengescortmin = aktpaardurchgang.anzrundeneinmin;
            if (aktpaardurchgang.scoreeinstat)
                aktpaardurchgang.anzrundengescortmin = aktpaardurchgang.anzrundeneinmax;
            mptext.setText(impsstring);
            aktpaardurchgang.listestat = true;
            aktklasse.cpstat = false;
            textstatus();
            buttonstatus();
        } else if (ret2 < 0) {
            // A negative result packs pair and board as -(pair*100 + board). For example, -1203
            // gives 1203/100 = 12 and 1203 % 100 = 3. Board numbers above 99 cannot be told apart
            // this way.
            JOptionPane.showInternalMessageDialog(this,
                    "Nicht bekannte Paarnummer: " + ((ret2/100)*-1)
                            + "\nBoardnummer: " + ((ret2*-1)%100) ,
                    "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
        }

        rbar.dispose();
        // Set whatever the scoring result, so the class is stored on the next save.
        dirty[aktKlasse] = true;
	}
    /**
     * Asks for a board range in a modal dialog, so the call blocks until the dialog closes. The
     * result is {from, to} as typed, with no range check. Closing without OK returns {0, 0}.
     */
    public int[] getvonbisboard() {
        // final so the OK listener can write the result into it.
        final int[] retbd=new int[2];
        final JDialog dia=new JDialog();
        dia.setModal(true);
        JPanel cpane=new JPanel();
        GridBagConstraints c=new GridBagConstraints();
        GridBagLayout gb=new GridBagLayout();
        cpane.setLayout(gb);
        WholeNumberField vonf=new WholeNumberField(1,3);
        // The upper default is the number of boards in the current round.
        WholeNumberField bisf=new WholeNumberField(aktpaardurchgang.boards.size(),3);
        JLabel tl=new JLabel("Score einzelne Boards / Runden");
        JLabel vonl=new JLabel("von Board ");
        JLabel bisl=new JLabel("bis Board ");
        Button bu=new Button();
        c.gridx=0;
        c.gridy=0;
        c.gridwidth=2;
        gb.setConstraints(tl,c);
        cpane.add(tl);
        c.gridx=0;
        c.gridy=1;
        c.gridwidth=1;
        gb.setConstraints(vonl,c);
        cpane.add(vonl);
        c.gridx=1;
        c.gridy=1;
        c.gridwidth=1;
        gb.setConstraints(vonf,c);
        cpane.add(vonf);
        c.gridx=0;
        c.gridy=2;
        c.gridwidth=1;
        gb.setConstraints(bisl,c);
        cpane.add(bisl);
        c.gridx=1;
        c.gridy=2;
        c.gridwidth=1;
        gb.setConstraints(bisf,c);
        cpane.add(bisf);
        c.gridx=0;
        c.gridy=3;
        c.gridwidth=2;
        gb.setConstraints(bu.okbutton,c);
        cpane.add(bu.okbutton);
        bu.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                retbd[0]=vonf.getValue();
                retbd[1]=bisf.getValue();
                dia.dispose();
            }
        });
        dia.setContentPane(cpane);
        dia.pack();
        dia.setLocationRelativeTo(desk);
        dia.setVisible(true);
        return retbd;
    }
}
