import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Internal frame that shows one board at a time as rows of reusable fields. Each row has pair
 * numbers in k, results in e, contract in kon and lead in aus. All row arrays must be at least as
 * long as the largest board has entries.
 */
public class ScoreEingabe extends JInternalFrame {
    /**
     * Columns 0 to 3 are the N, S, O and W pair numbers, 4 the scoregruppe and 5 the eingabeflag.
     */
    PaarField[][] k;
    ErgebnisField[][] e;
    Font f3 = new Font("Arial", 0, 16);
    Font f4 = new Font("Arial", 0, 13);
    /**
     * Each element is one board: element 0 is a status Vector starting with a
     * Boardzettelanschrift, and the rest are Boardzettelanschrift4 rows.
     */
    Vector boards;

    int anzanschriften;

    boolean art;
    boolean boardneu;

    int lastan;
    int anzeigemodus = 0;
    int eingabemodus2 = 0;

    Vector board;
    Boardzettelanschrift4 an;
    Boardzettelanschrift boardan;
    JScrollPane scrollpane;

    PaarDurchgangNeu6 paardurchgang;

    Vector boardstatus;

    int firstan;
    int anzsicht;

    boolean minusflag = false;
    StatusField minusauswahl;

    Vector paarnamen;

    JLabel kontraktl;
    KontraktField[] kon;
    AusspielField[] aus;
    JButton[] gewbutton;
    JButton[] tsvsnsbutton;
    JButton[] tsvsowbutton;
    JPanel ausgr;
    /**
     * This is indexed by consecutive; 0 names no side.
     */
    String[] histr = {"", "N/S", "O/W"};

    boolean[] testergebnis;

