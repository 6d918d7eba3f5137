/*
 * Shows, prints and exports the ranked result list of one class for one session, standing or final
 * stage. Every constructor runs setanz, which reads the class from the parent window, collects
 * entries without ranking in owv and walks each group's linked ranking through getergpane, filling
 * tabzeile and kopf. It then builds one JTable per group, plus one for unranked entries, on top of
 * ErgebnisModel. The button pane adds print, HTML save and close handlers; closing writes the
 * column order and widths back to the ini file setanz read them from. Printing runs through print,
 * which lays out the whole list again for each page and finds page breaks through the shared posy,
 * starty, transstartv and maxseiten. The write methods turn the same data into HTML, text, CSV and
 * spreadsheet output.
 */
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.print.Printable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormatSymbols;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.RepaintManager;
import java.io.BufferedWriter;
import jxl.write.Label;
import jxl.write.WritableSheet;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.io.ObjectInputStream;
import java.util.StringTokenizer;
import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.print.PrinterException;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Internal frame with the result list of one class and session; setanz builds the whole window,
 * one table per group plus one for pairs without ranking.
 *
 * Internal frame listing pair results in one JTable per group. It implements Printable so the
 * print button can pass itself to the PrinterJob.
 *
 * Result list window for one class; the two write methods export the ranking of every group as a
 * text table or as semicolon-separated lines.
 *
 * Internal frame that lays out a pair result list for printing and writes it as HTML.
 *
 * Internal frame that prints a pair result list via Printable. The print methods move the shared
 * cursor posy down the page and return it, so each call continues where the last one stopped.
 */
