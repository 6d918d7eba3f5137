/*
 * Adds three mail address strings to ClubDatenNeu3 and converts ClubDatenNeu2 or ClubDatenNeu3
 * objects into this type. Both conversions leave the mail fields empty, and only the ClubDatenNeu3
 * overload carries over the display flags.
 */
import java.util.Vector;

class ClubDatenNeu4 extends ClubDatenNeu3
{

  
  String mailvorstand;
  String mailsportwart;
  String mailcp;
  
  ClubDatenNeu4()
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
    mailvorstand="";
    mailsportwart="";
    mailcp="";
            
  }





   /**
    * Overrides the ClubDatenNeu3 method with a narrower return type. A call through a
    * ClubDatenNeu3 reference on a ClubDatenNeu4 object therefore yields a ClubDatenNeu4. This
    * version resets the display flags to false.
    */
   @Override
   public ClubDatenNeu4 konvertiere(ClubDatenNeu2  cd){
   ClubDatenNeu4  cdn = new ClubDatenNeu4();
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

  /**
   * Chosen over the ClubDatenNeu2 overload when the argument's static type is ClubDatenNeu3 or a
   * subclass, because it is the more specific match. For example, a ClubDatenNeu3 with anzeigeclub
   * true gives a result with anzeigeclub true. The same object passed through a ClubDatenNeu2
   * variable gives false.
   */
  public ClubDatenNeu4 konvertiere(ClubDatenNeu3  cd){
   ClubDatenNeu4  cdn = new ClubDatenNeu4();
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

    cdn.anzeigeclub = cd.anzeigeclub;
    cdn.anzeigebemerkungen = cd.anzeigebemerkungen;
    cdn.anzeigedbvnr = cd.anzeigedbvnr;


   return cdn;
  }

  
}
