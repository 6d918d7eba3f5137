/*
 * Builds an internal frame where the user sets fonts, sizes, styles, colors and date patterns for
 * a travel journal printout, then prints it through Printable with one page per entry of cppunkte.
 * The option listeners write straight into the shared arrays fontnam, fontgros, fs and markcol and
 * into the two pattern strings. The print button turns these into fonts and date formatters before
 * starting the PrinterJob, so print() depends on that step having run first. Without a parent, the
 * print range is written back into the CpListe3 list and its getzertifikate is called with this
 * frame before cppunkte is checked. print() then pairs each result row with the turlist row of the
 * same index.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

class JournalAus extends JInternalFrame implements Printable {

    KlasseNeu klasse;
    TurnierFenster parent;
    int aktklasse;
    int anzdurch;
    Font textFont = new Font("Arial", Font.PLAIN, 12);
    Font headingFont = new Font("Arial", Font.BOLD, 14);
    Font coverFont = new Font("Arial", Font.BOLD, 14);
    Font boldBodyFont = new Font("Arial", Font.BOLD, 12);
    Font smallFont = new Font("Arial", Font.PLAIN, 10);
    Font ariosoFont = new Font("Arioso", Font.ITALIC, 12);
    Font headerFont = new Font("Arial", Font.PLAIN, 16);
    Font tinyFont = new Font("Arial", Font.PLAIN, 6);
    Container contentpane;
    /**
     * Holds one Object[] per printed page; print() reads index 0 as the name shown under the
     * heading and index 5 as a Vector of per-tournament rows.
     */
    Vector cppunkte = new Vector();
    int fehler = 0;
    Merlin mer;
    String cpunter;
    /**
     * Set once in the constructor from a six-digit hex color string.
     */
    Color wcol;
    String verein;
    String datumstring;
    CpListe3 cplist = null;
    boolean sta[];
    /**
     * Only index 0 of ab and bis is filled; they carry the first and last print position that the
     * print button copies back to cplist.
     */
    int maxpaare[], ab[], bis[],modus = 0;
    /**
     * Colors by role, matching the FLabel indexes: 0 background swatch, 1 cover text, 2 heading, 3
     * tournament entries.
     */
    Color markcol[];
    /**
     * Style bitmasks per role: bit 1 is Font.BOLD, bit 2 is Font.ITALIC, and bit 4 marks that the
     * role's markcol color is used instead of black.
     */
    int fs[], fontgros[];
    String[] fontnam;
    SimpleDateFormat dateformatter;
    SimpleDateFormat dateformatter2;
    /**
     * SimpleDateFormat patterns: datumpattern formats a single date or the end of a range, and
     * datumpattern2 formats the start day in front of it.
     */
    String datumpattern = "d. MMMM yyyy", datumpattern2="d./";



    /**
     * Copies defaults from the list into the fields, then lays out a title row, the travel name,
     * the options and selection panels side by side, and the button row.
     */
    JournalAus(CpListe3 cpl) {
        super("Ausgabeauswahlfenster Reise-Journal", true, true, true, true);
        parent = null;
        cplist = cpl;
        mer = cpl.mer;
        datumstring = "" + cplist.datformat2.format(cplist.datum2);
        // Stored one lower than retint[2]; the print button passes modus+1 back to
        // cplist.getzertifikate.
        modus = cplist.retint[2] - 1;

        sta = new boolean[5];
        sta[0] = true;
        sta[1] = false;
        sta[3] = true;
        sta[2] = false;
        sta[4] = true;
       
        markcol = new Color[4];
        markcol[0] = new Color(210, 210, 210);
        markcol[1] = new Color(0, 0, 102);
        fontnam = new String[4];
        for (int i = 2; i < 4; i++) {
            markcol[i] = Color.black;
        }
        fontnam[0] = "Australian Sunrise";
        fontnam[1] = "Arial";
        fontnam[2] = "Arial";
        fontnam[3] = "Arial";
        fs = new int[4];
        fontgros = new int[4];
        fontgros[0] = 36;
        fontgros[1] = 13;
        fontgros[2] = 11;
        fontgros[3] = 11;

        // Only the heading starts bold; the other fs entries stay 0 (plain, black) until a toggle
        // changes them.
        fs[1] = Font.BOLD;


        // Reads the string as RRGGBB, two hex digits per channel; "FF8000" gives 255, 128, 0. A
        // string shorter than six characters or with non-hex digits throws here and stops
        // construction.
        int ac = (Integer.parseInt(mer.merlinVor.farbe.substring(0, 2), 16));
        int bc = (Integer.parseInt(mer.merlinVor.farbe.substring(2, 4), 16));
        int cc = (Integer.parseInt(mer.merlinVor.farbe.substring(4, 6), 16));
        wcol = new Color(ac, bc, cc);

        maxpaare = new int[1];
        maxpaare[0] = cplist.prtlast;
        ab = new int[2];
        bis = new int[2];
        ab[0] = cplist.prtfirst;
        bis[0] = cplist.prtlast;
        int contentzeile = 0;

        contentpane = getContentPane();
        mer.mainHB.enableHelpKey(contentpane, "tur.cp.aus", null);
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        contentpane.setLayout(gridbag);


        String titel = "Ausgabe Reise-Journal";
        String turt = cpl.reisename;
        JLabel kopfl = new JLabel(titel, SwingConstants.CENTER);
        kopfl.setFont(headerFont);
        JLabel kopfl1 = new JLabel(turt, SwingConstants.CENTER);
        kopfl1.setFont(headerFont);
        // One GridBagConstraints object is reused for every child, so any field not reset carries
        // over, for example gridwidth 2 for the travel name and weighty 1 for all later rows.
        // setConstraints stores a copy, so later changes don't affect components already added.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0D;
        c.gridx = 0;
        c.gridy = contentzeile;
        c.gridwidth = 2;
        gridbag.setConstraints(kopfl, c);
        contentpane.add(kopfl);
        contentzeile++;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0D;
        c.gridx = 0;
        c.gridy = contentzeile;
        gridbag.setConstraints(kopfl1, c);
        contentpane.add(kopfl1);

        JPanel bezpane = getbezeichnung();
        contentzeile++;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        c.weighty = 1;
        c.gridx = 0;
        c.gridy = contentzeile;
        // Resets gridwidth to 1 so the options panel and the selection panel share row 2 in
        // columns 0 and 1.
        c.gridwidth = 1;
        c.gridheight = 1;
        gridbag.setConstraints(bezpane, c);
        contentpane.add(bezpane);

        JPanel waspane = getwas();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        c.gridx = 1;
        c.gridy = contentzeile;
        c.gridheight = 1;
        gridbag.setConstraints(waspane, c);
        contentpane.add(waspane);

        JPanel buttonpane = getbuttons();
        contentzeile++;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        c.gridx = 0;
        c.gridy = contentzeile;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.CENTER;
        gridbag.setConstraints(buttonpane, c);
        contentpane.add(buttonpane);

    }

    /**
     * Creates the print and exit buttons; the exit button only closes this frame.
     */
    private JPanel getbuttons() {
        JPanel but = new JPanel();
        Button bu = new Button();
        bu.printbutton2.setToolTipText("Ausdruck des Journals starten");
        bu.exitbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ev) {
                dispose();
            }
        });
        bu.printbutton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ev) {
                // With a parent, cppunkte is reset to an empty vector, so the empty-selection
                // warning below is shown and nothing is printed.
                if(parent !=null) {
                    getzertifikate();
                }
                else {
                    // Without a parent, the chosen range is written into the list before
                    // getzertifikate is called, so that call sees the current range.
                    cplist.prtfirst = ab[0];
                    cplist.prtlast = bis[0];
                    cplist.getzertifikate(JournalAus.this,modus+1);
                }
                // An empty cppunkte means no pages; a warning is shown instead of starting a print
                // job.
                if (cppunkte.size() == 0) {
                    JOptionPane.showMessageDialog(JournalAus.this, "Es sind keine Spieler ausgew\u00e4hlt", "Ausdruck Reise-Journal", JOptionPane.WARNING_MESSAGE);
                    if(parent != null) {
                        klasse.cpausstat = true;
                    }
                }
                else {
                    PrinterJob pj = PrinterJob.getPrinterJob();
                    pj.setJobName("Journalausgabe");
                    PageFormat pfd = new PageFormat();
                    Paper pa = pfd.getPaper();
                    System.out.println("PApier:" + pa.getHeight());
                    // 595 by 842 points is A4, and the imageable area covers the whole sheet, so
                    // print() adds its margins only through mer.randlinks and mer.randoben.
                    pa.setSize(595, 842);
                    pa.setImageableArea(0, 0, 595, 842);
                    pfd.setPaper(pa);
                    // Fonts and formatters are built here from the current option values, which is
                    // why print() must not run before this point; a changed pattern only counts
                    // once its text field has lost focus.
                    coverFont = new Font(fontnam[0], fs[0], fontgros[0]);
                    boldBodyFont = new Font(fontnam[1], fs[1], fontgros[1]);
                    textFont = new Font(fontnam[2], fs[2], fontgros[2]);
                    dateformatter = new SimpleDateFormat(datumpattern);
                    dateformatter2 = new SimpleDateFormat(datumpattern2);
                    pj.setPrintable(JournalAus.this, pfd);
                    // Any printing failure prints a stack trace and shows an error message.
                    // cpausstat is set only after print() returns normally.
                    try {
                        // The printer comes from the application's list of print services at index
                        // mer.printer; an index out of range is caught below like any print error.
                        pj.setPrintService(mer.printerservices[mer.printer]);
                        pj.print();
                        if(parent !=null) {
                            klasse.cpausstat = true;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        JOptionPane.showMessageDialog(JournalAus.this, "Der Ausdruck konnte nicht vollst\u00e4ndig ausgef\u00fchrt werden:\n" + ex.toString(), "Ausdruck Reise-Journal", JOptionPane.ERROR_MESSAGE);
                    }
                }
                // Whether printing succeeded, failed or was skipped, focus goes back to the caller
                // and this frame is closed.
                if(parent !=null) {
                    parent.textstatus();
                    Merlin.frame.toFront();
                }
                else {
                    cplist.toFront();
                }
                dispose();
            }
        });
        but.add(bu.printbutton2);
        but.add(bu.exitbutton);
        return but;
    }

    /**
     * Three titled groups are built here: the cover page, the tournament overview and the
     * tournament printouts. Only the overview's font, size, style and color controls and the date
     * fields have listeners that change the fields print() uses.
     */
    public JPanel getbezeichnung() {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));

        JLabel dl = new JLabel("Duckoptionen");
        dl.setFont(headingFont);
        JPanel p0 = new JPanel();
        p0.add(dl);
        JPanel p1 = new JPanel();
        GridBagLayout gb1 = new GridBagLayout();
        GridBagConstraints c1 = new GridBagConstraints();
        p1.setLayout(gb1);
        JCheckBox hgfarbe = new JCheckBox("Hintergrundfarbe: ");
        JCheckBox hgbild = new JCheckBox("Hintergrundbild drucken: ");
        JLabel hgbildop1 = new JLabel(" Bildgr\u00f6\u00dfe: ");
        JLabel sl = new JLabel("Schriftart und -gr\u00f6\u00dfe: ");
        JPanel p1a = new JPanel();
        p1a.setLayout(new BoxLayout(p1a,BoxLayout.X_AXIS));

        c1.anchor = GridBagConstraints.WEST;
        c1.fill = GridBagConstraints.HORIZONTAL;
        // The swatch starts with the current background color; clicking the FLabel with index 0
        // replaces markcol[0].
        ColorSwatch sw0 = new ColorSwatch(markcol[0]);
        FLabel hgf = new FLabel(0);
        hgf.setIcon(sw0);
        c1.anchor = GridBagConstraints.WEST;
        p1a.add(hgfarbe);
        p1a.add(hgf);
        p1a.add(Box.createHorizontalGlue());
        c1.gridx = 0;
        c1.gridy = 0;
        gb1.setConstraints(p1a, c1);
        p1.add(p1a);
        // The image choice lists plain files in the home images folder that the TurnierFilter
        // accepts for the gif and jpg extensions.
        JComboBox bilder = new JComboBox();
        String datex[] = new String[2];
        datex[0] = "gif";
        datex[1] = "jpg";
        TurnierFilter filter = new TurnierFilter(datex, "");
        File direct = new File(mer.home + "/images");
        File[] datei = direct.listFiles();
        // listFiles returns null when the folder is missing or can't be read; the combo box then
        // stays empty.
        if (datei != null) {
            for (int i = 0; i < datei.length; i++) {
                if (datei[i].isFile()) {
                    if (filter.accept(datei[i])) {
                        bilder.addItem(datei[i].getName());
                    }
                }
            }
        }
        // A non-editable JComboBox ignores an item that isn't in its list, so the first image
        // found stays selected if there is no LOGO.gif.
        bilder.setSelectedItem("LOGO.gif");
        JComboBox bildfac = new JComboBox();
        bildfac.addItem("25%");
        bildfac.addItem("50%");
        bildfac.addItem("75%");
        bildfac.addItem("100%");
        bildfac.addItem("125%");
        bildfac.addItem("150%");
        bildfac.addItem("200%");
        bildfac.addItem("400%");
        bildfac.setSelectedItem("100%");

        JPanel p1b = new JPanel();
        p1b.setLayout(new BoxLayout(p1b,BoxLayout.X_AXIS));
        
        p1b.add(hgbild);
        p1b.add(bilder);
        p1b.add(hgbildop1);
        p1b.add(bildfac);
        p1b.add(Box.createHorizontalGlue());
        
        c1.gridx = 0;
        c1.gridy = 1;
        gb1.setConstraints(p1b, c1);
        p1.add(p1b);

        JPanel p1c = new JPanel();
        p1c.setLayout(new BoxLayout(p1c,BoxLayout.X_AXIS));

        JComboBox sart = new JComboBox();
        for(int ii=0;ii<mer.fontnames.length;ii++) {
            sart.addItem(mer.fontnames[ii]);
        }
        sart.setSelectedItem(fontnam[0]);
        
        JComboBox sgros1 = new JComboBox();
        sgros1.addItem("17");
        sgros1.addItem("19");
        sgros1.addItem("21");
        sgros1.addItem("24");
        sgros1.addItem("28");
        sgros1.addItem("32");
        sgros1.addItem("36");
        sgros1.addItem("40");
        // The prototype value fixes the combo width to the widest size text instead of the longest
        // item.
        sgros1.setPrototypeDisplayValue("40 ");
        sgros1.setSelectedItem(fontgros[0] + "");
        // Each toggle starts in the state of the matching bit of fs[0]: 1 for bold, 2 for italic,
        // 4 for the custom color.
        JToggleButton bb = new JToggleButton("F", ((fs[0] & Font.BOLD) == Font.BOLD));
        JToggleButton bi = new JToggleButton("I", ((fs[0] & Font.ITALIC) == Font.ITALIC));
        JToggleButton bf = new JToggleButton("C", ((fs[0] & 4) == 4));
        ColorSwatch sw1 = new ColorSwatch(markcol[1]);
        FLabel ff = new FLabel(1);
        ff.setIcon(sw1);

        p1c.add(sl);
        p1c.add(sart);
        p1c.add(sgros1);
        p1c.add(new JLabel("  Schriftstil "));
        p1c.add(bb);
        p1c.add(bi);
        p1c.add(bf);
        p1c.add(ff);
        p1c.add(Box.createHorizontalGlue());
        
        c1.gridx = 0;
        c1.gridy = 4;
        gb1.setConstraints(p1c, c1);
        p1.add(p1c);

        p1.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder("Deckblatt"),
                p1.getBorder()));
        
        
        JPanel p2 = new JPanel();
        p2.setLayout(new BoxLayout(p2,BoxLayout.Y_AXIS));
        JLabel sl2 = new JLabel("\u00dcberschrift:    ");
        // This Dimension object is widened below to the widest of the three row labels and then
        // set as the preferred size of all three, so their controls start in the same column.
        final Dimension textdim = sl2.getPreferredSize();
        final JPanel p2a = new JPanel();
        p2a.setLayout(new BoxLayout(p2a,BoxLayout.X_AXIS));
        p2a.add(sl2);
        JComboBox sart2 = new JComboBox();
        for(int ii=0;ii<mer.fontnames.length;ii++) {
            sart2.addItem(mer.fontnames[ii]);
        }
        sart2.setSelectedItem(fontnam[1]);
        // Writes the selected font name into fontnam[1], which the print button turns into
        // boldBodyFont.
        sart2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JComboBox tb = (JComboBox) e.getSource();
                fontnam[1] = (String)tb.getSelectedItem();
            }
        });
        JComboBox sgros2 = new JComboBox();
        sgros2.addItem("11");
        sgros2.addItem("12");
        sgros2.addItem("13");
        sgros2.addItem("14");
        sgros2.addItem("15");
        sgros2.addItem("16");
        sgros2.addItem("17");
        sgros2.setPrototypeDisplayValue("40 ");
        sgros2.setSelectedItem(fontgros[1] + "");
        sgros2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JComboBox tb = (JComboBox) e.getSource();
                String str = (String) tb.getSelectedItem();
                // Items are numeric strings, so parseInt can't fail here; the size ends up in
                // boldBodyFont.
                fontgros[1] = Integer.parseInt(str);
            }
        });
        JToggleButton bb2 = new JToggleButton("F", ((fs[1] & Font.BOLD) == Font.BOLD));
        JToggleButton bi2 = new JToggleButton("I", ((fs[1] & Font.ITALIC) == Font.ITALIC));
        JToggleButton bf2 = new JToggleButton("C", ((fs[1] & 4) == 4));
        bb2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JToggleButton tb = (JToggleButton) e.getSource();
                if (tb.isSelected()) {
                    fs[1] |= Font.BOLD;
                } else {
                    // Masking with 6 clears only the bold bit and keeps italic (2) and custom
                    // color (4); with fs[1] at 5, the result is 4.
                    fs[1] &= 6;
                }
            }
        });
        bi2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JToggleButton tb = (JToggleButton) e.getSource();
                if (tb.isSelected()) {
                    fs[1] |= Font.ITALIC;
                } else {
                    // Masking with 5 clears only the italic bit and keeps bold and the color flag.
                    fs[1] &= 5;
                }
            }
        });
        bf2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JToggleButton tb = (JToggleButton) e.getSource();
                if (tb.isSelected()) {
                    fs[1] |= 4;
                } else {
                    // Masking with 3 clears the color flag, so print() draws the heading in black
                    // again while bold and italic remain.
                    fs[1] &= 3;
                }
            }
        });
        ColorSwatch sw2 = new ColorSwatch(markcol[2]);
        FLabel ff2 = new FLabel(2);
        ff2.setIcon(sw2);
        p2a.add(sart2);
        p2a.add(sgros2);
        JLabel st1 = new JLabel("  Schriftstil ");
        p2a.add(st1);
        p2a.add(bb2);
        p2a.add(bi2);
        p2a.add(bf2);
        p2a.add(ff2);
        p2a.add(Box.createHorizontalGlue());

        p2.add(p2a);
        Dimension sartdim = st1.getPreferredSize();
        int leerbreit = sartdim.width;
        JToggleButton bb2a = new JToggleButton("F", ((fs[2] & Font.BOLD) == Font.BOLD));
        JToggleButton bi2a = new JToggleButton("I", ((fs[2] & Font.ITALIC) == Font.ITALIC));
        JToggleButton bf2a = new JToggleButton("C", ((fs[2] & 4) == 4));
        sartdim = bb2a.getPreferredSize();
        // The strut width is the style label plus three toggle buttons plus 40 pixels; the date
        // row gets it as padding where the other rows have style controls.
        leerbreit += (sartdim.width * 3 + 40);
        JLabel sl2b = new JLabel("Format Turnierdatum: ");
        final Dimension textdim2a = sl2b.getPreferredSize();
        textdim.width = Math.max(textdim.width, textdim2a.width);
        final JPanel p2c = new JPanel();
        p2c.setLayout(new BoxLayout(p2c,BoxLayout.X_AXIS));
        p2c.add(sl2b);
        final JTextField datpatern = new JTextField(datumpattern,15);
        final JTextField datpatern2 = new JTextField(datumpattern2,5);
        // The pattern is read only when the field loses focus; print() builds dateformatter from
        // it, and a pattern that SimpleDateFormat rejects throws there.
        datpatern.addFocusListener(new FocusAdapter(){
            public void focusLost(FocusEvent e) {
                JTextField tf = (JTextField) e.getSource();
                datumpattern = tf.getText();
            }
         });
        datpatern2.addFocusListener(new FocusAdapter(){
            public void focusLost(FocusEvent e) {
                JTextField tf = (JTextField) e.getSource();
                datumpattern2 = tf.getText();
            }
         });
        // The short start-day field comes before the full pattern field, the same order in which
        // print() joins a date range.
        p2c.add(datpatern2);
        p2c.add(datpatern);
        p2c.add(Box.createHorizontalStrut(leerbreit));
        p2c.add(Box.createHorizontalGlue());
        p2.add(p2c);


        JLabel sl2a = new JLabel("Turniereintr\u00e4ge: ");
        final Dimension textdim2 = sl2a.getPreferredSize();
        textdim.width = Math.max(textdim.width, textdim2.width);
        sl2.setPreferredSize(textdim);
        sl2a.setPreferredSize(textdim);
        sl2b.setPreferredSize(textdim);
        final JPanel p2b = new JPanel();
        p2b.setLayout(new BoxLayout(p2b,BoxLayout.X_AXIS));
        p2b.add(sl2a);

        // The controls in this row work like the heading's but write index 2 of fontnam, fontgros
        // and fs, which print() uses as textFont for the tournament entries.
        JComboBox sart2a = new JComboBox();
        for(int ii=0;ii<mer.fontnames.length;ii++) {
            sart2a.addItem(mer.fontnames[ii]);
        }
        sart2a.setSelectedItem(fontnam[2]);
        sart2a.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JComboBox tb = (JComboBox) e.getSource();
                fontnam[2] = (String)tb.getSelectedItem();
            }
        });
        
        JComboBox sgros2a = new JComboBox();
        sgros2a.addItem("9");
        sgros2a.addItem("10");
        sgros2a.addItem("11");
        sgros2a.addItem("12");
        sgros2a.addItem("13");
        sgros2a.addItem("14");
        sgros2a.addItem("15");
        sgros2a.setPrototypeDisplayValue("40 ");
        sgros2a.setSelectedItem(fontgros[2] + "");
        sgros2a.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JComboBox tb = (JComboBox) e.getSource();
                String str = (String) tb.getSelectedItem();
                fontgros[2] = Integer.parseInt(str);
            }
        });
        bb2a.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JToggleButton tb = (JToggleButton) e.getSource();
                if (tb.isSelected()) {
                    fs[2] |= Font.BOLD;
                } else {
                    fs[2] &= 6;
                }
            }
        });
        bi2a.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JToggleButton tb = (JToggleButton) e.getSource();
                if (tb.isSelected()) {
                    fs[2] |= Font.ITALIC;
                } else {
                    fs[2] &= 5;
                }
            }
        });
        bf2a.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JToggleButton tb = (JToggleButton) e.getSource();
                if (tb.isSelected()) {
                    fs[2] |= 4;
                } else {
                    fs[2] &= 3;
                }
            }
        });
        // The color chosen here, markcol[3], is used for the entries only while bit 4 of fs[2] is
        // set.
        ColorSwatch sw2a = new ColorSwatch(markcol[3]);
        FLabel ff2a = new FLabel(3);
        ff2a.setIcon(sw2a);

        p2b.add(sart2a);
        p2b.add(sgros2a);
        p2b.add(new JLabel("  Schriftstil "));
        p2b.add(bb2a);
        p2b.add(bi2a);
        p2b.add(bf2a);
        p2b.add(ff2a);
        p2b.add(Box.createHorizontalGlue());
        p2.add(p2b);

        p2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Turnierübersicht"), p2.getBorder()));
        JPanel p3 = new JPanel();
        p3.setLayout(new BoxLayout(p3,BoxLayout.Y_AXIS));
        JLabel sl3 = new JLabel("Die Schriftgestaltung entsprecht den \"normalen\" Ausgabeeinstellungen");
        JPanel p3a = new JPanel();
        p3a.setLayout(new BoxLayout(p3a,BoxLayout.X_AXIS));
        p3a.add(sl3);
        p3a.add(Box.createHorizontalGlue());
        p3.add(p3a);

        p3.setBorder(BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder("Turnierausgaben"), p3.getBorder()));
        p.add(p0);
        p.add(p1);
        p.add(p2);
        p.add(p3);
        return p;
    }

    public JPanel getausgabe() {
        return new JPanel();
    }

    /**
     * Builds the selection panel of checkboxes; none of them has a listener, so none of them
     * affects what print() draws.
     */
    public JPanel getwas() {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));

        JLabel tl = new JLabel("Druckauswahl");
        tl.setFont(headingFont);
        JPanel p0 = new JPanel();
        p0.add(tl);
        JPanel p1 = new JPanel();
        p1.setLayout(new BoxLayout(p1,BoxLayout.Y_AXIS));
        JCheckBox cb1 = new JCheckBox("Deckblatt");
        cb1.setEnabled(false);
        JCheckBox cb2 = new JCheckBox("Turnierübersicht");
        p1.add(cb1);
        p1.add(cb2);

        p1.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder("Allgemeine Seiten"),
                p1.getBorder()));
        JCheckBox cb3 = new JCheckBox("Ergebnisliste");
        JCheckBox cb3a = new JCheckBox("+ Durchgangsergebnisliste");
        JCheckBox cb4 = new JCheckBox("Privatscores");
        JCheckBox cb5 = new JCheckBox("Verteilungen");
        cb3.setEnabled(false);
        cb3a.setEnabled(false);
        cb4.setEnabled(false);
        cb5.setEnabled(false);    
       

        JPanel p2 = new JPanel();
        p2.setLayout(new BoxLayout(p2,BoxLayout.Y_AXIS));
        p2.add(cb3);
        p2.add(cb3a);
        p2.add(cb4);
        p2.add(cb5);

        p2.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder("Seiten je Turnier"),
                p2.getBorder()));
        p.add(p0);
        p.add(p1);
        p.add(p2);
        return p;
    }

    /**
     * Only empties cppunkte; the print button then finds it empty and skips printing.
     */
    public void getzertifikate() {
        cppunkte = new Vector();
    }

    /**
     * Draws the page for the player at index pi: travel name, two heading lines and the name
     * centred, then one block per tournament. Returning NO_SUCH_PAGE once pi reaches
     * cppunkte.size() makes the job print exactly one page per entry.
     */
    public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {
        if (pi >= cppunkte.size()) {
            return NO_SUCH_PAGE;
        }
        Graphics2D g2 = (Graphics2D) g;
        g2.setFont(boldBodyFont);
        // style bit 4 selects the user-chosen color
        if ((fs[1] & 4) == 4) {
            g2.setColor(markcol[2]);
        } else {
            g2.setColor(Color.black);
        }

        String prstr = cplist.reisename;
        Object[] printob = (Object[]) cppunkte.elementAt(pi);
        int posy;
        int hoch = g2.getFontMetrics(boldBodyFont).getHeight();


        pf.getImageableHeight();
        // Text is centred in the imageable width minus the left margin; with width 545 and a
        // string 145 wide, x is (545 - 145) / 2 = 200.
        double width = pf.getImageableWidth() - mer.randlinks;
        g2.translate(pf.getImageableX(), pf.getImageableY());
        // The page origin is moved to the margins, so every later drawString uses coordinates
        // relative to the top-left text corner.
        g2.translate(mer.randlinks, mer.randoben);
        // The first line lands two heading heights down, since posy is raised by hoch again before
        // the travel name is drawn.
        posy = hoch;

        posy = posy + hoch;
        g2.drawString(prstr, (int) (width - g2.getFontMetrics(boldBodyFont).stringWidth(prstr)) / 2, posy);
        posy = posy + hoch + 5;  //Nun die Ueberschrift und den Spielername

        prstr = "Übersicht Turnierergebnisse";
        g2.drawString(prstr, (int) (width - g2.getFontMetrics(boldBodyFont).stringWidth(prstr)) / 2, posy);
        int hoch2 = g2.getFontMetrics(textFont).getHeight();
        posy = posy + hoch + 5;
        prstr = "für";
        g2.drawString(prstr, (int) (width - g2.getFontMetrics(boldBodyFont).stringWidth(prstr)) / 2, posy);
        g2.setFont(boldBodyFont);
        posy = posy + hoch + 5;
        prstr = (String) printob[0];
        g2.drawString(prstr, (int) (width - g2.getFontMetrics(boldBodyFont).stringWidth(prstr)) / 2, posy);

        // Row i of this Vector belongs to row i of cplist.turlist, and the loop below reads both
        // with the same index.
        Vector v = (Vector) printob[5];

        posy = posy + hoch;
        posy = posy + hoch;
        posy = posy + hoch;
        g2.setFont(textFont);
        // The width of "Resultat: " sets the column where the partner name and the result text
        // start, so both line up after their labels.
        int posx2 = g2.getFontMetrics(textFont).stringWidth("Resultat: ");
        if ((fs[2] & 4) == 4) {
            g2.setColor(markcol[3]);
        } else {
            g2.setColor(Color.black);
        }

        for (int i = 0; i < v.size(); i++) {
            Object[] ob = (Object[]) v.elementAt(i);
            System.out.println("Anz Size" + ((Object[]) cplist.turlist.elementAt(i)).length);
            // Rows with a blank placement are skipped completely, leaving no empty space on the
            // page.
            if (ob[1].toString().trim().length() > 0) {
                // The turlist row gives the start date at index 0, the tournament name at 3,
                // '#'-separated class names at 4 and the number of days as a string at 5.
                int anzt = Integer.parseInt((String)((Object[]) cplist.turlist.elementAt(i))[5]);
                Date tdatum = (Date)((Object[]) cplist.turlist.elementAt(i))[0];
                if(anzt==1) {
                    prstr = dateformatter.format(tdatum)+": "+(String) ((Object[]) cplist.turlist.elementAt(i))[3];
                }
                else {
                    // For a multi-day event the end date is the start plus anzt-1 days; with anzt
                    // 3 and a start on the 3rd, the end is the 5th. The line then reads the start
                    // formatted with datumpattern2, the end with datumpattern, then the name.
                    GregorianCalendar gc = new GregorianCalendar();
                    gc.setTime(tdatum);
                    gc.add(GregorianCalendar.DAY_OF_MONTH, anzt -1);
                    prstr = dateformatter2.format(tdatum)+dateformatter.format(gc.getTime())+": "+(String) ((Object[]) cplist.turlist.elementAt(i))[3];
                }
                g2.drawString(prstr, 10,posy);
                posy = posy +hoch2;
                // A partner line appears only when the row has a third element that isn't null,
                // and it takes one more line of height.
                if(ob.length>2 && ob[2]!=null ) {
                    prstr = "Partner:";
                    g2.drawString(prstr, 10,posy);
                    prstr = ""+ob[2].toString();
                    g2.drawString(prstr, 10+ posx2,posy);
                    posy = posy +hoch2;
                }
                // The placement is split on spaces; "B 4" gives a class letter "B" and place "4",
                // while a value without a space means no class.
                String[] klpat = ob[1].toString().trim().split(" ",-1);
                String[] klnamen = ((String) ((Object[]) cplist.turlist.elementAt(i))[4]).trim().split("#",-1);
                g2.drawString("Resultat:", 10,posy);
                if(ob.length>2) {
                    if(klpat.length>1) {
                        char[] source= klpat[0].toCharArray();
                        // The class letter is turned into a position in the class names, 'A' to 0
                        // and 'B' to 1, so "B 4" prints the second name from turlist index 4.
                        int kl = source[0] -65;
                        prstr = "Klasse "+klnamen[kl]+" Platz "+klpat[1]+" mit "+ob[3].toString();
                    }
                    else {
                        prstr = "Platz "+ob[1].toString()+" mit "+ob[3].toString();
                    }
                }
                else {
                    // Short rows without the value behind "mit" print the class letter itself
                    // instead of looking up its name.
                    if (klpat.length > 1) {
                        prstr = "Klasse " + klpat[0] + " Platz " + klpat[1];
                    } else {
                        prstr = "Platz " + ob[1].toString();
                    }
                }
                g2.drawString(prstr, 10+posx2,posy);
                posy += hoch2;
                prstr = "CP:  ";
                // Zero or negative CP values are shown as "-".
                if(((Integer) ob[0]).intValue()> 0) {
                    prstr += ob[0].toString();
                }
                else {
                    prstr += "-";
                }
                g2.drawString(prstr, 10,posy);
                // Each block ends with a gap of two heading heights plus 5 points before the next
                // tournament starts.
                posy = posy +hoch+5;

                posy = posy +hoch;

            }
        }
        return PAGE_EXISTS;
    }

    // Icon showing a color swatch
    class ColorSwatch implements Icon {

        /**
         * Color drawn inside the border; it is set once, and FLabel creates a new swatch for each
         * new color.
         */
        public Color curr;

        public ColorSwatch(Color farbe) {
            curr = farbe;
        }

        public int getIconWidth() {
            return 40;
        }

        public int getIconHeight() {
            return 20;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {

            // Draw a rectangle of the swatch color with a black border.
            g.setColor(Color.black);
            // Filling the whole area black and then the inner area inset by one pixel leaves a
            // one-pixel border around a 38 by 18 color field.
            g.fillRect(x, y, getIconWidth(), getIconHeight());
            g.setColor(curr);
            g.fillRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
        }
    }

    /**
     * A label that opens a color chooser when clicked and stores the choice in markcol at the
     * index given to the constructor.
     */
    class FLabel extends JLabel {

        Color farbe;
        int index;

        FLabel(int in) {
            index = in;
            addMouseListener(new MouseAdapter() {

                public void mouseClicked(MouseEvent e) {
                    Color c1 = farbe;
                    // The chooser starts from farbe, which stays null until a color has been
                    // picked once with this label.
                    Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
                    c1 = null;
                    // If the dialog is cancelled, c is null and markcol and the icon stay as they
                    // were.
                    if (c != null) {
                        farbe = c;
                        // Writing into the shared markcol array is what lets print() pick up the
                        // new color without any other step.
                        markcol[index] = c;
                        ColorSwatch sw = new ColorSwatch(c);
                        setIcon(sw);
                    }
                }
            });
        }
    }
}
