import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JInternalFrame;

class ScoreIMPsAround extends JInternalFrame {

    PaarDurchgangNeu5 durchgang;
    int aktDurchgang;
    TurnierFenster parent;

    Vector paarnamen;
    int[] imptab;

    private void setrunden(int paarnr, Tischbelegung4 t, int j) {
        int anzbd = (t.anzboards);
        if (gkon(paarnr) < paarnamen.size()) {
            Vector h = (Vector) paarnamen.elementAt(gkon(paarnr));
            if (pkon(paarnr) < h.size()) {
                NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(paarnr));
                if (pl.nummer > 0) {
                    Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                    for (int ii = 0; ii < t.anzboards; ii++) {
                        int bnr;
                        // A negative boardsatz stores set k as -(k+1). With boardsatz -2 and 4
                        // boards this gives boards 5..8, the same as boardsatz 1.
                        if (t.boardsatz >= 0) {
                            bnr = t.boardsatz * anzbd + ii + 1;
                        } else {
                            bnr = (t.boardsatz * -1 - 1) * anzbd + ii + 1;
                        }
                        Object[] bl1 = (Object[]) h2.elementAt(bnr);
                        // Records the 1-based round j + 1 on every board the table plays in this
                        // Durchgang.
                        bl1[2] = j + 1;
                    }
                    if (!t.bnrzusatz.isEmpty()) {
                        for (int jj = 0; jj < t.bnrzusatz.size(); jj++) {
                            int tt = t.bnrzusatz.elementAt(jj);
                            Object[] bl1 = (Object[]) h2.elementAt(tt);
                            bl1[2] = j + 1;
                        }
                    }
                    // Only a zusatz above zero names an extra board.
                    if (t.zusatz > 0) {
                        Object[] bl1 = (Object[]) h2.elementAt(t.zusatz);
                        bl1[2] = j + 1;
                    }
                }
            }
        }
    }

    private ArrayList getreihenfolge(NameListeNeu2 pl) {
        ArrayList<Integer> li = new ArrayList<Integer>();
        for (int i = 0; i < durchgang.laufkarten.size(); i++) {
            Vector v = (Vector) durchgang.laufkarten.elementAt(i);
            for (int j = 0; j < v.size(); j++) {
                Vector vv = (Vector) v.elementAt(j);
                int nr = (Integer) ((Object[]) vv.elementAt(0))[0];
                if (nr == pl.nummer) {
                    for (int k = 1; k < vv.size(); k++) {
                        Laufkarteanschrift lk = (Laufkarteanschrift) vv.elementAt(k);
                        // Accepted forms are "a..b", "a..b + c", "a,b,c" and a single "a". A ".."
                        // at position 0 is not treated as a range.
                        int ppindex = lk.boards.indexOf("..");
                        int ppindex2 = lk.boards.indexOf(",");

                        if (ppindex > 0) {
                            int boards1 = Integer.parseInt(lk.boards.substring(0, ppindex));
                            String strhelp = lk.boards.substring(ppindex + 2);
                            int ppindex3 = strhelp.indexOf("+");
                            if (ppindex3 > 0) {
                                // Drops the character before '+' and, below, the two characters
                                // from '+' on, so "3..6 + 9" yields 3-6 and 9.
                                int boards2 = Integer.parseInt(strhelp.substring(0, ppindex3 - 1));
                                for (int hi = boards1; hi <= boards2; hi++) {
                                    // Range boards are shifted by minboard. Single and
                                    // comma-listed boards below are added as written.
                                    li.add(hi - durchgang.minboard);
                                }
                                boards2 = Integer.parseInt(strhelp.substring(ppindex3 + 2));
                                li.add(boards2 - durchgang.minboard);
                            } else {
                                int boards2 = Integer.parseInt(lk.boards.substring(ppindex + 2));
                                for (int hi = boards1; hi <= boards2; hi++) {
                                    li.add(hi - durchgang.minboard);
                                }
                            }
                        } else {
                            if (ppindex2 < 0) {
                                if (!lk.boards.isEmpty()) {
                                    int boards1 = Integer.parseInt(lk.boards);
                                    li.add(boards1);
                                }
                            } else {
                                for (String hstr1 : lk.boards.split(",")) {
                                    li.add(Integer.valueOf(hstr1.trim()));
                                }
                            }
                        }
                    }
                }
            }
        }
        return li;
    }

    public int getimps(int dif) {
        int j = 0;
        // Assumes imptab is ascending. Returns the count of entries strictly below dif, e.g. with
        // {10, 40, 80} and dif 30 the result is 1. A dif equal to an entry stops at that entry.
        while (dif > imptab[j]) {
            j++;
        }
        return j;
    }

    public void setergns(final Boardzettelanschrift4 zettel, final Object[] blk) {
        Boardzettelanschrift4 an = zettel;
        Object[] bl = blk;
        // bl[3] becomes 13 for weighted plus consecutive, 12 for consecutive only and 11 for
        // weighted only. Otherwise it is left unchanged and bl[5] holds erg1 itself.
        if (an.consecutive == 1) {
            bl[3] = 12;
            Vector vh = new Vector<Object>();
            if (an.gewichtet) {
                bl[3] = 13;
                for (int index1 = 0; index1 < an.erg0.size(); index1++) {
                    Object[] ob = (Object[]) an.erg0.elementAt(index1);
                    Object[] obn = new Object[2];
                    obn[0] = ob[0];
                    obn[1] = ob[1];
                    vh.add(obn);
                }
            }
            // The consecutive result always comes last, paired with mpplus - mpminus.
            Object[] obn = new Object[2];
            obn[0] = an.erg1;
            obn[1] = (an.mpplus - an.mpminus);
            vh.add(obn);
            bl[5] = vh;
        } else {
            if (an.gewichtet) {
                bl[3] = 11;
                Vector vh = new Vector<Object>();
                bl[5] = vh;
                for (int index1 = 0; index1 < an.erg0.size(); index1++) {
                    Object[] ob = (Object[]) an.erg0.elementAt(index1);
                    Object[] obn = new Object[2];
                    obn[0] = ob[0];
                    obn[1] = ob[1];
                    vh.add(obn);
                }
            } else {
                bl[5] = an.erg1;
            }
        }
    }

    public void setergow(final Boardzettelanschrift4 zettel, final Object[] blk) {
        Boardzettelanschrift4 an = zettel;
        Object[] bl = blk;
        if (an.consecutive == 2) {
            bl[3] = 12;
            Vector vh = new Vector<Object>();
            if (an.gewichtet) {
                bl[3] = 13;
                for (int index1 = 0; index1 < an.erg0.size(); index1++) {
                    Object[] ob = (Object[]) an.erg0.elementAt(index1);
                    Object[] obn = new Object[2];
                    // The east-west entries take the result from ob[2], where north-south uses
                    // ob[0].
                    obn[0] = ob[2];
                    obn[1] = ob[1];
                    vh.add(obn);
                }
            }
            Object[] obn = new Object[2];
            obn[0] = an.erg2;
            obn[1] = (an.mpplus - an.mpminus);
            vh.add(obn);
            bl[5] = vh;
        } else {
            if (an.gewichtet) {
                bl[3] = 11;
                Vector vh = new Vector<Object>();
                bl[5] = vh;
                for (int index1 = 0; index1 < an.erg0.size(); index1++) {
                    Object[] ob = (Object[]) an.erg0.elementAt(index1);
                    Object[] obn = new Object[2];
                    obn[0] = ob[2];
                    obn[1] = ob[1];
                    vh.add(obn);
                }
            } else {
                bl[5] = an.erg2;
            }
        }
    }

    public void getmaxns(final Boardzettelanschrift4 zettel, final int maxmpIn, final int dsIn, final Object[] blIn) {
        int ds = dsIn;
        int maxmp = maxmpIn;
        final Boardzettelanschrift4 an = zettel;
        final Object[] bl = blIn;
        System.out.println("IMPS: " + maxmp + " DS " + ds);
        // Only the part of ds above maxmp is added to impsnord, and only when consecutive is 1.
        // Otherwise bl[0] is ds unchanged.
        if (ds > maxmp) {
            if (an.consecutive == 1) {
                bl[0] = (ds - maxmp + an.impsnord);
            } else {
                bl[0] = (ds);
            }
        } else {
            bl[0] = (an.impsnord);
        }
        System.out.println("  ==> " + bl[0]);
    }

    public void getmaxow(final Boardzettelanschrift4 zettel, final int maxmpIn, final int dsIn, final Object[] blIn) {
        int ds = dsIn;
        int maxmp = maxmpIn;
        final Boardzettelanschrift4 an = zettel;
        final Object[] bl = blIn;
        if (ds > maxmp) {
            if (an.consecutive == 2) {
                bl[0] = (ds - maxmp + an.impsost);
            } else {
                bl[0] = (ds);
            }
        } else {
            bl[0] = (an.impsost);
        }
    }

    // pair numbers are encoded as group * 100 + position in the group
    public int pkon(int i) {
        int help = Math.abs(i);
        help = help % 100;
        return help;
    }

    public int gkon(int i) {
        // The sign is dropped, so -305 and 305 both give group 3 and position 5.
        int help = Math.abs(i);
        help = (int) (help / 100);
        return help;
    }

    public int getSP(int anzbd, int imps) {
        int[] sptab = new int[15];
        new Siegpunkttabelle(anzbd, sptab, false, parent.mer);

        int j = 0;
        int sperg1;
        int sperg2;
        // The imps come scaled by ten and are rounded back to whole units, e.g. 125 gives 12.5f,
        // which rounds to 13.
        int dif = Math.round(Math.abs(imps) / 10.0f);
        dif = Math.abs((int) dif);
        // j stops at 14 so sptab is never read past its end. Only a dif above the last entry
        // reaches j = 15.
        while (dif > sptab[j] && j < 14) {
            j = j + 1;
        }
        if (dif > sptab[14]) {
            j = 15;
        }
        // The winner's score is capped at 25 and the loser's floor is 15 - 15 = 0. Both are
        // returned scaled by ten.
        sperg1 = 15 + j;
        if (sperg1 > 25) {
            sperg1 = 25;
        }
        sperg2 = 15 - j;
        if (imps >= 0) {
            return sperg1 * 10;
        } else {
            return sperg2 * 10;
        }
    }

    public int getSPNeu(int anzbd, int imps) {
        int[] VPtab = new VP_Neu().getVP(anzbd);

        // The rounded difference indexes VPtab directly.
        int dif = Math.round(Math.abs(imps) / 10.0f);
        // A difference past the end of the table counts as the full 2000, so the loser gets 0.
        int vp = 2000;
        if (dif < VPtab.length) {
            vp = VPtab[dif];
        }

        System.out.println(imps + " -> " + vp);

        // A zero difference counts as a win and returns VPtab[0].
        if (imps >= 0) {
            return vp;
        } else {
            return 2000 - vp;
        }
    }

}
