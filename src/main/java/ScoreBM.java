/*
 * Scores one round of a team event class. score() turns the entered table results on the pair
 * round's boards into IMP totals on each match. berechnesp() turns those totals into match points
 * (sphome, spgast). scoreBM() then adds points and IMPs from every round up to aktDurchgang into
 * each team's per-round imps rows, including rounds a team played in another class, and ranks the
 * teams. Rankings are singly linked lists threaded through each team entry's next row, with the
 * first entry of every group as list head; sortiereteams builds them and assigns places, getgleich
 * and sortiere2 reorder tied blocks, and getsieger records win markers. A team number n lives at
 * group n / klasse.block, position n % klasse.block, and several helpers read the shared field an,
 * which the caller must set first.
 */
import java.sql.Connection;
import java.sql.Statement;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Computes the points of every match in one round of one class and stores them in the match
 * objects.
 *
 * Internal frame holding the state for BM scoring. teamnamen holds the groups, each a Vector of
 * team entries with per-round imps, platz and next arrays.
 *
 * Window that ranks the teams of one class (aktklasse) for one round (aktDurchgang). The rankings
 * are kept as linked lists threaded through the team entries.
 *
 * Internal frame that books team fight results of a class round by round into each team's imps,
 * platz and next rows.
 */
class ScoreBM extends JInternalFrame
{
/**
 * Class being scored, taken from the frame's class vector at index aktklasse minus the
 * tournament's minKlasse; it supplies the block size, the rounds, the team groups, the match
 * weighting and the bonus per match.
 */
KlasseNeu3 klasse;
/**
 * Team round aktDurchgang of that class; its kaempfe vector holds the matches that score(),
 * berechnesp() and the current-round part of scoreBM() work on.
 */
TeamDurchgangNeu6 durchgang;
/**
 * Pair round with the same index; score() reads its boards vector, and its board count sizes each
 * match's per-board IMP vectors.
 */
PaarDurchgangNeu5 pdurchgang;
/**
 * aktDurchgang indexes every per-round vector (imps, platz, next, teamdurchgang); aktklasse is
 * compared with slot 26 of an imps row to decide whether that round's row belongs to this class.
 */
int aktDurchgang,aktklasse,turmod; 
/**
 * Largest cumulative match count (imps slot 15) seen during the latest summation in scoreBM; set
 * to 0 before each summation starts.
 */
int maxk;
/**
 * Loop control for scoreBM's outer do-while: set true before the loop and false inside it, so the
 * body is not repeated.
 */
boolean scoreneu;
int sptab[];
Siegpunkttabelle sp;
TeamTurnierFenster turnierfenster;
/**
 * Seeded from the tournament's turniernr2 plus aktklasse, so a fresh instance for the same class
 * draws the same random tie-break sequence in sortiere2 and getgleich when the calls come in the
 * same order.
 */
Random zufall;
/**
 * Group vectors of team entries from klasse.namen element 0; the entry at index 0 of each group is
 * the head of that group's ranking lists, and scoreBM adds one entry to any empty group so the
 * head always exists.
 */
Vector teamnamen;
/**
 * Passed to sortiereteams as modus: 1 (sorting "2-Linien" or a Liga event) starts each group's
 * lists at its own head, while 0 makes the start index 0 for every group, so all teams land in the
 * lists headed by the first non-empty group.
 */
int smod;
/**
 * Team numbers (home and guest) of current-round matches with sandkasten 1 or 2; rebuilt at the
 * start of each scoreBM pass, and every team listed here gets sandkpkt added to its totals.
 */
Vector sandteam;
/**
 * Extra points from the frame, added to imps slots 5, 19 and 20 of every team found in sandteam.
 */
int sandkpkt;
/**
 * Current match shared across methods: scoreBM assigns it before calling resetausserwertung,
 * getkampferghome and getkampferggast, which read it instead of taking a parameter, and
 * getkampfergandereklasse overwrites it while walking another class's matches.
 */
KampfNeu8 an;
/**
 * When true, a team whose platz slot 2 for the round is nonzero is left out of the point
 * summation; when false the elimination checks pass for every team. The second and third
 * constructors always end with it true.
 */
boolean killausserwertung=false;
/**
 * Current-round matches with sandkasten above 0; berechnesp and scoreBM search it for the partner
 * match whose guest is the home team of the match being scored.
 */
Vector sand;
/**
 * Database connection used for the UPDATE statements on the Paare and Scores tables when private
 * output is switched on.
 */
Connection conprivat;
/**
 * Must be true together with the frame's privausaktiv before berechnesp writes match points to the
 * database; it starts false.
 */
boolean spsaktiv=false;
/**
 * Board currently processed by score(): element 0 is a vector whose first entry carries the board
 * number in nord, and the entries from index 2 on are the table results of that board.
 */
Vector board;
/**
 * Copied from the frame's privausaktiv by the first and third constructors; the second constructor
 * leaves it false, so score() then skips the per-board database writes.
 */
boolean savepriv;
/**
 * Converts a pair of opposite table results of one board into the points of one side through
 * getimpstwsBAM.
 */
berechneIMPs rechneBAM;
    
