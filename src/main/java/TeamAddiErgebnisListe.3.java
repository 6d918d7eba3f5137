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

// Results-list frame for team events; builds the ranking panel for one group of teams.
class TeamAddiErgebnisListe extends JInternalFrame implements Printable {
    TeamTurnierFenster parent;

    KlasseNeu3 klasse;

    int aktdurch;                // Aktueller Durchgang

    int anzdurch;

    int aktklasse;

    int ergmodus;

    Font f7, f8, f9, f10;

    boolean liga;

    Turnier turnier;

    int maxkaempfe, minkaempfe;

    String[][] teamname;            // Teamname und Namen

    String[][][] namen;        // Teamname und Namen

    String[][][] epkt;        // Einzel-Punktestand string

    DecimalFormat punkteFormatter, impsformater;

    String[][] teamnr, platz;            // Strings für Platz und Teamnr

    int[][] siegpkt, strafpkt, bonuspkt;

    int[][][] imppkt;    // IMPs

    int[][] cp;                    // CPs

    int[][][] cpspieler;                // CPs für SPieler

    boolean enderg, cpeinzel;

    String[][] impdif;

    Object[][] kampfobj;

    TeamDurchgangNeu6 td;

    PaarDurchgangNeu pd;

    boolean kkomplett;

    boolean carryoverb, strafpktb, bonuspktb;

    Vector<TeamListeNeu3> teams;

    /**
     * Builds the ranking panel for one group: a header row, then one block of rows per team,
     * following the chain in tl.next from teams[0]. Per-team values are also stored in the row
     * arrays at [indexy][gruppe], with indexy counting the teams in display order.
     */
    private JPanel getergliste(int gruppe) {
        JPanel ergp = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        ergp.setLayout(gridbag);
        ergp.setBackground(Color.white);
        int zeile = -1;
        int durch = aktdurch;
        // Selects which slot of the next/platz arrays drives the list: 0 for mode 0, 2 for mode 6,
        // 1 for every other mode.
        int was = 1;
        if (ergmodus == 0) was = 0;
        if (ergmodus == 6) was = 2;

        // Modes 2, 3 and 5 always read the last round, whatever round is current.
        if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) durch = anzdurch;

        // Element 0 of teams is only the entry point of the chain; its next[was] gives the index
        // of the first team to list.
        TeamListeNeu3 tl = (TeamListeNeu3) teams.elementAt(0);
        Object[] impkt = (Object[]) tl.imps.elementAt(durch);
        Object[] nkt = (Object[]) tl.next.elementAt(durch);
        Object[] zkt = (Object[]) tl.platz.elementAt(durch);
        Object[] impkthelp = (Object[]) tl.imps.elementAt(durch);
        // The do-while below lists this first team before the end-of-group test runs, so a group
        // never comes out empty.
        int i = (Integer) nkt[was];
        int indexy = 0;
        System.out.println("FIRST " + i);

