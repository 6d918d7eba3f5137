import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * Internal frame that builds and runs the movement input dialog for one round (aktDurchgang) and
 * one table row (aktTischreihe) of a team class. Its results are written into movedaten, sandmod,
 * durchgang and klasse.
 */
class TeamMovementeingabe extends JInternalFrame {

	TeamDurchgangNeu6 durchgang;
	PaarDurchgangNeu5 pdurchgang;
	TeamTurnierFenster parent;
	TeamMovegrunddatenNeu movedaten;
	int aktTischreihe;
	boolean neu = true;
	private Toolkit toolkit;
	Vector teamnummern;
	Font f3 = new Font("Arial", Font.PLAIN, 18);
	int aktDurchgang;
	Color[] farbe = new Color[9];
	Farbdef[] farbdef = new Farbdef[17];
	Vector tische = new Vector();
	KlasseNeu3 klasse;
	int modus = 0;
	Vector teamnamen;
	boolean datenneu = true;
	boolean rundesetzen = false;
	Vector finale = new Vector();
	Vector<Integer> freiwillig;
	Vector<Integer> zusaetzlich;
	boolean liga;
	int modus3 = 0;
	int lastrundesetzen = 0;
	Sandkasten5 sandmod;
	boolean movechanged = false;
	String freilostext = "0";
	int anztjegruppe = 0;
	Vector platzierungko;
	int aktKlasse;
	int maxrematches = 0;
	int zusatzbye = 0;
	boolean setkorr = false;
	int zbye;

	/**
	 * Renders combo entries by their icon only. Every item must be a JLabel, otherwise the cast
	 * throws ClassCastException.
	 */
	class ComboBoxRenderer extends JLabel implements ListCellRenderer {

		public ComboBoxRenderer() {
			setOpaque(true);
			setHorizontalAlignment(LEFT);
			setVerticalAlignment(CENTER);
		}

