/*
 * Prints blank score forms on A4-sized pages. The constructor decodes its packed integer arguments
 * into row layout, start number, copy count and page options, then runs a print job at once with
 * this object as the Printable. The print callback draws every page twice, once in the upper half
 * and once in the lower half. Page 0 holds two tables side by side, with rotated column headings
 * and numbered rows. The optional page 1 puts a centred title block in the right half of each
 * form. Every field the callback reads is set in the constructor before printing starts.
 */
import java.awt.Color;
import java.awt.Container;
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
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.Sides;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.RepaintManager;

/**
 * Acts as its own Printable, so the whole print job runs inside the constructor.
 */
class Privatscoreformular extends JInternalFrame implements Printable {

  Container contentpane;

  /**
   * f2 is used for headings and labels, f3 and f3A for the rotated column headings, f31 for row
   * numbers, f4 for the footer and dotted lines, and f4A and f4B for the title lines.
   */
  Font f2 = new Font("Arial", Font.PLAIN, 13);
  Font f4 = new Font("Arioso", Font.PLAIN, 9);
  Font f3 = new Font("Arial", Font.PLAIN, 9);
  Font f3A = new Font("Arial", Font.PLAIN, 8);
  Font f31 = new Font("Arial", Font.BOLD, 9);
  Font f4A = new Font("Arioso", Font.BOLD, 18);
  Font f4B = new Font("Arioso", Font.PLAIN, 16);
  Merlin parent;
  ImageIcon pikimage, coeurimage, karoimage, treffimage;
  /**
   * markgefahr adds coloured boxes around each row number and markteiler adds one dot per row; sw
   * picks grey and white instead of red and green for those boxes.
   */
  boolean markgefahr = false, markteiler = false, sw = true;
  /**
   * print answers NO_SUCH_PAGE from this index on, so 1 prints only the tables and 2 adds the
   * title page.
   */
  int maxseiten = 1;
  /**
   * logoimage and logoicon stay null unless a logo file was found and flag bit 2 asked for it; the
   * title page reads logoicon only when printimage is true.
   */
  Image logoimage = null;
  ImageIcon logoicon;
  boolean printimage;
  /**
   * Holds the three title lines of page 1; the constructor replaces it with the caller's array,
   * which then needs at least three entries when two pages print.
   */
  String rsstr[] = new String[3];
  ImageIcon nordicon;
  boolean duplex;
  /**
   * startnr is the number of the first row; the defaults of 16 rows of 18 points match unit digit
   * 5 of modus.
   */
  int anzcopies, startnr = 1, anzzeilen = 16, zeilenhoehe=18;
  
