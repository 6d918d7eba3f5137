import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Input frame for one table row's team movement. All settings are written into movedaten and
 * sandmod, and the durchgang lists change only when OK is pressed.
 */
class TeamMovementeingabe extends JInternalFrame {
    TeamDurchgangNeu6 durchgang;
    PaarDurchgangNeu5 pdurchgang;
    TeamTurnierFenster parent;
    /**
     * art packs two values: art % 10 is the movement kind (0 team, 1 Liga, 2 duplicated Howell)
     * and art / 10 is the index of the chosen file. For example, 32 means file 3 of kind 2.
     */
    TeamMovegrunddatenNeu movedaten;
    /**
     * 1-based. The code uses aktTischreihe − 1 as the list index.
     */
    int aktTischreihe; // Tischreihen lfd Nr.
    boolean neu = true;
    private Toolkit toolkit;
    Sandkasten5 sandmod;
    boolean movechanged = false;
    boolean alteteamnrnehmen = false;
    int aktKlasse;
    int maxteamnr;
    /**
     * Set when OK finds zero boards. The boards field then fixes its value the next time it gains
     * focus.
     */
    boolean setkorr = false;

    /**
     * Shows only the icon of the JLabel it is given, never its text. Every item must therefore be
     * a JLabel.
     */
    class ComboBoxRenderer extends JLabel implements ListCellRenderer {
        public ComboBoxRenderer() {
            super();
            setOpaque(true);   //JLabel typically defaults to non-opaque.
            setHorizontalAlignment(SwingConstants.LEFT);
            setVerticalAlignment(SwingConstants.CENTER);
        }

        public java.awt.Component getListCellRendererComponent(
                JList list,
                Object value,   //value to display
                int index,      //cell index
                boolean isSelected,  //is the cell selected
                boolean cellHasFocus) //the list and the cell have the focus
        {

            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            // A non-JLabel item would throw a ClassCastException here.
            Icon icon = ((JLabel) value).getIcon();
            setIcon(icon);

            return this;
        }
    }

    /**
     * Colour sample of 90 × 20 pixels with a one-pixel black frame.
     */
    class ColorSwatch implements Icon {
        public Color curr;

        public ColorSwatch(Color farbe) {
            super();
            curr = farbe;
        }

        /**
         * Needs farbdef[0] to be set before it is called.
         */
        public ColorSwatch() {
            super();
            curr = farbdef[0].farbe;  // Defaulteintrag
        }

        public int getIconWidth() {
            return 90;
        }

        public int getIconHeight() {
            return 20;
        }

        /**
         * The colour fills the inner 88 × 18 area, which leaves the black one-pixel edge.
         */
        public void paintIcon(java.awt.Component c, Graphics g, int x, int y) {
            g.setColor(Color.black);
            g.fillRect(x, y, getIconWidth(), getIconHeight());
            g.setColor(curr);
            g.fillRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
        }
    }

    Vector teamnummern;
    Font f3 = new Font("Arial", Font.PLAIN, 18);
    Vector howdaten;
    Vector howtische; // eigentliche Runden / Tischdaten
    int aktDurchgang;
    Color[] farbe = new Color[9];
    Farbdef[] farbdef = new Farbdef[17];
    Vector tische = new Vector();
    KlasseNeu3 klasse;

    String movename = "";
    int modus = 0;
    JLabel trl;
    /**
     * True only while the stored selection is being restored during setup.
     */
    boolean first;
    boolean moveneu = false;
    boolean bdnrfortlaufend = false;

