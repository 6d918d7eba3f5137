/*
 * Scores IMP comparisons for one session of a pair, individual or team class and writes the
 * results into each player's per-session rows. One of two constructors captures the tournament
 * window, the class and session, the board range and the two modes wie and scoremodus, and score()
 * then performs the whole run. score() returns 0, or a negative code naming a player number and
 * board that paarnamen cannot resolve. Inside score(), qualifying entries of a board are compared
 * in pairs within a scoregruppe, the sums are scaled, and lone or flagged entries get fixed
 * awards. The board rows in pl.einzel feed the session totals in pl.punkte, which setrunden,
 * SortierePaare and the scoremodus 2 head-to-head tables then use, with board entries, name lists
 * and klasse all changed in place.
 */
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.swing.JInternalFrame;
import java.util.ArrayList;
import javax.swing.JOptionPane;

// Fenster zur IMP-Auswertung einer Klasse und eines Durchgangs (Paar oder Team)
class ScoreIMPsAround extends JInternalFrame
{
	/**
	 * The class being scored, found by aktklasse minus turnier.minKlasse; score() reads its
	 * sessions and names and writes top, scoreart and anztische back into it.
	 */
	KlasseNeu2 klasse;
	/**
	 * Session data for aktDurchgang: each element of its boards vector holds a header vector at
	 * index 0, followed by the Boardzettelanschrift4 entries that score() compares.
	 */
	PaarDurchgangNeu5 durchgang;
	/**
	 * Session number counted from 1: pl.punkte is indexed by it directly and pl.einzel by
	 * aktDurchgang-1, so score() needs it to be at least 1.
	 */
	int aktDurchgang;
	/**
	 * Class number as used by the tournament; it is offset by turnier.minKlasse to find klasse and
	 * added to the random seed, so classes of one tournament get different seeds.
	 */
	int aktklasse;
	int wie; // 0=Round 1=Bezahlte IMP 2=Rotation
	/**
	 * End of the board range, exclusive; score() lowers it to the session's board count before any
	 * loop uses it.
	 */
	int bisbd;
	/**
	 * First board index of the range, inclusive; the one-session constructor sets it to 0.
	 */
	int vonbd;
	boolean art=true; // true=Paarturnier false=Individual
	
	/**
	 * Owning tournament window; its turnier, klasse list and mer settings supply the date, seed,
	 * cut-off date and table settings read by score().
	 */
	TurnierFenster parent;
	/**
	 * Seeded once per construction from turniernr2 plus aktklasse and handed to every
	 * SortierePaare.sortiere call in score(), so a rescore of the same class starts from the same
	 * seed.
	 */
	Random zufall;
	/**
	 * Vector of groups, each a Vector of name-list entries; a player number n sits in group
	 * gkon(n) at position pkon(n). The one-session constructor leaves it null unless the window
	 * class name matches one of the two names it checks.
	 */
	Vector paarnamen;
	int turmod=0; //;0=Paar 1=Team
	
	/**
	 * Ascending thresholds read by getimps: the IMP value of a score difference is the index of
	 * the first threshold that is not below it.
	 */
	int imptab[];
	int scoremodus; // 0=Imps 1=Brutto
	
	int gegarray[][]; //Anzahl gegeneinander für beide Paare
	double gegarraysp[][]; //Durchschnittzahl imps gegeneinander für beide Paare(sp=static Pair)
	
	/**
	 * Only created in scoremodus 2: the distinct seat numbers met on any board, in first-seen
	 * order; a number's index here is its row in gegarray and gegarraysp.
	 */
	Vector<Integer> pindex;
	/**
	 * Only created in scoremodus 2: distinct opponent keys, one number for north and east seats in
	 * pair events and three comma-joined numbers otherwise; a key's index is its column in
	 * gegarray and gegarraysp.
	 */
	Vector<String> gindex;
	/**
	 * anzbdrd becomes the largest count of boards any player met one opponent key on;
	 * imps10prozent is 20 for tournaments dated after stichtag1 and 30 otherwise, and sets the
	 * size of every fixed award.
	 */
	int anzbdrd,imps10prozent;
	/**
	 * Tournament date and cut-off date, compared at the start of score() to choose imps10prozent
	 * and to choose between getSPNeu and getSP.
	 */
	Date turda,stichtag1;
	/**
	 * anzhalb is the number of board blocks whose subtotals go into punkte fields 11 onward, and
	 * anzbdhalb the boards per block; the one-session constructor leaves both at 0, so no block
	 * subtotals are written for it.
	 */
	int maxanz,anzhalb,anzbdhalb; 
	
	
	/**
	 * Konstruktor für Scoring 'ONE ROUND' für einen Durchgang 
	 * @param frame Turnierfenster
	 * @param klassenr Klassennummer
	 * @param durch Durchgangsnummer
	 * @param lastbd letztes Board
	 * @param art1 0=Round 1=Bezahlte IMP 2=Rotation
	 * @param art2 0=Imps 1=Brutto
	 */
	public ScoreIMPsAround(TurnierFenster frame, int klassenr,int durch,int lastbd,int art1,int art2)
	{
		parent = frame;
		aktklasse=klassenr;
		// Individual events set art to false, which makes opponent keys and board rows carry all
		// three other seats instead of one opponent number.
		if (parent.turnier.art.equals("Individual"))
		{
			art=false;
		}

		// The klasse vector is indexed from minKlasse, so aktklasse must be at least
		// turnier.minKlasse.
		klasse = parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
		// The window type is told apart by runtime class name: pair windows use klasse.namen
		// directly, team windows use its element 1 and set turmod to 1.
		if (frame.getClass().getName().equals("PaarTurnierFenster"))
		{
			paarnamen = klasse.namen;
		}
		if (frame.getClass().getName().equals("TeamTurnierFenster"))
		{
			paarnamen = (Vector)klasse.namen.elementAt(1);
			turmod=1;
		}
		aktDurchgang=durch;
		// The session is read from paardurchgang for both window types, so a team class needs a
		// matching PaarDurchgangNeu5 entry too.
		durchgang = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
		
		// turniernr2 is created once from the clock and stored in the tournament, so later runs
		// reuse it; the int cast can yield 0, which the next line bumps to 1, so the stored value
		// is not 0 afterwards.
		if (parent.turnier.turniernr2==0) parent.turnier.turniernr2=(int)System.currentTimeMillis();
		if (parent.turnier.turniernr2==0) parent.turnier.turniernr2+=1;
		// Adding aktklasse gives each class of the same tournament its own seed.
		zufall=new Random( parent.turnier.turniernr2+aktklasse);
		
		wie=art1;
		scoremodus=art2;
		
		// This constructor starts the range at board 0.
		bisbd=lastbd; vonbd=0;
		// imptab depends on parent.mer.merlinVor.teamspmod and is read by getimps for every
		// comparison.
		imptab = new Tabellen(parent.mer.merlinVor.teamspmod).gettab();
		
	}
	/**
	 * Konstruktor für Scoring 'N ROUNDS'
	 * @param frame Turnierfenster
	 * @param firstbd erstes Board
	 * @param lastbd letztes Board
	 * @param art1 0=Round 1=BezahlteIMP 2=Rotation 
	 * @param art2 0=Imps 1=Brutto
	 */
	public ScoreIMPsAround(TurnierFenster frame, int firstbd, int lastbd,int art1,int art2)
	{
		parent = frame;
		// Class and session come from the window's current selection rather than from parameters.
		aktklasse=parent.aktKlasse;
		
		if (parent.turnier.art.equals("Individual"))
		{
			art=false;
		}
			
		
		klasse = parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
		aktDurchgang=parent.aktDurchgang;
		durchgang = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
		
		// Team windows take the block count and boards per block from the first movement of the
		// team session; other windows use a single block spanning every board of the session.
		if (frame.getClass().getName().equals("TeamTurnierFenster"))
		{
			paarnamen = (Vector)klasse.namen.elementAt(1);
			turmod=1;
			anzhalb=((TeamMovegrunddaten)
					((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang)).movements.elementAt(0)).plusrunden;
			anzbdhalb=((TeamMovegrunddaten)
					((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang)).movements.elementAt(0)).boards;
			
		}
		else
		{
			paarnamen = klasse.namen;
			turmod=0;
			anzhalb=1;
			anzbdhalb=durchgang.boards.size();
		}
		
		
		// Same seed rule as the one-session constructor, so both give the same seed for the same
		// tournament and class.
		if (parent.turnier.turniernr2==0) parent.turnier.turniernr2=(int)System.currentTimeMillis();
		if (parent.turnier.turniernr2==0) parent.turnier.turniernr2+=1;
		zufall=new Random( parent.turnier.turniernr2+aktklasse);
		
		wie=art1;
		scoremodus=art2;
		
		// Board range as given; score() later clips bisbd to the session's board count.
		bisbd=lastbd; vonbd=firstbd;	
		imptab = new Tabellen(parent.mer.merlinVor.teamspmod).gettab();
		
	}
	
