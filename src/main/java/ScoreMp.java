/*
 * Computes matchpoint scores for one round of one class and stores them in each player's per-board
 * records, round summary and running totals. A constructor binds the tournament window, class,
 * round and board range. score() then runs one long pass, and repeats it while the previous pass
 * removed a pair for too few boards. The pass compares the entries of each score group and
 * rescales boards that lack entries, then treats boards with two, three or one comparable entries,
 * withdrawn entries, percentage flags and unplayed sides separately. Shared fields link the
 * helpers: mpplus and mpminus carry one list's values into getpluscon2, doppelt gathers seats
 * whose record was already filled, and gkon and pkon turn a player number into a position in
 * paarnamen. After the totals, score() marks each board record with its round, re-sorts every
 * round up to this one and stamps board 0's header with the score time.
 */
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.swing.JInternalFrame;
import java.util.Collections;
import javax.swing.JOptionPane;

/**
 * Berechnet die Matchpunkte, ergreift die entsprechenden Maßnahmen und weist
 * sie zu
 *
 * Scores one round (aktDurchgang) of one class for matchpoint pairs. Entries are compared board by
 * board within the board range, and one record per pair and board is written into pl.einzel. Round
 * and running totals go into pl.punkte, and finally every round up to this one is sorted again.
 * Board scores are kept in tenths of a matchpoint: beating one other score is worth 2 matchpoints
 * (20 tenths), a tie 1 (10 tenths), so the top of a board with n scores is (n - 1) * 2.
 */
class ScoreMp extends JInternalFrame{
    /**
     * Class being scored, taken from the window's class list at aktklasse minus the tournament's
     * lowest class number. Its namen, top, durchgaenge, block and paardurchgang feed nearly every
     * lookup in score(), and klasse.top is both read and rewritten there.
     */
    KlasseNeu3 klasse;
    /**
     * Round being scored. Its boards vector holds one Vector per board. Element 0 of that Vector
     * is a header Vector whose first element is a Boardzettelanschrift, and elements 1 and up are
     * the Boardzettelanschrift4 entries. Its tische, laufkarten and movements describe the seating
     * and running cards.
     */
    PaarDurchgangNeu6 durchgang;
    /**
     * Round number counted from 1. pl.punkte is read at this index and pl.einzel at this index
     * minus 1, so einzel has no slot for a round 0 while punkte has one.
     */
    int aktDurchgang;
    /**
     * Class number as shown to users. Subtracting the tournament's minKlasse gives its index in
     * the window's class list, and it is added to the random seed so each class sorts with its own
     * sequence.
     */
    int aktklasse;
    /**
     * Matchpoint mode. Every row lookup multiplies the table row by this value, so 0 folds all
     * rows into index 0 and compares a whole score group under one top. Any other value keeps the
     * rows apart, fills ptr from board 0 and makes the re-sort touch only the current round.
     */
    int wie;
    /**
     * Exclusive end of the board range: boards vonbd to bisbd-1 are scored. bisbd also bounds the
     * averages in getdurchschnitt and sets how many rounds count as scored at the end of score().
     */
    int bisbd;
    /**
     * First board index scored. Boards before it keep the records of an earlier run but still
     * enter the pair averages, because getdurchschnitt sums records 1 to bisbd.
     */
    int vonbd;
    boolean art=true;//false bei Einzelturnier
    /**
     * Tournament window that supplies the tournament, its classes, the current class and round,
     * the cutoff date and the optional private score client.
     */
    TurnierFenster parent;
    /**
     * Random source passed to SortierePaare. Its seed is fixed per tournament and class, so random
     * tie-breaks come out the same each time the class is scored.
     */
    Random zufall;
    /**
     * Groups of NameListeNeu2 records: player number n sits in group gkon(n) at position pkon(n).
     * A team window uses element 1 of the class's name list instead of the whole list.
     */
    Vector paarnamen;
    int turmod=0;//1 wenn Mannschaft
    /**
     * Set false by every constructor. When true, score() gives 50 percent of the top to a side
     * whose input bit is clear, and skips the minimum-board check that can remove pairs.
     */
    boolean bmodus;
    /**
     * The first constructor sets 0 and the other two set 1. score() treats 2 as a quiet mode: it
     * keeps klasse.top, answers the raise-earlier-rounds question with automatic raising, and
     * shows neither the manual-withdrawal nor the minimum-board dialogs.
     */
    int mod2;//Modus des Konstruktors
    /**
     * Seats met again on a board whose record was already filled in this pass. Each element is an
     * int[2] holding the player number and the board index plus 1. The list is cleared at the
     * start of every pass, and entries are added only when the pair counts or scorenok is set.
     */
    ArrayList doppelt;
    /**
     * Plus value of the list being handled in the three-entry branches of score(), without weight.
     * It is set there just before getpluscon2 reads it, and it differs from the per-entry
     * an.mpplus, which sums over all lists.
     */
    double mpplus=0;
    /**
     * Minus counterpart of mpplus. It is set in the three-entry branches before each getpluscon2
     * call and read there as the comparison value for the normal-score side.
     */
    double mpminus=0;
    /**
     * Set by getpluscon2 on each call to the plus value it applied, either help1, the pair average
     * or mpplus.
     */
    double aktplus=0;
    /**
     * Set by getpluscon2 on each call to the minus value it applied, either help1, the pair
     * average or mpminus.
     */
    double aktminus=0;
    /**
     * Private score client copied from the window at the start of score(), but only when the
     * window has that feature switched on.
     */
    StorePrivatscores stpriv=null;
    /**
     * Copied from the round at construction. Value 2 makes getds and getdurchschnitt average a
     * pair over the stored totals of all rounds instead of only this round.
     */
    int movesystem;
    /**
     * Cutoff date read at the start of score(). Tournaments dated after it always collect two- and
     * three-entry lists, use fixed factors for tops of 4, 6 and 8, and need a full row count
     * before a lone group 1 board with few entries is rescaled.
     */
    Date stichtag1;
    /**
     * Set false by the constructors. When true, the running totals drop the pair's weakest round
     * and the current round's top points.
     */
    boolean sechstagerennen;
  
    /**
     * Scores the window's current class and round for boards von to bis-1 in matchpoint mode
     * mpwie. mod2 becomes 0, so score() may ask the user for the class top when the class has
     * several rounds.
     */
    public ScoreMp (TurnierFenster eltern, int von, int bis, int mpwie) {
        super();
        parent=eltern;
        aktklasse=parent.aktKlasse;
        bmodus=false;
        // Individual events label each seat by its own direction and record three other players
        // per board instead of one opposing pair.
        if (parent.turnier.art.equals("Individual")){
        art=false;
        }
        klasse=parent.klasse.elementAt((aktklasse-parent.turnier.minKlasse));
        // The window type is told apart by its runtime class name. A pairs window uses the class
        // names directly. A team window uses element 1 of them and sets turmod, which later skips
        // the pairs-only movement checks and the dummy top update.
        if (eltern.getClass().getName().equals("PaarTurnierFenster")){
            paarnamen=klasse.namen;          
        }
        if (eltern.getClass().getName().equals("TeamTurnierFenster")){
            paarnamen=(Vector)klasse.namen.elementAt(1);  
            turmod=1;
        } 
        aktDurchgang=parent.aktDurchgang;
        // Round numbers index paardurchgang directly, as in the re-sort loop at the end of
        // score(), which runs from 1 up to the current round.
        durchgang=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(aktDurchgang);
    // Ensures the tournament has a nonzero number, taken from the low 32 bits of the clock. The
    // loop repeats only if that cast happens to give 0, so an existing number is never replaced.
    while(parent.turnier.turniernr2==0){
        parent.turnier.turniernr2=(int)System.currentTimeMillis();
    }
    // The same tournament number plus the class number always gives the same seed, so ties broken
    // at random in sorting fall the same way on every rescore of this class.
    zufall=new Random(parent.turnier.turniernr2+aktklasse);
    wie=mpwie;
    bisbd=bis;
    mod2=0;    
    vonbd=von;
    // movesystem is copied once here, so a later change to the round does not reach getds or
    // getdurchschnitt through this object.
    movesystem=durchgang.movesystem;
    sechstagerennen=false;
    }

    /**
     * Same setup as the first constructor, but for an explicitly chosen round durch. mod2 becomes
     * 1, so when the class has several rounds score() keeps the class top instead of prompting for
     * it.
     */
    public ScoreMp (TurnierFenster eltern, int durch,int von, int bis, int mpwie) {
        super();
        parent=eltern;
        aktklasse=parent.aktKlasse;
        bmodus=false;
        if (parent.turnier.art.equals("Individual")){
        art=false;
        }
        klasse=parent.klasse.elementAt((aktklasse-parent.turnier.minKlasse));
        if (eltern.getClass().getName().equals("PaarTurnierFenster")){
            paarnamen=klasse.namen;          
        }
        if (eltern.getClass().getName().equals("TeamTurnierFenster")){
            paarnamen=(Vector)klasse.namen.elementAt(1);  
            turmod=1;
        } 
        aktDurchgang=durch;
        durchgang=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(aktDurchgang);
    while(parent.turnier.turniernr2==0){
        parent.turnier.turniernr2=(int)System.currentTimeMillis();
    }
    zufall=new Random(parent.turnier.turniernr2+aktklasse);
    wie=mpwie;
    bisbd=bis;   
    vonbd=von;
    mod2=1;
    movesystem=durchgang.movesystem;
    sechstagerennen=false;
    }
    
    /**
     * Also takes the class number akt instead of the window's current class; otherwise it matches
     * the round-choosing constructor, including mod2 1.
     */
    public ScoreMp (TurnierFenster eltern, int akt, int durch,int von, int bis, int mpwie) {
        super();
        parent=eltern;
        aktklasse=akt;
        bmodus=false;
        if (parent.turnier.art.equals("Individual")){
        art=false;
        }
        klasse=parent.klasse.elementAt((aktklasse-parent.turnier.minKlasse));
        if (eltern.getClass().getName().equals("PaarTurnierFenster")){
            paarnamen=klasse.namen;          
        }
        if (eltern.getClass().getName().equals("TeamTurnierFenster")){
            paarnamen=(Vector)klasse.namen.elementAt(1);  
            turmod=1;
        } 
        aktDurchgang=durch;
        durchgang=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(aktDurchgang);
    while(parent.turnier.turniernr2==0){
        parent.turnier.turniernr2=(int)System.currentTimeMillis();
    }
    zufall=new Random(parent.turnier.turniernr2+aktklasse);
    wie=mpwie;
    bisbd=bis;   
    vonbd=von;
    mod2=1;
    movesystem=durchgang.movesystem;
    sechstagerennen=false;
    }

