import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JInternalFrame;

// Match-point scoring between two board-sheet entries, the factor tables, the board order
// for a pair and the round assignment. Uses pkon(int) and gkon(int) of this class.
class ScoreMp extends JInternalFrame {

    PaarDurchgangNeu6 durchgang;
    int aktDurchgang;
    Vector paarnamen;

    /**
     * Adds the match points of an against an2 into an.mpplus and an.mpminus without resetting
     * them, so the caller has to zero both first. A weighted sheet contributes every erg0 entry,
     * with its score at [1] and its percentage at [2]. An unweighted an2 uses its erg2 at 100
     * percent. Each percentage factor beyond the first is divided out by 100, so a full win always
     * adds 200 to mpplus and 20000 to mpminus: 2 * 100 * 100 * 100 / 10000 = 200.
     */
    public void getconsecutive2(final Boardzettelanschrift4 an,
            final Boardzettelanschrift4 an2) {
        int minushelp;
        if (an2.gewichtet) {
            for (int k = 0; k < an2.erg0.size(); k++) {
                Object[] ob = (Object[]) an2.erg0.elementAt(k);
                int proz = (Integer) ob[2];
                int erg = (Integer) ob[1];

                for (int ih = 0; ih < an.normal.size(); ih++) {
                    final int normalscore = (Integer) ((Object[]) an.normal.elementAt(ih))[1];
                    final int normalproz = (Integer) ((Object[]) an.normal.elementAt(ih))[2];
                    if (an.gewichtet) {
                        for (int k2 = 0; k2 < an.erg0.size(); k2++) {
                            Object[] ob2 = (Object[]) an.erg0.elementAt(k2);
                            int proz2 = (Integer) ob2[2];
                            int erg2 = (Integer) ob2[1];

                            // Every weighted score of an2 is paired with every normal entry and,
                            // when an is weighted, with every erg0 entry of an. The work therefore
                            // grows with the product of the three list sizes.
                            if ((normalscore >= an.tischscore) && (erg2 < an.tischscore)) {
                                if (erg > normalscore) {
                                    an.mpplus += Math.round(2f * proz * normalproz * proz2 / 10000f);
                                }
                                if (erg == normalscore) {
                                    an.mpplus += Math.round(1f * proz * normalproz * proz2 / 10000f);
                                }
                            } else {
                                if (erg > an.tischscore) {
                                    an.mpplus += Math.round(2f * proz * normalproz * proz2 / 10000f);
                                }
                                if (erg == an.tischscore) {
                                    an.mpplus += Math.round(1f * proz * normalproz * proz2 / 10000f);
                                }
                            }
                            // mpminus is kept scaled by 100
                            if ((normalscore > an.erg2) && (erg2 <= an.tischscore)) {
                                if (erg > normalscore) {
                                    an.mpminus += Math.round(2f * proz * normalproz * proz2 / 100f);
                                }
                                if (erg == normalscore) {
                                    an.mpminus += Math.round(1f * proz * normalproz * proz2 / 100f);
                                }
                            } else {
                                if (erg > an.erg2) {
                                    an.mpminus += Math.round(2f * proz * normalproz * proz2 / 100f);
                                }
                                if (erg == an.erg2) {
                                    an.mpminus += Math.round(1f * proz * normalproz * proz2 / 100f);
                                }
                            }
                        }
                    } else {
                        if ((normalscore >= an.tischscore) && (an.erg2 < an.tischscore)) {
                            if (erg > normalscore) {
                                an.mpplus += Math.round(2f * proz * normalproz / 100f);
                            }
                            if (erg == normalscore) {
                                an.mpplus += Math.round(1f * proz * normalproz / 100f);
                            }
                        } else {
                            if (erg > an.tischscore) {
                                an.mpplus += Math.round(2f * proz * normalproz / 100f);
                            }
                            if (erg == an.tischscore) {
                                an.mpplus += Math.round(1f * proz * normalproz / 100f);
                            }
                        }
                        if ((normalscore > an.erg2) && (an.erg2 <= an.tischscore)) {
                            if (erg > normalscore) {
                                an.mpminus += Math.round(200f * proz * normalproz / 100f);
                            }
                            if (erg == normalscore) {
                                an.mpminus += Math.round(100f * proz * normalproz / 100f);
                            }
                        } else {
                            {
                                if (erg > an.erg2) {
                                    an.mpminus += Math.round(200f * proz * normalproz / 100f);
                                }
                                if (erg == an.erg2) {
                                    an.mpminus += Math.round(100f * proz * normalproz / 100f);
                                }
                            }
                        }
                    }
                }
            }
        }
        else {
            minushelp = 0;
            for (int ih = 0; ih < an.normal.size(); ih++) {
                final int normalscore = (Integer) ((Object[]) an.normal.elementAt(ih))[1];
                final int normalproz = (Integer) ((Object[]) an.normal.elementAt(ih))[2];
                if (an.gewichtet) {
                    for (int k2 = 0; k2 < an.erg0.size(); k2++) {
                        Object[] ob2 = (Object[]) an.erg0.elementAt(k2);
                        int proz2 = (Integer) ob2[2];
                        int erg2 = (Integer) ob2[1];

                        if ((normalscore >= an.tischscore) && (erg2 < an.tischscore)) {
                            if (an2.erg2 > normalscore) {
                                // Integer division truncates here, whereas the weighted an2 branch
                                // rounds. With normalproz 25 and proz2 33, 2 * 25 * 33 / 100 gives
                                // 16 where rounding would give 17.
                                an.mpplus += 2 * normalproz * proz2 / 100;
                            }
                            if (an2.erg2 == normalscore) {
                                an.mpplus += 1 * normalproz * proz2 / 100;
                            }
                        } else {
                            if (an2.erg2 > an.tischscore) {
                                an.mpplus += 2 * normalproz * proz2 / 100;
                            }
                            if (an2.erg2 == an.tischscore) {
                                an.mpplus += 1 * normalproz * proz2 / 100;
                            }
                        }
                        if ((normalscore > an.erg2) && (erg2 <= an.tischscore)) {
                            if (an2.erg2 > normalscore) {
                                minushelp += 2 * normalproz * proz2;
                            }
                            if (an2.erg2 == normalscore) {
                                minushelp += 1 * normalproz * proz2;
                            }
                        } else {
                            if (an2.erg2 > an.erg2) {
                                minushelp += 2 * normalproz * proz2;
                            }
                            if (an2.erg2 == an.erg2) {
                                minushelp += 1 * normalproz * proz2;
                            }
                        }
                    }
                } else {
                    if ((normalscore >= an.tischscore) && (an.erg2 < an.tischscore)) {
                        if (an2.erg2 > normalscore) {
                            an.mpplus += 2 * normalproz;
                        }
                        if (an2.erg2 == normalscore) {
                            an.mpplus += 1 * normalproz;
                        }
                    } else {
                        if (an2.erg2 > an.tischscore) {
                            an.mpplus += 2 * normalproz;
                        }
                        if (an2.erg2 == an.tischscore) {
                            an.mpplus += 1 * normalproz;
                        }
                    }
                    if ((normalscore > an.erg2) && (an.erg2 <= an.tischscore)) {
                        if (an2.erg2 > normalscore) {
                            minushelp += 200 * normalproz;
                        }
                        if (an2.erg2 == normalscore) {
                            minushelp += 100 * normalproz;
                        }
                    } else {
                        if (an2.erg2 > an.erg2) {
                            minushelp += 200 * normalproz;
                        }
                        if (an2.erg2 == an.erg2) {
                            minushelp += 100 * normalproz;
                        }
                    }
                }
            }

            // minushelp has no division, so it is added once after the loop. It keeps the same
            // scale by 100 as mpminus.
            an.mpminus += minushelp;
        }
    }

