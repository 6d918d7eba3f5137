import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.swing.JInternalFrame;

/**
 * Berechnet die Matchpunkte, ergreift die entsprechenden Maßnahmen und weist
 * sie zu
 */
class ScoreMp extends JInternalFrame{
    KlasseNeu3 klasse;
    PaarDurchgangNeu6 durchgang;
    int aktDurchgang;
    int aktklasse;
    int wie;
    int bisbd;
    int vonbd;
    boolean art=true;//false bei Einzelturnier
    TurnierFenster parent;
    Random zufall;
    Vector paarnamen;
    int turmod=0;//1 wenn Mannschaft
    boolean bmodus;
    int mod2;//Modus des Konstruktors
    ArrayList doppelt;
    double mpplus=0;
    double mpminus=0;
    double aktplus=0;
    double aktminus=0;
    StorePrivatscores stpriv=null;
    int movesystem;
    Date stichtag1;
    boolean sechstagerennen;
  
    public ScoreMp (TurnierFenster eltern, int von, int bis, int mpwie) {
        super();
        parent=eltern;
        aktklasse=parent.aktKlasse;
        bmodus=false;
        if (parent.turnier.art.equals("Individual")){
        art=false;
        }
        // The class vector starts at minKlasse; e.g. minKlasse 1 and aktklasse 3 give element 2.
        klasse=parent.klasse.elementAt((aktklasse-parent.turnier.minKlasse));
        // Exact runtime class name: a subclass of either window matches neither branch and
        // paarnamen stays null.
        if (eltern.getClass().getName().equals("PaarTurnierFenster")){
            paarnamen=klasse.namen;          
        }
        if (eltern.getClass().getName().equals("TeamTurnierFenster")){
            // For teams the names sit in element 1 of namen.
            paarnamen=(Vector)klasse.namen.elementAt(1);  
            turmod=1;
        } 
        aktDurchgang=parent.aktDurchgang;
        durchgang=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(aktDurchgang);
    // (int) of the millisecond clock can come out as 0. Repeat until nonzero; the stored number
    // then seeds every later instance for this tournament, so the draws stay the same.
    while(parent.turnier.turniernr2==0){
        parent.turnier.turniernr2=(int)System.currentTimeMillis();
    }
    // Adding the class number gives each class its own reproducible random sequence within one
    // tournament.
    zufall=new Random(parent.turnier.turniernr2+aktklasse);
    wie=mpwie;
    bisbd=bis;
    mod2=0;    
    vonbd=von;
    movesystem=durchgang.movesystem;
    sechstagerennen=false;
    }

    /**
     * Same as the first constructor, but the round is given instead of the window's current one;
     * mod2 is 1.
     */
    public ScoreMp (TurnierFenster eltern, int durch,int von, int bis, int mpwie) {
        super();
        parent=eltern;
        aktklasse=parent.aktKlasse;
        bmodus=false;
        if (parent.turnier.art.equals("Individual")){
        art=false;
        }
        klasse=parent.klasse.elementAt((aktklasse-parent.turnier.minKlasse));
        if (eltern.getClass().getName().equals("PaarTurnierFenster")){
            paarnamen=klasse.namen;          
        }
        if (eltern.getClass().getName().equals("TeamTurnierFenster")){
            paarnamen=(Vector)klasse.namen.elementAt(1);  
            turmod=1;
        } 
        aktDurchgang=durch;
        durchgang=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(aktDurchgang);
    while(parent.turnier.turniernr2==0){
        parent.turnier.turniernr2=(int)System.currentTimeMillis();
    }
    zufall=new Random(parent.turnier.turniernr2+aktklasse);
    wie=mpwie;
    bisbd=bis;   
    vonbd=von;
    mod2=1;
    movesystem=durchgang.movesystem;
    sechstagerennen=false;
    }
    
    /**
     * Also takes the class number instead of the window's current class.
     */
    public ScoreMp (TurnierFenster eltern, int akt, int durch,int von, int bis, int mpwie) {
        super();
        parent=eltern;
        aktklasse=akt;
        bmodus=false;
        if (parent.turnier.art.equals("Individual")){
        art=false;
        }
        klasse=parent.klasse.elementAt((aktklasse-parent.turnier.minKlasse));
        if (eltern.getClass().getName().equals("PaarTurnierFenster")){
            paarnamen=klasse.namen;          
        }
        if (eltern.getClass().getName().equals("TeamTurnierFenster")){
            paarnamen=(Vector)klasse.namen.elementAt(1);  
            turmod=1;
        } 
        aktDurchgang=durch;
        durchgang=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(aktDurchgang);
    while(parent.turnier.turniernr2==0){
        parent.turnier.turniernr2=(int)System.currentTimeMillis();
    }
    zufall=new Random(parent.turnier.turniernr2+aktklasse);
    wie=mpwie;
    bisbd=bis;   
    vonbd=von;
    mod2=1;
    movesystem=durchgang.movesystem;
    sechstagerennen=false;
    }
}// end of class ScoreMp
