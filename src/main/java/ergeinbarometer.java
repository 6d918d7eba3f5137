/*
 * Builds an internal window for entering barometer-style pair results for one round: one row per
 * board shows the slip of the currently selected pair number. The constructor collects every pair
 * number found on the round's slips into nberg and fixes the first/last pair bounds from the class
 * name lists. It then builds the title area, the button row (getbuttonpane) and the result grid
 * (getergpane), and calls setwerte to bind each row to the pair's slip in ban[]. Key and focus
 * listeners on the Nord, Ost and contract fields write straight into those shared slip records,
 * set dirty and call getStatus to recount the board. Closing recomputes completion for the whole
 * round and hands control back to the parent window. The inner frames gewichteterScore and
 * consecutiveScore edit weighted and partly self-caused scores of one slip and write back into the
 * same ban entry and row fields.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.util.GregorianCalendar;
import javax.swing.BorderFactory;
import javax.swing.JTextField;
import java.awt.Toolkit;
import java.awt.Component;
import java.awt.Insets;
import javax.swing.JCheckBox;
import javax.swing.JComponent;

class ergeinbarometer extends JInternalFrame {
    /**
     * Lowest pair number the navigation may reach; set in the constructor to the first pair with a
     * real name list entry.
     */
    int first = 0;
    /**
     * Highest pair number the navigation may reach, taken from the last non-empty entry of the
     * last name group.
     */
    int last = 0;
    /**
     * Round index into klasse.paardurchgang, copied from parent.aktDurchgang when the window opens
     * and used again when the exit action clears the parent's frame slot.
     */
    int dg;
    int klassenr;
    Klasse klasse;
    PaarTurnierFenster parent;
    JLabel pnrl;
    Container contpane;
    /**
     * Pair number whose slips are shown; the navigation actions and the number prompt change it
     * and pass it to setwerte.
     */
    int aktnr;
    Button bu;
    int anzboards;
    boolean art;
    /**
     * Set whenever a stored slip result or mode changes; the exit action then marks the round's
     * result list as stale and flags the class as changed in the parent.
     */
    boolean dirty = false;
    PaarDurchgangNeu5 paardurchgang;
    /**
     * Integer pair numbers that sit in any position of a Boardzettelanschrift4 slip of this round,
     * excluding slips with prozentflagnord 3 or 5; navigation stops only on numbers in this list,
     * and setwerte ignores any other number.
     */
    Vector nberg;
    /**
     * Per board: [0] shows the board number and stays disabled, [1] shows the opponent pair
     * number.
     */
    PaarField[][] p;
    /**
     * Per board: [0] is the Nord result field, [1] the Ost result field; they display ban[i].erg1
     * and erg2, with -1 meaning empty.
     */
    ErgebnisField[][] e;
    /**
     * Per board vulnerability selector; its index 0 to 3 chooses which erggef list testerg checks
     * a score against.
     */
    JComboBox[] cb;
    /**
     * Slip of the current pair for each board row, or null where that pair has no slip on the
     * board; filled by setwerte and read by every row listener.
     */
    Boardzettelanschrift4[] ban;
    JScrollPane scrollpane;
    JScrollPane ergscroll;

    int eingabemodus = 0; // 0 = Neueingabe, 1 = Korrektur
    int eingabemodus2 = 0; // 0 =Eingabe Score mit Ziehernullen, 1 = ohne
                           // Ziehernullen, 2 = Eingabe Kontrakt
    Vector[] erggef = new Vector[4];
    /**
     * Handshake between the two result fields' focus handlers: 2 means focus is being handed over
     * and must not bounce back or clear a value, 1 means the Nord minus key just moved focus to
     * Ost, 0 is the normal state.
     */
    int einm = 0;
    JPanel titelpane;
    JPanel buttonpane;
    /**
     * Number of whole rows visible in the result scroll pane; computed in getergpane and used by
     * the Ost focus handler to keep the active row in view.
     */
    int sichtan = 0;
    /**
     * Row index where the scroll pane's focus handler starts its search for the next field to
     * edit; the row listeners set it to their own row and setwerte resets it to 0.
     */
    int lastan = 0;
    /**
     * In correction mode, false on the first return of focus after setwerte so the search starts
     * at lastan itself; afterwards true, so a finished row at lastan is skipped.
     */
    boolean boardneu = false;
    JComboBox eingabeauswahl1;
    /**
     * Set to -1 when the constructor stops early because pair 1 maps to a group outside
     * klasse.namen; no panels exist in that case.
     */
    int error = 0;
    /**
     * Per board contract field; visible only while input mode 2 (contract entry) is selected.
     */
    KontraktField[] kon;
    Font f3 = new Font("Arial", Font.PLAIN, 16);
    Font f4 = new Font("Arial", Font.PLAIN, 13);
    Font f5 = new Font("Arial", Font.BOLD, 13);
    JLabel s2a;
    /**
     * Preferred sizes of the result scroll pane without the contract column (scrolldim1) and with
     * it (scrolldim2); the mode 2 selector switches between them.
     */
    Dimension scrolldim1;
    Dimension scrolldim2;

    JPanel contentPane;
    /**
     * Light green background marking the active part row in the weighted-score dialog.
     */
    Color hgruen = new Color(210, 255, 210);

    /**
     * Reads the round, class and input mode from the parent, works out the pair range and nberg,
     * builds all panels, then shows the first pair; the order matters because the selectors'
     * listeners and setwerte use panels created further down.
     */
    ergeinbarometer(PaarTurnierFenster paarTurnier, boolean artIn) {
        super(" Ergebniseingabe", true, true, true, true);

        parent = paarTurnier;
        art = artIn;
        // The parent's stored input mode may be 3; it is mapped to 2 (contract entry) because the
        // mode 2 selector only offers indexes 0 to 2.
        eingabemodus2 = parent.mer.einmodus;
        if (eingabemodus2 == 3) {
            eingabemodus2 = 2;
        }
        dg = parent.aktDurchgang;
        klassenr = parent.aktKlasse;
        klasse = parent.klasse.elementAt(klassenr - parent.turnier.minKlasse);
        // Closing the frame clicks the exit button, so the window always runs the same completion
        // bookkeeping as the button before it goes away.
        InternalFrameAdapter inta = new InternalFrameAdapter() {
            @Override
            public void internalFrameClosing(InternalFrameEvent e) {
                bu.exitbutton.doClick();
            }
        };
        for (int i = 0; i < 4; i++) {
            erggef[i] = new Vector();
        }
        // Theoerg supplies the score table; testerg looks a typed score up in the list chosen by
        // the row's vulnerability index.
        erggef = new Theoerg().getteoerg();

        // Searching starts at pair 1; parent.gkon and parent.pkon give the group index and the
        // position within that group used to index klasse.namen.
        aktnr = 1;
        // If pair 1's group lies beyond klasse.namen the constructor returns here, before the
        // frame listener is added and before any panel is built.
        if (parent.gkon(aktnr) >= klasse.namen.size()) {
            error = -1;
            return;
        }
        addInternalFrameListener(inta);
        Vector vh = (Vector) klasse.namen.elementAt(parent.gkon(aktnr));
        // A placeholder with nummer 0 stands in when pair 1's position is outside its group
        // vector, so the forward search below runs.
        NameListe nl = new NameListe(2);
        nl.nummer = 0;
        if (parent.pkon(aktnr) < vh.size()) {
            nl = (NameListe) vh.elementAt(parent.pkon(aktnr));
        }
        // An entry with nummer 0 or less is empty; the loop walks forward through the group, then
        // to position 1 of each following group, until it finds a positive number or runs out of
        // groups. Example: pair 1 maps to an empty entry at position 1, the entry at position 2
        // holds 5, so aktnr and first become 5.
        if (nl.nummer <= 0) {
            int pn = parent.pkon(aktnr);
            int pg = parent.gkon(aktnr);
            do {
                if (pn < vh.size() - 1) {
                    pn++;
                    nl = (NameListe) vh.elementAt(pn);
                } else {
                    pg++;
                    pn = 1;
                    if (pg < klasse.namen.size()) {
                        vh = (Vector) klasse.namen.elementAt(pg);
                        if (pn < vh.size()) {
                            nl = (NameListe) vh.elementAt(pn);
                        }
                    }
                }
            } while (pg < klasse.namen.size() && nl.nummer <= 0);
            // If every remaining entry was empty, aktnr stays 1 and becomes the lower bound.
            if (pg < klasse.namen.size()) {
                aktnr = nl.nummer;
            }
        }
        // Untere Grenze:

        first = aktnr;
        // Obere Grenze:
        vh = (Vector) klasse.namen.lastElement();
        // The upper bound is the last entry of the last group; an empty one makes the loop step
        // backwards until a positive number is found or index 0 is reached.
        nl = (NameListe) vh.lastElement();
        if (nl.nummer <= 0) {
            int i;
            i = vh.size() - 1;
            do {
                i--;
                nl = (NameListe) vh.elementAt(i);
            } while (i > 0 && nl.nummer <= 0);
        }
        last = nl.nummer;

        paardurchgang = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(dg);
        // Bevor das Hauptpanel gezeichnet werden kann, sind einige
        // Vorbereitungen erforderlich:
        nberg = new Vector();
        // Each element of paardurchgang.boards is a Vector for one board: element 0 is a status
        // vector whose first item is the board's status record, elements from 1 on are the slips.
        anzboards = paardurchgang.boards.size();
        // One vulnerability selector per board, preset from the sued field of the board's status
        // record, which this code uses as the index 0 to 3.
        cb = new JComboBox[anzboards];
        for (int i = 0; i < anzboards; i++) {
            cb[i] = new JComboBox();
            cb[i].addItem("Keiner");
            cb[i].addItem("Nord/Süd");
            cb[i].addItem("Ost/West");
            cb[i].addItem("Alle");
            Vector erg = (Vector) paardurchgang.boards.elementAt(i);
            Vector boardstatus = (Vector) erg.elementAt(0);
            Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
            cb[i].setSelectedIndex(boardan.sued);
        }

        // Collects every pair number on the round's slips into nberg; the class name check skips
        // slip records of other types, and slips flagged 3 or 5 do not add their pairs.
        for (int i = 0; i < paardurchgang.boards.size(); i++) {
            Vector erg = (Vector) paardurchgang.boards.elementAt(i);
            for (int j = 1; j < erg.size(); j++) {
                Object obj = erg.elementAt(j);
                if (obj.getClass().getName().equals("Boardzettelanschrift4")) {
                    Boardzettelanschrift4 ba = (Boardzettelanschrift4) obj;
                    if (ba.prozentflagnord != 3 && ba.prozentflagnord != 5) {
                        // The contains check keeps nberg free of duplicates, so a pair that plays
                        // several boards appears once.
                        if (ba.nord > 0 && !nberg.contains(new Integer(ba.nord))) {
                            nberg.add(new Integer(ba.nord));
                        }
                        if (ba.ost > 0 && !nberg.contains(new Integer(ba.ost))) {
                            nberg.add(new Integer(ba.ost));
                        }
                        if (ba.sued > 0 && !nberg.contains(new Integer(ba.sued))) {
                            nberg.add(new Integer(ba.sued));
                        }
                        if (ba.west > 0 && !nberg.contains(new Integer(ba.west))) {
                            nberg.add(new Integer(ba.west));
                        }
                    }
                }
            }
        }

        // Nun kann das Hauptpanel gezeichnet werden:
        JPanel t0 = new JPanel();
        // t0 stacks the two mode selectors above the pair number label.
        t0.setLayout(new BoxLayout(t0, BoxLayout.Y_AXIS));

        JPanel tp = new JPanel();
        tp.setLayout(new BoxLayout(tp, BoxLayout.Y_AXIS));

        JPanel tp1 = new JPanel();
        GridBagLayout grid = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        tp1.setLayout(grid);

        JLabel mod12l = new JLabel(" Eingabemodus 2");
        JComboBox eingabeauswahl2 = new JComboBox();
        eingabeauswahl2.addItem("Eingabe Scores (alle Ziffern)");
        eingabeauswahl2.addItem("Eingabe Scores (ohne letzte 0)");
        eingabeauswahl2.addItem("Eingabe Kontrakt");
        // Switching input mode 2 resizes the result pane to show or hide the contract column,
        // redraws the current pair through setwerte and returns focus to the grid so the next
        // field is chosen.
        eingabeauswahl2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                eingabemodus2 = cb.getSelectedIndex();
                if (eingabemodus2 == 2) {
                    ergscroll.setPreferredSize(scrolldim2);
                } else {
                    ergscroll.setPreferredSize(scrolldim1);
                }
                System.out.println("AktBreite:" + scrollpane.getPreferredSize().width);
                setwerte(aktnr);
                revalidate();
                scrollpane.requestFocus();
            }
        });

        JLabel mod11l = new JLabel(" Eingabemodus 1");
        eingabeauswahl1 = new JComboBox();
        eingabeauswahl1.addItem("Neueingabe");
        eingabeauswahl1.addItem("Korrektur");
        // This only sets eingabemodus; setwerte overwrites it per pair (1 when every normal slip
        // is complete, else 0) and reselects the index.
        eingabeauswahl1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                eingabemodus = cb.getSelectedIndex();
            }
        });
        c.gridx = 0;
        c.gridy = 0;
        grid.setConstraints(mod11l, c);
        tp1.add(mod11l);
        c.gridx = 0;
        c.gridy = 1;
        grid.setConstraints(eingabeauswahl1, c);
        tp1.add(eingabeauswahl1);
        c.gridx = 1;
        c.gridy = 0;
        grid.setConstraints(mod12l, c);
        tp1.add(mod12l);
        c.gridx = 1;
        c.gridy = 1;
        grid.setConstraints(eingabeauswahl2, c);
        tp1.add(eingabeauswahl2);

        tp.add(tp1);

        JPanel tp2 = new JPanel();
        JLabel l0 = new JLabel("Ergebniseingabe für Paarnr: ");
        // Shows the current pair number; setwerte updates it whenever another pair is shown.
        pnrl = new JLabel("" + first);
        pnrl.setFont(pnrl.getFont().deriveFont(Font.BOLD, pnrl.getFont().getSize() + 4));
        tp2.add(l0);
        tp2.add(pnrl);
        tp.add(tp2);
        t0.add(tp);
        titelpane = tp;

        // The button pane and title pane must exist before getergpane, which subtracts their
        // preferred heights from the desktop height when sizing the result pane.
        buttonpane = getbuttonpane();

        scrollpane = getergpane();
        scrollpane.revalidate();

        contentPane = new JPanel();
        // GridBag Layout einrichten

        GridBagLayout gridbagcontt = new GridBagLayout();
        // Content grid: title in row 0, result pane in row 1, buttons in row 2, all anchored at
        // the top without stretching.
        GridBagConstraints contt = new GridBagConstraints();
        contentPane.setLayout(gridbagcontt);

        contt.gridx = 0;
        contt.gridy = 0;
        contt.fill = GridBagConstraints.NONE;
        gridbagcontt.setConstraints(t0, contt);
        contentPane.add(t0);

        contt.gridx = 0;
        contt.gridy = 1;
        contt.weighty = 1;
        contt.gridwidth = 1;
        contt.gridheight = 1;
        contt.anchor = GridBagConstraints.NORTH;
        contt.fill = GridBagConstraints.NONE;
        gridbagcontt.setConstraints(scrollpane, contt);

        contentPane.add(scrollpane);

        contt.gridx = 0;
        contt.gridy = 2;
        contt.weighty = 1;
        contt.gridwidth = 1;
        contt.gridheight = 1;
        contt.anchor = GridBagConstraints.NORTH;
        contt.fill = GridBagConstraints.NONE;
        gridbagcontt.setConstraints(buttonpane, contt);

        contentPane.add(buttonpane);
        contpane = getContentPane();
        // The whole content is wrapped in another scroll pane so the buttons stay reachable when
        // the desktop is smaller than the content.
        contpane.add(new JScrollPane(contentPane));
        // Focus löst EventListener aus, deshalb kommt hier erst
        // jetzt Focus zugewiesen
        System.out.println("Setze Focus");
        // Selecting the stored indexes fires the selectors' listeners; the mode 2 listener resizes
        // ergscroll and calls setwerte, so this must come after every panel has been built.
        eingabeauswahl2.setSelectedIndex(eingabemodus2);
        eingabeauswahl1.setSelectedIndex(eingabemodus);
        // Shows the first pair and moves focus into the grid, whose focus handler chooses the
        // first field to edit.
        setwerte(aktnr);
        parent.mer.mainHB.enableHelpKey(contpane, "paar.ergein.barometer", null);

    }

    /**
     * Creates the button row and wires the exit, next, previous and ask-for-number actions; all
     * navigation keeps aktnr within first..last and shows only pairs found in nberg.
     */
    public JPanel getbuttonpane() {
        JPanel bp = new JPanel();

        bu = new Button();

        bp.add(bu.prevbutton);
        bp.add(bu.fragebutton);
        bp.add(bu.nextbutton);
        bp.add(bu.exitbutton);
        bp.add(bu.helpbutton);

        parent.mer.mainHB.enableHelpOnButton(bu.helpbutton, "paar.ergein.barometer", null);
        AbstractAction bexita = new AbstractAction() {
            @SuppressWarnings("unchecked")
            public void actionPerformed(ActionEvent e) {
                // When any result changed, the round's result list is marked stale and the class
                // is flagged in the parent so a new list is generated on the next run.
                if (dirty) {
                    paardurchgang.listestat = false;
                    // Neue Ergebnisliste wird mit nächster
                    // Bearbeitung generiert !
                    parent.dirty[klassenr] = true;
                }

                // Prüfen, ob alle Ergebnisse eingegeben. Wenn ja,
                // Status der Ergebniseingabe setzen, sodaß nächster
                // Durchgang freigegeben wird.
                for (int ii = 0; ii < paardurchgang.boards.size(); ii++) {
                    // For each board, the status record's erg1 counts complete slips (both bits of
                    // eingabeflag set and prozentflagnord mod 10 below 3), and west starts at 1
                    // for the status element and counts slips whose prozentflagnord mod 10 is 3 or
                    // more. A board is done when erg1 equals board.size() minus west. Example: 5
                    // slips (size 6) with one flag-3 slip gives west 2, so the board is done at
                    // erg1 4.
                    Vector board = (Vector) paardurchgang.boards.elementAt(ii);

                    Vector boardstatus = (Vector) board.elementAt(0);
                    Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
                    boardan.erg1 = 0;
                    boardan.west = 1;

                    for (int i = 1; i < board.size(); i++) {
                        Boardzettelanschrift an2 = (Boardzettelanschrift) board.elementAt(i);
                        if ((an2.eingabeflag & 3) == 3 && (an2.prozentflagnord % 10) < 3) {
                            boardan.erg1++;
                        }
                        if (an2.prozentflagnord % 10 >= 3) {
                            boardan.west++;
                        }
                    }
                }
                // Walks the boards while they are done; scoreeinstat becomes true only if the walk
                // reaches the last board and that board is done too, which releases the next
                // round.
                int bnr = 0;
                Vector board = (Vector) paardurchgang.boards.elementAt(bnr);
                Vector boardstatus = (Vector) board.elementAt(0);

                Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
                while (boardan.erg1 == (board.size() - boardan.west) && bnr < anzboards - 1) {
                    bnr++;
                    board = (Vector) paardurchgang.boards.elementAt(bnr);
                    boardstatus = (Vector) board.elementAt(0);
                    boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
                }
                if (boardan.erg1 == (board.size() - boardan.west) && bnr == anzboards - 1) {
                    paardurchgang.scoreeinstat = true;
                } else {
                    paardurchgang.scoreeinstat = false;
                }
                ((Vector) parent.scoreeinframe.elementAt(klassenr)).setElementAt(null, dg);

                // The parent refreshes its status text, buttons and menus before this window is
                // disposed so they reflect scoreeinstat.
                parent.textstatus();
                parent.buttonstatus();
                parent.menustatus();
                dispose();
                // Reselecting the parent windows can be vetoed; a veto is ignored and the window
                // is disposed anyway.
                try {
                    parent.setSelected(true);
                    parent.turnierFensterframe.setSelected(true);
                } catch (PropertyVetoException ve) {
                };
            }
        };
        // Enter on the focused exit button runs the same action through the input map as a click.
        bu.exitbutton.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), "bexit");
        bu.exitbutton.getActionMap().put("bexit", bexita);
        bu.exitbutton.addActionListener(bexita);

        AbstractAction bnexta = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Steps upward until a pair in nberg or the upper bound is reached; the upper
                // bound itself is shown even if it is not in nberg, in which case setwerte leaves
                // the rows unchanged.
                if (aktnr < last) {
                    do {
                        aktnr++;
                    } while (aktnr < last && !nberg.contains(new Integer(aktnr)));
                    setwerte(aktnr);
                }
            }
        };
        bu.nextbutton.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_N, 0, false), "bnext");
        bu.nextbutton.getActionMap().put("bnext", bnexta);
        bu.nextbutton.addActionListener(bnexta);

        AbstractAction bpreva = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Mirror of the next action: steps downward and stops at a pair in nberg or at
                // first.
                if (aktnr > first) {
                    do {
                        aktnr--;
                    } while (aktnr > first && !nberg.contains(new Integer(aktnr)));
                    setwerte(aktnr);
                }
            }
        };
        AbstractAction bfragea = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                int ret;
                try {
                    // Cancel or non-numeric text makes parseInt throw NumberFormatException, which
                    // is ignored; a number that is the current pair or not in nberg is ignored as
                    // well.
                    ret = Integer.parseInt(JOptionPane.showInputDialog("Paarnummer?"));
                    if (ret != aktnr) {
                        if (nberg.contains(new Integer(ret))) {
                            aktnr = ret;
                            setwerte(aktnr);
                        }
                    }
                } catch (NumberFormatException nfe) {
                }
            }
        };
        bu.prevbutton.addActionListener(bpreva);
        // Icons are loaded by relative path from an images directory next to the working
        // directory.
        bu.prevbutton.setIcon(new ImageIcon("images/Minus.gif"));
        bu.prevbutton.setText("Paarnr. -");
        bu.nextbutton.setIcon(new ImageIcon("images/Plus.gif"));
        bu.nextbutton.setText("Paarnr. +");

        bu.prevbutton.setMnemonic('v');
        bu.nextbutton.setMnemonic('n');
        bu.fragebutton.setText("Paarnr. ?");
        bu.fragebutton.addActionListener(bfragea);
        return bp;
    }

  /**
   * Builds the result grid: a header row, then per board a row of board number, contract, Nord
   * result, Ost result, opponent pair and vulnerability, each field wired to update ban[i]. It
   * sizes the scroll pane so only whole rows are visible within the free desktop height and
   * returns it; the returned pane's focus handler chooses the next field whenever a row hands
   * focus back.
   */
  public JScrollPane getergpane() {
    JPanel ep = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    ep.setLayout(gridbag);
    p = new PaarField[anzboards][2];
    e = new ErgebnisField[anzboards][2];
    kon = new KontraktField[anzboards];
    ban = new Boardzettelanschrift4[anzboards];
    Dimension di0 = new Dimension();
    Dimension di1 = new Dimension();
    Dimension di3 = new Dimension();
    Dimension di2 = new Dimension();
    Dimension di2a = new Dimension();

    // Kopfzeile
    JPanel kp = new JPanel();
    // Header cells; "Score" spans the "+" and "-" cells, which sit over the Nord and Ost result
    // columns.
    JLabel s1 = new JLabel("Board", JLabel.CENTER);
    s2a = new JLabel("Kontrakt", JLabel.CENTER);
    JLabel s2 = new JLabel("Score", JLabel.CENTER);
    JLabel s3 = new JLabel("+", JLabel.CENTER);
    JLabel s4 = new JLabel("-", JLabel.CENTER);
    JLabel s5 = new JLabel("gegen", JLabel.CENTER);
    JLabel s6 = new JLabel("Gefahr", JLabel.CENTER);
    JPanel kp2 = new JPanel();
    GridBagLayout gridbagk = new GridBagLayout();
    GridBagConstraints ck = new GridBagConstraints();
    kp2.setLayout(gridbagk);
    ck.fill = GridBagConstraints.HORIZONTAL;
    ck.gridx = 0;
    ck.gridy = 0;
    ck.gridwidth = 2;
    gridbagk.setConstraints(s2, ck);
    kp2.add(s2);
    ck.gridx = 0;
    ck.gridy = 1;
    ck.gridwidth = 1;
    gridbagk.setConstraints(s3, ck);
    kp2.add(s3);
    ck.gridx = 1;
    ck.gridy = 1;
    gridbagk.setConstraints(s4, ck);
    kp2.add(s4);
    s1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), s1.getBorder()));
    s2a.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), s2a.getBorder()));
    s2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), s2.getBorder()));
    s3.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), s3.getBorder()));
    s4.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), s4.getBorder()));
    kp2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), kp2.getBorder()));
    s5.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), s5.getBorder()));
    s6.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), s6.getBorder()));
    GridBagLayout gridbagk0 = new GridBagLayout();
    GridBagConstraints ck0 = new GridBagConstraints();
    kp.setLayout(gridbagk0);
    ck0.gridx = 0;
    ck0.gridy = 0;
    ck0.fill = GridBagConstraints.BOTH;
    gridbagk0.setConstraints(s1, ck0);
    kp.add(s1);
    ck0.gridx = 1;
    ck0.gridy = 0;
    ck0.fill = GridBagConstraints.BOTH;
    gridbagk0.setConstraints(s2a, ck0);
    kp.add(s2a);
    ck0.gridx = 2;
    ck0.gridy = 0;
    gridbagk0.setConstraints(kp2, ck0);
    kp.add(kp2);
    ck0.gridx = 3;
    ck0.gridy = 0;
    gridbagk0.setConstraints(s5, ck0);
    kp.add(s5);
    ck0.gridx = 4;
    ck0.gridy = 0;
    ck0.weightx = 0.2;
    gridbagk0.setConstraints(s6, ck0);
    kp.add(s6);

    for (int i = 0; i < anzboards; i++) {
      // The board number field shows i + 1 and is never enabled; its preferred size is reused for
      // the "Board" header cell.
      p[i][0] = new PaarField(i + 1, 4, 0);
      di0 = p[i][0].getPreferredSize();
      p[i][0].setEnabled(false);
      p[i][1] = new PaarField(i, 6, 0);
      e[i][0] = new ErgebnisField(-1, 6, 0);
      e[i][1] = new ErgebnisField(-1, 6, 0);
      // Contract field per row; it keeps an edit text (eintext) and a display text (austext),
      // switched by the focus listener below.
      kon[i] = new KontraktField("", 8, parent);
      // Final copy of the row index for the anonymous listeners of this row.
      final int ii = i;

      // Beim Betreten den Eingabetext, beim Verlassen den Anzeigetext zeigen
      kon[i].addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent key) {
          KontraktField kf = (KontraktField) key.getSource();
          kf.setText(kf.eintext);
        }

        public void focusLost(FocusEvent key) {
          KontraktField kf = (KontraktField) key.getSource();
          kf.setText(kf.austext);
        }
      });

      // Enter evaluates the contract with the row's vulnerability index. A negative ha[0] is
      // handled here: -3 opens the weighted-score dialog, -2 stores nothing, any other value
      // stores ha[1] as split flag, ha[2] and ha[3] as Nord and Ost scores and ha[4] and ha[5] as
      // percentage flags. A non-negative ha[0] only moves focus to the next row's contract field.
      kon[i].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent key) {
          KontraktField kf = (KontraktField) key.getSource();
          int j = ii;
          if (key.getKeyCode() == KeyEvent.VK_ENTER) {
            key.consume();
            int[] ha = kf.getValue(cb[ii].getSelectedIndex());
            if (ha[0] < 0) {
              if (ha[0] == -3) {
                gewichteterScore gs = new gewichteterScore(ii, ban[ii]);
                gs.pack();
                parent.desk.add(gs, 0);
                gs.setVisible(true);
              }
              else if (ha[0] != -2) {
                // A contract entry replaces any weighting, so the weighted parts are dropped.
                ban[ii].gewichtet = false;
                ban[ii].anzgewichtet = 0;
                ban[ii].erg0.clear();
                ban[ii].prozentflagnord = ha[4];
                ban[ii].prozentflagost = ha[5];
                ban[ii].splitflag = ha[1];
                // A percentage on either side forces split entry, because the two sides then carry
                // different values.
                if (ha[4] == 1 || ha[5] == 1) {
                  ban[ii].splitflag = 1;
                }
                if (ban[ii].erg1 != ha[2] || ban[ii].erg2 != ha[3]) {
                  dirty = true;
                }
                ban[ii].erg1 = ha[2];
                ban[ii].erg2 = ha[3];
                // Unsplit: a non-negative score shows in the Nord field, a negative one as its
                // absolute value in the Ost field. Example: -420 leaves Nord empty and shows 420
                // in Ost.
                if (ban[ii].splitflag == 0) {
                  if (ban[ii].erg1 >= 0) {
                    e[j][0].setValue(ban[ii].erg1, 0);
                    e[j][1].setValue(-1, 0);
                  }
                  else {
                    e[j][1].setValue(-ban[ii].erg1, 0);
                    e[j][0].setValue(-1, 0);
                  }
                }
                else {
                  e[j][0].setValue(ban[ii].erg1, ban[ii].prozentflagnord);
                  e[j][1].setValue(ban[ii].erg2, ban[ii].prozentflagost);
                }
                ban[ii].kontrakt = kf.austext;
                // eingabeflag bit 1 marks Nord entered and bit 2 Ost entered; 3 means the slip is
                // complete.
                ban[ii].eingabeflag = 3;
              }
              // Recounts the board, remembers this row for the scroll pane's search and hands
              // focus back so the next field is picked.
              getStatus(ii);
              lastan = ii;
              scrollpane.requestFocus();
            }
            else if (ii + 1 < anzboards) {
              kon[ii + 1].requestFocus();
            }
          }
          // Alt-W opens the weighted-score dialog for this row's slip on the desktop's top layer.
          if (key.getKeyCode() == KeyEvent.VK_W && key.isAltDown()) {
            key.consume();
            gewichteterScore gs = new gewichteterScore(ii, ban[ii]);
            gs.pack();
            parent.desk.add(gs, 0);
            gs.setVisible(true);
          }
        }
      });

      // Ergebnisfeld Ost
      e[i][1].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent key) {
          // Prozenteingabe umschalten
          if (key.getKeyCode() == KeyEvent.VK_DIVIDE || key.getKeyChar() == '%') {
            key.consume();
            dirty = true;
            // Toggles Ost between percentage mode 1 and normal; the current field value is
            // redisplayed in the new mode.
            if (ban[ii].prozentflagost != 1) {
              ban[ii].prozentflagost = 1;
              e[ii][1].ergmodus = 1;
              int h = e[ii][1].getValue();
              e[ii][1].setValue(h);
            }
            else {
              ban[ii].prozentflagost = 0;
              e[ii][1].ergmodus = 0;
              int h = e[ii][1].getValue();
              e[ii][1].setValue(h);
            }
          }
          // Alt-D: Modus 5/6 ein- bzw. ausschalten
          if (key.getKeyCode() == KeyEvent.VK_D && key.isAltDown()) {
            key.consume();
            dirty = true;
            // Alt-D puts both sides into flags 5/6, marks the slip complete with no scores (erg
            // -1) and zeroes the matchpoint, board and IMP counters; pressing it again restores
            // normal flags and leaves the slip not entered. Flag 5 slips are counted apart from
            // normal ones in the board status and keep their pairs out of nberg when the window
            // opens.
            if (ban[ii].prozentflagnord == 5) {
              ban[ii].prozentflagnord = 0;
              ban[ii].prozentflagost = 0;
              ban[ii].eingabeflag = 0;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][0].setForeground(new Color(0, 0, 0));
              e[ii][1].setHorizontalAlignment(JTextField.RIGHT);
              e[ii][1].setForeground(new Color(0, 96, 0));
              e[ii][0].ergmodus = 0;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 0;
              e[ii][1].setValue(-1);
            }
            else {
              ban[ii].prozentflagnord = 5;
              ban[ii].prozentflagost = 6;
              ban[ii].eingabeflag = 3;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][1].setHorizontalAlignment(JTextField.LEFT);
              e[ii][1].setForeground(new Color(128, 0, 0));
              e[ii][0].setForeground(new Color(128, 0, 0));
              e[ii][0].ergmodus = 5;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 6;
              e[ii][1].setValue(-1);
            }
          }
          // Alt-S: Modus 3/4 ein- bzw. ausschalten
          if (key.getKeyCode() == KeyEvent.VK_S && key.isAltDown()) {
            key.consume();
            dirty = true;
            // Alt-S does the same with flags 3/4, which the board status also counts apart from
            // normal slips.
            if (ban[ii].prozentflagnord == 3) {
              ban[ii].prozentflagnord = 0;
              ban[ii].prozentflagost = 0;
              ban[ii].eingabeflag = 0;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][0].setForeground(new Color(0, 0, 0));
              e[ii][1].setHorizontalAlignment(JTextField.RIGHT);
              e[ii][1].setForeground(new Color(0, 96, 0));
              e[ii][0].ergmodus = 0;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 0;
              e[ii][1].setValue(-1);
            }
            else {
              ban[ii].prozentflagnord = 3;
              ban[ii].prozentflagost = 4;
              ban[ii].eingabeflag = 3;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][1].setHorizontalAlignment(JTextField.LEFT);
              e[ii][1].setForeground(new Color(128, 0, 0));
              e[ii][0].setForeground(new Color(128, 0, 0));
              e[ii][0].ergmodus = 3;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 4;
              e[ii][1].setValue(-1);
            }
          }
          // Alt-F: Modus 11/12 ein- bzw. ausschalten
          if (key.getKeyCode() == KeyEvent.VK_F && key.isAltDown()) {
            key.consume();
            dirty = true;
            // Alt-F does the same with flags 11/12; only switching it on hands focus back to the
            // scroll pane. Because 11 mod 10 is 1, such slips count among the complete slips of
            // the board status, unlike 3 and 5.
            if (ban[ii].prozentflagnord == 11) {
              ban[ii].prozentflagnord = 0;
              ban[ii].prozentflagost = 0;
              ban[ii].eingabeflag = 0;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][0].setForeground(new Color(0, 0, 0));
              e[ii][1].setHorizontalAlignment(JTextField.RIGHT);
              e[ii][1].setForeground(new Color(0, 0, 0));
              e[ii][0].ergmodus = 0;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 0;
              e[ii][1].setValue(-1);
            }
            else {
              ban[ii].prozentflagnord = 11;
              ban[ii].prozentflagost = 12;
              ban[ii].eingabeflag = 3;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][1].setHorizontalAlignment(JTextField.LEFT);
              e[ii][1].setForeground(new Color(128, 0, 0));
              e[ii][0].setForeground(new Color(128, 0, 0));
              e[ii][0].ergmodus = 11;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 12;
              e[ii][1].setValue(-1);
              lastan = ii;
              scrollpane.requestFocus();
            }
          }
          // P toggles Ost percentage flag 2; in that mode Enter stores the value without
          // testprozent or testerg.
          if (key.getKeyCode() == KeyEvent.VK_P) {
            key.consume();
            dirty = true;
            if (ban[ii].prozentflagost != 2) {
              ban[ii].prozentflagost = 2;
              e[ii][1].ergmodus = 2;
              int h = e[ii][1].getValue();
              e[ii][1].setValue(h);
            }
            else {
              ban[ii].prozentflagost = 0;
              e[ii][1].ergmodus = 0;
              int h = e[ii][1].getValue();
              e[ii][1].setValue(h);
            }
          }
          // Alt-W opens the weighted-score dialog, as in the contract field.
          if (key.getKeyCode() == KeyEvent.VK_W && key.isAltDown()) {
            key.consume();
            gewichteterScore gs = new gewichteterScore(ii, ban[ii]);
            gs.pack();
            parent.desk.add(gs, 0);
            gs.setVisible(true);
          }
          // Shift-N: for tournaments dated before the fixed cutoff it toggles flag 20 on the Nord
          // side with a lighter background; for later tournaments it opens the partly self-caused
          // score dialog for N/S (direction 1).
          if (key.getKeyCode() == KeyEvent.VK_N && !key.isAltDown() && key.isShiftDown()) {
            key.consume();
            if (parent.turnier.datum.before(new GregorianCalendar(2008, 8, 1).getTime())) {
              if (ban[ii].prozentflagnord == 0) {
                ban[ii].prozentflagnord = 20;
                e[ii][0].ergmodus = 20;
                p[ii][0].setmodus(1);
                int rhelp = ban[ii].zettelfarbe.getRed();
                int ghelp = ban[ii].zettelfarbe.getGreen();
                int bhelp = ban[ii].zettelfarbe.getBlue();
                // Each colour channel is raised by 32 and capped at 255. Example: (240, 200, 100)
                // becomes (255, 232, 132).
                rhelp = Math.min(255, rhelp + 32);
                ghelp = Math.min(255, ghelp + 32);
                bhelp = Math.min(255, bhelp + 32);
                e[ii][0].setBackground(new Color(rhelp, ghelp, bhelp));
              }
              else {
                ban[ii].prozentflagnord = 0;
                e[ii][0].ergmodus = 0;
                p[ii][0].setmodus(0);
                p[ii][1].setmodus(0);
                e[ii][0].setBackground(ban[ii].zettelfarbe);
              }
            }
            else {
              consecutiveScore cons = new consecutiveScore(ii, ban[ii], 1);
              cons.pack();
              parent.desk.add(cons, 0);
              cons.setVisible(true);
            }
          }
          // Shift-O mirrors Shift-N for the Ost side, opening the dialog with direction 2 for
          // later tournaments.
          if (key.getKeyCode() == KeyEvent.VK_O && !key.isAltDown() && key.isShiftDown()) {
            key.consume();
            if (parent.turnier.datum.before(new GregorianCalendar(2008, 8, 1).getTime())) {
              if (ban[ii].prozentflagost == 0) {
                ban[ii].prozentflagost = 20;
                e[ii][1].ergmodus = 20;
                p[ii][1].setmodus(1);
                int rhelp = ban[ii].zettelfarbe.getRed();
                int ghelp = ban[ii].zettelfarbe.getGreen();
                int bhelp = ban[ii].zettelfarbe.getBlue();
                rhelp = Math.min(255, rhelp + 32);
                ghelp = Math.min(255, ghelp + 32);
                bhelp = Math.min(255, bhelp + 32);
                e[ii][1].setBackground(new Color(rhelp, ghelp, bhelp));
              }
              else {
                ban[ii].prozentflagost = 0;
                e[ii][1].ergmodus = 0;
                p[ii][0].setmodus(0);
                p[ii][1].setmodus(0);
                e[ii][1].setBackground(ban[ii].zettelfarbe);
              }
            }
            else {
              consecutiveScore cons = new consecutiveScore(ii, ban[ii], 2);
              cons.pack();
              parent.desk.add(cons, 0);
              cons.setVisible(true);
            }
          }
          // Minus: Ergebnis auf die Nord-Seite verschieben bzw. Vorzeichen wechseln
          if (key.getKeyCode() == KeyEvent.VK_MINUS || key.getKeyCode() == KeyEvent.VK_SUBTRACT) {
            key.consume();
            // Unsplit: the typed value moves to the Nord field; if the slip was complete its
            // result is withdrawn (erg -1, eingabeflag 0) and must be confirmed again with Enter
            // in Nord. Split: the Ost value only changes sign.
            if (ban[ii].splitflag == 0) {
              int help = e[ii][1].getValue();
              e[ii][0].setValue(help);
              e[ii][1].setValue(-1);
              if ((ban[ii].eingabeflag & 3) == 3) {
                dirty = true;
                ban[ii].erg2 = -1;
                ban[ii].erg1 = -1;
                ban[ii].eingabeflag = 0;
              }
              e[ii][0].requestFocus();
            }
            else {
              int help = e[ii][1].getValue();
              e[ii][1].setValue(help * -1);
            }
          }
          // Punkt: getrennte Eingabe fuer Nord und Ost umschalten
          if (key.getKeyCode() == KeyEvent.VK_DECIMAL || key.getKeyCode() == KeyEvent.VK_PERIOD) {
            key.consume();
            dirty = true;
            // Switching split on only colours both fields red; switching it off also clears both
            // results and the entry bits and moves focus to Nord.
            if (ban[ii].splitflag == 0) {
              ban[ii].splitflag = 1;
              e[ii][0].setBackground(new Color(255, 74, 74));
              e[ii][1].setBackground(new Color(255, 74, 74));
            }
            else {
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              e[ii][0].setValue(-1);
              e[ii][1].setValue(-1);
              ban[ii].eingabeflag = 0;
              e[ii][0].setBackground(ban[ii].zettelfarbe);
              e[ii][1].setBackground(ban[ii].zettelfarbe);
              e[ii][0].requestFocus();
            }
          }
          // Enter in Ost: an empty field counts as 0 and Nord shows 0.
          if (key.getKeyCode() == KeyEvent.VK_ENTER) {
            key.consume();
            boolean dirty1 = false;
            int help = e[ii][1].getValue();
            if (help == -1) {
              help = 0;
              e[ii][0].setValue(help);
            }
            // Werte wie 4060 stehen fuer zwei Prozentwerte (40 / 60)
            if (help != 4040 && help != 4060 && help != 6040 && help != 6060 && help != 5050 && help != 5040
                && help != 4050 && help != 5060 && help != 6050) {
              // Unsplit: an Ost value stands for a negative Nord score, so erg1 and erg2 both
              // become -help. Example: Ost 420 stores -420 and marks the slip complete. In mode 1
              // the typed value is multiplied by 10 unless the slip was already complete, so 42
              // becomes 420.
              if (ban[ii].splitflag == 0) {
                if (eingabemodus2 == 1 && ban[ii].eingabeflag != 3) {
                  help *= 10;
                }
                // prozentflagost mod 20 of 0 covers the normal and flag-20 cases; testerg accepts
                // possible scores or an arbiter override.
                if (ban[ii].prozentflagost % 20 == 0 && testerg(help * -1, ii)) {
                  if (help * -1 != ban[ii].erg1) {
                    dirty = true;
                  }
                  ban[ii].erg2 = help * -1;
                  ban[ii].erg1 = ban[ii].erg2;
                  ban[ii].eingabeflag = 3;
                  e[ii][1].setValue(help);
                  dirty1 = true;
                }
              }
              else {
                // Split: the Ost score is taken only after Nord has been entered (bit 1); mode 1
                // multiplies by 10 unless the Ost bit is already set.
                if (eingabemodus2 == 1 && (ban[ii].eingabeflag & 2) != 2) {
                  help *= 10;
                }
                if ((ban[ii].eingabeflag & 1) == 1) {
                  // Three variants by Ost flag: normal scores pass testerg, flag 1 must be 40, 50
                  // or 60, flag 2 is stored unchecked.
                  if (ban[ii].prozentflagost % 20 == 0 && testerg(help, ii)) {
                    if (help != ban[ii].erg2) {
                      dirty = true;
                    }
                    ban[ii].eingabeflag |= 2;
                    ban[ii].erg2 = help;
                    dirty1 = true;
                  }
                  if (ban[ii].prozentflagost == 1 && testprozent(help)) {
                    if (help != ban[ii].erg2) {
                      dirty = true;
                    }
                    ban[ii].eingabeflag |= 2;
                    ban[ii].erg2 = help;
                    dirty1 = true;
                  }
                  if (ban[ii].prozentflagost == 2) {
                    if (help != ban[ii].erg2) {
                      dirty = true;
                    }
                    ban[ii].eingabeflag |= 2;
                    ban[ii].erg2 = help;
                    dirty1 = true;
                  }
                  // A side that is entered in split mode is darkened: each channel drops by 32,
                  // floored at 0. Example: (100, 20, 200) becomes (68, 0, 168).
                  if ((ban[ii].eingabeflag & 2) == 2) {
                    int rhelp = ban[ii].zettelfarbe.getRed();
                    int ghelp = ban[ii].zettelfarbe.getGreen();
                    int bhelp = ban[ii].zettelfarbe.getBlue();
                    rhelp = Math.max(0, rhelp - 32);
                    ghelp = Math.max(0, ghelp - 32);
                    bhelp = Math.max(0, bhelp - 32);
                    e[ii][1].setBackground(new Color(rhelp, ghelp, bhelp));
                    e[ii][1].setValue(ban[ii].erg2);
                  }
                }
                else {
                  // Split with Nord not yet entered: the Ost value is taken as a negative Nord
                  // score, stored in erg1 and shown in the Nord field, and Ost is cleared.
                  if (ban[ii].prozentflagost % 20 == 0 && testerg(help * -1, ii)) {
                    if (help * -1 != ban[ii].erg1) {
                      dirty = true;
                    }
                    ban[ii].eingabeflag |= 1;
                    ban[ii].erg1 = help * -1;
                    e[ii][0].setValue(ban[ii].erg1);
                    e[ii][1].setValue(-1);
                    dirty1 = true;
                  }
                  if ((ban[ii].eingabeflag & 1) == 1) {
                    int rhelp = ban[ii].zettelfarbe.getRed();
                    int ghelp = ban[ii].zettelfarbe.getGreen();
                    int bhelp = ban[ii].zettelfarbe.getBlue();
                    rhelp = Math.max(0, rhelp - 32);
                    ghelp = Math.max(0, ghelp - 32);
                    bhelp = Math.max(0, bhelp - 32);
                    e[ii][0].setBackground(new Color(rhelp, ghelp, bhelp));
                  }
                }
              }
            }
            else {
              // A combined value stands for two percentages: 4060 gives erg1 40 and erg2 60, both
              // flags 1, split on and slip complete; dirty is set only if any of these changes.
              if (help % 100 != ban[ii].erg2 || help / 100 != ban[ii].erg1
                  || ban[ii].prozentflagnord != 1 || ban[ii].prozentflagost != 1) {
                dirty = true;
              }
              ban[ii].erg1 = help / 100;
              ban[ii].erg2 = help % 100;
              ban[ii].prozentflagnord = 1;
              ban[ii].prozentflagost = 1;
              ban[ii].splitflag = 1;
              ban[ii].eingabeflag = 3;
              e[ii][0].ergmodus = 1;
              e[ii][1].ergmodus = 1;
              e[ii][0].setValue(ban[ii].erg1);
              e[ii][1].setValue(ban[ii].erg2);
              dirty1 = true;
            }
            // On success the board is recounted and focus returns to the scroll pane; otherwise
            // focus stays in Ost with einm 2 so its focus handler does not jump to Nord, and the
            // typed value is put back.
            lastan = ii;
            if (dirty1) {
              getStatus(ii);
              scrollpane.requestFocus();
            }
            else {
              einm = 2;
              e[ii][1].requestFocus();
              e[ii][1].setValue(help);
            }
          }
        }
      });

      // Ergebnisfeld Nord
      e[i][0].addKeyListener(new KeyAdapter() {
        // Key handler of the Nord field; mirrors the Ost handler with Nord as the positive side.
        public void keyPressed(KeyEvent key) {
          // Prozenteingabe umschalten
          if (key.getKeyCode() == KeyEvent.VK_DIVIDE || key.getKeyChar() == '%') {
            key.consume();
            dirty = true;
            // Toggles Nord between percentage mode 1 and normal and redisplays the current value
            // in the new mode.
            if (ban[ii].prozentflagnord != 1) {
              ban[ii].prozentflagnord = 1;
              e[ii][0].ergmodus = 1;
              int h = e[ii][0].getValue();
              e[ii][0].setValue(h);
            }
            else {
              ban[ii].prozentflagnord = 0;
              e[ii][0].ergmodus = 0;
              int h = e[ii][0].getValue();
              e[ii][0].setValue(h);
            }
          }
          // Alt-D: Modus 5/6 ein- bzw. ausschalten
          if (key.getKeyCode() == KeyEvent.VK_D && key.isAltDown()) {
            key.consume();
            dirty = true;
            // Alt-D from the Nord field: same flag 5/6 toggle as in the Ost field; switching off
            // resets the Ost text colour to black here.
            if (ban[ii].prozentflagnord == 5) {
              ban[ii].prozentflagnord = 0;
              ban[ii].prozentflagost = 0;
              ban[ii].eingabeflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].splitflag = 0;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][0].setForeground(new Color(0, 0, 0));
              e[ii][1].setHorizontalAlignment(JTextField.RIGHT);
              e[ii][1].setForeground(new Color(0, 0, 0));
              e[ii][0].ergmodus = 0;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 0;
              e[ii][1].setValue(-1);
            }
            else {
              ban[ii].prozentflagnord = 5;
              ban[ii].prozentflagost = 6;
              ban[ii].eingabeflag = 3;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][1].setHorizontalAlignment(JTextField.LEFT);
              e[ii][1].setForeground(new Color(128, 0, 0));
              e[ii][0].setForeground(new Color(128, 0, 0));
              e[ii][0].ergmodus = 5;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 6;
              e[ii][1].setValue(-1);
            }
          }
          // Alt-S: Modus 3/4 ein- bzw. ausschalten
          if (key.getKeyCode() == KeyEvent.VK_S && key.isAltDown()) {
            key.consume();
            dirty = true;
            // Alt-S from the Nord field: same 3/4 toggle; switching it on also hands focus back to
            // the scroll pane so entry continues with the next field.
            if (ban[ii].prozentflagnord == 3) {
              ban[ii].prozentflagnord = 0;
              ban[ii].prozentflagost = 0;
              ban[ii].eingabeflag = 0;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][0].setForeground(new Color(0, 0, 0));
              e[ii][1].setHorizontalAlignment(JTextField.RIGHT);
              e[ii][1].setForeground(new Color(0, 0, 0));
              e[ii][0].ergmodus = 0;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 0;
              e[ii][1].setValue(-1);
            }
            else {
              ban[ii].prozentflagnord = 3;
              ban[ii].prozentflagost = 4;
              ban[ii].eingabeflag = 3;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][1].setHorizontalAlignment(JTextField.LEFT);
              e[ii][1].setForeground(new Color(128, 0, 0));
              e[ii][0].setForeground(new Color(128, 0, 0));
              e[ii][0].ergmodus = 3;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 4;
              e[ii][1].setValue(-1);
              lastan = ii;
              scrollpane.requestFocus();
            }
          }
          // Alt-F: Modus 11/12 ein- bzw. ausschalten
          if (key.getKeyCode() == KeyEvent.VK_F && key.isAltDown()) {
            key.consume();
            dirty = true;
            // Alt-F from the Nord field: same 11/12 toggle as in the Ost field.
            if (ban[ii].prozentflagnord == 11) {
              ban[ii].prozentflagnord = 0;
              ban[ii].prozentflagost = 0;
              ban[ii].eingabeflag = 0;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][0].setForeground(new Color(0, 0, 0));
              e[ii][1].setHorizontalAlignment(JTextField.RIGHT);
              e[ii][1].setForeground(new Color(0, 0, 0));
              e[ii][0].ergmodus = 0;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 0;
              e[ii][1].setValue(-1);
            }
            else {
              ban[ii].prozentflagnord = 11;
              ban[ii].prozentflagost = 12;
              ban[ii].eingabeflag = 3;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][1].setHorizontalAlignment(JTextField.LEFT);
              e[ii][1].setForeground(new Color(128, 0, 0));
              e[ii][0].setForeground(new Color(128, 0, 0));
              e[ii][0].ergmodus = 11;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 12;
              e[ii][1].setValue(-1);
              lastan = ii;
              scrollpane.requestFocus();
            }
          }
          if (key.getKeyCode() == KeyEvent.VK_P) {
            key.consume();
            dirty = true;
            // P toggles Nord percentage flag 2, stored unchecked on Enter.
            if (ban[ii].prozentflagnord == 2) {
              ban[ii].prozentflagnord = 0;
              e[ii][0].ergmodus = 0;
              int h = e[ii][0].getValue();
              e[ii][0].setValue(h);
            }
            else {
              ban[ii].prozentflagnord = 2;
              e[ii][0].ergmodus = 2;
              int h = e[ii][0].getValue();
              e[ii][0].setValue(h);
            }
          }
          if (key.getKeyCode() == KeyEvent.VK_W && key.isAltDown()) {
            key.consume();
            gewichteterScore gs = new gewichteterScore(ii, ban[ii]);
            gs.pack();
            parent.desk.add(gs, 0);
            gs.setVisible(true);
          }
          // Shift-N from the Nord field: before the cutoff it toggles flag 20 and redraws the
          // field through the no-argument setValue; afterwards it opens the N/S partly self-caused
          // score dialog.
          if (key.getKeyCode() == KeyEvent.VK_N && !key.isAltDown() && key.isShiftDown()) {
            key.consume();
            if (parent.turnier.datum.before(new GregorianCalendar(2008, 8, 1).getTime())) {
              if (ban[ii].prozentflagnord == 0) {
                ban[ii].prozentflagnord = 20;
                e[ii][0].ergmodus = 20;
                e[ii][0].setValue();
                p[ii][0].setmodus(1);
                int rhelp = ban[ii].zettelfarbe.getRed();
                int ghelp = ban[ii].zettelfarbe.getGreen();
                int bhelp = ban[ii].zettelfarbe.getBlue();
                rhelp = Math.min(255, rhelp + 32);
                ghelp = Math.min(255, ghelp + 32);
                bhelp = Math.min(255, bhelp + 32);
                e[ii][0].setBackground(new Color(rhelp, ghelp, bhelp));
              }
              else {
                ban[ii].prozentflagnord = 0;
                e[ii][0].ergmodus = 0;
                e[ii][0].setValue();
                p[ii][0].setmodus(0);
                e[ii][0].setBackground(ban[ii].zettelfarbe);
              }
            }
            else {
              consecutiveScore cons = new consecutiveScore(ii, ban[ii], 1);
              cons.pack();
              parent.desk.add(cons, 0);
              cons.setVisible(true);
            }
          }
          // Shift-O from the Nord field: toggles flag 20 on the Ost side before the cutoff,
          // otherwise opens the O/W dialog.
          if (key.getKeyCode() == KeyEvent.VK_O && !key.isAltDown() && key.isShiftDown()) {
            key.consume();
            if (parent.turnier.datum.before(new GregorianCalendar(2008, 8, 1).getTime())) {
              if (ban[ii].prozentflagost == 0) {
                ban[ii].prozentflagost = 20;
                e[ii][1].ergmodus = 20;
                p[ii][1].setmodus(1);
                int rhelp = ban[ii].zettelfarbe.getRed();
                int ghelp = ban[ii].zettelfarbe.getGreen();
                int bhelp = ban[ii].zettelfarbe.getBlue();
                rhelp = Math.min(255, rhelp + 32);
                ghelp = Math.min(255, ghelp + 32);
                bhelp = Math.min(255, bhelp + 32);
                e[ii][1].setBackground(new Color(rhelp, ghelp, bhelp));
              }
              else {
                ban[ii].prozentflagost = 0;
                e[ii][1].ergmodus = 0;
                p[ii][1].setmodus(0);
                e[ii][1].setBackground(ban[ii].zettelfarbe);
              }
            }
            else {
              consecutiveScore cons = new consecutiveScore(ii, ban[ii], 2);
              cons.pack();
              parent.desk.add(cons, 0);
              cons.setVisible(true);
            }
          }
          // Minus: Ergebnis auf die Ost-Seite verschieben bzw. Vorzeichen wechseln
          if (key.getKeyCode() == KeyEvent.VK_MINUS || key.getKeyCode() == KeyEvent.VK_SUBTRACT) {
            key.consume();
            // Unsplit: the value moves to the Ost field; a complete slip keeps its result but as a
            // negative score, so Nord 420 becomes -420. einm 1 stops the Ost focus handler from
            // sending focus straight back.
            if (ban[ii].splitflag == 0) {
              int help = e[ii][0].getValue();
              e[ii][1].setValue(help);
              e[ii][0].setValue(-1);
              if ((ban[ii].eingabeflag & 3) == 3) {
                ban[ii].erg2 = help * -1;
                ban[ii].erg1 = ban[ii].erg2;
                dirty = true;
              }
              einm = 1;
              e[ii][1].requestFocus();
            }
            else {
              int help = e[ii][0].getValue();
              e[ii][0].setValue(help * -1);
            }
          }
          // Punkt: getrennte Eingabe fuer Nord und Ost umschalten
          if (key.getKeyCode() == KeyEvent.VK_DECIMAL || key.getKeyCode() == KeyEvent.VK_PERIOD) {
            key.consume();
            dirty = true;
            // Switching split on also clears the entry bits, so both sides must be entered again;
            // switching off clears both results.
            if (ban[ii].splitflag == 0) {
              ban[ii].splitflag = 1;
              ban[ii].eingabeflag = 0;
              e[ii][0].setBackground(new Color(255, 74, 74));
              e[ii][1].setBackground(new Color(255, 74, 74));
            }
            else {
              ban[ii].splitflag = 0;
              e[ii][0].setValue(-1);
              e[ii][1].setValue(-1);
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].eingabeflag = 0;
              e[ii][0].setBackground(ban[ii].zettelfarbe);
              e[ii][1].setBackground(ban[ii].zettelfarbe);
            }
          }
          // Enter in Nord: an empty field counts as 0 and is stored as erg1 0.
          if (key.getKeyCode() == KeyEvent.VK_ENTER) {
            key.consume();
            boolean dirty1 = false;
            int help = e[ii][0].getValue();
            if (help == -1) {
              ban[ii].erg1 = 0;
              help = 0;
              e[ii][0].setValue(ban[ii].erg1);
            }
            // Werte wie 4060 stehen fuer zwei Prozentwerte (40 / 60)
            if (help != 4040 && help != 4060 && help != 6040 && help != 6060 && help != 5050 && help != 5040
                && help != 4050 && help != 5060 && help != 6050) {
              // Unsplit: a normal score must pass testerg and sets erg1 and erg2 to the value; a
              // failing check clears the entry bits. Flag 1 checks 40/50/60, copies the percentage
              // to Ost and turns split on: Nord 40 gives 40% on both sides. Flag 2 does the same
              // unchecked.
              if (ban[ii].splitflag == 0) {
                if (eingabemodus2 == 1 && ban[ii].eingabeflag != 3) {
                  help *= 10;
                }
                if (ban[ii].prozentflagnord % 20 == 0) {
                  if (testerg(help, ii)) {
                    if (help != ban[ii].erg1) {
                      dirty = true;
                    }
                    ban[ii].erg1 = help;
                    ban[ii].erg2 = ban[ii].erg1;
                    e[ii][0].setValue(ban[ii].erg1);
                    ban[ii].eingabeflag = 3;
                    dirty1 = true;
                  }
                  else {
                    ban[ii].eingabeflag = 0;
                  }
                }
                if (ban[ii].prozentflagnord == 1) {
                  if (testprozent(help)) {
                    if (help != ban[ii].erg1) {
                      dirty = true;
                    }
                    ban[ii].erg1 = help;
                    ban[ii].erg2 = ban[ii].erg1;
                    ban[ii].splitflag = 1;
                    ban[ii].prozentflagost = 1;
                    e[ii][0].setValue(ban[ii].erg1);
                    e[ii][1].setValue(ban[ii].erg1, ban[ii].prozentflagost);
                    ban[ii].eingabeflag = 3;
                    dirty1 = true;
                  }
                  else {
                    ban[ii].eingabeflag = 0;
                  }
                }
                if (ban[ii].prozentflagnord == 2) {
                  if (help != ban[ii].erg1) {
                    dirty = true;
                  }
                  ban[ii].erg1 = help;
                  ban[ii].erg2 = ban[ii].erg1;
                  ban[ii].prozentflagost = 2;
                  e[ii][0].setValue(ban[ii].erg1);
                  e[ii][1].setValue(ban[ii].erg1, ban[ii].prozentflagost);
                  ban[ii].splitflag = 1;
                  ban[ii].eingabeflag = 3;
                  dirty1 = true;
                }
              }
              else {
                // Split: only the Nord bit changes; eingabeflag &= 6 clears bit 1 and keeps the
                // Ost bit. Mode 1 multiplies by 10 unless Nord was already entered.
                if (eingabemodus2 == 1 && (ban[ii].eingabeflag & 1) != 1) {
                  help *= 10;
                }
                if (ban[ii].prozentflagnord % 20 == 0) {
                  if (testerg(help, ii)) {
                    if (help != ban[ii].erg1) {
                      dirty = true;
                    }
                    ban[ii].erg1 = help;
                    e[ii][0].setValue(ban[ii].erg1);
                    ban[ii].eingabeflag |= 1;
                    dirty1 = true;
                  }
                  else {
                    ban[ii].eingabeflag &= 6;
                  }
                }
                else {
                  if (ban[ii].prozentflagnord == 1) {
                    if (testprozent(help)) {
                      if (help != ban[ii].erg1) {
                        dirty = true;
                      }
                      ban[ii].erg1 = help;
                      e[ii][0].setValue(ban[ii].erg1);
                      ban[ii].eingabeflag |= 1;
                      dirty1 = true;
                    }
                    else {
                      ban[ii].eingabeflag &= 6;
                    }
                  }
                  if (ban[ii].prozentflagnord == 2) {
                    if (help != ban[ii].erg1) {
                      dirty = true;
                    }
                    ban[ii].erg1 = help;
                    e[ii][0].setValue(ban[ii].erg1);
                    ban[ii].eingabeflag |= 1;
                    dirty1 = true;
                  }
                }
                if ((ban[ii].eingabeflag & 1) == 1) {
                  int rhelp = ban[ii].zettelfarbe.getRed();
                  int ghelp = ban[ii].zettelfarbe.getGreen();
                  int bhelp = ban[ii].zettelfarbe.getBlue();
                  rhelp = Math.max(0, rhelp - 32);
                  ghelp = Math.max(0, ghelp - 32);
                  bhelp = Math.max(0, bhelp - 32);
                  e[ii][0].setBackground(new Color(rhelp, ghelp, bhelp));
                }
              }
            }
            else {
              // Combined percentage value, handled as in the Ost field.
              if (help % 100 != ban[ii].erg2 || help / 100 != ban[ii].erg1
                  || ban[ii].prozentflagnord != 1 || ban[ii].prozentflagost != 1) {
                dirty = true;
              }
              ban[ii].erg1 = help / 100;
              ban[ii].erg2 = help % 100;
              ban[ii].prozentflagnord = 1;
              ban[ii].prozentflagost = 1;
              ban[ii].splitflag = 1;
              ban[ii].eingabeflag = 3;
              e[ii][0].ergmodus = 1;
              e[ii][1].ergmodus = 1;
              e[ii][0].setValue(ban[ii].erg1);
              e[ii][1].setValue(ban[ii].erg2);
              dirty1 = true;
            }
            lastan = ii;
            // Focus returns to the grid only after a successful entry; otherwise it stays in Nord
            // for correction.
            if (dirty1) {
              getStatus(ii);
              scrollpane.requestFocus();
            }
          }
        }
      });

      // modus2 lets focusLost skip its bookkeeping once when focusGained has just redirected focus
      // to Ost.
      e[i][0].addFocusListener(new FocusAdapter() {
        boolean modus2 = true;

        // A complete unsplit negative result is shown in the Ost field, so focus moves there;
        // otherwise the Nord text turns green while editing, except for flags 3 and 5 which keep
        // their dark red.
        public void focusGained(FocusEvent fe) {
          // negatives Gesamtergebnis steht im Ost-Feld
          if ((ban[ii].eingabeflag & 3) == 3 && ban[ii].splitflag == 0 && ban[ii].erg1 < 0) {
            modus2 = false;
            e[ii][1].requestFocus();
          }
          else if (ban[ii].prozentflagnord != 3 && ban[ii].prozentflagnord != 5) {
            e[ii][0].setForeground(new Color(0, 96, 0));
          }
        }

        public void focusLost(FocusEvent fe) {
          // Without Enter, leaving the field still takes its value as the Nord result, and in
          // unsplit mode also as erg2; an empty field keeps a stored negative unsplit result
          // (it stands in the Ost field) and otherwise withdraws an entered one with its bits,
          // as the Ost field does.
          if (modus2) {
            int h = e[ii][0].getValue();
            if (h == -1 && ban[ii].splitflag == 0 && ban[ii].erg1 < 0) {
              h = ban[ii].erg1;
            }
            // The XOR steps rely on the bits being set: with eingabeflag 3, ^= 1 gives 2 (split,
            // Ost stays entered) and ^= 3 gives 0 (unsplit, whole result withdrawn).
            if (h == -1 && ban[ii].erg1 != -1 && (ban[ii].eingabeflag & 1) == 1) {
              if (ban[ii].splitflag == 1) {
                ban[ii].eingabeflag ^= 1;
                e[ii][0].setBackground(new Color(255, 74, 74));
              }
              else {
                ban[ii].eingabeflag ^= 3;
              }
            }
            ban[ii].erg1 = h;
            if (ban[ii].splitflag == 0) {
              ban[ii].erg2 = h;
            }
            // The editing colour is reset to black except for flags 3 and 5, which keep their dark
            // red.
            if (ban[ii].prozentflagnord != 3 && ban[ii].prozentflagnord != 5) {
              e[ii][0].setForeground(new Color(0, 0, 0));
            }
          }
          modus2 = true;
        }
      });

      e[i][1].addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent fe) {
          // Ost is skipped in favour of Nord when nothing is entered and no hand-over is pending,
          // or when a complete unsplit result is positive and therefore lives in Nord; einm 2
          // marks that hand-over for the Nord side.
          if ((ban[ii].eingabeflag == 0 && e[ii][1].getValue() == -1 && einm == 0)
              || ((ban[ii].eingabeflag & 3) == 3 && ban[ii].erg1 > 0 && ban[ii].splitflag == 0)) {
            einm = 2;
            e[ii][0].requestFocus();
          }
          else {
            einm = 0;
          }
          if (ban[ii].prozentflagost != 4 && ban[ii].prozentflagost != 6) {
            e[ii][1].setForeground(new Color(0, 96, 0));
          }
          // sichtbaren Ausschnitt nachfuehren (Zeilenhoehe 24)
          int firstan = 0;
          int anzsicht = anzboards;
          Point viewposi = scrollpane.getViewport().getViewPosition();
          // Scrolls down when the row is more than sichtan - 3 rows below the view top. Example:
          // sichtan 10, row 12, view at 0: 288 > 168, so the view moves to 120. The second check
          // scrolls up when the row lies above the view; the row height is taken as 24.
          if (ii - firstan < anzsicht && (ii - firstan) * 24 - viewposi.y > (sichtan - 3) * 24) {
            viewposi.y = (ii - firstan) * 24 - (sichtan - 3) * 24;
            scrollpane.getViewport().setViewPosition(viewposi);
          }
          if ((ii - firstan) * 24 < viewposi.y) {
            viewposi.y = (ii - firstan) * 24;
            scrollpane.getViewport().setViewPosition(viewposi);
          }
        }

        public void focusLost(FocusEvent fe) {
          int help = e[ii][1].getValue();
          // Bit 2 set means Ost was entered. A field emptied since then withdraws the entry,
          // unless focus is being handed over (einm == 2) or an unsplit result is positive (it
          // stands in the Nord field).
          if ((ban[ii].eingabeflag & 2) == 2) {
            if (help == -1 && ban[ii].erg2 != -1 && einm != 2
                && (ban[ii].splitflag == 1 || ban[ii].erg2 < 0)) {
              if (ban[ii].splitflag == 1) {
                ban[ii].erg2 = -1;
                ban[ii].eingabeflag ^= 2;
                e[ii][1].setBackground(new Color(255, 74, 74));
              }
              else {
                ban[ii].erg1 = -1;
                ban[ii].erg2 = -1;
                ban[ii].eingabeflag ^= 3;
              }
            }
            else if (ban[ii].splitflag == 1) {
              e[ii][1].setValue(ban[ii].erg2);
            }
            else if (ban[ii].erg2 >= 0) {
              e[ii][0].setValue(ban[ii].erg2);
              e[ii][1].setValue(-1);
            }
            else {
              e[ii][0].setValue(-1);
              e[ii][1].setValue(-ban[ii].erg2);
            }
          }
          else {
            // With the Ost bit not set, the typed value is simply redrawn.
            e[ii][1].setValue(help);
          }
          if (ban[ii].prozentflagost != 4 && ban[ii].prozentflagost != 6) {
            e[ii][1].setForeground(new Color(0, 0, 0));
          }
        }
      });

      // Sizes of the row fields are kept for the header cells; the contract width comes from the
      // first row's field.
      di2 = e[i][0].getPreferredSize();
      di1 = p[i][1].getPreferredSize();
      di2a = kon[0].getPreferredSize();
      di3 = cb[i].getPreferredSize();
      // Grid columns: 0 board number, 2 contract, 3 Nord, 4 Ost, 5 opponent, 6 vulnerability;
      // column 1 stays empty.
      c.gridx = 0;
      c.gridy = i;
      c.weighty = 0.2;
      c.fill = GridBagConstraints.HORIZONTAL;
      p[i][0].setPreferredSize(di0);
      p[i][0].setMinimumSize(di0);
      p[i][0].setMaximumSize(di0);
      gridbag.setConstraints(p[i][0], c);
      ep.add(p[i][0]);
      c.gridx = 2;
      c.gridy = i;
      c.weighty = 0.2;
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(kon[i], c);
      ep.add(kon[i]);
      c.gridx = 3;
      c.gridy = i;
      c.weighty = 0.2;
      c.fill = GridBagConstraints.HORIZONTAL;
      e[i][0].setPreferredSize(di2);
      e[i][0].setMinimumSize(di2);
      e[i][0].setMaximumSize(di2);
      gridbag.setConstraints(e[i][0], c);
      ep.add(e[i][0]);
      c.gridx = 4;
      c.gridy = i;
      c.weighty = 0.2;
      c.fill = GridBagConstraints.HORIZONTAL;
      e[i][1].setPreferredSize(di2);
      e[i][1].setMinimumSize(di2);
      e[i][1].setMaximumSize(di2);
      gridbag.setConstraints(e[i][1], c);
      ep.add(e[i][1]);
      c.gridx = 5;
      c.gridy = i;
      c.weighty = 0.2;
      c.fill = GridBagConstraints.HORIZONTAL;
      p[i][1].setPreferredSize(di1);
      p[i][1].setMinimumSize(di1);
      p[i][1].setMaximumSize(di1);
      gridbag.setConstraints(p[i][1], c);
      ep.add(p[i][1]);
      c.gridx = 6;
      c.gridy = i;
      c.weighty = 0.2;
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(cb[i], c);
      ep.add(cb[i]);
    }

    // Header cells get the same fixed sizes as the row fields so the columns line up.
    s1.setPreferredSize(di0);
    s1.setMinimumSize(di0);
    s1.setMaximumSize(di0);
    s2a.setPreferredSize(di2a);
    s2a.setMinimumSize(di2a);
    s2a.setMaximumSize(di2a);
    s5.setPreferredSize(di1);
    s5.setMinimumSize(di1);
    s5.setMaximumSize(di1);
    s4.setPreferredSize(di2);
    s4.setMinimumSize(di2);
    s4.setMaximumSize(di2);
    s3.setPreferredSize(di2);
    s3.setMinimumSize(di2);
    s3.setMaximumSize(di2);
    s6.setPreferredSize(di3);
    s6.setMinimumSize(di3);
    s6.setMaximumSize(di3);
    // The header is set as column header view, so it stays in place while the rows scroll.
    ergscroll = new JScrollPane(ep);
    ergscroll.setColumnHeaderView(kp);

    // Hoehe auf den freien Platz im Desktop begrenzen
    Dimension d = new Dimension();
    // Example: desktop 700 high, title 80, buttons 40 gives 700 - 80 - 60 - 40 = 520; with
    // 24-pixel rows sichtan is 21 and the pane is 21 * 24 + 4 = 508 high, so only whole rows show.
    d = ergscroll.getPreferredSize();
    Dimension d2 = new Dimension();
    Dimension d3 = new Dimension();
    d3 = parent.desk.getSize();
    d2 = titelpane.getPreferredSize();
    d3.height -= d2.height;
    d3.height -= 60;
    d2 = buttonpane.getPreferredSize();
    d3.height -= d2.height;
    if (d.height > d3.height) {
      d.height = d3.height;
    }
    sichtan = d.height / di2.height;
    d.height = di2.height * sichtan + 4;
    d.width += 20;
    scrolldim1 = new Dimension();
    scrolldim2 = new Dimension();
    scrolldim1.height = d.height;
    scrolldim2.height = d.height;
    // Widths are the sum of the column widths plus 20; the mode 2 width adds the contract column.
    scrolldim1.width = di0.width + di1.width + di2.width * 2 + di3.width + 20;
    scrolldim2.width = di0.width + di1.width + di2.width * 2 + di3.width + di2a.width + 20;

    // Whenever a row hands focus back to the scroll pane, this handler picks the next field to
    // edit, depending on the two input modes.
    ergscroll.addFocusListener(new FocusListener() {

      public void focusLost(FocusEvent evt) {
      }

      public void focusGained(FocusEvent evt) {
        int i = lastan;
        System.out.println("Focus: " + i + "Anzbd:" + anzboards + "Modus:" + eingabemodus);
        if (eingabemodus == 0) {
          // erstes noch nicht vollstaendig eingegebenes Board suchen
          while (i < anzboards - 1
              && (ban[i] == null || (ban[i].eingabeflag & 3) == 3 || !e[i][0].canFocusTraversable())) {
            // In new-entry mode the search skips absent, complete and non-focusable rows from
            // lastan on; if the last row is absent or not focusable, i ends past the end and focus
            // goes to a button.
            i++;
          }
          if (i == anzboards - 1 && (ban[i] == null || !e[i][0].canFocusTraversable())) {
            i++;
          }
        }
        // Correction mode: after the first visit the search advances past a complete row at
        // lastan, then skips absent or non-focusable rows; at the last row focus goes to the next
        // or exit button.
        if (eingabemodus == 1) {
          if (i != anzboards - 1 && anzboards != 0) {
            if (boardneu && (ban[i] == null || (ban[i].eingabeflag & 3) == 3) && i < anzboards - 1) {
              i++;
            }
            boardneu = true;
            while (i < anzboards && (ban[i] == null || !e[i][0].isFocusable())) {
              i++;
            }
          }
          else {
            if (bu.nextbutton.isEnabled()) bu.nextbutton.requestFocus();
            else bu.exitbutton.requestFocus();
            i++;
          }
        }
        System.out.println("Focus neu: " + i);
        // Chooses the field by entry bits: nothing or only Ost entered goes to Nord, only Nord
        // entered goes to Ost, and mode 2 always uses the contract field. A complete slip sends
        // new entry to the next-pair button and correction to the field holding the result.
        if (i < anzboards && anzboards > 0) {
          if (ban[i].eingabeflag == 0) {
            if (eingabemodus2 == 2) {
              kon[i].requestFocus();
            }
            else e[i][0].requestFocus();
          }
          if (ban[i].eingabeflag == 1) {
            if (eingabemodus2 == 2) {
              kon[i].requestFocus();
            }
            else e[i][1].requestFocus();
          }
          if (ban[i].eingabeflag == 2) {
            if (eingabemodus2 == 2) {
              kon[i].requestFocus();
            }
            else e[i][0].requestFocus();
          }
          if ((ban[i].eingabeflag & 3) == 3) {
            if (eingabemodus == 0) {
              if (bu.nextbutton.isEnabled()) bu.nextbutton.requestFocus();
              else bu.exitbutton.requestFocus();
            }
            else if (eingabemodus2 == 2) {
              kon[i].requestFocus();
            }
            else if (ban[i].erg1 < 0 && ban[i].splitflag == 0) e[i][1].requestFocus();
            else e[i][0].requestFocus();
          }
        }
        else if (bu.nextbutton.isEnabled()) bu.nextbutton.requestFocus();
        else bu.exitbutton.requestFocus();
      }
    });
    return ergscroll;
  }

    /**
     * Shows the slips of pair pnr: for each board it finds the first Boardzettelanschrift4 where
     * the pair sits in any position, binds it to ban[i] and fills and colours the row, or hides
     * the row when there is none. A pair not in nberg leaves every row unchanged and only
     * refocuses the grid.
     */
    public void setwerte(int pnr) {
        int i, j;
        this.lastan = 0;
        this.boardneu = false;
        // The contract header only shows in input mode 2.
        s2a.setVisible(eingabemodus2 == 2);


        if (nberg.contains(new Integer(pnr))) {
            // Starts as correction mode; any incomplete slip outside flags 3 and 5 switches back
            // to new entry below.
            eingabemodus = 1;
            pnrl.setText(pnr + "");
            for (i = 0; i < paardurchgang.boards.size(); i++) {
                Boardzettelanschrift4 ba = null;

                Vector erg = (Vector) paardurchgang.boards.elementAt(i);
                for (j = 1; j < erg.size(); j++) {
                    Object obj = erg.elementAt(j);
                    System.out.println("CLASS:" + obj.getClass().getName());
                    if (obj.getClass().getName().equals("Boardzettelanschrift4")) {
                        Boardzettelanschrift4 ba1 = (Boardzettelanschrift4) obj;
                        if (ba1.nord == pnr ||
                            ba1.ost == pnr ||
                            ba1.sued == pnr ||
                            ba1.west == pnr) {
                            ba = ba1;
                            // Setting j to the size ends the search at the first matching slip.
                            j = erg.size();
                        }
                    }
                }

                if (ba != null) {
                    int rhelp = ba.zettelfarbe.getRed();
                    int ghelp = ba.zettelfarbe.getGreen();
                    int bhelp = ba.zettelfarbe.getBlue();
                    int rhelp1, rhelp2, ghelp1, ghelp2, bhelp1, bhelp2;
                    // Darker (rhelp1...) and lighter (rhelp2...) shades of the slip colour, each
                    // channel moved by 32 and clamped to 0..255.
                    rhelp1 = Math.max(0, rhelp - 32);
                    ghelp1 = Math.max(0, ghelp - 32);
                    bhelp1 = Math.max(0, bhelp - 32);
                    rhelp2 = Math.min(255, rhelp + 32);
                    ghelp2 = Math.min(255, ghelp + 32);
                    bhelp2 = Math.min(255, bhelp + 32);
                    ban[i] = ba;
                    System.out.println("Board " + i + " gesetzt");
                    p[i][1].setmodus(0);
                    p[i][1].setEnabled(true);
                    e[i][0].setEnabled(true);
                    e[i][1].setEnabled(true);

                    p[i][0].setVisible(true);
                    p[i][1].setVisible(true);
                    e[i][0].setVisible(true);
                    e[i][1].setVisible(true);
                    cb[i].setVisible(true);
                    kon[i].setVisible(eingabemodus2 == 2);

                    p[i][0].setmodus(0);


                    // The opponent shown is ost when the pair sits at nord, and nord when it sits
                    // at ost.
                    if (ba.nord == pnr) {
                        p[i][1].setValue(ba.ost);
                    }
                    if (ba.ost == pnr) {
                        p[i][1].setValue(ba.nord);
                    }

                    // mod 20 maps flag 20 to 0, so those results display like normal scores.
                    e[i][0].setValue(ba.erg1, ba.prozentflagnord % 20);

                    e[i][1].setValue(ba.erg2, ba.prozentflagost % 20);

                    // Stored percentages are passed to the contract field so it can show them.
                    if (ba.prozentflagnord == 1) {
                        kon[i].prozent[0] = ba.erg1;
                    }
                    if (ba.prozentflagost == 1) {
                        kon[i].prozent[1] = ba.erg2;
                    }
                    kon[i].geteintext(ba.kontrakt);
                    // A weighted slip edits as "w" and shows no contract text.
                    if (ba.gewichtet) {
                        kon[i].eintext = "w";
                        kon[i].austext = "";
                    }


                    p[i][0].setBackground(ba.zettelfarbe);
                    p[i][1].setBackground(ba.zettelfarbe);
                    e[i][0].setBackground(ba.zettelfarbe);
                    e[i][1].setBackground(ba.zettelfarbe);


                    // Split rows are red; flag 20 and the entry shades below may repaint them.
                    if (ba.splitflag == 1) {
                        e[i][0].setBackground(new Color(255, 74, 74));
                        e[i][1].setBackground(new Color(255, 74, 74));
                    }


                    // Flag 20 lightens its side; when the slip has a partly self-caused score both
                    // fields are lightened.
                    if (ba.prozentflagnord == 20) {
                        e[i][0].ergmodus = 20;
                        p[i][0].setmodus(1);
                        e[i][0].setBackground(new Color(rhelp2, ghelp2, bhelp2));
                        if (ba.consecutive > 0) {
                            e[i][1].setBackground(new Color(rhelp2, ghelp2, bhelp2));
                        }

                    }
                    if (ba.prozentflagost == 20) {
                        e[i][1].ergmodus = 20;
                        p[i][1].setmodus(1);
                        e[i][1].setBackground(new Color(rhelp2, ghelp2, bhelp2));
                        if (ba.consecutive > 0) {
                            e[i][0].setBackground(new Color(rhelp2, ghelp2, bhelp2));
                        }

                    }
                    if ((ba.prozentflagnord == 3 || ba.prozentflagnord == 5)) {
                        e[i][0].setForeground(new Color(128, 0, 0));

                    } else {
                        e[i][0].setForeground(new Color(0, 0, 0));
                        if ((ba.eingabeflag & 3) != 3) {
                            eingabemodus = 0;
                        }
                    }
                    // Nord is emptied when an unsplit result is negative (it shows in Ost) or Nord
                    // has not been entered.
                    if ((ba.splitflag == 0 && ba.erg1 < 0) || (ba.eingabeflag & 1) == 0) {
                        e[i][0].setValue(-1);
                    }
                    if (ba.splitflag == 1 && ba.eingabeflag > 0) {
                        if ((ba.eingabeflag & 1) == 1) {
                            e[i][0].setBackground(new Color(rhelp1, ghelp1, bhelp1));
                        }
                        if ((ba.eingabeflag & 2) == 2) {
                            e[i][1].setBackground(new Color(rhelp1, ghelp1, bhelp1));
                        }
                    }


                    if ((ba.prozentflagost == 4 || ba.prozentflagost == 6)) {
                        e[i][1].setHorizontalAlignment(JTextField.LEFT);
                        e[i][1].setForeground(new Color(128, 0, 0));
                    } else {
                        e[i][1].setHorizontalAlignment(JTextField.RIGHT);
                        e[i][1].setForeground(new Color(0, 0, 0));
                    }
                    // Ost is emptied when an unsplit result is non-negative or Ost has not been
                    // entered; an unsplit result below -1 shows as its absolute value in Ost,
                    // since -1 is the empty marker.
                    if ((ba.splitflag == 0 && ba.erg2 >= 0) || (ba.eingabeflag & 2) == 0) {
                        e[i][1].setValue(-1);
                    }

                    if (ba.splitflag == 0 && ba.erg2 < -1) {
                        e[i][1].setValue(ba.erg2 * (-1));
                    }


                } else {
                    // No slip for this pair: the row is cleared, disabled and hidden, and ban[i]
                    // is null so all listeners and the focus search skip it.
                    ban[i] = null;
                    p[i][1].setmodus(2);
                    p[i][1].setEnabled(false);

                    e[i][0].setValue(-1);
                    e[i][1].setValue(-1);
                    e[i][0].setEnabled(false);
                    e[i][1].setEnabled(false);
                    p[i][0].setVisible(false);
                    p[i][1].setVisible(false);
                    e[i][0].setVisible(false);
                    e[i][1].setVisible(false);
                    cb[i].setVisible(false);
                    kon[i].setVisible(false);

                }
            }
            // Selecting the index fires the mode 1 listener, which writes the same value back into
            // eingabemodus.
            eingabeauswahl1.setSelectedIndex(eingabemodus);
        }
        // Focusing the grid runs its focus handler, which picks the first field to edit.
        scrollpane.requestFocus();

    }

    /**
     * Returns true if erg is in the possible-score list for the row's vulnerability. Otherwise it
     * beeps and asks; only the second option (arbiter decision, index 1) accepts the score, while
     * the first option or closing the dialog rejects it.
     */
    private boolean testerg(int erg, int ii) {
        boolean k;
        int i = cb[ii].getSelectedIndex();
        if (erggef[i].contains(new Integer(erg))) {
            //erg eingeben
            k = true;
        } else {
            // Score unmoeglich: aendern oder per Schiedsgerichtsentscheidung uebernehmen
            Toolkit.getDefaultToolkit().beep();
            Object[] antworten = new Object[2];
            antworten[0] = "Score ändern";
            antworten[1] = "Schiedsgerichtsentscheidung";
            int ret = JOptionPane.showInternalOptionDialog(this, "Score nicht möglich!", "Scoreeingabe",
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                    antworten, antworten[0]);
            if (ret == 1) {
                k = true;
            } else {
                k = false;
            }
        }
        return (k);
    }

    /**
     * Only 40, 50 and 60 percent are accepted; any other value beeps, shows a warning and returns
     * false.
     */
    private boolean testprozent(int erg) {
        boolean k = false;
        if (erg == 40) {
            k = true;
        }
        if (erg == 50) {
            k = true;
        }
        if (erg == 60) {
            k = true;
        }
        if (!k) {
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showInternalMessageDialog(this, "Prozentwertung " + erg + "% nicht möglich!",
                    "Scoreeingabe", JOptionPane.WARNING_MESSAGE);
        }
        return (k);
    }


    /**
     * Dialog that splits one slip into weighted parts. Each part is an Object[6]: [0] N/S weight
     * in percent, [1] score, [2] O/W weight, [3] and [4] extra values, [5] contract text. Edits
     * work on the copy gean; OK writes back only when both weight columns add up to 100, or clears
     * the weighting when no part is left.
     */
    public class gewichteterScore extends JInternalFrame {
        Button bb;
        /**
         * Index of the highlighted part row, or -1 when there is none.
         */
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
            c.fill = GridBagConstraints.HORIZONTAL;
            gb.setConstraints(empty, c);
            p0.add(empty);

            // Ticking splits the weighting (anzgewichtet 2) and shows the O/W weight column;
            // unticking sets 1 and hides it.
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
                        for (int i = 0; i < gean.size(); i++)
                        {
                            ((JComponent) laste.elementAt(i * 4 + 3)).setVisible(true);
                        }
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

            // Copies the stored parts into fresh 6-element arrays; entries with more than four or
            // five elements also bring [3] and [4] or [5], otherwise -1 and "" are filled in.
            for (int i = 0; i < ban.erg0.size(); i++)
            {
                Object[] obn = new Object[6];
                Object[] ob = (Object[]) ban.erg0.elementAt(i);
                obn[0] = ob[0];
                obn[1] = ob[1];
                obn[2] = ob[2];
                obn[3] = new Integer(-1);
                obn[4] = new Integer(-1);
                obn[5] = "";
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
            // The last part starts highlighted; with no parts it is -1.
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
            // Table score: erg1, "erg1/erg2" when the sides differ, or "-" when nothing is
            // entered.
            JLabel pf3 = new JLabel(ban.erg1 + "", JLabel.RIGHT);
            if (ban.erg1 != ban.erg2) {
                pf3.setText(ban.erg1 + "/" + ban.erg2);
            }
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
                // One row per part: N/S weight, contract, score, O/W weight.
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

                        kf1.setText(kf1.eintext);

                        Component com = null;
                        // Unhighlights the previous row if its index is still valid, then finds
                        // this row through f0's current position, which stays right after rows
                        // above were removed.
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

                        // The contract is evaluated when leaving; a negative ha[0] keeps the
                        // display text, and -1 also takes ha[2] as the part's score.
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
                        // Without split weighting the O/W weight mirrors the N/S weight.
                        WholeNumberField ef = (WholeNumberField) fe.getSource();
                        int ri = ef.getValue();
                        ergo[0] = new Integer(ri);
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

                // Part rows start at grid row 5, below the headers.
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
                    // Cancel writes nothing back; focus returns to the row's Nord field.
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
                    // Removes the highlighted part's four fields one by one at the same index,
                    // since each removal shifts the later ones, then the part; the highlight moves
                    // to the previous part, or to the last one when the first was removed.
                    Component com = null;
                    if (aktanteil >= 0)
                    {
                        com = (Component) laste.elementAt(aktanteil * 4);
                        p0.remove(com);
                        laste.remove(com);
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
                    pack();
                    revalidate();
                }
            });
            bb.okbutton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent ae) {
                    // Sums both weight columns of the working parts.
                    int summens = 0;
                    int summeow = 0;
                    for (int i = 0; i < gean.size(); i++) {
                        Object ob[] = (Object[]) gean.elementAt(i);

                        summens = summens + ((Integer) ob[0]).intValue();
                        summeow = summeow + ((Integer) ob[2]).intValue();
                    }
                    // No part left: weighting is removed, eingabeflag is rebuilt from which
                    // results are not -1, and the row returns to normal display.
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
                        e[j][1].setHorizontalAlignment(JTextField.RIGHT);
                        e[j][0].ergmodus = 0;
                        e[j][1].ergmodus = 0;
                        e[j][0].setValue(ban.erg1);
                        e[j][1].setValue(ban.erg2);
                        e[j][0].setFont(f3);
                        e[j][1].setFont(f3);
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
                    // Both columns at 100: the parts are written to erg0 sorted by score, highest
                    // first. Example: scores 100, 420, -50 give 420, 100, -50; a part equal to an
                    // earlier one goes after it. Other sums leave the dialog open with nothing
                    // written.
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
                                    if (((Integer) ob[1]).intValue() > ((Integer) ob2[1]).intValue()) {
                                        ban.erg0.insertElementAt(ob, j1);
                                        notein = false;
                                        j1 = baindex + 1;
                                    }
                                }
                                if (notein) {
                                    ban.erg0.add(ob);
                                }
                            }
                        }
                        ban.eingabeflag = 3;
                        ban.gewichtet = true;
                        gewichteterScore.this.setVisible(false);
                        gewichteterScore.this.dispose();
                        // Weighted rows use display modes 24/25 and the smaller font.
                        if (ban.erg0.size() > 0) {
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
            // A new part gets the weights still missing to 100. Example: parts with 60 and 25 give
            // a new part with 15.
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

                    c.anchor = GridBagConstraints.CENTER;
                    c.gridwidth = 1;
                    c.fill = GridBagConstraints.NONE;
                    c.gridx = 1;
                    // The new row goes below the last part, at grid row 5 plus the part count
                    // minus one.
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
                    kf1.requestFocus();
                    pack();
                    revalidate();
                }
            });

            // Highlights the initially active part.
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

 /**
  * Recounts board k into its status record (erg1 complete slips, west flag-3+ slips plus one),
  * then either asks the bridgemate reader for its status or recomputes which rounds are fully
  * entered.
  */
 public void getStatus(int k){
 System.out.println("Teste BD:"+k);
 Vector board= (Vector)paardurchgang.boards.elementAt(k);
 Vector boardstatus = (Vector) board.elementAt(0);
 Boardzettelanschrift boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
 int anzantr=0;
 boardan.erg1 = 0;
 boardan.west = 1;
 for (int i = 1; i < board.size(); ++i) {
	 Boardzettelanschrift an2 = (Boardzettelanschrift)board.elementAt(i);
   if (((an2.eingabeflag & 3) == 3) && ((an2.prozentflagnord % 10) < 3))	   boardan.erg1++;
  
   if ((an2.prozentflagnord % 10) >=3) boardan.west++;
 }
  

 
 // Bridgemate path: finds this class in zulesendeklassen; bdindex maps the board to the reader's
 // board index, and -1 there skips the call.
 if (parent.readbridgemate) {
	 int k1=-1;
	 for (int hi=0; hi<parent.bm.zulesendeklassen.size()&&k1==-1;hi++) {
		 Vector vh=(Vector)parent.bm.zulesendeklassen.elementAt(hi);
		 int klasse=((Integer)vh.elementAt(0)).intValue();
		 if (klasse==klassenr) k1=hi;
	 }
	 if (k1>=0&&parent.bm.bdindex[k1][k]>=0)
	 parent.bm.getStatus(klassenr, k1, parent.bm.bdindex[k1][k], k);
  }
  else {
	 // rundenanzahl trafo tische-> runden + Stati
	 int lastrd=paardurchgang.anzrundenmax;
	 // lastrd ends as the first round that has an incomplete slip (starting at the maximum round
	 // count), firstrd as one past the last fully entered round. Example: rounds 0 to 2 complete
	 // and round 3 incomplete give firstrd 3 and lastrd 3.
	 int firstrd=0;
	 for (int l=0; l<paardurchgang.tische.size();l++) {
		 Vector helpvector=(Vector)paardurchgang.tische.elementAt(l); 
	     if (helpvector.size()>0) {
	    	 for (int k1=0;k1<helpvector.size();k1++) {
	    		 Object[] dat=(Object[])helpvector.elementAt(k1);
	    		 Tischdaten tischdat=(Tischdaten)dat[0];
	    		 Vector tisch=(Vector)dat[1]; 
	    		 int anzbd=tischdat.anzboards;
	    		 for (int i=0;i<tisch.size();i++) {
	    			 Tischbelegung tb=(Tischbelegung)tisch.elementAt(i);
	    			 int bsatz=0;
	    			 if (tb.boardsatz>=0) {
	    				 // Board set number: boardsatz 2 gives set 3, a negative boardsatz is
	    				 // taken as its absolute value; set 3 with 4 boards per table covers
	    				 // boards 8 to 11.
	    				 bsatz=(tb.boardsatz)+1; //gelesen wird ab Feld 1
	    			 } else {
	    				 bsatz=(tb.boardsatz)*-1;
	    			 }
	    			 boolean rdok1=false;boolean rdok2=true;
	    			 for (int m=0;m<anzbd;m++) {
	    				 Vector boardh= (Vector)paardurchgang.boards.elementAt((bsatz-1)*anzbd+m);
	    				 int banid=1;
	    	 			 Boardzettelanschrift4 banan=(Boardzettelanschrift4)boardh.elementAt(banid);
	    				 // Scans the board's slips for the one whose nord matches either pair of
	    				 // the table, comparing absolute values; if none matches, the last slip is
	    				 // used.
	    				 while ((Math.abs(banan.nord)!=Math.abs(tb.nord)&&Math.abs(banan.nord)!=Math.abs(tb.ost))&&(banid<boardh.size()-1)) {
	    					 banid++;
	    	 				 banan=(Boardzettelanschrift4)boardh.elementAt(banid);
	    				 }
	    				 
	    				  // A table with a negative pair number sets rdok2 false, so that round
	    				  // does not move either bound.
	    				  if ((tb.nord>=0)&&(tb.ost>=0)) {
	    					  if ((banan.eingabeflag&3)!=3) rdok1=true;
	    				  }  else rdok2=false;
	    			 }
	    			 if (rdok2&&rdok1) {
	    				 lastrd=Math.min(lastrd,i);
	    			 }
	    			 if (rdok2&&!rdok1) {
	    				 firstrd=Math.max(firstrd,i+1);
	    			 }
	    		 }
	    	 }
	     }
	 }
	 paardurchgang.anzrundeneinmin=lastrd;
	 paardurchgang.anzrundeneinmax=firstrd;
	  // Menus are refreshed only when the first incomplete round is above 4.
	  if (lastrd>4) parent.menustatus();
 }
 System.out.println("Teste BD:"+k+"ENde");

}
 
 /**
  * Dialog for a partly self-caused score on one slip for side ri (1 N/S, 2 O/W). Three rows hold
  * the table score, the normal score and the regular score, each as contract and score; eingabeok
  * collects bits 1, 2 and 4, and OK writes back only when all three are set.
  */
 public class consecutiveScore extends JInternalFrame {
	
	Button bb;
	 
	 /**
	  * Row 1 is the table score, row 2 the normal score, row 3 the regular score; erg -1 means not
	  * entered.
	  */
	 String kontrakt1;
	 String kontrakt2;
	 String kontrakt3;
	 int erg1;
	 int erg2;
	 int erg3;
	 int eingabeok;
	 boolean gewichtneu;

		consecutiveScore(int jj, Boardzettelanschrift4 ba, int ri) {
			super(" Eingabe teilweise selbstverschuldeter Score", false, false,
					false, true);
			final int j = jj, richtung = ri;
			final Boardzettelanschrift4 ban2 = ba;
			bb = new Button();
			eingabeok = 0;
			Object normalscore[] = new Object[3];
			normalscore[0] = "";
			normalscore[1] = new Integer(-1);
			normalscore[2] = new Integer(100);

			// ban2.normal element 0 holds [contract, score, 100]; without it a blank default is
			// used.
			if (ban2.normal.size() > 0)
				normalscore = (Object[]) ban2.normal.elementAt(0);
			// First time: the slip's current result becomes the table score. Later: table score,
			// normal score and regular score are restored from the slip.
			if (ban2.consecutive == 0) {
				kontrakt1 = ban2.kontrakt;
				erg1 = ban2.erg1;
				erg3 = -1;
				kontrakt3 = "";
				erg2 = -1;
				kontrakt2 = "";
				if (erg1 != -1)
					eingabeok = 1;
			} else {
				kontrakt3 = ban2.kontrakt;
				erg1 = ban2.tischscore;
				erg3 = ban2.erg1;
				kontrakt2 = (String) normalscore[0];
				erg2 = ((Integer) normalscore[1]).intValue();
				kontrakt1 = ban2.kontrakttisch;
				if (erg1 != -1)
					eingabeok |= 1;
				if (erg2 != -1)
					eingabeok |= 2;
				if (erg3 != -1)
					eingabeok |= 4;
			}
			gewichtneu = false;
			JPanel p0, p1, p00;
			p00 = new JPanel();
			p00.setLayout(new BoxLayout(p00, BoxLayout.Y_AXIS));
			p0 = new JPanel();
			GridBagLayout gb = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			p0.setLayout(gb);

			JLabel l001, l000;

			l000 = new JLabel("Teilweise selbstverschuldeter Score für N/S");
			if (ri == 2)
				l000.setText("Teilweise selbstverschuldeter Score für O/W");
			l000.setFont(f3);
			l001 = new JLabel(" Tischreihe " + ban2.tischreihe + " ");
			l001.setBackground(ban2.zettelfarbe);
			l001.setFont(f3);
			l001.setOpaque(true);
			l001.setBorder(BorderFactory.createCompoundBorder(BorderFactory
					.createLineBorder(Color.black), l001.getBorder()));

			JLabel l002, l003;
			l002 = new JLabel(" PaarNr N/S ");
			l003 = new JLabel(" PaarNr O/W ");
			if (ri == 1) {
				l002.setFont(f5);
				l003.setFont(f4);
			} else {
				l002.setFont(f4);
				l003.setFont(f5);
			}
			// label positioning
			c.fill = GridBagConstraints.HORIZONTAL;
			c.gridx = 0;
			c.gridy = 0;
			c.gridwidth = 6;
			c.insets = new Insets(10, 8, 10, 0);
			gb.setConstraints(l000, c);
			p0.add(l000);
			c.gridx = 6;
			c.gridy = 0;
			c.gridwidth = 2;
			c.insets = new Insets(3, 13, 3, 8);
			c.anchor = GridBagConstraints.EAST;
			gb.setConstraints(l001, c);
			p0.add(l001);
			c.gridx = 3;
			c.gridy = 1;
			c.anchor = GridBagConstraints.CENTER;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.NONE;
			c.insets = new Insets(0, 0, 0, 0);
			gb.setConstraints(l002, c);
			p0.add(l002);
			c.gridx = 5;
			c.gridy = 1;
			c.gridwidth = 1;
			gb.setConstraints(l003, c);
			p0.add(l003);

			JLabel pf1, pf2;
			pf1 = new JLabel(ban2.nord + "", JLabel.RIGHT);
			pf2 = new JLabel(ban2.ost + "", JLabel.RIGHT);
			c.gridwidth = 1;
			c.anchor = GridBagConstraints.CENTER;
			c.fill = GridBagConstraints.NONE;
			c.insets = new Insets(0, 0, 0, 0);
			c.gridx = 3;
			c.gridy = 2;
			gb.setConstraints(pf1, c);
			p0.add(pf1);
			c.gridx = 5;
			c.gridy = 2;
			gb.setConstraints(pf2, c);
			p0.add(pf2);

			JLabel empty2 = new JLabel("    ");
			// top line
			empty2.setBorder(BorderFactory.createCompoundBorder(BorderFactory
					.createMatteBorder(1, 0, 0, 0, Color.black), empty2
					.getBorder()));
			empty2.setBorder(BorderFactory.createCompoundBorder(BorderFactory
					.createEmptyBorder(5, 0, 5, 0), empty2.getBorder()));
			c.gridx = 0;
			c.gridy = 3;
			c.gridwidth = 8;
			c.fill = GridBagConstraints.HORIZONTAL;
			gb.setConstraints(empty2, c);
			p0.add(empty2);

			JLabel tischl, norml, regl;
			tischl = new JLabel(" \"Tischscore\"");
			tischl.setToolTipText("am Tisch erzielter Score");
			c.gridx = 1;
			c.gridy = 5;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.NONE;
			c.anchor = GridBagConstraints.EAST;
			c.insets = new Insets(0, 5, 0, 5);
			gb.setConstraints(tischl, c);
			p0.add(tischl);
			norml = new JLabel(" \"normaler Score\"");
			norml.setToolTipText("zu erwartender Score nach der Regelwidrigkeit");
			c.gridx = 1;
			c.gridy = 6;
			c.gridwidth = 1;
			gb.setConstraints(norml, c);
			p0.add(norml);
			regl = new JLabel(" \"regul\u00E4rer Score\"");
			regl.setToolTipText("zu erwartender Score ohne Regelwidrigkeit");
			c.gridx = 1;
			c.gridy = 7;
			c.gridwidth = 1;
			gb.setConstraints(regl, c);
			p0.add(regl);

			final ErgebnisField ergcon1 = new ErgebnisField(erg1, 6, 0);
			final ErgebnisField ergcon2 = new ErgebnisField(erg2, 6, 0);
			final ErgebnisField ergcon3 = new ErgebnisField(erg3, 6, 0);
			final KontraktField koncon1 = new KontraktField("", 8, parent);
			final KontraktField koncon2 = new KontraktField("", 8, parent);
			final KontraktField koncon3 = new KontraktField("", 8, parent);
			koncon1.geteintext(kontrakt1);
			koncon2.geteintext(kontrakt2);
			koncon3.geteintext(kontrakt3);

			// A weighted slip shows a placeholder in the regular row instead of a contract and
			// score.
			if (ban2.gewichtet) {
				koncon3.setText("   gewichteter ");
				ergcon3.setValue(-1, 25);
			}

			koncon1.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent key) {
					KontraktField kf = (KontraktField) (key.getSource());
					kf.setText(kf.eintext);
				}

				public void focusLost(FocusEvent key) {
					KontraktField kf = (KontraktField) (key.getSource());
					kf.setText(kf.austext);
				}
			});
			koncon2.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent key) {
					KontraktField kf = (KontraktField) (key.getSource());
					kf.setText(kf.eintext);
				}

				public void focusLost(FocusEvent key) {
					KontraktField kf = (KontraktField) (key.getSource());
					kf.setText(kf.austext);
				}
			});
			koncon3.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent key) {
					// With a weighted slip the regular contract is skipped and focus goes to OK.
					if (ban2.gewichtet) {
						bb.okbutton.requestFocus();
						return;
					}
					KontraktField kf = (KontraktField) (key.getSource());
					kf.setText(kf.eintext);
				}

				public void focusLost(FocusEvent key) {
					KontraktField kf = (KontraktField) (key.getSource());
					if (!ban2.gewichtet)
						kf.setText(kf.austext);
				}
			});
			// Down and Up move between the three rows. Enter evaluates the contract; -3 and -2
			// store nothing, any other negative result takes ha[2] as the table score, and every
			// negative result moves on to row 2.
			koncon1.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent key) {
					KontraktField kf = (KontraktField) (key.getSource());
					if (key.getKeyCode() == KeyEvent.VK_DOWN) {
						key.consume();
						koncon2.requestFocus();
					}
					if (key.getKeyCode() == KeyEvent.VK_UP) {
						key.consume();
					}
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						int[] ha = kf.getValue(cb[j].getSelectedIndex());
						if (ha[0] < 0) {
							if (ha[0] == -3 || ha[0] == -2) {
								// no score to take over
							} else {
								erg1 = ha[2];
								ergcon1.setValue(erg1, 0);
								kontrakt1 = kf.austext;
								eingabeok |= 1;
							}
							koncon2.requestFocus();
						}
					}
				}
			});
			koncon2.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent key) {
					KontraktField kf = (KontraktField) (key.getSource());
					if (key.getKeyCode() == KeyEvent.VK_DOWN) {
						key.consume();
						koncon3.requestFocus();
					}
					if (key.getKeyCode() == KeyEvent.VK_UP) {
						key.consume();
						koncon1.requestFocus();
					}
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						int[] ha = kf.getValue(cb[j].getSelectedIndex());

						if (ha[0] < 0) {
							if (ha[0] == -3 || ha[0] == -2) {
								// no score to take over
							} else {
								erg2 = ha[2];
								ergcon2.setValue(erg2, 0);
								kontrakt2 = kf.austext;
								eingabeok |= 2;
							}
							// With a weighted slip the regular row is skipped.
							if (ban2.gewichtet)
								bb.okbutton.requestFocus();
							else
								koncon3.requestFocus();
						}
					}
				}
			});
			koncon3.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent key) {
					KontraktField kf = (KontraktField) (key.getSource());
					if (key.getKeyCode() == KeyEvent.VK_DOWN) {
						key.consume();
					}
					if (key.getKeyCode() == KeyEvent.VK_UP) {
						key.consume();
					}
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						int[] ha = kf.getValue(cb[j].getSelectedIndex());

						// In the regular row -3 opens the weighted-score dialog for this slip;
						// after any negative result focus goes to OK.
						if (ha[0] < 0) {
							if (ha[0] == -3) {
								gewichteterScore gs = new gewichteterScore(j,
										ban2);
								gs.pack();
								parent.desk.add(gs, 0);
								gs.setVisible(true);
							} else {
								if (ha[0] == -2) {
									// no score to take over
								} else {
									erg3 = ha[2];
									ergcon3.setValue(erg3, 0);
									kontrakt3 = kf.austext;
									eingabeok |= 4;
								}
							}
							bb.okbutton.requestFocus();
						}
					}
				}
			});
			// Typed scores must pass testerg; a rejected score keeps focus in the field.
			ergcon1.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent key) {
					ErgebnisField ef = (ErgebnisField) (key.getSource());
					if (key.getKeyCode() == KeyEvent.VK_DOWN) {
						key.consume();
						ergcon2.requestFocus();
					}
					if (key.getKeyCode() == KeyEvent.VK_UP) {
						key.consume();
					}
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						int terg = ef.getValue();
						if (testerg(terg, j)) {
							erg1 = terg;
							eingabeok |= 1;
							ergcon2.requestFocus();
						} else
							ergcon1.requestFocusInWindow();
					}
				}
			});
			ergcon2.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent key) {
					ErgebnisField ef = (ErgebnisField) (key.getSource());
					if (key.getKeyCode() == KeyEvent.VK_DOWN) {
						key.consume();
						ergcon3.requestFocus();
					}
					if (key.getKeyCode() == KeyEvent.VK_UP) {
						key.consume();
						ergcon1.requestFocus();
					}
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						int terg = ef.getValue();
						if (testerg(terg, j)) {
							erg2 = terg;
							eingabeok |= 2;
							ergcon3.requestFocus();
						} else
							ergcon2.requestFocusInWindow();
					}
				}
			});
			ergcon3.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent key) {
					ErgebnisField ef = (ErgebnisField) (key.getSource());
					if (key.getKeyCode() == KeyEvent.VK_DOWN) {
						key.consume();
					}
					if (key.getKeyCode() == KeyEvent.VK_UP) {
						key.consume();
						ergcon2.requestFocus();
					}
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						int terg = ef.getValue();
						if (testerg(terg, j)) {
							erg3 = terg;
							eingabeok |= 4;
							gewichtneu = false;
							bb.okbutton.requestFocus();
						} else
							ergcon3.requestFocusInWindow();
					}
					// Alt-W toggles gewichtneu: the regular row shows the weighted placeholder and
					// counts as entered, and OK later opens the weighted dialog.
					if ((key.getKeyCode() == KeyEvent.VK_W)
							&& key.isAltDown()) {
						key.consume();
						gewichtneu = !gewichtneu;
						eingabeok |= 4;
						if (gewichtneu) {
							koncon3.setText("   gewichteter ");
							ergcon3.setValue(-1, 25);
						} else {
							koncon3.requestFocus();
							ergcon3.setValue(erg3, 0);
						}
						bb.okbutton.requestFocus();
					}
				}
			});
			// Each row has its own background colour shared by its contract and score fields.
			ergcon1.setBackground(new Color(255, 214, 214));
			ergcon2.setBackground(new Color(255, 255, 214));
			ergcon3.setBackground(new Color(214, 255, 214));
			koncon1.setBackground(new Color(255, 214, 214));
			koncon2.setBackground(new Color(255, 255, 214));
			koncon3.setBackground(new Color(214, 255, 214));

			JLabel lu1 = new JLabel(" Kontrakt ");
			JLabel lu2 = new JLabel(" Score (+/-) ");
			// labels on columns
			c.insets = new Insets(0, 0, 0, 0);
			c.gridx = 2;
			c.gridy = 4;
			c.gridwidth = 2;
			c.anchor = GridBagConstraints.CENTER;
			c.fill = GridBagConstraints.NONE;
			gb.setConstraints(lu1, c);
			p0.add(lu1);
			c.gridx = 4;
			c.gridy = 4;
			c.gridwidth = 2;
			c.anchor = GridBagConstraints.CENTER;
			c.fill = GridBagConstraints.NONE;
			gb.setConstraints(lu2, c);
			p0.add(lu2);
			// score entry column
			c.gridx = 4;
			c.gridy = 5;
			c.gridwidth = 2;
			c.anchor = GridBagConstraints.CENTER;
			c.fill = GridBagConstraints.NONE;
			gb.setConstraints(ergcon1, c);
			p0.add(ergcon1);
			c.gridx = 4;
			c.gridy = 6;
			c.gridwidth = 2;
			gb.setConstraints(ergcon2, c);
			p0.add(ergcon2);
			c.gridx = 4;
			c.gridy = 7;
			c.gridwidth = 2;
			gb.setConstraints(ergcon3, c);
			p0.add(ergcon3);
			// contract entry column
			c.gridx = 2;
			c.gridy = 5;
			c.gridwidth = 2;
			gb.setConstraints(koncon1, c);
			p0.add(koncon1);
			c.gridx = 2;
			c.gridy = 6;
			c.gridwidth = 2;
			gb.setConstraints(koncon2, c);
			p0.add(koncon2);
			c.gridx = 2;
			c.gridy = 7;
			c.gridwidth = 2;
			gb.setConstraints(koncon3, c);
			p0.add(koncon3);

			// With a current result list, matchpoints stored in tenths are shown: 57 shows as
			// "5,7". Row 3 shows the side's points plus mpminus minus mpplus; the arrow shows the
			// side's current points.
			if (paardurchgang.listestat) {
				JLabel mp1l = new JLabel(+ban2.mpplus / 10 + "," + ban2.mpplus
						% 10 + "");
				c.gridx = 6;
				c.gridy = 5;
				c.gridwidth = 1;
				gb.setConstraints(mp1l, c);
				p0.add(mp1l);
				JLabel mp2l = new JLabel(+ban2.mpminus / 10 + ","
						+ ban2.mpminus % 10 + "");
				c.gridx = 6;
				c.gridy = 6;
				gb.setConstraints(mp2l, c);
				p0.add(mp2l);
				JLabel mp3l = new JLabel(+(ban2.mpnord + ban2.mpminus - ban2.mpplus)
						/ 10
						+ ","
						+ (ban2.mpnord + ban2.mpminus - ban2.mpplus) % 10 + "");
				if (ri == 2)
					mp3l.setText((+ban2.mpost + ban2.mpminus - ban2.mpplus)
							/ 10
							+ ","
							+ (ban2.mpost + ban2.mpminus - ban2.mpplus) % 10
							+ "");
				c.gridx = 6;
				c.gridy = 7;
				gb.setConstraints(mp3l, c);
				p0.add(mp3l);
				JLabel mp4l = new JLabel(" -> " + ban2.mpnord / 10 + ","
						+ ban2.mpnord % 10 + "");
				if (ri == 2)
					mp4l.setText(" -> " + ban2.mpost / 10 + "," + ban2.mpost
							% 10 + "");
				c.gridx = 7;
				c.gridy = 7;
				gb.setConstraints(mp4l, c);
				p0.add(mp4l);
			}
			p1 = new JPanel();
			p1.add(bb.okbutton);
			p1.add(bb.killbutton);
			p1.add(bb.cancelbutton);
			bb.okbutton.setToolTipText("Eingaben übernehmen");
			bb.killbutton.setToolTipText("<html>kein selbstverschuldeter Anteil<br>Ergebniseingabe auf Tischscore zurücksetzen</html>");
			bb.cancelbutton.setToolTipText("Eingaben ignorieren");

			p00.add(p0);
			p00.add(p1);

			bb.okbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					// Incomplete: focus moves to the first row still missing and nothing is
					// written.
					if (eingabeok != 7) {
						if ((eingabeok & 1) == 0)
							ergcon1.requestFocusInWindow();
						else if ((eingabeok & 2) == 0)
							ergcon2.requestFocusInWindow();
						else if ((eingabeok & 4) == 0)
							ergcon3.requestFocusInWindow();
						return;
					}
					// Writes back: consecutive holds the direction, the slip result becomes the
					// regular score on both sides, the table score is kept apart and the normal
					// list is replaced by the single entry.
					ban2.consecutive = richtung;
					ban2.kontrakt = kontrakt3;
					ban2.erg1 = erg3;
					ban2.erg2 = erg3;
					ban2.kontrakttisch = kontrakt1;
					ban2.tischscore = erg1;
					Object[] ob = new Object[3];
					ob[0] = kontrakt2;
					ob[1] = new Integer(erg2);
					ob[2] = new Integer(100);
					ban2.normal.clear();
					ban2.normal.add(ob);
					dirty = true;
					ban2.eingabeflag = 3;

					// mark the side that carries the self-inflicted part
					if (richtung == 1) { // according to N/S side (northplotting)
						// Flag 20 marks the side that carries the self-caused part; both result
						// fields get display mode 20.
						ban2.prozentflagnord = 20;
						e[j][0].ergmodus = 20;
						p[j][0].setmodus(1);
						ban2.prozentflagost = 0;
						e[j][1].ergmodus = 20;
						p[j][1].setmodus(0);
					} else if (richtung == 2) { // according to E/W side
												// (eastplotting)
						ban2.prozentflagost = 20;
						ban2.prozentflagnord = 0;
						e[j][0].ergmodus = 20;
						p[j][0].setmodus(0);
						e[j][1].ergmodus = 20;
						p[j][1].setmodus(1);
					}
					// jInternalFrame focus on ergebniseingabe-Field
					setVisible(false);
					// After disposing, the entry window is brought back to the front and the row's
					// fields are lightened.
					dispose();
					try {
						ergeinbarometer.this.moveToFront();
						ergeinbarometer.this.setSelected(true);
						scrollpane.requestFocus();

						// lighten the slip colour
						int rhelp = ban2.zettelfarbe.getRed();
						int ghelp = ban2.zettelfarbe.getGreen();
						int bhelp = ban2.zettelfarbe.getBlue();
						rhelp = Math.min(255, rhelp + 32);
						ghelp = Math.min(255, ghelp + 32);
						bhelp = Math.min(255, bhelp + 32);
						e[j][0].setBackground(new Color(rhelp, ghelp,
								bhelp));
						e[j][1].setBackground(new Color(rhelp, ghelp,
								bhelp));
						e[j + 1][0].requestFocusInWindow();
					} catch (Exception exp) {
					}
					// Opens the weighted dialog after OK when Alt-W was toggled on.
					if (gewichtneu) {
						gewichteterScore gs = new gewichteterScore(j, ban2);
						gs.pack();
						parent.desk.add(gs, 0);
						gs.setVisible(true);

					}
				}
			});
			// Removes the self-caused part: the table score becomes the slip result on both sides,
			// both flags and display modes return to normal and the slip colour is restored;
			// eingabeflag is left as it is.
			bb.killbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					ban2.consecutive = 0;
					ban2.kontrakt = kontrakt1;
					ban2.erg1 = erg1;
					ban2.erg2 = erg1;
					ban2.prozentflagnord = 0;
					ban2.prozentflagost = 0;
					e[j][0].ergmodus = 0;
					p[j][0].setmodus(0);
					e[j][1].ergmodus = 0;
					p[j][1].setmodus(0);
					e[j][0].setBackground(ban2.zettelfarbe);
					e[j][1].setBackground(ban2.zettelfarbe);
					setVisible(false);
					dispose();
					try {
						ergeinbarometer.this.moveToFront();
						ergeinbarometer.this.setSelected(true);
						scrollpane.requestFocus();
					} catch (Exception cee) {
					}
				}
			});
			// Cancel writes nothing back and returns focus to the entry window.
			bb.cancelbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					setVisible(false);
					dispose();
					try {
						ergeinbarometer.this.moveToFront();
						ergeinbarometer.this.setSelected(true);
						scrollpane.requestFocus();
					} catch (Exception cee) {
					}
				}
			});

			setContentPane(p00);
		}
	 
 }

}