class PaarErgebnisListe extends JInternalFrame
    implements Printable {
  KlasseNeu3 klasse; // Verknuepfte Klasse
  /**
   * Session shown. With awd it indexes klasse.paardurchgang and each entry's punkte and einzel
   * lists, and it sets how many per-session columns the standing modes show.
   */
  int aktdurch;
  int anzdurch;
  TurnierFenster parent;
  int aktklasse;
  /**
   * Output mode. ergmodus % 10 picks the title, button text, column set and settings file: 0
   * session, 1 standing after the session, 2 and 5 final, 3 corrected final, 4 after boards, 6
   * session listed by position without places, 7 after a round. ergmodus / 10 is the round number
   * used in mode 7, so 37 means mode 7 after round 3.
   */
  int ergmodus;
  /**
   * One Vector per table, in table order. Each holds one Vector of cell values per row. getergpane
   * fills the ranked groups, getow fills the extra unranked table at index anzgruppe, and
   * ErgebnisModel reads rows straight from here.
   */
  Vector tabzeile = new Vector();

  Font f1; // normaler Ausdruck
  Font f2; // Ueberschriften
  Font f3; // Uebr Zeilen
  Font f3a; // Uebr Zeilen eng
  Font f4; // Ergebniszeilen
  Font f5; // Zusatzzeilen
  Font f6; // Mittelteil buchen
  Font f7; // Ueberschriften beim Drucken
  Font f8; // Zusatzzeilen

  // Faktor Bildschirm
  double scfac;

  int helpan;

  Container contentpane;

  String titel = "";
  String turt = "";
  String lf = System.getProperty("line.separator");

  Turnier turnier;
  Vector indexvector;

  boolean individual;

  /**
   * Shared vertical cursor in page coordinates. print resets it for each page, then printgruppeneu
   * and printohnewertungneu move it down line by line and return the new value, so each call
   * carries on where the last one stopped.
   */
  int posy = 0;

  // x-Koordinaten
  int posx[];
  int posx1[]; // Zusatz
  int posz[]; // gespiegelte posx
  boolean ohnewertung; // Ausdruck ohne Wertungseinteilung

  /**
   * Number of pages the PrinterJob may request. The print handler sets it to 1. print raises it to
   * pi + 2 whenever page pi overflows, so the job keeps asking for pages until one page holds the
   * rest of the list.
   */
  int maxseiten;
  Vector namen;
  /**
   * Y position of the first line that did not fit on the current page, or 0 while none has been
   * found. print copies it into transstartv as the top of the next page.
   */
  int starty;
  /**
   * Y offset at which each page starts, indexed by page. The print handler sets entry 0 to 0, and
   * rendering page pi writes entry pi + 1. A page can only be printed after its predecessor has
   * been rendered.
   */
  Vector transstartv;
  boolean team;
  boolean liga;
  int namenindex;
  boolean neueseite;
  JScrollPane ergscroll[];
  String ergart;
  int anzspalten;
  int anzgruppe;
  int maxgruppe;
  /**
   * Index in an entry's punkte[awd] array of the link to the next entry in ranking order: 7 in
   * mode 0 and 8 otherwise. The place value sits two slots further on.
   */
  int nextindex;
  /**
   * Index into punkte used for all totals. It is aktdurch, or anzdurch in the final modes 2, 3 and
   * 5.
   */
  int awd;
  int anzow; // Ausgewaehltes ow
  /**
   * Its absolute value ein picks the triple in a punkte array that holds the totals: pkt[3 * ein]
   * are the scored tenths and pkt[3 * ein + 1] the maximum or board count. So 0 reads pkt[0] and
   * pkt[1], and 1 reads pkt[3] and pkt[4]. The value -1 also turns on the CP column.
   */
  int einzel;

  /**
   * gruppenindex[i] is the position in namen of the i-th displayed group. Only the first anzgruppe
   * slots are filled.
   */
  int gruppenindex[];
  DecimalFormat pktformater;
  DecimalFormat pkt2formater;
  DecimalFormat prozentformater;
  DecimalFormat impformater;

  /**
   * Entry codes (group * 100 + position) of entries listed without ranking. The ranking walks step
   * over them and getow prints them separately.
   */
  Vector<Integer> owv;

  /**
   * Prefixes for the class assignment column in mode 5, indexed by the value GetZu.getzuordnung
   * returns for an entry.
   */
  String klb[] = { "- ", "T ", "A " };

  /**
   * One JTable per ranked group in gruppenindex order, plus a last one for unranked entries when
   * ohnewertung is set.
   */
  JTable tabe[];
  /**
   * Saved column order. spalten[j] is the saved position of logical column j; it is loaded from
   * the ini file and rebuilt from the view order when the window closes. The initial empty array
   * means no saved order.
   */
  int spalten[] = new int[0];
  int breite[] = new int[0];
  /**
   * Column mapping of the first table, copied from its ErgebnisModel.pos. printohnewertungneu uses
   * posi[k] + 1 to find where logical column k is drawn.
   */
  int posi[];
  /**
   * Working map from logical column to position. It is allocated by the first ErgebnisModel,
   * reused by the following ones, and used by the close handler to save the order.
   */
  int invers[];
  /**
   * posb[c] is the breite slot holding the width of model column c, so saved widths follow their
   * columns when the order changes.
   */
  int posb[];
  /**
   * breitecp is the saved width of the CP column, cpposalt its saved position (written back
   * unchanged), and poscp the number of columns getergpane counts up to and including CP, after
   * which the per-session columns are placed.
   */
  int breitecp, cpposalt, poscp;

  Vector kopf;
  String turart;
  Properties prop;

  JButton nbut; // Button fuer naechsten Wochentag bzw Runde
  int anzb; // Anzahl Buttons

  Date scorezeit; // Ab wann Ergebnis gescort
  Date druckzeit;
  SimpleDateFormat zeitformat;
  /**
   * Bit set read by the HTML and text writers: bit 1 shows the number column, bit 2 the CP column,
   * bit 4 the per-session columns, bit 8 links entries to privatlink, and 0x10 adds the remarks
   * column.
   */
  int tabmodus;
  int anzhalb = 1; // Anzahl der Haelften
  /**
   * True when a carry-over score from punkte[0] is shown before the session columns. Each writer
   * recomputes it from the tournament and class.
   */
  boolean carryover = false;
  String privatlink = "";
  boolean prveinzel = false; // PRV Einzel ?
  boolean dret;
  /**
   * How many copies of the whole list print draws one below the other. It is taken from the print
   * dialog and kept for the next print.
   */
  int anzlisten = 1;
  boolean diagram = false;
  int maxpkt = 0;
  String charset;
  boolean showpos;

  /**
   * Direction labels for the showpos column "Als", indexed by (nralt / 100) % 2.
   */
  String ri[] = { "N/S", "O/W" };
  /**
   * Colour names for the showpos column "Starttisch", indexed by nralt / 200.
   */
  String tf[] = { "Rot", "Gelb", "Blau", "Orange", "Grün", "Lila" };

  // Kopfgrafiken beim Drucken
  boolean printkopf;
  Image kopfimage1;
  Image kopfimage2;
  Image kopfimage3;

  Merlin mer;
  /**
   * True when the tournament date is after mer.stichtag1. SP values of scoreart 2 classes are then
   * stored in hundredths and shown with two decimals.
   */
  boolean to2016;

  /**
   * Uses the parent's current session. was is the output mode (see ergmodus) and kl the class
   * number. Like the other constructors it ends in setanz, which builds the whole window.
   */
  PaarErgebnisListe(TurnierFenster frame, int was, int kl) {
    super("Ergebnisausgabe", true, true, false, true); // Internalframe mit Ueberschrift
    parent = frame;
    aktdurch = parent.aktDurchgang;
    aktklasse = kl;
    ergmodus = was; // Stufe anzeigen
    showpos = false; // Positionen ohne Punktvergabe anzeigen ?
    setanz();
  }

  /**
   * Same as the first constructor, but the session du is given explicitly.
   */
  PaarErgebnisListe(TurnierFenster frame, int was, int kl, int du) {
    super("Ergebnisausgabe", true, true, false, true); // Internalframe mit Ueberschrift
    parent = frame;
    aktdurch = du;
    aktklasse = kl;
    ergmodus = was; // Stufe anzeigen
    showpos = false; // Positionen ohne Punktvergabe anzeigen ?
    setanz();
  }

  /**
   * Same as the previous constructor, but showpos is true, so class 0 gets the extra columns for
   * new pair number, start table and direction.
   */
  PaarErgebnisListe(TurnierFenster frame, int was, int kl, int du, boolean mo) {
    super("Ergebnisausgabe", true, true, false, true); // Internalframe mit Ueberschrift
    parent = frame;
    aktdurch = du;
    aktklasse = kl;
    ergmodus = was; // Stufe anzeigen
    showpos = true; // Positionen ohne Punktvergabe anzeigen ?
    setanz();
  }

    /**
     * Builds the window in a fixed order: header images, parent button, settings file, titles and
     * fonts, name preparation for team windows, unranked entries, group selection, rows through
     * getergpane and getow, then one JTable per table. Later steps read fields set by earlier ones
     * (awd, einzel, namen, owv, gruppenindex, kopf, posb), so the order must not change.
     */
    public void setanz() {
        mer = parent.mer;
        // Decides whether SP values are shown in hundredths; see to2016.
        to2016 = parent.turnier.datum.after(mer.stichtag1);
        printkopf = false;
        // Each enabled header image is scaled to its configured height with its aspect ratio kept.
        // A 400 x 200 image with img1hoch 50 becomes 100 x 50. printkopf turns true when any image
        // is loaded, which also preselects the logo check box.
        if (mer.dein.img1print) {
            ImageIcon imageic = new ImageIcon(mer.dein.img1datei);
            if (imageic != null) {
                Image imageh = imageic.getImage();
                int h = imageh.getHeight(this);
                int w = imageh.getWidth(this);
                kopfimage1 = imageh.getScaledInstance(w * mer.dein.img1hoch / h, mer.dein.img1hoch, Image.SCALE_DEFAULT);
                printkopf = true;
            }
        } else
            kopfimage1 = null;
        if (mer.dein.img2print) {
            ImageIcon imageic = new ImageIcon(mer.dein.img2datei);
            if (imageic != null) {
                Image imageh = imageic.getImage();
                int h = imageh.getHeight(this);
                int w = imageh.getWidth(this);
                kopfimage2 = imageh.getScaledInstance(w * mer.dein.img2hoch / h, mer.dein.img2hoch, Image.SCALE_DEFAULT);
                printkopf = true;
            }
        } else
            kopfimage2 = null;
        if (mer.dein.img3print) {
            ImageIcon imageic = new ImageIcon(mer.dein.img3datei);
            if (imageic != null) {
                Image imageh = imageic.getImage();
                int h = imageh.getHeight(this);
                int w = imageh.getWidth(this);
                kopfimage3 = imageh.getScaledInstance(w * mer.dein.img3hoch / h, mer.dein.img3hoch, Image.SCALE_DEFAULT);
                printkopf = true;
            }
        } else
            kopfimage3 = null;
        tabmodus = 0;
        charset = "utf-8";
        // Closing the frame removes its button from the parent's button bar. Hiding fpane around
        // the change makes the bar lay itself out again.
        addInternalFrameListener(new InternalFrameAdapter() {
            public void internalFrameClosed(InternalFrameEvent e) {
                parent.fpane.setVisible(false);
                parent.fpane.remove(nbut);
                parent.fpane.setVisible(true);
            }
        });
        turnier = parent.turnier;
        individual = false;
        team = false;
        if (turnier.art.equals("Individual")) {
            individual = true;
        }
        // Team windows are recognised by the parent's class name. Team mode changes name handling,
        // unranked detection, columns and fonts below.
        if (parent.getClass().getName().equals("TeamTurnierFenster")) {
            team = true;
        }
        liga = turnier.art.equals("Liga") || turnier.art.equals("Pokal");
        // The parent's class list starts at minKlasse, so the class number is shifted by it. With
        // minKlasse 1, class 1 is element 0.
        klasse = parent.klasse.elementAt(aktklasse
                - parent.turnier.minKlasse);
        PaarDurchgangNeu5 tdakt = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktdurch);
        // anzb starts at the parent's board count and appears in mode 4 titles and button text.
        anzb = parent.barometerstatus3;
        // scorezeit is the time stamp stored as the last element of the first row of the first
        // board, taken only when that row has more than one element. The footer of the last
        // printed page shows it as "Stand". Only the team branch copes with a missing session or
        // an empty board list.
        if (team) {
            scorezeit = null;
            if (tdakt != null && tdakt.boards.size() > 0) {
                Vector v = (Vector) tdakt.boards.elementAt(0);
                Vector vv = (Vector) v.elementAt(0);
                if (vv.size() > 1) {
                    scorezeit = (Date) vv.lastElement();
                }
            }
        } else {
            Vector v = (Vector) tdakt.boards.elementAt(0);
            Vector vv = (Vector) v.elementAt(0);
            if (vv.size() > 1) {
                scorezeit = (Date) vv.lastElement();
            } else {
                scorezeit = null;
            }
        }
        zeitformat = new SimpleDateFormat("d.MM.yy  HH:mm 'Uhr'");
        Icon buti = new ImageIcon("images/sieger.gif");
        nbut = new JButton(buti);
        // Button captions indexed by ergmodus % 10. The class name is added in front when the
        // tournament has more than one class.
        String[] turartst = {"Dg. " + aktdurch, "Zw. nach Dg " + aktdurch, "End",
                "End", "Zw. nach " + anzb + " Bd", "End", "Dg. " + aktdurch, "Zw. nach " + ergmodus / 10 + " Rd."};
        if (parent.turnier.maxKlasse > 1) {
            nbut.setText(klasse.bezeichnung + " " + turartst[ergmodus % 10]);
        } else {
            nbut.setText(turartst[ergmodus % 10]);
        }
        parent.fpane.setVisible(false);
        parent.fpane.add(nbut);
        parent.fpane.setVisible(true);
        // Right click toggles the frame between iconified and normal, left click brings it to the
        // front and selects it. A veto from the frame is ignored.
        nbut.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                try {
                    if (e.getButton() == MouseEvent.BUTTON3) {
                        if (isIcon()) {
                            setIcon((false));
                        } else {
                            setIcon(true);
                        }
                    }
                    if (e.getButton() == MouseEvent.BUTTON1) {
                        moveToFront();
                        setSelected(true);
                    }
                } catch (PropertyVetoException exc) {
                }
            }
        });
        // turart picks the settings file: "" for top above 1, "gesamt" for top 1, "IMPS" for 0 and
        // "normgesamt" for negative top, with "t" added in team windows. For top 2 in mode 1 the
        // file is ini/paarerg1.ein.
        if (klasse.top > 0) {
            turart = "gesamt";
            if (klasse.top > 1) {
                turart = "";
            }
        } else {
            turart = "IMPS";
            if (klasse.top < 0) {
                turart = "normgesamt";
            }
        }
        if (team) {
            turart = turart + "t";
        }
        // A missing or unreadable file leaves prop empty. anzspalten is then 0, breite and spalten
        // stay empty, and the width defaults further down apply.
        prop = new Properties();
        try {
            FileInputStream stream = new FileInputStream(
                    "ini/paarerg" + turart + ergmodus + ".ein");
            prop.load(stream);
            stream.close();
        } catch (IOException e) {
            ; // keine Vorbelegung
        }
        // Column i has saved width breite{i} (default 75) and saved position spalte{i} (default
        // i).
        int anzsp = Integer.parseInt(prop.getProperty("anzspalten", "0"));
        breite = new int[anzsp];
        spalten = new int[anzsp];
        for (int i = 0; i < anzsp; i++) {
            breite[i] = Integer.parseInt(prop.getProperty("breite" + i, "75"));
            spalten[i] = Integer.parseInt(prop.getProperty("spalte" + i, "" + i));
        }
        breitecp = Integer.parseInt(prop.getProperty("breitecp", "50"));
        cpposalt = Integer.parseInt(prop.getProperty("poscp", "7"));

        // In mode 4 the board count in the title becomes a total: the boards of sessions below
        // aktdurch whose movestat is set are added to barometerstatus3. With 10 boards scored now
        // and two such sessions of 24 boards, the title says "nach 58 Boards".
        if (ergmodus == 4 && aktdurch > 1) {
            for (int i = 0; i < aktdurch; i++) {
                PaarDurchgangNeu td = (PaarDurchgangNeu) parent.klasse.elementAt(parent.aktKlasse - turnier.minKlasse).paardurchgang.elementAt(i);
                if (td.movestat) {
                    int anzboards = td.boards.size();
                    anzb = anzb + anzboards;
                }
            }
        }
        // Titles indexed by ergmodus % 10; mode 7 takes the round from ergmodus / 10.
        String[] inittitel = {"Ergebnis Durchgang " + aktdurch,
                "Stand nach Durchgang " + aktdurch, "Endergebnis", "Korregiertes Endergebnis", "Ergebnis nach " + anzb + " Boards", "Endergebnis",
                "Ergebnis Durchgang " + aktdurch, "Ergebnis nach Runde " + ergmodus / 10};
        String helpstrtitel = "Butlerwertung";
        if (klasse.top < 0) {
            helpstrtitel = "Paarwertung (CrossIMPs)";
        }
        // Team titles use "Butlerwertung", or "Paarwertung (CrossIMPs)" for negative top.
        String[] initteamtitel = {helpstrtitel + " für Durchgang " + aktdurch,
                helpstrtitel + " Stand nach Durchgang " + aktdurch, helpstrtitel,
                "Korregierte " + helpstrtitel, helpstrtitel + " nach " + parent.barometerstatus + " Boards", helpstrtitel, helpstrtitel + " Durchgang " + aktdurch};
        // In the last session the running standing is the final one, so the team title drops the
        // "Stand nach" wording.
        if ((ergmodus % 10) == 1 && aktdurch == klasse.durchgaenge) {
            initteamtitel[1] = helpstrtitel;
        }
        anzdurch = klasse.durchgaenge;
        // All formats use a comma as decimal separator and a space as grouping separator. Values
        // stored in tenths are divided by 10 before formatting, so 1234 prints as 123,4.
        // prozentformater and impformater add a trailing space.
        pktformater = new DecimalFormat("#0.0");
        pktformater.setMaximumFractionDigits(1);
        pktformater.setMinimumFractionDigits(1);
        DecimalFormatSymbols fs = pktformater.getDecimalFormatSymbols();
        fs.setGroupingSeparator((char) 0x20);
        fs.setDecimalSeparator(',');
        pktformater.setDecimalFormatSymbols(fs);
        pkt2formater = new DecimalFormat("#0.00");
        pkt2formater.setMaximumFractionDigits(2);
        pkt2formater.setMinimumFractionDigits(2);
        pkt2formater.setDecimalFormatSymbols(fs);
        prozentformater = new DecimalFormat("#0.00 ");
        prozentformater.setMaximumFractionDigits(2);
        prozentformater.setMinimumFractionDigits(2);
        prozentformater.setDecimalFormatSymbols(fs);
        impformater = new DecimalFormat("#0.0000 ");
        impformater.setMaximumFractionDigits(4);
        impformater.setMinimumFractionDigits(4);
        impformater.setDecimalFormatSymbols(fs);
        // Preliminary value; it is replaced by kopf.size() once the headers are built.
        anzspalten = 9 + anzdurch;

        indexvector = new Vector();
        transstartv = new Vector();
        // Screen and print fonts come from the settings arrays fname, fstil and fgros at fixed
        // slots.
        f1 = new Font(parent.mer.fname[5], parent.mer.fstil[5],
                parent.mer.fgros[5]);
        f2 = new Font(parent.mer.fname[6], parent.mer.fstil[6],
                parent.mer.fgros[6]);
        f3 = new Font(parent.mer.fname[7], parent.mer.fstil[7],
                parent.mer.fgros[7]);
        f4 = new Font(parent.mer.fname[8], parent.mer.fstil[8],
                parent.mer.fgros[8]);
        f5 = new Font(parent.mer.fname[9], parent.mer.fstil[9],
                parent.mer.fgros[9]);
        f6 = new Font(parent.mer.fname[10], parent.mer.fstil[10],
                parent.mer.fgros[10]);
        // Only the bold and italic bits of fstil[28] and fstil[29] go into these fonts.
        // printgruppeneu reads bit 4 (colour) and bit 8 (underline) of the same values for
        // promoted and relegated names.
        f7 = new Font(parent.mer.fname[28], parent.mer.fstil[28] & 3,
                parent.mer.fgros[28]);
        f8 = new Font(parent.mer.fname[29], parent.mer.fstil[29] & 3,
                parent.mer.fgros[29]);
        f3a = new Font(parent.mer.fname[7], Font.ITALIC, parent.mer.fgros[7]);
        // Team standings after more than two sessions get smaller fixed fonts to make room for the
        // extra columns.
        if (team) {
            titel = initteamtitel[ergmodus % 10];
            if (((ergmodus % 10) == 1) && aktdurch > 2) {
                f4 = new Font("Arial", Font.PLAIN, 10);
                f3 = new Font("Arial", Font.PLAIN, 10);
                f2 = new Font("Arial", Font.BOLD, 10);
            }
        } else {
            titel = inittitel[ergmodus % 10];
            PaarDurchgangNeu6 tdh = (PaarDurchgangNeu6) klasse.paardurchgang.elementAt(aktdurch);
            // If not every table has played all rounds (fewest scored rounds below anzrundenmax),
            // the title becomes an interim one. Equal counts name the round number; otherwise the
            // range is given, so 5 and 7 scored rounds give "Abriss (5 - 7 Runden)".
            if ((ergmodus % 10) == 0 && tdh.anzrundengescortmin < tdh.anzrundenmax) {
                if (klasse.durchgaenge > 1) {
                    titel = "Zwischenstand (Dg. " + aktdurch + ") nach ";
                } else {
                    titel = "Zwischenstand nach ";
                }

                if (tdh.anzrundengescortmax == tdh.anzrundengescortmin) {
                    titel = titel + tdh.anzrundengescortmax + " Runden";
                } else {
                    titel = titel + "Abriss (" + tdh.anzrundengescortmin + " - " + tdh.anzrundengescortmax + " Runden)";
                }
            }
            // Same interim wording for the cumulative standing (mode 1), which names the session
            // range when several sessions are involved.
            if ((ergmodus % 10) == 1 && tdh.anzrundengescortmin < tdh.anzrundenmax) {
                if (klasse.durchgaenge > 1 && aktdurch > 1) {
                    titel = "Zwischenstand (Dg. 1 bis Dg. " + aktdurch + ") nach ";
                } else {
                    titel = "Zwischenstand nach ";
                }

                if (tdh.anzrundengescortmax == tdh.anzrundengescortmin) {
                    titel = titel + tdh.anzrundengescortmax + " Runden";
                } else {
                    titel = titel + "Abriss (" + tdh.anzrundengescortmin + " - " + tdh.anzrundengescortmax + " Runden)";
                }
            }
            if (((ergmodus % 10) == 1) && aktdurch > 2) {
                f4 = new Font("Arial", Font.PLAIN, 11);
            }
        }
        ergart = titel;
        // Tournament line: name and date, or name and year only for a Liga.
        turt = parent.turnier.name + " vom " + parent.datumstring;
        if (turnier.art.equals("Liga")) {
            turt = parent.turnier.name + " " + parent.formatjahr.format(parent.turnier.datum);
        }
        if (parent.turnier.maxKlasse > 1) {
            titel = klasse.bezeichnung + ": " + titel;
        }
        // Both header lines are editable text fields. When one loses focus, its text replaces
        // titel or turt, which print and the HTML export use.
        JTextField kopfl = new JTextField(titel, 0);
        kopfl.setFont(f5);
        JTextField kopfl1 = new JTextField(turt, 0);
        kopfl1.setFont(f5);
        kopfl.setOpaque(false);
        kopfl.setBorder(BorderFactory.createEmptyBorder());
        kopfl.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                titel = ((JTextField) e.getSource()).getText();
                validate();
            }
        });
        kopfl1.setOpaque(false);
        kopfl1.setBorder(BorderFactory.createEmptyBorder());
        kopfl1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                turt = ((JTextField) e.getSource()).getText();
                validate();
            }
        });
        int contentzeile = 0;
        contentpane = getContentPane();
        parent.mer.mainHB.enableHelpKey(contentpane, "tur.ergaus", null);
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        contentpane.setLayout(gridbag);
        // The vertical BoxLayout stacks the panels in the order they are added: tournament line,
        // title, each table with its group label, then the buttons.
        contentpane.setLayout(new BoxLayout(contentpane, BoxLayout.Y_AXIS));

        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridx = 0;
        c.weighty = 0.0;
        c.gridy = contentzeile;
        gridbag.setConstraints(kopfl1, c);
        JPanel p11 = new JPanel();
        p11.add(kopfl1);
        contentpane.add(p11);

        contentzeile++;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridx = 0;
        c.gridy = contentzeile;
        gridbag.setConstraints(kopfl, c);
        JPanel p12 = new JPanel();
        p12.add(kopfl);
        contentpane.add(p12);

        JPanel buttonpane = getbuttonpane();
        // ohnewertung switches on the extra table; it is cleared again further down when no entry
        // qualifies.
        ohnewertung = false;
        awd = aktdurch;
        einzel = 0;
        // einzel and awd by mode: modes 2, 3 and 5 use the final index anzdurch and einzel -1,
        // mode 1 uses -1, mode 4 uses 1, and modes 0, 6 and 7 keep 0. With -1 or 1 the totals come
        // from pkt[3] and pkt[4]; -1 also enables CP.
        if ((ergmodus % 10) > 0 && (ergmodus % 10) < 6) {
            einzel = 1;
        }
        if ((ergmodus % 10) == 1) {
            einzel = -1;
        }
        if (((ergmodus % 10) == 2) || ((ergmodus % 10) == 3)
                || ((ergmodus % 10) == 5)) {
            awd = anzdurch;
            einzel = -1;
        }
        // In a pair window namen is the class's name list itself. In other windows it is element 1
        // of that list, whose pair entries are completed from the team list in element 0.
        if (parent.getClass().getName().equals("PaarTurnierFenster")) {
            namen = klasse.namen;
        } else {
            namen = (Vector) klasse.namen.elementAt(1);
            Vector teamnamen = (Vector) klasse.namen.elementAt(0);
            // First pass: each pair entry gets its remarks rebuilt from its team. Number 1203
            // means team 12, pair 3; with block 10 the team sits at teamnamen[1][2]. A pair code
            // of 13 in tl.paarnr names team players 1 and 3 (zero-based), so a tag "[S2]" or
            // "[S4]" in the team remarks marks the pair with "[S1]" or "[S2]".
            for (int i = 0; i < namen.size(); i++) {
                Vector hv = (Vector) namen.elementAt(i);
                int anzhv = hv.size();
                for (int j = 0; j < anzhv; j++) {
                    NameListeNeu2 pl = (NameListeNeu2) hv.elementAt(j);
                    if (pl != null && pl.nummer > 0) {
                        // The remarks are cleared first, so tags do not pile up when the list is
                        // opened again.
                        pl.bemerkungen = "";
                        int teamnr = pl.nummer / 100;
                        if (teamnr > 0 && teamnr / klasse.block < teamnamen.size()) {
                            Vector hvv = (Vector) teamnamen.elementAt(teamnr / klasse.block);
                            if (teamnr % klasse.block < hvv.size()) {
                                TeamListeNeu3 tl = (TeamListeNeu3) hvv.elementAt(teamnr % klasse.block);
                                int pnr = pl.nummer % 100;
                                if (pnr - 1 < tl.paarnr.size()) {
                                    int pnr0 = ((Integer) tl.paarnr.elementAt(pnr - 1)).intValue();
                                    int pnr1 = (pnr0 / 10) % 10;
                                    int pnr2 = pnr0 % 10;
                                    if (tl.bemerkungen[0].indexOf("[S" + (pnr1 + 1) + "]") >= 0
                                            && pl.bemerkungen.indexOf("[S1]") < 0) {
                                        pl.bemerkungen = pl.bemerkungen + "[S1]";
                                    }
                                    if (tl.bemerkungen[0].indexOf("[S" + (pnr2 + 1) + "]") >= 0
                                            && pl.bemerkungen.indexOf("[S2]") < 0) {
                                        pl.bemerkungen = pl.bemerkungen + "[S2]";
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Second pass runs backwards, so removing an element does not shift the ones still to
            // be visited. Old NameListe entries are converted in place, player names are copied
            // from the team, and entries whose team or pair cannot be resolved get nummer 0.
            boolean removeb2 = true;
            for (int i = namen.size() - 1; i >= 0; i--) {
                Vector hv = (Vector) namen.elementAt(i);
                int anzhv = hv.size();
                // removeb stays true until an entry of this group resolves. Only unresolved
                // entries met before that, at the end of the group, are removed.
                boolean removeb = true;
                for (int j = anzhv - 1; j >= 0; j--) {
                    if (hv.elementAt(j).getClass().getName().equals("NameListe")) {
                        NameListe nla = (NameListe) hv.elementAt(j);
                        NameListeNeu nln = new NameListeNeu(0).konvertNamen(nla);
                        hv.setElementAt(nln, j);
                    }
                    NameListeNeu pl = (NameListeNeu) hv.elementAt(j);
                    if (pl != null && pl.nummer > 0) {
                        int teamnr = pl.nummer / 100;
                        if (teamnr > 0) {
                            if (teamnr / klasse.block < teamnamen.size()) {
                                Vector hvv = (Vector) teamnamen.elementAt(teamnr / klasse.block);
                                if (teamnr % klasse.block < hvv.size()) {
                                    TeamListeNeu3 tl = (TeamListeNeu3) hvv.elementAt(teamnr % klasse.block);
                                    int pnr = pl.nummer % 100;
                                    if (pnr - 1 < tl.paarnr.size()) {
                                        int pnr0 = ((Integer) tl.paarnr.elementAt(pnr - 1)).intValue();
                                        int pnr1 = (pnr0 / 10) % 10;
                                        int pnr2 = pnr0 % 10;
                                        pl.spielername[0] = tl.spielername[pnr1];
                                        pl.spielername[1] = tl.spielername[pnr2];
                                        if (tl.bemerkungen[0].indexOf("[S" + (pnr1 + 1) + "]") >= 0
                                                && pl.bemerkungen.indexOf("[S1]") < 0) {
                                            pl.bemerkungen = pl.bemerkungen + "[S1]";
                                        }
                                        if (tl.bemerkungen[0].indexOf("[S" + (pnr2 + 1) + "]") >= 0
                                                && pl.bemerkungen.indexOf("[S2]") < 0) {
                                            pl.bemerkungen = pl.bemerkungen + "[S2]";
                                        }
                                        removeb = false;
                                        removeb2 = false;
                                    } else {
                                        if (removeb) {
                                            hv.remove(j);
                                        }
                                    }
                                } else {
                                    pl.nummer = 0;
                                    if (removeb) {
                                        hv.remove(j);
                                    }
                                }
                            } else {
                                pl.nummer = 0;
                                if (removeb) {
                                    hv.remove(j);
                                }
                            }
                        } else {
                            pl.nummer = 0;
                        }
                    }
                }
                // removeb2 never returns to true, so only groups at the end of namen, visited
                // before any entry resolved, are removed.
                if (removeb2) {
                    namen.remove(i);
                }
            }
        }
        // Collects the entries listed without ranking. anzow counts them, owv keeps their codes.
        anzow = 0;
        maxgruppe = 0;
        anzgruppe = 0;
        owv = new Vector();
        // The first element of the first group holds the reference totals used by the team board
        // threshold below.
        NameListeNeu pl0 = (NameListeNeu) ((Vector) namen.elementAt(0)).elementAt(0);
        Object[] pkt0 = (Object[]) pl0.punkte.elementAt(awd);
System.out.println("NEXT0: "+pkt0[8]);
        for (int i = 0; i < namen.size(); i++) {
            Vector hv = (Vector) namen.elementAt(i);
            for (int j = 0; j < hv.size(); j++) {
                NameListeNeu pl = (NameListeNeu) hv.elementAt(j);
                if (pl.nummer > 0) {
                    // Teams are checked only in modes 1 and 2, and only for teams of this class
                    // (pklt[26] equals aktklasse). A pair is unranked when it played some boards
                    // but no more than anzbdminbutler percent of the reference count. With 28
                    // boards and 50 percent, a pair with 12 boards is unranked and one with 15 is
                    // ranked.
                    if (team) {
                        if (ergmodus == 2 || ergmodus == 1) {
                            Vector teamnamen = (Vector) klasse.namen.elementAt(0);
                            TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamen.elementAt(pl.nummer / 100
                                    / klasse.block)).elementAt((pl.nummer / 100) % klasse.block);
                            Object[] pklt = (Object[]) tl.imps.elementAt(awd);
                            if (tl.teamnummer > 0 && ((Integer) pklt[26]).intValue() == aktklasse) {
                                Object[] pkt = (Object[]) pl.punkte.elementAt(awd);
                                int anzbd = ((Integer) pkt[3 * Math.abs(einzel) + 1]).intValue();
                                if (anzbd > 0 && anzbd <= (((Integer) pkt0[3 * Math.abs(einzel) + 1]).intValue()
                                        * parent.mer.anzbdminbutler / 100)) {
                                    ohnewertung = true;
                                    anzow++;
                                    owv.add(new Integer(pl.nummer));
                                }
                            }
                        }
                    } else {
                        // Pairs whose wertung is set but below awd are unranked in every mode
                        // except 0. In mode 0, and for wertung 0, a pair is unranked only when its
                        // session total obj[6] is 0 while its first single result has a positive
                        // value.
                        if (pl.wertung > 0) {
                            if (pl.wertung < awd) {
                                if ((ergmodus % 10) != 0) {
                                    ohnewertung = true;
                                    anzow++;
                                    owv.add(new Integer(pl.nummer));
                                } else {
                                    Object[] obj = (Object[]) pl.punkte.elementAt(aktdurch);
                                    Vector hv2 = (Vector) pl.einzel.elementAt(aktdurch - 1);
                                    Object[] ergob = (Object[]) hv2.elementAt(0);
                                    if (((Integer) obj[6]).intValue() == 0
                                            && ((Integer) ergob[1]).intValue() > 0) {
                                        ohnewertung = true;
                                        anzow++;
                                        owv.add(new Integer(pl.nummer));
                                    }
                                }
                            }
                        } else {
                            Object[] obj = (Object[]) pl.punkte.elementAt(aktdurch);
                            Vector hv2 = (Vector) pl.einzel.elementAt(aktdurch - 1);
                            Object[] ergob = (Object[]) hv2.elementAt(0);
                            if (((Integer) obj[6]).intValue() == 0
                                    && ((Integer) ergob[1]).intValue() > 0) {
                                ohnewertung = true;
                                anzow++;
                                owv.add(new Integer(pl.nummer));
                            }
                        }
                    }
                }
            }
        }
        int gruppe = 0;
        int next = 0;
        JPanel hels = new JPanel();
        GridBagLayout gridbaghs = new GridBagLayout();
        new GridBagConstraints();
        hels.setLayout(gridbaghs);
        int helszeile = -1;
        // Link slot: 7 in mode 0, 8 otherwise.
        nextindex = 8;
        if ((ergmodus % 10) == 0) {
            nextindex = 7;
        }
        gruppenindex = new int[namen.size()];
        // In ranked modes a group is shown when its first element is a header (nummer 0) with a
        // positive link, meaning the group has a ranking chain. gruppenindex packs those group
        // positions and maxgruppe ends after the last one. In mode 6 every group with a header and
        // at least one further element is shown.
        if ((ergmodus % 10) != 6) {
            do {
                if (((Vector) namen.elementAt(gruppe)).size() > 0) {
                    NameListeNeu pl = (NameListeNeu) ((Vector) namen.elementAt(gruppe)).elementAt(0);
                    Object[] pkt = (Object[]) pl.punkte.elementAt(awd);
                    next = ((Integer) pkt[nextindex]).intValue();
                    if (next > 0 && pl.nummer == 0) {
                        gruppenindex[anzgruppe] = gruppe;
                        maxgruppe = gruppe + 1;
                        anzgruppe++;
                    }
                }
                gruppe++;
            } while (gruppe < namen.size());
        } else {
            maxgruppe = namen.size();
            anzgruppe = 0;
            int grind = 0;
            for (int i = 0; i < namen.size(); i++) {
                if (((Vector) namen.elementAt(i)).size() > 1) {
                    NameListeNeu pl = (NameListeNeu) ((Vector) namen.elementAt(i)).elementAt(0);
                    Object[] pkt = (Object[]) pl.punkte.elementAt(awd);
                    next = ((Integer) pkt[nextindex]).intValue();
                    if (pl.nummer == 0) {
                        gruppenindex[grind] = i;
                        grind++;
                        anzgruppe++;
                    }
                }
            }
        }
        // Without any unranked entry, no extra table is built.
        if (anzow == 0) {
            ohnewertung = false;
        }

        // tabzeile gets one row list per shown group, plus one for the unranked table. They are
        // created before getergpane and getow fill them by index.
        for (int i = 0; i < anzgruppe; i++) {
            tabzeile.add(new Vector());
        }
        if (ohnewertung) {
            tabzeile.add(new Vector());
        }
        next = 0;
        gruppe = 0;
        getdocheader();
        System.out.println("Anz GR: "+anzgruppe);
        // With no groups kopf must still exist, because the column arrays and models below read
        // its size.
        if (anzgruppe == 0)
            kopf = new Vector();
        // Each call rebuilds kopf, so all tables use the header list of the last group.
        for (int i = 0; i < anzgruppe; i++) {
            System.out.println("Setze GR: "+i+"->"+gruppenindex[i]);
            getergpane(i);
        }
        // The print position arrays get one extra slot because setposx1neu writes the right edge
        // of the last column into posx1[count].
        anzspalten = kopf.size();
        posx = new int[anzspalten + 1];
        posx1 = new int[anzspalten + 1];
        posz = new int[anzspalten + 1];
        if (ohnewertung) {
            getow();
        }
        int anztabellen = anzgruppe;
        if (ohnewertung) {
            anztabellen++;
        }
        tabe = new JTable[anztabellen];
        for (int i = 0; i < anztabellen; i++) {
            // The model for table 0 allocates posi, invers and posb, which the other models reuse,
            // so table 0 must be built first.
            ErgebnisModel tabm = new ErgebnisModel(kopf, i);
            tabe[i] = new JTable(tabm);
            tabe[i].setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            tabe[i].setFont(f6);
            tabe[i].setRowHeight(parent.mer.fgros[10] + 7);
            tabe[i].setRowMargin(3);
            tabe[i].setShowVerticalLines(false);
            // Default widths by column when no saved width exists: 30, 30, 50, 50, 50, 300, then
            // 50 for every further column. posb gives the saved slot of each model column. The
            // array has at least 6 slots so the fixed assignments stay in range.
            int spalte[] = new int[Math.max(kopf.size(), 6)];
            int spbr = 0;
            TableColumn column = null;
            if (0 < posb.length && 0 < spalte.length) {
                if (breite.length > posb[0]) {
                    spalte[0] = breite[posb[0]];
                } else {
                    spalte[0] = 30;
                }
            }
            if (1 < posb.length && 1 < spalte.length) {
                if (breite.length > posb[1]) {
                    spalte[1] = breite[posb[1]];
                } else {
                    spalte[1] = 30;
                }
            }
            if (2 < posb.length && 2 < spalte.length) {
                if (breite.length > posb[2]) {
                    spalte[2] = breite[posb[2]];
                } else {
                    spalte[2] = 50;
                }
            }
            if (3 < posb.length && 3 < spalte.length) {
                if (breite.length > posb[3]) {
                    spalte[3] = breite[posb[3]];
                } else {
                    spalte[3] = 50;
                }
            }
            if (4 < posb.length && 4 < spalte.length) {
                if (breite.length > posb[4]) {
                    spalte[4] = breite[posb[4]];
                } else {
                    spalte[4] = 50;
                }
            }
            if (5 < posb.length && 5 < spalte.length) {
                if (breite.length > posb[5]) {
                    spalte[5] = breite[posb[5]];
                } else {
                    spalte[5] = 300;
                }
            }
            for (int j = 6; j < kopf.size(); j++) {
                if (j < posb.length && j < spalte.length) {
                    if (breite.length > posb[j]) {
                        spalte[j] = breite[posb[j]];
                    } else {
                        spalte[j] = 50;
                    }
                }
            }
            for (int j = 0; j < kopf.size(); j++) {
                column = tabe[i].getColumnModel().getColumn(j);
                // The Namen column gets NamenRenderer for the red and green names and a 300 pixel
                // width when none is saved. Other columns get a default renderer, right-aligned
                // unless their header is empty.
                if (((String) kopf.elementAt(tabm.pos[j])).equals("Namen")) {
                    settabrenderer(j, tabe[i]);
                    if (breite.length <= j) {
                        spalte[j] = 300;
                    }
                } else {
                    // The CP column is visible only for the final index (awd at least anzdurch).
                    // Otherwise its width is 0, and the HTML export and print skip columns of
                    // width 8 or less.
                    if (((String) kopf.elementAt(tabm.pos[j])).equals("CP")) {
                        if (awd >= anzdurch) {
                            spalte[j] = breitecp;
                            column.setMinWidth(3);
                        } else {
                            spalte[j] = 0;
                            column.setMinWidth(0);
                        }
                    } else {
                        column.setMinWidth(3);
                    }
                    DefaultTableCellRenderer tr = new DefaultTableCellRenderer();
                    if (!((String) kopf.elementAt(tabm.pos[j])).equals("")) {
                        tr.setHorizontalAlignment(SwingConstants.RIGHT);
                    }
                    column.setCellRenderer(tr);
                }
                column.setPreferredWidth(spalte[j]);
                spbr = spbr + spalte[j];
            }
            // The viewport gets the summed column widths and room for exactly every row, so each
            // table shows without scrolling of its own inside the frame.
            JScrollPane tabs = new JScrollPane(tabe[i]);
            Dimension dim2 = tabe[i].getPreferredSize();
            dim2.width = spbr;
            dim2.height = (parent.mer.fgros[10] + 7)
                    * tabe[i].getRowCount();
            tabe[i].setPreferredScrollableViewportSize(dim2);

            // With several groups, a label with the group's line text goes above its table.
            if (anzgruppe > 1 && i < klasse.linie.size()
                    && ((String) klasse.linie.elementAt(i)).length() > 0) {
                JLabel tl = new JLabel((String) klasse.linie.elementAt(i));
                tl.setFont(f5);
                JPanel pp = new JPanel();
                pp.setLayout(new BoxLayout(pp, BoxLayout.X_AXIS));
                pp.add(tl);
                pp.add(Box.createHorizontalGlue());
                pp.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(5, 0, 3, 0), pp
                                .getBorder()));
                contentpane.add(pp);
            }
            // The table at index anzgruppe is the unranked one and gets its own label.
            if (anzgruppe == i) {
                JLabel tl = new JLabel("Paare ohne Wertung");
                tl.setFont(f5);
                JPanel pp = new JPanel();
                pp.setLayout(new BoxLayout(pp, BoxLayout.X_AXIS));
                pp.add(tl);
                pp.add(Box.createHorizontalGlue());
                pp.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(5, 0, 3, 0), pp
                                .getBorder()));
                contentpane.add(pp);
            }

            contentzeile++;
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.anchor = GridBagConstraints.CENTER;
            c.gridx = 0;
            c.gridy = contentzeile;
            gridbag.setConstraints(tabs, c);
            contentpane.add(tabs);
        }
        contentzeile++;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridx = 0;
        c.gridy = contentzeile;
        gridbag.setConstraints(buttonpane, c);
        contentpane.add(buttonpane);
    }

    /**
     * Installs NamenRenderer on one column of the given table.
     */
    public void settabrenderer(int spalte, JTable table) {
        TableColumn column = table.getColumnModel().getColumn(spalte);

        NamenRenderer tr = new NamenRenderer();

        column.setCellRenderer(tr);
    }

    /**
     * Builds the row of print, logo, save and close controls and attaches their handlers.
     */
    private JPanel getbuttonpane() {
        JPanel p = new JPanel();
        Button b = new Button();
        p.add(b.printbutton);
        // The check box decides whether the next print draws the header images.
        JCheckBox logob = new JCheckBox("\"Kopf-Logos\" drucken", printkopf);
        logob.addActionListener(new ActionListener(
        ) {
            public void actionPerformed(ActionEvent ae) {
                printkopf = ((JCheckBox) ae.getSource()).isSelected();
            }
        });
        p.add(logob);
        p.add(b.savebutton);
        p.add(b.exitbutton);
        // Closing saves the current column order and widths to the settings file of this mode
        // before the frame is disposed.
        b.exitbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // With no tables there is nothing to save.
                if (tabe.length == 0) {
                    dispose();
                    return;
                }
                int i;
                int[] breit = new int[tabe[0].getColumnCount()];
                spalten = new int[tabe[0].getColumnCount()];
                // Spalteninformation zurückspeichern

                TableColumn column = null;
                int helpi;
                // spalten[i] becomes the kopf position shown in view column i, found through
                // ErgebnisModel.pos. invers is filled as its inverse.
                for (i = 0, helpi = tabe[0].getColumnCount(); i < tabe[0].getColumnCount(); i++) // Spalten in Ausgangszustand setzen
                {
                    spalten[i] = ((ErgebnisModel) tabe[0].getModel()).pos[tabe[0].convertColumnIndexToModel(i)];
                }
                for (i = 0; i < tabe[0].getColumnCount(); i++) {
                    invers[spalten[i]] = i;
                }
                // In mode 1 the awd session columns share one saved slot. The saved column count
                // and every position after the CP column therefore shrink by awd - 1; with 14
                // columns and 3 sessions, 12 are saved.
                int spa = breit.length;
                if (ergmodus == 1) {
                    spa -= awd - 1;
                }

                prop.setProperty("anzspalten", spa + "");
                for (i = 0; i < poscp; i++) {
                    if (invers[i] > invers[poscp]) {
                        invers[i] -= awd - 1;
                    }
                }
                Vector pbez = new Vector();
                // Spalten in richtiger Reihenfolge laden
                for (i = tabe[0].getColumnCount() - 1; i >= 0; i--) {
                    helpi = tabe[0].convertColumnIndexToModel(i);
                    spalten[i] = helpi;
                    column = tabe[0].getColumnModel().getColumn(i);

                    if (column.getPreferredWidth() >= 0) {
                        breit[posb[helpi]] = column.getPreferredWidth();
                    } else {
                        breit[posb[helpi]] = breite[posb[helpi]];
                    }
                }

                for (i = 0; i < spa; i++) {
                    prop.setProperty("breite" + i, breit[i] + "");
                    prop.setProperty("spalte" + i, invers[i] + "");
                }
                prop.setProperty("breitecp", breitecp + "");
                prop.setProperty("poscp", cpposalt + "");
                try {
                    // Same file name as in setanz, so the next window of this mode and scoring
                    // gets the saved layout. A write error is ignored and the frame still closes.
                    FileOutputStream stream = new FileOutputStream("ini/paarerg" + turart + ergmodus + ".ein");
                    prop.store(stream, "Tabelleneinstellungen Paarergebnisliste Modus:" + turart + " " + ergmodus + "\n# Merlin V1.65");
                    stream.close();
                } catch (IOException i3) {
                }

                dispose();
            }
        });
        b.savebutton.setToolTipText("Tabelle als HTML-Datei speichern");
        // Saves the tables as an HTML file chosen by the user.
        b.savebutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser fc = new JFileChooser();
                // Ergebnislistendateifilter hinzufügen
                String[] htmstr = {"HTML", "HTM"};
                fc.addChoosableFileFilter(new TurnierFilter(htmstr,
                        "HTML-Dateien"));
                fc.setAcceptAllFileFilterUsed(false);
                String direct = System.getProperty("user.dir");
                fc.setCurrentDirectory(new File(direct + parent.mer.ergebnisordner));
                // Breite Dialogfeld etwas vergrößern
                Dimension d = fc.getPreferredSize();
                d.width += 50;
                fc.setPreferredSize(d);
                // Default file name: the tournament date as yy_MM_dd, then K and the class number
                // when there are several classes, then a mode suffix: D plus session for session
                // results of multi-session classes, Z plus session for standings, B plus board
                // count for unfinished board results, E for final or single-session results. Class
                // 2, mode 1, session 3 adds "K2Z3".
                java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yy_MM_dd");

                String dateistr = formatter.format(parent.turnier.datum);

                if (parent.turnier.maxKlasse > 1) {
                    dateistr = dateistr + "K" + aktklasse;
                }
                if (ergmodus == 0 || ergmodus == 6) {
                    if (klasse.durchgaenge > 1) {
                        dateistr = dateistr + "D" + aktdurch;
                    } else {
                        dateistr += "E";
                    }
                }

                if (ergmodus == 1 || ergmodus == 5) {
                    if (klasse.durchgaenge > 1) {
                        dateistr = dateistr + "Z" + aktdurch;
                    } else {
                        dateistr += "E";
                    }
                }
                if (ergmodus == 4) {

                    if (parent.barometerstatus < ((PaarDurchgangNeu) klasse.paardurchgang.elementAt(aktdurch)).boards.size()) {
                        dateistr += "B" + parent.barometerstatus;
                    } else {
                        dateistr += "E";
                    }
                }
                if (ergmodus == 2 || ergmodus == 3) {
                    dateistr += "E";
                }

                fc.setSelectedFile(new File(direct + parent.mer.ergebnisordner + "/" +
                        dateistr + ".html"));
                int returnVal = fc.showDialog(null, "Speichern");
                if (returnVal == JFileChooser.APPROVE_OPTION) // Filechooser abgeschlossen
                {
                    File file = fc.getSelectedFile();
                    FileOutputStream fileout;
                    DataOutputStream out = null;
                    // If the file cannot be opened, out stays null and the export is skipped
                    // with a message.
                    try {
                        fileout = new FileOutputStream(file);

                        out = new DataOutputStream(fileout);
                    } catch (IOException e1) {
                        JOptionPane.showMessageDialog(PaarErgebnisListe.this, "Datei konnte nicht angelegt werden: " + file.getPath());
                    }
                    if (out != null) {
                        try {
                            // Kopfteil der HTML-Datei schreiben
                            writeheader(out, 0, 0);
                            int i, j, k;
                            out.writeBytes("<center><table><tr><th><h2>" + turt + "</h2></th></tr>");
                            out.writeBytes("<tr><th><h2>" + titel + "</h2></th></tr>");
                            out.writeBytes("<tr><th><table cellspacing=0 bgcolor=silver border=1>" +
                                    lf + "<tr><td class=\"anhang\"><table cellspacing=0 bgcolor=#ffff88 width=100%>");
                            // Only columns wider than 8 pixels are exported. Their count is the
                            // colspan of the group title rows.
                            int anzspalten = 0;
                            for (j = 0; j < tabe[0].getColumnCount(); j++) {
                                if (tabe[0].getColumnModel().getColumn(j).getPreferredWidth() > 8) {
                                    anzspalten++;
                                }
                            }

                            String html = "";

                            for (i = 0; i < tabe.length; i++) {
                                html = "";

                                // Group title rows take their text from klasse.linie through
                                // gruppenindex.
                                if (anzgruppe > 1 && i < anzgruppe && gruppenindex[i] < klasse.linie.size() && ((String) klasse.linie.elementAt(gruppenindex[i])).length() > 0) {
                                    html += "<tr bgcolor=silver><th";
                                    html += " align=left colspan=" + anzspalten + "\">" +
                                            (String) klasse.linie.elementAt(gruppenindex[i]) + "</th></tr>" + lf;
                                    out.writeBytes(html);
                                }
                                if (anzgruppe == i) {
                                    html += "<tr bgcolor=silver><th";
                                    html += " align=left colspan=" + anzspalten + "\">Paare ohne Wertung</th></tr>" +
                                            lf;
                                    out.writeBytes(html);
                                }
                                html = "<tr bgcolor=silver>";
                                for (j = 0; j < tabe[i].getColumnCount(); j++) {
                                    if (tabe[i].getColumnModel().getColumn(j).getPreferredWidth() > 8) {
                                        if (tabe[i].getColumnName(j).equals("von")) {
                                            html += "<th>" + tabe[i].getColumnName(j) + "</th>";
                                        } else if (tabe[i].getColumnName(j).equals("Namen")) {
                                            html +=
                                                    "<th align=left>" + tabe[i].getColumnName(j) + "</th>";
                                        } else {
                                            html +=
                                                    "<th align=right>" + tabe[i].getColumnName(j) + "</th>";
                                        }
                                    }
                                }
                                // Header cells are taken from the JTable, so the exported order
                                // matches what the user arranged on screen.
                                out.writeBytes(html + "</tr>" + lf);

                                for (k = 0; k < tabe[i].getRowCount(); k++) {

                                    html = "<tr align=right>";

                                    for (j = 0; j < tabe[i].getColumnCount(); j++) {
                                        if (tabe[i].getColumnModel().getColumn(j).getPreferredWidth() > 8) {
                                            if (tabe[i].getColumnName(j).equals("Namen")) {
                                                html += "<td class=\"namen\" align=left>" + tabe[i].getValueAt(k, j).toString() + "</td>";
                                            } else {
                                                html += "<td>" + tabe[i].getValueAt(k, j).toString() + "</td>";
                                            }
                                        }
                                    }
                                    out.writeBytes(html + "</tr>" + lf);
                                }

                            }
                            out.writeBytes("</table></td></tr>" + lf);
                            out.writeBytes("</table></td></tr>" + lf);

                            // getdocend closes the outer table and body.
                            out.writeBytes(getdocend());
                            out.flush();
                            out.close();
                        } catch (IOException e1) {
                            try {
                                out.close();
                            } catch (IOException e2) {
                            }
                            JOptionPane.showMessageDialog(PaarErgebnisListe.this, "Fehler beim Schreiben der Datei: " + file.getPath());
                        }
                    }
                }
            }
        });

        b.printbutton.addActionListener(new ActionListener() {
            // Opens the print dialog, applies the chosen settings and prints through print().
            public void actionPerformed(ActionEvent e) {
                PrinterJob pj = PrinterJob.getPrinterJob();
                pj.setJobName("Ergebnisausgabe");
                PageFormat pfd = new PageFormat();
                Paper pa = new Paper();
                // A4 size in points (595 x 842) with the whole sheet imageable. The margins come
                // from mer.rand* inside print.
                pa.setSize(595.0, 842.0);
                pa.setImageableArea(0.0, 0.0, 595.0, 842.0);
                pfd.setPaper(pa);
                maxseiten = 1;
                RepaintManager curm = RepaintManager.currentManager(PaarErgebnisListe.this);
                // Swing double buffering is off while printing. Every exit path turns it back on.
                curm.setDoubleBufferingEnabled(false);

                pj.setPrintable(PaarErgebnisListe.this, pfd);
                HashPrintRequestAttributeSet hset = new HashPrintRequestAttributeSet();
                JOptionPane op = new JOptionPane();
                // The dialog is modal, so setVisible(true) blocks until a button hides it. dret
                // then tells whether printing was confirmed.
                dret = false;
                JDialog pdialog = op.createDialog(PaarErgebnisListe.this, "Drucken");
                pdialog.setTitle("Drucken");
                pdialog.setModal(true);
                JPanel cont = new JPanel();
                JComboBox drucker = new JComboBox();
                for (int i = 0; i < parent.mer.printerservices.length; i++) {
                    drucker.addItem(parent.mer.printerservices[i].getName());
                }
                drucker.setSelectedIndex(parent.mer.printer);
                GridBagLayout gb = new GridBagLayout();
                GridBagConstraints cc = new GridBagConstraints();
                cont.setLayout(gb);
                JPanel dp = new JPanel();
                dp.add(drucker);
                dp.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(5, 2, 3, 3),
                        BorderFactory.createTitledBorder("Druckerauswahl")));
                cc.gridx = 0;
                cc.gridy = 0;
                cc.gridwidth = 3;
                gb.setConstraints(dp, cc);
                cont.add(dp);
                JLabel listenl = new JLabel("Anzahl Listen je Seite");
                WholeNumberField listenf = new WholeNumberField(anzlisten, 3);
                JPanel lp = new JPanel();
                lp.add(listenl);
                lp.add(listenf);
                cc.gridx = 0;
                cc.gridy = 1;
                cc.gridwidth = 1;
                gb.setConstraints(lp, cc);
                cont.add(lp);
                JLabel seitenl = new JLabel("Anzahl Seiten:");
                WholeNumberField seitenf = new WholeNumberField(1, 3);
                JCheckBox sortb = new JCheckBox("Sortieren");
                JPanel sp = new JPanel();
                sp.add(seitenl);
                sp.add(seitenf);
                sp.add(sortb);
                sp.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(3, 3, 3, 3),
                        BorderFactory.createTitledBorder("Kopien")));
                cc.gridx = 0;
                cc.gridy = 2;
                cc.gridwidth = 1;
                gb.setConstraints(sp, cc);
                cont.add(sp);
                JCheckBox duplexb = new JCheckBox("Beidseitiger Druck");
                cc.gridx = 0;
                cc.gridy = 3;
                cc.gridwidth = 1;
                gb.setConstraints(duplexb, cc);
                cont.add(duplexb);
                JPanel bp = new JPanel();
                JButton drb = new JButton("Drucken");
                JButton abb = new JButton("Abbruch");
                drb.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        dret = true;
                        pdialog.setVisible(false);
                    }
                });
                abb.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        dret = false;
                        pdialog.setVisible(false);
                    }
                });
                bp.add(drb);
                bp.add(abb);
                bp.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(5, 3, 5, 3),
                        bp.getBorder()));
                cc.gridx = 0;
                cc.gridy = 4;
                cc.gridwidth = 1;
                gb.setConstraints(bp, cc);
                cont.add(bp);
                pdialog.setContentPane(cont);
                pdialog.pack();
                pdialog.setVisible(true);
                if (!dret) {
                    curm.setDoubleBufferingEnabled(true);
                    return;
                }
                // Copies and collation are requested only for more than one copy. anzlisten is
                // kept for the next dialog.
                int anzcopie = seitenf.getValue();
                anzlisten = listenf.getValue();
                if (anzcopie > 1) {
                    hset.add(new javax.print.attribute.standard.Copies(anzcopie));
                    if (sortb.isSelected()) {
                        hset.add(javax.print.attribute.standard.SheetCollate.COLLATED);
                    }
                }
                if (duplexb.isSelected()) {
                    hset.add(javax.print.attribute.standard.Sides.DUPLEX);
                }
                // Fonts are reloaded from the settings so that size reductions from an earlier
                // print do not add up.
                f1 = new Font(parent.mer.fname[5], parent.mer.fstil[5], parent.mer.fgros[5]);
                f2 = new Font(parent.mer.fname[6], parent.mer.fstil[6], parent.mer.fgros[6]);
                f3 = new Font(parent.mer.fname[7], parent.mer.fstil[7], parent.mer.fgros[7]);
                f4 = new Font(parent.mer.fname[8], parent.mer.fstil[8], parent.mer.fgros[8]);
                f5 = new Font(parent.mer.fname[9], parent.mer.fstil[9], parent.mer.fgros[9]);
                f6 = new Font(parent.mer.fname[10], parent.mer.fstil[10], parent.mer.fgros[10]);
                f3a = new Font(parent.mer.fname[7], Font.ITALIC, parent.mer.fgros[7] - 1);
                boolean quer = false;

                // Team standings with many sessions get fonts 2 points smaller: after more than
                // two sessions, or more than one in a Liga.
                if (team) {		// Schriftgröße bei Mannschaften anpassen
                    if (ergmodus == 1 && (aktdurch > 2 || (liga && aktdurch > 1))) {
                        f4 = f4.deriveFont(f4.getSize2D() - 2.0f);
                        f3 = f3.deriveFont(f3.getSize2D() - 2.0f);
                        f2 = f2.deriveFont(f2.getSize2D() - 2.0f);
                    }
                    // Querformat bei Mannschaften
                    if (ergmodus == 1 && ((aktdurch > 5) || (liga && aktdurch > 3))) {
                        quer = true;
                    }
                } else {
                    if (ergmodus == 1 && aktdurch > 2) {
                        f4 = f4.deriveFont(f4.getSize2D() - 1.0f);
                    }
                    // Querformat bei Paaren
                    if (ergmodus == 1 && aktdurch > 5) {
                        quer = true;
                    }
                }
                // Page 0 always starts at offset 0. Later offsets are rewritten while the job
                // renders pages.
                if (transstartv.size() > 0) {
                    transstartv.setElementAt(new Double(0.0), 0);
                } else {
                    transstartv.add(new Double(0.0));
                }
                if (quer) {
                    pfd.setOrientation(PageFormat.LANDSCAPE);
                }
                try {
                    // helpan is flipped by every print call.
                    helpan = -1;

                    // Print time shown in the footer of the last page.
                    druckzeit = new Date();
                    pj.setPrintService(parent.mer.printerservices[drucker.getSelectedIndex()]);
                    pj.print(hset);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(PaarErgebnisListe.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Ergebnisausgabe",JOptionPane.ERROR_MESSAGE);
                }
                curm.setDoubleBufferingEnabled(true);
                Merlin.frame.toFront();
            }
        });
        return p;
    }

	/**
	 * Fills tabzeile[hi] with one Vector of cells per entry of group gruppenindex[hi], following
	 * the ranking chain, and rebuilds kopf with the matching header texts. The returned HTML holds
	 * the same rows. Headers and cells are added in the same order, so a new column needs both a
	 * kopf entry and a helpvec value at matching places.
	 */
	public String getergpane(int hi)
	{
		int gruppe=gruppenindex[hi];
		System.out.println("Gruppe: "+gruppe+"MOD "+ergmodus);
		NameListeNeu2 pl=new NameListeNeu2(2);
		Object obh=((Vector)namen.elementAt(gruppe)).elementAt(0);
		// Entries may be of either class; NameListeNeu entries are converted first.
		if (obh.getClass().getName().equals("NameListeNeu")) pl=pl.konvertNamen((NameListeNeu)obh);
		else pl=(NameListeNeu2) obh;
		Object[] pkt=(Object[])pl.punkte.elementAt(awd);
		// Entry codes are group * 100 + position, so 305 is namen[3][5]. The header's link points
		// to the best entry of the group.
		int next=(Integer) pkt[nextindex];
		Vector zeilen=(Vector)tabzeile.elementAt(hi);
		kopf=new Vector();
		// Mode 6 ignores the ranking. It starts at the first position after the header that is
		// neither unranked nor a number-0 entry.
		if ((ergmodus%10)==6)
			{
			next=gruppe*100;
			do {
			next++;}
			while ((owv.contains(new Integer(next))) || (((NameListeNeu) ((Vector)namen.elementAt(next/100)).elementAt(next%100)).nummer==0));
			}
		else if (owv.contains(new Integer(next)))
			{
			// If the best entry is unranked, the links are followed to the first ranked one. In
			// mode 7 the link comes from dummy[aktdurch][round][0] instead of punkte.
			do {
			pl=(NameListeNeu2) ((Vector)namen.elementAt((next/100))).elementAt(next%100);
			pkt=(Object[])pl.punkte.elementAt(awd);
			next=(Integer) pkt[nextindex] ;
			if ((ergmodus%10)==7) next=((int[])((Vector)pl.dummy.elementAt(aktdurch)).elementAt(ergmodus/10))[0];
				
			}
			while (owv.contains(new Integer(next))); 
			}
		
		NameListeNeu pl0=(NameListeNeu) ((Vector)namen.elementAt((next/100))).elementAt(next%100);
		Object[] pkt0=(Object[])pl0.punkte.elementAt(awd);
		String str="",vecstr="";
		int xx=10;
		int[] platzextra=new int[3];
		if ((anzgruppe>1) && (gruppe<klasse.linie.size()))
			if (((String) klasse.linie.elementAt(gruppe)).length()>0) 
				str+="<tr><th"+((gruppe==0)?" class=\"titel\"":"")+" align=left colspan="+anzspalten+"\">"+((String) klasse.linie.elementAt(gruppe))+"</th></tr>"+lf;
		
		str+="<tr bgcolor=silver>";
		GetZu klzu=null;
		// Die Kopfzeile für die Ergebnisliste 
		
		poscp=0;
		// Header list and poscp. poscp counts every column up to and including CP; the Quali and
		// session columns added later are not counted.
		if ((ergmodus%10)!=6) {str+="<th align=right>Platz</th>";kopf.add("Platz");poscp++;}
		if ((ergmodus%10)==5)
		{str+="<th align=right>Platz</th>";
			klzu=new GetZu(parent.mer,turnier.datum);
			kopf.add("Platz");
			poscp++;
		}
		if (klasse.top>0) 
		{ if (klasse.top>1) {
				str+="<th align=right>Prozent</th><th align=right>Punkte</th><th>von</th>";
				kopf.add("Prozent");
				kopf.add("Punkte");
				kopf.add("von");
				poscp++;poscp++;poscp++;
			}
			else {str+="<th align=right>Punkte</th>";kopf.add("Punkte");poscp++;}
		}
		else if (klasse.top==-1) {str+="<th align=right>Punkte</th>";kopf.add("Punkte");poscp++;}
		else if (team) {str+="<th align=right>IMPs/Bd.</th>";kopf.add("IMPs/Bd.");poscp++;}
		else if (klasse.scoreart==2) {str+="<th align=right>SP</th>";kopf.add("SP");poscp++;}
		else {str+="<th align=right>IMPs</th>";kopf.add("IMPs");poscp++;}
		str+="<th align=right style=padding-right:0px>Nr.</th>";
		kopf.add("Nr.");poscp++;
		
		str+="<th align=LEFT>Namen</th>";kopf.add("Namen");poscp++;
		// The remarks column gets its header text from the settings. It appears only in kopf and
		// in the table, not in the HTML header.
		kopf.add(parent.mer.dein.bemerktext);poscp++;
		// showpos adds three columns for class 0 only; see the cells below.
		if ((aktklasse==0) && (showpos)) {
			 kopf.add("PaarNr Neu");
			 kopf.add("Starttisch");
			  kopf.add("Als");
			 poscp++;poscp++;poscp++; }
		// The CP column appears for cumulative modes (einzel -1) of non-team classes with CP
		// enabled. Country code AT uses the label "MP".
		if ((klasse.cpstat) && (einzel==-1) && (!team))
								{
								if (parent.mer.country.equals("AT"))
									{str+="<th>MP</th>";
									kopf.add("MP");
									}
								else {str+="<th>CP</th>";kopf.add("CP");}
							poscp++;}
		// In mode 1 each session gets a column. A Liga session with more than one segment gets one
		// per segment, such as "Seg. 2.1" and "Seg. 2.2". "Quali" is added for classes above 0
		// when minKlasse is 0.
		if ((ergmodus%10)==1)
			{
			if (team) {str+="<th>IMPs</th><th>Boards</th>";kopf.add("IMPs");kopf.add("Boards");poscp++;poscp++;}
			if ((aktklasse!=0) && (turnier.minKlasse == 0)){
				str+="<th>Quali</th>";kopf.add("Quali");
									}
			if (liga)
			{
				for (int i=0;i<aktdurch;i++)
				{anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i+1)).movements.elementAt(0)).plusrunden;
				
				if (anzhalb>1) {
					for (int j=0;j<anzhalb;j++) {
						{str+="<th>Seg. "+(i+1)+"."+(j+1)+"</th>";kopf.add("Seg. "+(i+1)+"."+(j+1));}
					}
				}
				else {str+="<th>Dg. "+(i+1)+"</th>";kopf.add("Dg. "+(i+1));}
				}
			
			}
			else 
			{
				for (int i=0;i<aktdurch;i++){str+="<th>Dg. "+(i+1)+"</th>";kopf.add("Dg. "+(i+1));}
			}
			}
		// Team session and final results add IMPs and boards. A team session with several segments
		// adds one column per segment.
		if ((team) && ((ergmodus==0) || (ergmodus==2)))
			{
				str+="<th>IMPs</th><th>Boards</th>";
				kopf.add("IMPs");kopf.add("Boards");poscp++;poscp++;
			if (ergmodus==0)
			{anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktdurch)).movements.elementAt(0)).plusrunden;
			if (anzhalb>1) {
				for (int j=0;j<anzhalb;j++) {str+="<th>Segment "+(j+1)+"</th>";kopf.add("Segment "+(j+1));}
				}
			
			}
			}
		
		str+="</tr>"+lf;
		int ein=Math.abs(einzel);
		int platzindex=0;
		int pkhelp0=1;
		int maximps=0;
		int minimps=0;
		// Mode 7 reference maximum: pkhelp0 is the maximum stored in dummy[aktdurch][round][1] of
		// the first group's header, plus pkt00[4] of the entry at position 1 for the previous
		// index when aktdurch exceeds 1. Percentages are pkhelp / pkhelp0 * 10.
		if ((ergmodus%10)==7)
			{
			NameListeNeu nl0=(NameListeNeu) ((Vector)namen.elementAt(0)).elementAt(0);
			pkhelp0=((int[])((Vector)nl0.dummy.elementAt(aktdurch)).elementAt(ergmodus/10))[1];
			if (aktdurch>1) 
			{NameListeNeu nl01=(NameListeNeu) ((Vector)namen.elementAt(0)).elementAt(1);
			Object[] pkt00=(Object[])nl01.punkte.elementAt(awd-1);
			System.out.println("Punkte alte DG: "+((Integer)pkt00[4]).intValue());
			pkhelp0+=((Integer)pkt00[4]).intValue();}
			}
		// One pass per entry of the chain; the loop ends when the link is 0.
		do
		{
			Vector helpvec=new Vector();
			obh=((Vector)namen.elementAt((next/100))).elementAt(next%100);
			if (obh.getClass().getName().equals("NameListeNeu")) pl=pl.konvertNamen((NameListeNeu)obh);
			else pl=(NameListeNeu2) obh;
			pkt=(Object[])pl.punkte.elementAt(awd);
			String owstr1="",owstr2="";
			// Entries whose wertung is below awd are shown in italics in the HTML.
			if (pl.wertung<awd) {owstr1="<i>";owstr2="</i>";}
			platzindex++;
			// Places are stored as place * 10 + number of further tied places. 32 prints as "3/5"
			// (shared 3rd to 5th) and 40 as "4". Mode 7 numbers the rows instead, so it shows no
			// ties.
			int platz=(Integer) pkt[nextindex+2];
			if ((ergmodus%10)==7) platz=platzindex*10;
			str+="<tr align=right>";
			if ((ergmodus%10)!=6) 
			{str+="<td>"+owstr1+platz/10;
			if ((platz%10)>0) 
				str+="/"+(platz/10+platz%10);
			str+=owstr2+"</td>";
			vecstr=platz/10+"";
			if ((platz%10)>0) 
				vecstr+="/"+(platz/10+platz%10);
			helpvec.add(vecstr);
			}
			// Mode 5 class column. klzu.getzuordnung gives 0 for no class or 1 and 2 for a class,
			// and platzextra counts entries per class. Entry three of class 1 shows "T  3", padded
			// because it has one digit, while class 0 shows only its prefix.
			if ((ergmodus%10)==5) 
			{int help=klzu.getzuordnung(pl);
			platzextra[help]++;
			if (help>0) 
					{
					if (platzextra[help]<10) {str+="<td>"+owstr1+klb[help]+" &nbsp;"+platzextra[help]+owstr2+"</td>";}
				else {str+="<td>"+owstr1+klb[help]+platzextra[help]+owstr2+"</td>";}
				if (platzextra[help]<10) {vecstr=klb[help]+"  "+platzextra[help];}
				else {vecstr=klb[help]+platzextra[help];}
					}
			else
					{str+="<td>"+owstr1+klb[help]+owstr2+"</td>";vecstr=klb[help]+" ";}
			helpvec.add(vecstr);
			}
			
			maxpkt=0;
			// Matchpoint classes show percent, points and maximum. pkt[3] 1234 and pkt[4] 200 give
			// 61,70, 123,4 and 200,0. maxpkt keeps the maximum for the CSV title line.
			if (klasse.scoreart==0)
			{
				if ((ergmodus%10)==7) {
					int pkhelp=((int[])((Vector)pl.dummy.elementAt(aktdurch)).elementAt(ergmodus/10))[1];
					str+="<td>"+owstr1+prozentformater.format(((float)pkhelp)/pkhelp0*10)+owstr2+"</td>";
					str+="<td>"+owstr1+pktformater.format(pkhelp/10f)+owstr2+"</td>";
					str+="<td>"+owstr1+pktformater.format((float)pkhelp0)+owstr2+"</td>";
					vecstr=prozentformater.format(((float)pkhelp)/pkhelp0*10);
					helpvec.add(vecstr);
					vecstr=pktformater.format(pkhelp/10f);
					helpvec.add(vecstr);
					vecstr=pktformater.format((float)pkhelp0);
					maxpkt=pkhelp0;
					helpvec.add(vecstr);
					}
				else {
				str+="<td>"+owstr1+prozentformater.format((float)((Integer) pkt[3*ein])/((Integer) pkt[3*ein+1])*10)+owstr2+"</td>";
				str+="<td>"+owstr1+pktformater.format(((Integer) pkt[3*ein])/10f)+owstr2+"</td>";
				str+="<td>"+owstr1+pktformater.format((float)((Integer) pkt[3*ein+1]))+owstr2+"</td>";
				vecstr=prozentformater.format((float)((Integer) pkt[3*ein])/((Integer) pkt[3*ein+1])*10);
				helpvec.add(vecstr);
				vecstr=pktformater.format(((Integer) pkt[3*ein])/10f);
				helpvec.add(vecstr);
				vecstr=pktformater.format((float)((Integer) pkt[3*ein+1]));
				maxpkt=((Integer) pkt[3*ein+1]);
				helpvec.add(vecstr);
				}
			}
			else if (Math.abs(klasse.top)==1) {
				str+="<td>"+owstr1+pktformater.format(((Integer) pkt[3*ein])/10f)+owstr2+"</td>";
				vecstr=pktformater.format(((Integer) pkt[3*ein])/10f);
				helpvec.add(vecstr);
			}
			else
			{
				
				// Teams show IMPs per board: 450 tenths over 28 boards gives 450 / 28 / 10 =
				// 1,6071.
				if (team)
				{str+="<td>"+owstr1+impformater.format((float)((Integer) pkt[3*ein])/((Integer) pkt[3*ein+1])/10f)+owstr2+"</td>";
				vecstr=impformater.format((float)((Integer) pkt[3*ein])/((Integer) pkt[3*ein+1])/10f);
				}
				else {
					
					// SP in scoreart 2 classes after the cut-off date are hundredths, so 1534
					// shows as 15,34.
					if (to2016 && (klasse.scoreart==2)) {
					str+="<td>"+owstr1+pkt2formater.format(((Integer) pkt[3*ein])/100f)+owstr2+"</td>";
					vecstr=pkt2formater.format(((Integer) pkt[3*ein])/100f);	
					}
					else {
					str+="<td>"+owstr1+pktformater.format(((Integer) pkt[3*ein])/10f)+owstr2+"</td>";
					vecstr=pktformater.format(((Integer) pkt[3*ein])/10f);
					}
					maximps=Math.max(maximps, ((Integer) pkt[3*ein]));
					minimps=Math.min(minimps, ((Integer) pkt[3*ein]));
					System.out.println("Addiere "+pl.nummer+ " MAXIMPS "+maximps+" MINIMPS "+minimps);
					
				}
				helpvec.add(vecstr);
			}
			
			str+="<td id=nr>"+owstr1+""+pl.nummer+owstr2+"</td>";
			helpvec.add(new Integer(pl.nummer));
			
			str+="<td class=\"namen\" align=left>"+owstr1;
			String sth1=pl.spielername[0];
			String sth0="";
			String sth2="";
			// Name cell. Individual tournaments show the single player name.
			if (!individual) 
			{
				// A couple is shown as "Ehepaar" plus the second name unless a member or the pair
				// is on the promotion or relegation lists. A leading "Herr " or "Frau " (5
				// characters) is dropped, and an "[E:...]" tag in the remarks overrides the name,
				// so "[E:Ab]" gives "Ehepaar Ab".
				if (pl.ehepaar && !((klasse.aufsteiger.contains(new Integer(pl.index[0]/100))) 
						|| klasse.absteiger.contains(new Integer(pl.index[0]/100)) 
						|| klasse.aufsteiger.contains(new Integer(pl.index[1]/100)) 
						|| klasse.absteiger.contains(new Integer(pl.index[1]/100)) 
						|| klasse.absteiger.contains(new Integer(pl.nummer*-1)) 
						|| klasse.aufsteiger.contains(new Integer(pl.nummer*-1)))) {
					if ((pl.spielername[1].indexOf("Herr ")!=0) && (pl.spielername[1].indexOf("Frau ")!=0))
				sth0="Ehepaar "+pl.spielername[1];
			
					else sth0="Ehepaar "+pl.spielername[1].substring(5);
					int indh=pl.bemerkungen.indexOf("[E:");
				if (indh>=0) {
						String hstrh=pl.bemerkungen.substring(indh+3);
						indh=hstrh.indexOf("]");
					sth0="Ehepaar "+(indh>=0 ? hstrh.substring(0,indh) : hstrh);
					}
				}
				
				else
				{
					// In final modes promoted and relegated players are wrapped in u tags with
					// class auf or ab. NamenRenderer and the HTML styles show them green and red.
					if (ergmodus==2 ||(ergmodus==3) || (ergmodus==5)) {
					if (klasse.absteiger.contains(new Integer(pl.index[0]/100)) || klasse.absteiger.contains(new Integer(pl.nummer*-1))) 
						sth1="<u class=\"ab\">"+pl.spielername[0]+"</u>";
					if (klasse.aufsteiger.contains(new Integer(pl.index[0]/100)) || klasse.aufsteiger.contains(new Integer(pl.nummer*-1))) 
						sth1="<u class=\"auf\">"+pl.spielername[0]+"</u>";}
					sth2=pl.spielername[1];
					if (ergmodus==2 ||(ergmodus==3) || (ergmodus==5)) {
					if (klasse.absteiger.contains(new Integer(pl.index[1]/100)) || klasse.absteiger.contains(new Integer(pl.nummer*-1))) 
						sth2="<u class=\"ab\">"+pl.spielername[1]+"</u>";
					if (klasse.aufsteiger.contains(new Integer(pl.index[1]/100)) || klasse.aufsteiger.contains(new Integer(pl.nummer*-1))) 
						sth2="<u class=\"auf\">"+pl.spielername[1]+"</u>";}
					// Missing names: both empty gives "?", one missing gives the other name plus "
					// - PARTNER". An entry with only one player and an empty second name shows the
					// first name alone.
					if ((sth1.length()>0) && (sth2.length()>0))
						sth0=sth1+" - "+sth2;
					else if ((sth1.length()==0) && (sth2.length()==0)) sth0="?";
					else
					{if (sth1.length()==0) sth0=sth2+" - PARTNER";
					if (sth2.length()==0) if (pl.anzspieler>1) sth0=sth1+" - PARTNER"; else sth0=sth1;}
				}
				
			}
			else sth0=sth1;
			str+=sth0+owstr2+"</td>";
			helpvec.add(sth0);
			// Remove the bracketed tags from the remarks
			String hst=pl.bemerkungen;
			int hi1=0,hi2;
			do
			{
				hi1=hst.indexOf("[");
				if (hi1>=0) 
				{hi2=hst.indexOf("]",hi1);
				// An unclosed "[" ends the loop and keeps the rest, so "ab[S1]cd[x" becomes
				// "abcd[x".
				if (hi2<0) break;
				hst=hst.substring(0,hi1)+hst.substring(hi2+1);}
			}
			while (hi1>=0);
			helpvec.add(hst);
			
			// showpos cells from nralt. 305 gives "305", "5 Gelb" (table 5, colour nralt / 200 =
			// 1) and "O/W" ((305 / 100) % 2 = 1).
			if ((aktklasse==0) && (showpos)) {
				 helpvec.add(""+pl.nralt);
				 helpvec.add((pl.nralt%100)+" "+tf[(pl.nralt/200)]);
				  helpvec.add(ri[(pl.nralt/100)%2]);
				 }
			// CP shows a blank when the entry has no points.
			if ((klasse.cpstat) && (einzel==-1) && (!team)){
				String sth=" ";
				if (pl.cp>0) sth=pl.cp+"";
				str+="<td>"+owstr1+sth+owstr2+"</td>";
				helpvec.add(sth);
				}
			
			// Standing cells. Teams add IMPs and boards, classes above 0 add Quali, then one value
			// per session.
			if (ergmodus==1)
				{
				Object[] pkt2=(Object[])pl.punkte.elementAt(0);
				
				if (team)
					{str+="<td>"+owstr1+pktformater.format(((Integer) pkt[3*ein])/10f)+owstr2+"</td>";
				str+="<td>"+owstr1+((Integer) pkt[3*ein+1])+owstr2+"</td>";
				vecstr=pktformater.format(((Integer) pkt[3*ein])/10f);
				helpvec.add(vecstr);
				vecstr=((Integer) pkt[3*ein+1])+"";
				helpvec.add(vecstr);
				
				}
				
				// Quali is the carry-over (pkt2[0] - pkt2[5]) / 10 from punkte[0], in hundredths
				// for SP pair classes.
				if ((aktklasse!=0) && (turnier.minKlasse == 0)){
				vecstr=pktformater.format((((Integer) pkt2[0])-((Integer) pkt2[5]))/10f);
				if ((klasse.scoreart==2) && (!team)) {
					vecstr=pkt2formater.format((((Integer) pkt2[0])-((Integer) pkt2[5]))/100f);
					str+="<td>"+owstr1+pkt2formater.format((((Integer) pkt2[0])-((Integer) pkt2[5]))/100f)+owstr2+"</td>";
				}
				else {
					str+="<td>"+owstr1+pktformater.format((((Integer) pkt2[0])-((Integer) pkt2[5]))/10f)+owstr2+"</td>";
				}
				helpvec.add(vecstr);
				}
				
				for (int i=0;i<aktdurch;i++)
					{
						// punkte[i + 1] holds session i + 1. Its element 1 above 0 means the entry
						// played that session.
						Object[] pkt3=(Object[])pl.punkte.elementAt(i+1);
						if (((Integer) pkt3[1])>0)
							{
							if (liga) {anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i+1)).movements.elementAt(0)).plusrunden;
							}
							if ((liga) && (anzhalb>1)) 
							{
								for (int lll=0;lll<anzhalb;lll++)
								{	if (pkt3.length>11+lll*2) 
								{
									// Segment values can be Double. They are rounded and stored
									// back as Integer, changing the punkte array in place.
									if (pkt3[11+lll*2].getClass().getName()=="java.lang.Double") 
										pkt3[11+lll*2]=new Integer((Math.round((float)((Double)pkt3[11+lll*2]).doubleValue())));
									if ( pkt3[12+lll*2].getClass().getName()=="java.lang.Double" )
							 			pkt3[12+lll*2]=new Integer((Math.round((float)((Double) pkt3[12+lll*2]).doubleValue())));
									if (((Integer) pkt3[12+lll*2])>0)
									{
										
									vecstr=pktformater.format(((Integer) pkt3[11+lll*2])/10f);
									str+="<td>"+owstr1+pktformater.format(((Integer) pkt3[11+lll*2])/10f)+owstr2+"</td>";
									helpvec.add(vecstr);
								}
								else 
									{str+="<td>-</td>";
									helpvec.add("-");
									}
								}
								else {
									vecstr=pktformater.format(((Integer) pkt3[0])/10f);
									// Without segment data the whole session total is shown once,
									// spanning two columns in the HTML.
									str+="<td colspan=2>"+owstr1+pktformater.format(((Integer) pkt3[0])/10f)+owstr2+"</td>";
									helpvec.add(vecstr);
								}}
							}
							else 
						{
							vecstr=pktformater.format(((Integer) pkt3[0])/10f);
							if ((klasse.scoreart==2) && (!team)) {
								int minrunde=0;
								// When minKlasse is above 0 and turnier.veranstalter equals the
								// checked string, dummy[0][0] names the session that is struck
								// through.
								if ((parent.turnier.minKlasse>0) && ("DBV".equals(parent.turnier.veranstalter)))
								{
									Vector dhelp=(Vector)pl.dummy.elementAt(0);
									if (dhelp.size()>0) {
									minrunde=(Integer)dhelp.elementAt(0);}
								}
								if (minrunde==(i+1))
								 str+="<td><s>"+owstr1+pkt2formater.format(((Integer) pkt3[0])/100f)+owstr2+"</s></td>";
								else 	str+="<td>"+owstr1+pkt2formater.format(((Integer) pkt3[0])/100f)+owstr2+"</td>";
								vecstr=pkt2formater.format(((Integer) pkt3[0])/100f);
							}
							else {
								int minrunde=0;
								if ((parent.turnier.minKlasse>0) && ("DBV".equals(parent.turnier.veranstalter)))
								{
									Vector dhelp=(Vector)pl.dummy.elementAt(0);
									if (dhelp.size()>0) {
									minrunde=(Integer)dhelp.elementAt(0);}
								}
								if (minrunde==(i+1))
								 {str+="<td><s>"+owstr1+pktformater.format(((Integer) pkt3[0])/10f)+owstr2+"</s></td>";
								 // The table cell gets "<html><s>…</s></html>", which Swing labels
								 // render struck through. getspaltenbreiteneu and printgruppeneu
								 // strip these tags.
								 vecstr="<html><s>"+pktformater.format(((Integer) pkt3[0])/10f)+"</s></html>";
								 
								 }
								else 
									str+="<td>"+owstr1+pktformater.format(((Integer) pkt3[0])/10f)+owstr2+"</td>";
								
							}
							helpvec.add(vecstr);
						}}
						else 
						{str+="<td>-</td>";
						helpvec.add("-");
						// An unplayed Liga session gets one "-" per segment, keeping the columns
						// aligned with the segment headers.
						if (liga) {
							anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i+1)).movements.elementAt(0)).plusrunden;
						for (int lll=0;lll<anzhalb-1;lll++) {
							str+="<td>-</td>";
							helpvec.add("-");
						}
						}
						}
				}
				}
			if (team)
				{
				// Team session result: IMPs and boards, plus one value per segment in a Liga, or
				// dashes when no board was played.
				if (ergmodus==0) 
					{
					if (((Integer) pkt[1])>0)
						{str+="<td>"+owstr1+pktformater.format(((Integer) pkt[0])/10f)+owstr2+"</td>";
					vecstr=pktformater.format(((Integer) pkt[0])/10f);
					helpvec.add(vecstr);
					
					str+="<td>"+owstr1+((Integer) pkt[1])+owstr2+"</td>";
					vecstr=((Integer) pkt[1])+"";
					helpvec.add(vecstr);
					if (liga)
					{
						anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktdurch)).movements.elementAt(0)).plusrunden;
						if (anzhalb>1) 
						{
							for (int lll=0;lll<anzhalb;lll++)
							{	if (pkt.length>11+lll*2) 
							{
								if (((Integer) pkt[12+lll*2])>0)
							
									{str+="<td>"+owstr1+pktformater.format(((Integer) pkt[11+lll*2])/10f)+owstr2+"</td>";
									vecstr=pktformater.format(((Integer) pkt[11+lll*2])/10f);
								helpvec.add(vecstr);}
								else 
									{str+="<td>-</td>";helpvec.add("-");}
							}
							else 
							{str+="<td colspan=2>"+owstr1+pktformater.format(((Integer) pkt[0])/10f)+owstr2+"</td>";
							vecstr=pktformater.format(((Integer) pkt[0])/10f);
							helpvec.add(vecstr);
								}
							}
						}}
						}
					else 
						{str+="<td>-</td>";helpvec.add("-");
						str+="<td>-</td>";helpvec.add("-");
						if (liga)
						{
							anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktdurch)).movements.elementAt(0)).plusrunden;
							if (anzhalb>1) 
							{
								for (int lll=0;lll<anzhalb;lll++)
							{str+="<td>-</td>";helpvec.add("-");}}}
						}
					 	
					 	}
				// Team final adds IMPs and boards of the final index.
				if (ergmodus==2)
					{
					 	{
					 	Object[] pkt2=(Object[])pl.punkte.elementAt(0);
						str+="<td>"+owstr1+pktformater.format(((Integer) pkt[3*ein])/10f)+owstr2+"</td>";
					str+="<td>"+owstr1+((Integer) pkt[3*ein+1])+owstr2+"</td>";
					vecstr=pktformater.format(((Integer) pkt[3*ein])/10f);
					helpvec.add(vecstr);
					vecstr=((Integer) pkt[3*ein+1])+"";
					helpvec.add(vecstr);
					}
					}
				}
			
			str+="</tr>"+lf;
			System.out.println("Anzspalten: "+helpvec.size());
			
			// The row is stored even when some cells are missing; ErgebnisModel returns " " for
			// those.
			zeilen.add(helpvec);
			
			// In mode 6, step to the next position that is not in owv and has a nummer other than 0.
			// Running past the group's end sets next to 0, which ends the loop.
			if (ergmodus==6)
				{do {next++;}
				while ((next%100<=((Vector)namen.elementAt((next/100))).size()-1) && ((owv.contains(new Integer(next))) || (((NameListeNeu) ((Vector)namen.elementAt(next/100)).elementAt(next%100)).nummer==0)));
				
			if (next%100>=((Vector)namen.elementAt((next/100))).size()) next=0;
			}
			else 
			{
			// Follows the chain, stepping over unranked entries, until the link is 0.
			do {
			pl=(NameListeNeu2) ((Vector)namen.elementAt((next/100))).elementAt(next%100);
				pkt=(Object[])pl.punkte.elementAt(awd);
				next=(Integer) pkt[nextindex] ;
				if ((ergmodus%10)==7) next=((int[])((Vector)pl.dummy.elementAt(aktdurch)).elementAt(ergmodus/10))[0];
					
				}
				while (owv.contains(new Integer(next))); 
			}
		
		}
		while (next>0);
		return str;
		}

	/*
	 * Builds the HTML rows (header and one row per pair) of one result group;
	 * the same cells are collected in tabzeile and the header texts in kopf.
	 */
    public String getergpanehtml(int hi) {
        int gruppe=gruppenindex[hi];
        System.out.println("Gruppe: "+gruppe+"MOD "+ergmodus);
        NameListeNeu2 pl=new NameListeNeu2(2);
        Object obh=((Vector)namen.elementAt(gruppe)).elementAt(0);
        if (obh.getClass().getName().equals("NameListeNeu")) {
            pl=pl.konvertNamen((NameListeNeu)obh);
        } else {
            pl=(NameListeNeu2)obh;
        }
        Object[]pkt=(Object[])pl.punkte.elementAt(awd);
        // Same walk and columns as getergpane. Here "[S1]" and "[S2]" tags also replace the player
        // names with "NN", and an unclosed "[" in the remarks is cut to the end of the text.
        int next=((Integer)pkt[nextindex]).intValue(); //Start first pair in group with next or best result                 
		
        Vector zeilen=(Vector)tabzeile.elementAt(hi); //Group

		kopf=new Vector(); //Header row
		
		if (ergmodus%10==6) { //Wenn Miniliste
		    next=gruppe*100;
		    do {
		        next++;
		    } while ( (owv.contains(new Integer(next)))
		    || (((NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100)).nummer == 0));
		} else if (owv.contains(new Integer(next))) {
		    do {
		        pl=(NameListeNeu2)((Vector)namen.elementAt(next/100)).elementAt(next%100);
		        pkt=(Object[])pl.punkte.elementAt(awd); 
	            next=((Integer)pkt[nextindex]).intValue();
	            if (ergmodus%10==7){
	                next=((int[])((Vector)pl.dummy.elementAt(aktdurch)).elementAt(ergmodus/10))[0];
	            }
		    } while (owv.contains(new Integer(next)));
		}
		 
        NameListeNeu pl0=(NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100);
        Object[]pkt0=(Object[])pl0.punkte.elementAt(awd);
        
        String str="",vecstr="";
        
        int xx=10;
        int []platzextra=new int[3];
        if (anzgruppe>1) {
        	if ((gruppe<klasse.linie.size()) && (((String)klasse.linie.elementAt(gruppe)).length()>0)) {
        		str+="<tr><th"; 
        		if (gruppe==0){
        			str+=" class=\"titel\"";
        		}
        		str+=" align=left colspan="+anzspalten+"\">"
        		+(String)klasse.linie.elementAt(gruppe)+"</th></tr>"+lf;
        	}
            
        }
        str+="<tr bgcolor=silver>";
        GetZu klzu=null;
        
        poscp=0;
        if (ergmodus%10!=6){
        	str+="<th align=right>Platz</th>";
            kopf.add("Platz");
            poscp++;
        }
        
        if (ergmodus%10==5){
            str+="<th align=right>Platz</th>";
            klzu=new GetZu(parent.mer,turnier.datum);
            kopf.add("Platz");
            poscp++;
        }
        
        if (klasse.top>0){
        	if (klasse.top>1){
        		str+="<th align=right>Prozent</th><th align=right>Punkte</th><th>von</th>";
        		kopf.add("Prozent");
        		kopf.add("Punkte");
        		kopf.add("von");
        		poscp++;
        		poscp++;
        		poscp++;
        	} else {
        		str+="<th align=right>Punkte</th>";
        		kopf.add("Punkte");
        		poscp++;
        	}

        } else if (klasse.top==-1){
        	str+="<th align=right>Punkte</th>";
            kopf.add("Punkte");
            poscp++;
        } else if (team) {
        	str+="<th align=right>IMPs/Bd.</th>";
            kopf.add("IMPs/Bd.");
            poscp++;
        } else {
        	if (klasse.scoreart==2){
        		str+="<th align=right>SP</th>";
                kopf.add("SP");
                poscp++;
        	} else {
        		str+="<th align=right>IMPs</th>";
                kopf.add("IMPs");
                poscp++;
        	}
        }
        
        str+="<th align=right style=padding-right:0px>Nr.</th>";
        kopf.add("Nr.");
        poscp++;
        str+="<th align=LEFT>Namen</th>";
        kopf.add("Namen");
        poscp++;
        kopf.add(parent.mer.dein.bemerktext);
        poscp++;
        if ((aktklasse==0)&&(showpos)) {
        	kopf.add("PaarNr Neu");
        	kopf.add("Starttisch");
        	kopf.add("Als");
        	poscp+=3;
        }
        if (klasse.cpstat && (einzel==-1) && !team){
        	if (parent.mer.country.equals("AT")) {
        		str+="<th>MP</th>";
        		kopf.add("MP");
        	} else {
        		str+="<th>CP</th>";
        		kopf.add("CP");
        		
        	}
            poscp++;
        }
        if (ergmodus%10==1){
        	if (team){
        		str+="<th>IMPs</th><th>Boards</th>";
        		kopf.add("IMPs");
        		kopf.add("Boards");
        		poscp++;
        		poscp++;
        	}
        	if (aktklasse!=0 && turnier.minKlasse==0){
        		str+="<th>Quali</th>";
        		kopf.add("Quali");
        	}
        	if (liga) {
        		for (int i=0;i<aktdurch;i++){
            		anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i+1)).movements.elementAt(0)).plusrunden;
            		
            		if (anzhalb>1) {
            			for (int j=0;j<anzhalb;j++){
            				str+="<th>Seg. "+(i+1)+"."+(j+1)+"</th>";
            				kopf.add("Seg. "+(i+1)+"."+(j+1));
            			}
            		} else {
            			str+="<th>Dg. "+(i+1)+"</th>";
            			kopf.add("Dg. "+(i+1));
            		}
            	}
        	} else {
        		for (int i=0;i<aktdurch;i++){
            		str+="<th>Dg. "+(i+1)+"</th>";
            		kopf.add("Dg. "+(i+1));
            	}
        	}
        	
        }
        if (team && ((ergmodus==0) || (ergmodus==2))) {
        	str+="<th>IMPs</th><th>Boards</th>";
        	kopf.add("IMPs");
    		kopf.add("Boards");
    		poscp++;
    		poscp++;
    		if (ergmodus==0){
    			anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktdurch)).movements.elementAt(0)).plusrunden;
    			if (anzhalb>1) {
    				for (int i=0;i<anzhalb;i++){
    					str+="<th>Segment "+(i+1)+"</th>";
    					kopf.add("Segment "+(i+1));
    				}
    			}
    			
    		}
        }
        str+="</tr>"+lf;

        int ein=Math.abs(einzel);        
        int platzindex=0;
        int pkhelp0=1;
        int maximps=0,minimps=0;
        if (ergmodus%10==7) {
            NameListeNeu nl0=(NameListeNeu)((Vector)namen.elementAt(0)).elementAt(0);
            pkhelp0=((int[])((Vector)nl0.dummy.elementAt(aktdurch)).elementAt(ergmodus/10))[1];
            if (aktdurch>1){
                NameListeNeu nl00=(NameListeNeu)((Vector)namen.elementAt(0)).elementAt(1);
                Object[] pkt00=(Object[])nl00.punkte.elementAt(awd-1);
                System.out.println("Punkte alte DG: "+((Integer)pkt00[4]).intValue());
                pkhelp0+=((Integer)pkt00[4]).intValue();
            }
        }
        
        do { //alle Paare einer Gruppe
        	Vector helpvec=new Vector();
    	    obh=((Vector)namen.elementAt(next/100)).elementAt(next%100);
    	    if (obh.getClass().getName().equals("NameListeNeu")) {
    	        pl=pl.konvertNamen((NameListeNeu)obh);
    	    } else {
    	        pl=(NameListeNeu2)obh;
    	    }

    		pkt=(Object[])pl.punkte.elementAt(awd);

    		String owstr1="",owstr2="";
    		if (pl.wertung<awd) { //shown in italics
        	    owstr1="<i>";
        	    owstr2="</i>";
        	}
    		platzindex++;
    		
			int platz=((Integer)pkt[nextindex+2]).intValue();//Rank in group 
			if (ergmodus%10==7){
			    platz=platzindex*10;
			}
			
			str+="<tr align=right>";
			if (ergmodus%10!=6){	
				
				str+="<td>"+owstr1+(platz/10);
				if ((platz%10)>0){
					str+="/"+(platz/10+(platz%10));
				}
				str+=owstr2+"</td>";

				vecstr=""+platz/10;
				if ((platz%10)>0){
					vecstr+="/"+(platz/10+(platz%10));
				}

				helpvec.add(vecstr);
			}
			
			if (ergmodus%10==5){ //Platzierungen Klassen
			    int help=klzu.getzuordnung(pl);
				platzextra[help]++;
				if (help>0){
					if (platzextra[help]<10){
						str+="<td>"+owstr1+klb[help]+" &nbsp;"+platzextra[help]+owstr2+"</td>";
					} else 
						str+="<td>"+owstr1+klb[help]+platzextra[help]+owstr2+"</td>";
					if (platzextra[help]<10){
						vecstr=klb[help]+"  "+platzextra[help];
					} else 
						vecstr=klb[help]+platzextra[help];
				} else {
					str+="<td>"+owstr1+klb[help]+owstr2+"</td>";
					vecstr=klb[help]+" ";
				}
			    helpvec.add(vecstr); 
			}

			maxpkt=0;

			if (klasse.scoreart==0){ //Mitp
			      if (ergmodus%10==7) {
			          int pkhelp=((int[])((Vector)pl.dummy.elementAt(aktdurch)).elementAt(ergmodus/10))[1];
			          str+="<td>"+owstr1+prozentformater.format(pkhelp/(float)pkhelp0*10)+owstr2+"</td>";
			          str+="<td>"+owstr1+pktformater.format(pkhelp/10f)+owstr2+"</td>";
			          str+="<td>"+owstr1+pktformater.format((float)pkhelp0)+owstr2+"</td>";
			          vecstr=prozentformater.format(pkhelp/(float)pkhelp0*10);
			          helpvec.add(vecstr);
			          vecstr=pktformater.format(pkhelp/10f);
			          helpvec.add(vecstr);
			          vecstr=pktformater.format((float)pkhelp0);
			          maxpkt=pkhelp0;
			          helpvec.add(vecstr); 
			      } else {
			          str+="<td>"+owstr1+prozentformater.format(((Integer)pkt[3*ein]).intValue()/(float)((Integer)pkt[3*ein+1]).intValue()*10)+owstr2+"</td>";
			          str+="<td>"+owstr1+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+owstr2+"</td>";
			          str+="<td>"+owstr1+pktformater.format((float)((Integer)pkt[3*ein+1]).intValue())+owstr2+"</td>";
			          vecstr=prozentformater.format(((Integer)pkt[3*ein]).intValue()/(float)((Integer)pkt[3*ein+1]).intValue()*10);
			          helpvec.add(vecstr);
			          vecstr=pktformater.format(((Integer)pkt[3*ein]).intValue()/10f);
			          helpvec.add(vecstr);
			          vecstr=pktformater.format((float)((Integer)pkt[3*ein+1]).intValue());
			          helpvec.add(vecstr);
			          maxpkt=((Integer)pkt[3*ein+1]).intValue();
			      }
			  } else if (Math.abs(klasse.top)==1) {
			      str+="<td>"+owstr1+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+owstr2+"</td>";
			      vecstr=pktformater.format(((Integer)pkt[3*ein]).intValue()/10f);
			      helpvec.add(vecstr);
			  } else {
			  	if (team) {
			  		str+="<td>"+owstr1+impformater.format(((Integer)pkt[3*ein]).intValue()/(float)((Integer)pkt[3*ein+1]).intValue()/10f)+owstr2+"</td>";
			  		vecstr=impformater.format(((Integer)pkt[3*ein]).intValue()/(float)((Integer)pkt[3*ein+1]).intValue()/10f);
			  	} else {
			  		if (to2016 && klasse.scoreart==2) {
			  			str+="<td>"+owstr1+pkt2formater.format(((Integer)pkt[3*ein]).intValue()/100f)+owstr2+"</td>";
			  			vecstr=pkt2formater.format(((Integer)pkt[3*ein]).intValue()/100f);	
			  		} else {
			  			str+="<td>"+owstr1+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+owstr2+"</td>";
			  			vecstr=pktformater.format(((Integer)pkt[3*ein]).intValue()/10f);
			  		}

			  		maximps=Math.max(maximps, ((Integer)pkt[3*ein]).intValue());
			  		minimps=Math.min(minimps, ((Integer)pkt[3*ein]).intValue());
			  		System.out.println("Addiere "+pl.nummer+" MAXIMPS "+maximps+" MINIMPS "+minimps);
			  		
			  	}
			  	helpvec.add(vecstr); 
			  }
			  str+="<td id=nr>"+owstr1+pl.nummer+owstr2+"</td>";
			  helpvec.add(new Integer(pl.nummer));
			  str+="<td class=\"namen\" align=left>"+owstr1;
			  String sth1=pl.spielername[0];
			  // A "[S1]" tag hides the first player as "NN"; "[S2]" below does the same for the
			  // second.
			  if (pl.bemerkungen.indexOf("[S1]")>=0) {
				  sth1="NN";
			  }
			  String sth0="",sth2="";
			  if (!individual) {
			      if (pl.ehepaar && !((klasse.aufsteiger.contains(new Integer(pl.index[0]/100)))
				      || (klasse.absteiger.contains(new Integer(pl.index[0]/100))) ||
				      (klasse.aufsteiger.contains(new Integer(pl.index[1]/100))) ||
				      (klasse.absteiger.contains(new Integer(pl.index[1]/100))) ||
				      (klasse.absteiger.contains(new Integer(pl.nummer*(-1)))) ||
				      (klasse.aufsteiger.contains(new Integer(pl.nummer*(-1)))) ) ) {
			      	  if ((pl.spielername[1].indexOf("Herr ")!=0) && (pl.spielername[1].indexOf("Frau ")!=0)) {
			      		  sth0="Ehepaar "+pl.spielername[1];
			      	  } else
			      		  sth0="Ehepaar "+pl.spielername[1].substring(5);
			      	  int indh=pl.bemerkungen.indexOf("[E:");
			      	  if (indh>=0){
			      		  String hstrh=pl.bemerkungen.substring(indh+3);
			      		  indh=hstrh.indexOf("]");
			      		  sth0="Ehepaar "+(indh>=0 ? hstrh.substring(0,indh) : hstrh);
			      	  }
		          } else {
					  if ((ergmodus==2) || (ergmodus==3) || (ergmodus==5)){ //Auf- und Absteiger markieren
					  	  if ((klasse.absteiger.contains(new Integer(pl.index[0]/100))) ||
					  			  (klasse.absteiger.contains(new Integer(pl.nummer*(-1))))) {
					  		  sth1="<u class=\"ab\">"+pl.spielername[0]+"</u>";
					  	  }
						  if ((klasse.aufsteiger.contains(new Integer(pl.index[0]/100))) ||
							  	(klasse.aufsteiger.contains(new Integer(pl.nummer*(-1))))){
							  sth1="<u class=\"auf\">"+pl.spielername[0]+"</u>";
						  }
					  }
					  sth2=pl.spielername[1];
					  if (pl.bemerkungen.indexOf("[S2]")>=0) {
						  sth2="NN";
					  }
					  if ((ergmodus==2) || (ergmodus==3) || (ergmodus==5)){ //Auf- und Absteiger markieren
					  	if ((klasse.absteiger.contains(new Integer(pl.index[1]/100))) ||
						  (klasse.absteiger.contains(new Integer(pl.nummer*(-1))))) {
						  sth2="<u class=\"ab\">"+pl.spielername[1]+"</u>";
					  	} 
						  if ((klasse.aufsteiger.contains(new Integer(pl.index[1]/100))) ||
							  	(klasse.aufsteiger.contains(new Integer(pl.nummer*(-1))))){
							  sth2="<u class=\"auf\">"+pl.spielername[1]+"</u>";
						  }
					  }
					  if ((sth1.length()>0) && (sth2.length()>0)) {
						  sth0=sth1+" - "+sth2;
					  } else if ((sth1.length()==0) && (sth2.length()==0)){
						  sth0="?";
					  } else {
						  if (sth1.length()==0) {
							  sth0=sth2+" - PARTNER";
						  } 
						  if (sth2.length()==0) {
							  if (pl.anzspieler>1) {
								  sth0=sth1+" - PARTNER";
							  } else sth0=sth1;
						  }
					}
		      	  }
			  } else {
			  	sth0=sth1;
			  }
           str+=sth0+owstr2+"</td>";
           helpvec.add(sth0);
           // remarks without [..] tags
           String hst=pl.bemerkungen;
           int hi1=0,hi2;
           // Removes every bracketed tag, from a "[" to the next "]" or the end of the text, until
           // no "[" remains.
           do {
        	   hi1=hst.indexOf("[");
        	   if (hi1>=0){
        		   hi2=hst.indexOf("]",hi1);
        		   // Without a closing "]" the rest of the text is removed, so "ab[x" becomes
        		   // "ab".
        		   if (hi2<0) hi2=hst.length()-1;
        		   hst=hst.substring(0,hi1)+hst.substring(hi2+1);
        	   }
           } while (hi1>=0);
           helpvec.add(hst);
           if ((aktklasse==0)&&(showpos)) {
     
        	  helpvec.add(""+pl.nralt);
        	   String sth=""+(pl.nralt)%100+
        		   " "+tf[(pl.nralt)/200];
        	   
        	   helpvec.add(sth);
        	   sth=""+ri[((pl.nralt)/100)%2];
        	   helpvec.add(sth);
           }
           if (klasse.cpstat && (einzel==-1) && !team){
               String sth=" ";
               if (pl.cp>0){
                   sth=""+pl.cp;
               }
               str+="<td>"+owstr1+sth+owstr2+"</td>";
               helpvec.add(sth);
           }
           if (ergmodus==1){
        	   Object[]pkt2=(Object[])pl.punkte.elementAt(0);
        	   if (team){
        		   str+="<td>"+owstr1+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+owstr2+"</td>";
        		   str+="<td>"+owstr1+((Integer)pkt[3*ein+1]).intValue()+owstr2+"</td>";
        		   vecstr=pktformater.format(((Integer)pkt[3*ein]).intValue()/10f);
        		   helpvec.add(vecstr); 
        		   vecstr=""+((Integer)pkt[3*ein+1]).intValue();
        		   helpvec.add(vecstr); 
        	   }
        	   if (aktklasse!=0 && turnier.minKlasse==0){
        		   str+="<td>"+owstr1+pktformater.format((((Integer)pkt2[0]).intValue()-((Integer)pkt2[5]).intValue())/10f)+owstr2+"</td>";
        		   vecstr=pktformater.format((((Integer)pkt2[0]).intValue()-((Integer)pkt2[5]).intValue())/10f);
        		   helpvec.add(vecstr); 
        	   }
        	   for (int i=0;i<aktdurch;i++){
        		   Object[]pkt3=(Object[])pl.punkte.elementAt(i+1);
        		   if (((Integer)pkt3[1]).intValue()>0){
        			   if (liga) {
        				   anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i+1)).movements.elementAt(0)).plusrunden;
        			   }
        			   if (liga && anzhalb>1) {
        				   for (int lll=0;lll<anzhalb;lll++){
        					   if (pkt3.length>11+lll*2) {
        						   if (((Integer)pkt3[12+lll*2]).intValue()>0) {
        							   str+="<td>"+owstr1+pktformater.format(((Integer)pkt3[11+lll*2]).intValue()/10f)+owstr2+"</td>";
        							   vecstr=pktformater.format(((Integer)pkt3[11+lll*2]).intValue()/10f);
        							   helpvec.add(vecstr);
        						   } else {
        							   str+="<td>-</td>";
        							   helpvec.add("-");
        						   }
        					   } else {
        						   str+="<td colspan=2>"+owstr1+pktformater.format(((Integer)pkt3[0]).intValue()/10f)+owstr2+"</td>";
        						   vecstr=pktformater.format(((Integer)pkt3[0]).intValue()/10f); 
        						   helpvec.add(vecstr);
        					   }
        				   }
        			   } else {
        				   int minrunde=0;
        				   // Same struck-through session as in getergpane. Here the table cell
        				   // keeps the plain value.
        				   if (parent.turnier.minKlasse>0 && "DBV".equals(parent.turnier.veranstalter)){
        					   Vector dhelp=(Vector)pl.dummy.elementAt(0);
        					   if (dhelp.size()>0){
        						   minrunde=((Integer)dhelp.elementAt(0)).intValue();
        					   }
        				   }
        				   if (minrunde==i+1){
        					   str+="<td><s>"+owstr1+pktformater.format(((Integer)pkt3[0]).intValue()/10f)+owstr2+"</s></td>";
        				   } else {
        					   str+="<td>"+owstr1+pktformater.format(((Integer)pkt3[0]).intValue()/10f)+owstr2+"</td>";
        				   }
        				   vecstr=pktformater.format(((Integer)pkt3[0]).intValue()/10f);
        				   helpvec.add(vecstr);
        			   }
        		   } else {
        			   str+="<td>-</td>";
        			   helpvec.add("-");
        			   if (liga) {
        				   anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i+1)).movements.elementAt(0)).plusrunden;
        				   for (int lll=0;lll<anzhalb-1;lll++){
        					   str+="<td>-</td>";
        					   helpvec.add("-");
        				   }
        			   }
        		   } 
        	   }
           }
           if (team){
        	   if (ergmodus==0){
        		   if (((Integer)pkt[1]).intValue()>0){
        			   str+="<td>"+owstr1+pktformater.format(((Integer)pkt[0]).intValue()/10f)+owstr2+"</td>";
        			   vecstr=pktformater.format(((Integer)pkt[0]).intValue()/10f);
        			   helpvec.add(vecstr);
        			   str+="<td>"+owstr1+((Integer)pkt[1]).intValue()+owstr2+"</td>";
        			   vecstr=""+((Integer)pkt[1]).intValue();
        			   helpvec.add(vecstr);
        			   if (liga){
        				   anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktdurch)).movements.elementAt(0)).plusrunden;
        				   if (anzhalb>1) {
        					   for (int lll=0;lll<anzhalb;lll++){
        						   if (pkt.length>11+lll*2) {
        							   if (((Integer)pkt[12+lll*2]).intValue()>0) {
	        							   str+="<td>"+owstr1+pktformater.format(((Integer)pkt[11+lll*2]).intValue()/10f)+owstr2+"</td>";
	        							   vecstr=pktformater.format(((Integer)pkt[11+lll*2]).intValue()/10f);
	        							   helpvec.add(vecstr);
        							   } else {
        								   str+="<td>-</td>";
        								   helpvec.add("-");
        							   }
        						   } else {
        							   str+="<td colspan=2>"+owstr1+pktformater.format(((Integer)pkt[0]).intValue()/10f)+owstr2+"</td>";
        							   vecstr=pktformater.format(((Integer)pkt[0]).intValue()/10f);
        							   helpvec.add(vecstr);
        						   }
        					   }
        				   }
        			   }
        		   } else {
        			   str+="<td>-</td>";
        			   helpvec.add("-");
        			   str+="<td>-</td>";
        			   helpvec.add("-");
        			   if (liga){
        				   anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktdurch)).movements.elementAt(0)).plusrunden;
        				   if (anzhalb>1) {
        					   for (int lll=0;lll<anzhalb;lll++){
        						   str+="<td>-</td>";
        						   helpvec.add("-");
        					   }
        				   }
        			   }
        		   }
        	   }
        	   if (ergmodus==2) {
        		   Object[]pkt2=(Object[])pl.punkte.elementAt(0);
                   str+="<td>"+owstr1+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+owstr2+"</td>";
                   str+="<td>"+owstr1+((Integer)pkt[3*ein+1]).intValue()+owstr2+"</td>";
                   vecstr=pktformater.format(((Integer)pkt[3*ein]).intValue()/10f);
                   helpvec.add(vecstr);
                   vecstr=""+((Integer)pkt[3*ein+1]).intValue();
                   helpvec.add(vecstr);
        	   }
           }

           str+="</tr>"+lf;
           System.out.println("Anzspalten: "+helpvec.size());
           zeilen.add(helpvec);

			if (ergmodus==6){ //Miniliste
			    do {
			        next++;
			    } while ( next%100<=((Vector)namen.elementAt(next/100)).size()-1
			    		&& ((owv.contains(new Integer(next)))
				    || (((NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100)).nummer == 0)));
			    if (next%100>=((Vector)namen.elementAt(next/100)).size()) {
			        next=0;
			    }
			} else 
			do {
                pl=(NameListeNeu2)((Vector)namen.elementAt(next/100)).elementAt(next%100);
			    pkt=(Object[])pl.punkte.elementAt(awd); 
                next=((Integer)pkt[nextindex]).intValue();
                if (ergmodus%10==7){
                    next=((int[])((Vector)pl.dummy.elementAt(aktdurch)).elementAt(ergmodus/10))[0];
                }
			} while (owv.contains(new Integer(next)));
			
			
       	} while (next>0);

        return str;

    }