	/**
	 * Runs a complete scoring pass and returns 0, or -(player number*100 + board index + 1) when a
	 * player number cannot be found in paarnamen; such an early return leaves klasse.top positive
	 * and stores no scoring time. Dialogs appear during this call.
	 */
	public int score(){
		// Clipping bisbd keeps every later loop that runs to bisbd, and the pkt arrays sized by
		// it, within the session's boards.
		bisbd=Math.min(durchgang.boards.size(),bisbd);
		stichtag1=parent.mer.stichtag1;
		turda=parent.turnier.datum;
		boolean to2016=false;
		// to2016 also switches scoremodus 2 to getSPNeu and changes the full-board award and the
		// per-board maximum factor near the end.
		if (turda.after(stichtag1)) {
			imps10prozent=20;
			to2016=true;
		}
		else {
			imps10prozent=30;
		}
		maxanz=0;
		// klasse.top is stored negated after a completed run, so it is made positive before it is
		// shown or compared.
		klasse.top=Math.abs(klasse.top);
		// boards with more than 42 entries are accumulated on a smaller internal scale
		boolean runde5=false;
		// runde5 is decided over every board of the session, not only vonbd..bisbd, and changes
		// the scale factors used while IMPs are accumulated and later divided back.
		for (int j=0; j<durchgang.boards.size();j++) {
			Vector board = (Vector) durchgang.boards.elementAt(j);
			if (board.size()>42) runde5=true;
		}
		// For scoremodus 2 the index tables for the head-to-head tally are built: each seat number
		// goes into pindex, and the seats it faced form a key in gindex.
		if (scoremodus==2) {
			pindex=new Vector();
			gindex=new Vector();
			for (int j=0; j<durchgang.boards.size();j++) {
				Vector board = (Vector) durchgang.boards.elementAt(j);
				for (int i=1; i< board.size();i++) {
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
					if (an.nord>0) {
						if (pindex.indexOf(new Integer(an.nord))<0) pindex.add(new Integer(an.nord));
						// Individual events list the three other seats in a fixed order per seat;
						// in pair events north and east use only the opposing number, matching the
						// key rebuilt from board row field 6 after the do loop.
						String hstr=an.ost+","+an.west+","+an.sued;
						if (art) hstr=an.ost+"";
						if (gindex.indexOf(hstr)<0) gindex.add(hstr);
					}
					if (an.ost>0) {
						if (pindex.indexOf(new Integer(an.ost))<0) pindex.add(new Integer(an.ost));
						String hstr=an.sued+","+an.nord+","+an.west;
						if (art) hstr=an.nord+"";
						if (gindex.indexOf(hstr)<0) gindex.add(hstr);
					}
					if (an.sued>0) {
						if (pindex.indexOf(new Integer(an.sued))<0) pindex.add(new Integer(an.sued));
						String hstr=an.west+","+an.ost+","+an.nord;
						if (gindex.indexOf(hstr)<0) gindex.add(hstr);
					}
					if (an.west>0) {
						if (pindex.indexOf(new Integer(an.west))<0) pindex.add(new Integer(an.west));
						String hstr=an.nord+","+an.sued+","+an.ost;
						if (gindex.indexOf(hstr)<0) gindex.add(hstr);
					}
				}
			}
			// Sized once per call and filled only after the do loop finishes.
			gegarray=new int[pindex.size()][gindex.size()];
			gegarraysp=new double[pindex.size()][gindex.size()];

		}
		if (scoremodus==0) {
			// With several sessions in mode 0 and wie 0, the user may enter the top to upgrade the
			// session to. Cancelling sets it to 0, so the top becomes the largest group found.
			// Text that is not a whole number is treated like cancelling.
			if (klasse.durchgaenge>1 && wie==0) {
				String ret=(String) JOptionPane.showInputDialog(null, "Durchgang aufwerten auf Maximale Anzahl Anschriften von: ", "", JOptionPane.QUESTION_MESSAGE, null, null, ""+klasse.top);
				if (ret!=null) {
					try {
						klasse.top=Integer.parseInt(ret);
					}
					catch (NumberFormatException e) {
						klasse.top=0;
					}
				}
				else klasse.top=0;
			}
			else klasse.top=0;
		}
		else {
			klasse.top=0;
		}
		// Labels for the later question whether a pair with few regular entries is still scored;
		// answer index 1 drops the pair.
		Object[] antwort=new Object[2];
		antwort[0]="Ja";
		antwort[1]="Nein";
		// scorenok is true after a pass that dropped a pair; the do loop repeats until a pass
		// drops none.
		boolean scorenok=false;
		// ptr maps a player's group (number/100) to its tischreihe, read from board 0, and stays
		// all zero when wie is 0. The arrays below are indexed by tischreihe*wie, so with wie 0
		// every table row shares slot 0.
		int[] ptr= new int[paarnamen.size()+1];
		// Largest group size per table row, slot 0 holding the class-wide maximum; declared
		// outside the do loop, these arrays keep their values across passes.
		int[] maxanschriften= new int[durchgang.tische.size()+1];
		int[] maxanzboard= new int[durchgang.tische.size()+1];
		int[] toptr= new int[durchgang.tische.size()+1];
		if (wie>0){
			Vector board = (Vector) durchgang.boards.elementAt(0);
			for (int i=1; i< board.size();i++){
				Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
				if (an.nord>0) ptr[an.nord/100]=an.tischreihe;
				if (an.ost>0) ptr[an.ost/100]=an.tischreihe;
				if (an.sued>0) ptr[an.sued/100]=an.tischreihe;
				if (an.west>0) ptr[an.west/100]=an.tischreihe;
			}
		}

		// Before scoring, each board header in the range is cut back to its first element, which
		// drops any scoring time appended by an earlier run, and scoregruppe values negated by an
		// earlier exclusion are made positive again.
		for (int bnr=vonbd;bnr<bisbd;bnr++){
			Vector  board = (Vector)  durchgang.boards.elementAt(bnr);
			Vector vv= (Vector) board.elementAt(0);
			Boardzettelanschrift an0= (Boardzettelanschrift) vv.elementAt(0);
			Vector vh= new Vector();
			vh.add(an0);
			board.setElementAt(vh, 0);
			for (int k=1; k<board.size();k++){
				Boardzettelanschrift4 an= (Boardzettelanschrift4) board.elementAt(k);
				// This runs once per call, before the do loop, so entries excluded inside the loop
				// stay excluded on the repeat passes.
				an.scoregruppe=Math.abs(an.scoregruppe);
			}
		}

		// Each pass rebuilds the players' board rows, recompares all boards in the range and
		// checks minimum board counts.
		do{
			for (int i=0;i<paarnamen.size();i++) {
				Vector h=(Vector) paarnamen.elementAt(i);
				for (int j=0;j<h.size();j++){
					Object[] objh= new Object[8]; 
					objh[0]= new Integer(0);
					objh[1]= new Integer(0);
					objh[2]= new Integer(0);
					objh[3]= new Integer(0);
					objh[5]= new Integer(0);
					objh[6]= new Integer(0);
					objh[4]= new Integer(0);
					objh[7]= new Integer(0);
					NameListe pl=(NameListe) h.elementAt(j);
					// Numbered players and the first entry of each group, whatever its number, get
					// their storage grown to the class's session count: punkte to durchgaenge+1
					// rows of 11 zeros and einzel to durchgaenge vectors that each start with a
					// 9-field summary row.
					if (pl.nummer>0 || j==0){
						for (int kk=pl.punkte.size();kk<klasse.durchgaenge+1;kk++){
							Object[] pk= new Object[11];
							for (int ll=0;ll<11;ll++) pk[ll]= new Integer(0);
							pl.punkte.add(pk);
						}
						for (int kk=pl.einzel.size();kk<klasse.durchgaenge;kk++){
							Vector v2= new Vector();
							Object[] pk2=new Object[9];
							pk2[0]=new Double(0.0);
							for (int ll=1;ll<4;ll++) pk2[ll]=new Integer(0);
							pk2[4]="";
							pk2[5]=new Integer(0);
							pk2[6]= new Integer(1);
							pk2[7]= new Integer(0);
							pk2[8]= new Integer(0);
							v2.add(pk2);
							pl.einzel.add(v2);
						}
						Object[] obj=(Object[]) pl.punkte.elementAt(aktDurchgang);
						// A current-session punkte row shorter than 12 is copied into a 12-slot
						// array that replaces it; slot 11 is left null.
						if (obj.length<12){
							Object[] obj2= new Object[12];
							for (int ii=0;ii<obj.length;ii++) obj2[ii]= obj[ii];
							for (int ii=obj.length;ii<11;ii++) obj2[ii]= new Integer(0);
							pl.punkte.setElementAt(obj2, aktDurchgang);
							obj=(Object[]) pl.punkte.elementAt(aktDurchgang);
						}
						// Fields 0 to 5 and 9 of the current session row are cleared for
						// recomputation.
						for (int k=0;k<6;k++){
							obj[k]= new Integer(0);
						}
						obj[9]= new Integer(0);
						for (int kk=0;kk<pl.punkte.size();kk++){
							Object[] pk= (Object[]) pl.punkte.elementAt(kk);
							// Every session row is widened to 11 plus two slots per block, the
							// block slots starting at zero, so later writes to fields 11+2*ll and
							// 12+2*ll stay in range. Example: anzhalb 2 needs 15 slots.
							if (pk.length<11+anzhalb*2){
								Object[] pk2=new Object[11+anzhalb*2];
								System.arraycopy(pk, 0, pk2, 0, 11);
								for (int ll=0;ll<anzhalb;ll++){
									pk2[11+ll*2]=new Integer(0);
									pk2[12+ll*2]=new Integer(0);
									pl.punkte.setElementAt(pk2, kk);
								}
							}

						}
						// Takes the current session's result vector, whose element 0 is the
						// summary row and element bnr+1 the row for board index bnr.
						Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
						if (h2.size()==0){
							Object[] pk2=new Object[9];
							pk2[0]=new Double(0.0);
							for (int ll=1;ll<4;ll++) pk2[ll]=new Integer(0);
							pk2[4]="";
							pk2[5]=new Integer(0);
							pk2[6]= new Integer(1);
							pk2[7]= new Integer(0);
							pk2[8]= new Integer(0);
							h2.add(pk2);
						}
						// Summary field 6 marks the player as counted. It is switched on only
						// while scorenok is false, so a player dropped in an earlier pass keeps 0
						// and its rows are not rebuilt.
						if (h2!=null && h2.size()>0) {
							objh=(Object[]) h2.elementAt(0);
							if (((Integer)objh[6]).intValue()==0 && scorenok==false){
								objh[6]= new Integer(1);
							}
						}
						// For counted players the vector is rebuilt: the summary row plus one
						// fresh 12-field row per board of the whole session, with score 0.0, count
						// 0 and "-" markers.
						if (((Integer)objh[6]).intValue()!=0){
							h2.clear();
							h2.add(objh);
							for (int k=0;k<durchgang.boards.size();k++){
								Object[] bl= new Object[12]; 
								bl[0]= new Double(0.0);
								bl[1]= new Integer(0);
								bl[2]= new Integer(0);
								bl[3]= new Integer(0);
								bl[5]= new Integer(0);
								bl[6]= new Integer(0);
								bl[4]="-";
								bl[7]= new Integer(0);
								bl[8]= new Integer(0);
								bl[9]="-";
								bl[10]="";
								bl[11]="";
								h2.add(bl);
							}
						}
					}
				}
			}
			// Rows are indexed by board index and by entry position on the board; rows below vonbd
			// stay null. pktnord and pktost collect IMP sums per seat side, pktplus and pktminus
			// the extra terms of consecutive entries.
			double[][] pktnord=new double[bisbd][];
			double[][] pktost=new double[bisbd][];
			double[][] pktplus=new double[bisbd][];
			double[][] pktminus=new double[bisbd][];
			for (int bnr=vonbd;bnr<bisbd;bnr++){
				Vector  board = (Vector)  durchgang.boards.elementAt(bnr);
				pktnord[bnr]=new double[board.size()];
				pktost[bnr]=new double[board.size()];
				pktplus[bnr]=new double[board.size()];
				pktminus[bnr]=new double[board.size()];
				for (int i=1;i<board.size();i++){
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
					// anzbdnord and anzbdost start at 1 for the entry itself and grow by one per
					// comparison, so after the board they equal the size of the group the entry
					// was scored in.
					an.anzbdnord=1;
					an.anzbdost=1;
					an.mpnord=0;
					an.mpost=0;
					an.impsnord=0;
					an.impsost=0;
					an.mpplus=0;
					an.mpminus=0;
					pktnord[bnr][i]=0.0;
					pktost[bnr][i]=0.0;
					pktplus[bnr][i]=0.0;
					pktminus[bnr][i]=0.0;
					// North-South side: only entries in a positive scoregruppe with input bit 1
					// set and prozentflagnord a multiple of 20 take part. Each pair of such
					// entries is visited once, j running below i, and both entries are updated.
					if (an.scoregruppe>0 && (an.eingabeflag & 1)==1  && an.prozentflagnord%20==0) {
						for (int j=1;j<i;j++){
							Boardzettelanschrift4 an2=(Boardzettelanschrift4) board.elementAt(j);
							// With wie 0 the tischreihe test is true for all entries; otherwise
							// only entries from the same table row are compared.
							if (an2.scoregruppe==an.scoregruppe && (an2.eingabeflag&1)==1 && an2.prozentflagnord%20==0 && an.tischreihe*wie==an2.tischreihe*wie){
								// Neither entry weighted: each side is compared either with the
								// other's erg1 or, for a consecutive entry, once per element of
								// its normal list.
								if (!an.gewichtet && !an2.gewichtet){
									// Consecutive earlier entry: each normal element gives a
									// reference helpsc, which is an.erg1 unless the element's
									// result erg0 exceeds it, then an.tischscore. The IMP term is
									// weighted by gewicht0.
									if (an.consecutive==1){
										for (int k0=0;k0<an.normal.size();k0++){
											Object[] ob0=(Object[]) an.normal.elementAt(k0);
											int erg0=((Integer) ob0[1]).intValue();
											int gewicht0=((Integer) ob0[2]).intValue();
											int helpsc=an.erg1;
											if (erg0>an.erg1) helpsc=an.tischscore;
											if (an2.erg1<helpsc){
												int dif=helpsc-an2.erg1; 
												int imp=getimps(dif);
												if (runde5) an2.impsnord-=imp*gewicht0*1000;
												else an2.impsnord-=imp*gewicht0*10000;
												// Dividing by 100 makes gewicht0 count in
												// hundredths: a weight of 100 adds exactly the IMPs
												// of the difference to pktnord.
												pktnord[bnr][j]-=(double)imp*gewicht0/100;
											}
											if (an2.erg1>helpsc){
												int dif=an2.erg1-helpsc; 
												an2.mpnord+=2*gewicht0/10000;
												int imp=getimps(dif);
												if (runde5) an2.impsnord+=imp*gewicht0*1000;
												else an2.impsnord+=imp*gewicht0*10000;
												pktnord[bnr][j]+=(double)imp*gewicht0/100;
											}
											if (an2.erg1==helpsc){
												an2.mpnord+=1*gewicht0/100;
											}
										}
									}
									else{
										// Plain comparison on erg1, the higher result winning.
										// Example: an.erg1 420 and an2.erg1 -50 give dif 470; an2
										// loses getimps(470) in pktnord and an gains the same
										// further down, while the winner's mpnord grows by 20 and
										// a tie gives each 10.
										if (an2.erg1<an.erg1){
											int dif=an.erg1-an2.erg1; 
											int imp=getimps(dif);
											// impsnord is accumulated at 1,000,000 per IMP, or
											// 100,000 when runde5 is set.
											if (runde5) an2.impsnord-=imp*100000;
											else an2.impsnord-=imp*1000000;
											pktnord[bnr][j]-=imp;
										}
										if (an2.erg1>an.erg1){
											int dif=an2.erg1-an.erg1; 
											an2.mpnord+=20;
											int imp=getimps(dif);
											if (runde5) an2.impsnord+=imp*100000;
											else an2.impsnord+=imp*1000000;
											pktnord[bnr][j]+=imp;
										}
										if (an2.erg1==an.erg1){
											an2.mpnord+=10;
										}
									}
									// The same comparison seen from an, against an2's normal list
									// or an2.erg1.
									if (an2.consecutive==1){
										int imphelp=0;
										for (int k0=0;k0<an2.normal.size();k0++){
											Object[] ob0=(Object[]) an2.normal.elementAt(k0);
											int erg0=((Integer) ob0[1]).intValue();
											int gewicht0=((Integer) ob0[2]).intValue();
											int helpsc=an2.erg1;
											if (erg0>an2.erg1) helpsc=an2.tischscore;
											if (an.erg1<helpsc){
												int dif=helpsc-an.erg1; 
												an.mpnord+=2*gewicht0;
												int imp=getimps(dif);
												if (runde5) an.impsnord-=imp*gewicht0*1000;
												else an.impsnord-=imp*gewicht0*10000;
												pktnord[bnr][i]-=(double)imp*gewicht0/100;
												imphelp+=imp*gewicht0;
											}
											if (an.erg1>helpsc){
												int dif=an.erg1-helpsc; 
												an2.mpnord+=2*gewicht0*100;
												int imp=getimps(dif);
												if (runde5) an.impsnord+=imp*gewicht0*1000;
												else an.impsnord+=imp*gewicht0*10000;
												pktnord[bnr][i]+=(double)imp*gewicht0/100;
												imphelp-=imp*gewicht0*100;
											}
											if (an.erg1==helpsc){
												an2.mpnord+=1*gewicht0*100;
											}

										}
									}
									else{
										if (an2.erg1<an.erg1){
											int dif=an.erg1-an2.erg1; 
											an.mpnord+=20;
											int imp=getimps(dif);
											if (runde5) an.impsnord+=imp*100000;
											else an.impsnord+=imp*1000000;
											pktnord[bnr][i]+=imp;
										}
										if (an2.erg1>an.erg1){
											int dif=an2.erg1-an.erg1; 
											int imp=getimps(dif);
											if (runde5) an.impsnord-=imp*100000;
											else an.impsnord-=imp*1000000;
											pktnord[bnr][i]-=imp;
										}
										if (an2.erg1==an.erg1){
											an.mpnord+=10;
										}
									}
									// Both group sizes grow by one per compared pair.
									an.anzbdnord++;
									an2.anzbdnord++;
								}
								else{
									an.anzbdnord++;
									an2.anzbdnord++;
									// At least one side is weighted: the comparison runs once per
									// element of the weighted list erg0, where on this side field
									// 0 holds the weight and field 1 the result.
									if (an.gewichtet){
										if (an2.gewichtet){
											// Both weighted: every element of one list meets every
											// element of the other, each term carrying both
											// weights, and the sums are divided by 1,000,000.
											// Example: imp 5 with weights 50 and 100 adds
											// 5*50*100*100 = 2,500,000, which becomes 2.5 in
											// pktnord.
											float sc1=0f,sc2=0f;
											for (int k=0;k<an.erg0.size();k++){
												Object[] ob= (Object[]) an.erg0.elementAt(k);
												int erg1 = ((Integer) ob[1]).intValue();
												int gewicht= ((Integer) ob[0]).intValue();
												for (int k2=0;k2<an2.erg0.size();k2++){
													Object[] ob2= (Object[]) an2.erg0.elementAt(k2);
													int erg2 = ((Integer) ob2[1]).intValue();
													int gewicht2= ((Integer) ob2[0]).intValue();
													if (an.consecutive==1){
														for (int k0=0;k0<an.normal.size();k0++){
															Object[] ob0=(Object[]) an.normal.elementAt(k0);
															int erg0=((Integer) ob0[1]).intValue();
															int gewicht0=((Integer) ob0[2]).intValue();
															int helpsc=erg1;
															if (erg0>erg1) helpsc=an.tischscore;
															if (erg2<helpsc){
																int dif=helpsc-erg2; 
																sc2-=getimps(dif)*gewicht*gewicht2*gewicht0;
															}
															if (erg2>helpsc){
																int dif=erg2-helpsc; 
																an2.mpnord+= Math.round(2f*gewicht*gewicht0/100f *gewicht2/100f);
																sc2+= getimps(dif)*gewicht*gewicht2*gewicht0;
															}
															if (erg2==erg1){
																an2.mpnord+= Math.round(1*gewicht/100f *gewicht2/100f);
															}
														}
													}
													else{
														if (erg2<erg1){
															int dif=erg1-erg2; 
															sc2-=getimps(dif)*gewicht*gewicht2*100;
														}
														if (erg2>erg1){
															int dif=erg2-erg1; 
															an2.mpnord+=Math.round(2f*gewicht*gewicht2/100f);
															sc2+=getimps(dif)*gewicht*gewicht2*100;
														}
														if (erg2==erg1){
															an2.mpnord+=Math.round(1*gewicht/100f*gewicht2/100f);
														}
													}
													if (an2.consecutive==1){
														for (int k0=0;k0<an2.normal.size();k0++){
															Object[] ob0=(Object[]) an2.normal.elementAt(k0);
															int erg0=((Integer) ob0[1]).intValue();
															int gewicht0=((Integer) ob0[2]).intValue();
															int helpsc=erg2;
															if (erg0>erg2) helpsc=an2.tischscore;
															if (helpsc<erg1){
																int dif=erg1-helpsc; 
																an.mpnord+=Math.round(2f*gewicht*gewicht0/100f *gewicht2/100f);
																sc1+= getimps(dif)*gewicht*gewicht2*gewicht0;
															}
															if (erg1<helpsc){
																int dif=helpsc-erg1; 
																sc1-=getimps(dif)*gewicht*gewicht2*gewicht0;
															}
															if (erg1==helpsc){
																an.mpnord+=Math.round((float)gewicht*gewicht2/100f);
															}
														}
													}
													else{
														if (erg2<erg1){
															int dif=erg1-erg2; 
															an.mpnord+=Math.round(2f*gewicht*gewicht2/100f);
															sc1+=getimps(dif)*gewicht*gewicht2*100;
														}
														if (erg2>erg1){
															int dif=erg2-erg1; 
															sc1-=getimps(dif)*gewicht*gewicht2*100;
														}
														if (erg2==erg1){
															an.mpnord+=Math.round(1f*gewicht*gewicht2/100f);
														}
													}
												}
											}
											// The division by 1,000,000 removes the three
											// hundredths factors, so weights of 100 count fully.
											pktnord[bnr][i]+=sc1/1000000.0;
											pktnord[bnr][j]+=sc2/1000000.0;
										}
										else{
											// Only an is weighted: a factor of 100 stands in for
											// an2's missing weight, so the sums are divided by
											// 10,000. Example: imp 4 at weight 25 adds 4*25*100 =
											// 10,000, which becomes 1.0.
											int sc1=0,sc2=0;
											for (int k=0;k<an.erg0.size();k++){
												Object[] ob= (Object[]) an.erg0.elementAt(k);
												int erg1 = ((Integer) ob[1]).intValue();
												int gewicht= ((Integer) ob[0]).intValue();
												if (an.consecutive==1){
													for (int k0=0;k0<an.normal.size();k0++){
														Object[] ob0=(Object[]) an.normal.elementAt(k0);
														int erg0=((Integer) ob0[1]).intValue();
														int gewicht0=((Integer) ob0[2]).intValue();
														int helpsc=erg1;
														if (erg0>erg1) helpsc=an.tischscore;
														if (an2.erg1<helpsc){
															int dif=helpsc-an2.erg1; 
															getimps(dif);
															sc2-=getimps(dif)*gewicht*gewicht0;
														}
														if (an2.erg1>helpsc){
															int dif=an2.erg1-helpsc; 
															an2.mpnord+=Math.round(2f*gewicht*gewicht0/100f);
															getimps(dif);
															sc2+=getimps(dif)*gewicht*gewicht0;
														}
														if (an2.erg1==helpsc){
															an2.mpnord+=Math.round(1f*gewicht*gewicht/100f);
														}
													}
												}
												else{
													if (an2.erg1<erg1){
														int dif=erg1-an2.erg1; 
														getimps(dif);
														sc2-=getimps(dif)*gewicht*100;
													}
													if (an2.erg1>erg1){
														int dif=an2.erg1-erg1; 
														an2.mpnord+=Math.round(200f*gewicht/100f);
														getimps(dif);
														sc2+=getimps(dif)*gewicht*100;
													}
													if (an2.erg1==erg1){
														an2.mpnord+=Math.round(100f*gewicht/100f);
													}
												}
												if (an2.consecutive==1){
													for (int k0=0;k0<an2.normal.size();k0++){
														Object[] ob0=(Object[]) an2.normal.elementAt(k0);
														int erg0=((Integer) ob0[1]).intValue();
														int gewicht0=((Integer) ob0[2]).intValue();
														int helpsc=an2.erg1;
														if (erg0 >an2.erg1) helpsc=an2.tischscore;
														if (helpsc<erg1){
															int dif=erg1-helpsc; 
															an.mpnord+=Math.round(2f*gewicht*gewicht0/100f);
															getimps(dif);
															sc1+=getimps(dif)*gewicht*gewicht0;
														}
														if (helpsc>erg1){
															int dif=helpsc-erg1; 
															getimps(dif);
															sc1-=getimps(dif)*gewicht*gewicht0;
														}
														if (helpsc==erg1){
															an.mpnord+=Math.round(1*gewicht*gewicht0/100f);
														}
													}
												}
												else{
													if (an2.erg1<erg1){
														int dif=erg1-an2.erg1; 
														an.mpnord+=Math.round(200f*gewicht/100f);
														getimps(dif);
														sc1+=getimps(dif)*gewicht*100;
													}
													if (an2.erg1>erg1){
														int dif=an2.erg1-erg1; 
														getimps(dif);
														sc1-=getimps(dif)*gewicht*100;
													}
													if (an2.erg1==erg1){
														an.mpnord+=Math.round(100*gewicht/100f);
													}
												}
											}
											pktnord[bnr][i]+=sc1/10000.0;
											pktnord[bnr][j]+=sc2/10000.0;
										}
									}
									else{
										// Only an2 is weighted: the roles are turned, with sc1
										// collected for an and sc2 for an2.
										int sc1=0,sc2=0;
										for (int k=0;k<an2.erg0.size();k++){
											Object[] ob= (Object[]) an2.erg0.elementAt(k);
											int erg1 = ((Integer) ob[1]).intValue();
											int gewicht= ((Integer) ob[0]).intValue();
											if (an2.consecutive==1){
												for (int k0=0;k0<an2.normal.size();k0++){
													Object[] ob0=(Object[]) an2.normal.elementAt(k0);
													int erg0=((Integer) ob0[1]).intValue();
													int gewicht0=((Integer) ob0[2]).intValue();
													int helpsc=erg1;
													if (erg0>erg1) helpsc=an2.tischscore;
													if (helpsc<an.erg1){
														int dif=an.erg1-helpsc; 
														an.mpnord+=Math.round(2f*gewicht*gewicht0/100f);
														int imp=getimps(dif);
														sc1+=imp*gewicht*gewicht0;
													}
													if (helpsc>an.erg1){
														int dif=helpsc-an.erg1; 
														int imp=getimps(dif);
														sc1-=imp*gewicht*gewicht0;
													}
													if (helpsc==an.erg1){
														an.mpnord+=Math.round(1f*gewicht*gewicht0/100f);
													}
												}
											}
											else{
												if (erg1<an.erg1){
													int dif=an.erg1-erg1; 
													an.mpnord+=Math.round(200f*gewicht/100f);
													int imp=getimps(dif);
													sc1+=imp*gewicht*100;
												}
												if (erg1>an.erg1){
													int dif=erg1-an.erg1; 
													int imp=getimps(dif);
													sc1-=imp*gewicht*100;
												}
												if (erg1==an.erg1){
													an.mpnord+=Math.round(100f*gewicht/100f);
												}
											}
											if (an.consecutive==1){
												for (int k0=0;k0<an.normal.size();k0++){
													Object[] ob0=(Object[]) an.normal.elementAt(k0);
													int erg0=((Integer) ob0[1]).intValue();
													int gewicht0=((Integer) ob0[2]).intValue();
													int helpsc=an.erg1;
													if (erg0>an.erg1) helpsc=an.tischscore;
													if (erg1<helpsc){
														int dif=helpsc-erg1; 
														int imp=getimps(dif);
														sc2-=imp*gewicht*gewicht0;
													}
													if (erg1>helpsc){
														int dif=erg1-helpsc; 
														an2.mpnord+=Math.round(2f*gewicht*gewicht0/100f);
														int imp=getimps(dif);
														sc2+=imp*gewicht*gewicht0;
													}
													if (erg1==an.erg1){
														an2.mpnord+=Math.round(1f*gewicht*gewicht0/100f);
													}
												}
											}
											else{
												if (erg1<an.erg1){
													int dif=an.erg1-erg1; 
													int imp=getimps(dif);
													sc2-=imp*gewicht*100;
												}
												if (erg1>an.erg1){
													int dif=erg1-an.erg1; 
													an2.mpnord+=Math.round(2f*gewicht/100f);
													int imp=getimps(dif);
													sc2+=imp*gewicht*100;
												}
												if (erg1==an.erg1){
													an2.mpnord+=Math.round(1f*gewicht/100f);
												}
											}
										}
										// The scaled sums are also folded into impsnord; like
										// every impsnord sum they are replaced from pktnord once
										// the board is finished.
										if (runde5) {
											an.impsnord+= sc1*10;
											an2.impsnord+= sc2*10;
										}
										else {
											an.impsnord+= sc1*100;
											an2.impsnord+= sc2*100;
										}
										pktnord[bnr][i]+=sc1/10000.0;
										pktnord[bnr][j]+=sc2/10000.0;
									}
								}
								// A consecutive entry (value 1) also gets terms against its own
								// table score: mpplus and pktplus from an.tischscore against the
								// other side's results, mpminus and pktminus from its normal
								// elements against those results.
								if (an.consecutive==1){
									if (an2.gewichtet){
										int sc1=0,sc2=0;
										for (int k=0;k<an2.erg0.size();k++){
											Object[] ob= (Object[]) an2.erg0.elementAt(k);
											int erg1 = ((Integer) ob[1]).intValue();
											int gewicht= ((Integer) ob[0]).intValue();
											if (erg1<an.tischscore){
												int dif=an.tischscore-erg1; 
												int imp=getimps(dif);
												sc1+=imp*gewicht*100;
											}
											if (erg1>an.tischscore){
												int dif=erg1-an.tischscore; 
												int imp=getimps(dif);
												sc1-=imp*gewicht*100;
											}
											for (int anzcon=0;anzcon<an.normal.size();anzcon++){
												Object[] obnor= (Object[]) an.normal.elementAt(anzcon);
												int erg0 = ((Integer) obnor[1]).intValue();
												int gewicht0= ((Integer) obnor[2]).intValue();
												if (an.gewichtet){
													for (int k2=0;k2<an.erg0.size();k2++){
														Object[] ob2= (Object[]) an.erg0.elementAt(k2);
														int erg2 = ((Integer) ob2[1]).intValue();
														int gewicht2= ((Integer) ob2[0]).intValue();
														if (erg0 <erg2){
															if (erg1 <erg0){
																int dif=erg0-erg1; 
																int imp=getimps(dif);
																sc2+=imp*gewicht*gewicht2*gewicht0;
															}
															if (erg1 >erg0){
																int dif=erg1-erg0; 
																int imp=getimps(dif);
																sc2-=imp*gewicht*gewicht2*gewicht0;
															}
														}
														else{
															if (erg1 <erg2){
																int dif=erg2-erg1; 
																int imp=getimps(dif);
																sc2+=imp*gewicht*gewicht2*gewicht0;
															}
															if (erg1 >erg2){
																int dif=erg1-erg2; 
																int imp=getimps(dif);
																sc2-=imp*gewicht*gewicht2*gewicht0;
															}
														}
													}
												}
												else{
													if (erg0 <an.erg1){
														if (erg1 <erg0){
															int dif=erg0-erg1; 
															int imp=getimps(dif);
															sc2+=imp*gewicht*gewicht0*100;
														}
														if (erg1 >erg0){
															int dif=erg1-erg0; 
															int imp=getimps(dif);
															sc2-=imp*gewicht*gewicht0*100;
														}
													}
													else{
														if (erg1 <an.erg1){
															int dif=an.erg1-erg1; 
															int imp=getimps(dif);
															sc2+=imp*gewicht*gewicht0*100;
														}
														if (erg1 >an.erg1){
															int dif=erg1-an.erg1; 
															int imp=getimps(dif);
															sc2-=imp*gewicht*gewicht0*100;
														}
													}
												}
											}
										}
										// The sign is split off so negative sums are rounded half
										// away from zero as well; the same pattern recurs
										// throughout score().
										if (sc1>=0) an.mpplus+= Math.round(sc1/10f);
										else an.mpplus-= Math.round(-sc1/10f);
										pktplus[bnr][i]+=sc1/1000.0;
										if (runde5) {
											if (sc2>=0) an.mpminus+= Math.round(sc2/10f);
											else an.mpminus-= Math.round(-sc2/10f);
										}
										pktminus[bnr][i]+=sc2/100000.0;
									}
									else{
										// Unweighted an2: the table score is compared once with
										// an2.erg1, giving 1000 per IMP in mpplus and 10.0 per IMP
										// in pktplus.
										int dif=an.tischscore-an2.erg1; 
										if (dif>=0) { 
											int imp=getimps(dif);
											an.mpplus+=imp*1000;
											pktplus[bnr][i]+=imp*10.;
										}
										else {
											int imp=getimps(dif*-1);
											an.mpplus-=imp*1000;
											pktplus[bnr][i]-=imp*10.;
										}
										// For each normal element the reference is the lower of
										// erg0 and an's own result, and its difference to an2.erg1
										// is weighted by gewicht0.
										for (int anzcon=0;anzcon<an.normal.size();anzcon++){
											Object[] obnor= (Object[]) an.normal.elementAt(anzcon);
											int erg0 = ((Integer) obnor[1]).intValue();
											int gewicht0= ((Integer) obnor[2]).intValue();
											if (an.gewichtet){
												int helpimp=0;
												for (int k2=0;k2<an.erg0.size();k2++){
													Object[] ob2= (Object[]) an.erg0.elementAt(k2);
													int erg2 = ((Integer) ob2[1]).intValue();
													int gewicht2= ((Integer) ob2[0]).intValue();
													if (erg0<erg2) dif=erg0-an2.erg1; 
													else dif=erg2-an2.erg1; 
													if (dif>=0) { 
														int imp=getimps(dif);
														helpimp+=imp*gewicht0*gewicht2;
													}
													else {	
														int imp=getimps(dif*-1);
														helpimp-=imp*gewicht0*gewicht2;
													}
												}
												if (runde5) an.mpminus+= Math.round(helpimp*10f);
												else an.mpminus+= Math.round(helpimp*100f);
												pktminus[bnr][i]+=helpimp/1000.;
											}
											else{
												if (erg0<an.erg1) dif=erg0-an2.erg1; 
												else dif=an.erg1-an2.erg1; 
												if (dif>=0) { 
													int imp=getimps(dif)*10;
													if (runde5) an.mpminus+=imp*gewicht0*100;
													else an.mpminus+=imp*gewicht0*1000;
													pktminus[bnr][i]+=(double)imp*gewicht0/100.;
												}
												else {
													int imp;
													imp=getimps(dif*-1)*10;
													if (runde5) an.mpminus-=imp*gewicht0*100;
													else an.mpminus-=imp*gewicht0*1000;
													pktminus[bnr][i]-=(double)imp*gewicht0/100.;
												}
											}

										}
									}
								}
								// Mirror of the block above for a consecutive an2, compared
								// against an.
								if (an2.consecutive==1){
									if (an.gewichtet){
										int sc1=0,sc2=0;
										for (int k=0;k<an.erg0.size();k++){
											Object[] ob= (Object[]) an.erg0.elementAt(k);
											int erg1 = ((Integer) ob[1]).intValue();
											int gewicht= ((Integer) ob[0]).intValue();
											if (erg1<an2.tischscore){
												int dif=an2.tischscore-erg1; 
												int imp=getimps(dif);
												sc1+=imp*gewicht*100;
											}
											if (erg1>an2.tischscore){
												int dif=erg1-an2.tischscore; 
												int imp=getimps(dif);
												sc1-=imp*gewicht*100;
											}
											for (int k0=0;k0<an2.normal.size();k0++){
												Object[] obnor= (Object[]) an2.normal.elementAt(k0);
												int erg0 = ((Integer) obnor[1]).intValue();
												int gewicht0= ((Integer) obnor[2]).intValue();
												if (an2.gewichtet){	
													for (int k2=0;k2<an2.erg0.size();k2++){
														Object[] ob2= (Object[]) an2.erg0.elementAt(k2);
														int erg2 = ((Integer) ob2[1]).intValue();
														int gewicht2= ((Integer) ob2[0]).intValue();
														if (erg0 <erg2){
															if (erg1 <erg0){
																int dif=erg0-erg1; 
																int imp=getimps(dif);
																sc2+=imp*gewicht*gewicht2*gewicht0;
															}
															if (erg1 >erg0){
																int dif=erg1-erg0; 
																int imp=getimps(dif);
																sc2-=imp*gewicht*gewicht2*gewicht0;
															}
														}
														else{
															if (erg1 <erg2){
																int dif=erg2-erg1; 
																int imp=getimps(dif);
																sc2+=imp*gewicht*gewicht2*gewicht0;
															}
															if (erg1 >erg2){
																int dif=erg1-erg2; 
																int imp=getimps(dif);
																sc2-=imp*gewicht*gewicht2*gewicht0;
															}
														}
													}
												}
												else{
													if (erg0 <an2.erg1){
														if (erg1 <erg0){
															int dif=erg0-erg1; 
															int imp=getimps(dif);
															sc2+=imp*gewicht*100*gewicht0;
														}
														if (erg1 >erg0){
															int dif=erg1-erg0; 
															int imp=getimps(dif);
															sc2-=imp*gewicht*100*gewicht0;
														}
													}
													else{
														if (erg1 <an2.erg1){
															int dif=an2.erg1-erg1; 
															int imp=getimps(dif);
															sc2+=imp*gewicht*100*gewicht0;
														}
														if (erg1 >an2.erg1){
															int dif=erg1-an2.erg1; 
															int imp=getimps(dif);
															sc2-=imp*gewicht*100*gewicht0;
														}
													}
												}
											}
										}
										if (sc1>=0) an2.mpplus+= Math.round(sc1/10f);
										else an2.mpplus-= Math.round(-sc1/10f);
										pktplus[bnr][j]+=sc1/1000.0;
										if (runde5) {
											if (sc2>=0) an2.mpminus+= Math.round(sc2/10f);
											else an2.mpminus-= Math.round(-sc2/10f);
										}
										pktminus[bnr][j]+=sc2/100000.0;
									}
									else{
										// Unweighted an: an2's table score is compared once with
										// an.erg1, on the same scales as above.
										int dif=an2.tischscore-an.erg1; 
										if (dif>=0){
											int imp=getimps(dif);
											an2.mpplus+=imp*1000;
											pktplus[bnr][j]+=imp*10.;
										}
										else{
											int imp=getimps(dif*-1);
											an2.mpplus-=imp*1000;
											pktplus[bnr][j]-=imp*10.;
										}
										for (int k0=0;k0<an2.normal.size();k0++){
											Object[] obnor= (Object[]) an2.normal.elementAt(k0);
											int erg0 = ((Integer) obnor[1]).intValue();
											int gewicht0= ((Integer) obnor[2]).intValue();
											// The reference is the lower of erg0 and an2.erg1.
											if (erg0<an2.erg1) dif=erg0-an.erg1; 
											else dif=an2.erg1-an.erg1; 
											if (dif>=0) {
												int imp=getimps(dif)*10;
												if (runde5) an2.mpminus+=imp*gewicht0*100;
												else an2.mpminus+=imp*gewicht0*1000;
												pktminus[bnr][j]+=(double)imp*gewicht0/100.;
											}
											else {
												int imp=getimps(dif*-1)*10;
												if (runde5) an2.mpminus-=imp*gewicht0*100;
												else an2.mpminus-=imp*gewicht0*1000;
												pktminus[bnr][j]-=(double)imp*gewicht0/100.;
											}
										}
									}
								}
							}
						}
					}
					// East-West side: same structure driven by input bit 2, prozentflagost, erg2
					// and consecutive value 2. Here the lower erg2 earns the positive IMPs, the
					// reverse of the North-South side.
					if (an.scoregruppe>0 && (an.eingabeflag&2)==2 && an.prozentflagost%20==0){
						for (int j=1;j<i;j++){
							Boardzettelanschrift4 an2=(Boardzettelanschrift4) board.elementAt(j);
							if (an2.scoregruppe==an.scoregruppe && (an2.eingabeflag&2)==2 && an2.prozentflagost%20==0 && an.tischreihe*wie==an2.tischreihe*wie){
								if (!an.gewichtet && !an2.gewichtet){
									int helpaus=0;
									an.anzbdost++;
									an2.anzbdost++;
									if (an.consecutive==2){
										for (int k0=0;k0<an.normal.size();k0++){
											Object[] ob0=(Object[]) an.normal.elementAt(k0);
											int erg0=((Integer) ob0[1]).intValue();
											int gewicht0=((Integer) ob0[2]).intValue();
											// For a consecutive east entry the table score
											// replaces erg2 when the normal element's result lies
											// below it, again the reverse of the north rule.
											int helpsc=an.erg2;
											if (erg0<an.erg2) helpsc=an.tischscore;
											if (an2.erg2<helpsc){
												int dif=helpsc-an2.erg2; 
												an2.mpost+=20;
												int impshelp=getimps(dif)*gewicht0*1000;
												if (runde5) an2.impsost+=getimps(dif)*gewicht0*1000;
												else an2.impsost+=getimps(dif)*gewicht0*10000;
												pktost[bnr][j]+=(double)getimps(dif)*gewicht0/100;
												helpaus+=impshelp;
											}
											if (an2.erg2>helpsc){
												int dif=an2.erg2-helpsc; 
												int impshelp=getimps(dif)*gewicht0*1000;
												if (runde5)  an2.impsost-=getimps(dif)*gewicht0*1000;
												else  an2.impsost-=getimps(dif)*gewicht0*10000;
												pktost[bnr][j]-=(double)getimps(dif)*gewicht0/100;
												helpaus-=impshelp;
											}
										}
									}
									else{
										if (an2.erg2<an.erg2){
											int dif=an.erg2-an2.erg2; 
											an2.mpost+=20;
											int impshelp=getimps(dif)*100000;
											if (runde5) an2.impsost+=getimps(dif)*100000;
											else an2.impsost+=getimps(dif)*1000000;
											pktost[bnr][j]+=(double)getimps(dif);
											helpaus+=impshelp;
										}
										if (an2.erg2>an.erg2){
											int dif=an2.erg2-an.erg2; 
											int impshelp=getimps(dif)*1000000;
											if (runde5) an2.impsost-=getimps(dif)*100000;
											else an2.impsost-=getimps(dif)*1000000;
											pktost[bnr][j]-=(double)getimps(dif);
											helpaus-=impshelp;
										}
										if (an2.erg2==an.erg2){
											an2.mpost+=10;
										}
									}
									if (an2.consecutive==2){
										for (int k0=0;k0<an2.normal.size();k0++){
											Object[] ob0=(Object[]) an2.normal.elementAt(k0);
											int erg0=((Integer) ob0[1]).intValue();
											int gewicht0=((Integer) ob0[2]).intValue();
											int helpsc=an2.erg2;
											if (erg0 <an2.erg2) helpsc=an2.tischscore;
											if (an.erg2>helpsc){
												int dif=an.erg2-helpsc; 
												int impshelp=getimps(dif)*gewicht0*1000;
												if (runde5) an.impsost-=getimps(dif)*100000;
												else an.impsost-=getimps(dif)*1000000;
												pktost[bnr][i]-=(double)getimps(dif)*gewicht0/100;
												helpaus+=impshelp;
											}
											if (an.erg2<helpsc){
												int dif=helpsc-an.erg2; 
												int impshelp=getimps(dif)*gewicht0*1000;
												if (runde5) an.impsost+=getimps(dif)*gewicht0*1000;
												else an.impsost+=getimps(dif)*gewicht0*10000;
												pktost[bnr][i]+=(double)getimps(dif)*gewicht0/100;
												an.mpost+=20;
												helpaus-=impshelp;
											}
										}
									}
									else{
										if (an2.erg2<an.erg2){
											int dif=an.erg2-an2.erg2; 
											int impshelp=getimps(dif)*100000;
											if (runde5) an.impsost-=getimps(dif)*100000;
											else an.impsost-=getimps(dif)*1000000;
											pktost[bnr][i]-=(double)getimps(dif);
											helpaus+=impshelp;
										}
										if (an2.erg2>an.erg2){
											int dif=an2.erg2-an.erg2; 
											int impshelp=getimps(dif)*1000000;
											if (runde5) an.impsost+=getimps(dif)*100000;
											else an.impsost+=getimps(dif)*1000000;
											pktost[bnr][i]+=(double)getimps(dif);
											an.mpost+=20;
											helpaus-=impshelp;
										}
										if (an2.erg2==an.erg2){
											an.mpost+=10;
										}
									}
								}
								else{
									// At least one side weighted on the East-West side; both group
									// sizes grow first.
									an.anzbdost++;
									an2.anzbdost++;
									if (an.gewichtet){
										if (an2.gewichtet){
											float sc1=0f,sc2=0f;
											for (int k=0;k<an.erg0.size();k++){
												Object[] ob= (Object[]) an.erg0.elementAt(k);
												int erg1 = ((Integer) ob[1]).intValue();
												// On this side the weight of a weighted result is
												// read from field 2 instead of field 0; setergow
												// copies the same field.
												int gewicht= ((Integer) ob[2]).intValue();
												for (int k2=0;k2<an2.erg0.size();k2++){
													Object[] ob2= (Object[]) an2.erg0.elementAt(k2);
													int erg2 = ((Integer) ob2[1]).intValue();
													int gewicht2= ((Integer) ob2[2]).intValue();
													if (an.consecutive==2){
														for (int k0=0;k0<an.normal.size();k0++){
															Object[] ob0=(Object[]) an.normal.elementAt(k0);
															int erg0=((Integer) ob0[1]).intValue();
															int gewicht0=((Integer) ob0[2]).intValue();
															int helpsc=erg1;
															if (erg0<erg1) helpsc=an.tischscore;
															if (erg2<helpsc){
																int dif=helpsc-erg2; 
																sc2-=getimps(dif)*gewicht*gewicht2*gewicht0;
															}
															if (erg2>helpsc){
																int dif=erg2-helpsc; 
																an2.mpnord+= Math.round(2f*gewicht*gewicht0/100f *gewicht2/100f);
																sc2+= getimps(dif)*gewicht*gewicht2*gewicht0;
															}
															if (erg2==erg1){
																an2.mpnord+= Math.round(1f*gewicht/100f *gewicht2/100f);
															}
														}
													}
													else{
														if (erg2<erg1){
															int dif=erg1-erg2; 
															sc2-=getimps(dif)*gewicht*gewicht2*100;
														}
														if (erg2>erg1){
															int dif=erg2-erg1; 
															an2.mpost+=Math.round(200f*gewicht/100f*gewicht2/100f);
															sc2+=getimps(dif)*gewicht*gewicht2*100;
														}
													}
													if (an2.consecutive==2){
														for (int k0=0;k0<an2.normal.size();k0++){
															Object[] ob0=(Object[]) an2.normal.elementAt(k0);
															int erg0=((Integer) ob0[1]).intValue();
															int gewicht0=((Integer) ob0[2]).intValue();
															int helpsc=erg2;
															if (erg0<erg2) helpsc=an2.tischscore;
															if (erg1<helpsc){
																int dif=helpsc-erg1; 
																sc1-=getimps(dif)*gewicht*gewicht2*gewicht0;
															}
															if (erg1>helpsc){
																int dif=erg1-helpsc; 
																an.mpnord+=Math.round(2f*gewicht*gewicht0/100f *gewicht2/100f);
																sc1+= getimps(dif)*gewicht*gewicht2*gewicht0;
															}
															if (erg2==erg1){
																an.mpnord+=Math.round(1f*gewicht/100f *gewicht2/100f);
															}
														}
													}
													else{
														if (erg2<erg1){
															int dif=erg1-erg2; 
															an.mpost+=Math.round(200f*gewicht/100f*gewicht2/100f);
															sc1+=getimps(dif)*gewicht*gewicht2*100;
														}
														if (erg2>erg1){
															int dif=erg2-erg1; 
															sc1-=getimps(dif)*gewicht*gewicht2*100;
														}
													}
												}
											}
											// sc1 collects terms where an's result is higher,
											// which on this side count for an2, and sc2 the
											// reverse. With runde5 both are divided by 10 before
											// entering impsost; otherwise the float sums are added
											// as they are.
											if (runde5) {
												if (sc1>=0f) an2.impsost+= Math.round(sc1/10f);
												else an2.impsost-= Math.round(-sc1/10f);
												if (sc2>=0f) an.impsost+= Math.round(sc2/10f);
												else an.impsost-= Math.round(-sc2/10f);
											}
											else {
												an.impsost=(int) (an.impsost+sc2);
												an2.impsost=(int) (an2.impsost+sc1);
											}
											pktost[bnr][j]+=sc1/1000000.0;
											pktost[bnr][i]+=sc2/1000000.0;
										}
										else{
											// Only an weighted: sc1 goes to an2 and sc2 to an,
											// divided by 10,000 in pktost.
											int sc1=0,sc2=0;
											for (int k=0;k<an.erg0.size();k++){
												Object[] ob= (Object[]) an.erg0.elementAt(k);
												int erg1 = ((Integer) ob[1]).intValue();
												int gewicht= ((Integer) ob[2]).intValue();
												if (an.consecutive==2){
													for (int k0=0;k0<an.normal.size();k0++){
														Object[] ob0=(Object[]) an.normal.elementAt(k0);
														int erg0=((Integer) ob0[1]).intValue();
														int gewicht0=((Integer) ob0[2]).intValue();
														int helpsc=erg1;
														if (erg0<erg1) helpsc=an.tischscore;
														if (an2.erg2<helpsc){
															int dif=helpsc-an2.erg2; 
															getimps(dif);
															sc2-=getimps(dif)*gewicht*gewicht0;
														}
														if (an2.erg2>helpsc){
															int dif=an2.erg2-helpsc; 
															an2.mpost+=Math.round(2f*gewicht*gewicht0/100f);
															getimps(dif);
															sc2+=getimps(dif)*gewicht*gewicht0;
														}
														if (an2.erg2==helpsc){
															an2.mpost+=Math.round(1f*gewicht*gewicht/100f);
														}
													}
												}
												else{
													if (an2.erg2<erg1){
														int dif=erg1-an2.erg2; 
														sc2-=getimps(dif)*gewicht*100;
													}
													if (an2.erg2>erg1){
														int dif=an2.erg2-erg1; 
														an2.mpost+=Math.round(200f*gewicht/100f);
														sc2+=getimps(dif)*gewicht*100;
													}
													if (an2.erg2==erg1){
														an2.mpost+=Math.round(100f*gewicht/100f);
													}
												}
												if (an2.consecutive==2){
													for (int k0=0;k0<an2.normal.size();k0++){
														Object[] ob0=(Object[]) an2.normal.elementAt(k0);
														int erg0=((Integer) ob0[1]).intValue();
														int gewicht0=((Integer) ob0[2]).intValue();
														int helpsc=an2.erg2;
														if (erg0<an2.erg2) helpsc=an2.tischscore;
														if (helpsc<erg1){
															int dif=erg1-helpsc; 
															getimps(dif);
															an.mpost+=Math.round(2f*gewicht*gewicht0/100f);
															sc1+=getimps(dif)*gewicht*gewicht0;
														}
														if (erg1<helpsc){
															int dif=helpsc-erg1; 
															getimps(dif);
															sc1-=getimps(dif)*gewicht*gewicht0;
														}
														if (an2.erg1==helpsc){
															an.mpnord+=Math.round(100f*gewicht/100f);
														}
													}
												}
												else{
													if (an2.erg2<erg1){
														int dif=erg1-an2.erg2; 
														an.mpost+=Math.round(200f*gewicht/100f);
														sc1+=getimps(dif)*gewicht*100;
													}
													if (an2.erg2>erg1){
														int dif=an2.erg2-erg1; 
														sc1-=getimps(dif)*gewicht*100;
													}
													if (an2.erg2==erg1){
														an.mpost+=Math.round(100f*gewicht/100f);
													}
												}
											}
											if (runde5) {
												an2.impsost+= sc1*10;
												an.impsost+= sc2*10;
											}
											else {
												an2.impsost+= sc1*100;
												an.impsost+= sc2*100;
											}
											pktost[bnr][j]+=sc1/10000.0;
											pktost[bnr][i]+=sc2/10000.0;
										}
									}
									else{
										// Only an2 weighted: the same split, with the roles of the
										// lists turned.
										int sc1=0,sc2=0;
										for (int k=0;k<an2.erg0.size();k++){
											Object[] ob= (Object[]) an2.erg0.elementAt(k);
											int erg1 = ((Integer) ob[1]).intValue();
											int gewicht= ((Integer) ob[2]).intValue();
											if (an2.consecutive==2){
												for (int k0=0;k0<an2.normal.size();k0++){
													Object[] ob0=(Object[]) an2.normal.elementAt(k0);
													int erg0=((Integer) ob0[1]).intValue();
													int gewicht0=((Integer) ob0[2]).intValue();
													int helpsc=an2.erg2;
													if (erg0<an2.erg2) helpsc=an2.tischscore;
													if (helpsc>erg1){
														int dif=helpsc-erg1; 
														an.mpost+=Math.round(200f*gewicht/100f);
														int imp=getimps(dif);
														sc2-=imp*gewicht*gewicht0;
													}
													if (helpsc<erg1){
														int dif=erg1-helpsc; 
														int imp=getimps(dif);
														sc2+=imp*gewicht*gewicht0;
													}
												}
											}
											else{
												if (erg1<an.erg2){
													int dif=an.erg2-erg1; 
													an.mpost+=Math.round(200f*gewicht/100f);
													int imp=getimps(dif);
													sc2-=imp*gewicht*100;
												}
												if (erg1>an.erg2){
													int dif=erg1-an.erg2; 
													int imp=getimps(dif);
													sc2+=imp*gewicht*100;
												}
												if (erg1==an.erg2){
													an.mpost+=Math.round(100f*gewicht/100f);
													an2.mpost+=Math.round(100f*gewicht/100f);
												}
											}
											if (an.consecutive==2){
												for (int k0=0;k0<an.normal.size();k0++){
													Object[] ob0=(Object[]) an.normal.elementAt(k0);
													int erg0=((Integer) ob0[1]).intValue();
													int gewicht0=((Integer) ob0[2]).intValue();
													int helpsc=erg1;
													if (erg0<erg1) helpsc=an.tischscore;
													if (helpsc<an.erg2){
														int dif=an.erg2-helpsc; 
														int imp=getimps(dif);
														sc1+=imp*gewicht*gewicht0;
													}
													if (helpsc>an.erg2){
														int dif=helpsc-an.erg2; 
														an2.mpost+=Math.round(200f*gewicht/100f);
														int imp=getimps(dif);
														sc1-=imp*gewicht*gewicht0;
													}
												}
											}
											else{
												if (erg1<an.erg2){
													int dif=an.erg2-erg1; 
													int imp=getimps(dif);
													sc1+=imp*gewicht*100;
												}
												if (erg1>an.erg2){
													int dif=erg1-an.erg2; 
													an2.mpost+=Math.round(200f*gewicht/100f);
													int imp=getimps(dif);
													sc1-=imp*gewicht*100;
												}
												if (erg1==an.erg2){
													an.mpost+=Math.round(100f*gewicht/100f);
													an2.mpost+=Math.round(100f*gewicht/100f);
												}
											}
										}
										if (runde5) {
											an2.impsost+= sc1*10;
											an.impsost+= sc2*10;
										}
										else {
											an2.impsost+= sc1*100;
											an.impsost+= sc2*100;
										}
										pktost[bnr][j]+=sc1/10000.0;
										pktost[bnr][i]+=sc2/10000.0;
									}
								}
								// Consecutive east entry: sc2 compares the other side's weighted
								// results with an.tischscore and feeds mpplus and pktplus; sc1
								// compares them with the higher of erg0 and the result and feeds
								// pktminus, and mpminus only when runde5 is set.
								if (an.consecutive==2){
									if (an2.gewichtet){
										int sc1=0,sc2=0;
										for (int k2=0;k2<an2.erg0.size();k2++){
											Object[] ob2= (Object[]) an2.erg0.elementAt(k2);
											int erg2 = ((Integer) ob2[1]).intValue();
											int gewicht2= ((Integer) ob2[2]).intValue();
											if (erg2<an.tischscore){
												int dif=an.tischscore-erg2; 
												sc2-=getimps(dif)*gewicht2;
											}
											if (erg2>an.tischscore){
												int dif=erg2-an.tischscore; 
												sc2+=getimps(dif)*gewicht2;
											}
											for (int k0=0;k0<an.normal.size();k0++){
												Object[] obnor= (Object[]) an.normal.elementAt(k0);
												int erg0 = ((Integer) obnor[1]).intValue();
												int gewicht0= ((Integer) obnor[2]).intValue();
												if (an.gewichtet){
													for (int k1=0;k1<an.erg0.size();k1++){
														Object[] ob1= (Object[]) an.erg0.elementAt(k1);
														int erg1 = ((Integer) ob1[1]).intValue();
														int gewicht1= ((Integer) ob1[2]).intValue();
														int helpv=erg0;
														if (erg0<erg1) helpv=erg1;
														if (erg2<helpv){
															int dif=helpv-erg2; 
															sc1-=getimps(dif)*gewicht2*gewicht0*gewicht1;
														}
														if (erg2>helpv){
															int dif=erg2-helpv; 
															sc1+=getimps(dif)*gewicht2*gewicht0*gewicht1;
														}
													}
												}
												else{
													int helpv=erg0;
													if (erg0<an.erg2) helpv=an.erg2;
													if (erg2<helpv){
														int dif=helpv-erg2; 
														sc1-=getimps(dif)*gewicht2*gewicht0*100;
													}
													if (erg2>helpv){
														int dif=erg2-helpv; 
														sc1+=getimps(dif)*gewicht2*gewicht0*100;
													}
												}
											}
										}
										if (runde5) {
											if (sc1>=0) an.mpminus+= Math.round(sc1/10f);
											else an.mpminus-= Math.round(-sc1/10f);
										}
										pktminus[bnr][i]+=sc1/100000.0;
										if (sc2>=0) an.mpplus+= Math.round(sc2*10f);
										else an.mpplus-= Math.round(-sc2*10f);
										pktplus[bnr][i]+=sc2/10.0;
									}
									else{
										// Unweighted an2: a table score above an2.erg2 lowers
										// mpplus by 1000 per IMP, the reverse sign of the north
										// side.
										int dif=an.tischscore-an2.erg2; 
										if (dif>=0) { 
											int imp=getimps(dif);
											an.mpplus-=imp*1000;
											pktplus[bnr][i]-=imp*10.;
										}
										else {
											int imp=getimps(dif*-1);
											an.mpplus+=imp*1000;
											pktplus[bnr][i]+=imp*10.;
										}
										// The reference is the higher of erg0 and an's own erg2,
										// compared with an2.erg2; a positive difference lowers
										// mpminus and pktminus.
										int helpaus=0;
										for (int k0=0;k0<an.normal.size();k0++){
											Object[] obnor= (Object[]) an.normal.elementAt(k0);
											int erg0 = ((Integer) obnor[1]).intValue();
											int gewicht0= ((Integer) obnor[2]).intValue();
											if (an.gewichtet){
												int helpimp=0;
												for (int k1=0;k1<an.erg0.size();k1++){
													Object[] ob1= (Object[]) an.erg0.elementAt(k1);
													int erg1 = ((Integer) ob1[1]).intValue();
													int gewicht1= ((Integer) ob1[2]).intValue();
													dif=erg0-an2.erg2; 
													if (erg0<erg1) dif=erg1-an2.erg2; 
													if (dif>=0) { 
														int imp=getimps(dif);
														helpimp-=imp*gewicht0*gewicht1;
													}
													else {	
														int imp=getimps(dif*-1);
														helpimp+=imp*gewicht0*gewicht1;
													}
												}
												if (runde5) an.mpminus+= Math.round(helpimp*10f);
												else an.mpminus+= Math.round(helpimp*100f);
												pktminus[bnr][i]+=helpimp/1000.;
											}
											else{
												dif=erg0-an2.erg2; 
												if (erg0<an.erg2) dif=an.erg2-an2.erg2; 
												if (dif>=0) {
													int imp=getimps(dif);
													if (runde5) an.mpminus-=imp*gewicht0*1000;
													else an.mpminus-=imp*gewicht0*10000;
													pktminus[bnr][i]-=(double)imp*gewicht0/10.;
													helpaus+=imp*gewicht0;
												}
												else {
													int imp=getimps(dif*-1);
													if (runde5) an.mpminus+=imp*gewicht0*1000;
													else an.mpminus+=imp*gewicht0*10000;
													helpaus-=imp*gewicht0;
													pktminus[bnr][i]+=(double)imp*gewicht0/10.;
												}
											}
										}
									}
								}
								// Mirror of the consecutive block above for an2, compared against
								// an.
								if (an2.consecutive==2){
									if (an.gewichtet){
										int sc1=0,sc2=0;
										for (int k2=0;k2<an.erg0.size();k2++){
											Object[] ob2= (Object[]) an.erg0.elementAt(k2);
											int erg2 = ((Integer) ob2[1]).intValue();
											int gewicht2= ((Integer) ob2[2]).intValue();
											if (erg2<an2.tischscore){
												int dif=an2.tischscore-erg2; 
												sc2-=getimps(dif)*gewicht2;
											}
											if (erg2>an2.tischscore){
												int dif=erg2-an2.tischscore; 
												sc2+=getimps(dif)*gewicht2;
											}
											for (int k0=0;k0<an2.normal.size();k0++){
												Object[] obnor= (Object[]) an2.normal.elementAt(k0);
												int erg0 = ((Integer) obnor[1]).intValue();
												int gewicht0= ((Integer) obnor[2]).intValue();
												if (an2.gewichtet){
													for (int k1=0;k1<an2.erg0.size();k1++){
														Object[] ob1= (Object[]) an2.erg0.elementAt(k1);
														int erg1 = ((Integer) ob1[1]).intValue();
														int gewicht1= ((Integer) ob1[2]).intValue();
														int helpsco=erg0;
														if (erg0<erg1) helpsco=erg1;
														if (erg2<helpsco){
															int dif=helpsco-erg2; 
															sc1-=getimps(dif)*gewicht2*gewicht1*gewicht0;
														}
														if (erg2>helpsco){
															int dif=erg2-helpsco; 
															sc1+=getimps(dif)*gewicht2*gewicht1*gewicht0;
														}
													}
												}
												else{
													int helpsco=erg0;
													if (erg0<an2.erg2) helpsco=an2.erg2;
													if (erg2<helpsco){
														int dif=helpsco-erg2; 
														sc1-=getimps(dif)*gewicht2*gewicht0*100;
													}
													if (erg2>helpsco){
														int dif=erg2-helpsco; 
														sc1+=getimps(dif)*gewicht2*gewicht0*100;
													}
												}
											}
										}
										if (runde5) {
											if (sc1>=0) an2.mpminus+= Math.round(sc1/10f);
											else an2.mpminus-= Math.round(-sc1/10f);
										}
										if (sc2>=0) an2.mpplus+= Math.round(sc2*10f);
										else an2.mpplus-= Math.round(-sc2*10f);
										pktplus[bnr][j]+=sc2/10.0;
										pktminus[bnr][j]+=sc1/100000.0;
									}
									else{
										int dif=an2.tischscore-an.erg2; 
										if (dif>=0){
											int imp=getimps(dif);
											an2.mpplus-=imp*1000;
											pktplus[bnr][j]-=imp*10.;
										}
										else {
											int imp=getimps(dif*-1);
											an2.mpplus+=imp*1000;
											pktplus[bnr][j]+=imp*10.;
										}
										int helpaus=0;
										for (int k0=0;k0<an2.normal.size();k0++){
											Object[] obnor= (Object[]) an2.normal.elementAt(k0);
											int erg0 = ((Integer) obnor[1]).intValue();
											int gewicht0= ((Integer) obnor[2]).intValue();
											dif=erg0-an.erg2; 
											if (erg0<an2.erg2) dif=an2.erg2-an.erg2; 
											if (dif>=0) {
												int imp=getimps(dif);
												if (runde5) an2.mpminus-=imp*gewicht0*1000;
												else an2.mpminus-=imp*gewicht0*10000;
												helpaus-=imp*gewicht0;
												pktminus[bnr][j]-=(double)imp*gewicht0/10.;
											}
											else {
												int imp=getimps(dif*-1);
												if (runde5) an2.mpminus+=imp*gewicht0*1000;
												else an2.mpminus+=imp*gewicht0*10000;
												helpaus+=imp*gewicht0;
												pktminus[bnr][j]+=(double)imp*gewicht0/10.;
											}
										}
									}
								}
							}
						}
					}
				}
				// After all pairs of a board, the accumulated impsnord, impsost and mpminus are
				// divided back by 100 (runde5) or 1000, rounding half away from zero.
				for (int i=1;i<board.size();i++){
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
					if (runde5) {
						if (an.impsnord>0) an.impsnord=Math.round(an.impsnord/100f);
						else an.impsnord=-Math.round(-an.impsnord/100f);
						if (an.impsost>0) an.impsost=Math.round(an.impsost/100f);
						else an.impsost=-Math.round(-an.impsost/100f);
						if (an.mpminus>0) an.mpminus= Math.round(an.mpminus/100f);
						else an.mpminus= -Math.round(-an.mpminus/100f);
					}
					else{
						if (an.impsnord>0) an.impsnord=Math.round(an.impsnord/1000f);
						else an.impsnord=-Math.round(-an.impsnord/1000f);
						if (an.impsost>0) an.impsost=Math.round(an.impsost/1000f);
						else an.impsost=-Math.round(-an.impsost/1000f);
						if (an.mpminus>0) an.mpminus= Math.round(an.mpminus/1000f);
						else an.mpminus= -Math.round(-an.mpminus/1000f);
					}
					// impsnord and impsost are then replaced by pktnord and pktost in thousandths,
					// so from here the pkt arrays carry the board result.
					if (pktnord[bnr][i]>=0) an.impsnord=Math.round((float) pktnord[bnr][i]*1000f);
					else an.impsnord=-Math.round((float) -pktnord[bnr][i]*1000f);
					if (pktost[bnr][i]>=0) an.impsost=Math.round((float) pktost[bnr][i]*1000f);
					else an.impsost=-Math.round((float) -pktost[bnr][i]*1000f);
				}
				// Group sizes are gathered per table row and class-wide; the class-wide value
				// decides the top used for scaling.
				for (int i=1;i<board.size();i++){
					Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(i);
					if (an.scoregruppe>0){
						maxanschriften[an.tischreihe]= Math.max(maxanschriften[an.tischreihe], an.anzbdnord);
						maxanschriften[an.tischreihe]= Math.max(maxanschriften[an.tischreihe], an.anzbdost);
						// With wie 0 this compares slot 0 with itself, so only the two lines after
						// it change the maximum.
						maxanschriften[0]= Math.max(maxanschriften[an.tischreihe*wie], maxanschriften[0]);
						maxanschriften[0]= Math.max(maxanschriften[0], an.anzbdnord);
						maxanschriften[0]= Math.max(maxanschriften[0], an.anzbdost);
					}
				}
			}
			// In scoremodus 0 from the second session on, a group larger than top triggers a
			// message that sessions 1 to aktDurchgang-1 must be upgraded to that size. Example:
			// top 12 entered and a largest group of 14 name 14 and make top 14.
			if (scoremodus==0 && klasse.top<maxanschriften[0] && aktDurchgang>1) {
				JOptionPane.showMessageDialog(null, "Durchgang 1 bis "+(aktDurchgang-1)+" muß aufgewertet werden auf Maximale Anzahl Anschriften: "+maxanschriften[0], "", JOptionPane.INFORMATION_MESSAGE);
			}
			// In scoremodus 0 top is only raised; in modes 1 and 2 top was set to 0 earlier, so
			// these lines leave it equal to the largest group.
			if (klasse.top<maxanschriften[0]) klasse.top=maxanschriften[0];
			if (scoremodus>0  && klasse.top>maxanschriften[0])  klasse.top=maxanschriften[0];
			// toptr keeps the per-row maxima with slot 0 replaced by top, for the fixed awards and
			// maximum totals below.
			maxanschriften[0]=klasse.top;
			for (int i=0;i<=durchgang.tische.size();i++) toptr[i]=maxanschriften[i];
			// Counts the distinct scoregruppe values per board, zero and negative ones included;
			// more than one group is one condition for awarding lone entries.
			int[] anzscoregruppen=new int[bisbd];
			for (int bnr=vonbd;bnr<bisbd;bnr++){
				anzscoregruppen[bnr]=0;
				Vector  board = (Vector) durchgang.boards.elementAt(bnr);
				Vector scoregr=new Vector();
				for (int i=1;i<board.size();i++){
					Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(i);
					if (!scoregr.contains(new Integer(an.scoregruppe)))scoregr.add(new Integer(an.scoregruppe));
				}
				anzscoregruppen[bnr]= scoregr.size();
				for (int i=1;i<board.size();i++){
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
					// North-South scaling. An entry qualifies when prozentflagnord is 0, or a
					// multiple of 20 together with consecutive 1, and input bit 1 is set.
					if (an.scoregruppe>0 && (an.prozentflagnord==0 || an.prozentflagnord%20==0 && an.consecutive==1) && (an.eingabeflag&1)==1){
						// Consecutive entries: pktnord, pktminus and pktplus are multiplied by
						// fakt, top/groupsize in scoremodus 0 or 1/groupsize otherwise; impsnord
						// ends as tenths of pktnord minus mpminus plus mpplus, and mpnord is set
						// to 4.
						if (an.consecutive==1){
							double fakt=1f;
							if (scoremodus==0) fakt=((double)maxanschriften[an.tischreihe*wie])/an.anzbdnord;
							else{
								if (scoremodus==1) fakt=1.0/an.anzbdnord;
								else fakt=1.0/an.anzbdnord;
							}
							if (scoremodus==0) pktnord[bnr][i]=pktnord[bnr][i]*maxanschriften[an.tischreihe*wie]/an.anzbdnord;
							else pktnord[bnr][i]=pktnord[bnr][i]/an.anzbdnord;
							pktminus[bnr][i]=pktminus[bnr][i]*fakt;
							pktplus[bnr][i]=pktplus[bnr][i]*fakt;
							if (pktnord[bnr][i]>=0) an.impsnord=Math.round((float) pktnord[bnr][i]*10f);
							else an.impsnord=-Math.round((float)-pktnord[bnr][i]*10f);
							if (pktminus[bnr][i]>=0) an.mpminus= Math.round((float) pktminus[bnr][i]/10f);
							else an.mpminus= -Math.round((float)-pktminus[bnr][i]/10f);
							if (pktplus[bnr][i]>=0) an.mpplus= Math.round((float) pktplus[bnr][i]);
							else an.mpplus= -Math.round((float)-pktplus[bnr][i]);
							an.impsnord=an.impsnord-an.mpminus+an.mpplus;
							an.mpnord=4;
						}
						else{
							if (an.impsnord>=0){ 
								if (scoremodus==0) an.impsnord= Math.round(((float) an.impsnord*(float)maxanschriften[an.tischreihe*wie]/an.anzbdnord)/100f);
								else{
									if (scoremodus==1) an.impsnord= Math.round(((float) an.impsnord/(float)an.anzbdnord)/100f);
									else an.impsnord= Math.round(((float) an.impsnord/(float)(an.anzbdnord-1))/100f);
								}
							}
							else{
								if (scoremodus==0) an.impsnord=-Math.round(((float) -an.impsnord*(float)maxanschriften[an.tischreihe*wie]/an.anzbdnord)/100f);
								else{
									if (scoremodus==1) an.impsnord= -Math.round(((float) -an.impsnord/(float)an.anzbdnord)/100f);
									else an.impsnord= -Math.round(((float) -an.impsnord/(float)(an.anzbdnord-1))/100f);
								}
							}
							// Scoremodus 0 scales the sum to the top: top 10, a group of 8 entries
							// and pktnord 12 give 12*10/8 = 15, stored as impsnord 150. Modes 1
							// and 2 divide by the group size: 12/8 = 1.5, stored as 15.
							if (scoremodus==0) pktnord[bnr][i]=pktnord[bnr][i]*maxanschriften[an.tischreihe*wie]/an.anzbdnord;
							else pktnord[bnr][i]=pktnord[bnr][i]/an.anzbdnord;
							if (pktnord[bnr][i]>=0) an.impsnord=Math.round((float) pktnord[bnr][i]*10f);
							else an.impsnord=-Math.round((float)-pktnord[bnr][i]*10f);
							an.mpnord=0;
						}
						// unknown pair: return -(pair number*100 + board number)
						if (an.nord>0){
							// Example: north number 305 on board index 2 returns -(30500+3) =
							// -30503. The group test comes first, so paarnamen.elementAt is never
							// asked for an index past its end.
							if (gkon(an.nord)>=paarnamen.size()) return (an.nord*100+bnr+1)*-1;
							Vector h=(Vector) paarnamen.elementAt(gkon(an.nord));
							if (pkon(an.nord)>=h.size()) return (an.nord*100+bnr+1)*-1;
							NameListe pl=(NameListe) h.elementAt(pkon(an.nord));
							Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
							Object[] bl=(Object[]) h2.elementAt(bnr+1);
							// Consecutive entries store tenths of pktnord minus pktminus/10 plus
							// pktplus; other entries store tenths of pktnord.
							if (an.consecutive==1) bl[0]=new Double(pktnord[bnr][i]*10f-pktminus[bnr][i]/10f+pktplus[bnr][i]);
							else bl[0]= new Double(pktnord[bnr][i]*10f);
							// Field 1 counts the board as played and field 3 holds the result
							// type, which setergns may change when it fills field 5.
							bl[1]= new Integer(1);
							bl[3]= new Integer(1);
							// Pair events record one opponent number in field 6; individual events
							// record the three other seats in fields 6 to 8, in a fixed order per
							// seat.
							if (art){
								bl[4]= "Nord/Süd";
								bl[6]= new Integer(an.ost);
							}
							else{
								bl[4]= "Nord";
								bl[6]= new Integer(an.ost);
								bl[7]= new Integer(an.west);							
								bl[8]= new Integer(an.sued);							
							}						

							setergns(an,bl);
						}
						if (an.sued>0){
							if (gkon(an.sued)>=paarnamen.size()) return (an.sued*100+bnr+1)*-1;
							Vector h=(Vector) paarnamen.elementAt(gkon(an.sued));
							if (pkon(an.sued)>=h.size()) return (an.sued*100+bnr+1)*-1;
							NameListe pl=(NameListe) h.elementAt(pkon(an.sued));
							Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
							Object[] bl=(Object[]) h2.elementAt(bnr+1);
							if (an.consecutive==1) bl[0]=new Double(pktnord[bnr][i]*10f-pktminus[bnr][i]/10f+pktplus[bnr][i]);
							else bl[0]= new Double(pktnord[bnr][i]*10f);
							bl[1]= new Integer(1);
							bl[3]= new Integer(1);
							if (art){
								bl[4]= "Nord/Süd";
								bl[6]= new Integer(an.ost);
							}
							else{
								bl[4]= "Süd";
								bl[6]= new Integer(an.west);
								bl[7]= new Integer(an.ost);							
								bl[8]= new Integer(an.nord);							
							}
							setergns(an,bl);
						}
					}
					// East-West scaling follows the same rules with prozentflagost, consecutive 2,
					// input bit 2 and anzbdost, except that pktminus enters mpminus and the stored
					// score without the division by 10.
					if (an.scoregruppe>0  && (an.prozentflagost==0 || an.prozentflagost%20==0 && an.consecutive==2) && (an.eingabeflag&2)==2){
						if (scoremodus==0) pktost[bnr][i]=pktost[bnr][i]*maxanschriften[an.tischreihe*wie]/an.anzbdost;
						else pktost[bnr][i]=pktost[bnr][i]/an.anzbdost;
						if (pktost[bnr][i]>=0) an.impsost=Math.round((float) pktost[bnr][i]*10f);
						else an.impsost=-Math.round((float)-pktost[bnr][i]*10f);
						if (an.consecutive==2){
							double fakt=1f;
							if (scoremodus==0) fakt= ((double)maxanschriften[an.tischreihe*wie])/an.anzbdost;
							else {
								if (scoremodus==1) fakt=1.0/an.anzbdost;
								else fakt=1.0/an.anzbdost;
							}
							pktminus[bnr][i]=pktminus[bnr][i]*fakt;
							pktplus[bnr][i]=pktplus[bnr][i]*fakt;
							if (pktost[bnr][i]>=0) an.impsost=Math.round((float) pktost[bnr][i]*10f);
							else an.impsost=-Math.round((float)-pktost[bnr][i]*10f);
							if (pktminus[bnr][i]>=0) an.mpminus= Math.round((float) pktminus[bnr][i]);
							else an.mpminus= -Math.round((float)-pktminus[bnr][i]);
							if (pktplus[bnr][i]>=0) an.mpplus= Math.round((float) pktplus[bnr][i]);
							else an.mpplus= -Math.round((float)-pktplus[bnr][i]);
							an.impsost=an.impsost-an.mpminus+an.mpplus;
							an.mpost=4;
						}
						else{
							if (pktost[bnr][i]>=0) an.impsost=Math.round((float) pktost[bnr][i]*10f);
							else an.impsost=-Math.round((float) - pktost[bnr][i]*10f);
							an.mpost=0;
						}
						if (an.ost>0){
							if (gkon(an.ost)>=paarnamen.size()) return (an.ost*100+bnr+1)*-1;
							Vector h=(Vector) paarnamen.elementAt(gkon(an.ost));
							if (pkon(an.ost)>=h.size()) return (an.ost*100+bnr+1)*-1;
							NameListe pl=(NameListe) h.elementAt(pkon(an.ost));
							Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
							Object[] bl=(Object[]) h2.elementAt(bnr+1);
							if (an.consecutive==2) bl[0]= new Double(pktost[bnr][i]*10f-pktminus[bnr][i]+pktplus[bnr][i]);
							else bl[0]= new Double(pktost[bnr][i]*10f);
							bl[1]= new Integer(1);
							bl[3]= new Integer(1);
							if (art){
								bl[4]= "Ost/West";
								bl[6]= new Integer(an.nord);
							}
							else{
								bl[4]= "Ost";
								bl[6]= new Integer(an.sued);
								bl[7]= new Integer(an.nord);							
								bl[8]= new Integer(an.west);														
							}
							setergow(an,bl);
						}
						if (an.west>0){
							if (gkon(an.west)>=paarnamen.size()) return (an.west*100+bnr+1)*-1;
							Vector h=(Vector) paarnamen.elementAt(gkon(an.west));
							if (pkon(an.west)>=h.size()) return (an.west*100+bnr+1)*-1;
							NameListe pl=(NameListe) h.elementAt(pkon(an.west));
							Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
							Object[] bl=(Object[]) h2.elementAt(bnr+1);
							if (an.consecutive==2) bl[0]= new Double(pktost[bnr][i]*10f-pktminus[bnr][i]+pktplus[bnr][i]);
							else bl[0]= new Double(pktost[bnr][i]*10f);
							bl[1]= new Integer(1);
							bl[3]= new Integer(1);
							if (art){
								bl[4]= "Ost/West";
								bl[6]= new Integer(an.nord);
							}
							else{
								bl[4]= "West";
								bl[6]= new Integer(an.nord);
								bl[7]= new Integer(an.sued);							
								bl[8]= new Integer(an.ost);							
							}
							setergow(an,bl);
						}
					}
				}
			}
			// Sums each counted player's board scores and counts over vonbd..bisbd into the
			// summary row, when the result vector reaches bisbd; the fixed awards below compare
			// against this sum.
			for (int i=0;i<paarnamen.size();i++){
				Vector h=(Vector) paarnamen.elementAt(i);
				for (int j=0;j<h.size();j++){
					NameListe pl=(NameListe) h.elementAt(j);
					if (pl.nummer>0){
						Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
						Object[] bl=(Object[]) h2.elementAt(0);
						if (((Integer)bl[6]).intValue()>0){
							bl[0]= new Double(0.0);
							bl[1]= new Integer(0);
							if (h2.size()>bisbd){
								for (int k=vonbd+1;k<=bisbd;k++){
									Object[] bl2=(Object[]) h2.elementAt(k);
									bl[0]= new Double( ((Double)bl[0]).doubleValue()+((Double)bl2[0]).doubleValue());
									if (((Integer) bl2[1]).intValue()>=0) bl[1]= new Integer(((Integer)bl[1]).intValue()+((Integer)bl2[1]).intValue());
								}
							}
						}
					}
				}
			}
			for (int i=0;i<paarnamen.size();i++){
				Vector h=(Vector) paarnamen.elementAt(i);
				for (int j=0;j<h.size();j++){
					NameListe pl=(NameListe) h.elementAt(j);
					if (pl.nummer>0){
						Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
						Object[] bl=(Object[]) h2.elementAt(0);
						if (((Integer)bl[6]).intValue()>0){
							bl[0]= new Double(0.0);
							bl[1]= new Integer(0);
							if (h2.size()>bisbd){
								for (int k=vonbd+1;k<=bisbd;k++){
									Object[] bl2=(Object[]) h2.elementAt(k);
									bl[0]= new Double( ((Double)bl[0]).doubleValue()+((Double)bl2[0]).doubleValue());
									if (((Integer) bl2[1]).intValue()>=0) bl[1]= new Integer(((Integer)bl[1]).intValue()+((Integer)bl2[1]).intValue());
								}
							}
						}
					}
				}
			}
			int maxmp=0;
			for (int i=0;i<paarnamen.size();i++){
				Vector h=(Vector) paarnamen.elementAt(i);
				for (int j=0;j<h.size();j++){
					NameListe pl=(NameListe) h.elementAt(j);
					if (pl.nummer>0){
						Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
						Object[] bl=(Object[]) h2.elementAt(0);
						if (((Integer)bl[6]).intValue()>0){
							bl[0]= new Double(0.0);
							bl[1]= new Integer(0);
							if (h2.size()>bisbd){
								for (int k=vonbd+1;k<=bisbd;k++){
									Object[] bl2=(Object[]) h2.elementAt(k);
									bl[0]= new Double( ((Double)bl[0]).doubleValue()+((Double)bl2[0]).doubleValue());
									if (((Integer) bl2[1]).intValue()>=0) bl[1]= new Integer(((Integer)bl[1]).intValue()+((Integer)bl2[1]).intValue());
								}
							}
							// The average per counted board goes into summary field 4, or 0.0 when
							// nothing was counted. Example: 120.0 over 8 boards gives 15.0.
							if (((Integer)bl[1]).intValue()>0) {
								int he=0;
								Double hed=new Double( ((Double)bl[0]).doubleValue()/((Integer)bl[1]).intValue());
								bl[4]= hed;
							}
							else bl[4]= new Double(0.0);
						}
					}
				}
			}
			for (int bnr=vonbd;bnr<bisbd;bnr++){
				Vector  board = (Vector)  durchgang.boards.elementAt(bnr);
				for (int i=1;i<board.size();i++){
					Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
					// Lone entries: an entry that met nobody (group size still 1) with a plain
					// flag or flag 20 with its consecutive side gets a fixed award, when the board
					// has more than one scoregruppe or the tournament is after stichtag1.
					if ((anzscoregruppen[bnr]>1 || to2016) && an.scoregruppe>0){
						if (an.anzbdnord==1 && (an.prozentflagnord==0 ||  an.prozentflagnord==20 && an.consecutive==1) && (an.eingabeflag&1)==1){
							if (an.nord>0 ) {
								if (gkon(an.nord)>=paarnamen.size()) return (an.nord*100+bnr+1)*-1;
								else if (pkon(an.nord)>=((Vector)paarnamen.elementAt(gkon(an.nord))).size())
									return (an.nord*100+bnr+1)*-1;
							}
							if (an.sued>0){
								if (gkon(an.sued)>=paarnamen.size()) return (an.sued*100+bnr+1)*-1;
								else if (pkon(an.sued)>=((Vector)paarnamen.elementAt(gkon(an.sued))).size())
									return (an.sued*100+bnr+1)*-1;
							}
							// In scoremodus 0 the award is imps10prozent times top minus one,
							// otherwise imps10prozent alone. Example: imps10prozent 20 and top 10
							// give 180.
							if (scoremodus==0) an.impsnord=imps10prozent*(toptr[an.tischreihe*wie]-1);
							else  an.impsnord=imps10prozent;
							an.mpnord=1;
							if (an.nord>0){
								Vector h=(Vector) paarnamen.elementAt(gkon(an.nord));
								NameListe pl=(NameListe) h.elementAt(pkon(an.nord));
								Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl0=(Object[]) h2.elementAt(0);
								Object[] bl=(Object[]) h2.elementAt(bnr+1);
								// The stored score is the larger of the award and the player's
								// rounded average so far. Example: average 150 against award 180
								// stores 180; average 210 stores 210.
								int ds=0;
								if (((Integer)bl0[1]).intValue()>0)
									if ((Double) bl0[0]>=0) ds=Math.round((float) ((Double)bl0[0]).doubleValue()/((Integer)bl0[1]).intValue());
									else ds=-Math.round((float)-((Double)bl0[0]).doubleValue()/((Integer)bl0[1]).intValue());
								System.out.println("DS: "+ds+"  >==<  "+an.impsnord);
								double dsd=ds;
								if (dsd>an.impsnord) bl[0]= new Double(dsd);
								else bl[0]= new Double(an.impsnord);
								bl[1]= new Integer(1);
								bl[3]= new Integer(1);
								// Field 5 holds the entry's erg1 as result.
								bl[5]= new Integer(an.erg1);
								if (art){
									bl[4]= "Nord/Süd";
									bl[6]= new Integer(an.ost);
								}
								else{
									bl[4]= "Nord";
									bl[6]= new Integer(an.ost);
									bl[7]= new Integer(an.west);		        						
									bl[8]= new Integer(an.sued);		        						
								}		        					
							}
							if (an.sued>0){
								Vector h=(Vector) paarnamen.elementAt(gkon(an.sued));
								NameListe pl=(NameListe) h.elementAt(pkon(an.sued));
								Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl0=(Object[]) h2.elementAt(0);	        						
								Object[] bl=(Object[]) h2.elementAt(bnr+1);
								int ds=0;
								if (((Integer)bl0[1]).intValue()>=0) 
									if ((Double) bl0[0]>=0) ds=Math.round((float) ((Double)bl0[0]).doubleValue()/((Integer)bl0[1]).intValue());
									else ds=Math.round((float) ((Double)bl0[0]).doubleValue()/((Integer)bl0[1]).intValue());
								if (ds>an.impsnord) bl[0]= new Double(ds);
								else bl[0]= new Double(an.impsnord);
								bl[1]= new Integer(1);
								bl[3]= new Integer(1);
								bl[5]= new Integer(an.erg1);
								if (art){
									bl[4]= "Nord/Süd";
									bl[6]= new Integer(an.ost);
								}
								else{
									bl[4]= "Süd";
									bl[6]= new Integer(an.west);
									bl[7]= new Integer(an.ost);		        						
									bl[8]= new Integer(an.nord);		        						
								}
							}
						}
						// East-West lone entries follow the same rule with anzbdost,
						// prozentflagost, consecutive 2, and erg2 in field 5.
						if (an.anzbdost==1 && (an.prozentflagost==0 ||  an.prozentflagost==20 && an.consecutive==2) && (an.eingabeflag&2)==2){
							if (an.ost>0) {
								if (gkon(an.ost)>=paarnamen.size()) return (an.ost*100+bnr+1)*-1;
								else if (pkon(an.ost)>=((Vector)paarnamen.elementAt(gkon(an.ost))).size())
									return (an.ost*100+bnr+1)*-1;
							}
							if (an.west>0){
								if (gkon(an.west)>=paarnamen.size()) return (an.west*100+bnr+1)*-1;
								else if (pkon(an.west)>=((Vector)paarnamen.elementAt(gkon(an.west))).size())
									return (an.west*100+bnr+1)*-1;
							}
							if (scoremodus==0) an.impsost=imps10prozent*(toptr[an.tischreihe*wie]-1);
							else an.impsost=imps10prozent;
							an.mpost=1;
							if (an.ost>0){
								Vector h=(Vector) paarnamen.elementAt(gkon(an.ost));
								NameListe pl=(NameListe) h.elementAt(pkon(an.ost));
								Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl0=(Object[]) h2.elementAt(0);
								Object[] bl=(Object[]) h2.elementAt(bnr+1);
								int ds=0;
								if (((Integer)bl0[1]).intValue()>=0) 
									if ((Double) bl0[0]>=0) ds=Math.round((float) ((Double)bl0[0]).doubleValue()/((Integer)bl0[1]).intValue());
									else ds=-Math.round((float)-((Double)bl0[0]).doubleValue()/((Integer)bl0[1]).intValue());
								if (ds>an.impsost) bl[0]= new Double(ds);
								else bl[0]= new Double(an.impsost);
								bl[1]= new Integer(1);
								bl[3]= new Integer(1);
								bl[5]= new Integer(an.erg2);
								if (art){
									bl[4]= "Ost/West";
									bl[6]= new Integer(an.nord);
								}
								else{
									bl[4]= "Ost";
									bl[6]= new Integer(an.sued);
									bl[7]= new Integer(an.nord);		        						
									bl[8]= new Integer(an.west);		        						
								}
							}
							if (an.west>0){
								Vector h=(Vector) paarnamen.elementAt(gkon(an.west));
								NameListe pl=(NameListe) h.elementAt(pkon(an.west));
								Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
								Object[] bl0=(Object[]) h2.elementAt(0);
								Object[] bl=(Object[]) h2.elementAt(bnr+1);
								int ds=0;
								if (((Integer)bl0[1]).intValue()>=0) 
									if ((Double) bl0[0]>=0) ds=Math.round((float) ((Double)bl0[0]).doubleValue()/((Integer)bl0[1]).intValue());
									else ds=-Math.round((float)-((Double)bl0[0]).doubleValue()/((Integer)bl0[1]).intValue());
								if (ds>an.impsost) bl[0]= new Double(ds);
								else bl[0]= new Double(an.impsost);
								bl[1]= new Integer(1);
								bl[3]= new Integer(1);
								bl[5]= new Integer(an.erg2);
								if (art){
									bl[4]= "Ost/West";
									bl[6]= new Integer(an.nord);
								}
								else{
									bl[4]= "West";
									bl[7]= new Integer(an.sued);
									bl[6]= new Integer(an.nord);
									bl[8]= new Integer(an.ost);
								}
							}
						}
					}
					// Entries with a North-South percentage flag. An unresolvable player number
					// ends the run only when the flag's last digit is below 3, so flags 3 and 5
					// are passed over while 1, 2, 11 and 41 return the negative code.
					if (an.prozentflagnord>0 && an.scoregruppe>0){
						if (an.nord>0) {
							if (gkon(an.nord)>=paarnamen.size()) {
								if (an.prozentflagnord%10<3) return (an.nord*100+bnr+1)*-1;
							}
							else{
								Vector h=(Vector) paarnamen.elementAt(gkon(an.nord));
								if (pkon(an.nord)>=h.size()){
									if (an.prozentflagnord%10<3) return (an.nord*100+bnr+1)*-1;
								}
								else{
									NameListe pl=(NameListe) h.elementAt(pkon(an.nord));
									if (pl.nummer>0){
										Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
										Object[] bl0=(Object[]) h2.elementAt(0);
										Object[] bl=(Object[]) h2.elementAt(bnr+1);
										// Flag 5: the board row is blanked for this player, not
										// counted, and typed 4.
										if (an.prozentflagnord==5){
											bl[0]= new Double(0.0);
											bl[1]= new Integer(0);
											bl[3]= new Integer(4);
											bl[4]= "-";
											bl[5]= new Integer(0);
											if (art){
												bl[6]= new Integer(an.ost);
											}
											else{
												bl[6]= new Integer(an.ost);
												bl[7]= new Integer(an.west);
												bl[8]= new Integer(an.sued);
											}
										}
										// Flag 11: the board score is taken from summary field 4,
										// cast to Integer, counted once, typed 5, with field 5 set
										// to -1.
										if (an.prozentflagnord==11){
											an.impsnord= (Integer) bl0[4];
											an.mpnord=0;
											bl[0]= new Double(an.impsnord);
											bl[1]= new Integer(1);
											bl[5]=  new Integer(-1);
											bl[3]= new Integer(5);
											if (art){
												bl[4]= "Nord/Süd";
												bl[6]= new Integer(an.ost);
											}
											else{
												bl[4]= "Nord";
												bl[6]= new Integer(an.ost);
												bl[7]= new Integer(an.west);
												bl[8]= new Integer(an.sued);
											}
										}
										// Flag 3: scored 0 and not counted, typed 6.
										if (an.prozentflagnord==3){
											an.mpnord=0;
											an.impsnord=0;
											bl[0]= new Double(an.impsnord);
											bl[1]= new Integer(0);
											bl[5]= new Integer(0);
											bl[3]= new Integer(6);
											if (art){
												bl[4]= "Nord/Süd";
												bl[6]= new Integer(an.ost);
											}
											else{
												bl[4]= "Nord";
												bl[6]= new Integer(an.ost);
												bl[7]= new Integer(an.west);
												bl[8]= new Integer(an.sued);
											}
										}
										// Flag 2: erg1 itself becomes the board score, counted and
										// typed 3.
										if (an.prozentflagnord==2){
											an.impsnord=an.erg1;
											an.mpnord=0;
											bl[0]= new Double(an.impsnord);
											bl[1]= new Integer(1);
											bl[5]= new Integer(an.erg1);
											bl[3]= new Integer(3);
											if (art){
												bl[4]= "Nord/Süd";
												bl[6]= new Integer(an.ost);
											}
											else{
												bl[4]= "Nord";
												bl[6]= new Integer(an.ost);
												bl[7]= new Integer(an.west);
												bl[8]= new Integer(an.sued);
											}
										}
										// Flags 1 and 41 award by erg1: 40 gives the negative
										// award or the rounded average if lower, 50 gives 0, 60
										// gives the positive award or the average if higher. Flag
										// 41 is typed 16 so a later step can limit how many keep
										// the award.
										if (an.prozentflagnord==1 || an.prozentflagnord== 41){
											if (an.erg1==40){
												an.mpnord=2;
												if (scoremodus==0) an.impsnord=-imps10prozent*(toptr[an.tischreihe*wie]-1);
												else an.impsnord=-imps10prozent;
												if (((Integer)bl0[1]).intValue()==0) bl[0]= new Double(an.impsnord);
												else{
													int ds=Math.round((float) ((Double)bl0[0]).doubleValue()/((Integer)bl0[1]).intValue());
													if (ds<an.impsnord) bl[0]= new Double(ds);
													else bl[0]= new Double(an.impsnord);
												}												
											}
											if (an.erg1==50){
												an.mpnord=0;
												an.impsnord=0;
												bl[0]= new Double(an.impsnord);												
											}
											if (an.erg1==60){
												if (scoremodus==0) an.impsnord=imps10prozent*(toptr[an.tischreihe*wie]-1);
												else an.impsnord=imps10prozent;
												an.mpnord=1;
												System.out.println("60 % 0> "+an.impsnord);
												if (((Integer)bl0[1]).intValue()==0) bl[0]= new Double(an.impsnord);
												else{
													double helpf=((Double)bl0[0])/((Integer)bl0[1]).intValue();
													if (helpf>an.impsnord) bl[0]= new Double(helpf);
													else bl[0]= new Double(an.impsnord);
												}
												System.out.println("IMP-Zuordnung: "+bl[0]);
											}
											bl[1]= new Integer(1);
											bl[5]= new Integer(an.erg1);
											bl[3]= new Integer(2);		            				        
											if (an.prozentflagnord==41) bl[3]= new Integer(16);
											if (art){
												bl[4]= "Nord/Süd";
												bl[6]= new Integer(an.ost);
											}
											else{
												bl[4]= "Nord";
												bl[6]= new Integer(an.ost);
												bl[7]= new Integer(an.west);
												bl[8]= new Integer(an.sued);
											}
										}
									}
								}
							}	
						}
						// South applies the same flag rules to its own row, listing west, east and
						// north as opponents in individual events.
						if (an.sued>0 && an.prozentflagnord>0){
							if (gkon(an.sued)>=paarnamen.size()){
								if (an.prozentflagnord%10<3) return (an.sued*100+bnr+1)*-1;
							}
							else{
								Vector h=(Vector) paarnamen.elementAt(gkon(an.sued));
								if (pkon(an.sued)>=h.size()){
									if (an.prozentflagnord%10<3) return (an.sued*100+bnr+1)*-1;	         					
								}
								else{
									NameListe pl=(NameListe) h.elementAt(pkon(an.sued));
									if (pl.nummer>0){
										Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
										Object[] bl0=(Object[]) h2.elementAt(0);
										Object[] bl=(Object[]) h2.elementAt(bnr+1);
										if (an.prozentflagnord==5){
											bl[0]= new Double(0.0);
											bl[1]= new Integer(0);
											bl[3]= new Integer(4);
											bl[4]= "-";
											bl[5]= new Integer(0);
											if (art){
												bl[6]= new Integer(an.ost);
											}
											else{
												bl[6]= new Integer(an.west);
												bl[7]= new Integer(an.ost);
												bl[8]= new Integer(an.nord);
											}
										}
										if (an.prozentflagnord==3){
											an.mpnord=0;
											an.impsnord=0;
											bl[0]= new Double(an.impsnord);
											bl[1]= new Integer(0);
											bl[5]= new Integer(0);
											bl[3]= new Integer(6);
											if (art){
												bl[4]= "Nord/Süd";
												bl[6]= new Integer(an.ost);
											}
											else{
												bl[4]= "Süd";
												bl[6]= new Integer(an.west);
												bl[7]= new Integer(an.ost);
												bl[8]= new Integer(an.nord);
											}
										}
										if (an.prozentflagnord==11){
											an.impsnord= (Integer) bl0[4];
											an.mpnord=0;
											bl[0]= new Double(an.impsnord);
											bl[1]= new Integer(1);
											bl[5]=  new Integer(-1);
											bl[3]= new Integer(5);
											if (art){
												bl[4]= "Nord/Süd";
												bl[6]= new Integer(an.ost);
											}
											else{
												bl[4]= "Süd";
												bl[6]= new Integer(an.west);
												bl[7]= new Integer(an.ost);
												bl[8]= new Integer(an.nord);
											}
										}
										if (an.prozentflagnord==2){
											an.mpnord=0;
											an.impsnord=an.erg1;
											bl[0]= new Double(an.impsnord);
											bl[1]= new Integer(1);
											bl[5]= new Integer(an.erg1);
											bl[3]= new Integer(3);
											if (art){
												bl[4]= "Nord/Süd";
												bl[6]= new Integer(an.ost);
											}
											else{
												bl[4]= "Süd";
												bl[6]= new Integer(an.west);
												bl[7]= new Integer(an.ost);
												bl[8]= new Integer(an.nord);
											}
										}
										if (an.prozentflagnord==1 || an.prozentflagnord== 41){
											if (an.erg1==40){
												if (scoremodus==0) an.impsnord=-imps10prozent*(toptr[an.tischreihe*wie]-1);
												else an.impsnord=-imps10prozent;
												an.mpnord=2;
												if (((Integer)bl0[1]).intValue()==0) bl[0]= new Double(an.impsnord);
												else{
													if (Math.round((float) ((Double)bl0[0]).doubleValue()/((Integer)bl0[1]).intValue())<an.impsnord)
														bl[0]= new Double(((Double)bl0[0]).doubleValue()/((Integer)bl0[1]).intValue());
													else bl[0]= new Double(an.impsnord);
												}
											}
											if (an.erg1==50){
												an.impsnord=0;
												an.mpnord=0;
												bl[0]= new Double(an.impsnord);
											}
											if (an.erg1==60){
												an.mpnord=1;
												if (scoremodus==0) an.impsnord=imps10prozent*(toptr[an.tischreihe*wie]-1);
												else an.impsnord=imps10prozent;
												if (((Integer)bl0[1]).intValue()==0) bl[0]= new Double(an.impsnord);
												else{
													if (((Double)bl0[0])/((Integer)bl0[1]).intValue()>an.impsnord) {
														float helpf=(float)((Double)bl0[0]).doubleValue()/((Integer)bl0[1]).intValue();
														bl[0]= new Double(helpf);
													}
													else{
														bl[0]= new Double(an.impsnord);
													}
												}
											}
											bl[1]= new Integer(1);
											bl[3]= new Integer(2);	    		            				
											if (an.prozentflagnord==41) bl[3]= new Integer(16);
											if (art){
												bl[4]= "Nord/Süd";
												bl[6]= new Integer(an.ost);
											}
											else{
												bl[4]= "Süd";
												bl[6]= new Integer(an.west);
												bl[7]= new Integer(an.ost);
												bl[8]= new Integer(an.nord);
											}
											bl[5]= new Integer(an.erg1);
										}
									}
								}
							}
						}
						// East uses flag values 6, 4, 12, 2 and 1 or 41 for the cases north
						// handles with 5, 3, 11, 2 and 1 or 41, reading erg2; unresolved numbers
						// return for 1, 2, 12 and 41.
						if (an.ost>0 && an.prozentflagost>0 ){
							if (gkon(an.ost)>=paarnamen.size()){
								if (an.prozentflagost%10<3) return (an.ost*100+bnr+1)*-1;
							}
							else{
								Vector h=(Vector) paarnamen.elementAt(gkon(an.ost));
								if (pkon(an.ost)>=h.size()){
									if (an.prozentflagost%10<3) return (an.ost*100+bnr+1)*-1;
								}
								else{
									NameListe pl=(NameListe) h.elementAt(pkon(an.ost));
									if (pl.nummer>0){
										Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
										Object[] bl0=(Object[]) h2.elementAt(0);
										Object[] bl=(Object[]) h2.elementAt(bnr+1);
										if (an.prozentflagost==6){
											bl[0]= new Double(0.0);
											bl[1]= new Integer(0);
											bl[3]= new Integer(4);
											bl[4]= "-";
											bl[5]= new Integer(0);
											if (art){
												bl[6]= new Integer(an.nord);
											}
											else{
												bl[6]= new Integer(an.sued);
												bl[7]= new Integer(an.nord);
												bl[8]= new Integer(an.west);
											}
										}
										if (an.prozentflagost==4){
											an.mpost=0;
											an.impsost=0;
											bl[0]= new Double(an.impsost);
											bl[1]= new Integer(0);
											bl[5]= new Integer(0);
											bl[3]= new Integer(6);
											if (art){
												bl[4]= "Ost/West";
												bl[6]= new Integer(an.nord);
											}
											else{
												bl[4]= "Ost";
												bl[6]= new Integer(an.sued);
												bl[7]= new Integer(an.nord);
												bl[8]= new Integer(an.west);
											}
										}
										if (an.prozentflagost==12){
											an.mpost=0;
											an.impsost=(Integer) bl0[4];
											bl[0]= new Double(an.impsost);
											bl[1]= new Integer(1);
											bl[5]=  new Integer(-1);
											bl[3]= new Integer(5);
											if (art){
												bl[4]= "Ost/West";
												bl[6]= new Integer(an.nord);
											}
											else{
												bl[4]= "Ost";
												bl[6]= new Integer(an.sued);
												bl[7]= new Integer(an.nord);
												bl[8]= new Integer(an.west);
											}
										}
										if (an.prozentflagost==2){
											an.impsost=an.erg2;
											an.mpost=0;
											bl[0]= new Double(an.impsost);
											bl[1]= new Integer(1);
											bl[5]= new Integer(an.erg2);
											bl[3]= new Integer(3);
											if (art){
												bl[4]= "Ost/West";
												bl[6]= new Integer(an.nord);
											}
											else{
												bl[4]= "Ost";
												bl[6]= new Integer(an.sued);
												bl[7]= new Integer(an.nord);
												bl[8]= new Integer(an.west);
											}
										}
										if (an.prozentflagost==1 || an.prozentflagost== 41){
											if (an.erg2==40){
												if (scoremodus==0) an.impsost=-imps10prozent*(toptr[an.tischreihe*wie]-1);
												else an.impsost=-imps10prozent;
												an.mpost=2;
												if (((Integer)bl0[1]).intValue()==0) bl[0]= new Double(an.impsost);
												else{
													if (((Double)bl0[0])/((Integer)bl0[1]).intValue()<an.impsost)
														bl[0]= new Double(((Double)bl0[0]).doubleValue()/((Integer)bl0[1]).intValue());
													else{
														bl[0]= new Double(an.impsost);
													}
												}
											}
											if (an.erg2==50){
												an.mpost=0;
												an.impsost=0;
												bl[0]= new Double(an.impsost);		            						
											}
											if (an.erg2==60){
												if (scoremodus==0) an.impsost=imps10prozent*(toptr[an.tischreihe*wie]-1);
												else an.impsost=imps10prozent;
												an.mpost=1;
												if (((Integer)bl0[1]).intValue()==0) bl[0]= new Double(an.impsost);
												else{
													if (((Double)bl0[0])/((Integer)bl0[1]).intValue()>an.impsost){
														bl[0]= new Double(((Double)bl0[0]).doubleValue()/((Integer)bl0[1]).intValue());
													}
													else{
														bl[0]= new Double(an.impsost);
													}
												}
											}
											bl[1]= new Integer(1);
											bl[3]= new Integer(2);

											if (an.prozentflagost== 41) bl[3]= new Integer(16);
											if (art){
												bl[4]= "Ost/West";
												bl[6]= new Integer(an.nord);
											}
											else{
												bl[4]= "Ost";
												bl[6]= new Integer(an.sued);
												bl[7]= new Integer(an.nord);
												bl[8]= new Integer(an.west);
											}
											bl[5]= new Integer(an.erg2);
										}
									}
								}

							}
						}
						// West repeats the east handling for its own row, listing north, south and
						// east as opponents in individual events.
						if (an.west>0 && an.prozentflagost>0){
							if (gkon(an.west)>=paarnamen.size()){
								if (an.prozentflagost%10<3) return (an.west*100+bnr+1)*-1;
							}
							else{
								Vector h=(Vector) paarnamen.elementAt(gkon(an.west));
								if (pkon(an.west)>=h.size()){
									if (an.prozentflagost%10<3) return (an.west*100+bnr+1)*-1;
								}
								else{
									NameListe pl=(NameListe) h.elementAt(pkon(an.west));
									if (pl.nummer>0){
										Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
										Object[] bl0=(Object[]) h2.elementAt(0);
										Object[] bl=(Object[]) h2.elementAt(bnr+1);
										if (an.prozentflagost==6) {			            					
											bl[0]= new Double(0.0);
											bl[1]= new Integer(0);
											bl[3]= new Integer(4);
											bl[4]= "-";
											bl[5]= new Integer(0);
											if (art){
												bl[6]= new Integer(an.nord);
											}
											else{
												bl[6]= new Integer(an.nord);
												bl[7]= new Integer(an.sued);
												bl[8]= new Integer(an.ost);
											}
										}	            										
										if (an.prozentflagost==4){
											an.mpost=0;
											an.impsost=0;
											bl[0]= new Double(an.impsost);
											bl[1]= new Integer(0);
											bl[5]= new Integer(0);
											bl[3]= new Integer(6);
											if (art){
												bl[4]= "Ost/West";
												bl[6]= new Integer(an.nord);
											}
											else{
												bl[4]= "West";
												bl[6]= new Integer(an.nord);
												bl[7]= new Integer(an.sued);
												bl[8]= new Integer(an.ost);
											}
										}
										if (an.prozentflagost==12){
											an.mpost=0;
											an.impsost=(Integer) bl0[4];
											bl[0]= new Double(an.impsost);
											bl[1]= new Integer(1);
											bl[5]=  new Integer(-1);
											bl[3]= new Integer(5);
											if (art){
												bl[4]= "Ost/West";
												bl[6]= new Integer(an.nord);
											}
											else{
												an.impsost=0;
												bl[4]= "West";
												bl[6]= new Integer(an.nord);
												bl[7]= new Integer(an.sued);
												bl[8]= new Integer(an.ost);
											}
										}
										if (an.prozentflagost==2){
											an.mpost=0;
											an.impsost= an.erg2;
											bl[0]= new Double(an.impsost);
											bl[1]= new Integer(1);
											bl[5]= new Integer(an.erg2);
											bl[3]= new Integer(3);				    
											if (art){
												bl[4]= "Ost/West";
												bl[6]= new Integer(an.nord);
											}
											else{
												bl[4]= "West";
												bl[6]= new Integer(an.nord);
												bl[7]= new Integer(an.sued);
												bl[8]= new Integer(an.ost);
											}
										}
										if (an.prozentflagost==1 || an.prozentflagost== 41 ){
											if (an.erg2==40) {
												if (scoremodus==0) an.impsost=-imps10prozent*(toptr[an.tischreihe*wie]-1);
												else an.impsost=-imps10prozent;
												an.mpost=2;
												if (((Integer)bl0[1]).intValue()==0) bl[0]= new Double(an.impsost);
												else{
													if (((Double)bl0[0])/((Integer)bl0[1]).intValue()<an.impsost)
														bl[0]= new Double(((Double)bl0[0]).doubleValue()/((Integer)bl0[1]).intValue());
													else{
														bl[0]= new Double(an.impsost);
													}
												}
											}
											if (an.erg2==50){
												an.mpost=0;
												an.impsost=0;
												bl[0]= new Double(an.impsost);		            						
											}
											if (an.erg2==60){
												if (scoremodus==0) an.impsost=imps10prozent*(toptr[an.tischreihe*wie]-1);
												else an.impsost=imps10prozent;
												an.mpost=1;
												if (((Integer)bl0[1]).intValue()==0) bl[0]= new Double(an.impsost);
												else{
													if (((Double)bl0[0])/((Integer)bl0[1]).intValue()>an.impsost)
														bl[0]= new Double(((Double)bl0[0]).doubleValue()/((Integer)bl0[1]).intValue());
													else{
														bl[0]= new Double(an.impsost);
													}
												}
											}
											bl[1]= new Integer(1);
											bl[3]= new Integer(2);

											if (an.prozentflagost== 41) bl[3]= new Integer(16);
											if (art){
												bl[4]= "Ost/West";
												bl[6]= new Integer(an.nord);
											}
											else{
												bl[4]= "West";
												bl[7]= new Integer(an.sued);
												bl[6]= new Integer(an.nord);
												bl[8]= new Integer(an.ost);
											}
											bl[5]= new Integer(an.erg2);
										}
									}
								}

							}
						}
					}
				}
			}
			// Type 16 rows are walked in the order from getreihenfolge: the first two keep their
			// award as type 2, each later one gets the player's average (summary field 0 over
			// field 1), counted once and typed 5. Example: such boards played as 3, 7, 12 leave 3
			// and 7 as awards and give 12 the average.
			for (int i=0;i<paarnamen.size();i++){
				Vector h=(Vector) paarnamen.elementAt(i);
				for (int j=0;j<h.size();j++){
					NameListeNeu2 pl=(NameListeNeu2) h.elementAt(j);
					if (pl.nummer>0){
						Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
						Object[] bl0=(Object[]) h2.elementAt(0);
						int anznichtgespielt=0;
						ArrayList li=getreihenfolge(pl);
						for (int k=0;k<li.size();k++){
							int bn=(Integer) li.get(k);
							Object[] bl=(Object[]) h2.elementAt(bn);
							if (((Integer)bl[3]).intValue()==16){
								if (anznichtgespielt<2){
									bl[3]= new Integer(2);
								}
								else{
									bl[0]= new Double( ((Double)bl0[0]).doubleValue()/((Integer)bl0[1]).intValue());
									bl[1]= new Integer(1);
									bl[5]= new Integer(0);
									bl[3]= new Integer(5);
								}
								anznichtgespielt++;
							}
						}
					}
				}
			}

			// Recounts every board of the session, not only the range, for each counted player;
			// field 5 keeps the range count from before, and maxanzboard collects the largest
			// count per table row.
			for (int i=0;i<paarnamen.size()+1;i++) maxanzboard[ptr[i]*wie]=0;
			for (int i=0;i<paarnamen.size();i++){
				Vector h=(Vector) paarnamen.elementAt(i);
				for (int j=0;j<h.size();j++){
					NameListe pl=(NameListe) h.elementAt(j);
					if (pl.nummer>0){
						Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
						Object[] bl=(Object[]) h2.elementAt(0);
						if (((Integer)bl[6]).intValue()>0){
							bl[5]= bl[1];
							bl[0]= new Double(0.0);
							bl[1]= new Integer(0);
							if (h2.size()>bisbd){
								int z=0;
								for (int k=1;k<h2.size();k++)  {
									Object[] bl2=(Object[]) h2.elementAt(k);
									bl[0]= new Double( ((Double)bl[0]).doubleValue()+((Double)bl2[0]).doubleValue());
									if (((Integer) bl2[1]).intValue()>0) z++;
									bl[1]= new Integer(((Integer)bl[1]).intValue()+((Integer)bl2[1]).intValue());
								}
								maxanzboard[ptr[i]*wie]= Math.max(maxanzboard[ptr[i]*wie], ((Integer) bl[1]).intValue());
							}
						}
					}
				}
			}
			// The minimum is two thirds of the row's largest count, rounded down: 27 boards give
			// 18 and 26 give 17. Team events use no minimum.
			int[] mindestboards= new int[paarnamen.size()+1];
			for (int i=0;i<=paarnamen.size();i++){
				mindestboards[ptr[i]*wie]=maxanzboard[ptr[i]*wie]*2/3;	
				if (turmod==1) mindestboards[ptr[i]*wie]=0;		        	
			}
			scorenok=false;
			// Minimum checks only run when the range reaches the last board of the session.
			if (bisbd==durchgang.boards.size()){
				for (int i=0;i<paarnamen.size();i++){
					Vector h=(Vector) paarnamen.elementAt(i);
					for (int j=0;j<h.size();j++){
						NameListe pl=(NameListe) h.elementAt(j);
						if (pl.nummer>0){
							boolean pflag=false;
							Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
							Object[] bl=(Object[]) h2.elementAt(0);
							if (((Integer)bl[6]).intValue()>0){
								// In a single-session class a player with no boards is just not
								// counted, one below the minimum is dropped with a message, and
								// one whose range count is below the minimum is dropped only when
								// the question is answered with its second option.
								if (klasse.durchgaenge==1) {
									if (((Integer)bl[1]).intValue()==0) bl[6]= new Integer(0); 
									if (((Integer)bl[1]).intValue()>0){
										if (((Integer)bl[1]).intValue()<mindestboards[ptr[i]*wie]) {
											JOptionPane.showMessageDialog(null, "Paarnummer "+pl.nummer+" wird aus der Wertung genommen: Nur "+((Integer)bl[1]).intValue()+" Boards gespielt!", "Paare mit weniger als 2/3 Boards", JOptionPane.INFORMATION_MESSAGE);
											pflag=true;	
										}
										else if (((Integer)bl[5]).intValue()<mindestboards[ptr[i]*wie]) {
											String frage="Paarnummer "+pl.nummer+" hat nur "+((Integer)bl[5]).intValue()+" \"reguläre\" Anschriften! \naber " +
													""+(((Integer)bl[1]).intValue()-((Integer)bl[5]).intValue())+" Prozentwertungen! Paar werten?";
											String titel= "Paare mit weniger als 2/3 Boards mit regulären Anschriften";
											int ret=JOptionPane.showOptionDialog(null, frage, titel, 
													JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, antwort, antwort[0]);
											if (ret==1) pflag=true;

										}	        						
									}
									// Dropping clears the counted flag and negates scoregruppe on
									// each entry carrying this number in the range, which removes
									// those entries from the comparisons of the next pass.
									if (pflag==true){
										int testnummer=pl.nummer;
										bl[6]= new Integer(0);
										for (int bnr=vonbd;bnr<bisbd;bnr++){
											Vector board = (Vector)  durchgang.boards.elementAt(bnr);
											for (int k=1;k<board.size();k++){
												Boardzettelanschrift4 an= (Boardzettelanschrift4) board.elementAt(k);
												if (an.nord==testnummer || an.ost==testnummer || an.sued==testnummer || an.west==testnummer) 
													an.scoregruppe=Math.abs(an.scoregruppe)*-1;
											}
										}
										scorenok=true;
									}	        							
								}
								else{
									// With several sessions the counted flag just follows whether
									// any board was counted.
									if (((Integer)bl[1]).intValue()==0) bl[6]= new Integer(0); 
									else bl[6]= new Integer(1);
								}
							}
						}
					}
				}

			}
		}while (scorenok==true);
		// Copies contract and lead into each player's board rows for boards 0..bisbd, regardless
		// of vonbd. A contract containing "/" after its first character is split: north and south
		// take the part before, east and west the part after, so "4S/3NT" gives "4S" and "3NT".
		for (int bnr=0;bnr<bisbd;bnr++){
			Vector  board = (Vector)  durchgang.boards.elementAt(bnr);
			for (int i=1;i<board.size();i++){
				Boardzettelanschrift4 an= (Boardzettelanschrift4) board.elementAt(i);
				if (an.nord>0 && gkon(an.nord)<paarnamen.size()){
					Vector h=(Vector) paarnamen.elementAt(gkon(an.nord));
					if (pkon(an.nord)<h.size()){
						NameListe pl=(NameListe) h.elementAt(pkon(an.nord));
						if (pl.nummer>0){	    					
							Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
							Object[] bl=(Object[]) h2.elementAt(bnr+1);
							if (an.kontrakt.indexOf("/")>0)bl[10]=an.kontrakt.split("/")[0].trim();
							else bl[10]=an.kontrakt;
							bl[11]=an.ausspiel;
						}
					}
				}
				if (an.ost>0 && gkon(an.ost)<paarnamen.size()){
					Vector h=(Vector) paarnamen.elementAt(gkon(an.ost));
					if (pkon(an.ost)<h.size()){
						NameListe pl=(NameListe) h.elementAt(pkon(an.ost));
						if (pl.nummer>0){	    					
							Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
							Object[] bl=(Object[]) h2.elementAt(bnr+1);
							if (an.kontrakt.indexOf("/")>0)bl[10]=an.kontrakt.split("/")[1].trim();
							else bl[10]=an.kontrakt;
							bl[11]=an.ausspiel;
						}
					}
				}
				if (an.sued>0 && gkon(an.sued)<paarnamen.size()){
					Vector h=(Vector) paarnamen.elementAt(gkon(an.sued));
					if (pkon(an.sued)<h.size()){
						NameListe pl=(NameListe) h.elementAt(pkon(an.sued));
						if (pl.nummer>0){	    					
							Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
							Object[] bl=(Object[]) h2.elementAt(bnr+1);
							if (an.kontrakt.indexOf("/")>0)bl[10]=an.kontrakt.split("/")[0].trim();
							else bl[10]=an.kontrakt;
							bl[11]=an.ausspiel;
						}
					}
				}
				if (an.west>0 && gkon(an.west)<paarnamen.size()){
					Vector h=(Vector) paarnamen.elementAt(gkon(an.west));
					if (pkon(an.west)<h.size()){
						NameListe pl=(NameListe) h.elementAt(pkon(an.west));
						if (pl.nummer>0){	    					
							Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
							Object[] bl=(Object[]) h2.elementAt(bnr+1);
							if (an.kontrakt.indexOf("/")>0)bl[10]=an.kontrakt.split("/")[1].trim();
							else bl[10]=an.kontrakt;
							bl[11]=an.ausspiel;
						}
					}
				}
			}        	
		}

		anzbdrd=0;

		// Scoremodus 2 head-to-head: for each player, board scores are summed per opponent key and
		// counted, and each opponent met adds getSPNeu (after stichtag1) or getSP of that count
		// and the rounded sum to summary field 0.
		if (scoremodus==2) {
			for (int i=0;i<paarnamen.size();i++){
				Vector h=(Vector) paarnamen.elementAt(i);
				for (int j=0;j<h.size();j++){
					NameListeNeu2 pl=(NameListeNeu2) h.elementAt(j);
					if (pl.nummer>0){

						// Players not in pindex keep their summary sum unchanged.
						int index=pindex.indexOf(new Integer(pl.nummer));
						if (index>=0){
							Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
							Object[] bl0=(Object[]) h2.elementAt(0);
							// The summary sum is reset, so in scoremodus 2 it is built only from
							// the head-to-head conversions.
							bl0[0]= new Double(0.0);
							for (int bnr=1;bnr<h2.size();bnr++){
								Object[] bl=(Object[]) h2.elementAt(bnr);
								// The key is rebuilt from fields 6 to 8 as gindex was built; a row
								// whose opponent fields form no known key adds nothing.
								String hstr=bl[6]+","+bl[7]+","+bl[8];
								if (art) hstr=bl[6]+"";
								int indexg=gindex.indexOf(hstr);
								if (index>=0 && indexg>=0){
									gegarraysp[index][indexg]=gegarraysp[index][indexg]+ (Double) bl[0];
									gegarray[index][indexg]=gegarray[index][indexg]+1;
								}
							}
							for (int k=0;k<gindex.size();k++){
								if (gegarray[index][k]>0){
									// The first number of the key is read and split into group
									// gegnr/100 and position gegnr%100 in paarnamen.
									int gegnr=Integer.parseInt(gindex.elementAt(k).split(",")[0]);
									// Only opponents with a positive number in paarnamen add
									// points.
									NameListeNeu2 plhelp=(NameListeNeu2) ((Vector) paarnamen.elementAt(gegnr/100)).elementAt(gegnr%100);
									if (plhelp.nummer>0) {
										if (to2016){
											bl0[0]= new Double( ((Double)bl0[0]).doubleValue()+getSPNeu(gegarray[index][k], (int) Math.round(gegarraysp[index][k])));
										}
										else{
											bl0[0]= new Double( ((Double)bl0[0]).doubleValue()+getSP(gegarray[index][k], (int) Math.round(gegarraysp[index][k])));
										}
									}
								}
								// anzbdrd tracks the most boards met against any single opponent
								// key.
								anzbdrd=Math.max(anzbdrd, gegarray[index][k]);
							}	    			    	
						}
					}
				}
			}
		}
		// Field 4 becomes the correction added to the total: 0 in team events; for players short
		// of the row's largest count it is summary sum times anzbdrd over count in scoremodus 2
		// (300*3/24 = 37.5), else average times missing boards (15.0*3 = 45.0), and field 1 is
		// raised to the maximum.
		for (int i=0;i<paarnamen.size();i++){
			Vector h=(Vector) paarnamen.elementAt(i);
			for (int j=0;j<h.size();j++){
				NameListe pl=(NameListe) h.elementAt(j);
				if (pl.nummer>0){
					Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
					Object[] bl=(Object[]) h2.elementAt(0);
					if (turmod==1) bl[4]=new Double(0.0);
					else if (((Integer)bl[6]).intValue()>0){
						if (((Integer)bl[1]).intValue()>0 && ((Integer)bl[1]).intValue()<maxanzboard[ptr[i]*wie]){
							if (scoremodus==2){ 
								double schnitt=  (((Double) bl[0]).doubleValue())*anzbdrd/((Integer)bl[1]).intValue();
								bl[4]= new Double(schnitt);
							}
							else{
								double he=((Double)bl[4]).doubleValue();
								he*=(double) (maxanzboard[ptr[i]*wie]-((Integer)bl[1]).intValue());
								bl[4]= new Double(he);
							}
							bl[1]= new Integer(maxanzboard[ptr[i]*wie]);		
						}
						else{
							// Players with the full count stay counted in single-round sessions or
							// pair events whose range equals the first movement's board count;
							// scoremodus 2 then sets field 4 to 180, or 1000 after stichtag1, and
							// field 1 to the row maximum. Otherwise field 4 becomes 0.
							if (durchgang.anzrundenmax==1 || (turmod==0 && art==true && bisbd==((MovegrunddatenNeu3)durchgang.movements.elementAt(0)).boards)){
								bl[6]=new Integer(1);
								if (scoremodus==2) {
									int he=180;
									if (to2016) he=1000;
									bl[4]= new Double(he);
								}
								bl[1]= new Integer(maxanzboard[ptr[i]*wie]);		
							}
							else bl[4]=new Double(0.0);
						}
					}
					else bl[4]= new Double(0.0);
				}
			}
		}
		for (int i=0;i<paarnamen.size();i++){
			Vector h=(Vector) paarnamen.elementAt(i);
			for (int j=0;j<h.size();j++){
				NameListe pl=(NameListe) h.elementAt(j);
				// The first entry of each group receives the session maximum: 250 per board times
				// top in scoremodus 0, 250 per board otherwise, 2000 per board in scoremodus 2
				// after stichtag1. Example: 27 boards and top 10 give 67,500. Fields 3 and 4 then
				// sum sessions 0..aktDurchgang.
				if (j==0){
					Object[] pkl= (Object[]) pl.punkte.elementAt(aktDurchgang);
					Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
					Object[] el=(Object[]) h2.elementAt(0);	    			
					pkl[1]= new Integer(((Integer)el[1]).intValue());
					int sum=maxanzboard[ptr[i]*wie]*toptr[ptr[i]*wie]*250;
					if (scoremodus!=0 ) sum=maxanzboard[ptr[i]*wie]*250;
					if (scoremodus==2 && to2016) {	    	    			
						sum=maxanzboard[ptr[i]*wie]*2000;
					}
					pkl[0]= new Integer(sum);
					int sum2=0;
					sum=0;
					for (int k=0;k<=aktDurchgang;k++){
						Object[] pl1=(Object[]) pl.punkte.elementAt(k);
						sum2+=((Integer)pl1[1]).intValue();
						sum+=((Integer)pl1[0]).intValue();
					}
					pkl[3]= new Integer(sum);
					pkl[4]= new Integer(sum2);
				}
				if (pl.nummer>0){    			    		                		
					Vector h2=(Vector) pl.einzel.elementAt(aktDurchgang-1);
					Object[] el=(Object[]) h2.elementAt(0);
					Object[] pkl= (Object[]) pl.punkte.elementAt(aktDurchgang);
					pkl[1]= (Integer) el[1];
					// Field 2 is summary field 7 taken as a percentage of the board count, rounded
					// down. Field 5, subtracted below, is built from summary fields 2 and 3,
					// scaled by top and imps10prozent in scoremodus 0, by imps10prozent in mode 1
					// and divided by 10 in mode 2.
					pkl[2]=new Integer(((Integer)el[7]).intValue()*((Integer)pkl[1]).intValue()/100);
					if (scoremodus==0) pkl[5]= new Double((double)((Integer)el[2]).intValue()*(toptr[ptr[i]*wie]-1)*imps10prozent/100.+((Integer)el[3]).intValue());
					else {
						if (scoremodus==2) pkl[5]= new Double(((Integer)el[2]).intValue()/10.+((Integer)el[3]).intValue());
						else pkl[5]= new Double(((float)((Integer)el[2]).intValue())*imps10prozent/100f+((Integer)el[3]).intValue());
					}
					pkl[6]= el[6];
					// Session total is board sum plus field 4 plus field 2 minus field 5 (field 5
					// times 10 in scoremodus 2), rounded half away from zero. Example: 150.4 +
					// 45.0 + 0 - 3.0 = 192.4 gives 192.
					double sieg=((Double)el[0]).doubleValue();
					double helpd=sieg+(Double)el[4]+((Integer)pkl[2]).intValue()-(Double)pkl[5];
					if (scoremodus==2){
						helpd=sieg+(Double)el[4]+((Integer)pkl[2]).intValue()-(Double)pkl[5]*10.;
					}
					if (helpd>= 0)  pkl[0]= new Integer(Math.round((float) helpd));
					else pkl[0]= new Integer(-Math.round((float) -helpd));
					// The cumulative total starts at minus field 5 of row 0 and adds field 0 of
					// each session row up to the current one; field 4 likewise sums the board
					// counts.
					int summ=-((Integer)((Object[]) pl.punkte.elementAt(0))[5]).intValue();
					int summ2=0;
					for (int k=0;k<=aktDurchgang;k++){
						Object[] pl1=(Object[]) pl.punkte.elementAt(k);
						summ+=((Integer)pl1[0]).intValue();
						summ2+=((Integer)pl1[1]).intValue();
					}
					pkl[3]= new Integer(summ);
					pkl[4]= new Integer(summ2);
					summ=0;
					// wertung counts the sessions before the current one in which summary field 6
					// was set; team events instead use the current session number when any board
					// was counted.
					for (int k=0;k<aktDurchgang;k++){
						Vector h4=(Vector) pl.einzel.elementAt(k);
						if (h4!=null) {
							Object[] el1=(Object[]) h4.elementAt(0);						
							summ+=((Integer)el1[6]).intValue();
						}
					}
					pl.wertung=summ;

					if (turmod==1) {
						if (((Integer)pkl[4]).intValue()>0) pl.wertung=aktDurchgang;
						else pl.wertung=0;
					}
					// Block ll covers boards ll*anzbdhalb up to (ll+1)*anzbdhalb, clipped to the
					// range. Example: anzbdhalb 8 and range 0..16 give boards 0-7 and 8-15.
					for (int ll=0;ll<anzhalb;ll++) {
						pkl[11+ll*2]=new Integer(0);
						pkl[12+ll*2]=new Integer(0);
						double help2d=0.0;
						for (int k=Math.max(vonbd,ll*anzbdhalb);k<Math.min(bisbd,(ll+1)*anzbdhalb);k++){
							Object[] bl2=(Object[]) h2.elementAt(k+1);
							help2d+=((Double)bl2[0]).doubleValue();
							pkl[12+ll*2]=new Integer(((Integer)pkl[12+ll*2]).intValue()+((Integer)bl2[1]).intValue());
						}
						if (help2d>= 0)  pkl[11+ll*2]= new Integer(Math.round((float) help2d));
						else pkl[11+ll*2]= new Integer(-Math.round((float) -help2d));
					}

				}
			}
		}
		// top is stored negated as the mark of a scored class and restored by Math.abs at the next
		// run; scoremodus 2 stores -2. Pair classes record scoreart 2, 3 or 4 for scoremodus 2, 1
		// or 0.
		klasse.top=klasse.top*-1;
		if (scoremodus==2) klasse.top=-2;
		if (turmod==0){
			if (scoremodus==2) klasse.scoreart=2;
			if (scoremodus==1) klasse.scoreart=3;
			if (scoremodus==0) klasse.scoreart=4;
		}
		// Each table entry passes its four seats to setrunden; anzbd ends as the board count of
		// the last table read and turns bisbd into rounds below.
		int anzbd=2;
		for (int i=0;i<durchgang.tische.size();i++){
			Vector datv=(Vector)durchgang.tische.elementAt(i);
			for (int datIndex=0;datIndex<datv.size();datIndex++){
				Object[] dat= (Object[]) datv.elementAt(datIndex);
				Tischdaten t2=(Tischdaten) dat[0];
				Vector v= (Vector) dat[1];
				anzbd=t2.anzboards;
				for (int j=0;j<v.size();j++){
					Tischbelegung4 t=(Tischbelegung4)v.elementAt(j);
					setrunden(t.ost,t,j);
					setrunden(t.west,t,j);
					setrunden(t.nord,t,j);
					setrunden(t.sued,t,j);
				}
			}
		}
		int anzahltische=0;
		// With wie 0 rankings are rebuilt for each session up to the current one, each call
		// getting the same zufall; with wie above 0 only the current session is sorted, with mode
		// 2.
		for (int i=1;i<=aktDurchgang;i++){
			SortierePaare sp=new SortierePaare(klasse,i,turmod,aktklasse,0);
			if (wie==0){
				if (art) {
					// Pair classes sorted as "2-Linien" use mode 1. Team classes set mindestbd
					// from the first group's first entry, field 4 of its session row times
					// parent.mer.anzbdminbutler percent, and sort only when that session exists.
					if (klasse.sortierung.equals("2-Linien")){						 
						anzahltische=sp.sortiere(1,art,zufall);
					}
					else{
						if (turmod==1){
							NameListeNeu2 pl0=(NameListeNeu2) ((Vector)paarnamen.elementAt(0)).elementAt(0);
							Object[] pkt0=(Object[]) pl0.punkte.elementAt(i);
							sp.mindestbd=((Integer)pkt0[4]).intValue()*parent.mer.anzbdminbutler/100;
							if (wie==2) sp.mindestbd=parent.mer.dein.butleranzboards-1;


							if ((PaarDurchgangNeu5) klasse.paardurchgang.elementAt(i)!=null) anzahltische=sp.sortiere(0,art,zufall);
						}
						else{
							anzahltische=sp.sortiere(0,art,zufall);	    		        
						}
					}
				}
				else{
					anzahltische=sp.sortiere(0,art,zufall);	    		
				}
				klasse.anztische=anzahltische;
			}
			else if (aktDurchgang==i) sp.sortiere(2,art,zufall);
		}
		// Pair classes store bisbd times the now negative top in the dummy row for the number of
		// rounds scored, capped at anzrundenmax. Example: 24 boards at 3 per table give 8 rounds.
		if (turmod==0){
			NameListeNeu2 pl=(NameListeNeu2) ((Vector)klasse.namen.elementAt(0)).elementAt(0);
			((int[])((Vector) pl.dummy.elementAt(aktDurchgang)).elementAt(Math.min(durchgang.anzrundenmax,bisbd/anzbd)))[1]=bisbd*klasse.top;
			durchgang.anzrundengescortmax = Math.min(durchgang.anzrundenmax,bisbd/anzbd);
		}
		// The scoring time is appended to board 0's header; the trim at the start of a later call
		// removes it only when that call's range includes board 0.
		Vector v=(Vector) durchgang.boards.elementAt(0);
		Vector vv=(Vector) v.elementAt(0);
		Date scorezeit=new Date();
		vv.add(scorezeit);
		return 0;
	}

