/*
 * Shows a bar chart of member counts in eleven age groups inside an internal frame, with print and
 * close buttons. The constructor takes the counts and builds anzPanel, which derives a vertical
 * scale once and then draws labels, bars, grid and axes on each paint. The print button sets up an
 * A4 reverse-landscape job with this frame as the Printable. print then draws the title and a date
 * line and renders the same panel through printAll. anzh is the shared chart height in pixels that
 * both the scale and the panel size depend on.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.Serializable;
import java.text.SimpleDateFormat;

import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class AlterStat extends JInternalFrame
  implements Serializable, Printable {
  Merlin mer;
	/**
	 * At least 11 counts are read: index 0 is under 10, indexes 1 to 9 are the decades 10 to 99,
	 * and index 10 is over 100.
	 */
	int [] altgruppen;
  Container contpane;
  AdressListe adl;
  anzPanel anzpa;
  int anzh,maxseiten;
  

  AlterStat(AdressListe pa,int[]ff) {

    super ("Altersstatistik "+pa.club.name,false,false,false,false);
    mer=pa.mer;
    adl=pa;
    altgruppen=ff;
    anzh=400;
    contpane=getContentPane();
    contpane.setBackground(Color.white);
    contpane.setLayout(new BoxLayout(contpane,BoxLayout.Y_AXIS));
    anzpa=getanzeigepane();
    contpane.add(anzpa);
    contpane.add(getbuttonpane());
  }

  class anzPanel  extends JPanel {
  	/**
  	 * maxanz is the top of the count scale and balkw is the column width, which paint sets and
  	 * print reuses to place the date.
  	 */
  	int maxanz=0,balkw=0,anzein=0;
  	
  	anzPanel() {
  		for (int i=0;i<11;i++) {
  			maxanz=Math.max(maxanz,altgruppen[i]);
  			anzein=anzein+altgruppen[i];
  		}
  		// Adds five counts of headroom above the largest group; a largest group of 23 gives a
  		// scale of 28.
  		maxanz=maxanz+5;
  	}
     
     public void paint(Graphics g) {
	   int i;
	   Graphics2D g2=(Graphics2D)g;
	   String str;
	   g2.setColor(Color.black);
	   // Each column is as wide as the widest label pattern, and the bars use the narrower balkw2
	   // centred inside it.
	   balkw=g2.getFontMetrics().stringWidth("888 - 888");
	   int balkw2=g2.getFontMetrics().stringWidth("88 - 88");
	   // Integer pixels per member. With anzh 400 and maxanz 28 this is 14, putting the baseline
	   // at 28*14 = 392; a scale above 400 makes it 0, so every bar then has zero height.
	   int maxh=anzh/maxanz;
	   str="< 10";
       g2.drawString(str,20+(balkw-g2.getFontMetrics().stringWidth(str))/2,maxanz*maxh+20);
       for ( i=1;i<10;i++) {
       	  str=(i*10)+" - "+((i+1)*10-1);
       	  g2.drawString(str,20+i*balkw+(balkw-g2.getFontMetrics().stringWidth(str))/2,maxanz*maxh+20);
       }
       str="> 100";
       g2.drawString(str,20+10*balkw+(balkw-g2.getFontMetrics().stringWidth(str))/2,maxanz*maxh+20);
       str="Anzahl Mitglieder";
       g2.drawString(str,5,2*maxh);
       str="Alter";
       g2.drawString(str,20+11*balkw,maxanz*maxh+20);
       // Y-axis labels and ticks go every 5 counts, stopping below the headroom.
       for (i=0;i<(maxanz-1);i=i+5) {
       	   str=""+i;
       	   g2.drawString(str,18-g2.getFontMetrics().stringWidth(str),(maxanz-i)*maxh+g2.getFontMetrics().getAscent()/2-2);
       	   g2.drawLine(18,(maxanz-i)*maxh,22,(maxanz-i)*maxh);
       }
      g2.setColor(Color.green);
      for (i=0;i<11;i++) {
      	// The top is at (maxanz-count)*maxh and the height is count*maxh, so every bar ends
      	// exactly on the baseline.
      	g2.fill3DRect(20+i*balkw+(balkw-balkw2)/2,(maxanz-altgruppen[i])*maxh,
      	balkw2,altgruppen[i]*maxh,false);

      }
       g2.setColor(Color.gray);
       // Starting at 5 keeps a grid line from covering the x-axis at count 0.
       for (i=5;i<(maxanz-1);i=i+5) {
       	  g2.drawLine(22,(maxanz-i)*maxh,20+11*balkw,(maxanz-i)*maxh);
       }
     
       /*  x-Achse   */
       g2.setColor(Color.black);
       g2.setStroke(new BasicStroke(2.0F,BasicStroke.CAP_BUTT,BasicStroke.JOIN_ROUND));
       g2.drawLine(20,maxanz*maxh,20+11*balkw+g2.getFontMetrics().stringWidth("Alter"),maxanz*maxh);
       // The y-axis stops at 2*maxh+5, where the two short lines below draw its arrowhead.
       g2.drawLine(20,2*maxh+5,20,maxanz*maxh);
       g2.drawLine(15,2*maxh+10,20,2*maxh+5);
       g2.drawLine(25,2*maxh+10,20,2*maxh+5);
      }
    }


    private anzPanel getanzeigepane() {
    anzPanel anp=new anzPanel();
      Dimension d=new Dimension();
      d.width=650;
      d.height=(anp.maxanz)*20+50;
      // The panel height follows the fixed chart height anzh, not the counts.
      d.height=anzh+50;
      anp.setPreferredSize(d);
      return anp;
    }

   private JPanel getbuttonpane() {
    JPanel bup=new JPanel();
    Button bu=new Button();
    bup.add(bu.printbutton);
    bup.add(bu.exitbutton);
    bu.exitbutton.addActionListener(new exitbActionListener());
    bu.printbutton.addActionListener(new printbActionListener());
    return bup;
  }


 class  printbActionListener implements  ActionListener {
        	public void actionPerformed(ActionEvent e) {
        	   PrinterJob pj=PrinterJob.getPrinterJob();
          	   pj.setJobName("Anmeldeliste");      
              PageFormat pfd=new PageFormat();
              Paper pa=pfd.getPaper();
              // A4 in points, with an imageable area inset by the given margins.
              pa.setSize(595.2,841.8);
              pa.setImageableArea(18.3,28.3,558.6,785.2);
              pfd.setPaper(pa); 	
              // Reverse landscape gives the eleven wide columns room across the page.
              pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);	          	      	
          	   pj.setPrintable(AlterStat.this,pfd);
          	   maxseiten=0;
          	   try {
          	   // If the stored printer cannot be set, the job keeps the default service and the
          	   // dialog still opens.
          	   pj.setPrintService(mer.printerservices[mer.printer]);
          	   }
          	   catch (Exception ee) {
          		
          	   }
         	   if (pj.printDialog()) {  
         		   try {
         		     pj.print();
         	     }
         	     catch (Exception ex) {
           	   	// Failures are shown to the user; the frame stays open.
           	   	JOptionPane.showMessageDialog(AlterStat.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Drucken",JOptionPane.ERROR_MESSAGE);
         	     }
         	   }
        	   // Brings the main frame back to the front after the dialog.
        	   Merlin.frame.toFront();
                	   	
       }
	}

 class exitbActionListener implements  ActionListener{
        	public void actionPerformed( ActionEvent e) {
          	  dispose();
        	}
  }  	


  public int print(Graphics g,PageFormat pf, int pi) throws PrinterException
  
  { 
    // The chart always fits on one page, so every later index ends the job.
    if (pi>0) return Printable.NO_SUCH_PAGE;
    Graphics2D g2 = (Graphics2D)g;
    String sr;
    SimpleDateFormat formatter=new SimpleDateFormat("dd.MM.yyyy");


 // Ränder
    g2.translate(pf.getImageableX(),pf.getImageableY());
   // Adds the program's own margins on top of the imageable origin.
   g2.translate(mer.randlinks,mer.randoben);
   g2.setColor(Color.black);
   g2.drawString(getTitle(),0,0);
   sr="Stand: "+formatter.format(mer.heute);
   // Right-aligns the date near the end of the x-axis, using the column width left by the last
   // paint.
   g2.drawString(sr,10+11*anzpa.balkw+g2.getFontMetrics().stringWidth("Alter")-g2.getFontMetrics().stringWidth(sr),0);
   // Renders the on-screen panel's drawing into the print graphics below the title line.
   anzpa.printAll(g2);
  
  return Printable.PAGE_EXISTS;
 } 
}