  /**
   * Scores the board range and fills the pair records. It returns 0 normally and 2 when the top
   * prompt is cancelled. It returns 1 or 2 when earlier rounds need a larger top: 1 for automatic
   * raising, 2 for raising by hand. It returns -(n*100 + b + 1) when player number n on board
   * index b is missing from paarnamen; for example player 305 on board index 4 gives -30505.
   */
  public int score() {
    // stpriv stays null unless the window's private score feature is active at the moment scoring
    // starts.
    if (parent.privausaktiv) stpriv = parent.spsclient;
    // Comparing the tournament date with the cutoff decides many branches below via
    // turda.after(stichtag1); the console line only reports which rule set applies.
    stichtag1 = parent.mer.stichtag1;
    Date turda = parent.turnier.datum;
    if (!turda.after(stichtag1)) System.out.println("TO 2008");
    else System.out.println("TO 2016");

    klasse.scoreart = 0;
    doppelt = new ArrayList();
    // maxtr becomes the highest table row among the entries in range. The row arrays below are
    // sized maxtr+1, so a row number indexes them directly.
    int maxtr = 0, maxanh = 0;
    for (int bnr = vonbd; bnr < bisbd; bnr++) {
      Vector board = (Vector) durchgang.boards.elementAt(bnr);
      // Loops start at 1 because element 0 of each board is the header Vector, not an entry.
      for (int i = 1; i < board.size(); i++)
        maxtr = Math.max(maxtr, ((Boardzettelanschrift4) board.elementAt(i)).tischreihe);
    }

    // Only in round 1, and only when the stat list is off or the class has no usable top (below
    // 2), the top is set from the board with the largest spread.
    if (aktDurchgang == 1 && (durchgang.listestat == false || klasse.top < 2)) {
      for (int bnr = vonbd; bnr < bisbd; bnr++) {
        Vector board = (Vector) durchgang.boards.elementAt(bnr);
        Vector vv = (Vector) board.elementAt(0);
        Boardzettelanschrift an0 = (Boardzettelanschrift) vv.elementAt(0);
        // The spread is the board's element count minus its header's west value. For example, 14
        // elements with west 1 give 13, and a top of (13-1)*2 = 24.
        maxanh = Math.max(maxanh, board.size() - an0.west);
      }
      for (int bnr = bisbd; bnr < durchgang.boards.size(); bnr++) {
        Vector board = (Vector) durchgang.boards.elementAt(bnr);
        Vector vv = (Vector) board.elementAt(0);
        Boardzettelanschrift an0 = (Boardzettelanschrift) vv.elementAt(0);
      }
      klasse.top = (maxanh - 1) * 2;
    }

    // The header's erg2 becomes 1 when its erg1 is positive and 0 otherwise, for boards in range.
    // Boards after the range get 0.
    for (int bnr = vonbd; bnr < bisbd; bnr++) {
      Vector board = (Vector) durchgang.boards.elementAt(bnr);
      Vector vv = (Vector) board.elementAt(0);
      Boardzettelanschrift an0 = (Boardzettelanschrift) vv.elementAt(0);
      if (an0.erg1 <= 0)
        an0.erg2 = 0;
      else
        an0.erg2 = 1;
    }
    for (int bnr = bisbd; bnr < durchgang.boards.size(); bnr++) {
      Vector board = (Vector) durchgang.boards.elementAt(bnr);
      Vector vv = (Vector) board.elementAt(0);
      Boardzettelanschrift an0 = (Boardzettelanschrift) vv.elementAt(0);
      an0.erg2 = 0;
    }

    // With a single round or row-wise scoring, the top is reset to 0 and rebuilt from entry counts
    // below, unless mod2 is 2. With several rounds and mode 0, the first constructor asks the user
    // instead.
    if (klasse.durchgaenge <= 1 || wie != 0) {
      if (mod2 != 2) klasse.top = 0;
    }
    else if (mod2 == 0) {
      String ret = (String) JOptionPane.showInputDialog(null, "Durchgang aufwerten auf Top:", "",
          JOptionPane.QUESTION_MESSAGE, null, null, "" + klasse.top);
      // Cancelling the dialog returns null, and score() stops with code 2 before any record is
      // touched. A non-numeric answer makes parseInt throw NumberFormatException.
      if (ret == null) return 2;
      klasse.top = Integer.parseInt(ret.trim());
    }

    int retnr = 0;
    Vector awnamen = new Vector();
    // awnamen holds the numbers of pairs withdrawn by hand, as the later dialog text says. It
    // stays empty unless the class's dummyvector has at least four elements.
    if (klasse.dummyvector.size() > 3) awnamen = (Vector) klasse.dummyvector.elementAt(3);
    // Button labels for the later keep-or-remove question about pairs with too few regular
    // entries; index 1 ("Nein") removes the pair.
    Object[] antwort = new Object[2];
    antwort[0] = "Ja";
    antwort[1] = "Nein";
    // scorenok is true while a pass follows a removal. Pairs already removed then keep a zero
    // count flag, the manual-withdrawal dialog is not shown again, and entries met on filled
    // records are logged in doppelt.
    boolean scorenok = false;

    // ptr maps a player number divided by 100 to its table row. maxanschriften keeps the largest
    // entry count per row, with index 0 as the overall count. maxanzboard keeps the most boards
    // scored per row, and toptr the top per row.
    int[] ptr = new int[paarnamen.size() + 1];
    int[] maxanschriften = new int[maxtr + 1];
    int[] maxanzboard = new int[maxtr + 1];
    int[] toptr = new int[maxtr + 1];

    // With row-wise scoring, board 0's seats fill ptr. For example, if north is player 305 at row
    // 2, then ptr[3] becomes 2.
    if (wie > 0) {
      Vector board = (Vector) durchgang.boards.elementAt(0);
      for (int i = 1; i < board.size(); i++) {
        Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
        if (an.nord > 0) ptr[an.nord / 100] = an.tischreihe;
        if (an.ost > 0) ptr[an.ost / 100] = an.tischreihe;
        if (an.sued > 0) ptr[an.sued / 100] = an.tischreihe;
        if (an.west > 0) ptr[an.west / 100] = an.tischreihe;
      }
    }

    // Each header is replaced by a fresh Vector holding only its first element. This drops
    // anything appended after it, such as the score time added at the end of score(), so repeated
    // runs do not pile those up.
    for (int bnr = vonbd; bnr < bisbd; bnr++) {
      Vector board = (Vector) durchgang.boards.elementAt(bnr);
      Vector vv = (Vector) board.elementAt(0);
      Boardzettelanschrift an0 = (Boardzettelanschrift) vv.elementAt(0);
      Vector vh = new Vector();
      vh.add(an0);
      board.setElementAt(vh, 0);
      for (int k = 1; k < board.size(); k++) {
        Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(k);
        // Every entry starts positive, which undoes withdrawals from earlier runs. The withdrawal
        // dialog and the minimum-board check below mark again those that must stay out, by making
        // scoregruppe negative.
        an.scoregruppe = Math.abs(an.scoregruppe);
      }
    }

    int durchlauf = 0;
    // The pass is repeated while the minimum-board check removed a pair, because that removal
    // changes which entries take part in every comparison. Each repeat rebuilds all records from
    // scratch.
    do {
      durchlauf++;
      doppelt.clear();
      // For every player this prepares the round structures: punkte and einzel are padded to the
      // number of rounds, old summaries are widened to 15 fields, and this round's list is rebuilt
      // with one empty record per board.
      for (int i = 0; i < paarnamen.size(); i++) {
        Vector h = (Vector) paarnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          // Default summary: [0] board total in tenths, [1] boards scored, [4] compensation for
          // missing boards, [6] count flag, and [13] and [14] the stored total and count used when
          // averaging over rounds.
          Object[] objh = new Object[15];
          objh[0] = new Double(0.0);
          objh[1] = new Integer(0);
          objh[2] = new Integer(0);
          objh[3] = new Integer(0);
          objh[5] = new Integer(0);
          objh[6] = new Integer(0);
          objh[4] = new Double(0.0);
          objh[7] = new Integer(0);
          objh[8] = new Integer(0);
          objh[9] = "-";
          objh[10] = "";
          objh[11] = "";
          objh[12] = "";
          objh[13] = new Integer(0);
          objh[14] = new Integer(0);
          NameListeNeu2 pl = (NameListeNeu2) h.elementAt(j);
          // Group heads (j == 0) are padded even when their number is not positive, because the
          // class top sums are later written into the head's punkte.
          if (pl.nummer > 0 || j == 0) {
            // Datenstruktur auf volle Laenge bringen
            for (int kk = pl.punkte.size(); kk < klasse.durchgaenge + 1; kk++) {
              Object[] pk = new Object[12];
              for (int ll = 0; ll < 12; ll++)
                pk[ll] = 0;
              pl.punkte.add(pk);
            }
          }
          if (pl.nummer > 0 || j == 0) {
            // einzel holds one entry per round, each a Vector whose element 0 is the 15-field
            // summary. Field 6 starts at 1, so a newly padded round counts the pair.
            for (int kk = pl.einzel.size(); kk < klasse.durchgaenge; kk++) {
              Vector v2 = new Vector();
              Object[] pk = new Object[15];
              for (int ll = 0; ll < 4; ll++)
                pk[ll] = 0;
              pk[4] = "";
              pk[5] = new Integer(0);
              pk[6] = new Integer(1);
              pk[7] = new Integer(0);
              pk[8] = new Integer(0);
              pk[9] = "-";
              pk[10] = "";
              pk[11] = "";
              pk[12] = "";
              pk[13] = new Integer(0);
              pk[14] = new Integer(0);
              v2.add(pk);
              pl.einzel.add(v2);
            }
          }

          if (pl.nummer > 0 || j == 0) {
            // This round's punkte record is widened to 12 fields when it is shorter than 11.
            // Fields 0 to 5 and 9 are then zeroed, so totals from an earlier run of this round do
            // not add up twice.
            Object[] obj = (Object[]) pl.punkte.elementAt(aktDurchgang);
            if (obj.length < 11) {
              Object[] obj2 = new Object[12];
              System.arraycopy(obj, 0, obj2, 0, obj.length);
              for (int ii = obj.length; ii < 12; ii++)
                obj2[ii] = new Integer(0);
              pl.punkte.setElementAt(obj2, aktDurchgang);
              obj = (Object[]) pl.punkte.elementAt(aktDurchgang);
            }
            for (int k = 0; k < 6; k++)
              obj[k] = new Integer(0);
            obj[9] = new Integer(0);

            // Summaries of every round, not only this one, are widened to 15 fields with the same
            // defaults. Later code reads fields 13 and 14 from all rounds when averaging across
            // rounds.
            for (int hi = 0; hi < pl.einzel.size(); hi++) {
              Vector h2 = (Vector) pl.einzel.elementAt(hi);
              if (h2 != null && h2.size() > 0) {
                objh = (Object[]) h2.elementAt(0);
                if (objh.length < 15) {
                  Object[] objh2 = new Object[15];
                  System.arraycopy(objh, 0, objh2, 0, objh.length);
                  for (int ih = objh.length; ih < 15; ih++) {
                    switch (ih) {
                      case 4:
                        objh2[ih] = "";
                        break;
                      case 6:
                        objh2[ih] = new Integer(1);
                        break;
                      case 9:
                        objh2[ih] = "-";
                        break;
                      case 10:
                        objh2[ih] = "";
                        break;
                      case 11:
                        objh2[ih] = "";
                        break;
                      case 12:
                        objh2[ih] = "";
                        break;
                      case 13:
                        objh2[ih] = new Integer(0);
                        break;
                      case 14:
                        objh2[ih] = new Integer(0);
                        break;
                      default:
                        objh2[ih] = new Integer(0);
                    }
                  }
                  h2.setElementAt(objh2, 0);
                  objh = (Object[]) h2.elementAt(0);
                }
              }
            }

            // The list of this round, index aktDurchgang-1. An empty list gets a fresh 15-field
            // summary in front, so element 0 is always a summary when the code below reads it.
            Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
            if (h2.isEmpty()) {
              Object[] pk = new Object[15];
              for (int ll = 0; ll < 4; ll++)
                pk[ll] = new Integer(0);
              pk[4] = "";
              pk[5] = new Integer(0);
              pk[6] = new Integer(1);
              pk[7] = new Integer(0);
              pk[8] = new Integer(0);
              pk[9] = "-";
              pk[10] = "";
              pk[11] = "";
              pk[12] = "";
              pk[13] = new Integer(0);
              pk[14] = new Integer(0);
              h2.add(pk);
              objh[6] = new Integer(1);
              h2.add(objh);
            }
            if (h2 != null && h2.size() > 0) {
              objh = (Object[]) h2.elementAt(0);
              if (objh.length < 15) {
                Object[] objh2 = new Object[15];
                System.arraycopy(objh, 0, objh2, 0, objh.length);
                for (int ih = objh.length; ih < 15; ih++) {
                  switch (ih) {
                    case 4:
                      objh2[ih] = "";
                      break;
                    case 6:
                      objh2[ih] = new Integer(1);
                      break;
                    case 9:
                      objh2[ih] = "-";
                      break;
                    case 10:
                      objh2[ih] = "";
                      break;
                    case 11:
                      objh2[ih] = "";
                      break;
                    case 12:
                      objh2[ih] = "";
                      break;
                    case 13:
                      objh2[ih] = new Integer(0);
                      break;
                    case 14:
                      objh2[ih] = new Integer(0);
                      break;
                    default:
                      objh2[ih] = new Integer(0);
                  }
                }
                h2.setElementAt(objh2, 0);
                objh = (Object[]) h2.elementAt(0);
              }
              // On the first pass a zero count flag left over from an earlier run is set back to
              // 1. On repeat passes scorenok is true, so pairs removed in this run stay at 0.
              if (((Integer) objh[6]).intValue() == 0 && scorenok == false)
                objh[6] = new Integer(1);
              // Asks once, on the first pass and outside mod2 2, about each pair in awnamen,
              // skipping numbers divisible by 100. The pair's count flag becomes 0. Answering
              // "delete" (ret 1) also negates scoregruppe of its entries on boards 0 to bisbd-1,
              // so they are treated as withdrawn below.
              if (pl.nummer % 100 > 0 && awnamen.contains(new Integer(pl.nummer))
                  && scorenok == false && mod2 != 2) {
                objh[6] = new Integer(0);
                Object[] ant = new Object[2];
                ant[0] = "Anschriften \"werten\"";
                ant[1] = "Anschriften \"l\u00f6schen\"";
                int ret = JOptionPane.showOptionDialog(null, "Paarnummer " + pl.nummer + " ("
                    + pl.spielername[0] + "-" + pl.spielername[1] + " \nwurde manuell aus der Wertung genommen"
                    + "\n\n Sollen die Anschriften f\u00fcr dieses Paar beigehalten oder gel\u00f6scht werden?",
                    "Merlin - Frage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, ant, ant[0]);
                if (ret == 1) {
                  for (int bnr = 0; bnr < bisbd; bnr++) {
                    Vector board = (Vector) durchgang.boards.elementAt(bnr);
                    for (int k = 1; k < board.size(); k++) {
                      Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(k);
                      if (an.nord == pl.nummer || an.ost == pl.nummer || an.sued == pl.nummer
                          || an.west == pl.nummer) an.scoregruppe = Math.abs(an.scoregruppe) * (-1);
                    }
                  }
                }
              }
            }
            // A counted pair's list is rebuilt as its summary plus one empty 12-field record per
            // board of the whole round. Board bnr therefore lives at index bnr + 1, and [1] != 0
            // in a record means it was already filled in this pass. A pair not counted keeps its
            // old board records; one taken out before it was ever scored gets empty ones.
            if (((Integer) objh[6]).intValue() != 0 || h2.size() <= durchgang.boards.size()) {
              // A pair that does not count loses its board total and compensation, but keeps its
              // summary object as element 0 of the rebuilt list.
              if (((Integer) objh[6]).intValue() == 0) {
                objh[0] = new Double(0.0);
                objh[4] = new Double(0.0);
              }
              h2.clear();
              h2.add(objh);
              for (Object board : durchgang.boards) {
                // Board record layout: [0] score in tenths, [1] 1 once filled, [2] round of play,
                // [3] kind of score, [4] seat label, [5] result shown, [6] to [8] other players,
                // [10] contract and [11] lead. Kinds 1, 2, 3, 5, 11, 12, 13 and 16 are set in
                // score().
                Object[] bl = new Object[12];
                bl[0] = new Double(0.0);
                bl[1] = new Integer(0);
                bl[2] = new Integer(0);
                bl[3] = new Integer(0);
                bl[5] = new Integer(0);
                bl[6] = new Integer(0);
                bl[4] = "-";
                bl[7] = new Integer(0);
                bl[8] = new Integer(0);
                bl[9] = "-";
                bl[10] = "";
                bl[11] = "";
                h2.add(bl);
              }
            }
          }
        }
      }

      // First comparison sweep. Each entry is compared with every earlier entry of the same board,
      // filling mpnord and mpost at 100,000 per tenth and counting comparable entries in anzbdnord
      // and anzbdost.
      for (int bnr = vonbd; bnr < bisbd; bnr++) {
        Vector board = (Vector) durchgang.boards.elementAt(bnr);
        for (int i = 1; i < board.size(); i++) {
          Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
          // Each entry counts itself, so after the sweep anzbdnord equals the number of comparable
          // north-south entries including its own.
          an.anzbdnord = 1;
          an.anzbdost = 1;
          an.mpnord = 0;
          an.mpost = 0;
          an.impsnord = 0;
          an.impsost = 0;
          an.mpplus = 0;
          an.mpminus = 0;

          // A weighted entry splits its result over several scores in erg0. Each element holds [0]
          // the north-south percent, [1] the score, [2] the east-west percent, [3] north-south
          // tenths and [4] east-west tenths. The tenths are reset here before being summed again.
          if (an.gewichtet == true) {
            for (int k1 = 0; k1 < an.erg0.size(); k1++) {
              Object[] ob2 = (Object[]) an.erg0.elementAt(k1);
              ob2[3] = new Integer(0);
              ob2[4] = new Integer(0);
            }
          }

          // Two entries meet only when they share a positive score group, both have input bit 1,
          // both have prozentflagnord divisible by 20, and they share a row when wie is nonzero.
          // Because only j < i is visited, each pair meets once and both counters rise together.
          if (an.scoregruppe > 0 && (an.eingabeflag & 1) == 1 && an.prozentflagnord % 20 == 0) {
            for (int j = 1; j < i; j++) {
              Boardzettelanschrift4 an2 = (Boardzettelanschrift4) board.elementAt(j);
              if (an2.scoregruppe == an.scoregruppe && (an2.eingabeflag & 1) == 1 && an2.prozentflagnord % 20 == 0
                  && an.tischreihe * wie == an2.tischreihe * wie) {
                an.anzbdnord++;
                an2.anzbdnord++;

                // When an2 is weighted, each of its splits is compared in turn. ob[3] collects
                // an2's north-south tenths for that split, and a stored Integer is first turned
                // into a Double so fractions can be added.
                if (an2.gewichtet) {
                  for (int k = 0; k < an2.erg0.size(); k++) {
                    Object[] ob = (Object[]) an2.erg0.elementAt(k);
                    int proz = ((Integer) ob[0]).intValue();
                    int erg = ((Integer) ob[1]).intValue();

                    if (ob[3].getClass().getName().equals("java.lang.Integer")) ob[3] = new Double(((Integer) ob[3])
                        .intValue());
                    if (an.gewichtet) {
                      for (int k1 = 0; k1 < an.erg0.size(); k1++) {
                        Object[] ob2 = (Object[]) an.erg0.elementAt(k1);
                        int proz2 = ((Integer) ob2[0]).intValue();
                        int erg2 = ((Integer) ob2[1]).intValue();

                        if (ob2[3].getClass().getName().equals("java.lang.Integer")) ob2[3] = new Double(((Integer) ob2[3])
                            .intValue());

                        // an2 has consecutive mode 1: each of its normal scores is weighed by its
                        // percent normalproz. When the normal score is at least erg, an.tischscore
                        // stands in for the split's result against erg2.
                        if (an2.consecutive == 1) {
                          for (int consehelp = 0; consehelp < an2.normal.size(); consehelp++) {
                            int normalscore = ((Integer) ((Object[]) an2.normal.elementAt(consehelp))[1]).intValue();
                            int normalproz = ((Integer) ((Object[]) an2.normal.elementAt(consehelp))[2]).intValue();
                            int helpm = erg;
                            if (normalscore >= erg) helpm = an.tischscore;
                            if (helpm < erg2) {
                              // Percent factors multiply, so with proz 60, proz2 100 and
                              // normalproz 100 a win adds 2*60*100*100 = 1,200,000, which is 12
                              // tenths at 100,000 per tenth.
                              an.mpnord += 2 * proz * proz2 * normalproz;
                              ob2[3] = new Double(((Double) ob2[3]).doubleValue() + 20 * proz / 100 * proz2 / 100);
                            }
                            if (helpm == erg2) {
                              ob2[3] = new Double(((Double) ob2[3]).doubleValue() + 10 * proz / 100 * proz2 / 100);
                              an.mpnord += 1 * proz * proz2 * normalproz;
                            }
                          }
                        }
                        else {
                          // Both entries weighted and neither consecutive: every split of an meets
                          // every split of an2. A higher north-south score wins, and the weights
                          // multiply as percentages.
                          if (erg < erg2) {
                            an.mpnord += 2 * proz * proz2 * 100;
                            // The split's own tenths use integer steps: 20*proz/100*proz2/100 with
                            // proz 33 and proz2 100 gives 6, the 6.6 being cut by integer
                            // division.
                            ob2[3] = new Double(((Double) ob2[3]).doubleValue() + 20 * proz / 100 * proz2 / 100);
                          }
                          if (erg == erg2) {
                            ob2[3] = new Double(((Double) ob2[3]).doubleValue() + 10 * proz / 100 * proz2 / 100);
                            an.mpnord += 1 * proz * proz2 * 100;
                          }
                        }
                        if (an.consecutive == 1) {
                          for (int consehelp = 0; consehelp < an.normal.size(); consehelp++) {
                            int normalscore = ((Integer) ((Object[]) an.normal.elementAt(consehelp))[1]).intValue();
                            int normalproz = ((Integer) ((Object[]) an.normal.elementAt(consehelp))[2]).intValue();
                            int helpm = erg2;
                            if (normalscore >= erg2) helpm = an.tischscore;
                            if (erg > helpm) {
                              an2.mpnord += 2 * proz * proz2 * normalproz;
                              ob[3] = new Double(((Double) ob[3]).doubleValue() + 2 * normalproz * proz / 100 * proz2 / 1000);
                            }
                            if (erg == helpm) {
                              an2.mpnord += 1 * proz * proz2 * normalproz;
                              ob[3] = new Double(((Double) ob[3]).doubleValue() + 1 * normalproz * proz / 100 * proz2 / 1000);
                            }
                          }
                        }
                        else {
                          // Mirror of the step above: an2's split gets the points when its score
                          // is higher. An Integer-based weight of 200 per product equals
                          // 2*proz*proz2*100.
                          if (erg > erg2) {
                            an2.mpnord += proz * proz2 * 200;
                            ob[3] = new Double(((Double) ob[3]).doubleValue() + 20 * proz / 100 * proz2 / 100);
                          }
                          if (erg == erg2) {
                            an2.mpnord += 100 * proz * proz2;
                            System.out.println("Anschrift 1 +:" + proz * proz2 * 100);
                            ob[3] = new Double(((Double) ob[3]).doubleValue() + 10 * proz / 100 * proz2 / 100);
                          }
                        }
                      }
                    }
                    else {
                      // an is plain here and an2 weighted. an's consecutive normal scores decide
                      // which value stands for an: tischscore when the normal score is at least
                      // erg1, otherwise erg1 itself.
                      if (an.consecutive == 1) {
                        for (int consehelp = 0; consehelp < an.normal.size(); consehelp++) {
                          int normalscore = ((Integer) ((Object[]) an.normal.elementAt(consehelp))[1]).intValue();
                          int normalproz = ((Integer) ((Object[]) an.normal.elementAt(consehelp))[2]).intValue();
                          if (normalscore >= an.erg1) {
                            if (erg > an.tischscore) {
                              an2.mpnord += 200 * proz * normalproz;
                              ob[3] = new Double(((Double) ob[3]).doubleValue() + 2 * proz * normalproz / 10);
                            }
                            if (erg == an.tischscore) {
                              an2.mpnord += 100 * proz * normalproz;
                              ob[3] = new Double(((Double) ob[3]).doubleValue() + proz * normalproz / 10);
                            }
                          }
                          else {
                            if (erg > an.erg1) {
                              an2.mpnord += 200 * proz * normalproz;
                              ob[3] = new Double(((Double) ob[3]).doubleValue() + 2 * proz * normalproz / 10);
                            }
                            if (erg == an.erg1) {
                              an2.mpnord += 100 * proz * normalproz;
                              ob[3] = new Double(((Double) ob[3]).doubleValue() + 1 * proz * normalproz / 10);
                            }
                          }
                        }
                      }
                      else {
                        // Plain against a split: a win for the split adds 20,000 times its
                        // percent. For example, proz 60 adds 1,200,000, which is 12 tenths, and
                        // ob[3] grows by 20*60/100 = 12.
                        if (erg > an.erg1) {
                          an2.mpnord += 20000 * proz;
                          ob[3] = new Double(((Double) ob[3]).doubleValue() + 20 * proz / 100);
                        }
                        if (erg == an.erg1) {
                          an2.mpnord += 10000 * proz;
                          ob[3] = new Double(((Double) ob[3]).doubleValue() + 10 * proz / 100);
                        }
                      }
                      // Reverse direction: an gains when an2's split, or an2's tischscore when
                      // an2's normal score lies below the split, is lower than an.erg1.
                      if (an2.consecutive == 1) {
                        for (int consehelp = 0; consehelp < an2.normal.size(); consehelp++) {
                          int normalscore = ((Integer) ((Object[]) an2.normal.elementAt(consehelp))[1]).intValue();
                          int normalproz = ((Integer) ((Object[]) an2.normal.elementAt(consehelp))[2]).intValue();
                          int twert = erg;
                          if (normalscore < erg) twert = an2.tischscore;
                          if (twert < an.erg1) an.mpnord += 200 * proz * normalproz;
                          if (twert == an.erg1) an.mpnord += 100 * proz * normalproz;
                        }
                      }
                      else {
                        if (erg < an.erg1) an.mpnord += 20000 * proz;
                        if (erg == an.erg1) an.mpnord += 10000 * proz;
                      }
                    }
                  }
                }
                else {
                  // an is weighted and an2 plain: each of an's splits is compared against
                  // an2.erg1, adding to an.mpnord and to the split's own ob2[3] tenths.
                  if (an.gewichtet) {
                    for (int k1 = 0; k1 < an.erg0.size(); k1++) {
                      Object[] ob2 = (Object[]) an.erg0.elementAt(k1);
                      int proz2 = ((Integer) ob2[0]).intValue();
                      int erg2 = ((Integer) ob2[1]).intValue();

                      if (ob2[3].getClass().getName().equals("java.lang.Integer")) ob2[3] = new Double(((Integer) ob2[3])
                          .intValue());

                      if (an2.consecutive == 1) {
                        for (int consehelp = 0; consehelp < an2.normal.size(); consehelp++) {
                          int normalscore = ((Integer) ((Object[]) an2.normal.elementAt(consehelp))[1]).intValue();
                          int normalproz = ((Integer) ((Object[]) an2.normal.elementAt(consehelp))[2]).intValue();
                          // For a consecutive an2, a normal score at or above an2.erg1 makes
                          // an2.tischscore the value compared, otherwise an2.erg1.
                          if (normalscore >= an2.erg1) {
                            if (an2.tischscore < erg2) {
                              an.mpnord += 200 * proz2 * normalproz;
                              // The split's tenths here are 2*proz2*normalproz/1000, which with
                              // both at 100 gives 20, matching 2 matchpoints.
                              ob2[3] = new Double(((Double) ob2[3]).doubleValue() + 2 * proz2 * normalproz / 1000);
                            }
                            if (an2.tischscore == erg2) {
                              an.mpnord += 100 * proz2 * normalproz;
                              ob2[3] = new Double(((Double) ob2[3]).doubleValue() + proz2 * normalproz / 1000);
                            }
                          }
                          else {
                            if (an2.erg1 < erg2) {
                              an.mpnord += 200 * proz2 * normalproz;
                              ob2[3] = new Double(((Double) ob2[3]).doubleValue() + 2 * proz2 * normalproz / 1000);
                            }
                            if (an2.erg1 == erg2) {
                              an.mpnord += 100 * proz2 * normalproz;
                              ob2[3] = new Double(((Double) ob2[3]).doubleValue() + proz2 * normalproz / 1000);
                            }
                          }
                        }
                      }
                      else {
                        if (an2.erg1 < erg2) {
                          an.mpnord += 20000 * proz2;
                          ob2[3] = new Double(((Double) ob2[3]).doubleValue() + 20 * proz2 / 100);
                        }
                        if (an2.erg1 == erg2) {
                          an.mpnord += 10000 * proz2;
                          ob2[3] = new Double(((Double) ob2[3]).doubleValue() + 10 * proz2 / 100);
                        }
                      }
                      if (an.consecutive == 1) {
                        for (int consehelp = 0; consehelp < an.normal.size(); consehelp++) {
                          int normalscore = ((Integer) ((Object[]) an.normal.elementAt(consehelp))[1]).intValue();
                          int normalproz = ((Integer) ((Object[]) an.normal.elementAt(consehelp))[2]).intValue();
                          int twert = erg2;
                          if (normalscore >= erg2) twert = an.tischscore;
                          if (an2.erg1 > twert) an2.mpnord += 200 * proz2 * normalproz;
                          if (an2.erg1 == twert) an2.mpnord += 100 * proz2 * normalproz;
                        }
                      }
                      else {
                        if (an2.erg1 > erg2) an2.mpnord += 20000 * proz2;
                        if (an2.erg1 == erg2) an2.mpnord += 10000 * proz2;
                      }
                    }
                  }
                  else {
                    // Both entries plain. A consecutive side replaces its result by tischscore or
                    // by its own result per normal score, and each normal score weighs 20,000 per
                    // percent for a win.
                    if (an.consecutive == 1) {
                      for (int consehelp = 0; consehelp < an.normal.size(); consehelp++) {
                        int normalscore = ((Integer) ((Object[]) an.normal.elementAt(consehelp))[1]).intValue();
                        int normalproz = ((Integer) ((Object[]) an.normal.elementAt(consehelp))[2]).intValue();
                        if (normalscore >= an.erg1) {
                          if (an.erg1 > an.tischscore) an2.mpnord += 20000 * normalproz;
                          if (an.erg1 == an.tischscore) an2.mpnord += 10000 * normalproz;
                        }
                        else {
                          if (an2.erg1 > an.erg1) an2.mpnord += 20000 * normalproz;
                          if (an2.erg1 == an.erg1) an2.mpnord += 10000 * normalproz;
                        }
                      }
                    }
                    else {
                      // Plain against plain: the higher north-south score gets 2,000,000 (20
                      // tenths) and a tie gives each side 1,000,000.
                      if (an2.erg1 > an.erg1) an2.mpnord += 2000000;
                      if (an2.erg1 == an.erg1) an2.mpnord += 1000000;
                    }
                    if (an2.consecutive == 1) {
                      for (int consehelp = 0; consehelp < an2.normal.size(); consehelp++) {
                        int normalscore = ((Integer) ((Object[]) an2.normal.elementAt(consehelp))[1]).intValue();
                        int normalproz = ((Integer) ((Object[]) an2.normal.elementAt(consehelp))[2]).intValue();
                        if (normalscore >= an2.erg1) {
                          if (an2.erg1 > an.tischscore) an.mpnord += 20000 * normalproz;
                          if (an2.erg1 == an.tischscore) an.mpnord += 10000 * normalproz;
                        }
                        else {
                          if (an.erg1 > an2.erg1) an.mpnord += 20000 * normalproz;
                          if (an.erg1 == an2.erg1) an.mpnord += 10000 * normalproz;
                        }
                      }
                    }
                    else {
                      if (an.erg1 > an2.erg1) an.mpnord += 2000000;
                      if (an.erg1 == an2.erg1) an.mpnord += 1000000;
                    }
                  }
                }

                // Once a pair is compared, each consecutive side gathers its plus and minus
                // against the other in getconsecutive, adding to an.mpplus and an.mpminus.
                if (an.consecutive == 1) getconsecutive(an, an2);
                if (an2.consecutive == 1) getconsecutive(an2, an);
              }
            }
          }
          // East-west sweep with the same pairing rules on input bit 2 and prozentflagost. Here
          // the side with the lower erg2 gets the points, as the comparisons below show.
          if (an.scoregruppe > 0 && (an.eingabeflag & 2) == 2 && an.prozentflagost % 20 == 0) {
            for (int j = 1; j < i; j++) {
              Boardzettelanschrift4 an2 = (Boardzettelanschrift4) board.elementAt(j);
              if (an2.scoregruppe == an.scoregruppe && (an2.eingabeflag & 2) == 2 && an2.prozentflagost % 20 == 0
                  && an.tischreihe * wie == an2.tischreihe * wie) {
                // When at least one entry is weighted, both counters rise once for the pair,
                // whatever the number of splits involved.
                if (an2.gewichtet || an.gewichtet) {
                  an.anzbdost++;
                  an2.anzbdost++;
                  if (!an2.gewichtet || !an.gewichtet) {
                    if (an2.gewichtet == false) {
                      // Only an is weighted: its splits use the east-west percent ob[2]. ob[4]
                      // keeps the split's tenths as a rounded Integer, for example
                      // Math.round(20.0f*60/100) = 12 for a 60 percent win.
                      for (int k = 0; k < an.erg0.size(); k++) {
                        Object[] ob = (Object[]) an.erg0.elementAt(k);
                        int proz = ((Integer) ob[2]).intValue();
                        int erg = ((Integer) ob[1]).intValue();

                        // A consecutive an sums over its normal scores: each normal score at or
                        // below the split score makes tischscore the value compared with an2.erg2.
                        if (an.consecutive == 2) {
                          int helplmp = 0;
                          for (int anzcon = 0; anzcon < an.normal.size(); anzcon++) {
                            int normalscore = ((Integer) ((Object[]) an.normal.elementAt(anzcon))[1]).intValue();
                            int normalproz = ((Integer) ((Object[]) an.normal.elementAt(anzcon))[2]).intValue();
                            int vglwert = erg;
                            if (normalscore <= erg) vglwert = an.tischscore;
                            if (vglwert > an2.erg2) helplmp += 200 * proz * normalproz;
                            if (vglwert == an2.erg2) helplmp += 100 * proz * normalproz;
                          }
                          an2.mpost += helplmp;
                        }
                        else {
                          // Plain comparison of a split against an2: the split with the higher
                          // score gives an2 20,000 per percent, since a lower east-west score
                          // wins.
                          if (erg > an2.erg2) an2.mpost += 20000 * proz;
                          if (erg == an2.erg2) an2.mpost += 10000 * proz;
                        }
                        if (an2.consecutive == 2) {
                          for (int anzcon = 0; anzcon < an2.normal.size(); anzcon++) {
                            int normalscore = ((Integer) ((Object[]) an2.normal.elementAt(anzcon))[1]).intValue();
                            int normalproz = ((Integer) ((Object[]) an2.normal.elementAt(anzcon))[2]).intValue();
                            if (normalscore <= an2.erg2) {
                              if (an2.tischscore > erg) {
                                an.mpost += 200 * normalproz * proz;
                                ob[4] = new Integer(((Integer) ob[4]).intValue()
                                    + Math.round(2.0f * proz * normalproz / 1000.0f));
                              }
                              if (an2.tischscore == erg) {
                                an.mpost += 100 * normalproz * proz;
                                ob[4] = new Integer(((Integer) ob[4]).intValue()
                                    + Math.round(1.0f * proz * normalproz / 1000.0f));
                              }
                            }
                            else {
                              if (an2.erg2 > erg) {
                                an.mpost += 200 * normalproz * proz;
                                ob[4] = new Integer(((Integer) ob[4]).intValue()
                                    + Math.round(2.0f * proz * normalproz / 1000.0f));
                              }
                              if (an2.erg2 == erg) {
                                an.mpost += 100 * normalproz * proz;
                                ob[4] = new Integer(((Integer) ob[4]).intValue()
                                    + Math.round(1.0f * proz * normalproz / 1000.0f));
                              }
                            }
                          }
                        }
                        else {
                          if (an2.erg2 > erg) {
                            an.mpost += 20000 * proz;
                            ob[4] = new Integer(((Integer) ob[4]).intValue() + Math.round(20.0f * proz / 100.0f));
                          }
                          if (an2.erg2 == erg) {
                            an.mpost += 10000 * proz;
                            ob[4] = new Integer(((Integer) ob[4]).intValue() + Math.round(10.0f * proz / 100.0f));
                          }
                        }
                      }
                    }
                    else {
                      // Only an2 is weighted: mirror of the branch above, with an2's splits
                      // compared against an.erg2 and an2's split tenths kept in ob[4].
                      for (int k = 0; k < an2.erg0.size(); k++) {
                        Object[] ob = (Object[]) an2.erg0.elementAt(k);
                        int proz = ((Integer) ob[2]).intValue();
                        int erg = ((Integer) ob[1]).intValue();

                        if (an2.consecutive == 2) {
                          int mphelp = 0;
                          for (int anzcon = 0; anzcon < an2.normal.size(); anzcon++) {
                            int normalscore = ((Integer) ((Object[]) an2.normal.elementAt(anzcon))[1]).intValue();
                            int normalproz = ((Integer) ((Object[]) an2.normal.elementAt(anzcon))[2]).intValue();
                            int helpm = erg;
                            if (normalscore <= erg) helpm = an2.tischscore;
                            if (helpm > an.erg2) mphelp += 200 * proz * normalproz;
                            if (helpm == an.erg2) mphelp += 100 * proz * normalproz;
                          }
                          an.mpost += mphelp;
                        }
                        else {
                          if (erg > an.erg2) an.mpost += 20000 * proz;
                          if (erg == an.erg2) an.mpost += 10000 * proz;
                        }
                        if (an.consecutive == 2) {
                          for (int anzcon = 0; anzcon < an.normal.size(); anzcon++) {
                            int normalscore = ((Integer) ((Object[]) an.normal.elementAt(anzcon))[1]).intValue();
                            int normalproz = ((Integer) ((Object[]) an.normal.elementAt(anzcon))[2]).intValue();
                            if (normalscore <= an.erg2) {
                              if (an.tischscore > an2.erg2) {
                                an2.mpost += 200 * normalproz * proz;
                                ob[4] = new Integer(((Integer) ob[4]).intValue()
                                    + Math.round(2.0f * proz * normalproz / 1000.0f));
                              }
                              if (an.tischscore == an2.erg2) {
                                an2.mpost += 100 * normalproz * proz;
                                ob[4] = new Integer(((Integer) ob[4]).intValue()
                                    + Math.round(1.0f * proz * normalproz / 1000.0f));
                              }
                            }
                            else {
                              if (an2.erg2 < an.erg2) {
                                an2.mpost += 200 * normalproz * proz;
                                ob[4] = new Integer(((Integer) ob[4]).intValue()
                                    + Math.round(2.0f * proz * normalproz / 1000.0f));
                              }
                              if (an2.erg2 == an.erg2) {
                                an2.mpost += 100 * normalproz * proz;
                                ob[4] = new Integer(((Integer) ob[4]).intValue()
                                    + Math.round(1.0f * proz * normalproz / 1000.0f));
                              }
                            }
                          }
                        }
                        else {
                          if (erg < an.erg2) {
                            an2.mpost += 20000 * proz;
                            ob[4] = new Integer(((Integer) ob[4]).intValue() + Math.round(20.0f * proz / 100.0f));
                          }
                          if (erg == an.erg2) {
                            an2.mpost += 10000 * proz;
                            ob[4] = new Integer(((Integer) ob[4]).intValue() + Math.round(10.0f * proz / 100.0f));
                          }
                        }
                      }
                    }
                  }
                  else {
                    // beide Anschriften gewichtet
                    for (int k = 0; k < an2.erg0.size(); k++) {
                      // Both weighted: every split pair is scored with the product of both
                      // percents. For example, 50 and 50 give 50*50*200 = 500,000, which is 5
                      // tenths, and ob[4] grows by Math.round(20*0.5*0.5) = 5.
                      Object[] ob = (Object[]) an2.erg0.elementAt(k);
                      int proz = ((Integer) ob[2]).intValue();
                      int erg = ((Integer) ob[1]).intValue();
                      for (int k1 = 0; k1 < an.erg0.size(); k1++) {
                        Object[] ob2 = (Object[]) an.erg0.elementAt(k1);
                        int proz2 = ((Integer) ob2[2]).intValue();
                        int erg2 = ((Integer) ob2[1]).intValue();

                        int mphelp = 0;
                        if (an.consecutive == 2) {
                          for (int anzcon = 0; anzcon < an.normal.size(); anzcon++) {
                            int normalscore = ((Integer) ((Object[]) an.normal.elementAt(anzcon))[1]).intValue();
                            int normalproz = ((Integer) ((Object[]) an.normal.elementAt(anzcon))[2]).intValue();
                            int helpm = erg2;
                            if (normalscore <= an.erg2) helpm = an.tischscore;

                            if (erg < helpm) {
                              mphelp += 2 * proz2 * proz * normalproz;
                              ob[4] = new Integer(((Integer) ob[4]).intValue()
                                  + Math.round(2.0f * proz / 100.0f * proz2 / 100.0f * normalproz / 10.0f));
                            }
                            if (erg == helpm) {
                              mphelp += 1 * proz2 * proz * normalproz;
                              ob[4] = new Integer(((Integer) ob[4]).intValue()
                                  + Math.round(proz / 100.0f * proz2 / 100.0f * normalproz / 10.0f));
                            }
                          }
                        }
                        else {
                          if (erg < erg2) {
                            mphelp += proz2 * proz * 200;
                            ob[4] = new Integer(((Integer) ob[4]).intValue()
                                + Math.round(20.0f * proz / 100.0f * proz2 / 100.0f));
                          }
                          if (erg == erg2) {
                            mphelp += proz2 * proz * 100;
                            ob[4] = new Integer(((Integer) ob[4]).intValue()
                                + Math.round(10.0f * proz / 100.0f * proz2 / 100.0f));
                          }
                        }
                        // The help sum is handed to an2 and then cleared before being reused for
                        // an's share, so each direction keeps its own total.
                        an2.mpost += mphelp;
                        mphelp = 0;
                        if (an2.consecutive == 2) {
                          for (int anzcon = 0; anzcon < an2.normal.size(); anzcon++) {
                            int normalscore = ((Integer) ((Object[]) an2.normal.elementAt(anzcon))[1]).intValue();
                            int normalproz = ((Integer) ((Object[]) an2.normal.elementAt(anzcon))[2]).intValue();
                            int helpm = erg;
                            if (normalscore <= erg) helpm = an2.tischscore;

                            if (helpm > erg2) {
                              mphelp += 2 * proz2 * proz * normalproz;
                              ob2[4] = new Integer(((Integer) ob2[4]).intValue()
                                  + Math.round(20.0f * proz / 100.0f * proz2 / 100.0f));
                            }
                            if (helpm == erg2) {
                              mphelp += 1 * proz2 * proz * normalproz;
                              ob2[4] = new Integer(((Integer) ob2[4]).intValue()
                                  + Math.round(10.0f * proz / 100.0f * proz2 / 100.0f));
                            }
                          }
                        }
                        else {
                          if (erg > erg2) {
                            mphelp += 200 * proz2 * proz;
                            ob2[4] = new Integer(((Integer) ob2[4]).intValue()
                                + Math.round(20.0f * proz / 100.0f * proz2 / 100.0f));
                          }
                          if (erg == erg2) {
                            mphelp += proz2 * proz * 100;
                            ob2[4] = new Integer(((Integer) ob2[4]).intValue()
                                + Math.round(10.0f * proz / 100.0f * proz2 / 100.0f));
                          }
                        }
                        an.mpost += mphelp;
                      }
                    }
                  }
                }
                else {
                  // Both plain: each pair adds to both counters, and the side with the smaller
                  // erg2 gets 2,000,000 points.
                  an.anzbdost++;
                  an2.anzbdost++;

                  // A consecutive an2 uses its tischscore in place of its own result whenever a
                  // normal score is at or below an2.erg2.
                  if (an2.consecutive == 2) {
                    for (int anzcon = 0; anzcon < an2.normal.size(); anzcon++) {
                      int normalscore = ((Integer) ((Object[]) an2.normal.elementAt(anzcon))[1]).intValue();
                      int normalproz = ((Integer) ((Object[]) an2.normal.elementAt(anzcon))[2]).intValue();
                      if (normalscore <= an2.erg2) {
                        if (an2.tischscore > an.erg2) an.mpost += 20000 * normalproz;
                        if (an2.tischscore == an.erg2) an.mpost += 10000 * normalproz;
                      }
                      else {
                        if (an2.erg2 > an.erg2) an.mpost += 20000 * normalproz;
                        if (an2.erg2 == an.erg2) an.mpost += 10000 * normalproz;
                      }
                    }
                  }
                  else {
                    if (an2.erg2 > an.erg2) an.mpost += 2000000;
                    if (an2.erg2 == an.erg2) an.mpost += 1000000;
                  }
                  if (an.consecutive == 2) {
                    for (int anzcon = 0; anzcon < an.normal.size(); anzcon++) {
                      int normalscore = ((Integer) ((Object[]) an.normal.elementAt(anzcon))[1]).intValue();
                      int normalproz = ((Integer) ((Object[]) an.normal.elementAt(anzcon))[2]).intValue();
                      if (normalscore <= an.erg2) {
                        if (an.tischscore > an2.erg2) an2.mpost += 20000 * normalproz;
                        if (an.tischscore == an2.erg2) an2.mpost += 10000 * normalproz;
                      }
                      else {
                        if (an2.erg2 < an.erg2) an2.mpost += 20000 * normalproz;
                        if (an2.erg2 == an.erg2) an2.mpost += 10000 * normalproz;
                      }
                    }
                  }
                  else {
                    if (an2.erg2 < an.erg2) an2.mpost += 2000000;
                    if (an2.erg2 == an.erg2) an2.mpost += 1000000;
                  }
                }
                // East-west consecutive entries gather plus and minus in getconsecutive2, the
                // mirror of getconsecutive.
                if (an.consecutive == 2) getconsecutive2(an, an2);
                if (an2.consecutive == 2) getconsecutive2(an2, an);
              }
            }
          }
        }

        // Only entries in a positive group count toward a row's largest board. Index 0 keeps the
        // largest count over all rows.
        for (int i = 1; i < board.size(); i++) {
          Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(i);

          if (an.scoregruppe > 0) {
            maxanschriften[an.tischreihe] = Math.max(maxanschriften[an.tischreihe], an.anzbdnord);
            maxanschriften[an.tischreihe] = Math.max(maxanschriften[an.tischreihe], an.anzbdost);
            maxanschriften[0] = Math.max(maxanschriften[0], an.anzbdnord);
            maxanschriften[0] = Math.max(maxanschriften[0], an.anzbdost);
          }
        }
      }

      // If the class top is too small for the largest board and this is not round 1, earlier
      // rounds must be raised. For example, 13 entries need a top of 24, so a class top of 20
      // leads to this prompt.
      if (klasse.top < (maxanschriften[0] - 1) * 2 && aktDurchgang > 1) {
        Object[] ant = new Object[2];
        ant[0] = "Durchgang automatisch aufwerten";
        ant[1] = "Durchgang \"per Hand\" aufwerten";
        String hstr = "Die Durchg\u00e4nge 1 bis " + (aktDurchgang - 1) + " m\u00fcssen";
        if (aktDurchgang == 2) hstr = "Der Durchgang 1 mu\u00df";
        if (mod2 == 2)
          retnr = 1;
        else {
          int mret = JOptionPane.showOptionDialog(null, hstr + " aufgewertet werden auf Top: " + ((maxanschriften[0] - 1) * 2)
              + "\n\nSie k\u00f6nnen die Aufwertung im Anschlu\u00df an das Scoren dieses Durchganges automatisch von Merlin durchf\u00fchren lassen,"
              + "\n\noder die einzelnen Durchg\u00e4nge selber neu Scoren,"
              + "\ndann mu\u00df auch dieser Durchgang anschlie\u00dfend neu berechnet werden.", "Optionen - Durchgangsaufwertung",
              JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, ant, ant[0]);
          // showOptionDialog returns 0 or 1 for the two buttons, giving retnr 1 (automatic) or 2
          // (by hand). Closing the dialog returns -1, which leaves retnr at 0.
          retnr = mret + 1;
        }
      }

      // The top only grows. The overall count is then derived back from it, so a user top of 30
      // makes every board count as having 16 entries and fills the gap with the missing-entry
      // bonus below.
      if (klasse.top < (maxanschriften[0] - 1) * 2) klasse.top = (maxanschriften[0] - 1) * 2;
      maxanschriften[0] = klasse.top / 2 + 1;
      // toptr[r] is twice one less than row r's largest count. Row 0 follows klasse.top, so with
      // wie 0 every board is measured against the class top. Example: a row whose largest board
      // has 7 entries gets 12.
      for (int i = 0; i <= durchgang.tische.size(); i++)
        toptr[i] = (maxanschriften[i] - 1) * 2;

      // scoregr lists each distinct group number on a board, negative ones included, and
      // anzscoregruppen holds its size. A group's position in scoregr indexes the freq and gew
      // tables below.
      int[] anzscoregruppen = new int[bisbd];
      Vector[] scoregr = new Vector[bisbd];

      for (int bnr = vonbd; bnr < bisbd; bnr++) {
        anzscoregruppen[bnr] = 0;
        Vector board = (Vector) durchgang.boards.elementAt(bnr);
        scoregr[bnr] = new Vector();
        for (int i = 1; i < board.size(); i++) {
          Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(i);
          if (scoregr[bnr].contains(new Integer(an.scoregruppe)) == false) scoregr[bnr].add(new Integer(an.scoregruppe));
        }
        anzscoregruppen[bnr] = scoregr[bnr].size();

        for (int i = 1; i < board.size(); i++) {
          Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
          // Full north-south scoring applies to plain or consecutive entries with input bit 1 and
          // at least four comparable entries. A lone group 1 with at least two entries also
          // qualifies, but after the cutoff only when the count equals the row's largest board.
          if (an.scoregruppe > 0 && (an.prozentflagnord == 0 || (an.prozentflagnord == 20 && an.consecutive == 1))
              && (an.eingabeflag & 1) == 1
              && (((an.anzbdnord > 3)
              || ((an.scoregruppe == 1 && anzscoregruppen[bnr] == 1) && an.anzbdnord > 1
              && (turda.after(stichtag1) == false || an.anzbdnord == maxanschriften[an.tischreihe * wie]
              ))))) {

            // fehlende Anschriften auffuellen
            int help = (maxanschriften[an.tischreihe * wie] - an.anzbdnord) * 10;

            // Rescales to the full count with one matchpoint per missing entry. For example, 6
            // matchpoints with 5 of 6 entries give (6,000,000*6 + 10*100,000)/5 = 7,400,000, which
            // is 7.4 of a top of 10.
            if (turda.after(stichtag1) == false || an.anzbdnord >= 4 || maxanschriften[an.tischreihe * wie] >= 5) {
              double dhelp = (double) an.mpnord * maxanschriften[an.tischreihe * wie] + help * 100000;
              dhelp /= (double) an.anzbdnord;
              an.mpnord = Math.round((float) dhelp);
            }
            else if (help < 30) {
              an.mpnord += help * 100000;
            }

            // For consecutive 1 the plus and minus parts from getconsecutive are rescaled the same
            // way, first brought to tenths (mpplus divided by 10, mpminus by 1000). Their
            // difference is then added at 10^5 per tenth, and impsnord becomes 4.
            if (an.consecutive == 1) {
              an.mpplus = Math.round((float) (an.mpplus / 10 * maxanschriften[an.tischreihe * wie] + help) / an.anzbdnord);
              an.mpminus = Math.round((float) (an.mpminus / 1000 * maxanschriften[an.tischreihe * wie] + help)
                  / an.anzbdnord);
            }

            if (an.consecutive == 1) {
              an.mpnord += (an.mpplus - an.mpminus) * 100000;
              an.impsnord = 4;
            }

            // A player number outside paarnamen stops scoring with the negative code. A record
            // already filled is only logged in doppelt, so the first writer of a board keeps it.
            if (an.nord > 0) {
              if (gkon(an.nord) >= paarnamen.size()) return (an.nord * 100 + bnr + 1) * (-1);
              Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
              if (pkon(an.nord) >= h.size()) return (an.nord * 100 + bnr + 1) * (-1);
              NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
              Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
              if (pl.nummer > 0) {
                Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                if (((Integer) bl[1]).intValue() != 0) {
                  if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                    int[] no = new int[2];
                    no[0] = an.nord;
                    no[1] = bnr + 1;
                    doppelt.add(no);
                  }
                }
                else {
                  // The record gets the score in tenths as a float, count 1 and kind 1, and
                  // setergns fills the result field. mpnord is still at 100,000 per tenth here, so
                  // 7,400,000 becomes 74.0.
                  bl[0] = new Double(an.mpnord / 100000.0f);
                  bl[1] = new Integer(1);
                  bl[3] = new Integer(1);
                  setergns(an, bl);
                  // In an individual event each seat gets its own label and the three other
                  // players. In a pairs event the label names the line, and only the east number
                  // is kept as opponent.
                  if (art == false) {
                    bl[4] = "Nord";
                    bl[6] = new Integer(an.ost);
                    bl[7] = new Integer(an.west);
                    bl[8] = new Integer(an.sued);
                  }
                  else {
                    bl[4] = "Nord/S\u00fcd";
                    bl[6] = new Integer(an.ost);
                  }
                }
              }
            }
            // South shares north's result, so it reads the same unrounded mpnord; that value is
            // rounded only after both seats are written.
            if (an.sued > 0) {
              if (gkon(an.sued) >= paarnamen.size()) return (an.sued * 100 + bnr + 1) * (-1);
              Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
              if (pkon(an.sued) >= h.size()) return (an.sued * 100 + bnr + 1) * (-1);
              NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.sued));
              Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
              if (pl.nummer > 0) {
                Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                if (((Integer) bl[1]).intValue() != 0) {
                  if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                    int[] no = new int[2];
                    no[0] = an.sued;
                    no[1] = bnr + 1;
                    doppelt.add(no);
                  }
                }
                else {
                  bl[0] = new Double(an.mpnord / 100000.0f);
                  bl[1] = new Integer(1);
                  bl[3] = new Integer(1);
                  setergns(an, bl);
                  if (art == false) {
                    bl[4] = "S\u00fcd";
                    bl[6] = new Integer(an.ost);
                    bl[7] = new Integer(an.west);
                    bl[8] = new Integer(an.nord);
                  }
                  else {
                    bl[4] = "Nord/S\u00fcd";
                    bl[6] = new Integer(an.ost);
                  }
                }
              }
            }
            // After both seats are written, mpnord is reduced to tenths so that later branches and
            // bmodus read it on the same scale as the records.
            an.mpnord = Math.round(an.mpnord / 100000.0f);
          }

