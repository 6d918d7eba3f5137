/*
 * Shows the current class and round as a grid with one column per listed pair and one row per
 * board, followed by rows labelled "Sitztisch", "Strafpkt.", "Bonuspkt." and "Summe", and prints
 * the same grid as a Printable. The constructor takes class and round from the parent window and
 * builds the title panel, scrolled grid and button panel in that order; print reuses the title
 * strings set on the way. The print button resets the paging state maxseiten and startv, which
 * print extends as it draws so that pair columns that do not fit move to a following page.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;
import javax.swing.SwingConstants;

/**
 * Serves both as the visible window and as the Printable handed to the printer job, so print reads
 * the same class and round data as the on-screen grid.
 */
class ErgebnisChart extends JInternalFrame implements Printable {
  
  /**
   * Class object picked from the parent's list at the current class number minus the tournament's
   * lowest class number.
   */
  Klasse klasse;
  /**
   * Current round number; each pair's einzel list is read at durch-1 while its punkte list is read
   * at durch.
   */
  int durch;
  PaarTurnierFenster parent;
  int klassenr;
  

  Container contentPane;
  Font f3 = new Font("Arial",Font.BOLD,14);
  Font f2 = new Font("Arial",Font.BOLD,11);
  Font f1 = new Font("Arial",Font.PLAIN,11);
  JPanel ergpane;        // enthält Tabelle mit allen spielern (scrollpane)
  JPanel titelpane;        // enthält die Titelzeilen
  
  
  PaarDurchgangNeu5 durchgang;
  /**
   * Zero-based index of the last page known to exist; print raises it when a column overflows, and
   * any higher page index ends the job.
   */
  int maxseiten;
  /**
   * For each page index, the pair number after which that page's columns begin; page 0 starts at
   * 0, and a 0 stored for a later page means no start has been found for it yet.
   */
  Vector startv;
  /**
   * Filled in gettitelpane and drawn again, centered, at the top of every printed page.
   */
  String titelstring1;
  String titelstring2;
  /**
   * Formats tenths divided by ten with one decimal and a comma, so a stored 125 becomes 12.5 and
   * reads "12,5".
   */
  DecimalFormat f;


  /**
   * The parent must already hold a valid current class and round, since the class lookup, the
   * round data and the title strings are all taken from it here.
   */
  ErgebnisChart(PaarTurnierFenster frame) {
    super(" Ergebnisliste", true, true, true, true);
    parent = frame;
    durch = parent.aktDurchgang;
    klassenr = parent.aktKlasse;
    klasse = (Klasse)parent.klasse.elementAt(parent.aktKlasse-parent.turnier.minKlasse);
    durchgang = parent.aktpaardurchgang;
    f = new DecimalFormat("#0.0");
    DecimalFormatSymbols fs = f.getDecimalFormatSymbols();
    fs.setGroupingSeparator(' ');
    fs.setDecimalSeparator(',');
    f.setDecimalFormatSymbols(fs);

    contentPane = getContentPane();
    contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
    contentPane.setBackground(new java.awt.Color(210,210,210));
    
    contentPane.add(gettitelpane());
    ergpane = getergtabelle();
    contentPane.add(new JScrollPane(ergpane));
    contentPane.add(getbuttonpane());
  }

