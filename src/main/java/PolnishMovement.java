/*
 * Builds a Swing internal frame where the user sets up a Polish movement for one round of a pair
 * tournament, then writes the resulting table plan, boards, name lists and travelling cards into
 * that round. The constructor loads Howell data, loads or inherits the stored settings and wires
 * the form. Focus and action listeners keep the row and group counts, the Howell lists and the
 * colour table (farbvec) in step with each other. The OK button copies the form into movedaten and
 * then calls gettischbelegung, getboards, setnamen and setlaufkarten in that order. Each of these
 * reads what the one before it stored in durchgang.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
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
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * All working state lives in fields. The anonymous listeners created in the constructor read and
 * write these fields, so a value set in one handler is what the next handler and the OK action
 * see.
 */
class PolnishMovement extends JInternalFrame {
    /**
     * Number of full table rows: the table count (pairs + 1) / 2 divided by the tables per row,
     * e.g. 27 pairs and 5 tables per row give 14 / 5 = 2.
     */
    int anztischreihen;
    int anzgruppen;
    /**
     * Rows that take part in the group rotation. This equals anztischreihen, or is one more when
     * the short last row is chosen as a separate row (index 1 in the last-row combo).
     */
    int anztischreihenmove;
    /**
     * restanzpaare holds the pairs left for the short last row: anzpaare % (2 * tables per row),
     * forced to 0 when the tables divide evenly. For example, 27 pairs with 5 tables per row give
     * 7.
     */
    int anzpaare, restanzpaare;
    PolishMovegrunddatenNeu movedaten;

    /**
     * howdaten is the structure read from ini/paar.move, indexed first by a table or row count.
     * howtische and howtische2 end up as vectors of Object[] entries, where [0] is the movement
     * name shown in a list and [1] is the vector of rows that movement uses.
     */
    Vector howdaten, howtische, howtische2;

    KlasseNeu3 klasse;
    int aktDurchgang;
    int aktklasse;
    int anzminisession, anzminigesamt, ministart;

    /**
     * Reused as a scratch vector. gettischbelegung and getboards reassign it per table row, and
     * each entry is an Object[4] of {Tischdaten, round vector, mode text, boards per round}.
     */
    Vector tische = new Vector();
    /**
     * Highest board-set index seen while building the Mitchell rows. It is reset at the start of
     * gettischbelegung and turned into the board count it returns.
     */
    int maxb;
    /**
     * Pair numbers that sit out (Sitztisch). gettischbelegung makes their occurrences negative,
     * and setnamen uses the list to tell phantom numbers from playing pairs.
     */
    Vector sitzListe;

    PaarDurchgangNeu6 durchgang;
    PaarTurnierFenster ptf;

    /**
     * The three arrays are parallel by index: German name, English name and colour of the twelve
     * predefined row colours. New rows pick entry i % 12.
     */
    String[] farben = {"Rot", "Gelb", "Grün", "Lachs", "Blau", "Lila", "Hellgelb", "Hellgrün", "Orange", "Hellblau", "Pfirsich", "Weiss"};
    String[] efarben = {"red", "yellow", "green", "lachs", "blue", "lilac", "lightyellow", "lightgreen", "orange", "lightblue", "pfirsich", "white"};
    Color[] cols = {new Color(255, 0, 0), new Color(255, 255, 0), new Color(0, 255, 0), new Color(255, 204, 204), new Color(0, 0, 255), new Color(204, 0, 204), new Color(255, 255, 210), new Color(210, 255, 210), new Color(255, 162, 0), new Color(192, 255, 255), new Color(255, 102, 0), new Color(255, 255, 255)};

    Vector movetischv, moverundenv, movevec, movevec2;
    Movementeingabe moveeina;

    JComboBox[] bfarbe;
    /**
     * One Object[4] per table row: {row number, colour name in the current language, FLabel with
     * both names and the colour, Boolean barometer flag}. It backs tfarbmod, and the OK action and
     * the board builders read row colours from it by row index.
     */
    Vector farbvec;
    boolean english;

    /**
     * Colour choices for column 2 of the colour table. It holds the twelve predefined colours plus
     * any stored or newly defined custom colours.
     */
    final JComboBox jcfarbe;
    JScrollPane datscroll2;
    JLabel move2l;

    /**
     * Copied from the checkbox on OK. When set, gettischbelegung shows showlinien so group
     * pairings can be swapped by hand before tables are built.
     */
    boolean movehand = false;

    /**
     * Takes the current round and class from the tournament window. It leaves the frame with its
     * content pane set but does not show it; the caller decides when.
     */
    PolnishMovement(PaarTurnierFenster fr, Movementeingabe moveein) {
        super("Movementeingabe - \"Polish-Movement\"", true, true, true, true);
        ladehowdaten();
        ptf = fr;
        moveeina = moveein;
        aktDurchgang = fr.aktDurchgang;
        aktklasse = fr.aktKlasse;

        // The class vector starts at the tournament's minimum class number, so the class number is
        // shifted by minKlasse to get the index.
        klasse = fr.klasse.elementAt(fr.aktKlasse - fr.turnier.minKlasse);
        english = false;

        // Older round objects are upgraded to PaarDurchgangNeu6 and put back into the class in
        // place, so every later cast to PaarDurchgangNeu6 works on this round.
        if (klasse.paardurchgang.elementAt(aktDurchgang).getClass() == PaarDurchgangNeu6.class) {
            durchgang = (PaarDurchgangNeu6) klasse.paardurchgang.elementAt(aktDurchgang);
        } else {
            durchgang = new PaarDurchgangNeu6((PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktDurchgang));
            klasse.paardurchgang.setElementAt(durchgang, aktDurchgang);
        }

        movedaten = new PolishMovegrunddatenNeu();
        // Element 0 of movements holds the stored settings. The type is compared by class name,
        // and old PolishMovegrunddaten objects are converted so that the form always works on a
        // PolishMovegrunddatenNeu.
        if (durchgang.movements.size() > 0) {
            Object ob = durchgang.movements.elementAt(0);
            if ((ob.getClass().getName()).equals("PolishMovegrunddaten")) {
                movedaten = new PolishMovegrunddatenNeu().convert((PolishMovegrunddaten) ob);
            }
            if ((ob.getClass().getName()).equals("PolishMovegrunddatenNeu")) {
                movedaten = (PolishMovegrunddatenNeu) ob;
            }
        } else {
            // With no stored movement, settings are inherited from the previous round if its first
            // movement is a PolishMovegrunddatenNeu. Otherwise the fresh defaults stay. The cast
            // assumes the previous round object is already a PaarDurchgangNeu6.
            PaarDurchgangNeu6 durchgangalt = (PaarDurchgangNeu6) klasse.paardurchgang.elementAt(aktDurchgang - 1);
            if (0 < durchgangalt.movements.size()) {
                Object ob = durchgangalt.movements.elementAt(0);
                if ((ob.getClass().getName()).equals("PolishMovegrunddatenNeu")) {
                    PolishMovegrunddatenNeu movedatenalt = (PolishMovegrunddatenNeu) durchgangalt.movements.elementAt(0);
                    movedaten.anzboards = movedatenalt.anzboards;
                    movedaten.runden = movedatenalt.runden;
                    // Only the first five entries of sitzpaare are copied.
                    for (int i = 0; i < 5; i++) {
                        movedaten.sitzpaare[i] = movedatenalt.sitzpaare[i];
                    }
                    // The colour and barometer vectors are cloned, so adding or removing rows here
                    // does not change the previous round's vectors. The clone is shallow, so the
                    // Farbdef objects themselves are shared.
                    movedaten.tischfarben = (Vector) movedatenalt.tischfarben.clone();
                    movedaten.boardmove = (Vector) movedatenalt.boardmove.clone();
                    movedaten.anzminisessionsdg = movedatenalt.anzminisessionsdg;
                    movedaten.anzminisessionsgesamt = movedatenalt.anzminisessionsgesamt;
                    movedaten.anzpaare = movedatenalt.anzpaare;
                    movedaten.anztischelast = movedatenalt.anztischelast;
                    movedaten.gruppen = movedatenalt.gruppen;
                    movedaten.scramblerunde = movedatenalt.scramblerunde;
                    movedaten.sprache = movedatenalt.sprache;
                    // The start mini-session is the previous round's start value plus the previous
                    // round's number of mini-sessions.
                    movedaten.startmini = movedatenalt.startmini + movedatenalt.anzminisessionsdg;
                    movedaten.tische = movedatenalt.tische;
                    movedaten.tischreihen = movedatenalt.tischreihen;
                    movedaten.tischreihenmove = movedatenalt.tischreihenmove;
                }
            }
        }
        // sprache 1 means English colour names. Any other value shows German names.
        english = (movedaten.sprache == 1);

// Panel erzeugen
        JPanel panel = new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        panel.setLayout(gb);

        JLabel l0 = new JLabel("Anzahl Paare");
        JLabel l0a = new JLabel("Sitztisch gegen");
        JLabel l1 = new JLabel("Anzahl Tische je Reihe");
        JLabel l1a = new JLabel("<html><center>Anzahl Tische in der letzten Reihe</center></html>", SwingConstants.CENTER);
        JLabel l2 = new JLabel("Anzahl Mini-Sessions (insgesamt)");
        JLabel l3 = new JLabel("Movement für \"letzte\" Tischreihe");
        JLabel l4 = new JLabel("<html><center>Anzahl der Mini-Sessions <br>(in diesem Durchgang)</center></html>");
        JLabel l4a = new JLabel("ab Mini-Session Nr.: ");
        JLabel l6 = new JLabel("Scrambeln nach Runde");
        JLabel l5 = new JLabel("Anzahl Boards je Runde");

        anzpaare = movedaten.anzpaare;
        // WholeNumberField is a numeric field taking an initial value and a width, and its
        // getValue is read in the focus listeners below.
        WholeNumberField anztrf = new WholeNumberField(movedaten.anzpaare, 4);
        WholeNumberField anztijetrf = new WholeNumberField(movedaten.tische, 4);
        WholeNumberField scramblerdf = new WholeNumberField(movedaten.scramblerunde, 4);
        scramblerdf.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                movedaten.scramblerunde = ((WholeNumberField) e.getSource()).getValue();
            }
        });
        // Tables per row is shown but locked. It comes from the stored settings and is only read
        // by the listeners as anzti.
        anztijetrf.setEditable(false);
        anztijetrf.setEnabled(true);

        // Last-row choices: index 0 and index 1. The listener at anztilastf treats index 1 as
        // "short row is its own moving row", which forces Howell mode for it. The list is rebuilt
        // when the pair count changes.
        JComboBox anztilastf = new JComboBox();
        anztilastf.addItem("5");
        // When the pair count is not a multiple of ten, a second choice of (rest + 1) / 2 tables
        // is offered. For example, 27 pairs give 7 and add "4".
        int helpi = (movedaten.anzpaare % 10);
        if (helpi > 0) {
            anztilastf.addItem("" + ((helpi + 1) / 2));
        }
        // Entries: index 0 blank (makes the box editable for typing a pair number), index 1
        // "automatisch", and index 2 the stored sit-out pair if there is one.
        JComboBox sitztischf = new JComboBox();
        sitztischf.addItem("");
        sitztischf.addItem("automatisch");
        if (movedaten.sitzpaare[0] > 0) {
            sitztischf.addItem("" + movedaten.sitzpaare[0]);
        }
        // Selects the last entry, so a stored sit-out pair is shown; otherwise "automatisch" is
        // shown.
        sitztischf.setSelectedIndex(sitztischf.getItemCount() - 1);
        anztilastf.setEnabled(false);

        JRadioButton gruppenmove2 = new JRadioButton("Gruppenwechsel laut Ring-Dance-Movement");
        JRadioButton gruppenmove1 = new JRadioButton("Gruppenwechsel laut Howell-Movement");

        ImageIcon ok = new ImageIcon("images/ok.gif");
        ImageIcon empty = new ImageIcon("images/Empty.gif");
        ImageIcon cancel = new ImageIcon("images/cancel.gif");

        this.farbvec = new Vector();

        jcfarbe = new JComboBox();

        ComboBoxRenderer renderer = new ComboBoxRenderer();
        renderer.setPreferredSize(new Dimension(30, 20));
        jcfarbe.setRenderer(renderer);
        jcfarbe.setMaximumRowCount(5);

        // Predefined colours get farbnr equal to their array index (0 to 11). Custom colours are
        // recognised later by a farbnr beyond that range.
        for (int j = 0; j < cols.length; j++) {
            FLabel sc = new FLabel(cols[j]);
            sc.tfarbe = farben[j];
            sc.efarbe = efarben[j];
            sc.farbnr = j;
            ColorSwatch sw = new ColorSwatch(cols[j]);
            sc.setIcon(sw);
            jcfarbe.addItem(sc);
        }

        // Rebuilds the table rows from the stored colours and barometer flags, which are kept
        // parallel by index. The row number is 1-based, and the name column uses the language
        // chosen above.
        for (int i = 0; i < movedaten.tischfarben.size(); i++) {
            Farbdef fdef = (Farbdef) movedaten.tischfarben.elementAt(i);
            Object[] obh = new Object[4];
            obh[0] = i + 1;
            obh[1] = fdef.tfarbe;
            if (english) {
                obh[1] = fdef.efarbe;
            }

            FLabel sc = new FLabel(fdef.farbe);
            sc.tfarbe = fdef.tfarbe;
            sc.efarbe = fdef.efarbe;
            sc.farbnr = fdef.farbnr;
            obh[2] = sc;
            obh[3] = movedaten.boardmove.elementAt(i);
            farbvec.add(obh);

            // Stored custom colours are put back into the colour combo so they can be chosen
            // again. Their farbnr comes from the colour dialog, which numbers them past the
            // predefined ones.
            if (sc.farbnr > cols.length) {
                ColorSwatch sw = new ColorSwatch(fdef.farbe);
                sc.setIcon(sw);
                jcfarbe.addItem(sc);
            }
        }

        // The table shows farbvec directly. Column 2 is edited through the colour combo and
        // painted as a colour block by ColorRenderer.
        final tfarbmodel tfarbmod = new tfarbmodel();
        final JTable coltable = new JTable(tfarbmod);

        // Column 2 holds FLabel values, so its editor is the combo of FLabel items and its
        // renderer reads FLabel.farbe.
        TableColumn fcolmun = coltable.getColumnModel().getColumn(2);
        fcolmun.setCellEditor(new DefaultCellEditor(jcfarbe));
        ColorRenderer colren = new ColorRenderer(true);
        colren.setPreferredSize(new Dimension(80, 20));
        fcolmun.setCellRenderer(colren);
        fcolmun.setPreferredWidth(80);

        coltable.getColumnModel().getColumn(0).setPreferredWidth(80);
        coltable.getColumnModel().getColumn(1).setPreferredWidth(130);
        coltable.getColumnModel().getColumn(3).setPreferredWidth(110);

        // Working copies of the stored values. The listeners change these copies, and only the OK
        // action writes them back into movedaten.
        anztischreihen = movedaten.tischreihen;
        anzgruppen = movedaten.gruppen;
        anztischreihenmove = movedaten.tischreihenmove;
        anzminisession = movedaten.anzminisessionsdg;
        anzminigesamt = movedaten.anzminisessionsgesamt;
        ministart = movedaten.startmini;

        howtische = new Vector();
        howtische2 = new Vector();

        WholeNumberField anzminigesamtf = new WholeNumberField(movedaten.anzminisessionsgesamt, 4);
        WholeNumberField anzminidurchf = new WholeNumberField(movedaten.anzminisessionsdg, 4);
        WholeNumberField miniabf = new WholeNumberField(movedaten.startmini, 4);
        WholeNumberField anzbdjerundef = new WholeNumberField(movedaten.anzboards, 4);
        // Boards per round is forced to 2 on every focus loss. Any other entry is reset to 2 after
        // an information message.
        anzbdjerundef.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent f) {
                int help = ((WholeNumberField) f.getSource()).getValue();
                if (help != 2) {
                    JOptionPane.showMessageDialog(null,
                            "Zur Zeit sind beim polnischen Movement nur 2 Boards je Runde möglich!",
                            "Merlin . Infomeldung", JOptionPane.INFORMATION_MESSAGE);
                }
                movedaten.anzboards = 2;
                ((WholeNumberField) f.getSource()).setValue(2);
            }
        });

        // datbesch lists Howell movements for the group rotation. It starts with a single blank
        // entry so the selection listener has an index 0 before any lookup.
        final JList datbesch = new JList();
        String[] nomove = {" "};
        datbesch.setListData(nomove);
        datbesch.setSelectedIndex(0);

        // datbesch2 lists Howell movements for the separate short last row. It is only filled when
        // last-row mode 2 is chosen.
        final JList datbesch2 = new JList();
        String[] nomove2 = {" "};
        datbesch2.setListData(nomove2);
        datbesch2.setSelectedIndex(0);

        // The selected entry's element [1] becomes movevec2, the per-table round data used by the
        // Howell block of gettischbelegung. With no entries or no selection, it is an empty
        // vector.
        datbesch2.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int index = datbesch2.getSelectedIndex();
                if (index >= 0) {
                    if (howtische2.size() > 0) {
                        Object[] howob = (Object[]) howtische2.elementAt(index);
                        movevec2 = (Vector) howob[1];
                    } else {
                        movevec2 = new Vector();
                    }
                } else {
                    movevec2 = new Vector();
                }
            }
        });

        // Same selection rule for the rotation list. movevec is what the OK check and the Howell
        // branch of gettischbelegung index by row and mini-session.
        datbesch.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int index = datbesch.getSelectedIndex();
                System.out.println("Value changed New Movement " + index);
                if (index >= 0) {
                    if (howtische.size() > 0) {
                        Object[] howob = (Object[]) howtische.elementAt(index);
                        movevec = (Vector) howob[1];
                    } else {
                        movevec = new Vector();
                    }
                } else {
                    movevec = new Vector();
                }
            }
        });

        JPanel fpane = new JPanel();
        fpane.setLayout(new BoxLayout(fpane, BoxLayout.Y_AXIS));

        // On leaving the pair-count field, everything derived from it is recomputed: rows, groups,
        // rest pairs, the ring-dance and Howell choice, the Howell list, the last-row options and
        // the colour rows. Focus then moves to the mini-session total.
        anztrf.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                System.out.println("Get ANZPAARE");
                int anzpaarealt = anzpaare;
                anzpaare = anztrf.getValue();
                // Two pairs per table: an odd count rounds up, so 27 pairs need 14 tables.
                int maxti = (anzpaare + 1) / 2;
                int anzti = anztijetrf.getValue();
                int restti = 0;
                restanzpaare = 0;

                // Group counting: each full row has an N/S and an O/W group. With 27 pairs and 5
                // per row, that is 2 rows, 4 groups and 4 tables left over.
                anztischreihen = maxti / anzti;
                anzgruppen = anztischreihen * 2;
                anztischreihenmove = anztischreihen;
                // The remainder step runs only for a positive tables-per-row value.
                if (anzti > 0) {
                    restti = maxti % anzti; //Anzahl Tische in der "kleinen" Reihe
                    restanzpaare = anzpaare % (2 * anzti); //Anzahl der Paare in der letzten Reihe
                    if (restti == 0) {
                        restanzpaare = 0;
                    }
                    // A short row adds two groups (rover and appendix). If it is also chosen as a
                    // separate row, it adds one more group and one more moving row. For 27 pairs
                    // this gives 6 groups and 2 rows, or 7 groups and 3 rows.
                    if (restti > 0) {
                        if (anztilastf.getSelectedIndex() == 1) {
                            anzgruppen++;
                            anztischreihenmove++;
                        }
                        anzgruppen = anzgruppen + 2;
                    }
                }
                System.out.println("ANZ Tishcreihen " + anztischreihenmove + " ANZ SESSIONS" + anzminigesamt);
                // Ring-dance rotation is offered only when there are at least as many moving rows
                // as mini-sessions in total. Otherwise the Howell rotation is selected.
                if (anztischreihenmove >= anzminigesamt) {
                    gruppenmove2.setEnabled(true);
                    gruppenmove2.setSelected(true);
                } else {
                    gruppenmove2.setEnabled(false);
                    gruppenmove1.setSelected(true);
                }
                // A separate short row always uses the Howell rotation, even when ring dance would
                // be possible.
                if (anztilastf.getSelectedIndex() == 1) {
                    gruppenmove2.setEnabled(false);
                    gruppenmove1.setSelected(true);
                }
                System.out.println("AnzPaare: " + anzpaare + " -> " + anzgruppen + " Gruppen " + anztischreihenmove + " Tischreihen " + restanzpaare + " Restpaare");