    /**
     * Scores the frame's current class and round. The three constructors share the same setup and
     * differ in where class and round come from and in how savepriv and killausserwertung end up.
     */
    public ScoreBM(TeamTurnierFenster frame)
    {
	super("Berechne BAM");

	turnierfenster=frame; savepriv=turnierfenster.privausaktiv;
	sandkpkt=turnierfenster.sandkpkt;
		sand=new Vector();
		aktklasse=turnierfenster.aktKlasse;
		// The class vector starts at the tournament's lowest class number, so class minKlasse sits
		// at index 0 and a smaller class number would index below 0.
		klasse=turnierfenster.klasse.elementAt(aktklasse-turnierfenster.turnier.minKlasse);
		aktDurchgang=turnierfenster.aktDurchgang;
		durchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang);
        pdurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
		smod=0;
		if((klasse.sortierung.equals("2-Linien"))|| turnierfenster.turnier.art.equals("Liga"))smod=1;
		rechneBAM=new berechneIMPs(turnierfenster.mer);
		killausserwertung=true;
		int i;
		// killausserwertung stays true unless some round from 1 to durchgaenge - 1 has bit 1 set
		// in its modus; null rounds are skipped. Example: two rounds with modus 0 and 1 turn it
		// false.
		for(i=1;i<klasse.durchgaenge;i++)
		{
		 if((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(i)!=null)
		 {
		  if((((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(i)).modus & 1)==1)killausserwertung=false;
		 }
		}
		// A Liga event keeps killausserwertung true whatever modes its rounds have.
		if((turnierfenster.turnier.art.equals("Liga")))killausserwertung=true;
		System.out.println("AW?"+killausserwertung);

		// A zero turniernr2 is replaced by the current time in milliseconds cast to int; the next
		// line turns a cast result of exactly 0 into 1, so the value stored back into the
		// tournament is nonzero after these two steps.
		if(turnierfenster.turnier.turniernr2==0)turnierfenster.turnier.turniernr2=(int)System.currentTimeMillis();
		if(turnierfenster.turnier.turniernr2==0)turnierfenster.turnier.turniernr2=turnierfenster.turnier.turniernr2+1;
		// Adding aktklasse gives each class of one tournament its own random sequence.
		zufall=new Random(turnierfenster.turnier.turniernr2+aktklasse);


		teamnamen=(Vector)klasse.namen.elementAt(0);
		sptab=new int[15];
		
		// Collects the sandkasten matches of this round into sand, where berechnesp and scoreBM
		// look up partner matches.
		for(i=0;i<durchgang.kaempfe.size();i++)
		{
			if(((KampfNeu8)durchgang.kaempfe.elementAt(i)).sandkasten>0)
				sand.add((KampfNeu8)durchgang.kaempfe.elementAt(i));
		}
		conprivat=turnierfenster.conprivat;
    }
    /**
     * Scores round dg of the frame's current class. savepriv is not set here and stays false, and
     * killausserwertung is forced to true after the round scan, so the scan only changes the
     * printed value.
     */
    public ScoreBM(TeamTurnierFenster frame, int dg)
    {
	super("Berechne BAM");

	turnierfenster=frame;sandkpkt=turnierfenster.sandkpkt;

		aktklasse=turnierfenster.aktKlasse;
		klasse=turnierfenster.klasse.elementAt(aktklasse-turnierfenster.turnier.minKlasse);
		aktDurchgang=dg;
		durchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang);
        pdurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
		smod=0;
		if((klasse.sortierung.equals("2-Linien"))|| turnierfenster.turnier.art.equals("Liga"))smod=1;
		rechneBAM=new berechneIMPs(turnierfenster.mer);
		killausserwertung=true;
		int i;
		for(i=1;i<klasse.durchgaenge;i++)
		{
		 if((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(i)!=null)
		 {
		  if((((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(i)).modus & 1)==1)killausserwertung=false;
		 }
		}
		if((turnierfenster.turnier.art.equals("Liga")))killausserwertung=true;
		System.out.println("AW?"+killausserwertung);
		// This assignment overrides the result of the round scan above in every case.
		killausserwertung=true;
		if(turnierfenster.turnier.turniernr2==0)turnierfenster.turnier.turniernr2=(int)System.currentTimeMillis();
		if(turnierfenster.turnier.turniernr2==0)turnierfenster.turnier.turniernr2=turnierfenster.turnier.turniernr2+1;
		zufall=new Random(turnierfenster.turnier.turniernr2+aktklasse);
		
		teamnamen=(Vector)klasse.namen.elementAt(0);
		sptab=new int[15];
		sand=new Vector();
		for(i=0;i<durchgang.kaempfe.size();i++)
		{
			if(((KampfNeu8)durchgang.kaempfe.elementAt(i)).sandkasten>0)
				sand.add((KampfNeu8)durchgang.kaempfe.elementAt(i));
		}
		conprivat=turnierfenster.conprivat;
    }
    
    /**
     * Scores round dg of class aktkl, which may differ from the frame's current class; like the
     * two-argument form it ends with killausserwertung true, but it copies savepriv from the
     * frame.
     */
    public ScoreBM(TeamTurnierFenster frame, int aktkl,int dg)
    {
	super("Berechne BAM");

	turnierfenster=frame; savepriv=turnierfenster.privausaktiv; sandkpkt=turnierfenster.sandkpkt;

		aktklasse=aktkl;
		// aktkl is an absolute class number, turned into a vector index by subtracting minKlasse.
		klasse=turnierfenster.klasse.elementAt(aktklasse-turnierfenster.turnier.minKlasse);
		aktDurchgang=dg;
		durchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang);
        pdurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
		smod=0;
		if((klasse.sortierung.equals("2-Linien"))|| turnierfenster.turnier.art.equals("Liga"))smod=1;
		rechneBAM=new berechneIMPs(turnierfenster.mer);
		killausserwertung=true;
		int i;
		for(i=1;i<klasse.durchgaenge;i++)
		{
		 if((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(i)!=null)
		 {
		  if((((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(i)).modus & 1)==1)killausserwertung=false;
		 }
		}
		if((turnierfenster.turnier.art.equals("Liga")))killausserwertung=true;
		killausserwertung=true;
		if(turnierfenster.turnier.turniernr2==0)turnierfenster.turnier.turniernr2=(int)System.currentTimeMillis();
		if(turnierfenster.turnier.turniernr2==0)turnierfenster.turnier.turniernr2=turnierfenster.turnier.turniernr2+1;
		zufall=new Random(turnierfenster.turnier.turniernr2+aktklasse);
		
		teamnamen=(Vector)klasse.namen.elementAt(0);
		sptab=new int[15];
		sand=new Vector();
		for(i=0;i<durchgang.kaempfe.size();i++)
		{
			if(((KampfNeu8)durchgang.kaempfe.elementAt(i)).sandkasten>0)
				sand.add((KampfNeu8)durchgang.kaempfe.elementAt(i));
		}
		conprivat=turnierfenster.conprivat;
    }
    /**
     * Computes match points for every match of the current round from the IMP totals score()
     * stored, writing sphome and spgast on each KampfNeu8 and, when both database switches are on,
     * into the Paare table. Matches with bit 128 or 256 in flag get fixed per-board values,
     * matches with more than a quarter of their boards cancelled are settled through a dialog, and
     * all others take their IMP sums plus knockout bonuses read from durchgang.dummy. Always
     * returns 0.
     */
    public int berechnesp()
{
	if(turnierfenster.privausaktiv==true && spsaktiv==true)
	{
	}
	// Refreshes the carried fields (impshome1s and the like, anzboardss) from the previous round
	// first, because every maximum below is based on anzboards + anzboardss.
	this.gethalbzeiterg(this.aktDurchgang);	
	int i,j,sandok,reti=0,anzkoblocks,dif1,dif2,ii,sperg1,maximps,sperg2;
	sptab=new int[15];
	sandok=0;
	anzkoblocks=0;	
	//Ko bestimmen
		Vector kreuz=new Vector();
		// Element 0 of dummy is the knockout bracket; its size minus one is the number of knockout
		// blocks, and its first entry is cast to PlatzierungNeu1 below when a second dummy element
		// exists.
		if(durchgang.dummy.size()>0)
		{
		anzkoblocks=((Vector)(durchgang.dummy.elementAt(0))).size()-1;
		kreuz=(Vector)(durchgang.dummy.elementAt(0));
		}
		Vector finalehelp=new Vector();
		PlatzierungNeu1 platzierung=null;
		// Element 1 of dummy is a vector of team-number vectors; the position ii of the vector
		// that holds the home team scales the bonus by anzkoblocks - ii, so earlier entries get
		// larger bonuses. Example: three blocks and the home team in entry 0 give factor 3.
		if(durchgang.dummy.size()>1&&kreuz.size()>0)
		{
		finalehelp=(Vector)(durchgang.dummy.elementAt(1));
		platzierung=(PlatzierungNeu1)kreuz.elementAt(0);
		}
		// kkomplett is true only if every match of the round has all boards scored (checked only
		// when pdurchgang exists) and bits 2, 4, 8 and 16 of its flag set; the placement override
		// of the home value below needs it.
		boolean kkomplett=true;
		for(j=0;j<durchgang.kaempfe.size();j++)
		{
			KampfNeu8 kh=(KampfNeu8)(durchgang.kaempfe.elementAt(j));
			if(pdurchgang!=null && kh.anzbdgescort<kh.anzboards)
				kkomplett=false;
			if((kh.flag&30)!=30)
				kkomplett=false;
		}
		for(i=0;i<durchgang.kaempfe.size();i++)
		{
			KampfNeu8 erg=(KampfNeu8)durchgang.kaempfe.elementAt(i);
			// The first match's board count becomes the round default when none is set yet.
			if(durchgang.anzbdjekampf==0)
				durchgang.anzbdjekampf=erg.anzboards;
			// More scored boards than planned (own plus carried) raise anzboards to the scored
			// count, so the per-board maxima below grow with it.
			if(erg.anzbdgescort>erg.anzboards+erg.anzboardss)
				erg.anzboards=erg.anzbdgescort;
			// A match without a board count takes the round default.
			if(erg.anzboards==0)
				erg.anzboards=durchgang.anzbdjekampf;
			// Bits 128 and 256 replace the computed result by fixed per-board values; when both
			// are set, the 128 block runs first and the 256 block may then rescale its result.
			if((erg.flag& 128) == 128 || (erg.flag & 256)==256)
			{
				if((erg.flag & 128)==128)
				{
					erg.anzbdgescort=0;
					// Each side's value depends on the opposing team's entry: a negative team
					// number gives 10 points per board, otherwise 0. Example: 12 own boards and
					// none carried give the home side 120 when the guest entry is negative.
					if(((TeamListeNeu)((Vector)teamnamen.elementAt(Math.abs(erg.gast/klasse.block))).elementAt(Math.abs(erg.gast%klasse.block))).teamnummer<0)
					{
						erg.sphome=(erg.anzboards+erg.anzboardss)*10;
						erg.impshome1=(erg.anzboards+erg.anzboardss)*10;
						erg.impshome2=(erg.anzboards+erg.anzboardss)*10;
					}
					else
					{
						erg.sphome=0;
						erg.impshome1=0;
						erg.impshome2=0;
					}
					if(((TeamListeNeu)((Vector)teamnamen.elementAt(Math.abs(erg.home/klasse.block))).elementAt(Math.abs(erg.home%klasse.block))).teamnummer<0)
					{
						erg.spgast=(erg.anzboards+erg.anzboardss)*10;
						erg.impsgast1=(erg.anzboards+erg.anzboardss)*10;
						erg.impsgast2=(erg.anzboards+erg.anzboardss)*10;
					}
					else
					{
						erg.spgast=0;
						erg.impsgast1=0;
						erg.impsgast2=0;
					}
				}
				// Bit 256 rescales known values only: 180 or 1200 become 12 per board and 120 or
				// 800 become 8 per board, any other value stays. Example: with both bits set and
				// 12 boards, bit 128 gives 120, which becomes 96 here.
				if((erg.flag & 256)==256)
				{
					erg.anzbdgescort=0;
					if(erg.sphome!=180 && erg.sphome!=1200)
					{
						if(erg.sphome==120 || erg.sphome==800)
						{
							erg.sphome=(erg.anzboards+erg.anzboardss)*8;
							erg.impshome1=(erg.anzboards+erg.anzboardss)*8;
							erg.impshome2=(erg.anzboards+erg.anzboardss)*8;
						}
					}
					else
					{
						erg.sphome=(erg.anzboards+erg.anzboardss)*12;
						erg.impshome1=(erg.anzboards+erg.anzboardss)*12;
						erg.impshome2=(erg.anzboards+erg.anzboardss)*12;
					}
					if(erg.spgast!=180 && erg.spgast!=1200)
					{
						if(erg.spgast==120 || erg.spgast==800)
						{
							erg.spgast=(erg.anzboards+erg.anzboardss)*8;
							erg.impsgast1=(erg.anzboards+erg.anzboardss)*8;
							erg.impsgast2=(erg.anzboards+erg.anzboardss)*8;
						}
					}
					else
					{
						erg.spgast=(erg.anzboards+erg.anzboardss)*12;
						erg.impsgast1=(erg.anzboards+erg.anzboardss)*12;
						erg.impsgast2=(erg.anzboards+erg.anzboardss)*12;
					}
				}
			}
			else if(erg.anzboardscanceld>(erg.anzboards+erg.anzboardss)/4)
			{
				// More than a quarter of all boards is cancelled, by integer division: with 16
				// boards the limit is 4, so 5 cancelled boards open this dialog.
				Object[] antob = new Object[6];
				antob[1]="12,00 : 8,00 (ungültiges Match Gastteam schuldig)";
				antob[2]="8,00 : 12,00 (ungültiges Match Heimteam schuldig)";
				antob[3]="8,00 : 8,00 (ungültiges Match beide Teams schuldig)";
				antob[0]="12,00 : 12,00 (ungültiges Match beide Team unschuldig)";
				antob[4]="12,00 : 0,00 (Gastteam hat MAtch aufgegebenes";
				antob[5]="0,00 : 12,00 (Heimteam hat MAtch aufgegebenes";
				// The preselected option follows who cancelled: only home gives 2, only guest
				// gives 1, both give 3, neither keeps 0.
				int sel=0;
				if(erg.canceldhome>0)sel=2;
				if(erg.canceldgast>0)sel=1;
				if(erg.canceldhome>0&&erg.canceldgast>0)sel=3;
				System.out.println("Nicht genug boards gespielt "+erg.anzboardscanceld+" gescort "+erg.anzbdgescort);
				// Returns the chosen option index, or -1 when the dialog is closed; -1 matches
				// none of the cases below, so both sides then keep 12 points per board.
				int retval= JOptionPane.showOptionDialog(null,"Es wurden mehr als 1/4 aller Boards annulliert.\n Bitte wählen Sie die Siegpunktzuweisung aus","Merlin - Frage",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,antob,antob[sel]);
				// Both sides start at 12 per board; option 1 or 3 lowers the guest to 8, option 2
				// or 3 the home side, and options 4 and 5 zero one side and set bit 256, so a
				// later call takes the fixed-value branch instead of asking again.
				erg.sphome=(erg.anzboards+erg.anzboardss)*12;
				erg.spgast=(erg.anzboards+erg.anzboardss)*12;
				if(retval==2||retval==3)
					erg.sphome=(erg.anzboards+erg.anzboardss)*8;
				if(retval==1||retval==3)
					erg.spgast=(erg.anzboards+erg.anzboardss)*8;
				if(retval==4)
				{
					erg.spgast=0;
					erg.flag|=256;
				}
				if(retval==5)
				{
					erg.sphome=0;
					erg.flag|=256;
				}
			}
			else
			{
				boolean alt=false;
				GregorianCalendar myCal=new GregorianCalendar(2008,8,1);
				if(this.turnierfenster.turnier.datum.before(myCal.getTime()))alt=true;
				// Maximum IMPs for the match: 20 per board, doubled for sandkasten 2 or 3.
				// Example: 12 boards, none carried, sandkasten 3 give 12 * 2 * 20 = 480.
				maximps=erg.anzboards+erg.anzboardss;
				if(erg.sandkasten==2||erg.sandkasten==3)
					maximps*=2;
				maximps*=20;
				sandok=0;
				// For sandkasten 3 the home side also counts as scored when a sand match has this
				// home team as guest, its guest bits 8 and 16 set and bit 64 clear.
				if(erg.sandkasten==3)
					for(ii=0;ii<sand.size();ii++)
					{
						KampfNeu8 erg2=(KampfNeu8)sand.elementAt(ii);
						if(erg2.gast==erg.home && (erg2.flag & (8+16))==8+16 && (erg2.flag & 64)!=64)
						{
							sandok=1;
						}
					}
				// The home side is scored when bits 2 and 4 are set and 32 is clear, or when the
				// sandkasten partner qualifies.
				if(((erg.flag & (2+4))==(2+4) && (erg.flag & 32)!=32)||sandok==1)
				{
					// dif1 and dif2 hold home and guest IMPs including those carried from earlier
					// halves; they stay 0 when only the sandkasten partner made the side scored.
					dif1=0;dif2=0;
					if(((erg.flag & (2+4))==(2+4)) && (erg.flag & 32)!=32)
					{
						dif1=erg.impshome1+erg.impshome1s;
						dif2=erg.impsgast1+erg.impsgast1s;
					}
					// The partner match's guest-side values are added crosswise: its guest IMPs
					// count for this home team and its home IMPs for the opponent.
					if(erg.sandkasten==3)
					{
						for(ii=0;ii<sand.size();ii++)
						{
							KampfNeu8 erg2=(KampfNeu8)sand.elementAt(ii);
							if(erg2.gast==erg.home && (erg2.flag & (8+16))==8+16 && (erg2.flag & 64)!=64)
							{
								dif1+=erg2.impsgast2+erg2.impsgast2s;
								dif2+=erg2.impshome2+erg2.impshome2s;
							}
						}
					}
					sperg1=dif1;sperg2=dif2;					
					// Bit 1024 without sandkasten replaces both results by maximps.
					if((erg.flag & 1024)==1024 && erg.sandkasten==0)
					{
						sperg1=maximps;
						sperg2=maximps;
					}
					// Bit 512 adds 2 * maximps to home and maximps to guest.
					if((erg.flag & (512))==(512))
					{
						sperg1+=maximps*2;
						sperg2+=maximps;
					}
					// Masking 3072 (1024 + 2048) and comparing with 2048 selects 2048 set with
					// 1024 clear; the side with more IMPs gets 4 * maximps, the other 3 * maximps,
					// and home gets the smaller bonus on a tie. Example: maximps 240, dif1 30,
					// dif2 40 give sperg1 750 and sperg2 1000.
					if((erg.flag & (3072))==(2048))
					{
						if(dif1<=dif2)
						{
							sperg1+=maximps*3;
						}
						else
						{
							sperg1+=maximps*4;
						}
						if(dif1<=dif2)
						{
							sperg2+=maximps*4;
						}
						else
						{
							sperg2+=maximps*3;
						}
					}
					// When the home team appears in entry ii of finalehelp, the same flag bits
					// earn an extra bonus of 2 or 3 times maximps times (anzkoblocks - ii); with
					// bit 1024, the following match in the list adds 3 times that factor when it
					// carries bit 512 or 2048.
					for(ii=0;ii<finalehelp.size();ii++)
					{
						Vector testfinale=(Vector)(finalehelp.elementAt(ii));
						if(testfinale.contains(new Integer(erg.home)))
						{
							if((erg.flag & (1024)) ==1024)
							{
									sperg1+=maximps*2*(anzkoblocks-ii);
									sperg2+=maximps*2*(anzkoblocks-ii);
									if(i+1<durchgang.kaempfe.size()){
										KampfNeu8 ergh=(KampfNeu8)(durchgang.kaempfe.elementAt(i+1));
										if((ergh.flag & (512+2048)) >0)
										{
											sperg1+=maximps*3*(anzkoblocks-ii);
											sperg2+=maximps*3*(anzkoblocks-ii);
										}									
									}
							}
							if((erg.flag & (512))==(512))
							{
									sperg1+=maximps*3*(anzkoblocks-ii);
									sperg2+=maximps*3*(anzkoblocks-ii);
							}
							if((erg.flag & (3072))==(2048))
							{
									sperg1+=maximps*3*(anzkoblocks-ii);
									sperg2+=maximps*3*(anzkoblocks-ii);
							}	
							// Without bit 1024, when platzierung.backtowiss is set, the entry
							// holds four teams, this is round abrunde + anzdurchgaenge[0] - 1,
							// home trails on IMPs and all matches are complete, the home value is
							// replaced by the fixed spzuordnung.
							if((erg.flag & 1024)==0 && platzierung!=null && platzierung.backtowiss )
							{
								if(testfinale.size()==4 && aktDurchgang==platzierung.abrunde+((Integer)platzierung.anzdurchgaenge.elementAt(0)).intValue()-1 && dif1<dif2 && kkomplett)
									sperg1=platzierung.spzuordnung;
							}							
						}
					}
					// Only sperg1 is stored for the home side; sandkasten 2 and 4 store -1, which
					// scoreBM treats as no points. An unscored home side also gets -1 unless bit
					// 32 is set, which keeps whatever sphome already held.
					if(erg.sandkasten==3)
						erg.sphome=sperg1;
					else if(erg.sandkasten==2|| erg.sandkasten==4)
						erg.sphome=-1;
					else
						erg.sphome=sperg1;
				}
				else if((erg.flag & 32)!=32)
					erg.sphome=-1;
				// The guest side mirrors the home logic with bits 8 and 16 required and 64
				// excluded, using the second-table IMPs; here bit 1024 sets both values to 2 *
				// maximps, bit 512 adds 2 * maximps to both, and the 2048 case gives the guest
				// side's own value 3 or 4 times maximps.
				if((erg.flag & (8+16))==8+16 && (erg.flag & 64)!=64)
				{
						dif1=erg.impsgast2+erg.impsgast2s;
						dif2=erg.impshome2+erg.impshome2s;
						sperg1=dif1;sperg2=dif2;
						if((erg.flag & 1024)==1024 && erg.sandkasten==0 )
						{
							sperg1=maximps*2;
							sperg2=maximps*2;
						}
						if((erg.flag & (512))==(512))
						{
							sperg1+=maximps*2;
							sperg2+=maximps*2;
						}
						if((erg.flag & (3072))==(2048))
						{
							if(dif1<=dif2)
								sperg1+=maximps*3;
							else
								sperg1+=maximps*4;
							sperg2+=maximps*3;
						}
						for(ii=0;ii<finalehelp.size();ii++)
						{
							Vector testfinale=(Vector)(finalehelp.elementAt(ii));
							if(testfinale.contains(new Integer(erg.home)))
							{
								if((erg.flag & (1024)) ==1024)
								{
										sperg1+=maximps*2*(anzkoblocks-ii);
										sperg2+=maximps*2*(anzkoblocks-ii);
										if(i+1<durchgang.kaempfe.size()){
											KampfNeu8 ergh=(KampfNeu8)(durchgang.kaempfe.elementAt(i+1));
											if((ergh.flag & (512+2048)) >0)
											{
												sperg1+=maximps*3*(anzkoblocks-ii);
												sperg2+=maximps*3*(anzkoblocks-ii);
											}
									
										}
								}
								if((erg.flag & (512))==(512))
								{
										sperg1+=maximps*3*(anzkoblocks-ii);
										sperg2+=maximps*3*(anzkoblocks-ii);
								}
								if((erg.flag & (3072))==(2048))
								{
										sperg1+=maximps*3*(anzkoblocks-ii);
										sperg2+=maximps*3*(anzkoblocks-ii);
								}	
								if((erg.flag & 1024)==0 && platzierung!=null && platzierung.backtowiss)
								{
									if(testfinale.size()==4 && aktDurchgang==platzierung.abrunde+((Integer)platzierung.anzdurchgaenge.elementAt(0)).intValue()-1 && dif1<dif2 && kkomplett)
										sperg1=platzierung.spzuordnung;
								}
							}
						}
						// With bit 128 the per-board values set above stay; otherwise sandkasten 3
						// gives the guest 0, 2 and 4 give -1, others the guest's own sperg1. An
						// unscored guest side gets -1 unless bit 64 is set.
						if((erg.flag & (128))!=128)
						{
							if(erg.sandkasten==3)
							{
									erg.spgast=0;
							}
							else if(erg.sandkasten==2 || erg.sandkasten==4)
								erg.spgast=-1;
							else
								erg.spgast=sperg1;
						}	
				}
				else if((erg.flag & 64)!=64)
					erg.spgast=-1;
			}
			// Both stored values go to the Paare rows of the two teams, each keyed by tournament,
			// class, own team and opponent; a failure is printed and the loop continues with the
			// next match.
			if(turnierfenster.privausaktiv==true && spsaktiv==true)
			{
				Statement stmt=null;
				try
				{
					stmt=conprivat.createStatement();
					String sqlstat = "UPDATE Paare Set Siegpunkte=" + erg.sphome + " where (TurnierID="+turnierfenster.turniernrprivprt+" and Klasse="+aktklasse+" and Teamnummer="+erg.home+" and Gegner="+erg.gast+")";
					stmt.executeUpdate(sqlstat);
					sqlstat = "UPDATE Paare Set Siegpunkte=" + erg.spgast + " where (TurnierID="+turnierfenster.turniernrprivprt+" and Klasse="+aktklasse+" and Teamnummer="+erg.gast+" and Gegner="+erg.home+")";
					stmt.executeUpdate(sqlstat);
					// The statement is closed again in finally; closing an already closed JDBC
					// Statement has no effect.
					stmt.close();
				}
				catch( Exception e )
				{
					e.printStackTrace();
				}
				finally{try{if (stmt!=null) stmt.close();}catch (Exception e){}}
			}
		}
		
		return 0;
}

	/*
	 * Scoring routine: normalises the per-segment player data, resets and
	 * recalculates the match results and IMP totals for each board, updates the
	 * private score records when enabled, and applies penalty and bonus points.
	 */
	public boolean score() {
		int i;
		// Each match's spielersegment holds one Object[12] per segment; slots 0, 1, 10 and 11
		// receive the home and guest IMP sums. This loop brings every match to exactly
		// durchgang.anzsegmente such arrays.
		for(i=0;i<durchgang.kaempfe.size();i++) {
			KampfNeu8 ergt=(KampfNeu8)durchgang.kaempfe.elementAt(i);
			// Matches marked as sandkasten after construction are added to sand; the contains
			// check keeps each match in it once.
			if(ergt.sandkasten>0 && !sand.contains(ergt))
				sand.add(ergt);
			for(int seg=0;seg<ergt.spielersegment.size();seg++)
			 {
				Object[] obn = (Object[])ergt.spielersegment.elementAt(seg);
				// Short arrays are widened to 12, copying slots 0 to 9 and setting 10 and 11 to
				// -1; the copy needs at least 10 existing entries.
				if(obn.length<12)
				{
					Object[] ob = new Object[12];
					ob[10]=new Integer(-1);
					ob[11]=new Integer(-1);
					for(int		kk=0;kk<10;kk++)
					{
						ob[kk]=obn[kk];
					}
					ergt.spielersegment.setElementAt(ob,seg);
				}
			 }
	 	
			// Missing segments are appended with -1 in the four sum slots and the repeating values
			// 0, 1, 2, 3, 0, 1, 2, 3 in slots 2 to 9.
			for(int seg=ergt.spielersegment.size();seg<durchgang.anzsegmente;seg++)
			 {
		 		Object[] ob=new Object[12];
		 		ob[0]=new Integer(-1);
		 		ob[1]=new Integer(-1);
				ob[10]=new Integer(-1);
				ob[11]=new Integer(-1);
		 		for(int		kk=2;kk<10;kk++)
				{
					ob[kk]=new Integer((kk-2)%4);
		 		}
		 		ergt.spielersegment.add(ob);
			 }
			// Surplus segments are removed from the end, so a round reduced to fewer segments
			// drops its last ones.
			for(int seg=ergt.spielersegment.size()-1;seg>=durchgang.anzsegmente;seg=seg-1)
			 {
				ergt.spielersegment.removeElementAt(seg);
			 }
		 		
		 }
	
		int aktsegment=0;
		// Resets every match before the boards are read: segment sums to -1, counters to 0, and
		// the per-board vectors to one 0 per board so that setElementAt by board index works
		// later.
		for(int k=0;k<durchgang.kaempfe.size();k++)
		 {
			KampfNeu8 kan=(KampfNeu8)durchgang.kaempfe.elementAt(k);
			for(int l1=0;l1<kan.spielersegment.size();l1++) {
  			Object[] ob=(Object[])kan.spielersegment.elementAt(l1);
				ob[0] = new Integer(-1);
				ob[1] = new Integer(-1);
				ob[10]= new Integer(-1);
				ob[11]= new Integer(-1);
			}
			// A flag of -1 has every bit set, so the next check leaves anzbdgescort at -1;
			// otherwise, without bits 128 and 256, it becomes minus the board count. A negative
			// count marks a match for which no board has been read yet, and the first board found
			// resets its totals.
			if(kan.flag==-1)
				kan.anzbdgescort=-1;
			if((kan.flag&((1<<7)+(1<<8)))==0)
				kan.anzbdgescort=kan.anzboards*-1;
			kan.anzergein=0;
			kan.anzboardscanceld=0;
			kan.impscanceldhome=0;
			kan.impscanceldgast=0;
			kan.impsjeboardhome.clear();
			kan.impsjeboardgast.clear();
			kan.impsjeboardko.clear();
			// Cancellation ceiling is 60 per board, own and carried. Example: 12 + 12 boards give
			// 1440.
			kan.maximpscanceld = (kan.anzboards+kan.anzboardss)*60;
			for(i=0;i<pdurchgang.boards.size();i++) {
				kan.impsjeboardhome.add(new Integer(0));
				kan.impsjeboardgast.add(new Integer(0));
				kan.impsjeboardko.add(new Integer(0));
			}
		}

		
		// In a Liga round, previous-round matches with flag -1 or bit 1024 pass their IMPs and
		// their scored and cancelled counts to the match at the same index, provided home and
		// guest agree; this needs aktDurchgang of at least 1 and both rounds listing their matches
		// in the same order.
		if(turnierfenster.turnier.art.equals("Liga")) {
			// WERTE AUS "ALTER" WERTUNG ÜBERNEHMEN
			TeamDurchgangNeu durchgangalt=(TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktDurchgang-1);
			for(int k=0;k<durchgangalt.kaempfe.size();k++) {
				KampfNeu8 kan=(KampfNeu8)durchgangalt.kaempfe.elementAt(k);
				if(kan.flag==-1||(kan.flag&(1<<10))==1<<10) {
					KampfNeu8 ka=(KampfNeu8)durchgang.kaempfe.elementAt(k);
					if(ka.home==kan.home&&kan.gast==ka.gast) {
						ka.impshome1=kan.impshome1;
						ka.impshome2=kan.impshome2;
						ka.impsgast1=kan.impsgast1;
						ka.impsgast2=kan.impsgast2;
						ka.anzbdgescort=kan.anzbdgescort;
						ka.anzboardscanceld=kan.anzboardscanceld;
						// The copied sums are written into segment halbzeitnr - 1 of the previous
						// round's match, so its halbzeitnr must be at least 1.
						Object[] ob = (Object[])kan.spielersegment.elementAt(kan.halbzeitnr-1);
						ob[0] = new Integer(ka.impshome1);
						ob[1] = new Integer(ka.impsgast1);
						ob[10]= new Integer(ka.impshome2);
						ob[11]= new Integer(ka.impsgast2);
					}
				}
			}
		}

		// Boards per segment come from the first movement; a single-segment round uses the full
		// board count so every board maps to segment 1. Example: 24 boards, 12 per segment: board
		// index 13 gives segment 13 / 12 + 1 = 2.
		int anzbdhalb=((TeamMovegrunddaten)((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(aktDurchgang)).movements.elementAt(0)).boards;
		if(((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(aktDurchgang)).anzsegmente==1) {
			anzbdhalb=pdurchgang.boards.size();
		}
		for(int bnr=0;bnr<pdurchgang.boards.size();bnr++)
		 {
			board=(Vector)pdurchgang.boards.elementAt(bnr);
			Vector anv=(Vector)board.elementAt(0);
			Boardzettelanschrift an0=(Boardzettelanschrift)anv.elementAt(0);
			// Entries from index 2 on are table results; nord / 100 and ost / 100 give the team
			// numbers of the two sides.
			for(int i2=2;i2<board.size();i2++)
			 {
				Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(i2);
				int teamnr1=an.nord/100;
				int teamnr2=an.ost/100;
				// Only results with both low bits of eingabeflag set, a positive scoregruppe, and
				// not both prozentflag values equal to 3 are used.
				if(((an.eingabeflag&3)==3)&&an.scoregruppe>0&&!(an.prozentflagnord==3&&an.prozentflagost==3)) {
					// A board index past the last segment is clamped to the last segment.
					aktsegment=(bnr/anzbdhalb)+1;
					if(aktsegment>((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(aktDurchgang)).anzsegmente)
						aktsegment=((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(aktDurchgang)).anzsegmente;
					boolean split=false;
					// The first valid board of a segment turns the -1 sums of that segment into 0
					// for every match of the round, not only for the teams at this table.
					for(int k=0;k<durchgang.kaempfe.size();k++) {
						KampfNeu8 kan=(KampfNeu8)durchgang.kaempfe.elementAt(k);
						Object[] obh = (Object[])kan.spielersegment.elementAt(aktsegment-1);
						if(((Integer)obh[0]).intValue()==-1)
							obh[0] = new Integer(0);
						if(((Integer)obh[1]).intValue()==-1)
							obh[1] = new Integer(0);
						if(((Integer)obh[10]).intValue()==-1)
							obh[10] = new Integer(0);
						if(((Integer)obh[11]).intValue()==-1)
							obh[11] = new Integer(0);
					}
					if(an.splitflag==1) {
						split=true;
					}
					// Both teams must have positive numbers.
					if(teamnr1>0&&teamnr2>0) {
						TeamListeNeu tl1=(TeamListeNeu)((Vector)teamnamen.elementAt(teamnr1/klasse.block)).elementAt(teamnr1%klasse.block);
						TeamListeNeu tl2=(TeamListeNeu)((Vector)teamnamen.elementAt(teamnr2/klasse.block)).elementAt(teamnr2%klasse.block);
						KampfNeu8 kanh=null;
						int aktkanr=-1;
						// Looks among the earlier entries of the same board for the other table of
						// the match, where the two teams sit the other way round.
						for(int j=1;j<i2;j++) {
							Boardzettelanschrift4 an1=(Boardzettelanschrift4)board.elementAt(j);

							if(teamnr1==an1.ost/100&&teamnr2==an1.nord/100)
							 {
								// Finds the match whose home is one team and whose guest is the
								// other or 0; kanh ends as the last match found. The first board
								// of a match (count still negative) clears its totals and sets
								// bits 2, 4, 8 and 16 (value 30), the bits berechnesp needs to
								// score both sides.
								for(int k=0;k<durchgang.kaempfe.size();k++) {
									KampfNeu8 kan=(KampfNeu8)durchgang.kaempfe.elementAt(k);
									if(kan.home==teamnr1&&(kan.gast==teamnr2||kan.gast==0)) 									 {
										aktkanr=k;
										kan.anzergein++;
										if(kan.anzbdgescort<0) {
											kan.impshome1=0;
											kan.impshome2=0;
											kan.impsgast1=0;
											kan.impsgast2=0;
											kan.anzbdgescort=0;
											kan.anzboardscanceld=0;
											kan.canceldhome=0;
											kan.canceldgast=0;
											kan.flag|=(1<<1)+(1<<2)+(1<<3)+(1<<4);
										}
										kanh=kan;
									}
									if(kan.home==teamnr2&&(kan.gast==teamnr1||kan.gast==0)) 									 {
										kan.anzergein++;
										aktkanr=k;
										if(kan.anzbdgescort<0) {
											kan.impshome1=0;
											kan.impshome2=0;
											kan.impsgast1=0;
											kan.impsgast2=0;
											kan.anzbdgescort=0;
											kan.anzboardscanceld=0;
											kan.canceldhome=0;
											kan.canceldgast=0;
											kan.flag|=(1<<1)+(1<<2)+(1<<3)+(1<<4);
										}
										kanh=kan;
									}
								}
								if(kanh!=null) {
									Object[] ob = (Object[])kanh.spielersegment.elementAt(aktsegment-1);
									// sandkasten 4 books into the segment named by halbzeitnr
									// instead of the board's own segment.
									if(kanh.sandkasten==4) {
										ob = (Object[])kanh.spielersegment.elementAt(kanh.halbzeitnr-1);									
									}
									// A prozentflag of 21 on any side of either table counts the
									// board as cancelled, even when it is scored below.
									if((an.prozentflagnord==21)||(an1.prozentflagost==21)||(an1.prozentflagnord==21)||(an.prozentflagost==21))
									{
										kanh.anzboardscanceld++;
									}
									// The other table must also be complete and in the same
									// scoregruppe.
									if((an1.eingabeflag&3)==3&&an.scoregruppe==an1.scoregruppe&&!(an1.prozentflagnord==3&&an1.prozentflagost==3)) {
										boolean boardok=true;
										// maxm[0] passes a ceiling of 20 per board to the IMP
										// calculation; boardok is set true and not changed.
										int[] maxm=new int[2];
										maxm[0]=kanh.anzboards*20;
										// The two calls take the tables in opposite order:
										// impshome comes from this entry first, impsgast from the
										// other table first.
										int impshome=rechneBAM.getimpstwsBAM(an,an1,maxm);
										int impsgast=rechneBAM.getimpstwsBAM(an1,an,maxm);
										// This entry's north team is home: board values go into
										// the per-board vectors at index bnr.
										if(kanh.home==teamnr1&&(kanh.gast==teamnr2||kanh.gast==0)&&boardok)
										 {
											kanh.anzergein++;
											kanh.anzbdgescort++;
											kanh.impsjeboardko.setElementAt(new Integer(0),bnr);
											kanh.impsjeboardgast.setElementAt(new Integer(impsgast),bnr);
											kanh.impsjeboardhome.setElementAt(new Integer(impshome),bnr);
											// When savepriv is set, writes the board's points to
											// both tables' Scores rows, keyed by their seats,
											// round and the board number from the header.
											if(savepriv) {
												Statement stmt=null;
												try {
													stmt=conprivat.createStatement();
													String sqlstat="UPDATE Scores Set PunkteNS="+impshome+", PunkteOW="+impsgast+" where (TurnierID="+turnierfenster.turniernrprivprt+" and Klasse="+aktklasse+" and NordSued="+an.nord+" and OstWest="+an.ost+" and Durchgang="+aktDurchgang+" and Boardnummer="+an0.nord+")";
													stmt.executeUpdate(sqlstat);
													sqlstat="UPDATE Scores Set PunkteNS="+impsgast+", PunkteOW="+impshome+" where (TurnierID="+turnierfenster.turniernrprivprt+" and Klasse="+aktklasse+" and NordSued="+an1.nord+" and OstWest="+an1.ost+" and Durchgang="+aktDurchgang+" and Boardnummer="+an0.nord+")";
													stmt.executeUpdate(sqlstat);
													stmt.close();
												}
												catch(Exception e) {
													e.printStackTrace();
												}
												finally{try{if (stmt!=null) stmt.close();}catch (Exception e){}}
											}
											// In a knockout match the values become
											// half-differences. Example: impshome 14 and impsgast
											// 6 give (14 + 20 - 6) / 2 = 14 added to the home
											// totals, and (6 + 20 - 14) / 2 = 6 subtracted from
											// the guest totals.
											if(kanh.iskokampf) {
												int helpimps=(impshome+20-impsgast)/2;
												kanh.impshome1+=helpimps;
												kanh.impshome2+=helpimps;
												ob[0] = new Integer(((Integer)ob[0]).intValue()+helpimps);
												ob[10]= new Integer(((Integer)ob[10]).intValue()+helpimps);
												helpimps=(impsgast+20-impshome)/2;
												kanh.impsgast1-=helpimps;
												kanh.impsgast2-=helpimps;
												ob[1] = new Integer(((Integer)ob[1]).intValue()+helpimps);
												ob[11]= new Integer(((Integer)ob[11]).intValue()+helpimps);
											}
											else {
												// Otherwise each table adds its own value and the
												// complement to 20 for the opponent. Example:
												// impshome 14 and impsgast 6 add 14 to both home
												// totals and 6 to both guest totals, since 20 - 6 =
												// 14 and 20 - 14 = 6.
												kanh.impshome1+=impshome;
												kanh.impshome2+=20-impsgast;
												kanh.impsgast1+=20-impshome;
												kanh.impsgast2+=impsgast;
												ob[0] = new Integer(((Integer)ob[0]).intValue()+impshome);
												ob[1] = new Integer(((Integer)ob[1]).intValue()+(20-impshome));
												ob[10]= new Integer(((Integer)ob[10]).intValue()+(20-impsgast));
												ob[11]= new Integer(((Integer)ob[11]).intValue()+(20-impsgast));
											}
										}
										// Mirror case with this entry's north team as guest: the
										// two values are swapped in every total.
										if(kanh.home==teamnr2&&(kanh.gast==teamnr1||kanh.gast==0)&&boardok)
										 {
											kanh.anzergein++;
											kanh.anzbdgescort++;
											kanh.impsjeboardko.setElementAt(new Integer(0),bnr);
											kanh.impsjeboardgast.setElementAt(new Integer(impshome),bnr);
											kanh.impsjeboardhome.setElementAt(new Integer(impsgast),bnr);
											if(savepriv) {
												Statement stmt=null;
												try {
													stmt=conprivat.createStatement();
													String sqlstat="UPDATE Scores Set PunkteNS="+impsgast+", PunkteOW="+impshome+" where (TurnierID="+turnierfenster.turniernrprivprt+" and Klasse="+aktklasse+" and NordSued="+an.nord+" and OstWest="+an.ost+" and Durchgang="+aktDurchgang+" and Boardnummer="+an0.nord+")";
													stmt.executeUpdate(sqlstat);
													sqlstat="UPDATE Scores Set PunkteNS="+impshome+", PunkteOW="+impsgast+" where (TurnierID="+turnierfenster.turniernrprivprt+" and Klasse="+aktklasse+" and NordSued="+an1.nord+" and OstWest="+an1.ost+" and Durchgang="+aktDurchgang+" and Boardnummer="+an0.nord+")";
													stmt.executeUpdate(sqlstat);
													stmt.close();
												}
												catch(Exception e) {
													e.printStackTrace();
												}
												finally{try{if (stmt!=null) stmt.close();}catch (Exception e){}}
											}
											if(kanh.iskokampf) {
												int helpimps=(impsgast+20-impshome)/2;
												kanh.impshome1+=helpimps;
												kanh.impshome2+=helpimps;
												ob[0] = new Integer(((Integer)ob[0]).intValue()+helpimps);
												ob[10]= new Integer(((Integer)ob[10]).intValue()+helpimps);
												helpimps=(impshome+20-impsgast)/2;
												kanh.impsgast1-=helpimps;
												kanh.impsgast2-=helpimps;
												ob[1] = new Integer(((Integer)ob[1]).intValue()+helpimps);
												ob[11]= new Integer(((Integer)ob[11]).intValue()+helpimps);
											}
											else {
												kanh.impshome1+=impsgast;
												kanh.impshome2+=20-impshome;
												kanh.impsgast1+=20-impsgast;
												kanh.impsgast2+=impshome;
												ob[0] = new Integer(((Integer)ob[0]).intValue()+impsgast);
												ob[1] = new Integer(((Integer)ob[1]).intValue()+(20-impsgast));
												ob[10]= new Integer(((Integer)ob[10]).intValue()+(20-impshome));
												ob[11]= new Integer(((Integer)ob[11]).intValue()+(20-impshome));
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
		
		
		// Brings every platz row of each real team and each group head to 13 slots (slot 9 a
		// string, 10 and 11 vectors, 12 an Integer) and appends rows up to aktDurchgang, so the
		// penalty and bonus lookups below find all slots.
		for(int k=0;k<teamnamen.size();k++) {
			Vector h=(Vector)teamnamen.elementAt(k);
			for(int l1=0;l1<h.size();l1++) {
				TeamListeNeu tl=(TeamListeNeu)h.elementAt(l1);
				if(tl.teamnummer!=0||l1==0) {
					for(int m=0;m<klasse.durchgaenge+1;m++) {
						if(m<tl.platz.size()) {
							Object[] obj2=(Object[])tl.platz.elementAt(m);
							if(obj2.length<13) {
								Object[] obj21=new Object[13];
								obj21[9]="";
								obj21[10]=new Vector();
								obj21[11]=new Vector();
								obj21[12]=new Integer(0);
								for(int k1=0;k1<obj2.length;k1++) {
									obj21[k1]=obj2[k1];
								}
								for(int k1=obj2.length;k1<10;k1++)
								 {
									if(k1==9)
										obj21[k1]="";
									else obj21[k1]=new Integer(0);
								 }
								tl.platz.set(m, obj21);
							}
						}
					}
				
					for(int m=tl.platz.size();m<=aktDurchgang;m++) {
						Object[] ob = new Object[13];
						for(int k1=0;k1<9;k1++)
							ob[k1]=new Integer(0);
						ob[9]="";
						ob[10]=new Vector();
						ob[11]=new Vector();
						ob[12]=new Integer(0);
						tl.platz.add(ob);
					}
				}
			}
		}

		// Per-round adjustments from each team's platz row: the first element of the slot-10
		// vector is subtracted from both IMP totals of that side and slot 12 is added. Example:
		// penalty 3 and bonus 0 turn impshome1 42 into 39.
		for(int k=0;k<durchgang.kaempfe.size();k++) {
			KampfNeu8 ka=(KampfNeu8)durchgang.kaempfe.elementAt(k);
			if(ka.home>0) {
				TeamListeNeu2 tlh=(TeamListeNeu2)((Vector)teamnamen.elementAt(ka.home/klasse.block)).elementAt(ka.home%klasse.block);
				Object[] ob = (Object[])tlh.platz.elementAt(aktDurchgang);
				if(ob.length>10&&ob[10]!=null&&((Vector)ob[10]).size()>0) {
					System.out.println("Addiere Strafpkt: "+((Integer)((Vector)ob[10]).elementAt(0)).intValue());
					ka.impshome1-=((Integer)((Vector)ob[10]).elementAt(0)).intValue();
					ka.impshome2-=((Integer)((Vector)ob[10]).elementAt(0)).intValue();
				}
				if(ob.length>12&&ob[12]!=null)
				 {
					System.out.println("Addiere Bonus:"+((Integer)ob[12]).intValue());
					ka.impshome1+=((Integer)ob[12]).intValue();
					ka.impshome2+=((Integer)ob[12]).intValue();
				 }
			}
			if(ka.gast>0) {
				TeamListeNeu tlg=(TeamListeNeu)((Vector)teamnamen.elementAt(ka.gast/klasse.block)).elementAt(ka.gast%klasse.block);
				Object[] obg = (Object[])tlg.platz.elementAt(aktDurchgang);
				if(obg.length>10&&obg[10]!=null&&((Vector)obg[10]).size()>0) {
					ka.impsgast1-=((Integer)((Vector)obg[10]).elementAt(0)).intValue();
					ka.impsgast2-=((Integer)((Vector)obg[10]).elementAt(0)).intValue();
				}
				if(obg.length>12&&obg[12]!=null)
				 {
					ka.impsgast1+=((Integer)obg[12]).intValue();
					ka.impsgast2+=((Integer)obg[12]).intValue();
				 }
				
			}

		}
		// Flag bit 12 for matches without any scored board
		for(int k=0;k<durchgang.kaempfe.size();k++) {
			KampfNeu8 kan=(KampfNeu8)durchgang.kaempfe.elementAt(k);
			// A count still negative means no board was read. Without carried boards the match
			// gets bit 12 (4096); with carried boards the count becomes 0. Matches with boards
			// have bit 12 cleared.
			if(kan.anzbdgescort<0) {
				if(kan.anzboardss==0)
					kan.flag=kan.flag|(1<<12);
				else
					kan.anzbdgescort=0;
				
			}	
			else
				kan.flag=kan.flag&(~(1<<12));
		}
		return true;
	 }

    /** Scoreberechnung BM; liefert 0 oder einen negativen Fehlercode aus Teamnummer und Kampfindex */
    public int scoreBM() {
        // Error codes combine team and match index: team 205 in match index 3 of an earlier round
        // gives -(205 * 100 + 3 + 1) = -20504; the checks on the current round leave out the + 1,
        // giving -20503.
        Object obj[] = new Object[2];
        obj[0] = "Ja";
        obj[1] = "Nein";
        klasse.scoreart=3;
        // Each group gets at least one entry so index 0 exists as a list head; setze0 then pads
        // every entry's platz, next and imps rows up to aktDurchgang. Class 0 next has its
        // carry-over in imps row 0 cleared.
        for (int i = 0; i<teamnamen.size();i++){  //loop über alle Gruppen
           Vector h = (Vector)teamnamen.elementAt(i);
           if (h.size() == 0) h.add(new TeamListeNeu3());
           for (int j = 0; j < h.size(); j++) {
               TeamListeNeu2 tl = (TeamListeNeu2)h.elementAt(j);
               setze0(tl);
           }
       }
        // Carryover loeschen
       if (aktklasse == 0) clearcarryover();
       // Every team in this round's matches gets its round row marked with aktklasse in slot 26,
       // so the later steps treat that row as belonging to this class.
       for (int i=0; i<durchgang.kaempfe.size();i++){ //alle Kaempfe
           KampfNeu8 kamp = (KampfNeu8)durchgang.kaempfe.elementAt(i);
           if (kamp.home > 0) {
               TeamListeNeu2 tlh = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(kamp.home/klasse.block)).elementAt(kamp.home% klasse.block);
               Object obh[] = (Object[])tlh.imps.elementAt(aktDurchgang);
               if (((Integer)obh[26]).intValue() != aktklasse) obh[26] = new Integer(aktklasse);
           }
           if (kamp.gast > 0) {
               TeamListeNeu2 tlh = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(kamp.gast/klasse.block)).elementAt(kamp.gast % klasse.block);
               Object obh[] = (Object[])tlh.imps.elementAt(aktDurchgang);
               if (((Integer)obh[26]).intValue() != aktklasse) obh[26] = new Integer(aktklasse);
           }
       }
       scoreneu = true;
       int scoredurchlauf = 0;
       // Each pass rebuilds all rows from scratch; scoreneu is cleared inside the body and not set
       // again, so one pass runs.
       do {
           scoredurchlauf++;
           sandteam = new Vector();
           // From round 2 on, the rows of the previous round's half-time matches are cleared
           // before being rebuilt.
           if (aktDurchgang > 1) clearhalbzeit();  //loescht halbzeitentscheidungen
           //Falls Score neu berechnet werden muss
           if (scoreneu) {
               // In a second half the previous round's rows are wiped except slots 5 and 19, slot
               // 14 and the class in slot 26 are kept, slot 2 becomes -1, and the previous round's
               // platz slot 2 takes the current round's value.
               if (durchgang.ishalbzeit2) {
                  for (int i = 0; i < teamnamen.size();i++){    //alle Gruppen
                      Vector h = (Vector)teamnamen.elementAt(i);
                      for (int j = 0; j < h.size();j++){
                          TeamListeNeu tl = (TeamListeNeu)h.elementAt(j);
                          Object obj4[] = (Object[])tl.platz.elementAt(aktDurchgang);  //Platzierung
                          Object obj6[] = (Object[])tl.imps.elementAt(aktDurchgang);
                          int hi2 = ((Integer)obj6[14]).intValue();
                          int hi3 = ((Integer)obj6[26]).intValue();
                          int hi = ((Integer)obj4[2]).intValue();
                          if (tl.teamnummer >0 || j == 0){
                              for (int ii = aktDurchgang-1; ii < aktDurchgang; ii++){   //vorherige Runde
                                  obj = (Object[])tl.imps.elementAt(ii);
                                  if (obj.length < 27) obj = new Object[27];
                                  for (int k = 0; k < 26; k++) if (k != 19 && k != 5) obj[k] = new Integer(0);
                                  obj[14] = new Integer(hi2);
                                  obj[26] = new Integer(hi3);
                                  obj[2] = new Integer(-1);
                                  tl.imps.set(ii, obj);
                                  Object obj5[] = (Object[])tl.platz.elementAt(ii);
                                  obj5[2] = new Integer(hi);
                              }
                           }
                      }
                   }
               }
               // setz Score auf 0
               clearimps();
               // clearimps has just zeroed the rows of rounds 1 to aktDurchgang and copied the
               // current elimination round into all their platz rows; sand2 collects the
               // sandkasten matches of round ii for partner lookups.
               Vector<KampfNeu8> sand2 = new Vector<KampfNeu8>();
               // Rebuilds the points of each earlier round ii from its matches.
               for (int ii = 1; ii < aktDurchgang; ii++) {                      // alle Runden
                   sand2.clear();
                   TeamDurchgangNeu3 td = (TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(ii);
                   for (int i = 0; i < td.kaempfe.size(); i++) {                // alle Kämpfe
                       an = (KampfNeu8)td.kaempfe.elementAt(i);
                       if (an.sandkasten>0) {
                           sand2.add(an);
                       }
                   }
                   // The bracket and placement settings come from the current round's dummy, not
                   // from round ii.
                   Vector<PlatzierungNeu1> kreuz = new Vector<PlatzierungNeu1>();
                   if (durchgang.dummy.size() > 0) kreuz = (Vector)durchgang.dummy.elementAt(0);
                   PlatzierungNeu1 platzierung = null;
                   if (durchgang.dummy.size() > 1 && kreuz.size() > 0) platzierung = kreuz.elementAt(0);

                   for (int i = 0; i < td.kaempfe.size(); i++) {                //alle Kämpfe
                       an = (KampfNeu8)td.kaempfe.elementAt(i);
                       // Home side: flag -1 or neither bit 2 nor 4 set only marks the row through
                       // resetausserwertung, both bits set add the result through getkampferghome,
                       // and a single bit does neither. The field an holds the match for both
                       // calls.
                       if (an.home > 0){
                           if (an.flag == -1 || (an.flag & 6) == 0) {
                               // Team numbers outside the groups end the method with a negative
                               // code instead of throwing.
                               if (gkon(an.home) >= teamnamen.size()) return (an.home * 100 + i +1 )*-1;
                               Vector h =    (Vector)teamnamen.elementAt(gkon(an.home));
                               if (pkon(an.home) >= h.size()) return (an.home * 100 + i +1 )*-1;

                               TeamListeNeu2 pl = (TeamListeNeu2)h.elementAt(pkon(an.home));
                               resetausserwertung(pl, ii);
                           }
                           if (an.flag != -1 && (an.flag & 6) == 6) {

                               if (gkon(an.home) >= teamnamen.size()) return (an.home * 100 + i + 1) * -1;
                               Vector h = (Vector)teamnamen.elementAt(gkon(an.home));
                               if (pkon(an.home) >= h.size()) return (an.home * 100 + i +1 )*-1;

                               TeamListeNeu2 pl = (TeamListeNeu2)h.elementAt(pkon(an.home));
                               getkampferghome(pl, ii, platzierung, sand2);
                           }
                       }
                       // The guest side uses bits 8 and 16 (0x18) the same way.
                       if (an.gast > 0){
                           if (an.flag == -1 || (an.flag & 0x18) == 0) {

                               if (gkon(an.gast) >= teamnamen.size()) return (an.gast * 100 + i +1 )*-1;
                               Vector h =    (Vector)teamnamen.elementAt(gkon(an.gast));
                               if (pkon(an.gast) >= h.size()) return (an.gast * 100 + i +1 )*-1;

                               TeamListeNeu2 pl = (TeamListeNeu2)h.elementAt(pkon(an.gast));
                               resetausserwertung(pl, ii);
                           }
                           if (an.flag != -1 && (an.flag & 0x18) == 0x18) {

                               if (gkon(an.gast) >= teamnamen.size()) return (an.gast * 100 + i +1) *-1;
                               Vector h =    (Vector)teamnamen.elementAt(gkon(an.gast));
                               if (pkon(an.gast) >= h.size()) return (an.gast * 100 + i +1 )*-1;

                               TeamListeNeu2 pl = (TeamListeNeu2)h.elementAt(pkon(an.gast));
                               getkampferggast(pl, ii, platzierung, sand2);
                           }
                       }
                   }
                                                                                // Ergebnisse aus anderen Klassen
                   for (int i = 0; i < teamnamen.size();i++){
                       // Adds the results each real team played in another class in round ii.
                       Vector h = (Vector)teamnamen.elementAt(i);
                       for (int j = 0; j < h.size();j++){
                           TeamListeNeu2 pl = (TeamListeNeu2)h.elementAt(j);
                           if (pl.teamnummer > 0) getkampfergandereklasse(pl, ii, sand2);
                       }
                   }
                   // Slot 18 keeps the round's points from slot 2, so later steps can rebuild
                   // totals from it.
                   for (int i = 0; i < teamnamen.size();i++){
                       Vector h = (Vector)teamnamen.elementAt(i);
                       for (int j = 0; j < h.size();j++){
                           TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                           if (pl.teamnummer > 0) {
                               Object bl[] = (Object[])pl.imps.elementAt(ii);
                               bl[18] = new Integer (((Integer)bl[2]).intValue());
                           }
                       }
                   }
                  // Running totals for round ii over rounds 0 to ii: slots 3 and 4 sum IMPs, 7 is
                  // their difference, 6 the round's own difference, and 15, 22, 23, 24 add slots
                  // 11, 12, 8, 9 only for rounds with non-negative points. Slot 25 takes the first
                  // nonzero value found. Example: IMPs 30:20 then 25:35 give 55:55 and difference
                  // 0.
                  maxk = 0;
                  for (int i = 0; i < teamnamen.size();i++){    //alle Gruppen
                      Vector h = (Vector)teamnamen.elementAt(i);
                      for (int j = 0; j < h.size();j++){        //alle Teams
                          TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                          Object plat2[]  = (Object[])pl.platz.elementAt(ii);
                          // Teams eliminated in round ii are skipped only while killausserwertung
                          // is true.
                          if (((Integer)plat2[2]).intValue() == 0  ||!killausserwertung) {
                              Object bl[] = (Object[])pl.imps.elementAt(ii);
                              bl[3] = new Integer(0);
                              bl[4] = new Integer(0);
                              int dshome = ((Integer)bl[8]).intValue();
                              int dsgast = ((Integer)bl[9]).intValue();
                              int dsneutral = ((Integer)bl[12]).intValue();
                              bl[15] = new Integer(0);
                              bl[6] = new Integer(((Integer)bl[0]).intValue() -((Integer)bl[1]).intValue());
                              bl[22] = new Integer(0);
                              bl[23] = new Integer(0);
                              bl[24] = new Integer(0);
                              for (int k=0; k <= ii; k++) {
                                 Object bl2[] = (Object[])pl.imps.elementAt(k);
                                 bl[3] = new Integer(((Integer)bl[3]).intValue()+((Integer)bl2[0]).intValue());
                                 bl[4] = new Integer(((Integer)bl[4]).intValue()+((Integer)bl2[1]).intValue());
                                 if (((Integer)bl2[2]).intValue() >= 0) {
                                     bl[15] = new Integer(((Integer)bl[15]).intValue()+((Integer)bl2[11]).intValue());
                                     bl[22] = new Integer(((Integer)bl[22]).intValue()+((Integer)bl2[12]).intValue());
                                     bl[23] = new Integer(((Integer)bl[23]).intValue()+((Integer)bl2[8]).intValue());
                                     bl[24] = new Integer(((Integer)bl[24]).intValue()+((Integer)bl2[9]).intValue());
                                     if (((Integer)bl[25]).intValue() == 0 ) {
                                             bl[25] = new Integer(((Integer)bl2[25]).intValue());
                                     }
                                 }
                              }
                              maxk = Math.max(maxk, ((Integer)bl[15]).intValue());
                              bl[7] = new Integer(((Integer)bl[3]).intValue() -((Integer)bl[4]).intValue());
                          }
                      }
                  }
               }
               // For the current round, rows marked with another class (slot 26 positive and not
               // aktklasse) get that class's match results, weighted with its kampfgewichtung and
               // bonus.
               for (int i = 0; i < teamnamen.size();i++){    //alle Gruppen
                   Vector h = (Vector)teamnamen.elementAt(i);
                   for (int j = 0; j < h.size();j++){            //alle Teams
                       TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                       if (pl.teamnummer > 0){
                           Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                           if (((Integer)bl[26]).intValue() != aktklasse && ((Integer)bl[26]).intValue()> 0){
                               KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(((Integer)bl[26]).intValue()-turnierfenster.turnier.minKlasse);
                               TeamDurchgangNeu3 tdh = (TeamDurchgangNeu3) klasseh.teamdurchgang.elementAt(aktDurchgang);
                               for (int k = 0; k < tdh.kaempfe.size();k++){
                                   an = (KampfNeu8) tdh.kaempfe.elementAt(k);
                                   if (an.home == pl.teamnummer){
                                       Object plat[] = (Object[])pl.platz.elementAt(aktDurchgang);
                                       if (((Integer)plat[2]).intValue() == 0  ||!killausserwertung) {
                                           TeamListeNeu pl2 = (TeamListeNeu)((Vector)((Vector)klasseh.namen.elementAt(0)).elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                                           if (pl2.platz.size() > aktDurchgang) {
                                               Object plat2[] = (Object[])pl2.platz.elementAt(aktDurchgang);
                                               // The opponent counts if it is not eliminated,
                                               // killausserwertung is off, or all six bits 2 to 64
                                               // (126) are set.
                                               if (((Integer)plat2[2]).intValue() == 0  ||!killausserwertung || (an.flag & 0x7e) == 126) {
                                                   // A half-time match only turns a negative round
                                                   // value into -1.
                                                   if (an.halbzeit) {
                                                           if (((Integer)bl[2]).intValue()<0)  bl[2] = new Integer(-1);
                                                   } else if ((an.flag & 0x100) == 0) {// nicht kampflos
                                                       // The weighting applies to the running round value,
                                                       // not only to the new match. Example: round value
                                                       // 100, sphome 150, weighting 50 give (250 * 50) /
                                                       // 100 = 125, then bonusspjekampf * 100 is added.
                                                       if (an.sphome >= 0) {
                                                           if (((Integer)bl[2]).intValue() >= 0)  bl[2]  = new Integer(((Integer)bl[2]).intValue()+an.sphome);
                                                           else bl[2]  = new Integer(an.sphome);
                                                           bl[2]  = new Integer(((Integer)bl[2]).intValue()*klasseh.kampfgewichtung/100);
                                                           bl[2]  = new Integer(((Integer)bl[2]).intValue()+klasseh.bonusspjekampf*100);
                                                       } else {
                                                           if (((Integer)bl[2]).intValue()<0)  bl[2] = new Integer(-2);
                                                       }

                                                       if (an.sandkasten != 3) {   //kein sitzungsabend
                                                              bl[11] = new Integer(((Integer)bl[11]).intValue()+1);
                                                              // Bit 128 skips the win count and sets slot 25 to 1;
                                                              // counted matches set it to 0.
                                                              if ((an.flag & 0x80) != 0x80) {
                                                                 if (an.impshome1 >= 0){
                                                                     // Win, draw or loss is judged by sphome against 10
                                                                     // per scored board. Example: 12 boards scored give
                                                                     // 120; 130 counts in slot 12, 110 in slot 9, 120 in
                                                                     // slot 8.
                                                                     if (an.sphome > 10*an.anzbdgescort) {
                                                                        bl[12] = new Integer(((Integer)bl[12]).intValue()+1);
                                                                     } else if (an.sphome <  10*an.anzbdgescort) {
                                                                        bl[9] = new Integer(((Integer)bl[9]).intValue()+1);
                                                                     } else {
                                                                        bl[8] = new Integer(((Integer)bl[8]).intValue()+1);
                                                                     }
                                                                     bl[25] = new Integer(0);
                                                                 } else {
                                                                        if (an.sphome > 10*an.anzbdgescort) {
                                                                          bl[12] = new Integer(((Integer)bl[12]).intValue()+1);
                                                                        } else if (an.sphome <  10*an.anzbdgescort) {
                                                                          bl[9] = new Integer(((Integer)bl[9]).intValue()+1);
                                                                        } else {
                                                                          bl[8] = new Integer(((Integer)bl[8]).intValue()+1);
                                                                        }
                                                                     bl[25] = new Integer(0);
                                                                 }
                                                              } else bl[25] = new Integer(1);

                                                       }
                                                   } else {
                                                       if (((Integer)bl[2]).intValue()<0)  bl[2] = new Integer(-2);
                                                   }
                                               }
                                           }
                                       }
                                   }
                                   if (an.gast == pl.teamnummer){
                                       Object plat[] = (Object[])pl.platz.elementAt(aktDurchgang);
                              if (((Integer)plat[2]).intValue() == 0  ||!killausserwertung) {
                                           TeamListeNeu2 pl2 = (TeamListeNeu2)((Vector)((Vector)klasseh.namen.elementAt(0)).elementAt(gkon(an.home))).elementAt(pkon(an.home));
                                           if (pl2.platz.size() > aktDurchgang) {
                                               Object plat2[] = (Object[])pl2.platz.elementAt(aktDurchgang);
                                               if (((Integer)plat2[2]).intValue() == 0  ||!killausserwertung || (an.flag & 0x7e) == 126) {
                                                    // On the guest side a negative round value becomes
                                                    // -2 before any other check.
                                                    if (((Integer)bl[2]).intValue()<0)  bl[2] = new Integer(-2);
                                                   if (an.halbzeit) {
                                                           if (((Integer)bl[2]).intValue()<0)  bl[2] = new Integer(-1);
                                                   } else if ((an.flag & 0x100) == 0) {// nicht kampflos
                                                       if (an.spgast >= 0) {
                                                           if (((Integer)bl[2]).intValue() >= 0) bl[2]  = new Integer(((Integer)bl[2]).intValue()+an.spgast);
                                                           else bl[2]  = new Integer(an.spgast);
                                                           bl[2]  = new Integer(((Integer)bl[2]).intValue()*klasseh.kampfgewichtung/100);
                                                           bl[2]  = new Integer(((Integer)bl[2]).intValue()+klasseh.bonusspjekampf*100);
                                                       } else {
                                                           if (((Integer)bl[2]).intValue()<0)  bl[2] = new Integer(-2);
                                                       }
                                                       if (an.sandkasten != 3) {   //kein sitzungsabend
                                                           bl[11] = new Integer(((Integer)bl[11]).intValue()+1);
                                                                 if ((an.flag & 0x80) != 0x80) {
                                                                     if (an.impshome2 >= 0)  {
                                                                         // Guest win, draw or loss compares the second-table
                                                                         // IMPs including carried ones; with a negative
                                                                         // impshome2, spgast is compared to 1000 instead.
                                                                         if ( an.impsgast2+an.impsgast2s > an.impshome2+an.impshome2s) {
                                                                             bl[12] = new Integer(((Integer)bl[12]).intValue()+1);
                                                                         } else if ( an.impsgast2+an.impsgast2s < an.impshome2+an.impshome2s) {
                                                                             bl[9] = new Integer(((Integer)bl[9]).intValue()+1);
                                                                         } else {
                                                                             bl[8] = new Integer(((Integer)bl[8]).intValue()+1);
                                                                         }
                                                                         bl[25] = new Integer(0);
                                                                     } else {
                                                                            if (an.spgast > 1000) {
                                                                                bl[12] = new Integer(((Integer)bl[12]).intValue()+1);
                                                                            } else if (an.spgast < 1000) {
                                                                                bl[9] = new Integer(((Integer)bl[9]).intValue()+1);
                                                                            } else {
                                                                                bl[8] = new Integer(((Integer)bl[8]).intValue()+1);
                                                                            }
                                                                         bl[25] = new Integer(0);
                                                                     }
                                                                 } else bl[25] = new Integer(1);

                                                       }
                                                   } else {
                                                       if (((Integer)bl[2]).intValue()<0)  bl[2] = new Integer(-2);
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
           }
           scoreneu = false;
           // Rows of the current round owned by this class are cleared with slot 2 at -1; slots 13
           // and 16 of all earlier rows are zeroed because the non-appearance count and substitute
           // points are rebuilt below. A short row is replaced by a new 27-slot row owned by
           // aktklasse.
           for (int i = 0; i < teamnamen.size();i++){    //alle Gruppen
               Vector h = (Vector)teamnamen.elementAt(i);
               for (int j = 0; j < h.size();j++){
                   TeamListeNeu tl = (TeamListeNeu)h.elementAt(j);
                   if (tl.teamnummer > 0 || j == 0){
                       obj = (Object[])tl.imps.elementAt(aktDurchgang);
                       if ( obj.length < 27) {
                           obj = new Object[27];
                           obj[26] = new Integer(aktklasse);
                       }
                       if (((Integer)obj[26]).intValue() == aktklasse) {            // für diese klasse relevant
                           for (int k = 0; k < 26; k++) obj[k] = new Integer(0);
                           obj[2] = new Integer(-1);
                           tl.imps.set(aktDurchgang, obj);
                           for (int k = 0; k < aktDurchgang; k++) {
                               Object obj1[] = (Object[])tl.imps.elementAt(k);
                               obj1[13] = new Integer(0);
                               obj1[16] = new Integer(0);
                           }
                       }
                   }
               }
           }
              // Kaempfe des aktuellen Durchgangs auswerten
                for (int i =0; i < durchgang.kaempfe.size(); i++) {
                    KampfNeu8 an = (KampfNeu8)durchgang.kaempfe.elementAt(i);
                    // Matches with sandkasten 1 or 2 and a home team record both team numbers; a
                    // guest of 0 is recorded as 0.
                    if ((an.sandkasten == 1 || an.sandkasten == 2) && an.home > 0 && an.gast >= 0) {
                       sandteam.add(new Integer(an.home));  //TeamNummern
                       sandteam.add(new Integer(an.gast));
                    }
                    // Home side of a current-round match whose bits 2 and 4 are set.
                    if (an.home > 0 && an.flag != -1 && (an.flag & 6) == 6) {
                        if (gkon(an.home) >= teamnamen.size()) return (an.home * 100 + i)*-1;
                        Vector h =    (Vector)teamnamen.elementAt(gkon(an.home));
                        if (pkon(an.home) >= h.size()) return (an.home * 100 + i)*-1;
                        TeamListeNeu pl = (TeamListeNeu)h.elementAt(pkon(an.home));
                        if (pl.teamnummer > 0) {
                            Object plat[] = (Object[])pl.platz.elementAt(aktDurchgang);
                            if (((Integer)plat[2]).intValue() == 0  ||!killausserwertung) {//nicht ausgeschieden
                                TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                                Object plat2[] = (Object[])pl2.platz.elementAt(aktDurchgang);
                                if (((Integer)plat2[2]).intValue() == 0  ||!killausserwertung ||((an.flag & 0x7e) == 126)) {
                                    Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                                    if (an.sandkasten != 2  && an.sandkasten != 1  && an.sandkasten != 4) {   // kein ausserwertungssandkasten
                                       // sandkasten 3 adds the weighted sphome; for each sand
                                       // partner whose guest is this home team and whose guest
                                       // side is scored, one match is counted and win, draw or
                                       // loss is decided on the combined IMPs of both matches.
                                       if (an.sandkasten == 3) {   //sitzungsabend
                                          if (an.sphome >= 0) {
                                              // Here the weighting applies to sphome alone, unlike
                                              // the earlier-round helpers. Example: round value
                                              // 100, sphome 150, weighting 50 give 100 + 75 = 175.
                                              if (((Integer)bl[2]).intValue() >= 0) bl[2]  = new Integer(((Integer)bl[2]).intValue()+an.sphome*klasse.kampfgewichtung/100);
                                              else  bl[2]  = new Integer(an.sphome*klasse.kampfgewichtung/100);
                                              bl[2]  = new Integer(((Integer)bl[2]).intValue()+klasse.bonusspjekampf*100);
                                          } else {
                                              if (((Integer)bl[2]).intValue()<0)  bl[2] = new Integer(-2);
                                          }
                                          for (int iii = 0; iii <sand.size(); iii++) {
                                             KampfNeu8 erg2 = (KampfNeu8)sand.elementAt(iii);
                                             if (erg2.gast == an.home && (erg2.flag & 0x18)  == 0x18 && (erg2.flag & 0x40) != 0x40) {
                                                 bl[11] = new Integer(((Integer)bl[11]).intValue()+1);
                                                 if (an.impshome1 >= 0 && ((an.flag & 0x80) != 0x80)) {
                                                    int summeimpsh = an.impshome1 + an.impshome1s  + erg2.impsgast2 + erg2.impsgast2s;
                                                    int summeimpsg = an.impsgast1 + an.impsgast1s  + erg2.impshome2 + erg2.impshome2s;
                                                    if (summeimpsh > summeimpsg) bl[12] = new Integer(((Integer)bl[12]).intValue()+1);
                                                    if (summeimpsh == summeimpsg) bl[8] = new Integer(((Integer)bl[8]).intValue()+1);
                                                    if (summeimpsh < summeimpsg) bl[9] = new Integer(((Integer)bl[9]).intValue()+1);
                                                    bl[25] = new Integer(0);
                                                 }
                                             }
                                          }
                                       } else if ((an.flag & 0x100) == 0) {// nicht kampflos
                                          // Other matches without bit 256 add weighted sphome and
                                          // bonus, count one match, and decide win, draw or loss
                                          // on first-table IMPs with carried ones; bit 128 or a
                                          // negative impshome1 sets slot 25 to 1 instead.
                                          if (an.sphome >= 0) {
                                              if (((Integer)bl[2]).intValue() >= 0) bl[2]  = new Integer(((Integer)bl[2]).intValue()+an.sphome*klasse.kampfgewichtung/100+klasse.bonusspjekampf*100);
                                              else {
                                                 bl[2]  = new Integer(an.sphome);
                                                 bl[2]  = new Integer(((Integer)bl[2]).intValue()*klasse.kampfgewichtung/100);
                                                 bl[2]  = new Integer(((Integer)bl[2]).intValue()+klasse.bonusspjekampf*100);
                                              }
                                          } else {
                                              if (((Integer)bl[2]).intValue()<0)  bl[2] = new Integer(-2);
                                          }
                                          bl[11] = new Integer(((Integer)bl[11]).intValue()+1);
                                          if (an.impshome1 >= 0 && ((an.flag & 0x80) != 0x80))  {
                                              if ( an.impshome1+an.impshome1s > an.impsgast1+an.impsgast1s) {
                                                     bl[12] = new Integer(((Integer)bl[12]).intValue()+1);
                                              } else if ( an.impshome1+an.impshome1s < an.impsgast1+an.impsgast1s) {
                                                     bl[9] = new Integer(((Integer)bl[9]).intValue()+1);
                                              } else {
                                                     bl[8] = new Integer(((Integer)bl[8]).intValue()+1);
                                              }
                                              bl[25] = new Integer(0);
                                          } else bl[25] = new Integer(1);
                                       }
                                   } else {
                                       // sandkasten 1, 2 and 4 count half: sphome / 2, weighted,
                                       // plus half the bonus. Example: sphome 151 with weighting
                                       // 100 gives 75.
                                       if (an.sphome >= 0) {
                                           if (((Integer)bl[2]).intValue() >= 0) bl[2]  = new Integer(((Integer)bl[2]).intValue()+an.sphome/2*klasse.kampfgewichtung/100);
                                           else bl[2]  = new Integer(an.sphome/2*klasse.kampfgewichtung/100);
                                           bl[2]  = new Integer(((Integer)bl[2]).intValue()+klasse.bonusspjekampf*50);
                                       } else {
                                           if (((Integer)bl[2]).intValue()<0) bl[2] = new Integer(-2);
                                       }
                                   }
                                }
                            }
                        }
                    }
                    // Guest side: sandkasten 3 adds nothing, 1 and 2 count half, and every other
                    // value, 4 included, is scored fully like a normal match when bit 256 is
                    // clear.
                    if (an.gast > 0 && an.flag != -1 && (an.flag & 0x18)  == 0x18) {
                        if (gkon(an.gast) >= teamnamen.size()) return (an.gast * 100 + i)*-1;
                        Vector h = (Vector)teamnamen.elementAt(gkon(an.gast));
                        if (pkon(an.gast) >= h.size()) return (an.gast * 100 + i)*-1;
                        TeamListeNeu pl = (TeamListeNeu)h.elementAt(pkon(an.gast));
                        if (pl.teamnummer > 0) {
                            Object plat[] = (Object[])pl.platz.elementAt(aktDurchgang);
                            if (((Integer)plat[2]).intValue() == 0  ||!killausserwertung) {
                               TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
                               Object plat2[] = (Object[])pl2.platz.elementAt(aktDurchgang);
                               if (((Integer)plat2[2]).intValue() == 0  ||!killausserwertung || (an.flag & 0x7e) == 126) {
                                 Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                                 if (an.sandkasten != 3) {
                                      if (an.sandkasten == 2  ||  an.sandkasten == 1) {
                                         if (an.spgast >= 0) {
                                             int help = an.spgast/2;
                                             help = help*klasse.kampfgewichtung/100;
                                             help += klasse.bonusspjekampf*50;
                                             if (((Integer)bl[2]).intValue() >= 0) bl[2] = new Integer(((Integer)bl[2]).intValue()+help);
                                             else bl[2] = new Integer(help);
                                         } else {
                                            if (((Integer)bl[2]).intValue() < 0)  bl[2] = new Integer(-2);
                                         }
                                      } else if ((an.flag & 0x100) == 0) {// nicht kampflos
                                         if (an.spgast >= 0) {
                                            if (((Integer)bl[2]).intValue() >= 0) bl[2]  = new Integer(((Integer)bl[2]).intValue()+an.spgast*klasse.kampfgewichtung/100);
                                            else bl[2]  = new Integer(an.spgast*klasse.kampfgewichtung/100);
                                            bl[2]  = new Integer(((Integer)bl[2]).intValue()+klasse.bonusspjekampf*100);
                                         } else {
                                             if (((Integer)bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                         }
                                         bl[11] = new Integer(((Integer)bl[11]).intValue()+1);
                                         // Guest win, draw or loss compares second-table IMPs
                                         // including carried ones.
                                         if (an.impsgast2 >= 0  && ((an.flag & 0x80) != 0x80)) {
                                             if ( an.impshome2+an.impshome2s < an.impsgast2+an.impsgast2s) {
                                                 bl[12] = new Integer(((Integer)bl[12]).intValue()+1);
                                             } else if ( an.impshome2+an.impshome2s > an.impsgast2+an.impsgast2s) {
                                                 bl[9] = new Integer(((Integer)bl[9]).intValue()+1);
                                             } else {
                                                 bl[8] = new Integer(((Integer)bl[8]).intValue()+1);
                                             }
                                             bl[25] = new Integer(0);
                                         } else bl[25] = new Integer(1);
                                        }
                                 }
                             }
                          }
                      }
                  }
                } //Ende Durchlaufe Kämpfe
                //SP des Durchgangs merken
                for (int i = 0; i < teamnamen.size();i++){  //alle Gruppen
                   Vector h= (Vector)teamnamen.elementAt(i);
                   for (int j = 0; j < h.size();j++){
                   TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                   if (pl.teamnummer > 0) {
                      // Slot 18 again stores the round's points before the totals are summed.
                      Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                      bl[18] = new Integer(((Integer)bl[2]).intValue());
                   }
                   }
                }
                //Maximale Kampfanzahl
                maxk = 0;
                for (int i = 0; i < teamnamen.size();i++){    //alle Gruppen
                   Vector h = (Vector)teamnamen.elementAt(i);
                   for (int j = 0; j < h.size();j++){
                         TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                         Object plat2[]  = (Object[])pl.platz.elementAt(aktDurchgang);
                         if (((Integer)plat2[2]).intValue() == 0  ||!killausserwertung) {
                             Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                             bl[3] = new Integer(0);
                             bl[4] = new Integer(0);
                             bl[5] = new Integer(0);
                             bl[19] = new Integer(0);
                             int dshome = ((Integer)bl[8]).intValue();
                             int dsgast = ((Integer)bl[9]).intValue();
                             int dsneutral = ((Integer)bl[12]).intValue();
                             bl[15] = new Integer(0);
                             bl[17] = new Integer(0);
                             bl[6] = new Integer(((Integer)bl[0]).intValue() -((Integer)bl[1]).intValue());
                             bl[22] = new Integer(0);
                             bl[23] = new Integer(0);
                             bl[24] = new Integer(0);
                             for (int k=0; k <= aktDurchgang; k++) {
                                Object bl2[] = (Object[])pl.imps.elementAt(k);
                                System.out.println("Addiere  von Durchgang: "+k+": "+((Integer)bl2[0]).intValue()+" : "+((Integer)bl2[1]).intValue());
                                bl[3] = new Integer(((Integer)bl[3]).intValue()+((Integer)bl2[0]).intValue());
                                bl[4] = new Integer(((Integer)bl[4]).intValue()+((Integer)bl2[1]).intValue());
                                if (((Integer)bl2[2]).intValue() >= 0) {
                                    bl[5] = new Integer(((Integer)bl[5]).intValue()+((Integer)bl2[18]).intValue());
                                    bl[15] = new Integer(((Integer)bl[15]).intValue()+((Integer)bl2[11]).intValue());
                                    bl[22] = new Integer(((Integer)bl[22]).intValue()+((Integer)bl2[12]).intValue());
                                    bl[23] = new Integer(((Integer)bl[23]).intValue()+((Integer)bl2[8]).intValue());
                                    bl[24] = new Integer(((Integer)bl[24]).intValue()+((Integer)bl2[9]).intValue());
                                    bl[25] = new Integer(((Integer)bl[25]).intValue()+((Integer)bl2[25]).intValue());
                                    bl[19] = new Integer(((Integer)bl[19]).intValue()+((Integer)bl2[18]).intValue());  //SP Carryover gesamt
                                }
                                bl2[17] = new Integer(0);
                             }
                             // Teams listed in sandteam get sandkpkt on top of their total.
                             if (sandteam.contains(new Integer(pl.teamnummer))) {// als Sandkastenteam eingetragen
                                bl[5] = new Integer(((Integer)bl[5]).intValue() + sandkpkt);
                             }
                             maxk = Math.max(maxk, ((Integer)bl[15]).intValue());
                             bl[7] = new Integer(((Integer)bl[3]).intValue() -((Integer)bl[4]).intValue());
                         }
                      }
                   } //alle Gruppen

            // For every match with bit 256 in rounds 1 to aktDurchgang: when one side has positive
            // points and the other 0, the side with 0 gets one more non-appearance in slot 13 of
            // that round's row, provided the other team is real and not eliminated in the current
            // round's platz slot 2.
            for (int ii = 1; ii <= aktDurchgang; ii++) {    //ausserwertung
            TeamDurchgangNeu td = (TeamDurchgangNeu)klasse.teamdurchgang.elementAt(ii);
            for (int i = 0; i < td.kaempfe.size();i++){
                KampfNeu8 an = (KampfNeu8)td.kaempfe.elementAt(i);
                if (an.flag != -1 && (an.flag & 0x100) == 0x100) {
                    TeamListeNeu pl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
                    Object plat[] = (Object[])pl.platz.elementAt(aktDurchgang);
                    TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                    Object plat2[] = (Object[])pl2.platz.elementAt(aktDurchgang);
                    if (((Integer)plat[2]).intValue() == 0  && pl.teamnummer > 0) {
                        Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                        Object bl3[] = (Object[])pl.imps.elementAt(ii);
                        if (an.spgast == 0 && an.sphome > 0) {       // Gastteam nicht angetreten
                            Object impob[] = (Object[])pl2.imps.elementAt(ii);
                            impob[13] = new Integer(((Integer)impob[13]).intValue()+1);
                            System.out.println("Teamnummer: "+pl2.teamnummer+"nicht angetreten ");
                        }
                    }
                    if (((Integer)plat2[2]).intValue() == 0  && pl2.teamnummer > 0 && an.spgast >0 && an.sphome ==0) {
                        Object impob[] = (Object[])pl.imps.elementAt(ii);     // Heimteam nicht angetreten
                        impob[13] = new Integer(((Integer)impob[13]).intValue()+1);
                        System.out.println("Teamnummer: "+pl.teamnummer+"nicht angetreten ");
                    }
                }
              }
               } // Ausserwertung

             // Slot 14 of the current row sums the non-appearances of rounds 1 to aktDurchgang.
             for (int i = 0; i < teamnamen.size();i++){  //alle Gruppen
                    Vector h = (Vector)teamnamen.elementAt(i);
                    for (int j = 0; j < h.size();j++){
                       TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                       Object plat2[]  = (Object[])pl.platz.elementAt(aktDurchgang);
                       Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                       bl[14] = new Integer(0);        //Nichtantreten zaehlen
                       for (int k = 1; k <= aktDurchgang; k++) {    //Automatisches Ausscheiden
                         Object bl2[] = (Object[])pl.imps.elementAt(k);
                         bl[14] = new Integer(((Integer)bl[14]).intValue()+((Integer)bl2[13]).intValue());
                       }
                    }

            }
            for (int i = 0; i < teamnamen.size();i++){  //alle Gruppen
                Vector h = (Vector)teamnamen.elementAt(i);
                for (int j = 0; j < h.size();j++){
                    TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                    if (pl.teamnummer > 0) {
                        Object bl2[]  = (Object[])pl.platz.elementAt(aktDurchgang);
                        Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                        System.out.println("teamnummer: "+pl.teamnummer+" Anz Kämpfe:"+bl[11]+" SP:"+bl[5]+"::"+bl[2]);
                        // More than one non-appearance eliminates the team in this round unless it
                        // was eliminated earlier; in modus 1 the round is also stored in platz row
                        // 0 slot 5. Fewer than two clears the elimination in the current platz
                        // row.
                        if (((Integer)bl[14]).intValue() > 1 && (((Integer)bl2[2]).intValue() == 0 || ((Integer)bl2[2]).intValue() > aktDurchgang)){
                       // automatisches Ausscheiden eintragen
                            bl2[2] = new Integer(aktDurchgang);
                            if (durchgang.modus == 1) {
                            Object bl2h[]  = (Object[])pl.platz.elementAt(0);
                            bl2h[5] = new Integer(aktDurchgang);      // automatisches Ausscheiden
                            }
                        } else if (((Integer)bl[14]).intValue() < 2) bl2[2] = new Integer(0);      // darf wieder spielen

                     }
                  }
            }

                // Anpassung Ersatzspieler
               for (int ii = 1; ii <= aktDurchgang; ii++) {
               // Adjusts matches with bit 256 in every round up to the current one, replacing
               // their IMPs by values looked up in the VP_Neu table for the match length and
               // booking points in slots 16 and 17 of that round's row.
               TeamDurchgangNeu td = (TeamDurchgangNeu)klasse.teamdurchgang.elementAt(ii);
               for (int i = 0; i < td.kaempfe.size();i++){
                   KampfNeu8 an = (KampfNeu8)td.kaempfe.elementAt(i);
                   if (an.flag != -1) {
                      if (an.home > 0 && (an.flag & 0x100) == 256) {
                           if (gkon(an.home) >= teamnamen.size()) return (an.home * 100 + i) * -1;
                           Vector h = (Vector)teamnamen.elementAt(gkon(an.home));
                           if (pkon(an.home) >= h.size()) return (an.home * 100 + i) * -1;
                           TeamListeNeu pl = (TeamListeNeu)h.elementAt(pkon(an.home));
                           Object plat[] = (Object[])pl.platz.elementAt(aktDurchgang);
                           if (((Integer)plat[2]).intValue() == 0 && pl.teamnummer > 0) {    // Nur für nicht ausgeschiedene
                              Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                              Object bl3[] = (Object[])pl.imps.elementAt(ii);
                              // sphome 800 adds 800 to slot 16 and one substitute match to slot
                              // 17; home IMPs become 0 and guest IMPs ten times the first table
                              // index whose value reaches 1200.
                              if (an.sphome == 800) {       // Gegner ist nicht angetreten
                                  bl3[16] = new Integer(((Integer)bl3[16]).intValue()+800);
                                  if (((Integer)bl3[18]).intValue() < 0) bl3[18] = new Integer(0);
                                  bl3[17] = new Integer(((Integer)bl3[17]).intValue() + 1);
                                  int [] VPtab = new VP_Neu().getVP(an.anzboards+an.anzboardss);
                                  // The index found is multiplied by 10. Example: if index 7 is
                                  // the first entry of at least 1200, the IMP value is 70.
                                  int di = 0;
                                  while  (VPtab[di] <1200) di++;
                                  di = di*10;
                                  an.impshome1 = 0;
                                  an.impsgast1 = di;
                               } else if (an.sphome > 0) {
                                  // Other positive sphome: help2sp is the team's average per match
                                  // (at least 1200) once it has more than two matches, help is
                                  // 2000 minus the opponent's average (at most 2000), and the
                                  // larger wins. Modus 5 or 0 averages cumulative slots 15 and 5,
                                  // others the round's slots 11 and 18. Example: 7500 in 5 matches
                                  // gives 1500; opponent 5000 in 4 gives 750; sphome becomes 1500.
                                  int help = 1200;
                                  int help2sp = 1200;
                                  TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                                  int anzk = ((Integer)bl3[11]).intValue();
                                  int erzsp = ((Integer)bl3[18]).intValue();
                                  if (durchgang.modus == 5 || durchgang.modus == 0) {
                                     anzk = ((Integer)bl[15]).intValue();
                                     erzsp = ((Integer)bl[5]).intValue();
                                  }
                                  if (anzk > 2 ) {    //Hoch
                                     help2sp = Math.round(((float)erzsp)/anzk);
                                     help2sp = Math.max(1200, help2sp);
                                  }
                                  Object bl2[] = (Object[])pl2.imps.elementAt(aktDurchgang);
                                  Object bl4[] = (Object[])pl2.imps.elementAt(ii);
                                  anzk = ((Integer)bl4[11]).intValue();
                                  erzsp = ((Integer)bl4[18]).intValue();
                                  if (durchgang.modus == 5 || durchgang.modus == 0) {
                                     anzk = ((Integer)bl2[15]).intValue();
                                     erzsp = ((Integer)bl2[5]).intValue();
                                  }
                                  if (anzk > 2 ) {    //runter
                                     help =Math.min(2000, Math.round((2000f-((float)erzsp)/anzk)));
                                  }
                                  help = Math.max(help2sp, help);
                                  bl3[16] = new Integer(((Integer)bl3[16]).intValue()+help);
                                  an.sphome = help;
                                  // Home IMPs become ten times the first table index reaching the
                                  // new sphome and guest IMPs 0.
                                  int [] VPtab = new VP_Neu().getVP(an.anzboards+an.anzboardss);
                                  int di = 0;
                                  while  (VPtab[di] <help) di++;
                                  di = di*10;
                                  an.impshome1 = di;
                                  an.impsgast1 = 0;
                                  bl[0] = new Integer(((Integer)bl[0]).intValue()+an.impshome2);
                                  bl3[17] = new Integer(((Integer)bl3[17]).intValue() + 1);
                                  if (((Integer)bl3[18]).intValue() < 0) bl3[18] = new Integer(0);
                               } else {
                                  // No positive sphome: home IMPs 0 and guest IMPs ten times the
                                  // last table index.
                                  if (((Integer)bl3[18]).intValue() < 0) bl3[18] = new Integer(0);
                                  bl3[17] = new Integer(((Integer)bl3[17]).intValue() + 1);
                                  int [] VPtab = new VP_Neu().getVP(an.anzboards+an.anzboardss);
                                  int di = VPtab.length-1;
                                  di = di*10;
                                  an.impshome1 = 0;
                                  an.impsgast1 = di;
                               }
                           } else {  // ausgeschiedenes Team
                                  // Eliminated real teams get the same fixed result without any
                                  // points booked.
                                  if (pl.teamnummer > 0) {
                                        int [] VPtab = new VP_Neu().getVP(an.anzboards+an.anzboardss);
                                        int di = VPtab.length-1;
                                        di = di*10;
                                        an.impshome1 = 0;
                                        an.impsgast1 = di;
                                  }
                           }
                      }
                      // The guest side follows a simpler rule: only cumulative slots 15 and 5
                      // count, help is the own average (at least 1200) with more than two matches,
                      // then raised to 2000 minus the opponent's average when that is larger and
                      // the opponent has more than two matches.
                      if (an.gast > 0) {
                          if ((an.flag & 0x100) == 0x100) {
                              if (gkon(an.gast) >= teamnamen.size()) return (an.gast * 100 +i) * -1;
                              Vector h = (Vector)teamnamen.elementAt(gkon(an.gast));
                              if (pkon(an.gast) >= h.size()) return (an.gast * 100 +i) * -1;
                              TeamListeNeu pl = (TeamListeNeu)h.elementAt(pkon(an.gast));
                              Object plat[] = (Object[])pl.platz.elementAt(aktDurchgang);
                              if (((Integer)plat[2]).intValue() == 0 && pl.teamnummer > 0) {    // Nur für nicht ausgeschiedene
                                  Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                                  Object bl3[] = (Object[])pl.imps.elementAt(ii);
                                  if (an.spgast == 800) {       // Gegner ist nicht angetreten
                                      bl3[16] = new Integer(((Integer)bl3[16]).intValue()+800);
                                      if (((Integer)bl3[18]).intValue() < 0) bl3[18] = new Integer(0);
                                      bl3[17] = new Integer(((Integer)bl3[17]).intValue() + 1);
                                      int [] VPtab = new VP_Neu().getVP(an.anzboards+an.anzboardss);
                                      int di = 0;
                                      while  (VPtab[di] <1200) di++;
                                      di = di*10;
                                      an.impshome2 = di;
                                      an.impsgast2 = 0;
                                  } else if (an.spgast > 0) {
                                      int help = 1200;
                                      int help2sp = 1200;
                                      TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
                                      int anzk = ((Integer)bl[15]).intValue();
                                      int erzsp = ((Integer)bl[5]).intValue();
                                      if (anzk > 2 ) {    //Hoch
                                             help2sp = Math.round(((float)erzsp)/anzk);
                                             help = Math.max(1200, help2sp);
                                      }
                                      Object bl2[] = (Object[])pl2.imps.elementAt(aktDurchgang);
                                      anzk = ((Integer)bl2[15]).intValue();
                                      erzsp = ((Integer)bl2[5]).intValue();
                                      if (anzk > 2 ) {    //runter
                                             help2sp = Math.min(2000, (Math.round(2000f-((float)erzsp)/anzk)));
                                             help = Math.max(help2sp, help);
                                      }
                                      bl3[16] = new Integer(((Integer)bl3[16]).intValue()+help);
                                      if (((Integer)bl3[18]).intValue() < 0) bl3[18] = new Integer(0);
                                      bl3[17] = new Integer(((Integer)bl3[17]).intValue() + 1);
                                      an.spgast = help;
                                      int [] VPtab = new VP_Neu().getVP(an.anzboards+an.anzboardss);
                                      int di = 0;
                                      while  (VPtab[di] <help) di++;
                                      di = di*10;
                                      an.impshome2 = 0;
                                      an.impsgast2 = di;
                                  } else {
                                      if (((Integer)bl3[18]).intValue() < 0) bl3[18] = new Integer(0);
                                      bl3[17] = new Integer(((Integer)bl3[17]).intValue() + 1);
                                      int [] VPtab = new VP_Neu().getVP(an.anzboards+an.anzboardss);
                                      int di = VPtab.length-1;
                                      di = di*10;
                                      an.impshome2 = di;
                                      an.impsgast2 = 0;
                                  }
                              } else {  // ausgeschiedenes Team
                                  if (pl.teamnummer > 0) {
                                        int [] VPtab = new VP_Neu().getVP(an.anzboards+an.anzboardss);
                                        int di = VPtab.length-1;
                                        di = di*10;
                                        an.impshome2 = di;
                                        an.impsgast2 = 0;
                                  }
                              }
                          }
                      }
                   }
               }
               }

               // Anpassung Ersatzspieler Ende
               //Imps leeren und neu summieren
             for (int i = 0; i < teamnamen.size();i++){
                // IMP slots 0 and 1 are rebuilt from the match fields, which the substitute step
                // may have changed.
                Vector h = (Vector)teamnamen.elementAt(i);
                for (int j = 0; j < h.size();j++){
                    TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                    for (int dg = 1; dg <= aktDurchgang; dg++) {
                        Object bl[] = (Object[])pl.imps.elementAt(dg);
                        bl[0] = new Integer(0);
                        bl[1] = new Integer(0);
                    }
                }
             }
               // The home team gets impshome1 and impsgast1 plus carried values in slots 0 and 1,
               // the guest impsgast2 and impshome2; negative values are skipped.
               for (int ii = 1; ii <= aktDurchgang; ii++) {
               TeamDurchgangNeu td = (TeamDurchgangNeu)klasse.teamdurchgang.elementAt(ii);
               for (int i = 0; i < td.kaempfe.size();i++){
                 KampfNeu8 an = (KampfNeu8)td.kaempfe.elementAt(i);
                 if (an.home > 0 && an.flag != -1) {
                    Vector h = (Vector)teamnamen.elementAt(gkon(an.home));
                    TeamListeNeu pl = (TeamListeNeu)h.elementAt(pkon(an.home));
                    Object bl[] = (Object[])pl.imps.elementAt(ii);
                    if  (an.impshome1 >= 0) bl[0] = new Integer(((Integer)bl[0]).intValue() + an.impshome1+an.impshome1s);
                    if  (an.impsgast1 >= 0) bl[1] = new Integer(((Integer)bl[1]).intValue() + an.impsgast1+an.impsgast1s);
                 }
                 if (an.gast > 0 && an.flag != -1) {
                    Vector h = (Vector)teamnamen.elementAt(gkon(an.gast));
                    TeamListeNeu pl = (TeamListeNeu)h.elementAt(pkon(an.gast));
                    Object bl[] = (Object[])pl.imps.elementAt(ii);
                    if  (an.impshome2 >= 0) bl[1] = new Integer(((Integer)bl[1]).intValue() + an.impshome2+an.impshome2s);
                    if  (an.impsgast2 >= 0) bl[0] = new Integer(((Integer)bl[0]).intValue() + an.impsgast2+an.impsgast2s);
                 }
              }
              }


             // For every round dg, totals over rounds 0 to dg are recomputed: each counted round's
             // slot 2 becomes slot 18 plus substitute points from slot 16, slot 5 sums both, and
             // slot 15 adds substitute matches from slot 17.
             for (int i = 0; i < teamnamen.size();i++){    //alle Gruppen
                Vector h = (Vector)teamnamen.elementAt(i);
                for (int j = 0; j < h.size();j++){
                     TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                     for(int dg=1; dg<=aktDurchgang; dg++) {
                     Object plat2[]  = (Object[])pl.platz.elementAt(dg);
                     Object plat0[]  = (Object[])pl.platz.elementAt(0);
                     Object bl[] = (Object[])pl.imps.elementAt(dg);
                     Object bl0[] = (Object[])pl.imps.elementAt(0);
                        //vorherige Summierung loeschen
                     bl[3] = new Integer(0);
                     bl[4] = new Integer(0);
                     // Carry-over from platz row 0: if slot 6 names round dg + 1, slot 7 is added
                     // to this round's slot 18; if it names dg or earlier, slot 5 starts from slot
                     // 7. Example: slot 6 = 3, slot 7 = 50, dg = 2: round 2's slot 18 grows by 50.
                     bl[5] = new Integer(0);
                                                 //carryover
                     if (((Integer)plat0[6]).intValue() ==dg+1) {
                         if (((Integer)bl[18]).intValue() >= 0) bl[18] = new Integer(((Integer)bl[18]).intValue()+((Integer)plat0[7]).intValue());
                         else bl[18] = (Integer)plat0[7];
                     } else if (((Integer)plat0[6]).intValue() <=dg) {
                         bl[5]  = (Integer)plat0[7];
                     }
                     int dshome = ((Integer)bl[8]).intValue();
                     int dsgast = ((Integer)bl[9]).intValue();
                     int dsneutral = ((Integer)bl[12]).intValue();
                     bl[15] = new Integer(0);   //Anzahl Kaempfe
                     bl[22] = new Integer(0);
                     bl[23] = new Integer(0);
                     bl[24] = new Integer(0);

                     bl[6] = new Integer(((Integer)bl[0]).intValue() -((Integer)bl[1]).intValue());
                     for (int k=0; k <= dg; k++) {
                         Object bl2[] = (Object[])pl.imps.elementAt(k);
                         if (((Integer)bl2[18]).intValue() >= 0) {
                         bl2[2] = new Integer(((Integer)bl2[18]).intValue()+((Integer)bl2[16]).intValue());
                         bl[3] = new Integer(((Integer)bl[3]).intValue()+((Integer)bl2[0]).intValue());
                         bl[4] = new Integer(((Integer)bl[4]).intValue()+((Integer)bl2[1]).intValue());

                         bl[15] = new Integer(((Integer)bl[15]).intValue()+((Integer)bl2[11]).intValue());
                         bl[22] = new Integer(((Integer)bl[22]).intValue()+((Integer)bl2[12]).intValue());
                         bl[23] = new Integer(((Integer)bl[23]).intValue()+((Integer)bl2[8]).intValue());
                         bl[24] = new Integer(((Integer)bl[24]).intValue()+((Integer)bl2[9]).intValue());
                         bl[25] = new Integer(((Integer)bl[25]).intValue()+((Integer)bl2[25]).intValue());
                         bl[5] = new Integer(((Integer)bl[5]).intValue()+((Integer)bl2[18]).intValue()); //Carryover
                         bl[5] = new Integer(((Integer)bl[5]).intValue()+((Integer)bl2[16]).intValue()); //Ersatzspieler
                         bl[15] = new Integer(((Integer)bl[15]).intValue()+((Integer)bl2[17]).intValue());  //Anzahl Ersatzspieler
                         }
                     }
                     // Slot 19 keeps the total before the deductions below; slot 20 of each round
                     // holds that round's points, or 0 when negative.
                     bl[19] = new Integer(((Integer)bl[5]).intValue());
                     for (int k=0; k <= dg; k++) {
                           Object bl2[] = (Object[])pl.imps.elementAt(k);
                           if (((Integer)bl2[2]).intValue() >= 0) {
                               bl2[20] = new Integer(((Integer)bl2[2]).intValue());
                           } else {
                               bl2[20] = new Integer(0);
                           }
                     }
                     if (sandteam.contains(new Integer(pl.teamnummer))) {// als Sandkastenteam eingetragen
                       //sandpunkte
                       bl[19] = new Integer(((Integer)bl[19]).intValue() + sandkpkt);
                       bl[20] = new Integer(((Integer)bl[20]).intValue() + sandkpkt);
                     }
                     maxk = Math.max(maxk,((Integer)bl[15]).intValue());
                     bl[7] = new Integer(((Integer)bl[3]).intValue() -((Integer)bl[4]).intValue());
                     // Deducts a tenth of platz slot 8 of each round and, for a class above 0 in a
                     // tournament starting at class 0, a tenth of row 0 slot 6; then adds a tenth
                     // of row 0 slot 7. Integer division drops remainders: 25 / 10 gives 2.
                     for (int k=1; k <= dg; k++) {   //das loeschen was eh schon gerechnet ist.
                         Object plat[] = (Object[])pl.platz.elementAt(k);
                         bl[5] = new Integer(((Integer)bl[5]).intValue()-((Integer)plat[8]).intValue()/10);
                     }
                     if (aktklasse != 0 && turnierfenster.turnier.minKlasse == 0) {
                         Object bl5[] = (Object[])pl.imps.elementAt(0);
                         bl[5] = new Integer(((Integer)bl[5]).intValue()-((Integer)bl5[6]).intValue()/10);
                     }
                                  //Hier Carryover aus Vorklasse
                     Object bl2[] = (Object[])pl.imps.elementAt(0);
                     bl[5] = new Integer(((Integer)bl[5]).intValue()+((Integer)bl2[7]).intValue()/10);
                 }
               }
             }
             // Non-appearances are summed again as before.
             for (int i = 0; i < teamnamen.size();i++){  //alle Gruppen
                    Vector h = (Vector)teamnamen.elementAt(i);
                    for (int j = 0; j < h.size();j++){
                       TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                       Object plat2[]  = (Object[])pl.platz.elementAt(aktDurchgang);
                       Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                       bl[14] = new Integer(0);        //Nichtantreten zaehlen
                       for (int k = 1; k <= aktDurchgang; k++) {    //Automatisches Ausscheiden
                         Object bl2[] = (Object[])pl.imps.elementAt(k);
                         bl[14] = new Integer(((Integer)bl[14]).intValue()+((Integer)bl2[13]).intValue());
                       }
                    }

            }
            // Points in slots 5, 2 and 19 are multiplied by 1000 so that tie-break additions from
            // getgleich, such as 100 per head-to-head win, reorder only teams with equal points as
            // long as their sum stays below 1000; they are divided back after sorting.
            for (int i = 0; i < teamnamen.size();i++){    //alle Gruppen
                Vector h = (Vector)teamnamen.elementAt(i);
                for (int j = 0; j < h.size();j++){
                    TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                    if (pl.teamnummer > 0) {
                        Object bl2[]  = (Object[])pl.platz.elementAt(aktDurchgang);
                        Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                        System.out.println("teamnummer: "+pl.teamnummer+" Anz Kämpfe:"+bl[11]+" SP:"+bl[5]+"::"+bl[2]);
                        //Score fuer Sortierung mit 1000 multiplizieren
                        bl[5] = new Integer(((Integer)bl[5]).intValue()*1000);
                        bl[2] = new Integer(((Integer)bl[2]).intValue()*1000);
                        bl[19] = new Integer(((Integer)bl[19]).intValue()*1000);
                    }
                 }
            }

       } while (scoreneu);  //Ende Score-Schleife
       //ausgeschiedene Teams markieren
       for (int gruppe = 0; gruppe < teamnamen.size();gruppe++){
           // Marks teams whose elimination round in platz row 0 slot 5 lies between 1 and
           // aktDurchgang as eliminated in the current row; index 0, the head, is skipped.
           for (int i = 1; i < ((Vector)teamnamen.elementAt(gruppe)).size(); i++) {
             TeamListeNeu tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(i);
             System.out.println("Teste TEMNR:"+tl.teamnummer);
             Object obj1[] = (Object[])tl.platz.elementAt(0);
             Object obj2[] = (Object[])tl.platz.elementAt(aktDurchgang);
             if (obj2.length < 6) {
                 Object obj3[] = new Object[6];
                 for (int k= 0; k < 5; k++) {
                     obj2[k] = new Integer(0);
                 }
                 for (int k = 0; k < obj2.length; k++) obj3[k] = obj2[k];
                 tl.platz.setElementAt(obj3, aktDurchgang);
                 obj2 = (Object[])tl.platz.elementAt(aktDurchgang);
             }
             if (obj2[5] == null) obj2[5] = new Integer(0);
             if (((Integer)obj1[5]).intValue() > 0 && ((Integer)obj1[5]).intValue() <= aktDurchgang) {
                 obj2[2] = new Integer(aktDurchgang);    //Ausgeschieden
             }
         }
       }
       // Modus 2 forces group-wise sorting; tie-breaking below runs when modus has bits 2 and 4
       // clear, or is 5 or 2.
       if (durchgang.modus == 2) smod = 1;
       // Gleichstaende aufloesen
       if ((durchgang.modus & 6) == 0 || durchgang.modus == 5||durchgang.modus == 2) {
                // A place whose last digit is nonzero marks a tie block; that digit is passed on
                // as the number of teams to compare.
                sortiereteams(smod);
                int ii = 0;
                int gruppe = 0;
                int next = 0;
                do {
                    TeamListeNeu tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
                    //begin mit Platzierung erster Sieger
                    Object pkt[] = (Object[])tl.next.elementAt(aktDurchgang);
                    Object impkt[] = (Object[])tl.imps.elementAt(aktDurchgang);
                    Object platt[] = (Object[])tl.platz.elementAt(aktDurchgang);
                    next = ((Integer)pkt[0]).intValue();
                    // Walks list 0 (round points) of each group; tied teams with non-negative
                    // points get getgleich on slot 2 with method 2 for an even modus or 3 for an
                    // odd one.
                    if (next > 0) {
                        do {
                            ii = ((Integer)pkt[0]).intValue();
                            tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii));
                            pkt = (Object[])tl.next.elementAt(aktDurchgang);
                            platt = (Object[])tl.platz.elementAt(aktDurchgang);
                            impkt = (Object[])tl.imps.elementAt(aktDurchgang);
                            int pl = ((Integer)platt[0]).intValue();
                            if (pl % 10 != 0  && ((Integer)impkt[2]).intValue() >= 0 ) {
                                 if ((durchgang.modus & 1 ) == 0) {
                                    getgleich(tl, pl, 0, 2);
                                 }
                                 else  getgleich(tl, pl, 0, 3);
                            }
                             //naechstes Platzierungsteam
                            ii = ((Integer)pkt[0]).intValue();
                        } while (ii > 0);
                    }
                    gruppe++;
                } while (gruppe < teamnamen.size());
                
                ii = 0;
                //begin mit Platzierung erster Verlierer
                gruppe = 0;
                next = 0;
                do {
                    TeamListeNeu tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
                    Object pkt[] = (Object[])tl.next.elementAt(aktDurchgang);
                    Object platt[] = (Object[])tl.platz.elementAt(aktDurchgang);
                    next = ((Integer)pkt[1]).intValue();
                    // Walks list 1 (totals). Method 3 applies in an odd modus before the last
                    // round outside Ko rounds, method 2 in an odd modus in the last round outside
                    // Ko; otherwise method 2, or 4 for tournament numbers 88 and 133.
                    if (next > 0) {
                        do {
                            ii = ((Integer)pkt[1]).intValue();
                            tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii));
                            pkt = (Object[])tl.next.elementAt(aktDurchgang);
                            platt = (Object[])tl.platz.elementAt(aktDurchgang);
                            int pl = ((Integer)platt[1]).intValue();
                            System.out.println(tl.teamnummer+" Test Platzierung für Finalerunde Platz Alt: "+((Integer)platt[1]).intValue()+" Next "+((Integer)pkt[1]).intValue());
                            if (pl % 10 != 0) {
                                if ((durchgang.modus & 1) != 0 && (aktDurchgang != klasse.durchgaenge && !durchgang.rundeninfo.equals("Ko") || (durchgang.modus & 1) != 1)) {
                                    getgleich(tl, pl, 1, 3);
                                } else if ((durchgang.modus & 1) != 0 && !durchgang.rundeninfo.equals("Ko")) {
                                    getgleich(tl, pl, 1, 2);
                                } else {
                                    if (turnierfenster.turnier.turniernr1 != 88 && turnierfenster.turnier.turniernr1 != 133) {
                                        getgleich(tl, pl, 1, 2);
                                    } else {
                                        getgleich(tl, pl, 1, 4);
                                    }
                                    System.out.println(tl.teamnummer+" Sezte Platzierung für Finalerunde Platz Neu: "+((Integer)platt[1]).intValue()+" Next: "+((Integer)pkt[1]).intValue());
                                }
                            }
                            //naechstes Platzierungsteam
                            ii = ((Integer)pkt[1]).intValue();
                        } while (ii > 0);
                    }
                    gruppe++;
                } while (gruppe < teamnamen.size());
                
                // After re-sorting, remaining ties in list 1 are ordered by sortiere2, which
                // returns the last team of the reordered block so the walk resumes behind it.
                sortiereteams(smod);
                ii = 0;
                //begin mit Platzierung erster Verlierer
                gruppe = 0;
                next = 0;
                do {
                    TeamListeNeu tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
                    TeamListeNeu tlalt = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
                    Object pkt[] = (Object[])tl.next.elementAt(aktDurchgang);
                    Object platt[] = (Object[])tl.platz.elementAt(aktDurchgang);
                    next = ((Integer)pkt[1]).intValue();
                    if (next > 0) {
                        do {
                            ii = ((Integer)pkt[1]).intValue();
                            tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii));
                            pkt = (Object[])tl.next.elementAt(aktDurchgang);
                            platt = (Object[])tl.platz.elementAt(aktDurchgang);
                            int pl = ((Integer)platt[1]).intValue();
                            if (pl % 10 != 0) {
                                 ii = sortiere2(tlalt, pl);
                                 tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii));
                                 pkt = (Object[])tl.next.elementAt(aktDurchgang);
                           }
                            tlalt = tl;
                            //naechstes Platzierungsteam
                            ii = ((Integer)pkt[1]).intValue();
                        } while (ii > 0);
                    }
                    gruppe++;
                } while (gruppe < teamnamen.size());
                
              //Score wieder durch 1000 teilen
                sortiereteams(smod);
            // The last sort ran on the scaled values; points are now divided back by 1000.
            for (int i = 0; i < teamnamen.size();i++){  //alle Gruppen
                Vector h = (Vector)teamnamen.elementAt(i);
                for (int j = 0; j < h.size();j++){
                    TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                    if (pl.teamnummer > 0) {
                        Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                        bl[5] = new Integer(((Integer)bl[5]).intValue()/1000);
                        bl[2] = new Integer(((Integer)bl[2]).intValue()/1000);
                        bl[19] = new Integer(((Integer)bl[19]).intValue()/1000);
                    }
                 }
            }
            // Modus values ending in 02 record win markers from list 1 places; modus 3 records
            // them from match IMPs.
            if (durchgang.modus % 100 == 2 ) {         //Sieger bestimmen
               getsieger(1);
            }
         }
       if (durchgang.modus == 3) {
        getsieger(0);
       }
       return 0;
      }

    /**
     * setzt die Siegpunkte nach der Boardwertung
     * mod 0 -> nach IMPs, bei Gleichstand wird eine Verlaengerung angeboten
     * mod 1 -> nach der Punktzahl jedes Teams
     */
    public void getsieger(int mod) {
    	   // Holds the two team numbers of each match that ends level after all boards; the dialog
    	   // listeners use it to find the matching tables.
    	   int verlaengerung[][] = new int[durchgang.kaempfe.size()][2];
          if(mod==0){
              String lang="";
              Vector kampfl = new Vector();
              for (int i = 0; i < durchgang.kaempfe.size(); i++) {
                  KampfNeu8 an = (KampfNeu8) durchgang.kaempfe.elementAt(i);
                  // Erstmal die Gruppe organisieren
                  TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs
                                          (an.home) / klasse.block)).elementAt(Math.abs(an.home) %
                                                                                             klasse.block);

                  Object[] zkt = (Object[]) tl.platz.elementAt(aktDurchgang);
                  int phk = 0;
                  // Home gets 0 in platz slot 3 unless bit 0x8000 is set, when it has at least as
                  // many IMPs over both tables or bit 0x10000 is set; otherwise 1. A level match
                  // without these bits gives both teams 0.
                  if (((an.flag & 0x8000) != 0x8000) &&
                      (((an.flag & 0x10000) != 0) ||
                       (an.impshome1 + an.impshome2 >= an.impsgast1 + an.impsgast2))) {
                    zkt[3] = new Integer(0);
                  }
                  else {
                    zkt[3] = new Integer(1);
                  }
                  // Gleichstand nach allen Boards: Kampf fuer die Verlaengerung vormerken
                  if(an.home > 0 && an.gast>0 && (an.impshome1+an.impshome2==an.impsgast1+an.impsgast2) && an.anzbdgescort>=an.anzboards){
                	  // Only matches between two real teams with every board scored are recorded
                	  // as level.
                	  verlaengerung[i][0]= an.home;
                	  verlaengerung[i][1]= an.gast;
                	  kampfl.add(new Integer(i));
                	  lang = lang+Math.abs(an.home)+" - "+Math.abs(an.gast)+"\n";
                  }
                  // Slot 4 sums slot 3 over rounds 1 to aktDurchgang, so it counts the rounds with
                  // marker 1.
                  for (int j = 1; j <= aktDurchgang; j++) {
                      Object[] zkth = (Object[]) tl.platz.elementAt(j);
                      phk+=((Integer)zkth[3]).intValue();
                  }
                  zkt[4] = new Integer(phk);
                  // Jetzt die Gruppe des Gegners
                  TeamListeNeu tl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(Math.abs(an.gast) /
                      klasse.block)).elementAt(Math.abs(an.gast) % klasse.block);

                  Object[] zkt2 = (Object[]) tl2.platz.elementAt(aktDurchgang);
                  int phk2 = 0;
                  if (((an.flag & 0x10000) != 0x10000) &&
                      (((an.flag & 0x8000) != 0) ||
                       ((an.impsgast1 + an.impsgast2) >= (an.impshome1 + an.impshome2)))) {
                    zkt2[3] = new Integer(0);
                  }
                  else {
                    zkt2[3] = new Integer(1);
                  }
                  for (int j = 1; j <= aktDurchgang; j++) {
                      Object[] zkth = (Object[]) tl2.platz.elementAt(j);
                      phk2+=((Integer)zkth[3]).intValue();
                  }
                  zkt2[4] = new Integer(phk2);
                 }
              // A non-empty list opens a dialog asking for the extra board count; the Nein button
              // just closes it.
              if(lang.length()>0){
                  lang = "Unentschieden nach "+pdurchgang.boards.size()+" Boards bei den Kämpfen:\n"+lang;
                  JPanel p = new JPanel();
                  p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
                  StringTokenizer strtok = new StringTokenizer(lang,"\n");
                  while(strtok.hasMoreTokens()){
                  	  JPanel p1a = new JPanel();
                  	  p1a.add(new JLabel(strtok.nextToken(),JLabel.CENTER));
                  	  p.add(p1a);
                  }
                  JPanel p1 = new JPanel();
                  p1.add(new JLabel("Verlängerung über "));
                  final WholeNumberField anzbf = new WholeNumberField(2,4);
                  p1.add(anzbf);
                  p1.add(new JLabel(" Boards spielen"));
                  p.add(p1);
                  JPanel p3 = new JPanel();
                  p3.add(new JLabel("Boardzettel für Verlängerung erzeugen?"));
                  p.add(p3);
                  JButton ja = new JButton("Ja");
                  JButton nein = new JButton("Nein");
                  JPanel p2 = new JPanel();
                  p2.add(ja);
                  p2.add(nein);
                  p.add(p2);
                  JOptionPane jp = new JOptionPane();
                  // createDialog places the dialog over the tournament frame; its content pane is
                  // replaced by the custom panel, so the option pane's own buttons are not shown.
                  final JDialog dia = jp.createDialog(turnierfenster,"Verlängerung!");
                  dia.setContentPane(p);
                  dia.pack();
                  nein.addActionListener(new ActionListener(){
                      public void actionPerformed(ActionEvent e) {
                          dia.dispose();
                      }
                  });
                  ja.addActionListener(new ActionListener(){
                      public void actionPerformed(ActionEvent e) {
                          // Ja adds, for each level match, a new table assignment to every table
                          // vector whose last assignment seats the two teams, with boardsatz = old
                          // board count / extra boards. Example: 24 boards and 3 extra give 8.
                          int anzb = anzbf.getValue();
                          dia.dispose();
                          // Captured before any board is added, so every new result copies seats
                          // from the last board that existed before the extension.
                          final Vector board = (Vector) pdurchgang.boards.lastElement();
                          int lastbdalt = pdurchgang.boards.size();
                          for(int l=0;l<kampfl.size();l++){
                              int ka = ((Integer)kampfl.elementAt(l)).intValue();
                              System.out.println("Suche  Kampf "+ka+" -> "+verlaengerung[ka][0]+" - "+verlaengerung[ka][1]);
                              for(int ti=0;ti<durchgang.tische.size();ti++){
                                  final Vector helpvector = (Vector)durchgang.tische.elementAt(ti);
                                  for(int k=0;k<helpvector.size();k++){
                                    final Object[] dat = (Object[])helpvector.elementAt(k);
	                                final Vector tisch= (Vector)  dat[1];
	                                final Tischbelegung3 ant = (Tischbelegung3) tisch.lastElement();
	                                if(ant.nord/100 == verlaengerung[ka][0] && ant.ost/100 == verlaengerung[ka][1]){
	                                	final Tischbelegung3 anneu = new Tischbelegung3();
	                                    anneu.nord= ant.nord;
	                                    anneu.ost = ant.ost;
	                                    anneu.boardsatz= lastbdalt/anzb;
	                                    anneu.anzboards=anzb;
	                                    anneu.boardshift=ant.boardshift;
	                                    tisch.add(anneu);
	                                }
	                                if(ant.nord/100 == verlaengerung[ka][1] && ant.ost/100 == verlaengerung[ka][0]){
	                                	final Tischbelegung3 anneu = new Tischbelegung3();
	                                    anneu.nord= ant.nord;
	                                    anneu.ost = ant.ost;
	                                    anneu.boardsatz= lastbdalt/anzb;
	                                    anneu.anzboards=anzb;
	                                    anneu.boardshift=ant.boardshift;
	                                    tisch.add(anneu);
	                                }
                                  }
                              }
                          }
                          // One board vector per extra board is appended: its header number
                          // follows the current last board, so after board 24 they are numbered
                          // 25, 26, 27; every level match gets one more board and two empty
                          // results carrying seats, tischreihe and zettelfarbe.
                          for(int qq=0;qq<anzb;qq++){
                              // Neue Boardzettel für ein Board anlegen 
                               Vector baa = new Vector();
                              
                              // Stammdaten (Nummer, Himmelsrichtung ...)
                              Vector baan = new Vector();
                              Boardzettelanschrift an = new Boardzettelanschrift();
                              Vector hv = (Vector) pdurchgang.boards.lastElement();
                              Vector vv = (Vector)hv.elementAt(0);
                              final Boardzettelanschrift anh = (Boardzettelanschrift)
                                                  vv.elementAt(0);
                              // ost and sued come from the previous number: after board 24, ost =
                              // 24 % 4 = 0 and sued = (24 + 24 / 4) % 4 = 2.
                              int bnrneu = anh.nord;
                              an.nord = bnrneu+1;
                              an.ost = bnrneu % 4;
                                              an.sued = (bnrneu + (bnrneu / 4)) % 4;
                              an.west = 0;
                              an.erg1 = 0;
                              baan.add(an);
                              baa.add(baan);
                              for(int l=0;l<kampfl.size();l++){
                                  final int k = ((Integer)kampfl.elementAt(l)).intValue();
  	                              ((KampfNeu8)durchgang.kaempfe.elementAt(k)).anzboards++;
  	                              Boardzettelanschrift4 bneu[] = new Boardzettelanschrift4[2];
  	                              bneu[0] = new Boardzettelanschrift4();
  	                              bneu[1] = new Boardzettelanschrift4();
  					  
	                              for(int i=1;i<board.size();i++){
	                                  Boardzettelanschrift4 baalt = (Boardzettelanschrift4) board.elementAt(i);
	                                  if(baalt.nord/100==verlaengerung[k][0] &&
	                                     baalt.ost/100==verlaengerung[k][1]){
	   	                                  bneu[0].nord=baalt.nord;
	   	                                  bneu[0].ost=baalt.ost;
	   	                                  bneu[0].tischreihe=baalt.tischreihe;
	   	                                  bneu[0].zettelfarbe=baalt.zettelfarbe;
	                                  }
	                                  if(baalt.nord/100==verlaengerung[k][1] &&
	                                     baalt.ost/100==verlaengerung[k][0]){
	   	                                  bneu[1].nord=baalt.nord;
	   	                                  bneu[1].ost=baalt.ost;
	   	                                  bneu[1].tischreihe=baalt.tischreihe;
	   	                                  bneu[1].zettelfarbe=baalt.zettelfarbe;
	                                  }
	                              }
	                              baa.add(bneu[0]);
	                              baa.add(bneu[1]);
                              }

                              pdurchgang.boards.add(baa);
                             
                          }
                      }
                  });
                  // The dialog from createDialog is modal, so show blocks until a button disposes
                  // it.
                  dia.show();
              }
          }
          // Mode 1 walks list 1 of each group: a place above 10 gives marker 1, place 10 or below
          // gives 0, and slot 4 sums the markers as in mode 0.
          if (mod==1){
            // Wertung nach der Punktzahl, gruppenweise ueber die Verkettung der Teams
            int gruppe=0;
            do{
              int plindex=0;
              TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
              Object[] impkt = (Object[]) tl.imps.elementAt(aktDurchgang);
              Object[] nkt = (Object[]) tl.next.elementAt(aktDurchgang);
              Object[] zkt = (Object[]) tl.platz.elementAt(aktDurchgang);
              int i = ((Integer)nkt[1]).intValue();
              do{
                tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(turnierfenster.gkon(i))). 
                      elementAt(turnierfenster.pkon(i));
                impkt = (Object[]) tl.imps.elementAt(aktDurchgang);
              	nkt = (Object[]) tl.next.elementAt(aktDurchgang);
              	zkt = (Object[]) tl.platz.elementAt(aktDurchgang);
                int ph = ((Integer)zkt[1]).intValue();
                int phk = ((Integer)zkt[3]).intValue();
                if (ph>10) zkt[3] = new Integer(1);
                else zkt[3] = new Integer(0);
                int phk3=0;
                for(int j=1;j<=aktDurchgang;j++){
                  Object[] zkth = (Object[]) tl.platz.elementAt(j);
                  phk3+=((Integer)zkth[3]).intValue();
                }
                zkt[4] = new Integer(phk3);
                i = ((Integer)nkt[1]).intValue();
              }while(i>0);
              gruppe++;  
            }while(gruppe < teamnamen.size()); 
            
          } 
        }

    /**
     * Gibt anhand eines künstlichen Positionswerts die Position innerhalb der Teamgruppe
     */
    public int pkon(int i){
      // Example with block 100: team 205 gives position 5; the sign is dropped, so -205 gives 5 as
      // well.
      int help = Math.abs(i);
      help = help%klasse.block;
      return help;
    }

    /**
     * Gibt anhand eines künstlichen Positionswerts die entsprechende Teamgruppe
     */
    public int gkon(int i){
      // Example with block 100: team 205 gives group 2, and -205 too.
      int help = Math.abs(i);
      help = help/klasse.block;
      return help;
    }

	/**
	 * Rebuilds three ranking lists per group for the current round: link 0 orders by slot 2 (round
	 * points), link 1 by slot 5 (total), link 2 by slot 19 with IMP difference in slot 7 on ties.
	 * Each team is inserted before the first team whose value is not higher, so among equal values
	 * the team inserted later comes first. Places from lists 0 and 1 then go into platz slots 0
	 * and 1, and the largest place count into klasse.anztische.
	 */
	public void sortiereteams(int modus) {

		// Maxima include the heads, whose values from a previous sort are still set, so the head
		// values grow by 100 on each call.
		int max1 = 0;
		int max2 = 0;
		int max3 = 0;

		for (int i = 0; i < teamnamen.size(); i++) {
			Vector h = (Vector) teamnamen.elementAt(i);
			for (int j = 0; j < h.size(); j++) {
				TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
				max1 = Math.max(max1, ((Integer) ((Object[]) tl.imps
						.elementAt(aktDurchgang))[2]).intValue());
				max2 = Math.max(max2, ((Integer) ((Object[]) tl.imps
						.elementAt(aktDurchgang))[5]).intValue());
				max3 = Math.max(max3, ((Integer) ((Object[]) tl.imps
						.elementAt(aktDurchgang))[19]).intValue());
			}
		}

		for (int i = 0; i < teamnamen.size(); i++) {
			Vector h = (Vector) teamnamen.elementAt(i);
			for (int j = 0; j < h.size(); j++) {
				TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
				// the first entry of each group is the list head: empty links, score above all teams
				if (j == 0) {
					((Object[]) tl.next.elementAt(aktDurchgang))[0] = new Integer(
							0);
					((Object[]) tl.next.elementAt(aktDurchgang))[1] = new Integer(
							0);
					((Object[]) tl.next.elementAt(aktDurchgang))[2] = new Integer(
							0);
					((Object[]) tl.imps.elementAt(aktDurchgang))[2] = new Integer(
							max1 + 100);
					((Object[]) tl.imps.elementAt(aktDurchgang))[5] = new Integer(
							max2 + 100);
					((Object[]) tl.imps.elementAt(aktDurchgang))[19] = new Integer(
							max3 + 100);
				}


				// With modus 0 every group starts at team 0, so all teams share the first
				// non-empty group's lists; with modus 1 group i starts at its own head, team i *
				// block. Empty groups are skipped a whole block at a time.
				int start = i * klasse.block * modus;
				while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0)
					start += klasse.block;
				Object[] pkl = (Object[]) tl.imps.elementAt(aktDurchgang);

				Object[] pkl2 = (Object[]) tl.imps.elementAt(aktDurchgang);

				// The next round's row, if present, decides whether the team belongs to this class
				// for list 2.
				if (tl.imps.size() > aktDurchgang + 1)
					pkl2 = (Object[]) tl.imps.elementAt(aktDurchgang + 1);

				Object[] pkn = (Object[]) tl.next.elementAt(aktDurchgang);
				Object[] pla = (Object[]) tl.platz.elementAt(aktDurchgang);


				// insert the team into the sorted linked lists (link slots 0, 1 and 2)
				if (tl.teamnummer > 0
						&& ((Integer) pkl[26]).intValue() == aktklasse
						&& (((Integer) pla[2]).intValue() == 0 || ((Integer) pla[2])
								.intValue() > aktDurchgang)) {
					// Lists 0 and 1 take only real teams of this class whose elimination round is
					// 0 or later than the current round.
					int testpkt = ((Integer) pkl[2]).intValue();
					int vergleichpkt = 0;
					TeamListeNeu tltest = (TeamListeNeu) ((Vector) teamnamen
							.elementAt(gkon(start))).elementAt(pkon(start));
					TeamListeNeu altn = (TeamListeNeu) ((Vector) teamnamen
							.elementAt(gkon(start))).elementAt(pkon(start));
					Object[] pktest = (Object[]) tltest.imps
							.elementAt(aktDurchgang);
					Object[] pknext = (Object[]) tltest.next
							.elementAt(aktDurchgang);
					// Walks from the start while the visited value is higher; altn trails one step
					// behind, so the team goes after altn, or after the last team when every value
					// is higher.
					do {
						altn = tltest;
						start = Math.abs(start);

						tltest = (TeamListeNeu) ((Vector) teamnamen
								.elementAt(gkon(start))).elementAt(pkon(start));
						pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
						pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
						start = ((Integer) pknext[0]).intValue();

						vergleichpkt = ((Integer) pktest[2]).intValue();
					} while (vergleichpkt > testpkt && start != 0);

					if (vergleichpkt > testpkt && start == 0) {
						pkn[0] = (((Object[]) tltest.next
								.elementAt(aktDurchgang))[0]);
						((Object[]) tltest.next.elementAt(aktDurchgang))[0] = new Integer(
								tl.teamnummer);
					} else {
						pkn[0] = (((Object[]) altn.next.elementAt(aktDurchgang))[0]);
						((Object[]) altn.next.elementAt(aktDurchgang))[0] = new Integer(
								tl.teamnummer);
					}

					int testpkt2 = ((Integer) pkl[5]).intValue();
					start = i * klasse.block * modus;
					while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0)
						start += klasse.block;
					vergleichpkt = 0;
					tltest = (TeamListeNeu) ((Vector) teamnamen
							.elementAt(gkon(start))).elementAt(pkon(start));
					altn = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start)))
							.elementAt(pkon(start));
					pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
					pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
					do {
						altn = tltest;
						start = Math.abs(start);
						tltest = (TeamListeNeu) ((Vector) teamnamen
								.elementAt(gkon(start))).elementAt(pkon(start));
						pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
						pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
						start = ((Integer) pknext[1]).intValue();
						vergleichpkt = ((Integer) pktest[5]).intValue();
					} while (vergleichpkt > testpkt2 && start != 0);
					if (vergleichpkt > testpkt2 && start == 0) {
						pkn[1] = (((Object[]) tltest.next
								.elementAt(aktDurchgang))[1]);
						((Object[]) tltest.next.elementAt(aktDurchgang))[1] = new Integer(
								tl.teamnummer);
					} else {
						pkn[1] = (((Object[]) altn.next.elementAt(aktDurchgang))[1]);
						((Object[]) altn.next.elementAt(aktDurchgang))[1] = new Integer(
								tl.teamnummer);

					}
				}

				// List 2 takes every real team whose next-round row (or this row when none exists)
				// belongs to this class, eliminated or not, ordered by slot 19 and then IMP
				// difference.
				if (tl.teamnummer > 0
						&& ((Integer) pkl2[26]).intValue() == aktklasse
				) {
					int testpkt3 = ((Integer) pkl[19]).intValue();
					int impdiftest3 = ((Integer) pkl[7]).intValue();
					start = i * klasse.block * modus;
					while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0)
						start += klasse.block;
					int vergleichpkt3 = 0;
					int impdif3 = 0;
					TeamListeNeu tltest3 = (TeamListeNeu) ((Vector) teamnamen
							.elementAt(gkon(start))).elementAt(pkon(start));
					TeamListeNeu altn3 = (TeamListeNeu) ((Vector) teamnamen
							.elementAt(gkon(start))).elementAt(pkon(start));
					Object[] pktest3 = (Object[]) tltest3.imps
							.elementAt(aktDurchgang);
					Object[] pknext3 = (Object[]) tltest3.next
							.elementAt(aktDurchgang);
					do {
						altn3 = tltest3;
						start = Math.abs(start);
						tltest3 = (TeamListeNeu) ((Vector) teamnamen
								.elementAt(gkon(start))).elementAt(pkon(start));
						pktest3 = (Object[]) tltest3.imps
								.elementAt(aktDurchgang);
						pknext3 = (Object[]) tltest3.next
								.elementAt(aktDurchgang);
						start = ((Integer) pknext3[2]).intValue();
						vergleichpkt3 = ((Integer) pktest3[19]).intValue();
						impdif3 = ((Integer) pktest3[7]).intValue();
					} while ((vergleichpkt3 > testpkt3 || (vergleichpkt3 == testpkt3 && impdif3 > impdiftest3))
							&& start != 0);
					if ((vergleichpkt3 > testpkt3 || (vergleichpkt3 == testpkt3 && impdif3 > impdiftest3))
							&& start == 0) {
						pkn[2] = (((Object[]) tltest3.next
								.elementAt(aktDurchgang))[2]);
						((Object[]) tltest3.next.elementAt(aktDurchgang))[2] = new Integer(
								tl.teamnummer);
					} else {
						pkn[2] = (((Object[]) altn3.next.elementAt(aktDurchgang))[2]);
						((Object[]) altn3.next.elementAt(aktDurchgang))[2] = new Integer(
								tl.teamnummer);

					}
				}

				// Negative team numbers of this class that are not eliminated enter list 2 with
				// value -1, behind every team with a higher value.
				if (tl.teamnummer < 0
						&& ((Integer) pkl[26]).intValue() == aktklasse)
				{
					pkn = (Object[]) tl.next.elementAt(aktDurchgang);
					pla = (Object[]) tl.platz.elementAt(aktDurchgang);
					if (((Integer) pla[2]).intValue() == 0) {
						System.out.println("Ordne Teamnr." + tl.teamnummer
								+ " Punkte:" + (pkl[2]) + " - " + (pkl[5])
								+ " - " + (pkl[19]));
						int testpkt3 = -1;
						int impdiftest3 = -10000;
						start = i * klasse.block * modus;
						while (((Vector) teamnamen.elementAt(gkon(start)))
								.size() == 0) {
							start += klasse.block;
						}
						int vergleichpkt3 = 0;
						int impdif3 = 0;
						TeamListeNeu tltest3 = (TeamListeNeu) ((Vector) teamnamen
								.elementAt(gkon(start)))
								.elementAt(pkon(start));
						TeamListeNeu altn3 = (TeamListeNeu) ((Vector) teamnamen
								.elementAt(gkon(start)))
								.elementAt(pkon(start));
						Object[] pktest3 = (Object[]) tltest3.imps
								.elementAt(aktDurchgang);
						Object[] pknext3 = (Object[]) tltest3.next
								.elementAt(aktDurchgang);
						do {
							altn3 = tltest3;
							start = Math.abs(start);
							tltest3 = (TeamListeNeu) ((Vector) teamnamen
									.elementAt(gkon(start)))
									.elementAt(pkon(start));
							pktest3 = (Object[]) tltest3.imps
									.elementAt(aktDurchgang);
							pknext3 = (Object[]) tltest3.next
									.elementAt(aktDurchgang);
							start = ((Integer) pknext3[2]).intValue();
							vergleichpkt3 = ((Integer) pktest3[19]).intValue();
							impdif3 = ((Integer) pktest3[7]).intValue();

						} while (vergleichpkt3 > testpkt3 && start != 0);
						if (vergleichpkt3 > testpkt3 && start == 0) {
							pkn[2] = (((Object[]) tltest3.next
									.elementAt(aktDurchgang))[2]);
							((Object[]) tltest3.next.elementAt(aktDurchgang))[2] = new Integer(
									tl.teamnummer);
						} else {
							pkn[2] = (((Object[]) altn3.next
									.elementAt(aktDurchgang))[2]);
							((Object[]) altn3.next.elementAt(aktDurchgang))[2] = new Integer(
									tl.teamnummer);

						}

					}

				}
			}
		}

		// With modus bit 8 before the last round, teams eliminated in exactly this round are
		// inserted into lists 1 and 2 after the run of real teams of this class.
		if (((durchgang.modus & 8) == 8) && (aktDurchgang != klasse.durchgaenge)) {

			for (int i = 0; i < teamnamen.size(); i++) {
				Vector h = (Vector) teamnamen.elementAt(i);
				for (int j = 1; j < h.size(); j++) {
					int start = i * klasse.block * modus;
					while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0)
						start += klasse.block;
					TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
					Object[] pla = (Object[]) tl.platz.elementAt(aktDurchgang);
					Object[] pkn = (Object[]) tl.next.elementAt(aktDurchgang);
					Object[] pki = (Object[]) tl.imps.elementAt(aktDurchgang);

					if (((Integer) pki[26]).intValue() == aktklasse) {

						if (((Integer) pla[2]).intValue() == aktDurchgang) {

							TeamListeNeu tltest = (TeamListeNeu) ((Vector) teamnamen
									.elementAt(gkon(start)))
									.elementAt(pkon(start));
							Object[] pknext = (Object[]) tltest.next
									.elementAt(aktDurchgang);
							start = ((Integer) pknext[1]).intValue();

							Object[] pkinext = (Object[]) tl.imps
									.elementAt(aktDurchgang);
							do {
								tltest = (TeamListeNeu) ((Vector) teamnamen
										.elementAt(gkon(start)))
										.elementAt(pkon(start));
								pknext = (Object[]) tltest.next
										.elementAt(aktDurchgang);
								start = ((Integer) pknext[1]).intValue();
								pkinext = (Object[]) tltest.imps
										.elementAt(aktDurchgang);
							} while (tltest.teamnummer > 0
									&& ((Integer) pkinext[26]).intValue() == aktklasse
									&& start != 0);
							pkn[1] = (((Object[]) tltest.next
									.elementAt(aktDurchgang))[1]);
							((Object[]) tltest.next.elementAt(aktDurchgang))[1] = new Integer(
									tl.teamnummer);
						}

						start = i * klasse.block * modus;
						while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0)
							start += klasse.block;
						TeamListeNeu tl2 = (TeamListeNeu) h.elementAt(j);
						Object[] pla2 = (Object[]) tl2.platz
								.elementAt(aktDurchgang);
						Object[] pkn2 = (Object[]) tl2.next
								.elementAt(aktDurchgang);
						if (((Integer) pla2[2]).intValue() == aktDurchgang) {

							TeamListeNeu tltest2 = (TeamListeNeu) ((Vector) teamnamen
									.elementAt(gkon(start)))
									.elementAt(pkon(start));
							Object[] pknext2 = (Object[]) tltest2.next
									.elementAt(aktDurchgang);
							start = ((Integer) pknext2[2]).intValue();

							Object[] pkinext2 = (Object[]) tltest2.imps
									.elementAt(aktDurchgang);
							do {
								tltest2 = (TeamListeNeu) ((Vector) teamnamen
										.elementAt(gkon(start)))
										.elementAt(pkon(start));
								pknext2 = (Object[]) tltest2.next
										.elementAt(aktDurchgang);
								start = ((Integer) pknext2[2]).intValue();
								pkinext2 = (Object[]) tltest2.imps
										.elementAt(aktDurchgang);
							} while (tltest2.teamnummer > 0
									&& ((Integer) pkinext2[26]).intValue() == aktklasse
									&& start != 0);
							pkn[2] = (((Object[]) tltest2.next
									.elementAt(aktDurchgang))[2]);
							((Object[]) tltest2.next.elementAt(aktDurchgang))[2] = new Integer(
									tl.teamnummer);
						}

					}
				}
			}
		}

		// append teams with negative numbers at the end of lists 0 and 1
		if ((durchgang.modus & 1) == 1) {
			// With an odd modus, each negative team number is appended at the end of list 1 and of
			// list 0, with its own links cleared.
			for (int i = 0; i < teamnamen.size(); i++) {
				Vector h = (Vector) teamnamen.elementAt(i);
				for (int j = 1; j < h.size(); j++) {
					int start = i * klasse.block * modus;
					while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0)
						start += klasse.block;
					TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
					if (tl.teamnummer < 0) {
						TeamListeNeu tltest;
						int start2 = start;
						Object[] pknext;
						do {
							tltest = (TeamListeNeu) ((Vector) teamnamen
									.elementAt(gkon(start2)))
									.elementAt(pkon(start2));
							pknext = (Object[]) tltest.next
									.elementAt(aktDurchgang);
							start2 = ((Integer) pknext[1]).intValue();
						} while (start2 > 0);
						pknext[1] = (new Integer(tl.teamnummer * 1));
						Object[] pkn = (Object[]) tl.next
								.elementAt(aktDurchgang);
						pkn[1] = (new Integer(0));
						pkn[0] = (new Integer(0));
						start2 = start;
						do {
							tltest = (TeamListeNeu) ((Vector) teamnamen
									.elementAt(gkon(start2)))
									.elementAt(pkon(start2));
							pknext = (Object[]) tltest.next
									.elementAt(aktDurchgang);
							start2 = ((Integer) pknext[0]).intValue();
						} while (start2 > 0);
						pknext[0] = (new Integer(tl.teamnummer * 1));
					}

				}
			}
		}


		// Assigns places from list 0, advancing 10 per place. A team whose value equals its
		// predecessor's gets the base plus a count of the entries that follow it plus 1, or just
		// the base when that count reaches 9, and the base then advances by 10 per counted entry.
		// Eliminated teams neither get a place nor advance it.
		int i = 0;
		int gruppe = 0;
		while (((Vector) teamnamen.elementAt(gruppe)).size() == 0)
			gruppe++;
		int next = 0;
		int tische = 0;
		int platz = 0;
		int platzhelp = 0;
		int platzhelp2 = 0;
		int sp = 0, sp1 = 0;

		System.out.println("Berechne Platzierung");

		do {
			TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen
					.elementAt(gruppe)).elementAt(0);
			TeamListeNeu tlalt = (TeamListeNeu) ((Vector) teamnamen
					.elementAt(gruppe)).elementAt(0);
			Object[] ho = (Object[]) tl.imps.elementAt(aktDurchgang);
			Object[] pkt = (Object[]) tl.next.elementAt(aktDurchgang);
			Object[] platt = (Object[]) tl.platz.elementAt(aktDurchgang);
			next = ((Integer) pkt[0]).intValue();
			if (next > 0) {
				platz = 0;
				platzhelp = 0;
				platzhelp2 = 0;
				do {
					Object[] spkt = (Object[]) tl.imps.elementAt(aktDurchgang);
					sp = ((Integer) spkt[2]).intValue();
					i = ((Integer) pkt[0]).intValue();
					tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i)))
							.elementAt(pkon(i));
					pkt = (Object[]) tl.next.elementAt(aktDurchgang);
					platt = (Object[]) tl.platz.elementAt(aktDurchgang);
					Object[] spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
					sp1 = ((Integer) spkt1[2]).intValue();
					if (sp == sp1) {
						Object[] pkhelp = (Object[]) tl.next
								.elementAt(aktDurchgang);
						int j;
						do {
							j = ((Integer) pkhelp[0]).intValue();

							tl = (TeamListeNeu) ((Vector) teamnamen
									.elementAt(gkon(j))).elementAt(pkon(j));
							pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);
							spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
							Object[] platt2 = (Object[]) tl.platz
									.elementAt(aktDurchgang);
							sp1 = ((Integer) spkt1[2]).intValue();
							if (j > 0) {
								if (((Integer) platt2[2]).intValue() == 0)
									platzhelp++;
								platzhelp2++;
							}

						} while (sp1 == sp && j > 0);
						tl = (TeamListeNeu) ((Vector) teamnamen
								.elementAt(gkon(i))).elementAt(pkon(i));
						if (((Integer) platt[2]).intValue() == 0)

							if (platzhelp < 9) {
								platt[0] = new Integer(platz + platzhelp + 1);
							} else {
								platt[0] = new Integer(platz);
							}
						for (int jj = 1; jj < platzhelp2; jj++) {
							i = ((Integer) pkt[0]).intValue();
							tl = (TeamListeNeu) ((Vector) teamnamen
									.elementAt(gkon(i))).elementAt(pkon(i));
							pkt = (Object[]) tl.next.elementAt(aktDurchgang);
							platt = (Object[]) tl.platz.elementAt(aktDurchgang);
							if (((Integer) platt[2]).intValue() == 0)

								if (platzhelp < 9) {
									platt[0] = new Integer(platz + platzhelp
											+ 1);
								} else {
									platt[0] = new Integer(platz);
								}
						}
						platz += platzhelp * 10;
					} else {
						if (((Integer) platt[2]).intValue() == 0) {
							platz += 10;

							platzhelp = 0;
							platzhelp2 = 0;
							platt[0] = new Integer(platz + platzhelp);

							tlalt = tl;
						}
					}
					platzhelp2 = 0;
					if (i > 0)
						i = ((Integer) pkt[0]).intValue();
				} while (i > 0);

			}
			// Head slot 10 stores the number of places in the group; the largest over all groups
			// becomes the table count.
			ho[10] = new Integer(platz / 10 + platzhelp);
			tische = Math.max(tische, platz / 10 + platzhelp);
			gruppe++;
		} while (gruppe < teamnamen.size());
		// Same pass for list 1 into platz slot 1 using totals from slot 5; on a tie the last team
		// that advanced the place (tlalt) receives the tie place too.
		i = 0;
		gruppe = 0;

		while (((Vector) teamnamen.elementAt(gruppe)).size() == 0)
			gruppe++;
		next = 0;
		do {
			TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen
					.elementAt(gruppe)).elementAt(0);
			TeamListeNeu tlalt = (TeamListeNeu) ((Vector) teamnamen
					.elementAt(gruppe)).elementAt(0);
			Object[] ho = (Object[]) tl.imps.elementAt(aktDurchgang);
			Object[] pkt = (Object[]) tl.next.elementAt(aktDurchgang);
			Object[] platt = (Object[]) tl.platz.elementAt(aktDurchgang);
			next = ((Integer) pkt[1]).intValue();
			if (next > 0) {
				platz = 0;
				platzhelp = 0;
				platzhelp2 = 0;
				do {
					Object[] spkt = (Object[]) tl.imps.elementAt(aktDurchgang);
					sp = ((Integer) spkt[5]).intValue();
					i = ((Integer) pkt[1]).intValue();
					tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i)))
							.elementAt(pkon(i));
					pkt = (Object[]) tl.next.elementAt(aktDurchgang);
					platt = (Object[]) tl.platz.elementAt(aktDurchgang);
					Object[] spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
					sp1 = ((Integer) spkt1[5]).intValue();
					if (sp == sp1) {

						Object[] pkhelp = (Object[]) tl.next
								.elementAt(aktDurchgang);
						int j;
						do {
							j = ((Integer) pkhelp[1]).intValue();

							tl = (TeamListeNeu) ((Vector) teamnamen
									.elementAt(gkon(j))).elementAt(pkon(j));
							pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);
							spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
							sp1 = ((Integer) spkt1[5]).intValue();
							Object[] platt2 = (Object[]) tl.platz
									.elementAt(aktDurchgang);
							{
								if (((Integer) platt2[2]).intValue() == 0)
									platzhelp++;
								platzhelp2++;
							}

						} while (sp1 == sp && j > 0);
						tl = (TeamListeNeu) ((Vector) teamnamen
								.elementAt(gkon(i))).elementAt(pkon(i));
						if (((Integer) platt[2]).intValue() == 0)

							if (platzhelp < 9) {
								platt[1] = new Integer(platz + platzhelp + 1);
							} else {
								platt[1] = new Integer(platz);
							}
						platt = (Object[]) tlalt.platz.elementAt(aktDurchgang);

						if (((Integer) platt[2]).intValue() == 0)

							if (platzhelp < 9) {
								platt[1] = new Integer(platz + platzhelp + 1);
							} else {
								platt[1] = new Integer(platz);
							}
						for (int jj = 1; jj < platzhelp2; jj++) {
							i = ((Integer) pkt[1]).intValue();
							tl = (TeamListeNeu) ((Vector) teamnamen
									.elementAt(gkon(i))).elementAt(pkon(i));
							pkt = (Object[]) tl.next.elementAt(aktDurchgang);
							platt = (Object[]) tl.platz.elementAt(aktDurchgang);
							if (((Integer) platt[2]).intValue() == 0)

								if (platzhelp < 9) {
									platt[1] = new Integer(platz + platzhelp
											+ 1);
								} else {
									platt[1] = new Integer(platz);
								}
						}
						platz += platzhelp * 10;
					} else {

						if (((Integer) platt[2]).intValue() == 0) {
							platz += 10;

							platzhelp = 0;
							platzhelp2 = 0;
							System.out.println("Teamnummer:" + tl.teamnummer
									+ " " + i + " Platz: " + platz);
							platt[1] = new Integer(platz + platzhelp);

							tlalt = tl;
						}
					}
					i = ((Integer) pkt[1]).intValue();

				} while (i > 0);
			}
			gruppe++;
			System.out.println("Platz:" + platz + " + " + platzhelp);
			ho[10] = new Integer(platz / 10);
			tische = Math.max(tische, platz / 10);
		} while (gruppe < teamnamen.size());

		klasse.anztische = tische;


	}
  
  /** Sortiert bei pktgleichen Teams innerhalb einer Gruppe nach direktem Vergleich (Punkte, IMPs)*/