  /**
   * The Button object supplies both buttons; only their listeners are attached here.
   */
  public JPanel getbuttonpane() {
    JPanel ep = new JPanel();
    Button bu = new Button();
    ep.add(bu.printbutton);
    ep.add(bu.exitbutton);
    bu.exitbutton.addActionListener(new ActionListener() { 
      public void actionPerformed(ActionEvent e) {
        dispose(); 
      }
    });
    bu.printbutton.addActionListener(new ActionListener() { 
      public void actionPerformed(ActionEvent e) { 
      PrinterJob pj = PrinterJob.getPrinterJob();
      pj.setJobName("Ergebnis-Chart");
      PageFormat pfd = new PageFormat(); 
      Paper pa = new Paper();
      // Paper units are 1/72 inch; the imageable area starts at the sheet corner, so the margins
      // from the parent's settings are applied later in print.
      pa.setSize(595.559, 841.606);
      pa.setImageableArea(0,0, 595,841);
      pfd.setPaper(pa);
      // Double buffering is off only around the dialog and the job, and is turned back on below
      // whether printing succeeded, failed or was cancelled.
      RepaintManager curm = RepaintManager.currentManager(ErgebnisChart.this);
      curm.setDoubleBufferingEnabled(false);
      pj.setPrintable(ErgebnisChart.this, pfd);
      
      // Paging state starts fresh for each job: page 0 begins before the first pair, and print
      // adds pages as it finds columns that do not fit.
      maxseiten = 0; 
      startv = new Vector();
      startv.add(new Integer(0)); 
      try {
        // Preselects the printer chosen in the parent's settings; if that fails the exception is
        // swallowed and the dialog offers its own default.
        pj.setPrintService(parent.mer.printerservices[parent.mer.printer]);
      }
      catch (Exception ex) {}
      if (pj.printDialog()) {
        try {
          pj.print();
        }
        catch (Exception ex) {
          ex.printStackTrace(); 
          JOptionPane.showMessageDialog(ErgebnisChart.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Ergebnisliste",JOptionPane.ERROR_MESSAGE);
        }
      } 
      curm.setDoubleBufferingEnabled(true);
      }
    });
    return ep;
  }
  
  
  /**
   * Title line one is always shown; line two gets the class name only when the tournament has more
   * than one class and the round number only when the class has more than one round, and its panel
   * is added only if it ended up non-empty.
   */
  public JPanel gettitelpane() {
    titelpane = new JPanel();
    titelpane.setLayout(new BoxLayout(titelpane, BoxLayout.Y_AXIS));
    
    titelstring1 = parent.turnier.name + " vom " + parent.datumstring;
    
    titelstring2 = "";
    if (parent.turnier.maxKlasse > 1) 
      titelstring2 += klasse.bezeichnung;
    if (klasse.durchgaenge > 1) {
      titelstring2 += "  Durchgang: "+ durch;
    }
    JLabel kopfl2 = new JLabel(titelstring1, SwingConstants.CENTER);
    kopfl2.setFont(f3);
    kopfl2.setAlignmentX(Component.LEFT_ALIGNMENT);
    JPanel tp =new JPanel();
 
    tp.add(kopfl2);
    titelpane.add(tp);
    
    if (!titelstring2.equals("")) {
      JLabel kopfl3 = new JLabel(titelstring2, SwingConstants.CENTER);
      kopfl3.setFont(f3);
      kopfl3.setAlignmentX(Component.LEFT_ALIGNMENT);
      JPanel tp2 =new JPanel();
      tp2.add(kopfl3);
      titelpane.add(tp2);
    }

    return titelpane;
  }
  
  
  /**
   * Lays out a GridBag grid in which column 0 holds row labels and column n holds pair number n,
   * so pair columns are ordered by number. Row 0 is the header, rows 1 to the board count are
   * boards, and the four summary rows follow.
   */
  public JPanel getergtabelle() {
    JPanel ep = new JPanel();
    ep.setBackground(Color.white);
    ep.setOpaque(true);
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    ep.setLayout(gb);
    c.gridx = 0;
    c.gridy = 0;
    c.anchor = GridBagConstraints.EAST;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(5, 5, 3, 5);
    
    JLabel pl = new JLabel("Paarnr.", SwingConstants.RIGHT);
    pl.setFont(f2);
    gb.setConstraints(pl, c);
    ep.add(pl); 
    
    // With 3 boards anzb is 4, so the "Sitztisch", "Strafpkt.", "Bonuspkt." and "Summe" rows use
    // rows 4 to 7, directly below board row 3.
    int anzb = durchgang.boards.size()+1;
    c.gridy = anzb;
    c.insets = new Insets(5, 5, 2, 5);
    
    JLabel pl1 = new JLabel("Sitztisch", SwingConstants.RIGHT);
    pl1.setFont(f2);
    gb.setConstraints(pl1, c);
    ep.add(pl1); 
    
    c.gridy = anzb+1;
    c.insets = new Insets(0, 5, 2, 5);
    
    JLabel pl2 = new JLabel("Strafpkt.", SwingConstants.RIGHT);
    pl2.setFont(f2); 
    gb.setConstraints(pl2, c);
    ep.add(pl2); 
   
    c.gridy = anzb+2;
    c.insets = new Insets(0, 5, 2, 5);
    
    JLabel pl3 = new JLabel("Bonuspkt.", SwingConstants.RIGHT);
    pl3.setFont(f2); 
    gb.setConstraints(pl3, c);
    ep.add(pl3);
    
    c.gridy = anzb+3;
    c.insets = new Insets(5, 5, 5, 5);
    
    JLabel pl4 = new JLabel("Summe", SwingConstants.RIGHT);
    pl4.setFont(f2); 
    gb.setConstraints(pl4, c);
    ep.add(pl4); 
    c.gridy = 0;
    c.anchor = GridBagConstraints.EAST;
    c.fill = GridBagConstraints.BOTH;
    Vector pnrv = new Vector();
 
    for (int i=0; i<klasse.namen.size(); i++) {
      Vector hv = (Vector)klasse.namen.elementAt(i);
      // Index 0 of each inner name vector is skipped, and only entries with a positive pair number
      // get a column.
      for (int j=1; j<hv.size(); j++) {
        NameListe nl = (NameListe)hv.elementAt(j);
        if (nl.nummer>0) {
          c.gridy = 0;
          c.insets = new Insets(5, 5, 3, 5);
          pnrv.add(new Integer(nl.nummer));
          c.gridx = nl.nummer;
          JLabel nrl = new JLabel(nl.nummer+"", SwingConstants.RIGHT);
          nrl.setFont(f2);
          gb.setConstraints(nrl, c);
          ep.add(nrl);
          
          // The "Sitztisch" value comes from the head entry of the pair's results for this round;
          // the other three values come from the pair's punkte entry at index durch.
          Object[] ob1 = (Object[])((Vector)nl.einzel.elementAt(durch-1)).elementAt(0);
          Object[] ob = (Object[])(nl.punkte.elementAt(durch));
          int he = Math.round(((Number)ob1[4]).floatValue()); // Integer or Double, as in PaarErgebnisAus
          // Values are held in tenths and split by hand into whole and tenth digits, so he = -37
          // shows as "-3.7"; this path writes a point, while the board cells use the comma of f.
          JLabel sitz = new JLabel((he<0?"-":"")+Math.abs(he)/10+"."+Math.abs(he)%10 ,SwingConstants.RIGHT);
          sitz.setFont(f1);
          c.gridy = anzb;
          c.insets = new Insets(5, 5, 2, 5);
          gb.setConstraints(sitz, c);
          ep.add(sitz);
          
          he = Math.round(((Number)ob[5]).floatValue());
          JLabel straf = new JLabel((he<0?"-":"")+Math.abs(he)/10+"."+Math.abs(he)%10 ,SwingConstants.RIGHT);
          straf.setFont(f1);
          c.gridy = anzb+1;
          c.insets = new Insets(0, 5, 2, 5);
          gb.setConstraints(straf, c);
          ep.add(straf);
          
          he = Math.round(((Number)ob[2]).floatValue());
          JLabel bonus = new JLabel((he<0?"-":"")+Math.abs(he)/10+"."+Math.abs(he)%10 ,SwingConstants.RIGHT);
          bonus.setFont(f1);
          c.gridy = anzb+2;
          gb.setConstraints(bonus, c);
          ep.add(bonus);
          
          he = Math.round(((Number)ob[0]).floatValue());
          JLabel summe = new JLabel((he<0?"-":"")+Math.abs(he)/10+"."+Math.abs(he)%10 ,SwingConstants.RIGHT);
          summe.setFont(f1);
          c.gridy = anzb+3;
          c.insets = new Insets(5, 5, 5, 5);
          gb.setConstraints(summe, c);
          ep.add(summe);
        }
      }
    }
    // Fills board rows; c.gridy stays at i+1 for every result cell of board i, and only gridx
    // changes per pair.
    for (int i=0; i<durchgang.boards.size(); i++) {
      Vector board = (Vector)durchgang.boards.elementAt(i);
      Vector v = (Vector)board.elementAt(0);
      // The board number is stored in the nord field of the first entry of the board's head
      // vector.
      Boardzettelanschrift boardan = (Boardzettelanschrift)v.elementAt(0);
      int bnr = boardan.nord;
      c.gridy = i+1;
      c.gridx = 0;
      c.insets = new Insets(2, 5, 2, 5);
      JLabel bl = new JLabel("Bd. "+bnr , SwingConstants.RIGHT);
      bl.setFont(f2);
      gb.setConstraints(bl, c);
      ep.add(bl);

      for (int j=1; j<board.size(); j++) {
        Boardzettelanschrift an = (Boardzettelanschrift)board.elementAt(j);
        JLabel erg1l = new JLabel("", SwingConstants.RIGHT);
        JLabel erg2l = new JLabel("", SwingConstants.RIGHT);
        erg1l.setFont(f1);
        erg2l.setFont(f1);

        JLabel erg1il = new JLabel("", SwingConstants.RIGHT);
        JLabel erg2il = new JLabel("", SwingConstants.RIGHT);
        erg1il.setFont(f1);
        erg2il.setFont(f1);

        // With a positive top, the mp fields hold the score and the imps fields the number of
        // leading stars; otherwise the two roles swap. For example mpnord 125 with impsnord 2
        // gives "** 12,5". A star count outside 0 to 3 leaves the label empty.
        if (klasse.top > 0) {
          switch(an.impsnord) {
            case 0: erg1l.setText(f.format(an.mpnord/10.0F)); break;
            case 1: erg1l.setText("* "+f.format(an.mpnord/10.0F));break;
            case 2: erg1l.setText("** "+f.format(an.mpnord/10.0F));break;
            case 3: erg1l.setText("*** "+f.format(an.mpnord/10.0F));break;
          }
          switch(an.impsost) {
            case 0: erg2l.setText(f.format(an.mpost/10.0F));break;
            case 1: erg2l.setText("* "+f.format(an.mpost/10.0F));break;
            case 2: erg2l.setText("** "+f.format(an.mpost/10.0F));break;
            case 3: erg2l.setText("*** "+f.format(an.mpost/10.0F));break;
          }
        }
        else {
          switch(an.mpnord) {
            case 0: erg1l.setText(f.format(an.impsnord/10.0F));break;
            case 1: erg1l.setText("* "+f.format(an.impsnord/10.0F));break;
            case 2: erg1l.setText("** "+f.format(an.impsnord/10.0F));break;
            case 3: erg1l.setText("*** "+f.format(an.impsnord/10.0F));break;
          }
          switch(an.mpost) {
            case 0: erg2l.setText(f.format(an.impsost/10.0F));break;
            case 1: erg2l.setText("* "+f.format(an.impsost/10.0F));break;
            case 2: erg2l.setText("** "+f.format(an.impsost/10.0F));break;
            case 3: erg2l.setText("*** "+f.format(an.impsost/10.0F));break;
          }
        }

        // The north/south score goes into both the north and south pair columns, and the east/west
        // score into both east and west; the partner gets a second label because a Swing component
        // can have only one place in a container. Cells are placed only for pairs that got a
        // column above.
        if(pnrv.contains(new Integer(an.nord))) {
          c.gridx = an.nord;
          gb.setConstraints(erg1l, c);
          ep.add(erg1l);
        }
        if(pnrv.contains(new Integer(an.sued))) {
          c.gridx = an.sued;
          erg1il.setText(erg1l.getText());
          gb.setConstraints(erg1il, c);
          ep.add(erg1il);
        }
        if(pnrv.contains(new Integer(an.ost))) {
          c.gridx = an.ost;
          gb.setConstraints(erg2l, c);
          ep.add(erg2l);
        }
        if(pnrv.contains(new Integer(an.west))) {
          c.gridx = an.west;
          erg2il.setText(erg2l.getText());
          gb.setConstraints(erg2il, c);
          ep.add(erg2il);
        }
      }
    }      
    return ep;
  }

  /**
   * Called by the printer job for each page index; draws the titles, then the row labels
   * right-aligned in a column as wide as the widest label, then as many pair columns as fit in the
   * usable width, starting after the pair number stored in startv for this page.
   */
  public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {
    // Page pi+1 exists only once drawing page pi has raised maxseiten to pi+1; any index above it
    // ends the job.
    if (pi > maxseiten) return NO_SUCH_PAGE;
    int start = ((Integer)startv.elementAt(pi)).intValue();
    Graphics2D g2 = (Graphics2D)g;
    g2.setFont(f3);
    int hoch = g2.getFontMetrics().getHeight();

    double height = pf.getImageableHeight();
    double width = pf.getImageableWidth();
    
    // vishoch is the usable height between the top and bottom margins and serves only as the clip;
    // rows that run past it are cut off, not moved to another page.
    int vishoch = (int)(height - parent.mer.randoben - parent.mer.randunten);
    int drbreite = 0;

    g2.translate(pf.getImageableX(), pf.getImageableY());
    g2.setColor(Color.black);
    g2.translate(parent.mer.randlinks, parent.mer.randoben);
    g2.translate(0, 0);
    g2.setClip(0, 0, (int)width, vishoch);
    // drbreite is the usable width inside the left and right margins; titles are centered on it,
    // and pair columns are drawn only while they end within it.
    drbreite = (int)(width - parent.mer.randlinks - parent.mer.randrechts);

    int ypos = hoch;
  
    g2.drawString(titelstring1,(drbreite - g2.getFontMetrics().stringWidth(titelstring1))/2,ypos);
    ypos+=hoch;
    if (!titelstring2.equals("")) {
      g2.drawString(titelstring2,(drbreite - g2.getFontMetrics().stringWidth(titelstring2))/2,ypos);
      ypos+=hoch;
    }
    ypos += hoch;
    
    int posx = 0;
    int posx1 = 0;
    g2.setFont(f2);
    int hoch2 = g2.getFontMetrics().getHeight();
   
    String str = "Paarnr.";
    // posx1 becomes the width of the widest row label, the x position at which all labels are
    // right-aligned.
    posx1 = g2.getFontMetrics().stringWidth(str);
    
    for (int i=0; i<durchgang.boards.size(); i++) {
      Vector board = (Vector)durchgang.boards.elementAt(i);
      Vector v = (Vector)board.elementAt(0);
      Boardzettelanschrift boardan = (Boardzettelanschrift)v.elementAt(0);
      int bnr = boardan.nord;
      str = "Bd. " + bnr;
      posx1 = Math.max(posx1, g2.getFontMetrics().stringWidth(str));
    }
    
    str = "Sitztisch";
    posx1 = Math.max(posx1, g2.getFontMetrics().stringWidth(str));
    
    str = "Strafpkt.";
    posx1 = Math.max(posx1, g2.getFontMetrics().stringWidth(str));

    str = "Bonuspkt.";
    posx1 = Math.max(posx1, g2.getFontMetrics().stringWidth(str));
    
    str = "Summe";
    posx1 = Math.max(posx1, g2.getFontMetrics().stringWidth(str));
    
    
    str = "Paarnr.";
    g2.drawString(str, posx + posx1-g2.getFontMetrics().stringWidth(str), ypos);
    
    for (int i=0; i<durchgang.boards.size(); i++) {
      str = "Bd. "+((Boardzettelanschrift)((Vector)((Vector)durchgang.boards.elementAt(i)).elementAt(0)).elementAt(0)).nord;
      g2.drawString(str, posx + posx1 - g2.getFontMetrics().stringWidth(str), ypos+5+(i+1)*hoch2);
    }
    str = "Sitztisch";
    // The summary rows sit 5 points further down than the board rows and "Summe" a further 5,
    // matching the spacing used for the values.
    g2.drawString(str, posx + posx1 - g2.getFontMetrics().stringWidth(str), ypos+10+(durchgang.boards.size()+1)*hoch2);
    str = "Strafpkt.";
    g2.drawString(str, posx + posx1 - g2.getFontMetrics().stringWidth(str), ypos+10+(durchgang.boards.size()+2)*hoch2);
    str = "Bonuspkt.";
    g2.drawString(str, posx + posx1 - g2.getFontMetrics().stringWidth(str), ypos+10+(durchgang.boards.size()+3)*hoch2);
    str = "Summe";
    g2.drawString(str, posx + posx1 - g2.getFontMetrics().stringWidth(str), ypos+15+(durchgang.boards.size()+4)*hoch2);

    // Pair columns start 10 points right of the label column; from here posx1 is reused as the
    // width of the current pair's column.
    posx = posx1+10;
    posx1 = 0;
    Vector pnrv = new Vector();
 
    for (int ii=0; ii<klasse.namen.size(); ii++) {
      Vector hv = (Vector)klasse.namen.elementAt(ii);
      for (int j=1; j<hv.size(); j++) {
        NameListe nl = (NameListe)hv.elementAt(j);
        // Only pairs numbered above this page's start are drawn, in the order they appear in the
        // name lists.
        if (nl.nummer>start) { 
          Vector ergv = (Vector)nl.einzel.elementAt(durch-1);
          Object[] ob = (Object[])ergv.elementAt(0);
          Object[] ob1 = (Object[])(nl.punkte.elementAt(durch));
          
          // The column width is measured before drawing, as the widest of the pair number and
          // every value the column will show.
          for (int i=1; i<ergv.size(); i++) {
            Object[] ob2 = (Object[])ergv.elementAt(i);
            int ber = Math.round(((Number)ob2[0]).floatValue());
            str = f.format(ber/10.0F);
            posx1 = Math.max(posx1, g2.getFontMetrics().stringWidth(str));
          }
          
          int he = Math.round(((Number)ob[4]).floatValue());
          str = f.format(he/10.0F);
          posx1 = Math.max(posx1, g2.getFontMetrics().stringWidth(str));
          
          he = Math.round(((Number)ob1[5]).floatValue());
          str = f.format(he/10.0F);
          posx1 = Math.max(posx1, g2.getFontMetrics().stringWidth(str));

          he = Math.round(((Number)ob1[2]).floatValue());
          str = f.format(he/10.0F);
          posx1 = Math.max(posx1, g2.getFontMetrics().stringWidth(str));
          
          he = Math.round(((Number)ob1[0]).floatValue());
          str = f.format(he/10.0F);
          posx1 = Math.max(posx1, g2.getFontMetrics().stringWidth(str));
          
          pnrv.add(new Integer(nl.nummer));
          str = nl.nummer+"";
          posx1 = Math.max(posx1, g2.getFontMetrics().stringWidth(str));
          
          if ((posx+posx1)<=drbreite) {
            g2.setFont(f2);
            g2.drawString(str,posx + posx1 - g2.getFontMetrics().stringWidth(str), ypos);
            g2.setFont(f1);

            for (int i=1; i<ergv.size(); i++) {
              Object[] ob2 = (Object[])ergv.elementAt(i);
              int ber = Math.round(((Number)ob2[0]).floatValue());
              // A board entry whose second field is zero is printed as a dash instead of its
              // score.
              int wie = ((Number)ob2[1]).intValue();
              
              if (wie != 0)
                str = f.format(ber/10.0F);
              else
                str = "-";
              g2.drawString(str, posx + posx1 - g2.getFontMetrics().stringWidth(str), ypos+i*hoch2+5);
            }
            
            // The summary values are placed after the number of result entries, which lines up
            // with the label rows when the list holds one head entry plus one entry per board.
            int anzb = ergv.size();
            
            he = Math.round(((Number)ob[4]).floatValue());
            str = f.format(he/10.0F);
            g2.drawString(str, posx + posx1 - g2.getFontMetrics().stringWidth(str), ypos+anzb*hoch2+10);
            
            he = Math.round(((Number)ob1[5]).floatValue());
            str = f.format(he/10.0F);
            g2.drawString(str, posx + posx1 - g2.getFontMetrics().stringWidth(str), ypos+(anzb+1)*hoch2+10);

            he = Math.round(((Number)ob1[2]).floatValue());
            str = f.format(he/10.0F);
            g2.drawString(str, posx + posx1 - g2.getFontMetrics().stringWidth(str), ypos+(anzb+2)*hoch2+10);
            
            he = Math.round(((Number)ob1[0]).floatValue());
            str = f.format(he/10.0F);
            g2.drawString(str, posx + posx1 - g2.getFontMetrics().stringWidth(str), ypos+(anzb+3)*hoch2+15);
          }
          else {
            // Spalte passt nicht mehr auf die Seite: Startnummer für die Folgeseite merken
            maxseiten = pi+1;
            // The first pair that does not fit fixes where the next page starts: startv grows with
            // zeros up to index maxseiten and that slot is set to the pair's number minus one, so
            // if pair 9 overflows page 0, page 1 gets start 8 and begins with pair 9. Later pairs
            // leave the slot unchanged because it is no longer zero.
            for (int xx = startv.size(); xx<=maxseiten; xx++)
              startv.add(new Integer(0));
            if (((Integer)startv.elementAt(maxseiten)).intValue()==0) {
              startv.setElementAt(new Integer(nl.nummer-1), maxseiten);
            }
          }
          // posx advances even for columns that were not drawn, so once one column overflows,
          // every later pair on this page overflows too.
          posx+=posx1+5;
          posx1 = 0;
        }
      }
    }
    return PAGE_EXISTS;
  }

}
