/*
 * Computes IMP results and victory points for the team matches of one round in one class of a team
 * tournament, working directly on the tournament data held by the parent frame. The constructor
 * picks the class, the team round and the matching pair round, then pads every match's per-segment
 * records to a fixed layout. score() pairs the two tables' results on each board, accumulates IMPs
 * per match and segment, applies penalties and bonuses, and calls getsp or getspNeu to turn the
 * IMP difference into points. gethalbzeiterg carries totals from the previous round into matches
 * continued across rounds. Ties found during conversion are gathered in unent and lang so score()
 * can offer extra boards.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class ScoreSP extends JInternalFrame{

/**
 * Class record chosen from the parent's list by the class number's offset from the tournament's
 * lowest class number.
 */
KlasseNeu3 klasse;
TeamDurchgangNeu6 durchgang;
PaarDurchgangNeu5 pdurchgang;
/**
 * Index of the round being scored, used both in the team round list and in the pair round list.
 */
int aktDurchgang;
int aktklasse;
TeamTurnierFenster parent;
/**
 * Seeded from the tournament number plus the class number, so the same tournament and class always
 * give the same sequence.
 */
Random zufall;
/**
 * Block-structured team list: team number t sits in block t/klasse.block at position
 * t%klasse.block.
 */
Vector teamnamen;
/**
 * Board being processed in score(). Element 0 is a vector whose first entry is the board header,
 * with the board number in nord; elements from 1 on are table results.
 */
Vector board;
/**
 * Thresholds read by getimps, built from the parent's team scoring mode.
 */
int[] imptab;
/**
 * Left at 0 here. When it is 2, score() gives fixed points to unplayed or unscored matches and
 * does not show the tie dialog.
 */
int modus=0;
/**
 * Tied matches found by getsp or getspNeu, each stored as int[3] of match index, home team and
 * guest team.
 */
Vector unent;
/**
 * Text lines of the form "home - guest" shown in the tie dialog; score() puts a heading in front
 * of them.
 */
String lang="";
/**
 * Matches with a positive sandkasten value, collected once in the constructor and read by getsp
 * and getspNeu for matches with sandkasten 3.
 */
Vector sand;

/**
 * Copied from the parent; SQL updates are sent through it only while savepriv is true.
 */
Connection conprivat=null;
boolean savepriv;

public ScoreSP(TeamTurnierFenster frame, int aktkl,int aktd) {
    super("Berechne IMPs");
    parent=frame;
    savepriv=parent.privausaktiv;
    conprivat=parent.conprivat;
    aktklasse=aktkl;
    klasse=parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
    aktDurchgang=aktd;
    durchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang);
    pdurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
    // A zero tournament number is replaced by the current time cut to int. The next line covers
    // the case where that cut itself gives 0, so the seed base is nonzero afterwards.
    if (parent.turnier.turniernr2==0)parent.turnier.turniernr2=(int)System.currentTimeMillis();
    if (parent.turnier.turniernr2==0) parent.turnier.turniernr2++;
    zufall=new Random(parent.turnier.turniernr2+aktklasse);
    teamnamen=(Vector)klasse.namen.elementAt(0);
    imptab=(new Tabellen(parent.mer.merlinVor.teamspmod)).gettab();
    sand=new Vector();
    // Normalises every match's spielersegment to exactly durchgang.anzsegmente records of 12
    // objects, so that score() can index slots 0, 1, 10 and 11 of any segment.
    for (int i=0;i<durchgang.kaempfe.size();i++){
		 KampfNeu8 ergt=(KampfNeu8)durchgang.kaempfe.elementAt(i);
         if (ergt.sandkasten>0) sand.add(ergt);
		 for (int seg=0;seg<ergt.spielersegment.size();seg++){
		 	Object[] obn=(Object[])(ergt.spielersegment.elementAt(seg));
		 	// Shorter records keep their first ten slots and get -1 in the two new IMP slots 10
		 	// and 11.
		 	if (obn.length<12){
		 		Object[] ob=new Object[12];
			 	ob[10]=new Double(-1);
			 	ob[11]=new Double(-1);
		 		for (int kk=0;kk<10;kk++) ob[kk]=obn[kk];
		 		ergt.spielersegment.setElementAt(ob,seg);
		 	}
		 }
		 // Missing segments are appended with -1 in the four IMP slots and 0,1,2,3,0,1,2,3 in
		 // slots 2 to 9, from (kk-2)%4; for example kk=5 gives 3 and kk=6 gives 0.
		 for (int seg=ergt.spielersegment.size();seg<durchgang.anzsegmente;seg++){
		 	Object[] ob=new Object[12];
		 	ob[0]=new Double(-1);
		 	ob[1]=new Double(-1);
		 	ob[10]=new Double(-1);
		 	ob[11]=new Double(-1);

		 	for (int kk=2;kk<10;kk++) ob[kk]=new Integer((kk-2)%4);
		 	ergt.spielersegment.add(ob);
		 }
		 // Extra segments are removed from the end backwards, so each removal leaves the indices
		 // still to be visited unchanged.
		 for (int seg=ergt.spielersegment.size()-1;seg>=durchgang.anzsegmente;seg--){
		 	ergt.spielersegment.removeElementAt(seg);
		 }
		 System.out.println("Anz seg"+ergt.spielersegment.size());
	}
	}

/**
 * Returns int[3]: the total number of boards scored over all matches, the segment number of the
 * last board scored, and the flag from gethalbzeiterg. Works in phases that depend on each other:
 * reset, board pass, rounding, team penalties and bonuses, completion flags, point conversion, and
 * tie dialog.
 */
