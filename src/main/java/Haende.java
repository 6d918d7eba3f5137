/*
 * Prints the hands of a range of boards from a HandGenerator, one compass direction per job,
 * either 36 boards per page in portrait or 64 per page in landscape. drucke and dr set the
 * direction fields himmel and richt and a page format, then hand this frame to a PrinterJob as its
 * Printable. The job calls print once per page. print draws titles and a version line, then passes
 * each board to printraster or printraster2. Swing double buffering is switched off while a job
 * runs.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.RepaintManager;

class Haende extends JInternalFrame implements Printable {

    /**
     * bdn holds the first and last board numbers, both inclusive, and is copied so later changes
     * to the caller's array leave the range alone. mod 0 prints all four directions and 1 to 4
     * print one; mo picks portrait. Without a generator, boards stays an empty Vector.
     */
    Haende (int [] bdn, HandGenerator b, int mod, boolean mo) {	  	   
	super ("Haende",true,true,true,true);
	boards = new Vector();
	mer = mo;
	bnr = new int [2];
	bnr[0] = bdn [0];
	bnr[1] = bdn [1];
	handg = b; 
	modus = mod;
	if (b != null) boards = handg.boards;
    }

    public void drucke () {    
	PrinterJob pj = PrinterJob.getPrinterJob();	
	pj.setJobName ("Haende");
	PageFormat pfd = new PageFormat();
	Paper pa = new Paper ();
	//(595x842)
	pa.setSize (595.,842.);
	pa.setImageableArea (9,16, (594) - 17, (842)-14);
	// The second size and area settle the page at 595 by 864 points, with the whole sheet
	// printable.
	pa.setSize (595.,864.);  
	pa.setImageableArea (0,0, (595),(864));   
	pfd.setPaper(pa);   
	if (mer)  pfd.setOrientation(PageFormat.PORTRAIT);
	else 	  pfd.setOrientation (PageFormat.REVERSE_LANDSCAPE);  
	// Double buffering is turned off for the whole run and turned back on at the end, also after
	// the outer catch.
	RepaintManager curm = RepaintManager.currentManager(this);
	curm.setDoubleBufferingEnabled(false);    
	pj.setPrintable (this,pfd);
	try {
	    // If setting the service or copies throws, the outer catch only logs it and no job is
	    // started.
	    pj.setPrintService (handg.frame.printerservices [handg.frame.printer]);
	    pj.setCopies (handg.copies);
	// Mode 0 runs one job per direction from Nord to West, and a failed job shows a dialog before
	// the loop moves on. Example: modus 3 prints only richtung[2], the third block of four strings
	// per board.
	if (modus == 0) {
	    for (int i = 0; i < 4; i++) {
		himmel = richtung [i];
		richt = i;
		try {pj.print();}
		catch (Exception ex ) {ex.printStackTrace (); JOptionPane.showMessageDialog(Haende.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"H\u00e4nde",JOptionPane.ERROR_MESSAGE);}
	    }
	}
	else {
	    himmel = richtung [modus-1];
	    richt = modus-1;
	    try {pj.print();}
	    catch (Exception ex ) {ex.printStackTrace (); JOptionPane.showMessageDialog(Haende.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"H\u00e4nde",JOptionPane.ERROR_MESSAGE);}
	}
	
	}
	catch (Exception e) {e.printStackTrace ();}
	curm.setDoubleBufferingEnabled(true);
    }
	
    /**
     * Prints one direction, mo from 0 to 3, on an 864 by 595 sheet, only after the user confirms
     * the print dialog. A failure to set the stored service is ignored, so the job keeps the
     * service it had.
     */
    public void dr (int mo) {
	himmel = richtung [mo];
	richt = mo;
	RepaintManager curm = RepaintManager.currentManager(this);
	curm.setDoubleBufferingEnabled(false);    
	PrinterJob pj = PrinterJob.getPrinterJob();	
	pj.setJobName ("Haende");
	PageFormat pfd = new PageFormat();
	Paper pa = pfd.getPaper ();  
	pa.setSize (864,595);  
	pa.setImageableArea (0,0, (864),(595));   
	pfd.setPaper(pa);  
	pfd.setOrientation (PageFormat.REVERSE_LANDSCAPE);         
	pj.setPrintable (this,pfd);
	try {
	    pj.setPrintService (handg.frame.printerservices [handg.frame.printer]);
	}
	catch (Exception e) {}
	if (pj.printDialog()) 
	    try { pj.print ();}
	catch (Exception ex ) {ex.printStackTrace ();}
	curm.setDoubleBufferingEnabled(true);  
    }
       
    
    
    /**
     * Places one board in the 64-per-page grid by its offset bnnr from the first board: 32 per
     * half page, 8 per row band, 4 per 2 by 2 block. Example: offsets 0 to 3 land at (12,20),
     * (102,20), (102,83) and (12,83), and offset 5 lands at (292,20).
     */
    public void printraster2 (Graphics2D g2,int pbnr) {
	Font f1 = new Font ("Arial",0,11);  
	Font f3 = new Font ("Lee4",0,9);
	Font f2 = new Font ("Arial",0,9);
        g2.setFont(f1);
	int x0;
	int y0;
	int bnnr = pbnr-bnr[0];
	int inth = (bnnr%(4*8))/8; 
	y0 = 20;
	// Row bands sit at y 20, 160, 316 and 456, with a wider gap after the second band.
	if (inth < 2)	 y0 = y0+140*inth;
	else  y0 = y0+140*(inth-2)+(148*2);
	inth =bnnr/(2); 
	y0 = y0 +(63*(inth %2));
	x0 =  12+(bnnr/(4*8)*2*212);
	// Offsets 4 to 11 shift right by 190, so blocks run left then right in one band and right then
	// left in the next.
	if (bnnr/4%4==1 || bnnr/4%4==2) x0 = x0+190;
	if (bnnr%4==1 || bnnr%4==2) x0 = x0+90;
        g2.drawString ("Board-Nr.: "+pbnr,x0,y0);	
	g2.setFont(f3);
	g2.drawString ("D",x0,y0+12);
	g2.setColor (Color.red);
	g2.drawString ("C",x0,y0+12+10);
	g2.drawString ("B",x0,y0+12+10+10);
	g2.setColor (Color.black);
	g2.drawString ("A",x0,y0+12+10+10+10);
        g2.setFont(f2);
	String str = "";
	// Boards are numbered from 1, so board pbnr is element pbnr-1. Each board holds four strings
	// per direction and richt selects the block. A number outside the list gets only its label and
	// letters.
	if (pbnr >0 && pbnr<=boards.size()) {
	    Vector board = (Vector) boards.elementAt (pbnr-1);
	    for (int i = 0; i< 4;i++) {
		if (((String)board.elementAt(i+4*richt)).equals(""))  str = "-";
		else str = (String) board.elementAt(i+4*richt);
		g2.drawString (str,x0+15,y0+i*10+12);
	    }
	}	
    }
    
    
    
    /**
     * Draws one portrait board at (x,y): a bold label, and only when handg.kennung is nonzero, the
     * letters and the board's four strings, 12 points apart.
     */
    public void printraster (Graphics2D g2,int x,int y,int pbnr) {
	Font f1 = new Font ("Arial",Font.BOLD,11);
	g2.setFont(f1);
	String str = "Boardnr: "+pbnr;
        g2.drawString (str,x,y);	
	Font f3 = new Font ("Lee4",0,11);
	Font f2 = new Font ("Arial",0,11);
	if (handg.kennung != 0) {
	    g2.setFont(f3);	    
	    g2.drawString ("D",x,y+15);
	    g2.setColor (Color.red);
	    g2.drawString ("C",x,y+12+15);
	    g2.drawString ("B",x,y+12+12+15);
	    g2.setColor (Color.black);
	    g2.drawString ("A",x,y+12+12+12+15);
	    g2.setFont(f2);	    
	    if (pbnr >0 && pbnr<=boards.size()) {
		Vector board = (Vector) boards.elementAt (pbnr-1);
		for (int i = 0; i< 4;i++) {
		    if (((String)board.elementAt(i+4*richt)).equals(""))  str = "-";
		    else str = (String) board.elementAt(i+4*richt);
		    g2.drawString (str,x+15,y+i*12+15);
		}
	    }
	}
    }
    
    
    
    /**
     * pi is zero-based, and a page exists while its first board, pi*hi+bnr[0], is within range.
     * Example: with bnr {1,40} in portrait, pages 0 and 1 start at boards 1 and 37, and page 2
     * would start at 73, so printing stops.
     */
    public int print(java.awt.Graphics g,PageFormat pf, int pi) throws PrinterException{
	int hi = 64;
	if (mer) hi = 36;
	if (pi*hi+bnr[0] > bnr[1] )return  Printable.NO_SUCH_PAGE;
        Graphics2D g2 = (Graphics2D) g;	
        double width = pf.getImageableWidth();
        pf.getImageableHeight();
        Font f = new Font  ("Arial",0,18);
	Font f2 = new Font  ("Arial",Font.BOLD,11);
	Font f6 = new Font  ("Arioso",0,9);
	Font f7 = new Font  ("Arioso",Font.BOLD,11);
	g2.setFont(f2);
	if (mer)  {
	    g2.setFont(f);
	    g2.drawString (himmel+"-Hände",20,30);
	}	
	else  {
	    // The landscape sheet repeats the title in each of its four quarters.
	    g2.drawString (himmel+"-Hände",12,14+129);
	    g2.drawString (himmel+"-Hände",12,14+125+300);
	    g2.drawString (himmel+"-Hände",12+422,14+129);
	    g2.drawString (himmel+"-Hände",12+422,14+300+125);	    
	}
	g2.setFont(f6);
	String str = "";
	String str2 = "";
	// The version line stays empty when kennung is 0; the two signs differ only in spacing.
	if (handg.kennung >0) {
	    str = "Merlin - Handgenerator V"+handg.hgversion+" Datei: " ;	
	    str2= handg.aktdatei;
	}	    
	    if (handg.kennung <0) {
		str = "Merlin -Handgenerator V"+handg.hgversion+"  Datei: " ;
	    str2 = handg.aktdatei;
	}
	if (mer)  g2.drawString (str+str2,(int)(width-  g2.getFontMetrics (
				  ).stringWidth(str+str2)-(40)),30);
	else  {
	    // In landscape, the prefix in the small font ends where the bold file name begins. The
	    // name ends at x 784 or 360, on y 143 or 439, once per quarter.
	    g2.drawString (str,
		(784-  g2.getFontMetrics (
	    f6).stringWidth(str) -   g2.getFontMetrics (
				  f7).stringWidth(str2)),143);
		    g2.drawString (str,
		(784-  g2.getFontMetrics (
	    f6).stringWidth(str) -   g2.getFontMetrics (
				  f7).stringWidth(str2)),439);
		    g2.drawString (str,
		(360-  g2.getFontMetrics (
	    f6).stringWidth(str) -   g2.getFontMetrics (
				  f7).stringWidth(str2)),143);
		    g2.drawString (str,
		(360-  g2.getFontMetrics (
	    f6).stringWidth(str) -   g2.getFontMetrics (
				  f7).stringWidth(str2)),439);
		    g2.setFont(f7);

	    g2.drawString (str2,
		(784-  g2.getFontMetrics (
				  f7).stringWidth(str2)),143);
		    g2.drawString (str2,
		(784-  g2.getFontMetrics (
				  f7).stringWidth(str2)),439);
                 g2.drawString (str2,
		(360-  g2.getFontMetrics (
				  f7).stringWidth(str2)),143);
		    g2.drawString (str2,
		(360-  g2.getFontMetrics (
				  f7).stringWidth(str2)),439);
	}
	g2.setFont(f2);
	if (mer) {
	    // Portrait numbers boards left to right in 9 rows of 4. Example: with bnr[0] 1 on page 0,
	    // j 1 and i 2 give board 7 at (320,136).
	    for (int i = 0; i < 4;i++) {
		for (int j = 0; j < 9;j++) {
		    if (pi*36+bnr[0]+j*4+i <= bnr[1]) 
			printraster (g2,i*145+30,j*86+50,pi*36+bnr[0]+j*4+i);
		}
	    }
	}
	else {
	    // Landscape passes the next 64 numbers, and printraster2 works out each position itself.
	    for (int j = 0; j < 64;j++) {
		if (pi*64+bnr[0]+j <= bnr[1]) 
		    printraster2 (g2,pi*64+bnr[0]+j);
	    }
	}
        return Printable.PAGE_EXISTS;
    }
    
    

    
    HandGenerator handg;
    
    String [] richtung = {"Nord","Ost","Süd","West"};
    /**
     * himmel and richt hold the direction of the job in progress, and print reads them on every
     * page.
     */
    String himmel;
    int richt;
    
    /**
     * true selects portrait with 36 boards per page, false landscape with 64.
     */
    boolean mer;
    int modus;
    
    int [] bnr ;
    /**
     * One Vector per board, the same object as the generator's list.
     */
    Vector boards;
    
      }
