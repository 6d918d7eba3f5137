/*
 * Builds field-by-field copies of TeamMovegrunddatenNeu, Springerdaten, Sandkasten4 and
 * Sandkasten5 objects. Each method first creates a fresh target with new and then overwrites its
 * fields from the source. cloneteammove calls clonesp for both springer slots. The Vector fields
 * arrowswitch and springerrunde get their own containers through Vector.clone, which is shallow,
 * so the copies still refer to the same element objects. Array fields are filled element by
 * element into the arrays the fresh object already holds, so those array objects are not shared.
 * Every other field is copied by plain assignment.
 */
import java.util.Vector;

class Clone
{  



  public Clone()
   {

 

   }


   /**
    * Returns a new object whose fields match tm; a null tm fails with NullPointerException at the
    * first read. Fields copied by plain assignment, sandkasten included, are shared with tm when
    * they hold objects, so later changes made through one are visible through the other.
    */
   public TeamMovegrunddatenNeu cloneteammove(TeamMovegrunddatenNeu tm)
   {
     //  Nachtrag in TeamMovegruddaten-Klasse aendern odeer Zuweisung erzeugen.
     TeamMovegrunddatenNeu movedaten = new TeamMovegrunddatenNeu();
     movedaten.art = tm.art;
     movedaten.variante = tm.variante;
     movedaten.tische = tm.tische;
     movedaten.anzpaare = tm.anzpaare;
     movedaten.plustische = tm.plustische;
     movedaten.runden = tm.runden;
     movedaten.plusrunden = tm.plusrunden;
     movedaten.boards = tm.boards;
     movedaten.maxboards = tm.maxboards;
     movedaten.start= tm.start;
     movedaten.ende = tm.ende;
     // Copies only indices 0 to 4 into the arrays created when movedaten was constructed. Those
     // arrays need at least 5 slots or this throws ArrayIndexOutOfBoundsException, and any entries
     // beyond index 4 keep their initial values.
     for (int j=0;j<5;j++){
        movedaten.sitz[j] = tm.sitz[j];
        movedaten.plus[j] = tm.plus[j];
        movedaten.nr[j] = tm.nr[j];
     }
     // Same pattern for three arrays indexed 0 to 8, which likewise need at least 9 slots in both
     // objects.
     for (int j=0;j<9;j++){
        movedaten.ersetze[j] = tm.ersetze[j];
        movedaten.durch[j] = tm.durch[j];
        movedaten.ersetzeflag[j] = tm.ersetzeflag[j];
     }
     movedaten.hammel = tm.hammel;
     movedaten.relais = tm.relais ;

     // Both springer entries are copied through clonesp, so editing the copy's Springerdaten
     // arrays leaves tm's untouched.
     movedaten.springer[0] =clonesp(tm.springer[0]);
     movedaten.springer[1] =clonesp(tm.springer[1]);

     movedaten.tischreihe = tm.tischreihe;
     movedaten.anzspringer = tm.anzspringer;
     movedaten.anzsitz = tm.anzsitz;
     movedaten.luftmodus = tm.luftmodus;
     movedaten.doublizierrunden = tm.doublizierrunden;
     for (int j=0;j<4;j++){
       movedaten.scramblerunde[j] = tm.scramblerunde[j];
     }
     movedaten.sitzflag = tm.sitzflag;
     movedaten.springerflag = tm.springerflag;
     movedaten.luftflag = tm.luftflag;
     movedaten.arrowflag = tm.arrowflag;
     movedaten.kopfflag = tm.kopfflag;
     movedaten.loseflag = tm.loseflag;
     movedaten.butlerflag = tm.butlerflag;
     movedaten.tischfarbe = tm.tischfarbe;
     movedaten.zettelfarbe = tm.zettelfarbe;
     // Adding or removing entries in the copied list does not affect tm, but mutating a shared
     // element does.
     movedaten.arrowswitch = (Vector)tm.arrowswitch.clone();
     movedaten.sandkasten=tm.sandkasten;
     movedaten.halbzeit1 = tm.halbzeit1;
     movedaten.halbzeit2 = tm.halbzeit2;
     movedaten.tischnr2 = tm.tischnr2;
     movedaten.tischfarbe2 = tm.tischfarbe2;
     movedaten.zettelfarbe2 = tm.zettelfarbe2;
     movedaten.boardnummernidentisch = tm.boardnummernidentisch;

     movedaten.abboardnr = tm.abboardnr;

     return movedaten;
   }

