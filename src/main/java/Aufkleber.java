/*
 * Prints board slips for the board numbers bnr[0] to bnr[1], laid out in a grid of aufk[2] rows by
 * aufk[3] columns per A4 page. getformat must run first, because it sets the grid, spacing,
 * margins and fonts used by printraster. drucke starts the job with the generator's printer and
 * copy count, and Java then calls print for each page. print fills the grid cell by cell, calling
 * printraster for each board. startb and dfl carry the next board number between page requests.
 */
import java.awt.Color;
import java.awt.Container;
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
import javax.swing.JTextField;
import javax.swing.RepaintManager;

public class Aufkleber extends JInternalFrame implements  Printable {
  JTextField ausrichter;
  Container contentpane;
  int [] bnr=new int[2];
  /**
   * Layout slots: 0 slip width, 1 slip height, 2 rows, 3 columns, 4 top offset, 5 line spacing, 6
   * and 7 the row and column where the first page starts.
   */
  int [] aufk=new int[8];
  Vector boards=new Vector();
  String [] gefahr={"Keiner","Nord/Süd","Ost/West","Alle"};
  String [] teiler={"Nord","Ost","Süd","West"};
  HandGenerator handg;
  Font f1,f2,f3,f4,f5,f6,f7;
  int randl,randr,aktbnr;
  /**
   * dfl flips sign on each print call to tell the two requests for one page apart; startb is the
   * first board of the page being requested.
   */
  int dfl=1,startb;

  Aufkleber(int [] bdn, HandGenerator b) {
    super("Boardzettel",true,true,true,true);
    contentpane=getContentPane();
    bnr[0]=bdn[0];
    bnr[1]=bdn[1];
    aktbnr=bnr[0];
    startb=aktbnr;
    handg=b;
    aufk[6]=0;aufk[7]=0;
    if (b!=null) {
      boards=handg.boards;
    }
  }

  public void drucke() {
    PrinterJob pj=PrinterJob.getPrinterJob();
    pj.setJobName("Boardzettel");
    PageFormat pfd=new PageFormat();
    Paper pa=new Paper();
    pa.setSize(595.0,842.0);
    pa.setImageableArea(0.0,0.0,595.0,840.0);

    pfd.setPaper(pa);

    RepaintManager curm=RepaintManager.currentManager(this);
    curm.setDoubleBufferingEnabled(false);
    pj.setPrintable(this,pfd);
    try {
     pj.setPrintService(handg.frame.printerservices[handg.frame.printer]);
     pj.setCopies(handg.copies);
     pj.print();
   }
   catch (Exception ex) {
    ex.printStackTrace();
    JOptionPane.showMessageDialog(this,"Drucken fehlgeschlagen: "+ex,"Boardzettel",JOptionPane.ERROR_MESSAGE);
   }
   curm.setDoubleBufferingEnabled(true);
  }