    /**
     * Builds and shows the non-modal input dialog. The listeners below update movedaten as each
     * field changes.
     */
    public void getMovement() {
        JPanel einpane = new JPanel();

        JPanel linksoben = new JPanel();
        GridBagLayout gridbaglo = new GridBagLayout();
        GridBagConstraints clo = new GridBagConstraints();
        linksoben.setLayout(gridbaglo);
        JList datbesch = new JList();

        System.out.println("Movedaten.art:" + movedaten.art + "Parent:" + parent.art);
        // bei Ligaturnier nur Liga-Movements
        if (parent.turnier.art.equals("Liga")) {
            // A Liga tournament accepts only kind 1. Any other kind is replaced by art 1, which is
            // kind 1 with file index 0.
            if (movedaten.art % 10 != 1) {
                movedaten.art = 1;
            }
        }
        // File index from the packed art. For example, art 21 gives datnr 2 and kind 1.
        int datnr = movedaten.art / 10;
        JPanel rechtsunten2 = new JPanel();
        // The sandbox panel is shown only for an odd table count. The table listener toggles it
        // again for Liga when the count changes.
        if (movedaten.tische % 2 == 0) {
            rechtsunten2.setVisible(false);
        } else {
            rechtsunten2.setVisible(true);
        }

        JLabel anztl = new JLabel("Anzahl Teams");
        // gridbag fuer linksoben

        clo.gridx = 0;
        clo.gridy = 1;
        clo.gridwidth = 1;

        clo.gridheight = 1;
        clo.weightx = 0.0;
        clo.insets = new Insets(0, 3, 0, 1);
        clo.fill = GridBagConstraints.HORIZONTAL;
        gridbaglo.setConstraints(anztl, clo);
        linksoben.add(anztl);

        // Both boxes always start with "0", so a selection exists even when no movement file
        // matches.
        final JComboBox anztischebox = new JComboBox();
        final JComboBox anzrundenbox = new JComboBox();
        anzrundenbox.addItem("0");
        anztischebox.addItem("0");
        first = true;

        // howdaten is indexed [tables][rounds][kind]. A leaf holds Object[]{file name, table
        // data}. A table count is offered only if at least one round count has a non-empty entry
        // for the current kind.
        for (int j = 0; j < howdaten.size(); j++) {
            // Vektor entspricht Howell-Daten
            // muß aus entsprechendem Untervektor entnommen werden
            // Index ist Tischzahl

            Vector hvt = (Vector) howdaten.elementAt(j);
            if (hvt.size() > 0) {
                boolean tt = false;
                for (int k = 0; k < hvt.size(); k++) {
                    Vector hvtt = (Vector) hvt.elementAt(k);
                    if ((movedaten.art % 10 < hvtt.size())
                            && (((Vector) hvtt.elementAt(movedaten.art % 10)).size() > 0)) {
                        tt = true;
                    }
                }
                if (tt) {
                    String st = "" + j;
                    anztischebox.addItem(st);
                }
            }
        }

        final JCheckBox b2l = new JCheckBox("Boardzettel auch für Sandkasten", movedaten.ersetzeflag[3]);
        b2l.setToolTipText("Boardzettel für Eingabe der Boardergebnisse erzeugen (Butlerwertung, Kampfergebnisberechnung aus Einzelergebnissen)");
        // Outside Liga the box is forced on and hidden, so its value is always true there.
        if (!parent.turnier.art.equals("Liga")) {
            b2l.setSelected(true);
            b2l.setVisible(false);
        }
        anztischebox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String st = (String) anztischebox.getSelectedItem();
                if (st != null) {
                    int helpint = Integer.parseInt(st, 10);

                    // first forces a full refresh even when the stored table count is selected
                    // again unchanged.
                    if ((helpint != movedaten.tische) || first) {
                        int helpint2 = movedaten.runden;
                        movedaten.tische = helpint;
                        if (parent.turnier.art.equals("Liga")) {
                            if (movedaten.tische % 2 == 0) {
                                b2l.setText("Boardzettel auch für Boardsätze > 2");
                                rechtsunten2.setVisible(false);
                            } else {
                                b2l.setText("Boardzettel auch für Sandkasten");
                                rechtsunten2.setVisible(true);
                            }
                        }

                        anzrundenbox.removeAllItems();
                        anzrundenbox.addItem("0");
                        Vector hv = new Vector();

                        // A table count past the end of howdaten reads the round list of index 0
                        // instead.
                        if (helpint < howdaten.size()) {
                            hv = (Vector) howdaten.elementAt(helpint);
                        } else {
                            hv = (Vector) howdaten.elementAt(0);
                        }
                        boolean rf = true;
                        for (int j = 0; j < hv.size(); j++) {
                            Vector hv2 = (Vector) hv.elementAt(j);
                            if (movedaten.art % 10 < hv2.size()) {
                                Vector hv3 = (Vector) hv2.elementAt(movedaten.art % 10);
                                if (hv3.size() > 0) {
                                    String sth = "" + j;
                                    anzrundenbox.addItem(sth);
                                    // The previously chosen round count is kept only if it is
                                    // still offered for the new table count. Otherwise runden
                                    // falls back to 0.
                                    if (helpint2 == j) {
                                        rf = false;
                                    }
                                }

                            }
                        }
                        if (rf) {
                            movedaten.runden = 0;
                        } else {
                            movedaten.runden = helpint2;
                        }

                        anzrundenbox.setSelectedItem("" + movedaten.runden);
                        anzrundenbox.validate();
                        // Dateiliste neu aufbauen
                        Vector htv = new Vector();
                        Vector htrv = new Vector();
                        Vector howdat = new Vector();

                        // Each level falls back to an empty Vector when the index is out of range,
                        // so a missing tables/rounds/kind combination ends in an empty howdat
                        // instead of an exception.
                        if (movedaten.tische < howdaten.size()) {
                            htv = (Vector) howdaten.elementAt(movedaten.tische);
                        }
                        if (movedaten.runden < htv.size()) {
                            htrv = (Vector) htv.elementAt(movedaten.runden);
                        }
                        if ((movedaten.art % 10) < htrv.size()) {
                            howdat = (Vector) htrv.elementAt(movedaten.art % 10);
                        }
                        // und ueberhaupt vorhanden ??
                        if (howdat.size() == 0) {
                            // Indexed by art % 10, so the kind must be below the array length. The
                            // rounds listener copy has only three entries.
                            String[] datm = {"Team-", "Liga-", "duplizierte Howell-", "? 3"};
                            String[] nomove = {"Keine " + datm[movedaten.art % 10] + "Datei für " + movedaten.tische
                                    + " Tische ; " + movedaten.runden + " Runden"};
                            datbesch.setForeground(Color.red);
                            datbesch.setListData(nomove);
                        } else {
                            Vector hd = new Vector();
                            for (int i = 0; i < howdat.size(); i++) {
                                Object[] howob = (Object[]) howdat.elementAt(i);
                                hd.add((String) howob[0]);
                            }
                            datbesch.setListData(hd);
                            datbesch.setForeground(Color.black);
                            // On this first pass the list listener is not registered yet, so
                            // selecting datnr fires nothing. howtische, movename and the file
                            // index in art must therefore be filled here directly from the stored
                            // selection.
                            if (first) {
                                datbesch.setSelectedIndex(datnr);
                                if (howdat.size() <= datnr) {
                                    howtische = new Vector();
                                } else {
                                    Object[] howob = (Object[]) howdat.elementAt(datnr);
                                    howtische = (Vector) howob[1];
                                    movename = (String) howob[0];
                                    // The name is cut before the first "(". A "(" at position 0
                                    // leaves the full name, because cut must be greater than 0.
                                    int cut = movename.indexOf("(");
                                    if (cut > 0) {
                                        movename = movename.substring(0, cut);
                                    }
                                    cut = movedaten.art % 10;
                                    // Rebuilds art from the list position and keeps the kind. For
                                    // example, file 3 with kind 2 gives 32.
                                    movedaten.art = (datnr) * 10 + cut;
                                }
                            } else {
                                datbesch.setSelectedIndex(0);
                            }
                        }
                    }
                }
            }
        });
        // This runs the table listener once while first is still true, so the stored file index
        // datnr is restored instead of reset to 0. The rounds and list listeners are added only
        // after this call, so they do not fire here.
        anztischebox.setSelectedItem(("" + movedaten.tische));
        // Cleared only after the initial selection above. From now on, changing tables or rounds
        // picks file 0 and no longer restores datnr.
        first = false;

        clo.gridx = 1;
        clo.gridy = 1;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(anztischebox, clo);
        linksoben.add(anztischebox);

        JLabel anzrl = new JLabel("Anzahl Runden");
        // gridbagcons fuer linksoben
        clo.gridx = 0;
        clo.gridy = 2;
        clo.insets = new Insets(0, 3, 0, 1);
        gridbaglo.setConstraints(anzrl, clo);
        linksoben.add(anzrl);

        // Nur Runden für Tische anbieten
        anzrundenbox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String st = (String) anzrundenbox.getSelectedItem();

                if (st != null) {
                    // Text that is not a number is ignored. The rounds value and the file list
                    // then stay as they were.
                    try {
                        int helpint = Integer.parseInt(st, 10);

                        // Only a changed round count rebuilds the list, unless first is set.
                        if ((helpint != movedaten.runden) || first) {
                            movedaten.runden = helpint;

                            Vector htv = new Vector();
                            Vector htrv = new Vector();
                            Vector howdat = new Vector();

                            if (movedaten.tische < howdaten.size()) {
                                htv = (Vector) howdaten.elementAt(movedaten.tische);
                            }
                            if (movedaten.runden < htv.size()) {
                                htrv = (Vector) htv.elementAt(movedaten.runden);
                            }
                            if ((movedaten.art % 10) < htrv.size()) {
                                howdat = (Vector) htrv.elementAt(movedaten.art % 10);
                            }
                            // und ueberhaupt vorhanden ??
                            if (howdat.size() == 0) {
                                String[] datm = {"Team-", "Liga-", "duplizierte Howell-"};
                                String[] nomove = {"Keine " + datm[movedaten.art % 10] + "Datei für " + movedaten.tische
                                        + " Tische ; " + movedaten.runden + " Runden"};
                                datbesch.setForeground(Color.red);
                                datbesch.setListData(nomove);
                            } else {
                                Vector hd = new Vector();
                                for (int i = 0; i < howdat.size(); i++) {
                                    Object[] howob = (Object[]) howdat.elementAt(i);
                                    hd.add((String) howob[0]);
                                }
                                datbesch.setListData(hd);
                                datbesch.setForeground(Color.black);

                                // Selecting entry 0 fires the list listener, which sets howtische
                                // and resets the file index in art to 0.
                                datbesch.setSelectedIndex(0);
                            }
                        }
                    } catch (NumberFormatException e1) {
                        /* nur abfangen */
                    } ;
                }
            }
        });
        datbesch.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {

                // With no selection, or no data for this combination, howtische becomes empty. OK
                // then refuses to continue.
                int index = datbesch.getSelectedIndex();
                if (index >= 0) {
                    Vector htv = new Vector();
                    Vector htrv = new Vector();
                    Vector howdat = new Vector();

                    if (movedaten.tische < howdaten.size()) {
                        htv = (Vector) howdaten.elementAt(movedaten.tische);
                    }
                    if (movedaten.runden < htv.size()) {
                        htrv = (Vector) htv.elementAt(movedaten.runden);
                    }
                    if ((movedaten.art % 10) < htrv.size()) {
                        howdat = (Vector) htrv.elementAt(movedaten.art % 10);
                    }

                    // und ueberhaupt vorhanden ??
                    if (howdat.size() == 0) {
                        howtische = new Vector();
                    } else {
                        // Vektor[index]
                        Object[] howob = (Object[]) howdat.elementAt(index);
                        howtische = (Vector) howob[1];
                        movename = (String) howob[0];
                        int cut = movename.indexOf("(");
                        if (cut > 0) {
                            movename = movename.substring(0, cut);
                        }
                        cut = movedaten.art % 10;
                        // Same packing as at startup: list index × 10 + kind. For example, index 1
                        // and kind 0 give art 10.
                        movedaten.art = (index) * 10 + cut;
                    }

                } else {
                    // An empty howtische is what the OK handlers test to detect "no movement file
                    // chosen".
                    howtische = new Vector();

                }
            }
        });
        clo.gridx = 1;
        clo.gridy = 2;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(anzrundenbox, clo);
        linksoben.add(anzrundenbox);
        if (parent.turnier.art.equals("Liga")) {
            JLabel anzsl = new JLabel("Anzahl Segmente je Kampf");

            // In Liga, 0 segments is read as "unset" and replaced by 2. Outside Liga the count is
            // fixed at 1 further below.
            if (movedaten.plusrunden == 0) movedaten.plusrunden = 2;
            clo.gridx = 0;
            clo.gridy = 5;
            clo.gridwidth = 1;
            clo.insets = new Insets(0, 3, 0, 1);
            gridbaglo.setConstraints(anzsl, clo);
            linksoben.add(anzsl);

            final WholeNumberField anzsegment = new WholeNumberField(movedaten.plusrunden, 4);
            anzsegment.addFocusListener(new java.awt.event.FocusListener() {
                public void focusLost(java.awt.event.FocusEvent evt) {
                    movedaten.plusrunden = anzsegment.getValue();
                    // Values below 1 beep and revert to 2 segments.
                    if (movedaten.plusrunden < 1) {
                        toolkit.beep();
                        movedaten.plusrunden = 2;
                        anzsegment.setValue(2);
                    }
                }

                public void focusGained(java.awt.event.FocusEvent evt) {
                    // nix

                }
            });

            clo.gridx = 1;
            clo.gridy = 5;
            clo.insets = new Insets(0, 2, 0, 3);
            gridbaglo.setConstraints(anzsegment, clo);
            linksoben.add(anzsegment);

        } else {
            // Non-Liga tournaments always use a single segment per match.
            movedaten.plusrunden = 1;
        }
        JLabel anzbl = new JLabel("Anzahl Boards je Runde");
        if (parent.turnier.art.equals("Liga")) {
            anzbl.setText("Anzahl Boards je Segment");
        }
        clo.gridx = 0;
        clo.gridy = 6;
        clo.gridwidth = 1;
        clo.insets = new Insets(0, 3, 0, 1);
        gridbaglo.setConstraints(anzbl, clo);
        linksoben.add(anzbl);

        final WholeNumberField anzboards = new WholeNumberField(movedaten.boards, 4);
        anzboards.addFocusListener(new java.awt.event.FocusListener() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                movedaten.boards = anzboards.getValue();
                // Board counts below 1 beep and revert to 6.
                if (movedaten.boards < 1) {
                    toolkit.beep();
                    movedaten.boards = 6;
                    anzboards.setValue(6);
                }
            }

            public void focusGained(java.awt.event.FocusEvent evt) {
                // setkorr is set only by the OK handlers when boards is 0. The next focus then
                // replaces the value with 6 once and clears the flag.
                if ((movedaten.boards < 1) && setkorr) {
                    toolkit.beep();
                    movedaten.boards = 6;
                    anzboards.setValue(6);
                    setkorr = false;
                }
            }
        });

        clo.gridx = 1;
        clo.gridy = 6;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(anzboards, clo);
        linksoben.add(anzboards);
        final JCheckBox byebox = new JCheckBox("Sitzrunde gegen:", movedaten.sitzflag);
        byebox.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                movedaten.sitzflag = byebox.isSelected();
            }
        });
        clo.gridx = 0;
        clo.gridy = 7;
        clo.gridwidth = 1;
        clo.insets = new Insets(0, 3, 0, 1);
        gridbaglo.setConstraints(byebox, clo);
        linksoben.add(byebox);

        //bye
        final WholeNumberField byeteam = new WholeNumberField(movedaten.sitz[0], 4);
        byeteam.addFocusListener(new java.awt.event.FocusListener() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                movedaten.sitz[0] = byeteam.getValue();
                // The bye team number may not be negative. 0 means no bye team, because the bye is
                // applied only when sitz[0] > 0.
                if (movedaten.sitz[0] < 0) {
                    toolkit.beep();
                    movedaten.sitz[0] = 0;
                    byeteam.setValue(0);
                }
            }

            public void focusGained(java.awt.event.FocusEvent evt) {
                // nix
            }
        });

        clo.gridx = 1;
        clo.gridy = 7;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(byeteam, clo);
        linksoben.add(byeteam);
        JLabel tf = new JLabel("");
        clo.gridx = 2;
        clo.gridy = 6;
        clo.weightx = 1.0;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(tf, clo);
        linksoben.add(tf);
        // border planen

        linksoben.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder("Grunddaten"),
                linksoben.getBorder()));

        JPanel linksmitte = new JPanel();
        GridBagLayout gridbaglm = new GridBagLayout();
        GridBagConstraints clm = new GridBagConstraints();
        linksmitte.setLayout(gridbaglm);

        JLabel paarnr = new JLabel(" Teamnr. ab ", SwingConstants.CENTER);
        // gridbagcons fuer paarnr
        clm.gridx = 0;
        clm.gridy = 0;
        clm.gridwidth = 1;
        clm.insets = new Insets(0, 5, 0, 5);
        gridbaglm.setConstraints(paarnr, clm);
        linksmitte.add(paarnr);

        // 2. Richtung
        JLabel paarnr2 = new JLabel(" Teamnr. (Gruppe 2) ab ", SwingConstants.CENTER);
        // gridbagcons fuer paarnr2
        clm.gridx = 0;
        clm.gridy = 1;
        clm.gridwidth = 1;
        clm.insets = new Insets(0, 5, 0, 5);
        gridbaglm.setConstraints(paarnr2, clm);
        linksmitte.add(paarnr2);
        // hier Zahl wählen
        final WholeNumberField paarnrns2 = new WholeNumberField(movedaten.nr[1], 4);
        paarnrns2.addFocusListener(new java.awt.event.FocusListener() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                movedaten.nr[1] = paarnrns2.getValue();
            }

            public void focusGained(java.awt.event.FocusEvent evt) {
            }
        });
        // gridbagcons fuer paarnrns2 HIER 2.Richtung
        clm.gridx = 1;
        clm.gridy = 1;
        clm.insets = new Insets(0, 0, 0, 0);
        gridbaglm.setConstraints(paarnrns2, clm);
        linksmitte.add(paarnrns2);

        // Checkbox
        final JCheckBox paarnralt = new JCheckBox(" \"vorhandene Teamnr\"", movedaten.nr[0] == -1);
        clm.gridx = 0;
        clm.gridy = 4;
        clm.gridwidth = 2;
        clm.insets = new Insets(0, 5, 0, 5);
        gridbaglm.setConstraints(paarnralt, clm);
        linksmitte.add(paarnralt);

        // nr[0] == -1 marks "use existing team numbers". Math.abs shows that marker as 1 in the
        // field.
        final WholeNumberField paarnrns = new WholeNumberField(Math.abs(movedaten.nr[0]), 4);
        paarnrns.addFocusListener(new java.awt.event.FocusListener() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                movedaten.nr[0] = paarnrns.getValue();
                alteteamnrnehmen = false;
                // The OK handlers overwrite this flag from the checkbox, so the checkbox state
                // decides in the end.
                if (movedaten.nr[0] == -1) {
                    alteteamnrnehmen = true;
                }
            }

            public void focusGained(java.awt.event.FocusEvent evt) {
            }
        });
        // gridbagcons fuer paarnrns
        clm.gridx = 1;
        clm.gridy = 0;
        clm.gridwidth = 1;
        clm.fill = GridBagConstraints.NONE;
        clm.anchor = GridBagConstraints.WEST;
        clm.insets = new Insets(0, 0, 0, 0);
        gridbaglm.setConstraints(paarnrns, clm);
        linksmitte.add(paarnrns);

        linksmitte.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder("Team- und Paarnummern"),
                linksmitte.getBorder()));

        // unterer linker Teil
        JPanel linksunten = new JPanel();
        GridBagLayout gridbaglu = new GridBagLayout();
        GridBagConstraints clu = new GridBagConstraints();
        linksunten.setLayout(gridbaglu);

        final JCheckBox bl = new JCheckBox("Boardzettel erzeugen", movedaten.butlerflag);
        bl.setToolTipText("Boardzettel für Eingabe der Boardergebnisse erzeugen (Butlerwertung, Kampfergebnisberechnung aus Einzelergebnissen)");

        clu.gridx = 0;
        clu.gridy = 1;
        clu.anchor = GridBagConstraints.WEST;
        clu.insets = new Insets(0, 0, 0, 0);
        gridbaglu.setConstraints(bl, clu);
        linksunten.add(bl);
        JLabel bnrplus2l = new JLabel("kleinste Boardnummer:");
        clu.gridx = 0;
        clu.gridy = 3;
        clu.gridwidth = 1;
        clu.insets = new Insets(0, 3, 0, 1);
        gridbaglu.setConstraints(bnrplus2l, clu);
        linksunten.add(bnrplus2l);

        final JCheckBox barocheck = new JCheckBox("Boardnummern identisch"
                , movedaten.boardnummernidentisch);

        clu.gridx = 0;
        clu.gridy = 4;
        clu.gridwidth = 1;
        clu.insets = new Insets(0, 3, 0, 1);
        gridbaglu.setConstraints(barocheck, clu);
        linksunten.add(barocheck);

        barocheck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                movedaten.boardnummernidentisch = barocheck.isSelected();
            }
        });

        final JCheckBox bnrzu = new JCheckBox("Boardnummern zuordnen");

        clu.gridx = 0;
        clu.gridy = 5;
        clu.gridwidth = 1;
        clu.insets = new Insets(0, 3, 0, 1);
        gridbaglu.setConstraints(bnrzu, clu);
        linksunten.add(bnrzu);

        // The field shows the smallest board number, but abboardnr stores the board before it. For
        // example, entering 17 stores 16.
        final WholeNumberField bnrplus2 = new WholeNumberField(movedaten.abboardnr + 1, 3);
        bnrplus2.addFocusListener(new java.awt.event.FocusListener() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                int hi = bnrplus2.getValue();
                // das Board _vor_ dem ab
                durchgang.minboard = hi - 1;
                movedaten.abboardnr = hi - 1;
            }

            public void focusGained(java.awt.event.FocusEvent evt) {
            }


        });

        clu.gridx = 1;
        clu.gridy = 3;
        clu.insets = new Insets(0, 2, 0, 3);
        clu.weightx = 1.0;
        clu.anchor = GridBagConstraints.WEST;
        gridbaglu.setConstraints(bnrplus2, clu);
        linksunten.add(bnrplus2);

        linksunten.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(""),
                linksunten.getBorder()));

        JPanel mitteoben = new JPanel();
        GridBagLayout gridbagmo = new GridBagLayout();
        GridBagConstraints cmo = new GridBagConstraints();
        mitteoben.setLayout(gridbagmo);
        // rechtsoben
        JPanel rechtsoben = new JPanel();
        GridBagLayout gridbagro = new GridBagLayout();
        GridBagConstraints cro = new GridBagConstraints();
        rechtsoben.setLayout(gridbagro);

        // Farbzuordnung braucht neuen gridbag unten!!!
        // Farben
        final JComboBox bfarbe2 = new JComboBox();
        final JComboBox tfarbe2 = new JComboBox();

        final JLabel lbfarbe2 = new JLabel(" \"Boardzettelfarbe\" (Closed): ");
        final JLabel lbtischnr2 = new JLabel(" \"Tischnummern (Closed) ab\": ");
        final WholeNumberField tnrfld2 = new WholeNumberField(movedaten.tischnr2, 5);
        final JLabel lfarbe = new JLabel(" \"Tischfarbe\": ");
        final JLabel lbfarbe = new JLabel(" \"Boardzettelfarbe\": ");
        final JLabel lbtischnr = new JLabel(" \"Tischnummern ab\": ");
        final JLabel lfarbe2 = new JLabel(" \"Tischfarbe\" (Closed): ");
        // The closed-room colour and numbering controls appear only for Liga or for kind 2.
        tfarbe2.setVisible(parent.turnier.art.equals("Liga") || movedaten.art % 10 == 2);
        lfarbe2.setVisible(parent.turnier.art.equals("Liga") || movedaten.art % 10 == 2);
        bfarbe2.setVisible(parent.turnier.art.equals("Liga") || movedaten.art % 10 == 2);
        lbfarbe2.setVisible(parent.turnier.art.equals("Liga") || movedaten.art % 10 == 2);
        lbtischnr2.setVisible(parent.turnier.art.equals("Liga") || movedaten.art % 10 == 2);
        tnrfld2.setVisible(parent.turnier.art.equals("Liga") || movedaten.art % 10 == 2);
        ButtonGroup variante = new ButtonGroup();
        JRadioButton[] movevariante = new JRadioButton[2];
        movevariante[0] = new JRadioButton("Team-Movement");
        movevariante[1] = new JRadioButton("direkte Kämpfe (Paar-Movement)");
        // Radio index to kind: 0 maps to 0 and 1 maps to 2. Kind 1 is skipped because it is the
        // Liga kind.
        for (int i = 0; i < 2; i++) {
            int jj = i;
            if (i > 0) jj++;
            final int j = jj;
            movevariante[i].setSelected(movedaten.art % 10 == j);
            variante.add(movevariante[i]);
            movevariante[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Setting art to the bare kind also resets the file index to 0, and plustische
                    // is cleared.
                    movedaten.art = j;
                    movedaten.plustische = 0;
                    lfarbe2.setVisible(j == 2);
                    tfarbe2.setVisible(j == 2);
                    bfarbe2.setVisible(j == 2);
                    lbfarbe2.setVisible(j == 2);
                    lbtischnr2.setVisible(j == 2);
                    tnrfld2.setVisible(j == 2);

                    if (j == 2) {
                        barocheck.setEnabled(true);

                        lfarbe.setText(" \"Tischfarbe\" (Open): ");
                        lbfarbe.setText(" \"Boardzettelfarbe\" (Open): ");
                        lbtischnr.setText(" \"Tischnummern (Open) ab\": ");
                    } else {
                        barocheck.setEnabled(false);

                    lfarbe.setText(" \"Tischfarbe\": ");
                    lbfarbe.setText(" \"Boardzettelfarbe\": ");
                    lbtischnr.setText(" \"Tischnummern ab\": ");
                    }

                    // Both boxes are rebuilt for the new kind. The old table and round counts are
                    // kept only if the new kind still offers them.
                    int helpint2 = movedaten.runden;
                    int helpint3 = movedaten.tische;
                    anzrundenbox.removeAllItems();
                    anzrundenbox.addItem("0");
                    anztischebox.removeAllItems();
                    anztischebox.addItem("0");

                    for (int jj = 0; jj < howdaten.size(); jj++) {
                        Vector hv = (Vector) howdaten.elementAt(jj);
                        boolean tf = false;
                        for (int jjj = 0; jjj < hv.size(); jjj++) {
                            Vector hv2 = (Vector) hv.elementAt(jjj);
                            if (movedaten.art % 10 < hv2.size()) {
                                Vector hv3 = (Vector) hv2.elementAt(movedaten.art % 10);
                                if (hv3.size() > 0) {
                                    tf = true;
                                }
                            }
                        }
                        if (tf) {
                            anztischebox.addItem("" + jj);
                        }
                    }

                    // If the previous table count is no longer offered, the selection is not
                    // changed, so tische is read back from what the box now shows.
                    anztischebox.setSelectedItem("" + helpint3);
                    movedaten.tische = Integer.parseInt((String) anztischebox.getSelectedItem(), 10);
                    Vector hv = (Vector) howdaten.elementAt(movedaten.tische);
                    boolean rf = true;
                    for (int jj = 0; jj < hv.size(); jj++) {
                        Vector hv2 = (Vector) hv.elementAt(jj);
                        if (movedaten.art % 10 < hv2.size()) {
                            Vector hv3 = (Vector) hv2.elementAt(movedaten.art % 10);
                            if (hv3.size() > 0) {
                                String sth = "" + jj;
                                if (helpint2 == jj) {
                                    rf = false;
                                }
                            }
                        }
                    }
                    if (rf) {
                        movedaten.runden = 0;
                    } else {
                        movedaten.runden = helpint2;
                    }
                    anzrundenbox.setSelectedItem("" + movedaten.runden);
                    anzrundenbox.validate();

                    // Movement neu einlesen

                    Vector htv = new Vector();
                    Vector htrv = new Vector();
                    Vector howdat = new Vector();

                    if (movedaten.tische < howdaten.size()) {
                        htv = (Vector) howdaten.elementAt(movedaten.tische);
                    }
                    if (movedaten.runden < htv.size()) {
                        htrv = (Vector) htv.elementAt(movedaten.runden);
                    }
                    // j equals art % 10 here because art was just set to j.
                    if (j < htrv.size()) {
                        howdat = (Vector) htrv.elementAt(j);
                    }
                    // und ueberhaupt vorhanden ??
                    String[] mstr = {"Team-Movement-", "Liga-", "dupl.-Howell-"};

                    if (howdat.size() == 0) {
                        String[] nomove = {"Keine " + mstr[j] + "Datei für " + movedaten.tische
                                + " Tische ; " + movedaten.runden + " Runden"};
                        datbesch.setForeground(Color.red);
                        datbesch.setListData(nomove);
                    } else {
                        Vector hd = new Vector();
                        for (int i = 0; i < howdat.size(); i++) {
                            Object[] howob = (Object[]) howdat.elementAt(i);
                            hd.add((String) howob[0]);
                        }
                        datbesch.setListData(hd);
                        datbesch.setForeground(Color.black);
                        datbesch.setSelectedIndex(0);
                    }
                }
            });
        }

        cro.gridx = 0;
        cro.gridy = 0;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0.0;
        cro.weighty = 0.0;
        cro.insets = new Insets(0, 5, 0, 5);
        cro.fill = GridBagConstraints.NONE; //reset to default
        cro.anchor = GridBagConstraints.NORTHWEST;
        gridbagro.setConstraints(movevariante[0], cro);
        rechtsoben.add(movevariante[0]);

        cro.gridx = 0;
        cro.gridy = 1;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0.0;
        cro.weighty = 1.0;
        cro.insets = new Insets(0, 5, 0, 5);
        cro.fill = GridBagConstraints.NONE; //reset to default
        cro.anchor = GridBagConstraints.NORTHWEST;
        gridbagro.setConstraints(movevariante[1], cro);
        rechtsoben.add(movevariante[1]);

        final JLabel halbzeit1 = new JLabel("Durchgang ist ein Halbzeitergebnis des nächsten Durchgangs");
        halbzeit1.setForeground(Color.red);
        halbzeit1.setEnabled(movedaten.halbzeit1);

        final JCheckBox halbzeit2 = new JCheckBox("Ergebnisse aus vorherigen Durchgang  (Halbzeitergebnisse) addieren",
                movedaten.halbzeit2);
        // Adding results from a previous Durchgang is disabled in Durchgang 1 under this class
        // condition.
        if (aktDurchgang == 1 && (parent.turnier.minKlasse > 0 || (parent.turnier.minKlasse == 0 && parent.aktKlasse == 0))) {
            halbzeit2.setEnabled(false);
        }

        cro.gridx = 0;
        cro.gridy = 2;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0.0;
        cro.weighty = 1.0;
        cro.insets = new Insets(10, 5, 0, 5);
        cro.fill = GridBagConstraints.NONE; //reset to default
        cro.anchor = GridBagConstraints.NORTHWEST;
        gridbagro.setConstraints(halbzeit2, cro);
        rechtsoben.add(halbzeit2);

        cro.gridx = 0;
        cro.gridy = 3;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0.0;
        cro.weighty = 1.0;
        cro.insets = new Insets(5, 5, 0, 5);
        cro.fill = GridBagConstraints.NONE; //reset to default
        cro.anchor = GridBagConstraints.NORTHWEST;
        gridbagro.setConstraints(halbzeit1, cro);
        rechtsoben.add(halbzeit1);
        rechtsoben.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder("Movementvarianten"),
                rechtsoben.getBorder()));

        // rechts Mitte
        JPanel rechtsmitte = new JPanel();

        GridBagLayout gridbagrm = new GridBagLayout();
        GridBagConstraints crm = new GridBagConstraints();
        rechtsmitte.setLayout(gridbagrm);

        final WholeNumberField startf = new WholeNumberField(movedaten.start, 3);

        JLabel startl = new JLabel("Start mit Runde:", SwingConstants.RIGHT);
        startl.setToolTipText("Die Nummer der ersten zu spielenden Runde in der Movementdatei");
        if (parent.turnier.art.equals("Liga")) {
            startl.setText("Kämpfe laden aus Runde:");
        }

        startf.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                movedaten.start = startf.getValue();
                // A start round below 1 becomes aktDurchgang in Liga and 1 elsewhere. The field
                // itself always shows 1.
                if (movedaten.start < 1) {
                    toolkit.beep();
                    if (parent.turnier.art.equals("Liga")) {
                        movedaten.start = aktDurchgang;
                    } else {
                        movedaten.start = 1;
                    }
                    startf.setValue(1);
                }
                // A start round past the round count is handled the same way, so start must stay
                // within 1..runden.
                if (movedaten.start > movedaten.runden) {
                    toolkit.beep();
                    if (parent.turnier.art.equals("Liga")) {
                        movedaten.start = aktDurchgang;
                    } else {
                        movedaten.start = 1;
                    }
                    startf.setValue(1);
                }
            }
        });

        crm.gridx = 0;
        crm.gridy = 0;

        crm.anchor = GridBagConstraints.EAST;
        crm.insets = new Insets(0, 5, 0, 5);
        gridbagrm.setConstraints(startl, crm);
        rechtsmitte.add(startl);
        crm.gridx = 1;
        crm.gridy = 0;
        crm.insets = new Insets(0, 5, 0, 5);
        gridbagrm.setConstraints(startf, crm);
        rechtsmitte.add(startf);

        final WholeNumberField lastf = new WholeNumberField(movedaten.ende, 3);

        JLabel lastl = new JLabel("Anzahl der gespielten Runden:");
        lastl.setToolTipText("<html>Die Anzahl der in diesem Durchgang gespielten Runden<br>bei Eingabe von 0 werden alle Runden gespielt<br>bei Eingabe von 1 erfolgt nach jedem Kampf eine Ergebnismeldung</html>");

        lastf.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                // 0 means all rounds are played. Negative values and values above runden are reset
                // to 0.
                movedaten.ende = lastf.getValue();
                if (movedaten.ende < 0) {
                    toolkit.beep();
                    movedaten.ende = 0;
                    lastf.setValue(0);
                }
                if (movedaten.ende > movedaten.runden) {
                    toolkit.beep();
                    movedaten.ende = 0;
                    lastf.setValue(0);
                }
            }
        });
        // The end-round field is laid out only outside Liga. In Liga, ende keeps its stored value.
        if (!parent.turnier.art.equals("Liga")) {
            crm.gridx = 0;
            crm.gridy = 1;

            crm.insets = new Insets(0, 5, 0, 5);
            gridbagrm.setConstraints(lastl, crm);
            rechtsmitte.add(lastl);
            crm.gridx = 1;
            crm.gridy = 1;
            crm.insets = new Insets(0, 5, 0, 5);
            gridbagrm.setConstraints(lastf, crm);
            rechtsmitte.add(lastf);
        }

        JPanel rechtsunten = new JPanel();
        GridBagLayout gridbagru = new GridBagLayout();
        GridBagConstraints cru = new GridBagConstraints();
        rechtsunten.setLayout(gridbagru);

        JScrollPane datscroll = new JScrollPane(datbesch);
        datscroll.setPreferredSize(new Dimension(260, 80));
        cru.gridx = 0;
        cru.gridy = 0;
        cru.anchor = GridBagConstraints.NORTH;
        cru.insets = new Insets(0, 5, 0, 5);
        cru.fill = GridBagConstraints.BOTH;
        cru.weighty = 1.0;
        gridbagru.setConstraints(datscroll, cru);

        rechtsunten.add(datscroll);

        rechtsunten.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder("Datei-/Movementauswahl"),
                rechtsunten.getBorder()));
        JPanel links = new JPanel();
        links.setLayout(new BoxLayout(links, BoxLayout.Y_AXIS));
        links.add(linksoben);
        links.add(linksmitte);
        links.add(linksunten);
        mitteoben.setAlignmentX(LEFT_ALIGNMENT);

        JPanel mitte = new JPanel();
        mitte.setLayout(new BoxLayout(mitte, BoxLayout.Y_AXIS));
        mitte.add(mitteoben);
