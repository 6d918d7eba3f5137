/*
 * Lets the user print food-and-drink cards for the players of the current class of a pair,
 * individual or team tournament, four cards to an A4-sized page. The constructors pick the class
 * from the parent window and load the item labels with ladevorgaben(0), then getvon opens a
 * non-modal dialog for the number range, header options and label texts. The print button turns
 * the selected players (and optionally the tournament leadership) into the card list nlist and
 * passes this object to a PrinterJob, which calls print once per page. print reads nlist, the mod
 * flags and vorgaben, so these must be set before the job starts. changeklasse refreshes the range
 * fields when the parent switches class.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Acts as the Printable for its own print job; the internal frame itself is never shown by the
 * code here, and the user works in the JDialog built by getvon.
 */
class Verzehrkarten extends JInternalFrame implements Printable {
	int von1 = 1;
	int bis1 = 1;
	int von2 = 1;
	int bis2 = 1;
	/**
	 * Next card number to print; it is reread from the dialog at each print and advanced once per
	 * card.
	 */
	int startnr = 1;
	/**
	 * Header and layout switches, copied from the dialog at each print: mod1 tournament name, mod2
	 * date, mod3 player name line, mod4 leadership cards, mod5 card number, mod6 organizer, and
	 * mod7 puts the date behind the organizer rather than behind the name.
	 */
	boolean mod1 = true;
	boolean mod2 = true;
	boolean mod3 = true;
	boolean mod4 = true;
	boolean mod5 = true;
	boolean mod6 = true;
	boolean mod7 = true;
	/**
	 * f2 is the base header font that print shrinks from for long lines; f1 is used for the name
	 * line, f4 for item labels and f3 for the blank price dots.
	 */
	Font f1 = new Font("Arioso", Font.PLAIN, 11);
	Font f2 = new Font("Arioso", Font.PLAIN, 15);
	Font f3 = new Font("Arial", Font.PLAIN, 11);
	Font f4 = new Font("Arial", Font.PLAIN, 9);
	Font f5 = new Font("Arial", Font.BOLD, 15);
	/**
	 * Holds a PaarTurnierFenster or a TeamTurnierFenster; changeklasse casts it back by tmod, so
	 * the two must match.
	 */
	Object parent;
	Merlin mer;
	/**
	 * Card list for the current print: each element is Object[3] holding card number, printed name
	 * and pair/team number, with number 0 marking a leadership card.
	 */
	Vector nlist;
	KlasseNeu3 klasse;
	Turnier turnier;
	/**
	 * Item labels printed down each card; 18 entries, of which only indices 0 to 16 have a text
	 * field and are printed, while all 18 are loaded and saved as keys vor0 to vor17.
	 */
	String[] vorgaben = { "Kuchen: ", "belegte Brötchen:", "Würstchen:", "...",
			"...", "Kaffee, Kännchen: ", "Kaffee, Tasse: ", "Tee: ", "...",
			"...", "Pils: ", "Weizen: ", "Wasser: ", "Cola: ", "Saft:", "...",
			"...", "..." };
	/**
	 * Indexed by tmod to label the number on the name line.
	 */
	String[] ststr = { "Startnr.: ", "Paarnr.: ", "Teamnr.: " };
	/**
	 * 0 for individual, 1 for pair and 2 for team tournaments; it selects the entry type in namen
	 * and the label in ststr.
	 */
	int tmod;
	/**
	 * Groups of entries (a Vector of Vectors); pair and individual entries carry nummer, team
	 * entries teamnummer.
	 */
	Vector namen;
	/**
	 * Created in getvon, so it is still null while the constructor runs ladevorgaben(0).
	 */
	JTextField[] tf;
	int klnr;
	/**
	 * Kept as fields so that changeklasse can reset the range after the dialog has been built.
	 */
	WholeNumberField n3;
	WholeNumberField n1;

	/**
	 * Builds the card dialog for a pair or individual tournament; if the class has no entries it
	 * returns before loading labels, so no dialog opens.
	 */
	Verzehrkarten(PaarTurnierFenster paf) {
		super("Verzehrkartenausgabe");
		parent = paf;
		mer = paf.mer;
		klnr = paf.aktKlasse;
		turnier = paf.turnier;
		// The class list is indexed from the tournament's lowest class, so class minKlasse sits at
		// index 0.
		klasse = paf.klasse
				.elementAt(klnr - turnier.minKlasse);
		tmod = 1;
		if (turnier.art.equals("Individual")) {
			tmod = 0;
		}
		namen = klasse.namen;
		if (namen.size() == 0) {
			return;
		}
		ladevorgaben(0);
		getvon();
	}

