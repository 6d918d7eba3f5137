import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

class Movementeingabe extends JInternalFrame {

	PaarDurchgangNeu6 durchgang;
	MovegrunddatenNeu4 movedaten;
	Vector zusatzdup;
	int maxb = 0;

	Font f3 = new Font("Arial", Font.PLAIN, 18);

	Vector tische = new Vector();

	JOptionPane op;

	/**
	 * Shows a modal dialog for entering the board set of each round. It writes into
	 * movedaten.dummy and movedaten.barometerflag and returns only after the dialog is disposed.
	 */
	public void getboardreihenfolge() {
		final JDialog dia = op.createDialog(this, "Boardreihenfolge");
		dia.setModal(true);
		dia.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		dia.setTitle("Boardreihenfolge");

		JPanel diapane = new JPanel();
		// Layout verwenden
		GridBagLayout gridbagdia = new GridBagLayout();
		GridBagConstraints cdia = new GridBagConstraints();
		diapane.setLayout(gridbagdia);

		JLabel l0 = new JLabel("Eingabe Boardreihenfolge");
		l0.setFont(f3);
		cdia.gridx = 0;
		cdia.gridy = 0;
		cdia.gridwidth = 2;
		cdia.anchor = GridBagConstraints.WEST;
		cdia.fill = GridBagConstraints.NONE;
		gridbagdia.setConstraints(l0, cdia);
		diapane.add(l0);

		JLabel l1 = new JLabel("Runde");
		cdia.gridx = 0;
		cdia.gridy = 1;
		cdia.gridwidth = 1;
		cdia.anchor = GridBagConstraints.WEST;
		cdia.fill = GridBagConstraints.NONE;
		gridbagdia.setConstraints(l1, cdia);
		diapane.add(l1);

		JLabel l2 = new JLabel("Boardsatz");
		cdia.gridx = 1;
		cdia.gridy = 1;
		cdia.gridwidth = 1;
		cdia.anchor = GridBagConstraints.WEST;
		cdia.fill = GridBagConstraints.NONE;
		gridbagdia.setConstraints(l2, cdia);
		diapane.add(l2);

		for (int i = 1; i <= movedaten.runden; i++) {
			// Pads dummy so that index i+2 exists before it is read. Index 1 gets Boolean true and
			// every other new slot gets Integer 0, so a fresh vector becomes [0, true, 0, 0, ...].
			for (int j = movedaten.dummy.size(); j <= i + 2; j++) {
				if (j == 1)
					movedaten.dummy.add(new Boolean(true));
				else
					movedaten.dummy.add(new Integer(0));
			}
			// Round i is stored at dummy index i+2, so round 1 is at index 3. Indices 1 and 2 hold
			// other settings that setlaufkarten reads.
			final int ii = i + 2;
			int retint = ((Integer) movedaten.dummy.elementAt(ii)).intValue();

			JLabel l3 = new JLabel("" + i);
			cdia.gridx = 0;
			cdia.gridy = 1 + i;
			cdia.gridwidth = 1;
			cdia.anchor = GridBagConstraints.WEST;
			cdia.fill = GridBagConstraints.NONE;
			gridbagdia.setConstraints(l3, cdia);
			diapane.add(l3);

			WholeNumberField nf = new WholeNumberField(retint, 3);
			// The entered value is stored only when the field loses focus.
			nf.addFocusListener(new FocusListener() {
				public void focusLost(FocusEvent evt) {
					int bs = ((WholeNumberField) evt.getSource()).getValue();
					movedaten.dummy.setElementAt(new Integer(bs), ii);
				}

				public void focusGained(FocusEvent evt) {
				}
			});

			cdia.gridx = 1;
			cdia.gridy = 1 + i;
			cdia.gridwidth = 1;
			cdia.anchor = GridBagConstraints.WEST;
			cdia.fill = GridBagConstraints.NONE;
			gridbagdia.setConstraints(nf, cdia);
			diapane.add(nf);

		}
		JPanel bp = new JPanel();
		Button b = new Button();

		bp.add(b.cancelbutton);
		bp.add(b.okbutton);

		b.cancelbutton.setToolTipText("Kein Barometerturnier: \"Boards aus Datei\"");
		b.okbutton.setToolTipText("Barometerturnier: \"Boardreihenfolge übernehmen\"");

		// OK and Cancel both close the dialog but set barometerflag to opposite values. Closing
		// the window directly leaves barometerflag unchanged.
		b.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				movedaten.barometerflag = false;
				dia.dispose();
			}
		});

		b.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				movedaten.barometerflag = true;
				dia.dispose();
			}
		});

		cdia.gridx = 0;
		// Round rows use gridy 2 to runden+1, so the buttons go below the last round.
		cdia.gridy = 3 + movedaten.runden;
		cdia.gridwidth = 2;
		cdia.anchor = GridBagConstraints.WEST;
		cdia.fill = GridBagConstraints.NONE;
		gridbagdia.setConstraints(bp, cdia);
		diapane.add(bp);

		dia.setContentPane(diapane);
		dia.pack();
		dia.setLocationRelativeTo(null);
		dia.setVisible(true);
	}

	/**
	 * Rewrites each zusatzdup entry in place. Slots 0 to 4 hold the player number, board set
	 * index, boards per set, board count and table number, which setlaufkarten reads.
	 */
	public void setzusatz() // Setzt ein paar Daten in den Zusatztisch vor
	{
		for (int i = 0; i < zusatzdup.size(); i++) {
			Object[] obh = (Object[]) zusatzdup.elementAt(i);
			int h = ((Integer) obh[0]).intValue();
			// h is split as h/100 and h%100, and nr[h/100] is split the same way. With h=203 and
			// nr[2]=105, the result is 100 + 3 + 5 - 1 = 107.
			int h2 = ((movedaten.nr[h / 100]) / 100) * 100 + (h % 100) + ((movedaten.nr[h / 100]) % 100) - 1;
			obh[0] = new Integer(h2);

			// Both branches compute (x - 1 + relais) mod (maxb+1). The negative branch adds maxb
			// instead of subtracting 1 to keep the dividend non-negative, because Java's % keeps
			// the sign. With x=2, relais=-1 and maxb=4, this gives 0. With maxb at 0 every result
			// is 0.
			if (movedaten.relais >= 0)
				obh[1] = new Integer(((((Integer) obh[1]).intValue() - 1 + movedaten.relais) % (maxb + 1)));
			else
				obh[1] = new Integer(((((Integer) obh[1]).intValue() + movedaten.relais + maxb) % (maxb + 1)));
			if (movedaten.maxboards > 0)
				obh[2] = new Integer(movedaten.maxboards);
			else
				obh[2] = new Integer(movedaten.boards);
			obh[3] = new Integer(movedaten.boards);
			// Extra tables are numbered directly after the movedaten.tische regular tables.
			obh[4] = new Integer(movedaten.tische + 1 + i);

		}

	}

	/**
	 * Rebuilds durchgang.laufkarten from scratch. Level one is indexed by number/100 and level two
	 * by number%100. Each leaf holds a header Object[4] at index 0 (number, tables, rounds,
	 * movement name) and the card for round j at index j+1.
	 */
	public void setlaufkarten() {

		durchgang.laufkarten.clear();

		int firstbnr = durchgang.minboard+1;
		int boardsaetze = ((Integer) movedaten.dummy.elementAt(2)).intValue();
		boolean movealt = ((Boolean) movedaten.dummy.elementAt(1)).booleanValue();

		for (int i = 0; i < zusatzdup.size(); i++) {
			Object[] obh = (Object[]) zusatzdup.elementAt(i);

			int h = ((Integer) obh[0]).intValue();

			if (h > 0) {

				// Grows both levels so that elementAt below cannot go out of range.
				for (int k = durchgang.laufkarten.size(); k <= h / 100; k++) {
					Vector v = new Vector();
					durchgang.laufkarten.add(v);
				}
				Vector v = (Vector) durchgang.laufkarten.elementAt(h / 100);
				for (int k = v.size(); k <= h % 100; k++) {
					Vector vv = new Vector();
					Object[] ob = new Object[4];
					ob[0] = new Integer(0);
					ob[1] = "";
					ob[2] = "";
					ob[3] = "";
					vv.add(ob);
					v.add(vv);
				}
				Vector vv = (Vector) v.elementAt(h % 100);

				Laufkarteanschrift lk = new Laufkarteanschrift();
				// A negative table number marks the card as belonging to an extra table.
				lk.tischnr = -((Integer) obh[4]).intValue();
				lk.tischfarbe = movedaten.tischfarbe;
				lk.richtung = "Nord/Süd";
				lk.partner = 0;
				lk.gegner2 = 0;
				lk.gegner1 = 0;
				// Consecutive range, where set s holds boards s*size+firstbnr onward. For example,
				// s=2, size 3 and firstbnr 1 give "7..9".
				if (movealt) {
					if (((Integer) obh[3]).intValue() > 1)
						lk.boards = "" + (((Integer) obh[1]).intValue() * ((Integer) obh[2]).intValue() + firstbnr) + ".."
								+ (((Integer) obh[1]).intValue() * ((Integer) obh[2]).intValue() + ((Integer) obh[3]).intValue()
										+ firstbnr - 1);
					else
						lk.boards = "" + (((Integer) obh[1]).intValue() * ((Integer) obh[2]).intValue() + firstbnr);
				} else {
					// Interleaved boards with stride boardsaetze. For example, set 2, stride 5,
					// three boards and firstbnr 1 give "3, 8, 13".
					lk.boards = "" + (((Integer) obh[1]).intValue() + firstbnr);
					for (int ii = 1; ii < ((Integer) obh[3]).intValue(); ii++) {
						lk.boards = lk.boards + ", " + (((Integer) obh[1]).intValue() + boardsaetze * ii + firstbnr);
					}
				}
				lk.austausch.clear();
				vv.add(lk);
			}
		}

		int anzrd = 0;
		for (int l = 0; l < durchgang.tische.size(); l++) {
			Vector tische = (Vector) durchgang.tische.elementAt(l);
			int maxboards = 0;

			for (int i = 0; i < tische.size(); i++) {
				Object[] dat = (Object[]) tische.elementAt(i);
				Vector tisch = (Vector) dat[1];

				Tischdaten tdat2 = (Tischdaten) dat[0];
				anzrd = Math.max(anzrd, tisch.size());
				// dat[3], when present, overrides the table's own board count as the set size.
				if (dat.length > 3)
					maxboards = ((Integer) dat[3]).intValue();
				else
					maxboards = tdat2.anzboards;

				for (int j = 0; j < tisch.size(); j++) {
					Tischbelegung4 tdat = (Tischbelegung4) tisch.elementAt(j);
					// This overwrites the stored board count of every round at this table.
					if (movealt)
						tdat.anzboards = maxboards;
					System.out.println("LK ANzbd " + tdat.anzboards);
					// abs is used so that slots are created even for non-positive entries; cards
					// are filled only when the number is > 0.
					int h = Math.abs(tdat.nord);

					for (int k = durchgang.laufkarten.size(); k <= h / 100; k++) {
						Vector v = new Vector();
						durchgang.laufkarten.add(v);
					}
					Vector v = (Vector) durchgang.laufkarten.elementAt(h / 100);
					for (int k = v.size(); k <= h % 100; k++) {
						Vector vv = new Vector();
						Object[] ob = new Object[4];
						ob[0] = new Integer(0);
						ob[1] = "";
						ob[2] = "";
						ob[3] = "";
						vv.add(ob);
						v.add(vv);
					}

					if (tdat.nord > 0) {
						Vector vv = (Vector) v.elementAt(h % 100);
						Object ob[] = (Object[]) vv.elementAt(0);
						ob[0] = new Integer(tdat.nord);
						ob[1] = "" + tische.size() + " Tische";
						ob[2] = "" + tisch.size() + " Runden";
						// A player who appears in movements with different names gets
						// "Sondermovement".
						if (ob[3].equals(""))
							ob[3] = (String) dat[2];
						else if (!ob[3].equals((String) dat[2]))
							ob[3] = "Sondermovement";

						for (int k = vv.size(); k <= tisch.size(); k++) {
							Laufkarteanschrift lkn = new Laufkarteanschrift();
							vv.add(lkn);
						}
						Laufkarteanschrift lk = (Laufkarteanschrift) vv.elementAt(j + 1);

						lk.tischnr = i + 1;
						lk.tischfarbe = tdat2.tischfarbe;
						lk.richtung = "Nord/Süd";
						lk.partner = 0;
						lk.gegner2 = 0;
						lk.gegner1 = tdat.ost;

						if (movealt) {
							// A negative board set -n stands for set n-1 and flips the table
							// number negative. For example, -3 means set 2.
							if (tdat.boardsatz < 0) {
								lk.tischnr *= -1;
								if (tdat.anzboards > 1) {
									lk.boards = "" + ((tdat.boardsatz * -1 - 1) * maxboards + firstbnr) + ".."
											+ ((tdat.boardsatz * -1 - 1) * maxboards + tdat2.anzboards + firstbnr - 1);
								} else {
									lk.boards = "" + ((tdat.boardsatz * -1 - 1) * maxboards + firstbnr);
								}
							} else {
								if (tdat.anzboards > 1) {
									lk.boards = "" + (tdat.boardsatz * maxboards + firstbnr) + ".." + (tdat.boardsatz * maxboards + tdat.anzboards + firstbnr - 1);
								} else {
									lk.boards = "" + (tdat.boardsatz * maxboards + firstbnr);
								}
								if (tdat.zusatz > 0) {
									lk.boards = lk.boards + " + " + tdat.zusatz;
								}

							}
						} else {
							if (tdat.boardsatz < 0) {
								lk.tischnr *= -1;
								lk.boards = "" + (tdat.boardsatz * -1 - 1 + firstbnr);
								for (int ii = 1; ii < tdat2.anzboards; ii++) {
									lk.boards = lk.boards + ", " + (tdat.boardsatz * -1 - 1 + boardsaetze * ii + firstbnr);
								}
							} else {
								lk.boards = "" + (tdat.boardsatz + firstbnr);
								for (int ii = 1; ii < tdat2.anzboards; ii++) {
									lk.boards = lk.boards + ", " + (tdat.boardsatz + boardsaetze * ii + firstbnr);
								}
							}
						}
						lk.austausch.clear();

						// Lists the other tables, numbered from 1, that play the same board set in
						// round j with both pairs present. Such lists are built only when no
						// barometer order was chosen.
						if (!movedaten.barometerflag && tdat.ost > 0) {
							for (int k = 0; k < tische.size(); k++) {
								if (k != i) {

									Object helpdat[] = (Object[]) tische.elementAt(k);
									Vector helptisch = (Vector) helpdat[1];
									Tischbelegung4 tdathelp = (Tischbelegung4) helptisch.elementAt(j);
									if (tdat.boardsatz == tdathelp.boardsatz && tdathelp.nord > 0 && tdathelp.ost > 0)
										lk.austausch.add(new Integer(k + 1));

								}
							}
						}
					}
					h = Math.abs(tdat.ost);
					for (int k = durchgang.laufkarten.size(); k <= h / 100; k++) {
						Vector v2 = new Vector();
						durchgang.laufkarten.add(v2);
					}
					v = (Vector) durchgang.laufkarten.elementAt(h / 100);
					for (int k = v.size(); k <= h % 100; k++) {
						Vector vv = new Vector();
						Object[] ob = new Object[4];
						ob[0] = new Integer(0);
						ob[1] = "";
						ob[2] = "";
						ob[3] = "";
						vv.add(ob);
						v.add(vv);
					}

					if (tdat.ost > 0) {
						Vector vv = (Vector) v.elementAt((tdat.ost) % 100);
						Object[] ob = (Object[]) vv.elementAt(0);
						ob[0] = new Integer(tdat.ost);
						ob[1] = "" + tische.size() + " Tische";
						ob[2] = "" + tisch.size() + " Runden";
						if (ob[3].equals(""))
							ob[3] = (String) dat[2];
						else if (!ob[3].equals((String) dat[2]))
							ob[3] = "Sondermovement";

						for (int k = vv.size(); k <= tisch.size(); k++) {
							Laufkarteanschrift lkn = new Laufkarteanschrift();
							vv.add(lkn);
						}
						Laufkarteanschrift lk = (Laufkarteanschrift) vv.elementAt(j + 1);

						lk.tischnr = i + 1;
						lk.tischfarbe = tdat2.tischfarbe;
						lk.richtung = "Ost/West";
						lk.partner = 0;
						lk.gegner2 = 0;
						lk.gegner1 = tdat.nord;

						if (movealt) {
							if (tdat.boardsatz < 0) {
								lk.tischnr *= -1;
								if (tdat2.anzboards > 1) {
									lk.boards = "" + ((tdat.boardsatz * -1 - 1) * maxboards + firstbnr) + ".."
											+ ((tdat.boardsatz * -1 - 1) * maxboards + tdat2.anzboards + firstbnr - 1);
								} else {
									lk.boards = "" + ((tdat.boardsatz * -1 - 1) * maxboards + firstbnr);
								}
							} else {
								if (tdat2.anzboards > 1) {
									lk.boards = "" + (tdat.boardsatz * maxboards + firstbnr) + ".." + (tdat.boardsatz * maxboards + tdat2.anzboards + firstbnr - 1);
								} else {
									lk.boards = "" + (tdat.boardsatz * maxboards + firstbnr);
								}
								if (tdat.zusatz > 0) {
									lk.boards = lk.boards + " + " + tdat.zusatz;
								}

							}
						} else {
							if (tdat.boardsatz < 0) {
								lk.tischnr *= -1;
								lk.boards = "" + (tdat.boardsatz * -1 - 1 + firstbnr);
								for (int ii = 1; ii < tdat2.anzboards; ii++) {
									lk.boards = lk.boards + ", " + (tdat.boardsatz * -1 - 1 + boardsaetze * ii + firstbnr);
								}
							} else {
								lk.boards = "" + (tdat.boardsatz + firstbnr);
								for (int ii = 1; ii < tdat2.anzboards; ii++) {
									lk.boards = lk.boards + ", " + (tdat.boardsatz + boardsaetze * ii + firstbnr);
								}
							}
						}
						lk.austausch.clear();

						if (!movedaten.barometerflag && tdat.nord > 0) {
							for (int k = 0; k < tische.size(); k++) {
								if (k != i) {
									Object helpdat[] = (Object[]) tische.elementAt(k);
									Vector helptisch = (Vector) helpdat[1];
									Tischbelegung4 tdathelp = (Tischbelegung4) helptisch.elementAt(j);
									if (tdat.boardsatz == tdathelp.boardsatz && tdathelp.nord > 0 && tdathelp.ost > 0)
										lk.austausch.add(new Integer(k + 1));
								}
							}
						}
					}
				}
			}

		}
		// This is the largest round count found across all tables.
		durchgang.anzrundenmax = anzrd;
	}
}
