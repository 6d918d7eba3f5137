/*
 * Extends the swap-capable movement data with a vector, boardseinschub, that starts empty, and
 * lets convert fill an instance from a MovegrunddatenNeu2.
 */
import java.util.Vector;

class MovegrunddatenNeu3 extends MovegrunddatenNeu2{
    /*
     * Vektor für Namen der Boards, die durch ein Einsteigpaar ersetzt werden.
     */
    Vector boardseinschub;
    
    MovegrunddatenNeu3(){
        super();
        boardseinschub=new Vector();
    }
    /**
     * Copies the base, barometer and swap fields. The swap arrays are shared with the source
     * rather than copied, so a change to one object's tables shows up in the other. boardseinschub
     * stays the empty vector made by the constructor.
     */
    public void convert (MovegrunddatenNeu2 m){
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
        // In this method dummy is the only field that gets its own vector, through a shallow
        // clone.
        dummy=(Vector)m.dummy.clone();
        tauscheboard=m.tauscheboard;
        tauscheboardmit=m.tauscheboardmit;
        tauscheboardflag=m.tauscheboardflag;
        tausche=m.tausche;
        tauschemit=m.tauschemit;
        tauscheflag=m.tauscheflag;
        tauschepaareflag=m.tauschepaareflag;
        tauscheboardsflag=m.tauscheboardsflag;
    }  
   
}