	/**
	 * Team variant: the entries of the class are the first element of klasse.namen, and tmod is
	 * fixed to 2.
	 */
	Verzehrkarten(TeamTurnierFenster paf) {
		super("Verzehrkartenausgabe");
		parent = paf;
		mer = paf.mer;
		klnr = paf.aktKlasse;
		turnier = paf.turnier;
		klasse = paf.klasse
				.elementAt(klnr - turnier.minKlasse);
		tmod = 2;
		namen = (Vector) klasse.namen.elementAt(0);
		if (namen.size() == 0) {
			return;
		}
		ladevorgaben(0);
		getvon();
	}

	/**
	 * Follows the parent window to its current class and sets n1 and n3 to the first and last
	 * positive number found there; an empty class sets both to 0.
	 */
	public void changeklasse() {
		if (tmod == 2) {
			klnr = ((TeamTurnierFenster) parent).aktKlasse;
			klasse = ((TeamTurnierFenster) parent).klasse
					.elementAt(klnr - turnier.minKlasse);
			namen = (Vector) klasse.namen.elementAt(0);
		} else {
			klnr = ((PaarTurnierFenster) parent).aktKlasse;
			klasse = ((PaarTurnierFenster) parent).klasse
					.elementAt(klnr - turnier.minKlasse);
			namen = klasse.namen;
		}
		if (namen.size() == 0) {
			n1.setValue(0);
			n3.setValue(0);
			return;
		}
		int hi2 = 0;
		int hi1 = 0;
		Vector hv = (Vector) namen.elementAt(hi1);
		int hi = 0;
		// Scans the groups in order and each group from its start until a positive number is
		// found; if none is positive, hi keeps the number of the last entry looked at.
		do {
			hv = (Vector) namen.elementAt(hi1);
			hi2 = 0;
			do {
				if (tmod != 2) {
					NameListe nl = (NameListe) hv.elementAt(hi2);
					hi = nl.nummer;
				} else {
					TeamListeNeu nl = (TeamListeNeu) hv.elementAt(hi2);
					hi = nl.teamnummer;
				}
				hi2++;
			} while (hi <= 0 && hi2 < hv.size());
			hi1++;
		} while (hi <= 0 && hi1 < namen.size());
		n1.setValue(hi);
		hi = 0;
		// Same search backwards from the last entry of the last group, so n3 gets the
		// highest-placed positive number.
		hi1 = namen.size() - 1;
		hv = (Vector) namen.elementAt(hi1);
		hi2 = hv.size() - 1;
		do {
			hv = (Vector) namen.elementAt(hi1);
			hi2 = hv.size() - 1;
			do {
				if (tmod != 2) {
					NameListe nl = (NameListe) hv.elementAt(hi2);
					hi = nl.nummer;
				} else {
					TeamListeNeu nl = (TeamListeNeu) hv.elementAt(hi2);
					hi = nl.teamnummer;
				}
				hi2--;
			} while (hi <= 0 && hi2 >= 0);
			hi1--;
		} while (hi <= 0 && hi1 >= 0);
		n3.setValue(hi);
	}