    /**
     * first and last act as 0/1 flags. The checks run in order and a later match overwrites an
     * earlier one, so first 1 with last 0 yields 20 + plus, not plus. Values matching none of the
     * cases give 0. With plus 0 or less, the fixed 55, 60 or 65 is used instead.
     */
    private int getfac2(int first, int last, int plus) {
        int fac = 0;
        if (plus > 0) {
            if (first == 1) {
                fac = 0 + plus;
            }
            if (last == 1 && first == 0) {
                fac = 10 + plus;
            }
            if (last == 0) {
                fac = 20 + plus;
            }
        } else {
            if (first == 1) {
                fac = 55;
            }
            if (last == 1 && first == 0) {
                fac = 60;
            }
            if (last == 0) {
                fac = 65;
            }
        }
        return fac;
    }

    /**
     * first and last are counts from 0 to 2. With plus 5, (1, 1) gives 25 and (2, 2) gives 5.
     * Without plus, the results step from 50 to 70 by five. Pairs that are not listed, such as
     * first 1 with last 0, or first 2 with last below 2, give 0.
     */
    private int getfac3(int first, int last, int plus) {
        int fac = 0;
        if (plus > 0) {
            if (last == 2 && first == 2) {
                fac = 0 + plus;
            }
            if (last == 2 && first == 1) {
                fac = 10 + plus;
            }
            if ((last == 2 && first == 0) || (last == 1 && first == 1)) {
                fac = 20 + plus;
            }
            if (first == 0 && last == 1) {
                fac = 30 + plus;
            }
            if (first == 0 && last == 0) {
                fac = 40 + plus;
            }
        } else {
            if (last == 2 && first == 2) {
                fac = 50;
            }
            if (last == 2 && first == 1) {
                fac = 55;
            }
            if ((last == 2 && first == 0) || (last == 1 && first == 1)) {
                fac = 60;
            }
            if (first == 0 && last == 1) {
                fac = 65;
            }
            if (first == 0 && last == 0) {
                fac = 70;
            }
        }
        return fac;
    }

