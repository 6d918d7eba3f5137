/*
 * Builds a Swing internal frame where the user sets up and prints blank result forms for barometer
 * tournaments. The two constructors differ only in where the defaults come from. Without a
 * tournament, fixed values are used. With a PaarTurnierFenster, the counts and names come from its
 * current class and round. Edits in the text fields are copied into the shared fields von, bis,
 * anzzettel, anzan, tname and kname when a field loses focus, and the radio buttons set modus. The
 * print button hands the frame as Printable to a PrinterJob, whose print calls lay out forms two
 * per row and draw each grid through printraster.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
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
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class Barometerzettel extends JInternalFrame implements Printable {
    int anzzettel;
    int boardnr;
    Merlin parent;
    /**
     * von and bis form an inclusive range; print multiplies its length bis-von+1 by anzzettel to
     * get the total number of forms.
     */
    int von=1,bis=20;
    int aktk;
    /**
     * Number of blank result rows in each form's grid; above 4, print fits 6 forms per page
     * instead of 8.
     */
    int anzan=3;
    String tname,kname;
    Font f1 = new Font("Arioso",Font.PLAIN,9);
    Font f2 = new Font("Arioso",Font.PLAIN,13);
    Font f3 = new Font("Arial",Font.BOLD,14);
    Font f4 = new Font("Arial",Font.PLAIN,11);
    Container contentpane;
    Turnier turnier;
    KlasseNeu3 klasse;
    /**
     * Page count checked by print; it is set to 1 before printing and recomputed inside print from
     * the current field values.
     */
    int anzseiten;
    PaarTurnierFenster tf;
    Vector start;
    /**
     * false draws the pair tournament layout; true draws the individual layout, which has two
     * extra columns headed Startnr.
     */
    boolean modus;
    /**
     * Opens the form without a tournament, so getinhalt falls back to one round and 8 forms; tf
     * stays null here, and getinhalt reads it only when turnier is set.
     */
    Barometerzettel(Merlin paf) {
	super("Ergebnisformular Barometer-Turniere");
	parent = paf;
	turnier = null;
	klasse = null;
	modus=false;
	aktk = 0;
	JLabel kopfl1 = new JLabel(
	  " Drucke Ergebnisformulare für Barometerturniere",JLabel.CENTER);
	kopfl1.setFont(f3);
	JPanel kopfpane = new JPanel();
	kopfpane.add(kopfl1);
	contentpane = getContentPane();
	contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));
	JPanel buttonpane = getbuttons();
	// getinhalt registers the help key on contentpane, so contentpane must be assigned before this
	// call.
	JPanel inhaltpane = getinhalt();
	contentpane.add(kopfpane);
	contentpane.add(inhaltpane);
	contentpane.add(buttonpane);
    }
    Barometerzettel(PaarTurnierFenster ptf){
	super("Ergebnisformular Barometer-Turniere");
	parent = ptf.mer;
	turnier = ptf.turnier;
	// The class list is indexed relative to turnier.minKlasse, so the lowest class number maps to
	// index 0.
	klasse = ptf.klasse.elementAt(ptf.aktKlasse-turnier.minKlasse);
	aktk = ptf.aktDurchgang;
	tf=ptf;
	JLabel kopfl1 = new JLabel(
	  " Drucke Ergebnisformulare für Barometerturniere",JLabel.CENTER);
	kopfl1.setFont(f3);
	JPanel kopfpane = new JPanel();
	kopfpane.add(kopfl1);
	contentpane = getContentPane();
	contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));
	JPanel buttonpane = getbuttons();
	// getinhalt reads turnier, klasse, aktk and tf to prefill its fields, so they must all be
	// assigned above this call.
	JPanel inhaltpane = getinhalt();
	contentpane.add(kopfpane);
	contentpane.add(inhaltpane);
	contentpane.add(buttonpane);
    }	
    /**
     * Builds the print and cancel buttons; cancel just closes the frame.
     */
    public JPanel getbuttons(){
	JPanel bp = new JPanel();
	Button b = new Button();
	bp.add(b.printbutton);
	bp.add(b.cancelbutton);
	b.cancelbutton.addActionListener( new ActionListener() {
	    public void actionPerformed(ActionEvent e){
		dispose();
	    }
	});
	b.printbutton.addActionListener( new ActionListener() {
	    public void actionPerformed(ActionEvent e){
		PrinterJob pj = PrinterJob.getPrinterJob();
		pj.setJobName("Pick-Ups");
		// The paper is A4 in points (595 by 842); the printable area starts at the top left corner
		// and measures 575 by 840.
		PageFormat pfd = new PageFormat();
		Paper pa=pfd.getPaper();
		pa.setSize(595,842);
		pa.setImageableArea(0,0,575,840);
		pfd.setPaper(pa);
		pj.setPrintable(Barometerzettel.this,pfd);
	      	if(pj.printDialog()){
		    try{
			// Starting with one page lets the job ask for page 0, where print recomputes anzseiten
			// so the following pages are accepted.
			anzseiten=1;
			start = new Vector();
			start.add(new Integer(0));
			pj.print();
			// The frame closes only after a confirmed print dialog and a completed print;
			// cancelling the dialog or a failed print leaves it open.
			dispose();
		    }
		    catch(Exception ex){
			ex.printStackTrace();
			JOptionPane.showMessageDialog(Barometerzettel.this,
			  "Drucken fehlgeschlagen: "+ex.getMessage(),
			  "Fehler",JOptionPane.ERROR_MESSAGE);
		    }
		}
		
		// Runs after every click, including a cancelled dialog, to bring the main window back in
		// front.
		Merlin.frame.toFront();	
				
	    }
	} );
	return bp;
    }
    /**
     * Builds the labelled fields and radio buttons; each field writes its value back into the
     * matching frame field.
     */
    public JPanel getinhalt(){
	parent.mainHB.enableHelpKey(contentpane,"form.picup",null);
	JPanel ip = new JPanel();
	JLabel anzl = new JLabel("Anzahl Tische:");
	JLabel vonl = new JLabel("Von Boardnr.:");
	JLabel bisl = new JLabel("Anzahl Runden:");
	JLabel turl = new JLabel("Turnier:");
	JLabel klasl = new JLabel("Klasse:");
	JLabel anzanl = new JLabel("Anzahl Anschriften je Pick-Up:");
	tname =""; kname="";
	if(turnier==null)
	    {von=1; bis=1; anzzettel=8; }
	else {von=1; bis=1; anzzettel=8;
	// With boards in the current round, bis becomes the board count divided by anzan using integer
	// division, and anzzettel becomes the size of the first board's vector minus one. anzan then
	// grows by one. For example, 26 boards give bis 26/3 = 8 and anzan 4. An empty round keeps the
	// defaults of one round and 8 forms.
	if(((PaarDurchgang)klasse.paardurchgang.elementAt(aktk)).boards.size() > 0 ){
	    bis=((PaarDurchgang)klasse.paardurchgang.elementAt(aktk)).boards.size();
	    Vector v= (Vector) ((PaarDurchgang)klasse.paardurchgang.elementAt(aktk)).boards.elementAt(0);
	    anzzettel=v.size()-1;
	    bis/=anzan;
	    anzan++;
	}
	tname = turnier.name+" vom "+tf.datumstring;
	kname = klasse.bezeichnung;
	
	}

	WholeNumberField vonf = new WholeNumberField(von,4);
	WholeNumberField bisf = new WholeNumberField(bis,4);
	WholeNumberField anzf = new WholeNumberField(anzzettel,4);
	JTextField turf = new JTextField(tname,40);
	JTextField klasf = new JTextField(kname,40);
	WholeNumberField anzanf = new WholeNumberField(anzan,4);
	// modus false means Paarturnier is selected; the ButtonGroup keeps exactly one of the two
	// buttons selected.
	JRadioButton r1 = new JRadioButton("Paarturnier",!modus);
	JRadioButton r2 = new JRadioButton("Individualturnier",modus);
	r1.addActionListener( new ActionListener(){
	    public void actionPerformed(ActionEvent e){
		modus=!r1.isSelected();
	    }
	} );
	r2.addActionListener( new ActionListener(){
	    public void actionPerformed(ActionEvent e){
		modus=r2.isSelected();
	    }
	} );
	ButtonGroup bg = new ButtonGroup();
	bg.add(r1); bg.add(r2);
	// Values are copied only when a field loses focus, so print uses whatever each field held when
	// it was last left.
	vonf.addFocusListener(new FocusAdapter(){
	    public void focusLost(FocusEvent fe){von=vonf.getValue();}
	} );
	bisf.addFocusListener(new FocusAdapter(){
	    public void focusLost(FocusEvent fe){bis=bisf.getValue();}
	} );
	anzf.addFocusListener(new FocusAdapter(){
	    public void focusLost(FocusEvent fe){anzzettel=anzf.getValue();}
	} );
	anzanf.addFocusListener(new FocusAdapter(){
	    public void focusLost(FocusEvent fe){anzan=anzanf.getValue();}
	} );	
	turf.addFocusListener(new FocusAdapter(){
	    public void focusLost(FocusEvent fe){tname=turf.getText();}
	} );
	klasf.addFocusListener(new FocusAdapter(){
	    public void focusLost(FocusEvent fe){kname=klasf.getText();}
	} );

	// The title fields span two grid columns; each numeric row puts its label in column 0 and its
	// field in column 1, with 10 pixels of space above.
	GridBagLayout gb = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	ip.setLayout(gb);
	c.gridx=0;
	c.gridy=0;
	c.gridwidth=2;
	c.anchor=GridBagConstraints.WEST;
	gb.setConstraints(turl,c);
	ip.add(turl);
	c.gridx=0;
	c.gridy=1;
	gb.setConstraints(turf,c);
	ip.add(turf);
	c.gridx=0;
	c.gridy=2;
	gb.setConstraints(klasl,c);
	ip.add(klasl);
	c.gridx=0;
	c.gridy=3;
	gb.setConstraints(klasf,c);
	ip.add(klasf);
	c.gridx=0;
	c.gridy=4;
	c.gridwidth=1;
	c.insets=new Insets(10,0,0,0);
	gb.setConstraints(anzl,c);
	ip.add(anzl);
	c.gridx=1;
	c.gridy=4;
	gb.setConstraints(anzf,c);
	ip.add(anzf);
	c.gridx=0;
	c.gridy=6;
	gb.setConstraints(bisl,c);
	ip.add(bisl);
	c.gridx=1;
	c.gridy=6;
	gb.setConstraints(bisf,c);
	ip.add(bisf);
	c.gridx=0;
	c.gridy=7;
	gb.setConstraints(anzanl,c);
	ip.add(anzanl);
	c.gridx=1;
	c.gridy=7;
	gb.setConstraints(anzanf,c);
	ip.add(anzanf);
	c.gridx=0;
	c.gridy=8;
	gb.setConstraints(r1,c);
	ip.add(r1);
	c.gridx=1;
	c.gridy=8;
	gb.setConstraints(r2,c);
	ip.add(r2);
	return ip;
    }
    /**
     * Draws one form's grid with its top left at posx,posy. It has a 22-high header row, then
     * anzan blank rows of 22 each, and vertical column lines down to the last row.
     */
    public void printraster(Graphics2D g2,int posy,int posx){
	// column x-offsets; columns 3 and 10 are only used for individual tournaments
	int[] xpaar=new int[11];
	xpaar[0]=0;	
	xpaar[1]=22;
	xpaar[2]=50;
	xpaar[4]=92;
	xpaar[5]=122;
	xpaar[6]=154;
	xpaar[7]=196;
	xpaar[8]=238;
	xpaar[9]=270;
	// The individual layout shifts the columns and fills indices 3 and 10; in pair mode those stay
	// 0 and are skipped when drawing.
	if(modus){
	    xpaar[0]=0;
	    xpaar[1]=22;
	    xpaar[2]=48;
	    xpaar[4]=86;
	    xpaar[5]=116;
	    xpaar[6]=158;
	    xpaar[3]=137;
	    xpaar[7]=193;
	    xpaar[8]=228;
	    xpaar[9]=270;
	    xpaar[10]=249;
	}
	int xpaar0=posx;
	int x1=xpaar0+xpaar[0];
	int x2=xpaar0+xpaar[9];
	int xposnord = 90;
	int xposost = 160;
	int xposwest = 20;
	int xlang=70;
	int y1=posy;
	int y2=y1;
	g2.drawLine(x1,y1,x2,y1);

	Font f1 = new Font("Arial",Font.BOLD,14);
	Font f21 = new Font("Arial",Font.ITALIC,7);
	Font f31 = new Font("Arial",Font.ITALIC,10);
	Font f4 = new Font("Arial",Font.PLAIN,11);
	Font f2 = new Font("Arial",Font.PLAIN,13);
	Font f3 = new Font("Arioso",Font.PLAIN,9);
	Font f5 = new Font("Arioso",Font.PLAIN,13);
	g2.setFont(f21);
	String str;
	if(modus){
	str = "Board-";
	// Each label is centred on its x by subtracting half its width in the current font.
	g2.drawString(str,xpaar0+11+xpaar[0]-g2.getFontMetrics().stringWidth(str)/2,y1+10);
	str = "nr.";
	g2.drawString(str,xpaar0+11+xpaar[0]-g2.getFontMetrics().stringWidth(str)/2,y1+10+10);
	str = "Allein-";
	g2.drawString(str,xpaar0+xpaar[1]+13-g2.getFontMetrics().stringWidth(str)/2,y1+10);
	str = "spieler";
	g2.drawString(str,xpaar0+xpaar[1]+13-g2.getFontMetrics().stringWidth(str)/2,y1+10+10);
	str = "Resultat";
	g2.drawString(str,xpaar0+15+xpaar[4]-g2.getFontMetrics().stringWidth(str)/2,y1+10);
	str = "(+/=/-)";
	g2.drawString(str,xpaar0+15+xpaar[4]-g2.getFontMetrics().stringWidth(str)/2,y1+10+10);
	str = "Startnr.";
	g2.drawString(str,xpaar0+xpaar[3]-g2.getFontMetrics().stringWidth(str)/2,y1+10); 
	str = "Startnr.";
	g2.drawString(str,xpaar0+xpaar[10]-g2.getFontMetrics().stringWidth(str)/2,y1+10);
	g2.setFont(f31);
	str = "End-";
	g2.drawString(str,xpaar0+19+xpaar[2]-g2.getFontMetrics().stringWidth(str)/2,y1+10);
	str = "kontrakt";
	g2.drawString(str,xpaar0+19+xpaar[2]-g2.getFontMetrics().stringWidth(str)/2,y1+10+10);
	str = "N";
	g2.drawString(str,xpaar0+10+xpaar[5]-g2.getFontMetrics().stringWidth(str)/2,y1+10+10);
	str = "S";
	g2.drawString(str,xpaar0+10+xpaar[3]-g2.getFontMetrics().stringWidth(str)/2,y1+10+10);
	str = "+";
	g2.drawString(str,xpaar0+18+xpaar[6]-g2.getFontMetrics().stringWidth(str)/2,y1+10+10);
	str = "-";
	g2.drawString(str,xpaar0+18+xpaar[7]-g2.getFontMetrics().stringWidth(str)/2,y1+10+10);
	str = "Score";
	// Score is centred on xpaar[7], whose line starts only halfway down the header, so the heading
	// can span both point columns.
	g2.drawString(str,xpaar0+xpaar[7]-g2.getFontMetrics().stringWidth(str)/2,y1+10);
	str = "O";
	g2.drawString(str,xpaar0+10+xpaar[8]-g2.getFontMetrics().stringWidth(str)/2,y1+10+10);
	str = "W";
	g2.drawString(str,xpaar0+10+xpaar[10]-g2.getFontMetrics().stringWidth(str)/2,y1+10+10);
	}
	else{
	str = "Board-";
	g2.drawString(str,xpaar0+11+xpaar[0]-g2.getFontMetrics().stringWidth(str)/2,y1+10);
	str = "nr.";
	g2.drawString(str,xpaar0+11+xpaar[0]-g2.getFontMetrics().stringWidth(str)/2,y1+10+10);
	str = "Allein-";
	g2.drawString(str,xpaar0+xpaar[1]+14-g2.getFontMetrics().stringWidth(str)/2,y1+10);
	str = "spieler";
	g2.drawString(str,xpaar0+xpaar[1]+14-g2.getFontMetrics().stringWidth(str)/2,y1+10+10);
	str = "Resultat";
	g2.drawString(str,xpaar0+15+xpaar[4]-g2.getFontMetrics().stringWidth(str)/2,y1+10);
	str = "(+/=/-)";
	g2.drawString(str,xpaar0+15+xpaar[4]-g2.getFontMetrics().stringWidth(str)/2,y1+10+10);
	g2.setFont(f31);
	str = "End-";
	g2.drawString(str,xpaar0+21+xpaar[2]-g2.getFontMetrics().stringWidth(str)/2,y1+10);
	str = "kontrakt";
	g2.drawString(str,xpaar0+21+xpaar[2]-g2.getFontMetrics().stringWidth(str)/2,y1+10+10);
	str = "N/S";
	g2.drawString(str,xpaar0+16+xpaar[5]-g2.getFontMetrics().stringWidth(str)/2,y1+10+10);
	str = "+ (N/S)";
	g2.drawString(str,xpaar0+21+xpaar[6]-g2.getFontMetrics().stringWidth(str)/2,y1+10+10);
	str = "O/W";
	g2.drawString(str,xpaar0+16+xpaar[8]-g2.getFontMetrics().stringWidth(str)/2,y1+10+10);
	str = "- (O/W)";
	g2.drawString(str,xpaar0+21+xpaar[7]-g2.getFontMetrics().stringWidth(str)/2,y1+10+10);
	str = "Score";
	g2.drawString(str,xpaar0+xpaar[7]-g2.getFontMetrics().stringWidth(str)/2,y1+10);
	}
	int i;
	y1+=22;
	x1=xpaar0+xpaar[0]; x2=xpaar0+xpaar[9];
	g2.drawLine(x1,y1,x2,y1);
	// Example with anzan 4: lines are drawn at posy and at +22, +44, +66, +88 and +110, so the
	// grid is 110 high.
	for(i=0;i<anzan;i++){
	    y1+=22;
	    g2.drawLine(x1,y1,x2,y1);
	}
	y2=y1;y1=posy;
	// The lines at indices 3, 7 and 10 start 11 below the top, so their headings can span the
	// neighbouring columns.
	for(i=0;i<11;i++){
	    if((i==3 || i==10) && !modus)continue;
	    x1=xpaar0+xpaar[i];
	    if(i==7)g2.drawLine(x1,y1+11,x1,y2);
	    else if(i!=3 && i!=10 )g2.drawLine(x1,y1,x1,y2);
	    else g2.drawLine(x1,y1+11,x1,y2);
	}
    }
    /**
     * Called by the print job once per page index pi. Each page holds maxpick forms in two
     * columns, at x 20 and 305. Form number first+j is drawn only while it is below the total
     * (bis-von+1)*anzzettel, so the last page can be partly empty.
     */
    public int print(Graphics g,PageFormat pf,int pi) throws PrinterException {

       if(pi >= anzseiten) return Printable.NO_SUCH_PAGE;
       Graphics2D g2 = (Graphics2D)g;
       float hoehe = (float)pf.getImageableHeight();
       float breite = (float)pf.getImageableWidth();
       g2.setColor(Color.black);
       g2.translate(0,0);
       g2.setStroke(new BasicStroke(.5f));
       int posy=0;
       int posx=0;
       String str="";
       int maxpick=8;
       if(anzan>4)maxpick=6;
       // Ceiling division. For example, von 1, bis 3 and anzzettel 8 give 24 forms and (24+7)/8 =
       // 3 pages; with anzan 5 it is (24+5)/6 = 4 pages.
       anzseiten=((bis-von+1)*anzzettel +maxpick-1)/maxpick;
       int first=pi*maxpick;
       // Vertical spacing for maxpick/2 rows: 210 with 8 forms per page, 280 with 6.
       int yplus=1680/maxpick;
       for(int j=0;j<maxpick;j++){
	   if(first+j<(bis-von+1)*anzzettel){
	       // Form j goes to row j/2 and column j%2, so with 8 forms the rows start at y 25, 235,
	       // 445 and 655.
	       posy=(j/2)*yplus + 25;
               posx=285*(j%2)+20;
               int help=posx+260;
		   g2.setFont(f3);
	       str=tname;
	       // drawString treats y as the baseline, so the line height is added before each name
	       // line is drawn.
	       posy+=g2.getFontMetrics().getHeight();
	       g2.drawString(str,posx,posy);
	       str=kname;
	       posy+=g2.getFontMetrics().getHeight();
	       g2.drawString(str,posx,posy);
		   g2.setFont(f4);
	       g2.getFontMetrics().getHeight();
	       // Leaves a small gap between the name lines and the grid.
	       posy+=7;
	       printraster(g2,posy,posx);
	   }
       }
       return Printable.PAGE_EXISTS;
    }
}
