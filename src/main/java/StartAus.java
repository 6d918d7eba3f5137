/*
 * Builds, shows and prints the starting positions of each numbered pair of the current class, with
 * the table, the direction and a hint about the next move for every round or session. The
 * constructor runs setcont once. setcont fills prscore from the class's name lists, seating and
 * table cards, then lays out the on-screen grid and the button bar. Each print button first opens
 * a modal dialog, getprintdialog or getprintdialog2, which sets start, last, status and the layout
 * fields. The button then computes anzseiten, startnr and endnr and hands this object to a
 * PrinterJob. print branches on druckmod: 0 draws four cards per page from prscore, and 1 draws
 * stickers through printaufkleber in the row order of namentanelle.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultFocusManager;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableRowSorter;

public class StartAus extends JInternalFrame implements Printable{
Font f2 = new Font("Arial", Font.BOLD,17);
Font f3 = new Font("Arial", Font.PLAIN,16);
Container contpane;
PaarTurnierFenster parent;
Turnier turnier;
String[][][] eint;
JTextField tfsel=null;
DefaultFocusManager fm;
boolean dirty=false;
int anzgrna=0;
int anzgrein=0;
int aktklasse;
int anzdurch;
Klasse klasse;
/**
 * One Vector per group of klasse.namen, filled by setcont. Each holds an Object[anzstart+1][3] for
 * every pair with a positive number. Row 0 holds the number, the name text and "?". Rows 1 to
 * anzstart hold table, direction and move hint for each round or session, or "?" where no table
 * card matched.
 */
Vector prscore;
/**
 * anzseiten bounds the page index that print accepts. start and last receive the number range
 * picked in a print dialog, and von and bis copy them when a print begins.
 */
int anzseiten,von,bis, start=0,last=0;
/**
 * The first and last entry printed on each page. For the card print these are pair numbers; for
 * the sticker print they are row indices into namentanelle.
 */
int[] startnr,endnr;
Image logoimage=null;
ImageIcon logoicon;
boolean individual=false;
/**
 * getprintdialog2 reuses these slots with other meanings: 1 title, 2 guide lines, 4 last-digit
 * filter, 5 explicit number list. printaufkleber reads slot 2 in that sense.
 */
boolean[] status=new boolean[6];  // 0=vername  1= turname 2=klassenname 3=Teilnehmer 4=Namen 5=Logo

Merlin mer;

/**
 * Set by the print dialogs: 1 after the print button, and 0 after cancel or when the dialog closes
 * without a button press.
 */
int ret;
/**
 * Rows of results per pair: the round count plus, for each round using movesystem 2, the sessions
 * beyond the first.
 */
int anzstart;
/**
 * Selects the layout that print uses: 0 for four cards per page, 1 for stickers. It is set just
 * before each pj.print().
 */
int druckmod;

//-----------------------Multiprint-----------------------------------------
JTable namentanelle;
/**
 * Two rows per selected pair for the sticker print, one per player. Each row holds the name, the
 * group index, the position in the group and the player index 0 or 1. Namtabmod reads this field
 * directly, so reassigning it changes what the table shows.
 */
Vector<Object[]> namtabvec;
/**
 * True sorts stickers by name; false keeps the order in which pairs were collected.
 */
boolean sortiere;
String tname;
/**
 * Stickers per column and columns per page. Their product is the sticker count of one sheet: 5
 * times 2 gives 10.
 */
int anzaufkleberjespalte=5;
int anzspalten=2;
/**
 * first is the 1-based sticker position on the first sheet where printing begins, so the earlier
 * positions of a partly used sheet stay blank. endziffer is the value nr%100 must equal when the
 * last-digit filter is on.
 */
int first,endziffer;
/**
 * Pair numbers typed as a comma list in getprintdialog2. The list is recreated on each call, so
 * earlier choices do not carry over.
 */
Vector<Integer> numvec;
//--------------------------------------------------------------------------

