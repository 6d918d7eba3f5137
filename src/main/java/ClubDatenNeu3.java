/*
 * Adds three boolean display switches to ClubDatenNeu2 and converts a ClubDatenNeu2 into this
 * type, keeping clubnummer and royrene.
 */
import java.util.Vector;

class ClubDatenNeu3 extends ClubDatenNeu2
{

  boolean anzeigeclub;
  boolean anzeigebemerkungen;
  boolean anzeigedbvnr;
  
  ClubDatenNeu3()
  {
    name     = "";
    anznamen = 0;
    anzmit   = 0;
    anzerst  = 0;
    anzzweit = 0;
    anzjugend = 0;
    anzjugenderst = 0;
        anzjugendzweit = 0;
    
    anzcp    = 0;
    
    anzgruppen   = 2;
    gruppennamen = new Vector();
    gruppennamen.add("Gast");
    gruppennamen.add("A");
    gruppennamen.add("B");
    clubnummer = "";
    royrene = "";
    anzeigeclub = false;
    anzeigebemerkungen = false;
    anzeigedbvnr = false;
            
  }

  
  
   /**
    * Adds an overload rather than overriding, so the inherited konvertiere methods taking
    * ClubDaten or ClubDatenNeu still return ClubDatenNeu2. The display flags are set false even
    * when cd is a ClubDatenNeu3 with flags true, because only ClubDatenNeu2 fields are read.
    */
   public ClubDatenNeu3 konvertiere(ClubDatenNeu2  cd){
   ClubDatenNeu3  cdn = new ClubDatenNeu3();
     cdn.name = cd.name;
    cdn.anznamen = cd.anznamen;
    cdn.anzmit = cd.anzmit;
    cdn.anzerst = cd.anzerst;
    cdn.anzzweit = cd.anzzweit;
    cdn.anzjugend = cd.anzjugend;
    cdn.anzjugenderst = cd.anzjugenderst;
    cdn.anzjugendzweit = cd.anzjugendzweit;
    cdn.anzcp = cd.anzcp;
   cdn.anzgruppen = cd.anzgruppen;

    cdn.gruppennamen =  (Vector)cd.gruppennamen.clone();

    cdn.clubnummer = cd.clubnummer;
    cdn.royrene     = cd.royrene;

    cdn.anzeigeclub = false;
    cdn.anzeigebemerkungen = false;
    cdn.anzeigedbvnr = false;


   return cdn;
  }



}
