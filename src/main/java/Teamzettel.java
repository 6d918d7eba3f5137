/*
 * Builds and prints team-match scoring sheets on A4 paper: a header, an IMP conversion table, one
 * row per board with vulnerability and dealer marks, segment subtotals, the final sum with victory
 * points and an optional Patton table. Two constructors lead into the same dialog-then-print path:
 * getturnier2 serves blank sheets built from fixed defaults, and getturnier serves sheets filled
 * from a TeamTurnierFenster's class, round, match list and table layout. The dialog's print button
 * copies every choice into fields (above all the dru flag array, the team arrays and the barcodes)
 * and only then calls drucke, which starts the job. Printable.print reads those fields for every
 * page and also overwrites anzboards when boards are numbered from the movement.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.SheetCollate;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.krysalis.barcode4j.impl.code128.Code128Bean;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;
import org.krysalis.barcode4j.tools.UnitConv;

/**
 * The frame serves as the Printable handed to the PrinterJob, as the image observer for the header
 * logos and as the parent of the option dialogs.
 */
public class Teamzettel extends JInternalFrame implements Printable {

    JTextField ausrichter;
    Container contentpane;
    int[] bnr = new int[2];
    Image pik;
    Image karo;
    Image coeur;
    Image treff;
    Vector boards;

    String[] gefahr = {"Keiner", "Nord/S\u00fcd", "Ost/West", "Alle"};
    String[] teiler = {"Nord", "Ost", "S\u00fcd", "West"};
    String[] farbe = {"SA", "P", "C", "K", "T"};
    String[] farbe1 = {"SA", "D", "C", "B", "A"};
    HandGenerator handg;
    DoubleDummy dd;
    /**
     * anzboards is the number of boards per segment and anzhalb the number of segments.
     * maxanzboards keeps the per-segment count fixed at construction, so print can compare it with
     * the count read from the movement.
     */
    int anzboards, maxanzboards, anzhalb;
    String veranstalter;
    int copies;
    String turniername;
    String klassebezeichnung;
    int durchgang;
    /**
     * The first and last match to print, counted from 1. The tournament constructor sets vonkampf
     * to 0 when the round has no matches, and the dialog turns a 0 back into 1.
     */
    int vonkampf, biskampf;
    /**
     * minboard is the number printed on the first board, and 0 blanks all board numbers. spboard
     * is the board count passed to Tabellen.getpatton.
     */
    int anzklassen, anzdurchgaenge, minboard, spboard;
    /**
     * Print flags filled by the dialogs: 0 organizer, 1 tournament name, 2 round, 3 class text, 4
     * bit 0 team names and bit 1 barcode, 5 half-time rows, 6 final sum and victory points, 7
     * Patton table, 8 numbering mode (0 continuous, 1 per segment, 2 movement), 9 staff label, 10
     * aggregate row.
     */
    int[] dru;
    /**
     * Team arrays are indexed by the match offset from vonkampf, and print reaches them through pi
     * / teammodus. teamnr holds home / 100 as an index into linie, while teamnrh and teamnrg hold
     * the raw home and guest numbers used to find their tables.
     */
    String[] teamh;
    int[] teamnr, teamnrh, teamnrg;
    String[] teamg;
    KlasseNeu3 kl;
    TeamTurnierFenster tfe;
    int[] sptab;
    /**
     * Rows of Patton thresholds and points from Tabellen.getpatton. print reads column 0 as the
     * point-difference bound and columns 1 and 2 as the two sides' points.
     */
    int[][] patton;
    Merlin mer;
    /**
     * teammodus is the number of pages per match: 2 prints a home page and then a guest page, 1
     * prints a single page. teammodus2 is the selected combo index (0 both, 1 home only, 2 guest
     * only).
     */
    int teammodus, teammodus2;
    /**
     * Staff labels copied from the class only when the tournament has a single class, indexed by
     * home team number / 100.
     */
    Vector linie;
    /**
     * When set and more than one copy is requested, drucke asks the print service for collated
     * copies.
     */
    boolean sortiere = true;
    /**
     * Code 128 images per match for the home and guest team. An entry stays null when its
     * generation threw an exception.
     */
    BufferedImage[] barcodevech, barcodevecg;
    /**
     * Fill colours for vulnerable (mcol) and non-vulnerable (mcol2) marks, set in drucke from sw.
     */
    Color mcol, mcol2;
    boolean sw = false;
    /**
     * markgefahr enables the vulnerability bars and markteiler the dealer dot. Both are set only
     * by the tournament dialog and default to true.
     */
    boolean markgefahr = true;
    boolean markteiler = true;
    /**
     * Preselects the Patton-style options in the dialogs: aggregate and Patton table on, final sum
     * off.
     */
    boolean bpatton;
    /**
     * Header logos are drawn only while this is true. It starts true when at least one configured
     * logo was loaded and can be switched off by the dialog checkbox.
     */
    boolean printkopf;
    Image kopfimage1;
    Image kopfimage2;
    Image kopfimage3;

    /**
     * Blank-sheet mode: 2 segments of 16 boards, or 6 segments of 4 boards for Patton. getturnier2
     * opens a modal dialog, so the constructor returns only after that dialog closes.
     */
    Teamzettel(Merlin m, boolean pattonh) {
        bpatton = pattonh;
        mer = m;
        anzhalb = 2;
        anzboards = 16;
        if (bpatton) {
            anzboards = 4;
            anzhalb = 6;
        }
        minboard = 1;
        maxanzboards = anzboards;
        getturnier2();
    }

    /**
     * Tournament mode: copies header texts, the current class and round and the match count from
     * the window, then opens the option dialog.
     */
    Teamzettel(TeamTurnierFenster t) {

        mer = t.mer;
        Turnier tur = t.turnier;
        tfe = t;
        veranstalter = tur.veranstalter;
        turniername = tur.name;
        anzklassen = tur.maxKlasse;
        // Classes are stored from minKlasse upward, so aktKlasse - minKlasse gives the vector
        // index.
        kl = t.klasse.elementAt(t.aktKlasse - tur.minKlasse);
        anzdurchgaenge = kl.durchgaenge;
        klassebezeichnung = kl.bezeichnung;
        durchgang = t.aktDurchgang;
        vonkampf = 1;
        // Prints all matches of the current round by default. With no matches, vonkampf 0 and
        // biskampf 0 later give empty team arrays, and print returns NO_SUCH_PAGE on page 0.
        biskampf = t.aktteamdurchgang.kaempfe.size();
        if (biskampf == 0) {
            vonkampf = 0;
        }
        linie = new Vector();
        // Score type 4 switches the dialog defaults to the Patton layout.
        bpatton = kl.scoreart == 4;
        // With a single class the class name is not printed; the class's staff labels are copied
        // so the dialog can offer them instead.
        if (anzklassen == 1) {
            klassebezeichnung = "";
            for (int i = 0; i < kl.linie.size(); i++) {
                linie.add(kl.linie.elementAt(i));
            }
        }

        // The literal defaults are overwritten at once from the round. For example, 24 boards per
        // match in 3 segments give anzboards 8, and a board shift of 0 gives minboard 1.
        anzhalb = 2;
        anzboards = 16;
        minboard = 1;
        anzhalb = t.aktteamdurchgang.anzsegmente;
        anzboards = t.aktteamdurchgang.anzbdjekampf / anzhalb;
        minboard = t.aktteamdurchgang.minboard + 1;
        // Both arrays are allocated here, but the dialog's print action replaces dru with a new
        // 11-element array before any page is drawn.
        dru = new int[9];
        sptab = new int[15];
        maxanzboards = anzboards;
        getturnier();
    }

    /**
     * Sets only the board defaults. mer and tfe stay null, so neither dialog nor drucke can run on
     * an instance built this way.
     */
    Teamzettel() {
        anzboards = 16;
        anzhalb = 2;
        maxanzboards = anzboards;
    }

