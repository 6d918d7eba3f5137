import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class PaarTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, Printable {

	// Laufkartenausgabe

	int ret = 0;

	/**
	 * Opens the dialog for printing or previewing the run cards of aktpaardurchgang, preset to the
	 * pair range found in laufkarten.
	 */
	public void lkausgabe() {

		ret = 0;

		// als Default: alle Paare

		int bnrn[] = new int[2];
		bnrn[0] = 1;
		bnrn[1] = 1;
		int tnrn[] = new int[2];
		tnrn[0] = 1;
		tnrn[1] = 1;

		// Scans the run-card lists from the front for the first entry whose pair number is above
		// zero. That number becomes the default "from" value. laufkarten must hold at least one
		// list, because firstElement throws on an empty Vector. Each entry is a Vector whose
		// element 0 is an Object[] holding the pair number as an Integer at index 0.
		Vector v = (Vector) aktpaardurchgang.laufkarten.firstElement();
		int j = 0;
		int l = 0;
		int nr = 0;
		do {
			if (j < v.size()) {
				Vector vv = (Vector) v.elementAt(j);
				nr = ((Integer) ((Object[]) vv.elementAt(0))[0]).intValue();
            	System.out.println("Teste Eintrag:" + j + " -> " + nr);
				j++;
			} else {
				nr = 0;
				j = v.size();
			}
			// Only a zero reading at the end of a list moves on to the next list, with j reset to
			// 0.
			if (j >= v.size() && nr == 0) {
				l++;
				if (l < aktpaardurchgang.laufkarten.size()) {
					v = (Vector) aktpaardurchgang.laufkarten.elementAt(l);
					j = 0;
				}
			}
		} while (nr <= 0 && (j < v.size() || v.size() == 0)
				&& l < aktpaardurchgang.laufkarten.size());

    	bnrn[0] = nr;

		// Scans backward from the last entry of the last list for a pair number above zero. That
		// number becomes the default "to" value.
		l = aktpaardurchgang.laufkarten.size() - 1;
		v = (Vector) aktpaardurchgang.laufkarten.elementAt(l);
		j = v.size() - 1;

		nr = 0;
		do {
			if (j > 0) {
				Vector vv = (Vector) v.elementAt(j);
				nr = ((Integer) ((Object[]) vv.elementAt(0))[0]).intValue();
				j--;
			} else {
				l--;
				j = 0;
				if (l > 0) {
					v = (Vector) aktpaardurchgang.laufkarten.elementAt(l);
					j = v.size() - 1;
				}
			}
		} while (nr <= 0 && j >= 0 && l >= 0);

    	bnrn[1] = nr;

    	// The default table-row range runs from 1 to the number of rows in tische.
    	tnrn[1] = aktpaardurchgang.tische.size();

		// The dialog is modal, so setVisible at the end blocks until a button disposes it.
		final JDialog dia = new JDialog(Merlin.frame, true);
		dia.setTitle("Laufkartenausgabe");

		JPanel dpane = new JPanel();
		GridBagLayout dpgb = new GridBagLayout();
		GridBagConstraints dpc = new GridBagConstraints();
		dpane.setLayout(dpgb);

		JCheckBox vklrb = new JCheckBox("", true);
		JLabel vkl = new JLabel("ab Paarnummer: ");
		final WholeNumberField vnr = new WholeNumberField(bnrn[0], 4);

		dpc.gridx = 0;
		dpc.gridy = 0;
		dpc.gridheight = 2;
		dpgb.setConstraints(vklrb, dpc);
		dpane.add(vklrb);

		dpc.gridx = 1;
		dpc.gridy = 0;
		dpc.gridheight = 1;
		dpgb.setConstraints(vkl, dpc);
		dpane.add(vkl);

		dpc.gridx = 2;
		dpc.gridy = 0;
		dpc.gridheight = 1;
		dpgb.setConstraints(vnr, dpc);
		dpane.add(vnr);

		JLabel bkl = new JLabel("bis Paarnummer: ");
		final WholeNumberField bnr = new WholeNumberField(bnrn[1], 4);

		dpc.gridx = 1;
		dpc.gridy = 1;
		dpc.gridheight = 1;
		dpgb.setConstraints(bkl, dpc);
		dpane.add(bkl);

		dpc.gridx = 2;
		dpc.gridy = 1;
		dpc.gridheight = 1;
		dpgb.setConstraints(bnr, dpc);
		dpane.add(bnr);

		final JCheckBox evklrb = new JCheckBox("");
		final JLabel evkl = new JLabel("ab Tischreihe: ");
		final WholeNumberField evnr = new WholeNumberField(tnrn[0], 4);
		final JLabel ebkl = new JLabel("bis Tischreihe: ");
		final WholeNumberField ebnr = new WholeNumberField(tnrn[1], 4);

		// Grouping the two check boxes makes them mutually exclusive, so output is chosen either
		// by pair-number range or by table-row range.
		ButtonGroup selgr = new ButtonGroup();
		selgr.add(evklrb);
		selgr.add(vklrb);

		dpc.gridx = 0;
		dpc.gridy = 2;
		dpc.gridheight = 2;
		dpgb.setConstraints(evklrb, dpc);
		dpane.add(evklrb);

		dpc.gridx = 1;
		dpc.gridy = 2;
		dpc.gridheight = 1;
		dpgb.setConstraints(evkl, dpc);
		dpane.add(evkl);

		dpc.gridx = 2;
		dpc.gridy = 2;
		dpc.gridheight = 1;
		dpgb.setConstraints(evnr, dpc);
		dpane.add(evnr);

		dpc.gridx = 1;
		dpc.gridy = 3;
		dpc.gridheight = 1;
		dpgb.setConstraints(ebkl, dpc);
		dpane.add(ebkl);

		dpc.gridx = 2;
		dpc.gridy = 3;
		dpc.gridheight = 1;
		dpgb.setConstraints(ebnr, dpc);
		dpane.add(ebnr);

		JPanel apane = new JPanel();
		apane.setLayout(new BoxLayout(apane, BoxLayout.Y_AXIS));
		final JCheckBox avcb = new JCheckBox("Veranstalter ausgeben", true);
		final JCheckBox atcb = new JCheckBox("Turniername ausgeben", true);
		final JCheckBox akcb = new JCheckBox("Klassenbezeichnung ausgeben", true);
		final JCheckBox adcb = new JCheckBox("Durchgang ausgeben", true);
		final JCheckBox ancb = new JCheckBox("Namen ausgeben", true);
		final JCheckBox austauschcb = new JCheckBox("Spalte \"Austausch mit\" nicht ausdrucken", false);
		final JCheckBox barcodecb = new JCheckBox("Barcode ausdrucken", false);
		final File logof2 = new File("images/logo.gif");
		final File logof = new File("images/dbv_logo.png");
		final File logof3 = new File("images/dbv_logo_2.png");
		// The logo is preselected only when logo.gif or dbv_logo.png exists. If only
		// dbv_logo_2.png exists, the box stays enabled only when the organiser matches one of the
		// two names tested below.
		final JCheckBox alcb = new JCheckBox("Logo ausgeben", logof.exists() || logof2.exists());
		if (!logof.exists() && !logof2.exists()) {
			if (!logof3.exists() || (!"DBV".equals(turnier.veranstalter) &&
									 !turnier.veranstalter.contains("Deutscher Bridge-Verband"))) {
				alcb.setEnabled(false);
			}
		}

		apane.add(avcb);
		apane.add(atcb);
		apane.add(akcb);
		apane.add(adcb);
		apane.add(ancb);
		apane.add(alcb);
		apane.add(austauschcb);
		apane.add(barcodecb);

		// Session options are preselected and shown only when movesystem is 2. Otherwise they stay
		// unselected but are still read when printing.
		final JCheckBox sessioncb1 = new JCheckBox(
				"nur Tischreihen für die Sessions ausgeben",
				aktpaardurchgang.movesystem == 2);
		final JCheckBox sessioncb2 = new JCheckBox(
				"Runden einzeln ausgeben für Session",
				aktpaardurchgang.movesystem == 2);
		final JCheckBox sessioncb3 = new JCheckBox(
				"Runden einzeln ausgeben für Tischreihe",
				aktpaardurchgang.movesystem == 2);
		final JTextField sessionnr = new JTextField("", 4);
		final JTextField tischreihennr = new JTextField("", 4);
		final JCheckBox sessioncb4 = new JCheckBox(
				"zusätzliche Tischreihenkennung (Buchstaben) ausgeben",
				aktpaardurchgang.movesystem == 2);

		JPanel a2pane = new JPanel();
		GridBagLayout gb2a = new GridBagLayout();
		GridBagConstraints c2a = new GridBagConstraints();
		a2pane.setLayout(gb2a);

		if (aktpaardurchgang.movesystem == 2) {
			c2a.gridx = 0;
			c2a.gridy = 0;
			c2a.gridwidth = 2;
			c2a.anchor = GridBagConstraints.WEST;
			gb2a.setConstraints(sessioncb1, c2a);
			a2pane.add(sessioncb1);
			c2a.gridx = 0;
			c2a.gridy = 1;
			c2a.gridwidth = 1;
			gb2a.setConstraints(sessioncb2, c2a);
			a2pane.add(sessioncb2);
			c2a.gridx = 1;
			c2a.gridy = 1;
			c2a.gridwidth = 1;
			gb2a.setConstraints(sessionnr, c2a);
			a2pane.add(sessionnr);
			c2a.gridx = 0;
			c2a.gridy = 2;
			c2a.gridwidth = 1;
			gb2a.setConstraints(sessioncb3, c2a);
			a2pane.add(sessioncb3);
			c2a.gridx = 1;
			c2a.gridy = 2;
			c2a.gridwidth = 1;
			gb2a.setConstraints(tischreihennr, c2a);
			a2pane.add(tischreihennr);
			c2a.gridx = 0;
			c2a.gridy = 3;
			c2a.gridwidth = 2;
			gb2a.setConstraints(sessioncb4, c2a);
			a2pane.add(sessioncb4);
		}

		JPanel sp2 = new JPanel();
		GridBagLayout gb4 = new GridBagLayout();
		GridBagConstraints c4 = new GridBagConstraints();
		sp2.setLayout(gb4);

		// Sortierung

		JRadioButton rb11 = new JRadioButton("Sortierung nach Paarnummern");
		JRadioButton rb21 = new JRadioButton("Sortierung nach Tischen", true);
		ButtonGroup bg1 = new ButtonGroup();
		bg1.add(rb11);
		bg1.add(rb21);

		c4.gridx = 0;
		c4.gridy = 0;
		c4.anchor = GridBagConstraints.WEST;
		gb4.setConstraints(rb11, c4);
		sp2.add(rb11);
		c4.gridx = 0;
		c4.gridy = 1;
		gb4.setConstraints(rb21, c4);
		sp2.add(rb21);

		JRadioButton rb1 = new JRadioButton("Laufkarten \"fortlaufend\"");
		JRadioButton rb2 = new JRadioButton("Laufkarten \"untereinander\"", true);

		final JLabel sortl = new JLabel(new ImageIcon("images/ordne2.gif"));

		ButtonGroup bg = new ButtonGroup();
		bg.add(rb1);
		bg.add(rb2);

		c4.gridx = 0;
		c4.gridy = 2;
		c4.insets = new Insets(5, 0, 0, 0);
		gb4.setConstraints(rb1, c4);
		sp2.add(rb1);
		c4.gridx = 0;
		c4.gridy = 3;
		c4.insets = new Insets(0, 0, 0, 0);
		gb4.setConstraints(rb2, c4);
		sp2.add(rb2);
		c4.gridx = 1;
		c4.gridy = 0;
		c4.gridheight = 4;
		gb4.setConstraints(sortl, c4);
		sp2.add(sortl);

		// Icon ordne1 goes with "fortlaufend" and ordne2 with "untereinander".
		rb1.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				JRadioButton rb = ((JRadioButton) e.getSource());
				if (rb.isSelected()) {
					sortl.setIcon(new ImageIcon("images/ordne1.gif"));
				} else {
					sortl.setIcon(new ImageIcon("images/ordne2.gif"));
				}
			}
		});

		rb2.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				JRadioButton rb = ((JRadioButton) e.getSource());
				if (rb.isSelected()) {
					sortl.setIcon(new ImageIcon("images/ordne2.gif"));
				} else {
					sortl.setIcon(new ImageIcon("images/ordne1.gif"));
				}
			}
		});

		final JCheckBox cblinks = new JCheckBox("nur linke Hälfte der Seiten bedrucken", false);

		c4.gridx = 0;
		c4.gridy = 4;
		c4.gridheight = 1;
		c4.gridwidth = 2;
		c4.insets = new Insets(0, 0, 0, 0); // Abstand außen
		gb4.setConstraints(cblinks, c4);
		sp2.add(cblinks);

		JPanel apane2 = new JPanel();
		GridBagLayout gb3 = new GridBagLayout();
		GridBagConstraints c3 = new GridBagConstraints();
		apane2.setLayout(gb3);

		c3.gridx = 0;
		c3.gridy = 0;
		gb3.setConstraints(apane, c3);
		apane2.add(apane);

		c3.gridx = 0;
		c3.gridy = 2;
		c3.insets = new Insets(5, 0, 0, 0);
		gb3.setConstraints(a2pane, c3);
		apane2.add(a2pane);

		c3.gridx = 0;
		c3.gridy = 3;
		c3.insets = new Insets(10, 0, 0, 0);
		gb3.setConstraints(sp2, c3);
		apane2.add(sp2);

		Container conpane = dia.getContentPane();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		conpane.setLayout(gb);
		c.gridx = 0;
		c.gridy = 0;
		gb.setConstraints(dpane, c);
		conpane.add(dpane);
		c.gridx = 0;
		c.gridy = 2;
		gb.setConstraints(apane2, c);
		conpane.add(apane2);

		// Drucker- Auswahl

		JPanel prtpane = new JPanel();
		c.gridx = 0;
		c.gridy = 3;
		gb.setConstraints(prtpane, c);
		conpane.add(prtpane);

		final JComboBox drucker = new JComboBox();
		for (int i = 0; i < mer.printerservices.length; i++) {
			drucker.addItem(mer.printerservices[i].getName());
		}

		// The combo lists printer names in printerservices order, so mer.printer and the index
		// passed to drucke refer to that same order.
		drucker.setSelectedIndex(mer.printer);

		JLabel prtla = new JLabel("Ausgabe auf Drucker");
		prtpane.add(prtla);
		prtpane.add(drucker);

		// Buttons

		JPanel bpane = new JPanel();
		Button bu = new Button();
		bpane.add(bu.printbutton);
		bu.okbutton.setIcon(new ImageIcon("images/monitor.gif"));
		bu.okbutton.setText("Monitor");
		bpane.add(bu.okbutton);
		bpane.add(bu.exitbutton);

		bu.printbutton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {

				// drucke receives these options by position, so the index given to each check box
				// must stay fixed.
				boolean stat[] = new boolean[12];
				stat[0] = avcb.isSelected();
				stat[1] = atcb.isSelected();
				stat[2] = akcb.isSelected();
				stat[3] = adcb.isSelected();
				stat[4] = ancb.isSelected();
				stat[5] = alcb.isSelected();
				stat[6] = sessioncb1.isSelected();
				stat[7] = sessioncb2.isSelected();
				stat[8] = sessioncb3.isSelected();
				stat[9] = sessioncb4.isSelected();
				stat[10] = barcodecb.isSelected();
				stat[11] = austauschcb.isSelected();

				bnrn[0] = vnr.getValue();
				bnrn[1] = bnr.getValue();
				String sessioneinzel = sessionnr.getText();
				String tischreiheneinzel = tischreihennr.getText();

				// Bit 0x01 is set for "untereinander" and 0x02 for sorting by tables, so the
				// defaults give 3.
				int modus = 0;
				if (rb2.isSelected()) {
					modus = modus | 0x01;
				}
				if (rb21.isSelected()) {
					modus = modus | 0x02;
				}

				Vector < Integer > pnrv = new Vector <> ();
				// 1 selects output by the pair-number range, 2 selects output by the pairs
				// gathered in pnrv.
				int auswmod = 1;

				if (evklrb.isSelected()) {

					auswmod = 2;

					// The fields are 1-based and inclusive, but the loop is 0-based. For example,
					// rows 2 to 3 give tr = 1 and 2. A row beyond tische.size() makes elementAt
					// throw.
					int first = evnr.getValue()-1;
					int last = ebnr.getValue();

					// Collects each pair number above zero from all four seats of every round,
					// once each, in the order first met.
					for (int tr = first; tr < last; tr++) {
						Vector hv = (Vector) aktpaardurchgang.tische.elementAt(tr);
						for (int ti = 0; ti < hv.size(); ti++) {
							Object[] tiob = (Object[]) hv.elementAt(ti);
							Vector tiv = (Vector) tiob[1];
							for (int rd = 0; rd < tiv.size(); rd++) {
								Tischbelegung an = (Tischbelegung) tiv.elementAt(rd);
								if (!pnrv.contains(an.nord) && an.nord > 0) {
									pnrv.add(an.nord);
									System.out.println("Add NORD:" + an.nord);
								}
								if (!pnrv.contains(an.ost) && an.ost > 0) {
									pnrv.add(an.ost);
									System.out.println("Add OSt:" + an.ost);
								}
								if (!pnrv.contains(an.sued) && an.sued > 0) {
									pnrv.add(an.sued);
								}
								if (!pnrv.contains(an.west) && an.west > 0) {
									pnrv.add(an.west);
								}
							}
						}
					}
				}

				int nurli = 0;
				if (cblinks.isSelected()) {
					nurli = 1;
				}

				LaufKartenAusgabe lk = new LaufKartenAusgabe(PaarTurnierFenster.this, bnrn[0], bnrn[1], modus,
						sessioneinzel, tischreiheneinzel, auswmod, pnrv, nurli);
				// Here lk only renders to the chosen printer and is disposed right after.
				lk.drucke(stat, drucker.getSelectedIndex());
				lk.dispose();
				dia.dispose();
			}
		});
		bu.exitbutton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				dia.dispose();
			}
		});

		bu.okbutton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// The preview takes bnrn as set by the two scans, not the field values. It also
				// uses fixed options: modus 0, no session or row filter, and auswmod 1.
				LaufKartenAusgabe lk = new LaufKartenAusgabe(PaarTurnierFenster.this, bnrn[0], bnrn[1], 0, "", "", 1, null, 0);
				Dimension dt = new Dimension();
				Dimension d2 = new Dimension();
				d2 = lk.getPreferredSize();
				dt = desk.getSize();
				// Keeps a 20-pixel margin inside the desktop and widens by 20 when the card is
				// taller than the space left. For example, a 1000x700 desktop and a 600x900 card
				// give 620x680.
				dt.width -= 20;
				dt.height -= 20;
				if (d2.height > dt.height) {
					d2.width += 20; // Platz fuer Scrollbar!
				}
				dt.height = Math.min(dt.height, d2.height);
				dt.width = Math.min(dt.width, d2.width);
				lk.setPreferredSize(dt);
				desk.add(lk, 2);
				try {
					lk.pack();
					lk.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					lk.setVisible(true);
					lk.setSelected(true);
				} catch (PropertyVetoException exc) {}
				dia.dispose();
			}
		});

		c.gridx = 0;
		c.gridy = 4;
		gb.setConstraints(bpane, c);
		conpane.add(bpane);

		dia.pack();
		dia.setLocationRelativeTo(this);
		dia.setVisible(true);
	}

}
