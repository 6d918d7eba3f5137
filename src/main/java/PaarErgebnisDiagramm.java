/*
 * Shows one class's pair results for a single round as a bar chart in a window, and can print that
 * chart. The constructor works out the title, the round index and the fonts from the parent
 * window, then builds the inner chart panel, which reads these outer fields both when it is built
 * and on every repaint. The print button runs a print job with this frame as the Printable;
 * print() cuts the 1000-unit-wide chart into landscape page strips by calling printAll on the
 * chart panel.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;

class PaarErgebnisDiagramm extends JFrame implements Printable {

	KlasseNeu2 klasse;
	int aktdurch,anzdurch;
	TurnierFenster parent;
	int aktklasse;
	/**
	 * Result mode 0 to 3; it indexes the four-entry title array, so any other value fails in the
	 * constructor.
	 */
	int ergmodus;
    Container contentpane;
	String titel="";
	Turnier turnier;
	boolean individual;
	/**
	 * Highest page index that print() will render; reset to 0 before each print job and recomputed
	 * during the first page.
	 */
	int maxseiten;
	int starty;
	Vector transstartv;
	boolean neueseite;
	String ergart;
	int[] gruppenindex;
	/**
	 * Index into each pair's punkte list: the class's last round for the final result (mode 2),
	 * otherwise the parent's current round.
	 */
	int durch;
	Font f1,f2,f3,f4,f5,f6;
	JPanel diapane;
	String turt;


  
	PaarErgebnisDiagramm(TurnierFenster frame, int was, int kl ) {
        super("Ergebnisausgabe");
        parent=frame;
        aktdurch=parent.aktDurchgang;
        aktklasse=kl;
        turnier=parent.turnier;
        individual=false;
        int anzb=parent.barometerstatus;
        ergmodus=was;
        // im Modus 3 die Boards der Durchgänge mit movestat hinzuzählen
        if (ergmodus==3 && aktdurch>1){
        	for (int i=0; i<aktdurch;i++){
        		PaarDurchgangNeu td=(PaarDurchgangNeu)parent.klasse.
        				elementAt(parent.aktKlasse-turnier.minKlasse).paardurchgang.elementAt(i);
        		if (td.movestat==true){
        			int anzboards=td.boards.size();
        			anzb=anzb+anzboards;
        		}
        	}
        }
        // Example: with 3 barometer boards, mode 3 and earlier rounds of 4 and 5 moved boards, the
        // last title reads "Ergebnis nach 12 Boards".
        String[] inittitel={"Ergebnis Durchgang "+aktdurch,"Stand nach Durchgang "+aktdurch,"Endergebnis","Ergebnis nach "+anzb+" Boards"};
        if (turnier.art.equals("Individual")){
        	individual=true;
        }
        
        klasse=(KlasseNeu2)parent.klasse.elementAt(aktklasse-turnier.minKlasse);
        anzdurch=klasse.durchgaenge;
        transstartv=new Vector<Double>();

        
        // Font slots 5 to 10 of the parent's font settings; the chart uses f2 for axis labels and
        // numbers and f5 for the headings.
        f1=new Font(parent.mer.fname[5],parent.mer.fstil[5],parent.mer.fgros[5]);
        f2=new Font(parent.mer.fname[6],parent.mer.fstil[6],parent.mer.fgros[6]);
        f3=new Font(parent.mer.fname[7],parent.mer.fstil[7],parent.mer.fgros[7]);
        f4=new Font(parent.mer.fname[8],parent.mer.fstil[8],parent.mer.fgros[8]);
        f5=new Font(parent.mer.fname[9],parent.mer.fstil[9],parent.mer.fgros[9]);
        f6=new Font(parent.mer.fname[10],parent.mer.fstil[10],parent.mer.fgros[10]);

        titel=inittitel[ergmodus];
	    if (ergmodus==2){
	        durch=anzdurch;
	    }
	    else {
	        durch=aktdurch;
	    }
	    ergart=titel;
	    turt=parent.turnier.name+" vom "+parent.datumstring;
	    // The class name is put in front only when the tournament has more than one class.
	    if (parent.turnier.maxKlasse>1){
	    	titel=klasse.bezeichnung+": "+titel;
	    }


        
        int contentzeile=0;
        contentpane = getContentPane();
    	parent.mer.mainHB.enableHelpKey(contentpane,"paar.ergaus.diagramm", null);
        
        // Contentpane erzeugen
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        contentpane.setLayout(gridbag);
           
        // Buttonpanel
        JPanel buttonpane=getbuttonpane();
        
        int gruppe = 0;
		int next = 0;
		int helszeile = -1;


		// Diagrampane
        diapane = new diagrampane(ergmodus);
        JScrollPane esr=new JScrollPane(diapane);
        contentzeile++;
        c.fill=GridBagConstraints.BOTH;
        c.weightx=1.0;
        c.weighty=1.0;
	    c.gridx=0;
	    c.gridy=contentzeile;
	    gridbag.setConstraints(esr,c);
	    contentpane.add(esr);
	    
	    contentzeile++;
	    c.fill=GridBagConstraints.HORIZONTAL;
	    c.weightx=1.0;
	    c.weighty=0.0;
	    c.gridx=0;
	    c.gridy=contentzeile;
	    gridbag.setConstraints(buttonpane,c);
	    contentpane.add(buttonpane);
	}

