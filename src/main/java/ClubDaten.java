/*
 * Holds a club's name, counters and group names, and is Serializable so instances can go through
 * Java object serialization.
 */
import java.io.Serializable;
import java.util.Vector;

class ClubDaten implements Serializable
{
  String name;
  int    anznamen;
  int    anzmit;
  int    anzerst;
  int    anzzweit;
  int    anzjugend;
  int    anzjugenderst;
  int    anzjugendzweit;

  int    anzcp;

  int    anzgruppen;
  Vector gruppennamen;

  ClubDaten()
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

    // The count starts at 2 while gruppennamen receives three entries, with Gast first.
    anzgruppen   = 2;
    gruppennamen = new Vector();
    gruppennamen.add("Gast");
    gruppennamen.add("A");
    gruppennamen.add("B");
  }
}