public int[] score() {
	int aktsegment=0;
	// Reset phase: segment IMP slots go back to -1, counters are cleared, and each per-board list
	// gets one 0.0 per board of the round, so the setElementAt(…, bnr) calls below always find a
	// slot.
	for (int k=0;k<durchgang.kaempfe.size();k++) {
		KampfNeu8 kan=(KampfNeu8)durchgang.kaempfe.elementAt(k);
        for (int l=0;l<kan.spielersegment.size();l++){
            Object[] ob=(Object[])kan.spielersegment.elementAt(l);
		 	ob[0]=new Double(-1);
		 	ob[1]=new Double(-1);
		 	ob[10]=new Double(-1);
		 	ob[11]=new Double(-1);
        }
        // A negative anzbdgescort means no board found yet. Flag -1 gives -1, and a flag with no
        // bit of 384 gives minus the board count. The first result pair found for the match resets
        // it to 0.
        if (kan.flag==-1) kan.anzbdgescort=-1;
		if ((kan.flag&384)==0) kan.anzbdgescort=kan.anzboards*-1;
		kan.anzergein=0;
        kan.anzboardscanceld=0;
        kan.impscanceldhome=0;
        kan.impscanceldgast=0;
        kan.impsjeboardhome.clear();
        kan.impsjeboardgast.clear();
        kan.impsjeboardko.clear();
        // The cap for cancelled-board IMPs is ten times the index of the first VP table entry that
        // reaches 1200. For example, if entries 0 to 3 are below 1200 and entry 4 is not, the cap
        // is 40. The loop expects such an entry to exist.
        int[] VPtab=(new VP_Neu()).getVP(kan.anzboards+kan.anzboardss);
        int di=0;
        while (VPtab[di]<1200)di++;
        kan.maximpscanceld=di*10;
        for (int i=0;i<pdurchgang.boards.size();i++) {
            kan.impsjeboardhome.add(new Double(0));
            kan.impsjeboardgast.add(new Double(0));
            kan.impsjeboardko.add(new Double(0));
		}
	}
	int halbzeitergebnisse=0;
	if (aktDurchgang>1) halbzeitergebnisse=gethalbzeiterg(aktDurchgang);
	// Boards per segment come from the round's first movement; a one-segment round uses all its
	// boards. Board index bnr belongs to segment bnr/anzbdhalb+1, capped at anzsegmente; with 8
	// boards per segment, bnr 10 is segment 2.
	int anzbdhalb=((TeamMovegrunddaten)(((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(aktDurchgang)).movements.elementAt(0))).boards;
	if (((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(aktDurchgang)).anzsegmente==1) anzbdhalb=pdurchgang.boards.size();
	// Per-match accumulators indexed like kaempfe. The plain arrays feed impshome1 and impsgast1,
	// the arrays ending in 2 feed impshome2 and impsgast2. Gains are always added as positive
	// amounts; the sign of a result only decides which side receives it.
	double[] impshomehelp=new double[durchgang.kaempfe.size()];
	double[] impsgasthelp=new double[durchgang.kaempfe.size()];
	double[] impshomehelp2=new double[durchgang.kaempfe.size()];
	double[] impsgasthelp2=new double[durchgang.kaempfe.size()];

	// Each result entry i is paired with an earlier entry j of the same board where the two teams
	// sit the other way round, so each pair is scored once, when its second entry is reached.
	for (int bnr=0;bnr<pdurchgang.boards.size();bnr++) {
		board=(Vector)pdurchgang.boards.elementAt(bnr);
		Vector anv=(Vector)board.elementAt(0);
		Boardzettelanschrift an0=(Boardzettelanschrift)anv.elementAt(0);
		for (int i=1;i<board.size();i++) {
			Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(i);
			// Seat numbers carry the team number in their hundreds, so seat 1203 belongs to team
			// 12.
			int teamnr1=an.nord/100;
			int teamnr2=an.ost/100;
			// A result counts for IMPs only if both bits of mask 3 are set in eingabeflag,
			// scoregruppe is positive, and the two prozentflag values are not both 3. Otherwise
			// the else branch only registers the match as having results.
			if ((((an.eingabeflag&3)==3)&&(an.scoregruppe>0)&&((an.prozentflagnord!=3)||(an.prozentflagost!=3)))) {
				aktsegment=bnr/anzbdhalb+1;
				if (aktsegment>((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(aktDurchgang)).anzsegmente) aktsegment=((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(aktDurchgang)).anzsegmente;
				boolean split=false;
				// Before scoring, the current segment's IMP slots of every match are turned from
				// Integer or -1 into Double 0. The additions below then work on Double values, and
				// matches without a board in this segment show 0 instead of -1.
				for ( int k=0;k<durchgang.kaempfe.size();k++) {
					KampfNeu8 kan=(KampfNeu8)durchgang.kaempfe.elementAt(k);
					Object[] obh=(Object[])kan.spielersegment.elementAt(aktsegment-1);
					if (obh[0].getClass().getName()=="java.lang.Integer") obh[0]=new Double(0);
					if (obh[1].getClass().getName()=="java.lang.Integer") obh[1]=new Double(0);
					if (obh[10].getClass().getName()=="java.lang.Integer") obh[10]=new Double(0);
					if (obh[11].getClass().getName()=="java.lang.Integer") obh[11]=new Double(0);
					if (((Double)obh[0]).intValue()==-1)obh[0]=new Double(0);
					if (((Double)obh[1]).intValue()==-1)obh[1]=new Double(0);
					if (((Double)obh[10]).intValue()==-1)obh[10]=new Double(0);
					if (((Double)obh[11]).intValue()==-1)obh[11]=new Double(0);
				}
				if (an.splitflag==1) split=true;
				if ((teamnr1>0)&&(teamnr2>0)){
					TeamListeNeu tl1=(TeamListeNeu)((Vector)teamnamen.elementAt(teamnr1/klasse.block)).elementAt(teamnr1%klasse.block);
					TeamListeNeu tl2=(TeamListeNeu)((Vector)teamnamen.elementAt(teamnr2/klasse.block)).elementAt(teamnr2%klasse.block);
					KampfNeu8 kanh=null;
					int khelp=0;
					for (int j=1;j<i;j++){
						Boardzettelanschrift4 an1=(Boardzettelanschrift4)board.elementAt(j);
						// result of the same match at the other table (teams swapped)
						if ((teamnr1==an1.ost/100)&&(teamnr2==an1.nord/100)){
							// A match may be stored with either team as home, and a guest of 0
							// also matches. kanh and khelp end up on the last match that fits. A
							// match seen for the first time has its counters zeroed and bits 30
							// set in flag.
							for ( int k=0;k<durchgang.kaempfe.size();k++) {
								KampfNeu8 kan=(KampfNeu8)durchgang.kaempfe.elementAt(k);
								if ((kan.home==teamnr1)&&((kan.gast==teamnr2)||(kan.gast==0))){
									kan.anzergein+=1;
									if (kan.anzbdgescort<0){
										kan.impshome1=0;
										kan.impshome2=0;
										kan.impsgast1=0;
										kan.impsgast2=0;
										kan.anzbdgescort=0;
										kan.anzboardscanceld=0;
										kan.canceldhome=0;
										kan.canceldgast=0;
										kan.maximpscanceld=0;
										kan.flag=kan.flag|30;
									}
									kanh=kan;
									khelp=k;
								}
								if ((kan.home==teamnr2)&&((kan.gast==teamnr1)||(kan.gast==0))){
									kan.anzergein+=1;
									if (kan.anzbdgescort<0){
										kan.impshome1=0;
										kan.impshome2=0;
										kan.impsgast1=0;
										kan.impsgast2=0;
										kan.anzbdgescort=0;
										kan.anzboardscanceld=0;
										kan.canceldhome=0;
										kan.canceldgast=0;
										kan.flag=kan.flag|30;
										kan.maximpscanceld=0;
										for (int l=0;l<kan.spielersegment.size();l++){
											Object[] ob=(Object[])kan.spielersegment.elementAt(l);
											ob[0]=new Double(0);
											ob[1]=new Double(0);
											ob[10]=new Double(0);
											ob[11]=new Double(0);
										}
									}
									kanh=kan;
									khelp=k;
								}
							}
							if (kanh!=null){
								if (kanh==null) System.out.println("Kampf nicht gefunden");
								Object[] ob=(Object[])kanh.spielersegment.elementAt(aktsegment-1);
								// Matches with sandkasten 4 book their IMPs into the segment given
								// by halbzeitnr instead of the board's own segment.
								if (kanh.sandkasten==4) ob=(Object[])kanh.spielersegment.elementAt(kanh.halbzeitnr-1);
								// A prozentflag of 21 together with result 40 on either table
								// counts one cancelled board for the side whose team sits North at
								// that table.
								if (an.prozentflagnord==21||an1.prozentflagost==21){
									if (an.nord/100==kanh.home){
										if (an.erg1==40||an1.erg2==40) kanh.canceldhome++;
									}
									else{
										if (an.erg1==40||an1.erg2==40) kanh.canceldgast++;
									}
								}
								if (an1.prozentflagnord==21||an.prozentflagost==21){
									if (an1.nord/100==kanh.home){
										if (an1.erg1==40||an.erg2==40) kanh.canceldhome++;
									}
									else{
										if (an1.erg1==40||an.erg2==40) kanh.canceldgast++;
									}
								}
								// Scoring needs the partner table complete and not excluded as
								// well, with the same scoregruppe and the teams swapped.
								if (((an1.eingabeflag&3)==3)&&(an.scoregruppe==an1.scoregruppe)&&((an1.prozentflagnord!=3)||(an1.prozentflagost!=3))&&(teamnr1==an1.ost/100)&&(teamnr2==an1.nord/100)){
									// maxh gives getimpstws the cancellation IMPs still open for
									// team 1's side, the cap and the cancelled-board count. After
									// the second call, a larger value in slot 1 or 2 raises the
									// match's field by one.
									int[] maxh=new int[3];
									if (teamnr1==kanh.home) maxh[0]=kanh.maximpscanceld-kanh.impscanceldhome;
									else maxh[0]=kanh.maximpscanceld-kanh.impscanceldgast;
									maxh[2]=kanh.anzboardscanceld;
									maxh[1]=kanh.maximpscanceld;
									double helpd=(new berechneIMPs(parent.mer)).getimpstws(an,an1,maxh);
									// Rounds to a multiple of 10 symmetrically around zero: 25
									// gives 30, and -25 also gives -30 through the negated branch,
									// where Math.round(-2.5) alone would give -20.
									int help=(int)Math.round(helpd/10)*10;
									if (helpd<0)help=(int)Math.round(-1*helpd/10)*-10;
									// The first call scores team 1's table. If team 1 is home,
									// gains go to segment slot 0 and impshomehelp and losses to
									// slot 1 and impsgasthelp; if team 1 is guest, to slots 11 and
									// 10 and the arrays ending in 2.
									if (teamnr1==kanh.home){
										if (helpd>0){
											impshomehelp[khelp]+=helpd;
											if (ob[10].getClass().getName()=="java.lang.Double"){
												Double anza=(Double)ob[0];
												ob[0]=new Double( anza.doubleValue()+helpd);
											}
											else{
												double anza1=((Integer)ob[10]).intValue();
												ob[10]=new Double(anza1+helpd);
											}
										}
										else{
											impsgasthelp[khelp]-=helpd;
											if (ob[1].getClass().getName()=="java.lang.Double"){
												Double anza=(Double)ob[1];
												ob[1]=new Double(anza.doubleValue()-helpd);
											}
											else{
												double anza1=((Integer)ob[1]).intValue();
												ob[1]=new Double(anza1-helpd);
											}
										}
										kanh.impsjeboardhome.setElementAt(new Double(helpd),bnr);
									}
									else{
										if (helpd>0){
											impsgasthelp2[khelp]+=helpd;
											if (ob[11].getClass().getName()=="java.lang.Double"){
												Double anza=(Double)ob[11];
												ob[11]=new Double( anza.doubleValue()+helpd);
											}
											else{
												double anza1=((Integer)ob[11]).intValue();
												ob[11]=new Double(anza1+helpd);
											}
										}
										else{
											impshomehelp2[khelp]-=helpd;
											if (ob[10].getClass().getName()=="java.lang.Double"){
												Double anza=(Double)ob[10];
												ob[10]=new Double( anza.doubleValue()-helpd);
											}
											else{
												double anza1=((Integer)ob[10]).intValue();
												ob[10]=new Double(anza1-helpd);
											}
										}
										// Negated so that both per-board lists hold values from
										// the home team's view; this lets impsjeboardko take their
										// average.
										kanh.impsjeboardgast.setElementAt(new Double(-1*helpd),bnr);
									}
									maxh[2]=kanh.anzboardscanceld;
									maxh[1]=kanh.maximpscanceld;
									// The second call swaps the arguments to score team 2's table,
									// and the result is booked into the opposite set of slots and
									// accumulators.
									double helpd2=(new berechneIMPs(parent.mer)).getimpstws(an1,an,maxh);
									int help2=(int)Math.round(helpd2/10)*10;
									if (helpd2<0)help2=(int)Math.round(-1*helpd2/10)*-10;
									if (maxh[1]>kanh.maximpscanceld) kanh.maximpscanceld+=1;
									if (maxh[2]>kanh.anzboardscanceld) kanh.anzboardscanceld+=1;
									if (teamnr1==kanh.home){
										if (helpd2>0){
											if (ob[11].getClass().getName()=="java.lang.Double"){
												Double anza=(Double)ob[11];
												ob[11]=new Double( anza.doubleValue()+helpd2);
											}
											else{
												double anza1=((Integer)ob[11]).intValue();
												ob[11]=new Double(anza1+helpd2);
											}
											impsgasthelp2[khelp]+=helpd2;
										}
										else{
											impshomehelp2[khelp]-=helpd2;
											if (ob[10].getClass().getName()=="java.lang.Double"){
												Double anza=(Double)ob[10];
												ob[10]=new Double( anza.doubleValue()-helpd2);
											}
											else{
												double anza1=((Integer)ob[10]).intValue();
												ob[10]=new Double(anza1-helpd2);
											}
										}
										kanh.impsjeboardgast.setElementAt(new Double(-1*helpd2),bnr);
									}
									else{
										if (helpd2>0){
											if (ob[0].getClass().getName()=="java.lang.Double"){
												Double anza=(Double)ob[0];
												ob[0]=new Double( anza.doubleValue()+helpd2);
											}
											else{
												double anza1=((Integer)ob[0]).intValue();
												ob[0]=new Double(anza1+helpd2);
											}
											impshomehelp[khelp]+=helpd2;
										}
										else{
											if (ob[1].getClass().getName()=="java.lang.Double"){
												Double anza=(Double)ob[1];
												ob[1]=new Double( anza.doubleValue()-helpd2);
											}
											else{
												double anza1=((Integer)ob[1]).intValue();
												ob[1]=new Double(anza1-helpd2);
											}
											impsgasthelp[khelp]-=helpd2;
										}
										kanh.impsjeboardhome.setElementAt(new Double(helpd2),bnr);
									}
									// Each complete pair of tables counts as one scored board of
									// the match.
									kanh.anzbdgescort+=1;
									kanh.impsjeboardko.setElementAt(new Double((((Double)(kanh.impsjeboardhome.elementAt(bnr))).doubleValue()+((Double)(kanh.impsjeboardgast.elementAt(bnr))).doubleValue())/2),bnr);
									// When private saving is active, the first table's row gets
									// the rounded values negated and the second table's row gets
									// them as they are. Rows are found by tournament, class,
									// seats, round and the board number taken from the header.
									if (savepriv){
										Statement stmt=null;
										try{
											stmt=conprivat.createStatement();
											String sqlstat="UPDATE Scores Set PunkteNS="+(-1*help)+", PunkteOW="+(-1*help2)+" where (TurnierID="+parent.turniernrprivprt+" and Klasse="+aktklasse+" and NordSued="+an.nord+" and OstWest="+an.ost+" and Durchgang="+aktDurchgang+" and Boardnummer="+an0.nord+")";
											stmt.executeUpdate(sqlstat);
											sqlstat="UPDATE Scores Set PunkteNS="+(help2)+", PunkteOW="+help+" where (TurnierID="+parent.turniernrprivprt+" and Klasse="+aktklasse+" and NordSued="+an1.nord+" and OstWest="+an1.ost+" and Durchgang="+aktDurchgang+" and Boardnummer="+an0.nord+")";
											stmt.executeUpdate(sqlstat);
											stmt.close();
										}
										catch (Exception e){e.printStackTrace();}
										finally{try{if (stmt!=null) stmt.close();}catch (Exception e){}}
									}
								}
							}
						}
					}
				}
			}
			else{
				// The result is not scoreable, but a complete partner entry exists. The match is
				// still registered: its result count rises, and on first sight its totals and
				// segment slots are set to 0, with no IMPs added.
				for (int j=1;j<i;j++){
					Boardzettelanschrift an1=(Boardzettelanschrift)board.elementAt(j);
					if ((teamnr1==an1.ost/100)&&(teamnr2==an1.nord/100)&&((an1.eingabeflag&3)==3)&&(an.scoregruppe==an1.scoregruppe)){
						for ( int k=0;k<durchgang.kaempfe.size();k++) {
							KampfNeu8 kan=(KampfNeu8)durchgang.kaempfe.elementAt(k);
							if ((kan.home==teamnr1)&&((kan.gast==teamnr2)||(kan.gast==0))){
								kan.anzergein+=1;
								if (kan.anzbdgescort<0){
									kan.impshome1=0;
									kan.impshome2=0;
									kan.impsgast1=0;
									kan.impsgast2=0;
									kan.anzbdgescort=0;
									kan.flag=kan.flag|30;
									for (int l=0;l<kan.spielersegment.size();l++){
										Object[] ob=(Object[])kan.spielersegment.elementAt(l);
										ob[0]=new Double(0);
										ob[1]=new Double(0);
										ob[10]=new Double(0);
										ob[11]=new Double(0);
									}
								}
							}
							if ((kan.home==teamnr2)&&((kan.gast==teamnr1)||(kan.gast==0))) {
								kan.anzergein+=1;
								if (kan.anzbdgescort<0) {
									kan.impshome1=0;
									kan.impshome2=0;
									kan.impsgast1=0;
									kan.impsgast2=0;
									kan.anzbdgescort=0;
									kan.flag=kan.flag|30;
									for (int l=0;l<kan.spielersegment.size();l++){
										Object[] ob=(Object[])kan.spielersegment.elementAt(l);
										ob[0]=new Double(0);
										ob[1]=new Double(0);
										ob[10]=new Double(0);
										ob[11]=new Double(0);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	// Totals are rounded to multiples of 10 only for matches with at least one scored board; the
	// others keep the values set earlier.
	for (int k=0;k<durchgang.kaempfe.size();k++) {
		KampfNeu8 kan=(KampfNeu8)durchgang.kaempfe.elementAt(k);
		if (kan.anzbdgescort>0) {
			kan.impshome1=(int)(Math.round(impshomehelp[k]/10)*10);
			kan.impshome2=(int)(Math.round(impshomehelp2[k]/10)*10);
			kan.impsgast1=(int)(Math.round(impsgasthelp[k]/10)*10);
			kan.impsgast2=(int)(Math.round(impsgasthelp2[k]/10)*10);
		}
	}

  // Makes sure every team record has a 13-slot platz entry for each round up to the current one.
  // Teams numbered 0 are skipped except the first entry of each block.
  for (int k=0;k<teamnamen.size();k++) {
      Vector h=(Vector)teamnamen.elementAt(k);
      for (int l=0;l<h.size();l++) {
    	  TeamListeNeu tl=(TeamListeNeu)h.elementAt(l);
    	  if ((tl.teamnummer!=0)||(l==0)) {
    		  for (int m=0;m<klasse.durchgaenge+1;m++) {
    			  if (m<tl.platz.size()) {
    				  Object[] obj2=(Object[])tl.platz.elementAt(m);
    				  // Short records are widened by copying: slot 9 becomes "", slots 10 and 11
    				  // empty vectors, slot 12 Integer 0. Gaps below slot 9 are filled with 0, so
    				  // an 8-slot record gets 0 in slot 8.
    				  if (obj2.length<13) {
    					  Object[] obj21=new Object[13];
    					  obj21[9]="";
    					  obj21[10]=new Vector();
    					  obj21[11]=new Vector();
    					  obj21[12]=new Integer(0);

    					  for (int k1=0;k1<obj2.length;k1++) {
    						  obj21[k1]=obj2[k1];
    					  }
    					  for (int k1=obj2.length;k1<10;k1++) {
                              if(k1==9){
                                 obj21[k1]="";
                              }
                              else{
                                  obj21[k1]=new Integer(0);
                              }
							}

							tl.platz.set(m,obj21);
						}
					}
				}
                for (int m=tl.platz.size();m<=aktDurchgang;m++){
                    Object[] ob = new Object[13];
					for (int k1=0;k1<9;k1++) {
						ob[k1]=new Integer(0);
					}
                    ob[9]="";
					ob[10]=new Vector();
					ob[11]=new Vector();
                    ob[12]=new Integer(0);
                    tl.platz.add(ob);
                }
			}
		}
	}
	// Team-level adjustments for this round: the first element of the slot-10 vector is subtracted
	// from both of the team's totals, and the slot-12 value is added to both.
	for (int k=0;k<durchgang.kaempfe.size();k++) {
      KampfNeu8 ka=(KampfNeu8)durchgang.kaempfe.elementAt(k);
      if (ka.home>0){
      	TeamListeNeu2 tlh=(TeamListeNeu2)((Vector)teamnamen.elementAt(ka.home/klasse.block)).elementAt(ka.home%klasse.block);
        Object[] ob=(Object[])tlh.platz.elementAt(aktDurchgang);
	    if (ob.length>10){
		    if (ob[10]!=null){
			    if (((Vector)(ob[10])).size()>0){
			    	System.out.println("Addiere Strafpkt: "+((Integer)(((Vector)(ob[10])).elementAt(0))).intValue());
			        ka.impshome1-=((Integer)(((Vector)(ob[10])).elementAt(0))).intValue();
			        ka.impshome2-=((Integer)(((Vector)(ob[10])).elementAt(0))).intValue();
			    }
			}
		}
        if (ob.length>12){
            if (ob[12]!=null){
            	System.out.println("Addiere Bonus:"+((Integer)(ob[12])).intValue());
                ka.impshome1+=((Integer)(ob[12])).intValue();
                ka.impshome2+=((Integer)(ob[12])).intValue();
            }
        }
      }
      if (ka.gast>0){
        TeamListeNeu tlg=(TeamListeNeu)((Vector)teamnamen.elementAt(ka.gast/klasse.block)).elementAt(ka.gast%klasse.block);
        Object[] obg=(Object[])tlg.platz.elementAt(aktDurchgang);
	    if (obg.length>10){
	    	if (obg[10]!=null){
	      	if (((Vector)(obg[10])).size()>0){
			        ka.impsgast1-=((Integer)(((Vector)(obg[10])).elementAt(0))).intValue();
			        ka.impsgast2-=((Integer)(((Vector)(obg[10])).elementAt(0))).intValue();
	      	}
	        }
	    }
        if (obg.length>12){
            if (obg[12]!=null){
                ka.impsgast1+=((Integer)(obg[12])).intValue();
                ka.impsgast2+=((Integer)(obg[12])).intValue();
            }
        }
      }
      // Penalty IMPs of one side always end up as a positive amount for the other side. A sum of
      // +20 for the guest adds 20 to home's totals, and -20 adds 20 to the guest's totals.
      if ((ka.strafimpsgast+ka.strafimpsgasts)>=0){
          ka.impshome1+=ka.strafimpsgast+ka.strafimpsgasts;
          ka.impshome2+=ka.strafimpsgast+ka.strafimpsgasts;
      }
      else{
          ka.impsgast1-=(ka.strafimpsgast+ka.strafimpsgasts);
          ka.impsgast2-=(ka.strafimpsgast+ka.strafimpsgasts);
      }
      if ((ka.strafimpshome+ka.strafimpshomes)>=0){
          ka.impsgast1+=ka.strafimpshome+ka.strafimpshomes;
          ka.impsgast2+=ka.strafimpshome+ka.strafimpshomes;
      }
      else{
          ka.impshome1-=(ka.strafimpshome+ka.strafimpshomes);
          ka.impshome2-=(ka.strafimpshome+ka.strafimpshomes);
      }
    }

  // A match never reached in the board pass gets bit 4096 if it has no carried boards; otherwise
  // its count is set to 0. Matches with scored boards clear bit 4096.
  for (int k=0;k<durchgang.kaempfe.size();k++) {
  	KampfNeu8 kan=(KampfNeu8)durchgang.kaempfe.elementAt(k);
  	if (kan.anzbdgescort<0){
  		if (kan.anzboardss==0){
			kan.flag=kan.flag|4096;
  		}
  		else{
  			kan.anzbdgescort=0;
  		}
  	}
	else{
		kan.flag&=(~4096);
	}
  }

  int anzbdgesamt=0;
  unent=new Vector();
  for (int k=0;k<durchgang.kaempfe.size();k++) {
	KampfNeu8 kan=(KampfNeu8)durchgang.kaempfe.elementAt(k);
	// The round's board count is taken from the first match when it is still 0.
	if (durchgang.anzboards==0){
		durchgang.anzboards=kan.anzboards;
	}
    if ((kan.flag&256)==256) kan.anzbdgescort=kan.anzboards;
	// Bits of 96 mark the match as fully counted and skip point conversion. With modus 2, an
	// unplayed match with bits of 2560 gets 1000 points on each side.
	if ((kan.flag&96)!=0){
      kan.anzbdgescort=kan.anzboards;
    }
    else if((modus==2)&&((kan.flag&2560)>0)&&(kan.anzbdgescort+kan.anzboardss==0)){
			kan.sphome=1000;
			kan.spgast=1000;
	}
    else {
	// Conversion needs all bits of 30, no bit 4096 and no bit of 384. A complete match outside
	// "Pokal" sorting is converted by getspNeu for scoreart 2 and by getsp otherwise. With no
	// boards at all, the match gets -1 markers, or in modus 2 fixed points.
	if (((kan.flag&30)==30)&&((kan.flag&4096)!=4096)&&((kan.flag&384)==0)) {

		if(((kan.anzbdgescort+kan.anzboardss==kan.anzboards+kan.anzboardss)||((modus==2)&&(kan.anzbdgescort+kan.anzboardss>0)))&&(!klasse.sortierung.equals("Pokal"))){

			if (klasse.scoreart==2) getspNeu(kan,k);
			else getsp(kan,k);
		}
		else if (kan.anzbdgescort+kan.anzboardss<=0){
			{
				kan.sphome=-1;
				kan.spgast=-1;
				kan.impshome1=-1;
				kan.impshome2=-1;
				kan.impsgast1=-1;
				kan.impsgast2=-1;
				if (modus==2){
					kan.impshome1=0;
					kan.impshome2=0;
					kan.impsgast1=0;
					kan.impsgast2=0;
					kan.anzbdgescort=0;
					// Fixed points for an empty match are 150 each, or 10000 with scoreart 2.
					// Sandkasten matches keep the home value, and sandkasten 3 gives the guest 0.
					kan.sphome=150;
					kan.spgast=150;
                    if (klasse.scoreart==2){
                    	kan.sphome=10000;
						kan.spgast=10000;
                    }
                    if (kan.sandkasten>0){
                        kan.sphome=150;
                        if (klasse.scoreart==2){
                        	kan.sphome=10000;
                        }
                        if (kan.sandkasten==3) {
                            kan.spgast=0;
                        }
                    }
				}
				else{
					kan.flag&=(~30);
				}
			}
		}
	}
	// In modus 2, any match that is neither flag -1 nor marked with bits 30 or bit 4096 gets the
	// same fixed points and is then marked with bits 30.
	if ((modus==2)&&(kan.flag!=-1)&&((kan.flag&4096)!=4096)&&((kan.flag&30)!=30)){
		kan.impshome1=0;
		kan.impshome2=0;
		kan.impsgast1=0;
		kan.impsgast2=0;
		kan.anzbdgescort=0;
		kan.sphome=150;
		kan.spgast=150;

        if (klasse.scoreart==2){
        	kan.sphome=10000;
			kan.spgast=10000;
        }
        if (kan.sandkasten>0){
            kan.sphome=150;
            if (klasse.scoreart==2){
            	kan.sphome=10000;
            }
            if (kan.sandkasten==3)kan.spgast=0;
        }
		kan.flag|=30;
	}
	// In modus 2, a match with bit 4096 and no positive home total also gets fixed points. Bit
	// 1024 without sandkasten raises them to 1000, or 100000 with scoreart 2. Bit 4096 is cleared
	// only if no boards were scored or carried.
	if ((modus==2)&&((kan.flag&4096)==4096)&&(kan.impshome1<=0)){
			kan.impshome1=0;
			kan.impshome2=0;
			kan.impsgast1=0;
			kan.impsgast2=0;
			kan.sphome=150;
			kan.spgast=150;
	        if (klasse.scoreart==2){
	        	kan.sphome=10000;
				kan.spgast=10000;
	        }
	        if (kan.sandkasten>0){
	            kan.sphome=150;
	            if (klasse.scoreart==2){
	            	kan.sphome=10000;
	            }
	            if (kan.sandkasten==3)kan.spgast=0;
	        }
	        if (((kan.flag&1024)==1024)&&(kan.sandkasten==0)){
			kan.sphome=1000;
			kan.spgast=1000;
             if (klasse.scoreart==2){
             	kan.sphome=100000;
				kan.spgast=100000;
             }

	        }
			if (kan.anzbdgescort+kan.anzboardss==0) kan.flag&=~4096;
			kan.flag|=30;
			kan.anzbdgescort=0;
		}
    }
		// Only positive board counts add to the returned total; every match gets the current time
		// as its last scoring time.
		if (kan.anzbdgescort>0) anzbdgesamt+=kan.anzbdgescort;
		kan.lastscoretime=new Date();
  }
int[] retint=new int[3];
retint[0]=anzbdgesamt;
retint[1]=aktsegment;
retint[2]=halbzeitergebnisse;
// Outside modus 2, ties make score() show a dialog that lists them and asks how many extra boards
// to play and from which board number. The board number field starts one after the last board's
// number.
if ((modus!=2)&&(unent.size()>0)) {
  JPanel p=new JPanel();
  p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
  lang="Unentschieden bei den K\u00E4mpfen:\n"+lang;
  StringTokenizer strtok=new StringTokenizer(lang,"\n");
  while (strtok.hasMoreTokens()){
  	JPanel p1a=new JPanel();
	p1a.add(new JLabel(strtok.nextToken(),SwingConstants.CENTER));
    p.add(p1a);
  }

  JPanel p1=new JPanel();
  p1.add(new JLabel("Verl\u00E4ngerung \u00fcber "));
  WholeNumberField anzbf=new WholeNumberField(1,4);
  p1.add(anzbf);
  p1.add(new JLabel(" Boards spielen"));
  p.add(p1);
  JPanel p3=new JPanel();
  p3.add(new JLabel("Boardzettel f\u00fcr Verl\u00e4ngerung erzeugen? ab Boardnr: "));
  Vector hv1=(Vector)pdurchgang.boards.lastElement();
  Vector hv2=(Vector)hv1.elementAt(0);
  Boardzettelanschrift anh=(Boardzettelanschrift)hv2.elementAt(0);
  WholeNumberField firstbdf=new WholeNumberField(anh.nord+1,4);
  p3.add(firstbdf);
  p.add(p3);
  JButton ja=new JButton("Ja");
  JButton nein=new JButton("Nein");
  JPanel p2=new JPanel();
  p2.add(ja);
  p2.add(nein);
  p.add(p2);
  // JOptionPane.createDialog returns a modal dialog, so score() returns only after Ja or Nein has
  // closed it.
  final JDialog dia=(new JOptionPane()).createDialog(parent,"Verl\u00E4ngerung!");
  dia.setContentPane(p);
  dia.pack();
  nein.addActionListener(new ActionListener(){ public void actionPerformed(ActionEvent e){ dia.dispose(); }});
  ja.addActionListener(new ActionListener(){ public void actionPerformed(ActionEvent e){
  	int anzb=anzbf.getValue();
	dia.dispose();
	int firstbd=0;
    firstbd=firstbdf.getValue()-1;
	int bdpos=0;
    int lastbd=pdurchgang.boards.size();
    // The board list is padded with empty placeholder boards until its size is a multiple of anzb,
    // so lastbd/anzb gives a whole set index. For example, 14 boards with anzb 4 get 2
    // placeholders and set index 4.
    if ((lastbd)%anzb>0){
        do{
            Vector baa=new Vector();
		 	Vector baan=new Vector();
		 	Boardzettelanschrift an=new Boardzettelanschrift();
		 	an.nord=0;
		 	an.ost=0;
		 	an.sued=0;
		 	an.west=0;
		 	an.erg1=0;
		 	baan.add(an);
		 	baa.add(baan);
		 	pdurchgang.boards.add(baa);
            lastbd++;
        }
        while ((lastbd)%anzb>0);
     }
	// Each table whose last assignment seats a tied pair, in either direction, gets a new
	// assignment for the extra set. Its boardshift is firstbd minus set index times anzb; with
	// firstbd 14, set 4 and anzb 4 the shift is -2.
	for (int l=0;l<unent.size();l++){
		int[] helpi=(int[])unent.elementAt(l);
		for (int ti=0;ti<durchgang.tische.size();ti++){
	  		Vector helpvector=(Vector)durchgang.tische.elementAt(ti);
	  		for (int k=0;k<helpvector.size();k++){
	  			Object[] dat=(Object[])helpvector.elementAt(k);
	  			Vector tisch=(Vector)dat[1];
				if (tisch.size()>0){
					Tischbelegung3 ant=(Tischbelegung3)tisch.lastElement();
					if ((ant.nord/100==helpi[1])&&(ant.ost/100==helpi[2])){
                        Tischbelegung3 anneu=new Tischbelegung3();
                    	anneu.nord=ant.nord;
                        anneu.ost=ant.ost;
                        anneu.boardsatz=lastbd/anzb;
                        anneu.anzboards=anzb;
                        anneu.boardshift=firstbd-anneu.boardsatz*anneu.anzboards;
                        tisch.add(anneu);
					}
					if ((ant.nord/100==helpi[2])&&(ant.ost/100==helpi[1])){
						Tischbelegung3 anneu=new Tischbelegung3();
                    	anneu.nord=ant.nord;
                        anneu.ost=ant.ost;
                        anneu.boardsatz=(lastbd)/anzb;
                        anneu.anzboards=anzb;
                        tisch.add(anneu);
						anneu.boardshift=firstbd-anneu.boardsatz*anneu.anzboards;
					}
				}
			}
		}
	}
    Vector board=(Vector)pdurchgang.boards.lastElement();
	// Appends anzb new boards. Each header holds board number firstbd+qq+1, ost bnrneu%4 and sued
	// (bnrneu+bnrneu/4)%4; for bnrneu 5 these are 6, 1 and 2.
	for (int qq=0;qq<anzb;qq++){
        Vector baa=new Vector();
		 Vector baan=new Vector();
		 Boardzettelanschrift an=new Boardzettelanschrift();

		 int bnrneu=firstbd+qq;
		 an.nord=bnrneu+1;
		 an.ost=(bnrneu)%4;
		 an.sued=(bnrneu+(bnrneu/4))%4;
		 an.west=0;
		 an.erg1=0;
		 baan.add(an);
		 baa.add(baan);
        // For every tied match, its board count rises once per new board. Two empty result entries
        // copy seats, tischreihe and zettelfarbe from the last earlier entries with those teams,
        // and are added only if at least one was found.
        for (int l=0;l<unent.size();l++){
			int[] helpi=(int[])unent.elementAt(l);

			((KampfNeu4)durchgang.kaempfe.elementAt(helpi[0])).anzboards++;

		 	Boardzettelanschrift4[] bneu=new Boardzettelanschrift4[2];
		 	bneu[0]=new Boardzettelanschrift4();
		 	bneu[1]=new Boardzettelanschrift4();
		 	boolean analtgefunden=false;
		 	for (int ii=0;ii<pdurchgang.boards.size();ii++){
		 		board=(Vector)pdurchgang.boards.elementAt(ii);
		 		for (int i=1;i<board.size();i++) {
		 			Boardzettelanschrift4 baalt=(Boardzettelanschrift4)board.elementAt(i);
		 			if ((baalt.nord/100==helpi[1])&&(baalt.ost/100==helpi[2])){
		 				bneu[0].nord=baalt.nord;
                        bneu[0].ost=baalt.ost;
                        bneu[0].tischreihe=baalt.tischreihe;
                        bneu[0].zettelfarbe=baalt.zettelfarbe;
						analtgefunden=true;
					}
		 			if ((baalt.nord/100==helpi[2])&&(baalt.ost/100==helpi[1])){
		 				bneu[1].nord=baalt.nord;
                        bneu[1].ost=baalt.ost;
                        bneu[1].tischreihe=baalt.tischreihe;
                        bneu[1].zettelfarbe=baalt.zettelfarbe;
						analtgefunden=true;
					}
				}
			}
			if (analtgefunden){
				baa.add(bneu[0]);
				baa.add(bneu[1]);
			}
		}

		pdurchgang.boards.add(baa);
	}
  }});
  dia.show();

}
return retint;
}

/**
 * Prepares carried totals for round rd from round rd-1 and returns 1 if a matched earlier match
 * had sandkasten 2 or 4, otherwise 0. Every match of rd first loses its carried values, and
 * earlier matches lose their halbzeit mark.
 */
public int gethalbzeiterg(int rd){
int halbzeitergebnisse=0;
TeamDurchgangNeu3 teamdalt=(TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(rd-1);
TeamDurchgangNeu3 team=(TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(rd);
int i=0;
for (int j=0;j<teamdalt.kaempfe.size();j++){
	KampfNeu8 erg=(KampfNeu8)teamdalt.kaempfe.elementAt(j);
	erg.halbzeit=false;
}
for (int j=0;j<team.kaempfe.size();j++){
	KampfNeu8 erg=(KampfNeu8)team.kaempfe.elementAt(j);
	erg.halbzeit=false;
	erg.impshome1s=0;
    erg.impshome2s=0;
	erg.impsgast1s=0;
    erg.impsgast2s=0;
    erg.anzboardss=0;
	// Only rounds flagged ishalbzeit2, or matches with halbzeitnr above 1, look for the same
	// pairing in the previous round. The previous round must hold at least one match.
	if ((team.ishalbzeit2)||(erg.halbzeitnr>1)) {
		i=0;
		KampfNeu8 kampalt;
		// The search stops at the first match with the same two teams in either orientation, or at
		// the last match. If nothing fits, neither branch below applies and nothing is carried.
		do{
			kampalt=(KampfNeu8)teamdalt.kaempfe.elementAt(i);
			i++;
		}
		while((i<teamdalt.kaempfe.size())&&(!(((kampalt.home==erg.home)&&(kampalt.gast==erg.gast)))&&!((kampalt.home==erg.gast)&&(kampalt.gast==erg.home))));
		// The earlier match is marked as a half and its points are set to -1. The new match's
		// carried totals are the old carried totals plus the old totals. Sandkasten 1 carries
		// nothing.
		if ((kampalt.home==erg.home)&&(kampalt.gast==erg.gast)) {
			kampalt.sphome=-1;
			kampalt.spgast=-1;
			kampalt.halbzeit=true;
			if ((kampalt.sandkasten==2)||(kampalt.sandkasten==4)) halbzeitergebnisse=1;
			if (kampalt.sandkasten!=1){
			    erg.impshome1s=kampalt.impshome1s+kampalt.impshome1;
			    erg.impsgast1s=kampalt.impsgast1s+kampalt.impsgast1;
			    erg.impshome2s=kampalt.impshome2s+kampalt.impshome2;
			    erg.impsgast2s=kampalt.impsgast2s+kampalt.impsgast2;
			    if (rd>1) erg.anzboardss=kampalt.anzboardss+kampalt.anzboards;
			    erg.anzboardscanceld=kampalt.anzboardscanceld;
			}
		}
		else if ((kampalt.home==erg.gast)&&(kampalt.gast==erg.home)) {
			// Same pairing stored the other way round, so home and guest totals are swapped while
			// carrying.
			kampalt.sphome=-1;
			kampalt.spgast=-1;
			kampalt.halbzeit=true;
			if ((kampalt.sandkasten==2)||(kampalt.sandkasten==4)) halbzeitergebnisse=1;
			if (kampalt.sandkasten!=1){
			    erg.impshome1s=kampalt.impsgast1s+kampalt.impsgast1;
			    erg.impsgast1s=kampalt.impshome1s+kampalt.impshome1;
			    erg.impshome2s=kampalt.impsgast2s+kampalt.impsgast2;
			    erg.impsgast2s=kampalt.impshome2s+kampalt.impshome2;
			    if (rd>1)erg.anzboardss=kampalt.anzboardss+kampalt.anzboards;
			    erg.anzboardscanceld=kampalt.anzboardscanceld;
			}
		}
	}
}
return halbzeitergebnisse;
}

/**
 * Converts a match's IMP difference into points from the VP_Neu table, on a scale where both sides
 * add up to 2000 before offsets. The home value comes from the first totals and the guest value
 * from the second totals.
 */
public void getspNeu(KampfNeu8 erg,int knr) {
	int reti=0;
	int anzkoblocks=0;
	if (durchgang.dummy.size()>0) anzkoblocks=((Vector)durchgang.dummy.elementAt(0)).size()-1;
	boolean alt=false;
	boolean sandok=false;
	if (parent.turnier.datum.before((new GregorianCalendar(2008,9-1,1)).getTime())) alt=true;
	// The table is chosen by boards played plus boards carried minus cancelled boards, at least 1;
	// sandkasten above 1 uses twice the board count.
	int[] sp=(new VP_Neu()).getVP(Math.max(1,erg.anzboards+erg.anzboardss-erg.anzboardscanceld));
	if (erg.sandkasten>1)sp=(new VP_Neu()).getVP(Math.max(1,erg.anzboards*2));
	if (erg.sandkasten==3) {
			for (int ii=0;ii<sand.size();ii++) {
					KampfNeu8 erg2=(KampfNeu8)sand.elementAt(ii);
					if (erg2.gast==erg.home && (erg2.flag&24)==24 && (erg2.flag&64)!=64) sandok=true;
			}
	}
	// Home points are computed when bits of 6 are set and bit 32 is clear, when a related sandbox
	// match qualifies, or when boards were carried.
	if (((erg.flag&6)==6 && (erg.flag&32)!=32 )|| sandok || erg.anzboardss>0){
		int dif=0;
		if ((erg.flag&6)==6 && (erg.flag&32)!=32 )dif=erg.impshome1+erg.impshome1s-erg.impsgast1-erg.impsgast1s;
		if (erg.sandkasten==3) {
			System.out.println("MiniSandkasten");

			for (int ii=0;ii<sand.size();ii++) {
					KampfNeu8 erg2=(KampfNeu8)sand.elementAt(ii);
					// For sandkasten 3, the second totals of each sandbox match whose guest is
					// this home team are subtracted from the difference.
					if (erg2.gast==erg.home && (erg2.flag&24)==24 && (erg2.flag&64)!=64) dif-=erg2.impshome2+erg2.impshome2s-erg2.impsgast2-erg2.impsgast2s;
			}
		}

		boolean spfl=true;
		if (dif<0) {
			dif=-1*dif;
			spfl=false;
		}
		int sperg1=2000;
		// (dif+5)/10 rounds the difference to the nearest ten, so 34 gives index 3 and 35 gives 4.
		// A difference beyond the table gives 2000 to the winner, and the loser always gets 2000
		// minus the winner's value.
		if ((dif+5)/10<sp.length) sperg1=sp[(dif+5)/10];
		int sperg2=2000-sperg1;
		// Flag bits 512 and 2048 add fixed offsets to both sides. Bit 1024 outside sandkasten
		// replaces both values with 10000.
		if ((erg.flag&512)==512){
					sperg1+=20000;
					sperg2+=10000;
		}
		if ((erg.flag&3072)==2048){
					if (((dif+5)/10)==0) sperg1+=30000;
					else sperg1+=40000;
					sperg2+=30000;
		}
		if ((erg.flag&1024)==1024 && erg.sandkasten==0){
					sperg1=10000;
					sperg2=10000;
		}
		// dummy element 1 holds groups of team numbers. If the home team is in group ii, offsets
		// scale with anzkoblocks minus ii, and grow fourfold when the next match has bits of 2560.
		Vector finalehelp=new Vector();
		if (durchgang.dummy.size()>1)finalehelp=(Vector)durchgang.dummy.elementAt(1);
		for (int ii=0;ii<finalehelp.size();ii++){
					Vector testfinale=(Vector)finalehelp.elementAt(ii);
					if (testfinale.contains(new Integer(erg.home))){
						if ((erg.flag&1024)==1024){
							sperg1+=10000*(anzkoblocks-ii);
							sperg2+=10000*(anzkoblocks-ii);
							if (knr+1<durchgang.kaempfe.size()){
								KampfNeu8 ergh=(KampfNeu8)durchgang.kaempfe.elementAt(knr+1);
								if((ergh.flag&2560)>0){
									sperg1+=10000*4*(anzkoblocks-ii);
									sperg2+=10000*4*(anzkoblocks-ii);
								}
							}
						}
						if ((erg.flag&512)==512){
									sperg1+=10000*4*(anzkoblocks-ii);
									sperg2+=10000*4*(anzkoblocks-ii);
						}
						if ((erg.flag&3072)==2048){
							sperg1+=10000*4*(anzkoblocks-ii);
									sperg2+=10000*4*(anzkoblocks-ii);
						}
					}
		}
System.out.println("Kampf: "+knr+" Anz Bd: "+erg.anzboards+" + "+erg.anzboardss);
		// A draw is recorded as a tie only when bits of 2560 are set, bit 1024 is clear and every
		// board of the match was scored.
		if (((dif==0)&&((erg.flag&2560)>0)&&((erg.flag&1024)==0))&& erg.anzbdgescort+erg.anzboardss==erg.anzboards+erg.anzboardss){
			int[] hi=new int[3];
			hi[0]=knr;
			hi[1]=erg.home;
			hi[2]=erg.gast;
			unent.add(hi);
			lang+=(Math.abs(erg.home)+" - "+Math.abs(erg.gast)+"\n");
		}
		if (spfl){
				erg.sphome= sperg1;
		}
		else{
	       	 	erg.sphome= sperg2;
		}
	}
	else if (!((erg.flag&32)==32)){
			erg.sphome= -1;
	}
	// Guest points come from the second totals. Here the difference is divided by 10 with
	// truncation, so 35 gives index 3, and the guest takes the loser's value when home is ahead.
	if (((erg.flag&24)==24 && (erg.flag&64)!=64 )){
			int dif=(erg.impshome2+erg.impshome2s-erg.impsgast2-erg.impsgast2s)/10;
			boolean spfl=true;
			if (dif<0) {
				dif=-1*dif;
				spfl=false;
			}
			int sperg1=2000;
			if (dif<sp.length)sperg1=sp[dif];
			int sperg2=2000-sperg1;
			if ((erg.flag&512)==512){
					sperg1+=20000;
					sperg2+=10000;
			}
			if ((erg.flag&3072)==2048){
					if (dif==0) sperg1+=30000;
					else sperg1+=40000;
					sperg2+=30000;
			}
			if ((erg.flag&1024)==1024 && erg.sandkasten==0){
					sperg1=10000;
					sperg2=10000;
			}
			Vector finalehelp=new Vector();
			if (durchgang.dummy.size()>1)finalehelp=(Vector)durchgang.dummy.elementAt(1);
			for (int ii=0;ii<finalehelp.size();ii++){
					Vector testfinale=(Vector)finalehelp.elementAt(ii);
					if (testfinale.contains(new Integer(erg.home))){
						if ((erg.flag&1024)==1024){
								sperg1+=10000*(anzkoblocks-ii);
								sperg2+=10000*(anzkoblocks-ii);
								if (knr+1<durchgang.kaempfe.size()){
									KampfNeu8 ergh=(KampfNeu8)durchgang.kaempfe.elementAt(knr+1);
									if((ergh.flag&2560)>0){
										sperg1+=10000*4*(anzkoblocks-ii);
										sperg2+=10000*4*(anzkoblocks-ii);
									}
								}
						}
						if ((erg.flag&512)==512){
										sperg1+=10000*4*(anzkoblocks-ii);
										sperg2+=10000*4*(anzkoblocks-ii);
						}
						if ((erg.flag&3072)==2048){
										sperg1+=10000*4*(anzkoblocks-ii);
										sperg2+=10000*4*(anzkoblocks-ii);
						}
					}
			}
			if (erg.sandkasten==3) erg.spgast=0;
			else if (spfl) erg.spgast=sperg2;
				else erg.spgast=sperg1;
	}
	else if (!((erg.flag&64)==64 )){
	        erg.spgast= -1;
	}
	}

/**
 * Same flow as getspNeu, but with a 15-entry threshold table passed to Siegpunkttabelle and a
 * 15-based scale that is multiplied by 10. When private saving is on, both teams' points are
 * written afterwards.
 */
public void getsp(KampfNeu8 erg,int knr) {
	int reti=0;
	int[] sptab=new int[15];
	int anzkoblocks=0;
	if (durchgang.dummy.size()>0) anzkoblocks=((Vector)durchgang.dummy.elementAt(0)).size()-1;
	boolean alt=false;
	boolean sandok=false;
	if (parent.turnier.datum.before((new GregorianCalendar(2008,9-1,1)).getTime())) alt=true;
	System.out.println("SPTAbelle für:"+erg.anzboards+" + "+erg.anzboardss+" => "+(erg.anzboards+erg.anzboardss)+" Boards "+ erg.sandkasten);
	Siegpunkttabelle sp=new Siegpunkttabelle(erg.anzboards+erg.anzboardss,sptab,alt,parent.mer);
	if (erg.sandkasten>1)sp=new Siegpunkttabelle(erg.anzboards*2,sptab,alt,parent.mer);
	if (erg.sandkasten==3) {
			for (int ii=0;ii<sand.size();ii++) {
					KampfNeu8 erg2=(KampfNeu8)sand.elementAt(ii);
					if (erg2.gast==erg.home && (erg2.flag&24)==24 && (erg2.flag&64)!=64) sandok=true;
			}
	}
	if (erg.sandkasten==3) {
	}
	if (((erg.flag&6)==6 && (erg.flag&32)!=32 )|| sandok || erg.anzboardss>0){
		int dif=0;
		if ((erg.flag&6)==6 && (erg.flag&32)!=32 )dif=erg.impshome1+erg.impshome1s-erg.impsgast1-erg.impsgast1s;
		if (erg.sandkasten==3) {
			System.out.println("MiniSandkasten");

			for (int ii=0;ii<sand.size();ii++) {
					KampfNeu8 erg2=(KampfNeu8)sand.elementAt(ii);
					if (erg2.gast==erg.home && (erg2.flag&24)==24 && (erg2.flag&64)!=64) dif-=erg2.impshome2+erg2.impshome2s-erg2.impsgast2-erg2.impsgast2s;
			}
		}

		boolean spfl=true;
		if (dif<0) {
			dif=-1*dif;
			spfl=false;
		}
		// j becomes the first index whose threshold is not below the rounded difference, at most
		// 14, or 15 beyond sptab[14]. The winner gets 15+j capped at 25 and the loser 15-j; a
		// difference beyond the table gives 250 and 0 after scaling.
		int j=0;
		while (((dif+5)/10)>sptab[j] && j<14) j++;
		if (((dif+5)/10)>sptab[14]) j=15;
		int sperg1=15+j;
		if (sperg1>25) sperg1=25;
		int sperg2=15-j;
		if ((erg.flag&512)==512){
					sperg1+=200;
					sperg2+=100;
		}
		if ((erg.flag&3072)==2048){
					if (((dif+5)/10)==0) sperg1+=300;
					else sperg1+=400;
					sperg2+=300;
		}
		if ((erg.flag&1024)==1024 && erg.sandkasten==0){
					sperg1=100;
					sperg2=100;
		}
		Vector finalehelp=new Vector();
		if (durchgang.dummy.size()>1)finalehelp=(Vector)durchgang.dummy.elementAt(1);
		for (int ii=0;ii<finalehelp.size();ii++){
					Vector testfinale=(Vector)finalehelp.elementAt(ii);
					if (testfinale.contains(new Integer(erg.home))){
						if ((erg.flag&1024)==1024){
								sperg1+=(100)*(anzkoblocks-ii);
								sperg2+=(100)*(anzkoblocks-ii);
								if (knr+1<durchgang.kaempfe.size()){
									KampfNeu8 ergh=(KampfNeu8)durchgang.kaempfe.elementAt(knr+1);
									if((ergh.flag&2560)>0){
										sperg1+=(100)*4*(anzkoblocks-ii);
										sperg2+=(100)*4*(anzkoblocks-ii);
									}
								}
						}
						if ((erg.flag&512)==512){
										sperg1+=(100)*4*(anzkoblocks-ii);
										sperg2+=(100)*4*(anzkoblocks-ii);
						}
						if ((erg.flag&3072)==2048){
										sperg1+=(100)*4*(anzkoblocks-ii);
										sperg2+=(100)*4*(anzkoblocks-ii);
						}
					}
				}
System.out.println("Kampf: "+knr+" Anz Bd: "+erg.anzboards+" + "+erg.anzboardss);
		if (((dif==0)&&((erg.flag&2560)>0)&&((erg.flag&1024)==0))&& erg.anzbdgescort+erg.anzboardss==erg.anzboards+erg.anzboardss){
			int[] hi=new int[3];
			hi[0]=knr;
			hi[1]=erg.home;
			hi[2]=erg.gast;
			unent.add(hi);
			lang+=(Math.abs(erg.home)+" - "+Math.abs(erg.gast)+"\n");
		}
		if (spfl){
				// Stored times 10, so a drawn match with j 0 gives 150 to each side.
				erg.sphome= sperg1*10;
		}
		else{
	       	 erg.sphome= sperg2*10;
		}
	}
	else if (!((erg.flag&32)==32)){
			erg.sphome= -1;
	}
	if (((erg.flag&24)==24 && (erg.flag&64)!=64 )){
			// The second totals are truncated to tens before the threshold search, unlike the
			// first block's rounding.
			int dif=(erg.impshome2+erg.impshome2s-erg.impsgast2-erg.impsgast2s)/10;
			boolean spfl=true;
			if (dif<0) {
				dif=-1*dif;
				spfl=false;
			}
			int j=0;
			while ((dif)>sptab[j] && j<14) j++;
			if ((dif)>sptab[14]) j=15;
			int sperg1=15+j;
			if (sperg1>25) sperg1=25;
			int sperg2=15-j;
			if ((erg.flag&512)==512){
					sperg1+=200;
					sperg2+=100;
			}
			if ((erg.flag&3072)==2048){
					if (dif==0) sperg1+=300;
					else sperg1+=400;
					sperg2+=300;
			}
			if ((erg.flag&1024)==1024 && erg.sandkasten==0){
					sperg1=100;
					sperg2=100;
			}
			Vector finalehelp=new Vector();
			if (durchgang.dummy.size()>1)finalehelp=(Vector)durchgang.dummy.elementAt(1);
			for (int ii=0;ii<finalehelp.size();ii++){
					Vector testfinale=(Vector)finalehelp.elementAt(ii);
					if (testfinale.contains(new Integer(erg.home))){
						if ((erg.flag&1024)==1024){
								sperg1+=(100)*(anzkoblocks-ii);
								sperg2+=(100)*(anzkoblocks-ii);
								if (knr+1<durchgang.kaempfe.size()){
									KampfNeu8 ergh=(KampfNeu8)durchgang.kaempfe.elementAt(knr+1);
									if((ergh.flag&2560)>0){
										sperg1+=(100)*4*(anzkoblocks-ii);
										sperg2+=(100)*4*(anzkoblocks-ii);
									}
								}
						}
						if ((erg.flag&512)==512){
										sperg1+=(100)*4*(anzkoblocks-ii);
										sperg2+=(100)*4*(anzkoblocks-ii);
						}
						if ((erg.flag&3072)==2048){
										sperg1+=(100)*4*(anzkoblocks-ii);
										sperg2+=(100)*4*(anzkoblocks-ii);
						}
					}
			}
			if (erg.sandkasten==3) erg.spgast=0;
			else if (spfl) erg.spgast=sperg2*10;
				else erg.spgast=sperg1*10;
	}
	else if (!((erg.flag&64)==64 )){
	        erg.spgast= -1;
	}
	// Writes sphome to the home team's row and spgast to the guest's row in Paare, keyed by
	// tournament, class and team number.
	if (savepriv){
        Statement stmt=null;
        try{
               	stmt=conprivat.createStatement();
               	String sqlstat="UPDATE Paare Set Siegpunkte="+erg.sphome+" where (TurnierID="+parent.turniernrprivprt+" and Klasse="+aktklasse+" and Teamnummer="+erg.home+")";
                           	stmt.executeUpdate(sqlstat);
           	System.out.println("update1 ok");
                           	sqlstat="UPDATE Paare Set Siegpunkte="+erg.spgast+" where (TurnierID="+parent.turniernrprivprt+" and Klasse="+aktklasse+" and Teamnummer="+erg.gast+")";
                           	stmt.executeUpdate(sqlstat);
                           	stmt.close();
                           	System.out.println("update2 ok");
                   }
                   catch (Exception e){e.printStackTrace();}
                   finally{try{if (stmt!=null) stmt.close();}catch (Exception e){}}
	}
	}

/**
 * Returns 1, -1 or 0 according to the sign of value.
 */
public int sign(int value){
  if (value>0) return 1;
  else if(value<0) return -1;
  return 0;
}

/**
 * Returns the index of the first imptab threshold not below dif. If imptab began 10, 40, a
 * difference of 25 gives 1. Some threshold must reach dif for the loop to stop.
 */
public int getimps(int dif){
  int j=0;
  while (dif>imptab[j]) j++;
  return j;
}
}