//Daten für Howgruppen
                try {
                    // Howell lookup: first by moving-row count, then at index 2 * rows - 1 if the
                    // vector is long enough, else at the mini-session total. Element 4 of that
                    // entry is the movement list, with element 0 as fallback. For 3 rows the
                    // preferred entry is howdaten[3][5][4].
                    if (anztischreihenmove < howdaten.size()) {
                        movetischv = (Vector) howdaten.elementAt(anztischreihenmove);
                    } else {
                        movetischv = new Vector();
                    }

                    moverundenv = new Vector();
                    // Each lookup step checks the size first, so a missing level leaves an empty
                    // vector rather than throwing.
                    if ((anztischreihenmove * 2) <= movetischv.size()) {
                        moverundenv = (Vector) movetischv.elementAt((anztischreihenmove * 2) - 1);
                    } else if (anzminigesamt < movetischv.size()) { //Anzahl Tische=Anzahl Minisessions
                        moverundenv = (Vector) movetischv.elementAt(anzminigesamt);
                    }
                    howtische = new Vector();
                    // Element 4 is tried first. The later fallbacks only run while no list has
                    // been found.
                    if (4 < moverundenv.size()) {
                        howtische = (Vector) moverundenv.elementAt(4);
                    }
                    // Second fallback: the entry at the mini-session total, replacing the one
                    // chosen above.
                    if ((anzminigesamt < movetischv.size()) && (howtische.size() == 0)) //Anzahl Paare=Anzahl Minisessions
                    {
                        moverundenv = (Vector) movetischv.elementAt(anzminigesamt);
                    }
                    if ((0 < moverundenv.size()) && (howtische.size() == 0)) //Anzahl Tische=Anzahl Paare Anzahl Sessions nur 1 Zeile
                    {
                        howtische = (Vector) moverundenv.elementAt(0);
                    }

                    // An empty result shows a red message line in the list instead of names.
                    // movevec then becomes empty, and the OK check rejects it.
                    if (howtische.size() == 0) {
                        String[] nomove = {"Keine Howell-Datei für "
                                    + anztischreihenmove + " Tischreihen und "
                                    + anzminigesamt + " Minisessions"};
                        datbesch.setForeground(Color.red);
                        datbesch.setListData(nomove);
                    } else {
                        Vector hd = new Vector();
                        int endless = 0;
                        // Every movement name is listed, and the selection goes to the last name
                        // containing "Endless-Howell". Without such a name, the first entry is
                        // selected.
                        for (int i = 0; i < howtische.size(); i++) {
                            Object[] howob = (Object[]) howtische.elementAt(i);
                            hd.add((String) howob[0]);
                            if (((String) howob[0]).indexOf("Endless-Howell") >= 0) {
                                endless = i;
                            }
                        }
                        datbesch.setListData(hd);
                        datbesch.setForeground(Color.black);
                        datbesch.setSelectedIndex(endless);
                    }
                } catch (Exception execp) {
                    execp.printStackTrace();
                }

//Ende Daten für Howgruppen

                if (anzpaarealt != anzpaare) {
                    anztilastf.removeAllItems();
                    if (restti > 0) {
                        anztilastf.addItem("" + (anzti + restti));
                        // Option 0 puts all leftover tables into one row of anzti + restti tables.
                        // A second option of restti tables is offered only when the remainder
                        // exceeds half a row. For example, anzti 5 and restti 4 give "9" and "4".
                        if (restti > anzti / 2) {
                            anztilastf.addItem("" + restti);
                        }
                    } else {
                        anztilastf.addItem("" + anzti);
                    }
                }

                // The last-row choice is editable only with more than four leftover pairs.
                if (restanzpaare > 4) {
                    anztilastf.setEnabled(true);
                } else {
                    anztilastf.setEnabled(false);
                }

                // farbvec is kept at one row per moving row. Missing rows get the default colour
                // for their index, and extra rows are removed from the end. The table is then told
                // which range changed.
                int rowsalt = tfarbmod.getRowCount();
                if (rowsalt < anztischreihenmove) {
                    for (int i = rowsalt; i < anztischreihenmove; i++) {
                        Object[] obh = new Object[4];
                        obh[0] = i + 1;
                        obh[1] = farben[i % farben.length];
                        if (english) {
                            obh[1] = efarben[i % farben.length];
                        }

                        FLabel sc = new FLabel(cols[i % farben.length]);
                        sc.tfarbe = farben[i % farben.length];
                        sc.efarbe = efarben[i % farben.length];
                        obh[2] = sc;
                        obh[3] = false;
                        farbvec.add(obh);
                    }
                    tfarbmod.fireTableRowsInserted(rowsalt, anztischreihenmove - 1);
                } else if (rowsalt > anztischreihenmove) {
                    // Rows are removed from the highest index down, so the indices still to be
                    // removed stay valid.
                    for (int i = rowsalt; i > anztischreihenmove; i--) {
                        farbvec.remove(i - 1);
                    }
                    tfarbmod.fireTableRowsDeleted(anztischreihenmove, rowsalt - 1);
                }
                // Moves focus to the mini-session total. When the user leaves that field, its
                // handler redoes the Howell lookup with the updated row count.
                anzminigesamtf.requestFocusInWindow();
            }
        });

        // The mini-session total is a key of the Howell lookup, so changing it repeats the same
        // lookup and re-evaluates the ring-dance rule. The last-row options and colour rows are
        // left alone.
        anzminigesamtf.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                anzminigesamt = ((WholeNumberField) e.getSource()).getValue();
//Daten für Howgruppen

                try {
                    if (anztischreihenmove < howdaten.size()) {
                        movetischv = (Vector) howdaten.elementAt(anztischreihenmove);
                    } else {
                        movetischv = new Vector();
                    }

                    moverundenv = new Vector();
                    if ((anztischreihenmove * 2) <= movetischv.size()) {
                        moverundenv = (Vector) movetischv.elementAt((anztischreihenmove * 2) - 1);
                    } else if (anzminigesamt < movetischv.size()) { //Anzahl Tische=Anzahl Minisessions
                        moverundenv = (Vector) movetischv.elementAt(anzminigesamt);
                    }
                    howtische = new Vector();
                    if (4 < moverundenv.size()) {
                        howtische = (Vector) moverundenv.elementAt(4);
                    }
                    if ((anzminigesamt < movetischv.size()) && (howtische.size() == 0)) //Anzahl Paare=Anzahl Minisessions
                    {
                        moverundenv = (Vector) movetischv.elementAt(anzminigesamt);
                    }
                    if ((0 < moverundenv.size()) && (howtische.size() == 0)) //Anzahl Tische=Anzahl Paare Anzahl Sessions nur 1 Zeile
                    {
                        howtische = (Vector) moverundenv.elementAt(0);
                    }

                    if (howtische.size() == 0) {
                        String[] nomove = {"Keine Howell-Datei für "
                                    + anztischreihenmove + " Tischreihen und "
                                    + anzminigesamt + " Minisessions"};
                        datbesch.setForeground(Color.red);
                        datbesch.setListData(nomove);
                    } else {
                        Vector hd = new Vector();
                        int endless = 0;
                        for (int i = 0; i < howtische.size(); i++) {
                            Object[] howob = (Object[]) howtische.elementAt(i);
                            hd.add((String) howob[0]);
                            if (((String) howob[0]).indexOf("Endless-Howell") >= 0) {
                                endless = i;
                            }
                        }
                        datbesch.setListData(hd);
                        datbesch.setForeground(Color.black);
                        datbesch.setSelectedIndex(endless);
                    }

                    // Same rule as in the pair-count handler: ring dance needs at least as many
                    // moving rows as mini-sessions, and a separate short row forces Howell.
                    if (anztischreihenmove >= anzminigesamt) {
                        gruppenmove2.setEnabled(true);
                        gruppenmove2.setSelected(true);
                    } else {
                        gruppenmove2.setEnabled(false);
                        gruppenmove1.setSelected(true);
                    }
                    if (anztilastf.getSelectedIndex() == 1) {
                        gruppenmove2.setEnabled(false);
                        gruppenmove1.setSelected(true);
                    }
                } catch (Exception execp) {
                    execp.printStackTrace();
                }

