import java.sql.Connection;
import java.sql.Statement;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 * Computes the points of every match in one round of one class and stores them in the match
 * objects.
 */
class ScoreBM extends JInternalFrame
{
KlasseNeu3 klasse;
TeamDurchgangNeu6 durchgang;
PaarDurchgangNeu5 pdurchgang;
int aktDurchgang,aktklasse,turmod; 
int maxk;
boolean scoreneu;
int sptab[];
Siegpunkttabelle sp;
TeamTurnierFenster turnierfenster;
Random zufall;
Vector teamnamen;
int smod;
Vector sandteam;
int sandkpkt;
KampfNeu8 an;
boolean killausserwertung;
Vector sand;
Connection conprivat;
boolean spsaktiv=false;
Vector board;
boolean savepriv;
berechneIMPs rechneBAM;
    
    public ScoreBM(TeamTurnierFenster frame)
    {
	super("Berechne BAM");

	turnierfenster=frame; savepriv=turnierfenster.privausaktiv;
	sandkpkt=turnierfenster.sandkpkt;
		sand=new Vector();
		aktklasse=turnierfenster.aktKlasse;
		// The class list starts at minKlasse, so the class number is shifted by it.
		klasse=(KlasseNeu3)(turnierfenster.klasse.elementAt(aktklasse-turnierfenster.turnier.minKlasse));
		aktDurchgang=turnierfenster.aktDurchgang;
		durchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang);
        pdurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);
		smod=0;
		// smod is 1 for 2-Linien sorting or a Liga.
		if((klasse.sortierung.equals("2-Linien"))|| turnierfenster.turnier.art.equals("Liga"))smod=1;
		rechneBAM=new berechneIMPs(turnierfenster.mer);
		killausserwertung=true;
		int i;
		// Any round from index 1 with modus bit 1 clears killausserwertung. Liga sets it back to
		// true.
		for(i=1;i<klasse.durchgaenge;i++)
		{
		 if((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(i)!=null)
		 {
		  if((((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(i)).modus & 1)==1)killausserwertung=false;
		 }
		}
		if((turnierfenster.turnier.art.equals("Liga")))killausserwertung=true;
		System.out.println("AW?"+killausserwertung);

		// A nonzero turniernr2 is kept, so the Random seed (turniernr2 + class) repeats for the
		// same tournament and class. If the truncated time is 0 it becomes 1.
		if(turnierfenster.turnier.turniernr2==0)turnierfenster.turnier.turniernr2=(int)System.currentTimeMillis();
		if(turnierfenster.turnier.turniernr2==0)turnierfenster.turnier.turniernr2=turnierfenster.turnier.turniernr2+1;
		zufall=new Random(turnierfenster.turnier.turniernr2+aktklasse);


		teamnamen=(Vector)klasse.namen.elementAt(0);
		sptab=new int[15];
		
		// Only matches with sandkasten > 0 are collected. They are searched later for the partner
		// of a sandkasten-3 match.
		for(i=0;i<durchgang.kaempfe.size();i++)
		{
			if(((KampfNeu8)durchgang.kaempfe.elementAt(i)).sandkasten>0)
				sand.add((KampfNeu8)durchgang.kaempfe.elementAt(i));
		}
		conprivat=turnierfenster.conprivat;
    }
    /**
     * The round is passed in and the class comes from the window. savepriv keeps its default of
     * false.
     */
    public ScoreBM(TeamTurnierFenster frame, int dg)
    {
	super("Berechne BAM");

	turnierfenster=frame;sandkpkt=turnierfenster.sandkpkt;

		aktklasse=turnierfenster.aktKlasse;
		klasse=(KlasseNeu3)(turnierfenster.klasse.elementAt(aktklasse-turnierfenster.turnier.minKlasse));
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
		// In this constructor killausserwertung ends true whatever the loop found.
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
     * Both class and round are passed in.
     */
    public ScoreBM(TeamTurnierFenster frame, int aktkl,int dg)
    {
	super("Berechne BAM");

	turnierfenster=frame;sandkpkt=turnierfenster.sandkpkt;

		aktklasse=aktkl;
		klasse=(KlasseNeu3)(turnierfenster.klasse.elementAt(aktklasse-turnierfenster.turnier.minKlasse));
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
    public int berechnesp()
{
	if(turnierfenster.privausaktiv==true && spsaktiv==true)
	{
	}
	this.gethalbzeiterg(this.aktDurchgang);	
	int i,j,sandok,reti=0,anzkoblocks,dif1,dif2,ii,sperg1,maximps,sperg2;
	sptab=new int[15];
	sandok=0;
	anzkoblocks=0;	
	//Ko bestimmen
		Vector kreuz=new Vector();
		// dummy element 0 holds the KO cross table, and its first entry is the placement.
		// anzkoblocks is its size minus 1. Element 1 lists the final blocks.
		if(durchgang.dummy.size()>0)
		{
		anzkoblocks=((Vector)(durchgang.dummy.elementAt(0))).size()-1;
		kreuz=(Vector)(durchgang.dummy.elementAt(0));
		}
		Vector finalehelp=new Vector();
		PlatzierungNeu1 platzierung=null;
		if(durchgang.dummy.size()>1&&kreuz.size()>0)
		{
		finalehelp=(Vector)(durchgang.dummy.elementAt(1));
		platzierung=(PlatzierungNeu1)kreuz.elementAt(0);
		}
		boolean kkomplett=true;
		// kkomplett needs flag bits 2, 4, 8 and 16 (30) on every match, plus all boards scored
		// when a pair round exists.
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
			// The first match's board count becomes the default for matches that report 0 boards.
			if(durchgang.anzbdjekampf==0)
				durchgang.anzbdjekampf=erg.anzboards;
			// anzboards grows to cover more scored boards than planned.
			if(erg.anzbdgescort>erg.anzboards+erg.anzboardss)
				erg.anzboards=erg.anzbdgescort;
			if(erg.anzboards==0)
				erg.anzboards=durchgang.anzbdjekampf;
			if((erg.flag& 128) == 128 || (erg.flag & 256)==256)
			{
				if((erg.flag & 128)==128)
				{
					erg.anzbdgescort=0;
					// A team code splits into group (code / block) and position (code % block).
					// The home side gets 10 per board when the guest team number is negative,
					// otherwise 0.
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
				if((erg.flag & 256)==256)
				{
					erg.anzbdgescort=0;
					// Stored totals of 180 or 1200 become 12 per board, and 120 or 800 become 8
					// per board. Any other value is kept. With 16 boards that gives 192 or 128.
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
						erg.impshome2=(erg.anzboards+erg.anzboardss)*8;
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
				Object[] antob = new Object[6];
				antob[1]="12,00 : 8,00 (ungültiges Match Gastteam schuldig)";
				antob[2]="8,00 : 12,00 (ungültiges Match Heimteam schuldig)";
				antob[3]="8,00 : 8,00 (ungültiges Match beide Teams schuldig)";
				antob[0]="12,00 : 12,00 (ungültiges Match beide Team unschuldig)";
				antob[4]="12,00 : 0,00 (Gastteam hat MAtch aufgegebenes";
				antob[5]="0,00 : 12,00 (Heimteam hat MAtch aufgegebenes";
				int sel=0;
				if(erg.canceldhome>0)sel=2;
				if(erg.canceldgast>0)sel=1;
				if(erg.canceldhome>0&&erg.canceldgast>0)sel=3;
				System.out.println("Nicht genug boards gespielt "+erg.anzboardscanceld+" gescort "+erg.anzbdgescort);
				// The choice index maps as follows. 0 gives 12:12, 1 gives 12:8, 2 gives 8:12 and
				// 3 gives 8:8, always per board. Closing the dialog returns -1 and keeps 12:12.
				int retval= JOptionPane.showOptionDialog(null,"Es wurden mehr als 1/4 aller Boards annulliert.\n Bitte wählen Sie die Siegpunktzuweisung aus","Merlin - Frage",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,antob,antob[sel]);
				erg.sphome=(erg.anzboards+erg.anzboardss)*12;
				erg.spgast=(erg.anzboards+erg.anzboardss)*12;
				if(retval==2||retval==3)
					erg.sphome=(erg.anzboards+erg.anzboardss)*8;
				if(retval==1||retval==3)
					erg.spgast=(erg.anzboards+erg.anzboardss)*8;
				// Options 4 and 5 set flag 256, so a later run takes the 256 branch. That branch
				// rewrites a score only if it equals 120, 180, 800 or 1200.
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
				// This is the per-match scale for the bonuses. 16 boards gives 320, or 640 for
				// sandkasten 2 or 3.
				maximps=erg.anzboards+erg.anzboardss;
				if(erg.sandkasten==2||erg.sandkasten==3)
					maximps*=2;
				maximps*=20;
				sandok=0;
				if(erg.sandkasten==3)
					for(ii=0;ii<sand.size();ii++)
					{
						KampfNeu8 erg2=(KampfNeu8)sand.elementAt(ii);
						if(erg2.gast==erg.home && (erg.flag & (8+16))==8+16 && (erg.flag & 64)!=64)
						{
							sandok=1;
						}
					}
				// The home side is computed only with bits 2 and 4 set and bit 32 clear, or when a
				// sand partner was found. Bit 32 leaves sphome unchanged.
				if(((erg.flag & (2+4))==(2+4) && (erg.flag & 32)!=32)||sandok==1)
				{
					dif1=0;dif2=0;
					if(((erg.flag & (2+4))==(2+4)) && (erg.flag & 32)!=32)
					{
						dif1=erg.impshome1+erg.impshome1s;
						dif2=erg.impsgast1+erg.impsgast1s;
					}
					// For sandkasten 3 the home total also takes the guest-side IMPs of the sand
					// match where this home team is the guest.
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
					if((erg.flag & 1024)==1024 && erg.sandkasten==0)
					{
						sperg1=maximps;
						sperg2=maximps;
					}
					if((erg.flag & (512))==(512))
					{
						sperg1+=maximps*2;
						sperg2+=maximps;
					}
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
					// A KO bonus applies when the home team is in final block ii, scaled by
					// (anzkoblocks - ii). With maximps 320, 3 blocks and ii 0, flag 1024 adds
					// 1920.
					for(ii=0;ii<finalehelp.size();ii++)
					{
						Vector testfinale=(Vector)(finalehelp.elementAt(ii));
						if(testfinale.contains(new Integer(erg.home)))
						{
							if((erg.flag & (1024)) ==1024)
							{
									sperg1+=maximps*2*(anzkoblocks-ii);
									sperg2+=maximps*2*(anzkoblocks-ii);
									// This looks at the next match in kaempfe, so the result
									// depends on the order of that list.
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
							// The points are replaced by platzierung.spzuordnung only when all of
							// these hold. The block has 4 teams. This round is the last one
							// counted from abrunde. The home team has fewer IMPs, and every match
							// is complete.
							if((erg.flag & 1024)==0 && platzierung!=null && platzierung.backtowiss )
							{
								if(testfinale.size()==4 && aktDurchgang==platzierung.abrunde+((Integer)platzierung.anzdurchgaenge.elementAt(0)).intValue()-1 && dif1<dif2 && kkomplett)
									sperg1=(int)(platzierung.spzuordnung);
							}							
						}
					}
					// Sandkasten 2 and 4 mark the value as -1 instead of a score. Sandkasten 3
					// keeps the combined total for the home side and gives 0 to the guest.
					if(erg.sandkasten==3)
						erg.sphome=sperg1;
					else if(erg.sandkasten==2|| erg.sandkasten==4)
						erg.sphome=-1;
					else
						erg.sphome=sperg1;
				}
				else if((erg.flag & 32)!=32)
					erg.sphome=-1;
				// The guest side is computed only with bits 8 and 16 set and bit 64 clear. Bit 64
				// leaves spgast unchanged. Otherwise spgast becomes -1.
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
							if(dif1>=dif2)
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
										sperg1=(int)(platzierung.spzuordnung);
								}
							}
						}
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
			// Each match updates two rows, (home, guest) and (guest, home). A failing update is
			// printed and the loop goes on to the next match.
			if(turnierfenster.privausaktiv==true && spsaktiv==true)
			{
				try
				{
					Statement stmt;
					stmt=conprivat.createStatement();
					String sqlstat = "UPDATE Paare Set Siegpunkte=" + erg.sphome + " where (TurnierID="+turnierfenster.turniernrprivprt+" and Klasse="+aktklasse+" and Teamnummer="+erg.home+" and Gegner="+erg.gast+")";
					stmt.executeUpdate(sqlstat);
					sqlstat = "UPDATE Paare Set Siegpunkte=" + erg.spgast + " where (TurnierID="+turnierfenster.turniernrprivprt+" and Klasse="+aktklasse+" and Teamnummer="+erg.gast+" and Gegner="+erg.home+")";
					stmt.executeUpdate(sqlstat);
					stmt.close();
				}
				catch( Exception e )
				{
					e.printStackTrace();
				}
			}
		}
		
		// Always 0. The results stay in the sphome and spgast fields of each match.
		return 0;
}

}