    /**
     * Writes j+1, the position of the table entry in its table vector, into field 2 of the
     * player's rows for every board the entry covers; numbers that do not resolve in paarnamen or
     * belong to a number-0 entry are ignored.
     */
    private void setrunden(int paarnr, Tischbelegung4 t, int j) {
        int anzbd = (t.anzboards);
        if (gkon(paarnr) < paarnamen.size()) {
            Vector h = (Vector) paarnamen.elementAt(gkon(paarnr));
            if (pkon(paarnr) < h.size()) {
                NameListeNeu2 pl = (NameListeNeu2) h.elementAt(pkon(paarnr));
                if (pl.nummer > 0) {
                    Vector h2 = (Vector) pl.einzel.elementAt(aktDurchgang - 1);
                    for (int ii = 0; ii < t.anzboards; ii++) {
                        int bnr;
                        // boardsatz s and its negative form -(s+1) address the same boards: with
                        // anzboards 3, boardsatz 2 and -3 both give rows 7, 8 and 9.
                        if (t.boardsatz >= 0) {
                            bnr = t.boardsatz * anzbd + ii + 1;
                        } else {
                            bnr = (t.boardsatz * -1 - 1) * anzbd + ii + 1;
                        }
                        Object[] bl1 = (Object[]) h2.elementAt(bnr);
                        bl1[2] = j + 1;
                    }
                    // Extra boards in bnrzusatz and zusatz are used as row indices directly.
                    if (!t.bnrzusatz.isEmpty()) {
                        for (int jj = 0; jj < t.bnrzusatz.size(); jj++) {
                            int tt = t.bnrzusatz.elementAt(jj);
                            Object[] bl1 = (Object[]) h2.elementAt(tt);
                            bl1[2] = j + 1;
                        }
                    }
                    if (t.zusatz > 0) {
                        Object[] bl1 = (Object[]) h2.elementAt(t.zusatz);
                        bl1[2] = j + 1;
                    }
                }
            }
        }
    }