    /**
     * zeigt Board im Frame an und zeigt Zusammensetzung von Gewichteten Scores in den
     * Tooltips an
     */
   public void showBoard(int bnr) {

        // The contract entry shows in modes 2 and 3, the lead entry only in 3.
        kontraktl.setVisible(eingabemodus2 == 2 || eingabemodus2 == 3);
        ausgr.setVisible(eingabemodus2 == 3);
        board = (Vector)boards.elementAt(bnr);
        lastan = 0;
        firstan = 0;
        boardneu = false;
        boardstatus = (Vector)board.elementAt(0);
        boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
        minusflag = false;
        // Each board starts with the plus sign selected.
        minusauswahl.setBackground(new Color(210,255,210));
        minusauswahl.setText(" + ");


        // Rows are reused across boards, so when this board has fewer entries than the last one,
        // the surplus rows are hidden. When it has as many or more, this loop does not run.
        for (int i = (board.size()-1); i < anzanschriften; i++) {
            k[i][0].setVisible(false);
            k[i][1].setVisible(false);
            k[i][2].setVisible(false);
            k[i][3].setVisible(false);
            k[i][4].setVisible(false);
            k[i][5].setVisible(false);
            e[i][0].setVisible(false);
            e[i][1].setVisible(false);
            e[i][0].setFont(f3);
            e[i][1].setFont(f3);
            kon[i].setVisible(false);
            aus[i].setVisible(false);
            gewbutton[i].setVisible(false);
            tsvsnsbutton[i].setVisible(false);
            tsvsowbutton[i].setVisible(false);
        }
        // This shows only rows beyond the previous count; rows below it are made visible again in
        // the main loop.
        for (int i = anzanschriften; i < (board.size()-1); i++) {
            k[i][0].setVisible(true);
            k[i][1].setVisible(true);
            k[i][2].setVisible(true);
            k[i][3].setVisible(true);
            k[i][4].setVisible(true);
            k[i][5].setVisible(true);
            e[i][0].setVisible(true);
            e[i][1].setVisible(true);
            gewbutton[i].setVisible(true);
            tsvsnsbutton[i].setVisible(true);
            tsvsowbutton[i].setVisible(true);
            e[i][0].setFont(f3);
            e[i][1].setFont(f3);
            kon[i].setVisible(eingabemodus2 == 2 || eingabemodus2 == 3);
            aus[i].setVisible(eingabemodus2 == 3);
        }

        // This must follow both visibility loops, because they compare the new row count with the
        // previous board's count still held here.
        anzanschriften = (board.size() - 1);
        anzsicht=0;

        for (int i = 0; i < anzanschriften; i++) {

            testergebnis[i] = false;
            kon[i].setToolTipText(null);
            an = (Boardzettelanschrift4)board.elementAt(i+1);

            // Only flags 1 and 2 copy the result into the contract field's percentage slots. Other
            // values leave the previous board's value in place.
            if (an.prozentflagnord == 1) {
                kon[i].prozent[0] = an.erg1;
            }

            if (an.prozentflagost == 1) {
                kon[i].prozent[1] = an.erg2;
            }
            if (an.prozentflagnord == 2) {
                kon[i].prozent[0] = an.erg1;
            }

            if (an.prozentflagost == 2) {
                kon[i].prozent[1] = an.erg2;
            }

           kon[i].geteintext(an.kontrakt);
           aus[i].geteintext(an.ausspiel);
           if (an.gewichtet) {  // gewichteter Score
               kon[i].eintext = "w";
               kon[i].austext = "";
               aus[i].eintext = "";
           }

          // Boardanschriften eintragen

            k[i][0].setValue(Math.abs(an.nord),0);
            k[i][1].setValue(Math.abs(an.sued),0);
            k[i][2].setValue(Math.abs(an.ost),0);
            k[i][3].setValue(Math.abs(an.west),0);
            // A pair number holds two indexes: abs/100 picks the group in paarnamen and abs%100
            // the entry in it. For example, -305 gives group 3, entry 5. A number outside either
            // list shows " - ".
            if (Math.abs(an.nord)/100 < paarnamen.size() && Math.abs(an.nord)%100 < ((Vector)paarnamen.elementAt(Math.abs(an.nord) / 100)).size()) {
                NameListeNeu nl = (NameListeNeu) ((Vector) paarnamen.elementAt(Math.abs(an.nord) / 100)).elementAt(Math.abs(an.nord) % 100);
                k[i][0].setToolTipText(nl.spielername[0] + " - " + nl.spielername[1]);
            } else {
                k[i][0].setToolTipText(" - ");
            }

            if (Math.abs(an.ost)/100 < paarnamen.size() && Math.abs(an.ost)%100 < ((Vector)paarnamen.elementAt(Math.abs(an.ost) / 100)).size()) {
                NameListeNeu nl = (NameListeNeu) ((Vector) paarnamen.elementAt(Math.abs(an.ost) / 100)).elementAt(Math.abs(an.ost) % 100);
                k[i][2].setToolTipText(nl.spielername[0]+" - "+nl.spielername[1]);
            } else {
                k[i][2].setToolTipText(" - ");
            }

           // Without art, each of the four seats shows only the first player name, which replaces
           // the pair tooltips just set for N and O. With art, the S and W tooltips are not set
           // here.
           if ((!art)) {
                if (Math.abs(an.nord)/100 < paarnamen.size() && Math.abs(an.nord)%100 < ((Vector)paarnamen.elementAt(Math.abs(an.nord) / 100)).size()) {
                    NameListeNeu nl = (NameListeNeu) ((Vector) paarnamen.elementAt(Math.abs(an.nord) / 100)).elementAt(Math.abs(an.nord) % 100);
                    k[i][0].setToolTipText(nl.spielername[0]);
                } else {
                    k[i][0].setToolTipText(" - ");
                }

               if (Math.abs(an.ost)/100 < paarnamen.size() && Math.abs(an.ost)%100 < ((Vector)paarnamen.elementAt(Math.abs(an.ost) / 100)).size()) {
                    NameListeNeu nl = (NameListeNeu) ((Vector) paarnamen.elementAt(Math.abs(an.ost) / 100)).elementAt(Math.abs(an.ost) % 100);
                    k[i][2].setToolTipText(nl.spielername[0]);
                } else {
                    k[i][2].setToolTipText(" - ");
                }

               if (Math.abs(an.sued)/100 < paarnamen.size() && Math.abs(an.sued)%100 < ((Vector)paarnamen.elementAt(Math.abs(an.sued) / 100)).size()) {
                    NameListeNeu nl = (NameListeNeu) ((Vector) paarnamen.elementAt(Math.abs(an.sued) / 100)).elementAt(Math.abs(an.sued) % 100);
                    k[i][1].setToolTipText(nl.spielername[0]);
                } else {
                    k[i][1].setToolTipText(" - ");
                }

                if (Math.abs(an.west)/100 < paarnamen.size() && Math.abs(an.west)%100 < ((Vector)paarnamen.elementAt(Math.abs(an.west) / 100)).size()) {
                    NameListeNeu nl = (NameListeNeu) ((Vector) paarnamen.elementAt(Math.abs(an.west) / 100)).elementAt(Math.abs(an.west) % 100);
                    k[i][3].setToolTipText(nl.spielername[0]);
                } else {
                    k[i][3].setToolTipText(" - ");
                }

            }

            k[i][4].setValue(an.scoregruppe);
            k[i][5].setValue(an.eingabeflag);

            e[i][0].setValue(an.erg1, an.prozentflagnord%20);
            e[i][1].setValue(an.erg2, an.prozentflagost%20);
            e[i][0].setFont(f3);
            e[i][1].setFont(f3);

            // Weighted rows replace the display just set with modes 24 and 25 and the smaller
            // font.
            if (an.gewichtet) {
                e[i][0].setValue(an.erg1, 24);
                e[i][1].setValue(an.erg2, 25);
                e[i][0].setFont(f4);
                e[i][1].setFont(f4);
                e[i][1].setHorizontalAlignment(JTextField.LEFT);
            }

           k[i][0].setBackground(an.zettelfarbe);
            k[i][1].setBackground(an.zettelfarbe);
            k[i][2].setBackground(an.zettelfarbe);
            k[i][3].setBackground(an.zettelfarbe);
            k[i][4].setBackground(an.zettelfarbe);
            k[i][5].setBackground(an.zettelfarbe);
            e[i][0].setBackground(an.zettelfarbe);
            e[i][1].setBackground(an.zettelfarbe);
            kon[i].setBackground(an.zettelfarbe);
            aus[i].setBackground(an.zettelfarbe);

            // Foregrounds are reset because the red marks below stay on reused fields.
            k[i][0].setForeground(new Color(0,0,0));
            k[i][1].setForeground(new Color(0,0,0));
            k[i][2].setForeground(new Color(0,0,0));
            k[i][3].setForeground(new Color(0,0,0));
            k[i][4].setForeground(new Color(0,0,0));
            k[i][5].setForeground(new Color(0,0,0));

            // Bit 4 of eingabeflag marks the North pair in red, and bit 8 marks the East pair.
            if ((an.eingabeflag &4) == 4) {
                k[i][0].setForeground(Color.red);
            }
            if ((an.eingabeflag &8) == 8) {
                k[i][2].setForeground(Color.red);
            }
            String ttext = "";
            if (an.gewichtet) {
               ttext = "<table><tr><td>Gewicht";
               if (an.anzgewichtet == 2) {
                   ttext += " N/S";
               }
               ttext += "</td><td>Kontrakt</td><td>Score</td>";
               if (an.anzgewichtet == 2) {
                   ttext += "<td>Gewicht O/W</td>";
               }
               ttext += "</tr>";

               // Each erg0 entry is an Object[] with the weight at 0, score at 1, O/W weight at 2
               // and contract at 5. The O/W column appears only when anzgewichtet is 2.
               for (int kl = 0; kl < an.erg0.size(); kl++) {
                   Object[] obge = (Object[])an.erg0.elementAt(kl);
                   ttext += "<tr><td align=right>"+obge[0]+" %</td><td>"+obge[5]+"</td><td align=right>"+obge[1]+"</td>";
                   if (an.anzgewichtet == 2) {
                       ttext += "<td align=right>"+obge[2]+" %</td>";
                   }
                   ttext += "</tr>";
               }
               ttext += "</table>";
            } else {
               if (an.consecutive > 0) {
                   ttext =  "";
               } else {
                  ttext = null;
               }

            }

           // Rows with consecutive set get a darker result background: each channel minus 32,
           // floored at 0, so (200, 20, 150) becomes (168, 0, 118). This runs after the
           // zettelfarbe background, so it wins.
           if (an.consecutive > 0) {
                int rhelp = an.zettelfarbe.getRed();
                int ghelp = an.zettelfarbe.getGreen();
                int bhelp = an.zettelfarbe.getBlue();

                rhelp = Math.max(0,rhelp -32);
                ghelp = Math.max(0,ghelp -32);
                bhelp = Math.max(0,bhelp -32);

                e[i][0].setBackground(new Color(rhelp,ghelp,bhelp));
                e[i][1].setBackground(new Color(rhelp,ghelp,bhelp));
               if (an.gewichtet) {
                    // histr is indexed by consecutive, so only 1 (N/S) and 2 (O/W) are valid here.
                    // normal must hold at least one entry whose element 1 is an Integer.
                    if (an.normal.size() == 1) {
                       e[i][0].setToolTipText("<html>teilweise selbstverschuldeter Schaden f\u00fcr "+histr[an.consecutive]+
                            "<table><tr><td>\"Tischscore\":</td><td align=right>"+an.tischscore+"</td></tr>"+
                               "<tr><td>\"Normalscore\":</td><td align=right>"+((Integer)((Object[])an.normal.elementAt(0))[1]).intValue()+"</td></tr></table>" +
                               "regul\u00e4rer Score gewichtet:"+ttext+"</html>");
                       e[i][1].setToolTipText("<html>teilweise selbstverschuldeter Schaden f\u00fcr "+histr[an.consecutive]+
                            "<table><tr><td>\"Tischscore\":</td><td align=right>"+an.tischscore+"</td></tr>"+
                               "<tr><td>\"Normalscore\":</td><td align=right>"+((Integer)((Object[])an.normal.elementAt(0))[1]).intValue()+"</td></tr></table>"+
                               "regul\u00e4rer Score gewichtet:"+ttext+"</html>");
                    } else {
                               // With several normal entries, each one lists the weight at 2,
                               // contract at 0 and score at 1.
                               String hhttext =  "<html>teilweise selbstverschuldeter Schaden f\u00fcr "+histr[an.consecutive]+
                                   "<table><tr><td>\"Tischscore\":</td><td align=right>"+an.tischscore+"</td></tr></table><br>"+
                                                  "\"Normalscore gewichtet\":<table>";
                               hhttext += "<tr><td>Gewicht</td><td>Kontrakt</td><td>Score</td></tr>";
                               for (int hi2 = 0; hi2 < an.normal.size(); hi2++) {
                                       hhttext += "<tr><td align=right>"+((Object[])an.normal.elementAt(hi2))[2]+" % </td><td>"+((Object[])an.normal.elementAt(hi2))[0]+"</td><td align=right>"+((Integer)((Object[])an.normal.elementAt(hi2))[1]).intValue()+"</td></tr>";
                               }
                               hhttext += "</table><br>regul\u00e4rer Score gewichtet:"+ttext+"</html>";
                               e[i][0].setToolTipText(hhttext);
                               e[i][1].setToolTipText(hhttext);
                    }
                } else {
                    // In unweighted rows the explanation goes on e[i][1] when erg1 is negative,
                    // otherwise on e[i][0]. The other field's tooltip is cleared.
                    if (an.erg1 < 0) {
                        e[i][1].setToolTipText("<html>teilweise selbstverschuldeter Schaden f\u00fcr "+histr[an.consecutive]+
                                "<table><tr><td>\"Tischscore\":</td><td align=right>"+an.tischscore+"</td></tr>"+
                                "<tr><td>\"Normalscore\":</td><td align=right>"+((Integer)((Object[])an.normal.elementAt(0))[1]).intValue()+"</td></tr>"+
                                "<tr><td>regul\u00e4rer Score</td><td align=right>"+an.erg1+"</td></tr></table</html>");
                        e[i][0].setToolTipText("");
                    } else {
                        e[i][1].setToolTipText("");
                        e[i][0].setToolTipText("<html>teilweise selbstverschuldeter Schaden f\u00fcr "+histr[an.consecutive]+
                                "<table><tr><td>\"Tischscore\":</td><td align=right>"+an.tischscore+"</td></tr>"+
                                "<tr><td>\"Normalscore\":</td><td align=right>"+((Integer)((Object[])an.normal.elementAt(0))[1]).intValue()+"</td></tr>"+
                                "<tr><td>regul\u00e4rer Score</td><td align=right>"+an.erg1+"</td></tr></table</html>");
                    }
                }
            } else {
               if (an.gewichtet) {
                    e[i][0].setToolTipText("<html>Zusammensetzung Gewichteter Score"+ttext+"</html>");
                    e[i][1].setToolTipText("<html>Zusammensetzung Gewichteter Score"+ttext+"</html>");
               } else {
                    e[i][0].setToolTipText(null);
                    e[i][1].setToolTipText(null);
               }
            }

            if ((an.prozentflagnord == 3) || (an.prozentflagnord == 5)) {
                e[i][0].setForeground(new Color(128,0,0));
            } else {
                e[i][0].setForeground(new Color(0,0,0));
            }

            if ((an.splitflag == 0) && (an.erg1 < 0)) {
                e[i][0].setValue(-1);
            }

            // In split input, a result field turns red while its bit is missing: bit 1 for
            // e[i][0], bit 2 for e[i][1]. An eingabeflag of 0 leaves both untouched.
            if (an.splitflag == 1) { // Split-eingabe
                if (an.eingabeflag > 0) {
                     if ((an.eingabeflag&1) == 0) {
                        e[i][0].setBackground(new Color(255,74,74));
                     }
                     if ((an.eingabeflag&2) == 0) {
                        e[i][1].setBackground(new Color(255,74,74));
                     }
                }

            }

            if ((an.prozentflagost == 4) || (an.prozentflagost == 6)) {
                 e[i][1].setHorizontalAlignment(JTextField.LEFT);
                e[i][1].setForeground(new Color(128,0,0));
            } else {
                 // Alignment and colours are reset for every row because the fields keep the
                 // previous board's state. Without this, a LEFT alignment from a weighted row
                 // would persist.
                 e[i][1].setHorizontalAlignment(JTextField.RIGHT);
                 e[i][1].setForeground(new Color(0,0,0));

                 if (an.gewichtet) {
                     e[i][1].setHorizontalAlignment(JTextField.LEFT);
                     e[i][1].setForeground(new Color(0,128,0));
                     e[i][0].setForeground(new Color(0,128,0));
                 }
            }

            // In non-split rows e[i][1] is blanked with -1 unless erg2 is below -1, in which case
            // it shows negated: -120 shows as 120. An erg2 of exactly -1 keeps the value set
            // earlier.
            if ((an.splitflag == 0) && (an.erg2 >= 0)) {
                e[i][1].setValue(-1);
            }

            if ((an.splitflag == 0) && (an.erg2 < -1)) {
                e[i][1].setValue(an.erg2*-1);
            }

            // This runs last, so flag 7 overrides every earlier value on both result fields.
            if (an.prozentflagnord == 7) {
                e[i][0].setValue(-1,26);
                e[i][1].setValue(-1,36);
            }

            // With anzeigemodus above 0, only rows whose tischreihe equals it are shown; 0 shows
            // all.
            if (anzeigemodus > 0) {
                if (an.tischreihe == anzeigemodus) {
                    k[i][0].setVisible(true);
                    k[i][1].setVisible(true);
                    k[i][2].setVisible(true);
                    k[i][3].setVisible(true);
                    k[i][4].setVisible(true);
                    k[i][5].setVisible(true);
                    e[i][0].setVisible(true);
                    e[i][1].setVisible(true);
                    gewbutton[i].setVisible(true);
                    tsvsnsbutton[i].setVisible(true);
                    tsvsowbutton[i].setVisible(true);
                    kon[i].setVisible(eingabemodus2 == 2 || eingabemodus2 == 3);
                    aus[i].setVisible(eingabemodus2 == 3);
                    anzsicht++;
                } else {
                    k[i][0].setVisible(false);
                    k[i][1].setVisible(false);
                    k[i][2].setVisible(false);
                    k[i][3].setVisible(false);
                    k[i][4].setVisible(false);
                    k[i][5].setVisible(false);
                    e[i][0].setVisible(false);
                    e[i][1].setVisible(false);
                    kon[i].setVisible(false);
                    aus[i].setVisible(false);
                    gewbutton[i].setVisible(false);
                    tsvsnsbutton[i].setVisible(false);
                    tsvsowbutton[i].setVisible(false);
                    // Hidden rows of earlier table rows move firstan one past the last of them, so
                    // it becomes 3 when that row is index 2. anzsicht counts only matching rows.
                    if (an.tischreihe < anzeigemodus) {
                        firstan = i +1;
                    }
                }
            } else {
                    k[i][0].setVisible(true);
                    k[i][1].setVisible(true);
                    k[i][2].setVisible(true);
                    k[i][3].setVisible(true);
                    k[i][4].setVisible(true);
                    k[i][5].setVisible(true);
                    e[i][0].setVisible(true);
                    e[i][1].setVisible(true);
                    gewbutton[i].setVisible(true);
                    tsvsnsbutton[i].setVisible(true);
                    tsvsowbutton[i].setVisible(true);
                    kon[i].setVisible(eingabemodus2 == 2 || eingabemodus2 == 3);
                    aus[i].setVisible(eingabemodus2 == 3);
                    anzsicht++;
            }
        }

        // bidding has one entry per board. Element 0 lists pair numbers, and element 1 gives for
        // each an index into element 3, whose String[4][n] holds one column per seat.
        if (paardurchgang.bidding.size() > bnr) {
            Vector hv = (Vector)paardurchgang.bidding.elementAt(bnr);
            Vector<Integer> paarnrv = (Vector<Integer>)hv.elementAt(0);
            Vector<Integer> posv = (Vector<Integer>)hv.elementAt(1);
            Vector<String[][]> bidv = (Vector<String[][]>)hv.elementAt(3);
            for (int i = 0; i < anzanschriften; i++) {
                // This reads the pair number back from the North field, which was filled with
                // abs(nord) above. Text that is not an integer throws NumberFormatException. Rows
                // whose pair is not listed keep the null tooltip set at the start of the main
                // loop.
                int pnr = Integer.parseInt(k[i][0].getText());
                int pos = paarnrv.indexOf(pnr);
                if (pos >= 0) {
                    int pos1 = posv.elementAt(pos);
                    String[][] bids = bidv.elementAt(pos1);
                    String bidding = "<html><table><tr><td>West</td><td>Nord</td><td>Ost</td>S\u00fcd</td></tr>";

                    // The row count comes from bids[0], so the other three seats need at least as
                    // many entries.
                    for (int ibrd = 0; ibrd < bids[0].length; ibrd++) {
                        bidding += "<tr><td>"+gethtmlkon(bids[0][ibrd])+"</td><td>"+
                                   gethtmlkon(bids[1][ibrd])+"</td><td>"+
                                   gethtmlkon(bids[2][ibrd])+"</td><td>"+
                                   gethtmlkon(bids[3][ibrd])+"</tr>";
                    }
                    bidding += "</table><html>";
                    kon[i].setToolTipText(bidding);
                }
            }
        }
       // Visibility changed above, so the layout is recomputed before scrolling back to the top.
       scrollpane.validate();
       Point viewposih = new Point(0,0);
       scrollpane.getViewport().setViewPosition(viewposih);
       scrollpane.requestFocus() ;
    }

    KeyListener bdkeylistener = new KeyAdapterImpl();
}
