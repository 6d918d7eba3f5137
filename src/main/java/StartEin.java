/*
 * Shows an editable grid of start positions for the current class: table colour, direction
 * ("als"), remarks and table row, per pair group and per round. The constructor takes the
 * tournament and the class from the parent window, and setcont copies klasse.einteilung into the
 * parallel arrays eint, col and tischreihenr. setcont then builds the headers and one of two
 * grids: geteinteilung2 when the current round's movesystem is 2, otherwise geteinteilung. In
 * geteinteilung, listeners write edits into the arrays, and OK copies them back into
 * klasse.einteilung only when dirty is set. In geteinteilung2, listeners write straight into each
 * round's sessioninfo objects, so those edits stay on the objects whether the frame closes with OK
 * or Cancel.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultFocusManager;
import javax.swing.JColorChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class StartEin extends JInternalFrame {

    Font f2 = new Font("Arial", Font.BOLD, 17);
    Font f3 = new Font("Arial", Font.PLAIN, 16);
    Container contpane;
    PaarTurnierFenster parent;
    Turnier turnier;
    /**
     * The first index selects the kind of text, the second the pair group (blocks of 100 pair
     * numbers) and the third the round. It is sized anzgr by anzd in setcont, and cells that
     * setcont does not fill stay null.
     */
    String[][][] eint; // 0: Tischfarbe 1: Richtung 2: Bemerkungen
    /**
     * Background colour of each group and round, parallel to eint[0]. Cells with no stored entry
     * stay null.
     */
    Color[][] col;
    /**
     * Table row number per group and round, where 0 means none set. geteinteilung displays 0 as -1
     * and stores any negative entry back as 0.
     */
    int[][] tischreihenr;
    /**
     * Target of the Ctrl+Shift+C/V colour shortcuts. Listeners replace it with the field that last
     * gained focus, and both builders start it at the colour field of round 1 in group 0.
     */
    JTextField tfsel = null;
    DefaultFocusManager fm;
    /**
     * Set by any listener whose new value differs from the old one. The OK button writes the
     * arrays back only when this is true.
     */
    boolean dirty = false;
    /**
     * Number of groups: the larger of the name-list count and the stored einteilung count, so the
     * arrays can hold every existing group.
     */
    int anzgr = 0;
    int aktklasse;
    Klasse klasse;
    /**
     * Colour held by Ctrl+Shift+C for a later Ctrl+Shift+V. It is one value shared by every colour
     * field in the frame.
     */
    Color savecol = Color.white;

    /**
     * The class is picked by its number minus the tournament's lowest class number. For example,
     * aktKlasse 3 with minKlasse 1 gives element 2.
     */
    StartEin(PaarTurnierFenster frame) {
        super(" Startpositionen", true, true, true, true);
        parent = frame;
        turnier = parent.turnier;
        aktklasse = parent.aktKlasse;
        klasse = parent.klasse.elementAt(aktklasse - parent.turnier.minKlasse);
        fm = new DefaultFocusManager();
        // Must run after klasse is set, because it sizes the arrays from the class data.
        setcont();
    }

    private void setcont() {
        anzgr = Math.max(klasse.namen.size(), klasse.einteilung.size());
        // The round dimension takes the larger of the class's round count and the longest stored
        // vector. With 6 rounds and one stored vector of 7 entries, anzd is 7, so copying never
        // overruns.
        int anzd = klasse.durchgaenge;
        for (int i = 0; i < klasse.einteilung.size(); i++) {
            Vector v = (Vector) klasse.einteilung.elementAt(i);
            anzd = Math.max(anzd, v.size());
        }
        eint = new String[3][anzgr][anzd];
        col = new Color[anzgr][anzd];
        tischreihenr = new int[anzgr][anzd];
        // Only the first durchgaenge rounds get empty strings here. Extra stored rounds are filled
        // by the copy loop below.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < anzgr; j++) {
                for (int k = 0; k < klasse.durchgaenge; k++) {
                    eint[i][j][k] = "";
                }
            }
        }
        // Each stored entry is an Object[] in the order colour name, direction, Color, remarks,
        // Integer row. Shorter arrays get defaults for the missing parts.
        for (int i = 0; i < klasse.einteilung.size(); i++) {
            Vector v = (Vector) klasse.einteilung.elementAt(i);
            for (int j = 0; j < v.size(); j++) {
                Object[] ob = (Object[]) v.elementAt(j);
                eint[0][i][j] = (String) ob[0];
                eint[1][i][j] = (String) ob[1];
                // A two-element entry is replaced inside klasse.einteilung by a three-element one
                // with white. This normalizes the class data in place, even if the frame is later
                // cancelled.
                if (ob.length > 2) {
                    col[i][j] = (Color) ob[2];
                } else {
                    ob = new Object[3];
                    ob[0] = eint[0][i][j];
                    ob[1] = eint[1][i][j];
                    ob[2] = Color.white;
                    v.setElementAt(ob, j);
                    col[i][j] = Color.white;
                }
                // After the replacement above, ob has length 3, so such entries get empty remarks
                // and row 0.
                if (ob.length > 3) {
                    eint[2][i][j] = (String) ob[3];
                } else {
                    eint[2][i][j] = "";
                }
                if (ob.length > 4) {
                    tischreihenr[i][j] = (Integer) ob[4];
                } else {
                    tischreihenr[i][j] = 0;
                }
            }
        }

        String titel = "";
        String turt = turnier.name + " vom " + parent.datumstring;
        JLabel kopfl1 = new JLabel(turt, JLabel.CENTER);
        kopfl1.setFont(f2);
        int contentzeile = 0;
        contpane = getContentPane();
        contpane.setLayout(new BoxLayout(contpane, BoxLayout.Y_AXIS));
        JPanel contentpane = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        contentpane.setLayout(gridbag);
        contpane.add(kopfl1);
        JLabel kopfl2 = new JLabel("Startpositionen " + klasse.bezeichnung, JLabel.CENTER);
        // When the tournament has only one class, the class designation is left out of the
        // heading.
        if (parent.turnier.maxKlasse == 1) {
            kopfl2 = new JLabel("Startpositionen", JLabel.CENTER);
        }
        kopfl2.setFont(f2);
        contpane.add(kopfl2);

        // The movesystem of the currently selected round decides the layout for the whole grid,
        // across all rounds.
        PaarDurchgangNeu6 pdgn = (PaarDurchgangNeu6) klasse.paardurchgang.elementAt(parent.aktDurchgang);
        JPanel einpane = null;
        if (pdgn.movesystem == 2) {
            einpane = geteinteilung2();
        } else {
            einpane = geteinteilung();
        }
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.gridx = 0;
        c.gridy = contentzeile;
        c.gridwidth = 1;
        gridbag.setConstraints(einpane, c);
        contentpane.add(einpane);

        // Only the grid scrolls. The title labels above it and the buttons below it stay fixed.
        contpane.add(new JScrollPane(contentpane));
        JPanel buttonpane = getbuttons();

        contpane.add(buttonpane);
    }

    /**
     * Lays out column 0 with round numbers, column 1 with mini-session numbers, and then four
     * columns per group from gridx 2. Row 0 holds group headers and row 1 column titles. Every
     * editor binds to the sessioninfo of one round, group and mini session, and changes it
     * directly.
     */
    private JPanel geteinteilung2() {
        JPanel schp = new JPanel();
        GridBagLayout gridbagein = new GridBagLayout();
        GridBagConstraints cein = new GridBagConstraints();
        schp.setLayout(gridbagein);

        JLabel dgl = new JLabel(" Durchgang ", JLabel.CENTER);
        cein.fill = GridBagConstraints.HORIZONTAL;
        cein.weightx = 1.0;
        cein.gridx = 0;
        cein.gridy = 1;
        cein.gridwidth = 1;
        gridbagein.setConstraints(dgl, cein);
        schp.add(dgl);

        JLabel dgsl = new JLabel(" MiniSession ", JLabel.CENTER);
        cein.fill = GridBagConstraints.HORIZONTAL;
        cein.weightx = 1.0;
        cein.gridx = 1;
        cein.gridy = 1;
        cein.gridwidth = 1;
        gridbagein.setConstraints(dgsl, cein);
        schp.add(dgsl);

        // Each round takes as many rows as its group with the most mini sessions. For example, 3
        // mini sessions in round 1 fill rows 2 to 4, and round 2 then starts at row 5.
        int zeilenindex = 1;
        int anzgruppen = 0;
        for (int i = 0; i < klasse.durchgaenge; i++) {
            zeilenindex++;
            JLabel dg1l = new JLabel("" + (i + 1), JLabel.CENTER);
            cein.fill = GridBagConstraints.HORIZONTAL;
            cein.weightx = 1.0;
            cein.gridx = 0;
            cein.gridy = zeilenindex;
            cein.gridwidth = 1;
            gridbagein.setConstraints(dg1l, cein);
            schp.add(dg1l);

            // Rounds are read from index 1 upward in paardurchgang, so round i+1 belongs to loop
            // index i.
            PaarDurchgangNeu6 pdgn = (PaarDurchgangNeu6) klasse.paardurchgang.elementAt(i + 1);
            // The group count is the largest number of groups seen in any round. This decides how
            // many four-column blocks are drawn.
            anzgruppen = Math.max(anzgruppen, pdgn.sessiondata.size());
            int anzminisessions = 0;
            for (int j = 0; j < pdgn.sessiondata.size(); j++) {
                anzminisessions = Math.max(anzminisessions, ((Vector) pdgn.sessiondata.elementAt(j)).size());
            }
            int zeilenindex2 = zeilenindex;
            for (int j = 0; j < anzminisessions; j++) {
                JLabel dgs1l = new JLabel("" + (j + 1), JLabel.CENTER);
                cein.fill = GridBagConstraints.HORIZONTAL;
                cein.weightx = 1.0;
                cein.gridx = 1;
                cein.gridy = zeilenindex2;
                cein.gridwidth = 1;
                gridbagein.setConstraints(dgs1l, cein);
                schp.add(dgs1l);
                zeilenindex2++;
            }
            zeilenindex = zeilenindex2 - 1;
        }

        // The pair range in the header comes from round 1's first mini session in each group. For
        // group 1 with anzpaare 14 it reads "Paare 101 bis 114". Round 1 must therefore have
        // sessiondata for every group counted.
        for (int snr = 0; snr < anzgruppen; snr++) {
            PaarDurchgangNeu6 pdgn0 = (PaarDurchgangNeu6) klasse.paardurchgang.elementAt(1);
            sessioninfo sinf0 = (sessioninfo) ((Vector) pdgn0.sessiondata.elementAt(snr)).elementAt(0);
            JLabel rl = new JLabel("Paare " + (1 + 100 * snr) + " bis " + (sinf0.anzpaare + 100 * snr), JLabel.CENTER);
            rl.setFont(f3);
            cein.fill = GridBagConstraints.HORIZONTAL;
            cein.weightx = 1.0;
            cein.gridx = 2 + snr * 4;
            cein.gridy = 0;
            cein.gridwidth = 4;
            gridbagein.setConstraints(rl, cein);
            schp.add(rl);

            JLabel rtl1 = new JLabel("Tischreihe", JLabel.CENTER);
            cein.fill = GridBagConstraints.HORIZONTAL;
            cein.weightx = 1.0;
            cein.gridx = 2 + snr * 4;
            cein.gridy = 1;
            cein.gridwidth = 1;
            gridbagein.setConstraints(rtl1, cein);
            schp.add(rtl1);
            JLabel rl1 = new JLabel("Tischfarbe", JLabel.CENTER);
            cein.fill = GridBagConstraints.HORIZONTAL;
            cein.weightx = 1.0;
            cein.gridx = 3 + snr * 4;
            cein.gridy = 1;
            cein.gridwidth = 1;
            gridbagein.setConstraints(rl1, cein);
            schp.add(rl1);
            JLabel rl2 = new JLabel("als", JLabel.CENTER);
            cein.fill = GridBagConstraints.HORIZONTAL;
            cein.weightx = 1.0;
            cein.gridx = 4 + snr * 4;
            cein.gridy = 1;
            cein.gridwidth = 1;
            gridbagein.setConstraints(rl2, cein);
            schp.add(rl2);
            JLabel rl3 = new JLabel("Bemerkungen", JLabel.CENTER);
            cein.fill = GridBagConstraints.HORIZONTAL;
            cein.weightx = 1.0;
            cein.gridx = 5 + snr * 4;
            cein.gridy = 1;
            cein.gridwidth = 1;
            gridbagein.setConstraints(rl3, cein);
            schp.add(rl3);
            // Rows start below the column titles. Each mini session of a round with movestat set,
            // and with data for this group, takes the next row; other rounds add no row.
            int zeile = 1;

            int k = snr;
            for (int i = 0; i < klasse.durchgaenge; i++) {
                PaarDurchgangNeu6 pdgn = (PaarDurchgangNeu6) klasse.paardurchgang.elementAt(i + 1);
                if (pdgn.movestat && pdgn.sessiondata.size() > snr) {
                    for (int minisession = 0; minisession < ((Vector) pdgn.sessiondata.elementAt(snr)).size(); minisession++) {
                        sessioninfo sinf = (sessioninfo) ((Vector) pdgn.sessiondata.elementAt(snr)).elementAt(minisession);

                        int j = i;
                        zeile++;

                        // Rows 1 to 8 get the letters A to H. Above 8 the offset grows by one, so
                        // row 9 shows "9 (J)" rather than "9 (I)".
                        JLabel trf = new JLabel(sinf.tischreihe + " (" + (char) (65 + sinf.tischreihe - 1) + ")", JLabel.CENTER);
                        if (sinf.tischreihe > 8) {
                            trf.setText(sinf.tischreihe + " (" + (char) (65 + sinf.tischreihe) + ")");
                        }
                        cein.gridx = 2 + snr * 4;
                        cein.gridy = zeile;
                        cein.gridwidth = 1;
                        gridbagein.setConstraints(trf, cein);
                        schp.add(trf);

                        JTextField tf = new JTextField(sinf.tischfarbe, 10);
                        // For these three colour names the text is drawn white.
                        if ("Lila".equals(sinf.tischfarbe) || "Blau".equals(sinf.tischfarbe) || "Rot".equals(sinf.tischfarbe)) {
                            tf.setForeground(Color.white);
                        }
                        tf.setBackground(sinf.tischcolor);

                        cein.gridx = 3 + snr * 4;
                        cein.gridy = zeile;
                        cein.gridwidth = 1;
                        gridbagein.setConstraints(tf, cein);
                        schp.add(tf);
                        if (i == 0 && snr == 0) // Startfokus
                        {
                            tfsel = tf;
                        }

                        // A right click opens the colour chooser with the current colour. A null
                        // result, when the dialog is cancelled, leaves the colour untouched.
                        tf.addMouseListener(new MouseAdapter() {
                            @Override
                            public void mouseClicked(MouseEvent fe) {
                                if (fe.getButton() == fe.BUTTON3) {
                                    Color c = JColorChooser.showDialog(null, "Farbe der Tischreihe", sinf.tischcolor);
                                    if (c != null) {
                                        if (!sinf.tischcolor.equals(c)) {
                                            dirty = true;
                                        }
                                        sinf.tischcolor = c;
                                        tf.setBackground(sinf.tischcolor);
                                    }
                                }
                            }
                        });

                        // On focus loss the typed name is stored in the session. tfsel, which is
                        // this field since it gained focus, is reset to the table colour.
                        tf.addFocusListener(new FocusListener() {
                            @Override
                            public void focusLost(FocusEvent fe) {
                                String str = tf.getText();
                                if (!str.equals(sinf.tischfarbe)) {
                                    dirty = true;
                                }
                                sinf.tischfarbe = tf.getText();
                                tfsel.setBackground(sinf.tischcolor);
                            }

                            @Override
                            public void focusGained(FocusEvent fe) {
                                tfsel = tf;
                            }
                        });
                        // Strg+Umschalt+C kopiert die Farbe, Strg+Umschalt+V fuegt sie ein
                        tf.addKeyListener(new KeyAdapter() {
                            // Ctrl+Shift+C copies tfsel's background into savecol. Ctrl+Shift+V
                            // paints savecol onto tfsel and stores it as this session's colour.
                            // Both consume the key, so no letter is typed.
                            @Override
                            public void keyPressed(KeyEvent ke) {
                                JTextField tfh = (JTextField) ke.getSource();
                                int taste = ke.getKeyCode();
                                if (taste == ke.VK_C && ke.isShiftDown() && ke.isControlDown()) {
                                    ke.consume();
                                    savecol = tfsel.getBackground();
                                }
                                if (taste == ke.VK_V && ke.isShiftDown() && ke.isControlDown()) {
                                    ke.consume();
                                    tfsel.setBackground(savecol);
                                    if (!savecol.equals(sinf.tischcolor)) {
                                        dirty = true;
                                    }
                                    sinf.tischcolor = savecol;
                                }
                            }
                        });

                        // While focused, the direction field is tinted pale yellow, and it returns
                        // to white on focus loss. It becomes tfsel, so the colour shortcuts do not
                        // reach it because only the colour field listens for them.
                        JTextField tf2 = new JTextField(sinf.richtung, 10);
                        cein.gridx = 4 + snr * 4;
                        cein.gridy = zeile;
                        cein.gridwidth = 1;
                        gridbagein.setConstraints(tf2, cein);
                        schp.add(tf2);
                        tf2.addFocusListener(new FocusListener() {
                            @Override
                            public void focusLost(FocusEvent fe) {
                                String str = tf2.getText();
                                if (!str.equals(sinf.richtung)) {
                                    dirty = true;
                                }
                                sinf.richtung = tf2.getText();
                                tfsel.setBackground(Color.white);
                            }

                            @Override
                            public void focusGained(FocusEvent fe) {
                                tfsel = tf2;
                                tfsel.setBackground(new Color(255, 255, 210));
                            }
                        });

                        // Remarks are saved on focus loss only, so text typed into a field that
                        // never loses focus is not stored.
                        JTextField tf3 = new JTextField(sinf.bemerkungen, 10);
                        cein.gridx = 5 + snr * 4;
                        cein.gridy = zeile;
                        cein.gridwidth = 1;
                        gridbagein.setConstraints(tf3, cein);
                        schp.add(tf3);
                        tf3.addFocusListener(new FocusListener() {
                            @Override
                            public void focusLost(FocusEvent fe) {
                                String str = tf3.getText();
                                if (!str.equals(sinf.bemerkungen)) {
                                    dirty = true;
                                }
                                sinf.bemerkungen = tf3.getText();
                            } // end focuslost

                            @Override
                            public void focusGained(FocusEvent fe) {
                            }
                        });
                    }
                }
            }
        }
        return schp;
    }

    /**
     * Builds the grid for the other move systems: one row per round from row 2 and four columns
     * per group from gridx 1. The listeners edit the class-level arrays, which OK later writes
     * back.
     */
    private JPanel geteinteilung() {
        JPanel schp = new JPanel();
        GridBagLayout gridbagein = new GridBagLayout();
        GridBagConstraints cein = new GridBagConstraints();
        schp.setLayout(gridbagein);

        JLabel dgl = new JLabel(" Durchgang ", JLabel.CENTER);
        cein.fill = GridBagConstraints.HORIZONTAL;
        cein.weightx = 1.0;
        cein.gridx = 0;
        cein.gridy = 1;
        cein.gridwidth = 1;
        gridbagein.setConstraints(dgl, cein);
        schp.add(dgl);
        for (int i = 0; i < klasse.durchgaenge; i++) {
            JLabel dg1l = new JLabel("" + (i + 1), JLabel.CENTER);
            cein.fill = GridBagConstraints.HORIZONTAL;
            cein.weightx = 1.0;
            cein.gridx = 0;
            cein.gridy = 2 + i;
            cein.gridwidth = 1;
            gridbagein.setConstraints(dg1l, cein);
            schp.add(dg1l);
        }
        // Stored groups beyond the number of name lists are removed from klasse.einteilung
        // directly. This happens before the loop below, which sizes itself on the trimmed vector.
        for (int snr = klasse.einteilung.size() - 1; snr >= klasse.namen.size(); snr--) {
            klasse.einteilung.remove(snr);
        }

        for (int snr = 0; snr < klasse.einteilung.size(); snr++) {
            // The upper pair number is the name list's size minus one. A list of 15 in group 0
            // gives "Paare 1 bis 14", and in group 1 "Paare 101 bis 114".
            JLabel rl = new JLabel("Paare " + (1 + 100 * snr) + " bis " + (((Vector) klasse.namen.elementAt(snr)).size() - 1 + 100 * snr), JLabel.CENTER);
            rl.setFont(f3);
            // The border has no bottom edge, so it frames the header of the group's four-column
            // block on top, left and right.
            rl.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 1, Color.black));
            cein.fill = GridBagConstraints.HORIZONTAL;
            cein.weightx = 1.0;
            cein.gridx = 1 + snr * 4;
            cein.gridy = 0;
            cein.gridwidth = 4;
            gridbagein.setConstraints(rl, cein);
            schp.add(rl);

            JLabel rl0 = new JLabel("Tischreihe", JLabel.CENTER);
            cein.fill = GridBagConstraints.HORIZONTAL;
            cein.weightx = 1.0;
            cein.gridx = 1 + snr * 4;
            cein.gridy = 1;
            cein.gridwidth = 1;
            gridbagein.setConstraints(rl0, cein);
            schp.add(rl0);
            JLabel rl1 = new JLabel("Tischfarbe", JLabel.CENTER);
            cein.fill = GridBagConstraints.HORIZONTAL;
            cein.weightx = 1.0;
            cein.gridx = 2 + snr * 4;
            cein.gridy = 1;
            cein.gridwidth = 1;
            gridbagein.setConstraints(rl1, cein);
            schp.add(rl1);
            JLabel rl2 = new JLabel("als", JLabel.CENTER);
            cein.fill = GridBagConstraints.HORIZONTAL;
            cein.weightx = 1.0;
            cein.gridx = 3 + snr * 4;
            cein.gridy = 1;
            cein.gridwidth = 1;
            gridbagein.setConstraints(rl2, cein);
            schp.add(rl2);
            JLabel rl3 = new JLabel("Bemerkungen", JLabel.CENTER);
            cein.fill = GridBagConstraints.HORIZONTAL;
            cein.weightx = 1.0;
            cein.gridx = 4 + snr * 4;
            cein.gridy = 1;
            cein.gridwidth = 1;
            gridbagein.setConstraints(rl3, cein);
            schp.add(rl3);
            int zeile = 1;
            // k and j are per-iteration copies of snr and i. The anonymous listeners below use
            // them to address the cell.
            int k = snr;
            for (int i = 0; i < klasse.durchgaenge; i++) {
                int j = i;
                zeile++;

                // A stored row of 0 is displayed as -1.
                ErgebnisField trf = new ErgebnisField(tischreihenr[snr][i], 7, 0);
                if (tischreihenr[snr][i] == 0) {
                    trf.setValue(-1);
                }

                cein.gridx = 1 + snr * 4;
                cein.gridy = zeile;
                cein.gridwidth = 1;
                gridbagein.setConstraints(trf, cein);
                schp.add(trf);

                JTextField tf = new JTextField(eint[0][snr][i], 10);
                tf.setBackground(col[snr][i]);

                cein.gridx = 2 + snr * 4;
                cein.gridy = zeile;
                cein.gridwidth = 1;
                gridbagein.setConstraints(tf, cein);
                schp.add(tf);
                if (i == 0 && snr == 0) // Startfokus
                {
                    tfsel = tf;
                }
                // On focus loss, an entry of 0 is redisplayed as -1 and any negative value is
                // stored as 0. So 5 stores 5, while 0 or -1 both store 0.
                trf.addFocusListener(new FocusListener() {
                    @Override
                    public void focusLost(FocusEvent fe) {
                        int str = trf.getValue();
                        if (str == 0) {
                            trf.setValue(-1);
                        }
                        if (str < 0) {
                            str = 0;
                        }
                        if (str != tischreihenr[k][j]) {
                            dirty = true;
                        }
                        tischreihenr[k][j] = str;
                    }

                    // Focusing the row field makes this row's colour field the shortcut target.
                    @Override
                    public void focusGained(FocusEvent fe) {
                        tfsel = tf;
                    }
                });
                // A right click opens the colour chooser seeded with the stored colour, and a
                // cancelled dialog leaves the cell unchanged.
                tf.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent fe) {
                        if (fe.getButton() == fe.BUTTON3) {
                            Color c = JColorChooser.showDialog(null, "Farbe der Tischreihe", col[k][j]);
                            if (c != null) {
                                if (!c.equals(col[k][j])) {
                                    dirty = true;
                                }
                                col[k][j] = c;
                                tf.setBackground(col[k][j]);
                            }
                        }
                    }
                });

                // The typed colour name goes into eint[0] on focus loss, and dirty is set only if
                // it changed.
                tf.addFocusListener(new FocusListener() {
                    @Override
                    public void focusLost(FocusEvent fe) {
                        String str = tf.getText();
                        if (!str.equals(eint[0][k][j])) {
                            dirty = true;
                        }
                        eint[0][k][j] = tf.getText();
                    }

                    @Override
                    public void focusGained(FocusEvent fe) {
                        tfsel = tf;
                    }
                });
                // Strg+Umschalt+C kopiert die Farbe, Strg+Umschalt+V fuegt sie ein
                tf.addKeyListener(new KeyAdapter() {
                    // Copy reads tfsel's background and paste writes savecol onto tfsel. The value
                    // stored in col is always this row's cell, even though the painted field is
                    // tfsel.
                    @Override
                    public void keyPressed(KeyEvent ke) {
                        JTextField tfh = (JTextField) ke.getSource();
                        int taste = ke.getKeyCode();
                        if (taste == ke.VK_C && ke.isShiftDown() && ke.isControlDown()) {
                            ke.consume();
                            savecol = tfsel.getBackground();
                        }
                        if (taste == ke.VK_V && ke.isShiftDown() && ke.isControlDown()) {
                            ke.consume();
                            tfsel.setBackground(savecol);
                            if (!savecol.equals(col[k][j])) {
                                dirty = true;
                            }
                            col[k][j] = savecol;
                        }
                    }
                });

                // The direction field is tinted pale yellow while focused and reset to white when
                // focus leaves.
                JTextField tf2 = new JTextField(eint[1][snr][i], 10);
                cein.gridx = 3 + snr * 4;
                cein.gridy = zeile;
                cein.gridwidth = 1;
                gridbagein.setConstraints(tf2, cein);
                schp.add(tf2);
                tf2.addFocusListener(new FocusListener() {
                    @Override
                    public void focusLost(FocusEvent fe) {
                        String str = tf2.getText();
                        if (!str.equals(eint[1][k][j])) {
                            dirty = true;
                        }
                        eint[1][k][j] = tf2.getText();
                        tfsel.setBackground(Color.white);
                    }

                    @Override
                    public void focusGained(FocusEvent fe) {
                        tfsel = tf2;
                        tfsel.setBackground(new Color(255, 255, 210));
                    }
                });

                // Remarks go into eint[2] on focus loss.
                JTextField tf3 = new JTextField(eint[2][snr][i], 10);
                cein.gridx = 4 + snr * 4;
                cein.gridy = zeile;
                cein.gridwidth = 1;
                gridbagein.setConstraints(tf3, cein);
                schp.add(tf3);
                tf3.addFocusListener(new FocusListener() {
                    @Override
                    public void focusLost(FocusEvent fe) {
                        String str = tf3.getText();
                        if (!str.equals(eint[2][k][j])) {
                            dirty = true;
                        }
                        eint[2][k][j] = tf3.getText();
                    }

                    @Override
                    public void focusGained(FocusEvent fe) {
                    }
                });
            }
        }

        return schp;
    }

    /**
     * Cancel closes the frame without touching klasse.einteilung. OK rebuilds klasse.einteilung
     * only if something changed, then closes.
     */
    private JPanel getbuttons() {
        JPanel but = new JPanel();
        Button bu = new Button();

        // Closing here drops the edits held in the arrays. Edits made in the mini-session grid are
        // already stored on the sessioninfo objects.
        bu.cancelbutton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        bu.okbutton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The vector is rebuilt from scratch: one entry per name list and one five-element
                // array per round, in the order setcont reads. Stored rounds beyond durchgaenge
                // and groups beyond the name lists are therefore dropped. In the mini-session
                // grid, dirty can also come from session edits, and the vector is then rewritten
                // from the arrays as loaded.
                if (dirty) {
                    klasse.einteilung.clear();
                    for (int j = 0; j < klasse.namen.size(); j++) {
                        Vector<Object[]> v = new Vector<Object[]>();
                        for (int i = 0; i < klasse.durchgaenge; i++) {
                            Object[] ob = new Object[5];
                            ob[0] = eint[0][j][i];
                            ob[1] = eint[1][j][i];
                            ob[2] = col[j][i];
                            ob[3] = eint[2][j][i];
                            ob[4] = tischreihenr[j][i];
                            v.add(ob);
                        }
                        klasse.einteilung.add(v);
                    }
                    // Marks the class as changed in the parent window.
                    parent.dirty[aktklasse] = true;
                }
                dispose();
            }
        });

        but.add(bu.okbutton);
        but.add(bu.cancelbutton);
        return but;
    }

}