          // East-west version of the full scoring: the same size and cutoff rules, with mpost, the
          // east and west seats and setergow.
          if (an.scoregruppe > 0 && (an.prozentflagost == 0 || (an.prozentflagost == 20 && an.consecutive == 2))
              && (an.eingabeflag & 2) == 2
              && (((an.anzbdost > 3) || ((an.scoregruppe == 1 && anzscoregruppen[bnr] == 1) && an.anzbdost > 1
              && (turda.after(stichtag1) == false || an.anzbdost == maxanschriften[an.tischreihe * wie]))))) {

            // help is ten tenths per missing entry, one matchpoint each, exactly as on the
            // north-south side.
            int help = (maxanschriften[an.tischreihe * wie] - an.anzbdost) * 10;

            if (turda.after(stichtag1) == false || an.anzbdost >= 4 || maxanschriften[an.tischreihe * wie] >= 5) {
              double dhelp = (double) an.mpost * maxanschriften[an.tischreihe * wie] + help * 100000;
              dhelp /= (double) an.anzbdost;
              an.mpost = Math.round((float) dhelp);
            }
            else if (help < 30) {
              an.mpost += help * 100000;
            }

            if (an.consecutive == 2) {
              an.mpplus = Math.round((float) (an.mpplus / 10 * maxanschriften[an.tischreihe * wie] + help) / an.anzbdost);
              an.mpminus = Math.round((float) (an.mpminus / 1000 * maxanschriften[an.tischreihe * wie] + help)
                  / an.anzbdost);
            }

            if (an.consecutive == 2) {
              an.mpost += (an.mpplus - an.mpminus) * 100000;
              an.impsost = 4;
            }

            // East and west records take mpost in tenths and the kind 1 result from setergow, or
            // are logged in doppelt when already filled.
            if (an.ost > 0) {
              if (gkon(an.ost) >= paarnamen.size()) return (an.ost * 100 + bnr + 1) * (-1);
              Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
              if (pkon(an.ost) >= h.size()) return (an.ost * 100 + bnr + 1) * (-1);
              NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
              if (pl.nummer > 0) {
                Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                if (((Integer) bl[1]).intValue() != 0) {
                  if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                    int[] no = new int[2];
                    no[0] = an.ost;
                    no[1] = bnr + 1;
                    doppelt.add(no);
                  }
                }
                else {
                  bl[0] = new Double(an.mpost / 100000.0f);
                  bl[1] = new Integer(1);
                  bl[3] = new Integer(1);
                  setergow(an, bl);
                  if (art == false) {
                    bl[4] = "Ost";
                    bl[6] = new Integer(an.nord);
                    bl[7] = new Integer(an.sued);
                    bl[8] = new Integer(an.west);
                  }
                  else {
                    bl[4] = "Ost/West";
                    bl[6] = new Integer(an.nord);
                  }
                }
              }
            }
            if (an.west > 0) {
              if (gkon(an.west) >= paarnamen.size()) return (an.west * 100 + bnr + 1) * (-1);
              Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
              if (pkon(an.west) >= h.size()) return (an.west * 100 + bnr + 1) * (-1);
              NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
              if (pl.nummer > 0) {
                Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                if (((Integer) bl[1]).intValue() != 0) {
                  if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                    int[] no = new int[2];
                    no[0] = an.west;
                    no[1] = bnr + 1;
                    doppelt.add(no);
                  }
                }
                else {
                  bl[0] = new Double(an.mpost / 100000.0f);
                  bl[1] = new Integer(1);
                  bl[3] = new Integer(1);
                  setergow(an, bl);
                  if (art == false) {
                    bl[4] = "West";
                    bl[6] = new Integer(an.nord);
                    bl[7] = new Integer(an.sued);
                    bl[8] = new Integer(an.ost);
                  }
                  else {
                    bl[4] = "Ost/West";
                    bl[6] = new Integer(an.nord);
                  }
                }
              }
            }

            an.mpost = Math.round(an.mpost / 100000.0f);
          }
        }
      }

      // direkt eingegebene Prozentwerte
      for (int bnr = vonbd; bnr < bisbd; bnr++) {
        Vector board = (Vector) durchgang.boards.elementAt(bnr);
        for (int i = 1; i < board.size(); i++) {
          Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
          // Flag 2 takes the entered value erg1 unchanged as the board score in tenths, with kind
          // 3. It is not limited to positive groups, so it also reaches entries withdrawn above.
          if (an.prozentflagnord == 2) {
            if (an.nord > 0) {
              if (gkon(an.nord) >= paarnamen.size()) return (an.nord * 100 + bnr + 1) * (-1);
              Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
              if (pkon(an.nord) >= h.size()) return (an.nord * 100 + bnr + 1) * (-1);
              NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
              if (pl.nummer > 0) {
                Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                // For north the value is put into mpnord before the filled check; south sets it
                // only when its record is written.
                an.mpnord = an.erg1;
                if (((Integer) bl[1]).intValue() != 0) {
                  if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                    int[] no = new int[2];
                    no[0] = an.nord;
                    no[1] = bnr + 1;
                    doppelt.add(no);
                  }
                }
                else {
                  bl[0] = new Double(an.mpnord);
                  bl[1] = new Integer(1);
                  bl[5] = new Integer(an.erg1);
                  bl[3] = new Integer(3);
                  if (art == false) {
                    bl[4] = "Nord";
                    bl[6] = new Integer(an.ost);
                    bl[7] = new Integer(an.west);
                    bl[8] = new Integer(an.sued);
                  }
                  else {
                    bl[4] = "Nord/S\u00fcd";
                    bl[6] = new Integer(an.ost);
                  }
                }
              }
            }
            if (an.sued > 0) {
              if (gkon(an.sued) >= paarnamen.size()) return (an.sued * 100 + bnr + 1) * (-1);
              Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
              if (pkon(an.sued) >= h.size()) return (an.sued * 100 + bnr + 1) * (-1);
              NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.sued));
              if (pl.nummer > 0) {
                Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                if (((Integer) bl[1]).intValue() != 0) {
                  if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                    int[] no = new int[2];
                    no[0] = an.sued;
                    no[1] = bnr + 1;
                    doppelt.add(no);
                  }
                }
                else {
                  an.mpnord = an.erg1;
                  bl[0] = new Double(an.mpnord);
                  bl[1] = new Integer(1);
                  bl[5] = new Integer(an.erg1);
                  bl[3] = new Integer(3);
                  if (art == false) {
                    bl[4] = "S\u00fcd";
                    bl[6] = new Integer(an.ost);
                    bl[7] = new Integer(an.west);
                    bl[8] = new Integer(an.nord);
                  }
                  else {
                    bl[4] = "Nord/S\u00fcd";
                    bl[6] = new Integer(an.ost);
                  }
                }
              }
            }
          }
          // East-west counterpart: prozentflagost 2 writes erg2 directly as mpost, kind 3, to east
          // and west.
          if (an.prozentflagost == 2) {
            if (an.ost > 0) {
              if (gkon(an.ost) >= paarnamen.size()) return (an.ost * 100 + bnr + 1) * (-1);
              Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
              if (pkon(an.ost) >= h.size()) return (an.ost * 100 + bnr + 1) * (-1);
              NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
              if (pl.nummer > 0) {
                Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                if (((Integer) bl[1]).intValue() != 0) {
                  if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                    int[] no = new int[2];
                    no[0] = an.ost;
                    no[1] = bnr + 1;
                    doppelt.add(no);
                  }
                }
                else {
                  an.mpost = an.erg2;
                  bl[0] = new Double(an.mpost);
                  bl[1] = new Integer(1);
                  bl[5] = new Integer(an.erg2);
                  bl[3] = new Integer(3);
                  if (art == false) {
                    bl[4] = "Ost";
                    bl[6] = new Integer(an.nord);
                    bl[7] = new Integer(an.sued);
                    bl[8] = new Integer(an.west);
                  }
                  else {
                    bl[4] = "Ost/West";
                    bl[6] = new Integer(an.nord);
                  }
                }
              }
            }
            if (an.west > 0) {
              if (gkon(an.west) >= paarnamen.size()) return (an.west * 100 + bnr + 1) * (-1);
              Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
              if (pkon(an.west) >= h.size()) return (an.west * 100 + bnr + 1) * (-1);
              NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
              if (pl.nummer > 0) {
                Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                if (((Integer) bl[1]).intValue() != 0) {
                  if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                    int[] no = new int[2];
                    no[0] = an.west;
                    no[1] = bnr + 1;
                    doppelt.add(no);
                  }
                }
                else {
                  an.mpost = an.erg2;
                  bl[0] = new Double(an.mpost);
                  bl[1] = new Integer(1);
                  bl[5] = new Integer(an.erg2);
                  bl[3] = new Integer(3);
                  if (art == false) {
                    bl[4] = "West";
                    bl[6] = new Integer(an.nord);
                    bl[7] = new Integer(an.sued);
                    bl[8] = new Integer(an.ost);
                  }
                  else {
                    bl[4] = "Ost/West";
                    bl[6] = new Integer(an.nord);
                  }
                }
              }
            }
          }
        }
      }

      // Totals are rebuilt from the records written so far, so the averages read by getds in the
      // next section include the boards just scored.
      getdurchschnitt(0);

      // Prozentwertungen (Flag 20) bei ausreichend Anschriften
      for (int bnr = vonbd; bnr < bisbd; bnr++) {
        Vector board = (Vector) durchgang.boards.elementAt(bnr);
        for (int i = 1; i < board.size(); i++) {
          Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
          // Flag 20 entries that are not consecutive and have at least four entries, or are alone
          // in group 1, get the lower of the normalised score and the pair's average, with that
          // average capped at 40 percent of the row top.
          if (an.scoregruppe > 0 && an.prozentflagnord == 20 && an.consecutive != 1 && (an.eingabeflag & 1) == 1
              && (an.anzbdnord > 3 || (an.scoregruppe == 1 && anzscoregruppen[bnr] == 1))) {
            int help = (maxanschriften[an.tischreihe * wie] - an.anzbdnord) * 10;
            // The same fill-up idea as above, with the missing-entry bonus help added before
            // dividing by the entry count and rounding.
            an.mpnord = Math.round((float) (an.mpnord * maxanschriften[an.tischreihe * wie] + help) / an.anzbdnord);
            if (an.nord > 0) {
              if (gkon(an.nord) >= paarnamen.size()) return (an.nord * 100 + bnr + 1) * (-1);
              Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
              if (pkon(an.nord) >= h.size()) return (an.nord * 100 + bnr + 1) * (-1);
              NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
              if (pl.nummer > 0) {
                Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                Object[] bl0 = (Object[]) h2.elementAt(0);
                if (((Integer) bl[1]).intValue() != 0) {
                  if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                    int[] no = new int[2];
                    no[0] = an.nord;
                    no[1] = bnr + 1;
                    doppelt.add(no);
                  }
                }
                else {
                  // The cap is 4*toptr tenths, which is 40 percent of the top. For example, a top
                  // of 12 caps the average at 48 tenths, and a lower average is used as the score
                  // with kind 2 and result 40.
                  double ds = getds(pl);
                  ds = Math.min(ds, 4 * toptr[an.tischreihe * wie]);
                  an.impsnord = 3;
                  if (ds < an.mpnord) {
                    bl[0] = new Double(ds);
                    bl[3] = new Integer(2);
                    bl[5] = new Integer(40);
                  }
                  else {
                    bl[0] = new Double(an.mpnord);
                    bl[3] = new Integer(1);
                    setergns(an, bl);
                  }
                  bl[1] = new Integer(1);
                  if (art == false) {
                    bl[4] = "Nord";
                    bl[6] = new Integer(an.ost);
                    bl[7] = new Integer(an.west);
                    bl[8] = new Integer(an.sued);
                  }
                  else {
                    bl[4] = "Nord/S\u00fcd";
                    bl[6] = new Integer(an.ost);
                  }
                }
              }
            }
            if (an.sued > 0) {
              if (gkon(an.sued) >= paarnamen.size()) return (an.sued * 100 + bnr + 1) * (-1);
              Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
              if (pkon(an.sued) >= h.size()) return (an.sued * 100 + bnr + 1) * (-1);
              NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.sued));
              if (pl.nummer > 0) {
                Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                Object[] bl0 = (Object[]) h2.elementAt(0);
                double ds = getds(pl);
                ds = Math.min(ds, 4 * toptr[an.tischreihe * wie]);
                an.impsnord = 3;
                if (((Integer) bl[1]).intValue() != 0) {
                  if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                    int[] no = new int[2];
                    no[0] = an.sued;
                    no[1] = bnr + 1;
                    doppelt.add(no);
                  }
                }
                else {
                  if (ds < an.mpnord) {
                    bl[0] = new Double(ds);
                    bl[3] = new Integer(2);
                    bl[5] = new Integer(40);
                  }
                  else {
                    bl[0] = new Double(an.mpnord);
                    bl[3] = new Integer(1);
                    setergns(an, bl);
                  }
                  bl[1] = new Integer(1);
                  if (art == false) {
                    bl[4] = "S\u00fcd";
                    bl[6] = new Integer(an.ost);
                    bl[7] = new Integer(an.west);
                    bl[8] = new Integer(an.nord);
                  }
                  else {
                    bl[4] = "Nord/S\u00fcd";
                    bl[6] = new Integer(an.ost);
                  }
                }
              }
            }
          }
          // East-west flag 20 with enough entries; impsost is set to 3 before the seats are looked
          // up.
          if (an.scoregruppe > 0 && an.prozentflagost == 20 && an.consecutive != 2
              && (an.anzbdost > 3 || (an.scoregruppe == 1 && anzscoregruppen[bnr] == 1))) {
            int help = (maxanschriften[an.tischreihe * wie] - an.anzbdost) * 10;
            an.mpost = Math.round((float) (an.mpost * maxanschriften[an.tischreihe * wie] + help) / an.anzbdost);
            an.impsost = 3;
            if (an.ost > 0) {
              if (gkon(an.ost) >= paarnamen.size()) return (an.ost * 100 + bnr + 1) * (-1);
              Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
              if (pkon(an.ost) >= h.size()) return (an.ost * 100 + bnr + 1) * (-1);
              NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
              if (pl.nummer > 0) {
                Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                Object[] bl0 = (Object[]) h2.elementAt(0);
                if (((Integer) bl[1]).intValue() != 0) {
                  if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                    int[] no = new int[2];
                    no[0] = an.ost;
                    no[1] = bnr + 1;
                    doppelt.add(no);
                  }
                }
                else {
                  // The east seat takes the smaller of its capped average and mpost, as north does
                  // on its side.
                  double ds = getds(pl);
                  ds = Math.min(ds, 4 * toptr[an.tischreihe * wie]);
                  if (ds < an.mpost) {
                    bl[0] = new Double(ds);
                    bl[3] = new Integer(2);
                    bl[5] = new Integer(40);
                  }
                  else {
                    bl[0] = new Double(an.mpost);
                    bl[3] = new Integer(1);
                    setergow(an, bl);
                  }
                  bl[1] = new Integer(1);
                  if (art == false) {
                    bl[4] = "Ost";
                    bl[6] = new Integer(an.nord);
                    bl[7] = new Integer(an.sued);
                    bl[8] = new Integer(an.west);
                  }
                  else {
                    bl[4] = "Ost/West";
                    bl[6] = new Integer(an.nord);
                  }
                }
              }
            }
            if (an.west > 0) {
              if (gkon(an.west) >= paarnamen.size()) return (an.west * 100 + bnr + 1) * (-1);
              Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
              if (pkon(an.west) >= h.size()) return (an.west * 100 + bnr + 1) * (-1);
              NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
              if (pl.nummer > 0) {
                Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                Object[] bl0 = (Object[]) h2.elementAt(0);
                double ds = getds(pl);
                ds = Math.min(ds, 4 * toptr[an.tischreihe * wie]);
                if (((Integer) bl[1]).intValue() != 0) {
                  if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                    int[] no = new int[2];
                    no[0] = an.west;
                    no[1] = bnr + 1;
                    doppelt.add(no);
                  }
                }
                else {
                  if (ds < an.mpost) {
                    bl[0] = new Double(ds);
                    bl[3] = new Integer(2);
                    bl[5] = new Integer(40);
                  }
                  else {
                    bl[0] = new Double(an.mpost);
                    bl[3] = new Integer(1);
                    setergow(an, bl);
                  }
                  bl[1] = new Integer(1);
                  if (art == false) {
                    bl[4] = "West";
                    bl[6] = new Integer(an.nord);
                    bl[7] = new Integer(an.sued);
                    bl[8] = new Integer(an.ost);
                  }
                  else {
                    bl[4] = "Ost/West";
                    bl[6] = new Integer(an.nord);
                  }
                }
              }
            }
          }
        }
      }

      // Totals are rebuilt again so that the two- and three-entry section sees averages that
      // include the flag 20 scores.
      getdurchschnitt(0);

      // Boards mit nur 2 oder 3 Anschriften
      int firsttisch = 0;
      int firstnormal = 0;
      for (int bnr = vonbd; bnr < bisbd; bnr++) {
        Vector board = (Vector) durchgang.boards.elementAt(bnr);

        // 0: Nord 2 Anschriften, 1: Nord 3 Anschriften, 2: Ost 2 Anschriften, 3: Ost 3 Anschriften
        Vector<Vector<Integer>>[][] freq = new Vector[anzscoregruppen[bnr]][4];
        // gew runs parallel to freq: the weight, in percent, of each score list. The weights of
        // one category add up to 100.
        Vector<Integer>[][] gew = new Vector[anzscoregruppen[bnr]][4];

        // Each group and category starts with one empty list of weight 100. Weighted entries later
        // multiply the number of lists.
        for (int i = 0; i < anzscoregruppen[bnr]; i++) {
          freq[i][0] = new Vector();
          freq[i][1] = new Vector();
          freq[i][2] = new Vector();
          freq[i][3] = new Vector();

          gew[i][0] = new Vector();
          gew[i][1] = new Vector();
          gew[i][2] = new Vector();
          gew[i][3] = new Vector();

          freq[i][0].add(new Vector());
          freq[i][1].add(new Vector());
          freq[i][2].add(new Vector());
          freq[i][3].add(new Vector());

          gew[i][0].add(new Integer(100));
          gew[i][1].add(new Integer(100));
          gew[i][2].add(new Integer(100));
          gew[i][3].add(new Integer(100));
        }

        for (int i = 1; i < board.size(); i++) {
          Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);

          // Lists are collected when the board has several groups, a lone group numbered above 1,
          // or the event is after the cutoff; this entry must have exactly two north-south
          // entries.
          if ((anzscoregruppen[bnr] > 1 || (anzscoregruppen[bnr] == 1 && an.scoregruppe > 1) || turda.after(stichtag1))
              && an.anzbdnord == 2) {
            // The group's position in scoregr picks its row in freq and gew. Category 0 is
            // north-south with two entries, 1 north-south with three, 2 east-west with two and 3
            // east-west with three.
            Vector scoresv = freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][0];
            Vector scoregev = gew[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][0];
            // A plain entry appends its score to every existing list, so each list still describes
            // one complete board.
            if (an.gewichtet == false) {
              for (int k = 0; k < scoresv.size(); k++) {
                ((Vector) scoresv.elementAt(k)).add(new Integer(an.erg1));
              }
            }
            else {
              // A weighted entry clones every list once per split and appends that split's score.
              // For example, [420] at weight 100 and splits 450 at 60 percent and 400 at 40
              // percent give [420,450] at 60 and [420,400] at 40.
              Vector[] hv = new Vector[scoresv.size() * an.erg0.size()];
              Vector hv2 = new Vector();
              int anzgralt = scoresv.size();

              for (int k0 = 0; k0 < an.erg0.size(); k0++) {
                for (int k = 0; k < anzgralt; k++) {
                  hv[k0 * anzgralt + k] = (Vector) ((Vector) scoresv.elementAt(k)).clone();
                }
                hv2 = (Vector) scoregev.clone();
              }
              scoresv.clear();
              scoregev.clear();

              for (int k0 = 0; k0 < an.erg0.size(); k0++) {
                Object[] obge = (Object[]) an.erg0.elementAt(k0);
                for (int k = 0; k < anzgralt; k++) {
                  hv[k0 * anzgralt + k].add(obge[1]);
                  scoresv.add(hv[k0 * anzgralt + k]);

                  int helpint = ((Integer) hv2.elementAt(k)).intValue();
                  Math.round((float) helpint * ((Integer) obge[0]).intValue() / 100.0f);
                  // Each clone's weight is the old weight times the split percent, rounded, so the
                  // weights still add up to about 100.
                  scoregev.add(new Integer(Math.round((float) helpint * ((Integer) obge[0]).intValue() / 100.0f)));
                }
              }
            }
          }
          if ((anzscoregruppen[bnr] > 1 || (anzscoregruppen[bnr] == 1 && an.scoregruppe > 1) || turda.after(stichtag1))
              && an.anzbdnord == 3) {
            Vector scoresv = freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][1];
            Vector scoregev = gew[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][1];
            if (an.gewichtet == false) {
              for (int k = 0; k < scoresv.size(); k++) {
                ((Vector) scoresv.elementAt(k)).add(new Integer(an.erg1));
              }
            }
            else {
              Vector[] hv = new Vector[scoresv.size() * an.erg0.size()];
              Vector hv2 = new Vector();
              int anzgralt = scoresv.size();

              for (int k0 = 0; k0 < an.erg0.size(); k0++) {
                for (int k = 0; k < anzgralt; k++) {
                  hv[k0 * anzgralt + k] = (Vector) ((Vector) scoresv.elementAt(k)).clone();
                }
                hv2 = (Vector) scoregev.clone();
              }
              scoresv.clear();
              scoregev.clear();

              for (int k0 = 0; k0 < an.erg0.size(); k0++) {
                Object[] obge = (Object[]) an.erg0.elementAt(k0);
                for (int k = 0; k < anzgralt; k++) {
                  hv[k0 * anzgralt + k].add(obge[1]);
                  scoresv.add(hv[k0 * anzgralt + k]);

                  int helpint = ((Integer) hv2.elementAt(k)).intValue();
                  Math.round((float) helpint * ((Integer) obge[0]).intValue() / 100.0f);
                  scoregev.add(new Integer(Math.round((float) helpint * ((Integer) obge[0]).intValue() / 100.0f)));
                }
              }
            }
          }
          if ((anzscoregruppen[bnr] > 1 || (anzscoregruppen[bnr] == 1 && an.scoregruppe > 1) || turda.after(stichtag1))
              && an.anzbdost == 2) {
            // East-west splits use percent ob[2] instead of ob[0]; otherwise the expansion is the
            // same as for north-south.
            Vector scoresv = freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][2];
            Vector scoregev = gew[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][2];
            if (an.gewichtet == false) {
              for (int k = 0; k < scoresv.size(); k++) {
                ((Vector) scoresv.elementAt(k)).add(new Integer(an.erg2));
              }
            }
            else {
              Vector[] hv = new Vector[scoresv.size() * an.erg0.size()];
              Vector hv2 = new Vector();
              int anzgralt = scoresv.size();

              for (int k0 = 0; k0 < an.erg0.size(); k0++) {
                for (int k = 0; k < anzgralt; k++) {
                  hv[k0 * anzgralt + k] = (Vector) ((Vector) scoresv.elementAt(k)).clone();
                }
                hv2 = (Vector) scoregev.clone();
              }
              scoresv.clear();
              scoregev.clear();

              for (int k0 = 0; k0 < an.erg0.size(); k0++) {
                Object[] obge = (Object[]) an.erg0.elementAt(k0);
                for (int k = 0; k < anzgralt; k++) {
                  hv[k0 * anzgralt + k].add(obge[1]);
                  scoresv.add(hv[k0 * anzgralt + k]);

                  int helpint = ((Integer) hv2.elementAt(k)).intValue();
                  Math.round((float) helpint * ((Integer) obge[2]).intValue() / 100.0f);
                  scoregev.add(new Integer(Math.round((float) helpint * ((Integer) obge[2]).intValue() / 100.0f)));
                }
              }
            }
          }
          if ((anzscoregruppen[bnr] > 1 || (anzscoregruppen[bnr] == 1 && an.scoregruppe > 1) || turda.after(stichtag1))
              && an.anzbdost == 3) {
            Vector scoresv = freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][3];
            Vector scoregev = gew[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][3];

            if (an.gewichtet == false) {
              for (int k = 0; k < scoresv.size(); k++) {
                ((Vector) scoresv.elementAt(k)).add(new Integer(an.erg2));
              }
            }
            else {
              Vector[] hv = new Vector[scoresv.size() * an.erg0.size()];
              Vector hv2 = new Vector();
              int anzgralt = scoresv.size();

              for (int k0 = 0; k0 < an.erg0.size(); k0++) {
                for (int k = 0; k < anzgralt; k++) {
                  hv[k0 * anzgralt + k] = (Vector) ((Vector) scoresv.elementAt(k)).clone();
                }
                hv2 = (Vector) scoregev.clone();
              }
              scoresv.clear();
              scoregev.clear();

              for (int k0 = 0; k0 < an.erg0.size(); k0++) {
                Object[] obge = (Object[]) an.erg0.elementAt(k0);
                for (int k = 0; k < anzgralt; k++) {
                  hv[k0 * anzgralt + k].add(obge[1]);
                  scoresv.add(hv[k0 * anzgralt + k]);

                  int helpint = ((Integer) hv2.elementAt(k)).intValue();
                  Math.round((float) helpint * ((Integer) obge[2]).intValue() / 100.0f);
                  scoregev.add(new Integer(Math.round((float) helpint * ((Integer) obge[2]).intValue() / 100.0f)));
                }
              }
            }
          }
        }
        // anz and anz2 hold the product of the split counts of weighted entries handled so far,
        // for north-south and east-west. Lists of split k are found at k*anz + k1 + k2*splits.
        int[] anz = new int[anzscoregruppen[bnr]];
        int[] anz2 = new int[anzscoregruppen[bnr]];
        // North-south lists are sorted in descending order and east-west lists in ascending order,
        // so in both cases index 0 holds the best score, and the first and last index of an
        // entry's score give its rank and ties.
        for (int i = 0; i < anzscoregruppen[bnr]; i++) {
          anz[i] = 1;
          anz2[i] = 1;
          for (int j = 0; j < freq[i][0].size(); j++) {
            Collections.sort(freq[i][0].elementAt(j), Collections.reverseOrder());
          }
          for (int j = 0; j < freq[i][1].size(); j++) {
            Collections.sort(freq[i][1].elementAt(j), Collections.reverseOrder());
          }
          for (int j = 0; j < freq[i][2].size(); j++) {
            Collections.sort(freq[i][2].elementAt(j));
          }
          for (int j = 0; j < freq[i][3].size(); j++) {
            Collections.sort(freq[i][3].elementAt(j));
          }
        }

        for (int i = 1; i < board.size(); i++) {
          Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);

          // North-south entries with two or three comparable entries get their score from their
          // rank in the collected lists instead of the comparison sums.
          if ((anzscoregruppen[bnr] > 1 || (anzscoregruppen[bnr] == 1 && an.scoregruppe > 1) || turda.after(stichtag1))
              && an.anzbdnord < 4 && an.anzbdnord > 1) {

            if (an.scoregruppe > 0 && (an.prozentflagnord == 20 && an.consecutive != 1) && (an.eingabeflag & 1) == 1) {
              // Flag 20 on a small board is set to 40 percent of the row top, for example 16
              // tenths for a top of 4. The pair's average replaces it when lower.
              an.mpnord = 4 * toptr[an.tischreihe * wie];

              if (an.nord > 0) {
                if (gkon(an.nord) >= paarnamen.size()) return (an.nord * 100 + bnr + 1) * (-1);
                Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
                if (pkon(an.nord) >= h.size()) return (an.nord * 100 + bnr + 1) * (-1);
                NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));

                if (pl.nummer > 0) {
                  Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                  Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                  Object[] bl0 = (Object[]) h2.elementAt(0);

                  double ds = getds(pl);

                  an.impsnord = 3;
                  if (((Integer) bl[1]).intValue() != 0) {
                    if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                      int[] no = new int[2];
                      no[0] = an.nord;
                      no[1] = bnr + 1;
                      doppelt.add(no);
                    }
                  }
                  else {
                    if (ds < an.mpnord) {
                      bl[0] = new Double(ds);
                      bl[3] = new Integer(2);
                      bl[5] = new Integer(40);
                    }
                    else {
                      bl[0] = new Double(an.mpnord);
                      bl[3] = new Integer(1);
                      setergns(an, bl);
                    }
                    bl[1] = new Integer(1);
                    if (art == false) {
                      bl[4] = "Nord";
                      bl[6] = new Integer(an.ost);
                      bl[7] = new Integer(an.west);
                      bl[8] = new Integer(an.sued);
                    }
                    else {
                      bl[4] = "Nord/S\u00fcd";
                      bl[6] = new Integer(an.ost);
                    }
                  }
                }
              }
              if (an.sued > 0) {
                if (gkon(an.sued) >= paarnamen.size()) return (an.sued * 100 + bnr + 1) * (-1);
                Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
                if (pkon(an.sued) >= h.size()) return (an.sued * 100 + bnr + 1) * (-1);
                NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.sued));

                if (pl.nummer > 0) {
                  Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                  Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                  Object[] bl0 = (Object[]) h2.elementAt(0);

                  double ds = getds(pl);

                  an.impsnord = 3;
                  if (((Integer) bl[1]).intValue() != 0) {
                    if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                      int[] no = new int[2];
                      no[0] = an.sued;
                      no[1] = bnr + 1;
                      doppelt.add(no);
                    }
                  }
                  else {
                    if (ds < an.mpnord) {
                      bl[0] = new Double(ds);
                      bl[3] = new Integer(2);
                      bl[5] = new Integer(40);
                    }
                    else {
                      bl[0] = new Double(an.mpnord);
                      bl[3] = new Integer(1);
                      setergns(an, bl);
                    }
                    bl[1] = new Integer(1);
                    if (art == false) {
                      bl[4] = "S\u00fcd";
                      bl[6] = new Integer(an.ost);
                      bl[7] = new Integer(an.west);
                      bl[8] = new Integer(an.nord);
                    }
                    else {
                      bl[4] = "Nord/S\u00fcd";
                      bl[6] = new Integer(an.ost);
                    }
                  }
                }
              }
            }

            // Plain or consecutive north-south entries. All seat numbers are checked first,
            // because the cases below index paarnamen without checking.
            if (an.scoregruppe > 0 && (an.prozentflagnord == 0 || (an.prozentflagnord == 20 && an.consecutive == 1))
                && (an.eingabeflag & 1) == 1) {

              if (an.nord > 0) {
                if (gkon(an.nord) >= paarnamen.size()) return (an.nord * 100 + bnr + 1) * (-1);
                if (pkon(an.nord) >= ((Vector) paarnamen.elementAt(gkon(an.nord))).size())
                  return (an.nord * 100 + bnr + 1) * (-1);
              }
              if (an.sued > 0) {
                if (gkon(an.sued) >= paarnamen.size()) return (an.sued * 100 + bnr + 1) * (-1);
                if (pkon(an.sued) >= ((Vector) paarnamen.elementAt(gkon(an.sued))).size())
                  return (an.sued * 100 + bnr + 1) * (-1);
              }
              switch (an.anzbdnord) {
                case 2: {
                  // Nothing is scored in this case when the row top is 2. The record stays empty
                  // until a later section fills it.
                  if (toptr[an.tischreihe * wie] == 2) break;
                  // For a consecutive entry, its own score is replaced by tischscore in a copy of
                  // the first list, and the rank of tischscore gives mpplus. The normal scores,
                  // ranked one by one, give mpminus.
                  if (an.consecutive == 1) {
                    Vector tischvh = (Vector) (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][0]).clone();
                    Vector normalv = (Vector) ((Vector) tischvh.elementAt(0)).clone();
                    Vector tischv = (Vector) ((Vector) tischvh.elementAt(0)).clone();

                    tischv.remove(new Integer(an.erg1));
                    normalv.remove(new Integer(an.erg1));
                    tischv.add(new Integer(an.tischscore));

                    Collections.sort(tischv, Collections.reverseOrder());
                    firsttisch = tischv.indexOf(new Integer(an.tischscore));
                    int lasttisch = tischv.lastIndexOf(new Integer(an.tischscore));

                    if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 4) {
                      int help1 = getfac2(firsttisch, lasttisch, 10);
                      an.mpplus = help1;
                    }
                    else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                      int help1 = getfac2(firsttisch, lasttisch, 20);
                      an.mpplus = help1;
                    }
                    else {
                      int help1 = getfac2(firsttisch, lasttisch, 0);
                      // Under the old rules the factor is a percent of top. For example, 65 with a
                      // top of 10 gives mpplus 65.
                      an.mpplus = Math.round((float) help1 * toptr[an.tischreihe * wie] / 10.0f);
                    }
                    int minushelp = 0;
                    for (int icon = 0; icon < an.normal.size(); icon++) {
                      Integer normi = (Integer) ((Object[]) an.normal.elementAt(icon))[1];
                      Integer gewichtnorm = (Integer) ((Object[]) an.normal.elementAt(icon))[2];

                      normalv.add(normi);
                      Collections.sort(normalv, Collections.reverseOrder());
                      firstnormal = normalv.indexOf(normi);
                      int lastnormal = normalv.lastIndexOf(normi);

                      if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 4) {
                        int help1 = getfac2(firstnormal, lastnormal, 10);
                        minushelp += (help1 * 10 * gewichtnorm.intValue());
                      }
                      else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                        int help1 = getfac2(firstnormal, lastnormal, 20);
                        minushelp += (help1 * 10 * gewichtnorm.intValue());
                      }
                      else {
                        int help1 = getfac2(firstnormal, lastnormal, 0);
                        minushelp += (help1 * toptr[an.tischreihe * wie] * gewichtnorm.intValue());
                      }
                    }
                    // minushelp sums factor times top times weight over the normal scores. The
                    // integer division by 1000 cuts off fractions before Math.round sees the
                    // value, so 60*10*100 gives 60.
                    an.mpminus = Math.round(minushelp / 1000);
                  }
                  int first = -1, last = -1;
                  an.mpnord = 0;
                  an.impsnord = 0;
                  Object[] blnord = null;
                  Vector h2 = null;
                  boolean getn = false;
                  Object[] blsued = null;
                  Vector h2s = null;
                  boolean gets = false;
                  double dsn = 0.0, dss = 0.0;
                  // The north record is only built up when still empty (getn); its score is summed
                  // as weight times value and divided by 1000 at the end.
                  if (an.nord > 0) {
                    Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
                    NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
                    h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                    blnord = (Object[]) h2.elementAt(bnr + 1);
                    Object[] blnord0 = (Object[]) h2.elementAt(0);
                    dsn = getds(pl);

                    if (((Integer) blnord[1]).intValue() == 0) {
                      blnord[0] = new Double(0.0);
                      getn = true;
                    }
                  }

                  // A second record for south is built only in individual events; in pairs events
                  // south is covered by the north number's record.
                  if (an.sued > 0 && art == false) {
                    Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
                    NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.sued));
                    h2s = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                    blsued = (Object[]) h2s.elementAt(bnr + 1);
                    Object[] blsued0 = (Object[]) h2s.elementAt(0);

                    dss = getds(pl);

                    if (((Integer) blsued[1]).intValue() == 0) {
                      blsued[0] = new Double(0.0);
                      gets = true;
                    }
                  }

                  int gewicht;

                  // For a plain entry, each list gives a rank, weighted by its weight. Example
                  // after the cutoff with a top of 4: top of a 60-weight list (30*10*60 = 18,000)
                  // plus bottom of a 40-weight list (4,000) gives 22 tenths.
                  if (an.gewichtet == false) {
                    for (int k = 0; k < (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][0]).size(); k++) {
                      gewicht = (gew[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][0]).elementAt(k).intValue();
                      Vector hv = (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][0]).elementAt(k);

                      first = hv.indexOf(new Integer(an.erg1));
                      last = hv.lastIndexOf(new Integer(an.erg1));

                      // getfac2 with plus 10 gives 10, 20 or 30 for bottom, tie or top, so on a
                      // top of 4 the scores are 1, 2 or 3 matchpoints. Plus 20 gives 2, 3 or 4 on
                      // a top of 6.
                      if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 4) {
                        int help1 = getfac2(first, last, 10);
                        an.mpnord += (help1 * 10 * gewicht);
                        if (getn) {
                          blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (help1 * 10 * gewicht));
                        }
                        if (gets) {
                          blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (help1 * 10 * gewicht));
                        }
                      }
                      else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                        int help1 = getfac2(first, last, 20);
                        an.mpnord += (help1 * 10 * gewicht);
                        if (getn) {
                          blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (help1 * 10 * gewicht));
                        }
                        if (gets) {
                          blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (help1 * 10 * gewicht));
                        }
                      }
                      else {
                        // Under the old rules the factors 55, 60 and 65 are percents of the row
                        // top. A clear top marks impsnord 1, and the record value comes from
                        // getpluscon2, which can raise it to the pair's average.
                        int help1 = getfac2(first, last, 0);
                        an.mpnord += (help1 * toptr[an.tischreihe * wie] * gewicht);
                        if (last == 0) an.impsnord = 1;
                        if (getn) {
                          double hi = getpluscon2(help1 * toptr[an.tischreihe * wie], dsn * 10.0, an, first, firsttisch,
                              firstnormal, 1);
                          blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (hi * gewicht));
                        }
                        if (gets) {
                          double hi = getpluscon2(help1 * toptr[an.tischreihe * wie], dss * 10.0, an, first, firsttisch,
                              firstnormal, 1);
                          blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (hi * gewicht));
                        }
                      }
                    }
                    // Dividing by 1000 brings both the records and mpnord to tenths. For example,
                    // 65 percent of a top of 10 at full weight is 65,000, which becomes 65.
                    if (getn) blnord[0] = new Double(((Double) blnord[0]).doubleValue() / 1000.0);
                    if (gets) blsued[0] = new Double(((Double) blsued[0]).doubleValue() / 1000.0);
                    an.mpnord = Math.round(an.mpnord / 1000.0f);
                    System.out.println("MP RES: " + an.mpnord);
                  }
                  else {
                    // For a weighted entry, haeufig is how many groups of lists belong to each
                    // split. Only the lists that contain split k are ranked with split k's score.
                    for (int k = 0; k < an.erg0.size(); k++) {
                      Object[] obge = (Object[]) an.erg0.elementAt(k);
                      int erg = ((Integer) obge[1]).intValue();

                      int haeufig = freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][0].size() / an.erg0.size()
                          / anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))];
                      ((Integer) obge[0]).intValue();
                      for (int k2 = 0; k2 < haeufig; k2++) {
                        for (int k1 = 0; k1 < anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))]; k1++) {
                          gewicht = (gew[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][0])
                              .elementAt(k * anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))] + k1 + k2 * an.erg0.size())
                              .intValue();
                          Vector hv = (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][0]).elementAt(k
                              * anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))] + k1 + k2 * an.erg0.size());
                          first = hv.indexOf(new Integer(erg));
                          last = hv.lastIndexOf(new Integer(erg));
                          System.out.println("Teste Gewicht " + erg + " => " + first + " :: " + last + " **" + gewicht);
                          if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 4) {
                            int help1 = getfac2(first, last, 10);
                            an.mpnord += (help1 * 10 * gewicht);
                            if (getn) {
                              blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (help1 * 10 * gewicht));
                            }
                            if (gets) {
                              blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (help1 * 10 * gewicht));
                            }
                          }
                          else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                            int help1 = getfac2(first, last, 20);
                            an.mpnord += (help1 * 10 * gewicht);
                            if (getn) {
                              blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (help1 * 10 * gewicht));
                            }
                            if (gets) {
                              blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (help1 * 10 * gewicht));
                            }
                          }
                          else {
                            int help1 = getfac2(first, last, 0);
                            an.mpnord += (help1 * toptr[an.tischreihe * wie] * gewicht);
                            if (last == 0) an.impsnord = 1;
                            if (getn) {
                              double hi = getpluscon2(help1 * toptr[an.tischreihe * wie], dsn * 10.0, an, first, firsttisch,
                                  firstnormal, 1);
                              blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (hi * gewicht));
                            }
                            if (gets) {
                              double hi = getpluscon2(help1 * toptr[an.tischreihe * wie], dss * 10.0, an, first, firsttisch,
                                  firstnormal, 1);
                              blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (hi * gewicht));
                            }
                          }
                        }
                      }
                    }
                    if (getn) blnord[0] = new Double(((Double) blnord[0]).doubleValue() / 1000.0);
                    if (gets) blsued[0] = new Double(((Double) blsued[0]).doubleValue() / 1000.0);
                    an.mpnord = Math.round(an.mpnord / 1000.0f);
                    // After this entry, later weighted entries of the group must step over its
                    // splits, so the group's stride is multiplied by its split count.
                    anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))] *= an.erg0.size();
                  }

                  // Writing the record follows the same rule as elsewhere: a filled record is
                  // logged in doppelt; otherwise count 1, kind 1 and setergns.
                  if (getn) {
                    if (((Integer) blnord[1]).intValue() != 0) {
                      if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                        int[] no = new int[2];
                        no[0] = an.nord;
                        no[1] = bnr + 1;
                        doppelt.add(no);
                      }
                    }
                    else {
                      blnord[1] = new Integer(1);
                      blnord[3] = new Integer(1);
                      setergns(an, blnord);
                      if (art == false) {
                        blnord[4] = "Nord";
                        blnord[6] = new Integer(an.ost);
                        blnord[7] = new Integer(an.west);
                        blnord[8] = new Integer(an.sued);
                      }
                      else {
                        blnord[4] = "Nord/S\u00fcd";
                        blnord[6] = new Integer(an.ost);
                      }
                    }
                  }
                  if (gets) {
                    if (((Integer) blsued[1]).intValue() != 0) {
                      if (((Integer) ((Object[]) h2s.elementAt(0))[6]).intValue() > 0 || scorenok) {
                        int[] no = new int[2];
                        no[0] = an.sued;
                        no[1] = bnr + 1;
                        doppelt.add(no);
                      }
                    }
                    else {
                      blsued[1] = new Integer(1);
                      blsued[3] = new Integer(1);
                      setergns(an, blsued);

                      if (art == false) {
                        blsued[4] = "S\u00fcd";
                        blsued[6] = new Integer(an.ost);
                        blsued[7] = new Integer(an.west);
                        blsued[8] = new Integer(an.nord);
                      }
                      else {
                        blsued[4] = "Nord/S\u00fcd";
                        blsued[6] = new Integer(an.ost);
                      }
                    }
                  }
                }
                  break;
                case 3: {
                  Vector normalv, tischv;
                  Integer normi;
                  // A three-entry case is skipped when the row top is 4; such a row also has
                  // boards with three entries, and those stay for later sections.
                  if (toptr[an.tischreihe * wie] == 4) break;
                  normi = new Integer(0);
                  tischv = new Vector();
                  normalv = new Vector();

                  // A consecutive entry gets two copies of the lists: one with tischscore in place
                  // of its result and one with its first normal score in place of it. Both are
                  // ranked to give plus and minus.
                  if (an.consecutive == 1) {
                    for (int l = 0; l < (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][1]).size(); l++) {
                      Vector vvh = (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][1]).elementAt(l);
                      tischv.add((Vector) vvh.clone());
                      normalv.add((Vector) vvh.clone());
                    }
                    normi = (Integer) ((Object[]) an.normal.elementAt(0))[1];
                    if (an.gewichtet == false) {
                      for (int k = 0; k < tischv.size(); k++) {
                        Vector hv = (Vector) tischv.elementAt(k);
                        hv.remove(new Integer(an.erg1));
                        hv.add(new Integer(an.tischscore));
                        Vector hv2 = (Vector) normalv.elementAt(k);
                        hv2.remove(new Integer(an.erg1));
                        hv2.add(normi);
                      }
                    }
                    else {
                      // For a weighted consecutive entry, each split's score is removed from the
                      // lists of that split only, using the same stride as when ranking.
                      for (int k = 0; k < an.erg0.size(); k++) {
                        Object[] obge = (Object[]) an.erg0.elementAt(k);
                        int erg = ((Integer) obge[1]).intValue();

                        int haeufig = tischv.size() / an.erg0.size() / anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))];
                        ((Integer) obge[0]).intValue();
                        for (int k2 = 0; k2 < haeufig; k2++) {
                          for (int k1 = 0; k1 < anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))]; k1++) {
                            Vector hv = (Vector) tischv.elementAt(k * anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))] + k1
                                + k2 * an.erg0.size());
                            hv.remove(new Integer(erg));
                            hv.add(new Integer(an.tischscore));

                            Vector hv2 = (Vector) normalv.elementAt(k * anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))]
                                + k1 + k2 * an.erg0.size());

                            hv2.remove(new Integer(erg));
                            hv2.add(normi);
                          }
                        }
                      }
                    }
                    for (int l = 0; l < tischv.size(); l++) {
                      Collections.sort((Vector) tischv.elementAt(l), Collections.reverseOrder());
                      Collections.sort((Vector) normalv.elementAt(l), Collections.reverseOrder());
                    }
                  }

                  int first = -1, last = -1;
                  an.mpnord = 0;
                  an.mpplus = 0;
                  an.mpminus = 0;
                  an.impsnord = 0;
                  Object[] blnord = null;
                  Vector h2 = null;
                  boolean getn = false;
                  Object[] blsued = null;
                  Vector h2s = null;
                  boolean gets = false;
                  double dsn = 0.0, dss = 0.0;
                  if (an.nord > 0) {
                    Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
                    NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
                    h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                    blnord = (Object[]) h2.elementAt(bnr + 1);
                    Object[] blnord0 = (Object[]) h2.elementAt(0);
                    dsn = getds(pl);

                    if (((Integer) blnord[1]).intValue() == 0) {
                      blnord[0] = new Double(0.0);
                      getn = true;
                    }
                  }

                  if (an.sued > 0 && art == false) {
                    Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
                    NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.sued));
                    h2s = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                    blsued = (Object[]) h2s.elementAt(bnr + 1);
                    Object[] blsued0 = (Object[]) h2s.elementAt(0);
                    dss = getds(pl);

                    if (((Integer) blsued[1]).intValue() == 0) {
                      blsued[0] = new Double(0.0);
                      gets = true;
                    }
                  }

                  int gewicht;
                  int fac;

                  // getfac3 scores three entries by first and last index: bottom 50, tie for
                  // bottom 55, middle or three-way tie 60, tie for top 65 and top 70 percent.
                  // After the cutoff the steps are 10 to 50 plus the offset.
                  if (an.gewichtet == false) {
                    for (int k = 0; k < (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][1]).size(); k++) {
                      gewicht = (gew[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][1]).elementAt(k).intValue();
                      Vector hv = (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][1]).elementAt(k);
                      first = hv.indexOf(new Integer(an.erg1));
                      last = hv.lastIndexOf(new Integer(an.erg1));

                      fac = 0;
                      // After the cutoff, a top of 6 uses offset 10, so the middle is 30*10*100 =
                      // 30,000, which is 3 matchpoints. A top of 8 uses offset 20, giving 2 to 6
                      // matchpoints.
                      if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                        fac = getfac3(first, last, 10);
                        an.mpnord += (fac * 10 * gewicht);
                      }
                      else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 8) {
                        fac = getfac3(first, last, 20);
                        an.mpnord += (fac * 10 * gewicht);
                      }
                      else {
                        fac = getfac3(first, last, 0);
                        an.mpnord += (fac * toptr[an.tischreihe * wie] * gewicht);
                      }

                      if (an.consecutive == 1) {
                        Vector hvti = (Vector) (tischv).elementAt(k);
                        firsttisch = hvti.indexOf(new Integer(an.tischscore));
                        int lasttisch = hvti.lastIndexOf(new Integer(an.tischscore));

                        Vector hvno = (Vector) normalv.elementAt(k);
                        firstnormal = hvno.indexOf(normi);
                        int lastnormal = hvno.lastIndexOf(normi);

                        int fac0 = 0;

                        if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                          fac0 = getfac3(firsttisch, lasttisch, 10);
                          // The field mpplus keeps this list's unweighted plus for getpluscon2,
                          // while an.mpplus adds up the weighted plus over all lists.
                          mpplus = (fac0 * 10);
                          an.mpplus += (fac0 * 10 * gewicht);
                        }
                        else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 8) {
                          fac0 = getfac3(firsttisch, lasttisch, 20);
                          mpplus = (fac0 * 10);
                          an.mpplus += (fac0 * 10 * gewicht);
                        }
                        else {
                          fac0 = getfac3(firsttisch, lasttisch, 0);
                          mpplus = (fac0 * toptr[an.tischreihe * wie]);
                          an.mpplus += (fac0 * toptr[an.tischreihe * wie] * gewicht);
                        }
                        fac0 = 0;
                        if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                          fac0 = getfac3(firstnormal, lastnormal, 10);
                          mpminus = fac0 * 10;
                          an.mpminus += (fac0 * 10 * gewicht);
                        }
                        else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 8) {
                          fac0 = getfac3(firstnormal, lastnormal, 20);
                          mpminus = fac0 * 10;
                          an.mpminus += (fac0 * 10 * gewicht);
                        }
                        else {
                          fac0 = getfac3(firstnormal, lastnormal, 0);
                          mpminus = (fac0 * toptr[an.tischreihe * wie]);
                          an.mpminus += (fac0 * toptr[an.tischreihe * wie] * gewicht);
                        }
                      }

                      // The record value is fac*10 after the cutoff for tops of 6 and 8. Under the
                      // old rules a first place goes through getpluscon2 and marks impsnord;
                      // otherwise it is fac times top.
                      if (getn) {
                        double hi = fac * toptr[an.tischreihe * wie];
                        if (turda.after(stichtag1) && (toptr[an.tischreihe * wie] == 6 || toptr[an.tischreihe * wie] == 8)) {
                          hi = fac * 10;
                        }
                        else if (first == 0) {
                          hi = getpluscon2(fac * toptr[an.tischreihe * wie], dsn * 10.0, an, first, firsttisch,
                              firstnormal, 1);
                          System.out.println("Setze NORD " + an.nord + " TOP: " + an.impsnord);
                          an.impsnord = 1;
                        }
                        blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (hi * gewicht));
                      }
                      if (gets) {
                        double hi = fac * toptr[an.tischreihe * wie];
                        if (turda.after(stichtag1) && (toptr[an.tischreihe * wie] == 6 || toptr[an.tischreihe * wie] == 8)) {
                          hi = fac * 10;
                        }
                        else if (first == 0) {
                          hi = getpluscon2(fac * toptr[an.tischreihe * wie], dss * 10.0, an, first, firsttisch,
                              firstnormal, 1);
                        }
                        blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (hi * gewicht));
                      }
                    }
                    // Records, score, plus and minus are divided by 1000 into tenths together, so
                    // mpplus - mpminus written by setergns is on the same scale.
                    if (getn) blnord[0] = new Double(((Double) blnord[0]).doubleValue() / 1000.0);
                    if (gets) blsued[0] = new Double(((Double) blsued[0]).doubleValue() / 1000.0);
                    an.mpnord = Math.round(an.mpnord / 1000.0f);
                    an.mpplus = Math.round(an.mpplus / 1000.0f);
                    an.mpminus = Math.round(an.mpminus / 1000.0f);
                  }
                  else {
                    for (int k = 0; k < an.erg0.size(); k++) {
                      Object[] obge = (Object[]) an.erg0.elementAt(k);
                      int erg = ((Integer) obge[1]).intValue();

                      int haeufig = freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][1].size() / an.erg0.size()
                          / anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))];
                      ((Integer) obge[0]).intValue();
                      for (int k2 = 0; k2 < haeufig; k2++) {
                        for (int k1 = 0; k1 < anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))]; k1++) {
                          gewicht = (gew[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][1])
                              .elementAt(k * anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))] + k1 + k2 * an.erg0.size())
                              .intValue();
                          Vector hv = (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][1]).elementAt(k
                              * anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))] + k1 + k2 * an.erg0.size());
                          first = hv.indexOf(new Integer(erg));
                          last = hv.lastIndexOf(new Integer(erg));
                          // For weighted entries the field values and the tisch and normal ranks
                          // are reset for each list, so a non-consecutive entry passes -1 ranks to
                          // getpluscon2.
                          mpplus = 0;
                          mpminus = 0;
                          firsttisch = -1;
                          firstnormal = -1;

                          fac = 0;
                          if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                            fac = getfac3(first, last, 10);
                            an.mpnord += (fac * 10 * gewicht);
                          }
                          else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 8) {
                            fac = getfac3(first, last, 20);
                            an.mpnord += (fac * 10 * gewicht);
                          }
                          else {
                            fac = getfac3(first, last, 0);
                            an.mpnord += (fac * toptr[an.tischreihe * wie] * gewicht);
                          }
                          if (an.consecutive == 1) {
                            Vector hvti = (Vector) (tischv).elementAt(k * anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))] + k1
                                + k2 * an.erg0.size());
                            firsttisch = hvti.indexOf(new Integer(an.tischscore));
                            int lasttisch = hvti.lastIndexOf(new Integer(an.tischscore));

                            Vector hvno = (Vector) normalv.elementAt(k * anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))]
                                + k1 + k2 * an.erg0.size());

                            firstnormal = hvno.indexOf(normi);
                            int lastnormal = hvno.lastIndexOf(normi);

                            int fac0 = 0;
                            if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                              fac0 = getfac3(firsttisch, lasttisch, 10);
                              an.mpplus += (fac0 * 10 * gewicht);
                            }
                            else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 8) {
                              fac0 = getfac3(firsttisch, lasttisch, 20);
                              an.mpplus += (fac0 * 10 * gewicht);
                            }
                            else {
                              fac0 = getfac3(firsttisch, lasttisch, 0);
                              an.mpplus += (fac0 * toptr[an.tischreihe * wie] * gewicht);
                            }
                            fac0 = 0;
                            // fac0 was just set to 0, so this line adds nothing; the minus is
                            // added by the branches below.
                            an.mpminus += (fac0 * toptr[an.tischreihe * wie] * gewicht);
                            if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                              fac0 = getfac3(firstnormal, lastnormal, 10);
                              mpminus = fac0 * 10;
                              an.mpminus += (fac0 * 10 * gewicht);
                            }
                            else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 8) {
                              fac0 = getfac3(firstnormal, lastnormal, 20);
                              mpminus = fac0 * 10;
                              an.mpminus += (fac0 * 10 * gewicht);
                            }
                            else {
                              fac0 = getfac3(firstnormal, lastnormal, 0);
                              mpminus = (fac0 * toptr[an.tischreihe * wie]);
                              an.mpminus += (fac0 * toptr[an.tischreihe * wie] * gewicht);
                            }
                          }

                          // For weighted entries the record value always goes through getpluscon2,
                          // and impsnord is set to 1 whenever the north record is open.
                          if (getn) {
                            int hi = fac * toptr[an.tischreihe * wie];
                            double hi2 = getpluscon2(hi, dsn * 10.0, an, first, firsttisch, firstnormal, 1);
                            an.impsnord = 1;
                            blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (hi2 * gewicht));
                          }
                          if (gets) {
                            int hi = fac * toptr[an.tischreihe * wie];
                            double hi2 = getpluscon2(hi, dss * 10.0, an, first, firsttisch, firstnormal, 1);
                            blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (hi2 * gewicht));
                          }
                        }
                      }
                    }
                    if (getn) blnord[0] = new Double(((Double) blnord[0]).doubleValue() / 1000.0);
                    if (gets) blsued[0] = new Double(((Double) blsued[0]).doubleValue() / 1000.0);
                    an.mpnord = Math.round(an.mpnord / 1000.0f);
                    an.mpplus = Math.round(an.mpplus / 1000.0f);
                    an.mpminus = Math.round(an.mpminus / 1000.0f);
                    // As in the two-entry case, the group's stride grows by the entry's split
                    // count after it is scored.
                    anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))] *= an.erg0.size();
                  }

                  if (getn) {
                    if (((Integer) blnord[1]).intValue() != 0) {
                      if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                        int[] no = new int[2];
                        no[0] = an.nord;
                        no[1] = bnr + 1;
                        doppelt.add(no);
                      }
                    }
                    else {
                      blnord[1] = new Integer(1);
                      blnord[3] = new Integer(1);
                      setergns(an, blnord);
                      if (art == false) {
                        blnord[4] = "Nord";
                        blnord[6] = new Integer(an.ost);
                        blnord[7] = new Integer(an.west);
                        blnord[8] = new Integer(an.sued);
                      }
                      else {
                        blnord[4] = "Nord/S\u00fcd";
                        blnord[6] = new Integer(an.ost);
                      }
                    }
                  }
                  if (gets) {
                    if (((Integer) blsued[1]).intValue() != 0) {
                      if (((Integer) ((Object[]) h2s.elementAt(0))[6]).intValue() > 0 || scorenok) {
                        int[] no = new int[2];
                        no[0] = an.sued;
                        no[1] = bnr + 1;
                        doppelt.add(no);
                      }
                    }
                    else {
                      blsued[1] = new Integer(1);
                      blsued[3] = new Integer(1);
                      setergns(an, blsued);
                      if (art == false) {
                        blsued[4] = "S\u00fcd";
                        blsued[6] = new Integer(an.ost);
                        blsued[7] = new Integer(an.west);
                        blsued[8] = new Integer(an.nord);
                      }
                      else {
                        blsued[4] = "Nord/S\u00fcd";
                        blsued[6] = new Integer(an.ost);
                      }
                    }
                  }
                }
                  break;
                default:
                  break;
              }
            }
          }
          // Ost/West
          if ((anzscoregruppen[bnr] > 1 || (anzscoregruppen[bnr] == 1 && an.scoregruppe > 1) || turda.after(stichtag1))
              && an.anzbdost < 4 && an.anzbdost > 1) {

            // East-west flag 20 on a small board: 40 percent of the row top, or the pair's average
            // when lower. A weighted entry stores its splits as pairs of east-west percent and
            // score with kind 11.
            if (an.scoregruppe > 0 && an.prozentflagost == 20 && an.consecutive != 2
                && (an.eingabeflag & 2) == 2) {
              an.mpost = 4 * toptr[an.tischreihe * wie];
              if (an.ost > 0) {
                if (gkon(an.ost) >= paarnamen.size()) return (an.ost * 100 + bnr + 1) * (-1);
                Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
                if (pkon(an.ost) >= h.size()) return (an.ost * 100 + bnr + 1) * (-1);
                NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
                Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                Object[] bl0 = (Object[]) h2.elementAt(0);

                an.impsost = 3;
                if (((Integer) bl[1]).intValue() != 0) {
                  if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                    int[] no = new int[2];
                    no[0] = an.ost;
                    no[1] = bnr + 1;
                    doppelt.add(no);
                  }
                }
                else {
                  double ds = getds(pl);
                  bl[3] = new Integer(1);
                  bl[5] = new Integer(an.erg2);
                  if (an.gewichtet) {
                    bl[3] = new Integer(11);
                    Vector vh = new Vector();
                    bl[5] = vh;
                    for (int index1 = 0; index1 < an.erg0.size(); index1++) {
                      Object[] ob = (Object[]) an.erg0.elementAt(index1);
                      Object[] obn = new Object[2];
                      obn[0] = ob[2];
                      obn[1] = ob[1];
                      vh.add(obn);
                    }
                  }
                  if (ds < an.mpost) bl[0] = new Double(ds);
                  else bl[0] = new Double(an.mpost);

                  bl[1] = new Integer(1);
                  if (art == false) {
                    bl[4] = "Ost";
                    bl[6] = new Integer(an.nord);
                    bl[7] = new Integer(an.sued);
                    bl[8] = new Integer(an.west);
                  }
                  else {
                    bl[4] = "Ost/West";
                    bl[6] = new Integer(an.nord);
                  }
                }
              }
              if (an.west > 0) {
                if (gkon(an.west) >= paarnamen.size()) return (an.west * 100 + bnr + 1) * (-1);
                Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
                if (pkon(an.west) >= h.size()) return (an.west * 100 + bnr + 1) * (-1);
                NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
                Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                Object[] bl0 = (Object[]) h2.elementAt(0);

                an.impsost = 3;
                if (((Integer) bl[1]).intValue() != 0) {
                  if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                    int[] no = new int[2];
                    no[0] = an.west;
                    no[1] = bnr + 1;
                    doppelt.add(no);
                  }
                }
                else {
                  double ds = getds(pl);
                  if (ds < an.mpost) bl[0] = new Double(ds);
                  else bl[0] = new Double(an.mpost);
                  bl[1] = new Integer(1);
                  bl[3] = new Integer(1);
                  bl[5] = new Integer(an.erg2);
                  // West also writes consecutive data: kind 12, or 13 when weighted, with a
                  // closing pair of erg2 and the entry's plus minus minus.
                  if (an.consecutive != 2) {
                    if (an.gewichtet) {
                      bl[3] = new Integer(11);
                      Vector vh = new Vector();
                      bl[5] = vh;
                      for (int index1 = 0; index1 < an.erg0.size(); index1++) {
                        Object[] ob = (Object[]) an.erg0.elementAt(index1);
                        Object[] obn = new Object[2];
                        obn[0] = ob[2];
                        obn[1] = ob[1];
                        vh.add(obn);
                      }
                    }
                  }
                  else {
                    bl[3] = new Integer(12);
                    Vector vh = new Vector();
                    if (an.gewichtet) {
                      bl[3] = new Integer(13);
                      for (int index1 = 0; index1 < an.erg0.size(); index1++) {
                        Object[] ob = (Object[]) an.erg0.elementAt(index1);
                        Object[] obn = new Object[2];
                        obn[0] = ob[2];
                        obn[1] = ob[1];
                        vh.add(obn);
                      }
                    }
                    Object[] obn = new Object[2];
                    obn[0] = new Integer(an.erg2);
                    obn[1] = new Integer(an.mpplus - an.mpminus);
                    vh.add(obn);
                    bl[5] = vh;
                  }
                  if (art == false) {
                    bl[4] = "West";
                    bl[6] = new Integer(an.nord);
                    bl[7] = new Integer(an.sued);
                    bl[8] = new Integer(an.ost);
                  }
                  else {
                    bl[4] = "Ost/West";
                    bl[6] = new Integer(an.nord);
                  }
                }
              }
            }
            // East-west plain entries in a positive group, or flag 20 consecutive entries with
            // input bit 2, are ranked in the east-west categories.
            if ((an.scoregruppe > 0 && an.prozentflagost == 0)
                || (an.prozentflagost == 20 && an.consecutive == 2 && (an.eingabeflag & 2) == 2)) {

              if (an.ost > 0) {
                if (gkon(an.ost) >= paarnamen.size()) return (an.ost * 100 + bnr + 1) * (-1);
                if (pkon(an.ost) >= ((Vector) paarnamen.elementAt(gkon(an.ost))).size())
                  return (an.ost * 100 + bnr + 1) * (-1);
              }
              if (an.west > 0) {
                if (gkon(an.west) >= paarnamen.size()) return (an.west * 100 + bnr + 1) * (-1);
                if (pkon(an.west) >= ((Vector) paarnamen.elementAt(gkon(an.west))).size())
                  return (an.west * 100 + bnr + 1) * (-1);
              }

              switch (an.anzbdost) {
                case 2: {
                  if (toptr[an.tischreihe * wie] == 2) break;
                  an.mpminus = 0;
                  an.mpplus = 0;
                  // For consecutive east-west entries the plus comes from the rank of each normal
                  // score and the minus from the rank of tischscore, each weighted by the normal
                  // score's percent, then divided by 1000.
                  if (an.consecutive == 2) {
                    Vector tischvh = (Vector) (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][2]).clone();
                    Vector tischv = (Vector) ((Vector) tischvh.elementAt(0)).clone();
                    Vector normalv = (Vector) ((Vector) tischvh.elementAt(0)).clone();

                    tischv.remove(new Integer(an.erg2));
                    normalv.remove(new Integer(an.erg2));
                    tischv.add(new Integer(an.tischscore));
                    // fuer jede Gewichtung der Normalanschrift
                    for (int ic = 0; ic < an.normal.size(); ic++) {
                      Vector vh = (Vector) normalv.clone();
                      Integer normi = (Integer) ((Object[]) an.normal.elementAt(ic))[1];
                      int normge = ((Integer) ((Object[]) an.normal.elementAt(ic))[2]).intValue();

                      vh.add(normi);
                      Collections.sort(tischv, Collections.reverseOrder());
                      Collections.sort(vh, Collections.reverseOrder());
                      firsttisch = tischv.indexOf(new Integer(an.tischscore));
                      int lasttisch = tischv.lastIndexOf(new Integer(an.tischscore));
                      firstnormal = vh.indexOf(normi);
                      int lastnormal = vh.lastIndexOf(normi);
                      vh = null;

                      if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 4) {
                        int help1 = getfac2(firstnormal, lastnormal, 10);
                        an.mpplus += (help1 * 10 * normge);
                      }
                      else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                        int help1 = getfac2(firstnormal, lastnormal, 20);
                        an.mpplus += (help1 * 10 * normge);
                      }
                      else {
                        int help1 = getfac2(firstnormal, lastnormal, 0);
                        an.mpplus += (help1 * toptr[an.tischreihe * wie] * normge);
                      }
                      if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 4) {
                        int help1 = getfac2(firsttisch, lasttisch, 10);
                        an.mpminus += (help1 * 10 * normge);
                      }
                      else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                        int help1 = getfac2(firsttisch, lasttisch, 20);
                        an.mpminus += (help1 * 10 * normge);
                      }
                      else {
                        int help1 = getfac2(firsttisch, lasttisch, 0);
                        an.mpminus += (help1 * toptr[an.tischreihe * wie] * normge);
                      }
                    }
                    an.mpplus = Math.round(an.mpplus / 1000.0f);
                    an.mpminus = Math.round(an.mpminus / 1000.0f);
                  }

                  int first = -1, last = -1;
                  an.mpost = 0;
                  Object[] blnord = null;
                  Vector h2 = null;
                  boolean getn = false;
                  Object[] blsued = null;
                  Vector h2s = null;
                  boolean gets = false;
                  double dsn = 0.0, dss = 0.0;
                  if (an.ost > 0) {
                    Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
                    NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
                    h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                    blnord = (Object[]) h2.elementAt(bnr + 1);
                    Object[] blnord0 = (Object[]) h2.elementAt(0);
                    dsn = getds(pl);

                    if (((Integer) blnord[1]).intValue() == 0) {
                      blnord[0] = new Double(0.0);
                      getn = true;
                    }
                  }

                  if (an.west > 0 && art == false) {
                    Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
                    NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
                    h2s = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                    blsued = (Object[]) h2s.elementAt(bnr + 1);
                    Object[] blsued0 = (Object[]) h2s.elementAt(0);
                    dss = getds(pl);

                    if (((Integer) blsued[1]).intValue() == 0) {
                      blsued[0] = new Double(0.0);
                      gets = true;
                    }
                  }

                  int gewicht;

                  // Plain east-west two-entry ranks are written out directly. After the cutoff a
                  // top of 4 gives 100, 200 or 300 per percent of weight for bottom, tie or top,
                  // which is 1, 2 or 3 matchpoints after dividing by 1000.
                  if (an.gewichtet == false) {
                    System.out.println("Anzhal Gruppen " + (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][2]).size());

                    for (int k = 0; k < (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][2]).size(); k++) {
                      gewicht = (gew[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][2]).elementAt(k).intValue();
                      Vector hv = (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][2]).elementAt(k);
                      first = hv.indexOf(new Integer(an.erg2));
                      last = hv.lastIndexOf(new Integer(an.erg2));

                      if (first == 1) {
                        if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 4) {
                          an.mpost += 100 * gewicht;
                          if (getn) blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (100 * gewicht));
                          if (gets) blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (100 * gewicht));
                        }
                        else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                          an.mpost += 200 * gewicht;
                          if (getn) blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (200 * gewicht));
                          if (gets) blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (200 * gewicht));
                        }
                        else {
                          // Under the old rules the east-west factors 55, 60 and 65 of top match
                          // getfac2. Ties and tops route the record through getpluscon2, so it can
                          // rise to the pair's average.
                          an.mpost += 55 * toptr[an.tischreihe * wie] * gewicht;
                          if (getn) blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (55 * toptr[an.tischreihe * wie] * gewicht));
                          if (gets) blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (55 * toptr[an.tischreihe * wie] * gewicht));
                        }
                      }
                      if (last == 1 && first == 0) {
                        if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 4) {
                          an.mpost += 200 * gewicht;
                          if (getn) blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (200 * gewicht));
                          if (gets) blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (200 * gewicht));
                        }
                        else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                          an.mpost += 300 * gewicht;
                          if (getn) blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (300 * gewicht));
                          if (gets) blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (300 * gewicht));
                        }
                        else {
                          an.mpost += 60 * toptr[an.tischreihe * wie] * gewicht;
                          if (getn) {
                            double hi = getpluscon2(60 * toptr[an.tischreihe * wie], dsn * 10.0, an, first, firsttisch, firstnormal, 2);
                            blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (hi * gewicht));
                            System.out.println("= Addiere: " + (hi * gewicht));
                          }

                          if (gets) {
                            double hi = getpluscon2(60 * toptr[an.tischreihe * wie], dss * 10.0, an, first, firsttisch, firstnormal, 2);
                            blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (hi * gewicht));
                          }
                          an.impsost = 1;
                        }
                      }
                      if (last == 0) {
                        if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 4) {
                          an.mpost += 300 * gewicht;
                          if (getn) blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (300 * gewicht));
                          if (gets) blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (300 * gewicht));
                        }
                        else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                          an.mpost += 400 * gewicht;
                          if (getn) blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (400 * gewicht));
                          if (gets) blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (400 * gewicht));
                        }
                        else {
                          an.impsost = 1;

                          an.mpost += 65 * toptr[an.tischreihe * wie] * gewicht;
                          if (getn) {
                            double hi = getpluscon2(65 * toptr[an.tischreihe * wie], dsn * 10.0, an, first, firsttisch, firstnormal, 2);
                            blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (hi * gewicht));
                            System.out.println("+ Addiere: " + hi + " * " + gewicht + " DS " + dsn);
                          }
                          if (gets) {
                            double hi = getpluscon2(65 * toptr[an.tischreihe * wie], dss * 10.0, an, first, firsttisch, firstnormal, 2);
                            blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (hi * gewicht));
                          }
                        }
                      }
                    }
                    if (getn) blnord[0] = new Double(((Double) blnord[0]).doubleValue() / 1000.0);
                    if (gets) blsued[0] = new Double(((Double) blsued[0]).doubleValue() / 1000.0);
                    an.mpost = Math.round(an.mpost / 1000.0f);
                    System.out.println("MP Ost: " + an.mpost + " + " + an.mpplus + " - " + an.mpminus);
                    // Only in the plain path is the consecutive difference added to mpost here,
                    // after it has been brought to tenths.
                    an.mpost += an.mpplus - an.mpminus;
                  }
                  else {
                    // Weighted east-west entries use anz2 as their stride and getfac2 for the
                    // rank. getpluscon2 runs only for a first place under the old rules.
                    for (int k = 0; k < an.erg0.size(); k++) {
                      Object[] obge = (Object[]) an.erg0.elementAt(k);
                      int erg = ((Integer) obge[1]).intValue();

                      int haeufig = freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][2].size() / an.erg0.size()
                          / anz2[scoregr[bnr].indexOf(new Integer(an.scoregruppe))];
                      ((Integer) obge[2]).intValue();
                      for (int k2 = 0; k2 < haeufig; k2++) {
                        for (int k1 = 0; k1 < anz2[scoregr[bnr].indexOf(new Integer(an.scoregruppe))]; k1++) {
                          gewicht = (gew[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][2])
                              .elementAt(k * anz2[scoregr[bnr].indexOf(new Integer(an.scoregruppe))] + k1 + k2 * an.erg0.size())
                              .intValue();
                          Vector hv = (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][2]).elementAt(k
                              * anz2[scoregr[bnr].indexOf(new Integer(an.scoregruppe))] + k1 + k2 * an.erg0.size());
                          first = hv.indexOf(new Integer(erg));
                          last = hv.lastIndexOf(new Integer(erg));

                          System.out.println("OST Teste Gewicht " + erg + " => " + first + " :: " + last + " **" + gewicht);

                          if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 4) {
                            int help1 = getfac2(first, last, 10);
                            an.mpost += (help1 * 10 * gewicht);
                            if (getn) {
                              int hi = help1 * 10;
                              blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (hi * gewicht));
                            }
                            if (gets) {
                              int hi = help1 * 10;
                              blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (hi * gewicht));
                            }
                          }
                          else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                            int help1 = getfac2(first, last, 20);
                            an.mpost += (help1 * 10 * gewicht);
                            if (getn) {
                              int hi = help1 * 10;
                              blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (hi * gewicht));
                            }
                            if (gets) {
                              int hi = help1 * 10;
                              blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (hi * gewicht));
                            }
                          }
                          else {
                            int help1 = getfac2(first, last, 0);
                            an.mpost += (help1 * toptr[an.tischreihe * wie] * gewicht);

                            if (getn) {
                              double hi = help1 * toptr[an.tischreihe * wie];
                              if (first == 0) {
                                hi = getpluscon2(help1 * toptr[an.tischreihe * wie], dsn * 10.0, an, first, firsttisch, firstnormal, 2);
                              }

                              blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (hi * gewicht));
                            }
                            if (gets) {
                              double hi = help1 * toptr[an.tischreihe * wie];
                              if (first == 0) hi = getpluscon2(help1 * toptr[an.tischreihe * wie], dss * 10.0, an, first, firsttisch, firstnormal, 2);
                              blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (hi * gewicht));
                            }
                          }
                        }
                      }
                    }
                    if (getn) blnord[0] = new Double(((Double) blnord[0]).doubleValue() / 1000.0);
                    if (gets) blsued[0] = new Double(((Double) blsued[0]).doubleValue() / 1000.0);
                    System.out.println("MP Ost: " + an.mpost + " + " + an.mpplus + " - " + an.mpminus + " ==> "
                        + Math.round(an.mpost / 1000.0f));
                    an.mpost = Math.round(an.mpost / 1000.0f);
                    // After this weighted entry, the east-west stride of the group is multiplied
                    // by its split count.
                    anz2[scoregr[bnr].indexOf(new Integer(an.scoregruppe))] *= an.erg0.size();
                  }
                  if (getn) {
                    if (((Integer) blnord[1]).intValue() != 0) {
                      if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                        int[] no = new int[2];
                        no[0] = an.ost;
                        no[1] = bnr + 1;
                        doppelt.add(no);
                      }
                    }
                    else {
                      blnord[1] = new Integer(1);
                      blnord[3] = new Integer(1);
                      setergow(an, blnord);
                      if (art == false) {
                        blnord[4] = "Ost";
                        blnord[6] = new Integer(an.nord);
                        blnord[7] = new Integer(an.sued);
                        blnord[8] = new Integer(an.west);
                      }
                      else {
                        blnord[4] = "Ost/West";
                        blnord[6] = new Integer(an.nord);
                      }
                    }
                  }
                  if (gets) {
                    if (((Integer) blsued[1]).intValue() != 0) {
                      if (((Integer) ((Object[]) h2s.elementAt(0))[6]).intValue() > 0 || scorenok) {
                        int[] no = new int[2];
                        no[0] = an.west;
                        no[1] = bnr + 1;
                        doppelt.add(no);
                      }
                    }
                    else {
                      blsued[1] = new Integer(1);
                      blsued[3] = new Integer(1);
                      setergow(an, blsued);

                      if (art == false) {
                        blsued[4] = "West";
                        blsued[6] = new Integer(an.nord);
                        blsued[7] = new Integer(an.sued);
                        blsued[8] = new Integer(an.ost);
                      }
                      else {
                        blsued[4] = "Ost/West";
                        blsued[6] = new Integer(an.nord);
                      }
                    }
                  }
                }
                  break;
                // The three-entry east-west case mirrors north-south, but it sorts the tisch and
                // normal copies in ascending order because lower east-west scores rank first.
                case 3: {
                  Vector normalv, tischv;
                  Integer normi;
                  if (toptr[an.tischreihe * wie] == 4) break;
                  normi = new Integer(0);
                  tischv = new Vector();
                  normalv = new Vector();

                  if (an.consecutive == 2) {
                    for (int l = 0; l < (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][3]).size(); l++) {
                      Vector vvh = (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][3]).elementAt(l);
                      tischv.add((Vector) vvh.clone());
                      normalv.add((Vector) vvh.clone());
                    }
                    normi = (Integer) ((Object[]) an.normal.elementAt(0))[1];

                    if (an.gewichtet == false) {
                      for (int k = 0; k < tischv.size(); k++) {
                        Vector hv = (Vector) tischv.elementAt(k);
                        hv.remove(new Integer(an.erg2));
                        hv.add(new Integer(an.tischscore));

                        Vector hv2 = (Vector) normalv.elementAt(k);
                        hv2.remove(new Integer(an.erg2));
                        hv2.add(normi);
                      }
                    }
                    else {
                      for (int k = 0; k < an.erg0.size(); k++) {
                        Object[] obge = (Object[]) an.erg0.elementAt(k);
                        int erg = ((Integer) obge[1]).intValue();
                        int haeufig = tischv.size() / an.erg0.size() / anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))];
                        ((Integer) obge[2]).intValue();
                        for (int k2 = 0; k2 < haeufig; k2++) {
                          for (int k1 = 0; k1 < anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))]; k1++) {
                            Vector hv = (Vector) tischv.elementAt(k * anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))] + k1
                                + k2 * an.erg0.size());
                            hv.remove(new Integer(erg));
                            hv.add(new Integer(an.tischscore));

                            Vector hv2 = (Vector) normalv.elementAt(k * anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))]
                                + k1 + k2 * an.erg0.size());

                            hv2.remove(new Integer(erg));
                            hv2.add(normi);
                          }
                        }
                      }
                    }
                    for (int l = 0; l < tischv.size(); l++) {
                      Collections.sort((Vector) tischv.elementAt(l));
                      Collections.sort((Vector) normalv.elementAt(l));
                    }
                  }

                  int first = -1, last = -1;
                  an.mpost = 0;
                  an.mpplus = 0;
                  an.mpminus = 0;
                  Object[] blnord = null;
                  Vector h2 = null;
                  boolean getn = false;
                  Object[] blsued = null;
                  Vector h2s = null;
                  boolean gets = false;
                  double dsn = 0.0, dss = 0.0;
                  if (an.ost > 0) {
                    Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
                    NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
                    h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                    blnord = (Object[]) h2.elementAt(bnr + 1);
                    Object[] blnord0 = (Object[]) h2.elementAt(0);
                    dsn = getds(pl);

                    if (((Integer) blnord[1]).intValue() == 0) {
                      blnord[0] = new Double(0.0);
                      getn = true;
                    }
                  }

                  if (an.west > 0 && art == false) {
                    Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
                    NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
                    h2s = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                    blsued = (Object[]) h2s.elementAt(bnr + 1);
                    Object[] blsued0 = (Object[]) h2s.elementAt(0);
                    dss = getds(pl);

                    if (((Integer) blsued[1]).intValue() == 0) {
                      blsued[0] = new Double(0.0);
                      gets = true;
                    }
                  }

                  int gewicht;
                  int fac;

                  // Plain three-entry east-west ranks use getfac3 with the same offsets as
                  // north-south, adding to mpost per list weight.
                  if (an.gewichtet == false) {
                    for (int k = 0; k < (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][3]).size(); k++) {
                      gewicht = (gew[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][3]).elementAt(k).intValue();
                      Vector hv = (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][3]).elementAt(k);
                      first = hv.indexOf(new Integer(an.erg2));
                      last = hv.lastIndexOf(new Integer(an.erg2));

                      fac = 0;
                      if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                        fac = getfac3(first, last, 10);
                        an.mpost += (fac * 10 * gewicht);
                      }
                      else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 8) {
                        fac = getfac3(first, last, 20);
                        an.mpost += (fac * 10 * gewicht);
                      }
                      else {
                        fac = getfac3(first, last, 0);
                        an.mpost += (fac * toptr[an.tischreihe * wie] * gewicht);
                      }

                      if (an.consecutive == 2) {
                        Vector hvti = (Vector) (tischv).elementAt(k);
                        firsttisch = hvti.indexOf(new Integer(an.tischscore));
                        int lasttisch = hvti.lastIndexOf(new Integer(an.tischscore));

                        Vector hvno = (Vector) normalv.elementAt(k);
                        firstnormal = hvno.indexOf(normi);
                        int lastnormal = hvno.lastIndexOf(normi);

                        int fac0 = 0;
                        if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                          fac0 = getfac3(firsttisch, lasttisch, 10);
                          mpplus = (fac0 * 10);
                          an.mpplus += (fac0 * 10 * gewicht);
                        }
                        else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 8) {
                          fac0 = getfac3(firsttisch, lasttisch, 20);
                          mpplus = (fac0 * 10);
                          an.mpplus += (fac0 * 10 * gewicht);
                        }
                        else {
                          fac0 = getfac3(firsttisch, lasttisch, 0);
                          mpplus = (fac0 * toptr[an.tischreihe * wie]);
                          an.mpplus += (fac0 * toptr[an.tischreihe * wie] * gewicht);
                        }
                        fac0 = 0;
                        if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                          fac0 = getfac3(firstnormal, lastnormal, 10);
                          mpminus = (fac0 * 10);
                          an.mpminus += (fac0 * 10 * gewicht);
                        }
                        else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 8) {
                          fac0 = getfac3(firstnormal, lastnormal, 20);
                          mpminus = (fac0 * 10);
                          an.mpminus += (fac0 * 10 * gewicht);
                        }
                        else {
                          fac0 = getfac3(firstnormal, lastnormal, 0);
                          mpminus = (fac0 * toptr[an.tischreihe * wie]);
                          an.mpminus += (fac0 * toptr[an.tischreihe * wie] * gewicht);
                        }
                      }

                      // The east record value is fac*10 after the cutoff for tops of 6 and 8.
                      // Under the old rules a first place goes through getpluscon2 and sets
                      // impsost 1.
                      if (getn) {
                        double hi = fac * toptr[an.tischreihe * wie];
                        if (turda.after(stichtag1) && (toptr[an.tischreihe * wie] == 6 || toptr[an.tischreihe * wie] == 8))
                          hi = fac * 10;
                        else if (first == 0) {
                          hi = getpluscon2(fac * toptr[an.tischreihe * wie], dsn * 10.0, an, first, firsttisch, firstnormal, 2);
                          an.impsost = 1;
                        }

                        blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (hi * gewicht));
                      }
                      if (gets) {
                        double hi = fac * toptr[an.tischreihe * wie];

                        if (turda.after(stichtag1) && ((toptr[an.tischreihe * wie] == 6) || (toptr[an.tischreihe * wie] == 8)))
                          hi = fac * 10;
                        else if (first == 0) {
                          hi = getpluscon2(fac * toptr[an.tischreihe * wie], dss * 10.0, an, first, firsttisch, firstnormal, 2);
                        }

                        blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (hi * gewicht));
                      }
                    }
                    if (getn) blnord[0] = new Double(((Double) blnord[0]).doubleValue() / 1000.0);
                    if (gets) blsued[0] = new Double(((Double) blsued[0]).doubleValue() / 1000.0);
                    // Score, plus and minus are brought to tenths together; setergow later stores
                    // plus minus minus as the consecutive result.
                    an.mpost = Math.round(an.mpost / 1000.0f);
                    an.mpplus = Math.round(an.mpplus / 1000.0f);
                    an.mpminus = Math.round(an.mpminus / 1000.0f);
                  }
                  else {
                    for (int k = 0; k < an.erg0.size(); k++) {
                      Object[] obge = (Object[]) an.erg0.elementAt(k);
                      int erg = ((Integer) obge[1]).intValue();

                      int haeufig = freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][3].size() / an.erg0.size()
                          / anz2[scoregr[bnr].indexOf(new Integer(an.scoregruppe))];
                      ((Integer) obge[2]).intValue();
                      for (int k2 = 0; k2 < haeufig; k2++) {
                        for (int k1 = 0; k1 < anz2[scoregr[bnr].indexOf(new Integer(an.scoregruppe))]; k1++) {
                          gewicht = (gew[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][3])
                              .elementAt(k * anz2[scoregr[bnr].indexOf(new Integer(an.scoregruppe))] + k1 + k2 * an.erg0.size())
                              .intValue();
                          Vector hv = (freq[scoregr[bnr].indexOf(new Integer(an.scoregruppe))][3]).elementAt(k
                              * anz2[scoregr[bnr].indexOf(new Integer(an.scoregruppe))] + k1 + k2 * an.erg0.size());
                          first = hv.indexOf(new Integer(erg));
                          last = hv.lastIndexOf(new Integer(erg));
                          mpplus = 0;
                          mpminus = 0;
                          firsttisch = -1;
                          firstnormal = -1;

                          fac = 0;
                          if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                            fac = getfac3(first, last, 10);
                            an.mpost += (fac * 10 * gewicht);
                          }
                          else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 8) {
                            fac = getfac3(first, last, 20);
                            an.mpost += (fac * 10 * gewicht);
                          }
                          else {
                            fac = getfac3(first, last, 0);
                            an.mpost += (fac * toptr[an.tischreihe * wie] * gewicht);
                          }

                          if (an.consecutive == 2) {
                            Vector hvti = (Vector) (tischv).elementAt(k * anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))] + k1
                                + k2 * an.erg0.size());
                            firsttisch = hvti.indexOf(new Integer(an.tischscore));
                            int lasttisch = hvti.lastIndexOf(new Integer(an.tischscore));

                            Vector hvno = (Vector) normalv.elementAt(k * anz[scoregr[bnr].indexOf(new Integer(an.scoregruppe))]
                                + k1 + k2 * an.erg0.size());
                            firstnormal = hvno.indexOf(normi);
                            int lastnormal = hvno.lastIndexOf(normi);

                            int fac0 = 0;
                            if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                              fac0 = getfac3(firsttisch, lasttisch, 10);
                              mpplus = (fac0 * 10);
                              an.mpplus += (fac0 * 10 * gewicht);
                            }
                            else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 8) {
                              fac0 = getfac3(firsttisch, lasttisch, 20);
                              mpplus = (fac0 * 10);
                              an.mpplus += (fac0 * 10 * gewicht);
                            }
                            else {
                              fac0 = getfac3(firsttisch, lasttisch, 0);
                              mpplus = (fac0 * toptr[an.tischreihe * wie]);
                              an.mpplus += (fac0 * toptr[an.tischreihe * wie] * gewicht);
                            }
                            fac0 = 0;
                            if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 6) {
                              fac0 = getfac3(firstnormal, lastnormal, 10);
                              mpminus = (fac0 * 10);
                              an.mpminus += (fac0 * 10 * gewicht);
                            }
                            else if (turda.after(stichtag1) && toptr[an.tischreihe * wie] == 8) {
                              fac0 = getfac3(firstnormal, lastnormal, 20);
                              mpminus = (fac0 * 10);
                              an.mpminus += (fac0 * 10 * gewicht);
                            }
                            else {
                              fac0 = getfac3(firstnormal, lastnormal, 0);
                              mpminus = (fac0 * toptr[an.tischreihe * wie]);
                              an.mpminus += (fac0 * toptr[an.tischreihe * wie] * gewicht);
                            }
                          }

                          if (getn) {
                            double hi = fac * toptr[an.tischreihe * wie];

                            if (turda.after(stichtag1) && ((toptr[an.tischreihe * wie] == 6) || (toptr[an.tischreihe * wie] == 8))) hi = fac * 10;
                            else if (first == 0) {
                              hi = getpluscon2(fac * toptr[an.tischreihe * wie], dsn * 10.0, an, first, firsttisch, firstnormal, 2);
                              an.impsost = 1;
                            }

                            blnord[0] = new Double((((Double) blnord[0]).doubleValue()) + (hi * gewicht));
                          }
                          if (gets) {
                            double hi = fac * toptr[an.tischreihe * wie];
                            if (turda.after(stichtag1) && ((toptr[an.tischreihe * wie] == 6) || (toptr[an.tischreihe * wie] == 8))) hi = fac * 10;
                            else if (first == 0) hi = getpluscon2(fac * toptr[an.tischreihe * wie], dss * 10.0, an, first, firsttisch, firstnormal, 2);
                            blsued[0] = new Double((((Double) blsued[0]).doubleValue()) + (hi * gewicht));
                          }
                        }
                      }
                    }
                    if (getn) blnord[0] = new Double(((Double) blnord[0]).doubleValue() / 1000.0);
                    if (gets) blsued[0] = new Double(((Double) blsued[0]).doubleValue() / 1000.0);
                    an.mpost = Math.round(an.mpost / 1000.0f);
                    an.mpplus = Math.round(an.mpplus / 1000.0f);
                    an.mpminus = Math.round(an.mpminus / 1000.0f);
                    anz2[scoregr[bnr].indexOf(new Integer(an.scoregruppe))] *= an.erg0.size();
                  }

                  if (getn) {
                    if (((Integer) blnord[1]).intValue() != 0) {
                      if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                        int[] no = new int[2];
                        no[0] = an.ost;
                        no[1] = bnr + 1;
                        doppelt.add(no);
                      }
                    }
                    else {
                      blnord[1] = new Integer(1);
                      blnord[3] = new Integer(1);
                      setergow(an, blnord);
                      if (art == false) {
                        blnord[4] = "Ost";
                        blnord[6] = new Integer(an.nord);
                        blnord[7] = new Integer(an.sued);
                        blnord[8] = new Integer(an.west);
                      }
                      else {
                        blnord[4] = "Ost/West";
                        blnord[6] = new Integer(an.nord);
                      }
                    }
                  }
                  if (gets) {
                    if (((Integer) blsued[1]).intValue() != 0) {
                      if (((Integer) ((Object[]) h2s.elementAt(0))[6]).intValue() > 0 || scorenok) {
                        int[] no = new int[2];
                        no[0] = an.west;
                        no[1] = bnr + 1;
                        doppelt.add(no);
                      }
                    }
                    else {
                      blsued[1] = new Integer(1);
                      blsued[3] = new Integer(1);
                      setergow(an, blsued);

                      if (art == false) {
                        blsued[4] = "West";
                        blsued[6] = new Integer(an.nord);
                        blsued[7] = new Integer(an.sued);
                        blsued[8] = new Integer(an.ost);
                      }
                      else {
                        blsued[4] = "Ost/West";
                        blsued[6] = new Integer(an.nord);
                      }
                    }
                  }
                }
                  break;
                default:
                  break;
              }
            }
          }
        }
      }

      // This rebuild also stores each pair's average per board in summary field 4 and the totals
      // in fields 13 and 14. Later sections read field 4 for flags 11 and 12 and to compensate for
      // missing boards.
      getdurchschnitt(1);

      // Boards mit nur einer Anschrift
      ArrayList li;
      for (int bnr = vonbd; bnr < bisbd; bnr++) {
        Vector board = (Vector) durchgang.boards.elementAt(bnr);
        for (int i = 1; i < board.size(); i++) {
          Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);

          if (an.scoregruppe > 0) {
            if (an.anzbdnord == 1) {
              // A lone north-south entry under flag 20 gets 40 percent of the top, or the pair's
              // average when that is lower.
              if ((an.eingabeflag & 1) == 1 && an.prozentflagnord == 20 && an.consecutive != 1) {
                an.mpnord = 4 * toptr[an.tischreihe * wie];
                an.impsnord = 1;
                if (an.nord > 0) {
                  Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
                  NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
                  Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                  Object[] bl0 = (Object[]) h2.elementAt(0);
                  Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                  if (((Integer) bl[1]).intValue() != 0) {
                    if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                      int[] no = new int[2];
                      no[0] = an.nord;
                      no[1] = bnr + 1;
                      doppelt.add(no);
                    }
                  }
                  else {
                    // The average is the summary total divided by its board count, in tenths per
                    // board. For example, 330 over 6 boards gives 55.
                    double ds = ((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue();
                    if (Math.round(ds) >= an.mpnord) {
                      bl[0] = new Double(an.mpnord);
                      bl[5] = new Integer(an.erg1);
                      bl[3] = new Integer(1);
                    }
                    else {
                      bl[0] = new Double(ds);
                      bl[5] = new Integer(40);
                      bl[3] = new Integer(2);
                    }
                    // A weighted lone entry keeps its splits as pairs of north-south percent and
                    // score, with kind 11, in place of the single result.
                    if (an.gewichtet) {
                      bl[3] = new Integer(11);
                      Vector vh = new Vector();
                      bl[5] = vh;
                      for (int index1 = 0; index1 < an.erg0.size(); index1++) {
                        Object[] ob = (Object[]) an.erg0.elementAt(index1);
                        Object[] obn = new Object[2];
                        obn[0] = ob[0];
                        obn[1] = ob[1];
                        vh.add(obn);
                      }
                    }
                    bl[1] = new Integer(1);
                    if (art == false) {
                      bl[4] = "Nord";
                      bl[6] = new Integer(an.ost);
                      bl[7] = new Integer(an.west);
                      bl[8] = new Integer(an.sued);
                    }
                    else {
                      bl[4] = "Nord/S\u00fcd";
                      bl[6] = new Integer(an.ost);
                    }
                  }
                }
                if (an.sued > 0) {
                  Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
                  NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.sued));
                  Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                  Object[] bl0 = (Object[]) h2.elementAt(0);
                  Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                  if (((Integer) bl[1]).intValue() != 0) {
                    if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                      int[] no = new int[2];
                      no[0] = an.sued;
                      no[1] = bnr + 1;
                      doppelt.add(no);
                    }
                  }
                  else {
                    double ds = ((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue();
                    if (Math.round(ds) >= an.mpnord) {
                      bl[0] = new Double(an.mpnord);
                      bl[3] = new Integer(1);
                      bl[5] = new Integer(an.erg1);
                    }
                    else {
                      bl[0] = new Double(ds);
                      bl[3] = new Integer(2);
                      bl[5] = new Integer(40);
                    }
                    if (an.gewichtet) {
                      bl[3] = new Integer(11);
                      Vector vh = new Vector();
                      bl[5] = vh;
                      for (int index1 = 0; index1 < an.erg0.size(); index1++) {
                        Object[] ob = (Object[]) an.erg0.elementAt(index1);
                        Object[] obn = new Object[2];
                        obn[0] = ob[0];
                        obn[1] = ob[1];
                        vh.add(obn);
                      }
                    }
                    bl[1] = new Integer(1);
                    if (art == false) {
                      bl[4] = "S\u00fcd";
                      bl[6] = new Integer(an.ost);
                      bl[7] = new Integer(an.west);
                      bl[8] = new Integer(an.nord);
                    }
                    else {
                      bl[4] = "Nord/S\u00fcd";
                      bl[6] = new Integer(an.ost);
                    }
                  }
                }
              }
              // A plain or consecutive lone entry gets 60 percent of the top, or the pair's
              // average when higher. For example, a top of 10 gives 60 tenths, and an average of
              // 72 gives 72.
              if (((an.prozentflagnord == 0) || (an.prozentflagnord == 20 && an.consecutive == 1))
                  && (an.eingabeflag & 1) == 1) {
                an.mpnord = 6 * toptr[an.tischreihe * wie];
                an.impsnord = 1;
                if (an.nord > 0) {
                  Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
                  NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
                  Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                  Object[] bl0 = (Object[]) h2.elementAt(0);
                  Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                  if (((Integer) bl[1]).intValue() != 0) {
                    if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                      int[] no = new int[2];
                      no[0] = an.nord;
                      no[1] = bnr + 1;
                      doppelt.add(no);
                    }
                  }
                  else {
                    double ds = ((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue();
                    if (Math.round(ds) <= an.mpnord) bl[0] = new Double(an.mpnord);
                    else bl[0] = new Double(ds);
                    bl[1] = new Integer(1);
                    bl[3] = new Integer(1);

                    setergns(an, bl);

                    if (art == false) {
                      bl[4] = "Nord";
                      bl[6] = new Integer(an.ost);
                      bl[7] = new Integer(an.west);
                      bl[8] = new Integer(an.sued);
                    }
                    else {
                      bl[4] = "Nord/S\u00fcd";
                      bl[6] = new Integer(an.ost);
                    }
                  }
                }
                if (an.sued > 0) {
                  Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
                  NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.sued));
                  Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                  Object[] bl0 = (Object[]) h2.elementAt(0);
                  Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                  if (((Integer) bl[1]).intValue() != 0) {
                    if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                      int[] no = new int[2];
                      no[0] = an.sued;
                      no[1] = bnr + 1;
                      doppelt.add(no);
                    }
                  }
                  else {
                    double ds = ((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue();
                    if (ds > an.mpnord) bl[0] = new Double(ds);
                    else bl[0] = new Double(an.mpnord);
                    bl[1] = new Integer(1);
                    bl[3] = new Integer(1);
                    setergns(an, bl);
                    if (art == false) {
                      bl[4] = "S\u00fcd";
                      bl[6] = new Integer(an.ost);
                      bl[7] = new Integer(an.west);
                      bl[8] = new Integer(an.nord);
                    }
                    else {
                      bl[4] = "Nord/S\u00fcd";
                      bl[6] = new Integer(an.ost);
                    }
                  }
                }
              }
            }
            // Lone east-west entries follow the same two rules: 40 percent capped by the average
            // under flag 20, otherwise 60 percent raised to the average.
            if (an.anzbdost == 1) {
              if (an.scoregruppe > 0 && an.prozentflagost == 20 && an.consecutive != 2
                  && (an.eingabeflag & 2) == 2) {
                an.mpost = 4 * toptr[an.tischreihe * wie];
                if (an.ost > 0) {
                  if (gkon(an.ost) >= paarnamen.size()) return (an.ost * 100 + bnr + 1) * (-1);
                  Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
                  if (pkon(an.ost) >= h.size()) return (an.ost * 100 + bnr + 1) * (-1);
                  NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
                  Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                  Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                  Object[] bl0 = (Object[]) h2.elementAt(0);
                  if (((Integer) bl[1]).intValue() != 0) {
                    if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                      int[] no = new int[2];
                      no[0] = an.ost;
                      no[1] = bnr + 1;
                      doppelt.add(no);
                    }
                  }
                  else {
                    double ds = ((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue();
                    an.impsost = 3;

                    if (ds < an.mpost) {
                      bl[0] = new Double(ds);
                      bl[3] = new Integer(2);
                      bl[5] = new Integer(40);
                    }
                    else {
                      bl[0] = new Double(an.mpost);
                      bl[3] = new Integer(1);
                      bl[5] = new Integer(an.erg2);
                    }
                    if (an.gewichtet) {
                      bl[3] = new Integer(11);
                      Vector vh = new Vector();
                      bl[5] = vh;
                      for (int index1 = 0; index1 < an.erg0.size(); index1++) {
                        Object[] ob = (Object[]) an.erg0.elementAt(index1);
                        Object[] obn = new Object[2];
                        obn[0] = ob[2];
                        obn[1] = ob[1];
                        vh.add(obn);
                      }
                    }
                    bl[1] = new Integer(1);
                    if (art == false) {
                      bl[4] = "Ost";
                      bl[6] = new Integer(an.nord);
                      bl[7] = new Integer(an.sued);
                      bl[8] = new Integer(an.west);
                    }
                    else {
                      bl[4] = "Ost/West";
                      bl[6] = new Integer(an.nord);
                    }
                  }
                }

                if (an.west > 0) {
                  if (gkon(an.west) >= paarnamen.size()) return (an.west * 100 + bnr + 1) * (-1);
                  Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
                  if (pkon(an.west) >= h.size()) return (an.west * 100 + bnr + 1) * (-1);
                  NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
                  Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                  Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                  Object[] bl0 = (Object[]) h2.elementAt(0);
                  if (((Integer) bl[1]).intValue() != 0) {
                    if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                      int[] no = new int[2];
                      no[0] = an.west;
                      no[1] = bnr + 1;
                      doppelt.add(no);
                    }
                  }
                  else {
                    double ds = ((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue();
                    an.impsost = 3;

                    if (ds < an.mpost) {
                      bl[0] = new Double(ds);
                      bl[3] = new Integer(2);
                      bl[5] = new Integer(40);
                    }
                    else {
                      bl[0] = new Double(an.mpost);
                      bl[3] = new Integer(1);
                      bl[5] = new Integer(an.erg2);
                    }
                    if (an.gewichtet) {
                      bl[3] = new Integer(11);
                      Vector vh = new Vector();
                      bl[5] = vh;
                      for (int index1 = 0; index1 < an.erg0.size(); index1++) {
                        Object[] ob = (Object[]) an.erg0.elementAt(index1);
                        Object[] obn = new Object[2];
                        obn[0] = ob[2];
                        obn[1] = ob[1];
                        vh.add(obn);
                      }
                    }
                    bl[1] = new Integer(1);
                    if (art == false) {
                      bl[4] = "West";
                      bl[6] = new Integer(an.nord);
                      bl[7] = new Integer(an.sued);
                      bl[8] = new Integer(an.ost);
                    }
                    else {
                      bl[4] = "Ost/West";
                      bl[6] = new Integer(an.nord);
                    }
                  }
                }
              }
              // For plain lone east-west entries, east and west both take the higher of 60 percent
              // of top and their average, with the result erg2 or the weighted splits.
              if (an.scoregruppe > 0
                  && (an.prozentflagost == 0 || (an.prozentflagost == 20 && an.consecutive == 2))
                  && (an.eingabeflag & 2) == 2) {
                an.mpost = 6 * toptr[an.tischreihe * wie];
                an.impsost = 1;
                if (an.ost > 0) {
                  Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
                  NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
                  Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                  Object[] bl0 = (Object[]) h2.elementAt(0);
                  Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                  if (((Integer) bl[1]).intValue() != 0) {
                    if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                      int[] no = new int[2];
                      no[0] = an.ost;
                      no[1] = bnr + 1;
                      doppelt.add(no);
                    }
                  }
                  else {
                    double ds = ((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue();
                    if (ds > an.mpost) bl[0] = new Double(ds);
                    else bl[0] = new Double(an.mpost);
                    bl[1] = new Integer(1);
                    bl[3] = new Integer(1);
                    bl[5] = new Integer(an.erg2);
                    if (an.gewichtet) {
                      bl[3] = new Integer(11);
                      Vector vh = new Vector();
                      bl[5] = vh;
                      for (int index1 = 0; index1 < an.erg0.size(); index1++) {
                        Object[] ob = (Object[]) an.erg0.elementAt(index1);
                        Object[] obn = new Object[2];
                        obn[0] = ob[2];
                        obn[1] = ob[1];
                        vh.add(obn);
                      }
                    }
                    if (art == false) {
                      bl[4] = "Ost";
                      bl[6] = new Integer(an.nord);
                      bl[7] = new Integer(an.sued);
                      bl[8] = new Integer(an.west);
                    }
                    else {
                      bl[4] = "Ost/West";
                      bl[6] = new Integer(an.nord);
                    }
                  }
                }
                if (an.west > 0) {
                  Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
                  NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
                  Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                  Object[] bl0 = (Object[]) h2.elementAt(0);
                  Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                  if (((Integer) bl[1]).intValue() != 0) {
                    if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                      int[] no = new int[2];
                      no[0] = an.west;
                      no[1] = bnr + 1;
                      doppelt.add(no);
                    }
                  }
                  else {
                    double ds = ((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue();
                    if (ds > an.mpost) bl[0] = new Double(ds);
                    else bl[0] = new Double(an.mpost);
                    bl[1] = new Integer(1);
                    bl[3] = new Integer(1);
                    bl[5] = new Integer(an.erg2);
                    if (an.gewichtet) {
                      bl[3] = new Integer(11);
                      Vector vh = new Vector();
                      bl[5] = vh;
                      for (int index1 = 0; index1 < an.erg0.size(); index1++) {
                        Object[] ob = (Object[]) an.erg0.elementAt(index1);
                        Object[] obn = new Object[2];
                        obn[0] = ob[2];
                        obn[1] = ob[1];
                        vh.add(obn);
                      }
                    }

                    if (art == false) {
                      bl[4] = "West";
                      bl[7] = new Integer(an.sued);
                      bl[6] = new Integer(an.nord);
                      bl[8] = new Integer(an.ost);
                    }
                    else {
                      bl[4] = "Ost/West";
                      bl[6] = new Integer(an.nord);
                    }
                  }
                }
              }
            }
          }
        }
      }

      for (int bnr = vonbd; bnr < bisbd; bnr++) {
        Vector board = (Vector) durchgang.boards.elementAt(bnr);
        for (int i = 1; i < board.size(); i++) {
          Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);

          // Entries in a withdrawn group score nothing for their seats directly. Only seats whose
          // pair still counts and whose record is empty get the score below.
          if (an.scoregruppe < 0) {
            // aus der Wertung genommene Anschriften
            if (an.nord > 0) {
              if (gkon(an.nord) >= paarnamen.size()) return (an.nord * 100 + bnr + 1) * (-1);
              Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
              if (pkon(an.nord) >= h.size()) return (an.nord * 100 + bnr + 1) * (-1);
              NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
              if (pl.nummer > 0) {
                Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                // Lists shorter than the round's boards are padded with empty records first, so
                // that board index plus 1 can be read safely.
                for (int k = h2.size(); k <= durchgang.boards.size(); k++) {
                  Object[] bl = new Object[12];
                  bl[0] = new Double(0.0);
                  bl[1] = new Integer(0);
                  bl[2] = new Integer(0);
                  bl[3] = new Integer(0);
                  bl[5] = new Integer(0);
                  bl[6] = new Integer(0);
                  bl[4] = "-";
                  bl[7] = new Integer(0);
                  bl[8] = new Integer(0);
                  bl[9] = "-";
                  bl[10] = "";
                  bl[11] = "";
                  h2.add(bl);
                }

                Object[] bl0 = (Object[]) h2.elementAt(0);
                Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                // A counting pair whose opponent was withdrawn gets 60 percent of the top, or its
                // average when higher, with kind 2 and result 60. For example, a top of 12 gives
                // 72 tenths.
                if (((Integer) bl0[6]).intValue() > 0 && ((Integer) bl[1]).intValue() == 0) {
                  an.mpnord = Math.round(60.0f * toptr[an.tischreihe * wie] / 10.0f);
                  an.impsnord = 1;
                  if (((Integer) bl0[1]).intValue() != 0) {
                    if (((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue() > an.mpnord) {
                      double helpf = ((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue();
                      bl[0] = new Double(helpf);
                    }
                    else bl[0] = new Double(an.mpnord);
                  }
                  else bl[0] = new Double(an.mpnord);

                  bl[1] = new Integer(1);
                  bl[5] = new Integer(60);

                  bl[3] = new Integer(2);

                  if (art == false) {
                    bl[4] = "Nord";
                    bl[6] = new Integer(an.ost);
                    bl[7] = new Integer(an.west);
                    bl[8] = new Integer(an.sued);
                  }
                  else {
                    bl[4] = "Nord/S\u00fcd";
                    bl[6] = new Integer(an.ost);
                  }
                }
              }
            }
            if (an.sued > 0) {
              if (gkon(an.sued) >= paarnamen.size()) return (an.sued * 100 + bnr + 1) * (-1);
              Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
              if (pkon(an.sued) >= h.size()) return (an.sued * 100 + bnr + 1) * (-1);
              NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.sued));
              if (pl.nummer > 0) {
                Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                for (int k = h2.size(); k <= durchgang.boards.size(); k++) {
                  Object[] bl = new Object[12];
                  bl[0] = new Double(0.0);
                  bl[1] = new Integer(0);
                  bl[2] = new Integer(0);
                  bl[3] = new Integer(0);
                  bl[5] = new Integer(0);
                  bl[6] = new Integer(0);
                  bl[4] = "-";
                  bl[7] = new Integer(0);
                  bl[8] = new Integer(0);
                  bl[9] = "-";
                  bl[10] = "";
                  bl[11] = "";
                  h2.add(bl);
                }

                Object[] bl0 = (Object[]) h2.elementAt(0);
                Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                if (((Integer) bl0[6]).intValue() > 0 && ((Integer) bl[1]).intValue() == 0) {
                  an.mpnord = Math.round(60.0f * toptr[an.tischreihe * wie] / 10.0f);
                  an.impsnord = 1;
                  if (((Integer) bl0[1]).intValue() != 0) {
                    if (((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue() > an.mpnord) {
                      double helpf = ((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue();
                      bl[0] = new Double(helpf);
                    }
                    else bl[0] = new Double(an.mpnord);
                  }
                  else bl[0] = new Double(an.mpnord);
                  bl[1] = new Integer(1);
                  bl[5] = new Integer(60);
                  bl[3] = new Integer(2);

                  if (art == false) {
                    bl[4] = "S\u00fcd";
                    bl[6] = new Integer(an.west);
                    bl[7] = new Integer(an.ost);
                    bl[8] = new Integer(an.nord);
                  }
                  else {
                    bl[4] = "Nord/S\u00fcd";
                    bl[6] = new Integer(an.ost);
                  }
                }
              }
            }
            if (an.ost > 0) {
              if (gkon(an.ost) >= paarnamen.size()) return (an.ost * 100 + bnr + 1) * (-1);
              Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
              if (pkon(an.ost) >= h.size()) return (an.ost * 100 + bnr + 1) * (-1);
              NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
              if (pl.nummer > 0) {
                Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                Object[] bl0 = (Object[]) h2.elementAt(0);
                for (int k = h2.size(); k <= durchgang.boards.size(); k++) {
                  Object[] bl = new Object[12];
                  bl[0] = new Double(0.0);
                  bl[1] = new Integer(0);
                  bl[2] = new Integer(0);
                  bl[3] = new Integer(0);
                  bl[5] = new Integer(0);
                  bl[6] = new Integer(0);
                  bl[4] = "-";
                  bl[7] = new Integer(0);
                  bl[8] = new Integer(0);
                  bl[9] = "-";
                  bl[10] = "";
                  bl[11] = "";
                  h2.add(bl);
                }

                Object[] bl = (Object[]) h2.elementAt(bnr + 1);

                if (((Integer) bl0[6]).intValue() > 0 && ((Integer) bl[1]).intValue() == 0) {
                  an.mpost = Math.round(60.0f * toptr[an.tischreihe * wie] / 10.0f);
                  an.impsost = 1;
                  if (((Integer) bl0[1]).intValue() != 0) {
                    if (((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue() > an.mpost) {
                      double helpf = ((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue();
                      bl[0] = new Double(helpf);
                    }
                    else bl[0] = new Double(an.mpost);
                  }
                  else bl[0] = new Double(an.mpost);
                  bl[1] = new Integer(1);
                  bl[5] = new Integer(60);
                  bl[3] = new Integer(2);

                  if (art == false) {
                    bl[4] = "Ost";
                    bl[6] = new Integer(an.sued);
                    bl[7] = new Integer(an.nord);
                    bl[8] = new Integer(an.west);
                  }
                  else {
                    bl[4] = "Ost/West";
                    bl[6] = new Integer(an.nord);
                  }
                }
              }
            }
            if (an.west > 0) {
              if (gkon(an.west) >= paarnamen.size()) return (an.west * 100 + bnr + 1) * (-1);
              Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
              if (pkon(an.west) >= h.size()) return (an.west * 100 + bnr + 1) * (-1);
              NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
              if (pl.nummer > 0) {
                Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                Object[] bl0 = (Object[]) h2.elementAt(0);
                for (int k = h2.size(); k <= durchgang.boards.size(); k++) {
                  Object[] bl = new Object[12];
                  bl[0] = new Double(0.0);
                  bl[1] = new Integer(0);
                  bl[2] = new Integer(0);
                  bl[3] = new Integer(0);
                  bl[5] = new Integer(0);
                  bl[6] = new Integer(0);
                  bl[4] = "-";
                  bl[7] = new Integer(0);
                  bl[8] = new Integer(0);
                  bl[9] = "-";
                  bl[10] = "";
                  bl[11] = "";
                  h2.add(bl);
                }

                Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                if (((Integer) bl0[6]).intValue() > 0 && ((Integer) bl[1]).intValue() == 0) {
                  an.mpost = Math.round(60.0f * toptr[an.tischreihe * wie] / 10.0f);
                  an.impsost = 1;
                  if (((Integer) bl0[1]).intValue() != 0) {
                    if (((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue() > an.mpost) {
                      double helpf = ((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue();
                      bl[0] = new Double(helpf);
                    }
                    else bl[0] = new Double(an.mpost);
                  }
                  else bl[0] = new Double(an.mpost);
                  bl[1] = new Integer(1);
                  bl[5] = new Integer(60);
                  bl[3] = new Integer(2);

                  if (art == false) {
                    bl[4] = "West";
                    bl[6] = new Integer(an.nord);
                    bl[7] = new Integer(an.sued);
                    bl[8] = new Integer(an.ost);
                  }
                  else {
                    bl[4] = "Ost/West";
                    bl[6] = new Integer(an.nord);
                  }
                }
              }
            }
          }

          // Entries whose percentage flag is not divisible by 20 take special scores; a missing
          // seat counts as an error only when the flag modulo 10 is below 3.
          if (an.scoregruppe > 0) {
            // Prozentwertungen
            if (an.prozentflagnord % 20 > 0) {
              if (an.nord > 0) {
                if (gkon(an.nord) < paarnamen.size()) {
                  Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
                  if (pkon(an.nord) < h.size()) {
                    NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
                    if (pl.nummer > 0) {
                      Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                      Object[] bl0 = (Object[]) h2.elementAt(0);
                      Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                      if (((Integer) bl[1]).intValue() != 0) {
                        if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                          int[] no = new int[2];
                          no[0] = an.nord;
                          no[1] = bnr + 1;
                          doppelt.add(no);
                        }
                      }
                      else {
                        // North-south flag 5 leaves the board unscored: count 0, kind 4 and label
                        // "-". Only the other players are filled in.
                        if (an.prozentflagnord == 5) {
                          bl[0] = new Double(0.0);
                          bl[1] = new Integer(0);
                          bl[3] = new Integer(4);
                          bl[4] = "-";
                          bl[5] = new Integer(0);
                          if (art == false) {
                            bl[6] = new Integer(an.ost);
                            bl[7] = new Integer(an.west);
                            bl[8] = new Integer(an.sued);
                          }
                          else {
                            bl[6] = new Integer(an.ost);
                          }
                        }
                        // Flag 11 scores the board at the pair's average from summary field 4,
                        // rounded to tenths, with kind 5 and result -1.
                        if (an.prozentflagnord == 11) {
                          an.mpnord = Math.round((float) ((Double) bl0[4]).doubleValue());
                          bl[0] = new Double(an.mpnord);
                          bl[1] = new Integer(1);
                          bl[5] = new Integer(-1);
                          bl[3] = new Integer(5);

                          if (art == false) {
                            bl[4] = "Nord";
                            bl[6] = new Integer(an.ost);
                            bl[7] = new Integer(an.west);
                            bl[8] = new Integer(an.sued);
                          }
                          else {
                            bl[4] = "Nord/S\u00fcd";
                            bl[6] = new Integer(an.ost);
                          }
                        }
                        // Flag 3 gives zero with count 0 and kind 6, so the board neither adds
                        // points nor counts as played in the summary.
                        if (an.prozentflagnord == 3) {
                          an.mpnord = 0;
                          bl[0] = new Double(an.mpnord);
                          bl[1] = new Integer(0);
                          bl[5] = new Integer(0);
                          bl[3] = new Integer(6);
                          if (art == false) {
                            bl[4] = "Nord";
                            bl[6] = new Integer(an.ost);
                            bl[7] = new Integer(an.west);
                            bl[8] = new Integer(an.sued);
                          }
                          else {
                            bl[4] = "Nord/S\u00fcd";
                            bl[6] = new Integer(an.ost);
                          }
                        }

                        // Flags 1 and 41 take erg1 as a percent of top: erg1*top/10 in tenths. For
                        // example, 45 on a top of 10 gives 45. At 40 or below the average may
                        // lower it; at 60 or above the average may raise it.
                        if (an.prozentflagnord == 1 || an.prozentflagnord == 41) {
                          if (an.erg1 <= 40) {
                            an.impsnord = 2;
                            an.mpnord = Math.round((float) an.erg1 * toptr[an.tischreihe * wie] / 10.0f);
                            if (((Integer) bl0[1]).intValue() != 0) {
                              double ds = ((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue();
                              if (ds < an.mpnord) bl[0] = new Double(ds);
                              else bl[0] = new Double(an.mpnord);
                            }
                            else bl[0] = new Double(an.mpnord);
                          }
                          if (an.erg1 > 40 && an.erg1 < 60) {
                            an.mpnord = Math.round((float) an.erg1 * toptr[an.tischreihe * wie] / 10.0f);
                            bl[0] = new Double(an.mpnord);
                          }
                          if (an.erg1 >= 60) {
                            an.mpnord = Math.round((float) an.erg1 * toptr[an.tischreihe * wie] / 10.0f);
                            an.impsnord = 1;

                            if (((Integer) bl0[1]).intValue() != 0) {
                              if (((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue() > an.mpnord) {
                                double helpf = ((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue();
                                bl[0] = new Double(helpf);
                              }
                              else bl[0] = new Double(an.mpnord);
                            }
                            else bl[0] = new Double(an.mpnord);
                          }
                          bl[1] = new Integer(1);

                          bl[5] = new Integer(an.erg1);

                          bl[3] = new Integer(2);
                          // Flag 41 records get kind 16, so the unplayed-board pass below can
                          // decide from the third such board on whether the average replaces the
                          // percent.
                          if (an.prozentflagnord == 41) bl[3] = new Integer(16);

                          if (art == false) {
                            bl[4] = "Nord";
                            bl[6] = new Integer(an.ost);
                            bl[7] = new Integer(an.west);
                            bl[8] = new Integer(an.sued);
                          }
                          else {
                            bl[4] = "Nord/S\u00fcd";
                            bl[6] = new Integer(an.ost);
                          }
                        }
                      }
                    }
                  }
                  else {
                    if (an.prozentflagnord % 10 < 3) return (an.nord * 100 + bnr + 1) * (-1);
                  }
                }
                else {
                  if (an.prozentflagnord % 10 < 3) return (an.nord * 100 + bnr + 1) * (-1);
                }
              }
              // South repeats the north-south flag rules for its own record and player number.
              if (an.sued > 0) {
                if (gkon(an.sued) < paarnamen.size()) {
                  Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
                  if (pkon(an.sued) < h.size()) {
                    NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.sued));
                    if (pl.nummer > 0) {
                      Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                      Object[] bl0 = (Object[]) h2.elementAt(0);
                      Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                      if (((Integer) bl[1]).intValue() != 0) {
                        if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                          int[] no = new int[2];
                          no[0] = an.sued;
                          no[1] = bnr + 1;
                          doppelt.add(no);
                        }
                      }
                      else {
                        if (an.prozentflagnord == 5) {
                          bl[0] = new Double(0.0);
                          bl[1] = new Integer(0);
                          bl[3] = new Integer(4);
                          bl[4] = "-";
                          bl[5] = new Integer(0);
                          if (art == false) {
                            bl[7] = new Integer(an.west);
                            bl[6] = new Integer(an.ost);
                            bl[8] = new Integer(an.nord);
                          }
                          else {
                            bl[6] = new Integer(an.ost);
                          }
                        }
                        if (an.prozentflagnord == 3) {
                          an.mpnord = 0;
                          bl[0] = new Double(an.mpnord);
                          bl[1] = new Integer(0);
                          bl[5] = new Integer(0);
                          bl[3] = new Integer(6);

                          if (art == false) {
                            bl[4] = "S\u00fcd";
                            bl[6] = new Integer(an.ost);
                            bl[7] = new Integer(an.west);
                            bl[8] = new Integer(an.sued);
                          }
                          else {
                            bl[4] = "Nord/S\u00fcd";
                            bl[6] = new Integer(an.ost);
                          }
                        }
                        if (an.prozentflagnord == 11) {
                          an.mpnord = Math.round((float) ((Double) bl0[4]).doubleValue());
                          bl[0] = new Double(an.mpnord);
                          bl[1] = new Integer(1);
                          bl[5] = new Integer(-1);
                          bl[3] = new Integer(5);
                          if (art == false) {
                            bl[4] = "S\u00fcd";
                            bl[6] = new Integer(an.ost);
                            bl[7] = new Integer(an.west);
                            bl[8] = new Integer(an.sued);
                          }
                          else {
                            bl[4] = "Nord/S\u00fcd";
                            bl[6] = new Integer(an.ost);
                          }
                        }
                        if (an.prozentflagnord == 1 || an.prozentflagnord == 41) {
                          if (an.erg1 <= 40) {
                            an.mpnord = Math.round((float) an.erg1 * toptr[an.tischreihe * wie] / 10.0f);
                            an.impsnord = 2;
                            if (((Integer) bl0[1]).intValue() != 0) {
                              if (((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue() < an.mpnord)
                                bl[0] = new Double(((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue());
                              else bl[0] = new Double(an.mpnord);
                            }
                            else bl[0] = new Double(an.mpnord);
                          }
                          if (an.erg1 > 40 && an.erg1 < 60) {
                            an.mpnord = Math.round((float) an.erg1 * toptr[an.tischreihe * wie] / 10.0f);
                            bl[0] = new Double(an.mpnord);
                          }
                          if (an.erg1 >= 60) {
                            an.impsnord = 1;
                            an.mpnord = Math.round((float) an.erg1 * toptr[an.tischreihe * wie] / 10.0f);
                            if (((Integer) bl0[1]).intValue() != 0) {
                              if (((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue() > an.mpnord) {
                                double helpf = ((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue();
                                bl[0] = new Double(helpf);
                              }
                              else bl[0] = new Double(an.mpnord);
                            }
                            else bl[0] = new Double(an.mpnord);
                          }
                          bl[1] = new Integer(1);

                          bl[3] = new Integer(2);
                          if (an.prozentflagnord == 41) bl[3] = new Integer(16);
                          if (art == false) {
                            bl[4] = "S\u00fcd";
                            bl[6] = new Integer(an.west);
                            bl[7] = new Integer(an.ost);
                            bl[8] = new Integer(an.nord);
                          }
                          else {
                            bl[4] = "Nord/S\u00fcd";
                            bl[6] = new Integer(an.ost);
                          }
                          bl[5] = new Integer(an.erg1);
                        }
                      }
                    }
                  }
                  else {
                    if (an.prozentflagnord % 10 < 3) return (an.sued * 100 + bnr + 1) * (-1);
                  }
                }
                else {
                  if (an.prozentflagnord % 10 < 3) return (an.sued * 100 + bnr + 1) * (-1);
                }
              }
            }
            // East-west flags use other values: 6 leaves the board unscored, 4 gives zero, 12
            // takes the average, and 1 or 41 take erg2 as a percent of top.
            if (an.ost > 0 && an.prozentflagost % 20 > 0) {
              if (gkon(an.ost) < paarnamen.size()) {
                Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
                if (pkon(an.ost) < h.size()) {
                  NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
                  if (pl.nummer > 0) {
                    Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                    Object[] bl0 = (Object[]) h2.elementAt(0);
                    Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                    if (((Integer) bl[1]).intValue() != 0) {
                      if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                        int[] no = new int[2];
                        no[0] = an.ost;
                        no[1] = bnr + 1;
                        doppelt.add(no);
                      }
                    }
                    else {
                      if (an.prozentflagost == 6) {
                        bl[0] = new Double(0.0);
                        bl[1] = new Integer(0);
                        bl[3] = new Integer(4);
                        bl[4] = "-";
                        bl[5] = new Integer(0);
                        if (art == false) {
                          bl[7] = new Integer(an.sued);
                          bl[6] = new Integer(an.nord);
                          bl[8] = new Integer(an.west);
                        }
                        else {
                          bl[6] = new Integer(an.nord);
                        }
                      }
                      if (an.prozentflagost == 4) {
                        an.mpost = 0;
                        bl[0] = new Double(an.mpost);
                        bl[1] = new Integer(0);
                        bl[5] = new Integer(0);
                        bl[3] = new Integer(6);
                        if (art == false) {
                          bl[4] = "Ost";
                          bl[7] = new Integer(an.sued);
                          bl[6] = new Integer(an.nord);
                          bl[8] = new Integer(an.west);
                        }
                        else {
                          bl[4] = "Ost/West";
                          bl[6] = new Integer(an.nord);
                        }
                      }
                      if (an.prozentflagost == 12) {
                        an.mpost = Math.round((float) ((Double) bl0[4]).doubleValue());
                        bl[0] = new Double(an.mpost);
                        bl[1] = new Integer(1);
                        bl[5] = new Integer(-1);
                        bl[3] = new Integer(5);
                        if (art == false) {
                          bl[4] = "Ost";
                          bl[7] = new Integer(an.sued);
                          bl[6] = new Integer(an.nord);
                          bl[8] = new Integer(an.west);
                        }
                        else {
                          bl[4] = "Ost/West";
                          bl[6] = new Integer(an.nord);
                        }
                      }
                      if (an.prozentflagost == 1 || an.prozentflagost == 41) {
                        if (an.erg2 <= 40) {
                          an.mpost = Math.round((float) an.erg2 * toptr[an.tischreihe * wie] / 10.0f);
                          an.impsost = 2;
                          if (((Integer) bl0[1]).intValue() != 0) {
                            if (((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue() < an.mpost)
                              bl[0] = new Double(((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue());
                            else bl[0] = new Double(an.mpost);
                          }
                          else bl[0] = new Double(an.mpost);
                        }
                        // At exactly 60 both this range and the next one apply; the next runs
                        // last, so the average may still raise the score.
                        if (an.erg2 <= 60 && an.erg2 > 40) {
                          an.mpost = Math.round((float) an.erg2 * toptr[an.tischreihe * wie] / 10.0f);
                          bl[0] = new Double(an.mpost);
                        }
                        if (an.erg2 >= 60) {
                          an.mpost = Math.round((float) an.erg2 * toptr[an.tischreihe * wie] / 10.0f);
                          an.impsost = 1;
                          if (((Integer) bl0[1]).intValue() != 0) {
                            if (((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue() > an.mpost)
                              bl[0] = new Double(((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue());
                            else bl[0] = new Double(an.mpost);
                          }
                          else bl[0] = new Double(an.mpost);
                        }
                        bl[1] = new Integer(1);
                        bl[5] = new Integer(an.erg2);
                        bl[3] = new Integer(2);
                        if (an.prozentflagost == 41) bl[3] = new Integer(16);

                        if (art == false) {
                          bl[4] = "Ost";
                          bl[7] = new Integer(an.sued);
                          bl[6] = new Integer(an.nord);
                          bl[8] = new Integer(an.west);
                        }
                        else {
                          bl[4] = "Ost/West";
                          bl[6] = new Integer(an.nord);
                        }
                      }
                    }
                  }
                }
                else {
                  if (an.prozentflagost % 10 < 3) return (an.ost * 100 + bnr + 1) * (-1);
                }
              }
              else {
                if (an.prozentflagost % 10 < 3) return (an.ost * 100 + bnr + 1) * (-1);
              }
            }
            // West repeats the east-west flag rules with its own number and the other players.
            if (an.west > 0 && an.prozentflagost % 20 > 0) {
              if (gkon(an.west) < paarnamen.size()) {
                Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
                if (pkon(an.west) < h.size()) {
                  NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
                  if (pl.nummer > 0) {
                    Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                    Object[] bl0 = (Object[]) h2.elementAt(0);
                    Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                    if (((Integer) bl[1]).intValue() != 0) {
                      if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                        int[] no = new int[2];
                        no[0] = an.west;
                        no[1] = bnr + 1;
                        doppelt.add(no);
                      }
                    }
                    else {
                      if (an.prozentflagost == 6) {
                        bl[0] = new Double(0.0);
                        bl[1] = new Integer(0);
                        bl[3] = new Integer(4);
                        bl[4] = "-";
                        bl[5] = new Integer(0);
                        if (art == false) {
                          bl[6] = new Integer(an.nord);
                          bl[7] = new Integer(an.sued);
                          bl[8] = new Integer(an.ost);
                        }
                        else {
                          bl[6] = new Integer(an.nord);
                        }
                      }
                      if (an.prozentflagost == 4) {
                        an.mpost = 0;
                        bl[0] = new Double(an.mpost);
                        bl[1] = new Integer(0);
                        bl[5] = new Integer(0);
                        bl[3] = new Integer(6);
                        if (art == false) {
                          bl[4] = "West";
                          bl[6] = new Integer(an.nord);
                          bl[7] = new Integer(an.sued);
                          bl[8] = new Integer(an.ost);
                        }
                        else {
                          bl[4] = "Ost/West";
                          bl[6] = new Integer(an.nord);
                        }
                      }
                      if (an.prozentflagost == 12) {
                        an.mpost = Math.round((float) ((Double) bl0[4]).doubleValue());
                        bl[0] = new Double(an.mpost);
                        bl[1] = new Integer(1);
                        bl[5] = new Integer(-1);
                        bl[3] = new Integer(5);
                        if (art == false) {
                          bl[4] = "West";
                          bl[6] = new Integer(an.nord);
                          bl[7] = new Integer(an.sued);
                          bl[8] = new Integer(an.ost);
                        }
                        else {
                          bl[4] = "Ost/West";
                          bl[6] = new Integer(an.nord);
                        }
                      }
                      if (an.prozentflagost == 1 || an.prozentflagost == 41) {
                        if (an.erg2 <= 40) {
                          an.mpost = Math.round((float) an.erg2 * toptr[an.tischreihe * wie] / 10.0f);
                          an.impsost = 2;
                          if (((Integer) bl0[1]).intValue() != 0) {
                            if (((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue() < an.mpost)
                              bl[0] = new Double(((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue());
                            else bl[0] = new Double(an.mpost);
                          }
                          else bl[0] = new Double(an.mpost);
                        }
                        if (an.erg2 < 60 && an.erg2 > 40) {
                          an.mpost = Math.round((float) an.erg2 * toptr[an.tischreihe * wie] / 10.0f);
                          bl[0] = new Double(an.mpost);
                        }
                        if (an.erg2 >= 60) {
                          an.mpost = Math.round((float) an.erg2 * toptr[an.tischreihe * wie] / 10.0f);
                          an.impsost = 1;
                          if (((Integer) bl0[1]).intValue() != 0) {
                            if (((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue() > an.mpost)
                              bl[0] = new Double(((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue());
                            else bl[0] = new Double(an.mpost);
                          }
                          else bl[0] = new Double(an.mpost);
                        }
                        bl[1] = new Integer(1);

                        bl[3] = new Integer(2);
                        if (an.prozentflagost == 41) bl[3] = new Integer(16);

                        if (art == false) {
                          bl[4] = "West";
                          bl[7] = new Integer(an.sued);
                          bl[6] = new Integer(an.nord);
                          bl[8] = new Integer(an.ost);
                        }
                        else {
                          bl[4] = "Ost/West";
                          bl[6] = new Integer(an.nord);
                        }
                        bl[5] = new Integer(an.erg2);
                      }
                    }
                  }
                }
                else {
                  if (an.prozentflagost % 10 < 3) return (an.west * 100 + bnr + 1) * (-1);
                }
              }
              else {
                if (an.prozentflagost % 10 < 3) return (an.west * 100 + bnr + 1) * (-1);
              }
            }
          }
        }
      }

      // ab dem dritten nicht gespielten Board (Flag 41) den Durchschnitt werten
      for (int i = 0; i < paarnamen.size(); i++) {
        Vector h = (Vector) paarnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          NameListeNeu2 pl = (NameListeNeu2) h.elementAt(j);
          if (pl.nummer > 0) {
            Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
            Object[] bl0 = (Object[]) h2.elementAt(0);

            // Kind 16 boards are taken in the order given by the pair's running card. The first
            // two keep their percent as kind 2, and every later one gets the pair's average with
            // kind 5.
            int anznichtgespielt = 0;
            li = getreihenfolge(pl);
            for (int k = 0; k < li.size(); k++) {
              int bn = ((Integer) li.get(k)).intValue();
              Object[] bl = (Object[]) h2.elementAt(bn);
              if (((Integer) bl[3]).intValue() == 16) {
                if (anznichtgespielt >= 2) {
                  // The average is the summary total divided by its board count, so a pair with no
                  // scored board would divide by zero here.
                  bl[0] = new Double(((Double) bl0[0]).doubleValue() / ((Integer) bl0[1]).intValue());
                  bl[1] = new Integer(1);
                  bl[5] = new Integer(0);
                  bl[3] = new Integer(5);
                }
                else bl[3] = new Integer(2);
                anznichtgespielt++;
              }
            }
          }
        }
      }

      // With bmodus, a side whose input bit is clear gets 50 percent of the row top, for example
      // 60 tenths for a top of 12, with kind 2 and result 50.
      if (bmodus) {
        for (int bnr = vonbd; bnr < bisbd; bnr++) {
          Vector board = (Vector) durchgang.boards.elementAt(bnr);
          for (int i = 1; i < board.size(); i++) {
            Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);

            if (an.scoregruppe > 0) {
              if ((an.eingabeflag & 1) == 0) {
                if (an.nord > 0) {
                  if (gkon(an.nord) < paarnamen.size()) {
                    Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
                    if (pkon(an.nord) < h.size()) {
                      NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
                      if (pl.nummer > 0) {
                        Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                        Object[] bl0 = (Object[]) h2.elementAt(0);
                        Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                        if (((Integer) bl[1]).intValue() != 0) {
                          if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                            int[] no = new int[2];
                            no[0] = an.nord;
                            no[1] = bnr + 1;
                            doppelt.add(no);
                          }
                        }
                        else {
                          an.mpnord = 5 * toptr[an.tischreihe * wie];
                          bl[0] = new Double(an.mpnord);
                          bl[1] = new Integer(1);
                          bl[3] = new Integer(2);
                          if (art == false) {
                            bl[4] = "Nord";
                            bl[6] = new Integer(an.ost);
                            bl[7] = new Integer(an.west);
                            bl[8] = new Integer(an.sued);
                          }
                          else {
                            bl[4] = "Nord/S\u00fcd";
                            bl[6] = new Integer(an.ost);
                          }
                          bl[5] = new Integer(50);
                        }
                      }
                    }
                    else {
                      if (an.prozentflagnord % 10 < 3) return (an.nord * 100 + bnr + 1) * (-1);
                    }
                  }
                  else {
                    if (an.prozentflagnord % 10 < 3) return (an.nord * 100 + bnr + 1) * (-1);
                  }
                }
                if (an.sued > 0) {
                  if (gkon(an.sued) < paarnamen.size()) {
                    Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
                    if (pkon(an.sued) < h.size()) {
                      NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.sued));
                      if (pl.nummer > 0) {
                        Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                        Object[] bl0 = (Object[]) h2.elementAt(0);
                        Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                        if (((Integer) bl[1]).intValue() != 0) {
                          if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                            int[] no = new int[2];
                            no[0] = an.sued;
                            no[1] = bnr + 1;
                            doppelt.add(no);
                          }
                        }
                        else {
                          an.mpnord = 5 * toptr[an.tischreihe * wie];
                          bl[0] = new Double(an.mpnord);
                          bl[1] = new Integer(1);
                          bl[3] = new Integer(2);
                          if (art == false) {
                            bl[4] = "S\u00fcd";
                            bl[7] = new Integer(an.west);
                            bl[6] = new Integer(an.ost);
                            bl[8] = new Integer(an.nord);
                          }
                          else {
                            bl[4] = "Nord/S\u00fcd";
                            bl[6] = new Integer(an.ost);
                          }
                          bl[5] = new Integer(50);
                        }
                      }
                    }
                    else {
                      if (an.prozentflagnord % 10 < 3) return (an.sued * 100 + bnr + 1) * (-1);
                    }
                  }
                  else {
                    if (an.prozentflagnord % 10 < 3) return (an.sued * 100 + bnr + 1) * (-1);
                  }
                }
              }
              if ((an.eingabeflag & 2) == 0) {
                if (an.ost > 0) {
                  if (gkon(an.ost) < paarnamen.size()) {
                    Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
                    if (pkon(an.ost) < h.size()) {
                      NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
                      if (pl.nummer > 0) {
                        Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                        Object[] bl0 = (Object[]) h2.elementAt(0);
                        Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                        if (((Integer) bl[1]).intValue() != 0) {
                          if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                            int[] no = new int[2];
                            no[0] = an.ost;
                            no[1] = bnr + 1;
                            doppelt.add(no);
                          }
                        }
                        else {
                          an.mpost = 5 * toptr[an.tischreihe * wie];
                          bl[0] = new Double(an.mpost);
                          bl[1] = new Integer(1);
                          bl[3] = new Integer(2);
                          if (art == false) {
                            bl[4] = "Ost";
                            bl[7] = new Integer(an.sued);
                            bl[6] = new Integer(an.nord);
                            bl[8] = new Integer(an.west);
                          }
                          else {
                            bl[4] = "Ost/West";
                            bl[6] = new Integer(an.nord);
                          }
                          bl[5] = new Integer(50);
                        }
                      }
                    }
                    else {
                      if (an.prozentflagnord % 10 < 3) return (an.nord * 100 + bnr + 1) * (-1);
                    }
                  }
                  else {
                    if (an.prozentflagnord % 10 < 3) return (an.nord * 100 + bnr + 1) * (-1);
                  }
                }
                if (an.west > 0) {
                  if (gkon(an.west) < paarnamen.size()) {
                    Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
                    if (pkon(an.west) < h.size()) {
                      NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
                      if (pl.nummer > 0) {
                        Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                        Object[] bl0 = (Object[]) h2.elementAt(0);
                        Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                        if (((Integer) bl[1]).intValue() != 0) {
                          if (((Integer) ((Object[]) h2.elementAt(0))[6]).intValue() > 0 || scorenok) {
                            int[] no = new int[2];
                            no[0] = an.west;
                            no[1] = bnr + 1;
                            doppelt.add(no);
                          }
                        }
                        else {
                          an.mpost = 5 * toptr[an.tischreihe * wie];
                          bl[0] = new Double(an.mpost);
                          bl[1] = new Integer(1);
                          bl[3] = new Integer(2);
                          if (art == false) {
                            bl[4] = "West";
                            bl[6] = new Integer(an.nord);
                            bl[7] = new Integer(an.sued);
                            bl[8] = new Integer(an.ost);
                          }
                          else {
                            bl[4] = "Ost/West";
                            bl[6] = new Integer(an.nord);
                          }
                          bl[5] = new Integer(50);
                        }
                      }
                    }
                    else {
                      if (an.prozentflagnord % 10 < 3) return (an.sued * 100 + bnr + 1) * (-1);
                    }
                  }
                  else {
                    if (an.prozentflagnord % 10 < 3) return (an.sued * 100 + bnr + 1) * (-1);
                  }
                }
              }
            }
          }
        }
      }

      // Kontrakt und Ausspiel uebernehmen
      for (int bnr = vonbd; bnr < bisbd; bnr++) {
        Vector board = (Vector) durchgang.boards.elementAt(bnr);
        for (int i = 1; i < board.size(); i++) {
          Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
          if (an.nord > 0) {
            if (gkon(an.nord) < paarnamen.size()) {
              Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
              if (pkon(an.nord) < h.size()) {
                NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
                if (pl.nummer > 0) {
                  Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                  Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                  // A contract containing a slash after its first character holds both lines'
                  // contracts. North and south take the part before it and east and west the part
                  // after, so "3NT/4S" gives "3NT" and "4S".
                  if (an.kontrakt.indexOf("/") <= 0) bl[10] = an.kontrakt;
                  else bl[10] = an.kontrakt.split("/")[0].trim();
                  bl[11] = an.ausspiel;
                }
              }
            }
          }
          if (an.ost > 0) {
            if (gkon(an.ost) < paarnamen.size()) {
              Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
              if (pkon(an.ost) < h.size()) {
                NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
                if (pl.nummer > 0) {
                  Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                  Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                  if (an.kontrakt.indexOf("/") <= 0) bl[10] = an.kontrakt;
                  else bl[10] = an.kontrakt.split("/")[1].trim();
                  bl[11] = an.ausspiel;
                }
              }
            }
          }
          if (an.sued > 0) {
            if (gkon(an.sued) < paarnamen.size()) {
              Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
              if (pkon(an.sued) < h.size()) {
                NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.sued));
                if (pl.nummer > 0) {
                  Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                  Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                  if (an.kontrakt.indexOf("/") <= 0) bl[10] = an.kontrakt;
                  else bl[10] = an.kontrakt.split("/")[0].trim();
                  bl[11] = an.ausspiel;
                }
              }
            }
          }
          if (an.west > 0) {
            if (gkon(an.west) < paarnamen.size()) {
              Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
              if (pkon(an.west) < h.size()) {
                NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
                if (pl.nummer > 0) {
                  Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                  Object[] bl = (Object[]) h2.elementAt(bnr + 1);
                  if (an.kontrakt.indexOf("/") <= 0) bl[10] = an.kontrakt;
                  else bl[10] = an.kontrakt.split("/")[1].trim();
                  bl[11] = an.ausspiel;
                }
              }
            }
          }
        }
      }
      // Anzahl Boards und Summen je Paar
      for (int i = 0; i < paarnamen.size() + 1; i++)
        maxanzboard[ptr[i] * wie] = 0;
      // For counting pairs, summary field 5 keeps the board count from the last average rebuild,
      // before the lone-entry and percentage scores. The total and count are then summed over all
      // board records.
      for (int i = 0; i < paarnamen.size(); i++) {
        Vector h = (Vector) paarnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          NameListeNeu2 pl = (NameListeNeu2) h.elementAt(j);
          if (pl.nummer > 0) {
            Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
            Object[] bl = (Object[]) h2.elementAt(0);
            if (((Integer) bl[6]).intValue() > 0) {
              bl[5] = bl[1];
              bl[0] = new Double(0.0);
              bl[1] = new Integer(0);
              if (h2.size() > bisbd) {
                int z = 0;
                for (int k = 1; k < h2.size(); k++) {
                  Object[] bl2 = (Object[]) h2.elementAt(k);
                  bl[0] = new Double(((Double) bl[0]).doubleValue() + ((Double) bl2[0]).doubleValue());
                  if (((Integer) bl2[1]).intValue() > 0) z++;
                  bl[1] = new Integer(((Integer) bl[1]).intValue() + ((Integer) bl2[1]).intValue());
                }

                // maxanzboard keeps the most boards scored by any pair in the row, which sets the
                // minimum and the compensation for missing boards.
                maxanzboard[ptr[i] * wie] = Math.max(maxanzboard[ptr[i] * wie], ((Integer) bl[1]).intValue());
              }
            }
          }
        }
      }
      // The minimum is two thirds of the row's most boards, rounded down by integer division. For
      // example, 24 boards give 16.
      int[] mindestboards = new int[durchgang.tische.size() + 1];
      for (int i = 0; i <= paarnamen.size(); i++) {
        mindestboards[ptr[i] * wie] = maxanzboard[ptr[i] * wie] * 2 / 3;
      }
      scorenok = false;
      // The check runs only outside mod2 2 and bmodus, and only when the range ends at the last
      // board of the round, or for a plain pairs event at the movement's board count.
      if (mod2 != 2 && (bisbd == durchgang.boards.size() || (turmod == 0 && art &&
          durchgang.movesystem != 2
          && bisbd == ((MovegrunddatenNeu3) durchgang.movements.elementAt(0)).boards)) && bmodus == false) {
        for (int i = 0; i < paarnamen.size(); i++) {
          Vector h = (Vector) paarnamen.elementAt(i);
          for (int j = 0; j < h.size(); j++) {
            NameListeNeu2 pl = (NameListeNeu2) h.elementAt(j);
            if (pl.nummer > 0) {
              boolean pflag = false;
              Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
              Object[] bl = (Object[]) h2.elementAt(0);
              if (((Integer) bl[6]).intValue() > 0) {
                // With several rounds a pair simply counts if it scored any board, and no dialog
                // appears.
                if (klasse.durchgaenge != 1) {
                  if (((Integer) bl[1]).intValue() != 0) {
                    bl[6] = new Integer(1);
                  }
                  else {
                    bl[6] = new Integer(0);
                  }
                }
                else {
                  if (((Integer) bl[1]).intValue() == 0) {
                    bl[6] = new Integer(0);
                  }
                  if (((Integer) bl[1]).intValue() > 0) {
                    // With one round, a pair that reached the minimum only through percentage
                    // scores is put to the user. "Nein" removes it. A pair below the minimum is
                    // removed after a message.
                    if (((Integer) bl[1]).intValue() >= mindestboards[ptr[i] * wie]) {
                      if (((Integer) bl[5]).intValue() < mindestboards[ptr[i] * wie]) {
                        String frage = "Paarnummer " + pl.nummer
                            + " hat nur " + ((Integer) bl[5]).intValue()
                            + " \"regul\u00e4re\" Anschriften! \naber "
                            + (((Integer) bl[1]).intValue() - ((Integer) bl[5]).intValue()) + " Prozentwertungen! Paar werten?";
                        String titel = "Paare mit weniger als 2/3 Boards mit regul\u00e4ren Anschriften";
                        int ret = JOptionPane.showOptionDialog(null, frage, titel, JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE, null, antwort, antwort[0]);
                        if (ret == 1) pflag = true;
                      }
                    }
                    else {
                      JOptionPane.showMessageDialog(null, "Paarnummer " + pl.nummer
                          + " wird aus der Wertung genommen: Nur " + ((Integer) bl[1]).intValue() + " Boards gespielt!",
                          "Paare mit weniger als 2/3 Boards", JOptionPane.INFORMATION_MESSAGE);
                      pflag = true;
                    }
                  }

                  // Removal clears the count flag and negates the pair's entries in range, and
                  // scorenok forces another pass so the remaining entries are compared without it.
                  if (pflag) {
                    int testnummer = pl.nummer;
                    bl[6] = new Integer(0);
                    for (int bnr = vonbd; bnr < bisbd; bnr++) {
                      Vector board = (Vector) durchgang.boards.elementAt(bnr);
                      for (int k = 1; k < board.size(); k++) {
                        Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(k);
                        if (an.nord == testnummer || an.ost == testnummer || an.sued == testnummer || an.west == testnummer) an.scoregruppe = Math
                            .abs(an.scoregruppe)
                            * (-1);
                      }
                    }
                    scorenok = true;
                  }
                }
              }
            }
          }
        }
      }
    }
    while (scorenok);

    // After the last pass, a pair left uncounted is, under a one-round movement or the plain pairs
    // condition, counted again at 50 percent per board over the row's most boards. Otherwise it
    // gets no compensation.
    for (int i = 0; i < paarnamen.size(); i++) {
      Vector h = (Vector) paarnamen.elementAt(i);
      for (int j = 0; j < h.size(); j++) {
        NameListeNeu2 pl = (NameListeNeu2) h.elementAt(j);
        if (pl.nummer > 0) {
          Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
          Object[] bl = (Object[]) h2.elementAt(0);
          if (((Integer) bl[6]).intValue() <= 0) {
            if (durchgang.anzrundenmax == 1 || (turmod == 0 && art &&
                durchgang.movesystem != 2 && bisbd == ((MovegrunddatenNeu3) durchgang.movements.elementAt(0)).boards)) {
              bl[6] = new Integer(1);
              bl[4] = new Double(5 * toptr[ptr[i] * wie] * maxanzboard[ptr[i] * wie]);
              bl[1] = new Integer(maxanzboard[ptr[i] * wie]);
            }
            else bl[4] = new Double(0);

          }
          else {
            if (((Integer) bl[1]).intValue() <= 0 || ((Integer) bl[1]).intValue() >= maxanzboard[ptr[i] * wie])
              bl[4] = new Double(0);
            else {
              // A counting pair with fewer boards than the row's most gets its average per board
              // times the missing boards as compensation. For example, 55 tenths with 22 of 24
              // boards gives 110.
              double he = (Double) bl[4];
              he = he * (maxanzboard[ptr[i] * wie] - ((Integer) bl[1]).intValue());
              bl[4] = new Double(he);
              bl[1] = new Integer(maxanzboard[ptr[i] * wie]);
            }
          }
        }
      }
    }
    for (int i = 0; i < paarnamen.size(); i++) {
      Vector h = (Vector) paarnamen.elementAt(i);
      for (int j = 0; j < h.size(); j++) {
        NameListeNeu2 pl = (NameListeNeu2) h.elementAt(j);

        // The group head's punkte stores the round top: most boards times top times 10, in tenths.
        // For example, 24 boards on a top of 12 give 2880; field 3 adds the earlier rounds.
        if (j == 0) { // Top setzen
          Object[] pkl = (Object[]) pl.punkte.elementAt(aktDurchgang);
          int sum = maxanzboard[ptr[i] * wie] * toptr[ptr[i] * wie] * 10;
          pkl[0] = new Integer(sum);
          for (int k = 0; k < aktDurchgang; k++)
            sum += ((Integer) ((Object[]) pl.punkte.elementAt(k))[0]).intValue();
          pkl[3] = new Integer(sum);
        }

        if (pl.nummer > 0) {
          Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
          Object[] el = (Object[]) h2.elementAt(0);
          Object[] pkl = (Object[]) pl.punkte.elementAt(aktDurchgang);

          // Field 1 is the pair's top points, boards times top. Field 2 takes el[7] percent of
          // that. Field 5 is el[2] percent of the top plus el[3], and field 6 copies the count
          // flag.
          pkl[1] = new Integer(((Integer) el[1]).intValue() * toptr[ptr[i] * wie]);
          pkl[2] = new Integer(((Integer) el[7]).intValue() * ((Integer) pkl[1]).intValue() / 100);
          pkl[5] = new Double(((Integer) el[2]).intValue() * toptr[ptr[i] * wie] / 100.0 + ((Integer) el[3]).intValue());
          pkl[6] = el[6];

          // The round result is board total plus compensation plus field 2 minus field 5, rounded
          // to whole tenths.
          pkl[0] = new Integer((int) Math.round((((Double) el[0]).doubleValue() + ((Double) el[4]).doubleValue())
              + ((Integer) pkl[2]).intValue() - ((Double) pkl[5]).doubleValue()));

          // The running sum starts from minus field 5 of round 0 and adds field 0 of rounds 0 to
          // this one. The lowest round score from round 1 on is kept for a possible drop.
          int summ = -((Integer) ((Object[]) pl.punkte.elementAt(0))[5]).intValue();
          int summ2 = 0;
          int minimalmp = ((Integer) pkl[1]).intValue() * 10;
          int minrunde = 0;
          for (int k = 0; k <= aktDurchgang; k++) {
            Object[] pl1 = (Object[]) pl.punkte.elementAt(k);
            summ += ((Integer) pl1[0]).intValue();
            summ2 += ((Integer) pl1[1]).intValue();
            if (k > 0) {
              if (minimalmp > ((Integer) pl1[0]).intValue()) minrunde = k;
              minimalmp = Math.min(minimalmp, ((Integer) pl1[0]).intValue());
            }
          }

          if (sechstagerennen == false) {
            if (parent.turnier.minKlasse > 0 && pl.dummy.size() > 0)
              ((Vector) pl.dummy.elementAt(0)).clear();
          }
          else {
            // schlechtesten Durchgang streichen
            if (parent.turnier.minKlasse > 0 && "DBV".equals(parent.turnier.veranstalter)) {
              // For one particular organizer and a class base above zero, the dropped round is
              // stored in the first element of dummy 0, replacing or creating that element.
              Vector dhelp = (Vector) pl.dummy.elementAt(0);
              if (dhelp.size() != 0) dhelp.setElementAt(new Integer(minrunde), 0);
              else dhelp.add(new Integer(minrunde));

            }
            // Dropping the weakest round subtracts its score, and also this round's top points
            // from the top sum.
            summ -= minimalmp;
            summ2 -= ((Integer) pkl[1]).intValue();
          }
          pkl[3] = new Integer(summ);
          pkl[4] = new Integer(summ2);
          summ = 0;
          // wertung becomes the number of rounds, including this one, in which the pair counted.
          for (int k = 0; k < aktDurchgang; k++) {
            Vector h4 = (Vector) pl.einzel.elementAt(k);
            if (h4 != null) {
              Object[] el1 = (Object[]) h4.elementAt(0);
              summ += ((Integer) el1[6]).intValue();
            }
          }
          pl.wertung = summ;
        }
      }
    }
    // Every table seating writes its round number into the board records of its four seats. anzbd
    // ends at the last table's board count, which sets the rounds scored below.
    int anzbd = 2;
    for (int i = 0; i < durchgang.tische.size(); i++) {
      Vector datv = (Vector) durchgang.tische.elementAt(i);
      for (int i2 = 0; i2 < datv.size(); i2++) {
        Object[] dat = (Object[]) datv.elementAt(i2);
        Tischdaten t2 = (Tischdaten) dat[0];
        Vector v = (Vector) dat[1];
        anzbd = t2.anzboards;
        for (int j = 0; j < v.size(); j++) {
          Tischbelegung4 t = new Tischbelegung4();
          // Older seating objects are converted into a Tischbelegung4 so setrunden can read its
          // board set and extra boards.
          if (v.elementAt(j) instanceof Tischbelegung4) t = (Tischbelegung4) v.elementAt(j);
          else t.convert((Tischbelegung3) v.elementAt(j));

          setrunden(t.ost, t, j);
          setrunden(t.west, t, j);
          setrunden(t.nord, t, j);
          setrunden(t.sued, t, j);
        }
      }
    }

    // alle Durchgaenge neu sortieren
    for (int dg = 1; dg <= aktDurchgang; dg++) {
      // The rounds scored are the boards in range per round, capped by the round's maximum. For
      // example, 27 boards at 3 per round give 9.
      int helprd = Math.min(durchgang.anzrundenmax, bisbd / anzbd);
      if (dg <= aktDurchgang)
        helprd = ((PaarDurchgangNeu5) klasse.paardurchgang.elementAt(dg)).anzrundenmax;
      // Each round is sorted again, because changes in the pair records, such as removals, can
      // alter earlier rankings as well.
      SortierePaare sp = new SortierePaare(klasse, dg, turmod, aktklasse, helprd);
      if (dg != aktDurchgang) sp.akzrdschweiz = helprd;
      else sp.akzrdschweiz = Math.min(durchgang.anzrundenmax, bisbd / anzbd);
      int anzahltische = 0;

      if (wie != 0) {
        // With row-wise scoring only the current round is re-sorted, in mode 2, and the class
        // table count is left alone.
        if (aktDurchgang == dg) sp.sortiere(2, art, zufall);
      }
      else {
        if (!art) anzahltische = sp.sortiere(0, art, zufall);
        else {
          // For pairs events the sorting mode follows the class setting: "n-Linien" uses 2,
          // "2-Linien" uses 1 and anything else 0. The returned table count is stored in the
          // class.
          if (!klasse.sortierung.equals("n-Linien")) {
            if (!klasse.sortierung.equals("2-Linien")) anzahltische = sp.sortiere(0, art, zufall);
            else {
              anzahltische = sp.sortiere(1, art, zufall);
            }
          }
          else {
            anzahltische = sp.sortiere(2, art, zufall);
          }
        }
        klasse.anztische = anzahltische;
      }
    }

    if (turmod == 0) {
      NameListeNeu2 pl = (NameListeNeu2) ((Vector) klasse.namen.elementAt(0)).elementAt(0);
      // For pairs and individual events, the head of group 0 keeps per round an array indexed by
      // rounds scored. Its field 1 gets the maximum total, boards times top.
      int[] ii = (int[]) ((Vector) pl.dummy.elementAt(aktDurchgang)).elementAt(Math.min(durchgang.anzrundenmax,
          bisbd / anzbd));
      ii[1] = bisbd * klasse.top;
      durchgang.anzrundengescortmax = Math.min(durchgang.anzrundenmax, bisbd / anzbd);
    }
    Vector v = (Vector) durchgang.boards.elementAt(0);
    Vector vv = (Vector) v.elementAt(0);

    // Zeitpunkt des Scorens vermerken
    Date scorezeit = new Date();
    // The time of scoring is appended to board 0's header Vector. The header reset at the start of
    // the next run removes it again before a new one is added.
    vv.add(scorezeit);
    return retnr;
  }

		/**
		 * Fills the north-south result field of a record. Consecutive mode 1 gives kind 12, or 13
		 * when weighted, with the split pairs followed by a closing pair of erg1 and plus minus
		 * minus. Otherwise a weighted entry gives kind 11, and a plain one erg1.
		 */
		@SuppressWarnings({ "unchecked", "unused" })
		public void setergns(Boardzettelanschrift4 an1, Object[] ob1)
		{
			Boardzettelanschrift4 an=an1;	Object[] bl=ob1;
			if(an.consecutive==1)
			{
				bl[3]=new Integer(12);
				Vector vh=new Vector();
				if(an.gewichtet)
				{
					bl[3]=new Integer(13);
					for(int index1=0; index1<an.erg0.size(); index1++)
					{
						Object[] ob=(Object[])an.erg0.elementAt(index1);
						Object[] obn=new Object[2];
						obn[0]=ob[0];
						obn[1]=ob[1];
						vh.add(obn);
					}
				}				
				Object[] obn=new Object[2];
				obn[0]=new Integer(an.erg1);
				obn[1]=new Integer(an.mpplus-an.mpminus);
				vh.add(obn);
				bl[5]=vh;
			}
			else
			{
				if(an.gewichtet)
				{						
					bl[3]=new Integer(11);
					Vector vh=new Vector();
					bl[5]=vh;
					for(int index1=0; index1<an.erg0.size(); index1++)
					{
						Object[] ob=(Object[])an.erg0.elementAt(index1);
						Object[] obn=new Object[2];
						obn[0]=ob[0];
						obn[1]=ob[1];
						vh.add(obn);
					}
				}
				else bl[5]=new Integer(an.erg1);
			}
		}
		
		/**
		 * East-west twin of setergns: consecutive mode 2 gives kind 12 or 13, splits use the
		 * east-west percent ob[2], and the plain result is erg2.
		 */
		public void setergow(Boardzettelanschrift4 an1, Object[] ob1)
		{
			Boardzettelanschrift4 an=an1;	Object[] bl=ob1;
			if(an.consecutive==2)
			{
				bl[3]=new Integer(12);
				Vector vh=new Vector();
				if(an.gewichtet)
				{
					bl[3]=new Integer(13);
					for(int index1=0; index1<an.erg0.size(); index1++)
					{
						Object[] ob=(Object[])an.erg0.elementAt(index1);
						Object[] obn=new Object[2];
						obn[0]=ob[2];
						obn[1]=ob[1];
						vh.add(obn);
					}
				}				
				Object[] obn=new Object[2];
				obn[0]=new Integer(an.erg2);
				obn[1]=new Integer(an.mpplus-an.mpminus);
				vh.add(obn);
				bl[5]=vh;
			}
			else
			{
				if(an.gewichtet)
				{						
					bl[3]=new Integer(11);
					Vector vh=new Vector();
					bl[5]=vh;
					for(int index1=0; index1<an.erg0.size(); index1++)
					{
						Object[] ob=(Object[])an.erg0.elementAt(index1);
						Object[] obn=new Object[2];
						obn[0]=ob[2];
						obn[1]=ob[1];
						vh.add(obn);
					}
				}
				else bl[5]=new Integer(an.erg2);
			}
		}
		
		/**
		 * Integer helper: takes the larger of help1 and ds. For an entry in consecutive mode mod
		 * it adds the entry's plus minus minus, adds ds when ds beats the plus and ti1 is 0, and
		 * subtracts ds when ds beats the minus and ti2 is 0.
		 */
		public int getpluscon(int help1, int ds, Boardzettelanschrift4 an, int ti1, int ti2, int mod)
		{
			int help=help1;
			if(ds>help1)
				help=ds;
			if(an.consecutive==mod)
			{
				help+=an.mpplus-an.mpminus;
				if(ds>an.mpplus&&ti1==0)
					help+=ds;
				if(ds>an.mpminus&&ti2==0)
					help-=ds;
			}
			return help;
		}
		/**
		 * Raises a first place (ti0 0) to the average ds when that is higher. For a matching
		 * consecutive entry, plus and minus come from the fields mpplus and mpminus, or from ds at
		 * rank 0, and the difference is added. Example without consecutive mode: 650 and ds 700
		 * give 700.
		 */
		public double getpluscon2(int help1, double ds, Boardzettelanschrift4 an, int ti0, int ti1, int ti2, int mod)
		{
			double pkt=help1;
			if(ds>help1&&ti0==0)
				pkt=ds;
			aktminus=help1;
			aktplus=help1;
			if(an.consecutive==mod)
			{
				if(ds>mpminus&&ti2==0)
					aktminus=ds;
				else
					aktminus=mpminus;
				if(ds>mpplus&&ti1==0)
					aktplus=ds;
				else
					aktplus=mpplus;
			}
			// When the minus is at least the current value, the result becomes the plus itself;
			// otherwise the plus minus the minus is added. Without consecutive mode both equal
			// help1, so the result is the larger of help1 and the raised value.
			if(aktminus<pkt)
				pkt+=aktplus-aktminus;
			else pkt=aktplus;
			return pkt;
		}
		
		/**
		 * Position of player number i within its group: the absolute number modulo klasse.block.
		 * For example, block 20 and number 47 give 7.
		 */
		public int pkon(int i)	{int help=Math.abs(i);	help%=klasse.block;	return help;}
		/**
		 * Group of player number i: the absolute number divided by klasse.block. For example,
		 * block 20 and number 47 give group 2.
		 */
		public int gkon(int i)	{int help=Math.abs(i);	help/=klasse.block;	return help;}
		/**
		 * Average tenths per board for a pair, or 0 when no board is scored. It first stores this
		 * round's total and count in summary fields 13 and 14. With movesystem 2 it divides the
		 * sum of all rounds' stored totals by their counts.
		 */
		public double getds(NameListeNeu2 pl)
		{
			@SuppressWarnings({ "rawtypes", "unchecked" })
			Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
			Object[] bl=(Object[])h2.elementAt(0);
			if(bl.length>14){if((((Integer)bl[1]).intValue()>0))
			{
				bl[13]=new Double(((Double)bl[0]).doubleValue());
				bl[14]= new Integer(((Integer)bl[1]).intValue());
			}}
			double summp=0;
			int sumbd=0;
			if(movesystem==2)
			{
				for(int dgi=0;dgi<pl.einzel.size();dgi++)
				{
					@SuppressWarnings({ "rawtypes", "unchecked" })
					Vector h2h=(Vector)pl.einzel.elementAt(dgi);
					Object[] blh=(Object[])h2h.elementAt(0);
					if(blh.length>14){
					summp+=(Double)blh[13];
					sumbd+=((Integer)blh[14]).intValue();}
				}
			}
			else
			{
				summp=new Double(((Double)bl[0]).doubleValue());
				sumbd=new Integer(((Integer)bl[1]).intValue());			
			}	
			if(sumbd>0)
			{
				float he=(float)summp/sumbd;
				// The rounded float is not used; the return value is the unrounded quotient.
				he=Math.round(he);
				return summp/sumbd;
			}
			else
				return 0;
		}
		
		/**
		 * Rebuilds every counting pair's summary from board records 1 to bisbd. With mod 1 it also
		 * stores the totals in fields 13 and 14 and the average in field 4, over all rounds when
		 * movesystem is 2.
		 */
		public void getdurchschnitt(int mod)
		{
			boolean er=false;
			String pnrstr="";
			for(int i=0;i<paarnamen.size();i++)
			{
				@SuppressWarnings({ "unchecked", "rawtypes" })
				Vector h=(Vector)paarnamen.elementAt(i);
				for(int j=0;j<h.size();j++)
				{
					NameListeNeu2 pl=(NameListeNeu2)h.elementAt(j);					
					if(pl.nummer>0)
					{
						@SuppressWarnings("unchecked")
						Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
						Object[] bl=(Object[])h2.elementAt(0);
						if(((Integer)bl[6]).intValue()>0)
						{
							bl[0]=new Double(0);
							bl[1]=new Integer(0);
							// The sum runs only when the list holds at least bisbd board records
							// after the summary; otherwise the total and count stay at 0.
							if(h2.size()>bisbd)
								for(int k=1;k<=bisbd;k++)
								{	
									Object[] bl2=(Object[])h2.elementAt(k);
									bl[0]=new Double(((Double)bl[0]).doubleValue()+((Double)bl2[0]).doubleValue());
									// Only non-negative counts are added, so a record with a
									// negative count contributes its points but not a board.
									if(((Integer)bl2[1]).intValue()>=0)
										bl[1]=new Integer(((Integer)bl[1]).intValue()+((Integer)bl2[1]).intValue());									
								}
							if(mod==1)
							{
								double summp=0;
								int sumbd=0;
								if(bl.length>14)
									if((((Integer)bl[1]).intValue()>0))
									{
										bl[13]=new Double(((Double)bl[0]).doubleValue());
										bl[14]= new Integer(((Integer)bl[1]).intValue());
									}
								if(movesystem==2)
								{
									for(int dgi=0;dgi<pl.einzel.size();dgi++)
									{
										@SuppressWarnings({ "rawtypes", "unchecked" })
										Vector h2h=(Vector)pl.einzel.elementAt(dgi);
										Object[] blh=(Object[])h2h.elementAt(0);
										if(blh.length>14){
											summp+=(Double)blh[13];
											sumbd+=((Integer)blh[14]).intValue();}
										else
										{
											er=true;
											pnrstr=""+pl.nummer+" "+blh.length;
										}
									}
								}
								else
								{
									summp=new Double(((Double)bl[0]).doubleValue());
									sumbd=new Integer(((Integer)bl[1]).intValue());			
								}	
								if(sumbd>0)
								{
									double he=summp/sumbd;
									bl[4]=new Double(he);	
								}
								else
									bl[4]=new Double(0);
							}
						}
						
					}
				}
			}
			// A round summary shorter than 15 fields found during cross-round averaging ends in
			// one message naming the last pair and its field count, asking the user to score
			// again.
			if(er)
				JOptionPane.showMessageDialog(null,pnrstr+": Anhand geänderter Datenstrukturen ist bei der Berechnung der Durchschnitte ein Fehler aufgetreten.\n\nDie Daten wurden an die neuen Strukturen angepasst.\nStarten Sie das Scoren bitte erneut.\n\nBei wiederholtem Auftreten dieser Fehlermeldung scoren Sie bitte zuesrt Durchgang 1 neu.",
					"Merlin - Warnhinwies",JOptionPane.INFORMATION_MESSAGE);
		}
		
		/**
		 * Gathers plus and minus for a north-south consecutive entry an against an2. For each
		 * normal score and its percent, the plus compares an2 against the normal score or
		 * tischscore, and the minus against the normal score or an's own result.
		 */
		public void getconsecutive(Boardzettelanschrift4 an,Boardzettelanschrift4 an2)
		{
			for(int anznormge=0;anznormge<an.normal.size();anznormge++)
			{
				int normalscore=(Integer)(((Object[])an.normal.elementAt(anznormge))[1]);
				int normalscoreproz=(Integer)((Object[])an.normal.elementAt(anznormge))[2];
				if(an2.gewichtet)
				{ // START Extraergänzung
					for(int k=0; k<an2.erg0.size(); k++)
					{
						Object[] ob=(Object[])an2.erg0.elementAt(k);
						int proz=(Integer)ob[0];
						int erg=(Integer)ob[1];
						if(an.gewichtet)
						{
							for(int k2=0; k2<an.erg0.size(); k2++)
							{
								Object[] ob2=(Object[])an.erg0.elementAt(k2);
								int proz2=(Integer)ob2[0];
								int erg2=(Integer)ob2[1];
								// If the normal score is at most tischscore while this split beats
								// tischscore, an2 is measured against the normal score; otherwise
								// against tischscore. Plus sums carry four percent factors divided
								// by 10,000.
								if(normalscore<=an.tischscore&&erg2>an.tischscore)
								{
									if(erg<normalscore)
										an.mpplus+=Math.round(((float)2)*proz*normalscoreproz*proz2/10000);
									if(erg==normalscore)
										an.mpplus+=Math.round(((float)1)*proz*normalscoreproz*proz2/10000);
								}
								else
								{
									if(erg<an.tischscore)
										an.mpplus+=Math.round(((float)2)*proz*normalscoreproz*proz2/10000);
									if(erg==an.tischscore)
										an.mpplus+=Math.round(((float)1)*proz*normalscoreproz*proz2/10000);
								}
								// The minus compares an2 against the normal score when that lies
								// below this split's score and the split is at least tischscore,
								// otherwise against the split. The divisor is 100, keeping minus
								// 100 times larger than plus.
								if(normalscore<erg2&&erg2>=an.tischscore)
								{
									if(erg<normalscore)
										an.mpminus+=Math.round(((float)2)*proz*normalscoreproz*proz2/100);
									if(erg==normalscore)
										an.mpminus+=Math.round(((float)1)*proz*normalscoreproz*proz2/100);
								}
								else
								{
									if(erg<erg2)
										an.mpminus+=Math.round(((float)2)*proz*normalscoreproz*proz2/100);
									if(erg==erg2)
										an.mpminus+=Math.round(((float)1)*proz*normalscoreproz*proz2/100);
								}
							}
						}
						else
						{
							if(normalscore<=an.tischscore&&an.erg1>an.tischscore)
							{
								if(erg<normalscore)
									an.mpplus+=Math.round(((float)200)*proz*normalscoreproz/10000);
								if(erg==normalscore)
									an.mpplus+=Math.round(((float)100)*proz*normalscoreproz/10000);
							}
							else
							{
								if(erg<an.tischscore)
									an.mpplus+=Math.round(((float)200)*proz*normalscoreproz/10000);
								if(erg==an.tischscore)
									an.mpplus+=Math.round(((float)100)*proz*normalscoreproz/10000);
							}
							if(normalscore<an.erg1&&an.erg1>=an.tischscore)
							{
								if(erg<normalscore)
									an.mpminus+=Math.round(((float)200)*proz*normalscoreproz/100);
								if(erg==normalscore)
									an.mpminus+=Math.round(((float)100)*proz*normalscoreproz/100);
							}
							else
							{
								if(erg<an.erg1)
									an.mpminus+=Math.round(((float)200)*proz*normalscoreproz/100);
								if(erg==an.erg1)
									an.mpminus+=Math.round(((float)100)*proz*normalscoreproz/100);
							}
						}
					}
				}// END Extraergänzung
				else
				{					
					// an weighted and an2 plain: the same rules run per split of an, with plus
					// 2*normal percent*split percent/100 and minus the same product without
					// dividing.
					if(an.gewichtet)
					{ // START Hauptergänzung
						for(int k=0; k<an.erg0.size(); k++)
						{
							Object[] ob=(Object[])an.erg0.elementAt(k);
							int proz=(Integer)ob[0];
							int erg=(Integer)ob[1];
							if(normalscore<=an.tischscore&&erg>an.tischscore)
							{
								if(an2.erg1<normalscore)
									an.mpplus+=2*normalscoreproz*proz/100;
								if(an2.erg1==normalscore)
									an.mpplus+=1*normalscoreproz*proz/100;
							}
							else
							{
								if(an2.erg1<an.tischscore)
									an.mpplus+=2*normalscoreproz*proz/100;
								if(an2.erg1==an.tischscore)
									an.mpplus+=1*normalscoreproz*proz/100;
							}
							if(normalscore<erg&&erg>=an.tischscore)
							{
								if(an2.erg1<normalscore)
									an.mpminus+=2*normalscoreproz*proz;
								if(an2.erg1==normalscore)
									an.mpminus+=1*normalscoreproz*proz;
							}
							else
							{
								if(an2.erg1<erg)
									an.mpminus+=2*normalscoreproz*proz;
								if(an2.erg1==erg)
									an.mpminus+=1*normalscoreproz*proz;
							}
						}
					}// ENDE Hauptergänzung
					else
					{ // START Normalfall
						// Both plain: a win over an2 adds 200*percent/100 to plus, or 200*percent
						// to minus. With a normal percent of 100 that is 200 and 20,000, both 20
						// tenths after the later division by 10 and 1000.
						if(normalscore<=an.tischscore&&an.erg1>an.tischscore)
						{
							if(an2.erg1<normalscore)
								an.mpplus+=200*normalscoreproz/100;
							if(an2.erg1==normalscore)
								an.mpplus+=100*normalscoreproz/100;
						}
						else
						{
							if(an2.erg1<an.tischscore)
								an.mpplus+=200*normalscoreproz/100;
							if(an2.erg1==an.tischscore)
								an.mpplus+=100*normalscoreproz/100;
						}
						if(normalscore<an.erg1&&an.erg1>=an.tischscore)
						{
							if(an2.erg1<normalscore)
								an.mpminus+=200*normalscoreproz;
							if(an2.erg1==normalscore)
								an.mpminus+=100*normalscoreproz;
						}
						else
						{
							if(an2.erg1<an.erg1)
								an.mpminus+=200*normalscoreproz;
							if(an2.erg1==an.erg1)
								an.mpminus+=100*normalscoreproz;
						}
					}
				}
			}
		}

    /**
     * East-west twin of getconsecutive. Lower scores win here, so an2's results count when they
     * are above the normal score, tischscore or an.erg2; plus and minus keep the same scale gap of
     * 100.
     */
    public void getconsecutive2(final Boardzettelanschrift4 an,
            final Boardzettelanschrift4 an2) {
        int minushelp;
        if (an2.gewichtet) {
            for (int k = 0; k < an2.erg0.size(); k++) {
                Object[] ob = (Object[]) an2.erg0.elementAt(k);
                int proz = (Integer) ob[2];
                int erg = (Integer) ob[1];

                for (int ih = 0; ih < an.normal.size(); ih++) {
                    final int normalscore = (Integer) ((Object[]) an.normal.elementAt(ih))[1];
                    final int normalproz = (Integer) ((Object[]) an.normal.elementAt(ih))[2];
                    if (an.gewichtet) {
                        for (int k2 = 0; k2 < an.erg0.size(); k2++) {
                            Object[] ob2 = (Object[]) an.erg0.elementAt(k2);
                            int proz2 = (Integer) ob2[2];
                            int erg2 = (Integer) ob2[1];

                            if ((normalscore >= an.tischscore) && (erg2 < an.tischscore)) {
                                if (erg > normalscore) {
                                    an.mpplus += Math.round(2f * proz * normalproz * proz2 / 10000f);
                                }
                                if (erg == normalscore) {
                                    an.mpplus += Math.round(1f * proz * normalproz * proz2 / 10000f);
                                }
                            } else {
                                if (erg > an.tischscore) {
                                    an.mpplus += Math.round(2f * proz * normalproz * proz2 / 10000f);
                                }
                                if (erg == an.tischscore) {
                                    an.mpplus += Math.round(1f * proz * normalproz * proz2 / 10000f);
                                }
                            }
                            // mpminus is kept scaled by 100
                            if ((normalscore > an.erg2) && (erg2 <= an.tischscore)) {
                                if (erg > normalscore) {
                                    an.mpminus += Math.round(2f * proz * normalproz * proz2 / 100f);
                                }
                                if (erg == normalscore) {
                                    an.mpminus += Math.round(1f * proz * normalproz * proz2 / 100f);
                                }
                            } else {
                                if (erg > an.erg2) {
                                    an.mpminus += Math.round(2f * proz * normalproz * proz2 / 100f);
                                }
                                if (erg == an.erg2) {
                                    an.mpminus += Math.round(1f * proz * normalproz * proz2 / 100f);
                                }
                            }
                        }
                    } else {
                        if ((normalscore >= an.tischscore) && (an.erg2 < an.tischscore)) {
                            if (erg > normalscore) {
                                an.mpplus += Math.round(2f * proz * normalproz / 100f);
                            }
                            if (erg == normalscore) {
                                an.mpplus += Math.round(1f * proz * normalproz / 100f);
                            }
                        } else {
                            if (erg > an.tischscore) {
                                an.mpplus += Math.round(2f * proz * normalproz / 100f);
                            }
                            if (erg == an.tischscore) {
                                an.mpplus += Math.round(1f * proz * normalproz / 100f);
                            }
                        }
                        if ((normalscore > an.erg2) && (an.erg2 <= an.tischscore)) {
                            if (erg > normalscore) {
                                an.mpminus += Math.round(200f * proz * normalproz / 100f);
                            }
                            if (erg == normalscore) {
                                an.mpminus += Math.round(100f * proz * normalproz / 100f);
                            }
                        } else {
                            {
                                if (erg > an.erg2) {
                                    an.mpminus += Math.round(200f * proz * normalproz / 100f);
                                }
                                if (erg == an.erg2) {
                                    an.mpminus += Math.round(100f * proz * normalproz / 100f);
                                }
                            }
                        }
                    }
                }
            }
        }
        else {
            // With a plain an2 the minus is first gathered in minushelp and then added in one step
            // once all normal scores are handled.
            minushelp = 0;
            for (int ih = 0; ih < an.normal.size(); ih++) {
                final int normalscore = (Integer) ((Object[]) an.normal.elementAt(ih))[1];
                final int normalproz = (Integer) ((Object[]) an.normal.elementAt(ih))[2];
                if (an.gewichtet) {
                    for (int k2 = 0; k2 < an.erg0.size(); k2++) {
                        Object[] ob2 = (Object[]) an.erg0.elementAt(k2);
                        int proz2 = (Integer) ob2[2];
                        int erg2 = (Integer) ob2[1];

                        if ((normalscore >= an.tischscore) && (erg2 < an.tischscore)) {
                            if (an2.erg2 > normalscore) {
                                an.mpplus += 2 * normalproz * proz2 / 100;
                            }
                            if (an2.erg2 == normalscore) {
                                an.mpplus += 1 * normalproz * proz2 / 100;
                            }
                        } else {
                            if (an2.erg2 > an.tischscore) {
                                an.mpplus += 2 * normalproz * proz2 / 100;
                            }
                            if (an2.erg2 == an.tischscore) {
                                an.mpplus += 1 * normalproz * proz2 / 100;
                            }
                        }
                        if ((normalscore > an.erg2) && (erg2 <= an.tischscore)) {
                            if (an2.erg2 > normalscore) {
                                minushelp += 2 * normalproz * proz2;
                            }
                            if (an2.erg2 == normalscore) {
                                minushelp += 1 * normalproz * proz2;
                            }
                        } else {
                            if (an2.erg2 > an.erg2) {
                                minushelp += 2 * normalproz * proz2;
                            }
                            if (an2.erg2 == an.erg2) {
                                minushelp += 1 * normalproz * proz2;
                            }
                        }
                    }
                } else {
                    // Both plain: a normal score at or above tischscore, with an.erg2 below
                    // tischscore, makes the normal score the mark for the plus; otherwise
                    // tischscore is.
                    if ((normalscore >= an.tischscore) && (an.erg2 < an.tischscore)) {
                        if (an2.erg2 > normalscore) {
                            an.mpplus += 2 * normalproz;
                        }
                        if (an2.erg2 == normalscore) {
                            an.mpplus += 1 * normalproz;
                        }
                    } else {
                        if (an2.erg2 > an.tischscore) {
                            an.mpplus += 2 * normalproz;
                        }
                        if (an2.erg2 == an.tischscore) {
                            an.mpplus += 1 * normalproz;
                        }
                    }
                    if ((normalscore > an.erg2) && (an.erg2 <= an.tischscore)) {
                        if (an2.erg2 > normalscore) {
                            minushelp += 200 * normalproz;
                        }
                        if (an2.erg2 == normalscore) {
                            minushelp += 100 * normalproz;
                        }
                    } else {
                        if (an2.erg2 > an.erg2) {
                            minushelp += 200 * normalproz;
                        }
                        if (an2.erg2 == an.erg2) {
                            minushelp += 100 * normalproz;
                        }
                    }
                }
            }

            an.mpminus += minushelp;
        }
    }

    /**
     * Factor for two entries from the first and last index of a score in a sorted list: index 1 is
     * bottom, 0 with last 1 is a tie, and last 0 is top. With plus 10 this gives 10, 20 and 30;
     * without plus, 55, 60 and 65.
     */
    private int getfac2(int first, int last, int plus) {
        int fac = 0;
        if (plus > 0) {
            if (first == 1) {
                fac = 0 + plus;
            }
            if (last == 1 && first == 0) {
                fac = 10 + plus;
            }
            if (last == 0) {
                fac = 20 + plus;
            }
        } else {
            if (first == 1) {
                fac = 55;
            }
            if (last == 1 && first == 0) {
                fac = 60;
            }
            if (last == 0) {
                fac = 65;
            }
        }
        return fac;
    }

    /**
     * Factor for three entries: (2,2) bottom, (1,2) tie for bottom, (0,2) or (1,1) middle, (0,1)
     * tie for top and (0,0) top. Without plus they map to 50 up to 70, with plus 10 to 10 up to
     * 50.
     */
    private int getfac3(int first, int last, int plus) {
        int fac = 0;
        if (plus > 0) {
            if (last == 2 && first == 2) {
                fac = 0 + plus;
            }
            if (last == 2 && first == 1) {
                fac = 10 + plus;
            }
            if ((last == 2 && first == 0) || (last == 1 && first == 1)) {
                fac = 20 + plus;
            }
            if (first == 0 && last == 1) {
                fac = 30 + plus;
            }
            if (first == 0 && last == 0) {
                fac = 40 + plus;
            }
        } else {
            if (last == 2 && first == 2) {
                fac = 50;
            }
            if (last == 2 && first == 1) {
                fac = 55;
            }
            if ((last == 2 && first == 0) || (last == 1 && first == 1)) {
                fac = 60;
            }
            if (first == 0 && last == 1) {
                fac = 65;
            }
            if (first == 0 && last == 0) {
                fac = 70;
            }
        }
        return fac;
    }

    /**
     * Lists the board positions a pair played, in running-card order, from each card line's board
     * text. It handles "a..b" ranges, "a..b + c" ranges with one extra board, single numbers and
     * comma lists.
     */
    private ArrayList getreihenfolge(final NameListeNeu2 pl) {
        final ArrayList<Integer> li = new ArrayList<Integer>();

        for (int i = 0; i < durchgang.laufkarten.size(); i++) {
            final Vector v = (Vector) durchgang.laufkarten.elementAt(i);
            for (int j = 0; j < v.size(); j++) {
                final Vector vv = (Vector) v.elementAt(j);
                final int nr = (Integer) ((Object[]) vv.elementAt(0))[0];
                if (nr == pl.nummer) {
                    for (int k = 1; k < vv.size(); k++) {
                        final Laufkarteanschrift lk = ((Laufkarteanschrift) vv.elementAt(k));
                        final int ppindex = lk.boards.indexOf("..");
                        final int ppindex2 = lk.boards.indexOf(",");
                        // A range is shifted by the round's lowest board. For example, "5..7" with
                        // minboard 1 gives 4, 5 and 6.
                        if (ppindex > 0) {
                            int boards1 = Integer.parseInt(lk.boards.substring(0, ppindex));

                            String strhelp;
                            strhelp = lk.boards.substring(ppindex + 2);

                            final int ppindex3 = strhelp.indexOf("+");

                            // The form with a plus expects a space on each side: "1..3 + 9" keeps
                            // "3" before the plus and "9" two characters after it.
                            if (ppindex3 > 0) {
                                int boards2 = Integer.parseInt(strhelp.substring(0, ppindex3 - 1));

                                for (int hi = boards1; hi <= boards2; hi++) {
                                    li.add(hi - durchgang.minboard);
                                }
                                boards2 = Integer.parseInt(strhelp.substring(ppindex3 + 2));
                                li.add(boards2 - durchgang.minboard);
                            } else {
                                int boards2 = Integer.parseInt(lk.boards.substring(ppindex + 2));
                                for (int hi = boards1; hi <= boards2; hi++) {
                                    li.add(hi - durchgang.minboard);
                                }
                            }
                        } else if (ppindex2 < 0) {
                            // A single number or a comma list is added as given, without the
                            // minboard shift used for ranges; an empty text adds nothing.
                            if (lk.boards.isEmpty()) {
                            } else {
                                int boards1 = Integer.parseInt(lk.boards);
                                li.add(boards1);
                            }
                        } else {
                            for (final String hstr1 : lk.boards.split(",")) {
                                int hi1 = Integer.parseInt(hstr1.trim());
                                li.add(hi1);
                            }

                        }
                    }
                }
            }
        }
        return li;
    }

    /**
     * Writes round number j+1 into field 2 of every board record that player paarnr played at this
     * table. Numbers outside paarnamen and pairs with a number of 0 or below are passed over.
     */
    private void setrunden(final int paarnr, final Tischbelegung4 t, final int j) {
        final int anzbd = t.anzboards;
        if (gkon(paarnr) < paarnamen.size()) {
            final Vector h = (Vector) paarnamen.elementAt(gkon(paarnr));

            if (pkon(paarnr) < h.size()) {
                final NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(paarnr));
                if (pl.nummer > 0) {
                    final Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                    int k2;
                    for (int k = 0; k < t.anzboards; k++) {
                        // Record index is board set times boards per set plus k plus 1. A negative
                        // set s stands for -s-1. For example, 3 boards in set 2, or in set -3,
                        // give records 7, 8 and 9.
                        if (t.boardsatz >= 0) {
                            k2 = t.boardsatz * anzbd + k + 1;
                        } else {
                            k2 = (t.boardsatz * -1 - 1) * anzbd + k + 1;
                        }

                        final Object[] bl1 = (Object[]) h2.elementAt(k2);
                        bl1[2] = (j + 1);
                    }
                    // Extra boards in bnrzusatz and a positive zusatz are record indices used
                    // directly, so they get the same round number.
                    if (!t.bnrzusatz.isEmpty()) {
                        for (int k = 0; k < t.bnrzusatz.size(); k++) {
                            k2 = t.bnrzusatz.elementAt(k).intValue();
                            final Object[] bl1 = (Object[]) h2.elementAt(k2);
                            bl1[2] = (j + 1);

                        }
                    }
                    if (t.zusatz > 0) {
                        final Object[] bl1 = (Object[]) h2.elementAt(t.zusatz);
                        bl1[2] = (j + 1);
                    }
                }
            }
        }
    }
}// end of class ScoreMp
