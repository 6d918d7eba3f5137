import java.awt.Color;
import java.awt.Font;
import java.awt.print.Printable;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Entry grid for one team's board results. Each own pair has one kontrakt row, one ausspiel row
 * and two result rows. Every board column gets a difference, an IMPs cell and per-segment totals.
 */
public class ScoreEingabe2 extends JInternalFrame implements Printable {

    Vector boards;
    KlasseNeu3 klasse;
    TeamDurchgangNeu6 teamdurchgang;
    BNRField[] e;
    ErgebnisField[] dif;
    ErgebnisField[] agreagtf;
    IMPsField[] imps;
    IMPsField[] agreatimps;
    IMPsField[] bonusimps;
    JTextField[] simps;
    JTextField[] dummy;
    JTextField[] dummy2;
    WholeNumberField[][] geg1;
    ErgebnisField[][] erg;
    JTextField[] erg7;
    JTextField[] erg8;
    int[] geg2;
    int gegnerteam;
    int[][] butler;
    int[][] opt;
    int[][] summeimps;
    int[] aggreagt;
    int[] lastgegnerboard;
    int[] firstgegnerboard;
    int[] firstteamboard;
    int[] lastteamboard;
    int[] segmentzu;
    Vector<Integer> gegner;
    Vector<Integer> geg;
    boolean durchgegner;
    int[][][] sichtan;
    int[] kampfnr;
    Font f;
    Font f6;
    int tnr;
    Boardzettelanschrift4[][] ban;
    int[][][] richtung;
    Vector teamnamen;
    JLabel l4;
    JLabel l5;
    JLabel[] paarnl;
    JLabel[] paarnal;
    JLabel[] scorel;
    JLabel[] gegl;
    JLabel[] geg0l;
    JLabel[] scorepl;
    JLabel[] scoreml;
    JLabel[] konl;
    boolean[][][] sicht;
    int maxpaare;
    Color col1;
    Color col2;
    Color col1a;
    Color col2a;
    boolean anzeigemodus;
    boolean optflag;
    boolean first = true;
    int anzgeg;
    int anzgegpaare;
    int anzrd;
    int anzboards;
    JButton gegnerbutton;
    KontraktField[][] kon;
    JLabel[] ausl;
    JLabel[] ausl1;
    AusspielField[][] aus;
    boolean showkontrakt;
    boolean showausspiel;
    int anzsicht;
    int[] scoreeingegeben;
    boolean liga = false;
    int maxfrei;
    int scoremodus;
    berechneIMPs soreimps;
    int[] impcanceld1;
    int[] impcanceld2;