    /**
     * Collects one player's board order from the laufkarten entries whose first element's number
     * equals pl.nummer; each following Laufkarteanschrift contributes its boards string.
     */
    private ArrayList getreihenfolge(NameListeNeu2 pl) {
        ArrayList<Integer> li = new ArrayList<Integer>();
        for (int i = 0; i < durchgang.laufkarten.size(); i++) {
            Vector v = (Vector) durchgang.laufkarten.elementAt(i);
            for (int j = 0; j < v.size(); j++) {
                Vector vv = (Vector) v.elementAt(j);
                int nr = (Integer) ((Object[]) vv.elementAt(0))[0];
                if (nr == pl.nummer) {
                    for (int k = 1; k < vv.size(); k++) {
                        Laufkarteanschrift lk = (Laufkarteanschrift) vv.elementAt(k);
                        int ppindex = lk.boards.indexOf("..");
                        int ppindex2 = lk.boards.indexOf(",");

                        // Form "a..b" adds a-minboard to b-minboard; form "a..b + c" expects one
                        // character on each side of "+". Example: "1..4 + 9" with minboard 1 gives
                        // 0, 1, 2, 3 and 8.
                        if (ppindex > 0) {
                            int boards1 = Integer.parseInt(lk.boards.substring(0, ppindex));
                            String strhelp = lk.boards.substring(ppindex + 2);
                            int ppindex3 = strhelp.indexOf("+");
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
                        } else {
                            // A single number or comma list is added as written, without
                            // subtracting minboard; an empty string adds nothing. Example: "3, 5"
                            // gives 3 and 5.
                            if (ppindex2 < 0) {
                                if (!lk.boards.isEmpty()) {
                                    int boards1 = Integer.parseInt(lk.boards);
                                    li.add(boards1);
                                }
                            } else {
                                for (String hstr1 : lk.boards.split(",")) {
                                    li.add(Integer.valueOf(hstr1.trim()));
                                }
                            }
                        }
                    }
                }
            }
        }
        return li;
    }

