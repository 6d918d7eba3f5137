import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 *  Fenster fuer die Eingabe des Team Movements
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
class TeamMovementeingabe extends JInternalFrame {
    TeamTurnierFenster parent;
    Vector howdaten;
    boolean howload = true;
    int aktDurchgang;
    KlasseNeu3 klasse;
    Vector teamnamen;
    // These are the numbers of teams taken out of the ranking.
    Vector<Integer> freiwillig;
    // These are the numbers of teams added during the tournament. Their points are entered by
    // hand.
    Vector<Integer> zusaetzlich;
    int aktKlasse;

    /** Erzeuge neues Fenster */
    public void getzusaetzlich(final JDialog dia) {
        final JPanel mainPanel = new JPanel();
        TableModel dataModel = new AbstractTableModel() {
            public int getColumnCount() {
                return 3;
            }

            public int getRowCount() {
                return zusaetzlich.size();
            }

            public String getColumnName(int col) {
                String retstr = "";
                if (col == 0)
                    retstr = "Teamnummer";
                if (col == 1)
                    retstr = "Teamname";
                if (col == 2)
                    retstr = "zugewiesene Siegpunkte";
                return retstr;
            }

            public boolean isCellEditable(int row, int col) {
                // Only the team number column is read-only. Name and points are editable.
                if (col > 0)
                    return true;
                else
                    return false;
            }

            public Class getColumnClass(int c) {
                // The column type comes from the value in row 0, so column 2 reports Float. This
                // is why setValueAt can cast the edited value to Float.
                return getValueAt(0, c).getClass();
            }

            public void setValueAt(Object value, int row, int col) {
                int tn = zusaetzlich.elementAt(row).intValue();
                if (col == 1) {
                    // The team number selects a block and a slot within it: with block 10, team 23
                    // is slot 3 of block 2. The same split is used wherever a team is looked up by
                    // number.
                    TeamListeNeu3 tl = (TeamListeNeu3)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(tn / klasse.block)).elementAt(tn % klasse.block);
                    tl.teamname = (String)value;
                }
                if (col == 2) {
                    TeamListeNeu3 tl = (TeamListeNeu3)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(tn / klasse.block)).elementAt(tn % klasse.block);
                    Object[] ob = (Object[])tl.platz.elementAt(0);
                    // Points are stored as tenths in an int, and the cast drops the rest: 2.57 is
                    // stored as 25. The same value goes into platz[0][7] and into slots 19, 5 and
                    // 2 of the current round's imps entry.
                    int reti = (int)((Float)value * 10);
                    ob[7] = new Integer(reti);
                    ((Object[])tl.imps.elementAt(aktDurchgang - 1))[19] = new Integer(reti);
                    ((Object[])tl.imps.elementAt(aktDurchgang - 1))[5] = new Integer(reti);
                    ((Object[])tl.imps.elementAt(aktDurchgang - 1))[2] = new Integer(reti);
                }
            }

