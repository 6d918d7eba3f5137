/*
 * Scores one round of a class by comparing each result with a trimmed, rounded average of its
 * score group and table row. Per-board records go into every pair's NameListe.einzel and round
 * totals into NameListe.punkte. score() runs a do-while pass that first scores regular results,
 * then gives fixed awards in multiples of fprozent to percentage entries and thinly filled groups.
 * Each pair's header is recounted between those passes because awards are bounded by its running
 * average. The pass repeats while pairs are dropped for too few boards or team pairs get named,
 * and gkon and pkon turn pair numbers into name-list indices throughout.
 */
import java.util.Collections;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 * Holds settings read once from the parent window, plus scratch state that score() shares across
 * its passes. The constructor fetches the parent's current class and round by index straight away,
 * so both must exist when it runs.
 */
class ScoreGesamt extends JInternalFrame {
	/**
	 * Class being scored, taken from parent.klasse at aktKlasse minus the tournament's minKlasse,
	 * so index 0 there is class minKlasse.
	 */
	KlasseNeu2 klasse;
	/**
	 * Round being scored. Each element of its boards vector is a board: a header vector at index
	 * 0, followed by one result record per table.
	 */
	PaarDurchgangNeu5 durchgang;
	/**
	 * Index of the round in klasse.paardurchgang. Per-board records for it live in einzel at
	 * aktDurchgang - 1, while round totals sit in punkte at aktDurchgang, so punkte carries one
	 * more leading entry than einzel.
	 */
	int aktDurchgang;
	int aktklasse;
	/**
	 * Multiplier applied to tischreihe when grouping results. With 0 every row falls into cell 0,
	 * so one reference serves the whole group; with 1 each row is scored separately. Zero also
	 * selects re-sorting of every round at the end.
	 */
	int wie;
	/**
	 * 1 when the parent is a team tournament window, 0 otherwise. It selects the name source,
	 * skips the average fill-up and chooses how table numbers are stamped.
	 */
	int turmod = 0;
	/**
	 * Exclusive upper board index of the scored range. anzscoregruppen is sized by it, and boards
	 * are read up to it, so it cannot exceed the round's board count.
	 */
	int bisbd;
	/**
	 * True for individual events. Each seat then has its own name entry, and sued and west receive
	 * records as well as nord and ost.
	 */
	boolean indi=false;
 	/**
 	 * Threshold table read by getimps, scanned from index 0 upward.
 	 */
 	int[] imptab;
	TurnierFenster parent;
	/**
	 * Seeded from turniernr2 plus the class number, so scoring the same class again hands
	 * SortierePaare the same random sequence.
	 */
	Random zufall;
	/**
	 * Name lists grouped in vectors; pair number n resolves to paarnamen[gkon(n)][pkon(n)]. An
	 * entry with nummer 0 is a placeholder, nummer > 0 a counted pair.
	 */
	Vector paarnamen;
	/**
	 * Pair numbers met in nord or ost seats whose entry still has nummer 0. In team mode they are
	 * named after the pass and force another pass.
	 */
	Vector neuenamen;
	/**
	 * Trimming divisor: a cell of n > 4 results drops round(n / anzstreich) from each end before
	 * averaging. A value of 0 turns trimming off.
	 */
	int anzstreich;
	/**
	 * vonbd is the first scored board index. lastbd is bisbd limited by maxbd and bounds the
	 * header sums, which read records vonbd+1 to lastbd.
	 */
	int vonbd,lastbd;
	/**
	 * False after construction. When set, board points are ten times the difference from the
	 * reference score and klasse gets top -1 and scoreart 6. Otherwise board points are the raw
	 * score times ten.
	 */
	boolean bmodus;
	/**
	 * Step the reference score is rounded to.
	 */
	int rundung;
	/**
	 * Collects one line per pair whose missing boards were filled with its average, up to four
	 * names followed by an ellipsis line.
	 */
	String errorstring="";
	/**
	 * Unit for fixed awards: lone results get 2 units, ranked small cells 1 to 4, and percentage
	 * entries plus or minus 2. The constructor replaces the initial 600 with gesamtpkt times five.
	 */
	int fprozent=600;
	/**
	 * Number of lines added to errorstring; reset at the start of score() and stops growing at
	 * five.
	 */
	int anzerror;
	/**
	 * b and b2 become the half-open board range [b, b2); wie is kept for grouping and sorting.
	 */
	public ScoreGesamt(TurnierFenster p,int b,int b2,int wie) {
		super("Berechne Gesamtpunktverfahren");
		parent=p;
		bmodus=false;
		anzstreich=parent.mer.merlinVor.gesamt;
		// gesamtr counts in tens, so a setting of 2 rounds references to 20. A zero setting
		// becomes 1 so the division by rundung stays defined.
		rundung=parent.mer.merlinVor.gesamtr*10;
		if (rundung==0) rundung=1;
		fprozent=parent.mer.merlinVor.gesamtpkt*5;
		indi=parent.turnier.art.equals("Individual");
		aktklasse=parent.aktKlasse;
		klasse=(KlasseNeu2)parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
		aktDurchgang=parent.aktDurchgang;
		durchgang=
			(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
		this.wie=wie;
		bisbd=b2;
		vonbd=b;
		
		// The (int) cast of the millisecond clock can itself yield 0, hence the second check that
		// bumps it to 1. The stored non-zero value is reused by every later run.
		if (parent.turnier.turniernr2==0) parent.turnier.turniernr2=(int)System.currentTimeMillis();
		if (parent.turnier.turniernr2==0) parent.turnier.turniernr2++;
		// Adding aktklasse gives each class its own sequence, reproducible as long as turniernr2
		// stays the same.
		zufall=new Random(parent.turnier.turniernr2+aktklasse);
		
		// The team window is recognised by its runtime class name. There klasse.namen holds teams
		// at index 0 and pair lists at index 1.
		if (p.getClass().getName().equals("TeamTurnierFenster")) {
			paarnamen=(Vector)klasse.namen.elementAt(1);
			turmod=1;
		}else{
			paarnamen=klasse.namen;
			turmod=0;
		} 
		// teamspmod selects which table Tabellen returns for getimps.
		imptab = new Tabellen(parent.mer.merlinVor.teamspmod).gettab();
	}

	/**
	 * Returns 0 when finished. For the first pair number n on board index b whose group or
	 * position lies outside paarnamen, it returns -(n*100 + b + 1) instead; pair 305 on board
	 * index 6 gives -30507. Records rewritten before such a return stay rewritten.
	 */
	public int score() {
		// Starts as the board count; it may be narrowed in team mode, and it is used for lastbd
		// and for splitting boards into halves in punkte slots 11 to 14.
		int maxbd = durchgang.boards.size();
		// klasse.top and scoreart record the mode used: 1 and 5 by default, -1 and 6 when bmodus
		// is set.
		klasse.top=1;
		anzerror=0;
		klasse.scoreart=5;
		if (bmodus) {
			klasse.top=-1;
			klasse.scoreart=6;
		}		
	System.out.println("Modus:"+klasse.top);	
  // In team mode each board's header record nord is compared with the board index. Scanning
  // downward leaves maxbd at the lowest index where nord is smaller, or at the full count if there
  // is none.
  if (turmod == 1) {
      for (int bnr = durchgang.boards.size() - 1; bnr >= 0; bnr--) {
        Vector v = (Vector) durchgang.boards.elementAt(bnr);
        Vector vv = (Vector) v.elementAt(0);
        Boardzettelanschrift an = (Boardzettelanschrift) vv.elementAt(0);
        if (an.nord < bnr)
          maxbd = bnr;
      } 
    } 
  // The header sums never read past maxbd, even when the caller asked for more boards.
  lastbd = Math.min(maxbd, bisbd);	
	// Option labels for the keep-or-drop question. showOptionDialog returns 1 for Nein, which
	// drops the pair; closing the dialog returns -1 and keeps it.
	Object[] antwort={"Ja","Nein"};
	// True when the pass must repeat. The header reset also reads it: pairs with slot 6 at 0 are
	// revived only on the first pass, so drops made in one pass survive into the next.
	boolean scorenok=false;	
	
	 	// Runs once, outside the repeat loop. Each board header is cut to its first record,
	 	// discarding group references and the timestamp of an earlier run. Every scoregruppe is
	 	// made positive again, which lifts exclusions from an earlier run.
	 	for (int bnr=0;bnr<durchgang.boards.size();bnr++) {
	 		Vector v=(Vector)durchgang.boards.elementAt(bnr);
	 		Vector vv=(Vector)v.elementAt(0);
	 		Boardzettelanschrift an0=(Boardzettelanschrift)vv.elementAt(0);
	 		Vector vh=new Vector();
	 		vh.add(an0);
	 		v.setElementAt(vh,0);
	 		for (int k=1;k<v.size();k++) {
		 		Boardzettelanschrift an=(Boardzettelanschrift)v.elementAt(k);
		 		an.scoregruppe=Math.abs(an.scoregruppe);
	 		}
	 	}
		Vector awnamen=new Vector();		 	
	 	// Element 3 of dummyvector, when present, lists pair numbers to exclude before scoring.
	 	if (klasse.dummyvector.size()>3){
	 		System.out.println("Klasse:"+klasse.dummyvector.elementAt(3).getClass().getName());
	 		awnamen=(Vector)klasse.dummyvector.elementAt(3);
	 	}
		int maxanzboard;
		// Each pass rebuilds every counted pair's records from scratch. Exclusions are carried by
		// negative scoregruppe values, which survive into the next pass.
		do {
 	 	neuenamen=new Vector();	
		for (int i = 0; i < paarnamen.size(); i++) {
			Vector h = (Vector) paarnamen.elementAt(i);
			for (int j = 0; j < h.size(); j++) {
				Object[] objh = new Object[10];
				objh[0] = new Integer(0);
				objh[1] = new Integer(0);
				objh[2] = new Integer(0);
				objh[3] = new Integer(0);
				objh[5] = new Integer(0);
				objh[6] = new Integer(0);				
				objh[4] = new Integer(0);
				objh[7] = new Integer(0);				
				NameListe pl = (NameListe)h.elementAt(j);
				// Only counted pairs and the first entry of each group get storage; the first
				// entry later receives the 100000 marker in punkte.
				if (pl.nummer > 0||j==0) {
					// punkte is padded to aktDurchgang + 1 arrays of eleven zeros. Every entry
					// shorter than fifteen is then widened, so the half totals in slots 11 to 14
					// exist.
					for (int kk=pl.punkte.size();kk<aktDurchgang + 1;kk++) {
						Object[] pk = new Object[11];
						for (int ll=0;ll<11;ll++) {pk[ll]=new Integer(0);}
						pl.punkte.add(pk);
					}
					for (int kk=0;kk<pl.punkte.size();kk++) {
						Object[]pk=(Object[])pl.punkte.elementAt(kk);
						if (pk.length<15) {
							Object[] pk2=new Object[15];
							for (int ll=0;ll<11;ll++) {pk2[ll]=pk[ll];}
							pk2[11]=new Integer(0);
							pk2[12]=new Integer(0);
							pk2[13]=new Integer(0);
							pk2[14]=new Integer(0);
							pl.punkte.setElementAt(pk2,kk);
						}
					}
					// einzel is padded to aktDurchgang entries, each starting with a header whose
					// slot 6, the counted flag, is 1.
					for (int kk=pl.einzel.size();kk<aktDurchgang;kk++) { 
						Vector v2=new Vector();
						Object[] pk2=new Object[10];
						for (int ll=0;ll<4;ll++) pk2[ll]=new Integer(0);
						pk2[4]="";
						pk2[5]=new Integer(0);
						pk2[6]=new Integer(1);
						pk2[7]=new Integer(0);
						v2.add(pk2);
						pl.einzel.add(v2);
					}
					Object[] obj = (Object[])pl.punkte.elementAt(aktDurchgang);
					// Clears slots 0 to 5 of this round's totals before they are recomputed at the
					// end.
					for (int k=0;k<6;k++) obj[k]=new Integer(0);
					Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
					// An empty round entry gets a fresh header so that slot 6 can be read below.
					if (h2.size()==0) {
						Object[] pk2=new Object[11];
						for (int ll=0;ll<4;ll++) pk2[ll]=new Integer(0);
						pk2[4]="";
						pk2[5]=new Integer(0);
						pk2[6]=new Integer(1);
						pk2[7]=new Integer(0);
						pk2[8]=new Integer(0);
						h2.add(pk2);	
					}
					if (h2!=null && h2.size()>0) {
						objh = (Object[])h2.elementAt(0);
						// Revives a dropped pair only on the first pass of the loop.
						if (((Integer)objh[6]).intValue()==0&&!scorenok) objh[6]=new Integer(1);
						// A listed pair with nonzero last two digits is dropped: its flag goes to
						// 0 and every result it sits in gets a negative scoregruppe. The
						// scoregruppe > 0 tests in all later passes then skip those results for
						// both sides.
						if (pl.nummer%100>0&&awnamen.contains(new Integer(pl.nummer))) {
							objh[6]=new Integer(0);
							for (int bnr=0;bnr<durchgang.boards.size();bnr++) {
								Vector v=(Vector)durchgang.boards.elementAt(bnr);
								for (int k=1;k<v.size();k++) {
									Boardzettelanschrift an=(Boardzettelanschrift)v.elementAt(k);
									if (an.nord==pl.nummer||an.ost==pl.nummer||an.sued==pl.nummer||an.west==pl.nummer) {
										an.scoregruppe=Math.abs(an.scoregruppe)*-1;
									}
								}
							}
						}
					}
					// Counted pairs get their per-board list rebuilt: the header is kept and one
					// record per board is appended, so board b sits at position b + 1. Record
					// slots are 0 points, 1 count, 2 table, 3 kind, 4 seat label, 5 score, 6 to 8
					// other seats, 9 reference, 10 contract, 11 lead. A dropped pair keeps its old
					// records.
					if (((Integer)objh[6]).intValue()!=0) {
						h2.clear();
						h2.add(objh);
						for (int k=1;k<durchgang.boards.size()+1;k++) {
							Object[] bl=new Object[12];
							bl[0]=new Integer(0);
							bl[1]=new Integer(0);
							bl[2]=new Integer(0);
							bl[3]=new Integer(0);
							bl[4]="-";
							bl[5]=new Integer(0);
							bl[6]=new Integer(0);
							bl[7]=new Integer(0);
							bl[8]=new Integer(0);
							bl[9]="-";
							bl[10]="";
							bl[11]="";
							h2.add(bl);
						}
					}
				}
			}
		}
		// anzscoregruppen is indexed by board and sized bisbd, so entries below vonbd stay 0.
		int[] maxanschriften = new int[durchgang.tische.size() + 1];
		int[] anzscoregruppen =new int[bisbd];
	// For each scored board the results are grouped into cells by scoregruppe and tischreihe *
	// wie. Each cell yields one North/South and one East/West reference score.
	for (int bnr = vonbd; bnr < bisbd; bnr++) {
		anzscoregruppen[bnr]=0;
		Vector board = (Vector) durchgang.boards.elementAt(bnr);
        Vector scoregr = new Vector();
        // Counts distinct scoregruppe values, negative ones included. A board with exactly one
        // group skips the four-result minimum and the small-cell awards.
        for (int i = 1; i < board.size(); i++) {
                Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(i);
                if (!scoregr.contains(new Integer(an.scoregruppe))) 
                        scoregr.add(new Integer(an.scoregruppe));
        }
        anzscoregruppen[bnr] = scoregr.size();
		int anzgruppen = 0;
		int anztischr = 0;
 		// The arrays are sized by the largest group number and row, so group numbers index them
 		// directly and group cell 0 is not filled.
 		for (int i = 1; i < board.size(); i++) {
			Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(i);
			anzgruppen = Math.max(an.scoregruppe, anzgruppen);
			anztischr = Math.max(an.tischreihe * wie, anztischr);
		}
		int[][] datscorenord = new int[anzgruppen + 1][anztischr + 1];
		int[][] datscoreost = new int[anzgruppen + 1][anztischr + 1];
		int anzn[][] = new int[anzgruppen + 1][anztischr + 1];
		int anzo[][] = new int[anzgruppen + 1][anztischr + 1];
		for (int i = 1; i < anzgruppen + 1; i++) {
			for (int j = 0; j < anztischr + 1; j++) {
				datscorenord[i][j] = 0;
				datscoreost[i][j] = 0;
				anzn[i][j] = 0;
				anzo[i][j] = 0;
			}
		}
		// A result counts for a side only when its group is positive, the side's entry bit is set
		// (1 North/South, 2 East/West) and its percentage flag is a multiple of 20. anzbdnord ends
		// as the size of its cell: with counting results A, B, C, B raises A and itself to 2, then
		// C raises A and B to 3 and itself to 3.
		for (int i = 1; i < board.size(); i++) {
			Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(i);
				// Board points and imps markers start from zero and the cell counters from 1 each
				// time, so values from an earlier run do not carry into results that no longer
				// count.
				an.anzbdnord=1;
				an.anzbdost=1;
				an.impsnord=0;
				an.impsost=0;
				an.mpnord=0;
				an.mpost=0;
				if (an.scoregruppe > 0 && (an.eingabeflag & 1) == 1&&an.prozentflagnord%20==0) {
					anzn[an.scoregruppe][an.tischreihe * wie]++;
					for (int j = 1; j <  i; j++) {
						Boardzettelanschrift an2 = (Boardzettelanschrift) board.elementAt(j);
						if (an2.scoregruppe==an.scoregruppe&&(an2.eingabeflag&1)==1&&an2.prozentflagnord%20==0&&an.tischreihe*wie==an2.tischreihe*wie) {
							an.anzbdnord++;
							an2.anzbdnord++;
						}
					}
			}
			if (an.scoregruppe > 0 && (an.eingabeflag & 2) == 2&&an.prozentflagost%20==0) {
				anzo[an.scoregruppe][an.tischreihe * wie]++;
				for (int j = 1; j <  i; j++) {
					Boardzettelanschrift an2 = (Boardzettelanschrift) board.elementAt(j);
					if (an2.scoregruppe==an.scoregruppe&&(an2.eingabeflag&2)==2&&an2.prozentflagost%20==0&&an.tischreihe*wie==an2.tischreihe*wie) {
						an.anzbdost++;
						an2.anzbdost++;
					}
				}
			}
		}
		for (int i = 1; i < anzgruppen + 1; i++) {
			for (int jj = 0; jj < anztischr + 1; jj++) {
				int[] scoresnord = new int[anzn[i][jj]];
				int ktmp = 0;
				for (int j = 1; j <  board.size(); j++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(j);
					if (an.scoregruppe == i && (an.eingabeflag & 1) == 1&&an.prozentflagnord%20==0) {
						if (an.tischreihe * wie == jj) {
							// A weighted result contributes its weight times score summed over its
							// alternatives, divided by 100, so weights are percentages.
							// Alternatives (60, 420) and (40, -50) give round(23200 / 100) = 232.
							if (an.gewichtet) {
								int help = 0;
								for (int ii = 0; ii < an.erg0.size(); ii++) {
									Object[] ob = (Object[])an.erg0.elementAt(ii);
									help += ((Integer)ob[0]).intValue()	* ((Integer)ob[1]).intValue();
								}
								scoresnord[ktmp] = Math.round(help / 100f);
							} else {
								scoresnord[ktmp] = an.erg1;
							}
							ktmp++;
						}
					}
				}
				// Exchange sort into descending order, so trimming removes the same count from the
				// top and the bottom.
				for (int j = 0; j < anzn[i][jj]; j++) {
					for (int k = j + 1; k < anzn[i][jj]; k++) {
						if (scoresnord[j] < scoresnord[k]) {
							int tmp = scoresnord[j];
							scoresnord[j] = scoresnord[k];
							scoresnord[k] = tmp;
						}
					}
				}
				int streich = 0;

				// Eight results with anzstreich 4 drop round(2.0) = 2 from each end and average
				// the middle four. Cells of four or fewer results keep every result.
				if (anzn[i][jj] > 4&&anzstreich>0) {
					streich=Math.round(anzn[i][jj]/(float)anzstreich);
				}
				for (int j = streich; j < anzn[i][jj] - streich; j++) {
					datscorenord[i][jj] += scoresnord[j];
				}
				// The average is rounded to a multiple of rundung on its absolute value and the
				// sign is restored, so halves move away from zero: 235 becomes 240 and -235
				// becomes -240 with rundung 10. An empty cell divides 0 by 0, and Math.round of
				// NaN yields 0.
				if (datscorenord[i][jj]>=0) datscorenord[i][jj] = Math.round((float)datscorenord[i][jj] / (anzn[i][jj] - 2 * streich)/rundung)*rundung;
				else datscorenord[i][jj] = Math.round(Math.abs((float)datscorenord[i][jj]) / (anzn[i][jj] - 2 * streich)/rundung)*-rundung;

			}
		}

		// Same as above for East/West, using erg2 and the weight in slot 2 of each alternative.
		for (int i = 1; i < anzgruppen + 1; i++) {
			for (int jj = 0; jj < anztischr + 1; jj++) {
				int[] scoresost = new int[anzo[i][jj]];
				int ktmp = 0;
				for (int j = 1; j < board.size(); j++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(j);
					if (an.scoregruppe == i && (an.eingabeflag & 2) == 2&&an.prozentflagost%20==0) {
						if (an.tischreihe * wie == jj) {
							if (an.gewichtet) {
								int help = 0;
								for (int ii = 0; ii < an.erg0.size(); ii++) {
									Object[] ob =(Object[]) an.erg0.elementAt(ii);
									help += ((Integer)ob[2]).intValue() * ((Integer)ob[1]).intValue();
								}
								scoresost[ktmp] = Math.round(help / 100f);
							} else {
								scoresost[ktmp] = an.erg2;
							}
							ktmp++;
						}
					}
				}
				for (int j = 0; j < anzo[i][jj]; j++) {
					for (int k = j + 1; k < anzo[i][jj]; k++) {
						if (scoresost[j] < scoresost[k]) {
							int tmp = scoresost[j];
							scoresost[j] = scoresost[k];
							scoresost[k] = tmp;
						}
					}
				}
				int streich = 0;
				if (anzo[i][jj] > 4&&anzstreich>0) {
					streich = Math.round(anzo[i][jj]/(float)anzstreich);
				}
				for (int j = streich; j < anzo[i][jj] - streich; j++) {
					datscoreost[i][jj] += scoresost[j];
				}
				if (datscoreost[i][jj]>=0) datscoreost[i][jj] = Math.round((float)datscoreost[i][jj] / (anzo[i][jj] - 2 * streich)/rundung)*rundung;
				else datscoreost[i][jj] = Math.round(Math.abs((float)datscoreost[i][jj]) / (anzo[i][jj] - 2 * streich)/rundung)*-rundung;
			}
		}
		// The header stores {North/South, East/West} at index i for group i. The row loop writes
		// the same index, so with several rows the highest row's pair remains. Appending works
		// because the header was cut to one element and groups are visited in order.
		Vector v = (Vector) board.elementAt(0);
		for (int i = 1; i <= anzgruppen; i++) {
			for (int jj = 0; jj <= anztischr; jj++) {
				Object[] dats = new Object[2];
				dats[0]=new Integer(datscorenord[i][jj]);
				dats[1]=new Integer(datscoreost[i][jj]);
				if (v.size() <= i)
					v.add(dats);
				else
					v.setElementAt(dats,i);
			}
		}
		// In the default mode board points are the score times ten, East/West negated; in bmodus
		// they are ten times the difference from the reference. Weighted results use their
		// weighted sum divided by 10, the same scale. erg1 420 gives 4200, or 1800 in bmodus
		// against a reference of 240.
		for (int i = 1; i < board.size(); i++) {
			Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
			if (an.scoregruppe > 0 && (an.eingabeflag & 1) == 1&&an.prozentflagnord%20==0) {
				int dif = an.erg1 - datscorenord[an.scoregruppe][an.tischreihe* wie];
				if (bmodus) {
					if (an.gewichtet) {
						an.mpnord=0;
						for (int k=0;k<an.erg0.size();k++) {
							Object[] ob=(Object[])an.erg0.elementAt(k);
							an.mpnord+=((Integer)ob[1]).intValue()*((Integer)ob[0]).intValue();
						}
						an.mpnord=Math.round(an.mpnord/10f)-datscorenord[an.scoregruppe][an.tischreihe* wie]*10;
					}else an.mpnord=dif*10;
					an.mpplus=0;
					an.mpminus=0;
				}else {
					if (an.gewichtet) {
						an.mpnord=0;
						for (int k=0;k<an.erg0.size();k++) {
							Object[] ob=(Object[])an.erg0.elementAt(k);
							an.mpnord+=((Integer)ob[1]).intValue()*((Integer)ob[0]).intValue();
						}
						an.mpnord=Math.round(an.mpnord/10f);
					}
					else an.mpnord=an.erg1*10;
					// For a consecutive North/South result, mpplus is tischscore times ten.
					// mpminus is the sum of count times score over the normal list, divided by 10
					// with its sign kept. Both are applied in the loop after all boards are
					// scored.
					if (an.consecutive==1) { 
						an.mpplus=an.tischscore*10;
						an.mpminus=0;
						for (int k=0;k<an.normal.size();k++) {
							Object[] hob=(Object[])an.normal.elementAt(k);
							System.out.println("Addiere minus "+((Integer)hob[1]).intValue()+"*"+((Integer)hob[2]).intValue());
							an.mpminus+=((Integer)hob[1]).intValue()*((Integer)hob[2]).intValue();
						}
						if (an.mpminus>=0) an.mpminus=Math.round(Math.abs(an.mpminus)/10f);
						else an.mpminus=Math.round(Math.abs(an.mpminus)/10f)*-1;
						System.out.println("ergibt minus "+an.mpminus);
					}
				}
			if (an.nord > 0) {
				// An unknown group or position aborts the whole scoring with the negative code. A
				// nord or ost entry still at nummer 0 is remembered for naming in team mode.
				if (gkon(an.nord) >= paarnamen.size()) return (an.nord * 100 + bnr + 1)*-1; 
				Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
				if (pkon(an.nord) >= h.size()) return (an.nord * 100 + bnr + 1)*-1; 
				NameListe pl = (NameListe)h.elementAt(pkon(an.nord));
				if (pl.nummer==0) 
					neuenamen.add(new Integer(an.nord)); 
				if (pl.nummer > 0) {
					Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
					
					Object[] bl = (Object[])h2.elementAt(bnr + 1);
					
					// The reference is stored as text in slot 9 for every counted seat of the
					// result.
					bl[9] = "" + datscorenord[an.scoregruppe][an.tischreihe * wie];
				}
			}
			if (an.sued > 0) {
				if (gkon(an.sued) >= paarnamen.size()) return (an.sued * 100 + bnr + 1)*-1; 
				Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
				if (pkon(an.sued) >= h.size()) return (an.sued * 100 + bnr + 1)*-1; 
				NameListe pl = (NameListe)h.elementAt(pkon(an.sued));
				if (pl.nummer > 0) {
					Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
					
					Object[] bl = (Object[])h2.elementAt(bnr + 1);
									
					bl[9] = "" + datscorenord[an.scoregruppe][an.tischreihe * wie];
				}
			}
		}
		// East/West mirror: mpost is -erg2 times ten by default, or ten times (reference - erg2)
		// in bmodus. For example, erg2 420 and a reference of 240 give -1800.
		if (an.scoregruppe > 0 && (an.eingabeflag & 2) == 2&&an.prozentflagost%20==0) {
			int dif = an.erg2 - datscoreost[an.scoregruppe][an.tischreihe* wie];
			if (bmodus) {
				if (an.gewichtet) {
					an.mpost=0;
					for (int k=0;k<an.erg0.size();k++) {
						Object[] ob=(Object[])an.erg0.elementAt(k);
						an.mpost+=((Integer)ob[1]).intValue()*((Integer)ob[2]).intValue();
					}
					an.mpost=datscoreost[an.scoregruppe][an.tischreihe* wie]*10-Math.round(an.mpost/10f);
				} else an.mpost=dif*-10;
			}else{ 
				if (an.gewichtet) {
					an.mpost=0;
					for (int k=0;k<an.erg0.size();k++) {
						Object[] ob=(Object[])an.erg0.elementAt(k);
						an.mpost+=((Integer)ob[1]).intValue()*((Integer)ob[2]).intValue();
					}
					an.mpost=-Math.round(an.mpost/10f);
				} else an.mpost=an.erg2*-10;
				if (an.consecutive==2) { 
					an.mpplus=an.tischscore*10;
					an.mpminus=0;
					for (int k=0;k<an.normal.size();k++) {
						Object[] hob=(Object[])an.normal.elementAt(k);
						an.mpminus+=((Integer)hob[1]).intValue()*((Integer)hob[2]).intValue();
					}
					if (an.mpminus>=0) an.mpminus=Math.round(Math.abs(an.mpminus)/10f);
					else an.mpminus=Math.round(Math.abs(an.mpminus)/10f)*-1;
				}
			}
			if (an.ost > 0) {
				if (gkon(an.ost) >= paarnamen.size()) return (an.ost * 100 + bnr + 1)*-1; 
				Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
				if (pkon(an.ost) >= h.size()) return (an.ost * 100 + bnr + 1)*-1; 
				NameListe pl = (NameListe)h.elementAt(pkon(an.ost));
				if (pl.nummer==0) 
					neuenamen.add(new Integer(an.ost)); 
				if (pl.nummer > 0) {
					Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
					
					Object[] bl = (Object[])h2.elementAt(bnr + 1);
					
					bl[9] = "" + datscoreost[an.scoregruppe][an.tischreihe * wie];
				}
			}
			if (an.west > 0) {
				if (gkon(an.west) >= paarnamen.size()) return (an.west * 100 + bnr + 1)*-1; 
				Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
				if (pkon(an.west) >= h.size()) return (an.west * 100 + bnr + 1)*-1; 
				NameListe pl = (NameListe)h.elementAt(pkon(an.west));				
				if (pl.nummer > 0) {
					Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
					
					Object[] bl = (Object[])h2.elementAt(bnr + 1);
					
					bl[9] = "" + datscoreost[an.scoregruppe][an.tischreihe * wie];
				}
			}
		}
	
	}
  }
  // Consecutive adjustments are added only now, after every board has its points; impsnord or
  // impsost 4 marks those results.
  for (int bnr=vonbd;bnr<bisbd;bnr++){
	Vector v=(Vector)durchgang.boards.elementAt(bnr);
	for (int i=1;i<v.size();i++){
		Boardzettelanschrift4 an=(Boardzettelanschrift4)v.elementAt(i);
		if (an.consecutive==1) {
			System.out.print("Addiere"+an.mpnord+"+"+an.mpplus+"-"+an.mpminus);
			an.mpnord+=an.mpplus-an.mpminus;
			an.impsnord=4;
			System.out.println("-> Punkte Neu"+an.mpnord);
		}
		if (an.consecutive==2) {
			an.mpost+=an.mpplus-an.mpminus;
			an.impsost=4;
		}
  	}
  }
  
	// Writes regular results into pair records only where the cell has at least four counting
	// results or the board has one group. Smaller cells on multi-group boards stay at zero here
	// and get fixed awards later. A consecutive result is written even with a nonzero percentage
	// flag.
	for (int bnr = vonbd; bnr <bisbd; bnr++) {
		Vector board = (Vector) durchgang.boards.elementAt(bnr);
		
		for (int i = 1; i <  board.size(); i++) {
			Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
			
			if (an.scoregruppe > 0 && (an.eingabeflag & 1) == 1&&(an.prozentflagnord==0||an.consecutive==1)) {
				if (an.anzbdnord>3||anzscoregruppen[bnr]==1) {
					if (an.nord > 0) {
						if (gkon(an.nord) >= paarnamen.size()) return (an.nord * 100 + bnr + 1)*-1;
						Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
						if (pkon(an.nord) >= h.size()) return (an.nord * 100 + bnr + 1)*-1; 
						NameListe pl = (NameListe)h.elementAt(pkon(an.nord)); 
						if (pl.nummer > 0) {
							Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
							Object[] bl0=(Object[])h2.elementAt(0);
							Object[] bl=(Object[])h2.elementAt(bnr+1);
							
							bl[0] = new Integer(an.mpnord);							
							bl[1] = new Integer(1);
							bl[3] = new Integer(1);
							// Individual events record the partner and both opponents; pair events
							// record only the opposing pair, in slot 6.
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
						// Weighted results set kind 11 and replace slot 5 with a vector of
						// {weight, score} pairs copied from erg0.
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
					}
				}
				// South shares North's board points and score but lists North as partner in slot
				// 8.
				if (indi&&an.sued > 0) {
					if (gkon(an.sued) >= paarnamen.size()) return (an.sued * 100 + bnr + 1)*-1; 
					Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
					if (pkon(an.sued) >= h.size()) return (an.sued * 100 + bnr + 1)*-1; 
					NameListe pl = (NameListe)h.elementAt(pkon(an.sued));
					if (pl.nummer > 0) {
						Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
						Object[] bl0=(Object[])h2.elementAt(0);
						Object[] bl=(Object[])h2.elementAt(bnr+1);
						
						bl[0] = new Integer(an.mpnord);						
						bl[1] = new Integer(1);
						bl[3] = new Integer(1);
						bl[4] = "S\u00fcd";
						bl[5] = new Integer(an.erg1);
						bl[6] = new Integer(an.ost);						
						bl[7] = new Integer(an.west);
						bl[8] = new Integer(an.nord);

						if (an.gewichtet) {
							bl[3] = new Integer(11);
							Vector vh = new Vector();
							bl[5] = vh;
							for (int index1 = 0; index1 < an.erg0.size(); index1++) {
								Object[] ob = (Object[])an.erg0.elementAt(index1);
								Object[] obn = new Object[2];
								obn[0] = ob[0];
								obn[1] = ob[1];
								vh.add(obn);
							}
						}
					}
				}
			}
		}
            
		if (an.scoregruppe > 0 && (an.eingabeflag & 2) == 2&&(an.prozentflagost==0||an.consecutive==2)) {
			if (an.anzbdost>3||anzscoregruppen[bnr]==1) {
				if (an.ost > 0) {
					if (gkon(an.ost) >= paarnamen.size()) return (an.ost * 100 + bnr + 1)*-1; 
					Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
					if (pkon(an.ost) >= h.size()) return (an.ost * 100 + bnr + 1)*-1; 
					NameListe pl = (NameListe)h.elementAt(pkon(an.ost)); 
					if (pl.nummer > 0) {
						Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
						Object[] bl0=(Object[])h2.elementAt(0);
						Object[] bl=(Object[])h2.elementAt(bnr+1);
						
						bl[0] = new Integer(an.mpost);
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

						// East/West copies take the weight from slot 2 of each alternative.
						if (an.gewichtet) {
							bl[3] = new Integer(11);
							Vector vh = new Vector();
							bl[5] = vh;
							for (int index1 = 0; index1 < an.erg0.size(); index1++) {
								Object[] ob = (Object[])an.erg0.elementAt(index1);
								Object[] obn = new Object[2];
								obn[0] = ob[2];
								obn[1] = ob[1];
								vh.add(obn);
							}
						}
					}
				}
				if (indi&&an.west > 0) {
					if (gkon(an.west) >= paarnamen.size()) return (an.west * 100 + bnr + 1)*-1; 
					Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
					if (pkon(an.west) >= h.size()) return (an.west * 100 + bnr + 1)*-1; 
					NameListe pl = (NameListe)h.elementAt(pkon(an.west));
					if (pl.nummer > 0) {
						Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
						Object[] bl0=(Object[])h2.elementAt(0);
						Object[] bl=(Object[])h2.elementAt(bnr+1);
						
						bl[0] = new Integer(an.mpost);
						bl[1] = new Integer(1);
						bl[3] = new Integer(1);
						bl[4] = "West";
						bl[5] = new Integer(an.erg2);
						bl[6] = new Integer(an.nord);
						bl[7] = new Integer(an.sued);
						bl[8] = new Integer(an.ost);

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
				}
			}
		}
	}
}
	// Rebuilds each counted pair's header. Slot 5 keeps the previous count, slots 0 and 1 are
	// summed over records vonbd+1 to lastbd (board b is record b+1), and slot 4 gets the rounded average. The fixed-award
	// passes below cap or floor values against this average, so a header pass has to run between
	// them; it is repeated after each one.
	for (int i = 0; i < paarnamen.size(); i++) {
		Vector h = (Vector) paarnamen.elementAt(i);
		for (int j = 0; j < h.size(); j++) {
			NameListe pl = (NameListe) h.elementAt(j);
			if (pl.nummer > 0) {
								Vector h2 = (Vector) pl
										.einzel.elementAt(aktDurchgang - 1);
								Object[] bl = (Object[]) h2.elementAt(0);
								// Only pairs still counted get a new header; dropped pairs keep
								// their old sums.
								if (((Integer)bl[6]).intValue()>0) {
									bl[5] = bl[1];
									bl[0] = new Integer(0);
									bl[1] = new Integer(0);
									// When the record list does not reach lastbd, nothing is
									// summed and the average becomes 0.
									if (h2.size() > lastbd) {
										for (int k = vonbd + 1; k <= lastbd; k++) {
											Object[] bl2 = (Object[]) h2.elementAt(k);
											bl[0] = new Integer(((Integer) bl[0]).intValue()+ ((Integer) bl2[0]).intValue());
											bl[1] = new Integer(((Integer) bl[1]).intValue()+ ((Integer) bl2[1]).intValue());
										}
									}
									if (((Integer) bl[1]).intValue() > 0) {
										// For example, 31200 points over 26 counted boards give
										// round(1200.0) = 1200.
										int he = Math.round(((Integer) bl[0]).intValue() / (float) ((Integer) bl[1]) .intValue());
										bl[4] = new Integer(he);
									} else {
										bl[4] = new Integer(0);
									}
								}
				}
		}
	}
	// Results flagged 20 are scored but capped, and impsnord 3 marks them. In a small cell on a
	// multi-group board mpnord first becomes -110. The written value is the least of mpnord, -110
	// and the pair's average, so a 4200 result gives -110 for a pair averaging 1500 and -300 for
	// one averaging -300.
	for (int bnr = vonbd; bnr < bisbd; bnr++) {
		Vector board = (Vector) durchgang.boards.elementAt(bnr);
		for (int i = 1; i< board.size(); i++) {
			Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
			if (an.scoregruppe > 0 && (an.eingabeflag & 1) == 1&&an.prozentflagnord==20&&an.consecutive!=1) {
					an.impsnord=3;
					if (an.anzbdnord<4&&anzscoregruppen[bnr]>1) an.mpnord=-110;
					if (an.nord > 0) {
						if (gkon(an.nord) >= paarnamen.size()) return (an.nord * 100 + bnr + 1)*-1; 
						Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
						if (pkon(an.nord) >= h.size()) return (an.nord * 100 + bnr + 1)*-1; 
						NameListe pl = (NameListe)h.elementAt(pkon(an.nord));
						 if (pl.nummer > 0) {
							 Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
							 Object[] bl0=(Object[])h2.elementAt(0);
							 Object[] bl=(Object[])h2.elementAt(bnr+1);
							 int hlpi=an.mpnord;
							 hlpi=Math.min(hlpi,-110);
							 hlpi=Math.min(((Integer)bl0[4]).intValue(),hlpi);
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
						}
					}
					if (indi&&an.sued > 0) {
						if (gkon(an.sued) >= paarnamen.size()) return (an.sued * 100 + bnr + 1)*-1; 
						Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
						if (pkon(an.sued) >= h.size()) return (an.sued * 100 + bnr + 1)*-1; 
						NameListe pl = (NameListe)h.elementAt(pkon(an.sued));
						if (pl.nummer > 0) {
							Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
							Object[] bl0=(Object[])h2.elementAt(0);
							Object[] bl=(Object[])h2.elementAt(bnr+1);
							
						    int hlpi=an.mpnord;
						    hlpi=Math.min(hlpi,-110);
						 	hlpi=Math.min(((Integer)bl0[4]).intValue(),hlpi);
							bl[0] = new Integer(hlpi);						
							bl[1] = new Integer(1);
							bl[3] = new Integer(1);
							bl[4] = "S\u00fcd";
							bl[5] = new Integer(an.erg1);
							bl[6] = new Integer(an.ost);						
							bl[7] = new Integer(an.west);
							bl[8] = new Integer(an.nord);
					}
				}
			}
			// East/West counterpart with the same cap against each seat's own average.
			if (an.scoregruppe > 0 && (an.eingabeflag & 2) == 2&&an.prozentflagost==20&&an.consecutive!=2) {
					an.impsost=3;
					if (an.anzbdost<4&&anzscoregruppen[bnr]>1) an.mpost=-110;
					if (an.ost > 0) {
						if (gkon(an.ost) >= paarnamen.size()) return (an.ost * 100 + bnr + 1)*-1; 
						Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
						if (pkon(an.ost) >= h.size()) return (an.ost * 100 + bnr + 1)*-1; 
						NameListe pl = (NameListe)h.elementAt(pkon(an.ost));
						if (pl.nummer > 0) {
							Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
							Object[] bl0=(Object[])h2.elementAt(0);
							Object[] bl=(Object[])h2.elementAt(bnr+1);
							
							int hlpi=an.mpost;
							hlpi=Math.min(hlpi,-110);
							hlpi=Math.min(((Integer)bl0[4]).intValue(),hlpi);
							bl[0] = new Integer(hlpi);							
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
						}
					}
					if (indi&&an.west > 0) {
						if (gkon(an.west) >= paarnamen.size()) return (an.west * 100 + bnr + 1)*-1; 
						Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
						if (pkon(an.west) >= h.size()) return (an.west * 100 + bnr + 1)*-1; 
						NameListe pl = (NameListe)h.elementAt(pkon(an.west));
						if (pl.nummer > 0) {
							Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
							Object[] bl0=(Object[])h2.elementAt(0);
							Object[] bl=(Object[])h2.elementAt(bnr+1);
							
						    int hlpi=  an.mpost;
						    hlpi=Math.min(hlpi,-110);
							hlpi=Math.min(((Integer)bl0[4]).intValue(),hlpi);						    
							bl[0] = new Integer(hlpi);
							bl[1] = new Integer(1);
							bl[3] = new Integer(1);
							bl[4] = "West";
							bl[5] = new Integer(an.erg2);
							bl[6] = new Integer(an.nord);
							bl[7] = new Integer(an.sued);
							bl[8] = new Integer(an.ost);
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
				// Averages now include the capped results; the small-cell awards below use them as
				// a floor.
				if (((Integer)bl[6]).intValue()>0) {
					bl[5] = bl[1];
					bl[0] = new Integer(0);
					bl[1] = new Integer(0);
					if (h2.size() > lastbd) {
						for (int k = vonbd + 1; k <= lastbd; k++) {
							Object[] bl2 = (Object[]) h2.elementAt(k);
							bl[0] = new Integer( ((Integer) bl[0]).intValue()+ ((Integer) bl2[0]).intValue());
							bl[1] = new Integer(((Integer) bl[1]).intValue()+ ((Integer) bl2[1]).intValue());
						}
					}
					if (((Integer) bl[1]).intValue() > 0) {
						float fl = ((Integer) bl[0]).intValue()/ (float) ((Integer) bl[1]).intValue();
						int he = Math.round(((Integer) bl[0]).intValue()/ (float) ((Integer) bl[1]).intValue());
						bl[4] = new Integer(he);						
					} else {
						bl[4] = new Integer(0);
					}
				}
			}
		}
	}
		// Cells of exactly three counting results on multi-group boards are ranked round robin:
		// each pairing gives 2 to the higher mp value, or 1 to each on a tie. Values 300, 300,
		// -100 give 3, 3 and 0. Points are indexed by record position, so testr[0] stays 0.
		for (int bnr = vonbd; bnr < bisbd; bnr++) {
					Vector board = (Vector) durchgang.boards.elementAt(bnr);
					int[] testr=new int[board.size()];
					int[] testr2=new int[board.size()];											
					for (int i = 1; i <  board.size(); i++) {
						Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(i);
						if (an.scoregruppe > 0 && (an.eingabeflag & 1) == 1&&an.prozentflagnord%20==0&&an.anzbdnord==3&&anzscoregruppen[bnr]>1) { 
							for (int ii = 1; ii < i; ii++) {
								Boardzettelanschrift an2 = (Boardzettelanschrift) board.elementAt(ii);
								if (an2.scoregruppe==an.scoregruppe&&(an2.eingabeflag&1)==1&&an2.prozentflagnord%20==0&&an2.anzbdnord==3&&anzscoregruppen[bnr]>1) {
									if (an.mpnord>an2.mpnord)
										testr[i]+=2;
									if (an.mpnord==an2.mpnord) {
										testr[i]+=1;
										testr[ii]+=1;
									}
									if (an.mpnord<an2.mpnord)
										testr[ii]+=2;
								}
							}
						}
						if (an.scoregruppe > 0 && (an.eingabeflag & 2) == 2&&an.prozentflagost%20==0&&an.anzbdost==3&&anzscoregruppen[bnr]>1) { 
							for (int ii = 1; ii < i; ii++) {
								Boardzettelanschrift an2 = (Boardzettelanschrift) board.elementAt(ii);
								if (an2.scoregruppe==an.scoregruppe&&(an2.eingabeflag&2)==2&&an2.prozentflagost%20==0&&an2.anzbdost==3&&anzscoregruppen[bnr]>1) {
									if (an.mpost>an2.mpost)
										testr2[i]+=2;
									if (an.mpost==an2.mpost) {
										testr2[i]+=1;
										testr2[ii]+=1;
									}
									if (an.mpost<an2.mpost)
										testr2[ii]+=2;
								}
							}
						}
					}
					for (int i = 1; i <  board.size(); i++) {
						Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(i);
					// Small cells of two or three regular results on multi-group boards get fixed
					// awards instead of the computed score. Results flagged 20 take part in the
					// ranking but are not rewritten here.
					if (an.scoregruppe > 0 && (an.eingabeflag & 1) == 1 && an.prozentflagnord==0&&an.anzbdnord<4&&an.anzbdnord>1&&anzscoregruppen[bnr]>1) {
								if (an.nord > 0) {
									if (gkon(an.nord) >= paarnamen.size()) return (an.nord * 100 + bnr + 1)*-1; 
									Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
									if (pkon(an.nord) >= h.size()) return (an.nord * 100 + bnr + 1)*-1; 
									NameListe pl = (NameListe)h.elementAt(pkon(an.nord));
									if (pl.nummer > 0) {
										Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
										Object[] bl0=(Object[])h2.elementAt(0);
										Object[] bl=(Object[])h2.elementAt(bnr+1);
									
										int hlpi=0;
										switch (an.anzbdnord) {
										case 1:
											hlpi = Math.max(((Integer)bl0[4]).intValue(),fprozent*2);
											an.mpnord=fprozent*2;
											an.impsnord=1;
											break;
										// With two results the higher gets 3 units, the lower 1,
										// and a tie 2 each, and both results are rewritten at
										// once. When the partner comes up later its values already
										// reflect the award and compare the same way, so each
										// keeps its award. Only the higher and tied sides are
										// floored at the pair's average.
										case 2:
											for (int ii = 1; ii < board.size(); ii++) {
										if (i!=ii){
											Boardzettelanschrift an2 = (Boardzettelanschrift) board.elementAt(ii);
											if (an2.scoregruppe==an.scoregruppe&&(an2.eingabeflag&1)==1&&an2.prozentflagnord%20==0&&an2.anzbdnord<4&&anzscoregruppen[bnr]>1) {
						
												if (an.mpnord>an2.mpnord) {
													an.mpnord=fprozent*3;
													an2.mpnord=fprozent;
													hlpi = Math.max(((Integer)bl0[4]).intValue(),fprozent*3);
													an.impsnord=1;
												}
												if (an.mpnord==an2.mpnord) {
													an.mpnord=fprozent*2;
													an2.mpnord=fprozent*2;
													hlpi = Math.max(((Integer)bl0[4]).intValue(), fprozent*2);
													an.impsnord=1;
													an2.impsnord=1;
												}
												if (an.mpnord<an2.mpnord) {
													an.mpnord=fprozent;
													an2.mpnord=fprozent*3;
													an2.impsnord=1;
													hlpi = fprozent;
												}
											}
										}
										}
											break;
										// Three results take their round-robin points times
										// fprozent. Points 4 or 3 are floored at the pair's
										// average, and 2 only when no record on the board scored
										// above 2, that is when all three tied. With fprozent 300,
										// points 3, 3, 0 give 900, 900 and 0.
										case 3:
											an.mpnord = testr[i]*fprozent;
											hlpi = an.mpnord;
											if (testr[i]==4) {
												hlpi = Math.max(((Integer)bl0[4]).intValue(),hlpi);
												an.impsnord=1;
											}
											if (testr[i]==3) {
												hlpi = Math.max(((Integer)bl0[4]).intValue(),hlpi);
												an.impsnord=1;
											}
											if (testr[i]==2) {
												boolean topf=true; 
												for (int ii = 0; ii < board.size(); ii++) {
													if (testr[ii] > 2) topf=false;																				
												}
												if (topf){
													an.impsnord=1;
													hlpi = Math.max(((Integer)bl0[4]).intValue(),hlpi);
												}
											}			
											break;
										}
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
									}
							}
							// South compares North's already rewritten mpnord, and the awarded
							// values keep their order, so South receives the same award as North.
							// The floors use South's own average.
							if (indi&&an.sued > 0) {
								if (gkon(an.sued) >= paarnamen.size()) return (an.sued * 100 + bnr + 1)*-1; 
								Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
								if (pkon(an.sued) >= h.size()) return (an.sued * 100 + bnr + 1)*-1; 
								NameListe pl = (NameListe)h.elementAt(pkon(an.sued));
								if (pl.nummer > 0) {
									Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
									Object[] bl0=(Object[])h2.elementAt(0);
									Object[] bl=(Object[])h2.elementAt(bnr+1);
									
									int hlpi=0;
									switch (an.anzbdnord) {
									case 1:
										hlpi = Math.max(((Integer)bl0[4]).intValue(),fprozent*2);
										an.mpnord=fprozent*2;
										an.impsnord=1;
										break;
									case 2:
										for (int ii = 1; ii < board.size(); ii++) {
											if (i!=ii){
												Boardzettelanschrift an2 = (Boardzettelanschrift) board.elementAt(ii);
												if (an2.scoregruppe==an.scoregruppe&&(an2.eingabeflag&1)==1&&an2.prozentflagnord%20==0&&an2.anzbdnord<4&&anzscoregruppen[bnr]>1) {
							
													if (an.mpnord>an2.mpnord) {
														an.mpnord=fprozent*3;
														an2.mpnord=fprozent;
														hlpi = Math.max(((Integer)bl0[4]).intValue(),fprozent*3);
														an.impsnord=1;
													}
													if (an.mpnord==an2.mpnord) {
														an.mpnord=fprozent*2;
														an2.mpnord=fprozent*2;
														hlpi = Math.max(((Integer)bl0[4]).intValue(), fprozent*2);
														an.impsnord=1;
														an2.impsnord=1;
													}
													if (an.mpnord<an2.mpnord) {
														an.mpnord=fprozent;
														an2.mpnord=fprozent*3;
														hlpi = fprozent;
													}
												}
											}
										}
										break;
									case 3:
										an.mpnord = testr[i]*fprozent;			
										hlpi = an.mpnord;
										if (testr[i]==4) {
																hlpi = Math.max(((Integer)bl0[4]).intValue(),hlpi);
																an.impsnord=1;
										}
										if (testr[i]==3) {
											hlpi = Math.max(((Integer)bl0[4]).intValue(),hlpi);
											an.impsnord=1;
										}
										if (testr[i]==2) {
											boolean topf=true; 
												for (int ii = 0; ii < board.size(); ii++) {
													if (testr[ii] > 2) topf=false;																				
												}
												if (topf){ 
													hlpi = Math.max(((Integer)bl0[4]).intValue(),hlpi);
													an.impsnord=1;
												}
										}			
										break;						
								}

								bl[0] = new Integer(hlpi);
								bl[1] = new Integer(1);
								bl[3] = new Integer(1);
								bl[4] = "S\u00fcd";
								bl[5] = new Integer(an.erg1);
								bl[6] = new Integer(an.ost);						
								bl[7] = new Integer(an.west);
								bl[8] = new Integer(an.nord);
							}
						}
					}

				// East/West counterpart using testr2 and the East/West cell counts.
				if (an.scoregruppe > 0 && (an.eingabeflag & 2) == 2 &&an.prozentflagost==0&&an.anzbdost<4&&an.anzbdost>1&&anzscoregruppen[bnr]>1) {
					if (an.ost > 0) {
						if (gkon(an.ost) >= paarnamen.size()) return (an.ost * 100 + bnr + 1)*-1; 
						Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
						if (pkon(an.ost) >= h.size()) return (an.ost * 100 + bnr + 1)*-1; 
						NameListe pl = (NameListe)h.elementAt(pkon(an.ost)); 
						if (pl.nummer > 0) {
							Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
							Object[] bl0=(Object[])h2.elementAt(0);
							Object[] bl=(Object[])h2.elementAt(bnr+1);
							
							int hlpi=0;
							switch (an.anzbdost) {
							case 1:
								hlpi = Math.max(((Integer)bl0[4]).intValue(),fprozent*2);
								an.mpost=fprozent*2;
								an.impsost=1;
								break;
							case 2:
								for (int ii = 1; ii < board.size(); ii++) {
									if (i!=ii){
									Boardzettelanschrift an2 = (Boardzettelanschrift) board.elementAt(ii);
									if (an2.scoregruppe==an.scoregruppe&&(an2.eingabeflag&2)==2&&an2.prozentflagost%20==0&&an2.anzbdost<4&&anzscoregruppen[bnr]>1) {
						
										if (an.mpost>an2.mpost) {
											an.mpost=fprozent*3;
											an2.mpost=fprozent;
											hlpi = Math.max(((Integer)bl0[4]).intValue(),fprozent*3);
											an.impsost=1;							
										}
										if (an.mpost==an2.mpost) {
											an.mpost=fprozent*2;
											an2.mpost=fprozent*2;
											hlpi = Math.max(((Integer)bl0[4]).intValue(), fprozent*2);
											an.impsost=1;
											an2.impsost=1;
										}
										if (an.mpost<an2.mpost) {
											an.mpost=fprozent;
											an2.mpost=fprozent*3;
											hlpi = fprozent;
											an2.impsost=1;
										}
									}
									}
								}
								break;
							case 3:
								an.mpost = testr2[i]*fprozent;
								hlpi = an.mpost;
								if (testr2[i]==4) {
									an.impsost=1;
									hlpi = Math.max(((Integer)bl0[4]).intValue(),hlpi);
								}
								if (testr2[i]==3) {
									an.impsost=1;
									hlpi = Math.max(((Integer)bl0[4]).intValue(),hlpi);
								}
								if (testr2[i]==2) {
									boolean topf=true; 
									for (int ii = 0; ii < board.size(); ii++) {
										if (testr2[ii] > 2) topf=false;																				
									}
									if (topf) {
										an.impsost=1;
										hlpi = Math.max(((Integer)bl0[4]).intValue(), hlpi);
									}
								}			
								break;						
							}
							bl[0] = new Integer(hlpi);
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
						}
					}
					if (indi&&an.west > 0) {
						if (gkon(an.west) >= paarnamen.size()) return (an.west * 100 + bnr + 1)*-1; 
						Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
						if (pkon(an.west) >= h.size()) return (an.west * 100 + bnr + 1)*-1; 
						NameListe pl = (NameListe)h.elementAt(pkon(an.west));
						if (pl.nummer > 0) {
							Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
							Object[] bl0=(Object[])h2.elementAt(0);
							Object[] bl=(Object[])h2.elementAt(bnr+1);
											
							int hlpi=0;
							switch (an.anzbdost) {
							case 1:
								hlpi = Math.max(((Integer)bl0[4]).intValue(),fprozent*2);
								an.mpost=fprozent*2;
								an.impsost=1;
								break;
							case 2:
								for (int ii = 1; ii < board.size(); ii++) {
									if (i!=ii){
									Boardzettelanschrift an2 = (Boardzettelanschrift) board.elementAt(ii);
									if (an2.scoregruppe==an.scoregruppe&&(an2.eingabeflag&2)==2&&an2.prozentflagost%20==0&&an2.anzbdost<4) {
						
										if (an.mpost>an2.mpost) {
											an.mpost=fprozent*3;
											an2.mpost=fprozent;
											hlpi = Math.max(((Integer)bl0[4]).intValue(),fprozent*3);
											an.impsost=1;
										}
										if (an.mpost==an2.mpost) {
											an.mpost=fprozent*2;
											an2.mpost=fprozent*2;
											hlpi = Math.max(((Integer)bl0[4]).intValue(), fprozent*2);
											an.impsost=1;
										}
										if (an.mpost<an2.mpost) {
											an.mpost=fprozent;
											an2.mpost=fprozent*3;
											hlpi = fprozent;
										}
									}
									}
								}
								break;
							case 3:
								an.mpost = testr2[i]*fprozent;
								hlpi = an.mpost;
								if (testr2[i]==4) {
									hlpi = Math.max(((Integer)bl0[4]).intValue(),hlpi);
									an.impsost=1;
								}
								if (testr2[i]==3) {
									hlpi = Math.max(((Integer)bl0[4]).intValue(),hlpi);
									an.impsost=1;
								}
								if (testr2[i]==2) {
									boolean topf=true; 
									for (int ii = 0; ii < board.size(); ii++) {
										if (testr2[ii] > 2) topf=false;
									}
									if (topf) { 
										hlpi = Math.max(((Integer)bl0[4]).intValue(),hlpi);
										an.impsost=1;
									}
								}			
								break;						
							}
							bl[0] = new Integer(hlpi);
							bl[1] = new Integer(1);							
							bl[3] = new Integer(1);	
							bl[4] = "West";
							bl[5] = new Integer(an.erg2);
							bl[6] = new Integer(an.nord);
							bl[7] = new Integer(an.sued);
							bl[8] = new Integer(an.ost);
						}
					}
				}
			}
		}
	// Header pass as before, except that slot 4 is reset first, so a pair with no counted boards
	// ends with an average of 0.
	for (int i=0;i<paarnamen.size();i++) {
		Vector h=(Vector)paarnamen.elementAt(i);
		for (int j=0;j<h.size();j++) {
		NameListe pl=(NameListe)h.elementAt(j);
		if (pl.nummer>0) {
			Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
			Object[] bl=(Object[])h2.elementAt(0);
			if (((Integer)bl[6]).intValue()>0) {
				bl[5]=bl[1];
				bl[0]=new Integer(0);
				bl[1]=new Integer(0);
				bl[4]=new Integer(0);			
				if (h2.size()>lastbd) {
					for (int k=vonbd+1;k<=lastbd;k++) {
						Object[] bl2=(Object[])h2.elementAt(k);
						bl[0]=new Integer(((Integer)bl[0]).intValue()+((Integer)bl2[0]).intValue());
						bl[1]=new Integer(((Integer)bl[1]).intValue()+((Integer)bl2[1]).intValue());
					}
				}
				if (((Integer)bl[1]).intValue()>0) {
					float fl=((Integer)bl[0]).intValue()/(float)((Integer)bl[1]).intValue();
					int he = Math.round(((Integer)bl[0]).intValue()/(float)((Integer)bl[1]).intValue());				
					bl[4]=new Integer(he);
				}
			}
		}
		}
	}
	// lone results in a group and entered percentage scores
	for (int bnr = vonbd; bnr < bisbd; bnr++) {
		Vector board = (Vector) durchgang.boards.elementAt(bnr);
		for (int i = 1; i < board.size(); i++) {
			Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(i);
			// A regular result alone in its cell scores 2 units, raised to the pair's average when
			// that is higher, with kind 2 and a dash in slot 9. This also applies on single-group
			// boards, replacing the score written earlier.
			if (an.scoregruppe > 0 && (an.eingabeflag & 1) == 1&&an.prozentflagnord==0&&an.anzbdnord==1) {
				if (an.nord > 0) {
					if (gkon(an.nord) >= paarnamen.size()) return (an.nord * 100 + bnr + 1)*-1; 
					Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
					if (pkon(an.nord) >= h.size()) return (an.nord * 100 + bnr + 1)*-1; 
					NameListe pl = (NameListe)h.elementAt(pkon(an.nord));
					if (pl.nummer > 0) {
						Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
						Object[] bl0=(Object[])h2.elementAt(0);
						Object[] bl=(Object[])h2.elementAt(bnr+1);
						an.impsnord=1;
						an.mpnord=fprozent*2;
						bl[0] = new Integer(Math.max(an.mpnord,((Integer)bl0[4]).intValue()));
						bl[1] = new Integer(1);
						bl[3] = new Integer(2);
						if (indi) {
							bl[4] = "Nord";
							bl[7] = new Integer(an.west);
							bl[8] = new Integer(an.sued);
						} else {
							bl[4] = "Nord/S\u00fcd";
						}
						bl[5] = new Integer(an.erg1);
						bl[6] = new Integer(an.ost);
						bl[9] = "-";
					}
				}
				if (indi&&an.sued > 0) {
					if (gkon(an.sued) >= paarnamen.size()) return (an.sued * 100 + bnr + 1)*-1; 
					Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
					if (pkon(an.sued) >= h.size()) return (an.sued * 100 + bnr + 1)*-1; 
					NameListe pl = (NameListe)h.elementAt(pkon(an.sued));
					if (pl.nummer > 0) {
						Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
						Object[] bl0=(Object[])h2.elementAt(0);
						Object[] bl=(Object[])h2.elementAt(bnr+1);
						an.impsnord=1;
						an.mpnord=fprozent*2;
						bl[0] = new Integer(Math.max(an.mpnord,((Integer)bl0[4]).intValue()));
						bl[1] = new Integer(1);
						bl[3] = new Integer(2);
						bl[4] = "S\u00fcd";
						bl[7] = new Integer(an.west);
						bl[8] = new Integer(an.nord);
						bl[5] = new Integer(an.erg1);
						bl[6] = new Integer(an.ost);
						bl[9] = "-";
					}
				}
			}
			// Entered percentages: an unknown pair aborts only when the flag's last digit is below
			// 3. Flag 5 zeroes the record with kind 4 and count 0. Flag 1 maps erg1 40, 50, 60 to
			// -2, 0 and +2 units, the negative award capped by the average and the positive one
			// floored by it. Other erg1 values keep slot 0 from earlier passes.
			if (an.scoregruppe > 0 && (an.eingabeflag & 1) == 1&&an.prozentflagnord>0) {
				if (an.nord > 0) {
					if (gkon(an.nord) >= paarnamen.size()) {
						if (an.prozentflagnord%10<3) return (an.nord * 100 + bnr + 1)*-1;
					} else {
						Vector h = (Vector) paarnamen.elementAt(gkon(an.nord));
						if (pkon(an.nord) >= h.size()) {
							if (an.prozentflagnord%10<3) return (an.nord * 100 + bnr + 1)*-1;
						} else {
							NameListe pl = (NameListe)h.elementAt(pkon(an.nord));
							if (pl.nummer > 0) {
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
								Object[] bl0=(Object[])h2.elementAt(0);
								Object[] bl=(Object[])h2.elementAt(bnr+1);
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
									bl[9] = "-";
								}
								if (an.prozentflagnord==1) {
									if (an.erg1==40) {
										an.impsnord=2;
										an.mpnord=-fprozent*2;
										bl[0] = new Integer(Math.min(an.mpnord,((Integer)bl0[4]).intValue()));
									}
									if (an.erg1==50) {
										an.mpnord=0;
										bl[0] = new Integer(an.mpnord);
									}
									if (an.erg1==60) {
										an.impsnord=1;
										an.mpnord=fprozent*2;
										bl[0] = new Integer(Math.max(an.mpnord,((Integer)bl0[4]).intValue()));
									}
									bl[1] = new Integer(1);
									bl[3] = new Integer(2);
									if (indi) {
										bl[4] = "Nord";
										bl[7] = new Integer(an.west);
										bl[8] = new Integer(an.sued);
									} else {
										bl[4] = "Nord/S\u00fcd";
									}
									bl[5] = new Integer(an.erg1);
									bl[6] = new Integer(an.ost);
									bl[9] = "-";
								}
							}
						}
					}
				}
				if (indi&&an.sued > 0) {
					if (gkon(an.sued) >= paarnamen.size()) {
						if (an.prozentflagnord%10<3) return (an.sued * 100 + bnr + 1)*-1;
					} else {
						Vector h = (Vector) paarnamen.elementAt(gkon(an.sued));
						if (pkon(an.sued) >= h.size()) {
							if (an.prozentflagnord%10<3) return (an.sued * 100 + bnr + 1)*-1;
						} else {
							NameListe pl = (NameListe)h.elementAt(pkon(an.sued));
							if (pl.nummer > 0) {
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
								Object[] bl0=(Object[])h2.elementAt(0);
								Object[] bl=(Object[])h2.elementAt(bnr+1);
								if (an.prozentflagnord==5) {
									bl[0] = new Integer(0);
									bl[1] = new Integer(0);
									bl[3] = new Integer(4);
									bl[4] = "-";
									bl[5] = new Integer(0);
									bl[7] = new Integer(an.west);
									bl[8] = new Integer(an.nord);
									bl[6] = new Integer(an.ost);
									bl[9] = "-";
								}
								if (an.prozentflagnord==1) {
									if (an.erg1==40) {
										an.impsnord=2;
										an.mpnord=-fprozent*2;
										bl[0] = new Integer(Math.min(an.mpnord,((Integer)bl0[4]).intValue()));
									}
									if (an.erg1==50) {
										an.mpnord=0;
										bl[0] = new Integer(an.mpnord);
									}
									if (an.erg1==60) {
										an.impsnord=1;
										an.mpnord=fprozent*2;
										bl[0] = new Integer(Math.max(an.mpnord,((Integer)bl0[4]).intValue()));
									}
									bl[1] = new Integer(1);
									bl[3] = new Integer(2);
									bl[4] = "S\u00fcd";
									bl[7] = new Integer(an.west);
									bl[8] = new Integer(an.nord);
									bl[5] = new Integer(an.erg1);
									bl[6] = new Integer(an.ost);
									bl[9] = "-";
								}
							}
						}
					}
				}
			}
			// The East/West label starts as Ost/West and is replaced by Ost for individual events.
			if (an.scoregruppe > 0 && (an.eingabeflag & 2) == 2&&an.prozentflagost==0&&an.anzbdost==1) {
				if (an.ost > 0) {
					if (gkon(an.ost) >= paarnamen.size()) return (an.ost * 100 + bnr + 1)*-1; 
					Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
					if (pkon(an.ost) >= h.size()) return (an.ost * 100 + bnr + 1)*-1; 
					NameListe pl = (NameListe)h.elementAt(pkon(an.ost));
					if (pl.nummer > 0) {
						Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
						Object[] bl0=(Object[])h2.elementAt(0);
						Object[] bl=(Object[])h2.elementAt(bnr+1);
						an.impsost=1;
						an.mpost=fprozent*2;
						bl[0] = new Integer(Math.max(an.mpost,((Integer)bl0[4]).intValue()));
						bl[1] = new Integer(1);
						bl[3] = new Integer(2);
						bl[4] = "Ost/West";
						bl[5] = new Integer(an.erg2);
						bl[6] = new Integer(an.nord);
						bl[9] = "-";
						if (indi) {
							bl[4] = "Ost";
							bl[7] = new Integer(an.sued);
							bl[8] = new Integer(an.west);
						}
					}
				}
				if (indi&&an.west > 0) {
					if (gkon(an.west) >= paarnamen.size()) return (an.west * 100 + bnr + 1)*-1; 
					Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
					if (pkon(an.west) >= h.size()) return (an.west * 100 + bnr + 1)*-1; 
					NameListe pl = (NameListe)h.elementAt(pkon(an.west));
					if (pl.nummer > 0) {
						Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
						Object[] bl0=(Object[])h2.elementAt(0);
						Object[] bl=(Object[])h2.elementAt(bnr+1);
						an.impsost=1;
						an.mpost=fprozent*2;
						bl[0] = new Integer(Math.max(an.mpost,((Integer)bl0[4]).intValue()));
						bl[1] = new Integer(1);
						bl[3] = new Integer(2);
						bl[5] = new Integer(an.erg2);
						bl[6] = new Integer(an.nord);
						bl[9] = "-";
						bl[4] = "West";
						bl[7] = new Integer(an.sued);
						bl[8] = new Integer(an.ost);
					}
				}
			}
			// East/West uses flag 6 where North/South uses flag 5 to zero the record.
			if (an.scoregruppe > 0 && (an.eingabeflag & 2) == 2&&an.prozentflagost>0) {
				if (an.ost > 0) {
					if (gkon(an.ost) >= paarnamen.size()) {
						if (an.prozentflagost%10<3) return (an.ost * 100 + bnr + 1)*-1;
					} else {
						Vector h = (Vector) paarnamen.elementAt(gkon(an.ost));
						if (pkon(an.ost) >= h.size()) {
							if (an.prozentflagost%10<3) return (an.ost * 100 + bnr + 1)*-1;
						} else {
							NameListe pl = (NameListe)h.elementAt(pkon(an.ost));
							if (pl.nummer > 0) {
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
								Object[] bl0=(Object[])h2.elementAt(0);
								Object[] bl=(Object[])h2.elementAt(bnr+1);
								if (an.prozentflagost==6) {
									bl[0] = new Integer(0);
									bl[1] = new Integer(0);
									bl[3] = new Integer(4);
									bl[4] = "-";
									bl[5] = new Integer(0);
									bl[6] = new Integer(an.nord);
									bl[9] = "-";
									if (indi) {
										bl[7] = new Integer(an.sued);
										bl[8] = new Integer(an.west);
									}
								}
								if (an.prozentflagost==1) {
									if (an.erg2==40) {
										an.impsost=2;
										an.mpost=-fprozent*2;
										bl[0] = new Integer(Math.min(an.mpost,((Integer)bl0[4]).intValue()));
									}
									if (an.erg2==50) {
										an.mpost=0;
										bl[0] = new Integer(an.mpost);
									}
									if (an.erg2==60) {
										an.impsost=1;
										an.mpost=fprozent*2;
										bl[0] = new Integer(Math.max(an.mpost,((Integer)bl0[4]).intValue()));
									}
									bl[1] = new Integer(1);
									bl[3] = new Integer(2);
									bl[4] = "Ost/West";
									bl[5] = new Integer(an.erg2);
									bl[6] = new Integer(an.nord);
									bl[9] = "-";
									if (indi) {
										bl[4] = "Ost";
										bl[7] = new Integer(an.sued);
										bl[8] = new Integer(an.west);
									}
								}
							}
						}
					}
				}
				if (indi&&an.west > 0) {
					if (gkon(an.west) >= paarnamen.size()) {
						if (an.prozentflagost%10<3) return (an.west * 100 + bnr + 1)*-1;
					} else {
						Vector h = (Vector) paarnamen.elementAt(gkon(an.west));
						if (pkon(an.west) >= h.size()) {
							if (an.prozentflagost%10<3) return (an.west * 100 + bnr + 1)*-1;
						} else {
							NameListe pl = (NameListe)h.elementAt(pkon(an.west));
							if (pl.nummer > 0) {
								Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
								Object[] bl0=(Object[])h2.elementAt(0);
								Object[] bl=(Object[])h2.elementAt(bnr+1);
								if (an.prozentflagost==6) {
									bl[0] = new Integer(0);
									bl[1] = new Integer(0);
									bl[3] = new Integer(4);
									bl[4] = "-";
									bl[5] = new Integer(0);
									bl[6] = new Integer(an.nord);
									bl[9] = "-";
									bl[7] = new Integer(an.sued);
									bl[8] = new Integer(an.ost);
								}
								if (an.prozentflagost==1) {
									if (an.erg2==40) {
										an.impsost=2;
										an.mpost=-fprozent*2;
										bl[0] = new Integer(Math.min(an.mpost,((Integer)bl0[4]).intValue()));
									}
									if (an.erg2==50) {
										an.mpost=0;
										bl[0] = new Integer(an.mpost);
									}
									if (an.erg2==60) {
										an.impsost=1;
										an.mpost=fprozent*2;
										bl[0] = new Integer(Math.max(an.mpost,((Integer)bl0[4]).intValue()));
									}
									bl[1] = new Integer(1);
									bl[3] = new Integer(2);
									bl[5] = new Integer(an.erg2);
									bl[6] = new Integer(an.nord);
									bl[9] = "-";
									bl[4] = "West";
									bl[7] = new Integer(an.sued);
									bl[8] = new Integer(an.ost);
								}
							}
						}
					}
				}
			}
		}
	}
	// Final recount of sums only. Slot 4 keeps the average from the previous pass, and slot 5
	// keeps the count from before the lone-result and percentage pass. maxanzboard becomes the
	// highest count of any counted pair.
	maxanzboard=0;
	for (int i = 0; i < paarnamen.size(); i++) {
		Vector h = (Vector) paarnamen.elementAt(i);
		for (int j = 0; j < h.size(); j++) {
			NameListe pl = (NameListe)h.elementAt(j);
			if (pl.nummer > 0) {
				Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
				Object[] bl = (Object[])h2.elementAt(0);
				if (((Integer)bl[6]).intValue()>0) {
					bl[5] = bl[1];
					bl[0] = new Integer(0);
					bl[1] = new Integer(0);
					if (h2.size() > lastbd) {
						for (int k = vonbd + 1; k <= lastbd; k++) {
							Object[] bl2 = (Object[]) h2.elementAt(k);
							bl[0] = new Integer( ((Integer) bl[0]).intValue()+ ((Integer) bl2[0]).intValue());
							bl[1] = new Integer(((Integer) bl[1]).intValue()+ ((Integer) bl2[1]).intValue());
						}
						maxanzboard = Math.max(maxanzboard, ((Integer) bl[1]).intValue());
					}
				}
			}
		}
	}
	// One third of the most boards any pair has, rounded down: 26 gives 8.
	int mindestboards=maxanzboard*1/3;
	scorenok=false;
// The minimum-board check runs only when the range reaches the last board and the class has one
// round. With more rounds, the flag just records whether any board counted.
if (bisbd==durchgang.boards.size()) {
boolean pflag;
for (int i = 0; i < paarnamen.size(); i++) {
		Vector h = (Vector) paarnamen.elementAt(i);
		for (int j = 0; j < h.size(); j++) {
			NameListe pl = (NameListe)h.elementAt(j);
			if (pl.nummer > 0) {
				pflag=false;
				Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
				Object[] bl = (Object[])h2.elementAt(0);
				if (((Integer)bl[6]).intValue()>0) {
				if (klasse.durchgaenge==1) {
				// Too few counted boards drops the pair with a notice. Too few boards before the
				// percentage pass triggers a question instead, and only Nein drops the pair.
				if (((Integer)bl[1]).intValue()<mindestboards) {
					JOptionPane.showMessageDialog(
					             null,
					             "Paarnummer "+pl.nummer+" wird aus der Wertung genommen: Nur "
					             		+((Integer)bl[1]).intValue()+" Boards gespielt!",
					             "Paare mit weniger als 1/3 Boards",
					             JOptionPane.INFORMATION_MESSAGE);
					pflag=true;
				} else
				if (((Integer)bl[5]).intValue()<mindestboards) {
					String frage="Paarnummer "+pl.nummer+" hat nur "+((Integer)bl[5]).intValue()+" \"regul\u00E4re\" Anschriften! \naber "+(((Integer)bl[1]).intValue()-((Integer)bl[5]).intValue())+
						" Prozentwertungen! Paar werten?"; 
					String titel="Paare mit weniger als 1/3 Boards mit regul\u00E4ren Anschriften";
					int ret=JOptionPane.showOptionDialog(null,frage,titel,JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,antwort,antwort[0]);
					if (ret==1) pflag=true;					
				}
				// Dropping clears the counted flag and negates scoregruppe in every result the
				// pair sits in up to bisbd, removing those results from their cells for all sides.
				// Another pass is then forced so every reference is recomputed without them.
				if (pflag) {
					int testnummer=pl.nummer;
					bl[6]=new Integer(0);
					for (int bnr=0;bnr<bisbd;bnr++) {
						Vector v=(Vector)durchgang.boards.elementAt(bnr);
						for (int k=1;k<v.size();k++) {
							Boardzettelanschrift an=(Boardzettelanschrift)v.elementAt(k);
							if (an.nord==testnummer||an.ost==testnummer||an.sued==testnummer||an.west==testnummer) {
								an.scoregruppe=Math.abs(an.scoregruppe)*-1;
							}
						}
					}
					scorenok=true;
				}
				} else {
					if (((Integer)bl[1]).intValue()==0) bl[6]=new Integer(0);
					else bl[6]=new Integer(1);
				}
				}
			}
		}
	}
}
	// Placeholder team pairs are named from their team. Pair 1234 belongs to team 12, found at
	// position 12 of group 0 in klasse.namen[0]; its entry is paarnamen[12][34], and team players
	// 3 and 4 supply the names. Setting nummer makes the entry counted, so the pass repeats to
	// give it records.
	if (turmod==1&&neuenamen.size()>0) {
		for (int i=0;i<neuenamen.size();i++) {
			int pnr=((Integer)neuenamen.elementAt(i)).intValue();
			int tnr=pnr/100;
			TeamListeNeu tl=(TeamListeNeu)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(tnr/100)).elementAt(tnr%100);
			NameListe pl=(NameListe)((Vector)paarnamen.elementAt(pnr/100)).elementAt(pnr%100);
			if (pl==null){
				pl=new NameListe(2);
			}
			pl.spielername[0]=tl.spielername[(pnr%100)/10];
			pl.spielername[1]=tl.spielername[pnr%10];
			pl.nummer=pnr;
		}
		scorenok=true;
	}
} while (scorenok);

	// Copies contract and lead into slots 10 and 11 for every board up to bisbd, starting at board
	// 0 rather than vonbd. A contract with a slash after its first character is split: North and
	// South take the trimmed part before it, East and West the part after.
	for (int bnr=0;bnr<bisbd;bnr++) {
		
		Vector v=(Vector)durchgang.boards.elementAt(bnr);
		for (int i=1;i<v.size();i++) {
			Boardzettelanschrift4 an=(Boardzettelanschrift4)v.elementAt(i);
			if (an.nord>0&&gkon(an.nord)<paarnamen.size()) {
				Vector h=(Vector)paarnamen.elementAt(gkon(an.nord));
				if (pkon(an.nord)<h.size()) {
					NameListe pl=(NameListe)h.elementAt(pkon(an.nord));
					if (pl.nummer>0) {
						Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
						Object[] bl = (Object[])h2.elementAt(bnr+1);
						if (an.kontrakt.indexOf("/")>0)
						 bl[10]=an.kontrakt.split("/")[0].trim();
						else bl[10]=an.kontrakt;
						bl[11]=an.ausspiel;		
					}
				}
			}				
			if (an.ost>0&&gkon(an.ost)<paarnamen.size()) {
				Vector h=(Vector)paarnamen.elementAt(gkon(an.ost));
				if (pkon(an.ost)<h.size()) {
					NameListe pl=(NameListe)h.elementAt(pkon(an.ost));
					if (pl.nummer>0) {
						Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
						Object[] bl = (Object[])h2.elementAt(bnr+1);
						if (an.kontrakt.indexOf("/")>0)
						 bl[10]=an.kontrakt.split("/")[1].trim();
						else bl[10]=an.kontrakt;
						bl[11]=an.ausspiel;		
					}
				}
			}
			if (an.sued>0&&gkon(an.sued)<paarnamen.size()) {
				Vector h=(Vector)paarnamen.elementAt(gkon(an.sued));
				if (pkon(an.sued)<h.size()) {
					NameListe pl=(NameListe)h.elementAt(pkon(an.sued));
					if (pl.nummer>0) {
						Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
						Object[] bl = (Object[])h2.elementAt(bnr+1);
						if (an.kontrakt.indexOf("/")>0)
						 bl[10]=an.kontrakt.split("/")[0].trim();
						else bl[10]=an.kontrakt;
						bl[11]=an.ausspiel;		
					}
				}
			}				
			if (an.west>0&&gkon(an.west)<paarnamen.size()) {
				Vector h=(Vector)paarnamen.elementAt(gkon(an.west));
				if (pkon(an.west)<h.size()) {
					NameListe pl=(NameListe)h.elementAt(pkon(an.west));
					if (pl.nummer>0) {
						Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
						Object[] bl = (Object[])h2.elementAt(bnr+1);
						if (an.kontrakt.indexOf("/")>0)
						 bl[10]=an.kontrakt.split("/")[1].trim();
						else bl[10]=an.kontrakt;
						bl[11]=an.ausspiel;		
					}
				}
			}				
	}
}
	// boards not played are filled up with the pair's average
	for (int i=0;i<paarnamen.size();i++) {
		Vector h=(Vector)paarnamen.elementAt(i);
		for (int j=0;j<h.size();j++) {
			NameListe pl=(NameListe)h.elementAt(j);
			if (pl.nummer>0) {
				Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
				Object[] bl=(Object[])h2.elementAt(0);
				if (turmod!=1) {
					if (((Integer)bl[6]).intValue()>0) {
						// With an average of 1200, 24 counted boards and maxanzboard 26, slot 4
						// becomes 2400 and the count 26. Pairs with no boards, dropped pairs and
						// team pairs get 0.
						if (((Integer)bl[1]).intValue()>0&&((Integer)bl[1]).intValue()<maxanzboard) {
							int he=((Integer)bl[4]).intValue();
							he*=maxanzboard-((Integer)bl[1]).intValue();
							bl[4]=new Integer(he);
							if (maxanzboard-((Integer)bl[1]).intValue()>0) {
								// Only the first four affected pairs are named, followed by a
								// single ellipsis line.
								if (anzerror<4) {
									anzerror++;
									errorstring=errorstring+"\nPaar-Nr. "+pl.nummer+" hat nicht alle Boards gespielt!";
								} else if (anzerror==4) {
									anzerror++;
									errorstring=errorstring+"\n ...";
								}
							}
							bl[1]=new Integer(maxanzboard);
						} else bl[4]=new Integer(0);
					} else bl[4]=new Integer(0);
				} else bl[4]=new Integer(0);
			}
		}
	}
	// Turns each pair's header into this round's totals in punkte.
	for (int i=0;i<paarnamen.size();i++) {
		Vector h=(Vector)paarnamen.elementAt(i);
		for (int j=0;j<h.size();j++) {
			NameListe pl=(NameListe)h.elementAt(j);
			// The first entry of every group gets 100000 in slots 0 and 3.
			if (j==0) {
				Object[] pkl=(Object[])pl.punkte.elementAt(aktDurchgang);
				pkl[0]=new Integer(100000);
				pkl[3]=new Integer(100000);
			}
			if (pl.nummer>0) {
				Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
				Object[] el=(Object[])h2.elementAt(0);
				Object[] pkl=(Object[])pl.punkte.elementAt(aktDurchgang);
				pkl[1]=new Integer(0);
				pkl[2]=new Integer(((Integer)el[7]).intValue());
				// Slot 5 is header slot 3 plus header slot 2 times fprozent / 5 in integer
				// arithmetic. The round total is points plus fill-up plus header slot 7, minus
				// slot 5. For points 30000, fill-up 2400, slot 7 and slot 3 at 0, slot 2 at 1 and
				// fprozent 300, slot 5 is 60 and the total 32340.
				pkl[5]=new Integer(((Integer)el[3]).intValue()+((Integer)el[2]).intValue()*fprozent*2/10);
				pkl[6]=el[6];
				int hi=((Integer)el[0]).intValue()+((Integer)el[4]).intValue()+((Integer)pkl[2]).intValue()
					-((Integer)pkl[5]).intValue()-((Integer)pkl[1]).intValue();
				pkl[0]=new Integer(hi);
				pkl[1]=new Integer(((Integer)el[1]).intValue());
				int summ=0;
				int sum2=0;
				// Slots 3 and 4 are running totals of points and counts over rounds 0 to
				// aktDurchgang.
				for (int k=0;k<=aktDurchgang;k++) {
					Object[] pl1=(Object[])pl.punkte.elementAt(k);
					summ+=((Integer)pl1[0]).intValue();
					sum2+=((Integer)pl1[1]).intValue();
				}
				pkl[3]=new Integer(summ);
				pkl[4]=new Integer(sum2);
				summ=0;
				// wertung counts the rounds in which the pair was counted, summing header slot 6
				// of einzel entries 0 to aktDurchgang - 1, the current round included. Team pairs
				// get aktDurchgang when any board counted in total, otherwise 0.
				for (int k=0;k<aktDurchgang;k++) {
					Vector h4=(Vector)pl.einzel.elementAt(k);
					if (h4!=null) {
						Object[] el1=(Object[])h4.elementAt(0);
						summ+=((Integer)el1[6]).intValue();
					}
				}
				pl.wertung=summ;
				if (turmod==1) {
					if (((Integer)pkl[4]).intValue()>0) pl.wertung=aktDurchgang;
					else pl.wertung=0;
				}
				Object[] pkl2=(Object[])pl.punkte.elementAt(aktDurchgang);
				pkl2[11]=new Integer(0);
				pkl2[12]=new Integer(0);
				pkl2[13]=new Integer(0);
				pkl2[14]=new Integer(0);
				// Slots 11 to 14 split points and counts at maxbd / 2. With 26 boards and the full
				// range, boards 0 to 12 fill 11 and 12, and boards 13 to 25 fill 13 and 14.
				for (int k=vonbd;k<Math.min(lastbd,maxbd/2);k++) {
					Object[] bl2=(Object[])h2.elementAt(k+1);
					pkl2[11]=new Integer(((Integer)pkl2[11]).intValue()+((Integer)bl2[0]).intValue());
					pkl2[12]=new Integer(((Integer)pkl2[12]).intValue()+((Integer)bl2[1]).intValue());
				}
				for (int k=maxbd/2;k<lastbd;k++) {
					Object[] bl2=(Object[])h2.elementAt(k+1);
					pkl2[13]=new Integer(((Integer)pkl2[13]).intValue()+((Integer)bl2[0]).intValue());
					pkl2[14]=new Integer(((Integer)pkl2[14]).intValue()+((Integer)bl2[1]).intValue());
				}
			}
		}
	}
// Stamps the table number into slot 2 of each pair's records. Position j in a table's
// Tischbelegung list is table j + 1. Board set s covers records s*anzbd+1 to s*anzbd+anzbd, and
// set -s-1 maps to set s: with anzbd 3, sets 2 and -3 both give records 7 to 9.
if (turmod==0) {
	for (int i=0;i<durchgang.tische.size();i++) {
		
				Vector datv=(Vector)durchgang.tische.elementAt(i);
				for (int i2=0;i2<datv.size();i2++) {
					Object[] dat=(Object[])datv.elementAt(i2);
					Tischdaten t2=(Tischdaten)dat[0];
					Vector v=(Vector)dat[1];
					int anzbd=t2.anzboards;
					for (int j=0;j<v.size();j++) {
							Tischbelegung t=(Tischbelegung)v.elementAt(j);
							if (t.ost>0) {
							// No range check here, so every pair number in the table plan has to
							// resolve in paarnamen.
							Vector h=(Vector)paarnamen.elementAt(gkon(t.ost));							
							NameListe pl=(NameListe)h.elementAt(pkon(t.ost));
								if (pl.nummer>0) {
									Vector h2 = (Vector)pl.einzel.elementAt(aktDurchgang - 1);
									for (int k=0;k<anzbd;k++) {
										if (t.boardsatz>=0) {
											int k2=t.boardsatz*anzbd+k+1;
											
											Object[] bl1 = (Object[])h2.elementAt(k2);
										    bl1[2]=new Integer(j+1);
										} else{
												int he=(t.boardsatz*-1)-1;
											
												int k2=he*anzbd+k+1;
												
												Object[] bl1 = (Object[])h2.elementAt(k2);
											    bl1[2]=new Integer(j+1);
										}
									}									
								}							
							}
							if (t.nord>0) {
								Vector h3=(Vector)paarnamen.elementAt(gkon(t.nord));							
								NameListe pl2=(NameListe)h3.elementAt(pkon(t.nord));
									if (pl2.nummer>0) {
										Vector h4 = (Vector)pl2.einzel.elementAt(aktDurchgang - 1);
										for (int k=0;k<anzbd;k++) {
											if (t.boardsatz>=0) {
												int k2=t.boardsatz*anzbd+k+1;
												
												Object[] bl3 = (Object[])h4.elementAt(k2);
											    bl3[2]=new Integer(j+1);
											} else{
													int he=(t.boardsatz*-1)-1;
												
													int k2=he*anzbd+k+1;
													
													Object[] bl3 = (Object[])h4.elementAt(k2);
												    bl3[2]=new Integer(j+1);
											}
									}
							}
						}
					}
				}
			}
}	
// Team mode takes the table plan from parent.aktteamdurchgang and matches results by team,
// comparing nord / 100 with the table's nord / 100. It stamps the table number and the opponent
// into pair records; for negative sets only the table number is stamped.
if (turmod==1) {
	for (int i=0;i<parent.aktteamdurchgang.tische.size();i++) {
		Vector datv=(Vector)parent.aktteamdurchgang.tische.elementAt(i);
		for (int i2=0;i2<datv.size();i2++) {
			Object[] dat=(Object[])datv.elementAt(i2);
			Tischdaten t2=(Tischdaten)dat[0];
			Vector v=(Vector)dat[1];
			int anzbd=t2.anzboards;
			for (int j=0;j<v.size();j++) {
				Tischbelegung t=(Tischbelegung)v.elementAt(j);
				for (int k=0;k<anzbd;k++) {
					if (t.boardsatz>=0) {
						int k2=t.boardsatz*anzbd+k+1;
						Vector board=new Vector();
						// A positive set beyond the round's boards yields an empty board, so
						// nothing is stamped for it.
						if (durchgang.boards.size()>k2-1)
							board=(Vector)durchgang.boards.elementAt(k2-1);
						for (int ii2=1;ii2<board.size();ii2++) {
							Boardzettelanschrift an=(Boardzettelanschrift)board.elementAt(ii2);
							if ((an.nord/100)==(t.nord/100)) {
								Vector h=(Vector)paarnamen.elementAt(gkon(an.nord));							
								NameListe pl=(NameListe)h.elementAt(pkon(an.nord));
								Vector h2 = (Vector)pl.einzel.elementAt(aktDurchgang - 1);
								Object[] bl1 = (Object[])h2.elementAt(k2);
								bl1[2]=new Integer(j+1);
								bl1[6]=new Integer(an.ost);
							}
							if ((an.ost/100)==(t.ost/100)) {
								Vector h=(Vector)paarnamen.elementAt(gkon(an.ost));							
								NameListe pl=(NameListe)h.elementAt(pkon(an.ost));
								Vector h2 = (Vector)pl.einzel.elementAt(aktDurchgang - 1);
								Object[] bl1 = (Object[])h2.elementAt(k2);
								bl1[2]=new Integer(j+1);
								bl1[6]=new Integer(an.nord);
							}
						}
					} else{
						int he=(t.boardsatz*-1)-1;
						int k2=he*anzbd+k+1;
						Vector board=(Vector)durchgang.boards.elementAt(k2-1);							
						for (int ii2=1;ii2<board.size();ii2++) { 
							Boardzettelanschrift an=(Boardzettelanschrift)board.elementAt(ii2);
							if ((an.nord/100)==(t.nord/100)) {
								Vector h=(Vector)paarnamen.elementAt(gkon(an.nord));							
								NameListe pl=(NameListe)h.elementAt(pkon(an.nord));
								Vector h2 = (Vector)pl.einzel.elementAt(aktDurchgang - 1);
								Object[] bl1 = (Object[])h2.elementAt(k2);
							    bl1[2]=new Integer(j+1);
							}
							if ((an.ost/100)==(t.ost/100)) {
								Vector h=(Vector)paarnamen.elementAt(gkon(an.ost));							
								NameListe pl=(NameListe)h.elementAt(pkon(an.ost));
								Vector h2 = (Vector)pl.einzel.elementAt(aktDurchgang - 1);
								Object[] bl1 = (Object[])h2.elementAt(k2);
							    bl1[2]=new Integer(j+1);
							}
						}
					}
				}
			}
		}
	}	

}
 // When wie is 0, standings are recomputed for every round up to the current one. Mode 1 is used
 // for pair events sorted as 2-Linien and mode 0 otherwise, and the table count from the last call
 // is stored. With wie nonzero only the current round is sorted, in mode 2.
 int anzahltische=0;
 boolean art=!indi;
 
 	for (int i=1;i<=aktDurchgang;i++) { 
  	SortierePaare sp=new SortierePaare(klasse,i,turmod,aktklasse,0);
	if (wie==0) {
		if (art) {
			if (klasse.sortierung.equals("2-Linien")) anzahltische=sp.sortiere(1,art,zufall);
				else anzahltische=sp.sortiere(0,art,zufall);
			} else anzahltische=sp.sortiere(0,art,zufall);
		klasse.anztische=anzahltische;
		} else{
			if (aktDurchgang==i) sp.sortiere(2,art,zufall);
		}
 	}
  // The scoring time is appended to the first board's header; the reset at the start of the next
  // run trims it again.
  Vector v=(Vector)durchgang.boards.elementAt(0);
  Vector vv=(Vector)v.elementAt(0);
  Date scorezeit=new Date();
  vv.add(scorezeit); 

	return 0;
	}
	/**
	 * Position of a pair within its name group, |n| modulo klasse.block; with a block of 100, 1207
	 * gives 7. The sign is ignored, so negated numbers resolve to the same entry.
	 */
	public int pkon(int i) {
		int help=Math.abs(i);
		help=help% klasse.block;
		return help;
	}
	
	/**
	 * Group index of a pair, |n| divided by klasse.block; 1207 with a block of 100 gives 12.
	 */
	public int gkon(int i) {
		int help=Math.abs(i);
		help/= klasse.block;
		return help;
	}
	/**
	 * Scans imptab from the start until an entry is at least dif and returns ten times that index,
	 * so a dif at or below the first entry gives 0. If dif exceeds every entry, the scan runs past
	 * the end and throws ArrayIndexOutOfBoundsException.
	 */
	public int getimps(int dif) {
 int j;
  for (j=0;dif>imptab[j];j++) { }
  return j*10;	
}
/**
 * Computes the North/South reference of record i under every combination of the weighted
 * alternatives of the other results in its group and row. It returns four vectors: references
 * using i's tischscore, their weights, references using the score of i's first normal entry, and
 * the same weights again.
 */
public Vector getdatumns(Vector board,int i) {
	Vector scoresv=new Vector();
	Vector scoregev=new Vector();
	scoresv.add(new Vector());
	scoregev.add(new Integer(100));
	Vector hv1=new Vector();
	Vector hv2=new Vector();
	Vector hv3=new Vector();
	Vector hv4=new Vector();
	Boardzettelanschrift4 an0= (Boardzettelanschrift4) board.elementAt(i);
 	for (int j=1;j<board.size();j++){				   
		Boardzettelanschrift4 	 an= (Boardzettelanschrift4) board.elementAt(j);
		// Other results in the same group and row are taken whatever their entry bits or
		// percentage flags.
		if ((i!=j)&&an0.scoregruppe==an.scoregruppe&&an0.tischreihe*wie==an.tischreihe*wie) {
			if (an.gewichtet) {
					// A weighted result branches every scenario: each alternative copies the
					// existing lists, appends its score and scales the weight by its percentage.
					// Alternatives (60, 420) and (40, -50) turn [] at 100 into [420] at 60 and
					// [-50] at 40. A second such result gives four scenarios weighted 36, 24, 24
					// and 16.
					Vector[] hv=new Vector[scoresv.size()*an.erg0.size()];
					Vector hv2h=new Vector();
					int anzgralt=scoresv.size();
					for (int k0=0;k0<an.erg0.size();k0++) {
						for (int k=0;k<anzgralt;k++) {
							hv[k0*anzgralt+k]=(Vector)((Vector)scoresv.elementAt(k)).clone();
						}
						hv2h=(Vector)scoregev.clone();
					}
					scoresv.clear();
					scoregev.clear();
					for (int k0=0;k0<an.erg0.size();k0++) {
						Object[] obge=(Object[])an.erg0.elementAt(k0);
						for (int k=0;k<anzgralt;k++) {
							hv[k0*anzgralt+k].add(obge[1]);
							scoresv.add(hv[k0*anzgralt+k]);
							int helpint=((Integer)hv2h.elementAt(k)).intValue();
							scoregev.add(new Integer(Math.round((helpint*((Integer)obge[0]).intValue())/100f)));
						}
					}

			} else{
				// A plain result appends its erg1 to every scenario.
				for (int k=0;k<scoresv.size();k++) {
					((Vector)scoresv.elementAt(k)).add(new Integer(an.erg1));
				}
			}
		}
 	}
	// Each scenario plus i's tischscore is trimmed as in score(), sorted ascending and averaged,
	// then rounded to a multiple of 10 on the absolute value, ignoring rundung. Scenario [420,
	// 400, 170] with tischscore 400 averages 1390 / 4 = 347.5, which rounds to 348 and then to
	// 350.
	for (int j=0;j<scoresv.size();j++) {
		Vector hv=(Vector)((Vector)scoresv.elementAt(j)).clone();
		int datumgesamt = 0;
 		int streich = 0;
 		hv.add(new Integer(an0.tischscore));
 		if (hv.size() > 4 && anzstreich > 0) {
 			streich=Math.round(hv.size()/(float)anzstreich);
		}
 		Collections.sort(hv);
		int datum=0;
		for (int k1=streich;k1<hv.size()-streich;k1++) {
			datum+= ((Integer)hv.elementAt(k1)).intValue();
		}
		int scorer=1;
		if (datum<0) scorer=-1;
		datum=Math.round(Math.abs((float)datum)/(hv.size()-streich*2));
  		int datumge=Math.round(datum/10f)*10*scorer;
  		hv1.add(new Integer(datumge));
  		hv2.add(scoregev.elementAt(j));

		// The second reference uses the first normal entry's score in place of tischscore. The
		// list has the same size, so the same trim count applies.
		Vector hvn=(Vector)((Vector)scoresv.elementAt(j)).clone();
		hvn.add(((Object[])an0.normal.elementAt(0))[1]);
		Collections.sort(hvn);
		int datumn=0;
		for (int k1=streich;k1<hvn.size()-streich;k1++) {
			datumn+= ((Integer)hvn.elementAt(k1)).intValue();
		}
		int scorern=1;
		if (datumn<0) scorern=-1;
		datumn=Math.round(Math.abs((float)datumn)/(hvn.size()-streich*2));
		int datumgen=Math.round(datumn/10f)*10*scorern;
		hv3.add(new Integer(datumgen));
		hv4.add(scoregev.elementAt(j));
	}
	
 	Vector hvret=new Vector(); 
	hvret.add(hv1);
	hvret.add(hv2);
	hvret.add(hv3);
	hvret.add(hv4);
		
	return hvret;
}
/**
 * East/West counterpart of getdatumns: plain results contribute erg2, and weights come from slot 2
 * of each alternative while scores still come from slot 1.
 */
public Vector getdatumow(Vector board,int i) {
	Vector scoresv=new Vector();
	Vector scoregev=new Vector();
	scoresv.add(new Vector());
	scoregev.add(new Integer(100));
	Vector hv1=new Vector();
	Vector hv2=new Vector();
	Vector hv3=new Vector();
	Vector hv4=new Vector();
	Boardzettelanschrift4 an0= (Boardzettelanschrift4) board.elementAt(i);
 	for (int j=1;j<board.size();j++){				   
		Boardzettelanschrift4 	 an= (Boardzettelanschrift4) board.elementAt(j);
		if ((i!=j)&&an0.scoregruppe==an.scoregruppe&&an0.tischreihe*wie==an.tischreihe*wie) {
			if (an.gewichtet) {
					Vector[] hv=new Vector[scoresv.size()*an.erg0.size()];
					Vector hv2h=new Vector();
					int anzgralt=scoresv.size();
					for (int k0=0;k0<an.erg0.size();k0++) {
						for (int k=0;k<anzgralt;k++) {
							hv[k0*anzgralt+k]=(Vector)((Vector)scoresv.elementAt(k)).clone();
						}
						hv2h=(Vector)scoregev.clone();
					}
					scoresv.clear();
					scoregev.clear();
					for (int k0=0;k0<an.erg0.size();k0++) {
						Object[] obge=(Object[])an.erg0.elementAt(k0);
						for (int k=0;k<anzgralt;k++) {
							hv[k0*anzgralt+k].add(obge[1]);
							scoresv.add(hv[k0*anzgralt+k]);
							int helpint=((Integer)hv2h.elementAt(k)).intValue();
							scoregev.add(new Integer(Math.round((helpint*((Integer)obge[2]).intValue())/100f)));
						}
					}

			} else{
				for (int k=0;k<scoresv.size();k++) {
					((Vector)scoresv.elementAt(k)).add(new Integer(an.erg2));
				}
			}
		}
 	}
	// Same trimming and rounding to tens as the North/South version, giving the two parallel
	// reference-and-weight pairs.
	for (int j=0;j<scoresv.size();j++) {
		Vector hv=(Vector)((Vector)scoresv.elementAt(j)).clone();
		int datumgesamt = 0;
 		int streich = 0;
 		hv.add(new Integer(an0.tischscore));
 		if (hv.size() > 4 && anzstreich > 0) {
 			streich=Math.round(hv.size()/(float)anzstreich);
		}
 		Collections.sort(hv);
		int datum=0;
		for (int k1=streich;k1<hv.size()-streich;k1++) {
			datum+= ((Integer)hv.elementAt(k1)).intValue();
		}
		int scorer=1;
		if (datum<0) scorer=-1;
		datum=Math.round(Math.abs((float)datum)/(hv.size()-streich*2));
  		int datumge=Math.round(datum/10f)*10*scorer;
  		hv1.add(new Integer(datumge));
  		hv2.add(scoregev.elementAt(j));

		Vector hvn=(Vector)((Vector)scoresv.elementAt(j)).clone();
		hvn.add(((Object[])an0.normal.elementAt(0))[1]);
		Collections.sort(hvn);
		int datumn=0;
		for (int k1=streich;k1<hvn.size()-streich;k1++) {
			datumn+= ((Integer)hvn.elementAt(k1)).intValue();
		}
		int scorern=1;
		if (datumn<0) scorern=-1;
		datumn=Math.round(Math.abs((float)datumn)/(hvn.size()-streich*2));
		int datumgen=Math.round(datumn/10f)*10*scorern;
		hv3.add(new Integer(datumgen));
		hv4.add(scoregev.elementAt(j));
	}
	
 	Vector hvret=new Vector(); 
	hvret.add(hv1);
	hvret.add(hv2);
	hvret.add(hv3);
	hvret.add(hv4);
		
	return hvret;
}

}