    /**
     * Returns how many leading imptab entries lie below dif. Callers pass a non-negative
     * difference, and the last entry must be at least as large as any difference passed. Example
     * with a table starting 10, 40, 80: dif 10 gives 0 and dif 50 gives 2.
     */
    public int getimps(int dif) {
        int j = 0;
        while (dif > imptab[j]) {
            j++;
        }
        return j;
    }

    /**
     * Fills the result of a North-South board row: type 12 for consecutive entries (13 if
     * weighted) with field 5 a list of (weight, result) pairs from erg0 followed by (erg1,
     * mpplus-mpminus); type 11 for weighted entries with the pair list; otherwise field 5 is erg1
     * and field 3 stays as set.
     */
    public void setergns(final Boardzettelanschrift4 zettel, final Object[] blk) {
        Boardzettelanschrift4 an = zettel;
        Object[] bl = blk;
        if (an.consecutive == 1) {
            bl[3] = 12;
            Vector vh = new Vector<Object>();
            if (an.gewichtet) {
                bl[3] = 13;
                for (int index1 = 0; index1 < an.erg0.size(); index1++) {
                    Object[] ob = (Object[]) an.erg0.elementAt(index1);
                    Object[] obn = new Object[2];
                    obn[0] = ob[0];
                    obn[1] = ob[1];
                    vh.add(obn);
                }
            }
            Object[] obn = new Object[2];
            obn[0] = an.erg1;
            obn[1] = (an.mpplus - an.mpminus);
            vh.add(obn);
            bl[5] = vh;
        } else {
            if (an.gewichtet) {
                bl[3] = 11;
                Vector vh = new Vector<Object>();
                bl[5] = vh;
                for (int index1 = 0; index1 < an.erg0.size(); index1++) {
                    Object[] ob = (Object[]) an.erg0.elementAt(index1);
                    Object[] obn = new Object[2];
                    obn[0] = ob[0];
                    obn[1] = ob[1];
                    vh.add(obn);
                }
            } else {
                bl[5] = an.erg1;
            }
        }
    }