  /**
   * Unknown formats return false and leave all earlier values unchanged. Per page: format 0 is 2×7
   * slips of 289×120 (14 slips), format 1 is 3×8 of 198×105 (24), and format 2 is 2×8 of 289×105
   * (16).
   */
  public boolean getformat(int i) {
    if (i==0) {
       aufk[4]=8;
       aufk[3]=2;
       aufk[0]=289;
       aufk[1]=120;
       aufk[2]=7;
       aufk[5]=12;
       randl=24; randr=24;
       f1=new Font("Arial",Font.BOLD,14);
       f2=new Font("Arial",Font.BOLD,9);
       f3=new Font("Arial",Font.ITALIC,8);
       f4=new Font("Arial",Font.PLAIN,10);
       f5=new Font("Arial",Font.BOLD,10);
       f6=new Font("Arioso",Font.PLAIN,8);
       f7=new Font("Lee4",Font.PLAIN,11);
       return true;
    }
    else if (i==1) {
      aufk[4]=8;
      aufk[3]=3;
      aufk[0]=198;
      aufk[1]=105;
      aufk[2]=8;
      aufk[5]=10;
      randl=18; randr=20;
      f1=new Font("Arial",Font.BOLD,14);
      f2=new Font("Arial",Font.BOLD,7);
      f3=new Font("Arial",Font.ITALIC,7);
      f4=new Font("Arial",Font.PLAIN,7);
      f5=new Font("Arial",Font.BOLD,8);
      f6=new Font("Arioso",Font.PLAIN,7);
      f7=new Font("Lee4",Font.PLAIN,8);
      return true;
    }
    else if (i==2) {
      aufk[4]=8;
      aufk[3]=2;
      aufk[0]=289;
      aufk[1]=105;
      aufk[2]=8;
      aufk[5]=10;
      randl=24; randr=24;
      f1=new Font("Arial",Font.BOLD,14);
      f2=new Font("Arial",Font.BOLD,7);
      f3=new Font("Arial",Font.ITALIC,7);
      f4=new Font("Arial",Font.PLAIN,7);
      f5=new Font("Arial",Font.BOLD,8);
      f6=new Font("Arioso",Font.PLAIN,7);
      f7=new Font("Lee4",Font.PLAIN,8);
      return true;
   }
   else
     return false;
  }

  private void printraster(Graphics2D g2,int a, int b, int br, boolean modus) {
    // Four hand columns share the slip width inside the margins; format 0 gives (289-24-24)/4 =
    // 60.
    int spalte=(aufk[0]-randl-randr)/4;
    int zeile=aufk[5],zeile1=12;
    String str;
    int y1=a+aufk[4],x1=b;

    g2.setFont(f5);
    str=(String)handg.vertd[0];
    g2.drawString(str,randl+b,y1+zeile);
    str=(String)handg.vertd[2];
    g2.drawString(str,aufk[0]+b-randr-g2.getFontMetrics().stringWidth(str),y1+zeile);
    g2.setFont(f2);
    str="Board Nr.: ";
    // A positive number in vertd[3] is put before the board number with a dot.
    if (Integer.parseInt((String)handg.vertd[3])>0) {
    	str=str+""+handg.vertd[3]+".";
    }
    str=str+""+br;
    g2.drawString(str,randl+b,y1+zeile*2);
    g2.setFont(f3);
    str="Teiler: ";
    // The dealer rotates Nord, Ost, Süd, West by board, so board 5 is Nord again.
    str=str+teiler[(br-1)%4];
    str=str+"   Gefahr: ";
    // Vulnerability shifts one step per group of four boards and repeats every 16. Board 1 gives
    // Keiner, board 5 gives (4+1)%4 = Nord/Süd, and board 16 gives (15+3)%4 = Ost/West.
    str=str+gefahr[(br-1+(br-1)/4)%4];
    g2.drawString(str,aufk[0]+b-randr-
     g2.getFontMetrics().stringWidth(str),y1+zeile*2);
    g2.setFont(f4);
    str="Nord";
    g2.drawString(str,randl+b,y1+zeile*3);
    str="West";
    g2.drawString(str,randl+b+spalte*3,y1+zeile*3);
    str="Ost";
    g2.drawString(str,randl+b+spalte,y1+zeile*3);
    str="Süd";
    g2.drawString(str,randl+b+spalte*2,y1+zeile*3);

  	int breitechar=0;
  	g2.setFont(f7);
  	// Draws the same four symbol letters in each hand column, with rows two and three in red; the
  	// holdings are later offset by the widest symbol plus 5.
  	for (int i1=0;i1<4;i1++) {
		str="D";
	    g2.drawString(str,randl+b+spalte*i1,y1+zeile*4);
	    breitechar=g2.getFontMetrics().stringWidth(str);
	    str="C";
	    g2.setColor(Color.red);
	    g2.drawString(str,randl+b+spalte*i1,y1+zeile*5);
	    breitechar=Math.max(breitechar,g2.getFontMetrics().stringWidth(str));
	    str="B";
	    g2.drawString(str,randl+b+spalte*i1,y1+zeile*6);
	    breitechar=Math.max(breitechar,g2.getFontMetrics().stringWidth(str));
	    str="A";
	    g2.setColor(Color.black);
	    g2.drawString(str,randl+b+spalte*i1,y1+zeile*7);
	    breitechar=Math.max(breitechar,g2.getFontMetrics().stringWidth(str));
  	}
  	
  	breitechar=breitechar+5;
  	
  	
  	str="Mausi's Handgenerator Kennziffer: "+handg.kenn0+"-"+handg.kennung;
    g2.setFont(f6);
    g2.drawString(str,randl+b,y1+zeile*8);
    g2.setFont(f4);
    // Boards past the end of the list get only the slip header. Vector entries 0–3 go under Nord,
    // 4–7 under Ost, 8–11 under Süd and 12–15 under West, one per symbol row, and an empty holding
    // prints as "-".
    if (br<= boards.size()) {
      Vector board= (Vector)boards.elementAt(br-1);
      for(int i1=0;i1<4;i1++) {
      	 if (((String)board.elementAt(i1)).equals(""))
      	   str="-";
      	 else  
      	   str=(String)board.elementAt(i1);
      	 g2.drawString(str,randl+b+breitechar,y1+zeile*(i1+4));
      }
      for(int i1=0;i1<4;i1++) {
      	 if (((String)board.elementAt(i1+12)).equals(""))
      	   str="-";
      	 else  
      	   str=(String)board.elementAt(i1+12);
      	 g2.drawString(str,breitechar+randl+b+spalte*3,y1+zeile*(i1+4));
      }
      for(int i1=0;i1<4;i1++) {
      	 if (((String)board.elementAt(i1+4)).equals(""))
      	   str="-";
      	 else  
      	   str=(String)board.elementAt(i1+4);
      	 g2.drawString(str,randl+breitechar+b+spalte,y1+zeile*(i1+4));
      }
      for(int i1=0;i1<4;i1++) {
      	 if (((String)board.elementAt(i1+8)).equals(""))
      	   str="-";
      	 else  
      	   str=(String)board.elementAt(i1+8);
      	 g2.drawString(str,randl+breitechar+b+spalte*2,y1+zeile*(i1+4));
      }      
   }
    
  }
  

  