//Ende Daten für Howgruppen
            }
        });

        // Last-row modes by index: 0 rover Mitchell with appendix tables, 1 appendix Mitchell, 2
        // Howell. The box is disabled and only set by code, mainly from the last-row table choice.
        final JComboBox movelastf = new JComboBox();
        movelastf.addItem("Rover-Mitchell + Appendixtische");
        movelastf.addItem("Appendix-Mitchell");
        movelastf.addItem("Howell");
        movelastf.setEnabled(false);

        // The chosen index is stored as moduslastreihe. Mode 2 fills the second Howell list and
        // shows it; the other modes hide it.
        movelastf.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                movedaten.moduslastreihe = ((JComboBox) e.getSource()).getSelectedIndex();

                if (movedaten.moduslastreihe == 2) { //Howellmovement
                    try {
                        howtische2 = new Vector();
                        // The short row's table count is the leftover pairs halved and rounded up:
                        // 7 pairs need 4 tables. The list is read from howdaten[tables][5][0].
                        int anztische = (restanzpaare + 1) / 2;
                        Vector movetischv = new Vector();
                        if (anztische < howdaten.size()) {
                            movetischv = (Vector) howdaten.elementAt(anztische);
                        }
                        Vector moverundenv = new Vector(); //enthält die Vectoren der Howellgruppen
                        if (5 < movetischv.size()) //Restanzpaare=Anzahl Tische
                        {
                            moverundenv = (Vector) movetischv.elementAt(5);
                        }
                        if (0 < moverundenv.size()) //Restanzpaare=Anzahl Runden, 1 Zeile
                        {
                            howtische2 = (Vector) moverundenv.elementAt(0);
                        }
                        // Without a matching entry, a red message replaces the list and movevec2
                        // stays as it was.
                        if (howtische2.size() == 0) {
                            String[] nomove = {"Keine Howell-Datei für "
                                        + anztischreihenmove + " Tischreihen und "
                                        + 5 + " Runden"};
                            datbesch2.setForeground(Color.red);
                            datbesch2.setListData(nomove);
                        } else {
                            Vector hd = new Vector();
                            for (int i = 0; i < howtische2.size(); i++) {
                                Object[] howob = (Object[]) howtische2.elementAt(i);
                                hd.add((String) howob[0]);
                            }
                            datbesch2.setListData(hd);
                            datbesch2.setForeground(Color.black);
                            datbesch2.setSelectedIndex(0);
                        }
                        datscroll2.setVisible(true);
                        move2l.setVisible(true);
                    } catch (Exception e1) {
                    }
                } else {
                    // The null checks matter because restoring the stored mode during construction
                    // runs this listener before the scroll pane and label exist. In mode 2 that
                    // case ends in the empty catch above.
                    if (datscroll2 != null) {
                        datscroll2.setVisible(false);
                    }
                    if (move2l != null) {
                        move2l.setVisible(false);
                    }
                }
            }
        });

        // Switching the last-row table choice selects the matching last-row mode, recomputes rows
        // and groups for it, redoes the Howell lookup and resizes the colour rows. It also stores
        // the chosen index.
        anztilastf.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                movedaten.anztischelast = ((JComboBox) e.getSource()).getSelectedIndex();
                // Index 1 means the short row is its own moving row, played as Howell.
                if (((JComboBox) e.getSource()).getSelectedIndex() == 1) {
                    movelastf.setSelectedIndex(2);

                    int maxti = (anzpaare + 1) / 2;
                    int anzti = anztijetrf.getValue();
                    int restti = 0;
                    restanzpaare = 0;

                    // Same arithmetic as in the pair-count handler, with the separate-row variant
                    // applied: one extra group and one extra moving row when tables are left over.
                    anztischreihen = maxti / anzti;
                    anzgruppen = anztischreihen * 2;
                    anztischreihenmove = anztischreihen;
                    if (anzti > 0) {
                        restti = maxti % anzti; //Anzahl Tische in der "kleinen" Reihe
                        restanzpaare = anzpaare % (2 * anzti); //Anzahl der Paare in der letzten Reihe
                        if (restti == 0) {
                            restanzpaare = 0;
                        }
                        // For 27 pairs with 5 per row, this gives 5 groups and 3 moving rows.
                        if (restti > 0) {
                            anzgruppen++;
                            anztischreihenmove++;
                        }
                    }
                    gruppenmove2.setEnabled(false);
                    gruppenmove1.setSelected(true);

                    System.out.println("AnzPaare: " + anzpaare + " -> " + anzgruppen + " Gruppen " + anztischreihenmove + " Tischreihen " + restanzpaare + " Restpaare");

//Daten für Howgruppen
                    try {
                        if (anztischreihenmove < howdaten.size()) {
                            movetischv = (Vector) howdaten.elementAt(anztischreihenmove);
                        } else {
                            movetischv = new Vector();
                        }

                        moverundenv = new Vector();
                        if ((anztischreihenmove * 2) <= movetischv.size()) {
                            moverundenv = (Vector) movetischv.elementAt((anztischreihenmove * 2) - 1);
                        } else if (anzminigesamt < movetischv.size()) { //Anzahl Tische=Anzahl Minisessions
                            moverundenv = (Vector) movetischv.elementAt(anzminigesamt);
                        }
                        howtische = new Vector();
                        if (4 < moverundenv.size()) {
                            howtische = (Vector) moverundenv.elementAt(4);
                        }
                        if ((anzminigesamt < movetischv.size()) && (howtische.size() == 0)) //Anzahl Paare=Anzahl Minisessions
                        {
                            moverundenv = (Vector) movetischv.elementAt(anzminigesamt);
                        }
                        if ((0 < moverundenv.size()) && (howtische.size() == 0)) //Anzahl Tische=Anzahl Paare Anzahl Sessions nur 1 Zeile
                        {
                            howtische = (Vector) moverundenv.elementAt(0);
                        }

                        if (howtische.size() == 0) {
                            String[] nomove = {"Keine Howell-Datei für "
                                        + anztischreihenmove + " Tischreihen und "
                                        + anzminigesamt + " Minisessions"};
                            datbesch.setForeground(Color.red);
                            datbesch.setListData(nomove);
                        } else {
                            Vector hd = new Vector();
                            int endless = 0;
                            for (int i = 0; i < howtische.size(); i++) {
                                Object[] howob = (Object[]) howtische.elementAt(i);
                                hd.add((String) howob[0]);
                                if (((String) howob[0]).indexOf("Endless-Howell") >= 0) {
                                    endless = i;
                                }
                            }
                            datbesch.setListData(hd);
                            datbesch.setForeground(Color.black);
                            datbesch.setSelectedIndex(endless);
                        }
                    } catch (Exception e1) {
                    }

//Ende Daten für Howgruppen	
                } else {
                    // Any other index goes back to mode 0, where leftover tables join the last
                    // Mitchell row as appendix tables.
                    movelastf.setSelectedIndex(0);

                    int maxti = (anzpaare + 1) / 2;
                    int anzti = anztijetrf.getValue();
                    int restti = 0;
                    restanzpaare = 0;

                    anztischreihen = maxti / anzti;
                    anzgruppen = anztischreihen * 2;
                    anztischreihenmove = anztischreihen;
                    if (anzti > 0) {
                        restti = maxti % anzti; //Anzahl Tische in der "kleinen" Reihe
                        restanzpaare = anzpaare % (2 * anzti); //Anzahl der Paare in der letzten Reihe
                        if (restti == 0) {
                            restanzpaare = 0;
                        }
                        // In mode 0 a short row adds two groups and no moving row: 27 pairs give 6
                        // groups over 2 rows.
                        if (restti > 0) {
                            anzgruppen = anzgruppen + 2;
                        }
                    }
                    // Without a separate row, ring dance is allowed again whenever rows are at
                    // least the mini-session total.
                    if (anztischreihenmove >= anzminigesamt) {
                        gruppenmove2.setEnabled(true);
                        gruppenmove2.setSelected(true);
                    } else {
                        gruppenmove2.setEnabled(false);
                        gruppenmove1.setSelected(true);
                    }
                    System.out.println("AnzPaare: " + anzpaare + " -> " + anzgruppen + " Gruppen " + anztischreihenmove + " Tischreihen " + restanzpaare + " Restpaare");

//Daten für Howgruppen
                    try {
                        if (anztischreihenmove < howdaten.size()) {
                            movetischv = (Vector) howdaten.elementAt(anztischreihenmove);
                        } else {
                            movetischv = new Vector();
                        }

                        moverundenv = new Vector();
                        if ((anztischreihenmove * 2) <= movetischv.size()) {
                            moverundenv = (Vector) movetischv.elementAt((anztischreihenmove * 2) - 1);
                        } else if (anzminigesamt < movetischv.size()) { //Anzahl Tische=Anzahl Minisessions
                            moverundenv = (Vector) movetischv.elementAt(anzminigesamt);
                        }
                        howtische = new Vector();
                        if (4 < moverundenv.size()) {
                            howtische = (Vector) moverundenv.elementAt(4);
                        }
                        if ((anzminigesamt < movetischv.size()) && (howtische.size() == 0)) //Anzahl Paare=Anzahl Minisessions
                        {
                            moverundenv = (Vector) movetischv.elementAt(anzminigesamt);
                        }
                        if ((0 < moverundenv.size()) && (howtische.size() == 0)) //Anzahl Tische=Anzahl Paare Anzahl Sessions nur 1 Zeile
                        {
                            howtische = (Vector) moverundenv.elementAt(0);
                        }

                        if (howtische.size() == 0) {
                            String[] nomove = {"Keine Howell-Datei für "
                                        + anztischreihenmove + " Tischreihen und "
                                        + anzminigesamt + " Minisessions"};
                            datbesch.setForeground(Color.red);
                            datbesch.setListData(nomove);
                        } else {
                            Vector hd = new Vector();
                            int endless = 0;
                            for (int i = 0; i < howtische.size(); i++) {
                                Object[] howob = (Object[]) howtische.elementAt(i);
                                hd.add((String) howob[0]);
                                if (((String) howob[0]).indexOf("Endless-Howell") >= 0) {
                                    endless = i;
                                }
                            }
                            datbesch.setListData(hd);
                            datbesch.setForeground(Color.black);
                            datbesch.setSelectedIndex(endless);
                        }
                    } catch (Exception e1) {
                    }

//Ende Daten für Howgruppen	
                }

                // Colour rows follow the new moving-row count, exactly as in the pair-count
                // handler.
                int rowsalt = tfarbmod.getRowCount();
                if (rowsalt < anztischreihenmove) {
                    for (int i = rowsalt; i < anztischreihenmove; i++) {
                        Object[] obh = new Object[4];
                        obh[0] = i + 1;
                        obh[1] = farben[i % farben.length];
                        if (english) {
                            obh[1] = efarben[i % farben.length];
                        }
                        FLabel sc = new FLabel(cols[i % farben.length]);
                        sc.tfarbe = farben[i % farben.length];
                        sc.efarbe = efarben[i % farben.length];
                        obh[2] = sc;
                        obh[3] = false;

                        farbvec.add(obh);
                    }
                    tfarbmod.fireTableRowsInserted(rowsalt, anztischreihenmove - 1);
                } else if (rowsalt > anztischreihenmove) {
                    for (int i = rowsalt; i > anztischreihenmove; i--) {
                        farbvec.remove(i - 1);
                    }
                    tfarbmod.fireTableRowsDeleted(anztischreihenmove, rowsalt - 1);
                }
            }
        });

        // Mini-sessions played in this round. It is the session count used for every row in
        // gettischbelegung.
        anzminidurchf.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                anzminisession = ((WholeNumberField) e.getSource()).getValue();
            }
        });

        miniabf.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                ministart = ((WholeNumberField) e.getSource()).getValue();
            }
        });

        // Restoring the stored choices runs the action listeners above, so counts, mode and Howell
        // lists are recomputed from the loaded values before the panel is laid out.
        anztilastf.setSelectedIndex(movedaten.anztischelast);
        movelastf.setSelectedIndex(movedaten.moduslastreihe);

//Reihe 1
        c.gridx = 0;
        // Layout columns: 0 labels, 1 inputs, 2 rotation choice and Howell lists, 3 colour table
        // and colour button. The shared constraints object is changed before each add, so values
        // such as insets and gridheight carry over until they are set again.
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        gb.setConstraints(l0, c);
        panel.add(l0);

        c.gridx = 1;
        c.gridy = 0;
        gb.setConstraints(anztrf, c);
        panel.add(anztrf);
//Reihe 2
        c.gridx = 0;
        c.gridy = 1;
        gb.setConstraints(l0a, c);
        panel.add(l0a);

        c.gridx = 1;
        c.gridy = 1;
        gb.setConstraints(sitztischf, c);
        panel.add(sitztischf);

        // Handles the sit-out choice. Typed numbers become sitzpaare[0] and the third list entry.
        // Picking the blank entry allows typing, and "automatisch" clears the stored number.
        sitztischf.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                JComboBox cb = ((JComboBox) ae.getSource());
                String hstr = cb.getSelectedItem().toString();
                // Only an editable box, i.e. after the blank entry was picked, accepts a typed
                // pair number.
                if (cb.isEditable() && (hstr != "")) {

                    try {
                        int helpi = Integer.parseInt(hstr);
                        movedaten.sitzpaare[0] = helpi;
                        cb.setSelectedItem(hstr);
                        // A new typed number replaces any earlier custom entry at index 2, so the
                        // list never holds more than one custom number.
                        if (cb.getSelectedIndex() == -1) {
                            if (cb.getItemCount() > 2) {
                                cb.removeItemAt(2);
                            }
                            cb.addItem(hstr);
                        }

                        cb.setSelectedItem(hstr);
                    } catch (Exception ex) {
                        // A non-numeric entry falls back to "automatisch".
                        cb.setSelectedIndex(1);
                    }
                }
                // Only the blank entry leaves the box editable.
                int in = cb.getSelectedIndex();
                if (in == 0) {
                    cb.setEditable(true);
                } else {
                    cb.setEditable(false);
                }

                // Indices 0 and 1 both mean automatic: sitzpaare[0] = 0 lets gettischbelegung
                // derive the sit-out pair itself.
                if (cb.getSelectedIndex() < 2) {
                    movedaten.sitzpaare[0] = 0;
                }
            }
        });
//Reihe 3
        c.gridx = 0;
        c.gridy = 2;
        gb.setConstraints(l1a, c);
        panel.add(l1a);

        c.gridx = 1;
        c.gridy = 2;
        gb.setConstraints(anztilastf, c);
        panel.add(anztilastf);

//Reihe 4
        c.gridx = 0;
        c.gridy = 3;
        c.insets = new Insets(5, 0, 0, 0);
        gb.setConstraints(l2, c);
        panel.add(l2);

        c.gridx = 1;
        c.gridy = 3;
        gb.setConstraints(anzminigesamtf, c);
        panel.add(anzminigesamtf);

//Reihe 5
        c.gridx = 0;
        c.gridy = 4;
        c.insets = new Insets(0, 0, 0, 0);
        gb.setConstraints(l4, c);
        panel.add(l4);

        c.gridx = 1;
        c.gridy = 4;
        gb.setConstraints(anzminidurchf, c);
        panel.add(anzminidurchf);

//Reihe 6
        c.gridx = 0;
        c.gridy = 5;
        gb.setConstraints(l4a, c);
        panel.add(l4a);

        c.gridx = 1;
        c.gridy = 5;
        gb.setConstraints(miniabf, c);
        panel.add(miniabf);

//Reihe 7
        c.gridx = 0;
        c.gridy = 6;
        gb.setConstraints(l5, c);
        panel.add(l5);

        c.gridx = 1;
        c.gridy = 6;
        gb.setConstraints(anzbdjerundef, c);
        panel.add(anzbdjerundef);

//Reihe 8
        c.gridx = 0;
        c.gridy = 7;
        gb.setConstraints(l3, c);
        panel.add(l3);

        c.gridx = 1;
        c.gridy = 7;
        gb.setConstraints(movelastf, c);
        panel.add(movelastf);
//Reihe 9
        c.gridx = 0;
        c.gridy = 8;
        gb.setConstraints(l6, c);
        panel.add(l6);

        c.gridx = 1;
        c.gridy = 8;
        gb.setConstraints(scramblerdf, c);
        panel.add(scramblerdf);

//Reihe 10
        JCheckBox movehandcb = new JCheckBox("Gruppenzuordnungen per Hand ändern");

        c.gridx = 0;
        c.gridy = 9;
        c.gridwidth = 2;
        gb.setConstraints(movehandcb, c);
        panel.add(movehandcb);
        c.gridwidth = 1;
//Reihe 11-14
        c.gridx = 2;
        c.gridy = 0;
        c.gridheight = 1;
        gb.setConstraints(gruppenmove2, c);
        panel.add(gruppenmove2);
        c.gridx = 2;
        c.gridy = 1;
        c.gridheight = 1;
        gb.setConstraints(gruppenmove1, c);
        panel.add(gruppenmove1);

        // The rotation Howell list spans four grid rows under the two radio buttons.
        JScrollPane datscroll = new JScrollPane(datbesch);
        datscroll.setPreferredSize(new Dimension(260, 80));
        c.gridx = 2;
        c.gridy = 2;
        c.gridheight = 4;
        c.anchor = GridBagConstraints.NORTHWEST;
        gb.setConstraints(datscroll, c);
        panel.add(datscroll);

        move2l = new JLabel("Movementauswahl für Howellgruppe");
        c.gridx = 2;
        c.gridy = 6;
        c.gridheight = 1;
        gb.setConstraints(move2l, c);
        panel.add(move2l);

        // The second list and its label are always added. The last-row mode listener shows or
        // hides them.
        datscroll2 = new JScrollPane(datbesch2);
        datscroll2.setPreferredSize(new Dimension(260, 80));
        c.gridx = 2;
        c.gridy = 7;
        c.gridheight = 4;
        gb.setConstraints(datscroll2, c);
        panel.add(datscroll2);

        // Grouping makes ring dance and Howell exclusive. The handlers choose between them by
        // enabling and selecting.
        ButtonGroup movewechsel = new ButtonGroup();
        movewechsel.add(gruppenmove1);
        movewechsel.add(gruppenmove2);