    /**
     * East-West counterpart of setergns: consecutive value 2, erg2 instead of erg1, and the weight
     * read from field 2 of each erg0 element, as in the East-West comparisons.
     */
    public void setergow(final Boardzettelanschrift4 zettel, final Object[] blk) {
        Boardzettelanschrift4 an = zettel;
        Object[] bl = blk;
        if (an.consecutive == 2) {
            bl[3] = 12;
            Vector vh = new Vector<Object>();
            if (an.gewichtet) {
                bl[3] = 13;
                for (int index1 = 0; index1 < an.erg0.size(); index1++) {
                    Object[] ob = (Object[]) an.erg0.elementAt(index1);
                    Object[] obn = new Object[2];
                    obn[0] = ob[2];
                    obn[1] = ob[1];
                    vh.add(obn);
                }
            }
            Object[] obn = new Object[2];
            obn[0] = an.erg2;
            obn[1] = (an.mpplus - an.mpminus);
            vh.add(obn);
            bl[5] = vh;
        } else {
            if (an.gewichtet) {
                bl[3] = 11;
                Vector vh = new Vector<Object>();
                bl[5] = vh;
                for (int index1 = 0; index1 < an.erg0.size(); index1++) {
                    Object[] ob = (Object[]) an.erg0.elementAt(index1);
                    Object[] obn = new Object[2];
                    obn[0] = ob[2];
                    obn[1] = ob[1];
                    vh.add(obn);
                }
            } else {
                bl[5] = an.erg2;
            }
        }
    }

