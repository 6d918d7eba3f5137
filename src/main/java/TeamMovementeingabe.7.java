import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 * Internal frame that turns movement table occupancies and earlier rounds into KampfNeu9 fights
 * for one round of one class. Some fields are written by one variant and read by another, so they
 * keep their values between calls.
 */
class TeamMovementeingabe extends JInternalFrame {
    TeamDurchgangNeu6 durchgang;
    TeamTurnierFenster parent;
    TeamMovegrunddatenNeu movedaten;
    int aktTischreihe, aktDurchgang;
    /**
     * Each entry is an Object[2] whose element 1 is the Vector of Tischbelegung2 occupancies,
     * indexed by j in the round loops.
     */
    Vector tische = new Vector();
    KlasseNeu3 klasse;
    Vector teamnamen;
    boolean rundesetzen = false;
    Vector<Integer> teamliste;
    int anztzusetzen = 0, anzthelp;
    Sandkasten5 sandmod;
    /**
     * Comma-separated team numbers that get a bye in the first round of variant 3.
     */
    String freilostext = "0";
    /**
     * Positions in this list are the row and column indices of the meeting matrices.
     */
    Vector<Integer> setzliste;
    int aktKlasse;
    int maxrematches = 0;
    /**
     * Read after getsch to choose the warning text; this method never resets it.
     */
    int failedkaempfe = 0;
    /**
     * A value of 2 switches the fixed scores from 180 to 1200.
     */
    int scoremod;

