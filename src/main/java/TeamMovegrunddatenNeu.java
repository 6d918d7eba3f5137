/*
 * Holds the basic move settings for arrow switch, with the arrow switch values in separate fields
 * instead of the positional arrowswitch vector of the base class. The implicit base constructor
 * runs first and fills its own arrays and a five-entry arrowswitch; this constructor then replaces
 * them, leaving arrowswitch empty. convert lifts an older TeamMovegrunddaten into this form by
 * copying arrays element by element, reading the arrowswitch positions into the new fields and
 * then clearing the vector.
 */
import java.awt.Color;
import java.util.Vector;

/** Speicherung der Movegrunddaten in Movedatei fuer Arrows Switch
 */
class TeamMovegrunddatenNeu extends TeamMovegrunddaten
{

  /**
   * Filled by convert from arrowswitch position 4; the constructor starts it as false.
   */
  boolean sandkasten;           // false: nur Carryover Boards werden abgeschickt,
                                    // true: auch Sandkastenboards

  boolean halbzeit1, halbzeit2; // fuer Movedruckdialog erforderlich

  String tischfarbe2;
  Color zettelfarbe2 = new Color(255,255,255);
  /**
   * Filled by convert from arrowswitch position 2; the default 101 matches the base class default
   * table number.
   */
  int tischnr2 = 100 + 1;

  boolean sandkastenneu;         // false: ankuendigung orientiert sich an boardaufruf, true: orientiert sich an paarwechsel

  boolean boardnummernidentisch; // ob bei Movedruck SB immer gleiche Nummern
  /**
   * Filled by convert from arrowswitch position 3, or 0 when the vector is shorter than four
   * entries.
   */
  int abboardnr;

  /**
   * Repeats the base defaults so this object gets its own arrays rather than keeping those built
   * by the base constructor.
   */
  TeamMovegrunddatenNeu()
  {
    tischfarbe = "Gelb"; 
    sitz = new int[5];
    plus = new int[5];
    nr = new int[5];
    ersetze = new int[9];
    durch = new int[9];
    ersetzeflag = new boolean[9];

    scramblerunde = new int[4];
    scramblerunde[0] = 0;
    scramblerunde[1] = 0;
    scramblerunde[2] = 0;
    scramblerunde[3] = 0;
    doublizierrunden = 0;
    // Stays empty here, since the arrow switch values live in tischfarbe2, zettelfarbe2, tischnr2,
    // abboardnr and the sandkasten flags.
    arrowswitch = new Vector();

    tischnr2 = 100 + 1;
    tischfarbe2 = "Gelb";
    zettelfarbe2 = new Color(255,255,255);

    springer = new Springerdaten[2];
    springer[0] = new Springerdaten();
    springer[1] = new Springerdaten();
    tische = 0;
    plustische = 0;
    runden = 0;
    plusrunden = 0;
    boards = 0;
    maxboards = 0;
    start = 1;
    ende = 0;
    nr[0] = 1;
    nr[1] = 1;
    nr[2] = 100 + 1;
    nr[3] = 0;
    nr[4] = 0;
    for (int i = 0; i < 5; i++)
    {
      sitz[i] = 0;
      plus[i] = 0;
    }
    for (int i = 0; i < 9; i++)
    {
      ersetze[i] = 0;
      durch[i] = 0;
      ersetzeflag[i] = false;
    }
    hammel = 1;
    relais = 0;
    anzspringer = 0;
    anzsitz = 0;
    luftmodus = 0;
    sitzflag = false;
    springerflag = false;
    luftflag = false;
    arrowflag = true;
    kopfflag = false;
    loseflag = false;
    butlerflag = false;

    // All fields added by this class start false or 0.
    sandkasten = false;
    halbzeit1 = false;
    halbzeit2 = false;
    sandkastenneu = false;
    boardnummernidentisch = false; 
    abboardnr = 0;
  }

