import java.io.Serializable;
import java.util.Vector;

class NameListe implements Serializable{
    int nummer;
    String[] spielername;
    int[] index;
    
    int nralt;
    int anzspieler;
    boolean ehepaar;
    /**
     * Zähler, wann genau Spieler eingetragen wurde
     **/
    int cp;
    
    /**
     * Summe bzw. Folge der für dieses Paar gefundenen
     * Punkte
     **/
    int wertung;
    
    int bonus;
    /**
     * Summe der bisherigen Punkte in einem Durchgang
     **/
    Vector punkte;
    /**
     * Werte der bisher gespielten Teilrunden
     **/
    Vector einzel;
    /**
     * Zahl, die darüber entscheidet, wann das nächste
     * Paar an der Reihe ist
     **/
    int next;
    /**
     * Holds up to three names per entry. An index of -1 marks an empty slot, and anzspiel is
     * stored as given.
     */
    NameListe(int anzspiel){
        spielername=new String[3];
        index=new int[3];
        for (int i=0;i<3;i++){
            spielername[i]="";
            index[i]=-1;
        }
        cp=0;
        nummer=0;
        nralt=0;
        wertung=0;
        ehepaar=false;
        anzspieler=anzspiel;
        bonus=0;
        next=0;
        punkte=new Vector();
        einzel=new Vector();
    }
    
}