// Sandkastenstuff

        JPanel sandkastenfarbpane;
        GridBagLayout gridbagru2 = new GridBagLayout();
        GridBagConstraints cru2 = new GridBagConstraints();

        rechtsunten2.setLayout(gridbagru2);

        JRadioButton sk1 = new JRadioButton("\"2 Runden je Segment\"", movedaten.ersetzeflag[1]);
        JRadioButton sk2 = new JRadioButton("\"2 Runden je Durchgang\"", movedaten.ersetzeflag[2]);

        JLabel skl1 = new JLabel("Sandkasten spielt: ");
        JLabel skl2 = new JLabel("Boardnummern 3. Boardsatz ab: ");
        final WholeNumberField sandbdnr = new WholeNumberField(sandmod.bs3, 4);
        sandbdnr.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                sandmod.bs3 = sandbdnr.getValue();
            }
        });
        ButtonGroup rbskg = new ButtonGroup();
        rbskg.add(sk1);
        rbskg.add(sk2);
        // Buttons neu einsetzen

        cru2.gridx = 0;
        cru2.gridy = 0;
        cru2.fill = GridBagConstraints.BOTH;
        cru2.gridheight = 2;
        cru2.insets = new Insets(0, 5, 0, 5);
        gridbagru2.setConstraints(skl1, cru2);
        rechtsunten2.add(skl1);

        cru2.gridx = 1;
        cru2.gridy = 0;
        cru2.gridheight = 1;
        cru2.insets = new Insets(0, 5, 0, 5);
        gridbagru2.setConstraints(sk2, cru2);
        rechtsunten2.add(sk2);

        cru2.gridx = 1;
        cru2.gridy = 1;
        cru2.gridheight = 1;
        cru2.insets = new Insets(0, 5, 0, 5);
        gridbagru2.setConstraints(sk1, cru2);
        rechtsunten2.add(sk1);

        cru2.gridx = 0;
        cru2.gridy = 2;
        cru2.fill = GridBagConstraints.BOTH;
        cru2.gridheight = 1;
        cru2.insets = new Insets(0, 5, 0, 5);
        gridbagru2.setConstraints(skl2, cru2);
        rechtsunten2.add(skl2);

        cru2.gridx = 1;
        cru2.gridy = 2;
        cru2.fill = GridBagConstraints.BOTH;
        cru2.gridheight = 1;
        cru2.insets = new Insets(0, 5, 0, 5);
        gridbagru2.setConstraints(sandbdnr, cru2);
        rechtsunten2.add(sandbdnr);

        final JComboBox bfarbe3 = new JComboBox();
        final JComboBox tfarbe3 = new JComboBox();
        for (int i = 0; i < farbdef.length; i++) {

            if (movedaten.ersetzeflag[8]) tfarbe3.addItem(farbdef[i].efarbe);
            else tfarbe3.addItem(farbdef[i].tfarbe);
        }

        tfarbe3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                String neu = (String) cb.getSelectedItem();
                // Entry 0 is the editable free-text colour. A typed name that is not in the list
                // is appended and then selected.
                if (cb.isEditable() && neu.length() > 0) {
                    cb.setSelectedItem(neu);
                    if (cb.getSelectedIndex() == -1)
                        cb.addItem(neu);
                    cb.setSelectedItem(neu);
                }
                // Table colour and board-slip colour are coupled by index. A table entry with no
                // matching swatch leaves the board-slip box unchanged.
                int in = cb.getSelectedIndex();
                int max = bfarbe3.getModel().getSize();
                if (in < max) {
                    bfarbe3.setSelectedIndex(in);
                }
                // Only entry 0 may be edited. Picking any other entry locks the box again.
                if (in == 0) {
                    cb.setEditable(true);
                } else {
                    cb.setEditable(false);
                }
            }
        });

        // The swatch renderer needs FLabel items, whose icons it shows.
        ComboBoxRenderer renderer3 = new ComboBoxRenderer();
        renderer3.setPreferredSize(new Dimension(80, 20));
        bfarbe3.setRenderer(renderer3);
        bfarbe3.setMaximumRowCount(5);
        for (int i = 0; i < farbdef.length; i++) {
            FLabel sc = new FLabel(farbdef[i].farbe);
            ColorSwatch sw = new ColorSwatch(sc.farbe);
            sc.setIcon(sw);
            bfarbe3.addItem(sc);
        }

        // A stored name that is not in the list leaves index 0 selected. It is then appended
        // together with its colour, so both boxes hold it at the same index.
        tfarbe3.setSelectedItem(sandmod.tischfarbe);
        if (tfarbe3.getSelectedIndex() == 0) {
            tfarbe3.addItem(sandmod.tischfarbe);
            FLabel sc = new FLabel(sandmod.tischcolor);
            sc.farbe = sandmod.tischcolor;
            ColorSwatch sw = new ColorSwatch(sc.farbe);
            sc.setIcon(sw);
            bfarbe3.addItem(sc);
        }
        // Selecting again fires the listener, which moves bfarbe3 to the matching swatch.
        tfarbe3.setSelectedItem(sandmod.tischfarbe);

        sandkastenfarbpane = new JPanel();
        GridBagLayout gridbagsand = new GridBagLayout();
        GridBagConstraints csand = new GridBagConstraints();

        sandkastenfarbpane.setLayout(gridbagsand);
        // 1. Zeile
        JLabel fl = new JLabel("\"Tischfarbe\"");
        csand.gridx = 0;
        csand.gridy = 0;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(fl, csand);
        sandkastenfarbpane.add(fl);
        // 2. Eintrag n. links
        csand.gridx = 0;
        csand.gridy = 1;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.HORIZONTAL;
        gridbagsand.setConstraints(tfarbe3, csand);
        sandkastenfarbpane.add(tfarbe3);

        JLabel fl2 = new JLabel("\"Boardzettelfarbe\"");
        csand.gridx = 0;
        csand.gridy = 2;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(fl2, csand);
        sandkastenfarbpane.add(fl2);
        csand.gridx = 0;
        csand.gridy = 3;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(bfarbe3, csand);
        sandkastenfarbpane.add(bfarbe3);

        // 1. Zeile
        JLabel fl3 = new JLabel("Tischnummern");
        csand.gridx = 1;
        csand.gridy = 0;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 2;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(fl3, csand);
        sandkastenfarbpane.add(fl3);
        JLabel fl31 = new JLabel("Tisch \"1\"");

        csand.gridx = 1;
        csand.gridy = 1;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(fl31, csand);
        sandkastenfarbpane.add(fl31);
        JLabel fl32 = new JLabel("Tisch \"2\"");
        csand.gridx = 1;
        csand.gridy = 2;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(fl32, csand);
        sandkastenfarbpane.add(fl32);
        JLabel fl33 = new JLabel("Tisch \"3\"");

        csand.gridx = 1;
        csand.gridy = 3;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(fl33, csand);
        sandkastenfarbpane.add(fl33);
        final WholeNumberField tnrfldsand1 = new WholeNumberField(sandmod.tischnr[0], 5);
        final WholeNumberField tnrfldsand2 = new WholeNumberField(sandmod.tischnr[1], 5);
        final WholeNumberField tnrfldsand3 = new WholeNumberField(sandmod.tischnr[2], 5);

        csand.gridx = 2;
        csand.gridy = 1;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(tnrfldsand1, csand);
        sandkastenfarbpane.add(tnrfldsand1);

        csand.gridx = 2;
        csand.gridy = 2;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(tnrfldsand2, csand);
        sandkastenfarbpane.add(tnrfldsand2);

        csand.gridx = 2;
        csand.gridy = 3;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(tnrfldsand3, csand);
        sandkastenfarbpane.add(tnrfldsand3);

        cru2.gridx = 0;
        cru2.gridy = 3;
        cru2.fill = GridBagConstraints.BOTH;
        cru2.gridheight = 1;
        cru2.gridwidth = 3;
        cru2.insets = new Insets(0, 5, 0, 5);
        gridbagru2.setConstraints(sandkastenfarbpane, cru2);
        rechtsunten2.add(sandkastenfarbpane);

        sandkastenfarbpane.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(" Tischnummern Sandkasten"),
                sandkastenfarbpane.getBorder()));

        rechtsunten2.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder("Sandkasten-Auswahl"),
                rechtsunten2.getBorder()));

        JPanel rechts = new JPanel();
        rechts.setLayout(new BoxLayout(rechts, BoxLayout.Y_AXIS));

        // Einschalten / ausschalten für Liga
        if (!parent.turnier.art.equals("Liga"))
            rechts.add(rechtsoben);

        rechts.add(rechtsmitte);

        rechts.add(rechtsunten);
        // The sandbox panel is added only for Liga, and the movement-variant panel only outside
        // it.
        if (parent.turnier.art.equals("Liga"))
            rechts.add(rechtsunten2);

        links.setAlignmentY(TOP_ALIGNMENT);
        mitte.setAlignmentY(TOP_ALIGNMENT);
        rechts.setAlignmentY(TOP_ALIGNMENT);
        GridBagLayout gridbagm = new GridBagLayout();
        GridBagConstraints cm = new GridBagConstraints();
        einpane.setLayout(gridbagm);

        cm.gridx = 0;
        cm.gridy = 0;
        cm.gridwidth = 1;
        cm.gridheight = 1;
        cm.weightx = 0.0;
        cm.weighty = 0.0;
        cm.insets = new Insets(5, 5, 3, 3);
        cm.fill = GridBagConstraints.BOTH;
        cm.anchor = GridBagConstraints.NORTHWEST;
        gridbagm.setConstraints(links, cm);

        einpane.add(links);

        cm.gridx = 1;
        cm.gridy = 0;
        cm.insets = new Insets(5, 2, 5, 3);
        gridbagm.setConstraints(mitte, cm);

        einpane.add(mitte);

        cm.gridx = 2;
        cm.gridy = 0;
        cm.weighty = 1.0;
        cm.insets = new Insets(5, 2, 5, 5);
        gridbagm.setConstraints(rechts, cm);

        einpane.add(rechts);

        JPanel kopfpane = new JPanel();
        kopfpane.setLayout(new GridLayout(0, 2));
        JLabel treihel = new JLabel("Tischreihe: " + movedaten.tischreihe, SwingConstants.CENTER);
        JLabel movebezl;
        treihel.setFont(f3);
        kopfpane.add(treihel);
        movebezl = new JLabel("Team-Movement", SwingConstants.CENTER);
        movebezl.setFont(f3);
        kopfpane.add(movebezl);
        kopfpane.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(""),
                kopfpane.getBorder()));

        JPanel farbpane = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        farbpane.setLayout(gridbag);
        final JComboBox bfarbe = new JComboBox();
        final JComboBox tfarbe = new JComboBox();
        for (int i = 0; i < farbdef.length; i++) {

            if (movedaten.ersetzeflag[8]) tfarbe.addItem(farbdef[i].efarbe);
            else tfarbe.addItem(farbdef[i].tfarbe);
        }
        tfarbe.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                String neu = (String) cb.getSelectedItem();
                if (cb.isEditable() && neu.length() > 0) {
                    cb.setSelectedItem(neu);
                    if (cb.getSelectedIndex() == -1)
                        cb.addItem(neu);
                    cb.setSelectedItem(neu);
                }
                int in = cb.getSelectedIndex();
                int max = bfarbe.getModel().getSize();
                if (in < max) {
                    bfarbe.setSelectedIndex(in);
                }
                if (in == 0) {
                    cb.setEditable(true);
                } else {
                    cb.setEditable(false);
                }
            }
        });
        // das gleiche noch mal

        for (int i = 0; i < farbdef.length; i++) {
            if (movedaten.ersetzeflag[8]) tfarbe2.addItem(farbdef[i].efarbe);
            else tfarbe2.addItem(farbdef[i].tfarbe);
        }
        tfarbe2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                String neu = (String) cb.getSelectedItem();
                if (cb.isEditable() && neu.length() > 0) {
                    cb.setSelectedItem(neu);
                    if (cb.getSelectedIndex() == -1)
                        cb.addItem(neu);
                    cb.setSelectedItem(neu);
                }
                int in = cb.getSelectedIndex();
                int max = bfarbe2.getModel().getSize();
                if (in < max) {
                    bfarbe2.setSelectedIndex(in);
                }
                if (in == 0) {
                    cb.setEditable(true);
                } else {
                    cb.setEditable(false);
                }
            }
        });

        ComboBoxRenderer renderer = new ComboBoxRenderer();
        renderer.setPreferredSize(new Dimension(80, 20));
        bfarbe.setRenderer(renderer);
        bfarbe.setMaximumRowCount(5);
        for (int i = 0; i < farbdef.length; i++) {
            FLabel sc = new FLabel(farbdef[i].farbe);
            ColorSwatch sw = new ColorSwatch(sc.farbe);
            sc.setIcon(sw);
            bfarbe.addItem(sc);
        }


        // Only a start value. Selecting tfarbe below fires its listener, which moves bfarbe to the
        // same index.
        bfarbe.setSelectedIndex(0);
        ComboBoxRenderer renderer2 = new ComboBoxRenderer();
        renderer2.setPreferredSize(new Dimension(80, 20));
        bfarbe2.setRenderer(renderer2);
        bfarbe2.setMaximumRowCount(5);
        for (int i = 0; i < farbdef.length; i++) {
            FLabel sc = new FLabel(farbdef[i].farbe);
            ColorSwatch sw = new ColorSwatch(sc.farbe);
            sc.setIcon(sw);
            bfarbe2.addItem(sc);
        }


        bfarbe2.setSelectedIndex(0);
        // Same index coupling as for the sandbox colours. A stored table colour that is not in the
        // list is appended together with zettelfarbe.
        tfarbe.setSelectedItem(movedaten.tischfarbe);
        if (tfarbe.getSelectedIndex() == 0) {
            tfarbe.addItem(movedaten.tischfarbe);
            FLabel sc = new FLabel(movedaten.zettelfarbe);
            ColorSwatch sw = new ColorSwatch(sc.farbe);
            sc.setIcon(sw);
            bfarbe.addItem(sc);
        }
        // Reselecting after a possible append lets the listener align bfarbe with the final index.
        tfarbe.setSelectedItem(movedaten.tischfarbe);
        tfarbe2.setSelectedItem(movedaten.tischfarbe2);
        if (tfarbe2.getSelectedIndex() == 0) {
            tfarbe2.addItem(movedaten.tischfarbe2);
            FLabel sc = new FLabel(movedaten.zettelfarbe2);
            ColorSwatch sw = new ColorSwatch(sc.farbe);
            sc.setIcon(sw);
            bfarbe2.addItem(sc);
        }
        tfarbe2.setSelectedItem(movedaten.tischfarbe2);
        // parent.art 3 or kind 2 means two rooms, so the first room's labels say "Open".
        if (parent.art == 3 || movedaten.art % 10 == 2) {
            lbfarbe.setText(" \"Boardzettelfarbe\" (Open): "); // Open
        }

        lbfarbe.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbfarbe2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        if (parent.art == 3 || movedaten.art % 10 == 2) {
            lbtischnr.setText(" \"Tischnummern (Open) ab\": ");
        }

        lbtischnr.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbtischnr2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        ImageIcon neuficon = new ImageIcon("images/Newfarbe.gif");
        JButton zfarbe = new JButton("neue Boardzettelfarbe", neuficon);
        zfarbe.setVerticalTextPosition(SwingConstants.BOTTOM);
        zfarbe.setHorizontalTextPosition(SwingConstants.CENTER);

        Dimension hdim = new Dimension();
        hdim = zfarbe.getPreferredSize();

        zfarbe.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A chosen colour is added to both board-slip boxes but to no table-colour box.
                // Cancelling the chooser adds nothing.
                Color c1 = ((FLabel) bfarbe.getSelectedItem()).farbe;
                Color c = JColorChooser.showDialog(
                        null,
                        "Boardzettelfarbeauswahl",
                        c1);
                c1 = null;
                if (c != null) {
                    FLabel sc = new FLabel(c);
                    ColorSwatch sw = new ColorSwatch(c);
                    sc.setIcon(sw);
                    bfarbe.addItem(sc);
                    bfarbe2.addItem(sc);
                }
            }
        });


        if (parent.art == 3 || movedaten.art % 10 == 2) {
            lfarbe.setText(" \"Tischfarbe\" (Open): ");
        }

        lfarbe.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        Dimension pdim = new Dimension();
        // Both colour labels take the button's width so the columns line up.
        pdim = lfarbe.getPreferredSize();
        pdim.width = hdim.width;

        lfarbe.setPreferredSize(pdim);
        lfarbe2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        Dimension pdim2 = new Dimension();
        pdim2 = lfarbe2.getPreferredSize();
        pdim2.width = hdim.width;

        lfarbe2.setPreferredSize(pdim2);
        final WholeNumberField tnrfld = new WholeNumberField(movedaten.hammel, 5);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.insets = new Insets(5, 5, 0, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(lfarbe, c);
        farbpane.add(lfarbe);
        c.gridx = 2;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.insets = new Insets(5, 5, 0, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(lbfarbe, c);
        farbpane.add(lbfarbe);
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 5, 5, 0);
        gridbag.setConstraints(tfarbe, c);
        farbpane.add(tfarbe);
        c.gridx = 2;
        c.gridy = 1;
        c.insets = new Insets(0, 5, 5, 0);
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(bfarbe, c);
        farbpane.add(bfarbe);
        c.gridx = 3;
        c.gridy = 0;
        c.insets = new Insets(5, 5, 5, 5);
        c.gridwidth = 2;
        c.gridheight = 2;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(zfarbe, c);
        farbpane.add(zfarbe);
        // Sprachumstellung eingeben..
        final JLabel spl = new JLabel("\"Tischfarben\" in");
        final JRadioButton sprb1 = new JRadioButton("Deutsch", !movedaten.ersetzeflag[8]);
        final JRadioButton sprb2 = new JRadioButton("Englisch", movedaten.ersetzeflag[8]);
        c.gridx = 3;
        c.gridy = 2;
        c.insets = new Insets(5, 5, 5, 5);
        c.gridwidth = 2;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(spl, c);
        farbpane.add(spl);
        c.gridx = 3;
        c.gridy = 3;
        c.insets = new Insets(0, 5, 5, 0);
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(sprb1, c);
        farbpane.add(sprb1);
        c.gridx = 4;
        c.gridy = 3;
        c.insets = new Insets(0, 0, 5, 5);
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(sprb2, c);
        farbpane.add(sprb2);
        ButtonGroup rbg = new ButtonGroup();
        rbg.add(sprb1);
        rbg.add(sprb2);
        sprb2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Only the selected entry is swapped to the other language, and only for indexes
                // 1..farbdef.length − 1. Entry 0 and appended names are not touched.
                int i = tfarbe.getSelectedIndex();
                if (i > 0 && i < farbdef.length) {
                    tfarbe.removeItemAt(i);
                    tfarbe.insertItemAt(farbdef[i].efarbe, i);
                    tfarbe.setSelectedIndex(i);
                }
                i = tfarbe2.getSelectedIndex();
                if (i > 0 && i < farbdef.length) {
                    tfarbe2.removeItemAt(i);
                    tfarbe2.insertItemAt(farbdef[i].efarbe, i);
                    tfarbe2.setSelectedIndex(i);
                }
                i = tfarbe3.getSelectedIndex();
                if (i > 0 && i < farbdef.length) {
                    tfarbe3.removeItemAt(i);
                tfarbe3.insertItemAt(farbdef[i].efarbe, i);
                    tfarbe3.setSelectedIndex(i);
                }
                // This flag decides which language the colour lists are filled with the next time
                // they are built.
                movedaten.ersetzeflag[8] = true;
            }
        }
        );
        sprb1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                int i = tfarbe.getSelectedIndex();
                if (i > 0 && i < farbdef.length) {
                    tfarbe.removeItemAt(i);
                    tfarbe.insertItemAt(farbdef[i].tfarbe, i);
                    tfarbe.setSelectedIndex(i);
                }
                i = tfarbe2.getSelectedIndex();
                if (i > 0 && i < farbdef.length) {
                    tfarbe2.removeItemAt(i);
                    tfarbe2.insertItemAt(farbdef[i].tfarbe, i);
                    tfarbe2.setSelectedIndex(i);
                }
                i = tfarbe3.getSelectedIndex();
                if (i > 0 && i < farbdef.length) {
                    tfarbe3.removeItemAt(i);
                    tfarbe3.insertItemAt(farbdef[i].tfarbe, i);
                    tfarbe3.setSelectedIndex(i);
                }
                movedaten.ersetzeflag[8] = false;
            }
        }
        );
        c.gridx = 1;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.insets = new Insets(5, 5, 0, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(lbtischnr, c);
        farbpane.add(lbtischnr);
        c.gridx = 1;
        c.gridy = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.insets = new Insets(5, 5, 10, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(tnrfld, c);
        farbpane.add(tnrfld);
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.insets = new Insets(5, 5, 0, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(lfarbe2, c);
        farbpane.add(lfarbe2);
        c.gridx = 1;
        c.gridy = 2;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.insets = new Insets(5, 5, 0, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(lbtischnr2, c);
        farbpane.add(lbtischnr2);
        c.gridx = 2;
        c.gridy = 2;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.insets = new Insets(5, 5, 0, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(lbfarbe2, c);
        farbpane.add(lbfarbe2);
        c.gridx = 0;
        c.gridy = 3;
        c.gridwidth = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 5, 5, 0);
        gridbag.setConstraints(tfarbe2, c);
        farbpane.add(tfarbe2);
        c.gridx = 1;
        c.gridy = 3;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.insets = new Insets(5, 5, 10, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(tnrfld2, c);
        farbpane.add(tnrfld2);
        c.gridx = 2;
        c.gridy = 3;
        c.insets = new Insets(0, 5, 5, 0);
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(bfarbe2, c);
        farbpane.add(bfarbe2);
        farbpane.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(" "),
                farbpane.getBorder()));


        farbpane.setAlignmentX(CENTER_ALIGNMENT);
        JPanel nfpane = new JPanel();
        nfpane.add(farbpane);
        // Non-modal, so setVisible returns at once and the button handlers do all the work.
        final JDialog howdialog = new JDialog(Merlin.frame, false);
        howdialog.setTitle("Movementeingabe");

        JPanel howmovedialog = new JPanel();
        howmovedialog.setLayout(new BoxLayout(howmovedialog, BoxLayout.Y_AXIS));
        howmovedialog.add(kopfpane);
        howmovedialog.add(nfpane);
        howmovedialog.add(einpane);


        JPanel bupane2 = new JPanel();
        bupane2.setLayout(new BoxLayout(bupane2, BoxLayout.X_AXIS));

        final Button bu = new Button();

        bu.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Checkbox on stores the -1 marker in nr[0], whatever number the field shows.
                alteteamnrnehmen = paarnralt.isSelected();
                if (alteteamnrnehmen) movedaten.nr[0] = -1;
                movedaten.tischfarbe = (String) tfarbe.getSelectedItem();
                movedaten.zettelfarbe = ((FLabel) bfarbe.getSelectedItem()).farbe;
                movedaten.hammel = tnrfld.getValue();
                sandmod.tischnr[0] = tnrfldsand1.getValue();
                sandmod.tischnr[1] = tnrfldsand2.getValue();
                sandmod.tischnr[2] = tnrfldsand3.getValue();
                sandmod.tischfarbe = (String) tfarbe3.getSelectedItem();
                sandmod.tischcolor = ((FLabel) bfarbe3.getSelectedItem()).farbe;

                // Without a separate closed room, the second room copies the first. Its table
                // numbers follow on after half the tables.
                if (!parent.turnier.art.equals("Liga") && movedaten.art % 10 != 2
                        ) {
                    movedaten.tischfarbe2 = movedaten.tischfarbe;
                    movedaten.zettelfarbe2 = movedaten.zettelfarbe;
                    // For example, 10 tables numbered from 1 give tischnr2 = 10 / 2 + 1 = 6.
                    movedaten.tischnr2 = movedaten.tische / 2 + movedaten.hammel;

                } else {
                    movedaten.tischfarbe2 = (String) tfarbe2.getSelectedItem();
                    movedaten.zettelfarbe2 = ((FLabel) bfarbe2.getSelectedItem()).farbe;
                    movedaten.tischnr2 = tnrfld2.getValue();


                }
                movedaten.halbzeit2 = halbzeit2.isSelected();
                // The identical-numbers setting counts only while its checkbox is enabled.
                // Otherwise it is stored as false.
                if (barocheck.isEnabled()) movedaten.boardnummernidentisch = barocheck.isSelected();
                else movedaten.boardnummernidentisch = false;
                if (movedaten.boardnummernidentisch) durchgang.minboard = movedaten.abboardnr;
                // Halbzeitangaben in Abh. von Halbzeitergebnis

                if (movedaten.halbzeit2) {
                    durchgang.ishalbzeit2 = true;

                    // jetzt vorherige Durchgangsangabe aktualisieren
                    if (aktDurchgang > 1) {
                        // The class index is aktKlasse minus minKlasse. The half-time flag is
                        // copied onto that Durchgang and onto every one of its movements, so all
                        // of them agree.
                        TeamDurchgangNeu2 td = (TeamDurchgangNeu2) ((KlasseNeu) parent.klasse.elementAt(parent.aktKlasse - parent.turnier.minKlasse)).
                                teamdurchgang.elementAt(aktDurchgang - 1);
                        td.ishalbzeit1 = true;
                        {
                            for (int i = td.movements.size() - 1; i >= 0; i--) {
                                ((TeamMovegrunddatenNeu) td.movements.elementAt(i)).halbzeit1 = true;

                            }

                        }

                    }
                } else {
                    durchgang.ishalbzeit2 = false;
                    if (aktDurchgang > 1) {
                        TeamDurchgangNeu2 td = (TeamDurchgangNeu2) ((KlasseNeu) parent.klasse.elementAt(parent.aktKlasse - parent.turnier.minKlasse)).
                                teamdurchgang.elementAt(aktDurchgang - 1);
                        td.ishalbzeit1 = false;
                        {
                            for (int i = td.movements.size() - 1; i >= 0; i--) {
                                ((TeamMovegrunddatenNeu) td.movements.elementAt(i)).halbzeit1 = false;

                            }

                        }

                    }

                }

                movedaten.loseflag = false;
                movedaten.butlerflag = bl.isSelected();
                movedaten.ersetzeflag[3] = bl.isSelected();

                // modus 3 is stored as variante 0. durchgang.modus maps it to 2 further below.
                movedaten.variante = modus;
                if (modus == 3) movedaten.variante = 0;

                movedaten.maxboards = movedaten.boards;
                // A sandbox exists only under modus 5 with an odd table count. It also turns on
                // continuous board numbering through ersetzeflag[4].
                if (modus == 5 && (movedaten.tische % 2 == 1)) {
                    movedaten.ersetzeflag[1] = sk1.isSelected();
                    movedaten.ersetzeflag[2] = sk2.isSelected();
                    movedaten.ersetzeflag[4] = true;
                    movedaten.sandkasten = true;
                    if (aktDurchgang == 1) movedaten.sandkastenneu = true;
                } else {
                    movedaten.ersetzeflag[1] = false;
                    movedaten.ersetzeflag[2] = false;
                    movedaten.sandkasten = false;
                    movedaten.sandkastenneu = false;
                    movedaten.ersetzeflag[4] = false;

                }
                bdnrfortlaufend = movedaten.ersetzeflag[4];
                // Both checks return before any durchgang list is touched. The movedaten fields
                // set above keep their new values.
                if (howtische.size() == 0) {
                    JOptionPane.showMessageDialog(null,
                            "Sie haben noch keine Movementdatei ausgewählt",
                            "Merlin - Fehlermeldung",
                            JOptionPane.ERROR_MESSAGE);
                    return;
                } else if (movedaten.boards == 0) {
                    JOptionPane.showMessageDialog(null,
                            "Sie müssen noch die Anzahl der Boards je Runde eingeben",
                            "Merlin - Fehlermeldung",
                            JOptionPane.ERROR_MESSAGE);
                    // Sets up the focus handler of the boards field to replace the 0 with 6.
                    setkorr = true;
                    anzboards.requestFocus();
                    return;
                }

                // einteilung is extended until index |nr[0]| / block exists, with one empty
                // Object[2] for each Durchgang. For example, nr 25 and block 10 need index 2, so 3
                // entries.
                Vector eint = klasse.einteilung;
                // durchgaenge / Block

                for (int l = eint.size(); l <= (Math.abs(movedaten.nr[0]) / klasse.block); l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {

                        Object dat[] = new Object[2];
                        dat[0] = "";
                        dat[1] = "";
                        kv.add(dat);

                    }

                    eint.add(kv);
                }
                // sicherstellen, daß alle Durchgangseinträge existieren
                for (int l = 0; l < eint.size(); l++) {
                    Vector kv = (Vector) eint.elementAt(l);
                    for (int k = kv.size(); k < klasse.durchgaenge; k++) {

                        Object dat[] = new Object[2];
                        dat[0] = "";
                        dat[1] = "";
                        kv.add(dat);
                    }
                }
                // Same index as above. The -1 marker reads as team 1 here.
                Vector kv = (Vector) eint.elementAt(Math.abs(movedaten.nr[0]) / klasse.block);
                Object dat[] = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = movedaten.tischfarbe;

                // Ist Movement neu ???? (Tischreihe in Durchgang vorhanden )
                if (aktTischreihe <= durchgang.movements.size()) {
                    // muß alt Vernichtet werden
                    for (int i = durchgang.movements.size() - 1; i >= 0; i--) {
                        // This row already exists, so its old movement, sandbox, tables, matches
                        // and board slips are removed before it is added again. The loops walk
                        // backwards so removals do not shift unvisited indexes.
                        if (((TeamMovegrunddaten) durchgang.movements.elementAt(i)).tischreihe == aktTischreihe) {
                            durchgang.movements.remove(i);
                        }
                    }
                    // Sandbox entries with tischreihe 0 are removed as well as those of this row.
                    for (int i = durchgang.sand.size() - 1; i >= 0; i--) {
                        if (((Sandkasten) durchgang.sand.elementAt(i)).tischreihe == aktTischreihe ||
                                ((Sandkasten) durchgang.sand.elementAt(i)).tischreihe == 0
                                ) {
                            durchgang.sand.remove(i);
                        }
                    }

                    // im Tischvektor rumsuchen
                    for (int l = durchgang.tische.size() - 1; l >= 0; l--) {
                        Vector testtische = (Vector) durchgang.tische.elementAt(l);
                        if (testtische.size() > 0) {
                            Object testdat[] = (Object[]) testtische.elementAt(0);
                            Tischdaten testtischdat = (Tischdaten) testdat[0];

                            if (testtischdat.tischreihe == aktTischreihe) {
                                durchgang.tische.remove(l);
                            }
                        } else {
                            // Empty table vectors carry no row number and are always dropped.
                            durchgang.tische.remove(l);
                        }
                    }
                    // Board- und Kampfdaten rauswerfen
                    for (int i = durchgang.kaempfe.size() - 1; i >= 0; i--) {
                        KampfNeu9 an = (KampfNeu9) durchgang.kaempfe.elementAt(i);
                        if (an.tischreihe == aktTischreihe) {
                            durchgang.kaempfe.remove(i);
                        }
                    }
                    if (pdurchgang != null) {
                        boolean killpd = true;
                        for (int i = 0; i < pdurchgang.boards.size(); i++) {
                            Vector bd = (Vector) pdurchgang.boards.elementAt(i);
                            // Element 0 of each board vector is kept. Only entries from index 1 on
                            // are row-specific slips.
                            for (int j = bd.size() - 1; j > 0; j--) {
                                Boardzettelanschrift an = (Boardzettelanschrift) bd.elementAt(j);
                                if (an.tischreihe == aktTischreihe) {
                                    bd.remove(j);
                                }
                            }
                            // The pair round is dropped only when no board keeps any slip beyond
                            // element 0.
                            if (bd.size() > 1) killpd = false;
                        }
                        // leere Boards am Ende entfernen
                        for (int i = pdurchgang.boards.size(); i > 0; i--) {
                            // Boards that hold only element 0 are removed from the end backwards.
                            // Setting i to 0 stops at the first board that still has slips.
                            Vector bd = (Vector) pdurchgang.boards.elementAt(i - 1);
                            if (bd.size() == 1) {
                                pdurchgang.boards.remove(i - 1);
                            } else
                                i = 0;

                        }
                        if (killpd) {
                            // The pair-round slot, the parent's current pair round and the local
                            // reference are all cleared together.
                            klasse.paardurchgang.setElementAt(null, aktDurchgang);
                            parent.aktpaardurchgang = null;
                            pdurchgang = null;
                        }

                    }

                }


                // A new pair round is created whenever board slips are wanted and none exists, so
                // pdurchgang is non-null from here whenever butlerflag is set.
                if (movedaten.butlerflag && pdurchgang == null) {
                    // erzeugen und eintragen
                    PaarDurchgangNeu6 pd = new PaarDurchgangNeu6();
                    klasse.paardurchgang.setElementAt(pd, aktDurchgang);
                    parent.aktpaardurchgang = pd;
                    pdurchgang = pd;

                }

                // hier jetzt anpassen für Liga

                if (modus == 5)
                    durchgang.tische.add((aktTischreihe - 1) * 2, tische);
                else durchgang.tische.add(aktTischreihe - 1, tische);
                // Under modus 5 the table vector was inserted just above at index (row − 1) × 2,
                // so row 3 goes to index 4. Otherwise, and for movements and sand always, the
                // index is row − 1.
                durchgang.movements.add(aktTischreihe - 1, movedaten);
                // When ende is 0, all runden rounds are counted.
                int anzrd = movedaten.runden;
                if (movedaten.ende > 0) anzrd = movedaten.ende;
                //teamnummern
                sandmod.teamnummern.clear();
                for (int i = 0; i < movedaten.tische; i++) {
                    for (int j = 0; j < anzrd; j++) {
                        int k = j;
                        // Rounds are counted from the start round and wrap past the last one. For
                        // example, runden 7, start 5 and 7 rounds visit indexes 4,5,6,0,1,2,3.
                        if (movedaten.start > 0) {
                            k += movedaten.start - 1;
                        }
                        Tischbelegung tib = ((Tischbelegung) ((Vector) howtische.elementAt(i)).elementAt(k % (movedaten.runden)));
                        // The team number is the seat code divided by 100, so 305 belongs to team
                        // 3. maxteamnr is only ever raised here.
                        maxteamnr = Math.max(maxteamnr, tib.nord / 100);
                        maxteamnr = Math.max(maxteamnr, tib.ost / 100);
                        if (sandmod.teamnummern.indexOf(tib.nord / 100) < 0) {
                            sandmod.teamnummern.add(tib.nord / 100);
                        }
                        if (sandmod.teamnummern.indexOf(tib.ost / 100) < 0) {
                            sandmod.teamnummern.add(tib.ost / 100);
                        }
                    }
                }
                // The highest team number is appended after the distinct numbers, even if it is
                // already in the list.
                sandmod.teamnummern.add(maxteamnr);
                sandmod.tischreihe = aktTischreihe;
                durchgang.sand.add(aktTischreihe - 1, sandmod);

                // Names are set here only for modus 5 with an explicit starting team number. The
                // first Durchgang creates them, later ones reuse them.
                if (movedaten.nr[0] > 0) {
                    if (modus == 5) {
                        if (aktDurchgang == 1) {
                            setnamen(true);
                        }
                        else {
                            setnamen(false);
                        }

                    }
                }

                int[] anzb = new int[3];


                durchgang.anzsegmente = movedaten.plusrunden;
                // Assigning board numbers across several segments restarts numbering at 0.
                if (bnrzu.isSelected() && durchgang.anzsegmente > 1) {
                    durchgang.minboard = 0;
                    movedaten.abboardnr = 0;
                }

                if (modus == 5) {
                    anzb = getligatischbelegung();
                    // Without board slips, anzb[1] mirrors anzb[0].
                    if (!movedaten.ersetzeflag[3]) {
                        anzb[1] = anzb[0];
                    }
                    if (bnrzu.isSelected()) {
                        anzb[2] = movedaten.boards;
                    }
                    if (durchgang.dummy.size() > 0) {
                        ((Vector) durchgang.dummy.elementAt(0)).clear();
                    }
                    if (durchgang.dummy.size() > 1) {
                        ((Vector) durchgang.dummy.elementAt(1)).clear();
                    }
                } else {
                    // Outside modus 5, both counts come from the same table assignment.
                    anzb[1] = gettischbelegung();
                    anzb[0] = anzb[1];
                }
                // A match here has boards boards. The "new row" path multiplies this by the
                // segment count instead.
                durchgang.anzbdjekampf = movedaten.maxboards;

                if (modus != 5) {
                    if (aktDurchgang == 1) {
                        setnamen2(true);
                    } else {
                        setnamen2(false);
                    }

                }
                // Everything below runs only if the matches could be built. Otherwise the movement
                // and sandbox entries just inserted are taken out again.
                if (getkaempfe(aktTischreihe)) {
                    durchgang.movestat = true;
                    if (movedaten.butlerflag) {
                        anzb[2] = movedaten.boards;
                        getboards(anzb, bnrzu.isSelected() && durchgang.anzsegmente >= 1);
                        // pdurchgang cannot be null here, because it is created above whenever
                        // butlerflag is set.
                        pdurchgang.movestat = true;
                        getpaarnamen();
                        pdurchgang.movestat = true;
                        pdurchgang.tische.add(aktTischreihe - 1, tische);

                        pdurchgang.movements.add(aktTischreihe - 1, movedaten);
                        pdurchgang.anzboards = pdurchgang.boards.size();

                    }
                    // Handnummern je Segment ergänzen
                    for (int i = durchgang.handnr.size(); i < durchgang.anzsegmente; i++) {

                        // One hand-number entry per segment. New entries get 7 fields, with 32
                        // boards and offset 0 as defaults before they are overwritten below.
                        Object[] ob = new Object[7];
                        ob[0] = new Integer(durchgang.boardnr);
                        ob[1] = new Integer(32);
                        ob[2] = new Integer(0);
                        ob[3] = new Integer(0);
                        ob[4] = new Integer(durchgang.grundnrverteilung);
                        ob[5] = durchgang.handdatei;
                        ob[6] = new Integer(durchgang.doubledummy);
                        durchgang.handnr.add(ob);

                    }
                    for (int i = 0; i < durchgang.anzsegmente; i++) {
                        Object[] ob = (Object[]) durchgang.handnr.elementAt(i);
                        // Entries with fewer than 7 fields are widened. Fields 0..3 take the old
                        // first value.
                        if (ob.length < 7) {
                            Object[] ob1 = new Object[7];
                            ob1[0] = ob[0];
                            ob1[1] = ob[0];
                            ob1[2] = ob[0];
                            ob1[3] = ob[0];
                            ob1[4] = new Integer(durchgang.grundnrverteilung);
                            ob1[5] = durchgang.handdatei;
                            ob1[6] = new Integer(durchgang.doubledummy);
                            durchgang.handnr.setElementAt(ob1, i);
                            ob = (Object[]) durchgang.handnr.elementAt(i);
                        }

                        ob[1] = new Integer(movedaten.boards);
                        // The board offset of each segment is boards × segment index. For example,
                        // 8 boards in segment 2 give 16.
                        ob[2] = new Integer(movedaten.boards * i);
                        ob[3] = new Integer(movedaten.abboardnr);
                        // With assigned numbering, ob[3] holds the negated offset minus the
                        // arrowswitch shift. For example, 8 boards, segment 1 and a shift of 3
                        // give -5.
                        if (bnrzu.isSelected() && durchgang.anzsegmente > 1) {
                            int help = movedaten.boards * i;
                            ob[2] = new Integer(help);
                            if (movedaten.arrowswitch.size() > 1) {
                                help -= ((Integer) ((Vector) movedaten.arrowswitch.elementAt(1)).elementAt(i)).intValue();
                            }
                            ob[3] = new Integer(help * -1);
                        }
                    }

                    // jetzt noch Sitzrunde reinstreichen
                    if (movedaten.sitzflag && movedaten.sitz[0] > 0) {
                        // The bye team is looked up as namen[0][sitz / block][sitz % block]. For
                        // example, 23 with block 10 gives [2][3].
                        TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(movedaten.sitz[0] / klasse.block)).
                                elementAt(movedaten.sitz[0] % klasse.block);
                        // A negative team number marks the bye. abs then × -1 keeps it negative
                        // when it is applied twice.
                        tl.teamnummer = Math.abs(tl.teamnummer) * -1;
                    }

                    durchgang.scoreeinstat = false;
                    durchgang.listestat = false;
                    // durchgang.modus: 5 stays 5, 3 becomes 2, everything else becomes 0.
                    durchgang.modus = 0;
                    if (modus == 5) durchgang.modus = 5;

                    if (modus == 3) durchgang.modus = 2;
                    howdialog.dispose();

                    // Under modus 5 without continuous numbering, the sheet count is replaced by
                    // the segment board total.
                    durchgang.anzboards = setlaufkarten();
                    if (modus == 5 && !bdnrfortlaufend) {
                        durchgang.anzboards = anzb[0];

                    }
                    parent.dirty[aktKlasse] = true;
                    movechanged = true;
                    // The parent's frame slot for this class is cleared before the frame closes.
                    parent.moveeingabeframe.setElementAt(null, parent.aktKlasse);
                    dispose();

                } else {
                    // The dialog stays open. Only the movement and sandbox entries inserted above
                    // at row − 1 are removed.
                    durchgang.movestat = false;
                    durchgang.movements.remove(aktTischreihe - 1);
                    durchgang.sand.remove(aktTischreihe - 1);

                }

            }
        }
        );
        final Button bu2 = new Button();

        // Confirms this row like OK and then prepares the next row from the same settings.
        bu2.okbutton.setText("ok + neue Tischreihe");

        bu2.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                alteteamnrnehmen = paarnralt.isSelected();
                if (alteteamnrnehmen) movedaten.nr[0] = -1;
                movedaten.tischfarbe = (String) tfarbe.getSelectedItem();
                movedaten.zettelfarbe = ((FLabel) bfarbe.getSelectedItem()).farbe;
                movedaten.hammel = tnrfld.getValue();
                if (!parent.turnier.art.equals("Liga") && movedaten.art % 10 != 2
                        ) {
                    movedaten.tischfarbe2 = movedaten.tischfarbe;
                    movedaten.zettelfarbe2 = movedaten.zettelfarbe;
                    movedaten.tischnr2 = movedaten.tische / 2 + movedaten.hammel;
                } else {
                    movedaten.tischfarbe2 = (String) tfarbe2.getSelectedItem();
                    movedaten.zettelfarbe2 = ((FLabel) bfarbe2.getSelectedItem()).farbe;
                    movedaten.tischnr2 = tnrfld2.getValue();

                }
                // Only this path clears arrowswitch. OK keeps it for the segment offsets.
                movedaten.arrowswitch.clear();
                movedaten.loseflag = false;
                movedaten.butlerflag = bl.isSelected();
                movedaten.ersetzeflag[3] = bl.isSelected();
                movedaten.variante = modus;
                if (modus == 3) movedaten.variante = 0;
                movedaten.maxboards = movedaten.boards;
                if (modus == 5 && (movedaten.tische % 2 == 1)) {
                    movedaten.ersetzeflag[1] = sk1.isSelected();
                    movedaten.ersetzeflag[2] = sk2.isSelected();
                    movedaten.ersetzeflag[4] = true;
                    movedaten.sandkasten = true;
                    if (aktDurchgang == 1) movedaten.sandkastenneu = true;
                } else {
                    movedaten.ersetzeflag[1] = false;
                    movedaten.ersetzeflag[2] = false;
                    movedaten.sandkasten = false;
                    movedaten.ersetzeflag[4] = false;
                    movedaten.sandkastenneu = false;
                }
                bdnrfortlaufend = movedaten.ersetzeflag[4];
                if (howtische.size() == 0) {
                    JOptionPane.showMessageDialog(null,
                            "Sie haben noch keine Movementdatei ausgewählt",
                            "Merlin - Fehlermeldung",
                            JOptionPane.ERROR_MESSAGE);
                    return;
                } else if (movedaten.boards == 0) {
                    JOptionPane.showMessageDialog(null,
                            "Sie müssen noch die Anzahl der Boards je Runde eingeben",
                            "Merlin - Fehlermeldung",
                            JOptionPane.ERROR_MESSAGE);
                    setkorr = true;
                    anzboards.requestFocus();
                    return;
                }

                // Unlike OK, einteilung is indexed by |nr[0]| itself, not divided by block.
                Vector eint = klasse.einteilung;
                for (int l = eint.size(); l <= (Math.abs(movedaten.nr[0])); l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {

                        Object dat[] = new Object[2];
                        dat[0] = "";
                        dat[1] = "";
                        kv.add(dat);

                    }
                    eint.add(kv);

                }
                // sicherstellen, daß alle Durchgangseinträge existieren
                for (int l = 0; l < eint.size(); l++) {
                    Vector kv = (Vector) eint.elementAt(l);
                    for (int k = kv.size(); k < klasse.durchgaenge; k++) {

                        Object dat[] = new Object[2];
                        dat[0] = "";
                        dat[1] = "";
                        kv.add(dat);
                    }

                }


                Vector kv = (Vector) eint.elementAt(Math.abs(movedaten.nr[0]));
                Object dat[] = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = ""; // bei bedarf anpassen
                // Ist Movement neu ???? (Tischreihe in Durchgang vorhanden )
                if (aktTischreihe <= durchgang.movements.size()) {
                    // muß alt Vernichtet werden (wird ersetzt)
                    durchgang.movements.remove(aktTischreihe - 1);
                    // Here the old row is removed by position row − 1, not by searching for
                    // tischreihe.
                    durchgang.sand.remove(aktTischreihe - 1);

                    // im Tischvektor rumsuchen
                    for (int l = durchgang.tische.size(); l > 0; l--) {
                        Vector testtische = (Vector) durchgang.tische.elementAt(l - 1);
                        if (testtische.size() > 0) {
                            Object testdat[] = (Object[]) testtische.elementAt(0);
                            Tischdaten testtischdat = (Tischdaten) testdat[0];

                            if (testtischdat.tischreihe == aktTischreihe) {
                                durchgang.tische.remove(l - 1);
                            }
                        } else {
                            durchgang.tische.remove(l - 1);
                        }
                    }
                    // Board- und Kampfdaten rauswerfen
                    for (int i = durchgang.kaempfe.size() - 1; i >= 0; i--) {
                        KampfNeu9 an = (KampfNeu9) durchgang.kaempfe.elementAt(i);
                        if (an.tischreihe == aktTischreihe) {
                            durchgang.kaempfe.remove(i);
                        }
                    }
                    if (pdurchgang != null) {
                        boolean killpd = true;
                        for (int i = 0; i < pdurchgang.boards.size(); i++) {
                            Vector bd = (Vector) pdurchgang.boards.elementAt(i);
                            for (int j = bd.size() - 1; j > 0; j--) {
                                Boardzettelanschrift an = (Boardzettelanschrift) bd.elementAt(j);
                                if (an.tischreihe == aktTischreihe) {
                                    bd.remove(j);
                                }
                            }
                            if (bd.size() > 1) killpd = false;
                        }
                        if (killpd) {
                            klasse.paardurchgang.setElementAt(null, aktDurchgang);
                            parent.aktpaardurchgang = null;
                            pdurchgang = null;
                        }

                    }
                }
                if (movedaten.butlerflag && pdurchgang == null) {
                    // erzeugen und eintragen
                    PaarDurchgangNeu6 pd = new PaarDurchgangNeu6();
                    klasse.paardurchgang.setElementAt(pd, aktDurchgang);
                    parent.aktpaardurchgang = pd;
                    pdurchgang = pd;
                }
                if (modus == 5)
                    durchgang.tische.add((aktTischreihe - 1) * 2, tische);
                else durchgang.tische.add(aktTischreihe - 1, tische);
                durchgang.movements.add(aktTischreihe - 1, movedaten);
                durchgang.sand.add(aktTischreihe - 1, sandmod);

                setnamen(false); // nie neu

                int[] anzb = new int[3];
                durchgang.anzsegmente = movedaten.plusrunden;
                if (bnrzu.isSelected() && durchgang.anzsegmente > 1) {
                    durchgang.minboard = 0;
                    movedaten.abboardnr = 0;
                }

                if (modus == 5) {
                    anzb = getligatischbelegung();
                    if (!movedaten.ersetzeflag[3]) {
                        anzb[1] = anzb[0];
                    }
                } else {
                    anzb[1] = gettischbelegung();
                }
                // Called after the table assignment and before the matches are built.
                getnummern();

                if (getkaempfe(aktTischreihe)) {
                    durchgang.movestat = true;
                    if (movedaten.butlerflag) {
                        anzb[2] = movedaten.boards;
                        getboards(anzb, bnrzu.isSelected() && durchgang.anzsegmente >= 1);
                        getpaarnamen();
                        pdurchgang.movestat = true;
                        pdurchgang.tische.add(aktTischreihe - 1, tische);
                        pdurchgang.movements.add(aktTischreihe - 1, movedaten);
                        pdurchgang.anzboards = pdurchgang.boards.size();
                    }
                    // Read before durchgang.modus is overwritten a few lines below. Bit 8 of the
                    // old modus decides it.
                    movedaten.sandkastenneu = (durchgang.modus & 8) == 8;

                    durchgang.anzboards = anzb[0];
                    // A positive slip board count takes precedence over anzb[0].
                    if (anzb[1] > 0) durchgang.anzboards = anzb[1];
                    durchgang.scoreeinstat = false;
                    durchgang.listestat = false;
                    durchgang.modus = 0;
                    if (modus == 5) durchgang.modus = 5;
                    if (modus == 3) durchgang.modus = 2;
                    howdialog.dispose();
                    // The next row number is one past the rows stored so far.
                    aktTischreihe = durchgang.movements.size() + 1;
                    // neue Tischreihe aus alten Daten
                    // clone movedaten und sand

                    TeamMovegrunddatenNeu movealt = movedaten;
                    Sandkasten5 sandmodalt = sandmod;
                    sandmod = new Sandkasten5();
                    movedaten = new TeamMovegrunddatenNeu();
                    tische = new Vector();
                    // The next row starts as a copy of the row just confirmed.
                    movedaten = new Clone().cloneteammove(movealt);
                    sandmod = new Clone().cloneSandmodus2(sandmodalt);
                    // Board start and start round are saved before movealt is dropped, because a
                    // copy from the previous Durchgang may need them.
                    int abbdalt = movealt.abboardnr;
                    int anzrdalt = movealt.start;
                    sandmodalt = null;
                    movealt = null;
                    // jetzt Paarnummern weiter setzen
                    movedaten.nr[0] += klasse.block;
                    // The table colour moves to the next entry. After the last entry it wraps to
                    // 1, skipping the editable entry 0.
                    int ii = tfarbe.getSelectedIndex();
                    if (ii < tfarbe.getItemCount() - 1) ii++;
                    else ii = 1;
                    tfarbe.setSelectedIndex(ii);
                    movedaten.tischfarbe = (String) tfarbe.getSelectedItem();
                    movedaten.tischreihe = aktTischreihe;
                    // The closed-room colour advances separately only for parent.art 3, or for
                    // parent.art 2 with kind 2. Otherwise it copies the open-room colour.
                    if (parent.art != 3 && !(parent.art == 2 && movedaten.art % 10 == 2)) {
                        movedaten.tischfarbe2 = movedaten.tischfarbe;
                    } else {
                        ii = tfarbe2.getSelectedIndex();
                        if (ii < tfarbe2.getItemCount() - 1) ii++;
                        else ii = 1;
                        tfarbe2.setSelectedIndex(ii);
                        movedaten.tischfarbe2 = (String) tfarbe2.getSelectedItem();
                    }

                    // If the previous Durchgang has a row with the same number, its settings
                    // replace movedaten completely. The team-number step and the colour change
                    // above then survive only in the combo boxes.
                    if (aktDurchgang > 1) {
                        TeamDurchgangNeu4 td = (TeamDurchgangNeu4) ((KlasseNeu) parent.klasse.elementAt(parent.aktKlasse - parent.turnier.minKlasse)).
                                teamdurchgang.elementAt(aktDurchgang - 1);
                        for (int i = td.movements.size() - 1; i >=
                                0; i--) {
                            if (((TeamMovegrunddatenNeu) td.movements.elementAt(i)).tischreihe == aktTischreihe) {
                                TeamMovegrunddatenNeu movedaten2 = (TeamMovegrunddatenNeu) td.movements.elementAt(i);
                                movedaten = new Clone().cloneteammove(movedaten2);
                                System.out.println("PA " + parent.art + " MA " + movedaten.art);
                                if (parent.art == 3 || (parent.art == 2 && movedaten.art % 10 == 2)) {
                                    movedaten.abboardnr = abbdalt;
                                    movedaten.start = anzrdalt;
                                }
                                // Under modus 5 the sandbox "new" flag is the opposite of the
                                // previous Durchgang's.
                                if (modus == 5) movedaten.sandkastenneu = !movedaten2.sandkastenneu;
                                // nur gegenteilig

                            }
                        }
                        for (int i = td.sand.size() - 1; i >=
                                0; i--) {
                            if (((Sandkasten5) td.sand.elementAt(i)).tischreihe == aktTischreihe) {
                                Sandkasten5 sandd2 = (Sandkasten5) td.sand.elementAt(i);
                                sandmod = new Clone().cloneSandmodus2(sandd2);
                            }
                        }

                    }

                    // neuer Bildschirm
                    trl.setText("Tischreihe: " + aktTischreihe);


                    //max Boardzahl
                    durchgang.anzbdjekampf = movedaten.boards * movedaten.plusrunden;
                    // The board count per match was just set to boards × segments, for example 8 ×
                    // 2 = 16. moveneu makes Cancel rebuild the names and running sheets.
                    moveneu = true;
                    movechanged = true;
                    // The internal frame is shown again after the dialog was disposed.
                    setVisible(true);
                } else {
                    durchgang.movestat = false;
                    durchgang.movements.remove(aktTischreihe - 1);
                    durchgang.sand.remove(aktTischreihe - 1);

                }


            }
        }
        );

        bu.cancelbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                howdialog.dispose();
                // Only after a "new row" confirm do names and running sheets need rebuilding.
                // Otherwise Cancel changes no data.
                if (moveneu) {
                    // setvectoren wieder richtig starten
                    if (aktDurchgang == 1) {
                        setnamen(true);
                    } else {
                        setnamen(false);
                    }
                    durchgang.anzboards = setlaufkarten();

                    parent.dirty[aktKlasse] = true;
                }

                parent.buttonstatus();
                parent.textstatus();
                parent.moveeingabeframe.setElementAt(null, parent.aktKlasse);
                dispose();
            }
        }
        );
        parent.mer.mainHB.enableHelpOnButton(bu.helpbutton, "team.moveein.rr", null);

        bupane2.add(bu.okbutton);
        // The second OK button is offered only when prgversion is greater than 0.
        if (parent.mer.prgversion > 0)
            bupane2.add(bu2.okbutton);
        bupane2.add(bu.cancelbutton);
        bupane2.add(bu.helpbutton);
        // Three nested borders: an empty outer margin, a lowered bevel, and an empty inner margin.
        bupane2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10),
                bupane2.getBorder()));
        bupane2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED),
                bupane2.getBorder()));
        bupane2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10),
                bupane2.getBorder()));
        howmovedialog.add(bupane2);
        howdialog.setContentPane(howmovedialog);
        parent.mer.mainHB.enableHelpKey(howmovedialog, "team.moveein.rr", null);
        //F1 - > über mb

        howdialog.pack();
        howdialog.setLocationRelativeTo(null);

        // The internal frame stays hidden while the dialog is open. "ok + neue Tischreihe" shows
        // it again.
        setVisible(false);
        // erst einmal hidden
        howdialog.setVisible(true);
        anztischebox.requestFocus();

    }


}
