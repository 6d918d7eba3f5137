import java.io.Serializable;
import java.util.Vector;

 /**
 * Paar-Tunier-Daten
 * 
 */
class PaarDurchgang extends Durchgang implements Serializable{
    /**
     * b-Dateien
    **/
    Vector boards;
    /**
    * m-Dateien
    */
    Vector movements;
    /**
    * Tische, keine b-Dateien enthalten, nur Indizes
    */
    Vector tische;
    Vector luftpaare;
    /**
     * Anzahl der Boards ingesamt
     **/
    int anzboards;
  
    /**
     * Netto-Nr. des jeweils bearbeiteten Boards
     **/
    int boardnr;
  
    Vector laufkarten;
    
    /**
     * All lists start empty and the counters start at 0. The inherited Durchgang fields are not
     * set here.
     */
    PaarDurchgang(){
        boards=new Vector();
        movements=new Vector();
        tische=new Vector();
        laufkarten=new Vector();
        luftpaare=new Vector();
        anzboards=0;
        boardnr=0;
        
    }
}