//Reihe 1-n
        JLabel hfab = new JLabel("Farben der einzelnen Tischreihen");
        c.gridx = 3;
        c.gridy = 0;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.CENTER;
        gb.setConstraints(hfab, c);
        panel.add(hfab);

        JPanel hpan = new JPanel();
        JLabel hfab2 = new JLabel("Farbangaben in ");
        JRadioButton rb1 = new JRadioButton("deutsch", !english);
        JRadioButton rb2 = new JRadioButton("englisch", english);
        hpan.add(hfab2);
        hpan.add(rb1);
        hpan.add(rb2);

        ButtonGroup farbsp = new ButtonGroup();
        farbsp.add(rb1);
        farbsp.add(rb2);
        // German selected while English was active: every row's name column is refilled from its
        // FLabel's German name.
        rb1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                if (english == ((JRadioButton) ae.getSource()).isSelected()) {
                    english = false;
                    for (int i = 0; i < farbvec.size(); i++) {
                        Object[] obh = (Object[]) farbvec.elementAt(i);
                        FLabel sc = (FLabel) obh[2];
                        obh[1] = sc.tfarbe;
                        tfarbmod.fireTableCellUpdated(i, 1);
                    }
                }
            }
        });
        // English selected while German was active: names come from each FLabel's English field.
        rb2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                if (english != ((JRadioButton) ae.getSource()).isSelected()) {
                    english = true;
                    for (int i = 0; i < farbvec.size(); i++) {
                        Object[] obh = (Object[]) farbvec.elementAt(i);
                        FLabel sc = (FLabel) obh[2];
                        obh[1] = sc.efarbe;
                        tfarbmod.fireTableCellUpdated(i, 1);
                    }
                }
            }
        });

        c.gridx = 3;
        c.gridy = 1;
        c.gridheight = 1;
        gb.setConstraints(hpan, c);
        panel.add(hpan);

        JScrollPane farbscroll = new JScrollPane(coltable);
        farbscroll.setPreferredSize(new Dimension(420, 160));
        c.gridx = 3;
        c.gridy = 2;
        c.gridheight = 6;
        gb.setConstraints(farbscroll, c);
        panel.add(farbscroll);

        // Button supplies the prepared colour, OK and cancel buttons used here and in the colour
        // dialog.
        Button bu = new Button();
        c.gridx = 3;
        c.gridy = 8;
        c.gridheight = 2;
        gb.setConstraints(bu.farbebutton, c);
        panel.add(bu.farbebutton);

        // Opens a modal dialog to define a new colour with German and English names. It starts
        // grey, and clicking the swatch opens a colour chooser. Only OK adds it to the colour
        // combo.
        bu.farbebutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Color coln = new Color(128, 128, 128);
                ColorSwatch sw = new ColorSwatch(coln);
                FLabel sc = new FLabel(coln);
                sc.tfarbe = "";
                sc.efarbe = "";
                // Custom colours are numbered past the combo's item count: with the 12 predefined
                // items the first gets 13. That keeps them above cols.length, which is how stored
                // custom colours are found again on reload.
                sc.farbnr = jcfarbe.getItemCount() + 1;
                sc.setIcon(sw);

                // A JOptionPane dialog is used only as a modal window. Its content is replaced
                // below.
                final JDialog dia = new JOptionPane().createDialog(PolnishMovement.this, "Farbdefionitionen");
                dia.setModal(true);
                dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                dia.setTitle("Farbdefionitionen");

                JPanel hpane = new JPanel();
                GridBagLayout gridbagdia = new GridBagLayout();
                GridBagConstraints cdia = new GridBagConstraints();
                hpane.setLayout(gridbagdia);

                JLabel u1l = new JLabel("Bezeichnung");
                JLabel u12 = new JLabel("Deutsch");
                JLabel u13 = new JLabel("Englisch");
                JLabel u14 = new JLabel("\"Farbe\"");

                cdia.gridx = 0;
                cdia.gridy = 1;
                cdia.gridwidth = 2;
                cdia.anchor = GridBagConstraints.WEST;
                cdia.fill = GridBagConstraints.NONE;
                gridbagdia.setConstraints(u1l, cdia);
                hpane.add(u1l);
                cdia.gridx = 0;
                cdia.gridy = 2;
                cdia.gridwidth = 1;
                cdia.anchor = GridBagConstraints.WEST;
                cdia.fill = GridBagConstraints.NONE;
                gridbagdia.setConstraints(u12, cdia);
                hpane.add(u12);
                cdia.gridx = 1;
                cdia.gridy = 2;
                cdia.gridwidth = 1;
                cdia.anchor = GridBagConstraints.WEST;
                cdia.fill = GridBagConstraints.NONE;
                gridbagdia.setConstraints(u13, cdia);
                hpane.add(u13);
                cdia.gridx = 2;
                cdia.gridy = 1;
                cdia.gridwidth = 1;
                cdia.gridheight = 2;
                cdia.anchor = GridBagConstraints.WEST;
                cdia.fill = GridBagConstraints.NONE;
                gridbagdia.setConstraints(u14, cdia);
                hpane.add(u14);

                final JTextField tf1 = new JTextField(sc.tfarbe, 4);
                final JTextField tf2 = new JTextField(sc.efarbe, 4);

                cdia.gridx = 0;
                cdia.gridy = 3;
                cdia.gridwidth = 1;
                cdia.gridheight = 1;
                cdia.anchor = GridBagConstraints.WEST;
                cdia.fill = GridBagConstraints.NONE;
                gridbagdia.setConstraints(tf1, cdia);
                hpane.add(tf1);
                cdia.gridx = 1;
                cdia.gridy = 3;
                cdia.gridwidth = 1;
                cdia.gridheight = 1;
                cdia.anchor = GridBagConstraints.WEST;
                cdia.fill = GridBagConstraints.NONE;
                gridbagdia.setConstraints(tf2, cdia);
                hpane.add(tf2);
                cdia.gridx = 2;
                cdia.gridy = 3;
                cdia.gridwidth = 1;
                cdia.gridheight = 1;
                cdia.anchor = GridBagConstraints.WEST;
                cdia.fill = GridBagConstraints.NONE;
                gridbagdia.setConstraints(sc, cdia);
                hpane.add(sc);

                // A click on the swatch opens the chooser. Cancelling it returns null and keeps
                // the current colour.
                sc.addMouseListener(new MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        Color cneu = JColorChooser.showDialog(null, "Hintergrundfarbe", sc.farbe);
                        if (cneu != null) {
                            sc.farbe = cneu;
                            ColorSwatch sw = new ColorSwatch(cneu);
                            sc.setIcon(sw);
                        }
                    }
                });

                JPanel butpane = new JPanel();
                Button bu = new Button();
                butpane.add(bu.okbutton);
                butpane.add(bu.cancelbutton);

                // The dialog's buttons react to mouse clicks rather than action events. OK copies
                // both names into the new FLabel before adding it.
                bu.okbutton.addMouseListener(new MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        sc.tfarbe = tf1.getText();
                        sc.efarbe = tf2.getText();
                        jcfarbe.addItem(sc);
                        dia.setVisible(false);
                    }
                });
                bu.cancelbutton.addMouseListener(new MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        dia.setVisible(false);
                    }
                });

                JPanel contp = new JPanel();
                contp.setLayout(new BoxLayout(contp, BoxLayout.Y_AXIS));
                contp.add(hpane);
                contp.add(butpane);

                dia.setContentPane(contp);
                dia.pack();
                dia.setLocationRelativeTo(null);
                dia.setVisible(true);
            }
        });

        // OK writes the form into movedaten and rebuilds the round. It then closes this frame and
        // the calling movement window, marks the class dirty and saves it.
        bu.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The Howell group change needs a Howell file with a line for every table row.
                if (!gruppenmove2.isSelected() && (movevec == null || movevec.size() < anztischreihenmove)) {
                    JOptionPane.showMessageDialog(PolnishMovement.this, "Keine Howell-Datei für " + anztischreihenmove
                            + " Tischreihen und " + anzminigesamt + " Mini-Sessions", "Merlin - Fehlermeldung",
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // Rounds per mini-session equal tables per row: every Mitchell table meets every
                // opposing pair once.
                movedaten.runden = anztijetrf.getValue();
                movedaten.tische = anztijetrf.getValue();
                movedaten.anzpaare = anzpaare;
                movedaten.tischreihen = anztischreihen;
                movedaten.gruppen = anzgruppen;
                movedaten.tischreihenmove = anztischreihenmove;
                movedaten.anzminisessionsdg = anzminisession;
                movedaten.anzminisessionsgesamt = anzminigesamt;
                movedaten.startmini = ministart;
                movedaten.sprache = 0;
                if (english) {
                    movedaten.sprache = 1;
                }
                // The stored colours and barometer flags are rebuilt from farbvec in row order, so
                // both vectors keep the same length and index as the table.
                movedaten.tischfarben.clear();
                movedaten.boardmove.clear();

                for (int i = 0; i < farbvec.size(); i++) {
                    Object[] ho = (Object[]) farbvec.elementAt(i);
                    FLabel hl = (FLabel) ho[2];
                    Farbdef fd = new Farbdef(hl.farbe);
                    fd.efarbe = hl.efarbe;
                    fd.tfarbe = hl.tfarbe;
                    fd.farbnr = hl.farbnr;
                    movedaten.tischfarben.add(fd);
                    movedaten.boardmove.add((Boolean) ho[3]);
                }

                movehand = movehandcb.isSelected();

                // sitzListe must exist before gettischbelegung, which clears it and fills it.
                // setnamen later reads it.
                sitzListe = new Vector();
                int anzbd = gettischbelegung(gruppenmove2.isSelected());

                // The board count never shrinks below the boards already held by the round.
                durchgang.anzboards = Math.max(durchgang.boards.size(), anzbd);
                getboards(anzbd);
                setnamen();
                setlaufkarten();
                // The order matters: getboards reads the tables built by gettischbelegung,
                // setnamen reads the boards, and setlaufkarten reads the tables again.
                durchgang.movesystem = 2;
                // This frame is closed first. The calling movement window is then flagged, closed
                // and disposed before the tournament window refreshes.
                dispose();
                moveeina.movechanged = true;
                try {
                    moveeina.setClosed(true);
                } catch (Exception e1) {
                }
                moveeina.dispose();
                ptf.buttonstatus();
                ptf.textstatus();
                // The class is marked dirty and saved immediately, so the new plan is written out.
                ptf.dirty[aktklasse] = true;
                ptf.speicherklasse(aktklasse);
            }
        });

        bu.cancelbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel bupane = new JPanel();
        bupane.add(bu.okbutton);
        bupane.add(bu.cancelbutton);

        c.gridx = 1;
        c.gridy = 12;
        c.gridwidth = 5;
        gb.setConstraints(bupane, c);
        panel.add(bupane);

        this.setContentPane(panel);
    }

    /**
     * The file starts with an int that is read and ignored, followed by the serialized Howell
     * vector.
     */
    private void ladehowdaten() {
        FileInputStream filein = null;
        try {
            filein = new FileInputStream("ini/paar.move");
            ObjectInputStream in = new ObjectInputStream(filein);
            in.readInt();
            howdaten = (Vector) in.readObject();
            in.close();
        } catch (IOException eo) {
            JOptionPane.showMessageDialog(this, eo.getMessage(), "Fehler beim Howelldaten einlesen", JOptionPane.ERROR_MESSAGE);
            // On failure the user sees the error and howdaten stays null. The listener lookups
            // then throw and are caught there, so no Howell lists appear.
            howdaten = null;
        } catch (ClassNotFoundException cf) {
            JOptionPane.showMessageDialog(this, cf.getMessage(), "Fehler beim Howelldaten einlesen", JOptionPane.ERROR_MESSAGE);
            howdaten = null;
        } finally {
            if (filein != null) {
                try {
                    filein.close();
                } catch (IOException ec) {
                }
            }
        }
    }

    /**
     * Builds the whole table plan. It pairs N/S and O/W groups per row and mini-session (ring
     * dance or Howell), picks the sit-out pair, resets session info and movements, fills the
     * Howell short row if used, and then creates Mitchell tables per row. It returns the number of
     * boards needed.
     */
    private int gettischbelegung(boolean grupmod) { //Alle Daten holen!
        int maxgruppe = 0;
        int maxpaare = 0;
        Vector nl = new Vector();
        maxb = 0;
        int maxboards = movedaten.anzboards;

        Vector<Vector<int[]>> gruppenz = new Vector<Vector<int[]>>();
        int lastgr = 0;
        // Ring dance: in row i, session j, the N/S group is (i + j + ministart - 1) mod R and the
        // O/W group is ((i - j - ministart + 1 + R - hammel) mod R) + R. Groups 0 to R-1 start N/S
        // and R to 2R-1 start O/W.
        if (grupmod) {
            Vector<Integer> defaultow = new Vector<Integer>();
            boolean defaultstr = false;
            BufferedReader in = null;
            
            try {
                // Optional file of lines "R,a,b,...". For the line whose first value equals the
                // moving-row count, rows a, b, ... (1-based) play with directions swapped. Any
                // read or number error ends reading quietly.
                File file= new File("ini/startpos_ringdance.dat");
                if(file.exists()){
                FileReader filein = new FileReader(file);
                in = new BufferedReader(filein);
                String instr;
                String[] eingelesen = new String[1];

                eingelesen[0] = "0";

                do {
                    instr = in.readLine();
                    if (instr != null) {
                        eingelesen = instr.split(",", -1);
                        // Several matching lines add up, since every match appends its row
                        // numbers.
                        int anzttr = Integer.parseInt(eingelesen[0]);
                        if (anzttr == anztischreihenmove) {
                            int[] possp = new int[eingelesen.length - 1];
                            for (int i = 1; i < eingelesen.length; i++) {
                                int hehi = Integer.parseInt(eingelesen[i]);
                                defaultow.add(hehi);
                            }
                            defaultstr = true;
                        }
                    }
                } while (instr != null);
                in.close();
                }
            } catch (Exception e) {
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ec) {
                    }
                }
            }

            // One int[2] {N/S group, O/W group} per row and mini-session. For R = 3 and ministart
            // 1, row 0 gives {0,3} in session 0 and {1,5} in session 1.
            for (int i = 0; i < anztischreihenmove; i++) {
                Vector<int[]> gruppenzh = new Vector<int[]>();
                for (int j = 0; j < anzminisession; j++) {
                    int hammel = 0;
                    // For an even row count, sessions past the middle shift the O/W group back by
                    // one. For R = 4 and ministart 1, this starts at the third session.
                    if (((anztischreihenmove % 2) == 0) && ((j + ministart) > (anztischreihenmove / 2)))//Sonderfall für gerade Zahl von Tischreihen
                    {
                        hammel = 1;
                    }
                    int[] hrtisch = new int[2];
                    // The session index is offset by ministart, so a later round continues the
                    // rotation where the previous one stopped.
                    hrtisch[0] = (i + j + ministart - 1) % anztischreihenmove;
                    hrtisch[1] = ((i - j - ministart + 1 + anztischreihenmove - hammel) % anztischreihenmove) + anztischreihenmove;
                    // Rows listed in the start-position file swap N/S and O/W. Without a matching
                    // line, every third row (indices 2, 5, ...) is swapped instead.
                    if (defaultstr) {
                        if (defaultow.contains(new Integer(i + 1))) {
                            hrtisch[1] = (i + j + ministart - 1) % anztischreihenmove;
                            hrtisch[0] = ((i - j - ministart + 1 + anztischreihenmove - hammel) % anztischreihenmove) + anztischreihenmove;
                        }
                    } else if ((i > 0) && (i % 3 == 2)) {
                        hrtisch[1] = (i + j + ministart - 1) % anztischreihenmove;
                        hrtisch[0] = ((i - j - ministart + 1 + anztischreihenmove - hammel) % anztischreihenmove) + anztischreihenmove;
                    }
                    gruppenzh.add(hrtisch);
                }
                gruppenz.add(gruppenzh);
            }

            // Ring dance uses 2R groups, numbered 0 to 2R-1.
            lastgr = (anztischreihenmove * 2) - 1;
        } else {
            // Howell rotation: each row's assignment comes from movevec[row][session]. Its 1-based
            // nord/ost become 0-based group numbers, and lastgr tracks the largest.
            for (int i = 0; i < anztischreihenmove; i++) {
                Vector<int[]> gruppenzh = new Vector<int[]>();
                for (int j = 0; j < anzminisession; j++) {
                    // The session index wraps once past the mini-session total. With total 4,
                    // ministart 3 and session 2, it becomes 0.
                    int k = j + ministart - 1;
                    if (k >= anzminigesamt) {
                        k = k - anzminigesamt;
                    }

                    // movevec must have an entry for every row and for every session index
                    // reached. The OK check guards the row count.
                    Tischbelegung tib = (Tischbelegung) (((Vector) movevec.elementAt(i)).elementAt(k));
                    int[] hrtisch = new int[2];
                    hrtisch[0] = tib.nord - 1;
                    hrtisch[1] = tib.ost - 1;
                    lastgr = Math.max(lastgr, hrtisch[0]);
                    lastgr = Math.max(lastgr, hrtisch[1]);
                    gruppenzh.add(hrtisch);
                }
                gruppenz.add(gruppenzh);
            }
        }

        // Hand editing changes the int[] pairs in place before any table is built.
        if (movehand) {
            showlinien(gruppenz);
        } //Änderung von Hand

        int lastpaar = 0;
        sitzListe.clear();

        // With an odd pair count, one pair number is a sit-out. It is the configured number if
        // set, otherwise derived from the last group and the last-row mode.
        if (anzpaare % 2 == 1) //Reststartfeld
        {
            if (movedaten.sitzpaare[0] > 0) {
                sitzListe.addElement(new Integer(movedaten.sitzpaare[0]));
            } else {
                // Pair numbers are group * 100 + position. The default is position 5 of the last
                // group, e.g. 305 for lastgr 3.
                lastpaar = lastgr * 100 + 5;
                if ((movedaten.moduslastreihe == 0) && (restanzpaare > 0)) {
                    lastpaar = ((lastgr + 2) * 100) + ((restanzpaare + 1) / 2) + 10;
                }
                // Mode 2 takes the position after the leftover pairs: lastgr 4 with 7 rest pairs
                // gives 408.
                if ((movedaten.moduslastreihe == 2) && (restanzpaare > 0)) {
                    lastpaar = (lastgr * 100) + restanzpaare + 1;
                }
                System.out.println(movedaten.moduslastreihe + " Sitztisch gegen " + lastpaar + " Lastgruppe " + lastgr);
                sitzListe.addElement(new Integer(lastpaar));
            }
        }

