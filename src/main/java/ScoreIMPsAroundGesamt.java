/*
 * Scores boards vonbd up to bisbd of one Durchgang IMP-style. Each stored result is compared with
 * every other eligible result of its score group, and also of its table row when wie is nonzero.
 * getimps turns each score difference into a step count, and the scaled sums are written as board
 * rows into each player's einzel list and as totals into punkte. A constructor fixes class,
 * Durchgang, range and mode. score() then runs the pass, repeating it while players drop below two
 * thirds of the boards, and afterwards totals, calls SortierePaare and stamps the time. In
 * scoremodus 2, board IMPs are also summed per opponent and turned into points by getSP or
 * getSPNeu.
 */
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 * Holds the settings fixed by one of the two constructors and the working state that score()
 * fills: player and opponent indexes, per-opponent sums and the dates that choose the fixed
 * values. score() reads and rewrites the class, Durchgang, board and player lists reached through
 * parent in place, so one call changes shared tournament data.
 */
class ScoreIMPsAroundGesamt  extends JInternalFrame{
     KlasseNeu2 klasse;
    PaarDurchgangNeu5 durchgang;
    /**
     * aktDurchgang indexes klasse.paardurchgang and pl.punkte directly, while pl.einzel is read at
     * aktDurchgang - 1. So punkte carries one more element than einzel, and aktDurchgang must be
     * at least 1 for the einzel lookups to work.
     */
    int aktDurchgang;
    int aktklasse;
    /**
     * wie multiplies every tischreihe before that row is used as an index or compared. With 0, all
     * rows collapse onto index 0, so every result of a score group is compared with every other.
     * With a positive value, only results of the same row are compared, and rows are kept apart in
     * maxanschriften, toptr, maxanzboard and mindestboards.
     */
    int wie;
    /**
     * bisbd is exclusive and is cut to the number of boards at the start of score(); vonbd is the
     * first board index scored, 0 with the first constructor.
     */
    int bisbd;
    int vonbd;
    //wenn art ==true wird nach Paaren ausgewertet
    boolean art=true;
    TurnierFenster parent;
    // immer derselbe Zufall für ein Turnier
    Random zufall;
    /**
     * A Vector of groups, each a Vector of NameListe. A seat number n is found at group n / 100
     * and position n % 100 through gkon and pkon. For pair frames it is klasse.namen itself, for
     * team frames element 1 of it.
     */
    Vector paarnamen;
    /**
     * 1 for team frames and 0 otherwise. With 1, the two-thirds minimum is dropped,
     * klasse.scoreart and the rounds record are left alone, and pl.wertung is set from the running
     * board count instead of summed flags.
     */
    int turmod=0;
    /**
     * Ascending thresholds that getimps walks to turn a score difference into a count of steps.
     */
    int[] imptab;
    /**
     * Chooses how the summed comparisons of an entry are scaled. 0 scales them to the largest
     * result count (klasse.top or the row maximum), 1 divides by the number of results, and 2
     * divides by the number of comparisons and later also sums points per opponent into gegarray.
     */
    int scoremodus;
    /**
     * gegarray[p][g][0] sums the board values that player pindex[p] scored against opponent key
     * gindex[g], and [1] counts those boards; built only in scoremodus 2.
     */
    int[][][] gegarray;
 /**
  * Lists each seat number met on any board of the Durchgang, in order of first appearance; its
  * position is the first index into gegarray.
  */
 Vector <Integer> pindex;
  /**
   * Opponent keys as strings built in the same order as slots 6, 7 and 8 of a written board row,
   * so the key of a row can be found again when sums per opponent are formed.
   */
  Vector <String> gindex;
  /**
   * Ends as the most boards any player played against one opponent key. In scoremodus 2 it divides
   * the compensation for missing boards.
   */
  int anzbdrd;
  /**
   * Base of the fixed value given to unmatched or flagged entries: 20 when the tournament date is
   * after stichtag1, else 30. In scoremodus 0 it is multiplied by the row's top minus one, so 20
   * with a top of 5 gives 80.
   */
  int imps10prozent;
  /**
   * Both dates are read at the start of score(); their order decides to2016, which also switches
   * the point table and the point bases in scoremodus 2.
   */
  Date turda;
  Date stichtag1;
int maxanz;
/**
 * anzhalb is the number of halves whose values and counts go to pl.punkte at 11 + 2 * half and 12
 * + 2 * half; anzbdhalb is the number of boards per half. The first constructor leaves both at 0,
 * so no half columns are added or filled then.
 */
int anzhalb;
int anzbdhalb;
 /**
  * Scores the given class and Durchgang from board 0 up to lastbd. klassenr must lie between the
  * tournament's minKlasse and maxKlasse, since it is turned into a vector index. paarnamen is
  * chosen by the frame's runtime class name, and a frame of neither named class leaves it null.
  * art1 becomes wie and art2 becomes scoremodus.
  */
 public ScoreIMPsAroundGesamt(TurnierFenster frame,int klassenr,int durch,int lastbd,int art1,int art2)
{
    parent=frame;
    aktklasse=klassenr;
    // Individual tournaments score each seat on its own; this changes the opponent keys, the side
    // labels and which opponents are stored in a row.
    if(parent.turnier.art.equals("Individual"))art=false;
    // Classes are stored from tournament.minKlasse on, so the vector index is the class number
    // minus minKlasse.
    klasse=parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
    // The frame type is told apart by its runtime class name. A team frame keeps its members in
    // element 1 of klasse.namen and sets turmod to 1.
    if(frame.getClass().getName().equals("PaarTurnierFenster"))
{
paarnamen=klasse.namen;
}
if(frame.getClass().getName().equals("TeamTurnierFenster"))
{
paarnamen=(Vector)klasse.namen.elementAt(1);
turmod=1;
}
    aktDurchgang=durch;
        
    // The same index picks the Durchgang in every other class when their results are copied onto
    // this class's boards.
    durchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
     // turniernr2 is stored on the tournament, so once set the seed stays the same at every later
     // scoring. The cast of the current time may itself give 0; adding 1 then keeps the value away
     // from 0, which the first test treats as unset.
     if(parent.turnier.turniernr2==0)parent.turnier.turniernr2=(int)System.currentTimeMillis();
    if( parent.turnier.turniernr2==0)parent.turnier.turniernr2+=1;
    // Adding aktklasse gives each class its own sequence while keeping it repeatable for the
    // tournament; zufall is only handed on to SortierePaare.sortiere.
    zufall= new Random(parent.turnier.turniernr2+aktklasse);
    wie=art1;
    scoremodus=art2;
    bisbd=lastbd;
    vonbd=0;
     // The IMP thresholds depend on parent.mer.merlinVor.teamspmod, so both constructors read the
     // same table for the same setting.
     imptab=new Tabellen(parent.mer.merlinVor.teamspmod).gettab();
}
  /**
   * Scores boards firstbd up to lastbd of the class and Durchgang currently selected in the frame.
   * Unlike the first constructor, it also sets the half layout used for the per-half columns of
   * punkte.
   */
  public ScoreIMPsAroundGesamt(TurnierFenster frame,int firstbd,int lastbd, int art1,int art2)
{
    parent=frame;
    aktklasse=parent.aktKlasse;
   if(parent.turnier.art.equals("Individual"))art=false;
   klasse=parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
    aktDurchgang=parent.aktDurchgang;
        
    durchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
  if(frame.getClass().getName().equals("TeamTurnierFenster"))
{
paarnamen=(Vector)klasse.namen.elementAt(1);
turmod=1;
    // For team frames the halves come from the first movement of the team Durchgang with the same
    // index: plusrunden halves of boards boards each.
    anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang)).movements.elementAt(0)).plusrunden;
    anzbdhalb=((TeamMovegrunddaten)((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang)).movements.elementAt(0)).boards;
}
else
{
paarnamen=klasse.namen;
turmod=0;
anzhalb=1;
    // Outside team frames the whole Durchgang is one half, so the single half column pair receives
    // the totals of the scored range.
    anzbdhalb=durchgang.boards.size();
}
   
    
     if(parent.turnier.turniernr2==0)parent.turnier.turniernr2=(int)System.currentTimeMillis();
    if( parent.turnier.turniernr2==0)parent.turnier.turniernr2+=1;
    zufall= new Random(parent.turnier.turniernr2+aktklasse);
    wie=art1;
    scoremodus=art2;
    bisbd=lastbd;
    vonbd=firstbd;
    imptab=new Tabellen(parent.mer.merlinVor.teamspmod).gettab();
}

	/**
	 * Returns 0 on success, or a negative code when a seat number on a scored board does not map
	 * to an entry of paarnamen. The code is -(seat * 100 + board index + 1), so seat 512 on board
	 * index 3 returns -51204. Rows already written for earlier entries stay changed, and
	 * klasse.top is then not negated, when that happens.
	 */
	public int score() {
		// Cutting bisbd here keeps every later loop over vonbd to bisbd inside durchgang.boards.
		bisbd = Math.min(durchgang.boards.size(), bisbd);
		stichtag1 = parent.mer.stichtag1;	
		turda = parent.turnier.datum;
		boolean to2016 = false;
		// to2016 also selects getSPNeu over getSP, the larger bases in scoremodus 2, and the fixed
		// value for unmatched entries on boards with a single score group.
		if(turda.after(stichtag1)) {
			imps10prozent = 20;
			to2016 = true;
		} else imps10prozent = 30;
			
		maxanz = 0;
		// klasse.top is stored negated at the end of a scoring run, so it is turned positive
		// before use.
		klasse.top = Math.abs(klasse.top);
		boolean runde5 = false;
		// A board vector holds a header at index 0 and one entry per result, so more than 42
		// elements means more than 41 results on some board of the whole Durchgang. runde5 then
		// uses factors ten times smaller for the internal sums and divides by 100 instead of 1000
		// at the per-board rounding, so the scale after that step is the same.
		for (int j = 0; j < durchgang.boards.size(); j++) {
			Vector board = (Vector) durchgang.boards.elementAt(j);
			if(board.size()>42) runde5=true;
	    }
		
		// In scoremodus 2, every seat number and every opponent key on all boards of the
		// Durchgang, not just the scored range, are collected first, so gegarray can be sized
		// before any scoring.
		if (scoremodus == 2) {
			// Both indexes are rebuilt on every call, so positions in gegarray only hold for this
			// run.
			pindex = new Vector();
			gindex = new Vector();
						
			for (int j = 0; j < durchgang.boards.size(); j++) {
				Vector board = (Vector) durchgang.boards.elementAt(j);
				String hstr;
				for (int i = 1; i < board.size(); i++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board
							.elementAt(i);
					// Each seat's key lists the other three seat numbers in the order slots 6, 7
					// and 8 are later written for that seat. For pairs, the N and E keys are the
					// single opposing number. indexOf skips keys already present, so each key
					// appears once.
					if (an.nord > 0) {
						if (pindex.indexOf(new Integer(an.nord)) < 0)
							pindex.add(new Integer(an.nord));
						hstr = (an.ost) + "," + an.west + "," + an.sued;
						if (art)
							hstr = an.ost + "";
						if (gindex.indexOf(hstr) < 0)
							gindex.add(hstr);
					}

					if (an.ost > 0) {
						if (pindex.indexOf(new Integer(an.ost)) < 0)
							pindex.add(new Integer(an.ost));
						hstr = (an.sued) + "," + an.nord + "," + an.west;
						if (art)
							hstr = an.nord + "";
						if (gindex.indexOf(hstr) < 0)
							gindex.add(hstr);
					}

					if (an.sued > 0) {
						if (pindex.indexOf(new Integer(an.sued)) < 0)
							pindex.add(new Integer(an.sued));
						hstr = (an.west) + "," + an.ost + "," + an.nord;
						if (gindex.indexOf(hstr) < 0)
							gindex.add(hstr);
					}

					if (an.west > 0) {
						if (pindex.indexOf(new Integer(an.west)) < 0)
							pindex.add(new Integer(an.west));
						hstr = (an.nord) + "," + an.sued + "," + an.ost;
						if (gindex.indexOf(hstr) < 0)
							gindex.add(hstr);
					}
				}
			}
			// The last dimension holds the summed board values at 0 and the board count at 1.
			gegarray = new int[pindex.size()][gindex.size()][2];
		}

		if (scoremodus == 0) {
			// With several Durchgänge and no row separation the maximum is asked for. Cancel sets
			// it to 0, and 1605 raises it to the count found. Non-numeric input is treated
			// like Cancel.
			if (klasse.durchgaenge > 1 && wie == 0) {
				String ret;
				ret = (String) JOptionPane
						.showInputDialog(
								null,
								"Durchgang aufwerten auf Maximale Anzahl Anschriften von: ",
								"", JOptionPane.QUESTION_MESSAGE, null, null,
								klasse.top + "");
				if (ret != null) {
					try {
						klasse.top = Integer.parseInt(ret);
					} catch (NumberFormatException e) {
						klasse.top = 0;
					}
				} else
					klasse.top = 0;
			} else
				klasse.top = 0;
		}
		// Button labels for the keep-or-drop question about players with too few regular results;
		// a reply of index 1 drops the player.
		Object antwort[] = new Object[2];
		antwort[0] = "Ja";
		antwort[1] = "Nein";

		// Drives the do-while below. It turns true when a player is taken out of the ranking, and
		// the whole comparison then runs again without that player's entries.
		boolean scorenok = false;
		// ptr maps a group index of paarnamen to its tischreihe and stays all 0 unless wie is
		// positive. The three table-sized arrays are indexed by tischreihe * wie, with index 0
		// also serving as the overall value.
		int[] ptr = new int[paarnamen.size() + 1];
		int[] maxanschriften = new int[durchgang.tische.size() + 1];
		int[] maxanzboard = new int[durchgang.tische.size() + 1];
		int[] toptr = new int[durchgang.tische.size() + 1];


		// Rows are read from board 0 only, so a group whose seats do not appear on board 0 keeps
		// row 0.
		if (wie > 0) {
			Vector board = (Vector) durchgang.boards.elementAt(0);
			for (int i = 1; i < board.size(); i++) {
				Boardzettelanschrift4 an = (Boardzettelanschrift4) board
						.elementAt(i);
				if (an.nord > 0) {
					ptr[(an.nord) / 100] = an.tischreihe;
				}
				if (an.ost > 0) {
					ptr[(an.ost) / 100] = an.tischreihe;
				}
				if (an.sued > 0) {
					ptr[(an.sued) / 100] = an.tischreihe;
				}
				if (an.west > 0) {
					ptr[(an.west) / 100] = an.tischreihe;
				}
			}
		}
		// Each scored board's header vector is replaced by a new one holding only its first
		// element, which drops extra header items such as the time stamp appended at the end of a
		// previous run. Restoring scoregruppe to positive undoes exclusions made by an earlier
		// run, so every result counts again on the first pass.
		for (int bnr = vonbd; bnr < bisbd; bnr++) {
			Vector board = (Vector) durchgang.boards.elementAt(bnr);
			Vector vv = (Vector) board.elementAt(0);
			Boardzettelanschrift an0 = (Boardzettelanschrift) vv.elementAt(0);
			Vector vh = new Vector();
			vh.add(an0);
			board.setElementAt(vh, 0);
			for (int k = 1; k < board.size(); k++) {
				Boardzettelanschrift4 an = (Boardzettelanschrift4) board
						.elementAt(k);
				an.scoregruppe = Math.abs(an.scoregruppe);
			}
		}

		// Each pass rebuilds the rows of every player still in the ranking, compares all results
		// and applies the two-thirds check. A pass that excludes someone sets scorenok, and the
		// loop runs again.
		do {
			for (int i = 0; i < paarnamen.size(); i++) {
				Vector h = (Vector) paarnamen.elementAt(i);
				for (int j = 0; j < h.size(); j++) {
					Object objh[] = new Object[15];
					objh[0] = 0.0;
					objh[1] = 0;
					objh[2] = 0;
					objh[3] = 0;
					objh[5] = 0;
					objh[6] = 0;
					objh[4] = 0.0;
					objh[7] = 0;
					objh[8] = 0;
					objh[9] = "-";
					objh[10] = "";
					objh[11] = "";
					objh[12] = "";
					objh[13] = 0;
					objh[14] = 0;
					NameListe pl = (NameListe) h.elementAt(j);
					// Every member with a positive number, plus the first member of each group,
					// gets padded lists. punkte grows to durchgaenge + 1 arrays of 11 zeros, and
					// einzel grows to durchgaenge vectors, each starting with a 15-field summary.
					if (pl.nummer > 0 || j == 0) {
						for (int kk = pl.punkte.size(); kk < klasse.durchgaenge + 1; kk++) {
							Object[] pk = new Object[11];
							for (int ll = 0; ll < 11; ll++)
								pk[ll] = new Integer(0);
							pl.punkte.add(pk);
						}
						for (int kk = pl.einzel.size(); kk < klasse.durchgaenge; kk++) {
							Vector v = new Vector();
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
							v.add(pk);
							pl.einzel.add(v);
						}
						// The current punkte array is widened to 12 slots when it is shorter;
						// slots up to index 10 get 0 and slot 11 stays null. Its first six values
						// and slot 9 are then reset before new totals are written.
						Object[] obj = (Object[]) pl.punkte.elementAt(aktDurchgang);
						if (obj.length < 12) {
							Object[] obj2 = new Object[12];
							for (int ii = 0; ii < obj.length; ii++)
								obj2[ii] = obj[ii];
							for (int ii = obj.length; ii < 11; ii++)
								obj2[ii] = new Integer(0);
							pl.punkte.setElementAt(obj2, aktDurchgang);
							obj = (Object[]) pl.punkte.elementAt(aktDurchgang);
						}
						for (int k = 0; k < 6; k++)
							obj[k] = new Integer(0);
						obj[9] = new Integer(0);
		
						// Every punkte array, for all Durchgänge, is widened to hold two zeroed
						// slots per half after the first 11, for the half's value sum and board
						// count. With anzhalb 2 the arrays grow to 15 slots.
						for (int kk = 0; kk < pl.punkte.size(); kk++) {
							Object[] pk = (Object[]) pl.punkte.elementAt(kk);
							if (pk.length < 11 + anzhalb * 2) {
								Object[] pk2 = new Object[11 + anzhalb * 2];
								System.arraycopy(pk, 0, pk2, 0, 11);
								for (int ll = 0; ll < anzhalb; ll++) {
									pk2[11 + ll * 2] = new Integer(0);
									pk2[12 + ll * 2] = new Integer(0);
									pl.punkte.setElementAt(pk2, kk);
								}
							}
						}
						
						// This player's row list for the current Durchgang: index 0 is the
						// summary, and index b + 1 is the row for board b.
						Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
						// An empty list gets a default summary whose slot 6 is 1, so the player is
						// in the ranking. objh is added after it, but the list is rebuilt right
						// below because that flag is non-zero.
						if (h2.isEmpty()) {
							Object[] pk2 = new Object[15];
							for (int ll = 0; ll < 4; ll++)
								pk2[ll] = new Integer(0);
							pk2[4] = "";
							pk2[5] = new Integer(0);
							pk2[6] = new Integer(1);
							pk2[7] = new Integer(0);
							pk2[8] = new Integer(0);
							pk2[9] = "-";
							pk2[10] = "";
							pk2[11] = "";
							pk2[12] = "";
							pk2[13] = new Integer(0);
							pk2[14] = new Integer(0);
							h2.add(pk2);
							objh[6] = new Integer(1);
							h2.add(objh);
						}
						// Slot 6 of the summary is the ranking flag. On the first pass a 0 is
						// turned back to 1, so every player starts in. On repeat passes (scorenok
						// true), a player excluded by the two-thirds check keeps 0, and its rows
						// are left as they are.
						if (h2 != null && h2.size() > 0) {
							objh = (Object[]) h2.elementAt(0);
							if ((Integer) objh[6] == 0 && !scorenok) {
								objh[6] = new Integer(1);
							}
						}
						// For ranked players, the list is rebuilt as the kept summary followed by
						// one fresh 12-slot row per board of the whole Durchgang. The slots are: 0
						// value, 1 count, 2 round, 3 a code for how the row was scored, 4 side
						// label, 5 result, 6 to 8 opponents, 10 kontrakt and 11 ausspiel.
						if ((Integer) objh[6] != 0) {
							h2.clear();
							h2.add(objh);
							for (int k = 0; k < durchgang.boards.size(); k++) {
								Object[] bl = new Object[12];
								bl[0] = new Integer(0);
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

			// Per board: add copies of other classes' results, compare every eligible pair, round
			// the sums, record result counts, then drop the copies again.
			for (int bnr = vonbd; bnr < bisbd; bnr++) {
				Vector board = (Vector) durchgang.boards.elementAt(bnr);
				// Results of the same board index in every other class of the same Durchgang are
				// appended as copies with all four seats set to 0. They take part in the
				// comparisons as opponents of this class's results but never receive a row, and
				// they are removed again at the end of this board.
				for (int klnrh = parent.turnier.minKlasse; klnrh <= parent.turnier.maxKlasse; klnrh++) {
					KlasseNeu3 klasseh = parent.klasse
							.elementAt(klnrh - parent.turnier.minKlasse);
					PaarDurchgangNeu6 durchgangh = (PaarDurchgangNeu6) klasseh.paardurchgang
							.elementAt(aktDurchgang);
					if (durchgangh != null && klnrh != aktklasse
							&& durchgangh.boards.size() > bnr) {
						Vector boardh = (Vector) durchgangh.boards.elementAt(bnr);
						for (int i = 1; i < boardh.size(); i++) {
							// clone copies the entry, so zeroing the seats leaves the other
							// class's own board unchanged.
							Boardzettelanschrift4 an = clone((Boardzettelanschrift4) boardh
									.elementAt(i));
							an.sued = 0;
							an.west = 0;
							an.nord = 0;
							an.ost = 0;
							board.add(an);
						}
					}
				}
				// Counters start at one result, the entry itself, and zero sums. Every comparison
				// below raises the count of both entries by one, so afterwards anzbdnord is the
				// number of eligible results in the entry's group, itself included.
				for (int i = 1; i < board.size(); i++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board
							.elementAt(i);
					an.anzbdnord = 1;
					an.anzbdost = 1;
					an.mpnord = 0;
					an.mpost = 0;
					an.impsnord = 0;
					an.impsost = 0;
					an.mpplus = 0;
					an.mpminus = 0;
					// The N/S side is compared only for entries in a positive score group with
					// input bit 1 set and prozentflagnord a multiple of 20. Each entry is paired
					// with every earlier one (j below i) that meets the same test, score group and
					// row, so each pair is handled once and both sides are updated.
					if (an.scoregruppe > 0 && (an.eingabeflag & 1) == 1 && an.prozentflagnord%20 == 0) {
						for (int j = 1; j < i; j++) {
							Boardzettelanschrift4 an2 = (Boardzettelanschrift4) board
									.elementAt(j);
							if (an2.scoregruppe == an.scoregruppe
									&& (an2.eingabeflag & 1) == 1 && an2.prozentflagnord%20 == 0
									&& (an.tischreihe * wie == an2.tischreihe
											* wie)) {
								// Both unweighted. The internal unit for one step is 1000000, or
								// 100000 with runde5. Example: if an.erg1 is 620 and an2.erg1 is
								// 500, the step count for a difference of 120 is taken from an2
								// and given to an. mpnord gets 20 for a higher result and 10 for a
								// tie.
								if (!an.gewichtet && !an2.gewichtet) {
									
									// For a consecutive entry, each element of an.normal (erg0 at
									// slot 1, weight gewicht0 at slot 2) is compared on its own.
									// The score used is an.erg1, or an.tischscore when that
									// element's erg0 is above it. With gewicht0 at 100, the unit
									// equals the unweighted 1000000.
									if (an.consecutive == 1) {
										for (int k0 = 0; k0 < an.normal.size(); k0++) {
											Object[] ob0 = (Object[]) an.normal.elementAt(k0);
											int erg0 = ((Integer) ob0[1]).intValue();
											int gewicht0 = ((Integer) ob0[2]).intValue();
											int helpsc = an.erg1;
											if(erg0>an.erg1) helpsc = an.tischscore;
											System.out.println(" tsvS Vergleiche "+helpsc+" mit "+an2.erg1);				   			   
											if (an2.erg1 < helpsc) {
												int dif = helpsc - an2.erg1;
												int imp = getimps(dif);
												if (runde5)
													an2.impsnord -= imp * gewicht0 * 1000;
												else an2.impsnord -= imp * gewicht0 * 10000;
											}
											if (an2.erg1 > helpsc) {
												int dif = an2.erg1 - helpsc;
												an2.mpnord+=2*gewicht0/10000;													
												int imp = getimps(dif);
												if (runde5)
													an2.impsnord += imp * gewicht0 * 1000;
												else an2.impsnord += imp * gewicht0 * 10000;
											}
											if (an2.erg1 == helpsc) { 
												an2.mpnord+=1*gewicht0/100;
											}
										}
									} else {
										// Plain comparison: a higher erg1 is the better N/S
										// result.
										if (an2.erg1 < an.erg1) {
											int dif = an.erg1 - an2.erg1;
											int imp = getimps(dif);
											if (runde5)
												an2.impsnord -= imp * 100000;
											else an2.impsnord -= imp * 1000000;
										}
										if (an2.erg1 > an.erg1) {
											int dif = an2.erg1 - an.erg1;
											an2.mpnord += 20;
											int imp = getimps(dif);
											if (runde5)
												an2.impsnord += imp * 100000;
											else an2.impsnord += imp * 1000000;
										}
										if (an2.erg1 == an.erg1) {
											an2.mpnord += 10;
										}
									}								
									// The same comparison from an's side, driven by an2's
									// consecutive flag.
									if (an2.consecutive == 1) {
										int imphelp=0;
										for (int k0 = 0; k0 < an2.normal.size(); k0++) {
											Object[] ob0 = (Object[]) an2.normal.elementAt(k0);
											int erg0 = ((Integer) ob0[1]).intValue();
											int gewicht0 = ((Integer) ob0[2]).intValue();
											int helpsc = an2.erg1;
											if(erg0>an2.erg1) helpsc = an2.tischscore;
											if (an.erg1 < helpsc) {
												int dif = helpsc - an.erg1;
												an.mpnord+=2*gewicht0;
												int imp = getimps(dif);
												if (runde5)																
													an.impsnord -= imp * gewicht0 * 1000;
												else an.impsnord -= imp * gewicht0 * 10000;
												imphelp += (imp*gewicht0);
											}
											if (an.erg1 > helpsc) {
												int dif = an.erg1 - helpsc;
												an2.mpnord += 2*gewicht0*100;
												int imp = getimps(dif);
												if (runde5)
													an.impsnord += imp * gewicht0 * 1000;
												else an.impsnord += imp * gewicht0 * 10000;
												imphelp -= (imp*gewicht0*100);
											}
											if (an.erg1 == helpsc) { 
												an2.mpnord += 1*gewicht0*100;
											}
										}								
									} else {					
										if (an2.erg1 < an.erg1) {
											int dif = an.erg1 - an2.erg1;
											an.mpnord += 20;
											int imp = getimps(dif);
											if (runde5)
												an.impsnord += imp * 100000;
											else an.impsnord += imp * 1000000;
										}
										if (an2.erg1 > an.erg1) {
											int dif = an2.erg1 - an.erg1;
											int imp = getimps(dif);
											if (runde5)
												an.impsnord -= imp * 100000;
											else an.impsnord -= imp * 1000000;
										}
										if (an2.erg1 == an.erg1) {									
											an.mpnord += 10;
										}
									}																	
									an.anzbdnord++;
									an2.anzbdnord++;
								} else {
									an.anzbdnord++;
									an2.anzbdnord++;
									if (an.gewichtet) {
										// Both entries weighted: every pair of weighted results is
										// compared, and the two weights multiply. sc1 and sc2 are
										// applied at 508, divided by 10 with runde5.
										if (an2.gewichtet) {
											float sc1 = 0;
											float sc2 = 0;
											for (int k = 0; k < an.erg0.size(); k++) {
												Object[] ob = (Object[]) an.erg0
														.elementAt(k);
												int erg1 = ((Integer) ob[1]).intValue();
												int gewicht = ((Integer) ob[0]).intValue();
												for (int k2 = 0; k2 < an2.erg0
														.size(); k2++) {
													Object[] ob2 = (Object[]) an2.erg0
															.elementAt(k2);
													int erg2 = ((Integer) ob2[1]).intValue();
													int gewicht2 = ((Integer) ob2[0]).intValue();				
													if (an.consecutive == 1) {
														for (int k0 = 0; k0 < an.normal.size(); k0++) {
															Object[] ob0 = (Object[]) an.normal.elementAt(k0);
															int erg0 = ((Integer) ob0[1]).intValue();
															int gewicht0 = ((Integer) ob0[2]).intValue();
															int helpsc = erg1;
															if(erg0>erg1) helpsc = an.tischscore;
															if (erg2 < helpsc) {
																int dif = helpsc - erg2;
																sc2-=(float)(getimps(dif)*gewicht*gewicht2*gewicht0);														
															}
															if (erg2 > helpsc) {
																int dif = erg2 - helpsc;
																an2.mpnord += Math.round(2.0F*gewicht*gewicht0/100.0F*gewicht2/100.0F);
																sc2+=(float)(getimps(dif)*gewicht*gewicht2*gewicht0);
															}
															if (erg2 == erg1) { 
																an2.mpnord += Math.round(1.0F*gewicht/100.0F*gewicht2/100.0F);
															}
														}
													} else {													
														if (erg2 < erg1) {
															int dif = erg1 - erg2;
															sc2-=(float)(getimps(dif)*gewicht*gewicht2*100);
														}
														if (erg2 > erg1) {
															int dif = erg2 - erg1;
															an2.mpnord += Math.round(2.0F*gewicht*gewicht2/100.0F);
															sc2+=(float)(getimps(dif)*gewicht*gewicht2*100);
														}
														if (erg2 == erg1) {
															an2.mpnord += Math.round(1.0F*gewicht/100.0F*gewicht2/100.0F);
														}
													}
													if (an2.consecutive == 1) {
														for (int k0 = 0; k0 < an2.normal.size(); k0++) {
															Object[] ob0 = (Object[]) an2.normal.elementAt(k0);
															int erg0 = ((Integer) ob0[1]).intValue();
															int gewicht0 = ((Integer) ob0[2]).intValue();
															int helpsc = erg2;
															if(erg0>erg2) helpsc = an2.tischscore;
															if (helpsc < erg1) {
																int dif = erg1 - helpsc;
																an.mpnord += Math.round(2.0F*gewicht*gewicht0/100.0F*gewicht2/100.0F);
																sc1+=(float)(getimps(dif)*gewicht*gewicht2*gewicht0);
															}
															if (erg1 < helpsc) {
																int dif = helpsc - erg1;
																sc1-=(float)(getimps(dif)*gewicht*gewicht2*gewicht0);												
															}
															if (erg1 == helpsc) { 
																an.mpnord += Math.round((float)gewicht*gewicht2/100.0F);
															}
														}
													} else {													
														if (erg2 < erg1) {
															int dif = erg1 - erg2;
															an.mpnord += Math.round(2.0F*gewicht*gewicht2/100.0F);
															sc1+=(float)(getimps(dif)*gewicht*gewicht2*100);
														}
														if (erg2 > erg1) {
															int dif = erg2 - erg1;
															sc1-=(float)(getimps(dif)*gewicht*gewicht2*100);
														}
														if (erg2 == erg1) {
															an.mpnord += Math.round(1.0F*gewicht*gewicht2/100.0F);
														}
													}
												}
											}
											if (runde5) {
												if(sc1>=0) an.impsnord += Math.round(sc1 / 10.0F);
												else an.impsnord -= Math.round(-sc1 / 10.0F);
												if(sc2>=0) an2.impsnord += Math.round(sc2 / 10.0F);
												else an2.impsnord -= Math.round(-sc2 / 10.0F);
											} else {
												if(sc1>=0) an.impsnord += Math.round(sc1);
												else an.impsnord -= Math.round(-sc1);
												if(sc2>=0) an2.impsnord += Math.round(sc2);
												else an2.impsnord -= Math.round(-sc2);
											}
										} else {
											// Only an is weighted. Each of its weighted results is
											// compared with an2.erg1, counting steps times gewicht
											// times 100, or times gewicht0 for consecutive
											// elements. The final factor of 100, or 10 with
											// runde5, brings the sums to the common unit: a weight
											// of 100 gives 1000000 per step.
											int sc1 = 0;
											int sc2 = 0;
											for (int k = 0; k < an.erg0.size(); k++) {											
												Object[] ob = (Object[]) an.erg0.elementAt(k);
												int erg1 = ((Integer) ob[1]).intValue();
												int gewicht = ((Integer) ob[0]).intValue();
												if (an.consecutive == 1) {
													for (int k0 = 0; k0 < an.normal.size(); k0++) {
														Object[] ob0 = (Object[]) an.normal.elementAt(k0);
														int erg0 = ((Integer) ob0[1]).intValue();
														int gewicht0 = ((Integer) ob0[2]).intValue();
														int helpsc = erg1;
														if(erg0>erg1) helpsc = an.tischscore;
														if (an2.erg1 < helpsc) {
															int dif = helpsc - an2.erg1;
															getimps(dif);
															sc2 -= getimps(dif) * gewicht * gewicht0;				
														}
														if (an2.erg1 > helpsc) {
															int dif = an2.erg1 - helpsc;
															an2.mpnord += Math.round(2.0F*gewicht*gewicht0/100.0F);
															getimps(dif);
															sc2 += getimps(dif) * gewicht * gewicht0;
														}
														if (an2.erg1 == helpsc) { 
															an2.mpnord += Math.round(1.0F*gewicht*gewicht/100.0F);
														}
													}
												} else {	
													if (an2.erg1 < erg1) {
														int dif = erg1 - an2.erg1;
														getimps(dif);
														sc2 -= getimps(dif) * gewicht * 100;				
													}
													if (an2.erg1 > erg1) {
														int dif = an2.erg1 - erg1;
														an2.mpnord += Math.round(200.0F*gewicht/100.0F);
														getimps(dif);
														sc2 += getimps(dif) * gewicht * 100;
													}
													if (an2.erg1 == erg1) {
														an2.mpnord += Math.round(100.0F*gewicht/100.0F);
													}
												}
												if (an2.consecutive == 1) {
													for (int k0 = 0; k0 < an2.normal.size(); k0++) {
														Object[] ob0 = (Object[]) an2.normal.elementAt(k0);
														int erg0 = ((Integer) ob0[1]).intValue();
														int gewicht0 = ((Integer) ob0[2]).intValue();
														int helpsc = an2.erg1;
														if(erg0>an2.erg1) helpsc = an2.tischscore;
														if (helpsc < erg1) {
															int dif = erg1 - helpsc;
															an.mpnord += Math.round(2.0F*gewicht*gewicht0/100.0F);
															getimps(dif);
															sc1 += getimps(dif) * gewicht * gewicht0;				
														}
														if (helpsc > erg1) {
															int dif = helpsc - erg1;
															getimps(dif);
															sc1 -= getimps(dif) * gewicht * gewicht0;
														}
														if (helpsc == erg1) { 
															an.mpnord += Math.round(1.0F*gewicht*gewicht0/100.0F);
														}	
													}
												} else {
													if (an2.erg1 < erg1) {
														int dif = erg1 - an2.erg1;
														an.mpnord += Math.round(200.0F*gewicht/100.0F);
														getimps(dif);
														sc1 += getimps(dif) * gewicht * 100;				
													}
													if (an2.erg1 > erg1) {
														int dif = an2.erg1 - erg1;
														getimps(dif);
														sc1 -= getimps(dif) * gewicht * 100;
													}
													if (an2.erg1 == erg1) { 
														an.mpnord += Math.round(100.0F*gewicht/100.0F);
													}													
												}
											}

											if (runde5) {
												an.impsnord += sc1 * 10;
												an2.impsnord += sc2 * 10;
											}

											else {
												an.impsnord += sc1 * 100;
												an2.impsnord += sc2 * 100;
											}
										}
									} else {
										// Only an2 is weighted: the mirror of the case above, with
										// an2's weighted results compared against an.erg1.
										int sc1 = 0; int sc2 = 0;
										for (int k = 0; k < an2.erg0.size(); k++) {
											Object[] ob = (Object[]) an2.erg0
													.elementAt(k);
											int erg1 = ((Integer) ob[1]).intValue();
											int gewicht = ((Integer) ob[0]).intValue();
											if (an2.consecutive == 1) {
												for (int k0 = 0; k0 < an2.normal.size(); k0++) {
													Object[] ob0 = (Object[]) an2.normal.elementAt(k0);
													int erg0 = ((Integer) ob0[1]).intValue();
													int gewicht0 = ((Integer) ob0[2]).intValue();
													int helpsc = erg1;
													if(erg0>erg1) helpsc = an2.tischscore;
													if (helpsc < an.erg1) {
														int dif = an.erg1 - helpsc;
														an.mpnord += Math.round(2.0F*gewicht*gewicht0/100.0F);
														int imp = getimps(dif);					
														sc1 += imp * gewicht * gewicht0;
													}
													if (helpsc > an.erg1) {
														int dif = helpsc - an.erg1;
														int imp = getimps(dif);					
														sc1 -= imp * gewicht * gewicht0;				
													}
													if (helpsc == an.erg1) {
														an.mpnord += Math.round(1.0F*gewicht*gewicht0/100.0F);
													}
												}
											} else {
												if (erg1 < an.erg1) {
													int dif = an.erg1 - erg1;
													an.mpnord += Math.round(200.0F*gewicht/100.0F);
													int imp = getimps(dif);					
													sc1 += imp * gewicht * 100;
												}
												if (erg1 > an.erg1) {
													int dif = erg1 - an.erg1;
													int imp = getimps(dif);					
													sc1 -= imp * gewicht * 100;				
												}
												if (erg1 == an.erg1) {
													an.mpnord += Math.round(100.0F*gewicht/100.0F);
												}
											}
											if (an.consecutive == 1) {
												for (int k0 = 0; k0 < an.normal.size(); k0++) {
													Object[] ob0 = (Object[]) an.normal.elementAt(k0);
													int erg0 = ((Integer) ob0[1]).intValue();
													int gewicht0 = ((Integer) ob0[2]).intValue();
													int helpsc = an.erg1;
													if(erg0>an.erg1) helpsc = an.tischscore;
													if (erg1 < helpsc) {
														int dif = helpsc - erg1;
														int imp = getimps(dif);					
														sc2 -= imp * gewicht * gewicht0;				
													}
													if (erg1 > helpsc) {
														int dif = erg1 - helpsc;
														an2.mpnord += Math.round(2.0F*gewicht*gewicht0/100.0F);
														int imp = getimps(dif);					
														sc2 += imp * gewicht * gewicht0;
													}
													if (erg1 == an.erg1) {
														an2.mpnord += Math.round(1.0F*gewicht*gewicht0/100.0F);
													}
												}
											} else {
												if (erg1 < an.erg1) {
													int dif = an.erg1 - erg1;
													int imp = getimps(dif);					
													sc2 -= imp * gewicht * 100;				
												}
												if (erg1 > an.erg1) {
													int dif = erg1 - an.erg1;
													an2.mpnord += Math.round(2.0F*gewicht/100.0F);
													int imp = getimps(dif);					
													sc2 += imp * gewicht * 100;
												}
												if (erg1 == an.erg1) {
													an2.mpnord += Math.round(1.0F*gewicht/100.0F);
												}

											}
										}

										if (runde5) {
											 an.impsnord += sc1*10;
											 an2.impsnord += sc2*10;		
										} 
										 else {
											 an.impsnord += sc1*100;
											 an2.impsnord += sc2*100;
										}
									}
								}
								// Extra terms for a consecutive N/S entry an against an2. mpplus
								// collects the comparison of an.tischscore with an2's result.
								// mpminus collects, for each normal element, the comparison that
								// uses the lower of erg0 and an's own result. At the final
								// scaling, the scaled mpminus is subtracted from impsnord and the
								// scaled mpplus added.
								if (an.consecutive == 1) {
									if (an2.gewichtet) {
										int sc1 = 0;
										int sc2 = 0;
										for (int k = 0; k < an2.erg0.size(); k++) {
											Object[] ob = (Object[]) an2.erg0.elementAt(k);
											int erg1 = ((Integer) ob[1]).intValue();
											int gewicht = ((Integer) ob[0]).intValue();
											if (erg1 < an.tischscore) {
												int dif = an.tischscore - erg1;
												int imp = getimps(dif);
												sc1 += imp * gewicht * 100;
											}
											if (erg1 > an.tischscore) {
												int dif = erg1 - an.tischscore;
												int imp = getimps(dif);
												sc1 -= imp * gewicht * 100;
											}
											for (int anzcon = 0; anzcon < an.normal.size(); anzcon++) {
												Object[] obnor = (Object[]) an.normal.elementAt(anzcon);
												int erg0 = ((Integer) obnor[1]).intValue();
												int gewicht0 = ((Integer) obnor[2]).intValue();
												if (an.gewichtet) {
													for (int k2 = 0; k2 < an.erg0.size(); k2++) {
														Object[] ob2 = (Object[]) an.erg0.elementAt(k2);
														int erg2 = ((Integer) ob2[1]).intValue();
														int gewicht2 = ((Integer) ob2[0]).intValue();
														if (erg0 < erg2) {
															if (erg1 < erg0) {
																int dif = erg0 - erg1;
																int imp = getimps(dif);
																sc2 += imp * gewicht * gewicht2 * gewicht0;
															}
															if (erg1 > erg0) {
																int dif = erg1 - erg0;
																int imp = getimps(dif);
																sc2 -= imp * gewicht * gewicht2 * gewicht0;
															}
														} else {
															if (erg1 < erg2) {
																int dif = erg2 - erg1;
																int imp = getimps(dif);
																sc2 += imp * gewicht * gewicht2 * gewicht0;
															}
															if (erg1 > erg2) {
																int dif = erg1 - erg2;
																int imp = getimps(dif);
																sc2 -= imp * gewicht * gewicht2 * gewicht0;
															}
														}
													}
												} else if (erg0 < an.erg1) {
													if (erg1 < erg0) {
														int dif = erg0 - erg1;
														int imp = getimps(dif);
														sc2 += imp * gewicht * gewicht0 * 100;
													}
													if (erg1 > erg0) {
														int dif = erg1 - erg0;
														int imp = getimps(dif);
														sc2 -= imp * gewicht * gewicht0 * 100;
													}
												} else {
													if (erg1 < an.erg1) {
														int dif = an.erg1 - erg1;
														int imp = getimps(dif);
														sc2 += imp * gewicht * gewicht0 * 100;
													}
													if (erg1 > an.erg1) {
														int dif = erg1 - an.erg1;
														int imp = getimps(dif);
														sc2 -= imp * gewicht * gewicht0 * 100;
													}
												}
											}
										}
										if(sc1>=0) an.mpplus += Math.round(sc1/10.0F);
										else an.mpplus -= Math.round(-sc1/10.0F);
										if(runde5) {
											if(sc2>=0) an.mpminus += Math.round(sc2/10.0F);
											else an.mpminus -= Math.round(-sc2/10.0F);
										} else an.mpminus += sc2;
									} else {
										// Example without weights and without runde5. A tischscore
										// of 600 against an2.erg1 of 400 adds the steps for 200,
										// times 1000, to mpplus. An element with erg0 450 and
										// an.erg1 620 uses 450 - 400 = 50 and adds its steps times
										// 10 times gewicht0 times 1000 to mpminus.
										int dif = an.tischscore - an2.erg1;
										if (dif >= 0) {
											int imp=getimps(dif);
											an.mpplus += imp*1000;
										} else {
											int imp=getimps(dif*-1);
											an.mpplus -= imp*1000;
										}
										for (int anzcon = 0; anzcon < an.normal.size(); anzcon++) {
											Object[] obnor = (Object[]) an.normal.elementAt(anzcon);
											int erg0 = ((Integer) obnor[1]).intValue();
											int gewicht0 = ((Integer) obnor[2]).intValue();
											if (an.gewichtet) {
												int helpimp=0;
												for (int k2 = 0; k2 < an.erg0.size(); k2++) {
													Object[] ob2 = (Object[]) an.erg0.elementAt(k2);
													int erg2 = ((Integer) ob2[1]).intValue();
													int gewicht2 = ((Integer) ob2[0]).intValue();
													if (erg0 < erg2) dif = erg0 - an2.erg1;
													else dif = erg2 - an2.erg1;
													if (dif >= 0) {
														int imp=getimps(dif);
														helpimp += imp*gewicht0*gewicht2;
													} else {
														int imp=getimps(dif*-1);
														helpimp -= imp*gewicht0*gewicht2;
													}
												}
												if(runde5)
													an.mpminus += Math.round(helpimp*10.0F);
												else an.mpminus += Math.round(helpimp*100.0F);
											} else {
												if (erg0 < an.erg1) dif = erg0 - an2.erg1;
												else dif = an.erg1 - an2.erg1;
												if (dif >= 0) {
													int imp=getimps(dif)*10;
													if(runde5)
														an.mpminus += imp*gewicht0*100;
													else an.mpminus += imp*gewicht0*1000;
												} else {
													int imp=getimps(dif*-1)*10;
													if(runde5)
														an.mpminus -= imp*gewicht0*100;
													else an.mpminus -= imp*gewicht0*1000;
												}
											}
										}
									}
								}
								// The same extra terms for a consecutive an2 against an, written
								// to an2's mpplus and mpminus.
								if (an2.consecutive == 1) {
									if (an.gewichtet) {
										int sc1 = 0;
										int sc2 = 0;
										for (int k = 0; k < an.erg0.size(); k++) {
											Object[] ob = (Object[]) an.erg0.elementAt(k);
											int erg1 = ((Integer) ob[1]).intValue();
											int gewicht = ((Integer) ob[0]).intValue();
											if (erg1 < an2.tischscore) {
												int dif = an2.tischscore - erg1;
												int imp = getimps(dif);
												sc1 += imp * gewicht * 100;
											}
											if (erg1 > an2.tischscore) {
												int dif = erg1 - an2.tischscore;
												int imp = getimps(dif);
												sc1 -= imp * gewicht * 100;
											}
											for (int k0 = 0; k0 < an2.normal.size(); k0++) {
												Object[] obnor = (Object[]) an2.normal.elementAt(k0);
												int erg0 = ((Integer) obnor[1]).intValue();
												int gewicht0 = ((Integer) obnor[2]).intValue();
												if (an2.gewichtet) {
													for (int k2 = 0; k2 < an2.erg0.size(); k2++) {
														Object[] ob2 = (Object[]) an2.erg0.elementAt(k2);
														int erg2 = ((Integer) ob2[1]).intValue();
														int gewicht2 = ((Integer) ob2[0]).intValue();
														if (erg0 < erg2) {
															if (erg1 < erg0) {
																int dif = erg0 - erg1;
																int imp = getimps(dif);
																sc2 += imp * gewicht * gewicht2 * gewicht0;
															}
															if (erg1 > erg0) {
																int dif = erg1 - erg0;
																int imp = getimps(dif);
																sc2 -= imp * gewicht * gewicht2 * gewicht0;
															}
														} else {
															if (erg1 < erg2) {
																int dif = erg2 - erg1;
																int imp = getimps(dif);
																sc2 += imp * gewicht * gewicht2 * gewicht0;
															}
															if (erg1 > erg2) {
																int dif = erg1 - erg2;
																int imp = getimps(dif);
																sc2 -= imp * gewicht * gewicht2 * gewicht0;
															}
														}
													}
												} else if (erg0 < an2.erg1) {
													if (erg1 < erg0) {
														int dif = erg0 - erg1;
														int imp = getimps(dif);
														sc2 += imp * gewicht * 100 * gewicht0;
													}
													if (erg1 > erg0) {
														int dif = erg1 - erg0;
														int imp = getimps(dif);
														sc2 -= imp * gewicht * 100 * gewicht0;
													}
												} else {
													if (erg1 < an2.erg1) {
														int dif = an2.erg1 - erg1;
														int imp = getimps(dif);
														sc2 += imp * gewicht * 100 * gewicht0;
													}
													if (erg1 > an2.erg1) {
														int dif = erg1 - an2.erg1;
														int imp = getimps(dif);
														sc2 -= imp * gewicht * 100 * gewicht0;
													}
												}
											}
										}
										if(sc1>=0) an2.mpplus += Math.round(sc1/10.0F);
										else an2.mpplus -= Math.round(-sc1/10.0F);
										if(runde5) {
											if(sc2>=0) an2.mpminus += Math.round(sc2/10.0F);
											else an2.mpminus -= Math.round(-sc2/10.0F);
										} else an2.mpminus += sc2;
									} else {
										int dif = an2.tischscore - an.erg1;
										if (dif >= 0) {
											int imp=getimps(dif);
											an2.mpplus += imp*1000;
										} else {
											int imp=getimps(dif*-1);
											an2.mpplus -= imp*1000;
										}
										for (int k0 = 0; k0 < an2.normal.size(); k0++) {
											Object[] obnor = (Object[]) an2.normal.elementAt(k0);
											int erg0 = ((Integer) obnor[1]).intValue();
											int gewicht0 = ((Integer) obnor[2]).intValue();
											if (erg0 < an2.erg1) dif = erg0 - an.erg1;
											else dif = an2.erg1 - an.erg1;
											if (dif >= 0) {
												int imp=getimps(dif)*10;
												if(runde5)
													an2.mpminus += imp*gewicht0*100;
												else an2.mpminus += imp*gewicht0*1000;
											} else {
												int imp=getimps(dif*-1)*10;
												if(runde5)
													an2.mpminus -= imp*gewicht0*100;
												else an2.mpminus -= imp*gewicht0*1000;
											}
										}
									}
								}
							}
						}
					}

					// The E/W side mirrors the N/S block with input bit 2, prozentflagost, erg2,
					// impsost, mpost and anzbdost. A lower erg2 counts as the better E/W result,
					// consecutive entries are marked with 2, and weighted results carry their
					// weight at slot 2 of each erg0 element.
					if (an.scoregruppe > 0 && (an.eingabeflag & 2) == 2 && an.prozentflagost%20 == 0) {
						for (int j = 1; j < i; j++) {
							Boardzettelanschrift4 an2 = (Boardzettelanschrift4) board
									.elementAt(j);
							if ((an2.scoregruppe == an.scoregruppe)
									&& (an2.eingabeflag & 2) == 2 && an2.prozentflagost%20 == 0
									&& (an.tischreihe * wie == an2.tischreihe * wie)) {			
								if (!an.gewichtet && !an2.gewichtet) {
									if (bnr == 4) System.out.println("2: Vergleiche "+an.erg2+" mit "+an2.erg2);
									int helpaus = 0;
									an.anzbdost++;
									an2.anzbdost++;							
									// For a consecutive E/W entry, the score used is an.erg2, or
									// an.tischscore when the normal element's erg0 is below it.
									if (an.consecutive == 2) {
										for (int k0 = 0; k0 < an.normal.size(); k0++) {
											Object[] ob0 = (Object[]) an.normal.elementAt(k0);
											int erg0 = ((Integer) ob0[1]).intValue();
											int gewicht0 = ((Integer) ob0[2]).intValue();
											int helpsc = an.erg2;
											if(erg0<an.erg2) helpsc = an.tischscore;
											if (an2.erg2 < helpsc) {
												int dif = helpsc - an2.erg2;
												an2.mpost += 20;
												int impshelp = getimps(dif)*gewicht0*1000;
												if (runde5)
													an2.impsost += getimps(dif)*gewicht0*1000;
												else an2.impsost += getimps(dif)*gewicht0*10000;
												helpaus +=impshelp;
												if (bnr == 4) System.out.println("2k +"+impshelp+"IMPS");
											}
											if (an2.erg2 > helpsc) {
												int dif = an2.erg2 - helpsc;
												int impshelp = getimps(dif)*gewicht0*1000;
												if (runde5)
													an2.impsost -= getimps(dif)*gewicht0*1000;
												else an2.impsost -= getimps(dif)*gewicht0*10000;
												helpaus-=impshelp;
												if (bnr == 4) System.out.println("2k -"+impshelp+"IMPS");
											}
										}
									} else {							
										if (an2.erg2 < an.erg2) {
											int dif = an.erg2 - an2.erg2;
											an2.mpost += 20;
											int impshelp = getimps(dif)*100000;
											if (runde5)
												an2.impsost += getimps(dif)*100000;
											else an2.impsost += getimps(dif)*1000000;
											helpaus +=impshelp;
											if (bnr == 4) System.out.println("2 +"+impshelp+"IMPS");
										}
										if (an2.erg2 > an.erg2) {
											int dif = an2.erg2 - an.erg2;
											int impshelp = getimps(dif)*1000000;
											if (runde5)
												an2.impsost -= getimps(dif)*100000;
											else an2.impsost -= getimps(dif)*1000000;
											helpaus-=impshelp;
											if (bnr == 4) System.out.println("2 -"+impshelp+"IMPS");
										}
										if (an2.erg2 == an.erg2) {									
											an2.mpost += 10;								
										}
									}
									// an's share of the E/W pair, driven by an2's consecutive
									// flag.
									if (an2.consecutive == 2) {
										for (int k0 = 0; k0 < an2.normal.size(); k0++) {
											Object[] ob0 = (Object[]) an2.normal.elementAt(k0);
											int erg0 = ((Integer) ob0[1]).intValue();
											int gewicht0 = ((Integer) ob0[2]).intValue();
											int helpsc = an2.erg2;
											if(erg0<an2.erg2) helpsc = an2.tischscore;
											if (an.erg2 > helpsc) {
												int dif = an.erg2 - helpsc;
												int impshelp = getimps(dif)*gewicht0*1000;
												if (runde5)
													an.impsost -= getimps(dif)*100000;
												else an.impsost -= getimps(dif)*1000000;
												helpaus +=impshelp;
												if (bnr == 4) System.out.println("1k -"+impshelp+"IMPS");
											}
											if (an.erg2 < helpsc) {
												int dif = helpsc - an.erg2;
												int impshelp = getimps(dif)*gewicht0*1000;
												if (runde5)
													an.impsost += getimps(dif)*gewicht0*1000;
												else an.impsost += getimps(dif)*gewicht0*10000;
												an.mpost += 20;
												helpaus-=impshelp;
												if (bnr == 4) System.out.println("1k +"+impshelp+"IMPS");
											}
										}
									} else {
										if (an2.erg2 < an.erg2) {
											int dif = an.erg2 - an2.erg2;
											int impshelp = getimps(dif)*100000;
											if (runde5)
												an.impsost -= getimps(dif)*100000;
											else an.impsost -= getimps(dif)*1000000;
											helpaus +=impshelp;
											if (bnr == 4) System.out.println("1 -"+impshelp+"IMPS");
										}
										if (an2.erg2 > an.erg2) {
											int dif = an2.erg2 - an.erg2;	
											int impshelp = getimps(dif)*1000000;
											if (runde5)
												an.impsost += getimps(dif)*100000;
											else an.impsost += getimps(dif)*1000000;
											an.mpost += 20;
											helpaus -=impshelp;
											if (bnr == 4) System.out.println("1 +"+impshelp+"IMPS");
										}
										if (an2.erg2 == an.erg2) {
											an.mpost += 10;							
										}
									}
								} else {
									// At least one E/W side is weighted: the same three cases as
									// on the N/S side, with both counts raised first.
									an.anzbdost++;
									an2.anzbdost++;
									if (an.gewichtet) {
										if (an2.gewichtet) {
											// In every weighted E/W case, sc1 collects an2's share
											// and sc2 collects an's, the reverse of the N/S
											// naming; they are applied that way after the loops.
											float sc1 = 0;	float sc2 = 0;
											for (int k = 0; k < an.erg0.size(); k++) {
												Object[] ob = (Object[]) an.erg0
														.elementAt(k);
												int erg1 = ((Integer) ob[1]).intValue();
												int gewicht = ((Integer) ob[2]).intValue();
												for (int k2 = 0; k2 < an2.erg0.size(); k2++) {
													Object[] ob2 = (Object[]) an2.erg0.elementAt(k2);
													int erg2 = ((Integer) ob2[1]).intValue();
													int gewicht2 = ((Integer) ob2[2]).intValue();												
													if (an.consecutive == 2) {																																						
														for (int k0 = 0; k0 < an.normal.size(); k0++) {
															Object[] ob0 = (Object[]) an.normal.elementAt(k0);
															int erg0 = ((Integer) ob0[1]).intValue();
															int gewicht0 = ((Integer) ob0[2]).intValue();
															int helpsc = erg1;
															if(erg0<erg1) helpsc = an.tischscore;
															if (erg2 < helpsc) {
																int dif = helpsc - erg2;
																sc2 -= (float)(getimps(dif)*gewicht*gewicht2*gewicht0);
															}
															if (erg2 > helpsc) {
																int dif = erg2 - helpsc;
																an2.mpnord += Math.round(2.0F*gewicht*gewicht0/100.0F*gewicht2/100.0F);
																sc2 += (float)(getimps(dif)*gewicht*gewicht2*gewicht0);
															}
															if (erg2 == erg1) {
																an2.mpnord += Math.round(1.0F*gewicht/100.0F*gewicht2/100.0F);
															}
														}
													} else {												
														if (erg2 < erg1) {
															int dif = erg1 - erg2;
															sc2 -= (float)(getimps(dif)*gewicht*gewicht2*100);
														}
														if (erg2 > erg1) {
															int dif = erg2 - erg1;
															an2.mpost += Math.round(200.0F*gewicht/100.0F*gewicht2/100.0F);
															sc2 += (float)(getimps(dif)*gewicht*gewicht2*100);
														}														
													}
													if (an2.consecutive == 2) {																																											
														for (int k0 = 0; k0 < an2.normal.size(); k0++) {
															Object[] ob0 = (Object[]) an2.normal.elementAt(k0);
															int erg0 = ((Integer) ob0[1]).intValue();
															int gewicht0 = ((Integer) ob0[2]).intValue();
															int helpsc = erg2;
															if(erg0<erg2) helpsc = an2.tischscore;
															if (erg1 < helpsc) {
																int dif = helpsc - erg1;																
																sc1 -= (float)(getimps(dif)*gewicht*gewicht2*gewicht0);
															}
															if (erg1 > helpsc) {
																int dif = erg1 - helpsc;															
																an.mpnord += Math.round(2.0F*gewicht*gewicht0/100.0F*gewicht2/100.0F);
																sc1 += (float)(getimps(dif)*gewicht*gewicht2*gewicht0);
															}
															if (erg2 == erg1) {
																an.mpnord += Math.round(1.0F*gewicht/100.0F*gewicht2/100.0F);
															}
														}
													} else {													
														if (erg2 < erg1) {
															int dif = erg1 - erg2;														
															an.mpost += Math.round(200.0F*gewicht/100.0F*gewicht2/100.0F);
															sc1 += (float)(getimps(dif)*gewicht*gewicht2*100);
														}
														if (erg2 > erg1) {
															int dif = erg2 - erg1;														
															sc1 -= (float)(getimps(dif)*gewicht*gewicht2*100);
														}														
													}
												}
											}
											if (runde5) {
												if(sc1>=0) an2.impsost += Math.round(sc1/10.0F);
												else an2.impsost -= Math.round(-sc1/10.0F);
												if(sc2>=0) an.impsost += Math.round(sc2/10.0F);
												else an.impsost -= Math.round(-sc2/10.0F);
											} else {
												if(sc1>=0) an2.impsost += Math.round(sc1);
												else an2.impsost -= Math.round(-sc1);
												if(sc2>=0) an.impsost += Math.round(sc2);
												else an.impsost -= Math.round(-sc2);
											}
										} else {
											int sc1 = 0; int sc2 = 0;
											for (int k = 0; k < an.erg0.size(); k++) {
												Object[] ob = (Object[]) an.erg0
														.elementAt(k);
												int erg1 = ((Integer) ob[1]).intValue();
												int gewicht = ((Integer) ob[2]).intValue();
												if (an.consecutive == 2) {
													for (int k0 = 0; k0 < an.normal.size(); k0++) {
														Object[] ob0 = (Object[]) an.normal.elementAt(k0);
														int erg0 = ((Integer) ob0[1]).intValue();
														int gewicht0 = ((Integer) ob0[2]).intValue();
														int helpsc = erg1;
														if (erg0 < erg1) helpsc = an.tischscore;
														if (an2.erg2 < helpsc) {
															int dif = helpsc - an2.erg2;
															getimps(dif);
															sc2 -= getimps(dif) * gewicht * gewicht0;
														}
														if (an2.erg2 > helpsc) {
															int dif = an2.erg2 - helpsc;
															an2.mpost += Math.round(2.0F * gewicht * gewicht0 / 100.0F);
															getimps(dif);
															sc2 += getimps(dif) * gewicht * gewicht0;
														}
														if (an2.erg1 == helpsc) {
															an2.mpost += Math.round(1.0F * gewicht * gewicht / 100.0F);
														}
													}
												} else {	
													if (an2.erg2 < erg1) {
														int dif = erg1 - an2.erg2;
														sc2 -= getimps(dif) * gewicht * 100;
													}
													if (an2.erg2 > erg1) {
														int dif = an2.erg2 - erg1;													
														an2.mpost += Math.round(200.0F*gewicht/100.0F);
														sc2 += getimps(dif) * gewicht * 100;
													}
													if (an2.erg2 == erg1) {
														an2.mpost += Math.round(100.0F*gewicht/100.0F);
													}
												}

												if (an2.consecutive == 2) {
													for (int k0 = 0; k0 < an2.normal.size(); k0++) {
														Object[] ob0 = (Object[]) an2.normal.elementAt(k0);
														int erg0 = ((Integer) ob0[1]).intValue();
														int gewicht0 = ((Integer) ob0[2]).intValue();
														int helpsc = an2.erg2;
														if (erg0 < an2.erg2) helpsc = an2.tischscore;
														if (helpsc < erg1) {
															int dif = erg1 - helpsc;
															getimps(dif);
															an.mpost += Math.round(2.0F * gewicht * gewicht0 / 100.0F);
															sc1 += getimps(dif) * gewicht * gewicht0;
														}
														if (erg1 < helpsc) {
															int dif = helpsc - erg1;
															getimps(dif);
															sc1 -= getimps(dif) * gewicht * gewicht0;
														}
														if (an2.erg1 == helpsc) {
															an.mpnord += Math.round(100.0F * gewicht / 100.0F);
														}
													}
												} else {
													if (an2.erg2 < erg1) {
														int dif = erg1 - an2.erg2;													
														an.mpost += Math.round(200.0F*gewicht/100.0F);
														sc1 += getimps(dif) * gewicht * 100;
													}
													if (an2.erg2 > erg1) {
														int dif = an2.erg2 - erg1;														
														sc1 -= getimps(dif) * gewicht * 100;
													}
													if (an2.erg2 == erg1) {
														an.mpost += Math.round(100.0F*gewicht/100.0F);
													}
												}
											}

											if (runde5) {
												 an2.impsost += sc1*10;
												 an.impsost += sc2*10;
											}
											else {
												 an2.impsost += sc1*100;
												 an.impsost += sc2*100;
											}
										}
									} else {
										int sc1 = 0; int sc2 = 0;
										for (int k = 0; k < an2.erg0.size(); k++) {
											Object[] ob = (Object[]) an2.erg0.elementAt(k);
											int erg1 = ((Integer) ob[1]).intValue();
											int gewicht = ((Integer) ob[2]).intValue();
											if (an2.consecutive == 2) {
												for (int k0 = 0; k0 < an2.normal.size(); k0++) {
													Object[] ob0 = (Object[]) an2.normal.elementAt(k0);
													int erg0 = ((Integer) ob0[1]).intValue();
													int gewicht0 = ((Integer) ob0[2]).intValue();
													int helpsc = erg1;
													if (erg0 < erg1) helpsc = an2.tischscore;
													if (helpsc < an.erg2) {
														int dif = an.erg2 - helpsc;
														an.mpost += Math.round(200.0F*gewicht/100.0F);
														int imp = getimps(dif);
														sc2 -= imp * gewicht * gewicht0;
													}
													if (helpsc > an.erg2) {
														int dif = helpsc - an.erg2;
														int imp = getimps(dif);
														sc2 += imp * gewicht * gewicht0;
													}
												}
											} else {
												if (erg1 < an.erg2) {
													int dif = an.erg2 - erg1;
													an.mpost += Math.round(200.0F*gewicht/100.0F);
													int imp = getimps(dif);
													sc2 -= imp * gewicht * 100;
												}
												if (erg1 > an.erg2) {
													int dif = erg1 - an.erg2;
													int imp = getimps(dif);
													sc2 += imp * gewicht * 100;
												}
												if (erg1 == an.erg2) {
													an.mpost += Math.round(100.0F*gewicht/100.0F);
													an2.mpost += Math.round(100.0F*gewicht/100.0F);
												}
											}
											if (an.consecutive == 2) {
												for (int k0 = 0; k0 < an.normal.size(); k0++) {
													Object[] ob0 = (Object[]) an.normal.elementAt(k0);
													int erg0 = ((Integer) ob0[1]).intValue();
													int gewicht0 = ((Integer) ob0[2]).intValue();
													int helpsc = an.erg2;
													if (erg0 < an.erg2) helpsc = an.tischscore;
													if (erg1 < helpsc) {
														int dif = helpsc - erg1;
														int imp = getimps(dif);
														sc1 += imp * gewicht * gewicht0;
													}
													if (erg1 > helpsc) {
														int dif = erg1 - helpsc;
														an2.mpost += Math.round(200.0F*gewicht/100.0F);
														int imp = getimps(dif);
														sc1 -= imp * gewicht * gewicht0;
													}
												}
											} else {
												if (erg1 < an.erg2) {
													int dif = an.erg2 - erg1;
													int imp = getimps(dif);
													sc1 += imp * gewicht * 100;
												}
												if (erg1 > an.erg2) {
													int dif = erg1 - an.erg2;
													an2.mpost += Math.round(200.0F*gewicht/100.0F);
													int imp = getimps(dif);
													sc1 -= imp * gewicht * 100;
												}
												if (erg1 == an.erg2) {
													an.mpost += Math.round(100.0F*gewicht/100.0F);
													an2.mpost += Math.round(100.0F*gewicht/100.0F);
												}
											}
										}
										if (runde5) {
											 an2.impsost += sc1*10;
											 an.impsost += sc2*10;
										}
										else {
											 an2.impsost += sc1*100;
											 an.impsost += sc2*100;
										}
									}
								}
								// Extra terms for a consecutive E/W entry, with signs reversed
								// from the N/S block because a lower erg2 is better. mpplus loses
								// the steps when an.tischscore is at least an2.erg2. Each normal
								// element compares the higher of erg0 and an.erg2 with an2.erg2
								// and books the result into mpminus.
								if (an.consecutive == 2) {
									if (an2.gewichtet) {
										int sc1 = 0;
										int sc2 = 0;
										for (int k = 0; k < an2.erg0.size(); k++) {	
											Object[] ob;									
											ob = (Object[]) an2.erg0.elementAt(k);
											int erg2 = ((Integer) ob[1]).intValue();
											int gewicht2 = ((Integer) ob[2]).intValue();									
											if (erg2 < an.tischscore) {
												int dif = an.tischscore - erg2;											
												 sc2 -= getimps(dif)*gewicht2;
											}
											if (erg2 > an.tischscore) {
												int dif = erg2 - an.tischscore;
												sc2 += getimps(dif)*gewicht2;											
											}
											
											for (int k2 = 0; k2 < an.normal.size(); k2++) {
												Object[] obnor2;
												obnor2 = (Object[]) an.normal.elementAt(k2);
												 int erg0 = ((Integer) obnor2[1]).intValue();
												 int gewicht0 = ((Integer) obnor2[2]).intValue();
												 if (an.gewichtet) {													
													
													for (int k0 = 0; k0 < an.erg0.size(); k0++) {
														Object[] ob0 = (Object[]) an.erg0.elementAt(k0);
														int erg1 = ((Integer) ob0[1]).intValue();
														int gewicht1 = ((Integer) ob0[2]).intValue();
														int helpv = erg0;
														if (erg0 < erg1) helpv = erg1; 
														if (erg2 < helpv) {
															int dif = helpv - erg2;		
															sc1 -= getimps(dif)* gewicht2 * gewicht0 * gewicht1;
														}
														if (erg2 > helpv) {
															int dif = erg2 - helpv;
															sc1 += getimps(dif)* gewicht2 * gewicht0 * gewicht1;
														}
													}																										
												} else {
													int helpv = erg0;
													if (erg0 < an.erg2) helpv = an.erg2;
													if (erg2 < helpv) {
															int dif = helpv - erg2;
															sc1 -= getimps(dif)* gewicht2 * gewicht0  * 100;
														}
														if (erg2 > helpv) {
															int dif = erg2 - helpv;
															sc1 += getimps(dif)* gewicht2 * gewicht0 * 100;
														}
												}
											}
										}
										if(runde5) {
											if(sc1>=0) an.mpminus += Math.round(sc1/10.0F);
											else an.mpminus -= Math.round(-sc1/10.0F);
										} else an.mpminus += sc1;
										if(sc2>=0) an.mpplus += Math.round(sc2*10.0F);
										else an.mpplus -= Math.round(-sc2*10.0F);										
									}
									else {										
										 int dif = an.tischscore - an2.erg2;
										 if (dif >= 0) {
											 int imp=getimps(dif);
											an.mpplus -= imp*1000;	
										 }
											else {
												int imp=getimps(dif*-1);												
												an.mpplus += imp*1000;
											}
										int helpaus=0;
										
										for (int k2 = 0; k2 < an.normal.size(); k2++) {
											Object[] obnor2;
											obnor2 = (Object[]) an.normal.elementAt(k2);
											 int erg0 = ((Integer) obnor2[1]).intValue();
											 int gewicht0 = ((Integer) obnor2[2]).intValue();
											 if (an.gewichtet) {
												 int helpimp=0;
												for (int k0 = 0; k0 < an.erg0.size(); k0++) {
													Object[] ob0 = (Object[]) an.erg0.elementAt(k0);
													int erg1 = ((Integer) ob0[1]).intValue();
													int gewicht1 = ((Integer) ob0[2]).intValue();
													dif = erg0 - an2.erg2;
													if (erg0 < erg1) dif = erg1 - an2.erg2;													
													if (dif >= 0) {
														 int imp=getimps(dif);
														 helpimp -= imp*gewicht0*gewicht1;
													}
														else {
															int imp=getimps(dif*-1);
															helpimp += imp*gewicht0*gewicht1;
														}
													
												}	
												if(runde5) 												
													an.mpminus += Math.round(helpimp*10.0F);
												else an.mpminus += Math.round(helpimp*100.0F);	
											} else {
												dif = erg0 - an2.erg2;
												if (erg0 < an.erg2) dif = an.erg2 - an2.erg2;
												 if (dif >= 0) {
													 int imp=getimps(dif);
													 if(runde5)
													an.mpminus -= imp*gewicht0*1000;	
													 else an.mpminus -= imp*gewicht0*10000;
													 helpaus +=imp*gewicht0;
												 }
													else {
														int imp=getimps(dif*-1);
														 if(runde5)
														an.mpminus += imp*gewicht0*1000;
														 else an.mpminus += imp*gewicht0*10000;
														 helpaus -=imp*gewicht0;
													}												
											}
										}	
									}
								}
								// The same terms for a consecutive an2 against an.
								if (an2.consecutive == 2) {
									if (an.gewichtet) {
										int sc1 = 0;
										int sc2 = 0;
										for (int k = 0; k < an.erg0.size(); k++) {	
											Object[] ob;									
											ob = (Object[]) an.erg0.elementAt(k);
											int erg2 = ((Integer) ob[1]).intValue();
											int gewicht2 = ((Integer) ob[2]).intValue();									
											if (erg2 < an2.tischscore) {
												int dif = an2.tischscore - erg2;											
												 sc2 -= getimps(dif)*gewicht2;
											}
											if (erg2 > an2.tischscore) {
												int dif = erg2 - an2.tischscore;
												sc2 += getimps(dif)*gewicht2;											
											}
											
											for (int k2 = 0; k2 < an2.normal.size(); k2++) {
												Object[] obnor2;
												obnor2 = (Object[]) an2.normal.elementAt(k2);
												 int erg0 = ((Integer) obnor2[1]).intValue();
												 int gewicht0 = ((Integer) obnor2[2]).intValue();
												 if (an2.gewichtet) {													
													
													for (int k0 = 0; k0 < an2.erg0.size(); k0++) {
														Object[] ob0 = (Object[]) an2.erg0.elementAt(k0);
														int erg1 = ((Integer) ob0[1]).intValue();
														int gewicht1 = ((Integer) ob0[2]).intValue();
														int helpsco = erg0;
														if (erg0 < erg1) helpsco = erg1; 
														if (erg2 < helpsco) {
															int dif = helpsco - erg2;
															sc1 -= getimps(dif)* gewicht2 * gewicht1 * gewicht0;
														}
														if (erg2 > helpsco) {
															int dif = erg2 - helpsco;													
															sc1 += getimps(dif)* gewicht2 * gewicht1 * gewicht0;
														}
													}																										
												} else {
													int helpsco = erg0;
													if (erg0 < an2.erg2) helpsco = an2.erg2; 
													if (erg2 < helpsco) {
															int dif = helpsco - erg2;	
															sc1 -= getimps(dif)* gewicht2 * gewicht0 * 100;
														}
														if (erg2 > helpsco) {
															int dif = erg2 - helpsco;														
															sc1 += getimps(dif)* gewicht2 * gewicht0 * 100;
														}
												}
											}
										}
										if(runde5) {
											if(sc1>=0) an2.mpminus += Math.round(sc1/10.0F);
											else an2.mpminus -= Math.round(-sc1/10.0F);
										} else an2.mpminus += sc1;
										if(sc2>=0) an2.mpplus += Math.round(sc2*10.0F);
										else an2.mpplus -= Math.round(-sc2*10.0F);										
									}
									else {										
										int dif = an2.tischscore - an.erg2;
										 if (dif >= 0) {
											 int imp=getimps(dif);
											 an2.mpplus -= imp*1000;
										 }
											else {
												int imp=getimps(dif*-1);
												an2.mpplus += imp*1000;
											}
										int helpaus=0;
										
										for (int k2 = 0; k2 < an2.normal.size(); k2++) {
											Object[] obnor2;
											obnor2 = (Object[]) an2.normal.elementAt(k2);
											 int erg0 = ((Integer) obnor2[1]).intValue();
											 int gewicht0 = ((Integer) obnor2[2]).intValue();
											
											dif = erg0 - an.erg2;													
											if (erg0 < an2.erg2) dif = an2.erg2 - an.erg2;														
											if (dif >= 0) {
												 int imp=getimps(dif);
												 if(runde5)
													an2.mpminus -= imp*gewicht0*1000;		
												 else an2.mpminus -= imp*gewicht0*10000;
												 helpaus-=imp*gewicht0;
											} else {
												int imp=getimps(dif*-1);
												 if(runde5)
													 an2.mpminus += imp*gewicht0*1000;
												 else an2.mpminus += imp*gewicht0*10000;												
												 helpaus+=imp*gewicht0;
											}
										}	
									}
								}
							}
						}
					}
				}
					
				// The per-board sums are brought to 1000 per step by dividing by 1000, or by 100
				// with runde5; mpplus was built at that unit already. Rounding works on the
				// magnitude, so both signs round alike: an internal -2500 becomes -3, where
				// Math.round(-2.5F) alone would give -2.
				for (int i = 1; i < board.size(); i++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
					if (runde5) {
						if (an.impsnord > 0)
							an.impsnord = Math.round(an.impsnord / 100.0F);
						else
							an.impsnord = -Math.round(-an.impsnord / 100.0F);
						if (an.impsost > 0)
							an.impsost = Math.round(an.impsost / 100.0F);
						else
							an.impsost = -Math.round(-an.impsost / 100.0F);
						if (an.mpminus > 0)
							an.mpminus = Math.round(an.mpminus / 100.0F);
						else
							an.mpminus = -Math.round(-an.mpminus / 100.0F);
					} else {
						if (an.impsnord > 0)
							an.impsnord = Math.round(an.impsnord / 1000.0F);
						else
							an.impsnord = -Math.round(-an.impsnord / 1000.0F);
						if (an.impsost > 0)
							an.impsost = Math.round(an.impsost / 1000.0F);
						else
							an.impsost = -Math.round(-an.impsost / 1000.0F);
						if (an.mpminus > 0)
							an.mpminus = Math.round(an.mpminus / 1000.0F);
						else
							an.mpminus = -Math.round(-an.mpminus / 1000.0F);
					}
				}

				// maxanschriften[row] keeps the largest result count of any positive-group entry
				// in that row, and index 0 keeps the largest overall. The count includes the entry
				// itself, so a group of five results gives 5.
				for (int i = 1; i < board.size(); i++) {
					Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(i);
					if (an.scoregruppe > 0) {
						maxanschriften[an.tischreihe] = Math.max(maxanschriften[an.tischreihe],	an.anzbdnord);
						maxanschriften[an.tischreihe] = Math.max(maxanschriften[an.tischreihe],	an.anzbdost);
						maxanschriften[0] = Math.max(maxanschriften[an.tischreihe * wie],maxanschriften[0]);
						maxanschriften[0] = Math.max(maxanschriften[0], an.anzbdnord);
						maxanschriften[0] = Math.max(maxanschriften[0], an.anzbdost);
					}
				}
				// Copies from other classes carry 0 in nord and ost and are removed here; walking
				// from the end keeps the indices not yet visited valid. Any stored entry with both
				// of those seats at 0 is removed as well.
				for (int i = board.size(); i > 1; i--) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i - 1);
					if (an.nord == 0 && an.ost == 0)
						board.remove(an);
				}
			}


			// In scoremodus 0, a later Durchgang with more results per group than klasse.top means
			// earlier Durchgänge were scaled to a smaller top. The user is only told; nothing
			// earlier is rescaled here.
			if (scoremodus == 0 && klasse.top < maxanschriften[0] && aktDurchgang > 1) {
				JOptionPane.showMessageDialog(null,"Durchgang 1 bis "+(aktDurchgang-1)+" mu\u00df aufgewertet werden auf Maximale Anzahl Anschriften: "+ maxanschriften[0], "", JOptionPane.INFORMATION_MESSAGE);
			}
			// Index 0 then holds klasse.top, which may be larger than any count found. Example in
			// scoremodus 0: counts up to 6 and a typed 8 give 8, and a typed 5 is raised to 6. In
			// the other modes, top keeps its previous magnitude unless a count exceeds it.
			if (klasse.top < maxanschriften[0]) 
				klasse.top = maxanschriften[0];
			maxanschriften[0] = klasse.top;		
			
			// toptr keeps these maxima for the fixed values and totals, which are computed after
			// maxanschriften is no longer used.
			for (int i = 0; i <= durchgang.tische.size(); i++) {
				toptr[i] = maxanschriften[i];
			}

			// anzscoregruppen[b] counts the distinct scoregruppe values on board b, zero and
			// negative ones included. More than one enables the fixed value for unmatched entries
			// further down.
			int[] anzscoregruppen = new int[bisbd];
			for (int bnr = vonbd; bnr < bisbd; bnr++) {
				anzscoregruppen[bnr] = 0;
				Vector board = (Vector) durchgang.boards.elementAt(bnr);
				Vector scoregr = new Vector();
				for (int i = 1; i < board.size(); i++) {				
					Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(i);
					// Integer values compare by value in contains, so each group number is counted
					// once.
					if (!scoregr.contains(new Integer(an.scoregruppe))) {
						scoregr.add(new Integer(an.scoregruppe));
					}
				}
				anzscoregruppen[bnr] = scoregr.size();
				for (int i = 1; i < board.size(); i++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
					// Regular N/S results are scaled and written: those with prozentflagnord 0, or
					// with a multiple of 20 on a consecutive N/S entry.
					if (an.scoregruppe > 0 && (an.prozentflagnord == 0 || (an.prozentflagnord%20 == 0 && an.consecutive == 1))
							&& (an.eingabeflag & 1) == 1) {
						if(an.consecutive == 1) System.out.println("21 N/S => RS"+an.impsnord+" -IMPS NS "+an.mpminus+" +TS "+ an.mpplus);
						float fakt = 1;
						// Example, with sums at 1000 per step: an entry compared with three others
						// and winning 5, 2 and -1 steps has 6000 and anzbdnord 4. scoremodus 1
						// gives 6000 / 4 / 100 = 15, scoremodus 2 gives 6000 / 3 / 100 = 20, and
						// scoremodus 0 with a row top of 6 gives 6000 * 6 / 4 / 100 = 90. Stored
						// values are thus tenths of a step.
						if (scoremodus == 0) fakt = (float) maxanschriften[(an.tischreihe * wie)]/ an.anzbdnord / 100;
						else if (scoremodus == 1) fakt = 1 / (float) an.anzbdnord / 100;
						else fakt = 1 / (float) (an.anzbdnord - 1) / 100;
						// Consecutive entries have mpminus and mpplus scaled with the same factor
						// before they are combined, and their mpnord ends as 4. Other scored
						// entries end with mpnord 0.
						if(an.consecutive == 1) {																				
							if (an.impsnord >= 0) an.impsnord = Math.round(an.impsnord * fakt);
							else an.impsnord = -Math.round(-an.impsnord * fakt);
							if (an.mpminus >= 0) an.mpminus = Math.round(an.mpminus * fakt);
							else an.mpminus = -Math.round(-an.mpminus * fakt);
							if (an.mpplus >= 0) an.mpplus = Math.round(an.mpplus * fakt);
							else an.mpplus = -Math.round(-an.mpplus * fakt);
							an.impsnord = an.impsnord - an.mpminus + an.mpplus;													
							an.mpnord = 4; 
						} else {							
							if (an.impsnord >= 0) {
								if (scoremodus == 0)an.impsnord = Math.round(an.impsnord * (float) maxanschriften[an.tischreihe * wie]/ (float) an.anzbdnord / 100);
								else if (scoremodus == 1) an.impsnord = Math.round(an.impsnord / (float) an.anzbdnord / 100); 
								else an.impsnord = Math.round(an.impsnord / (float) (an.anzbdnord - 1) / 100);
							} else {
								if (scoremodus == 0) an.impsnord = -Math.round((float) -an.impsnord
										* (float) maxanschriften[an.tischreihe * wie]/ (float) an.anzbdnord / 100);
								else if (scoremodus == 1) an.impsnord = -Math.round((float) -an.impsnord
										/ (float) an.anzbdnord / 100);									
								else an.impsnord = -Math.round((float) -an.impsnord / (an.anzbdnord - 1) / 100);
							}
							an.mpnord = 0;
						}
						// Both N/S seats receive the same value. A seat number outside paarnamen
						// ends scoring with the negative code described for score().
						if (an.nord > 0) {
							if(gkon(an.nord)>=paarnamen.size()) return (an.nord*100+bnr+1)*-1;
								Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
								if(pkon(an.nord)>=h.size()) return (an.nord*100+bnr+1)*-1;
								NameListe pl = (NameListe) h
										.elementAt(pkon(an.nord));
								Vector h2 = (Vector) pl.einzel
										.elementAt(aktDurchgang - 1);
								Object[] bl = (Object[]) h2.elementAt(bnr + 1);

								bl[0] = new Integer(an.impsnord);
								bl[1] = new Integer(1);
								bl[3] = new Integer(1);
								// For pairs, the row stores only the opposing pair. For
								// individuals, it stores the two opponents and then the partner,
								// in the order used for the opponent keys.
								if (art) {
									bl[4] = "Nord/S\u00fcd";
									bl[6] = new Integer(an.ost);
								} else {
									bl[4] = "Nord";
									bl[6] = new Integer(an.ost);
									bl[7] = new Integer(an.west);
									bl[8] = new Integer(an.sued);
								}
							// setergns fills slot 5 and, for consecutive or weighted entries,
							// replaces the code in slot 3.
							setergns(an, bl);
						}
						if (an.sued > 0) {
							if(gkon(an.sued)>=paarnamen.size()) return (an.sued*100+bnr+1)*-1;
							Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
							if(pkon(an.sued)>=h.size()) return (an.sued*100+bnr+1)*-1;
							NameListe pl = (NameListe) h.elementAt(pkon(an.sued));
							Vector h2 = (Vector) pl.einzel
									.elementAt(aktDurchgang - 1);
							Object[] bl = (Object[]) h2.elementAt(bnr + 1);
							bl[0] = new Integer(an.impsnord);
							bl[1] = new Integer(1);
							bl[3] = new Integer(1);
							if (art) {
								bl[4] = "Nord/S\u00fcd";
								bl[6] = new Integer(an.ost);
							} else {
								bl[4] = "S\u00fcd";
								bl[6] = new Integer(an.west);
								bl[7] = new Integer(an.ost);
								bl[8] = new Integer(an.nord);
							}
							setergns(an, bl);
						}
					}
					// The E/W half repeats this with the E/W counters, consecutive value 2 and
					// setergow.
					if (an.scoregruppe > 0 && (an.prozentflagost == 0 || (an.prozentflagost%20 == 0 && an.consecutive == 2))
							&& (an.eingabeflag & 2) == 2) {						
						if(an.consecutive == 2) System.out.println("O/W 21 => RS"+an.impsost+" -IMPS NS "+an.mpminus+" +TS "+ an.mpplus);
						float fakt = 1;
						if (scoremodus == 0) fakt = (float) maxanschriften[(an.tischreihe * wie)]/ (float) an.anzbdost / 100;
						else if (scoremodus == 1) fakt = 1 / (float) an.anzbdost / 100;
						else fakt = 1 / (float) (an.anzbdost - 1) / 100; 
						if(an.consecutive == 2) {											
							if (an.impsost >= 0)
								an.impsost = Math.round(an.impsost * fakt);
							else
								an.impsost = -Math.round(-an.impsost * fakt);
							if (an.mpminus >= 0)
								an.mpminus = Math.round(an.mpminus * fakt);
							else
								an.mpminus = -Math.round(-an.mpminus * fakt);
							if (an.mpplus >= 0)
								an.mpplus = Math.round(an.mpplus * fakt);
							else
								an.mpplus = -Math.round(-an.mpplus * fakt);
							an.impsost = an.impsost - an.mpminus + an.mpplus;
							an.mpost = 4;
						}	
						else {					
							if (an.impsost >= 0) {
								if (scoremodus == 0)an.impsost = Math.round(an.impsost * (float) maxanschriften[an.tischreihe * wie]/ an.anzbdost / 100);
								else if (scoremodus == 1) an.impsost = Math.round(an.impsost / (float) an.anzbdost / 100); 
								else an.impsost = Math.round(an.impsost / (float) (an.anzbdost - 1) / 100);
							} else {
								if (scoremodus == 0) an.impsost = -Math.round((float) -an.impsost
										* (float) maxanschriften[an.tischreihe * wie] / (float) an.anzbdost / 100);
								else if (scoremodus == 1) an.impsost = -Math.round((float) -an.impsost
										/ (float) an.anzbdost / 100);									
								else an.impsost = -Math.round((float) -an.impsost / (an.anzbdost - 1) / 100);
							}
							an.mpost = 0;
						}

						if (an.ost > 0) {
							if(gkon(an.ost)>=paarnamen.size()) return (an.ost*100+bnr+1)*-1;
							Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
							if(pkon(an.ost)>=h.size()) return (an.ost*100+bnr+1)*-1;
							NameListe pl = (NameListe) h
									.elementAt(pkon(an.ost));
							Vector h2 = (Vector) pl.einzel
									.elementAt(aktDurchgang - 1);
							Object[] bl = (Object[]) h2.elementAt(bnr + 1);

							bl[0] = new Integer(an.impsost);
							bl[1] = new Integer(1);
							bl[3] = new Integer(1);
							if (art) {
								bl[4] = "Ost/West";
								bl[6] = new Integer(an.nord);
							} else {
								bl[4] = "Ost";
								bl[6] = new Integer(an.sued);
								bl[7] = new Integer(an.nord);
								bl[8] = new Integer(an.west);
							}
							setergow(an, bl);
						}
						if (an.west > 0) {
							if(gkon(an.west)>=paarnamen.size()) return (an.west*100+bnr+1)*-1;
							Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
							if(pkon(an.west)>=h.size()) return (an.west*100+bnr+1)*-1;
							NameListe pl = (NameListe) h
									.elementAt(pkon(an.west));
							Vector h2 = (Vector) pl.einzel
									.elementAt(aktDurchgang - 1);
							Object[] bl = (Object[]) h2.elementAt(bnr + 1);
							bl[0] = new Integer(an.impsost);
							bl[1] = new Integer(1);
							bl[3] = new Integer(1);
							if (art) {
								bl[4] = "Ost/West";
								bl[6] = new Integer(an.nord);
							} else {
								bl[4] = "West";
								bl[6] = new Integer(an.nord);
								bl[7] = new Integer(an.sued);
								bl[8] = new Integer(an.ost);
							}
							setergow(an, bl);
						}
					}
				}
			}
			// The summary's slot 0 becomes the sum of the rows for boards vonbd to bisbd - 1 (row
			// indices vonbd + 1 to bisbd), and slot 1 the sum of their counts, skipping negative
			// counts. Only ranked players (slot 6 above 0) are summed, and only when the row list
			// is long enough.
			for (int i = 0; i < paarnamen.size(); i++) {
				Vector h = (Vector) paarnamen.elementAt(i);
				for (int j = 0; j < h.size(); j++) {
					NameListe pl = (NameListe) h.elementAt(j);
					if (pl.nummer > 0) {
						Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
						Object[] bl = (Object[]) h2.elementAt(0);
						if ((Integer) bl[6] > 0) {
							bl[0] = new Integer(0);
							bl[1] = new Integer(0);
							if (h2.size() > bisbd) {
								for (int k = vonbd + 1; k <= bisbd; k++) {
									Object[] bl2 = (Object[]) h2.elementAt(k);
									bl[0] = ((Integer) bl[0]) + (Integer) bl2[0];
									if (((Integer) bl2[1]) >= 0)
										bl[1] = ((Integer) bl[1])
												+ (Integer) bl2[1];
								}
							}
						}
					}
				}
			}

			for (int i = 0; i < paarnamen.size(); i++) {
				Vector h = (Vector) paarnamen.elementAt(i);
				for (int j = 0; j < h.size(); j++) {
					NameListe pl = (NameListe) h.elementAt(j);
					if (pl.nummer > 0) {
						Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
						Object[] bl = (Object[]) h2.elementAt(0);
						if ((Integer) bl[6] > 0) {
							bl[0] = new Integer(0);
							bl[1] = new Integer(0);
							if (h2.size() > bisbd) {
								for (int k = vonbd + 1; k <= bisbd; k++) {
									Object[] bl2 = (Object[]) h2.elementAt(k);
									bl[0] = (Integer) bl[0] + (Integer) bl2[0];
									if ((Integer) bl2[1] >= 0)
										bl[1] = (Integer) bl[1]	+ (Integer) bl2[1];
								}
							}
						}
					}
				}
			}
			int maxmp = 0;
			for (int i = 0; i < paarnamen.size(); i++) {
				Vector h = (Vector) paarnamen.elementAt(i);
				for (int j = 0; j < h.size(); j++) {
					NameListe pl = (NameListe) h.elementAt(j);
					if (pl.nummer > 0) {
						Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
						Object[] bl = (Object[]) h2.elementAt(0);
						if ((Integer) bl[6] > 0) {
							bl[0] = new Integer(0);
							bl[1] = new Integer(0);
							if (h2.size() > bisbd) {
								for (int k = vonbd + 1; k <= bisbd; k++) {
									Object[] bl2 = (Object[]) h2.elementAt(k);
									bl[0] = (Integer) bl[0] + (Integer) bl2[0];
									if ((Integer) bl2[1] >= 0)
									bl[1] = (Integer) bl[1]	+ (Integer) bl2[1];
								}
							}
							// Slot 4 becomes the average per counted board, rounded on the
							// magnitude; with no counted board it is 0. Example: -45 over 4 boards
							// gives -11.
							if ((Integer) bl[1] > 0) {
								int he = 0;
							if((Integer) bl[0] >= 0) 
								he = Math.round((float) (Integer) bl[0]	/ (Integer) bl[1]);
							else he = -Math.round((float) -(Integer) bl[0]	/ (Integer) bl[1]);
									bl[4] = new Integer(he);
							} else
									bl[4] = new Integer(0);
						}
					}
				}
			}

			for (int bnr = vonbd; bnr < bisbd; bnr++) {
				Vector board = (Vector) durchgang.boards.elementAt(bnr);
				for (int i = 1; i < board.size(); i++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
					// Entries that found no partner (count still 1) get a fixed value, overwriting
					// their row, when the board has more than one score group or to2016 holds. The
					// value is imps10prozent times the row top minus one in scoremodus 0, else
					// imps10prozent. Each seat keeps its own average instead when that is higher:
					// 20 and top 5 give 80, but an average of 95 stores 95.
					if (anzscoregruppen[bnr] > 1|| to2016) {
						if (an.scoregruppe > 0) {
							if (an.anzbdnord == 1 && (an.prozentflagnord == 0 || (an.prozentflagnord == 20 && an.consecutive == 1)) && (an.eingabeflag & 1) == 1) {
								// Both seat numbers are checked before anything is written, so the
								// negative code returns with no row of this entry changed.
								if (an.nord > 0) {								
									if(gkon(an.nord)>=paarnamen.size()) return (an.nord*100+bnr+1)*-1;
									if(pkon(an.nord)>=((Vector) paarnamen.elementAt(gkon(an.nord))).size()) return (an.nord*100+bnr+1)*-1;
								}
								if (an.sued > 0) {
									if(gkon(an.sued)>=paarnamen.size()) return (an.sued*100+bnr+1)*-1;
									if(pkon(an.sued)>=((Vector) paarnamen.elementAt(gkon(an.sued))).size()) return (an.sued*100+bnr+1)*-1;
								}
								if (scoremodus == 0) an.impsnord = imps10prozent*(toptr[(an.tischreihe * wie)] - 1);
								else an.impsnord = imps10prozent;
								an.mpnord = 1;
								if (an.nord > 0) {
									Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
									NameListe pl = (NameListe) h.elementAt(pkon(an.nord));
									Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
									Object[] bl0 = (Object[]) h2.elementAt(0);
									Object[] bl = (Object[]) h2.elementAt(bnr + 1);
									int ds = 0;
									if ((Integer) bl0[0] >= 0)
										ds = Math.round((float) (Integer) bl0[0]	/ (Integer) bl0[1]);
									else
										ds = -Math.round((float) -(Integer) bl0[0]	/ (Integer) bl0[1]);
									System.out.println("DS: "+ds+"  >==<  "+an.impsnord);
									if (ds > an.impsnord)
										bl[0] = new Integer(ds);
									else
										bl[0] = new Integer(an.impsnord);

									bl[1] = new Integer(1);
									bl[3] = new Integer(1);
									bl[5] = new Integer(an.erg1);
									if (art) {
										bl[4] = "Nord/S\u00fcd";
										bl[6] = new Integer(an.ost);
									} else {
										bl[4] = "Nord";
										bl[6] = new Integer(an.ost);
										bl[7] = new Integer(an.west);
										bl[8] = new Integer(an.sued);
									}
								}
								if (an.sued > 0) {
									Vector h = (Vector) paarnamen
											.elementAt(gkon(an.sued));
									NameListe pl = (NameListe) h
											.elementAt(pkon(an.sued));
									Vector h2 = (Vector) pl.einzel
											.elementAt(aktDurchgang - 1);
									Object[] bl0 = (Object[]) h2.elementAt(0);
									Object[] bl = (Object[]) h2.elementAt(bnr + 1);
									int ds = 0;
									if ((Integer) bl0[0] >= 0)
										ds = Math.round((float) (Integer) bl0[0]
												/ (Integer) bl0[1]);
									else
										ds = Math.round((float) (Integer) bl0[0]
												/ (Integer) bl0[1]);
									if (ds > an.impsnord)
										bl[0] = new Integer(ds);
									else
										bl[0] = new Integer(an.impsnord);

									bl[1] = new Integer(1);
									bl[3] = new Integer(1);
									bl[5] = new Integer(an.erg1);
									if (art) {
										bl[4] = "Nord/S\u00fcd";
										bl[6] = new Integer(an.ost);
									} else {
										bl[4] = "S\u00fcd";
										bl[6] = new Integer(an.west);
										bl[7] = new Integer(an.ost);
										bl[8] = new Integer(an.nord);
									}
								}
							}

							if (an.anzbdost == 1 && (an.prozentflagost == 0 || (an.prozentflagost == 20 && an.consecutive == 2)) && (an.eingabeflag & 2) == 2) {
								if(an.ost>0) {
									if(gkon(an.ost)>=paarnamen.size()) return (an.ost*100+bnr+1)*-1;
									if(pkon(an.ost)>=((Vector) paarnamen.elementAt(gkon(an.ost))).size()) return (an.ost*100+bnr+1)*-1;
								}
								if(an.west>0) {
									if(gkon(an.west)>=paarnamen.size()) return (an.west*100+bnr+1)*-1;
									if(pkon(an.west)>=((Vector) paarnamen.elementAt(gkon(an.west))).size()) return (an.west*100+bnr+1)*-1;
								}
								if (scoremodus == 0) an.impsost = imps10prozent
										* (toptr[(an.tischreihe * wie)] - 1);
								else
									an.impsost = imps10prozent;
								an.mpost = 1;
								if (an.ost > 0) {
									Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
									NameListe pl = (NameListe) h.elementAt(pkon(an.ost));
									Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
									Object[] bl0 = (Object[]) h2.elementAt(0);
									Object[] bl = (Object[]) h2.elementAt(bnr + 1);
									int ds = 0;
									if ((Integer) bl0[0] >= 0)
										ds = Math.round((float) (Integer) bl0[0]	/ (Integer) bl0[1]);
									else
										ds = -Math.round((float) -(Integer) bl0[0]	/ (Integer) bl0[1]);
									if (ds > an.impsost)
										bl[0] = new Integer(ds);
									else bl[0] = new Integer(an.impsost);

									bl[1] = new Integer(1);
									bl[3] = new Integer(1);
									bl[5] = new Integer(an.erg2);
									if (art) {
										bl[4] = "Ost/West";
										bl[6] = new Integer(an.nord);
									} else {
										bl[4] = "Ost";
										bl[6] = new Integer(an.sued);
										bl[7] = new Integer(an.nord);
										bl[8] = new Integer(an.west);
									}
								}
								if (an.west > 0) {
									Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
									NameListe pl = (NameListe) h.elementAt(pkon(an.west));
									Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
									Object[] bl0 = (Object[]) h2.elementAt(0);
									Object[] bl = (Object[]) h2.elementAt(bnr + 1);
									int ds = 0;
									if ((Integer) bl0[0] >= 0)
										ds = Math.round((float) (Integer) bl0[0]	/ (Integer) bl0[1]);
									else
										ds = -Math.round((float) -(Integer) bl0[0]	/ (Integer) bl0[1]);
									if (ds > an.impsost)
										bl[0] = new Integer(ds);
									else
										bl[0] = new Integer(an.impsost);

									bl[1] = new Integer(1);
									bl[3] = new Integer(1);
									bl[5] = new Integer(an.erg2);
									if (art) {
										bl[4] = "Ost/West";
										bl[6] = new Integer(an.nord);
									} else {
										bl[4] = "West";
										bl[7] = new Integer(an.sued);
										bl[6] = new Integer(an.nord);
										bl[8] = new Integer(an.ost);
									}
								}
							}
						}
					}
					// Flagged N/S entries (prozentflagnord above 0) get fixed rows. With codes 1,
					// 2 and 11, a seat number outside paarnamen ends scoring with the negative
					// code. With 3 and 5, where code % 10 is 3 or more, the seat is skipped. Only
					// seats whose NameListe has a positive number are written.
					if (an.prozentflagnord > 0 && an.scoregruppe > 0) {						
						if(an.nord>0) {
							if(gkon(an.nord)>=paarnamen.size()) {
								if(an.prozentflagnord%10<3) return (an.nord*100+bnr+1)*-1;
							}
							else {
								Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
								if(pkon(an.nord)>=h.size()) {
									if(an.prozentflagnord%10<3) return (an.nord*100+bnr+1)*-1;
								}
								else {
									NameListe pl = (NameListe) h.elementAt(pkon(an.nord));
									if(pl.nummer>0) {
										Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
										Object[] bl0 = (Object[]) h2.elementAt(0);
										Object[] bl = (Object[]) h2.elementAt(bnr + 1);									
										// Code 5: the row is blanked with count 0, so the board
										// does not count for the seat, and slot 3 gets 4.
										if(an.prozentflagnord == 5) {
											bl[0]= new Integer(0);
											bl[1] = new Integer(0);
											bl[3] = new Integer(4);
											bl[4] = "-";
											bl[5] = new Integer(0);
											if(art) {
												bl[6] = new Integer(an.ost);
											} else {
												bl[6] = new Integer(an.ost);
												bl[7] = new Integer(an.west);
												bl[8] = new Integer(an.sued);
											}
										}
										// Code 11: the seat gets its own average from summary slot
										// 4, counted as one board, with result -1 and code 5.
										if(an.prozentflagnord == 11) {										
											an.impsnord = ((Integer)bl0[4]);										
											an.mpnord=0;
											bl[0] = new Integer(an.impsnord);
											bl[1] = new Integer(1);
											bl[5] = new Integer(-1);
											bl[3] = new Integer(5);
											if(art) {
												bl[4] = "Nord/S\u00fcd";
												bl[6] = new Integer(an.ost);
											} else {
												bl[4] = "Nord";
												bl[6] = new Integer(an.ost);
												bl[7] = new Integer(an.west);
												bl[8] = new Integer(an.sued);
											}
										}									
										// Code 3: value 0 with count 0 and code 6, so the board is
										// listed but not counted.
										if(an.prozentflagnord == 3) {										
											an.mpnord=0;
											an.impsnord = 0;
											bl[0] = new Integer(an.impsnord);
											bl[1] = new Integer(0);
											bl[5] = new Integer(0);
											bl[3] = new Integer(6);
											if(art) {
												bl[4] = "Nord/S\u00fcd";
												bl[6] = new Integer(an.ost);
											} else {
												bl[4] = "Nord";
												bl[6] = new Integer(an.ost);
												bl[7] = new Integer(an.west);
												bl[8] = new Integer(an.sued);
											}
										}
										// Code 2: erg1 itself is stored as the value, counted as
										// one board, with code 3.
										if(an.prozentflagnord == 2) {										
											an.impsnord = an.erg1;	
											an.mpnord=0;									
											bl[0] = new Integer(an.impsnord);
											bl[1] = new Integer(1);
											bl[5] = new Integer(an.erg1);
											bl[3] = new Integer(3);
											if(art) {
												bl[4] = "Nord/S\u00fcd";
												bl[6] = new Integer(an.ost);
											} else {
												bl[4] = "Nord";
												bl[6] = new Integer(an.ost);
												bl[7] = new Integer(an.west);
												bl[8] = new Integer(an.sued);
											}
										}
										// Code 1 reads erg1 as one of three values. 40 gives the
										// negative fixed value, or the seat's average when that is
										// lower. 50 gives 0. 60 gives the positive fixed value, or
										// the seat's average when that is higher. Any other erg1
										// leaves slot 0 as it was but still sets count and code.
										// Example: a fixed 80 and an average of 95 with 60 give
										// 95.
										if(an.prozentflagnord == 1) {
											if(an.erg1 == 40) {
												an.mpnord = 2;
												if(scoremodus==0) an.impsnord = -imps10prozent*(toptr[(an.tischreihe * wie)] - 1);
												else an.impsnord = -imps10prozent;
												// A summary count of 0 means there is no average to
												// compare, so the fixed value is stored directly.
												if((Integer)bl0[1] == 0) {
													bl[0] = new Integer(an.impsnord);
												} else {
													int ds = Math.round((float) (Integer) bl0[0]	/ (Integer) bl0[1]);
													if (ds < an.impsnord) bl[0] = new Integer(ds);
													else bl[0] = new Integer(an.impsnord);
												}	
											}
											if(an.erg1 == 50) {	an.mpnord = 0; an.impsnord = 0;		bl[0] = new Integer(an.impsnord);		}
											if(an.erg1 == 60) {
												if(scoremodus==0) an.impsnord = imps10prozent*(toptr[(an.tischreihe * wie)] - 1); 	
												else an.impsnord = imps10prozent;
												an.mpnord = 1;	
												System.out.println("60 % 0> "+ an.impsnord);
												if((Integer)bl0[1] == 0) {
													bl[0] = new Integer(an.impsnord);
												} else {
													if(((Integer) bl0[0]) / ((Integer) bl0[1])	> an.impsnord)  {
														float helpf = ((float) (Integer) bl0[0]	/ (Integer) bl0[1]);													
														bl[0] = new Integer(Math.round(helpf));
													} else bl[0] = new Integer(an.impsnord); 													
												}
												System.out.println("IMP-Zuordnung: "+bl[0]);	
											}		
											bl[1] = new Integer(1);
											bl[5] = new Integer(an.erg1);
											bl[3] = new Integer(2);
											if(art) {
												bl[4] = "Nord/S\u00fcd";
												bl[6] = new Integer(an.ost);
											} else {
												bl[4] = "Nord";
												bl[6] = new Integer(an.ost);
												bl[7] = new Integer(an.west);
												bl[8] = new Integer(an.sued);
											}
										}									
									}																							
								}
							}
						}
						// The S seat receives the same codes, with the S-side opponents stored for
						// individuals.
						if(an.sued>0 && an.prozentflagnord>0) {
							if(gkon(an.sued)>=paarnamen.size()) {
								if(an.prozentflagnord%10<3) return (an.sued*100+bnr+1)*-1;
							}
							else {
								Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
								if(pkon(an.sued)>=h.size()) {
									if(an.prozentflagnord%10<3) return (an.sued*100+bnr+1)*-1;
								}
								else {
									NameListe pl = (NameListe) h.elementAt(pkon(an.sued));
									if(pl.nummer>0) {										
										Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
										Object[] bl0 = (Object[]) h2.elementAt(0);
										Object[] bl = (Object[]) h2.elementAt(bnr + 1);
										if(an.prozentflagnord == 5) {
											bl[0]= new Integer(0);
											bl[1] = new Integer(0);
											bl[3] = new Integer(4);
											bl[4] = "-";
											bl[5] = new Integer(0);
											if(art) {
												bl[6] = new Integer(an.ost);
											} else {
												bl[6] = new Integer(an.west);
												bl[7] = new Integer(an.ost);
												bl[8] = new Integer(an.nord);
											}
										}
										if(an.prozentflagnord == 3) {
											an.mpnord=0;
											an.impsnord = 0;
											bl[0] = new Integer(an.impsnord);
											bl[1] = new Integer(0);
											bl[5] = new Integer(0);
											bl[3] = new Integer(6);
											if(art) {
												bl[4] = "Nord/S\u00fcd";
												bl[6] = new Integer(an.ost);
											} else {
												bl[4] = "S\u00fcd";
												bl[6] = new Integer(an.west);
												bl[7] = new Integer(an.ost);
												bl[8] = new Integer(an.nord);
											}
										}
										if(an.prozentflagnord == 11) {										
											an.impsnord = ((Integer)bl0[4]);										
											an.mpnord=0;
											bl[0] = new Integer(an.impsnord);
											bl[1] = new Integer(1);
											bl[5] = new Integer(-1);
											bl[3] = new Integer(5);
											if(art) {
												bl[4] = "Nord/S\u00fcd";
												bl[6] = new Integer(an.ost);
											} else {
												bl[4] = "S\u00fcd";
												bl[6] = new Integer(an.west);
												bl[7] = new Integer(an.ost);
												bl[8] = new Integer(an.nord);
											}
										}									
										if(an.prozentflagnord == 2) {	
											an.mpnord=0;
											an.impsnord = an.erg1;										
											bl[0] = new Integer(an.impsnord);
											bl[1] = new Integer(1);
											bl[5] = new Integer(an.erg1);
											bl[3] = new Integer(3);
											if(art) {
												bl[4] = "Nord/S\u00fcd";
												bl[6] = new Integer(an.ost);
											} else {
												bl[4] = "S\u00fcd";
												bl[6] = new Integer(an.west);
												bl[7] = new Integer(an.ost);
												bl[8] = new Integer(an.nord);
											}
										}
										if(an.prozentflagnord == 1) {
											if(an.erg1 == 40) {
												if(scoremodus==0) an.impsnord = -imps10prozent*(toptr[(an.tischreihe * wie)] - 1);
												else an.impsnord = -imps10prozent;
												an.mpnord = 2;
												if((Integer)bl0[1] == 0) { bl[0] = new Integer(an.impsnord); } else {
													if(Math.round((float) (Integer) bl0[0]	/ (Integer) bl0[1]) < an.impsnord) bl[0] = new Integer(Math.round((float) (Integer) bl0[0]	/ (Integer) bl0[1]));
													else bl[0] = new Integer(an.impsnord);
												}	
											}
											if(an.erg1 == 50) {	an.impsnord = 0; an.mpnord = 0; bl[0] = new Integer(an.impsnord); }
											if(an.erg1 == 60) {
												an.mpnord = 1;
												if(scoremodus == 0) an.impsnord = imps10prozent*(toptr[(an.tischreihe * wie)] - 1);
												else an.impsnord = imps10prozent;
												if((Integer)bl0[1] == 0) bl[0] = new Integer(an.impsnord);
												else
												if(Math.round((float) (Integer) bl0[0]	/ (Integer) bl0[1]) > an.impsnord) {
													float helpf = ((float) (Integer) bl0[0]	/ (Integer) bl0[1]);
													bl[0] = new Integer(Math.round(helpf));
												} else bl[0] = new Integer(an.impsnord);
											}										
											bl[1] = new Integer(1);
											bl[3] = new Integer(2);
											if(art) {
												bl[4] = "Nord/S\u00fcd";
												bl[6] = new Integer(an.ost);
											} else {
												bl[4] = "S\u00fcd";
												bl[6] = new Integer(an.west);
												bl[7] = new Integer(an.ost);
												bl[8] = new Integer(an.nord);
											}
											bl[5] = new Integer(an.erg1);
										}																				
									}										
								}
							}
						}
						// E/W flags use their own codes: 6 blanks the row, 4 gives zero, 12 the
						// seat's average, 2 the value of erg2, and 1 the three fixed cases read
						// from erg2. The negative code again applies only to codes whose value
						// modulo 10 is below 3, here 1, 2 and 12.
						if(an.ost>0 && an.prozentflagost > 0) {
							if(gkon(an.ost)>=paarnamen.size()) {
								if(an.prozentflagost%10<3) return (an.ost*100+bnr+1)*-1;
							}
							else {
								Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
								if(pkon(an.ost)>=h.size()) {
									if(an.prozentflagost%10<3) return (an.ost*100+bnr+1)*-1;
								}
								else {
									NameListe pl = (NameListe) h.elementAt(pkon(an.ost));
									if(pl.nummer>0) {										
										Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
										Object[] bl0 = (Object[]) h2.elementAt(0);
										Object[] bl = (Object[]) h2.elementAt(bnr + 1);
										if(an.prozentflagost == 6) {
											bl[0]= new Integer(0);
											bl[1] = new Integer(0);
											bl[3] = new Integer(4);
											bl[4] = "-";
											bl[5] = new Integer(0);
											if(art) {
												bl[6] = new Integer(an.nord);
											} else {
												bl[6] = new Integer(an.sued);
												bl[7] = new Integer(an.nord);
												bl[8] = new Integer(an.west);
											}
										}
										if(an.prozentflagost == 4) {
											an.mpost=0;
											an.impsost = 0;
											bl[0] = new Integer(an.impsost);
											bl[1] = new Integer(0);
											bl[5] = new Integer(0);
											bl[3] = new Integer(6);
											if(art) {
												bl[4] = "Ost/West";
												bl[6] = new Integer(an.nord);
											} else {
												bl[4] = "Ost";
												bl[6] = new Integer(an.sued);
												bl[7] = new Integer(an.nord);
												bl[8] = new Integer(an.west);
											}
										}
										if(an.prozentflagost == 12) {										
											an.mpost=0;
											an.impsost = ((Integer)bl0[4]);										
											bl[0] = new Integer(an.impsost);
											bl[1] = new Integer(1);
											bl[5] = new Integer(-1);
											bl[3] = new Integer(5);
											if(art) {
												bl[4] = "Ost/West";
												bl[6] = new Integer(an.nord);
											} else {
												bl[4] = "Ost";
												bl[6] = new Integer(an.sued);
												bl[7] = new Integer(an.nord);
												bl[8] = new Integer(an.west);
											}
										}
										if(an.prozentflagost == 2) {										
											an.impsost = an.erg2;	
											an.mpost=0;
											bl[0] = new Integer(an.impsost);
											bl[1] = new Integer(1);
											bl[5] = new Integer(an.erg2);
											bl[3] = new Integer(3);
											if(art) {
												bl[4] = "Ost/West";
												bl[6] = new Integer(an.nord);
											} else {
												bl[4] = "Ost";
												bl[6] = new Integer(an.sued);
												bl[7] = new Integer(an.nord);
												bl[8] = new Integer(an.west);
											}
										}
										if(an.prozentflagost == 1) {
											if(an.erg2 == 40) {
												if(scoremodus == 0) an.impsost = -imps10prozent*(toptr[(an.tischreihe * wie)] - 1);
												else an.impsost = -imps10prozent;
												an.mpost = 2;
												if((Integer)bl0[1] == 0) bl[0] = new Integer(an.impsost);
												else
												if(Math.round((float) (Integer) bl0[0]	/ (Integer) bl0[1]) < an.impsost) bl[0] = new Integer(Math.round((float) (Integer) bl0[0]	/ (Integer) bl0[1]));
												else bl[0] = new Integer(an.impsost);
											}	
											if(an.erg2 == 50) {	an.mpost = 0; an.impsost = 0; bl[0] = new Integer(an.impsost);}
											if(an.erg2 == 60) {
												if(scoremodus == 0) an.impsost = imps10prozent*(toptr[(an.tischreihe * wie)] - 1);
												else an.impsost = imps10prozent;
												an.mpost = 1;	
												if((Integer)bl0[1] == 0) bl[0] = new Integer(an.impsost);
												else
												if(Math.round((float) (Integer) bl0[0]	/ (Integer) bl0[1]) > an.impsost) bl[0] = new Integer(Math.round((float) (Integer) bl0[0]	/ (Integer) bl0[1]));
												else bl[0] = new Integer(an.impsost);
											}										
											bl[1] = new Integer(1);
											bl[3] = new Integer(2);
											if(art) {
												bl[4] = "Ost/West";
												bl[6] = new Integer(an.nord);
											} else {
												bl[4] = "Ost";
												bl[6] = new Integer(an.sued);
												bl[7] = new Integer(an.nord);
												bl[8] = new Integer(an.west);
											}
											bl[5] = new Integer(an.erg2);
										}			
									}
								}
							}
						}
						// The W seat repeats the E/W codes, with the W-side opponents stored for
						// individuals.
						if(an.west>0 && an.prozentflagost > 0) {
							if(gkon(an.west)>=paarnamen.size()) {
								if(an.prozentflagost%10<3) return (an.west*100+bnr+1)*-1;
							}
							else {
								Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
								if(pkon(an.west)>=h.size()) {
									if(an.prozentflagost%10<3) return (an.west*100+bnr+1)*-1;
								}
								else {
									NameListe pl = (NameListe) h.elementAt(pkon(an.west));
									if(pl.nummer>0) {										
										Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
										Object[] bl0 = (Object[]) h2.elementAt(0);
										Object[] bl = (Object[]) h2.elementAt(bnr + 1);
										if(an.prozentflagost == 6) {
											bl[0]= new Integer(0);
											bl[1] = new Integer(0);
											bl[3] = new Integer(4);
											bl[4] = "-";
											bl[5] = new Integer(0);
											if(art) {
												bl[6] = new Integer(an.nord);											
											} else {
												bl[6] = new Integer(an.nord);
												bl[7] = new Integer(an.sued);
												bl[8] = new Integer(an.ost);
											}
										}
										if(an.prozentflagost == 4) {
											an.mpost=0;
											an.impsost = 0;
											bl[0] = new Integer(an.impsost);
											bl[1] = new Integer(0);
											bl[5] = new Integer(0);
											bl[3] = new Integer(6);
											if(art) {
												bl[4] = "Ost/West";
												bl[6] = new Integer(an.nord);
											} else {
												bl[4] = "West";
												bl[6] = new Integer(an.nord);
												bl[7] = new Integer(an.sued);
												bl[8] = new Integer(an.ost);
											}
										}
										if(an.prozentflagost == 12) {										
											an.mpost=0;
											an.impsost = ((Integer)bl0[4]);										
											bl[0] = new Integer(an.impsost);
											bl[1] = new Integer(1);
											bl[5] = new Integer(-1);
											bl[3] = new Integer(5);
											if(art) {
												bl[4] = "Ost/West";
												bl[6] = new Integer(an.nord);
											} else {
												an.impsost = 0;
												bl[4] = "West";
												bl[6] = new Integer(an.nord);
												bl[7] = new Integer(an.sued);
												bl[8] = new Integer(an.ost);
											}
										}
										if(an.prozentflagost == 2) {	
											an.mpost=0;
											an.impsost = an.erg2;										
											bl[0] = new Integer(an.impsost);
											bl[1] = new Integer(1);
											bl[5] = new Integer(an.erg2);
											bl[3] = new Integer(3);
											if(art) {
												bl[4] = "Ost/West";
												bl[6] = new Integer(an.nord);
											} else {
												bl[4] = "West";
												bl[6] = new Integer(an.nord);
												bl[7] = new Integer(an.sued);
												bl[8] = new Integer(an.ost);
											}
										}
										if(an.prozentflagost == 1) {
											if(an.erg2 == 40) {
												if(scoremodus == 0) an.impsost = -imps10prozent*(toptr[(an.tischreihe * wie)] - 1);
												else an.impsost = -imps10prozent;
												an.mpost = 2;
												if((Integer)bl0[1] == 0) bl[0] = new Integer(an.impsost);
												else
												if(Math.round((float) (Integer) bl0[0]	/ (Integer) bl0[1]) < an.impsost) bl[0] = new Integer(Math.round((float) (Integer) bl0[0]	/ (Integer) bl0[1]));
												else bl[0] = new Integer(an.impsost);
											}	
											if(an.erg2 == 50) {	an.mpost = 0; an.impsost = 0; bl[0] = new Integer(an.impsost);}
											if(an.erg2 == 60) {
												if(scoremodus == 0)an.impsost = imps10prozent*(toptr[(an.tischreihe * wie)] - 1);
												else an.impsost = imps10prozent;
												an.mpost = 1;	
												if((Integer)bl0[1] == 0) bl[0] = new Integer(an.impsost);
												else
												if(Math.round((float) (Integer) bl0[0]	/ (Integer) bl0[1]) > an.impsost) bl[0] = new Integer(Math.round((float) (Integer) bl0[0]	/ (Integer) bl0[1]));
												else bl[0] = new Integer(an.impsost);
											}										
											bl[1] = new Integer(1);
											bl[3] = new Integer(2);
											if(art) {
												bl[4] = "Ost/West";
												bl[6] = new Integer(an.nord);
											} else {
												bl[4] = "West";
												bl[7] = new Integer(an.sued);
												bl[6] = (an.nord);
												bl[8] = (an.ost);
											}
											bl[5] = (an.erg2);
										}
									}
								}
							}
						}
					}
				}
			}
			
			// Only indexes reached through ptr are cleared; with wie 0 that is index 0 alone.
			for (int i = 0; i < paarnamen.size()+1; i++) {
				maxanzboard[ptr[i] * wie] = 0;
			}
						
			// For each ranked player, slot 5 keeps the count summed before the fallback and
			// flagged rows were written, which the question below reports as regular results.
			// Slots 0 and 1 are then summed over every board row of the Durchgang, not only the
			// scored range, and the row's largest count goes to maxanzboard.
			for (int i = 0; i < paarnamen.size(); i++) {
				Vector h = (Vector) paarnamen.elementAt(i);
				for (int j = 0; j < h.size(); j++) {
					NameListe pl = (NameListe) h.elementAt(j);
					if (pl.nummer > 0) {
						Vector h2 = (Vector) pl.einzel
								.elementAt(aktDurchgang - 1);
						Object[] bl = (Object[]) h2.elementAt(0);
						if ((Integer) bl[6] > 0) {
							bl[5] = (Integer) bl[1];
							bl[0] = new Integer(0);
							bl[1] = new Integer(0);
							if (h2.size() > bisbd) {
								int z = 0;
								for (int k = 1; k < h2.size(); k++) {
									Object[] bl2 = (Object[]) h2.elementAt(k);
									bl[0] = ((Integer) bl[0]) + (Integer) bl2[0];
									if (((Integer) bl2[1]) > 0) {
										z++;
									}
									bl[1] = ((Integer) bl[1])
											+ (Integer) bl2[1];
								}
								maxanzboard[ptr[i] * wie] = Math.max(
										maxanzboard[ptr[i] * wie],
										((Integer) bl[1]));
							}
						}
					}
				}
			}

			// The minimum is two thirds of the row maximum, rounded down by integer division, so
			// 26 boards give 17. Team frames use no minimum.
			int[] mindestboards = new int[paarnamen.size()+1];
			for (int i = 0; i <= paarnamen.size(); i++) {
				mindestboards[ptr[i] * wie] = maxanzboard[ptr[i] * wie] * 2 / 3;
				if (turmod == 1)
					mindestboards[ptr[i] * wie] = 0;
			}
	
			scorenok = false;
			// The check runs only when the range reaches the last board. With several Durchgänge,
			// it only sets the ranking flag to 1 or 0 by whether any board was counted.
			if (bisbd == durchgang.boards.size()) {
				for (int i = 0; i < paarnamen.size(); i++) {
					Vector h = (Vector) paarnamen.elementAt(i);
					for (int j = 0; j < h.size(); j++) {
						NameListe pl = (NameListe) h.elementAt(j);
						if (pl.nummer > 0) {
							boolean pflag = false;
							Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
							Object[] bl = (Object[]) h2.elementAt(0);
							if ((Integer) bl[6] > 0) {
								// With a single Durchgang, a player with no counted board leaves
								// the ranking without a message. Too few counted boards drops the
								// player after a message. Enough boards but too few regular ones
								// asks the user: Nein drops the player, while closing the dialog
								// keeps them.
								if (klasse.durchgaenge == 1) {
									if ((Integer) bl[1] == 0) bl[6] = new Integer(0);
									if ((Integer) bl[1] > 0) {
										if ((Integer) bl[1] < mindestboards[ptr[i] * wie]) {
											JOptionPane.showMessageDialog(null, 
													"Paarnummer "+pl.nummer+" wird aus der Wertung genommen: Nur "+((Integer)bl[1])+" Boards gespielt!",
													"Paare mit weniger als 2/3 Boards",JOptionPane.INFORMATION_MESSAGE);
											pflag = true;
										} else {									
										if ((Integer) bl[5] < mindestboards[ptr[i] * wie]) {
											String frage = "Paarnummer "+pl.nummer+" hat nur "+(Integer)bl[5]+" \"regul\u00e4re\" Anschriften! \naber "+((Integer)bl[1]-(Integer)bl[5])+" Prozentwertungen! Paar werten?";
											String titel = "Paare mit weniger als 2/3 Boards mit regul\u00e4ren Anschriften";
											int ret = JOptionPane.showOptionDialog(null, frage, titel, JOptionPane.YES_NO_OPTION,
													JOptionPane.QUESTION_MESSAGE, null, antwort, antwort[0]);
											if(ret==1) pflag = true;
										}
										}									
									}			
									// Dropping sets the flag to 0 and makes scoregruppe negative
									// on every entry of that player in the range, which all
									// comparisons skip. scorenok then repeats the pass, so the
									// remaining results are scored without them.
									if (pflag) {
										int testnummer = pl.nummer;
										bl[6] = new Integer(0);
										for (int bnr = vonbd; bnr < bisbd; bnr++) {
											Vector board = (Vector) durchgang.boards.elementAt(bnr);
											for (int k = 1; k < board.size(); k++) {
												Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(k);
												if (an.nord == testnummer
														|| an.ost == testnummer
														|| an.sued == testnummer
														|| an.west == testnummer) {
													an.scoregruppe = Math.abs(an.scoregruppe) * -1;
												}
											}
										}
										scorenok = true;
									}
								} else {
									if ((Integer) bl[1] == 0)
										bl[6] = new Integer(0);
									else
										bl[6] = new Integer(1);
								}
							}
						}
					}
				}
			}
		} while (scorenok);

		// kontrakt and ausspiel are copied to the rows of every seat for boards 0 to bisbd - 1,
		// including boards before vonbd. A kontrakt with a slash after its first character is
		// split: the part before goes to N and S and the part after to E and W, both trimmed.
		// Otherwise the whole text goes to all four seats.
		for (int bnr = 0; bnr < bisbd; bnr++) {
			Vector board = (Vector) durchgang.boards.elementAt(bnr);
			for (int i = 1; i < board.size(); i++) {
				Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
				if ((an.nord > 0)
						&& (gkon(an.nord) < paarnamen
								.size())) {
					Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
					if ((pkon(an.nord) < h.size())) {
						NameListe pl = (NameListe) h.elementAt(pkon(an.nord));
						if (pl.nummer > 0) {
							Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
							Object[] bl = (Object[]) h2.elementAt(bnr + 1);
							if (an.kontrakt.indexOf("/") > 0) {
								bl[10] = an.kontrakt.split("/")[0].trim();
							} else
								bl[10] = an.kontrakt;
							bl[11] = an.ausspiel;
						}
					}
				}
				if ((an.ost > 0)
						&& (gkon(an.ost) < paarnamen
								.size())) {
					Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
					if ((pkon(an.ost) < h.size())) {
						NameListe pl = (NameListe) h.elementAt(pkon(an.ost));
						if (pl.nummer > 0) {
							Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
							Object[] bl = (Object[]) h2.elementAt(bnr + 1);
							if (an.kontrakt.indexOf("/") > 0)
								bl[10] = an.kontrakt.split("/")[1].trim();
							else
								bl[10] = an.kontrakt;
							bl[11] = an.ausspiel;
						}
					}
				}
				if ((an.sued > 0)
						&& (gkon(an.sued) < paarnamen
								.size())) {
					Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
					if ((pkon(an.sued) < h.size())) {
						NameListe pl = (NameListe) h.elementAt(pkon(an.sued));
						if (pl.nummer > 0) {
							Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
							Object[] bl = (Object[]) h2.elementAt(bnr + 1);
							if (an.kontrakt.indexOf("/") > 0)
								bl[10] = an.kontrakt.split("/")[0].trim();
							else
								bl[10] = an.kontrakt;
							bl[11] = an.ausspiel;
						}
					}
				}
				if ((an.west > 0)
						&& (gkon(an.west) < paarnamen
								.size())) {
					Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
					if ((pkon(an.west) < h.size())) {
						NameListe pl = (NameListe) h.elementAt(pkon(an.west));
						if (pl.nummer > 0) {
							Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
							Object[] bl = (Object[]) h2.elementAt(bnr + 1);
							if (an.kontrakt.indexOf("/") > 0)
								bl[10] = an.kontrakt.split("/")[1].trim();
							else
								bl[10] = an.kontrakt;
							bl[11] = an.ausspiel;
						}
					}
				}
			}
		}

		anzbdrd = 0;

		// In scoremodus 2, each player's summary slot 0 is replaced by points per opponent. Board
		// values are summed per opponent key into gegarray. Each opponent with at least one board
		// and a positive number then adds getSPNeu (with to2016) or getSP for that board count and
		// sum.
		if (scoremodus == 2) {
			for (int i = 0; i < paarnamen.size(); i++) {
				Vector h = (Vector) paarnamen.elementAt(i);
				for (int j = 0; j < h.size(); j++) {
					NameListeNeu2 pl = (NameListeNeu2) h.elementAt(j);
					if (pl.nummer > 0) {
						// Players never seen on a board of the Durchgang are not in pindex and
						// keep their summary unchanged.
						int index = pindex.indexOf(new Integer(pl.nummer));
						if (index >= 0) {
							Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
							Object[] bl0 = (Object[]) h2.elementAt(0);
							// From here on, the summary in scoremodus 2 holds only the points per
							// opponent, not the summed board values.
							bl0[0] = 0;
							for (int bnr = 1; bnr < h2.size(); bnr++) {									
								Object[] bl = (Object[]) h2.elementAt(bnr);
								// The key is rebuilt from the row's opponent slots in the same way
								// as in the collection step; rows whose key is not in gindex are
								// skipped.
								String hstr = (bl[6]) + "," + bl[7] + "," + bl[8];														
								if (art)
									hstr = bl[6] + "";
								int indexg = gindex.indexOf(hstr);
								if (index >= 0 && indexg >= 0) {
									gegarray[index][indexg][0] += (Integer) bl[0];
									gegarray[index][indexg][1]++;									
								}	
							}
							for (int k = 0; k < gindex.size(); k++) {
								if (gegarray[index][k][1] > 0) {
									// The first number of the key is parsed: gegnr / 100 selects the
									// group in paarnamen and gegnr % 100 the position. Example:
									// 512 is group 5, position 12.
									int gegnr = Integer.parseInt(gindex.elementAt(k).split(",")[0]);
									NameListeNeu2 plhelp = (NameListeNeu2) ((Vector) paarnamen
											.elementAt(gegnr / 100)).elementAt(gegnr % 100);
									System.out.println("Addier SP gegen "+gindex.elementAt(k)+" -> "+plhelp.nummer);
									if (plhelp.nummer > 0) {
										if(to2016) bl0[0] = (Integer) bl0[0] + getSPNeu(gegarray[index][k][1], gegarray[index][k][0]);
										else bl0[0] = (Integer) bl0[0]	+ getSP(gegarray[index][k][1], gegarray[index][k][0]);
									}										
								}
								// anzbdrd keeps the largest board count against any one opponent
								// key, over all players.
								anzbdrd = Math.max(anzbdrd,gegarray[index][k][1]);
							}
						}
					}
				}
			}
		}
		for (int i = 0; i < paarnamen.size(); i++) {
			Vector h = (Vector) paarnamen.elementAt(i);
			for (int j = 0; j < h.size(); j++) {
				NameListe pl = (NameListe) h.elementAt(j);
				if (pl.nummer > 0) {
					Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
					Object[] bl = (Object[]) h2.elementAt(0);
					if ((Integer) bl[6] > 0) {
						// Ranked players with fewer counted boards than their row maximum are
						// topped up in slot 4, which is later added to the Durchgang total. In
						// scoremodus 2, the base of 180 (1200 with to2016) is multiplied by the
						// missing boards divided by anzbdrd, with that division done first in
						// integers: 16 missing and anzbdrd 8 give 360. Otherwise the average is
						// multiplied by the missing boards, so 12 times 3 gives 36. The count is
						// then set to the maximum.
						if ((Integer) bl[1] > 0	&& (Integer) bl[1] < maxanzboard[ptr[i] * wie]) {
							if (scoremodus == 2) {
								int he = 180;
								if(to2016) he = 1200;
								he *= (maxanzboard[ptr[i] * wie] - (Integer) bl[1]) / anzbdrd;
								bl[4] = he;
							} else {
								int he = (Integer) bl[4];
								he *= maxanzboard[ptr[i] * wie]	- (Integer) bl[1];
								bl[4] = he;
							}
							bl[1] = maxanzboard[ptr[i] * wie];
						} else {
							// For players with the full count or none, slot 4 is kept only when
							// the Durchgang has a single round, or, for pairs, when the scored
							// range equals the first movement's boards; scoremodus 2 then sets it
							// to 180, or 1000 with to2016. In that case the flag is forced to 1
							// and the count set to the maximum. Otherwise slot 4 is 0.
							if (durchgang.anzrundenmax == 1	|| (turmod == 0 && art && bisbd == ((MovegrunddatenNeu3) durchgang.movements.elementAt(0)).boards)) {
							bl[6] = 1;
							if(scoremodus==2) {
								int he=180;
								if(to2016) he=1000;
								bl[4] = he;
							}
							bl[1] = maxanzboard[ptr[i] * wie];
							} else
								bl[4] = 0;
						}
					} else {
						bl[4] = 0;
					}
				}
			}
		}

		for (int i = 0; i < paarnamen.size(); i++) {
			Vector h = (Vector) paarnamen.elementAt(i);
			for (int j = 0; j < h.size(); j++) {
				NameListe pl = (NameListe) h.elementAt(j);
				// The first member of each group gets in slot 0 the boards times top times 250 in
				// scoremodus 0, the boards times 250 otherwise, and the boards times 2000 in
				// scoremodus 2 with to2016. Example: 24 boards and top 8 give 48000. Slots 3 and 4
				// sum slot 0 and the counts over Durchgänge 0 to aktDurchgang.
				if (j == 0) {
					Object[] pkl = (Object[]) pl.punkte.elementAt(aktDurchgang);
					Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
					Object[] el = (Object[]) h2.elementAt(0);
					pkl[1] = ((Integer) el[1]);

					int sum = maxanzboard[ptr[i] * wie] * toptr[ptr[i] * wie]
							* 250;
					if (scoremodus != 0)
						sum = maxanzboard[ptr[i] * wie] * 250;
					if (scoremodus == 2 && to2016)
						sum = maxanzboard[ptr[i] * wie] * 2000;

					pkl[0] = new Integer(sum);
					sum = 0;
					int sum2 = 0;
					for (int k = 0; k <= aktDurchgang; k++) {
						Object[] pl1 = (Object[]) pl.punkte.elementAt(k);
						sum2 += ((Integer) pl1[1]);
						sum += ((Integer) pl1[0]);
					}
					pkl[3] = new Integer(sum);
					pkl[4] = new Integer(sum2);

				}
				// The Durchgang total in slot 0 is summary slot 0, plus slot 4, plus slot 2, minus
				// slot 5. Slot 2 is summary slot 7 percent of the count. Slot 5 is summary slot 2
				// times (top - 1) times 3 / 10, plus summary slot 3. Example: a sum of 150, slot 4
				// of 36, slot 7 of 50 on 24 boards (12) and slot 5 of 0 give 198.
				if (pl.nummer > 0) {
					Vector h2 = (Vector) pl.einzel
							.elementAt(aktDurchgang - 1);
					Object[] el = (Object[]) h2.elementAt(0);
					Object[] pkl = (Object[]) pl.punkte
							.elementAt(aktDurchgang);
					pkl[1] = ((Integer) el[1]);
					pkl[2] = new Integer(
							(Integer) el[7] * (Integer) pkl[1] / 100);
					pkl[5] = new Integer((Integer) el[2]
							* (toptr[ptr[i] * wie] - 1) * 3 / 10
							+ (Integer) el[3]);
					pkl[6] = (el[6]);
					int siegpkt = (Integer) el[0];
					pkl[0] = new Integer(siegpkt + (Integer) el[4]
							+ (Integer) pkl[2] - (Integer) pkl[5]);
					// The running total in slot 3 starts from minus slot 5 of the Durchgang 0
					// array and adds slot 0 of arrays 0 to aktDurchgang; slot 4 sums the counts
					// the same way.
					int summ = -((Integer) ((Object[]) pl.punkte
							.elementAt(0))[5]);
					int summ2 = 0;
					for (int k = 0; k <= aktDurchgang; k++) {
						Object[] pl1 = (Object[]) pl.punkte.elementAt(k);
						summ += ((Integer) pl1[0]);
						summ2 += ((Integer) pl1[1]);
					}
					pkl[3] = summ;
					pkl[4] = new Integer(summ2);
					// pl.wertung sums the summary flags of Durchgänge 1 to aktDurchgang, the
					// current one included. Team frames use aktDurchgang instead when the running
					// count is above 0, else 0.
					summ = 0;
					for (int k = 0; k < aktDurchgang; k++) {
					Vector h4 = (Vector) pl.einzel.elementAt(k);
							if (h4 != null) {
							Object[] el1 = (Object[]) h4.elementAt(0);
							summ += ((Integer) el1[6]);
					}
					}
					pl.wertung = summ;
					if (turmod == 1) {
						if (((Integer) pkl[4]) > 0)
							pl.wertung = aktDurchgang;
						else
							pl.wertung = 0;
					}															
					// For each half, the values and counts of the scored boards inside that half
					// go to slots 11 + 2 * half and 12 + 2 * half. Example with 12 boards per half
					// and boards 0 to 23 scored: half 0 sums rows 1 to 12, and half 1 sums rows 13
					// to 24.
					for(int ll=0;ll<anzhalb;ll++) {			
					 pkl[11+ll*2]= new Integer(0);
					 pkl[12+ll*2]= new Integer(0);		
					 for (int k = Math.max(vonbd,ll*anzbdhalb); k <  Math.min(bisbd,(ll+1)*anzbdhalb); k++) {			 							
					  Object[] bl2 = (Object[]) h2.elementAt(k + 1);	
					  pkl[11+ll*2] = ((Integer)pkl[11+ll*2]) +(Integer) bl2[0];
					  pkl[12+ll*2] = ((Integer)pkl[12+ll*2]) + (Integer) bl2[1];					 				  
					 }
					}
				}
			}
		}

		// top is stored negated, or as -2 in scoremodus 2, the form that is turned positive again
		// at the next scoring; pair frames also record the mode in klasse.scoreart.
		klasse.top *= -1;
		if (scoremodus == 2)
			klasse.top = -2;
		if (turmod == 0) {
			if (scoremodus == 2)
				klasse.scoreart = 2;
			if (scoremodus == 1)
				klasse.scoreart = 3;
			if (scoremodus == 0)
				klasse.scoreart = 4;
		}
		// Every seat of every table assignment gets round j + 1 written into its board rows
		// through setrunden. anzbd ends as the board count of the last Tischdaten visited, and it
		// counts the scored rounds further down; it stays 2 when there are no tables.
		int anzbd = 2;
		for (int i = 0; i < durchgang.tische.size(); i++) {
			Vector datv = (Vector) durchgang.tische.elementAt(i);
			for (int i2 = 0; i2 < datv.size(); i2++) {
				Object[] dat = (Object[]) datv.elementAt(i2);
				Tischdaten t2 = (Tischdaten) dat[0];
				Vector v = (Vector) dat[1];
				anzbd = t2.anzboards;
				for (int j = 0; j < v.size(); j++) {
					Tischbelegung4 t = (Tischbelegung4) v.elementAt(j);
					setrunden(t.ost, t, j);
					setrunden(t.west, t, j);
					setrunden(t.nord, t, j);
					setrunden(t.sued, t, j);					
				}
			}
		}

		// SortierePaare is called with zufall for each Durchgang up to the current one. With wie
		// 0, the mode is 1 for a 2-Linien pair class and 0 otherwise. For teams, mindestbd is
		// first set to the running board count times parent.mer.anzbdminbutler / 100, and an
		// absent Durchgang is skipped. With a nonzero wie, only the current Durchgang is sorted,
		// with mode 2, and klasse.anztische is left alone.
		int anzahltische = 0;
		for (int i = 1; i <= aktDurchgang; i++) {
			SortierePaare sp = new SortierePaare(klasse, i, turmod, aktklasse,0);
			if (wie == 0) {
				if (art) {
					if (klasse.sortierung.equals("2-Linien")) {
						anzahltische = sp.sortiere(1, art, zufall);
					} else {
						if (turmod == 1) {
							NameListeNeu2 pl0 = ((NameListeNeu2) ((Vector) paarnamen
									.elementAt(0)).elementAt(0));
							Object pkt0[] = (Object[]) pl0.punkte.elementAt(i);
							sp.mindestbd = (((Integer) pkt0[4])
									* parent.mer.anzbdminbutler / 100);
							if (wie == 2)
								sp.mindestbd = parent.mer.dein.butleranzboards - 1;
							if ((PaarDurchgangNeu5) klasse.paardurchgang.elementAt(i) != null) {
								anzahltische = sp.sortiere(0, art, zufall);
							}
						} else {
							anzahltische = sp.sortiere(0, art, zufall);
						}
					}
				} else {
					anzahltische = sp.sortiere(0, art, zufall);
				}
				klasse.anztische = anzahltische;
			} else {
				if (aktDurchgang == i) {
					sp.sortiere(2, art, zufall);
				}
			}
		}

		// For pairs, the int array in pl.dummy chosen by the number of rounds scored,
		// min(anzrundenmax, bisbd / anzbd), gets bisbd times top in slot 1, and top is already
		// negated here. Example: 18 boards, 3 per round and 9 rounds give index 6, and a top of -8
		// stores -144.
		if (turmod == 0) {
			NameListeNeu2 pl = ((NameListeNeu2) ((Vector) klasse.namen
					.elementAt(0)).elementAt(0));
			int ints[] = (int[]) ((Vector) pl.dummy.elementAt(aktDurchgang))
					.elementAt(Math.min(durchgang.anzrundenmax, bisbd/anzbd));
			ints[1] = bisbd * klasse.top;
			durchgang.anzrundengescortmax = Math.min(durchgang.anzrundenmax,bisbd/anzbd);
		}

		// A time stamp is appended to the header vector of board 0. When board 0 was in the scored
		// range, its header was reset at the start, so only this stamp follows the first element;
		// otherwise stamps add up over runs.
		Vector v = (Vector) durchgang.boards.elementAt(0);
		Vector vv = (Vector) v.elementAt(0);
		Date scorezeit = new Date();
		vv.add(scorezeit);														

		return 0;

	}


/**
 * Board rows are found from t.boardsatz: a set number s gives rows s * anzboards + 1 onward, and a
 * negative s is read as set -s - 1. With 3 boards, set 2 gives rows 7 to 9, and so does -3. Extra
 * boards in bnrzusatz and t.zusatz are used as row indices directly. Seats outside paarnamen or
 * with a number of 0 or less are skipped.
 */
private void setrunden(int paarnr,Tischbelegung4 t,int j) //setzt die Rundennummer j+1 in die Boarddaten des Paares
{
int anzbd=t.anzboards; //Anzahl Boards
if( gkon(paarnr)<paarnamen.size() )
 {
 Vector h=(Vector)paarnamen.elementAt(gkon(paarnr)); //Mannsch.liste
 if( pkon(paarnr)<h.size() )
  {
  NameListeNeu2 pl=(NameListeNeu2)h.elementAt(pkon(paarnr));
  if( pl.nummer>0 )
   {
   Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
   // Rows start at index 1 because index 0 of the list is the summary.
   for( int k=0;k<t.anzboards;k++ ) //alle Boards
     { int k2;if( t.boardsatz>=0 ) k2=t.boardsatz*anzbd+k+1;
                                else k2=(t.boardsatz*-1-1)*anzbd+k+1;
     Object[] bl1=(Object[])h2.elementAt(k2); //Boarddat.
     bl1[2]=new Integer(j+1);
     }
   if( !t.bnrzusatz.isEmpty() )
     {
     for( int k=0;k<t.bnrzusatz.size();k++ ) //alle Boards zus.
      {
      int k2=t.bnrzusatz.elementAt(k);
      Object[] bl1=(Object[])h2.elementAt( k2); //Boarddat.
      bl1[2]=new Integer(j+1);
      }
     }
   if( t.zusatz>0 )
     {
     Object[] bl1=(Object[])h2.elementAt(t.zusatz); //Boarddat.
     bl1[2]=new Integer(j+1);
     }
   }
  }
 }
}


/**
 * Returns the index of the first threshold not below dif, so dif must be 0 or more and no larger
 * than the last threshold. With a table whose first thresholds were 10, 40 and 80, a difference of
 * 50 passes two of them and gives 2, and a difference of 10 gives 0.
 */
public int getimps(int dif)
 { int j=0;while( dif>imptab[j] ) j++;
   return j;}


/**
 * Writes slot 0 of a row. If ds exceeds maxmp, a consecutive N/S entry gets ds - maxmp + impsnord
 * and any other entry gets ds; otherwise it gets impsnord. Example: ds 30, maxmp 20 and impsnord 5
 * give 15 for a consecutive entry.
 */
public void getmaxns(Boardzettelanschrift4 an,int maxmp,int ds,Object[] bl)
 {
  System.out.println("IMPS: "+maxmp+" DS "+ds);
  if( ds>maxmp )
  {if( an.consecutive==1 ) bl[0]=new Integer(ds-maxmp+an.impsnord);
    else bl[0]=new Integer( ds );
  }else bl[0]=new Integer( an.impsnord);
  System.out.println("  ==> "+bl[0]);
 }


/**
 * Fills slot 5 with the entry's N/S result. A consecutive entry gets code 12 (13 if weighted) and
 * a vector of pairs: the weight and result of each erg0 element, then [erg1, mpplus - mpminus]. A
 * weighted entry gets code 11 and the erg0 pairs. Any other entry gets erg1 alone. The pair arrays
 * are new, but their values are the objects held in erg0.
 */
public void setergns(Boardzettelanschrift4 an,Object[] bl)
 {
 if( an.consecutive==1 ) { bl[3]=new Integer(12);Vector vh=new Vector();
                           if( an.gewichtet )
                                { bl[3]=new Integer(13);
                                  for( int i=0;i<an.erg0.size();i++ )
                        	           { Object[] ob=(Object[])an.erg0.elementAt(i);
                        	              Object[] obn=new Object[2];obn[0]=ob[0];obn[1]=ob[1];
                        	              vh.add(obn);
                        		           }
                                }
                           Object[] obn=new Object[2];obn[0]=new Integer(an.erg1);obn[1]=
                                        		         new Integer(an.mpplus-an.mpminus);
                           vh.add(obn);bl[5]=vh;}
  else if( an.gewichtet ) { bl[3]=new Integer(11);Vector vh=new Vector();bl[5]=vh;
                             for( int i=0;i<an.erg0.size();i++ )
                        	   { Object[] ob=(Object[])an.erg0.elementAt(i);
                        	     Object[] obn=new Object[2];obn[0]=ob[0];obn[1]=ob[1];
                        	     vh.add(obn);
                        		}
                        	 }
       else {bl[5]=new Integer(an.erg1);}
 }//setergns


/**
 * E/W counterpart of getmaxns, using consecutive value 2 and impsost.
 */
public void getmaxow(Boardzettelanschrift4 an,int maxmp,int ds,Object[] bl)
 {
 if( ds>maxmp )
  {
  if( an.consecutive==2 ) bl[0]=new Integer( ds-maxmp+an.impsost);
   else bl[0]=new Integer( ds );
  }
  else bl[0]=new Integer(an.impsost);
 }


/**
 * E/W counterpart of setergns: results come from erg2, and the weight is read from slot 2 of each
 * erg0 element, where the E/W comparisons read it too.
 */
public void setergow(Boardzettelanschrift4 an,Object[] bl)
 {
 if( an.consecutive==2 ) { bl[3]=new Integer(12);Vector vh=new Vector();
                            if( an.gewichtet )
                          { bl[3]=new Integer(13);
                    	    for( int i=0;i<an.erg0.size();i++ )
                        	{Object[] ob=(Object[])an.erg0.elementAt(i);
                        	 Object[] obn=new Object[2];obn[0]=ob[2];obn[1]=ob[1];
                        	 vh.add(obn);
                        	}
                          }
                            Object[] obn=new Object[2];obn[0]=new Integer(an.erg2);
                                       obn[1]=new Integer(an.mpplus-an.mpminus);
                                       vh.add(obn);
                                       bl[5]=vh;
                         }
  else if( an.gewichtet )
       { bl[3]=new Integer(11);Vector vh=new Vector();bl[5]=vh;
         for( int i=0;i<an.erg0.size();i++ )
           {Object[] ob=(Object[])an.erg0.elementAt(i);
            Object[] obn=new Object[2];obn[0]=ob[2];obn[1]=ob[1];
            vh.add(obn);
            }
         }
        else { bl[5]=new Integer(an.erg2);}
 }//setergow


/**
 * Together with gkon, splits a seat number into position (the last two digits) and group (the
 * rest), ignoring the sign: -512 gives position 12 and group 5.
 */
public int pkon(int i) {int help=Math.abs(i);help%=100;return help;}
public int gkon(int i) {int help=Math.abs(i);help/=100;return help;}


/**
 * Turns a per-opponent sum in tenths of a step into points. sptab is passed to the
 * Siegpunkttabelle constructor with the board count and then read as 15 ascending limits. The
 * rounded magnitude picks the first limit it does not exceed, or 15 beyond the last. A sum of 0 or
 * more gets (15 + j) * 10, capped at 250, and a negative sum gets (15 - j) * 10: j of 3 gives 180
 * or 120, and j of 15 gives 250 or 0.
 */
public int getSP(int anzbd,int imps) //alte Tabelle
    {int[] sptab=new int[15];
    new Siegpunkttabelle(anzbd,sptab,false,parent.mer);
    int j=0;
    // The sum is divided by ten and rounded before the lookup, so -35 and 35 both use 4.
    int dif=Math.round(Math.abs(imps)/10.0f);
    dif=Math.abs(dif);
    while( dif>sptab[j] && j<14 ) j++;
    if(dif>sptab[14] ) j=15;
    int sperg1=15+j;if( sperg1>25) sperg1=25;
    int sperg2=15-j;
    if( imps>=0 ) return sperg1*10; else return sperg2*10;
    }

/**
 * Uses the table from VP_Neu for the board count, indexed directly by the rounded magnitude; a
 * magnitude past the table end gives 2000. A sum of 0 or more gets the table value and a negative
 * sum gets 2000 minus it, so the two sides always add up to 2000. Example: a sum of -47 rounds to
 * 5 and returns 2000 minus the table value at 5.
 */
public int getSPNeu(int anzbd,int imps) //neue Tabelle
	{int[] VPtab=new VP_Neu().getVP(anzbd);
    int dif=Math.round(Math.abs(imps)/10.0f);
    int vp=2000;
 	if( dif<VPtab.length ) vp=VPtab[dif];
 	System.out.println(imps+" -> "+vp);

 	if( imps>=0 ) return vp; else return 2000-vp;
	}


/**
 * Copies an entry field by field. erg0 is shared with the original, while normal is a new Vector
 * holding the same elements. The score loop sets the seats of the copy to 0 and only reads erg0,
 * so the original keeps its seats and results.
 */
public Boardzettelanschrift4 clone(Boardzettelanschrift4 an)
 { Boardzettelanschrift4 an2=new Boardzettelanschrift4();
   an2.nord=an.nord; an2.ost=an.ost; an2.erg1=an.erg1; an2.erg2=an.erg2;
   an2.sued=an.sued; an2.west=an.west;
   an2.mpnord=an.mpnord; an2.mpost=an.mpost;
   an2.anzbdnord=an.anzbdnord; an2.anzbdost=an.anzbdost;
   an2.impsnord=an.impsnord; an2.impsost=an.impsost;
   an2.tischreihe=an.tischreihe;
   an2.scoregruppe=an.scoregruppe;
   an2.zettelfarbe=an.zettelfarbe;
   an2.eingabeflag=an.eingabeflag;
   an2.prozentflagnord=an.prozentflagnord; an2.prozentflagost=an.prozentflagost;
   an2.splitflag=an.splitflag;
   an2.gewichtet=an.gewichtet;
   an2.kontrakt=an.kontrakt;
   an2.anzgewichtet=an.anzgewichtet;
   an2.erg0=an.erg0;
   an2.ausspiel=an.ausspiel;
   an2.normal=(Vector)an.normal.clone();
   an2.consecutive=an.consecutive;
   an2.tischscore=an.tischscore;
   an2.mpplus=an.mpplus;an2.mpminus=an.mpminus;
   an2.kontrakttisch=an.kontrakttisch;

   return an2;
 }

   
}
