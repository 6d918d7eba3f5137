/*
 * Ranks the entries of one class for one round by threading them into linked chains kept in each
 * entry's per-round Object[] and then turning chain order into placement codes. Entries are
 * addressed as group*100+position, decoded by gkon and pkon; position 0 of a group is a head whose
 * slot 7 or 8 names the best entry, and a link of 0 ends a chain. The constructor picks the entry
 * lists and prepares round slots. sortiere builds the slot 7 chain from slots 0/1 and the slot 8
 * chain from slots 3/4, writes placements to slots 9 and 10 and returns a table count. sortiere2
 * breaks ties in the slot 8 chain.
 */
import java.util.Random;
import java.util.Vector;

/**
 * Works in place on the entry objects reached through klasse, since paarnamen and teamnamen are
 * references to its lists, so every link and placement written here is seen by other holders of
 * those lists.
 */
public class SortierePaare {
    /**
     * Class whose entries are ranked; it supplies namen, paardurchgang, durchgaenge, block,
     * einteilung and anztische.
     */
    KlasseNeu2 klasse;
    /**
     * Round index into every entry's punkte, dummy and einzel lists; sortiere2 also sums einzel
     * rounds 0 to aktDurchgang-1.
     */
    int aktDurchgang;

    /**
     * When false, each einzel record carries a second opponent in slot 7 that sortiere2 also
     * counts, and the table total is divided by four instead of two.
     */
    boolean art = true;
    /**
     * Source for the random draw in sortiere2; it is set only by sortiere(int, boolean, Random),
     * so sortiere2 depends on that method having run first.
     */
    Random zufall;
    /**
     * Vector of groups, each a Vector of entries; entry number n lives at group n/100, position
     * n%100, and the entry at position 0 of a group serves as the head of that group's chain.
     */
    Vector paarnamen;
    /**
     * Team groups, indexed by team number t as group t/block and position t%block, where t is an
     * entry number divided by 100; set only in team mode.
     */
    Vector teamnamen;
    /**
     * 0 for a pairs event, 1 for a team event; in team mode the main sort compares
     * slot0*10000/slot1 instead of the raw slot 0.
     */
    int turmod;
    /**
     * An entry joins the slot 8 chain only if its slot 4 exceeds this value, so with 0 it needs a
     * positive slot 4.
     */
    int mindestbd = 0;
    int klassenr; // Nummer der ausgewerteten Klasse
    /**
     * Round record for aktDurchgang, or null if the class has none; in mode 0 the constructor
     * reads and writes its round limits, so mode 0 needs this record to exist.
     */
    PaarDurchgangNeu5 pd;
    /**
     * Index into each entry's dummy round list where sortiere writes the slot 8 link and score; in
     * mode 0 the constructor replaces the passed maxrd with a value derived from pd.
     */
    int akzrdschweiz;

    /**
     * Expects klasse.namen shaped as a list of groups when mo is 0, or as a pair whose element 0
     * holds team groups and element 1 pair groups otherwise.
     */
    SortierePaare(KlasseNeu2 kl, int aktd, int mo, int klnr, int maxrd) { // Konstruktor
        klasse = kl;
        klassenr = klnr;
        aktDurchgang = aktd;
        akzrdschweiz = maxrd;

        // pd stays null when paardurchgang is missing or too short; e.g. size 2 with aktDurchgang
        // 2 leaves it null.
        pd = null;
        if (klasse.paardurchgang != null && klasse.paardurchgang.size() > aktDurchgang)
            pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktDurchgang);

        // Any mo other than 0 selects team mode.
        if (mo == 0) {
            paarnamen = klasse.namen;
            turmod = 0;
        } else {
            paarnamen = (Vector) klasse.namen.elementAt(1);
            teamnamen = (Vector) klasse.namen.elementAt(0);
            turmod = 1;
        }

