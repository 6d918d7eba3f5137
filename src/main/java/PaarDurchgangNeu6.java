/*
 * Adds session score data and a movement-order flag to the pair-session record, and converts any
 * of six earlier record classes into it. Every constructor leaves sessiondata empty and movesystem
 * at 0, so both get their values, if at all, after construction. The converters form a ladder,
 * each rung copying less. A PaarDurchgangNeu5 source keeps everything. PaarDurchgangNeu4 loses
 * bidding and play data, and PaarDurchgangNeu3 loses the statistics fields as well.
 * PaarDurchgangNeu2 also loses the round counters. PaarDurchgangNeu and PaarDurchgang also lose
 * haende and luftpaare2, and PaarDurchgang loses minboard too.
 */
import java.io.Serializable;
import java.util.Vector;

/**
 * Every converter assigns each field by hand. A field added to any class in the chain must also be
 * assigned in the converters of every later class, or it keeps whatever the implicitly called
 * no-arg constructors gave it.
 */
class PaarDurchgangNeu6 extends PaarDurchgangNeu5 implements Serializable {
    // Session data
    // Score-Vektoren
    Vector sessiondata; // Einzeltisch-Scores
    /**
     * Every constructor here sets 0, including when converting from a PaarDurchgangNeu5.
     */
    int movesystem; // 0 = zuerst Luftbewegung, 1=zuerst Tischbewegung
    // Vorsicht bei converter notwendig !

    PaarDurchgangNeu6() {
        // PaarDurchgangNeu5() and, through it, PaarDurchgangNeu4() run first, creating bidding,
        // playdata and statistik as empty vectors before the two fields here are set.
        super();
        sessiondata = new Vector();
        movesystem = 0;
    };
    /**
     * The only converter that carries bidding and playdata over; they are shared with pd rather
     * than duplicated.
     */
    PaarDurchgangNeu6(PaarDurchgangNeu5 pd) {
        boards = pd.boards;
        movements = pd.movements;
        tische = pd.tische;
        luftpaare = pd.luftpaare;
        anzboards = pd.anzboards;
        boardnr = pd.boardnr;
        laufkarten = pd.laufkarten;
        minboard = pd.minboard;
        anztische = pd.anztische;
        movestat = pd.movestat;
        scoreeinstat = pd.scoreeinstat;
        listestat = pd.listestat;
        haende = pd.haende;
        luftpaare2 = pd.luftpaare2;
        anzrundengescortmax = pd.anzrundengescortmax; // anz Runden gescort max
        anzrundeneinmin = pd.anzrundeneinmin; // einzelpaare eintragen min
        anzrundeneinmax = pd.anzrundeneinmax; //                           max
        anzrundengescortmin = pd.anzrundengescortmin; // paare scort min
        anzrundenmax = pd.anzrundenmax; // optimum PaarRunden maximum
        anzanschriftenein = pd.anzanschriftenein;
        handdatei = pd.handdatei;
        doubledummy = pd.doubledummy;
        grundnrverteilung = pd.grundnrverteilung;
        statistik = pd.statistik;
        bidding = pd.bidding;
        playdata = pd.playdata;
        // sessiondata and movesystem are declared in this class, so even the newest source cannot
        // supply them.
        sessiondata = new Vector();
        movesystem = 0;
    }

    /**
     * Statistics fields are kept, but bidding and playdata start empty because they are declared
     * in PaarDurchgangNeu5, not in the source type. A PaarDurchgangNeu5 passed through a variable
     * of this static type lands here and loses them.
     */
    PaarDurchgangNeu6(PaarDurchgangNeu4 pd) {
        boards = pd.boards;
        movements = pd.movements;
        tische = pd.tische;
        luftpaare = pd.luftpaare;
        anzboards = pd.anzboards;
        boardnr = pd.boardnr;
        laufkarten = pd.laufkarten;
        minboard = pd.minboard;
        anztische = pd.anztische;
        movestat = pd.movestat;
        scoreeinstat = pd.scoreeinstat;
        listestat = pd.listestat;
        haende = pd.haende;
        luftpaare2 = pd.luftpaare2;
        anzrundengescortmax = pd.anzrundengescortmax; // anz Runden gescort max
        anzrundeneinmin = pd.anzrundeneinmin; // einzelpaare eintragen min
        anzrundeneinmax = pd.anzrundeneinmax; //                           max
        anzrundengescortmin = pd.anzrundengescortmin; // paare scort min
        anzrundenmax = pd.anzrundenmax; // optimum PaarRunden maximum
        anzanschriftenein = pd.anzanschriftenein;
        handdatei = pd.handdatei;
        doubledummy = pd.doubledummy;
        grundnrverteilung = pd.grundnrverteilung;
        statistik = pd.statistik;
        bidding = new Vector();
        playdata = new Vector();
        sessiondata = new Vector();
        movesystem = 0;
    }

