/*
 * Turns the entered results of one pass into per-board scores for every pair or player, then ranks
 * the class. score() works through durchgang.boards in stages. It builds a trimmed average per
 * score group and table row, converts each entry's distance from it with getimps, gives fixed or
 * rank-based scores to small groups and artificial results, and totals each player's rows in
 * pl.einzel and pl.punkte. All stages sit in a do-while loop that runs again whenever a player is
 * excluded or a new team number is named, so the totals match the final set of participants.
 * getdatumnsneu, getdatumowneu and getdatum rebuild the average around one entry's own
 * alternatives, and setergns, setergow and getpluscon fill row details, all using the settings the
 * constructor fixes.
 */
import java.util.Random;
import java.util.Vector;

import javax.swing.JInternalFrame;
import java.util.Collections;
import java.util.Date;
import javax.swing.JOptionPane;

/**
 * Scores one pass (durchgang). Each entry's result is compared with the trimmed average (datum) of
 * its score group, and the difference goes through getimps. score() also writes wie, lastbd,
 * maxanz, wiealt, neuenamen and anzbdgescortneu.
 *
 * Keeps the settings shared by the score routines below: the row multiplier, the step table for
 * getimps and the trimming divisor for getdatum.
 */
@SuppressWarnings("serial")
class ScoreButler extends JInternalFrame {

  /**
   * Class whose name lists and passes are scored; the constructor picks it by klnr minus the
   * tournament's minKlasse.
   */
  KlasseNeu2 klasse;

  /**
   * Pass being scored. Each element of its boards Vector is a board: a status Vector at index 0,
   * followed by one Boardzettelanschrift4 per entry.
   */
  PaarDurchgangNeu5 durchgang;

  /**
   * wie is the art argument; score() saves it in wiealt and maps 2 to 0, after which every
   * tischreihe*wie product is 0 and all table rows are pooled. turmod is 1 in team mode and 0
   * otherwise. bisbd is the requested exclusive end board, later clipped into lastbd.
   */
  int aktDurchgang, aktklasse, wie, turmod = 0, bisbd;

  /**
   * True for an "Individual" tournament; then sued and west get rows of their own instead of
   * sharing the rows of nord and ost.
   */
  boolean indi = false;

  /**
   * Thresholds scanned by getimps; loaded from Tabellen for the teamspmod setting.
   */
  int imptab[];

  TurnierFenster parent;

  Random zufall;

  /**
   * Vector of groups, each a Vector of NameListeNeu2; number n is found at group gkon(n), position
   * pkon(n). In team mode this is element 1 of klasse.namen, otherwise klasse.namen itself.
   */
  Vector paarnamen;

  /**
   * Numbers met on boards whose NameListeNeu2 still has nummer 0; rebuilt on every run of the
   * do-while loop in score() and used there to name team players.
   */
  Vector<Integer> neuenamen;

  /**
   * anzstreich is the trimming divisor: a sorted list loses about size/anzstreich values at each
   * end, and none when it is 0. vonbd and lastbd bound the scored boards as a half-open range of
   * board indices.
   */
  int anzstreich, vonbd, lastbd;

  /**
   * Fixed score used for average penalties, single entries, rank scoring and the 40/50/60
   * artificial results. It is 30, or 20 after the cut-off date or for country AT.
   */
  int impsprozent;

  /**
   * anzhalb is the number of board halves whose totals go into punkte slots 11+2*ll and 12+2*ll,
   * and anzbdhalb is the number of boards per half. anzbdgescortneu counts the complete boards and
   * is the normal return value of score(). wiealt keeps wie before the 2-to-0 mapping.
   */
  int anzhalb = 1, anzbdgescortneu = 0, anzbdhalb, wiealt = 0;

  /**
   * Set when the tournament date is after stichtag1. It lets small groups get rank scores even on
   * single-group boards, and it limits the single-group regular score to entries whose count
   * equals maxanz.
   */
  boolean to2016;

  /**
   * Largest anzbdnord or anzbdost over the complete boards in range. score() only raises it and
   * never resets it, so it can grow across calls on one instance.
   */
  int maxanz;
  /**
   * Turns on the copying of groups 11 and higher onto group i%10 at the end of score(); the
   * constructor sets it false.
   */
  boolean triangel;

