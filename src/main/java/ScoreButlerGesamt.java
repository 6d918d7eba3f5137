/*
 * Computes Butler scores for one round across all classes of a tournament. The constructor pools
 * every class's board entries for the round into one list per board index, tagging each pair
 * number with its class. score() then compares each entry against trimmed, weighted averages of
 * its score group and turns the differences into IMP-table values. It writes per-board rows,
 * averages and round totals into each pair's records, repeating the whole pass while pairs are
 * dropped for too few boards. Afterwards it adds contracts and table numbers, copies results back
 * to each class's boards and sorts standings. Fields such as klasse, durchgang and paarnamen are
 * reused as cursors while classes are walked, and score() relies on the pool the constructor
 * built.
 */
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 * Extends JInternalFrame but builds no components here: the constructor only sets the title, and
 * the only user interaction is the JOptionPane dialogs that score() shows when a pair falls under
 * the minimum board count.
 */
class ScoreButlerGesamt extends JInternalFrame{
	/**
	 * Cursor reassigned every time the code walks the classes; after such a loop it refers to the
	 * last class visited, and steps such as the timestamp and listestat updates at the end of
	 * score() use whatever it points to then.
	 */
	KlasseNeu2 klasse;
	/**
	 * Cursor like klasse: the round record of the class being visited, or null when that class has
	 * no such round.
	 */
	PaarDurchgangNeu5 durchgang;
	/**
	 * aktDurchgang is the round index being scored, copied from the parent frame. wie decides
	 * whether tischreihe must match when entries are grouped (tischreihe*wie is compared, so 0
	 * ignores it); score() turns 2 into 0. turmod defaults to 1 and selects the team-style paths.
	 * bisbd caps how many pooled boards are scored.
	 */
	int aktDurchgang,aktklasse,wie,turmod=1,bisbd;
	/**
	 * While false, art is true in the sorting calls at the end of score().
	 */
	boolean indi=false;
	/**
	 * Ascending thresholds scanned by getimps; filled from Tabellen in the constructor.
	 */
	int[] imptab;
	TurnierFenster parent;
	/**
	 * Seeded from the tournament number plus the class number, so repeated runs hand SortierePaare
	 * the same random sequence.
	 */
	Random zufall;
	/**
	 * paarnamen is a cursor to namen element 1 of the class being visited: a vector of groups,
	 * each a vector of pair name lists. boardgesamt has one slot per board index across all
	 * classes; slot element 0 is a vector starting with a summary record, later elements are
	 * copies of every class's entries for that board.
	 */
	Vector paarnamen,boardgesamt;
	/**
	 * anzstreich divides the list size to get how many extremes are trimmed (0 trims nothing).
	 * vonbd and lastbd bound the scored board indices. impsprozent is the fixed value for
	 * percentage, lone and rank scores. anzbdgescortneu counts complete boards and is score()'s
	 * normal result. wiealt keeps wie as passed in. lastklasse is the highest class with boards
	 * this round.
	 */
	int anzstreich,vonbd,lastbd,impsprozent=30,anzhalb=2,anzbdgescortneu=0,anzbdhalb,wiealt=0,lastklasse=0;
	/**
	 * Set together with the lower impsprozent when the tournament is dated after stichtag1.
	 */
	boolean to2016; 
	/**
	 * first and last bound the board indices to score, art becomes wie, klnr names the class whose
	 * movement data and pair lists frame the run, and modus 0 switches trimming off while any
	 * other value sets the trimming divisor to 7.
	 */
	public ScoreButlerGesamt(TurnierFenster frame,int first, int last, int art,int klnr,int modus){
		super("Berechne Butler");
		this.parent=frame;
		if(modus==0) anzstreich=0;
		else anzstreich=7;
		aktklasse=klnr;
		aktDurchgang=parent.aktDurchgang;
		wie=art;
		bisbd=last;
		vonbd=first;
		// turniernr2 seeds zufall. A zero number is replaced by the low 32 bits of the clock and
		// bumped to 1 if that cast also gives zero; since it is written back to the tournament,
		// later runs reuse the same seed.
		if(parent.turnier.turniernr2==0){
			parent.turnier.turniernr2=(int)System.currentTimeMillis();
		}
		if(parent.turnier.turniernr2==0) parent.turnier.turniernr2++;
		zufall=new Random(parent.turnier.turniernr2+aktklasse);
		boardgesamt=new Vector();
		// Only a placeholder; every use below assigns a fresh copy first.
		Boardzettelanschrift4 an=new Boardzettelanschrift4();
		//Vorbereiten Daten!
		for(int klnrh=1;klnrh<=parent.turnier.maxKlasse;klnrh++) {
			// Classes are looked up at index klnrh minus minKlasse, so index 0 of parent.klasse
			// holds class minKlasse.
			klasse=(KlasseNeu2)parent.klasse.elementAt(klnrh-parent.turnier.minKlasse);
			durchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
			if(durchgang!=null){
				// A class whose round is missing is skipped; lastklasse ends as the highest class
				// number whose round has at least one board.
				if(durchgang.boards.size()>0) lastklasse=klnrh;
				for(int bnr=0;bnr<durchgang.boards.size();bnr++) {
					// The pool grows lazily: the first class that reaches board index bnr creates
					// its slot, with a summary record whose erg1 and west start at zero.
					if(boardgesamt.size()<=bnr){
						Vector hv=new Vector();
						Vector hvv=new Vector();
						Boardzettelanschrift boardan=new Boardzettelanschrift();
						boardan.erg1=0;
						boardan.west=0;
						hvv.add(boardan);
						hv.add(hvv);
						boardgesamt.add(hv);
					}
					// Slot layout: boardh element 0 is the status vector, whose first item is the
					// pooled summary record; entries follow from element 1 on.
					Vector boardh=(Vector)boardgesamt.elementAt(bnr);
					Vector hv=(Vector)boardh.elementAt(0);
					Boardzettelanschrift boardan0=(Boardzettelanschrift)hv.elementAt(0);
					Vector board=(Vector)durchgang.boards.elementAt(bnr);
					Vector boardstatus=(Vector)board.elementAt(0);
					Boardzettelanschrift boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
					// The classes' status counters add up, so completeness in score() is judged on
					// pooled counts for the board index, not per class.
					boardan0.erg1+=boardan.erg1;
					boardan0.west+=boardan.west;
					// Element 0 of a class board is its status vector, so entries start at 1.
					for(int i=1;i<board.size();i++) {
						Boardzettelanschrift4 bh=(Boardzettelanschrift4)board.elementAt(i);
						// Each entry is copied so the class suffix written next leaves the class's
						// own entry untouched; erg0 is still shared, see clone.
						an=clone(bh);
						// sued and west are cleared in the copy. nord and ost become
						// pair*100+class, e.g. pair 205 in class 3 becomes 20503; score() decodes
						// this with /100 for the pair, %100 for the class, and gkon/pkon on the
						// pair for group and position.
						an.sued=0;
						an.west=0;
						an.nord=an.nord*100+klnrh;
						an.ost=an.ost*100+klnrh;
						boardh.add(an);
					}
				}
			}
		}
		// After pooling, klasse is reset to the class passed in as klnr; the movement data and
		// pair lists below come from it.
		klasse=(KlasseNeu2) parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
		//Daten einer Spieltagsklasse ggf. holen
		if((aktDurchgang>1 && klasse.paardurchgang.elementAt(aktDurchgang-1)==null) 
			||(klasse.paardurchgang.elementAt(aktDurchgang-1)!=null 
			&& ((PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktDurchgang-1)).boards.size()==0))
		{
			// Reached when the previous round of this class is missing (from round 2 on) or has no
			// boards. For every pair, the rows and points of rounds 0 to aktDurchgang-1 are
			// replaced by copies taken from the same group and position in class 3, so class 3
			// must have at least as many groups and pairs.
			NameListeNeu2 pl;
			NameListeNeu2 nl;
			KlasseNeu2 klasseh=(KlasseNeu2) parent.klasse.elementAt(3-parent.turnier.minKlasse);
			paarnamen=(Vector)klasse.namen.elementAt(1);
			Vector paarnamenh=(Vector)klasseh.namen.elementAt(1);
			for(int i=0;i<paarnamen.size();i++){
				Vector h=(Vector) paarnamenh.elementAt(i);
				Vector h2=(Vector) paarnamen.elementAt(i);
				for(int j=0;j<h2.size();j++){
					pl=(NameListeNeu2) h.elementAt(j);
					nl=(NameListeNeu2) h2.elementAt(j);
					for(int k=0;k<aktDurchgang;k++){
						// Vector.clone and array clone are shallow, so the row arrays inside the
						// copied round stay shared with class 3's pair.
						nl.einzel.setElementAt(((Vector)pl.einzel.elementAt(k)).clone(),k);
						nl.punkte.setElementAt(((Object[])pl.punkte.elementAt(k)).clone(),k);
					}
				}	
			}
		}	
		durchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
		// anzhalb and anzbdhalb come from the first movement of this round's team data: plusrunden
		// fixes how many (IMPs, boards) slot pairs are appended to each points array, boards how
		// many boards each slot covers.
		anzhalb=((TeamMovegrunddaten)(((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang)).movements.elementAt(0))).plusrunden;
		anzbdhalb=((TeamMovegrunddaten)(((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang)).movements.elementAt(0))).boards;
		imptab=new Tabellen(parent.mer.merlinVor.teamspmod).gettab();
		to2016=false;
		// impsprozent starts at 30 and drops to 20 when the tournament date is after stichtag1 or
		// the country code is AT.
		if(parent.turnier.datum.after(parent.mer.stichtag1)){
			impsprozent=20;
			to2016=true;
		}
		if(parent.mer.country.equals("AT")) impsprozent=20;
		
	}
	/**
	 * Runs the full pass and returns the number of complete boards. When an entry names a pair
	 * that cannot be found, it returns -(pair*100+board+1) instead, e.g. pair 205 on board index 4
	 * gives -20505. Per-board rows go to each pair's einzel entry aktDurchgang-1, totals to its
	 * punkte entry aktDurchgang.
	 */
	public int score(){
		Boardzettelanschrift4 an;
		Boardzettelanschrift4 an2;
		NameListe pl;
		Vector h;
		Object[] bl;
		int maxanbd=0;
		for(int klnrh=1;klnrh<=lastklasse;klnrh++) {
			klasse=(KlasseNeu2)parent.klasse.elementAt(klnrh-parent.turnier.minKlasse);
			durchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
			if(durchgang!=null){
				// Every class board's status vector is cut back to its summary record, dropping
				// group averages and any scoring time appended by an earlier run.
				for(int bnr=durchgang.boards.size()-1;bnr>=0;bnr--) {
					Vector board=(Vector)durchgang.boards.elementAt(bnr);
					Vector boardstatus=(Vector)board.elementAt(0);
					Boardzettelanschrift boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
					for(;boardstatus.size()>1;){
						boardstatus.removeElementAt(boardstatus.size()-1);
					}
				}
			}
			// maxanbd is the largest entry count on any pooled board and lastbd caps the scored
			// range; both are recomputed per class but depend only on boardgesamt.
			for(int bnr=boardgesamt.size()-1;bnr>=0;bnr--) {
				Vector board=(Vector)boardgesamt.elementAt(bnr);
				maxanbd=Math.max(maxanbd,board.size()-1);
			}	
			lastbd=Math.min(boardgesamt.size(),bisbd);
		}
	
	
		// Button labels for the Yes/No question about pairs with too few regular entries; answer
		// index 1 means No.
		Object[] antwort=new Object[2];
		antwort[0]="Ja";
		antwort[1]="Nein";
		boolean scorenok=false;
		Vector boardskomplett=new Vector();
		for(int bnr=0;bnr<boardgesamt.size();bnr++) {
			//Score naturgemäß nur komplett eintragen!
			Vector board=(Vector)boardgesamt.elementAt(bnr);
			// With turmod 0, a fresh run readmits entries that an earlier exclusion had marked
			// with a negative score group.
			for (int k=1;k<board.size();k++) {
				an=(Boardzettelanschrift4)board.elementAt(k);
				if(turmod==0) an.scoregruppe=Math.abs(an.scoregruppe);
			}
			Vector boardstatus=(Vector)board.elementAt(0);
			Boardzettelanschrift boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
			// A board is complete when its pooled erg1 exceeds 2 (or the fullest board holds
			// exactly 2 entries) and either erg1 equals the entry count minus pooled west, or erg1
			// is above 1 outside mode 2, or in mode 2 erg1 reaches butleranzscores. Example: 6
			// entries (size 7), erg1 5 and west 2 satisfy 5 == 7-2.
			if((boardan.erg1>2 || maxanbd==2) && 
				(boardan.erg1==(board.size()-boardan.west) 
					|| (boardan.erg1>1 && wie!=2) 
					||(boardan.erg1>parent.mer.dein.butleranzscores-1 && wie==2)
				)
			) boardskomplett.add(new Integer(bnr));
		}
		// Fixed before the loop, so later exclusions do not change the value returned.
		anzbdgescortneu=boardskomplett.size();
	
	
		// wiealt keeps the caller's mode for the minimum-board and sorting rules; from here on
		// mode 2 behaves like 0, so tischreihe no longer splits groups.
		wiealt=wie;
		if(wie==2) wie=0;
		int maxanzboard;
		// The whole computation repeats while the check at the end drops a pair; a dropped pair
		// keeps header flag 0 and its entries carry negative score groups, so the next pass leaves
		// them out.
		do{
	
	
			
			//Dateninitialisierung
			for(int klnrh=1;klnrh<=lastklasse;klnrh++) {
				klasse=(KlasseNeu2)parent.klasse.elementAt(klnrh-parent.turnier.minKlasse);
				paarnamen=(Vector)klasse.namen.elementAt(1);
				for(int i=0;i<paarnamen.size();i++){
					h=(Vector) paarnamen.elementAt(i);
					for(int j=0;j<h.size();j++){
						Object[] objh=new Object[12];
						objh[0]=new Integer(0);
						objh[1]=new Integer(0);
						objh[2]=new Integer(0);
						objh[3]=new Integer(0);
						objh[5]=new Integer(0);
						objh[6]=new Integer(0);
						objh[4]=new Integer(0);
						objh[7]=new Integer(0);
						pl=(NameListe) h.elementAt(j);
						// Only pairs with a non-negative number, plus the first entry of each
						// group, are prepared.
						if(pl.nummer>=0||j==0) {
							// punkte needs aktDurchgang+1 arrays, one per round including round 0;
							// missing ones are eleven zeros.
							for(int kk=pl.punkte.size();kk<aktDurchgang+1;kk++){
								Object[] pk=new Object[11];
								for(int ll=0;ll<11;ll++){
									pk[ll]=new Integer(0);
								}
								pl.punkte.add(pk);
							}	
							for(int kk=0;kk<pl.punkte.size();kk++){
								Object[] pk=(Object[])pl.punkte.elementAt(kk);
								// Arrays shorter than 11+2*anzhalb are replaced by a longer copy
								// whose extra slots, one pair per half, start at zero; e.g.
								// anzhalb 2 gives length 15.
								if(pk.length<11+anzhalb*2){
									Object[] pk2=new Object[11+anzhalb*2];
									for(int ll=0;ll<11;ll++){
										pk2[ll]=pk[ll];
									}
									for(int ll=0;ll<anzhalb;ll++){
										pk2[11+ll*2]=new Integer(0);
										pk2[12+ll*2]=new Integer(0);
										pl.punkte.setElementAt(pk2,kk);
									}
									
								
								}			
							}
							// einzel needs one vector per played round, aktDurchgang in all; new
							// ones hold only a header row.
							for(int kk=pl.einzel.size();kk<aktDurchgang;kk++){
								Vector v2=new Vector();
								Object[] pk=new Object[12];
								for(int ll=0;ll<4;ll++){
									pk[ll]=new Integer(0);
								}
								pk[4]="";
								pk[5]=new Integer(0);
								pk[6]=new Integer(0);
								pk[7]=new Integer(0);		
								v2.add(pk);
								pl.einzel.add(v2);
							}	
							// Fields 0 to 5 of this round's points are zeroed before the totals
							// are rebuilt.
							Object[] obj=(Object[])pl.punkte.elementAt(aktDurchgang);
							for(int k=0;k<6;k++){
								obj[k]=new Integer(0);
							}
							// A round stored as a bare array is wrapped into a vector so the array
							// becomes its header row.
							if(!pl.einzel.elementAt(aktDurchgang-1).getClass().getName().equals("java.util.Vector")) {
								Vector vh=new Vector();
								vh.add((Object[])pl.einzel.elementAt(aktDurchgang-1));
								pl.einzel.setElementAt(vh,aktDurchgang-1);
							}		
							Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
							// Header row fields: 0 summed IMPs, 1 boards counted, 4 average, 5 the
							// previous pass's count, 6 whether the pair is counted; an empty round
							// gets a header with flag 6 set to 1.
							if(h2.size()==0){	
								Object[] pk=new Object[12];
								for(int ll=0;ll<4;ll++){
									pk[ll]=new Integer(0);
								}
								pk[4]="";
								pk[5]=new Integer(0);
								pk[6]=new Integer(1);
								pk[7]=new Integer(0);
								pk[8]=new Integer(0);
								pk[9]="-";
								pk[10]="";
								pk[11]="";
								h2.add(pk);
							}	
							if(h2!=null && h2.size()>0){
								objh=(Object[])h2.elementAt(0);
								// On the first pass an uncounted pair is switched back on; on
								// repeat passes scorenok is true, so pairs dropped by the
								// minimum-board check stay at 0.
								if(((Integer)objh[6]).intValue()==0 && !scorenok) objh[6]=new Integer(1);
								// A counted pair's rows are rebuilt from scratch, one blank row
								// per pooled board after the header, so row b+1 belongs to board
								// b; an uncounted pair only gets missing rows appended.
								if(((Integer)objh[6]).intValue()!=0) {
									h2.clear();
									h2.add(objh);
									for (int k=1;k<boardgesamt.size()+1;k++){
										// Board row fields: 0 IMPs, 1 counted, 2 table number, 3
										// row kind, 4 direction text, 5 result, 6 opponent pair, 9
										// group average as text, 10 contract, 11 lead.
										Object[] bl1=new Object[12];
										bl1[0]=new Integer(0);
										bl1[1]=new Integer(0);
										bl1[2]=new Integer(0);
										bl1[3]=new Integer(0);
										bl1[4]="-";
										bl1[5]=new Integer(0);
										bl1[6]=new Integer(0);
										bl1[7]=new Integer(0);
										bl1[8]=new Integer(0);
										bl1[9]="-";
										bl1[10]="";
										bl1[11]="";
										h2.add(bl1);
									}			
								}
								else{
									for (int k=h2.size();k<boardgesamt.size()+1;k++){
										Object[] bl1=new Object[12];
										bl1[0]=new Integer(0);
										bl1[1]=new Integer(0);
										bl1[2]=new Integer(0);
										bl1[3]=new Integer(0);
										bl1[4]="-";
										bl1[5]=new Integer(0);
										bl1[6]=new Integer(0);
										bl1[7]=new Integer(0);
										bl1[8]=new Integer(0);
										bl1[9]="-";
										bl1[10]="";
										bl1[11]="";
										h2.add(bl1);
									}		
								}	
							}
						}
					}
				}
			}
			
			int[] maxanschriften=new int[durchgang.tische.size()+1];
			// Counts distinct score-group values per board, including 0 and negative ones; later
			// rules treat a board with exactly one group differently.
			int[] anzscoregruppen=new int[lastbd];
		
			// Boards not yet complete get neutral counters and mp values of -1 and are skipped.
			for(int bnr=vonbd;bnr<lastbd;bnr++){//Scoring jedes einzelnen Gruppenboards!
				//grunddaten
				if(!boardskomplett.contains(new Integer(bnr))) {
					Vector board=(Vector)boardgesamt.elementAt(bnr);
					for(int i=1;i<board.size();i++){
						an=(Boardzettelanschrift4)board.elementAt(i);
						an.anzbdnord=1;
						an.anzbdost=1;
						an.impsnord=0;
						an.impsost=0;
						an.mpnord=-1;
						an.mpost=-1;
					}
					continue;
				}
				anzscoregruppen[bnr]=0;
				Vector scoreeinzel=new Vector();
				Vector scoregewicht=new Vector();
				Vector scoreeinzel2=new Vector();
				Vector scoregewicht2=new Vector();
				Vector board=(Vector)boardgesamt.elementAt(bnr);
				Vector scoregr=new Vector();
				int maxscoregruppe=0;
				Vector helpv2;
				Vector helpv;
				//Scoregruppe 0= Nicht scorend
				//Bilde Scoregruppen erstmal aus den Boards
				int anzgruppen=0;
				for(int i=1;i<board.size();i++){
					Boardzettelanschrift4 an0=(Boardzettelanschrift4)board.elementAt(i);
					anzgruppen=Math.max(an0.scoregruppe, anzgruppen);
				}
				int datscorenord[]=new int[anzgruppen+1];
				int datscoreost[]=new int[anzgruppen+1];
				for(int i=1;i<board.size();i++){
					an=(Boardzettelanschrift4)board.elementAt(i);
					if(!scoregr.contains(new Integer(an.scoregruppe))) scoregr.add(new Integer(an.scoregruppe));
					maxscoregruppe=Math.max(maxscoregruppe,an.scoregruppe);
				}
				anzscoregruppen[bnr]=scoregr.size();
			
			
				// For every group, the N-S and E-W result collections start with one empty list
				// and the weight collections with one weight of 100, meaning a full share.
				for(int i=0;i<=maxscoregruppe;i++) {
					helpv2=new Vector();
					helpv2.add(new Vector());
					helpv=new Vector();
					helpv.add(new Integer(100));
					Vector helpv3=new Vector();
					helpv3.add(new Vector());
					Vector helpv4=new Vector();
					helpv4.add(new Integer(100));
					scoreeinzel.add(helpv2);
					scoregewicht.add(helpv);
					scoreeinzel2.add(helpv3);
					scoregewicht2.add(helpv4);
				}
				for(int i=1;i<board.size();i++){
					an=(Boardzettelanschrift4)board.elementAt(i);
					// An entry feeds the N-S average when it has a positive group, bit 1 of
					// eingabeflag and a prozentflagnord that is a multiple of 20.
					if(an.scoregruppe>0 && (an.eingabeflag & 1)==1 && an.prozentflagnord % 20==0){
						Vector scoresv=(Vector) scoreeinzel.elementAt(an.scoregruppe);
						Vector scoregev=(Vector) scoregewicht.elementAt(an.scoregruppe);
						// A weighted entry offers several results, each with a percentage: every
						// existing list is copied once per alternative, alternative k0 is appended
						// to the copies at k0*old+k, and each weight is scaled by its percentage.
						// One list of weight 100 with alternatives at 60 and 40 becomes two lists
						// weighted 60 and 40.
						if(an.gewichtet){
							Vector[] hv=new Vector[scoresv.size()*an.erg0.size()];
							Vector hv2=new Vector();
							int anzgralt=scoresv.size();
							for(int k0=0;k0<an.erg0.size();k0++){
								for(int k=0;k<anzgralt;k++){
									hv[k0*anzgralt+k]=(Vector)((Vector)scoresv.elementAt(k)).clone();
								}
								hv2=(Vector)scoregev.clone();
							}
							scoresv.clear();
							scoregev.clear();
							for(int k0=0;k0<an.erg0.size();k0++){
								Object[] obge=(Object[])an.erg0.elementAt(k0);
								for(int k=0;k<anzgralt;k++){
									hv[k0*anzgralt+k].add(obge[1]);
									scoresv.add(hv[k0*anzgralt+k]);
									int helpint=((Integer)hv2.elementAt(k)).intValue();
									Math.round(((float)helpint)*((Integer)obge[0]).intValue()/100.0f);
									scoregev.add(new Integer(Math.round(((float)helpint)*((Integer)obge[0]).intValue()/100.0f)));
								}
							}
						}
						else {
							// A plain entry appends erg1 to every list, so each list holds one
							// result per contributing entry.
							for (int k=0;k<scoresv.size();k++){
								((Vector)scoresv.elementAt(k)).add(new Integer(an.erg1));
							}
							
						}	
					}	
					// The E-W side uses bit 2, prozentflagost, erg2 and the E-W percentage
					// obge[2], and leaves out entries whose prozentflagnord is 7.
					if(an.scoregruppe>0 && ((an.eingabeflag & 2)==2) && an.prozentflagost % 20==0 && an.prozentflagnord!=7){
						Vector scoresv=(Vector) scoreeinzel2.elementAt(an.scoregruppe);
						Vector scoregev=(Vector) scoregewicht2.elementAt(an.scoregruppe);
						if(an.gewichtet){
							Vector[] hv=new Vector[scoresv.size()*an.erg0.size()];
							Vector hv2=new Vector();
							int anzgralt=scoresv.size();
							for(int k0=0;k0<an.erg0.size();k0++){
								for(int k=0;k<anzgralt;k++){
									hv[k0*anzgralt+k]=(Vector)((Vector)scoresv.elementAt(k)).clone();
								}
								hv2=(Vector)scoregev.clone();
							}
							scoresv.clear();
							scoregev.clear();
							for(int k0=0;k0<an.erg0.size();k0++){
								Object[] obge=(Object[])an.erg0.elementAt(k0);
								for(int k=0;k<anzgralt;k++){
									hv[k0*anzgralt+k].add(obge[1]);
									scoresv.add(hv[k0*anzgralt+k]);
									int helpint=((Integer)hv2.elementAt(k)).intValue();
									Math.round(((float)helpint)*((Integer)obge[2]).intValue()/100.0f);
									scoregev.add(new Integer(Math.round(((float)helpint)*((Integer)obge[2]).intValue()/100.0f)));
								}
							}
						}
						else {
							for (int k=0;k<scoresv.size();k++){
								((Vector)scoresv.elementAt(k)).add(new Integer(an.erg2));
							}
							
						}	
					}	
				}
				// For each group and list: sort, drop streich results from each end, average the
				// rest, append that average rounded to tens, and add the integer average times the
				// list weight to the group total. With anzstreich 7 and 10 results, streich is
				// round(10/7) = 1.
				for(int i=1;i<scoreeinzel.size();i++) {
					Vector scoresv=(Vector) scoreeinzel.elementAt(i);
					Vector scoregev=(Vector) scoregewicht.elementAt(i);
					int datumgesamt=0;
					for (int k=0;k<scoresv.size();k++){
						Vector hv=(Vector)scoresv.elementAt(k);
						int streich=0;
						if(hv.size()>4 && anzstreich>0) {
							streich=Math.round((float)hv.size()/anzstreich);
						}
						Collections.sort(hv);
						int datum=0;
						for(int k1=streich;k1<hv.size()-streich;k1++){
							datum+=((Integer)hv.elementAt(k1)).intValue();
						}
						int scorer=1;
						if(datum<0) scorer=-1;
						// An empty list averages to 0, because 0 divided by 0f is NaN and
						// Math.round(NaN) is 0.
						datum=Math.round((float)Math.abs(datum)/(hv.size()-streich*2));
						// Rounded to tens with the sign restored, e.g. -437 becomes -440; it stays
						// as the list's last element, which the IMP step reads back with
						// lastElement.
						int datumge=Math.round(((float)datum)/10.0f)*10*scorer;
						hv.add(new Integer(datumge));
						datum=datum*scorer;
						int gewicht=((Integer)scoregev.elementAt(k)).intValue();
						datumgesamt=datumgesamt+(datum*gewicht);
					}
					int scorerg=1;
					if(datumgesamt<0) scorerg=-1;
					// Weights are percentages, so the total is scaled down by 100 and rounded to
					// tens: weight 100 with average 437 gives 43700, 43.7 rounds to 44, stored as
					// 440.
					datumgesamt=Math.round(Math.abs(datumgesamt)/1000.0f)*10*scorerg;
					datscorenord[i]=datumgesamt;
				}	
				// E-W averages are formed the same way from erg2 lists.
				for(int i=1;i<scoreeinzel2.size();i++) {
					Vector scoresv=(Vector) scoreeinzel2.elementAt(i);
					Vector scoregev=(Vector) scoregewicht2.elementAt(i);
					int datumgesamt=0;
					for (int k=0;k<scoresv.size();k++){
						Vector hv=(Vector)scoresv.elementAt(k);
						int streich=0;
						if(hv.size()>4 && anzstreich>0) {
							streich=Math.round((float)hv.size()/anzstreich);
						}
						Collections.sort(hv);
						int datum=0;
						for(int k1=streich;k1<hv.size()-streich;k1++){
							datum+=((Integer)hv.elementAt(k1)).intValue();
						}
						int scorer=1;
						if(datum<0) scorer=-1;
						datum=Math.round((float)Math.abs(datum)/(hv.size()-streich*2));
						int datumge=Math.round(((float)datum)/10.0f)*10*scorer;
						hv.add(new Integer(datumge));
						datum=datum*scorer;
						int gewicht=((Integer)scoregev.elementAt(k)).intValue();
						datumgesamt=datumgesamt+(datum*gewicht);
					}
					int scorerg=1;
					if(datumgesamt<0) scorerg=-1;
					datumgesamt=Math.round(Math.abs(datumgesamt)/1000.0f)*10*scorerg;
					datscoreost[i]=datumgesamt;
				}
				
	
			
							
				//Schreibe Ergebnisse auf Board
				Boardzettelanschrift boardan=(Boardzettelanschrift)((Vector)board.elementAt(0)).elementAt(0);
			
				// Each entry's counters are reset, then every pair of eligible entries in the same
				// group (and the same tischreihe when wie is non-zero) raises both counters, so
				// anzbdnord ends as the number of eligible entries in the group; four such entries
				// each reach 4.
				for(int i=1;i<board.size();i++){
					an=(Boardzettelanschrift4)board.elementAt(i);
					an.anzbdnord=1;
					an.anzbdost=1;
					an.impsnord=0;
					an.impsost=0;
					an.mpnord=0;
					an.mpost=0;
					if(an.scoregruppe>0 && ((an.eingabeflag & 1)==1) && an.prozentflagnord % 20==0){
						for(int j=1;j<i;j++){
							an2=(Boardzettelanschrift4)board.elementAt(j);
							if(an2.scoregruppe==an.scoregruppe && 
								(an2.eingabeflag & 1)==1 && an2.prozentflagnord % 20==0 &&
								an.tischreihe*wie==an2.tischreihe*wie) {
									an.anzbdnord+=1;
									an2.anzbdnord+=1;
								}
						}
					}	
					if(an.scoregruppe>0 && ((an.eingabeflag & 2)==2) && an.prozentflagost % 20==0 
						&& an.prozentflagnord!=7){
						for(int j=1;j<i;j++){
							an2=(Boardzettelanschrift4)board.elementAt(j);
							if(an2.scoregruppe==an.scoregruppe && 
								(an2.eingabeflag & 2)==2 && an2.prozentflagost % 20==0 && 
								an.tischreihe*wie==an2.tischreihe*wie && an2.prozentflagnord!=7) {
									an.anzbdost+=1;
									an2.anzbdost+=1;
								}
						}
					}	
				}
				// The board's status vector keeps its summary record and then holds, at index g,
				// the pair {N-S average, E-W average} of group g.
				Vector v=(Vector)board.elementAt(0);
				for(int i=v.size();i>1;i--){
					v.removeElementAt(i-1);
				}
				for(int i=1;i<=anzgruppen;i++) {
					Object[] dats=new Object[2];
					dats[0]=new Integer(datscorenord[i]);
					dats[1]=new Integer(datscoreost[i]);
					if(v.size()<=i) v.add(dats);
					else v.setElementAt(dats,i);
				}	
				// The same averages go into each class's copy of the board status, so every class
				// sees them.
				for(int klnrh=1;klnrh<=lastklasse;klnrh++) {
					klasse=(KlasseNeu2)parent.klasse.elementAt(klnrh-parent.turnier.minKlasse);
					paarnamen=(Vector)klasse.namen.elementAt(1);
					durchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
					if(durchgang!=null && bnr<durchgang.boards.size()){
						Vector vh=(Vector)((Vector)durchgang.boards.elementAt(bnr)).elementAt(0);
						for(int i=vh.size();i>1;i--){
							vh.removeElementAt(i-1);
						}
						for(int i=1;i<=anzgruppen;i++) {
							Object[] dats=new Object[2];
							dats[0]=new Integer(datscorenord[i]);
							dats[1]=new Integer(datscoreost[i]);
							if(vh.size()<=i) vh.add(dats);
							else vh.setElementAt(dats,i);
						}	
					}	
				}		
		
				// anz and anz2 are the product of the alternative counts of the weighted entries
				// handled so far in the entry's score group. They locate the lists in which the current entry
				// took alternative k0.
				int anz=1,anz2=1,imps=0,sign,gewicht;
				// anzgr and anzgr2 start at 1 per group and are multiplied by each weighted
				// entry's alternative count after it is scored, matching the order in which the
				// lists were multiplied.
				int[] anzgr=new int[maxscoregruppe+1],anzgr2=new int[maxscoregruppe+1];
				Arrays.fill(anzgr,1);
				Arrays.fill(anzgr2,1);
				int erg,haeufig;
				for(int i=1;i<board.size();i++){
		
					an=(Boardzettelanschrift4)board.elementAt(i);
					if(an.scoregruppe>0 && (an.eingabeflag & 1)==1 && an.prozentflagnord % 20==0){
						Vector scoresv=(Vector) scoreeinzel.elementAt(an.scoregruppe);
						Vector scoregev=(Vector) scoregewicht.elementAt(an.scoregruppe);
						// Weighted entry: each alternative result is compared with the lists that
						// carry that alternative and the weighted table values are summed; obge[3]
						// gets that alternative's share divided by 100, impsnord the total divided
						// by 100. Because erg0 is shared with the class's own entry, obge[3] shows
						// there too.
						if(an.gewichtet){
							imps=0;
							for(int k0=0;k0<an.erg0.size();k0++){
								int testimp=0;
								Object[] obge=(Object[])an.erg0.elementAt(k0);
								erg=((Integer)obge[1]).intValue();
								anz=anzgr[an.scoregruppe];
								haeufig=scoresv.size()/an.erg0.size()/anz;
								int gewge=((Integer)obge[0]).intValue();
								for (int k2=0;k2<haeufig;k2++){
									for (int k=0;k<anz;k++){
										gewicht=((Integer)scoregev.elementAt(k0*anz+k+k2*an.erg0.size())).intValue();
										Vector hv=(Vector)scoresv.elementAt(k0*anz+k+k2*an.erg0.size());
										int datumge=((Integer)hv.lastElement()).intValue();
										// A result at or above a list average earns the table
										// value for the difference; one below it loses that value.
										if(erg>=datumge) {
											int impsh=getimps(erg-datumge);
											imps=imps+impsh*gewicht;
											testimp=testimp+impsh*gewicht;
										}
										else {
											int impsh=getimps(datumge-erg);
											imps=imps-(impsh*gewicht);
											testimp=testimp-impsh*gewicht;
										}
										
									}
								}	
								obge[3]=new Integer(Math.round(((float)testimp)/100f));
							}
							
							imps=Math.round(((float)imps)/100f);
							an.impsnord=imps;
							anzgr[an.scoregruppe]=anz*an.erg0.size();
							
						}
						else {
							imps=0;
							// Plain entry: the difference to every list average is weighted by
							// that list's percentage. One list of weight 100 with erg1 620 against
							// 440 gives getimps(180)*100, and dividing by 100 leaves getimps(180).
							// The absolute value is rounded so gains and losses round alike.
							for (int k=0;k<scoresv.size();k++){
								gewicht=((Integer)scoregev.elementAt(k)).intValue();
								Vector hv=(Vector)scoresv.elementAt(k);
								int datumge=((Integer)hv.lastElement()).intValue();
								if(an.erg1>=datumge) {
									int impsh=getimps(an.erg1-datumge);
									imps=imps+impsh*gewicht;
								}
								else {
									imps=imps-getimps(datumge-an.erg1)*gewicht;
								}
							}
							sign=1;
							if(imps<0) sign=-1;
							imps=Math.round(((float)Math.abs(imps))/100f)*sign;
							an.impsnord=imps;
							
						}
						
						
						// With consecutive 1, mpplus is the value of the tischscore and mpminus
						// that of the first normal result, each measured against group averages
						// that include that score (see getdatumns). Their difference joins
						// impsnord only for groups above three entries or boards with one group;
						// small groups are handled by rank later.
						if(an.consecutive==1){//Tischscore berechnen
							Vector helpvec=getdatumns(board,i);
							Vector hvt=(Vector) helpvec.elementAt(0);
							Vector hvtge=(Vector) helpvec.elementAt(1);
							Vector hvn=(Vector) helpvec.elementAt(2);
							Vector hvnge=(Vector) helpvec.elementAt(3);
							int impst=0;
							for (int k=0;k<hvt.size();k++){
								int gewichtt=((Integer)hvtge.elementAt(k)).intValue();
								int datumget=((Integer)hvt.elementAt(k)).intValue();
								if(an.tischscore>=datumget) {
									int impsh=getimps(an.tischscore-datumget);
									impst=impst+impsh*gewichtt;
								}
								else {
									impst=impst-getimps(datumget-an.tischscore)*gewichtt;
								}
							}
							sign=1;
							if(impst<0) sign=-1;
							impst=Math.round(((float)Math.abs(impst))/100f)*sign;
							an.mpplus=impst;
							//Spieltagsscoring Normal	
							int impsn=0;
							for (int k=0;k<hvn.size();k++){
								int gewichtn=((Integer)hvnge.elementAt(k)).intValue();
								int datumgen=((Integer)hvn.elementAt(k)).intValue();
								int normaln=((Integer)((Object[])an.normal.elementAt(0))[1]).intValue();
								if(normaln>=datumgen) {
									int impsh=getimps(normaln-datumgen);
									impsn=impsn+impsh*gewichtn;
								}
								else {
									impsn=impsn-getimps(datumgen-normaln)*gewichtn;
								}
							}
							sign=1;
							if(impsn<0) sign=-1;
							impsn=Math.round(((float)Math.abs(impsn))/100f)*sign;
							an.mpminus=impsn;
							if(an.anzbdnord>3 || anzscoregruppen[bnr]==1) an.impsnord+=an.mpplus-an.mpminus;
							
						}	
						
						// For a nonzero pair, every class up to lastklasse gets group and pair
						// slots reaching this pair's position, new pairs starting with zeroed
						// points and blank board rows; then the group's N-S average is stored as
						// text in field 9 of the pair's row for this board.
						if((an.nord)/100>0) {
							for(int klnrh=1;klnrh<=lastklasse;klnrh++) {
								klasse=(KlasseNeu2)parent.klasse.elementAt(klnrh-parent.turnier.minKlasse);
								paarnamen=(Vector)klasse.namen.elementAt(1);
								for(int hei=paarnamen.size();hei<=gkon((an.nord)/100);hei++) {
									paarnamen.add(new Vector());
								}
								if(gkon((an.nord)/100)>=paarnamen.size()) {
									// Error code built from the pair number and board index;
									// score() stops here and the caller receives it.
									return (((an.nord)/100)*100+bnr+1)*-1;	
								}
			
								h=(Vector)paarnamen.elementAt(gkon((an.nord)/100));
								for(int hei=h.size();hei<=pkon(an.nord/100);hei++) {
									NameListeNeu2 nl=new NameListeNeu2(2);	
									for(int kk=nl.punkte.size();kk<aktDurchgang+1;kk++){
										Object[] pk=new Object[11+anzhalb*2];
										for(int ll=0;ll<11;ll++){
											pk[ll]=new Integer(0);
										}
										for(int ll=0;ll<anzhalb;ll++){
											pk[11+ll*2]=new Integer(0);
											pk[12+ll*2]=new Integer(0);
										}
										nl.punkte.add(pk);
									}	
									for(int kk=nl.einzel.size();kk<aktDurchgang;kk++){
										Vector v2=new Vector();
										Object[] pk=new Object[12];
										for(int ll=0;ll<4;ll++){
											pk[ll]=new Integer(0);
										}
										pk[4]="";
										pk[5]=new Integer(0);
										pk[6]=new Integer(0);
										pk[7]=new Integer(0);
										pk[8]=new Integer(0);
										pk[9]="-";
										pk[10]="";
										pk[11]="";
										v2.add(pk);
										for(int k=v2.size();k<boardgesamt.size()+1;k++){
											Object[] bl2=new Object[12];
											bl2[0]=new Integer(0);
											bl2[1]=new Integer(0);
											bl2[2]=new Integer(0);
											bl2[3]=new Integer(0);
											bl2[4]="-";
											bl2[5]=new Integer(0);
											bl2[6]=new Integer(0);
											bl2[7]=new Integer(0);
											bl2[8]=new Integer(0);
											bl2[9]="-";
											bl2[10]="";
											bl2[11]="";
											v2.add(bl2);
										}		
										nl.einzel.add(v2);
									}	
									h.add(nl);	
								}
								if(pkon((an.nord)/100)>=h.size()){
									if(turmod==1) {
										for(int hei=h.size();hei<=pkon(an.nord/100);hei++) {
											NameListeNeu2 nl=new NameListeNeu2(2);
											nl.nummer=gkon((an.nord)/100)*100+hei;
											h.add(nl);
										}
									}		
									return (((an.nord)/100)*100+bnr+1)*-1;	
								}
								pl=(NameListe)h.elementAt(pkon(an.nord/100));
								Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
								bl=(Object[])h2.elementAt(bnr+1);
								bl[9]=""+datscorenord[an.scoregruppe];
							}	
						}
					}	
					// E-W mirrors the N-S steps with the signs reversed: a result at or above the
					// list average costs E-W the table value, and one below it gains it.
					if(an.scoregruppe>0 && ((an.eingabeflag & 2)==2) && 
						an.prozentflagost % 20==0 && an.prozentflagnord!=7){
						Vector scoresv=(Vector) scoreeinzel2.elementAt(an.scoregruppe);
						Vector scoregev=(Vector) scoregewicht2.elementAt(an.scoregruppe);
						if(an.gewichtet){
							imps=0;
							for(int k0=0;k0<an.erg0.size();k0++){
								int testimp=0;
								Object[] obge=(Object[])an.erg0.elementAt(k0);
								erg=((Integer)obge[1]).intValue();
								anz2=anzgr2[an.scoregruppe];
								haeufig=scoresv.size()/an.erg0.size()/anz2;
								for (int k2=0;k2<haeufig;k2++){
									for (int k=0;k<anz2;k++){
										gewicht=((Integer)scoregev.elementAt(k0*anz2+k+k2*an.erg0.size())).intValue();
										Vector hv=(Vector)scoresv.elementAt(k0*anz2+k+k2*an.erg0.size());
										int datumge=((Integer)hv.lastElement()).intValue();
										if(erg>=datumge) {
											int impsh=getimps(erg-datumge);
											imps=imps-impsh*gewicht;
											testimp=testimp-impsh*gewicht;
										}
										else {
											int impsh=getimps(datumge-erg);
											imps=imps+impsh*gewicht;
											testimp=testimp+impsh*gewicht;
										}
									}
								}	
								obge[4]=new Integer(Math.round(((float)testimp)/100f));
							}
							
							imps=Math.round(((float)imps)/100f);
							an.impsost=imps;
							anzgr2[an.scoregruppe]=anz2*an.erg0.size();
							
						}
						else {
							imps=0;
							for (int k=0;k<scoresv.size();k++){
								gewicht=((Integer)scoregev.elementAt(k)).intValue();
								Vector hv=(Vector)scoresv.elementAt(k);
								int datumge=((Integer)hv.lastElement()).intValue();
								if(an.erg2>=datumge) {
									int impsh=getimps(an.erg2-datumge);
									imps=imps-impsh*gewicht;
								}
								else {
									imps=imps+getimps(datumge-an.erg2)*gewicht;
								}
							}
							imps=Math.round(((float)imps)/100f);
							an.impsost=imps;
							
						}
						
						// impst is summed as on the N-S side and its sign then flipped, so mpplus
						// and mpminus are stated from the E-W view; a zero stays zero.
						if(an.consecutive==2) {//Tischscore berechnen
							Vector helpvec=getdatumow(board,i);
							Vector hvt=(Vector) helpvec.elementAt(0);
							Vector hvtge=(Vector) helpvec.elementAt(1);
							Vector hvn=(Vector) helpvec.elementAt(2);
							Vector hvnge=(Vector) helpvec.elementAt(3);
							int impst=0;
							for (int k=0;k<hvt.size();k++){
								int gewichtt=((Integer)hvtge.elementAt(k)).intValue();
								int datumget=((Integer)hvt.elementAt(k)).intValue();
								if(an.tischscore>=datumget) {
									int impsh=getimps(an.tischscore-datumget);
									impst=impst+impsh*gewichtt;
								}
								else {
									impst=impst-getimps(datumget-an.tischscore)*gewichtt;
								}
							}
							sign=1;
							if(impst>0) sign=-1;
							impst=Math.round(((float)Math.abs(impst))/100f)*sign;
							an.mpplus=impst;
							//Spieltagsscoring Normal	
							int impsn=0;
							for (int k=0;k<hvn.size();k++){
								int gewichtn=((Integer)hvnge.elementAt(k)).intValue();
								int datumgen=((Integer)hvn.elementAt(k)).intValue();
								int normaln=((Integer)((Object[])an.normal.elementAt(0))[1]).intValue();
								if(normaln>=datumgen) {
									int impsh=getimps(normaln-datumgen);
									impsn=impsn+impsh*gewichtn;
								}
								else {
									impsn=impsn-getimps(datumgen-normaln)*gewichtn;
								}
							}
							sign=1;
							if(impsn>0) sign=-1;
							impsn=Math.round(((float)Math.abs(impsn))/100f)*sign;
							an.mpminus=impsn;
							if(an.anzbdost>3 || anzscoregruppen[bnr]==1) an.impsost+=an.mpplus-an.mpminus;
						}	
	
							
						// Same slot creation and field 9 update as for N-S, driven by the E-W pair
						// code.
						if((an.ost)/100>0) {
							for(int klnrh=1;klnrh<=lastklasse;klnrh++) {
								klasse=(KlasseNeu2)parent.klasse.elementAt(klnrh-parent.turnier.minKlasse);
								paarnamen=(Vector)klasse.namen.elementAt(1);
								for(int hei=paarnamen.size();hei<=gkon((an.ost)/100);hei++) {
									paarnamen.add(new Vector());
								}
								if(gkon((an.ost)/100)>=paarnamen.size()) return (((an.ost)/100)*100+bnr+1)*-1;	
			
								h=(Vector)paarnamen.elementAt(gkon((an.ost)/100));
								for(int hei=h.size();hei<=pkon(an.ost/100);hei++) {
									NameListeNeu2 nl=new NameListeNeu2(2);	
									for(int kk=nl.punkte.size();kk<aktDurchgang+1;kk++){
										Object[] pk=new Object[11+anzhalb*2];
										for(int ll=0;ll<11;ll++){
											pk[ll]=new Integer(0);
										}
										for(int ll=0;ll<anzhalb;ll++){
											pk[11+ll*2]=new Integer(0);
											pk[12+ll*2]=new Integer(0);
										}
										nl.punkte.add(pk);
									}	
									for(int kk=nl.einzel.size();kk<aktDurchgang;kk++){
										Vector v2=new Vector();
										Object[] pk=new Object[12];
										for(int ll=0;ll<4;ll++){
											pk[ll]=new Integer(0);
										}
										pk[4]="";
										pk[5]=new Integer(0);
										pk[6]=new Integer(0);
										pk[7]=new Integer(0);
										pk[8]=new Integer(0);
										pk[9]="-";
										pk[10]="";
										pk[11]="";
										v2.add(pk);
										for(int k=v2.size();k<boardgesamt.size()+1;k++){
											Object[] bl2=new Object[12];
											bl2[0]=new Integer(0);
											bl2[1]=new Integer(0);
											bl2[2]=new Integer(0);
											bl2[3]=new Integer(0);
											bl2[4]="-";
											bl2[5]=new Integer(0);
											bl2[6]=new Integer(0);
											bl2[7]=new Integer(0);
											bl2[8]=new Integer(0);
											bl2[9]="-";
											bl2[10]="";
											bl2[11]="";
											v2.add(bl2);
										}		
										nl.einzel.add(v2);
									}
									h.add(nl);		
								}
								if(pkon((an.ost)/100)>=h.size()){
									if(turmod==1) {
										for(int hei=h.size();hei<=pkon(an.ost/100);hei++) {
											NameListeNeu2 nl=new NameListeNeu2(2);
											nl.nummer=gkon((an.ost)/100)*100+hei;
											h.add(nl);
										}
									}	
									return (((an.ost)/100)*100+bnr+1)*-1;
								}
								pl=(NameListe)h.elementAt(pkon(an.ost/100));
								Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
								bl=(Object[])h2.elementAt(bnr+1);
								bl[9]=""+datscoreost[an.scoregruppe];
							}	
						}
					}
					
				}
			}
			// Writes each regular entry's IMPs into its pair's row: prozentflag 0, or 20 together
			// with the matching consecutive value, in a group above three entries or on a board
			// with one group. The lookup repeats for every class up to lastklasse, so the pair's
			// row is written in each class.
			for(int bnr=vonbd;bnr<lastbd;bnr++){//Summieren Boardgesamtdaten
				if(!boardskomplett.contains(new Integer(bnr))) continue;
				Vector board=(Vector)boardgesamt.elementAt(bnr);	
				for(int i=1;i<board.size();i++){
					an=(Boardzettelanschrift4)board.elementAt(i);
					if(an.scoregruppe>0 && (an.eingabeflag & 1)==1 &&
						 (an.prozentflagnord==0||(an.consecutive==1 && an.prozentflagnord==20)) && 
						(an.anzbdnord>3 || anzscoregruppen[bnr]==1)){
						NameListe plnord=null;
						NameListe plsued=null;
						for(int klnrh=1;klnrh<=lastklasse;klnrh++) {
							if ((an.nord)/100>0) {
							klasse=(KlasseNeu2)parent.klasse.elementAt(klnrh-parent.turnier.minKlasse);
							paarnamen=(Vector)klasse.namen.elementAt(1);
							if(gkon((an.nord)/100)>=paarnamen.size()) return (((an.nord)/100)*100+bnr+1)*-1;	
		
							h=(Vector)paarnamen.elementAt(gkon((an.nord)/100));
								if(pkon((an.nord)/100)>=h.size()) {
									return (((an.nord)/100)*100+bnr+1)*-1;	
								}
								plnord=(NameListe)h.elementAt(pkon((an.nord)/100));
							}
							
							if(plnord!=null){
								Vector h2=(Vector)plnord.einzel.elementAt(aktDurchgang-1);
								Object[] bl0p=(Object[])h2.elementAt(0);
								bl=(Object[])h2.elementAt(bnr+1);
								// Marks the board as counted with row kind 1, stores the opponent
								// pair number, and lets setergns fill the result and possibly
								// change the kind.
								bl[0]=new Integer(an.impsnord);
								bl[1]=new Integer(1);			
								bl[3]=new Integer(1);
								bl[6]=new Integer((an.ost)/100);
								setergns(an,bl);
								bl[4]="Nord/S\u00fcd";
								
							}	
						}	
					}	
					if(an.scoregruppe>0 && ((an.eingabeflag & 2)==2) && (an.prozentflagost==0||
						(an.prozentflagost==20 && an.consecutive==2)) && (an.anzbdost>3 || anzscoregruppen[bnr]==1)){
						for(int klnrh=1;klnrh<=lastklasse;klnrh++) {
							if ((an.ost)/100>0) {
								klasse=(KlasseNeu2)parent.klasse.elementAt(klnrh-parent.turnier.minKlasse);
								paarnamen=(Vector)klasse.namen.elementAt(1);
								if(gkon((an.ost)/100)>=paarnamen.size()) return (((an.ost)/100)*100+bnr+1)*-1;	
			
								h=(Vector)paarnamen.elementAt(gkon((an.ost)/100));
								if(pkon((an.ost)/100)>=h.size()) return (((an.ost)/100)*100+bnr+1)*-1;
			
								pl=(NameListe)h.elementAt(pkon((an.ost)/100));
								Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl0p=(Object[])h2.elementAt(0);
								bl=(Object[])h2.elementAt(bnr+1);
								bl[0]=new Integer(an.impsost);
								bl[1]=new Integer(1);
								bl[3]=new Integer(1);
								setergow(an,bl);
								bl[4]="Ost/West";
								bl[6]=new Integer((an.nord)/100);
							}	
						}
					}
					
					
				}	
				
			}
			//Durchschnitt je Paar
			for(int klnrh=1;klnrh<=lastklasse;klnrh++) {
				// Header row: field 5 keeps the previous count, fields 0 and 1 are re-summed, and
				// field 4 becomes the rounded average, e.g. 120 over 4 boards gives 30. That
				// average is the floor or cap used by the following passes.
				klasse=(KlasseNeu2)parent.klasse.elementAt(klnrh-parent.turnier.minKlasse);
				paarnamen=(Vector)klasse.namen.elementAt(1);
				for(int i=0;i<paarnamen.size();i++){
					h=(Vector) paarnamen.elementAt(i);
					for(int j=0;j<h.size();j++){
						pl=(NameListe) h.elementAt(j);
						Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
						bl=(Object[])h2.elementAt(0);
						if(((Integer)bl[6]).intValue() >0) {
							bl[5]=bl[1];
							bl[0]=new Integer(0);
							bl[1]=new Integer(0);
							if(h2.size()>lastbd) {
								// Row b+1 holds pooled board b, so rows vonbd+1 to lastbd are
								// summed.
								for(int k=vonbd+1;k<=lastbd;k++){
									Object[] bl2=(Object[])h2.elementAt(k);
									bl[0]=new Integer(((Integer)bl[0]).intValue()+((Integer)bl2[0]).intValue());
									bl[1]=new Integer(((Integer)bl[1]).intValue()+((Integer)bl2[1]).intValue());
								}
							}	
							if(((Integer)bl[1]).intValue()>0) {
								int he=Math.round((float)((Integer)bl[0]).intValue()/((Integer)bl[1]).intValue());
								bl[4]=new Integer(he);
							}
							else bl[4]=new Integer(0);
						}	
					}
				}
			}
			// Entries flagged 20 that are not the consecutive side get mp 3, and in a small group
			// on a multi-group board their IMPs become -impsprozent.
			for(int bnr=vonbd;bnr<lastbd;bnr++){//Prozentwertungen mit Flag 20
				if(!boardskomplett.contains(new Integer(bnr))) continue;
				Vector board=(Vector)boardgesamt.elementAt(bnr);
				for(int i=1;i<board.size();i++){
					an=(Boardzettelanschrift4)board.elementAt(i);
					if(an.scoregruppe>0 && (an.eingabeflag & 1)==1 && an.prozentflagnord==20 && an.consecutive!=1){
						an.mpnord=3;
						if(an.anzbdnord<4 && anzscoregruppen[bnr]>1) an.impsnord=-impsprozent;
						if((an.nord)/100>0) {
							// Here the class comes from the code's last two digits, so only the
							// pair's own class is written.
							klasse=(KlasseNeu2)parent.klasse.elementAt(an.nord%100-parent.turnier.minKlasse);
							paarnamen=(Vector)klasse.namen.elementAt(1);
							if(gkon((an.nord)/100)>=paarnamen.size()) return (((an.nord)/100)*100+bnr+1)*-1;
							h=(Vector)paarnamen.elementAt(gkon((an.nord)/100));
							if(pkon((an.nord)/100)>=h.size()) return (((an.nord)/100)*100+bnr+1)*-1;
							pl=(NameListe)h.elementAt(pkon((an.nord)/100));
							Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
							Object[] bl0=(Object[])h2.elementAt(0);
							bl=(Object[])h2.elementAt(bnr+1);
							// The row takes the lowest of the IMP value, -impsprozent and the
							// pair's current average: IMPs -50, impsprozent 30 and average -10
							// give -50, while IMPs 20 and average 5 give -30.
							int hlpi=an.impsnord;
							hlpi=Math.min(hlpi,-impsprozent);
							hlpi=Math.min(((Integer)bl0[4]).intValue(),hlpi);
							bl[0]=new Integer(hlpi);
							bl[1]=new Integer(1);
							bl[3]=new Integer(1);
							bl[4]="Nord/S\u00fcd";
							bl[5]=new Integer(an.erg1);
							bl[6]=new Integer((an.ost)/100);
							// A weighted entry stores its [percentage, result] alternatives in
							// field 5 and row kind 11.
							if(an.gewichtet){
								bl[3]=new Integer(11);
								Vector vh=new Vector();
								bl[5]=vh;
								for(int index1=0;index1<an.erg0.size();index1++){
									Object[] ob=(Object[])an.erg0.elementAt(index1);
									Object[] obn=new Object[2];
									obn[0]=ob[0];
									obn[1]=ob[1];
									vh.add(obn);
								}
							}
						}
					}
					if(an.scoregruppe>0 && (an.eingabeflag & 2)==2 && an.prozentflagost==20 && an.consecutive!=2){
						an.mpost=3;
						if(an.anzbdost<4 && anzscoregruppen[bnr]>1) an.impsost=-impsprozent;
						if((an.ost)/100>0) {
							klasse=(KlasseNeu2)parent.klasse.elementAt(an.ost%100-parent.turnier.minKlasse);
							paarnamen=(Vector)klasse.namen.elementAt(1);
							if(gkon((an.ost)/100)>=paarnamen.size()) return (((an.ost)/100)*100+bnr+1)*-1;
							h=(Vector)paarnamen.elementAt(gkon((an.ost)/100));
							if(pkon((an.ost)/100)>=h.size()) return (((an.ost)/100)*100+bnr+1)*-1;
							pl=(NameListe)h.elementAt(pkon((an.ost)/100));
							Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
							Object[] bl0=(Object[])h2.elementAt(0);
							bl=(Object[])h2.elementAt(bnr+1);
							int hlpi=an.impsost;
							hlpi=Math.min(hlpi,-impsprozent);
							hlpi=Math.min(((Integer)bl0[4]).intValue(),hlpi);
							bl[0]=new Integer(hlpi);
							bl[1]=new Integer(1);
							bl[3]=new Integer(1);
							bl[4]="Ost/West";
							bl[5]=new Integer(an.erg2);
							bl[6]=new Integer((an.nord)/100);
							// E-W alternatives carry the E-W percentage obge[2].
							if(an.gewichtet){
								bl[3]=new Integer(11);
								Vector vh=new Vector();
								bl[5]=vh;
								for(int index1=0;index1<an.erg0.size();index1++){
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
			//Durchschnitt je Paar
			for(int klnrh=1;klnrh<=lastklasse;klnrh++) {
				// Averages are refreshed so the rank step below compares against values that
				// include the flag-20 rows.
				klasse=(KlasseNeu2)parent.klasse.elementAt(klnrh-parent.turnier.minKlasse);
				paarnamen=(Vector)klasse.namen.elementAt(1);
				for(int i=0;i<paarnamen.size();i++){
					h=(Vector) paarnamen.elementAt(i);
					for(int j=0;j<h.size();j++){
						pl=(NameListe) h.elementAt(j);
						Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
						bl=(Object[])h2.elementAt(0);
						if(((Integer)bl[6]).intValue() >0) {
							bl[5]=bl[1];
							bl[0]=new Integer(0);
							bl[1]=new Integer(0);
							if(h2.size()>lastbd) {
								for(int k=vonbd+1;k<=lastbd;k++){
									Object[] bl2=(Object[])h2.elementAt(k);
									bl[0]=new Integer(((Integer)bl[0]).intValue()+((Integer)bl2[0]).intValue());
									bl[1]=new Integer(((Integer)bl[1]).intValue()+((Integer)bl2[1]).intValue());
								}
							}	
							if(((Integer)bl[1]).intValue()>0) {
								float hef=(float)((Integer)bl[0]).intValue()/((Integer)bl[1]).intValue();
								int he=Math.round((float)((Integer)bl[0]).intValue()/((Integer)bl[1]).intValue());
								bl[4]=new Integer(he);
							}
							else bl[4]=new Integer(0);
						}	
					}
				}
			}
			// Rank positions carried between entries; firsterg 0 marks an entry ranked first in
			// its group.
			int firsttisch=0;
			int firstnormal=0;
			int firsterg=0;
			// Small groups (under four eligible entries on a board with several groups) are scored
			// by rank, not against averages. testr[i] gathers the IMPs of all such entries in i's
			// group; for consecutive entries the table and normal lists hold its own score plus
			// the erg1 of group members whose count is exactly 3.
			for(int bnr=vonbd;bnr<lastbd;bnr++){//Scoregruppen mit weniger als 4 Anschriften
				if(!boardskomplett.contains(new Integer(bnr))) continue;
				Vector board=(Vector)boardgesamt.elementAt(bnr);
				Vector[] testr=new Vector[board.size()];
				Vector[] testrtisch=new Vector[board.size()];
				Vector[] testrnormal=new Vector[board.size()];
				Vector[] testr2=new Vector[board.size()];
				Vector[] testrtisch2=new Vector[board.size()];
				Vector[] testrnormal2=new Vector[board.size()];
				for(int i=1;i<board.size();i++){
					testrtisch[i]=new Vector();
					testrnormal[i]=new Vector();
					testrtisch2[i]=new Vector();
					testrnormal2[i]=new Vector();
					testr[i]=new Vector();
					testr2[i]=new Vector();
					an=(Boardzettelanschrift4)board.elementAt(i);
					if(an.scoregruppe>0 && (an.eingabeflag & 1)==1 && an.prozentflagnord % 20==0
						&& an.anzbdnord<4 && anzscoregruppen[bnr]>1){
						for(int ii=1;ii<board.size();ii++){
							an2=(Boardzettelanschrift4)board.elementAt(ii);
							if(an2.scoregruppe==an.scoregruppe && (an2.eingabeflag & 1)==1
								&& an2.prozentflagnord % 20==0 && an2.anzbdnord<4 && anzscoregruppen[bnr]>1) {
								testr[i].add(new Integer(an2.impsnord));
							}
						}
						if(an.consecutive==1){
							testrtisch[i].add(new Integer(an.tischscore));
							testrnormal[i].add(((Object[])an.normal.elementAt(0))[1]);
							for(int ii=1;ii<board.size();ii++){
								an2=(Boardzettelanschrift4)board.elementAt(ii);
								if(ii!=i && an2.scoregruppe==an.scoregruppe && (an2.eingabeflag & 1)==1
									&& an2.prozentflagnord % 20==0 && an2.anzbdnord==3 && anzscoregruppen[bnr]>1) {
									testrtisch[i].add(new Integer(an2.erg1));
									testrnormal[i].add(new Integer(an2.erg1));
								}
							}
						}
					}
					if(an.scoregruppe>0 && (an.eingabeflag & 2)==2 && an.prozentflagost % 20==0
						&& an.anzbdost<4 && anzscoregruppen[bnr]>1){
						for(int ii=1;ii<board.size();ii++){
							an2=(Boardzettelanschrift4)board.elementAt(ii);
							if(an2.scoregruppe==an.scoregruppe && (an2.eingabeflag & 2)==2
								&& an2.prozentflagost % 20==0 && an2.anzbdost<4 && anzscoregruppen[bnr]>1) {
								testr2[i].add(new Integer(an2.impsost));
							}
						}
						if(an.consecutive==2){
							testrtisch2[i].add(new Integer(an.tischscore));
							testrnormal2[i].add(((Object[])an.normal.elementAt(0))[1]);
							for(int ii=1;ii<board.size();ii++){
								an2=(Boardzettelanschrift4)board.elementAt(ii);
								if(ii!=i && an2.scoregruppe==an.scoregruppe && (an2.eingabeflag & 2)==2
									&& an2.prozentflagost % 20==0 && an2.anzbdost==3 && anzscoregruppen[bnr]>1) {
									testrtisch2[i].add(new Integer(an2.erg2));
									testrnormal2[i].add(new Integer(an2.erg2));
								}
							}
						}
					}
				}
				for(int i=1;i<board.size();i++){
					an=(Boardzettelanschrift4)board.elementAt(i);
					// For consecutive entries mpplus and mpminus come from the rank of the table
					// and normal scores: two entries give impsprozent*(3-first-last)/2, three give
					// (4-first-last)/2, first and last being the score's first and last positions
					// so ties share. With 20 and three distinct values, ranks 0, 1, 2 give 40, 20,
					// 0.
					if(an.scoregruppe>0 && (an.eingabeflag & 1)==1 && an.consecutive==1
						&& an.anzbdnord<4 && an.anzbdnord>1 && anzscoregruppen[bnr]>1){
						Collections.sort(testrtisch[i],Collections.reverseOrder());
						Collections.sort(testrnormal[i],Collections.reverseOrder());
						int first,last;
						switch(an.anzbdnord){
							case 1:
								an.mpplus=impsprozent;
								an.mpminus=impsprozent;
								break;
							case 2:
								first=testrtisch[i].indexOf(new Integer(an.tischscore));
								last=testrtisch[i].lastIndexOf(new Integer(an.tischscore));
								an.mpplus=impsprozent*(3-first-last)/2;
								first=testrnormal[i].indexOf(((Object[])an.normal.elementAt(0))[1]);
								last=testrnormal[i].lastIndexOf(((Object[])an.normal.elementAt(0))[1]);
								an.mpminus=impsprozent*(3-first-last)/2;
								break;
							case 3:
								first=testrtisch[i].indexOf(new Integer(an.tischscore));
								last=testrtisch[i].lastIndexOf(new Integer(an.tischscore));
								an.mpplus=impsprozent*(4-first-last)/2;
								first=testrnormal[i].indexOf(((Object[])an.normal.elementAt(0))[1]);
								last=testrnormal[i].lastIndexOf(((Object[])an.normal.elementAt(0))[1]);
								an.mpminus=impsprozent*(4-first-last)/2;
								break;
						}
					}
					if(an.scoregruppe>0 && (an.eingabeflag & 2)==2 && an.consecutive==2
						&& an.anzbdost<4 && an.anzbdost>1 && anzscoregruppen[bnr]>1){
						// E-W lists are sorted ascending, so the lowest score ranks first.
						Collections.sort(testrtisch2[i]);
						Collections.sort(testrnormal2[i]);
						int first,last;
						switch(an.anzbdost){
							case 1:
								an.mpplus=impsprozent;
								an.mpminus=impsprozent;
								break;
							case 2:
								first=testrtisch2[i].indexOf(new Integer(an.tischscore));
								last=testrtisch2[i].lastIndexOf(new Integer(an.tischscore));
								an.mpplus=impsprozent*(3-first-last)/2;
								first=testrnormal2[i].indexOf(((Object[])an.normal.elementAt(0))[1]);
								last=testrnormal2[i].lastIndexOf(((Object[])an.normal.elementAt(0))[1]);
								an.mpminus=impsprozent*(3-first-last)/2;
								break;
							case 3:
								first=testrtisch2[i].indexOf(new Integer(an.tischscore));
								last=testrtisch2[i].lastIndexOf(new Integer(an.tischscore));
								an.mpplus=impsprozent*(4-first-last)/2;
								first=testrnormal2[i].indexOf(((Object[])an.normal.elementAt(0))[1]);
								last=testrnormal2[i].lastIndexOf(((Object[])an.normal.elementAt(0))[1]);
								an.mpminus=impsprozent*(4-first-last)/2;
								break;
						}
					}
				}
				// The IMP value is replaced by the rank share with the same formula: two distinct
				// entries with impsprozent 20 get 30 and 10, and a tie of two gives 20 to both.
				for(int i=1;i<board.size();i++){
					an=(Boardzettelanschrift4)board.elementAt(i);
					int helpmp=0;
					if(an.scoregruppe>0 && (an.eingabeflag & 1)==1 && an.prozentflagnord % 20==0
						&& an.anzbdnord<4 && an.anzbdnord>1 && anzscoregruppen[bnr]>1){
						Collections.sort(testr[i],Collections.reverseOrder());
						firsterg=testr[i].indexOf(new Integer(an.impsnord));
						int last=testr[i].lastIndexOf(new Integer(an.impsnord));
						switch(an.anzbdnord){
							case 2:
								an.impsnord=impsprozent*(3-firsterg-last)/2;
								break;
							case 3:
								an.impsnord=impsprozent*(4-firsterg-last)/2;
								break;
							default:
								break;
						}
						helpmp=an.impsnord;
						// For consecutive entries the table-versus-normal difference is added and
						// the ranks of both scores are kept for getpluscon.
						if(an.consecutive==1){
							firsttisch=testrtisch[i].indexOf(new Integer(an.tischscore));
							firstnormal=testrnormal[i].indexOf(((Object[])an.normal.elementAt(0))[1]);
							an.impsnord+=an.mpplus-an.mpminus;
						}
						else{
							firsttisch=0;
							firstnormal=0;
						}
						if((an.nord)/100>0) {
							klasse=(KlasseNeu2)parent.klasse.elementAt(an.nord%100-parent.turnier.minKlasse);
							paarnamen=(Vector)klasse.namen.elementAt(1);
							if(gkon((an.nord)/100)>=paarnamen.size()) return (((an.nord)/100)*100+bnr+1)*-1;
							h=(Vector)paarnamen.elementAt(gkon((an.nord)/100));
							if(pkon((an.nord)/100)>=h.size()) return (((an.nord)/100)*100+bnr+1)*-1;
							pl=(NameListe)h.elementAt(pkon((an.nord)/100));
							Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
							Object[] bl0=(Object[])h2.elementAt(0);
							bl=(Object[])h2.elementAt(bnr+1);
							int ds=((Integer)bl0[4]).intValue();
							bl[0]=new Integer(an.impsnord);
							// The top-ranked entry gets mp 1 and its row the value from
							// getpluscon, which starts from the larger of the rank share and the
							// pair's average.
							if(firsterg==0){
								an.mpnord=1;
								bl[0]=new Integer(getpluscon(helpmp,ds,an,firsttisch,firstnormal,1));
							}
							bl[1]=new Integer(1);
							bl[3]=new Integer(1);
							bl[4]="Nord/S\u00fcd";
							bl[5]=new Integer(an.erg1);
							bl[6]=new Integer((an.ost)/100);
							setergns(an,bl);
						}
					}
					if(an.scoregruppe>0 && (an.eingabeflag & 2)==2 && an.prozentflagost % 20==0
						&& an.anzbdost<4 && an.anzbdost>1 && anzscoregruppen[bnr]>1){
						Collections.sort(testr2[i],Collections.reverseOrder());
						firsterg=testr2[i].indexOf(new Integer(an.impsost));
						int last=testr2[i].lastIndexOf(new Integer(an.impsost));
						switch(an.anzbdost){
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
						// firsttisch and firstnormal are only refreshed here for consecutive 2;
						// getpluscon reads them only in that case.
						if(an.consecutive==2){
							firsttisch=testrtisch2[i].indexOf(new Integer(an.tischscore));
							firstnormal=testrnormal2[i].indexOf(((Object[])an.normal.elementAt(0))[1]);
							an.impsost+=an.mpplus-an.mpminus;
						}
						if((an.ost)/100>0) {
							klasse=(KlasseNeu2)parent.klasse.elementAt(an.ost%100-parent.turnier.minKlasse);
							paarnamen=(Vector)klasse.namen.elementAt(1);
							if(gkon((an.ost)/100)>=paarnamen.size()) return (((an.ost)/100)*100+bnr+1)*-1;
							h=(Vector)paarnamen.elementAt(gkon((an.ost)/100));
							if(pkon((an.ost)/100)>=h.size()) return (((an.ost)/100)*100+bnr+1)*-1;
							pl=(NameListe)h.elementAt(pkon((an.ost)/100));
							Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
							Object[] bl0=(Object[])h2.elementAt(0);
							bl=(Object[])h2.elementAt(bnr+1);
							int ds=((Integer)bl0[4]).intValue();
							bl[0]=new Integer(an.impsost);
							if(firsterg==0){
								an.mpost=1;
								bl[0]=new Integer(getpluscon(helpmp,ds,an,firsttisch,firstnormal,2));
							}
							bl[1]=new Integer(1);
							bl[3]=new Integer(1);
							bl[4]="Ost/West";
							bl[5]=new Integer(an.erg2);
							bl[6]=new Integer((an.nord)/100);
							setergow(an,bl);
						}
					}
				}
			}
			//Durchschnitt je Paar
			for(int klnrh=1;klnrh<=lastklasse;klnrh++) {
				klasse=(KlasseNeu2)parent.klasse.elementAt(klnrh-parent.turnier.minKlasse);
				paarnamen=(Vector)klasse.namen.elementAt(1);
				for(int i=0;i<paarnamen.size();i++){
					h=(Vector) paarnamen.elementAt(i);
					for(int j=0;j<h.size();j++){
						pl=(NameListe) h.elementAt(j);
						Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
						bl=(Object[])h2.elementAt(0);
						if(((Integer)bl[6]).intValue() >0) {
							bl[5]=bl[1];
							bl[0]=new Integer(0);
							bl[1]=new Integer(0);
							// Field 4 is cleared first, so a pair without counted boards keeps 0.
							bl[4]=new Integer(0);
							if(h2.size()>lastbd) {
								for(int k=vonbd+1;k<=lastbd;k++){
									Object[] bl2=(Object[])h2.elementAt(k);
									bl[0]=new Integer(((Integer)bl[0]).intValue()+((Integer)bl2[0]).intValue());
									bl[1]=new Integer(((Integer)bl[1]).intValue()+((Integer)bl2[1]).intValue());
								}
							}	
							if(((Integer)bl[1]).intValue()>0) {
								float fl=(float)((Integer)bl[0]).intValue()/((Integer)bl[1]).intValue();
								int he=Math.round(fl);
								bl[4]=new Integer(he);
							}
						}	
					}
				}
			}
			// An entry alone in its group (prozentflag 0, count 1) gets +impsprozent, raised to
			// the pair's average if that is higher, with mp 1 and row kind 2.
			for(int bnr=vonbd;bnr<lastbd;bnr++){//Einzelanschriften und Prozentwertungen
				if(!boardskomplett.contains(new Integer(bnr))) continue;
				Vector board=(Vector)boardgesamt.elementAt(bnr);
				for(int i=1;i<board.size();i++){
					an=(Boardzettelanschrift4)board.elementAt(i);
					if(an.scoregruppe>0 && (an.eingabeflag & 1)==1 && an.prozentflagnord==0
						&& an.anzbdnord==1 && (an.nord)/100>0){
						klasse=(KlasseNeu2)parent.klasse.elementAt(an.nord%100-parent.turnier.minKlasse);
						paarnamen=(Vector)klasse.namen.elementAt(1);
						if(gkon((an.nord)/100)>=paarnamen.size()) return (((an.nord)/100)*100+bnr+1)*-1;
						h=(Vector)paarnamen.elementAt(gkon((an.nord)/100));
						if(pkon((an.nord)/100)>=h.size()) return (((an.nord)/100)*100+bnr+1)*-1;
						pl=(NameListe)h.elementAt(pkon((an.nord)/100));
						Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
						Object[] bl0=(Object[])h2.elementAt(0);
						bl=(Object[])h2.elementAt(bnr+1);
						an.mpnord=1;
						an.impsnord=impsprozent;
						bl[0]=new Integer(Math.max(an.impsnord,((Integer)bl0[4]).intValue()));
						bl[1]=new Integer(1);
						bl[3]=new Integer(2);
						bl[4]="Nord/S\u00fcd";
						bl[5]=new Integer(an.erg1);
						bl[6]=new Integer((an.ost)/100);
						bl[9]="-";
					}
					// Percentage flags: 5 (N-S) or 6 (E-W) leave an uncounted row of kind 4; 1
					// maps result 40, 50, 60 to -impsprozent (lowered to the average if lower), 0
					// and +impsprozent (raised to the average if higher). A missing pair is an
					// error only when the flag's last digit is below 3.
					if(an.scoregruppe>0 && (an.eingabeflag & 1)==1 && an.prozentflagnord>0 && (an.nord)/100>0){
						klasse=(KlasseNeu2)parent.klasse.elementAt(an.nord%100-parent.turnier.minKlasse);
						paarnamen=(Vector)klasse.namen.elementAt(1);
						if(gkon((an.nord)/100)>=paarnamen.size()) {
							if(an.prozentflagnord % 10<3) return (((an.nord)/100)*100+bnr+1)*-1;
						}
						else {
							h=(Vector)paarnamen.elementAt(gkon((an.nord)/100));
							if(pkon((an.nord)/100)>=h.size()) {
								if(an.prozentflagnord % 10<3) return (((an.nord)/100)*100+bnr+1)*-1;
							}
							else {
								pl=(NameListe)h.elementAt(pkon((an.nord)/100));
								Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl0=(Object[])h2.elementAt(0);
								bl=(Object[])h2.elementAt(bnr+1);
								if(an.prozentflagnord==5){
									bl[0]=new Integer(0);
									bl[1]=new Integer(0);
									bl[3]=new Integer(4);
									bl[4]="-";
									bl[5]=new Integer(0);
									bl[6]=new Integer((an.ost)/100);
									bl[9]="-";
								}
								if(an.prozentflagnord==1){
									if(an.erg1==40){
										an.mpnord=2;
										an.impsnord=-impsprozent;
										bl[0]=new Integer(Math.min(an.impsnord,((Integer)bl0[4]).intValue()));
									}
									if(an.erg1==50){
										an.impsnord=0;
										bl[0]=new Integer(an.impsnord);
									}
									if(an.erg1==60){
										an.mpnord=1;
										an.impsnord=impsprozent;
										bl[0]=new Integer(Math.max(an.impsnord,((Integer)bl0[4]).intValue()));
									}
									bl[1]=new Integer(1);
									bl[3]=new Integer(2);
									bl[4]="Nord/S\u00fcd";
									bl[5]=new Integer(an.erg1);
									bl[6]=new Integer((an.ost)/100);
									bl[9]="-";
								}
							}
						}
					}
					if(an.scoregruppe>0 && (an.eingabeflag & 2)==2 && an.prozentflagost==0
						&& an.anzbdost==1 && (an.ost)/100>0){
						klasse=(KlasseNeu2)parent.klasse.elementAt(an.ost%100-parent.turnier.minKlasse);
						paarnamen=(Vector)klasse.namen.elementAt(1);
						if(gkon((an.ost)/100)>=paarnamen.size()) return (((an.ost)/100)*100+bnr+1)*-1;
						h=(Vector)paarnamen.elementAt(gkon((an.ost)/100));
						if(pkon((an.ost)/100)>=h.size()) return (((an.ost)/100)*100+bnr+1)*-1;
						pl=(NameListe)h.elementAt(pkon((an.ost)/100));
						Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
						Object[] bl0=(Object[])h2.elementAt(0);
						bl=(Object[])h2.elementAt(bnr+1);
						an.mpost=1;
						an.impsost=impsprozent;
						bl[0]=new Integer(Math.max(an.impsost,((Integer)bl0[4]).intValue()));
						bl[1]=new Integer(1);
						bl[3]=new Integer(2);
						bl[4]="Ost/West";
						bl[5]=new Integer(an.erg2);
						bl[6]=new Integer((an.nord)/100);
						bl[9]="-";
					}
					if(an.scoregruppe>0 && (an.eingabeflag & 2)==2 && an.prozentflagost>0 && (an.ost)/100>0){
						klasse=(KlasseNeu2)parent.klasse.elementAt(an.ost%100-parent.turnier.minKlasse);
						paarnamen=(Vector)klasse.namen.elementAt(1);
						if(gkon((an.ost)/100)>=paarnamen.size()) {
							if(an.prozentflagost % 10<3) return (((an.ost)/100)*100+bnr+1)*-1;
						}
						else {
							h=(Vector)paarnamen.elementAt(gkon((an.ost)/100));
							if(pkon((an.ost)/100)>=h.size()) {
								if(an.prozentflagost % 10<3) return (((an.ost)/100)*100+bnr+1)*-1;
							}
							else {
								pl=(NameListe)h.elementAt(pkon((an.ost)/100));
								Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl0=(Object[])h2.elementAt(0);
								bl=(Object[])h2.elementAt(bnr+1);
								if(an.prozentflagost==6){
									bl[0]=new Integer(0);
									bl[1]=new Integer(0);
									bl[3]=new Integer(4);
									bl[4]="-";
									bl[5]=new Integer(0);
									bl[6]=new Integer((an.nord)/100);
									bl[9]="-";
								}
								if(an.prozentflagost==1){
									if(an.erg2==40){
										an.mpost=2;
										an.impsost=-impsprozent;
										bl[0]=new Integer(Math.min(an.impsost,((Integer)bl0[4]).intValue()));
									}
									if(an.erg2==50){
										an.impsost=0;
										bl[0]=new Integer(an.impsost);
									}
									if(an.erg2==60){
										an.mpost=1;
										an.impsost=impsprozent;
										bl[0]=new Integer(Math.max(an.impsost,((Integer)bl0[4]).intValue()));
									}
									bl[1]=new Integer(1);
									bl[3]=new Integer(2);
									bl[4]="Ost/West";
									bl[5]=new Integer(an.erg2);
									bl[6]=new Integer((an.nord)/100);
									bl[9]="-";
								}
							}
						}
					}
				}
			}
			// Final count pass: totals are re-summed without new averages, and maxanzboard becomes
			// the largest count of boards any counted pair has.
			maxanzboard=0;
			int mindestboards=0;
			for(int klnrh=1;klnrh<=lastklasse;klnrh++) {
				klasse=(KlasseNeu2)parent.klasse.elementAt(klnrh-parent.turnier.minKlasse);
				paarnamen=(Vector)klasse.namen.elementAt(1);
				for(int i=0;i<paarnamen.size();i++){
					h=(Vector) paarnamen.elementAt(i);
					for(int j=0;j<h.size();j++){
						pl=(NameListe) h.elementAt(j);
						Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
						bl=(Object[])h2.elementAt(0);
						if(((Integer)bl[6]).intValue() >0) {
							bl[5]=bl[1];
							bl[0]=new Integer(0);
							bl[1]=new Integer(0);
							if(h2.size()>lastbd) {
								for(int k=vonbd+1;k<=lastbd;k++){
									Object[] bl2=(Object[])h2.elementAt(k);
									bl[0]=new Integer(((Integer)bl[0]).intValue()+((Integer)bl2[0]).intValue());
									bl[1]=new Integer(((Integer)bl[1]).intValue()+((Integer)bl2[1]).intValue());
								}
								maxanzboard=Math.max(maxanzboard,((Integer)bl[1]).intValue());
							}	
						}	
					}
				}
			}
			// A pair needs a third of that, by integer division (14 boards give 4); the limit is 0
			// in team mode or when the caller passed mode 2.
			mindestboards=maxanzboard*1/3;
			scorenok=false;
			if(turmod==1 || wiealt==2) mindestboards=0;
			// Runs only when the scored range starts at 0 and its length equals the number of
			// complete boards. In single-round classes a pair below the limit is dropped with a
			// message; one that reaches it but whose earlier count, taken before the lone and
			// percentage rows, is below it is dropped when the user answers No.
			if(vonbd==0 && lastbd==boardskomplett.size()) {
				for(int klnrh=1;klnrh<=lastklasse;klnrh++) {
					klasse=(KlasseNeu2)parent.klasse.elementAt(klnrh-parent.turnier.minKlasse);
					paarnamen=(Vector)klasse.namen.elementAt(1);
					for(int i=0;i<paarnamen.size();i++){
						h=(Vector) paarnamen.elementAt(i);
						for(int j=0;j<h.size();j++){
							pl=(NameListe) h.elementAt(j);
							boolean pflag=false;
							Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
							bl=(Object[])h2.elementAt(0);
							if(((Integer)bl[6]).intValue() >0) {
								if(klasse.durchgaenge==1 ){
									if(((Integer)bl[1]).intValue()<mindestboards) {
										JOptionPane.showMessageDialog(null,"Paarnummer "+pl.nummer+" wird aus der Wertung genommen:" +
										" Nur "+((Integer)bl[1]).intValue()+" Boards gespielt!","Paare mit weniger als 1/3 Boards",JOptionPane.INFORMATION_MESSAGE);
										pflag=true;
									}	
									else if(((Integer)bl[5]).intValue()<mindestboards) {
										String frage="Paarnummer "+pl.nummer+" hat nur "+((Integer)bl[5]).intValue()+" \"reguläre\" Anschriften! " +
										"\naber "+(((Integer)bl[1]).intValue()-((Integer)bl[5]).intValue())+" Prozentwertungen! Paar werten?";
										String titel="Paare mit weniger als 1/3 Boards mit regulären Anschriften";
										int ret=JOptionPane.showOptionDialog(null,frage,titel,JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,antwort,antwort[0]);
										if(ret==1) {
											pflag=true;
										}	
									
									}	
									// Dropping sets the header flag to 0, negates the score group
									// of every pooled entry whose code is pair*100+class, and asks
									// for another pass.
									if(pflag) {
										int testnummer=pl.nummer*100+klnrh;
										bl[6]=new Integer(0);
										for(int bnr=0;bnr<lastbd;bnr++) {
											Vector board=(Vector)boardgesamt.elementAt(bnr);
											for(int k=1;k<board.size();k++) {
												Boardzettelanschrift4 anh=(Boardzettelanschrift4)board.elementAt(k);
												if(anh.nord==testnummer || anh.ost==testnummer || anh.sued==testnummer || anh.west==testnummer) {
													anh.scoregruppe=Math.abs(anh.scoregruppe)*-1;
												}
											}	
										}	
										scorenok=true;
										
									}
								}	
								else{
									// In classes with several rounds the flag only records whether
									// any board was counted.
									if (((Integer)bl[1]).intValue()==0) bl[6]=new Integer(0);
									else bl[6]=new Integer(1);
									
								}	
							}
						}
					}
				}
			}
		} while(scorenok);
		// A contract with a slash after its first character gives N-S the trimmed part before it
		// and E-W the part after; otherwise both sides get the whole text. The lead goes to field
		// 11.
		for(int bnr=0;bnr<lastbd;bnr++) {
			Vector board=(Vector)boardgesamt.elementAt(bnr);
			for(int i=1;i<board.size();i++){
				an=(Boardzettelanschrift4)board.elementAt(i);
				if ((an.nord)/100>0) {
					klasse=(KlasseNeu2)parent.klasse.elementAt(an.nord%100-parent.turnier.minKlasse);
					paarnamen=(Vector)klasse.namen.elementAt(1);
					if(gkon((an.nord)/100)<paarnamen.size()) {
						h=(Vector)paarnamen.elementAt(gkon((an.nord)/100));
						if(pkon((an.nord)/100)<h.size()) {
							pl=(NameListe)h.elementAt(pkon((an.nord)/100));
							Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
							bl=(Object[])h2.elementAt(bnr+1);
							if(an.kontrakt.indexOf("/")>0) bl[10]=an.kontrakt.split("/")[0].trim();
							else bl[10]=an.kontrakt;
							bl[11]=an.ausspiel;	
		
						}
					}	
					if ((an.ost)/100>0) {
						klasse=(KlasseNeu2)parent.klasse.elementAt(an.ost%100-parent.turnier.minKlasse);
						paarnamen=(Vector)klasse.namen.elementAt(1);
						if(gkon((an.ost)/100)<paarnamen.size()) {
							h=(Vector)paarnamen.elementAt(gkon((an.ost)/100));
							if(pkon((an.ost)/100)<h.size()) {
								pl=(NameListe)h.elementAt(pkon((an.ost)/100));
								Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
								bl=(Object[])h2.elementAt(bnr+1);
								if(an.kontrakt.indexOf("/")>0) bl[10]=an.kontrakt.split("/")[1].trim();
								else bl[10]=an.kontrakt;
								bl[11]=an.ausspiel;	
							}
						}	
					}	
		
				}
				if ((an.sued)/100>0) {
					klasse=(KlasseNeu2)parent.klasse.elementAt(an.sued%100-parent.turnier.minKlasse);
					paarnamen=(Vector)klasse.namen.elementAt(1);
					if(gkon((an.sued)/100)<paarnamen.size()) {
						h=(Vector)paarnamen.elementAt(gkon((an.sued)/100));
						if(pkon((an.sued)/100)<h.size()) {
							pl=(NameListe)h.elementAt(pkon((an.sued)/100));
							Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
							bl=(Object[])h2.elementAt(bnr+1);
							if(an.kontrakt.indexOf("/")>0) bl[10]=an.kontrakt.split("/")[0].trim();
							else bl[10]=an.kontrakt;	
							bl[11]=an.ausspiel;
						}
					}	
						
					if ((an.west)/100>0) {
						klasse=(KlasseNeu2)parent.klasse.elementAt(an.west%100-parent.turnier.minKlasse);
						paarnamen=(Vector)klasse.namen.elementAt(1);
						if(gkon((an.west)/100)<paarnamen.size()) {
							h=(Vector)paarnamen.elementAt(gkon((an.west)/100));
							if(pkon((an.west)/100)<h.size()) {
								pl=(NameListe)h.elementAt(pkon((an.west)/100));
								Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
								bl=(Object[])h2.elementAt(bnr+1);
								if(an.kontrakt.indexOf("/")>0) bl[10]=an.kontrakt.split("/")[1].trim();
								else bl[10]=an.kontrakt;
								bl[11]=an.ausspiel;
								
							}
						}	
					}	
		
				}	
				
			}		
		}		
	
		for(int klnrh=1;klnrh<=lastklasse;klnrh++){
			klasse=(KlasseNeu2)parent.klasse.elementAt(klnrh-parent.turnier.minKlasse);
			paarnamen=(Vector)klasse.namen.elementAt(1);
			// durchgang now follows the class being finished; after it, field 1 of the first group
			// entry's header row receives maxanzboard, the class-wide board count.
			durchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
			((Object[])((Vector)((NameListe)((Vector)paarnamen.elementAt(0)).elementAt(0)).einzel.elementAt(aktDurchgang-1)).elementAt(0))[1]=new Integer(maxanzboard);
			
			//Prozentscores
			for(int i=0;i<paarnamen.size();i++){
				h=(Vector) paarnamen.elementAt(i);
				for(int j=0;j<h.size();j++){
					pl=(NameListe) h.elementAt(j);
					Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
					bl=(Object[])h2.elementAt(0);
					// Outside team mode, a counted pair with fewer than maxanzboard boards gets
					// field 4 = average times missing boards and its count raised to maxanzboard;
					// average 15 with 10 of 12 boards gives 30. Every other pair gets 0.
					if(turmod!=1){
						if(((Integer)bl[6]).intValue() >0) {
							if(((Integer)bl[1]).intValue() >0 && ((Integer)bl[1]).intValue() <maxanzboard){
								int he=((Integer)bl[4]).intValue();
								he=he*(maxanzboard-((Integer)bl[1]).intValue());
								bl[4]=new Integer(he);
								bl[1]=new Integer(maxanzboard);
							}
									
							else bl[4]=new Integer(0);
						}	
						else bl[4]=new Integer(0);	
					}
					else {
						bl[4]=new Integer(0);	
					}
				}
			}
		
			//Summierung Butler
			for(int i=0;i<paarnamen.size();i++){
				h=(Vector) paarnamen.elementAt(i);
				for(int j=0;j<h.size();j++){
					pl=(NameListe) h.elementAt(j);
					Object[] pkl;
					// The first entry of each group holds group totals: field 1 the boards, field
					// 4 their running sum over rounds 0 to aktDurchgang, fields 0 and 3 the fixed
					// value 100000.
					if(j==0) {
						pkl=(Object[])pl.punkte.elementAt(aktDurchgang);
						Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
						Object[] el=(Object[])h2.elementAt(0);
						pkl[1]=new Integer(((Integer)el[1]).intValue());
						int sum2=0;
						for(int k=0;k<=aktDurchgang;k++){
							Object[] pl1=(Object[])pl.punkte.elementAt(k);
							sum2=sum2+((Integer)pl1[1]).intValue();
						}			
						pkl[4]=new Integer(sum2);
						pkl[0]=new Integer(100000);
						pkl[3]=new Integer(100000);
					}
					// For a numbered pair, field 0 is header IMPs + field 4 + header field 7 -
					// (header field 3 + header field 2 * impsprozent/100). With 120, 30, 0, 10 and
					// 2 at impsprozent 20: 2*20/100 is 0, so 150-10 = 140.
					if(pl.nummer>0) {
						Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
						Object[] el=(Object[])h2.elementAt(0);
						pkl=(Object[])pl.punkte.elementAt(aktDurchgang);
						pkl[1]=new Integer(0);
						pkl[2]=new Integer(((Integer)el[7]).intValue());
						pkl[5]=new Integer(((Integer)el[3]).intValue()+((Integer)el[2]).intValue()* impsprozent/100);
						pkl[6]=el[6];
						int hi=((Integer)el[0]).intValue()+((Integer)el[4]).intValue()+((Integer)pkl[2]).intValue()-((Integer)pkl[5]).intValue()-((Integer)pkl[1]).intValue();
						pkl[0]=new Integer(hi);
						pkl[1]=new Integer(((Integer)el[1]).intValue());
						// Field 3 is the running sum of field 0 over rounds minus round 0's field
						// 5; field 4 is the running board count.
						int summ=-((Integer)((Object[])pl.punkte.elementAt(0))[5]).intValue(),sum2=0;
						for(int k=0;k<=aktDurchgang;k++){
							Object[] pl1=(Object[])pl.punkte.elementAt(k);
							summ=summ+((Integer)pl1[0]).intValue();
							sum2=sum2+((Integer)pl1[1]).intValue();
						}			
						pkl[3]=new Integer(summ);
						pkl[4]=new Integer(sum2);
						summ=0;
						for(int k=0;k<aktDurchgang;k++) {
							Vector h4=(Vector) pl.einzel.elementAt(k);
							if(h4!=null){
								Object[] el1=(Object[])h4.elementAt(0);
								summ=summ+((Integer)el1[6]).intValue();
							}	
						}	
						// wertung counts the played rounds whose header flag is set; in team mode
						// it is aktDurchgang once the pair has any boards, else 0.
						pl.wertung=summ;
						if(turmod==1) {
							if(((Integer)pkl[4]).intValue()>0) pl.wertung=aktDurchgang;
							else pl.wertung=0;
						}	
						Object[] pkl2=(Object[])pl.punkte.elementAt(aktDurchgang);
						// Per half ll, boards ll*anzbdhalb up to (ll+1)*anzbdhalb, clipped to
						// vonbd..lastbd, are summed into slot 11+2ll (IMPs) and 12+2ll (boards);
						// anzbdhalb 8 makes half 1 cover boards 8 to 15, rows 9 to 16.
						for(int ll=0;ll<anzhalb;ll++){
							pkl2[11+ll*2]=new Integer(0);
							pkl2[12+ll*2]=new Integer(0);
							for(int k=Math.max(vonbd,ll*anzbdhalb);k<Math.min(lastbd,(ll+1)*anzbdhalb);k++) {
								Object[] bl2=(Object[])h2.elementAt(k+1);
								pkl2[11+ll*2]=new Integer(((Integer)pkl2[11+ll*2]).intValue()+((Integer)bl2[0]).intValue());
								pkl2[12+ll*2]=new Integer(((Integer)pkl2[12+ll*2]).intValue()+((Integer)bl2[1]).intValue());
							}
						}
					}
				}
			}
		
			//Tischnummern eintragen
			if(turmod==0) 	{
				// Each table of this round writes j+1 into field 2 of both pairs' rows for its
				// board set, row boardsatz*anzbd+k+1; a negative boardsatz s means set -1-s, so -3
				// means set 2.
				if(durchgang!=null) {
					for(int i=0;i<durchgang.tische.size();i++){
						Vector datv=(Vector) durchgang.tische.elementAt(i);
						for(int i2=0;i2<datv.size();i2++) {
							Object[] dat=(Object[])datv.elementAt(i2);   
							Tischdaten t2=(Tischdaten)dat[0];
							Vector v=(Vector)dat[1];
							int anzbd=t2.anzboards;
							for(int j=0;j<v.size();j++) {
								Tischbelegung t=(Tischbelegung)v.elementAt(j);
								if(t.ost>0) {
									Vector h2=(Vector) paarnamen.elementAt(gkon(t.ost));
									pl=(NameListe)h2.elementAt(pkon(t.ost));
									if(pl.nummer>0) {
										h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
										for(int k=0;k<anzbd;k++){
											if(t.boardsatz>=0){
												int k2=t.boardsatz*anzbd+k+1;	
												bl=(Object[])h2.elementAt(k2);
												bl[2]=new Integer(j+1);
											}	
											else {
												int he2=-1-t.boardsatz;
												int k2=he2*anzbd+k+1;
												bl=(Object[])h2.elementAt(k2);
												bl[2]=new Integer(j+1);
											}	
										}
									}		
								}	
							
								if(t.nord>0) {
									Vector h2=(Vector) paarnamen.elementAt(gkon(t.nord));
									pl=(NameListe)h2.elementAt(pkon(t.nord));
									if(pl.nummer>0) {
										h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
										for(int k=0;k<anzbd;k++){
											if(t.boardsatz>=0){
												int k2=t.boardsatz*anzbd+k+1;	
												bl=(Object[])h2.elementAt(k2);
												bl[2]=new Integer(j+1);
											}	
											else{
												int he2=-1-t.boardsatz;
												int k2=he2*anzbd+k+1;
												bl=(Object[])h2.elementAt(k2);
												bl[2]=new Integer(j+1);
											}	
										}
									}		
								}	
							}	
						}
					}	
				}	
			}		
			// Team mode takes tables from the team round and matches pooled entries whose code
			// divided by 10000 equals the table's pair number divided by 100, i.e. the same group;
			// matched rows get the table number and, for non-negative board sets, the opponent in
			// field 6.
			if(turmod==1) {
				TeamDurchgangNeu4 tdurchgang=(TeamDurchgangNeu4)klasse.teamdurchgang.elementAt(aktDurchgang);
			
				for(int i=0;i<tdurchgang.tische.size();i++){
					Vector datv=(Vector) tdurchgang.tische.elementAt(i);
					for(int i2=0;i2<datv.size();i2++) {
						Object[] dat=(Object[])datv.elementAt(i2);   
						Tischdaten t2=(Tischdaten)dat[0];
						Vector v=(Vector)dat[1];
						int anzbd=t2.anzboards;
						for(int j=0;j<v.size();j++) {
							Tischbelegung t=(Tischbelegung)v.elementAt(j);
							for(int k=0;k<anzbd;k++){
								if(t.boardsatz>=0){
									int k2=t.boardsatz*anzbd+k+1;	
									Vector board=new Vector();
									// A board index beyond the pool leaves an empty vector, so
									// nothing is written for it.
									if(boardgesamt.size()>k2-1) board=(Vector)boardgesamt.elementAt(k2-1);
									for(int ii2=1;ii2<board.size();ii2++) {
										Boardzettelanschrift4 anh=(Boardzettelanschrift4)board.elementAt(ii2);
										if (anh.nord/10000==t.nord/100 && anh.nord>0 && t.nord/100>0){
											Vector h2=(Vector) paarnamen.elementAt(gkon((anh.nord)/100));
											pl=(NameListe)h2.elementAt(pkon((anh.nord)/100));
											h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
											bl=(Object[])h2.elementAt(k2);
											bl[2]=new Integer(j+1);
											bl[6]=new Integer((anh.ost)/100);
										}
										if (anh.ost/10000==t.ost/100 && anh.ost>0 && t.ost/100>0){
											Vector h2=(Vector) paarnamen.elementAt(gkon((anh.ost)/100));
											pl=(NameListe)h2.elementAt(pkon((anh.ost)/100));
											h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
											bl=(Object[])h2.elementAt(k2);
											bl[2]=new Integer(j+1);
											bl[6]=new Integer((anh.nord)/100);
										}
									}	
								}	
								else {
									int he2=-1-t.boardsatz;
									int k2=he2*anzbd+k+1;
									Vector board=new Vector();
									if(boardgesamt.size()>k2-1) board=(Vector)boardgesamt.elementAt(k2-1);
									for(int ii2=1;ii2<board.size();ii2++) {
										Boardzettelanschrift4 anh=(Boardzettelanschrift4)board.elementAt(ii2);
										if (anh.nord/10000==t.nord/100 && anh.nord>0){
											Vector h2=(Vector) paarnamen.elementAt(gkon((anh.nord)/100));
											pl=(NameListe)h2.elementAt(pkon((anh.nord)/100));
											h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
											bl=(Object[])h2.elementAt(k2);
											bl[2]=new Integer(j+1);
										}
										if (anh.ost/10000==t.ost/100 && anh.ost>0){
											Vector h2=(Vector) paarnamen.elementAt(gkon((anh.ost)/100));
											pl=(NameListe)h2.elementAt(pkon((anh.ost)/100));
											h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
											bl=(Object[])h2.elementAt(k2);
											bl[2]=new Integer(j+1);
										}	
									}
								} 
							}	
						}	
					}
				}	
			}	
		
			// Copies the computed IMP and mp fields back into the class's own entry on the same
			// board, found by a linear search for the pair number without class suffix; if no
			// entry matches, nothing is copied.
			for(int bnr=0;bnr<lastbd;bnr++) {
				Vector board=(Vector)boardgesamt.elementAt(bnr);
				for(int i=1;i<board.size();i++){
					an=(Boardzettelanschrift4)board.elementAt(i);
					if ((an.nord)/100>0 && (an.ost)/100>0) {
						KlasseNeu2 klasseh=(KlasseNeu2)parent.klasse.elementAt(an.nord%100-parent.turnier.minKlasse);
						PaarDurchgangNeu5 durchgangh=(PaarDurchgangNeu5)klasseh.paardurchgang.elementAt(aktDurchgang);
						if(bnr<durchgangh.boards.size()){
							Vector boardh=(Vector)durchgangh.boards.elementAt(bnr);
							int jj=1;
							Boardzettelanschrift4 anh=(Boardzettelanschrift4)boardh.elementAt(jj);
							for(;anh.nord!=an.nord/100 && jj<boardh.size()-1;){
								jj++;
								anh=(Boardzettelanschrift4)boardh.elementAt(jj);
							}
							if(anh.nord==an.nord/100){
								anh.impsnord=an.impsnord;
								anh.impsost=an.impsost;
								anh.mpnord=an.mpnord;
								anh.mpost=an.mpost;
								anh.mpminus=an.mpminus;
								anh.mpplus=an.mpplus;
							}
						}	
					}	
				}	
			}	
			
			// With mode 0 every round up to the current one is re-sorted: 2-Linien classes with
			// kind 1, others with kind 0. In team mode the minimum board count is anzbdminbutler
			// percent of the group's total boards (24 at 50 gives 12), or butleranzboards-1 in
			// mode 2, and only rounds marked scoreeinstat are sorted.
			int anzahltische=0;
			boolean art=!indi;
			for(int i=1;i<=aktDurchgang;i++) {
				SortierePaare sp=new SortierePaare(klasse,i,turmod,klnrh,0);
				if(wie==0){
					if(art) {
						if(klasse.sortierung.equals("2-Linien")) anzahltische=sp.sortiere(1,art,zufall);							
						else if(turmod==1){
							NameListeNeu pl0=(NameListeNeu)((Vector)paarnamen.elementAt(0)).elementAt(0);
							Object[] pkt0=(Object[])pl0.punkte.elementAt(i);
							sp.mindestbd=((Integer)pkt0[4]).intValue()*parent.mer.anzbdminbutler/100;
							if(wiealt==2) sp.mindestbd=parent.mer.dein.butleranzboards-1;
							if(((PaarDurchgangNeu5)klasse.paardurchgang.elementAt(i))!=null &&
								((PaarDurchgangNeu5)klasse.paardurchgang.elementAt(i)).scoreeinstat)
								anzahltische=sp.sortiere(0,art,zufall);
						}	
						else anzahltische=sp.sortiere(0,art,zufall);
								
							
					}
					else {
						if(turmod==1){
							NameListeNeu pl0=(NameListeNeu)((Vector)paarnamen.elementAt(0)).elementAt(0);
							Object[] pkt0=(Object[])pl0.punkte.elementAt(i);
							sp.mindestbd=((Integer)pkt0[4]).intValue()*parent.mer.anzbdminbutler/100;
							System.out.println("2: Setze MindesBD:"+sp.mindestbd);
							if(((PaarDurchgangNeu5)klasse.paardurchgang.elementAt(i))!=null &&
								((PaarDurchgangNeu5)klasse.paardurchgang.elementAt(i)).scoreeinstat)
								anzahltische=sp.sortiere(0,art,zufall);	
						}
						else anzahltische=sp.sortiere(0,art,zufall);
					}	
					klasse.anztische=anzahltische;
				}
				else if(aktDurchgang==i) {
					// Any other mode sorts only the current round, with kind 2.
					if(turmod==1){
						NameListeNeu pl0=(NameListeNeu)((Vector)paarnamen.elementAt(0)).elementAt(0);
						Object[] pkt0=(Object[])pl0.punkte.elementAt(i);
						sp.mindestbd=((Integer)pkt0[4]).intValue()*parent.mer.anzbdminbutler/100;
					}	
					sp.sortiere(2,art,zufall);
				}
			}
			// The first board's status vector ends with exactly one Date, the time of this
			// scoring; trailing dates from earlier runs are removed first.
			if(durchgang!=null){
			Vector v=(Vector) durchgang.boards.elementAt(0);
			Vector vv=(Vector) v.elementAt(0);
			Date scorezeit=new Date();
			while(vv.lastElement().getClass().getName().equals("java.util.Date") ){
				vv.removeElementAt(vv.size()-1);
			}	
			vv.add(scorezeit);	
			}
			// A round marked scoreeinstat is flagged for listing once scored.
			if (((PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang))!=null && ((PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang)).scoreeinstat)
				((PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang)).listestat=true;
	
		}
		return anzbdgescortneu;
	}
	
	/**
	 * Position of a pair within its group: the last two digits of the absolute code, e.g.
	 * pkon(-1205) is 5.
	 */
	public int pkon(int i){
		int help=Math.abs(i);
		help=help%100;
		return help;
		
	}	


	/**
	 * Group index: the absolute code without its last two digits, e.g. gkon(-1205) is 12.
	 */
	public int gkon(int i){
		int help=Math.abs(i);
		help=help/100;
		return help;
		
	}	
	
	/**
	 * Returns ten times the number of thresholds that dif exceeds, scanning from imptab[0]; a dif
	 * at or below imptab[0] gives 0. The table's last entry must be at least as large as any
	 * difference passed in, or the scan runs past the array.
	 */
	public int getimps(int dif){
		int j;
		for(j=0;dif>imptab[j];j++) {}
		return j*10;
		
	}	
	
	/**
	 * For entry i, builds the averages its tischscore and first normal result are judged against.
	 * Lists of the other entries in its group (any flags, same tischreihe when wie is non-zero)
	 * are expanded for weighted entries as in score(); then each list plus the table score, and
	 * each list plus the normal result, is trimmed and averaged to tens. Returns {table averages,
	 * weights, normal averages, weights}.
	 */
	public Vector getdatumns(Vector board, int i){
		Boardzettelanschrift4 an0=(Boardzettelanschrift4)board.elementAt(i);
		Vector scoresv=new Vector();
		Vector scoregev=new Vector();
		scoresv.add(new Vector());
		scoregev.add(new Integer(100));
		Vector hv1=new Vector();
		Vector hv2=new Vector();
		Vector hv3=new Vector();
		Vector hv4=new Vector();
		Boardzettelanschrift4 an;
		for(int j=1;j<board.size();j++){
			an=(Boardzettelanschrift4)board.elementAt(j);
			if(i!=j && an0.scoregruppe==an.scoregruppe && 
				an0.tischreihe*wie==an.tischreihe*wie){
				if(an.gewichtet){
					Vector[] hv=new Vector[scoresv.size()*an.erg0.size()];
					Vector hv2h=new Vector();
					int anzgralt=scoresv.size();
					for(int k0=0;k0<an.erg0.size();k0++){
						for(int k=0;k<anzgralt;k++){
							hv[k0*anzgralt+k]=(Vector)((Vector)scoresv.elementAt(k)).clone();
						}
						hv2h=(Vector)scoregev.clone();
					}
					scoresv.clear();
					scoregev.clear();
					for(int k0=0;k0<an.erg0.size();k0++){
						Object[] obge=(Object[])an.erg0.elementAt(k0);
						for(int k=0;k<anzgralt;k++){
							hv[k0*anzgralt+k].add(obge[1]);
							scoresv.add(hv[k0*anzgralt+k]);
							int helpint=((Integer)hv2h.elementAt(k)).intValue();
							scoregev.add(new Integer(Math.round(((float)helpint)*((Integer)obge[0]).intValue()/100.0f)));
						}
					}
				}
				else {
					for (int k=0;k<scoresv.size();k++){
						((Vector)scoresv.elementAt(k)).add(new Integer(an.erg1));
					}
				}	
			}
		}	
		for (int j=0;j<scoresv.size();j++){
			Vector hv=(Vector)((Vector)scoresv.elementAt(j)).clone();
			int datumgesamt=0;
			int streich=0;
			// The entry's own score joins the list before trimming, so streich counts it; the
			// normal list has the same size and reuses that streich.
			hv.add(new Integer(an0.tischscore));
			if(hv.size()>4 && anzstreich>0) {
				streich=Math.round((float)hv.size()/anzstreich);
			}
			Collections.sort(hv);
			int datum=0;
			for(int k1=streich;k1<hv.size()-streich;k1++){
				datum+=((Integer)hv.elementAt(k1)).intValue();
			}
			int scorer=1;
			if(datum<0) scorer=-1;
			datum=Math.round((float)Math.abs(datum)/(float)(hv.size()-streich*2));
			int datumge=Math.round(((float)datum)/10.0f)*10*scorer;
			hv1.add(new Integer(datumge));
			hv2.add(scoregev.elementAt(j));
			Vector hvn=(Vector)((Vector)scoresv.elementAt(j)).clone();
			hvn.add(((Object[])an0.normal.elementAt(0))[1]);
			Collections.sort(hvn);
			int datumn=0;
			for(int k1=streich;k1<hvn.size()-streich;k1++){
				datumn+=((Integer)hvn.elementAt(k1)).intValue();
			}
			int scorern=1;
			if(datumn<0) scorern=-1;
			datumn=Math.round((float)Math.abs(datumn)/(float)(hvn.size()-streich*2));
			int datumgen=Math.round(((float)datumn)/10.0f)*10*scorern;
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
	 * E-W counterpart of getdatumns: other entries contribute erg2, and weighted alternatives
	 * scale weights by obge[2].
	 */
	public Vector getdatumow(Vector board, int i){
		Boardzettelanschrift4 an0=(Boardzettelanschrift4)board.elementAt(i);
		Vector scoresv=new Vector();
		Vector scoregev=new Vector();
		scoresv.add(new Vector());
		scoregev.add(new Integer(100));
		Vector hv1=new Vector();
		Vector hv2=new Vector();
		Vector hv3=new Vector();
		Vector hv4=new Vector();
		Boardzettelanschrift4 an;
		for(int j=1;j<board.size();j++){
			an=(Boardzettelanschrift4)board.elementAt(j);
			if(i!=j && an0.scoregruppe==an.scoregruppe && 
				an0.tischreihe*wie==an.tischreihe*wie){
				if(an.gewichtet){
					Vector[] hv=new Vector[scoresv.size()*an.erg0.size()];
					Vector hv2h=new Vector();
					int anzgralt=scoresv.size();
					for(int k0=0;k0<an.erg0.size();k0++){
						for(int k=0;k<anzgralt;k++){
							hv[k0*anzgralt+k]=(Vector)((Vector)scoresv.elementAt(k)).clone();
						}
						hv2h=(Vector)scoregev.clone();
					}
					scoresv.clear();
					scoregev.clear();
					for(int k0=0;k0<an.erg0.size();k0++){
						Object[] obge=(Object[])an.erg0.elementAt(k0);
						for(int k=0;k<anzgralt;k++){
							hv[k0*anzgralt+k].add(obge[1]);
							scoresv.add(hv[k0*anzgralt+k]);
							int helpint=((Integer)hv2h.elementAt(k)).intValue();
							scoregev.add(new Integer(Math.round(((float)helpint)*((Integer)obge[2]).intValue()/100.0f)));
						}
					}
				}
				else {
					for (int k=0;k<scoresv.size();k++){
						((Vector)scoresv.elementAt(k)).add(new Integer(an.erg2));
					}
				}	
			}
		}	
		for (int j=0;j<scoresv.size();j++){
			Vector hv=(Vector)((Vector)scoresv.elementAt(j)).clone();
			int datumgesamt=0;
			int streich=0;
			hv.add(new Integer(an0.tischscore));
			if(hv.size()>4 && anzstreich>0) {
				streich=Math.round((float)hv.size()/anzstreich);
			}
			Collections.sort(hv);
			int datum=0;
			for(int k1=streich;k1<hv.size()-streich;k1++){
				datum+=((Integer)hv.elementAt(k1)).intValue();
			}
			int scorer=1;
			if(datum<0) scorer=-1;
			datum=Math.round((float)Math.abs(datum)/(float)(hv.size()-streich*2));
			int datumge=Math.round(((float)datum)/10.0f)*10*scorer;
			hv1.add(new Integer(datumge));
			hv2.add(scoregev.elementAt(j));
			Vector hvn=(Vector)((Vector)scoresv.elementAt(j)).clone();
			hvn.add(((Object[])an0.normal.elementAt(0))[1]);
			Collections.sort(hvn);
			int datumn=0;
			for(int k1=streich;k1<hvn.size()-streich;k1++){
				datumn+=((Integer)hvn.elementAt(k1)).intValue();
			}
			int scorern=1;
			if(datumn<0) scorern=-1;
			datumn=Math.round((float)Math.abs(datumn)/(float)(hvn.size()-streich*2));
			int datumgen=Math.round(((float)datumn)/10.0f)*10*scorern;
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
	 * Fills field 5 and the kind in field 3 of a N-S row. Consecutive 1 gives kind 12 (13 if
	 * weighted), a vector of [percentage, result] alternatives followed by [erg1, mpplus-mpminus],
	 * and mpnord 4. A weighted entry otherwise gives kind 11 and the alternatives; a plain entry
	 * keeps the kind and stores erg1.
	 */
	public void setergns(Boardzettelanschrift4 an1,Object[] ob1){
		Boardzettelanschrift4 an=an1;
		Object[] bl=ob1;
		if(an.consecutive==1){
			bl[3]=new Integer(12);	
			an.mpnord=4;
			Vector vh=new Vector();
			if(an.gewichtet){
				bl[3]=new Integer(13);
				for(int index1=0;index1<an.erg0.size();index1++){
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
		else if(an.gewichtet){
			bl[3]=new Integer(11);
			Vector vh=new Vector();
			bl[5]=vh;
			for(int index1=0;index1<an.erg0.size();index1++){
				Object[] ob=(Object[])an.erg0.elementAt(index1);
				Object[] obn=new Object[2];
				obn[0]=ob[0];
				obn[1]=ob[1];
				vh.add(obn);
			}
		}	
		else bl[5]=new Integer(an.erg1);
	}	
	
	/**
	 * E-W counterpart of setergns: consecutive 2, percentages from obge[2], erg2 as result, and
	 * mpost set to 4.
	 */
	public void setergow(Boardzettelanschrift4 an1,Object[] ob1){
		Boardzettelanschrift4 an=an1;
		Object[] bl=ob1;
		if(an.consecutive==2){
			bl[3]=new Integer(12);	
			an.mpost=4;
			Vector vh=new Vector();
			if(an.gewichtet){
				bl[3]=new Integer(13);
				for(int index1=0;index1<an.erg0.size();index1++){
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
		else if(an.gewichtet){
			bl[3]=new Integer(11);
			Vector vh=new Vector();
			bl[5]=vh;
			for(int index1=0;index1<an.erg0.size();index1++){
				Object[] ob=(Object[])an.erg0.elementAt(index1);
				Object[] obn=new Object[2];
				obn[0]=ob[2];
				obn[1]=ob[1];
				vh.add(obn);
			}
		}	
		else bl[5]=new Integer(an.erg2);
	}	
	/**
	 * Starts from the larger of help1 and the pair average ds. When consecutive equals mod (1 N-S,
	 * 2 E-W) it adds mpplus-mpminus, adds ds if ds exceeds mpplus and ti1 is 0, and subtracts ds
	 * if ds exceeds mpminus and ti2 is 0. help1 30, ds 10, mpplus 20, mpminus 5, ti1 0, ti2 1 give
	 * 45. Prints trace lines to standard output.
	 */
	public int getpluscon(int help1,int ds,Boardzettelanschrift4 an,int ti1,int ti2,int mod){
		int help=help1;
		if(ds>help) help=ds;
		System.out.println("CON "+an.consecutive+"MOD: "+mod+"DS: "+ds+ " Help"+help);
		if(an.consecutive==mod){
			help+=an.mpplus-an.mpminus;	
			if(ds>an.mpplus && ti1==0) help+=ds;
			if(ds>an.mpminus && ti2==0) help-=ds;
		}	
		System.out.println("IMPS NEU:"+help);
		return help;
	}	
	/**
	 * Field-by-field copy of an entry: normal is a shallow Vector copy, while erg0 is the same
	 * Vector object, so alternatives and the obge[3] and obge[4] values written by score() are
	 * shared with the source entry.
	 */
	public Boardzettelanschrift4 clone(Boardzettelanschrift4 bz2){
		Boardzettelanschrift4 an=new Boardzettelanschrift4();
		
		an.nord=bz2.nord;
		an.ost=bz2.ost;
		an.erg1=bz2.erg1;
		an.erg2=bz2.erg2;
		an.sued=bz2.sued;
		an.west=bz2.west;
		an.mpnord=bz2.mpnord;
		an.mpost=bz2.mpost;
		an.anzbdnord=bz2.anzbdnord;
		an.anzbdost=bz2.anzbdost;
		an.impsnord=bz2.impsnord;
		an.impsost=bz2.impsost;
		an.tischreihe=bz2.tischreihe;
		an.scoregruppe=bz2.scoregruppe;
		an.zettelfarbe=bz2.zettelfarbe;
		an.eingabeflag=bz2.eingabeflag;
		an.prozentflagnord=bz2.prozentflagnord;
		an.prozentflagost=bz2.prozentflagost;
		an.splitflag=bz2.splitflag;
		an.gewichtet=bz2.gewichtet;
		an.kontrakt=bz2.kontrakt;
		an.anzgewichtet=bz2.anzgewichtet;
		an.erg0=bz2.erg0;
		an.ausspiel=bz2.ausspiel;
		an.normal=(Vector)bz2.normal.clone();
		an.consecutive=bz2.consecutive;
		an.tischscore=bz2.tischscore;
		an.mpplus=bz2.mpplus;
		an.mpminus=bz2.mpminus;
		an.kontrakttisch=bz2.kontrakttisch;
		
		return an;
	}	
}
