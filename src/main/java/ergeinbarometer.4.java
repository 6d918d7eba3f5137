import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

//ergebniseingabe für barometer

class ergeinbarometer extends JInternalFrame {

    PaarTurnierFenster parent;
    /**
     * Set when a contract entry produces a score.
     */
    boolean dirty = false;
    ErgebnisField e[][];
    JComboBox cb[];
    JScrollPane scrollpane;

    int lastan = 0;

    Font f3 = new Font("Arial", Font.PLAIN, 16);
    Font f4 = new Font("Arial", Font.PLAIN, 13);

    /**
     * Background for all four fields of the current entry row; the other rows are white.
     */
    Color hgruen = new Color(210, 255, 210);

    /**
     * Internal frame for entering the weighted scores of one board row. j indexes this row's
     * result fields in e and its combo box in cb; ban holds the board's stored rows and results.
     * It cannot be closed from the title bar, so it only ends through OK, with valid sums or no
     * rows, or through Cancel.
     */
    public class gewichteterScore extends JInternalFrame
    {

        Button bb;
        int aktanteil;

        gewichteterScore(int j, Boardzettelanschrift4 ban)
        {
            super(" Eingabe gewichteter Score", false, /*resizable*/
                    false, /*closable*/
                    false, /*maximizable*/
                    true/*iconifiable*/);

            JPanel p00 = new JPanel();
            p00.setLayout(new BoxLayout(p00, BoxLayout.Y_AXIS));
            JPanel p0 = new JPanel();
            GridBagLayout gb = new GridBagLayout();
            // c is reused for every component and keeps anchor, fill, insets and width from its
            // previous use, so each placement depends on what was set before it.
            GridBagConstraints c = new GridBagConstraints();
            Vector gean = new Vector();
            // four fields per row: f0, kf1, f1, f2
            Vector laste = new Vector();
            p0.setLayout(gb);

            JLabel l000 = new JLabel("Eingabe gewichteter Scores");
            l000.setFont(f3);
            JLabel l001 = new JLabel(" Tischreihe " + ban.tischreihe + " ");
            l001.setBackground(ban.zettelfarbe);
            l001.setFont(f3);
            // JLabel is not opaque by default, so the table row colour only shows with
            // setOpaque(true).
            l001.setOpaque(true);
            l001.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createLineBorder(Color.black),
                    l001.getBorder()));
            JLabel l002 = new JLabel(" PaarNr N/S ");
            JLabel l003 = new JLabel(" PaarNr O/W ");
            JLabel l004 = new JLabel(" \"Tisch\"-Score ");
            l002.setFont(f4);
            l003.setFont(f4);
            l004.setFont(f4);

            // Grid rows: 0 holds the title and table row. Row 1 holds the headings for pair
            // numbers and table score, and row 2 their values. Row 3 holds the weights separator
            // and split checkbox, row 4 the entry column headings. Rows 5 and below hold one
            // weight entry each.
            c.gridx = 0;
            c.gridy = 0;
            c.gridwidth = 2;
            c.insets = new Insets(10, 8, 10, 0);
            gb.setConstraints(l000, c);
            p0.add(l000);
            c.gridx = 4;
            c.gridy = 0;
            c.gridwidth = 2;
            c.insets = new Insets(3, 3, 3, 8);
            c.anchor = GridBagConstraints.EAST;
            gb.setConstraints(l001, c);
            p0.add(l001);
            c.gridx = 0;
            c.gridy = 1;
            c.anchor = GridBagConstraints.CENTER;
            c.gridwidth = 1;
            c.insets = new Insets(0, 0, 0, 0);
            gb.setConstraints(l002, c);
            p0.add(l002);
            c.gridx = 1;
            c.gridy = 1;
            c.gridwidth = 1;
            gb.setConstraints(l003, c);
            p0.add(l003);
            c.gridx = 2;
            c.gridy = 1;
            c.gridwidth = 2;
            gb.setConstraints(l004, c);
            p0.add(l004);

