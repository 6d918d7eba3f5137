/*
 * Adds tables for swapping boards and for swapping pairs to the movement data, and lets convert
 * fill an instance from a MovegrunddatenNeu. Each table has five entries and starts empty, and
 * both switch flags start off.
 */
import java.util.Vector;

class MovegrunddatenNeu2 extends MovegrunddatenNeu{
    /*
     * Arrays für Board-Vertausch
     * und Paar-Vertausch
     */
    int[] tauscheboard;
    int[] tauscheboardmit;
    boolean[] tauscheboardflag;
    int[] tausche;
    int[] tauschemit;
    boolean[] tauscheflag;
    boolean tauschepaareflag;
    boolean tauscheboardsflag;
    MovegrunddatenNeu2(){
        super();
        tauscheboard=new int[5];
        tauscheboardmit=new int[5];
        tauscheboardflag=new boolean[5];
        tausche=new int[5];
        tauschemit=new int[5];
        tauscheflag=new boolean[5];
        // One loop resets all six tables index by index, so every entry from 0 to 4 starts as 0 or
        // false.
        for (int i=0;i<5;i++){
            tausche[i]=0;
            tauschemit[i]=0;
            tauscheflag[i]=false;
            tauscheboard[i]=0;
            tauscheboardmit[i]=0;
            tauscheboardflag[i]=false;
        }
            tauschepaareflag=false;
            tauscheboardsflag=false;
    }
    /**
     * Overloads the inherited convert(Movegrunddaten), so a call with a MovegrunddatenNeu argument
     * picks this more specific method. Plain values and references are assigned directly and the
     * barometer settings are carried over. The swap tables keep their empty defaults.
     */
    public void convert (MovegrunddatenNeu m){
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
        // Vector.clone returns a new vector holding the same elements, so adding to or removing
        // from dummy here leaves the source's list unchanged.
        dummy=(Vector)m.dummy.clone();
    }    
   
}
