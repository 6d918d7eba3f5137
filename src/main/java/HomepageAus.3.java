import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This internal frame holds the homepage export options for a pair tournament. parent and turnier
 * must be set before getAnzeigepane is called.
 */
class HomepageAus extends JInternalFrame
{
PaarTurnierFenster parent;
Turnier turnier;
String vortext0;
String vortext1;
String vortext2;
JCheckBox cb[];
JCheckBox showk[];
JComboBox cob0;
JComboBox cob1;
JRadioButton i0;
JRadioButton i1;
JTextField li0;
JCheckBox startnrbox;
JCheckBox bemerkbox;
JCheckBox cpbox;
JCheckBox einzelbox;
JCheckBox tooltipcb;
JCheckBox tooltipcb2;
int toolversion;
int lastplvalue =3;
int minprovalue = 40;

Font f1,f2;
int anzlidef = 0;

/**
 * This builds the settings panel on the left and the live preview on the right. Initial states
 * come from parent.mer.dein flags and from the tournament's rounds. The listeners write back
 * lastplvalue, minprovalue and toolversion, and they reposition or hide preview parts.
 */
public JPanel getAnzeigepane(){
	JPanel p = new JPanel();
	f1 = new Font("Arial",Font.PLAIN,12);
	f2 = new Font("Arial",Font.BOLD,12);
	vortext0 = turnier.name;
	String vortext3 = "Endergebnis";
	// The preview list is fixed text in four blocks of nine rows. Only vortext0, the tournament
	// name, comes from the tournament.
	vortext1 = "\n  Platz  Prozent    MP    Name  " +
		   "\n     1  60,30  364,2  Hans - Beispiel  " +
		   "\n     2  57,23  342,9  Hans - Beispiel  " +
		   "\n     3  55,00  331,1  Hans - Beispiel  " +
		   "\n     4  55,00  331,1  Hans - Beispiel  " +
		   "\n     5  55,00  331,1  Hans - Beispiel  " +
		   "\n     6  55,00  331,2  Hans - Beispiel  " +
		   "\n     6  55,00  331,2  Hans - Beispiel  " +
		   "\n     6  55,00  331,2  Hans - Beispiel  " +
		   "\n     6  55,00  331,2  Hans - Beispiel  ";
	vortext1+=  "\n     1  60,30  364,2  Hans - Beispiel  "+
		   "\n     2  57,23  342,9  Hans - Beispiel  "+
		   "\n     3  55,00  331,1  Hans - Beispiel  "+
		   "\n     4  55,00  331,1  Hans - Beispiel  "+
		   "\n     5  55,00  331,1  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  ";
	vortext1+=  "\n     1  60,30  364,2  Hans - Beispiel  "+
		   "\n     2  57,23  342,9  Hans - Beispiel  "+
		   "\n     3  55,00  331,1  Hans - Beispiel  "+
		   "\n     4  55,00  331,1  Hans - Beispiel  "+
		   "\n     5  55,00  331,1  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  ";
	vortext1+=  "\n     1  60,30  364,2  Hans - Beispiel  "+
		   "\n     2  57,23  342,9  Hans - Beispiel  "+
		   "\n     3  55,00  331,1  Hans - Beispiel  "+
		   "\n     4  55,00  331,1  Hans - Beispiel  "+
		   "\n     5  55,00  331,1  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  "+
		   "\n     6  55,00  331,2  Hans - Beispiel  ";
	vortext2 = "\n\n Ergebnisliste  " +
		   "\n Butlerwertung  "+
		   "\n Einzelergebnisse  "+
		   "\n Verteilungen  ";
	// All 35 slots, 0 to 34, are filled before the font loops below. Those loops touch every
	// index, so any new box needs a larger array and must be created before them, or setFont
	// throws a NullPointerException.
	cb = new JCheckBox[35];
	showk = new JCheckBox[2];
	JPanel p1 = new JPanel();
	JPanel p1a = new JPanel();
	JPanel p1b = new JPanel();
	JPanel p1c = new JPanel();
	// The entry fields start from lastplvalue and minprovalue (3 and 40 by default). The typed
	// number is copied back only when a field loses focus.
	WholeNumberField lastplfld = new WholeNumberField(lastplvalue,2);
	WholeNumberField minprofld = new WholeNumberField(minprovalue,2);
	cb[29] = new JCheckBox("Namen ausblenden bei weniger als ",parent.mer.dein.flagspaar[11]);
	cb[30] = new JCheckBox("Namen auf den letzten ",parent.mer.dein.flagspaar[12]);
	lastplfld.addFocusListener(new FocusAdapter(){
	    public void focusLost(FocusEvent fe){
		lastplvalue = ((WholeNumberField)fe.getSource()).getValue();
	    }
	});
	minprofld.addFocusListener(new FocusAdapter(){
	    public void focusLost(FocusEvent fe){
		minprovalue = ((WholeNumberField)fe.getSource()).getValue();
	    }
	});
	cb[0] = new JCheckBox("Seitenüberschriften (Einzelseiten)",parent.mer.dein.dateianzeige[3]);
	cb[21] = new JCheckBox("Turniername als Haupt-Überschrift",parent.mer.dein.dateianzeige[1]);
	cb[1] = new JCheckBox("Inhaltsverzeichnis",parent.mer.dein.dateianzeige[0]);
	// inhseite 0 selects Rechts and 1 selects Links. Any other value leaves both radios clear.
	i0 = new JRadioButton("Rechts",parent.mer.dein.inhseite==0);
	i1 = new JRadioButton("Links",parent.mer.dein.inhseite==1);
	cb[10] = new JCheckBox("\"absolute\" Adressen: ",false);
	cb[11] = new JCheckBox("+ Dateianhang \"frame\"",true);
	cb[12] = new JCheckBox("+ Mit Linie trennen",false);
	cb[31] = new JCheckBox("Zusätzliche Links (zu externen Dateien) einfügen",anzlidef>0);
	// This box is preselected only when the tournament spans more than two classes. Classes 1 to 3
	// give 3-1=2 and select it; classes 1 to 2 give 1 and leave it clear.
	cb[32] = new JCheckBox("Links auf Klassen einfügen",turnier.maxKlasse-turnier.minKlasse>1);
	li0 = new JTextField("http://"+parent.mer.homepagename+"/",20);
	ButtonGroup bg = new ButtonGroup();
	bg.add(i0);
	bg.add(i1);
	cb[17] = new JCheckBox("Teilnehmerliste",false);
	cb[18] = new JCheckBox("+ Anhang (\"Home 2\")",true);
	cb[19] = new JCheckBox("  Mit Linie trennen",true);
	cb[20] = new JCheckBox("\"Untertitel\"-Datei erstellen",parent.mer.dein.dateianzeige[4]);
	cb[22] = new JCheckBox("\"Überschrift\"-Datei erstellen",parent.mer.dein.dateianzeige[2]);
	cb[0].setToolTipText("<html>\"Titel\" der einzelnen Seiten in eigenem Frame darstellen<br>ansonsten wird der Titel innerhalb der einzelnen Seiten erzeugt</html>");
	cb[21].setToolTipText("Die Turnierbezeichnung als Überschrift ausgeben");
	cb[22].setToolTipText("<html>Angewählt: Für die Turnierbezeichnung eine eigene Datei erzeugen<br>Nicht angewählt: Die Datei titel.html wird zur Anzeige der Turnierbezeichnung benutzt (Setzten der Turnierbezeichnung mit der JavaScript-Funktion gethaupt())</html>");
	cb[20].setToolTipText("<html>Angewählt: Für die \"Titel\" der einzelnen Seiten eine eigene Datei erzeugen<br>Nicht angewählt: Für die Seitenüberschriften wird die Datei frame_titel.html benutzt. <br><font color=red> Das Setzten der Titel erfolgt in beiden Fällen mit in die Einzelseiten einzubindender JavaScript-Funktion (z.B. setlinks())</font> </html>");
	GridBagLayout gridbag1c = new GridBagLayout();
	GridBagConstraints c1c = new GridBagConstraints();
	p1c.setLayout(gridbag1c);
	cb[2] = new JCheckBox("Ergebnisliste",true);
	startnrbox = new JCheckBox("+ Startnummern",true);
	bemerkbox = new JCheckBox("+ Bemerkungen",false);
	cpbox = new JCheckBox("+ Clubpunkte (Endergebnis)",true);
	einzelbox = new JCheckBox("+ Durchgangsergebnisse",true);
	cb[3] = new JCheckBox("Boardzettel",true);
	showk[0] = new JCheckBox("+ Kontrakt",true);
	cb[4] = new JCheckBox("Privatscores",true);
	showk[1] = new JCheckBox("+ Kontrakt",true);
	cb[5] = new JCheckBox("Verteilungen",true);
	cb[33] = new JCheckBox("+ Optimaler Kontrakt",true);
	cb[34] = new JCheckBox("+ Double Dummy Analyse",true);

	cb[6] = new JCheckBox("+ Anhang \"Home 2\"",true);
	cb[7] = new JCheckBox("+ Anhang \"Home 2\"",true);
	cb[8] = new JCheckBox("+ Anhang \"Home 2\"",true);
	cb[9] = new JCheckBox("+ Anhang \"Home 2\"",true);
	cb[13] = new JCheckBox("+ Mit Linie trennen",true);
	cb[14] = new JCheckBox("+ Mit Linie trennen",true);
	cb[15] = new JCheckBox("+ Mit Linie trennen",true);
	cb[16] = new JCheckBox("+ Mit Linie trennen",true);
	cb[23] = new JCheckBox("+ Links zu Privatscores",true);
	cb[24] = new JCheckBox("+ Links zu Boardzetteln",true);
	cb[25] = new JCheckBox("+ Links zu Privatscores",true);
	cb[26] = new JCheckBox("+ Ausgabe Verteilungen",true);
	cb[27] = new JCheckBox(" Eine Datei je Paar",true);
	cb[28] = new JCheckBox(" Eine Datei je Board",true);

	// Slots 0, 1 and 6 to 34 get the plain font. Slots 2 to 5 and 17, the main page choices, get
	// the bold one.
	for (int ii=0;ii<2;ii++)
		cb[ii].setFont(f1);
	for (int ii=6;ii<35;ii++)
		cb[ii].setFont(f1);
	for (int ii=2;ii<6;ii++)
		cb[ii].setFont(f2);
	cb[17].setFont(f2);
	for (int ii=0;ii<2;ii++)
		showk[ii].setFont(f1);
	i0.setFont(f1);
	i1.setFont(f1);
	startnrbox.setFont(f1);
	bemerkbox.setFont(f1);
	cpbox.setFont(f1);
	einzelbox.setFont(f1);
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	JPanel p0 = new JPanel();
	p0.setLayout(gridbag);
	GridBagLayout gridbag1 = new GridBagLayout();
	GridBagConstraints c1 = new GridBagConstraints();
	p1.setLayout(gridbag1);
	GridBagLayout gridbag1a = new GridBagLayout();
	GridBagConstraints c1a = new GridBagConstraints();
	p1a.setLayout(gridbag1a);
	GridBagLayout gridbag1b = new GridBagLayout();
	GridBagConstraints c1b = new GridBagConstraints();
	p1b.setLayout(gridbag1b);
	
	c1.fill = GridBagConstraints.HORIZONTAL;
	c1.anchor = GridBagConstraints.WEST;
	c1.insets = new Insets(0,5,0,0);
	c1.gridx = 0;c1.gridy = 0;
	c1.gridwidth = 2;
	gridbag1.setConstraints(cb[21],c1);
	p1.add(cb[21]);

	c1.fill = GridBagConstraints.HORIZONTAL;
	c1.anchor = GridBagConstraints.WEST;
	c1.insets = new Insets(0,5,0,0);
	c1.gridx = 0;c1.gridy = 1;
	gridbag1.setConstraints(cb[0],c1);
	p1.add(cb[0]);
	

	c1.gridx = 0;c1.gridy = 2;
	gridbag1.setConstraints(cb[1],c1);
	p1.add(cb[1]);
	c1.gridx = 0;c1.gridy = 3;
	c1.insets = new Insets(0,25,0,10);
	c1.fill= GridBagConstraints.NONE;
	c1.gridwidth = 1;
	gridbag1.setConstraints(i0,c1);
	p1.add(i0);
	c1.gridx = 1;c1.gridy = 3;
	c1.insets = new Insets(0,5,0,5);
	gridbag1.setConstraints(i1,c1);
	p1.add(i1);

	c1.gridx = 0;c1.gridy = 4;
	c1.insets = new Insets(0,25,0,10);
	c1.gridwidth = 2;
	gridbag1.setConstraints(cb[32],c1);
	p1.add(cb[32]);

	c1.gridx = 0;c1.gridy = 5;
	c1.insets = new Insets(0,25,0,10);
	c1.gridwidth = 2;
	gridbag1.setConstraints(cb[31],c1);
	p1.add(cb[31]);
	
	cob0 = new JComboBox();
	cob0.addItem(" - ");
	cob1= new JComboBox();
	cob1.addItem(" - ");
	// Each tooltip box starts selected only when its script file exists in the homepage folder.
	tooltipcb = new JCheckBox("ToolTips anzeigen (Namen)",new File(parent.mer.homepageordner+"/wz_tooltip.js").exists());
	tooltipcb2 = new JCheckBox("mit abgerundeten Ecken",new File(parent.mer.homepageordner+"/tip_balloon.js").exists());
	tooltipcb.setFont(f1);
	tooltipcb2.setFont(f1);
	// The tooltip option depends on one file per board (cb[28]). Switching tooltips on selects
	// cb[28], and switching them off also clears the rounded corners. The listener on cb[28]
	// undoes tooltips when cb[28] is cleared, so both listeners have to stay consistent. They
	// react only to user clicks, not to setSelected calls.
	tooltipcb.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
		if (!tooltipcb.isSelected())
			tooltipcb2.setSelected(false);
		else
			cb[28].setSelected(true);
		}});
	cb[28].addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
		if (!cb[28].isSelected()){
			tooltipcb.setSelected(false);
			tooltipcb2.setSelected(false);
		}
		}});
	JLabel cob0l = new JLabel("Style-Sheet-Datei:");
	JLabel cob1l = new JLabel("Java-Script-Datei:");
	cob0l.setFont(f1);
	cob1l.setFont(f1);
	cob0.setFont(f1);
	cob1.setFont(f1);
	TurnierFilter filter = new TurnierFilter("css","");
	TurnierFilter filter2 = new TurnierFilter("js","");
	File direct = new File(parent.mer.homepageordner);
	// listFiles returns null when the folder is missing or is not a directory. In that case both
	// combos keep only " - ".
	File datei[] = direct.listFiles();
	// the tooltip scripts are offered through the tooltip checkboxes, not as script file
	if (datei != null)
		for (int i=0;i<datei.length;i++){
			if (datei[i].isFile())
				if (filter.accept(datei[i])) cob0.addItem(datei[i].getName());
			if (datei[i].isFile())
				if (filter2.accept(datei[i])) 
					if(!datei[i].getName().equals("wz_tooltip.js") && !datei[i].getName().equals("tip_balloon.js"))
					cob1.addItem(datei[i].getName());
		}
	// For a non-editable JComboBox, selecting a name that is not in the list changes nothing, so "
	// - " stays selected when formate.css or funct.js is absent.
	cob0.setSelectedItem("formate.css");
	cob1.setSelectedItem("funct.js");
	c1b.gridx = 0;c1b.gridy = 0;
	c1b.gridwidth=1;c1b.fill=GridBagConstraints.NONE;
	c1b.anchor=GridBagConstraints.WEST;c1b.weightx=0;
	c1b.insets = new Insets(0,5,0,0);
	gridbag1b.setConstraints(cob0l,c1b);
	p1b.add(cob0l);
	c1b.gridx = 1;c1b.gridy = 0;
	c1b.gridwidth=1;c1b.fill=GridBagConstraints.HORIZONTAL;
	gridbag1b.setConstraints(cob0,c1b);
	p1b.add(cob0);
	c1b.gridx = 2;c1b.gridy = 0;
	c1b.gridwidth=1;c1b.fill=GridBagConstraints.NONE;
	c1b.weightx=0;
	gridbag1b.setConstraints(cob1l,c1b);
	p1b.add(cob1l);
	c1b.gridx = 3;c1b.gridy = 0;
	c1b.gridwidth=1;c1b.fill=GridBagConstraints.HORIZONTAL;
	gridbag1b.setConstraints(cob1,c1b);
	p1b.add(cob1);
	
	// This empty cell takes all extra width (weightx=1), so the labels and combos stay packed at
	// the left.
	JLabel empty = new JLabel("");
	c1b.gridx = 4;c1b.gridy = 0;
	c1b.gridwidth=1;c1b.fill=GridBagConstraints.HORIZONTAL;
	c1b.weightx=1;
	gridbag1b.setConstraints(empty,c1b);
	p1b.add(empty);
	
	new JLabel("ToolTips-Einbindung für ");
	// toolversion starts at 0, so neither version is selected until the user picks one.
	JRadioButton tolvrb1 = new JRadioButton("ToolTip Version 4.12",toolversion==1);
	JRadioButton tolvrb2 = new JRadioButton("ToolTip Version 5.31",toolversion==2);
	tolvrb1.setFont(f1);
	tolvrb2.setFont(f1);
	ButtonGroup tooltgr = new ButtonGroup();
	tooltgr.add(tolvrb1);
	tooltgr.add(tolvrb2);
	
	tolvrb1.addActionListener(new ActionListener(){
		 public void actionPerformed(ActionEvent e){
		 	 if (tolvrb1.isSelected())
		 	 	toolversion=1;
		}});
	tolvrb2.addActionListener(new ActionListener(){
		 public void actionPerformed(ActionEvent e){
		 	 if (tolvrb2.isSelected())
		 	 	toolversion=2;
		}});
	JPanel p1b2 = new JPanel();
	GridBagLayout gridbagtoolt = new GridBagLayout();
	GridBagConstraints ctoolt = new GridBagConstraints();
	p1b2.setLayout(gridbagtoolt);
	ctoolt.fill = GridBagConstraints.HORIZONTAL;
	ctoolt.anchor = GridBagConstraints.WEST;
	ctoolt.gridx = 0;ctoolt.gridy = 0;
	ctoolt.weightx = 1;
	ctoolt.insets = new Insets(0,5,0,0);
	gridbagtoolt.setConstraints(tolvrb1,ctoolt);
	p1b2.add(tolvrb1);
	ctoolt.gridx = 1;ctoolt.gridy = 0;
	ctoolt.weightx = 1;
	ctoolt.insets = new Insets(0,10,0,5);
	gridbagtoolt.setConstraints(tolvrb2,ctoolt);
	p1b2.add(tolvrb2);
	c1c.gridx = 0;c1c.gridy = 0;
	c1c.fill= GridBagConstraints.NONE;
	c1c.anchor = GridBagConstraints.WEST;
	c1c.weightx = 1;
	c1c.insets = new Insets(0,5,0,0);
	gridbag1c.setConstraints(cb[22],c1c);
	p1c.add(cb[22]);
	c1c.gridx = 0;c1c.gridy = 1;
	c1c.fill= GridBagConstraints.NONE;
	c1c.anchor = GridBagConstraints.WEST;
	c1c.weightx = 1;
	c1c.insets = new Insets(0,5,0,0);
	gridbag1c.setConstraints(cb[20],c1c);
	p1c.add(cb[20]);

	// p1a starts at row 2 because rows 0 and 1 are kept for the address checkbox and URL field,
	// which are added only under the condition below.
	c1a.gridx = 0;c1a.gridy = 2;
	c1a.gridwidth=1;c1a.fill=GridBagConstraints.NONE;
	c1a.anchor=GridBagConstraints.WEST;c1a.weightx=0;
	c1a.insets = new Insets(0,5,0,0);
	
	gridbag1a.setConstraints(cb[11],c1a);
	p1a.add(cb[11]);
	c1a.gridx = 1;c1a.gridy = 2;
	gridbag1a.setConstraints(cb[12],c1a);
	p1a.add(cb[12]);
	// absolute addresses are only offered to this licence holder
	if (parent.mer.lizenz.equals("Hans Beispiel")){
		cb[10].setSelected(false);
		c1a.gridx = 0;
		c1a.gridy = 0;
		c1a.gridwidth=2;
		gridbag1a.setConstraints(cb[10],c1a);
		p1a.add(cb[10]);
		c1a.gridx = 0;
		c1a.gridy = 1;
		c1a.gridwidth=2;
		c1a.fill=GridBagConstraints.HORIZONTAL;
		gridbag1a.setConstraints(li0,c1a);
		p1a.add(li0);
	} 
	p1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Ausgabeformat"),p1.getBorder()));
	p1c.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Seitenüberschrift"),p1c.getBorder()));
	p1a.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Inhaltsverzeichnis"),p1a.getBorder()));
	p1b.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("\"Einzubindende Dateien\""),p1b.getBorder()));
	p1b2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("ToolTips-Einbindung für"),p1b2.getBorder()));
	JPanel p2 = new JPanel();

	GridBagLayout gridbag2 = new GridBagLayout();
	GridBagConstraints c2 = new GridBagConstraints();
	p2.setLayout(gridbag2);

	JPanel p2neu = new JPanel();

	GridBagLayout gridbag2neu = new GridBagLayout();
	GridBagConstraints c2neu = new GridBagConstraints();
	p2neu.setLayout(gridbag2neu);
	c2neu.gridx = 0;c2neu.gridy = 0;
	c2neu.weightx=0;
	c2neu.fill = GridBagConstraints.NONE;c2neu.anchor=GridBagConstraints.WEST;
	c2neu.insets = new Insets(0,5,0,0);
	gridbag2neu.setConstraints(cb[29],c2neu);
	p2neu.add(cb[29]);
	c2neu.gridx = 1;c2neu.gridy = 0;
	c2neu.weightx=0;
	c2neu.fill = GridBagConstraints.NONE;c2neu.anchor=GridBagConstraints.WEST;
	c2neu.insets = new Insets(0,0,0,0);
	gridbag2neu.setConstraints(minprofld,c2neu);
	p2neu.add(minprofld);
	
	JLabel prohl = new JLabel("%");
	prohl.setFont(f1);
	c2neu.gridx = 2;c2neu.gridy = 0;
	c2neu.weightx=0;
	c2neu.fill = GridBagConstraints.NONE;c2neu.anchor=GridBagConstraints.WEST;
	c2neu.insets = new Insets(0,5,0,15);
	gridbag2neu.setConstraints(prohl,c2neu);
	p2neu.add(prohl);
	c2neu.gridx = 3;c2neu.gridy = 0;
	c2neu.weightx=0;
	c2neu.fill = GridBagConstraints.NONE;c2neu.anchor=GridBagConstraints.WEST;
	c2neu.insets = new Insets(0,15,0,0);
	gridbag2neu.setConstraints(cb[30],c2neu);
	p2neu.add(cb[30]);
	c2neu.gridx = 4;c2neu.gridy = 0;
	c2neu.weightx=0;
	c2neu.fill = GridBagConstraints.NONE;c2neu.anchor=GridBagConstraints.WEST;
	c2neu.insets = new Insets(0,0,0,0);
	gridbag2neu.setConstraints(lastplfld,c2neu);
	p2neu.add(lastplfld);
	JLabel prohl3 = new JLabel("Plätzen ausblenden");
	prohl3.setFont(f1);
	c2neu.gridx = 5;c2neu.gridy = 0;
	c2neu.weightx=1;
	c2neu.fill = GridBagConstraints.HORIZONTAL;c2neu.anchor=GridBagConstraints.WEST;
	c2neu.insets = new Insets(0,5,0,5);
	gridbag2neu.setConstraints(prohl3,c2neu);
	p2neu.add(prohl3);
	
	c2.gridx = 0;
	c2.gridy = 1;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,5,0,5);

	gridbag2.setConstraints(cb[17],c2);
	p2.add(cb[17]);
	c2.gridx = 0;
	c2.gridy = 2;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[18],c2);
	p2.add(cb[18]);
	c2.gridx = 0;
	c2.gridy = 3;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,40,0,5);

	gridbag2.setConstraints(cb[19],c2);
	p2.add(cb[19]);
	c2.gridx = 1;
	c2.gridy = 1;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,5,0,5);

	gridbag2.setConstraints(cb[2],c2);
	p2.add(cb[2]);
	c2.gridx = 1;
	c2.gridy = 2;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.gridwidth=1;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(startnrbox,c2);
	p2.add(startnrbox);
	c2.gridx = 1;
	c2.gridy = 3;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.gridwidth=1;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(bemerkbox,c2);
	p2.add(bemerkbox);
	c2.gridx = 1;
	c2.gridy = 4;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cpbox,c2);
	p2.add(cpbox);
	c2.gridx = 1;
	c2.gridy = 5;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(einzelbox,c2);
	p2.add(einzelbox);
	
	c2.gridx = 1;
	c2.gridy = 6;

	c2.insets = new Insets(0,40,0,5);

	gridbag2.setConstraints(cb[23],c2);
	p2.add(cb[23]);
 
	
	c2.gridx = 1;
	c2.gridy = 7;
	c2.weightx=1;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,20,0,0);

	gridbag2.setConstraints(cb[6],c2);
	p2.add(cb[6]);
	c2.gridx = 1;
	c2.gridy = 8;

	c2.insets = new Insets(0,40,0,0);

	gridbag2.setConstraints(cb[13],c2);
	p2.add(cb[13]);
	



	c2.gridx = 2;
	c2.gridy = 1;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,5,0,5);

	gridbag2.setConstraints(cb[3],c2);
	p2.add(cb[3]);
	c2.gridx = 2;
	c2.gridy = 2;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.gridwidth=1;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(showk[0],c2);
	p2.add(showk[0]);
	
	// Column 2 is added out of row order. The grid rows, not the add order, decide placement:
	// board sheets, Kontrakt, distributions, double dummy, links to private scores, tooltips,
	// corners, Home 2, line, one file per board.
	c2.gridx = 2;
	c2.gridy = 5;

	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[25],c2);
	p2.add(cb[25]);
	c2.gridx = 2;
	c2.gridy = 4;

	c2.insets = new Insets(0,40,0,5);

	gridbag2.setConstraints(cb[34],c2);
	p2.add(cb[34]);
	c2.gridx = 2;
	c2.gridy = 3;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[26],c2);
	p2.add(cb[26]);

	c2.gridx = 2;
	c2.gridy = 6;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(tooltipcb,c2);
	p2.add(tooltipcb);

	c2.gridx = 2;
	c2.gridy = 7;
	c2.insets = new Insets(0,40,0,5);

	gridbag2.setConstraints(tooltipcb2,c2);
	p2.add(tooltipcb2);

	c2.gridx = 2;
	c2.gridy = 8;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[7],c2);
	p2.add(cb[7]);
	c2.gridx = 2;
	c2.gridy = 9;

	c2.insets = new Insets(0,40,0,5);

	gridbag2.setConstraints(cb[14],c2);
	p2.add(cb[14]);
	c2.gridx = 2;
	c2.gridy = 10;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[28],c2);
	p2.add(cb[28]);

	

	c2.gridx = 3;
	c2.gridy = 1;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,5,0,5);

	gridbag2.setConstraints(cb[4],c2);
	p2.add(cb[4]);
	c2.gridx = 3;
	c2.gridy = 2;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.gridwidth=1;
	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(showk[1],c2);
	p2.add(showk[1]);
	
	c2.gridx = 3;
	c2.gridy = 3;

	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[24],c2);
	p2.add(cb[24]);
	c2.gridx = 3;
	c2.gridy = 4;

	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[8],c2);
	p2.add(cb[8]);
	c2.gridx = 3;
	c2.gridy = 5;

	c2.insets = new Insets(0,40,0,5);

	gridbag2.setConstraints(cb[15],c2);
	p2.add(cb[15]);
	c2.gridx = 3;
	c2.gridy = 6;

	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[27],c2);
	p2.add(cb[27]);
	
	
	

	// This blank label with a grey bottom line separates the participant list block in column 0
	// from the distributions block that starts at row 6.
	JLabel lil = new JLabel(" ");
	lil.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.gray),lil.getBorder()));
	c2.gridx = 0;
	c2.gridy = 4;
	c2.weightx=0;
	c2.fill = GridBagConstraints.HORIZONTAL;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,5,0,5);

	gridbag2.setConstraints(lil,c2);
	p2.add(lil);

	c2.gridx = 0;
	c2.gridy = 6;
	c2.weightx=0;
	c2.fill = GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
	c2.insets = new Insets(0,5,0,5);

	gridbag2.setConstraints(cb[5],c2);
	p2.add(cb[5]);
	
	c2.gridx = 0;
	c2.gridy = 7;

	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[33],c2);
	p2.add(cb[33]);
	
	c2.gridx = 0;
	c2.gridy = 8;

	c2.insets = new Insets(0,20,0,5);

	gridbag2.setConstraints(cb[9],c2);
	p2.add(cb[9]);
	c2.gridx = 0;
	c2.gridy = 9;

	c2.insets = new Insets(0,40,0,5);

	gridbag2.setConstraints(cb[16],c2);
	p2.add(cb[16]);
	

	p2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Seitenauswahl"),p2.getBorder()));
	p2neu.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Spielernamen ausblenden"),p2neu.getBorder()));
	c.fill = GridBagConstraints.HORIZONTAL;
	c.anchor = GridBagConstraints.WEST;
	c.insets = new Insets(0,5,0,0);
	c.gridx = 0;c.gridy = 0;
	// p1 spans rows 0 and 1, so p1c and p1a stack beside it in column 1.
	c.gridheight=2;
	c.anchor = GridBagConstraints.NORTH;
	gridbag.setConstraints(p1,c);
	p0.add(p1);

	c.gridx = 1;c.gridy = 0;
	c.gridheight=1;
	gridbag.setConstraints(p1c,c);
	p0.add(p1c);
	
	c.gridx = 1;c.gridy = 1;
	gridbag.setConstraints(p1a,c);
	p0.add(p1a);
	c.gridx = 0;c.gridy = 2;
	// From here on every panel fills a single row, with p2neu and p2 spanning both columns.
	c.gridwidth=1;
	c.gridheight=1;
	gridbag.setConstraints(p1b,c);
	p0.add(p1b);
	c.gridx = 1;c.gridy = 2;
	c.gridwidth=1;
	c.gridheight=1;
	gridbag.setConstraints(p1b2,c);
	p0.add(p1b2);

	c.gridx = 0;c.gridy = 3;
	c.gridwidth=2;
	gridbag.setConstraints(p2neu,c);
	p0.add(p2neu);

	c.gridx = 0;c.gridy = 4;
	c.gridwidth=2;
	gridbag.setConstraints(p2,c);
	p0.add(p2);


	p0.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Einstellungen"),p0.getBorder()));

	

	JPanel p01 = new JPanel();
	GridBagLayout gridbag01 = new GridBagLayout();
	GridBagConstraints c01 = new GridBagConstraints();
	p01.setLayout(gridbag01);
	JTextArea vorschau0 = new JTextArea();
	// The small font sizes (7, 4 and 3 points) make the preview a miniature of the page.
	vorschau0.setFont(vorschau0.getFont().deriveFont(Font.BOLD,7.0f));
	vorschau0.setText(vortext0);
	c01.gridx=0;c01.gridy=0;
	c01.gridwidth = 2;
	gridbag01.setConstraints(vorschau0,c01);
	p01.add(vorschau0);

	JTextArea vorschau1 = new JTextArea();
	JTextArea vorschau11 = new JTextArea();
	vorschau11.setText(vortext3);
	// The title font is derived from vorschau1's font so that both areas share the same base font.
	vorschau11.setFont(vorschau1.getFont().deriveFont(Font.BOLD,4.0f));
	vorschau1.setText(vortext1);
	vorschau1.setFont(vorschau1.getFont().deriveFont(4.0f));
	c01.gridx=0;c01.gridy=1;
	c01.gridwidth = 1;
	c01.anchor = GridBagConstraints.NORTH;
	c01.weightx = 1;
	c01.weighty = 0;
	
	
	gridbag01.setConstraints(vorschau11,c01);
	p01.add(vorschau11);
	c01.gridx=0;c01.gridy=2;
	c01.gridwidth = 1;
	c01.anchor = GridBagConstraints.NORTH;
	c01.weightx = 1;
	c01.weighty = 1;
	
	gridbag01.setConstraints(vorschau1,c01);
	p01.add(vorschau1);


	JTextArea vorschau2 = new JTextArea();
	
	vorschau2.setFont(vorschau2.getFont().deriveFont(3.0f));
	vorschau2.setForeground(Color.blue);
	vorschau2.setText(vortext2);
	c01.gridx=1;c01.gridy=1;
	c01.gridwidth = 1;
	c01.gridheight=2;
	c01.weightx = 0;
	
	gridbag01.setConstraints(vorschau2,c01);
	p01.add(vorschau2);

	
	p01.setBackground(Color.white);
	p01.setOpaque(true);
	p01.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Vorschau"),p01.getBorder()));

	
	// move the table of contents in the preview to the chosen side
	i1.addActionListener(new ActionListener(){
		 public void actionPerformed(ActionEvent e){
		 	 if (((JRadioButton)e.getSource()).isSelected()){
			      c01.gridx=1;c01.gridy=1;
			      c01.gridwidth = 1;
			      c01.gridheight=1;
			      c01.anchor = GridBagConstraints.NORTH;
			      c01.weightx = 1;
			      c01.weighty = 0;
			     
			      gridbag01.setConstraints(vorschau11,c01);
			      c01.gridx=1;c01.gridy=2;
			      c01.gridwidth = 1;
			      c01.anchor = GridBagConstraints.NORTH;
			      c01.weightx = 1;
			      c01.weighty = 1;
			      
			      gridbag01.setConstraints(vorschau1,c01);
			      c01.gridx=0;c01.gridy=1;
			      c01.gridwidth = 1;
			      c01.gridheight=2;
			      c01.weightx = 0;
			      gridbag01.setConstraints(vorschau2,c01);
			
			      p01.revalidate();
			}
		}});
	// This mirrors the i1 listener with the columns swapped: titles and list go to column 0 and
	// the table of contents to column 1, as at build time. Any change to one listener has to be
	// made in the other.
	i0.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
		 	 if (((JRadioButton)e.getSource()).isSelected()){
		      c01.gridx=0;c01.gridy=1;
		      c01.gridwidth = 1;
		      c01.gridheight=1;
		      c01.anchor = GridBagConstraints.NORTH;
		      c01.weightx = 1;
		      c01.weighty = 0;
		     
		      gridbag01.setConstraints(vorschau11,c01);
		      c01.gridx=0;c01.gridy=2;
		      c01.gridwidth = 1;
		      c01.anchor = GridBagConstraints.NORTH;
		      c01.weightx = 1;
		      c01.weighty = 1;
		      
		      gridbag01.setConstraints(vorschau1,c01);
		      c01.gridx=1;c01.gridy=1;
		      c01.gridwidth = 1;
		      c01.gridheight=2;
		      c01.weightx = 0;
		      gridbag01.setConstraints(vorschau2,c01);
		
		      p01.revalidate();
		}
		    }});
	
	// Each checkbox shows or hides its preview part, and revalidate lets the layout reflow around
	// the change.
	cb[21].addActionListener(new ActionListener(){
	    public void actionPerformed(ActionEvent e){
	 	 if (((JCheckBox)e.getSource()).isSelected()){
	 	     vorschau0.setVisible(true);
	 	 }else{
	 	     vorschau0.setVisible(false);
	 	 }
	 	 p01.revalidate();
	}});
	cb[0].addActionListener(new ActionListener(){
	    public void actionPerformed(ActionEvent e){
	 	 if (((JCheckBox)e.getSource()).isSelected()){
	 	     vorschau11.setVisible(true);
	 	 }else{
	 	     vorschau11.setVisible(false);
	 	 }
	 	 p01.revalidate();
	}});
	cb[1].addActionListener(new ActionListener(){
	    public void actionPerformed(ActionEvent e){
	 	 if (((JCheckBox)e.getSource()).isSelected()){
	 	     vorschau2.setVisible(true);
	 	 }else{
	 	     vorschau2.setVisible(false);
	 	 }
	 	 p01.revalidate();
	}});
	cb[31].addActionListener(new ActionListener(){
	    public void actionPerformed(ActionEvent e){
		getzulinks();
	    }
	});
	// which kinds of results exist in any round of any class
	boolean liste[] = new boolean[5];
	for (int i=0;i<5;i++) liste[i]=false;
	// klasse is indexed from minKlasse, so class i sits at i-minKlasse. paardurchgang is read from
	// index 1 up to durchgaenge, so it needs at least durchgaenge+1 entries. For example, 3 rounds
	// read elements 1, 2 and 3.
	for (int i=parent.turnier.minKlasse;i<=parent.turnier.maxKlasse;i++){
		KlasseNeu klh = (KlasseNeu) parent.klasse.elementAt(i-parent.turnier.minKlasse);
		for (int j=0;j<klh.durchgaenge;j++){
			PaarDurchgangNeu5 pdh = (PaarDurchgangNeu5) klh.paardurchgang.elementAt(j+1);
			if (pdh.listestat) liste[0] = true;
			if (pdh.scoreeinstat) liste[1] = true;
			// Distributions need boards in the round and flag 6. The double dummy entries also
			// need doubledummy==1 in at least one round and flag 10.
			if (pdh.boardnr != 0 && parent.mer.dein.flagspaar[6]) liste[3] = true;
			if (pdh.boardnr != 0 && parent.mer.dein.flagspaar[10] && pdh.doubledummy==1) liste[4] = true;
		}
	}
	// Result list, board sheets and private scores are preselected only if some round has
	// listestat and the matching stored flag is set.
	cb[2].setSelected(liste[0] && parent.mer.dein.flagspaar[1]);
	cb[3].setSelected(liste[0] && parent.mer.dein.flagspaar[4]);
	cb[4].setSelected(liste[0] && parent.mer.dein.flagspaar[2]);
	cb[5].setSelected(liste[3]);
	cb[33].setSelected(liste[4]);
	cb[34].setSelected(liste[4]);
	// The participant list is preselected when no round has a result list, or when flag 0 asks for
	// it.
	cb[17].setSelected((!liste[0] || parent.mer.dein.flagspaar[0]));
	cb[26].setSelected(liste[3]);
	cb[6].setSelected((parent.mer.dein.flagspaar[7]));
	cb[7].setSelected((parent.mer.dein.flagspaar[7]));
	cb[8].setSelected((parent.mer.dein.flagspaar[7]));
	cb[9].setSelected((parent.mer.dein.flagspaar[7]));
	cb[23].setSelected(parent.mer.dein.flagspaar[9]);
	cb[24].setSelected(parent.mer.dein.flagspaar[9]);
	cb[25].setSelected(parent.mer.dein.flagspaar[9]);
	cb[27].setSelected(parent.mer.dein.flagspaar[3]);
	cb[28].setSelected(parent.mer.dein.flagspaar[5]);
	// Tooltips stay on only if wz_tooltip.js was found in the homepage folder and flag 8 is set.
	tooltipcb.setSelected(tooltipcb.isSelected() && parent.mer.dein.flagspaar[8]);
	// The title preview always starts visible; the cb[21] listener changes it only on a user
	// click.
	vorschau0.setVisible(true);
        // An alignmentY of 1.0 lines up the bottom edges of the settings and preview panels in the
        // horizontal box.
        p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
	p0.setAlignmentY((float)1.0);
	p01.setAlignmentY((float)1.0);
	p.add(p0);
	p.add(p01);
	
	return(p);
}
}
