/*
 * Adds two Integer lists each for scrambler overflow and for the scrambler appendix, plus their
 * boolean flags, to the movement data, and lets convert fill an instance from a
 * MovegrunddatenNeu3.
 */
import java.util.ArrayList;
import java.util.Vector;

class MovegrunddatenNeu4 extends MovegrunddatenNeu3{
    /*
     * Arraylist-Arrays für Scrambler-Überlauf und Scrambler-Appendix
     */
    
    ArrayList<Integer>[] scrambleroverrunden;
    ArrayList<Integer>[] scrambleappendixrunden;
    
    /**
     * Field initialisers run after super() and before the constructor body, so these arrays
     * already exist when the loop below uses them. scrambleappendix has three slots, but the loop
     * sets only the first two, and the third keeps Java's default of false.
     */
    boolean scramblerover[]=new boolean[2];
    boolean scrambleappendix[]=new boolean[3];
    MovegrunddatenNeu4(){
        super();
        // Java cannot create arrays of a parameterised type, so raw ArrayList arrays are made here
        // and each slot is then given a typed, empty list.
        scrambleroverrunden=new ArrayList [2];
        scrambleappendixrunden=new ArrayList [2];
        for (int i=0;i<2;i++){
            scramblerover[i]=false;
            scrambleappendix[i]=false;
            scrambleroverrunden[i]=new ArrayList<Integer>();
            scrambleappendixrunden[i]=new ArrayList<Integer>();
        }
    }
    /**
     * Copies the MovegrunddatenNeu3 fields. boardseinschub and dummy get shallow clones, while the
     * other arrays and vectors are shared. The scrambler lists and flags keep their empty
     * defaults.
     */
    public void convert (MovegrunddatenNeu3 m){
   tischfarbe=m.tischfarbe;
        zettelfarbe=m.zettelfarbe;
        sitz=m.sitz;
        plus=m.plus;
        nr=m.nr;
        ersetze=m.ersetze;
        durch=m.durch;
        ersetzeflag=m.ersetzeflag;
        scramblerunde=m.scramblerunde;
        doublizierrunden=m.doublizierrunden;
        arrowswitch=m.arrowswitch;
        springer=m.springer;
       
        art=m.art;
        variante=m.variante;
        tische=m.tische;
        plustische=m.plustische;
        runden=m.runden;
        plusrunden=m.plusrunden;
        boards=m.boards;
        maxboards=m.maxboards;
        start=m.start;
        ende=m.ende;
        hammel=m.hammel;
        relais=m.relais;
        springerflag=m.springerflag;
        anzspringer=m.anzspringer;
        anzsitz=m.anzsitz;
        luftmodus=m.luftmodus;
        luftreihe=m.luftreihe;
        sitzflag=m.sitzflag;
        luftflag=m.luftflag;
        arrowflag=m.arrowflag;
        kopfflag=m.kopfflag;
        
        barometermodus=m.barometermodus;
        barometerflag=m.barometerflag;
        dummy=(Vector)m.dummy.clone();
        tauscheboard=m.tauscheboard;
        tauscheboardmit=m.tauscheboardmit;
        tauscheboardflag=m.tauscheboardflag;
        tausche=m.tausche;
        tauschemit=m.tauschemit;
        tauscheflag=m.tauscheflag;
        tauschepaareflag=m.tauschepaareflag;
        tauscheboardsflag=m.tauscheboardsflag;
        boardseinschub=(Vector)m.boardseinschub.clone();
    }  
   
    
}