// Builds the result rows for the entries in owv; the cells are also added to the last table line
public String getow () {
  // The unranked table is the last element of tabzeile.
  Vector zeilege=(Vector)tabzeile.lastElement();

  int ein=Math.abs(einzel);

  int anzo=0;
  {
    String erg="<tr><td colspan=6><hr></td></tr>";
    // In mode 1 the separator row spans 6 columns plus one per session (two in a Liga with
    // segments) plus Quali. Three sessions with carry-over give colspan 10.
    if (ergmodus==1){
		int helpan2=aktdurch;
		if(liga && ((TeamDurchgangNeu5)klasse.teamdurchgang.elementAt(aktdurch)).anzsegmente>1){
		helpan2=aktdurch*2;
	  }
    if (aktklasse!=0 && turnier.minKlasse==0){helpan2++;}
      erg="<tr><td colspan="+(6+helpan2)+"><hr></td></tr>";
      erg+=lf;
    }

    for (int ii=0;ii<owv.size();ii++){
			int j=owv.elementAt(ii).intValue();
      NameListeNeu pl=(NameListeNeu)((Vector)namen.elementAt(j/100)).elementAt(j%100);

      Object pkt[]=(Object[])pl.punkte.elementAt(awd);

System.out.println("EIN:"+ein);
      // An entry is listed only when it has a maximum or board count above 0, or when ein is 1.
      if (ein==1 || ((Integer)pkt[3*ein+1]).intValue()>0){
				Vector zeilen=new Vector();
				// Empty place cell, plus an empty class cell in mode 5, so the cells line up with
				// the ranked tables.
				zeilen.add("");

				erg+="<tr align=right><td>&nbsp;</td>";
				if(ergmodus==5){zeilen.add("");}
				if(klasse.top>1){
					// Percent shows "-" when there is no maximum, so no division by zero takes
					// place.
					if (((Integer)pkt[3*ein+1]).intValue()>0){
						zeilen.add(prozentformater.format((float)((Integer)pkt[3*ein]).intValue()/((Integer)pkt[3*ein+1]).intValue()*10));
					}else{
            zeilen.add("-");
					}
          zeilen.add(pktformater.format(((Integer)pkt[3*ein]).intValue()/10f));
          zeilen.add(pktformater.format((float)((Integer)pkt[3*ein+1]).intValue()));
				}else if(team){
          zeilen.add(impformater.format((float)((Integer)pkt[3*ein]).intValue()/((Integer)pkt[3*ein+1]).intValue()/10f));
          erg+="<td>"+impformater.format((float)((Integer)pkt[3*ein]).intValue()/((Integer)pkt[3*ein+1]).intValue()/10f)+"</td>";
				}else{
          zeilen.add(pktformater.format(((Integer)pkt[3*ein]).intValue()/10f));
				}

  			String sth=pl.spielername[0];
        if(pl.anzspieler>1){
	        sth+=" - "+pl.spielername[1];
	      }
        zeilen.add(new Integer(pl.nummer));
        zeilen.add(sth);

        erg+="<td id=nr>"+pl.nummer+"</td><td class=\"namen\" align=left>"+sth+"</td>";

      	// remove bracketed parts from the remarks
      	String hst=pl.bemerkungen;
      	int hi1=0;
      	do{
      		hi1=hst.indexOf("[");
      		if(hi1>=0){
      			int hi2=hst.indexOf("]",hi1);
      			if(hi2<0){
      				hst=hst.substring(0,hi1);
      			}else{
      				hst=hst.substring(0,hi1)+hst.substring(hi2+1);
      			}
      		}
      	} while(hi1>=0);
        zeilen.add(hst);
        if(klasse.cpstat && einzel==-1 && !team){
          sth=" ";
          if(pl.cp>0){
            sth=pl.cp+"";
          }
          zeilen.add(sth);
        }

System.out.println("ergmod"+ergmodus);
          if (ergmodus==1){

            Object pkt2[]=(Object[])pl.punkte.elementAt(0);
            zeilen.add(pktformater.format(((Integer)pkt[3*ein]).intValue()/10f));
            zeilen.add(""+((Integer)pkt[3*ein+1]).intValue());
            erg+="<td>"+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+"</td><td>"+((Integer)pkt[3*ein+1]).intValue()+"</td>";
            if (aktklasse!=0 && turnier.minKlasse==0){
          	  zeilen.add(pktformater.format(((Integer)pkt2[0]).intValue()/10f));
          	  erg+="<td>"+pktformater.format(((Integer)pkt2[0]).intValue()/10f)+"</td>";
            }
  					for (int i=0;i<aktdurch;i++){
							pkt2=(Object[])pl.punkte.elementAt(i+1);
							System.out.println("Anz pkt "+pkt2[0]+" von "+pkt2[1]);
  						anzhalb=1;
							if(liga){anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i+1)).movements.elementAt(0)).plusrunden;
								System.out.println("Anz halb:"+anzhalb);
							}

  						if(((Integer)pkt2[1]).intValue()>0){
  							if(liga){
    							System.out.println("Anz halb:"+anzhalb);
    							for(int lll=0;lll<anzhalb;lll++){
    								if(pkt2.length>11+lll*2){
    									if(((Integer)pkt2[12+lll*2]).intValue()>0){
    										float helpf1=0f;
    										// Segment scores may be stored as Integer or as
    										// Double.
    										if("java.lang.Integer".equals(pkt2[11+lll*2].getClass().getName())){
    											helpf1=((Integer)pkt2[11+lll*2]).intValue();
    										}else{
    											helpf1=(float)((Double)pkt2[11+lll*2]).doubleValue();
    										}
    										erg+="<td>"+pktformater.format(helpf1/10f)+"</td>";
    										zeilen.add(pktformater.format(helpf1/10f));
    									}else{
    										erg+="<td>-</td>";
    										zeilen.add("-");
    									}
    								}else{
                      erg+="<td colspan=2>"+pktformater.format(((Integer)pkt2[0]).intValue()/10f)+"</td>";
			  						  zeilen.add(pktformater.format(((Integer)pkt2[0]).intValue()/10f));
                    }
    							}
  							}else{
    							zeilen.add(pktformater.format(((Integer)pkt2[0]).intValue()/10f));
      				    erg+="<td>"+pktformater.format(((Integer)pkt2[0]).intValue()/10f)+"</td>";
      				    System.out.println("Addiere "+pkt2[0]);
  							}
  						}else{
    						// Unplayed sessions give one "- " per segment, or one for a normal
    						// session.
    						for(int iii=0;iii<anzhalb;iii++){
    						System.out.println("Addiere NP (-)");
    							zeilen.add("- ");
      				    erg+="<td>-</td>";
						  }
  						}
            }
            erg+="</tr>"+lf;
        }
    		if(team){
    			if(ergmodus==2){
            float helpf1=0f;
            // Team final totals may also be Double.
            if("java.lang.Integer".equals(pkt[3*ein].getClass().getName())){
              helpf1=((Integer)pkt[3*ein]).intValue();
            }else{
              helpf1=(float)((Double)pkt[3*ein]).doubleValue();
            }
      	    zeilen.add(pktformater.format(helpf1/10f));
            zeilen.add(""+((Integer)pkt[3*ein+1]).intValue());
            erg+="<td>"+pktformater.format(helpf1/10f)+"</td><td>"+((Integer)pkt[3*ein+1]).intValue()+"</td></tr>"+lf;
    			}
    		}

      	anzo++;
        zeilege.add(zeilen);
System.out.println("Anz Spalten (OW) "+zeilen.size());
  		}
 		}

    return erg;
  }
	}


	/**
	 * HTML head for table pages, with CSS taken from font slot 10. Promoted names (u.auf) are
	 * green and relegated ones (u.ab) red. The opened body, center and table are closed by
	 * getdocend.
	 */
	public String getdocheader(){
    String str="<html><head><title>Ergebnisliste</title>"+lf;
		str+="<style>td{white-space:nowrap;padding-left:7px; font-family:"+parent.mer.fname[10]+";font-size:"+parent.mer.fgros[10]+"pt";
		if((parent.mer.fstil[10]&Font.BOLD)==Font.BOLD){str+=";font-weight:bold";}
		if((parent.mer.fstil[10]&Font.ITALIC)==Font.ITALIC){str+=";font-style:italic";}
		str+="}";
    str+="th{white-space:nowrap;padding-left:7px; font-family:"+parent.mer.fname[10]+";font-size:"+parent.mer.fgros[10]+"pt";
    str+=";font-weight:bold";
		str+="}";
    str+="u.auf{white-space:nowrap;padding-left:7px; font-family:"+parent.mer.fname[10]+";font-size:"+parent.mer.fgros[10]+"pt";
    if((parent.mer.fstil[10]&Font.BOLD)==Font.BOLD){str+=";font-weight:bold";}
    if((parent.mer.fstil[10]&Font.ITALIC)==Font.ITALIC){str+=";font-style:italic";}
    str+=";color:green}";
    str+="u.ab{white-space:nowrap;padding-left:7px; font-family:"+parent.mer.fname[10]+";font-size:"+parent.mer.fgros[10]+"pt";
    if((parent.mer.fstil[10]&Font.BOLD)==Font.BOLD){str+=";font-weight:bold";}
    if((parent.mer.fstil[10]&Font.ITALIC)==Font.ITALIC){str+=";font-style:italic";}
    str+=";color:red}";
		str+="</style>"+lf;
    str+="</head><body>"+lf;
    str+="<center><table width=95%>"+lf;
    return str;
	}

	/**
	 * Closes what getdocheader opened.
	 */
	public String getdocend(){
		String str="</table></center>"+lf;
    str+="</body></html>";
	  return str;
	}

	/**
	 * Writes the HTML head. Flag bit 1 selects the full head with meta data and styles from the
	 * settings; otherwise a short fixed head is written. Bit 0x100 builds the title from class and
	 * session instead of tournament name and date.
	 */
	public void writeheader(DataOutputStream out,int flags,int durchgang){
      SimpleDateFormat formatter=new SimpleDateFormat("yyyy-M-d");

  		try{
		if ((flags&1)==1){
      String tstr="";
      if((flags&0x100)==0){
    		tstr=parent.turnier.name+" vom "+parent.datumstring;
        if(liga){
		  		tstr=parent.turnier.name;
        }
      }else{
        if(parent.turnier.maxKlasse>1){
          tstr=klasse.bezeichnung+" - ";
        }
        // Negative durchgang means a cumulative result: -1 gives "Ergebnis Durchgang 1", -3
        // "Ergebnis Durchgang 1 bis 3". 0 means final, positive values a single session.
        if(durchgang<0){
          if(team){
            if(durchgang==-1){
   			    tstr+="Butlerwertung Durchgang 1";
            }else{
   			    tstr+="Butlerwertung Durchgang 1 bis "+(durchgang*-1);
            }
          }else{
            if(durchgang==-1){
  		  	  tstr+="Ergebnis Durchgang 1";
            }else{
  		  	  tstr+="Ergebnis Durchgang 1 bis "+(durchgang*-1);
  		  	}
          }
        }else{
          if(team){
            if(durchgang==0){
     			    tstr+="Butlerwertung - Endergebnis";
            }else{
     			    tstr+="Butlerwertung Durchgang "+durchgang;
            }
          }else{
            if(durchgang==0){
    		  	  tstr+="Endergebnis";
            }else{
    		  	  tstr+="Ergebnis Durchgang "+durchgang;
    		  	}
          }
        }
      }
  			out.writeBytes("<html>"+lf+"<head>"+lf+"<title>"+tstr+"</title>"+lf);
    		out.writeBytes("<meta name=\"descriptipon\" content=\"Ergebnis "+parent.turnier.name+"\">"+lf);
    		out.writeBytes("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
    		out.writeBytes("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
        out.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
        // writeBytes keeps only the low byte of each char, in line with the iso-8859-1 declared
        // here.
        out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
        out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
    		out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
        out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
  		  out.writeBytes("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
        // Optional script, stylesheet, background colour and image are added only when their
        // settings are not empty.
        if(!parent.mer.javascript.equals("")){
    		  out.writeBytes("<script language=\"JavaScript\" src=\""+parent.mer.javascript+"\" type=\"text/javascript\"></script>"+lf);
        }
 		  	out.writeBytes("<style>"+lf+"th{padding-left:10px;padding-right:10px}"+lf+"td.anhang{padding-left:0px;padding-right:0px;padding-top:0px;}"+lf+"*.titel{padding-top:10px}"+lf+"td{padding-left:10px;padding-right:17px;padding-top:4px;white-space:nowrap;}"+lf+"u.auf{white-space:nowrap;color:green}"+lf+"u.ab{white-space:nowrap;color:red}"+lf+"tr.e{line-height:1pt; font-size:1pt;}"+lf+"#ue{border-top:0px; border-left:0px; border-right:0px; border-bottom:1px solid black;}"+lf+"#nr{padding-left:0px;padding-right:0px;padding-top:4px;}"+lf);
        out.writeBytes("#f1{color:#"+parent.mer.dein.schrifttabelle+";background-color:#"+parent.mer.hintergrundtabelle+";}"+lf);
        if(parent.mer.dein.flaglinks){
        out.writeBytes("#f2{background-color:#"+parent.mer.hintergrundtabelle+";}"+lf);
        }else{
        out.writeBytes("#f2{color:#"+parent.mer.dein.schriftlinkstabelle+";background-color:#"+parent.mer.hintergrundtabelle+";}"+lf);
        }
        out.writeBytes("#f3{color:#"+parent.mer.dein.schriftkopftabelle+";background-color:#"+parent.mer.dein.kopftabelle+";}"+lf);
        out.writeBytes("@media print{td {font-size:11pt;}#ueb {font-size:13pt; color:black; line-height:15pt;}td {font-size:11pt; line-height:12pt;}}"+lf);
        out.writeBytes("@media screen, handheld{#ueb {font-size:0pt; color:#e5ffe5;line-height:0pt;}td {font-size:11pt; line-height:12pt;}}"+lf);
        out.writeBytes("</style>"+lf);
        if(!parent.mer.textformate.equals("")){
          out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""+parent.mer.textformate+"\">"+lf);
        }

      	out.writeBytes("</head><body");
        if(!parent.mer.hintergrundfarbe.equals("")){
          out.writeBytes(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
        }
        if(!parent.mer.hintergrundbild.equals("")){
          out.writeBytes(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
        }
      	out.writeBytes(">"+lf);
  		}else{
  		  out.writeBytes("<html><head><title>"+parent.turnier.name+" vom "+parent.datumstring+"</title>"+lf);
  		  out.writeBytes("<style>th{padding-left:10px}td.anhang{padding-left:0px;padding-right:0px}td.termine{padding-left:10px;padding-right:7px;padding-top:0px}*.titel{padding-top:10px}td{padding-left:10px;padding-right:7px;padding-top:4px}td.namen{padding-left:10px;padding-right:7px;white-space:nowrap}u.auf{white-space:nowrap;color:green}u.ab{white-space:nowrap;color:red}tr.e{line-height:1pt; font-size:1pt;}"+lf);
        out.writeBytes("@media print{td {font-size:11pt;}#ueb {font-size: 13pt; color:black; line-height: 15pt;}td {font-size: 11pt; line-height: 12pt; padding-left:3; padding-right:0;padding-top:1;padding-bottom:1;}}"+lf);
        out.writeBytes("@media screen, handheld{#ueb {font-size: 0pt; color:#e5ffe5;line-height: 0pt;}td {font-size: 11pt; line-height: 12pt; padding-left:3; padding-right:0;padding-top:2;padding-bottom:2;}}"+lf);
  		  out.writeBytes("</style>"+lf);
  		  out.writeBytes("</head><body bgcolor=\"#ffffff\">"+lf);
  		}
  		}catch (IOException ee){}
  	}

  /**
   * Writer-based variant of the head. It declares the charset field (utf-8 by default) instead of
   * a fixed charset.
   */
  public void writeheader(BufferedWriter out,int flags,int durchgang)
  { SimpleDateFormat formatter=new SimpleDateFormat("yyyy-M-d");
    try
    { if((flags&1)==1)
      { String titel="";

        if((flags&256)==0)
        { titel=parent.turnier.name+" vom "+parent.datumstring;
          if(liga) titel=parent.turnier.name;
        }
        else
        { if(parent.turnier.maxKlasse>1) titel=klasse.bezeichnung+" - ";
          if(durchgang<0) // bei Zwischenergebnissen
          { if(team)
            { if(durchgang==-1) titel+="Butlerwertung Durchgang 1";
              else titel+="Butlerwertung Durchgang 1 bis "+(durchgang*-1);
            }
            else
            { if(durchgang==-1) titel+="Ergebnis Durchgang 1";
              else titel+="Ergebnis Durchgang 1 bis "+(durchgang*-1);
            }
          }
          else
          { if(team)
            { if(durchgang==0) titel+="Butlerwertung - Endergebnis";
              else titel+="Butlerwertung Durchgang "+durchgang;
            }
            else
            { if(durchgang==0) titel+="Endergebnis";
              else titel+="Ergebnis Durchgang "+durchgang;
            }
          }
        }
        out.write("<html><head><title>"+titel+"</title>"+lf);
        out.write("<meta name=\"descriptipon\" content=\"Ergebnis "+parent.turnier.name+"\">"+lf);
        out.write("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
        out.write("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
        out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
        out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
        out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
        out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
        out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
        out.write("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
		if(!parent.mer.javascript.equals("")) out.write("<script language=\"JavaScript\" src=\""+parent.mer.javascript+"\" type=\"text/javascript\"></script>"+lf);
        out.write("<style>"+lf);
        out.write("th{padding-left:10px;padding-right:10px}"+lf);
        out.write("td.anhang{padding-left:0px;padding-right:0px;padding-top:0px;}"+lf);
        out.write("*.titel{padding-top:10px}"+lf);
        out.write("td{padding-left:10px;padding-right:17px;padding-top:4px;white-space:nowrap;}"+lf);
        out.write("u.auf{white-space:nowrap;color:green}"+lf);
        out.write("u.ab{white-space:nowrap;color:red}"+lf);
        out.write("tr.e{line-height:1pt; font-size:1pt;}"+lf);
        out.write("#ue{border-top:0px; border-left:0px; border-right:0px; border-bottom:1px solid black;}"+lf);
        out.write("#nr{padding-left:0px;padding-right:0px;padding-top:4px;}"+lf);
        out.write("#f1{color:#"+parent.mer.dein.schrifttabelle+";background-color:#"+parent.mer.hintergrundtabelle+";}"+lf);
        if(parent.mer.dein.flaglinks) out.write("#f2{background-color:#"+parent.mer.hintergrundtabelle+";}"+lf);
        else out.write("#f2{color:#"+parent.mer.dein.schriftlinkstabelle+";background-color:#"+parent.mer.hintergrundtabelle+";}"+lf);
        out.write("#f3{color:#"+parent.mer.dein.schriftkopftabelle+";background-color:#"+parent.mer.dein.kopftabelle+";}"+lf);
        out.write("@media print{td {font-size:11pt;}#ueb {font-size:13pt; color:black; line-height:15pt;}td {font-size:11pt; line-height:12pt;}}"+lf);
        out.write("@media screen, handheld{#ueb {font-size:0pt; color:#e5ffe5;line-height:0pt;}td {font-size:11pt; line-height:12pt;}}"+lf);
        out.write("</style>"+lf);
        if(!parent.mer.textformate.equals("")) out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+parent.mer.textformate+"\">"+lf);
        out.write("</head><body");
        if(!parent.mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
        if(!parent.mer.hintergrundbild.equals("")) out.write(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
        out.write(">"+lf);
      }
      else
      { out.write("<html><head><title>"+parent.turnier.name+" vom "+parent.datumstring+"</title>"+lf);
        out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
        out.write("<style>th{padding-left:10px}td.anhang{padding-left:0px;padding-right:0px}td.termine{padding-left:10px;padding-right:7px;padding-top:0px}*.titel{padding-top:10px}td{padding-left:10px;padding-right:7px;padding-top:4px}td.namen{padding-left:10px;padding-right:7px;white-space:nowrap}u.auf{white-space:nowrap;color:green}u.ab{white-space:nowrap;color:red}tr.e{line-height:1pt; font-size:1pt;}"+lf);
        out.write("@media print{td {font-size:11pt;}#ueb {font-size:13pt; color:black; line-height:15pt;}td {font-size:11pt; line-height:12pt;}}"+lf);
        out.write("@media screen, handheld{#ueb {font-size:0pt; color:#e5ffe5;line-height:0pt;}td {font-size:11pt; line-height:12pt;}}"+lf);
        out.write("</style>"+lf);
        out.write("</head><body bgcolor=\"#ffffff\">"+lf);
      }
    }
    catch(IOException e)
    {
    }
  }

  /**
   * Page banner with organizer, place and today's date.
   */
  public String writekopf()
  { String text;

    text="<p><center><table width=90%>"+lf;
    text+="<TR><TD><table width=100%>"+lf;
    Date today=new Date();
    SimpleDateFormat formatter=new SimpleDateFormat("d. MMMM yyyy");
    text+="<TR ><TH align=left><h3>"+parent.turnier.veranstalter+"</TH><th></TH><TH align=right>"+
          parent.turnier.ort+", den "+formatter.format(today)+"</TH></TR>"+lf;
    text+="</table></TD></TR>"+lf;
    return(text);
  }

  /**
   * Writes the on-screen tables as HTML rows. It uses their current column order and skips columns
   * of 8 pixels or less; an empty header is treated like Namen and left-aligned.
   */
  public void writetabelle1(BufferedWriter out)
  { String text="";
    int anzspalten2=0;

    for(int i=0;i<tabe[0].getColumnCount();i++)
    { if(tabe[0].getColumnModel().getColumn(i).getPreferredWidth()>8) anzspalten2++;
    }
    try
    { out.write(text);
      if(turnier.maxKlasse>1)
      { text="<tr><td colspan="+anzspalten2+" class=\"titel\"><b>"+klasse.bezeichnung+"</td></tr>"+lf;
        out.write(text);
      }
      // The extra unranked table is written after the groups, under its own caption.
      int anztab=anzgruppe;
      if(ohnewertung) anztab++;
      for(int i=0;i<anztab;i++)
      { if(i<anzgruppe)
        { if(anzgruppe>1)
          { if((gruppenindex[i]<klasse.linie.size())&&(((String)klasse.linie.elementAt(gruppenindex[i])).length()>0))
            { text="<tr class=\"e\"><th>&nbsp;</th></tr>"+lf;
              text+="<tr><th";
              text+=" align=left colspan="+anzspalten2+"\">"+(String)klasse.linie.elementAt(gruppenindex[i])+"</th></tr>"+lf;
              out.write(text);
            }
          }
          else
          { text="<tr class=\"e\"><th>&nbsp;</th></tr>"+lf;
            out.write(text);
          }
        }
        else
        { text="<tr class=\"e\"><th>&nbsp;</th></tr>"+lf;
          text+="<tr><th";
          text+=" align=left colspan="+anzspalten2+"\">Paare ohne Wertung</th></tr>"+lf;
          out.write(text);
        }
        text="<tr bgcolor=silver>";
        for(int j=0;j<tabe[i].getColumnCount();j++)
        { if(tabe[i].getColumnModel().getColumn(j).getPreferredWidth()>8)
          { if(tabe[i].getColumnName(j).equals("von")) text+="<th>"+tabe[i].getColumnName(j)+"</th>";
            else if(tabe[i].getColumnName(j).equals("Namen")||tabe[i].getColumnName(j).equals(""))
            { text+="<th align=left>"+tabe[i].getColumnName(j)+"</th>";
            }
            else text+="<th align=right>"+tabe[i].getColumnName(j)+"</th>";
          }
        }
        out.write(text+"</tr>"+lf);

        for(int k=0;k<tabe[i].getRowCount();k++)
        { text="<tr align=right>";
          for(int j=0;j<tabe[i].getColumnCount();j++)
          { if(tabe[i].getColumnModel().getColumn(j).getPreferredWidth()>8)
            { if(tabe[i].getColumnName(j).equals("Namen")||tabe[i].getColumnName(j).equals("")) text+="<td class=\"namen\" align=left>"+tabe[i].getValueAt(k,j).toString()+"</td>";
              else text+="<td>"+tabe[i].getValueAt(k,j).toString()+"</td>";
            }
          }
          out.write(text+"</tr>"+lf);
        }
      }
    }
    catch(IOException e)
    {}
  }

  /**
   * Fills a spreadsheet with the tournament data and one row per player who earned CP, in ranking
   * order. Any exception ends the output silently.
   */
  public void writeexelcp(WritableSheet sheet, int klnr, AdressListe adrh)
  { Label label;
    Vector teamnamenh;
    AdressListe adrlisth;

   try
   { teamnamenh=(Vector)klasse.namen.elementAt(0);
     adrlisth=adrh;
     String text="";
     label = new Label(0, 0, parent.turnier.name);
     sheet.addCell(label); 
     sheet.mergeCells(0, 0, 3, 0);    
     label = new Label(0, 1, ""+parent.turnier.ort);
     sheet.addCell(label); 
     sheet.mergeCells(0, 1, 1, 1);    
     label = new Label(2, 1, ""+parent.datumstring);
     sheet.addCell(label); 
     sheet.mergeCells(2, 1, 3, 1);    

     label = new Label(1, 2, ""+parent.turnier.veranstalter);
     sheet.addCell(label); 
     sheet.mergeCells(1, 2, 3, 2);     

     jxl.write.Number cl = new jxl.write.Number(0, 2, parent.clubnummer);          
     sheet.addCell(cl);

     label = new Label(0, 3, parent.turnierkategorie);
     sheet.addCell(label); 
     sheet.mergeCells(0, 3, 1, 3);    

     // Category to level: club tournaments are Bronze, regional and national tournaments Silber,
     // championships Gold, travel events Bronze. Any other category stops after the header rows.
     if("Clubturnier".equals(parent.turnierkategorie))
     {  label = new Label(2, 3, "Bronze");
        sheet.addCell(label);
     }
     else if("RV-Turnier".equals(parent.turnierkategorie)||"DBV-Turnier".equals(parent.turnierkategorie))
     {  label = new Label(2, 3, "Silber");
        sheet.addCell(label);
     }
     else if("Deutsche Meisterschaft".equals(parent.turnierkategorie))
     {  label = new Label(2, 3, "Gold");
        sheet.addCell(label);
     }
     else 
     { if(!"Reiseveranstaltung".equals(parent.turnierkategorie)) return; 
       label = new Label(2, 3, "Bronze");
       sheet.addCell(label);
     }

     if(turnier.maxKlasse>1)
     { label = new Label(0, 4, ""+(char)(65+klnr-1));
       sheet.addCell(label);
     }
     String typ="";
     // Tournament type letter followed by the table count for CP.
     if(turnier.art.equals("Individual")) typ+="I ";     // Einzel
     else if(turnier.art.equals("Team")) typ+="T ";     // Team
     else if(klasse.sortierung.equals("1-Linie")) typ+="H ";
     else   typ+="M ";
     typ+=klasse.anztischecp;
     label = new Label(2, 4, typ);
     sheet.addCell(label);
     
     label = new Label(3, 4, pktformater.format(klasse.cpfactor/10.0)+"-fach");
     sheet.addCell(label);
     
     label = new Label(0, 6, "DBV-Nr");
     sheet.addCell(label);
     label=new Label(1,6,"Name");
     sheet.addCell(label);
     label=new Label(2,6,"Vorname");
     sheet.addCell(label);
     label=new Label(3,6,"CP");
     sheet.addCell(label);

     int zeile=7;
     for(int i=0;i<anzgruppe;i++)
     { int gruppe=gruppenindex[i];
       NameListeNeu2 pl=(NameListeNeu2)((Vector)namen.elementAt(gruppe)).elementAt(0);
       Object[] pkt=(Object[])pl.punkte.elementAt(awd);
       int next=((Integer)pkt[nextindex]).intValue();
       text="";
       do
       { pl=(NameListeNeu2)((Vector)namen.elementAt(next/100)).elementAt(next%100);
         pkt=(Object[])pl.punkte.elementAt(awd);
         if(pl.cp>0)
         { for(int ii=0;ii<pl.anzspieler;ii++)
           { // Ausgabe abschalten, falls dbvnr>=99500
             int dbvnrint=0;
             try
             { if(pl.dbvnr[ii].length()>0) dbvnrint=Integer.parseInt(pl.dbvnr[ii]);
             }
             catch(Exception ex) 
             { System.out.println("ParseException"+ex.getMessage());
             }
            
             // Players with dbvnr 99500 or above are left out. Numbers from 99000, empty numbers
             // and non-numeric ones are written as unknown.
             if(dbvnrint<99500)
             {  if((dbvnrint!=0)&&dbvnrint<99000)
                { label=new Label(0,zeile,pl.dbvnr[ii]);
                  sheet.addCell(label);
                }
                else
                { label=new Label(0,zeile,"DBV-Nr nicht bekannt");
                  sheet.addCell(label);
                }                 
                // Name and first name come from the address list when the number is found there.
                // Otherwise the player name is split at its last space, so "Ab Cd" gives name "Cd"
                // and first name "Ab".
                if(pl.dbvnr[ii].length()>0 && adrlisth!=null && adrlisth.mnummer.indexOf(pl.dbvnr[ii])>=0)
                { Adressenneu2 adr=(Adressenneu2)adrlisth.namen.elementAt(adrlisth.mnummer.indexOf(pl.dbvnr[ii]));
                  label=new Label(1,zeile,adr.name);
                  sheet.addCell(label);
                  text="";
                  if(adr.vorname.length()>0) text+=adr.vorname;
                  else text+=adr.anrede.toUpperCase();
                  label=new Label(2,zeile,text);
                  sheet.addCell(label);              
                }
                else
                { if(pl.spielername[ii].indexOf(" ")>0)
                  { label=new Label(1,zeile,pl.spielername[ii].substring(pl.spielername[ii].lastIndexOf(" ")+1));
                    sheet.addCell(label);
                    label=new Label(2,zeile,pl.spielername[ii].substring(0,pl.spielername[ii].lastIndexOf(" ")));
                    sheet.addCell(label);     
                  }
                  else
                  { label=new Label(1,zeile,pl.spielername[ii]);
                    sheet.addCell(label);
                    label=new Label(2,zeile,"");
                    sheet.addCell(label);
                  }
                }
                jxl.write.Number cpla=new jxl.write.Number(3,zeile,pl.cp);
                sheet.addCell(cpla);              
                zeile++;
              }
            }
          }
          // Next entry by ranking link; the loop ends at 0.
          next=((Integer)pkt[nextindex]).intValue();
        } while(next>0);
      }
   }
   catch(Exception e)
   {}
  }

// Formatierte CP-Tabelle schreiben
  public void writetabellecp(DataOutputStream out, String trenn, AdressListe adrh)
  { String text,tab=trenn;
    NameListeNeu2 pl;
    AdressListe adrlist=adrh;
    Adressenneu2 adr;
    Object[] pkt;

    // Writes a CP table with separator trenn, one line per player with CP: number, name, first
    // name and CP. Lines are collected per group and written at its end.
    try
    { out.writeBytes(parent.turnier.name+lf);
      out.writeBytes("vom "+parent.datumstring+" in "+parent.turnier.ort+lf);
      if(turnier.maxKlasse>1) out.writeBytes("Klasse "+klasse.bezeichnung+lf);
      out.writeBytes("DBV-Nr."+tab+"Name"+tab+"Vorname"+tab+"CP"+lf);
      for(int i=0;i<anzgruppe;i++)
      { int gruppe=gruppenindex[i];
        pl=(NameListeNeu2)((Vector)namen.elementAt(gruppe)).elementAt(0);
        pkt=(Object[])pl.punkte.elementAt(awd);
        int next=((Integer)pkt[nextindex]).intValue();
        text="";
        do
        { pl=(NameListeNeu2)((Vector)namen.elementAt(next/100)).elementAt(next%100);
          pkt=(Object[])pl.punkte.elementAt(awd);
          if(pl.cp>0)
          { for(int ii=0;ii<pl.anzspieler;ii++)
            { text+=pl.dbvnr[ii];
              if(pl.dbvnr[ii].length()>0 && adrlist!=null && adrlist.mnummer.indexOf(pl.dbvnr[ii])>=0)
              { adr=(Adressenneu2)adrlist.namen.elementAt(adrlist.mnummer.indexOf(pl.dbvnr[ii]));
                text+=tab+adr.name+tab;
                if(adr.vorname.length()>0) text+=adr.vorname;
                else text+=adr.anrede.toUpperCase();
              }
              else 
              { if(pl.spielername[ii].indexOf(" ")>0)
                text+=tab+pl.spielername[ii].substring(pl.spielername[ii].lastIndexOf(" ")+1)+tab+pl.spielername[ii].substring(0,pl.spielername[ii].lastIndexOf(" "));
                else text+=tab+pl.spielername[ii]+tab;
              }
              text+=tab+pl.cp+"";
              text+=lf;
            }
          }
          next=((Integer)pkt[nextindex]).intValue();
        } while(next>0);
        out.writeBytes(text);
      }
    }
    catch(IOException e)
    {}
  }

	/**
	 * Writes the ranking as separated text. spalten selects the columns: 0 place, 5 pair number, 1
	 * names, 2 points, 3 percent, 6 per-session values, 4 CP. namensformat picks the name form.
	 * The address list is loaded only when a name file for the tournament date exists.
	 */
	public void writetabelletxt(DataOutputStream out, String trenn, int namensformat, boolean[] spalten) {
		//liest die Namensdatei ein
		
		String namdat=parent.turnier.datumstring;
		AdressListe adrlist=null;
		if (new File("namen/"+namdat).exists()) {
			adrlist=new AdressListe(parent.mer, namdat, true);
		}
		
		// tabmodus keeps bit 4 (session columns) only in mode 2, and not for single-session
		// classes of tournaments starting at class 1 or for class 0. carryover is set for classes
		// above 0 when minKlasse is 0, in standings or with session columns.
		tabmodus=4;
		if (ergmodus!=2) tabmodus&=~2;
		if (ergmodus!=2) tabmodus&=~4;
		if (!klasse.cpstat) tabmodus&=~2;
		if (klasse.durchgaenge==1&&(parent.turnier.minKlasse==1||aktklasse==0)) tabmodus&=~4;
		carryover = false;
		if (parent.turnier.minKlasse==0&&aktklasse>0&&(ergmodus==1||(tabmodus&4)==4)) carryover = true;
		
		try {
			out.writeBytes(parent.turnier.name+lf);
			out.writeBytes("vom "+parent.datumstring+" in "+parent.turnier.ort+lf);
			String tab=trenn;
			if (turnier.maxKlasse>1) {
			// Klasse nur bei mehr als einer Klasse
				out.writeBytes("Klasse "+klasse.bezeichnung+lf);
			}
			for (int i=0;i<anzgruppe;i++) {
				int gruppe = gruppenindex[i];
				if (anzgruppe>1) {
					if (klasse.linie.size()>gruppe)
						out.writeBytes((String)klasse.linie.elementAt(gruppe)+lf);
					else
						out.writeBytes(lf);
				}
				// plustab puts a separator before every header after the first, so the header
				// starts without one.
				boolean plustab=false;
				// Kopfzeile mit den gewählten Spalten
				if (spalten[0]) {
					out.writeBytes("Platz");plustab=true;
				}
				if (spalten[5]) {
					if (plustab) out.writeBytes(tab);
					out.writeBytes("Paar-Nr.");plustab=true;
				}
				if (spalten[1]) {
					if (plustab) out.writeBytes(tab);
					if (individual) out.writeBytes("Spieler");
						else out.writeBytes("Paar"+tab+tab);
					plustab=true;
				}
				if (spalten[2]) {
					if (plustab) out.writeBytes(tab);
					out.writeBytes("Punkte");plustab=true;
				}
				if (spalten[3]) {
					if (plustab) out.writeBytes(tab);
					out.writeBytes("Prozent");plustab=true;
				}
				if (spalten[6]) { // Session-Ergebnisse
					if (plustab) out.writeBytes(tab);
					if (carryover) out.writeBytes("Quali"+tab);
					out.writeBytes("Dg. 1");
					for (int idg=2;idg<=klasse.durchgaenge;idg++) {
						out.writeBytes(tab+"Dg. "+idg);
					}
					plustab=true;
				}
				if (spalten[4]) {
					if (plustab) out.writeBytes(tab);
					out.writeBytes("CP");plustab=true;
				}
				if (plustab) out.writeBytes(lf);
				NameListeNeu pl;
				Object pkt[];
				pl = (NameListeNeu)((Vector)namen.elementAt(gruppe)).elementAt(0);
				pkt = (Object[])pl.punkte.elementAt(awd);
				int next=((Integer)pkt[nextindex]).intValue(); // Verkettungsindex holen
				pl = (NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100);
				Object pkt0[]=(Object[])pl.punkte.elementAt(awd);
				String str="";
				// One line per entry along the ranking chain. The whole group is written at once
				// after the loop.
				do {
					// Eintrag zum Verkettungsindex holen
					pl = (NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100);
					pkt = (Object[])pl.punkte.elementAt(awd);
					int platz=((Integer)pkt[nextindex+2]).intValue();
					if (spalten[0]) {
						if ((platz%10)==0) {
							str=str+" "+(platz/10); // kein Gleichstand
						} else {
							str=str+" "+(platz/10)+"/"+(platz/10+platz%10); // Gleichstand
						}
					}
					if (spalten[5]) {
						str = str + tab + pl.nummer+" ";
					}
					if (spalten[1]) {
						// Name forms: 3 raw player name, 0 "Vorname Name", 1 "Name, Vorname", 2
						// "Anrede Name". The address list is used when the player index / 100
						// points to a valid entry, with the salutation replacing an empty first
						// name.
						if (namensformat==3) {
							str=str+tab+pl.spielername[0];
						} else {
							// Spielername teilen
							if (pl.index[0]/100>0&&adrlist!=null&&pl.index[0]/100<adrlist.indexes.length&&adrlist.indexes[pl.index[0]/100]>=0&&adrlist.indexes[pl.index[0]/100]<adrlist.namen.size()) {
								Adressenneu2 adr = (Adressenneu2)adrlist.namen.elementAt(adrlist.indexes[pl.index[0]/100]);
								if (namensformat==0) {
									str=str+tab;
									if (adr.titel.length()>0) {
										str = str + adr.titel+" ";
									}
									if (adr.vorname.length()>0) {
										str = str + adr.vorname;
									} else {
										str = str + adr.anrede;
									}
									str=str+" "+adr.name;
								}
								if (namensformat==1) {
									str=str+tab+adr.name+", ";
									if (adr.titel.length()>0) {
										str = str + adr.titel+" ";
									}
									if (adr.vorname.length()>0) {
										str = str + adr.vorname;
									} else {
										str = str + adr.anrede.toUpperCase();
									}
								}
								if (namensformat==2) {
									str = str + tab+adr.anrede;
									if (adr.titel.length()>0) {
										str = str + " "+adr.titel;
									}
									str = str + " "+adr.name;
								}
							} else { // kein Eintrag in der Namensdatei
								// First player without an address entry: the name is split only
								// when it starts with "Herr " or "Frau ", skipping that title.
								// "Herr Ab Cd" gives "Ab Cd" in form 0 and "Cd, Ab" in form 1.
								// Other names are written unchanged.
								int hindex=pl.spielername[0].lastIndexOf(" ");// als Trennmarker
								// Suche nach Frau/Herr als Trenner
								int hindex2 = pl.spielername[0].indexOf("Frau ");
								int hindex3 = pl.spielername[0].indexOf("Herr ");
								int hindex1 = Math.max(hindex2,hindex3);
								if (hindex2!=0&&hindex3!=0) hindex=-1; else hindex1=4;
								if (hindex<0) {
									str=str+tab+pl.spielername[0];
								} else {
									if (namensformat==0) {
										if (hindex1<hindex) {
											str=str+tab+pl.spielername[0].substring(hindex1+1,hindex)+" "+pl.spielername[0].substring(hindex+1);
										} else {
											str=str+tab+pl.spielername[0].substring(0,hindex)+" "+pl.spielername[0].substring(hindex+1);
										}
									}
									if (namensformat==1) {
										if (hindex1<hindex) {
											str=str+tab+pl.spielername[0].substring(hindex+1)+", "+pl.spielername[0].substring(hindex1+1,hindex);
										} else {
											str=str+tab+pl.spielername[0].substring(hindex+1)+", "+pl.spielername[0].substring(0,hindex);
										}
									}
									if (namensformat==2) str=str+tab+pl.spielername[0];
								}
							}
						}
						if (!individual) {
							if (pl.anzspieler>1) {
								if (namensformat==3) {
									str+=tab+"-"+tab+pl.spielername[1];
								} else {
									// Spielername teilen
									if (pl.index[1]/100>0&&adrlist!=null&&pl.index[1]/100<adrlist.indexes.length&&adrlist.indexes[pl.index[1]/100]>=0&&adrlist.indexes[pl.index[1]/100]<adrlist.namen.size()) {
										Adressenneu2 adr = (Adressenneu2)adrlist.namen.elementAt(adrlist.indexes[pl.index[1]/100]);
										if (namensformat==0) {
											str=str+tab+"-"+tab;
											if (adr.titel.length()>0) {
												str = str + adr.titel+" ";
											}
											if (adr.vorname.length()>0) {
												str = str + adr.vorname;
											} else {
												str = str + adr.anrede;
											}
											str=str+" "+adr.name;
										}
										if (namensformat==1) {
											str=str+tab+"-"+tab+adr.name+", ";
											if (adr.titel.length()>0) {
												str = str + adr.titel+" ";
											}
											if (adr.vorname.length()>0) {
												str = str + adr.vorname;
											} else {
												str = str + adr.anrede.toUpperCase();
											}
										}
										if (namensformat==2) {
											str = str + tab+"-"+tab+adr.anrede;
											if (adr.titel.length()>0) {
												str = str + " "+adr.titel;
											}
											str = str + " "+adr.name;
										}
									} else { // kein Eintrag in der Namensdatei
										// Second player without an address entry: any name with a
										// space is split at its last space, and a leading "Herr "
										// or "Frau " is skipped. An empty name is written as "NN".
										int hindex=pl.spielername[1].lastIndexOf(" ");// als Trennmarker
										// Suche nach Frau/Herr als Trenner
										int hindex2 = pl.spielername[1].indexOf("Frau ");
										int hindex3 = pl.spielername[1].indexOf("Herr ");
										int hindex1 = Math.max(hindex2,hindex3);
										if (hindex1>=0) hindex1=4;
										if (hindex<0) {
											str=str+tab+"-"+tab;
											if (pl.spielername[1].length()>0) {
												str=str+pl.spielername[1];
											} else {
												str=str+"NN";
											}
										} else {
											if (namensformat==0) {
												if (hindex1<hindex) {
													str=str+tab+"-"+tab+pl.spielername[1].substring(hindex1+1,hindex)+" "+pl.spielername[1].substring(hindex+1);
												} else {
													str=str+tab+"-"+tab+pl.spielername[1].substring(0,hindex)+" "+pl.spielername[1].substring(hindex+1);
												}
											}
											if (namensformat==1) {
												if (hindex1<hindex) {
													str=str+tab+"-"+tab+pl.spielername[1].substring(hindex+1)+", "+pl.spielername[1].substring(hindex1+1,hindex);
												} else {
													str=str+tab+"-"+tab+pl.spielername[1].substring(hindex+1)+", "+pl.spielername[1].substring(0,hindex).toUpperCase();
												}
											}
											if (namensformat==2) str=str+tab+"-"+tab+pl.spielername[1];
										}
									}
								}
							}
						}
					}
					if (spalten[2]) {
						str=str+tab+pktformater.format(((Integer)pkt[3]).intValue()/10f);
					}
					if (spalten[3]) {
						// Prozentwert des Paares
						str=str+tab+prozentformater.format((float)((Integer)pkt[3]).intValue()/((Integer)pkt[4]).intValue()*10f);
					}
					if (spalten[6]) {
						if (carryover) {
							Object[] pkt2 = (Object[])pl.punkte.elementAt(0);
							str+=tab+pktformater.format(((Integer)pkt2[0]).intValue()/10f);
						}
						// Values for all sessions of the class, after the carry-over when set.
						for (int i2=0; i2<klasse.durchgaenge; i2++) {
							Object[] pkt2 = (Object[])pl.punkte.elementAt(i2+1);
							str+=tab+pktformater.format(((Integer)pkt2[0]).intValue()/10f);
						}
					}
					if (spalten[4]) {
						if (pl.cp>0) {
							str=str+tab+pl.cp+"";
						} else {
							str=str+tab;
						}
					}
					str=str+lf;
					next=((Integer)pkt[nextindex]).intValue(); // Verkettungsindex holen
				} while (next>0);
				out.writeBytes(str);
			} // for anzgruppen
		} catch (IOException e) {
		}
	}
	
	/**
	 * Writes the ranking as semicolon-separated lines. The title line may carry extra fields, then
	 * a header, then one line per entry and an empty separator line between groups.
	 */
	public void writetabellecsv(BufferedWriter out, int anznot) {
		
		tabmodus=4;
		if (ergmodus!=2) tabmodus&=~2;
		if (ergmodus!=2) tabmodus&=~4;
		if (!klasse.cpstat) tabmodus&=~2;
		if (klasse.durchgaenge==1&&(parent.turnier.minKlasse==1||aktklasse==0)) tabmodus&=~4;
		carryover = false;
		if (parent.turnier.minKlasse==0&&aktklasse>0&&(ergmodus==1||(tabmodus&4)==4)) carryover = true;
		int ein=Math.abs(einzel);
		try {
			out.write(parent.turnier.name);
			out.write(" vom "+parent.datumstring+lf);
			String tab=";";
			out.write(titel);
			// Extra title fields: with diagram set, the last field is maxpkt for matchpoint
			// classes; without it, several groups add their count.
			if (diagram) {
				if (klasse.scoreart==0) {
					out.write(";5;0;0;"+maxpkt);
				} else {
					out.write(";5;-1;0;0");
				}
			} else if (anzgruppe>1) {
				out.write(";3;"+anzgruppe+";1;0");
			}
			out.write(lf);
			boolean plustab=false;
			// Kopfzeile
			if (klasse.scoreart==0) {
				out.write("Platz;");
				out.write("Prozent;");
				out.write("Paar-Nr.;");
				out.write("Namen;");
				out.write("Punkte");
			} else {
				out.write("Platz;");
				out.write("IMPs;");
				out.write("Paar-Nr.;");
				out.write("Namen;");
				if (diagram) {
					out.write("Punkte");
				}
			}
			// Standings add Quali and one column per session only when more than one session is
			// covered.
			if (ergmodus==1) {
				if (carryover) out.write(";Quali");
				if (awd>1) {
					for (int i=1;i<=awd;i++) {
						out.write(";Dg. "+i);
					}
				}
			}
			out.write(lf);
			for (int i=0;i<anzgruppe;i++) {
				int gruppe = gruppenindex[i];
				NameListeNeu pl;
				Object pkt[];
				pl = (NameListeNeu)((Vector)namen.elementAt(gruppe)).elementAt(0);
				pkt = (Object[])pl.punkte.elementAt(awd);
				int next=((Integer)pkt[nextindex]).intValue(); // Verkettungsindex holen
				pl = (NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100);
				Object pkt0[]=(Object[])pl.punkte.elementAt(awd);

				String str="";
				if (i>0) out.write(";"+lf); // Trennzeile
				do {
					str="";
					// Eintrag zum Verkettungsindex holen
					pl = (NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100);
					pkt = (Object[])pl.punkte.elementAt(awd);
					int platz=((Integer)pkt[nextindex+2]).intValue();
					if ((platz%10)==0) {
						str=str+""+(platz/10); // kein Gleichstand
					} else {
						str=str+""+(platz/10)+"/"+(platz/10+platz%10); // Gleichstand
					}
					if (klasse.scoreart==0) {
						str=str+tab+prozentformater.format((float)((Integer)pkt[ein*3]).intValue()/((Integer)pkt[ein*3+1]).intValue()*10f);
					} else {
						str=str+tab+pktformater.format(((Integer)pkt[ein*3]).intValue()/10f);
					}
					// The first anznot places have number and names replaced by dots.
					if ((platz/10)<=anznot) { 
						str=str+tab+"..."+tab+"..........";
					} else {
						str=str+tab+pl.nummer+"";
						if (!individual&&pl.anzspieler>1) {
							if (pl.ehepaar&&!klasse.aufsteiger.contains(new Integer(pl.index[0]/100))&&!klasse.aufsteiger.contains(new Integer(pl.index[1]/100))&&!klasse.aufsteiger.contains(new Integer(pl.nummer*-1))&&!klasse.absteiger.contains(new Integer(pl.index[0]/100))&&!klasse.absteiger.contains(new Integer(pl.index[1]/100))&&!klasse.absteiger.contains(new Integer(pl.nummer*-1))) { // Ehepaar
								int sthi = pl.bemerkungen.indexOf("[E:");
								if (sthi>=0) {
									// An "[E:...]" tag replaces the couple name; without a closing
									// "]" the rest of the remarks is used.
									String hstr = pl.bemerkungen.substring(sthi);
									// Without a "]" after "[E:" the rest of bemerkungen is used.
									str = str + tab+"Ehepaar "+(hstr.indexOf("]")>=0 ? hstr.substring(3,hstr.indexOf("]")) : hstr.substring(3));
								} else {
									str = str + tab+"Ehepaar "+pl.spielername[1];
								}
							} else {
								if (klasse.aufsteiger.contains(new Integer(pl.index[0]/100))||klasse.aufsteiger.contains(new Integer(pl.index[1]/100))||klasse.aufsteiger.contains(new Integer(pl.nummer*-1))) { 
									// Promoted and relegated first names get an "[FC:rgb]" prefix
									// with the integer value of Color.green or Color.red.
									str = str + tab+"[FC:"+Color.green.getRGB()+"]"+pl.spielername[0];
								} else if (klasse.absteiger.contains(new Integer(pl.index[0]/100))||klasse.absteiger.contains(new Integer(pl.index[1]/100))||klasse.absteiger.contains(new Integer(pl.nummer*-1))) {
									str = str + tab+"[FC:"+Color.red.getRGB()+"]"+pl.spielername[0];
								} else {
									str = str + tab+pl.spielername[0];
								}
								str = str + " - "+pl.spielername[1];
							}
						} else {
							str = str + tab+pl.spielername[0];
						}
					}
					if (klasse.scoreart==0||diagram) str=str+tab+pktformater.format(((Integer)pkt[ein*3]).intValue()/10f);
					if (ergmodus==1) {
						if (carryover) {
							Object[] pkt2 = (Object[])pl.punkte.elementAt(0);
							str+=tab+pktformater.format(((Integer)pkt2[0]).intValue()/10f);
						}
						if (awd>1) {
							for (int i2=0; i2<awd; i2++) {
								Object[] pkt2 = (Object[])pl.punkte.elementAt(i2+1);
								str+=tab+pktformater.format(((Integer)pkt2[0]).intValue()/10f);
							}
						}
					}
					str+=lf;
					next=((Integer)pkt[nextindex]).intValue(); // Verkettungsindex holen
					out.write(str);
				} while (next>0);
			} // for anzgruppen
		} catch (IOException e) {
		}
	}

// tabmodus&3 == 0 normal
// tabmodus&3 == 1 nur Nr. anzeigen
// tabmodus&3 == 2 nur CP anzeigen
// tabmodus&3 == 3 Nr. anzeigen + CP anzeigen

   // Tabellenformat html
   public void writetabelle2(BufferedWriter out,int mod)       //2 er
{
   // Elemente von tabmodus festlegen
   if (ergmodus!=2)
   {
      // Writes a compact HTML ranking in silver tables with place, percent and points or IMPs,
      // names, and optionally number and CP. tabmodus & 3 selects the variant: 0 normal, 1 with
      // number, 2 with CP, 3 with both.
      tabmodus  &=~2;         //schalte Bit2 immer aus
      tabmodus  &=~4;    // schalte Bit 4 immer aus
   }
   if (!klasse.cpstat)
   {
      tabmodus  &=~2;    // schalte Bit 2 aus
   }
   if (klasse.durchgaenge==1)
   {
	   tabmodus  &=~4;  // schalte Bit 4 aus
   }
   int i;
   int gruppe;
   Object[] pkt;
   NameListeNeu pl;
   Object[] pkt0;
   String str="";
   int xx;
   int platz;
   String sth1;
   String sth2;
   String sth0;
   int next;
   String gr="<h3>";

   try {
      gr=" Paare ";
      if (individual)
         gr=" Spieler ";

      out.write("<tr><th id=ueb>"+titel+"</th></tr>");

      out.write("<tr><td><table width=100% border=2 rules=rows bgcolor=silver bordercolor=black>"+lf);

      // The first class, unless mod has bit 256, opens with a block of tournament name and date.
      if (aktklasse==1 && (mod&256)==0)
      {
         out.write("<TR><TD><table width=100% bgcolor=silver>"+lf);
         out.write("<TR><TH><h2>"+turt+"</TH></TR>"+lf);
         out.write("<TR><TH><h2>"+parent.datumstring+"</TH></TR>"+lf);
         out.write("</table></td></tr>"+lf);
         out.write("</table></td></tr>"+lf);
         out.write("<tr><td><table width=100% border=2 rules=rows bgcolor=silver bordercolor=black>"+lf);

      }

      for (i=0; i<anzgruppe; i++)
      {
         gruppe=gruppenindex[i];
         pl=(NameListeNeu)(((Vector)namen.elementAt(gruppe)).elementAt(0));
         pkt=(Object [])pl.punkte.elementAt(awd);
         next=((Integer)(pkt[nextindex])).intValue();
         pl=(NameListeNeu)(((Vector)namen.elementAt(next/100)).elementAt(next%100));
         pkt0=(Object [])pl.punkte.elementAt(awd);
         str="";
         // Anzahl aus dem ersten Eintrag der Gruppe
         xx=((Integer)(pkt[10])).intValue();
         out.write("<TR><TD><table width=100% bgcolor=silver>"+lf);


         // Caption row: class name, group line, entry count and either "100%=" plus the maximum of
         // the best entry or the scoring method.
         if (turnier.maxKlasse>1)
         {
            if (anzgruppe>1)
            {
               if (gruppe==0)
               {
                  if (klasse.top>0)
                     out.write("<TR><TH align=left>&nbsp;"+klasse.bezeichnung+"</th><td align=right>100%="+((Integer)pkt0[4]).intValue()+"&nbsp;</td></tr>"+lf);
                  else
                     if (klasse.top==0)
                        out.write("<TR><TH align=left>&nbsp;"+klasse.bezeichnung+"</th><td align=right>"+"(Butlerwertung)"+"</td></tr>"+lf);
                     else
                        out.write("<TR><TH align=left>&nbsp;"+klasse.bezeichnung+"</th><td align=right>"+"(IMPs around the field)"+"</td></tr>"+lf);

               if (aktklasse==1 && (mod&256)==0)
                  {
                     out.write("</table></TD></TR>"+lf);
                     out.write("<TR><TD><table width=100% bgcolor=silver>"+lf);
                  }
                  else
                  {
                     out.write("</table></td></tr>"+lf+"</table></td></tr>"+lf);
                     out.write("<tr><td><table width=100% border=2 rules=rows bgcolor=silver bordercolor=black>"+lf);
                     out.write("<TR><TD><table width=100% bgcolor=silver>"+lf);

                  }

               }
               if (gruppe<klasse.linie.size() && ((String)(klasse.linie.elementAt(gruppe))).length()>0)
                  out.write("<tr><th align=left>&nbsp;"+ ((String)(klasse.linie.elementAt(gruppe)))+"</th><td align=right>"+xx+gr+"&nbsp;</td></tr>"+lf);
            }
            else
            {
               if (klasse.top>0)
                  out.write("<tr><TH align=left>&nbsp;"+klasse.bezeichnung+"</th><td align=center>"+xx+gr+"</td><td align=right>100%="+((Integer)pkt0[4]).intValue()+"&nbsp;</td></tr>"+lf);
               else
                  if (klasse.top==0)
                     out.write("<tr><TH align=left>&nbsp;"+klasse.bezeichnung+"</th><td align=center>"+xx+gr+"</td><td align=right>"+"(Butlerwertung)"+"</td></tr>"+lf);
                  else
                     out.write("<tr><TH align=left>&nbsp;"+klasse.bezeichnung+"</th><td align=center>"+xx+gr+"</td><td align=right>"+"(IMPs around the field)"+"</td></tr>"+lf);
            }
         }
         else if (anzgruppe>1)
         {
            if (gruppe<klasse.linie.size() && ((String)(klasse.linie.elementAt(gruppe))).length()>0)
            {
               if (klasse.top>0)
                  out.write("<tr><th align=left>&nbsp;"+((String)(klasse.linie.elementAt(gruppe)))+"</th><td align=center>"+xx+gr+"</td><td align=right>100%="+((Integer)pkt0[4]).intValue()+"&nbsp;</td></tr>"+lf);
               else
                  if (klasse.top==0)
                     out.write("<tr><th align=left>&nbsp;"+ ((String)(klasse.linie.elementAt(gruppe)))+"</th><td align=center>"+xx+gr+"</td><td align=right>"+"(Butlerwertung)"+"</td></tr>"+lf);
                  else
                     out.write("<tr><th align=left>&nbsp;"+ ((String)(klasse.linie.elementAt(gruppe)))+"</th><td align=center>"+xx+gr+"</td><td align=right>"+"(IMPs around the field)"+"</td></tr>"+lf);
            }
         }
         else
         {
            if (klasse.top>0)
               out.write("<tr><td align=left>&nbsp;"+xx+gr+"</td><td align=right>100%="+((Integer)pkt0[4]).intValue()+"&nbsp;</td></tr>"+lf);
            else
               if (klasse.top==0)
                  out.write("<tr><td align=left>&nbsp;"+xx+gr+"</td><td align=right>"+"(Butlerwertung)"+"</td></tr>"+lf);
               else
                  out.write("<tr><td align=left>&nbsp;"+xx+gr+"</td><td align=right>"+"(IMPs around the field)"+"</td></tr>"+lf);
         }


         out.write("</table></TD></TR>"+lf);
         out.write("<TR><TD><table width=100% bgcolor=silver>"+lf);

         if ((tabmodus&3)==0)
         {
            if (klasse.top>0)
               out.write("<tr align=right><th width=60>Rang</th><th width=60>Prozent</th><th width=65>Punkte &nbsp;</th><th align=LEFT width=350>Namen</th></tr>"+lf);   //2er
            else
               out.write("<tr align=right><th width=60>Rang</th><th width=55>IMPs &nbsp;</th><th align=LEFT width=350>Namen</th></tr>"+lf);   //2er
         }
         if ((tabmodus&3)==1)
         {
            if (klasse.top>0)
               out.write("<tr align=right><th width=60>Rang</th><th width=60>Prozent</th><th width=65>Punkte &nbsp;</th><th width=60>Nr.</th><th align=LEFT width=350>Namen</th></tr>"+lf);   //2er
            else
               out.write("<tr align=right><th width=60>Rang</th><th width=55>IMPs &nbsp;</th><th width=60>Nr.</th><th align=LEFT width=350>Namen</th></tr>"+lf);   //2er
         }
         if ((tabmodus&3)==2)
         {
            if (klasse.top>0)
               out.write("<tr align=right><th width=60>Rang</th><th width=60>Prozent</th><th width=65>Punkte &nbsp;</th><th align=LEFT width=350>Namen</th><th width=60>CP</th></tr>"+lf);   //2er
            else
               out.write("<tr align=right><th width=60>Rang</th><th width=55>IMPs &nbsp;</th><th align=LEFT width=350>Namen</th><th width=60>CP</th></tr>"+lf);   //2er
         }
         if ((tabmodus&3)==3)
         {
            if (klasse.top>0)
               out.write("<tr align=right><th width=60>Rang</th><th width=60>Prozent</th><th width=65>Punkte &nbsp;</th><th width=60>Nr.</th><th align=LEFT width=350>Namen</th><th width=60>CP</th></tr>"+lf);   //2er
            else
               out.write("<tr align=right><th width=60>Rang</th><th width=55>IMPs &nbsp;</th><th width=60>Nr.</th><th align=LEFT width=350>Namen</th><th width=60>CP</th></tr>"+lf);   //2er
         }


         // Rows sit on the configured table background, or a default colour when none is set.
         if (parent.mer.hintergrundtabelle.length()>0)
            out.write("</table></td></tr>"+lf+"<TR><TD class=\"anhang\"><table bgcolor=#"+parent.mer.hintergrundtabelle+">"+lf);
         else
            out.write("</table></td></tr>"+lf+"<TR><TD class=\"anhang\"><table bgcolor=#ffffbb>"+lf);


         str="";
         // One row per entry along the ranking chain. The rows of a group are collected and
         // written together.
         do{
            pl=(NameListeNeu)(((Vector)namen.elementAt(next/100)).elementAt(next%100));
            pkt=(Object [])pl.punkte.elementAt(awd);
            platz=((Integer)(pkt[nextindex+2])).intValue();
            str=str+"<tr align=right><td  width=55>"+(platz/10);   //2er
            if (platz%10>0)
               str=str+"/"+((platz/10)+platz%10);
            str=str+"</td>";

            if (klasse.top>0)
            {
               str=str+"<td width=60>"+prozentformater.format((float)(((Integer)pkt[3]).intValue())/((Integer)pkt[4]).intValue()*10)+"</td>";
               str=str+"<td width=70>"+pktformater.format(((Integer)pkt[3]).intValue()/10.0f)+"<img src=\"images/leer.gif\" width=7 height=1></td>";
            }
            else
               str=str+"<td width=60>"+pktformater.format(((Integer)pkt[3]).intValue()/10.0f)+"<img src=\"images/leer.gif\" width=7 height=1></td>";


            if ((tabmodus&1)==1)
               str=str+"<td align=right width=60>"+pl.nummer+"</td>";
            str=str+"<td align=left width=350>";

            sth1=pl.spielername[0];

            if (pl.bemerkungen.indexOf("[S1]")>=0)
               sth1="NN";


            sth0="";
            sth2="";
            if (pl.anzspieler>1)
            {
               if (pl.ehepaar && !(klasse.aufsteiger.contains(new Integer(pl.index[0]/100)) || klasse.absteiger.contains(new Integer(pl.index[0]/100)) ||
                     klasse.aufsteiger.contains(new Integer(pl.index[1]/100)) || klasse.absteiger.contains(new Integer(pl.index[1]/100)) ||
                     klasse.absteiger.contains(new Integer(pl.nummer*-1)) || klasse.aufsteiger.contains(new Integer(pl.nummer*-1))))
               {
                  // For couples, a "[S1]" or "[S2]" tag shows "NN" instead of the couple name.
                  if (pl.bemerkungen.indexOf("[S1]")>=0 || pl.bemerkungen.indexOf("[S2]")>=0)
                     sth0="NN";
                  else {
                     if (pl.spielername[1].indexOf("Herr ")!=0 && pl.spielername[1].indexOf("Frau ")!=0)
                        sth0="Ehepaar "+pl.spielername[1];
                     else
                        sth0="Ehepaar "+pl.spielername[1].substring(5);
                     // [E:Name] in den Bemerkungen ersetzt den Namen des Ehepaars
                     int indh=pl.bemerkungen.indexOf("[E:");
                     if (indh>=0)
                     {
                        // Without a closing "]" after "[E:" the rest of the remarks is used.
                        String hstrh=pl.bemerkungen.substring(indh+3);
                        indh=hstrh.indexOf("]");
                        sth0="Ehepaar "+(indh>=0 ? hstrh.substring(0,indh) : hstrh);
                     }
                  }
               }
               else
               {
                  if (klasse.absteiger.contains(new Integer(pl.index[0]/100)) || klasse.absteiger.contains(new Integer(pl.nummer*-1))) {
                     if (pl.bemerkungen.indexOf("[S1]")<0)
                        sth1="<u class=\"ab\">"+pl.spielername[0]+"</u>";
                     else
                        sth1="<u class=\"ab\">NN</u>";
                  }
                  if (klasse.aufsteiger.contains(new Integer(pl.index[0]/100)) || klasse.aufsteiger.contains(new Integer(pl.nummer*-1))) {
                     if (pl.bemerkungen.indexOf("[S1]")<0)
                        sth1="<u class=\"auf\">"+pl.spielername[0]+"</u>";
                     else
                        sth1="<u class=\"auf\">NN</u>";
                  }
                  sth2=pl.spielername[1];

                  if (pl.bemerkungen.indexOf("[S2]")>=0)
                     sth2="NN";

                  if (klasse.absteiger.contains(new Integer(pl.index[1]/100)) || klasse.absteiger.contains(new Integer(pl.nummer*-1))) {
                     if (pl.bemerkungen.indexOf("[S2]")<0)
                        sth2="<u class=\"ab\">"+pl.spielername[1]+"</u>";
                     else
                        sth2="<u class=\"ab\">NN</u>";
                  }
                  if (klasse.aufsteiger.contains(new Integer(pl.index[1]/100)) || klasse.aufsteiger.contains(new Integer(pl.nummer*-1))) {
                     if (pl.bemerkungen.indexOf("[S2]")<0)
                        sth2="<u class=\"auf\">"+pl.spielername[1]+"</u>";
                     else
                        sth2="<u class=\"auf\">NN</u>";
                  }

                  if (sth1.length()>0 && sth2.length()>0)
                     sth0=sth1+" - "+sth2;
                  else
                     if (sth1.length()==0 && sth2.length()==0)
                        sth0="?";
                     else
                     {
                        if (sth1.length()==0)
                           sth0=sth2+" - PARTNER";
                        if (sth2.length()==0)
                           sth0=sth1+" - PARTNER";
                     }
               }
               // A third player is added with " - ", or as "NN" when tagged "[S3]".
               if (pl.anzspieler>2)
               {
                  if (pl.bemerkungen.indexOf("[S3]")<0)
                     sth0=sth0+" - "+pl.spielername[2];
                  else
                     sth0=sth0+" - "+"NN";
               }
            }
            else
               sth0=sth1;
            str=str+sth0+"</td>";

            if ((tabmodus&2)==2)
            {
               if (pl.cp>0)
               {
                  str=str+"<td align=right width=60>"+pl.cp+"</td>";
               }
               else
                  str=str+"<td width=60>&nbsp;</td>";
            }
            str=str+"</tr>"+lf;
            next=((Integer)(pkt[nextindex])).intValue();
         }while(next>0);
         out.write(str);
         out.write("</table></td></tr>"+lf);

      }
      out.write("</table></td></tr>"+lf);
   }catch(IOException e){}
}
  
  /**
   * Writes the HTML ranking with colours and borders from the settings. tabmodus bits add number,
   * CP, session columns, links and remarks, and a closing section lists the unranked entries.
   */
  public void writetabelle3(BufferedWriter out){
  	
  	if (ergmodus!=2){
  		tabmodus&=~2;
  		tabmodus&=~4;
  		
  	}
  	if(!klasse.cpstat)tabmodus&=~2;
  	if(klasse.durchgaenge==1 && (parent.turnier.minKlasse==1 || aktklasse==0)){
  		tabmodus&=~4;
  	}
  	carryover=false;
  	if(parent.turnier.minKlasse==0 && aktklasse>0 && (ergmodus==1 || (tabmodus&4)==4)){
  		carryover=true;
  	}
  	int ein=Math.abs(einzel);
  	String str="",gr="" ,sth0,sth1,sth2;
  	NameListeNeu pl,pl0;
  	Object[] pkt,pkt0;
  	int next,xx;
  		
  	try{	
    	gr="<h3>";
    	gr=" Paare ";
    	if(individual)gr=" Spieler ";
    	out.write("<tr><th id=ueb>"+titel+"</th></tr>");
    	// Border width and colour come from the settings.
    	out.write("<tr><td><table width=100% border="+parent.mer.dein.tabellerahmen+" rules=rows  bordercolor=#"+parent.mer.dein.rahmentabelle+" id=f3>"+lf);	
    	for(int i=0;i<anzgruppe;i++){
    		int gruppe=gruppenindex[i];
    		pl=(NameListeNeu)(((Vector)namen.elementAt(gruppe)).elementAt(0));
    		pkt=(Object[])pl.punkte.elementAt(awd);
    		next=((Integer)pkt[nextindex]).intValue();
    		pl0=(NameListeNeu)(((Vector)namen.elementAt(next/100)).elementAt(next%100));
    		pkt0=(Object[])pl0.punkte.elementAt(awd);
    		str="";
    		xx=((Integer)pkt[10]).intValue();
    		out.write("<TR><TD><table width=100% id=f3>"+lf);
    		if(turnier.maxKlasse>1){	
    			if(anzgruppe>1){	
    				// In a multi-class tournament the first group writes the class caption with
    				// session range and scoring method, then closes and reopens the tables so the
    				// groups follow below it.
    				if (gruppe==0){
    					out.write("<TR><TH align=left>&nbsp;"+klasse.bezeichnung+"</th>");
    					if (ergmodus==0 || (ergmodus==1 && aktdurch==1) )out.write("<td align=center>Durchgang: "+aktdurch+"</td>");
    					if (ergmodus==1 && aktdurch>1)out.write("<td align=center>Durchgang 1 bis "+aktdurch+"</td>");

    					if  (klasse.top>1)out.write("<td align=right>100%="+((Integer)pkt0[3*ein+1]).intValue()+"&nbsp;</td></tr>"+lf);
    					else if  (klasse.top==1)out.write("<td align=right>(Gesamtpunktverfahren)</td></tr>"+lf) ;
    					else if  (klasse.top==-1)out.write("<td align=right>(normiertes Gesamtpunktverfahren)</td></tr>"+lf) ;
    					else if  (klasse.top==0)out.write("<td align=right>(Butlerwertung)</td></tr>"+lf);
    					else if (klasse.scoreart==2) out.write("<td align=right>(IMPs -> SP)</td></tr>"+lf) ;
    					else out.write("<td align=right>(IMPs across the field)</td></tr>"+lf);
    					out.write("</table></TD></TR>"+lf);
    					out.write("</table></TD></TR>"+lf);
    					out.write("<tr><td><table width=100% border=2 rules=rows bordercolor=black id=f3>"+lf);

    					out.write("<TR><TD><table width=100% id=f3>"+lf);
    				}
    				// Group captions add the entry count except in modes 0 and 1.
    				if (gruppe < klasse.linie.size() && ((String)klasse.linie.elementAt(gruppe)).length()>0){
    					out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th>");
    					if (!(ergmodus==0 || ergmodus==1) )out.write("</th><td align=right>"+xx+gr+"&nbsp;</td>");
    					out.write("</tr>"+lf);
    				}
    			}
    			else{
    				out.write("<tr><TH align=left>&nbsp;"+klasse.bezeichnung+"</th>");
    				if (ergmodus==0 || (ergmodus==1 && aktdurch==1) )out.write("<td align=center>Durchgang: "+aktdurch+"</td>");
    				else{
						if (ergmodus==1)out.write("<td align=center>Durchgang 1 bis "+aktdurch+"</td>");
    					else out.write("<td align=center>"+xx+gr+"</td>");
					}
    				if (klasse.top>1)out.write("<td align=right>100%="+((Integer)pkt0[3*ein+1]).intValue()+"&nbsp;</td></tr>"+lf);
    				else if (klasse.top==0)out.write("<td align=right>(Butlerwertung)</td></tr>"+lf);
    				else if (klasse.top==1)out.write("<td align=right>(Gesamtpunktverfahren)</td></tr>"+lf);
    				else if (klasse.top==-1)out.write("<td align=right>(Normiertes Gesamtpunktverfahren)</td></tr>"+lf);
    					else if (klasse.scoreart==2) out.write("<td align=right>(IMPs -> SP)</td></tr>"+lf) ;
    					else out.write("<td align=right>(IMPs around the field)</td></tr>"+lf);
    			}	
    		}		
    		else {	
    			if (anzgruppe>1 ){
    				if (ergmodus==0 && gruppe==0)out.write("<tr><th align=left colspan=3>Durchgang: "+aktdurch+"</th></tr>"+lf);
    				if (ergmodus==1 && gruppe==0){
    					if(aktdurch==1)out.write("<tr><th align=left colspan=3>Durchgang 1</th></tr>"+lf);
    					else out.write("<tr><th align=left colspan=3>Durchgang 1 bis "+aktdurch+"</th></tr>"+lf);
    				}
					if (gruppe < klasse.linie.size() && ((String)klasse.linie.elementAt(gruppe)).length()>0){
       					if(klasse.top>1){
       						if(ergmodus==0) out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>&nbsp;</td><td align=right>100%="+((Integer)pkt0[3*ein+1]).intValue()+"&nbsp;</td></tr>"+lf);
       						else out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>"+xx+gr+"</td><td align=right>100%="+((Integer)pkt0[3*ein+1]).intValue()+"&nbsp;</td></tr>"+lf);
       					}
       					else if (klasse.top==0){
       						if(ergmodus==0)out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>&nbsp;</td><td align=right>(Butlerwertung)</td></tr>"+lf);
       						else out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>"+xx+gr+"</td><td align=right>(Butlerwertung)</td></tr>"+lf);
       					}
       					else if (klasse.top==1){
       						if(ergmodus==0) out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>&nbsp;</td><td align=right>(Gesamtpunktverfahren)</td></tr>"+lf);
       						else out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>"+xx+gr+"</td><td align=right>(Gesamtpunktverfahren)</td></tr>"+lf);
       					}
       					else if (klasse.top==-1){
       						if(ergmodus==0) out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>&nbsp;</td><td align=right>(Normiertes Gesamtpunktverfahren)</td></tr>"+lf);
       						else out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>"+xx+gr+"</td><td align=right>(Normiertes Gesamtpunktverfahren)</td></tr>"+lf);
       					}	
    					else {
    						if (ergmodus==0) out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>&nbsp;</td><td align=right>");
    						else out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>"+xx+gr+"</td><td align=right>");
    						if (klasse.scoreart==2) out.write("(IMPs -> SP)</td></tr>"+lf) ;
    						else out.write("(IMPs across the field)</td></tr>"+lf);
    					}
       				}
    		    }
    		    else{
    		    	out.write("<tr><td align=left>");
    		    	if (ergmodus==0)out.write("Durchgang: "+aktdurch+"</td>");
    		    	else if (ergmodus==1){
    		    		if(aktdurch==1)out.write("Durchgang 1</td>");
    		    		else out.write("Durchgang 1 bis "+aktdurch+"</td>");
    		    	}	
					else out.write("&nbsp;"+xx+gr+"</td>");
    		    	if  (klasse.top>1)out.write("<td align=right>100%="+((Integer)pkt0[3*ein+1]).intValue()+"&nbsp;</td></tr>"+lf);
    		    	else if (klasse.top==0)out.write("<td align=right>(Butlerwertung)</td></tr>"+lf);
    		    	else if (klasse.top==1)out.write("<td align=right>(Gesamtpunktverfahren)</td></tr>"+lf);
    		    	else if (klasse.top==-1)out.write("<td align=right>(Normiertes Gesamtpunktverfahren)</td></tr>"+lf);
    		    	else if (klasse.scoreart==2) out.write("<td align=right>(IMPs -> SP)</td></tr>"+lf) ;
    		    	else out.write("<td align=right>(IMPs across the field)</td></tr>"+lf);
    		    }
    		}
    		out.write("</table></td></tr>"+lf);

    		out.write("<TR><TD class=\"anhang\"><table");
  			if (parent.mer.hintergrundtabelle.length()>0)out.write(" bgcolor=#"+parent.mer.hintergrundtabelle);
    		else out.write(" bgcolor=#ffffbb");
    		out.write(" cellspacing=0 width=100%>"+lf);
    		String bmstr=parent.mer.dein.bemerktext;
    		// Header row variants for tabmodus & 3 as in writetabelle2, each optionally followed
    		// by remarks, carry-over and one column per session.
    		if((tabmodus&3)==0){
      	    	if(klasse.top>1) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">Prozent</th><th id=\"ue\">Punkte&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
      	    	else if (Math.abs(klasse.top)==1) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">Pkt. &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
     			else if (klasse.scoreart==2) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">SP &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
     			else out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">IMPs &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
  				if((tabmodus&0x10)==0x10){
  					out.write("<th align=left id=\"ue\">"+bmstr+"</th>");
  				}  			
  				if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover) {
  					if(carryover) out.write("<th id=\"ue\">Carry<br>over&nbsp;</th>");
  					for(int dg=0;dg<aktdurch; ++dg)out.write("<th id=\"ue\">Dg.&nbsp;"+(dg+1)+"&nbsp;</th>");
  				} 				
      	    	out.write("</tr>"+lf);
    		}	
    		if((tabmodus&3)==1){
      	    	if(klasse.top>1) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">Prozent</th><th id=\"ue\">Punkte&nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
      	    	else if (Math.abs(klasse.top)==1) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">Pkt. &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
     			else if (klasse.scoreart==2) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">SP &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
     			else out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">IMPs &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
  				if((tabmodus&0x10)==0x10){
  					out.write("<th align=left id=\"ue\">"+bmstr+"</th>");
  				}  			
  				if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover) {
  					if(carryover) out.write("<th id=\"ue\">Carry<br>over&nbsp;</th>");
  					for(int dg=0;dg<aktdurch; ++dg)out.write("<th id=\"ue\">Dg.&nbsp;"+(dg+1)+"&nbsp;</th>");
  				} 				
      	    	out.write("</tr>"+lf);
     		}
    		if((tabmodus&3)==2){
      	    	if(klasse.top>1) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">Prozent</th><th id=\"ue\">Punkte&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
      	    	else if (Math.abs(klasse.top)==1) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">Pkt. &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
     			else if (klasse.scoreart==2) out.write("<tr align=right bgcolor=silver><th id=\"ue\">Rang</th><th id=\"ue\">SP &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
     			else out.write("<tr align=right bgcolor=silver><th id=\"ue\">Rang</th><th id=\"ue\">IMPs &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
  				if((tabmodus&0x10)==0x10){
  					out.write("<th align=left id=\"ue\">"+bmstr+"</th>");
  				}  			
  				if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover) {
  					if(carryover) out.write("<th id=\"ue\">Carry<br>over&nbsp;</th>");
  					for(int dg=0;dg<aktdurch; ++dg)out.write("<th id=\"ue\">Dg.&nbsp;"+(dg+1)+"&nbsp;</th>");
  				} 				
      	    	out.write("<th id=\"ue\">CP&nbsp;</th></tr>"+lf);
      	    }	
    		if((tabmodus&3)==3){
      	    	if(klasse.top>1) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">Prozent</th><th id=\"ue\">Punkte&nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
      	    	else if (Math.abs(klasse.top)==1) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">Pkt. &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
     			else if (klasse.scoreart==2) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">SP &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
     			else out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">IMPs &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
   				if((tabmodus&0x10)==0x10){
  					out.write("<th align=left id=\"ue\">"+bmstr+"</th>");
  				}  			
  				if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover) {
  					if(carryover) out.write("<th id=\"ue\">Carry<br>over&nbsp;</th>");
  					for(int dg=0;dg<aktdurch; ++dg)out.write("<th id=\"ue\">Dg.&nbsp;"+(dg+1)+"&nbsp;</th>");
  				} 				
      	    	out.write("<th id=\"ue\">CP</th></tr>"+lf);
      	    }	
      	    str="";
      	    // One row per entry along the chain. The scores use the same triple as the screen
      	    // table: 3 * ein and 3 * ein + 1.
      	    do{
      	    	pl=(NameListeNeu)(((Vector)namen.elementAt(next/100)).elementAt(next%100));
				pkt=(Object[])pl.punkte.elementAt(awd);
				int platz=((Integer)pkt[nextindex+2]).intValue();
				str+="<tr align=right id=f1><td>"+platz/10;
				if(platz%10>0)str+="/"+(platz/10+platz%10);
				str+="</td>";
				if (klasse.top>0) {
					str+="<td>"+prozentformater.format(((Integer)pkt[3*ein]).intValue()/(float)((Integer)pkt[3*ein+1]).intValue()*10f)+"</td>";
					str+="<td>"+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+"</td>";				
    	    	}
    		 	else if (klasse.scoreart==2)str+="<td>"+pkt2formater.format(((Integer)pkt[3*ein]).intValue()/100f)+"</td>";
    		 	else str+="<td>"+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+"</td>";
    		 	// With bit 8 the number (and below the name) links to privatlink. prveinzel
    		 	// selects one file per entry over anchors in one file: privatlink "erg" and pair 7
    		 	// give "erg_p7.html" or "erg.html#prv7".
    		 	if((tabmodus&1)==1){
    				if ((tabmodus&8)==8){
						if(prveinzel) str+="<td align=right><a href=\""+privatlink+"_p"+pl.nummer+".html\"  id=f2>"+pl.nummer+"</a></td>";
						else str+="<td align=right><a href=\""+privatlink+".html#prv"+pl.nummer+"\"  id=f2>"+pl.nummer+"</a></td>";
					}	
					else str+="<td align=right>"+pl.nummer+"</td>";
    		 	}
				
				str+="<td align=left>";
				sth1=pl.spielername[0];
				if (pl.bemerkungen.indexOf("[S1]")>=0)sth1="NN";
				sth0="";
				sth2="";
				if(pl.anzspieler>1){
					if(pl.ehepaar && !(klasse.aufsteiger.contains(new Integer(pl.index[0]/100)) || klasse. absteiger.contains(new Integer(pl.index[0]/100)) 
						 || klasse. aufsteiger.contains(new Integer(pl.index[1]/100))|| klasse.absteiger.contains(new Integer(pl.index[1]/100))
						 || klasse.absteiger.contains(new Integer(-1*pl.nummer))
						 || klasse.aufsteiger.contains(new Integer(-1*pl.nummer)))){
						if((pl.bemerkungen.indexOf("[S1]")<0) && (pl.bemerkungen.indexOf("[S2]")<0)){
							// substring(5) drops a five-character title such as "Herr " or "Frau
							// " at the start of the name.
							if ((pl.spielername[1].indexOf("Herr ")!=0) && (pl.spielername[1].indexOf("Frau ")!=0))sth0="Ehepaar "+pl.spielername[1];
							else sth0="Ehepaar "+pl.spielername[1].substring(5);
							// An "[E:name]" tag in the remarks replaces the family name; without a
							// closing ']' the rest of the remarks is used.
							int indexH=pl.bemerkungen.indexOf("[E:");
							if (indexH>=0){
								String hstrh=pl.bemerkungen.substring(indexH+3);
								indexH=hstrh.indexOf("]");
								sth0="Ehepaar "+(indexH>=0 ? hstrh.substring(0,indexH) : hstrh);
							}						
						}
						else sth0="NN";
					}
					else{ 
						if((klasse. absteiger.contains(new Integer(pl.index[0]/100)) || klasse.absteiger.contains(new Integer(-1*pl.nummer))) && ergmodus==2) {
							if(pl.bemerkungen.indexOf("[S1]")<0) sth1="<u class=\"ab\">"+pl.spielername[0]+"</u>";
							else sth1="<u class=\"ab\">NN</u>" ;
						}
						if((klasse.aufsteiger.contains(new Integer(pl.index[0]/100)) || klasse.aufsteiger.contains(new Integer(-1*pl.nummer))) && ergmodus==2) {
							if(pl.bemerkungen.indexOf("[S1]")<0) sth1="<u class=\"auf\">"+pl.spielername[0]+"</u>";
							else sth1="<u class=\"auf\">NN</u>" ;
						}
						if(pl.bemerkungen.indexOf("[S2]")<0)sth2=pl.spielername[1];
						else sth2="NN";
						if((klasse. absteiger.contains(new Integer(pl.index[1]/100)) || klasse.absteiger.contains(new Integer(-1*pl.nummer))) && ergmodus==2) {
							if(pl.bemerkungen.indexOf("[S2]")<0) sth2="<u class=\"ab\">"+pl.spielername[1]+"</u>";
							else sth2="<u class=\"ab\">NN</u>";
						}
						if((klasse.aufsteiger.contains(new Integer(pl.index[1]/100)) || klasse.aufsteiger.contains(new Integer(-1*pl.nummer))) && ergmodus==2){
							if(pl.bemerkungen.indexOf("[S2]")<0) sth2="<u class=\"auf\">"+pl.spielername[1]+"</u>";
							else sth2="<u class=\"auf\">NN</u>";
						}
						// Two "NN" names collapse into a single "NN".
						if((sth1.length()>0) && (sth2.length()>0)){if(sth1.equals("NN") &&sth2.equals("NN"))sth0="NN";else sth0=sth1+" - "+sth2;}
						else if((sth1.length()==0) && (sth2.length()==0))sth0="?";
						else {
							if(sth1.length()==0)sth0=sth2+" - PARTNER";
							if(sth2.length()==0)sth0=sth1+" - PARTNER";
						}
					}
					if(pl.anzspieler>2){
						if(pl.bemerkungen.indexOf("[S3]")<0)sth0=sth0+" - "+pl.spielername[2];
						else sth0=sth0+" - NN";
					}	
			    }
			    else{
			    	sth0=sth1;
			    }
				if((tabmodus&8)==8){
					if(prveinzel) str+="<a href=\""+privatlink+"_p"+pl.nummer+".html\"  id=f2>"+sth0+"</a></td>";
					else str+="<a href=\""+privatlink+".html#prv"+pl.nummer+"\"  id=f2>"+sth0+"</a></td>";
				}	
				else str+=sth0+"</td>";
				// Remarks with every bracketed tag removed. Without a closing "]" the rest of the
				// text goes.
				if((tabmodus&0x10)==0x10){
                	// bracketed tags are removed from the remark
                	String hst=pl.bemerkungen;
                	int p1;
                	do{
                		p1=hst.indexOf("[");
                		if(p1>=0){
                			int p2=hst.indexOf("]",p1);
                			if(p2<0)p2=hst.length()-1;
                			hst=hst.substring(0,p1)+hst.substring(p2+1);
                		}
                	}while(p1>=0);
                	str+="<td align=left>"+hst+"</td>";
				}  			
				if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover ) {
  					if(carryover){
						Object[] pkt2=(Object[])pl.punkte.elementAt(0);
						if (klasse.scoreart==2)str+="<td id=f1>"+pkt2formater.format(((Integer)pkt2[0]).intValue()/100f)+"</td>";
						else str+="<td id=f1>"+pktformater.format(((Integer)pkt2[0]).intValue()/10f)+"</td>";
  					}
					for(int dg=0;dg<aktdurch; ++dg){
						Object[] pkt2=(Object[])pl.punkte.elementAt(dg+1);
						// The struck-through session comes from dummy[0][0], under the same
						// condition as in getergpane.
						int minrunde=0;
						if(parent.turnier.minKlasse>0&&"DBV".equals(parent.turnier.veranstalter)&&pl.dummy.size()>0){
							Vector dhelp=(Vector)pl.dummy.elementAt(0);
							if(dhelp.size()>0)minrunde=((Integer)dhelp.elementAt(0)).intValue();
						}	
    		 			if(klasse.scoreart==2){
    		 				if(minrunde==dg+1) str+="<td><s>"+pkt2formater.format(((Integer)pkt2[0]).intValue()/100f)+"</s></td>";
							else str+="<td>"+pkt2formater.format(((Integer)pkt2[0]).intValue()/100f)+"</td>";
						}
						else{
							if(minrunde==dg+1) str+="<td><s>"+pktformater.format(((Integer)pkt2[0]).intValue()/10f)+"</s></td>";
							else str+="<td>"+pktformater.format(((Integer)pkt2[0]).intValue()/10f)+"</td>";
						}	
					} 
  				}
				if((tabmodus&2)==2){
					if(pl.cp>0)str+="<td align=right>"+pl.cp+"</td>";
					else str+="<td align=right>&nbsp;</td>";	
    		 	}
				str+="</tr>"+lf;
    		    next=((Integer)pkt[nextindex]).intValue();
    		 }while (next>0);
    		 out.write(str);
    		 out.write("</table></td></tr>"+lf);
    	}	
    	// Unranked entries follow in their own table without places, in the order of owv.
    	if(owv.size()>0){
    		out.write("<tr id=f3><td>Paare ohne Wertung</td></tr>"+lf);
    		out.write("<TR><TD class=\"anhang\"><table");
    		out.write(" cellspacing=0 width=100% id=f1>"+lf);
    		if((tabmodus&3)==0){
      	    	if(klasse.top>1) out.write("<tr align=right id=f3><th id=\"ue\">Prozent</th><th id=\"ue\">Punkte&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
      	    	else if (Math.abs(klasse.top)==1) out.write("<tr align=right id=f3><th id=\"ue\">Pkt. &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
     			else if (klasse.scoreart==2) out.write("<tr align=right id=f3><th id=\"ue\">SP &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
     			else out.write("<tr align=right id=f3><th id=\"ue\">IMPs &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
  				if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover)  {
  					if(carryover) out.write("<th id=\"ue\">Carry<br>over&nbsp;</th>");
  					for(int dg=0;dg<aktdurch; ++dg)out.write("<th  id=\"ue\">Dg.&nbsp;"+(dg+1)+"&nbsp;</th>");
  				} 				
      	    	out.write("</tr>"+lf);
    		}	
    		if((tabmodus&3)==1){
      	    	if(klasse.top>1) out.write("<tr align=right id=f3><th id=\"ue\">Prozent</th><th id=\"ue\">Punkte&nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
      	    	else if (Math.abs(klasse.top)==1) out.write("<tr align=right id=f3><th id=\"ue\">Pkt. &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
     			else if (klasse.scoreart==2) out.write("<tr align=right id=f3><th id=\"ue\">SP &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
     			else out.write("<tr align=right id=f3><th id=\"ue\">IMPs &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
  				if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover) {
  					if(carryover) out.write("<th  id=\"ue\">Carry<br>over&nbsp;</th>");
  					for(int dg=0;dg<aktdurch; ++dg)out.write("<th id=\"ue\">Dg.&nbsp;"+(dg+1)+"&nbsp;</th>");
  				} 				
      	    	out.write("</tr>"+lf);
     		}
    		if((tabmodus&3)==2){
      	    	if(klasse.top>1) out.write("<tr align=right id=f3><th id=\"ue\">Prozent</th><th id=\"ue\">Punkte&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
      	    	else if (Math.abs(klasse.top)==1) out.write("<tr align=right id=f3><th id=\"ue\">Pkt. &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
     			else if (klasse.scoreart==2) out.write("<tr align=right id=f3><th id=\"ue\">SP &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
     			else out.write("<tr align=right id=f3><th id=\"ue\">IMPs &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
  				if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover) {
  					if(carryover) out.write("<th  id=\"ue\">Carry<br>over&nbsp;</th>");
  					for(int dg=0;dg<aktdurch; ++dg)out.write("<th id=\"ue\">Dg.&nbsp;"+(dg+1)+"&nbsp;</th>");
  				} 				
      	    	out.write("<th id=\"ue\">CP&nbsp;</th></tr>"+lf);
      	    }	
    		if((tabmodus&3)==3){
      	    	if(klasse.top>1) out.write("<tr align=right id=f3><th id=\"ue\">Prozent</th><th id=\"ue\">Punkte&nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
      	    	else if (Math.abs(klasse.top)==1) out.write("<tr align=right id=f3><th id=\"ue\">Pkt. &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
     			else if (klasse.scoreart==2) out.write("<tr align=right id=f3><th id=\"ue\">SP &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
     			else out.write("<tr align=right id=f3><th id=\"ue\">IMPs &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
  				if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover)  {
  					if(carryover) out.write("<th  id=\"ue\">Carry<br>over&nbsp;</th>");
  					for(int dg=0;dg<aktdurch; ++dg)out.write("<th  id=\"ue\">Dg.&nbsp;"+(dg+1)+"&nbsp;</th>");
  				} 				
      	    	out.write("<th id=\"ue\">CP</th></tr>"+lf);
      	    }	
    		str="";
    		for(int i=0;i<owv.size();i++){
				int pnrnr=owv.elementAt(i).intValue();
            	pl=(NameListeNeu)(((Vector)namen.elementAt(pnrnr/100)).elementAt(pnrnr%100));
            	pkt=(Object[])pl.punkte.elementAt(awd);
            	str+="<tr align=right>";
			 	if (klasse.top>1) {
    		 		str+="<td id=f1>"+prozentformater.format(((Integer)pkt[3*ein]).intValue()/(float)((Integer)pkt[3*ein+1]).intValue()*10f)+"</td>";
    		 		str+="<td id=f1>"+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+"</td>";
    		 	}
    		 	else if (klasse.scoreart==2)str+="<td id=f1>"+pkt2formater.format(((Integer)pkt[3*ein]).intValue()/100f)+"</td>";
    		 	else str+="<td id=f1>"+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+"</td>";
    		 	if((tabmodus&1)==1){
    				str+="<td align=right id=f1>"+pl.nummer+"</td>";
    		 	}	
				str+="<td align=left id=f1>";
				sth1=pl.spielername[0];
				if (pl.bemerkungen.indexOf("[S1]")>=0)sth1="NN";
				sth0="";
				sth2="";
				if(pl.anzspieler>1){
					if(pl.ehepaar && !(klasse.aufsteiger.contains(new Integer(pl.index[0]/100)) || klasse. absteiger.contains(new Integer(pl.index[0]/100)) 
						 || klasse. aufsteiger.contains(new Integer(pl.index[1]/100))|| klasse.absteiger.contains(new Integer(pl.index[1]/100))
						 || klasse.absteiger.contains(new Integer(-1*pl.nummer))
						 || klasse.aufsteiger.contains(new Integer(-1*pl.nummer)))){
						if((pl.bemerkungen.indexOf("[S1]")<0) && (pl.bemerkungen.indexOf("[S2]")<0)){
							if ((pl.spielername[1].indexOf("Herr ")!=0) && (pl.spielername[1].indexOf("Frau ")!=0))sth0="Ehepaar "+pl.spielername[1];
							else sth0="Ehepaar "+pl.spielername[1].substring(5);
							int indexH=pl.bemerkungen.indexOf("[E:");
							if (indexH>=0){
								String hstrh=pl.bemerkungen.substring(indexH+3);
								indexH=hstrh.indexOf("]");
								sth0="Ehepaar "+(indexH>=0 ? hstrh.substring(0,indexH) : hstrh);
							}							
						}
						else sth0="NN";
					}
					else{ 
						if(klasse. absteiger.contains(new Integer(pl.index[0]/100)) || klasse.absteiger.contains(new Integer(-1*pl.nummer))) {
							if(pl.bemerkungen.indexOf("[S1]")<0) sth1="<u class=\"ab\">"+pl.spielername[0]+"</u>";
							else sth1="<u class=\"ab\">NN</u>" ;
						}
						if(klasse.aufsteiger.contains(new Integer(pl.index[0]/100)) || klasse.aufsteiger.contains(new Integer(-1*pl.nummer))) {
							if(pl.bemerkungen.indexOf("[S1]")<0) sth1="<u class=\"auf\">"+pl.spielername[0]+"</u>";
							else sth1="<u class=\"auf\">NN</u>" ;
						}
						if(pl.bemerkungen.indexOf("[S2]")<0)sth2=pl.spielername[1];
						else sth2="NN";
						if(klasse. absteiger.contains(new Integer(pl.index[1]/100)) || klasse.absteiger.contains(new Integer(-1*pl.nummer))) {
							if(pl.bemerkungen.indexOf("[S2]")<0) sth2="<u class=\"ab\">"+pl.spielername[1]+"</u>";
							else sth2="<u class=\"ab\">NN</u>";
						}
						if(klasse.aufsteiger.contains(new Integer(pl.index[1]/100)) || klasse.aufsteiger.contains(new Integer(-1*pl.nummer))){
							if(pl.bemerkungen.indexOf("[S2]")<0) sth2="<u class=\"auf\">"+pl.spielername[1]+"</u>";
							else sth2="<u class=\"auf\">NN</u>";
						}
						if((sth1.length()>0) && (sth2.length()>0)){if(sth1.equals("NN") &&sth2.equals("NN"))sth0="NN";else sth0=sth1+" - "+sth2;}
						else if((sth1.length()==0) && (sth2.length()==0))sth0="?";
						else {
							if(sth1.length()==0)sth0=sth2+" - PARTNER";
							if(sth2.length()==0)sth0=sth1+" - PARTNER";
						}
					}
					if(pl.anzspieler>2){
						if(pl.bemerkungen.indexOf("[S3]")<0)sth0=sth0+" - "+pl.spielername[2];
						else sth0=sth0+" - NN";
					}	
			   }
			   else{
			    	sth0=sth1;
			   }
		
		       str+=sth0+"</td>";
		       if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover) {
  					if(carryover){
						Object[] pkt2=(Object[])pl.punkte.elementAt(0);
						if (klasse.scoreart==2)str+="<td id=f1>"+pkt2formater.format(((Integer)pkt2[0]).intValue()/100f)+"</td>";
						else str+="<td id=f1>"+pktformater.format(((Integer)pkt2[0]).intValue()/10f)+"</td>";
  					}
					for(int dg=0;dg<aktdurch; ++dg){
						Object[] pkt2=(Object[])pl.punkte.elementAt(dg+1);
						// A session counts as played when element 9 of its values is above 0;
						// otherwise "-" is shown.
						if(((Integer)pkt2[9]).intValue()>0){
    		 				if(klasse.scoreart==2)str+="<td id=f1>"+pkt2formater.format(((Integer)pkt2[0]).intValue()/100f)+"</td>";
    		 				else str+="<td id=f1>"+pktformater.format(((Integer)pkt2[0]).intValue()/10f)+"</td>";
						}
						else str+="<td id=f1>-</td>";	
					}	
				}
				if((tabmodus&2)==2){
					if(pl.cp>0)str+="<td align=right id=f1>"+pl.cp+"</td>";
					else str+="<td align=right id=f1>&nbsp;</td>";	
    		 	}
					
    		   str+="</tr>"+lf;
    		} 
    		out.write(str);
    		out.write("</table></td></tr>"+lf);
    	}
       out.write("</table></td></tr>"+lf);
          			
    }
    catch(IOException eout){
                eout.printStackTrace();
    }
  }

  	/**
  	writefus schreibt den Fuß des HTML-Dokuments
  	*/
  	public void writefus(BufferedWriter out,int modus,boolean wie)
  		{
  		String str="";
  		if (wie)
  			{
			// Defaults used when the appendix file cannot be read: all alignments 0, no texts.
			int[][] status=new int[4][2];
			ObjectInputStream in=null;
			Vector anh=new Vector();
			try	{
				// The appendix file for this mode holds an int[4][2] of alignments and then a
				// Vector of four texts: top, left, right and bottom.
				FileInputStream filein = new FileInputStream("ini/"+parent.mer.datanh[ modus ]);
				in = new ObjectInputStream(filein);
				status=(int[][])in.readObject();
				anh=(Vector)in.readObject();
				in.close();
				}
			catch (IOException e) {}
			catch (ClassNotFoundException e) {}
			// Without a usable appendix file the four appendix texts are empty: nothing is added,
			// but the page is still closed and out is closed.
			if ((anh == null) || (anh.size() < 4)) {
				anh = new Vector();
				for (int i = 0; i < 4; i++) anh.add("");
			}
			str+="</table>"+lf;
			str+="<br><table width=90%>"+lf;
			StringTokenizer to,tl,tr,tu;
			String topstr=(String) anh.elementAt(0);
			String linksstr=(String) anh.elementAt(1);
			String rechtsstr=(String) anh.elementAt(2);
			String untenstr=(String) anh.elementAt(3);
			String tt;
			// The appendix block is written only when at least one text is not empty.
			if ((linksstr.length() > 0) || (rechtsstr.length() > 0) || (topstr.length() > 0) || (untenstr.length() > 0)) 	// schreibe Anhang
				{
				str+="<tr><td><table width=100% align=center>"+lf;
				str+="<tr><td colspan=2 class=\"titel\"><hr></td></tr>"+lf;
				if (topstr.length() > 0)
					{
					str+="<tr><td colspan=2><table";
					// status[k][1] aligns the block of text k and status[k][0] its lines: 0 left,
					// 1 center, 2 right.
					if (status[0][1] == 0) str+=" align=left";
					if (status[0][1] == 1) str+=" align=center";
					if (status[0][1] == 2) str+=" align=right";
					str+=">"+lf;
					// Each line of an appendix text becomes its own row.
					to=new StringTokenizer(topstr,"\n");
					int help1=to.countTokens();
					for(int i=0;i<help1;i++)
						{
						tt=to.nextToken();
						str+="<tr";
						if (status[0][0] == 0) str+=" align=left";
						if (status[0][0] == 1) str+=" align=center";
						if (status[0][0] == 2) str+=" align=right";
						str+="><td class=\"anhang\"><address>"+tt+"</address></td></tr>"+lf;
						}
					str+="</table></td></tr>"+lf;
					}
				if ((linksstr.length() > 0) || (rechtsstr.length() > 0))
					{
					str+="<tr>";
					if (linksstr.length() > 0)
						{
						str+="<td";
						if (status[1][1] == 0) str+=" align=left";
						if (status[1][1] == 1) str+=" align=center";
						if (status[1][1] == 2) str+=" align=right";
						str+="><table>"+lf;
						tl=new StringTokenizer(linksstr,"\n");
						int help2=tl.countTokens();
						for(int i=0;i<help2;i++)
							{
							tt=tl.nextToken();
							str+="<tr";
							if (status[1][0] == 0) str+=" align=left";
							if (status[1][0] == 1) str+=" align=center";
							if (status[1][0] == 2) str+=" align=right";
							str+="><td class=\"anhang\"><address>"+tt+"</address></td></tr>"+lf;
							}
						str+="</table></td>";
						}
					else str+="<td>&nbsp;</td>";
					if (rechtsstr.length() > 0)
						{
						str+="<td";
						if (status[2][1] == 0) str+=" align=left";
						if (status[2][1] == 1) str+=" align=center";
						if (status[2][1] == 2) str+=" align=right";
						str+="><table>"+lf;
						tr=new StringTokenizer(rechtsstr,"\n");
						int help3=tr.countTokens();
						for(int i=0;i<help3;i++)
							{
							tt=tr.nextToken();
							str+="<tr";
							if (status[2][0] == 0) str+=" align=left";
							if (status[2][0] == 1) str+=" align=center";
							if (status[2][0] == 2) str+=" align=right";
							str+="><td class=\"anhang\"><address>"+tt+"</address></td></tr>"+lf;
							}
						str+="</table></td></tr>"+lf;
						}
					else str+="<td>&nbsp;</td></tr>"+lf;
					}
				if (untenstr.length() > 0)
					{
					str+="<tr><td colspan=2><table";
					if (status[3][1] == 0) str+=" align=left";
					if (status[3][1] == 1) str+=" align=center";
					if (status[3][1] == 2) str+=" align=right";
					str+=">"+lf;
					tu=new StringTokenizer(untenstr,"\n");
					int help4=tu.countTokens();
					for(int i=0;i<help4;i++)
						{
						tt=tu.nextToken();
						str+="<tr";
						if (status[3][0] == 0) str+=" align=left";
						if (status[3][0] == 1) str+=" align=center";
						if (status[3][0] == 2) str+=" align=right";
						str+="><td class=\"anhang\"><address>"+tt+"</address></td></tr>"+lf;
						}
					str+="</table></td></tr>"+lf;
					}
				str+="<tr><td colspan=2><hr></td></tr></table></td></tr>"+lf;
				}
			}

		// The page is always closed and out is flushed and closed, so nothing may be written to
		// out after this call.
		str+="</table></center>"+lf;
		str += "</body></html>";
		try {
			out.write(str);
			out.flush();
			out.close();
			}
		catch (IOException e) {}
  		}

	/**
	writekopf schreibt den Kopf der HTML-Seite
	*/
	public void writekopf(BufferedWriter out,int mod)
		{
		// Mode 1 adds the banner with organizer, place and today's date; other modes only open the
		// centered table.
		String str ="<p><center><table width=90%>"+lf;
		if (mod == 1)
			{
			str+="<TR><TD><table width=100%>"+lf;
			Date today = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat ("d. MMMM yyyy");
			str+="<TR ><TH align=left><h3>"+parent.turnier.veranstalter+"</TH><th></TH>";
			str+="<TH align=right>"+parent.turnier.ort+", den "+formatter.format(today)+"</TH></TR>"+lf;
			str+="</table></TD></TR>"+lf;
			}
		try
			{out.write(str); }
		catch (IOException e){}
		}

	/**
	getspaltenbreiteneu() ermittelt die maximal benötigte Breite der einzelnen Spalten
	*/
	public void getspaltenbreiteneu(Graphics2D g2)
	  	{
	  	// Measures the widths every column needs in print: headers in f2 ("Halbzeit" headers
	  	// shortened to "H." and their last word), all player names in f4 for the Namen column,
	  	// cell values in f3 otherwise. Struck-through values are measured without their HTML tags.
	  	g2.setFont(f2);
		for (int i=0;i<tabe[0].getColumnCount();i++)
			{
			String hstr=tabe[0].getColumnName(i);
			if (hstr.indexOf("Halbzeit") >= 0)
				{
				int hi=hstr.lastIndexOf(" ");
				hstr="H."+hstr.substring(hi);
				}
			posx[i]=g2.getFontMetrics().stringWidth(hstr);
			}
		for (int j=0;j<tabe.length;j++)
			{
			for (int k=0;k<tabe[j].getColumnCount();k++)
				{
				String hnstr=tabe[0].getColumnName(k);
				if (hnstr.equals("Namen"))
					{
					g2.setFont(f4);
					// The Namen column is sized from every entry in namen, not only the rows in
					// the table, as "first - second".
					for (int i=0;i<namen.size();i++)
						{
						Vector h=(Vector)namen.elementAt(i);
						for (int jj=0;jj<h.size();jj++)
							{
							NameListeNeu nl=(NameListeNeu)h.elementAt(jj);
							if (nl.nummer > 0)
								{
								String str=nl.spielername[0]+" - "+nl.spielername[1];
								posx[k]=Math.max(posx[k],g2.getFontMetrics().stringWidth(str));
								}
							}
						}
					}
				else
					{
					g2.setFont(f3);
					for (int i=0;i<tabe[j].getRowCount();i++)
						{
						String hstr=tabe[j].getValueAt(i,k).toString();
						if (hstr.indexOf("<html><s>") >= 0)
							{
							// The text starts 9 characters after "<html>", the length of
							// "<html><s>".
							hstr=hstr.substring(hstr.indexOf("<html>")+9,hstr.indexOf("</s></html>"));
							}
						posx[k]=Math.max(posx[k],g2.getFontMetrics().stringWidth(hstr));
						}
					}
				}
			}
			// Columns hidden on screen (narrower than 8 pixels) get width 0, which print and
			// setposx1neu skip.
			for (int i=0;i<tabe[0].getColumnCount();i++)
				{
				if (tabe[0].getColumnModel().getColumn(i).getPreferredWidth() < 8) posx[i]=0;
				}
	  	}

	/**
	setposx1neu() berechnet die linke Position in der Zeile
	*/
	public void setposx1neu()
		{
		// posz sets alignment in tenths of the free space: 10 right, 0 left (Namen), 5 centered
		// ("von"). posx1[i] is the left edge of column i: earlier widths plus the gap abstaende[4]
		// after each visible column. Zero-width columns add no gap.
		posx1[0]=0;
		posx1[1]=0;
		for (int i=0;i<tabe[0].getColumnCount();i++) 	// Abstände
			{
			posz[i]=10;
			if (tabe[0].getColumnName(i).equals("Namen")) posz[i]=0;
			if (tabe[0].getColumnName(i).equals("von")) posz[i]=5;
			}
		for (int i=1;i<=tabe[0].getColumnCount();i++)
			{
			if (posx[i-1] > 0) posx1[i]=posx1[i-1]+posx[i-1]+parent.mer.abstaende[4];
			else posx1[i]=posx1[i-1]+posx[i-1];
			}
		}

	/**
	writetabfus schreibt den Tabellenfuß
	*/
	public void writetabfus(BufferedWriter out)
		{
		// Closes the tables opened by writetabkopf.
		String str="</table></th></tr>"+lf;
		try
			{out.write(str); }
		catch (IOException e){}
		}

	/**
	writedocende schreibt das Ende des HTML-Dokuments
	*/
	public void writedocende(DataOutputStream out)
		{
		String str="</table></center>"+lf;
		str+="</body></html>";
		try
			{out.writeBytes(str); }
		catch (IOException e){}
		}

	/**
	writetabkopf schreibt den Tabellenkopf
	*/
	public void writetabkopf(BufferedWriter out)
		{
		// Opens the outer table with tournament line and title, then the inner table the rows go
		// into.
		try
			{
			String gr = "<h3>";
			out.write("<TR><TH><table>"+lf);
			out.write("<TR><TH>"+gr+turt+"</TH></TR>");
			out.write("<TR><TH>"+gr+ergart+"</TH></TR>"+lf);
			out.write("</table></td></tr>"+lf);
			out.write("<TR><TH><table cellspacing=0>"+lf);
			}
		catch (IOException e){}
		}

	/**
	getdruckhoehe() berechnet die Höhe einer Gruppe, die dann später gedruckt werden soll
	@return die Druckhöhe der Gruppe
	*/
	public int getdruckhoehe(Graphics2D g2,int gruppe)
		{
		// Height of one group as printed: an optional group line, the header row and one f3 line
		// plus abstaende[0] per entry. It uses the same walk as printing, so page-break decisions
		// match the drawn output.
		int dr=0;
		g2.setFont(f2);
		if ((anzgruppe > 1) && (gruppe < klasse.linie.size())) dr+=g2.getFontMetrics().getHeight();
		dr+=g2.getFontMetrics().getHeight(); // Kopfzeile
		NameListeNeu pl=(NameListeNeu)((Vector)namen.elementAt(gruppe)).elementAt(0);
		Object[] pkt = (Object[])pl.punkte.elementAt(awd);
		int next = ((Integer)pkt[nextindex]).intValue();
		// Mode 6 walks positions instead of links, stepping over unranked and number-0 entries,
		// and stops at the end of the group.
		if (ergmodus == 6)
			{
			next=gruppe*100;
			do next++;
			while (owv.contains(new Integer(next)) || (((NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100)).nummer == 0));
			}
		do {
			g2.setFont(f3);
			dr+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[0];
			pl=(NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100);
			pkt = (Object[])pl.punkte.elementAt(awd);
			if (ergmodus != 6) next = ((Integer)pkt[nextindex]).intValue();
			if (ergmodus == 6)
				{
				do next++;
				while ((next%100 <= ((Vector)namen.elementAt(next/100)).size()-1) && (owv.contains(new Integer(next)) || (((NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100)).nummer == 0)));
				if (next%100 >= ((Vector)namen.elementAt(next/100)).size()) next=0;
				}
			 }
		while (next > 0);
		return(dr);
		}

	/**
	printdemo zeichnet das Demo-Wasserzeichen über die ganze Seite
	*/
	public void printdemo(Graphics2D g2,double height,double width)
		{
		// Draws the demo watermark: the two words rotated 45 degrees, light grey, repeated down
		// the page until height is covered. Each translate is paired with one that undoes it, so
		// g2 ends at its starting origin with black colour.
		Font f5a=new Font("Courier",Font.BOLD,48);
		double ein1=Math.cos(Math.toRadians(-45+360));
		double ein2=Math.sin(Math.toRadians(-45+360));
		AffineTransform transform = new AffineTransform(ein1,ein2,-ein2,ein1,0.,0.);
    	FontRenderContext frc = new FontRenderContext(null,true,true);
    	TextLayout tl=new TextLayout("MERLIN",f5a,frc);
    	Shape outline=tl.getOutline(transform);
    	Rectangle r2=outline.getBounds();
    	TextLayout tl2=new TextLayout("DEMO",f5a,frc);
    	Shape outline2=tl2.getOutline(transform);
    	Rectangle r3=outline2.getBounds();
		int y=0;
		do
			{
			// The first word is centered horizontally, y rows down. The next translate returns to
			// the left edge.
			g2.translate((width/2.)-(r2.width/2),r2.height+30+y); 	// in die Mitte
			g2.setColor(new Color(192,192,192));
			g2.fill(outline);
			g2.draw(outline);

			g2.translate(r2.width/2-(width/2.),0); 	// zurück
			g2.translate((width/2)-(r3.width/3),r3.height-30); 	// in die Mitte
			g2.fill(outline2);
			g2.draw(outline2);
			g2.translate(r3.width/3-(width/2),-(r2.height+r3.height)-y); 	// zurück
			y+=(r2.height+r3.height);
			}
		while(y < height);
		g2.setColor(Color.black);
		}

	/**
	 * Draws the title, header and rows of table gruppe at posy, counting each line whether or not
	 * it is drawn. Lines inside the clip are painted; the first line below it is kept in starty as
	 * the start of the next page. modus multiplies the f1 height that shifts every line down: 0 on
	 * page 0, 1 on later pages.
	 */
	public int printgruppeneu(Graphics2D g2,
			int gruppe,
			int modus) // 0 is limit,
															// 1 is draw; gruppe
															// stellt Untergruppe
															// dar...
	{
		int hoch = g2.getFontMetrics(f1).getHeight() * modus; // Damit man
																// wirklich den
																// Seitenrand
																// berechnet,
																// muss auch
																// noch die Höhe
																// der Über- und
																// Unterschriften
																// addiert,
																// rausgezogen
																// werden
		NameListeNeu pl;
		int xx = 0;
		String str = "";
		g2.setFont(f2);
		// Test Gruppenueberschrift
		if (anzgruppe > 1
				&& gruppe < klasse.linie.size()
				&& ((String) klasse.linie.elementAt(gruppe)).length() > 0)// Gruppenueberschrift
		{
			str = (String) klasse.linie.elementAt(gruppe);
			posy += g2.getFontMetrics().getHeight();
			// The clip is the visible page band set by print; only lines inside it are drawn.
			if (g2.getClipBounds().contains(100, posy + hoch)) {
				g2.drawString(str, posx1[0], posy + hoch);
			} else {
				if (g2.getClipBounds().y < posy
						+ g2.getFontMetrics().getHeight() && starty == 0) {
					starty = posy;
				}
			}
		}
		if (anzgruppe == gruppe) {
			str = "Paare ohne Wertung";
			posy += g2.getFontMetrics().getHeight();
			if (g2.getClipBounds().contains(100, posy + hoch)) {
				g2.drawString(str, posx1[0], posy + hoch);
			} else {
				if (g2.getClipBounds().y < posy
						+ g2.getFontMetrics().getHeight() && starty == 0) {
					starty = posy;
				}
			}
		}
		posy += g2.getFontMetrics().getHeight();
		// TAbellenkopf
		int nrspalte = -1, naspalte = -1;
		// Finds the number and name columns, so the name cell can look up its entry through the
		// number shown in the same row.
		for (int i = 0; i < tabe[gruppe].getColumnCount(); i++) {
			if (tabe[gruppe].getColumnName(i).equals("Nr."))
				nrspalte = i;
			if (tabe[gruppe].getColumnName(i).equals("Namen"))
				naspalte = i;
		}
		if (g2.getClipBounds().contains(100, posy) && g2.getClipBounds().contains(100, posy + hoch)) {
			for (int i = 0; i < tabe[gruppe].getColumnCount(); i++) {
				// nrspalte and naspalte are already set above, whether or not the header lies in
				// the clip.
				if (tabe[gruppe].getColumnName(i).equals("Nr."))
					nrspalte = i;
				if (tabe[gruppe].getColumnName(i).equals("Namen"))
					naspalte = i;
				if (posx[i] > 0) // Test für Leerabstand
				{
					str = tabe[gruppe].getColumnName(i);
					// Header x position: the left edge plus the free space times posz / 10. A 60
					// pixel column with a 20 pixel text and posz 10 starts 40 pixels in.
					if (str.indexOf("Halbzeit") < 0)
						g2.drawString(str, posx1[i]
								+ (posx[i] - g2.getFontMetrics().stringWidth(
										str)) * posz[i] / 10,
								posy + hoch);
					else {
						int ind = str.lastIndexOf(" ");
						str = "H. " + str.substring(ind + 1);
						g2.drawString(str, posx1[i]
								+ (posx[i] - g2.getFontMetrics().stringWidth(
										str)) * posz[i] / 10,
								posy + hoch);
					}
				}
			}
		} else {
			if (g2.getClipBounds().y < posy && starty == 0) {
				starty = posy;
			}
		}
		// Vordefinitionen
		int gh = Math.abs(einzel);
		int[] platzextra = new int[3];
		GetZu klzu = null;
		if (ergmodus == 5) {
			klzu = new GetZu(parent.mer, turnier.datum);
		}
		// DATENFELD Ergebnis
		boolean abbruch = false;
		// One line per table row. posy advances by the f3 height plus abstaende[0] for every row,
		// drawn or not.
		for (int j = 0; j < tabe[gruppe].getRowCount(); j++) {
			g2.setFont(f3);
			// Zeilenhöhe....
			posy += g2.getFontMetrics().getHeight() + parent.mer.abstaende[0];
			if (g2.getClipBounds().contains(100, posy) && g2.getClipBounds().contains(100, posy+hoch)) {
				for (int i = 0; i < tabe[gruppe].getColumnCount(); i++) {
					if (posx[i] > 0) // Test für Leerabstand
					{
						// The name is rebuilt from the entry rather than taken from the cell, so
						// the HTML tags of the screen text are not printed.
						if (i == naspalte) {
							int hi = ((Integer) tabe[gruppe].getValueAt(j, nrspalte))
									.intValue();
							pl = (NameListeNeu) ((Vector) namen.elementAt(hi / 100))
									.elementAt(hi % 100);
							g2.setFont(f4);
							str = pl.spielername[0];
							String sth1 = "";
							String sth2 = "";
							String sth3 = "";
							String sth4 = "";
							String sth = "";
							if (pl.anzspieler > 1) {
								// Couples print as "Ehepaar" plus the first name without its
								// 5-character "Herr " or "Frau " title, unless a member is
								// promoted or relegated. An "[E:...]" tag overrides the name.
								if (pl.ehepaar
										&& !(klasse.aufsteiger
												.contains(new Integer(
														pl.index[0] / 100))
												|| klasse.absteiger
														.contains(new Integer(
																pl.index[0] / 100))
												|| klasse.aufsteiger
														.contains(new Integer(
																pl.index[1] / 100))
												|| klasse.absteiger
														.contains(new Integer(
																pl.index[1] / 100))
												|| klasse.absteiger.contains(new Integer(
														pl.nummer * -1)) || klasse.aufsteiger
													.contains(new Integer(
															pl.nummer * -1)))) {
									if (pl.spielername[0].indexOf("Herr ") == 0
											|| pl.spielername[0]
													.indexOf("Frau ") == 0)
										str = "Ehepaar "
												+ pl.spielername[0]
														.substring(4).trim();
									else
										str = "Ehepaar "
												+ pl.spielername[0];
									int indh = pl.bemerkungen.indexOf("[E:");
									if (indh >= 0) {
										String hstrh = pl.bemerkungen
												.substring(indh + 3);
										indh = hstrh.indexOf("]");
										str = "Ehepaar "
												+ (indh >= 0 ? hstrh.substring(0, indh) : hstrh);
									}
								} else {
									// Outside mode 6, a promoted first player moves to sth1 and a
									// relegated one to sth2, so they can be drawn in their own
									// fonts and colours. sth3 and sth4 do the same for the second
									// player.
									if (ergmodus != 6
											&& (klasse.aufsteiger
													.contains(new Integer(
															pl.index[0] / 100)) || klasse.aufsteiger
													.contains(new Integer(
															pl.nummer * -1)))) {
										sth1 = str;
										str = "";
									} else if (ergmodus != 6
											&& (klasse.absteiger
													.contains(new Integer(
															pl.index[0] / 100)) || klasse.absteiger
													.contains(new Integer(
															pl.nummer * -1)))) {
										sth2 = str;
										str = "";
									}
									str = str + " - ";
									sth = pl.spielername[1];
									if (ergmodus != 6
											&& (klasse.aufsteiger
													.contains(new Integer(
															pl.index[1] / 100)) || klasse.aufsteiger
													.contains(new Integer(
															pl.nummer * -1)))) {
										sth3 = pl.spielername[1];
										sth = "";
									} else if (ergmodus != 6
											&& (klasse.absteiger
													.contains(new Integer(
															pl.index[1] / 100)) || klasse.absteiger
													.contains(new Integer(
															pl.nummer * -1)))) {
										sth4 = pl.spielername[1];
										sth = "";
									}
									str = str + sth;
									// When a name is missing the colour parts are dropped and "?"
									// or "name - PARTNER" is printed.
									if (pl.spielername[0].length() == 0
											|| pl.spielername[1].length() == 0) {
										sth1 = "";
										sth2 = "";
										sth3 = "";
										sth4 = "";
										if (pl.spielername[0].length() == 0
												&& pl.spielername[1].length() == 0)
											str = "?";
										else if (pl.spielername[1].length() == 0)
											str = pl.spielername[0]
													+ " - PARTNER";
										else
											str = pl.spielername[1]
													+ " - PARTNER";
									}
								}
								if (pl.anzspieler > 2) {
									str = str + " - " + pl.spielername[2];
								}
							}
							// The start x aligns the whole combined name (all parts) within the
							// column.
							int stpos = posx1[i]
									+ (posx[i] - g2.getFontMetrics()
											.stringWidth(sth1 + sth2 + str
													+ sth3 + sth4))
									* posz[i] / 10;
							int helpi = 0;
							int helpi1 = g2.getFontMetrics().stringWidth(sth1);
							int helpi2 = g2.getFontMetrics().stringWidth(sth2);
							g2.setStroke(new BasicStroke(0.5f));
							if (helpi1 > 0) {
								g2.setFont(f7);
								// Promoted names use f7 and relegated names f8. Style bit 4 adds
								// the configured colour when the printer prints in colour, and bit
								// 8 underlines 2 points below the baseline.
								if ((parent.mer.fstil[28] & 4) == 4
										&& parent.mer.printfarbe[parent.mer.printer]) {
									g2.setColor(parent.mer.fontcol[0]);
								}
								g2.drawString(sth1, stpos, posy + hoch);
								helpi = g2.getFontMetrics().stringWidth(sth1);
								if ((parent.mer.fstil[28] & 8) == 8) {
									g2.drawLine(stpos, posy + 2 + hoch,
											stpos + helpi, posy + 2 + hoch);
								}
							}
							if (helpi2 > 0) {
								g2.setFont(f8);
								if ((parent.mer.fstil[29] & 4) == 4
										&& parent.mer.printfarbe[parent.mer.printer]) {
									g2.setColor(parent.mer.fontcol[1]);
								}
								g2.drawString(sth2, stpos, posy + hoch);
								helpi = g2.getFontMetrics().stringWidth(sth2);
								if ((parent.mer.fstil[29] & 8) == 8) {
									g2.drawLine(stpos, posy + 2 + hoch,
											stpos + helpi, posy + 2 + hoch);
								}
							}
							if (helpi > 0) {
								stpos += helpi;
							}
							g2.setFont(f4);
							g2.setColor(Color.black);
							g2.drawString(str, stpos, posy + hoch);
							stpos += g2.getFontMetrics().stringWidth(str);
							helpi1 = g2.getFontMetrics().stringWidth(sth3);
							helpi2 = g2.getFontMetrics().stringWidth(sth4);
							helpi = 0;
							if (helpi1 > 0) {
								g2.setFont(f7);
								if ((parent.mer.fstil[28] & 4) == 4
										&& parent.mer.printfarbe[parent.mer.printer]) {
									g2.setColor(parent.mer.fontcol[0]);
								}
								g2.drawString(sth3, stpos, posy + hoch);
								helpi = g2.getFontMetrics().stringWidth(sth3);
								if ((parent.mer.fstil[28] & 8) == 8) {
									g2.drawLine(stpos, posy + 2 + hoch,
											stpos + helpi, posy + 2 + hoch);
								}
							}
							if (helpi2 > 0) {
								g2.setFont(f8);
								if ((parent.mer.fstil[29] & 4) == 4
										&& parent.mer.printfarbe[parent.mer.printer]) {
									g2.setColor(parent.mer.fontcol[1]);
								}
								g2.drawString(sth4, stpos, posy + hoch);
								helpi = g2.getFontMetrics().stringWidth(sth4);
								if ((parent.mer.fstil[29] & 8) == 8) {
									g2.drawLine(stpos, posy + 2 + hoch,
											stpos + helpi, posy + 2 + hoch);
								}
							}
							g2.setFont(f4);
							if (helpi > 0)
								stpos += helpi;
							g2.setColor(Color.black);
						} else {
							g2.setFont(f3);
							str = tabe[gruppe].getValueAt(j, i).toString();
							// Struck-through values print in red italic f3a instead of with a
							// line.
							if (str.indexOf("<html><s>") >= 0) // kleine
											// Schriftart für gesetzte...
							{
								str = str.substring(str.indexOf("<html>") + 9,
										str.indexOf("</s></html>"));
								g2.setFont(f3a);
								g2.setColor(Color.red);
							}
							g2.drawString(
									str,
									posx1[i] + (posx[i] - g2.getFontMetrics().stringWidth(str))
															* posz[i] / 10,
									posy + hoch);
							g2.setColor(Color.BLACK);
						}
					}
				}
			} else {
				// Rows above the page band reset starty. The first row below it, with starty still
				// 0, becomes the start of the next page.
				if (g2.getClipBounds().y > posy) {
					starty = 0;
				}
				if (g2.getClipBounds().y + hoch < posy && starty == 0)
					starty = posy;
			}
		}
		return posy;
	}

	
	/**
	 * Prints the unranked entries below the ranked groups, in the order of owv, and returns the
	 * new posy. The caption is drawn only when at least one entry qualifies (a maximum above 0, or
	 * ein 1). Columns are placed through posi[k] + 1.
	 */
	public int printohnewertungneu(Graphics2D g2) { // Retourniert Pos y
		 NameListeNeu pl; 
		 Object[] pkt, pkt2; 
		 int ein=Math.abs(einzel); 
		 int anzo=0; 
		 for ( int ii=0; ii<owv.size(); ii++) 
			{ 
			int j=owv.elementAt(ii).intValue(); 
			pl=(NameListeNeu)((Vector)namen.elementAt(j/100)).elementAt(j%100);
			pkt=(Object[])pl.punkte.elementAt(awd);
			if ( ein==1||((Integer)pkt[3*ein+1]).intValue()>0
					)
			{ 
				anzo++;
			} 
		}
		// ueberschrift 
		String str=""; 
		if ( anzo>0) 
		{ 
			g2.setFont(f2); 
			str="Paare ohne Wertung"; 
			posy+= g2.getFontMetrics().getHeight(); 
			g2.drawString( str, posx1[0],posy); 
			// Zeilen 
			for ( int ii=0; ii<owv.size(); ii++) 
			{ 
				g2.setFont(f3); 
				posy+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[0]; 
				int j=owv.elementAt(ii).intValue();
				pl = (NameListeNeu) ((Vector) namen.elementAt(j / 100))
						.elementAt(j % 100);
				pkt = (Object[]) pl.punkte.elementAt(awd);
				if (ein == 1	|| ((Integer) pkt[3 * ein + 1]).intValue() > 0) {
					str = pl.nummer + "";
					g2.drawString(
							str,
							posx1[posi[1] + 1]
									+ (posx[posi[1] + 1] - g2.getFontMetrics()
											.stringWidth(str))
									* posz[posi[1] + 1] / 10, posy);
					// Prozent
					str = prozentformater
							.format(((Integer) pkt[3 * ein]).intValue()
									/ (float) ((Integer) pkt[3 * ein + 1])
											.intValue() * 10f);
					g2.drawString(str,
							posx1[posi[2] + 1]
									+ (posx[posi[2] + 1] - g2
											.getFontMetrics().stringWidth(str))
									* posz[posi[2] + 1] / 10, posy);
					// Pkt
					str = pktformater
							.format(((Integer) pkt[3 * ein]).intValue()
									/ (float) 10);
					g2.drawString(str,
							posx1[posi[3] + 1]
									+ (posx[posi[3] + 1] - g2
											.getFontMetrics().stringWidth(str))
									* posz[posi[3] + 1] / 10, posy);
					// Gespielte Partien
					str = pktformater
							.format((float) ((Integer) pkt[3 * ein + 1])
									.intValue());
					g2.drawString(str,
							posx1[posi[4] + 1]
									+ (posx[posi[4] + 1] - g2
											.getFontMetrics().stringWidth(str))
									* posz[posi[4] + 1] / 10, posy);
					// Spielername
					g2.setFont(f4);
					str = pl.spielername[0];
					if (pl.anzspieler > 1) { // Möglicherweise leere Anzeige
												// von Spielern...
						str = str + " - " + pl.spielername[1];
					}
					g2.drawString(str, posx1[posi[5] + 1]
							+ (posx[posi[5] + 1] - g2.getFontMetrics()
									.stringWidth(str)) * posz[posi[5] + 1] / 10,
							posy);
					g2.setFont(f3); // = normale Schriftart
					// Punkte je Durchgang
					if (ergmodus == 1) {
						pkt2 = (Object[]) pl.punkte.elementAt(0);
						// The carry-over column is printed only when minKlasse is 0. Then one
						// value per session follows, at posi[8 + session] + 1.
						if (turnier.minKlasse == 0) {
							str = pktformater
									.format(((Integer) pkt2[0]).intValue()
											/ (float) 10);
							g2.drawString(
									str,
									posx1[posi[7] + 1]
											+ (posx[posi[7] + 1] - g2
													.getFontMetrics()
													.stringWidth(str))
											* posz[posi[7] + 1] / 10, posy);
						}
						for (int i1 = 0; i1 < aktdurch; i1++) {
							pkt2 = (Object[]) pl.punkte.elementAt(i1 + 1);
							str = pktformater
									.format(((Integer) pkt2[0]).intValue()
											/ (float) 10);
							g2.drawString(
									str,
									posx1[posi[8 + i1] + 1]
											+ (posx[posi[8 + i1] + 1] - g2
													.getFontMetrics()
													.stringWidth(str))
											* posz[posi[8 + i1] + 1] / 10,
									posy);
						}
					}
				}
			}
		}
		return posy;
	}

    /**
     * Renders page pi. The whole list is laid out from the top each time and the clip shows only
     * the band starting at transstartv[pi]. Lines that fall below the band set starty, which
     * becomes the next page's start, and maxseiten grows so the job asks for that page.
     */
    public int print(Graphics g, PageFormat pf, int pi) throws
            PrinterException {

        // Pages are requested until one is rendered without overflow, so maxseiten stops growing
        // and the next index returns NO_SUCH_PAGE.
        if (pi >= maxseiten) {
            return Printable.NO_SUCH_PAGE;
        }

        Graphics2D g2 = (Graphics2D) g;

        g2.setFont(f1);


        int hoch = g2.getFontMetrics().getHeight();

        double height = pf.getImageableHeight(); //printable height in 1/72"
        double width = pf.getImageableWidth(); //printable width
        // Usable area inside the configured margins. vishoch is the band height each page shows.
        int vishoch = (int) (height - parent.mer.randoben - parent.mer.randunten);
        int visbreit = (int) (width - parent.mer.randlinks - parent.mer.randrechts);
        int drbreite = 0;


        // The origin moves to the margins and then up by transstart, so content at y = transstart
        // appears at the top of the page. The clip restricts drawing to that band.
        g2.translate(pf.getImageableX(), pf.getImageableY());
        g2.setColor(Color.black);
        g2.translate(parent.mer.randlinks, parent.mer.randoben);

        double transstart = 0;

        transstart = ((Double) transstartv.elementAt(pi)).doubleValue();

        g2.translate(0, -transstart);
        g2.setClip(0, (int) transstart, (int) width, vishoch);

        int maxhoch;
        int y0 = 0;

        // Header images sit in a strip as high as the tallest one: image 1 left, image 2 centered,
        // image 3 right with 30 points margin. Images shorter than the strip are centered
        // vertically. The list starts below the strip.
        if (printkopf) {
            System.out.println("Drucke Werbung");
            maxhoch = 0;
            if (mer.dein.img1print) {
                maxhoch = Math.max(maxhoch, mer.dein.img1hoch);
            }

            if (mer.dein.img2print) {
                maxhoch = Math.max(maxhoch, mer.dein.img2hoch);
            }

            if (mer.dein.img3print) {
                maxhoch = Math.max(maxhoch, mer.dein.img3hoch);
            }

            if (mer.dein.img1print && kopfimage1 != null) {
                g2.drawImage(kopfimage1, 0, (maxhoch - mer.dein.img1hoch) / 2, this);
            }

            if (mer.dein.img2print && kopfimage2 != null) {
                g2.drawImage(kopfimage2,
                        (visbreit - kopfimage2.getWidth(this)) / 2,
                        (maxhoch - mer.dein.img2hoch) / 2, this);
            }

            if (mer.dein.img3print && kopfimage3 != null) {
                g2.drawImage(kopfimage3,
                        visbreit - kopfimage3.getWidth(this) - 30,
                        (maxhoch - mer.dein.img3hoch) / 2, this);
            }
            if (mer.dein.img1print || mer.dein.img2print || mer.dein.img3print) {
                y0 = maxhoch;
            }
        }


        // Pages after the first shift all group lines down by one f1 line (hoch1 1); page 0 uses
        // 0.
        int hoch1 = 1;//Rechteck zeichnen
        if (pi == 0) {
            hoch1 = 0;
        }
        helpan *= -1;


        // Column widths and positions are measured again for each page with the page's Graphics.
        getspaltenbreiteneu(g2);
        setposx1neu();
        posy = hoch + y0;
        drbreite = posx1[tabe[0].getColumnCount()];

        scfac = 1;
        // A list wider than the page is scaled horizontally only. 500 points available and 625
        // needed give a factor 0.8.
        if (visbreit < drbreite) {//scalieren falls zu breit

            scfac = (double) visbreit / (double) drbreite;
            g2.scale(scfac, 1);
        }

        g2.setFont(f1);

        // drbreite centers the titles: the table width or the wider title, but never wider than
        // the page.
        drbreite = Math.max(drbreite, g2.getFontMetrics().stringWidth(turt));
        drbreite = Math.max(drbreite, g2.getFontMetrics().stringWidth(titel));
        drbreite = Math.min(drbreite, visbreit);

        int drhoch = hoch * 2;

        for (int i = 0; i < anzgruppe; i++) {
            drhoch += getdruckhoehe(g2, gruppenindex[i]);

        }
        // Demo versions print the watermark over the whole height of all lists.
        if (parent.mer.demo) {
            printdemo(g2, (double) drhoch * anzlisten, drbreite);
        }




        // The list is drawn anzlisten times one below the other, each with its own titles.
        for (int helpi = 0; helpi < (anzlisten); helpi++) {

            if (helpi > 0) {
                boolean modus = true; //falls Seitenumbruch
                // A repeated list starts with its titles and the first group. When those would fit
                // on an empty page but not in the space left, the titles are skipped, starty marks
                // the break and posy still advances.
                int drh = getdruckhoehe(g2, gruppenindex[0]) + hoch * 2;
                if (drh < vishoch) {
                    if ((drh + posy) > (vishoch + transstart)) {
                        modus = false;
                    }
                }

                if (modus) {


                    posy += hoch * 2;
                    g2.setFont(f1);
                    // Titles wider than the page are shrunk in 0.05 point steps until they fit.
                    while (visbreit - g2.getFontMetrics().stringWidth(turt) < 0) {
                        g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D() - (float) 0.05));
                    }
                    g2.drawString(turt, (drbreite - g2.getFontMetrics().stringWidth(turt)) / 2, posy);
                    posy += hoch;

                    g2.setFont(f1);
                    while (visbreit - g2.getFontMetrics().stringWidth(titel) < 0) {
                        g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D() - (float) 0.05));
                    }
                    g2.drawString(titel, (drbreite - g2.getFontMetrics().stringWidth(titel)) / 2, posy);
                    posy += hoch;
                    hoch1 = 0; //kein Rechteck zeichnen
                    g2.setFont(f1);
                } else {
                    if (starty == 0) {
                        starty = posy + g2.getFontMetrics(f2).getHeight() + parent.mer.abstaende[0];
                    }
                    posy += (drh - hoch * 2);
                }
                // Overflow with a known break raises maxseiten to pi + 2 and stores starty as the
                // start of page pi + 1.
                if (posy > transstart + vishoch) {
                    if ((starty != 0)) {
                        maxseiten = pi + 2;

                        if (transstartv.size() > (pi + 1)) {
                            transstartv.setElementAt(new Double(starty), pi + 1);
                        } else {
                            transstartv.add(new Double(starty));
                        }
                    }
                }
                // While the cursor is still on this page, no break is pending.
                if (posy < transstart + vishoch) {
                    starty = 0;
                }

            } else {
                //Drucke Turniername
                g2.setFont(f1);
                while (visbreit - g2.getFontMetrics().stringWidth(turt) < 0) {
                    g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D() - (float) 0.05));
                }
                g2.drawString(turt, (drbreite - g2.getFontMetrics().stringWidth(turt)) / 2, posy);
                posy += hoch;
                g2.setFont(f1);
                while (visbreit - g2.getFontMetrics().stringWidth(titel) < 0) {
                    g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D() - (float) 0.05));
                }
                g2.drawString(titel, (drbreite - g2.getFontMetrics().stringWidth(titel)) / 2, posy);
                posy += hoch;
                g2.setFont(f1);
            }

            for (int i = 0; i < anzgruppe; i++) {
                boolean modus = true; //falls Seitenumbruch
                int drh = getdruckhoehe(g2, gruppenindex[i]);
                // Groups after the first that would fit on an empty page but not in the space left
                // are not drawn here: starty marks them for the next page and posy skips their
                // height. Group 0, and groups taller than a page, are always drawn line by line.
                if (i > 0) {
                    if (drh < vishoch) {
                        if ((drh + posy) > (vishoch + transstart)) {
                            modus = false;
                        }
                    }
                }

                if (modus) {

                    posy = printgruppeneu(g2, i, hoch1);

                } else {
                    if (starty == 0) {
                        starty = posy + g2.getFontMetrics(f2).getHeight() + parent.mer.abstaende[0];
                    }
                    posy += drh;
                }
                if (posy > transstart + vishoch) {
                    if ((starty != 0)) {

                        maxseiten = pi + 2;

                        if (transstartv.size() > (pi + 1)) {
                            transstartv.setElementAt(new Double(starty), pi + 1);
                        } else {
                            transstartv.add(new Double(starty));
                        }
                    }
                }
                if (posy < transstart + vishoch) {
                    starty = 0;
                }
            }

            // The unranked table goes after the groups, through the same row printer with index
            // anzgruppe.
            if (ohnewertung) {// Drucke Ungewertete Spieler
                posy = printgruppeneu(g2, anzgruppe, hoch1);
                if (posy > transstart + vishoch) {
                    if ((starty != 0)) {

                        maxseiten = pi + 2;

                        if (transstartv.size() > (pi + 1)) {
                            transstartv.setElementAt(new Double(starty), pi + 1);
                        } else {
                            transstartv.add(new Double(starty));
                        }


                    }
                }
                if (posy < transstart + vishoch) {
                    starty = 0;
                }
            }
        }


        // The last page gets the footer: program version on the left and, except in mode 2, score
        // time and print time on the right. The scaling is undone and the clip widened so the
        // footer is not cut.
        if (pi == (maxseiten - 1)) { //Programtitel etc.
            g2.scale(1 / scfac, 1);

            g2.setFont(new Font("Arioso", Font.PLAIN, 8));

            g2.setClip(0, (int) transstart, (int) width, (int) height);
            g2.drawString("Merlin V " + parent.mer.versiona + "." + parent.mer.versionb +
                    parent.mer.versionc + " - Ergebnisliste", 0,
                    (float) (transstart + height - parent.mer.randoben - 25));
            if (ergmodus != 2) {
                g2.setFont(new Font("Arioso", Font.PLAIN, 11));
                String str = "";
                if (scorezeit != null) {
                    str = "Stand: " + zeitformat.format(scorezeit);
                } else {
                    str = "";
                }
                str += "  Ausdruck: " + (zeitformat.format(druckzeit));
                g2.drawString(str, (visbreit) - g2.getFontMetrics().stringWidth(str) - 20,
                        (float) (transstart + height - parent.mer.randoben - 25));
            }
        }

        return Printable.PAGE_EXISTS;
    }

    /**
     * Read-only table model over one element of tabzeile. Column headers come from kopf, and
     * columns are put in the saved order from spalten through pos.
     */
    class ErgebnisModel extends AbstractTableModel {

        String[] columnNames;
        int[] pos;
        int gruppe;
        Vector datvec;

        ErgebnisModel(Vector kopf, int mod) {

            // For the unranked table (mod equal to anzgruppe) the Platz and CP headers are
            // blanked.
            columnNames=new String[kopf.size()];

            for(int i=0;i<kopf.size();i++){
                columnNames[i]=(String)kopf.elementAt(i);
                if(mod==anzgruppe &&((columnNames[i].equals("Platz"))||
                   (columnNames[i].equals("CP")))){
                    columnNames[i]=" ";
                }
            }

            pos=new int[columnNames.length];
            gruppe = mod;
            datvec = (Vector) tabzeile.elementAt(gruppe);


            // The model for table 0 allocates the shared posi, invers and posb; later models reuse
            // them, so table 0 must be created first.
            if (gruppe == 0) {
                posi = new int[columnNames.length];
                invers = new int[Math.max(columnNames.length, poscp + 1)];
                posb = new int[columnNames.length];
            }

            boolean retb=false;


            // invers[j] is the position given to logical column j: its saved spalten value when
            // that is in range, otherwise j. With no saved order every map is the identity and
            // model column c shows kopf[c].
            invers[poscp] = columnNames.length;
            for (int j = 0; j < columnNames.length; j++) {
                invers[j] = j;
                if (j < spalten.length) {
                    if (spalten[j] < columnNames.length) {
                        invers[j] = spalten[j];
                    }
                }
            }


            for (int j = 0; j < columnNames.length; j++) {
                posb[invers[j]] = j;
            }

            // Columns before CP whose saved position lies after the CP position are shifted right
            // by awd - 1 to leave room for the per-session columns.
            for (int i = 0; i < poscp; i++) { //verschieben
                if (invers[i] > invers[poscp]) {
                    invers[i] += awd - 1;
                    posb[invers[i]] = i;
                }
            }

            // In mode 1 the session columns (twice as many in a Liga with segments) are placed
            // directly after the CP position and share its width slot in posb.
            if (ergmodus == 1) {

                int anzd = awd;
                if (liga) {
                    anzd = awd * anzhalb;
                }
                for (int i = 0; i < anzd; i++) { //direkt hinter poscp einordnen
                    if (invers.length > i + poscp) {
                        invers[i + poscp] = invers[poscp] + i;
                        posb[invers[i + poscp]] = posb[invers[poscp]];
                    }
                }
            }


            // pos is the inverse of invers: model column c shows kopf entry pos[c].
            for (int j = 0; j < columnNames.length; j++) {
                pos[invers[j]] = j;
            }

            for (int j = 0; j < columnNames.length; j++) {
                System.out.println("Pos " + j + "  -> " + pos[j]);
            }

            // Table 0 keeps its mapping in posi and invers for printing and for saving the order.
            if (gruppe == 0) {
                for (int j = 0; j < columnNames.length; j++) {

                    invers[pos[j]] = j;
                    posi[j] = pos[j];
                }
            }


        }

        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        @Override
        public int getRowCount() {
            return datvec.size();
        }

        @Override
        public String getColumnName(int col) {
            // Header text of model column col, taken through the mapping.
            return columnNames[pos[col]];
        }

        @Override
        public Object getValueAt(int row, int col) {

            // Rows with fewer cells than the header return " " for the missing ones, so short
            // unranked rows display without errors.
            if (row < datvec.size()) {
                Vector slie = (Vector) datvec.elementAt(row);

                if (slie.size() > pos[col]) {
                    return slie.elementAt(pos[col]);
                }

            }
            return (Object) " ";
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        @Override
        public Class getColumnClass(int c) {
            // The column class is taken from row 0. An empty table gives String, because
            // getValueAt then returns " ".
            return getValueAt(0, c).getClass();
        }

        @Override
        public void setValueAt(Object value, int row, int col) {
            // Values are never stored, only a change event is fired; isCellEditable returns false
            // anyway.
            fireTableCellUpdated(row, col);
        }
    }

    /**
     * Renders a Namen cell as a row of labels, so the parts inside the u tags of class ab and auf
     * can get their own colour: red for ab, green for auf, black for the rest.
     */
    class NamenRenderer extends JPanel implements TableCellRenderer {

        Border unselectedBorder = null;
        Border selectedBorder = null;
        boolean isBordered = true;
        JPanel p;

        public NamenRenderer() {

            isBordered = isBordered;


        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object obj,
                boolean isSelected, boolean hasFocus,
                int row, int column) {

            // A new panel for every call, since the number of parts differs from cell to cell.
            p = new JPanel();
            p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
            p.setOpaque(false);
            p.add(Box.createHorizontalStrut(5));

            String textstr = (String) obj;

            int abpos = -1;

            do {
                // "Ab - <u class=\"auf\">Cd</u>" gives a black label "Ab - " and a green label
                // "Cd". Text before a tag becomes a black label, and the loop runs again on the
                // rest.
                abpos = textstr.indexOf("<u class=\"ab\">");
                if (abpos > 0) {
                    JLabel l = new JLabel(textstr.substring(0, abpos), SwingConstants.LEFT);
                    l.setFont(f6);
                    l.setForeground(Color.black);
                    l.setOpaque(false);
                    p.add(l);
                    textstr = textstr.substring(abpos);
                }
                if (abpos == 0) {
                    int abendpos = textstr.indexOf("</u>");
                    if (abendpos > abpos) {
                        // 14 is the length of the opening ab tag, which is skipped. The text up to
                        // "</u>" becomes the red label and the rest is kept for the next round.
                        String instr = textstr.substring(abpos + 14, abendpos);
                        textstr = textstr.substring(abendpos + 4);
                        JLabel l = new JLabel(instr, SwingConstants.LEFT);
                        l.setFont(f6);
                        l.setOpaque(false);
                        l.setForeground(Color.red);
                        p.add(l);

                    } else { //kein gueltiges Ende</u>
                        // Without a closing tag, everything after the opening tag becomes the red
                        // label and the loop ends.
                        String instr = textstr.substring(abpos + 14);
                        JLabel l = new JLabel(instr, SwingConstants.LEFT);
                        l.setFont(f6);
                        l.setOpaque(false);
                        l.setForeground(Color.red);
                        p.add(l);
                        textstr = "";
                    }
                }
                if (abpos < 0) {
                    // Same handling for the auf tag, which is 15 characters long, with green
                    // labels.
                    abpos = textstr.indexOf("<u class=\"auf\">");
                    if (abpos > 0) {
                        JLabel l = new JLabel(textstr.substring(0, abpos), SwingConstants.LEFT);
                        l.setForeground(Color.black);
                        l.setOpaque(false);
                        l.setFont(f6);
                        p.add(l);
                        textstr = textstr.substring(abpos);
                    }
                    if (abpos == 0) {
                        int abendpos = textstr.indexOf("</u>");
                        if (abendpos > abpos) {
                            String instr = textstr.substring(abpos + 15, abendpos);
                            textstr = textstr.substring(abendpos + 4);
                            JLabel l = new JLabel(instr, SwingConstants.LEFT);
                            l.setOpaque(false);
                            l.setFont(f6);
                            l.setForeground(Color.green);
                            p.add(l);

                        } else { //kein gueltiges Ende</u>
                            String instr = textstr.substring(abpos + 15);
                            JLabel l = new JLabel(instr, SwingConstants.LEFT);
                            l.setFont(f6);
                            l.setOpaque(false);
                            l.setForeground(Color.green);
                            p.add(l);
                            textstr = "";
                        }
                    }
                }
            } while (textstr.length() > 0 && abpos >= 0);
            // Text left after the last tag becomes a final black label.
            if (textstr.length() > 0) {
                JLabel l = new JLabel(textstr, SwingConstants.LEFT);
                l.setFont(f6);
                l.setOpaque(false);
                l.setForeground(Color.black);
                p.add(l);
            }
            return p;
        }
    }

}
