import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Fenster zur Eingabe der Namen bei Paarturnieren
 * 
 */
class PaarNamenEin extends JInternalFrame {
	PaarTurnierFenster parent;

	int maxgruppen = 0;

	int maxpaare = 0;

	Vector gruppe[];

	Vector namen;

	Font f3 = new Font("Arial", Font.PLAIN, 16);

	AuswahlBox cbox;

	JTextField focusobj = null;

	KeyboardFocusManager fm;

	int pindex = 0;

	int[] change;

	JTextField[] sp1;

	JTextField[] sp2;

	JTextField[] sp3;

	JCheckBox[] ebu;

	KlasseNeu klasse;

	Color selcol1; // Hintergrundfarbe des ausgewaehlten Feldes

	boolean eingabemodus = true;

	JScrollPane namenscroll;

	Button bu;

	boolean einm;

	int anzsp;

	NameListeNeu2 aktname;

	int aktindex;

	int helpspalte;

	boolean vornameflag;

	boolean anredeflag;

	boolean setinternational;

	Vector<Integer> namenist;

	boolean zweim;

	String mrindex = "";

	Vector rn;

	boolean replaceumlaut = true;

	boolean bmkurz = false;

	class AuswahlBox extends JList {
		int cellh; // Zeilenhoehe

		AuswahlBox(Vector v) {
			super(v);
			setFixedCellHeight(18);
			cellh = getFixedCellHeight();
			addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent f) {
					eingabemodus = false;
				}
			});

			addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					String str = "";
					if (e.getClickCount() == 2) {

						int i = cbox.getSelectedIndex();
						Adressenneu2 adr = (Adressenneu2) namen.elementAt(change[i]);
						String st = "";

						if ((anredeflag) || (vornameflag && adr.vorname.length() == 0))
							// Anrede nehmen, wenn kein Vorname da ist
							st = st + adr.anrede + " ";

						if (adr.titel.length() > 0)
							st = st + adr.titel + " ";

						if (vornameflag) {
							if (adr.vorname.length() > 0)
								st += adr.vorname + " ";
							st += adr.name;
						} else
							st = vergleichenamen(i, st);

						str = st;

						if (bmkurz && adr.extra.size()>1 && ((String) adr.extra.elementAt(1)).length() > 0)
							str = (String) adr.extra.elementAt(1);

						if (setinternational) {
							st = adr.vorname + " " + adr.name.toUpperCase();
							str = adr.name;
							if (replaceumlaut) {
								str.replaceAll("ß", "ss");
								str.replaceAll("ä", "ae");
								str.replaceAll("ü", "ue");
								str.replaceAll("ö", "oe");
								str.replaceAll("Ä", "Ae");
								str.replaceAll("Ö", "Oe");
								str.replaceAll("Ü", "Ue");
							}
							str = str.toUpperCase() + " " + adr.vorname;
						}

						pindex = 0;
						int testi = 0;
						if (adr.cpsammler)
							testi = 1;
						if (adr.aufstieg)
							testi |= 2;
						// The pair index packs three values into decimal digits: index times 100,
						// status in the tens digit, flags in the units (1 for cpsammler, 2 for
						// aufstieg). For example index 42, status 3 and both flags give 4233. This
						// holds only while status is 0 to 9.
						pindex = (adr.index * 10 + adr.status) * 10 + testi;

						mrindex = adr.mitgliedsnummer;
						// Without einm, no index or member number is recorded, so the duplicate
						// check below never triggers.
						if (!einm) {
							pindex = 0;
							mrindex = "";
						}
						// A person already entered is refused unless Shift is held; with Shift the
						// entry is accepted and zweim is set.
						if (pindex > 0 && namenist.contains(new Integer(pindex))) {
							if (!e.isShiftDown())
								return;
							zweim = true;
						}
						// The target field takes focus so the text lands in it, focus then moves
						// to the next field, and the list takes focus back so selection can
						// continue.
						focusobj.requestFocus();
						focusobj.setText(st);
						fm.focusNextComponent(focusobj);
						focusobj.setBackground(selcol1);
						cbox.requestFocus();
					}
				}
			});
		}

		@SuppressWarnings("deprecation")
		protected boolean processKeyBinding(javax.swing.KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
			// Keys handled by testkey skip the list's own bindings entirely.
			if (pressed && testkey(e))
				return true;
			boolean b = super.processKeyBinding(ks, e, condition, pressed);
			// Typed characters move the selection by prefix matching, so the list is scrolled to
			// keep it visible.
			if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED)
				cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
			return b;
		}

		protected boolean testkey(KeyEvent key) {
			boolean retf = false;

			if (key.getKeyCode() == KeyEvent.VK_ENTER) {
				retf = true;
				key.consume();
				int i = cbox.getSelectedIndex();
				Adressenneu2 adr = (Adressenneu2) namen.elementAt(change[i]);

				pindex = 0;
				int testi = 0;
				if (adr.cpsammler)
					testi = 1;
				if (adr.aufstieg)
					testi |= 2;
				// Same packing as for a double click, except that a negative status is not added,
				// so the tens digit stays 0.
				pindex = adr.index * 10;
				if (adr.status >= 0)
					pindex += adr.status;
				pindex *= 10;
				pindex += testi;
				mrindex = adr.mitgliedsnummer;
				String st = "";

				if ((anredeflag) || (adr.vorname.length() == 0))
					st = st + adr.anrede + " ";

				if (adr.titel.length() > 0)
					st = st + adr.titel + " ";
				if (vornameflag) {
					if (adr.vorname.length() > 0)
						st += adr.vorname + " ";
					st += adr.name;
				} else
					st = vergleichenamen(i, st);

				System.out.println("Setze Index" + pindex + "(" + adr.name + ")");
				if (setinternational) {
					st = adr.vorname + " " + adr.name.toUpperCase();
				}

				if (!einm) {
					pindex = 0;
					mrindex = "";
				}
				if (pindex > 0 && namenist.contains(new Integer(pindex))) {
					if (!key.isShiftDown()) {
						System.out.println("Name schon eingegeben");
						return retf;
					}
					zweim = true;
				}
				focusobj.requestFocus();

				focusobj.setText(st);
				fm.focusNextComponent(focusobj);
				focusobj.setBackground(selcol1);
				cbox.requestFocus();

			}
			if (key.getKeyCode() == KeyEvent.VK_PAGE_UP && key.isShiftDown()) {
				retf = true;
				key.consume();
				focusobj.requestFocus();
			}
			if (key.getKeyCode() == KeyEvent.VK_PAGE_DOWN && key.isControlDown()) {
				retf = true;
				key.consume();
				focusobj.requestFocus();
				// Counting the remaining pairs of this group gives the row of its last pair; one
				// more reaches the first pair of the next group, except in the last group.
				int helpii = aktindex;
				int helpi = aktname.nummer / 100;
				int helpj = aktname.nummer % 100;
				for (int jj = helpj + 1; jj < gruppe[helpi].size(); jj++) {
					NameListeNeu2 help1 = (NameListeNeu2) gruppe[helpi].elementAt(jj);
					if (help1.nummer > 0)
						helpii++;
				}
				if (helpi < maxgruppen - 1)
					helpii++;
				sp1[helpii].requestFocus();
				focusobj.setBackground(selcol1);
				cbox.requestFocus();
			}
			if (key.getKeyCode() == KeyEvent.VK_PAGE_UP && key.isControlDown()) {
				retf = true;
				key.consume();
				focusobj.requestFocus();
				int helpii = aktindex;
				int helpi = aktname.nummer / 100;
				int helpj = aktname.nummer % 100;
				// Stepping back over the earlier pairs of this group and over all pairs of the
				// previous group lands on that group's first pair. In group 0 it stays on the
				// first pair of the group.
				for (int jj = helpj - 1; jj >= 0; jj--) {
					NameListeNeu2 help1 = (NameListeNeu2) gruppe[helpi].elementAt(jj);
					if (help1.nummer > 0)
						helpii--;
				}
				if (helpi > 0) {
					for (int jj = gruppe[helpi - 1].size() - 1; jj >= 0; jj--) {
						NameListeNeu2 help1 = (NameListeNeu2) gruppe[helpi - 1].elementAt(jj);
						if (help1.nummer > 0)
							helpii--;
					}
				}
				sp1[helpii].requestFocus();
				focusobj.setBackground(selcol1);
				cbox.requestFocus();
			}
			if (key.getKeyCode() == KeyEvent.VK_DOWN) {
				if (key.isShiftDown()) {
					retf = true;
					key.consume();
					focusobj.requestFocus();
					fm.focusNextComponent(focusobj);
					focusobj.setBackground(selcol1);
					cbox.requestFocus();
				}
				if (key.isControlDown()) {
					retf = true;
					key.consume();
					int helpspalt = aktname.anzspieler;
					focusobj.requestFocus();
					int helpi = aktindex;
					if (helpi + 1 < sp1.length) {
						sp1[helpi + 1].requestFocus();
						// Keeps the current column in the next row, limited to the last player
						// column of the current row. Column 0 stays in sp1.
						if (helpspalte < aktname.anzspieler)
							helpspalt = helpspalte;
						else
							helpspalt = aktname.anzspieler - 1;
						switch (helpspalt) {
							case 1:
								sp2[helpi + 1].requestFocus();
								break;
							case 2:
								sp3[helpi + 1].requestFocus();
								break;
						}
						focusobj.setBackground(selcol1);
					}
					cbox.requestFocus();
				}
				if (key.isAltDown()) {
					retf = true;
					key.consume();
					focusobj.requestFocus();
					if (aktindex + 1 < sp1.length) {
						sp1[aktindex + 1].requestFocus();
						focusobj.setBackground(selcol1);
						cbox.requestFocus();
					} else {
						// On the last row, Alt+Down moves on to the OK button.
						bu.okbutton.requestFocus();
					}
				}
			}
			if (key.getKeyCode() == KeyEvent.VK_UP) {
				if (key.isShiftDown()) {
					retf = true;
					key.consume();
					focusobj.requestFocus();
					fm.focusPreviousComponent(focusobj);
					focusobj.setBackground(selcol1);
					cbox.requestFocus();
				} else {
					if (key.isControlDown()) {
						retf = true;
						key.consume();
						focusobj.requestFocus();
						// Steps back once per player field of the current row.
						for (int i = 0; i < aktname.anzspieler; i++)
							fm.focusPreviousComponent(focusobj);
						focusobj.setBackground(selcol1);
						cbox.requestFocus();
					} else if (key.isAltDown()) {
						retf = true;
						key.consume();
						focusobj.requestFocus();
						if (aktindex > 0)
							sp1[aktindex - 1].requestFocus();
						focusobj.setBackground(selcol1);
						cbox.requestFocus();
					}
				}
			}

			// Ctrl+E toggles the check box of the current row.
			if (key.getKeyCode() == KeyEvent.VK_E && key.isControlDown()) {
				retf = true;
				key.consume();
				ebu[aktindex].doClick();
			}
			return retf;
		}
	}

	public void gruppengroesseaendern() {
		final JDialog dia = new JDialog();
		dia.setModal(true);

		JPanel diarpane = new JPanel();
		JPanel dialpane = new JPanel();
		dialpane.setLayout(new GridLayout(0, 1));
		diarpane.setLayout(new GridLayout(0, 1));
		JLabel gl = new JLabel("Anzahl Gruppen", JLabel.RIGHT);
		dialpane.add(gl);
		final WholeNumberField anzgf = new WholeNumberField(maxgruppen, 2);
		diarpane.add(anzgf);
		JLabel pl = new JLabel("Anzahl Paare je Gruppe", JLabel.RIGHT);
		dialpane.add(pl);
		final WholeNumberField anzpf = new WholeNumberField(maxpaare, 2);
		diarpane.add(anzpf);

		JPanel diaopane = new JPanel();
		diaopane.add(dialpane);
		diaopane.add(diarpane);

		JPanel diapane = new JPanel();
		diapane.setLayout(new GridLayout(0, 1));
		JLabel tit = new JLabel("Einteilung der Paare ändern", JLabel.CENTER);

		tit.setFont(parent.f3);
		diapane.add(tit);

		diapane.add(diaopane);
		Button diabu = new Button();
		diapane.add(diabu.okbutton);

		diabu.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int maxgr = anzgf.getValue();
				int maxpa = anzpf.getValue();
				// The modal dialog blocks in show until it is disposed here.
				dia.dispose();
				// Nothing is rebuilt if both counts are unchanged.
				if ((maxgr != maxgruppen) || (maxpa != maxpaare)) {
					klasse.namen.clear();

					for (int i = 0; i < maxgruppen; i++) {
						klasse.namen.add(gruppe[i]);
					}
					// Pairs that no longer fit, either in dropped groups or beyond the new pair
					// count, are collected here. Position 0 is the group header, so it is skipped.
					// They fill empty slots of the new layout in order, and whatever is left over
					// goes to rn.
					Vector restnamen = new Vector();
					for (int i = maxgr; i < klasse.namen.size(); i++) {
						Vector h = (Vector) klasse.namen.elementAt(i);
						for (int j = 1; j < h.size(); j++)
							restnamen.add((NameListeNeu2) h.elementAt(j));
					}
					for (int i = 0; i < maxgruppen; i++) {
						Vector h = (Vector) klasse.namen.elementAt(i);
						for (int j = maxpa + 1; j < h.size(); j++)
							restnamen.add((NameListeNeu2) h.elementAt(j));
					}
					maxpaare = maxpa;
					maxgruppen = maxgr;

					// Kept positions are copied with clonenamen into the new groups; missing
					// positions get fresh entries.
					gruppe = new Vector[maxgruppen];
					for (int i = 0; i < maxgruppen; i++) {
						gruppe[i] = new Vector();
						Vector h;
						if (i < klasse.namen.size())
							h = (Vector) klasse.namen.elementAt(i);
						else
							h = new Vector();
						for (int j = 0; j <= maxpaare; j++) {
							if (j < h.size()) {
								NameListeNeu2 nh = (NameListeNeu2) h.elementAt(j);
								NameListeNeu2 n = clonenamen(nh);
								// Entries are numbered group times 100 plus position, so pair 5 of
								// group 2 gets 205. The header at position 0 always gets 0. The
								// key handling decodes this with / 100 and % 100, which only holds
								// for positions below 100.
								n.nummer = j + 100 * i;
								if (j == 0)
									n.nummer = 0;

								gruppe[i].add(n);
							} else {
								NameListeNeu2 n = new NameListeNeu2(anzsp);
								if (j > 0) {
									if (restnamen.size() > 0) {
										NameListeNeu2 nh = (NameListeNeu2) restnamen.elementAt(0);
										n = clonenamen(nh);
										restnamen.removeElementAt(0);
									}
									n.nummer = j + 100 * i;
								} else
									n.nummer = 0;

								n.nralt = n.nummer;
								gruppe[i].add(n);
							}
						}
					}
					if (restnamen.size() > 0) {
						for (int kk = 0; kk < restnamen.size(); kk++) {
							rn.add(restnamen.elementAt(kk));
						}
					}
					setstaerke();
					JPanel namenein = getnamenpanel();
					namenscroll.setViewportView(namenein);
				}

			}
		});
		dia.setContentPane(diapane);
		dia.pack();
		dia.setLocationRelativeTo(this);
		dia.show();
	}

}// ende class