    /**
     * Collects the board numbers of pair pl from all running cards in laufkarten order, keeping
     * duplicates. Only rows whose header element at index 0 carries pl.nummer count, and their
     * card entries start at index 1. Malformed numbers throw NumberFormatException.
     */
    private ArrayList getreihenfolge(final NameListeNeu2 pl) {
        final ArrayList<Integer> li = new ArrayList<Integer>();

        for (int i = 0; i < durchgang.laufkarten.size(); i++) {
            final Vector v = (Vector) durchgang.laufkarten.elementAt(i);
            for (int j = 0; j < v.size(); j++) {
                final Vector vv = (Vector) v.elementAt(j);
                final int nr = (Integer) ((Object[]) vv.elementAt(0))[0];
                if (nr == pl.nummer) {
                    for (int k = 1; k < vv.size(); k++) {
                        final Laufkarteanschrift lk = ((Laufkarteanschrift) vv.elementAt(k));
                        final int ppindex = lk.boards.indexOf("..");
                        final int ppindex2 = lk.boards.indexOf(",");
                        // A ".." at position 0 is not read as a range.
                        if (ppindex > 0) {
                            int boards1 = Integer.parseInt(lk.boards.substring(0, ppindex));

                            String strhelp;
                            strhelp = lk.boards.substring(ppindex + 2);

                            final int ppindex3 = strhelp.indexOf("+");

                            if (ppindex3 > 0) {
                                // The "+" form must be written as "a..b + c", with one character
                                // on each side of "+". The end of the range stops one character
                                // before "+", and the extra board starts two characters after it.
                                // For "3..5 + 9" with minboard 1 this adds 2, 3 and 4, then 8.
                                int boards2 = Integer.parseInt(strhelp.substring(0, ppindex3 - 1));

                                for (int hi = boards1; hi <= boards2; hi++) {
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
                        } else if (ppindex2 < 0) {
                            // An empty board string adds nothing.
                            if (lk.boards.isEmpty()) {
                            } else {
                                int boards1 = Integer.parseInt(lk.boards);
                                // Single boards and comma lists are added as written, without
                                // subtracting minboard. Only the ".." forms are shifted.
                                li.add(boards1);
                            }
                        } else {
                            for (final String hstr1 : lk.boards.split(",")) {
                                int hi1 = Integer.parseInt(hstr1.trim());
                                li.add(hi1);
                            }

                        }
                    }
                }
            }
        }
        return li;
    }

    /**
     * Writes round j + 1, counted from 1, into slot 2 of each board entry that table t plays,
     * using the pair's list for round aktDurchgang. The arrays in pl.einzel are changed in place.
     * Pairs outside paarnamen, or with nummer 0 or less, are skipped without notice.
     */
    private void setrunden(final int paarnr, final Tischbelegung4 t, final int j) {
        final int anzbd = t.anzboards;
        if (gkon(paarnr) < paarnamen.size()) {
            final Vector h = (Vector) paarnamen.elementAt(gkon(paarnr));

            if (pkon(paarnr) < h.size()) {
                final NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(paarnr));
                if (pl.nummer > 0) {
                    // aktDurchgang counts from 1.
                    final Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                    int k2;
                    for (int k = 0; k < t.anzboards; k++) {
                        if (t.boardsatz >= 0) {
                            // Element 0 of h2 is not a board, hence the +1. A negative boardsatz
                            // -n selects the same block as n-1: with 3 boards, boardsatz 2 and -3
                            // both give indices 7, 8 and 9.
                            k2 = t.boardsatz * anzbd + k + 1;
                        } else {
                            k2 = (t.boardsatz * -1 - 1) * anzbd + k + 1;
                        }

                        final Object[] bl1 = (Object[]) h2.elementAt(k2);
                        bl1[2] = (j + 1);
                    }
                    if (!t.bnrzusatz.isEmpty()) {
                        for (int k = 0; k < t.bnrzusatz.size(); k++) {
                            // Extra board numbers are used directly as indices, without the +1
                            // offset of the block above.
                            k2 = t.bnrzusatz.elementAt(k).intValue();
                            final Object[] bl1 = (Object[]) h2.elementAt(k2);
                            bl1[2] = (j + 1);

                        }
                    }
                    // A zusatz of 0 means there is no extra board.
                    if (t.zusatz > 0) {
                        final Object[] bl1 = (Object[]) h2.elementAt(t.zusatz);
                        bl1[2] = (j + 1);
                    }
                }
            }
        }
    }

}
