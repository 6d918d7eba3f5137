/*
 * Extends the pair session data with a haende vector and a second list, luftpaare2. It offers a
 * copying constructor for PaarDurchgang sources, another for PaarDurchgangNeu sources, and a
 * default constructor.
 */
import java.io.Serializable;
import java.util.Vector;

class PaarDurchgangNeu2 extends PaarDurchgangNeu implements Serializable{
        Vector haende;
        
        /**
        * Paare ohne Movebogen oder Abrechnung
        * einschließlich ausgeschiedener Paare
        */
        Vector luftpaare2;
        
        /**
         * A plain PaarDurchgang has no minboard, so it is set to 0 here. A PaarDurchgangNeu
         * argument instead selects the more specific constructor below, which keeps the source's
         * minboard.
         */
        PaarDurchgangNeu2(PaarDurchgang pd){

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
        // Every constructor starts these two vectors empty, and none of them takes anything from
        // the source for these fields.
        haende=new Vector();
        luftpaare2=new Vector();
    }
    PaarDurchgangNeu2(PaarDurchgangNeu pd){
        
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
    }
    PaarDurchgangNeu2(){
        minboard=0;
        boards=new Vector();
        movements=new Vector();
        tische=new Vector();
        laufkarten=new Vector();
        luftpaare=new Vector();
        luftpaare2=new Vector();
        haende=new Vector();
    }

       
}