	/**
	 * Builds and shows the dialog: range fields on the left, header options below, print/exit and
	 * save/load buttons, and a column of 17 label fields on the right.
	 */
	public void getvon() {
		// Leadership cards are preselected only when the parent's current class is 1.
		if (((TurnierFenster) parent).aktKlasse != 1) {
			mod4 = false;
		}

		nlist = new Vector();

		// Constructed modal and then switched to non-modal, so the program goes on after
		// setVisible.
		JDialog dia = new JDialog(Merlin.frame, true);
		dia.setModal(false);

		JPanel p0 = new JPanel();
		GridBagLayout gridbag0 = new GridBagLayout();
		GridBagConstraints c0 = new GridBagConstraints();
		p0.setLayout(gridbag0);
		JLabel l0 = new JLabel("Verzehrkartenausgabe");
		l0.setFont(f5);
		c0.gridx = 0;
		c0.gridy = 0;
		c0.gridwidth = 2;
		c0.insets = new Insets(10, 5, 10, 5);
		gridbag0.setConstraints(l0, c0);
		p0.add(l0);
		JLabel l0l = new JLabel(" ");
		c0.gridx = 0;
		c0.gridy = 1;
		c0.gridwidth = 1;
		c0.insets = new Insets(0, 0, 0, 0);
		gridbag0.setConstraints(l0l, c0);
		p0.add(l0l);

		JPanel p1 = new JPanel();
		JLabel l1 = new JLabel("ab Paarnr. ");
		if (tmod == 2) {
			l1.setText("ab Teamnr. ");
		}
		// Initial range start: first positive number, found the same way as in changeklasse.
		int hi2 = 0;
		int hi1 = 0;
		Vector hv = (Vector) namen.elementAt(hi1);
		int hi = 0;
		do {
			hv = (Vector) namen.elementAt(hi1);
			hi2 = 0;
			do {
				if (tmod != 2) {
					NameListe nl = (NameListe) hv.elementAt(hi2);
					hi = nl.nummer;
				} else {
					TeamListeNeu nl = (TeamListeNeu) hv.elementAt(hi2);
					hi = nl.teamnummer;
				}
				hi2++;
			} while (hi <= 0 && hi2 < hv.size());
			hi1++;
		} while (hi <= 0 && hi1 < namen.size());

		n1 = new WholeNumberField(hi, 5);
		JLabel l3 = new JLabel("bis Paarnr. ");
		if (tmod == 2) {
			l3.setText("bis Teamnr. ");
		}
		// Initial range end: last positive number, scanned from the back.
		hi = 0;
		hi1 = namen.size() - 1;
		do {
			hv = (Vector) namen.elementAt(hi1);
			hi2 = hv.size() - 1;
			do {
				if (tmod != 2) {
					NameListe nl = (NameListe) hv.elementAt(hi2);
					hi = nl.nummer;
				} else {
					TeamListeNeu nl = (TeamListeNeu) hv.elementAt(hi2);
					hi = nl.teamnummer;
				}
				hi2--;
			} while (hi <= 0 && hi2 >= 0);
			hi1--;
		} while (hi <= 0 && hi1 >= 0);

		n3 = new WholeNumberField(hi, 5);
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p1.setLayout(gridbag);
		c.gridx = 0;
		c.gridy = 0;
		gridbag.setConstraints(l1, c);
		p1.add(l1);
		c.gridx = 1;
		c.gridy = 0;
		gridbag.setConstraints(n1, c);
		p1.add(n1);
		c.gridx = 0;
		c.gridy = 1;
		gridbag.setConstraints(l3, c);
		p1.add(l3);
		c.gridx = 1;
		c.gridy = 1;
		gridbag.setConstraints(n3, c);
		p1.add(n3);
		// Full-width row under the range fields, hence gridwidth 2.
		JCheckBox tl = new JCheckBox("+ Turnierleitung", mod4);
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 2;
		gridbag.setConstraints(tl, c);
		p1.add(tl);

		c0.gridx = 0;
		c0.gridy = 2;
		c0.gridwidth = 1;
		c0.insets = new Insets(0, 0, 0, 0);
		gridbag0.setConstraints(p1, c0);
		p0.add(p1);

		JPanel p2 = new JPanel();
		GridBagLayout gridbag2 = new GridBagLayout();
		GridBagConstraints c2 = new GridBagConstraints();
		p2.setLayout(gridbag2);

		// b4 and b3 start from mod5 and mod3, while the print handler stores b4 in mod3 and b3 in
		// mod5; print uses mod3 for the name line and mod5 for the card number.
		JCheckBox b0 = new JCheckBox("Turnierveranstalter", mod6);
		JCheckBox b1 = new JCheckBox("Turniername", mod1);
		JCheckBox b2 = new JCheckBox("Turnierdatum", mod2);
		JCheckBox b4 = new JCheckBox("Spielernamen", mod5);
		JCheckBox b3 = new JCheckBox("Kartennummer ab", mod3);
		WholeNumberField n5 = new WholeNumberField(startnr, 2);

		// The two buttons share a ButtonGroup, so exactly one date position is selected and mod7
		// follows b2a alone.
		final JRadioButton b2a = new JRadioButton("hinter Veranstalter", mod7);
		final JRadioButton b2b = new JRadioButton("hinter Turniername", !mod7);
		ButtonGroup bg = new ButtonGroup();
		bg.add(b2a);
		bg.add(b2b);

		c2.gridx = 0;
		c2.gridy = 0;
		c2.fill = GridBagConstraints.HORIZONTAL;
		gridbag2.setConstraints(b0, c2);
		p2.add(b0);

		c2.gridx = 0;
		c2.gridy = 1;
		c2.fill = GridBagConstraints.HORIZONTAL;
		gridbag2.setConstraints(b1, c2);
		p2.add(b1);

		c2.gridx = 0;
		c2.gridy = 2;
		c2.gridheight = 2;
		gridbag2.setConstraints(b2, c2);
		p2.add(b2);

		c2.gridx = 1;
		c2.gridy = 2;
		c2.gridheight = 1;
		gridbag2.setConstraints(b2a, c2);
		p2.add(b2a);

		c2.gridx = 1;
		c2.gridy = 3;
		gridbag2.setConstraints(b2b, c2);
		p2.add(b2b);

		c2.gridx = 0;
		c2.gridy = 4;
		gridbag2.setConstraints(b3, c2);
		p2.add(b3);
		c2.gridx = 1;
		c2.gridy = 4;
		gridbag2.setConstraints(n5, c2);
		p2.add(n5);
		c2.gridx = 0;
		c2.gridy = 5;
		gridbag2.setConstraints(b4, c2);
		p2.add(b4);

		c0.gridx = 0;
		c0.gridy = 3;
		gridbag0.setConstraints(p2, c0);
		p0.add(p2);

		JPanel p3 = new JPanel();
		JPanel p3a = new JPanel();
		Button bu = new Button();
		// Closes the dialog and this frame and clears the parent's reference to it, so the parent
		// can open a new one.
		bu.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dia.dispose();
				((TurnierFenster) parent).vk = null;
				dispose();
			}
		});
		// Reads the dialog into the fields, builds nlist from the chosen range and prints it.
		bu.printbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				von1 = n1.getValue();
				bis1 = n3.getValue();

				// Numbering restarts from the field, so a cancelled print dialog does not skip
				// numbers, because n5 is only advanced after the dialog is confirmed.
				startnr = n5.getValue();
				mod6 = b0.isSelected();
				mod1 = b1.isSelected();
				mod2 = b2.isSelected();
				mod3 = b4.isSelected();
				mod5 = b3.isSelected();
				mod4 = tl.isSelected();
				mod7 = b2a.isSelected();

				// Cleared so that a second print does not repeat the cards of the first.
				nlist.clear();

				System.out.println("Drucke von: " + von1 + " bis " + bis1);

				// Walks all groups in list order, so cards come out in the order of namen, not
				// sorted by number.
				for (int i = 0; i < namen.size(); i++) {
					Vector hv = (Vector) namen.elementAt(i);
					for (int j = 0; j < hv.size(); j++) {
						if (tmod != 2) {
							NameListeNeu nl = (NameListeNeu) hv.elementAt(j);
							// Only positive numbers inside von1..bis1 get cards, one per player;
							// for example pair 7 with anzspieler 2 and startnr 10 gives cards 10
							// and 11, and startnr ends at 12.
							if (nl.nummer > 0 && nl.nummer >= von1
									&& nl.nummer <= bis1) {
								System.out.println(j + " Paar: " + nl.nummer
										+ " Anz Spieler: " + nl.anzspieler);
								for (int k = 0; k < nl.anzspieler; k++) {
									Object[] ob = new Object[3];
									ob[0] = new Integer(startnr);
									ob[1] = nl.spielername[k];
									ob[2] = new Integer(nl.nummer);
									startnr++;
									nlist.add(ob);
								}
							}
						} else {
							TeamListeNeu nl = (TeamListeNeu) hv.elementAt(j);
							// Team entries are filtered by range only, without the positive-number
							// test used for pairs.
							if (nl.teamnummer >= von1
									&& nl.teamnummer <= bis1) {
								System.out.println("Anz Spieler: "
										+ nl.anzspieler);
								// Names are stored two per pair at 2k and 2k+1; the first name of
								// each pair always gets a card.
								for (int k = 0; k < nl.anzpaare; k++) {
									Object[] ob = new Object[3];
									ob[0] = new Integer(startnr);
									ob[1] = nl.spielername[k * 2];
									ob[2] = new Integer(nl.teamnummer);
									startnr++;
									nlist.add(ob);
									// The second name gets a card for the first two pairs always,
									// and for later pairs only when it is not empty; a team with
									// three pairs and an empty sixth name gives five cards.
									if (k < 2
											|| !nl.spielername[k * 2 + 1]
													.equals("")) {
										ob = new Object[3];
										ob[0] = new Integer(startnr);
										ob[1] = nl.spielername[k * 2 + 1];
										ob[2] = new Integer(nl.teamnummer);
										startnr++;
										nlist.add(ob);
									}
								}
							}
						}
					}
				}
				// Adds up to the first five entries of turnier.leitung, skipping empty ones, after
				// all players.
				if (mod4) {
					Vector v = turnier.leitung;
					for (int j = 0; j < 5; j++) {
						if (j < v.size()) {
							String leit = (String) v.elementAt(j);
							if (leit.length() > 0) {
								Object[] ob = new Object[3];
								ob[0] = new Integer(startnr);
								ob[1] = leit;
								// Number 0 is the marker print checks to write the leadership line
								// instead of a pair or team number.
								ob[2] = new Integer(0);
								startnr++;
								nlist.add(ob);
							}
						}
					}
				}
				PrinterJob pj = PrinterJob.getPrinterJob();
				pj.setJobName("Verzehrkartenausgabe");
				// Paper of 595 by 841 points, about A4, with 18-point (quarter-inch) margins on
				// every side.
				PageFormat pfd = new PageFormat();
				Paper pa = pfd.getPaper();
				pa.setSize(595, 841);
				pa.setImageableArea(18, 18, 595 - 36, 841 - 36);
				pfd.setPaper(pa);
				pj.setPrintable(Verzehrkarten.this, pfd);
				// If the stored printer cannot be set, the exception is dropped and the job keeps
				// its default service.
				try {
					pj
							.setPrintService(mer.printerservices[mer.printer]);

				} catch (Exception e1) {
				}
				// Printing only starts if the user confirms the system print dialog.
				if (pj.printDialog()) {
					try {
						pj.print();
					} catch (Exception ex) {
						ex.printStackTrace();
						JOptionPane.showMessageDialog(Verzehrkarten.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Verzehrkarten",JOptionPane.ERROR_MESSAGE);
					}
					// Runs after a confirmed dialog even when printing failed, so the next print
					// continues numbering after these cards.
					n5.setValue(startnr);
				}
				Merlin.frame.toFront();
				dia.toFront();
			}
		});
		bu.savebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				speichervorgaben();
			}
		});
		bu.loadbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ladevorgaben(1);
			}
		});

		p3.add(bu.printbutton);
		p3.add(bu.exitbutton);
		p3a.add(bu.savebutton);
		p3a.add(bu.loadbutton);
		c0.gridx = 0;
		c0.gridy = 4;
		c0.insets = new Insets(5, 0, 0, 0);
		gridbag0.setConstraints(p3, c0);
		p0.add(p3);
		c0.gridx = 0;
		c0.gridy = 5;
		c0.insets = new Insets(0, 0, 0, 0);
		gridbag0.setConstraints(p3a, c0);
		p0.add(p3a);

		JPanel p4 = new JPanel();
		GridBagLayout gridbag4 = new GridBagLayout();
		GridBagConstraints c4 = new GridBagConstraints();
		p4.setLayout(gridbag4);
		JLabel l41 = new JLabel("Textvorgaben");
		c4.gridx = 0;
		c4.gridy = 0;
		gridbag4.setConstraints(l41, c4);
		p4.add(l41);

		// One field per printed label, vorgaben[0] to vorgaben[16].
		tf = new JTextField[17];
		for (int i = 0; i < 17; i++) {
			final int j = i;
			tf[i] = new JTextField(vorgaben[i], 10);
			// An edit is copied into vorgaben only when the field loses focus; j is the captured
			// index of this field.
			tf[i].addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					JTextField tf = (JTextField) e.getSource();
					vorgaben[j] = tf.getText();
				}
			});
			c4.gridx = 0;
			c4.gridy = i + 1;
			gridbag4.setConstraints(tf[i], c4);
			p4.add(tf[i]);
		}
		c0.gridx = 1;
		c0.gridy = 1;
		c0.gridheight = 6;
		gridbag0.setConstraints(p4, c0);
		p0.add(p4);

		dia.setContentPane(p0);
		mer.mainHB.enableHelpKey(p0, "tur.verzehraus", null);
		dia.pack();
		dia.setLocationRelativeTo(null);
		dia.setVisible(true);

	}

	/**
	 * Draws page pi with up to four cards in a 2x2 grid, taking cards 4*pi to 4*pi+3 from nlist.
	 */
	public int print(Graphics g, PageFormat pf, int pi)
			throws PrinterException {

		// With 9 cards, pages 0 to 2 exist and page 2 holds only card 8; an empty nlist yields no
		// page at all.
		if ((pi * 4) >= nlist.size()) {
			return Printable.NO_SUCH_PAGE;
		}

		Graphics2D g2 = (Graphics2D) g;
		SimpleDateFormat formatter = new SimpleDateFormat("d.M.yyyy");
		int x0 = 0;
		int x1 = 0;
		int y0 = 0;
		g2.setFont(f2);
		int hoch2 = g2.getFontMetrics().getHeight();
		g2.setFont(f1);
		int hoch1 = g2.getFontMetrics().getHeight();

		double height = pf.getImageableHeight();
		double width = pf.getImageableWidth();

		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.setColor(Color.black);
		g2.translate(0, 0);

		// Cards 0 and 1 form the top row, 2 and 3 the bottom row; even i is left, odd i is right.
		for (int i = 0; i < 4; i++) {

			// With the 559-point imageable width, the left card spans x 10 to 251 and the right
			// card 307 to 549, leaving a 56-point gap between them.
			if ((i % 2) == 0) {
				x0 = 10;
				x1 = (int) width / 2 - 28;
			} else {
				x0 = (int) (width / 2 + 28);
				x1 = (int) width - 10;
			}
			// With an imageable height of 805, the bottom row starts at (int)(402.5 + 18) = 420.
			if (i < 2) {
				y0 = 0;
			} else {
				y0 = (int) (height / 2 + 18);
			}
			// A slot past the end of nlist stays blank, as on the last page.
			if ((pi * 4 + i) < nlist.size()) {
				Object[] ob = (Object[]) nlist.elementAt(pi * 4 + i);

				g2.setFont(f2);
				int zeile1 = 0;
				int zeile2 = 0;

				String str = "";

				// Top border of the card, set before any header row is counted.
				int linie1 = y0 + hoch2 * zeile2 + hoch1 * zeile1 + 2;
				// mod2a prints the date right-aligned on the organizer row, mod2b appends it to
				// the tournament name.
				boolean mod2a = mod2 && mod7;
				boolean mod2b = mod2 && !mod7;
				String datstr = formatter.format(turnier.datum);

				if (mod6) {
					zeile2++;
					str = turnier.veranstalter;
					String hstr = str;

					// The width is checked with the date included, so organizer and date fit on
					// one row together.
					if (mod2a) {
						hstr += " " + datstr;
					}
					// Shrinks the header font in steps of 0.1 point until the text fits within the
					// card width less 2 points.
					if ((x1 - x0) < g2.getFontMetrics().stringWidth(hstr)) {
						do {
							g2.setFont(f2.deriveFont((float) (g2.getFont()
									.getSize2D() - 0.1)));
						} while ((x1 - x0 - 2) < g2.getFontMetrics()
								.stringWidth(hstr));
					}
					g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1);
				}
				// Without an organizer row the date gets a row of its own; it is drawn in whatever
				// font the organizer step left set.
				if (mod2a) {
					if (!mod6) {
						zeile2++;
					}
					g2.drawString(datstr, x1
							- g2.getFontMetrics().stringWidth(datstr), y0
							+ hoch2 * zeile2 + hoch1 * zeile1);
				}
				// Resets the font so that the name row starts from full size even after the
				// organizer row was shrunk.
				g2.setFont(f2);
				str = "";
				if (mod1) {
					str += turnier.name;
				}
				// The leading space stays even when mod1 is off, so the date alone is printed as "
				// " plus the date.
				if (mod2b) {
					str += " " + datstr;
				}

				if (mod1 || mod2b) {
					zeile2++;
					// Same shrink-to-fit as for the organizer row.
					if ((x1 - x0) < g2.getFontMetrics().stringWidth(str)) {
						do {
							g2.setFont(f2.deriveFont((float) (g2.getFont()
									.getSize2D() - 0.1)));
						} while ((x1 - x0 - 2) < g2.getFontMetrics()
								.stringWidth(str));
					}
					g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1);
					g2.setFont(f2);
				}

				// This row is always present, so zeile2 ends between 1 and 3.
				str = "Verzehrkarte ";
				zeile2++;

				g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1);

				// Border under the header rows.
				int linie2 = y0 + hoch2 * zeile2 + hoch1 * zeile1 + 2;
				// Card number right-aligned on the Verzehrkarte row; zeile1 is still 0 here, so
				// the baseline matches.
				if (mod5) {
					str = "Nr.: " + ob[0];
					g2.drawString(str, x1
							- g2.getFontMetrics().stringWidth(str), y0 + hoch2
							* zeile2);
				}
				// Name row in f1; for example a pair entry gives "Paarnr.: 7: " followed by the
				// player name.
				if (mod3) {
					zeile1++;
					g2.setFont(f1);
					// The Integer from nlist is compared by value with 0, which marks leadership
					// cards.
					if (ob[2].equals(new Integer(0))) {
						// Nummer 0: Eintrag der Turnierleitung
						str = "Turnierleitung: " + (String) ob[1];
					} else {
						str = ststr[tmod] + ob[2] + ": " + (String) ob[1];
					}
					g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1);
				} else {
					zeile1++;
					g2.setFont(f1);
					str = "Name: ";
					g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1);
				}
				int linie3 = y0 + hoch2 * zeile2 + hoch1 * zeile1 + 2;
				// Half a line of extra space before the item list; every later y coordinate
				// includes it.
				y0 += hoch1 / 2;

				g2.setFont(f3);
				// Item row height: f3 line height plus 2 points.
				int hoch3 = g2.getFontMetrics().getHeight() + 2;
				int zeile3 = 0;
				g2.setFont(f4);
				str = vorgaben[0];
				// Border above the item rows; zeile3 is still 0 here.
				int linie4 = y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3
						* zeile3;
				zeile3++;
				g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1
						+ hoch3 * zeile3);
				// Each item row gets its label on the left in f4 and this dot pattern
				// right-aligned in f3 as a blank for the amount.
				String str1 = "......,....";
				g2.setFont(f3);
				g2.drawString(str1, x1 - g2.getFontMetrics().stringWidth(str1),
						y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				str = vorgaben[1];
				zeile3++;
				g2.setFont(f4);
				g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1
						+ hoch3 * zeile3);
				g2.setFont(f3);
				g2.drawString(str1, x1 - g2.getFontMetrics().stringWidth(str1),
						y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				str = vorgaben[2];
				zeile3++;
				g2.setFont(f4);
				g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1
						+ hoch3 * zeile3);
				g2.setFont(f3);
				g2.drawString(str1, x1 - g2.getFontMetrics().stringWidth(str1),
						y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				str = vorgaben[3];
				zeile3++;
				g2.setFont(f4);
				g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1
						+ hoch3 * zeile3);
				g2.setFont(f3);
				g2.drawString(str1, x1 - g2.getFontMetrics().stringWidth(str1),
						y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				str = vorgaben[4];
				zeile3++;
				g2.setFont(f4);
				g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1
						+ hoch3 * zeile3);
				g2.setFont(f3);
				g2.drawString(str1, x1 - g2.getFontMetrics().stringWidth(str1),
						y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				str = vorgaben[5];
				zeile3++;
				g2.setFont(f4);
				g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1
						+ hoch3 * zeile3);
				g2.setFont(f3);
				g2.drawString(str1, x1 - g2.getFontMetrics().stringWidth(str1),
						y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				str = vorgaben[6];
				zeile3++;
				g2.setFont(f4);
				g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1
						+ hoch3 * zeile3);
				g2.setFont(f3);
				g2.drawString(str1, x1 - g2.getFontMetrics().stringWidth(str1),
						y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				str = vorgaben[7];
				zeile3++;
				g2.setFont(f4);
				g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1
						+ hoch3 * zeile3);
				g2.setFont(f3);
				g2.drawString(str1, x1 - g2.getFontMetrics().stringWidth(str1),
						y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				str = vorgaben[8];
				zeile3++;
				g2.setFont(f4);
				g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1
						+ hoch3 * zeile3);
				g2.setFont(f3);
				g2.drawString(str1, x1 - g2.getFontMetrics().stringWidth(str1),
						y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				str = vorgaben[9];
				zeile3++;
				g2.setFont(f4);
				g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1
						+ hoch3 * zeile3);
				g2.setFont(f3);
				g2.drawString(str1, x1 - g2.getFontMetrics().stringWidth(str1),
						y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				str = vorgaben[10];
				zeile3++;
				g2.setFont(f4);
				g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1
						+ hoch3 * zeile3);
				g2.setFont(f3);
				g2.drawString(str1, x1 - g2.getFontMetrics().stringWidth(str1),
						y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				str = vorgaben[11];
				zeile3++;
				g2.setFont(f4);
				g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1
						+ hoch3 * zeile3);
				g2.setFont(f3);
				g2.drawString(str1, x1 - g2.getFontMetrics().stringWidth(str1),
						y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				str = vorgaben[12];
				zeile3++;
				g2.setFont(f4);
				g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1
						+ hoch3 * zeile3);
				g2.setFont(f3);
				g2.drawString(str1, x1 - g2.getFontMetrics().stringWidth(str1),
						y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				str = vorgaben[13];
				zeile3++;
				g2.setFont(f4);
				g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1
						+ hoch3 * zeile3);
				g2.setFont(f3);
				g2.drawString(str1, x1 - g2.getFontMetrics().stringWidth(str1),
						y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				str = vorgaben[14];
				zeile3++;
				g2.setFont(f4);
				g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1
						+ hoch3 * zeile3);
				g2.setFont(f3);
				g2.drawString(str1, x1 - g2.getFontMetrics().stringWidth(str1),
						y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				str = vorgaben[15];
				zeile3++;
				g2.setFont(f4);
				g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1
						+ hoch3 * zeile3);
				g2.setFont(f3);
				g2.drawString(str1, x1 - g2.getFontMetrics().stringWidth(str1),
						y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				str = vorgaben[16];
				zeile3++;
				g2.setFont(f4);
				g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1
						+ hoch3 * zeile3);
				g2.setFont(f3);
				g2.drawString(str1, x1 - g2.getFontMetrics().stringWidth(str1),
						y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				System.out.println("Zeile2:" + zeile2);
				// Adds one blank "..." row for each header row below three, so cards with fewer
				// header rows get extra item rows; zeile2 = 1 adds two.
				for (int iii = zeile2; iii < 3; iii++) {
					str = "...";
					zeile3++;
					g2.setFont(f4);
					g2.drawString(str, x0, y0 + hoch2 * zeile2 + hoch1 * zeile1
							+ hoch3 * zeile3);
					g2.setFont(f3);
					g2.drawString(str1, x1
							- g2.getFontMetrics().stringWidth(str1), y0 + hoch2
							* zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				}
				// Border under the last item row, drawn 3 points lower.
				int linie5 = y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3
						* zeile3;
				zeile3++;

				// Extra gap before the total row, half an f1 line plus half an item row.
				y0 += hoch1 / 2 + hoch3 / 2;
				// The sum row reuses the dot pattern behind a "Summe:" prefix and is right-aligned
				// like the items.
				str1 = "Summe:  ...." + str1;
				g2.drawString(str1, x1
						- g2.getFontMetrics().stringWidth(str1), y0 + hoch2
						* zeile2 + hoch1 * zeile1 + hoch3 * zeile3);
				int linie6 = y0 + hoch2 * zeile2 + hoch1 * zeile1 + hoch3
						* zeile3;

				// Kasten zeichnen
				g2.drawLine(x0 - 4, linie1, x1 + 4, linie1);
				// Each horizontal border extends 4 points beyond the text area on both sides.
				g2.drawLine(x0 - 4, linie2, x1 + 4, linie2);
				g2.drawLine(x0 - 4, linie4, x1 + 4, linie4);
				g2.drawLine(x0 - 4, linie5 + 3, x1 + 4, linie5 + 3);
				g2.drawLine(x0 - 4, linie6 + 3, x1 + 4, linie6 + 3);

				// Side borders run from the top line to 2 points below the sum row.
				g2.drawLine(x0 - 4, linie1, x0 - 4, linie6 + 2);
				g2.drawLine(x1 + 4, linie1, x1 + 4, linie6 + 2);

			}
		}
		// Reached for every page that passed the first check, including pages with empty slots.
		return Printable.PAGE_EXISTS;
	}

	/**
	 * mod 0 loads the default labels at construction; any other value lets the user pick a file
	 * and also refreshes the text fields.
	 */
	private void ladevorgaben(int mod) {

		Properties prop = new Properties();
		// Only this branch runs from the constructors, before tf exists, so it must not touch the
		// text fields.
		if (mod == 0) {
			try {
				File f1 = new File("verzehrkarten/default.verzehr");
				// On first use the template ini/verzehr.ein is copied into
				// verzehrkarten/default.verzehr through Properties, so later runs read the copy.
				if (!f1.exists()) {
					File f = new File("ini/verzehr.ein");
					FileInputStream inFile = new FileInputStream(f);
					prop.load(inFile);
					inFile.close();
					File f2 = new File("verzehrkarten/default.verzehr");
					FileOutputStream out = new FileOutputStream(f2);
					prop.store(out, "Merlin Einstellungen");
					out.close();
				} else {
					File f = new File("verzehrkarten/default.verzehr");
					FileInputStream inFile = new FileInputStream(f);
					prop.load(inFile);
					inFile.close();
				}
			} catch (IOException e) {
				// On any read or write error the built-in or current labels stay unchanged.
				System.out.println("EROR:" + e.getMessage());
				return;
			}
			// Keys vor0 to vor17 map to label indices; a missing key keeps the current text.
			for (int i = 0; i < vorgaben.length; i++) {
				vorgaben[i] = prop.getProperty("vor" + i, vorgaben[i]);

			}
		} else {
			try {
				final JFileChooser fc = new JFileChooser();
				fc.addChoosableFileFilter(new TurnierFilter("verzehr",
						"Verzehrkarten"));
				String direct = System.getProperty("user.dir");
				fc.setCurrentDirectory(new File(direct + "/verzehrkarten"));
				fc.setSelectedFile(new File("default.verzehr"));
				Dimension d = fc.getPreferredSize();
				d.width += 50;
				fc.setPreferredSize(d);
				int returnVal = fc.showDialog(Verzehrkarten.this, "Laden");
				// If the chooser is cancelled prop stays empty, so the labels are unchanged and
				// the fields are just rewritten with them.
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File f = fc.getSelectedFile();
					FileInputStream inFile = new FileInputStream(f);
					prop.load(inFile);
					inFile.close();
				}
			} catch (IOException e) {
				return;
			}
			for (int i = 0; i < vorgaben.length; i++) {
				vorgaben[i] = prop.getProperty("vor" + i, vorgaben[i]);

			}
			// Only the 17 shown labels are copied back into the fields.
			for (int i = 0; i < 17; i++) {
				tf[i].setText(vorgaben[i]);
			}
		}
	}

	/**
	 * Saves all 18 labels as vor0 to vor17 into a .verzehr file picked by the user.
	 */
	private void speichervorgaben() {
		try {
			final JFileChooser fc = new JFileChooser();
			fc
					.addChoosableFileFilter(new TurnierFilter("verzehr",
							"Verzehrkarten"));
			String direct = System.getProperty("user.dir");
			fc.setCurrentDirectory(new File(direct + "/verzehrkarten"));

			fc.setSelectedFile(new File("default.verzehr"));
			Dimension d = fc.getPreferredSize();
			d.width += 50;
			fc.setPreferredSize(d);
			int returnVal = fc.showDialog(Verzehrkarten.this, "Speichern");
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File f = fc.getSelectedFile();
				// The name is lowercased and forced to the .verzehr extension from its first dot:
				// "Fest.TXT" becomes "fest.verzehr", "fest" becomes "fest.verzehr" and
				// "a.b.verzehr" becomes "a.verzehr".
				String datname = f.getName().toLowerCase();
				int indexp = datname.indexOf(".");
				if (indexp < 0) {
					datname = datname + ".verzehr";
				} else if (!datname.substring(indexp + 1).equals("verzehr")) {
					datname = datname.substring(0, indexp) + ".verzehr";
				}
				// Always written to the relative verzehrkarten folder, whatever directory was
				// picked in the chooser.
				f = new File("verzehrkarten/" + datname);
				FileOutputStream out = new FileOutputStream(f);

				// A fresh Properties object, so the file holds exactly the current vorgaben
				// entries.
				Properties prop = new Properties();
				for (int i = 0; i < vorgaben.length; i++) {
					prop.setProperty("vor" + i, vorgaben[i]);
				}

				prop.store(out, "Merlin Einstellungen");
				out.close();
			}
		} catch (IOException e) {
			JOptionPane.showMessageDialog(Verzehrkarten.this, "Speichern fehlgeschlagen: " + e.getMessage(),
					"Verzehrkarten", JOptionPane.ERROR_MESSAGE);
		}
	}
}
