import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import jxl.Cell;
import jxl.Sheet;

/**
 * Internal frame for editing the players of every pair: names, DBV numbers, the Ehepaar flag and
 * remarks, one row per pair, grouped as in gruppe.
 */
class PaarNamenEin extends JInternalFrame {

    PaarTurnierFenster parent;
    /**
     * DBV numbers are tracked in parent.dbvnrliste only when aktklasse > 0.
     */
    int aktklasse;
    int maxgruppen = 0;
    /**
     * Set by every edit that changes stored player data.
     */
    boolean namenchanged;
    /**
     * One Vector of NameListeNeu2 per group. Entries with nummer > 0 are pairs and get a row.
     */
    Vector[] gruppe;
    Vector namen;
    AuswahlBox cbox;

    JTextField focusobj = null;
    ClubDatenNeu4 club;
    KeyboardFocusManager fm;
    /**
     * Packed index of the person just chosen, handed from a key handler to the following focusLost
     * and reset to 0 afterwards.
     */
    int pindex = 0;
    /**
     * Maps a position in the name list cbox to a position in namen.
     */
    int[] change;

    /**
     * Maps a list number (1..lastnamindex), and the address part of a packed index, to a position
     * in namen.
     */
    int[] nampos;

    int maxsp = 1;
    /**
     * Holding slot for F5, F6 and F7, kept as the same object as parent.namendummy.
     */
    NameListeNeu2 dummliste;

    int anzpaare = 0;
    PaarField[] nr;
    JTextField[] sp1;
    JTextField[] sp2;
    JTextField[] sp3;

    JTextField[] dbv1;
    JTextField[] dbv2;
    JTextField[] dbv3;
    JTextField[] bemerk;

    JCheckBox[] ebu;
    StatusField[] sp1stat;
    StatusField[] sp2stat;
    StatusField[] sp3stat;
    KlasseNeu klasse;

    Color selcol1;
    Color selcol2;
    Color col5 = new Color(210, 255, 210);
    Color col7 = new Color(230, 255, 255);
    Color markcol1 = Color.GREEN.darker();
    Color markcol2 = Color.YELLOW;
    Color markcol3 = Color.ORANGE;
    Color markcol4 = Color.RED;

    boolean eingabemodus = true;
    JScrollPane namenscroll;
    Button bu;
    Color retcol;
    /**
     * When false, a name taken over on focus loss keeps no index.
     */
    boolean einm;
    NameListeNeu2 aktname;
    int aktindex;
    int helpspalte;
    JInternalFrame namenauswahlframe;
    boolean vornameflag;
    boolean anredeflag;
    boolean setinternational;
    int lastnamindex;
    Dimension dim3;
    /**
     * Packed indices of all players currently entered; a person found here is refused a second
     * time.
     */
    Vector<Integer> namenist;
    /**
     * Set by Shift+Ctrl+Enter to let one duplicate through, and cleared in focusLost.
     */
    boolean zweim;

    boolean bemerkungenflag;
    boolean dbvnrflag;
    JLabel beml;
    JLabel dbvnrl1;
    JLabel dbvnrl2;
    JLabel dbvnrl3;

    JLabel sp2l;
    JLabel sp3l;
    /**
     * Membership number of the person just chosen, handed on like pindex.
     */
    String mrindex = "";
    JCheckBoxMenuItem bemerkungentt;
    /**
     * Membership numbers as Strings, in the same order as namen.
     */
    Vector mnummer = new Vector();
    /**
     * When set, ä ö ü Ä Ö Ü ß become ae oe ue Ae Oe Ue ss in the short forms written to the
     * remarks.
     */
    boolean replaceumlaut = true;
    boolean bmkurz = false;

    Sheet dbv_sheet;
    /**
     * Enables the spreadsheet lookup in dbv_sheet for membership numbers that have no address.
     */
    boolean excelja = false;

    /**
     * Kleines Statusfeld neben einem Namensfeld, das den Status eines Spielers als farbigen Punkt oder als Kreuz
     * anzeigt.
     */
    class StatusField extends JPanel {

        /**
         * Default colour until setStatus is called; modus -1 draws a dot.
         */
        Color statcol1 = new Color(210, 255, 255);
        int modus = -1;

        StatusField() {

            super();
            setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

        }

        /**
         * Setzt die Farbe des Statusfeldes.
         * 
         * @param col -
         *            Farbe des Statusfeldes
         */
        public void setStatus(Color col) {

            // Keeps the current modus, so a cross stays a cross.
            statcol1 = col;
            repaint();
        }

        /**
         * Setzt Farbe und Modus des Statusfeldes.
         * 
         * @param col -
         *            Farbe des Statusfeldes
         * @param mod
         *            mod<0: Punkt, sonst Kreuz.
         */
        public void setStatus(Color col, int mod) {

            statcol1 = col;
            modus = mod;
            repaint();
        }

        public void setModus(int mod) {

            modus = mod;
            repaint();
        }

        /**
         * Zeichnet einen Punkt (modus < 0) oder ein Kreuz in der Statusfarbe.
         */
        public void paint(Graphics g) {

            super.paint(g);
            g.setColor(statcol1);
            if (modus < 0) {
                // An 8x8 dot inside the one-pixel empty border.
                g.fillOval(2, 1, 8, 8);
            } else {
                // Two crosses offset by one pixel give lines two pixels wide.
                g.drawLine(2, 1, 10, 9);
                g.drawLine(2, 9, 10, 1);
                g.drawLine(1, 1, 9, 9);
                g.drawLine(1, 9, 9, 1);

            }

        }
    }