        zeile++;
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
        // Column 3 exists only in mode 6; the other modes leave it empty.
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
                JLabel t50 = new JLabel("Strafpkt.", SwingConstants.RIGHT);
                t50.setFont(f7);
                t50.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                gridbag.setConstraints(t50, c);
                ergp.add(t50);
            }
            c.gridx = 7;
            c.gridy = zeile;
            if (bonuspktb) {
                JLabel t50 = new JLabel("Bonuspkt.", SwingConstants.RIGHT);
                t50.setFont(f7);
                t50.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                gridbag.setConstraints(t50, c);
                ergp.add(t50);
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
            // Round columns start at 9, so round ii+1 sits at 9+ii; the per-team loops further
            // down must use the same offset.
            for (int ii = 0; ii < aktdurch; ii++) {
                c.gridx = 9 + ii;
                c.gridy = zeile;
                JLabel t51 = new JLabel("Dg." + (ii + 1), SwingConstants.RIGHT);
                t51.setFont(f7);
                t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                gridbag.setConstraints(t51, c);
                ergp.add(t51);
            }
            // The CP header in mode 1 goes after the last round column, matching c.gridx = 9 +
            // aktdurch in the team rows.
            if (ergmodus == 1 && aktdurch == anzdurch && klasse.cpstat) {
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

        // In a league the result counts as final only once durch has reached klasse.durchgaenge
        // and that round has scoreeinstat set. Places 1 and 3 of a final are marked only when
        // enderg is true.
        if (liga && (durch < klasse.durchgaenge || !((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(durch)).scoreeinstat))
            enderg = false;
        else
            enderg = true;

        // kkomplett stays true only if every match of td has all four flag bits of 30 (2, 4, 8 and
        // 16) set. When pd is present, every board must also be scored.
        kkomplett = true;
        for (int j = 0; j < td.kaempfe.size(); j++) {
            KampfNeu4 kh = (KampfNeu4) td.kaempfe.elementAt(j);
            if ((pd != null && kh.anzbdgescort < kh.anzboards) || (kh.flag & 30) != 30) kkomplett = false;
        }

        do {
            tl = (TeamListeNeu3) teams.elementAt(i);
            impkt = (Object[]) tl.imps.elementAt(durch);
            impkthelp = (Object[]) tl.imps.elementAt(durch);
            nkt = (Object[]) tl.next.elementAt(durch);
            zkt = (Object[]) tl.platz.elementAt(durch);

            // maxkaempfe and minkaempfe are only widened here, never reset, so they span every
            // group built with this object.
            maxkaempfe = Math.max(maxkaempfe, (Integer) impkt[15]);
            minkaempfe = Math.min(minkaempfe, (Integer) impkt[15]);


            int ph = 0;
            // Mode 6 takes its place from slot 1, although it follows the chain in slot 2.
            if (ergmodus == 6)                ph = (Integer) zkt[1];
            else ph = (Integer) zkt[was];

            // ph > 0 means the team has a place. The else branch further down lists teams without
            // one, with pair-based names and no final handling.
            if (ph > 0) {
                zeile++;
                platzindex++;
                c.gridx = 0;
                c.gridy = zeile;
                c.anchor = GridBagConstraints.EAST;
                // ph holds place*10 plus the number of tied teams. ph=30 gives "3"; ph=32 gives
                // "3/4" (3 to 3+2-1); ph=53 gives "5/7".
                if (ph % 10 == 0) platz[indexy][gruppe] = (ph / 10) + "";
                else platz[indexy][gruppe] = ((ph) / 10) + "/" + ((ph) / 10 + (ph) % 10 - 1);
                JLabel l1 = new JLabel(platz[indexy][gruppe], SwingConstants.RIGHT);
                // In mode 6 every team uses exactly one row, so the row counter is the running
                // rank.
                if (ergmodus == 6)
                    l1.setText(zeile + "");
                l1.setFont(f8);
                l1.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 25));
                gridbag.setConstraints(l1, c);
                ergp.add(l1);

                c.gridx = 2;
                c.gridy = zeile;
                teamnr[indexy][gruppe] = tl.teamnummer + "";
                JLabel l2 = new JLabel(teamnr[indexy][gruppe] + "", SwingConstants.RIGHT);
                l2.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 10));
                l2.setFont(f8);
                gridbag.setConstraints(l2, c);
                ergp.add(l2);

                c.gridx = 1;
                c.gridy = zeile;
                c.anchor = GridBagConstraints.EAST;
                // Mode 0 takes points from impkt[2] and IMPs from [0]/[1]; the other modes use [5]
                // and [3]/[4]; mode 6 then replaces the points with [19]. Index [0] minus [1] is
                // later shown as the IMP difference.
                if (ergmodus == 0) {
                    siegpkt[indexy][gruppe] = (Integer) impkt[2];
                    imppkt[indexy][gruppe][0] = (Integer) impkt[0];
                    imppkt[indexy][gruppe][1] = (Integer) impkt[1];
                } else {
                    siegpkt[indexy][gruppe] = (Integer) impkt[5];
                    imppkt[indexy][gruppe][0] = (Integer) impkt[3];
                    imppkt[indexy][gruppe][1] = (Integer) impkt[4];
                }
                if (ergmodus == 6)
                    siegpkt[indexy][gruppe] = (Integer) impkt[19];

                int anztfin = 0;
                int finalrunde = klasse.durchgaenge;
                int findg = klasse.durchgaenge;
                // The placement setup is read from round aktdurch, even when durch was moved to
                // anzdurch above.
                TeamDurchgangNeu6 tdh2 = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurch);
                // A movement-based setup (modus bits & 7 == 1 with at least one movement) supplies
                // anztfin from sitz[2] and findg from sitz[3].
                if ((tdh2.modus & 7) == 1 && tdh2.movestat && tdh2.movements.size() > 0) {
                    TeamMovegrunddatenNeu movedaten2 = (TeamMovegrunddatenNeu) tdh2.movements.elementAt(0);
                    anztfin = movedaten2.sitz[2];
                    findg = movedaten2.sitz[3];
                }

                int firstpl = 0;
                int anzblock = 1;

                // The size of dummy[1] gives the number of placement blocks; without it there is
                // one block.
                if (tdh2.dummy.size() > 1 && ((Vector) tdh2.dummy.elementAt(1)).size() > 0)
                    anzblock = ((Vector) tdh2.dummy.elementAt(1)).size();
                for (int ii = 0; ii < anzblock; ii++) {
                    if (tdh2.dummy.size() > 0 && ((Vector) tdh2.dummy.elementAt(0)).size() > ii) {
                        // getName() gives the plain class name for these classes. Any class other
                        // than the two named ones falls to default and is cast to PlatzierungNeu1.
                        switch (((Vector) tdh2.dummy.elementAt(0)).elementAt(ii).getClass().getName()) {
                            case "Platzierung": {
                                Platzierung platzier = (Platzierung) ((Vector) tdh2.dummy.elementAt(0)).elementAt(ii);
                                anztfin = platzier.anzteams;
                                findg = platzier.abrunde;
                                if (anztfin > 0)
                                    finalrunde = Math.min(finalrunde, findg);
                                break;
                            }
                            case "PlatzierungNeu": {
                                PlatzierungNeu platzier = (PlatzierungNeu) ((Vector) tdh2.dummy.elementAt(0)).elementAt(ii);
                                anztfin = platzier.anzteams;
                                findg = platzier.abrunde;
                                if (anztfin > 0)
                                    finalrunde = Math.min(finalrunde, findg);
                                break;
                            }
                            default: {
                                PlatzierungNeu1 platzier = (PlatzierungNeu1) ((Vector) tdh2.dummy.elementAt(0)).elementAt(ii);
                                anztfin = platzier.anzteams;
                                findg = platzier.abrunde;
                                // With backtowiss, the final is cut to places 1 and 2 once all
                                // matches of the round before the end of the stage are complete
                                // (abrunde + anzdurchgaenge[0] - 1). From round abrunde +
                                // anzdurchgaenge[0] on, this applies whether or not the matches
                                // are complete.
                                if (kkomplett && platzier.backtowiss && aktdurch >= platzier.abrunde + (Integer) platzier.anzdurchgaenge.elementAt(0) - 1)
                                    anztfin = 2;
                                if (platzier.backtowiss && aktdurch >= platzier.abrunde + (Integer) platzier.anzdurchgaenge.elementAt(0))
                                    anztfin = 2;
                                if (anztfin > 0)
                                    finalrunde = Math.min(finalrunde, findg);
                                break;
                            }
                        }
                    }
                    // Negative siegpkt values mark final places and replace the points: -10 first,
                    // -15 second, -20 third, -25 fourth, each shifted by -20 per block. In block
                    // 1, the winner gets -30. Places 1 and 3 also need enderg.
                    if (anztfin == 4 && (ph >= firstpl + 40 && ph < 50 + firstpl) && durch >= findg) {
                        siegpkt[indexy][gruppe] = -25 - 20 * ii;
                        impkthelp = (Object[]) tl.imps.elementAt(durch);
                        int dgminus = 0;
                        // A value of -1 in [2] marks a round with no score. The loop steps back to
                        // the latest round that has one, stopping at round 0, and takes the IMPs
                        // from there.
                        while ((Integer) (impkthelp[2]) == -1 && durch - dgminus > 0) {
                            dgminus++;
                            impkthelp = (Object[]) tl.imps.elementAt(durch - dgminus);
                        }
                        imppkt[indexy][gruppe][0] = (Integer) impkthelp[0];
                        imppkt[indexy][gruppe][1] = (Integer) impkthelp[1];
                    }
                    if (anztfin == 4 && (ph >= firstpl + 30 && ph < 40 + firstpl) && durch >= findg && enderg) {
                        siegpkt[indexy][gruppe] = -20 - 20 * ii;
                        impkthelp = (Object[]) tl.imps.elementAt(durch);
                        int dgminus = 0;
                        while ((Integer) (impkthelp[2]) == -1 && durch - dgminus > 0) {
                            dgminus++;
                            impkthelp = (Object[]) tl.imps.elementAt(durch - dgminus);
                        }
                        imppkt[indexy][gruppe][0] = (Integer) impkthelp[0];
                        imppkt[indexy][gruppe][1] = (Integer) impkthelp[1];
                    }
                    if (anztfin >= 2 && (ph >= firstpl + 20 && ph < 30 + firstpl) && durch >= findg) {
                        siegpkt[indexy][gruppe] = -15 - 20 * ii;
                        impkthelp = (Object[]) tl.imps.elementAt(durch);
                        int dgminus = 0;
                        while ((Integer) (impkthelp[2]) == -1 && durch - dgminus > 0) {
                            dgminus++;
                            impkthelp = (Object[]) tl.imps.elementAt(durch - dgminus);
                        }
                        imppkt[indexy][gruppe][0] = (Integer) impkthelp[0];
                        imppkt[indexy][gruppe][1] = (Integer) impkthelp[1];
                    }
                    if (anztfin >= 2 && (ph >= firstpl + 10 && ph < 20 + firstpl) && durch >= findg && enderg) {
                        siegpkt[indexy][gruppe] = -10 - 20 * ii;
                        impkthelp = (Object[]) tl.imps.elementAt(durch);
                        int dgminus = 0;
                        while ((Integer) (impkthelp[2]) == -1 && durch - dgminus > 0) {
                            dgminus++;
                            impkthelp = (Object[]) tl.imps.elementAt(durch - dgminus);
                        }
                        imppkt[indexy][gruppe][0] = (Integer) impkthelp[0];
                        imppkt[indexy][gruppe][1] = (Integer) impkthelp[1];

                    }
                    // firstpl moves past the teams of this block, 10 ph units per team. A first
                    // block of 4 teams makes block 1 start at ph 40.
                    if (tdh2.dummy.size() > 1 && ((Vector) tdh2.dummy.elementAt(1)).size() > ii) {
                        firstpl += ((Vector) (((Vector) tdh2.dummy.elementAt(1)).elementAt(ii))).size() * 10;
                    }
                }
                // Keeps this team's imps row for the round so later use sees the same values as
                // the panel.
                kampfobj[indexy][gruppe] = impkt;


                // Points are stored in tenths, or in hundredths when scoreart is 2: 125 shows as
                // 12.5 or as 1.25.
                JLabel l3 = new JLabel(punkteFormatter.format(siegpkt[indexy][gruppe] / 10.0F), SwingConstants.RIGHT);
                if (klasse.scoreart == 2)
                    l3.setText(punkteFormatter.format(siegpkt[indexy][gruppe] / 100.0F));
                l3.setFont(f8);
                // From finalrunde on, a final-place sentinel is shown as the IMP difference in
                // italics instead. For [0]=523 and [1]=410, the value passed is 11.3.
                if (siegpkt[indexy][gruppe] < 0 && aktdurch >= finalrunde) {
                    l3.setText("(" + impsformater.format((imppkt[indexy][gruppe][0] - imppkt[indexy][gruppe][1]) / 10.0F) + " IMPs)");
                    l3.setFont(f8.deriveFont(Font.ITALIC, parent.mer.fgros[23] - 2));
                }
                l3.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                gridbag.setConstraints(l3, c);
                ergp.add(l3);
                if (ergmodus == 6) {
                    c.gridx = 3;
                    c.gridy = zeile;
                    c.anchor = GridBagConstraints.EAST;

                    impdif[indexy][gruppe] = impkt[7] + "";
                    // Integer division truncates toward zero: 57 shows 5 and -57 shows -5. impdif
                    // keeps the unscaled value.
                    JLabel l6 = new JLabel(((Integer) impkt[7]) / 10 + "", SwingConstants.RIGHT);
                    l6.setFont(f8);
                    l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                    gridbag.setConstraints(l6, c);
                    ergp.add(l6);
                }


                namen[indexy][gruppe][0] = "";
                // If both the team name and npc are empty, the slot keeps whatever it held before.
                if (tl.teamname.length() > 0)
                    teamname[indexy][gruppe] = tl.teamname;
                else if (tl.npc.length() > 0)
                    teamname[indexy][gruppe] = "Team " + tl.npc;


                int plusz = 0;
                String nahelp;
                // A team name takes the team's first row, and the player lines start one row
                // lower. Without one, the player names start on the first row, except in mode 6,
                // where a "Team ..." label is shown.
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
                        if (tl.spielername[0].length() == 0)
                            teamname[indexy][gruppe] = "Team " + tl.teamnummer;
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

                // hz is the number of rows the team-name line uses; the CP lines are shifted down
                // by it so they line up with the player names.
                int hz = plusz;

                Vector nanrliste = new Vector();
                if (ergmodus != 6) {
                    int naindex = 0;
                    nahelp = "";
                    // Lists only players with gespielt > 0, two per display line, rewriting the
                    // current line as the second name is appended. nanrliste records the player
                    // indexes in the same order so the CP values match the names.
                    for (int j = 0; j < tl.anzpaare; j++) {
                        System.out.println("Gespielt:" + tl.gespielt[j * 2] + "-" + tl.gespielt[j * 2 + 1]);
                        if (tl.gespielt[j * 2] > 0) {
                            if (naindex % 2 == 0)
                                nahelp = tl.spielername[j * 2];
                            else nahelp += (",  " + tl.spielername[j * 2]);
                            cpspieler[indexy][gruppe][naindex] = tl.cp[j * 2];
                            if (tl.teamnummer == 8)
                                System.out.println("Setze CP für Spieler " + (j * 2) + " Index " + naindex);

                            namen[indexy][gruppe][naindex / 2] = nahelp;
                            naindex++;
                            nanrliste.add(new Integer(j * 2));

                        }
                        if (tl.gespielt[j * 2 + 1] > 0) {
                            if (naindex % 2 == 0) {
                                // A marker "[S<n>]" in bemerkungen[0], with n the 1-based player
                                // number, shows "NN" instead of the name. Only the second player
                                // of each pair is checked, so for j=1 the marker is "[S4]".
                                if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 2) + "]") >= 0) {
                                    nahelp = "NN";
                                } else
                                    nahelp = tl.spielername[j * 2 + 1];
                            } else if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 2) + "]") >= 0) {
                                nahelp += (",  NN");
                            } else
                                nahelp += (",  " + tl.spielername[j * 2 + 1]);

                            cpspieler[indexy][gruppe][naindex] = tl.cp[j * 2 + 1];
                            if (tl.teamnummer == 8)
                                System.out.println("Setze CP für Spieler " + (j * 2 + 1) + " Index " + (naindex));
                            nanrliste.add(new Integer(j * 2 + 1));

                            namen[indexy][gruppe][naindex / 2] = nahelp;
                            naindex++;
                        }
                    }


                    // If no one has played yet, every non-empty player name is listed instead.
                    if (naindex == 0) {
                        for (int j = 0; j < tl.anzpaare; j++) {

                            if (tl.spielername[j * 2].length() > 0) {
                                if (naindex % 2 == 0)
                                    nahelp = tl.spielername[j * 2];
                                else nahelp += (",  " + tl.spielername[j * 2]);
                                namen[indexy][gruppe][naindex / 2] = nahelp;
                                naindex++;
                                nanrliste.add(new Integer(j * 2));

                            }

                            if (tl.spielername[j * 2 + 1].length() > 0) {
                                if (naindex % 2 == 0)
                                    nahelp = tl.spielername[j * 2 + 1];
                                else nahelp += (", " + tl.spielername[j * 2 + 1]);
                                nanrliste.add(new Integer(j * 2 + 1));

                                namen[indexy][gruppe][naindex / 2] = nahelp;
                                naindex++;
                            }
                        }
                    }
                    // Names go two to a line, so 5 names need (5+1)/2 = 3 lines.
                    for (int j = 0; j < (naindex + 1) / 2; j++) {
                        c.gridx = 4;
                        c.gridy = zeile + plusz;
                        c.anchor = GridBagConstraints.WEST;
                        JLabel l5 = new JLabel(namen[indexy][gruppe][j], SwingConstants.LEFT);
                        // Under a team name the player lines use the smaller f10. Otherwise they
                        // use f9, and the first one gets the row's top gap because it shares the
                        // row with the place and points.
                        if (teamname[indexy][gruppe].length() > 0)
                            l5.setFont(f10);
                        else
                            l5.setFont(f9);
                        if (j == 0 && teamname[indexy][gruppe].length() == 0)
                            l5.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                        else
                            l5.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
                        gridbag.setConstraints(l5, c);
                        ergp.add(l5);
                        plusz++;
                    }
                    c.anchor = GridBagConstraints.WEST;
                }


                cp[indexy][gruppe] = tl.cpteam;

                System.out.println("ART " + parent.art + " modus: " + ergmodus);

                // CP is shown in the final modes, and in mode 1 only at the last round.
                if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5 || (ergmodus == 1 && aktdurch == anzdurch)) {
                    boolean cppokja = false;
                    // cppokja is set for a non-league tournament with parent.art 3 at the last
                    // round when impkt[11] > 1. It switches from the per-player layout to the team
                    // layout.
                    if (!turnier.art.equals("Liga") && parent.art == 3 && aktdurch == anzdurch && (Integer) impkt[11] > 1)
                        cppokja = true;

                    // Per-player CP layout. Each line shows the CP of the two players named on the
                    // same line, in nanrliste order.
                    if ((parent.art == 3 && !cppokja && !klasse.sortierung.equals("Aufstiegsrunde zur 2. Bundesliga")) || klasse.anztischecp == -1) {
                        boolean cpja = false;
                        cpeinzel = true;
                        for (int ii = 0; ii < nanrliste.size(); ii++) {
                            if (tl.cp[(Integer) nanrliste.elementAt(ii)] > 0)
                                cpja = true;
                        }
                        c.gridx = 5;
                        if (ergmodus == 1)
                            c.gridx = 9 + aktdurch;
                        if (cpja)

                            for (int ii = 0; ii < (nanrliste.size() + 1) / 2; ii++) {
                                c.gridy = zeile + ii + hz;
                                c.anchor = GridBagConstraints.EAST;
                                String strcp = "";
                                // With 3 listed players, the lines are "cpA, cpB" and "cpC".
                                int hii = (Integer) nanrliste.elementAt(ii * 2);
                                strcp += tl.cp[hii];
                                if (ii * 2 + 1 < nanrliste.size()) {
                                    hii = (Integer) nanrliste.elementAt(ii * 2 + 1);
                                    strcp += (", " + tl.cp[hii]);

                                }
                                JLabel l6 = new JLabel(strcp, SwingConstants.RIGHT);
                                l6.setFont(f8);
                                l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                                gridbag.setConstraints(l6, c);
                                ergp.add(l6);
                            }
                        else {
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
                        if (ergmodus == 1)
                            c.gridx = 9 + aktdurch;
                        c.gridy = zeile;
                        c.anchor = GridBagConstraints.EAST;
                        boolean cpja = false;
                        for (int ii = 0; ii < nanrliste.size(); ii++) {
                            if (tl.cp[(Integer) nanrliste.elementAt(ii)] > 0)
                                cpja = true;
                        }
                        if (cpja) {
                            // The team total goes on the team-name row, so it appears only when
                            // that row exists and cpteam is non-zero.
                            if (hz > 0 && tl.cpteam != 0) {
                                JLabel l6 = new JLabel(cp[indexy][gruppe] + "", SwingConstants.RIGHT);
                                l6.setFont(f8);
                                l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                                gridbag.setConstraints(l6, c);
                                ergp.add(l6);
                            }
                            // cpeinzel turns true as soon as two neighbouring listed players have
                            // different CP.
                            for (int ii = 0; ii < nanrliste.size() - 1; ii++) {
                                if (tl.teamnummer == 2)
                                    System.out.println("Setze Einzel:" + ii + " - " + tl.cp[(Integer) nanrliste.elementAt(ii)] + " :: " + (tl.cp[(Integer) nanrliste.elementAt(ii)] != tl.cp[(Integer) nanrliste.elementAt(ii + 1)]));
                                if (tl.cp[(Integer) nanrliste.elementAt(ii)] != tl.cp[(Integer) nanrliste.elementAt(ii + 1)])
                                    cpeinzel = true;
                            }
                            int cphelp = 0;
                            for (int ii = 0; ii < (nanrliste.size() + 1) / 2; ii++) {
                                String strcp = "";
                                int hii = (Integer) nanrliste.elementAt(ii * 2);
                                strcp += tl.cp[hii];
                                cphelp = Math.max(cphelp, tl.cp[hii]);
                                if (ii * 2 + 1 < nanrliste.size()) {
                                    hii = (Integer) nanrliste.elementAt(ii * 2 + 1);
                                    strcp += (", " + tl.cp[hii]);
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
                    // Penalty points: the start value imps[0][6] counts only when aktklasse != 0
                    // and turnier.minKlasse == 0. platz[k][8] is added for each round 1..aktdurch.
                    int hstr = 0;
                    if (aktklasse != 0 && turnier.minKlasse == 0)
                        hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[6];
                    for (int k = 1; k <= aktdurch; k++) {
                        hstr += (Integer) ((Object[]) tl.platz.elementAt(k))[8];
                    }
                    strafpkt[indexy][gruppe] = hstr;
                    if (strafpktb) {
                        // Shown in hundredths, so 150 is passed as 1.5.
                        JLabel t51 = new JLabel(punkteFormatter.format(hstr / 100.0F), SwingConstants.RIGHT);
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
                        JLabel t52 = new JLabel(punkteFormatter.format(hstr / 100.0F), SwingConstants.RIGHT);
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

                        // The carry-over comes from round 0, slot [2], in tenths: 125 gives "12,5
                        // ". A value of -1 gives a blank cell, and anything below -1 gives "- ".
                        int hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[2];


                        JLabel t50 = new JLabel((hstr / 10) + "," + (hstr % 10), SwingConstants.RIGHT);


                        if (hstr > -1) {
                            if (klasse.scoreart == 2) epkt[indexy][gruppe][jjj] = punkteFormatter.format(hstr / 100.0F);
                            else epkt[indexy][gruppe][jjj] = (hstr / 10) + "," + (hstr % 10) + " ";
                        } else
                            if (hstr < -1) epkt[indexy][gruppe][jjj] = ("- ");
                            else epkt[indexy][gruppe][jjj] = ("  ");


                        t50.setFont(f8);
                        t50.setText(epkt[indexy][gruppe][jjj]);
                        jjj++;
                        t50.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t50, c);
                        ergp.add(t50);
                    }
                    for (int ii = 0; ii < aktdurch; ii++) {
                        c.gridx = 9 + ii;
                        c.gridy = zeile;
                        int hstr = 0;
                        hstr = (Integer) ((Object[]) tl.imps.elementAt(ii + 1))[2];

                        System.err.println("ANZDG: " + klasse.teamdurchgang.size());
                        TeamDurchgangNeu4 tdh = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ii + 1);
                        if (hstr > -1) {
                            if (klasse.scoreart == 2) {
                                // Rounds with a modus other than 0, 2 or 5 keep only the low part
                                // of the value. In hundredths, 3125 % 3000 = 125 shows as 1.25. In
                                // tenths, 1234 gives (123 % 100) and 4, so "23,4".
                                if (tdh.modus == 0 || tdh.modus == 2 || tdh.modus == 5)
                                    epkt[indexy][gruppe][jjj] = punkteFormatter.format(hstr / 100.0F);
                                else
                                    epkt[indexy][gruppe][jjj] = punkteFormatter.format((hstr % 3000) / 100.0F);
                            } else
                                if (tdh.modus == 0 || tdh.modus == 2 || tdh.modus == 5)
                                    epkt[indexy][gruppe][jjj] = (hstr / 10) + "," + (hstr % 10) + " ";
                                else epkt[indexy][gruppe][jjj] = ((hstr / 10) % 100) + "," + (hstr % 10) + " ";
                        } else
                            if (hstr < -1) epkt[indexy][gruppe][jjj] = ("- ");
                            else epkt[indexy][gruppe][jjj] = ("  ");


                        JLabel t51 = new JLabel(((hstr / 10) % 100) + "," + (hstr % 10), SwingConstants.RIGHT);
                        t51.setText(epkt[indexy][gruppe][jjj]);
                        jjj++;

                        t51.setFont(f8);
                        // The label shows "-" for any negative value, including -1, while epkt
                        // keeps "- " or blanks.
                        if (hstr < 0) t51.setText("-");
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);

                    }
                }

                if (ergmodus == 6) {
                    c.anchor = GridBagConstraints.EAST;
                    int jjj = 0;

                    // Mode 6 starts at column 8 and includes round 0, so round ii lands under the
                    // header "Dg.ii" at 9+ii-1. Round 0 also adds platz[0][7].
                    for (int ii = 0; ii <= aktdurch; ii++) {
                        c.gridx = 8 + ii;
                        c.gridy = zeile;
                        int hstr = 0;

                        hstr = (Integer) ((Object[]) tl.imps.elementAt(ii))[20];
                        if (ii == 0)
                            hstr += (Integer) ((Object[]) tl.platz.elementAt(0))[7];


                        if (klasse.scoreart == 2) epkt[indexy][gruppe][jjj] = punkteFormatter.format((hstr / 100.0F));
                        else epkt[indexy][gruppe][jjj] = (hstr / 10) + "," + (hstr % 10) + " ";

                        jjj++;

                        JLabel t51 = new JLabel((hstr / 100) + "," + (hstr % 100), SwingConstants.RIGHT);
                        t51.setText(epkt[indexy][gruppe][jjj - 1]);

                        t51.setFont(f8);
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);

                    }
                }
                // Moves the row counter past the team's extra lines. With a team name and two name
                // lines, plusz=3: the team uses rows zeile..zeile+2 and the next team starts at
                // zeile+3.
                if (plusz > 0)
                    zeile += (plusz - 1);
                indexy++;
            } else {

                zeile++;
                platzindex++;
                c.gridx = 0;
                c.gridy = zeile;
                c.anchor = GridBagConstraints.EAST;

                // Same place text as above; ph <= 0 here, so ph=0 gives "0".
                if (ph % 10 == 0) platz[indexy][gruppe] = (ph / 10) + "";
                else platz[indexy][gruppe] = ((ph) / 10) + "/" + ((ph) / 10 + (ph) % 10 - 1);
                JLabel l1 = new JLabel(platz[indexy][gruppe], SwingConstants.RIGHT);
                if (ergmodus == 6)
                    l1.setText(zeile + "");
                l1.setFont(f8);
                l1.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 25));
                gridbag.setConstraints(l1, c);
                ergp.add(l1);
                c.gridx = 2;
                c.gridy = zeile;
                teamnr[indexy][gruppe] = tl.teamnummer + "";
                JLabel l2 = new JLabel(teamnr[indexy][gruppe] + "", SwingConstants.RIGHT);
                l2.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 10));
                l2.setFont(f8);
                gridbag.setConstraints(l2, c);
                ergp.add(l2);
                c.gridx = 1;
                c.gridy = zeile;
                c.anchor = GridBagConstraints.EAST;
                if (ergmodus == 0) siegpkt[indexy][gruppe] = (Integer) impkt[2];
                else siegpkt[indexy][gruppe] = (Integer) impkt[5];
                // Mode 6 shows platz[0][7] as points for a team without a place.
                if (ergmodus == 6)
                    siegpkt[indexy][gruppe] = (Integer) ((Object[]) tl.platz.elementAt(0))[7];


                JLabel l3 = new JLabel("0,0", SwingConstants.RIGHT);
                l3.setFont(f8);
                l3.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                l3.setText(punkteFormatter.format(siegpkt[indexy][gruppe] / 10.0F));
                gridbag.setConstraints(l3, c);
                ergp.add(l3);

                if (ergmodus == 6) {
                    c.gridx = 3;
                    c.gridy = zeile;
                    c.anchor = GridBagConstraints.EAST;

                    impdif[indexy][gruppe] = "0";
                    JLabel l6 = new JLabel("-", SwingConstants.RIGHT);
                    l6.setFont(f8);
                    l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                    gridbag.setConstraints(l6, c);
                    ergp.add(l6);
                }


                namen[indexy][gruppe][0] = "";
                if (tl.teamname.length() > 0)
                    teamname[indexy][gruppe] = tl.teamname;
                else if (tl.npc.length() > 0)
                    teamname[indexy][gruppe] = "Team " + tl.npc;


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
                        if (tl.spielername[0].length() == 0)
                            teamname[indexy][gruppe] = "Team " + tl.teamnummer;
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
                    // Without a place, names are listed one pair per line, from the entered names
                    // and not from who played.
                    for (int j = 0; j < tl.anzpaare; j++) {

                        c.gridx = 4;
                        c.gridy = zeile + plusz;
                        c.anchor = GridBagConstraints.WEST;
                        namen[indexy][gruppe][j] = tl.spielername[j * 2];
                        if (tl.spielername[j * 2].length() > 0) {
                            // For a married pair whose name contains "Frau" or "Herr", the first
                            // five characters are dropped: "Herr Muster" becomes "Ehepaar Muster".
                            if (tl.ehepaar[j]) {
                                if (namen[indexy][gruppe][j].indexOf("Frau") >= 0 || namen[indexy][gruppe][j].indexOf("Herr") >= 0)
                                    namen[indexy][gruppe][j] = "Ehepaar " + namen[indexy][gruppe][j].substring(5);
                            } else if (tl.spielername[j * 2 + 1].length() > 0)
                                namen[indexy][gruppe][j] += (" - " + tl.spielername[j * 2 + 1]);
                            else if (j < 2)
                                namen[indexy][gruppe][j] += (" - PARTNER");
                        } else if (tl.spielername[j * 2 + 1].length() > 0) {
                            // Only pairs 0 and 1 get the "PARTNER" placeholder for a missing
                            // partner; later pairs show the single name alone.
                            if (j < 2)
                                namen[indexy][gruppe][j] = tl.spielername[j * 2 + 1] + "PARTNER";
                            else
                                namen[indexy][gruppe][j] = tl.spielername[j * 2 + 1];
                        }
                        // A pair with no names at all still gets a line, shown as "?".
                        if (namen[indexy][gruppe][j].equals(""))
                            namen[indexy][gruppe][j] = "?";
                        JLabel l5 = new JLabel(namen[indexy][gruppe][j], SwingConstants.LEFT);
                        if (teamname[indexy][gruppe].length() > 0)
                            l5.setFont(f10);
                        else
                            l5.setFont(f9);
                        if (j == 0 && teamname[indexy][gruppe].length() == 0)
                            l5.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                        else
                            l5.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
                        gridbag.setConstraints(l5, c);
                        ergp.add(l5);
                        plusz++;

                    }
                }


                if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) {
                    // Outside parent.art 3, only the team CP is shown, and only when the first
                    // player has CP.
                    if (parent.art != 3) {
                        c.gridx = 5;
                        c.gridy = zeile;
                        c.anchor = GridBagConstraints.EAST;
                        if (tl.cp[0] > 0) {
                            cp[indexy][gruppe] = tl.cpteam;

                            JLabel l6 = new JLabel(cp[indexy][gruppe] + "", SwingConstants.RIGHT);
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
                        // With parent.art 3, CP goes one line per pair as "a-b", leaving out any
                        // player without a name.
                        for (int ii = 0; ii < tl.anzpaare; ii++) {
                            if (tl.cp[ii * 2] > 0 || tl.cp[ii * 2 + 1] > 0) cpja = true;
                        }
                        if (cpja)
                            for (int ii = 0; ii < tl.anzpaare; ii++) {
                                c.gridx = 5;
                                c.gridy = zeile + ii + hz;
                                c.anchor = GridBagConstraints.EAST;
                                String strcp = "";
                                int hii = 0;
                                if (tl.spielername[ii * 2].length() > 0)
                                    strcp += tl.cp[ii * 2];
                                if (tl.spielername[ii * 2 + 1].length() > 0)
                                    strcp += ("-" + tl.cp[ii * 2 + 1]);

                                JLabel l6 = new JLabel(strcp, SwingConstants.RIGHT);
                                l6.setFont(f8);
                                l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                                gridbag.setConstraints(l6, c);
                                ergp.add(l6);
                            }
                        else {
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

                    hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[6];
                    strafpkt[indexy][gruppe] = hstr;
                    if (strafpktb) {
                        JLabel t51 = new JLabel(punkteFormatter.format(hstr / 1000.0F), SwingConstants.RIGHT);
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
                        JLabel t52 = new JLabel(punkteFormatter.format(hstr / 1000.0F), SwingConstants.RIGHT);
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
                        int hstr = 0;
                        hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[2];
                        if (hstr != -1) {
                            epkt[indexy][gruppe][jjj] = (hstr / 10) + "," + (hstr % 10) + " ";
                        } else {
                            epkt[indexy][gruppe][jjj] = (" ");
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

                            } else epkt[indexy][gruppe][jjj] = (hstr / 10) + "," + (hstr % 10) + " ";
                        } else {
                            epkt[indexy][gruppe][jjj] = (" ");
                        }
                        JLabel t51 = new JLabel(epkt[indexy][gruppe][jjj], SwingConstants.RIGHT);
                        jjj++;
                        if (hstr < 0) t51.setText("-");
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

                        hstr = (Integer) ((Object[]) tl.imps.elementAt(ii))[20];


                        epkt[indexy][gruppe][jjj] = (hstr / 10) + "," + (hstr % 10) + " ";

                        jjj++;

                        JLabel t51 = new JLabel((hstr / 10) + "," + (hstr % 10), SwingConstants.RIGHT);
                        t51.setFont(f8);
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);

                    }
                }
                zeile += (plusz - 1);
                indexy++;
            }

            // The chain ends for this group when the next index is a multiple of klasse.block.
            // With block 10, any of 10, 20, ... stops the loop.
            i = (Integer) nkt[was];
        } while (i % klasse.block > 0);
        return ergp;
    }

}