//Erzeugt das Buttonpanel
	private JPanel getbuttonpane(){
        JPanel p=new JPanel();
        Button b=new Button();
        p.add(b.printbutton);
		p.add(b.exitbutton);
		b.exitbutton.addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent e){
		    	// Clearing the parent's reference before dispose lets the parent see that no
		    	// diagram window is open.
		    	parent.ergdiagramm=null;
		        dispose();
			}
		});
		b.printbutton.addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent e){
		    	PrinterJob pj=PrinterJob.getPrinterJob();
		    	pj.setJobName("Ergebnisdiagramm");
				PageFormat pfd=new PageFormat();
				// A4 in points (595 x 842) with the whole sheet printable; margins are applied
				// later in print().
				Paper pa = new Paper();
				pa.setSize(595.0,842.0);
				pa.setImageableArea(0.0,0.0,595.0,842.0);
				pfd.setPaper(pa);

				maxseiten=0;
				pfd.setOrientation(PageFormat.LANDSCAPE);
	            RepaintManager curm= RepaintManager.currentManager(PaarErgebnisDiagramm.this);
	            // Double buffering is switched off for the print run and back on afterwards,
	            // whether or not the dialog was confirmed.
	            curm.setDoubleBufferingEnabled(false); 
			    pj.setPrintable(PaarErgebnisDiagramm.this,pfd);
	            // If the configured printer can't be set, the exception is swallowed and the job
	            // keeps the default printer.
	            try {pj.setPrintService(parent.mer.printerservices[parent.mer.printer]);}
	            catch (Exception pe) {}
			    if (pj.printDialog()){
			    	if (transstartv.size()>0){
			    		transstartv.setElementAt(new Double(0.0),0);
			    	}
			    	else{
			    		transstartv.add(new Double(0.0));
			    	}
			    	
			    	// Reset so that page 0 is always allowed; print() raises the limit once it
			    	// knows the chart width.
			    	maxseiten=0;
			    	try{pj.print();} catch(Exception ex){ex.printStackTrace(); JOptionPane.showMessageDialog(PaarErgebnisDiagramm.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Ergebnisdiagramm",JOptionPane.ERROR_MESSAGE);}
			    }
	            curm.setDoubleBufferingEnabled(true); 
	    		parent.mer.frame.toFront();

			}
		});

      return p;
        
    }

class diagrampane extends JPanel {
	
	int top=0;
	/**
	 * Score range, tallest rank value and count of drawn pairs, gathered once in the constructor;
	 * maxhoch is the plot height in drawing units.
	 */
	int maxpkt=0,minpkt=10000000,anzsp=0,maxhoch,maxdif;
	/**
	 * Picks the result columns: mode 0 reads entries 0 and 1 of a score array, every other mode
	 * reads entries 3 and 4.
	 */
	int ein=1;
	