  /**
   * Reads every setting from the tournament window: first and last give the board range, art
   * becomes wie, klnr picks the class, and modus switches trimming off (0) or on (divisor 7).
   */
  public ScoreButler(TurnierFenster frame, int first, int last, int art, int klnr, int modus) {
    super("Berechne Butler");
    parent = frame;
    if (modus == 0)
      anzstreich = 0;
    else
      anzstreich = 7;
    // The default of 30 drops to 20 for tournaments dated after stichtag1; the country test at the
    // end of the constructor overrides both.
    impsprozent = 30;
    triangel = false;
    to2016 = false;
    // The same date test sets to2016, which changes the small-group and single-group rules in
    // score().
    if (parent.turnier.datum.after(parent.mer.stichtag1)) {
      impsprozent = 20;
      to2016 = true;
    }
    maxanz = 0;
    // indi is decided once here; every later choice between separate sued/west rows and shared
    // pair rows reads this flag.
    indi = parent.turnier.art.equals("Individual");
    aktklasse = klnr;
    klasse = parent.klasse.elementAt(aktklasse - parent.turnier.minKlasse);
    aktDurchgang = parent.aktDurchgang;
    durchgang = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktDurchgang);
    wie = art;
    bisbd = last;
    vonbd = first;
    // A missing tournament number is replaced by the millisecond clock cut to int. The second test
    // covers a cut that yields 0, so turniernr2 is non-zero afterwards.
    if (parent.turnier.turniernr2 == 0)
      parent.turnier.turniernr2 = (int) System.currentTimeMillis();
    if (parent.turnier.turniernr2 == 0)
      parent.turnier.turniernr2++;
    // The seed depends only on the tournament number and the class, so the generator passed to
    // SortierePaare.sortiere yields the same sequence on every rerun for this class.
    zufall = new Random(parent.turnier.turniernr2 + aktklasse);
    // Test auf Team-Turnier
    if (frame.getClass().getName().equals("TeamTurnierFenster")) {
      // The test compares the exact runtime class name, so only a TeamTurnierFenster instance
      // itself enables team mode. Team mode reads names from element 1 of klasse.namen and takes
      // the half count and the boards per half from the first movement of the team pass.
      paarnamen = (Vector) klasse.namen.elementAt(1);
      turmod = 1;
      anzhalb = ((TeamMovegrunddaten) ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktDurchgang)).movements
          .elementAt(0)).plusrunden;
      anzbdhalb = ((TeamMovegrunddaten) ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktDurchgang)).movements
          .elementAt(0)).boards;
      // In team mode any positive sued or west number on an entry is cleared to 0, so only nord
      // and ost identify the two sides on each board.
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
      // Pair mode treats the whole pass as one half that spans all boards.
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

	// Ein negativer Rueckgabewert ist -(Spielernummer*100 + Boardnummer), fuer die kein Name gefunden wurde
	public int score() {
		// klasse.top is cleared before scoring, and scoreart is set to 1 only in pair mode.
		klasse.top=0;
		if (turmod==0)
			klasse.scoreart=1;

		// maxanbd ends as the largest entry count on any board. The same loop cuts every status
		// Vector back to its first element, dropping the per-group averages stored by an earlier
		// run; they are rebuilt further down.
		int maxanbd=0;
		for (int bnr = durchgang.boards.size()-1; bnr >= 0; bnr--) {
			Vector board = (Vector) durchgang.boards.elementAt(bnr);
			Vector boardstatus = (Vector) board.elementAt(0);
			Boardzettelanschrift boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
			maxanbd=Math.max(maxanbd, board.size()-1);
			while (boardstatus.size()>1)
				boardstatus.removeElementAt(boardstatus.size()-1);
		}

		// Exclusive end of the scored range, clipped to the boards that exist; for example, bisbd
		// 30 with 24 boards gives 24.
		lastbd=Math.min(durchgang.boards.size(),bisbd);
		// Button labels for the yes/no dialog shown when a pair has too few regular entries.
		Object[] antwort=new Object[2];
		antwort[0]="Ja";
		antwort[1]="Nein";
		boolean scorenok=false;

		// boardskomplett holds the indices of boards whose status entry qualifies them for
		// scoring; boards outside it get placeholder values in the board loop.
		Vector boardskomplett=new Vector();
		for (int bnr = 0; bnr < durchgang.boards.size(); bnr++) {
			Vector board = (Vector) durchgang.boards.elementAt(bnr);
			for (int k2 = 1; k2 < board.size(); k2++) {
				Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(k2);
				// In pair mode, negative score groups left by a previous run are made positive
				// again, so old exclusions are undone before this run's exclusions are applied.
				// Team mode keeps the signs.
				if (turmod==0)
					an.scoregruppe=Math.abs(an.scoregruppe);
			}
			Vector boardstatus = (Vector) board.elementAt(0);
			Boardzettelanschrift boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
			// A board counts as complete when boardan.erg1 is above 2 or the largest board has
			// exactly two entries, and in addition erg1 equals board.size() minus boardan.west, or
			// is above 1 with wie other than 2, or reaches butleranzscores with wie 2.
			if ((boardan.erg1>2||maxanbd==2)&&
					((boardan.erg1==(board.size()-boardan.west))||(boardan.erg1>1&&wie!=2)||
					(boardan.erg1>parent.mer.dein.butleranzscores-1&&wie==2)))
				boardskomplett.add(new Integer (bnr));
		}
		// This count is what score() returns when no player lookup fails.
		anzbdgescortneu=boardskomplett.size();
		wiealt=wie;
		// wiealt keeps the caller's choice for the minimum-board and ranking steps. Mapping 2 to 0
		// turns every tischreihe*wie below into 0.
		if (wie==2)
			wie=0;

		// awnamen lists player numbers taken from element 3 of dummyvector; each listed player is
		// removed from scoring below. With fewer than four elements the list stays empty.
		Vector awnamen=new Vector();
		if (klasse.dummyvector.size()>3)
			awnamen=(Vector)klasse.dummyvector.elementAt(3);

		int maxanzboard;
		// The body repeats while scorenok is true, which happens after a player is excluded for
		// too few boards or after new team numbers are named. The repeat then runs with the
		// negated score groups and the new numbers in place.
		do {
		// Cleared on every run, so it only holds numbers found during the latest computation.
		neuenamen=new Vector();

		for (int i = 0; i < paarnamen.size(); i++) {
			Vector h = (Vector) paarnamen.elementAt(i);
			// An empty group gets a placeholder with nummer 0, so index 0 exists in every group.
			// Entry 0 of each group is always prepared below, even when its nummer is 0.
			if (h.size()==0) {
				NameListeNeu2 nlh=new NameListeNeu2(2);
				nlh.nummer=0;
				h.add(nlh);
			}
			for (int j = 0; j < h.size(); j++) {
				Object[] objh = new Object[10];
				objh[0] = new Double(0);
				objh[1] = new Integer(0);
				objh[2] = new Integer(0);
				objh[3] = new Integer(0);
				objh[5] = new Integer(0);
				objh[6] = new Integer(0);
				objh[4] = new Double(0);
				objh[7] = new Integer(0);
				NameListeNeu2 pl=(NameListeNeu2)h.elementAt(j);
				// Team mode numbers unnamed players as group*100+position, matching gkon and pkon;
				// position 3 in group 12 becomes 1203. Negative numbers are made positive.
				if (pl.nummer==0&&turmod==1&&j>0) {
					pl.nummer=i*100+j;
				}
				if (pl.nummer<0&&turmod==1) {
					pl.nummer=Math.abs(pl.nummer);
				}
				if (pl.nummer>0||j==0) {
					// punkte needs one array per pass up to and including aktDurchgang, since
					// index aktDurchgang is written at the end; missing passes are filled with
					// eleven zeros.
					for (int kk = pl.punkte.size(); kk < aktDurchgang + 1; kk++) {
						Object[] pk = new Object[11];
						for (int ll = 0; ll < 11; ll++) {
							pk[ll] = new Integer(0);
						}
						pl.punkte.add(pk);
					}
					for (int kk = 0; kk < pl.punkte.size(); kk++) {
						Object[] pk = (Object[]) pl.punkte.elementAt(kk);
						// Arrays shorter than 11 plus two per half are widened. The first eleven
						// values are copied, and each half gets a zero sum slot and a zero count
						// slot.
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
					// einzel holds one Vector per pass, with pass 1 at index 0, so the current
					// pass is at index aktDurchgang-1 and aktDurchgang must be at least 1. Missing
					// earlier passes get a Vector with one header row.
					for (int kk = pl.einzel.size(); kk < aktDurchgang; kk++) {
						Vector v2 = new Vector();
						Object[] pk2 = new Object[12];
						for (int ll = 0; ll < 4; ll++) {
							pk2[ll] = new Integer(0);
						}
						pk2[4] = "";
						pk2[5] = new Integer(0);
						pk2[6] = new Integer(0);
						pk2[7] = new Integer(0);
						pk2[8] = new Integer(0);
						pk2[9] = "-";
						pk2[10] = "";
						pk2[11]="";
						v2.add(pk2);
						pl.einzel.add(v2);
					}
					// The first six totals of the current pass are zeroed before the final loops
					// recompute them.
					Object[] obj = (Object[]) pl.punkte.elementAt(aktDurchgang);
					for (int k=0;k<6;k++)
						obj[k]=new Integer(0);

					// Only the type of the current pass's element is checked; after conversion
					// every read below can cast it to Vector.
					if (!pl.einzel.elementAt(aktDurchgang-1).getClass().getName().equals("java.util.Vector")) {
						// Bei altem Format einzel wird eine neue Vector Struktur erzeugt
						Vector vh=new Vector();
						vh.add((Object[])pl.einzel.elementAt(aktDurchgang-1));
						pl.einzel.setElementAt(vh, aktDurchgang-1);
					}
					Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);

					// A newly created header has flag slot 6 set to 1, which marks the player as
					// scored in this pass.
					if (h2.size()==0) {
						Object[] pk2 = new Object[12];
						for (int ll = 0; ll < 4; ll++) {
							pk2[ll] = new Integer(0);
						}
						pk2[4] = "";
						pk2[5] = new Integer(0);
						pk2[6] = new Integer(1);
						pk2[7] = new Integer(0);
						pk2[8] = new Integer(0);
						pk2[9] = "-";
						pk2[10]="";
						pk2[11]="";
						h2.add(pk2);
					}

					// Header slot 6 is the scored flag. It is set back to 1 only on the first run
					// of the loop, while scorenok is still false. On later runs a 0 written by an
					// exclusion stays, so excluded players remain out.
					if (h2!=null&&h2.size()>0) {
						objh = (Object[]) h2.elementAt(0);
						if ((Integer)objh[6]==0&&(!scorenok))
							objh[6]=new Integer(1);
						// Players listed in awnamen lose the flag, and every entry they appear in
						// gets a negative score group, which all later scoregruppe>0 tests skip.
						// Numbers ending in 00 are not matched here.
						if (pl.nummer%100>0&&awnamen.contains(new Integer(pl.nummer))) {
							objh[6]=new Integer(0);
							for (int bnr = 0; bnr < durchgang.boards.size(); bnr++) {
								Vector board = (Vector) durchgang.boards.elementAt(bnr);
								for (int k2 = 1; k2 < board.size(); k2++) {
									Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(k2);
									if (an.nord==pl.nummer||an.ost==pl.nummer||an.sued==pl.nummer||an.west==pl.nummer)
										an.scoregruppe=-Math.abs(an.scoregruppe);
								}
							}
						}
					}
					// Scored players get a full rebuild: the header, followed by one blank row per
					// board, with row bnr+1 for board bnr. Unscored players keep their existing
					// rows and only get missing rows appended.
					if ((Integer) objh[6] != 0) {
						h2.clear();
						h2.add(objh);
						for (int k = 1; k < durchgang.boards.size() + 1; k++) {
							// Row slots as used below: 0 score, 1 counted flag, 2 table number, 3
							// kind code, 4 direction text, 5 result, 6 to 8 the numbers of the
							// other seats, 9 the datum as text, 10 and 11 the entry's kontrakt and
							// ausspiel.
							Object[] bl = new Object[12];
							bl[0] = new Integer(0);
							bl[1] = new Integer(0);
							bl[2] = new Integer(0);
							bl[3] = new Integer(0);
							bl[4] = "-";
							bl[5] = new Integer(0);
							bl[6] = new Integer(0);
							bl[7] = new Integer(0);
							bl[8] = new Integer(0);
							bl[9] = "-";
							bl[10] = "";
							bl[11] = "";
							h2.add(bl);
						}
					} else
						for (int k = h2.size(); k < durchgang.boards.size() + 1; k++) {
							Object[] bl = new Object[12];
							bl[0] = new Integer(0);
							bl[1] = new Integer(0);
							bl[2] = new Integer(0);
							bl[3] = new Integer(0);
							bl[4] = "-";
							bl[5] = new Integer(0);
							bl[6] = new Integer(0);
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
		// Durchlaufe nun alle Boards vom aktuellen Durchgang und fuelle die Daten!
		int[] maxanschriften = new int[durchgang.tische.size() + 1];
		// anzscoregruppen[bnr] holds, per board, how many distinct score-group values its entries
		// carry; a value of 1 relaxes several rules below.
		int[] anzscoregruppen = new int[lastbd];
		for (int bnr = vonbd; bnr < lastbd; bnr++) {
			// Boards that are not complete leave their entries unscored: mp values of -1 mark
			// them, and the IMP fields are zeroed.
			if (!(boardskomplett.contains(new Integer(bnr)))) {
				Vector board = (Vector) durchgang.boards.elementAt(bnr);
				for (int i2 = 1; i2 < board.size(); i2++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i2);
					an.anzbdnord=1;
					an.anzbdost=1;
					an.impsnord=0;
					an.impsost=0;
					an.mpnord=-1;
					an.mpost=-1;
				}
			} else {
				anzscoregruppen[bnr]=0;
				// Starte mit Board bnr
				Vector board = (Vector) durchgang.boards.elementAt(bnr);
				// Fuer jede Scoregruppe und Tischreihe: Ergebnislisten und Gewichte, getrennt nach NS und OW
				Vector<Integer> scoregr=new Vector<Integer>(); // alle vorkommenden Scoregruppen
				Vector scoreeinzel = new Vector();							// NS
				Vector scoregewicht = new Vector();							// NS
				Vector scoreeinzel2 = new Vector();							// OW
				Vector scoregewicht2 = new Vector();						// OW
				int maxscoregruppe=0;
				int anzgruppen=0;
				int anztischr=0;
				// The array sizes come from the largest score group and the largest scaled table
				// row on the board; group 0 gets a slot but no values.
				for (int i2 = 1; i2 < board.size(); i2++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i2);
					anzgruppen=Math.max(an.scoregruppe,anzgruppen);
					anztischr=Math.max((an.tischreihe*wie),anztischr);
				}
				int[][] datscorenord=new int[anzgruppen+1][anztischr+1];
				int[][] datscoreost=new int[anzgruppen+1][anztischr+1];

				for (int i2 = 1; i2 < board.size(); i2++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i2);
					// scoregr collects every distinct group value, including 0 and the negative
					// values of excluded players, so those also raise anzscoregruppen.
					if (!(scoregr.contains(an.scoregruppe))) {
						scoregr.add(an.scoregruppe);
					}
					maxscoregruppe=Math.max(maxscoregruppe,an.scoregruppe);
				}
				// Initialisiere alle beteiligen Scoregruppen und Tischreihen
				anzscoregruppen[bnr]=scoregr.size();// speichere die Anzahl der Scoregruppen
				// Each group and table row starts with one alternative: an empty result list with
				// weight 100. Entries that offer several possible results multiply the
				// alternatives, and their percentages split the weight among them.
				for (int i2=0;i2<=maxscoregruppe;i2++) {
					Vector[] helpv2=new Vector[anztischr+1];
					Vector[] helpv=new Vector[anztischr+1];
					Vector[] helpv3=new Vector[anztischr+1];
					Vector[] helpv4=new Vector[anztischr+1];
					for (int k00 =0;k00<anztischr+1;k00++) {
						helpv2[k00]=new Vector();
						helpv2[k00].add(new Vector());
						helpv[k00] =new Vector();
						helpv[k00].add(new Float(100));						// *** Ende NS
						helpv3[k00]=new Vector();
						helpv3[k00].add(new Vector());
						helpv4[k00] =new Vector();
						helpv4[k00].add(new Float(100));					// *** Ende OW
					}
					scoreeinzel.add(helpv2);						// *** NS
					scoregewicht.add(helpv);						// *** NS
					scoreeinzel2.add(helpv3);						// *** OW
					scoregewicht2.add(helpv4);						// *** OW
				}// Ende Init
				// Sammle die Ergebnisse pro Scoregruppe und Tischreihe
				for (int i2 = 1; i2 < board.size(); i2++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i2);
					// An entry contributes to NS when its group is positive, bit 0 of eingabeflag
					// is set and prozentflagnord is a multiple of 20, such as 0 or 20.
					if (an.scoregruppe>0&&(an.eingabeflag&1)==1&&an.prozentflagnord%20==0) {
						Vector[] scoresv=(Vector[])scoreeinzel.elementAt(an.scoregruppe);
						Vector[] scoregev=(Vector[])scoregewicht.elementAt(an.scoregruppe);
						// With consecutive 1, every existing alternative is copied once per pair
						// of a normal entry and an erg0 entry. The copy gets tischscore when the
						// normal value exceeds the erg0 score, otherwise the erg0 score. Its
						// weight is the old weight times both percentages over 10000; for example,
						// 100, 60 and 50 give 30.
						if (an.consecutive==1) {
							if (an.gewichtet) {
								Vector[] hv=new Vector[scoresv[an.tischreihe*wie].size()*an.erg0.size()*an.normal.size()];
								Vector hv2 =new Vector();
								int anzgralt=scoresv[an.tischreihe*wie].size();
								for (int k0 = 0; k0 < an.erg0.size()*an.normal.size(); k0++) {
									for (int k = 0; k < anzgralt; k++) {
										hv[k0*anzgralt+k]=(Vector)(((Vector)scoresv[an.tischreihe*wie].elementAt(k)).clone());
									}
									hv2 =(Vector)scoregev[an.tischreihe*wie].clone();
								}
								scoresv[an.tischreihe*wie].clear();
								scoregev[an.tischreihe*wie].clear();
								for (int n0=0;n0<an.normal.size();n0++) {
									Object[] obnorm=(Object[])an.normal.elementAt(n0);
									for (int k0 = 0; k0 < an.erg0.size(); k0++) {
										Object[] obge = (Object[]) an.erg0.elementAt(k0);
										for (int k = 0; k < anzgralt; k++) {
											if ((Integer)(obnorm[1])>(Integer)(obge[1]))
												hv[(k0+n0*an.erg0.size())*anzgralt+k].add(new Integer(an.tischscore));
											else
												hv[(k0+n0*an.erg0.size())*anzgralt+k].add(obge[1]);
											scoresv[an.tischreihe*wie].add(hv[(k0+n0*an.erg0.size())*anzgralt+k]);
											// und das Gewicht ...
											float helpint=((Float)hv2.elementAt(k)).floatValue();
											float gewn=(helpint*(Integer)obge[0]*(Integer)obnorm[2])/(float)10000;
											scoregev[an.tischreihe*wie].add(new Float(gewn));
										}
									}
								}
							} else {
								// Without erg0 weights, each normal entry makes one copy holding
								// tischscore when the normal value exceeds erg1, otherwise erg1.
								// The weight is the old weight times the normal percentage over
								// 100.
								Vector[] hv=new Vector[scoresv[an.tischreihe*wie].size()*an.normal.size()];
								Vector hv2 =new Vector();
								int anzgralt=scoresv[an.tischreihe*wie].size();
								for (int k0 = 0; k0 < an.normal.size(); k0++) {
									for (int k = 0; k < anzgralt; k++) {
										hv[k0*anzgralt+k]=(Vector)(((Vector)scoresv[an.tischreihe*wie].elementAt(k)).clone());
									}
									hv2 =(Vector)scoregev[an.tischreihe*wie].clone();
								}
								scoresv[an.tischreihe*wie].clear();
								scoregev[an.tischreihe*wie].clear();
								for (int n0=0;n0<an.normal.size();n0++) {
									Object[] obnorm=(Object[])an.normal.elementAt(n0);
									for (int k = 0; k < anzgralt; k++) {
										if ((Integer)(obnorm[1])>an.erg1)
											hv[n0*anzgralt+k].add(new Integer(an.tischscore));
										else
											hv[n0*anzgralt+k].add(new Integer(an.erg1));
										scoresv[an.tischreihe*wie].add(hv[n0*anzgralt+k]);
										// und das Gewicht ...
										float helpint=((Float)hv2.elementAt(k)).floatValue();
										float gewn=(helpint*(Integer)obnorm[2])/(float)100;
										scoregev[an.tischreihe*wie].add(new Float(gewn));
									}
								}
							}
						} else {
							// Weighted results without consecutive fork once per erg0 entry and
							// add its score with weight old*obge[0]/100. Two outcomes weighted 70
							// and 30 turn one alternative of weight 100 into two of 70 and 30.
							if (an.gewichtet) {
								Vector[] hv=new Vector[scoresv[an.tischreihe*wie].size()*an.erg0.size()];
								Vector hv2 =new Vector();
								int anzgralt=scoresv[an.tischreihe*wie].size();
								for (int k0 = 0; k0 < an.erg0.size(); k0++) {
									for (int k = 0; k < anzgralt; k++) {
										hv[k0*anzgralt+k]=(Vector)(((Vector)scoresv[an.tischreihe*wie].elementAt(k)).clone());
									}
									hv2 =(Vector)scoregev[an.tischreihe*wie].clone();
								}
								scoresv[an.tischreihe*wie].clear();
								scoregev[an.tischreihe*wie].clear();
								for (int k0 = 0; k0 < an.erg0.size(); k0++) {
									Object[] obge = (Object[]) an.erg0.elementAt(k0);
									for (int k = 0; k < anzgralt; k++) {
										hv[k0*anzgralt+k].add(obge[1]);
										scoresv[an.tischreihe*wie].add(hv[k0*anzgralt+k]);
										// und das Gewicht ...
										float helpint=((Float)hv2.elementAt(k)).floatValue();
										float gewn=(helpint*(Integer)obge[0])/(float)100;
										scoregev[an.tischreihe*wie].add(new Float(gewn));
									}
								}
							} else {
								// A plain result is appended to every existing alternative, so the
								// number of alternatives does not change.
								for (int k = 0; k < scoresv[an.tischreihe*wie].size(); k++) {
									((Vector)scoresv[an.tischreihe*wie].elementAt(k)).add(new Integer(an.erg1));
								}
							}
						}
					}
					// EW is gathered the same way with the comparisons reversed, matching the
					// reversed IMP signs further down. Entries with prozentflagnord 7 are left out
					// of EW.
					if (an.scoregruppe>0&&(an.eingabeflag&2)==2&&an.prozentflagost%20==0&&an.prozentflagnord!=7) {
						Vector[] scoresv=(Vector[])scoreeinzel2.elementAt(an.scoregruppe);
						Vector[] scoregev=(Vector[])scoregewicht2.elementAt(an.scoregruppe);
						if (an.consecutive==2) {
							if (an.gewichtet) {
								Vector[] hv=new Vector[scoresv[an.tischreihe*wie].size()*an.erg0.size()*an.normal.size()];
								Vector hv2 =new Vector();
								int anzgralt=scoresv[an.tischreihe*wie].size();
								for (int k0 = 0; k0 < an.erg0.size()*an.normal.size(); k0++) {
									for (int k = 0; k < anzgralt; k++) {
										hv[k0*anzgralt+k]=(Vector)(((Vector)scoresv[an.tischreihe*wie].elementAt(k)).clone());
									}
									hv2 =(Vector)scoregev[an.tischreihe*wie].clone();
								}
								scoresv[an.tischreihe*wie].clear();
								scoregev[an.tischreihe*wie].clear();
								for (int n0=0;n0<an.normal.size();n0++) {
									Object[] obnorm=(Object[])an.normal.elementAt(n0);
									for (int k0 = 0; k0 < an.erg0.size(); k0++) {
										Object[] obge = (Object[]) an.erg0.elementAt(k0);
										for (int k = 0; k < anzgralt; k++) {
											if ((Integer)(obnorm[1])<(Integer)(obge[1]))
												hv[(k0+n0*an.erg0.size())*anzgralt+k].add(new Integer(an.tischscore));
											else
												hv[(k0+n0*an.erg0.size())*anzgralt+k].add(obge[1]);
											scoresv[an.tischreihe*wie].add(hv[(k0+n0*an.erg0.size())*anzgralt+k]);
											// und das Gewicht ...
											float helpint=((Float)hv2.elementAt(k)).floatValue();
											float gewn=(helpint*(Integer)obge[0]*(Integer)obnorm[2])/(float)10000;
											scoregev[an.tischreihe*wie].add(new Float(gewn));
										}
									}
								}
							} else {
								Vector[] hv=new Vector[scoresv[an.tischreihe*wie].size()*an.normal.size()];
								Vector hv2 =new Vector();
								int anzgralt=scoresv[an.tischreihe*wie].size();
								for (int k0 = 0; k0 < an.normal.size(); k0++) {
									for (int k = 0; k < anzgralt; k++) {
										hv[k0*anzgralt+k]=(Vector)(((Vector)scoresv[an.tischreihe*wie].elementAt(k)).clone());
									}
									hv2 =(Vector)scoregev[an.tischreihe*wie].clone();
								}
								scoresv[an.tischreihe*wie].clear();
								scoregev[an.tischreihe*wie].clear();
								for (int n0=0;n0<an.normal.size();n0++) {
									Object[] obnorm=(Object[])an.normal.elementAt(n0);
									for (int k = 0; k < anzgralt; k++) {
										if ((Integer)(obnorm[1])<an.erg1)
											hv[n0*anzgralt+k].add(new Integer(an.tischscore));
										else
											hv[n0*anzgralt+k].add(new Integer(an.erg1));
										scoresv[an.tischreihe*wie].add(hv[n0*anzgralt+k]);
										// und das Gewicht ...
										float helpint=((Float)hv2.elementAt(k)).floatValue();
										float gewn=(helpint*(Integer)obnorm[2])/(float)100;
										scoregev[an.tischreihe*wie].add(new Float(gewn));
									}
								}
							}
						} else {
							if (an.gewichtet) {
								Vector[] hv=new Vector[scoresv[an.tischreihe*wie].size()*an.erg0.size()];
								Vector hv2 =new Vector();
								int anzgralt=scoresv[an.tischreihe*wie].size();
								for (int k0 = 0; k0 < an.erg0.size(); k0++) {
									for (int k = 0; k < anzgralt; k++) {
										hv[k0*anzgralt+k]=(Vector)(((Vector)scoresv[an.tischreihe*wie].elementAt(k)).clone());
									}
									hv2 =(Vector)scoregev[an.tischreihe*wie].clone();
								}
								scoresv[an.tischreihe*wie].clear();
								scoregev[an.tischreihe*wie].clear();
								for (int k0 = 0; k0 < an.erg0.size(); k0++) {
									Object[] obge = (Object[]) an.erg0.elementAt(k0);
									for (int k = 0; k < anzgralt; k++) {
										hv[k0*anzgralt+k].add(obge[1]);
										scoresv[an.tischreihe*wie].add(hv[k0*anzgralt+k]);
										// und das Gewicht ...
										float helpint=((Float)hv2.elementAt(k)).floatValue();
										float gewo=(helpint*(Integer)obge[2])/(float)100;
										scoregev[an.tischreihe*wie].add(new Float(gewo));
									}
								}
							} else {
								for (int k = 0; k < scoresv[an.tischreihe*wie].size(); k++) {
									((Vector)scoresv[an.tischreihe*wie].elementAt(k)).add(new Integer(an.erg2));
								}
							}
						}
					}
				}

				// Ich habe alle Daten, jetzt errechne Datum pro Scoregruppe und Nord/Sued, um die IMPS von Nord zu bekommen
				for (int i2 = 1; i2 < scoreeinzel.size(); i2++) {
					// Each NS alternative is sorted, trimmed and averaged. Its average, rounded to
					// tens, is appended to the alternative itself, and the IMP step reads it back
					// with lastElement. A second scoring pass over the same lists therefore relies
					// on this extra element being last.
					Vector[] scoresv=(Vector[])scoreeinzel.elementAt(i2);
					Vector[] scoregev=(Vector[])scoregewicht.elementAt(i2);
					for (int jj = 0; jj <= anztischr; jj++) {
						float datumgesamt=0;
						for (int k=0;k<scoresv[jj].size();k++) {
							// Sortiere aufsteigend und streiche oben und unten je streich Werte
							Vector hv=(Vector)scoresv[jj].elementAt(k);
							int streich=0;
							if (bnr==0)
								System.out.println("Anzstreich:"+anzstreich);
							if (hv.size()>4&&anzstreich>0) {
								// Nine results with anzstreich 7 give round(1.29) = 1 value cut at
								// each end, leaving seven to average; lists of four or fewer
								// values are never trimmed.
								streich=Math.round(((float)hv.size()/anzstreich));
							}
							if (bnr==0)
								System.out.println("Anzstreich BD:"+streich+" von "+(hv.size()));
							Collections.sort(hv);
							int datum=0;
							for (int k1=streich;k1<hv.size()-streich;k1++) {
								datum=datum+(Integer)hv.elementAt(k1);
								if (bnr==12)
									System.out.println("BD ADDIERE "+hv.elementAt(k1));
							}
							int scorer=1;
							if (datum<0)
								scorer=-1;
							if (bnr==12)
								System.out.println("BD SUMME "+datum+ " : "+(hv.size()-streich*2));
							// The mean is taken from the absolute sum and the sign restored
							// afterwards, so rounding is symmetric. A sum of -770 over three
							// values gives 257 here and -260 after rounding to tens.
							datum=Math.round((float)Math.abs(datum)/(hv.size()-streich*2));
							if (bnr==0)
								System.out.println("BD R! "+datum);
							int datumge=Math.round((float)datum/10)*10*scorer; // Score wird auf 10er ganzzahlig gerundet
							if (bnr==12)
								System.out.println("BD R! "+datumge);
							hv.add(new Integer(datumge));						// Sicherungs-Scorewert
							datum=datum*scorer;
							float gewicht=((Float)scoregev[jj].elementAt(k)).floatValue();
							// datumgesamt sums datum times weight. With one alternative of weight
							// 100, a datum of 437 gives 43700, stored below as round(43.7)*10 =
							// 440.
							datumgesamt=datumgesamt+datum*gewicht;
							if (k>0)
								datumgesamt=-1;
						}
						int scorerg=1;
						if (datumgesamt<0)
							scorerg=-1;
						// When a group has more than one alternative there is no single datum, so
						// -1 is stored as a marker.
						if (scoresv[jj].size()>1)
							datscorenord[i2][jj]=-1;
						else
							datscorenord[i2][jj]=Math.round(Math.abs(datumgesamt/1000))*10*scorerg;
						System.out.println("Scoregruppe: "+i2+"Tischreihe:"+jj+" Datum Nord: "+datumgesamt);
						// Scoreart 1 ist minimale Granularitaet auf 10
					}
				}
				// Genauso wie Nord jetzt fuer Ost/West
				for (int i2 = 1; i2 < scoreeinzel2.size(); i2++) {
					// EW repeats the NS computation on its own lists and fills datscoreost.
					Vector[] scoresv=(Vector[])scoreeinzel2.elementAt(i2);
					Vector[] scoregev=(Vector[])scoregewicht2.elementAt(i2);
					for (int jj = 0; jj <= anztischr; jj++) {
						float datumgesamt=0;
						for (int k=0;k<scoresv[jj].size();k++) {
							// Sortiere aufsteigend und streiche oben und unten je streich Werte
							Vector hv=(Vector)scoresv[jj].elementAt(k);
							int streich=0;
							if (hv.size()>4&&anzstreich>0) {
								streich=Math.round(((float)hv.size()/anzstreich));
							}
							Collections.sort(hv);
							int datum=0;
							for (int k1=streich;k1<hv.size()-streich;k1++) {
								datum=datum+(Integer)hv.elementAt(k1);
							}
							int scorer=1;
							if (datum<0)
								scorer=-1;
							datum=Math.round((float)Math.abs(datum)/(hv.size()-streich*2));
							if (bnr==12)
								System.out.println("O/W BD SUMME "+datum+ " : "+(hv.size()-streich*2));
							int datumge=Math.round((float)datum/10)*10*scorer; // Score wird auf 10er ganzzahlig gerundet
							hv.add(new Integer(datumge));						// Sicherungs-Scorewert
							datum=datum*scorer;
							float gewicht=((Float)scoregev[jj].elementAt(k)).floatValue();
							datumgesamt=datumgesamt+datum*gewicht;
						}
						int scorerg=1;
						if (datumgesamt<0)
							scorerg=-1;
						if (scoresv[jj].size()>1)
							datscoreost[i2][jj]=-1;
						else
							datscoreost[i2][jj]=Math.round(Math.abs(datumgesamt/1000))*10*scorerg;
						// Scoreart 1 ist minimale Granularitaet auf 10
					}
				}
				Boardzettelanschrift boardan = (Boardzettelanschrift)((Vector)board.elementAt(0)).elementAt(0);
				// Each entry's count starts at 1 and rises by one for every other entry with the
				// same group, scaled table row and active flags. Each pair is counted once, from
				// the later entry, so with three comparable entries each ends at 3. IMPs and mp
				// are reset to 0 first.
				for (int i2 = 1; i2 < board.size(); i2++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i2);
					an.anzbdnord=1;
					an.anzbdost=1;
					an.impsnord=0;
					an.impsost=0;
					an.mpnord=0;
					an.mpost=0;

					if (an.scoregruppe>0&&(an.eingabeflag&1)==1&&an.prozentflagnord%20==0) {
						// Zaehle die Anschriften derselben Scoregruppe und Tischreihe
						for (int j2=1;j2<i2;j2++) {
							Boardzettelanschrift4 an2 = (Boardzettelanschrift4) board.elementAt(j2);
							if (an2.scoregruppe==an.scoregruppe&&(an2.eingabeflag&1)==1&&an2.prozentflagnord%20==0&&(an.tischreihe*wie)==(an2.tischreihe*wie)) {
								an.anzbdnord++;
								an2.anzbdnord++;
							}
						}
					}
					if (an.scoregruppe>0&&(an.eingabeflag&2)==2&&an.prozentflagost%20==0&&an.prozentflagnord!=7) {
						// Zaehle die Anschriften derselben Scoregruppe und Tischreihe
						for (int j2=1;j2<i2;j2++) {
							Boardzettelanschrift4 an2 = (Boardzettelanschrift4) board.elementAt(j2);
							if (an2.scoregruppe==an.scoregruppe&&(an2.eingabeflag&2)==2&&an2.prozentflagost%20==0&&(an.tischreihe*wie)==(an2.tischreihe*wie)&&an2.prozentflagnord!=7) {
								an.anzbdost++;
								an2.anzbdost++;
							}
						}
					}
				}

				// The status Vector is cut back to its first element. Afterwards index g holds the
				// NS and EW datum of score group g, and groups without entries still get a slot up
				// to anzgruppen.
				Vector v = (Vector) board.elementAt(0);
				for (int i2 = v.size(); i2 > 1; i2--)
					v.removeElementAt(i2 - 1);

				// Ein zweielementiges Objekt pro Scoregruppe mit Nord-Score und Ost-Score
				// Scoregruppen 0 werden uebersprungen
				for (int i2 = 1; i2 <= anzgruppen; i2++) {
					for (int jj = 0; jj <= anztischr; jj++) {
						Object[] dats = new Object[2];
						dats[0] = new Integer(datscorenord[i2][jj]);
						dats[1] = new Integer(datscoreost[i2][jj]);
						// Every table row writes to the same index i2, so the pair left there
						// belongs to row anztischr; with wie 0 only row 0 exists.
						if (v.size() <= i2) {
							v.add(dats);
						} else
							v.setElementAt(dats, i2);
					}
				}
				// anz grows by the fork factor of each consecutive or weighted NS entry already
				// processed, and anz2 does the same for weighted EW entries. The index
				// k*anz+k1+k2*erg0.size() below steps through the alternatives in the order they
				// were built.
				int anz=1;
				int anz2=1;
				for (int i2 = 1; i2 < board.size(); i2++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i2);
					if (an.scoregruppe>0&&(an.eingabeflag&1)==1&&an.prozentflagnord%20==0) {
						Vector[] scoresv=(Vector[])scoreeinzel.elementAt(an.scoregruppe);
						Vector[] scoregev=(Vector[])scoregewicht.elementAt(an.scoregruppe);
						if (an.consecutive==1) {
							if (an.gewichtet) {
								float imps=0;
								for (int n=0;n<an.normal.size();n++) {
									Object[] obnorm=(Object[])an.normal.elementAt(n);
									for (int k = 0; k < an.erg0.size(); k++) {
										float testimp=0;
										Object[] obge = (Object[]) an.erg0.elementAt(k);
										int erg=(Integer)obge[1];

										// haeufig is the number of alternatives per result of this
										// entry. obge[3] receives this single result's weighted
										// value over 100, and the total over 100 becomes impsnord,
										// which undoes the weight scale of 100.
										int haeufig = scoresv[an.tischreihe*wie].size()/an.erg0.size()/an.normal.size()/(anz);
										for (int k2 = 0; k2 < haeufig; k2++) {
											for (int k1 = 0; k1 < anz; k1++) {
												float gewicht=((Float)scoregev[an.tischreihe*wie].elementAt(k*anz+k1+k2*an.erg0.size())).floatValue();
												Vector hv=(Vector)scoresv[an.tischreihe*wie].elementAt(k*anz+k1+k2*an.erg0.size());
												int datumge=(Integer)hv.lastElement();
												if (erg>=datumge) {
													int impsh=getimps(erg-datumge);
													imps=imps+impsh*gewicht;
													testimp=testimp+impsh*gewicht;
												} else {
													int impsh=getimps(datumge-erg);
													imps=imps-impsh*gewicht;
													testimp=testimp-impsh*gewicht;
												}
											}
										}
										obge[3]=new Integer(Math.round(testimp/100));
									}
								}
								anz=anz*an.erg0.size()*an.normal.size();
								if (imps>=0)
									an.impsnord=Math.round((imps)/100);
								else
									an.impsnord=-Math.round((-imps)/100);
							} else {
								float imps=0;
								for (int k=0;k<an.normal.size();k++) {
									float testimp=0;
									Object[] obge = (Object[]) an.normal.elementAt(k);
									int erg=(Integer)obge[1];

									int haeufig = scoresv[an.tischreihe*wie].size()/an.normal.size()/anz;
									int gewinn=(Integer)obge[2];
									for (int k2 = 0; k2 < haeufig; k2++) {
										for (int k1 = 0; k1 < anz; k1++) {
											float gewicht=((Float)scoregev[an.tischreihe*wie].elementAt(k*anz+k1+k2*an.erg0.size())).floatValue();
											Vector hv=(Vector)scoresv[an.tischreihe*wie].elementAt(k*anz+k1+k2*an.erg0.size());
											int datumge=(Integer)hv.lastElement();
											if (erg>=datumge) {
												int impsh=getimps(erg-datumge);
												imps=imps+impsh*gewicht;
												testimp=testimp+impsh*gewicht;
											} else {
												int impsh=getimps(datumge-erg);
												imps=imps-impsh*gewicht;
												testimp=testimp-impsh*gewicht;
											}
										}
									}
								}
								if (imps>=0)
									an.impsnord=Math.round((imps)/100);
								else
									an.impsnord=-Math.round((-imps)/100);
								anz=anz*an.normal.size();
							}
						} else {
							if (an.gewichtet) {
								float imps=0;
								for (int k=0;k<an.erg0.size();k++) {
									float testimp=0;
									Object[] obge = (Object[]) an.erg0.elementAt(k);
									int erg=(Integer)obge[1];

									int haeufig = scoresv[an.tischreihe*wie].size()/an.erg0.size()/anz;
									int gewinn=(Integer)obge[0];
									for (int k2 = 0; k2 < haeufig; k2++) {
										for (int k1 = 0; k1 < anz; k1++) {
											float gewicht=((Float)scoregev[an.tischreihe*wie].elementAt(k*anz+k1+k2*an.erg0.size())).floatValue();
											Vector hv=(Vector)scoresv[an.tischreihe*wie].elementAt(k*anz+k1+k2*an.erg0.size());
											int datumge=(Integer)hv.lastElement();
											if (erg>=datumge) {
												int impsh=getimps(erg-datumge);
												imps=imps+impsh*gewicht;
												testimp=testimp+impsh*gewicht;
											} else {
												int impsh=getimps(datumge-erg);
												imps=imps-impsh*gewicht;
												testimp=testimp-impsh*gewicht;
											}
										}
									}
									obge[3]=new Integer(Math.round(testimp/100));
								}
								if (imps>=0)
									an.impsnord=Math.round((imps)/100);
								else
									an.impsnord=-Math.round((-imps)/100);
								anz=anz*an.erg0.size();
							} else {
								// Plain entries: a weighted sum of getimps of the distance to each
								// alternative's datum, positive when erg1 is at or above it. With
								// one alternative of weight 100, erg1 620 and datum 440, the
								// result is exactly getimps(180).
								float imps=0;
								for (int k=0;k<scoresv[an.tischreihe*wie].size();k++) {
									float gewicht=((Float)scoregev[an.tischreihe*wie].elementAt(k)).floatValue();
									Vector hv=(Vector)scoresv[an.tischreihe*wie].elementAt(k);
									int datumge=(Integer)hv.lastElement();
									if (an.erg1>=datumge) {
										int impsh=getimps(an.erg1-datumge);
										imps=imps+impsh*gewicht;
									} else
										imps=imps-(getimps(datumge-an.erg1))*gewicht;
								}
								int sign=1;
								if (imps<0)
									sign=-1;
								an.impsnord=Math.round(Math.abs(imps)/100)*sign;
							}
						}
						// Consecutive entries are scored again against a datum built without this
						// entry's own list, with the score under test inserted by getdatum.
						// impsreg replaces impsnord, the tischscore sum impst goes to mpplus, and
						// the normal-score sum impsn goes to mpminus.
						if (an.consecutive==1) {
							Vector helpvec=getdatumnsneu(board,i2);
							System.out.println("SIZE "+ helpvec.size());
							Vector hvt=(Vector)helpvec.elementAt(0);
							Vector hvtge=(Vector)helpvec.elementAt(1);
							float impsreg=0;
							for (int k=0;k<hvt.size();k++) {
								float gewicht=((Float)hvtge.elementAt(k)).floatValue();
								if (an.gewichtet) {
									for (int ge=0;ge<an.erg0.size();ge++) {
										Object[] obge = (Object[]) an.erg0.elementAt(ge);
										int erg=(Integer)obge[1];
										int ergge=(Integer)obge[0];
										int datumge=getdatum((Vector)hvt.elementAt(k),erg);
										if (erg>=datumge) {
											int impsh=getimps(erg-datumge);
											impsreg=impsreg+impsh*gewicht*ergge/100;
										} else
											impsreg=impsreg-getimps(datumge-erg)*gewicht*ergge/100;
									}
								} else {
									int datumge=getdatum((Vector)hvt.elementAt(k),an.erg1);
									if (an.erg1>=datumge) {
										int impsh=getimps(an.erg1-datumge);
										impsreg=impsreg+impsh*gewicht;
									} else
										impsreg=impsreg-getimps(datumge-an.erg1)*gewicht;
								}
							}
							int sign=1;
							if (impsreg<0)
								sign=-1;
							an.impsnord=Math.round(Math.abs(impsreg)/100)*sign;
							System.out.println("IMPS REgul\u00e4r NEU: "+an.impsnord);
							float impst=0;
							for (int k=0;k<hvt.size();k++) {
								float gewicht=((Float)hvtge.elementAt(k)).floatValue();
								int datumge=getdatum((Vector)hvt.elementAt(k),an.tischscore);
								if (an.tischscore>=datumge) {
									int impsh=getimps(an.tischscore-datumge);
									impst=impst+impsh*gewicht;
								} else
									impst=impst-getimps(datumge-an.tischscore)*gewicht;
							}
							sign=1;
							if (impst<0)
								sign=-1;
							an.mpplus=Math.round(Math.abs(impst)/100)*sign;
							System.out.println("IMPS Tischscore: "+an.mpplus);
							float impsn=0;
							for (int k=0;k<hvt.size();k++) {
								float gewicht=((Float)hvtge.elementAt(k)).floatValue();
								for (int j=0;j<an.normal.size();j++) {
									if (an.gewichtet) {
										int normal=(Integer)(((Object[])an.normal.elementAt(j))[1]);
										int normalgewicht=(Integer)(((Object[])an.normal.elementAt(j))[2]);
										for (int ge=0;ge<an.erg0.size();ge++) {
											Object[] obge = (Object[]) an.erg0.elementAt(ge);
											int scorege=(Integer)obge[1];
											int gewichtge=(Integer)obge[0];
											if (normal<scorege) {
												int datumge=getdatum((Vector)hvt.elementAt(k),normal);
												if (normal>=datumge) {
													int impsh=getimps(normal-datumge);
													impsn=impsn+impsh*gewicht*normalgewicht*gewichtge/100;
												} else
													impsn=impsn-getimps(datumge-normal)*gewicht*normalgewicht*gewichtge/100;
											} else {
												int datumge=getdatum((Vector)hvt.elementAt(k),scorege);
												if (scorege>=datumge) {
													int impsh=getimps(scorege-datumge);
													impsn=impsn+impsh*gewicht*normalgewicht*gewichtge/100;
												} else
													impsn=impsn-getimps(datumge-scorege)*gewicht*normalgewicht*gewichtge/100;
											}
										}
									} else {
										int normal=(Integer)(((Object[])an.normal.elementAt(j))[1]);
										int normalgewicht=(Integer)(((Object[])an.normal.elementAt(j))[2]);
										if (normal<an.erg1) {
											int datumge=getdatum((Vector)hvt.elementAt(k),normal);
											if (normal>=datumge) {
												int impsh=getimps(normal-datumge);
												impsn=impsn+impsh*gewicht*normalgewicht;
											} else
												impsn=impsn-getimps(datumge-normal)*gewicht*normalgewicht;
										} else {
											int datumge=getdatum((Vector)hvt.elementAt(k),an.erg1);
											if (an.erg1>=datumge) {
												int impsh=getimps(an.erg1-datumge);
												impsn=impsn+impsh*gewicht*normalgewicht;
											} else
												impsn=impsn-getimps(datumge-an.erg1)*gewicht*normalgewicht;
										}
									}
								}
							}
							sign=1;
							if (impsn<0)
								sign=-1;
							// impsn carries two percentage weights, the alternative's and the
							// normal entry's, hence the division by 10000 instead of 100.
							an.mpminus=Math.round(Math.abs(impsn)/10000)*sign;
							System.out.println("IMPS Normalscore: "+an.mpminus);
							// The tischscore and normal adjustments are added only with at least
							// four comparable entries or a single-group board; smaller groups are
							// handled by the rank step further down.
							if (an.anzbdnord>3||anzscoregruppen[bnr]==1) {
								an.impsnord=an.impsnord+an.mpplus-an.mpminus;
							}
						}

						// If a number's group or position lies outside paarnamen, score() ends
						// with a negative code; for example, nord 1203 on board index 4 returns
						// -120305.
						if (an.nord > 0) {
							if (gkon(an.nord)>=paarnamen.size()) {
								return ((an.nord*100 + bnr + 1)*(-1));
							}
							Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
							if (pkon(an.nord)>=h.size()) {
								// In team mode, the missing positions are first created as entries
								// numbered group*100+position, so the next run can find the
								// player.
								if (turmod==1) {
									for (int hei = h.size(); hei <= pkon(an.nord); hei++) {
										NameListeNeu2 nl = new NameListeNeu2(2);
										nl.nummer = gkon(an.nord) * 100 + hei;
										h.add(nl);
									}
								}
								return ((an.nord*100 + bnr + 1)*(-1));
							}
							NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
							// Known positions without a number are collected and named at the end
							// of the loop in team mode.
							if (pl.nummer==0)
								neuenamen.add(new Integer(an.nord));
							if (pl.nummer > 0) {
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl = (Object[]) h2.elementAt(bnr + 1);
								// Slot 9 receives the group's datum for this table row as text; it
								// reads -1 when several alternatives exist.
								bl[9]="" + datscorenord[an.scoregruppe][an.tischreihe*wie];
							}
						}
						// sued is looked up only to store the datum text. Unlike nord, no
						// placeholder is created and the number is not collected.
						if (an.sued > 0) {
							if (gkon(an.sued)>=paarnamen.size()) {
								return ((an.sued*100 + bnr + 1)*(-1));
							}
							Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
							if (pkon(an.sued)>=h.size()) {
								return ((an.sued*100 + bnr + 1)*(-1));
							}
							NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.sued));
							if (pl.nummer > 0) {
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl = (Object[]) h2.elementAt(bnr + 1);
								bl[9]="" + datscorenord[an.scoregruppe][an.tischreihe*wie];
							}
						}
					}
					// EW IMPs use the same sums with reversed signs, so an erg2 below the datum
					// earns positive values for ost and west. obge[4] takes the per-result value.
					if (an.scoregruppe>0&&(an.eingabeflag&2)==2&&an.prozentflagost%20==0&&an.prozentflagnord!=7) {
						Vector[] scoresv=(Vector[])scoreeinzel2.elementAt(an.scoregruppe);
						Vector[] scoregev=(Vector[])scoregewicht2.elementAt(an.scoregruppe);
						if (an.consecutive==2) {
							if (an.gewichtet) {
								float imps=0;
								for (int n=0;n<an.normal.size();n++) {
									Object[] obnorm=(Object[])an.normal.elementAt(n);
									for (int k = 0; k < an.erg0.size(); k++) {
										float testimp=0;
										Object[] obge = (Object[]) an.erg0.elementAt(k);
										int erg=(Integer)obge[1];

										int haeufig = scoresv[an.tischreihe*wie].size()/an.erg0.size()/an.normal.size()/(anz);
										for (int k2 = 0; k2 < haeufig; k2++) {
											for (int k1 = 0; k1 < anz; k1++) {
												float gewicht=((Float)scoregev[an.tischreihe*wie].elementAt(k*anz+k1+k2*an.erg0.size())).floatValue();
												Vector hv=(Vector)scoresv[an.tischreihe*wie].elementAt(k*anz+k1+k2*an.erg0.size());
												int datumge=(Integer)hv.lastElement();
												if (erg>=datumge) {
													int impsh=getimps(erg-datumge);
													imps=imps-impsh*gewicht;
													testimp=testimp-impsh*gewicht;
												} else {
													int impsh=getimps(datumge-erg);
													imps=imps+impsh*gewicht;
													testimp=testimp+impsh*gewicht;
												}
											}
										}
										obge[4]=new Integer(Math.round(testimp/100));
									}
								}
								anz=anz*an.erg0.size()*an.normal.size();
								if (imps>=0)
									an.impsost=Math.round((imps)/100);
								else
									an.impsost=-Math.round((-imps)/100);
							} else {
								float imps=0;
								for (int k=0;k<an.normal.size();k++) {
									float testimp=0;
									Object[] obge = (Object[]) an.normal.elementAt(k);
									int erg=(Integer)obge[1];

									int haeufig = scoresv[an.tischreihe*wie].size()/an.normal.size()/anz;
									int gewinn=(Integer)obge[2];
									for (int k2 = 0; k2 < haeufig; k2++) {
										for (int k1 = 0; k1 < anz; k1++) {
											float gewicht=((Float)scoregev[an.tischreihe*wie].elementAt(k*anz+k1+k2*an.erg0.size())).floatValue();
											Vector hv=(Vector)scoresv[an.tischreihe*wie].elementAt(k*anz+k1+k2*an.erg0.size());
											int datumge=(Integer)hv.lastElement();
											if (erg>=datumge) {
												int impsh=getimps(erg-datumge);
												imps=imps-impsh*gewicht;
												testimp=testimp-impsh*gewicht;
											} else {
												int impsh=getimps(datumge-erg);
												imps=imps+impsh*gewicht;
												testimp=testimp+impsh*gewicht;
											}
										}
									}
								}
								if (imps>=0)
									an.impsost=Math.round((imps)/100);
								else
									an.impsost=-Math.round((-imps)/100);
								anz=anz*an.normal.size();
							}
						} else {
							if (an.gewichtet) {
								float imps=0;
								for (int k=0;k<an.erg0.size();k++) {
									float testimp=0;
									Object[] obge = (Object[]) an.erg0.elementAt(k);
									int erg=(Integer)obge[1];

									int haeufig = scoresv[an.tischreihe*wie].size()/an.erg0.size()/anz2;
									for (int k2 = 0; k2 < haeufig; k2++) {
										for (int k1 = 0; k1 < anz2; k1++) {
											float gewicht=((Float)scoregev[an.tischreihe*wie].elementAt(k*anz2+k1+k2*an.erg0.size())).floatValue();
											Vector hv=(Vector)scoresv[an.tischreihe*wie].elementAt(k*anz2+k1+k2*an.erg0.size());
											int datumge=(Integer)hv.lastElement();
											if (erg>=datumge) {
												int impsh=getimps(erg-datumge);
												imps=imps-impsh*gewicht;
												testimp=testimp-impsh*gewicht;
											} else {
												int impsh=getimps(datumge-erg);
												imps=imps+impsh*gewicht;
												testimp=testimp+impsh*gewicht;
											}
										}
									}
									obge[4]=new Integer(Math.round(testimp/100));
								}
								if (imps>=0)
									an.impsost=Math.round((imps)/100);
								else
									an.impsost=-Math.round((-imps)/100);
								anz2=anz2*an.erg0.size();
							} else {
								float imps=0;
								for (int k=0;k<scoresv[an.tischreihe*wie].size();k++) {
									float gewicht=((Float)scoregev[an.tischreihe*wie].elementAt(k)).floatValue();
									Vector hv=(Vector)scoresv[an.tischreihe*wie].elementAt(k);
									int datumge=(Integer)hv.lastElement();
									if (an.erg2>=datumge){
										int impsh=getimps(an.erg2-datumge);
										imps=imps-impsh*gewicht;
									} else
										imps=imps+getimps(datumge-an.erg2)*gewicht;
								}
								if (imps>=0)
									an.impsost=Math.round((imps)/100);
								else
									an.impsost=-Math.round((-imps)/100);
							}
						}
						if (an.consecutive==2) {
							// Consecutive EW entries are scored again like NS with reversed signs,
							// and mpplus and mpminus receive the EW tischscore and normal values.
							Vector helpvec=getdatumowneu(board,i2);
							Vector hvt=(Vector)helpvec.elementAt(0);
							Vector hvtge=(Vector)helpvec.elementAt(1);
							float impsreg=0;
							for (int k=0;k<hvt.size();k++) {
								float gewicht=((Float)hvtge.elementAt(k)).floatValue();
								if (an.gewichtet) {
									for (int ge=0;ge<an.erg0.size();ge++) {
										Object[] obge = (Object[]) an.erg0.elementAt(ge);
										int erg=(Integer)obge[1];
										int ergge=(Integer)obge[2];
										int datumge=getdatum((Vector)hvt.elementAt(k),erg);
										if (erg>=datumge) {
											int impsh=getimps(erg-datumge);
											impsreg=impsreg-impsh*gewicht*ergge/100;
										} else
											impsreg=impsreg+getimps(datumge-erg)*gewicht*ergge/100;
									}
								} else {
									int datumge=getdatum((Vector)hvt.elementAt(k),an.erg2);
									if (an.erg2>=datumge) {
										int impsh=getimps(an.erg2-datumge);
										impsreg=impsreg-impsh*gewicht;
									} else
										impsreg=impsreg+getimps(datumge-an.erg2)*gewicht;
								}
							}
							int sign=1;
							if (impsreg<0)
								sign=-1;
							an.impsost=Math.round(Math.abs(impsreg)/100)*sign;
							float impst=0;
							for (int k=0;k<hvt.size();k++) {
								float gewicht=((Float)hvtge.elementAt(k)).floatValue();
								int datumge=getdatum((Vector)hvt.elementAt(k),an.tischscore);
								if (an.tischscore>=datumge) {
									int impsh=getimps(an.tischscore-datumge);
									impst=impst-impsh*gewicht;
								} else
									impst=impst+getimps(datumge-an.tischscore)*gewicht;
							}
							sign=1;
							if (impst<0)
								sign=-1;
							an.mpplus=Math.round(Math.abs(impst)/100)*sign;
							float impsn=0;
							for (int k=0;k<hvt.size();k++) {
								float gewicht=((Float)hvtge.elementAt(k)).floatValue();
								for (int j=0;j<an.normal.size();j++) {
									if (an.gewichtet) {
										int normal=(Integer)(((Object[])an.normal.elementAt(j))[1]);
										int normalgewicht=(Integer)(((Object[])an.normal.elementAt(j))[2]);
										for (int ge=0;ge<an.erg0.size();ge++) {
											Object[] obge = (Object[]) an.erg0.elementAt(ge);
											int scorege=(Integer)obge[1];
											int gewichtge=(Integer)obge[2];
											if (normal>scorege) {
												int datumge=getdatum((Vector)hvt.elementAt(k),normal);
												if (normal>=datumge) {
													int impsh=getimps(normal-datumge);
													impsn=impsn-impsh*gewicht*normalgewicht*gewichtge/100;
												} else
													impsn=impsn+getimps(datumge-normal)*gewicht*normalgewicht*gewichtge/100;
											} else {
												int datumge=getdatum((Vector)hvt.elementAt(k),scorege);
												if (scorege>=datumge) {
													int impsh=getimps(scorege-datumge);
													impsn=impsn-impsh*gewicht*normalgewicht*gewichtge/100;
												} else
													impsn=impsn+getimps(datumge-scorege)*gewicht*normalgewicht*gewichtge/100;
											}
										}
									} else {
										int normal=(Integer)(((Object[])an.normal.elementAt(j))[1]);
										int normalgewicht=(Integer)(((Object[])an.normal.elementAt(j))[2]);
										if (normal>an.erg2) {
											int datumge=getdatum((Vector)hvt.elementAt(k),normal);
											if (normal>=datumge) {
												int impsh=getimps(normal-datumge);
												impsn=impsn-impsh*gewicht*normalgewicht;
											} else
												impsn=impsn+getimps(datumge-normal)*gewicht*normalgewicht;
										} else {
											int datumge=getdatum((Vector)hvt.elementAt(k),an.erg2);
											if (an.erg2>=datumge) {
												int impsh=getimps(an.erg2-datumge);
												impsn=impsn-impsh*gewicht*normalgewicht;
											} else
												impsn=impsn+getimps(datumge-an.erg2)*gewicht*normalgewicht;
										}
									}
								}
							}
							sign=1;
							if (impsn<0)
								sign=-1;
							an.mpminus=Math.round(Math.abs(impsn)/10000)*sign;
							if (an.anzbdost>3||anzscoregruppen[bnr]==1) {
								an.impsost=an.impsost+an.mpplus-an.mpminus;
							}
						}
						// ost is handled like nord, including placeholder creation in team mode
						// and collection of unnamed numbers; west is handled like sued.
						if (an.ost > 0) {
							if (gkon(an.ost)>=paarnamen.size()) {
								return ((an.ost*100 + bnr + 1)*(-1));
							}
							Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
							if (pkon(an.ost)>=h.size()) {
								if (turmod==1) {
									for (int hei = h.size(); hei <= pkon(an.ost); hei++) {
										NameListeNeu2 nl = new NameListeNeu2(2);
										nl.nummer = gkon(an.ost) * 100 + hei;
										h.add(nl);
									}
								}
								return ((an.ost*100 + bnr + 1)*(-1));
							}
							NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
							if (pl.nummer==0)
								neuenamen.add(new Integer(an.ost));
							if (pl.nummer > 0) {
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl = (Object[]) h2.elementAt(bnr + 1);
								bl[9]="" + datscoreost[an.scoregruppe][an.tischreihe*wie];
							}
						}
						if (an.west > 0) {
							if (gkon(an.west)>=paarnamen.size()) {
								return ((an.west*100 + bnr + 1)*(-1));
							}
							Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
							if (pkon(an.west)>=h.size()) {
								return ((an.west*100 + bnr + 1)*(-1));
							}
							NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
							if (pl.nummer > 0) {
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl = (Object[]) h2.elementAt(bnr + 1);
								bl[9]="" + datscoreost[an.scoregruppe][an.tischreihe*wie];
							}
						}
					}
				}
			}
		} // Ende for-Schleife ueber alle Boards

		// maxanz is taken only after every board has been counted, because the next step compares
		// each entry's count with it.
		for (int bnr = vonbd; bnr < lastbd; bnr++) {
			if (boardskomplett.contains(new Integer(bnr))) {
				Vector board = (Vector) durchgang.boards.elementAt(bnr);
				for (int i = 1; i < board.size(); i++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
					maxanz=Math.max(maxanz,an.anzbdnord);
					maxanz=Math.max(maxanz,an.anzbdost);
				}
			}
		}
		// Regular scores. The count test reads anzbd>3 OR (single group AND (before the cut-off OR
		// count equals maxanz) AND pair mode), because && binds tighter than ||. Entries with
		// prozentflag 20 qualify here only for a consecutive result on that side.
		for (int bnr = vonbd; bnr < lastbd; bnr++) {
			if (boardskomplett.contains(new Integer(bnr))) {
				Vector board = (Vector) durchgang.boards.elementAt(bnr);
				for (int i = 1; i < board.size(); i++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
					if (an.scoregruppe>0&&(an.eingabeflag&1)==1&&(an.prozentflagnord==0||(an.consecutive==1&&an.prozentflagnord==20))&&(an.anzbdnord>3||anzscoregruppen[bnr]==1&&(!to2016||maxanz==an.anzbdnord)&&turmod!=1)) {
						// In pair mode, nord's row holds the pair; sued gets a row of its own only
						// in individual events.
						NameListeNeu2 plnord=null;
						NameListeNeu2 plsued=null;
						if (an.nord > 0) {
							if (gkon(an.nord)>=paarnamen.size()) {
								return ((an.nord*100 + bnr + 1)*(-1));
							}
							Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
							if (pkon(an.nord)>=h.size()) {
								return ((an.nord*100 + bnr + 1)*(-1));
							}
							plnord = (NameListeNeu2) h.elementAt(pkon(an.nord));
						}
						if (indi&&an.sued > 0) {
							if (gkon(an.sued)>=paarnamen.size()) {
								return ((an.sued*100 + bnr + 1)*(-1));
							}
							Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
							if (pkon(an.sued)>=h.size()) {
								return ((an.sued*100 + bnr + 1)*(-1));
							}
							plsued = (NameListeNeu2) h.elementAt(pkon(an.sued));
						}
						if (plnord != null && plnord.nummer > 0) {
							Vector h2 = (Vector) plnord.einzel.elementAt(aktDurchgang-1);
							Object[] bl0 = (Object[]) h2.elementAt(0);
							Object[] bl = (Object[]) h2.elementAt(bnr + 1);
							// Slots 1 and 3 mark the board as counted and as a regular result;
							// setergns may then replace slots 3 and 5 for consecutive or weighted
							// results.
							bl[0] = new Integer(an.impsnord);
							bl[1] = new Integer(1);
							bl[3] = new Integer(1);
							bl[6] = new Integer(an.ost);
							setergns(an,bl);
							if (indi) {
								bl[4] = "Nord";
								bl[7]=new Integer(an.west);
								bl[8]=new Integer(an.sued);
							} else
								bl[4] = "Nord/S\u00fcd";
						}
						if (plsued != null && plsued.nummer > 0) {
							Vector h2 = (Vector) plsued.einzel.elementAt(aktDurchgang-1);
							Object[] bl0 = (Object[]) h2.elementAt(0);
							Object[] bl = (Object[]) h2.elementAt(bnr + 1);
							bl[0] = new Integer(an.impsnord);
							bl[1] = new Integer(1);
							bl[3] = new Integer(1);
							setergns(an,bl);
							bl[4] = "S\u00fcd";
							bl[5] = new Integer(an.erg1);
							bl[6] = new Integer(an.ost);
							bl[7]=new Integer(an.west);
							bl[8]=new Integer(an.nord);
						}
					}
					// EW regular scores follow the same precedence rule. ost holds the pair, and
					// west gets its own row only in individual events.
					if (an.scoregruppe>0&&(an.eingabeflag&2)==2&&(an.prozentflagost==0||(an.prozentflagost==20&&an.consecutive==2))&&(an.anzbdost>3||anzscoregruppen[bnr]==1&&(!to2016||maxanz==an.anzbdost)&&turmod!=1)) {
						if (an.ost > 0) {
							if (gkon(an.ost)>=paarnamen.size()) {
								return ((an.ost*100 + bnr + 1)*(-1));
							}
							Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
							if (pkon(an.ost)>=h.size()) {
								return ((an.ost*100 + bnr + 1)*(-1));
							}
							NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
							if (pl.nummer > 0) {
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl0 = (Object[]) h2.elementAt(0);
								Object[] bl = (Object[]) h2.elementAt(bnr + 1);
								bl[0] = new Integer(an.impsost);
								bl[1] = new Integer(1);
								bl[3] = new Integer(1);
								setergow(an, bl);
								if (indi) {
									bl[4] = "Ost";
									bl[6]=new Integer(an.nord);
									bl[7]=new Integer(an.sued);
									bl[8]=new Integer(an.west);
								} else {
									bl[4] = "Ost/West";
									bl[6]=new Integer(an.nord);
								}
							}
						}
						if (indi && an.west > 0) {
							if (gkon(an.west)>=paarnamen.size()) {
								return ((an.west*100 + bnr + 1)*(-1));
							}
							Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
							if (pkon(an.west)>=h.size()) {
								return ((an.west*100 + bnr + 1)*(-1));
							}
							NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
							if (pl.nummer > 0) {
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl0 = (Object[]) h2.elementAt(0);
								Object[] bl = (Object[]) h2.elementAt(bnr + 1);
								bl[0] = new Integer(an.impsost);
								bl[1] = new Integer(1);
								bl[3] = new Integer(1);
								setergow(an, bl);
								bl[4] = "West";
								bl[6]=new Integer(an.nord);
								bl[7]=new Integer(an.sued);
								bl[8]=new Integer(an.ost);
							}
						}
					}
				}
			}
		}

		// erzeuge erst mal Prozente der gespielten Boards
		for (int i = 0; i < paarnamen.size(); i++) {
			// First average: header slot 5 keeps the previous count, slots 0 and 1 are summed over
			// rows vonbd+1 to lastbd, and slot 4 gets the rounded mean; for example, 120 over 4
			// boards gives 30. The penalty step below caps scores by this mean.
			Vector h = (Vector) paarnamen.elementAt(i);
			for (int j = 0; j < h.size(); j++) {
				NameListeNeu2 pl = (NameListeNeu2) h.elementAt(j);
				if (pl.nummer > 0) {
					Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
					Object[] bl = (Object[])h2.elementAt(0);
					if ((Integer)bl[6]>0) {
						bl[5]=bl[1];
						// Summiere ueber den gewaehlten Boardbereich
						bl[0]=new Integer(0);
						bl[1]=new Integer(0);
						// Rows are summed only when the player has rows beyond lastbd; otherwise
						// both sums stay 0 and the mean becomes 0.
						if (h2.size()>lastbd) {
							for (int k=vonbd+1;k<=lastbd;k++) {
								Object[] bl2=(Object[])h2.elementAt(k);
								bl[0]=new Integer((Integer)bl[0]+(Integer)bl2[0]);
								bl[1]=new Integer((Integer)bl[1]+(Integer)bl2[1]);
							}
						}
						if ((Integer)bl[1]>0){
							int he=Math.round(((float)(Integer)bl[0]/(Integer)bl[1]));
							bl[4]=new Integer(he);
						} else
							bl[4]=new Integer(0);
					}
				}
			}
		}
		for (int bnr = vonbd; bnr < lastbd; bnr++) {
			if (boardskomplett.contains(new Integer(bnr))) {
				Vector board = (Vector) durchgang.boards.elementAt(bnr);
				for (int i = 1; i < board.size(); i++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
					// Entries with prozentflag 20 and no consecutive result on that side get mp 3.
					// With fewer than four comparable entries on a multi-group board, impsnord
					// becomes -impsprozent.
					if (an.scoregruppe>0&&(an.eingabeflag&1)==1&&an.prozentflagnord==20&&an.consecutive!=1) {
						an.mpnord=3;
						if (an.anzbdnord<4&&anzscoregruppen[bnr]>1)
							an.impsnord=-impsprozent;
						if (an.nord > 0) {
							if (gkon(an.nord)>=paarnamen.size()) {
								return ((an.nord*100 + bnr + 1)*(-1));
							}
							Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
							if (pkon(an.nord)>=h.size()) {
								return ((an.nord*100 + bnr + 1)*(-1));
							}
							NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
							if (pl.nummer > 0) {
								// h2 ist ein Vector fuer jeden Spieler und alle seine Boards (bnr ist die Boardnummer)
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl0 = (Object[]) h2.elementAt(0);
								Object[] bl = (Object[]) h2.elementAt(bnr + 1);
								// The row score is the lowest of impsnord, -impsprozent and the
								// player's current mean. With impsprozent 30, impsnord 12 and a
								// mean of -40, min(12,-30) is -30 and min(-40,-30) is -40.
								int hlpi=an.impsnord;
								hlpi=Math.min(hlpi,-impsprozent);
								hlpi=Math.min((Integer)bl0[4],hlpi);
								bl[0] = new Integer(hlpi);
								bl[1] = new Integer(1);
								bl[3] = new Integer(1);
								if (indi) {
									bl[4] = "Nord";
									bl[5] = new Integer(an.erg1);
									bl[6] = new Integer(an.ost);
									bl[7] = new Integer(an.west);
									bl[8] = new Integer(an.sued);
								} else {
									bl[4] = "Nord/S\u00fcd";
									bl[5] = new Integer(an.erg1);
									bl[6] = new Integer(an.ost);
								}
								// Weighted results set slot 3 to 11 and replace slot 5 with a
								// Vector of [weight, score] pairs instead of a single score.
								if (an.gewichtet) {
									bl[3]=new Integer(11);
									Vector vh=new Vector();
									bl[5]=vh;
									for (int index1=0;index1<an.erg0.size();index1++) {
										Object[] ob=(Object[])an.erg0.elementAt(index1);
										Object[] obn=new Object[2];
										obn[0]=ob[0];
										obn[1]=ob[1];
										vh.add(obn);
									}
								}
							}
						}
						if (indi&&an.sued > 0) {
							if (gkon(an.sued)>=paarnamen.size()) {
								return ((an.sued*100 + bnr + 1)*(-1));
							}
							Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
							if (pkon(an.sued)>=h.size()) {
								return ((an.sued*100 + bnr + 1)*(-1));
							}
							NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.sued));
							if (pl.nummer > 0) {
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl0 = (Object[]) h2.elementAt(0);
								Object[] bl = (Object[]) h2.elementAt(bnr + 1);
								int hlpi=an.impsnord;
								hlpi=Math.min(hlpi,-impsprozent);
								hlpi=Math.min((Integer)bl0[4],hlpi);
								bl[0] = new Integer(hlpi);
								bl[1] = new Integer(1);
								bl[3] = new Integer(1);
								bl[4] = "S\u00fcd";
								bl[5] = new Integer(an.erg1);
								bl[6] = new Integer(an.ost);
								bl[7]=new Integer(an.west);
								bl[8]=new Integer(an.nord);
								if (an.gewichtet) {
									bl[3]=new Integer(11);
									Vector vh=new Vector();
									bl[5]=vh;
									for (int index1=0;index1<an.erg0.size();index1++) {
										Object[] ob=(Object[])an.erg0.elementAt(index1);
										Object[] obn=new Object[2];
										obn[0]=ob[0];
										obn[1]=ob[1];
										vh.add(obn);
									}
								}
							}
						}
					}

					if (an.scoregruppe>0&&(an.eingabeflag&2)==2&&an.prozentflagost==20&&an.consecutive!=2) {
						an.mpost=3;
						if (an.anzbdost<4&&anzscoregruppen[bnr]>1)
							an.impsost=-impsprozent;
						if (an.ost > 0) {
							if (gkon(an.ost)>=paarnamen.size()) {
								return ((an.ost*100 + bnr + 1)*(-1));
							}
							Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
							if (pkon(an.ost)>=h.size()) {
								return ((an.ost*100 + bnr + 1)*(-1));
							}
							NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
							if (pl.nummer > 0) {
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl0 = (Object[]) h2.elementAt(0);
								Object[] bl = (Object[]) h2.elementAt(bnr + 1);
								// hole dir den Minimum-Score
								int hlpi=an.impsost;
								hlpi=Math.min(hlpi,-impsprozent);
								hlpi=Math.min((Integer)bl0[4],hlpi);
								bl[0] = new Integer(hlpi);
								bl[1] = new Integer(1);
								bl[3] = new Integer(1);
								if (indi) {
									bl[4] = "Ost";
									bl[5] = new Integer(an.erg2);
									bl[6] = new Integer(an.nord);
									bl[7] = new Integer(an.sued);
									bl[8] =new Integer(an.west);
								} else {
									bl[4] = "Ost/West";
									bl[5] = new Integer(an.erg2);
									bl[6] = new Integer(an.nord);
								}
								if (an.gewichtet) {
									bl[3]=new Integer(11);
									Vector vh=new Vector();
									bl[5]=vh;
									for (int index1=0;index1<an.erg0.size();index1++) {
										Object[] ob=(Object[])an.erg0.elementAt(index1);
										Object[] obn=new Object[2];
										// EW pairs take the weight from index 2 of each erg0
										// entry, where NS uses index 0.
										obn[0]=ob[2];
										obn[1]=ob[1];
										vh.add(obn);
									}
								}
							}
						}
						if (indi&&an.west > 0) {
							if (gkon(an.west)>=paarnamen.size()) {
								return ((an.west*100 + bnr + 1)*(-1));
							}
							Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
							if (pkon(an.west)>=h.size()) {
								return ((an.west*100 + bnr + 1)*(-1));
							}
							NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
							if (pl.nummer > 0) {
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl0 = (Object[]) h2.elementAt(0);
								Object[] bl = (Object[]) h2.elementAt(bnr + 1);
								// hole dir den Minimum-Score
								int hlpi=an.impsost;
								hlpi=Math.min(hlpi,-impsprozent);
								hlpi=Math.min((Integer)bl0[4],hlpi);
								bl[0] = new Integer(hlpi);
								bl[1] = new Integer(1);
								bl[3] = new Integer(1);
								bl[4] = "West";
								bl[5] = new Integer(an.erg2);
								bl[6] = new Integer(an.nord);
								bl[7]=new Integer(an.sued);
								bl[8]=new Integer(an.ost);
								if (an.gewichtet) {
									bl[3]=new Integer(11);
									Vector vh=new Vector();
									bl[5]=vh;
									for (int index1=0;index1<an.erg0.size();index1++) {
										Object[] ob=(Object[])an.erg0.elementAt(index1);
										Object[] obn=new Object[2];
										obn[0]=ob[2];
										obn[1]=ob[1];
										vh.add(obn);
									}
								}
							}
						}
					}
				}
			}
		}
		// Second average, now including the capped penalty rows; the small-group step below reads
		// this mean as ds.
		for (int i = 0; i < paarnamen.size(); i++) {
			Vector h = (Vector) paarnamen.elementAt(i);
			for (int j = 0; j < h.size(); j++) {
				NameListeNeu2 pl = (NameListeNeu2) h.elementAt(j);
				if (pl.nummer > 0) {
					Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
					Object[] bl = (Object[])h2.elementAt(0);
					if ((Integer)bl[6]>0) {
						bl[5]=bl[1];
						// Summiere ueber den gewaehlten Boardbereich
						bl[0]=new Integer(0);
						bl[1]=new Integer(0);
						if (h2.size()>lastbd) {
							for (int k=vonbd+1;k<=lastbd;k++) {
								Object[] bl2=(Object[])h2.elementAt(k);
								bl[0]=new Integer((Integer)bl[0]+(Integer)bl2[0]);
								bl[1]=new Integer((Integer)bl[1]+(Integer)bl2[1]);
							}
						}
						if ((Integer)bl[1]>0){
							float hef=((float)(Integer)bl[0]/(Integer)bl[1]);
							int he=Math.round(((float)(Integer)bl[0]/(Integer)bl[1]));
							bl[4]=new Integer(he);
						} else
							bl[4]=new Integer(0);
						System.out.println("Paar:"+pl.nummer+" SChnitt 1:"+bl[4]);
					}
				}
			}
		}
		// Boards mit weniger als vier Anschriften pro Scoregruppe: Wertung ueber den Rang des Ergebnisses
		int firsttisch=0;
		// These three are declared once for the whole step and carry their last value from one
		// entry to the next.
		int firstnormal=0;
		int firsterg=0;
		for (int bnr = vonbd; bnr < lastbd; bnr++) {
			if (boardskomplett.contains(new Integer(bnr))) {
				Vector board = (Vector) durchgang.boards.elementAt(bnr);
				// For each entry i, testr gathers the erg1 of all comparable small-group entries,
				// including i itself. testrtisch starts with i's tischscore and testrnormal has
				// one list per normal value; both then take erg1 of other entries that have
				// exactly three comparable entries. The *2 arrays do the same for EW with erg2.
				Vector[] testr=new Vector[board.size()];
				Vector[] testrtisch=new Vector[board.size()];
				Vector[] testrnormal=new Vector[board.size()];
				Vector[] testr2=new Vector[board.size()];
				Vector[] testrtisch2=new Vector[board.size()];
				Vector[] testrnormal2=new Vector[board.size()];
				for (int i = 1; i < board.size(); i++) {
					testrtisch[i]=new Vector();
					testrnormal[i]=new Vector();
					testrtisch2[i]=new Vector();
					testrnormal2[i]=new Vector();
					testr[i]=new Vector();
					testr2[i]=new Vector();
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
					// Small groups are those with fewer than four comparable entries; they are
					// ranked when the board has several groups or the cut-off date has passed.
					if (an.scoregruppe>0&&(an.eingabeflag&1)==1&&an.prozentflagnord%20==0&&an.anzbdnord<4&&(anzscoregruppen[bnr]>1||to2016)) {
						for (int ii = 1; ii < board.size(); ii++) {
							Boardzettelanschrift4 an2 = (Boardzettelanschrift4) board.elementAt(ii);
							if (an2.scoregruppe==an.scoregruppe&&(an2.eingabeflag&1)==1&&an2.prozentflagnord%20==0&&an2.anzbdnord<4&&(anzscoregruppen[bnr]>1||to2016)) {
								testr[i].add(new Integer(an2.erg1));
							}
						}
						if (an.consecutive==1) {
							testrtisch[i].add(new Integer(an.tischscore));
							for (int hi=0;hi<an.normal.size();hi++) {
								testrnormal[i].add(new Vector());
								((Vector)testrnormal[i].elementAt(hi)).add(((Object[])an.normal.elementAt(hi))[1]);
							}
							for (int ii = 1; ii < board.size(); ii++) {
								Boardzettelanschrift4 an2 = (Boardzettelanschrift4) board.elementAt(ii);
								if (ii!=i&&an2.scoregruppe==an.scoregruppe&&(an2.eingabeflag&1)==1&&an2.prozentflagnord%20==0&&an2.anzbdnord==3&&anzscoregruppen[bnr]>1) {
									testrtisch[i].add(new Integer(an2.erg1));
									for (int hi=0;hi<an.normal.size();hi++) {
										((Vector)testrnormal[i].elementAt(hi)).add(new Integer(an2.erg1));
									}
								}
							}
						}
					}
					if (an.scoregruppe>0&&(an.eingabeflag&2)==2&&an.prozentflagost%20==0&&an.anzbdost<4&&(anzscoregruppen[bnr]>1||to2016)) {
						for (int ii = 1; ii < board.size(); ii++) {
							Boardzettelanschrift4 an2 = (Boardzettelanschrift4) board.elementAt(ii);
							if (an2.scoregruppe==an.scoregruppe&&(an2.eingabeflag&2)==2&&an2.prozentflagost%20==0&&an2.anzbdost<4&&(anzscoregruppen[bnr]>1||to2016)) {
								testr2[i].add(new Integer(an2.erg2));
							}
						}
						if (an.consecutive==2) {
							testrtisch2[i].add(new Integer(an.tischscore));
							for (int hi=0;hi<an.normal.size();hi++) {
								testrnormal2[i].add(new Vector());
								((Vector)testrnormal2[i].elementAt(hi)).add(((Object[])an.normal.elementAt(hi))[1]);
							}
							for (int ii = 1; ii < board.size(); ii++) {
								Boardzettelanschrift4 an2 = (Boardzettelanschrift4) board.elementAt(ii);
								if (ii!=i&&an2.scoregruppe==an.scoregruppe&&(an2.eingabeflag&2)==2&&an2.prozentflagost%20==0&&an2.anzbdost==3&&anzscoregruppen[bnr]>1) {
									testrtisch2[i].add(new Integer(an2.erg2));
									for (int hi=0;hi<an.normal.size();hi++) {
										((Vector)testrnormal2[i].elementAt(hi)).add(new Integer(an2.erg2));
									}
								}
							}
						}
					}
				}
				for (int i = 1; i < board.size(); i++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
					// In team mode, consecutive NS entries with two or three comparable entries
					// get mpplus and mpminus from their rank. The lists are sorted high to low, so
					// index 0 is the best NS value.
					nordcon: if (turmod==1&&an.scoregruppe>0&&(an.eingabeflag&1)==1&&an.consecutive==1&&an.anzbdnord<4&&an.anzbdnord>1&&(anzscoregruppen[bnr]>1||to2016)) {
						Collections.sort(testrtisch[i], Collections.reverseOrder());
						for (int hi=0;hi<testrnormal[i].size();hi++) {
							Collections.sort((Vector)testrnormal[i].elementAt(hi), Collections.reverseOrder());
						}
						switch (an.anzbdnord) {
							case 1:
								an.mpplus=impsprozent;
								an.mpminus=impsprozent;
								break nordcon;
							case 2: {
								int first=testrtisch[i].indexOf(new Integer(an.tischscore));
								int last=testrtisch[i].lastIndexOf(new Integer(an.tischscore));
								// Two entries: impsprozent*(3-first-last)/2, where first and last
								// are the outer indices of the own value. Alone at the top with
								// impsprozent 30 this gives 45, and a tie over both places gives
								// 30.
								an.mpplus=impsprozent*(3-first-last)/2;
								an.mpminus=0;
								for (int hi=0;hi<testrnormal[i].size();hi++) {
									first=((Vector)testrnormal[i].elementAt(hi)).indexOf(((Object[])an.normal.elementAt(hi))[1]);
									last=((Vector)testrnormal[i].elementAt(hi)).lastIndexOf(((Object[])an.normal.elementAt(hi))[1]);
									// Each normal rank is weighted by its percentage, hence the
									// later division by 100 with rounding applied to the
									// magnitude.
									an.mpminus+=impsprozent*(3-first-last)*((Integer)((Object[])an.normal.elementAt(hi))[2])/2;
								}
								if (an.mpminus>0)
									an.mpminus=Math.round(an.mpminus/100.0F);
								else
									an.mpminus=-Math.round(-an.mpminus/100.0F);
								break nordcon;
							}
							case 3:
								break;
							default:
								break nordcon;
						}
						int first=testrtisch[i].indexOf(new Integer(an.tischscore));
						int last=testrtisch[i].lastIndexOf(new Integer(an.tischscore));
						// Three entries: impsprozent*(4-first-last)/2 gives 60, 30 and 0 for
						// places 0, 1 and 2 at impsprozent 30, and 45 for a tie of places 0 and 1.
						an.mpplus=impsprozent*(4-first-last)/2;
						an.mpminus=0;
						for (int hi=0;hi<testrnormal[i].size();hi++) {
							first=((Vector)testrnormal[i].elementAt(hi)).indexOf(((Object[])an.normal.elementAt(hi))[1]);
							last=((Vector)testrnormal[i].elementAt(hi)).lastIndexOf(((Object[])an.normal.elementAt(hi))[1]);
							an.mpminus+=impsprozent*(4-first-last)*((Integer)((Object[])an.normal.elementAt(hi))[2])/2;
						}
						if (an.mpminus>0)
							an.mpminus=Math.round(an.mpminus/100.0F);
						else
							an.mpminus=-Math.round(-an.mpminus/100.0F);
					}
					// EW mirror: the lists are sorted ascending, so the lowest value ranks first.
					// continue moves straight to the next entry, where NS uses break nordcon.
					if (an.scoregruppe>0&&(an.eingabeflag&2)==2&&an.consecutive==2&&an.anzbdost<4&&an.anzbdost>1&&(anzscoregruppen[bnr]>1||to2016)&&turmod==1) {
						Collections.sort(testrtisch2[i]);
						for (int hi=0;hi<testrnormal2[i].size();hi++) {
							Collections.sort((Vector)testrnormal2[i].elementAt(hi));
						}
						switch (an.anzbdost) {
							case 1:
								an.mpplus=impsprozent;
								an.mpminus=impsprozent;
								continue;
							case 2: {
								int first=testrtisch2[i].indexOf(new Integer(an.tischscore));
								int last=testrtisch2[i].lastIndexOf(new Integer(an.tischscore));
								an.mpplus=impsprozent*(3-first-last)/2;
								an.mpminus=0;
								for (int noin=0;noin<an.normal.size();noin++) {
									first=((Vector)testrnormal2[i].elementAt(noin)).indexOf(((Object[])an.normal.elementAt(noin))[1]);
									last=((Vector)testrnormal2[i].elementAt(noin)).lastIndexOf(((Object[])an.normal.elementAt(noin))[1]);
									int gewicht=(Integer)((Object[])an.normal.elementAt(noin))[2];
									an.mpminus+=impsprozent*(3-first-last)*gewicht/2;
								}
								if (an.mpminus>0)
									an.mpminus=Math.round(an.mpminus/100.0F);
								else
									an.mpminus=-Math.round(-an.mpminus/100.0F);
								continue;
							}
							case 3:
								break;
							default:
								continue;
						}
						int first=testrtisch2[i].indexOf(new Integer(an.tischscore));
						int last=testrtisch2[i].lastIndexOf(new Integer(an.tischscore));
						an.mpplus=impsprozent*(4-first-last)/2;
						an.mpminus=0;
						for (int noin=0;noin<an.normal.size();noin++) {
							first=((Vector)testrnormal2[i].elementAt(noin)).indexOf(((Object[])an.normal.elementAt(noin))[1]);
							last=((Vector)testrnormal2[i].elementAt(noin)).lastIndexOf(((Object[])an.normal.elementAt(noin))[1]);
							int gewicht=(Integer)((Object[])an.normal.elementAt(noin))[2];
							an.mpminus+=impsprozent*(4-first-last)*gewicht/2;
						}
						if (an.mpminus>0)
							an.mpminus=Math.round(an.mpminus/100.0F);
						else
							an.mpminus=-Math.round(-an.mpminus/100.0F);
					}
				}
				for (int i = 1; i < board.size(); i++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
					int helpmp=0;
					// In team mode, entries with fewer than four comparable NS results are left
					// unscored for both sides, with mp -1 and IMPs 0.
					if (turmod==1) {
						if (an.anzbdnord<4) {
							an.mpnord=-1;
							an.mpost=-1;
							an.impsnord=0;
							an.impsost=0;
						}
					} else {
						// In pair mode, NS entries in a small group (two or three comparable
						// entries, fewer than maxanz) get a rank score from testr sorted high to
						// low, using the formulas above.
						if (an.scoregruppe>0&&(an.eingabeflag&1)==1&&an.prozentflagnord%20==0&&an.anzbdnord<maxanz&&an.anzbdnord<4&&an.anzbdnord>1&&(anzscoregruppen[bnr]>1||to2016)) {
							Collections.sort(testr[i], Collections.reverseOrder());
							firsterg=testr[i].indexOf(new Integer(an.erg1));
							int last=testr[i].lastIndexOf(new Integer(an.erg1));
							switch (an.anzbdnord) {
								case 2:
									an.impsnord=impsprozent*(3-firsterg-last)/2;
									break;
								case 3:
									an.impsnord=impsprozent*(4-firsterg-last)/2;
									break;
								default:
									break;
							}
							// helpmp keeps the pure rank score before the consecutive adjustment,
							// because getpluscon starts from it.
							helpmp=an.impsnord;
							if (an.consecutive==1) {
								firsttisch=testrtisch[i].indexOf(new Integer(an.tischscore));
								firstnormal=((Vector)testrnormal[i].elementAt(0)).indexOf(((Object[])an.normal.elementAt(0))[1]);
								an.impsnord=an.impsnord+an.mpplus-an.mpminus;
							} else {
								firsttisch=0;
								firstnormal=0;
							}
							if (an.nord > 0) {
								if (gkon(an.nord)>=paarnamen.size()) {
									return ((an.nord*100 + bnr + 1)*(-1));
								}
								Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
								if (pkon(an.nord)>=h.size()) {
									return ((an.nord*100 + bnr + 1)*(-1));
								}
								NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
								if (pl.nummer > 0) {
									Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
									Object[] bl0 = (Object[]) h2.elementAt(0);
									Object[] bl = (Object[]) h2.elementAt(bnr + 1);
									int ds=(Integer)bl0[4];
									bl[0] = new Integer(an.impsnord);
									// A first place, alone or shared (firsterg 0), sets mp 1 and
									// scores through getpluscon, which starts at the larger of the
									// rank score and the player's mean.
									if (firsterg==0) {
										an.mpnord=1;
										bl[0] = new Integer(getpluscon(helpmp, ds, an, firsttisch, firstnormal, 1));
									}
									bl[1] = new Integer(1);
									bl[3] = new Integer(1);
									if (indi) {
										bl[4] = "Nord";
										bl[5] = new Integer(an.erg1);
										bl[6] = new Integer(an.ost);
										bl[7] = new Integer(an.west);
										bl[8] = new Integer(an.sued);
									} else {
										bl[4] = "Nord/S\u00fcd";
										bl[5] = new Integer(an.erg1);
										bl[6] = new Integer(an.ost);
									}
									setergns(an,bl);
								}
							}
							if (indi&&an.sued > 0) {
								if (gkon(an.sued)>=paarnamen.size()) {
									return ((an.sued*100 + bnr + 1)*(-1));
								}
								Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
								if (pkon(an.sued)>=h.size()) {
									return ((an.sued*100 + bnr + 1)*(-1));
								}
								NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.sued));
								if (pl.nummer > 0) {
									Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
									Object[] bl0 = (Object[]) h2.elementAt(0);
									Object[] bl = (Object[]) h2.elementAt(bnr + 1);
									int ds=(Integer)bl0[4];
									bl[0] = new Integer(an.impsnord);
									if (firsterg==0) {
										an.mpnord=1;
										bl[0] = new Integer(getpluscon(helpmp, ds, an, firsttisch, firstnormal, 1));
									}
									bl[1] = new Integer(1);
									bl[3] = new Integer(1);
									bl[4] = "S\u00fcd";
									bl[5] = new Integer(an.erg1);
									bl[6] = new Integer(an.ost);
									bl[7] = new Integer(an.west);
									bl[8] = new Integer(an.nord);
									setergns(an,bl);
								}
							}
						}
						// EW small groups mirror NS, with testr2 sorted ascending so that the
						// lowest erg2 ranks first.
						if (an.scoregruppe>0&&(an.eingabeflag&2)==2&&an.prozentflagost%20==0&&an.anzbdost<4&&an.anzbdost<maxanz&&an.anzbdost>1&&(anzscoregruppen[bnr]>1||to2016)) {
							Collections.sort(testr2[i]);
							firsterg=testr2[i].indexOf(new Integer(an.erg2));
							int last=testr2[i].lastIndexOf(new Integer(an.erg2));
							switch (an.anzbdost) {
								case 2:
									an.impsost=impsprozent*(3-firsterg-last)/2;
									break;
								case 3:
									an.impsost=impsprozent*(4-firsterg-last)/2;
									break;
								default:
									break;
							}
							helpmp=an.impsost;
							if (an.consecutive==2) {
								firsttisch=testrtisch2[i].indexOf(new Integer(an.tischscore));
								firstnormal=((Vector)testrnormal2[i].elementAt(0)).indexOf(((Object[])an.normal.elementAt(0))[1]);
								an.impsost=an.impsost+an.mpplus-an.mpminus;
							}
							if (an.ost > 0) {
								if (gkon(an.ost)>=paarnamen.size()) {
									return ((an.ost*100 + bnr + 1)*(-1));
								}
								Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
								if (pkon(an.ost)>=h.size()) {
									return ((an.ost*100 + bnr + 1)*(-1));
								}
								NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
								if (pl.nummer > 0) {
									Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
									Object[] bl0 = (Object[]) h2.elementAt(0);
									Object[] bl = (Object[]) h2.elementAt(bnr + 1);
									int ds=(Integer)bl0[4];
									bl[0] = new Integer(an.impsost);
									if (firsterg==0) {
										an.mpost=1;
										bl[0] = new Integer(getpluscon(helpmp, ds, an, firsttisch, firstnormal, 2));
									}
									bl[1] = new Integer(1);
									bl[3] = new Integer(1);
									if (indi) {
										bl[4] = "Ost";
										bl[5] = new Integer(an.erg2);
										bl[6] = new Integer(an.nord);
										bl[7] = new Integer(an.sued);
										bl[8] = new Integer(an.west);
									} else {
										bl[4] = "Ost/West";
										bl[5] = new Integer(an.erg2);
										bl[6] = new Integer(an.nord);
									}
									setergow(an,bl);
								}
							}
							if (indi&&an.west > 0) {
								if (gkon(an.west)>=paarnamen.size()) {
									return ((an.west*100 + bnr + 1)*(-1));
								}
								Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
								if (pkon(an.west)>=h.size()) {
									return ((an.west*100 + bnr + 1)*(-1));
								}
								NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
								if (pl.nummer > 0) {
									Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
									Object[] bl0 = (Object[]) h2.elementAt(0);
									Object[] bl = (Object[]) h2.elementAt(bnr + 1);
									int ds=(Integer)bl0[4];
									bl[0] = new Integer(an.impsost);
									if (firsterg==0) {
										an.mpost=1;
										bl[0] = new Integer(getpluscon(helpmp, ds, an, firsttisch, firstnormal, 2));
									}
									bl[1] = new Integer(1);
									bl[3] = new Integer(1);
									bl[4] = "West";
									bl[6] = new Integer(an.nord);
									bl[7] = new Integer(an.sued);
									bl[8] = new Integer(an.ost);
									setergow(an,bl);
								}
							}
						}
					}
				}
			}
		}
		System.out.println("Score "+vonbd+" bis "+  lastbd);
		// Third average, after the rank scores were written; the mean is left at 0 when no board
		// counted. Slot 5 here keeps the count from before the artificial results below.
		for (int i = 0; i < paarnamen.size(); i++) {
			Vector h = (Vector) paarnamen.elementAt(i);
			for (int j = 0; j < h.size(); j++) {
				NameListeNeu2 pl = (NameListeNeu2) h.elementAt(j);
				if (pl.nummer > 0) {
					// alle Daten der bisher gescorten Boards zurueckschreiben:
					Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
					Object[] bl = (Object[]) h2.elementAt(0);
					if ((Integer)bl[6]>0) {
						bl[5]=bl[1];
						bl[0]=new Integer(0);
						bl[1]=new Integer(0);
						bl[4]=new Integer(0);
						if (h2.size()>lastbd) {
							for (int k=vonbd+1;k<(lastbd+1);k++) {
								Object[] bl2=(Object[])h2.elementAt(k);
								bl[0]=new Integer((Integer)bl[0]+(Integer)bl2[0]);
								bl[1]=new Integer((Integer)bl[1]+(Integer)bl2[1]);
							}
						}
						if ((Integer)bl[1]>0){
							float fl=((float)(Integer)bl[0]/(Integer)bl[1]);
							int he=Math.round(fl);
							bl[4]=new Integer(he);
						}
					}
				}
			}
		}
		for (int bnr = vonbd; bnr < lastbd; bnr++) {
			if (boardskomplett.contains(new Integer(bnr))) {
				Vector board = (Vector) durchgang.boards.elementAt(bnr);
				for (int i = 1; i < board.size(); i++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);

					// A single comparable NS entry scores impsprozent, or the player's mean if
					// that is higher, and its datum text is cleared.
					if (an.scoregruppe>0&&(an.eingabeflag&1)==1&&an.prozentflagnord==0&&an.anzbdnord==1) {
						if (an.nord > 0) {
							if (gkon(an.nord)>=paarnamen.size()) {
								return ((an.nord*100 + bnr + 1)*(-1));
							}
							Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
							if (pkon(an.nord)>=h.size()) {
								return ((an.nord*100 + bnr + 1)*(-1));
							}
							NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
							if (pl.nummer > 0) {
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl0 = (Object[]) h2.elementAt(0);
								Object[] bl = (Object[]) h2.elementAt(bnr + 1);
								an.mpnord=1;
								an.impsnord=impsprozent;
								bl[0] = new Integer(Math.max(an.impsnord,(Integer)bl0[4]));
								bl[1] = new Integer(1);
								bl[3] = new Integer(1);
								// Slot 4 is first set to "Nord" and is replaced by the pair label
								// unless the event is individual.
								bl[4] = "Nord";
								if (indi) {
									bl[7] = new Integer(an.west);
									bl[8] = new Integer(an.sued);
								} else
									bl[4] = "Nord/S\u00fcd";

								bl[5] = new Integer(an.erg1);
								bl[6] = new Integer(an.ost);
								bl[9]="-";
							}
						}
						if (indi&&an.sued > 0) {
							if (gkon(an.sued)>=paarnamen.size()) {
								return ((an.sued*100 + bnr + 1)*(-1));
							}
							Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
							if (pkon(an.sued)>=h.size()) {
								return ((an.sued*100 + bnr + 1)*(-1));
							}
							NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.sued));
							if (pl.nummer > 0) {
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl0 = (Object[]) h2.elementAt(0);
								Object[] bl = (Object[]) h2.elementAt(bnr + 1);
								an.mpnord=1;
								an.impsnord=impsprozent;
								bl[0] = new Integer(Math.max(an.impsnord,(Integer)bl0[4]));
								bl[1] = new Integer(1);
								bl[3] = new Integer(1);
								bl[4] = "S\u00fcd";
								bl[7] = new Integer(an.west);
								bl[8] = new Integer(an.nord);
								bl[5] = new Integer(an.erg1);
								bl[6] = new Integer(an.ost);
								bl[9]="-";
							}
						}
					}
					// Artificial NS results (prozentflagnord above 0). A missing player aborts
					// only when prozentflagnord%10 is below 3, so codes such as 5 are passed over
					// without a return.
					if (an.scoregruppe>0&&(an.eingabeflag&1)==1&&an.prozentflagnord>0) {
						if (an.nord > 0) {
							if (gkon(an.nord)>=paarnamen.size()) {
								if (an.prozentflagnord%10<3)
									return ((an.nord*100 + bnr + 1)*(-1));
							} else {
								Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
								if (pkon(an.nord)>=h.size()) {
									if (an.prozentflagnord%10<3)
										return ((an.nord*100 + bnr + 1)*(-1));
								} else {
									NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
									if (pl.nummer > 0) {
										// h2 ist ein Vector fuer jeden Spieler und alle seine Boards (bnr ist die Boardnummer)
										Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
										Object[] bl0 = (Object[]) h2.elementAt(0);
										Object[] bl = (Object[]) h2.elementAt(bnr + 1);
										// Code 5 writes an empty row with count 0 and kind 4, so
										// the board does not count for this player.
										if (an.prozentflagnord==5) {
											bl[0] = new Integer(0);
											bl[1] = new Integer(0);
											bl[3] = new Integer(4);
											bl[4] = "-";
											bl[5] = new Integer(0);
											if (indi) {
												bl[7] = new Integer(an.west);
												bl[8] = new Integer(an.sued);
											}
											bl[6] = new Integer(an.ost);
											bl[9]="-";
										}
										if (an.prozentflagnord==1) {
											// Code 1 with "NP" in kontrakt, and code 2, mark the
											// board as not played with count 0. Otherwise erg1 40
											// gives -impsprozent (or the mean if lower), 50 gives
											// 0, and 60 gives +impsprozent (or the mean if
											// higher), counted as one board with kind 2.
											if(an.kontrakt.indexOf("NP")>=0) {
												an.mpnord=0;
												an.impsnord=0;
												bl[0] = new Integer(0);
												bl[1] = new Integer(0);
												bl[3] = new Integer(2);
												bl[4] = "nicht gespielt";
												bl[5] = new Integer(0);
												bl[6] = new Integer(an.ost);
												bl[9]="-";
											} else {
												// 40: Verlust, 50: ausgeglichen, 60: Gewinn
												if (an.erg1==40) {
													an.mpnord=2;
													an.impsnord=-impsprozent;
													bl[0] = new Integer(Math.min(an.impsnord,(Integer)bl0[4])); // hole dir den Minimum-Score
												}
												if (an.erg1==50) {
													an.impsnord=0;
													bl[0] = new Integer(an.impsnord);
												}
												if (an.erg1==60) {
													an.mpnord=1;
													an.impsnord=impsprozent;
													bl[0] = new Integer(Math.max(an.impsnord,(Integer)bl0[4]));
												}
												bl[1] = new Integer(1);
												bl[3] = new Integer(2);
												if (indi) {
													bl[4] = "Nord";
													bl[7]=new Integer(an.west);
													bl[8]=new Integer(an.sued);
												} else
													bl[4] = "Nord/S\u00fcd";

												bl[5] = new Integer(an.erg1);
												bl[6] = new Integer(an.ost);
												bl[9]="-";
											}
										}
										if (an.prozentflagnord==2) {
											an.mpnord=0;
											an.impsnord=0;
											bl[0] = new Integer(0);
											bl[1] = new Integer(0);
											bl[3] = new Integer(2);
											bl[4] = "nicht gespielt";
											bl[5] = new Integer(0);
											bl[6] = new Integer(an.ost);
											bl[9]="-";
										}
									}
								}
							}
						}
						// sued gets its own artificial row only in individual events.
						if (an.sued > 0) {
							if (indi) {
								if (gkon(an.sued)>=paarnamen.size()) {
									if (an.prozentflagnord%10<3)
										return ((an.sued*100 + bnr + 1)*(-1));
								} else {
									Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
									if (pkon(an.sued)>=h.size()) {
										if (an.prozentflagnord%10<3)
											return ((an.sued*100 + bnr + 1)*(-1));
									} else {
										NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.sued));
										if (pl.nummer > 0) {
											// h2 ist ein Vector fuer jeden Spieler und alle seine Boards (bnr ist die Boardnummer)
											Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
											Object[] bl0 = (Object[]) h2.elementAt(0);
											Object[] bl = (Object[]) h2.elementAt(bnr + 1);
											if (an.prozentflagnord==5) {
												bl[0] = new Integer(0);
												bl[1] = new Integer(0);
												bl[3] = new Integer(4);
												bl[4] = "-";
												bl[5] = new Integer(0);
												bl[7] = new Integer(an.west);
												bl[8] = new Integer(an.nord);
												bl[6] = new Integer(an.ost);
												bl[9]="-";
											}
											if (an.prozentflagnord==1) {
												// 40: Verlust, 50: ausgeglichen, 60: Gewinn
												if (an.erg1==40) {
													an.mpnord=2;
													an.impsnord=-impsprozent;
													bl[0] = new Integer(Math.min(an.impsnord,(Integer)bl0[4])); // hole dir den Minimum-Score
												}
												if (an.erg1==50) {
													an.impsnord=0;
													bl[0] = new Integer(an.impsnord);
												}
												if (an.erg1==60) {
													an.mpnord=1;
													an.impsnord=impsprozent;
													bl[0] = new Integer(Math.max(an.impsnord,(Integer)bl0[4]));
												}
												bl[1] = new Integer(1);
												bl[3] = new Integer(2);
												bl[4] = "S\u00fcd";
												bl[7] = new Integer(an.west);
												bl[8] = new Integer(an.nord);
												bl[5] = new Integer(an.erg1);
												bl[6] = new Integer(an.ost);
												bl[9]="-";
											}
										}
									}
								}
							}
						}
					}

					// EW counterpart of the single-entry rule, scoring impsprozent or the higher
					// mean.
					if (an.scoregruppe>0&&(an.eingabeflag&2)==2&&an.prozentflagost==0&&an.anzbdost==1) {
						if (an.ost > 0) {
							if (gkon(an.ost)>=paarnamen.size()) {
								return ((an.ost*100 + bnr + 1)*(-1));
							}
							Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
							if (pkon(an.ost)>=h.size()) {
								return ((an.ost*100 + bnr + 1)*(-1));
							}
							NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
							if (pl.nummer > 0) {
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl0 = (Object[]) h2.elementAt(0);
								Object[] bl = (Object[]) h2.elementAt(bnr + 1);
								an.mpost=1;
								an.impsost=impsprozent;
								bl[0] = new Integer(Math.max(an.impsost,(Integer)bl0[4]));
								bl[1] = new Integer(1);
								bl[3] = new Integer(1);
								bl[4] = "Ost/West";
								bl[5] = new Integer(an.erg2);
								bl[6] = new Integer(an.nord);
								bl[9]="-";
								if (indi) {
									bl[4] = "Ost";
									bl[7] =new Integer(an.sued);
									bl[8] = new Integer(an.west);
								}
							}
						}
						if (indi && an.west > 0) {
							if (gkon(an.west)>=paarnamen.size()) {
								return ((an.west*100 + bnr + 1)*(-1));
							}
							Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
							if (pkon(an.west)>=h.size()) {
								return ((an.west*100 + bnr + 1)*(-1));
							}
							NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
							if (pl.nummer > 0) {
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl0 = (Object[]) h2.elementAt(0);
								Object[] bl = (Object[]) h2.elementAt(bnr + 1);
								an.mpost=1;
								an.impsost=impsprozent;
								bl[0] = new Integer(Math.max(an.impsost,(Integer)bl0[4]));
								bl[1] = new Integer(1);
								bl[3] = new Integer(1);
								bl[5] = new Integer(an.erg2);
								bl[6] = new Integer(an.nord);
								bl[9]="-";
								bl[4] = "West";
								bl[7] =new Integer(an.sued);
								bl[8] = new Integer(an.ost);
							}
						}
					}

					// EW artificial results use code 6 where NS uses 5; codes 1 and 2 and the
					// values 40, 50 and 60 work as they do for NS.
					if (an.scoregruppe>0&&(an.eingabeflag&2)==2&&an.prozentflagost>0) {
						if (an.ost > 0) {
							if (gkon(an.ost)>=paarnamen.size()) {
								if (an.prozentflagost%10<3)
									return ((an.ost*100 + bnr + 1)*(-1));
							} else {
								Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
								if (pkon(an.ost)>=h.size()) {
									if (an.prozentflagost%10<3)
										return ((an.ost*100 + bnr + 1)*(-1));
								} else {
									NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
									if (pl.nummer > 0) {
										// h2 ist ein Vector fuer jeden Spieler und alle seine Boards (bnr ist die Boardnummer)
										Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
										Object[] bl0 = (Object[]) h2.elementAt(0);
										Object[] bl = (Object[]) h2.elementAt(bnr + 1);
										if (an.prozentflagost==6) {
											bl[0] = new Integer(0);
											bl[1] = new Integer(0);
											bl[3] = new Integer(4);
											bl[4] = "-";
											bl[5] = new Integer(0);
											bl[6] = new Integer(an.nord);
											bl[9]="-";
											if (indi) {
												bl[7] = new Integer(an.sued);
												bl[8] = new Integer(an.west);
											}
										}
										if (an.prozentflagost==1) {
											if(an.kontrakt.indexOf("NP")>=0) {
												an.mpost=0;
												an.impsost=0;
												bl[0] = new Integer(0);
												bl[1] = new Integer(0);
												bl[3] = new Integer(2);
												bl[4] = "nicht gespielt";
												bl[5] = new Integer(0);
												bl[6] = new Integer(an.nord);
												bl[9]="-";
											} else {
												// 40: Verlust, 50: ausgeglichen, 60: Gewinn
												if (an.erg2==40) {
													an.mpost=2;
													an.impsost=-impsprozent;
													bl[0] = new Integer(Math.min(an.impsost,(Integer)bl0[4])); // hole dir den Minimum-Score
												}
												if (an.erg2==50) {
													an.impsost=0;
													bl[0] = new Integer(an.impsost);
												}
												if (an.erg2==60) {
													an.mpost=1;
													an.impsost=impsprozent;
													bl[0] = new Integer(Math.max(an.impsost,(Integer)bl0[4]));
												}
												bl[1] = new Integer(1);
												bl[3] = new Integer(2);
												bl[4] = "Ost/West";
												bl[5] = new Integer(an.erg2);
												bl[6] = new Integer(an.nord);
												bl[9]="-";
												if (indi) {
													bl[4] = "Ost";
													bl[7] =new Integer(an.sued);
													bl[8] = new Integer(an.west);
												}
											}
										}
										if (an.prozentflagost==2) {
											an.mpost=0;
											an.impsost=0;
											bl[0] = new Integer(0);
											bl[1] = new Integer(0);
											bl[3] = new Integer(2);
											bl[4] = "nicht gespielt";
											bl[5] = new Integer(0);
											bl[6] = new Integer(an.nord);
											bl[9]="-";
											if (indi) {
												bl[7] =new Integer(an.sued);
												bl[8] = new Integer(an.west);
											}
										}
									}
								}
							}
						}
						if (indi && an.west > 0) {
							if (gkon(an.west)>=paarnamen.size()) {
								if (an.prozentflagost%10<3)
									return ((an.west*100 + bnr + 1)*(-1));
							} else {
								Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
								if (pkon(an.west)>=h.size()) {
									if (an.prozentflagost%10<3)
										return ((an.west*100 + bnr + 1)*(-1));
								} else {
									NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
									if (pl.nummer > 0) {
										// h2 ist ein Vector fuer jeden Spieler und alle seine Boards (bnr ist die Boardnummer)
										Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
										Object[] bl0 = (Object[]) h2.elementAt(0);
										Object[] bl = (Object[]) h2.elementAt(bnr + 1);
										if (an.prozentflagost==6) {
											bl[0] = new Integer(0);
											bl[1] = new Integer(0);
											bl[3] = new Integer(4);
											bl[4] = "-";
											bl[5] = new Integer(0);
											bl[6] = new Integer(an.nord);
											bl[9]="-";
											bl[7] = new Integer(an.sued);
											bl[8] = new Integer(an.ost);
										}
										if (an.prozentflagost==1) {
											// 40: Verlust, 50: ausgeglichen, 60: Gewinn
											if (an.erg2==40) {
												an.mpost=2;
												an.impsost=-impsprozent;
												bl[0] = new Integer(Math.min(an.impsost,(Integer)bl0[4])); // hole dir den Minimum-Score
											}
											if (an.erg2==50) {
												an.impsost=0;
												bl[0] = new Integer(an.impsost);
											}
											if (an.erg2==60) {
												an.mpost=1;
												an.impsost=impsprozent;
												bl[0] = new Integer(Math.max(an.impsost,(Integer)bl0[4]));
											}
											bl[1] = new Integer(1);
											bl[3] = new Integer(2);
											bl[5] = new Integer(an.erg2);
											bl[6] = new Integer(an.nord);
											bl[9]="-";
											bl[4] = "West";
											bl[7] =new Integer(an.sued);
											bl[8] = new Integer(an.ost);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// maxanzboard ends as the largest counted-board total of any scored player; slot 4 still
		// holds the mean from the third average.
		maxanzboard=0;
		for (int i = 0; i < paarnamen.size(); i++) {
			Vector h = (Vector) paarnamen.elementAt(i);
			for (int j = 0; j < h.size(); j++) {
				NameListeNeu2 pl = (NameListeNeu2) h.elementAt(j);
				if (pl.nummer > 0) {
					Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
					Object[] bl = (Object[]) h2.elementAt(0);
					if ((Integer)bl[6]>0) {
						bl[5]=bl[1];
						bl[0]=new Integer(0);
						bl[1]=new Integer(0);
						if (h2.size()>lastbd) {
							for (int k=vonbd+1;k<=lastbd;k++) {
								Object[] bl2=(Object[])h2.elementAt(k);
								bl[0]=new Integer((Integer)bl[0]+(Integer)bl2[0]);
								bl[1]=new Integer((Integer)bl[1]+(Integer)bl2[1]);
							}
							maxanzboard=Math.max(maxanzboard, (Integer)bl[1]);
						}
					}
				}
			}
		}
		// The minimum is a third of maxanzboard in integer division, so 26 boards give 8; team
		// mode and wie 2 set it to 0.
		int mindestboards=maxanzboard*1/3;
		scorenok=false;

		if (turmod==1||wiealt==2)
			mindestboards=0;

		if (vonbd==0&&lastbd==boardskomplett.size()) {	// nachscoren, dann Paare noch nicht aus der Wertung nehmen
			// A player can only be excluded when the range starts at board 0 and ends at the
			// number of complete boards.
			for (int i = 0; i < paarnamen.size(); i++) {
				Vector h = (Vector) paarnamen.elementAt(i);
				for (int j = 0; j < h.size(); j++) {
					NameListeNeu2 pl = (NameListeNeu2) h.elementAt(j);
					if (pl.nummer > 0) {
						boolean pflag=false;
						Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
						Object[] bl = (Object[]) h2.elementAt(0);

						if (((Integer)bl[6])>0) {
							// In a single-pass class, a player below the minimum is excluded after
							// a message. A player who reaches the minimum, but whose slot 5 count
							// from before the artificial results is below it, is asked about and
							// excluded on "Nein".
							if (klasse.durchgaenge==1) {
								if ((Integer)bl[1]<mindestboards) {
									JOptionPane.showMessageDialog(null, "Paarnummer " + pl.nummer+" wird aus der Wertung genommen: Nur "+(Integer)bl[1]+" Boards gespielt!","Paare mit weniger als 1/3 Boards",JOptionPane.INFORMATION_MESSAGE);
									pflag=true;
								} else {
									if ((Integer)bl[5]<mindestboards) {
										String frage="Paarnummer "+pl.nummer+" hat nur "+(Integer)bl[5]+" \"regul\u00e4re\" Anschriften! \naber "+((Integer)bl[1]-(Integer)bl[5])+" Prozentwertungen! Paar werten?";
										String titel="Paare mit weniger als 1/3 Boards mit regul\u00e4ren Anschriften";
										int ret=JOptionPane.showOptionDialog(null,frage,titel,JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,antwort,antwort[0]);
										// ret == 1: die Abfrage wurde mit "Nein" beantwortet
										if (ret==1)
											pflag=true;
									}
								}
								// An excluded player loses the scored flag, and all their entries
								// on boards before lastbd get negative groups. scorenok then
								// repeats the loop, in which the flag stays 0 and the boards are
								// scored without them.
								if (pflag) {
									int testnummer=pl.nummer;
									bl[6]=new Integer(0);
									for (int bnr = 0; bnr < lastbd; bnr++) {
										Vector board = (Vector) durchgang.boards.elementAt(bnr);
										for (int k2 = 1; k2 < board.size(); k2++) {
											Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(k2);
											if (an.nord==testnummer||an.ost==testnummer||an.sued==testnummer||an.west==testnummer)
												an.scoregruppe=-Math.abs(an.scoregruppe);
										}
									}
									scorenok = true;
								}
							} else {
								// With several passes, the flag simply follows whether any board
								// counted.
								if ((Integer)bl[1]==0)
									bl[6] = new Integer(0);
								else
									bl[6]=new Integer(1);
							}
						}
					}
				}
			}
		}
		// Each collected number is named from its team entry. For 1203 the team is 12, found in
		// block 12/klasse.block at position 12%klasse.block, and the digits 0 and 3 select its two
		// spielername entries. The loop then runs again so the new numbers get rows.
		if (turmod==1&&neuenamen.size()>0) {
			TeamListeNeu tl;
			for (int i=0;i<neuenamen.size();i++) {
				int pnr=neuenamen.elementAt(i);
				int tnr=pnr/100;
				tl=(TeamListeNeu)(((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(tnr/klasse.block)).elementAt(tnr%klasse.block));
				// The player entry is taken from group pnr/100, position pnr%100, the same place
				// that gkon and pkon give.
				NameListeNeu2 pl=(NameListeNeu2)((Vector)paarnamen.elementAt(pnr/100)).elementAt(pnr%100);
				if (pl==null)
					pl=new NameListeNeu2(2);
				pl.spielername[0]=tl.spielername[(pnr%100/10)];
				pl.spielername[1]=tl.spielername[(pnr%10)];
				pl.nummer=pnr;
			}
			scorenok=true;
		}

		} while (scorenok);

		//  Jetzt Kontrakt/Ausspiel eintragen:
		for (int bnr = 0; bnr < lastbd; bnr++) {
			// kontrakt and ausspiel are copied for boards 0 up to lastbd, including boards before
			// vonbd. A kontrakt containing "/" after its first character is split: the part before
			// it goes to nord and sued, the part after to ost and west.
			Vector board = (Vector) durchgang.boards.elementAt(bnr);
			for (int k2 = 1; k2 < board.size(); k2++) {
				Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(k2);
				if (an.nord > 0 && gkon(an.nord) < paarnamen.size()) {
					Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
					if (pkon(an.nord) < h.size()) {
						NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
						if (pl.nummer > 0) {
							Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
							Object[] bl = (Object[]) h2.elementAt(bnr + 1);
							if (an.kontrakt.indexOf("/")>0)
								bl[10]=an.kontrakt.split("/")[0].trim();
							else
								bl[10]=an.kontrakt;
							bl[11]=an.ausspiel;
						}
					}
				}
				if (an.ost > 0 && gkon(an.ost) < paarnamen.size()) {
					Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
					if (pkon(an.ost) < h.size()) {
						NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
						if (pl.nummer > 0) {
							Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
							Object[] bl = (Object[]) h2.elementAt(bnr + 1);
							if (an.kontrakt.indexOf("/")>0)
								bl[10]=an.kontrakt.split("/")[1].trim();
							else
								bl[10]=an.kontrakt;
							bl[11]=an.ausspiel;
						}
					}
				}
				if (an.sued > 0 && gkon(an.sued) < paarnamen.size()) {
					Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
					if (pkon(an.sued) < h.size()) {
						NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.sued));
						if (pl.nummer > 0) {
							Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
							Object[] bl = (Object[]) h2.elementAt(bnr + 1);
							if (an.kontrakt.indexOf("/")>0)
								bl[10]=an.kontrakt.split("/")[0].trim();
							else
								bl[10]=an.kontrakt;
							bl[11]=an.ausspiel;
						}
					}
				}
				if (an.west > 0 && gkon(an.west) < paarnamen.size()) {
					Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
					if (pkon(an.west) < h.size()) {
						NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.west));
						if (pl.nummer > 0) {
							Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
							Object[] bl = (Object[]) h2.elementAt(bnr + 1);
							if (an.kontrakt.indexOf("/")>0)
								bl[10]=an.kontrakt.split("/")[1].trim();
							else
								bl[10]=an.kontrakt;
							bl[11]=an.ausspiel;
						}
					}
				}
			}
		}

		// Header slot 1 of the first entry of group 0 holds maxanzboard for the whole class. The
		// next loop copies it into that entry's punkte slot 1, and the cumulative slot 4 feeds
		// sp.mindestbd in team mode.
		Object[] objo=((Object[])((Vector)((NameListeNeu2)((Vector) paarnamen.elementAt(0)).elementAt(0)).einzel.elementAt(aktDurchgang-1)).elementAt(0));
		objo[1]=new Integer(maxanzboard);

		for (int i = 0; i < paarnamen.size(); i++) {
			Vector h = (Vector) paarnamen.elementAt(i);
			for (int j = 0; j < h.size(); j++) {
				NameListeNeu2 pl = (NameListeNeu2) h.elementAt(j);
				if (pl.nummer > 0) {
					Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
					Object[] bl = (Object[]) h2.elementAt(0);
					// Pair-mode extrapolation: slot 4 becomes the mean times the missing boards,
					// and slot 1 is raised to maxanzboard. A mean of 12 over 20 of 24 boards adds
					// 48 and counts 24. Complete or unscored players, and all of team mode, get 0.
					if (turmod!=1) {
						if ((Integer)bl[6]>0) {
							// Hochrechnen, wenn nicht alle Boards gescort wurden
							if ((Integer)bl[1]>0&&(Integer)bl[1]<maxanzboard) {
								int he=(Integer)bl[4];
								he=he*(maxanzboard-((Integer)bl[1]));
								bl[4]=new Integer(he);
								bl[1]=new Integer (maxanzboard);
							} else {
								bl[4]=new Integer(0);
							}
						} else
							bl[4]=new Integer(0);
					} else
						bl[4]=new Integer(0);
				}
			}
		}

		for (int i = 0; i < paarnamen.size(); i++) {
			Vector h = (Vector) paarnamen.elementAt(i);
			for (int j = 0; j < h.size(); j++) {
				NameListeNeu2 pl = (NameListeNeu2) h.elementAt(j);
				// Entry 0 of each group receives this pass's count in slot 1 and the running total
				// of counts in slot 4; slots 0 and 3 are set to the fixed value 100000.
				if (j==0) {
					Object[] pkl = (Object[]) pl.punkte.elementAt(aktDurchgang);
					Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
					Object[] el = (Object[]) h2.elementAt(0);
					pkl[1]=new Integer((Integer)el[1]);
					int sum2=0;
					for (int k=0;k<=aktDurchgang;k++) {
						Object[] pl1=(Object[])pl.punkte.elementAt(k);
						sum2=sum2+(Integer)pl1[1];
					}
					pkl[4]=new Integer(sum2);
					pkl[0]=new Integer(100000);
					pkl[3]=new Integer(100000);
				}
				if (pl.nummer > 0) {
					Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
					Object[] el = (Object[]) h2.elementAt(0);
					Object[] pkl = (Object[]) pl.punkte.elementAt(aktDurchgang);
					pkl[1]=new Integer(0);
					// Slot 2 takes header slot 7, and slot 5 is header slot 3 plus header slot 2
					// scaled by impsprozent/100. The pass total in slot 0 is the header sum plus
					// extrapolation plus slot 2 minus slot 5, with slot 1 still 0 at that moment.
					pkl[2]=new Integer((Integer)el[7]);
					pkl[5]=new Integer((Integer)el[3]+(Integer)el[2]*impsprozent/100);
					pkl[6]=(Integer)el[6];
					int hi=(Integer)el[0]+(Integer)el[4]+(Integer)pkl[2]-(Integer)pkl[5]-(Integer)pkl[1];
					pkl[0]=new Integer(hi);
					pkl[1]=new Integer((Integer)el[1]);

					// Slots 3 and 4 are running totals of score and count over passes 0 to
					// aktDurchgang.
					int summ = 0;
					int sum2=0;
					for (int k=0;k<=aktDurchgang;k++) {
						Object[] pl1=(Object[])pl.punkte.elementAt(k);
						summ =summ + (Integer)pl1[0];
						sum2=sum2+(Integer)pl1[1];
					}
					pkl[3]=new Integer(summ);
					pkl[4]=new Integer(sum2);
					// Wertungswert: Anzahl der zaehlenden Durchgaenge
					summ=0;
					// wertung counts the passes in which the player was scored. einzel index k
					// belongs to pass k+1, so the loop covers every pass up to the current one.
					// Team mode instead sets aktDurchgang when the running count is above 0, and 0
					// otherwise.
					for (int k=0;k<aktDurchgang;k++) {
						Vector h4=(Vector)pl.einzel.elementAt(k);
						if (h4!=null) {
							Object[] el1 = (Object[]) h4.elementAt(0);
							summ=summ+(Integer)el1[6];
						}
					}
					pl.wertung=summ;
					if (turmod==1) {
						if ((Integer)pkl[4]>0)
							pl.wertung=aktDurchgang;
						else
							pl.wertung=0;
					}

					Object[] pkl2 = (Object[]) pl.punkte.elementAt(aktDurchgang);
					// Half ll covers boards ll*anzbdhalb to (ll+1)*anzbdhalb-1, clipped to the
					// scored range. With two halves of 12 boards, boards 0-11 go to slots 11 and
					// 12, and boards 12-23 to slots 13 and 14.
					for (int ll = 0; ll < anzhalb; ll++) {
						pkl2[11+ll*2] = new Integer(0);
						pkl2[12+ll*2] = new Integer(0);
						for (int k=Math.max(vonbd, ll*anzbdhalb);k<Math.min(lastbd, (ll+1)*anzbdhalb);k++) {
							Object[] bl2=(Object[])h2.elementAt(k + 1);
							pkl2[11+ll*2]=new Integer((Integer)pkl2[11+ll*2]+(Integer)bl2[0]);
							pkl2[12+ll*2]=new Integer((Integer)pkl2[12+ll*2]+(Integer)bl2[1]);
						}
					}
				}
			}
		}
		// Pair mode writes table numbers into slot 2 of the rows of ost and nord at each table.
		// boardsatz selects a block of anzbd boards, and a negative value -s is read as set s-1,
		// so boardsatz 2 and -3 both address rows 7, 8 and 9 when anzbd is 3.
		if (turmod==0) {
			for (int i = 0; i < durchgang.tische.size(); i++) {
				Vector datv = (Vector) durchgang.tische.elementAt(i);
				for (int i2 = 0; i2 < datv.size(); i2++) {
					Object[] dat = (Object[]) datv.elementAt(i2);
					Tischdaten t2 = (Tischdaten) dat[0];
					Vector v = (Vector) dat[1];
					int anzbd = t2.anzboards;
					for (int j = 0; j < v.size(); j++) {
						Tischbelegung t = (Tischbelegung) v.elementAt(j);
						if (t.ost > 0) {
							Vector h = (Vector) paarnamen.elementAt(gkon(t.ost));
							NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(t.ost));
							if (pl.nummer > 0) {
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
								for (int k = 0; k < anzbd; k++) {
									if (t.boardsatz >= 0) {
										int k2 = t.boardsatz * anzbd + k + 1;
										Object[] bl = (Object[]) h2.elementAt(k2);
										bl[2] = new Integer(j + 1); // Tischnummer
									} else {
										int he = t.boardsatz * -1 - 1;
										int k2 = he * anzbd + k + 1;
										Object[] bl = (Object[]) h2.elementAt(k2);
										bl[2] = new Integer(j + 1); // Tischnummer
									}
								}
							}
						}
						if (t.nord > 0) {
							Vector h3 = (Vector) paarnamen.elementAt(gkon(t.nord));
							NameListeNeu2 pl2 = (NameListeNeu2) h3.elementAt(pkon(t.nord));
							// pl2 ist das Paar am Tisch Nord
							if (pl2.nummer > 0) {
								Vector h4 = (Vector) pl2.einzel.elementAt(aktDurchgang-1);
								for (int k = 0; k < anzbd; k++) {
									if (t.boardsatz >= 0) {
										int k2 = t.boardsatz * anzbd + k + 1;
										Object[] bl3 = (Object[]) h4.elementAt(k2);
										bl3[2] = new Integer(j + 1); // Tischnummer
									} else {
										int he = t.boardsatz * -1 - 1;
										int k2 = he * anzbd + k + 1;
										Object[] bl3 = (Object[]) h4.elementAt(k2);
										bl3[2] = new Integer(j + 1); // Tischnummer
									}
								}
							}
						}
					}
				}
			}
		}
		// Team mode reads the tables of parent.aktteamdurchgang and matches board entries by team
		// (number/100) against the table's nord and ost. Matching rows get the table number and,
		// for a positive boardsatz, the opponent's number in slot 6. A boardsatz beyond the
		// existing boards yields an empty board and writes nothing.
		if (turmod==1) {
			for (int i = 0; i < parent.aktteamdurchgang.tische.size(); i++) {
				Vector datv = (Vector) parent.aktteamdurchgang.tische.elementAt(i);
				for (int i2 = 0; i2 < datv.size(); i2++) {
					Object[] dat = (Object[]) datv.elementAt(i2);
					Tischdaten t2 = (Tischdaten) dat[0];
					Vector v = (Vector) dat[1];
					int anzbd = t2.anzboards;
					for (int j = 0; j < v.size(); j++) {
						Tischbelegung t = (Tischbelegung) v.elementAt(j);
						for (int k = 0; k < anzbd; k++) {
							if (t.boardsatz >= 0) {
								int k2 = t.boardsatz * anzbd + k + 1;
								Vector board=new Vector();
								if (durchgang.boards.size()>k2-1)
									board = (Vector) durchgang.boards.elementAt(k2-1);
								for (int i3 = 1; i3 < board.size(); i3++) {
									Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i3);
									if (an.nord/100==t.nord/100&&an.nord>0) {
										Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
										NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
										Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
										Object[] bl1 = (Object[]) h2.elementAt(k2);
										bl1[2]=new Integer(j+1);
										bl1[6]=new Integer(an.ost);
									}
									if (an.ost/100==t.ost/100&&an.ost>0) {
										Vector h = (Vector) paarnamen.elementAt(gkon(Math.abs(an.ost)));
										NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(Math.abs(an.ost)));
										Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
										Object[] bl1 = (Object[]) h2.elementAt(k2);
										bl1[2]=new Integer(j+1);
										bl1[6]=new Integer(an.nord);
									}
								}
							} else {
								int he = t.boardsatz * -1 - 1;
								int k2 = he * anzbd + k + 1;
								Vector board = (Vector) durchgang.boards.elementAt(k2-1);
								for (int i3 = 1; i3 < board.size(); i3++) {
									Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i3);
									if (an.nord/100==t.nord/100) {
										Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
										NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.nord));
										Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
										Object[] bl1 = (Object[]) h2.elementAt(k2);
										bl1[2]=new Integer(j+1);
									}
									if (an.ost/100==t.ost/100) {
										Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
										NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(an.ost));
										Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang-1);
										Object[] bl1 = (Object[]) h2.elementAt(k2);
										bl1[2]=new Integer(j+1);
									}
								}
							}
						}
					}
				}
			}
		}
		// When triangel is set, groups 11 and above pass their current result to group i%10 for
		// entries whose target has none. The target's running totals are recomputed starting from
		// minus slot 5 of the source's pass-0 punkte, and the scored flag and wertung move to the
		// target.
		if (triangel) {
			// test der triangelwerte
			for (int i = 11; i < paarnamen.size(); i++) {
				Vector h = (Vector) paarnamen.elementAt(i);
				Vector h0=(Vector) paarnamen.elementAt(i%10);
				for (int j = 0; j < h.size(); j++) {
					NameListeNeu2 pl = (NameListeNeu2) h.elementAt(j);
					Object[] ob=(Object[])pl.punkte.elementAt(aktDurchgang);
					NameListeNeu2 pl2 = (NameListeNeu2) h0.elementAt(j);
					Object[] ob2=(Object[])pl2.punkte.elementAt(aktDurchgang);
					if ((Integer)ob[6]>0&&(Integer)ob2[6]==0) {
						ob2[0]=ob[0];
						ob2[1]=ob[1];
						ob2[6]=ob[6];
					}
					int summ = -(Integer)((Object[])pl.punkte.elementAt(0))[5];
					int sum2=0;
					for (int k=0;k<=aktDurchgang;k++) {
						Object[] pl1=(Object[])pl2.punkte.elementAt(k);
						summ =summ + (Integer)pl1[0];
						sum2=sum2+(Integer)pl1[1];
					}
					ob2[3]=new Integer(summ);
					ob2[4]=new Integer(sum2);
					ob[6]=0;
					ob2[6]=1;
					pl2.wertung=aktDurchgang;
					pl.wertung=0;
				}
			}
		}

		// Ranking: each pass from 1 to aktDurchgang is sorted again by SortierePaare; art is true
		// for pairs and false for individual events.
		int anzahltische = 0;
		boolean art=!indi;
		for (int i = 1; i <= aktDurchgang; i++) {
			SortierePaare sp = new SortierePaare(klasse, i, turmod, aktklasse,0);
			System.out.println("Wie:"+wie+" Turmod:"+turmod);
			// With wie 0, which includes a caller's 2, all passes are sorted: "2-Linien" classes
			// use mode 1 and all others mode 0. Any other wie sorts only the current pass, in mode
			// 2.
			if (wie == 0) {
				if (art) {
					if (klasse.sortierung.equals("2-Linien"))
						anzahltische = sp.sortiere(1, art,zufall);
					else {
						if (turmod==1) {
							NameListeNeu2 pl0=(NameListeNeu2)((Vector)paarnamen.elementAt(0)).elementAt(0);
							Object[] pkt0=(Object[])pl0.punkte.elementAt(i);
							// The team minimum is the percentage anzbdminbutler of the running
							// count in entry 0; 48 boards at 50 give 24, and wie 2 uses
							// butleranzboards-1 instead. Team passes are sorted only when marked
							// scoreeinstat or, for the current pass, when boards were scored now.
							sp.mindestbd=(Integer)(pkt0[4])*parent.mer.anzbdminbutler/100;
							if (wiealt==2)
								sp.mindestbd=parent.mer.dein.butleranzboards-1;

							if (((PaarDurchgangNeu5)klasse.paardurchgang.elementAt(i))!=null&&(((PaarDurchgangNeu5)klasse.paardurchgang.elementAt(i)).scoreeinstat||(i==aktDurchgang&&anzbdgescortneu>0))) {
								anzahltische =  sp.sortiere(0, art,zufall);
							}
						} else
							anzahltische = sp.sortiere(0, art,zufall);
					}
				} else {
					if (turmod==1) {
						NameListeNeu2 pl0=(NameListeNeu2)((Vector)paarnamen.elementAt(0)).elementAt(0);
						Object[] pkt0=(Object[])pl0.punkte.elementAt(i);
						sp.mindestbd=(Integer)(pkt0[4])*parent.mer.anzbdminbutler/100;

						if (((PaarDurchgangNeu5)klasse.paardurchgang.elementAt(i))!=null&&(((PaarDurchgangNeu5)klasse.paardurchgang.elementAt(i)).scoreeinstat||(i==aktDurchgang&&anzbdgescortneu>0))) {
							anzahltische =  sp.sortiere(0, art,zufall);
						}
					} else
						anzahltische = sp.sortiere(0, art,zufall);
				}
				// klasse.anztische takes the value from the latest pass that was sorted, or 0 if
				// none has been sorted yet.
				klasse.anztische = anzahltische;
			} else if (aktDurchgang==i) {
				if (turmod==1) {
					NameListeNeu2 pl0=(NameListeNeu2)((Vector)paarnamen.elementAt(0)).elementAt(0);
					Object[] pkt0=(Object[])pl0.punkte.elementAt(i);
					sp.mindestbd=(Integer)(pkt0[4])*parent.mer.anzbdminbutler/100;
				}
				sp.sortiere(2, art,zufall);
			}
		}

		// The first board's status Vector ends with a score timestamp: trailing Date objects are
		// removed, and the loop stops at a non-Date element such as the status entry at index 0,
		// before the new Date is appended.
		Vector v = (Vector) durchgang.boards.elementAt(0);
		Vector vv=(Vector)v.elementAt(0);

		Date scorezeit=new Date();
		while (vv.lastElement().getClass().getName().equals("java.util.Date")) {
			vv.removeElementAt(vv.size()-1);
		}
		vv.add(scorezeit);

		// The count of complete boards; a negative return instead reports a failed player lookup,
		// as encoded above.
		return anzbdgescortneu;
	}

  
   /**
    * Position within a group: the last two digits of the absolute number, so 1203 and -1203 both
    * give 3.
    */
   public int pkon(int i)
   {
      int help=Math.abs(i);
      help%=100;
      return help;
   }
   /**
    * Group index: the absolute number divided by 100, so 1203 gives 12; together with pkon it
    * locates paarnamen.elementAt(gkon).elementAt(pkon).
    */
   public int gkon(int i)
   {
      int help=Math.abs(i);
      help /=100;
      return help;
   }
   /**
    * Returns ten times the index of the first imptab entry that is not below dif. The table must
    * end with an entry at least as large as any difference passed, or the scan runs past the
    * array. Callers pass the distance as a positive value and apply the sign themselves.
    */
   public int getimps(int dif)
   {
      int j;
      for (j=0;dif > imptab[j];j++)
        ;
      return j*10;
   }

   /**
    * Builds the NS alternatives for entry i from every other entry with the same group and scaled
    * table row, active NS input and prozentflagnord a multiple of 20. It starts from one empty
    * list of weight 100 and forks lists as score() does. Entry i itself is left out, so getdatum
    * can insert the score under test.
    */
   public Vector getdatumnsneu(Vector board,int i)
   {
      Vector scoresv=new Vector();
      Vector scoregev=new Vector();
      scoresv.add(new Vector());
      scoregev.add(new Float(100.F));
      
      Vector[] hv;
      Vector hv2h=new Vector();
      int anzgralt;
      Object[] obnorm;
      Object[] obge;
      
      int pos0;
      float helpint;

      Boardzettelanschrift4 an0=(Boardzettelanschrift4) board.elementAt(i);
      for (int j=1;j<board.size();j++) {
         Boardzettelanschrift4 an=(Boardzettelanschrift4) board.elementAt(j);
		   // tischreihe is compared after scaling by wie, so with wie 0 every table row matches.
		   if ( (i!= j) &&( an0.scoregruppe == an.scoregruppe) && (an0.tischreihe*wie == an.tischreihe*wie) &&
              ((an.eingabeflag&1) == 1 )&& (an.prozentflagnord%20==0) ) {  /*geichwertige Paarung */ 
            if (an.consecutive == 1) {  /* Boardscore einsetzen */
               if (an.gewichtet) {
                  hv=new Vector[scoresv.size()*an.normal.size()*an.erg0.size()];
                  anzgralt=scoresv.size();
                  for (int k0=0;k0<an.normal.size()*an.erg0.size();k0++) {
                     for (int k=0;k<anzgralt;k++) {
                        hv[k0*anzgralt+k]=(Vector) ((Vector) scoresv.elementAt(k)).clone();
                     }
                     hv2h=(Vector) scoregev.clone();
                  }
                  scoresv.clear();
                  scoregev.clear();
                  for (int n0=0;n0<an.normal.size();n0++) {
                     obnorm=(Object[]) an.normal.elementAt(n0);
                     for (int k0=0;k0<an.erg0.size();k0++) {
                        obge=(Object[]) an.erg0.elementAt(k0);
                        for (int k=0;k<anzgralt;k++) {
                           pos0=n0*an.erg0.size()+k0;
                           if ( ((Integer) obnorm[1]).intValue() > ((Integer) obge[1]).intValue()) {
                               hv[pos0*anzgralt+k].add(new Integer(an.tischscore));
                           } else {
                               hv[pos0 * anzgralt + k].add(obge[1]);
                           }
                           scoresv.add(hv[pos0*anzgralt+k]);
                           helpint=((Number) hv2h.elementAt(k)).floatValue();
                           // Weights multiply as percentages: 100 * 60 * 50 / 10000 = 30 for an
                           // erg0 weight of 60 and a normal weight of 50.
                           scoregev.add(new Float(helpint * ((Integer) obge[0]).intValue() *((Integer) obnorm[2]).intValue()/ 10000.F));
                        }
                     }                      
                  }
               } else {
                  hv=new Vector[scoresv.size()*an.normal.size()];
                  anzgralt=scoresv.size();
                  for (int k0=0;k0<an.normal.size();k0++) {
                     for (int k=0;k<anzgralt;k++) {
                        hv[k0*anzgralt+k]=(Vector) ((Vector) scoresv.elementAt(k)).clone();
                     }
                     hv2h=(Vector) scoregev.clone();
                  }
                  scoresv.clear();
                  scoregev.clear();
                  for (int k0=0;k0<an.normal.size();k0++) {
                     obge=(Object[]) an.normal.elementAt(k0);
                     for (int k=0;k<anzgralt;k++) {
                        if ( ((Integer) obge[1]).intValue() > an.erg1) {
                            hv[k0*anzgralt+k].add(new Integer(an.tischscore));
                        } else {
                            hv[k0*anzgralt+k].add(new Integer(an.erg1));
                        }
                        scoresv.add(hv[k0*anzgralt+k]);
                        helpint=((Number) hv2h.elementAt(k)).floatValue();
                        scoregev.add(new Float(helpint * ((Integer) obge[2]).intValue()/ 100.F));
                     }
                  }                   
               }
            }
            /* normale Board */
            if (an.gewichtet) {
               // This part runs for every matching entry: weighted results fork once per erg0
               // entry, and plain ones append erg1 to each list.
               hv=new Vector[scoresv.size()*an.erg0.size()];
               anzgralt=scoresv.size();
               for (int k0=0;k0<an.erg0.size();k0++) {
                  for (int k=0;k<anzgralt;k++) {
                     hv[k0*anzgralt+k]=(Vector) ((Vector) scoresv.elementAt(k)).clone();
                  }
                  hv2h=(Vector) scoregev.clone();
               }
               scoresv.clear();
               scoregev.clear();
               for (int k0=0;k0<an.erg0.size();k0++) {
                  obge=(Object[]) an.erg0.elementAt(k0);
                  for (int k=0;k<anzgralt;k++) {
                     hv[k0*anzgralt+k].add(obge[1]);
                     scoresv.add(hv[k0*anzgralt+k]);
                     helpint=((Number) hv2h.elementAt(k)).floatValue();
                     scoregev.add(new Float(helpint * ((Integer) obge[0]).intValue()/ 100.F));
                  }
               }
            } else {
               for (int k=0;k<scoresv.size();k++) {
                  ( (Vector) scoresv.elementAt((k))).add(new Integer(an.erg1));
               }                
            }
         }
      }

      // Element 0 is the Vector of result lists and element 1 the Vector of Float weights, with
      // matching indices.
      Vector hvret=new Vector();
      hvret.add(scoresv);
      hvret.add(scoregev);
      return hvret;
   }

   /**
    * EW counterpart of getdatumnsneu: consecutive entries are those with consecutive 2, tischscore
    * replaces a result when the normal value is below it, plain results use erg2, and weights come
    * from index 2 of each erg0 entry.
    */
   public Vector getdatumowneu(Vector board,int i)
   {
      Vector scoresv=new Vector();
      Vector scoregev=new Vector();
      scoresv.add(new Vector());
      scoregev.add(new Float(100.F));
      
      Vector[] hv;
      Vector hv2h=new Vector();
      int anzgralt;
      Object[] obnorm;
      Object[] obge;
      
      int pos0;
      float helpint;

      Boardzettelanschrift4 an0=(Boardzettelanschrift4) board.elementAt(i);
      for (int j=1;j<board.size();j++) {
         Boardzettelanschrift4 an=(Boardzettelanschrift4) board.elementAt(j);
		   if ( (i!= j) &&( an0.scoregruppe == an.scoregruppe) && (an0.tischreihe*wie == an.tischreihe*wie) &&
              ((an.eingabeflag&1) == 1 )  && (an.prozentflagnord%20==0) ) {  /*geichwertige Paarung */ 
            if (an.consecutive == 2) {  /* Boardscore einsetzen */
               if (an.gewichtet) {
                  hv=new Vector[scoresv.size()*an.normal.size()*an.erg0.size()];
                  anzgralt=scoresv.size();
                  for (int k0=0;k0<an.normal.size()*an.erg0.size();k0++) {
                     for (int k=0;k<anzgralt;k++) {
                        hv[k0*anzgralt+k]=(Vector) ((Vector) scoresv.elementAt(k)).clone();
                     }
                     hv2h=(Vector) scoregev.clone();
                  }
                  scoresv.clear();
                  scoregev.clear();
                  for (int n0=0;n0<an.normal.size();n0++) {
                     obnorm=(Object[]) an.normal.elementAt(n0);
                     for (int k0=0;k0<an.erg0.size();k0++) {
                        obge=(Object[]) an.erg0.elementAt(k0);
                        for (int k=0;k<anzgralt;k++) {
                           pos0=n0*an.erg0.size()+k0;
                           if ( ((Integer) obnorm[1]).intValue() < ((Integer) obge[1]).intValue()) {
                               hv[pos0*anzgralt+k].add(new Integer(an.tischscore));
                           } else {
                               hv[pos0 * anzgralt + k].add(obge[1]);
                           }
                           scoresv.add(hv[pos0*anzgralt+k]);
                           helpint=((Number) hv2h.elementAt(k)).floatValue();
                           scoregev.add(new Float(helpint * ((Integer) obge[2]).intValue() *((Integer) obnorm[2]).intValue()/ 10000.F));
                        }
                     }                      
                  }
               } else {
                  hv=new Vector[scoresv.size()*an.normal.size()];
                  anzgralt=scoresv.size();
                  for (int k0=0;k0<an.normal.size();k0++) {
                     for (int k=0;k<anzgralt;k++) {
                        hv[k0*anzgralt+k]=(Vector) ((Vector) scoresv.elementAt(k)).clone();
                     }
                     hv2h=(Vector) scoregev.clone();
                  }
                  scoresv.clear();
                  scoregev.clear();
                  for (int k0=0;k0<an.normal.size();k0++) {
                     obge=(Object[]) an.normal.elementAt(k0);
                     for (int k=0;k<anzgralt;k++) {
                        if ( ((Integer) obge[1]).intValue() < an.erg2) {
                            hv[k0*anzgralt+k].add(new Integer(an.tischscore));
                        } else {
                            hv[k0*anzgralt+k].add(new Integer(an.erg2));
                        }
                        scoresv.add(hv[k0*anzgralt+k]);
                        helpint=((Number) hv2h.elementAt(k)).floatValue();
                        scoregev.add(new Float(helpint * ((Integer) obge[2]).intValue()/ 100.F));
                     }
                  }                   
               }
            }
            /* normale Board */
            if (an.gewichtet) {
               hv=new Vector[scoresv.size()*an.erg0.size()];
               anzgralt=scoresv.size();
               for (int k0=0;k0<an.erg0.size();k0++) {
                  for (int k=0;k<anzgralt;k++) {
                     hv[k0*anzgralt+k]=(Vector) ((Vector) scoresv.elementAt(k)).clone();
                  }
                  hv2h=(Vector) scoregev.clone();
               }
               scoresv.clear();
               scoregev.clear();
               for (int k0=0;k0<an.erg0.size();k0++) {
                  obge=(Object[]) an.erg0.elementAt(k0);
                  for (int k=0;k<anzgralt;k++) {
                     hv[k0*anzgralt+k].add(obge[1]);
                     scoresv.add(hv[k0*anzgralt+k]);
                     helpint=((Number) hv2h.elementAt(k)).floatValue();
                     scoregev.add(new Float(helpint * ((Integer) obge[2]).intValue()/ 100.F));
                  }
               }
            } else {
               for (int k=0;k<scoresv.size();k++) {
                  ( (Vector) scoresv.elementAt((k))).add(new Integer(an.erg2));
               }                
            }
         }
      }

      Vector hvret=new Vector();
      hvret.add(scoresv);
      hvret.add(scoregev);
      return hvret;
   }



   /**
    * Trimmed mean of hvh with score added, rounded to tens; the clone leaves the caller's list
    * unchanged. With anzstreich 7, the list [100, 420, 450, 620] plus 450 has five values, one is
    * cut at each end, and (420+450+450)/3 = 440 is returned.
    */
   public int getdatum(Vector hvh,int score)
   {
      int k1;
      int datumgesamt=0;
      int datum;
      int datumge;
      int scorer;
      int streich=0;
      Vector hv=(Vector) hvh.clone();
      hv.add(new Integer(score));
      if ( (hv.size()>4) && (anzstreich>0))
         streich=Math.round( (float) hv.size()/anzstreich);
      Collections.sort(hv);
      datum=0;
      for(k1=streich;k1<hv.size()-streich;k1++) {
         datum+=((Integer) hv.elementAt(k1)).intValue();
      }
      scorer=1;
      if (datum <0) 
         scorer=-1;
      // The sign is handled separately, so 445 and -445 both round to a magnitude of 450 before
      // the sign is restored.
      datum=Math.round( (float) Math.abs(datum)/( hv.size()-streich*2));
      datumge=Math.round(datum/10.F)*10*scorer;
      return datumge;
   }
   /**
    * Fills the result details of an NS row. For consecutive 1 it sets mpnord to 4, slot 3 to 12
    * (13 when weighted) and slot 5 to a Vector of erg0 [weight, score] pairs followed by [erg1,
    * mpplus-mpminus]. Otherwise weighted rows get code 11 with the pairs and plain rows get erg1,
    * so slot 5 may hold an Integer or a Vector.
    */
   public void setergns(Boardzettelanschrift4 an,Object[] bl)
   {
      if (an.consecutive == 1) {
         bl[3]=new Integer(12);
         an.mpnord=4;
         Vector vh=new Vector();
         if (an.gewichtet) {
            bl[3]=new Integer(13);
            for(int index1=0;index1<an.erg0.size();index1++) {
               Object[] ob=(Object[]) an.erg0.elementAt(index1);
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
      } else {
         if (an.gewichtet) {
            bl[3]=new Integer(11);
            Vector vh=new Vector();
            bl[5]=vh;
            for(int index1=0;index1<an.erg0.size();index1++) {
               Object[] ob=(Object[]) an.erg0.elementAt(index1);
               Object[] obn=new Object[2];
               obn[0]=ob[0];
               obn[1]=ob[1];
               vh.add(obn);
            }
         } else {
            bl[5]=new Integer(an.erg1);
         }
      }     
   }

   /**
    * EW version of setergns: it tests consecutive 2, sets mpost, uses erg2 and takes the weight
    * from index 2 of each erg0 entry.
    */
   public void setergow(Boardzettelanschrift4 an,Object[] bl)
   {
      if (an.consecutive == 2) {
         bl[3]=new Integer(12);
         an.mpost=4;
         Vector vh=new Vector();
         if (an.gewichtet) {
            bl[3]=new Integer(13);
            for(int index1=0;index1<an.erg0.size();index1++) {
               Object[] ob=(Object[]) an.erg0.elementAt(index1);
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
      } else {
         if (an.gewichtet) {
            bl[3]=new Integer(11);
            Vector vh=new Vector();
            bl[5]=vh;
            for(int index1=0;index1<an.erg0.size();index1++) {
               Object[] ob=(Object[]) an.erg0.elementAt(index1);
               Object[] obn=new Object[2];
               obn[0]=ob[2];
               obn[1]=ob[1];
               vh.add(obn);
            }
         } else {
            bl[5]=new Integer(an.erg2);
           
         }
      }     
   }
 /**
  * Score for a first-placed small-group entry. It starts at the larger of the rank score help1 and
  * the mean ds. For a consecutive entry on side mod it adds mpplus-mpminus, adds ds again when ds
  * exceeds mpplus and ti1 is 0, and subtracts ds when ds exceeds mpminus and ti2 is 0. With help1
  * 15, ds 20, mpplus 10, mpminus 5, ti1 0 and ti2 1: 20, then 25, then 45.
  */
 public int getpluscon(int help1,int ds,Boardzettelanschrift4 an,int ti1,int ti2,int mod)
   {
      int help=help1;
      if (ds > help)
         help=ds;
      if (an.consecutive==mod){
           help+=(an.mpplus-an.mpminus);
           if ((ds>(an.mpplus)) && (ti1==0))
              help +=ds;
           if ((ds>(an.mpminus)) && (ti2==0))
              help -=ds;
      }
      return help;
   }
}