//Ergebnisfelder für alle Gruppen u. Sessions anlegen
        durchgang.sessiondata.clear();

        // Extra groups for the short row. Mode 0 adds one for a single leftover pair and two for
        // more (rover O/W and appendix N/S). Mode 2 adds one when pairs are left.
        int plusgruppen = 0;
        if (movedaten.moduslastreihe == 0) //Rover-Mitchell + Appendixtische
        {
            if (restanzpaare == 1) {
                plusgruppen++;
            }
            if (restanzpaare > 1) {
                plusgruppen = plusgruppen + 2;
            }
        }
        int starttrreihe = 0;
        // In mode 2, row 0 becomes the Howell short row. The Mitchell loop starts at row 1, and
        // the highest rotation group is lowered by one.
        if (movedaten.moduslastreihe == 2) {
            lastgr--;
            starttrreihe = 1;
            if (restanzpaare > 0) {
                plusgruppen++;
            }
        }

        // One vector per group from 0 to lastgr + plusgruppen, each holding one sessioninfo per
        // mini-session. Session data is recreated for all groups.
        for (int i = 0; i <= lastgr + plusgruppen; i++) //Gruppen
        {
            Vector<sessioninfo> sesinf = new Vector<sessioninfo>();
            for (int j = 0; j < anzminisession; j++) //Sessions
            {
                sessioninfo inf = new sessioninfo();
                sesinf.add(inf);
            }
            durchgang.sessiondata.add(sesinf);
        }

//Alle  Movements/Tische anlegen
        durchgang.movements.clear();
        durchgang.tische.clear();

//Daten für Howgruppe einspielen
        if (movedaten.moduslastreihe == 2) {
            int anztische = (restanzpaare + 1) / 2;
            int anzahlrunden = movedaten.runden * anzminisession;
            Tischbelegung4[][] tischdat = new Tischbelegung4[anztische][anzahlrunden];
            Tischbelegung4[][] tischdathelp = new Tischbelegung4[anztische][movedaten.runden];
            Tischdaten[] tischdat2 = new Tischdaten[anztische];

            for (int i = 0; i < anztische; i++) {
                tischdat2[i] = new Tischdaten();
                tischdat2[i].anzboards = maxboards;
                tischdat2[i].tischreihe = 1; //Howellmitchell wie erste Tischreihe;
                tischdat2[i].tischfarbe = (String) ((Object[]) farbvec.elementAt(0))[1];
                tischdat2[i].nummer = i + 1;
                tischdat2[i].zettelfarbe = ((FLabel) ((Object[]) farbvec.elementAt(0))[2]).farbe;
                for (int j = 0; j < anzahlrunden; j++) {
                    tischdat[i][j] = new Tischbelegung4();
                    tischdat[i][j].boardshift = 1;
                }
            }

            // The Howell row uses the barometer flag and colour of colour row 0.
            boolean barometer = movedaten.boardmove.elementAt(0).booleanValue(); //Barometer
            for (int sessionnr = 0; sessionnr < anzminisession; sessionnr++) {//Sessions
                int[] grzu = (int[]) ((Vector) gruppenz.elementAt(0)).elementAt(sessionnr);

                for (int i = 0; i < anztische; i++) {
                    for (int j = 0; j < movedaten.runden; j++) {
                        tischdathelp[i][j] = new Tischbelegung4();
                        tischdathelp[i][j].boardshift = 0;
                    }
                }

                // Of the session's two groups, the one not above lastgr joins the Howell row. If
                // both qualify, the O/W group wins because it is checked last.
                int howgrr = 0;
                if (grzu[0] <= lastgr) {
                    howgrr = grzu[0];
                }
                if (grzu[1] <= lastgr) {
                    howgrr = grzu[1];
                }

                // Session info is filled both for the joining group and for the leftover-pair
                // group lastgr + 1.
                sessioninfo sinf = (sessioninfo) ((Vector) durchgang.sessiondata.elementAt(howgrr)).elementAt(sessionnr);
                sinf.gruppe = howgrr;
                sinf.anzpaare = movedaten.tische;
                sinf.richtung = "Laufkarte";
                sinf.tischcolor = tischdat2[0].zettelfarbe;
                sinf.tischfarbe = tischdat2[0].tischfarbe;
                sinf.tischreihe = 1;
                sinf.bemerkungen = "";
                sinf = (sessioninfo) ((Vector) durchgang.sessiondata.elementAt(lastgr + 1)).elementAt(sessionnr);
                sinf.gruppe = lastgr + 1;
                sinf.anzpaare = restanzpaare;
                sinf.richtung = "Laufkarte";
                sinf.tischcolor = tischdat2[0].zettelfarbe;
                sinf.tischfarbe = tischdat2[0].tischfarbe;
                sinf.tischreihe = 1;

                // Howell positions above 5 belong to the leftover group, the others to the joining
                // group. For example, nord 7 with lastgr 3 becomes 407, and nord 3 with group 2
                // becomes 203.
                for (int j = 0; j < movedaten.runden; j++) {
                    for (int i = 0; i < anztische; i++) {
                        Tischbelegung tibh = (Tischbelegung) ((Vector) movevec2.elementAt(i)).elementAt(j);
                        if (tibh.nord > 5) {
                            tischdathelp[i][j].nord = (lastgr + 1) * 100 + tibh.nord; //Howgruppe laufende Tischreihennummer+lfd. Paarnummer
                        } else {
                            tischdathelp[i][j].nord = howgrr * 100 + tibh.nord; //Howgruppe letzte Tischreihennummer+lfd. Paarnummer
                        }
                        if (tibh.ost > 5) {
                            tischdathelp[i][j].ost = (lastgr + 1) * 100 + tibh.ost; //Howgruppe laufende Tischreihennummer+lfd. Paarnummer
                        } else {
                            tischdathelp[i][j].ost = howgrr * 100 + tibh.ost; //Howgruppe letzte Tischreihennummer+lfd. Paarnummer
                        }
                        // Each mini-session uses its own block of board sets starting at session *
                        // 5. In barometer mode every table plays board set session * 5 + round.
                        tischdathelp[i][j].boardsatz = (sessionnr * 5) + tibh.boardsatz; //Boardnummer +5

                        if (barometer) {
                            tischdathelp[i][j].boardsatz = (sessionnr * 5) + j; //Barometermodus
                        }

                        tischdathelp[i][j].sued = 0;
                        tischdathelp[i][j].west = 0;
                    }
                }
                // Round j of session s goes to column s * runden + j, so columns run through all
                // rounds of the whole round.
                for (int j = 0; j < anztische; j++) {
                    for (int i = 0; i < movedaten.runden; i++) //umsortieren MERLIN Richtung RUNDEN Richtung
                    {
                        tischdat[j][i + (sessionnr * movedaten.runden)] = tischdathelp[j][i];
                        tischdat[j][i + (sessionnr * movedaten.runden)].anzboards = maxboards; //Anzboards
                    }
                }
            } //Ende Sessions

            // Sit-out pairs are stored negative. getboards and setlaufkarten treat non-positive
            // numbers as an absent pair.
            for (int i = 0; i < anztische; i++) //Sitztischhack
            {
                for (int j = 0; j < anzahlrunden; j++) //Runden
                {
                    int nordnr = Math.abs(tischdat[i][j].nord);
                    if (sitzListe.contains(new Integer(nordnr))) {
                        tischdat[i][j].nord = nordnr * -1;
                    }
                    int ostnr = Math.abs(tischdat[i][j].ost);
                    if (sitzListe.contains(new Integer(ostnr))) {
                        tischdat[i][j].ost = ostnr * -1;
                    }
                }
            }

            for (int i = 0; i < anztische; i++) {
                Vector tisch = new Vector();
                for (int j = 0; j < anzahlrunden; j++) {
                    tisch.add(tischdat[i][j]);

                    if (tischdat[i][j].nord > 0) {
                        maxgruppe = Math.max(maxgruppe, tischdat[i][j].nord / 10);
                        maxpaare = Math.max(maxpaare, tischdat[i][j].nord % 10);
                        nl.add(new Integer(tischdat[i][j].nord));
                    }
                    if (tischdat[i][j].ost > 0) {
                        maxgruppe = Math.max(maxgruppe, tischdat[i][j].ost / 10);
                        maxpaare = Math.max(maxpaare, tischdat[i][j].ost % 10);
                        nl.add(new Integer(tischdat[i][j].ost));
                    }
                }
                Object[] dat = new Object[4];
                dat[0] = (Object) (tischdat2[i]);
                dat[1] = (Object) tisch;
                dat[2] = (Object) "Polish Movement"; //Mode
                dat[3] = (Object) new Integer(maxboards);
                tische.add(dat);
            }
            // The same movedaten object is added once per row or block. The constructor later
            // reads element 0.
            durchgang.movements.add(movedaten);
            durchgang.tische.add(tische);
        }
