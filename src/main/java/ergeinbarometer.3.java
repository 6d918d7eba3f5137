import java.awt.Color;
import java.awt.Toolkit;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

class ergeinbarometer extends JInternalFrame {
    JLabel pnrl;   // Paarnummer
    PaarDurchgangNeu5 paardurchgang;
    Vector nberg;

    PaarField p[][];                               //Brettspalte der Paarnummern
    ErgebnisField e[][];                               //Brettspalte der Ergebnis

    JComboBox cb[];
    Boardzettelanschrift4 ban[];

    JScrollPane scrollpane;

    int eingabemodus = 0;
    int eingabemodus2 = 0;
    Vector erggef[] = new Vector[4];
    int lastan = 0;
    boolean boardneu = false;
    JComboBox eingabeauswahl1;
    KontraktField kon[];  //Brettspalte des Kontraktes
    JLabel s2a;

    public void setwerte(int pnr) {
        int i, j;
        this.lastan = 0;
        this.boardneu = false;
        s2a.setVisible(eingabemodus2 == 2);


        // For an unknown pair number nothing below runs, but the resets above and the focus
        // request still happen.
        if (nberg.contains(new Integer(pnr))) {
            eingabemodus = 1;
            pnrl.setText(pnr + "");
            for (i = 0; i < paardurchgang.boards.size(); i++) {
                Boardzettelanschrift4 ba = null;

                Vector erg = (Vector) paardurchgang.boards.elementAt(i);
                // Element 0 of each board vector is never examined; the search starts at index 1.
                for (j = 1; j < erg.size(); j++) {
                    Object obj = erg.elementAt(j);
                    System.out.println("CLASS:" + obj.getClass().getName());
                    // Matched by exact class name, so only instances of Boardzettelanschrift4
                    // itself count and a subclass would be skipped.
                    if (obj.getClass().getName().equals("Boardzettelanschrift4")) {
                        Boardzettelanschrift4 ba1 = (Boardzettelanschrift4) obj;
                        if (ba1.nord == pnr ||
                            ba1.ost == pnr ||
                            ba1.sued == pnr ||
                            ba1.west == pnr) {
                            ba = ba1;
                            // Forces the loop to end, so the first entry listing this pair at any
                            // seat wins.
                            j = erg.size();
                        }
                    }
                }

                if (ba != null) {
                    int rhelp = ba.zettelfarbe.getRed();
                    int ghelp = ba.zettelfarbe.getGreen();
                    int bhelp = ba.zettelfarbe.getBlue();
                    int rhelp1, rhelp2, ghelp1, ghelp2, bhelp1, bhelp2;
                    // Darker and lighter shades of the slip colour, each clamped to 0..255; e.g.
                    // red 240 gives 208 and 255, red 10 gives 0 and 42.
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


                    // The partner field is only refreshed when the pair sits at nord or ost;
                    // otherwise it keeps whatever value it had before.
                    if (ba.nord == pnr) {
                        p[i][1].setValue(ba.ost);
                    }
                    if (ba.ost == pnr) {
                        p[i][1].setValue(ba.nord);
                    }

                    // The flag is passed modulo 20, so flag 20 arrives as 0 and flag 21 as 1.
                    e[i][0].setValue(ba.erg1, ba.prozentflagnord % 20);

                    e[i][1].setValue(ba.erg2, ba.prozentflagost % 20);

                    if (ba.prozentflagnord == 1) {
                        kon[i].prozent[0] = ba.erg1;
                    }
                    if (ba.prozentflagost == 1) {
                        kon[i].prozent[1] = ba.erg2;
                    }
                    kon[i].geteintext(ba.kontrakt);
                    if (ba.gewichtet) {
                        kon[i].eintext = "w";
                        kon[i].austext = "";
                    }


                    p[i][0].setBackground(ba.zettelfarbe);
                    p[i][1].setBackground(ba.zettelfarbe);
                    e[i][0].setBackground(ba.zettelfarbe);
                    e[i][1].setBackground(ba.zettelfarbe);


                    // The order of the background calls matters: this overrides the slip colour,
                    // and the flag 20 and eingabeflag branches below override it again.
                    if (ba.splitflag == 1) {
                        e[i][0].setBackground(new Color(255, 74, 74));
                        e[i][1].setBackground(new Color(255, 74, 74));
                    }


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
                        // Once any board resets the mode to 0 it stays 0 for the rest of the loop;
                        // mode 1 survives only if every board passes.
                        if ((ba.eingabeflag & 3) != 3) {
                            eingabemodus = 0;
                        }
                    }
                    // Overwrites the value set above with -1.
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
                    if ((ba.splitflag == 0 && ba.erg2 >= 0) || (ba.eingabeflag & 2) == 0) {
                        e[i][1].setValue(-1);
                    }

                    // A stored value below -1 is shown with its sign removed; e.g. -420 is
                    // displayed as 420.
                    if (ba.splitflag == 0 && ba.erg2 < -1) {
                        e[i][1].setValue(ba.erg2 * (-1));
                    }


                } else {
                    // Boards this pair does not play get no slip and have all their fields
                    // disabled and hidden.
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
            eingabeauswahl1.setSelectedIndex(eingabemodus);
        }
        scrollpane.requestFocus();

    }

    /**
     * The combo selection picks one of the four sets in erggef, so it must be 0..3; a selection of
     * -1 would throw.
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
            // Only the second button accepts the score; the first button or closing the dialog
            // (-1) rejects it.
            if (ret == 1) {
                k = true;
            } else {
                k = false;
            }
        }
        return (k);
    }

    /**
     * Only 40, 50 and 60 are accepted; any other value beeps, warns and returns false.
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


    public class gewichteterScore extends JInternalFrame {
        Button bb;
        int aktanteil;

    }
}