		diagrampane(int modus){
		setBackground(Color.white);
		setOpaque(true);
		maxhoch=400;
		if (ergmodus==0){ein=0;};
		// Only entries with a positive number count; paint walks the same nested lists in the same
		// order, so bars and anzsp stay in step.
		for (int i=0; i<klasse.namen.size();i++){
			Vector hv=(Vector)klasse.namen.elementAt(i);
			for (int j=0; j<hv.size();j++){
				NameListe pl=(NameListe)hv.elementAt(j);
				if (pl.nummer>0) {
					Object[] pkt=(Object[])pl.punkte.elementAt(durch);
					maxpkt=Math.max(maxpkt,(Integer)pkt[3*ein]);
					minpkt=Math.min(minpkt,(Integer)pkt[3*ein]);
					top=Math.max(top,(Integer)pkt[3*ein+1]);
					anzsp++;
				}
			}
		}
		int corr=(maxpkt-minpkt)/10;
		// The range is padded by 15 on each side, so for scores 400 to 600 the result is minpkt
		// 385, maxpkt 615 and maxdif 260. Because maxpkt starts at 0, the upper bound is never
		// below 15.
		corr=15;
		minpkt=minpkt-corr;
		maxpkt=maxpkt+corr;
		maxdif=maxpkt-minpkt+30;
		Dimension hd=new Dimension();
		hd.height=400;
		hd.width=1000;
		setPreferredSize(hd);
		};
	public void paint(Graphics g){
		super.paint(g);
		Graphics2D g2 = (Graphics2D) g;	
		// Scales the drawing horizontally so that all bars (40 units each) plus the "Paarnr."
		// label fill 1000 pixels; vertically, 500 drawing units map onto 400 pixels.
		double factorx=1000.0/(55+anzsp*40+g2.getFontMetrics(f2).stringWidth("Paarnr."));
		double factory=400.0/(maxhoch+100);
		System.out.println("FAK:"+factorx+"+"+factory);
		g2.scale(factorx,factory);
		g2.setFont(f5);
		g2.setColor(getBackground());
		g2.fillRect(0,0,getWidth(),getHeight());
		g2.setColor(Color.black);
		g2.drawString(turt, 50, 30);
		// The title goes right-aligned on the heading line if it fits beside the tournament name,
		// otherwise on its own line below.
		if (g2.getFontMetrics().stringWidth(turt+titel)<getWidth()/factorx-10){
			g2.drawString(titel, (int)(getWidth()/factorx)-10-g2.getFontMetrics().stringWidth(titel), 30);
		}
		else {
		g2.drawString(titel, 50, 50);
		}
		g2.drawLine(50,70,50,470);
		g2.drawLine(50,470,50+anzsp*40,470);
		g2.drawLine(45,75,50,70);
		g2.drawLine(55,75,50,70);
		int paarzaehler=0;
		// Drawing units per score point; with maxdif 260 this is about 1.54, and a value v sits at
		// y = 470 - (v - minpkt) * anzein.
		double anzein=maxhoch/(double)maxdif;
		String str="IMPs";
		// A positive class top selects percentage scaling; otherwise scores are drawn as IMPs
		// around a zero line.
		if (klasse.top>0){
			str="Prozent";
		}
		g2.setFont(f2);
		g2.drawString(str, 20, 68);
		str="Paarnr.";
		g2.drawString(str, 55+anzsp*40, 490);
		// waagrechte Linien dazu
		if (klasse.top>0){
			for (int i=1;i<10;i++){
				g2.setStroke(new BasicStroke(1));
				// A line is drawn only if it lies above the baseline and at least 10 units below
				// the top of the plot area; the line at value i*top is labelled i*10 %.
				if ((i*top-minpkt)>0 && (i*top-minpkt)*anzein<maxhoch-10){
					g2.drawLine(50,(int)(470-(i*top-minpkt)*anzein),50+anzsp*40,(int)(470-(i*top-minpkt)*anzein));
				    str=i*10+" %";
					g2.drawString(str, 20, (int)(475-(i*top-minpkt)*anzein));
				}
			}
			g2.setColor(Color.darkGray);
			// Darker lines at the half steps (5, 15, ... 95 tenths of top), then thin light lines
			// at every other tenth, skipping multiples of 5 already drawn.
			for (int i=5;i<100;i=i+10){
				g2.setStroke(new BasicStroke((float)0.8));
				if ((i*top/10-minpkt)>0 && (i*top/10-minpkt)*anzein<maxhoch-10){
					g2.drawLine(51,(int)(470-(i*top/10.0-minpkt)*anzein),50+anzsp*40,(int)(470-(i*top/10.0-minpkt)*anzein));
				}
			}
			g2.setColor(Color.lightGray);
			for (int i=1;i<100;i++){
				g2.setStroke(new BasicStroke((float)0.1));
				if (i%5!=0 && (i*top/10-minpkt)>0 && (i*top/10-minpkt)*anzein<maxhoch-10){
					g2.drawLine(51,(int)(470-(i*top/10.0-minpkt)*anzein),50+anzsp*40,(int)(470-(i*top/10.0-minpkt)*anzein));

				}
			}
		}
		else{
			// Labelled lines every 100 points, printed as value/10, so 300 reads "30"; integer
			// division starts the loop at or below minpkt, and out-of-range lines are filtered
			// out.
			for (int i=(minpkt/100)*100;i<=maxpkt;i=i+100){
				g2.setStroke(new BasicStroke(1));
				if ((i-minpkt)*anzein>0 && (i-minpkt)*anzein<maxhoch-10){
					g2.drawLine(50,(int)(470-(i-minpkt)*anzein),50+anzsp*40,(int)(470-(i-minpkt)*anzein));
					str=i/10+"";
					g2.drawString(str, 20, (int)(475-(i-minpkt)*anzein));
				}
			}
			g2.setColor(Color.darkGray);
			// Dark lines fall on odd multiples of 50 and light lines on every 10 that isn't a
			// multiple of 50; both loops start a step below minpkt so the lowest visible line is
			// included.
			for (int i=(minpkt/100-1)*100-50;i<=maxpkt;i=i+100){
				g2.setStroke(new BasicStroke((float)0.8));
				if ((i-minpkt)*anzein>0 && (i-minpkt)*anzein<maxhoch-10){
					g2.drawLine(51,(int)(470-(i-minpkt)*anzein),50+anzsp*40,(int)(470-(i-minpkt)*anzein));
				}
			}
			g2.setColor(Color.lightGray);
			for (int i=(minpkt/100-1)*100-10;i<=maxpkt;i=i+10){
				if (i%50!=0){
					g2.setStroke(new BasicStroke((float)0.1));
					if ((i-minpkt)*anzein>0 && (i-minpkt)*anzein<maxhoch-10){
						g2.drawLine(51,(int)(470-(i-minpkt)*anzein),50+anzsp*40,(int)(470-(i-minpkt)*anzein));
					}
				}
			}

		}
		
		// Balken zeichnen
		for (int i=0; i<klasse.namen.size();i++){
			Vector<?> hv=(Vector)klasse.namen.elementAt(i);
			for (int j=0; j<hv.size();j++){
				NameListe pl=(NameListe)hv.elementAt(j);
				if (pl.nummer>0) {
					Object[] pkt=(Object[])pl.punkte.elementAt(durch);
					int paarpkt=(Integer)pkt[3*ein];
					// Bar colour depends on score entry 10: below 20 green, below 40 yellow,
					// otherwise grey.
					if ((Integer)pkt[10]<20){
						g2.setColor(Color.green);
					}
					else if ((Integer)pkt[10]<40){
						g2.setColor(Color.yellow);
					}
					else{
						g2.setColor(Color.gray);
					}
					if (klasse.top>0){
						g2.fillRect(55+40*paarzaehler,(int)(470-(paarpkt-minpkt)*anzein),30,(int)((paarpkt-minpkt)*anzein));
					}
					else{
						if (paarpkt>0){
						  // IMP bars grow from the zero line: positive bars reach up to the value,
						  // negative bars hang down from zero, and a zero score gets a 2-unit
						  // marker on the zero line.
						  g2.fillRect(55+40*paarzaehler,(int)(470-(paarpkt-minpkt)*anzein),30,(int)((paarpkt+1)*anzein));
						}
						if (paarpkt==0){
							g2.fillRect(55+40*paarzaehler,(int)(469-(0-minpkt)*anzein),30,2);
						}
						if (paarpkt<0){
						  g2.fillRect(55+40*paarzaehler,(int)(470-(0-minpkt)*anzein),30,(int)((-1*paarpkt+1)*anzein));
						}
					}
					g2.setColor(Color.black);
					str=pl.nummer+"";
					// Each bar is 30 units wide in a 40-unit slot starting at x 55, and the pair
					// number is right-aligned to the bar's right edge.
					g2.drawString(str, 80+40*paarzaehler-g2.getFontMetrics().stringWidth(str), 490);
					paarzaehler++;
				}
			}
		}
	}
}