    /**
     * Rebuilds every cell for team tnr and recomputes the segment layout and IMP totals. The first
     * flag is true only while this rebuild runs.
     */
    public void setteam() {

        impcanceld1 = new int[boards.size()];
        impcanceld2 = new int[boards.size()];
        first = true;
        maxfrei = 0;
        // teamnamen is grouped in blocks of klasse.block. For example, with block 8, tnr 10 is
        // entry 2 of group 1.
        Vector v = (Vector) teamnamen.elementAt(tnr / klasse.block);
        TeamListeNeu tl = (TeamListeNeu) v.elementAt(tnr % klasse.block);
        l4.setText("Team: " + tl.teamnummer);
        l5.setText("   " + tl.teamname + "       ");

        int maxsegmente = teamdurchgang.anzsegmente;
        for (int hi = 0; hi < teamdurchgang.kaempfe.size(); hi++) {
            KampfNeu8 ka = (KampfNeu8) teamdurchgang.kaempfe.elementAt(hi);
            if (ka.home == tl.teamnummer || ka.gast == tl.teamnummer) {
                // In display mode the cancelled-board counters of every match this team plays are
                // reset.
                if (anzeigemodus) {
                    ka.anzboardscanceld = 0;
                    ka.maximpscanceld = 0;
                }

                int[] VPtab;
                VPtab = new VP_Neu().getVP(ka.anzboards + ka.anzboardss);
                int di;
                for (di = 0; VPtab[di] < 1200; di++) {
                    ;
                }

                // In a league, a match with halbzeitnr > 0 collapses the team to a single segment.
                // A later match can only lower maxsegmente to 1, never raise it.
                if (liga && ka.halbzeitnr > 0) {
                    maxsegmente = 1;
                }
            }
        }
        for (int i = 0; i < tl.paarnr.size(); i++) {

            // The pair letter is 'a' plus the pair index. For team 12, pair 0 shows "12a (1201)".
            byte pnb[] = new byte[1];
            pnb[0] = (byte) (97 + i);
            paarnl[i].setText("Paarnr: " + tl.teamnummer + new String(pnb) + " (" + (tl.teamnummer * 100 + i + 1) + ")");
            int helppanr = (Integer) tl.paarnr.elementAt(i);
            // The two low decimal digits of the pair entry select the two player names. For
            // example, 13 gives players 1 and 3.
            String hstr = tl.spielername[helppanr / 10 % 10] + " - " +
                    tl.spielername[helppanr % 10];
            paarnal[i].setText(hstr);
            // The loop runs to maxsegmente inclusive because slot 0 is the "any segment" flag and
            // slots 1..maxsegmente are per segment.
            for (int j = 0; j <= maxsegmente; j++) {
                sicht[i][0][j] = false;
                sicht[i][1][j] = false;
            }
            for (int j = 0; j < boards.size(); j++) {
                richtung[i][j][0] = 0;
                richtung[i][j][1] = 0;
                geg2[j] = 0;
            }
        }
        // Rows beyond this team's pair count are blanked. Their sichtan entries are also cleared
        // so stale counters do not survive from a larger team.
        for (int i = tl.paarnr.size(); i < maxpaare; i++) {
            paarnl[i].setText("");
            for (int j = 0; j <= maxsegmente; j++) {
                sicht[i][0][j] = false;
                sicht[i][1][j] = false;
            }
            for (int j = 0; j < boards.size(); j++) {
                richtung[i][j][0] = 0;
                richtung[i][j][1] = 0;
                sichtan[i][j][0] = 0;
            }
        }
        gegner.clear();
        int firstsichtp = maxpaare;
        int firstsichtb = boards.size();
        int anzan[] = new int[2];
        anzboards = 0;
        anzsicht = 0;
        // Boards per segment. With 24 boards per match and 3 segments, each segment has 8 boards.
        // maxsegmente must be positive and at most anzbdjekampf, or this divides by zero.
        int anzbdseg = teamdurchgang.anzbdjekampf / maxsegmente;
        for (int i = 0; i < boards.size(); i++) {
            dummy[i].setVisible(false);
            dummy2[i].setVisible(false);
            simps[i].setVisible(false);
            agreatimps[i].setVisible(false);
            bonusimps[i].setVisible(false);
            agreagtf[i].setVisible(false);
            boolean anf = false;
            // einok counts seats with a result present. Exactly 2, one per table, triggers
            // score().
            int einok = 0;
            Vector vh = (Vector) boards.elementAt(i);
            int differenz = 0;
            butler[0][i] = 0;
            butler[1][i] = 0;
            gegnerteam = 0;
            int proz = 0;
            Boardzettelanschrift4 bnrn = null, bnro = null;
            impcanceld1[i] = 0;
            impcanceld2[i] = 0;
            // Element 0 of each board vector is the score-group header. Seat entries start at 1.
            for (int j = 1; j < vh.size(); j++) {
                Boardzettelanschrift4 boardan = (Boardzettelanschrift4) vh.elementAt(j);
                Vector obv = (Vector) vh.elementAt(0);
                // Seat codes hold the team number in the hundreds and the pair number (1-based) in
                // the last two digits. For example, 1203 is team 12, pair index 2. The sign is
                // dropped wherever a row index or team is taken.
                if (boardan.nord / 100 == tl.teamnummer) {
                    bnrn = boardan;
                    anzboards++;
                    anf = true;
                    int pindex = Math.abs(boardan.nord) % 100 - 1;
                    int pindex2 = Math.abs(boardan.ost) % 100 - 1;
                    anzan[0]++;
                    // The running count of this team's north seats, stored per pair and board.
                    sichtan[pindex][i][0] = anzan[0];
                    gegnerteam = Math.abs(boardan.ost) / 100;
                    // Row visibility is only set for a positive opponent code. The segment slot is
                    // capped at maxsegmente, so extra boards fall into the last segment. For
                    // example, with 8 boards per segment, board 17 goes to segment 3.
                    if (boardan.ost > 0) {
                        sicht[pindex][0][0] = true;
                        sicht[pindex][0][Math.min(i / anzbdseg + 1, maxsegmente)] = true;
                        firstsichtp = Math.min(firstsichtp, pindex);
                        firstsichtb = Math.min(firstsichtb, i);
                    }
                    if (boardan.nord > 0) {
                        sicht[pindex2][1][0] = true;
                        sicht[pindex2][1][Math.min(i / anzbdseg + 1, maxsegmente)] = true;
                    }

                    ban[pindex][i] = boardan;
                    geg2[i] = Math.abs(boardan.ost);
                    // The first match pairing this team with the opponent wins. Setting jjk to the
                    // size ends the loop.
                    for (int jjk = 0; jjk < teamdurchgang.kaempfe.size(); jjk++) {
                        KampfNeu5 ka = (KampfNeu5) teamdurchgang.kaempfe.elementAt(jjk);
                        if ((ka.home == tl.teamnummer && ((boardan.ost) / 100 == ka.gast)) ||
                                (ka.gast == tl.teamnummer && ((boardan.ost) / 100 == ka.home))) {
                            kampfnr[i] = jjk;
                            jjk = teamdurchgang.kaempfe.size();
                        }
                    }

                    geg1[pindex][i].setValue(Math.abs(boardan.scoregruppe));
                    // Score-group entries of type java.util.Date are skipped. Only Object[] groups
                    // count toward butler.
                    if (boardan.scoregruppe < obv.size() && !obv.elementAt(Math.abs(boardan.scoregruppe)).getClass().getName().equals("java.util.Date")) {
                        Object[] ob = (Object[]) obv.elementAt(Math.abs(boardan.scoregruppe));
                        // butler[0] counts matching group hits on this board. The first hit stores
                        // the group index. A second hit on the same group stores element 0 of that
                        // group, and only then is the value shown (butler[0] == 2).
                        if (butler[0][i] == 1) {
                            if (butler[1][i] == Math.abs(boardan.scoregruppe)) {
                                butler[0][i]++;
                                butler[1][i] = ((Integer) ob[0]).intValue();
                            }
                        } else {
                            butler[0][i]++;
                            butler[1][i] = Math.abs(boardan.scoregruppe);
                        }
                    }

                    int bdnr = e[i].getValue() - 1;
                    richtung[pindex][i][0] = 1;
                    richtung[pindex2][i][1] = 2;
                    kon[pindex][i].prozent[0] = boardan.erg1;
                    kon[pindex][i].prozent[1] = boardan.erg2;
                    kon[pindex][i].geteintext(boardan.kontrakt);
                    aus[pindex][i].geteintext(boardan.ausspiel);
                    if (boardan.gewichtet) {
                        kon[pindex][i].eintext = "w";
                        kon[pindex][i].austext = "";
                        aus[pindex][i].eintext = "";
                    }
                    // Background colour: col1/col1a is used for north (col1a when consecutive ==
                    // 1). Split boards use a darker colour when the flag is 41 and orange
                    // otherwise. Outside display mode, a split contract shows only the north part
                    // before "/".
                    if (boardan.splitflag == 0) {
                        if (boardan.consecutive == 1) {
                            kon[pindex][i].setBackground(col1a);
                            aus[pindex][i].setBackground(col1a);
                            erg[pindex * 2][i].setBackground(col1a);
                            erg[pindex * 2 + 1][i].setBackground(col1a);
                        } else {
                            kon[pindex][i].setBackground(col1);
                            aus[pindex][i].setBackground(col1);
                            erg[pindex * 2][i].setBackground(col1);
                            erg[pindex * 2 + 1][i].setBackground(col1);
                        }
                    } else {
                        if (boardan.prozentflagnord == 41) {
                            kon[pindex][i].setBackground(col1.darker());
                            aus[pindex][i].setBackground(col1.darker());
                            erg[pindex * 2][i].setBackground(col1.darker());
                            erg[pindex * 2 + 1][i].setBackground(col1.darker());
                        } else {
                            kon[pindex][i].setBackground(Color.orange);
                            aus[pindex][i].setBackground(Color.orange);
                            erg[pindex * 2][i].setBackground(Color.orange);
                            erg[pindex * 2 + 1][i].setBackground(Color.orange);
                        }
                        if (!anzeigemodus) {
                            kon[pindex][i].setText(boardan.kontrakt.split("/")[0]);
                        }
                    }
                    if (boardan.erg1 != -1) {
                        if (boardan.prozentflagnord == 1) {
                            if (proz > 0) {
                                differenz += boardan.erg1 - 50;
                            } else {
                                differenz = boardan.erg1 - 50;
                            }
                            proz++;
                        } else if (proz == 0) {
                            differenz += boardan.erg1;
                        }
                        einok++;
                    }
                    // Weighted boards show markers instead of numbers in both rows. A weighted
                    // board without a result still counts toward einok.
                    if (boardan.gewichtet) {
                        erg[pindex * 2][i].setValue(-1, 24);
                        erg[pindex * 2 + 1][i].setValue(-1, 25);
                        erg[pindex * 2][i].setFont(f6);
                        erg[pindex * 2 + 1][i].setFont(f6);
                        if (boardan.erg1 == -1)
                        {
                            einok++;
                        }
                    } else {
                          // Results of -1 or more go in the upper row. Results below -1 are shown
                          // negated in the lower row, and the other row is set to -1. The flag is
                          // passed modulo 20.
                          if (boardan.erg1 >= -1) {
                            erg[pindex * 2][i].setValue(boardan.erg1, boardan.prozentflagnord % 20);
                            erg[pindex * 2 + 1][i].setValue(-1, 0);
                            erg[pindex * 2][i].setFont(f);
                            erg[pindex * 2 + 1][i].setFont(f);
                        } else {
                            erg[pindex * 2 + 1][i].setValue(boardan.erg1 * -1, boardan.prozentflagnord % 20);
                            erg[pindex * 2][i].setValue(-1, 0);
                            erg[pindex * 2][i].setFont(f);
                            erg[pindex * 2 + 1][i].setFont(f);
                        }

                      }
                }
                // This mirrors the north branch for the east seat. It uses col2/col2a (consecutive
                // == 2) and erg2, and takes the part after "/" only when a "/" exists past
                // position 0.
                if (boardan.ost / 100 == tl.teamnummer) {
                    bnro = boardan;
                    int pindex1 = Math.abs(boardan.ost) % 100 - 1;
                    int pindex2 = Math.abs(boardan.nord) % 100 - 1;
                    anf = true;
                    gegnerteam = Math.abs(boardan.nord) / 100;
                    for (int jjk = 0; jjk < teamdurchgang.kaempfe.size(); jjk++) {
                        KampfNeu5 ka = (KampfNeu5) teamdurchgang.kaempfe.elementAt(jjk);
                        if ((ka.home == tl.teamnummer && ((boardan.nord) / 100 == ka.gast)) ||
                                (ka.gast == tl.teamnummer && ((boardan.nord) / 100 == ka.home))) {
                            kampfnr[i] = jjk;
                            jjk = teamdurchgang.kaempfe.size();
                        }
                    }
                    if (boardan.nord > 0) {
                        sicht[pindex1][0][0] = true;
                        sicht[pindex1][0][Math.min(i / anzbdseg + 1, maxsegmente)] = true;
                        firstsichtp = Math.min(firstsichtp, pindex1);
                        firstsichtb = Math.min(firstsichtb, i);
                    }
                    if (boardan.ost > 0) {
                        sicht[pindex2][1][0] = true;
                        sicht[pindex2][1][Math.min(i / anzbdseg + 1, maxsegmente)] = true;
                    }

                    anzan[1]++;
                    sichtan[pindex1][i][0] = anzan[1];

                    ban[pindex1][i] = boardan;
                    richtung[pindex1][i][0] = 2;
                    richtung[pindex2][i][1] = 1;
                    geg2[i] = Math.abs(boardan.nord);
                    geg1[pindex1][i].setValue(Math.abs(boardan.scoregruppe));
                    if (Math.abs(boardan.scoregruppe) < obv.size() && !obv.elementAt(Math.abs(boardan.scoregruppe)).getClass().getName().equals("java.util.Date")) {
                        Object[] ob = (Object[]) obv.elementAt(Math.abs(boardan.scoregruppe));
                        if (butler[0][i] == 1) {
                            if (butler[1][i] == Math.abs(boardan.scoregruppe)) {
                                butler[0][i]++;
                                butler[1][i] = ((Integer) ob[0]).intValue();
                            }
                        } else {
                            butler[0][i]++;
                            butler[1][i] = Math.abs(boardan.scoregruppe);
                        }
                    }
                    int bdnr = e[i].getValue() - 1;
                    kon[pindex1][i].prozent[0] = boardan.erg1;
                    kon[pindex1][i].prozent[1] = boardan.erg2;
                    kon[pindex1][i].geteintext(boardan.kontrakt);
                    aus[pindex1][i].geteintext(boardan.ausspiel);
                    if (boardan.gewichtet) {
                        kon[pindex1][i].eintext = "w";
                        aus[pindex1][i].eintext = "";
                    }
                    if (boardan.splitflag == 0) {
                        if (boardan.consecutive == 2) {
                            erg[pindex1 * 2][i].setBackground(col2a);
                            kon[pindex1][i].setBackground(col2a);
                            aus[pindex1][i].setBackground(col2a);
                            erg[pindex1 * 2 + 1][i].setBackground(col2a);
                        } else {
                            erg[pindex1 * 2][i].setBackground(col2);
                            kon[pindex1][i].setBackground(col2);
                            aus[pindex1][i].setBackground(col2);
                            erg[pindex1 * 2 + 1][i].setBackground(col2);
                        }
                    } else {
                        if (boardan.prozentflagost == 41) {
                            kon[pindex1][i].setBackground(col2.darker());
                            aus[pindex1][i].setBackground(col2.darker());
                            erg[pindex1 * 2][i].setBackground(col2.darker());
                            erg[pindex1 * 2 + 1][i].setBackground(col2.darker());
                        } else {
                            kon[pindex1][i].setBackground(Color.orange);
                            aus[pindex1][i].setBackground(Color.orange);
                            erg[pindex1 * 2][i].setBackground(Color.orange);
                            erg[pindex1 * 2 + 1][i].setBackground(Color.orange);
                        }
                        if (!anzeigemodus && boardan.kontrakt.indexOf("/") > 0) {
                            kon[pindex1][i].setText(boardan.kontrakt.split("/")[1]);
                        }
                    }
                    if (boardan.erg2 != -1) {
                        if (boardan.prozentflagost == 1) {
                            if (proz > 0) {
                                differenz += boardan.erg2 - 50;
                            } else {
                                differenz = boardan.erg2 - 50;
                            }
                            proz++;
                        } else if (proz == 0) {
                            differenz -= boardan.erg2;
                        }
                        einok++;
                    }
                    if (boardan.gewichtet) {
                        erg[pindex1 * 2][i].setValue(-1, 24);
                        erg[pindex1 * 2 + 1][i].setValue(-1, 25);
                        erg[pindex1 * 2][i].setFont(f6);
                        erg[pindex1 * 2 + 1][i].setFont(f6);
                        if (boardan.erg2 == -1)
                        {
                            einok++;
                        }
                    } else {
                        if (boardan.erg2 >= -1) {
                            erg[pindex1 * 2][i].setValue(boardan.erg2, boardan.prozentflagost % 20);
                            erg[pindex1 * 2 + 1][i].setValue(-1, 0);
                            erg[pindex1 * 2][i].setFont(f);
                            erg[pindex1 * 2 + 1][i].setFont(f);
                        } else {
                            erg[pindex1 * 2 + 1][i].setValue(boardan.erg2 * -1, boardan.prozentflagost % 20);
                            erg[pindex1 * 2][i].setValue(-1, 0);
                            erg[pindex1 * 2][i].setFont(f);
                            erg[pindex1 * 2 + 1][i].setFont(f);
                        }

                      }
                }
            }
            // One entry per board is added, even for boards this team did not play; those entries
            // are 0.
            gegner.add(new Integer(gegnerteam));
            if (anf) {
                e[i].setVisible(true);
                dif[i].setVisible(true);
                imps[i].setVisible(true);
                erg7[i].setVisible(!anzeigemodus);
                if (optflag) {
                    erg8[i].setVisible(!anzeigemodus);
                } else {
                    erg8[i].setVisible(false);
                }
                // Green means both tables are in. The cells turn red when a seat has flag 41 and
                // the board scored 0 IMPs; this uses the pair row taken from the seat code.
                if (einok == 2) {
                    score(bnrn, bnro, i);
                    dif[i].setBackground(new Color(210, 255, 210));
                    imps[i].setBackground(new Color(210, 255, 210));
                    if (bnrn.prozentflagnord == 41 && imps[i].getValue()==0) {
                        kon[bnrn.nord % 100 - 1][i].setBackground(Color.red);
                        aus[bnrn.nord % 100 - 1][i].setBackground(Color.red);
                        erg[(bnrn.nord % 100 - 1) * 2][i].setBackground(Color.red);
                        erg[(bnrn.nord % 100 - 1) * 2 + 1][i].setBackground(Color.red);
                        dif[i].setBackground(Color.red);
                        imps[i].setBackground(Color.red);
                    }
                    if (bnro.prozentflagost == 41 && imps[i].getValue()==0) {
                        kon[bnro.ost % 100 - 1][i].setBackground(Color.red);
                        aus[bnro.ost % 100 - 1][i].setBackground(Color.red);
                        erg[(bnro.ost % 100 - 1) * 2][i].setBackground(Color.red);
                        erg[(bnro.ost % 100 - 1) * 2 + 1][i].setBackground(Color.red);
                        dif[i].setBackground(Color.red);
                        imps[i].setBackground(Color.red);
                    }
                } else {
                    dif[i].setValue(-1, 0);
                    imps[i].setText("");
                    dif[i].setBackground(new Color(255, 210, 210));
                    imps[i].setBackground(new Color(255, 210, 210));
                }
                if (butler[0][i] == 2) {
                    erg7[i].setText(butler[1][i] + "");
                    if (butler[1][i] < 0) {
                        erg7[i].setForeground(Color.red.darker());
                    } else {
                        erg7[i].setForeground(Color.green.darker().darker());
                    }
                } else {
                    erg7[i].setText(" - ");
                    erg7[i].setForeground(Color.black);
                }
                if (optflag) {
                    if (opt[0][i] == 1) {
                        erg8[i].setText(opt[1][i] + "");
                        if (opt[1][i] < 0) {
                            erg8[i].setForeground(Color.red.darker());
                        } else {
                            erg8[i].setForeground(Color.green.darker().darker());
                        }
                    } else {
                        erg8[i].setText(" - ");
                        erg8[i].setForeground(Color.black);
                    }
                }
                anzsicht++;
            } else {
                e[i].setVisible(false);
                dif[i].setVisible(false);
                imps[i].setVisible(false);
                erg7[i].setVisible(false);
                erg8[i].setVisible(false);
            }
            // ti counts pairs flagged in sicht[..][0][0] up to and including ii. sichtan[..][1]
            // holds this count for each visible cell.
            int ti = 0;
            for (int ii = 0; ii < maxpaare; ii++) {
                if (sicht[ii][0][0]) {
                    ti++;
                }
                // richtung 0 means the pair did not play this board, so all its cells are hidden
                // and disabled.
                if (richtung[ii][i][0] == 0) {
                    geg1[ii][i].setVisible(false);
                    kon[ii][i].setEnabled(false);
                    kon[ii][i].setVisible(false);
                    aus[ii][i].setEnabled(false);
                    aus[ii][i].setVisible(false);
                    erg[ii * 2][i].setEnabled(false);
                    erg[ii * 2 + 1][i].setEnabled(false);
                    erg[ii * 2][i].setVisible(false);
                    erg[ii * 2 + 1][i].setVisible(false);
                } else {
                    geg1[ii][i].setVisible(anzeigemodus);
                    kon[ii][i].setVisible(showkontrakt);
                    kon[ii][i].setEnabled(showkontrakt);
                    aus[ii][i].setVisible(showausspiel);
                    aus[ii][i].setEnabled(showausspiel);
                    erg[ii * 2][i].setVisible(true);
                    erg[ii * 2 + 1][i].setVisible(true);
                    erg[ii * 2][i].setEnabled(true);
                    erg[ii * 2 + 1][i].setEnabled(true);
                    sichtan[ii][i][1] = ti;
                }
                if (sicht[ii][0][0]) {
                    paarnl[ii].setVisible(true);
                    paarnal[ii].setVisible(true);
                    scorel[ii].setVisible(true);
                    gegl[ii].setVisible(anzeigemodus);
                    geg0l[ii].setVisible(anzeigemodus);
                    konl[ii].setVisible(showkontrakt);
                    ausl[ii].setVisible(showausspiel);
                    ausl1[ii].setVisible(showausspiel);
                    scorepl[ii].setVisible(true);
                    scoreml[ii].setVisible(true);
                } else {
                    paarnl[ii].setVisible(false);
                    paarnal[ii].setVisible(false);
                    scorel[ii].setVisible(false);
                    gegl[ii].setVisible(false);
                    geg0l[ii].setVisible(false);
                    konl[ii].setVisible(false);
                    ausl[ii].setVisible(false);
                    ausl1[ii].setVisible(false);
                    scorepl[ii].setVisible(false);
                    scoreml[ii].setVisible(false);
                }
            }
        }

        int heli = 0;
        geg = new Vector<>();
        // geg gets each opponent team once, from visible boards only, in board order. heli counts
        // visible boards.
        for (int i = 0; i < boards.size(); i++) {
            if (dif[i].isVisible()) {
                heli++;
                if (geg2[i] > 0 && !geg.contains(new Integer(geg2[i] / 100))) {
                    geg.add(new Integer(geg2[i] / 100));
                }
            }
        }
        anzgeg = geg.size();
        // The opponent button is offered only when the team met exactly one opponent.
        if (geg.size() == 1) {
            gegnerteam = ((Integer) geg.elementAt(0)).intValue();
            gegnerbutton.setVisible(true);
        } else {
            gegnerteam = 0;
            gegnerbutton.setVisible(false);
        }

        // This collects the distinct opponent pairs each own pair met, per opponent team.
        // anzgegpaare is the largest such count and never less than 1.
        Vector[][] anzgegner = new Vector[tl.paarnr.size()][geg.size()];
        for (int i = 0; i < tl.paarnr.size(); i++) {
            for (int j = 0; j < geg.size(); j++) {
                anzgegner[i][j] = new Vector();
            }
        }
        for (int i = 0; i < boards.size(); i++) {
            Vector vh = (Vector) boards.elementAt(i);
            for (int j = 1; j < vh.size(); j++) {
                Boardzettelanschrift boardan = (Boardzettelanschrift) vh.elementAt(j);
                Vector obv = (Vector) vh.elementAt(0);
                if (boardan.nord / 100 == tl.teamnummer) {
                    int pindex = boardan.nord % 100 - 1;
                    int gegnerindex = geg.indexOf(new Integer(Math.abs(boardan.ost) / 100));
                    if (!anzgegner[pindex][gegnerindex].contains(new Integer(Math.abs(boardan.ost) % 100 - 1))) {
                        anzgegner[pindex][gegnerindex].add(new Integer(Math.abs(boardan.ost) % 100 - 1));
                    }
                }
                if (boardan.ost / 100 == tl.teamnummer) {
                    int pindex = boardan.ost % 100 - 1;
                    int gegnerindex = geg.indexOf(new Integer(Math.abs(boardan.nord) / 100));
                    if (!anzgegner[pindex][gegnerindex].contains(new Integer(Math.abs(boardan.nord) % 100 - 1))) {
                        anzgegner[pindex][gegnerindex].add(new Integer(Math.abs(boardan.nord) % 100 - 1));
                    }
                }
            }
        }


        anzgegpaare = 1;
        for (int i = 0; i < tl.paarnr.size(); i++) {
            for (int j = 0; j < geg.size(); j++) {
                anzgegpaare = Math.max(anzgegpaare, anzgegner[i][j].size());
            }
        }



        anzrd = anzgeg * anzgegpaare;
        durchgegner = true;
        // With no opponent the method stops here. The segment arrays, summeimps and focus then
        // keep their values from the previous call.
        if (anzgeg == 0) return;
        if (anzrd == 0) anzrd = 1;
        if (anzgegpaare == 0) anzgegpaare = 1;

        anzrd = maxsegmente;

        // The final round count is the laufkarte entries minus 1, divided by opponents and
        // opponent pairs, and never below 1. For example, 7 entries, 2 opponents and 1 pair give 3
        // rounds.
        Vector lkv = (Vector) teamdurchgang.laufkarten.elementAt(tl.teamnummer);
        Vector lkvv = (Vector) lkv.elementAt(1);
        anzrd = lkvv.size() - 1;
        anzrd = anzrd / geg.size() / anzgegpaare;
        if (anzrd == 0) anzrd = 1;

        // heli becomes boards per segment. For example, 24 visible boards / 2 opponents / 3 rounds
        // / 1 pair gives 4.
        heli /= (geg.size());
        heli /= (anzrd);
        heli /= (anzgegpaare);


        // There is one slot per opponent, round and opponent pair, plus one spare. The slot index
        // is gegnr * anzrd * anzgegpaare + round. The -1 first-board markers mean "slot unused".
        summeimps = new int[2][geg.size() * anzrd * anzgegpaare + 1];
        aggreagt = new int[geg.size() * anzrd * anzgegpaare + 1];
        lastgegnerboard = new int[geg.size() * anzrd * anzgegpaare + 1];
        firstgegnerboard = new int[geg.size() * anzrd * anzgegpaare + 1];
        firstteamboard = new int[geg.size() * anzrd * anzgegpaare + 1];
        lastteamboard = new int[geg.size() * anzrd * anzgegpaare + 1];
        scoreeingegeben = new int[geg.size() * anzrd * anzgegpaare + 1];
        for (int i = 0; i < geg.size() * anzrd * anzgegpaare + 1; i++) {
            firstgegnerboard[i] = -1;
            firstteamboard[i] = -1;
        }
        int[] rd = new int[geg.size()];

        segmentzu = new int[boards.size()];
        int anzbdk = 0;
        // Boards are dealt into slots in board order. anzbdk is one counter shared by all
        // opponents, reset each time heli boards close a slot.
        for (int i = 0; i < boards.size(); i++) {
            if (geg2[i] > 0) {
                int gegnr = geg.indexOf(new Integer(geg2[i] / 100));

                segmentzu[i] = gegnr * anzrd * anzgegpaare + rd[gegnr];
                if (anzbdk == 0) firstgegnerboard[gegnr * anzrd * anzgegpaare + rd[gegnr]] = i;
                if (++anzbdk >= heli) {
                    lastgegnerboard[gegnr * anzrd * anzgegpaare + rd[gegnr]] = i;
                    // Closing a slot stretches every earlier round of that opponent to end at this
                    // board and to start at round 0's first board. For example, with heli 4, board
                    // 3 closes slot 0 (0..3). Board 7 then sets both slot 0 and slot 1 team ranges
                    // to 0..7.
                    for (int j = 0; j <= rd[gegnr]; j++) {
                        lastteamboard[gegnr * anzrd * anzgegpaare + j] = i;
                        firstteamboard[gegnr * anzrd * anzgegpaare + j] = firstgegnerboard[gegnr * anzrd * anzgegpaare];
                    }
                    // The round index stops at anzrd * anzgegpaare. Further boards stay in that
                    // slot without resetting the counter.
                    if (rd[gegnr] < anzrd * anzgegpaare) {
                        anzbdk = 0;
                        rd[gegnr]++;
                    }
                }
            }
        }

        // Slots with firstteamboard -1 stay empty and show nothing.
        for (int i = 0; i < geg.size() * anzrd * anzgegpaare + 1; i++) {
            scoreeingegeben[i] = 0;
            summeimps[0][i] = 0;
            summeimps[1][i] = 0;
            aggreagt[i] = 0;
            // In mode 2 the aggregate fields appear at the last board of the team range.
            if (scoremodus == 2 && firstteamboard[i] >= 0) {
                agreatimps[lastteamboard[i]].setVisible(true);
                agreagtf[lastteamboard[i]].setVisible(true);
                dummy[lastteamboard[i]].setVisible(true);
                agreatimps[lastgegnerboard[i]].setBackground(new Color(210, 255, 210));
            }
            if (firstgegnerboard[i] >= 0) {
                dummy2[lastgegnerboard[i]].setVisible(true);
                if (segmentzu[lastgegnerboard[i]] == 0 || ((anzeigemodus && teamdurchgang.anzsegmente == 1) && scoremodus == 0)) {
                    bonusimps[lastgegnerboard[i]].setVisible(true);
                }
                KampfNeu9 ka = (KampfNeu9) teamdurchgang.kaempfe.elementAt(kampfnr[lastgegnerboard[i]]);
                // Net penalty IMPs are guest minus home. They apply only in the first segment, or
                // always when anzrd is 1, and only in scoremodus 0. The home team sees them as
                // they are and the guest sees them negated.
                int bon = ka.strafimpsgast + ka.strafimpsgasts - ka.strafimpshome - ka.strafimpshomes;
                if (segmentzu[lastgegnerboard[i]] > 0 && anzrd > 1 || scoremodus > 0) bon = 0;
                if (bon == 0 && !anzeigemodus) {
                    if (anzrd > 1) dummy2[lastgegnerboard[i]].setText("Seg " + (segmentzu[lastgegnerboard[i]] + 1));
                            else dummy2[lastgegnerboard[i]].setText("-> Team " + geg2[lastgegnerboard[i]] / 100);
                    bonusimps[lastgegnerboard[i]].setValue(bon);
                    bonusimps[lastgegnerboard[i]].setVisible(false);
                } else {
                    if (anzrd > 1 && (segmentzu[lastgegnerboard[i]] > 0 || scoremodus > 0)) {
                        dummy2[lastgegnerboard[i]].setText("Seg " + (segmentzu[lastgegnerboard[i]] + 1));
                    }else if (scoremodus == 0) dummy2[lastgegnerboard[i]].setText("\"Bonus\"");
                            else dummy2[lastgegnerboard[i]].setText("-> Team " + geg2[lastgegnerboard[i]] / 100);
                    if (tl.teamnummer == ka.home) {
                        bonusimps[lastgegnerboard[i]].setValue(bon);
                    } else {
                        bonusimps[lastgegnerboard[i]].setValue(-bon);
                    }
                    if (scoremodus>0) bonusimps[lastgegnerboard[i]].setVisible(false);
                }
                simps[lastgegnerboard[i]].setVisible(true);
                simps[lastgegnerboard[i]].setBackground(new Color(210, 255, 210));
                simps[lastgegnerboard[i]].setText(" ");
                boolean ein = false;
                // This sums the slot's board IMPs, which are in tenths. Any empty IMPs cell turns
                // the total cell red, and that board is left out.
                for (int j = firstgegnerboard[i]; j <= lastgegnerboard[i]; j++) {
                    Vector board = (Vector) ((Vector) boards.elementAt(j)).elementAt(0);
                    Boardzettelanschrift bstatus = (Boardzettelanschrift) board.elementAt(0);
                    // Slot i is marked as entered if any board's status entry has erg1 > 0.
                    if (bstatus.erg1 > 0) scoreeingegeben[i] = 1;
                    String helpstr = imps[j].getText();
                    int helpstri = imps[j].getValue();
                    if (helpstr.equals("")) {
                        simps[lastgegnerboard[i]].setBackground(new Color(255, 210, 210));
                    } else {
                        ein = true;
                        int helpi = 0;
                        // "---" and "-" count as entered but add 0.
                        if (!(helpstr.equals("---"))&&!(helpstr.equals("-"))) helpi = helpstri;
                        // Mode 0 splits by sign: positive IMPs go to own, negative IMPs negated go
                        // to the opponent. For example, +30 and -20 tenths give 3 : 2.
                        if (scoremodus == 0) {
                            if (helpi < 0) {
                                summeimps[1][i] += -helpi;
                            }
                            else summeimps[0][i] += helpi;
                        }
                        else if (scoremodus == 1) {
                            // Modes 1 and 2 give each board helpi to own and 20 - helpi to the
                            // opponent.
                            summeimps[0][i] += helpi;
                            summeimps[1][i] += 20 - helpi;
                        }
                        else if (scoremodus == 2) {
                            summeimps[0][i] += helpi;
                            summeimps[1][i] += 20 - helpi;
                        }
                    }
                }
                // Mode 2 also sums the difference values over the whole team range, not just this
                // slot.
                if (scoremodus == 2) {
                    for (int j = firstteamboard[i]; j <= lastteamboard[i]; j++) {
                        String helpstr = imps[j].getText();
                        if (helpstr.equals("")) {
                            agreatimps[lastgegnerboard[i]].setBackground(new Color(255, 210, 210));
                        } else {
                            ein = true;
                            aggreagt[i] += dif[j].getValue();
                        }
                    }

                }

                // Penalty IMPs are added only to the first segment in mode 0. Each side's
                // penalties credit the other column.
                if (segmentzu[lastgegnerboard[i]] == 0 && scoremodus==0) {
                    if (tl.teamnummer == ka.home) {
                        if (ka.strafimpshome + ka.strafimpshomes > 0) {
                            summeimps[1][i] += ka.strafimpshome + ka.strafimpshomes;
                        }
                        if (ka.strafimpsgast + ka.strafimpsgasts > 0) {
                            summeimps[0][i] += ka.strafimpsgast + ka.strafimpsgasts;
                        }
                    }
                    if (tl.teamnummer == ka.gast) {
                        if (ka.strafimpshome + ka.strafimpshomes > 0) {
                            summeimps[0][i] += ka.strafimpshome + ka.strafimpshomes;
                        }
                        if (ka.strafimpsgast + ka.strafimpsgasts > 0) {
                            summeimps[1][i] += ka.strafimpsgast + ka.strafimpsgasts;
                        }
                    }

                }

                if (ein) {
                        if (scoremodus==2) {
                            int anzbd = (lastteamboard[i] - firstteamboard[i] + 1);
                            // Aggregate scores are converted to tenths by *10, computed once for
                            // own and once for the negated aggregate. When the range is outside
                            // 3..9 boards, the cell turns red and the tooltip says no table exists
                            // for that board count.
                            int impsagreagt = soreimps.getaggregat(anzbd, aggreagt[i]) * 10;
                            agreagtf[lastgegnerboard[i]].setValue(aggreagt[i]);
                            agreatimps[lastgegnerboard[i]].setValue(impsagreagt);
                            summeimps[0][i] += impsagreagt;
                            impsagreagt = soreimps.getaggregat(anzbd, -aggreagt[i]) * 10;
                            if (anzbd<=9 && anzbd>=3) agreatimps[lastgegnerboard[i]].setToolTipText(null);
                            else {
                                agreatimps[lastgegnerboard[i]].setBackground(new Color(255, 100, 100));
                                agreatimps[lastgegnerboard[i]].setToolTipText("<html>Kein Berechnung der SP für das Aggreagt möglich<br>da keine Tabelle für "+anzbd+" Boards vorhanden ist</html>");
                            }
                            summeimps[1][i] += impsagreagt;
                        }
                        // Non-knockout matches in mode 0 show totals rounded to whole numbers; for
                        // example, 157 tenths shows as 16. Otherwise the IMPs field's format is
                        // used.
                        if (!((KampfNeu5) teamdurchgang.kaempfe.elementAt(kampfnr[lastgegnerboard[i]])).iskokampf&&scoremodus<=0) simps[lastgegnerboard[i]].setText(Math.round(summeimps[0][i] / 10.0f)
                                + " : " + Math.round(summeimps[1][i] / 10.0f));
                    else simps[lastgegnerboard[i]].setText(imps[lastgegnerboard[i]].f.format(summeimps[0][i] / 10.0f)
                                + " : " + imps[lastgegnerboard[i]].f.format(summeimps[1][i] / 10.0f));
                }
            }

        }
        first = false;
        // Focus goes to the first pair's upper result cell on the first board with a positive seat
        // code, if any exists.
        if (firstsichtb < boards.size() && firstsichtp < maxpaare) {
            erg[firstsichtp * 2][firstsichtb].requestFocus();
        }
    }

}