//Ende Howgruppe  	

        for (int trreihe = starttrreihe; trreihe < anztischreihenmove; trreihe++) {
            int anzahlrunden = movedaten.runden * anzminisession;
            int plustische = 0;
            // In mode 0 the last row gains appendix tables for the leftover pairs: 7 rest pairs
            // give 4 extra tables, numbered 11 to 14.
            if ((trreihe == anztischreihenmove - 1) && (restanzpaare > 0) && (movedaten.moduslastreihe == 0)) {
                plustische = (restanzpaare + 1) / 2;
            }
            Tischbelegung4[][] tischdat = new Tischbelegung4[movedaten.tische + plustische][anzahlrunden];
            Tischbelegung4[][] tischdathelp = new Tischbelegung4[movedaten.tische + plustische][movedaten.runden];
            Tischdaten[] tischdat2 = new Tischdaten[movedaten.tische + plustische];

            // Rounds from scramble index scst0 onward swap N/S and O/W. The default of runden
            // swaps nothing, and a value above runden is cut back to runden and stored that way.
            // With 5 rounds and scramblerunde 3, rounds 4 and 5 are swapped.
            int scst0 = movedaten.runden;
            if (movedaten.scramblerunde > 0) {
                scst0 = movedaten.scramblerunde;
                if (movedaten.scramblerunde > movedaten.runden) {
                    movedaten.scramblerunde = movedaten.runden;
                    scst0 = movedaten.runden;
                }
            }

            // Each row has its own barometer flag, taken from the colour table row of the same
            // index.
            boolean barometer = movedaten.boardmove.elementAt(trreihe).booleanValue(); //Barometer

            for (int i = 0; i < (movedaten.tische + plustische); i++) {
                tischdat2[i] = new Tischdaten();
                tischdat2[i].anzboards = maxboards;
                tischdat2[i].tischreihe = trreihe + 1;
                tischdat2[i].tischfarbe = (String) ((Object[]) farbvec.elementAt(trreihe))[1];
                tischdat2[i].nummer = i + 1;
                // Table numbers are 1 to tische for the Mitchell tables and 11 upward for appendix
                // tables.
                if (i >= movedaten.tische) {
                    tischdat2[i].nummer = (i - movedaten.tische) + 11;    //Tischnummern
                }
                tischdat2[i].zettelfarbe = ((FLabel) ((Object[]) farbvec.elementAt(trreihe))[2]).farbe;
                for (int j = 0; j < anzahlrunden; j++) {
                    tischdat[i][j] = new Tischbelegung4();
                    tischdat[i][j].boardshift = 1;
                }
            }

            int scramblestart = 0;
            int scrambleende = movedaten.tische;
            int plusboards = 0;

            @SuppressWarnings("unused")
            Vector v1 = new Vector();
            @SuppressWarnings("unused")
            Vector v2 = new Vector();
            int anzrundenhelpplus = 0;

            for (int sessionnr = 0; sessionnr < anzminisession; sessionnr++) {//Sessions
                // Session info for the row's N/S group and O/W group in this mini-session,
                // including row colour and number.
                int[] grzu = (int[]) ((Vector) gruppenz.elementAt(trreihe)).elementAt(sessionnr);

                sessioninfo sinf = (sessioninfo) ((Vector) durchgang.sessiondata.elementAt(grzu[0])).elementAt(sessionnr);
                sinf.gruppe = grzu[0];
                sinf.anzpaare = movedaten.tische;
                sinf.richtung = "Nord/Süd";
                sinf.tischcolor = tischdat2[0].zettelfarbe;
                sinf.tischfarbe = tischdat2[0].tischfarbe;
                sinf.tischreihe = trreihe + 1;
                sinf.bemerkungen = "";
                sinf = (sessioninfo) ((Vector) durchgang.sessiondata.elementAt(grzu[1])).elementAt(sessionnr);
                sinf.gruppe = grzu[1];
                sinf.anzpaare = movedaten.tische;
                sinf.richtung = "Ost/West";
                sinf.tischcolor = cols[trreihe % 8];
                sinf.tischcolor = tischdat2[0].zettelfarbe;
                sinf.tischfarbe = tischdat2[0].tischfarbe;
                sinf.tischreihe = trreihe + 1;
                // In the last full row with leftover pairs in mode 0, the O/W remark names the
                // rover pairs and their tables. One rover gives "Paar 301 an Tisch 11" for O/W
                // group 3.
                if ((trreihe == anztischreihen - 1) && (restanzpaare > 0) && (movedaten.moduslastreihe == 0)) {
                    int anzrover = (restanzpaare + 1) / 2;
                    if (anzrover == 1) {
                        sinf.bemerkungen = "Paar " + (grzu[1] * 100 + 1) + " an Tisch 11";
                    } else {
                        sinf.bemerkungen = "Paare " + (grzu[1] * 100 + 1) + " - " + (grzu[1] * 100 + anzrover) + " an Tische 11 - " + (10 + anzrover);
                    }
                } else {
                    sinf.bemerkungen = "";
                }

                // Session info for the extra groups: lastgr + 1 holds the (rest + 1) / 2 rover O/W
                // pairs, and lastgr + 2 holds the rest / 2 appendix N/S pairs.
                if ((trreihe == anztischreihen - 1) && (movedaten.moduslastreihe == 0)) {
                    if (restanzpaare > 0) {
                        sinf = (sessioninfo) ((Vector) durchgang.sessiondata.elementAt(lastgr + 1)).elementAt(sessionnr); //Reststartfeld Rover Tische
                        sinf.gruppe = lastgr + 1;
                        sinf.anzpaare = (restanzpaare + 1) / 2;
                        sinf.richtung = "Ost/West";
                        sinf.tischcolor = tischdat2[0].zettelfarbe;
                        sinf.tischfarbe = tischdat2[0].tischfarbe;
                        sinf.tischreihe = trreihe + 1;
                        sinf.bemerkungen = "";
                    }
                    if (restanzpaare > 1) {
                        sinf = (sessioninfo) ((Vector) durchgang.sessiondata.elementAt(lastgr + 2)).elementAt(sessionnr); //Beginn Tische Gruppe 2 Appendixtische
                        sinf.gruppe = lastgr + 2;
                        sinf.anzpaare = restanzpaare / 2;
                        sinf.richtung = "Nord/Süd";
                        sinf.tischcolor = tischdat2[0].zettelfarbe;
                        sinf.tischfarbe = tischdat2[0].tischfarbe;
                        sinf.tischreihe = trreihe + 1;
                        if (sinf.anzpaare > 1) {
                            sinf.bemerkungen = "Tische 11 - " + (10 + sinf.anzpaare);
                        } else if (sinf.anzpaare == 1) {
                            sinf.bemerkungen = "Tisch 11";
                        } else {
                            sinf.bemerkungen = "";
                        }
                    }
                }
                for (int i = 0; i < movedaten.tische + plustische; i++) {
                    for (int j = 0; j < movedaten.runden; j++) {
                        tischdathelp[i][j] = new Tischbelegung4();
                        tischdathelp[i][j].boardshift = 0;
                    }
                }

                // Round 0: table i seats N/S pair grzu[0] * 100 + 1 + i and O/W pair grzu[1] * 100
                // + 1 + i with board set i + session * 5. In session 1, groups {0,3} and table 2
                // give 3 against 303 on set 7.
                for (int i = 0; i < movedaten.tische; i++) {
                    tischdathelp[i][0].nord = (grzu[0]) * 100 + 1 + i; //Nord(Startreihe)
                    tischdathelp[i][0].ost = (grzu[1]) * 100 + 1 + i; //Ost (Startreihe)
                    tischdathelp[i][0].sued = 0;
                    tischdathelp[i][0].west = 0;
                    tischdathelp[i][0].boardsatz = i + (sessionnr * 5);
                    if (barometer) {
                        tischdathelp[i][0].boardsatz = (sessionnr * 5); //Barometermodus
                    }
                }

                // Mitchell movement: N/S stay, O/W arrive from table i - 1 (wrapping), and boards
                // come from table i + 1. With 5 tables, table 0 gets the O/W pair of table 4 and
                // the boards of table 1.
                for (int j = 1; j < movedaten.runden + anzrundenhelpplus; j++) {
                    for (int i = 0; i < movedaten.tische; i++) {
                        tischdathelp[i][j].nord = tischdathelp[i][j - 1].nord; //N/S bleibt sitzen
                        tischdathelp[i][j].ost = tischdathelp[(i - 1 + movedaten.tische) % movedaten.tische][j - 1].ost; //O/W Mitchell
                        tischdathelp[i][j].boardsatz = tischdathelp[(i + 1) % movedaten.tische][j - 1].boardsatz; //Mitchell+1

                        if (barometer) {
                            tischdathelp[i][j].boardsatz = (sessionnr * 5) + j; //Barometermodus
                        }

                        tischdathelp[i][j].sued = 0;
                        tischdathelp[i][j].west = 0;

                    }
                }
                // Appendix table i keeps N/S pair (lastgr + 2) * 100 + 11 + i. In round j it takes
                // the O/W pair and boards of Mitchell table (i + 2j) mod tische, whose O/W seat
                // goes to rover (lastgr + 1) * 100 + 11 + i.
                for (int i = 0; i < plustische; i++) {
                    for (int j = 0; j < movedaten.runden + anzrundenhelpplus; j++) {
                        tischdathelp[movedaten.tische + i][j].nord = (lastgr + 2) * 100 + 11 + i;
                        tischdathelp[movedaten.tische + i][j].ost = tischdathelp[(i + j * 2) % movedaten.tische][j].ost; //  Mitchell +2
                        tischdathelp[movedaten.tische + i][j].boardsatz = tischdathelp[(i + j * 2) % movedaten.tische][j].boardsatz;
                        if (barometer) {
                            tischdathelp[movedaten.tische + i][j].boardsatz = (sessionnr * 5) + j; //Barometermodus
                        }
                        tischdathelp[movedaten.tische + i][j].sued = 0;
                        tischdathelp[movedaten.tische + i][j].west = 0;
                        // The rover replaces the O/W seat only in this round's entry. The Mitchell
                        // rounds were already built, so the displaced pair still moves on
                        // normally.
                        tischdathelp[(i + j * 2) % movedaten.tische][j].ost = (lastgr + 1) * 100 + 11 + i; // Rover OW
                    }
                }

                // Scrambled rounds swap the two pair numbers at every table, including appendix
                // tables.
                for (int j = scst0; j < movedaten.runden + anzrundenhelpplus; j++) //Scrambeln
                {
                    for (int i = 0; i < movedaten.tische + plustische; i++) {
                        int help = tischdathelp[i][j].nord;
                        tischdathelp[i][j].nord = tischdathelp[i][j].ost;
                        tischdathelp[i][j].ost = help;
                    }
                }

                // Copies this session's rounds into the whole-round array at offset session *
                // runden.
                for (int j = 0; j < movedaten.tische + plustische; j++) {
                    for (int i = 0; i < movedaten.runden; i++) //umsortieren
                    {
                        tischdat[j][i + (sessionnr * movedaten.runden)] = tischdathelp[j][i];
                        tischdat[j][i + (sessionnr * movedaten.runden)].anzboards = maxboards; //Anzboards
                    }
                }
            } //Ende Sessions

            tische = new Vector();
            int plusb = 0;

            // maxb collects the highest board set of the Mitchell rows. It is the basis of the
            // returned board count.
            for (int i = 0; i < movedaten.tische + plustische; i++) //MaxBoards
            {
                for (int j = 0; j < anzahlrunden; j++) {
                    maxb = Math.max(maxb, tischdat[i][j].boardsatz);
                }
            }

            // Same sit-out marking as in the Howell block: listed pair numbers become negative.
            for (int i = 0; i < movedaten.tische + plustische; i++) //Sitztischhack
            {
                for (int j = 0; j < anzahlrunden; j++) //Runden
                {
                    int nordnr = Math.abs(tischdat[i][j].nord);
                    if (sitzListe.contains(new Integer(nordnr))) {
                        tischdat[i][j].nord = nordnr * -1;
                    }
                    int ostnr = Math.abs(tischdat[i][j].ost);
                    if (sitzListe.contains(new Integer(ostnr))) {
                        tischdat[i][j].ost = ostnr * -1;
                    }
                }
            }

            for (int i = 0; i < movedaten.tische + plustische; i++) {
                Vector tisch = new Vector();
                for (int j = 0; j < anzahlrunden; j++) {
                    tisch.add(tischdat[i][j]);

                    if (tischdat[i][j].nord > 0) {
                        maxgruppe = Math.max(maxgruppe, tischdat[i][j].nord / 10);
                        maxpaare = Math.max(maxpaare, tischdat[i][j].nord % 10);
                        nl.add(new Integer(tischdat[i][j].nord));
                    }
                    if (tischdat[i][j].ost > 0) {
                        maxgruppe = Math.max(maxgruppe, tischdat[i][j].ost / 10);
                        maxpaare = Math.max(maxpaare, tischdat[i][j].ost % 10);
                        nl.add(new Integer(tischdat[i][j].ost));
                    }
                }
                Object[] dat = new Object[4];
                dat[0] = (Object) (tischdat2[i]);
                dat[1] = (Object) tisch;
                dat[2] = (Object) "Polish Movement"; //Mode
                dat[3] = (Object) new Integer(maxboards);
                tische.add(dat);
            }
            durchgang.movestat = true;
            // Each row adds its movedaten reference and its table vector. Table vectors thus
            // appear in row order, which getboards relies on when matching colour rows.
            durchgang.movements.add(movedaten);
            durchgang.tische.add(tische);
        }//for Tischreihen

        // Boards needed: board sets times boards per set. For maxb 14 and 2 boards per round, that
        // is 30.
        return ((maxb + 1) * maxboards);
    }

    /**
     * Recreates the round's boards. Each board vector starts with a status entry, followed by one
     * result entry for every table and round that plays that board. A board's status is set to 1
     * when all its entries are flagged as not needing input.
     */
    private void getboards(int mbd) {
        int anzboards = mbd;
        durchgang.boards.clear();

        // Status entry: nord is the 1-based board number, ost is i % 4, and sued is (i + i / 4) %
        // 4. For example, index 5 gives 6, 1 and 2.
        for (int i = 0; i < mbd; i++) {
            Vector bd = new Vector();
            Boardzettelanschrift an = new Boardzettelanschrift();
            an.nord = i + 1;
            an.ost = i % 4;
            an.sued = (i + (i / 4)) % 4;
            an.west = 0;
            an.erg1 = 0; //Status
            bd.add(an);
            Vector v = new Vector();
            v.add(bd);
            durchgang.boards.add(v);
        }

        // Table rows are matched to colour rows by the same index, so farbvec must have at least
        // as many rows as durchgang.tische.
        for (int treihe = 0; treihe < durchgang.tische.size(); treihe++) {
            tische = (Vector) durchgang.tische.elementAt(treihe);
            Color tischcol = ((FLabel) ((Object[]) farbvec.elementAt(treihe))[2]).farbe;
            int anzahlrunden = movedaten.runden * anzminisession;
            for (int j = 0; j < anzahlrunden; j++) //Scorelauf
            {
                for (int bhelp = 0; bhelp < movedaten.anzboards; bhelp++) {
                    int tsizeh = tische.size();
                    for (int i = 0; i < tsizeh; i++) //Boardlauf
                    {
                        Object[] obj = new Object[2];
                        obj = (Object[]) tische.elementAt(i);
                        Vector v = (Vector) obj[1];
                        Tischbelegung4 t = new Tischbelegung4();
                        t = (Tischbelegung4) v.elementAt(j);
                        int bnr;

                        // Board number is set * boards per set + offset. A negative set s maps to
                        // (-s - 1), so set 3 and set -4 both give boards 6 and 7 with 2 per set.
                        if (t.boardsatz >= 0)
                        {
                            bnr = (t.boardsatz) * t.anzboards + bhelp;
                        } else {
                            bnr = ((t.boardsatz * -1 - 1) * t.anzboards) + bhelp; //Sitztisch
                        }

                        Vector bd = (Vector) durchgang.boards.elementAt(bnr);
                        Boardzettelanschrift4 an = new Boardzettelanschrift4();
                        an.nord = Math.abs(t.nord);
                        an.sued = 0;
                        an.ost = Math.abs(t.ost);
                        an.west = 0;
                        an.erg1 = -1;
                        an.erg2 = -1;
                        an.mpnord = 0;
                        an.mpost = 0;
                        an.anzbdnord = 0;
                        an.anzbdost = 0;
                        an.impsnord = 0;
                        an.impsost = 0;
                        an.tischreihe = treihe + 1;
                        an.zettelfarbe = tischcol;
                        an.scoregruppe = 1;
                        an.eingabeflag = 0;
                        // When either pair is missing or a sit-out (non-positive), both percent
                        // flags get the fixed values 3 and 4 and the entry is flagged 3.
                        if ((t.nord > 0) && (t.ost > 0)) {
                            an.prozentflagnord = 0;
                            an.prozentflagost = 0;
                        } else {
                            an.prozentflagnord = 3;
                            an.prozentflagost = 4;
                            an.eingabeflag = 3;
                        }

                        // Only tables where at least one pair is present get a result entry.
                        if ((t.nord > 0) || (t.ost > 0)) {
                            bd.add(an);
                        }
                    }
                }
            }
        }
        // A board's status erg1 is 1 only if none of its entries has an input flag below 3. The
        // loop stops at the first such entry.
        for (int i = 0; i < mbd; i++) {
            Vector board = (Vector) durchgang.boards.elementAt(i);
            Vector boardstatus = (Vector) board.elementAt(0);
            Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
            boardan.erg1 = 1;

            for (int ii = 1; (ii < board.size()) && (boardan.erg1 > 0); ii++) {
                Boardzettelanschrift4 an2 = (Boardzettelanschrift4) board.elementAt(ii);
                if (an2.eingabeflag < 3) {
                    boardan.erg1 = 0;
                }
            }
        }
    }

    /**
     * Aligns the class name lists with the pair numbers now in use. It finds the highest group and
     * positions across rounds 1 up to the current one, pools unused names and trims or extends
     * each group's list. It then numbers each position as playing, phantom (negative) or unused,
     * and may append a name backup file.
     */
    public void setnamen() //Namen setzen Anfang
    {
        Vector nummernListe = new Vector();
        Vector phantomListe = new Vector();
        int maxpaar = 0;
        int maxgruppe = 0;
        int maxgralt = klasse.namen.size();
        // Previous length of each group's list up to its last entry with a nonzero number. Index 0
        // is never tested, so an all-zero group counts as length 1.
        int[] maxpalt = new int[maxgralt]; //Alte Zeilenanzahl
        for (int i = 0; i < klasse.namen.size(); i++) {
            maxpalt[i] = ((Vector) klasse.namen.elementAt(i)).size();
            int jh = ((Vector) klasse.namen.elementAt(i)).size() - 1;
            // Walks down from the end and stops at the last numbered entry or at index 0.
            while ((jh > 0) && (((NameListeNeu2) ((Vector) klasse.namen.elementAt(i)).elementAt(jh)).nummer == 0)) {
                jh--;
            }
            maxpalt[i] = jh + 1;
        }

        // Highest group in the new boards, taken from both pair numbers of every result entry
        // (pair / 100).
        Vector kv = durchgang.boards;
        for (int i = 0; i < kv.size(); i++) //Boardlauf
        {
            Vector bdv = (Vector) kv.elementAt(i);
            for (int j = 1; j < bdv.size(); j++) {  // Boardlauf Board 0 ist Status
                Boardzettelanschrift bd = (Boardzettelanschrift) bdv.elementAt(j);
                Integer tnr = new Integer(bd.nord);
                maxgruppe = Math.max(maxgruppe, bd.nord / 100);
                tnr = new Integer(bd.ost);
                maxgruppe = Math.max(maxgruppe, bd.ost / 100);
            }
        }

        // After round 1, the group count never drops below the previous list count.
        if (aktDurchgang > 1) {
            maxgruppe = Math.max(maxgruppe, maxgralt - 1); //Nur für Polish
        }

//Maximale Paarnummer
        int[] maxpaare = new int[maxgruppe + 1];
        // Collects numbers from every board entry of rounds 1 to the current one, skipping entries
        // whose nord flag is 5. Sit-out pairs with flag 3 go to phantomListe, all others to
        // nummernListe, and maxpaare keeps each group's highest position.
        for (int jj = 1; jj <= aktDurchgang; jj++) {
            PaarDurchgangNeu3 pd = (PaarDurchgangNeu3) klasse.paardurchgang.elementAt(jj);
            kv = pd.boards;
            for (int i = 0; i < kv.size(); i++) //Boardlauf
            {
                Vector bdv = (Vector) kv.elementAt(i);
                for (int j = 1; j < bdv.size(); j++) {  // Boardlauf Board 0 ist Status
                    Boardzettelanschrift bd = (Boardzettelanschrift) bdv.elementAt(j);
                    if (bd.prozentflagnord != 5) //kein BYE
                    {
                        Integer tnr = new Integer(bd.nord);
                        if (!(nummernListe.contains(tnr)))
                        {
                            // A number already listed as playing is never turned into a phantom.
                            if ((sitzListe.contains(tnr) && (bd.prozentflagnord == 3)))//Sitztisch
                            {
                                maxpaar = Math.max(maxpaar, bd.nord % 100);
                                maxpaare[bd.nord / 100] = Math.max(maxpaare[bd.nord / 100], bd.nord % 100);
                                if (!(phantomListe.contains(tnr))) {
                                    phantomListe.addElement(tnr);
                                }
                            } else {
                                nummernListe.addElement(tnr);
                                maxpaar = Math.max(maxpaar, bd.nord % 100);
                                maxpaare[bd.nord / 100] = Math.max(maxpaare[bd.nord / 100], bd.nord % 100);
                            }
                        }
                        tnr = new Integer(bd.ost);
                        if (!(nummernListe.contains(tnr))) {
                            if ((sitzListe.contains(tnr) && (bd.prozentflagnord == 3)))//Sitztisch
                            {
                                maxpaar = Math.max(maxpaar, bd.ost % 100);
                                maxpaare[bd.ost / 100] = Math.max(maxpaare[bd.ost / 100], bd.ost % 100);
                                if (!(phantomListe.contains(tnr))) {
                                    phantomListe.addElement(tnr);
                                }
                            } else {
                                nummernListe.addElement(tnr);
                                maxpaar = Math.max(maxpaar, bd.ost % 100);
                                maxpaare[bd.ost / 100] = Math.max(maxpaare[bd.ost / 100], bd.ost % 100);
                            }
                        }
                    }
                }
            }
        }

        // Pool of names to reuse: numbered names from groups beyond the new maximum, names beyond
        // each kept group's highest position, and the class's stored spare names.
        int anzna = 0;
        Vector restnamen = new Vector();
        for (int i = maxgruppe + 1; i < klasse.namen.size(); i++) //restliche Namen ermitteln
        {
            anzna = 0;
            Vector h = (Vector) klasse.namen.elementAt(i);
            for (int j = 1; j < h.size(); j++) {
                if (((NameListeNeu2) h.elementAt(j)).nummer != 0) {
                    anzna++;
                    restnamen.add((NameListeNeu2) h.elementAt(j));
                }
            }
        }

        int gr = Math.min(maxgralt, maxgruppe + 1);
        for (int i = 0; i < gr; i++) //restliche Namen ermitteln
        {
            anzna = 0;
            Vector h = (Vector) klasse.namen.elementAt(i);
            for (int j = maxpaare[i] + 1; j < h.size(); j++) {
                if (((NameListeNeu2) h.elementAt(j)).nummer != 0) {
                    anzna++;
                    restnamen.add((NameListeNeu2) h.elementAt(j));
                }
            }
        }

        // The stored spare names of this class are taken into the pool. The remaining pool is
        // written back as the new spare list at the end.
        for (int i = 0; i < ((Vector) (ptf.restnamen).elementAt(aktklasse - ptf.turnier.minKlasse)).size(); i++) {
            restnamen.add((NameListeNeu2) ((Vector) (ptf.restnamen).elementAt(aktklasse - ptf.turnier.minKlasse)).elementAt(i));
        }

        // In round 1, groups past the maximum are removed and element 3 of the dummy vector is
        // cleared.
        if (aktDurchgang == 1) {
            for (int i = klasse.namen.size() - 1; i > maxgruppe; i--) //überflüssige löschen
            {
                klasse.namen.removeElementAt(i);
            }

            ((Vector) (klasse.dummyvector).elementAt(3)).clear();
        }

//Daten für Ranglisten

        Vector eint = klasse.einteilung;
        // Adds rows to the ranking split so it has one row per group. Each row holds an empty
        // entry for every round of the class.
        int anzein = eint.size();
        for (int i = anzein; i <= maxgruppe; i++) //neue Einteilungszeilen anhängen
        {
            Vector kvv = new Vector();
            for (int k = 0; k < klasse.durchgaenge; k++) {
                Object[] dat = new Object[4];
                dat[0] = (Object) "";
                dat[1] = (Object) "";
                dat[2] = Color.white;
                dat[3] = (Object) "";
                kvv.add(dat);
            }
            eint.add(kvv);
        }

//Ende Ranglisten

        boolean namenvorhanden = false;
        // Every group 0 to maxgruppe gets a list with entries 0 to its highest position. In round
        // 1 longer lists are cut to that length.
        for (int i = 0; i < maxgruppe + 1; i++) {
            Vector v = new Vector();
            if (i >= klasse.namen.size()) {
                klasse.namen.add(new Vector());
            }
            v = (Vector) klasse.namen.elementAt(i);
            // Only round 1 shortens lists. Later rounds keep earlier entries beyond the current
            // maximum.
            if (aktDurchgang == 1) {
                for (int j = v.size() - 1; j > maxpaare[i]; j--) {
                    v.removeElementAt(j);
                }
            }
            for (int j = 0; j < maxpaare[i] + 1; j++) {
                NameListeNeu2 nname;
                if ((ptf.turnier.art).equals("Marathon-Paar")) {
                    nname = new NameListeNeu2(3);
                } else {
                    nname = new NameListeNeu2(2);
                }
                if (j >= v.size()) {
                    v.add(nname);
                    // A newly added position takes the next pooled name only if it lies beyond the
                    // group's old length (or in a new group) and its number is in use.
                    if ((j > 0) && ((i >= maxgralt) || (j >= maxpalt[i])) && (restnamen.size() > 0)) {
                        int igr = (i * klasse.block) + j;
                        if (nummernListe.contains(new Integer(igr)) || phantomListe.contains(new Integer(igr))) {
                            NameListeNeu2 n = (NameListeNeu2) restnamen.elementAt(0);
                            nname.spielername[0] = n.spielername[0];
                            nname.spielername[1] = n.spielername[1];
                            nname.spielername[2] = n.spielername[2];
                            nname.ehepaar = n.ehepaar;
                            nname.index[0] = n.index[0];
                            nname.index[1] = n.index[1];
                            nname.index[2] = n.index[2];
                            nname.dbvnr[0] = n.dbvnr[0];
                            nname.dbvnr[1] = n.dbvnr[1];
                            nname.dbvnr[2] = n.dbvnr[2];
                            nname.nralt = n.nralt;
                            nname.bonus = n.bonus;
                            nname.wertung = n.wertung;

                            // Points and single results are copied entry by entry into new
                            // containers, so the new name does not share those vectors with the
                            // pooled one.
                            Vector hpktv = new Vector();
                            for (int ii = 0; ii < n.punkte.size(); ii++) {
                                hpktv.add(((Object[]) n.punkte.elementAt(ii)).clone());
                            }
                            nname.punkte = hpktv;

                            Vector heinzv = new Vector();
                            for (int ii = 0; ii < n.einzel.size(); ii++) {
                                heinzv.add(((Vector) n.einzel.elementAt(ii)).clone());
                            }
                            nname.einzel = heinzv;
                            nname.dummy = (Vector) n.dummy.clone();
                            nname.mnr = n.mnr;
                            nname.bemerkungen = n.bemerkungen;
                            restnamen.remove(0);
                        }
                    }
                }
                nname = (NameListeNeu2) v.elementAt(j);
                // Entries still set for one player are raised to the tournament's team size: 3 for
                // Marathon-Paar, 2 otherwise.
                if (nname.anzspieler == 1) {
                    if ((ptf.turnier.art).equals("Marathon-Paar")) {
                        nname.anzspieler = 3;
                    } else {
                        nname.anzspieler = 2;
                    }
                }

                // Round 1 starts every number at 0. The lists below then assign the real number.
                if (aktDurchgang == 1) {
                    nname.nummer = 0;
                }

                // Lists shorter than the class's round count are padded up to the current round.
                // Points get aktDurchgang + 1 entries of eleven zeros, and single results get
                // aktDurchgang entries.
                if (nname.punkte.size() < klasse.durchgaenge + 1) //Neue Durchgänge
                {
                    for (int k = nname.punkte.size(); k < (aktDurchgang + 1); k++) //Gesamtpunktevector
                    {
                        Object[] pk = new Object[11];
                        for (int l = 0; l < 11; l++) {
                            pk[l] = (Object) new Integer(0);
                        }
                        nname.punkte.add(pk);
                    }

                    for (int k = nname.einzel.size(); k < (aktDurchgang); k++) //Einzelergebnisvector
                    {
                        Vector v2 = new Vector();
                        Object[] pk = new Object[8];
                        for (int l = 0; l < 4; l++) {
                            pk[l] = (Object) new Integer(0);
                        }
                        pk[4] = (Object) "";
                        pk[5] = (Object) new Integer(0); //Anzahl IMPs
                        pk[6] = (Object) new Integer(0); //Anzahl MPs
                        pk[7] = (Object) new Integer(0); //Anzahl Siegpunkte
                        v2.add(pk);
                        nname.einzel.add(v2);
                    }
                }

                // The number is computed as group * block + position. It becomes positive if the
                // pair plays, negative if it is only a sit-out, and 0 otherwise.
                int igr = (i * klasse.block) + j;
                if (nummernListe.contains(new Integer(igr))) {
                    nname.nummer = igr;
                } else if (!(nummernListe.contains(new Integer(igr))) && phantomListe.contains(new Integer(igr))) {
                    nname.nummer = igr * -1;
                } else {
                    nname.nummer = 0;
                }
                for (int na = 0; na < 3; na++) {
                    if (nname.spielername[na].length() > 0) {
                        namenvorhanden = true;
                    }
                }
            }
        }

        (ptf.restnamen).setElementAt(restnamen, aktklasse - ptf.turnier.minKlasse);

        // The lists changed when the group count or any group length differs from before.
        boolean namenchanged = false;
        if ((maxgruppe + 1) != maxgralt) {
            namenchanged = true;
        } else {
            for (int i = 0; i <= maxgruppe; i++) {
                if (maxpalt[i] != (maxpaare[i] + 1)) {
                    namenchanged = true;
                }
            }
        }

        // On a change with names present, all numbered named entries are appended as
        // semicolon-separated lines to a backup file under save/. Write errors are ignored.
        if (namenchanged && namenvorhanden) {
            DataOutputStream saveout = null;
            try {
                // The tournament file name with dots turned into underscores names the backup,
                // e.g. "x.y" becomes save/x_y_k3_namen.save for class 3.
                String datname = (new File(ptf.dateiname)).getName();
                datname = datname.replace('.', '_');
                saveout = new DataOutputStream(new FileOutputStream(new File("save/" + datname + "_k" + aktklasse + "_namen.save"), true));
                String lf = System.getProperty("line.separator");
                for (int i = 0; i < klasse.namen.size(); i++) {
                    Vector hv = (Vector) klasse.namen.elementAt(i);
                    for (int j = 0; j < hv.size(); j++) {
                        NameListeNeu2 nl = (NameListeNeu2) hv.elementAt(j);
                        if ((nl.nummer > 0) && ((nl.spielername[0].length() > 0) || (nl.spielername[1].length() > 0))) {
                            saveout.writeBytes(nl.nummer + ";" + nl.spielername[0] + ";" + nl.dbvnr[0] + ";" + nl.index[0] + ";");
                            saveout.writeBytes(nl.spielername[1] + ";" + nl.dbvnr[1] + ";" + nl.index[1] + ";" + nl.ehepaar + ";" + nl.bemerkungen + ";" + nl.bonus + lf);
                        }
                    }
                }
                saveout.close();
            } catch (IOException e) {
            } finally {
                if (saveout != null) {
                    try {
                        saveout.close();
                    } catch (IOException ec) {
                    }
                }
            }
        }
    }// Ende Namen setzen

    /**
     * Builds travelling cards per pair: laufkarten[group][position] is a vector whose element 0 is
     * a header Object[6] and whose element r + 1 is the card line for round r. Each table entry
     * fills the line of its N/S pair and of its O/W pair.
     */
    public void setlaufkarten() //Laufkarton Anfang
    {
        durchgang.laufkarten.clear();
        // Board numbers printed on cards start at the round's minimum board + 1.
        int firstbnr = durchgang.minboard + 1;
        boolean movealt = true;
        int boardsaetze = 0;
        int anzrd = 0;

        for (int l = 0; l < durchgang.tische.size(); l++) {
            Vector tische = (Vector) durchgang.tische.elementAt(l);
            int maxboards = 0;

            for (int i = 0; i < tische.size(); i++) //Laufkartenstatistik
            {
                Object[] dat = (Object[]) tische.elementAt(i);
                Vector tisch = (Vector) dat[1];

                Tischdaten tdat2 = (Tischdaten) dat[0];
                anzrd = Math.max(anzrd, tisch.size());
                // Tables with a fourth element take their boards per round from it. Otherwise the
                // table data's own count is used.
                if (dat.length > 3) {
                    maxboards = ((Integer) dat[3]).intValue();
                } else {
                    maxboards = tdat2.anzboards; //altes merlinfile		
                }
                for (int j = 0; j < tisch.size(); j++) {

                    Tischbelegung4 tdat = (Tischbelegung4) tisch.elementAt(j);
                    // Each round entry's board count is overwritten with the table's current
                    // value, so a later change to boards per round reaches every round.
                    tdat.anzboards = maxboards; //Hack für nachträgliche Board-Änderung

                    int h = Math.abs(tdat.nord);

                    // Group and position vectors are grown to cover the pair number even for
                    // sit-outs (absolute value), so indices stay aligned. Only positive numbers
                    // get card lines.
                    for (int k = durchgang.laufkarten.size(); k <= h / 100; k++) {
                        Vector v = new Vector();
                        durchgang.laufkarten.add(v);
                    }
                    Vector v = (Vector) durchgang.laufkarten.elementAt(h / 100);
                    // New header: {number 0, four empty texts, direction flag}. The flag is 0 when
                    // created by an N/S pair and 1 when created by an O/W pair.
                    for (int k = v.size(); k <= h % 100; k++) {
                        Vector vv = new Vector();
                        Object[] ob = new Object[6];
                        ob[0] = new Integer(0);
                        ob[1] = "";
                        ob[2] = "";
                        ob[3] = "";
                        ob[4] = "";
                        ob[5] = new Integer(0);
                        vv.add(ob);
                        v.add(vv);
                    }
                    // The header shows the table count (pairs + 1) / 2 and the round count. Its
                    // movement name becomes "Sondermovement" if the pair meets tables of different
                    // modes.
                    if (tdat.nord > 0) {
                        Vector vv = (Vector) v.elementAt(h % 100);
                        Object[] ob = (Object[]) vv.elementAt(0);
                        ob[0] = new Integer(tdat.nord);
                        ob[1] = "" + ((anzpaare + 1) / 2) + " Tische";
                        ob[2] = "" + (tisch.size()) + " Runden";
                        // Card lines are added up to the round count, and round j uses line j + 1.
                        // gegner2 stores the 1-based table-row index and gegner1 the opponent.
                        if ((ob[3]).equals("")) {
                            ob[3] = (String) dat[2];
                        } else if (!(ob[3]).equals((String) dat[2])) {
                            ob[3] = "Sondermovement";
                        }

                        for (int k = vv.size(); k <= tisch.size(); k++) {
                            Laufkarteanschrift lkn = new Laufkarteanschrift();
                            vv.add(lkn);
                        }
                        Laufkarteanschrift lk = (Laufkarteanschrift) vv.elementAt(j + 1);
                        lk.tischnr = tdat2.nummer;
                        lk.tischfarbe = tdat2.tischfarbe;
                        lk.richtung = "Nord/Süd";
                        lk.partner = 0;
                        lk.gegner2 = l + 1;
                        lk.gegner1 = tdat.ost;
                        // Board range "first..last" is set * boards + first board. For set 3, 2
                        // boards and first board 1, that gives "7..8". A negative set marks a
                        // sit-out table and makes the table number negative.
                        if (movealt) {
                            if (tdat.boardsatz < 0) //Sitztisch
                            {
                                lk.tischnr = lk.tischnr * -1;
                                if (tdat.anzboards > 1) {
                                    lk.boards = "" + (((tdat.boardsatz * -1 - 1) * maxboards) + firstbnr) + ".." + (((tdat.boardsatz * -1 - 1) * maxboards) + tdat2.anzboards + firstbnr - 1);
                                } else {
                                    lk.boards = "" + (((tdat.boardsatz * -1 - 1) * maxboards) + firstbnr);
                                }
                            } else {
                                // An extra board count adds " + n" to the range.
                                if (tdat.anzboards > 1) {
                                    lk.boards = "" + ((tdat.boardsatz * maxboards) + firstbnr) + ".." + ((tdat.boardsatz * maxboards) + tdat.anzboards + firstbnr - 1);
                                } else {
                                    lk.boards = "" + ((tdat.boardsatz * maxboards) + firstbnr);
                                }
                                if (tdat.zusatz > 0) {
                                    lk.boards = lk.boards + " + " + tdat.zusatz;
                                }
                            }
                        } else {
                            if (tdat.boardsatz < 0) //Sitztisch
                            {
                                lk.tischnr = lk.tischnr * -1;
                                lk.boards = "" + ((tdat.boardsatz * -1 - 1) + firstbnr);
                                for (int ii = 1; ii < tdat2.anzboards; ii++) {
                                    lk.boards = lk.boards + ", " + (((tdat.boardsatz * -1 - 1) + (boardsaetze * ii)) + firstbnr);
                                }
                            } else {
                                lk.boards = "" + (tdat.boardsatz + firstbnr);
                                for (int ii = 1; ii < tdat2.anzboards; ii++) {
                                    lk.boards = lk.boards + ", " + ((tdat.boardsatz + (boardsaetze * ii)) + firstbnr);
                                }
                            }
                        }
                        lk.austausch.clear();
                    }
                    //Ost-Laufkarte
                    h = Math.abs(tdat.ost);
                    // The O/W card is built the same way with N/S as opponent.
                    for (int k = durchgang.laufkarten.size(); k <= h / 100; k++) {
                        Vector v2 = new Vector();
                        durchgang.laufkarten.add(v2);
                    } //durchgänge
                    Vector v2 = (Vector) durchgang.laufkarten.elementAt(h / 100);
                    for (int k = v2.size(); k <= h % 100; k++) {
                        Vector vv = new Vector();
                        Object[] ob = new Object[6];
                        ob[0] = new Integer(0);
                        ob[1] = "";
                        ob[2] = "";
                        ob[3] = "";
                        ob[4] = "";
                        ob[5] = new Integer(1);
                        vv.add(ob);
                        v2.add(vv);
                    }
                    // Sit-out (negative) O/W numbers get no card line.
                    if (tdat.ost > 0) {
                        Vector vv2 = (Vector) v2.elementAt(tdat.ost % 100);
                        Object[] ob = (Object[]) vv2.elementAt(0);
                        ob[0] = new Integer(tdat.ost);
                        ob[1] = "" + ((anzpaare + 1) / 2) + " Tische";
                        ob[2] = "" + (tisch.size()) + " Runden";
                        if ((ob[3]).equals("")) {
                            ob[3] = (String) dat[2];
                        } else if (!(ob[3]).equals((String) dat[2])) {
                            ob[3] = "Sondermovement";
                        }
                        for (int k = vv2.size(); k <= tisch.size(); k++) {
                            Laufkarteanschrift lkn = new Laufkarteanschrift();
                            vv2.add(lkn);
                        }
                        Laufkarteanschrift lk2 = (Laufkarteanschrift) vv2.elementAt(j + 1);
                        lk2.tischnr = tdat2.nummer;
                        lk2.tischfarbe = tdat2.tischfarbe;
                        lk2.richtung = "Ost/West";
                        lk2.partner = 0;
                        lk2.gegner2 = l + 1;
                        lk2.gegner1 = tdat.nord;
                        if (movealt) {
                            if (tdat.boardsatz < 0) //Sitztisch
                            {
                                lk2.tischnr = lk2.tischnr * -1;
                                if (tdat2.anzboards > 1) {
                                    lk2.boards = "" + (((tdat.boardsatz * -1 - 1) * maxboards) + firstbnr) + ".." + (((tdat.boardsatz * -1 - 1) * maxboards) + tdat2.anzboards + firstbnr - 1);
                                } else {
                                    lk2.boards = "" + (((tdat.boardsatz * -1 - 1) * maxboards) + firstbnr);
                                }
                            } else {
                                if (tdat2.anzboards > 1) {
                                    lk2.boards = "" + ((tdat.boardsatz * maxboards) + firstbnr) + ".." + ((tdat.boardsatz * maxboards) + tdat2.anzboards + firstbnr - 1);
                                } else {
                                    lk2.boards = "" + ((tdat.boardsatz * maxboards) + firstbnr);
                                }
                                if (tdat.zusatz > 0) {
                                    lk2.boards = lk2.boards + " + " + tdat.zusatz;
                                }
                            }
                        } else //Normalnummerirung der Boards
                        {
                            if (tdat.boardsatz < 0) //Sitztisch
                            {
                                lk2.tischnr = lk2.tischnr * -1;
                                lk2.boards = "" + ((tdat.boardsatz * -1 - 1) + firstbnr);
                                for (int ii = 1; ii < tdat2.anzboards; ii++) {
                                    lk2.boards = lk2.boards + ", " + (((tdat.boardsatz * -1 - 1) + (boardsaetze * ii)) + firstbnr);
                                }
                            } else
                            {
                                lk2.boards = "" + (tdat.boardsatz + firstbnr);
                                for (int ii = 1; ii < tdat2.anzboards; ii++) {
                                    lk2.boards = lk2.boards + ", " + (((tdat.boardsatz + (boardsaetze * ii)) + firstbnr));
                                }
                            }
                        }
                        lk2.austausch.clear();
                    }
                }
            }
        }
        // Stores the longest table round count across all rows.
        durchgang.anzrundenmax = anzrd;
    }

