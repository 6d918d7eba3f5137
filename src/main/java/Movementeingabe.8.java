import java.awt.Color;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 * Internal frame that turns the movement settings in movedaten into table assignments for one
 * Tischreihe of a class.
 */
class Movementeingabe extends JInternalFrame
{	
	PaarDurchgangNeu6 durchgang;
	Vector sitzListe,luftListe,luftpaare;
	MovegrunddatenNeu4 movedaten;
	int aktTischreihe,maxb=0,aktDurchgang;
	Vector tische=new Vector();
	KlasseNeu klasse;
	Vector howtische;
	String movename="";
	Vector zusatzboard,zusatzboardnr,zusatzboardtische;
	/**
	 * Builds the per-table, per-round seating for the current movement into tische: one Object[4]
	 * per table holding its Tischdaten, its round list, movename and maxboards. It also rewrites
	 * movedaten fields (ende, scramblerunde[1], relais, hammel, nr, dummy). Returns the board-set
	 * count times boards per set, so 8 sets of 3 boards gives 24.
	 */
	private int gettischbelegung () {
			int maxgruppe=0, maxpaare=0;
			Vector nl = new Vector();
			int lasttisch=movedaten.tische+movedaten.plustische,apptische=0;
			int maxboards=movedaten.maxboards,plusboards=0;
			maxb=0;
			if (movedaten.maxboards==0) maxboards=movedaten.boards;
			boolean movealt=((Boolean) movedaten.dummy.elementAt(1)).booleanValue();
			System.out.println("Movement ALt" + movealt);
			Vector eint=klasse.einteilung;
			// Appendixtische
			for (int i=0;i<movedaten.anzspringer;i++) if (movedaten.springer.appendixtisch[i]) apptische++;
			int anzahlrunden=movedaten.runden;
			// An end round at or beyond runden is reset to 0, meaning all rounds are played; a
			// smaller positive value cuts the rounds. With runden 9, ende 7 gives 7 rounds and
			// ende 9 gives 9.
			if (movedaten.ende>=movedaten.runden) movedaten.ende=0;
			if (movedaten.ende >0) anzahlrunden=movedaten.ende;
			// Row layout: main tables are 0..tische-1, then come the plustische extra tables, then
			// the appendix rows. The appendix row of rover k is lasttisch+k.
			Tischbelegung4 tisch[][]=new Tischbelegung4[movedaten.tische+movedaten.plustische+apptische][anzahlrunden];
			// tischhelp has start extra columns so a generated movement can be run ahead and then
			// copied from column anzrundenhelpplus on.
			Tischbelegung4 tischhelp[][]=new Tischbelegung4[movedaten.tische+movedaten.plustische+apptische][anzahlrunden+movedaten.start];
			Tischdaten tischdat[]=new Tischdaten[movedaten.tische+movedaten.plustische+apptische];
			int j,i;
			// Anfang bis wohin scrambeln
			int scramblestart=0,scrambleende=movedaten.tische+movedaten.plustische+apptische;
			int scst0=0,scst1=0;
			// Scrambling by range is off when scramblerunde[0] is 0: scst0 and scst1 stay 0, so
			// the range loop runs no round. scramblerunde[1] of 0 means up to the last round, and
			// larger values are clamped to runden. scst1 is exclusive.
			if (movedaten.scramblerunde[0]>0) {
			   scst0=movedaten.scramblerunde[0];
				 if (movedaten.scramblerunde[1]>movedaten.runden) movedaten.scramblerunde[1]=movedaten.runden;
			   scst1=movedaten.scramblerunde[1];
				 if (movedaten.scramblerunde[1]==0) 	scst1=movedaten.runden;}
			boolean scrambleextra=false;
				// Startbelegung
				for (i=0;i<movedaten.tische+movedaten.plustische+apptische;i++) {
					tischdat[i]=new Tischdaten();
					tischdat[i].anzboards=movedaten.boards;
					tischdat[i].tischreihe=movedaten.tischreihe;   
					tischdat[i].tischfarbe=movedaten.tischfarbe;
					tischdat[i].zettelfarbe=movedaten.zettelfarbe;
					for (j=0;j<anzahlrunden;j++) { tisch[i][j]=new Tischbelegung4();
						tisch[i][j].boardshift=durchgang.minboard;
					}
					for (j=0;j<anzahlrunden+movedaten.start;j++) { tischhelp[i][j]=new Tischbelegung4();
						tischhelp[i][j].boardshift=durchgang.minboard;
					}
				}
				sitzListe.clear(); luftListe.clear();
				// Non-zero sitz entries are the sitting pairs, which are stored negated further
				// down. sitz[4] is also the Luft pair handled by luftmodus.
				for (i=0;i<5;i++) if (movedaten.sitz[i]>0) sitzListe.addElement(new Integer(movedaten.sitz[i]));
				if (movedaten.sitz[4]>0) luftListe.addElement(new Integer(movedaten.sitz[4]));
				
				Vector notscramble=new Vector(),scramble2=new Vector();
				// Zusatzboards je Runde, wahlweise nur an bestimmten Tischen
				for (j=0;j<zusatzboard .size() ;j++){
					int zrd=(Integer)zusatzboard.elementAt(j);
					int zbd=(Integer)zusatzboardnr.elementAt(j);
					if (zrd>0 && zrd <anzahlrunden+1) {
						Vector hv=new Vector();
						if (j< zusatzboardtische.size()) hv=(Vector)zusatzboardtische.elementAt(j);
						for (i=0;i<movedaten.tische ;i++) {
									if (hv.isEmpty() || hv.contains(new Integer(i+1))){
 									// Written to both arrays because for art 1 the tisch entries
 									// are later replaced by the tischhelp objects.
 									tisch[i][zrd-1].zusatz=zbd;
						 			tischhelp[i][zrd-1].zusatz=zbd;
						 			tisch[i][zrd-1].bnrzusatz.add(Integer.valueOf(zbd));
						 			tischhelp[i][zrd-1].bnrzusatz.add(Integer.valueOf(zbd));}
	 					}}}

				if (movedaten.art==0) {
					int maxgr=0;
					
					plusboards=movedaten.relais;
					for(i=0;i<movedaten.tische;i++) { // Tischnummern
						for (j=0;j<anzahlrunden;j++) 		{	// Runden
							// Round offset by start, with wrap: start 3, runden 7 and j 5 give k
							// 7, wrapped to 0.
							int k=j+movedaten.start - 1;
							if (k>= movedaten.runden) k-=movedaten.runden;
							Tischbelegung tib=(Tischbelegung)((Vector)howtische.elementAt(i)).elementAt(k);
							// maxgr tracks the highest source group used. Groups above it get nr
							// cleared below, so nr needs at least five entries.
							maxgr=Math.max(maxgr,tib.nord/100);
							maxgr=Math.max(maxgr,tib.ost/100);
							// Pair numbers are group*100+pair. nr[g] gives the target hundreds and
							// a start offset: source 105 with nr[1]=310 becomes 300+5+10-1=314,
							// and with nr[1]=301 it stays 305. A source of 0 or an unset nr gives
							// an empty seat 0.
							if (tib.nord >0 && movedaten.nr[tib.nord /100]>0) 	tisch[i][j].nord=movedaten.nr[tib.nord/100]/100*100+tib.nord %100+movedaten.nr[tib.nord/100] %100-1;
							else tisch[i][j].nord=0;
							if (tib.ost >0 && movedaten.nr[tib.ost /100]>0      ) 	tisch[i][j].ost=movedaten.nr[tib.ost /100]/100*100+tib.ost  %100+movedaten.nr[tib.ost /100] %100-1;
							else tisch[i][j].ost=0;
							tisch[i][j].sued=0;tisch[i][j].west=0;
							tisch[i][j].boardsatz=tib.boardsatz;
							tisch[i][j].boardshift=durchgang.minboard;
							int he=Math.max(tisch[i][j].nord /100, tisch[i][j].ost/100);
							// Grows klasse.einteilung up to the highest group seen here, each new
							// entry holding one blank Object[5] per Durchgang, so the elementAt
							// calls below stay in range.
							for (int l=eint.size();l<=he;l++) {Vector kv=new Vector();
								for (int kk=0;kk<klasse.durchgaenge;kk++){
									Object[] dat=new Object[5];
									dat[0]=""; dat[1]="";dat[2]=Color.white; dat[3]=""; dat[4]=0;
									kv.add(dat);}
									eint.add(kv);
							}
							// The entries for both pairs' groups in this Durchgang (aktDurchgang
							// is 1-based) are marked with the table colours and aktTischreihe. An
							// empty seat marks group 0.
							Vector kv=(Vector)eint.elementAt(tisch[i][j].nord/100); 
							Object[] dat=(Object[])kv.elementAt(aktDurchgang-1);
							// Older entries shorter than five fields are replaced, not extended.
							if (dat.length<5) {dat=new Object[5]; kv.setElementAt(dat,aktDurchgang-1);}
							dat[0]=movedaten.tischfarbe;dat[1]="Laufkarten";dat[2]=movedaten.zettelfarbe;dat[3]="";dat[4]=aktTischreihe;
							Vector kv2=(Vector)eint.elementAt(tisch[i][j].ost/100); 
							Object[] dat2=(Object[])kv2.elementAt(aktDurchgang-1);
							if (dat2.length<5) {dat2=new Object[5]; kv2.setElementAt(dat2,aktDurchgang-1);}
							dat2[0]=movedaten.tischfarbe;dat2[1]="Laufkarten";dat2[2]=movedaten.zettelfarbe;dat2[3]="";dat2[4]=aktTischreihe;
						}
					}			
					for (int l=maxgr+1;l<5;l++) movedaten.nr[l]=0;
				}
				
				
				if (movedaten.art==1) {
					// The movement is generated from its first round and run start-1 rounds ahead.
					// Those leading columns are dropped when tischhelp is copied into tisch. Start
					// 3 drops two rounds; start 0 or 1 drops none.
					int anzrundenhelpplus=movedaten.start-1;
					if (movedaten.start ==0)  anzrundenhelpplus=0;
					if (movedaten.variante==0 && (movedaten.tische %2)==1) movedaten.relais=0; // kein Relais bei ungerader Zahl
					// variante 12: the hammel round is the middle one for an even round count,
					// otherwise there is none. The first helpt tables step their board set +1 per
					// round and the rest -1, all modulo runden.
					if (movedaten.variante==12) {
						if (movedaten.runden %2==0) movedaten.hammel=movedaten.runden /2 ;
						else movedaten.hammel=0;
						anzrundenhelpplus=0;
						for (i=0;i<movedaten.tische;i++)	{
							// NS and EW pairs are numbered from nr[0] and nr[1]: nr[0]=101 puts
							// pair 103 North at the third table.
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							// Initial board sets for even tables fold back in the second half: 8
							// tables and 7 rounds give 0,1,2,3,2,1,0,6.
							tischhelp[i][0].boardsatz=i%movedaten.runden;
						if ((movedaten.tische %2)==0) {	
							if (i>=movedaten.tische/2 && i<movedaten.tische-1) tischhelp[i][0].boardsatz=(movedaten.tische -i-2)%movedaten.runden ;
							if (i==movedaten.tische-1) tischhelp[i][0].boardsatz=movedaten.runden -1;
   							 }
   						 else{ int helpt= movedaten.tische-movedaten.runden;
							if (i>=movedaten.runden+helpt/2 && i<movedaten.tische-1) tischhelp[i][0].boardsatz=(movedaten.tische -i-2)%movedaten.runden ;
							if (i==movedaten.tische-1) tischhelp[i][0].boardsatz=movedaten.runden -1;
						}}
						int helpt=movedaten.tische /2;
						if ((movedaten.tische %2)==1) helpt=movedaten.runden+(movedaten.tische-movedaten.runden)/2  ;
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
							for (i=0;i<helpt;i++)	{
							tischhelp[i][j].boardsatz=(tischhelp[i][j-1].boardsatz +1)%movedaten.runden;
							tischhelp[i][j].ost=tischhelp[(i-1+movedaten.tische)%movedaten.tische ][j-1].ost;
							tischhelp[i][j].nord=tischhelp[i][j-1].nord;
							tischhelp[i][j].sued=0;
							tischhelp[i][j].west=0;}
							for (i=helpt;i<movedaten.tische;i++)	{
								tischhelp[i][j].boardsatz=(tischhelp[i][j-1].boardsatz +movedaten.runden-1)%movedaten.runden;
							tischhelp[i][j].ost=tischhelp[(i-1+movedaten.tische)%movedaten.tische ][j-1].ost;
							tischhelp[i][j].nord=tischhelp[i][j-1].nord;
							tischhelp[i][j].sued=0;
							tischhelp[i][j].west=0;}
							// At the hammel round EW pairs move two tables instead of one.
							if (j==movedaten.hammel) {
							for (i=0;i<movedaten.tische;i++) {
							tischhelp[i][j].ost=tischhelp[(i-2+movedaten.tische)%movedaten.tische ][j-1].ost;}}
						}
					}
					// variante 11: boards stay at their table, NS pairs move one table down and EW
					// pairs one table up each round.
					if (movedaten.variante==11) {
						for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						// The default skip round is the middle round for an even table count. An
						// odd count keeps 0, which no round j of 1 or more matches, so there is no
						// skip.
						if (movedaten.hammel==0 && movedaten.tische%2==0) movedaten.hammel=movedaten.tische/2;
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
							if (j==movedaten.hammel) 	{
							for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][j].boardsatz=tischhelp[i][j-1].boardsatz;
							tischhelp[i][j].ost=tischhelp[(i-2+movedaten.tische)%movedaten.tische ][j-1].ost;
							tischhelp[i][j].nord=tischhelp[(i+1)%movedaten.tische ][j-1].nord;
							tischhelp[i][j].sued=0;
							tischhelp[i][j].west=0;}}
							else 			{
							for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][j].boardsatz=tischhelp[i][j-1].boardsatz;
							tischhelp[i][j].ost=tischhelp[(i-1+movedaten.tische)%movedaten.tische ][j-1].ost;
							tischhelp[i][j].nord=tischhelp[(i+1)%movedaten.tische ][j-1].nord;
							tischhelp[i][j].sued=0;
							tischhelp[i][j].west=0;}}
						}
					}
					if (movedaten.variante==0 && movedaten.relais<=0) {
						for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						if (movedaten.hammel==0 && movedaten.tische%2==0) movedaten.hammel=movedaten.tische/2;
						// Barometer forces no skip round.
						if (movedaten.barometerflag ) movedaten.hammel=0;
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
							if (j==movedaten.hammel) 	{
							for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][j].nord=tischhelp[i][j-1].nord;
							tischhelp[i][j].ost=tischhelp[(i-2+movedaten.tische)%movedaten.tische ][j-1].ost;
							tischhelp[i][j].boardsatz=tischhelp[(i+1)%movedaten.tische ][j-1].boardsatz;
							tischhelp[i][j].sued=0;
							tischhelp[i][j].west=0;
							// With relais below 0 the skip is done on the boards instead: EW pairs
							// still move one table and the boards jump two.
							if (movedaten.relais<0)	{
								tischhelp[i][j].ost=tischhelp[(i-1+movedaten.tische)%movedaten.tische ][j-1].ost;
								tischhelp[i][j].boardsatz=tischhelp[(i+2)%movedaten.tische ][j-1].boardsatz; }
								}}
							else 			{
							for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][j].nord=tischhelp[i][j-1].nord;
							// NS pairs stay, EW pairs take the seat of the previous table and
							// boards come from the next table, with table indices wrapping modulo
							// tische.
							tischhelp[i][j].ost=tischhelp[(i-1+movedaten.tische)%movedaten.tische ][j-1].ost;
							tischhelp[i][j].boardsatz=tischhelp[(i+1)%movedaten.tische ][j-1].boardsatz;
							tischhelp[i][j].sued=0;
							tischhelp[i][j].west=0;
								}
							}
						}
					}	
					if (movedaten.variante==0 && movedaten.relais>0) {
						for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						// If the last table's North pair is not a sitting pair, scrambling starts
						// at table 1.
						if (!sitzListe.contains(new Integer(tischhelp[movedaten.tische-1][0].nord)) )
     scramblestart=1;
						// The last table shares its board set with table 0: it starts on set 0 and
						// copies table 0's set each round.
						tischhelp[movedaten.tische-1][0].boardsatz=0;
						 int help=movedaten.tische-1,halb=movedaten.tische/2;	
						 // help is the set resting on the relay. relais 1 puts the relay in the
						 // middle, so tables from halb on start one set higher.
						 if (movedaten.relais==1) {help=halb; for (i=help;i<movedaten.tische-1;i++)	tischhelp[i][0].boardsatz++;  }
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
							for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][j].nord=tischhelp[i][j-1].nord;
							tischhelp[i][j].ost=tischhelp[(i-1+movedaten.tische)%movedaten.tische ][j-1].ost;
							tischhelp[i][j].boardsatz=tischhelp[(i+1)%movedaten.tische ][j-1].boardsatz;
							tischhelp[i][j].sued=0;
							tischhelp[i][j].west=0;}
							// Each round the relay set goes to table halb-1, and the set table
							// halb had last round goes onto the relay.
							tischhelp[halb-1][j].boardsatz=help;
							help=tischhelp[halb][j-1].boardsatz;
							tischhelp[movedaten.tische-1][j].boardsatz=tischhelp[0][j].boardsatz;
						}
					}	
					if (movedaten.variante==1) {
						// variante 1: the last table is never scrambled. An extra EW pair numbered
						// nr[1]+tische circulates through help. The last table's outgoing EW pair
						// waits one round in help and then sits North there, while its outgoing
						// North pair moves to East at table 0.
						scrambleende=movedaten.tische-1;
						for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						int help=movedaten.nr[1]+movedaten.tische;
						tischhelp[movedaten.tische-1][0].nord= movedaten.nr[1]+movedaten.tische+1;
						if (movedaten.hammel==0 && movedaten.tische%2==0) movedaten.hammel=movedaten.tische/2;
						if (movedaten.barometerflag ) movedaten.hammel=0;
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
							if (j==movedaten.hammel && movedaten.tische%2==0) 	{
								for (i=0;i<movedaten.tische;i++)	{
									tischhelp[i][j].nord=tischhelp[i][j-1].nord;
									tischhelp[i][j].ost=tischhelp[(i-2+movedaten.tische)%movedaten.tische ][j-1].ost;
									tischhelp[i][j].boardsatz=tischhelp[(i+1)%movedaten.tische ][j-1].boardsatz;
								tischhelp[i][j].sued=0;
								tischhelp[i][j].west=0;}
								tischhelp[movedaten.tische -1][j].nord=tischhelp[movedaten.tische -1][j-1].ost;
								tischhelp[0][j].ost=help;
								tischhelp[1][j].ost=tischhelp[movedaten.tische -1][j-1].nord;
								help=tischhelp[movedaten.tische -2][j-1].ost;
								}
							 else 			{
								for (i=0;i<movedaten.tische;i++)	{
								tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								tischhelp[i][j].ost=tischhelp[(i-1+movedaten.tische)%movedaten.tische ][j-1].ost;
								tischhelp[i][j].boardsatz=tischhelp[(i+1)%movedaten.tische ][j-1].boardsatz;
								tischhelp[i][j].sued=0;
								tischhelp[i][j].west=0;}
								tischhelp[movedaten.tische -1][j].nord=help;
								help=tischhelp[movedaten.tische -1][j-1].ost;
								tischhelp[0][j].ost=tischhelp[movedaten.tische -1][j-1].nord;
							}
						}
					}
					if (movedaten.variante==2) {
						// variante 2 uses row tische beyond the main tables, so at least one extra
						// table must exist. That row is not scrambled and is swapped with the last
						// main table after scrambling.
						notscramble.add(new Integer(movedaten.tische));
						for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						tischhelp[movedaten.tische-1][0].nord= movedaten.nr[0]+movedaten.tische ;
						tischhelp[movedaten.tische-1][0].ost=movedaten.nr[1]+movedaten.tische ;
						// The extra row starts on the last table's set and the last table on the
						// second-last table's set, so the last two main tables start on the same
						// set.
						tischhelp[movedaten.tische][0].boardsatz=tischhelp[movedaten.tische-1][0].boardsatz;
						tischhelp[movedaten.tische-1][0].boardsatz=tischhelp[movedaten.tische-2][0].boardsatz;
						tischhelp[movedaten.tische][0].nord= movedaten.nr[1]+movedaten.tische+1;
						tischhelp[movedaten.tische][0].ost= movedaten.nr[1]+movedaten.tische -1;
						tischhelp[movedaten.tische][0].sued=0;tischhelp[movedaten.tische][0].west=0;
						if (movedaten.hammel==0 && movedaten.tische%2==0) movedaten.hammel=movedaten.tische/2;
						if (movedaten.barometerflag ) movedaten.hammel=0;
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
							if (j==movedaten.hammel && movedaten.tische%2==0) 	{
								for (i=0;i<movedaten.tische;i++)	{
									tischhelp[i][j].nord=tischhelp[i][j-1].nord;
									tischhelp[i][j].ost=tischhelp[(i-2+movedaten.tische)%movedaten.tische ][j-1].ost;
									tischhelp[i][j].boardsatz=tischhelp[(i+1)%movedaten.tische ][j-1].boardsatz;
								tischhelp[i][j].sued=0;
								tischhelp[i][j].west=0;}
								tischhelp[movedaten.tische][j].boardsatz=tischhelp[0][j-1].boardsatz;
								tischhelp[movedaten.tische -1][j].boardsatz=(tischhelp[movedaten.tische -1][j-1].boardsatz-1 +movedaten.tische )%movedaten.tische ;
								tischhelp[movedaten.tische -2][j].boardsatz=tischhelp[movedaten.tische][j-1].boardsatz;								
								tischhelp[1][j].ost=tischhelp[movedaten.tische][j-1].nord;
								tischhelp[0][j].ost=tischhelp[movedaten.tische -1][j-1].ost;
								tischhelp[movedaten.tische -1][j].ost=tischhelp[movedaten.tische -2][j-1].ost;	
								tischhelp[movedaten.tische][j].nord=tischhelp[movedaten.tische][j-1].ost;
								tischhelp[movedaten.tische][j].ost=tischhelp[movedaten.tische -3][j-1].ost;		
								tischhelp[movedaten.tische][j].sued=0;tischhelp[movedaten.tische][j].west=0;
								}
							 else 			{
								for (i=0;i<movedaten.tische;i++)	{
								tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								tischhelp[i][j].ost=tischhelp[(i-1+movedaten.tische)%movedaten.tische ][j-1].ost;
								tischhelp[i][j].boardsatz=tischhelp[(i+1)%movedaten.tische ][j-1].boardsatz;
								tischhelp[i][j].sued=0;
								tischhelp[i][j].west=0;}
								tischhelp[movedaten.tische][j].boardsatz=tischhelp[0][j-1].boardsatz;
								tischhelp[movedaten.tische -1][j].boardsatz=(tischhelp[movedaten.tische -1][j-1].boardsatz-1 +movedaten.tische )%movedaten.tische ;
								tischhelp[movedaten.tische -2][j].boardsatz=tischhelp[movedaten.tische][j-1].boardsatz;								
								tischhelp[0][j].ost=tischhelp[movedaten.tische][j-1].nord;
								tischhelp[movedaten.tische -1][j].ost=tischhelp[movedaten.tische][j-1].ost;
								tischhelp[movedaten.tische ][j].nord=tischhelp[movedaten.tische -1][j-1].ost;
								tischhelp[movedaten.tische ][j].ost=tischhelp[movedaten.tische -2][j-1].ost;		
							}}
					}
									
					if (movedaten.variante==3) {
						// variante 3 uses row tische as an extra table, so plustische must be at
						// least 1, and table 0 is not scrambled. help starts as pair
						// nr[1]+tische+1 and holds the EW pair leaving row tische for one round.
						scramblestart=1;
						for (i=0;i<movedaten.tische+movedaten.plustische;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						int help=movedaten.nr[1]+movedaten.tische+1;
						tischhelp[movedaten.tische ][0].boardsatz=0;
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
						if (j== movedaten.hammel)
							{for (i=0;i<movedaten.tische+1;i++)	{
								tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								if (i>1) tischhelp[i][j].ost=tischhelp[i-2][j-1].ost;
								if (i==0) tischhelp[i][j].ost=tischhelp[movedaten.tische][j-1].ost;
								if (i==1) { tischhelp[i][j].ost=help;
									help=tischhelp[movedaten.tische-1][j-1].ost;}
								if (i<movedaten.tische)tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
								else tischhelp[i][j].boardsatz=tischhelp[1][j-1].boardsatz;
								tischhelp[i][j].sued=0;
								tischhelp[i][j].west=0;
							}
							} else {
								for (i=0;i<movedaten.tische+1;i++)	{
									tischhelp[i][j].sued=0;
									tischhelp[i][j].west=0;
									tischhelp[i][j].nord=tischhelp[i][j-1].nord;
									if (i>0) tischhelp[i][j].ost=tischhelp[i-1][j-1].ost;
									else {tischhelp[i][j].ost=help; help=tischhelp[movedaten.tische][j-1].ost;}
									if (i<movedaten.tische)tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
									else tischhelp[i][j].boardsatz=tischhelp[1][j-1].boardsatz;
								}
							}
					}
		}				
								
					if (movedaten.variante==4) {
						// variante 4 uses rows tische and tische+1, so plustische must be at least
						// 2. Row tische always plays table 0's set of the same round, and row
						// tische+1 counts its set down by one each round.
						scramblestart=1;
						for (i=0;i<movedaten.tische+movedaten.plustische;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						tischhelp[movedaten.tische+1][0].boardsatz=tischhelp[movedaten.tische-1][0].boardsatz;
						tischhelp[movedaten.tische][0].boardsatz=0;
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
						if (j== movedaten.hammel)
							{
							for (i=0;i<movedaten.tische;i++)	{
								tischhelp[i][j].sued=0;
								tischhelp[i][j].west=0;
								tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								if (i>1) tischhelp[i][j].ost=tischhelp[i-2][j-1].ost;
								if (i==0) tischhelp[i][j].ost=tischhelp[movedaten.tische][j-1].ost;
								if (i==1) tischhelp[i][j].ost=tischhelp[movedaten.tische+1][j-1].ost;
								tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
							}
							i=movedaten.tische;
							tischhelp[i][j].nord=tischhelp[i][j-1].nord;
							tischhelp[i][j].ost=tischhelp[i-2][j-1].ost;
							tischhelp[i][j].boardsatz=tischhelp[0][j].boardsatz;
							i=movedaten.tische+1;
							tischhelp[i][j].nord=tischhelp[i][j-1].nord;
							tischhelp[i][j].ost=tischhelp[i-2][j-1].ost;
							tischhelp[i][j].boardsatz=tischhelp[i][j-1].boardsatz-1;
							}
							 else  {
								for (i=0;i<movedaten.tische;i++)	{
									tischhelp[i][j].sued=0;
									tischhelp[i][j].west=0;
									tischhelp[i][j].nord=tischhelp[i][j-1].nord;
									if (i>0) tischhelp[i][j].ost=tischhelp[i-1][j-1].ost;
									else tischhelp[i][j].ost=tischhelp[movedaten.tische+1][j-1].ost;
									tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
								}
								i=movedaten.tische;
								tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								tischhelp[i][j].ost=tischhelp[i-1][j-1].ost;
								tischhelp[i][j].boardsatz=tischhelp[0][j].boardsatz;
								i=movedaten.tische+1;
								tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								tischhelp[i][j].ost=tischhelp[i-1][j-1].ost;
								tischhelp[i][j].boardsatz=tischhelp[i][j-1].boardsatz-1;
							}
					}
		}
					if (movedaten.variante==5) {
						for (i=0;i<movedaten.tische;i++)	{
							// variante 5 shifts the main tables' North pairs down by plustische
							// rows, while their EW pairs and board sets stay at rows 0..tische-1.
							// Appendix North pairs fill rows 0..plustische-1 and appendix EW pairs
							// fill rows from tische on.
							tischhelp[i+movedaten.plustische][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].boardsatz=i;
						}
						// && binds before ||, so the question is asked when arrowflag is set or
						// when scst0 lies between 1 and runden-2.
						if (scst0 >0 && scst0 <movedaten.runden -1 || movedaten.arrowflag) 
							scrambleextra=(JOptionPane.showConfirmDialog(this,"An den Tischen "+(movedaten.tische+1)+" bis "+ (movedaten.tische+movedaten.plustische)+ " nur die 2. Hälfte der Runden scramblen?","Zusatzoption",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)==JOptionPane.YES_OPTION);
						for (i=0;i<movedaten.plustische;i++)	{ // Appendix
							// A yes answer puts the extra tables into scramble2.
							if ((scst0>0 || movedaten.arrowflag) && scrambleextra) scramble2.add(new Integer(i+movedaten.tische));
							tischhelp[i][0].nord=movedaten.plus[0]+i;
							tischhelp[i+movedaten.tische][0].ost=movedaten.plus[1]+i;
							tischhelp[i+movedaten.tische][0].boardsatz=i;
						}
						for (i=0;i<movedaten.tische+movedaten.plustische;i++)	{
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
						}
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
							for (i=0;i<movedaten.plustische;i++)	{
								tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								tischhelp[i+movedaten.tische][j].ost=tischhelp[i+movedaten.tische][j-1].ost;
								tischhelp[i][j].sued=0;tischhelp[i+movedaten.tische][j].west=0;
							}
							for (i=0;i<movedaten.tische;i++)	{
								tischhelp[i+movedaten.plustische][j].sued=0;
								tischhelp[i][j].west=0;
								
									// North pairs of the main tables move two rows per round,
									// wrapping inside the shifted block.
									if(i>1) tischhelp[i+movedaten.plustische][j].nord=tischhelp[i+movedaten.plustische-2][j-1].nord;
									if (i ==1) tischhelp[1+movedaten.plustische][j].nord=tischhelp[movedaten.tische -1+movedaten.plustische][j-1].nord;
									if (i==0) tischhelp[movedaten.plustische][j].nord=tischhelp[movedaten.tische -2+movedaten.plustische][j-1].nord;
									if (i>0) tischhelp[i][j].ost=tischhelp[i-1][j-1].ost;
									else tischhelp[i][j].ost=tischhelp[movedaten.tische -1][j-1].ost;
									tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
							}
							for (i=0;i<movedaten.plustische;i++) tischhelp[i+movedaten.tische][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
						
					}}
															

				if (movedaten.variante==6) {
						// variante 6: the last table is not scrambled. Its North seat starts with
						// the extra pair nr[1]+tische and then takes the EW pair that arrived
						// there, while its North pair moves to East at table 0.
						notscramble.add(new Integer(movedaten.tische -1));
						for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						tischhelp[movedaten.tische-1][0].nord=movedaten.nr[1]+movedaten.tische ;
						if ((movedaten.tische %2)==1) {
							int help=movedaten.tische ;
							int halb=movedaten.tische /2;
							// Odd tables: one set rests on the relay, with help starting at
							// tische. relais 1 moves the relay to the middle.
							if (movedaten.relais==1) {help=halb; for (i=help;i<movedaten.tische;i++)	{ tischhelp[i][0].boardsatz++;}  }
							for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
								for (i=0;i<movedaten.tische -1;i++)	tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								tischhelp[movedaten.tische -1][j].nord=tischhelp[movedaten.tische -1][j-1].ost;
								for (i=1;i<movedaten.tische ;i++) tischhelp[i][j].ost=tischhelp[i -1][j-1].ost;
								tischhelp[0][j].ost=tischhelp[movedaten.tische -1][j-1].nord;
								for (i=0;i<movedaten.tische -1;i++) tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
								tischhelp[movedaten.tische -1][j].boardsatz=tischhelp[0][j-1].boardsatz;
								tischhelp[halb-1][j].boardsatz=help;
								help=tischhelp[halb][j-1].boardsatz;							}}
						if ((movedaten.tische %2)==0) {
							int help1=movedaten.tische -1;
							int help2=movedaten.tische ;
							int halb=movedaten.tische /2;
							tischhelp[movedaten.tische -1][0].boardsatz=0;
							// Even tables: two sets queue on the relay, help1 going out next and
							// help2 after it.
							if (movedaten.relais==1) {help1=halb; help2=halb+1; for (i=halb;i<movedaten.tische-1;i++)	{ tischhelp[i][0].boardsatz+=2;}}
							for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
								for (i=0;i<movedaten.tische -1;i++)	tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								tischhelp[movedaten.tische -1][j].nord=tischhelp[movedaten.tische -1][j-1].ost;
								for (i=1;i<movedaten.tische ;i++) tischhelp[i][j].ost=tischhelp[i -1][j-1].ost;
								tischhelp[0][j].ost=tischhelp[movedaten.tische -1][j-1].nord;
								for (i=0;i<movedaten.tische -1;i++) tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
								tischhelp[movedaten.tische -1][j].boardsatz=tischhelp[0][j].boardsatz;
								tischhelp[halb-1][j].boardsatz=help1;
								help1=help2; help2=tischhelp[halb][j-1].boardsatz;	
	}}}				

	if (movedaten.variante==7) {
						if ((movedaten.tische %2)==1) {
							notscramble.add(new Integer(movedaten.tische -1));
							notscramble.add(new Integer(movedaten.tische -3));

							for (i=0;i<movedaten.tische;i++)	{
								tischhelp[i][0].nord=movedaten.nr[0]+i;
								tischhelp[i][0].ost=movedaten.nr[1]+i;
								tischhelp[i][0].sued=0;
								tischhelp[i][0].west=0;
								tischhelp[i][0].boardsatz=i;
							}
							tischhelp[movedaten.tische -2][0].nord=tischhelp[movedaten.tische -3][0].nord;
							tischhelp[movedaten.tische -3][0].nord=movedaten.nr[1]+movedaten.tische ;
							tischhelp[movedaten.tische -1][0].nord=movedaten.nr[1]+movedaten.tische +1;
							// Odd tables: halb counts only tische-3 tables, and two sets queue on
							// the relay.
							int halb=(movedaten.tische -3)/2;
							int help1=movedaten.tische;
							int help2=movedaten.tische +1;
							if (movedaten.relais==1) {help1=halb; help2=halb+1; for (i=halb;i<movedaten.tische;i++)	{ tischhelp[i][0].boardsatz+=2;}}
							for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
								for (i=0;i<movedaten.tische;i++)	tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								for (i=1;i<movedaten.tische ;i++) tischhelp[i][j].ost=tischhelp[i -1][j-1].ost;
								tischhelp[0][j].ost=tischhelp[movedaten.tische -1][j-1].nord;
								tischhelp[movedaten.tische -1][j].nord=tischhelp[movedaten.tische -3][j-1].nord;
								tischhelp[movedaten.tische -3][j].nord=tischhelp[movedaten.tische -1][j-1].ost;
								for (i=0;i<movedaten.tische -1;i++) tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
								tischhelp[movedaten.tische -1][j].boardsatz=tischhelp[0][j-1].boardsatz;
								tischhelp[halb-1][j].boardsatz=help1;
								help1=help2; help2=tischhelp[halb][j-1].boardsatz;	}}
							
						
						if ((movedaten.tische %2)==0) {
							notscramble.add(new Integer(movedaten.tische -2));
							notscramble.add(new Integer(movedaten.tische/2));
							for (i=0;i<=movedaten.tische /2;i++)	{
								tischhelp[i][0].nord=movedaten.nr[0]+i;
								tischhelp[i][0].ost=movedaten.nr[1]+i;
								tischhelp[i][0].sued=0;
								tischhelp[i][0].west=0;
								tischhelp[i][0].boardsatz=i;
							}
							for (i=movedaten.tische /2 +1;i<movedaten.tische;i++)	{
								tischhelp[i][0].nord=movedaten.nr[0]+i-1;
								tischhelp[i][0].ost=movedaten.nr[1]+i+1;
								tischhelp[i][0].sued=0;
								tischhelp[i][0].west=0;
								tischhelp[i][0].boardsatz=i;
							}
							int halb=movedaten.tische /2 ;
							tischhelp[movedaten.tische -1][0].nord--;
							tischhelp[halb][0].nord=movedaten.nr[1]+halb+1;
							tischhelp[movedaten.tische -2][0].nord=movedaten.nr[1]+movedaten.tische +1;
							int help1=movedaten.tische;
							int help2=movedaten.tische +1;
							if (movedaten.relais==1) {help1--; help2--; tischhelp[movedaten.tische -1][0].boardsatz+=2;}
							for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
								for (i=0;i<movedaten.tische ;i++)	tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								for (i=1;i<movedaten.tische ;i++) tischhelp[i][j].ost=tischhelp[i -1][j-1].ost;
								tischhelp[0][j].ost=tischhelp[movedaten.tische -2][j-1].nord;
								tischhelp[halb+1][j].ost=tischhelp[halb][j-1].nord;
								tischhelp[movedaten.tische -2][j].nord=tischhelp[movedaten.tische -1][j-1].ost;
								tischhelp[halb][j].nord=tischhelp[halb][j-1].ost;
								for (i=0;i<movedaten.tische -2;i++) tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
								tischhelp[movedaten.tische -1][j].boardsatz=tischhelp[0][j-1].boardsatz;
								tischhelp[movedaten.tische -2][j].boardsatz=help1;
								help1=help2; help2=tischhelp[movedaten.tische -1][j-1].boardsatz;	
						}}
					}
						
				if (movedaten.variante==8) {
						notscramble.add(new Integer(movedaten.tische -1));
						notscramble.add(new Integer(movedaten.tische -2));
						notscramble.add(new Integer(movedaten.tische -3));
						for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						tischhelp[movedaten.tische -2][0].nord=tischhelp[movedaten.tische -1][0].ost;
						tischhelp[movedaten.tische -1][0].ost=movedaten.nr[1]+movedaten.tische ;
						tischhelp[movedaten.tische -3][0].nord=movedaten.nr[1]+movedaten.tische +1;
						tischhelp[movedaten.tische -1][0].nord=movedaten.nr[1]+movedaten.tische +2;
						int help1=movedaten.tische;
						int help2=movedaten.tische +1;
						int help3=movedaten.tische +2;
						int halb=(movedaten.tische -3)/2;
						if ((movedaten.tische %2)==1)
							{
							// Three sets queue on the relay here.
							if (movedaten.relais==1) {help1=halb; help2=halb+1;help3=halb+2; for (i=halb;i<movedaten.tische;i++)	{ tischhelp[i][0].boardsatz+=3;}}
							for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
								for (i=0;i<movedaten.tische -3;i++)	tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								for (i=1;i<movedaten.tische ;i++) tischhelp[i][j].ost=tischhelp[i -1][j-1].ost;
								tischhelp[0][j].ost=tischhelp[movedaten.tische -1][j-1].nord;
								tischhelp[movedaten.tische -3][j].nord=tischhelp[movedaten.tische -1][j-1].ost;
								tischhelp[movedaten.tische -2][j].nord=tischhelp[movedaten.tische -2][j-1].ost;
								tischhelp[movedaten.tische -1][j].nord=tischhelp[movedaten.tische -3][j-1].nord;
								tischhelp[movedaten.tische -1][j].ost=tischhelp[movedaten.tische -2][j-1].nord;
								for (i=0;i<movedaten.tische -1;i++) tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
								tischhelp[movedaten.tische -1][j].boardsatz=tischhelp[0][j-1].boardsatz;
								tischhelp[halb-1][j].boardsatz=help1;
								help1=help2; help2=help3; help3=tischhelp[halb][j-1].boardsatz;	}}
						else {
							if (movedaten.relais==1) {help1=halb; help2=halb+1; help3=movedaten.tische +1; for (i=halb;i<movedaten.tische;i++)	{ tischhelp[i][0].boardsatz+=2;}
								tischhelp[movedaten.tische-1 ][0].boardsatz++;}
							for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
								for (i=0;i<movedaten.tische -3;i++)	tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								for (i=1;i<movedaten.tische ;i++) tischhelp[i][j].ost=tischhelp[i -1][j-1].ost;
								tischhelp[0][j].ost=tischhelp[movedaten.tische -1][j-1].nord;
								tischhelp[movedaten.tische -3][j].nord=tischhelp[movedaten.tische -1][j-1].ost;
								tischhelp[movedaten.tische -2][j].nord=tischhelp[movedaten.tische -2][j-1].ost;
								tischhelp[movedaten.tische -1][j].nord=tischhelp[movedaten.tische -3][j-1].nord;
								tischhelp[movedaten.tische -1][j].ost=tischhelp[movedaten.tische -2][j-1].nord;
								for (i=0;i<movedaten.tische -1;i++) tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
								tischhelp[movedaten.tische -1][j].boardsatz=tischhelp[0][j-1].boardsatz;
								tischhelp[halb-1][j].boardsatz=help1;
								help1=help2; help2=tischhelp[halb][j-1].boardsatz;
								tischhelp[movedaten.tische -2][j].boardsatz=help3; help3=tischhelp[movedaten.tische -1][j-1].boardsatz;}}
						
						}	
			
									
					if (movedaten.variante==9) {
						for (i=0;i<movedaten.tische ;i++) {tischhelp[i][0].nord=movedaten.nr[0]+i;
															 		 tischhelp[i][0].ost=movedaten.nr[1]+i;
																tischhelp[i][0].sued=0;
																tischhelp[i][0].west=0;
									 							  tischhelp[i][0].boardsatz=i;}
							for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
								for (i=0;i<movedaten.tische ;i++) 	{
									tischhelp[i][j].nord=tischhelp[i][j-1].nord;
									
									// variante 9: EW pairs with an odd number move up one table
									// and even ones down one table, and their boards move the
									// opposite way.
									if ((tischhelp[i][j-1].ost %2)==1) { tischhelp[(i+1)%movedaten.tische ][j].ost=tischhelp[i][j-1].ost;
																		 tischhelp[(i-1+movedaten.tische )%movedaten.tische ][j].boardsatz=tischhelp[i][j-1].boardsatz;}
									else  {tischhelp[(i-1+movedaten.tische )%movedaten.tische ][j].ost=tischhelp[i][j-1].ost;
																		 tischhelp[(i+1)%movedaten.tische ][j].boardsatz=tischhelp[i][j-1].boardsatz;}
								}
								// In round tische/2 the boards are shifted by half the tables
								// instead.
								if (j==movedaten.tische /2) {
									for (i=0;i<movedaten.tische ;i++) {
									tischhelp[i][j].boardsatz=tischhelp[(i+movedaten.tische /2)%movedaten.tische ][j-1].boardsatz;}
									
								}
							}
						}
				
				if (movedaten.variante==10) {
						for (i=0;i<movedaten.tische ;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						int help=movedaten.nr[0]+movedaten.tische ;
						if (movedaten.hammel==0 && movedaten.tische%2==0) movedaten.hammel=movedaten.tische/2;
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
							if (j==movedaten.hammel) 	{
								for (i=0;i<movedaten.tische ;i++)	{
									tischhelp[i][j].nord=tischhelp[i][j-1].nord;
									tischhelp[i][j].ost=tischhelp[(i-2+movedaten.tische )%movedaten.tische ][j-1].ost;
									tischhelp[i][j].boardsatz=tischhelp[(i+1)%movedaten.tische ][j-1].boardsatz;}
									// variante 10: in round j, table j-1 gets the waiting NS pair
									// (starting with nr[0]+tische), and its own NS pair waits for
									// the next round. runden-1+anzrundenhelpplus must not exceed
									// tische.
									tischhelp[j-1][j].nord=help;
									help=tischhelp[j-1][j-1].nord;							}
								else 			{
								for (i=0;i<movedaten.tische ;i++)	{
									tischhelp[i][j].nord=tischhelp[i][j-1].nord;
									tischhelp[i][j].ost=tischhelp[(i-1+movedaten.tische )%movedaten.tische ][j-1].ost;
									tischhelp[i][j].boardsatz=tischhelp[(i+1)%movedaten.tische ][j-1].boardsatz;}
									tischhelp[j-1][j].nord=help;
									help=tischhelp[j-1][j-1].nord;						
						}}			
					}
		
					// Umspeichern
					for (j=0;j<movedaten.tische+movedaten.plustische;j++) 
							for (i=anzrundenhelpplus;i<movedaten.runden+anzrundenhelpplus;i++)  
										tisch[j][i-anzrundenhelpplus]=tischhelp[j][i];
				}

				// Boards tauschen
			if (movedaten.tauscheboardsflag)
 			for(int k=0;k<5;k++) {
				// tauscheboard and tauscheboardmit are 1-based set numbers, while boardsatz is
				// 0-based. The else-if swaps each value once, so a set changed into its partner is
				// not changed back in the same pass.
				if (movedaten.tauscheboardflag[k])
			 	for (i=0;i<movedaten.tische+movedaten.plustische+apptische;i++) 
 					for (j=0;j<anzahlrunden;j++)  
						if (tisch[i][j].boardsatz==movedaten.tauscheboard[k]-1)		
							tisch[i][j].boardsatz=movedaten.tauscheboardmit[k]-1;	
						else if (tisch[i][j].boardsatz==movedaten.tauscheboardmit[k]-1)		
							tisch[i][j].boardsatz=movedaten.tauscheboard[k]-1;
         }
				// Paare ersetzen
				if (movedaten.kopfflag) 
						for (i=0;i<movedaten.tische+movedaten.plustische+apptische;i++) 
 							for (j=0;j<anzahlrunden;j++) 
							{
								// Only the first matching rule changes a seat. Rules 0 to 4
								// replace one exact number. Rules 5 and 6 shift every number of
								// the same group from ersetze on: ersetze 205 with durch 310 maps
								// 207 to 312 and leaves 204 and 301 alone. This runs before the
								// pair swaps, so they see the replaced numbers.
								if (movedaten.ersetzeflag[0] && tisch[i][j].nord==movedaten.ersetze[0])  tisch[i][j].nord=movedaten.durch[0];
							else if(movedaten.ersetzeflag[1] && tisch[i][j].nord==movedaten.ersetze[1]) tisch[i][j].nord=movedaten.durch[1];
							else if(movedaten.ersetzeflag[2] && tisch[i][j].nord==movedaten.ersetze[2]) tisch[i][j].nord=movedaten.durch[2];
							else if(movedaten.ersetzeflag[3] && tisch[i][j].nord==movedaten.ersetze[3]) tisch[i][j].nord=movedaten.durch[3];
							else if(movedaten.ersetzeflag[4] && tisch[i][j].nord==movedaten.ersetze[4]) tisch[i][j].nord=movedaten.durch[4];
							else if(movedaten.ersetzeflag[5] && tisch[i][j].nord/100==movedaten.ersetze[5]/100 && tisch[i][j].nord>=movedaten.ersetze[5]) tisch[i][j].nord=movedaten.durch[5]+tisch[i][j].nord-movedaten.ersetze[5];
							else if(movedaten.ersetzeflag[6] && tisch[i][j].nord/100==movedaten.ersetze[6]/100 && tisch[i][j].nord>=movedaten.ersetze[6]) tisch[i][j].nord=movedaten.durch[6]+tisch[i][j].nord-movedaten.ersetze[6];
							if (movedaten.ersetzeflag[0] && tisch[i][j].ost==movedaten.ersetze[0])  tisch[i][j].ost=movedaten.durch[0];
							else if(movedaten.ersetzeflag[1] && tisch[i][j].ost==movedaten.ersetze[1]) tisch[i][j].ost=movedaten.durch[1];
							else if(movedaten.ersetzeflag[2] && tisch[i][j].ost==movedaten.ersetze[2]) tisch[i][j].ost=movedaten.durch[2];
							else if(movedaten.ersetzeflag[3] && tisch[i][j].ost==movedaten.ersetze[3]) tisch[i][j].ost=movedaten.durch[3];
							else if(movedaten.ersetzeflag[4] && tisch[i][j].ost==movedaten.ersetze[4]) tisch[i][j].ost=movedaten.durch[4];
							else if(movedaten.ersetzeflag[5] && tisch[i][j].ost/100==movedaten.ersetze[5]/100 && tisch[i][j].ost>=movedaten.ersetze[5]) tisch[i][j].ost=movedaten.durch[5]+tisch[i][j].ost-movedaten.ersetze[5];
							else if(movedaten.ersetzeflag[6] && tisch[i][j].ost/100==movedaten.ersetze[6]/100 && tisch[i][j].ost>=movedaten.ersetze[6]) tisch[i][j].ost=movedaten.durch[6]+tisch[i][j].ost-movedaten.ersetze[6];
							}


				// Paare tauschen
			if (movedaten.tauschepaareflag)
 			for(int k=0;k<5;k++) {
				// Swaps two pair numbers in both seats, each value once per pass.
				if (movedaten.tauscheflag[k])
			 	for (i=0;i<movedaten.tische+movedaten.plustische+apptische;i++) 
 					for (j=0;j<anzahlrunden;j++) 
						{ if (tisch[i][j].nord==movedaten.tausche[k])		
							tisch[i][j].nord=movedaten.tauschemit[k];	
						else if (tisch[i][j].nord==movedaten.tauschemit[k])		
							tisch[i][j].nord=movedaten.tausche[k];	
						if (tisch[i][j].ost==movedaten.tausche[k])		
							tisch[i][j].ost=movedaten.tauschemit[k];	
						else if (tisch[i][j].ost==movedaten.tauschemit[k])		
							tisch[i][j].ost=movedaten.tausche[k];
	 		}	}

				// Makes sure luftpaare has an entry for this Tischreihe. luftmodus 1 then fills it
				// with one {opponent, board set} pair per round, starting as {0,0}.
				for (int k=luftpaare.size();k<aktTischreihe+1;k++) {Vector hv=new Vector(); luftpaare.addElement(hv);}  
					Vector lp=(Vector)luftpaare.elementAt(aktTischreihe);	
					lp.clear();
					if (movedaten.luftmodus==1) for (j=0;j<anzahlrunden;j++) {Object ob[]=new Object[2]; ob[0]=new Integer(0); ob[1]=new Integer(0); lp.addElement(ob);} 				
					for (int k=0;k<movedaten.anzspringer;k++) {
						Vector helpv=(Vector)movedaten.springer.springerrunde.elementAt(k);
						// helpv[0] of 0 means the rover's table follows a fixed step from abrunde
						// to bisrunde, which are 1-based and inclusive.
						if ((((Integer)helpv.elementAt(0))).intValue()==0) 	for (j=movedaten.springer.abrunde[k]-1;j<movedaten.springer.bisrunde[k];j++) {
							// Table for round j: start table plus move per round since abrunde,
							// wrapped modulo tische. The |move|*tische*j term keeps the sum
							// non-negative when move is negative. With tische 7, table 3, move -1,
							// abrunde 1 and j 4: 2-4+28=26, and 26%7=5, which is table 6.
							int helptisch=(movedaten.springer.tisch[k]-1+(j-movedaten.springer.abrunde[k]+1)*movedaten.springer.move[k]+ Math.abs(movedaten.springer.move[k])*movedaten.tische*j)%movedaten.tische;
 
							// The rover is not placed in its sit-out round.
							if (movedaten.springer.sitzrunde[k]-1!=j ) { // nicht in der Sitzrunde
								
								// himmel 0 puts the rover North and 1 puts it East. The displaced
								// pair goes to the rover's appendix row lasttisch+k if it has one.
								// There it meets appendnr only between appendabrunde and
								// appendbisrunde, and otherwise nobody (0).
								if (movedaten.springer.himmel[k]==0)  	{
									if (movedaten.springer.appendixtisch[k] )  	{
										tisch[lasttisch+k][j].nord=tisch[helptisch][j].nord;
										if (j>=movedaten.springer.appendabrunde[k]-1 && j<movedaten.springer.appendbisrunde[k]) tisch[lasttisch+k][j].ost=movedaten.springer.appendnr[k];
										else tisch[lasttisch+k][j].ost=0;
										tisch[lasttisch+k][j].boardsatz=tisch[helptisch][j].boardsatz;
										if (movedaten.scrambleappendix[k] && movedaten.scrambleappendixrunden[k].contains(j)) 	{
											tisch[lasttisch+k][j].nord=tisch[lasttisch+k][j].ost;
											tisch[lasttisch+k][j].ost=tisch[helptisch][j].nord; }
										}
									// For luftmodus 1 only the first rover's displaced pair and
									// board set are recorded, before the seat is overwritten.
									if (movedaten.luftmodus==1 && k==0)  {Object ob[]=(Object[])lp.elementAt(j); ob[0]=new Integer(tisch[helptisch][j].nord); ob[1]=new Integer(tisch[helptisch][j].boardsatz);}
                  tisch[helptisch][j].nord=movedaten.springer.nummer[k];
									// In the listed rounds the rover and its opponent swap seats.
									if (movedaten.scramblerover[k] && movedaten.scrambleroverrunden[k].contains(j)) 	{
										tisch[helptisch][j].nord=tisch[helptisch][j].ost;
										tisch[helptisch][j].ost=movedaten.springer.nummer[k]; }
										}
								if (movedaten.springer.himmel[k]==1)  {
									if (movedaten.springer.appendixtisch[k] )  	{
										tisch[lasttisch+k][j].ost=tisch[helptisch][j].ost;
										if (j>=movedaten.springer.appendabrunde[k]-1 && j<movedaten.springer.appendbisrunde[k]) tisch[lasttisch+k][j].nord=movedaten.springer.appendnr[k];
										else tisch[lasttisch+k][j].nord=0;
										if (movedaten.scrambleappendix[k] && movedaten.scrambleappendixrunden[k].contains(j)) 	{
											tisch[lasttisch+k][j].ost=tisch[lasttisch+k][j].nord;
											tisch[lasttisch+k][j].nord=tisch[helptisch][j].ost;
										}
										tisch[lasttisch+k][j].boardsatz=tisch[helptisch][j].boardsatz;}
									if (movedaten.luftmodus==1 && k==0) {Object ob[]=(Object[])lp.elementAt(j); ob[0]=new Integer(tisch[helptisch][j].ost); ob[1]=new Integer(tisch[helptisch][j].boardsatz);}
									tisch[helptisch][j].ost=movedaten.springer.nummer[k];
									if (movedaten.scramblerover[k] && movedaten.scrambleroverrunden[k].contains(j)) 	{
										tisch[helptisch][j].ost=tisch[helptisch][j].nord;
										tisch[helptisch][j].nord=movedaten.springer.nummer[k]; }
								}}}
						else 	for (j=1;j<helpv.size();j++) { // Tisch je Runde, negativ bei Ost
								// Here j is the 1-based round, because helpv[0] holds the mode.
								// The arrays use j-1, while scrambleroverrunden,
								// scrambleappendixrunden and the appendix round range are compared
								// with j itself. A 0 entry leaves the rover out that round.
								int helptisch=(Integer)helpv.elementAt(j);
								if (helptisch>0 )  	{
									if (movedaten.springer.appendixtisch[k] )  	{
										tisch[lasttisch+k][j-1].nord=tisch[helptisch-1][j-1].nord;
									if (j>movedaten.springer.appendabrunde[k]-1 && j<=movedaten.springer.appendbisrunde[k]) tisch[lasttisch+k][j-1].ost=movedaten.springer.appendnr[k];
										else tisch[lasttisch+k][j-1].ost=0;
										if (movedaten.scrambleappendix[k] && movedaten.scrambleappendixrunden[k].contains(j)) 	{
											tisch[lasttisch+k][j-1].nord=tisch[lasttisch+k][j-1].ost;
											tisch[lasttisch+k][j-1].ost=tisch[helptisch-1][j-1].nord; }
										tisch[lasttisch+k][j-1].boardsatz=tisch[helptisch-1][j-1].boardsatz;}
									if (movedaten.luftmodus==1 && k==0) {Object ob[]=(Object[])lp.elementAt(j-1); ob[0]=new Integer(tisch[helptisch-1][j-1].nord);  ob[1]=new Integer(tisch[helptisch-1][j-1].boardsatz);}
                  tisch[helptisch-1][j-1].nord=movedaten.springer.nummer[k];
									if (movedaten.scramblerover[k] && movedaten.scrambleroverrunden[k].contains(j)) 	{
										tisch[helptisch-1][j-1].nord=tisch[helptisch-1][j-1].ost;
										tisch[helptisch-1][j-1].ost=movedaten.springer.nummer[k]; }
								}
								if (helptisch<0 )  	{
									if (movedaten.springer.appendixtisch[k] ) {
										tisch[lasttisch+k][j-1].ost=tisch[helptisch*-1-1][j-1].ost; 
									if (j>movedaten.springer.appendabrunde[k]-1 && j<=movedaten.springer.appendbisrunde[k]) tisch[lasttisch+k][j-1].nord=movedaten.springer.appendnr[k];
										else tisch[lasttisch+k][j-1].nord=0;
										if (movedaten.scrambleappendix[k] && movedaten.scrambleappendixrunden[k].contains(j)) 	{
											tisch[lasttisch+k][j-1].ost=tisch[lasttisch+k][j-1].nord;
											tisch[lasttisch+k][j-1].nord=tisch[helptisch*-1-1][j-1].ost;}
										tisch[lasttisch+k][j-1].boardsatz=tisch[helptisch*-1-1][j-1].boardsatz;}
									if (movedaten.luftmodus==1 && k==0) {Object ob[]=(Object[])lp.elementAt(j-1); ob[0]=new Integer(tisch[helptisch*-1-1][j-1].ost);  ob[1]=new Integer(tisch[helptisch*-1-1][j-1].boardsatz);}
                  tisch[helptisch*-1-1][j-1].ost=movedaten.springer.nummer[k];
									if (movedaten.scramblerover[k] && movedaten.scrambleroverrunden[k].contains(j)) 	{
										tisch[helptisch*-1-1][j-1].ost=tisch[helptisch*-1-1][j-1].nord;
										tisch[helptisch*-1-1][j-1].nord=movedaten.springer.nummer[k]; }
								
								}}}
					
								// Barometer skips the normal scrambling. For variante 11,
								// arrowswitch holds table indices whose seats are swapped in every
								// round.
								if (movedaten.barometerflag ) {  // Barometer
									if (movedaten.variante==11) {
                for (i=0;i<movedaten.tische+movedaten.plustische;i++) {
                	if (movedaten.arrowswitch.contains(new Integer(i)))   	{
									 for (j=0;j<movedaten.runden ;j++) 	{
										 int help=tisch[i][j].ost;
										 tisch[i][j].ost=tisch[i][j].nord;
										 tisch[i][j].nord=help;
								}}}}
								
						}
						else {  // nicht barometer
							if (!movedaten.arrowflag ) {
							// Swaps North and East in rounds scst0..scst1-1 at tables
							// scramblestart..scrambleende-1, except those in notscramble.
							for (j=scst0;j<scst1;j++) {
 							for (i=scramblestart;i<scrambleende;i++) 	{
								if (!notscramble.contains(new Integer(i)))  {
								// Tische die gescramblet werden
								int help=tisch[i][j].ost;
								tisch[i][j].ost=tisch[i][j].nord;
								tisch[i][j].nord=help;}}}

							}
							if (movedaten.arrowflag ) // Arrow
							for (j=0;j<anzahlrunden ;j++) 	{
								// With arrowflag set, arrowswitch holds round indices instead.
								if (movedaten.arrowswitch.contains(new Integer(j)))   	{ // Runde des Turns
 								for (i=scramblestart;i<scrambleende ;i++) 	{ // Tische des Turns
									if (!notscramble.contains(new Integer(i)))  	{
										int help=tisch[i][j].ost;
										tisch[i][j].ost=tisch[i][j].nord;
										tisch[i][j].nord=help;}}}}
							if (movedaten.arrowflag ) // nochmal scramblen in der 2. Halbzeit
							{
							// Swaps the scramble2 tables again in every round from
							// anzahlrunden/2+1 on.
							for (j=anzahlrunden/2+1;j<anzahlrunden ;j++) {
								for (i=scramblestart;i<scrambleende ;i++) 	{
									if (scramble2.contains(new Integer(i)))  	{
										int help=tisch[i][j].ost;
										tisch[i][j].ost=tisch[i][j].nord;
										tisch[i][j].nord=help;}}}}
							if (!movedaten.arrowflag)
								for (int ii=0;ii<scramble2.size() ;ii++) {
								i=(Integer)scramble2.elementAt(ii); {		
  							// The first half of scst0..scst1 is swapped a second time, which
  							// cancels the main scramble there. These tables end up scrambled only
  							// in the second half of that range, and the rounds after scst1 get the
  							// first half of the rest. With scst0 2, scst1 8 and 12 rounds, rounds
  							// 2-4 are swapped back and 8-9 are newly swapped.
  							for (j=scst0;j<scst0+(scst1-scst0)/2;j++) {
  								int help=tisch[i][j].ost;
								tisch[i][j].ost=tisch[i][j].nord;
								tisch[i][j].nord=help;}
							for (j=scst1;j<scst1+(anzahlrunden-scst1)/2;j++) {
  								int help=tisch[i][j].ost;
								tisch[i][j].ost=tisch[i][j].nord;
								tisch[i][j].nord=help;}
								}}}
										
				// variante 2's extra row and the last main table swap all seats and board sets,
				// after scrambling has left the extra row unscrambled.
				if (movedaten.art==1 && movedaten.variante==2) {
					for (j=0;j<anzahlrunden ;j++) 	{
						int help=tisch[movedaten.tische ][j].ost;
						tisch[movedaten.tische ][j].ost= tisch[movedaten.tische -1][j].ost;
						tisch[movedaten.tische -1][j].ost=help;
						help= tisch[movedaten.tische ][j].nord;
						tisch[movedaten.tische ][j].nord= tisch[movedaten.tische -1][j].nord;
						tisch[movedaten.tische -1][j].nord=help;
						help= tisch[movedaten.tische ][j].boardsatz; 
						tisch[movedaten.tische ][j].boardsatz= tisch[movedaten.tische -1][j].boardsatz;
						tisch[movedaten.tische -1][j].boardsatz=help;}}
					
				tische=new Vector();
				int plusb=0;

				
				// maxb is the highest 0-based set in use, so maxb+1 sets exist.
				for (i=0;i<movedaten.tische+movedaten.plustische+apptische;i++)
						for (j=0;j<anzahlrunden;j++) { maxb=Math.max(maxb,tisch[i][j].boardsatz);}
				// Rotates the sets for art 0 by relais, modulo the set count: with 7 sets,
				// plusboards 2 turns set 5 into 0.
				if (plusboards!=0) {
					for (i=0;i<movedaten.tische+movedaten.plustische+apptische;i++) 
						for (j=0;j<anzahlrunden;j++) 
								{ tisch[i][j].boardsatz=(tisch[i][j].boardsatz+plusboards+maxb+1)%(maxb+1);}
					
				}
				// Unless movealt is set, a table's extra boards become extra 1-based set numbers,
				// one block of maxb+1 per extra board. With 7 sets, set 2 and anzboards 3, this
				// adds 10 and 17. anzboards then becomes 1.
				if (!movealt) for (i=0;i<movedaten.tische+movedaten.plustische+apptische;i++) for (j=0;j<anzahlrunden;j++)	{
					System.out.println("ANZB alt "+tischdat[i].anzboards);
					for (int help=1;help<tischdat[i].anzboards;help++) { 	tisch[i][j].bnrzusatz.add(new Integer(tisch[i][j].boardsatz+help*(maxb+1)+1)); System.out.println("zusatz gesetzt " + (tisch[i][j].boardsatz+help*(maxb+1)+1));}
					tisch[i][j].anzboards=1;
					System.out.println("ANZB gesetzt "+tisch[i][j].anzboards);
				}
					for (i=0;i<movedaten.tische+movedaten.plustische+apptische;i++) { Vector tisch2=new Vector();
						for (j=0;j<anzahlrunden;j++) {
							int nordnr=Math.abs(tisch[i][j].nord)	;		
 							// Sitting pairs are stored negative. Taking abs first keeps an already
 							// negated pair negative.
 							if (sitzListe.contains(new Integer(nordnr)))  tisch[i][j].nord=nordnr*-1;
							int ostnr=Math.abs(tisch[i][j].ost);       
							if (sitzListe.contains(new Integer(ostnr)))  tisch[i][j].ost=ostnr*-1;
						}
					}
						
					// Luft pair: in modus 1 its opponent and board set are saved into this
					// Tischreihe's luftpaare and the opponent is negated. Modes 2 to 4 take the
					// saved opponent from row luftreihe instead.
					for (i=0;i<movedaten.tische+movedaten.plustische+apptische;i++) { Vector tisch2=new Vector(); // Luftplaetze
						for (j=0;j<anzahlrunden;j++) {
							int nordnr=Math.abs(tisch[i][j].nord)	;		
							if (luftListe.contains(new Integer(nordnr)))  { 		      
if (movedaten.luftmodus==1) { Vector hv=(Vector)luftpaare.elementAt(aktTischreihe); if(j<hv.size()) {Object ob[]=(Object[])hv.elementAt(j); 	ob[0]=new Integer(tisch[i][j].ost);  ob[1]=new Integer(tisch[i][j].boardsatz); tisch[i][j].ost=Math.abs(tisch[i][j].ost)*-1;}}
// When the saved set differs from this table's set, the table gets its own set maxb+1, and plusb
// adds one to the set count.
if (movedaten.luftmodus==4) { Vector hv=(Vector)luftpaare.elementAt(movedaten.luftreihe); if(j<hv.size()) {Object ob[]=(Object[])hv.elementAt(j); tisch[i][j].nord=tisch[i][j].ost; tisch[i][j].ost= (Integer)ob[0];int bd=(Integer)ob[1]; if (bd!=tisch[i][j].boardsatz) {tisch[i][j].boardsatz= maxb+1;plusb=1;}}}
if (movedaten.luftmodus==2 || movedaten.luftmodus==3 ) { Vector hv=(Vector)luftpaare.elementAt(movedaten.luftreihe); if(j<hv.size()) {Object ob[]=(Object[])hv.elementAt(j); 	tisch[i][j].nord=(Integer)ob[0]; int bd=(Integer)ob[1]; if (bd!=tisch[i][j].boardsatz) {tisch[i][j].boardsatz= maxb+1;plusb=1;}} }
}	 
							int ostnr=Math.abs(tisch[i][j].ost);       
							if (luftListe.contains(new Integer(ostnr)))  { 		       
if (movedaten.luftmodus==1) { Vector hv=(Vector)luftpaare.elementAt(aktTischreihe); if(j<hv.size()) {Object ob[]=(Object[])hv.elementAt(j); 	ob[0]=new Integer(tisch[i][j].nord);  ob[1]=new Integer(tisch[i][j].boardsatz); tisch[i][j].nord=Math.abs(tisch[i][j].nord )*-1; }}
if (movedaten.luftmodus==2 || movedaten.luftmodus==4 ) { Vector hv=(Vector)luftpaare.elementAt(movedaten.luftreihe); if(j<hv.size()) {Object ob[]=(Object[])hv.elementAt(j); 	tisch[i][j].ost=(Integer)ob[0]; int bd=(Integer)ob[1]; if (bd!=tisch[i][j].boardsatz) {tisch[i][j].boardsatz= maxb+1;plusb=1;}} }
if (movedaten.luftmodus==3 ) { Vector hv=(Vector)luftpaare.elementAt(movedaten.luftreihe); if(j<hv.size()) {Object ob[]=(Object[])hv.elementAt(j); 	tisch[i][j].ost=tisch[i][j].nord;tisch[i][j].nord=(Integer)ob[0]; int bd=(Integer)ob[1]; if (bd!=tisch[i][j].boardsatz) {tisch[i][j].boardsatz= maxb+1;plusb=1;}} }
}	
						// tisch2 holds the same objects, so the board changes below still reach
						// the stored rows.
						tisch2.add(tisch[i][j]);
						if (tisch[i][j].nord>0){ maxgruppe=Math.max(maxgruppe,tisch[i][j].nord/100); maxpaare=Math.max(maxpaare,tisch[i][j].nord%100); nl.add(new Integer(tisch[i][j].nord));}
						if (tisch[i][j].ost>0){ maxgruppe=Math.max(maxgruppe,tisch[i][j].ost/100); maxpaare=Math.max(maxpaare,tisch[i][j].ost%100); nl.add(new Integer(tisch[i][j].ost));}	}
					
						// The first doublizierrunden rounds store the set as -(set+1), so set 0
						// becomes -1 and can still be told apart from it.
						for (j=0;j<movedaten.doublizierrunden;j++) 
							tisch[i][j].boardsatz=(tisch[i][j].boardsatz+1)*-1;			
					// Barometer: every table plays the same set per round, and the set count
					// becomes anzahlrunden. Mode 0 uses the round index, and mode 3 takes 1-based
					// sets from dummy[3] onward.
					if (movedaten.barometerflag) { for (j=0;j<anzahlrunden;j++) { // Boards anpassen
						if (movedaten.barometermodus==0) 	tisch[i][j].boardsatz=j;
						else if (movedaten.barometermodus==3) {int jj=((Integer)movedaten.dummy.elementAt(j+3)).intValue()-1; tisch[i][j].boardsatz=jj;}
					 else if ((anzahlrunden %2)==0) {
						if ((j%2)==0) tisch[i][j].boardsatz=j+1; 
						else tisch[i][j].boardsatz=j-1;}
  					else {
						if (j>2) { 
						 	if ((j%2)==0) tisch[i][j].boardsatz=j-1;  
						else tisch[i][j].boardsatz=j+1;
						}
						if (j==0) tisch[i][j].boardsatz=2;
						if (j==1) tisch[i][j].boardsatz=0;
						if (j==2) tisch[i][j].boardsatz=1;
					}
					}
					maxb=anzahlrunden-1;
					plusb=0;
					}
					
					Object dat[]=new Object[4]; 
					dat[0]=tischdat[i]; 
					dat[1]=tisch2;
					dat[2]=movename;
					dat[3]=new Integer(maxboards); 
					tische.add(dat);
				}					

			// Stores the set count in dummy[2], appending it when dummy has exactly two elements.
			if (movedaten.dummy.size()>2) movedaten.dummy.setElementAt(new Integer(maxb+1+plusb),2);
			else if (movedaten.dummy.size()==2) movedaten.dummy.add(new Integer(maxb+1+plusb));
			// maxb+1+plusb sets times maxboards, so 8 sets of 3 boards returns 24.
			return (maxb+1+plusb)*maxboards;
	}
}
