/*
 * Builds a team list entry that adds a combined cp value, cpteam, to the inherited fields, either
 * by lifting an older entry kind or from default values. Each converting constructor takes the
 * fields the source has by reference, so arrays and vectors such as spielername or paarnr stay
 * shared with the source object. Fields the source type lacks get fresh empty values instead.
 * cpteam starts at 0 in all four constructors and is not derived from cp here.
 */
import java.util.Vector;

class TeamListeNeu3 extends TeamListeNeu2
{
  int cpteam; // Zusammengefasst cps

  TeamListeNeu3(TeamListe tl)
  {
    // Entry from a TeamListe source: that type brings no results, so siege, gespielt, mnr,
    // bemerkungen and anzboards get new arrays below.
    teamnummer = tl.teamnummer;
    teamname = tl.teamname;
    npc = tl.npc;
    anzspieler = tl.anzspieler;
    anzpaare = tl.anzpaare;
    nralt = tl.nralt;

    spielername = tl.spielername;
    index = tl.index;
    ehepaar = tl.ehepaar;
    cp = tl.cp;

    paarnr = tl.paarnr;
    sp = tl.sp;
    imps = tl.imps;
    platz = tl.platz;
    next = tl.next;
    prev = tl.prev;

    // Eight slots each, the same count the default constructor uses for the player arrays.
    siege = new int[8];
    gespielt = new int[8];
    wertung = 0;
    dummy = null;

    mnr = new String[8];
    // Empty strings instead of null, so no slot of mnr or bemerkungen is left null.
    for (int j = 0; j < 8; j++)
      mnr[j] = "";

    bemerkungen = new String[4];
    for (int j = 0; j < 4; j++)
      bemerkungen[j] = "";

    anzboards = new int[8];
    maxboards = 0;
    cpteam = 0;
  }

  TeamListeNeu3(TeamListeNeu tl) // Konstruktor, wenn Werte übernommen werden sollen
  {
    teamnummer = tl.teamnummer;
    teamname = tl.teamname;
    npc = tl.npc;
    anzspieler = tl.anzspieler;
    anzpaare = tl.anzpaare;
    nralt = tl.nralt;

    spielername = tl.spielername;
    index = tl.index;
    ehepaar = tl.ehepaar;
    cp = tl.cp;

    paarnr = tl.paarnr;
    sp = tl.sp;
    imps = tl.imps;
    platz = tl.platz;
    next = tl.next;
    prev = tl.prev;

    // From a TeamListeNeu source the results are shared, not renewed; only mnr, bemerkungen,
    // anzboards and maxboards start empty.
    siege = tl.siege;
    gespielt = tl.gespielt;
    wertung = tl.wertung;
    dummy = tl.dummy;

    mnr = new String[8];
    for (int j = 0; j < 8; j++)
      mnr[j] = "";

    bemerkungen = new String[4];
    for (int j = 0; j < 4; j++)
      bemerkungen[j] = "";

    anzboards = new int[8];
    maxboards = 0;
    cpteam = 0;
  }

  TeamListeNeu3(TeamListeNeu2 tl) // Konstruktor, wenn Werte übernommen werden sollen
  {
    teamnummer = tl.teamnummer;
    teamname = tl.teamname;
    npc = tl.npc;
    anzspieler = tl.anzspieler;
    anzpaare = tl.anzpaare;
    nralt = tl.nralt;

    spielername = tl.spielername;
    index = tl.index;
    ehepaar = tl.ehepaar;
    cp = tl.cp;

    paarnr = tl.paarnr;
    sp = tl.sp;
    imps = tl.imps;
    platz = tl.platz;
    next = tl.next;
    prev = tl.prev;

    siege = tl.siege;
    gespielt = tl.gespielt;
    wertung = tl.wertung;
    dummy = tl.dummy;

    // Every field here comes from the TeamListeNeu2 source, so cpteam is the only value this
    // constructor sets itself.
    mnr = tl.mnr;
    bemerkungen = tl.bemerkungen;
    anzboards = tl.anzboards;
    maxboards = tl.maxboards;
    cpteam = 0;
  }

  TeamListeNeu3() // Konstruktor mit Standardwerten
  {
    teamnummer = 0;
    teamname = "";
    npc = "";
    anzspieler = 0;
    // A default team starts with two pairs and no players; the eight player slots are cleared in
    // the loop below.
    anzpaare = 2;
    nralt = 0;

    spielername = new String[8];
    index = new int[8];
    ehepaar = new boolean[4];
    cp = new int[8];

    siege = new int[8];
    gespielt = new int[8];

    mnr = new String[8];

    anzboards = new int[8];
    maxboards = 0;

    for (int j = 0; j < 8; j++)
    {
      spielername[j] = "";
      index[j] = 0;
      cp[j] = 0;
      siege[j] = 0;
      gespielt[j] = 0;
      anzboards[j] = 0;
      mnr[j] = "";
    }

    wertung = 0;

    ehepaar[0] = false;
    ehepaar[1] = false;
    ehepaar[2] = false;
    ehepaar[3] = false;

    // The per-round vectors start empty and dummy stays null until later code fills them.
    paarnr = new Vector();
    sp = new Vector();
    imps = new Vector();
    platz = new Vector();
    next = new Vector();
    prev = new Vector();
    dummy = null;

    bemerkungen = new String[4];
    for (int j = 0; j < 4; j++)
      bemerkungen[j] = "";

    cpteam = 0;
  }

}
