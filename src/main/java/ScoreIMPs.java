/*
 * Scores one round of one class of a team tournament. berechnesp turns each match's IMP difference
 * into stored points for home and guest. score rebuilds every team's per-round imps, platz and
 * next arrays from those points, and sortiereteams, getgleich and sortiere2 then rank the teams.
 * Rankings are singly linked lists threaded through the next arrays by team number, and each
 * group's entry 0 acts as a head whose keys are raised above all others. score reads the sphome
 * and spgast values that berechnesp writes, and getsieger marks match winners and can add extra
 * boards for tied matches.
 */
import java.sql.Connection;
import java.sql.Statement;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.Vector;
import javax.swing.JInternalFrame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Window that turns each match's IMP difference in one class and round into stored victory points,
 * home and guest.
 *
 * Window that scores one class of a team tournament by IMPs; results are written into each team's
 * place, next and imps lists.
 *
 * Internal frame that turns the current round's match results into per-team 0/1 values with
 * running totals, and offers extra boards for tied matches.
 *
 * Internal frame that holds what sortiereteams works on: the class, the round object, the current
 * round and class numbers, and teamnamen, a Vector of groups where each group is a Vector of
 * TeamListeNeu.
 */
class ScoreIMPs extends JInternalFrame {

/**
 * Class being scored, looked up in parent.klasse at aktklasse minus the tournament's minKlasse.
 * Its teamdurchgang and paardurchgang Vectors are indexed by round number, and score and getgleich
 * also read index 0.
 */
KlasseNeu3 klasse;
/**
 * Team data of the round being scored. Its kaempfe hold the matches whose sphome and spgast
 * berechnesp fills, and its modus selects which ranking path score takes.
 */
TeamDurchgangNeu6 durchgang;
/**
 * Pair data of the same round; getsieger reads its boards Vector and appends to it when extra
 * boards are generated.
 */
PaarDurchgangNeu5 pdurchgang;
/**
 * aktDurchgang is also the index into every team's platz, next and imps Vectors, so each of those
 * needs at least aktDurchgang+1 entries; score extends them before use.
 */
int aktDurchgang,aktklasse;
/**
 * maxk ends up holding the largest cumulative match count (imps field 15) met in the last totals
 * pass of score.
 */
int turmod=0,maxk;
/**
 * Loop flag for score. It is set true when a pass newly removes a team for more than one no-show
 * in round modus 0 or 5, which forces every total to be rebuilt in another pass.
 */
boolean scoreneu;
/**
 * Threshold table of 15 entries that berechnesp uses to map an absolute IMP difference to a step j
 * from 0 to 15; each berechnesp call replaces it with a fresh array before handing it to
 * Siegpunkttabelle.
 */
int sptab[];
Siegpunkttabelle sp;
/**
 * Owning window; supplies the tournament, the class list, the database connection, sandkpkt and
 * the privausaktiv flag.
 */
TeamTurnierFenster parent;
/**
 * Seeded in the constructors from turniernr2 plus the class number, so the random tie-breaks in
 * getgleich and sortiere2 repeat for the same seed and the same sequence of calls.
 */
Random zufall;
/**
 * Groups of teams. Each element is a Vector whose entry 0 is the list head and whose later entries
 * are teams; team number n lives in group gkon(n) at slot pkon(n).
 */
Vector teamnamen;
/**
 * Sort mode passed to sortiereteams: 0 threads all groups into one joint list, 1 gives each group
 * its own list. It becomes 1 for sortierung 2-Linien, for tournament type Liga, and in score for
 * round modus 2.
 */
int smod;
/**
 * Team numbers of both sides of current-round matches with sandkasten 1 or 2; those teams get
 * sandkpkt added to their totals. Rebuilt on every pass of the score loop.
 */
Vector sandteam;
/**
 * Unscaled points added to imps fields 5, 19 and 20 of each team listed in sandteam; copied from
 * the parent at construction.
 */
int sandkpkt;
/**
 * Scratch match reference reused by the loops over earlier rounds and other classes in score.
 */
KampfNeu5 an;
/**
 * When true, a team whose platz field 2 removal marker is nonzero is left out of match
 * accumulation, and its opponents get no result against it unless the match flag has bits 2
 * through 64 all set.
 */
boolean killausserwertung;
/**
 * Current-round matches with sandkasten above 0, gathered once in the constructor; berechnesp and
 * score search it for the reverse leg of a sandkasten 3 match.
 */
Vector sand;
/**
 * Connection used by berechnesp to write Siegpunkte into the Paare table.
 */
java.sql.Connection conprivat;
/**
 * Together with parent.privausaktiv, enables those database updates; it starts false.
 */
boolean spsaktiv=false;

// constructor for the current class and round of the window
public ScoreIMPs(TeamTurnierFenster frame) {
// The title is fixed; the rest of this constructor binds the class and round currently selected in
// the parent window.
super("Berechne Siegpunkte");
parent=frame;
sandkpkt=parent.sandkpkt;
sand=new Vector();

	aktklasse=parent.aktKlasse;
	// The class Vector is offset by minKlasse, so with minKlasse 1 class 3 is found at index 2.
	klasse=parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
	aktDurchgang=parent.aktDurchgang;
	// Round aktDurchgang must already exist in both teamdurchgang and paardurchgang, or elementAt
	// throws here.
	durchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang);
	pdurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
smod=0;
// Per-group lists are used for 2-Linien sorting and for leagues; otherwise smod stays 0 and all
// groups share one ranking list.
if (klasse.sortierung.equals("2-Linien") || parent.turnier.art.equals("Liga")) smod=1;

// Connection kept for the optional Siegpunkte updates in berechnesp.
conprivat=frame.conprivat;

// killausserwertung starts true and is cleared by any round from index 1 up to durchgaenge-1 whose
// modus has bit 1 set; null rounds are skipped, and round 0 and the last index are never examined.
killausserwertung=true;
for(int i=1;i<klasse.durchgaenge;i++) {

if (((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(i))!=null&&(((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(i)).modus & 1) == 1)
 killausserwertung=false;
}
// Leagues always exclude removed teams, whatever the round modes say.
if (parent.turnier.art.equals("Liga")) killausserwertung=true;
System.out.println("AW?"+killausserwertung);

// turniernr2 becomes part of the Random seed. A zero is replaced by the low 32 bits of the current
// time in milliseconds, and if that cast also gives zero it is bumped to 1, so the stored value is
// never zero after construction.
if (parent.turnier.turniernr2==0) parent.turnier.turniernr2=(int)System.currentTimeMillis();
if (parent.turnier.turniernr2==0) parent.turnier.turniernr2++;

// Adding the class number gives each class of one tournament its own random sequence.
zufall=new Random(parent.turnier.turniernr2+aktklasse);
// Only the first entry of klasse.namen is used as the team grouping for all scoring and sorting.
teamnamen=(Vector)klasse.namen.elementAt(0);
// Placeholder thresholds; berechnesp allocates its own array on every call.
sptab=new int [15];

// Collects, in match order, every current-round match whose sandkasten value is positive.
for(int i=0;i<durchgang.kaempfe.size();i++) {

if (((KampfNeu5)(durchgang.kaempfe.elementAt(i))).sandkasten >0) sand.add((KampfNeu5)(durchgang.kaempfe.elementAt(i)));
 

}

	
}
// constructor for the current class and the given round
public ScoreIMPs(TeamTurnierFenster frame, int dg) {
super("Berechne Siegpunkte");
parent=frame;
sandkpkt=parent.sandkpkt;
	aktklasse=parent.aktKlasse;
	klasse=parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
		// Round comes from the caller instead of the parent; class selection, sort mode, removal
		// flag and seed are set up as in the first constructor.
		aktDurchgang=dg;
	durchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang);
	pdurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
    smod=0;
// Connection kept for the optional Siegpunkte updates in berechnesp.
conprivat=frame.conprivat;
if (klasse.sortierung.equals("2-Linien") || parent.turnier.art.equals("Liga")) smod=1;

// Same rule as above: cleared by any round from index 1 to durchgaenge-1 with modus bit 1 set,
// skipping null rounds.
killausserwertung=true;
for(int i=1;i<klasse.durchgaenge;i++) {

if (((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(i))!=null&&(((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(i)).modus & 1) == 1)
 {killausserwertung=false;
  }

}
// Leagues always exclude removed teams.
if (parent.turnier.art.equals("Liga")) killausserwertung=true;
System.out.println("AW?"+killausserwertung);

// A zero tournament number is replaced by the truncated current time and then by 1 if still zero,
// so the seed below never starts from zero.
if (parent.turnier.turniernr2==0) parent.turnier.turniernr2=(int)System.currentTimeMillis();
if (parent.turnier.turniernr2==0) parent.turnier.turniernr2++;

// Same seed for the same tournament and class as the other constructors, so the random tie-breaks
// match.
zufall=new Random(parent.turnier.turniernr2+aktklasse);
teamnamen=(Vector)klasse.namen.elementAt(0);

sptab=new int [15];
// sand is created here, before the loop that fills it with the round's sandkasten matches.
sand=new Vector();
for(int i=0;i<durchgang.kaempfe.size();i++) {

if (((KampfNeu5)(durchgang.kaempfe.elementAt(i))).sandkasten >0) sand.add((KampfNeu5)(durchgang.kaempfe.elementAt(i)));
 

}

}

// constructor for the given class and round
public ScoreIMPs(TeamTurnierFenster frame, int aktkl,int dg) {
super("Berechne Siegpunkte");
parent=frame;
sandkpkt=parent.sandkpkt;
	// Both class and round come from the caller, so the object can score a class other than the
	// parent's current one; aktkl must lie between minKlasse and the last class index.
	aktklasse=aktkl;
	klasse=parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
	aktDurchgang=dg;
	// The caller's round dg must exist in both the team and the pair round lists of that class.
	durchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang);
	pdurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
smod=0;
conprivat=frame.conprivat;
// Per-group lists for 2-Linien sorting and for leagues, as in the other constructors.
if (klasse.sortierung.equals("2-Linien") || parent.turnier.art.equals("Liga")) smod=1;

// Cleared by any round from 1 to durchgaenge-1 whose modus has bit 1 set; leagues force it back to
// true below.
killausserwertung=true;
for(int i=1;i<klasse.durchgaenge;i++) {

if (((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(i))!=null&&(((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(i)).modus & 1) == 1)
 killausserwertung=false;

}
if (parent.turnier.art.equals("Liga")) killausserwertung=true;

// Seed setup shared by all constructors; the tournament's turniernr2 is modified in place and
// stays nonzero afterwards.
if (parent.turnier.turniernr2==0) parent.turnier.turniernr2=(int)System.currentTimeMillis();
if (parent.turnier.turniernr2==0) parent.turnier.turniernr2++;

zufall=new Random(parent.turnier.turniernr2+aktklasse);
teamnamen=(Vector)klasse.namen.elementAt(0);
sptab=new int [15];
sand=new Vector();
// Gathers the round's matches with positive sandkasten for the reverse-leg searches.
for(int i=0;i<durchgang.kaempfe.size();i++) {

if (((KampfNeu5)(durchgang.kaempfe.elementAt(i))).sandkasten >0) sand.add((KampfNeu5)(durchgang.kaempfe.elementAt(i)));
 

}

}

/**
 * Computes sphome and spgast for every current-round match and always returns 0. Results go
 * straight into the KampfNeu5 objects: -1 marks a side without points, and table results are
 * stored as the table value times ten, so with a first threshold of 0 or more a tie stores 150 on
 * both sides.
 */
public int berechnesp() {

// Runs first so that split matches carry their earlier half into the ..s IMP fields and
// anzboardss, which the board count and difference below depend on.
gethalbzeiterg(aktDurchgang);

int reti=0;
// Fresh threshold array for this call; each Siegpunkttabelle built below receives it, and the step
// lookup relies on it holding the thresholds afterwards.
sptab=new int[15];
boolean sandok=false;
// anzkoblocks is one less than the size of the first dummy entry and scales the knockout offsets
// below; it stays 0 when dummy is empty.
int anzkoblocks=0;
if (durchgang.dummy.size()>0) {
Vector anfh2=(Vector)durchgang.dummy.elementAt(0);
anzkoblocks=anfh2.size()-1;
}

for(int i=0;i<durchgang.kaempfe.size();i++) {
KampfNeu5 erg=(KampfNeu5)(durchgang.kaempfe.elementAt(i));
 // The first match seeds the round's board count, which later fills in for any match whose
 // anzboards is 0.
 if (durchgang.anzbdjekampf==0) durchgang.anzbdjekampf=erg.anzboards;
// When more boards were scored than this match and its earlier parts account for, anzboards is
// raised to the scored count: 12 scored against 8 plus 0 earlier sets anzboards to 12.
if (erg.anzbdgescort>erg.anzboards+erg.anzboardss) erg.anzboards=erg.anzbdgescort;
if (erg.anzboards==0) erg.anzboards=durchgang.anzbdjekampf;
System.out.println("KAmpf "+(i+1)+" Flag "+erg.flag+" 256: "+(erg.flag&256)+" 128: "+(erg.flag&128)+"BD"+erg.anzboards+"gesc:"+erg.anzbdgescort);
// Matches flagged 128 or 256 skip the table path; 128 gets the fixed award further down, 256 gets
// nothing in this method.
if (((erg.flag&128)!=128&&(erg.flag&256)!=256))
{
// berechne die IMP-Differenz
boolean alt=false;
// Tournaments dated before a fixed cutoff build the older table variant.
if (parent.turnier.datum.before(new GregorianCalendar(2008,8,1).getTime())) alt=true;
// The board count is at least 1, so a match with no boards still builds a table. sandkasten 2 and
// 3 count the current boards twice plus the earlier ones, so 8 boards with 8 earlier give 24.
Siegpunkttabelle sp=new Siegpunkttabelle(Math.max(1,erg.anzboards+erg.anzboardss),sptab, alt,parent.mer);
if (erg.sandkasten==2 || erg.sandkasten==3) sp=new Siegpunkttabelle(erg.anzboardss+erg.anzboards*2,sptab, alt,parent.mer);
sandok=false;
// A sandkasten 3 match can also be scored through its reverse leg: a sand match whose guest is
// this home team and whose flag has bits 8 and 16 set and 64 clear.
if (erg.sandkasten==3) {
for(int ii2=0;ii2<sand.size();ii2++) {
KampfNeu5 erg2=(KampfNeu5)(sand.elementAt(ii2));
if (erg2.gast==erg.home && (erg2.flag&(8|16))==(8|16) && (erg2.flag&64)!=64) {
sandok=true;
}
} 
}
// The home side is scored when flag bits 2 and 4 are both set and bit 32 is clear, or when the
// reverse leg qualifies.
if (((erg.flag&6)==6&&(erg.flag & 32)!=32) || sandok) {
int dif=0;
// Integer division by 10 truncates toward zero: home 350 against guest 170, with no carried half,
// gives 18, and the reversed scores give -18.
if ((erg.flag&6)==6&&(erg.flag & 32)!=32) dif=(erg.impshome1+erg.impshome1s-erg.impsgast1-erg.impsgast1s)/10;
// For sandkasten 3, each qualifying reverse leg's home-minus-guest difference is subtracted, since
// that leg's home side is this match's guest.
if (erg.sandkasten==3) {
for(int ii2=0;ii2<sand.size();ii2++) {
KampfNeu5 erg2=(KampfNeu5)(sand.elementAt(ii2));
if (erg2.gast==erg.home  && (erg2.flag&(8|16))==(8|16) && (erg2.flag&64)!=64) {
dif-=(erg2.impshome2+erg2.impshome2s-erg2.impsgast2-erg2.impsgast2s)/10;

}
} 
}
boolean spfl=true;
// The lookup works on the absolute difference; spfl stays true when home led or tied.
if (dif<0)	{dif=-dif;spfl=false;}
int j=0;
while(dif>sptab[j]&&j<14) j=j+1;
if (dif>sptab[14]) j=15;
// The leader gets 15+j capped at 25 and the trailer 15-j with no floor: j 3 gives 18 and 12, j 12
// gives 25 and 3, j 15 gives 25 and 0.
int sperg1=15+j;
if (sperg1>25) sperg1=25;
int sperg2=15-j;
// Flag 1024 on a match with sandkasten 0 replaces both values with 100 before the offsets below
// are added.
if ((erg.flag&1024)==1024 && erg.sandkasten==0) {sperg1=100;sperg2=100;}	
// Flag 512 adds 200 for the leader and 100 for the trailer.
if ((erg.flag&512)==512) {sperg1+=200;sperg2+=100;}
// Flag 2048 without 1024 adds 300 to both sides on a tie, and 400 for the leader and 300 for the
// trailer otherwise.
if ((erg.flag&3072)==2048){
if (dif==0) sperg1+=300; else sperg1+=400;
sperg2+=300;
}
// The second dummy entry, when present, lists groups of team numbers. A match whose home team
// appears in group ii2 gets offsets scaled by anzkoblocks-ii2, so earlier groups get larger
// offsets: with anzkoblocks 3, group 0 adds 300 for flag 1024 and 1200 for flag 512.
Vector finalehelp=new Vector();
if( durchgang.dummy.size()>1) finalehelp=(Vector)durchgang.dummy.elementAt(1);
for(int ii2=0;ii2<finalehelp.size();ii2++) {
Vector testfinale=(Vector)finalehelp.elementAt(ii2);

if (testfinale.contains(new Integer(erg.home)) ) {
if ((erg.flag&1024)==1024){ 
sperg1+=(anzkoblocks-ii2)*100;sperg2+=(anzkoblocks-ii2)*100;
	  // With flag 1024, a following match in the round flagged 512 or 2048 adds a further 400 per
	  // step; the round's last match has no follower and skips this.
	  if (i+1<durchgang.kaempfe.size()){
	  KampfNeu5 ergh=(KampfNeu5)durchgang.kaempfe.elementAt(i+1);
	  if ((ergh.flag&(512+2048))>0) {
	  sperg1+=(anzkoblocks-ii2)*400;
	  sperg2+=(anzkoblocks-ii2)*400;
	  }
	  }
	  }
if ((erg.flag&512)==512) {sperg1+=(anzkoblocks-ii2)*400;sperg2+=(anzkoblocks-ii2)*400;}
if ((erg.flag&3072)==2048){
sperg1+=(anzkoblocks-ii2)*400;sperg2+=(anzkoblocks-ii2)*400;
}
}
}
// Stored values are times ten. sandkasten 2 and 4 store -1 for home; sandkasten 3 and all other
// values store the leader's or the trailer's value according to spfl.
if (erg.sandkasten==3) {
if (spfl) erg.sphome=sperg1*10;
else erg.sphome=sperg2*10;
}
else {
if (erg.sandkasten==2||erg.sandkasten==4) erg.sphome=-1;
else {
if (spfl) erg.sphome=sperg1*10;
else erg.sphome=sperg2*10;
}
}

}
else if ((erg.flag & 32)!=32)erg.sphome=-1;

// The guest side uses the second-direction IMP fields and needs flag bits 8 and 16 with bit 64
// clear; it does not consult the reverse leg.
if ((erg.flag&(8|16))==(8|16) && (erg.flag&64)!=64)  {
// Difference from home's view again, so a guest win gives a negative dif and spfl false.
int dif=(erg.impshome2+erg.impshome2s-erg.impsgast2-erg.impsgast2s)/10;
boolean spfl=true;
if (dif<0)	{dif=-dif;spfl=false;}
int j=0;
while(dif>sptab[j]&&j<14) j=j+1;
if (dif>sptab[14]) j=15;
int sperg1=15+j;
if (sperg1>25) sperg1=25;
int sperg2=15-j;
// Flag offsets mirror the home side, including the 100 override for flag 1024 on a plain match.
if ((erg.flag&1024)==1024 && erg.sandkasten==0) {sperg1=100;sperg2=100;}	
if ((erg.flag&512)==512) {sperg1+=200;sperg2+=100;}
if ((erg.flag&3072)==2048){
if (dif==0) sperg1+=300; else sperg1+=400;
sperg2+=300;
}

// Knockout offsets for the guest are also chosen by the home team's group in the second dummy
// entry.
Vector finalehelp=new Vector();
if( durchgang.dummy.size()>1) finalehelp=(Vector)durchgang.dummy.elementAt(1);
for(int ii2=0;ii2<finalehelp.size();ii2++) {
Vector testfinale=(Vector)finalehelp.elementAt(ii2);

if (testfinale.contains(new Integer(erg.home)) ) {
if ((erg.flag&1024)==1024) {
sperg1+=(anzkoblocks-ii2)*100;sperg2+=(anzkoblocks-ii2)*100;
	  if (i+1<durchgang.kaempfe.size()){
	  KampfNeu5 ergh=(KampfNeu5)durchgang.kaempfe.elementAt(i+1);
	  if ((ergh.flag&(512+2048))>0) {
	  sperg1+=(anzkoblocks-ii2)*400;
	  sperg2+=(anzkoblocks-ii2)*400;
	  }
	  }
	  }
if ((erg.flag&512)==512) {sperg1+=(anzkoblocks-ii2)*400;sperg2+=(anzkoblocks-ii2)*400;}
if ((erg.flag&3072)==2048){
sperg1+=(anzkoblocks-ii2)*400;sperg2+=(anzkoblocks-ii2)*400;
}
}
}
// sandkasten 3 gives the guest 0 and sandkasten 2 or 4 give -1; otherwise the guest takes the
// opposite side of the split, so an 18:12 result for home stores 120 for the guest.
if ((erg.flag&128)!=128) {
if (erg.sandkasten==3) {
erg.spgast=0;
}
else if (erg.sandkasten==2||erg.sandkasten==4) erg.spgast=-1;
else {if (spfl) erg.spgast=sperg2*10;
else erg.spgast=sperg1*10;
}
}
}
else if ((erg.flag & 64)!=64) erg.spgast=-1;

}
else if ((erg.flag & 128)==128) {

// Clears the scored board count so the raise at the top of the loop does not change anzboards for
// this match on a later call.
erg.anzbdgescort=0;
// The table object is built from the parent's teamspmod setting and looked up with the match's
// total board count including earlier parts.
Tabellen tabell=new Tabellen(parent.mer.merlinVor.teamspmod);
int tabindex=tabell.getindex(erg.anzboards+erg.anzboardss);
int di=tabell.getdifferenz(tabindex);

// The opponent is found by splitting its absolute team number by klasse.block into group and slot,
// as gkon and pkon do. Only a negative opponent number gives home 180 and the table difference di
// in both IMP fields; otherwise home gets zeros.
if (((TeamListeNeu)(((Vector)teamnamen.elementAt(Math.abs(erg.gast/klasse.block))).elementAt(Math.abs(erg.gast%klasse.block)))).teamnummer<0) {
erg.sphome=180;erg.impshome1=di;erg.impshome2=di;
}
else {erg.sphome=0;
erg.impshome1=0;erg.impshome2=0;}
// Mirror for the guest: a negative home team number gives the guest 180 and di, anything else
// gives zeros.
if (((TeamListeNeu)(((Vector)teamnamen.elementAt(Math.abs(erg.home/klasse.block))).elementAt(Math.abs(erg.home%klasse.block)))).teamnummer<0) {
erg.spgast=180;erg.impsgast1=di;erg.impsgast2=di;
}
else {erg.spgast=0;
erg.impsgast1=0;erg.impsgast2=0;}

}
// Both flags must be on; each side's points are written to the Paare row for this tournament,
// class, team and opponent.
if (parent.privausaktiv&&spsaktiv){// Update of Paareergebnisse
try {
Statement stmt=conprivat.createStatement();
// Values are concatenated directly into the SQL text.
String sqlstat="UPDATE Paare Set Siegpunkte="
 +erg.sphome+" where (TurnierID="
				+parent.turniernrprivprt+" and Klasse=" + aktklasse + " and Teamnummer="
				+erg.home+" and Gegner="+erg.gast+")";
				stmt.executeUpdate(sqlstat);
				System.out.println("update1 ok");
sqlstat="UPDATE Paare Set Siegpunkte="
 +erg.spgast+" where (TurnierID="
				+parent.turniernrprivprt+" and Klasse=" + aktklasse + " and Teamnummer="
				+erg.gast+" and Gegner="+erg.home+")";
				stmt.executeUpdate(sqlstat);
				System.out.println("update2 ok");
				// If an update throws, close is skipped; the exception is printed and the loop
				// carries on with the next match.
				stmt.close();
				
				
}
catch (Exception e) {e.printStackTrace();}
}

}
// Always 0; database errors are only printed.
return 0;
}

    /**
     * Rebuilds every team's imps, platz and next entries for rounds 1 to aktDurchgang from the
     * stored match points, then ranks the teams. Returns 0 on success, or the negative of team
     * number times 100 plus a match index when a team number does not resolve to an existing group
     * or slot: team 12 in the third match of an earlier round gives -1203. Current-round checks
     * use the zero-based index instead.
     */
    public int score() {
        int summeimpsh, summeimpsg;

        Object[] antwort = new Object[2];
        antwort[0] = "Ja";
        antwort[1] = "Nein";
        klasse.scoreart = 1;
        // Arrays auf richtige Größe bringen
        for (int i = 0; i < teamnamen.size(); i++) {
            // Every group is brought to the sizes read below; an empty group gets a placeholder
            // TeamListeNeu3 so that it still has an entry 0 to act as list head.
            Vector h;
            h = (Vector) teamnamen.elementAt(i);
            if (h.size() == 0)
                h.add(new TeamListeNeu3()); // Wenn Gruppe keine Teams enthält, in ein leeres TeamListeNeu3 einfügen
            for (int j = 0; j < h.size(); j++) {
                TeamListeNeu2 tl = (TeamListeNeu2) h.elementAt(j);
                System.out.println("Teste TM " + tl.teamnummer + " " + (i * klasse.block + j));
                for (int k = 0; k < tl.platz.size(); k++) {
                    // Platz-Einträge auf 12 Felder erweitern
                    Object[] obj = (Object[]) tl.platz.elementAt(k);
                    if (obj.length < 12) {
                        Object[] obj2 = new Object[12];
                        for (int l = 0; l < obj.length; l++)
                            obj2[l] = obj[l];
                        for (int l = obj.length; l < 10; l++)
                            if (l == 9)
                                obj2[l] = "";
                            else
                                obj2[l] = new Integer(0);
                        for (int l = 10; l < 12; l++)
                            obj2[l] = new Vector<Object>();
                        tl.platz.set(k, obj2);
                    }
                }
                System.out.println("Akt Size " + tl.platz.size());
                // Appends zeroed platz entries from the current size up to index aktDurchgang, so
                // a team with entries 0 to 1 gains entries 2 and 3 when round 3 is scored.
                for (int k = tl.platz.size(); k < aktDurchgang + 1; k++) {
                    Object[] ob = new Object[12];
                    for (int k1 = 0; k1 < 9; k1++)
                        ob[k1] = new Integer(0);
                    ob[9] = "";
                    ob[10] = new Vector<Object>();
                    ob[11] = new Vector<Object>();

                    tl.platz.add(ob);
                    System.out.println("Pl neu eingefügt für DG " + k);
                }
                Object[] obj2;
                // platz[0] field 2 is forced to 0, so round 0 never carries a removal marker.
                obj2 = (Object[]) tl.platz.elementAt(0);
                obj2[2] = new Integer(0);
                int hi3, hi4;
                obj2 = (Object[]) tl.platz.elementAt(aktDurchgang);
                // Reads the previous round's entry, so aktDurchgang must be at least 1 here.
                hi3 = ((Integer) ((Object[]) tl.platz.elementAt(aktDurchgang - 1))[2]).intValue();
                hi4 = ((Integer) ((Object[]) tl.platz.elementAt(aktDurchgang - 1))[5]).intValue();
                System.out.println("Wertung (2):" + hi3 + " -> " + obj2[2]);
                if (obj2.length < 6) {
                    obj2 = new Object[6];
                    for (int k = 0; k < 5; k++)
                        obj2[k] = new Integer(0);
                }
                System.out.println("Wertung (5):" + hi4 + " -> " + obj2[5]);
                // The previous round's removal marker carries forward unless it names this very
                // round, in which case the current entry keeps its own marker.
                if (hi3 != aktDurchgang) {
                    obj2[2] = new Integer(hi3);
                }
                tl.platz.set(aktDurchgang, obj2);
                // next holds three list links per round; the current round's links are cleared
                // before sortiereteams rethreads them.
                for (int k = tl.next.size(); k < aktDurchgang + 1; k++) {
                    Object[] ob = new Object[3];
                    for (int k1 = 0; k1 < 3; k1++)
                        ob[k1] = new Integer(0);
                    tl.next.add(ob);
                }
                obj2 = (Object[]) tl.next.elementAt(aktDurchgang);
                if (obj2.length < 3) {
                    obj2 = new Object[3];
                }
                for (int k = 0; k < 3; k++)
                    obj2[k] = new Integer(0);
                tl.next.set(aktDurchgang, obj2);

                // imps entries are widened to 27 fields: fields 0 to 25 default to 0 and field 26,
                // the class the team played in that round, defaults to the current class; null
                // fields in full-length entries are filled the same way.
                for (int k = 0; k < tl.imps.size(); k++) {
                    Object[] obj = (Object[]) tl.imps.elementAt(k);
                    if (obj.length < 27) {
                        Object[] obj22 = new Object[27];
                        for (int l = 0; l < obj.length; l++)
                            obj22[l] = obj[l];
                        for (int l = obj.length; l < 26; l++) obj22[l] = new Integer(0);
                        obj22[26] = new Integer(aktklasse);
                        tl.imps.set(k, obj22);
                    } else {
                        for (int l = 0; l < 26; l++)
                            if (obj[l] == null) obj[l] = new Integer(0);
                        if (obj[26] == null) obj[26] = new Integer(aktklasse);
                    }
                }
                // Appends zeroed imps entries up to index aktDurchgang, each tagged with the
                // current class.
                for (int k = tl.imps.size(); k < aktDurchgang + 1; k++) {
                    Object[] ob = new Object[27];
                    for (int k1 = 0; k1 < 26; k1++)
                        ob[k1] = new Integer(0);
                    ob[26] = new Integer(aktklasse);
                    tl.imps.add(ob);
                }
            }
        }
        // Class 0 starts without carried-over points in entry 0.
        if (aktklasse == 0)
            clearcarryover();

        scoreneu = true;
        // Each pass rebuilds all totals from scratch; a pass that removes a team in modus 0 or 5
        // sets scoreneu so the next pass recomputes with that team's removal marker in place.
        while (scoreneu) {
            sandteam = new Vector<Object>();
            // absetzen aus Gemeinschaftswertung herausnehmen
            if (aktDurchgang > 1) {
                TeamDurchgangNeu4 teamdalt = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(aktDurchgang - 1);
                for (int i = 0; i < teamdalt.kaempfe.size(); i++) {
                    // Kampf
                    KampfNeu5 kampalt = (KampfNeu5) teamdalt.kaempfe.elementAt(i);
                    if (kampalt.halbzeit) {
                        TeamListeNeu2 tlh = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0))
                                .elementAt(kampalt.home / klasse.block)).elementAt(kampalt.home % klasse.block);
                        Object[] obh = (Object[]) tlh.imps.elementAt(aktDurchgang - 1);
                        for (int k = 0; k < 26; k++)
                            if (k != 19 && k != 5 && k != 14) obh[k] = new Integer(0);
                        obh[2] = new Integer(-2);
                        tlh = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0))
                                .elementAt(kampalt.gast / klasse.block)).elementAt(kampalt.gast % klasse.block);
                        obh = (Object[]) tlh.imps.elementAt(aktDurchgang - 1);
                        for (int k = 0; k < 26; k++)
                            if (k != 19 && k != 5 && k != 14) obh[k] = new Integer(0);
                        obh[2] = new Integer(-2);
                    }
                }
            }

            if (scoreneu) {

                // In a second-half round, each team's previous-round entry is reset, keeping
                // fields 5 and 19, taking the no-show total 14 and class 26 from the current
                // entry, and the current removal marker is copied to that round.
                if (durchgang.ishalbzeit2) {
                    // Wert für Wertung 3 (aus Halbzeit-Feld) in "roh" überführen
                    for (int i = 0; i < teamnamen.size(); i++) {
                        Vector h;
                        h = (Vector) teamnamen.elementAt(i);
                        for (int j = 0; j < h.size(); j++) {
                            TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
                            Object[] obj2 = (Object[]) tl.platz.elementAt(aktDurchgang);

                            Object[] obj = (Object[]) tl.imps.elementAt(aktDurchgang);
                            int hi2 = ((Integer) obj[14]).intValue(); // Rohwert abfragen
                            int hi3 = ((Integer) obj[26]).intValue(); // Klasse abfragen
                            int hi = ((Integer) obj2[2]).intValue(); // Wertung abfragen
                            // Only real teams and the group head are touched; entries at later
                            // slots with numbers 0 or below keep their data.
                            if (tl.teamnummer > 0 || j == 0)
                                for (int ii2 = aktDurchgang - 1; ii2 < aktDurchgang; ii2++) {
                                    obj = (Object[]) tl.imps.elementAt(ii2);
                                    if (obj.length < 27) obj = new Object[27];
                                    for (int k = 0; k < 26; k++)
                                        if (k != 19 && k != 5) obj[k] = new Integer(0);
                                    obj[14] = new Integer(hi2);
                                    obj[26] = new Integer(hi3);
                                    obj[2] = new Integer(-1);
                                    tl.imps.set(ii2, obj);

                                    Object[] obj3 = (Object[]) tl.platz.elementAt(ii2);
                                    obj3[2] = new Integer(hi);
                                }
                        }
                    }
                }
                // Every round from 1 to aktDurchgang is reset the same way, with -1 in field 2
                // meaning not yet counted, and each round's removal marker is overwritten with the
                // current one, so a removal applies to all rounds.
                for (int i = 0; i < teamnamen.size(); i++) {
                    Vector h;
                    h = (Vector) teamnamen.elementAt(i);
                    for (int j = 0; j < h.size(); j++) {
                        TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
                        Object[] obj2 = (Object[]) tl.platz.elementAt(aktDurchgang);

                        Object[] obj = (Object[]) tl.imps.elementAt(aktDurchgang);
                        int hi2 = ((Integer) obj[14]).intValue(); // Rohwert abfragen
                        int hi = ((Integer) obj2[2]).intValue(); // Wertung abfragen
                        if (tl.teamnummer > 0 || j == 0)
                            for (int ii1 = 1; ii1 <= aktDurchgang; ii1++) {
                                obj = (Object[]) tl.imps.elementAt(ii1);
                                if (obj.length < 27) {
                                    obj = new Object[27];
                                    obj[26] = new Integer(aktklasse);
                                }
                                for (int k = 0; k < 26; k++)
                                    if (k != 19 && k != 5) obj[k] = new Integer(0);
                                obj[14] = new Integer(hi2);
                                obj[2] = new Integer(-1);
                                tl.imps.set(ii1, obj);

                                Object[] obj3 = (Object[]) tl.platz.elementAt(ii1);
                                obj3[2] = new Integer(hi);
                            }
                    }
                }
                // Earlier rounds are replayed from their stored matches to rebuild their per-round
                // fields; negative values in field 2 keep a round out of the sums, with -2 used
                // for a match without points and -1 for a first half or an untouched round.
                for (int ii = 1; ii < aktDurchgang; ii++) {
                    // sand2 plays the role of sand for round ii: its matches with positive
                    // sandkasten.
                    Vector sand2 = new Vector<Object>();
                    TeamDurchgangNeu3 td = (TeamDurchgangNeu3) klasse.teamdurchgang.elementAt(ii);
                    for (int i = 0; i < td.kaempfe.size(); i++) {
                        an = (KampfNeu5) td.kaempfe.elementAt(i);
                        if (an.sandkasten > 0) sand2.add(an);
                    }
                    for (int i = 0; i < td.kaempfe.size(); i++) {
                        // Kampf
                        an = (KampfNeu5) td.kaempfe.elementAt(i);
                        // A home side without a result (flag -1, or bits 2 and 4 both clear) only
                        // turns a pending negative value into -2, and only when neither team is
                        // excluded.
                        if (an.home > 0 && (an.flag == -1 || (an.flag & 6) == 0)) {
                            // A team number whose group or slot does not exist ends the whole
                            // method with an error code, using the one-based match index here.
                            if (gkon(an.home) >= teamnamen.size()) return (an.home * 100 + i + 1) * -1;
                            Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
                            if (pkon(an.home) >= h.size()) return (an.home * 100 + i + 1) * -1;
                            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
                            Object[] bl = (Object[]) pl.imps.elementAt(ii);
                            if (pl.teamnummer > 0) {
                                Object[] plat = (Object[]) pl.platz.elementAt(ii);
                                // Empty branch: with killausserwertung on, a removed home team
                                // gets nothing.
                                if (((Integer) plat[2]).intValue() != 0 && killausserwertung) {
                                }
                                else {
                                    TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                                    Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
                                    // The opponent's removal is ignored when flag & 126 equals
                                    // 126, that is, when bits 2 through 64 are all set.
                                    if (((Integer) plat2[2]).intValue() != 0 && killausserwertung && (an.flag & 126) != 126) {
                                    }
                                    else {
                                        if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                    }
                                }
                            }
                        }
                        // A home result counts when flag bits 2 and 4 are set; a first half only
                        // marks the round with -1, while a full result adds IMPs and points.
                        if (an.home > 0 && an.flag != -1 && (an.flag & 6) == 6) {
                            if (gkon(an.home) >= teamnamen.size()) return (an.home * 100 + i + 1) * -1;
                            Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
                            if (pkon(an.home) >= h.size()) return (an.home * 100 + i + 1) * -1;
                            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
                            Object[] bl = (Object[]) pl.imps.elementAt(ii);
                            if (pl.teamnummer > 0) {
                                Object[] plat = (Object[]) pl.platz.elementAt(ii);
                                if (((Integer) plat[2]).intValue() != 0 && killausserwertung) {
                                }
                                else {
                                    TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                                    Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
                                    if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung || ((an.flag & 126) == 126)) {

                                        if (an.halbzeit) {
                                            if (((Integer) bl[2]).intValue() < 0)
                                                bl[2] = new Integer(-1);
                                        }
                                        else {
                                            // Negative IMP fields mean no entry; otherwise the
                                            // match's IMPs plus the carried earlier half are added
                                            // to the round's for and against sums.
                                            if (an.impshome1 >= 0) {
                                                bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impshome1 + an.impshome1s);
                                            }
                                            if (an.impsgast1 >= 0) {
                                                bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impsgast1 + an.impsgast1s);
                                            }
                                            // Flag 256 matches add IMPs but no points here; their
                                            // points come from the artificial-points pass later.
                                            if ((an.flag & 256) == 0) {
                                                // Points are added to a nonnegative round value or
                                                // replace a negative one. The weighting then
                                                // multiplies the round's accumulated value and the
                                                // bonus is added times ten: sphome 160 with
                                                // weighting 100 and bonus 2 gives 160 + 20 = 180.
                                                if (an.sphome >= 0) {
                                                    if (((Integer) bl[2]).intValue() >= 0)
                                                        bl[2] = new Integer(((Integer) bl[2]).intValue() + an.sphome);
                                                    else
                                                        bl[2] = new Integer(an.sphome);
                                                    bl[2] = new Integer(((Integer) bl[2]).intValue() * klasse.kampfgewichtung / 100);
                                                    bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 10);
                                                }
                                                else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                                // For sandkasten 3 the win, tie or loss comes from
                                                // both legs together: this match's home IMPs plus
                                                // the reverse leg's guest IMPs against the other two
                                                // sums. Each reverse leg found counts as one match
                                                // in field 11.
                                                if (an.sandkasten == 3)
                                                    for (int sii = 0; sii < sand2.size(); sii++) {
                                                        KampfNeu5 erg2 = (KampfNeu5) sand2.elementAt(sii);
                                                        if (erg2.gast == an.home) {
                                                            bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                                            if ((an.flag & 128) != 128 && (erg2.flag & 128) != 128) {
                                                                int hs = an.impshome1 + an.impshome1s + erg2.impsgast2 + erg2.impsgast2s, gs = an.impsgast1 + an.impsgast1s + erg2.impshome2 + erg2.impshome2s;
                                                                if (hs > gs) bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                                if (hs == gs) bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                                if (hs < gs) bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                                bl[25] = new Integer(0);
                                                            }
                                                        }
                                                    }
                                                else {
                                                    // Otherwise one match is counted and the result
                                                    // class follows the stored points: 160 or more is a
                                                    // win in field 12, 140 or less a loss in field 9,
                                                    // anything between, such as 150, a tie in field 8.
                                                    // Flag 128 matches count as played but set field 25
                                                    // to 1.
                                                    bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                                    if ((an.flag & 128) != 128) {
                                                        if (an.impshome1 >= 0) {
                                                            if (an.sphome >= 160)
                                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                            else if (an.sphome <= 140)
                                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                            else
                                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                            bl[25] = new Integer(0);
                                                        }
                                                        else {
                                                            if (an.sphome >= 160)
                                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                            else if (an.sphome <= 140)
                                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                            else
                                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                            bl[25] = new Integer(0);
                                                        }
                                                    }
                                                    else bl[25] = new Integer(1);
                                                }
                                            }
                                            else if (((Integer) bl[2]).intValue() < 0) {
                                                bl[2] = new Integer(-2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A guest side without a result (flag -1, or bits 8 and 16 both clear)
                        // only turns a pending negative value into -2 when neither team is
                        // excluded.
                        if (an.gast > 0 && (an.flag == -1 || (an.flag & 24) == 0)) {
                            if (gkon(an.gast) >= teamnamen.size()) return (an.gast * 100 + i + 1) * -1;
                            Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
                            if (pkon(an.gast) >= h.size()) return (an.gast * 100 + i + 1) * -1;
                            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));
                            Object[] bl = (Object[]) pl.imps.elementAt(ii);
                            if (pl.teamnummer > 0) {
                                Object[] plat = (Object[]) pl.platz.elementAt(ii);
                                if (((Integer) plat[2]).intValue() != 0 && killausserwertung) {
                                }
                                else {
                                    TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
                                    Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
                                    if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung || ((an.flag & 126) == 126)) {
                                        if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                    }
                                }
                            }
                        }
                        // Guest results mirror the home branch with the second-direction fields;
                        // IMPs are added only when strictly positive, and sandkasten 3 matches add
                        // points but no match count or result class.
                        if (an.gast > 0 && an.flag != -1 && (an.flag & 24) == 24) {
                            if (gkon(an.gast) >= teamnamen.size()) return (an.gast * 100 + i + 1) * -1;
                            Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
                            if (pkon(an.gast) >= h.size()) return (an.gast * 100 + i + 1) * -1;
                            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));
                            Object[] bl = (Object[]) pl.imps.elementAt(ii);
                            if (pl.teamnummer > 0) {
                                Object[] plat = (Object[]) pl.platz.elementAt(ii);
                                if (((Integer) plat[2]).intValue() != 0 && killausserwertung) {
                                }
                                else {
                                    TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
                                    Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
                                    if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung || ((an.flag & 126) == 126)) {

                                        if (an.halbzeit) {
                                            if (((Integer) bl[2]).intValue() < 0)
                                                bl[2] = new Integer(-1);
                                        }
                                        else {
                                            // Guest IMPs for come from the guest's
                                            // second-direction value, against from home's, each
                                            // with the carried half added.
                                            if (an.impsgast2 > 0)
                                                bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impsgast2 + an.impsgast2s);
                                            if (an.impshome2 > 0)
                                                bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impshome2 + an.impshome2s);
                                            if ((an.flag & 256) == 0) {
                                                if (an.spgast >= 0) {
                                                    if (((Integer) bl[2]).intValue() >= 0)
                                                        bl[2] = new Integer(((Integer) bl[2]).intValue() + an.spgast);
                                                    else
                                                        bl[2] = new Integer(an.spgast);
                                                    bl[2] = new Integer(((Integer) bl[2]).intValue() * klasse.kampfgewichtung / 100);
                                                    bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 10);
                                                }
                                                else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                                // Result classes for the guest use spgast with the
                                                // same 160 and 140 limits as the home side.
                                                if (an.sandkasten != 3) {
                                                    bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                                    if ((an.flag & 128) != 128) {
                                                        if (an.impshome2 >= 0) {
                                                            if (an.spgast >= 160)
                                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                            else if (an.spgast <= 140)
                                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                            else
                                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                            bl[25] = new Integer(0);
                                                        }
                                                        else {
                                                            if (an.spgast >= 160)
                                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                            else if (an.spgast <= 140)
                                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                            else
                                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                            bl[25] = new Integer(0);
                                                        }
                                                    }
                                                    else bl[25] = new Integer(1);
                                                }
                                            }
                                            else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Kämpfe der Teams, die in diesem Durchgang in einer anderen Klasse gespielt haben
                    for (int i = 0; i < teamnamen.size(); i++) {
                        Vector h;
                        h = (Vector) teamnamen.elementAt(i);
                        for (int j = 0; j < h.size(); j++) {
                            TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
                            if (pl.teamnummer > 0) {
                                Object[] bl = (Object[]) pl.imps.elementAt(ii);
                                if (((Integer) bl[26]).intValue() != aktklasse && ((Integer) bl[26]).intValue() > 0) {
                                    // The other class is found with the same minKlasse offset as
                                    // the current one.
                                    KlasseNeu3 klasseh = parent.klasse.elementAt(((Integer) bl[26]).intValue() - parent.turnier.minKlasse);
                                    TeamDurchgangNeu3 tdh = (TeamDurchgangNeu3) klasseh.teamdurchgang.elementAt(ii);
                                    for (int k = 0; k < tdh.kaempfe.size(); k++) {
                                        an = (KampfNeu5) tdh.kaempfe.elementAt(k);
                                        if (an.home == pl.teamnummer) {
                                            Object[] plat = (Object[]) pl.platz.elementAt(ii);
                                            if (((Integer) plat[2]).intValue() != 0 && killausserwertung) {
                                            }
                                            else {
                                                // The opponent is looked up in the other class's
                                                // grouping, by the same group and slot split.
                                                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) ((Vector) klasseh.namen.elementAt(0)).elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                                                // Gegner hat evtl. noch nicht genug Platz-Einträge
                                                if (pl2.platz.size() > ii) {
                                                    Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
                                                    if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung || ((an.flag & 126) == 126)) {
                                                        if (an.halbzeit) {
                                                            if (((Integer) bl[2]).intValue() < 0)
                                                                bl[2] = new Integer(-1);
                                                        }
                                                        else {
                                                            if (an.impshome1 >= 0) {
                                                                bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impshome1 + an.impshome1s);
                                                            }
                                                            if (an.impsgast1 >= 0) {
                                                                bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impsgast1 + an.impsgast1s);
                                                            }
                                                            if ((an.flag & 256) == 0) {
                                                                if (an.sphome >= 0) {
                                                                    if (((Integer) bl[2]).intValue() >= 0)
                                                                        bl[2] = new Integer(((Integer) bl[2]).intValue() + an.sphome);
                                                                    else
                                                                        bl[2] = new Integer(an.sphome);
                                                                    bl[2] = new Integer(((Integer) bl[2]).intValue() * klasseh.kampfgewichtung / 100);
                                                                    bl[2] = new Integer(((Integer) bl[2]).intValue() + klasseh.bonusspjekampf * 10);
                                                                }
                                                                else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                                                // sandkasten 3 in the other class still pairs with
                                                                // this class's sand2 list for the reverse leg.
                                                                if (an.sandkasten == 3)
                                                                    for (int sii = 0; sii < sand2.size(); sii++) {
                                                                        KampfNeu5 erg2 = (KampfNeu5) sand2.elementAt(sii);
                                                                        if (erg2.gast == an.home) {
                                                                            bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                                                            if ((an.flag & 128) != 128 && (erg2.flag & 128) != 128) {
                                                                                int hs = an.impshome1 + an.impshome1s + erg2.impsgast2 + erg2.impsgast2s, gs = an.impsgast1 + an.impsgast1s + erg2.impshome2 + erg2.impshome2s;
                                                                                if (hs > gs)
                                                                                    bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                                                if (hs == gs)
                                                                                    bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                                                if (hs < gs)
                                                                                    bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                                                bl[25] = new Integer(0);
                                                                            }
                                                                        }
                                                                    }
                                                                else {
                                                                    bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                                                    if ((an.flag & 128) != 128) {
                                                                        if (an.impshome1 >= 0) {
                                                                            if (an.sphome >= 160)
                                                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                                            else if (an.sphome <= 140)
                                                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                                            else
                                                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                                            bl[25] = new Integer(0);
                                                                        }
                                                                        else {
                                                                            if (an.sphome >= 160)
                                                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                                            else if (an.sphome <= 140)
                                                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                                            else
                                                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                                            bl[25] = new Integer(0);
                                                                        }
                                                                    }
                                                                    else bl[25] = new Integer(1);
                                                                }
                                                            }
                                                            else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (an.gast == pl.teamnummer) {
                                            Object[] plat = (Object[]) pl.platz.elementAt(ii);
                                            if (((Integer) plat[2]).intValue() != 0 && killausserwertung) {
                                            }
                                            else {
                                                // The home opponent is resolved in the other class
                                                // before its platz entry is read.
                                                TeamListeNeu2 pl2 = (TeamListeNeu2) ((Vector) ((Vector) klasseh.namen.elementAt(0)).elementAt(gkon(an.home))).elementAt(pkon(an.home));
                                                System.out.println("Durchgang " + ii + " Team " + pl2.teamnummer + " " + an.home + " Platz " + pl2.platz.size() + " Klasse " + klasseh.bezeichnung);
                                                if (pl2.platz.size() > ii) {
                                                    Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
                                                    if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung || ((an.flag & 126) == 126)) {
                                                        // A pending negative value is first turned into -2,
                                                        // then a first half turns it into -1 and a full
                                                        // result adds to it.
                                                        if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                                        if (an.halbzeit) {
                                                            if (((Integer) bl[2]).intValue() < 0)
                                                                bl[2] = new Integer(-1);
                                                        }
                                                        else {
                                                            if (an.impsgast2 > 0)
                                                                bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impsgast2 + an.impsgast2s);
                                                            if (an.impshome2 > 0)
                                                                bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impshome2 + an.impshome2s);
                                                            if ((an.flag & 256) == 0) {
                                                                if (an.spgast >= 0) {
                                                                    if (((Integer) bl[2]).intValue() >= 0)
                                                                        bl[2] = new Integer(((Integer) bl[2]).intValue() + an.spgast);
                                                                    else
                                                                        bl[2] = new Integer(an.spgast);
                                                                    bl[2] = new Integer(((Integer) bl[2]).intValue() * klasseh.kampfgewichtung / 100);
                                                                    bl[2] = new Integer(((Integer) bl[2]).intValue() + klasseh.bonusspjekampf * 10);
                                                                }
                                                                else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                                                if (an.sandkasten != 3) {
                                                                    bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                                                    if ((an.flag & 128) != 128) {
                                                                        if (an.impshome2 >= 0) {
                                                                            if (an.spgast >= 160)
                                                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                                            else if (an.spgast <= 140)
                                                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                                            else
                                                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                                            bl[25] = new Integer(0);
                                                                        }
                                                                        else {
                                                                            if (an.spgast >= 160)
                                                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                                            else if (an.spgast <= 140)
                                                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                                            else
                                                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                                            bl[25] = new Integer(0);
                                                                        }
                                                                    }
                                                                    else bl[25] = new Integer(1);
                                                                }
                                                            }
                                                            else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Ewige Wertung für diesen Durchgang
                    for (int i = 0; i < teamnamen.size(); i++) {
                        Vector h;
                        h = (Vector) teamnamen.elementAt(i);
                        for (int j = 0; j < h.size(); j++) {
                            TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
                            if (pl.teamnummer > 0) {
                                Object[] bl = (Object[]) pl.imps.elementAt(ii);
                                bl[18] = new Integer(((Integer) bl[2]).intValue());
                            }
                        }
                    }
                    // Per-round running totals for round ii: IMP sums 3 and 4 over rounds 0 to ii,
                    // match, win, tie and loss counts 15, 22, 23 and 24 over rounds with
                    // nonnegative points, field 6 for the round's IMP difference and 7 for the
                    // running one.
                    maxk = 0;
                    for (int i = 0; i < teamnamen.size(); i++) {
                        Vector h;
                        h = (Vector) teamnamen.elementAt(i);
                        for (int j = 0; j < h.size(); j++) {
                            TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
                            Object[] plat2 = (Object[]) pl.platz.elementAt(ii);
                            if (((Integer) plat2[2]).intValue() != 0 && killausserwertung) {
                            }
                            else {
                                Object[] bl = (Object[]) pl.imps.elementAt(ii);
                                bl[3] = new Integer(0);
                                bl[4] = new Integer(0);
                                summeimpsh = ((Integer) bl[8]).intValue();
                                summeimpsg = ((Integer) bl[9]).intValue();
                                summeimpsh = ((Integer) bl[12]).intValue();
                                bl[15] = new Integer(0);
                                bl[6] = new Integer(((Integer) bl[0]).intValue() - ((Integer) bl[1]).intValue());
                                bl[22] = new Integer(0);
                                bl[23] = new Integer(0);
                                bl[24] = new Integer(0);
                                for (int k = 0; k <= ii; k++) {
                                    Object[] bl2 = (Object[]) pl.imps.elementAt(k);
                                    bl[3] = new Integer(((Integer) bl[3]).intValue() + ((Integer) bl2[0]).intValue());
                                    bl[4] = new Integer(((Integer) bl[4]).intValue() + ((Integer) bl2[1]).intValue());
                                    if (((Integer) bl2[2]).intValue() >= 0) {
                                        bl[15] = new Integer(((Integer) bl[15]).intValue() + ((Integer) bl2[11]).intValue());
                                        bl[22] = new Integer(((Integer) bl[22]).intValue() + ((Integer) bl2[12]).intValue());
                                        bl[23] = new Integer(((Integer) bl[23]).intValue() + ((Integer) bl2[8]).intValue());
                                        bl[24] = new Integer(((Integer) bl[24]).intValue() + ((Integer) bl2[9]).intValue());
                                        // Field 25 takes the first nonzero value met among the
                                        // counted rounds before ii and then stays.
                                        if (((Integer) bl[25]).intValue() == 0) bl[25] = new Integer(((Integer) bl2[25]).intValue());
                                    }

                                }
                                maxk = Math.max(maxk, ((Integer) bl[15]).intValue());
                                bl[7] = new Integer(((Integer) bl[3]).intValue() - ((Integer) bl[4]).intValue());
                            }
                        }
                    }
                }
            }

            // From here the pass builds the current round and the totals; scoreneu is raised again
            // only by a new removal at the end of the pass.
            scoreneu = false;

            // Wertungen resetten
            for (int i = 0; i < teamnamen.size(); i++) {
                Vector h;
                h = (Vector) teamnamen.elementAt(i);
                for (int j = 0; j < h.size(); j++) {
                    TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
                    if (tl.teamnummer > 0 || j == 0) {
                        Object[] obj = (Object[]) tl.imps.elementAt(aktDurchgang);
                        if (obj.length < 27) {
                            obj = new Object[27];
                            obj[26] = new Integer(aktklasse);
                        }
                        if (((Integer) (obj[26])).intValue() == aktklasse) {
                            for (int k = 0; k < 26; k++) obj[k] = new Integer(0);
                            obj[2] = new Integer(-1);
                            tl.imps.set(aktDurchgang, obj);

                            for (int k = 0; k < aktDurchgang; k++) {
                                Object[] obj1 = (Object[]) tl.imps.elementAt(k);
                                obj1[13] = new Integer(0);
                                obj1[16] = new Integer(0);
                            }
                        }
                    }
                }
            }

            for (int i = 0; i < durchgang.kaempfe.size(); i++) {
                KampfNeu5 an = (KampfNeu5) durchgang.kaempfe.elementAt(i);
                // Both sides of sandkasten 1 or 2 matches are remembered for the sandkpkt bonus; a
                // guest number of 0 still qualifies.
                if ((an.sandkasten == 1 || an.sandkasten == 2) && an.home > 0 && an.gast >= 0) {
                    sandteam.add(new Integer(an.home));
                    sandteam.add(new Integer(an.gast));
                }
                if (an.home > 0 && an.flag != -1 && (an.flag & 6) == 6) {
                    // Current-round error codes use the zero-based match index.
                    if (gkon(an.home) >= teamnamen.size()) return (an.home * 100 + i) * -1;
                    Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
                    if (pkon(an.home) >= h.size()) return (an.home * 100 + i) * -1;
                    TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
                    if (pl.teamnummer > 0) {
                        Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
                        if (((Integer) plat[2]).intValue() != 0 && killausserwertung) {
                        }
                        else {
                            TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                            Object[] plat2 = (Object[]) pl2.platz.elementAt(aktDurchgang);
                            if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung || ((an.flag & 126) == 126)) {
                                Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                                // sandkasten 1, 2 and 4 give half the points and half the bonus,
                                // with integer division: sphome 170 adds 85, and a bonus of 2 adds
                                // 10. No IMPs or match counts are recorded for them.
                                if (an.sandkasten == 2 || an.sandkasten == 1 || an.sandkasten == 4) {
                                    if (an.sphome >= 0) {
                                        if (((Integer) bl[2]).intValue() >= 0)
                                            bl[2] = new Integer(((Integer) bl[2]).intValue() + an.sphome / 2);
                                        else
                                            bl[2] = new Integer(an.sphome / 2);
                                        bl[2] = new Integer(((Integer) bl[2]).intValue() * klasse.kampfgewichtung / 100);
                                        bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 5);
                                    }
                                    else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                }
                                else if (an.sandkasten == 3) {
                                    if (an.sphome >= 0) {
                                        if (((Integer) bl[2]).intValue() >= 0)
                                            bl[2] = new Integer(((Integer) bl[2]).intValue() + an.sphome);
                                        else
                                            bl[2] = new Integer(an.sphome);
                                        bl[2] = new Integer(((Integer) bl[2]).intValue() * klasse.kampfgewichtung / 100);
                                        bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 10);
                                    }
                                    else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                    for (int iii = 0; iii < sand.size(); iii++) {
                                        KampfNeu5 erg2 = (KampfNeu5) sand.elementAt(iii);
                                        System.out.println("Teste " + erg2.home + " - " + erg2.gast);

                                        if (erg2.gast == an.home && (erg2.flag & 24) == 24 && (erg2.flag & 64) != 64) {
                                            bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                            if (an.impshome1 >= 0 && (an.flag & 128) != 128) {
                                                summeimpsh = an.impshome1 + an.impshome1s + erg2.impsgast2 + erg2.impsgast2s;
                                                summeimpsg = an.impsgast1 + an.impsgast1s + erg2.impshome2 + erg2.impshome2s;
                                                if (summeimpsh > summeimpsg) bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                                if (summeimpsh == summeimpsg) bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                                if (summeimpsh < summeimpsg) bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                                bl[25] = new Integer(0);
                                            }
                                        }
                                    }
                                }
                                else {
                                    // Plain matches add IMPs and points and count one match; the
                                    // result class needs a nonnegative home IMP entry and flag 128
                                    // clear, otherwise field 25 is set to 1.
                                    if (an.impshome1 >= 0) {
                                        bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impshome1 + an.impshome1s);
                                    }
                                    if (an.impsgast1 >= 0) {
                                        bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impsgast1 + an.impsgast1s);
                                    }
                                    if ((an.flag & 256) == 0) {
                                        if (an.sphome >= 0) {
                                            if (((Integer) bl[2]).intValue() >= 0)
                                                bl[2] = new Integer(((Integer) bl[2]).intValue() + an.sphome);
                                            else
                                                bl[2] = new Integer(an.sphome);
                                            bl[2] = new Integer(((Integer) bl[2]).intValue() * klasse.kampfgewichtung / 100);
                                            bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 10);
                                        }
                                        else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                        bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                        if (an.impshome1 >= 0 && (an.flag & 128) != 128) {
                                            if (an.sphome >= 160)
                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                            else if (an.sphome <= 140)
                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                            else
                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                            bl[25] = new Integer(0);
                                        }
                                        else bl[25] = new Integer(1);
                                    }
                                }
                            }
                        }
                    }
                }
                // The guest side needs flag bits 8 and 16 both set.
                if (an.gast > 0 && an.flag != -1 && (an.flag & 24) == 24) {
                    if (gkon(an.gast) >= teamnamen.size()) return (an.gast * 100 + i) * -1;
                    Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
                    if (pkon(an.gast) >= h.size()) return (an.gast * 100 + i) * -1;
                    TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));
                    if (pl.teamnummer > 0) {
                        Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
                        // Same exclusion test as for the home side, written in positive form.
                        if (((Integer) plat[2]).intValue() == 0 || !killausserwertung) {
                            TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
                            Object[] plat2 = (Object[]) pl2.platz.elementAt(aktDurchgang);
                            if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung || ((an.flag & 126) == 126)) {
                                Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                                // Only sandkasten 1 and 2 halve the guest's points; sandkasten 4
                                // falls to the plain branch, where the -1 stored by berechnesp
                                // turns a pending value into -2.
                                if (an.sandkasten == 2 || an.sandkasten == 1) {
                                    if (an.spgast >= 0) {
                                        if (((Integer) bl[2]).intValue() >= 0)
                                            bl[2] = new Integer(((Integer) bl[2]).intValue() + an.spgast / 2);
                                        else
                                            bl[2] = new Integer(an.spgast / 2);
                                        bl[2] = new Integer(((Integer) bl[2]).intValue() * klasse.kampfgewichtung / 100);
                                        bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 5);
                                    }
                                    else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                }
                                else if (an.sandkasten != 3) {
                                    // Guest IMPs are added when the value plus the carried half is
                                    // positive.
                                    if (an.impsgast2 + an.impsgast2s > 0)
                                        bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impsgast2 + an.impsgast2s);
                                    if (an.impshome2 + an.impshome2s > 0)
                                        bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impshome2 + an.impshome2s);
                                    if ((an.flag & 256) == 0) {
                                        if (an.spgast >= 0) {
                                            if (((Integer) bl[2]).intValue() >= 0)
                                                bl[2] = new Integer(((Integer) bl[2]).intValue() + an.spgast);
                                            else
                                                bl[2] = new Integer(an.spgast);
                                            bl[2] = new Integer(((Integer) bl[2]).intValue() * klasse.kampfgewichtung / 100);
                                            bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 10);
                                        }
                                        else if (((Integer) bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                        bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                        // The guest's result class needs a nonnegative
                                        // second-direction guest entry and flag 128 clear.
                                        if (an.impsgast2 >= 0 && (an.flag & 128) != 128) {
                                            if (an.spgast >= 160)
                                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                            else if (an.spgast <= 140)
                                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                            else
                                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                            bl[25] = new Integer(0);
                                        }
                                        else bl[25] = new Integer(1);
                                    }
                                }
                            }
                        }
                    }
                }

                // Sonderwertung: beide Teams dieses Kampfes erhalten 6000 Punkte
                if (parent.turnier.name.indexOf("Champions` Cup") >= 0 && aktklasse == 1 && aktDurchgang == 2
                        && i == 3) {
                    Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
                    if (pkon(an.home) >= h.size()) return (an.home * 100 + i) * -1;
                    TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
                    if (pl.teamnummer > 0) {
                        Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
                        if (((Integer) plat[2]).intValue() == 0 || !killausserwertung) {
                            TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                            Object[] plat2 = (Object[]) pl2.platz.elementAt(aktDurchgang);
                            if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung || ((an.flag & 126) == 126)) {
                                Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                                bl[2] = new Integer(6000);
                                Object[] bl2 = (Object[]) pl2.imps.elementAt(aktDurchgang);
                                bl2[2] = new Integer(6000);
                            }
                        }
                    }
                }
            }
            // Field 18 copies the current round's points before artificial points are added.
            for (int i = 0; i < teamnamen.size(); i++) {
                Vector h;
                h = (Vector) teamnamen.elementAt(i);
                for (int j = 0; j < h.size(); j++) {
                    TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
                    if (pl.teamnummer > 0) {
                        Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                        bl[18] = new Integer(((Integer) bl[2]).intValue());
                    }
                }
            }
            // Current-round totals: fields 5 and 19 sum the stored round points of counted rounds,
            // 3 and 4 the IMPs of all rounds, and field 17 of every round is cleared. Fields 5 and
            // 15 from here feed the average-based awards below; the joint pass after that
            // recomputes them.
            maxk = 0;
            for (int i = 0; i < teamnamen.size(); i++) {
                Vector h;
                h = (Vector) teamnamen.elementAt(i);
                for (int j = 0; j < h.size(); j++) {
                    TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
                    Object[] plat2 = (Object[]) pl.platz.elementAt(aktDurchgang);
                    if (((Integer) plat2[2]).intValue() != 0 && killausserwertung) {
                    }
                    else {
                        Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);

                        bl[3] = new Integer(0);
                        bl[4] = new Integer(0);
                        bl[5] = new Integer(0);
                        bl[19] = new Integer(0);
                        summeimpsh = ((Integer) bl[8]).intValue();
                        summeimpsg = ((Integer) bl[9]).intValue();
                        summeimpsh = ((Integer) bl[12]).intValue();
                        bl[15] = new Integer(0);
                        bl[17] = new Integer(0);
                        bl[6] = new Integer(((Integer) bl[0]).intValue() - ((Integer) bl[1]).intValue());
                        bl[22] = new Integer(0);
                        bl[23] = new Integer(0);
                        bl[24] = new Integer(0);
                        for (int k = 0; k <= aktDurchgang; k++) {
                            Object[] bl2 = (Object[]) pl.imps.elementAt(k);
                            bl[3] = new Integer(((Integer) bl[3]).intValue() + ((Integer) bl2[0]).intValue());
                            bl[4] = new Integer(((Integer) bl[4]).intValue() + ((Integer) bl2[1]).intValue());
                            if (((Integer) bl2[2]).intValue() >= 0) {
                                bl[5] = new Integer(((Integer) bl[5]).intValue() + ((Integer) bl2[18]).intValue());
                                bl[15] = new Integer(((Integer) bl[15]).intValue() + ((Integer) bl2[11]).intValue());
                                bl[22] = new Integer(((Integer) bl[22]).intValue() + ((Integer) bl2[12]).intValue());
                                bl[23] = new Integer(((Integer) bl[23]).intValue() + ((Integer) bl2[8]).intValue());
                                bl[24] = new Integer(((Integer) bl[24]).intValue() + ((Integer) bl2[9]).intValue());
                                bl[25] = new Integer(((Integer) bl[25]).intValue() + ((Integer) bl2[25]).intValue());
                                bl[19] = new Integer(((Integer) bl[19]).intValue() + ((Integer) bl2[18]).intValue());
                            }
                            bl2[17] = new Integer(0);
                        }
                        // sandkpkt is added to field 5 of sandbox teams, raising the average used
                        // for their artificial points.
                        if (sandteam.contains(new Integer(pl.teamnummer)))
                            bl[5] = new Integer(((Integer) bl[5]).intValue() + sandkpkt);

                        maxk = Math.max(maxk, ((Integer) bl[15]).intValue());
                        bl[7] = new Integer(((Integer) bl[3]).intValue() - ((Integer) bl[4]).intValue());
                    }
                }
            }


            // Artificial points for flag 256 matches of every round up to this one go into fields
            // 16 and 17 of the round the match was in, and a negative field 18 is lifted to 0 so
            // that round counts.
            for (int ii = 1; ii <= aktDurchgang; ii++) {
                TeamDurchgangNeu td = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(ii);
                for (int i = 0; i < td.kaempfe.size(); i++) {
                    KampfNeu2 an = (KampfNeu2) td.kaempfe.elementAt(i);
                    if (an.home > 0 && an.flag != -1 && (an.flag & 256) == 256) {
                        if (gkon(an.home) >= teamnamen.size()) return (an.home * 100 + i) * -1;
                        Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
                        if (pkon(an.home) >= h.size()) return (an.home * 100 + i) * -1;
                        TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
                        Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
                        // The home side is handled only when the team is a real team not removed
                        // as of this round.
                        if (((Integer) plat[2]).intValue() == 0 && pl.teamnummer > 0) {
                            Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                            Object[] bl2 = (Object[]) pl.imps.elementAt(ii);
                            // A stored 120 gives a fixed 120; other positive values charge the
                            // opponent a no-show and give the average-based award; 0 or less only
                            // counts the match.
                            if (an.sphome == 120) {
                                bl2[16] = new Integer(((Integer) bl2[16]).intValue() + 120);
                                if (((Integer) bl2[18]).intValue() < 0) bl2[18] = new Integer(0);
                                bl2[17] = new Integer(((Integer) bl2[17]).intValue() + 1);
                            }
                            else if (an.sphome > 0) {
                                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                                Object[] plat2 = (Object[]) pl2.platz.elementAt(aktDurchgang);
                                Object[] impob = (Object[]) pl2.imps.elementAt(ii);
                                // The opponent's no-show is counted in its entry for round ii.
                                impob[13] = new Integer(((Integer) impob[13]).intValue() + 1);
                                System.out.println("Teamnummer: " + pl2.teamnummer + "nicht angetreten ");
                                // In modus 0 and 5 the award is the larger of the team's own
                                // average and 300 minus the opponent's average capped at 250, each
                                // used only when that team has more than 2 matches, with 180 as
                                // the floor. Own average 210 over 5 matches and opponent average
                                // 120 give max(210, min(250, 180)) = 210.
                                if (durchgang.modus == 5 || durchgang.modus == 0) {
                                    int helpsp = 180, help2sp = 180;
                                    int anzk = ((Integer) bl[15]).intValue();
                                    int erzsp = ((Integer) bl[5]).intValue();
                                    if (anzk > 2) {
                                        help2sp = Math.round((float) erzsp / anzk);
                                        help2sp = Math.max(180, help2sp);
                                    }
                                    // In these modes nothing is awarded, and no match counted,
                                    // when the opponent is removed.
                                    if (((Integer) plat2[2]).intValue() == 0) {
                                        Object[] bl2h = (Object[]) pl2.imps.elementAt(aktDurchgang);
                                        anzk = ((Integer) bl2h[15]).intValue();
                                        erzsp = ((Integer) bl2h[5]).intValue();
                                        if (anzk > 2) {
                                            helpsp = Math.min(250, Math.round(300 - (float) erzsp / anzk));
                                        }
                                        helpsp = Math.max(help2sp, helpsp);
                                        bl2[16] = new Integer(((Integer) bl2[16]).intValue() + helpsp);
                                        bl2[17] = new Integer(((Integer) bl2[17]).intValue() + 1);
                                        if (((Integer) bl2[18]).intValue() < 0) bl2[18] = new Integer(0);
                                    }
                                }
                                else {
                                    // Other modes award a flat 180.
                                    System.out.println("Teamnummer: " + pl.teamnummer + " künstliche Pkt: 18::" + bl2[17]);
                                    bl2[16] = new Integer(((Integer) bl2[16]).intValue() + 180);
                                    if (((Integer) bl2[18]).intValue() < 0) bl2[18] = new Integer(0);
                                    bl2[17] = new Integer(((Integer) bl2[17]).intValue() + 1);
                                }
                            }
                            else {
                                if (((Integer) bl2[18]).intValue() < 0) bl2[18] = new Integer(0);
                                bl2[17] = new Integer(((Integer) bl2[17]).intValue() + 1);
                            }
                        }
                    }
                    // Guest side mirrors the home side with spgast; the opponent's no-show is
                    // recorded in its current-round entry.
                    if (an.gast > 0 && an.flag != -1 && (an.flag & 256) == 256) {
                        if (gkon(an.gast) >= teamnamen.size()) return (an.gast * 100 + i) * -1;
                        Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
                        if (pkon(an.gast) >= h.size()) return (an.gast * 100 + i) * -1;
                        TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));
                        if (pl.teamnummer > 0) {
                            Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                            Object[] bl2 = (Object[]) pl.imps.elementAt(ii);

                            if (an.spgast == 120) {
                                bl2[16] = new Integer(((Integer) bl2[16]).intValue() + 120);
                                if (((Integer) bl2[18]).intValue() < 0) bl2[18] = new Integer(0);
                                bl2[17] = new Integer(((Integer) bl2[17]).intValue() + 1);
                            }
                            else if (an.spgast > 0) {
                                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
                                Object[] plat2 = (Object[]) pl2.platz.elementAt(aktDurchgang);
                                Object[] impob = (Object[]) pl2.imps.elementAt(aktDurchgang);
                                impob[13] = new Integer(((Integer) impob[13]).intValue() + 1);
                                System.out.println("Teamnummer: " + pl2.teamnummer + "nicht angetreten" + (((Integer) impob[14]).intValue() + ((Integer) impob[13]).intValue()) + "-mal");
                                // Same award rule as for home: 180 unless the team's own average
                                // or 300 minus the opponent's average, capped at 250, is higher.
                                if (durchgang.modus == 5 || durchgang.modus == 0) {
                                    int helpsp = 180, help2sp = 180;
                                    int anzk = ((Integer) bl[15]).intValue();
                                    int erzsp = ((Integer) bl[5]).intValue();
                                    if (anzk > 2) {
                                        help2sp = Math.round((float) erzsp / anzk);
                                        helpsp = Math.max(180, help2sp);
                                    }
                                    if (((Integer) plat2[2]).intValue() == 0) {
                                        Object[] bl2h = (Object[]) pl2.imps.elementAt(aktDurchgang);
                                        anzk = ((Integer) bl2h[15]).intValue();
                                        erzsp = ((Integer) bl2h[5]).intValue();
                                        if (anzk > 2) {
                                            help2sp = Math.min(250, Math.round(300 - (float) erzsp / anzk));
                                            helpsp = Math.max(help2sp, helpsp);
                                        }
                                        bl2[16] = new Integer(((Integer) bl2[16]).intValue() + helpsp);
                                        if (((Integer) bl2[18]).intValue() < 0) bl2[18] = new Integer(0);
                                        bl2[17] = new Integer(((Integer) bl2[17]).intValue() + 1);
                                    }
                                }
                                else {
                                    bl2[16] = new Integer(((Integer) bl2[16]).intValue() + 180);
                                    if (((Integer) bl2[18]).intValue() < 0) bl2[18] = new Integer(0);
                                    bl2[17] = new Integer(((Integer) bl2[17]).intValue() + 1);
                                }
                            }
                            else {
                                if (((Integer) bl2[18]).intValue() < 0) bl2[18] = new Integer(0);
                                bl2[17] = new Integer(((Integer) bl2[17]).intValue() + 1);
                            }
                        }
                    }
                }
            }
            // Gemeinsame Wertung
            for (int i = 0; i < teamnamen.size(); i++) {
                Vector h;
                h = (Vector) teamnamen.elementAt(i);
                for (int j = 0; j < h.size(); j++) {
                    TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
                    Object[] plat2 = (Object[]) pl.platz.elementAt(aktDurchgang);
                    Object[] plat0 = (Object[]) pl.platz.elementAt(0);
                    Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                    Object[] bl0 = (Object[]) pl.imps.elementAt(0);

                    // Joint totals: fields 3, 4 and 5 restart, and for every counted round the
                    // stored points in 18 plus the artificial points in 16 become that round's
                    // value in field 2.
                    bl[3] = new Integer(0);
                    bl[4] = new Integer(0);
                    bl[5] = new Integer(0);

                    // platz[0] fields 6 and 7 carry an entry value: when field 6 names the next
                    // round, field 7 joins this round's points; when it names this round or an
                    // earlier one, it seeds field 5.
                    if (((Integer) plat0[6]).intValue() == aktDurchgang + 1) {
                        if (((Integer) bl[18]).intValue() >= 0)
                            bl[18] = new Integer(((Integer) bl[18]).intValue() + ((Integer) plat0[7]).intValue());
                        else
                            bl[18] = (Integer) plat0[7];
                    }
                    else if (((Integer) plat0[6]).intValue() <= aktDurchgang) {
                        // IMPS aus Absetzer einfügen
                        bl[5] = (Integer) plat0[7];
                    }
                    summeimpsh = ((Integer) bl[8]).intValue();
                    summeimpsg = ((Integer) bl[9]).intValue();
                    summeimpsh = ((Integer) bl[12]).intValue();
                    bl[15] = new Integer(0);
                    bl[22] = new Integer(0);
                    bl[23] = new Integer(0);
                    bl[24] = new Integer(0);
                    bl[6] = new Integer(((Integer) bl[0]).intValue() - ((Integer) bl[1]).intValue());
                    // A round counts when field 18 is not negative; field 15 then also adds the
                    // artificial match count from field 17.
                    for (int k = 0; k <= aktDurchgang; k++) {
                        Object[] bl2 = (Object[]) pl.imps.elementAt(k);
                        if (((Integer) bl2[18]).intValue() >= 0) {
                            bl2[2] = new Integer(((Integer) bl2[18]).intValue() + ((Integer) bl2[16]).intValue());
                            bl[3] = new Integer(((Integer) bl[3]).intValue() + ((Integer) bl2[0]).intValue());
                            bl[4] = new Integer(((Integer) bl[4]).intValue() + ((Integer) bl2[1]).intValue());
                            bl[15] = new Integer(((Integer) bl[15]).intValue() + ((Integer) bl2[11]).intValue());
                            bl[22] = new Integer(((Integer) bl[22]).intValue() + ((Integer) bl2[12]).intValue());
                            bl[23] = new Integer(((Integer) bl[23]).intValue() + ((Integer) bl2[8]).intValue());
                            bl[24] = new Integer(((Integer) bl[24]).intValue() + ((Integer) bl2[9]).intValue());
                            bl[25] = new Integer(((Integer) bl[25]).intValue() + ((Integer) bl2[25]).intValue());
                            bl[5] = new Integer(((Integer) bl[5]).intValue() + ((Integer) bl2[18]).intValue());
                            bl[5] = new Integer(((Integer) bl[5]).intValue() + ((Integer) bl2[16]).intValue());
                            bl[15] = new Integer(((Integer) bl[15]).intValue() + ((Integer) bl2[17]).intValue());
                        }
                    }
                    // Field 19 keeps the total before the penalties and carry applied to field 5
                    // below.
                    bl[19] = new Integer(((Integer) bl[5]).intValue());
                    // bl[18] speichert ewige Wertung
                    for (int k = 0; k <= aktDurchgang; k++) {
                        Object[] bl2 = (Object[]) pl.imps.elementAt(k);
                        if (((Integer) bl2[2]).intValue() >= 0)
                            bl2[20] = new Integer(((Integer) bl2[2]).intValue());
                        else
                            bl2[20] = new Integer(0);
                    }
                    // sandkpkt raises fields 19 and 20 of the current round but not field 5.
                    if (sandteam.contains(new Integer(pl.teamnummer))) {
                        bl[19] = new Integer(((Integer) bl[19]).intValue() + sandkpkt);
                        bl[20] = new Integer(((Integer) bl[20]).intValue() + sandkpkt);
                    }
                    maxk = Math.max(maxk, ((Integer) bl[15]).intValue());
                    bl[7] = new Integer(((Integer) bl[3]).intValue() - ((Integer) bl[4]).intValue());
                    // Each round's platz field 8 is subtracted after dividing by 10 and rounding
                    // half up: 25 becomes 3, 24 becomes 2, -25 becomes -2.
                    for (int k = 1; k <= aktDurchgang; k++) {
                        Object[] bl2 = (Object[]) pl.platz.elementAt(k);
                        bl[5] = new Integer(((Integer) bl[5]).intValue() - Math.round(((Integer) bl2[8]).intValue() / 10.0f));
                    }
                    // When class 0 exists and this is another class, entry 0's field 6 is also
                    // subtracted the same way; entry 0's field 7 is then added.
                    if (aktklasse != 0 && parent.turnier.minKlasse == 0) {
                        bl[5] = new Integer(((Integer) bl[5]).intValue() - Math.round(((Integer) (((Object[]) pl.imps.elementAt(0))[6])).intValue() / 10.0f));
                    }
                    Object[] bl2 = (Object[]) pl.imps.elementAt(0);
                    bl[5] = new Integer(((Integer) bl[5]).intValue() + Math.round(((Integer) bl2[7]).intValue() / 10.0f));
                }
            }


            // Anzahl nicht angetretener Kämpfe aufsummieren
            for (int i = 0; i < teamnamen.size(); i++) {
                Vector h;
                h = (Vector) teamnamen.elementAt(i);
                for (int j = 0; j < h.size(); j++) {
                    TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
                    Object[] plat2 = (Object[]) pl.platz.elementAt(aktDurchgang);
                    Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                    // Field 14 becomes the sum of the no-show counts of rounds 1 to aktDurchgang.
                    bl[14] = new Integer(0);
                    for (int k = 1; k <= aktDurchgang; k++) {
                        Object[] bl2 = (Object[]) pl.imps.elementAt(k);
                        bl[14] = new Integer(((Integer) bl[14]).intValue() + ((Integer) bl2[13]).intValue());
                    }
                }
            }

            // Werte für die Sortierung hochskalieren; Teams mit mehr als einem
            // Nichtantreten werden abgesetzt
            for (int i = 0; i < teamnamen.size(); i++) {
                Vector h;
                h = (Vector) teamnamen.elementAt(i);
                for (int j = 0; j < h.size(); j++) {
                    TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
                    if (pl.teamnummer > 0) {
                        Object[] bl2 = (Object[]) pl.platz.elementAt(aktDurchgang);
                        Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                        // Totals are multiplied by 10000 so getgleich can add tie-break amounts
                        // below one point step; they are divided back after sorting. A total above
                        // 214748 would overflow int here.
                        bl[5] = new Integer(((Integer) bl[5]).intValue() * 10000);
                        bl[2] = new Integer(((Integer) bl[2]).intValue() * 10000);
                        bl[19] = new Integer(((Integer) bl[19]).intValue() * 10000);
                        // A team with more than one no-show that is not yet removed gets marker
                        // aktDurchgang-1; in modus 0 and 5 another pass runs, in modus 1 platz[0]
                        // field 5 records the round. A team with fewer than two no-shows is
                        // reinstated with marker 0.
                        if (((Integer) bl[14]).intValue() > 1 && (((Integer) bl2[2]).intValue() == 0 || ((Integer) bl2[2]).intValue() >= aktDurchgang)) {
                            bl2[2] = new Integer(aktDurchgang - 1);

                            if (durchgang.modus == 5 || durchgang.modus == 0)
                                scoreneu = true;
                            if (durchgang.modus == 1) {
                                Object[] bl2h = (Object[]) pl.platz.elementAt(0);
                                bl2h[5] = new Integer(aktDurchgang);
                            }
                        }
                        else if (((Integer) bl[14]).intValue() < 2) {
                            bl2[2] = new Integer(0);
                        }
                    }
                }
            }
        }
        // After the loop, teams whose platz[0] field 5 names a round from 1 to now are marked
        // removed in this round.
        for (int gruppe = 0; gruppe < teamnamen.size(); gruppe++) {
            for (int i = 1; i < ((Vector) teamnamen.elementAt(gruppe)).size(); i++) {
                TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(i);
                Object[] obj1 = (Object[]) tl.platz.elementAt(0);
                Object[] obj2 = (Object[]) tl.platz.elementAt(aktDurchgang);
                if (obj2.length < 6) {
                    Object[] obj3 = new Object[6];
                    for (int k = 0; k < 5; k++) obj2[k] = new Integer(0);
                    for (int k = 0; k < obj2.length; k++)
                        obj3[k] = obj2[k];
                    tl.platz.setElementAt(obj3, aktDurchgang);
                    obj2 = (Object[]) tl.platz.elementAt(aktDurchgang);
                }
                if (obj2[5] == null) obj2[5] = new Integer(0);
                if (((Integer) obj1[5]).intValue() > 0 && ((Integer) obj1[5]).intValue() <= aktDurchgang) {
                    obj2[2] = new Integer(aktDurchgang);
                }
            }
        }
        // Modus 2 forces per-group lists.
        if (durchgang.modus == 2) smod = 1;
        // Ranking runs for modus values with bits 2 and 4 clear and for 5 and 2; values stay
        // scaled by 10000 until they are divided back.
        if ((durchgang.modus & 6) == 0 || durchgang.modus == 5 || durchgang.modus == 2) {
            sortiereteams(smod);
            // Die Teams mit Punktgleichheit werden entsprechend ihren Impdifferenzen
            // plaziert. Die Teams sollten vollständig nach Punkten sortiert vorliegen.

            // Wertung für 1. Platz

            int ii = 0;
            // First pass walks each group's list 0. A platz field 0 with a nonzero last digit
            // starts a tie group of that many teams, which getgleich separates on imps field 2;
            // getgleich clears the digit for the whole group, so its other members are skipped.
            int gruppe = 0, next = 0;
            do {
                TeamListeNeu tl = (TeamListeNeu) (((Vector) teamnamen.elementAt(gruppe)).elementAt(0));
                Object[] pkt = (Object[]) tl.next.elementAt(aktDurchgang);
                Object[] impkt = (Object[]) tl.imps.elementAt(aktDurchgang);
                Object[] platt = (Object[]) tl.platz.elementAt(aktDurchgang);

                next = ((Integer) pkt[0]).intValue();
                if (next > 0) {
                    do {
                        ii = ((Integer) pkt[0]).intValue();
                        tl = (TeamListeNeu) (((Vector) teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii)));
                        pkt = (Object[]) tl.next.elementAt(aktDurchgang);
                        platt = (Object[]) tl.platz.elementAt(aktDurchgang);
                        impkt = (Object[]) tl.imps.elementAt(aktDurchgang);
                        int pl;
                        pl = ((Integer) platt[0]).intValue();
                        if (pl % 10 != 0 && ((Integer) impkt[2]).intValue() >= 0) {
                            // Modus bit 1 clear uses system 1, set uses system 3 with its random
                            // component.
                            if ((durchgang.modus & 1) == 0)
                                getgleich(tl, pl, 0, 1);
                            else
                                getgleich(tl, pl, 0, 3);
                        }
                        ii = ((Integer) pkt[0]).intValue();
                    }
                    while (ii > 0);
                }
                gruppe++;
            }
            while (gruppe < teamnamen.size());
            ii = 0;
            gruppe = 0;
            next = 0;
            do {
                TeamListeNeu tl = (TeamListeNeu) (((Vector) teamnamen.elementAt(gruppe)).elementAt(0));
                Object[] pkt = (Object[]) tl.next.elementAt(aktDurchgang);
                Object[] platt = (Object[]) tl.platz.elementAt(aktDurchgang);

                // Second pass does the same on list 1, separating ties in the cumulative field 5.
                next = ((Integer) pkt[1]).intValue();
                if (next > 0) {
                    do {
                        ii = ((Integer) pkt[1]).intValue();
                        tl = (TeamListeNeu) (((Vector) teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii)));
                        pkt = (Object[]) tl.next.elementAt(aktDurchgang);
                        platt = (Object[]) tl.platz.elementAt(aktDurchgang);
                        int pl;
                        pl = ((Integer) platt[1]).intValue();
                        System.out.println(tl.teamnummer + " Test Platzierung für Finalerunde Platz Alt: " + ((Integer) platt[1]).intValue() + " Next " +
                                ((Integer) pkt[1]).intValue());
                        if (pl % 10 != 0) {
                            // With modus bit 1 set and a round not named Ko, system 3 applies
                            // before the last round and system 2 in the last; otherwise turniernr1
                            // 88 or 133 choose system 4 and all others system 1.
                            if ((durchgang.modus & 1) != 0 && (aktDurchgang != klasse.durchgaenge && !durchgang.rundeninfo.equals("Ko") || (durchgang.modus & 1) != 1))
                                getgleich(tl, pl, 1, 3);
                            else if ((durchgang.modus & 1) != 0 && !durchgang.rundeninfo.equals("Ko"))
                                getgleich(tl, pl, 1, 2);
                            else {
                                if (parent.turnier.turniernr1 == 88 || parent.turnier.turniernr1 == 133)
                                    getgleich(tl, pl, 1, 4);
                                else
                                    getgleich(tl, pl, 1, 1);
                                System.out.println(tl.teamnummer + " Sezte Platzierung für Finalerunde Platz Neu: " + ((Integer) platt[1]).intValue() + " Next: " +
                                        ((Integer) pkt[1]).intValue());
                            }
                        }
                        ii = ((Integer) pkt[1]).intValue();
                    }
                    while (ii > 0);
                }
                gruppe++;
            }
            while (gruppe < teamnamen.size());
            // Re-sorting lets the bonuses from getgleich reorder the lists before remaining ties
            // are split.
            sortiereteams(smod);
            ii = 0;
            gruppe = 0;
            next = 0;

            // Wertung für spätere Platzierungen
            do {
                TeamListeNeu tl = (TeamListeNeu) (((Vector) (teamnamen.elementAt(gruppe))).elementAt(0));
                TeamListeNeu tlalt = (TeamListeNeu) (((Vector) (teamnamen.elementAt(gruppe))).elementAt(0));
                Object[] pkt = (Object[]) tl.next.elementAt(aktDurchgang);
                Object[] platt = (Object[]) tl.platz.elementAt(aktDurchgang);
                // Third pass: tie groups still marked in list 1 are ordered by sortiere2, which
                // relinks them behind the previous team tlalt and returns the group's last team so
                // the walk resumes after it.
                next = ((Integer) pkt[1]).intValue();
                if (next > 0) {
                    do {
                        // schlechtere Plätze
                        ii = ((Integer) pkt[1]).intValue();
                        tl = (TeamListeNeu) (((Vector) teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii)));
                        pkt = (Object[]) tl.next.elementAt(aktDurchgang);
                        platt = (Object[]) tl.platz.elementAt(aktDurchgang);
                        int pl;
                        pl = ((Integer) platt[1]).intValue();
                        if (pl % 10 != 0) {
                            ii = sortiere2(tlalt, pl);
                            tl = (TeamListeNeu) (((Vector) teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii)));
                            pkt = (Object[]) tl.next.elementAt(aktDurchgang);
                        }
                        tlalt = tl;
                        ii = ((Integer) pkt[1]).intValue();
                    }
                    while (ii > 0);
                }
                gruppe++;
            }
            while (gruppe < teamnamen.size());
            // Final sort with all tie-break amounts in place; placements and table counts are
            // written by it.
            sortiereteams(smod);

            // Zahlen wieder auf richtige Größe bringen
            for (int i = 0; i < teamnamen.size(); i++) {
                Vector h;
                h = (Vector) teamnamen.elementAt(i);
                for (int j = 0; j < h.size(); j++) {
                    TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
                    if (pl.teamnummer > 0) {
                        Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);

                        bl[5] = new Integer(((Integer) bl[5]).intValue() / 10000);
                        bl[2] = new Integer(((Integer) bl[2]).intValue() / 10000);
                        bl[19] = new Integer(((Integer) bl[19]).intValue() / 10000);
                    }

                }
            }

            // Modus 2 rounds then mark winners of knockout matches; modus 3 marks every match's
            // winner, without ranking.
            if (durchgang.modus == 2)
                getsieger(1);
        }
        if (durchgang.modus == 3)
            getsieger(0);


        return 0;
    }

	/**
	 * Writes platz field 3 as 0 for a winner and 1 for a loser, and field 4 as the count of 1s
	 * over rounds 1 to aktDurchgang. Matches level on IMPs after all boards are listed in a modal
	 * dialog that can add extra boards. mod 0 covers every match; mod 1 covers only iskokampf
	 * matches and sets field 3 for other teams from their list-1 placement.
	 */
	public void getsieger(int mod) {

		System.out.println("Get Sieger Modus:"+mod);

		// home/guest numbers of tied matches that need extra boards
		int[][] verlaengerung = new int[durchgang.kaempfe.size()][2];

		if (mod == 0) {
			String lang = ""; Vector kampfl = new Vector();
			for (int i = 0; i < durchgang.kaempfe.size(); i++ ) {

				// Every match is decided in mod 0, including those with a negative team number.
				KampfNeu5 an = (KampfNeu5) durchgang.kaempfe.elementAt(i);
			System.out.println(an.home+" - "+an.gast+" Flag:"+an.flag);

						// Team numbers are split by klasse.block directly, using their absolute
						// value.
						TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(an.home) / klasse.block)).elementAt(Math.abs(an.home) % klasse.block);

					Object zkt[] = (Object[]) tl.platz.elementAt(aktDurchgang);
					int phk = 0;
					// Flag 0x8000 forces a home loss and 0x10000 a home win; otherwise home wins
					// with at least the guest's IMP total, so a tie gives both sides 0: 45 against
					// 45 gives 0 and 0.
					if ((an.flag & 0x8000) != 0x8000 && ((an.flag & 0x10000) != 0 || an.impshome1+an.impshome2 >= an.impsgast1+an.impsgast2)) {
						zkt[3] = new Integer(0);
					}
					else {
						zkt[3] = new Integer(1);
					}

					// A match joins the extra-board list only if both team numbers are positive,
					// the IMP totals are equal and the scored boards reach anzboards.
					if (an.home > 0 && an.gast > 0 && an.impshome1+an.impshome2 == an.impsgast1+an.impsgast2 && an.anzbdgescort >= an.anzboards) {
						verlaengerung[i][0] = an.home;
						verlaengerung[i][1] = an.gast;
						kampfl.add(new Integer(i));
						lang+=Math.abs(an.home)+" - "+Math.abs(an.gast)+"\n";
					}

					// Sums field 3 over rounds 1 to now; every team needs platz entries up to
					// aktDurchgang.
					for (int j = 1; j <= aktDurchgang; j++) {
						Object zkth[] = (Object[]) tl.platz.elementAt(j);
						phk = phk + ((Integer) zkth[3]).intValue();
					}

				zkt[4] = new Integer(phk);
					
				TeamListeNeu tl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(an.gast) / klasse.block)).elementAt(Math.abs(an.gast) % klasse.block);

					Object zkt2[] = (Object[]) tl2.platz.elementAt(aktDurchgang);
					int phk2 = 0;
					// The guest's test mirrors the home one, with the two flags swapped.
					if ((an.flag & 0x10000) != 0x10000 && ((an.flag & 0x8000) != 0 || an.impsgast1+an.impsgast2 >= an.impshome1+an.impshome2)) {
						zkt2[3] = new Integer(0);
					}
					else {
						zkt2[3] = new Integer(1);
					}

					for (int j = 1; j <= aktDurchgang; j++) {
						Object zkth[] = (Object[]) tl2.platz.elementAt(j);
						phk2 = phk2 + ((Integer) zkth[3]).intValue();
					}

					zkt2[4] = new Integer(phk2);
			}

			// The dialog appears only when a tie was found; its text is split on newlines into one
			// centred label each.
			if (lang.length() > 0) {

				// The heading reports the current number of board entries of the pair round.
				lang = "Unentschieden nach "+pdurchgang.boards.size()+" Boards bei den Kämpfen:\n" + lang;
				JPanel p = new JPanel();
				p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));

				StringTokenizer strtok = new StringTokenizer(lang, "\n");
				while (strtok.hasMoreTokens()) {
					JPanel p1a = new JPanel();
					p1a.add(new JLabel(strtok.nextToken(),SwingConstants.CENTER));
					p.add(p1a);
				}
				JPanel p1;
				p.add(p1 = new JPanel());
				p1.add(new JLabel("Verlängerung über "));
				final WholeNumberField anzbf = new WholeNumberField(2, 4);
				p1.add(anzbf);
				p1.add(new JLabel(" Boards spielen"));
				JPanel p3;
				p.add(p3 = new JPanel());
				p3.add(new JLabel("Boardzettel für Verlängerung erzeugen?"));
				JButton ja;
				JButton nein;

				p.add(p3 = new JPanel());
				p3.add(ja = new JButton("Ja"));
				p3.add(nein = new JButton("Nein"));
				
				// JOptionPane.createDialog returns a modal dialog, so show blocks until one of the
				// buttons disposes it; the custom panel replaces the option pane's content.
				final JDialog dia = new JOptionPane().createDialog(parent, "Verlängerung!");
				dia.setContentPane(p);
				dia.pack();
				nein.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent evt) {
						dia.dispose();
					}}
				);

				ja.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent evt) {

						// anzb must be positive: it divides the board-set count for each new
						// seating entry.
						int anzb = anzbf.getValue();
						dia.dispose();

						// board is the last existing board entry; its seat records are copied for
						// every new board.
						Vector board = (Vector) pdurchgang.boards.lastElement();
						Vector hv;
						Vector vv;

						// Number of board entries before any are added; divided by anzb it gives
						// the board-set index of the extension, so 24 entries and 2 extra boards
						// give set 12.
						int lastbdalt = pdurchgang.boards.size();
						Boardzettelanschrift anh;

						// For each tied match, every table whose latest seating has the pair in
						// either direction gets a copy of that seating with the new set and board
						// count, keeping the shift.
						for (int l = 0; l < kampfl.size(); l++) {
							int ka = ((Integer) kampfl.elementAt(l)).intValue();
							System.out.println("Suche  Kampf " + ka + " -> " + verlaengerung[ka][0] + " - " + verlaengerung[ka][1]);

							for (int ti = 0; ti < durchgang.tische.size(); ti++) {

								Vector helpvector = (Vector) durchgang.tische.elementAt(ti);

								for (int k = 0; k < helpvector.size(); k++) {

									Tischbelegung3 ant;
									Object dat[] = (Object[]) helpvector.elementAt(k);
									Vector tisch = (Vector) dat[1];
									ant = (Tischbelegung3) tisch.lastElement();

									// nord and ost divided by 100 give the team numbers compared
									// here, so nord 1203 matches team 12.
									if (ant.nord / 100 == verlaengerung[ka][0] && ant.ost / 100 == verlaengerung[ka][1]) {

										Tischbelegung3 anneu = new Tischbelegung3();
										anneu.nord = ant.nord;
										anneu.ost = ant.ost;
										anneu.boardsatz = lastbdalt / anzb;
										anneu.anzboards = anzb;
										anneu.boardshift = ant.boardshift;
										tisch.add(anneu);
									}
									if (ant.nord / 100 == verlaengerung[ka][1] && ant.ost / 100 == verlaengerung[ka][0]) {

										Tischbelegung3 anneu = new Tischbelegung3();
										anneu.nord = ant.nord;
										anneu.ost = ant.ost;
										anneu.boardsatz = lastbdalt / anzb;
										anneu.anzboards = anzb;
										anneu.boardshift = ant.boardshift;
										tisch.add(anneu);
									}
								}
							}
						}

						// One new board entry per extra board; the last entry is read again on
						// every pass so numbering continues from the board just added.
						for (int qq = 0; qq < anzb; qq++) {
							Vector baa = new Vector();
							Vector baan = new Vector();
							Boardzettelanschrift4 bneu[];
							Boardzettelanschrift an = new Boardzettelanschrift();
							hv = (Vector) pdurchgang.boards.lastElement();
							vv = (Vector) hv.elementAt(0);
							anh = (Boardzettelanschrift) vv.elementAt(0);
														
							// The new board gets the last one's nord plus 1, and ost and sued come
							// from the modulo formulas on the old number: from 16, ost 0 and sued
							// (16+4)%4 = 0; from 17, ost 1 and sued (17+4)%4 = 1.
							int bnrneu = anh.nord;
							an.nord = bnrneu + 1;
							an.ost = bnrneu % 4;
							an.sued = (bnrneu + (bnrneu / 4)) % 4;
							an.west = 0;
							an.erg1 = 0;
							baan.add(an);
							baa.add(baan);

							// Each tied match gains one board and two seat records, one per
							// direction, copied from the last existing board; a direction not
							// found keeps a fresh default record.
							for (int l = 0; l < kampfl.size(); l++) {
								int k = ((Integer) kampfl.elementAt(l)).intValue();
								((KampfNeu5) durchgang.kaempfe.elementAt(k)).anzboards++;

								bneu = new Boardzettelanschrift4[2];
								bneu[0] = new Boardzettelanschrift4();
								bneu[1] = new Boardzettelanschrift4();

								for (int i = 1; i < board.size(); i++) {
									Boardzettelanschrift4 baalt = (Boardzettelanschrift4) board.elementAt(i);
									if (baalt.nord / 100 == verlaengerung[k][0] && baalt.ost / 100 == verlaengerung[k][1]) {
										bneu[0].nord = baalt.nord;
										bneu[0].ost = baalt.ost;
										bneu[0].tischreihe = baalt.tischreihe;
										bneu[0].zettelfarbe = baalt.zettelfarbe;
									}
									if (baalt.nord / 100 == verlaengerung[k][1] && baalt.ost / 100 == verlaengerung[k][0]) {
										bneu[1].nord = baalt.nord;
										bneu[1].ost = baalt.ost;
										bneu[1].tischreihe = baalt.tischreihe;
										bneu[1].zettelfarbe = baalt.zettelfarbe;
									}
								}
								baa.add(bneu[0]);
								baa.add(bneu[1]);
							}
							// The board entry is appended only after all tied matches have added
							// their seat records.
							pdurchgang.boards.add(baa);
						}

					}}
				);

				dia.show();
			}

		}

		if (mod == 1) {
			String lang="";
			Vector kampfl = new Vector();
			Vector<Integer> koteam = new Vector<Integer>();
			for (int i = 0; i < durchgang.kaempfe.size(); i++) {

				KampfNeu5 an = (KampfNeu5) durchgang.kaempfe.elementAt(i);

				// Only matches marked iskokampf are decided; both their teams are collected in
				// koteam.
				if (an.iskokampf) {

					TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(an.home) / klasse.block)).elementAt(Math.abs(an.home) % klasse.block);
					koteam.add(tl.teamnummer);
					Object zkt[] = (Object[]) tl.platz.elementAt(aktDurchgang);
					int phk = 0;
					if ((an.flag & 0x8000) != 0x8000 && ((an.flag & 0x10000) != 0 || an.impshome1+an.impshome2 >= an.impsgast1+an.impsgast2)) {
						zkt[3] = new Integer(0);
					}
					else {
						zkt[3] = new Integer(1);
					}

					// Tie detection for extra boards uses the same rule as in mod 0.
					if (an.home > 0 && an.gast > 0 && an.impshome1+an.impshome2 == an.impsgast1+an.impsgast2 && an.anzbdgescort >= an.anzboards) {
						verlaengerung[i][0] = an.home;
						verlaengerung[i][1] = an.gast;
						kampfl.add(new Integer(i));
						lang+=Math.abs(an.home)+" - "+Math.abs(an.gast)+"\n";
					}

					for (int j = 1; j <= aktDurchgang; j++) {
						Object zkth[] = (Object[]) tl.platz.elementAt(j);
						phk = phk + ((Integer) zkth[3]).intValue();
					}

					zkt[4] = new Integer(phk);
				
					TeamListeNeu tl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(an.gast) / klasse.block)).elementAt(Math.abs(an.gast) % klasse.block);

					Object zkt2[] = (Object[]) tl2.platz.elementAt(aktDurchgang);
					int phk2 = 0;
					koteam.add(tl2.teamnummer);
					if ((an.flag & 0x10000) != 0x10000 && ((an.flag & 0x8000) != 0 || an.impsgast1+an.impsgast2 >= an.impshome1+an.impshome2)) {
						zkt2[3] = new Integer(0);
					}
					else {
						zkt2[3] = new Integer(1);
					}

					for (int j = 1; j <= aktDurchgang; j++) {
						Object zkth[] = (Object[]) tl2.platz.elementAt(j);
						phk2 = phk2 + ((Integer) zkth[3]).intValue();
					}

					zkt2[4] = new Integer(phk2);
				}
			}
	

			// Walks list 1 of each group; teams not in a knockout match get field 3 as 1 when
			// their list-1 placement exceeds 10 and 0 otherwise, and their field 4 is recounted.
			int gruppe = 0;
			do {
			int plindex = 0;
			TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
			Object zkt[];
			int ph;
			Object impkt[] = (Object[]) tl.imps.elementAt(aktDurchgang);
			Object nkt[] = (Object[]) tl.next.elementAt(aktDurchgang);
			zkt = (Object[]) tl.platz.elementAt(aktDurchgang);
			int i = ((Integer) nkt[1]).intValue();
			do {
				// Team numbers are resolved with the parent's gkon and pkon here.
				tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(parent.gkon(i))).elementAt(parent.pkon(i));
				impkt = (Object[]) tl.imps.elementAt(aktDurchgang);
				nkt = (Object[]) tl.next.elementAt(aktDurchgang);
				zkt = (Object[]) tl.platz.elementAt(aktDurchgang);

				ph = ((Integer) zkt[1]).intValue();
				int phk = ((Integer) zkt[3]).intValue();
				if (!koteam.contains(tl.teamnummer)) {
					// A placement of 10 or below gives 0; a shared top place such as 12, or 20,
					// gives 1.
					if (ph > 10) {
						zkt[3] = new Integer(1);
					}
					else {
						zkt[3] = new Integer(0);
					}

				int phk2 = 0;
				for (int j = 1; j <= aktDurchgang; j++) {
					Object zkth[] = (Object[]) tl.platz.elementAt(j);
					phk2 = phk2 + ((Integer) zkth[3]).intValue();
				}

				zkt[4] = new Integer(phk2);
				}
				i = ((Integer) nkt[1]).intValue();
			} while (i > 0);

			gruppe++;
			} while (gruppe < teamnamen.size());

			// Same dialog and extension steps as in mod 0, for the tied knockout matches.
			if (lang.length() > 0) {

				lang = "Unentschieden nach "+pdurchgang.boards.size()+" Boards bei den Kämpfen:\n" + lang;
				JPanel p = new JPanel();
				p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));

				StringTokenizer strtok = new StringTokenizer(lang, "\n");
				while (strtok.hasMoreTokens()) {
					JPanel p1a = new JPanel();
					p1a.add(new JLabel(strtok.nextToken(),SwingConstants.CENTER));
					p.add(p1a);
				}
				JPanel p1;
				p.add(p1 = new JPanel());
				p1.add(new JLabel("Verlängerung über "));
				final WholeNumberField anzbf = new WholeNumberField(2, 4);
				p1.add(anzbf);
				p1.add(new JLabel(" Boards spielen"));
				JPanel p3;
				p.add(p3 = new JPanel());
				p3.add(new JLabel("Boardzettel für Verlängerung erzeugen?"));
				JButton ja;
				JButton nein;

				p.add(p3 = new JPanel());
				p3.add(ja = new JButton("Ja"));
				p3.add(nein = new JButton("Nein"));
				
				final JDialog dia = new JOptionPane().createDialog(parent, "Verlängerung!");
				dia.setContentPane(p);
				dia.pack();
				nein.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent evt) {
						dia.dispose();
					}}
				);

				ja.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent evt) {

						int anzb = anzbf.getValue();
						dia.dispose();

						Vector board = (Vector) pdurchgang.boards.lastElement();
						Vector hv;
						Vector vv;

						int lastbdalt = pdurchgang.boards.size();
						Boardzettelanschrift anh;

						for (int l = 0; l < kampfl.size(); l++) {
							int ka = ((Integer) kampfl.elementAt(l)).intValue();
							System.out.println("Suche  Kampf " + ka + " -> " + verlaengerung[ka][0] + " - " + verlaengerung[ka][1]);

							for (int ti = 0; ti < durchgang.tische.size(); ti++) {

								Vector helpvector = (Vector) durchgang.tische.elementAt(ti);

								for (int k = 0; k < helpvector.size(); k++) {

									Tischbelegung3 ant;
									Object dat[] = (Object[]) helpvector.elementAt(k);
									Vector tisch = (Vector) dat[1];
									ant = (Tischbelegung3) tisch.lastElement();

									if (ant.nord / 100 == verlaengerung[ka][0] && ant.ost / 100 == verlaengerung[ka][1]) {

										Tischbelegung3 anneu = new Tischbelegung3();
										anneu.nord = ant.nord;
										anneu.ost = ant.ost;
										anneu.boardsatz = lastbdalt / anzb;
										anneu.anzboards = anzb;
										anneu.boardshift = ant.boardshift;
										tisch.add(anneu);
									}
									if (ant.nord / 100 == verlaengerung[ka][1] && ant.ost / 100 == verlaengerung[ka][0]) {

										Tischbelegung3 anneu = new Tischbelegung3();
										anneu.nord = ant.nord;
										anneu.ost = ant.ost;
										anneu.boardsatz = lastbdalt / anzb;
										anneu.anzboards = anzb;
										anneu.boardshift = ant.boardshift;
										tisch.add(anneu);
									}
								}
							}
						}

						for (int qq = 0; qq < anzb; qq++) {
							Vector baa = new Vector();
							Vector baan = new Vector();
							Boardzettelanschrift4 bneu[];
							Boardzettelanschrift an = new Boardzettelanschrift();
							hv = (Vector) pdurchgang.boards.lastElement();
							vv = (Vector) hv.elementAt(0);
							anh = (Boardzettelanschrift) vv.elementAt(0);
														
							int bnrneu = anh.nord;
							an.nord = bnrneu + 1;
							an.ost = bnrneu % 4;
							an.sued = (bnrneu + (bnrneu / 4)) % 4;
							an.west = 0;
							an.erg1 = 0;
							baan.add(an);
							baa.add(baan);

							for (int l = 0; l < kampfl.size(); l++) {
								int k = ((Integer) kampfl.elementAt(l)).intValue();
								((KampfNeu5) durchgang.kaempfe.elementAt(k)).anzboards++;

								bneu = new Boardzettelanschrift4[2];
								bneu[0] = new Boardzettelanschrift4();
								bneu[1] = new Boardzettelanschrift4();

								for (int i = 1; i < board.size(); i++) {
									Boardzettelanschrift4 baalt = (Boardzettelanschrift4) board.elementAt(i);
									if (baalt.nord / 100 == verlaengerung[k][0] && baalt.ost / 100 == verlaengerung[k][1]) {
										bneu[0].nord = baalt.nord;
										bneu[0].ost = baalt.ost;
										bneu[0].tischreihe = baalt.tischreihe;
										bneu[0].zettelfarbe = baalt.zettelfarbe;
									}
									if (baalt.nord / 100 == verlaengerung[k][1] && baalt.ost / 100 == verlaengerung[k][0]) {
										bneu[1].nord = baalt.nord;
										bneu[1].ost = baalt.ost;
										bneu[1].tischreihe = baalt.tischreihe;
										bneu[1].zettelfarbe = baalt.zettelfarbe;
									}
								}
								baa.add(bneu[0]);
								baa.add(bneu[1]);
							}
							pdurchgang.boards.add(baa);
						}

					}}
				);

				dia.show();
			}

		}
	}

	/**
	 * Slot of a team inside its group: absolute team number modulo klasse.block. With block 20,
	 * team 45 and team -45 both give 5; klasse.block must be nonzero.
	 */
	public int pkon(int i) {

		int help = java.lang.Math.abs(i);
		help = help % klasse.block;
		return help;
	}


	/**
	 * Group index: absolute team number divided by klasse.block. With block 20, team 45 gives 2,
	 * and a group head has a number that is a multiple of block, such as 40 for group 2.
	 */
	public int gkon(int i) {

		int help = java.lang.Math.abs(i);
		help = help / klasse.block;
		return help;
	}

  /**
   * Threads three ranking lists through next fields 0, 1 and 2 of the current round by insertion,
   * ordered by imps fields 2, 5 and 19, with equal field 19 ordered by field 7. It then writes
   * placements into platz fields 0 and 1 and table counts. Links are team numbers, 0 ends a list,
   * and each list starts at a group head; modus 0 builds one joint list from the first non-empty
   * group's head, modus 1 one list per group.
   */
  public void sortiereteams(int modus) {
    int max1 = 0, max2 = 0, max3 = 0;
    // Berechne das grösste Ergebnis für die imp-Angaben

    for (int i = 0; i < teamnamen.size(); i++) {

      Vector h = (Vector) teamnamen.elementAt(i);

      for (int j = 0; j < h.size(); j++) {

        TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);

        // Maxima over all entries, heads included, so raising each head above them keeps every
        // insertion walk from stopping at a head.
        max1 = Math.max(max1, ((Integer) ((Object[]) tl.imps.elementAt(aktDurchgang))[2]).intValue());
        max2 = Math.max(max2, ((Integer) ((Object[]) tl.imps.elementAt(aktDurchgang))[5]).intValue());
        max3 = Math.max(max3, ((Integer) ((Object[]) tl.imps.elementAt(aktDurchgang))[19]).intValue());
      }

    }

    for (int i = 0; i < teamnamen.size(); i++) {

      Vector h = (Vector) teamnamen.elementAt(i);

      for (int j = 0; j < h.size(); j++) {

        TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);

        // A head gets its links cleared and its keys set to the maxima plus 100, so it stays first
        // in its list.
        if (j == 0) {
          ((Object[]) tl.next.elementAt(aktDurchgang))[0] = new Integer(0);
          ((Object[]) tl.next.elementAt(aktDurchgang))[1] = new Integer(0);
          ((Object[]) tl.next.elementAt(aktDurchgang))[2] = new Integer(0);
          // Weil für Suche nach Maximum gebraucht wird
          ((Object[]) tl.imps.elementAt(aktDurchgang))[2] = new Integer(max1 + 100);
          ((Object[]) tl.imps.elementAt(aktDurchgang))[5] = new Integer(max2 + 100);
          ((Object[]) tl.imps.elementAt(aktDurchgang))[19] = new Integer(max3 + 100);
        }

        // With modus 0 every team starts from number 0, with modus 1 from its group's head
        // i*block; empty groups are skipped in steps of block.
        int start = i * klasse.block * modus;
        while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0) {
          start += klasse.block;
        }

        Object[] pkl = (Object[]) tl.imps.elementAt(aktDurchgang);
        Object[] pkl2 = (Object[]) tl.imps.elementAt(aktDurchgang);
        if (tl.imps.size() > aktDurchgang + 1) {
          pkl2 = (Object[]) tl.imps.elementAt(aktDurchgang + 1);
        }
        Object[] pkn = (Object[]) tl.next.elementAt(aktDurchgang);

        Object[] pla = (Object[]) tl.platz.elementAt(aktDurchgang);

        // Only positive teams that played this round in this class are inserted.
        if (tl.teamnummer > 0 && ((Integer) pkl[26]).intValue() == aktklasse) {
          System.out.println(tl.teamnummer + " AW " + ((Integer) pla[2]).intValue());

          // Marker 0 means active; a marker above aktDurchgang means removal only in a later
          // round, so the team is still ranked.
          if (((Integer) pla[2]).intValue() == 0 || ((Integer) pla[2]).intValue() > aktDurchgang) {

            // Gesamt
            // tltest enthält das Team, mit dem aktuell verglichen wird
            // altn enthält das Vorgängerteam in der Teamliste

            // Das neue Team steht in tl
            int testpkt = ((Integer) pkl[2]).intValue();
            int vergleichpkt = 0;
            TeamListeNeu tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start)))
                .elementAt(pkon(start));
            TeamListeNeu altn = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start)))
                .elementAt(pkon(start));
            Object[] pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
            Object[] pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
            // The walk advances while the visited team has strictly more points, with altn one
            // step behind. With 30, 20, 20 in the list and a new 20, it stops at the first 20 and
            // the new team goes in front of it, so among equals later-inserted teams come first.
            do {
              altn = tltest;
              start = Math.abs(start);
              tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
              pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
              pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
              start = ((Integer) pknext[0]).intValue();
              vergleichpkt = ((Integer) pktest[2]).intValue();

            } while (vergleichpkt > testpkt && start != 0);
            // Reaching the end with every visited team higher appends the new team after the last
            // one.
            if (vergleichpkt > testpkt && start == 0) {
              pkn[0] = ((Object[]) tltest.next.elementAt(aktDurchgang))[0];

              ((Object[]) tltest.next.elementAt(aktDurchgang))[0] = new Integer(tl.teamnummer);
            } else {
              pkn[0] = ((Object[]) altn.next.elementAt(aktDurchgang))[0];
              ((Object[]) altn.next.elementAt(aktDurchgang))[0] = new Integer(tl.teamnummer);
            }

            // IMPS

            int testpkt2 = ((Integer) pkl[5]).intValue();

            // List 1 repeats the same insertion on the cumulative field 5.
            int start2 = i * klasse.block * modus;
            while (((Vector) teamnamen.elementAt(gkon(start2))).size() == 0) {
              start2 += klasse.block;
            }

            int vergleichpkt2 = 0;
            TeamListeNeu tltest2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2)))
                .elementAt(pkon(start2));
            TeamListeNeu altn2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2)))
                .elementAt(pkon(start2));
            Object[] pktest2 = (Object[]) tltest2.imps.elementAt(aktDurchgang);
            Object[] pknext2 = (Object[]) tltest2.next.elementAt(aktDurchgang);
            do {
              altn2 = tltest2;
              start2 = Math.abs(start2);
              tltest2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
              pktest2 = (Object[]) tltest2.imps.elementAt(aktDurchgang);
              pknext2 = (Object[]) tltest2.next.elementAt(aktDurchgang);
              start2 = ((Integer) pknext2[1]).intValue();
              vergleichpkt2 = ((Integer) pktest2[5]).intValue();
            } while (vergleichpkt2 > testpkt2 && start2 != 0);
            if (vergleichpkt2 > testpkt2 && start2 == 0) {
              pkn[1] = ((Object[]) tltest2.next.elementAt(aktDurchgang))[1];
              ((Object[]) tltest2.next.elementAt(aktDurchgang))[1] = new Integer(tl.teamnummer);
            } else {
              pkn[1] = ((Object[]) altn2.next.elementAt(aktDurchgang))[1];
              ((Object[]) altn2.next.elementAt(aktDurchgang))[1] = new Integer(tl.teamnummer);
            }

            System.out.println(tl.teamnummer + " Team eingeordnet (gesamt) hinter " + pkn[1]);
          }

          // List 2 needs field 26 of the next round's entry, when it exists, to name this class.
          if (tl.teamnummer > 0 && ((Integer) pkl2[26]).intValue() == aktklasse
              && (((Integer) pla[2]).intValue() == 0 || ((Integer) pla[2]).intValue() > aktDurchgang)) {

            // IMPs-Differenz (für Schweizer Modus)

            int testpkt3 = ((Integer) pkl[19]).intValue();
            int impdiftest3 = ((Integer) pkl[7]).intValue();

            int start3 = i * klasse.block * modus;
            while (((Vector) teamnamen.elementAt(gkon(start3))).size() == 0) {
              start3 += klasse.block;
            }

            int vergleichpkt3 = 0;
            int impdif3 = 0;
            TeamListeNeu tltest3 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start3)))
                .elementAt(pkon(start3));
            TeamListeNeu altn3 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start3)))
                .elementAt(pkon(start3));

            Object[] pktest3 = (Object[]) tltest3.imps.elementAt(aktDurchgang);
            Object[] pknext3 = (Object[]) tltest3.next.elementAt(aktDurchgang);
            // List 2 orders by field 19 and, on equal field 19, by the larger field 7.
            do {
              altn3 = tltest3;
              start3 = Math.abs(start3);
              tltest3 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start3))).elementAt(pkon(start3));
              pktest3 = (Object[]) tltest3.imps.elementAt(aktDurchgang);
              pknext3 = (Object[]) tltest3.next.elementAt(aktDurchgang);

              start3 = ((Integer) pknext3[2]).intValue();
              vergleichpkt3 = ((Integer) pktest3[19]).intValue();

              impdif3 = ((Integer) pktest3[7]).intValue();
            } while ((vergleichpkt3 > testpkt3 || (vergleichpkt3 == testpkt3 && impdif3 > impdiftest3))
                && start3 != 0);
            if ((vergleichpkt3 > testpkt3 || (vergleichpkt3 == testpkt3 && impdif3 > impdiftest3))
                && start3 == 0) {
              pkn[2] = ((Object[]) tltest3.next.elementAt(aktDurchgang))[2];
              ((Object[]) tltest3.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
            } else {
              pkn[2] = ((Object[]) altn3.next.elementAt(aktDurchgang))[2];
              ((Object[]) altn3.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
            }

            System.out.println(tl.teamnummer + " Team eingeordnet (Schweiz) vor " + pkn[2]);

          }
        }
      }
    }

    // Schweizer Modus (nicht im letzten Durchgang): Teams mit platz[2] == aktDurchgang
    // hinter den letzten Eintrag der Klasse einordnen

    if ((durchgang.modus & 8) == 8 && aktDurchgang != klasse.durchgaenge) {
      // In Swiss rounds, that is modus bit 8 set, before the last round, teams removed in this
      // round are placed in list 2 after the first entry that is not a positive in-class team, or
      // after the last entry.
      for (int i = 0; i < teamnamen.size(); i++) {

        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 1; j < h.size(); j++) {

          int start = i * klasse.block * modus;
          while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0) {
            start += klasse.block;
          }

          // Teambeschreibung holen

          TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
          Object[] pla = (Object[]) tl.platz.elementAt(aktDurchgang);
          Object[] pkn = (Object[]) tl.next.elementAt(aktDurchgang);
          Object[] pki = (Object[]) tl.imps.elementAt(aktDurchgang);

          if (((Integer) pki[26]).intValue() == aktklasse) {

            int start2 = i * klasse.block * modus;
            while (((Vector) teamnamen.elementAt(gkon(start2))).size() == 0) {
              start2 += klasse.block;
            }

            TeamListeNeu tl2 = (TeamListeNeu) h.elementAt(j);
            Object[] pla2 = (Object[]) tl2.platz.elementAt(aktDurchgang);
            Object[] pkn2 = (Object[]) tl2.next.elementAt(aktDurchgang);

            if (((Integer) pla2[2]).intValue() == aktDurchgang) {
              // Das Team das am ersten Tisch spielt
              TeamListeNeu tltest2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2)))
                  .elementAt(pkon(start2));

              // Baue Liste auf bis zum letzten
              Object[] pknext2 = (Object[]) tltest2.next.elementAt(aktDurchgang);
              start2 = ((Integer) pknext2[2]).intValue();
              Object[] pkinext2 = (Object[]) tltest2.imps.elementAt(aktDurchgang);

              do {
                // Teambeschreibung holen
                tltest2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
                pknext2 = (Object[]) tltest2.next.elementAt(aktDurchgang);
                start2 = ((Integer) pknext2[2]).intValue();

                pkinext2 = (Object[]) tltest2.imps.elementAt(aktDurchgang);
              } while (tltest2.teamnummer > 0 && ((Integer) pkinext2[26]).intValue() == aktklasse && start2 != 0);

              pkn[2] = ((Object[]) tltest2.next.elementAt(aktDurchgang))[2];
              ((Object[]) tltest2.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);

            }
          }
        }
      }
    }

    // Wenn Teams ausgesetzt haben, ordnen wenigsten die bei den IMPPunkten mit
    // IMP-Diff ein

    if ((durchgang.modus & 1) == 1) {
      // Modus bit 1: teams with negative numbers are appended at the end of lists 1 and 0 with
      // their own links cleared. The link to such a team is its negative number; gkon and pkon use
      // absolute values, and walks that go on only while the link is positive stop after reaching
      // it.
      for (int i = 0; i < teamnamen.size(); i++) {

        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 1; j < h.size(); j++) {

          int start = i * klasse.block * modus;
          while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0) {
            start += klasse.block;
          }

          // Teambeschreibung holen

          TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
          if (tl.teamnummer < 0) { // Es handelt sich um ein Aussetzer-Team

            // Suche das letzte Team der Liste
            int start2 = start;
            TeamListeNeu tltest;
            Object[] pknext;
            do {
              tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
              pknext = (Object[]) tltest.next.elementAt(aktDurchgang);

              start2 = ((Integer) pknext[1]).intValue();

            } while (start2 > 0);
            pknext[1] = new Integer(tl.teamnummer * 1);

            Object[] pkn = (Object[]) tl.next.elementAt(aktDurchgang);
            pkn[1] = new Integer(0);

            pkn[0] = new Integer(0);
            // Suche das letzte Team der Liste
            start2 = start;
            do {
              tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
              pknext = (Object[]) tltest.next.elementAt(aktDurchgang);

              start2 = ((Integer) pknext[0]).intValue();

            } while (start2 > 0);
            pknext[0] = new Integer(tl.teamnummer * 1);

          }
        }
      }
    }

    // Ordnet die Tischnummern ein

    int i = 0;
    int gruppe;
    // Placements start at the first non-empty group.
    for (gruppe = 0; (((Vector) teamnamen.elementAt(gruppe))).size() == 0; gruppe++) {
      ;
    }

    int next = 0;
    int tische = 0;
    int platz = 0;
    int platzhelp = 0;
    int platzhelp2 = 0;
    int sp = 0;
    int sp1 = 0;
    do {

      // Placements for list 0: tens count places and, in a tie group, the last digit records its
      // size; removed teams keep their old value and take no place.
      TeamListeNeu tl = ((TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0));
      TeamListeNeu tlalt = ((TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0));

      Object[] ho = (Object[]) tl.imps.elementAt(aktDurchgang);
      Object[] pkt = (Object[]) tl.next.elementAt(aktDurchgang);

      Object[] platt = (Object[]) tl.platz.elementAt(aktDurchgang);

      next = ((Integer) pkt[0]).intValue();
      if (next > 0) { // Es muss ein Teamblatt ausgewertet werden

        platz = 0;
        platzhelp = 0;
        platzhelp2 = 0;
        do {

          Object[] spkt = (Object[]) tl.imps.elementAt(aktDurchgang);
          sp = ((Integer) spkt[2]).intValue();
          i = ((Integer) pkt[0]).intValue();

          tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
          pkt = (Object[]) tl.next.elementAt(aktDurchgang);
          platt = (Object[]) tl.platz.elementAt(aktDurchgang);

          Object[] spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
          sp1 = ((Integer) spkt1[2]).intValue();

          // Equal to the previous team: the scan counts the following teams down to and including
          // the first with different points. This team and all but the last counted get platz plus
          // count plus 1, or plain platz when the count reaches 9, and platz advances by count
          // tens. In list 0 the previous team, already placed alone, keeps its value.
          if (sp == sp1) {
            // Die Punkte sind gleich
            Object[] pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);
            int j;
            do {
              j = ((Integer) pkhelp[0]).intValue();
              tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(j))).elementAt(pkon(j));
              pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);

              spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
              Object[] platt2 = (Object[]) tl.platz.elementAt(aktDurchgang);

              sp1 = ((Integer) spkt1[2]).intValue();

              if (j > 0) {
                if (((Integer) platt2[2]).intValue() == 0) {
                  platzhelp += 1;
                }
                platzhelp2 += 1;

              }
            } while (sp1 == sp && j > 0);

            tl = ((TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i))).elementAt(pkon(i)));
            if (((Integer) platt[2]).intValue() == 0) {

              if (platzhelp < 9) {

                platt[0] = new Integer(platz + platzhelp + 1);
              } else {
                platt[0] = new Integer(platz);
              }
            }

            for (int jj = 1; jj < platzhelp2; jj++) {
              i = ((Integer) pkt[0]).intValue();
              tl = ((TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i))).elementAt(pkon(i)));
              pkt = (Object[]) tl.next.elementAt(aktDurchgang);
              platt = (Object[]) tl.platz.elementAt(aktDurchgang);
              if (((Integer) platt[2]).intValue() == 0) {

                if (platzhelp < 9) {

                  platt[0] = new Integer(platz + platzhelp + 1);
                } else {
                  platt[0] = new Integer(platz);
                }
              }
            }

            platz += platzhelp * 10;

          } else if (((Integer) platt[2]).intValue() == 0) {

            // Different points: next place in tens, such as 10, 20, 30.
            platz += 10;
            platzhelp = 0;
            platzhelp2 = 0;

            platt[0] = new Integer(platz + platzhelp);
            tlalt = tl;

          }

          platzhelp2 = 0;
          // Platz ausgefüllt

          if (i > 0) {
            i = ((Integer) pkt[0]).intValue();
          }

        } while (i > 0);

      }

      // The head's field 10 records the group's table count from this list; the list-1 pass below
      // overwrites it.
      ho[10] = new Integer(platz / 10 + platzhelp);
      tische = Math.max(tische, platz / 10 + platzhelp);
      gruppe++;

    } while (gruppe < teamnamen.size());

    // Ordnet die Tischnummern für Team ein

    i = 0;
    for (gruppe = 0; (((Vector) teamnamen.elementAt(gruppe))).size() == 0; gruppe++) {
      ;
    }

    next = 0;

    do {

      TeamListeNeu tl = ((TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0));
      TeamListeNeu tlalt = ((TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0));

      Object[] ho = (Object[]) tl.imps.elementAt(aktDurchgang);
      Object[] pkt = (Object[]) tl.next.elementAt(aktDurchgang);

      Object[] platt = (Object[]) tl.platz.elementAt(aktDurchgang);

      // Placements for list 1 by field 5, with the same tie counting as above.
      next = ((Integer) pkt[1]).intValue();
      if (next > 0) { // Es muss ein Teamblatt ausgewertet werden

        platz = 0;
        platzhelp = 0;
        platzhelp2 = 0;
        do {

          Object[] spkt = (Object[]) tl.imps.elementAt(aktDurchgang);
          sp = ((Integer) spkt[5]).intValue();
          i = ((Integer) pkt[1]).intValue();

          tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
          pkt = (Object[]) tl.next.elementAt(aktDurchgang);
          platt = (Object[]) tl.platz.elementAt(aktDurchgang);

          Object[] spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
          sp1 = ((Integer) spkt1[5]).intValue();

          // Example with 10, 10, 10, 5 after the head: A takes 10 alone, then B ties and the scan
          // counts C and D, so platzhelp is 2. B, A as tlalt, and C all get 13, platz rises to 30
          // and D gets 40: place 1 shared by three teams, then place 4.
          if (sp == sp1) {
            // Die Punkte sind gleich
            Object[] pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);
            int j;
            do {
              j = ((Integer) pkhelp[1]).intValue();
              tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(j))).elementAt(pkon(j));
              pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);

              spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
              sp1 = ((Integer) spkt1[5]).intValue();

              Object[] platt2 = (Object[]) tl.platz.elementAt(aktDurchgang);
              if (((Integer) platt2[2]).intValue() == 0) {
                platzhelp += 1;
              }
              platzhelp2 += 1;

            } while (sp1 == sp && j > 0);

            tl = ((TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i))).elementAt(pkon(i)));
            if (((Integer) platt[2]).intValue() == 0) {

              if (platzhelp < 9) {
                platt[1] = new Integer(platz + platzhelp + 1);
              } else {
                platt[1] = new Integer(platz);
              }
            }

            platt = (Object[]) tlalt.platz.elementAt(aktDurchgang);
            if (((Integer) platt[2]).intValue() == 0) {
              if (platzhelp < 9) {

                platt[1] = new Integer(platz + platzhelp + 1);
              } else {
                platt[1] = new Integer(platz);
              }
            }

            for (int jj = 1; jj < platzhelp2; jj++) {
              i = ((Integer) pkt[1]).intValue();
              tl = ((TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i))).elementAt(pkon(i)));
              pkt = (Object[]) tl.next.elementAt(aktDurchgang);
              platt = (Object[]) tl.platz.elementAt(aktDurchgang);
              if (((Integer) platt[2]).intValue() == 0) {
                if (platzhelp < 9) {

                  platt[1] = new Integer(platz + platzhelp + 1);
                } else {
                  platt[1] = new Integer(platz);
                }
              }

            }

            platz += platzhelp * 10;

          } else if (((Integer) platt[2]).intValue() == 0) {

            platz += 10;
            platzhelp = 0;
            platzhelp2 = 0;
            System.out.println("Teamnummer:" + tl.teamnummer + " " + i + " Platz: " + platz);
            platt[1] = new Integer(platz + platzhelp);
            tlalt = tl;

          }

          // Platz ausgefüllt

          i = ((Integer) pkt[1]).intValue();

        } while (i > 0);

      }

      gruppe++;

      System.out.println("Platz:" + platz + " + " + platzhelp);

      // The table count is the final platz in tens; klasse.anztische takes the largest value over
      // all groups.
      ho[10] = new Integer((platz) / 10);
      // Speicher für Rangliste die Tischnummern
      tische = Math.max(tische, (platz) / 10);

    } while (gruppe < teamnamen.size());

    // Tischanzahl speichern

    klasse.anztische = tische;

  }
	
	//Sortiert die Teams, startend hinter Team.
	// anz%10 enthält die Anzahl der zu sortierenden Teams
	public int sortiere2(TeamListeNeu t, int anz) {
		// Orders the anz%10 tied teams that follow t in list 1 by their results against a common
		// set of opponents: a later placement group all of whose members have met every tied team.
		// Average points and IMP difference against that set become the keys; if no set separates
		// all teams, distinct random keys below 10 times the group size are drawn. The teams are
		// reinserted behind t, the last one's link is restored to the team that followed the
		// group, and that last team's number is returned.
		TeamListeNeu tl0 = t;
		int anzg = anz%10;
		System.out.println("Sortiere(2) "+anzg+" Teams hinter Teamnr."+tl0.teamnummer);
		Vector teams = new Vector(); //Temp. Speicher für die Teams der Gruppe, in denen gesucht wird
		// One opponent list per tied team, filled from rounds 1 to aktDurchgang.
		Vector[] gegner = new Vector[anzg]; //speichert für jedes Team der Gruppe, gegen wen es in den ersten Dnr. Durchgängen spielen mußte
		// Index 0 of the key arrays belongs to t and any team outside the group, because indexOf
		// returns -1 for them; the tied teams use indices 1 to anzg.
		float sp[] = new float[anzg+1];
		float dif[] = new float[anzg+1];
		int anzk[] = new int[anzg+1];
		int nextteam = 0;
		for (int i=0;i<anzg;i++) {
			gegner[i] = new Vector();
		}
		TeamListeNeu tl = new TeamListeNeu();
		Object[] ob = (Object[])tl0.next.elementAt(aktDurchgang);
		int tlnr = (Integer)ob[1];
		// Collects the tied teams and, from every match of rounds 1 to aktDurchgang in this class,
		// the opponents each has faced.
		tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr)); //erstes Team der Gruppe
		//Teams in der Gruppe und ihre bisherigen Gegner herausfinden
		for (int i=0;i<anzg;i++) {
			teams.add(new Integer(tl.teamnummer));
			//bisherige Gegner herausfinden
			//alle Ergebnisse von Runde 1 bis aktDurchgang durchsehen
			for (int k=1;k<=aktDurchgang;k++) {
				TeamDurchgangNeu durch = (TeamDurchgangNeu)klasse.teamdurchgang.elementAt(k);
				for (int j=0;j<durch.kaempfe.size();j++) {
					Kampf an = (Kampf)durch.kaempfe.elementAt(j);
					if (an.home == tl.teamnummer) {
						gegner[i].add(new Integer(an.gast));
					}
					if (an.gast == tl.teamnummer) {
						gegner[i].add(new Integer(an.home));
					}
				}
			}
			ob = (Object[])tl.next.elementAt(aktDurchgang);
			tlnr = (Integer)ob[1];
			tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));
		}
		// ob now belongs to the last tied team, so its link is the team that followed the group.
		nextteam = (Integer)ob[1];
		//Suche nach einer Gruppe
		int i=0;
		int gruppe = 0;
		//Find the first group that is now not empty
		while (((Vector)teamnamen.elementAt(gruppe)).size()==0) {
			gruppe++;
		}
		
		int next = 0;
		boolean suche = true; //Wird false, wenn eine passende Gruppe gefunden wurde
		Vector testgegner = new Vector(); //Gruppe auszuwerten
		do {
			tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
			Object[] pkt = (Object[])tl.next.elementAt(aktDurchgang);
			next = (Integer)pkt[1];
			if (next > 0) {
				do {
					//Platz holen auf den die Gruppe treffen könnte
					i= (Integer)pkt[1];
					tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
					Object[] platz = (Object[])tl.platz.elementAt(aktDurchgang);
					pkt = (Object[])tl.next.elementAt(aktDurchgang);
					//Test, ob dieses Team gegen alle in der Gruppe vorher gespielt hat
					boolean test = true;
					if (!teams.contains(new Integer(tl.teamnummer))) {
						for (int j=0;j<anzg;j++) {
							//Test(j): hat das Team schon gegen Team j gespielt?
							if (!gegner[j].contains(new Integer(tl.teamnummer))) {
								test = false;
							}
							sp[j+1] = 0;
							dif[j+1] = 0;
							anzk[j+1] = 0;
						}
						if (test) {
							testgegner.add(new Integer(tl.teamnummer));
						}
						//Die folgenden Teams seiner Platzgruppe ebenfalls prüfen
						int helpplatz = (Integer)platz[1];
						int i2 = i;
						for (int k=0;k<helpplatz%10;k++) {
							i2 = (Integer)pkt[1];
							tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i2))).elementAt(pkon(i2));
							if (i2 > 0) {
								pkt = (Object[])tl.next.elementAt(aktDurchgang);
							}
							//Test(j): Team i2 gegen j
							for (int ii=0;ii<anzg;ii++) {
								if (!gegner[ii].contains(new Integer(i2))) {
									test = false;
								}
							}
							if (test) {
								testgegner.add(new Integer(i2));
							}
						}
					}else{
						test = false;
					}
					// A failed candidate discards any opponents gathered so far.
					if (!test) {
						testgegner.clear();
					}
					//Wenn alle Teams gefunden wurden, dann Gruppe auswerten und speichern
					if (test) {
						// Sums each tied team's points and IMP difference against the gathered
						// opponents, then averages them; the search stops unless two tied teams
						// end with equal average points and equal average difference.
						for (int k=1;k<=aktDurchgang;k++) {
							TeamDurchgangNeu durch = (TeamDurchgangNeu)klasse.teamdurchgang.elementAt(k);
							for (int j=0;j<durch.kaempfe.size();j++) {
								KampfNeu2 an = (KampfNeu2)durch.kaempfe.elementAt(j);
								if (teams.contains(new Integer(an.home))&&testgegner.contains(new Integer(an.gast))) {
									//Home Team speichern
									int index = teams.indexOf(new Integer(an.home));
									sp[index+1] += an.sphome;
									dif[index+1] += an.impshome1;
									dif[index+1] -= an.impsgast1;
									anzk[index+1]++;
								}
								if (teams.contains(new Integer(an.gast))&&testgegner.contains(new Integer(an.home))) {
									//Gast speichern
									int index = teams.indexOf(new Integer(an.gast));
									sp[index+1] += an.spgast;
									dif[index+1] += an.impsgast2;
									dif[index+1] -= an.impshome2;
									anzk[index+1]++;
								}
							}
						}
						suche = false;
						for (int j=1;j<=anzg;j++) {
							sp[j] /= anzk[j];
							dif[j] /= anzk[j];
							for (int l=1;l<j;l++) {
								if ((sp[j]==sp[l])&&(dif[j]==dif[l])) {
									suche = true;
								}
							}
						}
					}
					
					i = (Integer)pkt[1];
				}while(i > 0 && suche);
			}
			gruppe++;
		}while(gruppe < teamnamen.size() && suche);
		
		//wenn keine passende Gruppe gefunden: Zufallswerte einsetzen
		if (suche) {
			Vector zufalv = new Vector();
			for (int i3 = 0;i3<anzg;i3++) {
				int rand1 = zufall.nextInt(10*anzg);
				while (zufalv.contains(new Integer(rand1))) {
					rand1 = zufall.nextInt(10*anzg);
				}
				sp[i3+1] = rand1;
				zufalv.add(new Integer(rand1));
			}
		}
		// t's own keys are set above anything a tied team can reach, so walks starting at t never
		// stop at t.
		sp[0] = 10000;
		dif[0] = 1000000;
		//Teams einsortieren
		for (int i3=0;i3<anzg;i3++) {
			int tmnr = (Integer)teams.elementAt(i3);
			tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tmnr))).elementAt(pkon(tmnr));
			//Vergleichen mit dem Übergangsteam
			int start = tl0.teamnummer;
			int teamz = 0;
			float vergleichpkt1 = 0;
			float vergleichpkt2 = 0;
			float testpkt1 = sp[i3+1];
			float testpkt2 = dif[i3+1];
			TeamListeNeu tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
			TeamListeNeu altn = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
			Object[] pkn = (Object[])tl.next.elementAt(aktDurchgang);
			Object[] pknext = (Object[])tltest.next.elementAt(aktDurchgang);
			do {
				altn = tltest;
				tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
				pknext = (Object[])tltest.next.elementAt(aktDurchgang);
				start = (Integer)pknext[1];
				vergleichpkt1 = sp[teams.indexOf(new Integer(tltest.teamnummer))+1];
				vergleichpkt2 = dif[teams.indexOf(new Integer(tltest.teamnummer))+1];
				teamz++;
			}while((vergleichpkt1 > testpkt1 || (vergleichpkt1 == testpkt1 && vergleichpkt2 > testpkt2)) && teamz < anzg);
			if (!(vergleichpkt1 > testpkt1 || (vergleichpkt1 == testpkt1 && vergleichpkt2 > testpkt2))||teamz != anzg) {
				//Team hinter altn einfügen
				pkn[1] = ((Object[])(altn.next.elementAt(aktDurchgang)))[1];
				((Object[])(altn.next.elementAt(aktDurchgang)))[1] = new Integer(tl.teamnummer);
			}else{
				//Team hinter tltest einfügen
				pkn[1] = ((Object[])(tltest.next.elementAt(aktDurchgang)))[1];
				((Object[])(tltest.next.elementAt(aktDurchgang)))[1] = new Integer(tl.teamnummer);
			}
		}
		// Walks anzg links from t again and points the last tied team at nextteam, so the list
		// continues with the team that followed the group.
		tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tl0.teamnummer))).elementAt(pkon(tl0.teamnummer));
		//Letztes Team muß das nextteam anzeigen
		Object[] objnext = (Object[])tl.next.elementAt(aktDurchgang);
		for (int i3 = 0;i3<anzg;i3++) {
			int tmnr = (Integer)objnext[1];
			tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tmnr))).elementAt(pkon(tmnr));
			objnext = (Object[])tl.next.elementAt(aktDurchgang);
		}
		objnext[1] = new Integer(nextteam);
		return tl.teamnummer;
	}

  /**
   * Adds tie-break amounts to imps field mod1, that is 2 for list 0 and 5 for list 1, of the
   * anz%10 teams starting at t along next[mod], using their matches against each other and field
   * mod2, 6 or 7. It then clears the last digit of their platz[mod]. The amounts are small next to
   * the factor of 10000 applied in score, so a following sort reorders mainly within the group;
   * other mod values return at once.
   */
  public void getgleich (TeamListeNeu t, int anz, int mod, int sys) {
    //Entscheidung
    TeamListeNeu tl=t;
    Vector teamnr=new Vector();
    int tlnr=0;
    int anzg=anz%10;
    System.out.println("Punktgleichheit Modus:"+sys+" ab Team "+t.teamnummer+" "+anzg+" Teams");
    int mod1,mod2;
    if (mod==0) {
      mod1=2;
      mod2=6;
    } else if (mod==1) {
      mod1=5;
      mod2=7;
    } else {
      return;
    }
    // The group is taken along next[mod], starting with t itself.
    for (int i=0;i<anzg;i++) {
      teamnr.add(new Integer(tl.teamnummer));
      Object[] ob=(Object [])tl.next.elementAt(aktDurchgang);
      tlnr=((Integer)ob[mod]).intValue();
      tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));
      Object[] os=(Object [])tl.platz.elementAt(aktDurchgang);
    }
    int anzsieg[]=new int[anzg];
    int anzniederlage[]=new int[anzg];
    int siegpkt[]=new int[anzg];
    int impdiff[]=new int[anzg];    
    int impsplus[]=new int[anzg];
    int impsminus[]=new int[anzg];
    // anzk counts meetings between each pair in rounds 1 to aktDurchgang, plus round 0 when it has
    // a match list.
    int anzk[][]=new int[anzg][anzg];
    KampfNeu2 an;
    TeamDurchgangNeu durch;      
    for (int i=1;i<=aktDurchgang ;i++) {
      durch=(TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i);
      for (int j=0;j<durch.kaempfe.size();j++) {
        an=(KampfNeu2)durch.kaempfe.elementAt(j);
	if (   teamnr.contains(new Integer (an.home)) &&   teamnr.contains(new Integer (an.gast))) {
	  int index1=  teamnr.indexOf(new Integer (an.home));
	  int index2=  teamnr.indexOf(new Integer (an.gast));
	  anzk[index1][index2]++;
	  anzk[index2][index1]++;
	}
      }
    }	
    if (klasse.teamdurchgang.elementAt(0)!=null && ((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(0)).kaempfe!=null )
      for (int j=0;j< ((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(0)).kaempfe .size();j++) {
        an=(KampfNeu2) ((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(0)).kaempfe .elementAt(j);
	if (   teamnr.contains(new Integer (an.home)) &&   teamnr.contains(new Integer (an.gast))) {
	  int index1=  teamnr.indexOf(new Integer (an.home));
	  int index2=  teamnr.indexOf(new Integer (an.gast));
	  anzk[index1][index2]++;
	  anzk[index2][index1]++;
	}
      }
    
    
    // ent1 decides whether head-to-head wins and points count: always for systems 1 and 4, for
    // system 2 only when every pair met the same maximal number of times, never for system 3. Two
    // pairs that met twice and one that met once give false.
    boolean ent1=true;
    if (sys==2) {
    int maxk=0;
    for (int i=0;i< anzg;i++)
      for (int j=0;j< anzg;j++)
    	maxk=Math.max(maxk,anzk[i][j]);
    for (int i=0;i< anzg;i++)
      for (int j=0;j< anzg;j++)
        if (i!=j && maxk!=anzk[i][j])
	  ent1=false;
    }
    if (sys==3) ent1=false;    

    // Head-to-head tallies: a win needs more than 150 points and a loss fewer than 150, so exactly
    // 150 is neither; IMP differences use each side's own direction fields.
    for (int i=0;i<=aktDurchgang ;i++) {
      durch=(TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i);
      for (int j=0;j< durch.kaempfe.size();j++) {
        an=(KampfNeu2) durch.kaempfe.elementAt(j);
	if (   teamnr.contains(new Integer (an.home)) &&   teamnr.contains(new Integer (an.gast))) {
	  System.out.println("Kampf: "+an.home+" - "+an.gast);
	  System.out.println("Ergebnis "+an.impshome1+"("+an.impshome2+") : "+an.impsgast1+"("+an.impsgast2+")");

	  int index1=  teamnr.indexOf(new Integer (an.home));
	  int index2=  teamnr.indexOf(new Integer (an.gast));
	  if (an.sphome>150) {anzsieg[index1]++;
	    System.out.println("Sieg f\u00fcr "+an.home+"("+an.sphome+")");
	  } if (an.spgast>150) {anzsieg[index2]++;
	    System.out.println("Sieg f\u00fcr "+an.gast+"("+an.spgast+")");
	  }

	  if (an.sphome<150) {anzniederlage[index1]++;}

	  if (an.spgast<150)anzniederlage[index2]++;
	  siegpkt[index1]+=an.sphome;
	  siegpkt[index2]+=an.spgast;
	  impdiff[index1]+=an.impshome1;
	  impdiff[index1]-=an.impsgast1;
	  impdiff[index2]+=an.impsgast2;
	  impdiff[index2]-=an.impshome2;
	  impsplus[index1]+=an.impshome1;
	  impsminus[index1]+=an.impsgast1;
	  impsplus[index2]+=an.impsgast2;
	  impsminus[index2]+=an.impshome2;
	}
      }
    }
    Vector h,zufallv=new Vector();
    h=new Vector();    
      int rand1;
    // The plus and minus values are then replaced by the teams' cumulative totals from fields 3
    // and 4, and a minus of 0 becomes 1, so the ratios below never divide by zero.
    for (int i=0;i< anzg;i++) {
      int tn1 = ((Integer)teamnr.elementAt(i)).intValue();

      TeamListeNeu tl1 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tn1))).elementAt(pkon(tn1));
      Object[] ob1 = (Object[]) tl1.imps.elementAt(aktDurchgang);
      impsplus[i]=((Integer)ob1[3]).intValue();
      impsminus[i]=((Integer)ob1[4]).intValue();
      if (impsminus[i]==0)impsminus[i]=1;
    }
    for (int i=0;i< anzg;i++) {
      int tn1 = ((Integer)teamnr.elementAt(i)).intValue();
      TeamListeNeu tl1 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tn1))).elementAt(pkon(tn1));
      Object[] ob1 = (Object[]) tl1.imps.elementAt(aktDurchgang);
      // Each head-to-head win is worth 1000 when ent1 holds.
      if (ent1)
  	ob1[mod1] = new Integer(((Integer)ob1[mod1]).intValue() + anzsieg[i]*1000);
      for (int j=0;j<i;j++) {
	int tn2 = ((Integer)teamnr.elementAt(j)).intValue();
	TeamListeNeu tl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tn2))).elementAt(pkon(tn2));
	Object[] ob2 = (Object[]) tl2.imps.elementAt(aktDurchgang);
	//Entscheidung nach differenzpunkten
	if (sys==4) {
	  if (anzg==2) {
	    if (impsplus[i]/impsminus[i]>(impsplus[j]/(impsminus[j])))
  	      ob1[mod1] = new Integer(((Integer)ob1[mod1]).intValue() + 100);
	    if (impsplus[i]/impsminus[i]<(impsplus[j]/impsminus[j]))
  	      ob2[mod1] = new Integer(((Integer)ob2[mod1]).intValue() + 100);
	    if (impdiff[i]>impdiff[j])
  	      ob1[mod1] = new Integer(((Integer)ob1[mod1]).intValue() + 100);
	    if (impdiff[j]>impdiff[i])
  	      ob2[mod1] = new Integer(((Integer)ob2[mod1]).intValue() + 100);
	    
	    
	  } else {
	    if (impdiff[i]>impdiff[j])
  	      ob1[mod1] = new Integer(((Integer)ob1[mod1]).intValue() + 1000);
	    if (impdiff[j]>impdiff[i])
  	      ob2[mod1] = new Integer(((Integer)ob2[mod1]).intValue() + 1000);
	    //masterpoints ob alle gewonnen haben
	    if (anzsieg[i]==anzg)
  	      ob1[mod1] = new Integer(((Integer)ob1[mod1]).intValue() + 100);
	    if (anzsieg[j]==anzg)
  	      ob2[mod1] = new Integer(((Integer)ob2[mod1]).intValue() + 100);
	    if (anzsieg[i]==anzg-1&&anzniederlage[i]==0)
  	      ob1[mod1] = new Integer(((Integer)ob1[mod1]).intValue() + 10);
	    if (anzsieg[j]==anzg-1&&anzniederlage[j]==0)
  	      ob2[mod1] = new Integer(((Integer)ob2[mod1]).intValue() + 10);
	    if (anzniederlage[j]==anzg)
  	      ob1[mod1] = new Integer(((Integer)ob1[mod1]).intValue() + 1);
	    if (anzniederlage[i]==anzg)
  	      ob2[mod1] = new Integer(((Integer)ob2[mod1]).intValue() + 1);
	  }
	} else {

	  // Systems 1 to 3 with ent1: head-to-head points worth 100, head-to-head IMP difference worth
	  // 10.
	  if (ent1) {
	    if (siegpkt[i]>siegpkt[j])
  	      ob1[mod1] = new Integer(((Integer)ob1[mod1]).intValue() + 100);
	    if (siegpkt[j]>siegpkt[i])
  	      ob2[mod1] = new Integer(((Integer)ob2[mod1]).intValue() + 100);
	    if (impdiff[i]>impdiff[j])
  	      ob1[mod1] = new Integer(((Integer)ob1[mod1]).intValue() + 10);
	    if (impdiff[j]>impdiff[i])
  	      ob2[mod1] = new Integer(((Integer)ob2[mod1]).intValue() + 10);}
	}
	// Outside system 4, the larger field mod2, the round or cumulative IMP difference, adds 100 in
	// system 3 and 1 otherwise.
	if (sys!=4) {
	  if ( ((Integer)ob1[mod2]).intValue()>((Integer)ob2[mod2]).intValue()) {
                if (sys==3)
              	  ob1[mod1] = new Integer(((Integer)ob1[mod1]).intValue() + 100);
		else
                  ob1[mod1] = new Integer(((Integer)ob1[mod1]).intValue() + 1);
	  }
	  
	  if (  ((Integer)ob2[mod2]).intValue()>((Integer)ob1[mod2]).intValue()) {
            if (sys==3)
     	      ob2[mod1] = new Integer(((Integer)ob2[mod1]).intValue() + 100);
            else
	      ob2[mod1] = new Integer(((Integer)ob2[mod1]).intValue() + 1);
	  }
	}
      }
     // System 3 then adds a random value from 0 to 99, distinct within the group.
     if (sys==3) {
      // zufaelliger, eindeutiger Zuschlag je Team
      rand1=zufall.nextInt(100);      
      while (zufallv.contains(new Integer(rand1)))
        rand1=zufall.nextInt(100);
      ob1[mod1] = new Integer(((Integer)ob1[mod1]).intValue() + rand1);
      zufallv.add(new Integer(rand1));
     }

    }
    
    // Clearing the last digit of platz[mod], so 13 becomes 10, marks the group as resolved for the
    // caller's walk.
    for (int i=0;i< anzg;i++) {
      int tn1 = ((Integer)teamnr.elementAt(i)).intValue();
      TeamListeNeu tl1 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tn1))).elementAt(pkon(tn1));
      Object[] ob1 = (Object[]) tl1.imps.elementAt(aktDurchgang);
      Object[] ob2 = (Object[]) tl1.platz.elementAt(aktDurchgang);
      if (mod<2)
	ob2[mod] = new Integer((((Integer)ob2[mod]).intValue()/10)*10);
    }
  }
  
	/**
	 * Links the matches of round rd to their earlier parts in round rd-1. The earlier match loses
	 * its own points and is marked halbzeit, and its IMPs and board count flow into the ..s carry
	 * fields and anzboardss of the current match. rd must be at least 1.
	 */
	public void gethalbzeiterg(int rd) {
		KampfNeu5 kampalt;
		int i=0;
		TeamDurchgangNeu4 teamdalt = (TeamDurchgangNeu4)klasse.teamdurchgang.elementAt(rd-1);
		TeamDurchgangNeu4 team = (TeamDurchgangNeu4)klasse.teamdurchgang.elementAt(rd);
		// Clears halbzeit on all previous-round matches first, so only the pairings linked below
		// stay marked.
		for (int j = 0; j < teamdalt.kaempfe.size(); j++) {
			KampfNeu5 erg = (KampfNeu5) teamdalt.kaempfe.elementAt(j);
			erg.halbzeit = false;
		}
		
		for (int j = 0; j < team.kaempfe.size(); j++) {
			KampfNeu5 erg = (KampfNeu5) team.kaempfe.elementAt(j);
			// Carry fields restart at 0 on every call, so repeated calls never add an earlier part
			// twice.
			erg.impshome1s = 0;
			erg.impshome2s = 0;
			erg.impsgast1s = 0;
			erg.impsgast2s = 0;
			erg.anzboardss = 0;
			// A second-direction IMP entry of -1 takes the first-direction value.
			if (erg.impshome1 >= 0 && erg.impshome2 == -1)
				erg.impshome2 = erg.impshome1;
			if (erg.impsgast1 >= 0 && erg.impsgast2 == -1)
				erg.impsgast2 = erg.impsgast1;
			// Only second-half rounds, or matches already numbered as a later part, look for their
			// earlier part.
			if (team.ishalbzeit2 || erg.halbzeitnr > 1) {
				i = 0;
				// Linear search for the same pairing in either orientation; when none exists,
				// kampalt is left at the last match examined and neither branch below applies.
				do {
					kampalt = (KampfNeu5) teamdalt.kaempfe.elementAt(i);
					i++;
				} while ((i < teamdalt.kaempfe.size())
						&& ((kampalt.home != erg.home) || (kampalt.gast != erg.gast))
						&& ((kampalt.home != erg.gast) || (kampalt.gast != erg.home)));
				
				//Kampf von oben
				if ((kampalt.home == erg.home) && (kampalt.gast == erg.gast)) {
					// The earlier part no longer gets points of its own; its results count through
					// the current match.
					kampalt.sphome = -1;
					kampalt.spgast = -1;
					kampalt.halbzeit = true;
					System.out.println("Sandkasten:"+kampalt.sandkasten);
					// Earlier parts with sandkasten 1 pass nothing on. sandkasten 4 writes the
					// earlier IMPs into erg.spielersegment at halbzeitnr-1, so that number must be
					// at least 1 there.
					if (kampalt.sandkasten!=1) { 
					if (kampalt.sandkasten==4) {
						Object [] ob=(Object [])erg.spielersegment.elementAt(kampalt.halbzeitnr-1);
						ob[0]=new Integer(kampalt.impshome1s+kampalt.impshome1);
						ob[1]=new Integer(kampalt.impsgast1s+kampalt.impsgast1);
						if (erg.impshome1==-1) erg.impshome1=kampalt.impshome1s+kampalt.impshome1;
						System.out.println("Setze Halbzeitergebnis:" + erg.impshome1s + ":" + erg.impsgast1s+"Boards:"+erg.anzboardss+"Sand:"+kampalt.sandkasten);
					} else {
					// Earlier IMPs plus whatever that part had carried itself, so a match in three
					// parts accumulates all earlier ones.
					erg.impshome1s = kampalt.impshome1s + kampalt.impshome1;
					erg.impsgast1s = kampalt.impsgast1s + kampalt.impsgast1;
					erg.impshome2s = kampalt.impshome2s + kampalt.impshome2;
					erg.impsgast2s = kampalt.impsgast2s + kampalt.impsgast2;
					// An unnumbered earlier part counts as part 1, which makes this part 2.
					if (kampalt.halbzeitnr==0) kampalt.halbzeitnr=1;
					erg.halbzeitnr = kampalt.halbzeitnr + 1;
					//Wenn in der ersten halbzeit trotzdem genauso gezählt wurde wi die 2.
					if (kampalt.anzboards == teamdalt.anzbdjekampf &&
							(parent.turnier.art.equals("Liga"))
					) {
						// In a league, an earlier part that recorded the full round board count is
						// halved, so 24 becomes 12.
						kampalt.anzboards = kampalt.anzboards / 2;
						System.err.println("Set Kampf(HALB) " + (j + 1) + ": " + kampalt.home + "-" + kampalt.gast +
								" Halbzeit:" + kampalt.halbzeitnr +
								"ANZB::" + kampalt.anzboards + "+" + kampalt.anzboards + " ->" + erg.anzboardss);
					}

				}
				// Boards of all earlier parts accumulate the same way as the IMPs.
				erg.anzboardss = kampalt.anzboardss + kampalt.anzboards;
				}
				} else if ((kampalt.home == erg.gast) && (kampalt.gast == erg.home)) {
				kampalt.sphome = -1;
				kampalt.spgast = -1;
				kampalt.halbzeit = true;
				System.err.println("Sandkasten:" + kampalt.sandkasten);
				if (kampalt.sandkasten!=1) { 
				if (kampalt.sandkasten==4) {
						Object [] ob=(Object [])erg.spielersegment.elementAt(kampalt.halbzeitnr-1);
						ob[0]=new Integer(kampalt.impsgast1s+kampalt.impsgast1);
						ob[1]=new Integer(kampalt.impshome1s+kampalt.impshome1);
						
						System.out.println("Setze Halbzeitergebnis:" + erg.impshome1s + ":" + erg.impsgast1s+"Boards:"+erg.anzboardss+"Sand:"+kampalt.sandkasten);
					} else {
				  // Reverse orientation swaps the earlier part's home and guest values.
				  erg.impshome1s = kampalt.impsgast1s + kampalt.impsgast1;
				  erg.impsgast1s = kampalt.impshome1s + kampalt.impshome1;
				  erg.impshome2s = kampalt.impsgast2s + kampalt.impsgast2;
				  erg.impsgast2s = kampalt.impshome2s + kampalt.impshome2;
					if (kampalt.halbzeitnr==0) kampalt.halbzeitnr=1;
					erg.halbzeitnr = kampalt.halbzeitnr + 1;
				  System.err.println("Setze Halbzeitergebnis (2):" + erg.impshome1s + ":" + erg.impsgast1s);
                 if (kampalt.anzboards== teamdalt.anzbdjekampf &&
			 (parent.turnier.art.equals("Liga")))
		 {kampalt.anzboards=kampalt.anzboards/2; System.err.println("Set Kampf(HALB) "+(j+1)+": "+kampalt.home+"-"+kampalt.gast+
		   		  " Halbzeit:"+kampalt.halbzeitnr+ 
		                   "ANZB::"+kampalt.anzboards+"+"+kampalt.anzboards+" ->"+erg.anzboardss);}
					}
					erg.anzboardss = kampalt.anzboardss + kampalt.anzboards;
				}
				System.out.println("get Kampf(HALB) " + (j + 1) + ": " + kampalt.home + "-" + kampalt.gast +
						  " Halbzeit:" + kampalt.halbzeitnr +
						  "ANZB::" + kampalt.anzboards);}
			}
		}
	}
  
  /**
   * Zeros imps[0] fields 2, 5, 6 and 18 for every team and head, so no carried-in points enter
   * class 0's totals; field 7 of entry 0, which score adds to field 5, is left unchanged.
   */
  public void clearcarryover() {
    for (int i=0;i< teamnamen.size();i++){
      Vector h=(Vector)teamnamen.elementAt(i);
      for (int j=0;j< h.size();j++) {
        TeamListeNeu tl=(TeamListeNeu)h.elementAt(j);
	Object[] impsobj=(Object [])tl.imps.elementAt(0);
	impsobj[2]=new Integer(0);
	impsobj[6]=new Integer(0);
	impsobj[5]=new Integer(0);
	impsobj[18]=new Integer(0);
	
      }
    }
  }

}
