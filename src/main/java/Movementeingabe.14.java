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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.help.CSH;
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
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.border.BevelBorder;
import javax.swing.event.InternalFrameEvent;

class Movementeingabe extends JInternalFrame {
	PaarDurchgangNeu6 durchgang;
	PaarTurnierFenster parent;
	MovegrunddatenNeu4 movedaten;
	int aktTischreihe;
	boolean neu=true;
	private Toolkit toolkit;

	Font f3 = new Font("Arial",Font.PLAIN,18);

	int aktDurchgang;

	Color[] farbe = new Color[9];
	Vector tische = new Vector();
	KlasseNeu klasse;
	String movename="";

	boolean moveeinfl = false;
	boolean movementaendern;
	int aktklasse;
	Vector paarliste;
	boolean scoreneu=true;
	Vector scoresalt = new Vector();
	boolean setkorr=false;
	boolean movechanged;

	/** Zeigt in der Auswahlliste nur das Farbicon des jeweiligen Labels. */
	class ComboBoxRenderer extends JLabel implements ListCellRenderer {
		public ComboBoxRenderer() {
			setOpaque(true);
			setHorizontalAlignment(LEFT);
			setVerticalAlignment(CENTER);
		}
	  
		/* Uebernimmt das Icon des ausgewaehlten Labels und gibt
		* den Renderer selbst zurueck. */
		public Component getListCellRendererComponent( JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			JLabel jl = (JLabel)value;
			Icon icon = jl.getIcon();
			setIcon(icon);
			return this;
	    }
	}


	/** Farbfeld mit schwarzem Rand als Icon. */
	class ColorSwatch implements Icon {
		public Color curr;
			
		public ColorSwatch(Color farbe) {
			curr = farbe;
		}

		public ColorSwatch() {
			curr = farbe[0];
		}
		
		public int getIconWidth() { return 90; }

		public int getIconHeight() { return 20; }
		
		public void paintIcon(Component c,Graphics g,int x,int y) {
			g.setColor(Color.black);
     		g.fillRect(x,y,getIconWidth(),getIconHeight());
			g.setColor(curr);
			g.fillRect(x+1,y+1,getIconWidth()-2,getIconHeight()-2);
		}

    }

	/** Label, das zusaetzlich seine Boardzettelfarbe haelt. */
	class FLabel extends JLabel {
		Color farbe;
	}


	/** Dialog zur Eingabe eines Paarmovements nach Schweizer bzw. Daenischem System. */
	public void getschweizermovement() {
		JInternalFrame mitdialog = new JInternalFrame();
		JPanel miteinpane = new JPanel();
		JPanel linksoben = new JPanel();
		GridBagLayout gridbaglo = new GridBagLayout();
		GridBagConstraints clo = new GridBagConstraints();
		linksoben.setLayout(gridbaglo);
		// Pair numbering always starts at 1 here; nr[2] to nr[4] are cleared.
		movedaten.nr[2] = 0;
		movedaten.nr[3] = 0;
		movedaten.nr[4] = 0;

		// Linke Spalte mit "Grunddaten"

		JLabel anztl = new JLabel("Anzahl Tische");
		anztl.setToolTipText("Anzahl der Tische in dieser Tischreihe");
		clo.gridx = 0;
		clo.gridy = 0;
		clo.gridwidth = 1;
		clo.gridheight = 1;
		clo.weightx = 0.0;
		clo.insets = new Insets(0,3,0,1);
		clo.fill = GridBagConstraints.HORIZONTAL;
		gridbaglo.setConstraints(anztl,clo);
		linksoben.add(anztl);

		final WholeNumberField anztischeein = new WholeNumberField(movedaten.tische, 4);
		JRadioButton[] movevariante = new JRadioButton[4];

		anztischeein.addFocusListener(new FocusListener() {  
			public void focusLost(FocusEvent evt) { 
				// A maximum of 0 means no limit. Above the limit the field is reset, and
				// movedaten.tische is only written when the value is within the limit.
				if(parent.maxdeftische>0 && anztischeein.getValue()>parent.maxdeftische) {
					anztischeein.setValue(parent.maxdeftische);
					toolkit.beep();
					JOptionPane.showInternalMessageDialog(Movementeingabe.this,
							"Bei dieser Programmversion ist die Tischanzahl für Mitchell-Movements auf "+parent.maxdeftische+" beschränkt",
							"MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
				}
				else movedaten.tische = anztischeein.getValue();
			}
			public void focusGained(FocusEvent evt) { 
		    }
		});

		clo.gridx = 1;
		clo.gridy = 0;
		clo.insets = new Insets(0,2,0,3);
		gridbaglo.setConstraints(anztischeein,clo);
		linksoben.add(anztischeein);

		JLabel anzbl = new JLabel("Anzahl Boards je Runde");
		anzbl.setToolTipText("Anzahl der gespielten Boards je Runde");
		clo.gridx = 0;
		clo.gridy = 2;
		clo.insets = new Insets(0,3,0,1);
		gridbaglo.setConstraints(anzbl,clo);
		linksoben.add(anzbl);

		final WholeNumberField anzboards = new WholeNumberField(movedaten.boards, 4);
		anzboards.addFocusListener(new FocusListener() {  
			public void focusLost(FocusEvent evt) { 
				movedaten.boards = anzboards.getValue();
				// Fewer than one board per round is replaced by 2.
				if(movedaten.boards<1) {
					toolkit.beep();
					movedaten.boards = 2;
					anzboards.setValue(2);
				}
				
			 }
			 public void focusGained(FocusEvent evt) { 
				// This only acts after the OK handler set setkorr for a board count of 0.
				if(movedaten.boards<1 && setkorr ) {
					toolkit.beep();
					movedaten.boards = 2;
					anzboards.setValue(2);
					setkorr=false;
				}
		     }
		});

		clo.gridx = 1;
		clo.gridy = 2;
		clo.insets = new Insets(0,2,0,3);
		gridbaglo.setConstraints(anzboards,clo);
		linksoben.add(anzboards);
		JLabel tf = new JLabel("");
		clo.gridx = 2;
		clo.gridy = 2;
		clo.weightx=1.0;
		clo.insets = new Insets(0,2,0,3);
		gridbaglo.setConstraints(tf,clo);
		linksoben.add(tf);

		linksoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Grunddaten"),
				linksoben.getBorder()));

		//Linke Spalte Mitte "Paarnummern"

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
		clm.insets = new Insets(0,5,0,5);
		clm.fill = GridBagConstraints.HORIZONTAL;
		gridbaglm.setConstraints(posl,clm);
		linksmitte.add(posl);