            JLabel l0 = new JLabel("   Score (+/-)   ");
            JLabel l1 = new JLabel(" Gewichtung (%) ");
            JLabel l2 = new JLabel(" Gewichtung O/W (%) ");
            l0.setFont(f4);
            l1.setFont(f4);
            l2.setFont(f4);
            JLabel empty = new JLabel("");
            // The separator label gets a black top line, wrapped in 5 pixels of padding above and
            // below.
            empty.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black),
                    empty.getBorder()));
            empty.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createEmptyBorder(5, 0, 5, 0),
                    empty.getBorder()
            ));
            JLabel neul = new JLabel(" Gewichte ");
            c.gridx = 0;
            c.gridy = 3;
            c.gridwidth = 1;
            gb.setConstraints(neul, c);
            p0.add(neul);

            c.gridx = 1;
            c.gridy = 3;
            c.gridwidth = 3;
            // Horizontal fill stretches the separator over three columns; it is switched off again
            // before the headings in row 4.
            c.fill = GridBagConstraints.HORIZONTAL;
            gb.setConstraints(empty, c);
            p0.add(empty);

            // The checkbox writes ban.anzgewichtet at once, so the choice stays in effect even
            // when the dialog is cancelled. Split mode (2) shows a separate O/W weight column, and
            // unsplit mode (1) hides it.
            JCheckBox cb1 = new JCheckBox("Gewichtung \"splitten\"", ban.anzgewichtet == 2);
            cb1.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    JCheckBox cb = (JCheckBox) e.getSource();
                    if (cb.isSelected())
                    {
                        ban.anzgewichtet = 2;
                        l2.setVisible(true);
                        l1.setText(" Gewichtung N/S (%) ");
                        // The row count comes from gean, which relies on laste holding exactly
                        // four components per gean row. Slot i*4+3 is the O/W weight field f2.
                        for (int i = 0; i < gean.size(); i++)
                        {
                            ((JComponent) laste.elementAt(i * 4 + 3)).setVisible(true);
                        }
                        // Only showing the column repacks the frame; hiding it keeps the current
                        // size.
                        pack();
                        revalidate();
                    } else
                    {
                        ban.anzgewichtet = 1;
                        l2.setVisible(false);
                        for (int i = 0; i < gean.size(); i++)
                        {
                            ((JComponent) laste.elementAt(i * 4 + 3)).setVisible(false);
                        }
                        l1.setText(" Gewichtung (%) ");
                    }
                }
            });
            c.gridx = 4;
            c.gridy = 3;
            c.gridwidth = 2;
            c.insets = new Insets(10, 0, 10, 0);
            gb.setConstraints(cb1, c);
            p0.add(cb1);

            c.gridx = 1;
            c.gridy = 4;
            c.gridwidth = 1;
            c.fill = GridBagConstraints.NONE;
            c.insets = new Insets(10, 0, 10, 0);
            gb.setConstraints(l1, c);
            p0.add(l1);
            c.gridx = 2;
            c.gridy = 4;
            c.gridwidth = 2;
            gb.setConstraints(l0, c);
            p0.add(l0);
            c.gridx = 4;
            c.gridy = 4;
            c.gridwidth = 1;
            gb.setConstraints(l2, c);
            p0.add(l2);
            l2.setVisible(ban.anzgewichtet == 2);

            for (int i = 0; i < ban.erg0.size(); i++)
            {
                // Each stored row is copied into a new six-entry array, so edits stay in gean and
                // reach ban.erg0 only on OK. Layout: [0] weight N/S in percent, [1] score, [2]
                // weight O/W in percent, [3] and [4] integers, [5] contract text.
                Object[] obn = new Object[6];
                Object[] ob = (Object[]) ban.erg0.elementAt(i);
                obn[0] = ob[0];
                obn[1] = ob[1];
                obn[2] = ob[2];
                obn[3] = new Integer(-1);
                obn[4] = new Integer(-1);
                obn[5] = "";
                // [3] and [4] are taken over only from rows with more than four entries, and [5]
                // only from rows with more than five. Otherwise they stay -1, -1 and empty.
                if (ob.length > 4)
                {
                    obn[3] = ob[3];
                    obn[4] = ob[4];
                }
                if (ob.length > 5)
                {
                    obn[5] = ob[5];
                }
                gean.add(obn);
            }
            // The last row starts out as the current, highlighted row. With no stored rows this is
            // -1.
            aktanteil = gean.size() - 1;
            JLabel pf1 = new JLabel(ban.nord + "", JLabel.RIGHT);
            JLabel pf2 = new JLabel(ban.ost + "", JLabel.RIGHT);
            c.anchor = GridBagConstraints.CENTER;
            c.insets = new Insets(0, 0, 0, 0);
            c.gridx = 0;
            c.gridy = 2;
            gb.setConstraints(pf1, c);
            p0.add(pf1);
            c.gridx = 1;
            c.gridy = 2;
            gb.setConstraints(pf2, c);
            p0.add(pf2);
            JLabel pf3 = new JLabel(ban.erg1 + "", JLabel.RIGHT);
            if (ban.erg1 != ban.erg1) {
                pf3.setText(ban.erg1 + "/" + ban.erg2);
            }
            // An erg1 of -1 means no table score and is shown as a dash.
            if (ban.erg1 == -1) {
                pf3.setText("-");
            }
            c.anchor = GridBagConstraints.CENTER;
            c.gridx = 2;
            c.gridy = 2;
            c.gridwidth = 2;
            gb.setConstraints(pf3, c);
            p0.add(pf3);
            JLabel empty2 = new JLabel("    ");
            c.gridx = 5;
            c.gridy = 2;
            c.gridwidth = 1;
            gb.setConstraints(empty2, c);
            p0.add(empty2);

            for (int i = 0; i < gean.size(); i++)
            {
                Object ergo[] = (Object[]) gean.elementAt(i);
                WholeNumberField f0 = new WholeNumberField((Integer) ergo[0], 5);
                WholeNumberField f2 = new WholeNumberField((Integer) ergo[2], 5);
                WholeNumberField f1 = new WholeNumberField((Integer) ergo[1], 7);
                KontraktField kf1 = new KontraktField((String) ergo[5], 7, parent);
                laste.add(f0);
                laste.add(kf1);
                laste.add(f1);
                laste.add(f2);

                kf1.geteintext((String) ergo[5]);

                kf1.addFocusListener(new FocusAdapter()
                {
                    @Override
                    public void focusGained(FocusEvent key)
                    {

                        // While focused, the field shows the entry text eintext; on leaving it
                        // shows austext.
                        kf1.setText(kf1.eintext);

                        Component com = null;
                        // Before this row is highlighted, the previous current row is painted
                        // white again. Only this handler also checks that the old row still exists
                        // in laste.
                        if (aktanteil >= 0 && (4 * aktanteil + 3) < laste.size()) {
                            com = (Component) laste.elementAt(aktanteil * 4);
                            com.setBackground(Color.white);
                            com = (Component) laste.elementAt(aktanteil * 4 + 1);
                            com.setBackground(Color.white);
                            com = (Component) laste.elementAt(aktanteil * 4 + 2);
                            com.setBackground(Color.white);
                            com = (Component) laste.elementAt(aktanteil * 4 + 3);
                            com.setBackground(Color.white);
                        }

                        // The row is looked up from f0's current position, not fixed when the
                        // listener is made, because deleting a row shifts every later row down by
                        // four slots in laste.
                        aktanteil = laste.indexOf(f0) / 4;

                        System.out.println("GET FOCUS ANzFelder " + laste.size() + " aktuell" + aktanteil);

                        com = (Component) laste.elementAt(aktanteil * 4);
                        com.setBackground(hgruen);
                        com = (Component) laste.elementAt(aktanteil * 4 + 1);
                        com.setBackground(hgruen);
                        com = (Component) laste.elementAt(aktanteil * 4 + 2);
                        com.setBackground(hgruen);
                        com = (Component) laste.elementAt(aktanteil * 4 + 3);
                        com.setBackground(hgruen);
                    }

                    @Override
                    public void focusLost(FocusEvent key)
                    {

                        // The contract is evaluated against the choice currently selected in
                        // cb[j]. A negative ha[0] stores the shown text as the row's contract. A
                        // value of -1 also takes ha[2] as the score, writes it to f1 and marks the
                        // frame dirty.
                        int[] ha = kf1.getValue(cb[j].getSelectedIndex());

                        if (ha[0] < 0)
                        {
                            ergo[5] = kf1.austext;
                        }
                        if (ha[0] == -1)
                        {
                            dirty = true;
                            ergo[1] = new Integer(ha[2]);
                            f1.setValue(ha[2]);
                        }

                        kf1.setText(kf1.austext);
                    }
                });
                f0.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent fe)
                    {
                        Component com = null;
                        if (aktanteil >= 0)
                        {
                            com = (Component) laste.elementAt(aktanteil * 4);
                            com.setBackground(Color.white);
                            com = (Component) laste.elementAt(aktanteil * 4 + 1);
                            com.setBackground(Color.white);
                            com = (Component) laste.elementAt(aktanteil * 4 + 2);
                            com.setBackground(Color.white);
                            com = (Component) laste.elementAt(aktanteil * 4 + 3);
                            com.setBackground(Color.white);

                        }
                        aktanteil = laste.indexOf(f0) / 4;
                        com = (Component) laste.elementAt(aktanteil * 4);
                        com.setBackground(hgruen);
                        com = (Component) laste.elementAt(aktanteil * 4 + 1);
                        com.setBackground(hgruen);
                        com = (Component) laste.elementAt(aktanteil * 4 + 2);
                        com.setBackground(hgruen);
                        com = (Component) laste.elementAt(aktanteil * 4 + 3);
                        com.setBackground(hgruen);

                    }

                    @Override
                    public void focusLost(FocusEvent fe) {
                        // Each field writes its value into the row array only when it loses focus.
                        WholeNumberField ef = (WholeNumberField) fe.getSource();
                        int ri = ef.getValue();
                        ergo[0] = new Integer(ri);
                        // Without split weights, the O/W weight mirrors the N/S weight in both the
                        // row and the hidden f2. This way the sum check at OK sees the same total
                        // for both columns.
                        if (ban.anzgewichtet != 2) {
                            ergo[2] = new Integer(ri);
                            f2.setValue(ri);
                        }
                    }
                });
                f1.addFocusListener(new FocusAdapter()
                {
                    @Override
                    public void focusGained(FocusEvent fe)
                    {
                        Component com = null;
                        if (aktanteil >= 0)
                        {
                            com = (Component) laste.elementAt(aktanteil * 4);
                            com.setBackground(Color.white);
                            com = (Component) laste.elementAt(aktanteil * 4 + 1);
                            com.setBackground(Color.white);
                            com = (Component) laste.elementAt(aktanteil * 4 + 2);
                            com.setBackground(Color.white);
                            com = (Component) laste.elementAt(aktanteil * 4 + 3);
                            com.setBackground(Color.white);

                        }
                        aktanteil = laste.indexOf(f0) / 4;
                        com = (Component) laste.elementAt(aktanteil * 4);
                        com.setBackground(hgruen);
                        com = (Component) laste.elementAt(aktanteil * 4 + 1);
                        com.setBackground(hgruen);
                        com = (Component) laste.elementAt(aktanteil * 4 + 2);
                        com.setBackground(hgruen);
                        com = (Component) laste.elementAt(aktanteil * 4 + 3);
                        com.setBackground(hgruen);

                    }

                    @Override
                    public void focusLost(FocusEvent fe)
                    {
                        WholeNumberField ef = (WholeNumberField) fe.getSource();
                        int ri = ef.getValue();
                        ergo[1] = new Integer(ri);
                    }
                });
                f2.addFocusListener(new FocusAdapter()
                {
                    @Override
                    public void focusGained(FocusEvent fe)
                    {
                        Component com = null;
                        if (aktanteil >= 0)
                        {
                            com = (Component) laste.elementAt(aktanteil * 4);
                            com.setBackground(Color.white);
                            com = (Component) laste.elementAt(aktanteil * 4 + 1);
                            com.setBackground(Color.white);
                            com = (Component) laste.elementAt(aktanteil * 4 + 2);
                            com.setBackground(Color.white);
                            com = (Component) laste.elementAt(aktanteil * 4 + 3);
                            com.setBackground(Color.white);

                        }
                        aktanteil = laste.indexOf(f0) / 4;
                        com = (Component) laste.elementAt(aktanteil * 4);
                        com.setBackground(hgruen);
                        com = (Component) laste.elementAt(aktanteil * 4 + 1);
                        com.setBackground(hgruen);
                        com = (Component) laste.elementAt(aktanteil * 4 + 2);
                        com.setBackground(hgruen);
                        com = (Component) laste.elementAt(aktanteil * 4 + 3);
                        com.setBackground(hgruen);

                    }

                    @Override
                    public void focusLost(FocusEvent fe)
                    {
                        WholeNumberField ef = (WholeNumberField) fe.getSource();
                        int ri = ef.getValue();
                        ergo[2] = new Integer(ri);
                    }
                });

                c.gridx = 1;
                c.gridy = 5 + i;
                c.gridwidth = 1;
                gb.setConstraints(f0, c);
                p0.add(f0);
                c.gridx = 2;
                c.gridy = 5 + i;
                c.gridwidth = 1;
                gb.setConstraints(kf1, c);
                p0.add(kf1);
                c.gridx = 3;
                c.gridy = 5 + i;
                c.gridwidth = 2;
                gb.setConstraints(f1, c);
                p0.add(f1);
                c.gridx = 5;
                c.gridy = 5 + i;
                c.gridwidth = 1;
                gb.setConstraints(f2, c);
                p0.add(f2);
                // Only the O/W weight field is hidden when weights are not split; its value still
                // follows f0.
                f2.setVisible(ban.anzgewichtet == 2);

            }

            JPanel p1 = new JPanel();
            bb = new Button();
            p1.add(bb.neubutton);
            p1.add(bb.killbutton);
            p1.add(bb.okbutton);
            p1.add(bb.cancelbutton);
            p00.add(p0);
            p00.add(p1);

            bb.cancelbutton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent ae) {
                    // Cancel drops the edited copy in gean and leaves ban.erg0 as it was. Focus
                    // returns to the first result field of row j, and lastan remembers that row.
                    gewichteterScore.this.setVisible(false);
                    gewichteterScore.this.dispose();
                    e[j][0].requestFocus();
                    lastan = j;
                }
            });
            bb.killbutton.addActionListener(new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    Component com = null;
                    if (aktanteil >= 0)
                    {
                        com = (Component) laste.elementAt(aktanteil * 4);
                        p0.remove(com);
                        laste.remove(com);
                        // Each remove shifts the next field of the same row into slot aktanteil*4,
                        // so the same index is read four times to take out f0, kf1, f1 and f2 in
                        // turn.
                        com = (Component) laste.elementAt(aktanteil * 4);
                        p0.remove(com);
                        laste.remove(com);
                        com = (Component) laste.elementAt(aktanteil * 4);
                        p0.remove(com);
                        laste.remove(com);
                        com = (Component) laste.elementAt(aktanteil * 4);
                        p0.remove(com);
                        laste.remove(com);
                        Object obcom = gean.elementAt(aktanteil);
                        gean.remove(obcom);
                    }
                    // After a delete the highlight moves to the row above. When the first row was
                    // removed it wraps to the last row. With no rows left, aktanteil becomes -1,
                    // which the focus handlers and the delete itself check.
                    if (aktanteil > 0)
                    {
                        aktanteil--;
                    } else
                    {
                        aktanteil = gean.size() - 1;
                    }
                    if (aktanteil >= 0)
                    {
                        ((Component) laste.elementAt(aktanteil * 4 + 1)).requestFocus();
                    }
                    // Repack so the frame shrinks to the remaining rows.
                    pack();
                    revalidate();
                }
            });
            bb.okbutton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent ae) {
                    int summens = 0;
                    int summeow = 0;
                    for (int i = 0; i < gean.size(); i++) {
                        Object ob[] = (Object[]) gean.elementAt(i);

                        summens = summens + ((Integer) ob[0]).intValue();
                        summeow = summeow + ((Integer) ob[2]).intValue();
                    }
                    // No rows left means the weighted entry is dropped. The board goes back to a
                    // plain result: eingabeflag gets bit 1 when erg1 is set and bit 2 when erg2 is
                    // set, with -1 counting as not set. Both result fields return to mode 0. The
                    // weight sums are then 0, so the branch below is skipped.
                    if (laste.size() == 0) {
                        ban.eingabeflag = 0;
                        if (ban.erg1 != -1) {
                            ban.eingabeflag = ban.eingabeflag | 1;
                        }
                        if (ban.erg2 != -1) {
                            ban.eingabeflag = ban.eingabeflag | 2;
                        }
                        ban.anzgewichtet = 0;
                        ban.gewichtet = false;
                        ban.erg0.clear();
                        gewichteterScore.this.setVisible(false);
                        gewichteterScore.this.dispose();
                        // Restore the right alignment, mode 0 and larger font that the weighted
                        // display replaces.
                        e[j][1].setHorizontalAlignment(JTextField.RIGHT);
                        e[j][0].ergmodus = 0;
                        e[j][1].ergmodus = 0;
                        e[j][1].setValue(ban.erg1);
                        e[j][0].setValue(ban.erg2);
                        e[j][0].setFont(f3);
                        e[j][1].setFont(f3);
                        // setSelected can throw PropertyVetoException, so bringing this frame back
                        // to front and focus is wrapped.
                        try
                        {
                            ergeinbarometer.this.moveToFront();
                            ergeinbarometer.this.setSelected(true);
                            scrollpane.requestFocus();
                            e[j][0].requestFocusInWindow();
                        } catch (Exception ee) {
                            System.out.println("EERRO:" + ee.getMessage());
                        }

                    }
                    // Both weight columns must add up to exactly 100. With any other total, OK
                    // does nothing and the dialog stays open. For example, rows weighted 60 and 40
                    // pass, but 60 and 30 do not.
                    if (summens == 100 && summeow == 100) {
                        ban.erg0.clear();

                        // sorted by score, highest first
                        for (int i = 0; i < gean.size(); i++) {
                            Object ob[] = (Object[]) gean.elementAt(i);
                            int hint = 0;
                            int baindex = ban.erg0.size();

                            if (baindex == 0) {
                                ban.erg0.add(ob);
                            } else {
                                boolean notein = true;
                                for (int j1 = 0; j1 < baindex; j1++) {
                                    Object ob2[] = (Object[]) ban.erg0.elementAt(j1);
                                    // The strict comparison keeps rows with equal scores in entry
                                    // order, since a row only goes in front of a strictly lower
                                    // score. For example, scores 50, 120, 50 are stored as 120,
                                    // 50, 50, with the first 50 ahead.
                                    if (((Integer) ob[1]).intValue() > ((Integer) ob2[1]).intValue()) {
                                        ban.erg0.insertElementAt(ob, j1);
                                        notein = false;
                                        // Setting j1 past baindex ends the scan after the first
                                        // insertion, so each row is inserted only once.
                                        j1 = baindex + 1;
                                    }
                                }
                                if (notein) {
                                    ban.erg0.add(ob);
                                }
                            }
                        }
                        // eingabeflag 3 sets both result bits and gewichtet marks the board as
                        // weighted.
                        ban.eingabeflag = 3;
                        ban.gewichtet = true;
                        gewichteterScore.this.setVisible(false);
                        gewichteterScore.this.dispose();
                        if (ban.erg0.size() > 0) {
                            // In weighted mode the two result fields use modes 24 and 25, with the
                            // smaller font and e[j][1] left-aligned.
                            e[j][1].setHorizontalAlignment(JTextField.LEFT);
                            e[j][0].ergmodus = 24;
                            e[j][0].setValue(ban.erg1);
                            e[j][1].ergmodus = 25;
                            e[j][1].setValue(ban.erg2);
                            e[j][0].setFont(f4);
                            e[j][1].setFont(f4);
                        }
                        try {
                            ergeinbarometer.this.moveToFront();
                            ergeinbarometer.this.setSelected(true);
                            scrollpane.requestFocus();
                        } catch (Exception e) {
                        }
                    }
                }
            });
            bb.neubutton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    int summens = 0;
                    int summeow = 0;
                    for (int i = 0; i < gean.size(); i++) {
                        Object ob[] = (Object[]) gean.elementAt(i);

                        summens = summens + ((Integer) ob[0]).intValue();
                        summeow = summeow + ((Integer) ob[2]).intValue();
                    }
                    Object ob[] = new Object[6];
                    // A new row starts with what is left of 100 in each weight column. For
                    // example, existing weights 60 and 25 give 15. The score starts at -1 with the
                    // field shown blank, and the contract starts empty.
                    ob[0] = new Integer(100 - summens);
                    ob[1] = new Integer(-1);
                    ob[2] = new Integer(100 - summeow);
                    ob[3] = new Integer(-1);
                    ob[4] = new Integer(-1);
                    ob[5] = "";
                    gean.add(ob);

                    WholeNumberField f0 = new WholeNumberField((Integer) ob[0], 5);
                    WholeNumberField f2 = new WholeNumberField((Integer) ob[2], 5);
                    WholeNumberField f1 = new WholeNumberField((Integer) ob[1], 7);
                    KontraktField kf1 = new KontraktField("", 7, parent);
                    f1.setText("");
                    laste.add(f0);
                    laste.add(kf1);
                    laste.add(f1);
                    laste.add(f2);

                    kf1.geteintext((String) ob[5]);

                    kf1.addFocusListener(new FocusAdapter() {

                        @Override
                        public void focusGained(FocusEvent key) {

                            kf1.setText(kf1.eintext);

                            Component com = null;
                            if (aktanteil >= 0) {
                                com = (Component) laste.elementAt(aktanteil * 4);
                                com.setBackground(Color.white);
                                com = (Component) laste.elementAt(aktanteil * 4 + 1);
                                com.setBackground(Color.white);
                                com = (Component) laste.elementAt(aktanteil * 4 + 2);
                                com.setBackground(Color.white);
                                com = (Component) laste.elementAt(aktanteil * 4 + 3);
                                com.setBackground(Color.white);
                            }

                            aktanteil = laste.indexOf(f0) / 4;
                            com = (Component) laste.elementAt(aktanteil * 4);
                            com.setBackground(hgruen);
                            com = (Component) laste.elementAt(aktanteil * 4 + 1);
                            com.setBackground(hgruen);
                            com = (Component) laste.elementAt(aktanteil * 4 + 2);
                            com.setBackground(hgruen);
                            com = (Component) laste.elementAt(aktanteil * 4 + 3);
                            com.setBackground(hgruen);

                        }

                        @Override
                        public void focusLost(FocusEvent key) {

                            int[] ha = kf1.getValue(cb[j].getSelectedIndex());

                            if (ha[0] < 0) {
                                ob[5] = kf1.austext;
                            }
                            if (ha[0] == -1) {
                                dirty = true;
                                ob[1] = new Integer(ha[2]);
                                f1.setValue(ha[2]);
                            }

                            kf1.setText(kf1.austext);
                        }
                    });
                    f0.addFocusListener(new FocusAdapter() {

                        @Override
                        public void focusGained(FocusEvent key) {
                            Component com = null;
                            if (aktanteil >= 0) {
                                com = (Component) laste.elementAt(aktanteil * 4);
                                com.setBackground(Color.white);
                                com = (Component) laste.elementAt(aktanteil * 4 + 1);
                                com.setBackground(Color.white);
                                com = (Component) laste.elementAt(aktanteil * 4 + 2);
                                com.setBackground(Color.white);
                                com = (Component) laste.elementAt(aktanteil * 4 + 3);
                                com.setBackground(Color.white);

                            }
                            aktanteil = laste.indexOf(f0) / 4;
                            com = (Component) laste.elementAt(aktanteil * 4);
                            com.setBackground(hgruen);
                            com = (Component) laste.elementAt(aktanteil * 4 + 1);
                            com.setBackground(hgruen);
                            com = (Component) laste.elementAt(aktanteil * 4 + 2);
                            com.setBackground(hgruen);
                            com = (Component) laste.elementAt(aktanteil * 4 + 3);
                            com.setBackground(hgruen);
                        }

                        @Override
                        public void focusLost(FocusEvent fe) {
                            WholeNumberField ef = (WholeNumberField) fe.getSource();
                            int ri = ef.getValue();
                            ob[0] = new Integer(ri);
                            if (ban.anzgewichtet != 2) {
                                ob[2] = new Integer(ri);
                                f2.setValue(ri);
                            }
                        }
                    });
                    f1.addFocusListener(new FocusAdapter() {

                        @Override
                        public void focusGained(FocusEvent key) {
                            Component com = null;
                            if (aktanteil >= 0) {
                                com = (Component) laste.elementAt(aktanteil * 4);
                                com.setBackground(Color.white);
                                com = (Component) laste.elementAt(aktanteil * 4 + 1);
                                com.setBackground(Color.white);
                                com = (Component) laste.elementAt(aktanteil * 4 + 2);
                                com.setBackground(Color.white);
                                com = (Component) laste.elementAt(aktanteil * 4 + 3);
                                com.setBackground(Color.white);

                            }
                            aktanteil = laste.indexOf(f0) / 4;
                            com = (Component) laste.elementAt(aktanteil * 4);
                            com.setBackground(hgruen);
                            com = (Component) laste.elementAt(aktanteil * 4 + 1);
                            com.setBackground(hgruen);
                            com = (Component) laste.elementAt(aktanteil * 4 + 2);
                            com.setBackground(hgruen);
                            com = (Component) laste.elementAt(aktanteil * 4 + 3);
                            com.setBackground(hgruen);

                        }

                        @Override
                        public void focusLost(FocusEvent fe) {
                            WholeNumberField ef = (WholeNumberField) fe.getSource();
                            int ri = ef.getValue();
                            ob[1] = new Integer(ri);
                        }
                    });
                    f2.addFocusListener(new FocusAdapter() {

                        @Override
                        public void focusGained(FocusEvent key) {
                            Component com = null;
                            if (aktanteil >= 0) {
                                com = (Component) laste.elementAt(aktanteil * 4);
                                com.setBackground(Color.white);
                                com = (Component) laste.elementAt(aktanteil * 4 + 1);
                                com.setBackground(Color.white);
                                com = (Component) laste.elementAt(aktanteil * 4 + 2);
                                com.setBackground(Color.white);
                                com = (Component) laste.elementAt(aktanteil * 4 + 3);
                                com.setBackground(Color.white);

                            }
                            aktanteil = laste.indexOf(f0) / 4;
                            com = (Component) laste.elementAt(aktanteil * 4);
                            com.setBackground(hgruen);
                            com = (Component) laste.elementAt(aktanteil * 4 + 1);
                            com.setBackground(hgruen);
                            com = (Component) laste.elementAt(aktanteil * 4 + 2);
                            com.setBackground(hgruen);
                            com = (Component) laste.elementAt(aktanteil * 4 + 3);
                            com.setBackground(hgruen);

                        }

                        @Override
                        public void focusLost(FocusEvent fe) {
                            WholeNumberField ef = (WholeNumberField) fe.getSource();
                            int ri = ef.getValue();
                            ob[2] = new Integer(ri);
                        }
                    });

                    // The shared constraints still hold values from building the form, so anchor,
                    // width and fill are reset before placing the new row.
                    c.anchor = GridBagConstraints.CENTER;
                    c.gridwidth = 1;
                    c.fill = GridBagConstraints.NONE;
                    c.gridx = 1;
                    // New rows go below the header rows 0 to 4, at grid row 5 plus the new row's
                    // index.
                    c.gridy = 5 + gean.size() - 1;
                    gb.setConstraints(f0, c);
                    p0.add(f0);
                    c.gridx = 2;
                    c.gridy = 5 + gean.size() - 1;
                    gb.setConstraints(kf1, c);
                    p0.add(kf1);
                    c.gridx = 3;
                    c.gridy = 5 + gean.size() - 1;
                    c.gridwidth = 2;
                    gb.setConstraints(f1, c);
                    p0.add(f1);
                    c.gridx = 5;
                    c.gridy = 5 + gean.size() - 1;
                    c.gridwidth = 1;
                    gb.setConstraints(f2, c);
                    p0.add(f2);
                    f2.setVisible(ban.anzgewichtet == 2);
                    // Focus goes to the contract field, whose focus handler makes the new row
                    // current and highlights it.
                    kf1.requestFocus();
                    pack();
                    revalidate();
                }
            });

            // The initial highlight marks the last row, matching aktanteil as set above.
            if (aktanteil >= 0) {
                Component com = (Component) laste.elementAt(aktanteil * 4);
                com.setBackground(hgruen);
                com = (Component) laste.elementAt(aktanteil * 4 + 1);
                com.setBackground(hgruen);
                com = (Component) laste.elementAt(aktanteil * 4 + 2);
                com.setBackground(hgruen);
                com = (Component) laste.elementAt(aktanteil * 4 + 3);
                com.setBackground(hgruen);

            }
            setContentPane(p00);
        }
    }
}
