import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Internal frame that holds the HTML output settings as package-level fields. geteinhomepage
 * builds the page that edits them.
 */
class Randg extends JInternalFrame {

    /**
     * Pair tournament output flags, one per checkbox: 0 Teilnehmerliste, 1 Ergebnisliste, 2
     * Privatscores, 3 one file per pair, 4 Boardzettel, 5 one file per board, 6 Verteilungen, 7
     * Dateianhänge, 8 ToolTips, 9 internal links, 10 DoubleDummyAnalyse, 11 hide by percent, 12
     * hide last places.
     */
    boolean[] flagspaar;
    /**
     * Team tournament output flags: 0 Teilnehmerliste, 1 Ergebnisliste, 2 Kampfergebnisse, 3
     * cross-table, 4 Teamzettel, 5 Teamhistory, 6 Boardzettel, 7 one file per board, 8
     * Verteilungen, 9 Dateianhänge, 10 ToolTips, 11 internal links, 12 Butlerwertung, 13
     * Durchgangsergebnisse, 14 DoubleDummyAnalyse.
     */
    boolean[] flagsteam;
    /**
     * Page background as hex RRGGBB. This field and the other colour strings below are parsed in
     * geteinhomepage and rewritten as six lowercase hex digits whenever a colour is picked.
     */
    String hintergrundfarbe;
    String hintergrundbild;
    String hintergrundtabelle;
    String rahmentabelle;
    /**
     * Border width used for the table preview. The field is only read on focus loss, with no range
     * check.
     */
    int tabellerahmen;
    String kopftabelle;
    String schriftkopftabelle;
    String schrifttabelle;
    String schriftlinkstabelle;
    /**
     * flaglinks, flaglinks2 and flaglinks3 mirror the link-colour, no-style and next-board-link
     * checkboxes.
     */
    boolean flaglinks;
    boolean flaglinks2;
    boolean flaglinks3;
    /**
     * Encoding name from the editable combo box, taken over as selected or typed.
     */
    String charset;
    /**
     * 0 for "Rechts", 1 for "Links". Used directly as an index into the radio buttons.
     */
    int inhseite;
    /**
     * 0 Inhaltsverzeichnis, 1 main heading, 2 main heading as its own file, 3 page heading, 4 page
     * heading as its own file.
     */
    boolean[] seitenanzeige;
    /**
     * Through the page, only values from 11 to 89 are stored.
     */
    int ausblendpro;
    /**
     * Through the page, only values from 1 to 9 are stored.
     */
    int ausblendplatz;

    /**
     * A 36 by 20 icon: a one-pixel black frame around a fill in curr. The listeners make a new
     * swatch for every colour change.
     */
    class ColorSwatch2 implements Icon {

        public Color curr;

        public ColorSwatch2(Color farbe) {
            curr = farbe;
        }

        public int getIconWidth() {
            return 36;
        }

        public int getIconHeight() {
            return 20;
        }

