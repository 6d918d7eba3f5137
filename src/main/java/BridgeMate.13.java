import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Vector;

public class BridgeMate {

    Merlin mer;
    Turnier turnier;
    KlasseNeu3 klasse;
    int durch;

    String database;

    TurnierFenster turnierfenster;

    Vector zulesendeklassen;
    int[] startreiheklasse;

    boolean namenchanged = false;

    /**
     * Parallel to tischbm: entry i holds {index into td.tische, table index, class number} for key
     * i.
     */
    Vector<int[]> tischmerlin;
    Vector<String> tischbm;

// Namen aus Namendatei zuordnen
    public int readnamentbutleralt(int segh) {
        boolean einmodus = true;
        boolean error = false;
        boolean dirtyrntb = false;
        String helpdat = "";
        String[] position = {"Süd","Nord","West","Ost"};
        int anzan=0;
        Vector[] teamnrv = new Vector[zulesendeklassen.size()];
        Vector[] teambuv = new Vector[zulesendeklassen.size()];
        Vector[] changens = new Vector[zulesendeklassen.size()];
        Vector[] changetisch = new Vector[zulesendeklassen.size()];
        Vector<String> errorvector2 = new Vector<String>();
        Vector<String> warnvector = new Vector<String>();
        // Collects each team at every table of the relevant session and creates its int[7] record,
        // keyed by pair number / 100.
        for (int j = 0; j < zulesendeklassen.size(); j++) {
            Vector hv = (Vector) (zulesendeklassen.elementAt(j));
            int klnr = (Integer) hv.elementAt(0);
            teamnrv[j] = new Vector();
            teambuv[j] = new Vector();
            changens[j] = new Vector();
            changetisch[j] = new Vector();
            KlasseNeu3 klasseh = (KlasseNeu3) turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
            TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(durch);
            int trreihe = startreiheklasse[klnr];
            // segh counts from 1, and segh 0 uses the first session.
            int minsession = segh - 1;
            if (segh == 0) minsession = 0;
            for (int i = 0; i < td.tische.size(); i++) {
                Vector helpvector = (Vector) td.tische.elementAt(i);
                for (int k = 0; k < helpvector.size(); k++) {
                    Object[] dat = (Object[]) helpvector.elementAt(k);
                    Vector tisch = (Vector) dat[1];
                    Tischbelegung tb = null;
                    if (minsession < tisch.size()) {
                        tb = (Tischbelegung) tisch.elementAt(minsession);
                        // Only tables with both a N/S and an E/W entry are used.
                        if (tb.nord > 0 && tb.ost > 0) {
                            if (!teamnrv[j].contains(new Integer(tb.nord / 100))) {
                                teamnrv[j].add(new Integer(tb.nord / 100));
                                int obj[] = new int[7];
                                obj[0] = tb.nord;
                                teambuv[j].add(obj);
                            } else {
                                int obj[] = (int[]) teambuv[j].elementAt(teamnrv[j].indexOf(new Integer(tb.nord / 100)));
                                obj[0] = tb.nord;
                            }
                            if (!teamnrv[j].contains(new Integer(tb.ost / 100))) {
                                teamnrv[j].add(new Integer(tb.ost / 100));
                                int obj[] = new int[7];
                                obj[1] = tb.ost;
                                teambuv[j].add(obj);
                            } else {
                                int obj[] = (int[]) teambuv[j].elementAt(teamnrv[j].indexOf(new Integer(tb.ost / 100)));
                                obj[1] = tb.ost;
                            }
                        }
                    }
                }
            }
        }
        try {
            File bmin = null;
            if (segh > 0 ) {
                bmin = new File(mer.home + "/bridgemate/save/" + database + "_Seg" + segh + "_nam.txt");
            }
            else {
                bmin = new File(mer.home + "/bridgemate/save/" + database + "_nam.txt");
            }
           // Returns before anything is changed if the file is missing. The records built above
           // are discarded.
           if (bmin == null || !bmin.exists()) return -1;
            FileReader filein = new FileReader(bmin);
            BufferedReader in = new BufferedReader(filein);
            String instr = "";
            int zeile0 = 0;
            String suchi = ".";
            int[] findi = new int[3];
            do {
                instr = in.readLine();
                zeile0++;
                boolean dirty1 = false;
                if (instr != null) {
                    try {
                        // A limit of -1 keeps trailing empty fields, so the field indices stay
                        // fixed.
                        String[] eingelesen = instr.split(",", -1);
                        int tischreihe = Integer.parseInt(eingelesen[0]);
                        int tischnr = Integer.parseInt(eingelesen[1]);

                        int himmel = -1;
                        // Direction codes map to S=0, N=1, W=2, E=3, the same order as position[].
                        if (eingelesen[2].indexOf("N") >= 0) himmel = 1;
                        else if (eingelesen[2].indexOf("E") >= 0) himmel = 3;
                        else if (eingelesen[2].indexOf("S") >= 0) himmel = 0;
                        else if (eingelesen[2].indexOf("W") >= 0) himmel = 2;

                        int spnr = 0;
                        // The player code is the text between the first pair of double quotes in
                        // field 3. The last digit is the player and the rest is the team, so "123"
                        // means player 3 of team 12. A code ending in 0 leaves spnr 0 and the line
                        // is skipped.
                        String[] helpstra = eingelesen[3].split("\"");
                        String remark = "0";
                        if (helpstra.length > 1) remark = helpstra[1].trim();
                        if (remark.length() > 0) spnr = Integer.parseInt(remark);
                        spnr = spnr % 10;
                        // remark is parsed a second time here, so an empty quoted code throws and
                        // is reported by the catch below as a bad line.
                        int teamnr = Integer.parseInt(remark) / 10;
                        int klnr = -1;
                        int indexklasse=-1;
                        // The last class whose table-row list (element 5) contains this row wins.
                        for (int j = 0; j < zulesendeklassen.size(); j++) {
                            Vector hv = (Vector) (zulesendeklassen.elementAt(j));
                            if (((Vector) hv.elementAt(5)).contains(new Integer(tischreihe))) {
                                indexklasse=j;
                            }
                        }
                        if (spnr > 0) {
                            // tischbm holds "row.table" keys and is parallel to tischmerlin.
                            suchi = tischreihe + "." + tischnr;
                            int suchindex = tischbm.indexOf(suchi);
                            if (suchindex >= 0) {
                                findi = (int[]) tischmerlin.elementAt(suchindex);
                            }
                            int tischnrh = findi[1];
                            int trmerlin = findi[0];
                            klnr = findi[2];
                            KlasseNeu3 klasseh = (KlasseNeu3) turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
                            TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(durch);
                            Vector helpvector = (Vector) td.tische.elementAt(trmerlin);
                            Object[] dat = (Object[]) helpvector.elementAt(tischnrh);
                            Vector tisch = (Vector) dat[1];
                            Tischdaten tischdat = (Tischdaten) dat[0];
                            Tischbelegung2 tb;
                            int minsession = segh - 1;
                            if (segh == 0) minsession = 0;
                            if (minsession < tisch.size()) {
                                tb = (Tischbelegung2) tisch.elementAt(minsession);
                                int nrh = 0;
                                int gegnr = 0;
                                // himmel 0 or 1 (S or N) reads the N/S side of the table.
                                if (himmel / 2 == 0) {
                                    nrh = tb.nord;
                                    gegnr = tb.ost;
                                } else {
                                    nrh = tb.ost;
                                    gegnr = tb.nord;
                                }
                                if (nrh / 100 == teamnr) {
                                    // teambuv entries are int[7]: [0] the team's N/S pair number,
                                    // [1] its E/W pair number, [2..5] player numbers for S, N, W,
                                    // E (index 2 + himmel), [6] the opponent's team number.
                                    int obj[] = (int[]) teambuv[indexklasse].elementAt(teamnrv[indexklasse].indexOf(new Integer(nrh / 100)));
                                    obj[2 + himmel] = spnr;
                                    obj[6] = gegnr / 100;
                                } else if (gegnr / 100 == teamnr) {
                                    int obj[] = (int[]) teambuv[indexklasse].elementAt(teamnrv[indexklasse].indexOf(new Integer(gegnr / 100)));
                                    if (obj[2 + himmel] == 0) {
                                        obj[2 + himmel] = spnr;
                                        obj[6] = nrh / 100;
                                        if (!changens[indexklasse].contains(new Integer(teamnr))) {
                                            int helpi = obj[0];
                                            obj[0] = obj[1];
                                            obj[1] = helpi;
                                            changens[indexklasse].add(new Integer(teamnr));
                                            if (td.tische.size() > 1)
                                                changetisch[indexklasse].add(" Tisch " + tischdat.nummer + " Tischreihe: " + tischdat.tischreihe + " " + tischdat.tischfarbe);
                                            else changetisch[indexklasse].add(" Tisch " + tischdat.nummer);
                                        }
                                    } else {
                                        // Row 1 is shown as 'A', row 2 as 'B', and so on.
                                        errorvector2.add("Tischreihe " + (char) (65 + tischreihe - 1) + " Tisch " + tischnr + ": Für Team " + teamnr + " wurde für " + position[himmel] + " eine zweite Spielernummer eingegeben");
                                    }
                                } else {
                                    errorvector2.add("Tischreihe " + (char) (65 + tischreihe - 1) + " Tisch " + tischnr + ": Es wurde eine nicht zu den beiden Teams am Tisch gehörende Spielernummer eingegeben");
                                }
                            }
                       }
                    } catch (Exception ee) {
                        // A bad line is reported and reading continues with the next line.
                        errorvector2.add("Fehler beim Nummerneinlesen: " + ee.getMessage());
                        ee.printStackTrace();
                        error = true;
                    }
                }
            } while (instr != null);
            in.close();
        } catch (Exception ioe) {
            errorvector2.add("IOError: " + ioe.getMessage());
            error = true;
        }
        int[]anzankl=new int[zulesendeklassen.size()];
        for (int j = 0; j < zulesendeklassen.size(); j++) {
            Vector hv = (Vector) (zulesendeklassen.elementAt(j));
            int klnr = (Integer) hv.elementAt(0);
            KlasseNeu3 klasseh = (KlasseNeu3) turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
            Vector teamnamen = (Vector) klasseh.namen.elementAt(0);
            Vector paarnamen = (Vector) klasseh.namen.elementAt(1);
            PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
            TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(durch);
            int segment = segh;
            anzankl[j]=0;
            if (segh == 0) segment = 1;
            for (int i = 0; i < teamnrv[j].size(); i++) {
                int teamnr = (Integer) teamnrv[j].elementAt(i);
                TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamen.elementAt(Math.abs(teamnr) / klasseh.block)).elementAt(Math.abs(teamnr) % klasseh.block);
                int spnr[] = (int[]) teambuv[j].elementAt(i);
                int paar1 = 0;
                int paar2 = 0;
                int paar1nr = 0;
                int paar2nr = 0;
                boolean teamok = true;
                // Any two equal non-zero player numbers make the whole team invalid.
                if ((spnr[2] > 0 && (spnr[2] == spnr[3] || spnr[2] == spnr[4] || spnr[2] == spnr[5])) ||
                        (spnr[3] > 0 && (spnr[3] == spnr[4] || spnr[3] == spnr[5])) ||
                        (spnr[4] > 0 && spnr[4] == spnr[5])) {
                    teamok = false;
                    errorvector2.add("Teamnummer " + teamnr + ": Es wurden mindestens zwei identische Spielernummern eingegeben.");
                }
                if (spnr[2] <= 8 && spnr[3] <= 8) {
                    if (spnr[2] > 0 && spnr[3] > 0) {
                        if (spnr[2] < spnr[3]) {
                            // Pair code is (lower player - 1) * 10 + (higher player - 1), so the
                            // order of N and S does not matter. Players 5 and 2 give 14. Only
                            // players 1 to 8 are accepted, so each digit stays 0 to 7.
                            paar1 = (spnr[2] - 1) * 10 + (spnr[3] - 1);
                        } else {
                            paar1 = (spnr[3] - 1) * 10 + (spnr[2] - 1);
                        }
                    } else {
                        teamok = false;
                        if (changens[j].contains(new Integer(teamnr)))
                            errorvector2.add("Teamnummer " + teamnr + ": spielt an" + (String) changetisch[j].elementAt(changens[j].indexOf(new Integer(teamnr))) + " auf der falschen Achse!");
                        else errorvector2.add("Teamnummer " + teamnr + ": Es wurde mindestens eine Spielernummer für das N/S-Paar nicht eingegeben.");
                    }
                } else {
                    teamok = false;
                    errorvector2.add("Teamnummer " + teamnr + ": Es wurde mindestens eine zu große Spielernummer (>8) für das N/S-Paar eingegeben.");
                }
                if (spnr[4] <= 8 && spnr[5] <= 8) {
                    if (spnr[4] > 0 && spnr[5] > 0) {
                        if (spnr[4] < spnr[5]) {
                            paar2 = (spnr[4] - 1) * 10 + spnr[5] - 1;
                        } else {
                            paar2 = (spnr[5] - 1) * 10 + spnr[4] - 1;
                        }
                    } else {
                        teamok = false;
                        if (changens[j].contains(new Integer(teamnr)))
                            errorvector2.add("Teamnummer " + teamnr + ": spielt an" + (String) changetisch[j].elementAt(changens[j].indexOf(new Integer(teamnr))) + " auf der falschen Achse!");
                        else errorvector2.add("Teamnummer " + teamnr + ": Es wurde mindestens eine Spielernummer für das O/W-Paar nicht eingegeben.");
                    }
                } else {
                    teamok = false;
                    errorvector2.add("Teamnummer " + teamnr + ": Es wurde mindestens eine zu große Spielernummer (>8) für das O/W-Paar eingegeben.");
                }
                if (teamok) {
                    if (!tl.paarnr.contains(new Integer(paar1))) tl.paarnr.add(new Integer(paar1));
                    if (!tl.paarnr.contains(new Integer(paar2))) tl.paarnr.add(new Integer(paar2));
                    // The pair number is teamnummer * 100 plus the 1-based position of the code in
                    // tl.paarnr. For team 7 with the code in second place, the result is 702.
                    // Codes are added only once, so a pair keeps its number across segments.
                    paar1nr = tl.teamnummer * 100 + tl.paarnr.indexOf(new Integer(paar1)) + 1;
                    paar2nr = tl.teamnummer * 100 + tl.paarnr.indexOf(new Integer(paar2)) + 1;
                    Vector v = (Vector) paarnamen.elementAt(tl.teamnummer);
                    for (int k = 0; k < v.size(); k++) {
                        // Entries of the old name class are converted in place, so the cast to
                        // NameListeNeu2 below holds.
                        if (v.elementAt(k).getClass().getName().equals("NameListeNeu")) {
                            NameListeNeu nlalt = (NameListeNeu) v.elementAt(k);
                            NameListeNeu2 nl = new NameListeNeu2(2);
                            nl = nl.konvertNamen(nlalt);
                            v.setElementAt(nl, k);
                        }
                    }
                    // Pads the pair list with empty entries so that the positions paarnr % 100
                    // exist.
                    for (int k = v.size(); k <= paar1nr % 100; k++) {
                        NameListeNeu2 nl = new NameListeNeu2(2);
                        v.add(nl);
                    }
                    for (int k = v.size(); k <= paar2nr % 100; k++) {
                        NameListeNeu2 nl = new NameListeNeu2(2);
                        v.add(nl);
                    }
                    NameListeNeu2 nl = (NameListeNeu2) v.elementAt(paar1nr % 100);
                    // Names are filled only into an entry that is still empty (nummer 0). An
                    // existing pair keeps its data.
                    if (nl.nummer == 0) {
                        nl.nummer = paar1nr;
                        nl.index[0] = tl.index[spnr[2] - 1];
                        nl.index[1] = tl.index[spnr[3] - 1];
                        nl.spielername[0] = tl.spielername[spnr[2] - 1];
                        nl.spielername[1] = tl.spielername[spnr[3] - 1];
                        // einzel and punkte get one default entry per round plus one, so that
                        // index durchgaenge exists.
                        for (int kkk = nl.einzel.size(); kkk < klasseh.durchgaenge + 1; kkk++) {
                            Vector v2 = new Vector();
                            Object[] pk2 = new Object[8];
                            for (int l = 0; l < 4; l++) pk2[l] = new Integer(0);
                            pk2[4] = "";
                            pk2[5] = new Integer(0);
                            pk2[6] = new Integer(1);
                            pk2[7] = new Integer(0);
                            v2.add(pk2);
                            nl.einzel.add(v2);
                        }
                        for (int kkk = nl.punkte.size(); kkk < klasseh.durchgaenge + 1; kkk++) {
                            Object[] pk = new Object[11];
                            for (int l = 0; l < 11; l++) pk[l] = new Integer(0);
                            nl.punkte.add(pk);
                        }
                    }
                    nl = (NameListeNeu2) v.elementAt(paar2nr % 100);
                    if (nl.nummer == 0) {
                        nl.nummer = paar2nr;
                        nl.index[0] = tl.index[spnr[4] - 1];
                        nl.index[1] = tl.index[spnr[5] - 1];
                        nl.spielername[0] = tl.spielername[spnr[4] - 1];
                        nl.spielername[1] = tl.spielername[spnr[5] - 1];
                        for (int kkk = nl.punkte.size(); kkk < klasseh.durchgaenge + 1; kkk++) {
                            Object[] pk = new Object[11];
                            for (int l = 0; l < 11; l++) pk[l] = new Integer(0);
                            nl.punkte.add(pk);
                        }
                        for (int kkk = nl.einzel.size(); kkk < klasseh.durchgaenge + 1; kkk++) {
                            Vector v2 = new Vector();
                            Object[] pk2 = new Object[8];
                            for (int l = 0; l < 4; l++) pk2[l] = new Integer(0);
                            pk2[4] = "";
                            pk2[5] = new Integer(0);
                            pk2[6] = new Integer(1);
                            pk2[7] = new Integer(0);
                            v2.add(pk2);
                            nl.einzel.add(v2);
                        }
                    }
                    // This runs only when the team was entered on the opposite axis. It collects
                    // the boards played in this segment between two teams that are both marked as
                    // wrong-axis. The board index is boardsatz * anzboards + offset, plus zusatz -
                    // 1 for an extra board.
                    if (changens[j].contains(new Integer(tl.teamnummer))) {
                        int anzbdchange = 0;
                        int gegnr = 0;
                        Vector bdtv = new Vector();
                        for (int jj = 0; jj < td.tische.size(); jj++) {
                            Vector helpvector = (Vector) td.tische.elementAt(jj);
                            for (int k = 0; k < helpvector.size(); k++) {
                                Object[] dat = (Object[]) helpvector.elementAt(k);
                                Vector tisch = (Vector) dat[1];
                                Tischbelegung2 anb = (Tischbelegung2) tisch.elementAt(segment - 1);
                                if ((anb.nord / 100 == tl.teamnummer && changens[j].contains(new Integer(anb.ost / 100)))
                                        || (anb.ost / 100 == tl.teamnummer && changens[j].contains(new Integer(anb.nord / 100)))) {
                                    for (int ll = 0; ll < anb.anzboards; ll++) {
                                        if (!bdtv.contains(new Integer(anb.boardsatz * anb.anzboards + ll)))
                                            bdtv.add(new Integer(anb.boardsatz * anb.anzboards + ll));
                                    }
                                    if (anb.zusatz > 0) {
                                        if (!bdtv.contains(new Integer(anb.zusatz - 1)))
                                             bdtv.add(new Integer(anb.zusatz - 1));
                                    }
                                }
                            }
                        }
                        for (int kk=0;kk<bdtv.size();kk++) {
                            int bdnrh=(Integer)bdtv.elementAt(kk);
                            Vector board = (Vector) pd.boards.elementAt(bdnrh);
                            // Element 0 of a board is skipped. Entries from index 1 on are the
                            // table results.
                            for (int ll = 1; ll < board.size(); ll++) {
                                Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(ll);
                                if (an.nord / 100 == tl.teamnummer && changens[j].contains(new Integer(an.ost / 100))) {
                                    gegnr = an.ost / 100;
                                    int helpi = an.nord;
                                    an.nord = an.ost;
                                    an.ost = helpi;
                                    anzbdchange++;
                                } else if (an.ost / 100 == tl.teamnummer && changens[j].contains(new Integer(an.nord / 100))) {
                                    int helpi = an.nord;
                                    gegnr = an.nord / 100;
                                    an.nord = an.ost;
                                    an.ost = helpi;
                                    anzbdchange++;
                                }
                            }
                        }
                        if (gegnr > 0) {
                            warnvector.add("Die Teams " + tl.teamnummer + " und " + gegnr + " spielen an beiden Tischen auf den falschen Achsen, die Boardzettel und die Tischbelegung werden angepasst");
                            Vector board = null;
                            Boardzettelanschrift an = null;
                            // Both teams are cleared from the wrong-axis list only if every
                            // collected board had exactly two entries swapped, one per table. For
                            // example, 8 boards must give 16 swaps. Otherwise the wrong-axis
                            // message appears again on later checks.
                            if (anzbdchange > 0 && anzbdchange == bdtv.size() * 2) {
                                // The changetisch entry must be removed before the team leaves
                                // changens, because its position is looked up in changens. The two
                                // vectors stay parallel.
                                changetisch[j].remove(changens[j].indexOf(new Integer(teamnr)));
                                changens[j].remove(new Integer(teamnr));
                                changetisch[j].remove(changens[j].indexOf(new Integer(gegnr)));
                                changens[j].remove(new Integer(gegnr));
                                for (int jj = 0; jj < td.tische.size(); jj++) {
                                    Vector helpvector = (Vector) td.tische.elementAt(jj);
                                    for (int k = 0; k < helpvector.size(); k++) {
                                        Object[] dat = (Object[]) helpvector.elementAt(k);
                                        Vector tisch = (Vector) dat[1];
                                        Tischbelegung anb = (Tischbelegung) tisch.elementAt(segment - 1);
                                        if (anb.nord / 100 == tl.teamnummer && anb.ost / 100 == gegnr) {
                                            int helpi = anb.nord;
                                            anb.nord = anb.ost;
                                            anb.ost = helpi;
                                        } else if (anb.ost / 100 == tl.teamnummer && anb.nord / 100 == gegnr) {
                                            int helpi = anb.nord;
                                            anb.nord = anb.ost;
                                            anb.ost = helpi;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Boards are split evenly across segments. With 24 boards, 3 segments and
                    // segment 2, boards 8 to 15 are renumbered. segh 0 covers everything from
                    // board 0 to the end.
                    int ende = pd.boards.size();
                    if (segh > 0) {
                        ende = (pd.boards.size() / td.anzsegmente) * segment;
                    }
                    for (int kk = (pd.boards.size() / td.anzsegmente) * (segment - 1); kk < ende; kk++) {
                        Vector board = (Vector) pd.boards.elementAt(kk);
                        for (int ll = 1; ll < board.size(); ll++) {
                            Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(ll);
                            // spnr[0] and spnr[1] still hold the table's N/S and E/W numbers from
                            // the session data. They are replaced here by the real pair numbers.
                            // else-if stops a value changed by the first test from being matched
                            // again.
                            if (an.nord == spnr[0]) an.nord = paar1nr;
                            else if (an.nord == spnr[1]) an.nord = paar2nr;
                            if (an.ost == spnr[0]) an.ost = paar1nr;
                            else if (an.ost == spnr[1]) an.ost = paar2nr;
                        }
                    }
                    for (int jj = 0; jj < td.tische.size(); jj++) {
                        Vector helpvector = (Vector) td.tische.elementAt(jj);
                        for (int k = 0; k < helpvector.size(); k++) {
                            Object[] dat = (Object[]) helpvector.elementAt(k);
                            Vector tisch = (Vector) dat[1];
                            ende = tisch.size();
                            if (segh > 0) {
                                ende = segment;
                            }
                            // With segh > 0 only this segment's session is changed. With segh 0
                            // every session from the first on is changed.
                            for (int l = segment - 1; l < ende; l++) {
                                Tischbelegung anb = (Tischbelegung) tisch.elementAt(l);
                                if (anb.nord == spnr[0]) anb.nord = paar1nr;
                                else if (anb.nord == spnr[1]) anb.nord = paar2nr;
                                if (anb.ost == spnr[1]) anb.ost = paar2nr;
                                else if (anb.ost == spnr[0]) anb.ost = paar1nr;
                            }
                        }
                    }
                }
                else {
                    // Invalid teams are counted for the return value and for this class.
                    anzan++;
                    anzankl[j]++;
                }
            }
            for (int i = 0; i < td.kaempfe.size(); i++) {
                KampfNeu4 ergt = (KampfNeu4) td.kaempfe.elementAt(i);
                TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamen.elementAt(Math.abs(ergt.home) / klasseh.block)).elementAt(Math.abs(ergt.home) % klasseh.block);
                TeamListeNeu2 tl2 = (TeamListeNeu2) ((Vector) teamnamen.elementAt(Math.abs(ergt.gast) / klasseh.block)).elementAt(Math.abs(ergt.gast) % klasseh.block);

                int maxrd = ((Vector) ((Object[]) ((Vector) td.tische.elementAt(0)).elementAt(0))[1]).size();
                maxrd = td.anzsegmente;
                // spielersegment is kept at exactly one Object[10] per segment. [0] and [1] are
                // -1, and [2..9] default to player indices 0,1,2,3,0,1,2,3.
                for (int seg = ergt.spielersegment.size(); seg < maxrd; seg++) {
                    Object[] ob = new Object[10];
                    ob[0] = new Integer(-1);
                    ob[1] = new Integer(-1);
                    for (int kk = 2; kk < 10; kk++) ob[kk] = new Integer((kk - 2) % 4);
                    ergt.spielersegment.add(ob);
                }
                for (int seg = ergt.spielersegment.size() - 1; seg >= maxrd; seg--) {
                    ergt.spielersegment.removeElementAt(seg);
                }

                int endealt = 0;
                for (int jj = 0; jj < td.tische.size(); jj++) {
                    Vector helpvector = (Vector) td.tische.elementAt(jj);
                    endealt = ((Vector) ((Object[]) helpvector.elementAt(0))[1]).size();
                    for (int k = 0; k < helpvector.size(); k++) {
                        Object[] dat = (Object[]) helpvector.elementAt(k);
                        Vector tisch = (Vector) dat[1];
                        int ende = tisch.size();
                        if (segh > 0) {
                            ende = segment;
                        }
                        for (int l = segment - 1; l < ende; l++) {
                            Tischbelegung an = (Tischbelegung) tisch.elementAt(l);
                            // Home team on N/S: home N/S players go to [2],[3] and guest E/W
                            // players to [8],[9]. The pair code is split back into its two
                            // zero-based player indices, so 14 gives 1 and 4.
                            if (an.nord / 100 == ergt.home && an.ost / 100 == ergt.gast) {
                                Object[] ob;
                                // A session index past the end of spielersegment falls back to the
                                // entry at l / 2, or else to the first entry.
                                if (l >= ergt.spielersegment.size()) {
                                    if (l / 2 < ergt.spielersegment.size()) {
                                        ob = (Object[]) ergt.spielersegment.elementAt(l / 2);
                                    } else {
                                        ob = (Object[]) ergt.spielersegment.elementAt(0);
                                    }
                                } else {
                                    ob = (Object[]) ergt.spielersegment.elementAt(l);
                                }
                                // nord % 100 - 1 turns the pair number back into its position in
                                // tl.paarnr, and so into its pair code.
                                int spn = (Integer) tl.paarnr.elementAt(an.nord % 100 - 1);
                                ob[2] = new Integer(spn / 10);
                                ob[3] = new Integer(spn % 10);
                                int spo = (Integer) tl2.paarnr.elementAt(an.ost % 100 - 1);
                                ob[8] = new Integer(spo / 10);
                                ob[9] = new Integer(spo % 10);
                            }
                            // Home team on E/W: home players go to [4],[5] and guest N/S players
                            // to [6],[7].
                            if (an.nord / 100 == ergt.gast && an.ost / 100 == ergt.home) {
                                Object[] ob;
                                if (l >= ergt.spielersegment.size()) {
                                    if (l / 2 < ergt.spielersegment.size()) {
                                        ob = (Object[]) ergt.spielersegment.elementAt(l / 2);
                                    } else {
                                        ob = (Object[]) ergt.spielersegment.elementAt(0);
                                    }
                                } else {
                                    ob = (Object[]) ergt.spielersegment.elementAt(l);
                                }
                                int spn = (Integer) tl.paarnr.elementAt(an.ost % 100 - 1);
                                ob[4] = new Integer(spn / 10);
                                ob[5] = new Integer(spn % 10);
                                int spo = (Integer) tl2.paarnr.elementAt(an.nord % 100 - 1);
                                ob[6] = new Integer(spo / 10);
                                ob[7] = new Integer(spo % 10);
                            }
                        }
                    }
                }
                // Line-ups are summed only after the last segment. A player index used in at least
                // half the segments counts as a regular player, for example 2 of 4. Other players
                // who appeared go to the second list. Each list holds at most 6 entries, and -1
                // marks an unused slot.
                if (segment == td.anzsegmente) {
                    int einsatz[] = new int[8];
                    for (int jj = 0; jj < ergt.spielersegment.size(); jj++) {
                        Object[] ob = (Object[]) ergt.spielersegment.elementAt(jj);
                        einsatz[((Integer) ob[2]).intValue()]++;
                        einsatz[((Integer) ob[3]).intValue()]++;
                        einsatz[((Integer) ob[4]).intValue()]++;
                        einsatz[((Integer) ob[5]).intValue()]++;
                    }
                    int indxh = 0;
                    int indxh2 = 0;
                    for (int i1 = 0; i1 < 6; i1++) {
                        ergt.spielerh[i1] = -1;
                        ergt.spielerh2[i1] = -1;
                    }
                    for (int i1 = 0; i1 < 8; i1++) {
                        if (einsatz[i1] >= td.anzsegmente / 2.0f) {
                            ergt.spielerh[indxh] = i1;
                            indxh++;
                        } else if (einsatz[i1] > 0) {
                            ergt.spielerh2[indxh2] = i1;
                            indxh2++;
                        }
                    }
                    einsatz = new int[8];
                    for (int jj = 0; jj < ergt.spielersegment.size(); jj++) {
                        Object[] ob = (Object[]) ergt.spielersegment.elementAt(jj);
                        einsatz[((Integer) ob[6]).intValue()]++;
                        einsatz[((Integer) ob[7]).intValue()]++;
                        einsatz[((Integer) ob[8]).intValue()]++;
                        einsatz[((Integer) ob[9]).intValue()]++;
                    }
                    indxh = 0;
                    indxh2 = 0;
                    for (int i1 = 0; i1 < 6; i1++) {
                        ergt.spielerg[i1] = -1;
                        ergt.spielerg2[i1] = -1;
                    }
                    for (int i1 = 0; i1 < 8; i1++) {
                        if (einsatz[i1] >= td.anzsegmente / 2.0f) {
                            ergt.spielerg[indxh] = i1;
                            indxh++;
                        } else if (einsatz[i1] > 0) {
                            ergt.spielerg2[indxh2] = i1;
                            indxh2++;
                        }
                    }
                }
            }
            // Live names are shown only if every team in the class was complete.
            if (anzankl[j]>0) {
               td.shownamenlive = false;
            }
            else {
                td.shownamenlive=true;
            }
        }
        // dirtyrntb is never set in this method, so these flags are always cleared.
        for (int i = turnier.minKlasse; i <= turnier.maxKlasse; i++) {
            turnierfenster.dirty[i] =dirtyrntb;
        }
        turnierfenster.scoredirty = dirtyrntb;
        // Set even when lines failed, so callers see that names were read.
        namenchanged=true;
        return anzan;
    }

}