            public Object getValueAt(int row, int col) {
                int tn = zusaetzlich.elementAt(row).intValue();
                if (col == 0)
                    return new Integer(tn);
                if (col == 1) {
                    TeamListeNeu3 tl = (TeamListeNeu3)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(tn / klasse.block)).elementAt(tn % klasse.block);
                    String retstr = tl.teamname;
                    if (retstr.equals("")) {
                        if ((tl.npc).length() > 0)
                            retstr = "Team " + tl.npc;
                        else
                            retstr = "Team " + tl.spielername[0];
                    }
                    return retstr;
                }
                if (col == 2) {
                    TeamListeNeu3 tl = (TeamListeNeu3)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(tn / klasse.block)).elementAt(tn % klasse.block);
                    Object[] ob = (Object[])tl.platz.elementAt(0);
                    // Older platz[0] arrays can be shorter than 10 slots. They are padded with
                    // zeros, keeping the existing entries, and put back into the Vector so ob[7]
                    // can be read and later written.
                    if (ob.length < 10) {
                        Object[] ob2 = new Object[10];
                        for (int k1 = 0;k1 < 10; k1++)
                            ob2[k1] = new Integer(0);
                        for (int k1 = 0;k1 < ob.length; k1++)
                            ob2[k1] = ob[k1];
                        tl.platz.setElementAt(ob2, 0);
                        ob = ob2;
                    }
                    // This reverses the tenths storage, so a stored 25 is shown as 2.5.
                    return new Float(((Integer)ob[7]).intValue()/10f);
                }
                return "";
            }
        };
        final JTable table = new JTable(dataModel);
        JScrollPane scrollpane = new JScrollPane(table);
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.add(scrollpane);
        JPanel buttonpane = new JPanel();
        Button buttons = new Button();
        buttonpane.add(buttons.neubutton);
        buttonpane.add(buttons.killbutton);
        buttonpane.add(buttons.okbutton);
        buttons.neubutton.setToolTipText("Neues Team hinzufügen");
        buttons.killbutton.setToolTipText("Selektiertes Team wieder entfernen");
        buttons.okbutton.setToolTipText("Eingabefenster schließen");
        mainPanel.add(buttonpane);
        buttons.neubutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Vector hv = (Vector)((Vector)klasse.namen.elementAt(0)).lastElement();
                TeamListeNeu3 tl = (TeamListeNeu3)hv.lastElement();
                TeamListeNeu3 tln = new TeamListeNeu3();
                // The new number follows the last team in the last block, taken as an absolute
                // value, so a last number of -7 gives 8.
                tln.teamnummer = Math.abs(tl.teamnummer) + 1;
                // Each of platz, imps and next gets one entry for every round from 0 to
                // aktDurchgang.
                for (int k = tln.platz.size();k < aktDurchgang + 1; k++) {
                    Object[] ob = new Object[10];
                    for (int k1 = 0;k1 < 10; k1++)
                        ob[k1] = new Integer(0);
                    tln.platz.add(ob);
                }
                for (int k = tln.imps.size();k < aktDurchgang + 1; k++) {
                    Object[] ob = new Object[27];
                    for (int k1 = 0;k1 < 26; k1++)
                        ob[k1] = new Integer(0);
                    // Slot 26 is set to parent.aktKlasse only in the entry for the current round;
                    // earlier rounds get 0.
                    if (k < aktDurchgang)
                        ob[26] = new Integer(0);
                    else
                    ob[26] = new Integer(parent.aktKlasse);
                    tln.imps.add(ob);
                }
                for (int k = tln.next.size();k < aktDurchgang + 1; k++) {
                    Object[] ob = new Object[3];
                    for (int k1 = 0;k1 < 3; k1++)
                        ob[k1] = new Integer(0);
                    tln.next.add(ob);
                }
                for (int k = 0;k < tln.platz.size(); k++) {
                    Object[] ob = (Object[])tln.platz.elementAt(k);
                    if (ob.length < 10) {
                        Object[] ob2 = new Object[10];
                        for (int k1 = 0;k1 < 10; k1++)
                            ob2[k1] = new Integer(0);
                        for (int k1 = 0;k1 < ob.length; k1++)
                            ob2[k1] = ob[k1];
                        tln.platz.setElementAt(ob2, 0);
                    }
                }
                Object[] ob = (Object[])tln.platz.elementAt(0);
                // Slot 6 of platz[0] records the round in which the team was added.
                ob[6] = new Integer(aktDurchgang);
                // Empty placeholder teams fill the block so the new team ends up at index
                // teamnummer % block. With block 10, teamnummer 23 and a block size of 1,
                // placeholders go to slots 1 and 2 and the team goes to slot 3.
                for (int i = hv.size(); i < (tln.teamnummer) % klasse.block ; i++) {
                    hv.add(new TeamListeNeu3());
                }
                hv.add(tln);
                zusaetzlich.add(new Integer(tln.teamnummer));
                table.revalidate();
            }
        });
        buttons.killbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int hi = table.getSelectedRow();
                if (hi >= 0) {
                    // This only removes the row from zusaetzlich. The team entry stays in
                    // klasse.namen.
                    zusaetzlich.removeElementAt(hi);
                    table.revalidate();
                }
            }
        });
        // The dialog is owned by dia and is not modal.
        final JDialog ifr = new JDialog(dia, false);
        buttons.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (int i = 0; i < zusaetzlich.size(); i++) {
                    int tn = zusaetzlich.elementAt(i).intValue();
                    TeamListeNeu3 tl = (TeamListeNeu3)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(tn / klasse.block)).elementAt(tn % klasse.block);
                    // The platz list is padded so that an entry exists for every round up to
                    // aktDurchgang.
                    for (int k = tl.platz.size();k < aktDurchgang + 1; k++) {
                        Object[] ob = new Object[5];
                        for (int k1 = 0;k1 < 5; k1++)
                            ob[k1] = new Integer(0);
                        tl.platz.add(ob);
                    }
                    // A scoring window is built and sorted once for every listed team. With an
                    // empty list no sorting happens.
                    ScoreIMPs score_fenster = new ScoreIMPs(parent,parent.aktKlasse,aktDurchgang-1);
                    score_fenster.sortiereteams(0);
                }
                ifr.dispose();
            }
        });
        ifr.getContentPane().add(mainPanel);
        ifr.pack();
        ifr.setLocationRelativeTo(null);
        ifr.setVisible(true);
    }

    /** Erzeuge neues Fenster */
    public void getfreiwillig(final JDialog dia) {
        final JPanel mainPanel = new JPanel();
        // This collects the numbers of teams put back into the ranking while the dialog is open.
        final Vector<Integer> nofreiwillig = new Vector<Integer>();
        TableModel dataModel = new AbstractTableModel() {
            public int getColumnCount() {
                return 2;
            }

            public int getRowCount() {
                return freiwillig.size();
            }

            public String getColumnName(int col) {
                String retstr = "";
                if (col == 0)
                    retstr = "Teamnummer";
                if (col == 1)
                    retstr = "Teamname";
                return retstr;
            }

            public Object getValueAt(int row, int col) {
                int tn = freiwillig.elementAt(row).intValue();
                if (col == 0)
                    return new Integer(tn);
                if (col == 1) {
                    TeamListeNeu3 tl = (TeamListeNeu3)((Vector)teamnamen.elementAt(tn / klasse.block)).elementAt(tn % klasse.block);
                    String retstr = tl.teamname;
                    if (retstr.equals("")) {
                        if ((tl.npc).length() > 0)
                            retstr = "Team " + tl.npc;
                        else
                            retstr = "Team " + tl.spielername[0];
                    }
                    return retstr;
                }
                return "";
            }
        };
        final JTable table = new JTable(dataModel);
        JScrollPane scrollpane = new JScrollPane(table);
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.add(scrollpane);
        JPanel buttonpane = new JPanel();
        Button buttons = new Button();
        buttonpane.add(buttons.neubutton);
        buttonpane.add(buttons.killbutton);
        buttonpane.add(buttons.okbutton);
        buttons.neubutton.setToolTipText("Neues Team aus der Wertung nehmen");
        buttons.killbutton.setToolTipText("Selektiertes Team wieder in die Wertung nehmen");
        buttons.okbutton.setToolTipText("Eingabefenster schließen");
        mainPanel.add(buttonpane);
        buttons.neubutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cancel returns null and leaves the list unchanged. Any other input goes through
                // parseInt.
                String retstr = (String)JOptionPane.showInputDialog("Neue Teamnummer eingeben", new Integer(0));
                if (retstr != null) {
                    int tnr = Integer.parseInt(retstr);
                    freiwillig.add(new Integer(tnr));
                    table.revalidate();
                }
            }
        });
        buttons.killbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int hi = table.getSelectedRow();
                if (hi >= 0) {
                    int tn = freiwillig.elementAt(hi).intValue();
                    TeamListeNeu3 tl = (TeamListeNeu3)((Vector)teamnamen.elementAt(tn / klasse.block)).elementAt(tn % klasse.block);
                    // This undoes what the OK handler wrote: platz[0][5] and slot 2 of rounds
                    // aktDurchgang - 1 and aktDurchgang are reset to 0. It needs platz to hold
                    // aktDurchgang + 1 entries.
                    Object[] plat = (Object[])tl.platz.elementAt(0);
                    plat[5] = new Integer(0);
                    plat = (Object[])tl.platz.elementAt(aktDurchgang);
                    plat[2] = new Integer(0);
                    plat = (Object[])tl.platz.elementAt(aktDurchgang - 1);
                    plat[2] = new Integer(0);
                    freiwillig.removeElementAt(hi);
                    table.revalidate();
                    nofreiwillig.add(new Integer(tn));
                }
            }
        });
        final JDialog ifr = new JDialog(dia, false);
        buttons.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (int i = 0; i < freiwillig.size(); i++) {
                    int tn = freiwillig.elementAt(i).intValue();
                    TeamListeNeu3 tl = (TeamListeNeu3)((Vector)teamnamen.elementAt(tn / klasse.block)).elementAt(tn % klasse.block);
                    // Every platz entry needs at least 6 slots so that index 5 of platz[0] can be
                    // written below.
                    for (int k = tl.platz.size();k < aktDurchgang + 1; k++) {
                        Object[] ob = new Object[6];
                        for (int k1 = 0;k1 < 6; k1++)
                            ob[k1] = new Integer(0);
                        tl.platz.add(ob);
                    }
                    for (int k = 0;k < tl.platz.size(); k++) {
                        Object[] oba = (Object[])tl.platz.elementAt(k);
                        if (oba.length < 6) {
                            Object[] ob = new Object[6];
                            for (int k1 = 0;k1 < 6; k1++)
                                ob[k1] = new Integer(0);
                            for (int k1 = 0;k1 < oba.length; k1++)
                                ob[k1] = oba[k1];
                            tl.platz.setElementAt(ob, k);
                        }
                    }

                    // For aktDurchgang 4, slot 2 of rounds 3 and 4 becomes 3, and platz[0][5]
                    // becomes 4, the round of withdrawal.
                    Object[] plat = (Object[])tl.platz.elementAt(aktDurchgang - 1);
                    plat[2] = new Integer(aktDurchgang - 1);
                    Object[] plat2 = (Object[])tl.platz.elementAt(aktDurchgang);
                    plat2[2] = new Integer(aktDurchgang - 1);
                    Object[] plat3 = (Object[])tl.platz.elementAt(0);
                    plat3[5] = new Integer(aktDurchgang);
                }
                ifr.dispose();
            }
        });
        ifr.getContentPane().add(mainPanel);
        ifr.pack();
        ifr.setLocationRelativeTo(null);
        ifr.setVisible(true);
    }

    /** Lade die Howelldaten */
    private void ladehowdaten(){
        try {
            // The path is relative to the working directory.
            FileInputStream filein = new FileInputStream("ini/team.move");
            ObjectInputStream in = new ObjectInputStream(filein);
            // The file starts with an int before the serialized Vector, so it must be read first.
            in.readInt(); // fuehrenden int-Wert ueberlesen
            howdaten = (Vector)in.readObject();
            in.close();
            // howload becomes false only after a complete read. After any exception it keeps its
            // previous value and howdaten stays unchanged.
            howload = false;
        } catch (IOException ioEx) {
            JOptionPane.showMessageDialog(null, ioEx.getMessage(), "Fehler beim Howelldaten einlesen", JOptionPane.ERROR_MESSAGE);
        } catch (ClassNotFoundException classEx) {
            JOptionPane.showMessageDialog(null, classEx.getMessage(), "Fehler beim Howelldaten einlesen", JOptionPane.ERROR_MESSAGE);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Fehler beim Howelldaten einlesen", JOptionPane.ERROR_MESSAGE);
        }
    }
}
