/*
 * Builds an internal frame for editing the program presets held in parent.merlinVor. The
 * constructor copies those presets into a working VorEin. It then lays out a GridBagLayout form
 * whose listeners write each edit into that copy: text and number fields on focus loss, combo
 * boxes and check boxes on action. Only OK and a successful Save copy the working values back to
 * parent.merlinVor, while Cancel and the frame's close icon just dispose of the frame and drop the
 * edits. Save first writes the working copy to a file the user picks, through VorEinProperties.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

public class MerlinVoreinstellungen  extends JInternalFrame {
	
	/**
	 * Owning window: its merlinVor holds the live presets, and its desktop is the parent of the
	 * chooser and error dialogs.
	 */
	Merlin parent;
	Container contentPane;
	/**
	 * Working copy of the presets; edits land here and reach parent.merlinVor only through OK or
	 * Save.
	 */
	VorEin vein; 
	Font f1=new Font("Arial", Font.PLAIN, 16);
	Font f2=new Font("Arial", Font.BOLD, 17);

	JTextField lasttext;
	MerlinVoreinstellungen(Merlin fr){
		// The four flags make the frame resizable, closable, maximizable and iconifiable; closing
		// it by its icon disposes it without copying vein back.
		super("Programm-Voreinstellungen",true,true,true,true);
		parent=fr;
		contentPane=getContentPane();
		// The id "ein.vor" is also passed for the help button further down, so a change to it must
		// be made in both places.
		parent.mainHB.enableHelpKey(contentPane,"ein.vor",null);
		JPanel contpane=new JPanel();
		contpane.setLayout(new BoxLayout(contpane,BoxLayout.Y_AXIS));
		JPanel ti=new JPanel();
		GridBagLayout gb=new GridBagLayout();
		// One constraints object is reused for every component; setConstraints stores a copy, so
		// each setting stays in force for later components until it is overwritten, as with the
		// fill set below or the insets from row 1 on.
		GridBagConstraints cb=new GridBagConstraints();
		ti.setLayout(gb);
		// The fields copied here must match the lists in the OK and Save handlers, or a preset is
		// lost or left stale; some, such as druckmodus and farbe, have no control in this form and
		// pass through unchanged.
		vein = new VorEin();
		vein.cpunter=parent.merlinVor.cpunter;
		vein.tl=parent.merlinVor.tl;
		vein.druckmodus=parent.merlinVor.druckmodus;
		vein.butler=parent.merlinVor.butler;
		vein.farbe=parent.merlinVor.farbe;
		vein.cpmodus0=parent.merlinVor.cpmodus0;
		vein.cpmodus1=parent.merlinVor.cpmodus1;
		vein.untermodus0=parent.merlinVor.untermodus0;
		vein.untermodus1=parent.merlinVor.untermodus1;
		vein.naueber=parent.merlinVor.naueber;
		vein.anzspieler=parent.merlinVor.anzspieler;
	    vein.gesamt=parent.merlinVor.gesamt;
        vein.gesamtr=parent.merlinVor.gesamtr;
        vein.gesamtpkt=parent.merlinVor.gesamtpkt;
        vein.zwangsabstieg=parent.merlinVor.zwangsabstieg;
        vein.teamspmod=parent.merlinVor.teamspmod;
        vein.imppkt=parent.merlinVor.imppkt;
        
		//Panel für TL
		cb.fill=GridBagConstraints.HORIZONTAL;
		JLabel tl1=new JLabel("Turnierleitung: ",SwingConstants.RIGHT);
		tl1.setFont(f1);
		cb.gridx=0;
		cb.gridy=0;
		gb.setConstraints(tl1, cb);
		ti.add(tl1);
		// 20 is the column count that sets the field's preferred width.
		JTextField tf1=new JTextField(vein.tl,20);
		tf1.setFont(f1);
		// Keeps the look-and-feel border and adds 3 pixels of padding on the left and right.
		tf1.setBorder(BorderFactory.createCompoundBorder(tf1.getBorder(),
				BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx=1;
		cb.gridy=0;
		// Spans columns 1 to 4, level with the wider rows below; gridwidth 4 carries over until
		// row 1 resets it.
		cb.gridwidth=4;
		gb.setConstraints(tf1, cb);
		ti.add(tf1);
		// Committed on focus loss, like the number fields.
		tf1.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent fe) {
				vein.tl = tf1.getText();
			}
		});
		
		//Panel für Butler (Label und Feld werden nicht angezeigt)
		JLabel tl1n=new JLabel("Butlerwertung: Anzahl der Streichresultate:  1/ ",SwingConstants.RIGHT);
		tl1n.setFont(f1);
		cb.gridx=0;
		cb.gridy=1;
		cb.gridwidth=2;
		// The top inset of 10 sets the scoring block apart from the name row and stays in force
		// until row 3 replaces it.
		cb.insets=new Insets(10,0,0,0);
		gb.setConstraints(tl1n, cb);
		// No listener is attached to this field, so vein.butler keeps the value copied from
		// parent.merlinVor.
		WholeNumberField bstr = new WholeNumberField(vein.butler,2);
		bstr.setFont(f1);
		cb.gridx=2;
		cb.gridy=1;
		cb.gridwidth=1;
		gb.setConstraints(bstr, cb);

		JLabel tl11n=new JLabel("  der Anschriften (0: keine Anschriften)",SwingConstants.LEFT);
		tl11n.setFont(f1);
		cb.gridx=3;
		cb.gridy=1;
		cb.gridwidth=2;
		gb.setConstraints(tl11n, cb);

		JLabel tl1gn=new JLabel("normiertes Gesamtpunktverfahren: Anzahl der Streichresultate:  1/ ",SwingConstants.RIGHT);
		tl1gn.setFont(f1);
		cb.gridx=0;
		cb.gridy=2;
		cb.gridwidth=2;
		cb.insets=new Insets(10,0,0,0);
		gb.setConstraints(tl1gn, cb);
		ti.add(tl1gn);
		// In rows 2 to 5 each cell draws only its outer gray sides, so together they frame the
		// scoring options; the blank label in row 3, column 4, supplies the right edge there.
		tl1gn.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(1,1,0,0,Color.gray),
				new EmptyBorder(5,5,0,0)));
		
		WholeNumberField bstrg = new WholeNumberField(vein.gesamt,2);
		bstrg.setFont(f1);
		cb.gridx=2;
		cb.gridy=2;
		cb.gridwidth=1;
		gb.setConstraints(bstrg, cb);
		ti.add(bstrg);
		bstrg.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(1,0,0,0,Color.gray),
				new EmptyBorder(5,0,0,0)));
		
		JLabel tl11gn=new JLabel("  der Anschriften (0: keine Anschriften)",SwingConstants.LEFT);
		tl11gn.setFont(f1);
		tl11gn.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(1,0,0,1,Color.gray),
				new EmptyBorder(5,0,0,5)));
		cb.gridx=3;
		cb.gridy=2;
		cb.gridwidth=2;
		gb.setConstraints(tl11gn, cb);
		ti.add(tl11gn);

		bstrg.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent fe) {
				// The event source is bstrg itself, so the cast matches; the other number fields
				// repeat this pattern.
				WholeNumberField tf = (WholeNumberField)fe.getSource();
				vein.gesamt = tf.getValue();
			}	
		});

		JLabel tl12grn=new JLabel("Rundung Datumsscore auf: ",SwingConstants.RIGHT);
		tl12grn.setFont(f1);
		tl12grn.setBorder(new MatteBorder(0,1,0,0,Color.gray));
		cb.gridx=0;
		cb.gridy=3;
		cb.gridwidth=2;
		cb.insets=new Insets(3,0,3,0);
		gb.setConstraints(tl12grn, cb);
		ti.add(tl12grn);

		final JComboBox cb1gcb=new JComboBox();
		cb1gcb.addItem("1er Stelle");
		cb1gcb.addItem("10er Stelle");
		// The stored index picks the entry directly, e.g. gesamtr 1 shows "10er Stelle";
		// setSelectedIndex throws IllegalArgumentException for any index outside -1 to 1.
		cb1gcb.setSelectedIndex(vein.gesamtr);
		cb.gridx=2;
		cb.gridy=3;
		cb.gridwidth=2;
		gb.setConstraints(cb1gcb, cb);
		ti.add(cb1gcb);

		// Attached after the initial selection, so setting that selection does not fire into vein.
		cb1gcb.addActionListener(new ActionListener( ) {
			public void actionPerformed(ActionEvent e) {
				vein.gesamtr=cb1gcb.getSelectedIndex();
			}
		});
		
		// Blank cell whose only job is to carry the right-hand edge of the gray frame in row 3.
		JLabel tlge1=new JLabel(" ",SwingConstants.RIGHT);
		tlge1.setFont(f1);
		tlge1.setBorder(new MatteBorder(0,0,0,1,Color.gray));
		cb.gridx=4;
		cb.gridy=3;
		cb.gridwidth=1;
		gb.setConstraints(tlge1, cb);
		ti.add(tlge1);

		JLabel tlge2=new JLabel("Prozentwertungen: +10% entsprechen: ",SwingConstants.RIGHT);
		tlge2.setFont(f1);
		tlge2.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0,1,1,0,Color.gray),
				new EmptyBorder(0,5,5,0)));
		cb.gridx=0;
		cb.gridy=4;
		cb.gridwidth=2;
		cb.insets=new Insets(0,0,5,0);
		gb.setConstraints(tlge2, cb);
		ti.add(tlge2);
		
		WholeNumberField gesamtpktf=new WholeNumberField(vein.gesamtpkt,2);
		gesamtpktf.setFont(f1);
		gesamtpktf.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0,0,1,0,Color.gray),
				new EmptyBorder(0,0,5,0)));
		cb.gridx=2;
		cb.gridy=4;
		cb.gridwidth=1;
		gb.setConstraints(gesamtpktf, cb);
		ti.add(gesamtpktf);

		JLabel tlge3=new JLabel(" Punkten",SwingConstants.LEFT);
		tlge3.setFont(f1);
		tlge3.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0,0,1,1,Color.gray),
				new EmptyBorder(0,0,5,5)));
		cb.gridx=3;
		cb.gridy=4;
		cb.gridwidth=2;
		gb.setConstraints(tlge3, cb);
		ti.add(tlge3);

		gesamtpktf.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent fe) {
				WholeNumberField tf = (WholeNumberField)fe.getSource();
				vein.gesamtpkt = tf.getValue();
			}	
		});
		
		JLabel tlimps2=new JLabel("IMP-Wertungen: +10% entsprechen: ",SwingConstants.RIGHT);
		tlimps2.setFont(f1);
		tlimps2.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0,1,1,0,Color.gray),
				new EmptyBorder(0,5,5,0)));
		cb.gridx=0;
		cb.gridy=5;
		cb.gridwidth=2;
		cb.insets=new Insets(1,0,1,0);
		gb.setConstraints(tlimps2, cb);
		ti.add(tlimps2);
		
		WholeNumberField impspktf=new WholeNumberField(vein.imppkt,2);
		impspktf.setFont(f1);
		impspktf.setBorder(new MatteBorder(0,0,1,0,Color.gray));
		impspktf.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0,0,1,0,Color.gray),
				new EmptyBorder(0,0,5,0)));
		cb.gridx=2;
		cb.gridy=5;
		cb.gridwidth=1;
		gb.setConstraints(impspktf, cb);
		ti.add(impspktf);

		JLabel tlimps3=new JLabel(" IMP",SwingConstants.LEFT);
		tlimps3.setFont(f1);
		tlimps3.setBorder(new MatteBorder(0,0,1,1,Color.gray));
		tlimps3.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0,0,1,1,Color.gray),
				new EmptyBorder(0,0,5,5)));
		cb.gridx=3;
		cb.gridy=5;
		cb.gridwidth=2;
		gb.setConstraints(tlimps3, cb);
		ti.add(tlimps3);

		impspktf.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent fe) {
				WholeNumberField tf = (WholeNumberField)fe.getSource();
				vein.imppkt = tf.getValue();
			}	
		});
		
		// Starts checked or unchecked from vein.teamspmod; the listener below keeps the two in
		// step.
		JCheckBox teamspmodcb=new JCheckBox("\"externe SP-Tabellen\" bei Teamturnieren nutzen",vein.teamspmod);
		teamspmodcb.setFont(f1);
		JPanel pcb1=new JPanel();
		pcb1.add(teamspmodcb);
		cb.gridx=0;
		cb.gridy=6;
		// Width 6 spans the whole grid, so the panel's default centered FlowLayout centers the
		// check box across the form.
		cb.gridwidth=6;
		cb.anchor=GridBagConstraints.CENTER;
		cb.insets=new Insets(1,0,1,0);
		cb.fill=GridBagConstraints.HORIZONTAL;
		gb.setConstraints(pcb1, cb);
		ti.add(pcb1);
		
		teamspmodcb.addActionListener(new ActionListener( ) {
			public void actionPerformed(ActionEvent e) {
				// This local cb shadows the outer GridBagConstraints named cb; here it is the
				// check box that fired.
				JCheckBox cb = (JCheckBox)e.getSource();
				vein.teamspmod=cb.isSelected();
			}
		});

		//Panel für Namensübernahme
		JPanel naup=new JPanel();
		JLabel tl71=new JLabel("Namenübernahme: bei \"Namensgleichheit\" zusätzlich ",SwingConstants.CENTER);
		tl71.setFont(f1);
		naup.add(tl71);
		final JComboBox nau=new JComboBox();
		nau.addItem("Initiale");
		nau.addItem("Vorname");
		nau.addItem("\"Nichts\"");
		nau.setFont(f1);
		// Index 0 is Initiale, 1 Vorname, 2 Nichts; naueber must lie between -1 and 2, or
		// setSelectedIndex throws.
		nau.setSelectedIndex(vein.naueber);
		naup.add(nau);
		naup.setBorder(new MatteBorder(1,0,1,0,Color.gray));
		cb.gridx=0;
		cb.gridwidth=6;
		// Rows 7 to 12 are empty, and GridBagLayout gives empty rows no height, so this panel sits
		// directly under row 6.
		cb.gridy=13;
		gb.setConstraints(naup, cb);
		ti.add(naup);
		nau.addActionListener(new ActionListener( ) {
			public void actionPerformed(ActionEvent e) {
				JComboBox cb=(JComboBox)e.getSource();
				vein.naueber = cb.getSelectedIndex();
			}
		});
		
		//Panel für Zwangsabstieg
		final JCheckBox abmodus=new JCheckBox("Automatischer Abstieg bei mehrmaligem \"Unten-Spielen\"",vein.zwangsabstieg);
		abmodus.setFont(f1);
		abmodus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JCheckBox cb = (JCheckBox)e.getSource();
				vein.zwangsabstieg=cb.isSelected();
			}
		});
		cb.gridx=0;
		cb.gridy=14;
		cb.gridwidth=6;
		// NONE keeps the check box at its preferred width, so the CENTER anchor set in row 6
		// centers it.
		cb.fill=GridBagConstraints.NONE;
		gb.setConstraints(abmodus, cb);
		ti.add(abmodus);

		final JPanel bp=new JPanel();
		Button bu=new Button();
		// Added before the button panel, so the vertical BoxLayout places the form above the
		// buttons.
		contpane.add(ti);
		
		bp.add(bu.savebutton);
		bp.add(bu.okbutton);
		bp.add(bu.cancelbutton);
		bp.add(bu.helpbutton);
		parent.mainHB.enableHelpOnButton(bu.helpbutton,"ein.vor",null);
		// Disposes without touching parent.merlinVor, so every edit made in this frame is dropped.
		bu.cancelbutton.addActionListener( new ActionListener( ) {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		bu.okbutton.addActionListener( new ActionListener( ) {
			public void actionPerformed(ActionEvent e)
			{				
				// Copies the same fields the constructor read, including those this form cannot
				// change.
				parent.merlinVor.druckmodus=vein.druckmodus;
				parent.merlinVor.tl=vein.tl;
				parent.merlinVor.cpunter=vein.cpunter;
				parent.merlinVor.butler=vein.butler;
				parent.merlinVor.gesamt=vein.gesamt;
                parent.merlinVor.gesamtr=vein.gesamtr;
                parent.merlinVor.gesamtpkt=vein.gesamtpkt;
				parent.merlinVor.farbe=vein.farbe;
				parent.merlinVor.cpmodus0=vein.cpmodus0;
				parent.merlinVor.cpmodus1=vein.cpmodus1;
				parent.merlinVor.untermodus0=vein.untermodus0;
				parent.merlinVor.untermodus1=vein.untermodus1;
				parent.merlinVor.naueber=vein.naueber;
				parent.merlinVor.anzspieler=vein.anzspieler;
				parent.merlinVor.zwangsabstieg=vein.zwangsabstieg;
				parent.merlinVor.teamspmod=vein.teamspmod;
				parent.merlinVor.imppkt=vein.imppkt;
				
				dispose();
			}
		});

		bu.savebutton.addActionListener( new ActionListener( ) {
			public void actionPerformed(ActionEvent e)
			{
				// A new chooser is built on each click, offering only the TurnierFilter since the
				// accept-all filter is switched off, opening in the ini folder under the working
				// directory.
				JFileChooser fc = new JFileChooser();
				TurnierFilter filter=new TurnierFilter("ein","Programmeinstellungen");
				fc.addChoosableFileFilter(filter);
				fc.setAcceptAllFileFilterUsed(false);
				String direct=System.getProperty("user.dir");
				fc.setCurrentDirectory(new File(direct+"/ini"));
				Dimension d1 = fc.getPreferredSize();
				// Widens the chooser by 50 pixels over its own preferred width.
				d1.width = d1.width+50;
				fc.setPreferredSize(d1);
				// Preselects the preset file named in parent.vorein, so a plain confirm writes
				// back to it.
				fc.setSelectedFile(new File(parent.vorein));
				int returnVal = fc.showDialog(parent.desktop,"Speichern");
				// Cancelling the chooser leaves the frame open and parent.merlinVor untouched.
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					VorEinProperties mprop = new VorEinProperties();
					// new FileOutputStream throws FileNotFoundException, a subclass of
					// IOException, when the chosen path can't be opened, so that case lands in the
					// same catch.
					try {
						// The presets are copied back only when the write returns without an
						// IOException. The frame is closed only after a successful write.
						mprop.speicherProperties(new FileOutputStream(file),vein);
						parent.merlinVor.druckmodus=vein.druckmodus;
						parent.merlinVor.tl=vein.tl;
						parent.merlinVor.cpunter=vein.cpunter;
						parent.merlinVor.butler=vein.butler;
						parent.merlinVor.gesamt=vein.gesamt;
		                parent.merlinVor.gesamtr=vein.gesamtr;
		                parent.merlinVor.gesamtpkt=vein.gesamtpkt;
						parent.merlinVor.farbe=vein.farbe;
						parent.merlinVor.cpmodus0=vein.cpmodus0;
						parent.merlinVor.cpmodus1=vein.cpmodus1;
						parent.merlinVor.untermodus0=vein.untermodus0;
						parent.merlinVor.untermodus1=vein.untermodus1;
						parent.merlinVor.naueber=vein.naueber;
						parent.merlinVor.anzspieler=vein.anzspieler;
						parent.merlinVor.zwangsabstieg=vein.zwangsabstieg;
						parent.merlinVor.imppkt=vein.imppkt;
						parent.merlinVor.teamspmod=vein.teamspmod;
					} catch(IOException io) {
						// Shows the exception text; the return keeps the frame open with the edits
						// still in vein, so the user can try another file or press OK.
						JOptionPane.showMessageDialog(parent.desktop,
								"Die Programmeinstellungen konnten nicht gespeichert werden:\n"+io.getMessage(),
								"Fehler",JOptionPane.ERROR_MESSAGE);
						return;
					}	
					dispose();
				}
			}
		});

		contpane.add(bp);
		// The scroll pane keeps the whole form reachable when the frame is sized smaller than its
		// contents.
		JScrollPane scroll=new JScrollPane(contpane);
		contentPane.add(scroll);
	}
	/**
	 * Icon that paints a 90 by 20 swatch of curr with a one-pixel black outline.
	 */
	class ColorSwatch implements Icon {
		public Color curr;
		public ColorSwatch(Color farbe) {
			curr=farbe;
		}
		public int getIconWidth() { return 90; }
		public int getIconHeight() { return 20; }
		/**
		 * Fills black first, then curr inset by one pixel; at x=0, y=0 the color covers 1 to 88
		 * across and 1 to 18 down, leaving the black rim.
		 */
		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(Color.black);
			g.fillRect(x, y, getIconWidth(), getIconHeight());
			g.setColor(curr);
			g.fillRect(x+1, y+1, getIconWidth()-2, getIconHeight()-2);
		}
	}
	/**
	 * A JLabel that carries one extra Color field, farbe, and adds no behavior.
	 */
	class FLabel extends JLabel{
		Color farbe;
	}
}
