/*
 * Adds bidding and play-data vectors to the pair-session record. It offers an empty constructor
 * plus one converting constructor for each earlier record class, from PaarDurchgangNeu4 back to
 * PaarDurchgang. Each converter copies what its source type provides and defaults the rest to an
 * empty string, zero or a new Vector, so the more fields a source carries, the more survive. For a
 * PaarDurchgangNeu4 source only the two new vectors are fresh. Reference-typed fields end up
 * shared with the source object.
 */
import java.io.Serializable;
import java.util.Vector;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding
 * a field changes that value, and a stream written with the older shape no longer reads back as
 * this class. An object read as an older class is instead carried over through the converting
 * constructors below.
 */
class PaarDurchgangNeu5 extends PaarDurchgangNeu4 implements Serializable {
    // Score-Vektoren
    Vector bidding;
    Vector playdata;
    // Vorsicht bei converter notwendig !

    PaarDurchgangNeu5() {
        // PaarDurchgangNeu4() runs first and starts the statistics fields empty, before the two
        // score vectors are created.
        super();
        bidding = new Vector();
        playdata = new Vector();
    };
    /**
     * Java picks the overload by static type. A PaarDurchgangNeu4 held in a PaarDurchgangNeu4
     * variable lands here and keeps its hand-file and statistics fields. The same object held in a
     * PaarDurchgangNeu3 variable goes to the next constructor and loses them to defaults.
     */
    PaarDurchgangNeu5(PaarDurchgangNeu4 pd) {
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
        // statistik is taken by reference, so the old and new records share the same Vector.
        handdatei = pd.handdatei;
        doubledummy = pd.doubledummy;
        grundnrverteilung = pd.grundnrverteilung;
        statistik = pd.statistik;
        bidding = new Vector();
        playdata = new Vector();
    }

    /**
     * Copies the round counters but resets handdatei, doubledummy, grundnrverteilung and
     * statistik, because those are declared in PaarDurchgangNeu4, not in the source type.
     */
    PaarDurchgangNeu5(PaarDurchgangNeu3 pd) {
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
    }

    /**
     * For a PaarDurchgangNeu2 source the six round counters and every newer field are zeroed or
     * emptied, while haende and luftpaare2 are still copied.
     */
    PaarDurchgangNeu5(PaarDurchgangNeu2 pd) {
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
    }

    /**
     * The narrowest copy: a PaarDurchgang source yields minboard 0 and empty haende and
     * luftpaare2, on top of all the newer defaults.
     */
    PaarDurchgangNeu5(PaarDurchgang pd) {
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
    }

    /**
     * Same as the PaarDurchgang case, except that minboard is copied from pd.
     */
    PaarDurchgangNeu5(PaarDurchgangNeu pd) {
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
    }

}
