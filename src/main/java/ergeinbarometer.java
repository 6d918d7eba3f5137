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

class ergeinbarometer extends JInternalFrame {
    int first = 0;
    int last = 0;
    int dg;
    int klassenr;
    Klasse klasse;
    PaarTurnierFenster parent;
    JLabel pnrl;
    Container contpane;
    int aktnr;
    Button bu;
    int anzboards;
    boolean art;
    boolean dirty = false;
    PaarDurchgangNeu5 paardurchgang;
    Vector nberg;
    PaarField[][] p;
    ErgebnisField[][] e;
    JComboBox[] cb;
    Boardzettelanschrift4[] ban;
    JScrollPane scrollpane;
    JScrollPane ergscroll;

    int eingabemodus = 0; // 0 = Neueingabe, 1 = Korrektur
    int eingabemodus2 = 0; // 0 =Eingabe Score mit Ziehernullen, 1 = ohne
                           // Ziehernullen, 2 = Eingabe Kontrakt
    Vector[] erggef = new Vector[4];
    int einm = 0;
    JPanel titelpane;
    JPanel buttonpane;
    int sichtan = 0;
    int lastan = 0;
    boolean boardneu = false;
    JComboBox eingabeauswahl1;
    int error = 0;
    KontraktField[] kon;
    Font f3 = new Font("Arial", Font.PLAIN, 16);
    Font f4 = new Font("Arial", Font.PLAIN, 13);
    Font f5 = new Font("Arial", Font.BOLD, 13);
    JLabel s2a;
    Dimension scrolldim1;
    Dimension scrolldim2;

    JPanel contentPane;
    Color hgruen = new Color(210, 255, 210);

    ergeinbarometer(PaarTurnierFenster paarTurnier, boolean artIn) {
        super(" Ergebniseingabe", true, true, true, true);

        parent = paarTurnier;
        art = artIn;
        eingabemodus2 = parent.mer.einmodus;
        // The combo box offers only indices 0 to 2, so the stored mode 3 is shown as contract
        // input (2).
        if (eingabemodus2 == 3) {
            eingabemodus2 = 2;
        }
        dg = parent.aktDurchgang;
        klassenr = parent.aktKlasse;
        klasse = parent.klasse.elementAt(klassenr - parent.turnier.minKlasse);
        InternalFrameAdapter inta = new InternalFrameAdapter() {
            @Override
            public void internalFrameClosing(InternalFrameEvent e) {
                bu.exitbutton.doClick();
            }
        };
        for (int i = 0; i < 4; i++) {
            erggef[i] = new Vector();
        }
        erggef = new Theoerg().getteoerg();

        aktnr = 1;
        // If the group for pair 1 is out of range, the constructor stops with error = -1 and
        // builds no panels. Callers must check error before showing the frame.
        if (parent.gkon(aktnr) >= klasse.namen.size()) {
            error = -1;
            return;
        }
        Vector vh = (Vector) klasse.namen.elementAt(parent.gkon(aktnr));
        NameListe nl = new NameListe(2);
        nl.nummer = 0;
        if (parent.pkon(aktnr) < vh.size()) {
            nl = (NameListe) vh.elementAt(parent.pkon(aktnr));
        }
        // Pair numbers of 0 or less are empty slots. Walk forward through the groups to the first
        // real pair, starting each new group at index 1. If none is found, aktnr stays 1.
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
            if (pg < klasse.namen.size()) {
                aktnr = nl.nummer;
            }
        }
        // Untere Grenze:

        first = aktnr;
        // Obere Grenze:
        vh = (Vector) klasse.namen.lastElement();
        // last is the highest pair number, taken from the last entry of the last group. Empty
        // slots at the end are skipped by walking backwards.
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
        anzboards = paardurchgang.boards.size();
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
            // boardan.sued is used directly as the index 0 to 3 into the four items added above,
            // so it must stay in that range.
            cb[i].setSelectedIndex(boardan.sued);
        }

        for (int i = 0; i < paardurchgang.boards.size(); i++) {
            Vector erg = (Vector) paardurchgang.boards.elementAt(i);
            for (int j = 1; j < erg.size(); j++) {
                Object obj = erg.elementAt(j);
                // The exact class name is compared, so subclasses of Boardzettelanschrift4 are not
                // counted. Entries with flag 3 or 5 add no pairs.
                if (obj.getClass().getName().equals("Boardzettelanschrift4")) {
                    Boardzettelanschrift4 ba = (Boardzettelanschrift4) obj;
                    if (ba.prozentflagnord != 3 && ba.prozentflagnord != 5) {
                        // nberg holds each pair number seen on any board once. Navigation only
                        // stops on these numbers.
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
        eingabeauswahl2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                eingabemodus2 = cb.getSelectedIndex();
                // Contract input (2) uses the second scroll size, and both score modes use the
                // first. The values are then reloaded for the current pair in the new mode.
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
        pnrl = new JLabel("" + first);
        pnrl.setFont(pnrl.getFont().deriveFont(Font.BOLD, pnrl.getFont().getSize() + 4));
        tp2.add(l0);
        tp2.add(pnrl);
        tp.add(tp2);
        t0.add(tp);
        titelpane = tp;

        buttonpane = getbuttonpane();

        scrollpane = getergpane();
        scrollpane.revalidate();

        contentPane = new JPanel();
        // GridBag Layout einrichten

        GridBagLayout gridbagcontt = new GridBagLayout();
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
        contpane.add(new JScrollPane(contentPane));
        // Focus löst EventListener aus, deshalb kommt hier erst
        // jetzt Focus zugewiesen
        System.out.println("Setze Focus");
        // setSelectedIndex fires the combo's ActionListener, which uses ergscroll, scrolldim1/2
        // and scrollpane. These calls must therefore stay after getergpane().
        eingabeauswahl2.setSelectedIndex(eingabemodus2);
        eingabeauswahl1.setSelectedIndex(eingabemodus);
        // Loads the values for the starting pair once the whole layout exists.
        setwerte(aktnr);
        parent.mer.mainHB.enableHelpKey(contpane, "paar.ergein.barometer", null);

    }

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
                // Any change marks the result list as stale and flags this class in the parent, so
                // the list is rebuilt on the next run.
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
                    Vector board = (Vector) paardurchgang.boards.elementAt(ii);

                    Vector boardstatus = (Vector) board.elementAt(0);
                    Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
                    // erg1 and west on the board's status entry are reused as counters and
                    // overwritten on every exit. erg1 counts entries with both input bits (3) set
                    // and a flag below 3. west starts at 1 to cover the status element at index 0
                    // and adds one per entry whose flag mod 10 is 3 or more.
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
                int bnr = 0;
                Vector board = (Vector) paardurchgang.boards.elementAt(bnr);
                Vector boardstatus = (Vector) board.elementAt(0);

                Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
                // A board is complete when erg1 == board.size() - west. For example, a board with
                // a status entry and 4 results, one flagged 3, gives west = 2, so erg1 must reach
                // 3. The loop stops at the first incomplete board.
                while (boardan.erg1 == (board.size() - boardan.west) && bnr < anzboards - 1) {
                    bnr++;
                    board = (Vector) paardurchgang.boards.elementAt(bnr);
                    boardstatus = (Vector) board.elementAt(0);
                    boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
                }
                // scoreeinstat is true only when every board up to the last is complete. The next
                // round is released only in that case.
                if (boardan.erg1 == (board.size() - boardan.west) && bnr == anzboards - 1) {
                    paardurchgang.scoreeinstat = true;
                } else {
                    paardurchgang.scoreeinstat = false;
                }
                ((Vector) parent.scoreeinframe.elementAt(klassenr)).setElementAt(null, dg);

                parent.textstatus();
                parent.buttonstatus();
                parent.menustatus();
                dispose();
                // The focus change may be vetoed. The frame is already disposed, so a veto is
                // ignored.
                try {
                    parent.setSelected(true);
                    parent.turnierFensterframe.setSelected(true);
                } catch (PropertyVetoException ve) {
                };
            }
        };
        // Enter triggers exit only while the exit button has focus, because this is the button's
        // focused input map.
        bu.exitbutton.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), "bexit");
        bu.exitbutton.getActionMap().put("bexit", bexita);
        bu.exitbutton.addActionListener(bexita);

        AbstractAction bnexta = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // This steps up to the next played pair. It stops at last even if last itself is
                // not in nberg.
                if (aktnr < last) {
                    do {
                        aktnr++;
                    } while (aktnr < last && !nberg.contains(new Integer(aktnr)));
                    setwerte(aktnr);
                }
            }
        };
        // Only the next button gets a plain-key binding (N). The previous button is reached
        // through its mnemonic, Alt+V.
        bu.nextbutton.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_N, 0, false), "bnext");
        bu.nextbutton.getActionMap().put("bnext", bnexta);
        bu.nextbutton.addActionListener(bnexta);

        AbstractAction bpreva = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // This steps down to the previous played pair. It stops at first even if first is
                // not in nberg.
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
                    // Cancelling the dialog returns null, and parseInt then throws
                    // NumberFormatException just as it does for non-numeric text. Both are
                    // ignored, as are numbers not in nberg.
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

}
