/*
 * Extends ClubDaten with a clubnummer field and converts a plain ClubDaten into this type.
 */
import java.util.Vector;

class ClubDatenNeu extends ClubDaten
{
  

  String clubnummer;
  
  /**
   * Runs after the implicit ClubDaten constructor, resetting the same defaults and replacing
   * gruppennamen with a new Vector.
   */
  ClubDatenNeu()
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
            
  }

  /**
   * Ignores this and builds a fresh object from cd. The group name list is cloned so the two lists
   * can be edited separately, and clubnummer starts empty because ClubDaten has none.
   */
  public ClubDatenNeu konvertiere(ClubDaten cd){
   ClubDatenNeu  cdn = new ClubDatenNeu();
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

    cdn.clubnummer = "";
   return cdn;
  }

  
}
