/*
 * Extends the stored pair-session record with a hand-file path, two integer settings and a
 * statistics vector. It can be built empty or converted from an object of any of four earlier
 * record classes. Each converting constructor copies the fields its source type supplies and puts
 * defaults (empty string, zero or a new empty Vector) into the rest, so a record held in an older
 * form can be lifted into this one. Reference-typed fields end up shared with the source object,
 * not duplicated.
 */
import java.io.Serializable;
import java.util.Vector;

class PaarDurchgangNeu4 extends PaarDurchgangNeu3 implements Serializable {
    // Statistikfelder einzeltisch -----------------------------------------
    String handdatei; // Gesamtdateiname incl. Pfad
    int doubledummy;
    int grundnrverteilung;
    Vector statistik; // Vector von statistikfelder_tisch

    /**
     * Runs the superclass no-arg constructor first, then starts the four new fields empty so that
     * none of them is null.
     */
    PaarDurchgangNeu4() {
        super();
        handdatei = "";
        doubledummy = 0;
        grundnrverteilung = 0;
        statistik = new Vector();
    };
    /**
     * Java inserts an implicit super() here, so PaarDurchgangNeu3's no-arg constructor runs before
     * these assignments, and any inherited field not assigned below keeps the value it set. A
     * PaarDurchgangNeu4 argument also lands here, since it is a PaarDurchgangNeu3, and its own
     * four fields are then reset to defaults rather than copied.
     */
    PaarDurchgangNeu4(PaarDurchgangNeu3 pd) {
        // Reference-typed values are shared with pd, so later changes made through either object
        // show in both.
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
        // Fields that a PaarDurchgangNeu3 source cannot supply get the same defaults as in the
        // no-arg constructor.
        handdatei = "";
        doubledummy = 0;
        grundnrverteilung = 0;
        statistik = new Vector();
    }

    PaarDurchgangNeu4(PaarDurchgangNeu2 pd) {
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
        // Unlike the PaarDurchgangNeu3 case, these six counters are zeroed rather than read from
        // pd.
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
    }

    PaarDurchgangNeu4(PaarDurchgang pd) {
        boards = pd.boards;
        movements = pd.movements;
        tische = pd.tische;
        luftpaare = pd.luftpaare;
        anzboards = pd.anzboards;
        boardnr = pd.boardnr;
        laufkarten = pd.laufkarten;
        // minboard, haende and luftpaare2 are not read from a PaarDurchgang source: minboard
        // becomes 0 and both vectors start empty.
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
    }

    PaarDurchgangNeu4(PaarDurchgangNeu pd) {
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
        // Here minboard is copied, but haende and luftpaare2 still start as fresh empty vectors.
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
    }

}