  /**
   * The tens digit of modus turns on the coloured boxes (1 or more) and colour (2 or more), and
   * its unit digit picks the row layout. copies packs the copy count in the hundreds and the start
   * number in its last two digits.
   */
  Privatscoreformular(Merlin frame, int modus, int markteiler, int flags, String[] modstr, int copies) {
    super(" Privatscoreformular", true, true, true, true);
    maxseiten = 1;
    // Example: 217 gives 2 copies starting at number 17; 100 gives 1 copy and keeps startnr 1,
    // because a remainder of 0 is ignored.
    anzcopies=copies/100;
    if(copies%100>0)startnr=copies%100;
    duplex=false;
    printimage = false;
    rsstr = modstr;
    if (modus / 10 > 0) markgefahr = true;
    if (modus / 10 > 1) sw = false;
    // Each case trades rows against height so the table stays 280 to 289 points tall, e.g. 11 rows
    // of 26 make 286 and 18 rows of 16 make 288; unit digits 8 and 9 keep the defaults.
    switch (modus % 10) {
      case 0:
        anzzeilen = 11;
        zeilenhoehe=26;
        break;
      case 1:
        anzzeilen = 12;
        zeilenhoehe=24;
        break;
      case 2:
        anzzeilen = 13;
        zeilenhoehe=22;
        break;
      case 3:
        anzzeilen = 14;
        zeilenhoehe=20;
        break;
      case 4:
        anzzeilen = 15;
        zeilenhoehe=19;
        break;
      case 5:
        anzzeilen = 16;
        zeilenhoehe=18;
        break;
      case 6:
        anzzeilen = 17;
        zeilenhoehe=17;
        break;
      case 7:
        anzzeilen = 18;
        zeilenhoehe=16;
        break;
    }
    if (markteiler == 1) this.markteiler = true;
    // Bit 1 adds the title page, bit 2 asks for the logo and bit 4 asks for two-sided printing.
    if ((flags & 1) == 1) maxseiten = 2;
    if ((flags & 2) == 2) printimage = true;
    if ((flags & 4) == 4) duplex = true;
    // The PNG is tried before the GIF, both relative to the working directory; with neither file
    // the logo request is dropped, so the title page never reads a null icon.
    if (new File("images/dbv_logo.png").exists())
      nordicon = new ImageIcon("images/dbv_logo.png");
    else if (new File("images/logo.gif").exists())
      nordicon = new ImageIcon("images/logo.gif");
    else
      printimage = false;
    if (printimage) {
      logoimage = nordicon.getImage();
      logoicon = new ImageIcon(logoimage);
    }
    // The page is 595 by 842 points, the A4 size, and the whole sheet is imageable.
    PrinterJob pj = PrinterJob.getPrinterJob();
    pj.setJobName("Privatscoreformulare");
    PageFormat pfd = new PageFormat();
    Paper pa = new Paper();
    pa.setSize(595, 842);

    pa.setImageableArea(0, 0, 595, 842);
    pfd.setPaper(pa);
    // Must be set before printing, because the page footer reads the version fields of parent.
    parent = frame;
    // Double buffering is off while printing. Because the catch below handles every exception,
    // line 128 always turns it back on.
    RepaintManager curm = RepaintManager.currentManager(this);
    curm.setDoubleBufferingEnabled(false);
    pj.setPrintable(this, pfd);
    try {
    	// A bad printer index, a missing service or a print failure all end in the catch below.
    	pj.setPrintService(frame.printerservices[frame.printer]);
    	HashPrintRequestAttributeSet hset=new HashPrintRequestAttributeSet();
    	if(anzcopies>1) hset.add(new Copies(anzcopies));
    	if(duplex) hset.add(Sides.DUPLEX);
    	// Blocks while the printing system calls print for page 0, then 1 and so on, until it
    	// answers NO_SUCH_PAGE.
    	pj.print(hset);
    }
    catch (Exception ex) {
    	// The user sees the exception message in a dialog, and the constructor still returns
    	// normally.
    	ex.printStackTrace();
    	JOptionPane.showMessageDialog(null, "Privatscoreformulare konnten nicht gedruckt werden:\n" + ex.getMessage(),
    		"Druckfehler", JOptionPane.ERROR_MESSAGE);
    }
    curm.setDoubleBufferingEnabled(true);
  }