public int sortiere2(TeamListeNeu t, int anz){
      // t is the team just ahead of the tie block in list 1 and anz its place code, whose last
      // digit is the block size. Each block team is rated by its average points and IMP difference
      // against outside teams every block team has played, found by walking list 1; if no such set
      // separates all teams, random distinct values decide. Returns the team number of the last
      // block team after reordering.
      TeamListeNeu tl0=t;
      int anzg=anz%10;
      System.out.println("Sortiere(2) "+anzg+" Teams hinter Teamnr."+tl0.teamnummer);
      Vector teams=new Vector();
      Vector gegner[]=new Vector[anzg];
      float sp[]=new float[anzg+1];
      float dif[]=new float[anzg+1];
      int anzk[]=new int[anzg+1];
      int nextteam=0;
      for (int i=0;i<anzg;i++) gegner[i]=new Vector();
      TeamListeNeu tl=new TeamListeNeu();
      Object[] ob=(Object[])tl0.next.elementAt(aktDurchgang);
      int tlnr=((Integer)ob[1]).intValue();
      tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));//1.Team der gleichen Tabellengruppe suchen
    // Bestimme Kampfergebnisse innerhalb der Gruppe
    for (int i=0;i<anzg;i++){//Lauf ueber gleiche Teams
        // Records every opponent of each block team over rounds 1 to aktDurchgang.
        teams.add(new Integer(tl.teamnummer));
        for (int k=1;k<=aktDurchgang;k++){
          TeamDurchgangNeu durch=(TeamDurchgangNeu)klasse.teamdurchgang.elementAt(k);
          for (int j=0;j<durch.kaempfe.size();j++){
            Kampf an=(Kampf)durch.kaempfe.elementAt(j);
            if (an.home==tl.teamnummer) gegner[i].add(new Integer(an.gast));
            if (an.gast==tl.teamnummer) gegner[i].add(new Integer(an.home));
          }
        }
        ob=(Object[])tl.next.elementAt(aktDurchgang);
        tlnr=((Integer)ob[1]).intValue();
        tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));
      }
      // Team following the block; it is linked behind the block's new last team at the end.
      nextteam=((Integer)ob[1]).intValue();
    // Vergleiche Team mit allen anderen; sind alle Siege auch gegen diese Teams
      int i=0;
      int gruppe=0;
      while (((Vector)teamnamen.elementAt(gruppe)).size()==0) gruppe++;
      int next=0;
    boolean suche=true;
    Vector testgegner=new Vector();
    do {
        tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
        Object[] pkt=(Object[])tl.next.elementAt(aktDurchgang);
        next=((Integer)pkt[1]).intValue();
        if (next>0){
        do {
              i=((Integer)pkt[1]).intValue();
            tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
            Object[] platz=(Object[])tl.platz.elementAt(aktDurchgang);
            pkt=(Object[])tl.next.elementAt(aktDurchgang); // Zaehle hinter Teams innerhalb Quali-Gruppe
            boolean test=true;
            // An outside team qualifies when every block team played it; the teams of its own tie
            // block are checked too and added while the test holds. Any failure empties the set
            // and the search moves on.
            if (!teams.contains(new Integer(tl.teamnummer))){ // Team nicht in Gruppe
                // teste ob hinter dem Team alle Gruppenteams verzeichnet sind
                for (int j=0;j<anzg;j++){
                 if (!gegner[j].contains(new Integer(tl.teamnummer))) test=false;
                 sp[j+1]=0; dif[j+1]=0; anzk[j+1]=0;
                }
                if (test) testgegner.add(new Integer(tl.teamnummer));
                int helpplatz=((Integer)platz[1]).intValue();
                int i2=i;
                for (int k=0;k<helpplatz%10;k++){
                    i2=((Integer)pkt[1]).intValue();// naechstes Team
                    tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i2))).elementAt(pkon(i2));
                    if (i2>0) pkt=(Object[])tl.next.elementAt(aktDurchgang);
                    for (int ii=0;ii<anzg;ii++) if (!gegner[ii].contains(new Integer(i2))) test=false;
                    if (test) testgegner.add(new Integer(i2));
                }
                } else test=false;//Team in Gruppe enthalten
                if (!test) testgegner.clear(); //test ob alle Spiele vorlauefig ueberprueft wurden
                // Sums each block team's points and IMP difference against the collected teams,
                // then averages per match; the search stops only when no two teams share both
                // averages.
                if (test) { // vergleiche hintere mit vorderen Teams
                    // bestimme Kampfergebnisse
                    for (int k=1;k<=aktDurchgang;k++){
                        TeamDurchgangNeu durch=(TeamDurchgangNeu)klasse.teamdurchgang.elementAt(k);
                        for (int j=0;j<durch.kaempfe.size();j++){
                            KampfNeu8 an=(KampfNeu8)durch.kaempfe.elementAt(j);
                            if (teams.contains(new Integer(an.home)) && testgegner.contains(new Integer(an.gast))){
                                int index= teams.indexOf(new Integer(an.home));
                                sp[index+1]+=an.sphome; dif[index+1]+=an.impshome1;
                                dif[index+1]-=an.impsgast1;anzk[index+1]++;
                            }
                            if (teams.contains(new Integer(an.gast)) && testgegner.contains(new Integer(an.home))){
                                int index= teams.indexOf(new Integer(an.gast));
                                sp[index+1]+=an.spgast; dif[index+1]+=an.impsgast2;
                                dif[index+1]-=an.impshome2;anzk[index+1]++;
                            }
                        }
                    }
                    suche=false; // Stoppe Suche nur wenn alle Ergebnisse gefunden sind
                    for (int j=1;j<=anzg;j++){
                        sp[j]/=anzk[j];
                        dif[j]/=anzk[j];
                        for (int l=1;l<j;l++){
                            if (sp[j]==sp[l] && dif[j]==dif[l]) suche=true;
                        }
                    }

                }
            i=((Integer)pkt[1]).intValue();
          } while (i>0 && suche); } // suche ueber ein Gruppe mit 1.Team beginnend
        gruppe++;
    
      }while (gruppe<teamnamen.size()&&suche); // fuer alle Gruppen
    
      // Without a separating set each team gets a distinct random rating from 0 to 10 * anzg - 1,
      // e.g. 0 to 29 for three teams.
      if (suche){//wurde kein Unterschied gefunden dann deren Sortierung auslosen :-((
         Vector zufalv=new Vector();
        for (int i3=0;i3<anzg;i3++){
            int rand=zufall.nextInt(10*anzg);
            while (zufalv.contains(new Integer(rand))){
                rand=zufall.nextInt(10*anzg);
            }
          sp[i3+1]=rand;zufalv.add(new Integer(rand));
        }
      }
      // t is not in the block, so indexOf gives -1 and index 0 is read; these large values keep t
      // ahead of every block team.
      sp[0]=10000; dif[0]=1000000;// Setze an 0 Teamnr eine utopische Platzierung
      // Reinserts each block team after t in list 1, walking at most anzg steps while the visited
      // team rates higher on average points, then on IMP difference.
      for (int i3=0;i3<anzg;i3++){
    int tmnr=((Integer)teams.elementAt(i3)).intValue();
    tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tmnr))).elementAt(pkon(tmnr)); // Team dessen Rang berechnet wird
    int start=tl0.teamnummer,teamz=0;
    float vergleichpkt1=0,vergleichpkt2=0;// Vergleichswerte der vorderen Teams
    float testpkt1=sp[i3+1],testpkt2=dif[i3+1];
    TeamListeNeu tltest=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
    TeamListeNeu altn=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
    Object[] pkn=(Object[])tl.next.elementAt(aktDurchgang);
    Object[] pknext=(Object[])tltest.next.elementAt(aktDurchgang);
    do {
        altn=tltest;
            tltest=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
            pknext=(Object[])tltest.next.elementAt(aktDurchgang);
            start= ((Integer)pknext[1]).intValue();  
            vergleichpkt1=sp[teams.indexOf(new Integer(tltest.teamnummer))+1];
            vergleichpkt2=dif[teams.indexOf(new Integer(tltest.teamnummer))+1];
            teamz++;
    } while (((vergleichpkt1>testpkt1) || (vergleichpkt1==testpkt1 && vergleichpkt2>testpkt2)) && teamz<anzg);// solange einzusortieren
    if ( !((vergleichpkt1>testpkt1) || (vergleichpkt1==testpkt1 && vergleichpkt2>testpkt2)) || teamz!=anzg){ // Setze Rangverweis neu
            pkn[1]=((Object[])altn.next.elementAt(aktDurchgang))[1]; // Nachfolger des alten Team wird der alter Nachfolger
            ((Object[])altn.next.elementAt(aktDurchgang))[1]=new Integer(tl.teamnummer); // Alter Nachfolger wird Team
    }else {// Team dessen Rang angepasst werden soll, ist das Schlechteste
            pkn[1]=((Object[])tltest.next.elementAt(aktDurchgang))[1]; 
            ((Object[])tltest.next.elementAt(aktDurchgang))[1]=new Integer(tl.teamnummer); // Wechsel Nachfolger
    }
    }
    // Walks anzg steps from t to the block's new last team and links it to the team that followed
    // the block.
    tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tl0.teamnummer))).elementAt(pkon(tl0.teamnummer)); // Nachfolger des urspr. Startteams
    Object[] objnext=(Object[])tl.next.elementAt(aktDurchgang);
    for (int i3=0;i3<anzg;i3++){ 
        int tmnr=((Integer)objnext[1]).intValue();
        tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tmnr))).elementAt(pkon(tmnr));
        objnext=(Object[])tl.next.elementAt(aktDurchgang);
        }
    objnext[1]=new Integer(nextteam);   
      return tl.teamnummer;   
  }
  
  /** Sortiert die Player/Team in einer Gruppe nach Kriterien*/
  public void getgleich(TeamListeNeu t, int anz,int mod, int sys){
    // Adds tie-break points to the score slot of each team in a tied block. mod 0 follows link 0
    // with score slot 2 and difference slot 6, mod 1 link 1 with slots 5 and 7; any other mod
    // returns at once. sys selects the method: 2 uses head-to-head only when all pairs met equally
    // often, 3 adds the overall difference and a random draw, 4 applies fixed rules.
    TeamListeNeu tl=t;
    Vector teamnr=new Vector();
    int tlnr=0;
    int anzg=anz%10;
    System.out.println("");
    System.out.println("Punktgleichheit Modus:"+sys+" ab Team "+t.teamnummer+" "+anzg+" Teams");
    int mod1, mod2;
    if (mod==0) {mod1=2; mod2=6;}else if (mod==1) {mod1=5;mod2=7;} else return;
    // Collects anzg team numbers, starting at t and following link mod.
    for (int i=0;i<anzg;i++){
      teamnr.add(new Integer(tl.teamnummer));
      Object[] ob=(Object[])tl.next.elementAt(aktDurchgang);
      tlnr=((Integer)ob[mod]).intValue();
      tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));
      Object[] os=(Object[])tl.platz.elementAt(aktDurchgang);
    }
    int anzsieg[]=new int[anzg];
    int anzniederlage[]=new int[anzg];
    int siegpkt[]=new int[anzg];
    int impdiff[]=new int[anzg];
    int impsplus[]=new int[anzg];
    int impsminus[]=new int[anzg];
    int anzk[][]=new int[anzg][anzg];
    // anzk counts how often each pair met, over rounds 1 to aktDurchgang and the matches of round
    // 0.
    for (int i=1;i<=aktDurchgang;i++){
      TeamDurchgangNeu durch=(TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i);
      for (int j=0;j<durch.kaempfe.size();j++){
        KampfNeu8 an=(KampfNeu8)durch.kaempfe.elementAt(j);
        if (teamnr.contains(new Integer(an.home))&&teamnr.contains(new Integer(an.gast))){
        int index1=teamnr.indexOf(new Integer(an.home));
        int index2=teamnr.indexOf(new Integer(an.gast));
        anzk[index1][index2]++;anzk[index2][index1]++;
      }
      }
    }
    // Test KO-Phase
    if (klasse.teamdurchgang.elementAt(0) !=null && ((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(0)).kaempfe!=null){ // KO-Phase Kann schon stattgefunden haben.
        for (int j=0;j<((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(0)).kaempfe.size();j++){
        KampfNeu8 an=(KampfNeu8)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(0)).kaempfe.elementAt(j);
        if (teamnr.contains(new Integer(an.home))&&teamnr.contains(new Integer(an.gast))){
        int index1=teamnr.indexOf(new Integer(an.home));
        int index2=teamnr.indexOf(new Integer(an.gast));
        anzk[index1][index2]++;anzk[index2][index1]++;
      }
      }    
    }
      boolean ent=true;
      // Method 2 accepts head-to-head only if every pair met the largest observed number of times;
      // with three teams where one pair met twice and another once, ent is false.
      if (sys==2){
          int maxk=0;
          for (int i=0;i<anzg;i++) for (int j=0;j<anzg;j++) maxk=Math.max(maxk,anzk[i][j]);  
          for (int i=0;i<anzg;i++) for (int j=0;j<anzg;j++) if (i!=j && maxk!=anzk[i][j]) ent=false;
      }
      if (sys==3) ent=false;
      // Head-to-head wins, losses, points and IMP differences among the block teams over rounds 0
      // to aktDurchgang.
      for (int i=0;i<=aktDurchgang;i++){
      TeamDurchgangNeu durch=(TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i);
      for (int j=0;j<durch.kaempfe.size();j++){
        KampfNeu8 an=(KampfNeu8)durch.kaempfe.elementAt(j);
        if (teamnr.contains(new Integer(an.home))&&teamnr.contains(new Integer(an.gast))){
        System.out.println("Kampf: "+an.home+" - "+an.gast); 
        System.out.println("Ergebnis "+an.impshome1+"("+an.impshome2+") : "+an.impsgast1+"("+an.impsgast2+")  -> "+an.sphome+" : "+an.spgast);
        int index1=teamnr.indexOf(new Integer(an.home));
        int index2=teamnr.indexOf(new Integer(an.gast));
        // A value above the opponent's is a win, below is a loss; equal values count as neither.
        if (an.sphome>an.spgast){anzsieg[index1]++;System.out.println("Sieg für "+an.home+" ("+an.sphome+")");}
        if (an.spgast>an.sphome){anzsieg[index2]++;}
        if (an.sphome<an.spgast){anzniederlage[index1]++;}
        if (an.spgast<an.sphome){anzniederlage[index2]++;System.out.println("Niederlage für "+an.gast+" ("+an.spgast+")");}
        siegpkt[index1]+=an.sphome; siegpkt[index2]+=an.spgast;
        impdiff[index1]+=an.impshome1;impdiff[index1]-=an.impsgast1;impdiff[index2]+=an.impsgast2;impdiff[index2]-=an.impshome2;
        impsplus[index1]+=an.impshome1;impsminus[index1]+=an.impsgast1;impsplus[index2]+=an.impsgast2;impsminus[index2]+=an.impshome2;       
      }
    }
    }
    Vector zufallv=new Vector(); // verhindert doppelte Zufallszahlen
    Vector h2=new Vector();
    // IMP totals for method 4 are replaced by cumulative slots 3 and 4; a zero against-count
    // becomes 1 so the quotient is defined.
    for (int i=0;i<anzg;i++){
      int tn1=((Integer)teamnr.elementAt(i)).intValue();
      TeamListeNeu tl1=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tn1))).elementAt(pkon(tn1));
      Object[] ob1=(Object[])tl1.imps.elementAt(aktDurchgang);
      impsplus[i]=((Integer)ob1[3]).intValue();
      impsminus[i]=((Integer)ob1[4]).intValue();
      if (impsminus[i]==0) impsminus[i]=1;
    }
    for (int i=0;i<anzg;i++){
      int tn1=((Integer)teamnr.elementAt(i)).intValue();
       TeamListeNeu tl1=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tn1))).elementAt(pkon(tn1));
       Object[] ob1=(Object[])tl1.imps.elementAt(aktDurchgang);
       // Accepted head-to-head adds 100 per win.
       if (ent) ob1[mod1]=new Integer(((Integer)ob1[mod1]).intValue()+anzsieg[i]*100);
       for (int j=0;j<i;j++){
           int tn2=((Integer)teamnr.elementAt(j)).intValue();
           TeamListeNeu tl2=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tn2))).elementAt(pkon(tn2));
           Object[] ob2=(Object[])tl2.imps.elementAt(aktDurchgang);
           // Method 4 with two teams compares integer IMP quotients (+100), then IMP differences
           // (+10); 150 / 100 and 190 / 100 both give 1, so that step adds nothing. With more
           // teams it rewards a better difference (+1000), all wins (+100), wins with no loss
           // (+10) and a rival that lost every match (+1).
           if (sys==4){//logisches Raten erforderlich
                if (anzg==2){ // Test bei 2 Teams
                    if (impsplus[i]/impsminus[i]>impsplus[j]/impsminus[j]) ob1[mod1]=new Integer(((Integer)ob1[mod1]).intValue()+100);
                    if (impsplus[i]/impsminus[i]<impsplus[j]/impsminus[j]) ob2[mod1]=new Integer(((Integer)ob2[mod1]).intValue()+100);
                    if (impdiff[i]>impdiff[j]) ob1[mod1]=new Integer(((Integer)ob1[mod1]).intValue()+10);
                    if (impdiff[j]>impdiff[i]) ob2[mod1]=new Integer(((Integer)ob2[mod1]).intValue()+10);
                }else {
                    if (impdiff[i]>impdiff[j]) ob1[mod1]=new Integer(((Integer)ob1[mod1]).intValue()+1000);
                    if (impdiff[j]>impdiff[i]) ob2[mod1]=new Integer(((Integer)ob2[mod1]).intValue()+1000);              
                    if (anzsieg[i]==anzg) ob1[mod1]=new Integer(((Integer)ob1[mod1]).intValue()+100);
                    if (anzsieg[j]==anzg) ob2[mod1]=new Integer(((Integer)ob2[mod1]).intValue()+100);
                    if (anzsieg[i]==anzg-1 && anzniederlage[i]==0) ob1[mod1]=new Integer(((Integer)ob1[mod1]).intValue()+10);
                    if (anzsieg[j]==anzg-1 && anzniederlage[j]==0) ob2[mod1]=new Integer(((Integer)ob2[mod1]).intValue()+10);              
                    // Nullrunden
                    if (anzniederlage[j]==anzg) ob1[mod1]=new Integer(((Integer)ob1[mod1]).intValue()+1);
                    if (anzniederlage[i]==anzg) ob2[mod1]=new Integer(((Integer)ob2[mod1]).intValue()+1);
                }
            } else if (ent){
                // With accepted head-to-head, more points add 10 and a better IMP difference adds
                // 1.
                if (siegpkt[i]>siegpkt[j]) ob1[mod1]=new Integer(((Integer)ob1[mod1]).intValue()+10);
                if (siegpkt[j]>siegpkt[i]) ob2[mod1]=new Integer(((Integer)ob2[mod1]).intValue()+10);              
                if (impdiff[i]>impdiff[j]) ob1[mod1]=new Integer(((Integer)ob1[mod1]).intValue()+1);
                if (impdiff[j]>impdiff[i]) ob2[mod1]=new Integer(((Integer)ob2[mod1]).intValue()+1);
            }
        // Outside method 4 a better overall difference in slot mod2 adds 10 in method 3 and 1
        // otherwise.
        if  (sys!=4){
            if (((Integer)ob1[mod2]).intValue()>((Integer)ob2[mod2]).intValue()) if (sys==3)ob1[mod1]=new Integer(((Integer)ob1[mod1]).intValue()+10);else ob1[mod1]=new Integer(((Integer)ob1[mod1]).intValue()+1);
            if (((Integer)ob2[mod2]).intValue()>((Integer)ob1[mod2]).intValue()) if (sys==3)ob2[mod1]=new Integer(((Integer)ob2[mod1]).intValue()+10);else ob2[mod1]=new Integer(((Integer)ob2[mod1]).intValue()+1);
       }
       }
       // Method 3 adds a random value from 0 to 9, distinct within the block; anzg is at most 9,
       // so a free value always exists.
       if (sys==3){ // Zufallszuschlag ohne doppelte Werte
    int rand=zufall.nextInt(10);
    while (zufallv.contains(new Integer(rand))){
    rand=zufall.nextInt(10);
    }
       ob1[mod1]=new Integer(((Integer)ob1[mod1]).intValue()+rand);zufallv.add(new Integer(rand));}
   }
  // Rounds the place in platz slot mod down to a multiple of 10, e.g. 22 to 20, which removes the
  // tie marker.
  for (int i=0;i<anzg;i++){
      int tn1=((Integer)teamnr.elementAt(i)).intValue();
       TeamListeNeu tl1=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tn1))).elementAt(pkon(tn1));
       Object[] ob1=(Object[])tl1.imps.elementAt(aktDurchgang);
       Object[] ob2=(Object[])tl1.platz.elementAt(aktDurchgang);
       if (mod<2)ob2[mod]=new Integer(((Integer)ob2[mod]).intValue()/10*10);
  }

   
  }


    /**
     * Links matches of round rd that continue a pairing from round rd - 1: the previous match's
     * points become -1 and it is marked halbzeit, and its IMPs and board counts are carried into
     * the current match's s-fields and anzboardss. Needs rd of at least 1.
     */
    public void gethalbzeiterg( int rd)
    {
      // Resultates der Halbzeit aus vorigem Durchgang ermitteln
      TeamDurchgangNeu4 teamdalt = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt( rd - 1);
      TeamDurchgangNeu4 team     = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt( rd );
      // Halbzeit-Markierung der alten Kämpfe zurücksetzen
      int i = 0;
      // Clears all half-time marks of the previous round first, so only pairings found below end
      // up marked.
      for( int j = 0; j < teamdalt.kaempfe.size(); j++ )
      {
          KampfNeu8 erg = (KampfNeu8) teamdalt.kaempfe.elementAt( j );
          erg.halbzeit = false;
      }
    // Kämpfe des aktuellen Durchgangs durchsuchen
      for( int j = 0; j < team.kaempfe.size(); j++ )
      {
          KampfNeu8 erg = (KampfNeu8) team.kaempfe.elementAt( j );
          // Carried values start at 0 on every call and are rebuilt from the previous round.
          erg.impshome1s = 0;
          erg.impshome2s = 0;
          erg.impsgast1s = 0;
          erg.impsgast2s = 0;
          erg.anzboardss = 0;
          // A second-table value of -1 takes the first-table value.
          if ( erg.impshome1 >= 0 && erg.impshome2 == -1)
          {
              erg.impshome2 = erg.impshome1;
          }
          if ( erg.impsgast1 >= 0 && erg.impsgast2 == -1 )
          {
              erg.impsgast2 = erg.impsgast1;
          }
          // In a Liga event a half of a split match plays half the round's board count; once
          // halved, anzboards no longer equals anzbdjekampf, so a repeated call does not halve
          // again.
          if ( (team.ishalbzeit2 || erg.halbzeitnr > 0) && turnierfenster.turnier.art.equals( "Liga" ) && erg.anzboards == team.anzbdjekampf)
          {
              erg.anzboards /= 2;
          }
        // Passenden Kampf aus dem vorigen Durchgang suchen
          if ( team.ishalbzeit2 || erg.halbzeitnr > 1 )
          {
                      // Finds the same pairing in the previous round in either orientation; when
                      // none exists the loop stops at the last match and nothing is carried.
                      i = 0;
                      KampfNeu8 kampalt;
                      do
                      {
                          kampalt = (KampfNeu8) teamdalt.kaempfe.elementAt( i );
                          i++;
                      } while (i < teamdalt.kaempfe.size() && ( (kampalt.home != erg.home || kampalt.gast != erg.gast)
                          && (kampalt.home != erg.gast || kampalt.gast != erg.home)) );
                      if (kampalt.home == erg.home && kampalt.gast == erg.gast)
                      {
                          kampalt.sphome = -1;
                          kampalt.spgast = -1;
                          kampalt.halbzeit = true;
                          System.out.println( "Sandkasten:" + kampalt.sandkasten );
                          // sandkasten 1 carries nothing; continue moves on to the next current
                          // match.
                          if ( kampalt.sandkasten == 1 )
                          {
                              continue;
                          }
                          else
                          {
                              // sandkasten 4 writes the previous IMPs into the current match's
                              // segment halbzeitnr - 1 instead of the s-fields.
                              if ( kampalt.sandkasten == 4 )
                              {
                                Object[] ob = (Object[]) erg.spielersegment.elementAt( kampalt.halbzeitnr - 1 );
                                ob[0] = new Integer( kampalt.impshome1s + kampalt.impshome1 );
                                ob[1] = new Integer( kampalt.impsgast1s + kampalt.impsgast1 );
                                System.out.println( "Setze Halbzeitergebnis:" + erg.impshome1s + ":" + erg.impsgast1s +
                                          "Boards:" + erg.anzboardss + "Sand:" + kampalt.sandkasten );
                              }
                              else
                              {
                                // Carried values accumulate across halves. Example: round 1 ends
                                // 45:30 with halbzeitnr 0, which becomes 1; round 2 gets
                                // impshome1s 45 and halbzeitnr 2, and a round 3 would carry 45
                                // plus round 2's IMPs.
                                erg.impshome1s = kampalt.impshome1s + kampalt.impshome1;
                                erg.impsgast1s = kampalt.impsgast1s + kampalt.impsgast1;
                                erg.impshome2s = kampalt.impshome2s + kampalt.impshome2;
                                erg.impsgast2s = kampalt.impsgast2s + kampalt.impsgast2;
                                if( kampalt.halbzeitnr == 0 )
                                {
                                  kampalt.halbzeitnr = 1;
                                }
                                erg.halbzeitnr = kampalt.halbzeitnr + 1;
                                if ( kampalt.anzboards == teamdalt.anzbdjekampf && turnierfenster.turnier.art.equals( "Liga" ) )
                                {
                                    kampalt.anzboards /= 2;
                                }
                              }
                              // Carried boards accumulate too: 12 boards in round 1 give
                              // anzboardss 12 in round 2.
                              erg.anzboardss = kampalt.anzboardss + kampalt.anzboards;
                          }
                      }
                      else if (kampalt.home == erg.gast && kampalt.gast == erg.home)
                      {
                          // Swapped orientation: the previous home values become the current
                          // guest's carried values and vice versa.
                          kampalt.sphome = -1;
                          kampalt.spgast = -1;
                          kampalt.halbzeit = true;
                          System.out.println( "Sandkasten:" + kampalt.sandkasten );
                          if ( kampalt.sandkasten != 1 )
                          {
                              if ( kampalt.sandkasten == 4 )
                              {
                                Object[] ob = (Object[]) erg.spielersegment.elementAt( kampalt.halbzeitnr - 1 );
                                ob[0] = new Integer( kampalt.impsgast1s + kampalt.impsgast1 );
                                ob[1] = new Integer( kampalt.impshome1s + kampalt.impshome1 );
                                System.out.println( "Setze Halbzeitergebnis:" + erg.impshome1s + ":" + erg.impsgast1s +
                                          "Boards:" + erg.anzboardss + "Sand:" + kampalt.sandkasten );
                              }
                              else
                              {
                                erg.impshome1s = kampalt.impsgast1s + kampalt.impsgast1;
                                erg.impsgast1s = kampalt.impshome1s + kampalt.impshome1;
                                erg.impshome2s = kampalt.impsgast2s + kampalt.impsgast2;
                                erg.impsgast2s = kampalt.impshome2s + kampalt.impshome2;
                                if( kampalt.halbzeitnr == 0 )
                                {
                                  kampalt.halbzeitnr = 1;
                                }
                                erg.halbzeitnr = kampalt.halbzeitnr + 1;
                                if ( kampalt.anzboards == teamdalt.anzbdjekampf && turnierfenster.turnier.art.equals( "Liga" ) )
                                {
                                    kampalt.anzboards /= 2;
                                }
                              }
                              erg.anzboardss = kampalt.anzboardss + kampalt.anzboards;
                          }

                          System.out.println( "get Kampf(HALB) " + (j+1) + ": " + kampalt.home + "-" +kampalt.gast + " Halbzeit:" +
                            kampalt.halbzeitnr + "ANZB::" + kampalt.anzboards );
                      }
          }
      } // End Kämpfe durchsuchen
    }

    /**
     * Zeroes slots 2, 5, 6 and 18 of imps row 0 of every entry, heads included.
     */
    public void clearcarryover()
    {
        // Carry over werte auf null setzen
        for( int i = 0; i < teamnamen.size(); i++ )
          {
            Vector h = (Vector) teamnamen.elementAt( i );
        for( int j = 0; j < h.size(); j++ )
        {
          TeamListeNeu tl = (TeamListeNeu) h.elementAt( j );
          Object[] impsobj = (Object[]) tl.imps.elementAt( 0 );
          impsobj[2] = new Integer( 0 );
          impsobj[6] = new Integer( 0 );
          impsobj[5] = new Integer( 0 );
          impsobj[18] = new Integer( 0 );
        }
      }
    }


        /**
         * Prepares one team entry for scoring the current round: pads platz rows to at least 12
         * slots and adds missing rounds, resets the round's next row to zero links, and pads imps
         * rows to 27 slots, each new row inheriting the class in slot 26 from the row before.
         * Needs aktDurchgang of at least 1.
         */
        private void setze0(TeamListeNeu2 tl) {
            // Setze alle werte für aktuelle Runde und Leere Durchgänge zurück
            for (int k = 0; k < tl.platz.size(); k++) {
                Object[] obj = (Object[]) tl.platz.elementAt(k);
                if (obj.length < 12) {
                    Object[] obj2 = new Object[12];
                    for (int l = 0; l < obj.length; l++) {
                        obj2[l] = obj[l];
                    }
                    for (int l = obj.length; l < 10; l++) {
                        if (l == 9) {
                            obj2[l] = "";
                        } else {
                            obj2[l] = new Integer(0);
                        }

                    }
                    for (int l = 10; l < 12; l++) {
                        obj2[l] = new Vector();
                    }
                    tl.platz.set(k, obj2);
                }
            }
            // Fehlende Durchgänge auffüllen
            for (int k = tl.platz.size(); k < aktDurchgang + 1; k++) {
                Object[] ob = new Object[12];
                for (int k1 = 0; k1 < 9; k1++) {
                    ob[k1] = new Integer(0);
                }
                ob[9] = "";
                ob[10] = new Vector();
                ob[11] = new Vector();
                tl.platz.add(ob);
            }
            Object[] obj2 = (Object[]) tl.platz.elementAt(0);
            // Platz row 0 slot 2 is reset on every call.
            obj2[2] = new Integer(0);
            obj2 = (Object[]) tl.platz.elementAt(aktDurchgang);
            // The current row takes the previous round's elimination round in slot 2, unless that
            // equals aktDurchgang.
            int hi3 = ((Integer) ((Object[]) tl.platz.elementAt(aktDurchgang - 1))[2]).intValue();
            int hi4 = ((Integer) ((Object[]) tl.platz.elementAt(aktDurchgang - 1))[5]).intValue();
            if (obj2.length < 6) {
                obj2 = new Object[6];
                for (int k = 0; k < 5; k++) {
                    obj2[k] = new Integer(0);
                }
            }
            if (hi3 != aktDurchgang) {
                obj2[2] = new Integer(hi3);
            }
            tl.platz.set(aktDurchgang, obj2);

            for (int k = tl.next.size(); k < aktDurchgang + 1; k++) {
                Object[] ob = new Object[3];
                for (int k1 = 0; k1 < 3; k1++) {
                    ob[k1] = new Integer(0);
                }
                tl.next.add(ob);
            }
            Object[] obj3 = (Object[]) tl.next.elementAt(aktDurchgang);
            if (obj3.length < 3) {
                obj3 = new Object[3];
            }
            for (int k = 0; k < 3; k++) {
                obj3[k] = new Integer(0);
            }
            tl.next.set(aktDurchgang, obj3);

            // Short imps rows are widened with zeros; row 0 gets aktklasse in slot 26, others copy
            // it from the row before, and null slots of full rows become 0 or aktklasse.
            for (int k = 0; k < tl.imps.size(); k++) {
                Object[] obj = (Object[]) tl.imps.elementAt(k);
                if (obj.length < 27) {
                    Object[] obj22 = new Object[27];
                    for (int l = 0; l < obj.length; l++) {
                        obj22[l] = obj[l];
                    }
                    for (int l = obj.length; l < 26; l++) {
                        obj22[l] = new Integer(0);
                    }
                    if (k > 0) {
                        Object[] objh2 = (Object[]) tl.imps.elementAt(k - 1);
                        obj22[26] = objh2[26];
                    } else {
                        obj22[26] = new Integer(aktklasse);

                    }
                    tl.imps.set(k, obj22);
                } else {
                    for (int l = 0; l < 26; l++) {
                        if (obj[l] == null) {
                            obj[l] = new Integer(0);
                        }

                    }
                    if (obj[26] == null) {
                        obj[26] = new Integer(aktklasse);
                    }
                }
            }
            for (int k = tl.imps.size(); k < aktDurchgang + 1; k++) {
                Object[] ob = new Object[27];
                for (int k1 = 0; k1 < 26; k1++) {
                    ob[k1] = new Integer(0);
                }
                if (k > 0) {
                    Object[] objh2 = (Object[]) tl.imps.elementAt(k - 1);
                    ob[26] = objh2[26];
                } else {
                    ob[26] = new Integer(aktklasse);

                }
                tl.imps.add(ob);
            }
        }

    /**
     * Clears the previous round's rows of both teams of every half-time match, keeping slots 5, 14
     * and 19 and setting slot 2 to -2; it relies on the halbzeit marks set by gethalbzeiterg.
     */
    private void clearhalbzeit() {
        // im abgelaufenen Durchgang die Ergebnisse der Halbzeitkämpfe zurücksetzen

        TeamDurchgangNeu4 teamdalt = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(aktDurchgang - 1);
        for (int i = 0; i < teamdalt.kaempfe.size(); i++) {
            KampfNeu8 kampalt = (KampfNeu8) teamdalt.kaempfe.elementAt(i);
            if (kampalt.halbzeit) {
                TeamListeNeu2 tlh = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(kampalt.home / klasse.block)).elementAt(kampalt.home % klasse.block);
                Object[] obh = (Object[]) tlh.imps.elementAt(aktDurchgang - 1);
              for (int k = 0; k < 26; k++) {
                if (k != 19 && k != 5 && k != 14) {
                  obh[k] = new Integer(0);
                }
              }
                obh[2] = new Integer(-2);
                tlh = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(kampalt.gast / klasse.block)).elementAt(kampalt.gast % klasse.block);
                obh = (Object[]) tlh.imps.elementAt(aktDurchgang - 1);
              for (int k = 0; k < 26; k++) {
                  if (k != 19 && k != 5 && k != 14) {
                    obh[k] = new Integer(0);
                  }
              }
                obh[2] = new Integer(-2);
              }
            }
    }

    /**
     * For every real team and each group head, zeroes rows 1 to aktDurchgang except slots 5 and
     * 19, sets slot 14 to the current non-appearance count (0 if the team is not eliminated) and
     * slot 2 to -1, and copies the current platz slot 2 into those rounds' platz rows. Example: a
     * team eliminated in round 3 gets 3 in rounds 1 and 2 too.
     */
    private void clearimps() {
         for( int i = 0; i < teamnamen.size(); i++ )
         {
                Vector h  = (Vector) teamnamen.elementAt(i);
                for( int j = 0; j < h.size(); j++ )
                {
                TeamListeNeu tl  = (TeamListeNeu) h.elementAt( j );
                Object[] obj4  = (Object[]) tl.platz.elementAt(aktDurchgang);
                Object[] obj6  = (Object[]) tl.imps.elementAt(aktDurchgang);
                int hi2 = ((Integer)obj6[14]).intValue();

                  int hi = ((Integer)obj4[2]).intValue();
                if( hi == 0 )
                {
                hi2 = 0;
                }
                int ii = 1;
                if( tl.teamnummer > 0 || j == 0 )
                 {
                  for( ii = 1; ii <= aktDurchgang; ii++ )
                      {
                      // alle bisherigen Ergebnisse auf 0
                      Object[] obj = (Object[]) tl.imps.elementAt( ii );
                      if( obj.length < 27 )
                      {
                         obj = new Object[27];
                         obj[26] = new Integer( aktklasse );
                      }
                      for( int k = 0; k < 26; k++ )
                      {
                          if( k != 19 && k != 5 )
                          {
                          // alles ausser Index 19 und 5 auf null setzen
                              obj[k] = new Integer( 0 );
                          }
                      }
                      obj[14] = new Integer( hi2 );
                      obj[2] = new Integer( -1 );
                      tl.imps.set( ii, obj );
                      Object[] obj5  = (Object[]) tl.platz.elementAt(ii);

                      obj5[2] = new Integer( hi );
                      }
                  }
              }
         }
    }



    /**
     * Marks a team's row for round ii with -2 when its slot 2 is negative, the team passes the
     * elimination check, and the guest of the match in field an passes it too or that match has
     * all bits 2 to 64 set. The match comes from field an, set by the caller.
     */
    private void resetausserwertung(TeamListeNeu2 pl, int ii) {
        // Im home gast spiel Gegner ausserwertung
    	Object[] bl = (Object[]) pl.imps.elementAt(ii);
        if (pl.teamnummer > 0) {
        	Object[] plat  = (Object[]) pl.platz.elementAt(ii);
        	if (((Integer) plat[2]).intValue() == 0 || killausserwertung == false) {
                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(this.gkon(an.gast))).elementAt(this.pkon(an.gast));
                Object[] plat2  = (Object[]) pl2.platz.elementAt(ii);
                if (bl.length > 26 && ((Integer) bl[26]).intValue() == aktklasse) {
                    bl[26] = aktklasse;
                }
                if (((Integer) plat2[2]).intValue() == 0 || killausserwertung == false || (an.flag & 126) == 126) {
                    if (((Integer) bl[2]).intValue() < 0) {
                        bl[2] = new Integer(-2);
                    }
                }
            }
        }
    }

    /**
     * Books the home side of the match in field an into row ii: IMPs with carried values, weighted
     * points and bonus, and the win, draw and loss counters in slots 12, 8 and 9. A half-time
     * match only marks slot 2 with -1; bit 256 skips points and counters and marks -2 for a
     * negative round value.
     */
    private void getkampferghome(TeamListeNeu2 pl, int ii, PlatzierungNeu1 platzierung, Vector<KampfNeu8> sand2) {
        // Ergebnis des Kampfes für die Heimmannschaft eintragen
    	Object[] bl = (Object[]) pl.imps.elementAt(ii);
        if (bl.length > 26 && ((Integer) bl[26]).intValue() == aktklasse) {
            bl[26] = aktklasse;
        }
        if (pl.teamnummer > 0) {
            // This local killausserwertung is false, so the two checks below always pass in this
            // method. The field keeps its value for getkampferggast and resetausserwertung.
            boolean killausserwertung = false;
            Object[] plat  = (Object[]) pl.platz.elementAt(ii);

            if (((Integer) plat[2]).intValue() == 0 || killausserwertung == false) {
                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(this.gkon(an.gast))).elementAt(this.pkon(an.gast));
                Object[] plat2  = (Object[]) pl2.platz.elementAt(ii);
                if (((Integer) plat2[2]).intValue() == 0 || killausserwertung == false || (an.flag & 126) == 126) {
                    if (an.halbzeit) {
                        if (((Integer) bl[2]).intValue() < 0) {
                            bl[2] = new Integer(-1);
                        }
                    } else {
                        if (an.impshome1 >= 0) {
                            bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impshome1 + an.impshome1s);
                        }
                        if (an.impsgast1 >= 0) {
                            bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impsgast1 + an.impsgast1s);
                        }
                        if ((an.flag & 256) == 0 ) {
                            if (an.sphome >= 0) {

                                if (((Integer) bl[2]).intValue() >= 0) {
                                    bl[2] = new Integer(((Integer) bl[2]).intValue() + an.sphome);
                                } else {
                                    bl[2] = new Integer(an.sphome);
                                }
                                // Weighting applies to the running round value, so with several
                                // matches in one round the earlier ones are weighted again.
                                bl[2] = new Integer((((Integer) bl[2]).intValue() * klasse.kampfgewichtung) / 100);
                                bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 100);
                                // In the last round of the placement phase, a value divisible by
                                // 3000, including 0, sets the round's points to 0, dropping the
                                // bonus as well.
                                if( platzierung != null && aktDurchgang == platzierung.abrunde + ((Integer) platzierung.anzdurchgaenge.elementAt(0)).intValue()-1 && an.sphome%3000 == 0 )
                                {
                                    bl[2] = new Integer(0);
                                }

                            } else if (((Integer) bl[2]).intValue() < 0) {
                                bl[2] = new Integer(-2);
                            }

                            // sandkasten 3 counts one match per partner in sand2 whose guest is
                            // this home team, deciding on combined IMPs unless either match has
                            // bit 128.
                            if (an.sandkasten == 3) {
                                for (int sii = 0; sii < sand2.size(); sii++) {
                                    KampfNeu8 erg2 = sand2.elementAt(sii);
                                    if (erg2.gast == an.home) {
                                        bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                        if ((an.flag & 128) != 128 && (erg2.flag & 128) != 128) {
                                            int hs = an.impshome1 + an.impshome1s + erg2.impsgast2 + erg2.impsgast2s;
                                            int gs = an.impsgast1 + an.impsgast1s + erg2.impshome2 + erg2.impshome2s;
                                            if (hs > gs)
                                          	  { bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);}
                                            if (hs == gs)
                                          	  { bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);}
                                            if (hs < gs)
                                          	  { bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);}
                                            bl[25] = new Integer(0);
                                            }
                                    }
                                 }
                        	}
                            else
                            {

                            bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                            if ((an.flag & 128) != 128) {
                                if (an.impshome1 >= 0) {
                                    if (an.impshome1 + an.impshome1s > an.impsgast1 + an.impsgast1s) {
                                        bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                    } else if (an.impshome1 + an.impshome1s < an.impsgast1 + an.impsgast1s) {
                                        bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                    } else {
                                        bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                    }
                                    bl[25] = new Integer(0);
                                } else {
                                    // Without first-table IMPs, 1000 or more counts as a win and
                                    // less as a loss.
                                    if (an.sphome >= 1000) {
                                        bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                    } else if (an.sphome < 1000) {
                                        bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                    } else {
                                        bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                    }
                                    bl[25] = new Integer(0);
                                }
                            } else {
                                bl[25] = new Integer(1);
                            }
                         }
                    }
                    else {
                        if (((Integer) bl[2]).intValue() < 0) {
                            bl[2] = new Integer(-2);
                        }
                    }
                    }
                }
            }
        } // end Team nicht Freilos
    }
    /**
     * Guest counterpart of getkampferghome using the second-table fields and spgast; IMPs and
     * their carried parts are added only when the round value is positive, there is no placement
     * rule, and a sandkasten-3 match adds points without counting a match.
     */
    private void getkampferggast(TeamListeNeu2 pl, int ii, PlatzierungNeu1 platzierung, Vector<KampfNeu8> sand2) {
        // Ergebnis des Kampfes für die Gastmannschaft eintragen
        Object[] bl = (Object[]) pl.imps.elementAt(ii);
        if (bl.length > 26 && ((Integer) bl[26]).intValue() == aktklasse) {
            bl[26] = aktklasse;
        }
        if (pl.teamnummer > 0) {
            Object[] plat  = (Object[]) pl.platz.elementAt(ii);
            if (((Integer) plat[2]).intValue() == 0 || killausserwertung == false) {
                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(this.gkon(an.home))).elementAt(this.pkon(an.home));
                Object[] plat2  = (Object[]) pl2.platz.elementAt(ii);
                if (((Integer) plat2[2]).intValue() == 0 || killausserwertung == false || (an.flag & 126) == 126) {
                    if (an.halbzeit) {
                        if (((Integer) bl[2]).intValue() < 0) {
                            bl[2] = new Integer(-1);
                        }
                    } else {
                        // Brettpunkte dem gast gutschreiben
                        if (an.impsgast2 > 0) {
                            bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impsgast2 + an.impsgast2s);
                        }
                        if (an.impshome2 > 0) {
                            bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impshome2 + an.impshome2s);
                        }
                        if( (an.flag & 256 ) == 0 )
                        {
                            if (an.spgast >= 0) {

                                if (((Integer) bl[2]).intValue() >= 0) {
                                    bl[2] = new Integer(((Integer) bl[2]).intValue() + an.spgast);
                                } else {
                                    bl[2] = new Integer(an.spgast);
                                }
                                bl[2] = new Integer((((Integer) bl[2]).intValue() * klasse.kampfgewichtung) / 100);
                                bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 100);
                            } else if (((Integer) bl[2]).intValue() < 0) {
                                bl[2] = new Integer(-2);
                            }

                            if (an.sandkasten != 3) {
                                bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                if ((an.flag & 128) != 128) {
                                    if (an.impshome2 >= 0) {
                                        if (an.impshome2 + an.impshome2s < an.impsgast2 + an.impsgast2s) {
                                            bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                        } else if (an.impshome2 + an.impshome2s > an.impsgast2 + an.impsgast2s) {
                                            bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                        } else {
                                            bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                        }
                                        bl[25] = new Integer(0);
                                    } else {
                                        // Without second-table IMPs, more than 1000 is a win,
                                        // exactly 1000 a draw and less a loss.
                                        if (an.spgast > 1000) {
                                            bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                        } else if (an.spgast < 1000) {
                                            bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                        } else {
                                            bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                        }
                                        bl[25] = new Integer(0);
                                    }
                                } else {
                                    bl[25] = new Integer(1);
                                }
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
	
	// Adds the results of round ii that team pl played in another class
	// (class number in bl[26]) to the team's score row bl.
	private void getkampfergandereklasse(TeamListeNeu2 pl, int ii, Vector<KampfNeu8> sand2) {
		Object[] bl;
		bl = (Object[]) pl.imps.elementAt(ii);
		// Rows of this class, or with class 0 or less, are skipped.
		if (((Integer) bl[26]).intValue() == aktklasse || 
				((Integer) bl[26]).intValue() <= 0) return;
			// The class number is turned into an index by subtracting minKlasse, and round ii of
			// that class is searched.
			KlasseNeu3 klasseh = turnierfenster.klasse
			.elementAt(((Integer) bl[26]).intValue() - turnierfenster.turnier.minKlasse);
			TeamDurchgangNeu3 tdh = (TeamDurchgangNeu3) klasseh.teamdurchgang.elementAt(ii);
			for (int k=0;k<tdh.kaempfe.size();k++) {
				// Overwrites the field an, so after the call it holds the last match examined in
				// the other class.
				an=(KampfNeu8) tdh.kaempfe.elementAt(k);
				if (an.home == pl.teamnummer) {
				Object[] plat = (Object[]) pl.platz.elementAt(ii);
				if (((Integer) plat[2]).intValue() == 0 || !killausserwertung) {
					TeamListeNeu pl2 = ((TeamListeNeu)((Vector) ((Vector) klasseh.namen.elementAt(0)).elementAt(gkon(an.gast))).elementAt(pkon(an.gast)));
					if (pl2.platz.size()>ii) {
					Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
					if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung || (an.flag & 0x7e) == 126) {
						if (an.halbzeit) {
							 {
								if (((Integer) bl[2]).intValue() < 0)
									bl[2] = new Integer(-1);
							}
						}
						else {
							if (an.impshome1 >= 0)
								bl[0] = new Integer(((Integer) bl[0])
										.intValue()
										+ an.impshome1 + an.impshome1s);
							if (an.impsgast1 >= 0)
								bl[1] = new Integer(((Integer) bl[1])
										.intValue()
										+ an.impsgast1 + an.impsgast1s);
							// Points use the other class's weighting and bonus, applied to the
							// running round value.
							if ((an.flag & 256) == 0) {
							if (an.sphome >= 0) {
								if (((Integer) bl[2]).intValue() >= 0)
									bl[2] = new Integer(((Integer) bl[2])
											.intValue()
											+ an.sphome);
								else
									bl[2] = new Integer(an.sphome);
								bl[2] = new Integer(((Integer) bl[2])
												.intValue()
												* klasseh.kampfgewichtung / 100);
								bl[2] = new Integer(((Integer) bl[2]).intValue() + 
											klasseh.bonusspjekampf*100);
								}
							else if (((Integer) bl[2]).intValue() < 0)
								bl[2] = new Integer(-2);
							if (an.sandkasten == 3) {
								for (int sii=0;sii<sand2.size();sii++){
							        KampfNeu8 erg2=sand2.elementAt(sii);
									if (erg2.gast == an.home) {
										bl[11] = new Integer(((Integer) bl[11])
												.intValue() + 1);
										if ((an.flag & 128) != 128
												&& (erg2.flag & 128) != 128) {
											int hs=an.impshome1+an.impshome1s+
												erg2.impsgast2+erg2.impsgast2s;
											int gs=an.impsgast1+an.impsgast1s+
												erg2.impshome2+erg2.impshome2s;
											if (hs>gs)
											bl[12] = new Integer(((Integer) bl[12])
													.intValue() + 1);
											if (hs==gs)
											bl[8] = new Integer(((Integer) bl[8])
													.intValue() + 1);
											if (hs<gs)
											bl[9] = new Integer(((Integer) bl[9])
													.intValue() + 1);
											bl[25] = new Integer(0);
										}
									}
								}
							} else {
								bl[11] = new Integer(((Integer) bl[11])
										.intValue() + 1);
								if ((an.flag & 128) != 128) {
									if (an.impshome1 >= 0) {
										// Win, draw or loss here is judged on sphome against 1000
										// in both branches.
										if (an.sphome > 1000)
											bl[12] = new Integer(((Integer) bl[12])
													.intValue() + 1);
										else if (an.sphome < 1000)
											bl[9] = new Integer(((Integer) bl[9])
													.intValue() + 1);
										else
											bl[8] = new Integer(((Integer) bl[8])
													.intValue() + 1);
										bl[25] = new Integer(0);
									}
									else {
										if (an.sphome > 1000)
											bl[12] = new Integer(((Integer) bl[12])
													.intValue() + 1);
										else if (an.sphome < 1000)
											bl[9] = new Integer(((Integer) bl[9])
													.intValue() + 1);
										else
											bl[8] = new Integer(((Integer) bl[8])
													.intValue() + 1);
										bl[25] = new Integer(0);
									}
								} else
									bl[25] = new Integer(1);
							}
							}
							else if (((Integer) bl[2]).intValue() < 0)
							bl[2] = new Integer(-2);
							}
					}
					}
				}
			}
			// Guest side of the same match; a negative round value becomes -2 before the other
			// checks.
			if (an.gast == pl.teamnummer) {
			Object[] plat = (Object[]) pl.platz.elementAt(ii);
			if (((Integer) plat[2]).intValue() == 0 || !killausserwertung) {
				TeamListeNeu2 pl2 = ((TeamListeNeu2)((Vector) ((Vector) klasseh.namen.elementAt(0)).elementAt(gkon(an.home))).elementAt(pkon(an.home)));
				if (pl2.platz.size()>ii) {
				Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
				if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung || (an.flag & 0x7e) == 126) {
					if (((Integer) bl[2]).intValue() < 0)
						bl[2] = new Integer(-2);
					if (an.halbzeit) {
						 {
							if (((Integer) bl[2]).intValue() < 0)
								bl[2] = new Integer(-1);
						}
					}
					else {
						if (an.impsgast2 > 0)
							bl[0] = new Integer(((Integer) bl[0])
									.intValue()
									+ an.impsgast2 + an.impsgast2s);
						if (an.impshome2 > 0)
							bl[1] = new Integer(((Integer) bl[1])
									.intValue()
									+ an.impshome2 + an.impshome2s);
						if ((an.flag & 256) == 0) {
						if (an.spgast >= 0) {
							if (((Integer) bl[2]).intValue() >= 0)
								bl[2] = new Integer(((Integer) bl[2])
										.intValue()
										+ an.spgast);
							else
								bl[2] = new Integer(an.spgast);
							bl[2] = new Integer(((Integer) bl[2])
											.intValue()
										* klasseh.kampfgewichtung / 100);
							bl[2] = new Integer(((Integer) bl[2]).intValue() + 
										klasseh.bonusspjekampf*100);
							}
						else if (((Integer) bl[2]).intValue() < 0)
							bl[2] = new Integer(-2);
						if (an.sandkasten != 3) {
							bl[11] = new Integer(((Integer) bl[11])
									.intValue() + 1);
							if ((an.flag & 128) != 128) {
								if (an.impshome2 >= 0) {
									if (((an.impsgast2+an.impsgast2s) > (an.impshome2+an.impshome2s)))
										bl[12] = new Integer(((Integer) bl[12])
												.intValue() + 1);
									else if (((an.impsgast2+an.impsgast2s) < (an.impshome2+an.impshome2s)))
										bl[9] = new Integer(((Integer) bl[9])
												.intValue() + 1);
									else
										bl[8] = new Integer(((Integer) bl[8])
												.intValue() + 1);
									bl[25] = new Integer(0);
								}
								else {
									if (an.spgast > 1000)
										bl[12] = new Integer(((Integer) bl[12])
												.intValue() + 1);
									else if (an.spgast < 1000)
										bl[9] = new Integer(((Integer) bl[9])
												.intValue() + 1);
									else
										bl[8] = new Integer(((Integer) bl[8])
												.intValue() + 1);
									bl[25] = new Integer(0);
								}
							} else
								bl[25] = new Integer(1);
						}
						}
						else if (((Integer) bl[2]).intValue() < 0)
							bl[2] = new Integer(-2);
						}
				}
				}
			}
		}
		}
	}
	
	/**
	 * Returns 1, -1 or 0 for positive, negative or zero input.
	 */
	public int sign(int i) {
	    if (i>0) return 1;
	    else if (i<0) return -1;
	    else return 0;
	}

}
