import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Internal frame for editing an individual movement. Each entry in tische pairs a Tischdaten with
 * one Tischbelegung3 per round, which is why both methods cast elements to Object[2].
 */
class IndividualMovementeingabe extends JInternalFrame {

    PaarTurnierFenster parent;
    IndividualMovegrunddatenNeu3 movedaten;
    Font f3 = new Font("Arial", Font.PLAIN, 18);
    /**
     * Each element is an Object[] {Tischdaten, Vector of Tischbelegung3}. Index 0 of the inner
     * Vector is round 1.
     */
    Vector tische = new Vector();
    /**
     * Must be set before showtischbelegung runs, because that method builds its dialog from it.
     */
    JOptionPane op;
    /**
     * Highest 0-based board set read back on the last OK in showtischbelegung.
     */
    int maxb = 0;

    /**
     * Opens a modal editor for all table assignments and returns the total number of boards (board
     * sets times boards per set). Cancel gives -anzbd, and closing the window gives 0. Example:
     * board sets 0..4 and 3 boards per set give 5 * 3 = 15.
     */
    public int showtischbelegung() {
        // One-element array so the anonymous listeners can write the result back to this method.
        final int maxbd[] = new int[1];
        // If maxboards is 0, the boards value is used as the boards per set.
        int anzbd = movedaten.maxboards;
        if (movedaten.maxboards == 0) {
            anzbd = movedaten.boards;
        }
        final JDialog tischframe = op.createDialog(this, "Lufttischeingabe");
        tischframe.setModal(true);
        tischframe.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        tischframe.setTitle("Tischbelegung");

        JPanel p = new JPanel();
        JPanel p1 = new JPanel();
        JPanel p2 = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        p.add(p1);

        // tische must not be empty, because the header and the round count both come from the
        // first table.
        Object[] obj0 = (Object[]) tische.elementAt(0);
        Tischdaten tischdat0 = (Tischdaten) obj0[0];
        JLabel tl = new JLabel("Tischreihe " + tischdat0.tischreihe + ": " + tischdat0.tischfarbe);
        tl.setFont(f3);
        p1.add(tl);

        // The field arrays are sized from the first table's round count. No table may have more
        // rounds than the first, or the index j overflows.
        int anzrunden = ((Vector) obj0[1]).size();

        // Field arrays by role: nf1 Nord, nf5 Süd, nf2 Boardsatz, nf4 Boardnr addition, nf3 Ost,
        // nf6 West. The numbering does not follow column order.
        final WholeNumberField nf1[][] = new WholeNumberField[tische.size()][anzrunden];
        final WholeNumberField nf2[][] = new WholeNumberField[tische.size()][anzrunden];
        final WholeNumberField nf3[][] = new WholeNumberField[tische.size()][anzrunden];
        final WholeNumberField nf4[][] = new WholeNumberField[tische.size()][anzrunden];
        final WholeNumberField nf5[][] = new WholeNumberField[tische.size()][anzrunden];
        final WholeNumberField nf6[][] = new WholeNumberField[tische.size()][anzrunden];

        for (int i = 0; i < tische.size(); i++) {
            JPanel p21 = new JPanel();
            p2.add(p21);
            this.setBackground(tischdat0.zettelfarbe);

            GridBagLayout gridb = new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();
            p21.setLayout(gridb);
            Object[] obj = new Object[2];
            obj = (Object[]) tische.elementAt(i);

            Tischdaten tischdat = (Tischdaten) obj[0];
            String tnrstr = "Tisch: " + tischdat.nummer;
            p21.setBackground(tischdat.zettelfarbe);

            // Table number 0 means unnumbered, so the label falls back to the position in tische,
            // starting at 1.
            if (tischdat.nummer == 0) {
                tnrstr = "Tisch: " + (i + 1);
            }
            JLabel rundel = new JLabel("Runde");
            JLabel nordl = new JLabel("Nord");
            JLabel suedl = new JLabel("Süd");
            JLabel boardl = new JLabel("Boardsatz");
            JLabel boardl2 = new JLabel(" + Boardnr ");
            JLabel ostl = new JLabel("Ost");
            JLabel westl = new JLabel("West");

            c.gridx = 0;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(rundel, c);
            p21.add(rundel);
            c.gridx = 1;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(nordl, c);
            p21.add(nordl);
            c.gridx = 2;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(suedl, c);
            p21.add(suedl);
            c.gridx = 3;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(boardl, c);
            p21.add(boardl);
            c.gridx = 4;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(boardl2, c);
            p21.add(boardl2);
            c.gridx = 5;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(ostl, c);
            p21.add(ostl);
            c.gridx = 6;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(westl, c);
            p21.add(westl);

            Vector v = (Vector) obj[1];
            for (int j = 0; j < v.size(); j++) {
                JLabel rdl = new JLabel(j + 1 + "");
                c.gridx = 0;
                c.gridy = j + 1;
                c.gridwidth = 1;
                gridb.setConstraints(rdl, c);
                p21.add(rdl);

                Tischbelegung3 t = (Tischbelegung3) v.elementAt(j);
                nf1[i][j] = new WholeNumberField(t.nord, 5);
                c.gridx = 1;
                c.gridy = j + 1;
                c.gridwidth = 1;
                gridb.setConstraints(nf1[i][j], c);
                p21.add(nf1[i][j]);
                // Board sets are stored 0-based and shown 1-based. The OK handler subtracts the 1
                // again.
                nf2[i][j] = new WholeNumberField(t.boardsatz + 1, 3);
                nf5[i][j] = new WholeNumberField(t.sued, 5);
                c.gridx = 2;
                c.gridy = j + 1;
                c.gridwidth = 1;
                gridb.setConstraints(nf5[i][j], c);
                p21.add(nf5[i][j]);
                c.gridx = 3;
                c.gridy = j + 1;
                c.gridwidth = 1;
                gridb.setConstraints(nf2[i][j], c);
                p21.add(nf2[i][j]);
                nf4[i][j] = new WholeNumberField(t.zusatz, 3);
                c.gridx = 4;
                c.gridy = j + 1;
                c.gridwidth = 1;
                gridb.setConstraints(nf4[i][j], c);
                p21.add(nf4[i][j]);
                nf3[i][j] = new WholeNumberField(t.ost, 5);
                c.gridx = 5;
                c.gridy = j + 1;
                c.gridwidth = 1;
                gridb.setConstraints(nf3[i][j], c);
                p21.add(nf3[i][j]);
                nf6[i][j] = new WholeNumberField(t.west, 5);
                c.gridx = 6;
                c.gridy = j + 1;
                c.gridwidth = 1;
                gridb.setConstraints(nf6[i][j], c);
                p21.add(nf6[i][j]);
            }
            // Wraps the panel's existing border so the table title is added without replacing it.
            p21.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder(tnrstr), p21.getBorder()));
        }
        JDesktopPane dp = parent.desk;
        Dimension desksize = new Dimension();
        desksize = dp.getSize();

        Dimension ds = new Dimension();
        ds = p2.getPreferredSize();

        // Keeps the scroll area 30 pixels inside the desktop. Example: preferred 800x1200 on a
        // 1024x768 desktop gives 800x738.
        ds.width = Math.min(ds.width, desksize.width - 30);
        ds.height = Math.min(ds.height + 30, desksize.height - 30);

        JScrollPane scrollpane = new JScrollPane();
        scrollpane.setViewportView(p2);
        scrollpane.setPreferredSize(ds);
        p.add(scrollpane);

        JPanel bupane = new JPanel();
        p.add(bupane);
        Button b = new Button();
        bupane.add(b.okbutton);
        bupane.add(b.cancelbutton);
        b.okbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // Reset so maxb reflects only the values entered in this dialog.
                maxb = 0;
                for (int i = 0; i < tische.size(); i++) {
                    Object[] obj = (Object[]) tische.elementAt(i);

                    Vector v = (Vector) obj[1];
                    for (int j = 0; j < v.size(); j++) {
                        Tischbelegung3 t = (Tischbelegung3) v.elementAt(j);
                        // Overwrites the Tischbelegung3 objects in tische in place. Nothing is
                        // written back before OK.
                        t.nord = nf1[i][j].getValue();
                        t.sued = nf5[i][j].getValue();
                        t.boardsatz = (nf2[i][j].getValue() - 1);
                        t.ost = nf3[i][j].getValue();
                        t.west = nf6[i][j].getValue();
                        t.zusatz = nf4[i][j].getValue();
                        maxb = Math.max(maxb, t.boardsatz);

                    }
                }

                // Number of board sets is the highest 0-based set plus one.
                maxbd[0] = maxb + 1;
                // Slot 2 of dummy holds the board set count. It is replaced if present and
                // appended if dummy has exactly two entries; otherwise dummy is left unchanged.
                if (movedaten.dummy.size() > 2) {
                    movedaten.dummy.setElementAt(new Integer(maxb + 1), 2);
                } else if (movedaten.dummy.size() == 2) {
                    movedaten.dummy.add(new Integer(maxb + 1));
                }

                tischframe.dispose();

            }
        });
        b.cancelbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                tischframe.dispose();
                // The -1 makes the return value negative so callers can tell a cancel apart.
                maxbd[0] = -1;
            }
        });

        tischframe.setContentPane(p);
        tischframe.pack();
        tischframe.setLocation(25, 30);
        // The dialog is modal, so this call blocks until OK, Cancel or close has set maxbd[0].
        tischframe.setVisible(true);
        return (maxbd[0] * anzbd);
    }

    /**
     * Checks the movement for two faults and shows up to five messages of each kind. Returns true
     * if any fault was found. Kind 1 is a pair seated twice in one round; kind 2 is a pair meeting
     * the same board set twice.
     */
    public boolean testemovement() {
        boolean movementfehler = false;
        Vector boardnummern = new Vector();
        Vector error = new Vector();
        int maxrunden = 0;
        int maxboardnummern = 0;
        for (int j = 0; j < tische.size(); j++) {
            Object[] obj = new Object[2];
            obj = (Object[]) tische.elementAt(j);
            Vector v = (Vector) obj[1];
            maxrunden = v.size();
            for (int i = 0; i < v.size(); i++) {
                Tischbelegung3 t = (Tischbelegung3) v.elementAt(i);

                maxboardnummern = Math.max(maxboardnummern, t.boardsatz);
            }
        }
        // One bucket per board set index, holding the pairs that have already played that set in
        // any round.
        for (int i = 0; i <= maxboardnummern; i++) {
            boardnummern.add(new Vector());
        }
        for (int k = 0; k < maxrunden; k++) {

            //test, ob paare an verschiedenen tischen spielen
            Vector paarnummern = new Vector();
            for (int i = 0; i < tische.size(); i++) {
                Object[] obj = new Object[2];
                obj = (Object[]) tische.elementAt(i);
                Vector v = (Vector) obj[1];
                if (k < v.size()) {
                    Tischbelegung3 t = (Tischbelegung3) v.elementAt(k);
                    // negative Boardsatznummern werden auf einen Index abgebildet
                    int bd = t.boardsatz;
                    if (t.boardsatz < 0) {
                        // Maps -1 to 0, -2 to 1 and -3 to 2. A negative set therefore shares a
                        // bucket with the non-negative set numbered one lower than its absolute
                        // value.
                        bd = t.boardsatz * -1 - 1;
                    }
                    // Rows with any seat set to 0 are skipped entirely and produce neither kind of
                    // error.
                    if (t.nord == 0 || t.ost == 0 || t.sued == 0 || t.west == 0) {
                    } else {
                        if (paarnummern.contains(new Integer(t.nord))) {
                            // Error record layout: [kind, pair number, round 1-based, board set
                            // index, table 1-based].
                            int[] error0 = new int[5];
                            error0[0] = 1;
                            error0[1] = t.nord;
                            error0[2] = k + 1;
                            error0[3] = bd;
                            error0[4] = i + 1;
                            error.add(error0);
                        } else {
                            paarnummern.add(new Integer(t.nord));
                        }
                        // boardnummern is never reset between rounds, so this catches a pair
                        // playing the same set in different rounds.
                        if (((Vector) boardnummern.elementAt(bd)).contains(new Integer(t.nord))) {
                            int[] error0 = new int[5];
                            error0[0] = 2;
                            error0[1] = t.nord;
                            error0[2] = k + 1;
                            error0[3] = bd;
                            error0[4] = i + 1;
                            error.add(error0);
                        } else {
                            ((Vector) boardnummern.elementAt(bd)).add(new Integer(t.nord));
                        }
                        if (paarnummern.contains(new Integer(t.ost))) {
                            int[] error0 = new int[5];
                            error0[0] = 1;
                            error0[1] = t.ost;
                            error0[2] = k + 1;
                            error0[3] = bd;
                            error0[4] = i + 1;
                            error.add(error0);
                        } else {
                            paarnummern.add(new Integer(t.ost));
                        }
                        if (((Vector) boardnummern.elementAt(bd)).contains(new Integer(t.ost))) {
                            int[] error0 = new int[5];
                            error0[0] = 2;
                            error0[1] = t.ost;
                            error0[2] = k + 1;
                            error0[3] = bd;
                            error0[4] = i + 1;
                            error.add(error0);
                        } else {
                            ((Vector) boardnummern.elementAt(bd)).add(new Integer(t.ost));
                        }
                        if (paarnummern.contains(new Integer(t.sued))) {
                            int[] error0 = new int[5];
                            error0[0] = 1;
                            error0[1] = t.sued;
                            error0[2] = k + 1;
                            error0[3] = bd;
                            error0[4] = i + 1;
                            error.add(error0);
                        } else {
                            paarnummern.add(new Integer(t.sued));
                        }
                        if (((Vector) boardnummern.elementAt(bd)).contains(new Integer(t.sued))) {
                            int[] error0 = new int[5];
                            error0[0] = 2;
                            error0[1] = t.sued;
                            error0[2] = k + 1;
                            error0[3] = bd;
                            error0[4] = i + 1;
                            error.add(error0);
                        } else {
                            ((Vector) boardnummern.elementAt(bd)).add(new Integer(t.sued));
                        }
                        if (paarnummern.contains(new Integer(t.west))) {
                            int[] error0 = new int[5];
                            error0[0] = 1;
                            error0[1] = t.west;
                            error0[2] = k + 1;
                            error0[3] = bd;
                            error0[4] = i + 1;
                            error.add(error0);
                        } else {
                            paarnummern.add(new Integer(t.west));
                        }
                        if (((Vector) boardnummern.elementAt(bd)).contains(new Integer(t.west))) {
                            int[] error0 = new int[5];
                            error0[0] = 2;
                            error0[1] = t.west;
                            error0[2] = k + 1;
                            error0[3] = bd;
                            error0[4] = i + 1;
                            error.add(error0);
                        } else {
                            ((Vector) boardnummern.elementAt(bd)).add(new Integer(t.west));
                        }
                    }
                }
            }
        }
        if (error.size() > 0) {
            String errorstring1[] = new String[6];
            String errorstring2[] = new String[6];

            for (int i = 0; i < 6; i++) {
                // Unused slots hold a space rather than an empty string, so every one of the six
                // labels is still created with text.
                errorstring1[i] = " ";
                errorstring2[i] = " ";
            }
            int ecount1 = 0;
            int ecount2 = 0;
            for (int i = 0; i < error.size(); i++) {

                int hi[] = (int[]) error.elementAt(i);
                if (hi[0] == 1) {
                    ecount1++;
                    // Only the first five messages of each kind are listed. The sixth slot becomes
                    // an ellipsis, and any later errors are only counted.
                    if (ecount1 == 6) {
                        errorstring1[5] = "n...";
                    } else if (ecount1 < 6) {
                        errorstring1[ecount1 - 1] = "Paarnr. " + hi[1] + " spielt in Runde " + hi[2] + " an 2 Tischen: " + hi[4] + " ?";
                    }
                }
                if (hi[0] == 2) {
                    ecount2++;
                    if (ecount2 == 6) {
                        errorstring2[5] = "...";
                    } else if (ecount2 < 6) {
                        errorstring2[ecount2 - 1] = "Paarnr. " + hi[1] + " spielt Boardsatz " + hi[3] + " zweimal Runde: " + hi[2] + " ?";
                    }
                }
            }
            JPanel p = new JPanel();
            JPanel p1 = new JPanel();
            p1.setLayout(new BoxLayout(p1, BoxLayout.Y_AXIS));
            JPanel p2 = new JPanel();
            p2.setLayout(new BoxLayout(p2, BoxLayout.Y_AXIS));
            String errorstring = "";
            for (int i = 0; i < 6; i++) {
                p1.add(new JLabel(errorstring1[i]));
            }
            p.add(p1);
            errorstring = "";
            for (int i = 0; i < 6; i++) {
                p2.add(new JLabel(errorstring2[i]));
            }
            p.add(Box.createHorizontalStrut(10));
            p.add(p2);
            JPanel p0 = new JPanel();
            JPanel p3 = new JPanel();
            p0.setLayout(new BoxLayout(p0, BoxLayout.Y_AXIS));
            p3.add(new JLabel("Im Movement sind schwerwiegende Fehler aufgetreten:"));
            p0.add(p3);
            p0.add(p);
            // The dialog is shown only when errors exist. A clean movement returns false without
            // any message.
            JOptionPane.showInternalMessageDialog(this, p0, "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);

        }
        return (error.size() > 0);
    }
}