//Ende Laufkarton
//Eigene Renderer und Eigener TableModel zum Auswählen der Farben

//ComboboxRenderer für die Farben 	
    class ComboBoxRenderer extends JLabel implements ListCellRenderer {

        /**
         * Renders combo entries (FLabel items) by showing only their colour icon over the list's
         * selection or normal background.
         */
        public ComboBoxRenderer() {
            setOpaque(true);
            setHorizontalAlignment(LEFT);
            setVerticalAlignment(CENTER);
        }

        /**
         * The value must be a JLabel. Its icon is reused, so the item's text is not shown.
         */
        public Component getListCellRendererComponent(
                JList list,
                Object value,
                int index,
                boolean isSelected,
                boolean cellHasFocus) {
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            Icon icon = ((JLabel) value).getIcon();
            setIcon(icon);
            return this;
        }
    }

//Einzelne Farb-Combobox-Items
    class ColorSwatch implements Icon {

        /**
         * curr is the colour painted inside the swatch.
         */
        public Color curr;

        public ColorSwatch(Color farbe) {
            curr = farbe;
        }

        public ColorSwatch() {
            curr = cols[0];
        }

        public int getIconWidth() {
            return 90;
        }

        public int getIconHeight() {
            return 20;
        }

        /**
         * Paints a 90x20 black rectangle and fills it with the colour one pixel inside, leaving a
         * black frame.
         */
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(Color.black);
            g.fillRect(x, y, getIconWidth(), getIconHeight());
            g.setColor(curr);
            g.fillRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
        }
    }