  public int print(Graphics g,PageFormat pf, int pi) throws PrinterException
  {    
    // Each call restarts from startb, so repeated requests for the same page draw the same boards.
    aktbnr=startb;
    // Ends the job once every board is printed or the start number is not positive.
    if (aktbnr>bnr[1] || bnr[0]<=0)
    	return NO_SUCH_PAGE;
    Graphics2D g2=(Graphics2D)g;
    Font f=new Font("Arial",Font.PLAIN,18);
    g2.setFont(f);
    g2.getFontMetrics().getHeight();
    double pih=pf.getImageableHeight();
    double piw=pf.getImageableWidth();

 // Ränder
   g2.translate(pf.getImageableX(),pf.getImageableY());
   g2.setColor(Color.black);
   g2.translate(0,0);

   // jede Seite wird zweimal angefordert; startb erst beim zweiten Aufruf weitersetzen
   dfl*=-1;
   if (bnr[0]>0) {
       for (int i1=0;i1<aufk[2];i1++) {
          for (int j=0;j<aufk[3];j++) {
         	    // On page 0 the cells before row aufk[6], column aufk[7] stay empty. With both set
         	    // to 1 and two columns, cells (0,0), (0,1) and (1,0) are skipped, and the first
         	    // board lands at row 1, column 1.
         	    if ((pi>0 || i1>aufk[6] || (i1==aufk[6] && j>=aufk[7]))
         	     && aktbnr<=bnr[1]) {
         	      printraster(g2,aufk[1]*i1,aufk[0]*j,aktbnr,false);
         	      aktbnr++;
         	   }
          }
        }

   }
   if (dfl==1) startb=aktbnr;

    g2.setColor(Color.black);

  return PAGE_EXISTS;
 }

}