  /**
   * Writes no fields, so a page index asked for more than once is drawn the same way each time.
   */
  @Override public int print(Graphics g, PageFormat seitenformat, int seitenIndex) throws PrinterException {
    if (seitenIndex >= maxseiten) return NO_SUCH_PAGE;
    Graphics2D g2 = (Graphics2D) g;
    int fonthoehe = g2.getFontMetrics().getHeight();
    double height = seitenformat.getImageableHeight();
    double width = seitenformat.getImageableWidth();
    g2.setColor(Color.black);
    g2.translate(0f, 0f);
    double druckerxoffset = 0D;
    // Shifts everything on the page 10 points up.
    g2.translate((int)(druckerxoffset), -10);
    // On the 842-point page halbeHoehe is 421, so the lower form is drawn 421 points below the
    // upper one.
    int halbeHoehe = (int) ((height) / 2.0);
    // Fixed whatever the printer reports, so width / 2. is 297.5 and width / 2. + width / 4. is
    // 446.25, the middle of the right half.
    width = 595;
	if (seitenIndex == 1) {
		int plusy=0;
		for (int j = 0; j < 2; j++) {
			if (printimage) {
				// The logo is 150 by 81 points at y 65 and ends at 146; plusy then moves the text
				// down 40, and the first title line down 80 to 175, below the logo.
				g2.drawImage(logoicon.getImage(), (int) (width / 2. + width / 4. - 75),
					65 + j * halbeHoehe, 150, 81, this);
				plusy=40;
			}
			g2.setFont(f4A);
			String text = rsstr[0];
			g2.drawString(text,
				(int) (width / 2. + width / 4. - g2.getFontMetrics(f4A).stringWidth(text) / 2),
				95 + 2*plusy + j * halbeHoehe);
			g2.setFont(f4B);
			text = rsstr[1];
			g2.drawString(text,
				(int) (width / 2. + width / 4. - g2.getFontMetrics(f4B).stringWidth(text) / 2),
				165 + plusy + j * halbeHoehe);
			text = rsstr[2];
			g2.drawString(text,
				(int) (width / 2. + width / 4. - g2.getFontMetrics(f4B).stringWidth(text) / 2),
				190 + plusy + j * halbeHoehe);
			g2.setFont(f2);
			text = "Privatscore für Paarnummer:";
			// The label is centred together with five extra dots, leaving room for the dotted
			// entry line drawn after it.
			g2.drawString(text,
				(int) (width / 2. + width / 4.
				- g2.getFontMetrics(f2).stringWidth(text+".....") / 2),
				240 + plusy + j * halbeHoehe);
			text = "Durchgang:";
			g2.drawString(text,
				(int) (width / 2. + width / 4.
				- g2.getFontMetrics(f2).stringWidth(text+"...") / 2), 320 + plusy + j * halbeHoehe);
			// The dotted entry lines sit one point below their labels, at the centre plus half the
			// label width in f2.
			g2.setFont(f4);
			text=".......";
			g2.drawString(text,
				(int) (width / 2. + width / 4. + g2.getFontMetrics(f2).stringWidth("Privatscore für Paarnummer:") / 2),
				241 + plusy + j * halbeHoehe);
			text=".....";
			g2.drawString(text,
				(int) (width / 2. + width / 4. + g2.getFontMetrics(f2).stringWidth("Durchgang:") / 2),
				321 + plusy + j * halbeHoehe);
			text="..........................................................................";
			g2.drawString(text,
				(int) (width / 2. + width / 4. - g2.getFontMetrics(f4).stringWidth(text) / 2),
				275 + plusy + j * halbeHoehe);
		}
	}
    if (seitenIndex == 0) {
      // With sw true both colours are replaced by light grey and white.
      Color farbe1 = new Color(255, 160, 160), farbe2 = new Color(160, 255, 160);
      if(sw) {
      	farbe1=Color.lightGray;
      	farbe2=Color.white;
      }
      for (int j = 0; j < 2; j++) {
        g2.setFont(f2);
        // In two-page mode these headings appear on the title page instead, so here they are
        // printed only for one page, centred in each half at y 40.
        if (maxseiten == 1) {
          String text = "Privatscore für Paarnummer:";
          g2.drawString(text, (int) (width / 2.0 - g2.getFontMetrics().stringWidth(text)) / 2, 40 + j * halbeHoehe);
          text = "Durchgang:";
          g2.drawString(text, (int) (width / 2.0 + ((width / 2.0 - g2.getFontMetrics().stringWidth(text)) / 2.0)), 40 + j * halbeHoehe);
        }
        g2.setFont(f3);
        // The rotation turns the headings anticlockwise so they read upward; the rotated bounds of
        // "Alleinspieler" give grenzen.height, the text length, which sets how far below y 52 the
        // table body starts.
        AffineTransform at = AffineTransform.getTranslateInstance(0, 0);
        at.rotate(Math.toRadians(-90));
        FontRenderContext frc = g2.getFontRenderContext();
        TextLayout tl = new TextLayout("Alleinspieler", f3, frc);
        Shape outline = tl.getOutline(at);
        Rectangle grenzen = outline.getBounds();
        // outline is replaced before the first fill, so the heading drawn at x 62 is "gespielt
        // als".
        tl = new TextLayout("gespielt als", f3, frc);
        outline = tl.getOutline(at);
        Rectangle weitereGrenzen = outline.getBounds();
        // Each heading moves the origin to its column, fills, moves 269.5 right for the copy in
        // the right table, then moves back so the origin x is 2 again. Example: 62 draws at 62 and
        // 331.5, subtracting 32 + 297.5 returns to 2, and the next move of 80 lands at 82.
        g2.translate(62, grenzen.height + 52 + j * halbeHoehe);
        g2.fill(outline);
        g2.translate(width / 2. - 28, 0);
        g2.fill(outline);
        g2.translate(-(32 + width / 2), 0);
        tl = new TextLayout("Gegner", f3, frc);
        outline = tl.getOutline(at);
        weitereGrenzen = outline.getBounds();
        g2.translate(80, 0);
        g2.fill(outline);
        g2.translate(width / 2. - 28, 0);
        g2.fill(outline);
        g2.translate(-(52 + width / 2), 0);
        tl = new TextLayout("Alleinspieler", f3, frc);
        outline = tl.getOutline(at);
        g2.translate(100, 0);
        g2.fill(outline);
        g2.translate(width / 2. - 28, 0);
        g2.fill(outline);
        g2.translate(-(72 + width / 2), 0);
        tl = new TextLayout("Board-Nr.", f3, frc);
        outline = tl.getOutline(at);
        weitereGrenzen = outline.getBounds();
        g2.translate(40, 0);
        g2.fill(outline);
        g2.translate(width / 2. - 28, 0);
        g2.fill(outline);
        g2.translate(-(12 + width / 2), 0);
        tl = new TextLayout("Kontrakt", f3, frc);
        outline = tl.getOutline(at);
        weitereGrenzen = outline.getBounds();
        g2.translate(127, 0);
        g2.fill(outline);
        g2.translate(width / 2. - 28, 0);
        g2.fill(outline);
        g2.translate(-(99 + width / 2), 0);
        tl = new TextLayout("Resultat", f3, frc);
        outline = tl.getOutline(at);
        weitereGrenzen = outline.getBounds();
        g2.translate(155, 0);
        g2.fill(outline);
        g2.translate(width / 2. - 28, 0);
        g2.fill(outline);
        g2.translate(-(127 + width / 2), 0);
        tl = new TextLayout("Ausspiel", f3, frc);
        outline = tl.getOutline(at);
        weitereGrenzen = outline.getBounds();
        g2.translate(175, 0);
        g2.fill(outline);
        g2.translate(width / 2. - 28, 0);
        g2.fill(outline);
        g2.translate(-(147 + width / 2), 0);
        tl = new TextLayout("Bemerkungen", f3A, frc);
        outline = tl.getOutline(at);
        weitereGrenzen = outline.getBounds();
        g2.translate(280, 0);
        g2.fill(outline);
        g2.translate(width / 2. - 28, 0);
        g2.fill(outline);
        // Brings x back to 0 and removes the heading offset but keeps j * halbeHoehe, so the rest
        // of this pass draws in local coordinates of its half; passes 0 and 1 end at offsets 0 and
        // 421.
        g2.translate(-(254 + width / 2), -grenzen.height - 52);
        String text = "Score";
        // Right-table positions are left positions plus 269.5, e.g. the Score centre 225 becomes
        // 494.5.
        g2.drawString(text, 225 - (g2.getFontMetrics().stringWidth(text)) / 2, grenzen.height + 20);
        g2.drawString(text, (int) (width / 2. + 197 - (g2.getFontMetrics().stringWidth(text)) / 2), grenzen.height + 20);
        text = "+";
        // The Score column is split into + and - halves by the rule at x 225, which starts below
        // the Score label at grenzen.height + 27.
        g2.drawString(text, 205 - (g2.getFontMetrics().stringWidth(text)) / 2, grenzen.height + 45);
        g2.drawString(text, (int) (width / 2. + 177 - (g2.getFontMetrics().stringWidth(text)) / 2), grenzen.height + 45);
        text = "-";
        g2.drawString(text, 245 - (g2.getFontMetrics().stringWidth(text)) / 2, grenzen.height + 45);
        g2.drawString(text, (int) (width / 2. + 217 - (g2.getFontMetrics().stringWidth(text)) / 2), grenzen.height + 45);
        g2.drawLine(30, 50, 295, 50);
        // Vertical rules run from y 50 down to the bottom of the last row.
        g2.drawLine(30, 50, 30, grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine(50, 50, 50, grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine(70, 50, 70, grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine(90, 50, 90, grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine(110, 50, 110, grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine(145, 50, 145, grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine(165, 50, 165, grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine(185, 50, 185, grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine(225, grenzen.height + 27, 225, grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine(265, 50, 265, grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine(295, 50, 295, grenzen.height + 54 + anzzeilen * zeilenhoehe);
        // Bottom of the heading row; row i ends at grenzen.height + 54 + i * zeilenhoehe.
        g2.drawLine(30, grenzen.height + 54, 295, grenzen.height + 54);
        g2.drawLine((int) (width / 2. + 2), 50, (int) (267 + width / 2.), 50);
        g2.drawLine((int) (2 + width / 2.), 50, (int) (2 + width / 2.), grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine((int) (22 + width / 2.), 50, (int) (22 + width / 2.), grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine((int) (42 + width / 2.), 50, (int) (42 + width / 2.), grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine((int) (62 + width / 2.), 50, (int) (62 + width / 2.), grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine((int) (82 + width / 2.), 50, (int) (82 + width / 2.), grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine((int) (117 + width / 2.), 50, (int) (117 + width / 2.), grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine((int) (137 + width / 2.), 50, (int) (137 + width / 2.), grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine((int) (157 + width / 2.), 50, (int) (157 + width / 2.), grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine((int) (197 + width / 2.), grenzen.height + 27, (int) (197 + width / 2.), grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine((int) (237 + width / 2.), 50, (int) (237 + width / 2.), grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine((int) (267 + width / 2.), 50, (int) (267 + width / 2.), grenzen.height + 54 + anzzeilen * zeilenhoehe);
        g2.drawLine((int) (2 + width / 2.), grenzen.height + 54, (int) (267 + width / 2.), grenzen.height + 54);
        // A frame two points outside both tables, with a divider at x 297.5, gives each form a
        // double border.
        g2.drawLine(28, 48, (int) (269 + width / 2.), 48);
        g2.drawLine(28, grenzen.height + 56 + anzzeilen * zeilenhoehe, (int) (269 + width / 2.), grenzen.height + 56 + anzzeilen * zeilenhoehe);
        g2.drawLine((int) (width / 2.), 48, (int) (width / 2.), grenzen.height + 56 + anzzeilen * zeilenhoehe);
        g2.drawLine(28, 48, 28, grenzen.height + 56 + anzzeilen * zeilenhoehe);
        g2.drawLine((int) (269 + width / 2.), 48, (int) (269 + width / 2.), grenzen.height + 56 + anzzeilen * zeilenhoehe);
        // The right table continues the numbering: with the defaults the left one shows 1 to 16
        // and the right one 17 to 32.
        for (int i = 1; i <= anzzeilen; i++) {
          if (markgefahr) {
            // With n = row number - 1, v = (n + n / 4) % 4; bit 0 of v paints the upper and lower
            // boxes in farbe1, and bit 1 the side boxes. Numbers 1 to 4 give v 0 to 3, 5 gives (4
            // + 1) % 4 = 1 and 8 gives 0; the pattern repeats every 16 numbers.
            if (((i + startnr - 2) + (i + startnr - 2) / 4) % 4 % 2 == 1) {
              g2.setColor(farbe1);
              // For row 1 with height 18, the upper box spans +55 to +61 below grenzen.height, the
              // side boxes +60 to +66 and the lower box +66 to +72, ending at the row line.
              g2.fillRect(37, grenzen.height + 55 + (i - 1) * zeilenhoehe, 6, zeilenhoehe/3);
              g2.fillRect(37, grenzen.height + 54 + zeilenhoehe/3*2 + (i - 1) * zeilenhoehe, 6, zeilenhoehe/3);
            }
            else {
              g2.setColor(farbe2);
              g2.fillRect(37, grenzen.height + 55 + (i - 1) * zeilenhoehe, 6, zeilenhoehe/3);
              g2.fillRect(37, grenzen.height + 54 + zeilenhoehe/3*2 + (i - 1) * zeilenhoehe, 6, zeilenhoehe/3);
            }
            // Same rule with n shifted by anzzeilen, so the right table follows its own numbers.
            if (((i + startnr + anzzeilen - 2) + (i + startnr + anzzeilen - 2) / 4) % 4 % 2 == 1) {
              g2.setColor(farbe1);
              g2.fillRect((int) (width / 2. + 9), grenzen.height + 55 + (i - 1) * zeilenhoehe, 6, zeilenhoehe/3);
              g2.fillRect((int) (width / 2. + 9), grenzen.height + 54 + zeilenhoehe/3*2 + (i - 1) * zeilenhoehe, 6, zeilenhoehe/3);
            }
            else {
              g2.setColor(farbe2);
              g2.fillRect((int) (width / 2. + 9), grenzen.height + 55 + (i - 1) * zeilenhoehe, 6, zeilenhoehe/3);
              g2.fillRect((int) (width / 2. + 9), grenzen.height + 54 + zeilenhoehe/3*2 + (i - 1) * zeilenhoehe, 6, zeilenhoehe/3);
            }
            if (((i + startnr - 2) + (i + startnr - 2) / 4) % 4 / 2 == 1) {
              g2.setColor(farbe1);
              g2.fillRect(31, grenzen.height + 55 + (zeilenhoehe/3-1) + (i - 1) * zeilenhoehe, 6, zeilenhoehe/3);
              g2.fillRect(43, grenzen.height + 55 + (zeilenhoehe/3-1) + (i - 1) * zeilenhoehe, 6, zeilenhoehe/3);
            }
            else {
              g2.setColor(farbe2);
              g2.fillRect(31, grenzen.height + 55 + (zeilenhoehe/3-1) + (i - 1) * zeilenhoehe, 6, zeilenhoehe/3);
              g2.fillRect(43, grenzen.height + 55 + (zeilenhoehe/3-1) + (i - 1) * zeilenhoehe, 6, zeilenhoehe/3);
            }
            if (((i + startnr + anzzeilen - 2) + (i + startnr + anzzeilen - 2) / 4) % 4 / 2 == 1) {
              g2.setColor(farbe1);
              g2.fillRect((int) (width / 2. + 3), grenzen.height + 55 + (zeilenhoehe/3-1) + (i - 1) * zeilenhoehe, 6, zeilenhoehe/3);
              g2.fillRect((int) (width / 2. + 15), grenzen.height + 55 + (zeilenhoehe/3-1) + (i - 1) * zeilenhoehe, 6, zeilenhoehe/3);
            }
            else {
              g2.setColor(farbe2);
              g2.fillRect((int) (width / 2. + 3), grenzen.height + 55 + (zeilenhoehe/3-1) + (i - 1) * zeilenhoehe, 6, zeilenhoehe/3);
              g2.fillRect((int) (width / 2. + 15), grenzen.height + 55 + (zeilenhoehe/3-1) + (i - 1) * zeilenhoehe, 6, zeilenhoehe/3);
            }
            // Restores black for the numbers and lines that follow.
            g2.setColor(Color.black);
          }
          if (markteiler) {
            // By number % 4, the dot goes at the top for 1, the right for 2, the bottom for 3 and
            // the left for 0, so four consecutive numbers go round the cell.
            if ((i + startnr - 1) % 4 == 1) g2.fillOval(39, grenzen.height + 55 + (i - 1) * zeilenhoehe, 2, 2);
            if ((i + startnr - 1) % 4 == 3) g2.fillOval(39, grenzen.height + 51 + i * zeilenhoehe, 2, 2);
            if ((i + startnr - 1) % 4 == 0) g2.fillOval(31, grenzen.height + 52 + zeilenhoehe/2 + (i - 1) * zeilenhoehe, 2, 2);
            if ((i + startnr - 1) % 4 == 2) g2.fillOval(47, grenzen.height + 52 + zeilenhoehe/2 + (i - 1) * zeilenhoehe, 2, 2);
            if ((i + startnr - 1 + anzzeilen) % 4 == 3) g2.fillOval((int) (width / 2. + 11), grenzen.height + 51 + i * zeilenhoehe, 2, 2);
            if ((i + startnr - 1 + anzzeilen) % 4 == 1) g2.fillOval((int) (width / 2. + 11), grenzen.height + 55 + (i - 1) * zeilenhoehe, 2, 2);
            if ((i + startnr - 1 + anzzeilen) % 4 == 2) g2.fillOval((int) (width / 2. + 19), grenzen.height + 52 + zeilenhoehe/2 + (i - 1) * zeilenhoehe, 2, 2);
            if ((i + startnr - 1 + anzzeilen) % 4 == 0) g2.fillOval((int) (width / 2. + 3), grenzen.height + 52 + zeilenhoehe/2 + (i - 1) * zeilenhoehe, 2, 2);
          }
          g2.setFont(f31);
          text = "" + (i + startnr -1);
          // Left numbers are centred on x 40, the middle of the first column; right numbers end at
          // x 314.5.
          g2.drawString(text, 40 - g2.getFontMetrics().stringWidth(text) / 2, grenzen.height + 57 + zeilenhoehe/2 + (i - 1) * zeilenhoehe);
          text = "" + (i + startnr + anzzeilen - 1);
          g2.drawString(text, (int) (17. + width / 2. - g2.getFontMetrics().stringWidth(text)), grenzen.height + 57 + zeilenhoehe/2 + (i - 1) * zeilenhoehe);
          g2.drawLine(30, grenzen.height + 54 + i * zeilenhoehe, 295, grenzen.height + 54 + i * zeilenhoehe);
          g2.drawLine((int) (width / 2. + 2), grenzen.height + 54 + i * zeilenhoehe, (int) (267 + width / 2.), grenzen.height + 54 + i * zeilenhoehe);
        }
        g2.setFont(f4);
        text = "Privatscorevordruck Merlin V" + parent.versiona + "." + parent.versionb;
        // The fixed y of +356 stays below the table bottom, which is at most +54 + 289 for every
        // layout the constructor sets.
        g2.drawString(text, 35, grenzen.height + 52 + 304);
      }
    }
    return PAGE_EXISTS;
  }
}