    /**
     * From this rung down the statistics fields are reset; only fields up to PaarDurchgangNeu3 are
     * copied.
     */
    PaarDurchgangNeu6(PaarDurchgangNeu3 pd) {
        boards = pd.boards;
        movements = pd.movements;
        tische = pd.tische;
        luftpaare = pd.luftpaare;
        anzboards = pd.anzboards;
        boardnr = pd.boardnr;
        laufkarten = pd.laufkarten;
        minboard = pd.minboard;
        anztische = pd.anztische;
        movestat = pd.movestat;
        scoreeinstat = pd.scoreeinstat;
        listestat = pd.listestat;
        haende = pd.haende;
        luftpaare2 = pd.luftpaare2;
        anzrundengescortmax = pd.anzrundengescortmax; // anz Runden gescort max
        anzrundeneinmin = pd.anzrundeneinmin; // einzelpaare eintragen min
        anzrundeneinmax = pd.anzrundeneinmax; //                           max
        anzrundengescortmin = pd.anzrundengescortmin; // paare scort min
        anzrundenmax = pd.anzrundenmax; // optimum PaarRunden maximum
        anzanschriftenein = pd.anzanschriftenein;
        handdatei = "";
        doubledummy = 0;
        grundnrverteilung = 0;
        statistik = new Vector();
        bidding = new Vector();
        playdata = new Vector();
        sessiondata = new Vector();
        movesystem = 0;
    }

    /**
     * The round counters and anzanschriftenein become 0 here, while haende and luftpaare2 are
     * still shared with pd.
     */
    PaarDurchgangNeu6(PaarDurchgangNeu2 pd) {
        boards = pd.boards;
        movements = pd.movements;
        tische = pd.tische;
        luftpaare = pd.luftpaare;
        anzboards = pd.anzboards;
        boardnr = pd.boardnr;
        laufkarten = pd.laufkarten;
        minboard = pd.minboard;
        anztische = pd.anztische;
        movestat = pd.movestat;
        scoreeinstat = pd.scoreeinstat;
        listestat = pd.listestat;
        haende = pd.haende;
        luftpaare2 = pd.luftpaare2;
        anzrundengescortmax = 0; // anz Runden gescort max
        anzrundeneinmin = 0; // einzelpaare eintragen min
        anzrundeneinmax = 0; //                           max
        anzrundengescortmin = 0; // paare scort min
        anzrundenmax = 0; // optimum PaarRunden maximum
        anzanschriftenein = 0;
        handdatei = "";
        doubledummy = 0;
        grundnrverteilung = 0;
        statistik = new Vector();
        bidding = new Vector();
        playdata = new Vector();
        sessiondata = new Vector();
        movesystem = 0;
    }

    /**
     * minboard is set to 0 rather than read from pd, and haende and luftpaare2 start as fresh
     * vectors, so the result holds no entries from the source in either list.
     */
    PaarDurchgangNeu6(PaarDurchgang pd) {
        boards = pd.boards;
        movements = pd.movements;
        tische = pd.tische;
        luftpaare = pd.luftpaare;
        anzboards = pd.anzboards;
        boardnr = pd.boardnr;
        laufkarten = pd.laufkarten;
        minboard = 0;
        anztische = pd.anztische;
        movestat = pd.movestat;
        scoreeinstat = pd.scoreeinstat;
        listestat = pd.listestat;
        haende = new Vector();
        luftpaare2 = new Vector();
        anzrundengescortmax = 0; // anz Runden gescort max
        anzrundeneinmin = 0; // einzelpaare eintragen min
        anzrundeneinmax = 0; //                           max
        anzrundengescortmin = 0; // paare scort min
        anzrundenmax = 0; // optimum PaarRunden maximum
        anzanschriftenein = 0;
        handdatei = "";
        doubledummy = 0;
        grundnrverteilung = 0;
        statistik = new Vector();
        bidding = new Vector();
        playdata = new Vector();
        sessiondata = new Vector();
        movesystem = 0;
    }

    /**
     * Differs from the PaarDurchgang case only in copying minboard.
     */
    PaarDurchgangNeu6(PaarDurchgangNeu pd) {
        boards = pd.boards;
        movements = pd.movements;
        tische = pd.tische;
        luftpaare = pd.luftpaare;
        anzboards = pd.anzboards;
        boardnr = pd.boardnr;
        laufkarten = pd.laufkarten;
        minboard = pd.minboard;
        anztische = pd.anztische;
        movestat = pd.movestat;
        scoreeinstat = pd.scoreeinstat;
        listestat = pd.listestat;
        haende = new Vector();
        luftpaare2 = new Vector();
        anzrundengescortmax = 0; // anz Runden gescort max
        anzrundeneinmin = 0; // einzelpaare eintragen min
        anzrundeneinmax = 0; //                           max
        anzrundengescortmin = 0; // paare scort min
        anzrundenmax = 0; // optimum PaarRunden maximum
        anzanschriftenein = 0;
        handdatei = "";
        doubledummy = 0;
        grundnrverteilung = 0;
        statistik = new Vector();
        bidding = new Vector();
        playdata = new Vector();
        sessiondata = new Vector();
        movesystem = 0;
    }

}
