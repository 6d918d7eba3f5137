import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Vector;
import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

public class PaarTurnierFenster extends TurnierFenster implements ActionListener,PropertyChangeListener,Printable{

    int hmod=0;
    int pmod;
    JCheckBox[] termin;
    JTextField[] datum;
    JTextField[] turtext;
    JCheckBox rundja;
    JTextField rundnr;
    int anztermine=5;
    Font f11;
    Font f12;
    Font f13;
    Font f14;
    Font f15;
    int maxseiten;
    Vector transstartv;
    String username="";
    String password="";
    boolean rundmodus;
    PaarErgebnisListe ergli0;
    int drhoch;





    public int print(Graphics g,PageFormat pf,int pi) throws PrinterException{
       if (barcmod==2){
          return printbarpaar(g,pf,pi);
        } else{
          // The page count is not known in advance; it grows while pages are rendered, because
          // maxseiten is raised to pi+2 whenever content runs past the bottom of page pi.
          if(pi>=maxseiten) return Printable.NO_SUCH_PAGE;
          pmod*=-1;
          Graphics2D g2=(Graphics2D)g;
          g2.setFont(f11);
          int hoch=g2.getFontMetrics().getHeight();
          double height=pf.getImageableHeight();
          double width=pf.getImageableWidth();
          int vishoch=(int) (height-mer.randoben-mer.randunten);
          int visbreit=(int) (width-mer.randlinks);
          int drbreite=(int)(width-mer.randlinks-mer.randrechts);
          g2.translate(pf.getImageableX(),pf.getImageableY());
          g2.setColor(Color.black);
          g2.translate(mer.randlinks,mer.randoben);
          // Entry pi must already exist; entry pi+1 is written while page pi is rendered, so pages
          // have to be requested in order starting at 0.
          double transstart=((Double) transstartv.elementAt(pi)).doubleValue();
          // All classes are laid out in one continuous coordinate space; shifting by -transstart
          // and clipping to vishoch shows only this page's window of it.
          g2.translate(0,-transstart);      
          g2.setClip(0,(int) transstart,(int) width,(int) vishoch);

          // Auf der ersten Seite werden die gemeinsamen Spaltenbreiten und
          // die Druckhoehe aller Klassen ermittelt.
          // pmod wechselt bei jedem Aufruf das Vorzeichen; gerechnet wird nur bei pmod<0.
          if(pi==0 && pmod<0){
              drhoch=0;
              ergli0=new PaarErgebnisListe(this,2,aktKlasse);
              ergli0.getspaltenbreiteneu(g2);
              // Column positions start at zero so the maximum over all classes gives shared column
              // widths and the classes line up.
              for(int i=0;i<ergli0.posx.length;i++){
                  ergli0.posx[i]=0;
                  ergli0.posz[i]=0;
              }
              for(int klasseNr=1;klasseNr<=turnier.maxKlasse;klasseNr++){
                  // Only classes whose last round, at index durchgaenge, has listestat set are
                  // measured and printed.
                  if((((PaarDurchgangNeu5) ((Klasse) klasse.elementAt(klasseNr-turnier.minKlasse)).paardurchgang.elementAt(((Klasse) klasse.elementAt(klasseNr-turnier.minKlasse)).durchgaenge)).listestat==true)){
                  PaarErgebnisListe ergli=new PaarErgebnisListe(this,2,klasseNr);
                  g2.setFont(ergli.f2);
                  ergli.getspaltenbreiteneu(g2);
                  for(int k=0;k<ergli0.tabe[0].getColumnCount();k++){
                        ergli0.posx[k]=Math.max(ergli0.posx[k],ergli.posx[k]);
                  }
                  drhoch+=ergli.getdruckhoehe(g2,ergli.gruppenindex[0]);
                  ergli.dispose();
                  }
              }              

            }       
            
            g2.setFont(f11);
            String ausg=turnier.name+" vom "+datumstring;
            // For a Liga the date follows the name without "vom".
            if(turnier.art.equals("Liga")) ausg=turnier.name+" "+datumstring;
            int term=0,maxdat=0,maxtext=0,maxterm=0;
            g2.setFont(f13); int htermh=g2.getFontMetrics().getHeight();
            for(int i=0;i<anztermine;i++){
                if(termin[i].isSelected()){ term=1;
                    maxdat=Math.max(maxdat,g2.getFontMetrics().stringWidth(datum[i].getText()+": "));
                } 
            }
            g2.setFont(f14); htermh=Math.max(htermh,g2.getFontMetrics().getHeight());
            for(int i=0;i<anztermine;i++){
                if(termin[i].isSelected()){ term=1;
                    maxtext=Math.max(maxtext,g2.getFontMetrics().stringWidth(turtext[i].getText()));
                }
            }
            g2.setFont(f12);
            int titelzeile=0;
            int posyy=hoch-2;
            String str;
            // Druckmodus fuer Rundschreiben
            if(rundja.isSelected()){
                titelzeile++;
                g2.setFont(f11);
                str="Rundschreiben "+rundnr.getText();
                g2.drawString(str,(int) (drbreite-g2.getFontMetrics().stringWidth(str))/2,posyy);
                posyy+=hoch+10;
            }
            if(term==1){
                boolean testf=true;
                for(int i=0;i<anztermine;i++){
                    if(termin[i].isSelected()){
                       if(testf){
                           str="Termine: ";
                           g2.setFont(f12);
                           maxterm=g2.getFontMetrics().stringWidth(str);
                           // The dates block is centred as a whole, with width
                           // maxterm+maxdat+maxtext. Dates end right-aligned at maxterm+maxdat and
                           // texts start there; e.g. drbreite 500, maxterm 60, maxdat 80, maxtext
                           // 200 gives a start of 80, with texts at 220.
                           g2.drawString(str,(int) (drbreite-maxdat-maxtext-maxterm)/2,posyy);
                           testf=false;
                       }
                      g2.setFont(f13);
                      str=datum[i].getText()+": ";
                      g2.drawString(str,(int) (drbreite-maxdat-maxtext-maxterm)/2+maxterm+maxdat-g2.getFontMetrics().stringWidth(str),posyy);
                      g2.setFont(f14);
                      str=turtext[i].getText();
                      g2.drawString(str,(int) (drbreite-maxdat-maxtext-maxterm)/2+maxterm+maxdat,posyy);
                      posyy+=htermh-1;
                    }
                }
                posyy+=10;
            }
            g2.setFont(ergli0.f1);
            g2.drawString(ausg,(int) (drbreite-g2.getFontMetrics().stringWidth(ausg))/2,posyy);         
            posyy+=g2.getFontMetrics().getHeight();
            str="Endergebnis";
            g2.drawString(str,(int) (drbreite-g2.getFontMetrics().stringWidth(str))/2,posyy);
            // start- und Ist-Druckhoehe koennen hieraus berechnet werden.
            ergli0.posy=posyy;
            drhoch+=posyy;         
            if(mer.demo) {
                ergli0.printdemo(g2,drhoch,drbreite);
            } // if(demo)
            g2.setColor(Color.black);
            int posyy1,starty=0;
            int hh=0;
            // On pages after the first, class headings are moved down by one f3 line.
            if(pi>0) hh=g2.getFontMetrics(ergli0.f3).getHeight();
            for(int klasseNr=1;klasseNr<=turnier.maxKlasse;klasseNr++){
                Klasse klas=(Klasse) klasse.elementAt(klasseNr-turnier.minKlasse);
                if((((PaarDurchgangNeu5) klas.paardurchgang.elementAt(klas.durchgaenge)).listestat==true)){
                  PaarErgebnisListe ergli=new PaarErgebnisListe(this,2,klasseNr);  
                  ergli.posx1[0]=0;
                  int gruppenHoehe=ergli.getdruckhoehe(g2,ergli.gruppenindex[0]);
                  boolean hm=false;             
                  if(turnier.maxKlasse>1){
                    g2.setFont(ergli0.f2);
                    ergli0.posy+=g2.getFontMetrics().getHeight()+5;
                    String prstr=klas.bezeichnung;
                    // The class heading is drawn only if the first group fits inside the clip, for
                    // the first class, for a group taller than a page, or in rundmodus; otherwise
                    // its space is not reserved here.
                    if(g2.getClipBounds().contains(100,gruppenHoehe+ergli0.posy) || klasseNr==1 || gruppenHoehe > vishoch || rundmodus ){
                       g2.drawString(prstr,ergli.posx1[0],ergli0.posy+hh);
                       if(rundmodus) hm=true;
                    }else hm=true; 
                    if(!hm) ergli0.posy+=hh;
                  }
                    ergli.posx=ergli0.posx;
                    ergli.setposx1neu();
                    for(int i=0;i<ergli.anzgruppe;i++){
                        ergli.posy=ergli0.posy;
                        ergli.starty=starty; // Startposition der Ueberschrift
                        int drh=ergli.getdruckhoehe(g2,ergli.gruppenindex[i]);
                        boolean dmodus=true;
                        // A group that is not the very first, fits on one page, but would cross
                        // the bottom of this page is not drawn here and is pushed whole to the
                        // next page; rundmodus never pushes.
                        if((i>0 || klasseNr>1) && drh < vishoch
                                     && drh+ergli0.posy > vishoch+transstart && rundmodus==false) dmodus=false;


                           if(dmodus){
                              int helpi=ergli.printgruppeneu(g2,i,hmod);
                              if(pmod>0){
                                 if(helpi>=transstart){
                                    // hmod=1 makes the next printgruppeneu call account for the
                                    // heading height at the page top when a group spills over.
                                    if(helpi>transstart+vishoch && ergli.starty != 0){
                                       hmod=1; // Druckhoehe am Seitenanfang beruecksichtigen
                                    }else hmod=0;
                                 }
                              }
                            
                              ergli0.posy=helpi;
                           }
                           else{
                               // starty records where the next page begins: the skipped group's
                               // position plus one f3 line and the first spacing.
                               if(ergli.starty==0) ergli.starty=ergli0.posy+g2.getFontMetrics(f3).getHeight()+mer.abstaende[0];
                               ergli0.posy+=drh;
                               hmod=0;
                           }
                        // hier kommt die maximale Seitenzahl ins Spiel,
                        // sowie der Eintrag in der transstartv-Liste.
                        starty=ergli.starty;
                        // Content past the page bottom with a known start announces one more page.
                        // For pi=0 this sets maxseiten to 2 and stores entry 1; a repeated call
                        // for the same page overwrites that entry instead of appending.
                        if(ergli0.posy>transstart+vishoch && starty != 0){
                            maxseiten=pi+2;
                            if(transstartv.size()> pi+1) transstartv.setElementAt(new Double(starty),pi+1);
                            else transstartv.addElement(new Double(starty));
                        }
                       // starty ist abgearbeitet, daher ist sein Inhalt 0
                        if(ergli0.posy<transstart+vishoch){
                          starty=0;
                          ergli.starty=0;  
                        }
                    } // for(i
                   // Unrated entries are printed after all regular groups, using index anzgruppe,
                   // without the heading allowance on the first page.
                   if(ergli.ohnewertung==true){
                     ergli.posy=ergli0.posy;
                     ergli.starty=starty;
                     if(pi==0) ergli0.posy=ergli.printgruppeneu(g2,ergli.anzgruppe,0);
                     else ergli0.posy=ergli.printgruppeneu(g2,ergli.anzgruppe,1);
                     if(ergli0.posy>transstart+vishoch && ergli.starty != 0){
                         maxseiten=pi+2;
                         if(transstartv.size()> pi+1) transstartv.setElementAt(new Double(ergli.starty),pi+1);
                         else transstartv.addElement(new Double(ergli.starty));
                         starty=ergli.starty;
                     }
                    if(ergli0.posy<=transstart+vishoch) starty=0;
                   }
                   ergli.dispose();   
                } // if(ergli
            }// for(klassenr
                posyy=ergli0.posy+10;
                if(pi>0) posyy+=16;
                ergli0.dispose();
  
            int fush=getfuszeilenhoehe(g2, drbreite,f15);
            // If the footer no longer fits and no page break is pending, a new page is started at
            // the footer position plus one f3 line and the first spacing.
            if(starty==0 && posyy+fush>transstart+vishoch){
               maxseiten=pi+2;
               posyy1=posyy+(int) g2.getFontMetrics(f3).getHeight()+mer.abstaende[0];
               starty=posyy1;
               if(transstartv.size()> pi+1) transstartv.setElementAt(new Double(starty),pi+1);
               else transstartv.addElement(new Double(starty));
               starty=posyy1;
               posyy+=fush;
            }
            if(posyy<=transstart+vishoch) starty=0;
            posyy=printfuszeilen(g2,posyy,drbreite,f15);
            if(anhcb.isSelected()){
                g2.setFont(f16);
                posyy=printanhang(g2,posyy,drbreite); 
            }
        } // else
        return Printable.PAGE_EXISTS;
    } // print

    

    // Das Carry-Over Fenster oeffnen
    public void showcarryover(){
        deskdim = desk.getSize(deskdim);
        CarryOver carraover=new CarryOver(this,aktKlasse);
        Dimension dt=new Dimension();
        Dimension d2 =new Dimension();
        d2=carraover.getPreferredSize();
        dt=desk.getSize();
        dt.width-=20;
        dt.height-=20;
        // The preferred size is limited to the desk minus 20 pixels each way.
        if(d2.width>dt.width) d2.height+=20; // wg evtl. Scrollleiste
        dt.height=Math.min(dt.height,d2.height);
        dt.width=Math.min(dt.width,d2.width);
        carraover.setPreferredSize(dt);
        desk.add(carraover,6);
        try{
            carraover.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            carraover.pack();
            carraover.show();
            carraover.setSelected(true);
        }catch(PropertyVetoException e){}
    } // showcarryover

    /**
     * Supplies whatever username and password hold when the mail session asks, empty strings if
     * they were never set.
     */
    public class PopupAuthenticator extends Authenticator {
        public PasswordAuthentication getPasswordAuthentication() {
            return new PasswordAuthentication(username, password);
        }
    }

}// PaarTurnierFenster
