import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Window that scores one class of a team tournament by IMPs; results are written into each team's
 * place, next and imps lists.
 */
class ScoreIMPs extends JInternalFrame {
    //==================
    // Variablen
    //==================
    KlasseNeu3 klasse; // Klasse, für die gescorert wird
    TeamDurchgangNeu6 durchgang;
    /**
     * Index of the current round; entry 0 of each team list holds carry-over data, rounds start at
     * 1.
     */
    int aktDurchgang; // der akt. gespielte Durchgang
    int aktklasse; // die akt. gespielte Klasse
    int maxk;
    boolean scoreneu;
    TeamTurnierFenster parent;
    Vector teamnamen;
    int smod;
    Vector sandteam;
    int sandkpkt;
    KampfNeu5 an;
    /**
     * When set, teams with a nonzero place status are left out of scoring, as are their opponents
     * unless the fight has all bits of mask 126.
     */
    boolean killausserwertung;
    Vector sand;

    /**
     * Recomputes IMP scores, totals and placings for every group up to round aktDurchgang. It
     * returns 0, or a negative code when a fight names a team outside the lists. It may run
     * several passes while teams are being excluded.
     */
    public int score() {
        int summeimpsh, summeimpsg;

        Object[] antwort = new Object[2];
        antwort[0] = "Ja";
        antwort[1] = "Nein";
        klasse.scoreart = 1;
        // Arrays auf richtige Größe bringen
        for (int i = 0; i < teamnamen.size(); i++) {
            Vector h;
            h = (Vector) teamnamen.elementAt(i);
            if (h.size() == 0)
                h.add(new TeamListeNeu2()); // Wenn Gruppe keine Teams enthält, in ein leeres TeamListeNeu2 einfügen
            for (int j = 0; j < h.size(); j++) {
                TeamListeNeu2 tl = (TeamListeNeu2) h.elementAt(j);
                System.out.println("Teste TM " + tl.teamnummer + " " + (i * klasse.block + j));
                for (int k = 0; k < tl.platz.size(); k++) {
                    // Platz-Einträge auf 12 Felder erweitern
                    Object[] obj = (Object[]) tl.platz.elementAt(k);
                    if (obj.length < 12) {
                        Object[] obj2 = new Object[12];
                        for (int l = 0; l < obj.length; l++)
                            obj2[l] = obj[l];
                        // Older place entries are widened to 12 fields: 0 up to index 8, "" at 9,
                        // new vectors at 10 and 11.
                        for (int l = obj.length; l < 10; l++)
                            if (l == 9)
                                obj2[l] = "";
                            else
                                obj2[l] = new Integer(0);
                        for (int l = 10; l < 12; l++)
                            obj2[l] = new Vector<Object>();
                        tl.platz.set(k, obj2);
                    }
                }
                System.out.println("Akt Size " + tl.platz.size());
                // Place, next and imps lists are padded so index aktDurchgang exists; aktDurchgang
                // must be at least 1 for the previous-round reads.
                for (int k = tl.platz.size(); k < aktDurchgang + 1; k++) {
                    Object[] ob = new Object[12];
                    for (int k1 = 0; k1 < 9; k1++)
                        ob[k1] = new Integer(0);
                    ob[9] = "";
                    ob[10] = new Vector<Object>();
                    ob[11] = new Vector<Object>();

                    tl.platz.add(ob);
                    System.out.println("Pl neu eingefügt für DG " + k);
                }
                Object[] obj2;
                // Entry 0's place status is always reset to 0.
                obj2 = (Object[]) tl.platz.elementAt(0);
                obj2[2] = new Integer(0);
                int hi3, hi4;
                obj2 = (Object[]) tl.platz.elementAt(aktDurchgang);
                hi3 = ((Integer) ((Object[]) tl.platz.elementAt(aktDurchgang - 1))[2]).intValue();
                hi4 = ((Integer) ((Object[]) tl.platz.elementAt(aktDurchgang - 1))[5]).intValue();
                System.out.println("Wertung (2):" + hi3 + " -> " + obj2[2]);
                if (obj2.length < 6) {
                    obj2 = new Object[6];
                    for (int k = 0; k < 5; k++)
                        obj2[k] = new Integer(0);
                }
                System.out.println("Wertung (5):" + hi4 + " -> " + obj2[5]);
                // The previous round's place status carries over unless it equals the current
                // round number.
                if (hi3 != aktDurchgang) {
                    obj2[2] = new Integer(hi3);
                }
                tl.platz.set(aktDurchgang, obj2);
                for (int k = tl.next.size(); k < aktDurchgang + 1; k++) {
                    Object[] ob = new Object[3];
                    for (int k1 = 0; k1 < 3; k1++)
                        ob[k1] = new Integer(0);
                    tl.next.add(ob);
                }
                obj2 = (Object[]) tl.next.elementAt(aktDurchgang);
                if (obj2.length < 3) {
                    obj2 = new Object[3];
                }
                // This round's chain links are zeroed before sorting.
                for (int k = 0; k < 3; k++)
                    obj2[k] = new Integer(0);
                tl.next.set(aktDurchgang, obj2);

                // Imps entries are widened to 27 fields; new or missing fields become 0 and field
                // 26 gets the current class.
                for (int k = 0; k < tl.imps.size(); k++) {
                    Object[] obj = (Object[]) tl.imps.elementAt(k);
                    if (obj.length < 27) {
                        Object[] obj22 = new Object[27];
                        for (int l = 0; l < obj.length; l++)
                            obj22[l] = obj[l];
                        for (int l = obj.length; l < 26; l++) obj22[l] = new Integer(0);
                        obj22[26] = new Integer(aktklasse);
                        tl.imps.set(k, obj22);
                    } else {
                        for (int l = 0; l < 26; l++)
                            if (obj[l] == null) obj[l] = new Integer(0);
                        if (obj[26] == null) obj[26] = new Integer(aktklasse);
                    }
                }
                for (int k = tl.imps.size(); k < aktDurchgang + 1; k++) {
                    Object[] ob = new Object[27];
                    for (int k1 = 0; k1 < 26; k1++)
                        ob[k1] = new Integer(0);
                    ob[26] = new Integer(aktklasse);
                    tl.imps.add(ob);
                }
            }
        }
        // Carry-over is cleared only when scoring class 0.
        if (aktklasse == 0)
            clearcarryover();

        scoreneu = true;
        while (scoreneu) {
            sandteam = new Vector<Object>();
            // absetzen aus Gemeinschaftswertung herausnehmen
            if (aktDurchgang > 1) {
                TeamDurchgangNeu4 teamdalt = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(aktDurchgang - 1);
                for (int i = 0; i < teamdalt.kaempfe.size(); i++) {
                    // Kampf
                    KampfNeu5 kampalt = (KampfNeu5) teamdalt.kaempfe.elementAt(i);
                    if (kampalt.halbzeit) {
                        // The team number maps to group home / block and position home % block;
                        // with block 8, team 13 is group 1, position 5.
                        TeamListeNeu2 tlh = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0))
                                .elementAt(kampalt.home / klasse.block)).elementAt(kampalt.home % klasse.block);
                        Object[] obh = (Object[]) tlh.imps.elementAt(aktDurchgang - 1);
                        for (int k = 0; k < 26; k++)
                            if (k != 19 && k != 5 && k != 14) obh[k] = new Integer(0);
                        obh[2] = new Integer(-2);
                        tlh = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0))
                                .elementAt(kampalt.gast / klasse.block)).elementAt(kampalt.gast % klasse.block);
                        obh = (Object[]) tlh.imps.elementAt(aktDurchgang - 1);
                        for (int k = 0; k < 26; k++)
                            if (k != 19 && k != 5 && k != 14) obh[k] = new Integer(0);
                        obh[2] = new Integer(-2);
                    }
                }
            }

            if (scoreneu) {

                // After the second half, the previous round is reset except fields 5 and 19. It
                // takes this round's raw value (14) and class (26), is marked -1 and copies this
                // round's place status.
                if (durchgang.ishalbzeit2) {
                    // Wert für Wertung 3 (aus Halbzeit-Feld) in "roh" überführen
                    for (int i = 0; i < teamnamen.size(); i++) {
                        Vector h;
                        h = (Vector) teamnamen.elementAt(i);
                        for (int j = 0; j < h.size(); j++) {
                            TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
                            Object[] obj2 = (Object[]) tl.platz.elementAt(aktDurchgang);

                            Object[] obj = (Object[]) tl.imps.elementAt(aktDurchgang);
                            int hi2 = ((Integer) obj[14]).intValue(); // Rohwert abfragen
                            int hi3 = ((Integer) obj[26]).intValue(); // Klasse abfragen
                            int hi = ((Integer) obj2[2]).intValue(); // Wertung abfragen
                            // Only real teams or the group head entry (j == 0) are reset.
                            if (tl.teamnummer > 0 || j == 0)
                                for (int ii2 = aktDurchgang - 1; ii2 < aktDurchgang; ii2++) {
                                    obj = (Object[]) tl.imps.elementAt(ii2);
                                    if (obj.length < 27) obj = new Object[27];
                                    for (int k = 0; k < 26; k++)
                                        if (k != 19 && k != 5) obj[k] = new Integer(0);
                                    obj[14] = new Integer(hi2);
                                    obj[26] = new Integer(hi3);
                                    obj[2] = new Integer(-1);
                                    tl.imps.set(ii2, obj);

                                    Object[] obj3 = (Object[]) tl.platz.elementAt(ii2);
                                    obj3[2] = new Integer(hi);
                                }
                        }
                    }
                }
                for (int i = 0; i < teamnamen.size(); i++) {
                    Vector h;
                    h = (Vector) teamnamen.elementAt(i);
                    for (int j = 0; j < h.size(); j++) {
                        TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
                        Object[] obj2 = (Object[]) tl.platz.elementAt(aktDurchgang);

                        Object[] obj = (Object[]) tl.imps.elementAt(aktDurchgang);
                        int hi2 = ((Integer) obj[14]).intValue(); // Rohwert abfragen
                        int hi = ((Integer) obj2[2]).intValue(); // Wertung abfragen
                        if (tl.teamnummer > 0 || j == 0)
                            for (int ii1 = 1; ii1 <= aktDurchgang; ii1++) {
                                obj = (Object[]) tl.imps.elementAt(ii1);
                                if (obj.length < 27) {
                                    obj = new Object[27];
                                    obj[26] = new Integer(aktklasse);
                                }
                                for (int k = 0; k < 26; k++)
                                    if (k != 19 && k != 5) obj[k] = new Integer(0);
                                obj[14] = new Integer(hi2);
                                obj[2] = new Integer(-1);
                                tl.imps.set(ii1, obj);

                                Object[] obj3 = (Object[]) tl.platz.elementAt(ii1);
                                obj3[2] = new Integer(hi);
                            }
                    }
                }
                // Every earlier round is replayed from its fights. sand2 gathers that round's
                // fights with sandkasten above 0 so sandkasten 3 halves can be paired.
                for (int ii = 1; ii < aktDurchgang; ii++) {
                    Vector sand2 = new Vector<Object>();
                    TeamDurchgangNeu3 td = (TeamDurchgangNeu3) klasse.teamdurchgang.elementAt(ii);
                    for (int i = 0; i < td.kaempfe.size(); i++) {
                        an = (KampfNeu5) td.kaempfe.elementAt(i);
                        if (an.sandkasten > 0) sand2.add(an);
                    }
                    for (int i = 0; i < td.kaempfe.size(); i++) {
                        // Kampf
                        an = (KampfNeu5) td.kaempfe.elementAt(i);
                        // Flag -1, or a flag without both bits of mask 6, means no home result to
                        // score. A negative round score only becomes -2; accumulated points stay.
                        if (an.home > 0 && (an.flag == -1 || (an.flag & 6) == 0)) {
                            // gkon chooses the entry of teamnamen and pkon the position inside it.
                            // A team number outside the current lists aborts scoring with the
                            // negative code.
                            if (gkon(an.home) >= teamnamen.size()) return (an.home * 100 + i + 1) * -1;
                            Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
                            if (pkon(an.home) >= h.size()) return (an.home * 100 + i + 1) * -1;
                            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
                            Object[] bl = (Object[]) pl.imps.elementAt(ii);
                            if (pl.teamnummer > 0) {
                                Object[] plat = (Object[]) pl.platz.elementAt(ii);
                                // Empty branches mean skip: with killausserwertung set, teams with
                                // a nonzero place status are not scored. If the opponent is
                                // excluded, the fight still counts when all bits of mask 126 are
                                // set.
                                if (((Integer) plat[2]).intValue() != 0 && killausserwertung) {
                                }
                                else {
                                    TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                                    Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
                                    if (((Integer) plat2[2]).intValue() != 0 && killausserwertung && (an.flag & 126) != 126) {
                                    }
                                    else {
                                        if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                    }
                                }
                            }
                        }
                        // Home result present (both bits of mask 6).
                        if (an.home > 0 && an.flag != -1 && (an.flag & 6) == 6) {
                            if (gkon(an.home) >= teamnamen.size()) return (an.home * 100 + i + 1) * -1;
                            Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
                            if (pkon(an.home) >= h.size()) return (an.home * 100 + i + 1) * -1;
                            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
                            Object[] bl = (Object[]) pl.imps.elementAt(ii);
                            if (pl.teamnummer > 0) {
                                Object[] plat = (Object[]) pl.platz.elementAt(ii);
                                if (((Integer) plat[2]).intValue() != 0 && killausserwertung) {
                                }
                                else {
                                    TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                                    Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
                                    if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung || ((an.flag & 126) == 126)) {

                                        // Half-time fights give no points yet; an unscored round
                                        // becomes -1, not -2.
                                        if (an.halbzeit) {
                                            if (((Integer) bl[2]).intValue() < 0)
                                                bl[2] = new Integer(-1);
                                        }
                                        else {
                                            // Negative imps mean no entry and are not added; the
                                            // two s fields are added alongside.
                                            if (an.impshome1 >= 0) {
                                                bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impshome1 + an.impshome1s);
                                            }
                                            if (an.impsgast1 >= 0) {
                                                bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impsgast1 + an.impsgast1s);
                                            }
                                            // With bit 256 clear the fight is scored here; fights
                                            // with it set get artificial points in the later loop
                                            // instead.
                                            if ((an.flag & 256) == 0) {
                                                if (an.sphome >= 0) {
                                                    if (((Integer) bl[2]).intValue() >= 0)
                                                        bl[2] = new Integer(((Integer) bl[2]).intValue() + an.sphome);
                                                    else
                                                        bl[2] = new Integer(an.sphome);
                                                    // Example: previous 50 plus 170 is 220; weighting 80
                                                    // gives 220*80/100 = 176; bonus 2 adds 20, giving
                                                    // 196. The division truncates.
                                                    bl[2] = new Integer(((Integer) bl[2]).intValue() * klasse.kampfgewichtung / 100);
                                                    bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 10);
                                                }
                                                else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                                // sandkasten 3 joins this fight with the earlier one
                                                // in sand2 where the guest was this home team. Both
                                                // halves' imps are summed for win, draw or loss.
                                                // Example: 30+2+15+0 = 47 against 20+0+25+3 = 48
                                                // counts a loss in bl[9].
                                                if (an.sandkasten == 3)
                                                    for (int sii = 0; sii < sand2.size(); sii++) {
                                                        KampfNeu5 erg2 = (KampfNeu5) sand2.elementAt(sii);
                                                        if (erg2.gast == an.home) {
                                                            bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                                            // If either half has bit 128 set, the fight is
                                                            // counted in bl[11] but no result is tallied.
                                                            if ((an.flag & 128) != 128 && (erg2.flag & 128) != 128) {
                                                                int hs = an.impshome1 + an.impshome1s + erg2.impsgast2 + erg2.impsgast2s, gs = an.impsgast1 + an.impsgast1s + erg2.impshome2 + erg2.impshome2s;
                                                                if (hs > gs) bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                                if (hs == gs) bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                                if (hs < gs) bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                                bl[25] = new Integer(0);
                                                            }
                                                        }
                                                    }
                                                else {
                                                    bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                                    if ((an.flag & 128) != 128) {
                                                        if (an.impshome1 >= 0) {
                                                            // 160 or more counts in bl[12], 140 or less in
                                                            // bl[9], anything between in bl[8]. Both branches
                                                            // apply the same rule, whatever the sign of
                                                            // impshome1.
                                                            if (an.sphome >= 160)
                                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                            else if (an.sphome <= 140)
                                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                            else
                                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                            bl[25] = new Integer(0);
                                                        }
                                                        else {
                                                            if (an.sphome >= 160)
                                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                            else if (an.sphome <= 140)
                                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                            else
                                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                            bl[25] = new Integer(0);
                                                        }
                                                    }
                                                    else bl[25] = new Integer(1);
                                                }
                                            }
                                            else if (((Integer) bl[2]).intValue() < 0) {
                                                bl[2] = new Integer(-2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Guest without a result (flag -1 or not both bits of mask 24): only the
                        // -2 marker is set.
                        if (an.gast > 0 && (an.flag == -1 || (an.flag & 24) == 0)) {
                            if (gkon(an.gast) >= teamnamen.size()) return (an.gast * 100 + i + 1) * -1;
                            Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
                            if (pkon(an.gast) >= h.size()) return (an.gast * 100 + i + 1) * -1;
                            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));
                            Object[] bl = (Object[]) pl.imps.elementAt(ii);
                            if (pl.teamnummer > 0) {
                                Object[] plat = (Object[]) pl.platz.elementAt(ii);
                                if (((Integer) plat[2]).intValue() != 0 && killausserwertung) {
                                }
                                else {
                                    TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
                                    Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
                                    if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung || ((an.flag & 126) == 126)) {
                                        if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                    }
                                }
                            }
                        }
                        if (an.gast > 0 && an.flag != -1 && (an.flag & 24) == 24) {
                            if (gkon(an.gast) >= teamnamen.size()) return (an.gast * 100 + i + 1) * -1;
                            Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
                            if (pkon(an.gast) >= h.size()) return (an.gast * 100 + i + 1) * -1;
                            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));
                            Object[] bl = (Object[]) pl.imps.elementAt(ii);
                            if (pl.teamnummer > 0) {
                                Object[] plat = (Object[]) pl.platz.elementAt(ii);
                                if (((Integer) plat[2]).intValue() != 0 && killausserwertung) {
                                }
                                else {
                                    TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
                                    Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
                                    if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung || ((an.flag & 126) == 126)) {

                                        if (an.halbzeit) {
                                            if (((Integer) bl[2]).intValue() < 0)
                                                bl[2] = new Integer(-1);
                                        }
                                        else {
                                            // For the guest, imps are added only when strictly
                                            // positive, not when zero.
                                            if (an.impsgast2 > 0)
                                                bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impsgast2 + an.impsgast2s);
                                            if (an.impshome2 > 0)
                                                bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impshome2 + an.impshome2s);
                                            if ((an.flag & 256) == 0) {
                                                if (an.spgast >= 0) {
                                                    if (((Integer) bl[2]).intValue() >= 0)
                                                        bl[2] = new Integer(((Integer) bl[2]).intValue() + an.spgast);
                                                    else
                                                        bl[2] = new Integer(an.spgast);
                                                    bl[2] = new Integer(((Integer) bl[2]).intValue() * klasse.kampfgewichtung / 100);
                                                    bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 10);
                                                }
                                                else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                                // For the guest, a sandkasten 3 fight tallies
                                                // nothing here; only the home side pairs the two
                                                // halves.
                                                if (an.sandkasten != 3) {
                                                    bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                                    if ((an.flag & 128) != 128) {
                                                        if (an.impshome2 >= 0) {
                                                            if (an.spgast >= 160)
                                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                            else if (an.spgast <= 140)
                                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                            else
                                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                            bl[25] = new Integer(0);
                                                        }
                                                        else {
                                                            if (an.spgast >= 160)
                                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                            else if (an.spgast <= 140)
                                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                            else
                                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                            bl[25] = new Integer(0);
                                                        }
                                                    }
                                                    else bl[25] = new Integer(1);
                                                }
                                            }
                                            else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Kämpfe der Teams, die in diesem Durchgang in einer anderen Klasse gespielt haben
                    for (int i = 0; i < teamnamen.size(); i++) {
                        Vector h;
                        h = (Vector) teamnamen.elementAt(i);
                        for (int j = 0; j < h.size(); j++) {
                            TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
                            if (pl.teamnummer > 0) {
                                Object[] bl = (Object[]) pl.imps.elementAt(ii);
                                if (((Integer) bl[26]).intValue() != aktklasse && ((Integer) bl[26]).intValue() > 0) {
                                    KlasseNeu3 klasseh = (KlasseNeu3) parent.klasse.elementAt(((Integer) bl[26]).intValue() - parent.turnier.minKlasse);
                                    TeamDurchgangNeu3 tdh = (TeamDurchgangNeu3) klasseh.teamdurchgang.elementAt(ii);
                                    for (int k = 0; k < tdh.kaempfe.size(); k++) {
                                        an = (KampfNeu5) tdh.kaempfe.elementAt(k);
                                        if (an.home == pl.teamnummer) {
                                            Object[] plat = (Object[]) pl.platz.elementAt(ii);
                                            if (((Integer) plat[2]).intValue() != 0 && killausserwertung) {
                                            }
                                            else {
                                                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) ((Vector) klasseh.namen.elementAt(0)).elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                                                // Gegner hat evtl. noch nicht genug Platz-Einträge
                                                if (pl2.platz.size() > ii) {
                                                    Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
                                                    if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung || ((an.flag & 126) == 126)) {
                                                        if (an.halbzeit) {
                                                            if (((Integer) bl[2]).intValue() < 0)
                                                                bl[2] = new Integer(-1);
                                                        }
                                                        else {
                                                            if (an.impshome1 >= 0) {
                                                                bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impshome1 + an.impshome1s);
                                                            }
                                                            if (an.impsgast1 >= 0) {
                                                                bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impsgast1 + an.impsgast1s);
                                                            }
                                                            if ((an.flag & 256) == 0) {
                                                                if (an.sphome >= 0) {
                                                                    if (((Integer) bl[2]).intValue() >= 0)
                                                                        bl[2] = new Integer(((Integer) bl[2]).intValue() + an.sphome);
                                                                    else
                                                                        bl[2] = new Integer(an.sphome);
                                                                    bl[2] = new Integer(((Integer) bl[2]).intValue() * klasseh.kampfgewichtung / 100);
                                                                    bl[2] = new Integer(((Integer) bl[2]).intValue() + klasseh.bonusspjekampf * 10);
                                                                }
                                                                else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                                                if (an.sandkasten == 3)
                                                                    for (int sii = 0; sii < sand2.size(); sii++) {
                                                                        KampfNeu5 erg2 = (KampfNeu5) sand2.elementAt(sii);
                                                                        if (erg2.gast == an.home) {
                                                                            bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                                                            if ((an.flag & 128) != 128 && (erg2.flag & 128) != 128) {
                                                                                int hs = an.impshome1 + an.impshome1s + erg2.impsgast2 + erg2.impsgast2s, gs = an.impsgast1 + an.impsgast1s + erg2.impshome2 + erg2.impshome2s;
                                                                                if (hs > gs)
                                                                                    bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                                                if (hs == gs)
                                                                                    bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                                                if (hs < gs)
                                                                                    bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                                                bl[25] = new Integer(0);
                                                                            }
                                                                        }
                                                                    }
                                                                else {
                                                                    bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                                                    if ((an.flag & 128) != 128) {
                                                                        if (an.impshome1 >= 0) {
                                                                            if (an.sphome >= 160)
                                                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                                            else if (an.sphome <= 140)
                                                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                                            else
                                                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                                            bl[25] = new Integer(0);
                                                                        }
                                                                        else {
                                                                            if (an.sphome >= 160)
                                                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                                            else if (an.sphome <= 140)
                                                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                                            else
                                                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                                            bl[25] = new Integer(0);
                                                                        }
                                                                    }
                                                                    else bl[25] = new Integer(1);
                                                                }
                                                            }
                                                            else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (an.gast == pl.teamnummer) {
                                            Object[] plat = (Object[]) pl.platz.elementAt(ii);
                                            if (((Integer) plat[2]).intValue() != 0 && killausserwertung) {
                                            }
                                            else {
                                                TeamListeNeu2 pl2 = (TeamListeNeu2) ((Vector) ((Vector) klasseh.namen.elementAt(0)).elementAt(gkon(an.home))).elementAt(pkon(an.home));
                                                System.out.println("Durchgang " + ii + " Team " + pl2.teamnummer + " " + an.home + " Platz " + pl2.platz.size() + " Klasse " + klasseh.bezeichnung);
                                                if (pl2.platz.size() > ii) {
                                                    Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
                                                    if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung || ((an.flag & 126) == 126)) {
                                                        // The guest is marked -2 first, then half-time turns
                                                        // it into -1.
                                                        if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                                        if (an.halbzeit) {
                                                            if (((Integer) bl[2]).intValue() < 0)
                                                                bl[2] = new Integer(-1);
                                                        }
                                                        else {
                                                            if (an.impsgast2 > 0)
                                                                bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impsgast2 + an.impsgast2s);
                                                            if (an.impshome2 > 0)
                                                                bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impshome2 + an.impshome2s);
                                                            if ((an.flag & 256) == 0) {
                                                                if (an.spgast >= 0) {
                                                                    if (((Integer) bl[2]).intValue() >= 0)
                                                                        bl[2] = new Integer(((Integer) bl[2]).intValue() + an.spgast);
                                                                    else
                                                                        bl[2] = new Integer(an.spgast);
                                                                    bl[2] = new Integer(((Integer) bl[2]).intValue() * klasseh.kampfgewichtung / 100);
                                                                    bl[2] = new Integer(((Integer) bl[2]).intValue() + klasseh.bonusspjekampf * 10);
                                                                }
                                                                else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                                                if (an.sandkasten != 3) {
                                                                    bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                                                    if ((an.flag & 128) != 128) {
                                                                        if (an.impshome2 >= 0) {
                                                                            if (an.spgast >= 160)
                                                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                                            else if (an.spgast <= 140)
                                                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                                            else
                                                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                                            bl[25] = new Integer(0);
                                                                        }
                                                                        else {
                                                                            if (an.spgast >= 160)
                                                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                                            else if (an.spgast <= 140)
                                                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                                            else
                                                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                                            bl[25] = new Integer(0);
                                                                        }
                                                                    }
                                                                    else bl[25] = new Integer(1);
                                                                }
                                                            }
                                                            else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Ewige Wertung für diesen Durchgang
                    for (int i = 0; i < teamnamen.size(); i++) {
                        Vector h;
                        h = (Vector) teamnamen.elementAt(i);
                        for (int j = 0; j < h.size(); j++) {
                            TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
                            if (pl.teamnummer > 0) {
                                Object[] bl = (Object[]) pl.imps.elementAt(ii);
                                bl[18] = new Integer(((Integer) bl[2]).intValue());
                            }
                        }
                    }
                    maxk = 0;
                    for (int i = 0; i < teamnamen.size(); i++) {
                        Vector h;
                        h = (Vector) teamnamen.elementAt(i);
                        for (int j = 0; j < h.size(); j++) {
                            TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
                            Object[] plat2 = (Object[]) pl.platz.elementAt(ii);
                            if (((Integer) plat2[2]).intValue() != 0 && killausserwertung) {
                            }
                            else {
                                Object[] bl = (Object[]) pl.imps.elementAt(ii);
                                bl[3] = new Integer(0);
                                bl[4] = new Integer(0);
                                summeimpsh = ((Integer) bl[8]).intValue();
                                summeimpsg = ((Integer) bl[9]).intValue();
                                summeimpsh = ((Integer) bl[12]).intValue();
                                bl[15] = new Integer(0);
                                bl[6] = new Integer(((Integer) bl[0]).intValue() - ((Integer) bl[1]).intValue());
                                bl[22] = new Integer(0);
                                bl[23] = new Integer(0);
                                bl[24] = new Integer(0);
                                // Cumulative fields run from entry 0 to round ii; tallies come
                                // only from rounds with a non-negative score.
                                for (int k = 0; k <= ii; k++) {
                                    Object[] bl2 = (Object[]) pl.imps.elementAt(k);
                                    bl[3] = new Integer(((Integer) bl[3]).intValue() + ((Integer) bl2[0]).intValue());
                                    bl[4] = new Integer(((Integer) bl[4]).intValue() + ((Integer) bl2[1]).intValue());
                                    if (((Integer) bl2[2]).intValue() >= 0) {
                                        bl[15] = new Integer(((Integer) bl[15]).intValue() + ((Integer) bl2[11]).intValue());
                                        bl[22] = new Integer(((Integer) bl[22]).intValue() + ((Integer) bl2[12]).intValue());
                                        bl[23] = new Integer(((Integer) bl[23]).intValue() + ((Integer) bl2[8]).intValue());
                                        bl[24] = new Integer(((Integer) bl[24]).intValue() + ((Integer) bl2[9]).intValue());
                                        // bl[25] takes the value of the earliest round in which it
                                        // was set.
                                        if (((Integer) bl[25]).intValue() == 0) bl[25] = new Integer(((Integer) bl2[25]).intValue());
                                    }

                                }
                                maxk = Math.max(maxk, ((Integer) bl[15]).intValue());
                                bl[7] = new Integer(((Integer) bl[3]).intValue() - ((Integer) bl[4]).intValue());
                            }
                        }
                    }
                }
            }

            // Cleared at the top of each pass; only the exclusion step below can set it again and
            // cause another pass.
            scoreneu = false;

            // Wertungen resetten
            for (int i = 0; i < teamnamen.size(); i++) {
                Vector h;
                h = (Vector) teamnamen.elementAt(i);
                for (int j = 0; j < h.size(); j++) {
                    TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
                    if (tl.teamnummer > 0 || j == 0) {
                        Object[] obj = (Object[]) tl.imps.elementAt(aktDurchgang);
                        if (obj.length < 27) {
                            obj = new Object[27];
                            obj[26] = new Integer(aktklasse);
                        }
                        // Only entries belonging to this class are reset; a round played in
                        // another class keeps its values. Counters 13 and 16 of all earlier rounds
                        // are cleared as well.
                        if (((Integer) (obj[26])).intValue() == aktklasse) {
                            for (int k = 0; k < 26; k++) obj[k] = new Integer(0);
                            obj[2] = new Integer(-1);
                            tl.imps.set(aktDurchgang, obj);

                            for (int k = 0; k < aktDurchgang; k++) {
                                Object[] obj1 = (Object[]) tl.imps.elementAt(k);
                                obj1[13] = new Integer(0);
                                obj1[16] = new Integer(0);
                            }
                        }
                    }
                }
            }

            for (int i = 0; i < durchgang.kaempfe.size(); i++) {
                KampfNeu5 an = (KampfNeu5) durchgang.kaempfe.elementAt(i);
                // Both teams of a sandkasten 1 or 2 fight are recorded; they later get sandkpkt
                // added to their totals. Guest 0 is recorded too.
                if ((an.sandkasten == 1 || an.sandkasten == 2) && an.home > 0 && an.gast >= 0) {
                    sandteam.add(new Integer(an.home));
                    sandteam.add(new Integer(an.gast));
                }
                if (an.home > 0 && an.flag != -1 && (an.flag & 6) == 6) {
                    if (gkon(an.home) >= teamnamen.size()) return (an.home * 100 + i) * -1;
                    Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
                    if (pkon(an.home) >= h.size()) return (an.home * 100 + i) * -1;
                    TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
                    if (pl.teamnummer > 0) {
                        Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
                        if (((Integer) plat[2]).intValue() != 0 && killausserwertung) {
                        }
                        else {
                            TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                            Object[] plat2 = (Object[]) pl2.platz.elementAt(aktDurchgang);
                            if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung || ((an.flag & 126) == 126)) {
                                Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                                // sandkasten 1, 2 and 4 give half points and half bonus. Example:
                                // 175 becomes 87 by integer division, weighting 100 keeps 87 and
                                // bonus 2 adds 10, giving 97. No imps or tallies are recorded.
                                if (an.sandkasten == 2 || an.sandkasten == 1 || an.sandkasten == 4) {
                                    if (an.sphome >= 0) {
                                        if (((Integer) bl[2]).intValue() >= 0)
                                            bl[2] = new Integer(((Integer) bl[2]).intValue() + an.sphome / 2);
                                        else
                                            bl[2] = new Integer(an.sphome / 2);
                                        bl[2] = new Integer(((Integer) bl[2]).intValue() * klasse.kampfgewichtung / 100);
                                        bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 5);
                                    }
                                    else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                }
                                else if (an.sandkasten == 3) {
                                    if (an.sphome >= 0) {
                                        if (((Integer) bl[2]).intValue() >= 0)
                                            bl[2] = new Integer(((Integer) bl[2]).intValue() + an.sphome);
                                        else
                                            bl[2] = new Integer(an.sphome);
                                        bl[2] = new Integer(((Integer) bl[2]).intValue() * klasse.kampfgewichtung / 100);
                                        bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 10);
                                    }
                                    else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                    // Pairs with fights in sand, not sand2. The earlier fight must
                                    // have the guest result bits (mask 24) set and bit 64 clear.
                                    for (int iii = 0; iii < sand.size(); iii++) {
                                        KampfNeu5 erg2 = (KampfNeu5) sand.elementAt(iii);
                                        System.out.println("Teste " + erg2.home + " - " + erg2.gast);

                                        if (erg2.gast == an.home && (erg2.flag & 24) == 24 && (erg2.flag & 64) != 64) {
                                            bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                            if (an.impshome1 >= 0 && (an.flag & 128) != 128) {
                                                summeimpsh = an.impshome1 + an.impshome1s + erg2.impsgast2 + erg2.impsgast2s;
                                                summeimpsg = an.impsgast1 + an.impsgast1s + erg2.impshome2 + erg2.impshome2s;
                                                if (summeimpsh > summeimpsg) bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                if (summeimpsh == summeimpsg) bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                if (summeimpsh < summeimpsg) bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                bl[25] = new Integer(0);
                                            }
                                        }
                                    }
                                }
                                else {
                                    // Any sandkasten other than 1 to 4 is scored in full, with
                                    // imps and a result tally.
                                    if (an.impshome1 >= 0) {
                                        bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impshome1 + an.impshome1s);
                                    }
                                    if (an.impsgast1 >= 0) {
                                        bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impsgast1 + an.impsgast1s);
                                    }
                                    if ((an.flag & 256) == 0) {
                                        if (an.sphome >= 0) {
                                            if (((Integer) bl[2]).intValue() >= 0)
                                                bl[2] = new Integer(((Integer) bl[2]).intValue() + an.sphome);
                                            else
                                                bl[2] = new Integer(an.sphome);
                                            bl[2] = new Integer(((Integer) bl[2]).intValue() * klasse.kampfgewichtung / 100);
                                            bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 10);
                                        }
                                        else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                        bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                        if (an.impshome1 >= 0 && (an.flag & 128) != 128) {
                                            if (an.sphome >= 160)
                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                            else if (an.sphome <= 140)
                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                            else
                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                            bl[25] = new Integer(0);
                                        }
                                        else bl[25] = new Integer(1);
                                    }
                                }
                            }
                        }
                    }
                }
                if (an.gast > 0 && an.flag != -1 && (an.flag & 24) == 24) {
                    if (gkon(an.gast) >= teamnamen.size()) return (an.gast * 100 + i) * -1;
                    Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
                    if (pkon(an.gast) >= h.size()) return (an.gast * 100 + i) * -1;
                    TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));
                    if (pl.teamnummer > 0) {
                        Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
                        if (((Integer) plat[2]).intValue() == 0 || killausserwertung) {
                            TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
                            Object[] plat2 = (Object[]) pl2.platz.elementAt(aktDurchgang);
                            if (((Integer) plat2[2]).intValue() == 0 || killausserwertung || ((an.flag & 126) == 126)) {
                                Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                                // For the guest only 1 and 2 are halved; any value other than 3 is
                                // scored in full below.
                                if (an.sandkasten == 2 || an.sandkasten == 1) {
                                    if (an.spgast >= 0) {
                                        if (((Integer) bl[2]).intValue() >= 0)
                                            bl[2] = new Integer(((Integer) bl[2]).intValue() + an.spgast / 2);
                                        else
                                            bl[2] = new Integer(an.spgast / 2);
                                        bl[2] = new Integer(((Integer) bl[2]).intValue() * klasse.kampfgewichtung / 100);
                                        bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 5);
                                    }
                                    else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                }
                                else if (an.sandkasten != 3) {
                                    // Imps are compared as sums with their s fields here, unlike
                                    // the home side.
                                    if (an.impsgast2 + an.impsgast2s > 0)
                                        bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impsgast2 + an.impsgast2s);
                                    if (an.impshome2 + an.impshome2s > 0)
                                        bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impshome2 + an.impshome2s);
                                    if ((an.flag & 256) == 0) {
                                        if (an.spgast >= 0) {
                                            if (((Integer) bl[2]).intValue() >= 0)
                                                bl[2] = new Integer(((Integer) bl[2]).intValue() + an.spgast);
                                            else
                                                bl[2] = new Integer(an.spgast);
                                            bl[2] = new Integer(((Integer) bl[2]).intValue() * klasse.kampfgewichtung / 100);
                                            bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 10);
                                        }
                                        else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                        bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                        if (an.impsgast2 >= 0 && (an.flag & 128) != 128) {
                                            if (an.spgast >= 160)
                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                            else if (an.spgast <= 140)
                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                            else
                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                            bl[25] = new Integer(0);
                                        }
                                        else bl[25] = new Integer(1);
                                    }
                                }
                            }
                        }
                    }
                }

                // Sonderwertung: beide Teams dieses Kampfes erhalten 6000 Punkte
                if (parent.turnier.name.indexOf("Champions` Cup") >= 0 && aktklasse == 1 && aktDurchgang == 2
                        && i == 3) {
                    Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
                    if (pkon(an.home) >= h.size()) return (an.home * 100 + i) * -1;
                    TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
                    if (pl.teamnummer > 0) {
                        Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
                        if (((Integer) plat[2]).intValue() == 0 || killausserwertung) {
                            TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                            Object[] plat2 = (Object[]) pl2.platz.elementAt(aktDurchgang);
                            if (((Integer) plat2[2]).intValue() == 0 || killausserwertung || ((an.flag & 126) == 126)) {
                                Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                                bl[2] = new Integer(6000);
                                Object[] bl2 = (Object[]) pl2.imps.elementAt(aktDurchgang);
                                bl2[2] = new Integer(6000);
                            }
                        }
                    }
                }
            }
            for (int i = 0; i < teamnamen.size(); i++) {
                Vector h;
                h = (Vector) teamnamen.elementAt(i);
                for (int j = 0; j < h.size(); j++) {
                    TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
                    if (pl.teamnummer > 0) {
                        Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                        bl[18] = new Integer(((Integer) bl[2]).intValue());
                    }
                }
            }
            // Totals for the current round run over all rounds 0 to aktDurchgang; bl[5] and bl[19]
            // both sum the per-round scores from field 18.
            maxk = 0;
            for (int i = 0; i < teamnamen.size(); i++) {
                Vector h;
                h = (Vector) teamnamen.elementAt(i);
                for (int j = 0; j < h.size(); j++) {
                    TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
                    Object[] plat2 = (Object[]) pl.platz.elementAt(aktDurchgang);
                    if (((Integer) plat2[2]).intValue() != 0 && killausserwertung) {
                    }
                    else {
                        Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);

                        bl[3] = new Integer(0);
                        bl[4] = new Integer(0);
                        bl[5] = new Integer(0);
                        bl[19] = new Integer(0);
                        summeimpsh = ((Integer) bl[8]).intValue();
                        summeimpsg = ((Integer) bl[9]).intValue();
                        summeimpsh = ((Integer) bl[12]).intValue();
                        bl[15] = new Integer(0);
                        bl[17] = new Integer(0);
                        bl[6] = new Integer(((Integer) bl[0]).intValue() - ((Integer) bl[1]).intValue());
                        bl[22] = new Integer(0);
                        bl[23] = new Integer(0);
                        bl[24] = new Integer(0);
                        for (int k = 0; k <= aktDurchgang; k++) {
                            Object[] bl2 = (Object[]) pl.imps.elementAt(k);
                            bl[3] = new Integer(((Integer) bl[3]).intValue() + ((Integer) bl2[0]).intValue());
                            bl[4] = new Integer(((Integer) bl[4]).intValue() + ((Integer) bl2[1]).intValue());
                            if (((Integer) bl2[2]).intValue() >= 0) {
                                bl[5] = new Integer(((Integer) bl[5]).intValue() + ((Integer) bl2[18]).intValue());
                                bl[15] = new Integer(((Integer) bl[15]).intValue() + ((Integer) bl2[11]).intValue());
                                bl[22] = new Integer(((Integer) bl[22]).intValue() + ((Integer) bl2[12]).intValue());
                                bl[23] = new Integer(((Integer) bl[23]).intValue() + ((Integer) bl2[8]).intValue());
                                bl[24] = new Integer(((Integer) bl[24]).intValue() + ((Integer) bl2[9]).intValue());
                                bl[25] = new Integer(((Integer) bl[25]).intValue() + ((Integer) bl2[25]).intValue());
                                bl[19] = new Integer(((Integer) bl[19]).intValue() + ((Integer) bl2[18]).intValue());
                            }
                            // Every round's counter 17 is zeroed here before the artificial-points
                            // loop below adds to it. Moving that loop above this one would wipe
                            // its counts.
                            bl2[17] = new Integer(0);
                        }
                        // Teams of sandkasten 1 or 2 fights get the extra sandkpkt.
                        if (sandteam.contains(new Integer(pl.teamnummer)))
                            bl[5] = new Integer(((Integer) bl[5]).intValue() + sandkpkt);

                        maxk = Math.max(maxk, ((Integer) bl[15]).intValue());
                        bl[7] = new Integer(((Integer) bl[3]).intValue() - ((Integer) bl[4]).intValue());
                    }
                }
            }


            for (int ii = 1; ii <= aktDurchgang; ii++) {
                TeamDurchgangNeu td = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(ii);
                for (int i = 0; i < td.kaempfe.size(); i++) {
                    KampfNeu2 an = (KampfNeu2) td.kaempfe.elementAt(i);
                    if (an.home > 0 && an.flag != -1 && (an.flag & 256) == 256) {
                        if (gkon(an.home) >= teamnamen.size()) return (an.home * 100 + i) * -1;
                        Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
                        if (pkon(an.home) >= h.size()) return (an.home * 100 + i) * -1;
                        TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
                        Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
                        if (((Integer) plat[2]).intValue() == 0 && pl.teamnummer > 0) {
                            Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                            Object[] bl2 = (Object[]) pl.imps.elementAt(ii);
                            // Bit 256 marks a fight scored by rule, not by its boards. Exactly 120
                            // gives 120 artificial points. Any other positive value counts a
                            // no-show against the opponent and awards computed points. Zero or
                            // less gives no points but still counts the fight.
                            if (an.sphome == 120) {
                                bl2[16] = new Integer(((Integer) bl2[16]).intValue() + 120);
                                if (((Integer) bl2[18]).intValue() < 0) bl2[18] = new Integer(0);
                                bl2[17] = new Integer(((Integer) bl2[17]).intValue() + 1);
                            }
                            else if (an.sphome > 0) {
                                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                                Object[] plat2 = (Object[]) pl2.platz.elementAt(aktDurchgang);
                                Object[] impob = (Object[]) pl2.imps.elementAt(ii);
                                // The no-show is counted on the opponent in round ii; later rounds
                                // sum field 13 into bl[14].
                                impob[13] = new Integer(((Integer) impob[13]).intValue() + 1);
                                System.out.println("Teamnummer: " + pl2.teamnummer + "nicht angetreten ");
                                // For modus 5 or 0 the award depends on averages once more than
                                // two fights exist. help2sp is the team's own average with a floor
                                // of 180. helpsp is 300 minus the opponent's average, capped at
                                // 250. The larger of the two is awarded, and only when the
                                // opponent is not excluded. Example: own 600 over 3 gives 200;
                                // opponent 450 over 3 gives 150; 200 is awarded.
                                if (durchgang.modus == 5 || durchgang.modus == 0) {
                                    int helpsp = 180, help2sp = 180;
                                    int anzk = ((Integer) bl[15]).intValue();
                                    int erzsp = ((Integer) bl[5]).intValue();
                                    if (anzk > 2) {
                                        help2sp = (int) Math.round((float) erzsp / anzk);
                                        help2sp = Math.max(180, help2sp);
                                    }
                                    if (((Integer) plat2[2]).intValue() == 0) {
                                        Object[] bl2h = (Object[]) pl2.imps.elementAt(aktDurchgang);
                                        anzk = ((Integer) bl2h[15]).intValue();
                                        erzsp = ((Integer) bl2h[5]).intValue();
                                        // With two fights or fewer the opponent side stays at 180,
                                        // so the award is at least 180.
                                        if (anzk > 2) {
                                            helpsp = Math.min(250, (int) Math.round(300 - (float) erzsp / anzk));
                                        }
                                        helpsp = Math.max(help2sp, helpsp);
                                        bl2[16] = new Integer(((Integer) bl2[16]).intValue() + helpsp);
                                        bl2[17] = new Integer(((Integer) bl2[17]).intValue() + 1);
                                        if (((Integer) bl2[18]).intValue() < 0) bl2[18] = new Integer(0);
                                    }
                                }
                                else {
                                    System.out.println("Teamnummer: " + pl.teamnummer + " künstliche Pkt: 18::" + bl2[17]);
                                    bl2[16] = new Integer(((Integer) bl2[16]).intValue() + 180);
                                    if (((Integer) bl2[18]).intValue() < 0) bl2[18] = new Integer(0);
                                    bl2[17] = new Integer(((Integer) bl2[17]).intValue() + 1);
                                }
                            }
                            else {
                                if (((Integer) bl2[18]).intValue() < 0) bl2[18] = new Integer(0);
                                bl2[17] = new Integer(((Integer) bl2[17]).intValue() + 1);
                            }
                        }
                    }
                    if (an.gast > 0 && an.flag != -1 && (an.flag & 256) == 256) {
                        if (gkon(an.gast) >= teamnamen.size()) return (an.gast * 100 + i) * -1;
                        Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
                        if (pkon(an.gast) >= h.size()) return (an.gast * 100 + i) * -1;
                        TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));
                        if (pl.teamnummer > 0) {
                            Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                            Object[] bl2 = (Object[]) pl.imps.elementAt(ii);

                            if (an.spgast == 120) {
                                bl2[16] = new Integer(((Integer) bl2[16]).intValue() + 120);
                                if (((Integer) bl2[18]).intValue() < 0) bl2[18] = new Integer(0);
                                bl2[17] = new Integer(((Integer) bl2[17]).intValue() + 1);
                            }
                            else if (an.spgast > 0) {
                                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
                                Object[] plat2 = (Object[]) pl2.platz.elementAt(aktDurchgang);
                                Object[] impob = (Object[]) pl2.imps.elementAt(aktDurchgang);
                                // Here the no-show is counted on the opponent's current-round
                                // entry, not on round ii.
                                impob[13] = new Integer(((Integer) impob[13]).intValue() + 1);
                                System.out.println("Teamnummer: " + pl2.teamnummer + "nicht angetreten" + (((Integer) impob[14]).intValue() + ((Integer) impob[13]).intValue()) + "-mal");
                                if (durchgang.modus == 5 || durchgang.modus == 0) {
                                    int helpsp = 180, help2sp = 180;
                                    int anzk = ((Integer) bl[15]).intValue();
                                    int erzsp = ((Integer) bl[5]).intValue();
                                    // The guest side assigns differently from the home side. The
                                    // own average lands in helpsp only with more than two fights,
                                    // and the comparison with the opponent value happens only
                                    // inside the second count test. With two fights or fewer on
                                    // both sides, 180 is awarded.
                                    if (anzk > 2) {
                                        help2sp = (int) Math.round((float) erzsp / anzk);
                                        helpsp = Math.max(180, help2sp);
                                    }
                                    // No points are awarded when the home opponent is excluded;
                                    // unlike the home branch, the fight is then not counted
                                    // either.
                                    if (((Integer) plat2[2]).intValue() == 0) {
                                        Object[] bl2h = (Object[]) pl2.imps.elementAt(aktDurchgang);
                                        anzk = ((Integer) bl2h[15]).intValue();
                                        erzsp = ((Integer) bl2h[5]).intValue();
                                        if (anzk > 2) {
                                            help2sp = Math.min(250, (int) Math.round(300 - (float) erzsp / anzk));
                                            helpsp = Math.max(help2sp, helpsp);
                                        }
                                        bl2[16] = new Integer(((Integer) bl2[16]).intValue() + helpsp);
                                        if (((Integer) bl2[18]).intValue() < 0) bl2[18] = new Integer(0);
                                        bl2[17] = new Integer(((Integer) bl2[17]).intValue() + 1);
                                    }
                                }
                                else {
                                    bl2[16] = new Integer(((Integer) bl2[16]).intValue() + 180);
                                    if (((Integer) bl2[18]).intValue() < 0) bl2[18] = new Integer(0);
                                    bl2[17] = new Integer(((Integer) bl2[17]).intValue() + 1);
                                }
                            }
                            else {
                                if (((Integer) bl2[18]).intValue() < 0) bl2[18] = new Integer(0);
                                bl2[17] = new Integer(((Integer) bl2[17]).intValue() + 1);
                            }
                        }
                    }
                }
            }
            // Gemeinsame Wertung
            for (int i = 0; i < teamnamen.size(); i++) {
                Vector h;
                h = (Vector) teamnamen.elementAt(i);
                for (int j = 0; j < h.size(); j++) {
                    TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
                    Object[] plat2 = (Object[]) pl.platz.elementAt(aktDurchgang);
                    Object[] plat0 = (Object[]) pl.platz.elementAt(0);
                    Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                    Object[] bl0 = (Object[]) pl.imps.elementAt(0);

                    bl[3] = new Integer(0);
                    bl[4] = new Integer(0);
                    bl[5] = new Integer(0);

                    // Entry 0 of the place list carries a round number in field 6 and a value in
                    // field 7. If that round is the next one, the value joins this round's score;
                    // if it is this round or earlier, it seeds the total in bl[5].
                    if (((Integer) plat0[6]).intValue() == aktDurchgang + 1) {
                        if (((Integer) bl[18]).intValue() >= 0)
                            bl[18] = new Integer(((Integer) bl[18]).intValue() + ((Integer) plat0[7]).intValue());
                        else
                            bl[18] = (Integer) plat0[7];
                    }
                    else if (((Integer) plat0[6]).intValue() <= aktDurchgang) {
                        // IMPS aus Absetzer einfügen
                        bl[5] = (Integer) plat0[7];
                    }
                    summeimpsh = ((Integer) bl[8]).intValue();
                    summeimpsg = ((Integer) bl[9]).intValue();
                    summeimpsh = ((Integer) bl[12]).intValue();
                    bl[15] = new Integer(0);
                    bl[22] = new Integer(0);
                    bl[23] = new Integer(0);
                    bl[24] = new Integer(0);
                    bl[6] = new Integer(((Integer) bl[0]).intValue() - ((Integer) bl[1]).intValue());
                    for (int k = 0; k <= aktDurchgang; k++) {
                        Object[] bl2 = (Object[]) pl.imps.elementAt(k);
                        // Only rounds with a non-negative score count; negative values are the -1
                        // and -2 markers for unplayed or withdrawn rounds. The round score is
                        // rebuilt as score plus artificial points.
                        if (((Integer) bl2[18]).intValue() >= 0) {
                            bl2[2] = new Integer(((Integer) bl2[18]).intValue() + ((Integer) bl2[16]).intValue());
                            bl[3] = new Integer(((Integer) bl[3]).intValue() + ((Integer) bl2[0]).intValue());
                            bl[4] = new Integer(((Integer) bl[4]).intValue() + ((Integer) bl2[1]).intValue());
                            bl[15] = new Integer(((Integer) bl[15]).intValue() + ((Integer) bl2[11]).intValue());
                            bl[22] = new Integer(((Integer) bl[22]).intValue() + ((Integer) bl2[12]).intValue());
                            bl[23] = new Integer(((Integer) bl[23]).intValue() + ((Integer) bl2[8]).intValue());
                            bl[24] = new Integer(((Integer) bl[24]).intValue() + ((Integer) bl2[9]).intValue());
                            bl[25] = new Integer(((Integer) bl[25]).intValue() + ((Integer) bl2[25]).intValue());
                            bl[5] = new Integer(((Integer) bl[5]).intValue() + ((Integer) bl2[18]).intValue());
                            bl[5] = new Integer(((Integer) bl[5]).intValue() + ((Integer) bl2[16]).intValue());
                            // Artificial fights (counter 17) are added to the real fight count, so
                            // maxk includes them.
                            bl[15] = new Integer(((Integer) bl[15]).intValue() + ((Integer) bl2[17]).intValue());
                        }
                    }
                    // Copied before the place-list and carry-over corrections below, so bl[19]
                    // holds the total without them while bl[5] gets them.
                    bl[19] = new Integer(((Integer) bl[5]).intValue());
                    // bl[18] speichert ewige Wertung
                    for (int k = 0; k <= aktDurchgang; k++) {
                        Object[] bl2 = (Object[]) pl.imps.elementAt(k);
                        // bl[20] is the per-round score floored at 0, so the markers never show as
                        // negative.
                        if (((Integer) bl2[2]).intValue() >= 0)
                            bl2[20] = new Integer(((Integer) bl2[2]).intValue());
                        else
                            bl2[20] = new Integer(0);
                    }
                    // Must follow the loop above, which rewrites bl[20] for the current round too;
                    // placed earlier, the bonus would be overwritten.
                    if (sandteam.contains(new Integer(pl.teamnummer))) {
                        bl[19] = new Integer(((Integer) bl[19]).intValue() + sandkpkt);
                        bl[20] = new Integer(((Integer) bl[20]).intValue() + sandkpkt);
                    }
                    maxk = Math.max(maxk, ((Integer) bl[15]).intValue());
                    bl[7] = new Integer(((Integer) bl[3]).intValue() - ((Integer) bl[4]).intValue());
                    // Each played round's place-list field 8 is subtracted in tenths, rounded by
                    // Math.round. Example: 25 becomes 2.5, which rounds to 3, so 3 is subtracted;
                    // -25 rounds to -2.
                    for (int k = 1; k <= aktDurchgang; k++) {
                        Object[] bl2 = (Object[]) pl.platz.elementAt(k);
                        bl[5] = new Integer(((Integer) bl[5]).intValue() - Math.round(((Integer) bl2[8]).intValue() / 10.0f));
                    }
                    // Only for classes other than 0 when the tournament's lowest class is 0: entry
                    // 0's imps field 6 is taken off in tenths as well.
                    if (aktklasse != 0 && parent.turnier.minKlasse == 0) {
                        bl[5] = new Integer(((Integer) bl[5]).intValue() - Math.round(((Integer) (((Object[]) pl.imps.elementAt(0))[6])).intValue() / 10.0f));
                    }
                    Object[] bl2 = (Object[]) pl.imps.elementAt(0);
                    // Entry 0's imps field 7 is always added back in tenths, whatever the class.
                    bl[5] = new Integer(((Integer) bl[5]).intValue() + Math.round(((Integer) bl2[7]).intValue() / 10.0f));
                }
            }


            // Anzahl nicht angetretener Kämpfe aufsummieren
            for (int i = 0; i < teamnamen.size(); i++) {
                Vector h;
                h = (Vector) teamnamen.elementAt(i);
                for (int j = 0; j < h.size(); j++) {
                    TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
                    Object[] plat2 = (Object[]) pl.platz.elementAt(aktDurchgang);
                    Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                    bl[14] = new Integer(0);
                    for (int k = 1; k <= aktDurchgang; k++) {
                        Object[] bl2 = (Object[]) pl.imps.elementAt(k);
                        bl[14] = new Integer(((Integer) bl[14]).intValue() + ((Integer) bl2[13]).intValue());
                    }
                }
            }

            // Werte für die Sortierung hochskalieren; Teams mit mehr als einem
            // Nichtantreten werden abgesetzt
            for (int i = 0; i < teamnamen.size(); i++) {
                Vector h;
                h = (Vector) teamnamen.elementAt(i);
                for (int j = 0; j < h.size(); j++) {
                    TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
                    if (pl.teamnummer > 0) {
                        Object[] bl2 = (Object[]) pl.platz.elementAt(aktDurchgang);
                        Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                        // Points, round score and total are multiplied by 10000 before sorting and
                        // divided back afterwards. Any value above 214748 in magnitude overflows
                        // int at this step.
                        bl[5] = new Integer(((Integer) bl[5]).intValue() * 10000);
                        bl[2] = new Integer(((Integer) bl[2]).intValue() * 10000);
                        bl[19] = new Integer(((Integer) bl[19]).intValue() * 10000);
                        // More than one no-show, with no place fixed yet (0) or one fixed at this
                        // round or later, drops the team to aktDurchgang-1. With modus 5 or 0 this
                        // forces another pass of the outer loop. A count above 1 with a smaller
                        // earlier value leaves the place unchanged, because neither branch
                        // matches.
                        if (((Integer) bl[14]).intValue() > 1 && (((Integer) bl2[2]).intValue() == 0 || ((Integer) bl2[2]).intValue() >= aktDurchgang)) {
                            bl2[2] = new Integer(aktDurchgang - 1);

                            // Only these modes set scoreneu again, so only they rerun the whole
                            // calculation with the team now excluded.
                            if (durchgang.modus == 5 || durchgang.modus == 0)
                                scoreneu = true;
                            // Modus 1 records the round of exclusion in entry 0 of the place list
                            // instead of rescoring.
                            if (durchgang.modus == 1) {
                                Object[] bl2h = (Object[]) pl.platz.elementAt(0);
                                bl2h[5] = new Integer(aktDurchgang);
                            }
                        }
                        else if (((Integer) bl[14]).intValue() < 2) {
                            bl2[2] = new Integer(0);
                        }
                    }
                }
            }
        }
        for (int gruppe = 0; gruppe < teamnamen.size(); gruppe++) {
            for (int i = 1; i < ((Vector) teamnamen.elementAt(gruppe)).size(); i++) {
                TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(i);
                Object[] obj1 = (Object[]) tl.platz.elementAt(0);
                Object[] obj2 = (Object[]) tl.platz.elementAt(aktDurchgang);
                if (obj2.length < 6) {
                    Object[] obj3 = new Object[6];
                    for (int k = 0; k < 5; k++) obj2[k] = new Integer(0);
                    for (int k = 0; k < obj2.length; k++)
                        obj3[k] = obj2[k];
                    tl.platz.setElementAt(obj3, aktDurchgang);
                    obj2 = (Object[]) tl.platz.elementAt(aktDurchgang);
                }
                if (obj2[5] == null) obj2[5] = new Integer(0);
                // Entry 0's field 5, when it holds a round between 1 and the current one, fixes
                // the current place status to the current round. Entry 0 of each group is skipped.
                if (((Integer) obj1[5]).intValue() > 0 && ((Integer) obj1[5]).intValue() <= aktDurchgang) {
                    obj2[2] = new Integer(aktDurchgang);
                }
            }
        }
        // smod changes only for modus 2; otherwise the field keeps whatever value it already had.
        if (durchgang.modus == 2) smod = 1;
        // Sorting and tie handling run for modus 2, 5 and any modus with bits 2 and 4 clear, so 3
        // and 4 skip it; modus 3 only picks winners at the end.
        if ((durchgang.modus & 6) == 0 || durchgang.modus == 5 || durchgang.modus == 2) {
            sortiereteams(smod);
            // Die Teams mit Punktgleichheit werden entsprechend ihren Impdifferenzen
            // plaziert. Die Teams sollten vollständig nach Punkten sortiert vorliegen.

            // Wertung für 1. Platz

            int ii = 0;
            int gruppe = 0, next = 0;
            // Each group's element 0 heads a chain. next[aktDurchgang][0] holds the team number of
            // the following team and 0 ends the chain. The head itself is never processed, only
            // the teams it leads to.
            do {
                TeamListeNeu tl = (TeamListeNeu) (((Vector) teamnamen.elementAt(gruppe)).elementAt(0));
                Object[] pkt = (Object[]) tl.next.elementAt(aktDurchgang);
                Object[] impkt = (Object[]) tl.imps.elementAt(aktDurchgang);
                Object[] platt = (Object[]) tl.platz.elementAt(aktDurchgang);

                next = ((Integer) pkt[0]).intValue();
                if (next > 0) {
                    do {
                        ii = ((Integer) pkt[0]).intValue();
                        tl = (TeamListeNeu) (((Vector) teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii)));
                        pkt = (Object[]) tl.next.elementAt(aktDurchgang);
                        platt = (Object[]) tl.platz.elementAt(aktDurchgang);
                        impkt = (Object[]) tl.imps.elementAt(aktDurchgang);
                        int pl;
                        pl = ((Integer) platt[0]).intValue();
                        // Ties are handled only when the stored place is not a multiple of 10, and
                        // only for teams whose (scaled) round score is not a negative marker.
                        if (pl % 10 != 0 && ((Integer) impkt[2]).intValue() >= 0) {
                            if ((durchgang.modus & 1) == 0)
                                getgleich(tl, pl, 0, 1);
                            else
                                getgleich(tl, pl, 0, 3);
                        }
                        ii = ((Integer) pkt[0]).intValue();
                    }
                    while (ii > 0);
                }
                gruppe++;
            }
            while (gruppe < teamnamen.size());
            ii = 0;
            gruppe = 0;
            next = 0;
            // Second chain, through next field 1 and place field 1, with the tie mode chosen by
            // modus, round and "Ko" round info.
            do {
                TeamListeNeu tl = (TeamListeNeu) (((Vector) teamnamen.elementAt(gruppe)).elementAt(0));
                Object[] pkt = (Object[]) tl.next.elementAt(aktDurchgang);
                Object[] platt = (Object[]) tl.platz.elementAt(aktDurchgang);

                next = ((Integer) pkt[1]).intValue();
                if (next > 0) {
                    do {
                        ii = ((Integer) pkt[1]).intValue();
                        tl = (TeamListeNeu) (((Vector) teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii)));
                        pkt = (Object[]) tl.next.elementAt(aktDurchgang);
                        platt = (Object[]) tl.platz.elementAt(aktDurchgang);
                        int pl;
                        pl = ((Integer) platt[1]).intValue();
                        System.out.println(tl.teamnummer + " Test Platzierung für Finalerunde Platz Alt: " + ((Integer) platt[1]).intValue() + " Next " +
                                ((Integer) pkt[1]).intValue());
                        if (pl % 10 != 0) {
                            // Java binds && tighter than ||, so this reads as an odd modus AND
                            // (not the last round and not "Ko", OR an even modus). The second
                            // alternative can never hold once the first test has passed, so mode 3
                            // applies only to an odd modus before the last round outside a "Ko"
                            // round.
                            if ((durchgang.modus & 1) != 0 && (aktDurchgang != klasse.durchgaenge && !durchgang.rundeninfo.equals("Ko") || (durchgang.modus & 1) != 1))
                                getgleich(tl, pl, 1, 3);
                            else if ((durchgang.modus & 1) != 0 && !durchgang.rundeninfo.equals("Ko"))
                                getgleich(tl, pl, 1, 2);
                            else {
                                // Even modus, or a "Ko" round, ends up here; mode 4 applies only
                                // to the two tournament numbers tested, every other tournament
                                // uses mode 1.
                                if (parent.turnier.turniernr1 == 88 || parent.turnier.turniernr1 == 133)
                                    getgleich(tl, pl, 1, 4);
                                else
                                    getgleich(tl, pl, 1, 1);
                                System.out.println(tl.teamnummer + " Sezte Platzierung für Finalerunde Platz Neu: " + ((Integer) platt[1]).intValue() + " Next: " +
                                        ((Integer) pkt[1]).intValue());
                            }
                        }
                        ii = ((Integer) pkt[1]).intValue();
                    }
                    while (ii > 0);
                }
                gruppe++;
            }
            while (gruppe < teamnamen.size());
            // Re-sorted after the tie passes and before the chain is walked again for the later
            // places.
            sortiereteams(smod);
            ii = 0;
            gruppe = 0;
            next = 0;

            // Wertung für spätere Platzierungen
            do {
                // tlalt starts at the group head and always holds the team visited just before.
                // sortiere2 returns the team number from which the walk continues.
                TeamListeNeu tl = (TeamListeNeu) (((Vector) (teamnamen.elementAt(gruppe))).elementAt(0));
                TeamListeNeu tlalt = (TeamListeNeu) (((Vector) (teamnamen.elementAt(gruppe))).elementAt(0));
                Object[] pkt = (Object[]) tl.next.elementAt(aktDurchgang);
                Object[] platt = (Object[]) tl.platz.elementAt(aktDurchgang);
                next = ((Integer) pkt[1]).intValue();
                if (next > 0) {
                    do {
                        // schlechtere Plätze
                        ii = ((Integer) pkt[1]).intValue();
                        tl = (TeamListeNeu) (((Vector) teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii)));
                        pkt = (Object[]) tl.next.elementAt(aktDurchgang);
                        platt = (Object[]) tl.platz.elementAt(aktDurchgang);
                        int pl;
                        pl = ((Integer) platt[1]).intValue();
                        if (pl % 10 != 0) {
                            // When the place is not a multiple of 10, the walk jumps to the team
                            // sortiere2 returns rather than the one just read.
                            ii = sortiere2(tlalt, pl);
                            tl = (TeamListeNeu) (((Vector) teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii)));
                            pkt = (Object[]) tl.next.elementAt(aktDurchgang);
                        }
                        tlalt = tl;
                        ii = ((Integer) pkt[1]).intValue();
                    }
                    while (ii > 0);
                }
                gruppe++;
            }
            while (gruppe < teamnamen.size());
            sortiereteams(smod);

            // Zahlen wieder auf richtige Größe bringen
            for (int i = 0; i < teamnamen.size(); i++) {
                Vector h;
                h = (Vector) teamnamen.elementAt(i);
                for (int j = 0; j < h.size(); j++) {
                    TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
                    if (pl.teamnummer > 0) {
                        Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);

                        bl[5] = new Integer(((Integer) bl[5]).intValue() / 10000);
                        bl[2] = new Integer(((Integer) bl[2]).intValue() / 10000);
                        bl[19] = new Integer(((Integer) bl[19]).intValue() / 10000);
                    }

                }
            }

            // Modus 2 picks winners with 1 after sorting; modus 3 below uses 0 without any
            // sorting.
            if (durchgang.modus == 2)
                getsieger(1);
        }
        if (durchgang.modus == 3)
            getsieger(0);


        // 0 means success. Every early return is negative: team number times 100 plus fight index,
        // with +1 added for earlier rounds. Example: team 7 in fight 2 of an earlier round gives
        // -703; in the current round, -702.
        return 0;
    }
}
