import java.util.Random;
import java.util.Vector;

import javax.swing.JInternalFrame;

@SuppressWarnings("serial")
class ScoreButler extends JInternalFrame {

  KlasseNeu2 klasse;

  PaarDurchgangNeu5 durchgang;

  int aktDurchgang, aktklasse, wie, turmod = 0, bisbd;

  boolean indi = false;

  int imptab[];

  TurnierFenster parent;

  Random zufall;

  Vector paarnamen;

  Vector<Integer> neuenamen;

  int anzstreich, vonbd, lastbd;

  int impsprozent;

  int anzhalb = 1, anzbdgescortneu = 0, anzbdhalb, wiealt = 0;

  boolean to2016;

  int maxanz;
  boolean triangel;

  public ScoreButler(TurnierFenster frame, int first, int last, int art, int klnr, int modus) {
    super("Berechne Butler");
    parent = frame;
    if (modus == 0)
      anzstreich = 0;
    else
      anzstreich = 7;
    impsprozent = 30;
    triangel = false;
    to2016 = false;
    // Austria is set to 20 percent afterwards regardless of date, while to2016 still follows the
    // date alone.
    if (parent.turnier.datum.after(parent.mer.stichtag1)) {
      impsprozent = 20;
      to2016 = true;
    }
    maxanz = 0;
    indi = parent.turnier.art.equals("Individual");
    aktklasse = klnr;
    // The class vector starts at minKlasse, so klnr is shifted to a zero-based index.
    klasse = parent.klasse.elementAt(aktklasse - parent.turnier.minKlasse);
    aktDurchgang = parent.aktDurchgang;
    durchgang = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktDurchgang);
    wie = art;
    bisbd = last;
    vonbd = first;
    if (parent.turnier.turniernr2 == 0)
      parent.turnier.turniernr2 = (int) System.currentTimeMillis();
    // The int cast of the clock can itself be zero; bumping it keeps the number set, so it is not
    // drawn again next time.
    if (parent.turnier.turniernr2 == 0)
      parent.turnier.turniernr2++;
    // Seeded from the stored tournament number plus the class, so recalculating the same class
    // replays the same random sequence.
    zufall = new Random(parent.turnier.turniernr2 + aktklasse);
    // Test auf Team-Turnier
    if (frame.getClass().getName().equals("TeamTurnierFenster")) {
      paarnamen = (Vector) klasse.namen.elementAt(1);
      turmod = 1;
      anzhalb = ((TeamMovegrunddaten) ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktDurchgang)).movements
          .elementAt(0)).plusrunden;
      anzbdhalb = ((TeamMovegrunddaten) ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktDurchgang)).movements
          .elementAt(0)).boards;
      // In team mode, positive sued and west values on every board entry are reset to zero;
      // element 0 of each board is skipped.
      for (int bnr = 0; bnr < durchgang.boards.size(); bnr++) {
        Vector board = (Vector) durchgang.boards.elementAt(bnr);
        for (int i = 1; i < board.size(); i++) {
          Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
          if (an.sued > 0)
            an.sued = 0;
          if (an.west > 0)
            an.west = 0;
        }
      }
    }
    else {
      paarnamen = klasse.namen;
      turmod = 0;
      anzhalb = 1;
      anzbdhalb = durchgang.boards.size();
    }
    imptab = (new Tabellen(parent.mer.merlinVor.teamspmod)).gettab();
    // Austria gilt immer anders
    if (parent.mer.country.equals("AT"))
      impsprozent = 20;
  }
}
