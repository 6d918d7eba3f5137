/*
 * Shows a victory-point table in an internal frame. The constructor gets one value per IMP
 * difference from VP_Neu and lays the values out as column groups in a GridBagLayout, then adds
 * the exit and print buttons supplied by Button. When the parent is a Merlin, a small button in
 * its oFenster container iconifies or raises the frame, and closing removes that button again.
 * Printing reuses the on-screen panel grund: print paints it once, or twice side by side when bit
 * 0x2 of printmodus is set, which the landscape handler sets only while its job runs.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.PropertyVetoException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Siegpunkttabelleneu extends JInternalFrame implements Printable
{
  int anzboards;
  
  JPanel tabell;
  
  Container contentpanesp;
  
  JPanel grund;
  
  /**
   * Values are indexed by IMP difference, in hundredths of a point. Each is shown next to 2000
   * minus itself as the opponent's share, so the two figures in a row add up to 20,00.
   */
  int[] sptab;
  
  /**
   * Bit 0x2 makes print place two copies of the table side by side; any other bits have no effect
   * in print.
   */
  int printmodus = 0;
  
  Font f4 = new Font("Arial", Font.PLAIN, 20);
  
  Font f2 = new Font("Arial", Font.PLAIN, 14);
  
  Font f2b = new Font("Arial", Font.BOLD, 14);
  
  Font f3 = new Font("Arial", Font.BOLD, 12);
  
  /**
   * Stays null unless the parent is a Merlin, and the exit handler checks it before removing the
   * button from oFenster.
   */
  JButton tbut = null;
  
  Font fbut = new Font("Arial",Font.PLAIN,9);
  
  Merlin mer;
  
  DecimalFormat formater;
  
  /**
   * Sets no field and builds no component, so sptab, mer and formater stay null.
   */
  Siegpunkttabelleneu(int anzboards, int[] tab, boolean alt, Merlin me) {
  }
  
  /**
   * Only fills mer and sptab. The anzboards field stays 0, formater stays null, tab is not used
   * and no component is added.
   */
  Siegpunkttabelleneu(int anzboards, int[] tab, Merlin me) {
    this.mer = me;
    this.sptab = (new VP_Neu()).getVP(anzboards);
  }
  
  Siegpunkttabelleneu(int anzbd, Object parent) {
    super("Siegpunkttabelle", true, true, true, true);
    this.anzboards = anzbd;
    // Formats point values for the labels; the symbols set below give a comma as decimal
    // separator.
    this.formater = new DecimalFormat("#0.0");
    this.formater.setDecimalSeparatorAlwaysShown(false);
   
    
    DecimalFormatSymbols fs = this.formater.getDecimalFormatSymbols();
    fs.setGroupingSeparator(' ');
    fs.setDecimalSeparator(',');
    this.formater.setDecimalFormatSymbols(fs);
    
    this.formater.setDecimalFormatSymbols(fs);
    this.formater.setDecimalFormatSymbols(fs);
    // The pattern allows one fraction digit, and raising the minimum to two lifts the maximum to
    // two as well, so 1534 / 100 prints as 15,34.
    this.formater.setMinimumFractionDigits(2);
    // The test compares the exact runtime class name, so any other parent, subclasses of Merlin
    // included, leaves mer and tbut null and gets no button in oFenster.
    if (parent.getClass().getName().equals("Merlin")) {
      this.mer = (Merlin)parent;
      this.tbut = new JButton("SP-Tabelle (" + anzbd + " Bd.)");
      this.tbut.setFont(this.fbut);
      // oFenster is hidden while the button is added and then shown again.
      this.mer.oFenster.setVisible(false);
      this.mer.oFenster.add(this.tbut);
      this.mer.oFenster.setVisible(true);
      this.tbut.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
              try {
                // A right click toggles between iconified and restored, and a left click brings
                // the frame to the front and selects it. A vetoed change is silently ignored.
                if (e.getButton() == MouseEvent.BUTTON3) {
                  if (Siegpunkttabelleneu.this.isIcon()) {
                    Siegpunkttabelleneu.this.setIcon(false);
                  } else {
                    Siegpunkttabelleneu.this
                      .setIcon(true);
                  } 
                }
                if (e.getButton() == MouseEvent.BUTTON1) {
                  Siegpunkttabelleneu.this.moveToFront();
                  Siegpunkttabelleneu.this
                    .setSelected(true);
                } 
              } catch (PropertyVetoException propertyVetoException) {}
            }
          });
    } 
    this.sptab = (new VP_Neu()).getVP(anzbd);
    this.contentpanesp = getContentPane();
    // The title, table and buttons are stacked vertically.
    this.contentpanesp.setLayout(new BoxLayout(this.contentpanesp, BoxLayout.Y_AXIS));
    this.contentpanesp.setBackground(new Color(192, 255, 192));
    this.grund = new JPanel();
    this.grund.setLayout(new BoxLayout(this.grund, BoxLayout.Y_AXIS));
    this.grund.setOpaque(false);
    JLabel titellabel = new JLabel("  Siegpunkttabelle  ");
    titellabel.setOpaque(false);
    titellabel.setFont(this.f4);
    titellabel.setAlignmentX(0.5F);
    this.grund.add(titellabel);
    JLabel titel2label = new JLabel("f\u00fcr " + anzbd + " Boards je Kampf");
    titel2label.setFont(this.f4);
    titel2label.setAlignmentX(0.5F);
    titel2label.setOpaque(false);
    this.grund.add(titel2label);
    this.tabell = new JPanel();
    this.tabell.setOpaque(false);
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.NONE;
    c.weightx = 1.0D;
    c.weighty = 1.0D;
    this.tabell.setLayout(gridbag);
    int anzzeilen = 20;
    // Each group holds a quarter of the entries, rounded up, so the loop bound (entries divided by
    // rows, rounded up) never exceeds four groups. Example: 21 entries give 6 rows and 4 groups,
    // and the last group holds indices 18 to 20 with its remaining rows empty.
    anzzeilen = (this.sptab.length + 3) / 4;
    for (int i = 0; i < (this.sptab.length + anzzeilen - 1) / anzzeilen; i++) {
      JLabel impan = new JLabel(" Impdiff. ", JLabel.CENTER);
      JLabel span = new JLabel(" Siegpunkte ", JLabel.CENTER);
      impan.setFont(this.f2b);
      span.setFont(this.f2b);
      impan.setOpaque(false);
      span.setOpaque(false);
      // Each group takes six grid columns: difference, spacer, own points, separator, opponent's
      // points and a gap column. Row 0 holds the headers, which span the first two columns and the
      // next three.
      c.gridx = i * 6;
      c.gridy = 0;
      c.insets = new Insets(0, 0, 0, 0);
      c.anchor = GridBagConstraints.CENTER;
      c.gridwidth = 2;
      gridbag.setConstraints(impan, c);
      this.tabell.add(impan);
      c.gridx = i * 6 + 2;
      c.gridy = 0;
      c.gridwidth = 3;
      gridbag.setConstraints(span, c);
      this.tabell.add(span);
      c.gridwidth = 1;
      // EAST right-aligns the numbers within their cells.
      c.anchor = GridBagConstraints.EAST;
      // Only groups before the last get the gap column, so no empty column trails the table.
      if (i < (this.sptab.length + anzzeilen - 1) / anzzeilen - 1) {
        JLabel spt20a = new JLabel("      ");
        spt20a.setOpaque(false);
        spt20a.setFont(this.f2);
        c.gridx = i * 6 + 5;
        c.gridy = 1;
        gridbag.setConstraints(spt20a, c);
        this.tabell.add(spt20a);
      } 
      for (int j = 0; j < anzzeilen; j++) {
        // Entries before the last show their plain difference. The last entry, handled in the else
        // branch, gets "ab" before its number. Indices past the end add nothing.
        if (i * anzzeilen + j < this.sptab.length - 1) {
          JLabel spt21 = new JLabel("" + (i * anzzeilen + j));
          spt21.setOpaque(false);
          spt21.setFont(this.f2);
          c.gridx = i * 6;
          c.gridy = j + 1;
          gridbag.setConstraints(spt21, c);
          this.tabell.add(spt21);
          JLabel spt20 = new JLabel(" ");
          spt20.setOpaque(false);
          spt20.setFont(this.f2);
          c.gridx = i * 6 + 1;
          c.gridy = j + 1;
          gridbag.setConstraints(spt20, c);
          this.tabell.add(spt20);
          // Example: a stored 1534 shows 15,34 here and 4,66 in the opponent's column.
          JLabel spt22 = new JLabel(this.formater.format((this.sptab[i * anzzeilen + j] / 100.0F)));
          spt22.setOpaque(false);
          spt22.setFont(this.f2);
          c.gridx = i * 6 + 2;
          c.gridy = j + 1;
          gridbag.setConstraints(spt22, c);
          this.tabell.add(spt22);
          JLabel spt22a = new JLabel(" : ");
          spt22a.setOpaque(false);
          spt22a.setFont(this.f2);
          c.gridx = i * 6 + 3;
          c.gridy = j + 1;
          gridbag.setConstraints(spt22a, c);
          this.tabell.add(spt22a);
          JLabel spt23 = new JLabel(this.formater.format(((2000 - this.sptab[i * anzzeilen + j]) / 100.0F)));
          spt23.setOpaque(false);
          spt23.setFont(this.f2);
          c.gridx = i * 6 + 4;
          c.gridy = j + 1;
          gridbag.setConstraints(spt23, c);
          this.tabell.add(spt23);
        } else if (i * anzzeilen + j == this.sptab.length - 1) {
          JLabel spt20 = new JLabel(" ");
          spt20.setOpaque(false);
          spt20.setFont(this.f2);
          c.gridx = i * 6 + 1;
          c.gridy = j + 1;
          gridbag.setConstraints(spt20, c);
          this.tabell.add(spt20);
          JLabel spt21 = new JLabel("ab " + (i * anzzeilen + j));
          spt21.setOpaque(false);
          spt21.setFont(this.f2);
          c.gridx = i * 6;
          c.gridy = j + 1;
          gridbag.setConstraints(spt21, c);
          this.tabell.add(spt21);
          JLabel spt22 = new JLabel(this.formater.format((this.sptab[i * anzzeilen + j] / 100.0F)));
          spt22.setOpaque(false);
          spt22.setFont(this.f2);
          c.gridx = i * 6 + 2;
          c.gridy = j + 1;
          gridbag.setConstraints(spt22, c);
          this.tabell.add(spt22);
          JLabel spt22a = new JLabel(" :  ");
          spt22a.setOpaque(false);
          spt22a.setFont(this.f2);
          c.gridx = i * 6 + 3;
          c.gridy = j + 1;
          gridbag.setConstraints(spt22a, c);
          this.tabell.add(spt22a);
          JLabel spt23 = new JLabel(this.formater.format(((2000 - this.sptab[i * anzzeilen + j]) / 100.0F)));
          spt23.setOpaque(false);
          spt23.setFont(this.f2);
          c.gridx = i * 6 + 4;
          c.gridy = j + 1;
          gridbag.setConstraints(spt23, c);
          this.tabell.add(spt23);
        } 
      } 
    } 
    // Adds a 10 pixel gap above the table and keeps any existing border inside it.
    this.tabell.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0), this.tabell.getBorder()));
    this.tabell.setAlignmentX(0.5F);
    this.grund.add(this.tabell);
    // The padding is applied first and the black line then wraps it, so the line sits 10 pixels
    // outside the content.
    this.grund.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10), this.grund.getBorder()));
    this.grund.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black, 1), this.grund
          .getBorder()));
    // The plain JPanel has FlowLayout, so grund keeps its preferred size.
    JPanel scroll = new JPanel();
    scroll.setOpaque(false);
    scroll.add(this.grund);
    this.contentpanesp.add(scroll);
    this.contentpanesp.add(getspbutton());
  }
  
  public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
    // The whole table fits on one page: index 0 returns PAGE_EXISTS and every later index
    // returns NO_SUCH_PAGE.
    if (pageIndex >= 1)
      return NO_SUCH_PAGE; 
    Graphics2D g2 = (Graphics2D)g;
    Color col1 = Color.black;
    Font f = new Font("Arial", Font.PLAIN, 12);
    double height = pageFormat.getImageableHeight();
    double width = pageFormat.getImageableWidth();
    g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
    g2.setColor(col1);
    g2.setFont(f);
    // Each copy is centred in its own slot of width divided by anztab.
    int anztab = ((this.printmodus & 0x2) != 0) ? 2 : 1;
    // The printed width comes from grund's current on-screen bounds, so the frame must already
    // have been laid out.
    Rectangle r = this.grund.getBounds();
    String fusstr = "";
    String titel2label = "";
    
    titel2label = " " + this.anzboards + " Boards";
    fusstr = "Siegpunkttabelle f\u00fcr" + titel2label;
    for (int i = 0; i < anztab; i++) {
      // The footer is centred within each slot, one line height above the bottom of the imageable
      // area, and is drawn before the shift below.
      g2.drawString(fusstr, (int)((width / anztab * i) + ((width / anztab) - g2.getFontMetrics().stringWidth(fusstr)) / 2.0D), (int)height - g2.getFontMetrics().getHeight());
    } 
    g2.setColor(Color.black);
    // From here on everything moves 20 down, and the clip ends two line heights above the bottom
    // so the table stays off the footer.
    g2.translate(0.0D, 20.0D);
    g2.setClip(0, 0, (int)width, (int)(height - 20.0D - (g2.getFontMetrics().getHeight() * 2)));
    g2.setColor(Color.black);
    for (int j = 0; j < anztab; j++) {
      // Example: an 842 point width with two copies gives 421 per slot, so a 380 wide panel lands
      // at 20.5 and 441.5, 50 below the clip top. Undoing the shift after each copy keeps the
      // offsets from adding up.
      g2.translate((width / anztab * j) + ((width / anztab) - r.width) / 2.0D, 50.0D);
      this.grund.printAll(g2);
      g2.translate(-((width / anztab * j) + ((width / anztab) - r.width) / 2.0D), -50.0D);
    } 
    return PAGE_EXISTS;
  }
  
  private JPanel getspbutton() {
    JPanel buttonpane = new JPanel();
    Button bu = new Button();
    Button bu2 = new Button();
    // The Merlin button is removed only if one was created, and the frame is then just hidden, not
    // disposed.
    bu.exitbutton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            if (Siegpunkttabelleneu.this.tbut != null) {
              Siegpunkttabelleneu.this.mer.oFenster.setVisible(false);
              Siegpunkttabelleneu.this.mer.oFenster.remove(Siegpunkttabelleneu.this.tbut);
              Siegpunkttabelleneu.this.mer.oFenster.setVisible(true);
            } 
            Siegpunkttabelleneu.this.setVisible(false);
          }
        });
    buttonpane.add(bu.exitbutton);
    buttonpane.add(bu.printbutton);
    bu.printbutton.setToolTipText("Tabelle ausdrucken");
    // Prints directly with the current printmodus, which is 0 unless the landscape handler is
    // mid-job, so normally one table is printed.
    bu.printbutton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            PrinterJob pj = PrinterJob.getPrinterJob();
            pj.setJobName("Siegpunkttabelle");
            PageFormat pfd = new PageFormat();
            Paper pa = new Paper();
            pa.setSize(595.559D, 841.606D);
            // The imageable area starts at the paper's corner, so print adds no margin of its own
            // beyond its offsets.
            pa.setImageableArea(0.0D, 0.0D, 595.0D, 841.0D);
            pfd.setPaper(pa);
            pfd.setOrientation(PageFormat.LANDSCAPE);
            HashPrintRequestAttributeSet hset = new HashPrintRequestAttributeSet();
            pj.setPrintable(Siegpunkttabelleneu.this, pfd);
            try {
              // The job goes straight to the printer selected in Merlin without a dialog. Any
              // failure is logged and shown in an error message.
              pj.setPrintService(Siegpunkttabelleneu.this.mer.printerservices[Siegpunkttabelleneu.this.mer.printer]);
              pj.print(hset);
            } catch (Exception ex) {
              ex.printStackTrace();
              JOptionPane.showMessageDialog(Siegpunkttabelleneu.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Siegpunkttabelle",JOptionPane.ERROR_MESSAGE);
            } 
          }
        });
    bu2.printbutton.setText("Drucke quer");
    bu2.printbutton.setToolTipText("2 Tabellen je Seite ausdrucken (Querformat)");
    // Prints two tables per sheet: bit 0x2 is set for this job and printmodus is restored from
    // palt afterwards, also when the dialog is cancelled or printing fails.
    bu2.printbutton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            PrinterJob pj = PrinterJob.getPrinterJob();
            pj.setJobName("Siegpunkttabelle");
            PageFormat pfd = new PageFormat();
            Paper pa = pfd.getPaper();
            pa.setSize(576.0D, 842.0D);
            pa.setImageableArea(36.0D, 0.0D, 504.0D, 842.0D);
            pfd.setPaper(pa);
            int palt = Siegpunkttabelleneu.this.printmodus;
            Siegpunkttabelleneu.this.printmodus |= 0x2;
            pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
            pj.setPrintable(Siegpunkttabelleneu.this, pfd);
            try {
              // A failure to preselect Merlin's printer is ignored, since the dialog that follows
              // still lets the user pick one.
              pj.setPrintService(Siegpunkttabelleneu.this.mer.printerservices[Siegpunkttabelleneu.this.mer.printer]);
            } catch (Exception exception) {}
            if (pj.printDialog())
              try {
                // print runs inside this handler, so bit 0x2 is still set while the job calls
                // print(Graphics, PageFormat, int).
                pj.print();
              } catch (Exception ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(Siegpunkttabelleneu.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Siegpunkttabelle",JOptionPane.ERROR_MESSAGE);
              }  
            Siegpunkttabelleneu.this.printmodus = palt;
          }
        });
    return buttonpane;
  }
}