    // einteilen von Kaempfen pro Durchgang
    private boolean getkaempfe(int akttr) {
        // Builds the fights of the current round into durchgang.kaempfe according to
        // movedaten.variante. Returns false only when getsch fails in variants 1 and 6; every
        // other variant, unlisted values included, returns true. akttr is read only by variant 5.
        boolean bret = true;
        switch (movedaten.variante) {
            case 0:
                int gruppe = gkon(Math.abs(movedaten.nr[0]));
                teamnamen = (Vector) klasse.namen.elementAt(0);
                Vector hv = (Vector) teamnamen.elementAt(gruppe);
                int mmaxrunden = hv.size();

                int ksi = 0, kli = 0;
                // Assumes kaempfe is sorted by tischreihe. ksi ends as the first index of the
                // current row. Here kli takes i, not i + 1: rows 1,1,2,2,3 with aktTischreihe 2
                // give ksi 2 and kli 3, so only index 2 is scanned below.
                for (int i = 0; i < durchgang.kaempfe.size(); i++) {
                    KampfNeu9 kah = (KampfNeu9) durchgang.kaempfe.elementAt(i);
                    if (kah.tischreihe < aktTischreihe) {
                        ksi = i + 1;
                        kli = i + 1;
                    }
                    if (kah.tischreihe == aktTischreihe)
                        kli = i;
                }
                int maxrunden = 0;
                // Occupancy lists can differ in length. maxrunden is the longest, and the loops
                // below go round by round across all tables, skipping tables whose list is
                // shorter.
                for (int i = 0; i < tische.size(); i++) {
                    Object[] obj = new Object[2];
                    obj = (Object[]) tische.elementAt(i);
                    Vector v = (Vector) obj[1];
                    maxrunden = Math.max(maxrunden, v.size());
                }
                for (int j = 0; j < maxrunden; j++) {
                    for (int i = 0; i < tische.size(); i++) {
                        Object[] obj = new Object[2];
                        obj = (Object[]) tische.elementAt(i);
                        Vector v = (Vector) obj[1];
                        Tischbelegung2 t = new Tischbelegung2();
                        if (j < v.size()) {
                            t = (Tischbelegung2) v.elementAt(j);
                            KampfNeu9 k = new KampfNeu9();
                            // The team number sits above the last two digits of the occupancy
                            // code, so nord -1203 gives home team 12; the sign is dropped.
                            k.home = Math.abs(t.nord) / 100;
                            k.gast = Math.abs(t.ost) / 100;
                            // All score fields start at -1; only the sitting-out branches below
                            // overwrite sphome and spgast.
                            k.impshome1 = -1;
                            k.impsgast1 = -1;
                            k.impshome2 = -1;
                            k.impsgast2 = -1;
                            k.sphome = -1;
                            k.spgast = -1;
                            // When a side equals movedaten.sitz[0], that side scores 0, the
                            // opponent 180 (1200 with scoremod 2), and the flag is 0x9e. If both
                            // sides match, the second block wins.
                            if (movedaten.sitzflag && k.home == movedaten.sitz[0]) {
                                k.spgast = 180;
                                if (scoremod == 2)
                                    k.spgast = 1200;
                                k.sphome = 0;
                                k.flag = 0x9e;
                            }
                            if (movedaten.sitzflag && k.gast == movedaten.sitz[0]) {
                                k.sphome = 180;
                                if (scoremod == 2)
                                    k.sphome = 1200;
                                k.spgast = 0;
                                k.flag = 0x9e;
                            }
                            // Example: 8 boards with plusrunden 3 give 24 boards in 3 segments of
                            // 8.
                            k.anzboards = movedaten.boards * movedaten.plusrunden;
                            k.anzsegmente = movedaten.plusrunden;
                            k.anzbdsegment = movedaten.boards;
                            k.tischreihe = aktTischreihe;
                            k.zettelfarbe = movedaten.zettelfarbe;
                            boolean tf = true;
                            // A pairing already in this row, in either orientation, is not
                            // inserted again. Only the same orientation adds boards and segments
                            // to the existing fight: two passes with 8 boards and plusrunden 3
                            // leave 48 boards in 6 segments. The reversed orientation adds
                            // nothing.
                            for (int ki = ksi; ki < kli; ki++) {
                                KampfNeu9 k2 = (KampfNeu9) durchgang.kaempfe.elementAt(ki);
                                if (k2.home == k.home && k2.gast == k.gast || k2.home == k.gast && k2.gast == k.home)
                                    tf = false;
                                if (k2.home == k.home && k2.gast == k.gast) {
                                    k2.anzboards = k2.anzboards + movedaten.boards * movedaten.plusrunden;
                                    k2.anzsegmente = k2.anzsegmente + movedaten.plusrunden;
                                }
                            }
                            if (tf) {
                                int poska = 0;
                                // Inserts before the first fight with a higher tischreihe, so
                                // kaempfe stays sorted by row, which the ksi/kli scan relies on.
                                // With zero or one existing fight the new one is appended without
                                // comparing rows.
                                if (durchgang.kaempfe.size() > 1) {
                                    KampfNeu9 kaan = (KampfNeu9) durchgang.kaempfe.elementAt(0);
                                    while (poska < durchgang.kaempfe.size() && kaan.tischreihe <= k.tischreihe) {
                                        poska++;
                                        if (poska < durchgang.kaempfe.size())
                                            kaan = (KampfNeu9) durchgang.kaempfe.elementAt(poska);
                                    }
                                    durchgang.kaempfe.insertElementAt(k, poska);

                                } else
                                    durchgang.kaempfe.add(k);
                                // Widens the scanned range so later boards of this row also see
                                // the inserted fight.
                                kli++;
                            }

                        }
                    }
                }
                break;
            case 1:
                // teamliste is read right after, so either call must leave it filled.
                if (rundesetzen)
                    setteamliste(aktDurchgang, 0);
                else
                    getteamliste(aktDurchgang, 1, movedaten.arrowflag);
                anztzusetzen = teamliste.size();
                // Copy taken before the bye handling shrinks teamliste. All matrix indices come
                // from setzliste positions, so they stay stable when teams are removed.
                setzliste = new Vector<Integer>();
                for (int i = 0; i < teamliste.size(); i++)
                    setzliste.add(teamliste.elementAt(i));
                Vector<Vector<Integer>> gegv = new Vector<Vector<Integer>>();
                Vector<Vector<Integer>> gegvanzmatch = new Vector<Vector<Integer>>();
                // gegv[a][b] holds a round in which setzliste positions a and b met, or -1 for
                // none. gegvanzmatch[a][b] counts their meetings. Both are (n+1) by (n+1) for n
                // teams.
                for (int i = 0; i <= teamliste.size(); i++) {
                    Vector<Integer> hv2 = new Vector<Integer>(), hv3 = new Vector<Integer>();
                    for (int k = 0; k <= teamliste.size(); k++) {
                        hv2.add(new Integer(-1));
                        hv3.add(new Integer(0));
                    }
                    gegv.add(hv2);
                    gegvanzmatch.add(hv3);
                }
                int abrunde = 0;
                // Without maxrematchflag the cap is 999.
                if (sandmod.maxrematchflag)
                    maxrematches = sandmod.maxrematches;
                else
                    maxrematches = 999;
                if (sandmod.rematchflag)
                    abrunde = Math.max(0, aktDurchgang - sandmod.rematches - 1);
                else
                    abrunde = 0;
                //Sonderbehandlung Runde 1
                if (parent.turnier.minKlasse == 0) {
                    // Round 0 is read only when minKlasse is 0. With abrunde 0 every meeting there
                    // is recorded as round 0. Otherwise only pairings with a negative side are
                    // recorded, and their count is set to sandmod.maxrematches instead of
                    // incremented.
                    TeamDurchgangNeu tdurch = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(0);
                    for (int j = 0; j < tdurch.kaempfe.size(); j++) {
                        KampfNeu9 kampf = new KampfNeu9();
                        // Matches the exact runtime class name. The two older fight types are
                        // converted into a fresh KampfNeu9; anything else, subclasses included, is
                        // cast directly and must be a KampfNeu9.
                        if (tdurch.kaempfe.elementAt(j).getClass().getName().equals("KampfNeu"))
                            kampf.convert((KampfNeu) tdurch.kaempfe.elementAt(j));
                        else if (tdurch.kaempfe.elementAt(j).getClass().getName().equals("KampfNeu2"))
                            kampf.convert((KampfNeu2) tdurch.kaempfe.elementAt(j));
                        else
                            kampf = (KampfNeu9) tdurch.kaempfe.elementAt(j);
                        // A negative number marks the side set as bye, as the Freilos code in
                        // variant 3 writes it, so membership is tested on the absolute value.
                        if (teamliste.contains(Math.abs(kampf.home)) && teamliste.contains(Math.abs(kampf.gast))) {
                            int hnrindex = setzliste.indexOf(Math.abs(kampf.home));
                            int gnrindex = setzliste.indexOf(Math.abs(kampf.gast));
                            // Both directions are incremented, keeping the count matrix symmetric.
                            gegvanzmatch.elementAt(hnrindex).setElementAt(gegvanzmatch.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                            gegvanzmatch.elementAt(gnrindex).setElementAt(gegvanzmatch.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                            if (abrunde == 0) {
                                gegv.elementAt(hnrindex).setElementAt(0, gnrindex);
                                gegv.elementAt(gnrindex).setElementAt(0, hnrindex);
                            } else if (((kampf.home < 0) || (kampf.gast < 0)) && klasse.dummystat) {
                                gegvanzmatch.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                gegvanzmatch.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                gegv.elementAt(hnrindex).setElementAt(0, gnrindex);
                                gegv.elementAt(gnrindex).setElementAt(0, hnrindex);
                            }
                        }
                    }
                }
                // Rounds 1 to abrunde: meetings are counted. Only pairings with a negative side
                // and dummystat get their round recorded and their count set to
                // sandmod.maxrematches.
                for (int i = 1; i < abrunde + 1; i++) {
                    TeamDurchgangNeu tdurch = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i);
                    for (int j = 0; j < tdurch.kaempfe.size(); j++) {
                        KampfNeu9 kampf = (KampfNeu9) tdurch.kaempfe.elementAt(j);
                        if (teamliste.contains(Math.abs(kampf.home)) && teamliste.contains(Math.abs(kampf.gast))) {
                            int hnrindex = setzliste.indexOf(Math.abs(kampf.home));
                            int gnrindex = setzliste.indexOf(Math.abs(kampf.gast));
                            gegvanzmatch.elementAt(hnrindex).setElementAt(gegvanzmatch.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                            gegvanzmatch.elementAt(gnrindex).setElementAt(gegvanzmatch.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                            if (((kampf.home < 0) || (kampf.gast < 0)) && klasse.dummystat) {
                                gegvanzmatch.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                gegvanzmatch.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                gegv.elementAt(hnrindex).setElementAt(i, gnrindex);
                                gegv.elementAt(gnrindex).setElementAt(i, hnrindex);
                            }
                        }
                    }
                }
                // Kaempfe der Teams in anderen Klassen beruecksichtigen
                for (int j = 0; j < teamliste.size(); j++) {
                    // Covers teams that played an earlier round in another class. ob[26] of a
                    // team's imps entry holds the class of that round, and parent.klasse is
                    // indexed from minKlasse. tl.imps needs an entry for every round below
                    // aktDurchgang here; variants 6 and 7 check the size first.
                    int helptnr = teamliste.elementAt(j);
                    System.out.println("TLL: " + helptnr);
                    TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(helptnr / klasse.block)).elementAt(helptnr % klasse.block);
                    for (int dg = 1; dg < aktDurchgang; dg++) {
                        Object[] ob = (Object[]) tl.imps.elementAt(dg);
                        if (((Integer) ob[26]).intValue() != aktKlasse) {
                            KlasseNeu3 klasseh = (KlasseNeu3) parent.klasse.elementAt(((Integer) ob[26]).intValue() - parent.turnier.minKlasse);
                            TeamDurchgangNeu tdurchh = (TeamDurchgangNeu) klasseh.teamdurchgang.elementAt(dg);
                            for (int ka = 0; ka < tdurchh.kaempfe.size(); ka++) {
                                KampfNeu9 kampfh = (KampfNeu9) tdurchh.kaempfe.elementAt(ka);
                                int hnrindex = setzliste.indexOf(Math.abs(kampfh.home));
                                int gnrindex = setzliste.indexOf(Math.abs(kampfh.gast));
                                // Each team updates only its own row here. The opponent's row is
                                // filled when the outer loop reaches that team, which happens only
                                // if it is in teamliste too. home and gast are compared without
                                // abs, so a negative side never matches.
                                if (kampfh.home == helptnr && teamliste.contains(kampfh.gast)) {
                                    gegvanzmatch.elementAt(hnrindex).setElementAt(gegvanzmatch.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                                    if (dg <= abrunde) {
                                        if (((kampfh.home < 0) || (kampfh.gast < 0)) && klasse.dummystat) {
                                            gegvanzmatch.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                            gegv.elementAt(hnrindex).setElementAt(dg, gnrindex);
                                        }
                                    } else
                                        gegv.elementAt(hnrindex).setElementAt(dg, gnrindex);
                                }
                                if (kampfh.gast == helptnr && teamliste.contains(kampfh.home)) {
                                    gegvanzmatch.elementAt(gnrindex).setElementAt(gegvanzmatch.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                                    if (dg <= abrunde) {
                                        if (((kampfh.home < 0) || (kampfh.gast < 0)) && klasse.dummystat) {
                                            gegvanzmatch.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                            gegv.elementAt(gnrindex).setElementAt(dg, hnrindex);
                                        }
                                    } else
                                        gegv.elementAt(gnrindex).setElementAt(dg, hnrindex);
                                }
                            }
                        }
                    }
                }
                // Meetings after abrunde are always recorded with their round. The rounds run in
                // ascending order, so a later meeting overwrites an earlier one.
                for (int i = abrunde + 1; i < aktDurchgang; i++) {
                    TeamDurchgangNeu tdurch = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i);
                    for (int j = 0; j < tdurch.kaempfe.size(); j++) {
                        KampfNeu9 kampf = (KampfNeu9) tdurch.kaempfe.elementAt(j);
                        if (teamliste.contains(Math.abs(kampf.home)) && teamliste.contains(Math.abs(kampf.gast))) {
                            int hnrindex = setzliste.indexOf(Math.abs(kampf.home));
                            int gnrindex = setzliste.indexOf(Math.abs(kampf.gast));
                            gegv.elementAt(hnrindex).setElementAt(i, gnrindex);
                            gegv.elementAt(gnrindex).setElementAt(i, hnrindex);
                            gegvanzmatch.elementAt(hnrindex).setElementAt(gegvanzmatch.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                            gegvanzmatch.elementAt(gnrindex).setElementAt(gegvanzmatch.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                        }
                    }
                }
                int byeteamnr = 0, byeteamnr0 = 0;

                // Letztes Team der Setzliste ist Freilos: Gegner ohne bisherigen Kampf gegen das Freilos suchen
                if (!movedaten.arrowflag) {
                    // teamnamen must already be set here; variants 0 and 5 assign it. This lookup
                    // splits the number by 100, not by klasse.block.
                    int hnri = setzliste.lastElement().intValue();
                    TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(hnri / 100)).elementAt(hnri % 100);
                    if (tl.teamnummer < 0) {
                        // Vector.remove(int) removes by index, not by value. Nothing has been
                        // removed yet, so teamliste still matches setzliste and this drops the bye
                        // entry, the last team, whose teamnummer is negative.
                        teamliste.remove(setzliste.size() - 1);
                        byeteamnr0 = hnri;
                        // Walks back from the second-to-last team and stops at the first one with
                        // no recorded meeting (gegv -1) against the bye entry. Example: setzliste
                        // 3, 5, 8, 12 with 12 the bye entry; if 8 has met it and 5 has not, 5 gets
                        // the bye and teamliste becomes 3, 8. If every team has met it, no bye
                        // fight is created, but the bye entry stays removed.
                        for (int i = setzliste.size() - 1; i > 0; i--) {
                            int gnri = setzliste.elementAt(i - 1).intValue();
                            int ht = gegv.elementAt(setzliste.size() - 1).elementAt(i - 1).intValue();
                            int hta = gegv.elementAt(i - 1).elementAt(setzliste.size() - 1).intValue();
                            if (ht < 0) {
                                // Only the last entry is gone so far, so index i - 1 still names
                                // the same team in both lists. Setting i to 0 ends the loop after
                                // the first hit.
                                teamliste.remove(i - 1);
                                i = 0;
                                byeteamnr = gnri;
                            }
                        }
                    }
                }
                int anzt = teamliste.size();
                // anzt counts the teams left after the bye removal. A false result shows an error
                // dialog and makes the method return false. A positive failedkaempfe afterwards
                // only warns, choosing singular or plural text.
                if (!getsch(anzt, aktDurchgang, gegv, 1, gegvanzmatch)) {
                    bret = false;
                    JOptionPane.showMessageDialog(null, "Es konnte kein g\u00fcltiges Movement erzeugt werden", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                } else if (failedkaempfe > 0) {
                    if (failedkaempfe > 1)
                        JOptionPane.showMessageDialog(null, "Mit den vorgenommenen Einstellungen konnte keine Kampfeinteilung erzeugt werden.\n\nDie letzten " + failedkaempfe + " Paarungen wurden nach d\u00e4nischen System gesetzt!", "Merlin - Warnmeldung", JOptionPane.WARNING_MESSAGE);
                    else
                        JOptionPane.showMessageDialog(null, "Mit den vorgenommenen Einstellungen konnte keine Kampfeinteilung erzeugt werden.\n\nDie letzte Paarung wurde nach d\u00e4nischen System gesetzt!", "Merlin - Warnmeldung", JOptionPane.WARNING_MESSAGE);
                }
                // Team number 0 never gets a bye fight. The fight is appended after getsch, at the
                // end of kaempfe and without a table row. The team side gets 180 (1200 with
                // scoremod 2), the negated bye entry gets 0, and the flag is 0xfe.
                if (byeteamnr > 0) {
                    System.err.println("BYE: " + byeteamnr + " - " + byeteamnr0);
                    KampfNeu9 k = new KampfNeu9();
                    k.home = byeteamnr;
                    k.gast = -byeteamnr0;
                    k.impshome1 = -1;
                    k.impsgast1 = -1;
                    k.impshome2 = -1;
                    k.impsgast2 = -1;
                    k.sphome = 180;
                    if (scoremod == 2)
                        k.sphome = 1200;
                    k.spgast = 0;
                    k.flag = 0xfe;
                    durchgang.kaempfe.add(k);
                }
                break;
            case 2:
                // Same steps as variant 1, but every earlier round from 0 on is counted, with no
                // rematch window. gegv is set only for pairings with a negative side.
                if (rundesetzen)
                    setteamliste(aktDurchgang, 1);
                else
                    getteamliste(aktDurchgang, 1, movedaten.arrowflag);
                anztzusetzen = teamliste.size();
                setzliste = new Vector<Integer>();
                for (int i = 0; i < teamliste.size(); i++)
                    setzliste.add(teamliste.elementAt(i));
                if (sandmod.maxrematchflag)
                    maxrematches = sandmod.maxrematches;
                else
                    maxrematches = 999;
                anztzusetzen = teamliste.size();
                gegv = new Vector<Vector<Integer>>();
                Vector<Vector<Integer>> anzkaempfe = new Vector<Vector<Integer>>();
                for (int i = 0; i <= teamliste.size(); i++) {
                    Vector<Integer> hv2 = new Vector<Integer>(), hv3 = new Vector<Integer>();
                    for (int k = 0; k <= teamliste.size(); k++) {
                        hv2.add(new Integer(-1));
                        hv3.add(new Integer(0));
                    }
                    gegv.add(hv2);
                    anzkaempfe.add(hv3);
                }
                for (int i = 0; i < aktDurchgang; i++) {
                    TeamDurchgangNeu tdurch = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i);
                    for (int j = 0; j < tdurch.kaempfe.size(); j++) {
                        KampfNeu9 kampf = (KampfNeu9) tdurch.kaempfe.elementAt(j);
                        if (teamliste.contains(Math.abs(kampf.home)) && teamliste.contains(Math.abs(kampf.gast))) {
                            int hnrindex = setzliste.indexOf(Math.abs(kampf.home));
                            int gnrindex = setzliste.indexOf(Math.abs(kampf.gast));
                            anzkaempfe.elementAt(hnrindex).setElementAt(anzkaempfe.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                            anzkaempfe.elementAt(gnrindex).setElementAt(anzkaempfe.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                            if (klasse.dummystat && (kampf.home < 0 || kampf.gast < 0)) {
                                anzkaempfe.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                anzkaempfe.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                gegv.elementAt(hnrindex).setElementAt(i, gnrindex);
                                gegv.elementAt(gnrindex).setElementAt(i, hnrindex);
                            }
                        }
                    }
                }
                for (int j = 0; j < teamliste.size(); j++) {
                    int helptnr = teamliste.elementAt(j);
                    TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(helptnr / klasse.block)).elementAt(helptnr % klasse.block);
                    for (int dg = 1; dg < aktDurchgang; dg++) {
                        Object[] ob = (Object[]) tl.imps.elementAt(dg);
                        if (((Integer) ob[26]).intValue() != aktKlasse) {
                            KlasseNeu3 klasseh = (KlasseNeu3) parent.klasse.elementAt(((Integer) ob[26]).intValue() - parent.turnier.minKlasse);
                            TeamDurchgangNeu tdurchh = (TeamDurchgangNeu) klasseh.teamdurchgang.elementAt(dg);
                            for (int ka = 0; ka < tdurchh.kaempfe.size(); ka++) {
                                KampfNeu9 kampfh = (KampfNeu9) tdurchh.kaempfe.elementAt(ka);
                                int hnrindex = setzliste.indexOf(Math.abs(kampfh.home));
                                int gnrindex = setzliste.indexOf(Math.abs(kampfh.gast));
                                if (kampfh.home == helptnr && teamliste.contains(kampfh.gast)) {
                                    anzkaempfe.elementAt(hnrindex).setElementAt(anzkaempfe.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                                    if (klasse.dummystat && (kampfh.home < 0 || kampfh.gast < 0 || kampfh.home == 7 || kampfh.gast == 7)) {
                                        anzkaempfe.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                        gegv.elementAt(hnrindex).setElementAt(dg, gnrindex);
                                    }
                                }
                                if (kampfh.gast == helptnr && teamliste.contains(kampfh.home)) {
                                    anzkaempfe.elementAt(gnrindex).setElementAt(anzkaempfe.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                                    if ((kampfh.home < 0 || kampfh.gast < 0) && klasse.dummystat) {
                                        anzkaempfe.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                        gegv.elementAt(gnrindex).setElementAt(dg, hnrindex);
                                    }
                                }
                            }
                        }
                    }
                }
                byeteamnr = 0;
                byeteamnr0 = 0;
                if (!movedaten.arrowflag) {
                    int hnri = setzliste.lastElement().intValue();
                    TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(hnri / 100)).elementAt(hnri % 100);
                    if (tl.teamnummer < 0) {
                        teamliste.remove(setzliste.size() - 1);
                        byeteamnr0 = hnri;
                        for (int i = setzliste.size() - 1; i > 0; i--) {
                            int gnri = setzliste.elementAt(i - 1).intValue();
                            int ht = gegv.elementAt(setzliste.size() - 1).elementAt(i - 1).intValue();
                            int hta = gegv.elementAt(i - 1).elementAt(setzliste.size() - 1).intValue();
                            if (ht < 0) {
                                teamliste.remove(i - 1);
                                i = 0;
                                byeteamnr = gnri;
                            }
                        }
                    }
                }
                anzt = teamliste.size();
                // The result of getsch is not used, so this variant returns true and shows no
                // dialog.
                getsch(anzt, aktDurchgang, gegv, 1, anzkaempfe);
                if (byeteamnr > 0) {
                    KampfNeu9 k = new KampfNeu9();
                    k.home = byeteamnr;
                    k.gast = -byeteamnr0;
                    k.impshome1 = -1;
                    k.impsgast1 = -1;
                    k.impshome2 = -1;
                    k.impsgast2 = -1;
                    k.sphome = 180;
                    if (scoremod == 2)
                        k.sphome = 1200;
                    k.spgast = 0;
                    k.flag = 0xfe;
                    durchgang.kaempfe.add(k);
                }
                break;
            case 3:
                if (rundesetzen)
                    setteamliste(aktDurchgang, 1);
                else {
                    // freilostext starts as "0", so movedaten.arrowflag is passed only after the
                    // field has been set to an empty string.
                    if (freilostext.length() > 0)
                        getteamliste(aktDurchgang, aktDurchgang, false);
                    else
                        getteamliste(aktDurchgang, aktDurchgang, movedaten.arrowflag);
                }
                setzliste = new Vector<Integer>();
                for (int i = 0; i < teamliste.size(); i++)
                    setzliste.add(teamliste.elementAt(i));

                gegv = new Vector<Vector<Integer>>();
                anzkaempfe = new Vector<Vector<Integer>>();
                for (int i = 0; i <= teamliste.size(); i++) {
                    Vector<Integer> hv2 = new Vector<Integer>(), hv3 = new Vector<Integer>();
                    for (int k = 0; k <= teamliste.size(); k++) {
                        hv2.add(new Integer(-1));
                        hv3.add(new Integer(0));
                    }
                    gegv.add(hv2);
                    anzkaempfe.add(hv3);
                }
                anzt = teamliste.size();
                System.out.println("Anztische:" + anzt);
                for (int i = 0; i < teamliste.size(); i++) {
                    System.out.println(teamliste.elementAt(i));
                }
                // Only the first round goes through getsch. Later rounds come from getkokaempfe,
                // which does not receive the matrices built above.
                if (aktDurchgang == 1) {
                    getsch(anzt, aktDurchgang, gegv, 1, anzkaempfe);
                    // Freilose aus der kommagetrennten Liste setzen
                    if (freilostext.length() > 0) {
                        // Each comma-separated token must be a bare integer. StringTokenizer does
                        // not trim, so " 7" fails parseInt and the catch skips that token
                        // silently. Example: "3,7" marks teams 3 and 7. In every fight a listed
                        // team plays, its side is negated and scores 0, and the opponent gets 180
                        // (1200 with scoremod 2) and flag 0xfe.
                        StringTokenizer stok = new StringTokenizer(freilostext, ",");
                        while (stok.hasMoreTokens()) {
                            try {
                                int hi = Integer.parseInt(stok.nextToken());
                                for (int i = 0; i < durchgang.kaempfe.size(); i++) {
                                    KampfNeu9 k = (KampfNeu9) durchgang.kaempfe.elementAt(i);
                                    // home is checked first, so once the team is found as home the
                                    // gast branch is not reached for that fight.
                                    if (k.home == hi) {
                                        k.home = -hi;
                                        k.impshome1 = -1;
                                        k.impsgast1 = -1;
                                        k.impshome2 = -1;
                                        k.impsgast2 = -1;
                                        k.sphome = 0;
                                        k.spgast = 180;
                                        if (scoremod == 2)
                                            k.spgast = 1200;
                                        k.flag = 0xfe;
                                    } else if (k.gast == hi) {
                                        k.gast = -hi;
                                        k.impshome1 = -1;
                                        k.impsgast1 = -1;
                                        k.impshome2 = -1;
                                        k.impsgast2 = -1;
                                        k.sphome = 180;
                                        if (scoremod == 2)
                                            k.sphome = 1200;
                                        k.spgast = 0;
                                        k.flag = 0xfe;
                                    }
                                }
                            } catch (Exception ex) {
                            }
                        }
                    }
                } else
                    getkokaempfe(aktDurchgang);
                break;
            case 5:
                // Reads every table group of durchgang.tische rather than this.tische, and builds
                // fights only from tables whose tischreihe equals akttr. The fights are still
                // stamped with aktTischreihe.
                boolean sand = movedaten.sandkasten;
                gruppe = gkon(Math.abs(movedaten.nr[0]));
                teamnamen = (Vector) klasse.namen.elementAt(0);
                hv = (Vector) teamnamen.elementAt(gruppe);
                mmaxrunden = hv.size();
                ksi = 0;
                kli = 0;
                // Unlike variant 0, kli ends one past the last fight of the current row: rows
                // 1,1,2,2,3 with aktTischreihe 2 give ksi 2 and kli 4.
                for (int i = 0; i < durchgang.kaempfe.size(); i++) {
                    KampfNeu9 kah = (KampfNeu9) durchgang.kaempfe.elementAt(i);
                    if (kah.tischreihe < aktTischreihe) {
                        ksi = i + 1;
                        kli = i + 1;
                    }
                    if (kah.tischreihe == aktTischreihe)
                        kli = i + 1;
                }
                for (int ii2 = 0; ii2 < durchgang.tische.size(); ii2++) {
                    Vector helptische = (Vector) durchgang.tische.elementAt(ii2);
                    maxrunden = 0;
                    for (int i = 0; i < helptische.size(); i++) {
                        Object[] obj = new Object[2];
                        obj = (Object[]) helptische.elementAt(i);
                        Vector v = (Vector) obj[1];
                        maxrunden = Math.max(maxrunden, v.size());
                    }
                    for (int j = 0; j < maxrunden; j++) {
                        for (int i = 0; i < helptische.size(); i++) {
                            Object[] obj = new Object[2];
                            obj = (Object[]) helptische.elementAt(i);
                            Vector v = (Vector) obj[1];
                            Tischdaten td = (Tischdaten) obj[0];
                            if (td.tischreihe == akttr) {
                                Tischbelegung2 t = new Tischbelegung2();
                                if (j < v.size()) {
                                    t = (Tischbelegung2) v.elementAt(j);
                                    KampfNeu9 k = new KampfNeu9();
                                    System.out.println("Paare: " + t.nord + " - " + t.ost);
                                    k.home = Math.abs(t.nord) / 100;
                                    k.gast = Math.abs(t.ost) / 100;
                                    System.out.println("Kampf: " + k.home + " - " + k.gast);
                                    k.impshome1 = -1;
                                    k.impsgast1 = -1;
                                    k.impshome2 = -1;
                                    k.impsgast2 = -1;
                                    k.sphome = -1;
                                    k.spgast = -1;
                                    // With sandkasten set, fights between two real teams start
                                    // with flag -1; the merge code below clears that marker.
                                    if (sand && k.home > 0 && k.gast > 0)
                                        k.flag = -1;
                                    // && binds tighter than ||, so a side numbered 0 gets this
                                    // scoring even when sitzflag is off.
                                    if (movedaten.sitzflag && k.home == movedaten.sitz[0] || k.home == 0) {
                                        k.spgast = 180;
                                        if (scoremod == 2)
                                            k.spgast = 1200;
                                        k.sphome = 0;
                                        k.flag = 0x9e;
                                    }
                                    if (movedaten.sitzflag && k.gast == movedaten.sitz[0] || k.gast == 0) {
                                        k.sphome = 180;
                                        if (scoremod == 2)
                                            k.sphome = 1200;
                                        k.spgast = 0;
                                        k.flag = 0x9e;
                                    }
                                    k.anzboards = movedaten.boards * movedaten.plusrunden;
                                    k.anzsegmente = movedaten.plusrunden;
                                    k.anzbdsegment = movedaten.boards;
                                    k.tischreihe = aktTischreihe;
                                    k.zettelfarbe = movedaten.zettelfarbe;
                                    // Only fights with both teams above 0 are merged or inserted.
                                    // Others are dropped after the scoring above.
                                    if (k.home > 0 && k.gast > 0) {
                                        TeamListeNeu3 tl1 = (TeamListeNeu3) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(k.home / klasse.block)).elementAt(k.home % klasse.block);
                                        TeamListeNeu3 tl2 = (TeamListeNeu3) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(k.gast / klasse.block)).elementAt(k.gast % klasse.block);
                                        System.out.println("Nord: " + t.nord);
                                        // The pair slot is the last two digits of the occupancy
                                        // code minus 1. Its paarnr value holds two players as tens
                                        // and units digit: spi 35 gives players 3 and 5. Only the
                                        // last two digits are read, so 123 gives 2 and 3.
                                        int spi = ((Integer) tl1.paarnr.elementAt(Math.abs(t.nord) % 100 - 1)).intValue();
                                        int sp1h = spi / 10 % 10;
                                        int sp2h = spi % 10;
                                        spi = ((Integer) tl2.paarnr.elementAt(Math.abs(t.ost) % 100 - 1)).intValue();
                                        int sp1g = spi / 10 % 10;
                                        int sp2g = spi % 10;
                                        boolean tf = true;
                                        for (int ki = ksi; ki < kli; ki++) {
                                            KampfNeu9 k2 = (KampfNeu9) durchgang.kaempfe.elementAt(ki);
                                            // Same orientation: the fight is not inserted again.
                                            // Instead, its player lists take whichever of the two
                                            // new players they lack.
                                            if (k2.home == k.home && k2.gast == k.gast) {
                                                tf = false;
                                                // i is the table index within the group. Tables
                                                // below anzthelp clear the -1 marker without
                                                // touching halbzeit.
                                                if (k2.flag == -1 && i < anzthelp) {
                                                    k2.flag = 0;
                                                    k2.halbzeitnr = 0;
                                                }
                                                int ii = 0;
                                                boolean n1 = true, n2 = true;
                                                // Player arrays are packed from index 0, with
                                                // negative entries after the last player. A missing
                                                // player is written at the first free slot and
                                                // dropped when the array is full.
                                                while (ii < k2.spielerh.length && k2.spielerh[ii] >= 0) {
                                                    if (k2.spielerh[ii] == sp1h)
                                                        n1 = false;
                                                    if (k2.spielerh[ii] == sp2h)
                                                        n2 = false;
                                                    ii++;
                                                }
                                                if (ii < k2.spielerh.length && n1) {
                                                    k2.spielerh[ii] = sp1h;
                                                    ii++;
                                                }
                                                if (ii < k2.spielerh.length && n2)
                                                    k2.spielerh[ii] = sp2h;
                                                ii = 0;
                                                n1 = true;
                                                n2 = true;
                                                while (ii < k2.spielerg.length && k2.spielerg[ii] >= 0) {
                                                    if (k2.spielerg[ii] == sp1g)
                                                        n1 = false;
                                                    if (k2.spielerg[ii] == sp2g)
                                                        n2 = false;
                                                    ii++;
                                                }
                                                if (ii < k2.spielerg.length && n1) {
                                                    k2.spielerg[ii] = sp1g;
                                                    ii++;
                                                }
                                                if (ii < k2.spielerg.length && n2)
                                                    k2.spielerg[ii] = sp2g;
                                            }
                                            // Reversed orientation: the new fight's home players
                                            // belong to the existing fight's guest side, so the
                                            // lists are swapped when merging.
                                            if (k2.home == k.gast && k2.gast == k.home) {
                                                if (k2.flag == -1 && i < anzthelp) {
                                                    k2.flag = 0;
                                                    k2.halbzeit = false;
                                                    k2.halbzeitnr = 0;
                                                }
                                                // Tables from anzthelp on turn a still-marked
                                                // reversed fight into a half. halbzeitnr is 1 in odd
                                                // and 2 in even rounds (round 3 gives 1), and the
                                                // boards are halved, 24 to 12. The flag leaves -1
                                                // here, so this happens at most once per fight. The
                                                // first half also gets flag 1024 and sandkasten 4.
                                                if (k2.flag == -1 && i >= anzthelp) {
                                                    k2.flag = 0;
                                                    k2.halbzeit = true;
                                                    k2.halbzeitnr = (aktDurchgang - 1) % 2 + 1;
                                                    k2.anzboards = k2.anzboards / 2;
                                                    if (k2.halbzeitnr < 2) {
                                                        k2.flag = 1024;
                                                        k2.sandkasten = 4;
                                                    }
                                                }
                                                tf = false;
                                                int ii = 0;
                                                boolean n1 = true, n2 = true;
                                                while (ii < k2.spielerh.length && k2.spielerh[ii] >= 0) {
                                                    if (k2.spielerh[ii] == sp1g)
                                                        n1 = false;
                                                    if (k2.spielerh[ii] == sp2g)
                                                        n2 = false;
                                                    ii++;
                                                }
                                                if (ii < k2.spielerh.length && n1) {
                                                    k2.spielerh[ii] = sp1g;
                                                    ii++;
                                                }
                                                if (ii < k2.spielerh.length && n2)
                                                    k2.spielerh[ii] = sp2g;
                                                ii = 0;
                                                n1 = true;
                                                n2 = true;
                                                while (ii < k2.spielerg.length && k2.spielerg[ii] >= 0) {
                                                    if (k2.spielerg[ii] == sp1h)
                                                        n1 = false;
                                                    if (k2.spielerg[ii] == sp2h)
                                                        n2 = false;
                                                    ii++;
                                                }
                                                if (ii < k2.spielerg.length && n1) {
                                                    k2.spielerg[ii] = sp1h;
                                                    ii++;
                                                }
                                                if (ii < k2.spielerg.length && n2)
                                                    k2.spielerg[ii] = sp2h;
                                            }
                                        }
                                        if (tf) {
                                            // A new fight starts with its players in slots 0 and 1
                                            // and -1 in the rest, which the packed-array scan
                                            // above relies on. spielerg must be at least as long
                                            // as spielerh.
                                            k.spielerh[0] = sp1h;
                                            k.spielerh[1] = sp2h;
                                            k.spielerg[0] = sp1g;
                                            k.spielerg[1] = sp2g;
                                            for (int iii = 2; iii < k.spielerh.length; iii++) {
                                                k.spielerh[iii] = -1;
                                                k.spielerg[iii] = -1;
                                            }

                                            int poska = 0;
                                            if (durchgang.kaempfe.size() > 1) {
                                                KampfNeu9 kaan = (KampfNeu9) durchgang.kaempfe.elementAt(0);
                                                while (poska < durchgang.kaempfe.size() && kaan.tischreihe <= k.tischreihe) {
                                                    poska++;
                                                    if (poska < durchgang.kaempfe.size())
                                                        kaan = (KampfNeu9) durchgang.kaempfe.elementAt(poska);
                                                }
                                                durchgang.kaempfe.insertElementAt(k, poska);

                                            } else
                                                durchgang.kaempfe.add(k);
                                            kli++;

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 6:
                // Same steps as variant 1 with mode 2, with three differences. Round 0 entries are
                // cast to KampfNeu9 without conversion. The cross-class pass runs after the
                // in-class rounds. Rounds missing from tl.imps are skipped.
                if (rundesetzen)
                    setteamliste(aktDurchgang, 2);
                else
                    getteamliste(aktDurchgang, 2, movedaten.arrowflag);
                setzliste = new Vector<Integer>();
                for (int i = 0; i < teamliste.size(); i++)
                    setzliste.add(teamliste.elementAt(i));
                anztzusetzen = teamliste.size();
                gegv = new Vector<Vector<Integer>>();
                anzkaempfe = new Vector<Vector<Integer>>();
                for (int i = 0; i <= teamliste.size(); i++) {
                    Vector<Integer> hv2 = new Vector<Integer>(), hv3 = new Vector<Integer>();
                    for (int k = 0; k <= teamliste.size(); k++) {
                        hv2.add(new Integer(-1));
                        hv3.add(new Integer(0));
                    }
                    gegv.add(hv2);
                    anzkaempfe.add(hv3);
                }
                abrunde = 0;
                if (sandmod.maxrematchflag)
                    maxrematches = sandmod.maxrematches;
                else
                    maxrematches = 999;
                if (sandmod.rematchflag)
                    abrunde = Math.max(0, aktDurchgang - sandmod.rematches - 1);
                else
                    abrunde = 0;
                //Sonderbehandlung Runde 1
                if (parent.turnier.minKlasse == 0) {
                    TeamDurchgangNeu tdurch = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(0);
                    for (int j = 0; j < tdurch.kaempfe.size(); j++) {
                        KampfNeu9 kampf = new KampfNeu9();
                        kampf = (KampfNeu9) tdurch.kaempfe.elementAt(j);
                        if (teamliste.contains(Math.abs(kampf.home)) && teamliste.contains(Math.abs(kampf.gast))) {
                            int hnrindex = setzliste.indexOf(Math.abs(kampf.home));
                            int gnrindex = setzliste.indexOf(Math.abs(kampf.gast));
                            anzkaempfe.elementAt(hnrindex).setElementAt(anzkaempfe.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                            anzkaempfe.elementAt(gnrindex).setElementAt(anzkaempfe.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                            if (abrunde == 0) {
                                gegv.elementAt(hnrindex).setElementAt(0, gnrindex);
                                gegv.elementAt(gnrindex).setElementAt(0, hnrindex);
                            } else if (((kampf.home < 0) || (kampf.gast < 0)) && klasse.dummystat) {
                                anzkaempfe.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                anzkaempfe.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                gegv.elementAt(hnrindex).setElementAt(0, gnrindex);
                                gegv.elementAt(gnrindex).setElementAt(0, hnrindex);
                            }
                        }
                    }
                }
                for (int i = 1; i < abrunde + 1; i++) {
                    TeamDurchgangNeu tdurch = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i);
                    for (int j = 0; j < tdurch.kaempfe.size(); j++) {
                        KampfNeu9 kampf = (KampfNeu9) tdurch.kaempfe.elementAt(j);
                        if (teamliste.contains(Math.abs(kampf.home)) && teamliste.contains(Math.abs(kampf.gast))) {
                            int hnrindex = setzliste.indexOf(Math.abs(kampf.home));
                            int gnrindex = setzliste.indexOf(Math.abs(kampf.gast));
                            anzkaempfe.elementAt(hnrindex).setElementAt(anzkaempfe.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                            anzkaempfe.elementAt(gnrindex).setElementAt(anzkaempfe.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                            if (((kampf.home < 0) || (kampf.gast < 0)) && klasse.dummystat) {
                                anzkaempfe.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                anzkaempfe.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                gegv.elementAt(hnrindex).setElementAt(i, gnrindex);
                                gegv.elementAt(gnrindex).setElementAt(i, hnrindex);
                            }
                        }
                    }
                }
                for (int i = abrunde + 1; i < aktDurchgang; i++) {
                    TeamDurchgangNeu tdurch = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i);
                    for (int j = 0; j < tdurch.kaempfe.size(); j++) {
                        KampfNeu9 kampf = (KampfNeu9) tdurch.kaempfe.elementAt(j);
                        if (teamliste.contains(Math.abs(kampf.home)) && teamliste.contains(Math.abs(kampf.gast))) {
                            int hnrindex = setzliste.indexOf(Math.abs(kampf.home));
                            int gnrindex = setzliste.indexOf(Math.abs(kampf.gast));
                            anzkaempfe.elementAt(hnrindex).setElementAt(anzkaempfe.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                            anzkaempfe.elementAt(gnrindex).setElementAt(anzkaempfe.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                            gegv.elementAt(hnrindex).setElementAt(i, gnrindex);
                            gegv.elementAt(gnrindex).setElementAt(i, hnrindex);
                        }
                    }
                }
                for (int j = 0; j < teamliste.size(); j++) {
                    int helptnr = teamliste.elementAt(j);
                    TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(helptnr / klasse.block)).elementAt(helptnr % klasse.block);
                    for (int dg = 1; dg < aktDurchgang; dg++) {
                        System.out.println("Durchgang " + dg + " TEamnamen " + tl.teamnummer + " Modus: " + tl.imps.size());
                        if (tl.imps.size() > dg) {
                            Object[] ob = (Object[]) tl.imps.elementAt(dg);
                            if (((Integer) ob[26]).intValue() != aktKlasse) {
                                KlasseNeu3 klasseh = (KlasseNeu3) parent.klasse.elementAt(((Integer) ob[26]).intValue() - parent.turnier.minKlasse);
                                TeamDurchgangNeu tdurchh = (TeamDurchgangNeu) klasseh.teamdurchgang.elementAt(dg);
                                for (int ka = 0; ka < tdurchh.kaempfe.size(); ka++) {
                                    KampfNeu9 kampfh = (KampfNeu9) tdurchh.kaempfe.elementAt(ka);
                                    int hnrindex = setzliste.indexOf(Math.abs(kampfh.home));
                                    int gnrindex = setzliste.indexOf(Math.abs(kampfh.gast));
                                    if (kampfh.home == helptnr && teamliste.contains(kampfh.gast)) {
                                        anzkaempfe.elementAt(hnrindex).setElementAt(anzkaempfe.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                                        if (dg <= abrunde) {
                                            if (((kampfh.home < 0) || (kampfh.gast < 0)) && klasse.dummystat) {
                                                anzkaempfe.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                                gegv.elementAt(hnrindex).setElementAt(dg, gnrindex);
                                            }
                                        } else
                                            gegv.elementAt(hnrindex).setElementAt(dg, gnrindex);
                                    }
                                    if (kampfh.gast == helptnr && teamliste.contains(kampfh.home)) {
                                        anzkaempfe.elementAt(gnrindex).setElementAt(anzkaempfe.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                                        if (dg <= abrunde) {
                                            if (((kampfh.home < 0) || (kampfh.gast < 0)) && klasse.dummystat) {
                                                anzkaempfe.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                                gegv.elementAt(gnrindex).setElementAt(dg, hnrindex);
                                            }
                                        } else
                                            gegv.elementAt(gnrindex).setElementAt(dg, hnrindex);
                                    }
                                }
                            }
                        }
                    }
                }
                byeteamnr = 0;
                byeteamnr0 = 0;
                if (!movedaten.arrowflag) {
                    int hnri = setzliste.lastElement().intValue();
                    TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(hnri / 100)).elementAt(hnri % 100);
                    if (tl.teamnummer < 0) {
                        teamliste.remove(setzliste.size() - 1);
                        byeteamnr0 = hnri;
                        for (int i = setzliste.size() - 1; i > 0; i--) {
                            int gnri = setzliste.elementAt(i - 1).intValue();
                            int ht = gegv.elementAt(setzliste.size() - 1).elementAt(i - 1).intValue();
                            int hta = gegv.elementAt(i - 1).elementAt(setzliste.size() - 1).intValue();
                            if (ht < 0) {
                                teamliste.remove(i - 1);
                                i = 0;
                                byeteamnr = gnri;
                            }
                        }
                    }
                }
                anzt = teamliste.size();
                if (!getsch(anzt, aktDurchgang, gegv, 2, anzkaempfe)) {
                    bret = false;
                    JOptionPane.showMessageDialog(null, "Es konnte kein g\u00fcltiges Movement erzeugt werden", "Merlin - Fehlermeldung", JOptionPane.WARNING_MESSAGE);
                } else if (failedkaempfe > 0) {
                    if (failedkaempfe > 1)
                        JOptionPane.showMessageDialog(null, "Mit den vorgenommenen Einstellungen konnte keine Kampfeinteilung erzeugt werden.\n\nDie letzten " + failedkaempfe + " Paarungen wurden nach d\u00e4nischen System gesetzt!", "Merlin - Warnmeldung", JOptionPane.WARNING_MESSAGE);
                    else
                        JOptionPane.showMessageDialog(null, "Mit den vorgenommenen Einstellungen konnte keine Kampfeinteilung erzeugt werden.\n\nDie letzte Paarung wurde nach d\u00e4nischen System gesetzt!", "Merlin - Warnmeldung", JOptionPane.WARNING_MESSAGE);
                }
                if (byeteamnr > 0) {
                    KampfNeu9 k = new KampfNeu9();
                    k.home = byeteamnr;
                    k.gast = -byeteamnr0;
                    k.impshome1 = -1;
                    k.impsgast1 = -1;
                    k.impshome2 = -1;
                    k.impsgast2 = -1;
                    k.sphome = 180;
                    if (scoremod == 2)
                        k.sphome = 1200;
                    k.spgast = 0;
                    k.flag = 0xfe;
                    durchgang.kaempfe.add(k);
                }
                break;
            case 7:
                // Same steps as variant 2 with mode 2, plus the tl.imps size check. The getsch
                // result is not used, so this variant returns true.
                if (rundesetzen)
                    setteamliste(aktDurchgang, 2);
                else
                    getteamliste(aktDurchgang, 2, movedaten.arrowflag);
                anztzusetzen = teamliste.size();
                setzliste = new Vector<Integer>();
                for (int i = 0; i < teamliste.size(); i++)
                    setzliste.add(teamliste.elementAt(i));
                if (sandmod.maxrematchflag)
                    maxrematches = sandmod.maxrematches;
                else
                    maxrematches = 999;
                anztzusetzen = teamliste.size();
                gegv = new Vector<Vector<Integer>>();
                anzkaempfe = new Vector<Vector<Integer>>();
                for (int i = 0; i <= teamliste.size(); i++) {
                    Vector<Integer> hv2 = new Vector<Integer>(), hv3 = new Vector<Integer>();
                    for (int k = 0; k <= teamliste.size(); k++) {
                        hv2.add(new Integer(-1));
                        hv3.add(new Integer(0));
                    }
                    gegv.add(hv2);
                    anzkaempfe.add(hv3);
                }
                for (int i = 0; i < aktDurchgang; i++) {
                    TeamDurchgangNeu tdurch = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i);
                    for (int j = 0; j < tdurch.kaempfe.size(); j++) {
                        KampfNeu9 kampf = (KampfNeu9) tdurch.kaempfe.elementAt(j);
                        if (teamliste.contains(Math.abs(kampf.home)) && teamliste.contains(Math.abs(kampf.gast))) {
                            int hnrindex = setzliste.indexOf(Math.abs(kampf.home));
                            int gnrindex = setzliste.indexOf(Math.abs(kampf.gast));
                            anzkaempfe.elementAt(hnrindex).setElementAt(anzkaempfe.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                            anzkaempfe.elementAt(gnrindex).setElementAt(anzkaempfe.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                            if (klasse.dummystat && (kampf.home < 0 || kampf.gast < 0)) {
                                anzkaempfe.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                anzkaempfe.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                gegv.elementAt(hnrindex).setElementAt(i, gnrindex);
                                gegv.elementAt(gnrindex).setElementAt(i, hnrindex);
                            }
                        }
                    }
                }
                for (int j = 0; j < teamliste.size(); j++) {
                    int helptnr = teamliste.elementAt(j);
                    TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(helptnr / klasse.block)).elementAt(helptnr % klasse.block);
                    for (int dg = 1; dg < aktDurchgang; dg++) {
                        if (tl.imps.size() > dg) {
                            Object[] ob = (Object[]) tl.imps.elementAt(dg);
                            if (((Integer) ob[26]).intValue() != aktKlasse) {
                                KlasseNeu3 klasseh = (KlasseNeu3) parent.klasse.elementAt(((Integer) ob[26]).intValue() - parent.turnier.minKlasse);
                                TeamDurchgangNeu tdurchh = (TeamDurchgangNeu) klasseh.teamdurchgang.elementAt(dg);
                                for (int ka = 0; ka < tdurchh.kaempfe.size(); ka++) {
                                    KampfNeu9 kampfh = (KampfNeu9) tdurchh.kaempfe.elementAt(ka);
                                    int hnrindex = setzliste.indexOf(Math.abs(kampfh.home));
                                    int gnrindex = setzliste.indexOf(Math.abs(kampfh.gast));
                                    if (kampfh.home == helptnr && teamliste.contains(kampfh.gast)) {
                                        anzkaempfe.elementAt(hnrindex).setElementAt(anzkaempfe.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                                        if (klasse.dummystat && (kampfh.home < 0 || kampfh.gast < 0)) {
                                            anzkaempfe.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                            gegv.elementAt(hnrindex).setElementAt(dg, gnrindex);
                                        }
                                    }
                                    if (kampfh.gast == helptnr && teamliste.contains(kampfh.home)) {
                                        anzkaempfe.elementAt(gnrindex).setElementAt(anzkaempfe.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                                        if ((kampfh.home < 0 || kampfh.gast < 0) && klasse.dummystat) {
                                            anzkaempfe.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                            gegv.elementAt(gnrindex).setElementAt(dg, hnrindex);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                byeteamnr = 0;
                byeteamnr0 = 0;
                if (!movedaten.arrowflag) {
                    int hnri = setzliste.lastElement().intValue();
                    TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(hnri / 100)).elementAt(hnri % 100);
                    if (tl.teamnummer < 0) {
                        teamliste.remove(setzliste.size() - 1);
                        byeteamnr0 = hnri;
                        for (int i = setzliste.size() - 1; i > 0; i--) {
                            int gnri = setzliste.elementAt(i - 1).intValue();
                            int ht = gegv.elementAt(setzliste.size() - 1).elementAt(i - 1).intValue();
                            int hta = gegv.elementAt(i - 1).elementAt(setzliste.size() - 1).intValue();
                            if (ht < 0) {
                                teamliste.remove(i - 1);
                                i = 0;
                                byeteamnr = gnri;
                            }
                        }
                    }
                }
                anzt = teamliste.size();
                getsch(anzt, aktDurchgang, gegv, 2, anzkaempfe);
                if (byeteamnr > 0) {
                    KampfNeu9 k = new KampfNeu9();
                    k.home = byeteamnr;
                    k.gast = -byeteamnr0;
                    k.impshome1 = -1;
                    k.impsgast1 = -1;
                    k.impshome2 = -1;
                    k.impsgast2 = -1;
                    k.sphome = 180;
                    if (scoremod == 2)
                        k.sphome = 1200;
                    k.spgast = 0;
                    k.flag = 0xfe;
                    durchgang.kaempfe.add(k);
                }
                break;
            default:
                break;
        }
        return bret;
    }
}