    /**
     * Erzeugt das Panel mit den Eingabefeldern fuer alle Paare und ihre Spieler.
     * 
     * @return: Gibt das Namenspanel zurueck.
     */
    @SuppressWarnings({ "unchecked", "ConvertToStringSwitch", "UnusedAssignment", "DefaultLocale", "ResultOfCallIgnored" })
    public final JPanel getnamenpanel() {

        JPanel npan[];
        JPanel npane = new JPanel();
        npane.setLayout(new BoxLayout(npane, BoxLayout.Y_AXIS));
        // One GridBag panel per group, stacked vertically. Each group's constraints object is
        // reused for every cell, so a cell must set every field it relies on.
        npan = new JPanel[maxgruppen];
        GridBagLayout gridbag[] = new GridBagLayout[maxgruppen];
        GridBagConstraints c[] = new GridBagConstraints[maxgruppen];
        for (int i = 0; i < maxgruppen; i++) {
            gridbag[i] = new GridBagLayout();
            c[i] = new GridBagConstraints();
            npan[i] = new JPanel();
            npan[i].setLayout(gridbag[i]);
            npane.add(npan[i]);
        }

        JLabel nrl = new JLabel("Paarnr.");
        anzpaare = 0;
        nrl.getPreferredSize();
        // Only entries with nummer > 0 get a row. This count must use the same rule as the build
        // loop below, or the per-row arrays come out too short.
        for (int i = 0; i < maxgruppen; i++) {
            int helpi = i;
            for (int j = 0; j < gruppe[i].size(); j++) {
                if (((NameListeNeu2) gruppe[i].elementAt(j)).nummer > 0) {
                    anzpaare++;
                }
            }
        }
        System.out.println("Anzahl Pare: " + anzpaare);
        sp1 = new JTextField[anzpaare];
        sp2 = new JTextField[anzpaare];
        sp3 = new JTextField[anzpaare];

        sp1stat = new StatusField[anzpaare];
        sp2stat = new StatusField[anzpaare];
        sp3stat = new StatusField[anzpaare];

        bemerk = new JTextField[anzpaare];

        dbv1 = new JTextField[anzpaare];
        dbv2 = new JTextField[anzpaare];
        dbv3 = new JTextField[anzpaare];

        HashSet keyset = new HashSet();
        // Shift+Down and Tab become the forward traversal keys of the name fields. Setting the set
        // replaces the default one, so Ctrl+Tab no longer moves focus out of these fields.
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.SHIFT_MASK);
        keyset.add(ks);
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        keyset.add(ks);
        ebu = new JCheckBox[anzpaare];
        nr = new PaarField[anzpaare];
        int k = 1;
        int pind = 0;
        JComponent helpob = null;
        int minklasse = 0;
        DocumentListener doclist = new DocumentListener() {

            public void removeUpdate(DocumentEvent de) {

                // Type-ahead into the name list: the typed text is reduced to the form of the list
                // entries, and the first entry that starts with it, ignoring case, is selected.
                // When "Herr " or "Frau " occurs, the first five characters are dropped. Text up
                // to the first ". " (a title) is dropped. With vornameflag the first word moves
                // behind a comma. Example: "Frau Dr. Anna Meier" becomes "Dr. Anna Meier", then
                // "Anna Meier", then "Meier, Anna". Without a match the selection stays, and any
                // exception ends the lookup silently.
                if (cbox != null) {
                    try {
                        Document tf = de.getDocument();
                        if (tf.getLength() > 0) {
                            String hst = tf.getText(0, tf.getLength());
                            int k = -1;
                            if (hst.indexOf("Herr ") >= 0 || hst.indexOf("Frau ") >= 0) {
                                hst = hst.substring(5);
                            }
                            if ((k = hst.indexOf(". ")) >= 0) {
                                hst = hst.substring(k + 2);
                            }
                            if (vornameflag && ((k = hst.indexOf(" ")) >= 0)) {
                                hst = hst.substring(k + 1) + ", " + hst.substring(0, k);
                            }
                            int indexa = -1;
                            String sstr;
                            // The loop stops at the first prefix match or at the last entry. The
                            // test after it tells a real match apart from simply reaching the end.
                            do {
                                indexa++;
                                sstr = ((String) cbox.getModel().getElementAt(indexa)).toLowerCase();
                            } while ((sstr.indexOf(hst.toLowerCase()) != 0) && (indexa < (cbox.getModel().getSize() - 1)));
                            if ((indexa < cbox.getModel().getSize()) && (sstr.indexOf(hst.toLowerCase()) == 0)) {
                                cbox.setSelectedIndex(indexa);
                            }
                            cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // Attribute changes run the same lookup as removeUpdate.
            public void changedUpdate(DocumentEvent de) {

                if (cbox != null) {
                    try {
                        Document tf = de.getDocument();
                        if (tf.getLength() > 0) {
                            String hst = tf.getText(0, tf.getLength());
                            int k = -1;
                            if (hst.indexOf("Herr ") >= 0 || hst.indexOf("Frau ") >= 0) {
                                hst = hst.substring(5);
                            }
                            if ((k = hst.indexOf(". ")) >= 0) {
                                hst = hst.substring(k + 2);
                            }
                            if (vornameflag && ((k = hst.indexOf(" ")) >= 0)) {
                                hst = hst.substring(k + 1) + ", " + hst.substring(0, k);
                            }
                            int indexa = -1;
                            String sstr;
                            do {
                                indexa++;
                                sstr = ((String) cbox.getModel().getElementAt(indexa)).toLowerCase();
                            } while ((sstr.indexOf(hst.toLowerCase()) != 0) && (indexa < (cbox.getModel().getSize() - 1)));
                            if ((indexa < cbox.getModel().getSize()) && (sstr.indexOf(hst.toLowerCase()) == 0)) {
                                cbox.setSelectedIndex(indexa);
                            }
                            cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // Inserted text runs the same lookup as removeUpdate.
            public void insertUpdate(DocumentEvent de) {

                if (cbox != null) {
                    try {
                        Document tf = de.getDocument();
                        if (tf.getLength() > 0) {
                            String hst = tf.getText(0, tf.getLength());
                            int k = -1;
                            if (hst.indexOf("Herr ") >= 0 || hst.indexOf("Frau ") >= 0) {
                                hst = hst.substring(5);
                            }
                            if ((k = hst.indexOf(". ")) >= 0) {
                                hst = hst.substring(k + 2);
                            }
                            if (vornameflag && ((k = hst.indexOf(" ")) >= 0)) {
                                hst = hst.substring(k + 1) + ", " + hst.substring(0, k);
                            }
                            int indexa = -1;
                            String sstr;
                            do {
                                indexa++;
                                sstr = ((String) cbox.getModel().getElementAt(indexa)).toLowerCase();
                            } while ((sstr.indexOf(hst.toLowerCase()) != 0) && (indexa < (cbox.getModel().getSize() - 1)));
                            if ((indexa < cbox.getModel().getSize()) && (sstr.indexOf(hst.toLowerCase()) == 0)) {
                                cbox.setSelectedIndex(indexa);
                            }
                            cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                        }
                    } catch (Exception e) {
                    }
                }
            }
        };
        // The rows are built in the same group order as the count above. pind is the row number,
        // passed to the listeners as helpind. It indexes every per-row array: nr, sp1..sp3,
        // dbv1..dbv3, the status fields, ebu and bemerk.
        for (int i = 0; i < maxgruppen; i++) {
            int helpi = i;
            for (int j = 0; j < gruppe[i].size(); j++) {
                final NameListeNeu2 n = (NameListeNeu2) gruppe[i].elementAt(j);
                if (n.nummer > 0) { // Paar vorhanden?
                    // The read-only pair number field. F6 and F7 read it back as group * 100 +
                    // position in the group.
                    nr[pind] = new PaarField(n.nummer, 6, 0);
                    nr[pind].setEditable(false);
                    nr[pind].setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 15));
                    c[i].gridx = 0;
                    c[i].gridy = j;
                    c[i].insets = new Insets(0, 0, 0, 0);
                    c[i].fill = GridBagConstraints.NONE;
                    gridbag[i].setConstraints(nr[pind], c[i]);
                    npan[i].add(nr[pind]);

                    c[i].insets = new Insets(0, 0, 0, 0);
                    // Final copies for the listeners: helpi is the group, helpj the position in
                    // gruppe[helpi], and helpind the row in the per-row arrays.
                    final int helpj = j;
                    final int helpind = pind;

                    // Shared by the three name fields of a row. It handles group jumps, removing
                    // the pair, changing the player count, and moving entries through the holding
                    // slot parent.namendummy.
                    final KeyListener bildListener = new KeyListener() {

                        public void keyTyped(KeyEvent key) {
                        }

                        public void keyReleased(KeyEvent key) {
                        }

                        public void keyPressed(KeyEvent key) {

                            if (key.getKeyCode() == KeyEvent.VK_PAGE_DOWN && key.isShiftDown()) {
                                key.consume();
                                if (cbox != null) {
                                    cbox.requestFocus();
                                }
                            }
                            if (key.getKeyCode() == KeyEvent.VK_PAGE_DOWN && key.isControlDown()) {
                                key.consume();
                                int helpii = helpind;
                                // Ctrl+PgDn jumps to the first pair of the next group. It adds the
                                // pairs still below this one in the group, plus one if another
                                // group follows. Example: group 0 holds rows 0..4 and the focus is
                                // on row 2; rows 3 and 4 give 4, and the next group adds 1, giving
                                // row 5. Entries with nummer 0 are skipped, as they were when the
                                // rows were built.
                                for (int jj = helpj + 1; jj < gruppe[helpi].size(); jj++) {
                                    final NameListeNeu2 help = (NameListeNeu2) gruppe[helpi].elementAt(jj);
                                    if (help.nummer > 0) {
                                        helpii++;
                                    }
                                }
                                if (helpi < (maxgruppen - 1)) {
                                    helpii++;
                                }

                                sp1[helpii].requestFocus();
                            }

                            if (key.getKeyCode() == KeyEvent.VK_PAGE_UP && key.isControlDown()) {
                                key.consume();
                                int helpii = helpind;
                                // Ctrl+PgUp subtracts the pairs above this one in the group, which
                                // reaches the group's first pair. It then subtracts all pairs of
                                // the previous group, if there is one. Example: group 0 has 5
                                // pairs and the focus is on row 7, the third pair of group 1; 7 -
                                // 2 = 5, and 5 - 5 = 0.
                                for (int jj = helpj - 1; jj >= 0; jj--) {
                                    final NameListeNeu2 help = (NameListeNeu2) gruppe[helpi].elementAt(jj);
                                    if (help.nummer > 0) {
                                        helpii--;
                                    }
                                }
                                if (helpi > 0) {
                                    for (int jj = (gruppe[helpi-1].size() - 1); jj >= 0; jj--) {
                                        final NameListeNeu2 help = (NameListeNeu2) gruppe[helpi-1].elementAt(jj);
                                        if (help.nummer > 0) {
                                            helpii--;
                                        }
                                    }
                                    
                                }
                              
                                sp1[helpii].requestFocus();
                            }
                            if (key.getKeyCode() == KeyEvent.VK_L && key.isControlDown()) {
                                key.consume();
                                // Ctrl+L removes the pair. nummer 0 marks the entry as absent. The
                                // row is hidden, not deleted, so every row index held by other
                                // listeners stays valid. The pair's DBV numbers leave dbvnrliste
                                // and its player indices leave namenist, so those players can be
                                // entered in another row.
                                final NameListeNeu2 help = (NameListeNeu2) gruppe[helpi].elementAt(helpj);
                                help.nummer = 0;
                                nr[helpind].setValue(0);
                                nr[helpind].setVisible(false);
                                sp1[helpind].setVisible(false);
                                sp2[helpind].setVisible(false);
                                sp3[helpind].setVisible(false);
                                sp1stat[helpind].setVisible(false);
                                sp2stat[helpind].setVisible(false);
                                sp3stat[helpind].setVisible(false);
                                namenchanged = true;
                                if (!help.dbvnr[0].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(help.dbvnr[0]);
                                        // dbvnrh is kept as Integer rather than int. On a List, an
                                        // int argument would select remove(int) and delete by
                                        // position instead of removing this number. Only one
                                        // occurrence goes, matching the single entry added for
                                        // each use.
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!help.dbvnr[1].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(help.dbvnr[1]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!help.dbvnr[2].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(help.dbvnr[2]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (namenist.contains(help.index[0])) {
                                    // namenist can hold the same index twice after a
                                    // Shift+Ctrl+Enter duplicate, and remove takes out only one
                                    // occurrence. new Integer keeps the call on the object
                                    // overload of Vector.remove rather than the positional one.
                                    namenist.remove(new Integer(help.index[0]));
                                }
                                if (namenist.contains(help.index[1])) {
                                    namenist.remove(new Integer(help.index[1]));
                                }
                                if (namenist.contains(help.index[2])) {
                                    namenist.remove(new Integer(help.index[2]));
                                }
                                setstaerke();
                            }

                            if ((key.getKeyCode() == KeyEvent.VK_ADD || key.getKeyCode() == KeyEvent.VK_PLUS)
                                    && key.isControlDown()) {
                                key.consume();
                                final NameListeNeu2 help = (NameListeNeu2) gruppe[helpi].elementAt(helpj);
                                // Ctrl+Plus allows at most three players. Showing a column can
                                // widen the table, so the frame takes the scroll pane's preferred
                                // width plus 30.
                                if (help.anzspieler < 3) {
                                    help.anzspieler++;
                                    if (help.anzspieler == 2) {
                                        sp2[helpind].setVisible(true);
                                        sp2stat[helpind].setVisible(true);
                                        sp2l.setVisible(true);
                                    }
                                    if (help.anzspieler == 3) {
                                        sp3[helpind].setVisible(true);
                                        sp3stat[helpind].setVisible(true);
                                        sp3l.setVisible(true);
                                    }
                                    namenchanged = true;
                                    setstaerke();
                                    Dimension d2 = getPreferredSize();
                                    Dimension d3 = namenscroll.getPreferredSize();
                                    d2.width = d3.width + 30;
                                    setPreferredSize(d2);
                                    pack();
                                    revalidate();
                                    if (namenauswahlframe != null) {
                                        Dimension dim3 = getSize();
                                        Point p1 = namenauswahlframe.getLocation();
                                        // Keeps the name selection frame at least 20 pixels to the
                                        // right of this frame.
                                        if (p1.x < (dim3.width + 20)) {
                                            namenauswahlframe.setLocation(dim3.width + 20, 0);
                                        }
                                    }
                                }
                            }

                            if ((key.getKeyCode() == KeyEvent.VK_MINUS || key.getKeyCode() == KeyEvent.VK_SUBTRACT)
                                    && key.isControlDown()) {
                                key.consume();
                                final NameListeNeu2 help = (NameListeNeu2) gruppe[helpi].elementAt(helpj);
                                // Ctrl+Minus keeps at least one player. The hidden player's name
                                // and index stay in the entry.
                                if (help.anzspieler > 1) {
                                    help.anzspieler--;
                                    if (help.anzspieler == 2) {
                                        sp3[helpind].setVisible(false);
                                        sp3stat[helpind].setVisible(false);
                                    }
                                    if (help.anzspieler == 1) {
                                        sp2[helpind].setVisible(false);
                                        sp2stat[helpind].setVisible(false);
                                    }
                                    npane.revalidate();
                                    namenchanged = true;
                                    setstaerke();
                                }
                                // This local maxsp shadows the field of the same name. It only
                                // decides whether the Spieler 2 and Spieler 3 headers are hidden.
                                int maxsp = 0;
                                for (int i = 0; i < maxgruppen; i++) {
                                    for (int j = 1; j < gruppe[i].size(); j++) {
                                        final NameListeNeu2 nlh = (NameListeNeu2) gruppe[i].elementAt(j);
                                        maxsp = Math.max(maxsp, nlh.anzspieler);
                                    }
                                }
                                if (maxsp < 3) {
                                    sp3l.setVisible(false);
                                }
                                if (maxsp < 2) {
                                    sp2l.setVisible(false);
                                }
                                Dimension d2 = getPreferredSize();
                                Dimension d3 = namenscroll.getPreferredSize();
                                d2.width = d3.width + 30;
                                setPreferredSize(d2);
                                pack();
                                revalidate();
                            }

                            if (key.getKeyCode() == KeyEvent.VK_F5) {
                                key.consume();
                                final NameListeNeu2 help = (NameListeNeu2) gruppe[helpi].elementAt(helpj);
                                // F5 swaps this pair with the holding slot parent.namendummy. The
                                // pair's player indices and DBV numbers leave namenist and
                                // dbvnrliste, and those of the held entry come in. A clone of the
                                // held entry then takes the row's place under the row's own
                                // nummer, and a clone of the old row becomes the held entry.
                                // Pressing F5 twice restores the row.
                                for (int kl = 0; kl < help.anzspieler; kl++) {
                                    if (namenist.contains(help.index[kl])) {
                                        namenist.remove(new Integer(help.index[kl]));
                                    }
                                    if (!help.dbvnr[kl].isEmpty() && aktklasse > 0) {
                                        try {
                                            Integer dbvnrh = Integer.parseInt(help.dbvnr[kl]);
                                            parent.dbvnrliste.remove(dbvnrh);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                for (int kl = 0; kl < parent.namendummy.anzspieler; kl++) {
                                    if (parent.namendummy.index[kl] > 0) {
                                        namenist.add(new Integer(parent.namendummy.index[kl]));
                                    }
                                    if (!parent.namendummy.dbvnr[kl].isEmpty() && aktklasse > 0) {
                                        try {
                                            Integer dbvnrh = Integer.parseInt(parent.namendummy.dbvnr[kl]);
                                            parent.dbvnrliste.add(dbvnrh);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                final NameListeNeu2 help2 = clonenamen(parent.namendummy);
                                help2.nummer = help.nummer;
                                gruppe[helpi].setElementAt(help2, helpj);
                                parent.namendummy = clonenamen(help);
                                // dummliste is kept pointing at the same object as
                                // parent.namendummy, since F6 and F7 work from dummliste.
                                dummliste = parent.namendummy;
                                // The row's fields are refilled from the new entry with the same
                                // colour rules used when the rows are built.
                                sp1[helpind].setText(help2.spielername[0]);
                                dbv1[helpind].setText(help2.dbvnr[0]);
                                if (help2.spielername[0].length() > 0) {
                                    if (((help2.index[0] % 10) & 1) == 1) {
                                        sp1[helpind].setBackground(col5);
                                    } else {
                                        sp1[helpind].setBackground(col7);
                                    }
                                    sp1[helpind].setForeground(Color.black);
                                    if (!help2.dbvnr[0].isEmpty() && aktklasse > 0) {
                                        try {
                                            int dbvnrh = Integer.parseInt(help2.dbvnr[0]);
                                            if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                sp1[helpind].setForeground(Color.magenta);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                    if (((help2.index[0] % 100) / 10) > 0) {
                                        if (((help2.index[0] % 100) / 10) == 1) {
                                            sp1stat[helpind].setStatus(markcol1, help2.bemerkungen.indexOf("[S1]"));
                                        } else {
                                            sp1stat[helpind].setStatus(markcol2, help2.bemerkungen.indexOf("[S1]"));
                                        }
                                    } else if ((help2.index[0] / 100) > 0) {
                                        sp1stat[helpind].setStatus(markcol3, help2.bemerkungen.indexOf("[S1]"));
                                    } else {
                                        sp1stat[helpind].setStatus(markcol4, help2.bemerkungen.indexOf("[S1]"));
                                    }
                                } else {
                                    sp1[helpind].setBackground(Color.white);
                                    sp1stat[helpind].setStatus(col7, -1);
                                }
                                if (sp2[helpind] != null) {
                                    sp2[helpind].setText(help2.spielername[1]);
                                    dbv2[helpind].setText(help2.dbvnr[1]);
                                    if (help2.spielername[1].length() > 0) {
                                        if (((help2.index[1] % 10) & 1) == 1) {
                                            sp2[helpind].setBackground(col5);
                                        } else {
                                            sp2[helpind].setBackground(col7);
                                        }
                                        sp2[helpind].setForeground(Color.black);
                                        if (!help2.dbvnr[1].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(help2.dbvnr[1]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp2[helpind].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        if (((help2.index[1] % 100) / 10) > 0) {
                                            if (((help2.index[1] % 100) / 10) == 1) {
                                                sp2stat[helpind].setStatus(markcol1, help2.bemerkungen.indexOf("[S2]"));
                                            } else {
                                                sp2stat[helpind].setStatus(markcol2, help2.bemerkungen.indexOf("[S2]"));
                                            }
                                        } else if ((help2.index[1] / 100) > 0) {
                                            sp2stat[helpind].setStatus(markcol3, help2.bemerkungen.indexOf("[S2]"));
                                        } else {
                                            sp2stat[helpind].setStatus(markcol4, help2.bemerkungen.indexOf("[S2]"));
                                        }
                                    } else {
                                        sp2[helpind].setBackground(Color.white);
                                        sp2stat[helpind].setStatus(col7, -1);
                                    }
                                }
                                if (sp3[helpind] != null) {
                                    sp3[helpind].setText(help2.spielername[2]);
                                    dbv3[helpind].setText(help2.dbvnr[2]);
                                    if (help2.spielername[2].length() > 0) {
                                        if (((help2.index[2] % 10) & 1) == 1) {
                                            sp3[helpind].setBackground(col5);
                                        } else {
                                            sp3[helpind].setBackground(col7);
                                        }
                                        if (((help2.index[2] % 100) / 10) > 0) {
                                            if (((help2.index[2] % 100) / 10) == 1) {
                                                sp3stat[helpind].setStatus(markcol1, help2.bemerkungen.indexOf("[S3]"));
                                            } else {
                                                sp3stat[helpind].setStatus(markcol2, help2.bemerkungen.indexOf("[S3]"));
                                            }
                                        } else if ((help2.index[2] / 100) > 0) {
                                            sp3stat[helpind].setStatus(markcol3, help2.bemerkungen.indexOf("[S3]"));
                                        } else {
                                            sp3stat[helpind].setStatus(markcol4, help2.bemerkungen.indexOf("[S3]"));
                                        }
                                        sp3[helpind].setForeground(Color.black);
                                        if (!help2.dbvnr[2].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(help2.dbvnr[2]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp3[helpind].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    } else {
                                        sp3[helpind].setBackground(Color.white);
                                        sp3stat[helpind].setStatus(col7, -1);
                                    }
                                }
                                if (ebu[helpind] != null) {
                                    ebu[helpind].setSelected(help2.ehepaar);
                                }
                                bemerk[helpind].setText(help2.bemerkungen);
                                namenchanged = true;
                                setstaerke();
                            }
                            if (key.getKeyCode() == KeyEvent.VK_F6) {
                                key.consume();
                                NameListeNeu2 help = clonenamen((NameListeNeu2) gruppe[helpi].elementAt(helpj));
                                int h11;
                                int h14;
                                int h10;
                                int h12;
                                int h13;
                                int h15;
                                int h16;
                                int helpnr1;
                                h11 = helpind;
                                h15 = help.punkte.size();
                                h16 = help.einzel.size();
                                // F6 inserts the holding slot at this row. A block is all rows
                                // whose pair number has the same hundreds as this pair's number.
                                // This loop moves h11 to the block's last row. Example: rows 301,
                                // 302, 303, then 401. F6 on 302 stops h11 at 303. Row 303 then
                                // takes 302's players and 302 takes the held entry. The old
                                // content of 303 becomes the new held entry.
                                for (; h11 < (anzpaare - 1) && (Integer.parseInt(nr[h11 + 1].getText())) / 100 == help.nummer
                                        / 100; h11++) {
                                }
                                // Pair numbers are decoded as group * 100 + position in that
                                // group: 305 is element 5 of gruppe[3]. F6 and F7 depend on this,
                                // so a group may not exceed 100 entries.
                                h14 = (Integer.parseInt(nr[h11].getText()));
                                help = (NameListeNeu2) gruppe[h14 / 100].elementAt(h14 % 100);
                                final NameListeNeu2 dummliste1 = clonenamen(help);
                                // The shift runs from the bottom up so each row is read before it
                                // is overwritten. Every row keeps its own nummer and takes the
                                // players of the row above.
                                for (h10 = h11; h10 > helpind; h10--) {
                                    h12 = (Integer.parseInt(nr[h10].getText()));
                                    h13 = (Integer.parseInt(nr[h10 - 1].getText()));
                                    helpnr1 = ((NameListeNeu) gruppe[h12 / 100].elementAt(h12 % 100)).nummer;
                                    final NameListeNeu2 help1 = clonenamen((NameListeNeu2) gruppe[h13 / 100]
                                            .elementAt(h13 % 100));
                                    help1.nummer = helpnr1;
                                    gruppe[h12 / 100].setElementAt(help1, h12 % 100);
                                    sp1[h10].setText(help1.spielername[0]);
                                    dbv1[h10].setText(help1.dbvnr[0]);
                                    if (help1.spielername[0].length() > 0) {
                                        if (((help1.index[0] % 10) & 1) == 1) {
                                            sp1[h10].setBackground(col5);
                                        } else {
                                            sp1[h10].setBackground(col7);
                                        }
                                        sp1[h10].setForeground(Color.black);
                                        if (!help1.dbvnr[0].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(help1.dbvnr[0]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp1[h10].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        if (((help1.index[0] % 100) / 10) > 0) {
                                            if (((help1.index[0] % 100) / 10) == 1) {
                                                sp1stat[h10].setStatus(markcol1, help1.bemerkungen.indexOf("[S1]"));
                                            } else {
                                                sp1stat[h10].setStatus(markcol2, help1.bemerkungen.indexOf("[S1]"));
                                            }
                                        } else if ((help1.index[0] / 100) > 0) {
                                            sp1stat[h10].setStatus(markcol3, help1.bemerkungen.indexOf("[S1]"));
                                        } else {
                                            sp1stat[h10].setStatus(markcol4, help1.bemerkungen.indexOf("[S1]"));
                                        }
                                    } else {
                                        sp1[h10].setBackground(Color.white);
                                        sp1stat[h10].setStatus(col7, -1);
                                    }
                                    if (sp2[h10] != null) {
                                        sp2[h10].setText(help1.spielername[1]);
                                        dbv2[h10].setText(help1.dbvnr[1]);
                                        if (help1.spielername[1].length() > 0) {
                                            if (((help1.index[1] % 10) & 1) == 1) {
                                                sp2[h10].setBackground(col5);
                                            } else {
                                                sp2[h10].setBackground(col7);
                                            }
                                            sp2[h10].setForeground(Color.black);
                                            if (!help1.dbvnr[1].isEmpty() && aktklasse > 0) {
                                                try {
                                                    int dbvnrh = Integer.parseInt(help1.dbvnr[1]);
                                                    if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                        sp2[h10].setForeground(Color.magenta);
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                            if (((help1.index[1] % 100) / 10) > 0) {
                                                if (((help1.index[1] % 100) / 10) == 1) {
                                                    sp2stat[h10].setStatus(markcol1, help1.bemerkungen.indexOf("[S2]"));
                                                } else {
                                                    sp2stat[h10].setStatus(markcol2, help1.bemerkungen.indexOf("[S2]"));
                                                }
                                            } else if ((help1.index[1] / 100) > 0) {
                                                sp2stat[h10].setStatus(markcol3, help1.bemerkungen.indexOf("[S2]"));
                                            } else {
                                                sp2stat[h10].setStatus(markcol4, help1.bemerkungen.indexOf("[S2]"));
                                            }
                                        } else {
                                            sp2[h10].setBackground(Color.white);
                                            sp2stat[h10].setStatus(col7, -1);
                                        }
                                    }
                                    if (sp3[h10] != null) {
                                        sp3[h10].setText(help1.spielername[2]);
                                        dbv3[h10].setText(help1.dbvnr[2]);
                                        if (help1.spielername[2].length() > 0) {
                                            if (((help1.index[2] % 10) & 1) == 1) {
                                                sp3[h10].setBackground(col5);
                                            } else {
                                                sp3[h10].setBackground(col7);
                                            }
                                            sp3[h10].setForeground(Color.black);
                                            if (!help1.dbvnr[2].isEmpty() && aktklasse > 0) {
                                                try {
                                                    int dbvnrh = Integer.parseInt(help1.dbvnr[2]);
                                                    if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                        sp3[h10].setForeground(Color.magenta);
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                            if (((help1.index[2] % 100) / 10) > 0) {
                                                if (((help1.index[2] % 100) / 10) == 1) {
                                                    sp3stat[h10].setStatus(markcol1, help1.bemerkungen.indexOf("[S3]"));
                                                } else {
                                                    sp3stat[h10].setStatus(markcol2, help1.bemerkungen.indexOf("[S3]"));
                                                }
                                            } else if ((help1.index[2] / 100) > 0) {
                                                sp3stat[h10].setStatus(markcol3, help1.bemerkungen.indexOf("[S3]"));
                                            } else {
                                                sp3stat[h10].setStatus(markcol4, help1.bemerkungen.indexOf("[S3]"));
                                            }
                                        } else {
                                            sp3[h10].setBackground(Color.white);
                                            sp3stat[h10].setStatus(col7, -1);
                                        }
                                    }
                                    if (ebu[h10] != null) {
                                        ebu[h10].setSelected(help1.ehepaar);
                                    }

                                } // kompletten Abschnitt verschieben
                                // This row receives the held entry under its own nummer.
                                h12 = (Integer.parseInt(nr[helpind].getText()));
                                helpnr1 = ((NameListeNeu2) gruppe[h12 / 100].elementAt(h12 % 100)).nummer;
                                gruppe[h12 / 100].setElementAt(clonenamen(dummliste), h12 % 100);
                                final NameListeNeu2 help1 = (NameListeNeu2) gruppe[h12 / 100].elementAt(h12 % 100);
                                help1.nummer = helpnr1;
                                // Net effect on namenist and dbvnrliste: the values of the entry
                                // coming in from the holding slot are added, and those of the row
                                // pushed out into the holding slot are removed.
                                if (dummliste.index[0] > 0) {
                                    namenist.add(new Integer(dummliste.index[0]));
                                }
                                if (dummliste.index[1] > 0) {
                                    namenist.add(new Integer(dummliste.index[1]));
                                }
                                if (dummliste.index[2] > 0) {
                                    namenist.add(new Integer(dummliste.index[2]));
                                }
                                if (!dummliste.dbvnr[0].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste.dbvnr[0]);
                                        parent.dbvnrliste.add(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!dummliste.dbvnr[1].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste.dbvnr[1]);
                                        parent.dbvnrliste.add(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!dummliste.dbvnr[2].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste.dbvnr[2]);
                                        parent.dbvnrliste.add(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (dummliste1.index[0] > 0) {
                                    namenist.remove(new Integer(dummliste1.index[0]));
                                }
                                if (dummliste1.index[1] > 0) {
                                    namenist.remove(new Integer(dummliste1.index[1]));
                                }
                                if (dummliste1.index[2] > 0) {
                                    namenist.remove(new Integer(dummliste1.index[2]));
                                }
                                if (!dummliste1.dbvnr[0].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste1.dbvnr[0]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!dummliste1.dbvnr[1].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste1.dbvnr[1]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!dummliste1.dbvnr[2].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste1.dbvnr[2]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }

                                sp1[helpind].setText(help1.spielername[0]);
                                dbv1[helpind].setText(help1.dbvnr[0]);
                                if (help1.spielername[0].length() > 0) {
                                    if (((help1.index[0] % 10) & 1) == 1) {
                                        sp1[helpind].setBackground(col5);
                                    } else {
                                        sp1[helpind].setBackground(col7);
                                    }
                                    sp1[helpind].setForeground(Color.black);
                                    if (!help1.dbvnr[0].isEmpty() && aktklasse > 0) {
                                        try {
                                            int dbvnrh = Integer.parseInt(help1.dbvnr[0]);
                                            if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                sp1[helpind].setForeground(Color.magenta);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                    if (((help1.index[0] % 100) / 10) > 0) {
                                        if (((help1.index[0] % 100) / 10) == 1) {
                                            sp1stat[helpind].setStatus(markcol1, help1.bemerkungen.indexOf("[S1]"));
                                        } else {
                                            sp1stat[helpind].setStatus(markcol2, help1.bemerkungen.indexOf("[S1]"));
                                        }
                                    } else if ((help1.index[0] / 100) > 0) {
                                        sp1stat[helpind].setStatus(markcol3, help1.bemerkungen.indexOf("[S1]"));
                                    } else {
                                        sp1stat[helpind].setStatus(markcol4, help1.bemerkungen.indexOf("[S1]"));
                                    }
                                } else {
                                    sp1[helpind].setBackground(Color.white);
                                    sp1stat[helpind].setStatus(col7, -1);
                                }
                                if (sp2[helpind] != null) {
                                    sp2[helpind].setText(help1.spielername[1]);
                                    dbv2[helpind].setText(help1.dbvnr[1]);
                                    if (help1.spielername[1].length() > 0) {
                                        if (((help1.index[1] % 10) & 1) == 1) {
                                            sp2[helpind].setBackground(col5);
                                        } else {
                                            sp2[helpind].setBackground(col7);
                                        }
                                        sp2[helpind].setForeground(Color.black);
                                        if (!help1.dbvnr[1].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(help1.dbvnr[1]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp2[helpind].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        if (((help1.index[1] % 100) / 10) > 0) {
                                            if (((help1.index[1] % 100) / 10) == 1) {
                                                sp2stat[helpind].setStatus(markcol1, help1.bemerkungen.indexOf("[S2]"));
                                            } else {
                                                sp2stat[helpind].setStatus(markcol2, help1.bemerkungen.indexOf("[S2]"));
                                            }
                                        } else if ((help1.index[1] / 100) > 0) {
                                            sp2stat[helpind].setStatus(markcol3, help1.bemerkungen.indexOf("[S2]"));
                                        } else {
                                            sp2stat[helpind].setStatus(markcol4, help1.bemerkungen.indexOf("[S2]"));
                                        }
                                    } else {
                                        sp2[helpind].setBackground(Color.white);
                                        sp2stat[helpind].setStatus(col7, -1);
                                    }
                                }
                                if (sp3[helpind] != null) {
                                    sp3[helpind].setText(help1.spielername[2]);
                                    dbv3[helpind].setText(help1.dbvnr[2]);
                                    if (help1.spielername[2].length() > 0) {
                                        if (((help1.index[2] % 10) & 1) == 1) {
                                            sp3[helpind].setBackground(col5);
                                        } else {
                                            sp3[helpind].setBackground(col7);
                                        }
                                        sp3[helpind].setForeground(Color.black);
                                        if (!help1.dbvnr[2].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(help1.dbvnr[2]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp3[helpind].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        if (((help1.index[2] % 100) / 10) > 0) {
                                            if (((help1.index[2] % 100) / 10) == 1) {
                                                sp3stat[helpind].setStatus(markcol1, help1.bemerkungen.indexOf("[S3]"));
                                            } else {
                                                sp3stat[helpind].setStatus(markcol2, help1.bemerkungen.indexOf("[S3]"));
                                            }
                                        } else if ((help1.index[2] / 100) > 0) {
                                            sp3stat[helpind].setStatus(markcol3, help1.bemerkungen.indexOf("[S3]"));
                                        } else {
                                            sp3stat[helpind].setStatus(markcol4, help1.bemerkungen.indexOf("[S3]"));
                                        }
                                    } else {
                                        sp3[helpind].setBackground(Color.white);
                                        sp3stat[helpind].setStatus(col7, -1);
                                    }
                                }
                                if (ebu[helpind] != null) {
                                    ebu[helpind].setSelected(help1.ehepaar);
                                }
                                // The old last row of the block becomes the holding slot, and
                                // parent.namendummy is pointed at it.
                                dummliste = clonenamen(dummliste1);

                                parent.namendummy = dummliste;
                                namenchanged = true;
                                setstaerke();
                            }

                            if (key.getKeyCode() == KeyEvent.VK_F7) {
                                key.consume();
                                NameListeNeu2 help = (NameListeNeu2) gruppe[helpi].elementAt(helpj);
                                int h11;
                                int h12;
                                int h13;
                                int h16;
                                h11 = helpind;
                                h16 = help.einzel.size();

                                final NameListeNeu2 dummliste1 = new NameListeNeu2(help.anzspieler);
                                dummliste1.spielername[0] = help.spielername[0];
                                dummliste1.spielername[1] = help.spielername[1];
                                dummliste1.spielername[2] = help.spielername[2];
                                dummliste1.index[0] = help.index[0];
                                dummliste1.index[1] = help.index[1];
                                dummliste1.index[2] = help.index[2];
                                dummliste1.dbvnr[0] = help.dbvnr[0];
                                dummliste1.dbvnr[1] = help.dbvnr[1];
                                dummliste1.dbvnr[2] = help.dbvnr[2];
                                dummliste1.ehepaar = help.ehepaar;
                                dummliste1.nralt = help.nralt;
                                dummliste1.cp = help.cp;
                                dummliste1.anzspieler = help.anzspieler;
                                dummliste1.wertung = help.wertung;
                                dummliste1.bonus = help.bonus;
                                dummliste1.next = 0;
                                dummliste1.punkte = (Vector) help.punkte.clone();
                                dummliste1.einzel = (Vector) help.einzel.clone();
                                dummliste.mnr = help.mnr;
                                dummliste.bemerkungen = help.bemerkungen;
                                dummliste.dummy = (Vector) help.dummy.clone();
                                // F7 reverses F6. This row's content goes into the holding slot,
                                // the rows below it in the same block move up by one, and the
                                // previous holding slot fills the block's last row. dummliste1 is
                                // the snapshot of this row taken before the shift.
                                for (h11 = helpind; h11 < (anzpaare - 1)
                                        && (Integer.parseInt(nr[h11 + 1].getText())) / 100 == help.nummer / 100; h11++) {
                                    // Going top down is correct here because each row copies from
                                    // the row below it, and that row is overwritten only in the
                                    // next step. Fields are copied into the existing objects; the
                                    // entries in gruppe are not replaced.
                                    h12 = (Integer.parseInt(nr[h11].getText()));
                                    h13 = (Integer.parseInt(nr[h11 + 1].getText()));
                                    final NameListeNeu2 help1 = (NameListeNeu2) gruppe[h12 / 100].elementAt(h12 % 100);
                                    final NameListeNeu2 help2 = (NameListeNeu2) gruppe[h13 / 100].elementAt(h13 % 100);
                                    help1.spielername[0] = help2.spielername[0];
                                    help1.spielername[1] = help2.spielername[1];
                                    help1.spielername[2] = help2.spielername[2];
                                    help1.index[0] = help2.index[0];
                                    help1.index[1] = help2.index[1];
                                    help1.index[2] = help2.index[2];
                                    help1.dbvnr[0] = help2.dbvnr[0];
                                    help1.dbvnr[1] = help2.dbvnr[1];
                                    help1.dbvnr[2] = help2.dbvnr[2];
                                    help1.ehepaar = help2.ehepaar;
                                    help1.nralt = help2.nralt;
                                    help1.cp = help2.cp;
                                    help1.anzspieler = help2.anzspieler;
                                    help1.wertung = help2.wertung;
                                    help1.bonus = help2.bonus;
                                    help1.next = 0;
                                    // punkte and einzel are assigned, not cloned, so after the
                                    // shift a row refers to the same Vector objects the row below
                                    // had. dummy is the only Vector that gets cloned.
                                    help1.punkte = help2.punkte;
                                    help1.einzel = help2.einzel;
                                    help1.mnr = help2.mnr;
                                    help1.bemerkungen = help2.bemerkungen;
                                    help1.dummy = (Vector) help2.dummy.clone();
                                    sp1[h11].setText(help1.spielername[0]);
                                    dbv1[h11].setText(help1.dbvnr[0]);
                                    if (help1.spielername[0].length() > 0) {
                                        if (((help1.index[0] % 100) / 10) > 0) {
                                            sp1[h11].setBackground(col7);
                                            if (((help1.index[0] % 100) / 10) == 1) {
                                                sp1stat[h11].setStatus(markcol1, help1.bemerkungen.indexOf("[S1]"));
                                            } else {
                                                sp1stat[h11].setStatus(markcol2, help1.bemerkungen.indexOf("[S1]"));
                                            }
                                        } else {
                                            sp1[h11].setBackground(col7);
                                            if ((help1.index[0] / 100) > 0) {
                                                sp1stat[h11].setStatus(markcol3, help1.bemerkungen.indexOf("[S1]"));
                                            } else {
                                                sp1stat[h11].setStatus(markcol4, help1.bemerkungen.indexOf("[S1]"));
                                            }
                                        }
                                        sp1[helpind].setForeground(Color.black);
                                        if (!help1.dbvnr[0].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(help1.dbvnr[0]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp1[helpind].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    } else {
                                        sp1[h11].setBackground(Color.white);
                                        sp1stat[h11].setStatus(col7, -1);
                                    }
                                    if (sp2[h11] != null) {
                                        sp2[h11].setText(help1.spielername[1]);
                                        dbv2[h11].setText(help1.dbvnr[1]);
                                        if (help1.spielername[1].length() > 0) {
                                            if (((help1.index[1] % 100) / 10) > 0) {
                                                sp2[h11].setBackground(col7);
                                                if (((help1.index[1] % 100) / 10) == 1) {
                                                    sp2stat[h11].setStatus(markcol1, help1.bemerkungen.indexOf("[S2]"));
                                                } else {
                                                    sp2stat[h11].setStatus(markcol2, help1.bemerkungen.indexOf("[S2]"));
                                                }
                                            } else {
                                                sp2[h11].setBackground(col7);
                                                if ((help1.index[1] / 100) > 0) {
                                                    sp2stat[h11].setStatus(markcol3, help1.bemerkungen.indexOf("[S2]"));
                                                } else {
                                                    sp2stat[h11].setStatus(markcol4, help1.bemerkungen.indexOf("[S2]"));
                                                }
                                            }
                                            sp2[helpind].setForeground(Color.black);
                                            if (!help1.dbvnr[1].isEmpty() && aktklasse > 0) {
                                                try {
                                                    int dbvnrh = Integer.parseInt(help1.dbvnr[1]);
                                                    if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                        sp2[helpind].setForeground(Color.magenta);
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                        } else {
                                            sp2[h11].setBackground(Color.white);
                                            sp2stat[h11].setStatus(col7, -1);
                                        }
                                    }
                                    if (sp3[h11] != null) {
                                        sp3[h11].setText(help1.spielername[2]);
                                        dbv3[h11].setText(help1.dbvnr[2]);
                                        if (help1.spielername[2].length() > 0) {
                                            if (((help1.index[2] % 100) / 10) > 0) {
                                                sp3[h11].setBackground(col7);
                                                if (((help1.index[2] % 100) / 10) == 1) {
                                                    sp3stat[h11].setStatus(markcol1, help1.bemerkungen.indexOf("[S3]"));
                                                } else {
                                                    sp3stat[h11].setStatus(markcol2, help1.bemerkungen.indexOf("[S3]"));
                                                }
                                            } else {
                                                sp3[h11].setBackground(col7);
                                                if ((help1.index[2] / 100) > 0) {
                                                    sp3stat[h11].setStatus(markcol3, help1.bemerkungen.indexOf("[S3]"));
                                                } else {
                                                    sp3stat[h11].setStatus(markcol4, help1.bemerkungen.indexOf("[S3]"));
                                                }
                                            }
                                            sp3[helpind].setForeground(Color.black);
                                            if (!help1.dbvnr[2].isEmpty() && aktklasse > 0) {
                                                try {
                                                    int dbvnrh = Integer.parseInt(help1.dbvnr[2]);
                                                    if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                        sp3[helpind].setForeground(Color.magenta);
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                        } else {
                                            sp3[h11].setBackground(Color.white);
                                            sp3stat[h11].setStatus(col7, -1);
                                        }
                                    }
                                    if (ebu[h11] != null) {
                                        ebu[h11].setSelected(help1.ehepaar);
                                    }
                                } // kompletten Abschnitt verschieben
                                // h11 now points to the block's last row, which receives the
                                // previous holding slot.
                                h12 = (Integer.parseInt(nr[h11].getText()));
                                help = (NameListeNeu2) gruppe[h12 / 100].elementAt(h12 % 100);
                                help.spielername[0] = dummliste.spielername[0];
                                help.spielername[1] = dummliste.spielername[1];
                                help.spielername[2] = dummliste.spielername[2];
                                help.index[0] = dummliste.index[0];
                                help.index[1] = dummliste.index[1];
                                help.index[2] = dummliste.index[2];
                                help.dbvnr[0] = dummliste.dbvnr[0];
                                help.dbvnr[1] = dummliste.dbvnr[1];
                                help.dbvnr[2] = dummliste.dbvnr[2];
                                help.ehepaar = dummliste.ehepaar;
                                help.nralt = dummliste.nralt;
                                help.cp = dummliste.cp;
                                help.anzspieler = dummliste.anzspieler;
                                help.wertung = dummliste.wertung;
                                help.bonus = dummliste.bonus;
                                help.next = 0;
                                help.punkte = dummliste.punkte;
                                help.einzel = dummliste.einzel;
                                help.mnr = dummliste.mnr;
                                help.bemerkungen = dummliste.bemerkungen;
                                help.dummy = (Vector) dummliste.dummy.clone();
                                if (dummliste.index[0] > 0) {
                                    namenist.add(new Integer(dummliste.index[0]));
                                }
                                if (dummliste.index[1] > 0) {
                                    namenist.add(new Integer(dummliste.index[1]));
                                }
                                if (dummliste.index[2] > 0) {
                                    namenist.add(new Integer(dummliste.index[2]));
                                }
                                if (dummliste1.index[0] > 0) {
                                    namenist.remove(new Integer(dummliste1.index[0]));
                                }
                                if (dummliste1.index[1] > 0) {
                                    namenist.remove(new Integer(dummliste1.index[1]));
                                }
                                if (dummliste1.index[2] > 0) {
                                    namenist.remove(new Integer(dummliste1.index[2]));
                                }
                                if (!dummliste.dbvnr[0].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste.dbvnr[0]);
                                        parent.dbvnrliste.add(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!dummliste.dbvnr[1].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste.dbvnr[1]);
                                        parent.dbvnrliste.add(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!dummliste.dbvnr[2].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste.dbvnr[2]);
                                        parent.dbvnrliste.add(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!dummliste1.dbvnr[0].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste1.dbvnr[0]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!dummliste1.dbvnr[1].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste1.dbvnr[1]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!dummliste1.dbvnr[2].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste1.dbvnr[2]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                sp1[h11].setText(help.spielername[0]);
                                dbv1[h11].setText(help.dbvnr[0]);
                                if (help.spielername[0].length() > 0) {
                                    if (((help.index[0] % 100) / 10) > 0) {
                                        sp1[h11].setBackground(col7);
                                        if (((help.index[0] % 100) / 10) == 1) {
                                            sp1stat[h11].setStatus(markcol1, help.bemerkungen.indexOf("[S1]"));
                                        } else {
                                            sp1stat[h11].setStatus(markcol2, help.bemerkungen.indexOf("[S1]"));
                                        }
                                    } else {
                                        sp1[h11].setBackground(col7);
                                        if ((help.index[0] / 100) > 0) {
                                            sp1stat[h11].setStatus(markcol3, help.bemerkungen.indexOf("[S1]"));
                                        } else {
                                            sp1stat[h11].setStatus(markcol4, help.bemerkungen.indexOf("[S1]"));
                                        }
                                    }
                                    sp1[helpind].setForeground(Color.black);
                                    if (!help.dbvnr[0].isEmpty() && aktklasse > 0) {
                                        try {
                                            int dbvnrh = Integer.parseInt(help.dbvnr[0]);
                                            if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                sp1[helpind].setForeground(Color.magenta);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                } else {
                                    sp1[h11].setBackground(Color.white);
                                }

                                if (sp2[h11] != null) {
                                    sp2[h11].setText(help.spielername[1]);
                                    dbv2[h11].setText(help.dbvnr[1]);
                                    if (help.spielername[1].length() > 0) {
                                        if (((help.index[1] % 100) / 10) > 0) {
                                            sp2[h11].setBackground(col7);
                                            if (((help.index[1] % 100) / 10) == 1) {
                                                sp2stat[h11].setStatus(markcol1, help.bemerkungen.indexOf("[S2]"));
                                            } else {
                                                sp2stat[h11].setStatus(markcol2, help.bemerkungen.indexOf("[S2]"));
                                            }
                                        } else {
                                            sp2[h11].setBackground(col7);
                                            if ((help.index[1] / 100) > 0) {
                                                sp2stat[h11].setStatus(markcol3, help.bemerkungen.indexOf("[S2]"));
                                            } else {
                                                sp2stat[h11].setStatus(markcol4, help.bemerkungen.indexOf("[S2]"));
                                            }
                                        }
                                        sp2[helpind].setForeground(Color.black);
                                        if (!help.dbvnr[1].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(help.dbvnr[1]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp2[helpind].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    } else {
                                        sp2[h11].setBackground(Color.white);
                                    }

                                }
                                if (sp3[h11] != null) {
                                    sp3[h11].setText(help.spielername[2]);
                                    dbv3[h11].setText(help.dbvnr[2]);
                                    if (help.spielername[2].length() > 0) {
                                        if (((help.index[2] % 100) / 10) > 0) {
                                            sp3[h11].setBackground(col7);
                                            if (((help.index[2] % 100) / 10) == 1) {
                                                sp3stat[h11].setStatus(markcol1, help.bemerkungen.indexOf("[S3]"));
                                            } else {
                                                sp3stat[h11].setStatus(markcol2, help.bemerkungen.indexOf("[S3]"));
                                            }
                                        } else {
                                            sp3[h11].setBackground(col7);
                                            if ((help.index[2] / 100) > 0) {
                                                sp3stat[h11].setStatus(markcol3, help.bemerkungen.indexOf("[S3]"));
                                            } else {
                                                sp3stat[h11].setStatus(markcol4, help.bemerkungen.indexOf("[S3]"));
                                            }
                                        }
                                        sp3[helpind].setForeground(Color.black);
                                        if (!help.dbvnr[2].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(help.dbvnr[2]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp3[helpind].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    } else {
                                        sp3[h11].setBackground(Color.white);
                                    }

                                }
                                if (ebu[h11] != null) {
                                    ebu[h11].setSelected(help.ehepaar);
                                }

                                // The snapshot of the removed row becomes the new holding slot.
                                // Copying into the existing object keeps dummliste and
                                // parent.namendummy the same object.
                                dummliste.spielername[0] = dummliste1.spielername[0];
                                dummliste.spielername[1] = dummliste1.spielername[1];
                                dummliste.spielername[2] = dummliste1.spielername[2];
                                dummliste.index[0] = dummliste1.index[0];
                                dummliste.index[1] = dummliste1.index[1];
                                dummliste.index[2] = dummliste1.index[2];
                                dummliste.dbvnr[0] = dummliste1.dbvnr[0];
                                dummliste.dbvnr[1] = dummliste1.dbvnr[1];
                                dummliste.dbvnr[2] = dummliste1.dbvnr[2];
                                dummliste.ehepaar = dummliste1.ehepaar;
                                dummliste.nralt = dummliste1.nralt;
                                dummliste.cp = dummliste1.cp;
                                dummliste.anzspieler = dummliste1.anzspieler;
                                dummliste.wertung = dummliste1.wertung;
                                dummliste.bonus = dummliste1.bonus;
                                dummliste.next = 0;
                                dummliste.punkte = dummliste1.punkte;
                                dummliste.einzel = dummliste1.einzel;
                                dummliste.mnr = dummliste1.mnr;
                                dummliste.bemerkungen = dummliste1.bemerkungen;
                                dummliste.dummy = (Vector) dummliste1.dummy.clone();
                                parent.namendummy = dummliste;
                                namenchanged = true;
                                setstaerke();
                            }
                        }
                    };

// DBVNr Spalte 1
                    dbv1[pind] = new JTextField(n.dbvnr[0], 5);

                    c[i].gridx = 2;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(dbv1[pind], c[i]);
                    npan[i].add(dbv1[pind]);

                    dbv1[pind].addFocusListener(new FocusAdapter() {

                        public void focusLost(FocusEvent fe) {
                            // Leaving the DBV field without Enter discards the edit, and the text
                            // falls back to the stored number. Only Enter, or a name field taking
                            // over the number, changes it.
                            dbv1[helpind].setText(n.dbvnr[0]);
                        }
                    });

                    dbv1[pind].addKeyListener(new KeyListener() {

                        public void keyTyped(KeyEvent key) {
                        }

                        public void keyReleased(KeyEvent key) {
                        }

                        public void keyPressed(KeyEvent key) {

                            if ((key).getKeyCode() == (KeyEvent.VK_ENTER)) {

                                // dbvnrliste changes only for a different number: the old one is
                                // removed here and the new one is added below.
                                if (!n.dbvnr[0].equals(dbv1[helpind].getText().trim())) {
                                    System.out.println("change");
                                    namenchanged = true;
                                    if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                                        try {
                                            Integer dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                            parent.dbvnrliste.remove(dbvnrh);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                n.dbvnr[0] = dbv1[helpind].getText().trim();
                                // mnummer runs parallel to namen: a membership number's position
                                // in mnummer is its address's position in namen.
                                int dindex = mnummer.indexOf(n.dbvnr[0]);
                                if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                                    try {
                                        int dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                        parent.dbvnrliste.add((Integer) dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                // Empty and "0" mean no number. The lookup is skipped, but the
                                // entered value is still stored.
                                if (n.dbvnr[0].length() > 0 && !n.dbvnr[0].equals("0")) {
                                    if (dindex >= 0) {
                                        Adressenneu2 adr = (Adressenneu2) namen.elementAt(dindex);
                                        pindex = 0;
                                        int testi = 0;
                                        if (adr.cpsammler) {
                                            testi = 1;
                                        }
                                        if (adr.aufstieg) {
                                            testi |= 2;
                                        }
                                        // The player index packs three values into one int:
                                        // (adr.index * 10 + status) * 10 + flags, with flag bit 0
                                        // for cpsammler and bit 1 for aufstieg. Example: adr.index
                                        // 7, status 2, cpsammler only gives (70 + 2) * 10 + 1 =
                                        // 721. Readers take it apart again: 721 % 10 = 1 gives the
                                        // flags, (721 % 100) / 10 = 2 gives the status, and 721 /
                                        // 100 = 7 gives the address part used with nampos. Status
                                        // must stay within 0..9 and the flags below 10, or a digit
                                        // carries into the next field. A negative status is not
                                        // added here, so it counts as status 0.
                                        pindex = (adr.index * 10);
                                        if (adr.status >= 0) {
                                            pindex += adr.status;
                                        }
                                        pindex *= 10;
                                        pindex += testi;
                                        mrindex = adr.mitgliedsnummer;

                                        n.index[0] = pindex;
                                        String st = adr.name + ", " + adr.vorname;
                                        if (adr.vorname.trim().length() == 0) {
                                            st = adr.name + ", (" + adr.anrede + ")";
                                        }

                                        if (klasse.serie && (klasse.serienr % 100) == 1) {
                                            st = st + "  (" + club.gruppennamen.elementAt(adr.gruppe) + ")";
                                        }
                                        if (club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr) {
                                            st = st + "        ";
                                        }
                                        if (club.anzeigeclub && adr.club.length() > 0) {
                                            st = st + " (" + adr.club + ")";
                                        }
                                        if (club.anzeigebemerkungen && adr.sonstiges1.trim().length() > 0) {
                                            st = st + " (" + adr.sonstiges1 + ")";
                                        }
                                        if (club.anzeigedbvnr && adr.mitgliedsnummer.length() > 0) {
                                            st = st + " (" + adr.mitgliedsnummer + ")";
                                        }
                                        // The list is searched by display text, so this string
                                        // must be built exactly like the list entries. That is
                                        // "Name, Vorname", or "Name, (Anrede)" without a first
                                        // name; then the group name in the series case; eight
                                        // spaces when any extra column is shown; then club,
                                        // remarks and membership number in brackets. If the text
                                        // differs, the list position handed to vergleichenamen
                                        // does not belong to this person.
                                        cbox.setSelectedValue(st, true);
                                        int i = cbox.getSelectedIndex();
                                        st = "";
                                        if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                            st = st + adr.anrede + " ";
                                        }
                                        if (adr.titel.length() > 0) {
                                            st = st + adr.titel + " ";
                                        }
                                        if (vornameflag) {
                                            if (adr.vorname.length() > 0) {
                                                st = st + adr.vorname + " ";
                                            }
                                            st = st + adr.name;
                                        } else {
                                            // Without vornameflag the display form comes from
                                            // vergleichenamen for the selected list position,
                                            // starting from the salutation and title prefix built
                                            // above.
                                            st = vergleichenamen(i, st);
                                        }
                                        String str = "";
                                        // International form: the visible name is first name plus
                                        // surname in capitals, while the tag puts the surname
                                        // first with umlauts replaced. Example: first name "Anna",
                                        // surname "Müller" shows as "Anna MÜLLER" and is tagged
                                        // "MUELLER Anna". International mode always writes a tag.
                                        if (setinternational) {
                                            st = adr.vorname + " " + adr.name.toUpperCase();
                                            str = adr.name;
                                            if (replaceumlaut) {
                                                str = str.replaceAll("ä", "ae");
                                                str = str.replaceAll("ü", "ue");
                                                str = str.replaceAll("ö", "oe");
                                                str = str.replaceAll("Ä", "Ae");
                                                str = str.replaceAll("Ü", "Ue");
                                                str = str.replaceAll("Ö", "Oe");
                                                str = str.replaceAll("ß", "ss");
                                            }
                                            str = str.toUpperCase() + " " + adr.vorname;
                                        } else {
                                            str = st;
                                        }
                                        boolean bmkuerzel = false;

                                        if (vornameflag) {
                                            if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                    .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                    "ß"))) {
                                                str = str.replaceAll("ä", "ae");
                                                str = str.replaceAll("ü", "ue");
                                                str = str.replaceAll("ö", "oe");
                                                str = str.replaceAll("Ä", "Ae");
                                                str = str.replaceAll("Ü", "Ue");
                                                str = str.replaceAll("Ö", "Oe");
                                                str = str.replaceAll("ß", "ss");
                                            }
                                            // With vornameflag a form longer than 18 characters is
                                            // rebuilt from salutation (when used), title, first
                                            // initial and surname. The rebuild uses the address
                                            // fields, so its umlauts are replaced only in the pass
                                            // further down.
                                            if (str.length() > 18) {
                                                str = "";
                                                if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                                    str = str + adr.anrede + " ";
                                                }
                                                if (adr.titel.length() > 0) {
                                                    str = str + adr.titel + " ";
                                                }
                                                if (adr.vorname.length() > 1) {
                                                    str = str + adr.vorname.substring(0, 1) + ". ";
                                                }
                                                str = str + adr.name;
                                                bmkuerzel = true;
                                            } else {
                                                str = st;
                                            }
                                        }

                                        n.spielername[0] = st;
                                        sp1[helpind].setText(n.spielername[0]);
                                        // The old [BM1:...] tag is cut from its start through the
                                        // next ']' and the rest is trimmed. Re-entering a player
                                        // therefore replaces the tag rather than adding a second
                                        // one.
                                        int index = n.bemerkungen.indexOf("[BM1:");
                                        if (index >= 0) {
                                            int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                            n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                    index2);
                                            n.bemerkungen = n.bemerkungen.trim();
                                        }
                                        // With bmkurz, a non-empty second element of adr.extra
                                        // replaces the computed short form, except in
                                        // international mode.
                                        if (bmkurz && !setinternational && adr.extra.size() > 1 && ((String) adr.extra
                                                .elementAt(1)).length() > 0) {
                                            str = (String) adr.extra.elementAt(1);
                                            bmkuerzel = true;
                                        }

                                        if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                "ß"))) {
                                            str = str.replaceAll("ä", "ae");
                                            str = str.replaceAll("ü", "ue");
                                            str = str.replaceAll("ö", "oe");
                                            str = str.replaceAll("Ä", "Ae");
                                            str = str.replaceAll("Ü", "Ue");
                                            str = str.replaceAll("Ö", "Oe");
                                            str = str.replaceAll("ß", "ss");
                                            bmkuerzel = true;
                                        }

                                        // A [BM1:...] tag in the remarks carries an ASCII short
                                        // form of at most 18 characters. It is written when the
                                        // name had to be shortened or had umlauts replaced, when
                                        // it is longer than 18, or in international mode. Example
                                        // with vornameflag: "Dr. Hans-Joachim Müller" has 23
                                        // characters, so it is rebuilt as "Dr. H. Müller". Umlaut
                                        // replacement makes that "Dr. H. Mueller", and the remarks
                                        // get " [BM1:Dr. H. Mueller] ".
                                        if (bmkuerzel || str.length() > 18 || setinternational) {
                                            n.bemerkungen = n.bemerkungen + " [BM1:" + str.substring(0, Math.min(18,
                                                    str.length())) + "] ";
                                        }
                                        // Element 0 of adr.extra is a Boolean that controls the
                                        // [S1] mark. True adds the mark once. False removes it
                                        // unless an [A1] tag is present. "[S1]" is four characters
                                        // long, hence indi + 4. setModus switches the status field
                                        // to a cross (0) or a dot (-1) to match.
                                        if (adr.extra.size() > 0) {
                                            if (((Boolean) adr.extra.elementAt(0))) {

                                                if (n.bemerkungen.indexOf("[S1]") < 0) {
                                                    n.bemerkungen = n.bemerkungen + "[S1]";
                                                }
                                                sp1stat[helpind].setModus(0);
                                            } else {
                                                int indi = n.bemerkungen.indexOf("[S1]");
                                                int indi2 = n.bemerkungen.indexOf("[A1]");
                                                if (indi >= 0 && indi2 < 0) {
                                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                            .substring(indi + 4);
                                                    
                                                }
                                                sp1stat[helpind].setModus(-1);
                                            }

                                        }
                                        bemerk[helpind].setText(n.bemerkungen);
                                        if (((n.index[0] % 10) & 1) == 1) {
                                            sp1[helpind].setBackground(col5);
                                        } else {
                                            sp1[helpind].setBackground(col7);
                                        }
                                        sp1[helpind].setForeground(Color.black);
                                        if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp1[helpind].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        if (((n.index[0] % 100) / 10) > 0) {
                                            if (((n.index[0] % 100) / 10) == 1) {
                                                sp1stat[helpind].setStatus(markcol1);
                                            } else {
                                                sp1stat[helpind].setStatus(markcol2);
                                            }
                                        } else if ((n.index[0] / 100) > 0) {
                                            sp1stat[helpind].setStatus(markcol3);
                                        } else {
                                            sp1stat[helpind].setStatus(markcol4);
                                        }
                                        // Focus moves on through the DBV columns: the next
                                        // player's field of the same pair if shown, otherwise the
                                        // first DBV field of the next pair, otherwise the OK
                                        // button.
                                        if (dbv2[helpind].isVisible()) {
                                            dbv2[helpind].requestFocus();
                                        } else {
                                            if (helpind + 1 < anzpaare) {
                                                dbv1[helpind + 1].requestFocus();
                                            } else {
                                                bu.okbutton.requestFocus();
                                            }
                                        }
                                    } else {
                                        if (excelja) {
                                            // No address has this number, so the spreadsheet is
                                            // searched in column 0 from row 1 on; row 0 is never
                                            // compared. The found row's columns 4, 3, 2 and 1 take
                                            // the places the address path gives to salutation,
                                            // title, first name and surname. The name gets index 0
                                            // and therefore counts as an entry without address
                                            // (markcol4).
                                            Cell[] zellen = dbv_sheet.getColumn(0);
                                            String aktnr = "";
                                            int zeilenindex = 0;
                                            do {
                                                zeilenindex++;
                                                aktnr = zellen[zeilenindex].getContents();
                                            } while ((!aktnr.equals(n.dbvnr[0])) && (zeilenindex < (zellen.length - 1)));
                                            if (aktnr.equals(n.dbvnr[0])) {
                                                n.index[0] = 0;
                                                zellen = dbv_sheet.getRow(zeilenindex);
                                                String str = "";
                                                if (anredeflag || (vornameflag && (zellen[2].getContents().trim().isEmpty()))) {
                                                    str = str + zellen[4].getContents().trim() + " ";
                                                }
                                                if (!zellen[3].getContents().trim().isEmpty()) {
                                                    str = str + zellen[3].getContents().trim() + " ";
                                                }
                                                if (vornameflag) {
                                                    if (!zellen[2].getContents().trim().isEmpty()) {
                                                        str = str + zellen[2].getContents().trim() + " ";
                                                    }
                                                    str = str + zellen[1].getContents().trim();
                                                }
                                                if (setinternational) {
                                                    str = zellen[2].getContents().trim() + " " + zellen[1].getContents().trim()
                                                            .toUpperCase();
                                                }
                                                n.spielername[0] = str;
                                                sp1[helpind].setText(str);
                                                Boolean bmkuerzel = false;
                                                if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                        .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                        "ß"))) {
                                                    str = str.replaceAll("ä", "ae");
                                                    str = str.replaceAll("ü", "ue");
                                                    str = str.replaceAll("ö", "oe");
                                                    str = str.replaceAll("Ä", "Ae");
                                                    str = str.replaceAll("Ü", "Ue");
                                                    str = str.replaceAll("Ö", "Oe");
                                                    str = str.replaceAll("ß", "ss");
                                                    bmkuerzel = true;
                                                }
// Bemerkungsanmerkung
                                                int index = n.bemerkungen.indexOf("[BM1:");
                                                if (index >= 0) {
                                                    int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                                    n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                            index2);
                                                    n.bemerkungen = n.bemerkungen.trim();
                                                }
                                                if (bmkuerzel || str.length() > 18 || setinternational) {
                                                    n.bemerkungen = n.bemerkungen + " [BM1:" + str.substring(0, Math.min(18,
                                                            str.length())) + "] ";
                                                }
                                                bemerk[helpind].setText(n.bemerkungen);
                                                sp1[helpind].setBackground(col7);
                                                sp1stat[helpind].setStatus(markcol4, -1);
                                                if (dbv2[helpind].isVisible()) {
                                                    dbv2[helpind].requestFocus();
                                                    return;
                                                }
                                                if (helpind + 1 < anzpaare) {
                                                    dbv1[helpind + 1].requestFocus();
                                                    return;
                                                }
                                                bu.okbutton.requestFocus();
                                                return;
                                            }
                                            // The number was found nowhere. The name field turns
                                            // white and takes focus so the player can be typed in.
                                            sp1[helpind].setBackground(Color.white);
                                            sp1[helpind].requestFocus();
                                        }
                                    }

                                }

                            } // Enter- Ereignis

                        }
                    });

// DBV Spalte 2
                    dbv2[pind] = new JTextField(n.dbvnr[1], 5);
                    c[i].gridx = 5;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(dbv2[pind], c[i]);
                    npan[i].add(dbv2[pind]);

                    dbv2[pind].addFocusListener(new FocusAdapter() {

                        public void focusLost(FocusEvent fe) {
                            dbv2[helpind].setText(n.dbvnr[1]);
                        }
                    });

                    dbv2[pind].addKeyListener(new KeyListener() {

                        public void keyTyped(KeyEvent key) {
                        }

                        public void keyReleased(KeyEvent key) {
                        }

                        public void keyPressed(KeyEvent key) {

                            if ((key).getKeyCode() == (KeyEvent.VK_ENTER)) {

                                if (!n.dbvnr[1].equals(dbv2[helpind].getText().trim())) {
                                    namenchanged = true;
                                }

                                // For player 2 the old number always leaves dbvnrliste before the
                                // new one is added, so pressing Enter twice on the same number
                                // keeps a single entry.
                                if (!n.dbvnr[1].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(n.dbvnr[1]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                n.dbvnr[1] = dbv2[helpind].getText().trim();

                                if (!n.dbvnr[1].isEmpty() && aktklasse > 0) {
                                    try {
                                        int dbvnrh = Integer.parseInt(n.dbvnr[1]);
                                        parent.dbvnrliste.add((Integer) dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                int dindex = mnummer.indexOf(n.dbvnr[1]);
                                if (n.dbvnr[1].length() > 0 && !n.dbvnr[1].equals("0")) {
                                    if (dindex >= 0) {
                                        Adressenneu2 adr = (Adressenneu2) namen.elementAt(dindex);
                                        pindex = 0;
                                        int testi = 0;
                                        if (adr.cpsammler) {
                                            testi = 1;
                                        }
                                        if (adr.aufstieg) {
                                            testi |= 2;
                                        }
                                        pindex = (adr.index * 10);
                                        if (adr.status >= 0) {
                                            pindex += adr.status;
                                        }
                                        pindex *= 10;
                                        pindex += testi;
                                        mrindex = adr.mitgliedsnummer;

                                        n.index[1] = pindex;
                                        String st = adr.name + ", " + adr.vorname;
                                        if (adr.vorname.trim().length() == 0) {
                                            st = adr.name + ", (" + adr.anrede + ")";
                                        }

                                        if (klasse.serie && (klasse.serienr % 100) == 1) {
                                            st = st + "  (" + club.gruppennamen.elementAt(adr.gruppe) + ")";
                                        }
                                        if (club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr) {
                                            st = st + "        ";
                                        }
                                        if (club.anzeigeclub && adr.club.length() > 0) {
                                            st = st + " (" + adr.club + ")";
                                        }
                                        if (club.anzeigebemerkungen && adr.sonstiges1.trim().length() > 0) {
                                            st = st + " (" + adr.sonstiges1 + ")";
                                        }
                                        if (club.anzeigedbvnr && adr.mitgliedsnummer.length() > 0) {
                                            st = st + " (" + adr.mitgliedsnummer + ")";
                                        }
                                        cbox.setSelectedValue(st, true);
                                        int i = cbox.getSelectedIndex();
                                        st = "";
                                        if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                            st = st + adr.anrede + " ";
                                        }
                                        if (adr.titel.length() > 0) {
                                            st = st + adr.titel + " ";
                                        }
                                        if (vornameflag) {
                                            if (adr.vorname.length() > 0) {
                                                st = st + adr.vorname + " ";
                                            }
                                            st = st + adr.name;
                                        } else {
                                            st = vergleichenamen(i, st);
                                        }

                                        String str = st;
                                        if (setinternational) {
                                            st = adr.vorname + " " + adr.name.toUpperCase();
                                            str = adr.name;
                                            if (replaceumlaut) {
                                                str = str.replaceAll("ä", "ae");
                                                str = str.replaceAll("ü", "ue");
                                                str = str.replaceAll("ö", "oe");
                                                str = str.replaceAll("Ä", "Ae");
                                                str = str.replaceAll("Ü", "Ue");
                                                str = str.replaceAll("Ö", "Oe");
                                                str = str.replaceAll("ß", "ss");

                                            }
                                            str = str.toUpperCase() + " " + adr.vorname;
                                        }
                                        boolean bmkuerzel = false;

                                        if (vornameflag) {
                                            if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                    .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                    "ß"))) {
                                                str = str.replaceAll("ä", "ae");
                                                str = str.replaceAll("ü", "ue");
                                                str = str.replaceAll("ö", "oe");
                                                str = str.replaceAll("Ä", "Ae");
                                                str = str.replaceAll("Ü", "Ue");
                                                str = str.replaceAll("Ö", "Oe");
                                                str = str.replaceAll("ß", "ss");
                                            }
                                            if (str.length() > 18) {
                                                str = "";
                                                if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                                    str = str + adr.anrede + " ";
                                                }
                                                if (adr.titel.length() > 0) {
                                                    str = str + adr.titel + " ";
                                                }
                                                if (adr.vorname.length() > 1) {
                                                    str = str + adr.vorname.substring(0, 1) + ". ";
                                                }
                                                str = str + adr.name;
                                                bmkuerzel = true;
                                            } else {
                                                str = st;
                                            }
                                        }
                                        n.spielername[1] = st;
                                        sp2[helpind].setText(n.spielername[1]);
                                        int index = n.bemerkungen.indexOf("[BM2:");
                                        if (index >= 0) {
                                            int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                            n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                    index2);
                                            n.bemerkungen = n.bemerkungen.trim();
                                        }
                                        if (bmkurz && !setinternational && adr.extra.size() > 1 && ((String) adr.extra
                                                .elementAt(1)).length() > 0) {
                                            str = (String) adr.extra.elementAt(1);
                                            bmkuerzel = true;
                                        }

                                        if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                "ß"))) {
                                            str = str.replaceAll("ä", "ae");
                                            str = str.replaceAll("ü", "ue");
                                            str = str.replaceAll("ö", "oe");
                                            str = str.replaceAll("Ä", "Ae");
                                            str = str.replaceAll("Ü", "Ue");
                                            str = str.replaceAll("Ö", "Oe");
                                            str = str.replaceAll("ß", "ss");
                                            bmkuerzel = true;
                                        }
                                        if (bmkuerzel || str.length() > 18 || setinternational) {
                                            n.bemerkungen = n.bemerkungen + " [BM2:" + str.substring(0, Math.min(18,
                                                    str.length())) + "] ";
                                        }
                                        if (adr.extra.size() > 0) {
                                            if (((Boolean) adr.extra.elementAt(0))) {
                                                if (n.bemerkungen.indexOf("[S2]") < 0) {
                                                    n.bemerkungen = n.bemerkungen + "[S2]";

                                                }
                                                sp2stat[helpind].setModus(0);
                                            } else {
                                                int indi = n.bemerkungen.indexOf("[S2]");
                                                int indi2 = n.bemerkungen.indexOf("[A2]");
                                                if (indi >= 0 && indi2 < 0) {
                                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                            .substring(indi + 4);
                                                }
                                                sp2stat[helpind].setModus(-1);
                                            }
                                        }
                                        bemerk[helpind].setText(n.bemerkungen);
                                        if (((n.index[1] % 10) & 1) == 1) {
                                            sp2[helpind].setBackground(col5);
                                        } else {
                                            sp2[helpind].setBackground(col7);
                                        }
                                        sp2[helpind].setForeground(Color.black);
                                        if (!n.dbvnr[1].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(n.dbvnr[1]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp2[helpind].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        if (((n.index[1] % 100) / 10) > 0) {
                                            if (((n.index[1] % 100) / 10) == 1) {
                                                sp2stat[helpind].setStatus(markcol1);
                                            } else {
                                                sp2stat[helpind].setStatus(markcol2);
                                            }
                                        } else if ((n.index[1] / 100) > 0) {
                                            sp2stat[helpind].setStatus(markcol3);
                                        } else {
                                            sp2stat[helpind].setStatus(markcol4);
                                        }
                                        if (dbv3[helpind].isVisible()) {
                                            dbv3[helpind].requestFocus();
                                        } else {
                                            if (helpind + 1 < anzpaare) {
                                                dbv1[helpind + 1].requestFocus();
                                            } else {
                                                bu.okbutton.requestFocus();
                                            }
                                        }
                                    } else {
                                        if (excelja) {
                                            Cell[] zellen = dbv_sheet.getColumn(0);
                                            String aktnr = "";
                                            int zeilenindex = 0;
                                            do {
                                                zeilenindex++;
                                                aktnr = zellen[zeilenindex].getContents();
                                            } while ((!aktnr.equals(n.dbvnr[1])) && (zeilenindex < (zellen.length - 1)));
                                            if (aktnr.equals(n.dbvnr[1])) {
                                                n.index[1] = 0;
                                                zellen = dbv_sheet.getRow(zeilenindex);
                                                String str = "";
                                                if (anredeflag || (vornameflag && (zellen[2].getContents().trim().isEmpty()))) {
                                                    str = str + zellen[4].getContents().trim() + " ";
                                                }
                                                if (!zellen[3].getContents().trim().isEmpty()) {
                                                    str = str + zellen[3].getContents().trim() + " ";
                                                }
                                                if (vornameflag) {
                                                    if (!zellen[2].getContents().trim().isEmpty()) {
                                                        str = str + zellen[2].getContents().trim() + " ";
                                                    }
                                                    str = str + zellen[1].getContents().trim();
                                                }
                                                if (setinternational) {
                                                    str = zellen[2].getContents().trim() + " " + zellen[1].getContents().trim()
                                                            .toUpperCase();
                                                }
                                                n.spielername[1] = str;
                                                sp2[helpind].setText(str);
                                                Boolean bmkuerzel = false;
                                                if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                        .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                        "ß"))) {
                                                    str = str.replaceAll("ä", "ae");
                                                    str = str.replaceAll("ü", "ue");
                                                    str = str.replaceAll("ö", "oe");
                                                    str = str.replaceAll("Ä", "Ae");
                                                    str = str.replaceAll("Ü", "Ue");
                                                    str = str.replaceAll("Ö", "Oe");
                                                    str = str.replaceAll("ß", "ss");
                                                    bmkuerzel = true;
                                                }
// Bemerkungsanmerkung
                                                int index = n.bemerkungen.indexOf("[BM2:");
                                                if (index >= 0) {
                                                    int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                                    n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                            index2);
                                                    n.bemerkungen = n.bemerkungen.trim();
                                                }
                                                if (bmkuerzel || str.length() > 18 || setinternational) {
                                                    n.bemerkungen = n.bemerkungen + " [BM2:" + str.substring(0, Math.min(18,
                                                            str.length())) + "] ";
                                                }
                                                bemerk[helpind].setText(n.bemerkungen);
                                                sp2[helpind].setBackground(col7);
                                                sp2stat[helpind].setStatus(markcol4, -1);
                                                if (dbv3[helpind].isVisible()) {
                                                    dbv3[helpind].requestFocus();
                                                    return;
                                                }
                                                if (helpind + 1 < anzpaare) {
                                                    dbv1[helpind + 1].requestFocus();
                                                    return;
                                                }
                                                bu.okbutton.requestFocus();
                                                return;
                                            }
                                            sp2[helpind].setBackground(Color.white);
                                            sp2[helpind].requestFocus();
                                        }
                                    }

                                }
                            } // Enter- Ereignis

                        }
                    });

// DBV Spalte 3
                    dbv3[pind] = new JTextField(n.dbvnr[2], 5);
                    c[i].gridx = 9;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(dbv3[pind], c[i]);
                    npan[i].add(dbv3[pind]);

                    dbv3[pind].addFocusListener(new FocusAdapter() {

                        public void focusLost(FocusEvent fe) {
                            dbv3[helpind].setText(n.dbvnr[2]);
                        }
                    });

                    dbv3[pind].addKeyListener(new KeyListener() {

                        public void keyTyped(KeyEvent key) {
                        }

                        public void keyReleased(KeyEvent key) {
                        }

                        public void keyPressed(KeyEvent key) {

                            if ((key).getKeyCode() == (KeyEvent.VK_ENTER)) {

                                if (!n.dbvnr[2].equals(dbv3[helpind].getText().trim())) {
                                    namenchanged = true;
                                }

                                n.dbvnr[2] = dbv3[helpind].getText().trim();
                                int dindex = mnummer.indexOf(n.dbvnr[2]);
                                if (n.dbvnr[2].length() > 0 && !n.dbvnr[2].equals("0")) {
                                    if (dindex >= 0) {
                                        Adressenneu2 adr = (Adressenneu2) namen.elementAt(dindex);

                                        pindex = 0;
                                        int testi = 0;
                                        if (adr.cpsammler) {
                                            testi = 1;
                                        }
                                        if (adr.aufstieg) {
                                            testi |= 2;
                                        }
                                        pindex = (adr.index * 10);
                                        if (adr.status >= 0) {
                                            pindex += adr.status;
                                        }
                                        pindex *= 10;
                                        pindex += testi;
                                        mrindex = adr.mitgliedsnummer;

                                        n.index[2] = pindex;
                                        String st = adr.name + ", " + adr.vorname;
                                        if (adr.vorname.trim().length() == 0) {
                                            st = adr.name + ", (" + adr.anrede + ")";
                                        }

                                        if (klasse.serie && (klasse.serienr % 100) == 1) {
                                            st = st + "  (" + club.gruppennamen.elementAt(adr.gruppe) + ")";
                                        }
                                        if (club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr) {
                                            st = st + "        ";
                                        }
                                        if (club.anzeigeclub && adr.club.length() > 0) {
                                            st = st + " (" + adr.club + ")";
                                        }
                                        if (club.anzeigebemerkungen && adr.sonstiges1.trim().length() > 0) {
                                            st = st + " (" + adr.sonstiges1 + ")";
                                        }
                                        if (club.anzeigedbvnr && adr.mitgliedsnummer.length() > 0) {
                                            st = st + " (" + adr.mitgliedsnummer + ")";
                                        }
                                        cbox.setSelectedValue(st, true);
                                        int i = cbox.getSelectedIndex();
                                        st = "";
                                        if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                            st = st + adr.anrede + " ";
                                        }
                                        if (adr.titel.length() > 0) {
                                            st = st + adr.titel + " ";
                                        }
                                        if (vornameflag) {
                                            if (adr.vorname.length() > 0) {
                                                st = st + adr.vorname + " ";
                                            }
                                            st = st + adr.name;
                                        } else {
                                            st = vergleichenamen(i, st);
                                        }
                                        String str = st;
                                        if (setinternational) {
                                            st = adr.vorname + " " + adr.name.toUpperCase();
                                            str = adr.name;
                                            if (replaceumlaut) {
                                                str = str.replaceAll("ä", "ae");
                                                str = str.replaceAll("ü", "ue");
                                                str = str.replaceAll("ö", "oe");
                                                str = str.replaceAll("Ä", "Ae");
                                                str = str.replaceAll("Ü", "Ue");
                                                str = str.replaceAll("Ö", "Oe");
                                                str = str.replaceAll("ß", "ss");
                                            }
                                            str = str.toUpperCase() + " " + adr.vorname;
                                        }
                                        boolean bmkuerzel = false;

                                        if (bmkurz && !setinternational && adr.extra.size() > 1 && ((String) adr.extra
                                                .elementAt(1)).length() > 0) {
                                            str = (String) adr.extra.elementAt(1);
                                            bmkuerzel = true;
                                        }
// Bemerkungsanmerkung
                                        int index = n.bemerkungen.indexOf("[BM3:");
                                        if (index >= 0) {
                                            int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                            n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                    index2);
                                            n.bemerkungen = n.bemerkungen.trim();
                                        }
                                        // For player 3 the umlaut check is part of the tag
                                        // condition, so umlauts are replaced only when a tag is
                                        // written.
                                        if (bmkuerzel || str.length() > 18 || setinternational || (replaceumlaut && (str.contains(
                                                "ä") || str.contains("ü") || str.contains("ö") || str.contains("Ä") || str.contains(
                                                "Ü") || str.contains("Ö") || str.contains("ß")))) {
                                            if (replaceumlaut) {
                                                str = str.replaceAll("ä", "ae");
                                                str = str.replaceAll("ü", "ue");
                                                str = str.replaceAll("ö", "oe");
                                                str = str.replaceAll("Ä", "Ae");
                                                str = str.replaceAll("Ü", "Ue");
                                                str = str.replaceAll("Ö", "Oe");
                                                str = str.replaceAll("ß", "ss");
                                            }
                                            n.bemerkungen = n.bemerkungen + " [BM3:" + str.substring(0, Math.min(18,
                                                    str.length())) + "] ";
                                        }

                                        n.spielername[2] = st;
                                        sp3[helpind].setText(n.spielername[2]);

                                        if (adr.extra.size() > 0) {
                                            if (((Boolean) adr.extra.elementAt(0))) {
                                                if (n.bemerkungen.indexOf("[S3]") < 0) {
                                                    n.bemerkungen = n.bemerkungen + "[S3]";
                                                }
                                                sp3stat[helpind].setModus(0);
                                            } else {
                                                int indi = n.bemerkungen.indexOf("[S3]");
                                                int indi2 = n.bemerkungen.indexOf("[A3]");
                                                if (indi >= 0 && indi2 < 0) {
                                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                            .substring(indi + 4);
                                                }
                                                sp3stat[helpind].setModus(-1);
                                            }
                                        }
                                        bemerk[helpind].setText(n.bemerkungen);
                                        if (((n.index[2] % 10) & 1) == 1) {
                                            sp3[helpind].setBackground(col5);
                                        } else {
                                            sp3[helpind].setBackground(col7);
                                        }
                                        // Status colour follows the packed index as described
                                        // where the rows are built.
                                        if (((n.index[2] % 100) / 10) > 0) {
                                            if (((n.index[2] % 100) / 10) == 1) {
                                                sp3stat[helpind].setStatus(markcol1);
                                            } else {
                                                sp3stat[helpind].setStatus(markcol2);
                                            }
                                        } else if ((n.index[2] / 100) > 0) {
                                            sp3stat[helpind].setStatus(markcol3);
                                        } else {
                                            sp3stat[helpind].setStatus(markcol4);
                                        }
                                        if (helpind + 1 < anzpaare) {
                                            dbv1[helpind + 1].requestFocus();
                                        } else {
                                            bu.okbutton.requestFocus();
                                        }

                                    } else {
                                        if (excelja) {
                                            Cell[] zellen = dbv_sheet.getColumn(0);
                                            String aktnr = "";
                                            int zeilenindex = 0;
                                            do {
                                                zeilenindex++;
                                                aktnr = zellen[zeilenindex].getContents();
                                            } while ((!aktnr.equals(n.dbvnr[2])) && (zeilenindex < (zellen.length - 1)));
                                            if (aktnr.equals(n.dbvnr[2])) {
                                                n.index[2] = 0;
                                                zellen = dbv_sheet.getRow(zeilenindex);
                                                String str = "";
                                                if (anredeflag || (vornameflag && (zellen[2].getContents().trim().isEmpty()))) {
                                                    str = str + zellen[4].getContents().trim() + " ";
                                                }
                                                if (!zellen[3].getContents().trim().isEmpty()) {
                                                    str = str + zellen[3].getContents().trim() + " ";
                                                }
                                                if (vornameflag) {
                                                    if (!zellen[2].getContents().trim().isEmpty()) {
                                                        str = str + zellen[2].getContents().trim() + " ";
                                                    }
                                                    str = str + zellen[1].getContents().trim();
                                                }
                                                if (setinternational) {
                                                    str = zellen[2].getContents().trim() + " " + zellen[1].getContents().trim()
                                                            .toUpperCase();
                                                }
                                                n.spielername[2] = str;
                                                sp3[helpind].setText(str);
                                                Boolean bmkuerzel = false;
                                                if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                        .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                        "ß"))) {
                                                    str = str.replaceAll("ä", "ae");
                                                    str = str.replaceAll("ü", "ue");
                                                    str = str.replaceAll("ö", "oe");
                                                    str = str.replaceAll("Ä", "Ae");
                                                    str = str.replaceAll("Ü", "Ue");
                                                    str = str.replaceAll("Ö", "Oe");
                                                    str = str.replaceAll("ß", "ss");
                                                    bmkuerzel = true;
                                                }
// Bemerkungsanmerkung
                                                int index = n.bemerkungen.indexOf("[BM3:");
                                                if (index >= 0) {
                                                    int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                                    n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                            index2);
                                                    n.bemerkungen = n.bemerkungen.trim();
                                                }
                                                if (bmkuerzel || str.length() > 18 || setinternational) {
                                                    n.bemerkungen = n.bemerkungen + " [BM3:" + str.substring(0, Math.min(18,
                                                            str.length())) + "] ";
                                                    bemerk[helpind].setText(n.bemerkungen);
                                                }
                                                sp3[helpind].setBackground(col7);
                                                sp3stat[helpind].setStatus(markcol4);
                                                if (helpind + 1 < anzpaare) {
                                                    dbv1[helpind + 1].requestFocus();
                                                    return;
                                                }
                                                bu.okbutton.requestFocus();
                                                return;
                                            }
                                            sp3[helpind].setBackground(Color.white);
                                            sp3[helpind].requestFocus();
                                        }
                                    }

                                }
                            } // Enter- Ereignis

                        }
                    });

                    sp1stat[pind] = new StatusField();
                    sp2stat[pind] = new StatusField();
                    sp3stat[pind] = new StatusField();

                    // Null names become "" so that length() and equals() can be called here and in
                    // the listeners.
                    if (n.spielername[0] == null) {
                        n.spielername[0] = "";
                    }

                    sp1[pind] = new JTextField(n.spielername[0], 15);
                    sp1[pind].setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keyset);
                    if (n.spielername[0].length() > 0) {
                        // Background shows flag bit 0 of the packed index (cpsammler). An odd last
                        // digit gives col5 and an even one gives col7: 721 % 10 = 1 gives col5,
                        // and 1202 % 10 = 2 gives col7. Empty names are white.
                        if (((n.index[0] % 10) & 1) == 1) {
                            sp1[pind].setBackground(col5);
                        } else {
                            sp1[pind].setBackground(col7);
                        }
                        // Status colour from the packed index. Tens digit 1 gives markcol1 and
                        // 2..9 gives markcol2. Tens digit 0 with an address part (index / 100 > 0)
                        // gives markcol3. Everything else, including names without an address
                        // (index 0), gives markcol4. The second argument is the position of "[S1]"
                        // in the remarks: the field draws a cross when the tag is present and a
                        // dot when indexOf returns -1.
                        if (((n.index[0] % 100) / 10) > 0) {
                            if (((n.index[0] % 100) / 10) == 1) {
                                sp1stat[pind].setStatus(markcol1, n.bemerkungen.indexOf("[S1]"));
                            } else {
                                sp1stat[pind].setStatus(markcol2, n.bemerkungen.indexOf("[S1]"));
                            }
                        } else if ((n.index[0] / 100) > 0) {
                            sp1stat[pind].setStatus(markcol3, n.bemerkungen.indexOf("[S1]"));
                        } else {
                            sp1stat[pind].setStatus(markcol4, n.bemerkungen.indexOf("[S1]"));
                        }

                        sp1[pind].setForeground(Color.black);
                        if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                            try {
                                int dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                // parent.dbvnrliste holds one entry per use of a DBV number, so
                                // indexOf and lastIndexOf differ once a number occurs twice or
                                // more, and such names turn magenta. The list is kept only when
                                // aktklasse > 0. Numbers that do not parse as int are skipped by
                                // the empty catch and never take part.
                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                    sp1[pind].setForeground(Color.magenta);
                                }
                            } catch (Exception e1) {
                            }
                        }
                    } else {
                        sp1[pind].setBackground(Color.white);
                    }
                    // focusobj starts as the first name field. focusGained later points it at
                    // whichever name field has focus.
                    if (focusobj == null) {
                        focusobj = sp1[pind];
                    }
                    // Explicit focus chain: a row's player 1 field follows the last field of the
                    // previous row, and players 2 and 3 follow it (set further down). After the
                    // loop, the last field leads to the OK button.
                    if (helpob != null) {
                        helpob.setNextFocusableComponent(sp1[pind]);
                    }
                    sp1[pind].addKeyListener(bildListener);
                    sp1[pind].getDocument().addDocumentListener(doclist);

                    sp1[pind].addKeyListener(new KeyListener() {

                        public void keyTyped(KeyEvent key) {
                        }

                        public void keyReleased(KeyEvent key) {
                        }

                        public void keyPressed(KeyEvent key) {

                            // F9 empties player 1. The index leaves namenist, the DBV number
                            // leaves dbvnrliste, and the [S1], [A1] and [BM1:...] tags are cut
                            // from the remarks. [S1] and [A1] are four characters each, hence indi
                            // + 4.
                            if (key.getKeyCode() == KeyEvent.VK_F9) {
                                key.consume();
                                JTextField ht = (JTextField) key.getSource();
                                n.spielername[0] = "";
                                if (n.index[0] > 0) {
                                    namenist.remove(new Integer(n.index[0]));
                                }
                                if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                n.index[0] = 0;
                                n.dbvnr[0] = "";
                                dbv1[helpind].setText("");
                                pindex = 0;
                                mrindex = "";
                                namenchanged = true;
                                ht.setText("");
                                ht.setBackground(col7);

                                int indi = n.bemerkungen.indexOf("[S1]");
                                if (indi >= 0) {
                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen.substring(indi + 4);
                                }
                                indi = n.bemerkungen.indexOf("[A1]");
                                if (indi >= 0) {
                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen.substring(indi + 4);
                                }

                                int index = n.bemerkungen.indexOf("[BM1:");
                                if (index >= 0) {
                                    int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                    n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(index2);
                                    n.bemerkungen = n.bemerkungen.trim();
                                }
                                bemerk[helpind].setText(n.bemerkungen);
                                sp1stat[helpind].setStatus(col7, 0);
                                setstaerke();
                            }
                            if (key.getKeyCode() == KeyEvent.VK_E && key.isControlDown()) {
                                key.consume();
                                // Ctrl+E on a pair with at least two players: if player 2 is
                                // empty, the player 1 text, minus a leading "Frau" or "Herr", is
                                // written as "Frau X" and "Herr X". "Frau Meier" gives "Frau
                                // Meier" and "Herr Meier". The Ehepaar box is toggled afterwards,
                                // which adds or removes the [E:...] tag.
                                if (n.anzspieler > 1) {
                                    namenchanged = true;
                                    if (n.spielername[1].length() == 0) {

                                        String testr = sp1[helpind].getText();
                                        if (testr.length() > 4 && ((testr.substring(0, 4).equals("Frau")) || (testr.substring(0, 4)
                                                .equals("Herr")))) {
                                            testr = testr.substring(4);
                                        }
                                        testr = testr.trim();
                                        if (testr.length() > 0) {
                                            n.spielername[0] = "Frau " + testr;
                                            n.spielername[1] = "Herr " + testr;
                                            sp1[helpind].setText(n.spielername[0]);
                                            sp2[helpind].setText(n.spielername[1]);
                                            if (n.anzspieler == 3) {
                                                sp3[helpind].requestFocus();
                                            } else {
                                                if (helpind < anzpaare) {
                                                    sp1[helpind + 1].requestFocus();
                                                } else {
                                                    bu.okbutton.requestFocus();
                                                }
                                            }
                                        }
                                    }
                                    ebu[helpind].doClick();
                                    setstaerke();
                                }
                            }
                            if (key.getKeyCode() == KeyEvent.VK_F && key.isControlDown()) {
                                key.consume();
                                JTextField ht = (JTextField) key.getSource();
                                // Inserts the salutation at the caret, replacing any selected
                                // text.
                                ht.replaceSelection("Frau ");
                                namenchanged = true;

                            }
                            if (key.getKeyCode() == KeyEvent.VK_H && key.isControlDown()) {
                                JTextField ht = (JTextField) key.getSource();
                                ht.replaceSelection("Herr ");
                                key.consume();
                                namenchanged = true;
                            }

                            if ((key).getKeyCode() == (KeyEvent.VK_ENTER)) {
                                key.consume();
                                if (key.isControlDown()) {
                                    // Ctrl+Enter takes the entry selected in the name list. change
                                    // maps a list position to a position in namen; the two orders
                                    // are not taken to be equal.
                                    int i = cbox.getSelectedIndex();
                                    Adressenneu2 adr = (Adressenneu2) namen.elementAt(change[i]);
                                    pindex = 0;
                                    int testi = 0;
                                    if (adr.cpsammler) {
                                        testi = 1;
                                    }
                                    if (adr.aufstieg) {
                                        testi |= 2;
                                    }
                                    pindex = (adr.index * 10);
                                    if (adr.status >= 0) {
                                        pindex += adr.status;
                                    }
                                    pindex *= 10;
                                    pindex += testi;
                                    mrindex = adr.mitgliedsnummer;
                                    String st = "";
                                    if (anredeflag || (adr.vorname.length() == 0)) {
                                        st = st + adr.anrede + " ";
                                    }
                                    if (adr.titel.length() > 0) {
                                        st = st + adr.titel + " ";
                                    }
                                    if (vornameflag) {
                                        if (adr.vorname.length() > 0) {
                                            st = st + adr.vorname + " ";
                                        }
                                        st = st + adr.name;
                                    } else {
                                        st = vergleichenamen(i, st);
                                    }
                                    String strbm = st;
                                    boolean bmkuerzel = false;
                                    if (vornameflag) {
                                        if (replaceumlaut && (strbm.contains("ä") || strbm.contains("ü") || strbm.contains("ö") || strbm
                                                .contains("Ä") || strbm.contains("Ü") || strbm.contains("Ö") || strbm.contains(
                                                "ß"))) {
                                            strbm = strbm.replaceAll("ä", "ae");
                                            strbm = strbm.replaceAll("ü", "ue");
                                            strbm = strbm.replaceAll("ö", "oe");
                                            strbm = strbm.replaceAll("Ä", "Ae");
                                            strbm = strbm.replaceAll("Ü", "Ue");
                                            strbm = strbm.replaceAll("Ö", "Oe");
                                            strbm = strbm.replaceAll("ß", "ss");
                                        }
                                        if (strbm.length() > 18) {
                                            strbm = "";
                                            if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                                strbm = strbm + adr.anrede + " ";
                                            }
                                            if (adr.titel.length() > 0) {
                                                strbm = strbm + adr.titel + " ";
                                            }
                                            if (adr.vorname.length() > 1) {
                                                strbm = strbm + adr.vorname.substring(0, 1) + ". ";
                                            }
                                            strbm = strbm + adr.name;
                                            bmkuerzel = true;
                                        } else {
                                            strbm = st;
                                        }
                                    }
                                    if (bmkurz && adr.extra.size() > 1 && ((String) adr.extra.elementAt(1)).length() > 0) {
                                        strbm = (String) adr.extra.elementAt(1);
                                        bmkuerzel = true;
                                    }
                                    if (setinternational) {
                                        st = adr.vorname + " " + adr.name.toUpperCase();
                                        strbm = adr.name;
                                        if (replaceumlaut) {
                                            strbm = strbm.replaceAll("ä", "ae");
                                            strbm = strbm.replaceAll("ü", "ue");
                                            strbm = strbm.replaceAll("ö", "oe");
                                            strbm = strbm.replaceAll("Ä", "Ae");
                                            strbm = strbm.replaceAll("Ü", "Ue");
                                            strbm = strbm.replaceAll("Ö", "Oe");
                                            strbm = strbm.replaceAll("ß", "ss");
                                        }
                                        strbm = strbm.toUpperCase() + " " + adr.vorname;
                                    }

                                    // pindex 0 stores nothing. If the person is already placed (in
                                    // namenist), only Shift+Ctrl+Enter enters them again; it sets
                                    // zweim so that the focusLost that follows accepts the
                                    // duplicate.
                                    if (pindex > 0) {
                                        if (namenist.contains(new Integer(pindex))) {
                                            if (key.isShiftDown()) {
                                                zweim = true;
                                                focusobj.setText(st);
                                                int index = n.bemerkungen.indexOf("[BM1:");
                                                if (index >= 0) {
                                                    int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                                    n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                            index2);
                                                    n.bemerkungen = n.bemerkungen.trim();
                                                }

                                                if (replaceumlaut && (strbm.contains("ä") || strbm.contains("ü") || strbm.contains("ö") || strbm
                                                        .contains("Ä") || strbm.contains("Ü") || strbm.contains("Ö") || strbm.contains(
                                                        "ß"))) {
                                                    strbm = strbm.replaceAll("ä", "ae");
                                                    strbm = strbm.replaceAll("ü", "ue");
                                                    strbm = strbm.replaceAll("ö", "oe");
                                                    strbm = strbm.replaceAll("Ä", "Ae");
                                                    strbm = strbm.replaceAll("Ü", "Ue");
                                                    strbm = strbm.replaceAll("Ö", "Oe");
                                                    strbm = strbm.replaceAll("ß", "ss");
                                                    bmkuerzel = true;
                                                }
                                                if (bmkuerzel || strbm.length() > 18 || setinternational) {
                                                    System.out.println("Setze: " + strbm);
                                                    n.bemerkungen = n.bemerkungen + " [BM1:" + strbm.substring(0, Math.min(18,
                                                            strbm.length())) + "] ";
                                                    bemerk[helpind].setText(n.bemerkungen);
                                                }

                                                if (adr.extra.size() > 0) {
                                                    if (((Boolean) adr.extra.elementAt(0))) {
                                                        if (n.bemerkungen.indexOf("[S1]") < 0) {
                                                            n.bemerkungen = n.bemerkungen + "[S1]";
                                                        }
                                                        sp1stat[helpind].setModus(0);
                                                    } else {
                                                        int indi = n.bemerkungen.indexOf("[S1]");
                                                        if (indi >= 0) {
                                                            n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                                    .substring(indi + 4);
                                                        }
                                                        sp1stat[helpind].setModus(-1);
                                                    }
                                                }

                                                System.out.println("Setze DBVNr" + mrindex);
                                                dbv1[helpind].setText(mrindex);
                                                // Moving focus fires focusLost on this field, which
                                                // stores the name together with the pindex and
                                                // mrindex set above.
                                                fm.focusNextComponent(focusobj);
                                                focusobj.setBackground(selcol1);
                                            } else {
                                                // Plain Ctrl+Enter on a person who is already placed
                                                // only fills an empty DBV field, and only when that
                                                // person is the one already in this slot.
                                                if ((dbv1[helpind].getText().isEmpty()) && pindex == n.index[0]) {
                                                    System.out.println("Setze(2) DBVNr" + mrindex);
                                                    dbv1[helpind].setText(mrindex);
                                                }
                                            }
                                        } else {
                                            focusobj.setText(st);

                                            int index = n.bemerkungen.indexOf("[BM1:");
                                            if (index >= 0) {
                                                int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                                n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                        index2);
                                                n.bemerkungen = n.bemerkungen.trim();
                                            }

                                            System.out.println("NA: " + st + " BM: " + strbm);
                                            if (replaceumlaut && (strbm.contains("ä") || strbm.contains("ü") || strbm.contains("ö") || strbm
                                                    .contains("Ä") || strbm.contains("Ü") || strbm.contains("Ö") || strbm.contains(
                                                    "ß"))) {
                                                strbm = strbm.replaceAll("ä", "ae");
                                                strbm = strbm.replaceAll("ü", "ue");
                                                strbm = strbm.replaceAll("ö", "oe");
                                                strbm = strbm.replaceAll("Ä", "Ae");
                                                strbm = strbm.replaceAll("Ü", "Ue");
                                                strbm = strbm.replaceAll("Ö", "Oe");
                                                strbm = strbm.replaceAll("ß", "ss");
                                                bmkuerzel = true;
                                            }
                                            if (bmkuerzel || strbm.length() > 18 || setinternational) {
                                                n.bemerkungen = n.bemerkungen + " [BM1:" + strbm.substring(0, Math.min(18,
                                                        strbm.length())) + "] ";
                                                bemerk[helpind].setText(n.bemerkungen);
                                            }
                                            if (adr.extra.size() > 0) {
                                                if (((Boolean) adr.extra.elementAt(0))) {
                                                    if (n.bemerkungen.indexOf("[S1]") < 0) {
                                                        n.bemerkungen = n.bemerkungen + "[S1]";
                                                    }
                                                    sp1stat[helpind].setModus(0);
                                                } else {
                                                    int indi = n.bemerkungen.indexOf("[S1]");
                                                    if (indi >= 0) {
                                                        n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                                .substring(indi + 4);
                                                    }
                                                    sp1stat[helpind].setModus(-1);
                                                }
                                            }

                                            dbv1[helpind].setText(mrindex);
                                            fm.focusNextComponent(focusobj);
                                            focusobj.setBackground(selcol1);
                                        }
                                    }
                                    System.out.println(n.nummer + ": " + einm + " " + zweim
                                            + " STRG ENTER: Übernommen " + pindex);
                                } else {
                                    // Plain Enter only moves on; the typed text is handled in
                                    // focusLost.
                                    fm.focusNextComponent(focusobj);

                                }

                            }
                            // Shift+Down steps to the next field, Alt+Down goes to player 1 of the
                            // next pair, and Ctrl+Down moves the name list selection by one entry
                            // without leaving the field.
                            if ((key.getKeyCode() == KeyEvent.VK_DOWN)) {
                                if (key.isShiftDown()) {
                                    key.consume();
                                    fm.focusNextComponent(focusobj);
                                }
                                if (key.isAltDown()) {
                                    key.consume();

                                    if (helpind < anzpaare - 1) {
                                        sp1[helpind + 1].requestFocus();
                                    }
                                    else
                                    fm.focusNextComponent(sp3[helpind]);
                                }
                                if (key.isControlDown()) {
                                    key.consume();
                                    int hi = cbox.getSelectedIndex();
                                    if (hi < (cbox.getModel().getSize() - 1)) {
                                        cbox.setSelectedIndex(hi + 1);
                                    }
                                    cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                                }
                            }
                            if ((key.getKeyCode() == KeyEvent.VK_UP)) {
                                // The Up-arrow shortcuts do nothing on the first pair.
                                if (helpind > 0) {
                                    if (key.isShiftDown()) {
                                        key.consume();
                                        fm.focusPreviousComponent(focusobj);
                                    }
                                    if (key.isAltDown()) {
                                        key.consume();

                                        if (helpind > 0) {
                                            sp1[helpind - 1].requestFocus();
                                        }
                                    }
                                    if (key.isControlDown()) {
                                        key.consume();
                                        int hi = cbox.getSelectedIndex();
                                        if (hi > 0) {
                                            cbox.setSelectedIndex(hi - 1);
                                        }
                                        cbox.ensureIndexIsVisible(cbox.getSelectedIndex());

                                    }
                                }
                            }

                        }
                    });

                    sp1[pind].addFocusListener(new FocusListener() {

                        public void focusGained(FocusEvent e) {
                            focusobj = (JTextField) e.getSource();

                            int fh = focusobj.getHeight();
                            int th = nrl.getHeight();

                            // retcol keeps the background from before the highlight with selcol2.
                            retcol = focusobj.getBackground();
                            focusobj.setBackground(selcol2);
                            aktname = n;
                            aktindex = helpind;
                            helpspalte = 0;
                            eingabemodus = true;
                            Point viewposi = namenscroll.getViewport().getViewPosition();
                            Rectangle d = namenscroll.getViewport().getViewRect();
                            Dimension a = namenscroll.getViewport().getViewSize();

                            // Rows are taken to be fh pixels high. dh is the visible height below
                            // the header label, rounded down to whole rows. Example: view 300,
                            // header 20, rows 20 gives dh 280. For row 20 (top at 400) the view
                            // steps down in rows of 20 until 400 - y - 1 <= 260, which is y = 140,
                            // so the row ends inside the view. The position is clamped to the
                            // bottom of the view, and the view scrolls up when the row lies above
                            // it.
                            int dh = d.height - th;
                            dh -= (dh % fh);

                            if (((helpind * fh) - viewposi.y - 1) > (dh - fh)) {
                                do {
                                    viewposi.y += fh;
                                } while (((helpind * fh) - viewposi.y - 1) > (dh - fh));
                                if ((viewposi.y + d.height) > a.height) {
                                    viewposi.y = a.height - d.height;
                                }
                                namenscroll.getViewport().setViewPosition(viewposi);
                            }
                            if (((helpind * fh)) < viewposi.y) {
                                viewposi.y = (helpind * fh);
                                namenscroll.getViewport().setViewPosition(viewposi);
                            }

                            String hst = sp1[helpind].getText();

                            // Entering a filled field moves the name list to that player, using
                            // the same reduction as the document listener.
                            if (cbox != null && !(hst.length() <= 0)) {

                                int k = -1;
                                if (hst.indexOf("Herr ") >= 0 || hst.indexOf("Frau ") >= 0) {
                                    hst = hst.substring(5);
                                }
                                if ((k = hst.indexOf(". ")) >= 0) {
                                    hst = hst.substring(k + 2);
                                }
                                if (vornameflag && ((k = hst.indexOf(" ")) >= 0)) {
                                    hst = hst.substring(k + 1) + ", " + hst.substring(0, k);
                                }
                                int indexa = -1;
                                String sstr;
                                do {
                                    indexa++;
                                    sstr = ((String) cbox.getModel().getElementAt(indexa)).toLowerCase();
                                } while ((sstr.indexOf(hst.toLowerCase()) != 0) && (indexa < (cbox.getModel().getSize() - 1)));
                                if ((indexa < cbox.getModel().getSize()) && (sstr.indexOf(hst.toLowerCase()) == 0)) {
                                    cbox.setSelectedIndex(indexa);
                                }
                                cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                            }
                        }

                        public void focusLost(FocusEvent e) {
                            // The entry is read again from gruppe instead of using the captured n,
                            // because F5 and F6 put a new object at this position.
                            final NameListeNeu2 n =
                                    (NameListeNeu2) gruppe[helpi].elementAt(helpj);
                            JTextField ht = (JTextField) e.getSource();
                            String h = ht.getText();
                            h = h.trim();

                            String hdbvst = dbv1[helpind].getText();

                            System.out.println(n.nummer + " FOCUSLOST DBVNR:" + hdbvst + " ALT " + n.dbvnr[0] + " Index " + pindex);
                            if (!h.equals(n.spielername[0])) {
                                if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception ena) {
                                        ena.printStackTrace();
                                    }
                                }

                                boolean bmkuerzel = false;
                                System.out.println("Focus lost " + h + " NA: " + n.spielername[0]);
                                int help2i = -1;
                                String str = "";
                                // pindex and mrindex are fields rather than locals because they
                                // carry a choice from the Ctrl+Enter handler into this focusLost.
                                // Ctrl+Enter writes the display name into the field, sets pindex
                                // and mrindex, and then moves focus. Here the name text fails to
                                // parse as a number, so the catch leaves both values untouched and
                                // they are stored with the name. Every path below resets them to 0
                                // and "" before the handler ends, so a later focus change cannot
                                // reuse the choice.
                                try {
                                    int dindex = -1;
                                    int dindex2 = 0;
                                    // A leading '#' switches the lookup from list number to
                                    // membership number. "#1234" searches mnummer for the string
                                    // "1234". A plain "17" is a list number; it must lie in
                                    // 1..lastnamindex and is mapped to namen through nampos. If
                                    // the text after the optional '#' is not an int, parseInt
                                    // throws NumberFormatException, the whole lookup is skipped,
                                    // and the text is kept as typed.
                                    if (h.indexOf("#") == 0) {
                                        h = h.substring(1);
                                        dindex2 = 1;
                                    }
                                    help2i = Integer.parseInt(h);
                                    if (dindex2 == 1) {
                                        dindex = mnummer.indexOf(h);
                                        help2i = 0;
                                    }
                                    // A hit rebuilds the name from the address and leaves pindex
                                    // and mrindex set for the store below. A '#' number missing
                                    // from mnummer is still searched in the spreadsheet when
                                    // excelja is set. Any other number that finds nothing clears
                                    // the name, pindex and mrindex (last else branch).
                                    if ((help2i > 0 && help2i <= lastnamindex) || dindex >= 0) {
                                        Adressenneu2 adr=null;
                                        if(help2i > 0)  adr = (Adressenneu2) namen.elementAt(nampos[help2i]);
                                                else if(dindex >=0) adr = (Adressenneu2) namen.elementAt(dindex);
                                        String st = adr.name + ", " + adr.vorname;
                                        if (adr.vorname.trim().length() == 0) {
                                            st = adr.name + ", (" + adr.anrede + ")";
                                        }

                                        if (klasse.serie && (klasse.serienr % 100) == 1) {
                                            st = st + "  (" + club.gruppennamen.elementAt(adr.gruppe) + ")";
                                        }
                                        if (club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr) {
                                            st = st + "        ";
                                        }
                                        if (club.anzeigeclub && adr.club.length() > 0) {
                                            st = st + " (" + adr.club + ")";
                                        }
                                        if (club.anzeigebemerkungen && adr.sonstiges1.trim().length() > 0) {
                                            st = st + " (" + adr.sonstiges1 + ")";
                                        }
                                        if (club.anzeigedbvnr && adr.mitgliedsnummer.length() > 0) {
                                            st = st + " (" + adr.mitgliedsnummer + ")";
                                        }
                                        cbox.setSelectedValue(st, true);
                                        int i = cbox.getSelectedIndex();
                                        st = "";
                                        if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                            st = st + adr.anrede + " ";
                                        }
                                        if (adr.titel.length() > 0) {
                                            st = st + adr.titel + " ";
                                        }
                                        if (vornameflag) {
                                            if (adr.vorname.length() > 0) {
                                                st = st + adr.vorname + " ";
                                            }
                                            st = st + adr.name;
                                        } else {
                                            st = vergleichenamen(i, st);
                                        }

                                        str = st;
                                        
                                        if (vornameflag) {
                                            if (replaceumlaut) {
                                                str.replaceAll("ß", "ss");
                                                str.replaceAll("ä", "ae");
                                                str.replaceAll("ü", "ue");
                                                str.replaceAll("ö", "oe");
                                                str.replaceAll("Ä", "Ae");
                                                str.replaceAll("Ö", "Oe");
                                                str.replaceAll("Ü", "Ue");
                                            }
                                            if (str.length() > 18) {
                                                str = "";
                                                if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                                    str = str + adr.anrede + " ";
                                                }
                                                if (adr.titel.length() > 0) {
                                                    str = str + adr.titel + " ";
                                                }
                                                if (adr.vorname.length() > 1) {
                                                    str = str + adr.vorname.substring(0, 1) + ". ";
                                                }
                                                str = str + adr.name;
                                                bmkuerzel = true;
                                            } else {
                                                str = st;
                                            }
                                        }
                                        if (bmkurz && adr.extra.size() > 1 && ((String) adr.extra.elementAt(1)).length() > 0) {
                                            str = (String) adr.extra.elementAt(1);
                                            bmkuerzel = true;
                                        }
                                        if (setinternational) {
                                            st = adr.vorname + " " + adr.name.toUpperCase();
                                            str = adr.name;
                                            if (replaceumlaut) {
                                                str.replaceAll("ß", "ss");
                                                str.replaceAll("ä", "ae");
                                                str.replaceAll("ü", "ue");
                                                str.replaceAll("ö", "oe");
                                                str.replaceAll("Ä", "Ae");
                                                str.replaceAll("Ö", "Oe");
                                                str.replaceAll("Ü", "Ue");
                                            }
                                            str = str.toUpperCase() + " " + adr.vorname;
                                        }

                                        int testi = 0;
                                        if (adr.cpsammler) {
                                            testi = 1;
                                        }
                                        if (adr.aufstieg) {
                                            testi |= 2;
                                        }
                                        pindex = ((adr.index * 10) + adr.status);
                                        pindex = (pindex * 10 + testi);
                                        mrindex = adr.mitgliedsnummer;
                                        System.out.println("Dateiindex/DBV-Nummer gefunden PINDEX: " + pindex);

                                        h = st;
                                    } else if (dindex2 == 1 && dindex < 0 && excelja) {
                                        Cell[] zellen = dbv_sheet.getColumn(0);
                                        String aktnr = "";
                                        int zeilenindex = 0;
                                        do {
                                            zeilenindex++;
                                            aktnr = zellen[zeilenindex].getContents();
                                        } while ((!aktnr.equals(h)) && (zeilenindex < (zellen.length - 1)));
                                        if (aktnr.equals(h)) {
                                            n.index[0] = 0;
                                            zellen = dbv_sheet.getRow(zeilenindex);
                                            str = "";
                                            if (anredeflag || (vornameflag && (zellen[2].getContents().trim().isEmpty()))) {
                                                str = str + zellen[4].getContents().trim() + " ";
                                            }
                                            if (!zellen[3].getContents().trim().isEmpty()) {
                                                str = str + zellen[3].getContents().trim() + " ";
                                            }
                                            if (vornameflag) {
                                                if (!zellen[2].getContents().trim().isEmpty()) {
                                                    str = str + zellen[2].getContents().trim() + " ";
                                                }
                                                str = str + zellen[1].getContents().trim();
                                            }
                                            if (setinternational) {
                                                str = zellen[2].getContents().trim() + " " + zellen[1].getContents().trim()
                                                        .toUpperCase();
                                            }
                                            mrindex = h;
                                            n.spielername[0] = str;
                                            h = str;
                                            pindex = 0;
                                        }
                                    } else {
                                        h = "";
                                        pindex = 0;
                                        mrindex = "";
                                    }
                                } catch (NumberFormatException e2) {
                                }

                                // A person whose packed index is already in namenist may not be
                                // entered a second time. Focus is pulled back to this field and
                                // nothing is stored; only the hand-off values are reset below.
                                // zweim, set by Shift+Ctrl+Enter, lets one duplicate through and
                                // is cleared again at the end of this handler.
                                if (pindex > 0 && namenist.contains(new Integer(pindex)) && !zweim) {

                                    ht.requestFocus();
                                } else {
                                    // Before the new index is recorded, the slot's previous index
                                    // is released from namenist. Under zweim the old entry stays
                                    // in namenist.
                                    if (n.index[0] > 0 && namenist.contains(new Integer(n.index[0])) && !zweim) {
                                        namenist.remove(new Integer(n.index[0]));
                                    }
                                    ht.setText(h);
                                    // /uXXXX-Sequenzen in Zeichen umwandeln
                                    if (h.indexOf("/u") >= 0) {
                                        // Each "/u" must be followed by exactly four hex digits,
                                        // which become one char: "M/u00fcller" gives "Müller". The
                                        // replacement repeats until no "/u" is left, so every
                                        // escape in a name is converted.
                                        int hei = -1;
                                        do {
                                            hei = h.indexOf("/u");
                                            String strh = h.substring(0, hei);
                                            char[] chhe = new char[1];
                                            chhe[0] = (char) Integer.parseInt(h.substring(hei + 2, hei + 6), 16);
                                            String strh1 = new String(chhe);
                                            String strh2 = h.substring(hei + 6);
                                            h = strh + strh1 + strh2;
                                            hei = h.indexOf("/u");
                                        } while (hei >= 0);
                                        ht.setText(h);
                                    }
                                    n.spielername[0] = h;
                                        System.out.println("Setze Status " + pindex);
                                    n.index[0] = pindex;
                                    n.dbvnr[0] = mrindex;
                                    // Index 0 (free text or a spreadsheet name) is also added to
                                    // namenist. The duplicate checks only look at values > 0, so
                                    // these zeros never block an entry.
                                    namenist.add(new Integer(n.index[0]));
                                    namenchanged = true;
                                    setstaerke();
                                    System.out.println(n.spielername[0] + "Index:" + n.index[0]);
                                    // index / 100 is the address part of the packed index. nampos
                                    // maps it to a position in namen so the [S1] flag can be read
                                    // from the address.
                                    if ((n.index[0] / 100) > 0) {
                                        Adressenneu2 adrt = (Adressenneu2) namen.elementAt(nampos[n.index[0] / 100]);

                                        if (adrt.extra.size() > 0) {
                                            if (((Boolean) adrt.extra.elementAt(0))) {
                                                if (n.bemerkungen.indexOf("[S1]") < 0) {
                                                    n.bemerkungen = n.bemerkungen + "[S1]";
                                                }
                                            } else {
                                                // [A1] protects an existing [S1] from removal when
                                                // the address says false.
                                                int indi = n.bemerkungen.indexOf("[S1]");
                                                int indi2 = n.bemerkungen.indexOf("[A1]");
                                                if (indi >= 0 && indi2 < 0) {
                                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                            .substring(indi + 4);
                                                }
                                            }
                                        }
                                        if (!str.isEmpty()) {
                                            int index = n.bemerkungen.indexOf("[BM1:");
                                            if (index >= 0) {
                                                int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                                n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                        index2);
                                                n.bemerkungen = n.bemerkungen.trim();
                                            }
                                            if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                    .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                    "ß"))) {
                                                str = str.replaceAll("ä", "ae");
                                                str = str.replaceAll("ü", "ue");
                                                str = str.replaceAll("ö", "oe");
                                                str = str.replaceAll("Ä", "Ae");
                                                str = str.replaceAll("Ü", "Ue");
                                                str = str.replaceAll("Ö", "Oe");
                                                str = str.replaceAll("ß", "ss");
                                                bmkuerzel = true;
                                            }
                                            if (bmkuerzel || str.length() > 18 || setinternational) {
                                                n.bemerkungen = n.bemerkungen + " [BM1:" + str.substring(0, Math.min(18,
                                                        str.length())) + "] ";
                                            }
                                            bemerk[helpind].setText(n.bemerkungen);
                                        }

                                    } else {
                                        int index = n.bemerkungen.indexOf("[BM1:");
                                        if (index >= 0) {
                                            int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                            n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                    index2);
                                            n.bemerkungen = n.bemerkungen.trim();
                                        }

                                        // An empty str means the name was typed freely. A
                                        // spreadsheet name arrives here with str already filled
                                        // and is tagged from that.
                                        if (str.isEmpty()) {
                                            str = ht.getText();
                                            bmkuerzel = false;
                                            // Free text without an address gets a tag built from
                                            // its words. A word with no lower-case letter ('ß'
                                            // does not count) is taken as a surname and put into
                                            // capitals, with umlauts as AE, OE, UE and SS. Without
                                            // international mode all words stay in order: "Anna
                                            // MÜLLER" gives "Anna MUELLER". In international mode
                                            // the capital words come first and the rest follow.
                                            // With exactly two words, the second is treated as the
                                            // surname when the first was not: "Anna Meier" gives
                                            // "MEIER Anna". A single word is always capitalised.
                                            String[] hstr = str.split(" ");
                                            str = "";
                                            Vector<Integer> nav = new Vector<>();
                                            for (int hi = 0; hi < hstr.length; hi++) {
                                                String helpstr = hstr[hi];
                                                boolean convertup = true;
                                                for (int hi2 = 0; hi2 < helpstr.length(); hi2++) {

                                                    if (Character.isLowerCase(helpstr.charAt(hi2))) {
                                                        if (helpstr.charAt(hi2) != 'ß') {
                                                            convertup = false;
                                                        }
                                                    }
                                                }
                                                if (setinternational) {
                                                    if (hstr.length == 2 && hi == 1 && nav.indexOf(new Integer(0)) == -1) {
                                                        convertup = true;
                                                    }
                                                    if (hstr.length == 1) {
                                                        convertup = true;
                                                    }
                                                }

                                                if (convertup) {
                                                    if (replaceumlaut && (helpstr.contains("ä") || helpstr.contains("ü") || helpstr
                                                            .contains("ö") || helpstr.contains("Ä") || helpstr.contains("Ü") || helpstr
                                                                    .contains("Ö") || helpstr.contains("ß"))) {
                                                        helpstr = helpstr.replaceAll("Ä", "AE");
                                                        helpstr = helpstr.replaceAll("Ü", "UE");
                                                        helpstr = helpstr.replaceAll("Ö", "OE");
                                                        helpstr = helpstr.replaceAll("ä", "AE");
                                                        helpstr = helpstr.replaceAll("ü", "UE");
                                                        helpstr = helpstr.replaceAll("ö", "OE");
                                                        helpstr = helpstr.replaceAll("ß", "SS");
                                                        bmkuerzel = true;
                                                    }

                                                    helpstr = helpstr.toUpperCase();

                                                    if (setinternational) {
                                                        str = str + " " + helpstr;
                                                        nav.add(new Integer(hi));
                                                    }
                                                }
                                                if (!setinternational) {
                                                    str = str + " " + helpstr;
                                                    nav.add(new Integer(hi));
                                                }
                                            }

                                            // Kompletten Rest anhaengen
                                            for (int hi = 0; hi < hstr.length; hi++) {
                                                if (nav.indexOf(new Integer(hi)) == -1) {
                                                    str = str + " " + hstr[hi];
                                                }
                                            }
                                            str = str.trim();
                                        }
                                        if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                "ß"))) {
                                            str = str.replaceAll("ä", "ae");
                                            str = str.replaceAll("ü", "ue");
                                            str = str.replaceAll("ö", "oe");
                                            str = str.replaceAll("Ä", "Ae");
                                            str = str.replaceAll("Ü", "Ue");
                                            str = str.replaceAll("Ö", "Oe");
                                            str = str.replaceAll("ß", "ss");
                                            bmkuerzel = true;
                                        }
                                        if (bmkuerzel || str.length() > 18 || setinternational) {
                                            n.bemerkungen = n.bemerkungen + " [BM1:" + str.substring(0, Math.min(18,
                                                    str.length())) + "] ";
                                            bemerk[helpind].setText(n.bemerkungen);
                                        }

                                    }
                                    dbv1[helpind].setText(n.dbvnr[0]);
                                    // Unless einm is set, the stored index falls back to 0 once
                                    // the name has been taken over. That drops the address link
                                    // and, with it, the flag colour and status colour. namenist
                                    // keeps the value added above.
                                    if (!einm) {
                                        n.index[0] = 0;
                                    }
                                    if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                                        try {
                                            int dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                            parent.dbvnrliste.add((Integer) dbvnrh);
                                        } catch (Exception e2) {
                                        }
                                    }
                                }
                                pindex = 0;
                                mrindex = "";
                                zweim = false;
                                System.out.println("Namen ungleich Idexs " + n.index[0] + " pindex " + pindex + " " + einm + " " + zweim);


                            } else {
                                System.out.println("Namen gleich Idexs " + n.index[0] + " pindex " + pindex + " " + einm + " " + zweim);
                                // The name is unchanged. A pindex left by Ctrl+Enter for this same
                                // text is still adopted when it differs from the stored index and
                                // the name is not empty.
                                if (pindex > 0 && n.index[0] != pindex && !n.spielername[0].isEmpty()) {
                                    n.index[0] = pindex;
                                    namenchanged = true;
                                }
                                // The DBV field can differ from the stored number after Ctrl+Enter
                                // wrote mrindex into it, because leaving the DBV field itself
                                // restores the stored value. Such a number is adopted here, and
                                // its dbvnrliste entry moves from the old number to the new one.
                                // Empty text and "0" never replace the stored number.
                                String dbvhstr = dbv1[helpind].getText().trim();
                                if (!dbvhstr.isEmpty() && !("0".equals(dbvhstr)) && !dbvhstr.equals(n.dbvnr[0])) {
                                    if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                                        try {
                                            Integer dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                            parent.dbvnrliste.remove(dbvnrh);
                                        } catch (Exception e2) {
                                        }
                                    }
                                    n.dbvnr[0] = dbvhstr;
                                    namenchanged = true;

                                    if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                                        try {
                                            int dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                            parent.dbvnrliste.add((Integer) dbvnrh);
                                        } catch (Exception e2) {
                                        }
                                    }
                                }
                                pindex = 0;
                                mrindex = "";
                                zweim = false;
                                System.out.println("Namen gleich (2) Idexs " + n.index[0] + " pindex " + pindex + " " + einm + " " + zweim);

                            }
                            if (n.spielername[0].length() > 0) {
                                if (((n.index[0] % 10) & 1) == 1) {
                                    ht.setBackground(col5);
                                } else {
                                    ht.setBackground(col7);
                                }
                                ht.setForeground(Color.black);
                                if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                                    try {
                                        int dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                        if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                            ht.setForeground(Color.magenta);
                                        }
                                    } catch (Exception e2) {
                                    }
                                }
                                if (((n.index[0] % 100) / 10) > 0) {
                                    if (((n.index[0] % 100) / 10) == 1) {
                                        sp1stat[helpind].setStatus(markcol1);
                                    } else {
                                        sp1stat[helpind].setStatus(markcol2);
                                    }
                                } else if ((n.index[0] / 100) > 0) {
                                    sp1stat[helpind].setStatus(markcol3);
                                } else {
                                    sp1stat[helpind].setStatus(markcol4);
                                }
                                sp1stat[helpind].setModus(n.bemerkungen.indexOf("[S1]"));
                            } else {
                                ht.setBackground(Color.white);
                                sp1stat[helpind].setModus(n.bemerkungen.indexOf("[S1]"));
                            }
                            pindex = 0;
                            mrindex = "";
                            zweim = false;
                        }

                    });

                    helpob = sp1[pind];

                    c[i].gridx = 1;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(sp1stat[pind], c[i]);
                    npan[i].add(sp1stat[pind]);

                    c[i].gridx = 4;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(sp2stat[pind], c[i]);
                    npan[i].add(sp2stat[pind]);

                    c[i].gridx = 8;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(sp3stat[pind], c[i]);
                    npan[i].add(sp3stat[pind]);

                    c[i].gridx = 3;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(sp1[pind], c[i]);
                    npan[i].add(sp1[pind]);
                    // maxsp grows to the largest player count of any pair and decides which column
                    // headers are shown after the loop.
                    maxsp = Math.max(maxsp, n.anzspieler);

                    if (n.spielername[1] == null) {
                        n.spielername[1] = "";
                    }
                    sp2[pind] = new JTextField(n.spielername[1], 15);
                    sp2[pind].setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keyset);
                    if (n.spielername[1].length() > 0) {
                        if (((n.index[1] % 10) & 1) == 1) {
                            sp2[pind].setBackground(col5);
                        } else {
                            sp2[pind].setBackground(col7);
                        }
                        if (((n.index[1] % 100) / 10) > 0) {
                            if (((n.index[1] % 100) / 10) == 1) {
                                sp2stat[pind].setStatus(markcol1, n.bemerkungen.indexOf("[S2]"));
                            } else {
                                sp2stat[pind].setStatus(markcol2, n.bemerkungen.indexOf("[S2]"));
                            }
                        } else if ((n.index[1] / 100) > 0) {
                            sp2stat[pind].setStatus(markcol3, n.bemerkungen.indexOf("[S2]"));
                        } else {
                            sp2stat[pind].setStatus(markcol4, n.bemerkungen.indexOf("[S2]"));
                        }
                        sp2[pind].setForeground(Color.black);
                        if (!n.dbvnr[1].isEmpty() && aktklasse > 0) {
                            try {
                                int dbvnrh = Integer.parseInt(n.dbvnr[1]);
                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                    sp2[pind].setForeground(Color.magenta);
                                }
                            } catch (Exception e1) {
                            }
                        }
                    } else {
                        sp2[pind].setBackground(Color.white);
                    }

                    sp2[pind].addKeyListener(bildListener);
                    sp2[pind].getDocument().addDocumentListener(doclist);

                    sp2[pind].addKeyListener(new KeyListener() {

                        public void keyTyped(KeyEvent key) {
                        }

                        public void keyReleased(KeyEvent key) {
                        }

                        public void keyPressed(KeyEvent key) {

                            if (key.getKeyCode() == KeyEvent.VK_F9) {
                                key.consume();
                                JTextField ht = (JTextField) key.getSource();
                                n.spielername[1] = "";
                                if (n.index[1] > 0) {
                                    namenist.remove(new Integer(n.index[1]));
                                }
                                if (!n.dbvnr[1].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(n.dbvnr[1]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                n.index[1] = 0;
                                n.dbvnr[1] = "";
                                dbv2[helpind].setText("");
                                pindex = 0;
                                mrindex = "";
                                namenchanged = true;
                                ht.setText("");

                                int indi = n.bemerkungen.indexOf("[S2]");
                                if (indi >= 0) {
                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen.substring(indi + 4);
                                }
                                indi = n.bemerkungen.indexOf("[A2]");
                                if (indi >= 0) {
                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen.substring(indi + 4);
                                }

                                int index = n.bemerkungen.indexOf("[BM2:");
                                if (index >= 0) {
                                    int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                    n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(index2);
                                    n.bemerkungen = n.bemerkungen.trim();
                                }
                                bemerk[helpind].setText(n.bemerkungen);

                                sp2stat[helpind].setStatus(col7, 0);
                                setstaerke();

                            }

                            // Same split into "Frau X" and "Herr X" as on player 1, followed by
                            // the Ehepaar toggle.
                            if (key.getKeyCode() == KeyEvent.VK_E && key.isControlDown()) {
                                key.consume();
                                namenchanged = true;
                                if (n.spielername[1].length() == 0) {
                                    String testr = sp1[helpind].getText();
                                    if (testr.length() > 4 && ((testr.substring(0, 4).equals("Frau")) || (testr.substring(0, 4)
                                            .equals("Herr")))) {
                                        testr = testr.substring(4);
                                    }
                                    testr = testr.trim();
                                    if (testr.length() > 0) {
                                        n.spielername[0] = "Frau " + testr;
                                        n.spielername[1] = "Herr " + testr;
                                        sp1[helpind].setText(n.spielername[0]);
                                        sp2[helpind].setText(n.spielername[1]);
                                        dbv1[helpind].setText(n.dbvnr[0]);
                                        dbv2[helpind].setText(n.dbvnr[1]);
                                        fm.focusNextComponent(focusobj);
                                    }
                                }
                                ebu[helpind].doClick();
                            }
                            if (key.getKeyCode() == KeyEvent.VK_F && key.isControlDown()) {
                                key.consume();
                                JTextField ht = (JTextField) key.getSource();
                                ht.replaceSelection("Frau ");
                                namenchanged = true;

                            }
                            if (key.getKeyCode() == KeyEvent.VK_H && key.isControlDown()) {
                                key.consume();
                                JTextField ht = (JTextField) key.getSource();
                                ht.replaceSelection("Herr ");
                                namenchanged = true;
                            }

                            if ((key).getKeyCode() == (KeyEvent.VK_ENTER)) {
                                key.consume();
                                String str = "";
                                if (key.isControlDown()) {

                                    int i = cbox.getSelectedIndex();
                                    Adressenneu2 adr = (Adressenneu2) namen.elementAt(change[i]);
                                    pindex = 0;
                                    int testi = 0;
                                    if (adr.cpsammler) {
                                        testi = 1;
                                    }
                                    if (adr.aufstieg) {
                                        testi |= 2;
                                    }
                                    pindex = (adr.index * 10);
                                    if (adr.status >= 0) {
                                        pindex += adr.status;
                                    }
                                    pindex *= 10;
                                    pindex += testi;
                                    mrindex = adr.mitgliedsnummer;
                                    String st = "";
                                    if (anredeflag || (adr.vorname.length() == 0)) {
                                        st = st + adr.anrede + " ";
                                    }
                                    if (adr.titel.length() > 0) {
                                        st = st + adr.titel + " ";
                                    }
                                    if (vornameflag) {
                                        if (adr.vorname.length() > 0) {
                                            st = st + adr.vorname + " ";
                                        }
                                        st = st + adr.name;
                                    } else {
                                        st = vergleichenamen(i, st);
                                    }

                                    str = st;
                                    boolean bmkuerzel = false;
                                    if (vornameflag) {
                                        if (replaceumlaut) {
                                            str.replaceAll("ß", "ss");
                                            str.replaceAll("ä", "ae");
                                            str.replaceAll("ü", "ue");
                                            str.replaceAll("ö", "oe");
                                            str.replaceAll("Ä", "Ae");
                                            str.replaceAll("Ö", "Oe");
                                            str.replaceAll("Ü", "Ue");
                                        }
                                        if (str.length() > 18) {
                                            str = "";
                                            if (anredeflag || (adr.vorname.length() == 0)) {
                                                str = str + adr.anrede + " ";
                                            }
                                            if (adr.titel.length() > 0) {
                                                str = str + adr.titel + " ";
                                            }
                                            if (adr.vorname.length() > 1) {
                                                str = str + adr.vorname.substring(0, 1) + ". ";
                                            }
                                            str = str + adr.name;
                                            bmkuerzel = true;
                                        } else {
                                            str = st;
                                        }

                                    }
                                    if (bmkurz && adr.extra.size() > 1 && ((String) adr.extra.elementAt(1)).length() > 0) {
                                        str = (String) adr.extra.elementAt(1);
                                        bmkuerzel = true;

                                    }
                                    if (setinternational) {
                                        st = adr.vorname + " " + adr.name.toUpperCase();
                                        str = adr.name;
                                        if (replaceumlaut) {
                                            str.replaceAll("ß", "ss");
                                            str.replaceAll("ä", "ae");
                                            str.replaceAll("ü", "ue");
                                            str.replaceAll("ö", "oe");
                                            str.replaceAll("Ä", "Ae");
                                            str.replaceAll("Ö", "Oe");
                                            str.replaceAll("Ü", "Ue");
                                        }
                                        str = str.toUpperCase() + " " + adr.vorname;
                                    }
                                    if (pindex > 0) {
                                        if (namenist.contains(new Integer(pindex))) {
                                            if (key.isShiftDown()) {
                                                zweim = true;
                                                focusobj.setText(st);
                                                int index = n.bemerkungen.indexOf("[BM2:");
                                                if (index >= 0) {
                                                    int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                                    n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                            index2);
                                                    n.bemerkungen = n.bemerkungen.trim();
                                                }

                                                if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                        .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                        "ß"))) {
                                                    str = str.replaceAll("ä", "ae");
                                                    str = str.replaceAll("ü", "ue");
                                                    str = str.replaceAll("ö", "oe");
                                                    str = str.replaceAll("Ä", "Ae");
                                                    str = str.replaceAll("Ü", "Ue");
                                                    str = str.replaceAll("Ö", "Oe");
                                                    str = str.replaceAll("ß", "ss");
                                                    bmkuerzel = true;
                                                }
                                                if (bmkuerzel || str.length() > 18 || setinternational) {
                                                    n.bemerkungen = n.bemerkungen + " [BM2:" + str.substring(0, Math.min(18,
                                                            str.length())) + "] ";
                                                    bemerk[helpind].setText(n.bemerkungen);
                                                }

                                                dbv2[helpind].setText(mrindex);
                                                if (adr.extra.size() > 0) {
                                                    if (((Boolean) adr.extra.elementAt(0))) {
                                                        if (n.bemerkungen.indexOf("[S2]") < 0) {
                                                            n.bemerkungen = n.bemerkungen + "[S2]";
                                                        }
                                                        sp2stat[helpind].setModus(0);
                                                    } else {
                                                        int indi = n.bemerkungen.indexOf("[S2]");
                                                        if (indi >= 0) {
                                                            n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                                    .substring(indi + 4);
                                                        }
                                                        sp2stat[helpind].setModus(-1);
                                                    }
                                                }

                                                fm.focusNextComponent(focusobj);
                                                focusobj.setBackground(selcol1);
                                            } else {
                                                if (dbv2[helpind].getText().isEmpty()) {
                                                    System.out.println("Setze DBVNr" + mrindex);
                                                    dbv2[helpind].setText(mrindex);
                                                }
                                            }
                                        } else {
                                            focusobj.setText(st);
                                            int index = n.bemerkungen.indexOf("[BM2:");
                                            if (index >= 0) {
                                                int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                                n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                        index2);
                                                n.bemerkungen = n.bemerkungen.trim();
                                            }
                                            if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                    .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                    "ß"))) {
                                                str = str.replaceAll("ä", "ae");
                                                str = str.replaceAll("ü", "ue");
                                                str = str.replaceAll("ö", "oe");
                                                str = str.replaceAll("Ä", "Ae");
                                                str = str.replaceAll("Ü", "Ue");
                                                str = str.replaceAll("Ö", "Oe");
                                                str = str.replaceAll("ß", "ss");
                                                bmkuerzel = true;
                                            }
                                            if (bmkuerzel || str.length() > 18 || setinternational) {
                                                n.bemerkungen = n.bemerkungen + " [BM2:" + str.substring(0, Math.min(18,
                                                        str.length())) + "] ";
                                                bemerk[helpind].setText(n.bemerkungen);
                                            }

                                            if (adr.extra.size() > 0) {
                                                if (((Boolean) adr.extra.elementAt(0))) {
                                                    if (n.bemerkungen.indexOf("[S2]") < 0) {
                                                        n.bemerkungen = n.bemerkungen + "[S2]";
                                                    }
                                                    sp2stat[helpind].setModus(0);
                                                } else {
                                                    int indi = n.bemerkungen.indexOf("[S2]");
                                                    if (indi >= 0) {
                                                        n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                                .substring(indi + 4);
                                                    }
                                                    sp2stat[helpind].setModus(-1);
                                                }
                                            }
                                            fm.focusNextComponent(focusobj);
                                            dbv2[helpind].setText(mrindex);
                                            focusobj.setBackground(selcol1);
                                        }
                                    }
                                } else {
                                    fm.focusNextComponent(focusobj);
                                }
                            }

                            if ((key.getKeyCode() == KeyEvent.VK_DOWN)) {
                                if (key.isShiftDown()) {
                                    key.consume();
                                    if (key.isControlDown()) {
                                        if (helpind < anzpaare - 1)
                                        {
                                            sp2[helpind + 1].requestFocus();
                                        } else {
                                            bu.okbutton.requestFocus();
                                        }
                                    }
                                    else {
                                        fm.focusNextComponent(focusobj);
                                    }
                                }
                                else if (key.isControlDown()) {
                                    key.consume();
                                    int hi = cbox.getSelectedIndex();
                                    if (hi < (cbox.getModel().getSize()-1))cbox.setSelectedIndex(hi+1);
                                    cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                                                  
                                }
                                if (key.isAltDown()) {
                                    key.consume();
                                    if (helpind < anzpaare - 1)
                                    {
                                        sp1[helpind + 1].requestFocus();
                                    } else {
                                        bu.okbutton.requestFocus();
                                    }
                                }
                            }
                            if ((key.getKeyCode() == KeyEvent.VK_UP)) {
                                if (key.isShiftDown()) {
                                    key.consume();
                                    if (key.isControlDown()) {
                                        key.consume();
                                        if (helpind > 0) {
                                            fm.focusPreviousComponent(sp1[helpind]);
                                        }
                                    }
                                    else {
                                        fm.focusPreviousComponent(focusobj);
                                        
                                    }
                                }
                                else if(key.isControlDown()) {
                                    key.consume();
                                    int hi = cbox.getSelectedIndex();
                                    if (hi > 0)cbox.setSelectedIndex(hi-1);
                                    cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                                                  
                                }
                                if (key.isAltDown()) {
                                    key.consume();
                                    if (helpind > 0)
                                    {
                                        sp1[helpind - 1].requestFocus();
                                    }
                                }
                            }

                        }
                    });

                    sp2[pind].addFocusListener(new FocusListener() {

                        public void focusGained(FocusEvent e) {
                            focusobj = (JTextField) e.getSource();
                            aktname = n;
                            aktindex = helpind;
                            helpspalte = 1;
                            retcol = focusobj.getBackground();
                            focusobj.setBackground(selcol2);
                            eingabemodus = true;
                            String hst = sp2[helpind].getText();
                            if (cbox != null && !(hst.length() <= 0)) {

                                int k = -1;
                                if (hst.indexOf("Herr ") >= 0 || hst.indexOf("Frau ") >= 0) {
                                    hst = hst.substring(5);
                                }
                                if ((k = hst.indexOf(". ")) >= 0) {
                                    hst = hst.substring(k + 2);
                                }
                                if (vornameflag && ((k = hst.indexOf(" ")) >= 0)) {
                                    hst = hst.substring(k + 1) + ", " + hst.substring(0, k);
                                }
                                int indexa = -1;
                                String sstr;
                                do {
                                    indexa++;
                                    sstr = ((String) cbox.getModel().getElementAt(indexa)).toLowerCase();
                                } while ((sstr.indexOf(hst.toLowerCase()) != 0) && (indexa < (cbox.getModel().getSize() - 1)));
                                if ((indexa < cbox.getModel().getSize()) && (sstr.indexOf(hst.toLowerCase()) == 0)) {
                                    cbox.setSelectedIndex(indexa);
                                }
                                cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                            }
                        }

                        public void focusLost(FocusEvent e) {
                            // The entry is read again from gruppe, because F5 and F6 replace the
                            // object at this position.
                            final NameListeNeu2 n =
                                    (NameListeNeu2) gruppe[helpi].elementAt(helpj);

                            JTextField ht = (JTextField) e.getSource();
                            String h = ht.getText();
                            String str = "";
                            boolean bmkuerzel = false;
                            if (!h.equals(n.spielername[1])) {
                                int helpi1 = -1;
                                try {
                                    int dindex = -1;
                                    int dindex2 = 0;
                                    if (h.indexOf("#") == 0) {
                                        h = h.substring(1);
                                        dindex2 = 1;
                                    }
                                    helpi1 = Integer.parseInt(h);
                                    if (dindex2 == 1) {
                                        dindex = mnummer.indexOf(h);
                                        helpi1 = 0;
                                    }
                                    // Same lookup as for player 1: a plain list number through
                                    // nampos, or "#" plus a membership number through mnummer.
                                    if ((helpi1 > 0 && helpi1 <= lastnamindex) || dindex >= 0) {
                                        Adressenneu2 adr=null;
                                        if(helpi1 >0 && helpi1 <=lastnamindex) adr = (Adressenneu2) namen.elementAt(nampos[helpi1]);
                                                else if(dindex >=0) adr = (Adressenneu2) namen.elementAt(dindex);
                                        String st = adr.name + ", " + adr.vorname;
                                        if (adr.vorname.trim().length() == 0) {
                                            st = adr.name + ", (" + adr.anrede + ")";
                                        }

                                        if (klasse.serie && (klasse.serienr % 100) == 1) {
                                            st = st + "  (" + club.gruppennamen.elementAt(adr.gruppe) + ")";
                                        }
                                        if (club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr) {
                                            st = st + "        ";
                                        }
                                        if (club.anzeigeclub && adr.club.length() > 0) {
                                            st = st + " (" + adr.club + ")";
                                        }
                                        if (club.anzeigebemerkungen && adr.sonstiges1.trim().length() > 0) {
                                            st = st + " (" + adr.sonstiges1 + ")";
                                        }
                                        if (club.anzeigedbvnr && adr.mitgliedsnummer.length() > 0) {
                                            st = st + " (" + adr.mitgliedsnummer + ")";
                                        }
                                        cbox.setSelectedValue(st, true);
                                        int i = cbox.getSelectedIndex();
                                        st = "";
                                        if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                            st = st + adr.anrede + " ";
                                        }
                                        if (adr.titel.length() > 0) {
                                            st = st + adr.titel + " ";
                                        }
                                        if (vornameflag) {
                                            if (adr.vorname.length() > 0) {
                                                st = st + adr.vorname + " ";
                                            }
                                            st = st + adr.name;
                                        } else {
                                            st = vergleichenamen(i, st);
                                        }
                                        str = st;
                                        
                                        if (vornameflag) {
                                            if (replaceumlaut) {
                                                str.replaceAll("ß", "ss");
                                                str.replaceAll("ä", "ae");
                                                str.replaceAll("ü", "ue");
                                                str.replaceAll("ö", "oe");
                                                str.replaceAll("Ä", "Ae");
                                                str.replaceAll("Ö", "Oe");
                                                str.replaceAll("Ü", "Ue");
                                            }
                                            if (str.length() > 18) {
                                                str = "";
                                                if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                                    str = str + adr.anrede + " ";
                                                }
                                                if (adr.titel.length() > 0) {
                                                    str = str + adr.titel + " ";
                                                }
                                                if (adr.vorname.length() > 1) {
                                                    str = str + adr.vorname.substring(0, 1) + ". ";
                                                }
                                                str = str + adr.name;
                                                bmkuerzel = true;
                                            } else {
                                                str = st;
                                            }
                                        }
                                        if (bmkurz && adr.extra.size() > 1 && ((String) adr.extra.elementAt(1)).length() > 0) {
                                            str = (String) adr.extra.elementAt(1);
                                            bmkuerzel = true;
                                        }

                                        if (setinternational) {
                                            st = adr.vorname + " " + adr.name.toUpperCase();
                                            str = adr.name;
                                            if (replaceumlaut) {
                                                str.replaceAll("ß", "ss");
                                                str.replaceAll("ä", "ae");
                                                str.replaceAll("ü", "ue");
                                                str.replaceAll("ö", "oe");
                                                str.replaceAll("Ä", "Ae");
                                                str.replaceAll("Ö", "Oe");
                                                str.replaceAll("Ü", "Ue");
                                            }
                                            str = str.toUpperCase() + " " + adr.vorname;
                                        }

                                        int testi = 0;
                                        if (adr.cpsammler) {
                                            testi = 1;
                                        }
                                        if (adr.aufstieg) {
                                            testi |= 2;
                                        }
                                        pindex = ((adr.index * 10) + adr.status);
                                        pindex = (pindex * 10 + testi);
                                        mrindex = adr.mitgliedsnummer;

                                        h = st;
                                    } else if (dindex2 == 1 && dindex < 0 && excelja) {
                                        Cell[] zellen = dbv_sheet.getColumn(0);
                                        String aktnr = "";
                                        int zeilenindex = 0;
                                        do {
                                            zeilenindex++;
                                            aktnr = zellen[zeilenindex].getContents();
                                        } while ((!aktnr.equals(h)) && (zeilenindex < (zellen.length - 1)));
                                        if (aktnr.equals(h)) {
                                            n.index[1] = 0;
                                            zellen = dbv_sheet.getRow(zeilenindex);
                                            str = "";
                                            if (anredeflag || (vornameflag && (zellen[2].getContents().trim().isEmpty()))) {
                                                str = str + zellen[4].getContents().trim() + " ";
                                            }
                                            if (!zellen[3].getContents().trim().isEmpty()) {
                                                str = str + zellen[3].getContents().trim() + " ";
                                            }
                                            if (vornameflag) {
                                                if (!zellen[2].getContents().trim().isEmpty()) {
                                                    str = str + zellen[2].getContents().trim() + " ";
                                                }
                                                str = str + zellen[1].getContents().trim();
                                            }
                                            if (setinternational) {
                                                str = zellen[2].getContents().trim() + " " + zellen[1].getContents().trim()
                                                        .toUpperCase();
                                            }
                                            mrindex = h;
                                            n.spielername[1] = str;
                                            h = str;
                                            pindex = 0;
                                        }
                                    } else {
                                        h = "";
                                        pindex = 0;
                                        mrindex = "";
                                    }
                                } catch (NumberFormatException e2) {
                                }

                                // Same duplicate rule as for player 1: an already placed person is
                                // refused unless zweim is set.
                                if (pindex > 0 && namenist.contains(new Integer(pindex)) && !zweim) {
                                    ht.requestFocus();
                                } else {
                                    if (n.index[1] > 0 && namenist.contains(new Integer(n.index[1])) && !zweim) {
                                        namenist.remove(new Integer(n.index[1]));
                                    }
                                    if (!n.dbvnr[1].isEmpty() && aktklasse > 0) {
                                        try {
                                            Integer dbvnrh = Integer.parseInt(n.dbvnr[1]);
                                            parent.dbvnrliste.remove(dbvnrh);
                                        } catch (Exception e2) {
                                        }
                                    }

                                    ht.setText(h);
                                    // /uXXXX-Sequenzen in Zeichen umwandeln
                                    if (h.indexOf("/u") >= 0) {
                                        // Same "/u" conversion as for player 1, with the same
                                        // four-digit rule.
                                        int hei = -1;
                                        do {
                                            hei = h.indexOf("/u");
                                            String strh = h.substring(0, hei);
                                            char[] chhe = new char[1];
                                            chhe[0] = (char) Integer.parseInt(h.substring(hei + 2, hei + 6), 16);
                                            String strh1 = new String(chhe);
                                            String strh2 = h.substring(hei + 6);
                                            h = strh + strh1 + strh2;
                                            hei = h.indexOf("/u");
                                        } while (hei >= 0);
                                        ht.setText(h);
                                    }
                                    n.spielername[1] = h;
                                    n.index[1] = pindex;
                                    n.dbvnr[1] = mrindex;
                                    namenist.add(new Integer(n.index[1]));
                                    if (!n.dbvnr[1].isEmpty() && aktklasse > 0) {
                                        try {
                                            int dbvnrh = Integer.parseInt(n.dbvnr[1]);
                                            parent.dbvnrliste.add((Integer) dbvnrh);
                                        } catch (Exception e2) {
                                        }
                                    }
                                    namenchanged = true;
                                    setstaerke();
                                    System.out.println(n.spielername[1] + "Index:" + n.index[1]);
                                    if ((n.index[1] / 100) > 0) {
                                        Adressenneu2 adrt = (Adressenneu2) namen.elementAt(nampos[n.index[1] / 100]);

                                        if (adrt.extra.size() > 0) {
                                            if (((Boolean) adrt.extra.elementAt(0))) {
                                                if (n.bemerkungen.indexOf("[S2]") < 0) {
                                                    n.bemerkungen = n.bemerkungen + "[S2]";
                                                }
                                            } else {
                                                int indi = n.bemerkungen.indexOf("[S2]");
                                                int indi2 = n.bemerkungen.indexOf("[A2]");
                                                if (indi >= 0 && indi2 < 0) {
                                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                            .substring(indi + 4);
                                                }
                                            }
                                        }
                                        System.out.println("Bemalt: "+n.bemerkungen+str);
                                        if (!str.isEmpty()) {
                                            int index = n.bemerkungen.indexOf("[BM2:");
                                            if (index >= 0) {
                                                int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                                n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                        index2);
                                                n.bemerkungen = n.bemerkungen.trim();
                                            }
                                            if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                    .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                    "ß"))) {
                                                str = str.replaceAll("ä", "ae");
                                                str = str.replaceAll("ü", "ue");
                                                str = str.replaceAll("ö", "oe");
                                                str = str.replaceAll("Ä", "Ae");
                                                str = str.replaceAll("Ü", "Ue");
                                                str = str.replaceAll("Ö", "Oe");
                                                str = str.replaceAll("ß", "ss");
                                                bmkuerzel = true;
                                            }
                                            if (bmkuerzel || str.length() > 18 || setinternational) {
                                                n.bemerkungen = n.bemerkungen + " [BM2:" + str.substring(0, Math.min(18,
                                                        str.length())) + "] ";
                                            }
                                            
                                            bemerk[helpind].setText(n.bemerkungen);
                                        }

                                    } else {
                                        int index = n.bemerkungen.indexOf("[BM2:");
                                        if (index >= 0) {
                                            int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                            n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                    index2);
                                            n.bemerkungen = n.bemerkungen.trim();
                                        }
                                        if (str.isEmpty()) {
                                            str = ht.getText();
                                            String[] hstr = str.split(" ");
                                            str = "";
                                            Vector<Integer> nav = new Vector<>();
                                            for (int hi = 0; hi < hstr.length; hi++) {
                                                String helpstr = hstr[hi];
                                                boolean convertup = true;
                                                for (int hi2 = 0; hi2 < helpstr.length(); hi2++) {
                                                    if (Character.isLowerCase(helpstr.charAt(hi2))) {
                                                        if (helpstr.charAt(hi2) != 'ß') {
                                                            convertup = false;
                                                        }
                                                    }
                                                }
                                                if (setinternational) {
                                                    if (hstr.length == 2 && hi == 1 && nav.indexOf(new Integer(0)) == -1) {
                                                        convertup = true;
                                                    }
                                                    if (hstr.length == 1) {
                                                        convertup = true;
                                                    }
                                                }

                                                if (convertup) {
                                                    if (replaceumlaut && (helpstr.contains("ä") || helpstr.contains("ü") || helpstr
                                                            .contains("ö") || helpstr.contains("Ä") || helpstr.contains("Ü") || helpstr
                                                                    .contains("Ö") || helpstr.contains("ß"))) {
                                                        helpstr = helpstr.replaceAll("Ä", "AE");
                                                        helpstr = helpstr.replaceAll("Ü", "UE");
                                                        helpstr = helpstr.replaceAll("Ö", "OE");
                                                        helpstr = helpstr.replaceAll("ä", "AE");
                                                        helpstr = helpstr.replaceAll("ü", "UE");
                                                        helpstr = helpstr.replaceAll("ö", "OE");
                                                        helpstr = helpstr.replaceAll("ß", "SS");
                                                        bmkuerzel = true;
                                                    }

                                                    helpstr = helpstr.toUpperCase();

                                                    if (setinternational) {
                                                        str = str + " " + helpstr;
                                                        nav.add(new Integer(hi));
                                                    }
                                                }
                                                if (!setinternational) {
                                                    str = str + " " + helpstr;
                                                    nav.add(new Integer(hi));
                                                }
                                            }
                                            // Kompletten Rest anhaengen
                                            for (int hi = 0; hi < hstr.length; hi++) {
                                                if (nav.indexOf(new Integer(hi)) == -1) {
                                                    str = str + " " + hstr[hi];
                                                }
                                            }
                                            str = str.trim();
                                        }
                                        if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                "ß"))) {
                                            str = str.replaceAll("ä", "ae");
                                            str = str.replaceAll("ü", "ue");
                                            str = str.replaceAll("ö", "oe");
                                            str = str.replaceAll("Ä", "Ae");
                                            str = str.replaceAll("Ü", "Ue");
                                            str = str.replaceAll("Ö", "Oe");
                                            str = str.replaceAll("ß", "ss");
                                            bmkuerzel = true;
                                        }

                                        if (bmkuerzel || str.length() > 18 || setinternational) {
                                            n.bemerkungen = n.bemerkungen + " [BM2:" + str.substring(0, Math.min(18,
                                                    str.length())) + "] ";
                                            bemerk[helpind].setText(n.bemerkungen);
                                        }
                                    }
                                    dbv2[helpind].setText(n.dbvnr[1]);
                                    if (!einm) {
                                        n.index[1] = 0;
                                    }
                                }
                                pindex = 0;
                                mrindex = "";
                                zweim = false;
                            } else {
                                // Name unchanged: a pindex from Ctrl+Enter is adopted, and a DBV
                                // number written into the field by Ctrl+Enter is taken over.
                                if (pindex > 0 && n.index[1] != pindex && !n.spielername[1].isEmpty()) {
                                    n.index[1] = pindex;
                                    namenchanged = true;
                                }
                                String dbvhstr = dbv2[helpind].getText().trim();
                                if (!dbvhstr.isEmpty() && !("0".equals(dbvhstr)) && !dbvhstr.equals(n.dbvnr[1])) {
                                    n.dbvnr[1] = dbvhstr;
                                    namenchanged = true;
                                }
                                pindex = 0;
                                mrindex = "";
                                zweim = false;
                            }
                            if (n.spielername[1].length() > 0) {
                                if (((n.index[1] % 10) & 1) == 1) {
                                    ht.setBackground(col5);
                                } else {
                                    ht.setBackground(col7);
                                }
                                ht.setForeground(Color.black);
                                if (!n.dbvnr[1].isEmpty() && aktklasse > 0) {
                                    try {
                                        int dbvnrh = Integer.parseInt(n.dbvnr[1]);
                                        if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                            ht.setForeground(Color.magenta);
                                        }
                                    } catch (Exception e2) {
                                    }
                                }
                                if (((n.index[1] % 100) / 10) > 0) {
                                    if (((n.index[1] % 100) / 10) == 1) {
                                        sp2stat[helpind].setStatus(markcol1);
                                    } else {
                                        sp2stat[helpind].setStatus(markcol2);
                                    }
                                } else if ((n.index[1] / 100) > 0) {
                                    sp2stat[helpind].setStatus(markcol3);
                                } else {
                                    sp2stat[helpind].setStatus(markcol4);
                                }
                                sp2stat[helpind].setModus(n.bemerkungen.indexOf("[S2]"));
                            } else {
                                ht.setBackground(Color.white);
                                sp2stat[helpind].setModus(n.bemerkungen.indexOf("[S2]"));
                            }
                        }
                    });
                    c[i].gridx = 6;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(sp2[pind], c[i]);
                    npan[i].add(sp2[pind]);

                    // Player 2 follows player 1 in the focus chain.
                    sp1[pind].setNextFocusableComponent(sp2[pind]);
                    helpob = sp2[pind];

                    ebu[pind] = new JCheckBox("", n.ehepaar);
                    ebu[pind].setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
                    ebu[pind].addChangeListener(new ChangeListener() {

                        public void stateChanged(ChangeEvent e) {
                            JCheckBox cb = (JCheckBox) e.getSource();
                            // Only a real change of the box is stored. Ctrl+E reaches this
                            // listener through doClick, and the F5, F6 and F7 updates reach it
                            // through setSelected.
                            if (n.ehepaar != cb.isSelected()) {
                                namenchanged = true;
                                n.ehepaar = cb.isSelected();
                                namenchanged = true;
                                if (n.ehepaar) {
                                    if ((n.index[1] / 100) > 0) {
                                        Adressenneu2 adrt2 = (Adressenneu2) namen.elementAt(nampos[n.index[1] / 100]);
                                        // The Ehepaar tag [E:...] names player 2's surname. With
                                        // an address (index / 100 > 0) it is the title plus the
                                        // name, e.g. "[E:Dr. Meier]".
                                        n.bemerkungen = n.bemerkungen + "[E:";
                                        if (adrt2.titel.length() > 0) {
                                            n.bemerkungen = n.bemerkungen + adrt2.titel + " ";
                                        }
                                        n.bemerkungen = n.bemerkungen + adrt2.name + "]";
                                    } else {
                                        // Without an address the tag text follows a "Frau " or
                                        // "Herr ". With exactly one space and vornameflag, the
                                        // last word is kept: "Hans Meier" gives "[E:Meier]". With
                                        // one space and no vornameflag, the whole text is kept.
                                        // With several spaces, the first word and everything from
                                        // the last space on are kept: "Meier Hans Peter" gives
                                        // "[E:Meier Peter]". With no space, the whole text is
                                        // kept.
                                        String teststr = n.spielername[1];
                                        int hi = Math.max(n.spielername[1].indexOf("Frau "), n.spielername[1].indexOf("Herr "));
                                        if (hi >= 0) {
                                            teststr = n.spielername[1].substring(hi + 5);
                                        }
                                        hi = teststr.indexOf(" ");
                                        int hi2 = teststr.lastIndexOf(" ");
                                        if (hi2 == hi && vornameflag) {
                                            n.bemerkungen = n.bemerkungen + "[E:" + teststr.substring(hi + 1) + "]";
                                        } else {
                                            if (hi < 0) {
                                                hi = 0;
                                            }
                                            if (hi2 < 0) {
                                                hi2 = 0;
                                            }
                                            n.bemerkungen = n.bemerkungen + "[E:" + teststr.substring(0, hi) + teststr.substring(
                                                    hi2) + "]";
                                        }
                                    }

                                    bemerk[helpind].setText(n.bemerkungen);
                                    // The tag lives in the remarks, so the first Ehepaar mark
                                    // switches the remarks column on for every row. The frame is
                                    // then widened to the scroll pane's preferred width plus 30,
                                    // and the menu item is checked to match.
                                    if (!bemerkungenflag) {
                                        bemerkungenflag = true;
                                        for (int i = 0; i < anzpaare; i++) {
                                            if (bemerk[i] != null) {
                                                bemerk[i].setVisible(bemerkungenflag);
                                            }

                                        }
                                        beml.setVisible(bemerkungenflag);
                                        Dimension d2 = getPreferredSize();
                                        Dimension d3 = namenscroll.getPreferredSize();
                                        d2.width = d3.width + 30;
                                        setPreferredSize(d2);
                                        pack();
                                        revalidate();
                                        bemerkungentt.setSelected(bemerkungenflag);
                                    }
                                } // ehepaar
                                else {
                                    // Unchecking cuts the tag from "[E:" through the next ']'.
                                    int hi = n.bemerkungen.indexOf("[E:");
                                    if (hi >= 0) {
                                        String hstr = n.bemerkungen.substring(hi + 4);
                                        int hi2 = hstr.indexOf("]");
                                        n.bemerkungen = n.bemerkungen.substring(0, hi) + hstr.substring(hi2 + 1);

                                        bemerk[helpind].setText(n.bemerkungen);
                                    }
                                }
                            }
                        }
                    });

                    // Only the Ehepaar column stretches (weightx 1, horizontal fill). The shared
                    // constraints are reset right afterwards so later cells keep weight 0 and no
                    // fill.
                    c[i].fill = GridBagConstraints.HORIZONTAL;
                    c[i].gridx = 7;
                    c[i].gridy = j;
                    c[i].weightx = 1;
                    gridbag[i].setConstraints(ebu[pind], c[i]);
                    npan[i].add(ebu[pind]);
                    c[i].weightx = 0;
                    c[i].fill = GridBagConstraints.NONE;

                    // Single-player pairs hide player 2, its DBV field and the Ehepaar box.
                    if (n.anzspieler == 1) {
                        ebu[pind].setVisible(false);
                        sp2[pind].setVisible(false);
                        dbv2[pind].setVisible(false);
                    }

                    if (n.anzspieler == 3) {
                        maxsp = 3;
                    }
                    sp3[pind] = new JTextField(n.spielername[2], 15);
                    sp3[pind].setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keyset);
                    if (n.spielername[2].length() > 0) {
                        if (((n.index[2] % 10) & 1) == 1) {
                            sp3[pind].setBackground(col5);
                        } else {
                            sp3[pind].setBackground(col7);
                        }
                        if (((n.index[2] % 100) / 10) > 0) {
                            if (((n.index[2] % 100) / 10) == 1) {
                                sp3stat[pind].setStatus(markcol1, n.bemerkungen.indexOf("[S3]"));
                            } else {
                                sp3stat[pind].setStatus(markcol2, n.bemerkungen.indexOf("[S3]"));
                            }
                        } else if ((n.index[2] / 100) > 0) {
                            sp3stat[pind].setStatus(markcol3, n.bemerkungen.indexOf("[S3]"));
                        } else {
                            sp3stat[pind].setStatus(markcol4, n.bemerkungen.indexOf("[S3]"));
                        }
                    } else {
                        sp3[pind].setBackground(Color.white);
                    }
                    sp3[pind].addKeyListener(bildListener);
                    sp3[pind].getDocument().addDocumentListener(doclist);

                    sp3[pind].addKeyListener(new KeyAdapter() {

                        public void keyPressed(KeyEvent key) {
                            String str = "";
                            if (key.getKeyCode() == KeyEvent.VK_F9) {
                                key.consume();
                                JTextField ht = (JTextField) key.getSource();
                                n.spielername[2] = "";
                                if (n.index[2] > 0) {
                                    namenist.remove(new Integer(n.index[2]));
                                }
                                n.index[2] = 0;
                                n.dbvnr[2] = "";
                                dbv3[helpind].setText("");
                                pindex = 0;
                                mrindex = "";
                                namenchanged = true;
                                ht.setText("");
                                int indi = n.bemerkungen.indexOf("[S3]");
                                if (indi >= 0) {
                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen.substring(indi + 4);
                                }
                                indi = n.bemerkungen.indexOf("[A3]");
                                if (indi >= 0) {
                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen.substring(indi + 4);
                                }
                                bemerk[helpind].setText(n.bemerkungen);
                                dbv3[helpind].setText("");
                                sp3stat[helpind].setStatus(col7, 0);
                                setstaerke();

                            }
                            if (key.getKeyCode() == KeyEvent.VK_E && key.isControlDown()) {
                                key.consume();
                                namenchanged = true;
                                ebu[helpind].doClick();
                            }
                            if (key.getKeyCode() == KeyEvent.VK_F && key.isControlDown()) {
                                key.consume();
                                JTextField ht = (JTextField) key.getSource();
                                ht.replaceSelection("Frau ");
                                namenchanged = true;

                            }
                            if (key.getKeyCode() == KeyEvent.VK_H && key.isControlDown()) {
                                key.consume();
                                JTextField ht = (JTextField) key.getSource();
                                ht.replaceSelection("Herr ");
                                namenchanged = true;
                            }

                            if ((key).getKeyCode() == (KeyEvent.VK_ENTER)) {
                                key.consume();
                                if (key.isControlDown()) {

                                    int i = cbox.getSelectedIndex();
                                    Adressenneu2 adr = (Adressenneu2) namen.elementAt(change[i]);
                                    pindex = 0;
                                    int testi = 0;
                                    if (adr.cpsammler) {
                                        testi = 1;
                                    }
                                    if (adr.aufstieg) {
                                        testi |= 2;
                                    }
                                    pindex = (adr.index * 10);
                                    if (adr.status >= 0) {
                                        pindex += adr.status;
                                    }
                                    pindex *= 10;
                                    pindex += testi;
                                    mrindex = adr.mitgliedsnummer;
                                    String st = "";
                                    if (anredeflag || (adr.vorname.length() == 0)) {
                                        st = st + adr.anrede + " ";
                                    }
                                    if (adr.titel.length() > 0) {
                                        st = st + adr.titel + " ";
                                    }
                                    if (vornameflag) {
                                        if (adr.vorname.length() > 0) {
                                            st = st + adr.vorname + " ";
                                        }
                                        st = st + adr.name;
                                    } else {
                                        st = vergleichenamen(i, st);
                                    }

                                    str = st;
                                    if (bmkurz && adr.extra.size() > 1 && ((String) adr.extra.elementAt(1)).length() > 0) {
                                        str = (String) adr.extra.elementAt(1);
                                    }
                                    if (setinternational) {
                                        st = adr.vorname + " " + adr.name.toUpperCase();
                                        str = adr.name;
                                        if (replaceumlaut) {
                                            str.replaceAll("ß", "ss");
                                            str.replaceAll("ä", "ae");
                                            str.replaceAll("ü", "ue");
                                            str.replaceAll("ö", "oe");
                                            str.replaceAll("Ä", "Ae");
                                            str.replaceAll("Ö", "Oe");
                                            str.replaceAll("Ü", "Ue");
                                        }
                                        str = str.toUpperCase() + " " + adr.vorname;
                                    }
                                    // Player 3's Ctrl+Enter writes only the name and DBV number.
                                    // The [S3] mark is set when the field loses focus.
                                    if (pindex > 0) {
                                        if (namenist.contains(new Integer(pindex))) {
                                            if (key.isShiftDown()) {
                                                zweim = true;
                                                focusobj.setText(st);
                                                dbv3[helpind].setText(mrindex);
                                                fm.focusNextComponent(focusobj);
                                                focusobj.setBackground(selcol1);
                                            }
                                        } else {
                                            focusobj.setText(st);
                                            dbv3[helpind].setText(mrindex);
                                            fm.focusNextComponent(focusobj);
                                            focusobj.setBackground(selcol1);
                                        }
                                    }
                                } else {
                                    fm.focusNextComponent(focusobj);

                                }
                            }

                            if ((key.getKeyCode() == KeyEvent.VK_DOWN)) {
                                if (key.isShiftDown()) {
                                    key.consume();
                                    if (key.isControlDown()) {
                                        key.consume();
                                        if (helpind < anzpaare - 1) {
                                            sp3[helpind + 1].requestFocus();
                                        } else {
                                            bu.okbutton.requestFocus();
                                        }
                                    } else {
                                        fm.focusNextComponent(focusobj);
                                    }
                                } else if (key.isControlDown()) {
                                    key.consume();
                                    int hi = cbox.getSelectedIndex();
                                    if (hi < (cbox.getModel().getSize()-1))cbox.setSelectedIndex(hi+1);
                                    cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                                                  
                                }
                                if (key.isAltDown()) {
                                    key.consume();
                                    if (helpind < anzpaare - 1)
                                    {
                                        sp1[helpind + 1].requestFocus();
                                    } else {
                                        bu.okbutton.requestFocus();
                                    }
                                }
                            }
                            if ((key.getKeyCode() == KeyEvent.VK_UP)) {
                                if (key.isShiftDown()) {
                                    key.consume();
                                    if (key.isControlDown()) {
                                        key.consume();
                                        if (helpind > 0) {
                                            fm.focusPreviousComponent(sp1[helpind]);
                                        }
                                    } else {
                                        fm.focusPreviousComponent(focusobj);

                                    }
                                } else if (key.isControlDown()) {
                                    key.consume();
                                    int hi = cbox.getSelectedIndex();
                                    if (hi > 0) cbox.setSelectedIndex(hi-1);
                                    cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                                                            
                                }
                                if (key.isAltDown()) {
                                    key.consume();
                                    if (helpind > 0)
                                    {
                                        sp1[helpind - 1].requestFocus();
                                    }
                                }
                            }
                        }
                    });

                    sp3[pind].addFocusListener(new FocusListener() {

                        public void focusGained(FocusEvent e) {
                            focusobj = (JTextField) e.getSource();
                            retcol = focusobj.getBackground();
                            aktname = n;
                            aktindex = helpind;
                            helpspalte = 2;
                            focusobj.setBackground(selcol2);
                            eingabemodus = true;
                            String hst = sp3[helpind].getText();
                            if (cbox != null && !(hst.length() <= 0)) {

                                int k = -1;
                                if (hst.indexOf("Herr ") >= 0 || hst.indexOf("Frau ") >= 0) {
                                    hst = hst.substring(5);
                                }
                                if ((k = hst.indexOf(". ")) >= 0) {
                                    hst = hst.substring(k + 2);
                                }
                                if (vornameflag && ((k = hst.indexOf(" ")) >= 0)) {
                                    hst = hst.substring(k + 1) + ", " + hst.substring(0, k);
                                }
                                int indexa = -1;
                                String sstr;
                                do {
                                    indexa++;
                                    sstr = ((String) cbox.getModel().getElementAt(indexa)).toLowerCase();
                                } while ((sstr.indexOf(hst.toLowerCase()) != 0) && (indexa < (cbox.getModel().getSize() - 1)));
                                if ((indexa < cbox.getModel().getSize()) && (sstr.indexOf(hst.toLowerCase()) == 0)) {
                                    cbox.setSelectedIndex(indexa);
                                }
                                cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                            }
                        }

                        public void focusLost(FocusEvent e) {
                            // The entry is read again from gruppe, because F5 and F6 replace the
                            // object at this position.
                            final NameListeNeu2 n =
                                    (NameListeNeu2) gruppe[helpi].elementAt(helpj);
                            JTextField ht = (JTextField) e.getSource();
                            String h = ht.getText();
                            // Player 3 accepts only list numbers in 1..lastnamindex. A '#'
                            // membership number or spreadsheet lookup is not available here, and
                            // the DBV field is filled from the address.
                            if (!h.equals(n.spielername[2])) {
                                int helpi1 = -1;
                                try {
                                    helpi1 = Integer.parseInt(h);
                                    if (helpi1 > 0 && helpi1 <= lastnamindex) {
                                        Adressenneu2 adr = (Adressenneu2) namen.elementAt(nampos[helpi1]);
                                        String st = adr.name + ", " + adr.vorname;
                                        if (adr.vorname.trim().length() == 0) {
                                            st = adr.name + ", (" + adr.anrede + ")";
                                        }

                                        if (klasse.serie && (klasse.serienr % 100) == 1) {
                                            st = st + "  (" + club.gruppennamen.elementAt(adr.gruppe) + ")";
                                        }
                                        if (club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr) {
                                            st = st + "        ";
                                        }
                                        if (club.anzeigeclub && adr.club.length() > 0) {
                                            st = st + " (" + adr.club + ")";
                                        }
                                        if (club.anzeigebemerkungen && adr.sonstiges1.trim().length() > 0) {
                                            st = st + " (" + adr.sonstiges1 + ")";
                                        }
                                        if (club.anzeigedbvnr && adr.mitgliedsnummer.length() > 0) {
                                            st = st + " (" + adr.mitgliedsnummer + ")";
                                        }
                                        cbox.setSelectedValue(st, true);
                                        int i = cbox.getSelectedIndex();
                                        st = "";
                                        if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                            st = st + adr.anrede + " ";
                                        }
                                        if (adr.titel.length() > 0) {
                                            st = st + adr.titel + " ";
                                        }
                                        if (vornameflag) {
                                            if (adr.vorname.length() > 0) {
                                                st = st + adr.vorname + " ";
                                            }
                                            st = st + adr.name;
                                        } else {
                                            st = vergleichenamen(i, st);
                                        }
                                        if (setinternational) {
                                            st = adr.vorname + " " + adr.name.toUpperCase();
                                        }
                                        int testi = 0;
                                        if (adr.cpsammler) {
                                            testi = 1;
                                        }
                                        if (adr.aufstieg) {
                                            testi |= 2;
                                        }
                                        pindex = ((adr.index * 10) + adr.status);
                                        pindex = (pindex * 10 + testi);
                                        mrindex = adr.mitgliedsnummer;

                                        h = st;
                                    } else {
                                        h = "";
                                        pindex = 0;
                                        mrindex = "";
                                    }
                                    ht.setText(h);
                                    dbv3[helpind].setText(mrindex);
                                } catch (NumberFormatException e2) {
                                }
                                if (pindex > 0 && namenist.contains(new Integer(pindex)) && !zweim) {
                                    ht.requestFocus();
                                } else {
                                    if (n.index[2] > 0 && namenist.contains(new Integer(n.index[2])) && !zweim) {
                                        namenist.remove(new Integer(n.index[2]));
                                    }

                                    ht.setText(h);
                                    // /uXXXX-Sequenzen in Zeichen umwandeln
                                    if (h.indexOf("/u") >= 0) {
                                        // Same "/u" conversion as for the other players.
                                        int hei = -1;
                                        do {
                                            hei = h.indexOf("/u");
                                            String strh = h.substring(0, hei);
                                            char[] chhe = new char[1];
                                            chhe[0] = (char) Integer.parseInt(h.substring(hei + 2, hei + 6), 16);
                                            String strh1 = new String(chhe);
                                            String strh2 = h.substring(hei + 6);
                                            h = strh + strh1 + strh2;
                                            hei = h.indexOf("/u");
                                        } while (hei >= 0);
                                        ht.setText(h);
                                    }

                                    n.spielername[2] = h;
                                    n.index[2] = pindex;
                                    n.dbvnr[2] = mrindex;
                                    namenist.add(new Integer(n.index[2]));
                                    namenchanged = true;
                                    setstaerke();
                                    if ((n.index[2] / 100) > 0) {
                                        Adressenneu2 adrt = (Adressenneu2) namen.elementAt(nampos[n.index[2] / 100]);

                                        if (adrt.extra.size() > 0) {
                                            if (((Boolean) adrt.extra.elementAt(0))) {
                                                if (n.bemerkungen.indexOf("[S3]") < 0) {
                                                    n.bemerkungen = n.bemerkungen + "[S3]";
                                                }
                                            } else {
                                                int indi = n.bemerkungen.indexOf("[S3]");
                                                int indi2 = n.bemerkungen.indexOf("[A3]");
                                                if (indi >= 0 && indi2 < 0) {
                                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                            .substring(indi + 4);
                                                }
                                            }
                                            bemerk[helpind].setText(n.bemerkungen);

                                        }

                                    }
                                    if (!einm) {
                                        n.index[2] = 0;
                                    }
                                }
                                pindex = 0;
                                mrindex = "";
                                zweim = false;
                            }
                            if (n.spielername[2].length() > 0) {
                                if (((n.index[2] % 10) & 1) == 1) {
                                    ht.setBackground(col5);
                                } else {
                                    ht.setBackground(col7);
                                }
                                if (((n.index[2] % 100) / 10) > 0) {
                                    if (((n.index[2] % 100) / 10) == 1) {
                                        sp3stat[helpind].setStatus(markcol1);
                                    } else {
                                        sp3stat[helpind].setStatus(markcol2);
                                    }
                                } else if ((n.index[2] / 100) > 0) {
                                    sp3stat[helpind].setStatus(markcol3);
                                } else {
                                    sp3stat[helpind].setStatus(markcol4);
                                }
                            } else {
                                ht.setBackground(Color.white);
                            }
                        }
                    });

                    c[i].gridx = 8;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(sp3[pind], c[i]);
                    npan[i].add(sp3[pind]);

                    // Player 3 follows player 2 in the focus chain.
                    sp2[pind].setNextFocusableComponent(sp3[pind]);
                    helpob = sp3[pind];

                    // Player 3 and its status field are shown only for three-player pairs.
                    if (n.anzspieler < 3) {
                        sp3[pind].setVisible(false);
                        sp3stat[pind].setVisible(false);
                    }
                    bemerk[pind] = new JTextField(n.bemerkungen, 30);
                    bemerk[pind].addFocusListener(new FocusAdapter() {

                        // Hand edits of the remarks, tags included, are stored as typed after
                        // trimming.
                        public void focusLost(FocusEvent e) {
                            // The entry is read again from gruppe, because F5 and F6 replace the
                            // object at this position.
                            NameListeNeu2 n = (NameListeNeu2) gruppe[helpi].elementAt(helpj);
                            JTextField ht = (JTextField) e.getSource();
                            String h = ht.getText().trim();
                            if (!h.equals(n.bemerkungen)) {
                                namenchanged = true;
                                n.bemerkungen = h;
                            }

                        }
                    });
                    c[i].gridx = 11;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(bemerk[pind], c[i]);
                    npan[i].add(bemerk[pind]);
                    if (!bemerkungenflag) {
                        bemerk[pind].setVisible(false);
                    }

                    // DBV columns follow dbvnrflag and the player count.
                    if (!dbvnrflag) {
                        dbv1[pind].setVisible(false);
                        dbv2[pind].setVisible(false);
                        dbv3[pind].setVisible(false);
                    } else {
                        if (n.anzspieler < 3) {
                            dbv3[pind].setVisible(false);
                        }
                    }

                    k++;
                    pind++;
                }
            }
        }
        // The last field of the last row leads to the OK button.
        if (helpob != null) {
            helpob.setNextFocusableComponent(bu.okbutton);
        }

        // Header labels go into the first group panel that has components. Counting down lets the
        // lowest such group win, with group 0 as the fallback.
        for (int i = maxgruppen; i > 0; i--) {
            if (npan[i - 1].getComponentCount() > 0) {
                minklasse = i - 1;
            }
        }
        c[minklasse].gridx = 0;
        c[minklasse].gridy = 0;
        gridbag[minklasse].setConstraints(nrl, c[minklasse]);
        npan[minklasse].add(nrl);

        dbvnrl1 = new JLabel("DBV-Nr.");
        c[minklasse].gridx = 2;
        c[minklasse].gridy = 0;
        gridbag[minklasse].setConstraints(dbvnrl1, c[minklasse]);
        npan[minklasse].add(dbvnrl1);

        final JLabel sp1l = new JLabel("Name Spieler 1");
        c[minklasse].gridx = 3;
        c[minklasse].gridy = 0;
        gridbag[minklasse].setConstraints(sp1l, c[minklasse]);
        npan[minklasse].add(sp1l);

        dbvnrl2 = new JLabel("DBV-Nr.");
        c[minklasse].gridx = 5;
        c[minklasse].gridy = 0;
        gridbag[minklasse].setConstraints(dbvnrl2, c[minklasse]);
        npan[minklasse].add(dbvnrl2);

        sp2l = new JLabel("Name Spieler 2");
        c[minklasse].gridx = 6;
        c[minklasse].gridy = 0;
        gridbag[minklasse].setConstraints(sp2l, c[minklasse]);
        npan[minklasse].add(sp2l);
        final JLabel ebul = new JLabel("Ehepaar");
        c[minklasse].gridx = 7;
        c[minklasse].gridy = 0;
        gridbag[minklasse].setConstraints(ebul, c[minklasse]);
        npan[minklasse].add(ebul);

        dbvnrl3 = new JLabel("DBV-Nr.");
        c[minklasse].gridx = 9;
        c[minklasse].gridy = 0;
        gridbag[minklasse].setConstraints(dbvnrl3, c[minklasse]);
        npan[minklasse].add(dbvnrl3);

        sp3l = new JLabel("Name Spieler 3");
        c[minklasse].gridx = 10;
        c[minklasse].gridy = 0;
        gridbag[minklasse].setConstraints(sp3l, c[minklasse]);
        npan[minklasse].add(sp3l);
        beml = new JLabel("Bemerkungen");
        c[minklasse].gridx = 11;
        c[minklasse].gridy = 0;
        gridbag[minklasse].setConstraints(beml, c[minklasse]);
        npan[minklasse].add(beml);

        // Headers follow maxsp: Spieler 3 appears only with three-player pairs, Spieler 2 and
        // Ehepaar from two players on.
        if (maxsp == 2) {
            sp3l.setVisible(false);
        }
        if (maxsp == 1) {
            sp3l.setVisible(false);
            sp2l.setVisible(false);
            ebul.setVisible(false);
        }
        if (bemerkungenflag) {
            beml.setVisible(true);
        } else {
            beml.setVisible(false);
        }
        // The DBV headers show only as many columns as the largest pair uses.
        if (dbvnrflag) {
            if (maxsp == 1) {
                dbvnrl1.setVisible(true);
                dbvnrl2.setVisible(false);
                dbvnrl3.setVisible(false);
            }
            if (maxsp == 2) {
                dbvnrl1.setVisible(true);
                dbvnrl2.setVisible(true);
                dbvnrl3.setVisible(false);
            }
            if (maxsp == 3) {
                dbvnrl1.setVisible(true);
                dbvnrl2.setVisible(true);
                dbvnrl3.setVisible(true);
            }
        } else {
            dbvnrl1.setVisible(false);
            dbvnrl2.setVisible(false);
            dbvnrl3.setVisible(false);
        }

        return (npane);
    }

}