//Eigener Tablemodel für Farbtabelle
    class tfarbmodel extends AbstractTableModel {

        /**
         * Table model over farbvec: row number with letter, colour name, colour and barometer
         * flag. Edits write straight into farbvec.
         */
        private String[] columnNames = {"Tischreihe", "Farbe", "", "\"Barometermodus\""};

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            return farbvec.size();
        }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        /**
         * Column 0 shows the row number and a letter from 'A' (65): rows 1 to 8 give A to H. From
         * 9 on the letter skips one, so row 9 shows "9  (J)".
         */
        public Object getValueAt(int row, int col) {
            if (col == 0) {
                System.out.println(((Integer) ((Object[]) farbvec.elementAt(row))[col]).intValue());
                // Other columns return the stored object unchanged.
                if (((Integer) ((Object[]) farbvec.elementAt(row))[col]).intValue() < 9) {
                    return ((Object[]) farbvec.elementAt(row))[col] + "  (" + (char) ((((Integer) ((Object[]) farbvec.elementAt(row))[col]).intValue() - 1) + 65) + ")";
                } else {
                    return ((Object[]) farbvec.elementAt(row))[col] + "  (" + (char) (((Integer) ((Object[]) farbvec.elementAt(row))[col]).intValue() + 65) + ")";
                }
            } else {
                return ((Object[]) farbvec.elementAt(row))[col];
            }
        }

        public Class getColumnClass(int c) {
            if (c == 2) {
                return FLabel.class;
            } else if (c == 3) {
                return Boolean.class;
            } else {
                return String.class;
            }
        }

        /**
         * Only the row number is read-only.
         */
        public boolean isCellEditable(int row, int col) {
            if (col < 1) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * The value is stored in the row before the extra updates below.
         */
        public void setValueAt(Object value, int row, int col) {
            ((Object[]) farbvec.elementAt(row))[col] = value;
            fireTableCellUpdated(row, col);
            if (col == 1) {
                if (english) {
                    ((FLabel) ((Object[]) farbvec.elementAt(row))[2]).efarbe = (String) value;
                } else {
                    ((FLabel) ((Object[]) farbvec.elementAt(row))[2]).tfarbe = (String) value;
                }
            }
            // Column 1 changes the FLabel's name in the current language. Choosing a colour in
            // column 2 stores the combo's FLabel itself and refreshes the name column from it.
            // Rows given the same combo colour thus share one FLabel and its names.
            if (col == 2) {
                if (english) {
                    ((Object[]) farbvec.elementAt(row))[1] = ((FLabel) value).efarbe;
                } else {
                    ((Object[]) farbvec.elementAt(row))[1] = ((FLabel) value).tfarbe;
                }
                fireTableCellUpdated(row, 1);
            }
            if (col == 3) {
                System.out.println("Setzte BArometer:" + value + " Neu " + ((Object[]) farbvec.elementAt(row))[3]);
            }
        }
    }

//Eigener TableCellRenderer für Farben in der Farbtabelle
    public class ColorRenderer extends JLabel implements TableCellRenderer {
        /* Für Farbe in der Tabelle */

        Border unselectedBorder = null;
        Border selectedBorder = null;
        boolean isBordered = true;

        public ColorRenderer(boolean isBordered) {
            this.isBordered = isBordered;
            setOpaque(true);
        }

        /**
         * Paints the cell in the FLabel's colour and, when bordered, adds a matte border in the
         * table's selection or background colour.
         */
        public Component getTableCellRendererComponent(
                JTable table, Object color,
                boolean isSelected, boolean hasFocus,
                int row, int column) {
            Color newColor = ((FLabel) color).farbe;
            setBackground(newColor);
            if (isBordered) {
                if (isSelected) {
                    // Each border is created on first use and then reused.
                    if (selectedBorder == null) {
                        selectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5,
                                table.getSelectionBackground());
                    }
                    setBorder(selectedBorder);
                } else {
                    if (unselectedBorder == null) {
                        unselectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5,
                                table.getBackground());
                    }
                    setBorder(unselectedBorder);
                }
            }
            return this;
        }
    }

    /**
     * Shows a modal grid of every row's group pairing per session, with a button that swaps N/S
     * and O/W. Only the swap button writes back into the int[] pairs; numbers typed into the
     * fields are not read back.
     */
    public void showlinien(Vector gruppenv) {
        JPanel panel = new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        panel.setLayout(gb);

        JLabel trl0 = new JLabel("Tischreihe");
        c.gridx = 0;
        c.gridy = 0;
        gb.setConstraints(trl0, c);
        panel.add(trl0);
        // Column headings come from the first row's session count, with three grid columns per
        // session.
        int maxsessions = ((Vector) gruppenv.elementAt(0)).size();
        for (int j = 0; j < ((Vector) gruppenv.elementAt(0)).size(); j++) {
            JLabel sel0 = new JLabel("Session " + (j + 1));
            c.gridx = 1 + (j * 3);
            c.gridy = 0;
            c.gridwidth = 3;
            gb.setConstraints(sel0, c);
            panel.add(sel0);

            JLabel sel1 = new JLabel("N/S");
            c.gridx = 1 + (j * 3);
            c.gridy = 1;
            c.gridwidth = 1;
            gb.setConstraints(sel1, c);
            panel.add(sel1);

            JLabel sel2 = new JLabel("O/W");
            c.gridx = 2 + (j * 3);
            c.gridy = 1;
            c.gridwidth = 1;
            gb.setConstraints(sel2, c);
            panel.add(sel2);
        }
        c.gridwidth = 1;
        for (int tr = 0; tr < gruppenv.size(); tr++) {
            Vector<int[]> trv = (Vector<int[]>) gruppenv.elementAt(tr);
            JLabel trl = new JLabel("" + (tr + 1));
            c.gridx = 0;
            c.gridy = 2 + tr;
            gb.setConstraints(trl, c);
            panel.add(trl);

            for (int j = 0; j < trv.size(); j++) {
                // The field values and the button refer to the same int[] stored in gruppenv. A
                // swap therefore changes the plan that gettischbelegung uses after the dialog
                // closes.
                final int[] on = trv.elementAt(j);
                final WholeNumberField nsf = new WholeNumberField(on[0], 3);
                final WholeNumberField owf = new WholeNumberField(on[1], 3);
                c.gridx = 1 + (j * 3);
                c.gridy = 2 + tr;
                gb.setConstraints(nsf, c);
                panel.add(nsf);

                c.gridx = 2 + (j * 3);
                c.gridy = 2 + tr;
                gb.setConstraints(owf, c);
                panel.add(owf);

                JButton but1 = new JButton("<->");
                c.gridx = 3 + (j * 3);
                c.gridy = 2 + tr;
                gb.setConstraints(but1, c);
                panel.add(but1);

                // Swaps both the shown values and the array entries.
                but1.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        int ns = nsf.getValue();
                        int ow = owf.getValue();
                        nsf.setValue(ow);
                        owf.setValue(ns);
                        on[0] = ow;
                        on[1] = ns;
                    }
                });
            }
        }
        JButton but0 = new JButton("Ok");
        c.gridx = 0;
        c.gridy = 3 + gruppenv.size();
        c.gridwidth = 1 + (maxsessions * 3);
        gb.setConstraints(but0, c);
        panel.add(but0);
        final JDialog dia = new JDialog();
        but0.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dia.setVisible(false);
            }
        });
        // Toolkit-modal: setVisible blocks until OK hides the dialog, so gettischbelegung
        // continues only after editing is done.
        dia.setModalityType(Dialog.ModalityType.TOOLKIT_MODAL);
        dia.setContentPane(panel);
        dia.pack();
        dia.setVisible(true); //Modal: wartet bis zum Schliessen
    }

}