		JLabel paarnr = new JLabel("Paarnr. ab ",JLabel.CENTER);
		paarnr.setToolTipText("kleinste Paarnummer, (weitere Paarnummern jeweils +1); "+
				"zur Zeit nur Paarnr 1 möglich!");
		clm.gridx = 1;
		clm.gridy = 0;
		clm.gridwidth = 3;
		clm.insets = new Insets(0,5,0,5);
		gridbaglm.setConstraints(paarnr,clm);
		linksmitte.add(paarnr);

		movedaten.nr[0] = 1;

		WholeNumberField paarnrns = new WholeNumberField(movedaten.nr[0],4);
		paarnrns.setEditable(false);

		clm.gridx = 1;
		clm.gridy = 1;
		clm.insets = new Insets(0,0,0,0);
		gridbaglm.setConstraints(paarnrns,clm);
		linksmitte.add(paarnrns);

		linksmitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Paarnummern"),
				linksmitte.getBorder()));

		// Mitte Oben "Phantompaare"

		JPanel mitteoben = new JPanel();
		GridBagLayout gridbagmo = new GridBagLayout();
		GridBagConstraints cmo = new GridBagConstraints();
		mitteoben.setLayout(gridbagmo);

		JCheckBox sitztischbutton = new JCheckBox("Sitztisch (Phantompaar)",movedaten.sitzflag );
		CSH.setHelpIDString(sitztischbutton,"tur.move.sitztisch");
		sitztischbutton.setToolTipText("Sitztisch eingeben/ändern");
		sitztischbutton.setAlignmentX(0.0f);
		sitztischbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JCheckBox cb = (JCheckBox)e.getSource();
				// After editing, sitzflag is recomputed from the first five sitz entries, and the
				// checkbox shows whether any is set.
				getsitztisch(1);
				movedaten.sitzflag = false;
				for(int i=0; i<5; i++)
					if(movedaten.sitz[i]>0) movedaten.sitzflag=true;
				cb.setSelected(movedaten.sitzflag);
			}
		});

		cmo.gridx = 0;
		cmo.gridy = 0;
		cmo.gridwidth = 1;
		cmo.gridheight = 1;
		cmo.weightx = 0.0;
		cmo.insets = new Insets(0,5,0,5);
		cmo.fill = GridBagConstraints.HORIZONTAL;
		gridbagmo.setConstraints(sitztischbutton,cmo);
		mitteoben.add(sitztischbutton);

		mitteoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("ungerade Paaranzahl"),
				mitteoben.getBorder()));

		//Mitte Mitte "Weitere Einstellungen"

		JPanel mittemitte = new JPanel();
		GridBagLayout gridbagmm = new GridBagLayout();
		GridBagConstraints cmm = new GridBagConstraints();
		mittemitte.setLayout(gridbagmm);

		final JCheckBox handbutton = new JCheckBox("Movement per Hand ändern ");
		handbutton.setToolTipText("berechnete Tischbelegung nachträglich ändern");

		cmm.gridx = 0;
		cmm.gridy = 5;
		cmm.gridwidth = 2;
		cmm.weightx = 0.0;
		cmm.insets = new Insets(10,5,0,0);
		gridbagmm.setConstraints(handbutton,cmm);
		mittemitte.add(handbutton);

		mittemitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("weitere Einstellungen"),
				mittemitte.getBorder()));

		//		 Rechte Spalte
		// oben Rundenstatus

		JPanel rechtsoben = new JPanel();
		GridBagLayout gridbagro = new GridBagLayout();

		GridBagConstraints cro = new GridBagConstraints();
		rechtsoben.setLayout(gridbagro);
		ButtonGroup variante = new ButtonGroup();

		int maxergein = 0;
		// maxergein becomes the highest 1-based position i+1 in any table's Tischbelegung list
		// whose boards already carry a result (erg1 > 0). A non-negative boardsatz b means set b+1
		// and a negative one means set -b. Set s covers board indices (s-1)*anzbd to
		// (s-1)*anzbd+anzbd-1. Example: boardsatz 2 or -3 with 4 boards gives indices 8 to 11.
		for (int kindex=0 ; kindex< durchgang.tische.size(); kindex++) {
			Vector helpvector = (Vector)durchgang.tische.elementAt(kindex);
			if (helpvector.size() > 0) {
				for (int l = 0; l < helpvector.size(); l++) {
					Object[] dat = (Object[]) helpvector.elementAt(l);
					Tischdaten tischdat = (Tischdaten) dat[0];
					Vector tisch = (Vector) dat[1];
					int anzbd = tischdat.anzboards;

					for (int i=0; i < tisch.size(); i++) {
						Tischbelegung tb = (Tischbelegung) tisch.elementAt(i);
						int bsatz = 0;
						if (tb.boardsatz >= 0) bsatz = tb.boardsatz + 1;
						else bsatz = tb.boardsatz * -1;
						for (int m=0; m < anzbd; m++)
							if ((bsatz - 1) * anzbd + m < durchgang.boards.size()) {
								Vector boardh = (Vector) durchgang.boards.elementAt((bsatz - 1) * anzbd + m);
								Vector boardstatusgstat = (Vector) boardh.elementAt(0);
								Boardzettelanschrift boardangstat = (Boardzettelanschrift) boardstatusgstat.elementAt(0);
								if (boardangstat.erg1>0) 
									maxergein = Math.max(maxergein, i+1);
							}
					}
				}
			}
		}

		// aktrunde[0] is the round to compute, aktrunde[1] the system (0 Swiss, 1 delayed Swiss, 2
		// Danish, 3 delayed Danish), and aktrunde[2] the action (0 compute a new round, 1 delete
		// the round, 2 recompute it). The radio button listeners write into this array, which is
		// why it is an array and not separate locals.
		int[] aktrunde = new int[3];
		aktrunde[0] = 1;  // neue Einteilung
		aktrunde[1] = movedaten.variante % 10;  // gewaehltes Movementsystem

		JLabel rdgl0 = new JLabel("Runde");
		cro.gridx = 0;
		cro.gridy = 0;
		cro.gridwidth = 1;
		cro.gridheight = 1;
		cro.weightx = 0.0;
		cro.weighty = 0.0;
		cro.insets = new Insets(0,5,0,5);
		cro.fill = GridBagConstraints.NONE;
		cro.anchor = GridBagConstraints.NORTHWEST;
		gridbagro.setConstraints(rdgl0,cro);
		rechtsoben.add(rdgl0);

		JLabel rdgl1 = new JLabel("Status");
		cro.gridx = 1;
		cro.gridy = 0;
		cro.gridwidth = 1;
		cro.gridheight = 1;
		cro.weightx = 0.0;
		cro.weighty = 0.0;
		cro.insets = new Insets(0,5,0,5);
		cro.fill = GridBagConstraints.NONE;
		cro.anchor = GridBagConstraints.NORTHWEST;
		gridbagro.setConstraints(rdgl1,cro);
		rechtsoben.add(rdgl1);

		JLabel rdgl2 = new JLabel("\"Aktion\"");
		cro.gridx = 2;
		cro.gridy = 0;
		cro.gridwidth = 2;
		cro.gridheight = 1;
		cro.weightx = 0.0;
		cro.weighty = 0.0;
		cro.insets = new Insets(0,5,0,5);
		cro.fill = GridBagConstraints.NONE;
		cro.anchor = GridBagConstraints.CENTER;
		gridbagro.setConstraints(rdgl2,cro);
		rechtsoben.add(rdgl2);
		// The scored-round count is clamped to the highest round with results.
		if (durchgang.anzrundengescortmin > maxergein) durchgang.anzrundengescortmin=maxergein;
		// Status rows use even grid rows (rd+1)*2. Rounds up to the scored count show "gescort",
		// up to maxergein "Ergebnisse vorhanden", and the rest "Einteilung berechnet".
		for (int rd = 0; rd < durchgang.anzrundengescortmin; rd++) {
			JLabel rdgl = new JLabel(""+(rd+1)+"");
			cro.gridx = 0;
			cro.gridy = (rd+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.CENTER;
			gridbagro.setConstraints(rdgl,cro);
			rechtsoben.add(rdgl);

			JLabel rdgla = new JLabel("gescort");
			rdgla.setForeground(Color.GREEN.darker());
			cro.gridx = 1;
			cro.gridy = (rd+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.WEST;
			gridbagro.setConstraints(rdgla,cro);
			rechtsoben.add(rdgla);
		}

		for (int rd = durchgang.anzrundengescortmin; rd < maxergein; rd++) {
			JLabel rdgl = new JLabel(""+(rd+1)+"");
			cro.gridx = 0;
			cro.gridy = (rd+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.CENTER;
			gridbagro.setConstraints(rdgl,cro);
			rechtsoben.add(rdgl);

			JLabel rdgla = new JLabel("Ergebnisse vorhanden");
			rdgla.setForeground(Color.YELLOW);
			cro.gridx = 1;
			cro.gridy = (rd+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.WEST;
			gridbagro.setConstraints(rdgla,cro);
			rechtsoben.add(rdgla);

		}

		for (int rd = maxergein; rd < durchgang.anzrundenmax; rd++) {
			JLabel rdgl = new JLabel(""+(rd+1)+"");
			cro.gridx = 0;
			cro.gridy = (rd+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.CENTER;
			gridbagro.setConstraints(rdgl,cro);
			rechtsoben.add(rdgl);

			JLabel rdgla = new JLabel("Einteilung berechnet");
			rdgla.setForeground(Color.RED);
			cro.gridx = 1;
			cro.gridy = (rd+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.WEST;
			gridbagro.setConstraints(rdgla,cro);
			rechtsoben.add(rdgla);
			// Only the last computed round gets the recompute and delete choices. Both buttons are
			// created selected, but ButtonGroup keeps the first selection, so "neuberechnen" stays
			// active, matching aktrunde[2] = 2.
			if (rd == durchgang.anzrundenmax-1) {
				// With no results yet, aktrunde[0] stays 1, so the whole movement is computed from
				// round 1.
				if (maxergein>0) aktrunde[0] = rd + 1;  // keine neue Einteilung
				final int rdh = rd+1;
				aktrunde[2] = 2;
				JRadioButton rdneu = new JRadioButton("Einteilung neuberechnen",true);
				rdneu.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						aktrunde[0] = rdh;
						aktrunde[2] = 2;
					}
				});
				variante.add(rdneu);
				cro.gridx = 2;
				cro.gridy = (rd + 1) * 2;
				cro.gridwidth = 1;
				cro.gridheight = 1;
				cro.weightx = 0.0;
				cro.weighty = 0.0;
				cro.insets = new Insets(0, 5, 0, 5);
				cro.fill = GridBagConstraints.NONE;
				cro.anchor = GridBagConstraints.WEST;
				gridbagro.setConstraints(rdneu, cro);
				rechtsoben.add(rdneu);

				JRadioButton rdkill = new JRadioButton("Runde löschen",true);
				rdkill.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						aktrunde[0] = rdh;
						aktrunde[2] = 1;
					}
				});
				variante.add(rdkill);
				cro.gridx = 3;
				cro.gridy = (rd + 1) * 2;
				cro.gridwidth = 1;
				cro.gridheight = 1;
				cro.weightx = 0.0;
				cro.weighty = 0.0;
				cro.insets = new Insets(0, 5, 0, 5);
				cro.fill = GridBagConstraints.NONE;
				cro.anchor = GridBagConstraints.WEST;
				gridbagro.setConstraints(rdkill, cro);
				rechtsoben.add(rdkill);
			}
		}
		// neue Runde

		if(durchgang.anzrundengescortmin==(durchgang.anzrundenmax)) {
			JLabel rdgl = new JLabel(""+(durchgang.anzrundenmax+1)+"");
			cro.gridx = 0;
			cro.gridy = (durchgang.anzrundenmax+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.CENTER;
			gridbagro.setConstraints(rdgl,cro);
			rechtsoben.add(rdgl);

			JLabel rdgla = new JLabel("-");
			cro.gridx = 1;
			cro.gridy = (durchgang.anzrundenmax+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.WEST;
			gridbagro.setConstraints(rdgla,cro);
			rechtsoben.add(rdgla);

			aktrunde[0] = durchgang.anzrundenmax+1;

			final JRadioButton rdneu = new JRadioButton("Einteilung berechnen",true);
			variante.add(rdneu);
			rdneu.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					aktrunde[0] = durchgang.anzrundenmax+1;
					aktrunde[2] = 0;
				}
			});

			cro.gridx = 2;
			cro.gridy = (durchgang.anzrundenmax+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.WEST;
			gridbagro.setConstraints(rdneu,cro);
			rechtsoben.add(rdneu);
		}

		// aktrundef is fixed at this point. The doClick at 623 later changes aktrunde[0] but not
		// this value.
		int aktrundef = Math.max(1, aktrunde[0]);

		// delayed System: naechste Runde ebenfalls zur Berechnung anbieten

		if (durchgang.anzrundengescortmin==(durchgang.anzrundenmax-1) && aktrunde[1]%2==1) {
			JLabel rdgl = new JLabel(""+(durchgang.anzrundenmax+1)+"");
			cro.gridx = 0;
			cro.gridy = (durchgang.anzrundenmax+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.CENTER;
			gridbagro.setConstraints(rdgl,cro);
			rechtsoben.add(rdgl);

			JLabel rdgla = new JLabel("-");
			cro.gridx = 1;
			cro.gridy = (durchgang.anzrundenmax+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.WEST;
			gridbagro.setConstraints(rdgla,cro);
			rechtsoben.add(rdgla);

			JRadioButton rdneu = new JRadioButton("Einteilung berechnen",true);
			variante.add(rdneu);
			rdneu.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					aktrunde[0] = durchgang.anzrundenmax+1;
					aktrunde[2] = 0;
				}
			});
			rdneu.doClick();

			cro.gridx = 2;
			cro.gridy = (durchgang.anzrundenmax+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.WEST;
			gridbagro.setConstraints(rdneu,cro);
			rechtsoben.add(rdneu);
		}

		// Rechte Spalte unten: Movementsystem

		JPanel rechtsunten = new JPanel();
		GridBagLayout gridbagru = new GridBagLayout();
		GridBagConstraints cru = new GridBagConstraints();
		rechtsunten.setLayout(gridbagru);

		rechtsunten.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("\"Movementsystem\""),
				rechtsunten.getBorder()));

		//Auswahl Movementsystem

		JPanel hp = new JPanel();
		JLabel trl = new JLabel("Runden berechnen mit ");
		cru.gridx=0;
		cru.gridy=(durchgang.anzrundenmax+2)*2;
		cru.gridwidth=4;
		cru.gridheight=1;
		cru.weightx=0.0;
		cru.weighty=0.0;
		cru.insets= new Insets(0,5,0,5);
		cru.fill = GridBagConstraints.NONE;
		cru.anchor = GridBagConstraints.CENTER;
		gridbagru.setConstraints(trl,cru);
		rechtsunten.add(trl);
		hp.setLayout(new GridLayout(0,2));

		ButtonGroup variante2 = new ButtonGroup();
		JRadioButton rdneua= new JRadioButton("Schweizer System",aktrunde[1]==0);
		rdneua.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aktrunde[1] = 0;
			}
		});

		variante2.add(rdneua);
		hp.add(rdneua);
		JRadioButton rdneub= new JRadioButton("delayed Schweizer System",aktrunde[1]==1);
		rdneub.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aktrunde[1] = 1;
			}
		});

		variante2.add(rdneub);
		hp.add(rdneub);

		JRadioButton rdneua2= new JRadioButton("Dänischem System",aktrunde[1]==2);
		rdneua2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aktrunde[1] = 2;
			}
		});

		variante2.add(rdneua2);
		hp.add(rdneua2);

		JRadioButton rdneub2= new JRadioButton("delayed Dänischem System",aktrunde[1]==3);
		rdneub2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aktrunde[1] = 3;
			}
		});

		variante2.add(rdneub2);
		hp.add(rdneub2);


		cru.gridx = 0;
		cru.gridy = (durchgang.anzrundenmax+2)*2+1;
		cru.gridwidth = 4;
		cru.gridheight = 1;
		cru.weightx = 0.0;
		cru.weighty = 0.0;
		cru.insets = new Insets(0,5,0,5);
		cru.fill = GridBagConstraints.NONE;
		gridbagru.setConstraints(hp,cru);
		rechtsunten.add(hp);

		movedaten.barometerflag = true;
		JCheckBox barometer = new JCheckBox("\"Boards: Barometer circulation\"",movedaten.barometerflag);
		barometer.setToolTipText("an allen Tischen je Runde die gleichen Boards spielen");
		barometer.setEnabled(false);

		rechtsoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Rundenstatus"), 
				rechtsoben.getBorder()));

		//		 Rechte Spalte Mitte

		JPanel rechtsmitte = new JPanel();
		GridBagLayout gridbagrm = new GridBagLayout();
		GridBagConstraints cricm = new GridBagConstraints();
		rechtsmitte.setLayout(gridbagrm);

		JLabel bnrplus2l = new JLabel("kleinste Boardnummer:");
		bnrplus2l.setToolTipText("die kleinste Boardnummer (nur bei fortlaufenden Boardnummern über mehrere Durchgänge > 1)");
		cmm.gridx = 0;
		cmm.gridy = 6;
		cmm.gridwidth = 1;
		cmm.insets = new Insets(0,3,0,1);
		gridbagmm.setConstraints(bnrplus2l,cmm);
		mittemitte.add(bnrplus2l);

		// dummy[0] holds the smallest board number and durchgang.minboard that number minus 1.
		// Example: smallest board 17 gives minboard 16. If dummy[0] is absent, it is taken from
		// minboard+1.
		int hi=1;
		if(movedaten.dummy!=null && movedaten.dummy.size()>0)
			hi = ((Integer)movedaten.dummy.elementAt(0)).intValue();
		
		else {

			hi = durchgang.minboard+1;
			movedaten.dummy = new Vector();
			movedaten.dummy.add(new Integer(hi));
		}

		durchgang.minboard = hi-1;

		final WholeNumberField bnrplus2 = new WholeNumberField(hi,3);
		bnrplus2.addFocusListener(new FocusListener() {  
			public void focusLost(FocusEvent evt) { 
				int hi;
				hi=bnrplus2.getValue();
				durchgang.minboard = hi-1;
				movedaten.dummy.setElementAt(new Integer(hi),0);
			}
			public void focusGained(FocusEvent evt) { 
		     }
		});

		cmm.gridx = 1;
		cmm.gridy = 6;
		cmm.weightx = 1.0;
		cmm.anchor = GridBagConstraints.WEST;
		cmm.insets = new Insets(0,2,0,3);
		gridbagmm.setConstraints(bnrplus2,cmm);
		mittemitte.add(bnrplus2);
		// The start board can only be changed for table row 1 of a Durchgang with a single
		// movement.
		if(durchgang.movements.size()>1 || (durchgang.movements.size()==1 && aktTischreihe!=1)) bnrplus2.setEnabled(false);

		rechtsmitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""), 
				rechtsmitte.getBorder()));

		JPanel links = new JPanel();
		links.setLayout(new BoxLayout(links,BoxLayout.Y_AXIS));
		links.add(linksoben);
		links.add(linksmitte);

		mitteoben.setAlignmentX(Component.LEFT_ALIGNMENT);
		mittemitte.setAlignmentX(Component.LEFT_ALIGNMENT);
		JPanel mitte = new JPanel();
		mitte.setLayout(new BoxLayout(mitte,BoxLayout.Y_AXIS));
		mitte.add(mitteoben);
		mitte.add(mittemitte);

		JPanel rechts = new JPanel();
		rechts.setLayout(new BoxLayout(rechts,BoxLayout.Y_AXIS));
		rechts.add(rechtsoben);
		rechts.add(rechtsunten);

		links.setAlignmentY(Component.TOP_ALIGNMENT);
		mitte.setAlignmentY(Component.TOP_ALIGNMENT);
		rechts.setAlignmentY(Component.TOP_ALIGNMENT);


		GridBagLayout gridbagm = new GridBagLayout();
		GridBagConstraints cm = new GridBagConstraints();
		miteinpane.setLayout(gridbagm);

		cm.gridx = 0;
		cm.gridy = 0;
		cm.gridwidth = 1;
		cm.gridheight = 1;
		cm.weightx = 0.0;
		cm.weighty = 0.0;
		cm.insets = new Insets(5,5,3,3);
		cm.fill = GridBagConstraints.BOTH;
		cm.anchor = GridBagConstraints.NORTHWEST;
		gridbagm.setConstraints(links,cm);
		miteinpane.add(links);

		cm.gridx = 1;
		cm.gridy = 0;
		cm.insets = new Insets(5,2,5,3);
		gridbagm.setConstraints(mitte,cm);
		miteinpane.add(mitte);

		cm.gridx = 2;
		cm.gridy = 0;
		cm.weighty = 1.0;

		cm.insets = new Insets(5,2,5,5);
		gridbagm.setConstraints(rechts,cm);
		miteinpane.add(rechts);

		// When results exist, only the round status is shown; otherwise only the base data and
		// settings.
		if(maxergein>0) {  // es liegen Ergebnisse vor -> Grunddaten ausblenden
			links.setVisible(false);
			mitte.setVisible(false);
		} else 
			rechtsoben.setVisible(false);


		JPanel kopfpane = new JPanel();

		kopfpane.setLayout(new GridLayout(0,2));
		JLabel treihel = new JLabel("Tischreihe: " + movedaten.tischreihe, JLabel.CENTER);
		treihel.setToolTipText("Nummer der aktuell einzugebenden Tischreihe");
		treihel.setFont(f3);
		kopfpane.add(treihel);
		
		JLabel movebezl ; 
		movebezl = new JLabel("Paarmovement laut Schweizer System",JLabel.CENTER);
		movebezl.setFont(f3);
		kopfpane.add(movebezl);

		kopfpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""),
				kopfpane.getBorder()));

		JPanel farbpane = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		farbpane.setLayout(gridbag);

		final JComboBox bfarbe = new JComboBox();
		final JComboBox tfarbe = new JComboBox();
		tfarbe.addItem("");
		tfarbe.addItem("Weiss");
		tfarbe.addItem("Rot");
		tfarbe.addItem("Grün");
		tfarbe.addItem("Blau");
		tfarbe.addItem("Gelb");
		tfarbe.addItem("Orange");
		tfarbe.addItem("Hellblau");
		tfarbe.addItem("Lila");
		tfarbe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox)e.getSource();
				String neu = (String)cb.getSelectedItem();
				if(cb.isEditable() && neu!="") {
					cb.setSelectedItem(neu);
					if(cb.getSelectedIndex()==-1) {
						cb.addItem(neu);
					}
					cb.setSelectedItem(neu);
				}
				int in = cb.getSelectedIndex();
				int max = bfarbe.getModel().getSize();
				// The board colour follows the table colour index when a swatch exists at that
				// index; the nine names line up with the nine entries of farbe. Index 0 makes the
				// box editable for a free-text label.
				if(in<max) bfarbe.setSelectedIndex(in);
				if(in==0) cb.setEditable(true);
				else cb.setEditable(false);

			}
		});

		ComboBoxRenderer renderer = new ComboBoxRenderer();
		renderer.setPreferredSize(new Dimension(80, 20));
		bfarbe.setRenderer(renderer);
		bfarbe.setMaximumRowCount(5);

		int startsel=0;
		for(int i=0; i<9; i++) {
			FLabel sc = new FLabel();
			sc.farbe = farbe[i];
			ColorSwatch sw = new ColorSwatch(farbe[i]);
			sc.setIcon(sw);
			bfarbe.addItem(sc);
			// startsel is the last standard colour equal to the stored one.
			if(movedaten.zettelfarbe.equals(farbe[i])) startsel=i;
		
		}
		tfarbe.setSelectedItem(movedaten.tischfarbe);
		bfarbe.setSelectedIndex(startsel);

		// A stored table label not in the list leaves index 0 selected, so it is appended and
		// selected.
		if(tfarbe.getSelectedIndex()==0) {
			tfarbe.addItem(movedaten.tischfarbe);
			tfarbe.setSelectedItem(movedaten.tischfarbe);

		}
		// If index 0 is still selected, the stored colour is appended as its own swatch and
		// selected.
		if(bfarbe.getSelectedIndex()==0) {
			FLabel sc = new FLabel();
			sc.farbe = movedaten.zettelfarbe;
			ColorSwatch sw = new ColorSwatch(sc.farbe);
			sc.setIcon(sw);
			bfarbe.addItem(sc);
			bfarbe.setSelectedItem(sc);
		}

		JLabel lbfarbe = new JLabel(" \"Boardzettelfarbe\": ");
		lbfarbe.setHorizontalAlignment(0);
		lbfarbe.setToolTipText("wird in der Ergebniseingabemaske bei den zugehörigen Anschriftenfeldern "+
		"als Hintergrundfarbe gesetzt");

		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5,5,0,0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(lbfarbe,c);
		farbpane.add(lbfarbe);

		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0,5,5,0);
		gridbag.setConstraints(tfarbe,c);
		farbpane.add(tfarbe);

		ImageIcon neuficon = new ImageIcon("images/Newfarbe.gif");
		final JButton zfarbe = new JButton("neue Boardzettelfarbe",neuficon);
		zfarbe.setToolTipText("zusätzliche Farbe definieren");
		zfarbe.setVerticalTextPosition(AbstractButton.BOTTOM);
		zfarbe.setHorizontalTextPosition(AbstractButton.CENTER);

		Dimension hdim = new Dimension();
		hdim = zfarbe.getPreferredSize();
		zfarbe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Color c1=((FLabel)bfarbe.getSelectedItem()).farbe;
				Color c = JColorChooser.showDialog(null,"Boardzettelfarbeauswahl",c1);

				c1=null;
				if(c!=null) {
					FLabel sc = new FLabel();
					sc.farbe = c;
					ColorSwatch sw = new ColorSwatch(c);
					sc.setIcon(sw);
					bfarbe.addItem(sc);
				}
			}
		});
		c.gridx = 2;
		c.gridy = 0;
		c.insets = new Insets(5,5,5,5);
		c.gridwidth = 1;
		c.gridheight = 2;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(zfarbe,c);
		farbpane.add(zfarbe);

		JLabel lfarbe = new JLabel(" \"Tischfarbe\" / -kennung: ");
		lfarbe.setToolTipText("Zusätzliche Kennung für diese Tischreihe");
		lfarbe.setHorizontalAlignment(0);
		Dimension pdim = new Dimension();
		pdim = lfarbe.getPreferredSize();
		// The label takes the button's width so both columns line up.
		pdim.width = hdim.width;
		lfarbe.setPreferredSize(pdim);

		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5,5,0,0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(lfarbe,c);
		farbpane.add(lfarbe);

		c.gridx = 1;
		c.gridy = 1;
		c.insets = new Insets(0,5,5,0);
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(bfarbe,c);
		farbpane.add(bfarbe);

		farbpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" "),farbpane.getBorder()));
		farbpane.setAlignmentX(0.5f);
		JPanel nfpane = new JPanel();
		nfpane.add(farbpane);
		mitdialog.setTitle("Movementeingabe");
		JPanel mitmovedialog = new JPanel();
		mitmovedialog.setLayout(new BoxLayout(mitmovedialog,BoxLayout.Y_AXIS));
		mitmovedialog.add(kopfpane);
		mitmovedialog.add(nfpane);
		mitmovedialog.add(miteinpane);

		JPanel bupane = new JPanel();
		bupane.setLayout(new BoxLayout(bupane,BoxLayout.X_AXIS));
		Button bu = new Button();

		// The OK button is disabled while fewer rounds are scored than have results. Delayed
		// systems subtract one, because their last computed round may still be unscored. Example:
		// maxergein 3 with 2 rounds scored disables OK for the plain system (2 < 3) but not for
		// the delayed one (2 < 2 is false). aktrunde[1] is read once here, so changing the system
		// afterwards does not re-check this.
		if(durchgang.anzrundengescortmin<(maxergein-aktrunde[1]%2)) {  // soll neue Runde berechnet werden?
			// ja: dann erst scoren!
			bu.okbutton.setEnabled(false);
			JLabel hinwl=null;
			if(durchgang.anzrundeneinmin==maxergein)
				hinwl = new JLabel("Zur Berechnung der nächsten Runde erst neu scoren");
			else
				hinwl = new JLabel("Zur Neuberechnung der letzten Runde erst die vorhandenen Scores löschen!");
			JPanel ph = new JPanel();
			ph.add(hinwl);
			mitmovedialog.add(ph);
		}

		bu.okbutton.setToolTipText("Anschriften auf Boardzettel und Paarnummern generieren und "+
		"Movementeingabe beenden");
		bu.okbutton.addActionListener(new ActionListener() {  
			public void actionPerformed(ActionEvent e) {
				if(durchgang.movestat) movechanged=true;
				int aktrundef2=Math.max(1,aktrunde[0]);

				if(aktrunde[2]==1) {    // Runde löschen
				 
					// Deleting a round truncates the boards to the rounds before it, then drops
					// the last Tischbelegung of every table. Example: round 3 with 4 boards keeps
					// boards 0 to 7.
					for(int i=durchgang.boards.size(); i > (aktrundef2-1)*movedaten.boards; i--) {
						int lastbd  = durchgang.boards.size();
						durchgang.boards.removeElementAt(lastbd-1);
					}
					for(int k=0; k< durchgang.tische.size(); k++) {

						Vector hkv = (Vector)durchgang.tische.elementAt(k);

						for(int i=0; i<hkv.size(); i++) {
							Object dath[] = (Object[])hkv.elementAt(i);
							Vector thv = (Vector)dath[1];

							thv.remove(thv.lastElement());
						}
					}
					// The scored-round count may not exceed the entered-round count after a
					// deletion.
					if(durchgang.anzrundengescortmin>durchgang.anzrundeneinmin)
						durchgang.anzrundengescortmin = durchgang.anzrundeneinmin;
					
				} else {    // Einteilung (neu)berechnen   
					if(aktrunde[2]==2) {

						// Recomputing discards the boards of the recomputed round and of every
						// later round before new ones are built.
						for(int i=durchgang.boards.size(); i > (aktrundef2-1)*movedaten.boards; i--) {
							System.out.println("Board gelöscht "+durchgang.boards.remove(durchgang.boards.lastElement()));
						}

					}
					movedaten.variante = aktrundef2*10+aktrunde[1];

					scoreneu = false;
					if(movementaendern && durchgang.anzanschriftenein>0) {
						scoreneu = false;
						scoresalt=new Vector();
					}
					movedaten.tischfarbe = (String)tfarbe.getSelectedItem();
					movedaten.zettelfarbe = ((FLabel)bfarbe.getSelectedItem()).farbe;

					movedaten.art = 2;
					movedaten.maxboards = 0;

					// dummy must end up with three entries: [0] smallest board number, [1] a
					// Boolean, [2] an Integer. This tops up lists of length 1 or 2.
					if(movedaten.dummy.size()==2) {
						movedaten.dummy.add(new Integer(1));
					}
					if(movedaten.dummy.size()==1) {
						movedaten.dummy.add(new Boolean(true));
						movedaten.dummy.add(new Integer(1));
					}
					if(klasse.sortierung.equals("2-Linien")) {
						int reti=JOptionPane.showInternalConfirmDialog(Movementeingabe.this,
								"Sortierung in 1 - Line ändern?",
								"Merlin - Fehlermeldung",
								JOptionPane.YES_NO_OPTION,
								JOptionPane.ERROR_MESSAGE);
						if(reti==JOptionPane.YES_OPTION) klasse.sortierung="1-Linie";

					}
					
					// setkorr tells the focusGained handler of anzboards to replace 0 by 2. The
					// return keeps the dialog open.
					if(movedaten.boards==0) { 
						JOptionPane.showInternalMessageDialog(Movementeingabe.this,
								"Sie müssen noch die Anzahl der Boards je Runde eingeben",
								"Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
						setkorr = true;
						anzboards.requestFocus();
						return;
					}

					// Klassen-Einteilung

					Vector eint = klasse.einteilung;

					// Every row of the class Einteilung is padded to klasse.durchgaenge records of
					// five fields: table colour, movement name, board colour, an empty string,
					// table row. The row nr[0]/100 is created if missing. With nr[0] fixed at 1,
					// that is row 0.
					for(int l=0; l<eint.size(); l++) {
						Vector kv = (Vector)eint.elementAt(l);
						for(int k=kv.size(); k<klasse.durchgaenge; k++) {
							Object[] dat = new Object[5];
							dat[0] = "";
							dat[1] = "";
							dat[2] = Color.white;
							dat[3] = "";
							dat[4] = new Integer(0);
							kv.add(dat);
						}
					}
					for(int l=eint.size(); l<=movedaten.nr[0]/100; l++) {
						Vector kv = new Vector();

						for(int k=0; k<klasse.durchgaenge; k++) {
							Object[] dat = new Object[5];
							dat[0] = "";
							dat[1] = "";
							dat[2] = Color.white;
							dat[3] = "";
							dat[4] = new Integer(0);
							kv.add(dat);
						}
						eint.add(kv);
					}
					Vector kv = (Vector)eint.elementAt(movedaten.nr[0]/100);
					Object[] dat = (Object[])kv.elementAt(aktDurchgang-1);

					// Records shorter than five fields are replaced before the fields are written.
					if(dat.length<5) {
						dat = new Object[5];
						kv.setElementAt(dat,aktDurchgang-1);
					}

					dat[0] = movedaten.tischfarbe;
					dat[1] = movename;
					dat[2] = movedaten.zettelfarbe;
					dat[3] = "";
					dat[4] = new Integer(aktTischreihe);

					Vector gegner=new Vector();
					paarliste=new Vector();

					// The first name list needs at least 2*tische+1 entries so every pair number
					// is a valid index. Example: 7 tables needs 15.
					if (aktDurchgang == 1) {
						Vector v = new Vector();
						if (klasse.namen.size()==0) klasse.namen.add(new Vector());
						v = (Vector)klasse.namen.elementAt(0);

						for (int j=v.size(); j<movedaten.tische*2+1; j++) {
							NameListeNeu2 nname = new NameListeNeu2(2);
							v.add(nname);
						}
					}

					// The matrix is (2*tische+1) square, indexed directly by pair number, and -1
					// means the two pairs have not met. Example: 7 tables gives a 15 x 15 matrix.
					for(int j=0; j<movedaten.tische*2+1; j++) {
						paarliste.add(new Integer(j));
						Vector h = new Vector();
						for(int k=0; k<movedaten.tische*2+1; k++) {
							h.add(new Integer(-1));
						}
						{ 
							gegner.add(h);
						}
					}

					// bisher gespielte Paarungen in der Gegnermatrix markieren

					if(movedaten.variante%10 < 2) {
						int j;
						for(j=1; j<aktDurchgang; j++) {
							Vector boards = ((PaarDurchgangNeu3)klasse.paardurchgang.elementAt(j)).boards;
							for(int k=0; k<boards.size(); k++) {
								Vector hv = (Vector)boards.elementAt(k);
								for(int l=1; l<hv.size(); l++) {
									Boardzettelanschrift an = (Boardzettelanschrift)hv.elementAt(l);
									((Vector)gegner.elementAt(an.nord)).setElementAt(new Integer(0),an.ost);
									((Vector)gegner.elementAt(an.ost)).setElementAt(new Integer(0),an.nord);
								}
							}
						}
						Vector boards = ((PaarDurchgangNeu3)klasse.paardurchgang.elementAt(aktDurchgang)).boards;
						// This covers only the boards of the rounds before the one being computed.
						// Example: round 3 with 4 boards per round marks boards 0 to 7.
						for(int k=0; k<(aktrundef2-1)*movedaten.boards; k++) {
							Vector hv = (Vector)boards.elementAt(k);
							for(int l=1; l<hv.size(); l++) {
								Boardzettelanschrift an = (Boardzettelanschrift)hv.elementAt(l);
								((Vector)gegner.elementAt(an.nord)).setElementAt(new Integer(k),an.ost);
								((Vector)gegner.elementAt(an.ost)).setElementAt(new Integer(k),an.nord);
							}
						}
					}


					// Odd variants are the delayed systems and get mod 2. Since variante is
					// round*10 + system, variante % 2 equals system % 2.
					int mod = 2;
					if(movedaten.variante%2==0) mod = 1;

					// Paarung berechnen

					int anznicht = getschweiz(gegner, mod, aktrundef2);

					if(anznicht<0) {
						JOptionPane.showMessageDialog(null,
								"Es konnte kein Movement nach Schweizer System erstellt werden",
								"Merlin - Fehlermeldung",
								JOptionPane.ERROR_MESSAGE);
						return;
					}
					if(anznicht>0) JOptionPane.showMessageDialog(null,
							"Es konnte kein Movement nach Schweizer System erstellt werden\n"+
							"Die Paarungen der letzten "+anznicht+" Tische wurden nach Dänischem System gesetzt!",
							"Merlin - Warnung",
							JOptionPane.WARNING_MESSAGE);

					// Tischbelegung anzeigen/ändern

					int anzb = movedaten.boards * aktrundef2;
					
					// beim delayed System wird die erste Runde nicht einzeln angezeigt und geprueft

					if(aktrundef2!=1 || mod!=2) {   
						if (handbutton.isSelected()) {
							anzb = showtischbelegung();
							if (anzb < 0) return;
						}

						if(testemovement()) return; // ungültige Boardbelegung
					}
					// When this table row already has a movement, it is removed first so it can be
					// re-added at the same index.
					if(aktTischreihe <=  durchgang.movements.size()) {
						durchgang.movements.remove(aktTischreihe-1);
						durchgang.tische.remove(aktTischreihe-1);
						if (!scoreneu) {
							scoresalt = new Vector();
							for(int i=0; i<durchgang.boards.size(); i++)
								scoresalt.add(new Vector());
						}
						if(aktrundef2==1) {
							// The loop runs backwards so removing boards and entries does not
							// shift indices still to be visited. Entries of this table row are
							// dropped. Those with both low eingabeflag bits set and
							// prozentflagnord not 3 or 5 are kept in scoresalt at the same board
							// index. Boards left with only their status entry are removed only
							// from index anzb upward.
							for(int i=durchgang.boards.size()-1; i>=0; i--) {
								Vector bd = (Vector)durchgang.boards.elementAt(i);
								Vector helpalt=new Vector();
								if (!scoreneu) helpalt=(Vector)scoresalt.elementAt(i);
								for(int j=bd.size()-1; j>0; j--) {
									Boardzettelanschrift an = (Boardzettelanschrift)bd.elementAt(j);
									if (an.tischreihe == aktTischreihe) {
										if (!scoreneu && ((an.eingabeflag&3)==3) && an.prozentflagnord!=3 && an.prozentflagnord!=5) 
											helpalt.insertElementAt(an,0);
										bd.remove(j);
									}
								}
								if(bd.size()==1 && i>=anzb) durchgang.boards.remove(i);
							}
						}
					}

					durchgang.anzboards = Math.max(durchgang.boards.size(), anzb);
					durchgang.movestat = true;
					durchgang.movesystem = 1;
					// Inserting at aktTischreihe-1 keeps movements and tische indexed by table
					// row.
					durchgang.movements.add(aktTischreihe-1,movedaten);
					durchgang.tische.add(aktTischreihe-1,tische);
					movedaten.runden = aktrundef2;

					// Round 1 builds the board list from scratch; later rounds only append.
					if(aktrundef2==1) getboards(anzb);
					else {
						addboards(aktrundef2);
					}
					// For the delayed system, round 2 is computed immediately after round 1, but
					// only if round 1 needed no Danish fallback.
					if(aktrundef2==1 && mod==2 && anznicht==0) {

						// delayed System: zweite Runde gleich mitberechnen

						paarliste.clear();
						for(int j=0; j<movedaten.tische*2+1; j++) {
							paarliste.add(new Integer(j));
							Vector h = new Vector();
							for(int k=0; k<movedaten.tische*2+1; k++) {
								h.add(new Integer(-1));
							}
							{ 
								gegner.add(h);
							}
						}

						if(movedaten.variante%10 < 2) {
							int j;
							for(j=1; j<aktDurchgang; j++) {
								Vector boards = ((PaarDurchgangNeu3)klasse.paardurchgang.elementAt(j)).boards;
								for(int k=0; k<boards.size(); k++) {
									Vector hv = (Vector)boards.elementAt(k);
									for(int l=1; l<hv.size(); l++) {
										Boardzettelanschrift an = (Boardzettelanschrift)hv.elementAt(l);
										((Vector)gegner.elementAt(an.nord)).setElementAt(new Integer(0),an.ost);
										((Vector)gegner.elementAt(an.ost)).setElementAt(new Integer(0),an.nord);
									}
								}
							}
							Vector boards = ((PaarDurchgangNeu3)klasse.paardurchgang.elementAt(aktDurchgang)).boards;
							// This marks all boards up to and including round aktrundef2, so round
							// 2 avoids the pairings just made in round 1.
							for(int k=0; k<(aktrundef2)*movedaten.boards; k++) {
								Vector hv = (Vector)boards.elementAt(k);
								for(int l=1; l<hv.size(); l++) {
									Boardzettelanschrift an = (Boardzettelanschrift)hv.elementAt(l);
									((Vector)gegner.elementAt(an.nord)).setElementAt(new Integer(k),an.ost);
									((Vector)gegner.elementAt(an.ost)).setElementAt(new Integer(k),an.nord);
								}
							}
						}

						anznicht = getschweiz(gegner, mod, aktrundef2+1);

						if(anznicht<0) {
							JOptionPane.showMessageDialog(null,
									"Es konnte kein Movement nach Schweizer System erstellt werden",
									"Merlin - Fehlermeldung",
									JOptionPane.ERROR_MESSAGE);
							return;
						}
						if(anznicht>0) JOptionPane.showMessageDialog(null,
								"Es konnte kein Movement nach Schweizer System erstellt werden\n"+
								"Die Paarungen der letzten "+anznicht+" Tische wurden nach Dänischem System gesetzt!",
								"Merlin - Warnung",
								JOptionPane.WARNING_MESSAGE);


						// anzb here uses aktrundef, which was taken when the dialog was built and
						// not from aktrundef2.
						anzb = movedaten.boards * (aktrundef+1);

						if (handbutton.isSelected()) {
							anzb = showtischbelegung();
							if (anzb < 0) return;
						}

						if(testemovement()) return; // ungültige Boardbelegung

						if(aktTischreihe <=  durchgang.movements.size()) {
							durchgang.movements.remove(aktTischreihe-1);
							durchgang.tische.remove(aktTischreihe-1);
							if (!scoreneu) {
								scoresalt = new Vector();
								for(int i=0; i<durchgang.boards.size(); i++)
									scoresalt.add(new Vector());
							}
							for(int i=durchgang.boards.size()-1; i>=0; i--) {
								Vector bd = (Vector)durchgang.boards.elementAt(i);
								Vector helpalt=new Vector();
								if (!scoreneu) helpalt=(Vector)scoresalt.elementAt(i);
								for(int j=bd.size()-1; j>0; j--) {
									Boardzettelanschrift an = (Boardzettelanschrift)bd.elementAt(j);
									if (an.tischreihe == aktTischreihe) {
										if (!scoreneu && ((an.eingabeflag&3)==3) && an.prozentflagnord!=3 && an.prozentflagnord!=5) 
											helpalt.insertElementAt(an,0);
										bd.remove(j);
									}
								}
								if(bd.size()==1 && i>=anzb) durchgang.boards.remove(i);
							}
						}

						durchgang.anzboards = Math.max(durchgang.boards.size(), anzb);
						durchgang.movestat = true;
						durchgang.movesystem = 1;
						durchgang.movements.add(aktTischreihe-1,movedaten);
						durchgang.tische.add(aktTischreihe-1,tische);
						movedaten.runden = aktrundef+1;

						getboards(anzb);
					}
				}
				// Reached only after a successful computation, since every early return above
				// leaves the dialog open.
				mitdialog.setVisible(false);
				mitdialog.dispose();
				setnamen();
				setlaufkarten();
				parent.buttonstatus();
				parent.textstatus();
				parent.dirty[aktklasse] = true;
				fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
				dispose();
			}
		}
		);
		bupane.add(bu.okbutton);
		bupane.add(bu.cancelbutton);
		bu.cancelbutton.setToolTipText("Movementeingabe beenden ohne Boardzettel und Paarnummern zu verändern");
		bu.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitdialog.dispose();
				// Names and Laufkarten are refreshed on Cancel only if moveeinfl was set.
				if(moveeinfl) {
					setnamen();
					setlaufkarten();
					parent.dirty[aktklasse] = true;
					moveeinfl = false;
				}
				setVisible(true);
			}
		}
		);

		parent.mer.mainHB.enableHelpOnButton(bu.helpbutton,"paar.moveein.swiss",null);
		bu.helpbutton.setToolTipText("Hilfefenster für Swiss-Movement öffnen");
		bupane.add(bu.helpbutton);

		// Empty, bevel and empty borders are layered to give padding on both sides of the bevel.
		bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10),bupane.getBorder()));
		bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED),bupane.getBorder()));
		bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10),bupane.getBorder()));
		mitmovedialog.add(bupane);

		JScrollPane mitsc = new JScrollPane();
		Dimension scrolldim = new Dimension();
		parent.deskdim = parent.desk.getSize();
		scrolldim = mitmovedialog.getPreferredSize();
		// The scroll pane is capped to the desktop size; otherwise it is enlarged to leave room
		// for scrollbars and the frame border.
		if(scrolldim.height > parent.deskdim.height-54) scrolldim.height=parent.deskdim.height-30;
		else scrolldim.height+= 24;
		if(scrolldim.width > parent.deskdim.width-20) scrolldim.width=parent.deskdim.width;
		else scrolldim.width+= 20;
		mitsc.setPreferredSize(scrolldim);

		mitsc.setViewportView(mitmovedialog);
		mitdialog.setContentPane(mitsc);

		
		parent.mer.mainHB.enableHelpKey(mitsc,"paar.moveein.mitchell",null);
		
		parent.desk.add(mitdialog);
		mitdialog.pack();
		// This frame stays hidden while the dialog is open; Cancel makes it visible again.
		setVisible(false);
		mitdialog.setVisible(true);
		anztischeein.requestFocus();
	}

}
