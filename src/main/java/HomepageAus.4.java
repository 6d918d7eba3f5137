import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

class HomepageAus extends JInternalFrame
{
	PaarTurnierFenster parent;
	Turnier turnier;

	JCheckBox[] cb;

	Font f1, f2;

	Vector zulinks;
	int anzliplus = 3, anzliplus2 = 5, anzlidef = 0;

	// Modal dialog for editing the additional links (head, overall result and per-round links);
	// anzlidef counts the links that have a non-empty text
	private int getzulinks()
	{
		int ret = 0;

		JOptionPane op = new JOptionPane();
		final JDialog fdia = op.createDialog(this, "Zusätzliche Links");
		final JPanel optionpane = new JPanel();

		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		optionpane.setLayout(gb);

		JLabel l0 = new JLabel("\"Einfügeposition\"");
		JLabel l1 = new JLabel("Verweistext");
		JLabel l2 = new JLabel("Verweisziel (Dateiname)");
		l0.setFont(f1);
		l1.setFont(f1);
		l2.setFont(f1);
		JLabel l5 = new JLabel("Die Links werden immer unterhalb der ansonsten ausgewählten Einträge eingefügt");
		l5.setFont(f2);

		c.gridx = 0;
		c.gridy = 0;
		// The hint spans all columns; gridwidth is set back to 1 below because the same
		// constraints object is reused for every component.
		c.gridwidth = 4;
		gb.setConstraints(l5, c);
		optionpane.add(l5);

		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = 1;
		gb.setConstraints(l0, c);
		optionpane.add(l0);
		c.gridx = 1;
		c.gridy = 1;
		gb.setConstraints(l1, c);
		optionpane.add(l1);
		c.gridx = 2;
		c.gridy = 1;
		gb.setConstraints(l2, c);
		optionpane.add(l2);

		JLabel l3a = new JLabel("\"Kopf\"");
		l3a.setFont(f2);
		c.gridx = 0;
		c.gridy = 2;
		gb.setConstraints(l3a, c);
		optionpane.add(l3a);

		int zeile = 3;

		JTextField link0[] = new JTextField[anzliplus2];
		JTextField link0a[] = new JTextField[anzliplus2];
		// Element 0 of zulinks holds the anzliplus2 head links. Element klnr - minKlasse + 1 holds
		// that class's Vector, with the overall-result links at 0 and round j at j + 1.
		Vector helpv = (Vector) zulinks.elementAt(0);
		for (int k = 0; k < anzliplus2; k++)
		{
			JLabel lab1 = new JLabel("Link " + (k + 1) + ": ");
			lab1.setFont(f1);
			c.gridx = 0;
			c.gridy = zeile;
			// Anchor is set again for each row, because section headers switch the shared
			// constraints to WEST.
			c.anchor = GridBagConstraints.EAST;
			gb.setConstraints(lab1, c);
			optionpane.add(lab1);

			// Each entry is an Object[] of {text, target} shared with zulinks, so the listeners
			// write straight into zulinks.
			final Object[] ob = (Object[]) helpv.elementAt(k);
			link0[k] = new JTextField("" + ob[0], 10);
			// The counter changes only on focus loss: a non-empty old text is taken off before the
			// new text is stored and counted, so anzlidef stays equal to the number of non-empty
			// texts. An edit is stored only once its field has lost focus.
			link0[k].addFocusListener(new FocusAdapter()
			{
				public void focusLost(FocusEvent e)
				{
					if (((String) ob[0]).length() > 0)
						anzlidef--;
					ob[0] = (Object) ((JTextField) e.getSource()).getText();
					if (((String) ob[0]).length() > 0)
						anzlidef++;
				}
			});
			c.gridx = 1;
			c.gridy = zeile;
			gb.setConstraints(link0[k], c);
			optionpane.add(link0[k]);
			link0a[k] = new JTextField("" + ob[1], 20);
			link0a[k].addFocusListener(new FocusAdapter()
			{
				public void focusLost(FocusEvent e)
				{
					ob[1] = (Object) ((JTextField) e.getSource()).getText();
				}
			});
			c.gridx = 2;
			c.gridy = zeile;
			gb.setConstraints(link0a[k], c);
			optionpane.add(link0a[k]);
			zeile++;
		}

		for (int klnr = turnier.minKlasse; klnr <= turnier.maxKlasse; klnr++)
		{
			// parent.klasse is indexed from 0, so class minKlasse is at index 0.
			KlasseNeu aktk = (KlasseNeu) parent.klasse.elementAt(klnr - turnier.minKlasse);
			JLabel l3b = new JLabel("Klasse " + aktk.bezeichnung);
			l3b.setFont(f2);
			c.gridx = 0;
			c.gridy = zeile;
			c.anchor = GridBagConstraints.WEST;
			gb.setConstraints(l3b, c);
			optionpane.add(l3b);
			zeile++;

			JLabel l3 = new JLabel("\"Gesamtergebnis\"");
			l3.setFont(f2);
			c.gridx = 0;
			c.gridy = zeile;
			gb.setConstraints(l3, c);
			optionpane.add(l3);

			JTextField link1[] = new JTextField[anzliplus];
			JTextField link1a[] = new JTextField[anzliplus];
			zeile++;
			helpv = (Vector) zulinks.elementAt(klnr - turnier.minKlasse + 1);
			for (int k = 0; k < anzliplus; k++)
			{
				JLabel lab1 = new JLabel("Link " + (k + 1) + ": ");
				lab1.setFont(f1);
				c.gridx = 0;
				c.gridy = zeile;
				c.anchor = GridBagConstraints.EAST;
				gb.setConstraints(lab1, c);
				optionpane.add(lab1);

				final Object[] ob = (Object[]) ((Vector) helpv.elementAt(0)).elementAt(k);
				link1[k] = new JTextField("" + ob[0], 10);
				link1[k].addFocusListener(new FocusAdapter()
				{
					public void focusLost(FocusEvent e)
					{
						if (((String) ob[0]).length() > 0)
							anzlidef--;
						ob[0] = (Object) ((JTextField) e.getSource()).getText();
						if (((String) ob[0]).length() > 0)
							anzlidef++;
					}
				});
				c.gridx = 1;
				c.gridy = zeile;
				gb.setConstraints(link1[k], c);
				optionpane.add(link1[k]);
				link1a[k] = new JTextField("" + ob[1], 20);
				link1a[k].addFocusListener(new FocusAdapter()
				{
					public void focusLost(FocusEvent e)
					{
						ob[1] = (Object) ((JTextField) e.getSource()).getText();
					}
				});
				c.gridx = 2;
				c.gridy = zeile;
				gb.setConstraints(link1a[k], c);
				optionpane.add(link1a[k]);
				zeile++;
			}

			// Per-round links are offered only for classes with more than one round. With a single
			// round, the overall-result links are the only per-class links.
			if (aktk.durchgaenge > 1)
				for (int j = 0; j < aktk.durchgaenge; j++)
				{
					JLabel l4 = new JLabel("Durchgang " + (j + 1));
					l4.setFont(f2);
					c.gridx = 0;
					c.gridy = zeile;
					c.anchor = GridBagConstraints.WEST;
					gb.setConstraints(l4, c);
					optionpane.add(l4);

					JTextField link2[] = new JTextField[anzliplus];
					JTextField link2a[] = new JTextField[anzliplus];
					zeile++;
					for (int k = 0; k < anzliplus; k++)
					{
						JLabel lab1 = new JLabel("Link " + (k + 1) + ": ");
						lab1.setFont(f1);
						c.gridx = 0;
						c.gridy = zeile;
						c.anchor = GridBagConstraints.EAST;
						gb.setConstraints(lab1, c);
						optionpane.add(lab1);

						final Object[] ob = (Object[]) ((Vector) helpv.elementAt(j + 1)).elementAt(k);
						link2[k] = new JTextField("" + ob[0], 10);
						link2[k].addFocusListener(new FocusAdapter()
						{
							public void focusLost(FocusEvent e)
							{
								if (((String) ob[0]).length() > 0)
									anzlidef--;
								ob[0] = (Object) ((JTextField) e.getSource()).getText();
								if (((String) ob[0]).length() > 0)
									anzlidef++;
							}
						});
						c.gridx = 1;
						c.gridy = zeile;
						gb.setConstraints(link2[k], c);
						optionpane.add(link2[k]);
						link2a[k] = new JTextField("" + ob[1], 20);
						link2a[k].addFocusListener(new FocusAdapter()
						{
							public void focusLost(FocusEvent e)
							{
								ob[1] = (Object) ((JTextField) e.getSource()).getText();
							}
						});
						c.gridx = 2;
						c.gridy = zeile;
						gb.setConstraints(link2a[k], c);
						optionpane.add(link2a[k]);
						zeile++;
					}
				}
		}

		JPanel conp2 = new JPanel();

		GridBagLayout gb2 = new GridBagLayout();
		GridBagConstraints c2 = new GridBagConstraints();
		conp2.setLayout(gb2);

		JScrollPane sc = new JScrollPane(optionpane);
		c2.gridx = 0;
		c2.gridy = 0;
		c2.anchor = GridBagConstraints.CENTER;
		gb2.setConstraints(sc, c2);
		conp2.add(sc);

		final Button bu = new Button();
		c2.gridx = 0;
		c2.gridy = 1;
		gb2.setConstraints(bu.okbutton, c2);
		conp2.add(bu.okbutton);

		bu.okbutton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Checkbox 31 ends up selected exactly when at least one link text is non-empty,
				// whether or not it was selected before.
				if (anzlidef > 0)
					cb[31].setSelected(true);
				else
					cb[31].setSelected(false);
				fdia.dispose();
			}
		});

		// Caps the scroll area so the dialog fits the frame. For a 600 px frame and a 30 px
		// button, the viewport becomes 600 - 30 - 50 = 520 px high.
		if (conp2.getPreferredSize().height > getSize().height)
			sc.getViewport().setPreferredSize(new Dimension(conp2.getPreferredSize().width, getSize().height - bu.okbutton.getPreferredSize().height - 50));

		fdia.setContentPane(conp2);
		fdia.setTitle("Zusätzliche Links einfügen");
		fdia.pack();
		fdia.setLocationRelativeTo(this);
		fdia.setModal(true);
		// Modal, so this call blocks until the OK button disposes the dialog.
		fdia.show();

		return ret;
	}

	// Returns the first positive pair number found in the class's name lists, or 0
	public int getfirstp(KlasseNeu akl)
	{
		int reti = 0;

		for (int i = 0; i < akl.namen.size(); i++)
		{
			Vector vh = (Vector) akl.namen.elementAt(i);
			for (int j = 0; j < vh.size(); j++)
			{
				NameListe nl = (NameListe) vh.elementAt(j);
				if (reti == 0 && nl.nummer > 0)
				{
					reti = nl.nummer;
					// Setting both indices to their limits ends both loops after the first match.
					j = vh.size();
					i = akl.namen.size();
				}
			}
		}

		return reti;
	}

}
