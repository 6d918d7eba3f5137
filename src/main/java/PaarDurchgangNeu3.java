/*
 * Adds six integer fields to the pair session data, all starting at 0. It has one copying
 * constructor for each source class from PaarDurchgang to PaarDurchgangNeu2, plus a default
 * constructor. Each copying constructor takes over what its source class holds and shares the
 * source's vectors by reference. The constructor is chosen by the static type of the argument, so
 * only a PaarDurchgangNeu2 argument passes on its haende and luftpaare2.
 */
import java.io.Serializable;
import java.util.Vector;

class PaarDurchgangNeu3 extends PaarDurchgangNeu2 implements Serializable{

        int anzrundengescortmax; //0=offen
        int anzrundeneinmin;
        int anzrundeneinmax; //0=offen
        int anzrundengescortmin;
        int anzrundenmax;
        int anzanschriftenein; // schon ausgedruckte Anschriften 
        /**
         * The source has no minboard, haende or luftpaare2, so minboard becomes 0 and both vectors
         * start empty.
         */
        PaarDurchgangNeu3(PaarDurchgang pd){

        boards=pd.boards;
        movements=pd.movements;
        tische=pd.tische;
        luftpaare=pd.luftpaare;
        anzboards=pd.anzboards;
        boardnr=pd.boardnr;
        laufkarten=pd.laufkarten;
        minboard=0;
        anztische=pd.anztische;
        movestat=pd.movestat;
        scoreeinstat=pd.scoreeinstat;
        listestat=pd.listestat;
        haende=new Vector();
        luftpaare2=new Vector();
        anzrundengescortmax=0; //0=offen
        anzrundeneinmin=0;
        anzrundeneinmax=0; //0=offen
        anzrundengescortmin=0;
        anzrundenmax=0;
        anzanschriftenein=0; // schon ausgedruckte Anschriften
    }
    /**
     * Keeps the source's minboard, but haende and luftpaare2 start empty because PaarDurchgangNeu
     * has neither field.
     */
    PaarDurchgangNeu3(PaarDurchgangNeu pd){
        
        boards=pd.boards;
        movements=pd.movements;
        tische=pd.tische;
        luftpaare=pd.luftpaare;
        anzboards=pd.anzboards;
        boardnr=pd.boardnr;
        laufkarten=pd.laufkarten;
        minboard=pd.minboard;
        anztische=pd.anztische;
        movestat=pd.movestat;
        scoreeinstat=pd.scoreeinstat;
        listestat=pd.listestat;
        haende=new Vector();
        luftpaare2=new Vector();
        anzrundengescortmax=0; //0=offen
        anzrundeneinmin=0;
        anzrundeneinmax=0; //0=offen
        anzrundengescortmin=0;
        anzrundenmax=0;
        anzanschriftenein=0; // schon ausgedruckte Anschriften
    }
    /**
     * Also shares the source's haende and luftpaare2 vectors, so changes made through either
     * object are visible in both.
     */
    PaarDurchgangNeu3(PaarDurchgangNeu2 pd){
        
        boards=pd.boards;
        movements=pd.movements;
        tische=pd.tische;
        luftpaare=pd.luftpaare;
        anzboards=pd.anzboards;
        boardnr=pd.boardnr;
        laufkarten=pd.laufkarten;
        minboard=pd.minboard;
        anztische=pd.anztische;
        movestat=pd.movestat;
        scoreeinstat=pd.scoreeinstat;
        listestat=pd.listestat;
        haende=pd.haende;
        luftpaare2=pd.luftpaare2;
        anzrundengescortmax=0; //0=offen
        anzrundeneinmin=0;
        anzrundeneinmax=0; //0=offen
        anzrundengescortmin=0;
        anzrundenmax=0;
        anzanschriftenein=0; // schon ausgedruckte Anschriften
    }
    /**
     * The implicit chain PaarDurchgangNeu2(), PaarDurchgangNeu(), PaarDurchgang() runs first, so
     * anzboards and boardnr come out as 0. This body then installs new empty vectors.
     */
    PaarDurchgangNeu3(){
        minboard=0;
        boards=new Vector();
        movements=new Vector();
        tische=new Vector();
        laufkarten=new Vector();
        luftpaare=new Vector();
        luftpaare2=new Vector();
        haende=new Vector();
        anzrundengescortmax=0; //0=offen
        anzrundeneinmin=0;
        anzrundeneinmax=0; //0=offen
        anzrundengescortmin=0;
        anzrundenmax=0;
        anzanschriftenein=0; // schon ausgedruckte Anschriften
    }

       
}