StartAus(PaarTurnierFenster frame){
super(" Startpositionen",true,true,true,true); 
    this.parent=frame;
  	mer=parent.mer;
    this.turnier=parent.turnier;
    tname=turnier.name;
  	this.aktklasse=parent.aktKlasse; 
    // The class list is indexed from minKlasse, so class aktklasse sits at aktklasse minus
    // minKlasse.
    this.klasse=(Klasse)parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
    fm=new DefaultFocusManager();
    // Individual tournaments print a start number and a single name instead of a pair.
    if (parent.turnier.art.equals("Individual")) individual=true;
    ImageIcon nordicon=new ImageIcon("images/logo.gif");
    logoimage=nordicon.getImage();
    logoicon=new ImageIcon(logoimage);
//-------------Multiprint-----------
    sortiere=true;
//----------------------------------
    setcont();
}
//---------------------------------------------------------------------
public void getprintdialog(){
	// Opens the dialog for the card print and leaves its result in fields: start and last from the
	// two number fields, status from the check boxes, and ret 1 for print or 0 otherwise. The
	// range defaults to the first and last pair number held in prscore.
	ret=0;
	int[] bnrn=new int[2];
	bnrn[0]=1;bnrn[1]=1;
	
	Vector v=(Vector)prscore.elementAt(0);
	int j=0,l=0,nr=0;
	// Scans forward from group 0 for the first entry and moves to the next group once the current
	// one is used up. nr stays 0 when the scan ends without finding one.
	do {
		if (j<v.size()) {
			Object[][] ob=(Object[][])v.elementAt(j);
			nr=((Integer)ob[0][0]).intValue();
			j++;
		} else {
			nr=0;
			j=v.size();
		}
		if (j>=v.size() && nr==0){
			l++;
			if (l<prscore.size()){
				v=(Vector)prscore.elementAt(l);
				j=0;
			}
		}
	} while (nr<=0 && j<v.size() && l<prscore.size());
	bnrn[0]=nr;
	l=prscore.size()-1;
	
	// Scans backwards from the last entry of the last group, stepping to earlier groups when one
	// is exhausted, to seed the upper bound.
	v=(Vector)prscore.elementAt(l);
	j=v.size()-1;
	System.out.println(l+" TESTE "+j);
	nr=0;
	do {
		if (j>=0) {
			Object[][] ob=(Object[][])v.elementAt(j);
			nr=((Integer)ob[0][0]).intValue();
			j--;
		} else {
			l--;
			j=0;
			if (l>=0){
				v=(Vector)prscore.elementAt(l);
				j=v.size()-1;
			}
		}
	} while (nr<=0 && j>=0 && l>=0);
	bnrn[1]=nr;
	
	// The dialog is modal, so show() at the end blocks until a button disposes it; only then does
	// the caller read ret.
	JDialog dia=new JDialog(Merlin.frame,true);
	dia.setTitle("Drucke Startpositionen");
	JPanel dpane=new JPanel();
	JPanel d1pane=new JPanel();
	JPanel d2pane=new JPanel();
	d1pane.setLayout(new GridLayout(0,1));
	d2pane.setLayout(new GridLayout(0,1));
	JLabel vkl=new JLabel("ab Paarnummer: ");
	d1pane.add(vkl);
	WholeNumberField vnr=new WholeNumberField(bnrn[0],4);
	d2pane.add(vnr);
	JLabel bkl=new JLabel("bis Paarnummer: ");
	d1pane.add(bkl);
	WholeNumberField bnr=new WholeNumberField(bnrn[1],4);
	d2pane.add(bnr);
	dpane.add(d1pane);	dpane.add(d2pane);
	JPanel apane=new JPanel();
	apane.setLayout(new BoxLayout(apane,BoxLayout.Y_AXIS));
	JCheckBox avcb=new JCheckBox("Veranstalter ausgeben",true);
	JCheckBox atcb=new JCheckBox("Turniername ausgeben",true);
	JCheckBox akcb=new JCheckBox("Klassenbezeichnung ausgeben",true);
	JCheckBox ancb=new JCheckBox("Namen ausgeben",true);
	File lf=new File("images/logo.gif");
	// The logo option is preset, and enabled at all, only when the logo file exists under images.
	JCheckBox alcb=new JCheckBox("Logo ausgeben",lf.exists());
	if (!lf.exists()) alcb.setEnabled(false);
	apane.add(avcb);
	apane.add(atcb);
	apane.add(akcb);
	apane.add(ancb);
	apane.add(alcb);
	Container conpane=dia.getContentPane();
	conpane.setLayout(new BoxLayout(conpane,BoxLayout.Y_AXIS));
	conpane.add(dpane);
	conpane.add(apane);
	JPanel bpane=new JPanel();
	Button bu=new Button();
	bpane.add(bu.printbutton2);
	bpane.add(bu.cancelbutton);
    bu.printbutton2.addActionListener( new java.awt.event.ActionListener() {
	 		public void actionPerformed(ActionEvent e) {
			status[0]=avcb.isSelected();
			status[1]=atcb.isSelected();
			status[2]=akcb.isSelected();
			// Slot 3 has no box in this dialog and is always cleared, but print still counts it
			// when reserving lines.
			status[3]=false;
			status[4]=ancb.isSelected();
			status[5]=alcb.isSelected();
			
			start=vnr.getValue();
			last=bnr.getValue();
			ret=1;
    		dia.dispose();
   			}
    });
	bu.cancelbutton.addActionListener( new java.awt.event.ActionListener() {
	 		public void actionPerformed(ActionEvent e) {
			ret=0;
    		dia.dispose();
   }
    });
	conpane.add(bpane);
	dia.pack();
	dia.setLocationRelativeTo(this);
	dia.show();
}
//---------------------------------------------------------------------------
public void getprintdialog2(){
	// Sticker version of the dialog. Besides range and title, it sets the last-digit and
	// number-list filters, the sort order, the starting sticker and the sticker and page
	// measurements. The measurements are written back to parent, so the next call starts from
	// them.
	ret=0;
	int[] bnrn=new int[2];
	bnrn[0]=1;bnrn[1]=1;
	
	numvec=new Vector<Integer>();
	
	Vector v=(Vector)prscore.elementAt(0);
	// Stickers per column and the last-digit filter reset to defaults on every call, unlike the
	// measurements kept in parent.
	anzaufkleberjespalte=5;
	endziffer=0;
	int j=0,l=0,nr=0;
	do {
		if (j<v.size()) {
			Object[][] ob=(Object[][])v.elementAt(j);
			nr=((Integer)ob[0][0]).intValue();
			j++;
		} else {
			nr=0;
			j=v.size();
		}
		if (j>=v.size() && nr==0){
			l++;
			if (l<prscore.size()){
				v=(Vector)prscore.elementAt(l);
				j=0;
			}
		}
	} while (nr<=0 && j<v.size() && l<prscore.size());
	bnrn[0]=nr;
	l=prscore.size()-1;
	
	v=(Vector)prscore.elementAt(l);
	j=v.size()-1;
	System.out.println(l+" TESTE "+j);
	nr=0;
	do {
		if (j>=0) {
			Object[][] ob=(Object[][])v.elementAt(j);
			nr=((Integer)ob[0][0]).intValue();
			j--;
		} else {
			l--;
			j=0;
			if (l>=0){
				v=(Vector)prscore.elementAt(l);
				j=v.size()-1;
			}
		}
	} while (nr<=0 && j>=0 && l>=0);
	bnrn[1]=nr;
	
	JDialog dia=new JDialog(Merlin.frame,true);
	dia.setTitle("Drucke Startpositionen");
	JPanel dpane=new JPanel();
	JPanel d1pane=new JPanel();
	JPanel d2pane=new JPanel();
	d1pane.setLayout(new GridLayout(0,1));
	d2pane.setLayout(new GridLayout(0,1));
	JLabel vkl=new JLabel("ab Paarnummer: ");
	d1pane.add(vkl);
	WholeNumberField vnr=new WholeNumberField(bnrn[0],4);
	d2pane.add(vnr);
	JLabel bkl=new JLabel("bis Paarnummer: ");
	d1pane.add(bkl);
	WholeNumberField bnr=new WholeNumberField(bnrn[1],4);
	d2pane.add(bnr);
	dpane.add(d1pane);	dpane.add(d2pane);
	
	JCheckBox namsel=new JCheckBox("nur Endziffer",false);
	WholeNumberField endzifferfld=new WholeNumberField(endziffer,4);
	d1pane.add(namsel);
	d2pane.add(endzifferfld);
	
	JCheckBox numsel=new JCheckBox("nur Paarnr.",false);
	// Comma-separated pair numbers, used in place of the range when "nur Paarnr." is ticked.
	JTextField nummernfld=new JTextField("",4);
	d1pane.add(numsel);
	d2pane.add(nummernfld);
	
	JPanel apane=new JPanel();
	apane.setLayout(new BoxLayout(apane,BoxLayout.Y_AXIS));
	JCheckBox atcb=new JCheckBox("Turniername ausgeben",true);
	JTextField tnamfld=new JTextField(tname,1);
	apane.add(atcb);
	apane.add(tnamfld);
		
	JPanel spane=new JPanel();
	JPanel s0pane=new JPanel();
	JPanel s1pane=new JPanel();
	spane.setLayout(new BoxLayout(spane,BoxLayout.Y_AXIS));
	JLabel sell=new JLabel("Sortierung");
	// The alphabetic button is preset from sortiere, so the dialog keeps the last choice made in
	// this window.
	JRadioButton rb1=new JRadioButton("Paarnummern",! sortiere);
	JRadioButton rb2=new JRadioButton("alphabetisch",sortiere);
	s0pane.add(sell);
	s1pane.add(rb1);
	s1pane.add(rb2);
	spane.add(s0pane);
	spane.add(s1pane);
	ButtonGroup bg=new ButtonGroup();
	bg.add(rb1);
	bg.add(rb2);
	
	Container conpane=dia.getContentPane();
	conpane.setLayout(new BoxLayout(conpane,BoxLayout.Y_AXIS));
	conpane.add(dpane);
	conpane.add(apane);
	conpane.add(spane);
	
	JLabel vkdim1=new JLabel("Breite");
	JLabel vkdim2=new JLabel("Höhe");
	JLabel mml1=new JLabel("mm");
	JLabel mml2=new JLabel("mm");
	// Sticker width and height, margins and gaps are preset from parent fields and labelled in mm.
	// printaufkleber converts them to points with the factor 72/254.
	DezimalField vkdimf1=new DezimalField(parent.vkbreit2,6);
	DezimalField vkdimf2=new DezimalField(parent.vkhoch2,6);
	//--------------------------------------
	JLabel maxbrl=new JLabel("max. Druckbreite");
	// Print width inside one sticker. It is used to centre text and to place the cut marks, and
	// half of it separates the two session blocks.
	DezimalField maxdruckf=new DezimalField(parent.vkbreit3,4);
	JLabel mml5=new JLabel("mm");
	JLabel kartnrl=new JLabel("Ausdruck ab Aufkleber");
	WholeNumberField kartenrf=new WholeNumberField(1,4);
	//--------------------------------------
	JPanel p1=new JPanel();
	GridBagLayout gb1=new GridBagLayout();
	GridBagConstraints c1=new GridBagConstraints();
	p1.setLayout(gb1);
	c1.insets=new Insets(2,5,2,5);
	c1.anchor = GridBagConstraints.WEST;
	c1.gridx=0;c1.gridy=0;
	gb1.setConstraints(vkdim1,c1);
	p1.add(vkdim1);

	c1.gridx=0;c1.gridy=1;
	gb1.setConstraints(vkdim2,c1);
	p1.add(vkdim2);

	c1.gridx=1;c1.gridy=0;
	gb1.setConstraints(vkdimf1,c1);
	p1.add(vkdimf1);
	c1.gridx=1;c1.gridy=1;
	gb1.setConstraints(vkdimf2,c1);
	p1.add(vkdimf2);
	c1.gridx=2;c1.gridy=0;
	gb1.setConstraints(mml1,c1);
	p1.add(mml1);
	c1.gridx=2;c1.gridy=1;
	gb1.setConstraints(mml2,c1);
	p1.add(mml2);
	
	c1.insets=new Insets(2,15,2,5);
	c1.gridx=3;c1.gridy=0;
	gb1.setConstraints(maxbrl,c1);
	p1.add(maxbrl);
	c1.insets=new Insets(2,5,2,5);
	c1.gridx=4;c1.gridy=0;
	gb1.setConstraints(maxdruckf,c1);
	p1.add(maxdruckf);
	c1.gridx=5;c1.gridy=0;
	gb1.setConstraints(mml5,c1);
	p1.add(mml5);
	c1.insets=new Insets(2,15,2,5);
	c1.gridx=3;c1.gridy=1;
	gb1.setConstraints(kartnrl,c1);
	p1.add(kartnrl);
	c1.insets=new Insets(2,5,2,5);
	c1.gridx=4;c1.gridy=1;
	gb1.setConstraints(kartenrf,c1);
	p1.add(kartenrf);
	
	p1.setBorder(BorderFactory.createCompoundBorder(
				  BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(),
					  "Aufkleberformatierung",TitledBorder.LEADING,
					  TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),
					  p1.getBorder()
	));
	JLabel randobenl=new JLabel("Rand Oben");
	JLabel randlinksl=new JLabel("Rand Links");
	JLabel spaltenabl=new JLabel("Spaltenabstand");
	JLabel zeilenabl=new JLabel("Zeilenabstand");
	
	JLabel mml01=new JLabel("mm");
	JLabel mml02=new JLabel("mm");
	JLabel mml03=new JLabel("mm");
	JLabel mml04=new JLabel("mm");
	
	DezimalField randobenf=new DezimalField(parent.vkrando2,4);
	DezimalField randlinksf=new DezimalField(parent.vkrandl2,4);
	DezimalField spaltenabf=new DezimalField(parent.vkabho2,4);
	DezimalField zeilenabf=new DezimalField(parent.vkabver2,4);
	JLabel spaltenanzl=new JLabel("Anzahl Spalten");
	JLabel zeilenanzl=new JLabel("Anzehl Aufkleber je Spalte");
	WholeNumberField spaltenanzf=new WholeNumberField(2,4);
	WholeNumberField zeilenanzf=new WholeNumberField(anzaufkleberjespalte,4);
	JCheckBox testcb=new JCheckBox("Hilfslinien drucken",false);
	// The column count field shows 2 and is disabled. It is never read, so anzspalten stays 2.
	spaltenanzf.setEnabled(false);
	
	JPanel p2=new JPanel();
	GridBagLayout gb2=new GridBagLayout();
	GridBagConstraints c2=new GridBagConstraints();
	p2.setLayout(gb2);
	c2.insets=new Insets(2,5,2,5);
	c2.gridx=0; c2.gridy=0;
	gb2.setConstraints(randobenl,c2);
	p2.add(randobenl);
	c2.gridx=0; c2.gridy=1;
	gb2.setConstraints(randlinksl,c2);
	p2.add(randlinksl);
	c2.gridx=2;c2.gridy=0;
	gb2.setConstraints(mml01,c2);
	p2.add(mml01);
	c2.gridx=2;c2.gridy=1;
	gb2.setConstraints(mml02,c2);
	p2.add(mml02);
	c2.gridx=5;c2.gridy=0;
	gb2.setConstraints(mml03,c2);
	p2.add(mml03);
	c2.gridx=5;c2.gridy=1;
	gb2.setConstraints(mml04,c2);
	p2.add(mml04);
	c2.gridx=3; c2.gridy=1;
	gb2.setConstraints(spaltenabl,c2);
	p2.add(spaltenabl);
	c2.gridx=3; c2.gridy=0;
	gb2.setConstraints(zeilenabl,c2);
	p2.add(zeilenabl);
	c2.gridx=1; c2.gridy=0;
	gb2.setConstraints(randobenf,c2);
	p2.add(randobenf);
	c2.gridx=1; c2.gridy=1;
	gb2.setConstraints(randlinksf,c2);
	p2.add(randlinksf);
	c2.gridx=4; c2.gridy=1;
	gb2.setConstraints(spaltenabf,c2);
	p2.add(spaltenabf);
	c2.gridx=4; c2.gridy=0;
	gb2.setConstraints(zeilenabf,c2);
	p2.add(zeilenabf);
	c2.gridx=0; c2.gridy=2;
	gb2.setConstraints(spaltenanzl,c2);
	p2.add(spaltenanzl);
	c2.gridx=3; c2.gridy=2;
	gb2.setConstraints(zeilenanzl,c2);
	p2.add(zeilenanzl);
	c2.gridx=1; c2.gridy=2;
	gb2.setConstraints(spaltenanzf,c2);
	p2.add(spaltenanzf);
	c2.gridx=4; c2.gridy=2;
	gb2.setConstraints(zeilenanzf,c2);
	p2.add(zeilenanzf);
	c2.gridx=0;c2.gridy=3;
	c2.gridwidth=4;
	gb2.setConstraints(testcb,c2);
	p2.add(testcb);
	
	p2.setBorder(BorderFactory.createCompoundBorder(
				  BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(),
					  "Seitenformatierung",TitledBorder.LEADING,
					  TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),
					  p2.getBorder()
	));
	
	conpane.add(p1);
	conpane.add(p2);

	JPanel bpane=new JPanel();
	Button bu=new Button();
	bpane.add(bu.printbutton2);
	bpane.add(bu.cancelbutton);
    bu.printbutton2.addActionListener( new java.awt.event.ActionListener() {
	 		public void actionPerformed(ActionEvent e) {
			
			// Here the status slots mean title, guide lines, last-digit filter and number list.
			// Slot 0 keeps whatever the other dialog last set.
			status[1]=atcb.isSelected();
			status[2]=testcb.isSelected();
			status[3]=false;
			status[4]=namsel.isSelected();
			status[5]=numsel.isSelected();
			sortiere=rb2.isSelected();
			start=vnr.getValue();
			last=bnr.getValue();
			ret=1;
			tname=tnamfld.getText();
			first=kartenrf.getValue();
			
			parent.vkbreit2=vkdimf1.getValue();
			parent.vkhoch2=vkdimf2.getValue();
			parent.vkrando2=randobenf.getValue();
			parent.vkrandl2=randlinksf.getValue();
			parent.vkabho2=spaltenabf.getValue();
			parent.vkabver2=zeilenabf.getValue();
			anzaufkleberjespalte=zeilenanzf.getValue();
			
			endziffer=endzifferfld.getValue();
			parent.vkbreit3=maxdruckf.getValue();
			
			// Splits on commas and skips empty pieces, so "101,,205" adds 101 and 205. Each piece
			// goes to parseInt as it stands.
			String[] numret=(nummernfld.getText()).split(",");
			for (int i=0;i<numret.length;i++){
				if (!numret[i].isEmpty()) {
					numvec.add(Integer.parseInt(numret[i]));
				}
			}
    		dia.dispose();
   			}
    });
	bu.cancelbutton.addActionListener( new java.awt.event.ActionListener() {
	 		public void actionPerformed(ActionEvent e) {
			ret=0;
    		dia.dispose();
   }
    });
	conpane.add(bpane);
	dia.pack();
	dia.setLocationRelativeTo(this);
	dia.show();
}
//---------------------------------------------------------------------
private void setcont(){
// Runs once from the constructor. It builds prscore first, then the header labels, the grid from
// geteinteilung and the button bar, because the grid and the print buttons read prscore.
anzgrna=klasse.namen.size();
anzgrein=klasse.einteilung.size();
anzdurch=klasse.durchgaenge;

prscore=new Vector();

anzstart=anzdurch;

//-------------------MOVESYSTEM-----------------------------------------
for (int k=1;k<anzdurch+1;k++){
	PaarDurchgangNeu6 pdgn=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(k);
	// A movesystem 2 round gives one row per session, counted from group 0's session list.
	// Example: 3 rounds, with the second split into 4 sessions, gives anzstart 3 + 3 = 6.
	if (pdgn.movesystem==2){
		anzstart+=((Vector)pdgn.sessiondata.elementAt(0)).size()-1;
	}
}
System.out.println("Anzahl SEssions: "+anzstart);
//------------------------------------------------------------------------
           
           for (int i=0;i<klasse.namen.size();i++) {
                Vector v=(Vector)klasse.namen.elementAt(i);
                Vector v3=new Vector();
                // Seating data for group i. If the group has none, v3 stays empty and obh stays
                // null below.
                if (i<klasse.einteilung.size()) v3=(Vector)klasse.einteilung.elementAt(i);
				Vector hv=new Vector();
				prscore.add(hv);
                
                                for (int j=0;j<v.size();j++) {
                           
                                    NameListeNeu n=(NameListeNeu)v.elementAt(j);
                                    // Entries numbered 0 or less get no row block and never appear
                                    // on screen or in print.
                                    if (n.nummer>0){
						Object[][] ob=new Object[anzstart+1][3];
						ob[0][0]=new Integer(n.nummer);
						ob[0][1]=n.spielername[0]+" - "+n.spielername[1];
						if (n.ehepaar){
						  // For married pairs the display name is the text between "[E:" and the
						  // next "]" in bemerkungen, so "[E:xyz]" gives "Ehepaar xyz". A "[E:"
						  // with no later "]" takes the rest of bemerkungen.
						  int indh=n.bemerkungen.indexOf("[E:");
						  if (indh>=0){
							String hstrh=n.bemerkungen.substring(indh+3);
							indh=hstrh.indexOf("]");
							ob[0][1]="Ehepaar "+(indh>=0 ? hstrh.substring(0,indh) : hstrh);
						  }
						}
						ob[0][2]="?";
						// Every result cell starts as "?", so rounds without a matching table card
						// still show something.
						for( int k = 1; k < anzstart+1; k++ ) {
					        	ob[k][0]="?";
					        	ob[k][1]="?";
								ob[k][2]="?";
					  	} 
						int dgoffset=0;
						for (int k=1;k<anzdurch+1;k++){
							// Rows used by round k: normally 1, or under movesystem 2 the number
							// of sessions that group i has.
							int anzminsession=1;
							PaarDurchgangNeu6 pdgn=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(k);
							if (pdgn.movesystem==2){
								anzminsession=((Vector)pdgn.sessiondata.elementAt(i)).size();
							}
							for (int mins=0;mins<anzminsession;mins++){
							Object[] obh=null;
							sessioninfo sinf=null;
							// Movesystem 2 takes the session info, which supplies the row letter.
							// Other rounds take the seating entry of round k, which is later
							// checked for "Laufkarte".
							if (pdgn.movesystem==2){
								sinf=(sessioninfo)((Vector)pdgn.sessiondata.elementAt(i)).elementAt(mins);
							} else {
								if ((k-1)<v3.size()) obh=(Object[])v3.elementAt(k-1);
							}
							PaarDurchgangNeu durch=(PaarDurchgangNeu)klasse.paardurchgang.elementAt(k);
							// Each lookup is bounds-checked, so a group or pair missing from this
							// round's table cards keeps its "?" cells.
							if (i<durch.laufkarten.size()){
								Vector v2=(Vector)durch.laufkarten.elementAt(i);
								 if (j<v2.size()){
								   Vector vv=(Vector)v2.elementAt(j);
								   // A card list with fewer than two entries marks a pair as out
								   // ("ausgeschieden"), and all three cells are overwritten.
								   if (vv.size()<2){
									ob[k+dgoffset+mins][0]="ausgeschieden";
									ob[k+dgoffset+mins][1]="";
									ob[k+dgoffset+mins][2]="";
								   } else {
									
									//-----------Tischbestimmung
									Object[] pnrob=(Object[])vv.elementAt(0);
									String hstr="";
									int anztische=0;
									// The table count is parsed from the card header text: "12
									// Tische" gives 12 and "48 Spieler" gives 48/4 = 12. It sets
									// the wrap-around for the move hints.
									if (((String)pnrob[1]).indexOf(" Tische")>=0){
										 anztische=Integer.parseInt(((String)pnrob[1]).substring(0,((String)pnrob[1]).indexOf(" Tische")));
									}
									if (((String)pnrob[1]).indexOf(" Spieler")>=0){
										 anztische=Integer.parseInt(((String)pnrob[1]).substring(0,((String)pnrob[1]).indexOf(" Spieler")))/4;
									}
									// Movesystem 2 always computes hints with 5 tables.
									if (pdgn.movesystem==2) anztische=5;
									//---------------------------
									Laufkarteanschrift lk=(Laufkarteanschrift)vv.elementAt(1+mins*5);
									Laufkarteanschrift lk2=null;
									Laufkarteanschrift lk3=null;
									Laufkarteanschrift lk4=null;
									if (vv.size()>4){
										lk2=(Laufkarteanschrift)vv.elementAt(2+mins*5);
										lk3=(Laufkarteanschrift)vv.elementAt(3+mins*5);
										lk4=(Laufkarteanschrift)vv.elementAt(4+mins*5);
									}
									ob[k+dgoffset+mins][0]="Tisch "+lk.tischnr+" "+lk.tischfarbe;
									ob[k+dgoffset+mins][1]=lk.richtung;
									if (pdgn.movesystem==2 && sinf!=null){
										// Row letter from tischreihe: 1 gives 'A' and 8 gives 'H'.
										// From 9 on one extra is added, so 9 gives 'J' and 'I'
										// never appears.
										if (sinf.tischreihe<9){
											ob[k+dgoffset+mins][0]="   "+(char)(65+sinf.tischreihe-1)+" "+lk.tischnr+" "+lk.tischfarbe;
										} else {
											ob[k+dgoffset+mins][0]="   "+(char)(65+sinf.tischreihe)+" "+lk.tischnr+" "+lk.tischfarbe;
										}
										// The direction "Nord/Süd" becomes N/S, and any other
										// value becomes O/W.
										if ("Nord/Süd".equals(lk.richtung)){ob[k+dgoffset+mins][1]="N/S";} else { ob[k+dgoffset+mins][1]="O/W";};
									}
									// Table number 0 is shown as "Sitztisch" unless the next two
									// cards let a table be derived.
									if (lk.tischnr==0){
										ob[k+dgoffset+mins][0]="Sitztisch";
										if (lk2!=null && lk3!=null) {
											int dif=lk2.tischnr-lk3.tischnr;
											
											// Projects one more step along the move from lk3 to
											// lk2 and wraps into 1..anztische. Example with 5
											// tables: lk2 at 5 and lk3 at 4 give dif 1 and
											// (5+1-1)%5+1 = 1.
											ob[k+dgoffset+mins][0]="Tisch "+((lk2.tischnr+dif-1)%anztische+1)+" "+lk2.tischfarbe;
											ob[k+dgoffset+mins][1]=lk2.richtung;
										} else {
											ob[k+dgoffset+mins][0]="";
											ob[k+dgoffset+mins][1]="";
										}
									}
								
									ob[k+dgoffset+mins][2]="";
									// Outside movesystem 2, a seating entry containing "Laufkarte"
									// replaces the move hint with a pointer to the table card.
									if (obh!=null && ((String)obh[1]).indexOf("Laufkarte")>=0 && pdgn.movesystem!=2) {
										ob[k+dgoffset+mins][2]="-> Laufkarte";
										if (lk.tischnr==0) ob[k+dgoffset+mins][0]="Sitztisch";
									} else if (lk.tischnr==0){
										if (lk2!=null && lk3!=null) {
											if ((lk2.tischnr-lk3.tischnr)==0){
												ob[k+dgoffset+mins][2]="am gleichen Tisch";
											} else {
												int dif=lk2.tischnr-lk3.tischnr;
												// A difference smaller than (anztische+1)/2 in
												// integer arithmetic is shown as it is: positive
												// means a lower next table ("abwärts"), negative a
												// higher one ("aufwärts"). Larger differences are
												// turned into the shorter way round.
												if (Math.abs(dif)<(anztische+1)/2){
													if ((lk2.tischnr-lk3.tischnr)>0){
														ob[k+dgoffset+mins][2]=(lk2.tischnr-lk3.tischnr)+" Tische abw\344rts";
														if ((lk2.tischnr-lk3.tischnr)==1){
															ob[k+dgoffset+mins][2]=(lk2.tischnr-lk3.tischnr)+" Tisch abw\344rts";
														}
													}
													if ((lk2.tischnr-lk3.tischnr)<0){
														ob[k+dgoffset+mins][2]=(lk3.tischnr-lk2.tischnr)+" Tische aufw\344rts";
														if ((lk3.tischnr-lk2.tischnr)==1){
															ob[k+dgoffset+mins][2]=(lk3.tischnr-lk2.tischnr)+" Tisch aufw\344rts";
														}
													}
												} else {
													// Wrap case, e.g. with 8 tables going from 8 to 1:
													// the difference 7 is not below 4, so the hint reads
													// 1 - 8 + 8 = 1 "Tisch aufwärts".
													if ((lk2.tischnr-lk3.tischnr)>0){
														ob[k+dgoffset+mins][2]=(lk3.tischnr-lk2.tischnr+anztische)+" Tische aufw\344rts";
														if ((lk3.tischnr-lk2.tischnr+anztische)==1){
															ob[k+dgoffset+mins][2]=(lk3.tischnr-lk2.tischnr+anztische)+" Tisch aufw\344rts";
														}
													}
													if ((lk2.tischnr-lk3.tischnr)<0){
														ob[k+dgoffset+mins][2]=(lk2.tischnr-lk3.tischnr+anztische)+" Tische abw\344rts";
														if ((lk2.tischnr-lk3.tischnr+anztische)==1){
															ob[k+dgoffset+mins][2]=(lk2.tischnr-lk3.tischnr+anztische)+" Tisch abw\344rts";
														}
													}
												}
											}
										}
									} else {
										if (lk2!=null) {
											// If the second card is table 0, the move is read from
											// the third and fourth cards instead.
											if (lk2.tischnr==0){
												if (lk4!=null && lk3!=null) {
													if ((lk3.tischnr-lk4.tischnr)==0){
														ob[k+dgoffset+mins][2]="am gleichen Tisch";
													} else {
														int dif=lk3.tischnr-lk4.tischnr;
														if (Math.abs(dif)<(anztische+1)/2){
															if ((lk3.tischnr-lk4.tischnr)>0){
																ob[k+dgoffset+mins][2]=(lk3.tischnr-lk4.tischnr)+" Tische abw\344rts";
																if ((lk3.tischnr-lk4.tischnr)==1){
																	ob[k+dgoffset+mins][2]=(lk3.tischnr-lk4.tischnr)+" Tisch abw\344rts";
																}
															}
															if ((lk3.tischnr-lk4.tischnr)<0){
																ob[k+dgoffset+mins][2]=(lk4.tischnr-lk3.tischnr)+" Tische aufw\344rts";
																if ((lk4.tischnr-lk3.tischnr)==1){
																	ob[k+dgoffset+mins][2]=(lk4.tischnr-lk3.tischnr)+" Tisch aufw\344rts";
																}
															}
														} else {
															if ((lk3.tischnr-lk4.tischnr)>0){
																ob[k+dgoffset+mins][2]=(lk4.tischnr-lk3.tischnr+anztische)+" Tische aufw\344rts";
																if ((lk4.tischnr-lk3.tischnr+anztische)==1){
																	ob[k+dgoffset+mins][2]=(lk4.tischnr-lk3.tischnr+anztische)+" Tisch aufw\344rts";
																}
															}
															if ((lk3.tischnr-lk4.tischnr)<0){
																ob[k+dgoffset+mins][2]=(lk3.tischnr-lk4.tischnr+anztische)+" Tische abw\344rts";
																if ((lk3.tischnr-lk4.tischnr+anztische)==1){
																	ob[k+dgoffset+mins][2]=(lk3.tischnr-lk4.tischnr+anztische)+" Tisch abw\344rts";
																}
															}
														}
													}
												}
											} else {
												// Usual case: compare the start table lk with the
												// next table lk2 using the same half-the-tables
												// rule.
												if ((lk.tischnr-lk2.tischnr)==0){
													ob[k+dgoffset+mins][2]="am gleichen Tisch";
												} else {
													int t1=lk.tischnr;
													int t2=lk2.tischnr;
													//-------------------MOVESYSTEM-------------------
													if (pdgn.movesystem==2){
														// Under movesystem 2, only the last decimal digit of
														// each table number is compared, so 23 and 24
														// compare as 3 and 4.
														t1=lk.tischnr%10;
														t2=lk2.tischnr%10;
														
													}
													//------------------------------------------------
													int dif=t1-t2;
													
													// Example with 8 tables: from 3 to 4, t1-t2 = -1 is
													// below (8+1)/2 = 4 and gives "1 Tisch aufwärts".
													// From 5 to 2 it gives "3 Tische abwärts".
													if (Math.abs(dif)<(anztische+1)/2){
														if ((t1-t2)>0){
															ob[k+dgoffset+mins][2]=(t1-t2)+" Tische abw\344rts";
															if ((t1-t2)==1){
																ob[k+dgoffset+mins][2]="1 Tisch abw\344rts";
															}
														}
														if ((t1-t2)<0){
															ob[k+dgoffset+mins][2]=(t2-t1)+" Tische aufw\344rts";
															if ((t2-t1)==1){
																ob[k+dgoffset+mins][2]="1 Tisch aufw\344rts";
															}
														}
														// Under movesystem 2, a next table number above 10
														// forces "1 Tisch aufwärts", whatever the digit
														// comparison gave.
														if (pdgn.movesystem==2 && lk2.tischnr>10){
															ob[k+dgoffset+mins][2]="1 Tisch aufw\344rts";
														}
													} else {
														if ((t1-t2)>0){
															ob[k+dgoffset+mins][2]=(t2-t1+anztische)+" Tische aufw\344rts";
															if ((t2-t1+anztische)==1){
																ob[k+dgoffset+mins][2]="1 Tisch aufw\344rts";
															}
														}
														if ((t1-t2)<0){
															ob[k+dgoffset+mins][2]=(t1-t2+anztische)+" Tische abw\344rts";
															if ((t1-t2+anztische)==1){
																ob[k+dgoffset+mins][2]="1 Tisch abw\344rts";
															}
														}
														if (pdgn.movesystem==2 && lk2.tischnr>10){
															ob[k+dgoffset+mins][2]="1 Tisch aufw\344rts";
														}
													}
												}
											}
										}
									}
								   }
							     }
							}
							}
							// sessions beyond the first one shift the following rounds
							dgoffset+=anzminsession-1;
						}
						// The block is added after all rounds are filled. hv keeps only numbered
						// pairs, so positions in hv can differ from positions in klasse.namen.
						hv.add(ob);
				    }
                   
                }
           }

String titel="";
// The window heading is the tournament name plus the date. The class line below drops the class
// name when maxKlasse is 1.
String turt=tname+" vom "+parent.datumstring;
JLabel kopfl1=new JLabel(turt,SwingConstants.CENTER);
kopfl1.setFont(f2);

int contentzeile=0;

contpane=getContentPane();
contpane.setLayout(new BoxLayout(contpane,BoxLayout.Y_AXIS));

JPanel contentpane=new JPanel();
GridBagLayout gridbag=new GridBagLayout();
GridBagConstraints c=new GridBagConstraints();
contentpane.setLayout(gridbag);

contpane.add(kopfl1);

JLabel kopfl2;
kopfl2=new JLabel("Startpositionen "+klasse.bezeichnung,SwingConstants.CENTER);
if (parent.turnier.maxKlasse==1) {
	kopfl2.setText("Startpositionen");
}
kopfl2.setFont(f2);
contpane.add(kopfl2);


	JPanel einpane=geteinteilung();
	c.fill=GridBagConstraints.HORIZONTAL;
	c.weightx=1.0;
	c.gridx=0;
	c.gridy=contentzeile;
	c.gridwidth=1;
	gridbag.setConstraints(einpane,c);
	contentpane.add(einpane);

// Only the grid scrolls; the headings and buttons stay fixed in the frame's vertical box.
contpane.add(new JScrollPane(contentpane));



	JPanel buttonpane=getbuttons();
	contpane.add(buttonpane);

}
/*---------------------------------------------------------------------*/  

