/*
 * Prints a blank membership application form on one A4 portrait page. Constructing the frame does
 * all the work: it builds the page format, tries to select the print service chosen in the parent,
 * shows the print dialog and prints if the user confirms. The print job then calls print, which
 * draws only page 0, working top to bottom by advancing a single y position through the club line,
 * title, dashed fill-in lines with captions, and an office-use section. Double buffering is off
 * while the job runs and is switched back on afterwards.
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

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.RepaintManager;

class EintrittForm extends JInternalFrame implements Printable{
  /**
   * Created once per form so that every call to print reuses the same six fonts.
   */
  Font boldLarge = new Font("Arial", Font.BOLD, 18);
  Font boldMedium = new Font("Arial", Font.BOLD, 14);
  Font boldSmall = new Font("Arial", Font.BOLD, 11);
  Font plainLarge = new Font("Arial", Font.PLAIN, 18);
  Font plainMedium = new Font("Arial", Font.PLAIN, 14);
  Font plainSmall = new Font("Arial", Font.PLAIN, 11);
  /**
   * Supplies the club name for the header and the printer list and selected index.
   */
  Merlin parent;

  EintrittForm(Merlin frame){
    parent = frame;
    PrinterJob pj = PrinterJob.getPrinterJob();
    pj.setJobName("Eintrittsantrag");
    PageFormat pfd = new PageFormat();

    // DIN A4 in points
    Paper paper = new Paper();
    // 595 by 842 points is A4 at 72 points per inch; the imageable area is 2 points shorter at the
    // bottom.
    paper.setSize(595.0, 842.0);
    paper.setImageableArea(0, 0, 595.0, 840.0);
    pfd.setPaper(paper);

    pfd.setOrientation(PageFormat.PORTRAIT);
    RepaintManager repaintManager =
      RepaintManager.currentManager(this);
    // Stays disabled until the dialog and the print have finished, whether the user confirms or
    // cancels.
    repaintManager.setDoubleBufferingEnabled(false);
    pj.setPrintable(this, pfd);
    // Any failure here, such as a bad index or a rejected service, is ignored and the job keeps
    // its default printer.
    try{pj.setPrintService(parent.printerservices[parent.printer]);}
    catch(Exception e){}
    // printDialog returns false on cancel, so nothing prints, but the steps after it still run.
    if (pj.printDialog()) {
      try { pj.print(); }
      catch (Exception ex) { ex.printStackTrace(); JOptionPane.showMessageDialog(EintrittForm.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Eintrittsantrag",JOptionPane.ERROR_MESSAGE); }
    }
    
    Merlin.frame.toFront();
    repaintManager.setDoubleBufferingEnabled(true);
  }

  /**
   * Renders the membership application form as a single page.
   */
  public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
      throws PrinterException{
    // Only one page exists; returning NO_SUCH_PAGE for index 1 ends the job.
    if (pageIndex > 0)  return NO_SUCH_PAGE;

    Graphics2D g2d = (Graphics2D)graphics;
    double height, width;
    height = pageFormat.getImageableHeight();
    width = pageFormat.getImageableWidth();
    g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

    g2d.setColor(Color.black);
    g2d.translate(0,0);
    g2d.setFont(boldSmall);
    int ypos, hoch, abstand, i, stx, ii;
    String prstr, pp, trstr, cprstr;
    hoch = g2d.getFontMetrics().getHeight();
    cprstr = parent.club;
    ypos = 3*hoch;
    // Left margin is one inch, right margin half an inch. On A4, anzp = (595-72-36)/4 = 121.
    int randl = 72, randr = 36;
    int anzp = (int)((width-randl-randr)/4);
    g2d.drawString(cprstr, randl, ypos);
    // The place is the club string's last word, so "Bridge Club Essen" gives "Essen, den ".
    // Without a space the place is empty and only ", den " is drawn.
    int lasti = cprstr.lastIndexOf(" ");

    prstr = "";
    if(lasti >= 0){
      prstr = cprstr.substring(lasti+1);
    }
    pp = prstr + ", den ";
    prstr += ", den ...............";
    // The text is right-aligned using the width of the version with dots, but only the part before
    // the dots is drawn. Dashes then fill the rest.
    g2d.drawString(pp, (int)(width-randl-g2d.getFontMetrics()
      .stringWidth(prstr)), ypos);
    stx = (int)(width-randl-g2d.getFontMetrics().stringWidth(prstr)+
      g2d.getFontMetrics().stringWidth(pp)+5);
    // Each dash is 2 points long and repeats every 4 points. Here the dashes run from 5 points
    // after the text to randl+(2*anzp-9)*2, which is 538 on A4.
    for(ii=0; stx+ii*2<randl+(2*anzp-9)*2; ii+=2){
      g2d.drawLine(stx+ii*2, ypos, stx+ii*2+1, ypos);
    }

    ypos += 2*hoch;
    g2d.setFont(boldLarge);
    prstr = "Eintrittserklärung";
    g2d.drawString(prstr, (int)((width-g2d.getFontMetrics()
      .stringWidth(prstr))/2), ypos);

    abstand = g2d.getFontMetrics().getHeight()+hoch;
    ypos += abstand;
    g2d.setFont(plainLarge);
    prstr = "Hiermit beantrage ich meine Aufnahme in den";
    g2d.drawString(prstr, randl, ypos);
    prstr = cprstr + " zum ";
    ypos += g2d.getFontMetrics().getHeight();
    g2d.drawString(prstr, randl, ypos);
    // stx is measured from randl, so this line ends at the same offset (466 on A4) as the
    // full-width lines below.
    stx = 10 + g2d.getFontMetrics().stringWidth(prstr);
    for(ii=0; stx+ii*2<(2*anzp-9)*2; ii+=2){
      g2d.drawLine(randl+stx+ii*2, ypos, randl+stx+ii*2+1, ypos);
    }

    // Row spacing for the rest of the form is taken from the large font, even after the font
    // switches to small.
    abstand = 7 + g2d.getFontMetrics().getHeight();
    ypos += abstand + g2d.getFontMetrics().getHeight();
    g2d.setFont(plainSmall);
    // Draws two half-width lines of 56 dashes each on A4. The second line starts at the middle of
    // the usable width (315).
    for(i=0; i<anzp-9; i+=2){
      g2d.drawLine(randl+i*2, ypos, randl+i*2+1, ypos);
      g2d.drawLine((int)(randl+(width-randl-randr)/2+i*2), ypos,
        (int)(randl+(width-randl-randr)/2+i*2+1), ypos);
    }
    // Each caption sits one small line height, minus 2, below its line.
    ypos += g2d.getFontMetrics().getHeight()-2;
    g2d.setFont(plainSmall);
    trstr = "(Vorname)";
    g2d.drawString(trstr, randl, ypos);
    trstr = "(Name)";
    g2d.drawString(trstr, (int)(randl+(width-randl-randr)/2), ypos);

    ypos += abstand;
    for(i=0; i<2*anzp-9; i+=2){
      g2d.drawLine(randl+i*2, ypos, randl+i*2+1, ypos);
    }
    ypos += g2d.getFontMetrics().getHeight()-2;
    trstr = "(Strasse)";
    g2d.drawString(trstr, randl, ypos);

    ypos += abstand;
    // The PLZ segment covers offsets 0 to 56. The Ort segment starts at offset 72, which matches
    // the "(Ort)" caption at randl+72.
    for(i=0; i<30; i+=2){
      g2d.drawLine(randl+i*2, ypos, randl+i*2+1, ypos);
    }
    for(i=36; i<2*anzp-9; i+=2){
      g2d.drawLine(randl+i*2, ypos, randl+i*2+1, ypos);
    }
    ypos += g2d.getFontMetrics().getHeight()-2;
    trstr = "(PLZ)";
    g2d.drawString(trstr, randl, ypos);
    trstr = "(Ort)";
    g2d.drawString(trstr, randl+72, ypos);

    ypos += abstand;
    for(i=0; i<anzp-9; i+=2){
      g2d.drawLine(randl+i*2, ypos, randl+i*2+1, ypos);
      g2d.drawLine((int)(randl+(width-randl-randr)/2+i*2), ypos,
        (int)(randl+(width-randl-randr)/2+i*2+1), ypos);
    }
    ypos += g2d.getFontMetrics().getHeight()-2;
    trstr = "(Tel. (p))";
    g2d.drawString(trstr, randl, ypos);
    trstr = "(Mobil)";
    g2d.drawString(trstr, (int)(randl+(width-randl-randr)/2), ypos);

    ypos += abstand;
    for(i=0; i<anzp-9; i+=2){
      g2d.drawLine(randl+i*2, ypos, randl+i*2+1, ypos);
      g2d.drawLine((int)(randl+(width-randl-randr)/2+i*2), ypos,
        (int)(randl+(width-randl-randr)/2+i*2+1), ypos);
    }
    ypos += g2d.getFontMetrics().getHeight()-2;
    trstr = "(Fax. (p))";
    g2d.drawString(trstr, randl, ypos);
    trstr = "(E-Mail)";
    g2d.drawString(trstr, (int)(randl+(width-randl-randr)/2), ypos);

    ypos += abstand;
    for(i=0; i<anzp-9; i+=2){
      g2d.drawLine(randl+i*2, ypos, randl+i*2+1, ypos);
      g2d.drawLine((int)(randl+(width-randl-randr)/2+i*2), ypos,
        (int)(randl+(width-randl-randr)/2+i*2+1), ypos);
    }
    ypos += g2d.getFontMetrics().getHeight()-2;
    trstr = "(Tel. (b))";
    g2d.drawString(trstr, randl, ypos);
    trstr = "(Fax (b))";
    g2d.drawString(trstr, (int)(randl+(width-randl-randr)/2), ypos);

    ypos += abstand;
    for(i=0; i<anzp-9; i+=2){
      g2d.drawLine(randl+i*2, ypos, randl+i*2+1, ypos);
    }
    ypos += g2d.getFontMetrics().getHeight()-2;
    trstr = "(Geburtstag)";
    g2d.drawString(trstr, randl, ypos);
    ypos += abstand;
    
    prstr = "Ich zahle Verbands-/Bezirksabgaben über den Bridge-Club: ";
    g2d.drawString(prstr, randl, ypos);
    stx = 10 + g2d.getFontMetrics().stringWidth(prstr);
    for(ii=0; stx+ii*2<(2*anzp-9)*2; ii+=2){
      g2d.drawLine(randl+stx+ii*2, ypos, randl+stx+ii*2+1, ypos);
    }
    ypos += abstand;
    for(i=0; i<2*anzp-9; i+=2){
      g2d.drawLine(randl+i*2, ypos, randl+i*2+1, ypos);
    }
    ypos += g2d.getFontMetrics().getHeight()-2;
    trstr = "(Unterschrift)";
    // The signature caption is centred on the whole page width, not between the margins.
    g2d.drawString(trstr, (int)((width-g2d.getFontMetrics()
      .stringWidth(trstr))/2), ypos);

    // Three row gaps leave empty space before the office-use section.
    ypos += abstand;
    ypos += abstand;
    ypos += abstand;
    g2d.setFont(plainMedium);
    trstr = "Bearbeitungsvermerke (Vorstand)";
    g2d.drawString(trstr, randl, ypos);
    ypos += abstand + 4;
    g2d.setFont(plainSmall);
    trstr = "Eintritt ok (Vorstand): ";
    g2d.drawString(trstr, randl, ypos);
    ypos += abstand;
    trstr = "Mitgliederverwaltung (Vorsitzender): ";
    g2d.drawString(trstr, randl, ypos);
    ypos += abstand;
    trstr = "Mitgliederliste (Scoreprogramm): ";
    g2d.drawString(trstr, randl, ypos);
    ypos += abstand;
    trstr = "Satzung ausgehändigt: ";
    g2d.drawString(trstr, randl, ypos);
    ypos += abstand;
    trstr = "Bemerkungen: ";
    g2d.drawString(trstr, randl, ypos);

    // Tells the job that page 0 was drawn.
    return PAGE_EXISTS;
  }
}
