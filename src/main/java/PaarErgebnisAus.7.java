import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;

class PaarErgebnisAus extends JInternalFrame implements Printable
 {
  KlasseNeu2 klasse;
  int durch;
  TurnierFenster parent;
  boolean art;
  Font f1=new Font("Arial",Font.PLAIN,10);
  Font fp1,fp2,fp3;
  int stnr;
  String kopfstr,kopfstr2;
  String pname;
  String perg,perg2;
  JLabel[] bnrl;
  JLabel[] kontraktl;
  JLabel[] ausspiell;
  JLabel[] erg1l;
  JLabel[] erg2l;
  JLabel[] mpl;
  JLabel[] vergll;
  JLabel[] himmell;
  JLabel[] rundel;
  JLabel[] gegnerl;
  JLabel[] partnerl;
  int[] farbindex;
  Vector vh;
  NameListeNeu2 nl;
  Vector ergv;
  JLabel strafl;
  JTextArea straflbem;
  JLabel sitzl;
  JLabel bonusl;
  JLabel carryoverl;
  JLabel[] dgl;
  int aktpnr=0,firstnr=0,lastnr=0;
  int[] mark;
  Color[] markcol;
  String[] farbname;
  int maxgegner;
  Vector namen;
  Merlin mer;
  boolean gesamt;
  Date scorezeit,druckzeit;
  SimpleDateFormat zeitformat;
  DecimalFormat pktformater;
  DecimalFormat pkt2formater;
  
  boolean showkontrakt=false,showausspiel=false; //anzeigen o. drucken
  boolean printkontrakt=true,symbolfarbig=true;
  boolean printausspiel=true;
  boolean sortmodus=true; //true=Tischreihenfolge,false=Paarnr.
  Vector<Integer> plist; //Paarnummern in Druckreihenfolge
  int listindex; //Position in der Liste, während des Ausdrucks
  //für Tischreihenfolgen-Ausdruck
  int printsessionnr; //nur bei Sessions
  boolean printsession; //nur bei Sessions
  Object[] tischobject;
  Vector<Object[]> poslist; //Tischangaben passend zu plist
  boolean printkopf;
  Image kopfimage1,kopfimage2,kopfimage3;
  int pialt;

    public int print(Graphics g, PageFormat pf, int pi) throws PrinterException
      {                                                  
        if (stnr<firstnr || stnr>lastnr || stnr==0)
           return(NO_SUCH_PAGE); 

        // Printers may call print more than once for the same page index, and each call must draw
        // the same page. So the next pair is loaded only when the page index changes. Page 0
        // matches the initial pialt of 0 and prints the pair already loaded.
        if (pialt!=pi)
        {aktpnr=stnr;
          if (sortmodus==false)
          {int pn=parent.pkon(stnr);
           int pg=parent.gkon(stnr);
           // Steps to the next entry after the current pair. A new group restarts at index 1, so
           // index 0 of every group in namen is never printed.
           do
           {if (pn<vh.size()-1) pn++;
            else {pg++;pn=1;}
            if (pg<namen.size())
            {vh=(Vector)namen.elementAt(pg);
             if (pn<vh.size()) nl=(NameListeNeu2)vh.elementAt(pn); 
            } 
           }
           // Keep searching while groups remain and the entry has no positive number or holds 0 in
           // slot 9 of its record for durch. When pg runs past namen, nl still points at the last
           // entry tried, and stnr becomes 0 below.
           while (pg<namen.size() && 
                  (nl.nummer<=0 || 
                   ((Integer)(((Object[])nl.punkte.elementAt(durch))[9])).intValue()==0));
           System.out.println("Paar:"+nl.nummer+"Platz:"+((Integer)(((Object[])nl.punkte.elementAt(durch))[9])).intValue());
           
           if (pg<namen.size())
           {stnr=nl.nummer;
            setzewerte(stnr);
           } 
           else stnr=0;
          }
          else //Ausdruck in Tischreihenfolge
          {listindex++;
           if (listindex<plist.size())
           {stnr=plist.elementAt(listindex).intValue();
            if (listindex<plist.size())
              tischobject=poslist.elementAt(listindex);
            else {tischobject=new Object[4];
                  tischobject[0]=0;
                  tischobject[1]="";
                  tischobject[2]=0;
                  tischobject[3]="-";
                 }           
            setzewerte(stnr);
           }
           else 
           {stnr=0;
            tischobject=new Object[4];
            tischobject[0]=0;
            tischobject[1]="";
            tischobject[2]=0;
            tischobject[3]="-";
           }
          }    
               
          // aktpnr holds the pair from before the step. If stnr did not move, or the list ran out
          // (stnr 0), the job ends here rather than printing a pair twice.
          if (stnr<firstnr || stnr>lastnr || aktpnr==stnr || stnr==0)
             return(NO_SUCH_PAGE); 
        }
        // pialt is only updated for pages that are actually drawn. An index that returned
        // NO_SUCH_PAGE is therefore stepped again if it is requested once more.
        pialt=pi;
        
        
        Graphics2D g2 = (Graphics2D)g;
        
        Font fp2gewicht=fp2.deriveFont(fp2.getSize2D()-1f);
        
        g2.setFont(fp1);
        int hoch=g2.getFontMetrics().getHeight();
        
        
        //Höhe des Druckbildes
        double height = pf.getImageableHeight();
        //Breite des Druckbildes abzüglich Rand
        double width = pf.getImageableWidth() -20. ;
        
        g2.translate((int)pf.getImageableX(), (int)pf.getImageableY());
        
        g2.setColor(Color.black);
        
        g2.translate(10.,parent.mer.randoben);
        
        //Demo-Ausdruck
    	if (parent.mer.demo)
          {Font f5=new Font("Courier",Font.BOLD,48);
           // cos and sin of 315 degrees are about 0.707 and -0.707, so the watermark is turned 45
           // degrees and rises to the right on the page.
           double ein1=Math.cos(Math.toRadians(315.0f));
           double ein2=Math.sin(Math.toRadians(315.0f));
           AffineTransform transform= 
             new  AffineTransform( ein1,  ein2, -ein2,  ein1, 0.0f, 0.0f);
           Rectangle r2;
           FontRenderContext frc= new FontRenderContext(null, true, true);
           TextLayout tl = new TextLayout("MERLIN", f5, frc);
           Shape outline=tl.getOutline(transform);
           r2=outline.getBounds();
           g2.translate(width/2.0f-r2.width/2,r2.height+30);
           g2.setColor(new Color(192,192,192));
           g2.fill(outline);
           g2.draw(outline);
           
           g2.translate(r2.width/2-width/2.0f,0);
           
           TextLayout tl2 = new TextLayout("DEMO", f5, frc);
           Shape outline2=tl2.getOutline(transform);
           Rectangle r3=outline2.getBounds();
           g2.translate(width/2.0f-r3.width/3,r3.height-30);
           g2.fill(outline2);
           g2.draw(outline2);
           // The x shifts of both words cancel, and the y shifts add to zero (r2.height+30, then
           // r3.height-30, then minus both heights). The origin is back at the top margin.
           g2.translate(r3.width/3-width/2.0f,-(r2.height+r3.height));
          } //ende des Demo-Ausdrucks
         
        int y0=0;
    	if (printkopf)
        {System.out.println("Drucke Werbung");
      	 // Every enabled image is centred on the tallest configured height. The space is reserved
      	 // even when the image itself is null, because y0 depends only on the print flags.
      	 int maxhoch=0; //maximale Höhe der drei Bilder
    	 if (mer.dein.img1print) maxhoch=Math.max(maxhoch,mer.dein.img1hoch);
    	 if (mer.dein.img2print) maxhoch=Math.max(maxhoch,mer.dein.img2hoch);
    	 if (mer.dein.img3print) maxhoch=Math.max(maxhoch,mer.dein.img3hoch);
      	 
      	 if (mer.dein.img1print && kopfimage1!=null) 
    		 g2.drawImage(kopfimage1,0,(maxhoch-mer.dein.img1hoch)/2,this);
    	 if (mer.dein.img2print && kopfimage2!=null) 
    		 g2.drawImage(kopfimage2,(int)(width-kopfimage2.getWidth(this))/2,(maxhoch-mer.dein.img2hoch)/2,this);
    	 if (mer.dein.img3print && kopfimage3!=null) 
    		 g2.drawImage(kopfimage3,(int)(width-kopfimage3.getWidth(this))-5,(maxhoch-mer.dein.img3hoch)/2,this);
    	 if (mer.dein.img1print || mer.dein.img2print || mer.dein.img3print)
    		 y0=maxhoch;
        }
      	g2.translate(0.0f,y0);
        
      	int zeile=1;
        // Slot 0 is the row number. 0 means the pair has no table in this round, and the heading
        // reads Bye-Runde.
        if (tischobject!=null)
        {if ((int)(Integer)tischobject[0]>0)
          {String str="Tischreihe "+tischobject[0]+" "+tischobject[1]+" Tisch "+tischobject[2]+" "+tischobject[3];
           g2.setColor(Color.GRAY);
           g2.drawString(str, 20,hoch*zeile);
           zeile++;zeile++;
          }
         else
          {String str="Bye-Runde";
           g2.setColor(Color.GRAY);
           g2.drawString(str, 20,hoch*zeile);
           zeile++;zeile++;
          }
        }
        g2.setColor(Color.black);

    	String str1="Privatscore für Paarnummer: "+nl.nummer+": "+pname;
        //Breite des Druckers/Bildschirms(width) abzüglich Breite des Strings(str) geteilt durch 2 ergibt Linken Rand
    	g2.drawString(kopfstr, (int)((width-g2.getFontMetrics().stringWidth(kopfstr))/2f), hoch*zeile);
        if (!kopfstr2.equals("")) 
        {zeile++;
         g2.drawString(kopfstr2, (int)((width-g2.getFontMetrics().stringWidth(kopfstr2))/2f), hoch*zeile);
        }
        zeile++;
        g2.drawString(str1, (int)((width-g2.getFontMetrics().stringWidth(str1))/2f), hoch*zeile);
        zeile++;
        g2.drawString(perg, (int)((width-g2.getFontMetrics().stringWidth(perg))/2f), hoch*zeile);
        //bei mehreren Sessions/Durchgängen gesamt
        if (perg2.length()>0 && gesamt)
        {zeile++;
          g2.drawString(perg2, (int)((width-g2.getFontMetrics().stringWidth(perg2))/2f), hoch*zeile);
        }  
        zeile++;
        zeile++;
        
        g2.setFont(fp2);
        int hoch2=g2.getFontMetrics().getHeight();
        int hoch3=g2.getFontMetrics(fp2gewicht).getHeight();
        int xb[]=new int[9];
        int xkontrakt=0;      
        int xausspiel=0;
        int luecke=3; //Abstand zwischen den Spalten
        int anzluecke=0; //nur für letzte Spalten *luecke
        int zl=10;
        
        // zl pulls the points column 5 or 10 units left of its right edge. The smaller value is
        // used for top 1 and -1, whose wider decimal values fill the column.
        if (klasse.top==1 || klasse.top==-1) zl=5;
        
        // xb[3] stays 0 unless top is 0 or -1, so the Datumsscore column takes no width in the
        // other modes.
        for (int i=0;i<8;i++)
         xb[i]=0;
        
        g2.setFont(fp2.deriveFont(Font.BOLD));
        xb[0]=g2.getFontMetrics().stringWidth("Boardnr.");
        // Column widths are measured on sample strings in the bold header font, so the widest
        // expected value fits under its heading.
        xb[1]=g2.getFontMetrics().stringWidth(" -2220 ");
        xb[2]=xb[1]; //Breite identisch 
        xb[4]=g2.getFontMetrics().stringWidth("Matchpunkte");
        if (klasse.top==0)
        {xb[3]=g2.getFontMetrics().stringWidth("Datumsscore");
         xb[4]=Math.max(g2.getFontMetrics().stringWidth("-1888")+10,g2.getFontMetrics().stringWidth("IMPs"));
        }
        if (klasse.top==-1)
        {xb[3]=g2.getFontMetrics().stringWidth("Datumsscore");
        }   
        if (klasse.top==1 || klasse.top==-1)
        {xb[4]=Math.max(g2.getFontMetrics().stringWidth("-0888.8")+10,
        		g2.getFontMetrics().stringWidth("Punkte"));
        }
        if (klasse.top<-1)
        {xb[4]=Math.max(g2.getFontMetrics(f1).stringWidth("-8888.8")+10,
        		g2.getFontMetrics(f1).stringWidth("IMPs"));
        }
        if (showkontrakt && printkontrakt)
         {xkontrakt=g2.getFontMetrics(f1).stringWidth("W: 8NT XX -2")+luecke;
         }
        if (showausspiel && printausspiel)
         {xausspiel=g2.getFontMetrics(f1).stringWidth("Aus-")+luecke;
          xausspiel=Math.max(xausspiel,g2.getFontMetrics(f1).stringWidth("spiel")+luecke);
         }
        xb[5]=g2.getFontMetrics().stringWidth("gespielt als");
        xb[6]=g2.getFontMetrics().stringWidth("in Runde");
        xb[7]=g2.getFontMetrics().stringWidth("mit");
        
        xb[8]=g2.getFontMetrics().stringWidth(maxgegner+": ");
        if (art) 
        { xb[7]=Math.max(xb[7], g2.getFontMetrics().stringWidth(maxgegner+": "));
         //schmale Spalte für mit: 1/3 der Gesamtbreite
         xb[8]=Math.max(xb[8], g2.getFontMetrics().stringWidth(maxgegner+" - "+maxgegner+": "));
         
         // Width left after the fixed columns and eight gaps. The partner column gets at most a
         // third of it. For example, width 500 with fixed columns of 350 leaves 150, and the
         // column is capped at 50.
         int helpb=(int)width-(xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+luecke*8);
         System.out.println("Breite gesamt:"+helpb+" ab "+(xb[0]+luecke*8+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]));
         helpb=helpb/3;
         System.out.println("Breite SP:"+helpb);
         // Index 0 of the label arrays is never used, because boards are counted from 1.
         for (int i=1;i<partnerl.length;i++)
         {String str=partnerl[i].getText();
          xb[7]=Math.max(xb[7], g2.getFontMetrics(fp3).stringWidth(str));
         } //Breite der Spalte für MIT
         xb[7]=Math.min(xb[7],helpb);
         
         System.out.println("Breite(7):"+xb[7]+" von max. "+helpb);
       }
       
        String str="Boardnr.";  
        g2.drawString(str,(xb[0]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2/2);
        
        if (showkontrakt && printkontrakt)
        {str="Kontrakt";
         g2.drawString(str,(xb[0]+(xkontrakt-luecke*2-g2.getFontMetrics().stringWidth(str))/2),
        		 hoch*zeile+hoch2/2);
        }
        if (showausspiel && printausspiel)
        {str="Aus-";
         g2.drawString(str,(xb[0]+xkontrakt+luecke),hoch*zeile);
         str="spiel";
         g2.drawString(str,(xb[0]+xkontrakt+luecke),hoch*zeile+hoch2);
        }
        str="Ergebnis";
        g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke+8+(xb[1]+luecke+xb[2]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile);
        str="+";
        g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke+8+(xb[1]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2); 
        str="-";
        g2.drawString(str,xb[0]+xkontrakt+xausspiel+xb[1]+luecke*2+8+(xb[2]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2); 
        
        // anzluecke counts the gaps placed before the current column. Every column to the right
        // adds one more luecke to its x position.
        anzluecke=3;
        if (klasse.top==0 || klasse.top==-1)
         {anzluecke++;
           str="Datumsscore";
           g2.drawString(str,xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+luecke*anzluecke+(xb[3]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2/2);
           anzluecke++;
           if (klasse.top==0)
             str="IMPs";
           else
             str="Punkte";
           g2.drawString(str,xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+xb[3]+luecke*anzluecke+(xb[4]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2/2);
         }
        else
         {anzluecke++;
          if (klasse.top>1) 
               str="Matchpunkte";
          else
          { if (klasse.top<-1) str="IMPs";
          	else str="Punkte";}
          g2.drawString(str,xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+xb[3]+luecke*anzluecke+(xb[4]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2/2);
         }
        anzluecke++;
        
        str="gespielt als";
        g2.drawString(str,xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+xb[3]+xb[4]+luecke*anzluecke+(xb[5]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2/2);
        anzluecke++;
        str="in Runde";
        g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+(xb[6]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2/2);
        anzluecke++;        
        if (art)
          {str="mit";
          g2.drawString(str,xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+luecke*anzluecke,hoch*zeile+hoch2/2);
           System.out.println("Drucke MIT"+(xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+luecke*anzluecke));
          anzluecke++;
          str="gegen";
          g2.drawString(str,xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+xb[7]+luecke*anzluecke,hoch*zeile+hoch2/2);
          System.out.println("Drucke Gegen"+(xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+xb[7]+luecke*anzluecke));
         }
        else
         {str="gegen";
          g2.drawString(str,xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+luecke*anzluecke,hoch*zeile+hoch2/2);
         }
        
        int zeile2=0,zeile3=0;
        zeile++;
       
        int posmp=0;
        
        int konall=g2.getFontMetrics().stringWidth("W: ");
        int prtzeile=0;
          int startbd=1;
          int lastbd=bnrl.length;
          if (printsession)
          {startbd=(printsessionnr-1)*10+1;
           lastbd=printsessionnr*10+1;
          }
          for (int i=startbd;i<lastbd;i++)
          {if (bnrl[i].isVisible())
             {zeile2++; 
              str=bnrl[i].getText();
              g2.setFont(fp2);
              // Row y is the sum of three counters: heading lines (hoch), board lines (hoch2) and
              // smaller detail lines (hoch3). Every drawString on the page must use the same sum
              // to stay aligned.
              g2.drawString(str, xb[0]-g2.getFontMetrics().stringWidth(str)-xb[0]/4, 
            		  hoch*zeile+hoch2*zeile2+hoch3*zeile3);
              //Kontrakt und Ausspiel
              anzluecke=1;
              if (showkontrakt && printkontrakt
            		  && kontraktl[i].getText().length()>3
            		  && erg1l[i].getText().indexOf("gewichteter Score")<0)
                {str=kontraktl[i].getText(); //z.B. W: 3NT X
                 // Only contracts longer than 6 with a colon are split. The first three characters
                 // are right-aligned before konall, and the character at index 5 gets the suit
                 // colour.
                 if (str.length()>6 && str.indexOf(":")>=0)
                  {String hstr3=str.substring(0,3);
                   g2.drawString(hstr3,xb[0]+luecke*3+konall-g2.getFontMetrics().stringWidth(hstr3),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                   String hstr=str.substring(3,5);
                   g2.drawString(hstr, xb[0]+luecke*3+konall, hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                   if (symbolfarbig)
                   {if (str.indexOf("\u2665")>=0) g2.setColor(mer.dein.symbolfarbe[1]);
                    if (str.indexOf("\u2666")>=0) g2.setColor(mer.dein.symbolfarbe[2]);
                    if (str.indexOf("\u2663")>=0) g2.setColor(mer.dein.symbolfarbe[3]);
                    if (str.indexOf("\u2660")>=0) g2.setColor(mer.dein.symbolfarbe[0]);
                   }
                   String hstr2=str.substring(5,6);
                   g2.drawString(hstr2,xb[0]+luecke*3+konall+g2.getFontMetrics().stringWidth(hstr),
                		   hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                   g2.setColor(Color.black);
                   g2.drawString(str.substring(6),
                		   xb[0]+luecke*3+konall+g2.getFontMetrics().stringWidth(hstr+hstr2),
                		   hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                  }
                 else
                 g2.drawString(str,xb[0]+luecke*3+konall,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                 //nur wenn kein Durchgangsschnitt und gespielt
                 if (erg1l[i].getText().indexOf("Durchgangsschnitt")<0
                	&& str.indexOf("nicht gespielt")<0
                	&& showausspiel && printausspiel && ausspiell[i].getText().length()>1)
                  {str=ausspiell[i].getText();
                   if (symbolfarbig)
                   {if (str.indexOf("\u2665")>=0) g2.setColor(mer.dein.symbolfarbe[1]);
                    if (str.indexOf("\u2666")>=0) g2.setColor(mer.dein.symbolfarbe[2]);
                    if (str.indexOf("\u2663")>=0) g2.setColor(mer.dein.symbolfarbe[3]);
                    if (str.indexOf("\u2660")>=0) g2.setColor(mer.dein.symbolfarbe[0]);
                   }   
                   // Only the first character of the lead takes the suit colour. The rest is set
                   // off by the width of that character plus a space.
                   g2.drawString(str.substring(0,1), xb[0]+xkontrakt+luecke+luecke*anzluecke,hoch*zeile+hoch2*zeile2+hoch3*zeile3); 
                   g2.setColor(Color.black);
                   g2.drawString(str.substring(1), xb[0]+xkontrakt+luecke+luecke*anzluecke+g2.getFontMetrics().stringWidth(str.substring(0,1)+" "),
                		   hoch*zeile+hoch2*zeile2+hoch3*zeile3); 
                  }     
                }
              
              // Marking from mark[]: the low two bits are a Font style (1 bold, 2 italic, 3 both),
              // and bit 4 switches on markcol. Values 1 to 7 match the legend at the foot of the
              // page. Index 0 is used for farbindex 1 and index 1 for farbindex 2.
              if (farbindex[i]==1)
               {g2.setFont(fp2.deriveFont(mark[0]&3));
               if ((mark[0]&4)==4) g2.setColor(markcol[0]);
               }
              if (farbindex[i]==2)
               {g2.setFont(fp2.deriveFont(mark[1]&3));
               if ((mark[1]&4)==4) g2.setColor(markcol[1]);
               }  
             
              str=erg1l[i].getText();
              str=str.replace('*',' ');
              str=str.trim();
              // Texts longer than 6 are notes rather than scores. They are centred across both
              // result columns instead of right-aligned in the plus column.
              if (str.length()>6)
                { if (erg1l[i].getText().indexOf("gewichteter Score")>=0)
                  { g2.drawString(str.trim(), xb[0]+luecke*3+xkontrakt+(luecke+xb[1]+xb[2]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                  }
                  else //nicht gewichteter Durchgang
                  {
                	  if (erg1l[i].getText().indexOf("Durchgangsschnitt")>=0)
                	  {g2.drawString(str, 
                    		xb[0]+xkontrakt+xausspiel+luecke+8+(xb[1]+luecke+xb[2]-g2.getFontMetrics().stringWidth(str))/2,
                    		   hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                	  }
                	  else
                	  //keine Durchgangswertung
                      g2.drawString(str.trim(), xb[0]+luecke*3,hoch*zeile+hoch2*zeile2+hoch3*zeile3); 
                  }
                } 
              else
              g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]-g2.getFontMetrics().stringWidth(str),
            		  hoch*zeile+hoch2*zeile2+hoch3*zeile3);
              anzluecke++;  
              str=erg2l[i].getText();
              str=str.replace('*',' ');
              str=str.trim();
              // Weighted and average rows carry their text in the first cell, so the minus column
              // stays blank.
              if (erg1l[i].getText().indexOf("gewichteter Score")>=0
            		  || erg1l[i].getText().indexOf("Durchgangsschnitt")>=0)
            	str="";
              g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]-g2.getFontMetrics().stringWidth(str),
            		  hoch*zeile+hoch2*zeile2+hoch3*zeile3);
              
              anzluecke++;
              //bei Datumsscore Spalte "Datumsscore"
              if (klasse.top==0 || klasse.top==-1)
               {
                anzluecke++;
                str=vergll[i].getText();
                g2.drawString(str,
                		xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]-g2.getFontMetrics().stringWidth(str)-xb[3]/4,
                		hoch*zeile+hoch2*zeile2+hoch3*zeile3);
               }
              anzluecke++;
              str=mpl[i].getText();
              // posmp is the right edge of the points column. It keeps the value from the last
              // visible board and right-aligns bonus, seat, penalty, carryover and session totals.
              // It stays 0 when no board is visible.
              posmp=xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]-zl;
              g2.drawString(str,(xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]-g2.getFontMetrics().stringWidth(str))-zl,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
              
              anzluecke++;
              
              g2.setFont(fp2);
              g2.setColor(Color.black);
              str=himmell[i].getText();
              g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+(xb[5]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
              
              anzluecke++;
              str=rundel[i].getText();
            
              g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]-g2.getFontMetrics().stringWidth(str)-xb[6]/4,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
              anzluecke++;
              
              g2.setFont(fp3);
              //schmaleren Font für MIT und gegen
              if (art)
               {str=partnerl[i].getText();
                String hstr=gegnerl[i].getText().trim();
                
                int ih=str.indexOf(":");
                if (ih>0)
                {
                 // Same remaining width as in the header, so partner and opponent get a third and
                 // two thirds of it.
                 int helpb=(int)width-(xb[0]+xkontrakt+xausspiel+ luecke*8+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]);
                 helpb=helpb/3;
                 // Shrinks the font in 0.3 pt steps until the text fits helpb or the size reaches
                 // 1. Text is drawn only if the whole-point size is still at least 5. For example,
                 // 9 pt shrunk to 4.8 gives getSize 4, and the partner cell stays empty.
                 Font helpf=fp3.deriveFont(fp3.getSize2D());
                 //Schrift verkleinern, bis der Name in die Spalte passt
                 if (g2.getFontMetrics(fp3).stringWidth(str)>helpb)
                  do
                   {helpf=fp3.deriveFont((float)(helpf.getSize2D()-.3));
                   }
                  while (helpf.getSize2D()>1 && g2.getFontMetrics(helpf).stringWidth(str)>helpb);
                  if (helpf.getSize()>=5)
                  { g2.setFont(helpf);
                    g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6],hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                    g2.setFont(fp3);
                  }
                }
                anzluecke++;
                
                //Gegnername: Spalte mit 2/3 der Restbreite
                ih=hstr.indexOf(":");
                if (ih>0)
                {int helpb=(int)width-(xb[0]+xkontrakt+xausspiel+ luecke*8+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]);
                 helpb=helpb*2/3;
                 Font helpf=fp3.deriveFont(fp3.getSize2D());
                 if (g2.getFontMetrics(fp3).stringWidth(hstr)>helpb)
                  do
                   {helpf=fp3.deriveFont((float)(helpf.getSize2D()-.3));
                   }
                  while (helpf.getSize2D()>1 && g2.getFontMetrics(helpf).stringWidth(hstr)>helpb);
                  if (helpf.getSize()>=5)
                  {g2.setFont(helpf);
                   g2.drawString(hstr,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+xb[7],hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                   g2.setFont(fp3);
                  }
                  else
                  {str=hstr.substring(0,ih+1);
                   g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+xb[7]+xb[8]-g2.getFontMetrics().stringWidth(str),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                  }
                }
                else
                 {str=" "+hstr.trim();
                  g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+xb[7]+xb[8],hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                 }
               }                            
              else
               { str=gegnerl[i].getText();

               int ih=str.indexOf(":");
               int ih2=str.indexOf("(");
               ih2=str.indexOf("Σ:");
               if (ih2<0) //bei Durchgängen nicht verwenden
               {
            	// With no colon, ih is -1, so the prefix is empty and the whole text is treated as
            	// the name.
            	g2.drawString(str.substring(0,ih+1),xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+xb[8]-g2.getFontMetrics().stringWidth(str.substring(0,ih+1)),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                int helpb=(int)width-(xb[0]+xkontrakt+xausspiel+ luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+xb[8]);
                Font helpf=fp3.deriveFont(fp3.getSize2D());
                str=str.substring(ih+1);
                if (g2.getFontMetrics(fp3).stringWidth(str)>helpb)
                 do
                   {helpf=fp3.deriveFont((float)(helpf.getSize2D()-.3));
                   }
                  while (helpf.getSize2D()>1 && g2.getFontMetrics(helpf).stringWidth(str)>helpb);
                  if (helpf.getSize()>=5)
                  {g2.setFont(helpf);
                   g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+xb[8],hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                  }
               
                prtzeile=0;
               }
               else
                {str=str.trim(); //Gegner bei Durchgang
                 // Entries with the total marker all share the y of the first such row. prtzeile
                 // is reset to 0 by each ordinary row.
                 if (prtzeile==0) prtzeile=hoch*zeile+hoch2*zeile2+hoch3*zeile3 ;
                 g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+xb[8],prtzeile);
                }
               }
           
              //bei Durchgangswertung die Ergebnisse eintragen
              Object[] ergobjh2=(Object[])ergv.elementAt(i);
              if (erg1l[i].getText().indexOf("gewichteter Score")>=0)
               {g2.setFont(fp2gewicht);
            	String gew1="";
                // The weighting lines start one small line below the board row. Each weighting
                // entry adds one zeile3 line of height hoch3.
                if (prtzeile==0) prtzeile=hoch*zeile+hoch2*zeile2+hoch3*(zeile3+1);  
                for (int ii2=0;ii2<((Vector)(ergobjh2[5])).size();ii2++)
                {
                 Object[] ob22=(Object[])((Vector)(ergobjh2[5])).elementAt(ii2);
                 gew1=ob22[0].toString()+" %";
                 int gew2=(Integer)ob22[1];
                 // With an asterisk in the first result, the last weighting entry is left out
                 // here. It is printed once as the correction line below.
                 if (ii2<((Vector)(ergobjh2[5])).size()-1 || erg1l[i].getText().indexOf("*")<=0)
                 {zeile3++;
                  g2.drawString("(", xb[0]+xkontrakt+luecke, hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                  g2.drawString(gew1, xb[0]+xkontrakt+luecke+ g2.getFontMetrics().stringWidth("(100 %")-g2.getFontMetrics().stringWidth(gew1),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                  g2.drawString("  von ",xb[0]+xkontrakt+luecke+g2.getFontMetrics().stringWidth("(100 %"), hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                  g2.drawString(gew2+")", xb[0]+xkontrakt+luecke+ g2.getFontMetrics().stringWidth("(100 %  von -8888)")-g2.getFontMetrics().stringWidth(gew2+")"),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                 } //ende if
                }//ende for gew1
               } //ende Durchgangswertung
              // The asterisk test uses the raw label text, because the strings drawn above had
              // their asterisks replaced by blanks.
              if (erg1l[i].getText().indexOf("*")>0 || erg2l[i].getText().indexOf("*")>0)
              {      g2.setFont(fp2gewicht);
            	if (prtzeile==0) prtzeile=hoch*zeile+hoch2*zeile2+hoch3*(zeile3+1);
            	zeile3++;
            	Object[] ob22=(Object[])((Vector)(ergobjh2[5])).lastElement();
            	// The last entry of slot 5 stores its value in tenths, so 125 is formatted as
            	// 12.5.
            	str="(\"Korrektur\" laut TBR § 12 C 1(d): "+pktformater.format(((Integer)ob22[1]).intValue()/10.0f);
                if (erg1l[i].getText().indexOf("gewichteter Score")>=0)
                	g2.drawString(str+")", xb[0]+xkontrakt+luecke, hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                else
                  g2.drawString(str+")", xb[0]+(posmp-xb[0]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
              }
             }
          } //ende der Board-Schleife
        
          zeile2++;
          zeile2++;
        anzluecke=3;
        if (klasse.top==0) anzluecke++;
        g2.setFont(fp2);
        str="Bonuspunkte";
        g2.drawString(str, 0, hoch*zeile+hoch2*zeile2+hoch3*zeile3);
        str=bonusl.getText();
        g2.drawString(str,posmp-g2.getFontMetrics().stringWidth(str),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
        zeile2++;
        str="Punkte für Sitztisch(e)";
        g2.drawString(str, 0, hoch*zeile+hoch2*zeile2+hoch3*zeile3);
        str=sitzl.getText();
        g2.drawString(str,posmp-g2.getFontMetrics().stringWidth(str),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
        zeile2++;
        
        str="Strafpunkte";
        g2.drawString(str, 0, hoch*zeile+hoch2*zeile2+hoch3*zeile3);
        str=strafl.getText();
        g2.drawString(str,posmp-g2.getFontMetrics().stringWidth(str),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
        
        //evt. Strafbemerkungen
        if (straflbem.getText().length()>0)
        {str=straflbem.getText();
         //evt. Block-Kommentare löschen
         while (str.indexOf("/*")>=0)
         {if (str.indexOf("*/",str.indexOf("/*"))>0)
         	{str=str.substring(0,str.indexOf("/*"))+str.substring(str.indexOf("*/",str.indexOf("/*"))+2);
         	}
          else {str=str.substring(0,str.indexOf("/*"));
         	} 
         }
         //Zeilen trennen
         StringTokenizer to1=new StringTokenizer(str,"\n\r\f");
         int help5,help1=0;
         String tt1;
         help5=to1.countTokens();
         for (int j=0;j<help5;j++)
          {tt1=to1.nextToken();
           //Kommentare löschen
           while (tt1.indexOf("//")>=0)
             tt1=tt1.substring(0,tt1.indexOf("//"));
           g2.drawString(tt1, posmp+5, hoch*zeile+hoch2*zeile2+hoch3*zeile3);
           zeile2++;
          }
    
        } //ende druck Strafbemerkungen
        if (carryoverl!=null || durch>1)
        {zeile2++;
         //Linie
         float dash[] =new float[2];
         dash[0] =2f;
         dash[1] =3f;
         // Dashed line, 2 units on and 3 off. The stroke is reset afterwards so later drawing
         // stays solid.
         g2.setStroke(new BasicStroke(0.5f, BasicStroke.CAP_SQUARE, 
                        BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f));
         g2.drawLine(0,hoch*zeile+hoch2*zeile2+hoch3*zeile3,posmp,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
         g2.setStroke(new BasicStroke(1));
         zeile2++;
        }
        if (carryoverl!=null)
        {zeile2++;
         str="Carryover";
         g2.drawString(str, 0, hoch*zeile+hoch2*zeile2+hoch3*zeile3);
         str=carryoverl.getText();
         g2.drawString(str,posmp-g2.getFontMetrics().stringWidth(str),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
        }
          
        //drucke die einzelnen Durchgänge
        for (int i=1;i<durch;i++)
         {zeile2++;
          str="Durchgang "+i;
          g2.drawString(str, 0, hoch*zeile+hoch2*zeile2+hoch3*zeile3);     
          str=dgl[i].getText();
          g2.drawString(str,posmp-g2.getFontMetrics().stringWidth(str),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
        }
      
        zeile2+=2;
        // The legend and the rounding note are left out for top 1.
        if (klasse.top!=1)
          {
          String hstr1="";
          String hstr2="";
          if (mark[0]<=0)
           hstr2="sind ";
          if (mark[0]==1) hstr1="fett";
          if (mark[0]==2) hstr1="kursiv";
          if (mark[0]==3) hstr1="fett und kursiv";
          if (mark[0]==4) hstr1=farbname[0];
          if (mark[0]==5) hstr1="fett und "+farbname[0];
          if (mark[0]==6) hstr1="kursiv und "+farbname[0];
          if (mark[0]==7) hstr1="fett, kursiv und "+farbname[0];
          if (mark[1]==1) hstr2="fett";
          if (mark[1]==2) hstr2="kursiv";
          if (mark[1]==3) hstr2="fett und kursiv";
          if (mark[1]==4) hstr2=farbname[1];
          if (mark[1]==5) hstr2="fett und "+farbname[1];
          if (mark[1]==6) hstr2="kursiv und "+farbname[1];
          if (mark[1]==7) hstr2="fett, kursiv und "+farbname[1];
          str="";
          // Only the marks that are set (above 0) appear. " und " joins the two parts only when
          // both are used.
          if (mark[0]>0)
          {str+="Ergebnisse über 60% sind "+hstr1; 
           if (mark[1]>0)
            str+=" und ";
          }
          if (mark[1]>0) str+="Ergebnisse unter 40% "+hstr2;
          if (mark[0]>0 || mark[1]>0)
           {
            str+=" ausgedruckt"; 
            g2.drawString(str,0,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
           }
          zeile2++;
          str="Aufgrund Rundungen beim Ausdruck der Einzelergebnisse kann es zu Abweichungen bei der Addition der ausgegebenen";
          g2.drawString(str,0,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
          zeile2++;
          str="Einzelergebnisse und dem Gesamtergebniss kommen.";
          g2.drawString(str,0,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
          }
          
          //Druckstand eintragen
          g2.setFont(new Font("Arioso",Font.PLAIN,8));
          
          // Subtracting randoben cancels the earlier top-margin translate, so the footer sits 32
          // units above the bottom of the usable area.
          g2.drawString("Merlin V "+mer.versiona+"."+mer.versionb+" Paar - Einzelergebnisse", 0.f, (float)(height-parent.mer.randoben-32.));
          g2.setFont(f1);
          if (scorezeit!=null)
            str="Stand: "+zeitformat.format(scorezeit);
          else str="";  
          // druckzeit must be set. scorezeit may be null, and then only the print time is shown.
          str+="  Ausdruck: "+zeitformat.format(druckzeit);
          g2.drawString(str, (float)(width-g2.getFontMetrics().stringWidth(str)-10.), (float)(height-parent.mer.randoben-32.));
          
          return PAGE_EXISTS;
      } //ende der Druckfunktion

 
  
    /**
     * imps is read in tenths and rounded to whole units, so 35 and -35 both give an index of 4. A
     * difference beyond the table gives the maximum of 2000. The losing side gets 2000 minus that
     * value, and results are shown divided by 100, so 1250 prints as 12.50 and the other side
     * 7.50.
     */
    public String getspneu(int imps,int anzbd)
      {int dif,sptab[];
       int vp;
       VP_Neu vpn=new VP_Neu();
       sptab=vpn.getVP(anzbd);
       dif=Math.round(Math.abs(imps)/10f);
       vp=2000;
       if (dif<sptab.length) vp=sptab[dif];
       if (imps>=0)
          return(pkt2formater.format(vp/100.f));
       else
          return(pkt2formater.format((2000-vp)/100.f));
       
      }
    
    public String getsp(int imps,int anzbd)
      {int j,dif,sperg1,sperg2,sptab[];
       j=0;
       sptab=new int[15];
       new Siegpunkttabelle(anzbd,sptab,false,parent.mer);
       dif=(int)java.lang.Math.round(Math.abs(imps)/10f);
       dif=Math.abs(dif);
       // j becomes the first index whose value is not below dif, at most 14. Above sptab[14], j is
       // 15.
       for (j=0;dif>sptab[j] && j<14;j++);
       if (dif>sptab[14])
         {j=15;}
       // The winner gets 15+j, capped at 25, and the loser 15-j. For example, j=3 gives 18 to 12,
       // and j=15 gives 25 to 0.
       sperg1=15+j;
       if (sperg1>25) sperg1=25;
       sperg2=15-j;
       if (imps>=0)
          return(sperg1+"");
       else
          return(sperg2+"");
       
      }
    
 }
