import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Internal frame for entering movement data. The Springer dialog reads and writes the shared
 * movedaten object directly.
 */
class IndividualMovementeingabe extends JInternalFrame{
	IndividualMovegrunddatenNeu3 movedaten;
	Font f3=new Font("Arial",0,18);
        JOptionPane op;
	int anzspringer;
	boolean springerflag;

	/*
	 * Builds and shows the modal dialog for entering up to four Springer with
	 * their tables, rounds, seats, compass positions and appendix table settings.
	 */
	private void getspringer() {
		// The dialog comes from op, so op must be set before this method is called.
		JDialog dia = op.createDialog(this, "Arrowswitcheingabe");
		// Modal, so setVisible at the end blocks until one of the buttons disposes the dialog.
		dia.setModal(true);
		dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dia.setTitle("Springereingabe");
		JPanel diapane = new JPanel();
		GridBagLayout gridbagdia = new GridBagLayout();
		GridBagConstraints cdia = new GridBagConstraints();
		diapane.setLayout(gridbagdia);
		JCheckBox springer[] = new JCheckBox[4];
		WholeNumberField springernr[] = new WholeNumberField[4];
		WholeNumberField springertisch[] = new WholeNumberField[4];
		WholeNumberField springerrd1[] = new WholeNumberField[4];
		WholeNumberField springerrd2[] = new WholeNumberField[4];
		WholeNumberField springersitz[] = new WholeNumberField[4];
		JComboBox springerhim[] = new JComboBox[4];
		MoveField springermove[] = new MoveField[4];
		JCheckBox appendtisch[] = new JCheckBox[4];
		JCheckBox appendtischm[] = new JCheckBox[4];
                WholeNumberField appendnummer[]=new WholeNumberField[4];
                WholeNumberField appendrd1[] = new WholeNumberField[4];
		WholeNumberField appendrd2[] = new WholeNumberField[4];
		JCheckBox frei[] = new JCheckBox[4];
		String posstr[] = { "Nord", "Ost", "Süd", "West" };
		ActionListener taction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JCheckBox cb = (JCheckBox) e.getSource();
				boolean sel = cb.isSelected();
				for (int i = 0; i < 4; i++)
					appendtischm[i].setSelected(sel);
				if (sel) {
					// Field 1 of springer[0], slot 0, element 0 is the single Ost <-> Süd swap
					// flag for all panels: 0 means swap, 1 means no swap. Each click also sets all
					// four swap checkboxes to the same state.
					int[] ob = (int[]) ((Vector) movedaten.springer[0].springerrunde.elementAt(0)).elementAt(0);
					ob[1] = 0;
				} else {
					int[] ob = (int[]) ((Vector) movedaten.springer[0].springerrunde.elementAt(0)).elementAt(0);
					ob[1] = 1;
				}
			}
		};
		for (int i = 0; i < 4; i++) {
			// The four panels map onto two springer entries with two slots each: panel i uses
			// springer[i / 2], slot i % 2. So panels 0 and 1 share springer[0], and panels 2 and 3
			// share springer[1].
			Vector rundenvector = ((Vector) movedaten.springer[i / 2].springerrunde.elementAt(i % 2));
			for (int ii = 0; ii < rundenvector.size(); ii++) {
				// Round entries stored as plain Integer are turned into int[2] pairs in place. A
				// negative value becomes its magnitude with marker 2, so -3 becomes {3, 2}. A
				// positive value keeps its magnitude with marker 1, so 5 becomes {5, 1}.
				if (rundenvector.elementAt(ii).getClass().getSuperclass() == Number.class) {
					int helpi = (Integer) rundenvector.elementAt(ii);
					int[] ob = new int[2];
					if (helpi == 0) {
						ob[0] = 0;
						ob[1] = 0;
					}
					if (helpi < 0) {
						ob[0] = helpi * -1;
						ob[1] = 2;
					} else {
						ob[0] = helpi;
						ob[1] = 1;
					}
					rundenvector.setElementAt(ob, ii);
				}
			}
			// An empty round list gets a {0, 0} entry, because element 0 is read unconditionally
			// below and in the listeners.
			if (rundenvector.size() == 0) {
				int[] ob = new int[2];
				ob[0] = 0;
				ob[1] = 0;
				rundenvector.add(ob);
			}
			// The anonymous listener needs an effectively final copy of the loop index.
			final int j = i;
			JPanel movediapane = new JPanel();
			GridBagLayout gridbag = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			movediapane.setLayout(gridbag);
			springer[i] = new JCheckBox("Springer installieren");
			if (movedaten.anzspringer > i)
				springer[i].setSelected(true);
			c.gridx = 0;
			c.gridy = 0;
			c.weightx = 0.0;
			// The constraints object is shared by every cell, so gridwidth must be reset to 1 for
			// the next row.
			c.gridwidth = 2;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springer[i], c);
			movediapane.add(springer[i]);
			JLabel spr1l = new JLabel("Startnummer ", JLabel.RIGHT);
			c.gridx = 0;
			c.gridy = 1;
			c.weightx = 0.0;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1l, c);
			movediapane.add(spr1l);
			springernr[i] = new WholeNumberField(movedaten.springer[i / 2].nummer[i % 2], 2);
			c.gridx = 1;
			c.gridy = 1;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springernr[i], c);
			movediapane.add(springernr[i]);
			JLabel spr1lti = new JLabel("Starttisch ", JLabel.RIGHT);
			c.gridx = 0;
			c.gridy = 2;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lti, c);
			movediapane.add(spr1lti);
			springertisch[i] = new WholeNumberField(movedaten.springer[i / 2].tisch[i % 2], 2);
			c.gridx = 1;
			c.gridy = 2;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springertisch[i], c);
			movediapane.add(springertisch[i]);
			JLabel spr1lrd1 = new JLabel("ab Runde ", JLabel.RIGHT);
			c.gridx = 0;
			c.gridy = 3;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lrd1, c);
			movediapane.add(spr1lrd1);
			springerrd1[i] = new WholeNumberField(movedaten.springer[i / 2].abrunde[i % 2], 2);
			c.gridx = 1;
			c.gridy = 3;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springerrd1[i], c);
			movediapane.add(springerrd1[i]);
			JLabel spr1lrd2 = new JLabel("bis Runde ", JLabel.RIGHT);
			c.gridx = 0;
			c.gridy = 4;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lrd2, c);
			movediapane.add(spr1lrd2);
			springerrd2[i] = new WholeNumberField(movedaten.springer[i / 2].bisrunde[i % 2], 2);
			c.gridx = 1;
			c.gridy = 4;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springerrd2[i], c);
			movediapane.add(springerrd2[i]);
			JLabel spr1lst = new JLabel("Sitztisch in Runde ", JLabel.RIGHT);
			c.gridx = 0;
			c.gridy = 5;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lst, c);
			movediapane.add(spr1lst);
			springersitz[i] = new WholeNumberField(movedaten.springer[i / 2].sitzrunde[i % 2], 2);
			c.gridx = 1;
			c.gridy = 5;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springersitz[i], c);
			movediapane.add(springersitz[i]);
			JLabel spr1lhi = new JLabel("als ", JLabel.RIGHT);
			c.gridx = 0;
			c.gridy = 6;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lhi, c);
			movediapane.add(spr1lhi);
			springerhim[i] = new JComboBox();
			springerhim[i].addItem("Nord");
			springerhim[i].addItem("Ost");
			springerhim[i].addItem("Süd");
			springerhim[i].addItem("West");
			springerhim[i].setSelectedIndex(movedaten.springer[i / 2].himmel[i % 2]);
			c.gridx = 1;
			c.gridy = 6;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springerhim[i], c);
			movediapane.add(springerhim[i]);
			JLabel spr1lmo = new JLabel("\"nächster\" Tisch ", JLabel.RIGHT);
			c.gridx = 0;
			c.gridy = 7;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lmo, c);
			movediapane.add(spr1lmo);
			springermove[i] = new MoveField(movedaten.springer[i / 2].move[i % 2], 2);
			c.gridx = 1;
			c.gridy = 7;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springermove[i], c);
			movediapane.add(springermove[i]);
			int getposint = 0;
			// Field 0 of element 0 selects the entry mode. A value of 1 means tables and positions
			// are entered one by one.
			if (((Vector) movedaten.springer[i / 2].springerrunde.elementAt(i % 2)).elementAt(0)
					.getClass().getSuperclass() == Number.class) {
				getposint = (Integer) ((Vector) movedaten.springer[i / 2].springerrunde
						.elementAt(i % 2)).elementAt(0);
				int[] ob = new int[2];
				((Vector) movedaten.springer[i / 2].springerrunde.elementAt(i % 2))
						.setElementAt(ob, 0);
			} else
				getposint = ((int[]) ((Vector) movedaten.springer[i / 2].springerrunde
						.elementAt(i % 2)).elementAt(0))[0];
			frei[i] = new JCheckBox("Tische und Positionen einzeln eingeben",
					getposint == 1);
			// After the detail dialog closes, the checkbox is set from the stored mode, not from
			// the click. It shows whatever getspringerpos left in element 0.
			frei[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JCheckBox cb = (JCheckBox) e.getSource();
					getspringerpos(j);
					int getposint = ((int[]) ((Vector) movedaten.springer[j / 2].springerrunde
							.elementAt(j % 2)).elementAt(0))[0];
					cb.setSelected(getposint == 1);
				}
			});
			c.gridx = 0;
			c.gridy = 8;
			c.weightx = 0.0;
			c.gridwidth = 2;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(frei[i], c);
			movediapane.add(frei[i]);
			appendtisch[i] = new JCheckBox("+ Appendixtisch",
					movedaten.springer[i / 2].appendixtisch[i % 2]);
			c.gridx = 0;
			c.gridy = 9;
			c.weightx = 0.0;
			c.gridwidth = 2;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(appendtisch[i], c);
			movediapane.add(appendtisch[i]);
			// All four swap checkboxes start from the same shared flag, so they always show one
			// common setting.
			appendtischm[i] = new JCheckBox(" Ost <-> Süd tauschen",
					(((int[]) ((Vector) movedaten.springer[0].springerrunde.elementAt(0))
							.elementAt(0))[1] == 0));
			appendtischm[i]
					.setToolTipText("Die Ost- und Südspieler am Appendixtisch tauschen");
			c.gridx = 0;
			c.gridy = 10;
			c.weightx = 0.0;
			c.gridwidth = 2;
			c.fill = GridBagConstraints.HORIZONTAL;
			// Indents the swap checkbox under its appendix checkbox. The constraints object is
			// reused, so the insets are reset to zero further down.
			c.insets = new Insets(0, 20, 0, 0);

			gridbag.setConstraints(appendtischm[i], c);
			movediapane.add(appendtischm[i]);
			appendtischm[i].addActionListener(taction);
			JLabel spr1lapti = new JLabel("feste Nr. für " + posstr[i],
					JLabel.RIGHT);
                        // Row 14 appears below rows 12 and 13. Display order follows gridy, not
                        // the order components are added.
                        c.gridx = 0;
			c.gridy = 14;
			c.weightx = 0.0;
                        c.gridwidth = 1;
			c.insets = new Insets(0, 0, 0, 0);
			c.fill = GridBagConstraints.HORIZONTAL;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lapti, c);
			movediapane.add(spr1lapti);
			appendnummer[i]=new WholeNumberField(movedaten.springer[i/2].appendnr[i%2],2);
                        c.gridx = 1;
			c.gridy = 14;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(appendnummer[i], c);
			movediapane.add(appendnummer[i]);


			JLabel spr1laprd = new JLabel("ab Runde ", JLabel.RIGHT);
			c.gridx = 0;
			c.gridy = 12;
			c.weightx = 0.0;
			c.gridwidth = 1;
			c.insets = new Insets(0, 0, 0, 0);
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1laprd, c);
			movediapane.add(spr1laprd);
			// Unset appendix rounds (0) default to the full range, only when the round count is
			// known. With runden = 7 this gives rounds 1 to 7. The defaults go into movedaten as
			// the dialog opens, even if it is later cancelled.
			if (movedaten.runden > 0) {
				if (movedaten.springer[i / 2].appendabrunde[i % 2] == 0)
					movedaten.springer[i / 2].appendabrunde[i % 2] = 1;
				if (movedaten.springer[i / 2].appendbisrunde[i % 2] == 0)
					movedaten.springer[i / 2].appendbisrunde[i % 2] = movedaten.runden;
			}
			appendrd1[i] = new WholeNumberField(
					movedaten.springer[i / 2].appendabrunde[i % 2], 2);
			c.gridx = 1;
			c.gridy = 12;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(appendrd1[i], c);
			movediapane.add(appendrd1[i]);
			JLabel spr1laprd2 = new JLabel("bis Runde ", JLabel.RIGHT);
			c.gridx = 0;
			c.gridy = 13;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1laprd2, c);
			movediapane.add(spr1laprd2);
			appendrd2[i] = new WholeNumberField(movedaten.springer[i / 2].appendbisrunde[i % 2], 2);
			c.gridx = 1;
			c.gridy = 13;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(appendrd2[i], c);
			movediapane.add(appendrd2[i]);

			movediapane.setBorder(BorderFactory.createCompoundBorder(BorderFactory
					.createTitledBorder("" + (i + 1) + ". Springer"), movediapane
					.getBorder()));
			// Each Springer panel takes one column, 0 to 3, in row 0.
			cdia.gridx = i;
			cdia.gridy = 0;
			cdia.weightx = 0.0;
			cdia.fill = GridBagConstraints.HORIZONTAL;
			gridbagdia.setConstraints(movediapane, cdia);
			diapane.add(movediapane);
		}
		ActionListener bulist = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println("ActionCommand: "+e.getActionCommand());
				if (e.getActionCommand()=="ok" || e.getActionCommand()=="neu") {
					// Selected panels are packed into consecutive slots. If only panels 1 and 3
					// are checked, they land in springer[0] slots 0 and 1. Slots past the new
					// count keep their old values.
					movedaten.anzspringer = 0;
					for (int i = 0; i < 4; i++) {
						if (springer[i].isSelected()) {
							movedaten.springer[movedaten.anzspringer / 2].nummer[movedaten.anzspringer % 2] =
									springernr[i].getValue();
							movedaten.springer[movedaten.anzspringer / 2].abrunde[movedaten.anzspringer % 2] =
									springerrd1[i].getValue();
							movedaten.springer[movedaten.anzspringer / 2].bisrunde[movedaten.anzspringer % 2] =
									springerrd2[i].getValue();
							movedaten.springer[movedaten.anzspringer / 2].sitzrunde[movedaten.anzspringer % 2] =
									springersitz[i].getValue();
							movedaten.springer[movedaten.anzspringer / 2].tisch[movedaten.anzspringer % 2] =
									springertisch[i].getValue();
							movedaten.springer[movedaten.anzspringer / 2].himmel[movedaten.anzspringer % 2] =
									springerhim[i].getSelectedIndex();
							movedaten.springer[movedaten.anzspringer / 2].move[movedaten.anzspringer % 2] =
									springermove[i].getValue();
							movedaten.springer[movedaten.anzspringer / 2].appendixtisch[movedaten.anzspringer
									% 2] = appendtisch[i].isSelected();
							movedaten.springer[movedaten.anzspringer / 2].appendabrunde[movedaten.anzspringer
									% 2] = appendrd1[i].getValue();
							movedaten.springer[movedaten.anzspringer / 2].appendbisrunde[movedaten.anzspringer
									% 2] = appendrd2[i].getValue();
                                                        movedaten.springer[movedaten.anzspringer / 2].appendnr[movedaten.anzspringer
									% 2] = appendnummer[i].getValue();
							movedaten.anzspringer++;
						}
					}
					// springerflag is true only when at least one Springer was kept.
					if (movedaten.anzspringer > 0)
					movedaten.springerflag = true;
					else
					movedaten.springerflag=false;
				}
				// Every button closes the dialog. Cancel skips the copy above, but swap-flag and
				// entry-mode changes were already written to movedaten when they were made.
				dia.dispose();
                                // "neu" opens the next input dialog only after this one is
                                // disposed.
                                if (e.getActionCommand()=="neu") getspringer2();
			}

		};
		JCheckBox ltbu = new JCheckBox(
				"Appendixtisch \"auffüllen\"",movedaten.luftflag);
		ltbu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JCheckBox bu = (JCheckBox) e.getSource();

				// After the fill-up dialog confirms, the fixed appendix numbers it may have
				// changed are copied back into the fields. The checkbox then mirrors luftflag
				// instead of its own click state.
				boolean retlt = getlufttisch();
				if (retlt) {
					System.out.println("LF ok");
					for (int i=0;i<4;i++)appendnummer[i].setValue(movedaten.springer[i/2].appendnr[i%2]);
                                        if (movedaten.luftflag)bu.setSelected(true);
                                        else
                                        bu.setSelected(false);
                                }	}
		});
		cdia.gridx = 0;
		cdia.gridy = 1;
		// Spans all four Springer columns so the fill-up checkbox is centred under them.
		cdia.gridwidth = 4;
		cdia.anchor = GridBagConstraints.CENTER;
		cdia.fill = GridBagConstraints.NONE;
		gridbagdia.setConstraints(ltbu, cdia);
		diapane.add(ltbu);

		Button bu = new Button();
		// OK, cancel and "neu" share one listener, which tells them apart by action command.
		bu.okbutton.addActionListener(bulist);
		bu.cancelbutton.addActionListener(bulist);
                bu.neubutton.addActionListener(bulist);
                bu.neubutton.setToolTipText("Weitere Springer einfügen");
		JPanel bupane = new JPanel();
		bupane.setLayout(new BoxLayout(bupane, BoxLayout.X_AXIS));
                bupane.add(bu.neubutton);
		bupane.add(bu.okbutton);
		bupane.add(bu.cancelbutton);

                bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),
				bupane.getBorder()));

		JPanel hpan = new JPanel();
		hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
		JLabel tit = new JLabel(" Eingabe Springer ", JLabel.CENTER);
		tit.setFont(f3);
		hpan.add(tit);
		tit.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		bupane.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		diapane.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		hpan.add(diapane);
		hpan.add(bupane);
		dia.setContentPane(hpan);
		dia.pack();
		dia.setLocationRelativeTo(this);
		dia.setVisible(true);
	}

}