    /**
     * If ds exceeds maxmp, a consecutive entry gets ds-maxmp+impsnord in field 0 and others get
     * ds; otherwise impsnord. Example: ds 50, maxmp 30, impsnord 10 give 30 or 50. Both inputs and
     * the result are printed to standard output.
     */
    public void getmaxns(final Boardzettelanschrift4 zettel, final int maxmpIn, final int dsIn, final Object[] blIn) {
        int ds = dsIn;
        int maxmp = maxmpIn;
        final Boardzettelanschrift4 an = zettel;
        final Object[] bl = blIn;
        System.out.println("IMPS: " + maxmp + " DS " + ds);
        if (ds > maxmp) {
            if (an.consecutive == 1) {
                bl[0] = (ds - maxmp + an.impsnord);
            } else {
                bl[0] = (ds);
            }
        } else {
            bl[0] = (an.impsnord);
        }
        System.out.println("  ==> " + bl[0]);
    }

    /**
     * East-West counterpart of getmaxns using consecutive value 2 and impsost, without printing.
     */
    public void getmaxow(final Boardzettelanschrift4 zettel, final int maxmpIn, final int dsIn, final Object[] blIn) {
        int ds = dsIn;
        int maxmp = maxmpIn;
        final Boardzettelanschrift4 an = zettel;
        final Object[] bl = blIn;
        if (ds > maxmp) {
            if (an.consecutive == 2) {
                bl[0] = (ds - maxmp + an.impsost);
            } else {
                bl[0] = (ds);
            }
        } else {
            bl[0] = (an.impsost);
        }
    }

