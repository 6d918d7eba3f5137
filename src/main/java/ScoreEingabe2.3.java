import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

// Internal frame for entering and showing team scores. Builds the toolbar
// buttons and their listeners, and calculates the score of a board.
@SuppressWarnings("serial")
public class ScoreEingabe2 extends JInternalFrame implements Printable {
    Vector boards; // Boards Vector mit Elementen Vector mit Elementen
    // Boardzettelanschrift
    KlasseNeu3 klasse; // Klasse, von der dies eine Tabelle
    TeamTurnierFenster parent; // Fenster, von dem dies aufgerufen wurde
    int aktdurch; // aktueller Durchgang
    int klassenr;
    PaarDurchgangNeu5 paardurchgang; // Durchgang, von dem dies ausgeht
    TeamDurchgangNeu6 teamdurchgang; // Durchgang, von dem dies ausgeht
    ErgebnisField[] dif;
    IMPsField[] imps;
    int gegnerteam; // Gegner des ausgewählen Teams
    int[] kampfnr; // kampfnr[k]: Nummer des Kampfes in teamdurchgang.kaempfe
    Container contp;
    JPanel bp;
    int tnr; // Teamnummer
    Button bu;
    JButton boardplus;
    JButton boardfrage;
    JButton boardminus;
    Vector teamnamen; // Vector mit Elementen Vector mit Elementen
    // TeamListeNeu
    boolean dirty = false;
    boolean sicht[][][];
    int maxpaare;
    /**
     * Compared with col1alt and col2alt on exit to decide whether the settings file is rewritten.
     */
    Color col1, col2; // Hintergrundfarben N/S und O/W
    Color col1alt, col2alt;
    boolean anzeigemodus;
    boolean sichtb;
    JButton gegnerbutton;
    Merlin mer;
    JButton nbut;
    int maxfrei;
    // IMPs (0) oder BAM (1) oder Patton (2)
    int scoremodus;
    berechneIMPs soreimps;
    /**
     * Read as the old value for board k when the remaining cancel limit is computed.
     */
    int impcanceld1[]; // impcanceld1[k]: Cancel-Wert des Boards k
    int maxcanceld;
    int anzcancel;
    public void setbutton() {
        bp = new JPanel();
        bu = new Button();
        boardminus = new JButton("Teamnr -",new ImageIcon("images/Minus.gif"));
        boardminus.setVerticalTextPosition(SwingConstants.BOTTOM);
        boardminus.setHorizontalTextPosition(SwingConstants.CENTER);
        boardminus.setMnemonic('v');
        boardfrage = new JButton("Teamnr ?",new ImageIcon("images/help.gif"));
        boardfrage.setVerticalTextPosition(SwingConstants.BOTTOM);
        boardfrage.setHorizontalTextPosition(SwingConstants.CENTER);
        boardfrage.setMnemonic('b');
        ImageIcon plusicon = new ImageIcon("images/Plus.gif");
        boardplus = new JButton("Teamnr +",plusicon);
        boardplus.setVerticalTextPosition(SwingConstants.BOTTOM);
        boardplus.setHorizontalTextPosition(SwingConstants.CENTER);
        boardplus.setMnemonic('n');
        ImageIcon spicon = new ImageIcon("images/Kopf.gif");
        ImageIcon sp2icon = new ImageIcon("images/Kopf2.gif");
        JButton spb = new JButton("Spieler ?",spicon);
        spb.setVerticalTextPosition(SwingConstants.BOTTOM);
        spb.setHorizontalTextPosition(SwingConstants.CENTER);
        spb.setMnemonic('s');
        spb.setToolTipText("Spielernamen und -Positionen eingeben/ändern");
        gegnerbutton = new JButton("Gegner ?",sp2icon);
        gegnerbutton.setVerticalTextPosition(SwingConstants.BOTTOM);
        gegnerbutton.setHorizontalTextPosition(SwingConstants.CENTER);
        gegnerbutton.setMnemonic('g');
        gegnerbutton.setToolTipText("Spielernamen und -Positionen Gegner eingeben/ändern");
        spb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getsp(tnr);
            }
        });
        gegnerbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Passes the opponent number negated, while the player button passes tnr
                // unchanged.
                getsp(-gegnerteam);
            }
        });
        bu.printbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                print(0);
            }
        });
        bu.savebutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                printhtml();
            }
        });
        boardplus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int alt = tnr;
                int alt2;
                TeamListeNeu tl;
                do {
                    alt2 = tnr;
                    // tnr encodes the block index times klasse.block plus the position in that
                    // block; position 0 is never a target. With block 10, tnr 13 is block 1,
                    // position 3, and stepping past the end of block 1 gives 21.
                    Vector h = (Vector) teamnamen.elementAt(tnr
                            / klasse.block);
                    if (tnr % klasse.block < h.size() - 1) {
                        tnr++;
                    } else {
                        if (tnr / klasse.block < teamnamen.size() - 1) {
                            tnr = ((tnr / klasse.block) + 1) * klasse.block + 1;
                            h = (Vector) teamnamen
                                    .elementAt(tnr / klasse.block);
                        }
                    }
                    tl = (TeamListeNeu) h.elementAt(tnr % klasse.block);
                } while (tl.teamnummer <= 0 && tnr != alt2);
                if (tnr != alt && tl.teamnummer > 0) {
                    setteam();
                    do {
                        // A team is skipped while sicht[ii][0][0] is false for every pair. If the
                        // end is reached first, tnr returns to the starting team and the loop
                        // ends.
                        sichtb = true;
                        for (int ii = 0; ii < maxpaare; ii++) {
                            if (sicht[ii][0][0])
                                sichtb = false;
                        }
                        if (sichtb) {
                            do {
                                alt2 = tnr;
                                Vector h = (Vector) teamnamen
                                        .elementAt(tnr / klasse.block);
                                if (tnr % klasse.block < h.size() - 1) {
                                    tnr++;
                                } else {
                                    if (tnr / klasse.block < teamnamen.size() - 1) {
                                        tnr = ((tnr / klasse.block) + 1) * klasse.block + 1;
                                        h = (Vector) teamnamen.elementAt(tnr / klasse.block);
                                    }
                                }
                                tl = (TeamListeNeu) h
                                        .elementAt(tnr % klasse.block);
                            } while (tl.teamnummer <= 0 && tnr != alt2);
                            if (tl.teamnummer <= 0 || tnr == alt2) {
                                tnr = alt;
                                sichtb = false;
                            }
                            setteam();
                        }
                    } while (sichtb);
                } else {
                    tnr = alt;
                }
            }
        });
        boardminus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int alt = tnr;
                TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen
                        .elementAt(tnr / klasse.block))
                        .elementAt(tnr % klasse.block);
                int alt2;
                do {
                    alt2 = tnr;
                    Vector h = (Vector) teamnamen
                            .elementAt(tnr / klasse.block);
                    if (tnr % klasse.block > 1)
                        tnr--;
                    else {
                        if (tnr / klasse.block > 0) {
                            // Moves to the last entry of the previous block. With block 10, tnr 21
                            // and a previous block of size 5, tnr becomes 10 + 4 = 14.
                            tnr = ((tnr / klasse.block) - 1) * klasse.block;
                            h = (Vector) teamnamen
                                    .elementAt(tnr / klasse.block);
                            tnr = tnr + h.size() - 1;
                        }
                    }
                    // An out-of-range position restores the last value, which also ends the loop.
                    if (tnr % klasse.block < 0 || tnr % klasse.block >= h.size())
                        tnr = alt2;
                    else
                        tl = (TeamListeNeu) h.elementAt(tnr % klasse.block);
                } while (tnr > 0 && tl.teamnummer <= 0 && tnr != alt2);
                if (tnr != alt && tl.teamnummer > 0) {
                    setteam();
                    do {
                        sichtb = true;
                        for (int ii = 0; ii < maxpaare; ii++) {
                            if (sicht[ii][0][0])
                                sichtb = false;
                        }
                        if (sichtb) {
                            do {
                                alt2 = tnr;
                                Vector h = (Vector) teamnamen
                                        .elementAt(tnr / klasse.block);
                                if (tnr % klasse.block > 1)
                                    tnr--;
                                else {
                                    if (tnr / klasse.block > 0) {
                                        tnr = ((tnr / klasse.block) - 1) * klasse.block;
                                        h = (Vector) teamnamen
                                                .elementAt(tnr / klasse.block);
                                        tnr = tnr + h.size() - 1;
                                    }
                                }
                                if (tnr % klasse.block < 0 || tnr % klasse.block >= h.size())
                                    tnr = alt2;
                                else
                                    tl = (TeamListeNeu) h.elementAt(tnr % klasse.block);
                            } while (tl.teamnummer <= 0 && tnr != alt2);
                            if (tl.teamnummer <= 0 || tnr == alt2) {
                                tnr = alt;
                                sichtb = false;
                            }
                            setteam();
                        }
                    } while (sichtb);
                } else {
                    tnr = alt;
                }
            }
        });
        boardfrage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Teamnummer abfragen
                try {
                    // Cancelling the dialog passes null, which Integer.parseInt rejects with
                    // NumberFormatException just like non-numeric input, so both are ignored.
                    int ret = Integer.parseInt(JOptionPane
                            .showInputDialog("Teamnummer?"));
                    // Only numbers that point to an existing entry with teamnummer > 0 change the
                    // team.
                    if (ret > 0 && ret / klasse.block < teamnamen.size()) {
                        Vector h = (Vector) teamnamen.elementAt(ret
                                / klasse.block);
                        if (ret % klasse.block < h.size()) {
                            TeamListeNeu tl = (TeamListeNeu) h.
                            								elementAt(ret % klasse.block);
                            if (tl.teamnummer > 0) {
                                tnr = ret;
                                setteam();
                            }
                        }
                    }
                } catch (java.lang.NumberFormatException nfe) {
                }
            }
        });
        bu.exitbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (anzeigemodus) {
                    if (dirty)
                        paardurchgang.listestat = false;
                    getstatus();
                    int bnr = 0;
                    Vector board = (Vector) boards.elementAt(bnr);
                    Vector boardstatus = (Vector) board.elementAt(0);
                    Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
                    // A board counts as complete when erg1 equals its entry count minus west. The
                    // scan stops at the first incomplete board, so scoreeinstat is true only if
                    // every board is complete.
                    while (boardan.erg1 == board.size() - boardan.west && bnr < boards.size() - 1) {
                        bnr++;
                        board = (Vector) boards.elementAt(bnr);
                        boardstatus = (Vector) board.elementAt(0);
                        boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
                    }
                    if (boardan.erg1 == board.size() - boardan.west && bnr == boards.size() - 1)
                        paardurchgang.scoreeinstat = true;
                    else
                        paardurchgang.scoreeinstat = false;
                    ((Vector) parent.scoreeinframe.elementAt(klassenr)).setElementAt(null,aktdurch);
                    parent.textstatus();
                    parent.buttonstatus();
                    parent.menustatus();
                    if (dirty) {
                        parent.dirty[klassenr] = true;
                        parent.scoredirty = true;
                    }
                }
                // Colors are written only when either reference differs from the loaded one. They
                // are stored as RGB integers, and write errors are ignored.
                if (!(col1 == col1alt && col2 == col2alt)) {
                    Properties prop = new Properties();
                    prop.setProperty("col1",col1.getRGB() + "");
                    prop.setProperty("col2",col2.getRGB() + "");
                    FileOutputStream stream;
                    try {
                        stream = new FileOutputStream(new File(
                                "ini/scorein2.ein"));
                        prop.store(stream,"Merlin Einstellungen");
                        stream.close();
                    } catch (IOException ex) {
                    }
                }
                dispose();
                // The pane is hidden while this frame's button is removed and then shown again.
                parent.fpane.setVisible(false);
                parent.fpane.remove(nbut);
                parent.fpane.setVisible(true);
            }
        });
        bu.farbebutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Color c = JColorChooser.showDialog(null,
                        "Auswahl Hintergrundfarbe N/S", col1);
                if (c != null) {
                    col1 = c;
                    setteam();
                }
            }
        });
        // A second Button instance supplies the color button for O/W, next to the N/S one on bu.
        Button bu1 = new Button();
        bu1.farbebutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Color c = JColorChooser.showDialog(null,
                        "Auswahl Hintergrundfarbe O/W", col2);
                if (c != null) {
                    col2 = c;
                    setteam();
                }
            }
        });
        parent.mer.mainHB.enableHelpOnButton(bu.helpbutton, "team.scoreein",null);
        bu.farbebutton.setText("Farbe N/S");
        bu1.farbebutton.setText("Farbe O/W");
        bu.farbebutton.setToolTipText("Neue Hintergrudfarbe für N/S auswählen");
        bu1.farbebutton
                .setToolTipText("Neue Hintergrudfarbe für O/W auswählen");
        // Display mode offers the player buttons; otherwise the print and save buttons are shown.
        if (anzeigemodus) {
            bp.add(spb);
            bp.add(gegnerbutton);
        } else {
            bp.add(bu.printbutton);
            bp.add(bu.savebutton);
        }
        bp.add(boardminus);
        bp.add(boardfrage);
        bp.add(boardplus);
        bp.add(bu.exitbutton);
        bp.add(bu.helpbutton);
        contp.add(bp);
    }

    public boolean score(Boardzettelanschrift4 an1, Boardzettelanschrift4 an2,
            int k) {
        // A missing entry on either side clears both fields, marks the difference with -1 and
        // returns false.
        if (an1 == null || an2 == null) {
            imps[k].setText("");
            dif[k].setText("");
            dif[k].setValue(-1);
            return false;
        }

        // Bit 1 of an1 and bit 2 of an2 must both be set before a score is shown. Otherwise the
        // fields are cleared but true is still returned, unlike the null case.
        if ((an1.eingabeflag & 1) == 0 || (an2.eingabeflag & 2) == 0) {
            imps[k].setText("");
            dif[k].setText("");
            dif[k].setValue(-1);
            return true;
        }
        int[] maxn = new int[4];
        maxn[0] = maxfrei; // maxfrei an die Berechnung übergeben
        maxn[1] = 0;
        maxn[2] = 0;
        if (scoremodus == 0) { // IMPs, Beachtung der Impscancelns
            KampfNeu9 kanh = (KampfNeu9) teamdurchgang.kaempfe.elementAt(kampfnr[k]);
            if (kanh.gast == gegnerteam) {
                anzcancel = 0;
                // Grenzen fürs Cancelns: frei, max. IMPs, Anzahl Boards
                int[] maxc = new int[3];
                double impshelp;
                int impcanceldalt1 = impcanceld1[k];
                // Subtracts this board's previous cancel value before the remaining limit is
                // built. With maxcanceld 10 and impcanceld1[k] 3, maxc[0] becomes 10 - (-3) = 13.
                anzcancel += -impcanceldalt1;
                maxc[0] = maxcanceld - anzcancel;
                maxc[1] = kanh.maximpscanceld;
                maxc[2] = kanh.anzboardscanceld;
                impshelp = soreimps.getimpstws(an1, an2, maxc);
                // getimpstws may raise maxc[1] and maxc[2]. In display mode the match counters
                // grow by at most one per call; otherwise stored per-board IMPs replace the
                // computed value when an entry for board k exists.
                if (anzeigemodus) {
                    if (maxc[2] > kanh.anzboardscanceld) {
                        kanh.anzboardscanceld++;
                    }
                    if (maxc[1] > kanh.maximpscanceld) {
                        kanh.maximpscanceld++;
                    }
                } else if (kanh.impsjeboardhome.size() > k)
                    impshelp = (Double) kanh.impsjeboardhome.get(k);
                // IMPs auf Ganze runden, dazu in float wandeln
                int impshelpgerundet = Math.round((float) impshelp);
                if (impshelp < 0)
                 impshelpgerundet = -Math.round((float) (-impshelp));
                imps[k].setValue(impshelpgerundet);
            } else {
                // Gegner ist Heimteam: Seiten getauscht, Vorzeichen gedreht
                int[] maxc = new int[3];
                double impshelp;
                int impcanceldalt1 = impcanceld1[k];
                anzcancel += -impcanceldalt1;
                maxc[0] = maxcanceld - anzcancel;
                maxc[1] = kanh.maximpscanceld;
                maxc[2] = kanh.anzboardscanceld;
                // The opponent is the home team here, so the results are passed in swapped order
                // and the rounded value is negated before display.
                impshelp = soreimps.getimpstws(an2, an1, maxc);
                if (anzeigemodus) {
                    if (maxc[2] > kanh.anzboardscanceld) {
                        kanh.anzboardscanceld++;
                    }
                    if (maxc[1] > kanh.maximpscanceld) {
                        kanh.maximpscanceld++;
                    }
                } else if (kanh.impsjeboardgast.size() > k) {
                    impshelp = (Double) kanh.impsjeboardgast.get(k);
                }
                // IMPs auf ganze runden, dazu in float wandeln
                int impshelpgerundet = Math.round((float) impshelp);
                if (impshelp < 0)
                 impshelpgerundet = -Math.round((float) (-impshelp));
                imps[k].setValue(-impshelpgerundet);
            }
        }
        if (scoremodus == 1) { // BAM
            imps[k].setValue(soreimps.getimpstwsBAM(an1, an2, maxn));
        }
        if (scoremodus == 2) { // Patton
            imps[k].setValue(soreimps.getimpstwsPatton(an1, an2, maxn));
        }
        // maxn[0] is read back after the BAM or Patton call. In IMP mode maxn is not passed, so
        // maxfrei stays unchanged.
        maxfrei = maxn[0];
        // A raw point difference is shown only for plain results. With erg1 620 and erg2 600 it
        // shows 20; percentage, weighted or consecutive results show "-" with value 0.
        if (an1.prozentflagnord == 0 && an2.prozentflagost == 0
                && !an1.gewichtet && !an2.gewichtet && an1.consecutive == 0
                && an2.consecutive == 0)
            dif[k].setText("" + (an1.erg1 - an2.erg2));
        else {
            dif[k].setValue(0);
            dif[k].setText("-");
        }
        // In Patton mode the value of the difference field is replaced by maxfrei after the text
        // is set.
        if (scoremodus == 2)
            dif[k].setValue(maxfrei);
        return true;
    }

}
