import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.print.Printable;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Internal frame showing a team result list. The array fields keep what the last getergliste call
 * drew for each shown row and group, indexed [row][group]. The row index follows display order,
 * not team number.
 */
class TeamErgebnisListe extends JInternalFrame implements Printable {

    KlasseNeu3 klasse;

    int aktdurch;
    int anzdurch;

    TurnierFenster parent;

    int aktklasse;

    /**
     * Result mode as read by getergliste: 0, 1, 2, 3, 5 and 6. Mode 0 takes entries 0 to 2 of a
     * round array and the others take entries 3 to 5. Modes 2, 3 and 5 always show the last round
     * and a CP column. Modes 1 and 6 add penalty, bonus and per-round columns, and mode 6 also
     * adds an IMP column.
     */
    int ergmodus;

    Font f7;

    Font f8;

    Font f9;

    Font f10;

    Turnier turnier;

    boolean liga;

    Vector teamnamen;

    /**
     * Place text as drawn, e.g. "3" or "5/6".
     */
    String[][] platz;
    String[][] teamnr;
    /**
     * Victory points as stored integers, shown divided by 10, or by 100 when klasse.scoreart is 2.
     * Values from -10 downward mark teams of a placement block; see getergliste.
     */
    int[][] siegpkt;
    /**
     * Two IMP totals per row at [0] and [1], in tenths. Their difference divided by 10 is what the
     * list shows, e.g. 1234 and 987 give 24.7 IMPs.
     */
    int[][][] imppkt;
    int[][] strafpkt;
    int[][] bonuspkt;
    String[][] impdif;
    String[][] teamname;

    String[][][] namen;
    String[][][] namenIN;
    String[][][] epkt;
    int[][] cp;
    int[][][] cpspieler;
    Object[][] kampfobj;
    DecimalFormat punkteFormatter;

    /**
     * Running maximum and minimum of entry 15 of each shown team's round array. getergliste never
     * resets them, so they accumulate across calls, and minkaempfe only drops if it starts above
     * the real values.
     */
    int maxkaempfe;
    int minkaempfe;

    /**
     * Cleared by getergliste only in a league, before the last round, while that round's
     * scoreeinstat is false. It then keeps the first- and third-place markers from being set.
     */
    boolean enderg;
    /**
     * Set by getergliste when CP are shown per player rather than as one team value.
     */
    boolean cpeinzel;
    DecimalFormat impsformater;
    TeamDurchgangNeu6 td;
    PaarDurchgangNeu pd;

    /**
     * True only when every match of td has all four flag bits of mask 30 set and, while pd is set,
     * has every board scored.
     */
    boolean kkomplett;

    /**
     * Each of these flags adds its column only in modes 1 and 6.
     */
    boolean carryoverb;

    boolean strafpktb;

    boolean bonuspktb;

    /**
     * Builds the result table of one group as a GridBagLayout panel and fills the array fields for
     * it. Columns: 0 place, 1 points, 2 team number, 3 IMPs (mode 6), 4 team and player names, 5
     * CP, 6 penalty, 7 bonus, 8 carry over, then one column per round from 9, and in mode 1 CP
     * after the rounds. The arrays must hold every team of the group. teamname[row][gruppe] must
     * already hold a non-null string, since it is only overwritten when the team has a name or an
     * npc.
     */
    private JPanel getergliste(int gruppe) {
        JPanel ergp = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        ergp.setLayout(gridbag);
        ergp.setBackground(Color.white);
        int zeile = -1;

        // Modes 2, 3 and 5 always read the final round, whatever round is current.
        int durch = aktdurch;
        // index into the next/platz arrays, chosen by the result mode
        int was = 1;
        if (ergmodus == 0) {
            was = 0;
        }
        if (ergmodus == 6) {
            was = 2;
        }
        if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) {
            durch = anzdurch;
        }

        Object[] impkt;
        Object[] nkt;
        Object[] zkt;
        Object[] impkthelp;

        // Slot 0 of a group's vector heads the chain; its next array at index was gives the first
        // team shown.
        TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
        impkt = (Object[]) tl.imps.elementAt(durch);
        nkt = (Object[]) tl.next.elementAt(durch);
        zkt = (Object[]) tl.platz.elementAt(durch);

        impkthelp = (Object[]) tl.imps.elementAt(durch);

        int i = (Integer) nkt[was];
        int indexy = 0;
        System.out.println("FIRST " + i);
        zeile++;

