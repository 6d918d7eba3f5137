import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

/** Speicherung der Movegrunddaten in Movedatei 
 */
class TeamMovegrunddaten implements Serializable
{

//---------------------------------------------------------------------------
// Grunddaten *****************************************************************

  int art = 0;           // zur Unterscheidung von anderen Serialisierten klassen
  int variante = 0;      // zur Erleichterung von moeglichen Erweiterungen

  int tische;          // Anzahl der Tische
  int anzpaare;      // Anzahl der Paare
  int plustische;        // Anzahl der Zusatztische bei Zusatzrunden
  int runden;            // Anzahl der Runden insgesamt
  int plusrunden;        // Anzahl der Zusatzrunden
  int boards;        // boards insgesamt
  int maxboards;        // maximale boards pro Team
  int start;             // Anfangsboardnummer fuer Tischdurchlauf

  int ende;              // letzte Boardnummer oder 0, wenn 1 gespiel...

  // fuer jeden Tischdurchgang ist festgelegt, mit welchem Movesatz (nr) am
  // jeweiligen Tisch (sitz) begonnen wird, um wieviel sich die Boardnummern veraendert
  // haben und die Nummer, mit der das Board eines bestimmten Movesatzes beginnt

  int[] sitz;            // nr sind in der Runde, in der mit sitz angefangen wird
  int[] plus;            // Offset, um wieviel sich die Nummern beim Auf- bzw Abrunden veraendern
  int[] nr;
  int[] ersetze;         // welche Spieler in Team ersetzt werden
  int[] durch;           // durch welche Spieler
  int hammel;        // Move bei gleichen Tischen (0 = offen, 1 = geschlossen, 2 = Hammel)
  int relais;            // Move bei abweichenden Typen (0 = offen, 1 = geschlossen)

  Springerdaten[] springer;  // bis zu 2 Springer
  int tischreihe;        // Index fuer Tischreihe / Parametergruppe (TTVL 5 - 8)
  int anzspringer;        // Index fuer Zahl der Springer- gleich Eingabesitze (0 - 2)
  int anzsitz;           // Index fuer Zahl der Sitzpositionen pro Tisch (1 - 5)
  int luftmodus;      // 0 = bei Auf-/Abrundung ans Ende, 1 = Zusatz an Team-Listenende, 2 = Hammelluft  

  int doublizierrunden; // gibt bei Undefined Score die Anzahl der Doublizierrunden an 

  int[] scramblerunde;
  // bei Arrow Switch gibt es per AS Tischfarbe, Zettelfarbe, Tischnr + Abboardnr
  Vector arrowswitch;          // und sandkasten der abgeschickten Boards

  boolean sitzflag;          // Flags, fuer welche Sonderzeichen die Vorgaben verwendet wurden
  boolean springerflag;      // False = nicht verwenden, True = verwenden
  boolean luftflag;
  boolean arrowflag;
  boolean kopfflag;
  boolean[] ersetzeflag;
  boolean loseflag;       // Flag fuer Loser Event oder KO
  boolean butlerflag;
  String tischfarbe;
  /**
   * Defaults to white.
   */
  Color zettelfarbe = new Color(255,255,255);

  /**
   * Array lengths are fixed here: sitz, plus and nr hold 5 entries, and ersetze, durch and
   * ersetzeflag hold 9. Code that reads saved data expects these sizes.
   */
  TeamMovegrunddaten()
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
    // Slot layout of arrowswitch: 0 table colour String, 1 slip Color, 2 Integer table number, 3
    // Integer board number, 4 Boolean sandkasten. Readers cast by position, so the order must not
    // change.
    arrowswitch = new Vector();

    String tf = "Gelb";
    Color zf = new Color(255,255,255);
    // 100 + 1 gives 101, the same value used as the default for nr[2].
    int tnr = 100 + 1;
    arrowswitch.add(tf);
    arrowswitch.add(zf);
    arrowswitch.add(new Integer(tnr)); // Zusatztischnummer
    arrowswitch.add(new Integer(1)); // abgeschickte Boardnummer, wenn AS
    arrowswitch.add(new Boolean(false)); // Sandkasten

    // Always two entries, never null, so springer[0] and springer[1] can be read without checks.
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
    // Default 1 means closed, as listed at the field.
    hammel = 1;
    relais = 0;
    anzspringer = 0;
    anzsitz = 0;
    luftmodus = 0;
    sitzflag = false;
    springerflag = false;
    luftflag = false;
    // Unlike the other flags, arrowflag starts as true.
    arrowflag = true;
    kopfflag = false;
    loseflag = false;
    butlerflag = false;
  }
}
