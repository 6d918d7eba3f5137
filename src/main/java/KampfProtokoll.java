/*
 * Builds and prints match result sheets for the selected round of a team tournament, two sheets
 * per printed page. The constructor reads the current class, its round and the two table lists
 * from the parent window, then fixes how many sheets and pages there are. druckdialog sets up the
 * page and the print job, and the job then calls print once per page index. Each sheet shows the
 * tournament title, the round and the tables, and for each match it has lines where both teams
 * enter IMPs and sign.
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

class KampfProtokoll extends JInternalFrame implements Printable {

  TeamTurnierFenster parent;
  TeamDurchgangNeu6 durchgang;
  Klasse klasse;
  /**
   * aktdurchgang indexes klasse.teamdurchgang; maxseiten is the page count that print checks
   * against.
   */
  int aktdurchgang,maxseiten;
  Font f2,f1,f,f3,f4,f6;
  TeamMovegrunddaten movedaten;
  String tischfarbe2;
  /**
   * Each element of trv1 and trv2 is an Object[] whose first entry is a Tischdaten. teamnamen is a
   * vector of vectors of TeamListe, addressed by team number / 100 and % 100.
   */
  Vector trv1,trv2,teamnamen;
  /**
   * Number of sheets to print, at two per page.
   */
  int anzprotokolle;

  KampfProtokoll(TeamTurnierFenster frame) {
    parent=frame;
    // The class vector is offset by the tournament's lowest class number, e.g. aktKlasse 3 with
    // minKlasse 1 selects element 2.
    klasse=(Klasse)parent.klasse.elementAt(parent.aktKlasse-parent.turnier.minKlasse);
    aktdurchgang=parent.aktDurchgang;
    durchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdurchgang);
    teamnamen=(Vector)klasse.namen.elementAt(0);
    f1=new Font("Arial",Font.PLAIN,18);
    f=new Font("Arial",Font.BOLD,18);
    f2=new Font("Arial",Font.BOLD,16);
    f3=new Font("Arial",Font.PLAIN,16);
    f4=new Font("Arial",Font.ITALIC,12);
    f6=new Font("Arial",Font.PLAIN,12);
    trv1=new Vector();
    trv2=new Vector();
    System.out.println("Tische: "+durchgang.tische.size());
    // trv1 and trv2 are filled only when there are exactly two table lists; otherwise they stay
    // empty with size 0.
    if (durchgang.tische.size()==2) {
      trv1=(Vector)durchgang.tische.elementAt(0);
      trv2=(Vector)durchgang.tische.elementAt(1);
    }
    else movedaten=null;
    anzprotokolle=Math.min(trv1.size(),trv2.size());
    System.out.println("D-Modu:"+durchgang.modus+"->"+(durchgang.modus&8));
    // Bit 8 of modus decides which table list sets the sheet count, e.g. modus 9 gives 9&8 = 8, so
    // trv1's size is used.
    if ((durchgang.modus&8)==8) anzprotokolle=trv1.size();
    else anzprotokolle=trv2.size();
    System.out.println("Anzprotokolle:"+anzprotokolle);
    // When there are as many table lists as teamnamen groups, the sheet count is the number of
    // matches instead.
    if (durchgang.tische.size()==teamnamen.size()) anzprotokolle=durchgang.kaempfe.size();
    // Two sheets fit on a page, so the count is rounded up, e.g. 5 sheets give 2.5 and then 3
    // pages, the last holding one sheet.
    double dh=anzprotokolle/2.0;
    maxseiten=(int)Math.ceil(dh);
    }

  public void druckdialog() {
    PrinterJob pj=PrinterJob.getPrinterJob();
    pj.setJobName("Kampfprotokoll");
    PageFormat pfd=new PageFormat();
    Paper pa=new Paper();
    // Paper sizes are in 1/72 inch; the imageable area starts at the origin and covers the whole
    // sheet.
    pa.setSize(595.559,841.606);
    pa.setImageableArea(0,0,595,841);
    pfd.setPaper(pa);
    RepaintManager curm=RepaintManager.currentManager(this);
    // Double buffering is switched off for the print job and switched back on once the job ends or
    // its exception has been caught.
    curm.setDoubleBufferingEnabled(false);
    pj.setPrintable(this,pfd);
    try {
      // Uses the printer chosen in the parent's settings; if that lookup or call throws, the error
      // is ignored and the job keeps its default service.
      pj.setPrintService(parent.mer.printerservices[parent.mer.printer]);
    }	catch(Exception e) {
    }
    // Printing starts only if the user confirms the dialog; on cancel nothing is printed.
    if (pj.printDialog()) {
      try {
        pj.print();
    	}	catch(Exception ex) {
        ex.printStackTrace();
        JOptionPane.showMessageDialog(KampfProtokoll.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Kampfprotokoll",JOptionPane.ERROR_MESSAGE);
      }
    }
    curm.setDoubleBufferingEnabled(true);
    parent.mer.frame.toFront();
  }

	public int print(Graphics g,PageFormat pf,int seite) throws PrinterException {
    // seite is zero-based, so with maxseiten 3, pages 0 to 2 are drawn and page 3 ends the job.
    if(seite>=maxseiten) return Printable.NO_SUCH_PAGE;
    Graphics2D g2=(Graphics2D)g;
    g2.setFont(f);
    int hoch=g2.getFontMetrics().getHeight();
    double height=pf.getImageableHeight();
    double width=pf.getImageableWidth();
    // The bottom 40 points of the imageable height lie outside the clip.
    int vishoch=(int)(height-40);
    int drbreite=0;
    // Each sheet gets half the page height; slot i begins at prhoch*i.
    int prhoch=(int)height/2;
    g2.translate(pf.getImageableX(),pf.getImageableY());
    g2.setColor(Color.black);
    // Shifts the origin by the left margin and 25 points down; drbreite takes the margin off both
    // sides.
    g2.translate(parent.mer.randlinks,25);
    g2.translate(0f,0f);
    g2.setClip(0,0,(int)width,vishoch);
    drbreite=(int)(width-parent.mer.randlinks*2);
    String tstr1=parent.turnier.name+" vom "+parent.datumstring;
    String tstr2=" ";
    Tischdaten td1,td2;
    // The class name appears only if the tournament has more than one class, and the round only if
    // the class has more than one round.
    if (parent.turnier.maxKlasse>1) {
      if (klasse.durchgaenge>1) tstr2=klasse.bezeichnung+" Runde: "+aktdurchgang;
      else tstr2=klasse.bezeichnung;
      }
    else {
      if (klasse.durchgaenge>1) tstr2="Runde: "+aktdurchgang;
      }
    // Slot i on page seite prints sheet i+seite*2, e.g. page 1 holds sheets 2 and 3.
    for (int i=0;i<2;i++) {
      if (i+seite*2<anzprotokolle) {
        g2.setFont(f);
        int ypos=prhoch*i+hoch;
        // A sheet beyond a table list's size gets no table from that list.
        if (i+seite*2<trv1.size()) {
          Object[] hobj1=(Object[])trv1.elementAt(i+seite*2);
          td1=(Tischdaten)hobj1[0];
          }
        else td1=null;
        if (i+seite*2<trv2.size()) {
          Object[] hobj2=(Object[])trv2.elementAt(i+seite*2);
          td2=(Tischdaten)hobj2[0];
          // Both tables are kept only if they share a table row; otherwise the first one is
          // dropped.
          if (td1!=null && td1.tischreihe!=td2.tischreihe) td1=null;
          }
        else {
          td2=null;
          }
        String str="Ergebnis Kampfnr.: "+(i+seite*2+1);
        KampfNeu4 khelp=(KampfNeu4)durchgang.kaempfe.elementAt(i+seite*2);
        System.out.println("Kampf "+khelp.sandkasten);
        boolean sand=false;
        if (td1!=null) {
          if (td2!=null)	{
            // When both tables have the same colour, the colour is printed once.
            if (td1.tischfarbe.equals(td2.tischfarbe))
              str+=" (Tische "+td1.nummer+" + "+td2.nummer+" "+td1.tischfarbe+")";
            else
              str+=" (Tische "+td1.nummer+" "+td1.tischfarbe+" + "+td2.nummer+" "+td2.tischfarbe+")";
            }
          else {
            // A first table with no second one is a sandbox table. In the class's final round the
            // sheet becomes a sandbox sheet for team k.home; in other rounds only a note is added.
            if (aktdurchgang==klasse.durchgaenge){
              Kampf k=(Kampf)durchgang.kaempfe.elementAt(i+seite*2);
              str="Tisch "+td1.nummer+" "+td1.tischfarbe+" (Sandkasten) Ergebnisse Teamnr.: "+k.home;
              sand=true;
            }
            else str+=" (Tisch "+td1.nummer+" "+td1.tischfarbe+" Sandkasten)";
            if (parent.turnier.maxKlasse>1) {
              // The heading shows both rounds, e.g. round 3 prints "Runde: 3 / 4".
              if (klasse.durchgaenge>1) tstr2=klasse.bezeichnung+" Runde: "+aktdurchgang+" / "+(aktdurchgang+1);
              else tstr2=klasse.bezeichnung;
            }
            else {
              if (klasse.durchgaenge>1) tstr2="Runde: "+aktdurchgang+" / "+(aktdurchgang+1);
            }
          }
        }
        // The title is centred within drbreite; the round line is right-aligned and skipped while
        // it is still the single-space default.
        g2.drawString(tstr1,(drbreite-g2.getFontMetrics().stringWidth(tstr1))/2,ypos);
        ypos+=hoch+5;
        if (!tstr2.equals(" ")) g2.drawString(tstr2,drbreite-g2.getFontMetrics().stringWidth(tstr2),ypos);
        ypos+=hoch+10;
        g2.setFont(f2);
        g2.drawString(str,0,ypos);
        ypos+=g2.getFontMetrics().getHeight()+10;
        // A sandbox sheet holds two match blocks, k.home against k2.home and k.home against
        // k3.home.
        if (sand){
          Kampf k=new Kampf();
          Kampf k2=new Kampf();
          Kampf k3=new Kampf();
          // Both partners come from the last three matches. With 7 matches, index 4 pairs with 5
          // and 6, index 5 with 6 and 4, and index 6 with 4 and 5.
          if (i+seite*2==durchgang.kaempfe.size()-3) {
            k=(Kampf)durchgang.kaempfe.elementAt(i+seite*2);
            k2=(Kampf)durchgang.kaempfe.elementAt(i+seite*2+1);
            k3=(Kampf)durchgang.kaempfe.elementAt(i+seite*2+2);
          }
          if (i+seite*2==durchgang.kaempfe.size()-2) {
            k=(Kampf)durchgang.kaempfe.elementAt(i+seite*2);
            k2=(Kampf)durchgang.kaempfe.elementAt(i+seite*2+1);
            k3=(Kampf)durchgang.kaempfe.elementAt(i+seite*2-1);
          }
          if (i+seite*2==durchgang.kaempfe.size()-1) {
            k=(Kampf)durchgang.kaempfe.elementAt(i+seite*2);
            k2=(Kampf)durchgang.kaempfe.elementAt(i+seite*2-2);
            k3=(Kampf)durchgang.kaempfe.elementAt(i+seite*2-1);
          }
          str="Teams: "+k.home+" - "+k2.home;
          g2.drawString(str,0,ypos);
          int hi=g2.getFontMetrics().stringWidth(str);
          // The team number is split into group and entry, e.g. 203 gives group vector 2, entry 3.
          Vector hv=(Vector)teamnamen.elementAt(k.home/100);
          TeamListe tl=(TeamListe)hv.elementAt(k.home%100);
          hv=(Vector)teamnamen.elementAt(k2.home/100);
          TeamListe tl2=(TeamListe)hv.elementAt(k2.home%100);
          String hs=tl.teamname;
          // Name fallback order: team name, then npc, then the first player name, then "?".
          if (hs.equals("")) hs=tl.npc;
          if (hs.equals("")) hs=tl.spielername[0];
          if (hs.equals("")) hs="?";
          String hs2=tl2.teamname;
          if (hs2.equals("")) hs2=tl2.npc;
          if (hs2.equals("")) hs2=tl2.spielername[0];
          if (hs2.equals("")) hs2="?";
          str="("+hs+" - "+hs2+")";
          g2.setFont(f4);
          g2.drawString(str,hi+10,ypos);
          g2.setFont(f6);
          // The width is split into quarters kbr. With drbreite 400, kbr is 100: the IMP lines run
          // 75-125 and 275-325, and the signature lines run 50-150 and 250-350.
          int kbr=drbreite/4;
          ypos+=g2.getFontMetrics().getHeight()+20;
          g2.drawLine(kbr/2+kbr/4,ypos,kbr+kbr/4,ypos);
          g2.drawLine(kbr*2+kbr/2+kbr/4,ypos,kbr/4+kbr*3,ypos);
          ypos+=g2.getFontMetrics().getHeight();
          str="IMPs (Teamnr. "+k.home+")";
          // Each label is centred under its column: x = kbr/2 + (kbr - text width)/2.
          g2.drawString(str,kbr/2+(kbr-g2.getFontMetrics().stringWidth(str))/2,ypos);
          str="IMPs (Teamnr. "+k2.home+")";
          g2.drawString(str,kbr/2+kbr*2+(kbr-g2.getFontMetrics().stringWidth(str))/2,ypos);
          ypos+=g2.getFontMetrics().getHeight()+25;
          g2.drawLine(kbr/2,ypos,kbr+kbr/2,ypos);
          g2.drawLine(kbr/2+kbr*2,ypos,kbr/2+kbr*3,ypos);
          ypos+=g2.getFontMetrics().getHeight();
          str="Unterschrift (Teamnr. "+k.home+")";
          g2.drawString(str,kbr/2+(kbr-g2.getFontMetrics().stringWidth(str))/2,ypos);
          str="Unterschrift (Teamnr. "+k2.home+")";
          g2.drawString(str,kbr/2+kbr*2+(kbr-g2.getFontMetrics().stringWidth(str))/2,ypos);
          ypos+=g2.getFontMetrics().getHeight()+25;

          // The heading font is restored for the second match block.
          g2.setFont(f2);

          str="Teams: "+k.home+" - "+k3.home;
          g2.drawString(str,0,ypos);
          hi=g2.getFontMetrics().stringWidth(str);
          hv=(Vector)teamnamen.elementAt(k.home/100);
          tl=(TeamListe)hv.elementAt(k.home%100);
          hv=(Vector)teamnamen.elementAt(k3.home/100);
          tl2=(TeamListe)hv.elementAt(k3.home%100);
          hs=tl.teamname;
          if (hs.equals("")) hs=tl.npc;
          if (hs.equals("")) hs=tl.spielername[0];
          if (hs.equals("")) hs="?";
          hs2=tl2.teamname;
          if (hs2.equals("")) hs2=tl2.npc;
          if (hs2.equals("")) hs2=tl2.spielername[0];
          if (hs2.equals("")) hs2="?";
          str="("+hs+" - "+hs2+")";
          g2.setFont(f4);
          g2.drawString(str,hi+10,ypos);
          g2.setFont(f6);
          ypos+=g2.getFontMetrics().getHeight()+20;
          g2.drawLine(kbr/2+kbr/4,ypos,kbr+kbr/4,ypos);
          g2.drawLine(kbr*2+kbr/2+kbr/4,ypos,kbr/4+kbr*3,ypos);
          ypos+=g2.getFontMetrics().getHeight();
          str="IMPs (Teamnr. "+k.home+")";
          g2.drawString(str,kbr/2+(kbr-g2.getFontMetrics().stringWidth(str))/2,ypos);
          str="IMPs (Teamnr. "+k3.home+")";
          g2.drawString(str,kbr/2+kbr*2+(kbr-g2.getFontMetrics().stringWidth(str))/2,ypos);
          ypos+=g2.getFontMetrics().getHeight()+25;
          g2.drawLine(kbr/2,ypos,kbr+kbr/2,ypos);
          g2.drawLine(kbr/2+kbr*2,ypos,kbr/2+kbr*3,ypos);
          ypos+=g2.getFontMetrics().getHeight();
          str="Unterschrift (Teamnr. "+k.home+")";
          g2.drawString(str,kbr/2+(kbr-g2.getFontMetrics().stringWidth(str))/2,ypos);
          str="Unterschrift (Teamnr. "+k3.home+")";
          g2.drawString(str,kbr/2+kbr*2+(kbr-g2.getFontMetrics().stringWidth(str))/2,ypos);
        }
        else {
          // A normal sheet holds a single match block, home against gast.
          Kampf k=(Kampf)durchgang.kaempfe.elementAt(i+seite*2);
          str="Teams: "+k.home+" - "+k.gast;
          g2.drawString(str,0,ypos);
          int hi=g2.getFontMetrics().stringWidth(str);
          Vector hv=(Vector)teamnamen.elementAt(k.home/100);
          TeamListe tl=(TeamListe)hv.elementAt(k.home%100);
          hv=(Vector)teamnamen.elementAt(k.gast/100);
          TeamListe tl2=(TeamListe)hv.elementAt(k.gast%100);
          String hs=tl.teamname;
          if (hs.equals("")) hs=tl.npc;
          if (hs.equals("")) hs=tl.spielername[0];
          if (hs.equals("")) hs="?";
          String hs2=tl2.teamname;
          if (hs2.equals("")) hs2=tl2.npc;
          if (hs2.equals("")) hs2=tl2.spielername[0];
          if (hs2.equals("")) hs2="?";
          str="("+hs+" - "+hs2+")";
          g2.setFont(f4);
          g2.drawString(str,hi+10,ypos);
          g2.setFont(f6);
          int kbr=drbreite/4;
          ypos+=g2.getFontMetrics().getHeight()+20;
          g2.drawLine(kbr/2+kbr/4,ypos,kbr+kbr/4,ypos);
          g2.drawLine(kbr*2+kbr/2+kbr/4,ypos,kbr/4+kbr*3,ypos);
          ypos+=g2.getFontMetrics().getHeight();
          str="IMPs (Teamnr. "+k.home+")";
          g2.drawString(str,kbr/2+(kbr-g2.getFontMetrics().stringWidth(str))/2,ypos);
          str="IMPs (Teamnr. "+k.gast+")";
          g2.drawString(str,kbr/2+kbr*2+(kbr-g2.getFontMetrics().stringWidth(str))/2,ypos);
          ypos+=g2.getFontMetrics().getHeight()+30;
          g2.drawLine(kbr/2,ypos,kbr+kbr/2,ypos);
          g2.drawLine(kbr/2+kbr*2,ypos,kbr/2+kbr*3,ypos);
          ypos+=g2.getFontMetrics().getHeight();
          str="Unterschrift (Teamnr. "+k.home+")";
          g2.drawString(str,kbr/2+(kbr-g2.getFontMetrics().stringWidth(str))/2,ypos);
          str="Unterschrift (Teamnr. "+k.gast+")";
          g2.drawString(str,kbr/2+kbr*2+(kbr-g2.getFontMetrics().stringWidth(str))/2,ypos);
       }
      }
    }
    // A page within range is reported as existing even if one of its slots was left empty.
    return Printable.PAGE_EXISTS;
  }
}
