/*
 * Adds minboard, starting at 0, to the pair session data. The copying constructor wraps a
 * PaarDurchgang by sharing its vectors and copying its counters and status fields.
 */
import java.io.Serializable;
import java.util.Vector;

class PaarDurchgangNeu extends PaarDurchgang implements Serializable{
        int minboard;
        PaarDurchgangNeu(PaarDurchgang pd){
        
        // The no-argument PaarDurchgang constructor runs implicitly first, and these assignments
        // then replace its new vectors with the source's.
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
    }
    PaarDurchgangNeu(){
        minboard=0;
        boards=new Vector();
        movements=new Vector();
        tische=new Vector();
        laufkarten=new Vector();
        luftpaare=new Vector();
    }

       
}