// Routinen für das Drucken

public int print(Graphics g,PageFormat pf,int pi) throws PrinterException
{

	// maxseiten is still 0 on the first call, so page 0 always renders and sets the real limit for
	// the later calls.
	if (pi>maxseiten) return NO_SUCH_PAGE;
	else{
	    Graphics2D g2 = (Graphics2D)g;
	    g2.setFont(f1);
	    g2.getFontMetrics().getHeight();

	      
	    double height=pf.getImageableHeight();
	    double width= pf.getImageableWidth();
	    
	    // The page size less the configured margins gives the visible area; the origin is moved to
	    // the imageable origin and then by the left and top margins.
	    int vishoch=(int)(height-parent.mer.randoben-parent.mer.randunten);
	    int visbreit=(int)(width-parent.mer.randlinks-parent.mer.randrechts);
	    int drbreite=0;

	    
	    g2.translate(pf.getImageableX(),pf.getImageableY());
	    g2.setColor(Color.black);

	    
	    g2.translate(parent.mer.randlinks,parent.mer.randoben);
	    Dimension r=new Dimension();
	    r=diapane.getPreferredSize();
	    // Page 0 is 650 units wide and later pages 600 each; a 1000-wide chart gives
	    // floor(350/600)+1 = 1, so pages 0 and 1 are printed.
	    maxseiten=(int)(Math.floor((r.width-650)/600.0))+1;
	    if (pi==0){
	    	g2.setClip(0,0,650,vishoch);
	    }
	    else {
	    	g2.setClip(0,0,600,vishoch);
	    	// Page pi shows the chart from x = 50 + pi*600, so page 1 starts at 650, where page 0
	    	// ended.
	    	g2.translate(-pi*600.0-50.0, 0.0 );
		   
	    }
	    g2.setFont(f1);
	    diapane.printAll(g2);

	    return Printable.PAGE_EXISTS;
	}
}



  
}
