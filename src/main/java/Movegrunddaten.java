import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

/**
 * Serializable settings for one movement. The constructor sets every default, so data read back
 * from a stream keeps the values it was written with.
 */
class Movegrunddaten implements Serializable{
    int art;
    int variante;
    int tische;
    int plustische;
    int runden;
    int plusrunden;
    int boards;
    int maxboards; // Zahl für Dateinamen
    int start;
    int ende;
    /**
     * welche Durchlauf-Nr. stehen auf Tisch i
     * falls Pro-zu-Pro-Springer, immer 0
     **/
    int[] sitz;
    /**
     * Wieviel muss bei Durchlauf i zu sitz nr[i] addiert werden
     **/
    int[] plus;
    /**
     * zweite Plusmöglichkeit bei gleichem Durchlauf
     **/
    int[] nr;
    
    int tischreihe;
    /** 
     * Tabelle: Welches Board wird durch welches ersetzt
     **/
    int[] ersetze;
    int[] durch;
    boolean[] ersetzeflag;
    
    int hammel;
    int relais;
    /**
     * false, falls kein Pro-zu-Pro-Springer
     **/
    boolean springerflag;
    
    int anzspringer;
    int anzsitz;
    int luftmodus;
    int luftreihe;
    boolean sitzflag;
    boolean luftflag;
    boolean arrowflag;
    boolean kopfflag; // true, falls Kopfsitze in dieser Zeile
    
    String tischfarbe;
    Color zettelfarbe;
    
    /**
     * für "saegemodus", die 98 und 99er-Sägekarten, 
     * wenn mehr als 4 Runden
     **/
    int[] scramblerunde;
    /**
     * Starts at 0 in the constructor.
     */
    int doublizierrunden;
    
    //Pfeildrehen
    Vector arrowswitch;
    /**
    * Zusatzspringer
    */
    Springerdaten springer;
    
     Movegrunddaten(){
        tischfarbe="";
        zettelfarbe=new Color(255,255,255);
        sitz=new int[5];
        plus=new int[5];
        nr=new int[5];
        ersetze=new int[7];
        durch=new int[7];
        ersetzeflag=new boolean[7];
        // Two entries, both starting at 0.
        scramblerunde=new int[2];
        scramblerunde[0]=0;
        scramblerunde[1]=0;
        doublizierrunden=0;
        arrowswitch=new Vector();
        springer=new Springerdaten();
        art=0;
        variante=0;
        tische=0;
        plustische=0;
        runden=0;
        plusrunden=0;
        boards=0;
        maxboards=0; // Zahl für Dateinamen
        // Starts at 1 while ende starts at 0, so a fresh object has start greater than ende.
        start=1;
        ende=0;
        // sitz, plus and nr all have length 5, and this loop fills every index. Example: i=0 gives
        // plus 201 and nr 1, and i=4 gives plus 601 and nr 401.
        for (int i=0;i<5;i++){
            sitz[i]=0;
            plus[i]=(i+2)*100+1;
            nr[i]=i*100+1;
        }
        // ersetze, durch and ersetzeflag are matched by index and all have length 7.
        for (int i=0;i<7;i++){
            ersetze[i]=0;
            durch[i]=0;
            ersetzeflag[i]=false;
        }
        hammel=0;
        relais=0;
        springerflag=false;
        anzspringer=0;
        anzsitz=0;
        luftmodus=0;
        luftreihe=0;
        sitzflag=false;
        luftflag=false;
        arrowflag=false;
        kopfflag=false;
    }
}
