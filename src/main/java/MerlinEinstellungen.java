/*
 * Lets the user edit the program settings held by the parent Merlin frame: on construction it
 * copies the parent's paths, colours, attachment names and printer choice into a fresh MerlinEin
 * and shows them as labelled fields in a grid. One focus listener records the last focused text
 * field in lasttext, and the single "auswählen" button then works on that field, opening a colour
 * chooser for the two colour fields or a file chooser set up for that field. Load fills the fields
 * from settings the parent returns, save copies the fields into mein and passes it to the parent,
 * OK writes the fields straight into the parent and clicks the matching printer menu item, and
 * cancel just closes. All fields are constructor locals captured by the listeners, so every
 * listener is built inside the constructor.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingConstants;

/**
 * Internal Frame fuer Merlineinstellungen
 *
 */

@SuppressWarnings("serial")
public class MerlinEinstellungen extends JInternalFrame {

	/**
	 * Main frame: its values are read when the window opens and written back on OK, and it also
	 * supplies the help broker, the printer list, the printer menu and the load and save calls.
	 */
	Merlin parent;
	Container contentPane;
	/**
	 * Working copy of the settings, filled from the parent at construction. Load replaces it and
	 * save writes into it, but OK ignores it and writes to the parent directly.
	 */
	MerlinEin mein;
	/**
	 * f1 is used for the labels and most fields, f2 for the title above the club field.
	 */
	Font f1 = new Font("Arial",Font.PLAIN,16);
	Font f2 = new Font("Arial",Font.BOLD,17);
	/**
	 * The text field that last gained focus, or null until a field has been focused. It keeps its
	 * value while the button has focus, which is how the button knows which field to act on.
	 */
	JTextField lasttext;
	/**
	 * Used after each button press to move focus to the component after lasttext.
	 */
	FocusManager fm;