		/*
		 * Returns this label, showing the icon of the given value.
		 */
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index,
													  boolean isSelected, boolean cellHasFocus) {
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
			Icon icon = ((JLabel) value).getIcon();
			setIcon(icon);
			return this;
		}
	}

	/**
	 * Colour swatch icon, 90 × 20 pixels, with a one-pixel black frame.
	 */
	class ColorSwatch implements Icon {

		public Color curr;

		public ColorSwatch(Color farbe) {
			super();
			curr = farbe;
		}

		/**
		 * Requires farbdef[0] to be filled, since the array slots start out null.
		 */
		public ColorSwatch() {
			super();
			curr = farbdef[0].farbe;
		}

		@Override
		public int getIconWidth() {
			return 90;
		}

		@Override
		public int getIconHeight() {
			return 20;
		}

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(Color.black);
			g.fillRect(x, y, getIconWidth(), getIconHeight());
			g.setColor(curr);
			// The inner fill is 88 × 18, leaving the black frame visible.
			g.fillRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
		}
	}

	/**
	 * Builds the movement dialog. When datenneu is false the dialog is never shown and the OK
	 * handler runs at once with the prefilled values.
	 */
	public void setKaempfe() {
		JDialog howdialog = new JDialog(Merlin.frame, false);
		Sandkasten sd = null;
		anztjegruppe = movedaten.tische;
		// First round while seeding from a previous class: the table count is the number of teams
		// with a positive number. Index 0 of every block is skipped.
		if (modus3 == 1 && aktDurchgang == 1) {
			anztjegruppe = 0;
			Vector teamn = (Vector) klasse.namen.elementAt(0);

			for (int ii = 0; ii < teamn.size(); ii++) {
				for (int jj = 1; jj < ((Vector) teamn.elementAt(ii)).size(); jj++) {
					if (((TeamListeNeu3) ((Vector) teamn.elementAt(ii)).elementAt(jj)).teamnummer > 0) {
						anztjegruppe++;
					}
				}
			}
			movedaten.tische = anztjegruppe;
		}
		// From round 2 on, every setting is copied from the entry at aktDurchgang - 1 of
		// klasse.teamdurchgang.
		if (aktDurchgang > 1) {
			TeamDurchgangNeu4 durchgang1 =
					(TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(aktDurchgang - 1);
			TeamMovegrunddatenNeu md;
			// For modus other than 0 and 3 the matching table row's movement is used, otherwise
			// the first one. The minboard value of 0 is overwritten at once by abboardnr.
			if (durchgang1.modus != 3 && durchgang1.modus != 0) {
				durchgang.minboard = 0;
				md = (TeamMovegrunddatenNeu) durchgang1.movements.elementAt(aktTischreihe - 1);
				durchgang.minboard = movedaten.abboardnr;
				System.out.println("MoveEIN DGMINBD " + durchgang.minboard + "(" + durchgang1.minboard + "+" + md.boards + " :::" + movedaten.abboardnr);

			} else {
				md = (TeamMovegrunddatenNeu) durchgang1.movements.elementAt(0);
				durchgang.minboard = 0;
			}
			movedaten.tischfarbe = md.tischfarbe;
			movedaten.scramblerunde[0] = md.scramblerunde[0];
			movedaten.scramblerunde[1] = md.scramblerunde[1];
			movedaten.scramblerunde[2] = md.scramblerunde[2];
			movedaten.scramblerunde[3] = md.scramblerunde[3];
			movedaten.doublizierrunden = md.doublizierrunden;
			movedaten.arrowswitch = (Vector) md.arrowswitch.clone();
			movedaten.springer[0] = md.springer[0];
			movedaten.springer[1] = md.springer[1];
			movedaten.tische = md.tische;
			anztjegruppe = md.tische;
			// Modus 3 halves the table count with integer division, so 7 gives 3.
			if (durchgang1.modus == 3) {
				movedaten.tische = md.tische / 2;
				anztjegruppe = movedaten.tische;

			} else if (durchgang1.modus == 2) {
				movedaten.tische = md.tische / 2;
				anztjegruppe = movedaten.tische;
				for (int ii = 1; ii < durchgang1.movements.size(); ii++) {
					TeamMovegrunddatenNeu mdh = (TeamMovegrunddatenNeu) durchgang1.movements.elementAt(ii);
					anztjegruppe += 1;
				}

			} else {
				// Otherwise the tables of all further movements are added.
				if (durchgang1.movements.size() > 1) {
					for (int ii = 1; ii < durchgang1.movements.size(); ii++) {
						TeamMovegrunddatenNeu mdh = (TeamMovegrunddatenNeu) durchgang1.movements.elementAt(ii);
						anztjegruppe += mdh.tische;
					}
				}
			}
			movedaten.plustische = md.plustische;
			movedaten.runden = md.runden;
			movedaten.plusrunden = md.plusrunden;
			movedaten.boards = md.boards;
			movedaten.maxboards = md.maxboards;
			movedaten.start = md.start;
			movedaten.ende = md.ende;
			movedaten.nr[0] = md.nr[0];
			movedaten.nr[1] = md.nr[1];
			movedaten.nr[2] = md.nr[2];
			movedaten.nr[3] = md.nr[3];
			movedaten.nr[4] = md.nr[4];
			// Assumes sitz and plus hold at least 5 entries, and ersetze, durch and ersetzeflag at
			// least 9.
			for (int i = 0; i < 5; i++) {
				movedaten.sitz[i] = md.sitz[i];
				movedaten.plus[i] = md.plus[i];
			}

			for (int i = 0; i < 9; i++) {
				movedaten.ersetze[i] = md.ersetze[i];
				movedaten.durch[i] = md.durch[i];
				movedaten.ersetzeflag[i] = md.ersetzeflag[i];
			}
			movedaten.hammel = md.hammel;
			movedaten.relais = md.relais;
			movedaten.anzspringer = md.anzspringer;
			movedaten.anzsitz = md.anzsitz;
			movedaten.luftmodus = md.luftmodus;
			movedaten.sitzflag = md.sitzflag;
			movedaten.springerflag = md.springerflag;
			movedaten.luftflag = md.luftflag;
			movedaten.kopfflag = md.kopfflag;
			movedaten.loseflag = md.loseflag;
			// Random drawing carries over into round 2 only.
			if (aktDurchgang > 2) {
				movedaten.loseflag = false;
			}
			movedaten.butlerflag = md.butlerflag;
			// After a sandbox round, sandkastenneu flips relative to the previous round. After a
			// bye round it is always true.
			if (md.arrowflag) {
				movedaten.sandkastenneu = !md.sandkastenneu;
			} else {
				movedaten.sandkastenneu = true;
			}
			// Every pass reads the entry for aktTischreihe. Sd stays set afterwards and later
			// locks the sandbox mode radios.
			for (int j = 0; j < durchgang1.sand.size(); j++) {
				sd = (Sandkasten) durchgang1.sand.elementAt(aktTischreihe - 1);
				if (sd.tischreihe == aktTischreihe) {
					if (sd.modus == 0) {
						// Normal sandbox: external board sets move ahead by one segment per
						// external set in use. Example: 6 boards with sets 1 and 2 external gives
						// a shift of 12.
						int anzbsplus = sd.bs1 + sd.bs2 + sd.bs3;
						if (sd.bs1 == 1) {
							sandmod.bdshift[0] = sd.bdshift[0];
							if (movedaten.sandkastenneu) {
								sandmod.bdshift[0] = sd.bdshift[0] + md.boards * anzbsplus;
							}
						}
						if (sd.bs2 == 1) {
							sandmod.bdshift[1] = sd.bdshift[1];
						}
						// Set 2 receives the shift whenever sandkastenneu is true, regardless of
						// bs2.
						if (movedaten.sandkastenneu) {
							sandmod.bdshift[1] = sd.bdshift[1] + md.boards * anzbsplus;
						}
						if (sd.bs3 == 1) {
							sandmod.bdshift[2] = sd.bdshift[2];
							if (movedaten.sandkastenneu) {
								sandmod.bdshift[2] = sd.bdshift[2] + md.boards * anzbsplus;
							}
						}
					}
					// Mini sandbox or halves: external sets move ahead by half a segment. Example:
					// 6 boards gives a shift of 3.
					if (sd.modus == 2 || sd.modus == 1) {
						if (sd.bs1 == 1) {
							sandmod.bdshift[0] = sd.bdshift[0] + md.boards / 2;
						}
						if (sd.bs2 == 1) {
							sandmod.bdshift[1] = sd.bdshift[1] + md.boards / 2;
						}
						if (sd.bs3 == 1) {
							sandmod.bdshift[2] = sd.bdshift[2] + md.boards / 2;
						}
					}
					// Modes above 1 are carried over as 1.
					if (sd.modus < 2) {
						sandmod.modus = sd.modus;
					} else {
						sandmod.modus = 1;
					}
				}
			}

		}

		JPanel einpane = new JPanel();

		JPanel linksoben = new JPanel();
		GridBagLayout gridbaglo = new GridBagLayout();
		GridBagConstraints clo = new GridBagConstraints();
		linksoben.setLayout(gridbaglo);

		JList anzl = new JList();
		JLabel anztl = new JLabel("Anzahl Teams");
		clo.gridx = 0;
		clo.gridy = 1;
		clo.gridwidth = 1;
		clo.gridheight = 1;
		clo.weightx = 0.0;
		clo.insets = new Insets(0, 3, 0, 1);
		clo.fill = GridBagConstraints.HORIZONTAL;
		gridbaglo.setConstraints(anztl, clo);
		linksoben.add(anztl);

		JRadioButton rb1 = new JRadioButton("mit Sandkasten", movedaten.arrowflag);
		JRadioButton rb2 = new JRadioButton("mit Bye-Runde", !movedaten.arrowflag);
		JCheckBox rb4 = new JCheckBox("letzte Runde Bye-Runde für Team: ");
		rb4.setToolTipText("Eingabe von 0: Bye-Runde für letztplatziertes Team");
		JRadioButton rb3 = new JRadioButton("default");
		WholeNumberField byegegen = new WholeNumberField(0, 4);
		byegegen.setToolTipText("Eingabe von 0: Bye-Runde für letztplatziertes Team");
		System.out.println("Bye/Sand" + movedaten.arrowflag);
		WholeNumberField anztischeein =
				new WholeNumberField(anztjegruppe,
						4);
		// The table count can only be edited in round 1 and not while seeding.
		if (aktDurchgang > 1 || modus3 == 1) {
			// Anzahl Tische ist nicht mehr änderbar!!!
			anztischeein.setEnabled(false);
		}
		// An even table count needs no bye, so "default" is forced and the sandbox and bye choice
		// is disabled. An odd count restores the choice from arrowflag.
		anztischeein.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				movedaten.tische = anztischeein.getValue();
				if (movedaten.tische % 2 == 0) {
					// Gerade Anzahl, Bye muss default sein
					rb3.setSelected(true);
					rb1.setEnabled(false);
					rb2.setEnabled(false);
				} else {
					rb1.setEnabled(true);
					rb2.setEnabled(true);

					if (movedaten.arrowflag) {
						rb1.setSelected(true);
					} else {
						rb2.setSelected(true);
					}
					rb3.setSelected(false);
				}
			}

			@Override
			public void focusGained(FocusEvent evt) {

			}
		});
		clo.gridx = 1;
		clo.gridy = 1;
		clo.insets = new Insets(0, 2, 0, 3);
		gridbaglo.setConstraints(anztischeein, clo);
		linksoben.add(anztischeein);

		// Preselected only when the stored text is non-empty and not "0".
		JCheckBox freiloscb = new JCheckBox("Freilos gegen",
				(freilostext.length() > 0 && !freilostext.equals("0")));
		JTextField freilostf = new JTextField(freilostext);

		if (modus == 3) {

			clo.gridx = 0;
			clo.gridy = 2;

			clo.insets = new Insets(0, 2, 0, 3);
			gridbaglo.setConstraints(freiloscb, clo);
			linksoben.add(freiloscb);

			clo.gridx = 1;
			clo.gridy = 2;
			clo.insets = new Insets(0, 2, 0, 3);
			gridbaglo.setConstraints(freilostf, clo);
			linksoben.add(freilostf);
		}

		JLabel anzbl = new JLabel("Anzahl Boards je Segment");
		clo.gridx = 0;
		clo.gridy = 6;
		clo.gridwidth = 1;
		clo.insets = new Insets(0, 3, 0, 1);
		gridbaglo.setConstraints(anzbl, clo);
		linksoben.add(anzbl);

		WholeNumberField anzboards =
				new WholeNumberField(movedaten.boards, 4);
		anzboards.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				movedaten.boards = anzboards.getValue();
				// A count below 1 is replaced by 6 with a beep.
				if (movedaten.boards < 1) {
					toolkit.beep();
					movedaten.boards = 6;
					anzboards.setValue(6);
				}

				// An odd table count with odd boards only allows the normal sandbox.
				if (rb1.isSelected()
						&& movedaten.tische % 2 == 1
						&& movedaten.boards % 2 == 1
						&& sandmod.modus != 0) {
					JOptionPane.showMessageDialog(null,
							"!! Achtung !! \n"
									+ "Bei einer ungeraden Anzahl von Boards je Kampf ist kein \n"
									+ "Minisandkasten und kein Sandkasten mit 2 Halbzeiten möglich,\n\n"
									+ "Bitte korrigieren!",
							"Merlin - Warnung",
							JOptionPane.ERROR_MESSAGE);
				}
			}

			@Override
			public void focusGained(FocusEvent evt) {
				// Setkorr is set when OK rejected zero boards. The next focus resets the field to
				// 6 once.
				if (movedaten.boards < 1 && setkorr) {
					toolkit.beep();
					movedaten.boards = 6;
					anzboards.setValue(6);
					setkorr = false;
				}

			}
		});
		clo.gridx = 1;
		clo.gridy = 6;
		clo.insets = new Insets(0, 2, 0, 3);
		gridbaglo.setConstraints(anzboards, clo);
		linksoben.add(anzboards);

		JLabel tf = new JLabel("");
		clo.gridx = 2;
		clo.gridy = 6;
		clo.weightx = 1.0;
		clo.insets = new Insets(0, 2, 0, 3);
		gridbaglo.setConstraints(tf, clo);
		linksoben.add(tf);
		JLabel anzseg = new JLabel("Anzahl Segmente");
		clo.gridx = 0;
		clo.gridy = 5;
		clo.gridwidth = 1;
		clo.insets = new Insets(0, 3, 0, 1);
		gridbaglo.setConstraints(anzseg, clo);
		linksoben.add(anzseg);
		// At least one segment is enforced here and again on focus loss.
		if (movedaten.plusrunden == 0) {
			movedaten.plusrunden = 1;
		}
		WholeNumberField anzsegment =
				new WholeNumberField(movedaten.plusrunden, 4);
		anzsegment.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				movedaten.plusrunden = anzsegment.getValue();
				if (movedaten.plusrunden < 1) {
					toolkit.beep();
					movedaten.plusrunden = 1;
					anzsegment.setValue(1);
				}
			}

			@Override
			public void focusGained(FocusEvent evt) {

			}
		});
		clo.gridx = 1;
		clo.gridy = 5;
		clo.insets = new Insets(0, 2, 0, 3);
		gridbaglo.setConstraints(anzsegment, clo);
		linksoben.add(anzsegment);

		if (aktDurchgang > 1) {
			JButton buzu = new JButton("Zusätzliches Team einfügen");
			clo.gridx = 0;
			clo.gridy = 13;
			clo.gridwidth = 2;
			clo.insets = new Insets(3, 5, 3, 5);
			gridbaglo.setConstraints(buzu, clo);
			linksoben.add(buzu);
			buzu.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					getzusaetzlich(howdialog);
				}
			});
		}

		linksoben.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(
						"Grunddaten"),
				linksoben.getBorder()));

		JPanel linksunten2 = new JPanel();
		GridBagLayout gridbaglu2 = new GridBagLayout();
		GridBagConstraints clu2 = new GridBagConstraints();
		linksunten2.setLayout(gridbaglu2);

		JPanel linksmitte = new JPanel();
		GridBagLayout gridbaglm = new GridBagLayout();
		GridBagConstraints clm = new GridBagConstraints();
		linksmitte.setLayout(gridbaglm);

		JLabel posl = new JLabel(" ");
		clm.gridx = 0;
		clm.gridy = 0;
		clm.gridwidth = 1;
		clm.gridheight = 1;
		clm.weightx = 0.0;
		clm.insets = new Insets(0, 5, 0, 5);
		clm.fill = GridBagConstraints.HORIZONTAL;
		gridbaglm.setConstraints(posl, clm);
		linksmitte.add(posl);

		JLabel paarnr = new JLabel(
				" Teamnummern ab ",
				JLabel.CENTER);
		clm.gridx = 0;
		clm.gridy = 0;
		clm.gridwidth = 1;
		clm.insets = new Insets(0, 5, 0, 5);
		gridbaglm.setConstraints(paarnr, clm);
		linksmitte.add(paarnr);

		WholeNumberField paarnrns =
				new WholeNumberField(movedaten.nr[0], 4);
		paarnrns.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				movedaten .nr[0] = paarnrns.getValue();
			}

			@Override
			public void focusGained(FocusEvent evt) {

			}
		});
		clm.gridx = 0;
		clm.gridy = 1;
		clm.insets = new Insets(0, 0, 0, 0);
		gridbaglm.setConstraints(paarnrns, clm);
		linksmitte.add(paarnrns);

		linksmitte.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(
						"Teamnummern" ),
				linksmitte.getBorder()));

		WholeNumberField getanz1 =
				new WholeNumberField(movedaten.sitz[3], 3);
		WholeNumberField getanz3 =
				new WholeNumberField(movedaten.sitz[2], 3);
		WholeNumberField getanz4 =
				new WholeNumberField(movedaten.sitz[1], 3);
		JCheckBox playoff = new JCheckBox("+ Kampf um Platz 3");
		// The OK handler reads this many entries from platzierungko, so the value must not exceed
		// its size.
		WholeNumberField getanzgr =
				new WholeNumberField(platzierungko.size(), 3);

		JPanel linksunten = new JPanel();
		GridBagLayout gridbaglu = new GridBagLayout();
		GridBagConstraints clu = new GridBagConstraints();
		linksunten.setLayout(gridbaglu);

		if (modus != 3) {
			// Platzierungsblöcke
			JLabel ll3 = new JLabel("Anzahl Platzierungsblöcke");
			clu.gridwidth = 1;
			clu.gridx = 0;
			clu.gridy = 1;
			clu.insets = new Insets(5, 3, 0, 0);
			gridbaglu.setConstraints(ll3, clu);
			linksunten.add(ll3);

			clu.gridwidth = 1;
			clu.gridx = 1;
			clu.gridy = 1;
			clu.insets = new Insets(5, 3, 0, 0);
			gridbaglu.setConstraints(getanzgr, clu);
			linksunten.add(getanzgr);

			JButton ll30 = new JButton("\"Blöcke\" setzen");
			clu.gridwidth = 2;
			clu.gridx = 0;
			clu.gridy = 2;
			clu.insets = new Insets(5, 3, 0, 0);
			gridbaglu.setConstraints(ll30, clu);
			linksunten.add(ll30);
			ll30.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					getfinale(getanzgr.getValue(), howdialog.getSize());
				}
			});

			linksunten.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createTitledBorder(
							"Platzierungsrunden (KO-Kämpfe)"),
					linksunten.getBorder()));
		} else {
			// FinalGruppe(n)

			if (aktDurchgang == klasse.durchgaenge) {
				clu.gridwidth = 1;
				clu.gridx = 0;
				clu.gridy = 1;
				clu.insets = new Insets(5, 3, 0, 0);
				gridbaglu.setConstraints(playoff, clu);
				linksunten.add(playoff);

			}
		}

		JPanel mitteoben = new JPanel();
		GridBagLayout gridbagmo = new GridBagLayout();
		GridBagConstraints cmo = new GridBagConstraints();
		mitteoben.setLayout(gridbagmo);

		JCheckBox zl = new JCheckBox(
				"Kämpfe zufällig bestimmen", movedaten.loseflag);
		cmo.gridx = 0;
		cmo.gridy = 0;
		cmo.gridwidth = 2;
		cmo.anchor = GridBagConstraints.WEST;
		cmo.insets = new Insets(0, 3, 0, 0);
		gridbagmo.setConstraints(zl, cmo);
		mitteoben.add(zl);
		// Random drawing can only be changed in round 1, or in round 2 when rundesetzen is set.
		if (aktDurchgang > 2 ||
				(aktDurchgang == 2 && !rundesetzen)) {
			zl.setEnabled(false);
		}

		JCheckBox kl = new JCheckBox("Full-Matches", movedaten.kopfflag);
		kl.setEnabled(false);
		cmo.gridx = 0;
		cmo.gridy = 1;
		cmo.insets = new Insets(0, 3, 0, 0);
		gridbagmo.setConstraints(kl, cmo);
		mitteoben.add(kl);

		JCheckBox rematchcb = new JCheckBox("Rematches möglich nach", sandmod.rematchflag);
		cmo.gridx = 0;
		cmo.gridy = 2;
		cmo.insets = new Insets(0, 3, 0, 0);
		cmo.gridwidth = 1;
		gridbagmo.setConstraints(rematchcb, cmo);
		mitteoben.add(rematchcb);

		WholeNumberField rematchnr = new WholeNumberField(sandmod.rematches, 3);
		rematchnr.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				int hi = rematchnr.getValue();
				sandmod.rematches = hi;
			}

			@Override
			public void focusGained(FocusEvent evt) {

			}
		});
		cmo.gridx = 1;
		cmo.gridy = 2;
		cmo.insets = new Insets(0, 3, 0, 0);
		gridbagmo.setConstraints(rematchnr, cmo);
		mitteoben.add(rematchnr);

		JLabel rematchl2 = new JLabel("Runden");
		cmo.gridx = 2;
		cmo.gridy = 2;
		cmo.insets = new Insets(0, 3, 0, 0);
		gridbagmo.setConstraints(rematchl2, cmo);
		mitteoben.add(rematchl2);

		// Rematch options are hidden for modus 2 and 7.
		rematchcb.setVisible(modus != 2 && modus != 7);
		rematchnr.setVisible(modus != 2 && modus != 7);
		rematchl2.setVisible(modus != 2 && modus != 7);

		// max rematch
		JCheckBox maxrematchcb = new JCheckBox("Max. Anzahl Rematches", sandmod.maxrematchflag);
		cmo.gridx = 0;
		cmo.gridy = 3;
		cmo.insets = new Insets(0, 3, 0, 0);
		cmo.gridwidth = 1;
		gridbagmo.setConstraints(maxrematchcb, cmo);
		mitteoben.add(maxrematchcb);

		WholeNumberField maxrematchnr = new WholeNumberField(sandmod.maxrematches, 3);
		maxrematchnr.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				int hi = maxrematchnr.getValue();
				sandmod.maxrematches = hi;
			}

			@Override
			public void focusGained(FocusEvent evt) {

			}
		});
		cmo.gridx = 1;
		cmo.gridy = 3;
		cmo.insets = new Insets(0, 3, 0, 0);
		gridbagmo.setConstraints(maxrematchnr, cmo);
		mitteoben.add(maxrematchnr);

		JCheckBox byereb = new JCheckBox("keine 2. Bye-Runde", klasse.dummystat);
		cmo.gridx = 0;
		cmo.gridy = 4;
		cmo.gridwidth = 2;
		cmo.insets = new Insets(0, 3, 0, 0);
		gridbagmo.setConstraints(byereb, cmo);
		mitteoben.add(byereb);

		JCheckBox bl =
				new JCheckBox("Boardzettel erzeugen", movedaten.butlerflag);
		bl.setToolTipText("Boardzettel für Eingabe der Boardergebnisse erzeugen (Butlerwertung, Kampfergebnisberechnung aus Einzelergebnissen)");
		cmo.gridx = 0;
		cmo.gridy = 6;
		cmo.gridwidth = 2;
		cmo.insets = new Insets(5, 3, 0, 0);
		gridbagmo.setConstraints(bl, cmo);
		mitteoben.add(bl);
		JCheckBox bl2 =
				new JCheckBox("Boardnummern identisch", movedaten.boardnummernidentisch);
		cmo.gridx = 0;
		cmo.gridy = 7;
		cmo.insets = new Insets(0, 20, 0, 0);
		gridbagmo.setConstraints(bl2, cmo);
		mitteoben.add(bl2);
		JLabel bdnrl = new JLabel("Boards ab Nummer");
		cmo.gridx = 0;
		cmo.gridy = 8;
		cmo.gridwidth = 1;
		cmo.insets = new Insets(0, 40, 0, 0);
		gridbagmo.setConstraints(bdnrl, cmo);
		mitteoben.add(bdnrl);

		// Shown 1-based and stored 0-based: entering 1 stores 0.
		WholeNumberField bnrplus2 =
				new WholeNumberField(movedaten.abboardnr + 1, 3);
		bnrplus2.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				int hi = bnrplus2.getValue();
				durchgang.minboard = hi - 1;
				movedaten.abboardnr = hi - 1;
			}

			@Override
			public void focusGained(FocusEvent evt) {
			}
		});
		cmo.gridx = 1;
		cmo.gridy = 8;
		cmo.insets = new Insets(0, 3, 0, 0);
		gridbagmo.setConstraints(bnrplus2, cmo);
		mitteoben.add(bnrplus2);

		JCheckBox bl2a = new JCheckBox("Boardnummern zuordnen");
		cmo.gridx = 0;
		cmo.gridy = 9;
		cmo.insets = new Insets(0, 20, 0, 0);
		cmo.gridwidth = 2;
		gridbagmo.setConstraints(bl2a, cmo);
		mitteoben.add(bl2a);

		// Sandbox mode 3 has no radio, so it is mapped to normal before the radios are built.
		if (sandmod.modus == 3) {
			sandmod.modus = 0;
		}

		JPanel rechtsoben = new JPanel();
		GridBagLayout gridbagro = new GridBagLayout();
		GridBagConstraints cro = new GridBagConstraints();
		rechtsoben.setLayout(gridbagro);
		// In the last round a new sandbox is always a mini sandbox, and the other modes are
		// disabled below.
		if (movedaten.sandkastenneu && aktDurchgang == klasse.durchgaenge) { // letzte Runde
			sandmod.modus = 2;
		}

		JRadioButton sandr1 =
				new JRadioButton("\"normaler\" Sandkasten", sandmod.modus == 0);
		JRadioButton sandr2 =
				new JRadioButton("Mini-Sandkasten", sandmod.modus == 2);
		JRadioButton sandr3 =
				new JRadioButton("Sandkasten mit 2 Halbzeiten", sandmod.modus == 1);

		// A continuing sandbox keeps the previous round's mode. Mode 0 leaves only normal, and
		// mode 1 leaves only two halves.
		if (sd != null && !movedaten.sandkastenneu) {
			if (sd.modus == 0) {
				sandr2.setEnabled(false);
				sandr3.setEnabled(false);
			}
			if (sd.modus == 1) {
				sandr1.setEnabled(false);
				sandr2.setEnabled(false);
			}
		}
		if (movedaten.sandkastenneu && aktDurchgang == klasse.durchgaenge) { // letzte Runde
			sandr1.setEnabled(false);
			sandr3.setEnabled(false);
		}

		ButtonGroup bgsand1 = new ButtonGroup();
		bgsand1.add(sandr1);
		bgsand1.add(sandr2);
		bgsand1.add(sandr3);
		sandr1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				sandmod.modus = 0;
			}
		});
		sandr2.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Odd boards with a sandbox cannot use the mini mode. SetSelected fires no action
				// event, so sandmod.modus keeps its previous value here.
				if (movedaten.boards % 2 == 1
						&& rb1.isSelected()) {
					if (sandr1.isEnabled()) {
						JOptionPane.showMessageDialog(null,
								"!! Achtung !! \n"
										+ "Bei einer ungeraden Anzahl von Boards je Kampf ist kein Mini-Sandkasten möglich!\n\n"
										+ "Der Sandkastenmodus wird auf \"normaler Sandkasten\" gesetzt!",
								"Merlin - Warnung",
								JOptionPane.ERROR_MESSAGE);
						sandr1.setSelected(true);
					} else {
						JOptionPane.showMessageDialog(null,
								"!! Achtung !! \n"
										+ "Bei einer ungeraden Anzahl von Boards je Kampf ist kein Mini-Sandkasten möglich!\n\n"
										+ "Bitte die Anzahl der Boards ändern oder auf Bye-Runde wechseln"
								, "Merlin - Warnung",
								JOptionPane.ERROR_MESSAGE);
					}
				} else {
					sandmod.modus = 2;
				}
			}
		});
		sandr3.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (movedaten.boards % 2 == 1
						&& rb1.isSelected()) {
					if (sandr1.isEnabled()) {
						JOptionPane.showMessageDialog(null,
								"!! Achtung !! \n"
										+ "Bei einer ungeraden Anzahl von Boards je Kampf ist kein Sandkasten mit 2 Halbzeiten möglich!\n\n"
										+ "Der Sandkastenmodus wird auf \"normaler Sandkasten\" gesetzt!!",
								"Merlin - Warnung",
								JOptionPane.ERROR_MESSAGE);
						sandr1.setSelected(true);
					} else {
						JOptionPane.showMessageDialog(null,
								"!! Achtung !! \n"
										+ "Bei einer ungeraden Anzahl von Boards je Kampf ist kein Sandkasten mit 2 Halbzeiten "
										+ " möglich!\n\n"
										+ "Bitte die Anzahl der Boards ändern oder auf Bye-Runde wechseln",
								"Merlin - Warnung",
								JOptionPane.ERROR_MESSAGE);
					}
				} else {
					sandmod.modus = 1;
				}
			}
		});

		rb1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (movedaten.tische % 2 == 1
						&& movedaten.boards % 2 == 1
						&& sandmod.modus != 0) {
					JOptionPane.showMessageDialog(null,
							"!! Achtung !! \n"
									+ "Bei einer ungeraden Anzahl von Boards je Kampf ist kein "
									+ "Mini-Sandkasten und kein Sandkasten mit 2 Halbzeiten möglich!\n\n"
									+ "Bitte entweder den Sandkastenmodus oder die Boardanzahl ändern,"
									+ " oder mit Bye-Runde spielen!",
							"Merlin - Warnung",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		JPanel sandp = new JPanel();
		sandp.add(sandr1);
		sandp.add(sandr2);
		sandp.add(sandr3);
		cro.gridx = 0;
		cro.gridy = 0;
		cro.insets = new Insets(5, 3, 0, 0);
		cro.gridwidth = 6;
		gridbagro.setConstraints(sandp, cro);

		rechtsoben.add(sandp);

		cro.anchor = GridBagConstraints.WEST;
		JCheckBox kk =
				new JCheckBox("Boardzettel für Sandkasten erzeugen", movedaten.ersetzeflag[3]);

		JLabel bdsandl = new JLabel("Boardsätze / Boardnummern im Sandkasten");
		cro.gridx = 0;
		cro.gridy = 4;
		cro.anchor = GridBagConstraints.CENTER;
		cro.insets = new Insets(10, 8, 5, 0);
		gridbagro.setConstraints(bdsandl, cro);
		rechtsoben.add(bdsandl);

		JLabel bdsandl1 = new JLabel("Boardsatz \"1\":");
		cro.gridx = 0;
		cro.gridy = 5;
		cro.gridwidth = 1;
		cro.anchor = GridBagConstraints.WEST;
		cro.insets = new Insets(0, 8, 0, 0);
		gridbagro.setConstraints(bdsandl1, cro);
		rechtsoben.add(bdsandl1);

		JLabel bdsandl2 = new JLabel("Boardsatz \"2\":");
		cro.gridx = 0;
		cro.gridy = 6;
		cro.insets = new Insets(0, 8, 0, 0);
		gridbagro.setConstraints(bdsandl2, cro);
		rechtsoben.add(bdsandl2);

		JLabel bdsandl3 = new JLabel("Boardsatz \"3\":");
		cro.gridx = 0;
		cro.gridy = 7;
		cro.insets = new Insets(0, 8, 0, 0);
		gridbagro.setConstraints(bdsandl3, cro);
		rechtsoben.add(bdsandl3);

		// Bs values: 0 takes boards from the Swiss part, 1 takes external boards from the given
		// number.
		JRadioButton bdsandradio11 =
				new JRadioButton("Boards aus \"Schweiz\"",
						sandmod.bs1 == 0);
		cro.gridx = 1;
		cro.gridy = 5;
		cro.gridwidth = 2;
		cro.insets = new Insets(0, 8, 0, 0);
		gridbagro.setConstraints(bdsandradio11, cro);
		rechtsoben.add(bdsandradio11);

		JRadioButton bdsandradio12 =
				new JRadioButton("\"externe\" Boards ab Nr.", sandmod.bs1 == 1);
		cro.gridx = 3;
		cro.gridy = 5;
		cro.gridwidth = 2;
		cro.insets = new Insets(0, 8, 0, 0);
		gridbagro.setConstraints(bdsandradio12, cro);
		rechtsoben.add(bdsandradio12);
		WholeNumberField bdsandsatz1 =
				new WholeNumberField(sandmod.bdshift[0] + 1, 3);
		cro.gridx = 5;
		cro.gridy = 5;
		cro.gridwidth = 1;
		cro.insets = new Insets(0, 2, 0, 8);
		gridbagro.setConstraints(bdsandsatz1, cro);
		rechtsoben.add(bdsandsatz1);

		ButtonGroup bgsand2 = new ButtonGroup();
		bgsand2.add(bdsandradio11);
		bgsand2.add(bdsandradio12);

		bdsandradio11.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				sandmod.bs1 = 0;
			}
		});
		bdsandradio12.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				sandmod.bs1 = 1;
			}
		});
		bdsandsatz1.addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent fe) {
				// The field shows bdshift + 1, so 1 is subtracted here.
				sandmod.bdshift[0] = ((WholeNumberField) fe.getSource()).getValue() - 1;
			}
		});

		JRadioButton bdsandradio21 =
				new JRadioButton("Boards aus \"Schweiz\"", sandmod.bs2 == 0);
		cro.gridx = 1;
		cro.gridy = 6;
		cro.gridwidth = 2;
		cro.insets = new Insets(0, 8, 0, 0);
		gridbagro.setConstraints(bdsandradio21, cro);
		rechtsoben.add(bdsandradio21);

		JRadioButton bdsandradio22 =
				new JRadioButton("\"externe\" Boards ab Nr.",
						sandmod.bs2 == 1);
		cro.gridx = 3;
		cro.gridy = 6;
		cro.gridwidth = 2;
		cro.insets = new Insets(0, 8, 0, 0);
		gridbagro.setConstraints(bdsandradio22, cro);
		rechtsoben.add(bdsandradio22);
		WholeNumberField bdsandsatz2 =
				new WholeNumberField(sandmod.bdshift[1] + 1, 3);
		cro.gridx = 5;
		cro.gridy = 6;
		cro.gridwidth = 1;
		cro.insets = new Insets(0, 2, 0, 8);
		gridbagro.setConstraints(bdsandsatz2, cro);
		rechtsoben.add(bdsandsatz2);

		ButtonGroup bgsand3 = new ButtonGroup();
		bgsand3.add(bdsandradio21);
		bgsand3.add(bdsandradio22);

		bdsandradio21.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				sandmod.bs2 = 0;
			}
		});
		bdsandradio22.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				sandmod.bs2 = 1;
			}
		});
		bdsandsatz2.addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent fe) {
				sandmod.bdshift[1] = ((WholeNumberField) fe.getSource()).getValue() - 1;
			}
		});

		// Set 3 has only the external option. Its group holds one button, so the UI cannot set bs3
		// back to 0.
		JRadioButton bdsandradio32 =
				new JRadioButton("\"externe\" Boards ab Nr.",
						sandmod.bs3 == 1);
		cro.gridx = 3;
		cro.gridy = 7;
		cro.gridwidth = 2;
		cro.insets = new Insets(0, 8, 0, 0);
		gridbagro.setConstraints(bdsandradio32, cro);
		rechtsoben.add(bdsandradio32);
		WholeNumberField bdsandsatz3 =
				new WholeNumberField(sandmod.bdshift[2] + 1, 3);
		cro.gridx = 5;
		cro.gridy = 7;
		cro.gridwidth = 1;
		cro.insets = new Insets(0, 2, 0, 8);
		gridbagro.setConstraints(bdsandsatz3, cro);
		rechtsoben.add(bdsandsatz3);

		ButtonGroup bgsand4 = new ButtonGroup();
		bgsand4.add(bdsandradio32);

		bdsandradio32.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				sandmod.bs3 = 1;
			}
		});
		bdsandsatz3.addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent fe) {
				sandmod.bdshift[2] = ((WholeNumberField) fe.getSource()).getValue() - 1;
			}
		});
		rechtsoben.setBorder(
				BorderFactory.createCompoundBorder(
						BorderFactory.createTitledBorder(
								"Einstellungen Sandkasten"),
						rechtsoben.getBorder()));

		clo.gridx = 0;
		clo.gridy = 9;
		clo.gridwidth = 2;
		clo.insets = new Insets(5, 3, 0, 0);
		gridbaglo.setConstraints(rb1, clo);
		linksoben.add(rb1);
		clo.gridx = 0;
		clo.gridy = 10;
		clo.insets = new Insets(0, 3, 0, 0);
		gridbaglo.setConstraints(rb2, clo);
		linksoben.add(rb2);

		cmo.gridx = 0;
		cmo.gridy = 5;
		cmo.gridwidth = 2;
		cmo.insets = new Insets(0, 3, 0, 0);
		gridbagmo.setConstraints(rb4, cmo);
		mitteoben.add(rb4);

		cmo.gridx = 2;
		cmo.gridy = 5;
		cmo.gridwidth = 1;
		cmo.insets = new Insets(0, 3, 0, 0);
		gridbagmo.setConstraints(byegegen, cmo);
		mitteoben.add(byegegen);

		ButtonGroup bg1 = new ButtonGroup();
		bg1.add(rb1);
		bg1.add(rb2);
		bg1.add(rb3);
		JButton bune = new JButton("Freiwillig ausgeschiedene Teams");
		clo.gridx = 0;
		clo.gridy = 12;
		clo.insets = new Insets(0, 3, 0, 0);
		gridbaglo.setConstraints(bune, clo);
		linksoben.add(bune);
		bune.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				getfreiwillig(howdialog);
			}
		});

		mitteoben.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder("Sonstiges"),
				mitteoben.getBorder()));

		linksunten.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(""),
				linksunten.getBorder()));

		JPanel links = new JPanel();
		links.setLayout(new BoxLayout(links, BoxLayout.Y_AXIS));
		links.add(linksoben);
		links.add(linksmitte);
		links.add(linksunten);
		links.add(linksunten2);
		mitteoben.setAlignmentX(0);
		JPanel mitte = new JPanel();
		mitte.setLayout(new BoxLayout(mitte, BoxLayout.Y_AXIS));
		mitte.add(mitteoben);

		JPanel rechts = new JPanel();
		rechts.setLayout(new BoxLayout(rechts, BoxLayout.Y_AXIS));
		rechts.add(rechtsoben);

		links.setAlignmentY(0);
		rechts.setAlignmentY(0);
		mitte.setAlignmentY(0);

		GridBagLayout gridbagm = new GridBagLayout();
		GridBagConstraints cm = new GridBagConstraints();
		einpane.setLayout(gridbagm);

		cm.gridx = 0;
		cm.gridy = 0;
		cm.gridwidth = 1;
		cm.gridheight = 1;
		cm.weightx = 0.0;
		cm.weighty = 1.0;
		cm.insets = new Insets(5, 5, 3, 3);
		cm.fill = GridBagConstraints.HORIZONTAL;
		cm.anchor = GridBagConstraints.NORTHWEST;
		gridbagm.setConstraints(links, cm);
		einpane.add(links);

		cm.gridx = 1;
		cm.gridy = 0;
		cm.insets = new Insets(5, 2, 3, 3);
		gridbagm.setConstraints(mitte, cm);
		einpane.add(mitte);

		cm.gridx = 2;
		cm.gridy = 0;
		cm.insets = new Insets(5, 2, 3, 5);
		gridbagm.setConstraints(rechts, cm);
		einpane.add(rechts);

		JPanel kopfpane = new JPanel();
		kopfpane.setLayout(new GridLayout(0, 2));
		JLabel treihel =
				new JLabel("Tischreihe: " + movedaten.tischreihe, JLabel.CENTER);
		treihel.setFont(f3);
		kopfpane.add(treihel);
		JLabel movebezl =
				new JLabel("Team-Movement", JLabel.CENTER);
		movebezl.setFont(f3);
		kopfpane.add(movebezl);
		kopfpane.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(
						""),
				kopfpane.getBorder()));

		JPanel farbpane = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		farbpane.setLayout(gridbag);
		JComboBox bfarbe = new JComboBox();
		JComboBox tfarbe = new JComboBox();
		JComboBox bfarbe2 = new JComboBox();
		JComboBox tfarbe2 = new JComboBox();

		// Ersetzeflag[8] selects English colour names (efarbe) instead of German ones (tfarbe).
		for (int i = 0; i < farbdef.length; i++) {
			if (movedaten.ersetzeflag[8]) {
				tfarbe.addItem(farbdef[i].efarbe);
			} else {
				tfarbe.addItem(farbdef[i].tfarbe);
			}
		}
		tfarbe.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				// Index 0 is an editable free-text entry. A typed name not yet in the list is
				// appended, and the board colour combo follows the same index when it exists.
				String neu = (String) cb.getSelectedItem();
				if (cb.isEditable() && neu.length() > 0) {
					cb.setSelectedItem(neu);
					if (cb.getSelectedIndex() == -1) {
						cb.addItem(neu);
					}
					cb.setSelectedItem(neu);
				}
				int in = cb.getSelectedIndex();
				int max = bfarbe.getModel().getSize();
				if (in < max) {
					bfarbe.setSelectedIndex(in);
				}
				if (in == 0) {
					cb.setEditable(true);
				} else {
					cb.setEditable(false);
				}
			}
		});

		for (int i = 0; i < farbdef.length; i++) {
			if (movedaten.ersetzeflag[8]) {
				tfarbe2.addItem(farbdef[i].efarbe);
			} else {
				tfarbe2.addItem(farbdef[i].tfarbe);
			}
		}
		tfarbe2.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				String neu = (String) cb.getSelectedItem();
				if (cb.isEditable() && neu.length() > 0) {
					cb.setSelectedItem(neu);
					if (cb.getSelectedIndex() == -1) {
						cb.addItem(neu);
					}
					cb.setSelectedItem(neu);
				}
				int in = cb.getSelectedIndex();
				int max = bfarbe2.getModel().getSize();
				if (in < max) {
					bfarbe2.setSelectedIndex(in);
				}
				if (in == 0) {
					cb.setEditable(true);
				} else {
					cb.setEditable(false);
				}
			}
		});

		// Sandkasten

		JComboBox bfarbe3 = new JComboBox();
		JComboBox tfarbe3 = new JComboBox();

		for (int i = 0; i < farbdef.length; i++) {
			if (movedaten.ersetzeflag[8]) {
				tfarbe3.addItem(farbdef[i].efarbe);
			} else {
				tfarbe3.addItem(farbdef[i].tfarbe);
			}
		}
		tfarbe3.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				String neu = (String) cb.getSelectedItem();
				if (cb.isEditable() && neu.length() > 0) {
					cb.setSelectedItem(neu);
					if (cb.getSelectedIndex() == -1) {
						cb.addItem(neu);
					}
					cb.setSelectedItem(neu);
				}
				int in = cb.getSelectedIndex();
				int max = bfarbe3.getModel().getSize();
				if (in < max) {
					bfarbe3.setSelectedIndex(in);
				}
				if (in == 0) {
					cb.setEditable(true);
				} else {
					cb.setEditable(false);
				}
			}
		});

		ComboBoxRenderer renderer = new ComboBoxRenderer();
		renderer.setPreferredSize(new Dimension(80, 20));
		bfarbe.setRenderer(renderer);
		bfarbe.setMaximumRowCount(5);

		// One swatch per farbdef entry, in the same order as the name list, so indices of name and
		// colour combos correspond.
		for (int i = 0; i < farbdef.length; i++) {
			FLabel sc = new FLabel(farbdef[i].farbe);
			ColorSwatch sw = new ColorSwatch(sc.farbe);

			sc.setIcon(sw);
			bfarbe.addItem(sc);
		}
		bfarbe.setSelectedIndex(0);

		ComboBoxRenderer renderer2 = new ComboBoxRenderer();
		renderer2.setPreferredSize(new Dimension(80, 20));
		bfarbe2.setRenderer(renderer2);
		bfarbe2.setMaximumRowCount(5);

		for (int i = 0; i < farbdef.length; i++) {
			FLabel sc = new FLabel(farbdef[i].farbe);
			ColorSwatch sw = new ColorSwatch(sc.farbe);
			sc.setIcon(sw);
			bfarbe2.addItem(sc);
		}
		bfarbe2.setSelectedIndex(0);

		ComboBoxRenderer renderer3 = new ComboBoxRenderer();
		renderer3.setPreferredSize(new Dimension(80, 20));
		bfarbe3.setRenderer(renderer2);
		bfarbe3.setMaximumRowCount(5);

		for (int i = 0; i < farbdef.length; i++) {
			FLabel sc = new FLabel(farbdef[i].farbe);
			ColorSwatch sw = new ColorSwatch(sc.farbe);
			sc.setIcon(sw);
			bfarbe3.addItem(sc);
		}
		bfarbe3.setSelectedIndex(0);

		// Index 0 here means the stored name was not found or is the first entry. The name and its
		// colour are appended in both combos to keep indices parallel.
		tfarbe3.setSelectedItem(sandmod.tischfarbe);
		if (tfarbe3.getSelectedIndex() == 0) {
			tfarbe3.addItem(sandmod.tischfarbe);
			FLabel sc = new FLabel(sandmod.tischcolor);
			sc.farbe = sandmod.tischcolor;
			ColorSwatch sw = new ColorSwatch(sc.farbe);
			sc.setIcon(sw);
			bfarbe3.addItem(sc);
		}
		tfarbe3.setSelectedItem(sandmod.tischfarbe);

		tfarbe.setSelectedItem(movedaten.tischfarbe);

		if (tfarbe.getSelectedIndex() == 0) {
			tfarbe.addItem(movedaten.tischfarbe);
			FLabel sc = new FLabel(movedaten.zettelfarbe);
			sc.farbe = movedaten.zettelfarbe;
			ColorSwatch sw = new ColorSwatch(sc.farbe);
			sc.setIcon(sw);
			bfarbe.addItem(sc);
		}
		tfarbe.setSelectedItem(movedaten.tischfarbe);
		tfarbe2.setSelectedItem(movedaten.tischfarbe2);

		if (tfarbe2.getSelectedIndex() == 0) {
			tfarbe2.addItem(movedaten.tischfarbe2);
			FLabel sc = new FLabel(movedaten.zettelfarbe2);
			sc.farbe = movedaten.zettelfarbe2;
			ColorSwatch sw = new ColorSwatch(sc.farbe);
			sc.setIcon(sw);
			bfarbe2.addItem(sc);
		}
		tfarbe2.setSelectedItem(movedaten.tischfarbe2);

		JLabel lbfarbe = new JLabel(" \"Boardzettelfarbe\" (Open): ");
		lbfarbe.setHorizontalAlignment(SwingConstants.CENTER);
		JLabel lbfarbe2 = new JLabel(" \"Boardzettelfarbe\" (Closed): ");
		lbfarbe2.setHorizontalAlignment(SwingConstants.CENTER);

		JLabel lbtischnr = new JLabel(" \"Tischnummern (Open) ab\": ");
		lbtischnr.setHorizontalAlignment(SwingConstants.CENTER);
		JLabel lbtischnr2 = new JLabel(" \"Tischnummern (Closed) ab\": ");
		lbtischnr2.setHorizontalAlignment(SwingConstants.CENTER);

		ImageIcon neuficon = new ImageIcon("images/Newfarbe.gif");
		JButton zfarbe =
				new JButton("neue Boardzettelfarbe", neuficon);
		zfarbe.setVerticalTextPosition(AbstractButton.BOTTOM);
		zfarbe.setHorizontalTextPosition(AbstractButton.CENTER);
		Dimension hdim = new Dimension();
		hdim = zfarbe.getPreferredSize();
		zfarbe.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// A new colour is offered in all three board colour lists.
				Color c1 = ((FLabel) bfarbe.getSelectedItem()).farbe;
				Color c = JColorChooser.showDialog(null, "Boardzettelfarbeauswahl", c1);
				c1 = null;
				if (c != null) {
					FLabel sc = new FLabel(c);
					sc.farbe = c;
					ColorSwatch sw = new ColorSwatch(c);
					sc.setIcon(sw);
					bfarbe.addItem(sc);
					bfarbe2.addItem(sc);
					bfarbe3.addItem(sc);
				}
			}
		});
		JLabel lfarbe = new JLabel(" \"Tischfarbe\" (Open): ");
		lfarbe.setHorizontalAlignment(SwingConstants.CENTER);
		Dimension pdim = new Dimension();
		pdim = lfarbe.getPreferredSize();
		// The colour labels take the button's width so the columns line up.
		pdim.width = hdim.width;
		lfarbe.setPreferredSize(pdim);
		JLabel lfarbe2 = new JLabel(" \"Tischfarbe\" (Closed): ");
		lfarbe2.setHorizontalAlignment(SwingConstants.CENTER);
		Dimension pdim2 = new Dimension();
		pdim2 = lfarbe2.getPreferredSize();
		pdim2.width = hdim.width;
		lfarbe2.setPreferredSize(pdim2);

		WholeNumberField tnrfld =
				new WholeNumberField(movedaten.hammel, 5);
		WholeNumberField tnrfld2 =
				new WholeNumberField(movedaten.tischnr2, 5);

		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5, 5, 0, 0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(lfarbe, c);
		farbpane.add(lfarbe);

		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5, 5, 0, 0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(lbtischnr, c);
		farbpane.add(lbtischnr);

		c.gridx = 2;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5, 5, 0, 0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(lbfarbe, c);
		farbpane.add(lbfarbe);

		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 5, 5, 0);
		gridbag.setConstraints(tfarbe, c);
		farbpane.add(tfarbe);

		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5, 5, 10, 0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(tnrfld, c);
		farbpane.add(tnrfld);

		c.gridx = 2;
		c.gridy = 1;
		c.insets = new Insets(0, 5, 5, 0);
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(bfarbe, c);
		farbpane.add(bfarbe);

		c.gridx = 3;
		c.gridy = 0;
		c.insets = new Insets(5, 5, 5, 5);
		c.gridwidth = 2;
		c.gridheight = 2;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(zfarbe, c);
		farbpane.add(zfarbe);

		JLabel spl = new JLabel("\"Tischfarben\" in");
		JRadioButton sprb1 = new JRadioButton("Deutsch", !movedaten.ersetzeflag[8]);
		JRadioButton sprb2 = new JRadioButton("Englisch", movedaten.ersetzeflag[8]);
		c.gridx = 3;
		c.gridy = 2;
		c.insets = new Insets(5, 5, 5, 5);
		c.gridwidth = 2;
		c.gridheight = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(spl, c);
		farbpane.add(spl);

		c.gridx = 3;
		c.gridy = 3;
		c.insets = new Insets(5, 5, 5, 0);
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(sprb1, c);
		farbpane.add(sprb1);

		c.gridx = 4;
		c.gridy = 3;
		c.insets = new Insets(5, 0, 5, 5);
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(sprb2, c);
		farbpane.add(sprb2);

		ButtonGroup rbg = new ButtonGroup();
		rbg.add(sprb1);
		rbg.add(sprb2);
		sprb2.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				int i = tfarbe.getSelectedIndex();
				// Only the selected built-in entry is renamed. Index 0 and custom entries beyond
				// farbdef are left unchanged.
				if (i > 0 && i < farbdef.length) {
					tfarbe.removeItemAt(i);
					tfarbe.insertItemAt(farbdef[i].efarbe, i);
					tfarbe.setSelectedIndex(i);
				}
				i = tfarbe2.getSelectedIndex();
				if (i > 0 && i < farbdef.length) {
					tfarbe2.removeItemAt(i);
					tfarbe2.insertItemAt(farbdef[i].efarbe, i);
					tfarbe2.setSelectedIndex(i);
				}
				i = tfarbe3.getSelectedIndex();
				if (i > 0 && i < farbdef.length) {
					tfarbe3.removeItemAt(i);
					tfarbe3.insertItemAt(farbdef[i].efarbe, i);
					tfarbe3.setSelectedIndex(i);
				}
				movedaten.ersetzeflag[8] = true;
			}
		});
		sprb1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				int i = tfarbe.getSelectedIndex();
				if (i > 0 && i < farbdef.length) {
					tfarbe.removeItemAt(i);
					tfarbe.insertItemAt(farbdef[i].tfarbe, i);
					tfarbe.setSelectedIndex(i);
				}
				i = tfarbe2.getSelectedIndex();
				if (i > 0 && i < farbdef.length) {
					tfarbe2.removeItemAt(i);
					tfarbe2.insertItemAt(farbdef[i].tfarbe, i);
					tfarbe2.setSelectedIndex(i);
				}
				i = tfarbe3.getSelectedIndex();
				if (i > 0 && i < farbdef.length) {
					tfarbe3.removeItemAt(i);
					tfarbe3.insertItemAt(farbdef[i].tfarbe, i);
					tfarbe3.setSelectedIndex(i);
				}
				movedaten.ersetzeflag[8] = false;
			}
		});
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5, 5, 0, 0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(lfarbe2, c);
		farbpane.add(lfarbe2);

		c.gridx = 1;
		c.gridy = 2;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5, 5, 0, 0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(lbtischnr2, c);
		farbpane.add(lbtischnr2);

		c.gridx = 2;
		c.gridy = 2;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5, 5, 0, 0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(lbfarbe2, c);
		farbpane.add(lbfarbe2);

		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 5, 5, 0);
		gridbag.setConstraints(tfarbe2, c);
		farbpane.add(tfarbe2);

		c.gridx = 1;
		c.gridy = 3;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5, 5, 10, 0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(tnrfld2, c);
		farbpane.add(tnrfld2);

		c.gridx = 2;
		c.gridy = 3;
		c.insets = new Insets(0, 5, 5, 0);
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(bfarbe2, c);
		farbpane.add(bfarbe2);
		farbpane.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(
						" "),
				farbpane.getBorder()));
		farbpane.setAlignmentX((float) 0.5);
		JPanel nfpane = new JPanel();
		nfpane.add(farbpane);

		JPanel sandkastenfarbpane = new JPanel();
		GridBagLayout gridbagsand = new GridBagLayout();
		GridBagConstraints csand = new GridBagConstraints();
		sandkastenfarbpane.setLayout(gridbagsand);
		JLabel fl = new JLabel("\"Tischfarbe\"");
		csand.gridx = 0;
		csand.gridy = 0;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(fl, csand);
		sandkastenfarbpane.add(fl);
		csand.gridx = 0;
		csand.gridy = 1;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.HORIZONTAL;
		gridbagsand.setConstraints(tfarbe3, csand);
		sandkastenfarbpane.add(tfarbe3);

		JLabel fl2 = new JLabel("\"Boardzettelfarbe\"");
		csand.gridx = 0;
		csand.gridy = 2;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(fl2, csand);
		sandkastenfarbpane.add(fl2);
		csand.gridx = 0;
		csand.gridy = 3;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(bfarbe3, csand);
		sandkastenfarbpane.add(bfarbe3);

		// Nur 3 Tischnummerfenster

		JLabel fl3 = new JLabel("Tischnummern");
		csand.gridx = 1;
		csand.gridy = 0;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 2;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(fl3, csand);
		sandkastenfarbpane.add(fl3);

		JLabel fl31 = new JLabel("Tisch \"1\"");
		csand.gridx = 1;
		csand.gridy = 1;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(fl31, csand);
		sandkastenfarbpane.add(fl31);
		JLabel fl32 = new JLabel("Tisch \"2\"");
		csand.gridx = 1;
		csand.gridy = 2;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(fl32, csand);
		sandkastenfarbpane.add(fl32);
		JLabel fl33 = new JLabel("Tisch \"3\"");
		csand.gridx = 1;
		csand.gridy = 3;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(fl33, csand);
		sandkastenfarbpane.add(fl33);

		WholeNumberField tnrfldsand1 =
				new WholeNumberField(sandmod.tischnr[0], 5);
		WholeNumberField tnrfldsand2 =
				new WholeNumberField(sandmod.tischnr[1], 5);
		WholeNumberField tnrfldsand3 =
				new WholeNumberField(sandmod.tischnr[2], 5);

		csand.gridx = 2;
		csand.gridy = 1;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(tnrfldsand1, csand);
		sandkastenfarbpane.add(tnrfldsand1);
		csand.gridx = 2;
		csand.gridy = 2;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(tnrfldsand2, csand);
		sandkastenfarbpane.add(tnrfldsand2);
		csand.gridx = 2;
		csand.gridy = 3;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(tnrfldsand3, csand);
		sandkastenfarbpane.add(tnrfldsand3);

		sandkastenfarbpane.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(
						" Tischnummern Sandkasten"),
				sandkastenfarbpane.getBorder()));
		nfpane.add(sandkastenfarbpane);

		howdialog.setTitle("Movementeingabe");
		JPanel howmovedialog = new JPanel();
		howmovedialog.setLayout(new BoxLayout(howmovedialog, BoxLayout.Y_AXIS));
		howmovedialog.add(kopfpane);
		howmovedialog.add(nfpane);
		howmovedialog.add(einpane);

		JPanel bupane2 = new JPanel();
		bupane2.setLayout(new BoxLayout(bupane2, BoxLayout.X_AXIS));
		Button bu = new Button();

		bu.okbutton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Modus 1, 2, 6 and 7 all store round modus 1, while 3 and 4 are stored as is. Any
				// other value leaves durchgang.modus unchanged.
				if (modus == 1) {
					durchgang.modus = 1;
				}
				if (modus == 2) {
					durchgang.modus = 1;
				}
				if (modus == 3) {
					durchgang.modus = 3;
				}
				if (modus == 4) {
					durchgang.modus = 4;
				}
				if (modus == 6) {
					durchgang.modus = 1;
				}
				if (modus == 7) {
					durchgang.modus = 1;
				}
				int finalnr = 0;
				movedaten.sitz[1] = 0;
				movedaten.sitz[2] = 0;
				movedaten.sitz[3] = 0;
				sandmod.rematchflag = rematchcb.isSelected();
				sandmod.maxrematchflag = maxrematchcb.isSelected();
				klasse.dummystat = byereb.isSelected();
				// Only modus 3 keeps a bye text, and "0" marks "no bye".
				freilostext = "";
				if (modus == 3) {
					if (freiloscb.isSelected()) {
						freilostext = freilostf.getText();
						durchgang.rundeninfo = freilostext;
					} else {
						durchgang.rundeninfo = "0";
					}

				} else {
					movedaten.sitz[1] = 0;
					movedaten.sitz[2] = 0;
					movedaten.sitz[3] = 0;
					int anzfinalgruppen = getanzgr.getValue();
					// Seeding from a previous class (modus3 == 1). The team order is a linked list
					// kept in each team's next[0] entry: slots 0 to 2 hold team numbers and slot 1
					// is the one followed when walking. Team number n sits at teamnamen[n /
					// klasse.block][n % klasse.block], and teamnamen[0][0] is the list head.
					// Start1 is the node that new teams are placed after.
					if (modus3 == 1) {

						int start1 = 0; // gültige Teamnummernliste werden immer in Block 0 gehandhabt.
						TeamListeNeu3 tl0 = (TeamListeNeu3) ((Vector) teamnamen.elementAt(0)).elementAt(0);
						// Pads the head's next vector up to index klasse.durchgaenge inclusive.
						// Later code indexes next by round number.
						for (int i = tl0.next.size(); i <= klasse.durchgaenge; i++) {
							Object[] ob = new Object[3];
							ob[0] = new Integer(0);
							ob[1] = new Integer(0);
							ob[2] = new Integer(0);
							tl0.next.add(ob);
						}
						Object[] pkn0 = (Object[]) tl0.next.elementAt(0);
						Object[] impsn0 = (Object[]) tl0.imps.elementAt(0);
						// Zeroing all three links of the head empties the list before it is
						// rebuilt.
						pkn0[2] = new Integer(0);
						pkn0[1] = new Integer(0);
						pkn0[0] = new Integer(0);

						Vector listealt = new Vector();
						Vector listeneu = new Vector();
						for (int i = 0; i < teamnamen.size(); i++) {
							for (int j = 0; j < ((Vector) teamnamen.elementAt(i)).size(); j++) {
								tl0 = (TeamListeNeu3) ((Vector) teamnamen.elementAt(i)).elementAt(j);
								listeneu.add(new Integer(tl0.nralt));
							}
						}

						Vector teamnamenalt = (Vector) ((KlasseNeu) parent.klasse.elementAt(0)).namen.elementAt(0);
						int lastqdg = ((KlasseNeu) parent.klasse.elementAt(0)).durchgaenge;
						int maxpkt = 0;
						// Scans each start group of the previous class (parent.klasse[0]) after
						// its last round, lastqdg. The team that the group head links to supplies
						// its imps[lastqdg][5], and the largest of these values is kept.
						for (int startgr = 0; startgr < teamnamenalt.size(); startgr++) {
							TeamListeNeu3 tla0 = (TeamListeNeu3) ((Vector) teamnamenalt.elementAt(startgr)).elementAt(0);
							Object[] pknalt0 = (Object[]) tla0.next.elementAt(lastqdg);
							if (((Integer) ((Object[]) pknalt0)[2]).intValue() > 0) {
								TeamListeNeu3 tlh0 = (TeamListeNeu3) ((Vector) teamnamenalt.elementAt(((Integer) pknalt0[1]).intValue() / klasse.block)).elementAt(((Integer) pknalt0[1]).intValue() % klasse.block);
								Object[] impsalt0 = (Object[]) tlh0.imps.elementAt(lastqdg);
								maxpkt = Math.max(maxpkt, ((Integer) impsalt0[5]).intValue());
							}
						}
						// The head's value becomes 10 above that maximum, so it compares above
						// every inserted team.
						impsn0[2] = new Integer(maxpkt + 10);
						int plnralt = 0;
						for (int krnr = 0; krnr < anzfinalgruppen; krnr++) {
							PlatzierungNeu1 pl = (PlatzierungNeu1) platzierungko.elementAt(krnr);

							// Only placement blocks that start in round 1 are seeded from the
							// previous class's standings. Each block takes anzteams / groups teams
							// from every start group, starting at rank plnralt + 1 in that group.
							// Example: an 8-team block over 2 groups takes ranks 1 to 4 of each
							// group, and plnralt then grows by 4 for the next block.
							if (pl.abrunde == 1) {
								int sort = 1;
								for (int startgr = 0; startgr < teamnamenalt.size(); startgr++) {
									int start2 = start1;
									for (int hik = 0; hik < pl.anzteams / teamnamenalt.size(); hik++) {
										TeamListeNeu3 tla0 = (TeamListeNeu3) ((Vector) teamnamenalt.elementAt(startgr)).elementAt(0);
										Object[] pknalt0 = (Object[]) tla0.next.elementAt(lastqdg);
										// Walks hik + plnralt links from the group head, giving
										// the team at that rank after the last round.
										for (int hik2 = 0; hik2 < hik + plnralt; hik2++) {
											tla0 = (TeamListeNeu3) ((Vector) teamnamenalt.elementAt(((Integer) pknalt0[1]).intValue() / klasse.block)).elementAt(((Integer) pknalt0[1]).intValue() % klasse.block);
											pknalt0 = (Object[]) tla0.next.elementAt(lastqdg);
										}
										if (((Integer) pknalt0[1]).intValue() > 0) {
											TeamListeNeu3 tltest = (TeamListeNeu3) ((Vector) teamnamenalt.elementAt(((Integer) pknalt0[1]).intValue() / klasse.block)).elementAt(((Integer) pknalt0[1]).intValue() % klasse.block);
											System.out.println("Füge Teamnummer " + tltest.teamnummer + " (alt) ein SORTierung " + sort + " ab TEam " + start1);
											// Setze in Startliste

											tltest = (TeamListeNeu3) ((Vector) teamnamen.elementAt(tltest.nralt / klasse.block)).elementAt(tltest.nralt % klasse.block);
											int mpm = ((Integer) ((Object[]) tltest.imps.elementAt(0))[2]).intValue();
											Object[] nexttest = (Object[]) tltest.next.elementAt(0);
											listealt.add(new Integer(tltest.nralt));

											TeamListeNeu3 tlalt = null;
											TeamListeNeu3 tlsuche = (TeamListeNeu3) ((Vector) teamnamen.elementAt(start1 / klasse.block)).elementAt(start1 % klasse.block);
											Object[] nextvergleich = (Object[]) tlsuche.next.elementAt(0);
											int next = start1;
											int mpvergleich = 0;
											// Walks from start1 along slot 1, stopping when it
											// leaves start1's own node or reaches the end (0). All
											// three link slots are spliced together.
											do {
												tlalt = tlsuche;
												next = Math.abs(next);
												tlsuche = (TeamListeNeu3) ((Vector) teamnamen.elementAt(next / klasse.block)).elementAt(next % klasse.block);
												mpvergleich = ((Integer) ((Object[]) tlsuche.imps.elementAt(0))[2]).intValue();
												next = ((Integer) ((Object[]) tlsuche.next.elementAt(0))[1]).intValue();
												if (sort == -1) {
													mpvergleich *= -1;
												}
											} while (tlsuche.teamnummer == start1 && next != 0);
											// End of list reached: the team is appended after the
											// last node, and start2 moves to it so the next team
											// of the group follows it.
											if (next == 0) {
												nexttest[2] = ((Object[]) tlsuche.next.elementAt(0))[2];
												((Object[]) tlsuche.next.elementAt(0))[2] = new Integer(tltest.teamnummer);
												nexttest[1] = ((Object[]) tlsuche.next.elementAt(0))[1];
												((Object[]) tlsuche.next.elementAt(0))[1] = new Integer(tltest.teamnummer);
												nexttest[0] = ((Object[]) tlsuche.next.elementAt(0))[0];
												((Object[]) tlsuche.next.elementAt(0))[0] = new Integer(tltest.teamnummer);
												start2 = tltest.teamnummer;

												System.out.println("Hinter(a) " + tlsuche.teamnummer + " vor " + nexttest[1]);
											} else {
												nexttest[2] = ((Object[]) tlalt.next.elementAt(0))[2];
												((Object[]) tlalt.next.elementAt(0))[2] = new Integer(tltest.teamnummer);
												nexttest[1] = ((Object[]) tlalt.next.elementAt(0))[1];
												((Object[]) tlalt.next.elementAt(0))[1] = new Integer(tltest.teamnummer);
												nexttest[0] = ((Object[]) tlalt.next.elementAt(0))[0];
												((Object[]) tlalt.next.elementAt(0))[0] = new Integer(tltest.teamnummer);

												System.out.println("Hinter " + tlalt.teamnummer + " vor " + nexttest[1]);
												if (((Integer) nexttest[1]).intValue() == 0) {
													start2 = tltest.teamnummer;
												}
											}
										}
									}
									// The next start group continues after the last team placed,
									// so groups interleave in block order.
									start1 = start2;
								}
								// Advances the rank offset by half the block size, which equals
								// teams per group when there are two groups.
								plnralt += pl.anzteams / 2;
							}
						}
						// Every remaining team not placed through a block is inserted after start1
						// by descending imps[0][2]. Ties go behind existing equal values because
						// the walk continues while mpvergleich >= mptest.
						for (int i = 0; i < teamnamen.size(); i++) {
							for (int j = 0; j < ((Vector) teamnamen.elementAt(i)).size(); j++) {
								TeamListeNeu3 tltest = (TeamListeNeu3) ((Vector) teamnamen.elementAt(i)).elementAt(j);
								if (tltest.teamnummer > 0) {
									if (listealt.indexOf(new Integer(tltest.nralt)) < 0) {
										int mptest = ((Integer) ((Object[]) tltest.imps.elementAt(0))[2]).intValue();
										Object[] nexttest = (Object[]) tltest.next.elementAt(0);
										TeamListeNeu3 tlalt = null;
										TeamListeNeu3 tlsuche = (TeamListeNeu3) ((Vector) teamnamen.elementAt(start1 / klasse.block)).elementAt(start1 % klasse.block);
										Object[] nextvergleich = (Object[]) tlsuche.next.elementAt(0);
										int next = start1;
										int mpvergleich = 0;
										do {
											tlalt = tlsuche;
											next = Math.abs(next);
											tlsuche = (TeamListeNeu3) ((Vector) teamnamen.elementAt(next / klasse.block)).elementAt(next % klasse.block);
											mpvergleich = ((Integer) ((Object[]) tlsuche.imps.elementAt(0))[2]).intValue();
											// Start1 itself is given a value above the team being
											// inserted, so nothing is ever placed in front of it.
											if (next == start1) {
												mpvergleich = mptest + 10;
											}
											next = ((Integer) ((Object[]) tlsuche.next.elementAt(0))[1]).intValue();
										} while (mpvergleich >= mptest && next != 0);
										if (mpvergleich >= mptest && next == 0) {
											nexttest[2] = ((Object[]) tlsuche.next.elementAt(0))[2];
											((Object[]) tlsuche.next.elementAt(0))[2] = new Integer(tltest.teamnummer);
											nexttest[1] = ((Object[]) tlsuche.next.elementAt(0))[1];
											((Object[]) tlsuche.next.elementAt(0))[1] = new Integer(tltest.teamnummer);
											nexttest[0] = ((Object[]) tlsuche.next.elementAt(0))[0];
											((Object[]) tlsuche.next.elementAt(0))[0] = new Integer(tltest.teamnummer);

										} else {
											nexttest[2] = ((Object[]) tlalt.next.elementAt(0))[2];
											((Object[]) tlalt.next.elementAt(0))[2] = new Integer(tltest.teamnummer);
											nexttest[1] = ((Object[]) tlalt.next.elementAt(0))[1];
											((Object[]) tlalt.next.elementAt(0))[1] = new Integer(tltest.teamnummer);
											nexttest[0] = ((Object[]) tlalt.next.elementAt(0))[0];
											((Object[]) tlalt.next.elementAt(0))[0] = new Integer(tltest.teamnummer);

										}

									}

								}

							}
						}
						// Counts and logs the rebuilt order by following slot 1 from the head
						// until a link of 0.
						int anzt = 0;
						tl0 = (TeamListeNeu3) ((Vector) teamnamen.elementAt(0)).elementAt(0);
						TeamListeNeu3 lastt = tl0;
						while (((Integer) ((Object[]) tl0.next.elementAt(0))[1]).intValue() > 0) {
							int zeig = ((Integer) ((Object[]) tl0.next.elementAt(0))[1]).intValue();
							tl0 = (TeamListeNeu3) ((Vector) teamnamen.elementAt(zeig / klasse.block)).elementAt(zeig % klasse.block);
							anzt++;
							lastt = tl0;
							System.out.println("Team:" + tl0.teamnummer + " (alt:" + tl0.nralt + ") " + tl0.teamname);
						}
						System.out.println(anzt + " Teams gesetzt");

					}
					// Outside a league, rundeninfo becomes "Ko" when a block starts in the round
					// after this one.
					if (!liga) {
						durchgang.rundeninfo = "";
					}
					int firstref = 0;
					finale = new Vector();
					// Builds finale with one team-number vector per placement block. Each vector
					// is filled from the ranking after round abrunde - 1, and firstref carries
					// over between blocks so they take consecutive ranks. Example: a 4-team block
					// 0 takes ranks 1 to 4, and block 1 then starts at rank 5.
					for (int j = 0; j < anzfinalgruppen; j++) {
						PlatzierungNeu1 plar = (PlatzierungNeu1) platzierungko.elementAt(j);
						Vector hv = new Vector();
						// KO-Infozeile wird gesetzt
						if (!liga) {
							if (((PlatzierungNeu1) platzierungko.elementAt(j)).abrunde - 1 == aktDurchgang) {
								durchgang.rundeninfo = "Ko";
							}
						}
						if (plar.anzteams > 0) {
							if (plar.abrunde <= aktDurchgang) {
								Vector teamnamen = (Vector) klasse.namen.elementAt(0);
								TeamListeNeu3 pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(firstref / klasse.block)).elementAt(firstref % klasse.block);
								Object[] nkt = (Object[]) pl.next.elementAt(((PlatzierungNeu1) platzierungko.elementAt(j)).abrunde - 1);
								int next = ((Integer) nkt[1]).intValue();
								for (int i = 0; i < plar.anzteams; i++) {
									pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(next / klasse.block)).elementAt(next % klasse.block);
									System.out.println("AKTD: " + aktDurchgang + " RD NEU " + (plar.abrunde + plar.anzrunden));
									// erster Block mit Rückkehr: nur die Sieger der letzten KO-Runde kommen ins Finale
									if (aktDurchgang >= plar.abrunde + plar.anzrunden && plar.backtowiss && j == 0) {
										TeamDurchgangNeu tdurchgang = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(plar.abrunde + plar.anzrunden - 1);
										for (int knri = 0; knri < plar.anzteams / 2; knri++) {
											KampfNeu9 k = (KampfNeu9) tdurchgang.kaempfe.elementAt(knri);
											System.out.println("Teste Kampf " + k.home + " - " + k.gast + " -> " + (k.impshome1 + k.impshome2 + k.impshome1s + k.impshome2s) + " : " + (k.impsgast1 + k.impsgast2 + k.impsgast1s + k.impsgast2s));
											if (pl.teamnummer == k.gast) {
												if (k.impshome1 + k.impshome2 + k.impshome1s + k.impshome2s < k.impsgast1 + k.impsgast2 + k.impsgast1s + k.impsgast2s) { // Gast war Sieger
													hv.add(new Integer(pl.teamnummer));
													System.out.println(knri + " HF Sieg Gast Setze ins finale: " + pl.teamnummer);
												}
											}
											if (pl.teamnummer == k.home) {
												if (k.impshome1 + k.impshome2 + k.impshome1s + k.impshome2s > k.impsgast1 + k.impsgast2 + k.impsgast1s + k.impsgast2s) { // Home war Sieger
													hv.add(new Integer(pl.teamnummer));
													System.out.println(knri + " HF Sieg Home Setze ins finale: " + pl.teamnummer);
												}
											}
										}
									} else {
										hv.add(new Integer(pl.teamnummer));
										System.out.println("Setze ins finale: " + pl.teamnummer);
									}
									firstref = next;
									nkt = (Object[]) pl.next.elementAt(((PlatzierungNeu1) platzierungko.elementAt(j)).abrunde - 1);
									next = ((Integer) nkt[1]).intValue();
								}
							}
						}
						// Blocks that start after the current round add no entry, so finale
						// indices count only started blocks.
						if (plar.abrunde <= aktDurchgang) {
							finale.add(hv);
						}
					}
					lastrundesetzen = 0;

					// durchgang.dummy must already hold at least two elements: slot 0 is the block
					// definitions and slot 1 the block members.
					durchgang.dummy.setElementAt(finale, 1);
					durchgang.dummy.setElementAt(platzierungko, 0);

					// Letzte Runde: Abstand zwischen 1. und 2. prüfen

					if (aktDurchgang > 1 && aktDurchgang == klasse.durchgaenge) {
						if (anzfinalgruppen == 0 && modus != 6 && modus != 7) {
							Vector teamnamen = (Vector) klasse.namen.elementAt(0);
							TeamListeNeu3 pl1 = (TeamListeNeu3) ((Vector) teamnamen.elementAt(0)).elementAt(0);
							Object[] nkt = (Object[]) pl1.next.elementAt(aktDurchgang - 1);
							int next = ((Integer) nkt[1]).intValue();
							pl1 = (TeamListeNeu3) ((Vector) teamnamen.elementAt(next / klasse.block)).elementAt(next % klasse.block);
							nkt = (Object[]) pl1.next.elementAt(aktDurchgang - 1);
							next = ((Integer) nkt[1]).intValue();
							TeamListeNeu3 pl2 = (TeamListeNeu3) ((Vector) teamnamen.elementAt(next / klasse.block)).elementAt(next % klasse.block);
							if (aktDurchgang - 1 < pl1.imps.size() && aktDurchgang - 1 < pl2.imps.size()) {
								Object[] impkt1 = (Object[]) pl1.imps.elementAt(aktDurchgang - 1);
								Object[] impkt2 = (Object[]) pl2.imps.elementAt(aktDurchgang - 1);
								if (klasse.scoreart == 2) {
									if (((Integer) impkt1[5]).intValue() - ((Integer) impkt2[5]).intValue() > 2000) {

										String[] options = new String[3];
										options[0] = "\"Normale\" Einteilung";
										options[1] = "Spiel gegen letztes Team";
										options[2] = "Bye-Runde";
										int retop = JOptionPane.showOptionDialog(
												howdialog,
												"Der Abstand zwischen 1. und 2. ist größer als 20 SP\n"
														+ "Einteilung für das 1. platzierte Team?",
												"Merlin - Frage",
												JOptionPane.YES_NO_OPTION,
												JOptionPane.QUESTION_MESSAGE,
												null,
												options,
												options[0]);
										// lastrundesetzen becomes 2 for play against the last team
										// and 4 for a bye. The default answer or closing the
										// dialog leaves it at 0.
										if (retop == 1) {
											lastrundesetzen = 2;
										}
										if (retop == 2) {
											lastrundesetzen = 4;
										}
									}
								} else {
									if (((Integer) impkt1[5]).intValue() - ((Integer) impkt2[5]).intValue() > 250) {

										String[] options = new String[3];
										options[0] = "\"Normale\" Einteilung";
										options[1] = "Spiel gegen letztes Team";
										options[2] = "Bye-Runde";
										int retop = JOptionPane.showOptionDialog(
												howdialog,
												"Der Abstand zwischen 1. und 2. ist größer als 25 SP\n"
														+ "Einteilung für das 1. platzierte Team?",
												"Merlin - Frage",
												JOptionPane.YES_NO_OPTION,
												JOptionPane.QUESTION_MESSAGE,
												null,
												options,
												options[0]);
										if (retop == 1) {
											lastrundesetzen = 2;
										}
										if (retop == 2) {
											lastrundesetzen = 4;
										}
									}

								}
							}
						}
					}
				}

				movedaten.tischfarbe = (String) tfarbe.getSelectedItem();
				movedaten.zettelfarbe = ((FLabel) bfarbe.getSelectedItem()).farbe;
				movedaten.hammel = tnrfld.getValue();
				movedaten.tischfarbe2 = (String) tfarbe2.getSelectedItem();
				movedaten.zettelfarbe2 = ((FLabel) bfarbe2.getSelectedItem()).farbe;
				movedaten.tischnr2 = tnrfld2.getValue();

				sandmod.tischnr[0] = tnrfldsand1.getValue();
				sandmod.tischnr[1] = tnrfldsand2.getValue();
				sandmod.tischnr[2] = tnrfldsand3.getValue();
				sandmod.tischfarbe = (String) tfarbe3.getSelectedItem();
				sandmod.tischcolor = ((FLabel) bfarbe3.getSelectedItem()).farbe;

				movedaten.loseflag = zl.isSelected();
				movedaten.butlerflag = bl.isSelected();
				movedaten.kopfflag = kl.isSelected();
				// An even table count always ends with arrowflag true and no extra table, so the
				// bye choice only matters for odd counts.
				movedaten.arrowflag = true;
				movedaten.plustische = 0;

				// The effective table count adds inserted teams and subtracts withdrawn ones.
				// Example: 9 + 1 - 2 = 8, which is even, so no bye table is needed.
				movedaten.tische = movedaten.tische + zusaetzlich.size();
				movedaten.tische = movedaten.tische - freiwillig.size();
				if (movedaten.tische % 2 == 1) {
					movedaten.arrowflag = rb1.isSelected();
					// A bye round, or a forced last-round bye, adds one extra table. The forced
					// bye sets bit 1 of lastrundesetzen so it can combine with the 2 or 4 chosen
					// above. A zbye of 0 means the last-placed team, per the tooltip.
					if (!movedaten.arrowflag || (rb4.isSelected())) {
						movedaten.plustische = 1;
						if ((rb4.isSelected())) {
							lastrundesetzen |= 1;
							zbye = byegegen.getValue();
						}
					}
				}
				System.out.println("Anztische " + movedaten.tische + "Setz Bye: " + movedaten.arrowflag + " LAst " + lastrundesetzen);
				Vector eint = klasse.einteilung;

				// Zero boards aborts before anything is stored. Setkorr makes the boards field's
				// focusGained reset the value to 6.
				if (movedaten.boards == 0) {
					JOptionPane.showMessageDialog(null, "Sie müssen noch die Anzahl der Boards je Runde eingeben",
							"Merlin - Fehlermeldung",
							JOptionPane.ERROR_MESSAGE);
					setkorr = true;
					anzboards.requestFocus();
					return;
				}
				movedaten.maxboards = movedaten.boards;
				// Number of board sets when boards are not identical: (tables - 3) / 2 for an odd
				// count, tables / 2 for an even one. Example: 9 tables give 3 sets and 8 tables
				// give 4. Full matches double both the set count and maxboards.
				int anzbds = 1;
				if (!bl2.isSelected()) {
					if (movedaten.tische % 2 == 1) {
						anzbds = (movedaten.tische - 3) / 2;
					} else {
						anzbds = movedaten.tische / 2;
					}
				}
				if(movedaten.kopfflag) {
					movedaten.maxboards=movedaten.boards*2;
					anzbds=anzbds*2;
				}
				// Grows klasse.einteilung so that index |nr[0]| exists. Every row holds one pair
				// of empty strings per round, and older rows are padded to the full round count
				// below.
				for (int l = eint.size(); l <= Math.abs(movedaten.nr[0]); l++) {
					Vector kv = new Vector();
					for (int k = 0; k < klasse.durchgaenge; k++) {
						Object dat[] = new Object[2];
						dat[0] = "";
						dat[1] = "";
						kv.add(dat);
					}
					eint.add(kv);
				}
				for (int l = 0; l < eint.size(); l++) {

					Vector kv = (Vector) eint.elementAt(l);
					for (int k = kv.size(); k < klasse.durchgaenge; k++) {
						Object dat[] = new Object[2];
						dat[0] = "";
						dat[1] = "";
						kv.add(dat);
					}
				}
				Vector kv = (Vector) eint.elementAt(Math.abs(movedaten.nr[0]));

				// Records this round's table colour in the einteilung row of the starting team
				// number.
				Object dat[] = (Object[])kv.elementAt(aktDurchgang - 1);
				dat[0] = movedaten.tischfarbe;
				dat[1] = "";
				// Re-entering an existing table row discards the whole round: all movements,
				// sandbox data, matches, the pair round and the sandbox team numbers.
				if (aktTischreihe <= durchgang.movements.size()) {
					durchgang.tische.clear();
					durchgang.movements.clear();
					durchgang.sand.clear();
					durchgang.kaempfe.clear();
					klasse.paardurchgang.setElementAt(null, aktDurchgang);
					parent.aktpaardurchgang = null;
					pdurchgang = null;
					sandmod.teamnummern.clear();
				}
				movedaten.variante = modus;
				durchgang.movestat = true;
				durchgang.scoreeinstat = false;
				durchgang.listestat = false;
				// Vector.add at index aktTischreihe - 1 requires at least that many entries
				// already present. Movements and sand stay index-aligned by table row.
				durchgang.movements.add(aktTischreihe - 1, movedaten);
				durchgang.sand.add(aktTischreihe - 1, sandmod);
				if (modus3 != 1) {
					if (aktDurchgang == 1) {
						setnamen(true);
					}
				}
				getnummern();
				if (zl.isSelected()) {

					getzufall();
				}
				movedaten.ersetzeflag[3] = bl.isSelected();
				movedaten.boardnummernidentisch = bl2.isSelected();
				System.out.println("SandkastenModus: (getkämpfe) " + sandmod.modus);
				// Derived from bit 8 of durchgang.modus. It is read again after getkaempfe, and
				// the two reads differ only if durchgang.modus changed in between.
				movedaten.sandkastenneu = (durchgang.modus & 8) == 8;
				if (getkaempfe(aktTischreihe)) {
					durchgang.movestat = true;
					if (finalnr > 0 && modus3 == 1) {
						KampfNeu9 k = (KampfNeu9) durchgang.kaempfe.elementAt(0);
						k.flag = 3102;
						k.halbzeitnr = 1;
					}
					System.out.println(" DDMOdus KÄMPFE " + durchgang.modus);
					movedaten.sandkastenneu = (durchgang.modus & 8) == 8;
					System.out.println("Sandkasten Neu:" + sandmod.modus + movedaten.sandkastenneu);
					// Third-place match: each of the previous round's first two matches supplies
					// its loser, judged by halves 1 and 2. A tie counts the home team as loser.
					// Scores of -1 mark the match as not yet played, and plustische becomes 2.
					if (playoff.isSelected()) {

						TeamDurchgangNeu tdurchgang = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(aktDurchgang - 1);

						KampfNeu9 k0 = new KampfNeu9();
						k0.impshome1 = -1;
						k0.impsgast1 = -1;
						k0.impshome2 = -1;
						k0.impsgast2 = -1;
						k0.sphome = -1;
						k0.spgast = -1;
						k0.tischreihe = aktTischreihe;
						KampfNeu9 k = ((KampfNeu9) tdurchgang.kaempfe.elementAt(0));
						k0.anzboards = k.anzboards;
						if (k.impshome1 + k.impshome2 > k.impsgast1 + k.impsgast2) {
							TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(k.gast / klasse.block)).elementAt(k.gast % klasse.block);
							k0.home = k.gast;
						} else {
							k0.home = k.home;
						}
						k = ((KampfNeu9) tdurchgang.kaempfe.elementAt(1));
						if (k.impshome1 + k.impshome2 > k.impsgast1 + k.impsgast2) {
							k0.gast = k.gast;
						} else {
							k0.gast = k.home;
						}
						k0.anzsegmente = movedaten.plusrunden;
						durchgang.kaempfe.add(k0);
						movedaten.plustische = 2;
					}
					// An extra bye is stored as a match with only the home team set.
					if (zusatzbye > 0) {
						KampfNeu9 kah = new KampfNeu9();
						kah.home = zusatzbye;
						durchgang.kaempfe.add(kah);
					}
					if (!movedaten.arrowflag) {
						movedaten.sandkastenneu = true;
					}
					System.out.println("test" + (!movedaten.sandkastenneu && sandmod.modus == 0 && movedaten.boardnummernidentisch) + "Sandbeu " + movedaten.sandkastenneu + " Sandmodus " + sandmod.modus + " BDid " + movedaten.boardnummernidentisch);
					// With identical board numbers in a continuing normal sandbox, the lowest
					// board number moves back by one segment's boards.
					if (!movedaten.sandkastenneu && sandmod.modus == 0 && movedaten.boardnummernidentisch) {
						durchgang.minboard = durchgang.minboard - movedaten.boards;
					}

					anzbds = settischbelegung();
					durchgang.anzsegmente = movedaten.plusrunden;
					if (movedaten.butlerflag) {
						// Butler-Paardurchgang erzeugen, falls noch keiner existiert

						if (pdurchgang == null) {
							PaarDurchgangNeu6 pd = new PaarDurchgangNeu6();
							klasse.paardurchgang.setElementAt(pd, aktDurchgang);
							parent.aktpaardurchgang = pd;
							pdurchgang = pd;
						}

						setboards(anzbds, movedaten.boards, bl2a.isSelected() && (!movedaten.boardnummernidentisch || movedaten.plusrunden > 1));

						// Drops trailing board entries that hold exactly one element, stopping at
						// the first larger one.
						for (int i = pdurchgang.boards.size(); i > 0; i--) {
							Vector bd = (Vector) pdurchgang.boards.elementAt(i - 1);
							if (bd.size() == 1) {
								pdurchgang.boards.removeElementAt(i - 1);
							} else {
								i = 0;
							}
						}
						getpaarnamen();
						pdurchgang.tische.add(aktTischreihe - 1, tische);
						pdurchgang.movements.add(aktTischreihe - 1, movedaten);
						pdurchgang.anzboards = pdurchgang.boards.size();
						pdurchgang.movestat = true;

						// Pads handnr to one seven-field entry per segment and widens older,
						// shorter entries by copying their first field. Field 1 becomes boards per
						// segment and field 2 the segment's board offset. Example: 6 boards,
						// segment 2 starts at offset 12.
						for (int i = durchgang.handnr.size(); i < durchgang.anzsegmente; i++) {
							Object[] ob = new Object[7];
							ob[0] = new Integer(durchgang.boardnr);
							ob[1] = new Integer(48);
							ob[2] = new Integer(0);
							ob[3] = new Integer(0);
							ob[4] = new Integer(durchgang.grundnrverteilung);
							ob[5] = durchgang.handdatei;
							ob[6] = new Integer(durchgang.doubledummy);
							durchgang.handnr.add(ob);
						}
						for (int i = 0; i < durchgang.anzsegmente; i++) {
							Object[] ob = (Object[]) durchgang.handnr.elementAt(i);
							if (ob.length < 7) {
								Object[] ob1 = new Object[7];
								ob1[0] = ob[0];
								ob1[1] = ob[0];
								ob1[2] = ob[0];
								ob1[3] = ob[0];
								ob1[4] = new Integer(durchgang.grundnrverteilung);
								ob1[5] = durchgang.handdatei;
								ob1[6] = new Integer(durchgang.doubledummy);
								durchgang.handnr.setElementAt(ob1, i);
								ob = (Object[]) durchgang.handnr.elementAt(i);
							}
							ob[1] = new Integer(movedaten.boards);
							ob[2] = new Integer(i * movedaten.boards);
						}

						for (int i = 0; i < durchgang.anzsegmente; i++) {
							Object[] os = (Object[]) durchgang.handnr.elementAt(i);
						}
					} else { // nicht Butler
						// Without Butler scoring, matches flagged -4 are reset to 0.
						for (int i = 0; i < durchgang.kaempfe.size(); i++) {
							KampfNeu9 k = (KampfNeu9) durchgang.kaempfe.elementAt(i);
							if (k.flag == -4) {
								k.flag = 0;
							}
						}
					}
					for (int i = 0; i < durchgang.kaempfe.size(); i++) {
						KampfNeu9 k = (KampfNeu9) durchgang.kaempfe.elementAt(i);
						if (modus == 3) {
							k.iskokampf = true;
						}
					}

					howdialog.dispose();
					// The value returned by setlaufkarten is replaced a few lines below by
					// movedaten.maxboards.
					durchgang.anzboards = setlaufkarten();
					// The hand-generator item is taken out while the distributions menu is
					// rebuilt, then reinserted so it stays first.
					parent.sonstigesmenu.remove(parent.handgeneratormenutt);
					parent.buildVerteilungenMenu();
					parent.sonstigesmenu.insert(parent.handgeneratormenutt, 0);
					parent.buttonstatus();
					parent.textstatus();
					parent.dirty[aktKlasse] = true;
					durchgang.anzboards = movedaten.maxboards;
					// Boards per match over all segments. Example: 6 boards × 3 segments = 18.
					durchgang.anzbdjekampf = movedaten.boards * movedaten.plusrunden;

					movechanged = true;
					// Clearing this slot lets the parent open a new movement frame for the class.
					parent.moveeingabeframe.setElementAt(null, parent.aktKlasse);
					dispose();
				} else { // Movement konnte nicht gesetzt werden
					// On failure the movement and sandbox entries just inserted are removed again,
					// keeping both vectors aligned with table rows.
					durchgang.movestat = false;
					durchgang.movements.remove(aktTischreihe - 1);
					durchgang.sand.remove(aktTischreihe - 1);
				}
			}
		});
		bu.cancelbutton.addActionListener(new ActionListener() {
			 @Override
			public void actionPerformed(ActionEvent e) {
				howdialog.dispose();
				parent.moveeingabeframe.setElementAt(null, parent.aktKlasse);
				dispose();
			}
		});

		parent.mer.mainHB.enableHelpOnButton(bu.helpbutton, "team.moveein.ss", null);
		bupane2.add(bu.okbutton);
		bupane2.add(bu.cancelbutton);
		bupane2.add(bu.helpbutton);
		bupane2.setBorder(
				BorderFactory.createCompoundBorder(
						BorderFactory.createEmptyBorder(10, 10, 10, 10),
						bupane2.getBorder()));
		bupane2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(1),
				bupane2.getBorder()));

		bupane2.setBorder(
				BorderFactory.createCompoundBorder(
						BorderFactory.createEmptyBorder(10, 10, 10, 10),
						bupane2.getBorder()));

		howmovedialog.add(bupane2);
		howdialog.setContentPane(new JScrollPane(howmovedialog));
		parent.mer.mainHB.enableHelpKey(howmovedialog, "team.moveein.ss", null);
		// Limits the dialog to the desktop less 20 pixels and adds 20 in the other direction for a
		// scrollbar. Example: desktop 1000 × 700 and preferred 1100 × 600 give 980 × 620.
		Dimension di = parent.desk.getSize();
		Dimension di2 = howdialog.getPreferredSize();
		if (di2.width > (di.width - 20)) {
			di2.width = di.width - 20;
			if (di2.height < di.height + 20) {
				di2.height = di2.height + 20;
			}
		}
		if (di2.height > di.height) {
			di2.height = di.height - 20;
			if (di2.width < di.width - 40) {
				di2.width = di2.width + 20;
			}
		}
		howdialog.setPreferredSize(di2);
		howdialog.pack();
		howdialog.setLocationRelativeTo(null);
		// Only the dialog is shown, never this frame.
		setVisible(false);
		if(datenneu){
			howdialog.setVisible(true);
		} else {
			bu.okbutton.doClick();
		}
	}

}
