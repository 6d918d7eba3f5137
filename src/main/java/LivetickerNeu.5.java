import java.io.DataOutputStream;
import java.text.DecimalFormat;
import java.util.Vector;

// Writes the tournament history as JavaScript array declarations and assignments
// to a data output stream.
class LivetickerNeu {
    String lf;
    TurnierFenster twindow;
    Vector teamnamen;
    DecimalFormat f;
    KlasseNeu klasse;
    Turnier turnier;
    TeamDurchgangNeu6 td;
    PaarDurchgangNeu5 pd;
    int minteam[];

    /**
     * Arrays are declared before any element is assigned, and all rows and round slots are created
     * before the match loop fills them, so the written order must stay. Any exception is only
     * printed, leaving a partly written script on the stream.
     */
    public void writehistory(DataOutputStream dos) {
        int maxrd = klasse.durchgaenge;
        // When minKlasse is 0, the rounds of the first class are added, so the round arrays can be
        // longer than this class's own round count.
        if (turnier.minKlasse == 0) maxrd += ((KlasseNeu) twindow.klasse.elementAt(0)).durchgaenge;
        boolean begin = true;
        try {
            dos.writeBytes("var maxrd=" + maxrd + ";" + lf);
            dos.writeBytes("var anzrd=" + klasse.durchgaenge + ";" + lf);
            dos.writeBytes("var teamn=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var spntool=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var gegner=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var straf=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var straf2=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var strafg=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var imps1=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var imps2=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var sp=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var rang=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var knr=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var komplett=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var imp1s=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var imp2s=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var sps=new Array(" + teamnamen.size() + ");" + lf);
            int lastrd = klasse.durchgaenge;
            while (((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(lastrd)).listestat == false && lastrd > 0) lastrd--;
            dos.writeBytes("var lastrd=" + lastrd + ";" + lf);
            for (int k = 0; k < teamnamen.size(); k++) {
                Vector v1 = (Vector) teamnamen.elementAt(k);
                // Element 0 of each team vector and the first minteam[k] teams are skipped. For
                // example, size 11 with minteam[k] = 2 gives 8 teams, read from elements 3 to 10.
                dos.writeBytes("teamn[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("spntool[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("gegner[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("straf[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("straf2[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("strafg[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("imps1[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("imps2[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("sp[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("rang[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("knr[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("imp1s[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("imp2s[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("sps[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("komplett[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                for (int i = 0; i < v1.size() - 1 - minteam[k]; i++) {
                    // Team numbers carry the group in the hundreds and a 1-based position below
                    // that. For example, teamnummer 305 with minteam[3] = 1 writes to row [3][3].
                    TeamListeNeu tln = (TeamListeNeu) v1.elementAt(i + 1 + minteam[k]);
                    dos.writeBytes("teamn[" + k + "][" + i + "]='" + String.valueOf(tln.teamname).replace("'", "\\'") + "';" + lf);
                    dos.writeBytes("spntool[" + k + "][" + i + "]='" + String.valueOf(tln.spielername[0]).replace("'", "\\'"));
                    // Only the first player name is always written. Names 1 to 7 are appended with
                    // <br> when they are not empty.
                    for (int j = 1; j < 8; j++) if (tln.spielername[j].length() > 0) dos.writeBytes("<br>" + tln.spielername[j].replace("'", "\\'"));
                    dos.writeBytes("';" + lf);
                    // o holds the totals at the last listed round. o2 is entry 0, whose slot 6 is
                    // a penalty that is written negated.
                    Object[] o = (Object[]) tln.imps.elementAt(lastrd);
                    Object[] o2 = (Object[]) tln.imps.elementAt(0);
                    if (((Integer) o2[6]).intValue() != 0) dos.writeBytes("strafg[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "]=" + f.format(((Integer) o2[6]).intValue() * (-1f) / 10f) + lf); else dos.writeBytes("strafg[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "]=''" + lf);
                    dos.writeBytes("imp1s[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "]=" + f.format(((Integer) o[3]).intValue() / 10f) + lf);
                    dos.writeBytes("imp2s[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "]=" + f.format(((Integer) o[4]).intValue() / 10f) + lf);
                    // The penalty is added before the integer division by 10, so the result is
                    // truncated. For example, 457 + 20 = 477 gives 47.
                    dos.writeBytes("sps[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "]=" + (((Integer) o[5]).intValue() + ((Integer) o2[6]).intValue()) / 10 + lf);
                    dos.writeBytes("gegner[" + k + "][" + i + "]=new Array(" + maxrd + ");" + lf);
                    dos.writeBytes("straf[" + k + "][" + i + "]=new Array(" + maxrd + ");" + lf);
                    dos.writeBytes("straf2[" + k + "][" + i + "]=new Array(" + maxrd + ");" + lf);
                    dos.writeBytes("imps1[" + k + "][" + i + "]=new Array(" + maxrd + ");" + lf);
                    dos.writeBytes("imps2[" + k + "][" + i + "]=new Array(" + maxrd + ");" + lf);
                    dos.writeBytes("sp[" + k + "][" + i + "]=new Array(" + maxrd + ");" + lf);
                    dos.writeBytes("rang[" + k + "][" + i + "]=new Array(" + maxrd + ");" + lf);
                    dos.writeBytes("knr[" + k + "][" + i + "]=new Array(" + maxrd + ");" + lf);
                    dos.writeBytes("komplett[" + k + "][" + i + "]=new Array(" + maxrd + ");" + lf);
                    // Rounds are 0-based in the script but 1-based in teamdurchgang and platz,
                    // hence the + 1 offsets.
                    for (int i2 = 0; i2 < klasse.durchgaenge; i2++) {
                        td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(i2 + 1);
                        // A team with no platz entry for this round gets empty strings for
                        // penalty, penalty text and rank.
                        if (tln.platz.size() > i2 + 1) {
                            Object[] o3 = (Object[]) tln.platz.elementAt(i2 + 1);
                            if (((Integer) o3[8]).intValue() != 0) {
                                String helps = (String) o3[9];
                                // Every single quote in the penalty text is turned into \' so the
                                // text can sit inside a quoted script string.
                                String[] helpsa = helps.split("'");
                                helps = helpsa[0];
                                for (int inh = 1; inh < helpsa.length; inh++) {
                                    helps = helps + "\\'" + helpsa[inh];
                                }
                                dos.writeBytes("straf[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "][" + i2 + "]='" + f.format(((Integer) o3[8]).intValue() * (-1f) / 10f) + "';" + lf);
                                dos.writeBytes("straf2[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "][" + i2 + "]='" + helps + "';" + lf);
                            } else {
                                dos.writeBytes("straf[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "][" + i2 + "]=''" + lf);
                                dos.writeBytes("straf2[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "][" + i2 + "]=''" + lf);
                            }
                            dos.writeBytes("rang[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "][" + i2 + "]=" + f.format(((Integer) o3[1]).intValue() / 10f) + lf);
                        } else {
                            dos.writeBytes("straf[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "][" + i2 + "]=''" + lf);
                            dos.writeBytes("straf2[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "][" + i2 + "]=''" + lf);
                            dos.writeBytes("rang[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "][" + i2 + "]=''" + lf);
                        }
                    }
                }
            }
            // Ergebnisse in array packen
            @SuppressWarnings("unchecked")
            Vector<Integer> sandkastenv[] = new Vector[klasse.durchgaenge];
            for (int i = 0; i < klasse.durchgaenge; i++) {
                sandkastenv[i] = new Vector();
                System.out.println("Setze Runde " + i + " von " + lastrd);
                td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(i + 1);
                for (int j = 0; j < td.kaempfe.size(); j++) {
                    KampfNeu4 k = (KampfNeu4) td.kaempfe.elementAt(j);
                    if (k.sandkasten != 0) {
                        sandkastenv[i].add(Integer.valueOf(k.home));
                        sandkastenv[i].add(Integer.valueOf(k.gast));
                    }
                    String ausrufen = " id=g";
                    // " id=g" is written when pd is set, not all boards are scored, and the round
                    // is before lastrd. Matches whose sandkasten is not 0 always get it.
                    if (pd == null || (k.anzbdgescort == k.anzboards || i >= lastrd)) {
                        ausrufen = "";
                    }
                    if (k.sandkasten != 0) {
                        ausrufen = " id=g";
                    }
                    dos.writeBytes("komplett[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]='" + ausrufen + "'" + lf);
                    // The opponent is written as the full team number minus the group's minteam
                    // offset, so the hundreds group is kept. For example, 205 with minteam[2] = 0
                    // stays 205.
                    dos.writeBytes("gegner[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]=" + (k.gast - minteam[k.gast / 100]) + "" + lf);
                    dos.writeBytes("knr[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]=" + j + "" + lf);
                    // If the guest was in a sandkasten match in the previous round, its cells are
                    // written into that previous round's column, and its rank there is cleared.
                    if (i > 0 && (sandkastenv[i - 1].contains(Integer.valueOf(k.gast)))) {
                        dos.writeBytes("komplett[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i - 1) + "]='" + ausrufen + "'" + lf);
                        dos.writeBytes("gegner[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i - 1) + "]=" + (k.home - minteam[k.home / 100]) + "" + lf);
                        dos.writeBytes("knr[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i - 1) + "]=" + j + "" + lf);
                        dos.writeBytes("rang[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i - 1) + "]=''" + lf);
                    } else if (k.sandkasten != 0) {
                        // A guest of a sandkasten match is written into the next round's column,
                        // with the home number negated as its opponent.
                        dos.writeBytes("komplett[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i + 1) + "]='" + ausrufen + "'" + lf);
                        dos.writeBytes("gegner[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i + 1) + "]=" + (k.home - minteam[k.home / 100]) * (-1) + "" + lf);
                        dos.writeBytes("knr[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i + 1) + "]=" + j + "" + lf);
                    } else {
                        dos.writeBytes("komplett[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]='" + ausrufen + "'" + lf);
                        dos.writeBytes("gegner[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]=" + (k.home - minteam[k.home / 100]) + "" + lf);
                        dos.writeBytes("knr[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]=" + j + "" + lf);
                    }
                    // Scores are written only for rounds before lastrd. Later rounds get empty
                    // strings in the current column for both teams.
                    if (i < lastrd) {
                        // Home and guest each get their own pair of IMP sums. The values are
                        // stored in tenths and cut to whole numbers by integer division, so 137
                        // becomes 13.
                        dos.writeBytes("imps1[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]=" + (k.impshome1 + k.impshome1s) / 10 + "" + lf);
                        dos.writeBytes("imps2[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]=" + (k.impsgast1 + k.impsgast1s) / 10 + "" + lf);
                        if (i > 0 && (sandkastenv[i - 1].contains(Integer.valueOf(k.gast)))) {
                            dos.writeBytes("imps1[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i - 1) + "]=" + (k.impsgast2 + k.impsgast2s) / 10 + "" + lf);
                            dos.writeBytes("imps2[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i - 1) + "]=" + (k.impshome2 + k.impshome2s) / 10 + "" + lf);
                        } else if (k.sandkasten != 0) {
                            dos.writeBytes("imps1[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i + 1) + "]=" + (k.impsgast2 + k.impsgast2s) / 10 + "" + lf);
                            dos.writeBytes("imps2[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i + 1) + "]=" + (k.impshome2 + k.impshome2s) / 10 + "" + lf);
                        } else {
                            dos.writeBytes("imps1[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]=" + (k.impsgast2 + k.impsgast2s) / 10 + "" + lf);
                            dos.writeBytes("imps2[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]=" + (k.impshome2 + k.impshome2s) / 10 + "" + lf);
                        }
                        // A '-' is written instead of points when sphome is 1000 or more, or when
                        // both sides are 0 or below.
                        if (k.sphome >= 1000 || (k.sphome <= 0 && k.spgast <= 0)) {
                            dos.writeBytes("sp[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]='-';" + lf);
                            if (k.sandkasten != 0) {
                                dos.writeBytes("sp[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i + 1) + "]='-';" + lf);
                            } else {
                                dos.writeBytes("sp[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]='-';" + lf);
                            }
                        } else {
                            dos.writeBytes("sp[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]=" + k.sphome / 10 + "" + lf);
                            if (i > 0 && (sandkastenv[i - 1].contains(Integer.valueOf(k.gast)))) {
                                dos.writeBytes("sp[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i - 1) + "]=" + k.spgast / 10 + "" + lf);
                            } else if (k.sandkasten != 0) {
                                dos.writeBytes("sp[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i + 1) + "]=" + k.spgast / 10 + "" + lf);
                            } else {
                                dos.writeBytes("sp[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]=" + k.spgast / 10 + "" + lf);
                            }
                        }
                    } else {
                        System.out.println("Setze Runde " + i + " Gegner für ::" + k.gast + "");
                        dos.writeBytes("imps1[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]=''" + lf);
                        dos.writeBytes("imps2[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]=''" + lf);
                        dos.writeBytes("imps1[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]=''" + lf);
                        dos.writeBytes("imps2[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]=''" + lf);
                        dos.writeBytes("sp[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]=''" + lf);
                        dos.writeBytes("sp[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]=''" + lf);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
