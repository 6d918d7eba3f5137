import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Internal frame with the tribunal form for one protested board. Print, load, save and close
 * actions sit at the bottom. Save writes the form as a fixed sequence of DataOutput values, and
 * load reads them back in exactly the same order.
 */
class Schiedsgerichtsformular extends JInternalFrame implements Printable {

    /**
     * Decides whether the tournament name, class, type and round fields are editable. The date
     * field is always editable.
     */
    boolean modus;

	Container contentpane;
	boolean team;
	Font f = new Font("Arial", Font.BOLD, 16);
	Font f3 = new Font("Arial", Font.PLAIN, 9);
	SimpleDateFormat dateformatter2;
	
	TurnierFenster parent;
	
	/**
	 * A value of 1 or more derives dealer and vulnerability and loads the hands. The file name on
	 * save also uses it.
	 */
	ErgebnisField tbnrt; // dient als Eingabefeld fuer bnr und als Anzeige
	
	String turniername;
	
	String turnierdatum;
	
	String klassenname;
	
	String turnierart;
	
	String leitung;
	/**
	 * Items for the editable tournament-director combo box. The array must be set before getform
	 * runs.
	 */
	String leit[];
	
	int durchgang;
	int bnr;
	int pnr;
	int gegner;

	int klnr;

	/**
	 * Not shown on the form. It is only carried through load and save.
	 */
	int tischreihe = 0;