  /**
   * Ignores the object it is called on and returns a new instance built from tm. tm needs sitz,
   * plus and nr with at least 5 entries, ersetze, durch and ersetzeflag with 9, scramblerunde with
   * 4, and a non-null arrowswitch.
   */
  public TeamMovegrunddatenNeu convert(TeamMovegrunddaten tm)
  {
    TeamMovegrunddatenNeu tmn = new TeamMovegrunddatenNeu();
    tmn.tischfarbe = tm.tischfarbe;
      // Copies element by element, so the new object owns its arrays and later edits do not reach
      // tm.
      for (int i = 0; i < 5; i++)
      {
        tmn.sitz[i] = tm.sitz[i];
        tmn.plus[i] = tm.plus[i];
        tmn.nr[i] = tm.nr[i];
        tmn.ersetze[i] = tm.ersetze[i];
        tmn.durch[i] = tm.durch[i];
        tmn.ersetzeflag[i] = tm.ersetzeflag[i];
      }
      // Entries 5 to 8 exist only in the nine-slot replacement arrays.
      tmn.ersetze[5] = tm.ersetze[5];
      tmn.durch[5] = tm.durch[5];
      tmn.ersetzeflag[5] = tm.ersetzeflag[5];
      tmn.ersetze[6] = tm.ersetze[6];
      tmn.durch[6] = tm.durch[6];
      tmn.ersetzeflag[6] = tm.ersetzeflag[6];
      tmn.ersetze[7] = tm.ersetze[7];
      tmn.durch[7] = tm.durch[7];
      tmn.ersetzeflag[7] = tm.ersetzeflag[7];
      tmn.ersetze[8] = tm.ersetze[8];
      tmn.durch[8] = tm.durch[8];
      tmn.ersetzeflag[8] = tm.ersetzeflag[8];
      tmn.scramblerunde[0] = tm.scramblerunde[0];    
      tmn.scramblerunde[1] = tm.scramblerunde[1];    
      tmn.scramblerunde[2] = tm.scramblerunde[2];    
      tmn.scramblerunde[3] = tm.scramblerunde[3];    
      tmn.doublizierrunden = tm.doublizierrunden;


      // Each position is read only when the vector is long enough, otherwise a default is used.
      // Example: a base-default vector holds Gelb, white, 101, 1, false; this gives tischfarbe2
      // Gelb, zettelfarbe2 white, tischnr2 101, abboardnr 1 and sandkasten false, and with size 5
      // sandkastenneu falls back to false. An element of another type fails the cast with a
      // ClassCastException.
      tmn.arrowswitch = tm.arrowswitch;
      if (tm.arrowswitch.size() > 0) tmn.tischfarbe2 = (String)tm.arrowswitch.elementAt(0);
      else tmn.tischfarbe2 = "Gelb";
      if (tm.arrowswitch.size() > 1) tmn.zettelfarbe2 = (Color)tm.arrowswitch.elementAt(1);
      else tmn.zettelfarbe2 = new Color(255,255,255);
      if (tm.arrowswitch.size() > 2) tmn.tischnr2 = (Integer)tm.arrowswitch.elementAt(2);
      else tmn.tischnr2 = 100 + 1;
      if (tm.arrowswitch.size() > 3) tmn.abboardnr = (Integer)tm.arrowswitch.elementAt(3);
      else tmn.abboardnr = 0;
      if (tm.arrowswitch.size() > 4) tmn.sandkasten = (Boolean)tm.arrowswitch.elementAt(4);
      else tmn.sandkasten = false;
      if (tm.arrowswitch.size() > 5) tmn.sandkastenneu = (Boolean)tm.arrowswitch.elementAt(5);
      else tmn.sandkastenneu = false;
      // Emptied after reading, so the positional values exist only in the new fields.
      tmn.arrowswitch = new Vector();

      // The jumper entries are shared with tm by reference.
      tmn.springer[0] = tm.springer[0];
      tmn.springer[1] = tm.springer[1];
      tmn.tische = tm.tische;
      tmn.plustische = tm.plustische;
      tmn.runden = tm.runden;
      tmn.plusrunden = tm.plusrunden;
      tmn.boards = tm.boards;
      tmn.maxboards = tm.maxboards;
      tmn.start = tm.start;
      tmn.ende = tm.ende;
      tmn.hammel = tm.hammel;
      tmn.relais = tm.relais;
      tmn.anzspringer = tm.anzspringer;
      tmn.anzsitz = tm.anzsitz;
      tmn.luftmodus = tm.luftmodus;
      tmn.sitzflag = tm.sitzflag;
      tmn.springerflag = tm.springerflag;
      tmn.luftflag = tm.luftflag;
      tmn.arrowflag = tm.arrowflag;
      tmn.kopfflag = tm.kopfflag;
      tmn.loseflag = tm.loseflag;
      tmn.butlerflag = tm.butlerflag;
      tmn.halbzeit1 = false;
      tmn.halbzeit2 = false;
     
      // Taken from the fifth ersetzeflag entry of the source.
      tmn.boardnummernidentisch = tm.ersetzeflag[4]; 
    return tmn;
  }


}