   /**
    * Copies indices 0 and 1 of each two-slot array into a fresh Springerdaten, then gives it its
    * own shallow copy of springerrunde; a null sp throws NullPointerException.
    */
   public Springerdaten clonesp(Springerdaten sp){
      Springerdaten spn = new Springerdaten();
      for (int i=0;i<2;i++){
        spn.nummer[i]     = sp.nummer[i]     ;
        spn.abrunde[i]    = sp.abrunde[i]    ;
        spn.bisrunde[i]   = sp.bisrunde[i]   ;
        spn.sitzrunde[i]  = sp.sitzrunde[i]  ;
        spn.tisch[i]      = sp.tisch[i]      ;
        spn.himmel[i]     = sp.himmel[i]     ;
        spn.move[i]       = sp.move[i]       ;
        spn.appendnr[i]      = sp.appendnr[i]      ;
        spn.appendabrunde[i]    = sp.appendabrunde[i]    ;
        spn.appendbisrunde[i]   = sp.appendbisrunde[i]   ;
        spn.appendixtisch[i]= sp.appendixtisch[i];
      }
      spn.springerrunde = (Vector)sp.springerrunde.clone();
      return spn;
    }

    /**
     * Copies the settings of a Sandkasten4 into a new instance, including the first three entries
     * of bdshift and tischnr, all by plain assignment.
     */
    public Sandkasten4 cloneSandmodus(Sandkasten4 sd){
     Sandkasten4 sand = new Sandkasten4();
       sand.tischreihe = sd.tischreihe;
       sand.modus = sd.modus;
       sand.bs1 = sd.bs1;
       sand.bs2 = sd.bs2;
       sand.bs3 = sd.bs3 ;
       sand.bdshift[0] = sd.bdshift[0] ;
       sand.bdshift[1] = sd.bdshift[1] ;
       sand.bdshift[2] = sd.bdshift[2] ;
       sand.tischnr[0] = sd.tischnr[0];
       sand.tischnr[1] = sd.tischnr[1];
       sand.tischnr[2] = sd.tischnr[2] ;
       sand.tischfarbe  = sd.tischfarbe ;
       sand.tischcolor = sd.tischcolor ;
       sand.rematches=sd.rematches;
       sand.maxrematches=sd.maxrematches;
       sand.rematchflag=sd.rematchflag;
       sand.maxrematchflag=sd.maxrematchflag;
     return sand;

    }

    /**
     * Performs the same field copy as cloneSandmodus for Sandkasten5 and then also carries over
     * teamnummern.
     */
    public Sandkasten5 cloneSandmodus2(Sandkasten5 sd){
     Sandkasten5 sand = new Sandkasten5();
       sand.tischreihe = sd.tischreihe;
       sand.modus = sd.modus;
       sand.bs1 = sd.bs1;
       sand.bs2 = sd.bs2;
       sand.bs3 = sd.bs3 ;
       sand.bdshift[0] = sd.bdshift[0] ;
       sand.bdshift[1] = sd.bdshift[1] ;
       sand.bdshift[2] = sd.bdshift[2] ;
       sand.tischnr[0] = sd.tischnr[0];
       sand.tischnr[1] = sd.tischnr[1];
       sand.tischnr[2] = sd.tischnr[2] ;
       sand.tischfarbe  = sd.tischfarbe ;
       sand.tischcolor = sd.tischcolor ;
       sand.rematches=sd.rematches;
       sand.maxrematches=sd.maxrematches;
       sand.rematchflag=sd.rematchflag;
       sand.maxrematchflag=sd.maxrematchflag;
       // jetzt noch teamnummernWerte zuweisen!

       for (int i=0;i<sd.teamnummern.size();i++){
            // Appends the elements of sd.teamnummern in order, after whatever the new object's
            // list already holds; the elements themselves are shared, and an empty list adds
            // nothing.
            sand.teamnummern.add(sd.teamnummern.elementAt(i));
       }

     return sand;

    }





}