	/**
	 * Builds the whole form into contentpane. Before the call, parent, mer, leit and the suit
	 * images must be set, and so must schiedaus0 to schiedaus2, adresse1 and adresse2 (fields at
	 * indices 1 to 5), contentpane, dateformatter2 and tart. Otherwise construction fails.
	 */
	private void getform() {

		JPanel p1 = new JPanel();
		p1.setLayout(new BoxLayout(p1, BoxLayout.Y_AXIS));
		// Titel Zeile
		JLabel sgtl = new JLabel("Schiedsgerichtsformular");
		sgtl.setFont(f);
		p1.add(sgtl);

		// Turnierinformationen
		JPanel p2 = new JPanel();
		JLabel tur2l = new JLabel("Datum");
		final JTextField tdatt = new JTextField(turnierdatum, 10);
		// Field values are copied to the member variables only when focus leaves. Until then, code
		// reading turnierdatum sees the old text.
		tdatt.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {

				turnierdatum = tdatt.getText();
			}
		});

		p2.add(tur2l);
		p2.add(tdatt);
		JLabel tur1l = new JLabel("Turnier");
		final JTextField tnamt = new JTextField(turniername, 25);
		tnamt.setEditable(modus);
		tnamt.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {

				turniername = tnamt.getText();
			}
		});

		p2.add(tur1l);
		p2.add(tnamt);

		JLabel tur3l = new JLabel("Klasse");
		final JTextField tklast = new JTextField(klassenname, 10);
		tklast.setEditable(modus);
		tklast.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {

				klassenname = tklast.getText();
			}
		});

		p2.add(tur3l);
		p2.add(tklast);

		p1.add(p2);

		JPanel p3 = new JPanel();
		JLabel tur4l = new JLabel("Turnierart");
		JTextField tartt = new JTextField(turnierart, 10);
		tartt.setEditable(modus);
		p3.add(tur4l);
		p3.add(tartt);
		
		JLabel tur5l = new JLabel("Systemkategorie");
		tkatt = new JComboBox<>();
		tkatt.addItem("A");
		tkatt.addItem("B");
		tkatt.addItem("C");
		tkatt.addItem("N");
		// Preselects "B".
		tkatt.setSelectedIndex(1);
		p3.add(tur5l);
		p3.add(tkatt);
		JLabel tur6l = new JLabel("Turnierleiter");
		// Typed names are accepted as well; the action listener below copies each selection into
		// leitung.
		tleitt = new JComboBox<>(leit);
		tleitt.setEditable(true);
		tleitt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				leitung = (String) tleitt.getSelectedItem();
				System.out.println("TL: " + leitung);

			}
		});
		p3.add(tur6l);
		p3.add(tleitt);

		JLabel tur61l = new JLabel("Protestgebühr:");
		tur62l = new JComboBox<>(); // Waehrung
		// The blank first item allows a fee with no currency.
		tur62l.addItem(" ");
		tur62l.addItem("EURO");
		tur62l.setEditable(true);
		tur62l.setSelectedIndex(1);
		protgeb = new DezimalField(3000, 5, 1);
		protgeb.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {

			}

			public void focusLost(FocusEvent e) {
				DezimalField ht = (DezimalField) e.getSource();
				int h = ht.getValue();
				ht.setValue(h);

			}
		});
		p3.add(tur61l);
		p3.add(protgeb);
		p3.add(tur62l);

		p1.add(p3);

		JPanel p4 = new JPanel();
		JLabel tur7l = new JLabel("Durchgang");
		ErgebnisField tdurcht = new ErgebnisField(durchgang, 4, 0);
		tdurcht.setEditable(modus);
		p4.add(tur7l);
		p4.add(tdurcht);
		JLabel tur8l = new JLabel("Boardnummer");
		tbnrt = new ErgebnisField(-1, 3, 0);

		p4.add(tur8l);
		p4.add(tbnrt);

		JLabel tur9l = new JLabel(" Teiler");
		tteilert = new JTextField("", 5);
		p4.add(tur9l);
		p4.add(tteilert);

		JLabel tur10l = new JLabel(" Gefahr");
		tgefahrt = new JTextField("", 5);
		p4.add(tur10l);
		p4.add(tgefahrt);

		// Created in every case but only placed on the form for team tournaments (tart >= 2). For
		// tart below 0, neither this nor the number field is shown.
		final JComboBox tartc = new JComboBox<>();
		final ErgebnisField tpnrt = new ErgebnisField(-1, 3, 0);

		// tart 0 labels the complainant by start number, tart 1 by pair number.
		if (tart >= 0 && tart < 2) {
			JLabel tur11l = new JLabel(" Beschwerdeführer (Paarnr.):");
			if (tart == 0) {
				tur11l.setText("Beschwerdeführer (Startnr.):");

			}
			p4.add(tur11l);
			p4.add(tpnrt);
			tpnrt.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					ErgebnisField ef = (ErgebnisField) e.getSource();
					pnr = ef.getValue();

					// Only a known board and complainant can look up pairs. Focus then jumps to
					// the first bidding field of the dealer, e.g. board 6 → index 1, Ost.
					if (pnr > 0 && bnr > 0) {

						setpaare();

						reizung[(bnr - 1) % 4][0].requestFocus();

					}
				}

			});

		}
		if (tart >= 2) {// vorbereitung Mannschaft

			JLabel tur11l = new JLabel(" Beschwerdeführer:");
			p4.add(tur11l);
			tartc.addItem("Nord/Süd");
			tartc.addItem("Ost/West");

			p4.add(tartc);
			// Defaults that match the first combo item. They apply until the user picks a side.
			beschwerde = "Nord/Süd";
			gegenseite = "Ost/West";
			gegner = 0;

			tartc.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					int in = tartc.getSelectedIndex();
					// The two entries are opposite sides, so choosing index in gives the opponent
					// 1 - in, e.g. 1 → Ost/West vs Nord/Süd.
					String tbstr[] = { "Nord/Süd", "Ost/West" };
					beschwerde = tbstr[in];
					gegenseite = tbstr[1 - in];
					// Changing sides forgets a previously set opponent number.
					gegner = 0;

				}
			});
			JLabel tur12l = new JLabel(" Teamnummer: ");
			p4.add(tur12l);

			tpnrt.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					ErgebnisField ef = (ErgebnisField) e.getSource();
					pnr = ef.getValue();

					if (pnr > 0 && bnr > 0) {

						setpaareteam();

						getteamnamen();

					}

					// This runs even when no board is set. It relies on bnr being at least 1 by
					// now.
					reizung[(bnr - 1) % 4][0].requestFocus();
				}

			});
			p4.add(tpnrt);

		}

		p1.add(p4);

		// Haende der vier Spieler

		JPanel nordpane = new JPanel();
		JPanel ostpane = new JPanel();
		JPanel westpane = new JPanel();
		JPanel suedpane = new JPanel();

		// Column labels repeat Pik, Coeur, Karo, Treff four times. Index / 4 picks the hand (0
		// Nord, 1 Ost, 2 Süd, 3 West) and index % 4 the suit. The same layout holds for nord.
		JLabel[] nord1 = new JLabel[16]; // Spaltenbeschriftung
		nord = new JTextField[16];
		nord1[0] = new JLabel(pikimage, SwingConstants.LEFT);
		nord1[1] = new JLabel(coeurimage, SwingConstants.LEFT);
		nord1[2] = new JLabel(karoimage, SwingConstants.LEFT);
		nord1[3] = new JLabel(treffimage, SwingConstants.LEFT);
		nord1[4] = new JLabel(pikimage, SwingConstants.LEFT);
		nord1[5] = new JLabel(coeurimage, SwingConstants.LEFT);
		nord1[6] = new JLabel(karoimage, SwingConstants.LEFT);
		nord1[7] = new JLabel(treffimage, SwingConstants.LEFT);
		nord1[8] = new JLabel(pikimage, SwingConstants.LEFT);
		nord1[9] = new JLabel(coeurimage, SwingConstants.LEFT);
		nord1[10] = new JLabel(karoimage, SwingConstants.LEFT);
		nord1[11] = new JLabel(treffimage, SwingConstants.LEFT);
		nord1[12] = new JLabel(pikimage, SwingConstants.LEFT);
		nord1[13] = new JLabel(coeurimage, SwingConstants.LEFT);
		nord1[14] = new JLabel(karoimage, SwingConstants.LEFT);
		nord1[15] = new JLabel(treffimage, SwingConstants.LEFT);
		GridBagLayout gbn = new GridBagLayout();
		GridBagConstraints cn = new GridBagConstraints(); // constraints

		nordpane.setLayout(gbn);

		JLabel nll = new JLabel("Nord", SwingConstants.LEFT);
		cn.gridx = 0;
		cn.gridy = 0;
		cn.gridwidth = 2;

		cn.insets = new Insets(0, 0, 0, 0);
		cn.anchor = GridBagConstraints.CENTER;
		cn.fill = GridBagConstraints.NONE;
		gbn.setConstraints(nll, cn);

		nordpane.add(nll);

		GridBagLayout gbo = new GridBagLayout();
		GridBagConstraints co = new GridBagConstraints(); // constraints

		ostpane.setLayout(gbo);
		JLabel oll = new JLabel("Ost", SwingConstants.LEFT);
		co.gridx = 0;
		co.gridy = 0;
		co.gridwidth = 2;

		co.insets = new Insets(0, 0, 0, 0);
		co.anchor = GridBagConstraints.CENTER;
		co.fill = GridBagConstraints.NONE;

		gbo.setConstraints(oll, co);
		ostpane.add(oll);

		GridBagLayout gbs = new GridBagLayout();
		GridBagConstraints cs = new GridBagConstraints(); // constraints

		suedpane.setLayout(gbs);
		JLabel sll = new JLabel("Süd", SwingConstants.LEFT);
		cs.gridx = 0;
		cs.gridy = 0;
		cs.gridwidth = 2;

		cs.insets = new Insets(0, 0, 0, 0);
		cs.anchor = GridBagConstraints.CENTER;
		cs.fill = GridBagConstraints.NONE;

		gbs.setConstraints(sll, cs);
		suedpane.add(sll);

		GridBagLayout gbw = new GridBagLayout();
		GridBagConstraints cw = new GridBagConstraints(); // constraints

		westpane.setLayout(gbw);
		JLabel wll = new JLabel("West", SwingConstants.LEFT);
		cw.gridx = 0;
		cw.gridy = 0;
		cw.gridwidth = 2;

		cw.insets = new Insets(0, 0, 0, 0);
		cw.anchor = GridBagConstraints.CENTER;
		cw.fill = GridBagConstraints.NONE;

		gbw.setConstraints(wll, cw);
		westpane.add(wll);

		for (int i = 0; i < 16; i++) { // Kartenfelder je Farbe
			nord[i] = new JTextField("-", 8);

		}
		// Row i + 1 of each hand panel holds the suit icon at x 0 and the card field at x 1. Row 0
		// is the hand's title.
		for (int i = 0; i < 4; i++) {
			cn.gridx = 0;
			cn.gridy = i + 1;
			cn.gridwidth = 1;
			cn.insets = new Insets(0, 0, 0, 5);
			cn.anchor = GridBagConstraints.WEST;
			cn.fill = GridBagConstraints.HORIZONTAL;
			gbn.setConstraints(nord1[i], cn);
			nordpane.add(nord1[i]);

			cn.gridx = 1;
			cn.gridy = i + 1;
			cn.gridwidth = 1;
			cn.insets = new Insets(0, 0, 0, 0);
			cn.fill = GridBagConstraints.HORIZONTAL;
			gbn.setConstraints(nord[i], cn);
			nordpane.add(nord[i]);

			co.gridx = 0;
			co.gridy = i + 1;
			co.gridwidth = 1;
			co.insets = new Insets(0, 0, 0, 5);
			co.anchor = GridBagConstraints.WEST;
			co.fill = GridBagConstraints.HORIZONTAL;
			// Offsets 4, 8 and 12 select the Ost, Süd and West blocks of the shared arrays.
			gbo.setConstraints(nord1[i + 4], co);
			ostpane.add(nord1[i + 4]);

			co.gridx = 1;
			co.gridy = i + 1;
			co.gridwidth = 1;
			co.insets = new Insets(0, 0, 0, 0);
			co.fill = GridBagConstraints.HORIZONTAL;
			gbo.setConstraints(nord[i + 4], co);
			ostpane.add(nord[i + 4]);

			cs.gridx = 0;
			cs.gridy = i + 1;
			cs.gridwidth = 1;
			cs.insets = new Insets(0, 0, 0, 5);
			cs.anchor = GridBagConstraints.WEST;
			cs.fill = GridBagConstraints.HORIZONTAL;
			gbs.setConstraints(nord1[i + 8], cs);
			suedpane.add(nord1[i + 8]);

			cs.gridx = 1;
			cs.gridy = i + 1;
			cs.gridwidth = 1;
			cs.insets = new Insets(0, 0, 0, 0);
			cs.fill = GridBagConstraints.HORIZONTAL;
			gbs.setConstraints(nord[i + 8], cs);
			suedpane.add(nord[i + 8]);

			cw.gridx = 0;
			cw.gridy = i + 1;
			cw.gridwidth = 1;
			cw.insets = new Insets(0, 0, 0, 5);
			cw.anchor = GridBagConstraints.WEST;
			cw.fill = GridBagConstraints.HORIZONTAL;
			gbw.setConstraints(nord1[i + 12], cw);
			westpane.add(nord1[i + 12]);

			cw.gridx = 1;
			cw.gridy = i + 1;
			cw.gridwidth = 1;
			cw.insets = new Insets(0, 0, 0, 0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gbw.setConstraints(nord[i + 12], cw);
			westpane.add(nord[i + 12]);

		}
		nordpane
				.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), nordpane.getBorder()));
		ostpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), ostpane.getBorder()));
		suedpane
				.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), suedpane.getBorder()));
		westpane
				.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), westpane.getBorder()));

		JPanel boardpane = new JPanel();
		JPanel leerpane1 = new JPanel();
		JPanel leerpane2 = new JPanel();
		JPanel dummypane1 = new JPanel();
		JPanel dummypane3 = new JPanel();
		JPanel dummypane2 = new JPanel();

		GridBagLayout gridt = new GridBagLayout();
		GridBagConstraints ct0 = new GridBagConstraints();

		chns = new JButton("N<->S");
		chow = new JButton("O<->W");
		leerpane2.setLayout(gridt);

		// Swaps only the name texts. nschange flips between 1 and -1 so that the saved file
		// records an odd number of swaps.
		chns.addActionListener(new ActionListener() { // Tausch N/S

					@Override
					public void actionPerformed(ActionEvent e) {
						String hstr = spnamen[0].getText();
						spnamen[0].setText(spnamen[2].getText());
						spnamen[2].setText(hstr);
						nschange *= -1;

					}

				});
		chow.addActionListener(new ActionListener() { // Tausch O/W

					@Override
					public void actionPerformed(ActionEvent e) {
						String hstr = spnamen[1].getText();
						spnamen[1].setText(spnamen[3].getText());
						spnamen[3].setText(hstr);
						owchange *= -1;

					}

				});

		JLabel spl = new JLabel("Spielernamen");
		ct0.gridx = 0;
		ct0.gridy = 0;
		gridt.setConstraints(spl, ct0);
		leerpane2.add(spl);

		JLabel spl1 = new JLabel("\"tauschen\"");
		ct0.gridx = 0;
		ct0.gridy = 1;
		gridt.setConstraints(spl1, ct0);
		leerpane2.add(spl1);

		ct0.gridx = 0;
		ct0.gridy = 2;
		ct0.anchor = GridBagConstraints.EAST;
		ct0.fill = GridBagConstraints.HORIZONTAL;
		gridt.setConstraints(chns, ct0);
		leerpane2.add(chns);

		ct0.gridx = 0;
		ct0.gridy = 3;

		gridt.setConstraints(chow, ct0);
		leerpane2.add(chow);

		GridBagLayout gridanz = new GridBagLayout();
		GridBagConstraints ctanz = new GridBagConstraints();

		// The grid layout is replaced at once by the GridBagLayout below, which places Nord top
		// centre, the swap buttons top right, West and Ost in the middle row and Süd bottom
		// centre.
		boardpane.setLayout(new GridLayout(3, 3));
		boardpane.setLayout(gridanz);

		ctanz.gridx = 1;
		ctanz.gridy = 0;

		gridanz.setConstraints(nordpane, ctanz);
		boardpane.add(nordpane);
		ctanz.gridx = 2;
		ctanz.gridy = 0;
		ctanz.anchor = GridBagConstraints.EAST;
		gridanz.setConstraints(leerpane2, ctanz);
		boardpane.add(leerpane2);

		ctanz.gridx = 0;
		ctanz.gridy = 1;
		ctanz.anchor = GridBagConstraints.CENTER;
		gridanz.setConstraints(westpane, ctanz);
		boardpane.add(westpane);
		ctanz.gridx = 2;
		ctanz.gridy = 1;
		ctanz.insets = new Insets(0, 0, 0, 20);
		gridanz.setConstraints(ostpane, ctanz);
		boardpane.add(ostpane);

		ctanz.gridx = 1;
		ctanz.gridy = 2;
		ctanz.insets = new Insets(0, 0, 0, 0);
		gridanz.setConstraints(suedpane, ctanz);
		boardpane.add(suedpane);

		JPanel p5 = new JPanel();

		boardpane.setAlignmentY(0.0f);
		p5.add(boardpane);

		// Leaving the board field derives dealer and vulnerability. Focus then moves to the side
		// choice for tart 2 and to the number field otherwise.
		tbnrt.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {

				ErgebnisField ef = (ErgebnisField) e.getSource();
				bnr = ef.getValue();

				if (bnr > 0) {
					sethaende();
					// Vulnerability cycles over 16 boards. Each block of four is shifted by one:
					// board 1 → 0 Keiner, 5 → (4+1)%4 = 1 Nord/Süd, 13 → (12+3)%4 = 3 Alle, 16 →
					// (15+3)%4 = 2 Ost/West.
					tgefahrt.setText(gefahr[(bnr - 1 + (bnr - 1) / 4) % 4]);
					// The dealer rotates Nord, Ost, Süd, West, e.g. board 4 → West and board 5 →
					// Nord.
					tteilert.setText(teiler[(bnr - 1) % 4]);

				}

				if (tart == 2) { // vorbereitung Mannschaft
					tartc.requestFocus();
				} else
					tpnrt.requestFocus();

			}
		});

		JPanel p6 = new JPanel();

		p6.setLayout(new BoxLayout(p6, BoxLayout.Y_AXIS));

		JLabel rl = new JLabel("<html>Reizung - ( Eingabe von \u2660 <font color=red>\u2665 \u2666</font> \u2663 mit [Alt P] [Alt C] [Alt K] [Alt T] ) </html>");
		JPanel p6a = new JPanel();

		p6a.add(rl);
		p6.add(p6a);

		GridBagLayout gbr = new GridBagLayout();
		GridBagConstraints cr = new GridBagConstraints(); // constraints
		JPanel reizpane = new JPanel();
		reizpane.setLayout(gbr);

		JLabel rnl;
		JLabel ril;

		spnamen = new JTextField[4];
		reizung = new JTextField[4][8];
		// Index i follows richtung (0 Nord … 3 West), as reizung[i] does. Only the on-screen
		// column differs: gridx (i+1)%4 puts West (3) at column 0 and Nord at 1.
		for (int i = 0; i < 4; i++) {
			rnl = new JLabel("Name");
			ril = new JLabel(richtung[i]);
			rnl.setFont(f3);
			cr.gridx = (i + 1) % 4; // Spalten in der Reihenfolge West, Nord, Ost, Sued
			cr.gridy = 0;
			cr.gridwidth = 1;
			cr.insets = new Insets(0, 0, 0, 0);
			cr.anchor = GridBagConstraints.CENTER;
			cr.fill = GridBagConstraints.NONE;

			gbr.setConstraints(rnl, cr);
			reizpane.add(rnl);

			spnamen[i] = new JTextField("", 10);

			cr.gridx = (i + 1) % 4;
			cr.gridy = 1;
			cr.gridwidth = 1;
			cr.insets = new Insets(0, 0, 0, 0);
			cr.anchor = GridBagConstraints.CENTER;
			cr.fill = GridBagConstraints.NONE;

			gbr.setConstraints(spnamen[i], cr);
			reizpane.add(spnamen[i]);

			cr.gridx = (i + 1) % 4;
			cr.gridy = 2;
			cr.gridwidth = 1;
			cr.insets = new Insets(0, 0, 0, 0);
			cr.anchor = GridBagConstraints.WEST;
			cr.fill = GridBagConstraints.NONE;

			gbr.setConstraints(ril, cr);
			reizpane.add(ril);

		}
		// reizung[i][j]: i is the player as in richtung, j the bidding row from 0 to 7. Row j sits
		// at grid row 3 + j below the name and direction rows.
		for (int j = 0; j < 8; j++) {
			for (int i = 0; i < 4; i++) {
				reizung[i][j] = new JTextField("", 10);
				cr.gridx = (i + 1) % 4;
				cr.gridy = 3 + j;
				cr.gridwidth = 1;
				cr.insets = new Insets(0, 0, 0, 0);
				cr.anchor = GridBagConstraints.WEST;
				cr.fill = GridBagConstraints.NONE;

				gbr.setConstraints(reizung[i][j], cr);
				reizpane.add(reizung[i][j]);
				reizung[i][j].addKeyListener(new KeyAdapter() {
					public void keyPressed(KeyEvent f) {
						// Alt+letter inserts a suit symbol at the caret or over the selection. The
						// event is consumed so the letter itself is not processed as typed text.
						if (f.getKeyCode() == KeyEvent.VK_P && f.isAltDown()) {
							// Pik einfuegen
							f.consume();

							JTextField tf = (JTextField) f.getSource();
							char rec[] = new char[1];
							// 9824, 9829, 9830 and 9827 are U+2660, U+2665, U+2666 and U+2663, the
							// same suit characters shown in the labels.
							rec[0] = (char) 9824;
							tf.replaceSelection(new String(rec));
						}
						if (f.getKeyCode() == KeyEvent.VK_C && f.isAltDown()) {
							// Coeur einfuegen
							f.consume();

							JTextField tf = (JTextField) f.getSource();
							char rec[] = new char[1];
							rec[0] = (char) 9829;
							tf.replaceSelection(new String(rec));
						}
						if (f.getKeyCode() == KeyEvent.VK_K && f.isAltDown()) {
							// Karo einfuegen
							f.consume();

							JTextField tf = (JTextField) f.getSource();
							char rec[] = new char[1];
							rec[0] = (char) 9830;
							tf.replaceSelection(new String(rec));
						}
						if (f.getKeyCode() == KeyEvent.VK_T && f.isAltDown()) {
							// Treff einfuegen
							f.consume();

							JTextField tf = (JTextField) f.getSource();
							char rec[] = new char[1];
							rec[0] = (char) 9827;
							tf.replaceSelection(new String(rec));
						}

					}
				});

			}
		}
		p6.add(reizpane);

		JPanel p8 = new JPanel();
		p8.add(new JLabel("Erzieltes Ergebnis"));
		erg1t = new JTextField("", 15);
		p8.add(erg1t);
		p6.add(p8);
		JPanel p9 = new JPanel();
		erg2t = new JTextField("-", 15);
		// The other table's result is created in every case but only shown for team forms. Save
		// and load use it only when tart >= 2.
		if (team) {
			p9.add(new JLabel("Ergebnis am anderen Tisch"));
			p9.add(erg2t);
			p6.add(p9);

		}

		p6.setAlignmentY(0.0f);
		p5.add(p6);

		JPanel p10 = new JPanel();

		p10.setAlignmentY(0.0f);

		p1.add(p5);

		JPanel h1 = new JPanel();
		GridBagLayout gridbue0 = new GridBagLayout();
		GridBagConstraints cue0 = new GridBagConstraints();

		h1.setLayout(gridbue0);

		JLabel lue0 = new JLabel("<html>  Darstellung und Entscheidung des Turnierleiters  (maximal 23 Druckzeilen) - (Eingabe von \u2660 <font color=red>\u2665 \u2666</font> \u2663 mit [Alt P] [Alt C] [Alt K] [Alt T] )</html>");

		cue0.gridx = 0;
		cue0.gridy = 0;

		cue0.gridwidth = 1;
		cue0.weightx = 1.0;

		cue0.fill = GridBagConstraints.NONE;
		cue0.anchor = GridBagConstraints.WEST;
		gridbue0.setConstraints(lue0, cue0);
		h1.add(lue0);
		p1.add(h1);

		JPanel h2 = new JPanel();
		h2.setBackground(Color.white);
		h2.setOpaque(true); // setzt Hintergrundfarbe durch
		GridBagLayout gridb = new GridBagLayout(); // layout manager
		GridBagConstraints c = new GridBagConstraints(); // constraints
		h2.setLayout(gridb);

		// The text areas are 80 columns wide under the metal look and feel and 120 otherwise.
		if (mer.currentLookAndFeel.equals(mer.metal)) {
			ent1 = new JTextArea(1, 80);
			stellungnahmeprotest = new JTextArea(1, 80);
			stellungnahmegegner = new JTextArea(1, 80);
			entscheidungschied = new JTextArea(1, 80);
		} else {
			ent1 = new JTextArea(1, 120);
			stellungnahmeprotest = new JTextArea(1, 120);
			stellungnahmegegner = new JTextArea(1, 120);
			entscheidungschied = new JTextArea(1, 120);

		}
		ent1.setLineWrap(true);
		ent1.setWrapStyleWord(true);
		stellungnahmeprotest.setLineWrap(true);
		stellungnahmeprotest.setWrapStyleWord(true);
		stellungnahmegegner.setLineWrap(true);
		stellungnahmegegner.setWrapStyleWord(true);
		entscheidungschied.setLineWrap(true);
		entscheidungschied.setWrapStyleWord(true);

		entscheidunggebuehr = new JTextField("", 20);
		entscheidunggebuehr0 = new JRadioButton("?", true);
		entscheidunggebuehr1 = new JRadioButton("wird einbehalten");
		entscheidunggebuehr2 = new JRadioButton("wird zurückgegeben");
		ButtonGroup gebuehrgroup = new ButtonGroup();
		gebuehrgroup.add(entscheidunggebuehr0);
		gebuehrgroup.add(entscheidunggebuehr1);
		gebuehrgroup.add(entscheidunggebuehr2);
		// One listener is shared by the four text areas. It casts the source to JTextArea, so it
		// must not be attached to other component types.
		KeyAdapter kartensymbole = new KeyAdapter() {
			public void keyPressed(KeyEvent f) {
				if (f.getKeyCode() == KeyEvent.VK_P && f.isAltDown()) {
					// Pik einfuegen
					f.consume();

					JTextArea tf = (JTextArea) f.getSource();
					char rec[] = new char[1];
					rec[0] = (char) 9824;
					tf.replaceSelection(new String(rec));
				}
				if (f.getKeyCode() == KeyEvent.VK_C && f.isAltDown()) {
					// Coeur einfuegen
					f.consume();

					JTextArea tf = (JTextArea) f.getSource();
					char rec[] = new char[1];
					rec[0] = (char) 9829;
					tf.replaceSelection(new String(rec));
				}
				if (f.getKeyCode() == KeyEvent.VK_K && f.isAltDown()) {
					// Karo einfuegen
					f.consume();

					JTextArea tf = (JTextArea) f.getSource();
					char rec[] = new char[1];
					rec[0] = (char) 9830;
					tf.replaceSelection(new String(rec));
				}
				if (f.getKeyCode() == KeyEvent.VK_T && f.isAltDown()) {
					// Treff einfuegen
					f.consume();

					JTextArea tf = (JTextArea) f.getSource();
					char rec[] = new char[1];
					rec[0] = (char) 9827;
					tf.replaceSelection(new String(rec));
				}

			}
		};
		ent1.addKeyListener(kartensymbole);
		stellungnahmeprotest.addKeyListener(kartensymbole);
		stellungnahmegegner.addKeyListener(kartensymbole);
		entscheidungschied.addKeyListener(kartensymbole);

		ent1.setBorder(BorderFactory.createLineBorder(Color.black));
		stellungnahmeprotest.setBorder(BorderFactory.createLineBorder(Color.black));
		stellungnahmegegner.setBorder(BorderFactory.createLineBorder(Color.black));
		entscheidungschied.setBorder(BorderFactory.createLineBorder(Color.black));

		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.weightx = 1.0;

		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.CENTER;
		gridb.setConstraints(ent1, c);
		h2.add(ent1);
		p1.add(h2);

		JPanel h3 = new JPanel();

		JPanel gh31 = new JPanel();
		GridBagLayout h31g = new GridBagLayout();
		GridBagConstraints c31con = new GridBagConstraints();
		gh31.setLayout(h31g);

		// Layout: index 0 holds the full name, 1 to 5 street, PLZ Ort, Tel, Fax and E-Mail. Save
		// and load always handle all six entries.
		adresse11 = new String[6];
		for (int i = 0; i < 6; i++)
			adresse11[i] = "";
		JLabel l310 = new JLabel("Beschwerdeführer");
		c31con.gridx = 0;
		c31con.gridy = 0;
		c31con.gridwidth = 2;

		h31g.setConstraints(l310, c31con);
		gh31.add(l310);

		final JLabel l311 = new JLabel("Name, Vorname: ", JLabel.RIGHT);
		c31con.gridx = 0;
		c31con.gridy = 1;
		c31con.gridwidth = 1;
		c31con.fill = GridBagConstraints.HORIZONTAL;
		h31g.setConstraints(l311, c31con);
		gh31.add(l311);
		JLabel l312 = new JLabel("Strasse: ", JLabel.RIGHT);
		c31con.gridx = 0;
		c31con.gridy = 2;
		h31g.setConstraints(l312, c31con);
		gh31.add(l312);
		JLabel l316 = new JLabel("PLZ Ort: ", JLabel.RIGHT);
		c31con.gridx = 0;
		c31con.gridy = 3;
		h31g.setConstraints(l316, c31con);
		gh31.add(l316);

		JLabel l313 = new JLabel("Tel.: ", JLabel.RIGHT);
		c31con.gridx = 0;
		c31con.gridy = 4;
		h31g.setConstraints(l313, c31con);
		gh31.add(l313);

		JLabel l314 = new JLabel("Fax: ", JLabel.RIGHT);
		c31con.gridx = 0;
		c31con.gridy = 5;
		h31g.setConstraints(l314, c31con);
		gh31.add(l314);
		JLabel l315 = new JLabel("E-Mail: ", JLabel.RIGHT);
		c31con.gridx = 0;
		c31con.gridy = 6;
		h31g.setConstraints(l315, c31con);
		gh31.add(l315);

		beschwerdename = new JComboBox<>();
		beschwerdename.setEditable(true);

		c31con.gridx = 1;
		c31con.gridy = 1;
		h31g.setConstraints(beschwerdename, c31con);
		gh31.add(beschwerdename);

		// Index 0 has no text field. The name comes from the combo box instead.
		for (int i = 1; i < 6; i++) {
			adresse1[i].setText(adresse11[i]);
			c31con.gridx = 1;
			c31con.gridy = i + 1;
			h31g.setConstraints(adresse1[i], c31con);
			gh31.add(adresse1[i]);
			final int j = i;
			adresse1[i].addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent f) {
					adresse11[j] = adresse1[j].getText();
				}
			});
		}
		b1 = new JCheckBox("Beschwerdeführer will gehört werden", b11);
		b1.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				JCheckBox e1 = (JCheckBox) e.getSource();
				b11 = e1.isSelected();
			}
		});
		c31con.gridx = 0;
		c31con.gridy = 7;
		c31con.gridwidth = 2;
		h31g.setConstraints(b1, c31con);
		gh31.add(b1);
		JPanel h32 = new JPanel();
		GridBagLayout h32g = new GridBagLayout();
		GridBagConstraints c32con = new GridBagConstraints();
		h32.setLayout(h32g);
		adresse21 = new String[6];
		for (int i = 0; i < 6; i++)
			adresse21[i] = "";
		JLabel l320 = new JLabel("Gegenseite");
		c32con.gridx = 0;
		c32con.gridy = 0;
		c32con.gridwidth = 2;
		h32g.setConstraints(l320, c32con);
		h32.add(l320);

		JLabel l321 = new JLabel("Name, Vorname: ", JLabel.RIGHT);
		c32con.gridx = 0;
		c32con.gridy = 1;
		c32con.gridwidth = 1;
		c32con.fill = GridBagConstraints.HORIZONTAL;

		h32g.setConstraints(l321, c32con);
		h32.add(l321);

		JLabel l322 = new JLabel("Strasse: ", JLabel.RIGHT);
		c32con.gridx = 0;
		c32con.gridy = 2;
		h32g.setConstraints(l322, c32con);
		h32.add(l322);
		JLabel l326 = new JLabel("PLZ Ort: ", JLabel.RIGHT);
		c32con.gridx = 0;
		c32con.gridy = 3;
		h32g.setConstraints(l326, c32con);
		h32.add(l326);

		JLabel l323 = new JLabel("Tel.: ", JLabel.RIGHT);
		c32con.gridx = 0;
		c32con.gridy = 4;
		h32g.setConstraints(l323, c32con);
		h32.add(l323);

		JLabel l324 = new JLabel("Fax: ", JLabel.RIGHT);
		c32con.gridx = 0;
		c32con.gridy = 5;
		h32g.setConstraints(l324, c32con);
		h32.add(l324);
		JLabel l325 = new JLabel("E-Mail: ", JLabel.RIGHT);
		c32con.gridx = 0;
		c32con.gridy = 6;
		h32g.setConstraints(l325, c32con);
		h32.add(l325);

		gegnername = new JComboBox<>();
		gegnername.setEditable(true);

		c32con.gridx = 1;
		c32con.gridy = 1;
		h32g.setConstraints(gegnername, c32con);
		h32.add(gegnername);

		for (int i = 1; i < 6; i++) {
			adresse2[i].setText(adresse21[i]);
			c32con.gridx = 1;
			c32con.gridy = i + 1;
			h32g.setConstraints(adresse2[i], c32con);
			h32.add(adresse2[i]);
			final int j = i;
			adresse2[i].addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent f) {
					adresse21[j] = adresse2[j].getText();
				}
			});
		}
		// Each selection first clears the stored name. It is set again only when the entry
		// resolves to an address whose surname occurs in the item text, so typed free text leaves
		// it empty.
		beschwerdename.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {

				adresse11[0] = "";
				if (adrliste != null) {
					if (e.getStateChange() == ItemEvent.SELECTED) {

						String na = (String) e.getItem();
						int selint = beschwerdename.getSelectedIndex();
						if (selint >= 0) {
							// adressindexbeschwerde runs parallel to the combo items. A value of 0
							// means no address, and any other value indexes adrliste.indexes.
							int index = (Integer) adressindexbeschwerde.elementAt(selint);
							if (index > 0) {
								Adressenneu2 adn = (Adressenneu2) adrliste.namen.elementAt(adrliste.indexes[index]);
								if (na.indexOf(adn.name) >= 0) {
									adresse1[1].setText(adn.strasse);
									adresse1[2].setText(adn.plz + " " + adn.ort);
									adresse1[3].setText(adn.tel[0]);
									adresse1[4].setText(adn.fax[0]);
									adresse1[5].setText(adn.email[0]);
									adresse11[1] = adn.strasse;
									adresse11[2] = adn.plz + " " + adn.ort;
									adresse11[3] = adn.tel[0];
									adresse11[4] = adn.fax[0];
									adresse11[5] = adn.email[0];
									// The stored name is "Name, Vorname", prefixed with the title
									// when one exists, e.g. "Dr. Muster, Eva".
									adresse11[0] = adn.name + ", " + adn.vorname;
									if (adn.titel.length() > 0)
										adresse11[0] = adn.titel + " " + adresse11[0];

								}
							}
						}

					}

				}
			}
		});
		gegnername.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				adresse21[0] = "";
				if (adrliste != null) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						String na = (String) e.getItem();
						int selint = gegnername.getSelectedIndex();
						if (selint >= 0) {
							int index = (Integer) adressindexgegner.elementAt(selint);
							// Unlike the complainant side, the index is also checked against the
							// size of adrliste.indexes here.
							if (index > 0 && index < adrliste.indexes.length) {

								Adressenneu2 adn = (Adressenneu2) adrliste.namen.elementAt(adrliste.indexes[index]);
								if (na.indexOf(adn.name) >= 0) {
									adresse2[1].setText(adn.strasse);
									adresse2[2].setText(adn.plz + " " + adn.ort);
									adresse2[3].setText(adn.tel[0]);
									adresse2[4].setText(adn.fax[0]);
									adresse2[5].setText(adn.email[0]);
									adresse21[1] = adn.strasse;
									adresse21[2] = adn.plz + " " + adn.ort;
									adresse21[3] = adn.tel[0];
									adresse21[4] = adn.fax[0];
									adresse21[5] = adn.email[0];
									adresse21[0] = adn.name + ", " + adn.vorname;
									if (adn.titel.length() > 0)
										adresse21[0] = adn.titel + " " + adresse21[0];

								}
							}
						}

					}

				}
			}
		});

		b2 = new JCheckBox("Gegenseite will gehört werden", b21);
		b2.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				JCheckBox e1 = (JCheckBox) e.getSource();
				b21 = e1.isSelected();
			}
		});
		c32con.gridx = 0;
		c32con.gridy = 7;
		c32con.gridwidth = 2;
		h32g.setConstraints(b2, c32con);
		h32.add(b2);

		h3.add(gh31);

		h3.add(h32);
		// The chair's address uses a different layout from the two parties: adresse31[0..4] are
		// street, PLZ Ort, Tel, Fax and E-Mail, and index 5 holds the name.
		adresse3 = new JTextField[5];
		adresse31 = new String[6];
		for (int i = 0; i < 6; i++)
			adresse31[i] = "";
		for (int i = 0; i < 5; i++) {
			adresse3[i] = new JTextField(adresse31[i], 20);
		}

		JPanel h4 = new JPanel();
		JPanel h41 = new JPanel();
		// With two tribunals configured, the radio buttons switch between them and the first is
		// preselected. With one, a plain label is shown and schiedaus0 stands for it.
		if (parent.turnier.schiedsgericht.size() > 1) {
			h41.add(schiedaus1);
			h41.add(schiedaus2);
			schiedaus1.setSelected(true);

		} else {
			h41.add(new JLabel("Schiedsgericht"));
			schiedaus0.setSelected(true);

		}
		sgvor = new JComboBox<>();
		sgbei1 = new JComboBox<>();
		sgbei2 = new JComboBox<>();
		sgvor.setEditable(true);
		sgbei1.setEditable(true);
		sgbei2.setEditable(true);

		// Runs parallel to the items of all three tribunal combo boxes. Each entry is the address
		// index, and 0 means the name has no address.
		final Vector adressindex = new Vector();
		sgvor.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {

				adresse31[5] = "";
				if (adrliste != null) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						String na = (String) e.getItem();
						int index = sgvor.getSelectedIndex();
						if (index >= 0)
							index = (Integer) adressindex.elementAt(index);
						// Index 0: Eintrag ohne Adresse
						if (index > 0) {

							Adressenneu2 adn = (Adressenneu2) adrliste.namen.elementAt(adrliste.indexes[index]);
							if (na.indexOf(adn.name) >= 0) {
								adresse3[0].setText(adn.strasse);
								adresse3[1].setText(adn.plz + " " + adn.ort);
								adresse3[2].setText(adn.tel[0]);
								adresse3[3].setText(adn.fax[0]);
								adresse3[4].setText(adn.email[0]);
								adresse31[0] = adn.strasse;
								adresse31[1] = adn.plz + " " + adn.ort;
								adresse31[2] = adn.tel[0];
								adresse31[3] = adn.fax[0];
								adresse31[4] = adn.email[0];
								adresse31[5] = adn.name + ", " + adn.vorname;
								if (adn.titel.length() > 0)
									adresse31[5] = adn.titel + " " + adresse31[5];

							}
						}
					}

				}

			}
		});

		sgbei1.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Without a matched address, bei1 keeps the combo text. Item 0 is never looked up,
				// because the check is index > 0 rather than >= 0.
				bei1 = "";
				if (adrliste != null) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						String na = (String) e.getItem();
						int index = sgbei1.getSelectedIndex();
						bei1 = (String) sgbei1.getSelectedItem();
						int index2 = 0;
						if (index > 0)
							index2 = (Integer) adressindex.elementAt(index);
						if (index2 > 0) {
							Adressenneu2 adn = (Adressenneu2) adrliste.namen.elementAt(adrliste.indexes[index2]);
							if (na.indexOf(adn.name) >= 0) {
								bei1 = adn.name + ", " + adn.vorname;
								if (adn.titel.length() > 0)
									bei1 = adn.titel + " " + bei1;
							}
						}
					}
				}
			}
		});
		sgbei2.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				bei2 = "";
				if (adrliste != null) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						String na = (String) e.getItem();
						int index = sgbei2.getSelectedIndex();
						bei2 = (String) sgbei2.getSelectedItem();
						int index2 = 0;
						if (index > 0)
							index2 = (Integer) adressindex.elementAt(index);
						if (index2 > 0) {

							Adressenneu2 adn = (Adressenneu2) adrliste.namen.elementAt(adrliste.indexes[index2]);
							if (na.indexOf(adn.name) >= 0) {
								bei2 = adn.name + ", " + adn.vorname;
								if (adn.titel.length() > 0)
									bei2 = adn.titel + " " + bei2;
							}
						}
					}
				}
			}
		});

		// Each tribunal is a Vector whose entries are either a plain name String or an Object[] of
		// {name, Integer address index}.
		if (parent.turnier.schiedsgericht.size() > 0) {
			Vector v = (Vector) parent.turnier.schiedsgericht.elementAt(0);
			for (int k = 0; k < v.size(); k++) {
				// Exact class-name test: only a plain Object[] counts as a name with an address,
				// and every other entry is cast to String.
				if (v.elementAt(k).getClass().getName().equals("[Ljava.lang.Object;")) {
					adressindex.add((Integer) ((Object[]) v.elementAt(k))[1]);
					sgbei1.addItem((String) ((Object[]) v.elementAt(k))[0]);
					sgbei2.addItem((String) ((Object[]) v.elementAt(k))[0]);
					sgvor.addItem((String) ((Object[]) v.elementAt(k))[0]);

				} else {
					adressindex.add(new Integer(0));
					sgbei1.addItem((String) v.elementAt(k));
					sgbei2.addItem((String) v.elementAt(k));
					sgvor.addItem((String) v.elementAt(k));

				}
			}
			// Defaults: the first entry chairs, and the second and third sit as assessors when
			// present. Shorter lists repeat earlier names.
			if (v.size() > 0) {
				sgvor.setSelectedIndex(0);
				sgbei1.setSelectedIndex(0);
				sgbei2.setSelectedIndex(0);
			}
			if (v.size() > 1) {

				sgbei1.setSelectedIndex(1);
				sgbei2.setSelectedIndex(1);
			}
			if (v.size() > 2) {

				sgbei2.setSelectedIndex(2);
			}
		}
		schiedaus1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sgvor.removeAllItems();
				sgbei1.removeAllItems();
				sgbei2.removeAllItems();
				adressindex.clear();
				Vector v = (Vector) parent.turnier.schiedsgericht.elementAt(0);
				for (int k = 0; k < v.size(); k++) {
					if (v.elementAt(k).getClass().getName().equals("[Ljava.lang.Object;")) {
						adressindex.add((Integer) ((Object[]) v.elementAt(k))[1]);
						sgvor.addItem((String) ((Object[]) v.elementAt(k))[0]);
						sgbei1.addItem((String) ((Object[]) v.elementAt(k))[0]);
						sgbei2.addItem((String) ((Object[]) v.elementAt(k))[0]);
					} else {
						adressindex.add(new Integer(0));
						sgvor.addItem((String) v.elementAt(k));
						sgbei1.addItem((String) v.elementAt(k));
						sgbei2.addItem((String) v.elementAt(k));
					}
				}
				// Unlike the initial fill, these fixed indices need at least three names in the
				// tribunal. setSelectedIndex throws for a missing index.
				sgvor.setSelectedIndex(0);
				sgbei1.setSelectedIndex(1);
				sgbei2.setSelectedIndex(2);
			}
		});
		schiedaus2.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sgvor.removeAllItems();
				sgbei1.removeAllItems();
				sgbei2.removeAllItems();
				adressindex.clear();
				Vector v = (Vector) parent.turnier.schiedsgericht.elementAt(1);
				for (int k = 0; k < v.size(); k++) {
					if (v.elementAt(k).getClass().getName().equals("[Ljava.lang.Object;")) {
						adressindex.add((Integer) ((Object[]) v.elementAt(k))[1]);
						sgvor.addItem((String) ((Object[]) v.elementAt(k))[0]);
						sgbei1.addItem((String) ((Object[]) v.elementAt(k))[0]);
						sgbei2.addItem((String) ((Object[]) v.elementAt(k))[0]);
					} else {
						adressindex.add(new Integer(0));
						sgvor.addItem((String) v.elementAt(k));
						sgbei1.addItem((String) v.elementAt(k));
						sgbei2.addItem((String) v.elementAt(k));
					}
				}
				sgvor.setSelectedIndex(0);
				sgbei1.setSelectedIndex(1);
				sgbei2.setSelectedIndex(2);
			}
		});

		GridBagLayout shg = new GridBagLayout();
		GridBagConstraints shcon = new GridBagConstraints();
		h4.setLayout(shg);
		shcon.gridx = 0;
		shcon.gridy = 0;
		shcon.gridwidth = 6;
		shg.setConstraints(h41, shcon);
		h4.add(h41);
		final JLabel sgvorl = new JLabel("Vorsitz: ", JLabel.RIGHT);
		shcon.gridx = 0;
		shcon.gridy = 1;
		shcon.gridwidth = 1;
		shcon.fill = GridBagConstraints.HORIZONTAL;
		shg.setConstraints(sgvorl, shcon);
		h4.add(sgvorl);

		shcon.gridx = 1;
		shcon.gridy = 1;
		shg.setConstraints(sgvor, shcon);
		h4.add(sgvor);

		final JLabel sgbei1l = new JLabel("  1. Beisitzende: ", JLabel.RIGHT);
		shcon.gridx = 2;
		shcon.gridy = 1;
		shcon.gridwidth = 1;
		shg.setConstraints(sgbei1l, shcon);
		h4.add(sgbei1l);
		shcon.gridx = 3;
		shcon.gridy = 1;
		shg.setConstraints(sgbei1, shcon);
		h4.add(sgbei1);
		final JLabel sgbei2l = new JLabel("  2. Beisitzende: ", JLabel.RIGHT);
		shcon.gridx = 2;
		shcon.gridy = 2;
		shcon.gridwidth = 1;
		shg.setConstraints(sgbei2l, shcon);
		h4.add(sgbei2l);
		shcon.gridx = 3;
		shcon.gridy = 2;
		shg.setConstraints(sgbei2, shcon);
		h4.add(sgbei2);
		JLabel lue4 = new JLabel("   Entscheidung zur Protestgebühr");
		shcon.gridx = 2;
		shcon.gridy = 3;
		shcon.gridwidth = 2;

		shcon.weightx = 1.0;
		shcon.insets = new Insets(10, 0, 0, 0);
		shcon.anchor = GridBagConstraints.WEST;
		shg.setConstraints(lue4, shcon);
		h4.add(lue4);

		shcon.gridx = 2;
		shcon.gridy = 4;
		shcon.gridwidth = 2;

		shcon.weightx = 1.0;
		shcon.insets = new Insets(0, 5, 0, 0);
		shcon.anchor = GridBagConstraints.CENTER;
		shg.setConstraints(entscheidunggebuehr, shcon);
		h4.add(entscheidunggebuehr);
		shcon.gridx = 2;
		shcon.gridy = 5;
		shcon.gridwidth = 1;

		shcon.weightx = 1.0;
		shcon.anchor = GridBagConstraints.CENTER;
		shg.setConstraints(entscheidunggebuehr0, shcon);
		h4.add(entscheidunggebuehr0);

		shcon.gridx = 3;
		shcon.gridy = 5;
		shcon.gridwidth = 1;

		shcon.weightx = 1.0;
		shcon.anchor = GridBagConstraints.CENTER;
		shg.setConstraints(entscheidunggebuehr1, shcon);
		h4.add(entscheidunggebuehr1);
		shcon.gridx = 3;
		shcon.gridy = 6;
		shcon.gridwidth = 1;

		shcon.weightx = 1.0;
		shcon.anchor = GridBagConstraints.CENTER;
		shg.setConstraints(entscheidunggebuehr2, shcon);
		h4.add(entscheidunggebuehr2);

		for (int i = 0; i < 5; i++) {
			shcon.gridx = 1;
			shcon.gridy = i + 2;
			shg.setConstraints(adresse3[i], shcon);
			h4.add(adresse3[i]);
			final int j = i;
			adresse3[i].addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent f) {
					adresse31[j] = adresse3[j].getText();
				}
			});
		}
		final JLabel l3221 = new JLabel(" Strasse: ", JLabel.RIGHT);
		shcon.gridx = 0;
		shcon.gridy = 2;
		shg.setConstraints(l3221, shcon);
		h4.add(l3221);
		final JLabel l3261 = new JLabel(" PLZ Ort: ", JLabel.RIGHT);
		shcon.gridx = 0;
		shcon.gridy = 3;
		shg.setConstraints(l3261, shcon);
		h4.add(l3261);

		final JLabel l3231 = new JLabel(" Tel.: ", JLabel.RIGHT);
		shcon.gridx = 0;
		shcon.gridy = 4;
		shg.setConstraints(l3231, shcon);
		h4.add(l3231);

		final JLabel l3241 = new JLabel(" Fax: ", JLabel.RIGHT);
		shcon.gridx = 0;
		shcon.gridy = 5;
		shg.setConstraints(l3241, shcon);
		h4.add(l3241);
		final JLabel l3251 = new JLabel(" E-Mail: ", JLabel.RIGHT);
		shcon.gridx = 0;
		shcon.gridy = 6;
		shg.setConstraints(l3251, shcon);
		h4.add(l3251);

		p1.add(h3);
		JPanel h00 = new JPanel();
		GridBagLayout shg00 = new GridBagLayout();
		GridBagConstraints c00 = new GridBagConstraints();
		h00.setLayout(shg00);

		JLabel lue1 = new JLabel("<html>  Darstellung der beschwerdef\u00fchrenden Seite - ( Eingabe von \u2660 <font color=red>\u2665 \u2666</font> \u2663 mit [Alt P] [Alt C] [Alt K] [Alt T] )</html>");

		c00.gridx = 0;
		c00.gridy = 0;

		c00.gridwidth = 1;
		c00.weightx = 1.0;

		c00.fill = GridBagConstraints.HORIZONTAL;
		c00.anchor = GridBagConstraints.WEST;
		shg00.setConstraints(lue1, c00);
		h00.add(lue1);

		c00.gridx = 0;
		c00.gridy = 1;
		c00.gridwidth = 4;
		c00.weightx = 1.0;

		c00.anchor = GridBagConstraints.CENTER;
		shg00.setConstraints(stellungnahmeprotest, c00);
		h00.add(stellungnahmeprotest);

		JLabel lue2 = new JLabel("<html>  Stellungnahme der Gegenpartei - ( Eingabe von \u2660 <font color=red>\u2665 \u2666</font> \u2663 mit [Alt P] [Alt C] [Alt K] [Alt T] )</html>");

		c00.gridx = 0;
		c00.gridy = 2;

		c00.gridwidth = 1;
		c00.weightx = 1.0;

		c00.anchor = GridBagConstraints.WEST;
		shg00.setConstraints(lue2, c00);
		h00.add(lue2);

		c00.gridx = 0;
		c00.gridy = 3;
		c00.gridwidth = 4;
		c00.weightx = 1.0;

		c00.anchor = GridBagConstraints.CENTER;
		shg00.setConstraints(stellungnahmegegner, c00);
		h00.add(stellungnahmegegner);

		c00.gridx = 0;
		c00.gridy = 4;

		c00.gridwidth = 1;
		c00.weightx = 1.0;

		c00.anchor = GridBagConstraints.WEST;
		shg00.setConstraints(h4, c00);
		h00.add(h4);

		JLabel lue3 = new JLabel("<html>  Entscheidung des Schiedsgerichts (incl. Begr\u00fcndung) - ( Eingabe von \u2660 <font color=red>\u2665 \u2666</font> \u2663 mit [Alt P] [Alt C] [Alt K] [Alt T] )</html>");

		c00.gridx = 0;
		c00.gridy = 5;

		c00.gridwidth = 1;
		c00.weightx = 1.0;

		c00.anchor = GridBagConstraints.WEST;
		shg00.setConstraints(lue3, c00);
		h00.add(lue3);

		c00.gridx = 0;
		c00.gridy = 6;
		c00.gridwidth = 4;
		c00.weightx = 1.0;

		c00.anchor = GridBagConstraints.CENTER;
		shg00.setConstraints(entscheidungschied, c00);
		h00.add(entscheidungschied);

		p1.add(h00);

		JPanel bupane = new JPanel();
		Button bu = new Button();
		bupane.add(bu.printbutton);

		bupane.add(bu.loadbutton);

		bu.loadbutton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JFileChooser fc = new JFileChooser();
				
				TurnierFilter filter = new TurnierFilter("protest", "Schiedsgerichtsfälle");
				fc.addChoosableFileFilter(filter);

				fc.setAcceptAllFileFilterUsed(false);
				String direct = System.getProperty("user.dir");
				direct += "/proteste";
				// Directory proteste/<tournament name>_(<formatted date><extension>). Save uses
				// the same path, so loading finds files saved for the same tournament name.
				direct += "/" + turniername + "_(" + dateformatter2.format(parent.turnier.datum) + extension + ")";

				File ordnerf = new File(direct);
				// Without a protest folder, the chooser starts in haende. Files there lack the
				// tribunal block, and the else branch at the end handles them.
				if (!ordnerf.exists()) {
					JOptionPane.showMessageDialog(((JButton) e.getSource()),
							"Für dieses Turnier sind keine Proteste gespeichert\n\nSuche Proteste an \"alter Speicherposition\".",
							"Merlin - Meldung",
							JOptionPane.INFORMATION_MESSAGE);
					direct = System.getProperty("user.dir");
					direct += "/haende";

				}
				fc.setCurrentDirectory(new File(direct));

				Dimension d = fc.getPreferredSize();
				d.width = d.width + 50;
				fc.setPreferredSize(d);

				int returnVal = fc.showDialog(parent.desk, "Laden");
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();

					ObjectInputStream input;
					int haendeh = 0;
					try {
						FileInputStream filein = new FileInputStream(file);
						input = new ObjectInputStream(filein);
						// The first int is whatever save wrote from verteilnr. It is read only to
						// keep the stream position.
						haendeh = input.readInt();
						leitung = input.readUTF();
						tleitt.setSelectedItem(leitung);
						// A director name not in the list is added so the combo can show it.
						if (tleitt.getSelectedIndex() < 0) {
							tleitt.addItem(leitung);
							tleitt.setSelectedItem(leitung);

						}

						turnierdatum = input.readUTF();
						tdatt.setText(turnierdatum);

						turniername = input.readUTF();
						tnamt.setText(turniername);

						klassenname = input.readUTF();
						tklast.setText(klassenname);
						klnr = input.readInt();

						turnierart = input.readUTF();
						tartt.setText(turnierart);

						String kat = input.readUTF();
						tkatt.setSelectedItem(kat);
						
						int prog=input.readInt();
						protgeb.setValue(prog);

						String proe = input.readUTF();
						tur62l.setSelectedItem(proe);
						
						durchgang = input.readInt();
						tdurcht.setValue(durchgang);

						bnr = input.readInt();
						tbnrt.setValue(bnr);
						// The field keeps the read value, but bnr is clamped to 1 so the dealer
						// and vulnerability lookups below stay inside their arrays.
						if (bnr < 1) {
							bnr = 1;
							JOptionPane.showMessageDialog(null,
									"Die eingelesene Boardnummer ist kleiner als 1.\nBitte korrigieren",
									"Merlin - Warnung", JOptionPane.WARNING_MESSAGE);

						}
						// Dealer and vulnerability are not stored in the file. They are recomputed
						// from the board number with the same formulas as the board field.
						tgefahrt.setText(gefahr[(bnr - 1 + (bnr - 1) / 4) % 4]);
						tteilert.setText(teiler[(bnr - 1) % 4]);

						pnr = input.readInt();
						gegner = input.readInt();
						if (pnr > 0) {
							tpnrt.setValue(pnr);

						}

						// This is called for every tournament type, even when pnr was 0 in the
						// file.
						setpaare();

						String ent = input.readUTF();
						ent1.setText(ent);

						beschwerde = input.readUTF();
						gegenseite = input.readUTF();

						for (int i = 0; i < 8; i++) {
							reizung[0][i].setText(input.readUTF());
							reizung[1][i].setText(input.readUTF());
							reizung[2][i].setText(input.readUTF());
							reizung[3][i].setText(input.readUTF());
						}
						// This block exists only in files saved with tart >= 2. A file must be
						// loaded into a form of the same tournament category, or every later value
						// is misread.
						if (tart >= 2) {
							erg1t.setText(input.readUTF());
							erg2t.setText(input.readUTF());
							for (int i = 0; i < 4; i++) {
								spnamen[i].setText((String) input.readUTF());
							}

						}

						// Entries are interleaved, complainant then opponent for each index 0 to
						// 5. Index 0 (the name) goes back only through the combo boxes below.
						for (int i = 0; i < 6; i++) {
							adresse11[i] = (String) input.readUTF();
							adresse21[i] = (String) input.readUTF();
							if (i > 0) {
								adresse1[i].setText(adresse11[i]);
								adresse2[i].setText(adresse21[i]);
							}
						}
						b11 = input.readBoolean();
						b21 = input.readBoolean();
						b1.setSelected(b11);
						b2.setSelected(b21);

						for (int i = 0; i < 16; i++) {
							nord[i].setText(input.readUTF());

						}
						// The player names come a second time here, after the hands. For team
						// files this overwrites the copy read above.
						for (int i = 0; i < 4; i++) {
							spnamen[i].setText((String) input.readUTF());
						}
						beschwerdename.setSelectedItem(adresse11[0]);
						gegnername.setSelectedItem(adresse21[0]);

						// Leftover bytes mark a file with the tribunal part. A file ending here
						// counts as a plain hand file.
						if (input.available() > 0) {
							erg1t.setText(input.readUTF());
							// 1 or 2 selects that tribunal. Any other value leaves the current
							// choice.
							int schied = input.readInt();
							if (schied == 1)
								schiedaus1.setSelected(true);
							if (schied == 2)
								schiedaus2.setSelected(true);
							String schied1 = input.readUTF();
							String schied2 = input.readUTF();
							String schied3 = input.readUTF();

							sgvor.setSelectedItem(schied1);
							sgbei1.setSelectedItem(schied2);
							sgbei2.setSelectedItem(schied3);

							for (int i = 0; i < 5; i++) {
								adresse31[i] = (String) input.readUTF();
								adresse3[i].setText(adresse31[i]);

							}
							stellungnahmeprotest.setText(input.readUTF());

							stellungnahmegegner.setText(input.readUTF());

							entscheidungschied.setText(input.readUTF());
							int gebuehr = input.readInt();
							if (gebuehr == 0)
								entscheidunggebuehr0.setSelected(true);
							if (gebuehr == 1)
								entscheidunggebuehr1.setSelected(true);
							if (gebuehr == 2)
								entscheidunggebuehr2.setSelected(true);

							entscheidunggebuehr.setText(input.readUTF());

							tischreihe = input.readInt();
							nschange = input.readInt();
							owchange = input.readInt();
							// Files may end before the home and guest team names. Those names stay
							// unchanged then.
							if (input.available() > 0) {
								homet = input.readUTF();
								gastt = input.readUTF();
								System.out.println("Kampf gelesen "+homet+"-"+gastt);
							}

						} else // Datei ohne Schiedsgerichtsdaten
						{
							// Hand files are realigned to the West-first grid. With West dealing
							// (bnr % 4 == 0), the Nord, Ost and Süd columns move up one row and
							// their last row is cleared. Otherwise the West column moves down one
							// row and its first row is cleared.
							if (bnr % 4 == 0) {
								for (int i = 0; i < 7; i++) {
									reizung[0][i].setText(reizung[0][i + 1]
											.getText());
									reizung[1][i].setText(reizung[1][i + 1]
											.getText());
									reizung[2][i].setText(reizung[2][i + 1]
											.getText());
								}
								reizung[0][7].setText("");
								reizung[1][7].setText("");
								reizung[2][7].setText("");

							} else {
								for (int i = 7; i > 0; i--) {
									reizung[3][i].setText(reizung[3][i - 1]
											.getText());
								}
								reizung[3][0].setText("");

							}

						}

						// An IOException skips the close and leaves the form filled up to the
						// failing value, with no message.
						input.close();
						
					}

					catch (IOException e1) {

					}
				}
			}
		}); // loadbutton

		bupane.add(bu.savebutton);
		bu.savebutton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String direct = System.getProperty("user.dir");
				direct += "/proteste";
				File gamefile = new File(direct);
				gamefile.mkdirs();// erzeuge ggf Turnierordner
				direct += "/" + turniername + "_(" + dateformatter2.format(parent.turnier.datum) + extension + ")";
				gamefile = new File(direct);
				gamefile.mkdirs(); // erzeuge ggf Turnierordner
				// The file name is built from the member values, e.g. klnr 2, bnr 5, pnr 7, gegner
				// 0 → K2_B5_P7-0.protest. An existing file of that name is overwritten.
				String datstr = "/K" + klnr + "_B" + bnr + "_P" + pnr + "-" + gegner + ".protest";

				File file = new File(direct + datstr);
				FileOutputStream fileout;
				try {
					fileout = new FileOutputStream(file);
					ObjectOutputStream output = new ObjectOutputStream(fileout);

					// Every write from here on has a matching read in the load action at the same
					// position. Adding or reordering a value requires changing both.
					output.writeInt(verteilnr);
					output.writeUTF(leitung);
					output.writeUTF(tdatt.getText());

					output.writeUTF(tnamt.getText());
					output.writeUTF(tklast.getText());
					output.writeInt(klnr);

					output.writeUTF(tartt.getText());
					output.writeUTF((String) tkatt.getSelectedItem());
					output.writeInt(protgeb.getValue());
					
					output.writeUTF((String) tur62l.getSelectedItem());
					
					output.writeInt(tdurcht.getValue());

					// These are written from the fields, while the file name above uses bnr and
					// pnr as of the last focus change.
					output.writeInt(tbnrt.getValue());
					output.writeInt(tpnrt.getValue());
					output.writeInt(gegner);

					output.writeUTF(ent1.getText());

					output.writeUTF(beschwerde);
					output.writeUTF(gegenseite);
					for (int i = 0; i < 8; i++) {
						output.writeUTF(reizung[0][i].getText());
						output.writeUTF(reizung[1][i].getText());
						output.writeUTF(reizung[2][i].getText());
						output.writeUTF(reizung[3][i].getText());
					}
					// Must mirror the tart >= 2 block in load.
					if (tart >= 2) {
						output.writeUTF(erg1t.getText());
						output.writeUTF(erg2t.getText());
						for (int i = 0; i < 4; i++) {
							output.writeUTF((String) spnamen[i].getText());
						}

					}

					for (int i = 0; i < 6; i++) {
						output.writeUTF(adresse11[i]);
						output.writeUTF(adresse21[i]);
						System.out.println("speicher Adresse " + i + "->"
								+ adresse11[i] + " <-> " + adresse21[i]);
					}
					output.writeBoolean(b11);
					output.writeBoolean(b21);

					for (int i = 0; i < 16; i++) {
						output.writeUTF(nord[i].getText());

					}
					for (int i = 0; i < 4; i++) {
						output.writeUTF((String) spnamen[i].getText());
					}

					// The result is written again here, matching the second read at the start of
					// the tribunal block in load.
					output.writeUTF(erg1t.getText());

					// 0 means neither second-level button is selected, which is the
					// single-tribunal case.
					int schied = 0;
					if (schiedaus1.isSelected())
						schied = 1;
					if (schiedaus2.isSelected())
						schied = 2;
					output.writeInt(schied);

					output.writeUTF((String) sgvor.getSelectedItem());
					output.writeUTF((String) sgbei1.getSelectedItem());
					output.writeUTF((String) sgbei2.getSelectedItem());

					for (int i = 0; i < 5; i++) {
						output.writeUTF(adresse3[i].getText());

					}
					output.writeUTF(stellungnahmeprotest.getText());

					output.writeUTF(stellungnahmegegner.getText());

					output.writeUTF(entscheidungschied.getText());
					// The codes are 0 for "?", 1 for withheld and 2 for returned, the same as in
					// load.
					int gebuehr = 0;
					if (entscheidunggebuehr1.isSelected())
						gebuehr = 1;
					if (entscheidunggebuehr2.isSelected())
						gebuehr = 2;
					output.writeInt(gebuehr);
					output.writeUTF(entscheidunggebuehr.getText());
					output.writeInt(tischreihe);
					output.writeInt(nschange);
					output.writeInt(owchange);
					// These must not be null, or writeUTF stops the save and leaves a truncated
					// file.
					output.writeUTF(homet);
					output.writeUTF(gastt);

					System.out.println("speicher Kampf "+homet+" <-> "+gastt);
					output.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();

				}
			}
		});
		bupane.add(bu.exitbutton);
		bu.exitbutton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		bu.printbutton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				drucke();
			}
		});
		p1.add(bupane);

		JScrollPane sc = new JScrollPane(p1);
		Dimension dsim = new Dimension();
		dsim = parent.desk.getSize();
		Dimension ddim = new Dimension();
		ddim = sc.getPreferredSize();
		// The form is capped 40 px below the desktop height and gains 24 px of width for the
		// vertical scroll bar. For example, a desk of 1000×700 with a 900×900 form gives 924×660.
		if (ddim.height > dsim.height - 40) {
			ddim.height = dsim.height - 40;
			ddim.width = ddim.width + 24;
		}
		// The test uses a 40 px margin, but the capped width is the desktop width less 20.
		if (ddim.width > dsim.width - 40)
			ddim.width = dsim.width - 20;
		sc.setPreferredSize(ddim);

		contentpane.add(sc);
	}

	JTextField tteilert;
	JTextField tgefahrt;
	String beschwerde=" ";
	String gegenseite=" ";
	JComboBox tkatt;
	JComboBox tleitt;
	JComboBox tur62l; // Waehrung der Protestgebuehr
	DezimalField protgeb;
	int verteilnr = 0;
	ImageIcon pikimage;
	ImageIcon coeurimage;
	ImageIcon karoimage;
	ImageIcon treffimage;
	
	/**
	 * Index (bnr - 1 + (bnr - 1) / 4) % 4 gives the vulnerability of board bnr.
	 */
	String gefahr[] = { "Keiner", "Nord/Süd",
			"Ost/West", "Alle" };
	/**
	 * Index (bnr - 1) % 4 gives the dealer. The order matches richtung, so the index also selects
	 * the dealer's reizung column.
	 */
	String teiler[] = { "Nord", "Ost", "Süd",
			"West" };
	String richtung[]={ "Nord", "Ost", "Süd",
			"West" };
	/**
	 * 16 card fields, four hands of four suits each. See the label array in getform for the index
	 * layout.
	 */
	JTextField[] nord;
	JTextField[] spnamen;

	JTextField erg1t;
	JTextField erg2t;
	
	JRadioButton schiedaus0;
	JRadioButton schiedaus1;
	JRadioButton schiedaus2;
	JCheckBox b1;
	JCheckBox b2;
	boolean b11;
	boolean b21;

	/**
	 * Index 0 is not used as a field. Indices 1 to 5 must exist before getform.
	 */
	JTextField adresse1[];
	JTextField adresse2[];
	JTextField adresse3[];
	String adresse11[];
	String adresse21[];
	String adresse31[];
	JTextArea stellungnahmegegner;
	JTextArea stellungnahmeprotest;
	JTextArea entscheidungschied;
	JTextField entscheidunggebuehr;
	JRadioButton entscheidunggebuehr0;
	JRadioButton entscheidunggebuehr1;
	JRadioButton entscheidunggebuehr2;
	JTextArea ent1;
	JTextField[][] reizung;

	/**
	 * -1 until set: 0 and 1 show a complainant number field, 2 and above the team layout.
	 */
	int tart = -1;
	Merlin mer;

	JComboBox sgvor;
	JComboBox sgbei1;
	JComboBox sgbei2;
	
	String extension;
	AdressListe adrliste;

	String bei1 = "";
	String bei2 = "";

	JComboBox beschwerdename;
	JComboBox gegnername;
	Vector adressindexbeschwerde = new Vector();
	Vector adressindexgegner = new Vector();
	/**
	 * Start at 1 and flip sign with each swap of the North/South or East/West names. They are
	 * saved and restored with the form.
	 */
	int nschange = 1;
	int owchange = 1;
	JButton chns;
	JButton chow;
	String homet;
	String gastt;
	
}
