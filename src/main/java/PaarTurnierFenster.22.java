import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameEvent;

/**
 * Output window for a pair tournament: offers a dialog that prints, shows, or saves the tournament
 * layout or the seat positions through Turniereinteilung.
 */
public class PaarTurnierFenster extends TurnierFenster implements ActionListener,PropertyChangeListener, Printable  {

	/**
	 * Option bitmask built by the button handlers and passed to Turniereinteilung; reset to 0 each
	 * time the dialog opens.
	 */
	int ret=0;
	/**
	 * true sorts by pair numbers (r2), false sorts alphabetically (r1).
	 */
	boolean amodus;
	JTextField[] datum;

	Font f;
	File file;
	
	/**
	 * Builds and shows the output dialog for the current class, then rebuilds the alphabetical
	 * chain through next. mod 1 switches to seat-position output for one round. Expects group 0 of
	 * aktklasse.namen to hold at least one entry.
	 */
	public void getTurniereinteilung(final int mod) {
		int i,j;
		NameListeNeu2 neu;

		for (j = 0;j<((Vector)aktklasse.namen.elementAt(0)).size();j++) {
			neu = (NameListeNeu2)((Vector)aktklasse.namen.elementAt(0)).elementAt(j);
		}
		
		boolean carryover;
		// Defaults on only for a class index above 0 when minKlasse is 0. cob is added to the
		// panel only in that case; otherwise it stays unchecked and 0x100 is never set.
		if ((aktKlasse>0) && (turnier.minKlasse==0)) {
			carryover = true;
		} else {
			carryover = false;
		}
		if (aktklasse.namen.size() > 0) {
			// Reset on every open, so the dialog always starts with r2 selected.
			amodus = true;
			ret=0;
			final JInternalFrame dia = new JInternalFrame ("",false,false,false,false);
			JPanel diapane = new JPanel();
			diapane.setLayout(new BoxLayout(diapane,BoxLayout.Y_AXIS));
			JLabel titl = new JLabel(" Ausgabe Turniereinteilung ",SwingConstants.CENTER);
			if (mod==1) titl.setText(" Ausgabe Sitzpositionen ");
			titl.setFont(f);
			titl.setAlignmentX(Component.CENTER_ALIGNMENT);
			diapane.add(titl);

			JPanel spane = new JPanel();
			GridBagLayout gridbags = new GridBagLayout();
			GridBagConstraints cs= new GridBagConstraints();
			spane.setLayout(gridbags);
			ButtonGroup rgr = new ButtonGroup(); 
			JRadioButton r1 = new JRadioButton("Alphabetisch",!amodus);
			
			JRadioButton r2 = new JRadioButton("Paarnummern",amodus);
			
			int startgr=0;
			// Counts down so startgr ends as the lowest group index holding more than one entry.
			// For example, group sizes 1,1,5,3 give 2. If no group has more than one entry,
			// startgr stays 0.
			for (i=aktklasse.namen.size();i>0;i--) {
				Vector h = new Vector();
				h = (Vector)aktklasse.namen.elementAt(i-1);
				System.out.println((i-1)+" Size "+h.size());
				if (h.size()>1) startgr=i-1;
			}
			// Anonymous listeners can only capture final locals, which is why this copy and fmod
			// exist.
			final int startgrfi = startgr;
			final WholeNumberField tf1 = new WholeNumberField(startgr, 3);
			final WholeNumberField tf2 = new WholeNumberField(aktklasse.namen.size()-1, 3);
			// Only r2 has a listener. Selecting r1 deselects r2 through the ButtonGroup, which
			// sets amodus to false.
			r2.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent evt) {
					amodus = ((JRadioButton)(evt.getSource())).isSelected() ;
				}
			});


			rgr.add(r1);
			rgr.add(r2);

			cs.gridx=0;
			cs.gridy=0;
			cs.weightx=1.0;
			cs.anchor = GridBagConstraints.WEST;
			cs.insets = new Insets(10,10,0,0);
			cs.fill = GridBagConstraints.HORIZONTAL;
			gridbags.setConstraints(r1,cs);
			spane.add(r1);
			cs.gridx=0;
			cs.gridy=1;
			cs.insets = new Insets(0,10,10,0);
			cs.fill = GridBagConstraints.HORIZONTAL;

			gridbags.setConstraints(r2,cs);
			spane.add(r2);
			spane.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder("Sortierung"),spane.getBorder()));

			JPanel wpane = new JPanel();
			GridBagLayout gridbagw = new GridBagLayout();
			GridBagConstraints cw= new GridBagConstraints();
			wpane.setLayout(gridbagw);
			final JCheckBox cb0 = new JCheckBox("Namen + Startnummern",true);
			final JCheckBox cb01 = new JCheckBox("DBV-Nr.",false);
			final JCheckBox cob = new JCheckBox("Punkt\u00fcbernahme",carryover);
			final JCheckBox cb7 = new JCheckBox("+ Klassenzuordnung",false);
			final JCheckBox cb1 = new JCheckBox("Startpositionen \"unten\"",false);
			final JCheckBox cb3 = new JCheckBox("Turnierschiedsgericht",false);
			final JCheckBox cb2 = new JCheckBox("Turnierleitung",false);
			final WholeNumberField tf3 = new WholeNumberField(1, 3);
			final JCheckBox cb4 = new JCheckBox("Startpositionen \"oben\"",false);
			final JCheckBox cb4b = new JCheckBox("+ Starttische",false);
			final JCheckBox cb4a = new JCheckBox("Starttische einzeln",(mod==1));
			final JCheckBox cb8 = new JCheckBox("\"Tischfarben\" mit zus\u00e4tzlicher Kennung (Buchstabe) ausgeben",false);
			final JLabel rb8b = new JLabel("Kennung ab: ");
			final BMNumberField trkennf = new BMNumberField("A",2);
			final JCheckBox cb5 = new JCheckBox("Ausgabe \"zweispaltig\"",false);
			final JCheckBox cb6 = new JCheckBox("Ausgabe \"Quer\"",false);
			// With movesystem 2, bit 0x08 is offered as two groups per side.
			if (aktpaardurchgang.movesystem==2) cb5.setText("2 Gruppen je Seite");

			final WholeNumberField tf4 = new WholeNumberField(aktpaardurchgang.anzrundenmax, 3);
			// mod 1 is seat-position output. The start-position options are disabled, and cb4a
			// (preselected) becomes the round option, with its round read from tf4.
			if (mod==1) {
				cb1.setEnabled(false);
				cb4.setEnabled(false);
				cb4b.setEnabled(false);
				cb4a.setText("Sitzpositionen "+"f\u00fcr Runde ");
			}
			// cb1, cb4 and cb4a exclude each other. cb4b can go with cb1 but not with cb4 or cb4a.
			// cb4 disables cb4b, and only a cb1 click enables it again.
			cb1.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (cb1.isSelected()) {
						cb4.setSelected(false);
						cb4a.setSelected(false);
						cb5.setEnabled(true);
						cb4b.setEnabled(true);
					}
				}
			});
			cb4.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (cb4.isSelected()) {
						cb1.setSelected(false);
						cb4a.setSelected(false);
						cb4b.setSelected(false);
						cb4b.setEnabled(false);
						cb5.setEnabled(true);
					}
				}
			});
			cb4a.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (cb4a.isSelected()) {
						cb1.setSelected(false);
						cb4.setSelected(false);
						cb4b.setSelected(false);
						cb5.setSelected(false);
						cb5.setEnabled(false);
						cb4b.setEnabled(false);
					}
					else cb5.setEnabled(true);
				}
			});
			// Except with movesystem 2, cb4b clears and disables two-column output (cb5), as cb4a
			// does.
			cb4b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (cb4b.isSelected()) {
						if (aktpaardurchgang.movesystem!=2) {
							cb5.setSelected(false);
							cb5.setEnabled(false);
						}
						cb4.setSelected(false);
						cb4a.setSelected(false);
					}
					else cb5.setEnabled(true);
				}
			});
			// doClick fires the action listeners registered above, so these presets follow the
			// exclusion rules; the listeners must be attached first. With a single session and
			// exactly two groups, cb4 is preselected.
			if ((aktklasse.durchgaenge==1) && (aktklasse.namen.size()==2))
				cb4.doClick();
			// When cpListe is false, the later cb1 click deselects a cb4 preset made just above.
			if (!turnier.cpListe) {
				cb1.doClick();
				cb2.doClick();
				cb3.doClick();
			}
			if (aktklasse.namen.size()>1) {
				cb5.doClick();
				cb6.doClick();
			}
			// Clamps the range so that startgrfi <= from <= to <= last group index. With 4 groups
			// and startgrfi 1, entering 0 and 9 yields 1 and 3.
			tf1.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent fe) {
					int hint1 = tf1.getValue();
					int hint2 = tf2.getValue();
					if (hint1<startgrfi) hint1 = startgrfi;
					if (hint1>=aktklasse.namen.size()) hint1 = aktklasse.namen.size()-1;
					if (hint2>=aktklasse.namen.size()) hint2 = aktklasse.namen.size()-1;
					if (hint2<hint1) hint2 = hint1;
					tf1.setValue(hint1);
					tf2.setValue(hint2);
				}
			});
			// Same clamping, but without the startgrfi floor; that floor is applied only when tf1
			// loses focus.
			tf2.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent fe) {
					int hint1 = tf1.getValue();
					int hint2 = tf2.getValue();
					if (hint1>=aktklasse.namen.size()) hint1 = aktklasse.namen.size()-1;
					if (hint2>=aktklasse.namen.size()) hint2 = aktklasse.namen.size()-1;
					if (hint2<hint1) hint2 = hint1;
					tf1.setValue(hint1);
					tf2.setValue(hint2);
				}
			});

			// cw is reused for every cell, and setConstraints copies it. Fields that are not
			// reassigned carry over to the next component; for example, gridwidth 2 from cb1 also
			// applies to cb4.
			cw.gridx=0;
			cw.gridy=0;
			cw.gridwidth=4;
			cw.weightx=1.0;
			cw.anchor = GridBagConstraints.WEST;
			cw.insets = new Insets(10,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(cb0,cw);
			wpane.add(cb0);
			cw.gridx=0;
			cw.gridy=1;
			cw.gridwidth=4;
			cw.weightx=1.0;
			cw.anchor = GridBagConstraints.WEST;
			cw.insets = new Insets(5,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(cb01,cw);
			wpane.add(cb01);
			if (carryover) {
				cw.gridx=0;
				cw.gridy=2;
				cw.gridwidth=4;
				cw.weightx=1.0;
				cw.anchor = GridBagConstraints.WEST;
				cw.insets = new Insets(0,10,0,0);
				cw.fill = GridBagConstraints.HORIZONTAL;
				gridbagw.setConstraints(cob,cw);
				wpane.add(cob);
			}
			// cb7 is shown only for one licence name together with a file name containing ".cpm"
			// or ".CPM" after its first character. Otherwise it stays unchecked and 0x80 is never
			// set.
			if ( (mer.lizenz.equals("Erika Beispiel")&&
					((dateiname.indexOf(".cpm")>0) || (dateiname.indexOf(".CPM")>0)))) {
				cw.gridx=0;
				cw.gridy=3;
				cw.gridwidth=4;
				cw.weightx=1.0;
				cw.anchor = GridBagConstraints.WEST;
				cw.insets = new Insets(0,10,0,0);
				cw.fill = GridBagConstraints.HORIZONTAL;
				gridbagw.setConstraints(cb7,cw);
				wpane.add(cb7);
			}

			cw.gridx=0;
			cw.gridy=5;
			cw.gridwidth=2;
			cw.insets = new Insets(0,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(cb1,cw);
			wpane.add(cb1);
			cw.gridx=0;
			// Row 4 puts cb4 above cb1 (row 5), even though cb4 is added later.
			cw.gridy=4;
			cw.insets = new Insets(0,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(cb4,cw);
			wpane.add(cb4);
			// cb4b, cb4a, tf4, cb8 and trkennf are added only when movestat is set; tf4
			// additionally needs mod 1.
			if (aktpaardurchgang.movestat) {
				cw.gridx=2;
				cw.gridy=5;
				cw.insets = new Insets(0,0,0,10);
				cw.fill = GridBagConstraints.HORIZONTAL;
				gridbagw.setConstraints(cb4b,cw);
				wpane.add(cb4b);

				cw.gridx=0;
				cw.gridy=7;
				cw.gridheight=1;
				cw.insets = new Insets(0,10,0,0);
				cw.fill = GridBagConstraints.HORIZONTAL;
				gridbagw.setConstraints(cb4a,cw);
				wpane.add(cb4a);
				if (mod==1) {
					cw.gridx=2;
					cw.gridy=7;
					cw.gridheight=1;
					cw.insets = new Insets(0,0,0,0);
					cw.gridwidth=1;
					cw.fill = GridBagConstraints.HORIZONTAL;
					gridbagw.setConstraints(tf4,cw);
					wpane.add(tf4);
				}
				cw.gridx=0;
				cw.gridy=8;
				cw.gridheight=1;
				cw.gridwidth=8;
				cw.insets = new Insets(0,30,0,0);
				cw.fill = GridBagConstraints.HORIZONTAL;
				gridbagw.setConstraints(cb8,cw);
				wpane.add(cb8);
				cw.gridx=0;
				cw.gridy=9;
				cw.gridheight=1;
				cw.gridwidth=1;
				cw.anchor = GridBagConstraints.WEST;
				cw.insets = new Insets(0,60,0,0);
				cw.fill = GridBagConstraints.NONE;
				gridbagw.setConstraints(rb8b,cw);
				wpane.add(rb8b);
				cw.gridx=1;
				cw.gridy=9;
				cw.gridheight=1;
				cw.gridwidth=1;
				cw.insets = new Insets(0,5,0,0);
				cw.fill = GridBagConstraints.NONE;
				gridbagw.setConstraints(trkennf,cw);
				wpane.add(trkennf);
			}
			cw.gridx=0;
			cw.gridy=10;
			cw.gridwidth=2;
			cw.anchor = GridBagConstraints.WEST;
			cw.insets = new Insets(0,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(cb2,cw);
			wpane.add(cb2);
			cw.gridx=0;
			cw.gridy=11;
			cw.insets = new Insets(0,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(cb3,cw);
			wpane.add(cb3);

			JLabel tl1 = new JLabel("Ausgabe von Gruppe: ");
			JLabel tl2 = new JLabel(" bis Gruppe: ");
			cw.gridx=0;
			cw.gridy=12;
			cw.gridwidth=1;
			cw.weightx=0.0;
			cw.insets = new Insets(10,10,10,0);
			cw.fill = GridBagConstraints.NONE;
			gridbagw.setConstraints(tl1,cw);
			wpane.add(tl1);
			cw.gridx=1;
			cw.gridy=12;
			cw.insets = new Insets(10,5,10,0);
			cw.fill = GridBagConstraints.NONE;
			gridbagw.setConstraints(tf1,cw);
			wpane.add(tf1);
			cw.gridx=2;
			cw.gridy=12;
			cw.insets = new Insets(10,5,10,0);
			cw.fill = GridBagConstraints.NONE;
			gridbagw.setConstraints(tl2,cw);
			wpane.add(tl2);
			cw.gridx=3;
			cw.gridy=12;
			cw.weightx=1.0;
			cw.insets = new Insets(10,5,10,10);
			cw.fill = GridBagConstraints.NONE;
			gridbagw.setConstraints(tf2,cw);
			wpane.add(tf2);
			cw.gridx=0;
			cw.gridy=13;
			cw.gridwidth=4;
			cw.insets = new Insets(0,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(cb5,cw);
			wpane.add(cb5);
			cw.gridx=0;
			cw.gridy=14;
			cw.gridwidth=4;
			cw.insets = new Insets(0,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(cb6,cw);
			wpane.add(cb6);

			final JLabel anzl = new JLabel("Anzahl zu druckende Exemplare:",SwingConstants.RIGHT);
			cw.gridx=0;
			cw.gridy=15;
			cw.gridwidth=3;
			cw.insets = new Insets(10,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(anzl,cw);
			wpane.add(anzl);
			cw.gridx=3;
			cw.gridy=15;
			cw.gridwidth=1;
			cw.insets = new Insets(10,5,0,0);
			cw.fill = GridBagConstraints.NONE;
			gridbagw.setConstraints(tf3,cw);
			wpane.add(tf3);
			
			// Logo printing defaults on if any of the three header images is set to print.
			boolean printkopf=false;
			if (mer.dein.img1print) printkopf=true;
			if (mer.dein.img2print) printkopf=true;
			if (mer.dein.img3print) printkopf=true;
			final JCheckBox logob = new JCheckBox("\"Kopf-Logos\" drucken",printkopf);
			cw.gridx=0;
			cw.gridy=16;
			cw.gridwidth=2;
			cw.insets = new Insets(10,5,0,0);
			cw.fill = GridBagConstraints.NONE;
			gridbagw.setConstraints(logob,cw);
			wpane.add(logob);

			final JCheckBox sortiere = new JCheckBox("Sortieren");
			cw.gridx=4;
			cw.gridy=15;
			cw.gridwidth=2;
			cw.insets = new Insets(10,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(sortiere,cw);
			wpane.add(sortiere);

			final ImageIcon sort1 = new ImageIcon("images/sortiere1.gif");
			final ImageIcon sort2 = new ImageIcon("images/sortiere2.gif");
			final JLabel sortlabel = new JLabel(sort2);
			cw.gridx = 6;
			cw.gridy = 15;
			cw.insets = new Insets(10,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(sortlabel,cw);
			wpane.add(sortlabel);
			sortiere.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (sortiere.isSelected()) sortlabel.setIcon(sort1);
					else sortlabel.setIcon(sort2);
				}
			});
			
			wpane.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder("Ausgabe von"),
				wpane.getBorder()));

			diapane.add(spane);
			diapane.add(wpane);
			Button but = new Button();


			final int fmod = mod;

    			but.printbutton2.addActionListener(new ActionListener() {
    				public void actionPerformed(ActionEvent e) {
    					// Bit layout of ret: 0x01 cb4, 0x02 cb2, 0x04 cb3, 0x08 cb5, 0x10 cb1,
    					// 0x20 cb0, 0x40 cb6, 0x80 cb7, 0x100 cob, 0x200 cb4a, 0x400 cb4b, 0x800
    					// sort, 0x1000 cb01, 0x2000 cb8. The first line assigns instead of or-ing,
    					// so bits from an earlier click are cleared.
    					if (cb1.isSelected()) ret = 0x10;
    					else ret = 0;
    					if (cb2.isSelected()) ret |= 0x02;
    					if (cb3.isSelected()) ret |= 0x04;
    					if (cb4.isSelected()) ret |= 0x01;
    					if (cb4a.isSelected()) ret |= 0x0200;
    					if (cb4b.isSelected()) ret |= 0x0400;
    					if (cb5.isSelected()) ret |= 0x08;
    					if (cb6.isSelected()) ret |= 0x40;
    					if (cb0.isSelected()) ret |= 0x20;
    					if (cb7.isSelected()) ret |= 0x80;
    					if (cob.isSelected()) ret |= 0x100;
    					if (cb01.isSelected()) ret |= 0x1000;
    					int start = tf1.getValue();
    					int ende = tf2.getValue();
    		
						int anze = tf3.getValue();
						// 0x0800 is set only when sorting is checked and more than one copy is
						// printed.
						if (sortiere.isSelected() && (anze>1)) ret |= 0x0800;
    					if (cb8.isSelected()) ret |= 0x2000;
    					int strgr=0;
    					// strgr stays 0 unless cb8 is checked.
    					if (cb8.isSelected()) strgr = trkennf.getValue();
						int aktrd = 1;
						if (fmod == 1) {
							aktrd = tf4.getValue();
						}
						dia.dispose();
						Turniereinteilung tureint;
						if (fmod == 1) {
							tureint = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,1,aktrd,strgr);
						} else if ((ret & 0x0600)>0) {
							tureint = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,3,aktrd,strgr);
						} else {
							tureint = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,strgr);
						}

						tureint.copies = anze;
						tureint.roben=0;
						tureint.rlinks=10;
						tureint.printkopf = logob.isSelected();
						tureint.drucke();
						tureint.dispose();
						try {
							turnierFensterframe.setSelected(true);
						} catch (PropertyVetoException e1) {
						}
    					}
    			});
    			but.monitorbutton.addActionListener(new ActionListener() {
    				public void actionPerformed(ActionEvent e) {
    					NameListeNeu2 neu;
    					for (int j = 0;j<((Vector)aktklasse.namen.elementAt(0)).size();j++) {
    						neu = (NameListeNeu2)((Vector)aktklasse.namen.elementAt(0)).elementAt(j);
    					}

    					if (cb1.isSelected()) ret = 0x10;
    					else ret = 0;
    					if (cb2.isSelected()) ret |= 0x02;
    					if (cb3.isSelected()) ret |= 0x04;
    					if (cb4.isSelected()) ret |= 0x01;
    					if (cb4a.isSelected()) ret |= 0x0200;
    					if (cb5.isSelected()) ret |= 0x08;
    					if (cb6.isSelected()) ret |= 0x40;
    					if (cb7.isSelected()) ret |= 0x80;
    					if (cob.isSelected()) ret |= 0x0100;
    					if (cb8.isSelected()) ret |= 0x2000;
    					if (cb01.isSelected()) ret |= 0x1000;
    					int strgr=0;
    					if (cb8.isSelected()) strgr = trkennf.getValue();
    					int start = tf1.getValue();
    					int ende = tf2.getValue();
    					dia.dispose();
						deskdim = desk.getSize(deskdim);
						int aktrd = 1;
						if (fmod == 1) {
							aktrd = tf4.getValue();
						}
						Turniereinteilung tein;
						if (fmod == 1) {
							tein = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,1,aktrd,strgr);
						} else  {
							tein = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,strgr);
						}
						// Caps the preview at the desktop size minus 20 and adds 20 to the width
						// when a vertical scroll is needed. Example: desktop 1000x700 and
						// preferred 800x900 give 820x680.
						Dimension dt = new Dimension();
						Dimension d2 = new Dimension();
						d2 = tein.getPreferredSize();
						dt = desk.getSize();
						dt.width-=20;
						dt.height-=20;
						if (d2.height > dt.height) d2.width+=20;
						dt.height = Math.min(dt.height,d2.height);
						dt.width = Math.min(dt.width,d2.width);
						tein.setPreferredSize(dt);

						desk.add(tein,6);
						try {
						    tein.pack();
						    tein.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
						    tein.show();
						    tein.setSelected(true);
						} catch (PropertyVetoException e1) {
						}
    					}
				});
    			but.exitbutton.addActionListener(new ActionListener() {
				    public void actionPerformed(ActionEvent e) {
					dia.dispose();
						try {
							fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_ACTIVATED);
							turnierFensterframe.setSelected(true);
						} catch (PropertyVetoException e1) {
						}
				    }
				});
    			but.savebutton.addActionListener(new ActionListener() {
    				public void actionPerformed(ActionEvent e) {
    					if (cb1.isSelected()) ret = 0x10;
    					else ret = 0;

    					if (cb2.isSelected()) ret |= 0x02;
    					if (cb3.isSelected()) ret |= 0x04;
    					if (cb4.isSelected()) ret |= 0x01;
    					if (cb4a.isSelected()) ret |= 0x0200;
    					if (cb5.isSelected()) ret |= 0x08;
    					if (cb6.isSelected()) ret |= 0x40;
    					if (cb0.isSelected()) ret |= 0x20;
    					if (cb7.isSelected()) ret |= 0x80;
    					int start = tf1.getValue();
    					int ende = tf2.getValue();

						int aktrd = 1;
						if (fmod == 1) {
							aktrd = tf4.getValue();
						}
					if (cb01.isSelected()) ret |= 0x1000;
					if (cb8.isSelected()) ret |= 0x2000;
					int strgr=0;
					if (cb8.isSelected()) strgr = trkennf.getValue();
					dia.setVisible(false);
						Turniereinteilung tframe;
						if (fmod == 1) {
							tframe = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,1,aktrd,strgr);
						} else  {
							tframe = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,strgr);
						}

						JFileChooser fc = new JFileChooser();

						String [] htmstr = {"HTML", "HTM"};
						fc.setAcceptAllFileFilterUsed(true);
						fc.addChoosableFileFilter(new TurnierFilter(htmstr, "HTML-Dateien"));
					
						String direct = "export";
					fc.setCurrentDirectory(new File(direct));
					Dimension d = fc.getPreferredSize();
					d.width+=50;
					fc.setPreferredSize(d);
						// The default file is export/ followed by the tournament date as yy_MM_dd
						// and then "nam.html". The chooser starts in the relative "export"
						// directory.
						SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
					String dateistr = formatter.format(turnier.datum)+"nam";
						fc.setSelectedFile(new File(direct+"/"+dateistr+".html"));
					int returnVal = fc.showDialog(PaarTurnierFenster.this,"Speichern");
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File file = fc.getSelectedFile();
						DataOutputStream out = null;
						try {
							FileOutputStream fileout = new FileOutputStream(file);
							out = new DataOutputStream(fileout);
							tframe.speicherhtml(out);
							// The closing tags are written here, after speicherhtml's output.
							out.writeBytes("</body></html>");
							out.close();
						} catch (Exception e1) {
						}
					}
						tframe.dispose();
						dia.dispose();
						try {
							setSelected(false);
						} catch (Exception e1) {
						}
    				}
				});
    				but.saveasbutton.addActionListener(new ActionListener() {
    				public void actionPerformed(ActionEvent e) {
    					if (cb1.isSelected()) ret = 0x10;
    					else ret = 0;

    					if (cb2.isSelected()) ret |= 0x02;
    					if (cb3.isSelected()) ret |= 0x04;
    					if (cb4.isSelected()) ret |= 0x01;
    					if (cb4a.isSelected()) ret |= 0x0200;
    					if (cb5.isSelected()) ret |= 0x08;
    					if (cb6.isSelected()) ret |= 0x40;
    					if (cb0.isSelected()) ret |= 0x20;
    					if (cb7.isSelected()) ret |= 0x80;
    					int start = tf1.getValue();
    					int ende = tf2.getValue();
						dia.dispose();

						int aktrd = 1;
						if (fmod == 1) {
							aktrd = tf4.getValue();
						}
					if (cb01.isSelected()) ret |= 0x1000;
					if (cb8.isSelected()) ret |= 0x2000;
					int strgr=0;
					if (cb8.isSelected()) strgr = trkennf.getValue();
					Turniereinteilung tframe;
						if (fmod == 1) {
							tframe = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,1,aktrd,strgr);
						} else  {
							tframe = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,strgr);
						}

						tframe.speichertxt();
						tframe.dispose();
						try {
							turnierFensterframe.setSelected(true);
						} catch (PropertyVetoException e1) {
						}
    				}
				});
    				but.sendbutton.addActionListener(new ActionListener() {
    				public void actionPerformed(ActionEvent e) {
    					if (cb1.isSelected()) ret = 0x10;
    					else ret = 0;

    					if (cb2.isSelected()) ret |= 0x02;
    					if (cb3.isSelected()) ret |= 0x04;
    					if (cb4.isSelected()) ret |= 0x01;
    					if (cb4a.isSelected()) ret |= 0x0200;
    					if (cb5.isSelected()) ret |= 0x08;
    					if (cb6.isSelected()) ret |= 0x40;
    					if (cb0.isSelected()) ret |= 0x20;
    					if (cb7.isSelected()) ret |= 0x80;
    					int start = tf1.getValue();
    					int ende = tf2.getValue();
						dia.dispose();

						int aktrd = 1;
						if (fmod == 1) {
							aktrd = tf4.getValue();
						}
					if (cb01.isSelected()) ret |= 0x1000;
					if (cb8.isSelected()) ret |= 0x2000;
					int strgr=0;
					if (cb8.isSelected()) strgr = trkennf.getValue();
					Turniereinteilung tframe;
						if (fmod == 1) {
							tframe = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,1,aktrd,strgr);
						} else  {
							tframe = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,strgr);
						}

						tframe.speichercsv();
						tframe.dispose();
						try {
							turnierFensterframe.setSelected(true);
						} catch (PropertyVetoException e1) {
						}
    				}
				});
			but.sendbutton.setToolTipText("Teilnehmernamen als CSV-Datei speichern (f\u00fcr vugraph)");
			but.savebutton.setToolTipText("Teilnehmernamen als HTML-Datei speichern");
			but.saveasbutton.setToolTipText("Teilnehmernamen als TXT-Datei speichern");
			but.printbutton2.setToolTipText("Turniereinteilung auf ausgew\u00e4hlten Drucker drucken");
			but.sendbutton.setText("Speichern (CSV)");
			but.sendbutton.setIcon(but.savebutton.getIcon());
			but.savebutton.setText("Speichern (HTML)");
			but.saveasbutton.setText(" Speichern (TXT) ");
			JPanel bupane = new JPanel();
			GridBagLayout gb = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			bupane.setLayout(gb);
			c.gridx=0;
			c.gridy=0;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets = new Insets(2,2,2,2);
			gb.setConstraints(but.savebutton,c);
			bupane.add(but.savebutton);
			c.gridx=0;
			c.gridy=1;
			gb.setConstraints(but.saveasbutton,c);
			bupane.add(but.saveasbutton);
			c.gridx=1;
			c.gridy=0;
			gb.setConstraints(but.monitorbutton,c);
			bupane.add(but.monitorbutton);
			c.gridx=1;
			c.gridy=1;
			gb.setConstraints(but.printbutton2,c);
			bupane.add(but.printbutton2);
			c.gridx=2;
			c.gridy=0;
			c.gridheight=1;
			gb.setConstraints(but.sendbutton,c);
			bupane.add(but.sendbutton);
			c.gridx=2;
			c.gridy=1;
			c.gridheight=1;
			gb.setConstraints(but.exitbutton,c);
			bupane.add(but.exitbutton);

			diapane.add(bupane);
			dia.setContentPane(new JScrollPane(diapane));
			// Adds 20 to each preferred dimension but caps the dialog at desktop width minus 10
			// and height minus 20. Example: preferred 600x900 on a 1024x768 desktop gives 620x748.
			Dimension tldim = dia.getPreferredSize();
			Dimension ddim = desk.getSize();
			tldim.width = Math.min(tldim.width+20,ddim.width-10);
			tldim.height = Math.min(tldim.height+20,ddim.height-20);
			dia.setPreferredSize(tldim);
			dia.pack();

			desk.add(dia,7);
			dia.show();
            	
			// Namen alphabetisch in die ueber "next" verkettete Liste einsortieren
			int k = 0;

			// PRIMARY strength ignores case and accent differences, so "müller" and "Muller"
			// compare equal.
			Collator geCollator = Collator.getInstance(Locale.GERMANY);
			geCollator.setStrength(Collator.PRIMARY);
			// Resets the head so the rebuilt chain starts with only this entry. Every other linked
			// entry gets its next overwritten when it is inserted.
			NameListeNeu2 testname = (NameListeNeu2)((Vector)aktklasse.namen.elementAt(0)).elementAt(0);
			testname.next = 0;
			boolean namenfl = true;
			for (i=0;i<aktklasse.namen.size();i++) {
				Vector v = (Vector)aktklasse.namen.elementAt(i);
				for (j=0;j<v.size();j++) {
					testname = (NameListeNeu2)v.elementAt(j);
					// Only entries with a positive nummer are linked, because the link value is
					// the nummer itself and 0 is the end marker.
					if (testname.nummer > 0) {
					int l;
					for (l=0;l<testname.anzspieler;l++) {
						testname.spielername[l] = testname.spielername[l].trim();					
						if (testname.spielername[l].length() == 0) namenfl = false;
					}

					int start = 0;

					int test = 0;
					String pruefstr = "";
					String teststr = "";
					// Cuts a leading "Herr" or "Frau" (4 characters), then everything up to and
					// including the first ". ". So "Frau Dr. Meier" is compared as "Meier".
					if (testname.spielername[0].indexOf("Herr") == 0 ||
					    testname.spielername[0].indexOf("Frau") == 0)
						teststr = testname.spielername[0].substring(4).trim();
					else
						teststr = testname.spielername[0];

					if (( k = teststr.indexOf(". ")) >=0)
						teststr = teststr.substring(k+2);

					// je nach Namensmodus nur den Teil nach dem ersten Leerzeichen vergleichen
					if (namenmodust[1])
					if (( k = teststr.indexOf(" ")) >= 0)
						teststr = teststr.substring(k+1);

					NameListeNeu2 pltest = (NameListeNeu2)((Vector)aktklasse.namen.elementAt(gkon(start))).elementAt(pkon(start));
					NameListeNeu2 altn = (NameListeNeu2)((Vector)aktklasse.namen.elementAt(gkon(start))).elementAt(pkon(start));
						// Walks from the head with altn one step behind pltest. Equal names (test
						// 0) keep walking, so names that compare equal stay in insertion order.
						do {
							altn = pltest;
							pltest = (NameListeNeu2)((Vector)aktklasse.namen.elementAt(gkon(start))).elementAt(pkon(start));
							start = pltest.next;
							// The chain entry must be stripped exactly like teststr above, or the
							// two sides are compared in different forms.
							if (pltest.spielername[0].indexOf("Herr") == 0 ||
							pltest.spielername[0].indexOf("Frau") == 0)
								pruefstr = pltest.spielername[0].substring(4).trim();
							else
								pruefstr = pltest.spielername[0];

							if (( k = pruefstr.indexOf(". ")) >=0)
								pruefstr = pruefstr.substring(k+2);

							// je nach Namensmodus nur den Teil nach dem ersten Leerzeichen vergleichen
							if (namenmodust[1])
							if (( k = pruefstr.indexOf(" ")) >= 0)
								pruefstr = pruefstr.substring(k+1);

							test = geCollator.compare(teststr,pruefstr);
							// A name that is empty after stripping counts as larger than every
							// other name and is therefore appended at the end.
							if ((test<0) && (teststr.length()<1))
								test=1;
						} while ((test>=0) && (start != 0));
						// If the walk reached the end and no name was larger, the entry is
						// appended after the last one. Otherwise it is linked after altn, the
						// entry visited before the first larger name (the head itself if the head
						// is already larger). The new entry is never placed before the head.
						if ((test>=0) && (start==0)) {
							testname.next = pltest.next;
							pltest.next = testname.nummer;
						} else {
							testname.next = altn.next;
							altn.next = testname.nummer;
						}
					}
				}
			}
            
		}
	}
}