        if (turmod == 0) { // Initialisierung der Liste des Turniers Modus 0
            // maxrd 0 means no cap: both limits are copied from the single-event values and the
            // dummy slot index becomes the minimum.
            if (maxrd == 0) {
                pd.anzrundengescortmax = pd.anzrundeneinmax;
                pd.anzrundengescortmin = pd.anzrundeneinmin;
                akzrdschweiz = pd.anzrundengescortmin;

            } else {
                // Otherwise both limits are capped at maxrd and the slot index is the capped
                // maximum; e.g. maxrd 5 with einmax 7 and einmin 4 gives limits 5 and 4 and index
                // 5.
                if (maxrd < pd.anzrundeneinmax)
                    pd.anzrundengescortmax = maxrd;
                else
                    pd.anzrundengescortmax = pd.anzrundeneinmax;

                if (maxrd < pd.anzrundeneinmin)
                    pd.anzrundengescortmin = maxrd;
                else
                    pd.anzrundengescortmin = pd.anzrundeneinmin;

                akzrdschweiz = pd.anzrundengescortmax;

            }

            System.out.println("gescort: " + pd.anzrundengescortmax + " : " + pd.anzrundengescortmin + "  ("
                    + pd.anzrundeneinmin);
            System.out.println("Schweiz: " + akzrdschweiz + " max: " + pd.anzrundenmax);

            // Prepares each entry's dummy list so sortiere can later write at
            // [aktDurchgang][akzrdschweiz] without growing it.
            for (int i = 0; i < paarnamen.size(); i++) { // Paargruppen
                Vector h = (Vector) paarnamen.elementAt(i);
                for (int j = 0; j < h.size(); j++) { // Position in der Paarliste
                    NameListeNeu2 nl = (NameListeNeu2) h.elementAt(j);
                    // A dummy list whose first element is not recognised as a Vector by its class
                    // name is emptied so it is rebuilt below as a list of per-round Vectors.
                    if (!nl.dummy.isEmpty()) {
                        if (nl.dummy.elementAt(0).getClass().getName() != "java.util.Vector")
                            nl.dummy.clear();
                    }

                    // Pads to durchgaenge+1 round Vectors while keeping existing ones; e.g.
                    // durchgaenge 3 and an empty list adds four, indices 0 to 3.
                    for (int k = nl.dummy.size(); k <= klasse.durchgaenge; k++)
                        nl.dummy.add(new Vector());
                    // The round vector is then padded to anzrundenmax+1 int[2] slots; the
                    // setElementAt calls in sortiere need akzrdschweiz to be below this size.
                    Vector<int[]> hv = (Vector) nl.dummy.elementAt(aktDurchgang);
                    for (int k = hv.size(); k <= pd.anzrundenmax; k++) {
                        int[] hi = new int[2];
                        hv.add(hi);
                    }
                }
            }
        }
    }

    /**
     * Example: 1203 gives position 3, and -205 gives 5 because the sign is dropped first.
     */
    public int pkon(int i) {
        // Hilfsfunktion zur Rückgabe von |i| % 100
        int help = Math.abs(i);
        help %= 100;
        return help;
    }

    /**
     * Example: 1203 gives group 12, -205 gives group 2, and any number below 100 maps to group 0.
     */
    public int gkon(int i) {
        // Hilfsfunktion zur Rückgabe von |i| / 100
        int help = Math.abs(i);
        help /= 100;
        return help;
    }

    /**
     * Float-ratio variant that ranks every counted entry into one chain per ranking rooted at
     * entry 0; unlike the other overload it does not cap the tie digit, uses a step of 10 in both
     * placement slots, never calls sortiere2, and only its upper pass adds to the returned count.
     */
    public int sortiere() {
        // Clears both chain links of every non-null group head before any entry is inserted.
        for (int i = 0; i < paarnamen.size(); i++) {
            Vector h = (Vector) paarnamen.elementAt(i);
            NameListe nl = (NameListe) h.elementAt(0);

            if (nl != null) {
                // Platzierung nicht bestimmt, wenn nl ==null
                Object[] help = (Object[]) nl.punkte.elementAt(aktDurchgang);
                help[7] = new Integer(0);
                help[8] = new Integer(0);
                // Every position, head included, is visited; the number check below keeps entries
                // numbered 0 or less out of the chains.
                for (int j = 0; j < h.size(); j++) {
                    NameListe pl = (NameListe) h.elementAt(j);
                    int tnr = 1;
                    // The team is found at group (nummer/100)/block and position
                    // (nummer/100)%block; the entry counts only if that team's number is positive.
                    if (turmod == 1) { // Mannschaftsturnier
                        TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamen.elementAt(pl.nummer / 100 / klasse.block))
                                .elementAt(pl.nummer / 100 % klasse.block);
                        tnr = tl.teamnummer;
                    }

                    if (pl != null && pl.nummer > 0 && tnr > 0) {
                        Object[] pkl = (Object[]) pl.punkte.elementAt(aktDurchgang);
                        if (((Integer) pkl[6]).intValue() > 0) { // Bridgespiele vorhanden
                            // Ranking 1 uses slot 0 divided by slot 1 as a float; e.g. 45 of 60
                            // gives 0.75.
                            float testpkt = (float) ((Integer) pkl[0]).intValue() / ((Integer) pkl[1]).intValue();
                            int start = 0; // anfangs nur Obergruppe
                            float vergleichpkt = 0;
                            // Both cursors start at entry 0, the head of group 0, so this overload
                            // ranks all groups into one chain.
                            NameListe pltest = (NameListe) ((Vector) paarnamen.elementAt(gkon(start)))
                                    .elementAt(pkon(start));
                            NameListe altn = (NameListe) ((Vector) paarnamen.elementAt(gkon(start)))
                                    .elementAt(pkon(start));
                            Object[] pktest = (Object[]) pltest.punkte.elementAt(aktDurchgang);
                            // Walks the chain from entry 0 with altn trailing pltest until it
                            // meets a node whose ratio is not above testpkt or reaches link 0; the
                            // first step examines entry 0 itself.
                            do {
                                altn = pltest;
                                pltest = (NameListe) ((Vector) paarnamen.elementAt(gkon(start))).elementAt(pkon(start));
                                pktest = (Object[]) pltest.punkte.elementAt(aktDurchgang);
                                start = ((Integer) pktest[7]).intValue();
                                vergleichpkt = (float) ((Integer) pktest[0]).intValue()
                                        / ((Integer) pktest[1]).intValue();
                            } while ((vergleichpkt > testpkt) && start != 0);

                            // If all visited nodes up to the chain end score higher, the entry is
                            // appended after the last one; otherwise it is linked between altn and
                            // the first node not above it, so among equal ratios the newer entry
                            // comes first.
                            if (vergleichpkt > testpkt && start == 0) {
                                // vorher einfügen
                                pkl[7] = ((Object[]) pltest.punkte.elementAt(aktDurchgang))[7];
                                ((Object[]) pltest.punkte.elementAt(aktDurchgang))[7] = new Integer(pl.nummer);
                            } else {
                                // nachher einfügen
                                pkl[7] = ((Object[]) altn.punkte.elementAt(aktDurchgang))[7];
                                ((Object[]) altn.punkte.elementAt(aktDurchgang))[7] = new Integer(pl.nummer);
                            }
                        }

                        // Here ranking 2 is built only when wertung equals aktDurchgang, whereas
                        // the other overload accepts wertung at or above it.
                        if (pl.wertung == aktDurchgang) { // Wertung wird gezählt
                            float testpkt2 = (float) ((Integer) pkl[3]).intValue() / ((Integer) pkl[4]).intValue();
                            // The same insertion as above, on link slot 8 with the ratio
                            // slot3/slot4, again rooted at entry 0.
                            int start2 = 0; // anfangs nur Obergruppe
                            float vergleichpkt2 = 0;
                            NameListe pltest2 = (NameListe) ((Vector) paarnamen.elementAt(gkon(start2)))
                                    .elementAt(pkon(start2));
                            NameListe altn2 = (NameListe) ((Vector) paarnamen.elementAt(gkon(start2)))
                                    .elementAt(pkon(start2));
                            Object[] pktest2 = (Object[]) pltest2.punkte.elementAt(aktDurchgang);
                            do {
                                altn2 = pltest2;
                                pltest2 = (NameListe) ((Vector) paarnamen.elementAt(gkon(start2)))
                                        .elementAt(pkon(start2));
                                pktest2 = (Object[]) pltest2.punkte.elementAt(aktDurchgang);
                                start2 = ((Integer) pktest2[8]).intValue();
                                vergleichpkt2 = (float) ((Integer) pktest2[3]).intValue()
                                        / ((Integer) pktest2[4]).intValue();
                            } while ((vergleichpkt2 > testpkt2) && start2 != 0);

                            if (vergleichpkt2 > testpkt2 && start2 == 0) {
                                // vorher einfügen
                                pkl[8] = ((Object[]) pltest2.punkte.elementAt(aktDurchgang))[8];
                                ((Object[]) pltest2.punkte.elementAt(aktDurchgang))[8] = new Integer(pl.nummer);
                            } else {
                                // nachher einfügen
                                pkl[8] = ((Object[]) altn2.punkte.elementAt(aktDurchgang))[8];
                                ((Object[]) altn2.punkte.elementAt(aktDurchgang))[8] = new Integer(pl.nummer);
                            }
                        }
                    }
                }
            }
        }
        // Ab dieser Stelle Vergabe der Platzierungen

        int i = 0;
        // tische collects, per head, the number of entries in its slot 8 chain as computed by the
        // upper pass.
        int tische = 0;
        int gruppe = 0;
        int next = 0;

        // Walks each head's slot 7 chain and writes into slot 9 a code rank*10 plus the number of
        // entries tied with it.
        do { // untere Positionen
            NameListe pl = (NameListe) ((Vector) paarnamen.elementAt(gruppe)).elementAt(0);

            if (pl != null) {
                Object[] pkt = (Object[]) pl.punkte.elementAt(aktDurchgang);
                next = ((Integer) pkt[7]).intValue();
                if (next > 0) { // bei keinem besser platziertem Paar ist pkt[7] (unterer Eckplatz)=0
                    // Codes step by 10 per entry: ratios 60, 55, 55, 50 give 10, 21, 21, 40,
                    // meaning place 1, place 2 shared by two entries, and place 4.
                    int platz = 10;
                    int platzhelp = 0;
                    do {
                        i = ((Integer) pkt[7]).intValue();
                        pl = (NameListe) ((Vector) paarnamen.elementAt(gkon(i))).elementAt(pkon(i));
                        pkt = (Object[]) pl.punkte.elementAt(aktDurchgang);
                        float helppkt = (float) ((Integer) pkt[0]).intValue() / ((Integer) pkt[1]).intValue();
                        platzhelp = 0;
                        int j = ((Integer) pkt[7]).intValue();
                        Object[] testobj = (Object[]) ((NameListe) ((Vector) paarnamen.elementAt(gkon(j)))
                                .elementAt(pkon(j))).punkte.elementAt(aktDurchgang);
                        // Counts how many following nodes share the exact ratio; the chain end
                        // links to entry 0, which is compared like any other node.
                        while (((float) ((Integer) testobj[0]).intValue() / ((Integer) testobj[1]).intValue()) == helppkt) {
                            j = ((Integer) testobj[7]).intValue();
                            testobj = (Object[]) ((NameListe) ((Vector) paarnamen.elementAt(gkon(j)))
                                    .elementAt(pkon(j))).punkte.elementAt(aktDurchgang);
                            platzhelp++;
                        }

                        int platzierung = platz + platzhelp;
                        pkt[9] = new Integer(platzierung);
                        i = ((Integer) pkt[7]).intValue();
                        platz += 10;
                        // Tied nodes after this one receive the same code and are skipped, and
                        // platz still advances by 10 for each, so the next distinct entry's rank
                        // counts them.
                        for (int k = 0; k < platzhelp; k++) {
                            pkt = (Object[]) ((NameListe) ((Vector) paarnamen.elementAt(gkon(i))).elementAt(pkon(i)))
                                    .punkte.elementAt(aktDurchgang);
                            pkt[9] = new Integer(platzierung);
                            i = ((Integer) pkt[7]).intValue();
                            platz += 10;
                        }
                    } while (i > 0);
                }
            }
            gruppe++;
        } while (gruppe < paarnamen.size());
        // Obere Positionen

        i = 0;
        gruppe = 0;
        next = 0;
        // Upper pass: the same scheme on the slot 8 chain with slots 3/4, writing slot 10.
        do { // obere Positionen
            NameListe pl = (NameListe) ((Vector) paarnamen.elementAt(gruppe)).elementAt(0);
            if (pl != null) {
                Object[] pkt = (Object[]) pl.punkte.elementAt(aktDurchgang);
                next = ((Integer) pkt[8]).intValue();
                if (next > 0) { // bei keinem besser platziertem Paar ist pkt[8] (oberer Eckplatz)=0
                    int platz = 10;
                    int platzhelp = 0;
                    int platzierung;
                    do {
                        i = ((Integer) pkt[8]).intValue();
                        pl = (NameListe) ((Vector) paarnamen.elementAt(gkon(i))).elementAt(pkon(i));
                        pkt = (Object[]) pl.punkte.elementAt(aktDurchgang);
                        float helppkt = (float) ((Integer) pkt[3]).intValue() / ((Integer) pkt[4]).intValue();
                        platzhelp = 0;
                        int j = ((Integer) pkt[8]).intValue();
                        Object[] testobj = (Object[]) ((NameListe) ((Vector) paarnamen.elementAt(gkon(j)))
                                .elementAt(pkon(j))).punkte.elementAt(aktDurchgang);
                        while (((float) ((Integer) testobj[3]).intValue() / ((Integer) testobj[4]).intValue()) == helppkt) {
                            j = ((Integer) testobj[8]).intValue();
                            testobj = (Object[]) ((NameListe) ((Vector) paarnamen.elementAt(gkon(j)))
                                    .elementAt(pkon(j))).punkte.elementAt(aktDurchgang);
                            platzhelp++;
                        }
                        platzierung = platz + platzhelp;
                        pkt[10] = new Integer(platzierung);
                        i = ((Integer) pkt[8]).intValue();
                        platz += 10;
                        for (int k = 0; k < platzhelp; k++) {
                            pkt = (Object[]) ((NameListe) ((Vector) paarnamen.elementAt(gkon(i))).elementAt(pkon(i)))
                                    .punkte.elementAt(aktDurchgang);
                            pkt[10] = new Integer(platzierung);
                            i = ((Integer) pkt[8]).intValue();
                            platz += 10;
                        }
                    } while (i > 0);
                    // The head's slot 10 then receives rank plus tie digit of the last code, which
                    // equals the number of entries in the chain; e.g. a last code of 31 gives 4.
                    pl = (NameListe) ((Vector) paarnamen.elementAt(gruppe)).elementAt(0);
                    pkt = (Object[]) pl.punkte.elementAt(aktDurchgang);
                    int he = platzierung / 10 + platzierung % 10;
                    pkt[10] = new Integer(he);
                    tische += (platzierung / 10 + platzierung % 10);
                }
            }
            // The pass continues only while the previous head had a chain, so the first head
            // without one ends it.
            gruppe++;
        }

        while (gruppe < paarnamen.size() && next > 0);
        return tische;
    }

    /**
     * Main ranking run. modus decides where entries are chained: 0 ranks all into the chain at
     * entry 0, 1 splits by the line label in einteilung into heads 0 and 100, and 2 or 3 give each
     * group its own chain at head i*100. Returns a table count from the lower chains; any
     * exception is printed and the count reached so far is returned.
     */
    public int sortiere(int modus, boolean ar, Random zu) {

        int tische = 0;
        try {
            zufall = zu;
            art = ar;

            // Head numbers for the two lines in modus 1: entry 0 heads the first group and entry
            // 100 the second.
            int first1 = 000;
            int first2 = 100;

            // Resets both links of each non-empty group's position 0 entry, which acts as that
            // group's chain head.
            for (int i = 0; i < paarnamen.size(); i++) {
                Vector h = (Vector) paarnamen.elementAt(i);
                if (h.size() > 0) {
                    NameListeNeu2 nl = (NameListeNeu2) h.elementAt(0);
                    Object[] help = (Object[]) ((NameListeNeu2) h.elementAt(0)).punkte.elementAt(aktDurchgang);
                    help[7] = new Integer(0);
                    help[8] = new Integer(0);
                }

            }
            for (int i = 0; i < paarnamen.size(); i++) {
                Vector h = (Vector) paarnamen.elementAt(i);
                for (int j = 0; j < h.size(); j++) {
                    NameListeNeu2 pl = (NameListeNeu2) h.elementAt(j);
                    Object[] pkl = (Object[]) pl.punkte.elementAt(aktDurchgang);
                    int tnr = 1;
                    // In team mode an entry counts only if its team exists at the computed
                    // indices, has a positive number and has this class number in slot 26 of its
                    // round imps record.
                    if (turmod == 1) { // Mannschaftsturnier
                        tnr = 0;
                        int tmnrh = pl.nummer / 100;
                        if (tmnrh / klasse.block < teamnamen.size()) {
                            Vector hv = (Vector) teamnamen.elementAt(tmnrh / klasse.block);
                            if (tmnrh % klasse.block < hv.size()) {
                                TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamen.elementAt(tmnrh / klasse.block))
                                        .elementAt(tmnrh % klasse.block);
                                if (tl.teamnummer > 0) {
                                    Object[] pklt = (Object[]) tl.imps.elementAt(aktDurchgang);
                                    if (((Integer) pklt[26]).intValue() == klassenr)
                                        tnr = 1;

                                }
                            }
                        }
                    }

                    if (pl.nummer > 0 && tnr > 0) {

                        if ((((Integer) pkl[6]).intValue() > 0) && ((Integer) pkl[1]).intValue() > 0) { // Bridgespiele
                                                                                                        // vorhanden

                            int testpkt = ((Integer) pkl[0]).intValue();
                            // Team values are normalised to slot0*10000/slot1 in integer
                            // arithmetic; e.g. 57 of 120 gives 4750. Pairs compare slot 0
                            // directly.
                            if (turmod == 1) {
                                if (((Integer) pkl[1]).intValue() > 0)
                                    testpkt = testpkt * 10000 / ((Integer) pkl[1]).intValue();
                                else
                                    testpkt *= 10000;
                            }

                            // Integer division makes modus/2 zero for modus 0 and 1, so those
                            // start at head 0; modus 2 and 3 start at head i*100, giving each
                            // group its own chain.
                            int start = i * 100 * (modus / 2);
                            // Labels other than the six listed spellings leave start at 0.
                            if (modus == 1 && i < klasse.einteilung.size()) { // Linie Nord Süd / Ost / West
                                Vector v = (Vector) klasse.einteilung.elementAt(i);
                                Object[] ob = (Object[]) v.elementAt(0);
                                String linie = (String) ob[1];

                                if (linie.equals("N/S") || linie.equals("Nord-Süd") || linie.equals("Nord/Süd"))
                                    start = first1;

                                if (linie.equals("O/W") || linie.equals("Ost-West") || linie.equals("Ost/West"))
                                    start = first2;

                            }

                            int vergleichpkt = 0;
                            // A start past the last group falls back to head 0; e.g. start 100
                            // when only one group exists.
                            if (paarnamen.size() <= gkon(start))
                                start = 0;
                            NameListe pltest = (NameListe) ((Vector) paarnamen.elementAt(gkon(start)))
                                    .elementAt(pkon(start));
                            NameListe altn = (NameListe) ((Vector) paarnamen.elementAt(gkon(start)))
                                    .elementAt(pkon(start));
                            Object[] pktest = (Object[]) pltest.punkte.elementAt(aktDurchgang);

                            // Same walk as in sortiere(): altn trails pltest, and the loop ends at
                            // the first node not above testpkt or at the chain end.
                            do {
                                altn = pltest;
                                pltest = (NameListe) ((Vector) paarnamen.elementAt(gkon(start))).elementAt(pkon(start));
                                pktest = (Object[]) pltest.punkte.elementAt(aktDurchgang);
                                start = ((Integer) pktest[7]).intValue();
                                vergleichpkt = ((Integer) pktest[0]).intValue();
                                if (turmod == 1) {
                                    if (((Integer) pktest[1]).intValue() > 0)
                                        vergleichpkt = vergleichpkt * 10000 / ((Integer) pktest[1]).intValue();
                                    else
                                        vergleichpkt *= 10000;
                                }

                            } while ((vergleichpkt > testpkt) && start != 0);

                            // Appends after the last node if every visited node scores higher;
                            // otherwise links the entry between altn and pltest, so a newer entry
                            // goes ahead of earlier equal ones.
                            if (vergleichpkt > testpkt && start == 0) {
                                // vorher einfügen
                                pkl[7] = ((Object[]) pltest.punkte.elementAt(aktDurchgang))[7];
                                ((Object[]) pltest.punkte.elementAt(aktDurchgang))[7] = new Integer(pl.nummer);
                            } else {
                                // nachher einfügen
                                pkl[7] = ((Object[]) altn.punkte.elementAt(aktDurchgang))[7];
                                ((Object[]) altn.punkte.elementAt(aktDurchgang))[7] = new Integer(pl.nummer);
                            }

                        }

                        System.out.println("AktD: " + aktDurchgang + " TurMod " + turmod + " " + pl.nummer
                                + " Wertung " + pl.wertung);

                        // Ranking 2 takes entries whose wertung is at least aktDurchgang and whose
                        // slot 4 exceeds mindestbd; it compares slot 3, normalised by slot 4 for
                        // teams, and links through slot 8.
                        if ((pl.wertung >= aktDurchgang) && ((Integer) pkl[4]).intValue() > mindestbd) { // Wertung
                                                                                                         // wird gezählt

                            int testpkt2 = ((Integer) pkl[3]).intValue();
                            if (turmod == 1) {
                                if (((Integer) pkl[4]).intValue() > 0)
                                    testpkt2 = testpkt2 * 10000 / ((Integer) pkl[4]).intValue();
                                else
                                    testpkt2 *= 10000;
                            }
                            // Chosen exactly as start above, so both rankings of an entry use the
                            // same head.
                            int start2 = i * 100 * (modus / 2);

                            if (modus == 1 && i < klasse.einteilung.size()) { // Linie Nord Süd / Ost / West

                                Vector v = (Vector) klasse.einteilung.elementAt(i);
                                Object[] ob = (Object[]) v.elementAt(0);
                                String linie = (String) ob[1];
                                if (linie.equals("N/S") || linie.equals("Nord-Süd") || linie.equals("Nord/Süd"))
                                    start2 = first1;

                                if (linie.equals("O/W") || linie.equals("Ost-West") || linie.equals("Ost/West"))
                                    start2 = first2;

                            }

                            int vergleichpkt2 = 0;
                            if (paarnamen.size() <= gkon(start2))
                                start2 = 0;
                            NameListe pltest2 = (NameListe) ((Vector) paarnamen.elementAt(gkon(start2)))
                                    .elementAt(pkon(start2));
                            NameListe altn2 = (NameListe) ((Vector) paarnamen.elementAt(gkon(start2)))
                                    .elementAt(pkon(start2));
                            Object[] pktest2 = (Object[]) pltest2.punkte.elementAt(aktDurchgang);
                            System.out.println(pl.nummer + " PKT " + testpkt2 + " (" + pkl[3] + " / " + pkl[4] + ")");
                            do {
                                altn2 = pltest2;
                                pltest2 = (NameListe) ((Vector) paarnamen.elementAt(gkon(start2)))
                                        .elementAt(pkon(start2));
                                pktest2 = (Object[]) pltest2.punkte.elementAt(aktDurchgang);
                                start2 = ((Integer) pktest2[8]).intValue();
                                vergleichpkt2 = ((Integer) pktest2[3]).intValue();
                                if (turmod == 1) {
                                    if (((Integer) pktest2[4]).intValue() > 0)
                                        vergleichpkt2 = vergleichpkt2 * 10000 / ((Integer) pktest2[4]).intValue();
                                    else
                                        vergleichpkt2 *= 10000;
                                }
                            } while ((vergleichpkt2 > testpkt2) && start2 != 0);

                            if (vergleichpkt2 > testpkt2 && start2 == 0) {
                                // vorher einfügen
                                pkl[8] = ((Object[]) pltest2.punkte.elementAt(aktDurchgang))[8];
                                ((Object[]) pltest2.punkte.elementAt(aktDurchgang))[8] = new Integer(pl.nummer);
                            } else {
                                // nachher einfügen
                                pkl[8] = ((Object[]) altn2.punkte.elementAt(aktDurchgang))[8];
                                ((Object[]) altn2.punkte.elementAt(aktDurchgang))[8] = new Integer(pl.nummer);
                            }
                        }
                    }
                }
            }

            // Ab dieser Stelle Vergabe der Platzierungen

            int i = 0;
            tische = 0;
            int gruppe = 0;
            int next = 0;

            // Lower placements: for each head numbered 0 with a chain, slot 9 of every chained
            // entry receives rank*10 plus its tie count.
            do { // untere Positionen
                if (((Vector) paarnamen.elementAt(gruppe)).size() > 0) {
                    NameListe pl = (NameListe) ((Vector) paarnamen.elementAt(gruppe)).elementAt(0);

                    Object[] pkt = (Object[]) pl.punkte.elementAt(aktDurchgang);
                    next = ((Integer) pkt[7]).intValue();
                    // Only a position 0 entry numbered 0 is treated as a head; other groups are
                    // skipped.
                    if (next > 0 && pl.nummer == 0) { // bei keinem besser platziertem Paar ist pkt[7] (unterer
                                                      // Eckplatz)=0
                        int platz = 10;
                        int platzhelp = 0;
                        int platzierung;
                        do {
                            i = ((Integer) pkt[7]).intValue();
                            pl = (NameListe) ((Vector) paarnamen.elementAt(gkon(i))).elementAt(pkon(i));
                            pkt = (Object[]) pl.punkte.elementAt(aktDurchgang);

                            // Uses the same normalised value as at insertion, so equal values here
                            // mark exact ties.
                            int helppkt = ((Integer) pkt[0]).intValue();
                            if (turmod == 1) {
                                if (((Integer) pkt[1]).intValue() > 0)
                                    helppkt = helppkt * 10000 / ((Integer) pkt[1]).intValue();
                                else
                                    helppkt *= 10000;
                            }

                            platzhelp = 0;
                            int j = ((Integer) pkt[7]).intValue();
                            Object[] testobj = (Object[]) ((NameListe) ((Vector) paarnamen.elementAt(gkon(j)))
                                    .elementAt(pkon(j))).punkte.elementAt(aktDurchgang);
                            int vergleichpkt = ((Integer) testobj[0]).intValue();
                            if (turmod == 1) {
                                if (((Integer) testobj[1]).intValue() > 0)
                                    vergleichpkt = vergleichpkt * 10000 / ((Integer) testobj[1]).intValue();
                                else
                                    vergleichpkt *= 10000;
                            }

                            // Counts following nodes with the same value; the chain end links to
                            // entry 0, which is compared like any other node.
                            while (vergleichpkt == helppkt) {
                                j = ((Integer) testobj[7]).intValue();
                                testobj = (Object[]) ((NameListe) ((Vector) paarnamen.elementAt(gkon(j)))
                                        .elementAt(pkon(j))).punkte.elementAt(aktDurchgang);
                                vergleichpkt = ((Integer) testobj[0]).intValue();
                                if (turmod == 1) {
                                    if (((Integer) testobj[1]).intValue() > 0)
                                        vergleichpkt = vergleichpkt * 10000 / ((Integer) testobj[1]).intValue();
                                    else
                                        vergleichpkt *= 10000;
                                }

                                platzhelp++;

                            }

                            // The tie digit is capped at 9 to stay inside its decade; e.g. twelve
                            // tied entries starting at platz 30 all get 39.
                            if (platzhelp < 10)
                                platzierung = platz + platzhelp;
                            else
                                platzierung = platz + 9;
                            pkt[9] = new Integer(platzierung);
                            i = ((Integer) pkt[7]).intValue();
                            platz += 10;
                            for (int k = 0; k < platzhelp; k++) {
                                pkt = (Object[]) ((NameListe) ((Vector) paarnamen.elementAt(gkon(i)))
                                        .elementAt(pkon(i))).punkte.elementAt(aktDurchgang);
                                pkt[9] = new Integer(platzierung);
                                i = ((Integer) pkt[7]).intValue();
                                platz += 10;
                            }
                        } while (i > 0);
                        // Adds rank plus tie digit of the last code, the chain length when fewer
                        // than ten are tied at the end; e.g. a last code of 40 adds 4.
                        tische += (platzierung / 10 + platzierung % 10);

                    }
                }
                gruppe++;
            } while (gruppe < paarnamen.size());

            // Obere Positionen

            i = 0;
            gruppe = 0;
            next = 0;

            // Upper placements use a step of 100 so up to 99 ties fit: codes are rank*100 plus
            // ties, e.g. 100, 201, 201, 400 for values 60, 55, 55, 50.
            do { // obere Positionen
                if (((Vector) paarnamen.elementAt(gruppe)).size() > 0) {
                    NameListe pl = (NameListe) ((Vector) paarnamen.elementAt(gruppe)).elementAt(0);
                    Object[] pkt = (Object[]) pl.punkte.elementAt(aktDurchgang);
                    next = ((Integer) pkt[8]).intValue();
                    if (next > 0 && pl.nummer == 0) { // bei keinem besser platziertem Paar ist pkt[8] (oberer
                                                      // Eckplatz)=0
                        int platz = 100;
                        int platzhelp = 0;
                        int platzierung;
                        do {
                            i = ((Integer) pkt[8]).intValue();
                            pl = (NameListe) ((Vector) paarnamen.elementAt(gkon(i))).elementAt(pkon(i));
                            pkt = (Object[]) pl.punkte.elementAt(aktDurchgang);
                            int helppkt = ((Integer) pkt[3]).intValue();
                            if (turmod == 1) {
                                if (((Integer) pkt[4]).intValue() > 0)
                                    helppkt = helppkt * 10000 / ((Integer) pkt[4]).intValue();
                                else
                                    helppkt *= 10000;
                            }

                            platzhelp = 0;
                            int j = ((Integer) pkt[8]).intValue();
                            Object[] testobj = (Object[]) ((NameListe) ((Vector) paarnamen.elementAt(gkon(j)))
                                    .elementAt(pkon(j))).punkte.elementAt(aktDurchgang);
                            int vergleichpkt = ((Integer) testobj[3]).intValue();
                            if (turmod == 1) {
                                if (((Integer) testobj[4]).intValue() > 0)
                                    vergleichpkt = vergleichpkt * 10000 / ((Integer) testobj[4]).intValue();
                                else
                                    vergleichpkt *= 10000;
                            }

                            while (vergleichpkt == helppkt) {
                                j = ((Integer) testobj[8]).intValue();
                                testobj = (Object[]) ((NameListe) ((Vector) paarnamen.elementAt(gkon(j)))
                                        .elementAt(pkon(j))).punkte.elementAt(aktDurchgang);
                                vergleichpkt = ((Integer) testobj[3]).intValue();
                                if (turmod == 1) {
                                    if (((Integer) testobj[4]).intValue() > 0)
                                        vergleichpkt = vergleichpkt * 10000 / ((Integer) testobj[4]).intValue();
                                    else
                                        vergleichpkt *= 10000;
                                }

                                platzhelp++;
                            }

                            platzierung = platz + platzhelp;
                            pkt[10] = new Integer(platzierung);
                            i = ((Integer) pkt[8]).intValue();
                            platz += 100;
                            for (int k = 0; k < platzhelp; k++) {
                                pkt = (Object[]) ((NameListe) ((Vector) paarnamen.elementAt(gkon(i)))
                                        .elementAt(pkon(i))).punkte.elementAt(aktDurchgang);
                                pkt[10] = new Integer(platzierung);
                                i = ((Integer) pkt[8]).intValue();
                                platz += 100;
                            }
                        } while (i > 0);
                        // The head's slot 10 then holds rank plus tie count of the last code,
                        // which is the length of its slot 8 chain.
                        pl = (NameListe) ((Vector) paarnamen.elementAt(gruppe)).elementAt(0);
                        pkt = (Object[]) pl.punkte.elementAt(aktDurchgang);
                        int he = platzierung / 100;
                        he += (platzierung % 100);
                        pkt[10] = new Integer(he);
                    }
                }
                gruppe++;
            } while (gruppe < paarnamen.size());

            // Tie resolution on the slot 8 chain: first always names the node just before the next
            // run of entries still to be checked.
            gruppe = 0;
            next = 0;
            int first = 0;
            do {
                // first restarts at this group's head number, gruppe*100.
                first = gruppe * 100;
                if (((Vector) paarnamen.elementAt(gruppe)).size() > 0) {
                    NameListe pl = (NameListe) ((Vector) paarnamen.elementAt(gruppe)).elementAt(0);
                    Object[] pkt = (Object[]) pl.punkte.elementAt(aktDurchgang);
                    next = ((Integer) pkt[8]).intValue();
                    i = next;
                    if (next > 0 && pl.nummer == 0) { // Paar vorhanden
                        while (i > 0) {
                            i = ((Integer) pkt[8]).intValue();
                            pl = (NameListe) ((Vector) paarnamen.elementAt(gkon(i))).elementAt(pkon(i));
                            pkt = (Object[]) pl.punkte.elementAt(aktDurchgang);
                            i = ((Integer) pkt[8]).intValue();
                            // The tie count is the last two digits of the 100-step code; the loop
                            // then skips the other tied nodes, leaving pl on the run's last node
                            // and i on the node after it.
                            int platzhelp = ((Integer) pkt[10]).intValue() % 100;
                            for (int k = 0; k < platzhelp; k++) {
                                pl = (NameListe) ((Vector) paarnamen.elementAt(gkon(i))).elementAt(pkon(i));
                                pkt = (Object[]) pl.punkte.elementAt(aktDurchgang);
                                i = ((Integer) pkt[8]).intValue();
                            }
                            // Runs of 2 to 9 entries are reordered by sortiere2, which returns the
                            // run's last node; pkt is reloaded so the next pkt[8] read skips the
                            // run. Longer runs and single entries keep their order.
                            if (platzhelp > 0 && platzhelp < 9) {
                                first = sortiere2(first, platzhelp);
                                pkt = (Object[]) ((NameListe) ((Vector) paarnamen.elementAt(gkon(first)))
                                        .elementAt(pkon(first))).punkte.elementAt(aktDurchgang);
                            } else
                                first = pl.nummer;
                        }
                    }
                }
                gruppe++;
            } while (gruppe < paarnamen.size());

            // Doppelten Plätze ändern

            for (int gr = 0; gr < paarnamen.size(); gr++) {
                Vector hv = (Vector) paarnamen.elementAt(gr);
                for (int ppos = 1; ppos < hv.size(); ppos++) {
                    NameListeNeu2 nl = (NameListeNeu2) hv.elementAt(ppos);
                    Object[] pkt = (Object[]) nl.punkte.elementAt(aktDurchgang);

                    int platzhelp = ((Integer) pkt[10]).intValue();
                    int platzhelp1 = platzhelp / 100;
                    int platzhelp2 = platzhelp % 100;

                    if (platzhelp2 > 9)
                        platzhelp = platzhelp1 * 10;
                    else
                        platzhelp = platzhelp1 * 10 + platzhelp2;
                    pkt[10] = new Integer(platzhelp);
                    System.out.println(nl.nummer + " pkt10 neu " + pkt[10]);

                }
            }

            // Pairs mode: for this round each entry's dummy slot gets its slot 8 successor and its
            // slot 3 value.
            if (turmod == 0) {
                int sitz = 0;

                for (int gr = 0; gr < paarnamen.size(); gr++) {
                    Vector hv = (Vector) paarnamen.elementAt(gr);
                    for (int ppos = 0; ppos < hv.size(); ppos++) {
                        NameListeNeu2 nl = (NameListeNeu2) hv.elementAt(ppos);
                        // The head's slot is first written with only its link; if its number is
                        // not negative the branch below overwrites it with link and slot 3.
                        if (gr == 0 && ppos == 0) { // Dummydatensatz für aktdurchgang erzeugen
                            int[] hi = new int[2];
                            hi[0] = ((Integer) ((Object[]) nl.punkte.elementAt(aktDurchgang))[8]).intValue();
                            ((Vector) nl.dummy.elementAt(aktDurchgang)).setElementAt(hi, akzrdschweiz);
                        }
                        if (nl.nummer >= 0) {
                            int[] hi = new int[2];
                            hi[0] = ((Integer) ((Object[]) nl.punkte.elementAt(aktDurchgang))[8]).intValue();
                            hi[1] = ((Integer) ((Object[]) nl.punkte.elementAt(aktDurchgang))[3]).intValue();

                            ((Vector) nl.dummy.elementAt(aktDurchgang)).setElementAt(hi, akzrdschweiz);
                        } else { // negative Nummer
                            int[] hi = new int[2];
                            hi[0] = 0;
                            hi[1] = 0;

                            ((Vector) nl.dummy.elementAt(aktDurchgang)).setElementAt(hi, akzrdschweiz);
                            sitz = nl.nummer * (-1);
                        }
                    }
                }
                // If a negative-numbered entry exists, every other positive entry whose stored
                // link is 0 is given -sitz as its link instead.
                if (sitz > 0) {
                    for (int gr = 0; gr < paarnamen.size(); gr++) {
                        Vector hv = (Vector) paarnamen.elementAt(gr);
                        for (int ppos = 0; ppos < hv.size(); ppos++) {
                            NameListeNeu2 nl = (NameListeNeu2) hv.elementAt(ppos);
                            if (gr + ppos > 0) {
                                if (nl.nummer > 0) {
                                    if (((int[]) ((Vector) nl.dummy.elementAt(aktDurchgang)).elementAt(akzrdschweiz))[0] == 0) {
                                        ((int[]) ((Vector) nl.dummy.elementAt(aktDurchgang))
                                                .elementAt(akzrdschweiz))[0] = -sitz;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Halves the summed chain lengths, rounding up, or quarters them when art is false;
            // e.g. 13 gives 7 or 4.
            if (art) // Anzahl der Tische halbieren
                tische = (int) Math.ceil(tische / 2.0);
            else
                tische = (int) Math.ceil(tische / 4.0);

            // From round index 2 on, the count never falls below klasse.anztische.
            if (aktDurchgang > 1) {
                tische = Math.max(tische, klasse.anztische);
            }

        } catch (Exception ex) {
            // Any failure, such as a cast or index error on malformed lists, is only printed;
            // tische then holds what was summed so far, 0 if it failed before the lower placement
            // pass.
            ex.printStackTrace();
        }

        return tische;
    }

    /**
     * Reorders the platz+1 entries that follow startnr in the slot 8 chain and returns the number
     * of the run's last entry after sorting. Needs slot 10 still in the 100-step code and zufall
     * set.
     */
    public int sortiere2(int startnr, int platz) { // Auflösung mehrerer gleichplatzierter Paare

        // platz+1 = Anzahl der gleichplatzierten Paare

        System.out.println("Sort 2:" + startnr + " :" + platz);
        int anzgleich = platz + 1; // Anzahl Paare (bzw. Mannschaften in einem Mannschaftsturnier)
        int gleichnr = startnr;
        int bevor = startnr; // Paar auf vorheriger Position
        int past = 0; // Paar auf nachfolgender Position
        NameListe nl = (NameListe) ((Vector) paarnamen.elementAt(gkon(startnr))).elementAt(pkon(startnr));
        Object[] pkt = (Object[]) nl.punkte.elementAt(aktDurchgang);
        // pnr starts at the first tied entry; following slot 8 below fills paarnr in chain order
        // and leaves past on the entry after the run.
        int pnr = ((Integer) pkt[8]).intValue();
        Vector[] gegner = new Vector[anzgleich]; // Gegner je gleichplatziertem Paar
        double[] vpkt = new double[anzgleich];
        int[] paarnr = new int[anzgleich];

        // Opponents come from einzel rounds 0 to aktDurchgang-1, records from index 1 on; an
        // opponent met twice is listed twice.
        for (int i = 0; i < anzgleich; i++) { // bestimme alle Gegner der gleichplatzierten Paare
            gegner[i] = new Vector();

            nl = (NameListe) ((Vector) paarnamen.elementAt(gkon(pnr))).elementAt(pkon(pnr));
            pkt = (Object[]) nl.punkte.elementAt(aktDurchgang);
            paarnr[i] = nl.nummer;
            for (int j = 0; j < aktDurchgang; j++) {
                Vector ergv = (Vector) nl.einzel.elementAt(j);
                for (int k = 1; k < ergv.size(); k++) {
                    Object[] ob = (Object[]) ergv.elementAt(k);
                    int geg = ((Integer) ob[6]).intValue();
                    gegner[i].add(new Integer(geg));
                    // With art false each record names a second opponent in slot 7, which is
                    // collected too.
                    if (!art) {
                        geg = ((Integer) ob[7]).intValue();
                        gegner[i].add(new Integer(geg));
                    }
                }
            }
            pnr = ((Integer) pkt[8]).intValue();
        }
        past = pnr;

        // Suche Paar an letzter Stelle

        int gruppe = 0;
        // find stays true while all tied entries are still equal; each later tie-break stage runs
        // only if the earlier ones left it true.
        boolean find = true;
        int testnr;

        // Walks every chain position in order. A position is an entry plus helpplatz%100 following
        // entries, and it counts only if every tied entry met all of them. vpkt[i] is then the sum
        // of tob[0] (Integer or Double) that tied entry i scored against them. vpkt is reset for
        // each position, so the first position where the sums differ sets find to false and alone
        // decides the order.
        do {
            NameListe tl = (NameListe) ((Vector) paarnamen.elementAt(gruppe)).elementAt(0);
            Object[] tpkt = (Object[]) tl.punkte.elementAt(aktDurchgang); // Information des ersten Paares (Aufzeichnung
                                                                          // der Position)
            testnr = ((Integer) tpkt[8]).intValue(); // Paarnr; hier 0 = kein besser gereihtes Paar vorhanden
            if (testnr > 0) { // Mind. ein Paar an dieser Position vorhanden
                int testnr1;
                do { // Prüfe, ob das Paar Gegner aller gleichplatzierten Paare war
                    testnr1 = ((Integer) tpkt[8]).intValue(); // speichere temporär Nummer des Folgepaares im Test
                    tl = (NameListe) ((Vector) paarnamen.elementAt(gkon(testnr1))).elementAt(pkon(testnr1)); // speichert
                                                                                                            // Infos des
                                                                                                            // Paares in
                                                                                                            // temp.
                                                                                                            // Variable
                    tpkt = (Object[]) tl.punkte.elementAt(aktDurchgang); // wählt Rundeninfos des neuen Sortierpaars aus
                    boolean isgegner = true;
                    // isgegner stays true only if every tied entry has this node among its
                    // opponents.
                    for (int i = 0; i < anzgleich; i++) {
                        if (!gegner[i].contains(new Integer(testnr1))) {
                            isgegner = false;
                        }
                    }
                    // gleiches für alle Paare auf diesem Platz, einschließlich helpplatz
                    int helpplatz = ((Integer) tpkt[10]).intValue(); // Anzahl der zu testenden Paare
                    int testnr2 = testnr1;
                    // helpplatz%100 is the number of further entries tied with this node, and they
                    // must all be common opponents too.
                    for (int k = 0; k < (helpplatz % 100); k++) {
                        testnr1 = ((Integer) tpkt[8]).intValue();
                        tl = (NameListe) ((Vector) paarnamen.elementAt(gkon(testnr1))).elementAt(pkon(testnr1));
                        tpkt = (Object[]) tl.punkte.elementAt(aktDurchgang);
                        for (int i = 0; i < anzgleich; i++) {
                            if (!gegner[i].contains(new Integer(testnr1))) {
                                isgegner = false;
                            }
                        }
                    }
                    if (isgegner) { // Alle Gegner in Untergruppe
                        nl = (NameListe) ((Vector) paarnamen.elementAt(gkon(startnr))).elementAt(pkon(startnr));
                        pkt = (Object[]) nl.punkte.elementAt(aktDurchgang);
                        pnr = ((Integer) pkt[8]).intValue();
                        for (int i = 0; i < anzgleich; i++) {
                            vpkt[i] = 0;
                            nl = (NameListe) ((Vector) paarnamen.elementAt(gkon(pnr))).elementAt(pkon(pnr));
                            pkt = (Object[]) nl.punkte.elementAt(aktDurchgang);
                            for (int tdg = 1; tdg <= aktDurchgang; tdg++) {
                                Vector einzelv = (Vector) nl.einzel.elementAt(tdg - 1);
                                for (int trd = 1; trd < einzelv.size(); trd++) {
                                    Object[] tob = (Object[]) einzelv.elementAt(trd);
                                    if (((Integer) tob[6]).intValue() == testnr2) {
                                        if ("java.lang.Integer".equals((tob[0].getClass().getName())))
                                            vpkt[i] += ((Integer) tob[0]).intValue();
                                        else {
                                            vpkt[i] += ((Double) tob[0]).doubleValue();
                                        }
                                    }
                                    if (!art) {
                                        if (((Integer) tob[7]).intValue() == testnr2) {
                                            if ("java.lang.Integer".equals((tob[0].getClass().getName())))
                                                vpkt[i] += ((Integer) tob[0]).intValue();
                                            else {
                                                vpkt[i] += ((Double) tob[0]).doubleValue();
                                            }
                                        }
                                    }
                                    // gleiches für alle zu testenden Paare helpplatz
                                    NameListe tl3 = (NameListe) ((Vector) paarnamen.elementAt(gkon(testnr2)))
                                            .elementAt(pkon(testnr2));
                                    Object[] tpkt2 = (Object[]) tl3.punkte.elementAt(aktDurchgang);
                                    for (int k = 0; k < (helpplatz % 100); k++) {
                                        int testnr3 = ((Integer) tpkt2[8]).intValue(); // speichere temporär Nummer des
                                                                                       // Folgepaares im Test
                                        tl3 = (NameListe) ((Vector) paarnamen.elementAt(gkon(testnr3)))
                                                .elementAt(pkon(testnr3));
                                        tpkt2 = (Object[]) tl3.punkte.elementAt(aktDurchgang);

                                        if (((Integer) tob[6]).intValue() == testnr3) {
                                            if ("java.lang.Integer".equals((tob[0].getClass().getName())))
                                                vpkt[i] += ((Integer) tob[0]).intValue();
                                            else {
                                                vpkt[i] += ((Double) tob[0]).doubleValue();
                                            }
                                        }
                                        if (!art) {
                                            if (((Integer) tob[7]).intValue() == testnr3) {
                                                if ("java.lang.Integer".equals((tob[0].getClass().getName())))
                                                    vpkt[i] += ((Integer) tob[0]).intValue();
                                                else {
                                                    vpkt[i] += ((Double) tob[0]).doubleValue();
                                                }
                                            }
                                        }

                                    }

                                }
                            }

                            pnr = ((Integer) pkt[8]).intValue();

                        }
                        for (int i = 1; i < anzgleich; i++) {
                            for (int j = 0; j < i; j++)
                                if (vpkt[i] != vpkt[j]) {
                                    find = false;
                                }
                        }
                    }
                    testnr1 = ((Integer) tpkt[8]).intValue();
                }

                while (testnr1 > 0 && find);
                // Suche nach allen Paaren beendet
            }

            // Moves to the next group's chain; the search stops once find is false or a head has
            // no chain.
            gruppe++;
        }

        while (find && gruppe < paarnamen.size() && testnr > 0);

        // Fallback result, the last tied entry in the original order; the final walk below
        // replaces it.
        int next = paarnr[anzgleich - 1];

        // Second stage, reached only if no position of common opponents separated the entries.
        if (find) { // Suche mögliches Weiterkommen innerhalb der Paare

            // Suche, ob direkte Begegnungen vorhanden
            boolean isdirekt = true;
            // Direct results count only if each tied entry has every other one among its
            // opponents, checked as gegner[i] holding paarnr[j] for all j below i.
            for (int i = 1; i < anzgleich; i++) {
                for (int j = 0; j < i; j++) {
                    if (!gegner[i].contains(new Integer(paarnr[j])))
                        isdirekt = false;
                }
            }
            // vpkt[i] becomes the sum of tob[0] over records where entry i met any tied entry, in
            // either opponent slot when art is false.
            if (isdirekt) { // Bestimme direkte Bilanz
                for (int i = 0; i < anzgleich; i++) {
                    vpkt[i] = 0;
                    NameListe dl = (NameListe) ((Vector) paarnamen.elementAt(gkon(paarnr[i])))
                            .elementAt(pkon(paarnr[i]));
                    for (int tdg = 1; tdg <= aktDurchgang; tdg++) {
                        Vector einzelv = (Vector) dl.einzel.elementAt(tdg - 1);
                        for (int trd = 1; trd < einzelv.size(); trd++) {
                            Object[] tob = (Object[]) einzelv.elementAt(trd);
                            for (int j = 0; j < anzgleich; j++) {
                                if (((Integer) tob[6]).intValue() == paarnr[j]) {
                                    if ("java.lang.Integer".equals((tob[0].getClass().getName())))
                                        vpkt[i] += ((Integer) tob[0]).intValue();
                                    else {
                                        vpkt[i] += ((Double) tob[0]).doubleValue();
                                    }
                                }
                                if (!art) {
                                    if (((Integer) tob[7]).intValue() == paarnr[j]) {
                                        if ("java.lang.Integer".equals((tob[0].getClass().getName())))
                                            vpkt[i] += ((Integer) tob[0]).intValue();
                                        else {
                                            vpkt[i] += ((Double) tob[0]).doubleValue();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                for (int i = 1; i < anzgleich; i++) {
                    for (int j = 0; j < i; j++) {
                        if (vpkt[i] != vpkt[j])
                            find = false;
                    }
                }
            }
        }

        // rufe falls notwendig das Losverfahren auf

        if (find) {
            for (int i = 0; i < anzgleich; i++) {
                vpkt[i] = i;
            }
            for (int i = 0; i < anzgleich; i++) {
                int rand = zufall.nextInt(anzgleich);
                double h = vpkt[i];
                vpkt[i] = vpkt[rand];
                vpkt[rand] = h;
            }
        }
        // Ergebnis: vpkt-Werte zur Sortierung

        NameListe pl = (NameListe) ((Vector) paarnamen.elementAt(gkon(bevor))).elementAt(pkon(bevor));
        Object[] pkt1 = (Object[]) pl.punkte.elementAt(aktDurchgang);
        pkt1[8] = new Integer(paarnr[0]);

        NameListe pl2 = (NameListe) ((Vector) paarnamen.elementAt(gkon(paarnr[0]))).elementAt(pkon(paarnr[0]));

        Object[] pkt2 = (Object[]) pl2.punkte.elementAt(aktDurchgang);
        pkt2[8] = new Integer(past);

        next = paarnr[0];

        // The walk starts at bevor's successor and advances while the visited entry's vpkt is at
        // least vpkt[i], for at most i steps, so equal values keep the earlier-inserted entry
        // first. past is not in paarnr, so j stays on the last entry when the walk reaches the
        // end.
        for (int i = 1; i < anzgleich; i++) { // sortiere
            NameListe pl3 = (NameListe) ((Vector) paarnamen.elementAt(gkon(paarnr[i]))).elementAt(pkon(paarnr[i]));
            Object[] pkt3 = (Object[]) pl3.punkte.elementAt(aktDurchgang);
            int j = 0;
            int index = 0;
            NameListe tagl = (NameListe) ((Vector) paarnamen.elementAt(gkon(bevor))).elementAt(pkon(bevor));
            Object[] tagpkt = (Object[]) tagl.punkte.elementAt(aktDurchgang);
            int tagpn = ((Integer) tagpkt[8]).intValue();
            for (int k = 0; k < anzgleich; k++) {
                if (paarnr[k] == tagpn) {
                    j = k;
                }
            }
            while (vpkt[j] >= vpkt[i] && index < i) {
                tagl = (NameListe) ((Vector) paarnamen.elementAt(gkon(tagpn))).elementAt(pkon(tagpn));
                tagpkt = (Object[]) tagl.punkte.elementAt(aktDurchgang);
                tagpn = ((Integer) tagpkt[8]).intValue();
                for (int k = 0; k < anzgleich; k++) {
                    if (paarnr[k] == tagpn)
                        j = k;
                }
                index++;
            }

            // After at least one step, entry i goes between tagl and node j if it beats j,
            // otherwise after j; e.g. chain A(5), B(3), inserting C(4) stops at B and links A, C,
            // B.
            if (index != 0) {
                pl2 = (NameListe) ((Vector) paarnamen.elementAt(gkon(paarnr[j]))).elementAt(pkon(paarnr[j]));
                pkt2 = (Object[]) pl2.punkte.elementAt(aktDurchgang);
                if (vpkt[i] > vpkt[j]) {
                    pkt2[8] = new Integer(((Integer) pkt2[8]).intValue());
                    pkt3[8] = new Integer(paarnr[j]);
                    tagpkt[8] = new Integer(paarnr[i]);
                } else {
                    pkt3[8] = new Integer(((Integer) pkt2[8]).intValue());
                    pkt2[8] = new Integer(paarnr[i]);

                }
            } else {
                // With no step taken the first node scores below entry i, so entry i is linked
                // directly after bevor.
                if (vpkt[i] < vpkt[j]) {
                    pl2 = (NameListe) ((Vector) paarnamen.elementAt(gkon(paarnr[j]))).elementAt(pkon(paarnr[j]));
                    pkt2 = (Object[]) pl2.punkte.elementAt(aktDurchgang);
                    pkt3[8] = new Integer(((Integer) pkt2[8]).intValue());
                    pkt2[8] = new Integer(paarnr[i]);
                } else {
                    pkt3[8] = new Integer(paarnr[j]);
                    pkt1[8] = new Integer(paarnr[i]);
                }
            }

            NameListe pltt = (NameListe) ((Vector) paarnamen.elementAt(gkon(bevor))).elementAt(pkon(bevor));
            Object[] pkttt1 = (Object[]) pltt.punkte.elementAt(aktDurchgang);

            for (int k = 0; k < anzgleich; k++) {
                int pnrtt = ((Integer) pkttt1[8]).intValue();
                pltt = (NameListe) ((Vector) paarnamen.elementAt(gkon(pnrtt))).elementAt(pkon(pnrtt));
                pkttt1 = (Object[]) pltt.punkte.elementAt(aktDurchgang);
            }
        }
        // Sortierte Gruppe erreicht
        NameListe tgl = (NameListe) ((Vector) paarnamen.elementAt(gkon(bevor))).elementAt(pkon(bevor));

        Object[] tgpkt = (Object[]) tgl.punkte.elementAt(aktDurchgang);
        // Second pass over the sorted run: for each entry it counts later members with the same
        // vpkt and resolves that sub-run recursively. Ties survive only when the stages left
        // differing values, so each sub-run is smaller than the run, and draw values are distinct,
        // so the recursion ends.
        int tgpn = ((Integer) tgpkt[8]).intValue();
        int tgpn2 = bevor;

        do {
            // Suche nach nächstem Eckplatz mit mehreren Parteien
            tgl = (NameListe) ((Vector) paarnamen.elementAt(gkon(tgpn))).elementAt(pkon(tgpn));
            tgpkt = (Object[]) tgl.punkte.elementAt(aktDurchgang);
            int anzg = 0;
            double vergleich = -1;
            for (int i = 0; i < anzgleich; i++) {
                if (paarnr[i] == tgpn) {
                    vergleich = vpkt[i];

                }
            }
            int tgpn3 = ((Integer) tgpkt[8]).intValue();

            // Counts, up to past, the entries after tgpn with the same vpkt; the descending sort
            // keeps equal values adjacent, so they form the sub-run right after tgpn.
            if (tgpn3 != past) {
                double test = 0;
                do {
                    for (int i = 0; i < anzgleich; i++) {
                        if (paarnr[i] == tgpn3) {
                            test = vpkt[i];

                        }
                    }
                    if (test == vergleich) {
                        anzg++;
                    }

                    NameListe tgl2 = (NameListe) ((Vector) paarnamen.elementAt(gkon(tgpn3))).elementAt(pkon(tgpn3));
                    Object[] tgpkt2 = (Object[]) tgl2.punkte.elementAt(aktDurchgang);
                    tgpn3 = ((Integer) tgpkt2[8]).intValue();
                } while (tgpn3 != past);
            }
            // The recursive call starts at tgpn2, the node before the sub-run, and returns its
            // last entry, so the walk continues after the sub-run.
            if (anzg > 0) { // weiterhin gleichplatzierte Paare rekursiv auflösen
                tgpn = sortiere2(tgpn2, anzg);
                tgl = (NameListe) ((Vector) paarnamen.elementAt(gkon(tgpn))).elementAt(pkon(tgpn));
                tgpkt = (Object[]) tgl.punkte.elementAt(aktDurchgang);
            }
            tgpn2 = tgpn;
            tgpn = ((Integer) tgpkt[8]).intValue();

        } while (tgpn != past);

        // Berechne abschließend zur Übertragung next = letztes Paar, wenn existiert

        NameListe agl = (NameListe) ((Vector) paarnamen.elementAt(gkon(bevor))).elementAt(pkon(bevor));
        Object[] agpkt = (Object[]) agl.punkte.elementAt(aktDurchgang);
        int agpn = ((Integer) agpkt[8]).intValue();
        for (int i = 0; i < anzgleich; i++) {
            agl = (NameListe) ((Vector) paarnamen.elementAt(gkon(agpn))).elementAt(pkon(agpn));
            agpkt = (Object[]) agl.punkte.elementAt(aktDurchgang);
            if (((Integer) agpkt[8]).intValue() == past)
                next = agpn;
            agpn = ((Integer) agpkt[8]).intValue();
        }

        return next;
    }
}