        /**
         * The whole area is painted black first. The inner fill is 2 pixels smaller in each
         * direction, which leaves the one-pixel frame.
         */
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(Color.black);
            g.fillRect(x, y, getIconWidth(), getIconHeight());
            g.setColor(curr);
            g.fillRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
        }
    }

    /**
     * Builds the whole settings page from the current field values and returns it in a scroll
     * pane. Every control writes straight back into the fields of this class when it fires, so
     * changes take effect at once. The colour strings must be non-null hex, flagspaar needs at
     * least 13 entries, flagsteam at least 15, seitenanzeige at least 5, and inhseite must be 0 or
     * 1.
     */
    public JScrollPane geteinhomepage() {
        // Moeglichkeit zur Veraenderung der Seitenkonfiguration
        JPanel p0 = new JPanel();
        new JPanel();
        /* GridBagLayout Manager wird instanziiert */

        GridBagLayout gb0 = new GridBagLayout();
        GridBagConstraints c0 = new GridBagConstraints();
        p0.setLayout(gb0);
        /* Subpanel mit Layout Manager */
        JPanel e2p = new JPanel();
        GridBagLayout gridbag2p = new GridBagLayout();
        GridBagConstraints c2p = new GridBagConstraints();
        e2p.setLayout(gridbag2p);
        // c2p is reused for every component in this panel, so any field not set again keeps the
        // value from the previous component. zeile counts the rows.
        int zeile = 0;
        JLabel ll0 = new JLabel("Tabellenbegrenzungen");
        // Tabellenvorschau
        JTextArea vorschau1 = new JTextArea();
        JTextArea vorschau2 = new JTextArea();
        JTextArea vorschau3 = new JTextArea();
        JTextArea vorschau4 = new JTextArea();

        c2p.gridy = zeile;
        c2p.gridx = 0;
        c2p.gridwidth = 2;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.fill = GridBagConstraints.HORIZONTAL;
        c2p.insets = new Insets(5, 10, 0, 0);
        gridbag2p.setConstraints(ll0, c2p);
        e2p.add(ll0);

        //Rahmenfarbe
        JLabel ll02 = new JLabel("Rahmenfarbe");
        zeile++;
        c2p.gridy = zeile;
        c2p.gridwidth = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.fill = GridBagConstraints.HORIZONTAL;
        c2p.insets = new Insets(0, 20, 0, 0);
        gridbag2p.setConstraints(ll02, c2p);
        e2p.add(ll02);
        String hstra = rahmentabelle;
        // Colour strings are read as hex RRGGBB. A shorter value is padded on the right with "0",
        // so "ff8" becomes "ff8000", which is (255, 128, 0). Characters after the sixth are
        // ignored. A non-hex character, such as a leading "#", makes parseInt throw, and the
        // string must not be null.
        for (int i = hstra.length(); i < 6; i++) {
            hstra = hstra + "0";
        }
        String sstra = hstra.substring(0, 2);
        int aa = Integer.parseInt(sstra, 16);
        int ba = Integer.parseInt(hstra.substring(2, 4), 16);
        int ca = Integer.parseInt(hstra.substring(4, 6), 16);
        Color calta = new Color(aa, ba, ca);
        ColorSwatch2 rahmensw = new ColorSwatch2(calta);
        // The farbe field of the label holds the colour currently shown. The previews and later
        // listeners read their colour from there, not from the hex string.
        final FLabel rahmenfl = new FLabel(calta);
        rahmenfl.setIcon(rahmensw);
        rahmenfl.setToolTipText("Farbe ändern (Mausklick)");
        rahmenfl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Color c1 = rahmenfl.farbe;
                // showDialog blocks until the dialog is closed and returns null on cancel. In that
                // case the stored string, the swatch and the previews all stay as they were.
                Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
                c1 = null;
                if (c != null) {
                    rahmenfl.farbe = c;
                    int a = c.getRed();
                    // Integer.toString(x, 16) gives a single lowercase digit for 0 to 15, so each
                    // channel is padded on the left to two digits. Color(10, 128, 255) is stored
                    // as "0a80ff", which the parsing above reads back unchanged.
                    String rstr = Integer.toString(a, 16);
                    if (rstr.length() == 1) {
                        rstr = "0" + rstr;
                    }
                    int b = c.getGreen();
                    String gstr = Integer.toString(b, 16);
                    if (gstr.length() == 1) {
                        gstr = "0" + gstr;
                    }
                    int cc = c.getBlue();
                    String bstr = Integer.toString(cc, 16);
                    if (bstr.length() == 1) {
                        bstr = "0" + bstr;
                    }
                    rahmentabelle = rstr + gstr + bstr;
                    ColorSwatch2 cw = new ColorSwatch2(c);
                    rahmenfl.setIcon(cw);
                    // Same edge pattern as the initial preview borders set further down: a full
                    // frame on the header, then left and bottom, bottom, and bottom and right on
                    // the three body columns.
                    vorschau1.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,
                            rahmenfl.farbe));
                    vorschau2.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 0,
                            rahmenfl.farbe));
                    vorschau3.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
                            rahmenfl.farbe));
                    vorschau4.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, rahmenfl.farbe));
                }
            }
        });
        c2p.gridy = zeile;
        c2p.gridx = 1;
        c2p.gridwidth = 1;
        c2p.gridheight = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.fill = GridBagConstraints.NONE;
        c2p.insets = new Insets(0, 10, 0, 0);
        gridbag2p.setConstraints(rahmenfl, c2p);
        e2p.add(rahmenfl);
        //Rahmenstaerke
        JLabel llr2 = new JLabel("Rahmenstärke");
        zeile++;
        c2p.gridx = 0;
        c2p.gridy = zeile;
        c2p.gridwidth = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 20, 0, 0);
        gridbag2p.setConstraints(llr2, c2p);
        e2p.add(llr2);
        final WholeNumberField rahmendi = new WholeNumberField(tabellerahmen, 3);
        rahmendi.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                int rdi = rahmendi.getValue();
                // tabellerahmen is used as the border width in pixels for all four previews. It is
                // only taken over when the field loses focus.
                tabellerahmen = rdi;
                vorschau1.setBorder(BorderFactory.createMatteBorder(rdi, rdi, rdi,
                        rdi, rahmenfl.farbe));
                vorschau2.setBorder(BorderFactory.createMatteBorder(0, rdi, rdi,
                        0, rahmenfl.farbe));
                vorschau3.setBorder(BorderFactory.createMatteBorder(0, 0, rdi,
                        0, rahmenfl.farbe));
                vorschau4.setBorder(BorderFactory.createMatteBorder(0, 0, rdi,
                        rdi, rahmenfl.farbe));
            }
        });
        c2p.gridy = zeile;
        c2p.gridx = 1;
        c2p.gridwidth = 1;
        c2p.gridheight = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.fill = GridBagConstraints.NONE;
        c2p.insets = new Insets(0, 10, 0, 0);
        gridbag2p.setConstraints(rahmendi, c2p);
        e2p.add(rahmendi);
        //Kopfangaben
        JLabel ll1 = new JLabel("Tabellenkopf");
        zeile++;
        c2p.gridy = zeile;
        c2p.gridwidth = 2;
        c2p.gridx = 0;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(10, 10, 0, 0);
        gridbag2p.setConstraints(ll1, c2p);
        e2p.add(ll1);
        // Hintergrundfarbe Kopf
        JLabel ll12 = new JLabel("Hintergrundfarbe");
        zeile++;
        c2p.gridy = zeile;
        c2p.gridwidth = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.fill = GridBagConstraints.NONE;
        c2p.insets = new Insets(0, 20, 0, 0);
        gridbag2p.setConstraints(ll12, c2p);
        e2p.add(ll12);
        hstra = kopftabelle;
        for (int i = hstra.length(); i < 6; i++) {
            hstra = hstra + "0";
        }
        sstra = hstra.substring(0, 2);
        aa = Integer.parseInt(sstra, 16);
        ba = Integer.parseInt(hstra.substring(2, 4), 16);
        ca = Integer.parseInt(hstra.substring(4, 6), 16);
        calta = new Color(aa, ba, ca);
        ColorSwatch2 kopfbacksw = new ColorSwatch2(calta);
        final FLabel kopfbackfl = new FLabel(calta);
        kopfbackfl.setIcon(kopfbacksw);
        kopfbackfl.setToolTipText("Farbe ändern (Mausklick)");
        kopfbackfl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Color c1 = kopfbackfl.farbe;
                Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
                c1 = null;
                if (c != null) {
                    kopfbackfl.farbe = c;
                    int a = c.getRed();
                    String rstr = Integer.toString(a, 16);
                    if (rstr.length() == 1) {
                        rstr = "0" + rstr;
                    }
                    int b = c.getGreen();
                    String gstr = Integer.toString(b, 16);
                    if (gstr.length() == 1) {
                        gstr = "0" + gstr;
                    }
                    int cc = c.getBlue();
                    String bstr = Integer.toString(cc, 16);
                    if (bstr.length() == 1) {
                        bstr = "0" + bstr;
                    }
                    kopftabelle = rstr + gstr + bstr;
                    ColorSwatch2 sw = new ColorSwatch2(c);
                    kopfbackfl.setIcon(sw);
                    // Only vorschau1 shows the header, so only its background follows this colour.
                    vorschau1.setBackground(kopfbackfl.farbe);
                }
            }
        });
        c2p.gridy = zeile;
        c2p.gridx = 1;
        c2p.gridwidth = 1;
        c2p.gridheight = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 10, 0, 0);
        gridbag2p.setConstraints(kopfbackfl, c2p);
        e2p.add(kopfbackfl);
        // Schriftfarbe Kopf
        JLabel ll11 = new JLabel("Schriftfarbe");
        zeile++;
        c2p.gridy = zeile;
        c2p.gridx = 0;
        c2p.gridwidth = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 20, 0, 0);
        gridbag2p.setConstraints(ll11, c2p);
        e2p.add(ll11);
        hstra = schriftkopftabelle;
        for (int i = hstra.length(); i < 6; i++) {
            hstra = hstra + "0";
        }
        sstra = hstra.substring(0, 2);
        aa = Integer.parseInt(sstra, 16);
        ba = Integer.parseInt(hstra.substring(2, 4), 16);
        ca = Integer.parseInt(hstra.substring(4, 6), 16);
        calta = new Color(aa, ba, ca);
        ColorSwatch2 kopfhsw = new ColorSwatch2(calta);
        final FLabel kopfhfl = new FLabel(calta);
        kopfhfl.setIcon(kopfhsw);
        kopfhfl.setToolTipText("Farbe ändern (Mausklick)");
        kopfhfl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Color c1 = kopfhfl.farbe;
                Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
                c1 = null;
                if (c != null) {
                    kopfhfl.farbe = c;
                    int a = c.getRed();
                    String rstr = Integer.toString(a, 16);
                    if (rstr.length() == 1) {
                        rstr = "0" + rstr;
                    }
                    int b = c.getGreen();
                    String gstr = Integer.toString(b, 16);
                    if (gstr.length() == 1) {
                        gstr = "0" + gstr;
                    }
                    int cc = c.getBlue();
                    String bstr = Integer.toString(cc, 16);
                    if (bstr.length() == 1) {
                        bstr = "0" + bstr;
                    }
                    schriftkopftabelle = rstr + gstr + bstr;
                    ColorSwatch2 sw = new ColorSwatch2(c);
                    kopfhfl.setIcon(sw);
                    vorschau1.setForeground(kopfhfl.farbe);
                }
            }
        });
        c2p.gridx = 1;
        c2p.gridy = zeile;
        c2p.gridwidth = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 10, 0, 0);
        gridbag2p.setConstraints(kopfhfl, c2p);
        e2p.add(kopfhfl);
        // Tabelleninhalt
        JLabel ll2 = new JLabel("Tabelleninhalt");
        zeile++;
        c2p.gridy = zeile;
        c2p.gridx = 0;
        c2p.gridwidth = 2;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(10, 10, 0, 0);
        gridbag2p.setConstraints(ll2, c2p);
        e2p.add(ll2);
        JLabel ll22 = new JLabel("Hintergrundfarbe");
        zeile++;
        c2p.gridy = zeile;
        c2p.gridwidth = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 20, 0, 0);
        gridbag2p.setConstraints(ll22, c2p);
        e2p.add(ll22);
        hstra = hintergrundtabelle;
        for (int i = hstra.length(); i < 6; i++) {
            hstra = hstra + "0";
        }
        sstra = hstra.substring(0, 2);
        aa = Integer.parseInt(sstra, 16);
        ba = Integer.parseInt(hstra.substring(2, 4), 16);
        ca = Integer.parseInt(hstra.substring(4, 6), 16);
        calta = new Color(aa, ba, ca);
        ColorSwatch2 tabhsw = new ColorSwatch2(calta);
        final FLabel tabhfl = new FLabel(calta);
        tabhfl.setIcon(tabhsw);
        tabhfl.setToolTipText("Farbe ändern (Mausklick)");
        tabhfl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Color c1 = tabhfl.farbe;
                Color c = JColorChooser.showDialog(null, "Farbauswahl", c1);
                c1 = null;
                if (c != null) {
                    tabhfl.farbe = c;
                    int a = c.getRed();
                    String rstr = Integer.toString(a, 16);
                    if (rstr.length() == 1) {
                        rstr = "0" + rstr;
                    }
                    int b = c.getGreen();
                    String gstr = Integer.toString(b, 16);
                    if (gstr.length() == 1) {
                        gstr = "0" + gstr;
                    }
                    int cc = c.getBlue();
                    String bstr = Integer.toString(cc, 16);
                    if (bstr.length() == 1) {
                        bstr = "0" + bstr;
                    }
                    hintergrundtabelle = rstr + gstr + bstr;
                    ColorSwatch2 sw = new ColorSwatch2(c);
                    tabhfl.setIcon(sw);
                    // The body background applies to all three body columns, including the link
                    // column.
                    vorschau2.setBackground(tabhfl.farbe);
                    vorschau3.setBackground(tabhfl.farbe);
                    vorschau4.setBackground(tabhfl.farbe);
                }
            }
        });
        c2p.gridx = 1;
        c2p.gridy = zeile;
        c2p.gridwidth = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 10, 0, 0);
        gridbag2p.setConstraints(tabhfl, c2p);
        e2p.add(tabhfl);
        JLabel ll21 = new JLabel("Schriftfarbe");
        zeile++;
        c2p.gridy = zeile;
        c2p.gridx = 0;
        c2p.gridwidth = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 20, 0, 0);
        gridbag2p.setConstraints(ll21, c2p);
        e2p.add(ll21);
        hstra = schrifttabelle;
        for (int i = hstra.length(); i < 6; i++) {
            hstra = hstra + "0";
        }
        sstra = hstra.substring(0, 2);
        aa = Integer.parseInt(sstra, 16);
        ba = Integer.parseInt(hstra.substring(2, 4), 16);
        ca = Integer.parseInt(hstra.substring(4, 6), 16);
        calta = new Color(aa, ba, ca);
        ColorSwatch2 tabtexsw = new ColorSwatch2(calta);
        final FLabel tabtexfl = new FLabel(calta);
        tabtexfl.setIcon(tabtexsw);
        tabtexfl.setToolTipText("Farbe ändern (Mausklick)");
        tabtexfl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Color c1 = tabtexfl.farbe;
                Color c = JColorChooser.showDialog(null, "Farbauswahl", c1);
                c1 = null;
                if (c != null) {
                    tabtexfl.farbe = c;
                    int a = c.getRed();
                    String rstr = Integer.toString(a, 16);
                    if (rstr.length() == 1) {
                        rstr = "0" + rstr;
                    }
                    int b = c.getGreen();
                    String gstr = Integer.toString(b, 16);
                    if (gstr.length() == 1) {
                        gstr = "0" + gstr;
                    }
                    int cc = c.getBlue();
                    String bstr = Integer.toString(cc, 16);
                    if (bstr.length() == 1) {
                        bstr = "0" + bstr;
                    }
                    schrifttabelle = rstr + gstr + bstr;
                    ColorSwatch2 sw = new ColorSwatch2(c);
                    tabtexfl.setIcon(sw);
                    // vorschau3 is left out because it shows link text, whose colour comes from
                    // schriftlinkstabelle.
                    vorschau2.setForeground(tabtexfl.farbe);
                    vorschau4.setForeground(tabtexfl.farbe);
                }
            }
        });
        c2p.gridy = zeile;
        c2p.gridx = 1;
        c2p.gridwidth = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 10, 0, 0);
        gridbag2p.setConstraints(tabtexfl, c2p);
        e2p.add(tabtexfl);
        JLabel ll23 = new JLabel("Schriftfarbe \"Links\"");
        zeile++;
        c2p.gridy = zeile;
        c2p.gridx = 0;
        c2p.gridheight = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 20, 0, 0);
        gridbag2p.setConstraints(ll23, c2p);
        e2p.add(ll23);
        hstra = schriftlinkstabelle;
        for (int i = hstra.length(); i < 6; i++) {
            hstra = hstra + "0";
        }
        sstra = hstra.substring(0, 2);
        aa = Integer.parseInt(sstra, 16);
        ba = Integer.parseInt(hstra.substring(2, 4), 16);
        ca = Integer.parseInt(hstra.substring(4, 6), 16);
        calta = new Color(aa, ba, ca);
        ColorSwatch2 tablinksw = new ColorSwatch2(calta);
        final FLabel tablinkfl = new FLabel(calta);
        tablinkfl.setIcon(tablinksw);
        tablinkfl.setToolTipText("Farbe ändern (Mausklick)");
        tablinkfl.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                Color c1 = tablinkfl.farbe;
                Color c = JColorChooser.showDialog(null, "Farbauswahl", c1);
                c1 = null;
                if (c != null) {
                    tablinkfl.farbe = c;
                    int a = c.getRed();
                    String rstr = Integer.toString(a, 16);
                    if (rstr.length() == 1) {
                        rstr = "0" + rstr;
                    }
                    int b = c.getGreen();
                    String gstr = Integer.toString(b, 16);
                    if (gstr.length() == 1) {
                        gstr = "0" + gstr;
                    }
                    int cc = c.getBlue();
                    String bstr = Integer.toString(cc, 16);
                    if (bstr.length() == 1) {
                        bstr = "0" + bstr;
                    }
                    schriftlinkstabelle = rstr + gstr + bstr;
                    ColorSwatch2 sw = new ColorSwatch2(c);
                    tablinkfl.setIcon(sw);
                    // Only the middle column shows link text.
                    vorschau3.setForeground(tablinkfl.farbe);
                }
            }
        });
        c2p.gridy = zeile;
        c2p.gridx = 1;
        c2p.gridwidth = 1;
        c2p.gridheight = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 10, 0, 0);
        gridbag2p.setConstraints(tablinkfl, c2p);
        e2p.add(tablinkfl);
        {
            // Empty column with weightx 1.0 that takes the spare width, keeping the label and
            // swatch columns packed on the left.
            Box bs2 = Box.createHorizontalBox();
            bs2.add(Box.createHorizontalGlue());
            c2p.gridx = 2;
            c2p.gridy = zeile;
            c2p.gridwidth = 1;
            c2p.fill = GridBagConstraints.BOTH;
            // weightx 1.0 lets this empty column take all spare width, which keeps columns 0 and 1
            // at their preferred width on the left. Because c2p is reused, the checkbox rows below
            // still carry weightx 1.0.
            c2p.weightx = 1.0;
            c2p.anchor = GridBagConstraints.CENTER;
            gridbag2p.setConstraints(bs2, c2p);
            e2p.add(bs2);
        }
        // Optionen HTML-Seiten

        JCheckBox linkcb = new JCheckBox("Farbe für Links \"extern\" definieren", flaglinks);
        linkcb.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                flaglinks = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        zeile++;
        c2p.gridy = zeile;
        c2p.gridx = 0;
        c2p.gridwidth = 2;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.fill = GridBagConstraints.NONE;
        c2p.insets = new Insets(0, 20, 0, 0);
        gridbag2p.setConstraints(linkcb, c2p);
        e2p.add(linkcb);

        JCheckBox linkcb2 = new JCheckBox("Keine Styledefionitionen bei Links einfügen", flaglinks2);
        linkcb2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                flaglinks2 = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        zeile++;
        c2p.gridy = zeile;
        c2p.gridx = 0;
        c2p.gridwidth = 2;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.fill = GridBagConstraints.NONE;
        c2p.insets = new Insets(0, 20, 0, 0);
        gridbag2p.setConstraints(linkcb2, c2p);
        e2p.add(linkcb2);

        e2p.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Tabellengestaltung", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD, 12)),
                e2p.getBorder()));
        //Vorschau
        JPanel e5p = new JPanel();
        JPanel e0p = new JPanel();
        GridBagLayout gridbag0p = new GridBagLayout();
        GridBagConstraints c0p = new GridBagConstraints();
        e0p.setLayout(gridbag0p);

        // Hintergrund Seite
        JLabel lls2 = new JLabel("Hintergrundfarbe      ");
        // zeile keeps counting from the table panel. GridBagLayout gives rows without components
        // no height, so the high row numbers in e0p have no visible effect.
        zeile++;
        c0p.gridy = zeile;
        c0p.gridwidth = 1;
        c0p.anchor = GridBagConstraints.WEST;
        c0p.fill = GridBagConstraints.NONE;
        c0p.insets = new Insets(5, 10, 5, 0);
        c0p.weightx = 0.;
        gridbag0p.setConstraints(lls2, c0p);
        e0p.add(lls2);
        hstra = hintergrundfarbe;
        for (int i = hstra.length(); i < 6; i++) {
            hstra = hstra + "0";
        }
        sstra = hstra.substring(0, 2);
        aa = Integer.parseInt(sstra, 16);
        ba = Integer.parseInt(hstra.substring(2, 4), 16);
        ca = Integer.parseInt(hstra.substring(4, 6), 16);
        calta = new Color(aa, ba, ca);
        ColorSwatch2 seitebacksw = new ColorSwatch2(calta);
        final FLabel seitebackfl = new FLabel(calta);
        seitebackfl.setIcon(seitebacksw);
        seitebackfl.setToolTipText("Farbe ändern (Mausklick)");
        seitebackfl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Color c1 = seitebackfl.farbe;
                Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
                c1 = null;
                if (c != null) {
                    seitebackfl.farbe = c;
                    int a = c.getRed();
                    String rstr = Integer.toString(a, 16);
                    if (rstr.length() == 1) {
                        rstr = "0" + rstr;
                    }
                    int b = c.getGreen();
                    String gstr = Integer.toString(b, 16);
                    if (gstr.length() == 1) {
                        gstr = "0" + gstr;
                    }
                    int cc = c.getBlue();
                    String bstr = Integer.toString(cc, 16);
                    if (bstr.length() == 1) {
                        bstr = "0" + bstr;
                    }
                    hintergrundfarbe = (rstr + gstr + bstr);
                    ColorSwatch2 cw = new ColorSwatch2(c);
                    seitebackfl.setIcon(cw);
                    // e5p is the panel behind the preview table, so the page background colour
                    // shows around the preview.
                    e5p.setBackground(seitebackfl.farbe);
                }
            }
        });
        c0p.gridy = zeile;
        c0p.gridx = 1;
        c0p.gridwidth = 1;
        c0p.gridheight = 1;
        c0p.anchor = GridBagConstraints.WEST;
        c0p.fill = GridBagConstraints.NONE;
        c0p.insets = new Insets(5, 20, 5, 0);
        gridbag0p.setConstraints(seitebackfl, c0p);
        e0p.add(seitebackfl);

        // Hintergrundbild
        JLabel lls2n = new JLabel("Hintergrundbild");
        zeile++;
        c0p.gridy = zeile;
        c0p.gridx = 0;
        c0p.gridwidth = 1;
        c0p.anchor = GridBagConstraints.WEST;
        c0p.insets = new Insets(5, 10, 5, 0);
        c0p.weightx = 0.;
        gridbag0p.setConstraints(lls2n, c0p);
        e0p.add(lls2n);
        JTextField hgbildtf = new JTextField(hintergrundbild, 20);
        hgbildtf.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(FocusEvent e) {
                // hintergrundbild is copied from the field only when the field loses focus,
                // unchanged and as typed.
                hintergrundbild = ((JTextField) e.getSource()).getText();
            }
        });
        c0p.gridy = zeile;
        c0p.gridx = 1;
        c0p.gridwidth = 1;
        c0p.gridheight = 1;
        c0p.anchor = GridBagConstraints.WEST;
        c0p.fill = GridBagConstraints.NONE;
        c0p.insets = new Insets(5, 20, 5, 0);
        gridbag0p.setConstraints(hgbildtf, c0p);
        e0p.add(hgbildtf);

        {
            Box bs0 = Box.createHorizontalBox();
            bs0.add(Box.createHorizontalGlue());
            c0p.gridx = 2;
            c0p.gridy = zeile;
            c0p.gridwidth = 1;
            c0p.fill = GridBagConstraints.BOTH;
            // Empty column with weightx 1.0 that absorbs the spare width, so the label and the
            // text field stay on the left.
            c0p.weightx = 1.0;
            c0p.anchor = GridBagConstraints.CENTER;
            gridbag0p.setConstraints(bs0, c0p);
            e0p.add(bs0);
        }
        e0p.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Allgemeine Seiteneinstellungen", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD, 12)),
                e0p.getBorder()));
        c0.gridx = 0;
        c0.gridy = 0;
        c0.gridwidth = 1;
        c0.fill = GridBagConstraints.BOTH;
        gb0.setConstraints(e0p, c0);
        p0.add(e0p);
        c0.gridx = 0;
        c0.gridy = 1;
        c0.gridwidth = 1;
        gb0.setConstraints(e2p, c0);
        p0.add(e2p);

        GridBagLayout gridbag5p = new GridBagLayout();
        GridBagConstraints c5p = new GridBagConstraints();
        e5p.setLayout(gridbag5p);
        // Sample text for the preview. Each of the three body texts has 27 lines (three blocks of
        // nine), so the rows line up across the columns. vortext3 fills its remaining lines with
        // blanks to keep that count.
        String vortext0;
        vortext0 = " Platz  Prozent   MP    Name                     CP ";
        String vortext1 = "     1     60,30     364,2\n     2     57,23     342,9\n     3     55,00     331,1\n     4     55,00     331,1\n     5     55,00     331,1\n     6     55,00     331,2\n     6     55,00     331,2\n     6     55,00     331,2\n     6     55,00     331,2";
        vortext1 = vortext1 + "\n     1     60,30     364,2\n     2     57,23     342,9\n     3     55,00     331,1\n     4     55,00     331,1\n     5     55,00     331,1\n     6     55,00     331,2\n     6     55,00     331,2\n     6     55,00     331,2\n     6     55,00     331,2";
        vortext1 = vortext1 + "\n     1     60,30     364,2\n     2     57,23     342,9\n     3     55,00     331,1\n     4     55,00     331,1\n     5     55,00     331,1\n     6     55,00     331,2\n     6     55,00     331,2\n     6     55,00     331,2\n     6     55,00     331,2";

        String vortext2 = "  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   ";
        vortext2 = vortext2 + "\n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   ";
        vortext2 = vortext2 + "\n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   ";

        String vortext3 = "150 \n  90 \n  54 \n  32 \n  19 \n  11 \n    7 \n    1 \n    ";
        vortext3 = vortext3 + "\n    \n    \n    \n    \n    \n    \n    \n    \n    ";
        vortext3 = vortext3 + "\n    \n    \n    \n    \n    \n    \n    \n    \n    ";


        e5p.setBackground(seitebackfl.farbe);
        vorschau1.setText(vortext0);
        // All four previews use the same 7-point font, so their lines have equal height and the
        // columns stay aligned.
        vorschau1.setFont(vorschau1.getFont().deriveFont(7f));
        vorschau1.setForeground(kopfhfl.farbe);
        vorschau1.setBackground(kopfbackfl.farbe);
        vorschau2.setFont(vorschau2.getFont().deriveFont(7f));
        vorschau2.setText(vortext1);
        vorschau2.setForeground(tabtexfl.farbe);
        vorschau2.setBackground(tabhfl.farbe);
        vorschau4.setFont(vorschau4.getFont().deriveFont(7f));
        vorschau4.setText(vortext3);
        vorschau4.setForeground(tabtexfl.farbe);
        vorschau4.setBackground(tabhfl.farbe);
        vorschau3.setFont(vorschau3.getFont().deriveFont(7f));
        vorschau3.setText(vortext2);
        vorschau3.setForeground(tablinkfl.farbe);
        vorschau3.setBackground(tabhfl.farbe);
        // The header preview gets all four edges. The body columns get left and bottom, bottom
        // only, and bottom and right. Together with the header's bottom edge they outline one
        // table with no lines between the columns.
        vorschau1.setBorder(BorderFactory.createMatteBorder(tabellerahmen, tabellerahmen, tabellerahmen,
                tabellerahmen, rahmenfl.farbe));
        vorschau2.setBorder(BorderFactory.createMatteBorder(0, tabellerahmen, tabellerahmen,
                0, rahmenfl.farbe));
        vorschau3.setBorder(BorderFactory.createMatteBorder(0, 0, tabellerahmen,
                0, rahmenfl.farbe));
        vorschau4.setBorder(BorderFactory.createMatteBorder(0, 0, tabellerahmen,
                tabellerahmen, rahmenfl.farbe));

        // Abstandhalter um die Vorschau
        JLabel emp0 = new JLabel(" ");
        c5p.gridx = 0;
        c5p.gridy = 0;
        c5p.gridwidth = 4;
        c5p.gridheight = 1;
        c5p.anchor = GridBagConstraints.WEST;
        gridbag5p.setConstraints(emp0, c5p);
        e5p.add(emp0);

        JLabel emp1 = new JLabel("       ");
        c5p.gridx = 0;
        c5p.gridy = 1;
        c5p.gridheight = 3;
        c5p.gridwidth = 1;
        c5p.anchor = GridBagConstraints.WEST;
        gridbag5p.setConstraints(emp1, c5p);
        e5p.add(emp1);

        JLabel emp2 = new JLabel("       ");
        c5p.gridx = 4;
        c5p.gridy = 1;
        c5p.gridheight = 3;
        c5p.gridwidth = 1;
        c5p.anchor = GridBagConstraints.WEST;
        gridbag5p.setConstraints(emp2, c5p);
        e5p.add(emp2);

        JLabel emp3 = new JLabel(" ");
        c5p.gridx = 1;
        c5p.gridy = 3;
        c5p.gridwidth = 3;
        c5p.gridheight = 1;
        c5p.anchor = GridBagConstraints.WEST;
        gridbag5p.setConstraints(emp3, c5p);
        e5p.add(emp3);
        c5p.gridx = 1;
        c5p.gridy = 1;
        c5p.gridwidth = 3;
        c5p.gridheight = 1;
        c5p.anchor = GridBagConstraints.WEST;
        // setConstraints stores its own copy of the constraints for each component, and
        // GridBagLayout looks them up by component when laying out. The order of add calls here
        // therefore changes nothing: vorschau1 gets row 1 spanning three columns and vorschau2
        // gets row 2, column 1, whatever order they are added in.
        gridbag5p.setConstraints(vorschau1, c5p);
        e5p.add(vorschau2);
        c5p.gridx = 1;
        c5p.gridy = 2;
        c5p.gridwidth = 1;
        gridbag5p.setConstraints(vorschau2, c5p);
        e5p.add(vorschau1);
        c5p.gridx = 2;
        c5p.gridy = 2;
        c5p.gridwidth = 1;
        gridbag5p.setConstraints(vorschau3, c5p);
        e5p.add(vorschau3);
        c5p.gridx = 3;
        c5p.gridy = 2;
        c5p.gridwidth = 1;
        gridbag5p.setConstraints(vorschau4, c5p);
        e5p.add(vorschau4);
        JPanel e5p0 = new JPanel();
        e5p0.add(e5p);
        e5p0.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Vorschau", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD, 12)),
                e5p0.getBorder()));
        c0.gridx = 1;
        c0.gridy = 0;
        // The preview spans rows 0 and 1 of column 1, beside the general page settings and the
        // table panel. c0 still has fill BOTH from the first panel.
        c0.gridheight = 2;
        gb0.setConstraints(e5p0, c0);
        p0.add(e5p0);
        {
            JPanel e3p = new JPanel();
            GridBagLayout gridbag3p = new GridBagLayout();
            GridBagConstraints c3p = new GridBagConstraints();
            e3p.setLayout(gridbag3p);
            // Option ausgewaehlter HTML-Generator
            // Linke Spalte Paare
            JCheckBox cb0 = new JCheckBox("Teilnehmerliste", flagspaar[0]);
            cb0.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    flagspaar[0] = ((JCheckBox) e.getSource()).isSelected();
                }
            });
            c3p.gridx = 0;
            c3p.gridy = 0;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb0, c3p);
            e3p.add(cb0);

            JCheckBox cb1 = new JCheckBox("Ergebnisliste", flagspaar[1]);
            cb1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    flagspaar[1] = ((JCheckBox) e.getSource()).isSelected();
                }
            });
            c3p.gridx = 0;
            c3p.gridy = 1;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb1, c3p);
            e3p.add(cb1);

            JCheckBox cb2 = new JCheckBox("Privatscores", flagspaar[2]);
            cb2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    flagspaar[2] = ((JCheckBox) e.getSource()).isSelected();
                }
            });
            c3p.gridx = 0;
            c3p.gridy = 2;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb2, c3p);
            e3p.add(cb2);

            // cb6 is created before cb31 because the listener of cb31 has to capture it. The
            // listener of cb6 is attached further down, once cb31 exists.
            final JCheckBox cb6 = new JCheckBox("ToolTips", flagspaar[8]);

            JCheckBox cb21 = new JCheckBox("eine Datei je Paar", flagspaar[3]);
            cb21.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    flagspaar[3] = ((JCheckBox) e.getSource()).isSelected();
                }
            });
            // Placed beside Privatscores in row 2, spanning columns 1 and 2.
            c3p.gridx = 1;
            c3p.gridy = 2;
            c3p.gridwidth = 2;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb21, c3p);
            e3p.add(cb21);


            JCheckBox cb3 = new JCheckBox("Boardzettel", flagspaar[4]);
            cb3.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    flagspaar[4] = ((JCheckBox) e.getSource()).isSelected();
                }
            });
            c3p.gridx = 0;
            c3p.gridy = 3;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb3, c3p);
            e3p.add(cb3);
            final JCheckBox cb31 = new JCheckBox("eine Datei je Board", flagspaar[5]);
            cb31.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    flagspaar[5] = ((JCheckBox) e.getSource()).isSelected();
                    if (!flagspaar[5]) {
                        // setSelected fires no ActionListener, so flagspaar[8] has to be cleared
                        // here by hand. ToolTips only stay on while "eine Datei je Board" is on.
                        cb6.setSelected(false);
                        flagspaar[8] = false;
                    }
                }
            });
            c3p.gridx = 1;
            c3p.gridy = 3;
            c3p.gridwidth = 2;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb31, c3p);
            e3p.add(cb31);

            JCheckBox cb4 = new JCheckBox("Verteilungen", flagspaar[6]);
            cb4.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    flagspaar[6] = ((JCheckBox) e.getSource()).isSelected();
                }
            });

            c3p.gridx = 0;
            c3p.gridy = 5;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb4, c3p);
            e3p.add(cb4);

            final JCheckBox cb4a = new JCheckBox("DoubleDummyAnalyse", flagspaar[10]);
            cb4a.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    flagspaar[10] = ((JCheckBox) e.getSource()).isSelected();
                }
            });

            c3p.gridx = 0;
            c3p.gridy = 6;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb4a, c3p);
            e3p.add(cb4a);

            JCheckBox cb5 = new JCheckBox("Dateianhänge", flagspaar[7]);
            cb5.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    flagspaar[7] = ((JCheckBox) e.getSource()).isSelected();
                }
            });
            c3p.gridx = 0;
            c3p.gridy = 7;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb5, c3p);
            e3p.add(cb5);

            cb6.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    flagspaar[8] = ((JCheckBox) e.getSource()).isSelected();
                    if (flagspaar[8]) {
                        // This is the same coupling from the other side. Turning ToolTips on
                        // forces flagspaar[5] on, again written by hand because setSelected raises
                        // no action event.
                        cb31.setSelected(true);
                        flagspaar[5] = true;
                    }
                }
            });
            c3p.gridx = 0;
            c3p.gridy = 8;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb6, c3p);
            e3p.add(cb6);

            JCheckBox cb7 = new JCheckBox("\"Interne\" Links", flagspaar[9]);
            cb7.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    flagspaar[9] = ((JCheckBox) e.getSource()).isSelected();
                }
            });
            c3p.gridx = 0;
            c3p.gridy = 9;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb7, c3p);
            e3p.add(cb7);

            JLabel vornam = new JLabel("Vorgaben für \"Namen ausblenden\"");
            c3p.gridx = 0;
            // Rows 10 to 12 hold the name-hiding defaults. Row 4 has no component and therefore no
            // height.
            c3p.gridy = 10;
            c3p.gridwidth = 3;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            c3p.insets = new Insets(5, 0, 0, 0);
            gridbag3p.setConstraints(vornam, c3p);
            e3p.add(vornam);

            JCheckBox vorpro = new JCheckBox("Ausblenden bei weniger als", flagspaar[11]);
            vorpro.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    flagspaar[11] = ((JCheckBox) e.getSource()).isSelected();
                }
            });
            c3p.gridx = 0;
            c3p.gridy = 11;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            c3p.insets = new Insets(0, 0, 0, 0);
            gridbag3p.setConstraints(vorpro, c3p);
            e3p.add(vorpro);

            final WholeNumberField vorprofld = new WholeNumberField(ausblendpro, 3);
            vorprofld.addFocusListener(new java.awt.event.FocusAdapter() {

                public void focusLost(FocusEvent fe) {
                    WholeNumberField hf = (WholeNumberField) fe.getSource();
                    int help = hf.getValue();
                    // Only 11 to 89 is accepted. A value such as 10 or 90 puts the previous
                    // ausblendpro back into the field and leaves the setting unchanged.
                    if (help <= 10 || help >= 90) {
                        hf.setValue(ausblendpro);
                    } else {
                        ausblendpro = hf.getValue();
                    }
                }
            });
            c3p.gridx = 1;
            c3p.gridy = 11;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(vorprofld, c3p);
            e3p.add(vorprofld);

            JLabel vorpro2 = new JLabel("Prozent");
            c3p.gridx = 2;
            c3p.gridy = 11;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(vorpro2, c3p);
            e3p.add(vorpro2);

            JCheckBox vorplatz = new JCheckBox("Ausblenden der letzten", flagspaar[12]);
            vorplatz.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    flagspaar[12] = ((JCheckBox) e.getSource()).isSelected();
                }
            });
            c3p.gridx = 0;
            c3p.gridy = 12;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(vorplatz, c3p);
            e3p.add(vorplatz);

            final WholeNumberField vorplatzfld = new WholeNumberField(ausblendplatz, 3);
            vorplatzfld.addFocusListener(new java.awt.event.FocusAdapter() {

                public void focusLost(FocusEvent fe) {
                    WholeNumberField hf = (WholeNumberField) fe.getSource();
                    int help = hf.getValue();
                    // Only 1 to 9 places are accepted. 0 or 10 and above restore the previous
                    // ausblendplatz in the field.
                    if (help <= 0 || help >= 10) {
                        hf.setValue(ausblendplatz);
                    } else {
                        ausblendplatz = hf.getValue();
                    }
                }
            });
            c3p.gridx = 1;
            c3p.gridy = 12;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(vorplatzfld, c3p);
            e3p.add(vorplatzfld);

            JLabel vorplatz2 = new JLabel("Plätze");
            c3p.gridx = 2;
            c3p.gridy = 12;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(vorplatz2, c3p);
            e3p.add(vorplatz2);

            e3p.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder(
                    BorderFactory.createEtchedBorder(),
                    "Ausgabevoreinstellungen Paarturniere", TitledBorder.LEADING, TitledBorder.TOP,
                    new Font("Arial", Font.BOLD, 12)),
                    e3p.getBorder()));
            c0.gridx = 0;
            c0.gridy = 2;
            c0.gridwidth = 1;
            // gridheight must go back to 1 here. Otherwise the pair panel would inherit the
            // two-row span of the preview.
            c0.gridheight = 1;
            c0.anchor = GridBagConstraints.NORTHWEST;
            gb0.setConstraints(e3p, c0);
            p0.add(e3p);
        }
        // Rechte Spalte Teams
        JPanel e4p = new JPanel();
        GridBagLayout gridbag4p = new GridBagLayout();
        GridBagConstraints c4p = new GridBagConstraints();
        e4p.setLayout(gridbag4p);
        JCheckBox cb10 = new JCheckBox("Teilnehmerliste", flagsteam[0]);
        cb10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flagsteam[0] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 0;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb10, c4p);
        e4p.add(cb10);

        JCheckBox cb11 = new JCheckBox("Ergebnisliste", flagsteam[1]);
        cb11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flagsteam[1] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 1;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb11, c4p);
        e4p.add(cb11);

        JCheckBox cb11b = new JCheckBox("Butlerwertung", flagsteam[12]);
        cb11b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flagsteam[12] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 1;
        c4p.gridy = 1;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb11b, c4p);
        e4p.add(cb11b);

        JCheckBox cb11c = new JCheckBox("+ Durchgangsergebnisse", flagsteam[13]);
        cb11c.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flagsteam[13] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 2;
        c4p.gridwidth = 2;
        // The indent of 20 marks this box as a sub-option of Ergebnisliste. The insets go back to
        // 0 on the next row.
        c4p.insets = new Insets(0, 20, 0, 0);
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb11c, c4p);
        e4p.add(cb11c);

        JCheckBox cb12 = new JCheckBox("Kampfergebnisse", flagsteam[2]);
        cb12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flagsteam[2] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 3;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        c4p.insets = new Insets(0, 0, 0, 0);
        gridbag4p.setConstraints(cb12, c4p);
        e4p.add(cb12);

        JCheckBox cb121 = new JCheckBox("zusätzliche Cross-Table", flagsteam[3]);
        cb121.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flagsteam[3] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 1;
        c4p.gridy = 3;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb121, c4p);
        e4p.add(cb121);

        JCheckBox cb122 = new JCheckBox("\"Teamzettel\"", flagsteam[4]);
        cb122.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flagsteam[4] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 4;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb122, c4p);
        e4p.add(cb122);

        JCheckBox cb123 = new JCheckBox("\"Teamhistory\"", flagsteam[5]);
        cb123.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flagsteam[5] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 5;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb123, c4p);
        e4p.add(cb123);

        JCheckBox cb13 = new JCheckBox("Boardzettel", flagsteam[6]);
        cb13.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flagsteam[6] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 6;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb13, c4p);
        e4p.add(cb13);

        // cb16 is created early for the same reason as cb6: the listener of cb131 needs it
        // already.
        final JCheckBox cb16 = new JCheckBox("ToolTips", flagsteam[10]);

        final JCheckBox cb131 = new JCheckBox("eine Datei je Board", flagsteam[7]);
        cb131.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                flagsteam[7] = ((JCheckBox) e.getSource()).isSelected();
                if (!flagsteam[7]) {
                    // Team variant of the same rule: switching off "eine Datei je Board"
                    // (flagsteam[7]) also clears ToolTips (flagsteam[10]). The flag is written
                    // explicitly because setSelected fires no action event.
                    cb16.setSelected(false);
                    flagsteam[10] = false;
                }
            }
        });
        c4p.gridx = 1;
        c4p.gridy = 6;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb131, c4p);
        e4p.add(cb131);

        JCheckBox cb14 = new JCheckBox("Verteilungen", flagsteam[8]);
        cb14.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                flagsteam[8] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 7;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb14, c4p);
        e4p.add(cb14);

        final JCheckBox cb14a = new JCheckBox("DoubleDummyAnalyse", flagsteam[14]);
        cb14a.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                flagsteam[14] = ((JCheckBox) e.getSource()).isSelected();
            }
        });

        JCheckBox cb15 = new JCheckBox("Dateianhänge", flagsteam[9]);
        cb15.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                flagsteam[9] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        // cb14a goes in row 8 and cb15 in row 9, although cb15 was created first. Placement
        // follows gridy, not creation order.
        c4p.gridx = 0;
        c4p.gridy = 8;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb14a, c4p);
        e4p.add(cb14a);

        c4p.gridx = 0;
        c4p.gridy = 9;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb15, c4p);
        e4p.add(cb15);

        cb16.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                flagsteam[10] = ((JCheckBox) e.getSource()).isSelected();
                if (flagsteam[10]) {
                    // Turning team ToolTips on forces flagsteam[7] and its checkbox on. The two
                    // flags must be kept consistent in both listeners.
                    cb131.setSelected(true);
                    flagsteam[7] = true;
                }
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 10;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb16, c4p);
        e4p.add(cb16);

        JCheckBox cb17 = new JCheckBox("Interne Links", flagsteam[11]);
        cb17.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                flagsteam[11] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 11;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb17, c4p);
        e4p.add(cb17);

        e4p.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Ausgabevoreinstellungen Teamturniere", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD, 12)),
                e4p.getBorder()));
        c0.gridx = 1;
        c0.gridy = 2;
        c0.gridwidth = 1;
        gb0.setConstraints(e4p, c0);
        p0.add(e4p);


        JPanel e5pn = new JPanel();
        GridBagLayout gridbag5pn = new GridBagLayout();
        GridBagConstraints c5pn = new GridBagConstraints();
        e5pn.setLayout(gridbag5pn);
        // Zeichensatz

        JLabel cboxl = new JLabel("Zeichensatzccodierung: ");
        c5pn.gridx = 0;
        c5pn.gridy = 0;
        c5pn.gridwidth = 1;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.NONE;
        gridbag5pn.setConstraints(cboxl, c5pn);
        e5pn.add(cboxl);
        Vector<String> hv = new Vector<>();
        hv.add("UTF-8");
        hv.add("iso-8859-1");
        // The stored charset is added to the list when it is neither of the two defaults, so the
        // current value appears among the choices.
        if (!hv.contains(charset)) {
            hv.add(charset);
        }
        JComboBox chscb = new JComboBox();
        for (int i = 0; i < hv.size(); i++) {
            chscb.addItem(hv.elementAt(i));
        }
        // Editable, so any encoding name can be typed. For an editable box, getSelectedItem in the
        // listener returns the typed text.
        chscb.setEditable(true);
        chscb.setSelectedItem(charset);
        chscb.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                charset = (String) ((JComboBox) e.getSource()).getSelectedItem();
            }
        });
        c5pn.gridx = 1;
        c5pn.gridy = 0;
        c5pn.gridwidth = 1;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.HORIZONTAL;
        gridbag5pn.setConstraints(chscb, c5pn);
        e5pn.add(chscb);

        //Linkverknuepfung zum naechsten Board im Boardzettel
        JCheckBox cb31a = new JCheckBox("Link auf nächstes Board in Boardzetteln einfügen", flaglinks3);
        cb31a.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                flaglinks3 = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c5pn.gridx = 0;
        c5pn.gridy = 1;
        c5pn.gridwidth = 2;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.HORIZONTAL;
        gridbag5pn.setConstraints(cb31a, c5pn);
        e5pn.add(cb31a);

        //Inhaltsverzeichnis
        final JCheckBox inhl = new JCheckBox("Inhaltsverzeichnis", seitenanzeige[0]);
        c5pn.gridx = 2;
        c5pn.gridy = 0;
        c5pn.gridwidth = 2;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.HORIZONTAL;
        // This left inset carries over to inhr[0] below. inhr[1] resets it to 0.
        c5pn.insets = new Insets(0, 10, 0, 0);
        gridbag5pn.setConstraints(inhl, c5pn);
        e5pn.add(inhl);
        inhl.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                seitenanzeige[0] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        // Index 0 is "Rechts" and index 1 is "Links". inhseite stores that index, so a value other
        // than 0 or 1 makes the selection below throw.
        JRadioButton[] inhr = new JRadioButton[2];
        inhr[0] = new JRadioButton("Rechts");
        c5pn.gridx = 2;
        c5pn.gridy = 1;
        c5pn.gridwidth = 1;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.HORIZONTAL;
        gridbag5pn.setConstraints(inhr[0], c5pn);
        e5pn.add(inhr[0]);
        inhr[1] = new JRadioButton("Links");
        c5pn.gridx = 3;
        c5pn.gridy = 1;
        c5pn.gridwidth = 1;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.HORIZONTAL;
        c5pn.insets = new Insets(0, 0, 0, 0);
        gridbag5pn.setConstraints(inhr[1], c5pn);
        e5pn.add(inhr[1]);
        ButtonGroup inhrgr = new ButtonGroup();
        inhrgr.add(inhr[0]);
        inhrgr.add(inhr[1]);
        // This runs before the listeners are attached, and setSelected fires no action event
        // anyway, so inhseite is not rewritten here.
        inhr[inhseite].setSelected(true);
        inhr[0].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // The ButtonGroup keeps one button selected. inhseite only changes when this
                // button is the one selected.
                if (((JRadioButton) e.getSource()).isSelected()) {
                    inhseite = 0;
                }
            }
        });
        inhr[1].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (((JRadioButton) e.getSource()).isSelected()) {
                    inhseite = 1;
                }
            }
        });

        //Haupttitel
        final JCheckBox titell = new JCheckBox("\"Haupt\"-Überschrift", seitenanzeige[1]);
        c5pn.gridx = 4;
        c5pn.gridy = 0;
        c5pn.gridwidth = 1;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.HORIZONTAL;
        c5pn.insets = new Insets(0, 10, 0, 0);
        gridbag5pn.setConstraints(titell, c5pn);
        e5pn.add(titell);
        titell.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                seitenanzeige[1] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        final JCheckBox titell2 = new JCheckBox("als eigene Datei", seitenanzeige[2]);
        c5pn.gridx = 4;
        c5pn.gridy = 1;
        c5pn.gridwidth = 1;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.HORIZONTAL;
        // The indent of 20 places "als eigene Datei" under its heading checkbox. The next heading
        // goes back to 10.
        c5pn.insets = new Insets(0, 20, 0, 0);
        gridbag5pn.setConstraints(titell2, c5pn);
        e5pn.add(titell2);
        titell2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                seitenanzeige[2] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        //Untertitel
        final JCheckBox unterl = new JCheckBox("\"Seiten\"-Überschrift", seitenanzeige[3]);
        c5pn.gridx = 5;
        c5pn.gridy = 0;
        c5pn.gridwidth = 1;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.HORIZONTAL;
        c5pn.insets = new Insets(0, 10, 0, 0);
        gridbag5pn.setConstraints(unterl, c5pn);
        e5pn.add(unterl);
        unterl.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                seitenanzeige[3] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        final JCheckBox unterl2 = new JCheckBox("als eigene Datei", seitenanzeige[4]);
        c5pn.gridx = 5;
        c5pn.gridy = 1;
        c5pn.gridwidth = 1;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.HORIZONTAL;
        c5pn.insets = new Insets(0, 20, 0, 0);
        gridbag5pn.setConstraints(unterl2, c5pn);
        e5pn.add(unterl2);
        unterl2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                seitenanzeige[4] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        e5pn.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Sonstige Einstellungen", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD, 12)),
                e5pn.getBorder()));
        c0.gridx = 0;
        c0.gridy = 3;
        c0.gridwidth = 2;
        gb0.setConstraints(e5pn, c0);
        p0.add(e5pn);
        {
            Box b = Box.createVerticalBox();
            b.add(Box.createGlue());
            c0.gridx = 0;
            c0.gridy = 4;
            c0.gridwidth = 2;

            c0.fill = GridBagConstraints.BOTH;
            // weighty 1.0 on this empty box takes all spare height, which keeps the panels above
            // it at the top of the scroll pane.
            c0.weighty = 1.0;
            c0.anchor = GridBagConstraints.CENTER;
            gb0.setConstraints(b, c0);
            p0.add(b);
        }

        return new JScrollPane(p0);
    }
}
