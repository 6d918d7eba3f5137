/*
 * Extends ClubDaten directly with clubnummer and royrene. Two konvertiere overloads build a
 * ClubDatenNeu2 from either a ClubDaten or a ClubDatenNeu, copying the shared fields and a shallow
 * copy of the group name list.
 */
import java.util.Vector;

class ClubDatenNeu2 extends ClubDaten
{
  

  String clubnummer;
  String royrene;
  
  ClubDatenNeu2()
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
            
  }

  /**
   * Used when the argument's static type is ClubDaten, and clubnummer and royrene start empty.
   * Overloads are picked at compile time, so a ClubDatenNeu held in a ClubDaten variable lands
   * here and loses its clubnummer.
   */
  public ClubDatenNeu2 konvertiere(ClubDaten cd){
   ClubDatenNeu2  cdn = new ClubDatenNeu2();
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
    cdn.royrene = "";
   return cdn;
  }

  /**
   * Keeps cd.clubnummer, while royrene starts empty because ClubDatenNeu has no such field.
   */
  public ClubDatenNeu2 konvertiere(ClubDatenNeu cd){
   ClubDatenNeu2  cdn = new ClubDatenNeu2();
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
    cdn.royrene     = "";
   return cdn;
  }

  
}