        // The header takes grid row 0; each team starts on the row after the previous team's last
        // row.
        c.gridx = 0;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.WEST;
        JLabel t1 = new JLabel("Rang", SwingConstants.RIGHT);
        t1.setFont(f7);
        t1.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 15));
        gridbag.setConstraints(t1, c);
        ergp.add(t1);

        c.gridx = 2;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.WEST;
        JLabel t2 = new JLabel("Team", SwingConstants.RIGHT);
        t2.setFont(f7);
        t2.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        gridbag.setConstraints(t2, c);
        ergp.add(t2);

        c.gridx = 1;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.EAST;
        JLabel t3 = new JLabel("SP", SwingConstants.RIGHT);
        t3.setFont(f7);
        t3.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        gridbag.setConstraints(t3, c);
        ergp.add(t3);

        c.gridx = 3;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.EAST;

        if (ergmodus == 6) {
            JLabel t50 = new JLabel("IMPs", SwingConstants.RIGHT);
            t50.setFont(f7);
            t50.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
            gridbag.setConstraints(t50, c);
            ergp.add(t50);
        }

        c.gridx = 4;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.WEST;
        JLabel t4 = new JLabel("Namen", SwingConstants.LEFT);
        t4.setFont(f7);
        t4.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        gridbag.setConstraints(t4, c);
        ergp.add(t4);

        c.gridx = 5;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.EAST;
        if ((ergmodus == 2 || ergmodus == 3 || ergmodus == 5) && klasse.cpstat) {
            JLabel t5 = new JLabel("CP", SwingConstants.RIGHT);
            t5.setFont(f7);
            t5.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
            gridbag.setConstraints(t5, c);
            ergp.add(t5);
        }

        if (ergmodus == 1 || ergmodus == 6) {
            c.gridx = 6;
            c.gridy = zeile;
            if (strafpktb) {
                JLabel t50a = new JLabel("Strafpkt.", SwingConstants.RIGHT);
                t50a.setFont(f7);
                t50a.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                gridbag.setConstraints(t50a, c);
                ergp.add(t50a);
            }
            c.gridx = 7;
            c.gridy = zeile;
            if (bonuspktb) {
                JLabel t50b = new JLabel("Bonuspkt.", SwingConstants.RIGHT);
                t50b.setFont(f7);
                t50b.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                gridbag.setConstraints(t50b, c);
                ergp.add(t50b);
            }

            c.gridx = 8;
            c.gridy = zeile;
            if (carryoverb) {
                JLabel t50 = new JLabel("Carry Over", SwingConstants.RIGHT);
                t50.setFont(f7);
                t50.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                gridbag.setConstraints(t50, c);
                ergp.add(t50);
            }
            // One column per round from 1 to aktdurch; the team rows write the same columns at 9 +
            // ii.
            for (int ii = 0; ii < aktdurch; ii++) {
                c.gridx = 9 + ii;
                c.gridy = zeile;
                JLabel t51 = new JLabel("Dg." + (ii + 1), SwingConstants.RIGHT);
                t51.setFont(f7);
                t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                gridbag.setConstraints(t51, c);
                ergp.add(t51);
            }
            // The CP header sits right after the last round column, where mode 1 rows put CP.
            if ((ergmodus == 1) && aktdurch == anzdurch && klasse.cpstat) {
                c.gridx = 9 + aktdurch;
                c.gridy = zeile;
                JLabel t5 = new JLabel("CP", SwingConstants.RIGHT);
                t5.setFont(f7);
                t5.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                gridbag.setConstraints(t5, c);
                ergp.add(t5);
            }
        }

        int platzindex = 0;
        enderg = true;
        // The check durch >= klasse.durchgaenge comes first, so elementAt(durch) is only reached
        // for a round inside the vector.
        if (!liga || durch >= klasse.durchgaenge
                || ((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(durch)).scoreeinstat) {
        } else {
            enderg = false;
        }

        kkomplett = true;
        // Mask 30 is binary 11110, so bits 1 to 4 must all be set and bit 0 is ignored.
        for (int j = 0; j < td.kaempfe.size(); j++) {
            KampfNeu4 kh = (KampfNeu4) td.kaempfe.elementAt(j);

            if ((pd != null && kh.anzbdgescort < kh.anzboards) || (kh.flag & 30) != 30) {
                kkomplett = false;
            }
        }
        do {

            // i packs group and slot as group * block + slot. With block 8, i = 19 is group 2,
            // slot 3.
            tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(i / klasse.block)).elementAt(i % klasse.block);
            impkt = (Object[]) tl.imps.elementAt(durch);

            impkthelp = (Object[]) tl.imps.elementAt(durch);
            nkt = (Object[]) tl.next.elementAt(durch);
            zkt = (Object[]) tl.platz.elementAt(durch);

            // Entry 15 is read before the place test, so teams without a place also count.
            maxkaempfe = Math.max(maxkaempfe, ((Integer) impkt[15]).intValue());

            minkaempfe = Math.min(minkaempfe, ((Integer) impkt[15]).intValue());

            int ph = 0;
            // Mode 6 follows the chain at index 2 but takes the place from index 1.
            if (ergmodus == 6) {
                ph = (Integer) zkt[1];
            } else {
                ph = (Integer) zkt[was];
            }
            // A positive ph is a real place; the else branch draws teams without one.
            if (ph > 0) {
                System.out.println("ph " + ph + " Indexy:" + indexy + " gruppe:" + gruppe + " -> " + tl.teamname);
                zeile++;
                platzindex++;
                c.gridx = 0;
                c.gridy = zeile;
                c.anchor = GridBagConstraints.EAST;
                // ph holds place * 10 plus the number of tied teams. 30 shows "3", and 52 shows
                // "5/6" because two teams share places 5 and 6.
                if (ph % 10 == 0) {
                    platz[indexy][gruppe] = "" + (ph / 10);
                } else {
                    platz[indexy][gruppe] = (ph / 10) + "/" + ((ph / 10) + (ph % 10) - 1);
                }

                JLabel l1 = new JLabel(platz[indexy][gruppe], SwingConstants.RIGHT);
                // In mode 6 the rank cell shows the grid row instead. With multi-row teams this is
                // not a running count.
                if (ergmodus == 6) {
                    l1.setText(zeile + "");
                }
                l1.setFont(f8);
                l1.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 25));
                gridbag.setConstraints(l1, c);
                ergp.add(l1);
                c.gridx = 2;
                c.gridy = zeile;
                teamnr[indexy][gruppe] = "" + tl.teamnummer;
                JLabel l2 = new JLabel("" + teamnr[indexy][gruppe], SwingConstants.RIGHT);
                l2.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 10));
                l2.setFont(f8);
                gridbag.setConstraints(l2, c);
                ergp.add(l2);

                c.gridx = 1;
                c.gridy = zeile;
                c.anchor = GridBagConstraints.EAST;
                if (ergmodus == 0) {
                    siegpkt[indexy][gruppe] = (Integer) impkt[2];
                    imppkt[indexy][gruppe][0] = (Integer) impkt[0];
                    imppkt[indexy][gruppe][1] = (Integer) impkt[1];
                } else {
                    siegpkt[indexy][gruppe] = (Integer) impkt[5];
                    imppkt[indexy][gruppe][0] = (Integer) impkt[3];
                    imppkt[indexy][gruppe][1] = (Integer) impkt[4];
                }
                // Mode 6 replaces the points from either branch above with entry 19.
                if (ergmodus == 6) {
                    siegpkt[indexy][gruppe] = (Integer) impkt[19];
                }

                int finalrunde = klasse.durchgaenge;
                int anztfin = 0;
                int findg = klasse.durchgaenge;
                // The placement setup comes from round aktdurch even when durch is anzdurch.
                TeamDurchgangNeu6 tdh2 = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurch);
                // Only the low three bits of modus are compared. The move data give a fallback
                // team count and start round; the per-block entries below can override them.
                if ((tdh2.modus & 7) == 1 && tdh2.movestat && tdh2.movements.size() > 0) {
                    TeamMovegrunddatenNeu movedaten2 = (TeamMovegrunddatenNeu) tdh2.movements.elementAt(0);
                    anztfin = movedaten2.sitz[2];
                    findg = movedaten2.sitz[3];
                }

                // firstpl is the ph offset where the current block begins. It grows by 10 for each
                // team of every block already passed.
                int firstpl = 0;
                int anzblock = 1;
                // Without block lists in dummy[1], a single block is assumed.
                if (tdh2.dummy.size() > 1 && ((Vector) tdh2.dummy.elementAt(1)).size() > 0) {
                    anzblock = ((Vector) tdh2.dummy.elementAt(1)).size();
                }

                for (int ii = 0; ii < anzblock; ii++) {
                    if (tdh2.dummy.size() > 0 && ((Vector) tdh2.dummy.elementAt(0)).size() > ii) {
                        // Dispatch by getName works because these classes have no package. Any
                        // type other than the two named ones must be a PlatzierungNeu1, or the
                        // cast throws ClassCastException.
                        switch (((Vector) tdh2.dummy.elementAt(0)).elementAt(ii).getClass().getName()) {
                            case "Platzierung": {
                                Platzierung platzier = (Platzierung) ((Vector) tdh2.dummy.elementAt(0)).elementAt(ii);
                                anztfin = platzier.anzteams;
                                findg = platzier.abrunde;
                                if (anztfin > 0) {
                                    finalrunde = Math.min(finalrunde, findg);
                                }

                                break;
                            }
                            case "PlatzierungNeu": {
                                PlatzierungNeu platzier = (PlatzierungNeu) ((Vector) tdh2.dummy.elementAt(0))
                                        .elementAt(ii);
                                anztfin = platzier.anzteams;
                                findg = platzier.abrunde;
                                if (anztfin > 0) {
                                    finalrunde = Math.min(finalrunde, findg);
                                }
                                break;
                            }
                            default: {
                                PlatzierungNeu1 platzier = (PlatzierungNeu1) ((Vector) tdh2.dummy.elementAt(0))
                                        .elementAt(ii);
                                anztfin = platzier.anzteams;
                                findg = platzier.abrunde;

                                // With all matches complete, anztfin drops to 2 one round earlier.
                                // With abrunde 5 and a first stage of 2 rounds this happens from
                                // round 6; without completeness it happens from round 7.
                                if (kkomplett && platzier.backtowiss
                                        && (aktdurch >= platzier.abrunde
                                                + (Integer) platzier.anzdurchgaenge.elementAt(0) - 1)) {
                                    anztfin = 2;
                                }

                                if (platzier.backtowiss && (aktdurch >= (platzier.abrunde
                                        + (Integer) platzier.anzdurchgaenge.elementAt(0)))) {
                                    anztfin = 2;
                                }

                                if (anztfin > 0) {
                                    finalrunde = Math.min(finalrunde, findg);
                                }
                                break;
                            }
                        }

                    }
                    // teams of the final rounds: step back to the last round with a score for the IMPs
                    if (anztfin == 4 && (ph >= firstpl + 40) && (ph < 50 + firstpl) && (durch >= findg)) {
                        siegpkt[indexy][gruppe] = -25 - 20 * ii;
                        impkthelp = (Object[]) tl.imps.elementAt(durch);
                        // Entry 2 equal to -1 marks a round without a score. The walk stops at
                        // round 0 at the latest.
                        for (int dgminus = 0; ((Integer) impkthelp[2]).intValue() == -1 && durch - dgminus > 0;) {
                            dgminus++;
                            impkthelp = (Object[]) tl.imps.elementAt(durch - dgminus);
                        }

                        imppkt[indexy][gruppe][0] = (Integer) impkthelp[0];
                        imppkt[indexy][gruppe][1] = (Integer) impkthelp[1];
                    }
                    if (anztfin == 4 && (ph >= firstpl + 30) && (ph < 40 + firstpl) && (durch >= findg) && enderg) {
                        siegpkt[indexy][gruppe] = -20 - 20 * ii;
                        impkthelp = (Object[]) tl.imps.elementAt(durch);
                        for (int dgminus = 0; ((Integer) impkthelp[2]).intValue() == -1 && durch - dgminus > 0;) {
                            dgminus++;
                            impkthelp = (Object[]) tl.imps.elementAt(durch - dgminus);
                        }
                        imppkt[indexy][gruppe][0] = (Integer) impkthelp[0];
                        imppkt[indexy][gruppe][1] = (Integer) impkthelp[1];
                    }

                    if (anztfin >= 2 && (ph >= firstpl + 20) && (ph < 30 + firstpl) && (durch >= findg)) {
                        siegpkt[indexy][gruppe] = -15 - 20 * ii;
                        impkthelp = (Object[]) tl.imps.elementAt(durch);
                        for (int dgminus = 0; ((Integer) impkthelp[2]).intValue() == -1 && durch - dgminus > 0;) {
                            dgminus++;
                            impkthelp = (Object[]) tl.imps.elementAt(durch - dgminus);
                        }
                        imppkt[indexy][gruppe][0] = (Integer) impkthelp[0];
                        imppkt[indexy][gruppe][1] = (Integer) impkthelp[1];
                    }
                    if ((anztfin >= 2) && (ph >= firstpl + 10) && (ph < 20 + firstpl) && (durch >= findg) && enderg) {
                        siegpkt[indexy][gruppe] = -10 - 20 * ii;
                        impkthelp = (Object[]) tl.imps.elementAt(durch);
                        for (int dgminus = 0; ((Integer) impkthelp[2]).intValue() == -1 && durch - dgminus > 0;) {
                            dgminus++;
                            impkthelp = (Object[]) tl.imps.elementAt(durch - dgminus);
                        }
                        imppkt[indexy][gruppe][0] = (Integer) impkthelp[0];
                        imppkt[indexy][gruppe][1] = (Integer) impkthelp[1];
                    }
                    // Moves firstpl past this block. After a block of 4 teams, the next block's
                    // first place is ph 50..59.
                    if (tdh2.dummy.size() > 1 && ((Vector) tdh2.dummy.elementAt(1)).size() > ii) {
                        firstpl += ((Vector) (((Vector) tdh2.dummy.elementAt(1)).elementAt(ii))).size() * 10;
                    }
                }

                // Keeps a reference to the round array itself; later changes to it show here too.
                kampfobj[indexy][gruppe] = impkt;
                // E.g. 187 becomes 18.7, or 1875 with scoreart 2 becomes 18.75, before the
                // formatter pattern applies.
                JLabel l3 = new JLabel(punkteFormatter.format(siegpkt[indexy][gruppe] / 10.0f), SwingConstants.RIGHT);
                if (klasse.scoreart == 2) {
                    l3.setText(punkteFormatter.format(siegpkt[indexy][gruppe] / 100.0f));
                }

                l3.setFont(f8);
                // From finalrunde on, a placement marker is never shown as points. The cell shows
                // the IMP difference in italics instead, two points below fgros[23].
                if (siegpkt[indexy][gruppe] < 0 && aktdurch >= finalrunde) {
                    l3.setText("(" + impsformater.format((imppkt[indexy][gruppe][0] - imppkt[indexy][gruppe][1]) / 10.0f)
                            + " IMPs)");
                    l3.setFont(f8.deriveFont(Font.ITALIC, parent.mer.fgros[23] - 2));
                }
                l3.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                gridbag.setConstraints(l3, c);
                ergp.add(l3);

                if (ergmodus == 6) {
                    c.gridx = 3;
                    c.gridy = zeile;
                    c.anchor = GridBagConstraints.EAST;
                    impdif[indexy][gruppe] = "" + impkt[7];
                    // Integer division drops the tenths, so 157 shows as 15, while impdif keeps
                    // 157.
                    JLabel l6 = new JLabel((Integer) impkt[7] / 10 + "", SwingConstants.RIGHT);
                    l6.setFont(f8);
                    l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                    gridbag.setConstraints(l6, c);
                    ergp.add(l6);
                }

                // Reset before the name loops, so a team with no listed players keeps an empty
                // first line.
                namen[indexy][gruppe][0] = "";
                namenIN[indexy][gruppe][0] = "";
                if (tl.teamname.length() > 0) {
                    teamname[indexy][gruppe] = tl.teamname;
                } else if (tl.npc.length() > 0) {
                    teamname[indexy][gruppe] = "Team " + tl.npc;
                }

                // plusz counts the grid rows this team uses; a drawn team name takes the first
                // one.
                int plusz = 0;
                if (teamname[indexy][gruppe].length() > 0) {
                    c.gridx = 4;
                    c.gridy = zeile;
                    c.anchor = GridBagConstraints.WEST;
                    JLabel l4 = new JLabel(teamname[indexy][gruppe], SwingConstants.RIGHT);
                    l4.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                    l4.setFont(f9);
                    gridbag.setConstraints(l4, c);
                    ergp.add(l4);
                    plusz++;
                } else {
                    // This fallback name is stored in the array but drawn only in mode 6.
                    teamname[indexy][gruppe] = "Team " + tl.spielername[0];
                    if (ergmodus == 6) {
                        if (tl.spielername[0].length() == 0) {
                            teamname[indexy][gruppe] = "Team " + tl.teamnummer;
                        }
                        c.gridx = 4;
                        c.gridy = zeile;
                        c.anchor = GridBagConstraints.WEST;
                        JLabel l4 = new JLabel(teamname[indexy][gruppe], SwingConstants.RIGHT);
                        l4.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                        l4.setFont(f9);
                        gridbag.setConstraints(l4, c);
                        ergp.add(l4);
                        plusz++;
                    }
                }
                // hz is the number of rows above the first player line, used to line CP values up
                // with the names.
                int hz = plusz;
                Vector nanrliste = new Vector();
                if (ergmodus != 6) {
                    int naindex = 0;
                    String nahelp = "";
                    String nahelp2 = "";

                    // players who played; a "[S<n>]" mark in the remarks hides the name as "NN"
                    for (int j = 0; j < tl.anzpaare; j++) {
                        // Players are indexed two per pair, j * 2 and j * 2 + 1. The remark mark
                        // uses the 1-based number, so index 3 is "[S4]".
                        if (tl.gespielt[j * 2] > 0) {
                            // Two players share one display line: an even naindex starts a line
                            // and an odd one appends to it. namen holds real names, namenIN the
                            // NN-masked ones.
                            if (naindex % 2 == 0) {
                                nahelp = tl.spielername[j * 2];

                                if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 1) + "]") >= 0) {
                                    nahelp2 = "NN";
                                } else {
                                    nahelp2 = tl.spielername[j * 2];
                                }

                            } else {
                                nahelp = nahelp + ",  " + tl.spielername[j * 2];

                                if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 1) + "]") >= 0) {
                                    nahelp2 = nahelp2 + ",  " + "NN";
                                } else {
                                    nahelp2 = nahelp2 + ",  " + tl.spielername[j * 2];
                                }
                            }
                            // cpspieler follows the order of players shown, not their index.
                            cpspieler[indexy][gruppe][naindex] = tl.cp[j * 2];
                            namen[indexy][gruppe][naindex / 2] = nahelp;
                            namenIN[indexy][gruppe][naindex / 2] = nahelp2;
                            naindex++;
                            // nanrliste records the player index of each shown name in the same
                            // order, so the CP column pairs values exactly like the names.
                            nanrliste.add(new Integer(j * 2));
                        }
                        if (tl.gespielt[j * 2 + 1] > 0) {
                            if (naindex % 2 == 0) {
                                if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 2) + "]") >= 0) {
                                    nahelp2 = "NN";
                                } else {
                                    nahelp2 = tl.spielername[j * 2 + 1];
                                }
                                nahelp = tl.spielername[j * 2 + 1];
                            } else {
                                if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 2) + "]") >= 0) {
                                    nahelp2 = nahelp2 + ",  " + "NN";
                                } else {
                                    nahelp2 = nahelp2 + ",  " + tl.spielername[j * 2 + 1];
                                }
                                nahelp = nahelp + ",  " + tl.spielername[j * 2 + 1];
                            }
                            cpspieler[indexy][gruppe][naindex] = tl.cp[j * 2 + 1];
                            nanrliste.add(new Integer(j * 2 + 1));
                            namen[indexy][gruppe][naindex / 2] = nahelp;
                            namenIN[indexy][gruppe][naindex / 2] = nahelp2;
                            naindex++;
                        }
                    }
                    // nobody played yet: list all named players
                    if (naindex == 0) {
                        for (int j = 0; j < tl.anzpaare; j++) {
                            if (tl.spielername[j * 2].length() > 0) {
                                if (naindex % 2 == 0) {
                                    nahelp = tl.spielername[j * 2];

                                    if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 1) + "]") >= 0) {
                                        nahelp2 = "NN";
                                    } else {
                                        nahelp2 = tl.spielername[j * 2];
                                    }

                                } else {
                                    nahelp = nahelp + ",  " + tl.spielername[j * 2];
                                    if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 1) + "]") >= 0) {
                                        nahelp2 = nahelp2 + ",  " + "NN";
                                    } else {
                                        nahelp2 = nahelp2 + ",  " + tl.spielername[j * 2];
                                    }
                                }
                                namen[indexy][gruppe][naindex / 2] = nahelp;
                                namenIN[indexy][gruppe][naindex / 2] = nahelp2;
                                naindex++;
                                nanrliste.add(new Integer(j * 2));

                            }
                            if (tl.spielername[j * 2 + 1].length() > 0) {
                                if (naindex % 2 == 0) {
                                    nahelp = tl.spielername[j * 2 + 1];
                                    if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 2) + "]") >= 0) {
                                        nahelp2 = "NN";
                                    } else {
                                        nahelp2 = tl.spielername[j * 2 + 1];
                                    }
                                } else {
                                    if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 2) + "]") >= 0) {
                                        nahelp2 = nahelp2 + ", " + "NN";
                                    } else {
                                        nahelp2 = nahelp2 + ", " + tl.spielername[j * 2 + 1];
                                    }
                                    nahelp = nahelp + ", " + tl.spielername[j * 2 + 1];
                                }
                                nanrliste.add(new Integer(j * 2 + 1));
                                namen[indexy][gruppe][naindex / 2] = nahelp;
                                namenIN[indexy][gruppe][naindex / 2] = nahelp2;
                                naindex++;

                            }
                        }
                    }

                    // (naindex + 1) / 2 lines, e.g. 3 players give 2 lines.
                    for (int j = 0; j < (naindex + 1) / 2; j++) {
                        c.gridx = 4;
                        c.gridy = zeile + plusz;
                        c.anchor = GridBagConstraints.WEST;
                        JLabel l5 = new JLabel(namen[indexy][gruppe][j], SwingConstants.LEFT);
                        if (teamname[indexy][gruppe].length() > 0) {
                            l5.setFont(f10);
                        } else {
                            l5.setFont(f9);
                        }
                        if (j == 0 && teamname[indexy][gruppe].length() == 0) {
                            l5.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                        } else {
                            l5.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
                        }
                        gridbag.setConstraints(l5, c);
                        ergp.add(l5);
                        plusz++;
                    }
                    c.anchor = GridBagConstraints.WEST;
                }
                cp[indexy][gruppe] = tl.cpteam;
                // CP appear in modes 2, 3 and 5, and in mode 1 only in the final round.
                if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5 || (ergmodus == 1 && aktdurch == anzdurch)) {

                    boolean cppokja = false;
                    // cppokja needs a non-league tournament, parent.art 3, the final round and
                    // entry 11 above 1. It then turns off the per-player branch below unless
                    // anztischecp is -1.
                    if (!turnier.art.equals("Liga") && parent.art == 3 && aktdurch == anzdurch
                            && (Integer) impkt[11] > 1) {
                        cppokja = true;
                    }

                    // && binds tighter than ||, so anztischecp == -1 alone selects per-player CP,
                    // whatever the other terms are.
                    if (parent.art == 3 && !cppokja && !klasse.sortierung.equals("Aufstiegsrunde zur 2. Bundesliga")
                            || klasse.anztischecp == -1) {
                        boolean cpja = false;
                        cpeinzel = true;
                        for (int ii = 0; ii < nanrliste.size(); ii++) {
                            if (tl.cp[(Integer) nanrliste.elementAt(ii)] > 0) {
                                cpja = true;
                            }
                        }
                        c.gridx = 5;
                        // In mode 1 the CP column follows the round columns.
                        if (ergmodus == 1) {
                            c.gridx = 9 + aktdurch;
                        }

                        if (cpja) {

                            // Two CP values per line, paired like the names, e.g. "3, 5".
                            for (int ii = 0; ii < (nanrliste.size() + 1) / 2; ii++) {
                                c.gridy = zeile + ii + hz;
                                c.anchor = GridBagConstraints.EAST;
                                String strcp = "";
                                int hii = (Integer) nanrliste.elementAt(ii * 2);
                                strcp = strcp + tl.cp[hii];
                                if (ii * 2 + 1 < nanrliste.size()) {
                                    hii = (Integer) nanrliste.elementAt(ii * 2 + 1);
                                    strcp = strcp + ", " + tl.cp[hii];
                                }

                                JLabel l6 = new JLabel(strcp, SwingConstants.RIGHT);
                                l6.setFont(f8);
                                l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                                gridbag.setConstraints(l6, c);
                                ergp.add(l6);
                            }
                        } else {
                            // An empty label still fills the CP cell when no shown player has CP.
                            c.gridy = zeile;
                            c.anchor = GridBagConstraints.EAST;
                            JLabel l6 = new JLabel("", SwingConstants.RIGHT);
                            l6.setFont(f8);
                            l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                            gridbag.setConstraints(l6, c);
                            ergp.add(l6);
                        }
                    } else {
                        cpeinzel = false;
                        c.gridx = 5;
                        if (ergmodus == 1) {
                            c.gridx = 9 + aktdurch;
                        }
                        c.gridy = zeile;
                        c.anchor = GridBagConstraints.EAST;
                        boolean cpja = false;
                        for (int ii = 0; ii < nanrliste.size(); ii++) {
                            if (tl.cp[(Integer) nanrliste.elementAt(ii)] > 0) {
                                cpja = true;
                            }
                        }
                        if (cpja) {
                            // The team total goes on the team-name row. It is drawn only when that
                            // row exists, so it never shares a cell with the first player line.
                            if (hz > 0 && tl.cpteam != 0) {
                                JLabel l6 = new JLabel("" + cp[indexy][gruppe], SwingConstants.RIGHT);
                                l6.setFont(f8);
                                l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                                gridbag.setConstraints(l6, c);
                                ergp.add(l6);
                            }
                            // cpeinzel becomes true as soon as two neighbouring shown players
                            // differ in CP.
                            for (int ii = 0; ii < nanrliste.size() - 1; ii++) {
                                if (tl.teamnummer == 2) {
                                    System.out.println("Setze Einzel:" + ii + " - "
                                            + tl.cp[(Integer) nanrliste.elementAt(ii)] + " :: "
                                            + ((tl.cp[(Integer) nanrliste.elementAt(ii)] != tl.cp[(Integer) nanrliste
                                                    .elementAt(ii + 1)])));
                                }
                                if (tl.cp[(Integer) nanrliste.elementAt(ii)] != tl.cp[(Integer) nanrliste
                                        .elementAt(ii + 1)]) {
                                    cpeinzel = true;
                                }
                            }

                            int cphelp = 0;
                            for (int ii = 0; ii < (nanrliste.size() + 1) / 2; ii++) {

                                String strcp = "";
                                int hii = (Integer) nanrliste.elementAt(ii * 2);
                                strcp = strcp + tl.cp[hii];
                                cphelp = Math.max(cphelp, tl.cp[hii]);
                                if (ii * 2 + 1 < nanrliste.size()) {
                                    hii = (Integer) nanrliste.elementAt(ii * 2 + 1);
                                    strcp = strcp + ", " + tl.cp[hii];
                                    cphelp = Math.max(cphelp, tl.cp[hii]);
                                }
                                c.gridy = zeile + ii + hz;
                                JLabel l6h = new JLabel(strcp, SwingConstants.RIGHT);
                                l6h.setFont(f10);
                                l6h.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 5));

                                gridbag.setConstraints(l6h, c);
                                ergp.add(l6h);

                            }
                        } else {
                            JLabel l6 = new JLabel("", SwingConstants.RIGHT);
                            l6.setFont(f8);
                            l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                            gridbag.setConstraints(l6, c);
                            ergp.add(l6);
                        }
                    }
                }

                if (ergmodus == 1 || ergmodus == 6) {
                    c.gridx = 6;
                    c.gridy = zeile;

                    int hstr = 0;
                    // Penalty from round 0 counts only for a class other than 0 when the
                    // tournament's minKlasse is 0. Rounds 1 to aktdurch always add entry 8 of
                    // their place array.
                    if (aktklasse != 0 && turnier.minKlasse == 0) {
                        hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[6];
                    }
                    for (int k = 1; k <= aktdurch; k++) {
                        hstr += (Integer) ((Object[]) tl.platz.elementAt(k))[8];
                    }
                    strafpkt[indexy][gruppe] = hstr;
                    if (strafpktb) {
                        // Stored in hundredths, so 250 shows as 2.5.
                        JLabel t51 = new JLabel(punkteFormatter.format(hstr / 100.0f), SwingConstants.RIGHT);
                        t51.setFont(f8);
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);
                    }
                    c.gridx = 7;
                    c.gridy = zeile;

                    hstr = 0;
                    hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[7];
                    bonuspkt[indexy][gruppe] = hstr;
                    if (bonuspktb) {
                        JLabel t52 = new JLabel(punkteFormatter.format(hstr / 100.0f), SwingConstants.RIGHT);
                        t52.setFont(f8);
                        t52.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t52, c);
                        ergp.add(t52);
                    }
                }

                if (ergmodus == 1) {
                    c.anchor = GridBagConstraints.EAST;
                    int jjj = 0;
                    if (carryoverb) {
                        c.gridx = 8;
                        c.gridy = zeile;
                        // Carry over is entry 2 of round 0. -1 leaves the cell blank, values below
                        // -1 show "- ", and others show e.g. "12,5 " for 125, or the value divided
                        // by 100 with scoreart 2.
                        int hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[2];

                        JLabel t50 = new JLabel((hstr / 10) + "," + (hstr % 10), SwingConstants.RIGHT);
                        if (hstr > -1) {
                            if (klasse.scoreart == 2) {
                                epkt[indexy][gruppe][jjj] = punkteFormatter.format(hstr / 100.0f);
                            } else {
                                epkt[indexy][gruppe][jjj] = ((hstr / 10)) + "," + (hstr % 10) + " ";
                            }
                        } else if (hstr < -1) {
                            epkt[indexy][gruppe][jjj] = "- ";
                        } else {
                            epkt[indexy][gruppe][jjj] = "  ";
                        }

                        t50.setFont(f8);
                        t50.setText(epkt[indexy][gruppe][jjj]);
                        t50.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t50, c);
                        ergp.add(t50);
                        jjj++;
                    }

                    for (int ii = 0; ii < aktdurch; ii++) {
                        c.gridx = 9 + ii;
                        c.gridy = zeile;
                        int hstr = 0;
                        hstr = (Integer) ((Object[]) tl.imps.elementAt(ii + 1))[2];
                        TeamDurchgangNeu4 tdh = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ii + 1);
                        if (hstr > -1) {
                            if (klasse.scoreart == 2) {
                                // Rounds whose modus is not 0, 2 or 5 show a reduced value. With
                                // scoreart 2, 3250 becomes 250 and then 2.5; otherwise 1234 gives
                                // "23,4".
                                if (tdh.modus != 0 && tdh.modus != 2 && tdh.modus != 5) {
                                    epkt[indexy][gruppe][jjj] = punkteFormatter.format(hstr % 3000 / 100.0f);
                                } else {
                                    epkt[indexy][gruppe][jjj] = punkteFormatter.format(hstr / 100.0f);
                                }
                            } else {
                                if (tdh.modus != 0 && tdh.modus != 2 && tdh.modus != 5) {
                                    epkt[indexy][gruppe][jjj] = ((hstr / 10) % 100) + "," + (hstr % 10) + " ";
                                } else {
                                    epkt[indexy][gruppe][jjj] = (hstr / 10) + "," + (hstr % 10) + " ";
                                }
                            }
                        } else if (hstr < -1) {
                            epkt[indexy][gruppe][jjj] = "- ";
                        } else {
                            epkt[indexy][gruppe][jjj] = "  ";
                        }

                        JLabel t51 = new JLabel("" + ((hstr / 10) % 100) + "," + (hstr % 10), SwingConstants.RIGHT);
                        t51.setText(epkt[indexy][gruppe][jjj]);
                        jjj++;
                        t51.setFont(f8);
                        // Any negative value shows "-" in the cell, while epkt keeps "  " for -1
                        // and "- " below it.
                        if (hstr < 0) {
                            t51.setText("" + "-");
                        }
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);
                    }
                }
                if (ergmodus == 6) {
                    c.anchor = GridBagConstraints.EAST;
                    int jjj = 0;
                    // Mode 6 has one more column than rounds: round 0 goes to column 8 and round
                    // ii to 8 + ii.
                    for (int ii = 0; ii <= aktdurch; ii++) {
                        c.gridx = 8 + ii;
                        c.gridy = zeile;
                        int hstr = 0;
                        hstr = (Integer) ((Object[]) tl.imps.elementAt(ii))[20];
                        if (ii == 0) {
                            // Round 0 also adds entry 7 of its place array.
                            hstr += (Integer) ((Object[]) tl.platz.elementAt(ii))[7];
                        }
                        if (klasse.scoreart == 2) {
                            epkt[indexy][gruppe][jjj] = punkteFormatter.format(hstr / 100.0f);
                        } else {
                            epkt[indexy][gruppe][jjj] = (hstr / 10) + "," + (hstr % 10) + " ";
                        }

                        JLabel t51 = new JLabel("" + ((hstr / 100)) + "," + (hstr % 100), SwingConstants.RIGHT);
                        t51.setText(epkt[indexy][gruppe][jjj]);
                        t51.setFont(f8);
                        jjj++;

                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);
                    }
                }
                // zeile++ already counted the first row, so only the extra rows advance zeile; a
                // team with no rows leaves it unchanged.
                if (plusz > 0) {

                    zeile += plusz - 1;
                }
                // One array row per team, however many grid rows it takes.
                indexy++;
            } else {
                // Teams without a place. Names are listed pair by pair, and penalty and bonus come
                // from round 0 only, divided by 1000.
                System.out.println("ph " + ph + " Indexy:" + indexy + " gruppe:" + gruppe + " -> " + tl.teamname);

                zeile++;
                platzindex++;
                c.gridx = 0;
                c.gridy = zeile;
                c.anchor = GridBagConstraints.EAST;
                // Same place encoding as in the placed branch.
                if (ph % 10 == 0) {
                    platz[indexy][gruppe] = "" + ph / 10;
                } else {
                    platz[indexy][gruppe] = (ph / 10) + "/" + ((ph / 10) + (ph % 10) - 1);
                }
                JLabel l1 = new JLabel(platz[indexy][gruppe], SwingConstants.RIGHT);
                if (ergmodus == 6) {
                    l1.setText(zeile + "");
                }
                l1.setFont(f8);
                l1.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 25));
                gridbag.setConstraints(l1, c);
                ergp.add(l1);
                c.gridx = 2;
                c.gridy = zeile;
                teamnr[indexy][gruppe] = "" + tl.teamnummer;
                JLabel l2 = new JLabel("" + teamnr[indexy][gruppe], SwingConstants.RIGHT);
                l2.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 10));
                l2.setFont(f8);
                gridbag.setConstraints(l2, c);
                ergp.add(l2);

                c.gridx = 1;
                c.gridy = zeile;
                c.anchor = GridBagConstraints.EAST;
                if (ergmodus == 0) {
                    siegpkt[indexy][gruppe] = (Integer) impkt[2];
                } else {
                    siegpkt[indexy][gruppe] = (Integer) impkt[5];
                }
                if (ergmodus == 6) {
                    // In mode 6 the points come from entry 7 of round 0's place array.
                    siegpkt[indexy][gruppe] = (Integer) ((Object[]) tl.platz.elementAt(0))[7];
                }
                JLabel l3 = new JLabel("0,0", SwingConstants.RIGHT);

                l3.setFont(f8);
                l3.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                l3.setText(punkteFormatter.format((siegpkt[indexy][gruppe]) / 10.0f));
                gridbag.setConstraints(l3, c);
                ergp.add(l3);

                if (ergmodus == 6) {
                    c.gridx = 3;
                    c.gridy = zeile;
                    c.anchor = GridBagConstraints.EAST;
                    impdif[indexy][gruppe] = "" + 0;
                    JLabel l6 = new JLabel("-", SwingConstants.RIGHT);
                    l6.setFont(f8);
                    l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                    gridbag.setConstraints(l6, c);
                    ergp.add(l6);
                }

                namen[indexy][gruppe][0] = "";
                if (tl.teamname.length() > 0) {
                    teamname[indexy][gruppe] = tl.teamname;
                } else if (tl.npc.length() > 0) {
                    teamname[indexy][gruppe] = "Team " + tl.npc;
                }

                int plusz = 0;
                if (teamname[indexy][gruppe].length() > 0) {
                    c.gridx = 4;
                    c.gridy = zeile;
                    c.anchor = GridBagConstraints.WEST;
                    JLabel l4 = new JLabel(teamname[indexy][gruppe], SwingConstants.RIGHT);
                    l4.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                    l4.setFont(f9);
                    gridbag.setConstraints(l4, c);
                    ergp.add(l4);
                    plusz++;
                } else {
                    teamname[indexy][gruppe] = "Team " + tl.spielername[0];
                    if (ergmodus == 6) {
                        if (tl.spielername[0].length() == 0) {
                            teamname[indexy][gruppe] = "Team " + tl.teamnummer;
                        }
                        c.gridx = 4;
                        c.gridy = zeile;
                        c.anchor = GridBagConstraints.WEST;
                        JLabel l4 = new JLabel(teamname[indexy][gruppe], SwingConstants.RIGHT);
                        l4.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                        l4.setFont(f9);
                        gridbag.setConstraints(l4, c);
                        ergp.add(l4);
                        plusz++;
                    }
                }
                int hz = plusz;
                if (ergmodus != 6) {
                    // One line per pair, taken from the team's whole player list rather than from
                    // who played.
                    for (int j = 0; j < tl.anzpaare; j++) {
                        c.gridx = 4;
                        c.gridy = zeile + plusz;
                        c.anchor = GridBagConstraints.WEST;
                        namen[indexy][gruppe][j] = tl.spielername[j * 2];
                        if (tl.spielername[j * 2].length() > 0) {
                            // For a couple, a name containing "Frau" or "Herr" loses its first
                            // five characters, so "Herr Name" becomes "Ehepaar Name".
                            if (tl.ehepaar[j]) {
                                if (namen[indexy][gruppe][j].indexOf("Frau") >= 0
                                        || namen[indexy][gruppe][j].indexOf("Herr") >= 0) {
                                    namen[indexy][gruppe][j] = "Ehepaar " + namen[indexy][gruppe][j].substring(5);
                                }
                            } else if (tl.spielername[j * 2 + 1].length() > 0) {
                                namen[indexy][gruppe][j] += " - " + tl.spielername[j * 2 + 1];
                            } else if (j < 2) {
                                namen[indexy][gruppe][j] += " - PARTNER";
                            }
                        } else {
                            if (tl.spielername[j * 2 + 1].length() > 0) {
                                if (j < 2) {
                                    namen[indexy][gruppe][j] = tl.spielername[j * 2 + 1] + "PARTNER";
                                } else {
                                    namen[indexy][gruppe][j] = tl.spielername[j * 2 + 1];
                                }
                            }
                        }
                        // A pair with no names at all shows "?".
                        if (namen[indexy][gruppe][j].equals("")) {
                            namen[indexy][gruppe][j] = "?";
                        }
                        JLabel l5 = new JLabel(namen[indexy][gruppe][j], SwingConstants.LEFT);
                        if (teamname[indexy][gruppe].length() > 0) {
                            l5.setFont(f10);
                        } else {
                            l5.setFont(f9);
                        }
                        if (j == 0 && teamname[indexy][gruppe].length() == 0) {
                            l5.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                        } else {
                            l5.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
                        }
                        gridbag.setConstraints(l5, c);
                        ergp.add(l5);
                        plusz++;
                    }
                }
                if ((ergmodus == 2 || ergmodus == 3 || ergmodus == 5)) {
                    // Outside art 3 one team CP is shown, and only when the first player's CP is
                    // positive.
                    if (parent.art != 3) {
                        c.gridx = 5;
                        c.gridy = zeile;
                        c.anchor = GridBagConstraints.EAST;
                        if (tl.cp[0] > 0) {
                            cp[indexy][gruppe] = tl.cpteam;
                            JLabel l6 = new JLabel("" + cp[indexy][gruppe], SwingConstants.RIGHT);
                            l6.setFont(f8);
                            l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                            gridbag.setConstraints(l6, c);
                            ergp.add(l6);
                        } else {
                            JLabel l6 = new JLabel("", SwingConstants.RIGHT);
                            l6.setFont(f8);
                            l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                            gridbag.setConstraints(l6, c);
                            ergp.add(l6);
                        }
                    } else {
                        boolean cpja = false;
                        for (int ii = 0; ii < tl.anzpaare; ii++) {

                            if (tl.cp[ii * 2] > 0 || tl.cp[ii * 2 + 1] > 0) {
                                cpja = true;
                            }
                        }
                        if (cpja) {
                            for (int ii = 0; ii < tl.anzpaare; ii++) {
                                c.gridx = 5;
                                c.gridy = zeile + ii + hz;
                                c.anchor = GridBagConstraints.EAST;
                                String strcp = "";
                                int hii = 0;
                                if (tl.spielername[ii * 2].length() > 0) {
                                    // Only named players contribute, joined by "-", e.g. "3-5".
                                    strcp = strcp + tl.cp[ii * 2];
                                }
                                if (tl.spielername[ii * 2 + 1].length() > 0) {
                                    strcp = strcp + "-" + tl.cp[ii * 2 + 1];
                                }
                                JLabel l6 = new JLabel(strcp, SwingConstants.RIGHT);
                                l6.setFont(f8);
                                l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                                gridbag.setConstraints(l6, c);
                                ergp.add(l6);
                            }
                        } else {
                            c.gridx = 5;
                            c.gridy = zeile;
                            c.anchor = GridBagConstraints.EAST;
                            JLabel l6 = new JLabel("", SwingConstants.RIGHT);
                            l6.setFont(f8);
                            l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                            gridbag.setConstraints(l6, c);
                            ergp.add(l6);
                        }
                    }
                }
                System.out.println("ErgMOD " + ergmodus);
                if (ergmodus == 1 || ergmodus == 6) {
                    c.gridx = 6;
                    c.gridy = zeile;

                    int hstr = 0;
                    // Divided by 1000 here, against 100 in the placed branch.
                    hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[6];

                    strafpkt[indexy][gruppe] = hstr;
                    if (strafpktb) {
                        JLabel t51 = new JLabel(punkteFormatter.format(hstr / 1000.0f), SwingConstants.RIGHT);
                        t51.setFont(f8);
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);
                    }

                    c.gridx = 7;
                    c.gridy = zeile;

                    hstr = 0;
                    hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[7];

                    bonuspkt[indexy][gruppe] = hstr;
                    if (bonuspktb) {
                        JLabel t52 = new JLabel(punkteFormatter.format(hstr / 1000.0f), SwingConstants.RIGHT);
                        t52.setFont(f8);
                        t52.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t52, c);
                        ergp.add(t52);
                    }
                }
                if (ergmodus == 1) {
                    c.anchor = GridBagConstraints.EAST;
                    int jjj = 0;
                    if (carryoverb) {
                        c.gridx = 8;
                        c.gridy = zeile;
                        int hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[2];
                        // Only -1 leaves the cell blank.
                        if (hstr != -1) {
                            epkt[indexy][gruppe][jjj] = ((hstr / 10)) + "," + (hstr % 10) + " ";
                        } else {
                            epkt[indexy][gruppe][jjj] = " ";
                        }
                        JLabel t50 = new JLabel(epkt[indexy][gruppe][jjj], SwingConstants.RIGHT);

                        jjj++;
                        t50.setFont(f8);
                        t50.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t50, c);
                        ergp.add(t50);
                    }

                    for (int ii = 0; ii < aktdurch; ii++) {
                        c.gridx = 9 + ii;
                        c.gridy = zeile;
                        int hstr = 0;
                        hstr = (Integer) ((Object[]) tl.imps.elementAt(ii + 1))[2];
                        TeamDurchgangNeu4 tdh = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ii + 1);
                        if (hstr != -1) {
                            if (klasse.scoreart == 2) {
                                epkt[indexy][gruppe][jjj] = punkteFormatter.format((float) (hstr / 1000));
                            } else {
                                epkt[indexy][gruppe][jjj] = ((hstr / 10)) + "," + (hstr % 10) + " ";
                            }
                        } else {
                            epkt[indexy][gruppe][jjj] = " ";
                        }

                        JLabel t51 = new JLabel(epkt[indexy][gruppe][jjj], SwingConstants.RIGHT);
                        jjj++;
                        // Any negative value replaces the text with "-".
                        if (hstr < 0) {
                            t51.setText("-");
                        }

                        t51.setFont(f8);
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));

                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);
                    }
                }
                if (ergmodus == 6) {
                    c.anchor = GridBagConstraints.EAST;
                    int jjj = 0;
                    for (int ii = 0; ii <= aktdurch; ii++) {
                        c.gridx = 8 + ii;
                        c.gridy = zeile;
                        int hstr = 0;
                        // Unlike the placed branch, there is no formatter and no round-0 addition;
                        // the value always shows in tenths with a comma.
                        hstr = (Integer) ((Object[]) tl.imps.elementAt(ii))[20];

                        epkt[indexy][gruppe][jjj] = (hstr / 10) + "," + (hstr % 10) + " ";
                        jjj++;

                        JLabel t51 = new JLabel("" + (hstr / 10) + "," + (hstr % 10), SwingConstants.RIGHT);

                        t51.setFont(f8);
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);
                    }
                }

                zeile += plusz - 1;
                indexy++;
            }

            // The chain ends when the next index points at slot 0 of a block, and the loop body
            // always runs at least once.
            i = (Integer) nkt[was];
        } while (i % klasse.block > 0);
        return ergp;
    }
}
