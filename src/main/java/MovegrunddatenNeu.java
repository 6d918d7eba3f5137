/*
 * Extends the movement base data with a barometer display mode, a barometer flag and a helper
 * vector, and lets convert fill an instance from a plain Movegrunddaten.
 */
import java.util.Vector;

class MovegrunddatenNeu extends Movegrunddaten{
    /**
     * Art der Barometer-Anzeige
     **/
    int barometermodus;
    boolean barometerflag;
    
    Vector dummy;
    
    MovegrunddatenNeu(){
        super();
        barometermodus=0;
        barometerflag=false;
        dummy=new Vector();
        dummy.add(new Integer(1));
    }

    
   /**
    * Assigns the source's fields to this object one at a time. Arrays, vectors, the colour and the
    * Springerdaten object are shared by reference, so later edits through either object show up in
    * both. barometermodus, barometerflag and dummy keep their constructor defaults.
    */
   public void convert (Movegrunddaten m){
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
        
    }    
   
}