    // pair numbers are encoded as group * 100 + position in the group
    public int pkon(int i) {
        // The sign is ignored, so 1203 and -1203 both give position 3 here and group 12 in gkon.
        int help = Math.abs(i);
        help = help % 100;
        return help;
    }

    /**
     * Group part of an encoded number; paarnamen is indexed by it, so callers compare it with
     * paarnamen.size() before reading.
     */
    public int gkon(int i) {
        int help = Math.abs(i);
        help = help / 100;
        return help;
    }

    /**
     * Converts a head-to-head sum over anzbd boards into points times ten; the thresholds come
     * from the 15-slot array handed to the Siegpunkttabelle constructor, whose object is not kept.
     */
    public int getSP(int anzbd, int imps) {
        int[] sptab = new int[15];
        new Siegpunkttabelle(anzbd, sptab, false, parent.mer);

        int j = 0;
        int sperg1;
        int sperg2;
        // The sum is divided by 10 and rounded before the search, so 123 is compared as 12.
        int dif = Math.round(Math.abs(imps) / 10.0f);
        dif = Math.abs(dif);
        // j becomes the index of the first threshold not below dif, at most 14, or 15 past the
        // last one. The winner gets 15+j capped at 25, the loser 15-j, each times ten. Example: j
        // 4 gives 190 or 110; j 15 gives 250 or 0.
        while (dif > sptab[j] && j < 14) {
            j = j + 1;
        }
        if (dif > sptab[14]) {
            j = 15;
        }
        sperg1 = 15 + j;
        if (sperg1 > 25) {
            sperg1 = 25;
        }
        sperg2 = 15 - j;
        // A sum of exactly 0 counts as a win.
        if (imps >= 0) {
            return sperg1 * 10;
        } else {
            return sperg2 * 10;
        }
    }

    /**
     * The rounded tenth of the sum indexes the table from VP_Neu for anzbd boards; a winner gets
     * the table value, a loser 2000 minus it, and a difference past the table's end gives 2000 and
     * 0.
     */
    public int getSPNeu(int anzbd, int imps) {
        int[] VPtab = new VP_Neu().getVP(anzbd);

        int dif = Math.round(Math.abs(imps) / 10.0f);
        int vp = 2000;
        if (dif < VPtab.length) {
            vp = VPtab[dif];
        }

        System.out.println(imps + " -> " + vp);

        if (imps >= 0) {
            return vp;
        } else {
            return 2000 - vp;
        }
    }
	
}