    /**
     * Sets up colours, paper and job attributes, then prints synchronously through the printer
     * service Merlin has selected. Copies come from the copies field, so a dialog must have set it
     * first.
     */
    public void drucke() {
        // Light red marks vulnerable sides and light green the others. In black-and-white mode
        // gray and white take their place.
        mcol = new Color(255, 160, 160);
        mcol2 = new Color(160, 255, 160);
        if (sw) {
            mcol = Color.lightGray;
            mcol2 = Color.white;
        }
        PrinterJob pj = PrinterJob.getPrinterJob();
        PageFormat pfd = new PageFormat();
        Paper pa = pfd.getPaper();
        // Paper in points (1/72 inch). The imageable area below starts 7 pt from the left edge, so
        // print's origin lies 7 pt in.
        pa.setSize(595, 845);
        // a4 pt 595x842

        pa.setImageableArea(7, 0, 589, 845);
        pfd.setPaper(pa);
        pj.setPrintable(this, pfd);
        // The attribute set asks for portrait A4, the job name, the copy count and a printable
        // area covering the whole 210 × 297 mm sheet.
        PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
        aset.clear();
        aset.add(OrientationRequested.PORTRAIT);
        aset.add(new JobName("Merlin-Formulare: Teamabrechnungsbogen", null));
        aset.add(new Copies(copies));
        aset.add(MediaSizeName.ISO_A4);  //210 x 297 mm
        aset.add(new MediaPrintableArea(0, 0, 210, 297, MediaPrintableArea.MM));

        // Collation applies only when more than one copy is printed.
        if (sortiere && copies > 1) {
            aset.add(SheetCollate.COLLATED);
        }

        // Print errors go to stderr and to an error message; the calling dialog closes regardless.
        try {
            // The service is picked by index from Merlin's list. An invalid index throws and ends
            // in the catch below like any other print failure.
            pj.setPrintService(mer.printerservices[mer.printer]);
            pj.print(aset);
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(Teamzettel.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Teamzettel",JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Opens the modal option dialog for blank sheets. The print button stores the choices in
     * fields, prints a single page (with no team names, tables or barcodes) through drucke, and
     * closes the dialog.
     */
    public void getturnier2() {
        printkopf = false;
        // Each enabled logo is scaled to its configured height with its aspect ratio kept. For
        // example, a 400 × 100 image with height 50 becomes 200 × 50.
        if (mer.dein.img1print) {
            ImageIcon imageic = new ImageIcon(mer.dein.img1datei);
            if (imageic != null) {
                Image imageh = imageic.getImage();
                int h = imageh.getHeight(this);
                int w = imageh.getWidth(this);
                kopfimage1 = imageh.getScaledInstance(w * mer.dein.img1hoch / h, mer.dein.img1hoch, Image.SCALE_DEFAULT);
                printkopf = true;
            }
        } else {
            kopfimage1 = null;
        }
        if (mer.dein.img2print) {
            ImageIcon imageic = new ImageIcon(mer.dein.img2datei);
            if (imageic != null) {
                Image imageh = imageic.getImage();
                int h = imageh.getHeight(this);
                int w = imageh.getWidth(this);
                kopfimage2 = imageh.getScaledInstance(w * mer.dein.img2hoch / h, mer.dein.img2hoch, Image.SCALE_DEFAULT);
                printkopf = true;
            }
        } else {
            kopfimage2 = null;
        }

        if (mer.dein.img3print) {
            ImageIcon imageic = new ImageIcon(mer.dein.img3datei);
            if (imageic != null) {
                Image imageh = imageic.getImage();
                int h = imageh.getHeight(this);
                int w = imageh.getWidth(this);
                kopfimage3 = imageh.getScaledInstance(w * mer.dein.img3hoch / h, mer.dein.img3hoch, Image.SCALE_DEFAULT);
                printkopf = true;
            }
        } else {
            kopfimage3 = null;
        }

        // Starts checked when any logo was loaded. Toggling it writes straight to printkopf
        // without waiting for the print button.
        JCheckBox logob = new JCheckBox("\"Kopf-Logos\" drucken", printkopf);
        logob.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                printkopf = ((JCheckBox) ae.getSource()).isSelected();
            }
        });

        // In blank mode every header checkbox starts unchecked, so nothing but the fixed title is
        // printed unless the user picks fields.
        JCheckBox cb1 = new JCheckBox("Veranstalter:");
        JCheckBox cb2 = new JCheckBox("Turniername:");
        JCheckBox cb3 = new JCheckBox("Durchgang:");
        JCheckBox cb5 = new JCheckBox("Klasse:");

        JTextField tf6 = new JTextField(klassebezeichnung, 20);

        final JTextField tf1 = new JTextField(veranstalter, 20);
        final JTextField tf2 = new JTextField(turniername, 20);

        // Every number entry uses WholeNumberField, which print reads back through getValue.
        final WholeNumberField tf3 = new WholeNumberField(durchgang, 4);

        // Outer grid: rows 0 to 3 hold a checkbox with its text field, row 5 the board-table
        // panel, row 6 the copies panel, row 7 the logo switch and row 8 the buttons.
        final JPanel p = new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        p.setLayout(gb);

        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.NONE;
        gb.setConstraints(cb1, c);
        p.add(cb1);
        c.gridx = 1;
        c.gridy = 0;
        c.gridwidth = 4;
        gb.setConstraints(tf1, c);
        p.add(tf1);
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        gb.setConstraints(cb2, c);
        p.add(cb2);
        c.gridx = 1;
        c.gridy = 1;
        c.gridwidth = 4;
        gb.setConstraints(tf2, c);
        p.add(tf2);
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 1;
        gb.setConstraints(cb5, c);
        p.add(cb5);
        c.gridx = 1;
        c.gridy = 2;
        c.gridwidth = 4;
        gb.setConstraints(tf6, c);
        p.add(tf6);
        c.gridx = 0;
        c.gridwidth = 1;
        c.gridy = 3;
        gb.setConstraints(cb3, c);
        p.add(cb3);
        c.gridx = 1;
        c.gridy = 3;

        c.gridwidth = 4;
        gb.setConstraints(tf3, c);
        p.add(tf3);

        // Row 0 of the inner panel reads "segments × boards per segment". The label l4 is created
        // but not placed.
        JLabel l7 = new JLabel("Ergebnistabelle für: ");
        final JLabel l8 = new JLabel(" mal   ", SwingConstants.CENTER);
        final JLabel l9 = new JLabel("  Boards");
        final JLabel l4 = new JLabel("ab Board-Nr. ", SwingConstants.RIGHT);
        final WholeNumberField tf10 = new WholeNumberField(minboard, 2);

        // Blank mode offers only continuous numbering (dru[8] = 0) or numbering restarting in each
        // segment (dru[8] = 1); movement numbering needs tournament tables.
        final JRadioButton rb1 = new JRadioButton("Boardnr. fortlaufend ab", true);
        final JRadioButton rb2 = new JRadioButton("Boardnr. je Segment neu ab ");

        final ButtonGroup bg = new ButtonGroup();
        bg.add(rb1);
        bg.add(rb2);

        // Segment count and boards per segment, copied to anzhalb and anzboards on print.
        final WholeNumberField tf7 = new WholeNumberField(anzhalb, 2);
        final WholeNumberField tf8 = new WholeNumberField(anzboards, 2);

        // The Patton flag decides whether the aggregate row and Patton table or the final sum are
        // checked first.
        final JCheckBox cb7 = new JCheckBox("+ Halbzeitergebnisse", true);
        final JCheckBox cb8 = new JCheckBox("+ Endergebnis", !bpatton);
        final JCheckBox cb10 = new JCheckBox("+ Aggregat", bpatton);
        final JCheckBox cb9 = new JCheckBox("+ \"Pattontabelle\" für", bpatton);
        // Board count given to Tabellen.getpatton. Blank mode does not limit the range as the
        // tournament dialog does.
        final WholeNumberField tf9 = new WholeNumberField(anzboards, 2);
        final JLabel l10 = new JLabel("  Boards");

        JPanel p1 = new JPanel();

        GridBagLayout gb1 = new GridBagLayout();
        GridBagConstraints c1 = new GridBagConstraints();
        p1.setLayout(gb1);
        c1.gridx = 0;
        c1.gridy = 0;
        c1.anchor = GridBagConstraints.WEST;
        c1.fill = GridBagConstraints.NONE;
        c1.insets = new Insets(10, 5, 0, 0);
        gb1.setConstraints(l7, c1);
        p1.add(l7);
        c1.gridx = 1;
        c1.gridy = 0;
        c1.insets = new Insets(10, 0, 0, 0);
        gb1.setConstraints(tf7, c1);
        p1.add(tf7);
        c1.gridx = 2;
        c1.gridy = 0;
        c1.fill = GridBagConstraints.HORIZONTAL;
        c1.anchor = GridBagConstraints.CENTER;
        gb1.setConstraints(l8, c1);
        p1.add(l8);
        c1.gridx = 3;
        c1.gridy = 0;
        c1.weightx = 0.0;
        c1.fill = GridBagConstraints.NONE;
        c1.anchor = GridBagConstraints.WEST;
        gb1.setConstraints(tf8, c1);
        p1.add(tf8);
        c1.gridx = 4;
        c1.gridy = 0;
        c1.insets = new Insets(10, 0, 0, 5);
        gb1.setConstraints(l9, c1);
        p1.add(l9);

        // The two radio buttons span four columns, and the start-number field at column 4 spans
        // both of their rows.
        c1.gridx = 0;
        c1.gridy = 2;
        c1.fill = GridBagConstraints.NONE;
        c1.gridwidth = 4;
        c1.insets = new Insets(0, 20, 0, 0);
        gb1.setConstraints(rb1, c1);
        p1.add(rb1);

        c1.gridx = 0;
        c1.gridy = 3;
        c1.fill = GridBagConstraints.NONE;
        gb1.setConstraints(rb2, c1);
        p1.add(rb2);

        c1.gridx = 4;
        c1.gridy = 2;
        c1.gridheight = 2;
        c1.fill = GridBagConstraints.NONE;
        c1.anchor = GridBagConstraints.WEST;
        c1.gridwidth = 1;
        c1.insets = new Insets(0, 0, 0, 0);
        gb1.setConstraints(tf10, c1);
        p1.add(tf10);

        final JLabel l21 = new JLabel("Felder für:");
        c1.gridx = 0;
        c1.gridy = 4;
        c1.gridheight = 1;
        c1.insets = new Insets(10, 0, 0, 0);
        c1.gridwidth = 5;
        c1.anchor = GridBagConstraints.WEST;
        gb1.setConstraints(l21, c1);
        p1.add(l21);

        c1.gridx = 0;
        c1.gridy = 5;
        c1.gridheight = 1;
        c1.insets = new Insets(0, 0, 0, 0);
        c1.gridwidth = 2;
        c1.anchor = GridBagConstraints.WEST;
        gb1.setConstraints(cb7, c1);
        p1.add(cb7);
        c1.gridx = 2;
        c1.gridy = 5;
        c1.gridwidth = 3;
        gb1.setConstraints(cb8, c1);
        p1.add(cb8);
        c1.gridx = 0;
        c1.gridy = 6;
        c1.gridwidth = 2;
        gb1.setConstraints(cb10, c1);
        p1.add(cb10);

        c1.gridx = 0;
        c1.gridy = 7;
        c1.gridwidth = 2;
        gb1.setConstraints(cb9, c1);
        p1.add(cb9);
        c1.gridx = 2;
        c1.gridy = 7;
        gb1.setConstraints(tf9, c1);
        p1.add(tf9);
        c1.gridx = 3;
        c1.gridy = 7;
        gb1.setConstraints(l10, c1);
        p1.add(l10);

        // The board-table panel sits in the outer grid below the header rows.
        c.gridx = 0;
        c.gridy = 5;
        c.gridwidth = 5;
        c.fill = GridBagConstraints.NONE;
        gb.setConstraints(p1, c);
        p.add(p1);

        JPanel p2 = new JPanel();
        GridBagLayout gb2 = new GridBagLayout();
        GridBagConstraints c2 = new GridBagConstraints();
        p2.setLayout(gb2);
        // Blank mode defaults to one copy, which is then printed as a single page.
        copies = 1;
        WholeNumberField exf = new WholeNumberField(copies, 2);
        JLabel l20 = new JLabel("Anzahl Exemplare: ");
        c2.gridx = 0;
        c2.gridy = 1;
        c2.gridwidth = 3;
        gb2.setConstraints(l20, c2);
        p2.add(l20);

        c2.gridx = 3;
        c2.gridy = 1;
        c2.gridwidth = 1;
        gb2.setConstraints(exf, c2);
        p2.add(exf);

        final JCheckBox teamecb = new JCheckBox("Sortierung: Open -> Closed", sortiere);
        c2.gridx = 4;
        c2.gridy = 1;
        c2.gridwidth = 1;
        c2.insets = new Insets(10, 10, 0, 0);
        gb2.setConstraints(teamecb, c2);
        p2.add(teamecb);

        c.gridx = 0;
        c.gridy = 6;
        c.gridwidth = 5;
        c.fill = GridBagConstraints.NONE;
        gb.setConstraints(p2, c);
        p.add(p2);

        c.gridx = 0;
        c.gridy = 7;
        c.gridwidth = 5;
        c.fill = GridBagConstraints.BOTH;
        c1.insets = new Insets(5, 0, 5, 0);
        gb.setConstraints(logob, c);
        p.add(logob);

        // JOptionPane.createDialog returns a modal dialog, so setVisible at the end of this method
        // blocks until a button disposes it.
        JOptionPane op = new JOptionPane();
        final JDialog dia = op.createDialog(this, "Team-Abrechnungszettel");
        JPanel bp = new JPanel();
        Button buttons = new Button();
        buttons.cancelbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dia.dispose();
            }
        });
        // Collects the choices and prints. The order matters: dru, counts and team arrays must all
        // be set before drucke, because print reads them on every page.
        buttons.printbutton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A fresh array clears the flags of any earlier run. Indices 4 and 9 stay 0 here,
                // so print draws blank team lines and no barcode or staff label.
                dru = new int[11];
                if (cb1.isSelected()) {
                    dru[0] = 1;
                }
                if (cb2.isSelected()) {
                    dru[1] = 1;
                }
                if (cb3.isSelected()) {
                    dru[2] = 1;
                }
                if (cb5.isSelected()) {
                    dru[3] = 1;
                }
                if (cb7.isSelected()) {
                    dru[5] = 1;
                }
                if (cb8.isSelected()) {
                    dru[6] = 1;
                }
                if (cb9.isSelected()) {
                    dru[7] = 1;
                }
                if (cb10.isSelected()) {
                    dru[10] = 1;
                }
                if (rb1.isSelected()) {
                    dru[8] = 0;
                }
                if (rb2.isSelected()) {
                    dru[8] = 1;
                }
                sortiere = teamecb.isSelected();

                // Widget values become the layout fields. Cancelling leaves the fields as they
                // were.
                copies = exf.getValue();
                anzboards = tf8.getValue();
                anzhalb = tf7.getValue();
                veranstalter = tf1.getText();
                turniername = tf2.getText();
                klassebezeichnung = tf6.getText();
                durchgang = tf3.getValue();
                // Exactly one match: the arrays below get one empty entry, and print's page check
                // allows only page 0.
                vonkampf = 1;
                biskampf = 1;
                minboard = tf10.getValue();
                spboard = tf9.getValue();

                teamh = new String[biskampf - vonkampf + 1];
                teamnr = new int[biskampf - vonkampf + 1];
                teamg = new String[biskampf - vonkampf + 1];
                for (int i = 0; i <= biskampf - vonkampf; i++) {
                    teamnr[i] = 0;
                    teamh[i] = "";
                    teamg[i] = "";
                }
                // The Patton table is built only when requested, for the board count entered in
                // tf9.
                if (dru[7] == 1) {
                    Tabellen h = new Tabellen(false);
                    patton = h.getpatton(spboard);
                }
                // One page per match with no home/guest distinction.
                teammodus = 1;
                teammodus2 = 0;
                // The dialog closes whether or not printing succeeded; drucke reports failures
                // itself.
                drucke();
                dia.dispose();
            }
        });
        bp.add(buttons.printbutton2);
        bp.add(buttons.cancelbutton);
        c.gridx = 0;
        c.gridy = 8;
        c.gridwidth = 5;
        c.fill = GridBagConstraints.BOTH;
        c1.insets = new Insets(5, 0, 5, 0);
        gb.setConstraints(bp, c);
        p.add(bp);

        dia.setContentPane(p);
        dia.pack();
        dia.setVisible(true);
    }

    /**
     * Opens the modal option dialog for a tournament round. The print button reads the selected
     * matches, looks up team names, renders barcodes and prints one or two pages per match through
     * drucke.
     */
    public void getturnier() {
        printkopf = false;
        if (mer.dein.img1print) {
            ImageIcon imageic = new ImageIcon(mer.dein.img1datei);
            if (imageic != null) {
                Image imageh = imageic.getImage();
                int h = imageh.getHeight(this);
                int w = imageh.getWidth(this);
                kopfimage1 = imageh.getScaledInstance(w * mer.dein.img1hoch / h, mer.dein.img1hoch, Image.SCALE_DEFAULT);
                printkopf = true;
            }
        } else {
            kopfimage1 = null;
        }
        if (mer.dein.img2print) {
            ImageIcon imageic = new ImageIcon(mer.dein.img2datei);
            if (imageic != null) {
                Image imageh = imageic.getImage();
                int h = imageh.getHeight(this);
                int w = imageh.getWidth(this);
                kopfimage2 = imageh.getScaledInstance(w * mer.dein.img2hoch / h, mer.dein.img2hoch, Image.SCALE_DEFAULT);
                printkopf = true;
            }
        } else {
            kopfimage2 = null;
        }

        if (mer.dein.img3print) {
            ImageIcon imageic = new ImageIcon(mer.dein.img3datei);
            if (imageic != null) {
                Image imageh = imageic.getImage();
                int h = imageh.getHeight(this);
                int w = imageh.getWidth(this);
                kopfimage3 = imageh.getScaledInstance(w * mer.dein.img3hoch / h, mer.dein.img3hoch, Image.SCALE_DEFAULT);
                printkopf = true;
            }
        } else {
            kopfimage3 = null;
        }

        JCheckBox logob = new JCheckBox("\"Kopf-Logos\" drucken", printkopf);
        logob.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                printkopf = ((JCheckBox) ae.getSource()).isSelected();
            }
        });

        // Round and class are preselected only when the tournament has more than one round or
        // class.
        JCheckBox cb1 = new JCheckBox("Veranstalter:", true);
        JCheckBox cb2 = new JCheckBox("Turniername:", true);
        JCheckBox cb3 = new JCheckBox("Durchgang:", anzdurchgaenge > 1);
        JCheckBox cb5 = new JCheckBox("Klasse:", anzklassen > 1);

        final JTextField tf6 = new JTextField(klassebezeichnung, 20);
        // With a single class but several staff labels, the class row turns into a staff-label
        // switch: the hidden text field is what sends the print action to dru[9] instead of
        // dru[3].
        if (anzklassen == 1 && linie.size() > 1) {
            cb5.setText("Staffelbezeichnung");
            cb5.setSelected(true);
            tf6.setVisible(false);
        }

        final JTextField tf1 = new JTextField(veranstalter, 20);
        final JTextField tf2 = new JTextField(turniername, 20);

        final WholeNumberField tf3 = new WholeNumberField(durchgang, 4);
        // Match range as 1-based positions in the round's match list; both values later size the
        // team arrays.
        final WholeNumberField tf4 = new WholeNumberField(vonkampf, 2);
        final WholeNumberField tf5 = new WholeNumberField(biskampf, 2);
        final JLabel l5 = new JLabel("für Kämpfe Nr. ");
        final JLabel l6 = new JLabel("  bis  ");

        // Team names are printed by default. The barcode is printed only together with team names,
        // because print tests both bits of dru[4].
        final JCheckBox cb4 = new JCheckBox("Teamnamen ausdrucken", true);
        final JCheckBox cb4a = new JCheckBox("Barcode ausdrucken", false);
        // The initial selection follows markteiler and sw; the print action turns the chosen
        // button into markgefahr and sw.
        final JRadioButton rb14a = new JRadioButton("Gefahrenlage nicht markieren", !markteiler);
        final JRadioButton rb14b = new JRadioButton("Gefahrenlage farbig markieren", markteiler & !sw);
        final JRadioButton rb14c = new JRadioButton("Gefahrenlage s/w markieren", markteiler & sw);
        final JCheckBox cb14a = new JCheckBox("Teiler markieren", markteiler);
        final ButtonGroup bgge = new ButtonGroup();

        bgge.add(rb14a);
        bgge.add(rb14b);
        bgge.add(rb14c);

        final JPanel p = new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        p.setLayout(gb);

        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.NONE;
        gb.setConstraints(cb1, c);
        p.add(cb1);
        c.gridx = 1;
        c.gridy = 0;
        c.gridwidth = 4;
        gb.setConstraints(tf1, c);
        p.add(tf1);
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        gb.setConstraints(cb2, c);
        p.add(cb2);
        c.gridx = 1;
        c.gridy = 1;
        c.gridwidth = 4;
        gb.setConstraints(tf2, c);
        p.add(tf2);
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 1;
        gb.setConstraints(cb5, c);
        p.add(cb5);
        c.gridx = 1;
        c.gridy = 2;
        c.gridwidth = 4;
        gb.setConstraints(tf6, c);
        p.add(tf6);

        c.gridx = 0;
        c.gridwidth = 1;
        c.gridy = 3;
        gb.setConstraints(cb3, c);
        p.add(cb3);
        c.gridx = 1;
        c.gridy = 3;

        c.gridwidth = 4;
        gb.setConstraints(tf3, c);
        p.add(tf3);

        JLabel l7 = new JLabel("Ergebnistabelle für: ");
        final JLabel l8 = new JLabel(" mal   ", SwingConstants.CENTER);
        final JLabel l9 = new JLabel("  Boards");
        final JLabel l4 = new JLabel("ab Board-Nr. ", SwingConstants.RIGHT);
        final WholeNumberField tf10 = new WholeNumberField(minboard, 2);

        final JRadioButton rb1 = new JRadioButton("Boardnr. fortlaufend ab", true);
        final JRadioButton rb2 = new JRadioButton("Boardnr. je Segment neu ab ");
        // Movement numbering is the default in tournament mode; it reads board sets and shifts
        // from the round's tables in print.
        final JRadioButton rb3 = new JRadioButton("Boardnr. laut \"Movement\" ");

        final ButtonGroup bg = new ButtonGroup();
        bg.add(rb1);
        bg.add(rb2);
        bg.add(rb3);
        rb3.setSelected(true);

        final WholeNumberField tf7 = new WholeNumberField(anzhalb, 2);
        final WholeNumberField tf8 = new WholeNumberField(anzboards, 2);

        final JCheckBox cb7 = new JCheckBox("+ Halbzeitergebnisse", true);
        final JCheckBox cb8 = new JCheckBox("+ Endergebnis", !bpatton);
        final JCheckBox cb10 = new JCheckBox("+ Aggregat", bpatton);
        final JCheckBox cb9 = new JCheckBox("+ \"Pattontabelle\" für", bpatton);
        // The Patton board count defaults to the whole match, segments × boards per segment.
        final WholeNumberField tf9 = new WholeNumberField(anzhalb * anzboards, 2);
        final JLabel l10 = new JLabel("  Boards");

        // Pattontabelle nur fuer 4 bis 8 Boards
        if (anzhalb * anzboards > 8 || anzhalb * anzboards < 4) {
            // For example, 2 segments of 4 boards (8) keep the checkbox enabled, while 2 segments
            // of 16 boards (32) disable and clear it.
            cb9.setSelected(false);
            cb9.setEnabled(false);
        }
        // The same 4-to-8 check runs again whenever the board-count field loses focus, and a valid
        // count also checks the box.
        tf9.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent fe) {
                int help = tf9.getValue();
                if (help <= 8 && help >= 4) {
                    cb9.setEnabled(true);
                    cb9.setSelected(true);
                } else {
                    cb9.setSelected(false);
                    cb9.setEnabled(false);
                }
            }
        });

        JPanel p1 = new JPanel();

        GridBagLayout gb1 = new GridBagLayout();
        GridBagConstraints c1 = new GridBagConstraints();
        p1.setLayout(gb1);
        c1.gridx = 0;
        c1.gridy = 0;
        c1.anchor = GridBagConstraints.WEST;
        c1.fill = GridBagConstraints.NONE;
        c1.insets = new Insets(10, 5, 0, 0);
        gb1.setConstraints(l7, c1);
        p1.add(l7);
        c1.gridx = 1;
        c1.gridy = 0;
        c1.insets = new Insets(10, 0, 0, 0);
        gb1.setConstraints(tf7, c1);
        p1.add(tf7);
        c1.gridx = 2;
        c1.gridy = 0;
        c1.fill = GridBagConstraints.HORIZONTAL;
        c1.anchor = GridBagConstraints.CENTER;
        gb1.setConstraints(l8, c1);
        p1.add(l8);
        c1.gridx = 3;
        c1.gridy = 0;
        c1.weightx = 0.0;
        c1.fill = GridBagConstraints.NONE;
        c1.anchor = GridBagConstraints.WEST;
        gb1.setConstraints(tf8, c1);
        p1.add(tf8);
        c1.gridx = 4;
        c1.gridy = 0;
        c1.insets = new Insets(10, 0, 0, 5);
        gb1.setConstraints(l9, c1);
        p1.add(l9);

        c1.gridx = 0;
        c1.gridy = 2;
        c1.fill = GridBagConstraints.NONE;
        c1.gridwidth = 4;
        c1.insets = new Insets(0, 20, 0, 0);
        gb1.setConstraints(rb1, c1);
        p1.add(rb1);

        c1.gridx = 0;
        c1.gridy = 3;
        c1.fill = GridBagConstraints.NONE;
        gb1.setConstraints(rb2, c1);
        p1.add(rb2);

        c1.gridx = 0;
        c1.gridy = 4;
        c1.fill = GridBagConstraints.NONE;
        gb1.setConstraints(rb3, c1);
        p1.add(rb3);

        c1.gridx = 4;
        c1.gridy = 2;
        c1.gridheight = 2;
        c1.fill = GridBagConstraints.NONE;
        c1.anchor = GridBagConstraints.WEST;
        c1.gridwidth = 1;
        c1.insets = new Insets(0, 0, 0, 0);
        gb1.setConstraints(tf10, c1);
        p1.add(tf10);

        // The vulnerability and dealer options sit in a sixth column beside the board-table rows.
        c1.gridx = 5;
        c1.gridy = 0;
        c1.gridheight = 1;
        c1.fill = GridBagConstraints.NONE;
        gb1.setConstraints(rb14a, c1);
        p1.add(rb14a);

        c1.gridx = 5;
        c1.gridy = 2;
        c1.gridheight = 1;
        c1.fill = GridBagConstraints.NONE;
        gb1.setConstraints(rb14b, c1);
        p1.add(rb14b);

        c1.gridx = 5;
        c1.gridy = 3;
        c1.gridheight = 1;
        c1.fill = GridBagConstraints.NONE;
        gb1.setConstraints(rb14c, c1);
        p1.add(rb14c);

        c1.gridx = 5;
        c1.gridy = 4;
        c1.gridheight = 1;
        c1.fill = GridBagConstraints.NONE;
        gb1.setConstraints(cb14a, c1);
        p1.add(cb14a);

        final JLabel l21 = new JLabel("Felder für:");
        c1.gridx = 0;
        c1.gridy = 5;
        c1.gridheight = 1;
        c1.insets = new Insets(10, 5, 0, 0);
        c1.gridwidth = 6;
        c1.anchor = GridBagConstraints.WEST;
        gb1.setConstraints(l21, c1);
        p1.add(l21);

        c1.gridx = 0;
        c1.gridy = 6;
        c1.gridheight = 1;
        c1.insets = new Insets(0, 0, 0, 0);
        c1.gridwidth = 2;
        c1.anchor = GridBagConstraints.WEST;
        gb1.setConstraints(cb7, c1);
        p1.add(cb7);
        c1.gridx = 2;
        c1.gridy = 6;
        c1.gridwidth = 3;
        gb1.setConstraints(cb8, c1);
        p1.add(cb8);
        c1.gridx = 0;
        c1.gridy = 7;
        c1.gridwidth = 2;
        gb1.setConstraints(cb10, c1);
        p1.add(cb10);
        c1.gridx = 0;
        c1.gridy = 8;
        c1.gridwidth = 2;
        gb1.setConstraints(cb9, c1);
        p1.add(cb9);
        c1.gridx = 2;
        c1.gridy = 8;
        gb1.setConstraints(tf9, c1);
        p1.add(tf9);
        c1.gridx = 3;
        c1.gridy = 8;
        gb1.setConstraints(l10, c1);
        p1.add(l10);

        c.gridx = 0;
        c.gridy = 5;
        c.gridwidth = 6;
        c.fill = GridBagConstraints.NONE;
        gb.setConstraints(p1, c);
        p.add(p1);

        JPanel p2 = new JPanel();
        GridBagLayout gb2 = new GridBagLayout();
        GridBagConstraints c2 = new GridBagConstraints();
        p2.setLayout(gb2);
        // Tournament mode defaults to two copies of each page.
        copies = 2;
        WholeNumberField exf = new WholeNumberField(copies, 2);
        JLabel l20 = new JLabel("Anzahl Exemplare je Seite: ");
        // The index becomes teammodus2: 0 prints a home and a guest page per match, 1 only home
        // pages, 2 only guest pages.
        JComboBox cb11 = new JComboBox();
        cb11.addItem("für beide Teams");
        cb11.addItem("nur für das Hometeams");
        cb11.addItem("nur für das Gastteams");

        c2.gridx = 0;
        c2.gridy = 1;
        c2.gridwidth = 3;
        c2.insets = new Insets(10, 0, 0, 0);
        c2.anchor = GridBagConstraints.WEST;
        gb2.setConstraints(l20, c2);
        p2.add(l20);

        c2.gridx = 3;
        c2.gridy = 1;
        c2.gridwidth = 1;
        gb2.setConstraints(exf, c2);
        p2.add(exf);

        final JCheckBox teamecb = new JCheckBox("Sortierung: Open -> Closed", sortiere);
        c2.gridx = 4;
        c2.gridy = 1;
        c2.gridwidth = 1;
        c2.insets = new Insets(10, 10, 0, 0);
        gb2.setConstraints(teamecb, c2);
        p2.add(teamecb);

        c2.gridx = 0;
        c2.gridy = 4;
        c2.anchor = GridBagConstraints.EAST;
        c2.insets = new Insets(0, 0, 0, 0);
        c2.gridwidth = 1;

        gb2.setConstraints(l5, c2);
        p2.add(l5);
        c2.gridx = 1;
        c2.gridy = 4;
        c2.gridwidth = 1;
        gb2.setConstraints(tf4, c2);
        p2.add(tf4);
        c2.gridx = 2;
        c2.gridy = 4;
        gb2.setConstraints(l6, c2);
        p2.add(l6);
        c2.gridx = 3;
        c2.gridy = 4;
        gb2.setConstraints(tf5, c2);
        p2.add(tf5);
        c2.gridx = 4;
        c2.gridy = 4;
        c2.gridwidth = 1;
        c2.anchor = GridBagConstraints.CENTER;
        gb2.setConstraints(cb11, c2);
        p2.add(cb11);

        c2.gridx = 0;
        c2.gridy = 5;
        c2.gridwidth = 4;

        c2.anchor = GridBagConstraints.WEST;
        c2.insets = new Insets(10, 0, 0, 0);
        gb2.setConstraints(cb4, c2);
        p2.add(cb4);

        c2.gridx = 4;
        c2.gridy = 5;
        c2.gridwidth = 2;
        c2.anchor = GridBagConstraints.WEST;
        c2.insets = new Insets(10, 0, 0, 0);
        gb2.setConstraints(cb4a, c2);
        p2.add(cb4a);

        c.gridx = 0;
        c.gridy = 6;
        c.gridwidth = 5;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        gb.setConstraints(p2, c);
        p.add(p2);

        c.gridx = 0;
        c.gridy = 7;
        c.gridwidth = 5;
        c.fill = GridBagConstraints.BOTH;
        c1.insets = new Insets(5, 0, 5, 0);
        gb.setConstraints(logob, c);
        p.add(logob);

        JOptionPane op = new JOptionPane();
        final JDialog dia = op.createDialog(this, "Überschriftauswahl");
        JPanel bp = new JPanel();
        Button buttons = new Button();
        buttons.cancelbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dia.dispose();
            }
        });
        buttons.printbutton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Code 128 at 300 dpi with one printer dot as module width and a 2 mm bar height;
                // the same bean serves every barcode of this run.
                Code128Bean bean = new Code128Bean();
                int dpi = 300;
                bean.setModuleWidth(UnitConv.in2mm(1.0f / dpi));
                bean.setBarHeight(2.0); //mm
                bean.setFontSize(0.9);
                bean.doQuietZone(true);

                // Exactly one of the three radio buttons is selected, so markgefahr and sw always
                // end in a defined state.
                if (rb14a.isSelected()) {
                    markgefahr = false;
                }
                if (rb14b.isSelected()) {
                    markgefahr = true;
                    sw = false;
                }
                if (rb14c.isSelected()) {
                    markgefahr = true;
                    sw = true;
                }
                if (cb14a.isSelected()) {
                    markteiler = true;
                } else {
                    markteiler = false;
                }

                // The flags are rebuilt from scratch, so an earlier run's barcode or staff-label
                // choice does not carry over.
                dru = new int[11];
                if (cb1.isSelected()) {
                    dru[0] = 1;
                }
                if (cb2.isSelected()) {
                    dru[1] = 1;
                }
                if (cb3.isSelected()) {
                    dru[2] = 1;
                }
                // A visible class field means a normal class text. A hidden one means the
                // staff-label variant set up when the dialog was built.
                if (cb5.isSelected()) {
                    if (tf6.isVisible()) {
                        dru[3] = 1;
                    } else {
                        dru[9] = 1;
                    }
                }
                // Bit 0 selects team names and bit 1 the barcode, so both checked gives 3, which
                // print needs before it draws a barcode.
                if (cb4.isSelected()) {
                    dru[4] = 1;
                }
                if (cb4a.isSelected()) {
                    dru[4] |= 2;
                }
                if (cb7.isSelected()) {
                    dru[5] = 1;
                }
                if (cb8.isSelected()) {
                    dru[6] = 1;
                }
                if (cb9.isSelected()) {
                    dru[7] = 1;
                }
                if (cb10.isSelected()) {
                    dru[10] = 1;
                }
                if (rb1.isSelected()) {
                    dru[8] = 0;
                }
                if (rb2.isSelected()) {
                    dru[8] = 1;
                }
                if (rb3.isSelected()) {
                    dru[8] = 2;
                }
                sortiere = teamecb.isSelected();

                copies = exf.getValue();
                anzboards = tf8.getValue();
                anzhalb = tf7.getValue();
                veranstalter = tf1.getText();
                turniername = tf2.getText();
                klassebezeichnung = tf6.getText();
                durchgang = tf3.getValue();
                // A start of 0 (an empty round) becomes 1. With biskampf still 0 the arrays get
                // length 0 and no page prints.
                vonkampf = tf4.getValue();
                if (vonkampf == 0) {
                    vonkampf = 1;
                }
                biskampf = tf5.getValue();
                minboard = tf10.getValue();
                spboard = tf9.getValue();

                // One slot per printed match. For example, matches 3 to 5 give length 3, with slot
                // 0 holding match 3.
                teamh = new String[biskampf - vonkampf + 1];
                teamnr = new int[biskampf - vonkampf + 1];
                teamnrh = new int[biskampf - vonkampf + 1];
                teamnrg = new int[biskampf - vonkampf + 1];
                teamg = new String[biskampf - vonkampf + 1];
                barcodevech = new BufferedImage[biskampf - vonkampf + 1];
                barcodevecg = new BufferedImage[biskampf - vonkampf + 1];

                // Positions are 1-based, so slot i reads match i + vonkampf - 1 from the round's
                // list.
                for (int i = 0; i <= biskampf - vonkampf; i++) {
                    Kampf ka = (Kampf) tfe.aktteamdurchgang.kaempfe.elementAt(i + vonkampf - 1);
                    // teamnr is the home number divided by 100, so home 305 gives 3, which print
                    // uses as an index into linie.
                    teamnr[i] = ka.home / 100;
                    teamnrh[i] = ka.home;
                    teamnrg[i] = ka.gast;
                    // Team names live in the class's first name vector, split into blocks: with
                    // block 8, team 19 is entry 3 of block 2.
                    teamh[i] = ((TeamListeNeu) ((Vector) ((Vector) kl.namen.elementAt(0)).elementAt(ka.home / kl.block)).elementAt(ka.home % kl.block)).teamname;
                    teamg[i] = ((TeamListeNeu) ((Vector) ((Vector) kl.namen.elementAt(0)).elementAt(ka.gast / kl.block)).elementAt(ka.gast % kl.block)).teamname;
                    // Each barcode is rendered through a canvas streaming to out.png in the
                    // working directory; the file is overwritten for every code, and only the
                    // returned BufferedImage is kept.
                    try {
                        File outputFile = new File("out.png");
                        OutputStream out = new FileOutputStream(outputFile);
                        try {
                            BitmapCanvasProvider canvas = new BitmapCanvasProvider(out, "image/x-png", dpi, BufferedImage.TYPE_BYTE_BINARY, false, 0);
                            int nr = ka.home;
                            // The encoded text is the team number plus 10000, so team 7 gives
                            // "10007".
                            bean.generateBarcode(canvas, "" + (nr + 10000));

                            canvas.finish();
                            BufferedImage symbol = canvas.getBufferedImage();
                            barcodevech[i] = symbol;
                        } finally {
                            out.close();
                        }
                    } catch (Exception e1) {
                    }
                    try {
                        File outputFile = new File("out.png");
                        OutputStream out = new FileOutputStream(outputFile);
                        try {
                            BitmapCanvasProvider canvas = new BitmapCanvasProvider(out, "image/x-png", dpi, BufferedImage.TYPE_BYTE_BINARY, false, 0);
                            int nr = ka.gast;
                            bean.generateBarcode(canvas, "" + (nr + 10000));

                            canvas.finish();
                            BufferedImage symbol = canvas.getBufferedImage();
                            barcodevecg[i] = symbol;
                        } finally {
                            out.close();
                        }
                    } catch (Exception e1) {
                    }

                }
                // The Patton table is loaded only when the checkbox is still enabled and checked.
                if (dru[7] == 1) {
                    Tabellen h = new Tabellen(false);
                    patton = h.getpatton(spboard);
                }
                // Both teams means two pages per match; otherwise one page per match shows the
                // team chosen by teammodus2.
                int ii = cb11.getSelectedIndex();
                teammodus = 1;
                teammodus2 = ii;
                if (ii == 0) {
                    teammodus = 2;
                }
                // Everything print reads is set by now; the dialog closes after the job has been
                // handed over or has failed.
                drucke();
                dia.dispose();
            }
        });
        bp.add(buttons.printbutton2);
        bp.add(buttons.cancelbutton);
        c.gridx = 0;
        c.gridy = 8;
        c.gridwidth = 5;
        c.fill = GridBagConstraints.BOTH;
        c1.insets = new Insets(5, 0, 5, 0);
        gb.setConstraints(bp, c);
        p.add(bp);

        dia.setContentPane(p);
        dia.pack();
        dia.setVisible(true);
    }

    /**
     * Draws one sheet: header, IMP scale, board rows, subtotals, final rows and the Patton table.
     * The match is pi / teammodus, and with two pages per match an even pi is the home sheet and
     * an odd one the guest sheet.
     */
    public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {

        // Pages end once the match offset passes the range. With 3 matches and teammodus 2, pages
        // 0 to 5 print and page 6 gives 6 / 2 = 3 > 2, which returns NO_SUCH_PAGE (1).
        if ((pi / teammodus) > biskampf - vonkampf) {
            return (1);
        }

        // All rule lines use a 0.1 pt stroke unless a step below sets a thicker one, and each
        // thicker stroke is reset to 0.1 afterwards.
        Graphics2D g2 = (Graphics2D) g;
        g2.setStroke(new BasicStroke(0.1f));
        Font f = new Font("Arial", Font.PLAIN, 8);
        Font f3 = new Font("Arial", Font.PLAIN, 9);
        Font f4 = new Font("Arial", Font.BOLD, 11);
        Font f5 = new Font("Arial", Font.BOLD, 9);
        Font f2 = new Font("Arial", Font.PLAIN, 11);
        Font f6 = new Font("Arial", Font.PLAIN, 10);

        double height = pf.getImageableHeight();
        double width = pf.getImageableWidth();

        // After the imageable offset, the origin moves 5 pt left and 30 pt down, so the title at y
        // = -10 still falls inside the page.
        g2.translate(pf.getImageableX(), pf.getImageableY());
        g2.translate(-5, 30);

        // The logos share a band as tall as the tallest configured logo; each is centred
        // vertically in it and lifted by 10 pt.
        int maxhoch, y0 = 0;
        if (printkopf) {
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
                System.out.println("Drucke IMAGE1 Pos: 25 : " + (maxhoch - mer.dein.img1hoch) / 2);
                System.out.println("IMAGE groesse: " + kopfimage1.getWidth(this) + " * " + kopfimage1.getHeight(this));
                // Logo 1 is left-aligned at x = 25, logo 2 centred on the page width, and logo 3
                // right-aligned 20 pt from the edge.
                g2.drawImage(kopfimage1, 25, (maxhoch - kopfimage1.getHeight(this)) / 2 - 10, this);
            }
            if (mer.dein.img2print && kopfimage2 != null) {
                g2.drawImage(kopfimage2, (int) (width - kopfimage2.getWidth(this)) / 2 + 5, (maxhoch - kopfimage2.getHeight(this)) / 2 - 10, this);
            }
            if (mer.dein.img3print && kopfimage3 != null) {
                g2.drawImage(kopfimage3, (int) (width - kopfimage3.getWidth(this)) - 20, (maxhoch - kopfimage3.getHeight(this)) / 2 - 10, this);
            }
            // Everything below the header moves down by the band height plus 10 pt whenever a logo
            // is configured.
            if (mer.dein.img1print || mer.dein.img2print || mer.dein.img3print) {
                y0 = maxhoch + 10;
            }
        }

        g2.translate(0, y0);

        int posy = 40;

        int rl;

        // The bold title carries the organizer only when dru[0] is set.
        g2.setFont(f4);
        String pstr = "Teamabrechnungsbogen ";
        if (dru[0] == 1) {
            pstr = pstr + veranstalter;
        }
        g2.drawString(pstr, 15, -10);
        pstr = "";

        // helpa collects the width of the right-aligned header block: the tournament name plus the
        // round text, or the wider class or staff label.
        int helpa = 0;

        if (dru[1] == 1) {
            pstr = turniername;
            helpa = g2.getFontMetrics().stringWidth(pstr);
        }
        if (dru[2] == 1) {
            helpa = helpa + g2.getFontMetrics().stringWidth("  Durchgang: " + durchgang);
        }
        if (dru[3] == 1) {
            helpa = Math.max(helpa, g2.getFontMetrics().stringWidth(klassebezeichnung));
        }
        if (dru[9] == 1) {
            // The staff label is looked up by home team / 100 and skipped when that index lies
            // beyond the copied labels.
            if (teamnr[pi / teammodus] < linie.size()) {
                helpa = Math.max(helpa, g2.getFontMetrics().stringWidth((String) linie.elementAt(teamnr[pi / teammodus])));
            }
        }

        // The block is right-aligned to x = 576, the right edge of the board table, with name and
        // round on one line and class or staff label below it.
        if (dru[1] == 1) {
            g2.drawString(pstr, 576 - helpa, -10);
        }
        if (dru[3] == 1) {
            g2.drawString(klassebezeichnung, 576 - helpa, 5);
        }
        if (dru[9] == 1) {
            if (teamnr[pi / teammodus] < linie.size()) {
                g2.drawString((String) linie.elementAt(teamnr[pi / teammodus]), 576 - helpa, 5);
            }
        }

        // With team names the label moves to the second line. Without them the sheet gets "für
        // Team:" and "gegen:" fields to fill in by hand.
        if ((dru[4] & 1) == 1) {
            g2.drawString("für Team:", 15, 35);
        } else {
            g2.drawString("für Team:", 15, 20);
            g2.drawString("gegen:", (int) width / 2, 20);
        }

        // The round text is drawn in gray, right-aligned at 576, on the tournament-name line.
        g2.setColor(Color.gray);
        if (dru[2] == 1) {
            pstr = "  Durchgang: " + durchgang;
            g2.drawString(pstr, 576 - g2.getFontMetrics().stringWidth(pstr), -10);
        }

        // zeileplus shifts the IMP scale and the board table: 25 pt down for the printed team
        // lines, 5 pt up otherwise.
        int zeileplus = -5;
        if ((dru[4] & 1) == 1) {
            zeileplus = 25;
            pstr = teamh[pi / teammodus];
            pstr = pstr + "  -  " + teamg[pi / teammodus];
            g2.drawString(pstr, (int) (width - g2.getFontMetrics().stringWidth(pstr)) / 2, 17);

            String tischns = "";
            String tischow = "";

            // Scans every table of the round for the sheet's team. A seat value divided by 100
            // equal to the team number marks its N/S table (from nord) or E/W table (from ost); a
            // later match overwrites an earlier one.
            for (int ii = 0; ii < tfe.aktteamdurchgang.tische.size(); ii++) {
                Vector helpvector = (Vector) tfe.aktteamdurchgang.tische.elementAt(ii);

                for (int i = 0; i < helpvector.size(); i++) {
                    Object[] dat = (Object[]) helpvector.elementAt(i);
                    Tischdaten tdat = (Tischdaten) dat[0];
                    Tischbelegung2 tischdat = (Tischbelegung2) ((Vector) dat[1]).elementAt(0);
                    // Even pages search for the home team unless only guest sheets are printed;
                    // every other case searches for the guest team.
                    if (pi % teammodus == 0 && teammodus2 != 2) {
                        if (Math.abs(tischdat.nord) / 100 == teamnrh[pi / teammodus]) {
                            tischns = "Tisch " + tdat.nummer + " " + tdat.tischfarbe;
                        }
                        if (Math.abs(tischdat.ost) / 100 == teamnrh[pi / teammodus]) {
                            tischow = "Tisch " + tdat.nummer + " " + tdat.tischfarbe;
                        }
                    } else {
                        if (Math.abs(tischdat.nord) / 100 == teamnrg[pi / teammodus]) {
                            tischns = "Tisch " + tdat.nummer + " " + tdat.tischfarbe;
                        }
                        if (Math.abs(tischdat.ost) / 100 == teamnrg[pi / teammodus]) {
                            tischow = "Tisch " + tdat.nummer + " " + tdat.tischfarbe;
                        }
                    }
                }
            }

            // The sheet's own team follows the label, and its two tables appear below in 10 pt
            // type, indented by the label's width in the title font.
            if (pi % teammodus == 0 && teammodus2 != 2) {
                pstr = teamh[pi / teammodus];
                g2.drawString(pstr, 15 + g2.getFontMetrics().stringWidth("für Team: "), 35);
                g2.setFont(f6);
                pstr = "(N/S: " + tischns + "      OW: " + tischow + ")";
                g2.drawString(pstr, 15 + g2.getFontMetrics(f4).stringWidth("für Team: "), 47);
                g2.setFont(f4);
            } else {
                pstr = teamg[pi / teammodus];
                g2.drawString(pstr, 15 + g2.getFontMetrics().stringWidth("für Team: "), 35);
                g2.setFont(f6);
                pstr = "(N/S: " + tischns + "      OW: " + tischow + ")";
                g2.drawString(pstr, 15 + g2.getFontMetrics(f4).stringWidth("für Team: "), 47);
                g2.setFont(f4);
            }

        } else {
            // Two blank lines, one after each label, take the hand-written team names.
            g2.setColor(Color.black);
            g2.drawLine(15 + g2.getFontMetrics().stringWidth("für Team: "), 22, (int) width / 2 - 20, 22);
            g2.drawLine((int) width / 2 + g2.getFontMetrics().stringWidth("gegen: "), 22, (int) width - 20, 22);
        }

        g2.setColor(Color.black);
        Image him;
        // Needs both names and barcode (dru[4] == 3). The guest code is the default and is
        // replaced by the home code on a home page, matching the team chosen above.
        if ((dru[4] & 3) == 3) {
            him = barcodevecg[pi / teammodus];
            if (pi % teammodus == 0 && teammodus2 != 2) {
                him = barcodevech[pi / teammodus];
            }

            AffineTransform transform = AffineTransform.getTranslateInstance(width - 140, 25);
            g2.drawImage(him, transform, null);
        }

        // The IMP scale has five column blocks of five rows, each row a point-difference range
        // with its IMP value, so IMPs 0 to 24 are covered.
        pstr = "Dif.";
        String pstr1 = "IMPs";
        int br, br1, br2, br3;
        br2 = g2.getFontMetrics(f3).stringWidth("160");
        br3 = g2.getFontMetrics(f3).stringWidth(" - ");
        // Each block's width comes from its widest number: br2 fits one bound, br3 the separator,
        // br the "low - high" pair and br1 the IMP figure. br only ever grows, so blocks never
        // narrow.
        br = br2 * 2 + br3;
        br1 = g2.getFontMetrics(f3).stringWidth("24");
        br1 = Math.max(br1, g2.getFontMetrics(f5).stringWidth(pstr1));
        br = Math.max(br, g2.getFontMetrics(f5).stringWidth(pstr));

        rl = 35;
        g2.setFont(f5);
        g2.drawString(pstr, rl + (br - g2.getFontMetrics(f5).stringWidth(pstr)) / 2, 48 + zeileplus);
        g2.drawString(pstr1, rl + 10 + br + (br1 - g2.getFontMetrics(f5).stringWidth(pstr1)) / 2, 48 + zeileplus);
        g2.setFont(f3);
        String dstr = "0";
        // Lower bounds are right-aligned within br2 and upper bounds within the full pair width,
        // so the digits line up in columns.
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 61 + zeileplus);

        dstr = "20";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 72 + zeileplus);
        dstr = "50";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 83 + zeileplus);
        dstr = "90";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 94 + zeileplus);
        dstr = "130";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 105 + zeileplus);
        // One separator per row, 11 pt apart, starting at y = 61.
        for (int i = 0; i < 5; i++) {
            dstr = " - ";
            g2.drawString(dstr, rl + br2, 61 + i * 11 + zeileplus);
        }
        dstr = "10";
        g2.drawString(dstr, rl + br3 + br2 * 2 - g2.getFontMetrics().stringWidth(dstr), 61 + zeileplus);
        dstr = "40";
        g2.drawString(dstr, rl + br3 + 2 * br2 - g2.getFontMetrics().stringWidth(dstr), 72 + zeileplus);
        dstr = "80";
        g2.drawString(dstr, rl + br3 + 2 * br2 - g2.getFontMetrics().stringWidth(dstr), 83 + zeileplus);
        dstr = "120";
        g2.drawString(dstr, rl + br3 + 2 * br2 - g2.getFontMetrics().stringWidth(dstr), 94 + zeileplus);
        dstr = "160";
        g2.drawString(dstr, rl + br3 + 2 * br2 - g2.getFontMetrics().stringWidth(dstr), 105 + zeileplus);
        for (int i = 0; i < 5; i++) {
            dstr = "" + i;
            g2.drawString(dstr, rl + br + br1 - g2.getFontMetrics().stringWidth(dstr), 61 + i * 11 + zeileplus);
        }
        // The next block begins br + br1 + 40 to the right, with a vertical divider 15 pt left of
        // its start.
        rl += br + br1 + 40;
        g2.drawLine(rl - 15, 37 + zeileplus, rl - 15, 107 + zeileplus);
        // Bounds now reach three digits plus the separator, so the pair width is measured again
        // from the widest bound in this block.
        br2 = g2.getFontMetrics(f3).stringWidth("420");
        br = Math.max(br, br2 * 2 + br3);
        g2.setFont(f5);
        g2.drawString(pstr, rl + (br - g2.getFontMetrics().stringWidth(pstr)) / 2, 48 + zeileplus);
        g2.drawString(pstr1, rl + 10 + br + (br1 - g2.getFontMetrics(f5).stringWidth(pstr1)) / 2, 48 + zeileplus);
        g2.setFont(f3);
        dstr = "170";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 61 + zeileplus);

        dstr = "220";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 72 + zeileplus);
        dstr = "270";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 83 + zeileplus);
        dstr = "320";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 94 + zeileplus);
        dstr = "370";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 105 + zeileplus);
        for (int i = 0; i < 5; i++) {
            dstr = " - ";
            g2.drawString(dstr, rl + br2, 61 + i * 11 + zeileplus);
        }
        dstr = "210";
        g2.drawString(dstr, rl + br3 + 2 * br2 - g2.getFontMetrics().stringWidth(dstr), 61 + zeileplus);
        dstr = "260";
        g2.drawString(dstr, rl + br3 + br2 * 2 - g2.getFontMetrics().stringWidth(dstr), 72 + zeileplus);
        dstr = "310";
        g2.drawString(dstr, rl + br3 + br2 * 2 - g2.getFontMetrics().stringWidth(dstr), 83 + zeileplus);

        dstr = "360";
        g2.drawString(dstr, rl + br3 + br2 * 2 - g2.getFontMetrics().stringWidth(dstr), 94 + zeileplus);
        dstr = "420";
        g2.drawString(dstr, rl + br3 + br2 * 2 - g2.getFontMetrics().stringWidth(dstr), 105 + zeileplus);
        for (int i = 0; i < 5; i++) {
            dstr = "" + (i + 5);
            g2.drawString(dstr, rl + br + br1 - g2.getFontMetrics().stringWidth(dstr), 61 + i * 11 + zeileplus);
        }
        rl += br + br1 + 40;
        g2.drawLine(rl - 15, 37 + zeileplus, rl - 15, 107 + zeileplus);
        br2 = g2.getFontMetrics(f3).stringWidth("1090");
        br = Math.max(br, br2 * 2 + br3);
        g2.setFont(f5);
        g2.drawString(pstr, rl + (br - g2.getFontMetrics().stringWidth(pstr)) / 2, 48 + zeileplus);
        g2.drawString(pstr1, rl + 10 + br + (br1 - g2.getFontMetrics(f5).stringWidth(pstr1)) / 2, 48 + zeileplus);
        g2.setFont(f3);
        dstr = "430";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 61 + zeileplus);
        dstr = "500";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 72 + zeileplus);
        dstr = "600";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 83 + zeileplus);
        dstr = "750";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 94 + zeileplus);
        dstr = "900";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 105 + zeileplus);
        for (int i = 0; i < 5; i++) {
            dstr = " - ";
            g2.drawString(dstr, rl + br2, 61 + i * 11 + zeileplus);
        }
        dstr = "490";
        g2.drawString(dstr, rl + br2 * 2 + br3 - g2.getFontMetrics().stringWidth(dstr), 61 + zeileplus);
        dstr = "590";
        g2.drawString(dstr, rl + br2 * 2 + br3 - g2.getFontMetrics().stringWidth(dstr), 72 + zeileplus);
        dstr = "740";
        g2.drawString(dstr, rl + br2 * 2 + br3 - g2.getFontMetrics().stringWidth(dstr), 83 + zeileplus);
        dstr = "890";
        g2.drawString(dstr, rl + br2 * 2 + br3 - g2.getFontMetrics().stringWidth(dstr), 94 + zeileplus);
        dstr = "1090";
        g2.drawString(dstr, rl + br2 * 2 + br3 - g2.getFontMetrics().stringWidth(dstr), 105 + zeileplus);
        for (int i = 0; i < 5; i++) {
            dstr = "" + (i + 10);
            g2.drawString(dstr, rl + br + br1 - g2.getFontMetrics().stringWidth(dstr), 61 + i * 11 + zeileplus);
        }
        rl += br + br1 + 40;
        g2.drawLine(rl - 15, 37 + zeileplus, rl - 15, 107 + zeileplus);
        br2 = g2.getFontMetrics(f3).stringWidth("2240");
        br = Math.max(br, br2 * 2 + br3);
        g2.setFont(f5);
        g2.drawString(pstr, rl + (br - g2.getFontMetrics().stringWidth(pstr)) / 2, 48 + zeileplus);
        g2.drawString(pstr1, rl + 10 + br + (br1 - g2.getFontMetrics(f5).stringWidth(pstr1)) / 2, 48 + zeileplus);
        g2.setFont(f3);
        dstr = "1100";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 61 + zeileplus);
        dstr = "1300";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 72 + zeileplus);
        dstr = "1500";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 83 + zeileplus);
        dstr = "1750";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 94 + zeileplus);
        dstr = "2000";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 105 + zeileplus);
        for (int i = 0; i < 5; i++) {
            dstr = " - ";
            g2.drawString(dstr, rl + br2, 61 + i * 11 + zeileplus);
        }
        dstr = "1290";
        g2.drawString(dstr, rl + br2 * 2 + br3 - g2.getFontMetrics().stringWidth(dstr), 61 + zeileplus);
        dstr = "1490";
        g2.drawString(dstr, rl + br2 * 2 + br3 - g2.getFontMetrics().stringWidth(dstr), 72 + zeileplus);
        dstr = "1740";
        g2.drawString(dstr, rl + br2 * 2 + br3 - g2.getFontMetrics().stringWidth(dstr), 83 + zeileplus);
        dstr = "1990";
        g2.drawString(dstr, rl + br2 * 2 + br3 - g2.getFontMetrics().stringWidth(dstr), 94 + zeileplus);
        dstr = "2240";
        g2.drawString(dstr, rl + br2 * 2 + br3 - g2.getFontMetrics().stringWidth(dstr), 105 + zeileplus);
        for (int i = 0; i < 5; i++) {
            dstr = "" + (i + 15);
            g2.drawString(dstr, rl + br + br1 - g2.getFontMetrics().stringWidth(dstr), 61 + i * 11 + zeileplus);
        }
        rl += br + br1 + 40;
        g2.drawLine(rl - 15, 37 + zeileplus, rl - 15, 107 + zeileplus);
        br2 = g2.getFontMetrics(f3).stringWidth("3990");
        br = Math.max(br, br2 * 2 + br3);
        g2.setFont(f5);
        g2.drawString(pstr, rl + (br - g2.getFontMetrics().stringWidth(pstr)) / 2, 48 + zeileplus);
        g2.drawString(pstr1, rl + 10 + br + (br1 - g2.getFontMetrics(f5).stringWidth(pstr1)) / 2, 48 + zeileplus);
        g2.setFont(f3);
        dstr = "2250";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 61 + zeileplus);
        dstr = "2500";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 72 + zeileplus);
        dstr = "3000";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 83 + zeileplus);
        dstr = "3500";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 94 + zeileplus);
        dstr = "ab";
        g2.drawString(dstr, rl + br2 - g2.getFontMetrics().stringWidth(dstr), 105 + zeileplus);
        // Only four separators: the last row shows "ab" as its lower bound with no range.
        for (int i = 0; i < 4; i++) {
            dstr = " - ";
            g2.drawString(dstr, rl + br2, 61 + i * 11 + zeileplus);
        }
        dstr = "2490";
        g2.drawString(dstr, rl + br2 * 2 + br3 - g2.getFontMetrics().stringWidth(dstr), 61 + zeileplus);
        dstr = "2990";
        g2.drawString(dstr, rl + br2 * 2 + br3 - g2.getFontMetrics().stringWidth(dstr), 72 + zeileplus);
        dstr = "3490";
        g2.drawString(dstr, rl + br2 * 2 + br3 - g2.getFontMetrics().stringWidth(dstr), 83 + zeileplus);
        dstr = "3990";
        g2.drawString(dstr, rl + br2 * 2 + br3 - g2.getFontMetrics().stringWidth(dstr), 94 + zeileplus);
        dstr = "4000";
        g2.drawString(dstr, rl + br2 * 2 + br3 - g2.getFontMetrics().stringWidth(dstr), 105 + zeileplus);
        for (int i = 0; i < 5; i++) {
            dstr = "" + (i + 20);
            g2.drawString(dstr, rl + br + br1 - g2.getFontMetrics().stringWidth(dstr), 61 + i * 11 + zeileplus);
        }
        // After the last block the outer frame closes 20 pt past its right edge, with a rule under
        // the "Dif./IMPs" headings at y = 50.
        rl += br + br1 + 5;
        g2.drawLine(22, 50 + zeileplus, rl + 20, 50 + zeileplus);
        g2.drawLine(rl + 20, 37 + zeileplus, rl + 20, 107 + zeileplus);
        g2.drawLine(22, 37 + zeileplus, rl + 20, 37 + zeileplus);
        g2.drawLine(22, 107 + zeileplus, rl + 20, 107 + zeileplus);
        g2.drawLine(22, 37 + zeileplus, 22, 107 + zeileplus);

        // The board-table heading sits 120 pt down, plus zeileplus, in two 10 pt text lines per
        // column.
        posy = 120 + zeileplus;

        g2.setFont(f);
        g2.drawString("Board", 15 + (30 - g2.getFontMetrics().stringWidth("Board")) / 2, posy + 9);
        g2.drawString("Nr.", 15 + (30 - g2.getFontMetrics().stringWidth("Nr.")) / 2, posy + 19);
        g2.drawString("Kontrakt", 45 + (45 - g2.getFontMetrics().stringWidth("Kontrakt")) / 2, posy + 14);
        g2.drawString("Allein-", 90 + (35 - g2.getFontMetrics().stringWidth("Allein-")) / 2, posy + 9);
        g2.drawString("spieler", 90 + (35 - g2.getFontMetrics().stringWidth("spieler")) / 2, posy + 19);
        g2.drawString("Aus-", 125 + (30 - g2.getFontMetrics().stringWidth("Aus-")) / 2, posy + 9);
        g2.drawString("spiel", 125 + (30 - g2.getFontMetrics().stringWidth("spiel")) / 2, posy + 19);
        g2.drawString("Resultat", 155 + (35 - g2.getFontMetrics().stringWidth("Resultat")) / 2, posy + 9);
        g2.drawString("(+/=/-)", 155 + (35 - g2.getFontMetrics().stringWidth("(+/=/-)")) / 2, posy + 19);
        g2.drawString("Score", 190 + (102 - g2.getFontMetrics().stringWidth("Score")) / 2, posy + 9);
        g2.drawString("N/S", 190 + (50 - g2.getFontMetrics().stringWidth("N/S")) / 2, posy + 19);
        g2.drawString("O/W", 241 + (50 - g2.getFontMetrics().stringWidth("O/W")) / 2, posy + 19);
        g2.drawString("Komplementäre", 291 + (102 - g2.getFontMetrics().stringWidth("Komplementäre")) / 2, posy + 9);
        g2.drawString("N/S", 291 + (50 - g2.getFontMetrics().stringWidth("N/S")) / 2, posy + 19);
        g2.drawString("O/W", 342 + (50 - g2.getFontMetrics().stringWidth("O/W")) / 2, posy + 19);
        g2.drawString("Differenz", 393 + (91 - g2.getFontMetrics().stringWidth("Differenz")) / 2, posy + 9);
        g2.drawString("+", 393 + (45 - g2.getFontMetrics().stringWidth("+")) / 2, posy + 19);
        g2.drawString("-", 439 + (45 - g2.getFontMetrics().stringWidth("-")) / 2, posy + 19);
        g2.drawString("IMPs", 484 + (91 - g2.getFontMetrics().stringWidth("IMPs")) / 2, posy + 9);
        g2.drawString("+", 484 + (45 - g2.getFontMetrics().stringWidth("+")) / 2, posy + 19);
        g2.drawString("-", 530 + (45 - g2.getFontMetrics().stringWidth("-")) / 2, posy + 19);

        // Heading frame: the full-height dividers separate the main columns, and the short ones
        // from y + 12 split Score, Komplementäre, Differenz and IMPs into their two sub-columns.
        g2.drawLine(14, posy - 1, 576, posy - 1);
        g2.drawLine(14, posy + 21, 576, posy + 21);

        g2.drawLine(14, posy - 1, 14, posy + 22);
        g2.drawLine(44, posy - 1, 44, posy + 22);
        g2.drawLine(89, posy - 1, 89, posy + 22);
        g2.drawLine(124, posy - 1, 124, posy + 22);
        g2.drawLine(154, posy - 1, 154, posy + 22);
        g2.drawLine(189, posy - 1, 189, posy + 22);
        g2.drawLine(240, posy + 12, 240, posy + 22);
        g2.drawLine(341, posy + 12, 341, posy + 22);
        g2.drawLine(438, posy + 12, 438, posy + 22);
        g2.drawLine(530, posy + 12, 530, posy + 22);
        g2.drawLine(576, posy - 1, 576, posy + 22);
        // Heavier double lines separate the complementary scores, and a single heavier line
        // separates the difference columns from the IMP columns.
        g2.setStroke(new BasicStroke(0.4f));
        g2.drawLine(290, posy - 1, 290, posy + 22);
        g2.drawLine(291, posy - 1, 291, posy + 22);
        g2.setStroke(new BasicStroke(0.3f));
        g2.drawLine(392, posy - 1, 392, posy + 22);
        g2.drawLine(393, posy - 1, 393, posy + 22);
        g2.drawLine(483, posy - 1, 483, posy + 22);
        g2.setStroke(new BasicStroke(0.1f));

        // mo means the movement gave usable board sets; minboards and boardsatz hold each
        // segment's shift and board set and stay zero outside movement numbering.
        boolean mo = true;
        int[] minboards = new int[anzhalb];

        helpa = 0;
        String bnstr2 = "";
        int[] boardsatz = new int[anzhalb];
        // Movement numbering locates the printed match among the round's tables to read each
        // segment's board set, board count and shift.
        if (dru[8] == 2) {
            // The match's 0-based position in the round is used as a table index within the table
            // rows.
            int knr = (pi / teammodus) + vonkampf - 1;
            int tr = 0;
            int tinr = knr;
            int clsatz;
            Vector tische = tfe.aktteamdurchgang.tische;

            try {
            // Tables come in pairs of row vectors, even index tr * 2 and odd index tr * 2 + 1;
            // each entry is an Object[] of table data and a vector of seatings.
            Vector helpvector2 = (Vector) tische.elementAt(tr * 2);
            Vector helpvector3 = new Vector();
            if (tr * 2 + 1 < tische.size()) {
                helpvector3 = (Vector) tische.elementAt(1 + tr * 2);
            }

            // Tischreihe suchen, in der der Kampf liegt
            if (tinr >= helpvector3.size()) {
                // The match index walks across the even rows, subtracting each row's size. For
                // example, with rows of 4, 4, 3 and 3 entries, index 5 passes the first pair,
                // lands on entry 1 of the third row, and mo stays true because the fourth row has
                // 3 entries.
                if (tinr >= helpvector2.size()) {
                    tr++;
                    tinr = tinr - helpvector2.size();
                    helpvector2 = (Vector) tische.elementAt(tr * 2);
                    helpvector3 = (Vector) tische.elementAt(tr * 2 + 1);
                    while (tinr >= helpvector2.size()) {
                        tr++;
                        tinr = tinr - helpvector2.size();
                        helpvector2 = (Vector) tische.elementAt(tr * 2);
                        helpvector3 = (Vector) tische.elementAt(tr * 2 + 1);
                    }
                    if (tinr >= helpvector3.size()) {
                        mo = false;
                    }
                } else {
                    mo = false;
                }
            }

            // With more seatings than segments, every second entry is read, starting at 0 for
            // segment 0.
            for (int j = 0; j < anzhalb; j++) {
                Object[] dat = (Object[]) helpvector2.elementAt(tinr);
                Tischdaten tischdat = (Tischdaten) dat[0];
                Tischbelegung3 tb = (Tischbelegung3) (((Vector) dat[1]).elementAt(j));
                if (((Vector) dat[1]).size() > anzhalb) {
                    tb = (Tischbelegung3) (((Vector) dat[1]).elementAt(j * 2));

                }
                clsatz = tb.boardsatz;

                boardsatz[j] = clsatz;
                // The movement's board count replaces anzboards for this and every later page,
                // since it is a field.
                anzboards = tb.anzboards;
                minboards[j] = tb.boardshift;
            }
            // When the movement has fewer boards per segment than the round started with, movement
            // numbering is used even if the search above cleared mo.
            if (anzboards < maxanzboards) {
                mo = true;
            }
            } catch (ArrayIndexOutOfBoundsException e) {
                // the match lies beyond the table rows kept in pairs (one table row per team
                // movement): the fallback numbering below
                mo = false;
            }
        }
        String bnrstr;
        int bnrh;
        // Each segment draws its column rules over anzboards rows of 16 pt; helpa adds 19 pt for
        // every subtotal row already placed above.
        for (int j = 0; j < anzhalb; j++) {
            g2.drawLine(14, posy + 22 + (16 * anzboards) * j + 19 * helpa, 576, posy + 22 + (16 * anzboards) * j + 19 * helpa);
            g2.drawLine(14, posy + 22 + (16 * anzboards) * j + 19 * helpa, 14, posy + 22 + (16 * anzboards) * (j + 1) + 19 * helpa);
            g2.drawLine(44, posy + 22 + (16 * anzboards) * j + 19 * helpa, 44, posy + 22 + (16 * anzboards) * (j + 1) + 19 * helpa);
            g2.drawLine(89, posy + 22 + (16 * anzboards) * j + 19 * helpa, 89, posy + 22 + (16 * anzboards) * (j + 1) + 19 * helpa);
            g2.drawLine(124, posy + 22 + (16 * anzboards) * j + 19 * helpa, 124, posy + 22 + (16 * anzboards) * (j + 1) + 19 * helpa);
            g2.drawLine(154, posy + 22 + (16 * anzboards) * j + 19 * helpa, 154, posy + 22 + (16 * anzboards) * (j + 1) + 19 * helpa);
            g2.drawLine(189, posy + 22 + (16 * anzboards) * j + 19 * helpa, 189, posy + 22 + (16 * anzboards) * (j + 1) + 19 * helpa);
            g2.drawLine(240, posy + 22 + (16 * anzboards) * j + 19 * helpa, 240, posy + 22 + (16 * anzboards) * (j + 1) + 19 * helpa);
            g2.drawLine(341, posy + 22 + (16 * anzboards) * j + 19 * helpa, 341, posy + 22 + (16 * anzboards) * (j + 1) + 19 * helpa);
            g2.drawLine(438, posy + 22 + (16 * anzboards) * j + 19 * helpa, 438, posy + 22 + (16 * anzboards) * (j + 1) + 19 * helpa);
            g2.drawLine(530, posy + 22 + (16 * anzboards) * j + 19 * helpa, 530, posy + 22 + (16 * anzboards) * (j + 1) + 19 * helpa);
            g2.drawLine(576, posy + 22 + (16 * anzboards) * j + 19 * helpa, 576, posy + 22 + (16 * anzboards) * (j + 1) + 19 * helpa);
            g2.setStroke(new BasicStroke(0.4f));
            g2.drawLine(290, posy + 22 + (16 * anzboards) * j + 19 * helpa, 290, posy + 22 + (16 * anzboards) * (j + 1) + 19 * helpa);
            g2.drawLine(291, posy + 22 + (16 * anzboards) * j + 19 * helpa, 291, posy + 22 + (16 * anzboards) * (j + 1) + 19 * helpa);
            g2.setStroke(new BasicStroke(0.3f));
            g2.drawLine(392, posy + 22 + (16 * anzboards) * j + 19 * helpa, 392, posy + 22 + (16 * anzboards) * (j + 1) + 19 * helpa);
            g2.drawLine(393, posy + 22 + (16 * anzboards) * j + 19 * helpa, 393, posy + 22 + (16 * anzboards) * (j + 1) + 19 * helpa);
            g2.drawLine(483, posy + 22 + (16 * anzboards) * j + 19 * helpa, 483, posy + 22 + (16 * anzboards) * (j + 1) + 19 * helpa);
            g2.setStroke(new BasicStroke(0.1f));
            // bnstr2 collects the segment's board range on its first board for the subtotal label.
            bnstr2 = "";
            for (int i = 0; i < anzboards; i++) {
                bnrstr = "";
                bnrh = 0;
                if (dru[8] == 2) {
                    if (mo) {
                        // Movement number: board set × boards per segment + 1 + shift + row. For
                        // example, set 2, 8 boards and shift 0 give 17 to 24.
                        int b1 = boardsatz[j] * anzboards + 1;
                        b1 += minboards[j] + i;
                        bnrstr = "" + b1;
                        bnrh = b1;
                        if (i == 0) {
                            bnstr2 = b1 + " - " + (b1 + anzboards - 1);
                        }
                        // minboard 0 blanks only the printed text; bnrh keeps its value, so the
                        // marks below still use it.
                        if (minboard == 0) {
                            bnrstr = "";
                            bnstr2 = "";
                        }
                    } else {
                        // Without usable movement data, boards are numbered through the segments,
                        // and " *" is appended when the board set is above 1.
                        if (boardsatz[j] > 1) {
                            bnrstr = (i + (j * anzboards) + 1) + " *";
                            bnrh = i + (j * anzboards) + 1;
                            if (i == 0) {
                                bnstr2 = (j * anzboards + 1) + " * - " + (anzboards + j * anzboards) + " *";
                            }
                        } else {
                            bnrstr = "" + (i + boardsatz[j] * anzboards + j * anzboards + 1);
                            bnrh = i + boardsatz[j] * anzboards + j * anzboards + 1;
                            if (i == 0) {
                                bnstr2 = ("" + ((boardsatz[j] * anzboards) + (j * anzboards) + 1)) + " - " + ("" + (anzboards + boardsatz[j] * anzboards + j * anzboards));
                            }
                        }
                    }
                } else if (dru[8] == 0) {
                    // Continuous numbering: with minboard 1 and 16 boards, segment 2 shows boards
                    // 17 to 32.
                    bnrstr = "" + (i + (j * anzboards) + minboard);
                    bnrh = i + (j * anzboards) + minboard;
                    if (i == 0) {
                        bnstr2 = ((j * anzboards) + minboard) + " - " + (anzboards - 1 + (j * anzboards) + minboard);
                    }
                    if (minboard == 0) {
                        bnrstr = "";
                        bnstr2 = "";
                    }
                } else {
                    // Per-segment numbering restarts at minboard in every segment.
                    bnrstr = "" + (i + minboard);
                    bnrh = i + minboard;
                    if (i == 0) {
                        bnstr2 = ("" + minboard) + " - " + (anzboards - 1 + (minboard));
                    }
                    if (minboard == 0) {
                        bnrstr = "";
                        bnstr2 = "";
                    }
                }

                // Gefahrenlage aus der Boardnummer: Bit 0 = N/S in Gefahr, Bit 1 = O/W in Gefahr
                if (markgefahr && bnrh > 0) {
                    // For example, board 6 gives (5 + 5 / 4) % 4 = (5 + 1) % 4 = 2, so the N/S
                    // bars get mcol2 and the E/W bars get mcol.
                    if((((bnrh-1)+(bnrh-1)/4)%4&1)==1){
                    g2.setColor(mcol);
                    g2.fillRect(26, posy + 6 + (i + 1 + j * anzboards) * 16 + helpa * 19, 6, 4);
                    g2.fillRect(26, posy + 6 + (i + 1 + j * anzboards) * 16 + helpa * 19 + 12, 6, 4);
                }
                else{
                    g2.setColor(mcol2);
                    g2.fillRect(26, posy + 6 + (i + 1 + j * anzboards) * 16 + helpa * 19, 6, 4);
                    g2.fillRect(26, posy + 6 + (i + 1 + j * anzboards) * 16 + helpa * 19 + 12, 6, 4);
                }
                if((((bnrh-1)+(bnrh-1)/4)%4&2)==2){
                    g2.setColor(mcol);
                    g2.fillRect(15, posy + 12 + (i + 1 + j * anzboards) * 16 + helpa * 19, 6, 4);
                    g2.fillRect(37, posy + 12 + (i + 1 + j * anzboards) * 16 + helpa * 19, 6, 4);
                    }
                else{
                    g2.setColor(mcol2);
                    g2.fillRect(15, posy + 12 + (i + 1 + j * anzboards) * 16 + helpa * 19, 6, 4);
                    g2.fillRect(37, posy + 12 + (i + 1 + j * anzboards) * 16 + helpa * 19, 6, 4);
                }
                    // The pen goes back to black so the board number and row rule are not drawn in
                    // the mark colour.
                    g2.setColor(Color.black);
                }
                // Teiler als Punkt an der jeweiligen Seite
                if(markteiler && bnrh>0){
                    // The dot sits top, right, bottom or left as the board number modulo 4 is 1,
                    // 2, 3 or 0, in the order North, East, South, West.
                    if(bnrh%4==1) g2.fillOval(28, posy + 7 + (i + 1 + j * anzboards) * 16 + helpa * 19, 2, 2);
                    if(bnrh%4==3) g2.fillOval(28, posy + 20 + (i + 1 + j * anzboards) * 16 + helpa * 19, 2, 2);
                    if(bnrh%4==0) g2.fillOval(15, posy + 13 + (i + 1 + j * anzboards) * 16 + helpa * 19, 2, 2);
                    if(bnrh%4==2) g2.fillOval(41, posy + 13 + (i + 1 + j * anzboards) * 16 + helpa * 19, 2, 2);
                }
                
                // The board number is centred on x = 28, inside the vulnerability marks.
                g2.drawString(bnrstr, 28 - g2.getFontMetrics().stringWidth(bnrstr) / 2, posy + 17 + (i + 1 + j * anzboards) * 16 + helpa * 19);
                g2.drawLine(14, posy + 22 + (i + 1 + j * anzboards) * 16 + helpa * 19, 576, posy + 22 + (i + 1 + j * anzboards) * 16 + helpa * 19);
            }
            // The aggregate row sits under the segment's last board and gets boxes only in the
            // difference and IMP columns.
            if (dru[10] == 1) {
                bnrstr = "Aggregat ";
                g2.drawString(bnrstr, 391 - g2.getFontMetrics().stringWidth(bnrstr), posy + 20 + (anzboards * (j + 1) + 1) * 16 + helpa * 19);
                g2.setStroke(new BasicStroke(0.3f));
                g2.drawLine(393, posy + 24 + (16 * anzboards) * (j + 1) + 19 * helpa, 393, posy + 24 + (16 * (anzboards * (j + 1) + 1)) + 19 * helpa);
                g2.drawLine(393, posy + 24 + (anzboards * (j + 1) + 1) * 16 + helpa * 19, 483, posy + 24 + (anzboards * (j + 1) + 1) * 16 + helpa * 19);
                g2.drawLine(393, posy + 24 + (anzboards * (j + 1)) * 16 + helpa * 19, 483, posy + 24 + (anzboards * (j + 1)) * 16 + helpa * 19);

                g2.drawLine(483, posy + 24 + (anzboards * (j + 1) + 1) * 16 + helpa * 19, 576, posy + 24 + (anzboards * (j + 1) + 1) * 16 + helpa * 19);
                g2.drawLine(483, posy + 24 + (anzboards * (j + 1)) * 16 + helpa * 19, 576, posy + 24 + (anzboards * (j + 1)) * 16 + helpa * 19);
                g2.drawLine(483, posy + 24 + helpa * 19 + (anzboards * (j + 1)) * 16, 483, posy + 24 + helpa * 19 + (anzboards * (j + 1) + 1) * 16);
                g2.drawString(":", 530 - g2.getFontMetrics().stringWidth(":") / 2, posy + 20 + (anzboards * (j + 1) + 1) * 16 + helpa * 19);
                g2.drawLine(576, posy + 24 + helpa * 19 + (anzboards * (j + 1)) * 16, 576, posy + 24 + helpa * 19 + (anzboards * (j + 1) + 1) * 16);

                g2.setStroke(new BasicStroke(0.1f));

                // Every extra row adds 19 pt to all later rows through helpa.
                helpa++;
            }

            // The segment subtotal carries the board range, such as "Halbzeit 1 (Bd. 1 - 16): ".
            if (dru[5] == 1) {
                if (bnstr2.length() > 0) {
                    bnstr2 = "(Bd. " + bnstr2 + "): ";
                }
                bnrstr = "Halbzeit " + (j + 1) + " " + bnstr2;
                // With no final sum, or a single segment, this row is labelled "Summe" because it
                // is already the match total.
                if (dru[6] == 0 || anzhalb == 1) {
                    bnrstr = "Summe " + bnstr2;
                }
                g2.drawString(bnrstr, 481 - g2.getFontMetrics().stringWidth(bnrstr), posy + 18 + (anzboards * (j + 1) + 1) * 16 + helpa * 19);
                g2.setStroke(new BasicStroke(0.3f));
                g2.drawLine(483, posy + 22 + (anzboards * (j + 1) + 1) * 16 + helpa * 19, 576, posy + 22 + (anzboards * (j + 1) + 1) * 16 + helpa * 19);
                g2.drawLine(483, posy + 22 + (anzboards * (j + 1)) * 16 + helpa * 19, 576, posy + 22 + (anzboards * (j + 1)) * 16 + helpa * 19);
                g2.drawLine(483, posy + 22 + helpa * 19 + (anzboards * (j + 1)) * 16, 483, posy + 22 + helpa * 19 + (anzboards * (j + 1) + 1) * 16);
                g2.drawString(":", 530 - g2.getFontMetrics().stringWidth(":") / 2, posy + 18 + (anzboards * (j + 1) + 1) * 16 + helpa * 19);
                g2.drawLine(576, posy + 22 + helpa * 19 + (anzboards * (j + 1)) * 16, 576, posy + 22 + helpa * 19 + (anzboards * (j + 1) + 1) * 16);
                g2.setStroke(new BasicStroke(0.1f));

                helpa++;
            }
        }

        // The final sum and victory-point rows come after all segments, each with boxes only in
        // the IMP columns.
        if (dru[6] == 1) {
            bnrstr = "Summe: ";
            if (dru[8] == 0 || (dru[8] == 2 && mo)) {
                // The range runs from minboard to anzhalb·anzboards plus the last segment's shift,
                // or, with continuous numbering, to minboard + anzhalb·anzboards - 1.
                // For example, continuous numbering from 1 with 2 × 16 boards reads "Summe (Bd. 1
                // - 32)". minboards stays all zero outside movement numbering.
                bnrstr = "Summe (Bd. " + minboard + " - " + ((anzhalb * anzboards) + minboards[anzhalb - 1] + (dru[8] == 0 ? minboard - 1 : 0)) + "): ";
            }
            g2.drawString(bnrstr, 481 - g2.getFontMetrics().stringWidth(bnrstr), posy + 5 + (anzhalb * anzboards + 2) * 16 + helpa * 19);
            g2.setStroke(new BasicStroke(0.3f));
            g2.drawLine(483, posy + 9 + (anzhalb * anzboards + 1) * 16 + helpa * 19, 576, posy + 9 + (anzhalb * anzboards + 1) * 16 + helpa * 19);
            g2.drawLine(483, posy + 9 + (anzhalb * anzboards + 2) * 16 + helpa * 19, 576, posy + 9 + (anzhalb * anzboards + 2) * 16 + helpa * 19);
            g2.drawLine(483, posy + 9 + (anzhalb * anzboards + 1) * 16 + helpa * 19, 483, posy + 9 + (anzhalb * anzboards + 2) * 16 + helpa * 19);

            g2.drawString(":", 530 - g2.getFontMetrics().stringWidth(":") / 2, posy + 5 + (anzhalb * anzboards + 2) * 16 + helpa * 19);
            g2.drawLine(576, posy + 9 + (anzhalb * anzboards + 1) * 16 + helpa * 19, 576, posy + 9 + (anzhalb * anzboards + 2) * 16 + helpa * 19);
            // The victory-point row is one 16 pt row below the sum, with the same box shape.
            g2.drawString("Siegpunkte:", 481 - g2.getFontMetrics().stringWidth("Siegpunkte: "), posy + 10 + (anzhalb * anzboards + 3) * 16 + helpa * 19);
            g2.drawLine(483, posy + 14 + (anzhalb * anzboards + 2) * 16 + helpa * 19, 576, posy + 14 + (anzhalb * anzboards + 2) * 16 + helpa * 19);
            g2.drawLine(483, posy + 14 + (anzhalb * anzboards + 3) * 16 + helpa * 19, 576, posy + 14 + (anzhalb * anzboards + 3) * 16 + helpa * 19);
            g2.drawLine(483, posy + 14 + (anzhalb * anzboards + 2) * 16 + helpa * 19, 483, posy + 14 + (anzhalb * anzboards + 3) * 16 + helpa * 19);
            g2.drawString(":", 530 - g2.getFontMetrics().stringWidth(":") / 2, posy + 10 + (anzhalb * anzboards + 3) * 16 + helpa * 19);
            g2.drawLine(576, posy + 14 + (anzhalb * anzboards + 2) * 16 + helpa * 19, 576, posy + 14 + (anzhalb * anzboards + 3) * 16 + helpa * 19);
        }
        g2.setStroke(new BasicStroke(0.1f));

        // The Patton table starts below the board table at x = 17.
        if (dru[7] == 1) {

            // For each half-time or aggregate flag the start moves up 19 pt to remove part of the
            // spacing.
            posy += 32 + (anzhalb * anzboards + 2) * 16 + helpa * 19;
            if (dru[5] == 1) {
                posy -= 19;
            }
            if (dru[10] == 1) {
                posy -= 19;
            }
            rl = 17;

            g2.setFont(f3);

            // Bound width is taken from the last threshold row.
            br2 = g2.getFontMetrics(f3).stringWidth("" + patton[patton.length - 2][0]);
            int id;
            // Row id reads "(patton[id][0] + 10) - patton[id + 1][0]", so thresholds 40 and 90
            // print as "50 - 90".
            for (id = 0; id < patton.length - 2; id++) {
                pstr = "" + (patton[id][0] + 10);
                g2.drawString(pstr, rl + br2 - g2.getFontMetrics(f3).stringWidth(pstr), posy + id * 11);
            }
            br3 = g2.getFontMetrics(f3).stringWidth(" - ");
            for (id = 0; id < patton.length - 2; id++) {
                pstr = " - ";
                g2.drawString(pstr, rl + br2, posy + id * 11);
            }
            for (id = 0; id < patton.length - 2; id++) {
                pstr = "" + (patton[id + 1][0]);
                g2.drawString(pstr, rl + br2 + br3 + br2 - g2.getFontMetrics(f3).stringWidth(pstr), posy + id * 11);
            }
            // The last row is open-ended: "ab" followed by the next-to-last threshold plus 10.
            pstr = "ab";
            g2.drawString(pstr, rl + br2 - g2.getFontMetrics(f3).stringWidth(pstr), posy + (patton.length - 2) * 11);
            pstr = "" + (patton[patton.length - 2][0] + 10);
            g2.drawString(pstr, rl + br2 + br3 + br2 - g2.getFontMetrics(f3).stringWidth(pstr), posy + (patton.length - 2) * 11);

            g2.setFont(f5);
            pstr1 = "Punkt-Differenz";
            br1 = Math.max(g2.getFontMetrics(f5).stringWidth(pstr1), br2 * 2 + br3);
            g2.drawString(pstr1, rl + (br1 - g2.getFontMetrics(f5).stringWidth(pstr1)) / 2, posy - 12);
            br = br1 + 5;
            pstr1 = "  Siegpunkte  ";
            br1 = g2.getFontMetrics(f5).stringWidth(pstr1);
            g2.drawString(pstr1, rl + br + (br1 - g2.getFontMetrics(f5).stringWidth(pstr1)) / 2, posy - 12);

            g2.setFont(f3);
            // One points pair per row, "home : guest" from columns 1 and 2, centred under the
            // victory-point heading.
            for (id = 0; id < patton.length - 1; id++) {
                pstr = "" + patton[id][1] + " : " + patton[id][2];
                g2.drawString(pstr, rl + br + (br1 - g2.getFontMetrics(f3).stringWidth(pstr)) / 2, posy + id * 11);
            }

            g2.setFont(f5);
            g2.setFont(f5);
            // The bold title goes above the two column headings, framed by lines at 37, 22 and 10
            // pt above the first row.
            pstr = "\"Pattontabelle\" für " + spboard + " Boards";
            g2.drawString(pstr, rl + (br + br1 - g2.getFontMetrics().stringWidth(pstr)) / 2, posy - 26);
            g2.drawLine(rl - 3, posy - 22, rl + br + br1 + 3, posy - 22);
            g2.drawLine(rl - 3, posy - 10, rl + br + br1 + 3, posy - 10);
            g2.drawLine(rl - 3, posy - 37, rl + br + br1 + 3, posy - 37);
            // A five-row table gets a frame 11 pt taller than any other length.
            if (patton.length == 5) {
                g2.drawLine(rl - 3, posy + 36, rl + br + br1 + 3, posy + 36);
                g2.drawLine(rl - 3, posy - 37, rl - 3, posy + 36);
                g2.drawLine(rl + br + br1 + 3, posy - 37, rl + br + br1 + 3, posy + 36);
            } else {
                g2.drawLine(rl - 3, posy + 25, rl + br + br1 + 3, posy + 25);
                g2.drawLine(rl - 3, posy - 37, rl - 3, posy + 25);
                g2.drawLine(rl + br + br1 + 3, posy - 37, rl + br + br1 + 3, posy + 25);
            }
        }

        // The footer gives the program version 32 pt above the bottom of the imageable area.
        g2.setFont(new Font("Arioso", Font.PLAIN, 8));
        // When the content (posy plus 36 pt) comes near the footer line, the text moves from the
        // left edge to right-aligned at 576.
        if (posy + 36 < height - 41) {
            g2.drawString("Teamabrechnungsbogen Merlin V " + mer.versiona + "." + mer.versionb, 11, (float) (height - 32));
        } else {
            g2.drawString("Teamabrechnungsbogen Merlin V " + mer.versiona + "." + mer.versionb, 576 - g2.getFontMetrics().stringWidth("Teamabrechnungsbogen Merlin V " + mer.versiona + "." + mer.versionb), (float) (height - 32));
        }

        // Returns PAGE_EXISTS so the job prints this page and asks for the next index.
        return (0);
    }
}