private JPanel geteinteilung(){
// Lays out prscore as labels. Each group fills a band of rows, with its pairs side by side three
// grid columns apart. Each pair shows a name line, a header and one row per round with table and
// direction. The move hint in row column 2 only goes to print.
JPanel schp=new JPanel();
GridBagLayout gridbagein=new GridBagLayout();
GridBagConstraints cein=new GridBagConstraints();
schp.setLayout(gridbagein);
int index=-1;
// Round 1 decides whether the header reads "Session" or "Durchgang".
PaarDurchgangNeu6 pdgn=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(1);
for (int i=0;i<prscore.size();i++){
   Vector helpv=(Vector)prscore.elementAt(i);
   for (int j=0;j<helpv.size();j++){

	index++;

	Object[][] obanzeige=(Object[][])helpv.elementAt(j);

    JLabel nl=new JLabel(obanzeige[0][0]+": "+obanzeige[0][1]);
    nl.setFont(f3);
	cein.fill=cein.HORIZONTAL;
	cein.gridx=j*3;
	cein.gridy=i*(obanzeige.length+2);
	cein.gridwidth=3;
	gridbagein.setConstraints(nl,cein);
   	schp.add(nl);

  	JLabel nl0=new JLabel("Durchgang");
	if (pdgn.movesystem==2) nl0.setText("Session");
	cein.fill=cein.HORIZONTAL;
	cein.weightx=1.0;
	cein.gridx=j*3;
	cein.gridy=i*(helpv.size()+1)+1;
	// The second assignment wins. Each block spans obanzeige.length+2 rows, which leaves one empty
	// row between groups. Example with anzstart 4: group 1 starts at row 7, its header sits at row
	// 8 and its rounds at rows 9 to 12.
	cein.gridy=i*(obanzeige.length+2)+1;
	cein.gridwidth=1;
	gridbagein.setConstraints(nl0,cein);
   	schp.add(nl0);

	JLabel nl1=new JLabel("Starttisch");
	cein.fill=cein.HORIZONTAL;
	cein.weightx=1.0;
	cein.gridx=j*3+1;
	cein.gridy=i*(helpv.size()+1)+1;
	cein.gridy=i*(obanzeige.length+2)+1;
	cein.gridwidth=1;
	gridbagein.setConstraints(nl1,cein);
   	schp.add(nl1);

	JLabel nl2=new JLabel("\"als\"");
	cein.fill=cein.HORIZONTAL;
	cein.weightx=1.0;
	cein.gridx=j*3+2;
	cein.gridy=i*(helpv.size()+1)+1;
	cein.gridy=i*(obanzeige.length+2)+1;
	cein.gridwidth=1;
	gridbagein.setConstraints(nl2,cein);
   	schp.add(nl2);

	for( int k = 1; k < obanzeige.length; k++ ) {

	  JLabel nl00=new JLabel(""+k);

	  cein.fill=cein.HORIZONTAL;
	  cein.weightx=1.0;
	  cein.gridx=j*3;
	  cein.gridy=i*(helpv.size()+1)+k+1;
	  cein.gridy=i*(obanzeige.length+2)+k+1;
	  cein.gridwidth=1;
	  gridbagein.setConstraints(nl00,cein);
   	  schp.add(nl00);

	  JLabel nl10=new JLabel(""+obanzeige[k][0]);

	  cein.fill=cein.HORIZONTAL;
	  cein.weightx=1.0;
	  cein.gridx=j*3+1;
	  cein.gridy=i*(helpv.size()+1)+k+1;
	  cein.gridy=i*(obanzeige.length+2)+k+1;
	  cein.gridwidth=1;
	  gridbagein.setConstraints(nl10,cein);
   	  schp.add(nl10);

	  JLabel nl20=new JLabel(""+obanzeige[k][1]);

	  cein.fill=cein.HORIZONTAL;
	  cein.weightx=1.0;
	  cein.gridx=j*3+2;
	  cein.gridy=i*(helpv.size()+1)+k+1;
	  cein.gridy=i*(obanzeige.length+2)+k+1;
	  cein.gridwidth=1;
	  gridbagein.setConstraints(nl20,cein);
   	  schp.add(nl20);

  	}

   }
}

return schp;
}
//-------------------------------------------------------------------------
private JPanel getbuttons(){
    // Builds the button bar. The sticker button appears only when round 1 uses movesystem 2; the
    // A6 and close buttons always appear. Each print button opens its dialog first and prints only
    // when ret is 1.
    JPanel but=new JPanel();
    Button bu=new Button();
	bu.exitbutton.addActionListener( new java.awt.event.ActionListener() {
	 		public void actionPerformed(ActionEvent e) {
    		dispose();
   }
    });
	bu.printbutton2.addActionListener( new java.awt.event.ActionListener() {
	 		public void actionPerformed(ActionEvent e) {
			getprintdialog();
			if (ret==1){
			int anzk=0;
			von=start;
			bis=last;
			for (int i=0;i<prscore.size();i++){
				Vector v=(Vector)prscore.elementAt(i);
				for (int j=0;j<v.size();j++){
					int nr=((Integer)((Object[][])v.elementAt(j))[0][0]).intValue();
					if (nr>=von && nr<=bis) {
					   anzk++;
					   System.out.println("Drucke Nr.:"+nr);
					}
				}
			}
			// Four cards fit on a page, so the count is rounded up: 9 selected pairs give (9+3)/4
			// = 3 pages.
			anzseiten=(anzk+3)/4;
			System.out.println("Anzk:"+anzk);
			startnr=new int[anzseiten];
			endnr=new int[anzseiten];
			int index=0;
			for (int i=0;i<prscore.size();i++){
				Vector v=(Vector)prscore.elementAt(i);
				for (int j=0;j<v.size();j++){
					int nr=((Integer)((Object[][])v.elementAt(j))[0][0]).intValue();
					if (nr>=von && nr<=bis) {
					   // Records the pair numbers that bound each page; print then draws every
					   // pair whose number lies between them. The 5th selected pair has index 4
					   // and opens page 1.
					   if (index%4==0) startnr[index/4]=nr;
					   endnr[index/4]=nr;
					   index++;
					}
				}
			}
			
		PrinterJob pj;
  		pj=PrinterJob.getPrinterJob();
		pj.setJobName("Laufkarten");
        PageFormat pfd=new PageFormat();
    	Paper pa=pfd.getPaper();
    	// A 595 by 841 point page with an 18-point margin on all sides; print draws relative to
    	// the imageable origin.
    	pa.setSize(595,841);
        pa.setImageableArea(18,18,559, 805);
    	pfd.setPaper(pa);
       	pj.setPrintable(StartAus.this,pfd);
		try{
           	// Preselects the printer chosen in mer. Any failure is ignored, and the job keeps its
           	// default service.
           	pj.setPrintService( mer.printerservices[mer.printer] );
        } catch (Exception pe) {}		
		// Nothing prints if the system print dialog is cancelled.
		if (pj.printDialog()){
		  try {
				druckmod=0;
                pj.print();
         } catch (Exception ex) { ex.printStackTrace(); JOptionPane.showMessageDialog(StartAus.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Startpositionen",JOptionPane.ERROR_MESSAGE);	}
		}
		}
      	}
    });
	//-------------------MOVESYSTEM-----------------------------------------
	//SET BUTTONS
	
	PaarDurchgangNeu6 pdgn=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(1);
	if (pdgn.movesystem==2){
		bu.printbutton.setText("Drucke (Aufkleber)");
		but.add(bu.printbutton);
		bu.printbutton.addActionListener( new java.awt.event.ActionListener() {
	 		public void actionPerformed(ActionEvent e) {
	 	         
			// Blocks until the sticker dialog closes, so ret, filters and measurements are set
			// before the selection below.
			getprintdialog2(); //hole Daten Multiprint
	 		
			// Recreated on every press so stickers from an earlier run are not printed again.
			namtabvec=new Vector<Object[]>();
			String[] kopf=new String[4];
        		kopf[0]="Name";
        		kopf[1]="Gruppe";
        		kopf[2]="Pos";
        		kopf[3]="Nampos";
			Namtabmod namtabmod =new Namtabmod(kopf);
			
			// Address list searched by dbvnr to get sort names.
			AdressListe adrlst=new AdressListe(parent.mer,parent.turnier.datumstring,true);
			if (ret==1){
	    	// Counting starts at first-1, so sticker positions skipped on the first sheet count
	    	// toward the page total.
	    	int anzk=first-1;
			von=start;
			bis=last;
			boolean einzel=status[4];
			for (int i=0;i<prscore.size();i++){
				Vector v=(Vector)prscore.elementAt(i);
				for (int j=0;j<v.size();j++){
					int nr=((Integer)((Object[][])v.elementAt(j))[0][0]).intValue();
					
					// With the number list ticked, only listed numbers count. Otherwise a number
					// counts inside von..bis, or, when von exceeds bis, at or above von or at or
					// below bis; so von 110 with bis 105 takes both ends. The last-digit filter
					// also requires nr%100 to equal endziffer.
					if ((!status[5] && ((((nr>=von && nr<=bis) || (von>bis && (nr>=von || nr<=bis))) && (!einzel || (einzel && nr%100==endziffer))) || (einzel && nr%100==endziffer && von>bis && (nr>=von || nr<=bis)))) ||
					    (status[5] && numvec.contains(nr) )  ) {
					   anzk++;
					   // Pair numbers carry the group in the hundreds and the position in the
					   // remainder: 203 is entry 3 of group 2 in klasse.namen.
					   NameListeNeu2 nl=(NameListeNeu2)((Vector)klasse.namen.elementAt(nr/100)).elementAt(nr%100);
					   
					   if (sortiere){
					   		    Object[] ob=new Object[4];
								try{
								  // Sort key: without a dbvnr, the last word of the player name;
								  // otherwise the name from the address list. Any lookup failure,
								  // such as a dbvnr missing from the list, falls back to the full
								  // player name.
								  if (nl.dbvnr[0].trim().isEmpty()) {
									int lastleer=nl.spielername[0].lastIndexOf(" ");
									ob[0]=nl.spielername[0].substring(lastleer+1);
								  } else {
									Adressenneu2 adr=(Adressenneu2)adrlst.namen.elementAt(adrlst.mnummer.indexOf(nl.dbvnr[0]));
									ob[0]=adr.name;
								  }
								} catch (Exception ex) {
									ob[0]=nl.spielername[0];
							   	}	   
					      
						  		// Group, position and player index let printaufkleber find the
						  		// pair block in prscore and set the right name in bold.
						  		ob[1]=i;
							  	ob[2]=j;
							  	ob[3]=0;
							  	namtabvec.add(ob);   
								
								Object[] ob2=new Object[4];
								try{
								  if (nl.dbvnr[1].trim().isEmpty()) {
										int lastleer=nl.spielername[1].lastIndexOf(" ");
										ob2[0]=nl.spielername[1].substring(lastleer+1);
	                             } else {
								    Adressenneu2 adr=(Adressenneu2)adrlst.namen.elementAt(adrlst.mnummer.indexOf(nl.dbvnr[1]));
								    ob2[0]=adr.name;
								  }
								} catch (Exception ex) {
									ob2[0]=nl.spielername[1];
							   	} 
							   						ob2[1]=i;
							   						ob2[2]=j;
							   						ob2[3]=1;
							   						namtabvec.add(ob2);


							   						System.out.println("Drucke Nr.:"+nr+" "+ob[0]+" "+ob2[0]);
					   } else {
					   		Object[] ob=new Object[4];
						   	ob[0]=nl.spielername[0];
						   	ob[1]=i;
						   	ob[2]=j;
						   	ob[3]=0;
						   	namtabvec.add(ob);   
						   
						   	Object[] ob2=new Object[4];
						    ob2[0]=nl.spielername[1];
						    ob2[1]=i;
						    ob2[2]=j;
						    ob2[3]=1;
						    namtabvec.add(ob2);   
					   }	
					}
				}
			}
			// Pages needed for the skipped positions plus two stickers per pair. Example: first 3,
			// 10 pairs, 10 per page. anzk is 12, the 10 pairs raise it to 22, and (22+9)/10 = 3
			// pages.
			anzseiten=(anzk+namtabvec.size()/2+anzaufkleberjespalte*anzspalten-1)/(anzaufkleberjespalte*anzspalten);
			System.out.println("Anzk:"+anzk);
			startnr=new int[anzseiten];
			endnr=new int[anzseiten];
			// Starts at first-1, so page 0 holds fewer rows: with first 3 and 10 per page it gets
			// rows 0 to 7, and page 1 starts at row 8. These are view rows of the sorted table.
			int index=first-1;
			for (int i=0;i<namtabvec.size();i++){
					if (index%(anzaufkleberjespalte*anzspalten)==0) startnr[index/(anzaufkleberjespalte*anzspalten)]=i;
					endnr[index/(anzaufkleberjespalte*anzspalten)]=i;
					index++;
			}
			
			//--------------Namensliste sortiert füllen -----------------------------------------------------------------------
			namentanelle=new JTable(namtabmod);
		        
      			// The sorter orders the view by column 0 only when alphabetic order was chosen.
      			// printaufkleber reads through the JTable, which maps view rows to model rows.
      			TableRowSorter adresssorter = new TableRowSorter(namtabmod);
      			namentanelle.setRowSorter(adresssorter);
      			List <RowSorter.SortKey> sortKeys = new ArrayList <RowSorter.SortKey>();
      			sortKeys.add(new RowSorter.SortKey(0,SortOrder.ASCENDING));
      			if (sortiere) adresssorter.setSortKeys(sortKeys);
			
			for (int hi=0;hi<namentanelle.getRowCount();hi++){
			 System.out.println(namentanelle.getValueAt(hi,0));	
			}
			
			PrinterJob pj;
	  		pj=PrinterJob.getPrinterJob();
			pj.setJobName("Laufkarten");
        		PageFormat pfd=new PageFormat();
    		Paper pa=pfd.getPaper();
    		pa.setSize(595,841);
        		pa.setImageableArea(18,18,559, 805);
    		pfd.setPaper(pa);
       		pj.setPrintable(StartAus.this,pfd);
			try{
           		pj.setPrintService( mer.printerservices[mer.printer] );
        		} catch (Exception pe) {}		
			if (pj.printDialog()){
		  	try {
					// druckmod must be set before print() so the Printable picks the sticker
					// layout.
					druckmod=1;
                			pj.print();
         		    } catch (Exception ex) { ex.printStackTrace(); JOptionPane.showMessageDialog(StartAus.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Startpositionen",JOptionPane.ERROR_MESSAGE);	}
			}
		}
				
			//-----------------------------------------------------------------------------------------------------------------	
	 	}          
      	});
		
	}
	//------------------------------------------------------------------
	bu.printbutton2.setText("Drucke (Din A6)");
	// The A6 button follows the optional sticker button and comes before the close button.
	but.add(bu.printbutton2);
	but.add(bu.exitbutton);
	return but;
}
//--------------------------Multiprint----------------------------------------------------------------
public void printaufkleber(Graphics g,PageFormat pf,int pi){
	    // Draws one sheet of stickers: two columns of anzaufkleberjespalte each, filled column by
	    // column from row startnr[pi] to endnr[pi] of the sorted table. Each sticker shows the
	    // title, the pair number, both names with its own player in bold, and the pair's rows in
	    // two blocks side by side.
	    Graphics2D g2=(Graphics2D)g;
    	Font f=new Font("Arial",Font.PLAIN,10);
    	Font fb=new Font("Arial",Font.BOLD,10);
		Font f4=new Font("Arial",Font.PLAIN,8);
		Font f4b=new Font("Arial",Font.BOLD,8);
		Font f2=new Font("Arial",Font.ITALIC,10);
		Font f2b=new Font("Arial",Font.ITALIC+Font.BOLD,10);
		Font f3=new Font("Arial",Font.ITALIC,9);
		Font f10=new Font("Arioso",Font.PLAIN,9);
    	g2.setFont(f);
    	int hoch=g2.getFontMetrics().getHeight()-1;
    	
		double height=pf.getImageableHeight();
		double width=pf.getImageableWidth();
		System.out.println("Ducke Siete: "+pi+"Paare "+startnr[pi]+" bis "+endnr[pi]);
		
    	g2.setColor(Color.black);
    	g2.translate(0,0);
		// Moves the origin to the left and top sheet margins. The factor 72/254 turns tenths of a
		// millimetre into points: 100 gives 28 points.
		g2.translate((parent.vkrandl2)*72/254,(parent.vkrando2)*72/254);
		
		int karte=0;
		// Only the first page starts at first-1, leaving its leading positions empty.
		if (pi==0) karte=first-1;
		int karthoch=80;
		int posy=0;
		int rand=0;
		int abstand=6;
		int []pos=new int[3];
		pos[0]=8;
		pos[1]=66;
		pos[1]=0;
		pos[2]=20;  
		
		for (int i=0;i<prscore.size();i++){
			Vector v=(Vector)prscore.elementAt(i);
			for (int j=0;j<v.size();j++){
				Object[][] lk=(Object[][])v.elementAt(j);
				// The table column is as wide as the widest text among the first eight rows of any
				// pair, so all stickers share one alignment.
				for (int ses=0;ses<8;ses++){
					pos[1]=Math.max(pos[1],g2.getFontMetrics(f4).stringWidth(""+lk[ses][0]));
				}
				
			}
		}
		
		// halb is half the print width in points, and the second block starts there. Example:
		// vkbreit3 700 gives 99 points.
		int halb=parent.vkbreit3*36/254;
	    // Left inset that centres one block (number, table and direction columns plus 12 points)
	    // within its half.
	    int abstandl=(parent.vkbreit3*36/254-pos[0]-pos[1]-pos[2]-12)/2;
			
		// With guide lines ticked, red lines mark the column edges and the top edge of each
		// sticker row.
		if (status[2]){
				g2.setColor(Color.red);
				g2.drawLine(rand,-(parent.vkrando2)*72/254,rand,(int)height);
				g2.drawLine(rand+(parent.vkabho2+parent.vkbreit2)*72/254,-(parent.vkrando2)*72/254,rand+(parent.vkabho2+parent.vkbreit2)*72/254,(int)height);
				g2.drawLine(rand+(parent.vkabho2+parent.vkbreit2*2)*72/254 ,-(parent.vkrando2)*72/254,rand+(parent.vkabho2+parent.vkbreit2*2)*72/254,(int)height);
				for (int i=0;i<=anzaufkleberjespalte;i++){
					g2.drawLine(-(parent.vkrandl2)*36/254,i*(parent.vkhoch2+parent.vkabver2)*72/254,(int)width,i*(parent.vkhoch2+parent.vkabver2)*72/254);
				}
		}
		
		g2.setColor(Color.black);
		// Short black marks at the right end of the print width in both columns, above the first
		// sticker and below the last row.
		g2.drawLine(rand+parent.vkbreit3*72/254,-(parent.vkrando2)*72/254,rand+parent.vkbreit3*72/254,0);
		g2.drawLine(rand+parent.vkbreit3*72/254,anzaufkleberjespalte*(parent.vkhoch2+parent.vkabver2)*72/254,rand+parent.vkbreit3*72/254,841);
		g2.drawLine((parent.vkabho2+parent.vkbreit2)*72/254+parent.vkbreit3*72/254,-(parent.vkrando2)*72/254,(parent.vkabho2+parent.vkbreit2)*72/254+parent.vkbreit3*72/254,0);
		g2.drawLine((parent.vkabho2+parent.vkbreit2)*72/254+parent.vkbreit3*72/254,anzaufkleberjespalte*(parent.vkhoch2+parent.vkabver2)*72/254,(parent.vkabho2+parent.vkbreit2)*72/254+parent.vkbreit3*72/254,(int)height);
		
		int randcenter=0;
		// Centres nine text lines vertically within the sticker pitch (height plus gap).
		randcenter=((parent.vkhoch2+parent.vkabver2)*72/254-9*hoch)/2;
		
		for (int index=startnr[pi];index<=endnr[pi];index++){
			int prgr=((Integer)namentanelle.getValueAt(index,1)).intValue();
			int prpos=((Integer)namentanelle.getValueAt(index,2)).intValue();
			int nampos=((Integer)namentanelle.getValueAt(index,3)).intValue();
			
			Vector v=(Vector)prscore.elementAt(prgr);
			Object[][] pnrob=(Object[][])v.elementAt(prpos);
			int nr=((Integer)pnrob[0][0]).intValue();
			
			int randr=20;
			int  randl=0;
			// karte counts stickers on this sheet. The first anzaufkleberjespalte go in the left
			// column; later ones go in the right column, shifted by sticker width plus column gap.
			if (karte>=anzaufkleberjespalte){
				rand=(parent.vkabho2+parent.vkbreit2)*72/254;
				randr=38;
			} else {
				rand=0;randr=38;
			}
			// The row within the column comes from karte. With more than eight rows per pair,
			// everything moves up 6 points to make room for the extra line.
			posy=(karte%anzaufkleberjespalte)*(parent.vkhoch2+parent.vkabver2)*72/254;
			
			posy+=randcenter;
			if (anzstart>8) posy-=6;
			
			int zeile=0;
			zeile++;
			//---------------Titel--------------------------
			g2.setFont(fb);
			String prstr=tname;
		    // Title and number line are centred within the print width vkbreit3.
		    g2.drawString(prstr,rand+(parent.vkbreit3*72/254-g2.getFontMetrics().stringWidth(prstr))/2,posy+zeile*hoch);
			zeile++;
			prstr="Startpositionen f\374r Paarnummer: "+(nr);
			g2.setFont(f);
		    g2.drawString(prstr,rand+(parent.vkbreit3*72/254-g2.getFontMetrics().stringWidth(prstr))/2,posy+zeile*hoch+hoch/3);
			
			zeile++;
  	        // Same hundreds-and-remainder lookup as in the selection.
  	        NameListe nl=(NameListe)((Vector)klasse.namen.elementAt(nr/100)).elementAt(nr%100);
			
		    // nampos 0 means the sticker belongs to the first player, whose name is set in bold;
		    // otherwise the second name is bold.
		    if (nampos==0){
			    prstr=nl.spielername[0];
			    String prstr2=" - "+nl.spielername[1];
				
				Font f2bh=f2b;
			    Font f2h=f2;
				
				// Shrinks both fonts by 0.1 point per step until the name line fits the print
				// width less 40 tenths of a millimetre.
				if (g2.getFontMetrics(f2b).stringWidth(prstr)+g2.getFontMetrics(f2).stringWidth(prstr2)>(parent.vkbreit3-40)*72/254){
					int ad=1;
					do {
						f2bh=f2b.deriveFont((float)(10.0-0.1*ad));
						f2h=f2.deriveFont((float)(10.0-0.1*ad));
						ad++;
					} while (g2.getFontMetrics(f2bh).stringWidth(prstr)+g2.getFontMetrics(f2h).stringWidth(prstr2)>(parent.vkbreit3-40)*72/254);
				}
				
				int tbr=g2.getFontMetrics(f2bh).stringWidth(prstr)+g2.getFontMetrics(f2h).stringWidth(prstr2);
				g2.setFont(f2bh);
			    g2.drawString(prstr,rand+(parent.vkbreit3*72/254-tbr)/2,posy+zeile*hoch+hoch/3);
				int plus=g2.getFontMetrics(f2bh).stringWidth(prstr);
				
				g2.setFont(f2h);
				g2.drawString(prstr2,rand+plus+(parent.vkbreit3*72/254-tbr)/2,posy+zeile*hoch+hoch/3);
		    }
		    else {
				prstr=nl.spielername[0]+" - ";
				String prstr2=nl.spielername[1];
				
				Font f2bh=f2b;
			    Font f2h=f2;
				
				if (g2.getFontMetrics(f2).stringWidth(prstr)+g2.getFontMetrics(f2b).stringWidth(prstr2)>(parent.vkbreit3-40)*72/254){
					int ad=1;
					do {
						f2bh=f2b.deriveFont((float)(10.0-0.1*ad));
						f2h=f2.deriveFont((float)(10.0-0.1*ad));
						ad++;
					} while (g2.getFontMetrics(f2h).stringWidth(prstr)+g2.getFontMetrics(f2bh).stringWidth(prstr2)>(parent.vkbreit3-40)*72/254);
				}
				
				int tbr=g2.getFontMetrics(f2h).stringWidth(prstr)+g2.getFontMetrics(f2bh).stringWidth(prstr2);
				g2.setFont(f2h);
			    g2.drawString(prstr,rand+(parent.vkbreit3*72/254-tbr)/2,posy+zeile*hoch+hoch/3);
				int plus=g2.getFontMetrics(f2h).stringWidth(prstr);
				
				g2.setFont(f2bh);
				g2.drawString(prstr2,rand+plus+(parent.vkbreit3*72/254-tbr)/2,posy+zeile*hoch+hoch/3);	
			}
			g2.setFont(f4b);
			zeile++;
			//----------------Ueberschrift------------
			prstr="Dg.";
			// linestart records the header line, so the divider later runs from here to the last
			// row.
			int linestart=posy+zeile*hoch+hoch*1/3;
			g2.drawString(prstr,rand+abstandl,posy+zeile*hoch+2*hoch/3);
		    prstr= "an Tisch";
		    g2.drawString(prstr,rand+abstandl+abstand+pos[0]+(pos[1]/2-g2.getFontMetrics().stringWidth(prstr)/2),posy+zeile*hoch+2*hoch/3);
			prstr= "als";
		    g2.drawString(prstr,rand+abstandl+pos[0]+pos[1]+2*abstand+(pos[2]/2-g2.getFontMetrics().stringWidth(prstr)/2),posy+zeile*hoch+2*hoch/3);
		    
			//----------------Ueberschrift 2. Block------------
			prstr="Dg.";
			// The second block repeats the headers, shifted right by halb.
			g2.drawString(prstr,rand+abstandl+halb,posy+zeile*hoch+2*hoch/3);
		    prstr= "an Tisch";
		    g2.drawString(prstr,rand+abstandl+halb+abstand+pos[0]+(pos[1]/2-g2.getFontMetrics().stringWidth(prstr)/2),posy+zeile*hoch+2*hoch/3);
			prstr= "als";
		    g2.drawString(prstr,rand+abstandl+halb+pos[0]+pos[1]+2*abstand+(pos[2]/2-g2.getFontMetrics().stringWidth(prstr)/2),posy+zeile*hoch+2*hoch/3);
		    
			zeile++;
			
			g2.setFont(f4);
			
			// Up to eight rows: sessions 1-4 on the left and 5-8 on the right. More rows use five
			// lines, 1-5 left and 6-9 right, drawn 4 points higher; rows beyond nine are not
			// drawn.
			if (anzstart<9){
			  for (int ses=0;ses<4;ses++){
				zeile++;prstr=""+(ses+1);
		    	g2.drawString(prstr,rand+abstandl+(pos[0]-g2.getFontMetrics().stringWidth(prstr))-2,posy+zeile*hoch);
				prstr=""+pnrob[ses+1][0];
				g2.drawString(prstr,rand+abstandl+abstand+pos[0],posy+zeile*hoch);
		 	    
				prstr=""+pnrob[ses+1][1];
				g2.drawString(prstr,rand+abstandl+pos[0]+pos[1]+2*abstand+(pos[2]/2-g2.getFontMetrics().stringWidth(prstr)/2),posy+zeile*hoch);
			  
		        //-------------------------2. Block-----------------------------------
		        prstr=""+(ses+5);
		    	g2.drawString(prstr,rand+abstandl+halb+(pos[0]-g2.getFontMetrics().stringWidth(prstr))-2,posy+zeile*hoch);
				prstr=""+pnrob[ses+5][0];
				g2.drawString(prstr,rand+abstandl+halb+abstand+pos[0],posy+zeile*hoch);
		 	    
				prstr=""+pnrob[ses+5][1];
				g2.drawString(prstr,rand+abstandl+halb+pos[0]+pos[1]+2*abstand+(pos[2]/2-g2.getFontMetrics().stringWidth(prstr)/2),posy+zeile*hoch);
			  }
			  
			} else {
			  for (int ses=0;ses<5;ses++){
				zeile++;prstr=""+(ses+1);
		    	g2.drawString(prstr,rand+abstandl+(pos[0]-g2.getFontMetrics().stringWidth(prstr))-2,posy+zeile*hoch-4);
				prstr=""+pnrob[ses+1][0];
				g2.drawString(prstr,rand+abstandl+abstand+pos[0],posy+zeile*hoch-4);
		 	    
				prstr=""+pnrob[ses+1][1];
				g2.drawString(prstr,rand+abstandl+pos[0]+pos[1]+2*abstand+(pos[2]/2-g2.getFontMetrics().stringWidth(prstr)/2),posy+zeile*hoch-4);
				if (ses<4){
		        	//-------------------------2. Block-----------------------------------
		        	prstr=""+(ses+6);
		    		g2.drawString(prstr,rand+abstandl+halb+(pos[0]-g2.getFontMetrics().stringWidth(prstr))-2,posy+zeile*hoch-4);
					prstr=""+pnrob[ses+6][0];
					g2.drawString(prstr,rand+abstandl+halb+abstand+pos[0],posy+zeile*hoch-4);
			 	    
					prstr=""+pnrob[ses+6][1];
					g2.drawString(prstr,rand+abstandl+halb+pos[0]+pos[1]+2*abstand+(pos[2]/2-g2.getFontMetrics().stringWidth(prstr)/2),posy+zeile*hoch-4);
				}
			  }
			}
		   g2.drawLine(rand+halb,linestart,rand+halb,posy+zeile*hoch);
		   // karte advances once per sticker and reaches the right column after
		   // anzaufkleberjespalte stickers.
		   karte++;
		}
	}

/**
 * Printable entry point; pages at or past anzseiten end the job. Mode 1 hands the page to
 * printaufkleber. Mode 0 draws up to four cards, two per row, for pairs whose numbers lie between
 * startnr and endnr of that page.
 */
public int print(Graphics g,PageFormat pf,int pi) throws PrinterException{
 	  if (pi>=anzseiten) {return Printable.NO_SUCH_PAGE; }
	  else {
		  if (druckmod==1){
			  printaufkleber(g,pf,pi);
		  } else {
		  PaarDurchgangNeu6 pdgn=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(1);
	      Graphics2D g2=(Graphics2D)g;
    	  Font f=new Font("Arial",Font.PLAIN,10);
   		  if (individual) f=new Font("Arial",Font.PLAIN,9);
		  Font f4=new Font("Arial",Font.PLAIN,9);
		  Font f2=new Font("Arial",Font.ITALIC,10);
		  Font f3=new Font("Arial",Font.ITALIC,9);
		  Font f10=new Font("Arioso",Font.PLAIN,9);
    	  g2.setFont(f);
    	  int hoch=g2.getFontMetrics().getHeight()-1;
    	
		  double height=pf.getImageableHeight();
		  double width=pf.getImageableWidth();
		  System.out.println("Ducke Siete: "+pi+"Paare "+startnr[pi]+" bis "+endnr[pi]);
		
    	  // Card coordinates are relative to the imageable area set up in getbuttons.
    	  g2.translate(pf.getImageableX(),pf.getImageableY());
		  
    	  g2.setColor(Color.black);
    	  g2.translate(0,0);
		  //-----------------demo-----------------
		if (parent.mer.demo){
			Font f5=new Font("Courier",Font.BOLD,48);
			double ein1=Math.cos(Math.toRadians(315));
			double ein2=Math.sin(Math.toRadians(315));
			AffineTransform transform=new AffineTransform(ein1,ein2,-ein2,ein1,0.0,0.0);
			FontRenderContext frc=new FontRenderContext(null,true,true);
			TextLayout tl=new TextLayout("MERLIN",f5,frc);
			Shape outline=tl.getOutline(transform);
			Rectangle r2=outline.getBounds();
			g2.translate(width/2.0-r2.width/2,r2.height+30);
			g2.setColor(new Color(192,192,192));
			g2.fill(outline);
			g2.draw(outline);
			g2.translate(r2.width/2-width/2.0,0);
			//------------------------------------------
			TextLayout tl2=new TextLayout("DEMO",f5,frc);
			Shape outline2=tl2.getOutline(transform);
			Rectangle r3=outline2.getBounds();
			g2.translate(width/2.0-r3.width/3,r3.height-30);
			g2.fill(outline2);
			g2.draw(outline2);
			g2.translate(r3.width/3-width/2.0,-(r2.height+r3.height));
		  }
    	  g2.setColor(Color.black);
		  // Abstand ermitteln
		  int []pos=new int[4];
		  // Column widths start from the header texts and a sample hint, then grow to the widest
		  // entry among the pairs on this page.
		  int pos0=g2.getFontMetrics().stringWidth("Durchgang");
		  pos[0]=0;
		  pos[1]=g2.getFontMetrics().stringWidth("an Tisch");
		  pos[2]=g2.getFontMetrics().stringWidth("Als");
		  pos[3]=g2.getFontMetrics().stringWidth("8 Tische aufw\344rts");
		  pos[3]=Math.max(pos[3],g2.getFontMetrics().stringWidth("am gleichen Tisch"));
		  
		  g2.setFont(f4);
		  int zeilen=0;
		  for (int i=0;i<prscore.size();i++){
			Vector v=(Vector)prscore.elementAt(i);
			
			for (int j=0;j<v.size();j++){
				Object[][] lk=(Object[][])v.elementAt(j);
				int nr=((Integer)lk[0][0]).intValue();
				// A pair belongs on this page when its number lies between the page's first and
				// last number.
				if (nr>=startnr[pi]&& nr<=endnr[pi]){
					zeilen=Math.max(zeilen,v.size());
					for( int k = 1; k < anzstart+1; k++ ) {
					  pos[0]=Math.max(pos[0],g2.getFontMetrics().stringWidth(""+k));
					  pos[1]=Math.max(pos[1],g2.getFontMetrics().stringWidth(""+lk[k][0]));
					  pos[2]=Math.max(pos[2],g2.getFontMetrics().stringWidth(""+lk[k][1]));
					  pos[3]=Math.max(pos[3],g2.getFontMetrics().stringWidth(""+lk[k][2]));
					}
				  }
			}
		  }
    	  
		  int karte=0;
		  int resth=(int)height/2-(zeilen+4)*hoch;
		  int posy=0;
		  int rand=10;
		  int abstand=6;
		  boolean austh=false;
		  for (int i=0;i<prscore.size();i++){
			
			Vector v=(Vector)prscore.elementAt(i);
			for (int j=0;j<v.size();j++){
				Object[][] pnrob=(Object[][])v.elementAt(j);
				int breite= pos0+pos[1]+pos[2]+pos[3]+3*abstand;
				int nr=((Integer)pnrob[0][0]).intValue();
				if (nr>=startnr[pi]&& nr<=endnr[pi]){
						int randr=20;
						int  randl=0;
					// Odd cards go on the right, even ones on the left; cards 0 and 1 fill the top
					// half, 2 and 3 the bottom half. randl centres a table of width breite within
					// its half.
					if (karte%2==1) {
						rand=(int)width/2+28;
						randl=(int)((width/2.0-breite)/2.0+width/2.0+18.0);
						randr=38;
					}
					else {
						rand=10;
						randl=(int)((width/2.0-breite)/2.0);
						randr=38;
					} 
				
					int zeile=1;
				
		   			// Lines reserved above the table: 5 as a base. With a logo, 4 more plus one
		   			// for names. Otherwise one each for organizer, title and names, and two for
		   			// the class line.
		   			int maxzeilen=5;
		   			if (status[5]){
					  maxzeilen+=4;
					  if (status[4]) maxzeilen++;
		   		    } else {
					if (status[0]) maxzeilen++;
		   			if (status[1]) maxzeilen++;
					if (status[2] || status[3]) maxzeilen+=2;
					if (status[4]) maxzeilen++;
		     	    }
		   			int zeileabstand=hoch; 
		   			// If the rounds do not fit the half page at normal spacing, the spacing
		   			// shrinks so that anzdurch+2 rows share the height left.
		   			if ((height/2.0-(maxzeilen+1)*hoch)<(anzdurch+2)*hoch) {
						zeileabstand=(int)(height/2.0-(maxzeilen+1)*hoch)/(anzdurch+2);
		     		}
					
					int hochhelp=(maxzeilen-1)*hoch+(anzdurch+1)*zeileabstand;
					if (karte<2) posy=0;
					else posy=(int)(height/2.0+18);
					// Centres the card's content vertically in its half, less the 18-point gap.
					hochhelp=(int)(height/2.0-hochhelp-18.0)/2;
					posy+=hochhelp;
					
					g2.setFont(f);
					if (status[0]){
						zeile++;						
						String prstr=parent.turnier.veranstalter;
						g2.drawString(prstr,rand,posy+zeile*hoch);
					}
					if (status[1]){
						zeile++;						
						String prstr=tname;
						g2.drawString(prstr,rand,posy+zeile*hoch);
					}
					if (status[5]){
						// The logo, 93 by 56 points, sits at the card's top right, inside the
						// right margin randr.
						g2.drawImage(logoicon.getImage(),(int)(rand+width/2.0-randr-93.0),posy,93,56,this);
						
						zeile++;
					}
   					if (status[2]){
						zeile++;						
						String prstr=klasse.bezeichnung;
						g2.drawString(prstr,rand,posy+zeile*hoch+hoch/2);
					}
					if (status[2] || status[3]) zeile++;
					
					// With a logo, one empty line is added for each header option not chosen,
					// keeping the table below the logo.
					if (status[5]){
						int ii=0;
						for (ii=0;ii<4;ii++){
							if (!status[ii]) zeile++;
						}
					}
					zeile++;
				
					//------------------------------Startpositionen
					zeile++;
					String prstr;
					if (individual) {
						prstr="Startpositionen f\374r Startnummer: "+(nr);
					} else{
						prstr="Startpositionen f\374r Paarnummer: "+(nr);
					}
		   			g2.setFont(f);
		    		g2.drawString(prstr,rand,posy+zeile*hoch+hoch/3);
		   			if (status[4]){
		   	 zeile++;
  	        NameListe nl=(NameListe)((Vector)klasse.namen.elementAt(nr/100)).elementAt(nr%100);
		    if (individual) {
				prstr=nl.spielername[0];
				if (!prstr.equals("")){
					g2.setFont(f2);
		    		g2.drawString(prstr,rand,posy+zeile*hoch+hoch/3);
				}
			} else{
			    prstr=nl.spielername[0]+" - "+nl.spielername[1];
			    // Blank names are skipped; for a pair with both names empty the text is just " -
			    // ".
			    if (!prstr.equals(" - ")){
	  			    g2.setFont(f2);
		    		g2.drawString(prstr,rand,posy+zeile*hoch+hoch/3);
				}
			 
		    }
		 }
		 g2.setFont(f);
		 zeile++;
		 
		 //----------------Ueberschrift------------
			prstr="Durchgang";
			//---------------------------MOVESYSTEM-------------------------------------------------------------
			if (pdgn.movesystem==2) prstr="Session";
			//---------------------------MOVESYSTEM-------------------------------------------------------------
			g2.drawString(prstr,randl,posy+zeile*hoch+2*hoch/3);
		   prstr= "an Tisch";
		   g2.drawString(prstr,randl+pos0+abstand+(pos[1]/2-g2.getFontMetrics().stringWidth(prstr)/2),posy+zeile*hoch+2*hoch/3);
		   prstr="als";
		   g2.drawString(prstr,randl+pos0+pos[1]+2*abstand+(pos[2]/2-g2.getFontMetrics().stringWidth(prstr)/2),posy+zeile*hoch+2*hoch/3);
			
		   	   prstr="n\344chste Runde"; 
		   	   g2.drawString(prstr,randl+pos0+pos[1]+pos[2]+3*abstand+(pos[3]/2-g2.getFontMetrics().stringWidth(prstr)/2),posy+zeile*hoch+2*hoch/3);
		
		   zeile++;
		   zeile++;
		   posy+=zeile*hoch;
		   
	   	   // One line per round or session with number, table, direction and move hint, spaced by
	   	   // zeileabstand.
	   	   for ( int k = 1; k <= anzstart; k++ ) {
				prstr=""+k;
		   	    g2.setFont(f4);
		       	g2.drawString(prstr,randl+( pos[0]+pos0/2-g2.getFontMetrics().stringWidth(prstr)),posy);
				prstr=""+pnrob[k][0];
				g2.drawString(prstr,randl+pos0+abstand,posy);
				prstr=""+pnrob[k][1];
				g2.drawString(prstr,randl+pos0+pos[1]+2*abstand,posy);
				prstr=""+pnrob[k][2];
				g2.drawString(prstr, randl+pos0+pos[1]+pos[2]+7*abstand/2,posy);
				posy+=zeileabstand;
		   	}
			//------------------------Version
		 	g2.setFont(f10);
			posy+=zeileabstand/2;
		 	// Footer with the version numbers from mer.
		 	g2.drawString("Turniereinteilung Merlin V "+parent.mer.versiona+"."+parent.mer.versionb,rand,posy);
			posy+=zeileabstand/2;
					karte++;
   				}
		   		
   			}
		}
		}

		// The page counts as existing whether or not any pair fell in its range.
		return Printable.PAGE_EXISTS;
		
	  }
    }
  /**
   * Read-only table model over namtabvec, used to sort the sticker rows. Headers come from either
   * an array or a Vector. Column 0 reports String and the others Integer, so the sorter compares
   * names as text.
   */
  class Namtabmod extends AbstractTableModel {		  
		
		String[] columnNames;
		Vector columnNamesv;
		
		Namtabmod(String[] kopf){
			columnNames=kopf;
			columnNamesv=null;
		}
		Namtabmod(Vector kopf){
			columnNames=null;
			columnNamesv=kopf;
		}      
	
		public int getColumnCount(){
		  int i=0;
		  if (columnNames!=null){
 		  	i=(columnNames).length;
		  }
 		  if (columnNamesv!=null){
  		  	i=(columnNamesv).size();
 		  }
 		  return i;
		}
	
		public int getRowCount(){
			// Reads the outer field on every call, so the row count follows the current namtabvec.
			return namtabvec.size();
		}
	
		 
		public String getColumnName(int col){
			if (columnNames!=null){
 		  		return columnNames[col];
			}
 		  	return (String)(columnNamesv).elementAt(col);
		}
			
		public Object getValueAt(int row, int col){
 			return namtabvec.elementAt(row)[col];
		}
			
		public boolean isCellEditable(int row, int col){ 
			return false;
		}
			
		public Class getColumnClass(int col){
			if (col==0){
				return "".getClass();
			}
			return (new Integer(0)).getClass();
		}
	}
//----------------------------------------------------
}