	/**
	 * Builds the whole form and wires all buttons. Because the listeners reference the local
	 * fields, these fields exist only as long as the listeners hold them.
	 */
	MerlinEinstellungen(Merlin fr) {
		// The four flags make the internal frame resizable, closable, maximizable and iconifiable.
		super("Programmeinstellungen",true,true,true,true);
		parent = fr;
		contentPane = this.getContentPane();
		// The same help id "ein.ordner" is attached to the help button at the end, so F1 and the
		// button open the same page.
		parent.mainHB.enableHelpKey(contentPane,"ein.ordner",null);
		JPanel contpane = new JPanel();
		contpane.setLayout(new BoxLayout(contpane,BoxLayout.Y_AXIS));
		JPanel ti = new JPanel();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints cb = new GridBagConstraints();
		ti.setLayout(gb);
		fm = FocusManager.getCurrentManager();
		// Datenübernahme
		mein = new MerlinEin();
		// Strings and flags are copied one by one from the parent, so edits in the fields do not
		// reach the parent until OK or a later load and save.
		mein.club = parent.club;
		mein.turnierordner = parent.turnierordner;
		mein.namendatei = parent.namendatei;
		mein.ergebnisordner = parent.ergebnisordner;
		mein.homepageordner = parent.homepageordner;
		mein.hintergrundbild = parent.hintergrundbild;
		mein.hintergrundfarbe = parent.hintergrundfarbe;
		mein.hintergrundtabelle = parent.hintergrundtabelle;
		mein.javascript = parent.javascript;
		mein.textformate = parent.textformate;
		mein.seedingordner = parent.seedingordner;
		// The parent array entries 0 to 4 map to datan1 to datan5, and in the form to tf8, tf9,
		// tf19, tf20 and tf20a. OK writes them back in that order.
		mein.datan1 = parent.datanh[0];
		mein.datan2 = parent.datanh[1];
		mein.datan3 = parent.datanh[2];
		mein.datan4 = parent.datanh[3];
		mein.datan5 = parent.datanh[4];
		mein.turniernamen = parent.turniernamen;
		mein.druckpro = parent.startdruck;
		mein.vorein = parent.vorein;
		mein.jahresordner = parent.jahresordner;
		mein.turniervorgaben = parent.turniervorgaben;
		// The printer comes from the parent's own MerlinEin, not from a plain parent field, and OK
		// writes a chosen printer back there.
		mein.drucker = parent.mein.drucker;
		// Drucker ausgeben
		System.out.println("Drucker: "+mein.drucker);
		// Club
		JTextField tf0 = new JTextField(mein.club,15);
		// One constraints object is reused for every cell. setConstraints stores a copy, so
		// changing gridx and gridy afterwards does not move components already placed. HORIZONTAL
		// fill stays set for all of them.
		cb.fill = GridBagConstraints.HORIZONTAL;
		JLabel tl1 = new JLabel("Turnierordner: ",SwingConstants.RIGHT);
		tl1.setFont(f1);
		cb.gridx = 0; 
		cb.gridy = 1; 
		gb.setConstraints(tl1, cb);
		ti.add(tl1);
		JTextField tf1 = new JTextField(mein.turnierordner,20);
		tf1.setFont(f1);
		// Wraps the field's existing border with 3 pixels of empty space left and right, so the
		// text does not touch the frame. Every field repeats this.
		tf1.setBorder(BorderFactory.createCompoundBorder(tf1.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 1; 
		gb.setConstraints(tf1, cb);
		ti.add(tf1);
		JLabel tl2 = new JLabel("Namendatei: ",SwingConstants.RIGHT);
		tl2.setFont(f1);
		cb.gridx = 0; 
		cb.gridy = 2; 
		gb.setConstraints(tl2, cb);
		ti.add(tl2);
		JTextField tf2 = new JTextField(mein.namendatei,20);
		tf2.setFont(f1);
		tf2.setBorder(BorderFactory.createCompoundBorder(tf2.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 2; 
		gb.setConstraints(tf2, cb);
		ti.add(tf2);
		JLabel tl3 = new JLabel("Ergebnisordner: ",SwingConstants.RIGHT);
		tl3.setFont(f1);
		cb.gridx = 0; 
		cb.gridy = 3; 
		gb.setConstraints(tl3, cb);
		ti.add(tl3);
		JTextField tf3 = new JTextField(mein.ergebnisordner,20);
		tf3.setFont(f1);
		tf3.setBorder(BorderFactory.createCompoundBorder(tf3.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 3; 
		gb.setConstraints(tf3, cb);
		ti.add(tf3);
		JLabel tl4 = new JLabel("Homepageordner: ",SwingConstants.RIGHT);
		tl4.setFont(f1);
		cb.gridx = 0; 
		cb.gridy = 4; 
		gb.setConstraints(tl4, cb);
		ti.add(tl4);
		JTextField tf4 = new JTextField(mein.homepageordner,20);
		tf4.setFont(f1);
		tf4.setBorder(BorderFactory.createCompoundBorder(tf4.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 4; 
		gb.setConstraints(tf4, cb);
		ti.add(tf4);
		JLabel tl11 = new JLabel("Turniernamen: ",SwingConstants.RIGHT);
		tl11.setFont(f1);
		cb.gridx = 0; 
		cb.gridy = 5; 
		gb.setConstraints(tl11, cb);
		ti.add(tl11);
		JTextField tf11 = new JTextField(mein.turniernamen,20);
		tf11.setFont(f1);
		tf11.setBorder(BorderFactory.createCompoundBorder(tf11.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 5; 
		gb.setConstraints(tf11, cb);
		ti.add(tf11);
		JLabel tl5 = new JLabel("Hintergrundbild (Homepage): ",SwingConstants.RIGHT);
		tl5.setFont(f1);
		cb.gridx = 0; 
		cb.gridy = 6; 
		gb.setConstraints(tl5, cb);
		ti.add(tl5);
		JTextField tf5 = new JTextField(mein.hintergrundbild,20);
		tf5.setFont(f1);
		tf5.setBorder(BorderFactory.createCompoundBorder(tf5.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 6; 
		gb.setConstraints(tf5, cb);
		ti.add(tf5);
		JLabel tl12 = new JLabel("Hintergrundfarbe (Homepage): ",SwingConstants.RIGHT);
		tl12.setFont(f1);
		cb.gridx = 0; 
		cb.gridy = 7; 
		gb.setConstraints(tl12, cb);
		ti.add(tl12);
		JTextField tf12 = new JTextField(mein.hintergrundfarbe,20);
		tf12.setFont(f1);
		String hstr = tf12.getText();
		// Short colour strings are padded with '0' up to six characters before parsing. For
		// example "ff8" becomes "ff8000", giving red 255, green 128, blue 0. Characters past the
		// sixth are ignored.
		for (int i = hstr.length();i < 6;i++) {
			hstr = hstr + "0";
		}
		String sstr = hstr.substring(0,2);
		// Each pair of characters is read as base-16. A non-hex pair makes parseInt throw, and
		// that exception leaves the constructor.
		int red = Integer.parseInt(sstr,16);
		int green = Integer.parseInt(hstr.substring(2,4),16);
		int blue = Integer.parseInt(hstr.substring(4,6),16);
		Color calt = new Color(red,green,blue);
		tf12.setBackground(calt);
		tf12.setBorder(BorderFactory.createCompoundBorder(tf12.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 7; 
		gb.setConstraints(tf12, cb);
		ti.add(tf12);
		JLabel tl12a = new JLabel("Hintergrundfarbe - Tabellen (Homepage): ",SwingConstants.RIGHT);
		tl12a.setFont(f1);
		cb.gridx = 0; 
		// Rows 8, 9, 11 and 12 hold no component, and GridBagLayout gives empty rows no height, so
		// these gaps add no space.
		cb.gridy = 10; 
		gb.setConstraints(tl12a, cb);
		ti.add(tl12a);
		JTextField tf12a = new JTextField(mein.hintergrundtabelle,20);
		tf12a.setFont(f1);
		hstr = tf12a.getText();
		// Same parsing for the table colour. Here, and also in focusLost, the colour button and
		// load, padding uses 'f' instead of '0'. So "ff8" shows as 255,128,0 when the window opens
		// but as 255,143,255 ("ff8fff") after the field loses focus.
		for (int i = hstr.length();i < 6;i++) {
			hstr = hstr + "0";
		}
		sstr = hstr.substring(0,2);
		int redTab = Integer.parseInt(sstr,16);
		int greenTab = Integer.parseInt(hstr.substring(2,4),16);
		int blueTab = Integer.parseInt(hstr.substring(4,6),16);
		Color calta = new Color(redTab,greenTab,blueTab);
		tf12a.setBackground(calta);
		tf12a.setBorder(BorderFactory.createCompoundBorder(tf12a.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 10; 
		gb.setConstraints(tf12a, cb);
		ti.add(tf12a);
		JLabel tl6 = new JLabel("JavaSciptdatei (Homepage): ",SwingConstants.RIGHT);
		tl6.setFont(f1);
		cb.gridx = 0; 
		cb.gridy = 13; 
		gb.setConstraints(tl6, cb);
		ti.add(tl6);
		JTextField tf6 = new JTextField(mein.javascript,20);
		tf6.setFont(f1);
		tf6.setBorder(BorderFactory.createCompoundBorder(tf6.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 13; 
		gb.setConstraints(tf6, cb);
		ti.add(tf6);
		JLabel tl7 = new JLabel("Formatdatei (Homepage): ",SwingConstants.RIGHT);
		tl7.setFont(f1);
		cb.gridx = 0; 
		cb.gridy = 14; 
		gb.setConstraints(tl7, cb);
		ti.add(tl7);
		JTextField tf7 = new JTextField(mein.textformate,20);
		tf7.setFont(f1);
		tf7.setBorder(BorderFactory.createCompoundBorder(tf7.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 14; 
		gb.setConstraints(tf7, cb);
		ti.add(tf7);
		JLabel tl8 = new JLabel("Dateianhang (Rundschreiben): ",SwingConstants.RIGHT);
		tl8.setFont(f1);
		cb.gridx = 0; 
		cb.gridy = 15; 
		gb.setConstraints(tl8, cb);
		ti.add(tl8);
		JTextField tf8 = new JTextField(mein.datan1,20);
		tf8.setFont(f1);
		tf8.setBorder(BorderFactory.createCompoundBorder(tf8.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 15; 
		gb.setConstraints(tf8, cb);
		ti.add(tf8);
		JLabel tl9 = new JLabel("Dateianhang (Homepage): ",SwingConstants.RIGHT);
		tl9.setFont(f1);
		cb.gridx = 0; 
		cb.gridy = 16; 
		gb.setConstraints(tl9, cb);
		ti.add(tl9);
		JTextField tf9 = new JTextField(mein.datan2,20);
		tf9.setFont(f1);
		tf9.setBorder(BorderFactory.createCompoundBorder(tf9.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 16; 
		gb.setConstraints(tf9, cb);
		ti.add(tf9);
		//Grundseite
		JLabel tl19 = new JLabel("Dateianhang (Frame): ",SwingConstants.RIGHT);
		tl19.setFont(f1);
		cb.gridx = 0; 
		cb.gridy = 17; 
		gb.setConstraints(tl19, cb);
		ti.add(tl19);
		JTextField tf19 = new JTextField(mein.datan3,20);
		tf19.setFont(f1);
		tf19.setBorder(BorderFactory.createCompoundBorder(tf19.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 17; 
		gb.setConstraints(tf19, cb);
		ti.add(tf19);
		//Zweitdatei
		JLabel tl20 = new JLabel("Dateianhang (Homepage (2)): ",SwingConstants.RIGHT);
		tl20.setFont(f1);
		cb.gridx = 0; 
		cb.gridy = 18; 
		gb.setConstraints(tl20, cb);
		ti.add(tl20);
		JTextField tf20 = new JTextField(mein.datan4,20);
		tf20.setFont(f1);
		tf20.setBorder(BorderFactory.createCompoundBorder(tf20.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 18; 
		gb.setConstraints(tf20, cb);
		ti.add(tf20);
		//Boardzettel
		JLabel tl20a = new JLabel("Dateianhang (Boardzettel): ",SwingConstants.RIGHT);
		tl20a.setFont(f1);
		cb.gridx = 0; 
		cb.gridy = 19; 
		gb.setConstraints(tl20a, cb);
		ti.add(tl20a);
		JTextField tf20a = new JTextField(mein.datan5,20);
		tf20a.setFont(f1);
		tf20a.setBorder(BorderFactory.createCompoundBorder(tf20a.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 19; 
		gb.setConstraints(tf20a, cb);
		ti.add(tf20a);
		JLabel tl21 = new JLabel("Ausgabeeinstellungen",SwingConstants.RIGHT);
		tl21.setFont(f1);
		cb.gridx = 0; 
		cb.gridy = 20; 
		gb.setConstraints(tl21, cb);
		ti.add(tl21);
		JTextField tf21 = new JTextField(mein.druckpro,20);
		tf21.setFont(f1);
		tf21.setBorder(BorderFactory.createCompoundBorder(tf21.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 20; 
		gb.setConstraints(tf21, cb);
		ti.add(tf21);
		// Voreinstellungsdatei
		JLabel tl30 = new JLabel("Voreinstellungen",SwingConstants.RIGHT);
		tl30.setFont(f1);
		cb.gridx = 0; 
		cb.gridy = 21; 
		gb.setConstraints(tl30, cb);
		ti.add(tl30);
		JTextField tf30 = new JTextField(mein.vorein,20);
		tf30.setFont(f1);
		tf30.setBorder(BorderFactory.createCompoundBorder(tf30.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 21; 
		gb.setConstraints(tf30, cb);
		ti.add(tf30);
		// Turniervorgaben
		JLabel tl10 = new JLabel("Turniervorgaben: ",SwingConstants.RIGHT);
		tl10.setFont(f1);
		cb.gridx = 0;
		cb.gridy = 22;
		gb.setConstraints(tl10, cb);
		ti.add(tl10);
		JTextField tf10 = new JTextField(mein.turniervorgaben,20);
		tf10.setFont(f1);
		tf10.setBorder(BorderFactory.createCompoundBorder(tf10.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1;
		cb.gridy = 22;
		gb.setConstraints(tf10, cb);
		ti.add(tf10);
		// Ordner mit den Seeding-Programmen
		JLabel tl4l = new JLabel("Odner mit \"Seeding\"-Programmen: ",SwingConstants.RIGHT);
		tl4l.setFont(f1);
		cb.gridx = 0; 
		cb.gridy = 23; 
		gb.setConstraints(tl4l, cb);
		ti.add(tl4l);
		JTextField tf40 = new JTextField(mein.seedingordner,20);
		tf40.setFont(f1);
		tf40.setBorder(BorderFactory.createCompoundBorder(tf40.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 23; 
		gb.setConstraints(tf40, cb);
		ti.add(tf40);
		// Default-Drucker
		JLabel tl5l = new JLabel("Default-Drucker ",SwingConstants.RIGHT);
		tl5l.setFont(f1);
		cb.gridx = 0; 
		cb.gridy = 24; 
		gb.setConstraints(tl5l, cb);
		ti.add(tl5l);
		// Index 0 is a fixed entry that stands for the stored value "auto". It is followed by the
		// printer service names in the parent's order.
		JComboBox<String> tf50 = new JComboBox<String>();
		tf50.addItem("Windows-Default-Drucker");
		for (int i = 0;i < parent.printerservices.length;i++){
			tf50.addItem(parent.printerservices[i].getName());
		}
		// setSelectedItem on a non-editable combo box ignores names not in the list. A stored
		// printer that is no longer installed therefore leaves index 0 selected, because the first
		// addItem already selected it.
		if (mein.drucker.equals("auto")) {
			tf50.setSelectedIndex(0);
		} else {
			tf50.setSelectedItem(mein.drucker);
		}
		tf50.setFont(f1);
		tf50.setBorder(BorderFactory.createCompoundBorder(tf50.getBorder(),BorderFactory.createEmptyBorder(0,3,0,3)));
		cb.gridx = 1; 
		cb.gridy = 24; 
		gb.setConstraints(tf50, cb);
		ti.add(tf50);
	
		//Jahresordner bestätigen
		JCheckBox jord = new JCheckBox("+ \"Jahresordner\"",mein.jahresordner);
		// The check box sits in column 2 of row 1, beside the tournament folder field.
		cb.gridx = 2; 
		cb.gridy = 1; 
		gb.setConstraints(jord, cb);
		ti.add(jord);
		// Auswahlbutton fuer Dateien, Ordner und Farben des zuletzt fokussierten Feldes
		JButton stw = new JButton("auswählen");
		cb.gridx = 2; 
		cb.gridy = 14; 
		gb.setConstraints(stw, cb);
		ti.add(stw);
		// FocusListener
		FocusListener flist = new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				// The listener is added only to JTextFields, so the cast holds for every event it
				// receives.
				lasttext = (JTextField) e.getSource();
			}
			// When focus moves between fields, the old field's focusLost comes before the new
			// field's focusGained, so lasttext here still names the field that is losing focus.
			public void focusLost(FocusEvent e) {
				// Re-colours a colour field from its typed text using 'f' padding. For example
				// "00" becomes "00ffff", which is 0,255,255.
				if (lasttext == tf12 || lasttext == tf12a){
					String hstr = lasttext.getText();
					for (int i = hstr.length();i < 6;i++) {
						hstr = hstr + "f";
					}
					String sstr = hstr.substring(0,2);
					int red = Integer.parseInt(sstr,16);
					int green = Integer.parseInt(hstr.substring(2,4),16);
					int blue = Integer.parseInt(hstr.substring(4,6),16);
					Color calt = new Color(red,green,blue);
					lasttext.setBackground(calt);
				}
				// Appends ".namen" unless it already appears anywhere in the text, ignoring case.
				// So "spieler" becomes "spieler.namen", "x.NAMEN" stays as it is, and an empty
				// field becomes ".namen".
				if (lasttext == tf2){
					String hstr = lasttext.getText();
					if (hstr.toLowerCase().indexOf(".namen") < 0){
						hstr = hstr + ".namen";
					}
					tf2.setText(hstr);
				}
			}
		};
		// hinzufuegen
		tf0.addFocusListener(flist);
		tf1.addFocusListener(flist);
		tf2.addFocusListener(flist);
		tf3.addFocusListener(flist);
		tf4.addFocusListener(flist);
		tf40.addFocusListener(flist);
		tf5.addFocusListener(flist);
		tf6.addFocusListener(flist);
		tf7.addFocusListener(flist);
		tf8.addFocusListener(flist);
		tf9.addFocusListener(flist);
		tf19.addFocusListener(flist);
		tf20.addFocusListener(flist);
		tf20a.addFocusListener(flist);
		tf30.addFocusListener(flist);
		tf21.addFocusListener(flist);
		tf11.addFocusListener(flist);
		tf10.addFocusListener(flist);
		tf12.addFocusListener(flist);
		tf12a.addFocusListener(flist);
		ActionListener alist = new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Colour fields take the colour branch. Every other field, and a null lasttext,
				// takes the file chooser branch.
				if (lasttext == tf12 || lasttext == tf12a){
					String hstr = lasttext.getText();
					for (int i = hstr.length();i < 6;i++) {
						hstr = hstr + "f";
					}
					String sstr = hstr.substring(0,2);
					int red = Integer.parseInt(sstr,16);
					int green = Integer.parseInt(hstr.substring(2,4),16);
					int blue = Integer.parseInt(hstr.substring(4,6),16);
					Color calt = new Color(red,green,blue);
					// The dialog starts from the field's current colour. Cancelling returns null
					// and leaves the text and background unchanged.
					Color cneu = JColorChooser.showDialog(null,"Hintergrundfarbe",calt);
					if (cneu != null){
						red = cneu.getRed();
						// Each channel is written as two lowercase hex digits. A single digit gets
						// a leading zero: 5 becomes "05", so 255,128,5 is stored as "ff8005".
						String rstr = Integer.toString(red, 16);
						if (rstr.length() == 1) {
							rstr = "0"+rstr;
						}
						green = cneu.getGreen();
						String gstr = Integer.toString(green, 16);
						if (gstr.length() == 1) {
							gstr = "0"+gstr;
						}
						blue = cneu.getBlue();
						String bstr = Integer.toString(blue, 16);
						if (bstr.length() == 1) {
							bstr = "0"+bstr;
						}
						// Writes the colour back in the same six-digit format that the parsing
						// code above reads.
						lasttext.setText(rstr+gstr+bstr);
						lasttext.setBackground(cneu);
					}
				} else {
					// For file fields, the dialog title, filter and start folder depend on which
					// field lasttext is. Fields with no matching case keep the chooser's defaults.
					JFileChooser chooser = new JFileChooser();
					// The start folder is the working directory, with "/namen" or "/ini" appended
					// for the fields that store file names.
					String userdir = System.getProperty("user.dir");
					if (lasttext == tf1) {
						chooser.setDialogTitle("Ordner für Turnierdateien auswählen");
					}
					if (lasttext == tf3) {
						chooser.setDialogTitle("Ordner für Ergebnislisten auswählen");
					}
					if (lasttext == tf4) {
						chooser.setDialogTitle("Ordner für Homepagedateien auswählen");
					}
					if (lasttext == tf40) {
						chooser.setDialogTitle("Ordner mit den \"Seeding\"-Programmen auswählen");
					}
					if (lasttext == tf2) {
						userdir = userdir + "/namen";
						chooser.setDialogTitle("Namendatei auswählen");
						chooser.setFileFilter(new TurnierFilter("namen","Namensdateien"));
					}
					if (lasttext == tf10) {
						userdir = userdir + "/ini";
						chooser.setDialogTitle("Datei mit Turniervorgaben auswählen");
						chooser.setFileFilter(new TurnierFilter("turvor","Turniervorgaben"));
					}
					if (lasttext == tf11) {
						userdir = userdir + "/ini";
						chooser.setDialogTitle("Turniernamendatei auswählen");
						chooser.setFileFilter(new TurnierFilter("turniere","Turniernamen"));
					}
					if (lasttext == tf21) {
						userdir = userdir + "/ini";
						chooser.setDialogTitle("Druckeinstellungsdatei auswählen");
						chooser.setFileFilter(new TurnierFilter("ein","Seiteneinstellungen"));
					}
					if (lasttext == tf30) {
						userdir = userdir + "/ini";
						chooser.setDialogTitle("Datei Voreinstellungen auswählen");
						chooser.setFileFilter(new TurnierFilter("ein","Voreinstellungen"));
					}
					if (lasttext == tf5) {
						String[] fi = {"jpg","gif"};
						chooser.setDialogTitle("Hintergrundbild für Homepagedatei auswählen");
						chooser.setFileFilter(new TurnierFilter(fi,"Bilddateien"));
					}
					if (lasttext == tf6) {
						chooser.setDialogTitle("Javascriptdatei für Homepagedatei auswählen");
						chooser.setFileFilter(new TurnierFilter("js","JavaScriptdateien"));
					}
					if (lasttext == tf7) {
						chooser.setDialogTitle("Styledatei für Homepagedatei auswählen");
						chooser.setFileFilter(new TurnierFilter("css","Styledateien"));
					}
					if (lasttext == tf8) {
						userdir = userdir + "/ini";
						chooser.setDialogTitle("Dateianhang für Rundschreibendatei auswählen");
						chooser.setFileFilter(new TurnierFilter("anh","Merlin Dateianhänge"));
					}
					if (lasttext == tf9) {
						userdir = userdir + "/ini";
						chooser.setDialogTitle("Dateianhang für Homepagedatei auswählen");
						chooser.setFileFilter(new TurnierFilter("anh","Merlin Dateianhänge"));
					}
					if (lasttext == tf19) {
						userdir = userdir + "/ini";
						chooser.setDialogTitle("Dateianhang für Homepagegrundseite auswählen");
						chooser.setFileFilter(new TurnierFilter("anh","Merlin Dateianhänge"));
					}
					if (lasttext == tf20) {
						userdir = userdir + "/ini";
						chooser.setDialogTitle("Dateianhang (2) für Homepagedateien auswählen");
						chooser.setFileFilter(new TurnierFilter("anh","Merlin Dateianhänge"));
					}
					if (lasttext == tf20a) {
						userdir = userdir + "/ini";
						chooser.setDialogTitle("Dateianhang (Boardzettel) für Homepagedateien auswählen");
						chooser.setFileFilter(new TurnierFilter("anh","Merlin Dateianhänge"));
					}
					// The image, script and style fields start browsing in the folder typed in the
					// homepage field, replacing any value set above.
					if (lasttext == tf5 || lasttext == tf6 || lasttext == tf7) {
						userdir = tf4.getText();
					}
					chooser.setCurrentDirectory(new File(userdir));
					chooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
					// Files and folders can both be picked by default. The four folder fields
					// (tournament, results, homepage, seeding) are then limited to folders.
					chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
					if (lasttext == tf1) {
						chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					}
					if (lasttext == tf3) {
						chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					}
					if (lasttext == tf4) {
						chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					}
					if (lasttext == tf40) {
						chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					}
					chooser.setApproveButtonText("Auswählen");
					// For the club field no dialog opens. The button only moves focus onward.
					if (lasttext != tf0) {
						int retval = chooser.showDialog(Merlin.frame, null);
						if (retval == JFileChooser.APPROVE_OPTION) {
							File cf = chooser.getSelectedFile();
							String datei = cf.getPath();
							String eintrag = datei;
							// Tournament and result folders are stored relative to the start
							// folder, with the leading separator kept. For example, start
							// "/home/m" and choice "/home/m/turniere" give "/turniere". A choice
							// outside the start folder is stored as the full path.
							if (lasttext == tf1  || lasttext == tf3) {
								if (datei.startsWith(userdir)) {
									eintrag = datei.substring(userdir.length());
								}
							}
							// These ten fields keep only the file name, so "/home/m/ini/std.ein"
							// becomes "std.ein" and the folder is dropped whichever folder was
							// browsed.
							if (lasttext == tf2  || lasttext == tf30  || lasttext == tf8  || lasttext == tf9 || lasttext == tf19 || lasttext == tf20 || lasttext == tf20a || lasttext == tf11 || lasttext == tf21 || lasttext == tf10) {
								eintrag = cf.getName();
							}
							// Homepage files are stored relative to the homepage folder, without
							// the separator. Folder "/web" and file "/web/img/bg.jpg" give
							// "img/bg.jpg". An empty homepage field, or a file outside the folder,
							// keeps the full path.
							if (lasttext == tf5 || lasttext == tf6 || lasttext == tf7) {
								String hpordner = new File(tf4.getText()).getPath();
								if (!hpordner.isEmpty() && datei.startsWith(hpordner + File.separator)) {
									eintrag = datei.substring(hpordner.length()+1);
								}
							}
							chooser.setVisible(false);
							lasttext.setText(eintrag);
							// After the modal dialog closes, focus is given back inside this
							// internal frame first. The field is then focused and focus passed on,
							// so the field's focusLost runs on the new text (for example the
							// ".namen" suffix).
							restoreSubcomponentFocus();
							lasttext.requestFocusInWindow();
							lasttext.transferFocus();
						} else {
							// On cancel the field takes focus back, and its text is unchanged.
							lasttext.grabFocus();
						}
					}
				}
				// Runs after every branch, including the colour branch and the club case, and
				// moves focus to the component that follows lasttext.
				fm.focusNextComponent(lasttext);
			}
		};
		stw.addActionListener(alist);
		// The title panel holds the heading and the club field. The grid panel and the button
		// panel are stacked below it in contpane, all inside a scroll pane.
		JPanel tip = new JPanel();
		JLabel titel = new JLabel("Ordner und Dateien für:");
		titel.setFont(f2);
		tip.add(titel);
		tip.add(tf0);
		JPanel datp = new JPanel();
		contpane.add(tip);
		datp.add(ti);
		JPanel bp = new JPanel();
		// Button hinzufuegen
		Button bu = new Button();
		bu.loadbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// The loaded settings replace mein and fill the fields. A cancelled or unreadable
				// file (null) leaves mein and the fields unchanged.
				MerlinEin geladen = parent.ladeeinstellungen();
				if (geladen != null) {
					// From here on mein is the loaded object, so a later save writes into it.
					mein = geladen;
					tf0.setText(mein.club);
					tf1.setText(mein.turnierordner);
					tf2.setText(mein.namendatei);
					tf3.setText(mein.ergebnisordner);
					tf4.setText(mein.homepageordner);
					tf40.setText(mein.seedingordner);
					tf5.setText(mein.hintergrundbild);
					tf6.setText(mein.javascript);
					tf7.setText(mein.textformate);
					tf8.setText(mein.datan1);
					tf9.setText(mein.datan2);
					tf19.setText(mein.datan3);
					tf20.setText(mein.datan4);
					tf20a.setText(mein.datan5);
					tf10.setText(mein.turniervorgaben);
					tf11.setText(mein.turniernamen);
					tf21.setText(mein.druckpro);
					tf12.setText(mein.hintergrundfarbe);
					tf12a.setText(mein.hintergrundtabelle);
					tf30.setText(mein.vorein);
					jord.setSelected(mein.jahresordner);
					// Both colour fields are re-coloured from the loaded text using 'f' padding,
					// the same way focusLost does.
					String hstr = tf12.getText();
					for (int i = hstr.length();i < 6;i++) {
						hstr = hstr + "f";
					}
					String sstr = hstr.substring(0,2);
					int red = Integer.parseInt(sstr,16);
					int green = Integer.parseInt(hstr.substring(2,4),16);
					int blue = Integer.parseInt(hstr.substring(4,6),16);
					Color calt = new Color(red,green,blue);
					tf12.setBackground(calt);
					hstr = tf12a.getText();
					for (int i = hstr.length();i < 6;i++) {
						hstr = hstr + "f";
					}
					red = Integer.parseInt(hstr.substring(0,2),16);
					green = Integer.parseInt(hstr.substring(2,4),16);
					blue = Integer.parseInt(hstr.substring(4,6),16);
					calt = new Color(red,green,blue);
					tf12a.setBackground(calt);
					// After loading, "auto" selects index 0, as when the frame opens.
					if (mein.drucker.equals("auto")) {
						tf50.setSelectedIndex(0);
					} else {
						tf50.setSelectedItem(mein.drucker);
					}
				}
			}
		});
		// Save copies every field into mein and passes it to the parent to be written. It neither
		// changes the parent's active values nor closes the window.
		bu.savebutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				mein.club = tf0.getText();
				mein.turnierordner = tf1.getText();
				mein.namendatei = tf2.getText();
				mein.ergebnisordner = tf3.getText();
				mein.homepageordner = tf4.getText();
				mein.seedingordner = tf40.getText();
				mein.hintergrundbild = tf5.getText();
				mein.javascript = tf6.getText();
				mein.textformate = tf7.getText();
				mein.datan1 = tf8.getText();
				mein.datan2 = tf9.getText();
				mein.datan3 = tf19.getText();
				mein.datan4 = tf20.getText();
				mein.datan5 = tf20a.getText();
				mein.turniernamen = tf11.getText();
				mein.turniervorgaben = tf10.getText();
				mein.druckpro = tf21.getText();
				mein.hintergrundfarbe = tf12.getText();
				mein.hintergrundtabelle = tf12a.getText();
				mein.jahresordner = jord.isSelected();
				mein.vorein = tf30.getText();
				// Index 0 is stored as "auto", which matches what load and the constructor expect.
				if (tf50.getSelectedIndex() == 0) {
					mein.drucker = "auto";
				} else {
					mein.drucker = (String) tf50.getSelectedItem();
				}
				parent.speichereinstellungen(mein);
			}
		});
		bu.okbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// OK writes the field values straight into the parent's fields and does not update
				// mein.
				parent.club = tf0.getText();
				parent.turnierordner = tf1.getText();
				parent.namendatei = tf2.getText();
				parent.ergebnisordner = tf3.getText();
				parent.homepageordner = tf4.getText();
				parent.seedingordner = tf40.getText();
				parent.hintergrundbild = tf5.getText();
				parent.javascript = tf6.getText();
				parent.textformate = tf7.getText();
				parent.datanh[0] = tf8.getText();
				parent.datanh[1] = tf9.getText();
				parent.datanh[2] = tf19.getText();
				parent.datanh[3] = tf20.getText();
				parent.datanh[4] = tf20a.getText();
				parent.turniernamen = tf11.getText();
				parent.turniervorgaben = tf10.getText();
				parent.hintergrundfarbe = tf12.getText();
				parent.hintergrundtabelle = tf12a.getText();
				parent.startdruck = tf21.getText();
				parent.jahresordner = jord.isSelected();
				parent.vorein = tf30.getText();
				// testdr starts as the parent's Windows default printer name. A printer chosen
				// from the list replaces it and is also stored in the parent's MerlinEin. With
				// index 0, that stored printer is left as it was.
				String testdr = parent.windefaultpr;
				if (tf50.getSelectedIndex() != 0) {
					testdr = (String) tf50.getSelectedItem();
					parent.mein.drucker = testdr;
				}
				// The first sub-element of the printer menu is taken as its popup, and its items
				// are compared by text. The loop reads as many items as there are printer
				// services, using the same index for both.
				JPopupMenu rbh = (JPopupMenu) parent.druckermenue.getSubElements()[0];
				MenuElement [] rb = rbh.getSubElements();
				for (int i = 0;i < parent.printerservices.length;i++){
					// doClick on the matching radio item fires that item's own listeners, which
					// select it in the menu. If no item text matches, nothing is clicked.
					if (((JRadioButtonMenuItem) rb[i]).getText().equals(testdr)) {
						((JRadioButtonMenuItem) rb[i]).doClick();
					}
				}
				// Closing happens only after every value has been copied and the printer item
				// clicked.
				dispose();
			}
		});
		bu.cancelbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Edits not yet confirmed with OK are dropped. Settings already written by save
				// stay written.
				dispose();
			}
		});
		// Hilfe einschalten
		parent.mainHB.enableHelpOnButton(bu.helpbutton,"ein.ordner",null);
		// Menuepanel zusammenstellen
		contpane.add(datp);
		bp.add(bu.loadbutton);
		bp.add(bu.savebutton);
		bp.add(bu.okbutton);
		bp.add(bu.cancelbutton);
		bp.add(bu.helpbutton);
		contpane.add(bp);
		// The scroll pane lets the long form be scrolled when the internal frame is made smaller
		// than the grid.
		JScrollPane scroll = new JScrollPane(contpane);
		contentPane.add(scroll);
	}
}
