/*
 * Scores the boards of one round and ranks its teams. resetbest and getbest clear and set bits 4
 * and 8 of each board entry's eingabeflag, selecting entries among those sharing a north or east
 * key. scoremp then awards 200/100/0 matchpoints only among entries carrying those bits and totals
 * them into slot 2 of each team's imps array for the round. sortiereteams threads the teams of
 * kl.namen element 0 into three linked chains stored in the next arrays, ordered by imps slots 2,
 * 5 and 19. It then walks the first two chains to write places into the platz arrays and the
 * largest count into kl.anztische. Teams are addressed by a number whose quotient and remainder by
 * kl.block give group and position.
 */
import java.util.Vector;

/**
* Best-of-Two-Berechnung und Sortierung der Teams eines Durchgangs
* 
*/
class BestOfTwo
{
	/**
	 * kl is the shared class data; pd, td and teamnamen are the round's pair data, team data and
	 * team groups taken from it in the constructor, and every method reads or changes these shared
	 * objects in place.
	 */
	KlasseNeu kl;
	PaarDurchgangNeu4 pd;
	TeamDurchgangNeu6 td;
	Vector teamnamen;
	int dg;

/**
* Konstruktor, Initialisierung von Pointern
* @param kln Zeiger auf KlasseNeu
* @param aktdg Durchgangsnummer
*/
	BestOfTwo(KlasseNeu kln,int aktdg)
	{
		kl=kln;
		dg=aktdg;
		// dg must be a valid index in both paardurchgang and teamdurchgang, else elementAt throws.
		pd=(PaarDurchgangNeu4)kl.paardurchgang.elementAt(dg);
		td=(TeamDurchgangNeu6)kl.teamdurchgang.elementAt(dg);
		// Each element of teamnamen is a group Vector; in the sort, element 0 of a non-empty group
		// acts as that group's chain head.
		teamnamen=(Vector)kl.namen.elementAt(0);
	}

	/**
	 * Clears only the two selection bits 4 and 8 and keeps the other eingabeflag bits; element 0
	 * of each board Vector is skipped here and in every board loop of this class.
	 */
	public void resetbest()
	{
		for(int i=0;i<pd.boards.size();i++)
		{
			Vector board=(Vector)pd.boards.elementAt(i);
			for(int k=1;k<board.size();k++)
			{
				Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(k);
				an.eingabeflag&=~(4|8);
			}
		}
	}
	/**
	 * Clears the selection bits first and recomputes them per board, so calling it again gives the
	 * same result.
	 */
	public void getbest()
	{
		for(int i=0;i<pd.boards.size();i++)
		{
			Vector board=(Vector)pd.boards.elementAt(i);
			for(int k=1;k<board.size();k++)
			{
				Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(k);
				an.eingabeflag&=~(4|8);
			}
			for(int k=1;k<board.size();k++)
			{
				Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(k);
				// Each pair of entries (l before k) is compared exactly once.
				for(int l=1;l<k;l++)
				{
					Boardzettelanschrift4 an2=(Boardzettelanschrift4)board.elementAt(l);
					// Entries whose nord divided by 100 match share a north key; of such a pair
					// the lower erg1 gets bit 4, and on equal erg1 the earlier entry an2 gets it.
					// A flag is never cleared within the pass, so with three or more entries of
					// one key several can end up flagged.
					if(an2.nord/100==an.nord/100)
					{
						if(an.erg1<an2.erg1) an.eingabeflag|=4;
						else an2.eingabeflag|=4;
					}
					// East keys work the other way round: the higher erg2 gets bit 8, and on a tie
					// the earlier entry an2.
					if(an2.ost/100==an.ost/100)
					{
						if(an.erg2>an2.erg2) an.eingabeflag|=8;
						else an2.eingabeflag|=8;
					}
				}
			}
		}
	}
	/**
	 * Reads the bits getbest sets: an entry takes part in the north comparison only with bits 1
	 * and 4 both set (mask 5) and in the east one only with bits 2 and 8 (mask 0xa).
	 */
	public void scoremp()
	{
		// wie=0: die Tischreihe spielt beim Vergleich keine Rolle
		int wie=0;
		for(int bnr=0;bnr<pd.boards.size();bnr++)
		{
			Vector board=(Vector)pd.boards.elementAt(bnr);
			System.err.println("Board "+(bnr+1));
			for(int i=1;i<board.size();i++)
			{
				Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(i);
				// Entry i is reset when it is reached, before any later entry compares against it,
				// so every addition to it comes after its reset; the counters start at 1 to count
				// the entry itself.
				an.anzbdnord       =1;
				an.anzbdost        =1;
				an.mpnord        =0;
				an.mpost         =0;
				an.impsnord      =0;
				an.impsost       =0;
				an.mpplus        =0;
				an.mpminus       =0;

				if(an.scoregruppe>0)
				{
					// Entries with scoregruppe 0 or a prozentflag not divisible by 20 take no part
					// and keep zero matchpoints.
					if  (((an.eingabeflag&5)==5)&&(an.prozentflagnord%20==0) )
					{
						for(int j=1;j<i;j++)
						{
							Boardzettelanschrift4 an2=(Boardzettelanschrift4)board.elementAt(j);
							if((an2.scoregruppe==an.scoregruppe)&&
							   ((an2.eingabeflag&5)==5)&&(an2.prozentflagnord%20==0) &&
							   (an.tischreihe*wie==an2.tischreihe*wie))
							{
								// Higher erg1 earns 200, a tie 100 each. Example: north erg1
								// values 10, 20, 20 in one scoregruppe give 0, 300 and 300
								// matchpoints, with anzbdnord 3 for each entry.
								if(an2.erg1<an.erg1)
								{
									an.mpnord+=200;
									an.anzbdnord+=1;
									an2.anzbdnord+=1;
								}
								if(an2.erg1>an.erg1)
								{
									an2.mpnord+=200;
									an.anzbdnord+=1;
									an2.anzbdnord+=1;
								}
								if(an2.erg1==an.erg1)
								{
									an.mpnord+=100;
									an2.mpnord+=100;
									an.anzbdnord+=1;
									an2.anzbdnord+=1;
								}
							}
						}
					}
					if(   ((an.eingabeflag&0xa)==0xa) && (an.prozentflagost%20==0))
					{
						for(int j=1;j<i;j++)
						{
							Boardzettelanschrift4 an2=(Boardzettelanschrift4)board.elementAt(j);
							if((an2.scoregruppe==an.scoregruppe)&&
							   ((an2.eingabeflag&0xa)==0xa)&&(an2.prozentflagost%20==0)&&
							   (an.tischreihe*wie==an2.tischreihe*wie))
							{
								// For east the lower erg2 earns the 200.
								if(an.erg2<an2.erg2)
								{
									an.mpost+=200;
									an.anzbdost+=1;
									an2.anzbdost+=1;
								}
								if(an.erg2>an2.erg2)
								{
									an2.mpost+=200;
									an.anzbdost+=1;
									an2.anzbdost+=1;
								}
								if(an2.erg2==an.erg2)
								{
									an.mpost+=100;
									an2.mpost+=100;
									an.anzbdost+=1;
									an2.anzbdost+=1;
								}
							}
						}
					}
				}
			}
		}

		// Zeroes this round's imps slot 2 for every team from position 1 on before totalling;
		// position 0 of each group is not cleared here.
		for(int pg=0;pg<teamnamen.size();pg++)
		{
			Vector hv1=(Vector)teamnamen.elementAt(pg);
			for(int pn=1;pn<hv1.size();pn++)
			{
				TeamListeNeu2 tl=(TeamListeNeu2)hv1.elementAt(pn);
				Object[] bl=(Object[])tl.imps.elementAt(dg);
				bl[2]=new Integer(0);

			}
		}
		for(int bnr=0;bnr<pd.boards.size();bnr++)
		{
			Vector board=(Vector)pd.boards.elementAt(bnr);
			for(int i=1;i<board.size();i++)
			{
				Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(i);
				// Only the input mask is tested, but entries left out of scoring had mpnord reset
				// to 0 above, so they add nothing.
				if((an.eingabeflag&5)==5)
				{
					// nord/100 is split by gkon and pkon into group and position, the same
					// encoding the sort uses for team numbers.
					TeamListeNeu2 tl=(TeamListeNeu2)((Vector)teamnamen.elementAt(gkon(an.nord/100))).elementAt(pkon(an.nord/100));
					Object[] bl=(Object[])tl.imps.elementAt(dg);
					bl[2]=new Integer(((Integer)bl[2]).intValue()+an.mpnord);
				}
				if((an.eingabeflag&0xa)==0xa)
				{
					TeamListeNeu2 tl=(TeamListeNeu2)((Vector)teamnamen.elementAt(gkon(an.ost/100))).elementAt(pkon(an.ost/100));
					Object[] bl=(Object[])tl.imps.elementAt(dg);
					bl[2]=new Integer(((Integer)bl[2]).intValue()+an.mpost);
				}
			}
		}
		for(int pg=0;pg<teamnamen.size();pg++)
		{
			Vector hv1=(Vector)teamnamen.elementAt(pg);
			for(int pn=1;pn<hv1.size();pn++)
			{
				TeamListeNeu2 neu=(TeamListeNeu2)hv1.elementAt(pn);
			}
		}
	}

/**
*Team-entscheidung
*/
	public void sortiereteams(int modus)
	{
		// Maxima start at 0 and cover every team, heads included, so they are never negative.
		int max1=0,max2=0,max3=0;
		for(int i=0;i<teamnamen.size();i++)
		{
			Vector h=(Vector)teamnamen.elementAt(i);
			for(int j=0;j<h.size();j++)
			{
				TeamListeNeu tl=(TeamListeNeu)h.elementAt(j);
				max1=Math.max(max1,((Integer)(((Object[])tl.imps.elementAt(dg))[2])).intValue());
				max2=Math.max(max2,((Integer)(((Object[])tl.imps.elementAt(dg))[5])).intValue());
				max3=Math.max(max3,((Integer)(((Object[])tl.imps.elementAt(dg))[19])).intValue());
			}
		}
		for(int i=0;i<teamnamen.size();i++)
		{
			Vector h=(Vector)teamnamen.elementAt(i);
			for(int j=0;j<h.size();j++)
			{
				TeamListeNeu tl=(TeamListeNeu)h.elementAt(j);
				System.out.println("Teste Teamnr."+tl.teamnummer+" Wertung:"+((Object[])tl.platz.elementAt(dg))[2]);
				// A group head (position 0, number 0) gets empty links and scores 100 above every
				// maximum, so no insertion walk below ever places a team before it.
				if(j==0&&tl.teamnummer==0)
				{
					((Object[])tl.next.elementAt(dg))[0]=new Integer(0);
					((Object[])tl.next.elementAt(dg))[1]=new Integer(0);
					((Object[])tl.next.elementAt(dg))[2]=new Integer(0);
					((Object[])tl.imps.elementAt(dg))[2]=new Integer(max1+100);
					((Object[])tl.imps.elementAt(dg))[5]=new Integer(max2+100);
					((Object[])tl.imps.elementAt(dg))[19]=new Integer(max3+100);
				}
				// start is the head to walk from: with modus 1 each group i uses its own head,
				// with modus 0 every team goes into the one chain headed by the first non-empty
				// group; the loop skips empty groups in steps of 100.
				int start=i*(kl.block)*modus;
				while((((Vector)teamnamen.elementAt(gkon(start))).size()==0))
					{
						start+=100;
					}
				if (tl.teamnummer>0)
				{
					Object[] pkl=(Object[])tl.imps.elementAt(dg);
					Object[] pkn=(Object[])tl.next.elementAt(dg);
					Object[] pla =(Object[])tl.platz.elementAt(dg);
					// Only teams whose platz slot 2 is 0 are inserted into the three chains here.
					if(((Integer)pla[2]).intValue()==0)
					{
						int testpkt=((Integer)pkl[2]).intValue();
						int vergleichpkt=0;
						TeamListeNeu tltest=(TeamListeNeu)(((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start)));
						TeamListeNeu altn=(TeamListeNeu)(((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start)));
						Object[] pktest=(Object[]) tltest.imps.elementAt(dg);
						Object[] pknext=(Object[]) tltest.next.elementAt(dg);
						// Walks chain slot 0, kept in descending imps slot 2 order, until a team
						// with no more points than the new one or link 0 is met, with altn one
						// step behind; Math.abs follows links stored as negative numbers.
						do
						{
							altn=tltest;
							start=Math.abs(start);
							tltest=(TeamListeNeu)(((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start)));
							pktest=(Object[]) tltest.imps.elementAt(dg);
							pknext=(Object[]) tltest.next.elementAt(dg);

							start=((Integer)pknext[0]).intValue();
							vergleichpkt=((Integer)pktest[2]).intValue();
						}
						while(vergleichpkt>testpkt&&start!=0);
						// If even the last team scored more, the new team is appended after it;
						// otherwise it goes in before the stopping team, ahead of teams with equal
						// points. Example: chain 50, 40, 30 and a new 40 stops at the old 40 and
						// lands between 50 and 40.
						if(vergleichpkt>testpkt&&start==0)
						{
							pkn[0]=((Object[])tltest.next.elementAt(dg))[0];
							((Object[])tltest.next.elementAt(dg))[0]=new Integer(tl.teamnummer);
						}
						else
						{
							pkn[0]=((Object[])altn.next.elementAt(dg))[0];
							((Object[])altn.next.elementAt(dg))[0]=new Integer(tl.teamnummer);
						}
//Team ist einsortiert 1. Kriterium abgeschlossen!
						int testpkt2=((Integer)pkl[5]).intValue();
						start=i*(kl.block)*modus;
						while((((Vector)teamnamen.elementAt(gkon(start))).size()==0))
						{
							start+=100;
						}
						int vergleichpkt2=0;
						TeamListeNeu tltest2=(TeamListeNeu)(((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start)));
						TeamListeNeu altn2=(TeamListeNeu)(((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start)));
						Object[] pktest2=(Object[]) tltest2.imps.elementAt(dg);
						Object[] pknext2=(Object[]) tltest2.next.elementAt(dg);
						// Same insertion on chain slot 1, ordered by imps slot 5.
						do
						{
							altn2=tltest2;
							start=Math.abs(start);
							tltest2=(TeamListeNeu)(((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start)));
							pktest2=(Object[]) tltest2.imps.elementAt(dg);
							pknext2=(Object[]) tltest2.next.elementAt(dg);
							start=((Integer)pknext2[1]).intValue();
							vergleichpkt2=((Integer)pktest2[5]).intValue();
						}
						while(vergleichpkt2>testpkt2&&start!=0);
						if(vergleichpkt2>testpkt2&&start==0)
						{
							pkn[1]=((Object[])tltest2.next.elementAt(dg))[1];
							((Object[])tltest2.next.elementAt(dg))[1]=new Integer(tl.teamnummer);
						}
						else
						{
							pkn[1]=((Object[])altn2.next.elementAt(dg))[1];
							((Object[])altn2.next.elementAt(dg))[1]=new Integer(tl.teamnummer);
						}
//2. Kriterium abgeschlossen!
						int testpkt3=((Integer)pkl[19]).intValue();
						// The third chain orders by imps slot 19 and, on equal values, by slot 7
						// descending; a team goes ahead of the first team that is neither higher
						// in slot 19 nor equal with a higher slot 7.
						int impdiftest3=((Integer)pkl[7]).intValue();
						start=i*(kl.block)*modus;
						while((((Vector)teamnamen.elementAt(gkon(start))).size()==0))
						{
							start+=100;
						}
						System.out.println("Team "+tl.teamnummer+" Testpkt: "+testpkt3);
						int vergleichpkt3=0,impdif3=0;
						TeamListeNeu tltest3=(TeamListeNeu)(((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start)));
						TeamListeNeu altn3=(TeamListeNeu)(((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start)));
						Object[] pktest3=(Object[]) tltest3.imps.elementAt(dg);
						Object[] pknext3=(Object[]) tltest3.next.elementAt(dg);
						do
						{
							altn3=tltest3;
							start=Math.abs(start);
							tltest3=(TeamListeNeu)(((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start)));
							pktest3=(Object[]) tltest3.imps.elementAt(dg);
							pknext3=(Object[]) tltest3.next.elementAt(dg);
							start=((Integer)pknext3[2]).intValue();
							vergleichpkt3=((Integer)pktest3[19]).intValue();
							impdif3=((Integer)pktest3[7]).intValue();
						}
						while((vergleichpkt3>testpkt3||(vergleichpkt3==testpkt3&&impdif3>impdiftest3))&&start!=0);
						if((vergleichpkt3>testpkt3||(vergleichpkt3==testpkt3&&impdif3>impdiftest3))&&start==0)
						{
							pkn[2]=((Object[])tltest3.next.elementAt(dg))[2];
							((Object[])tltest3.next.elementAt(dg))[2]=new Integer(tl.teamnummer);
						}
						else
						{
							pkn[2]=((Object[])altn3.next.elementAt(dg))[2];
							((Object[])altn3.next.elementAt(dg))[2]=new Integer(tl.teamnummer);
						}


					}
				}
				// Negative-numbered teams get slot 19 forced to -1 and, if unplaced, enter chain 2
				// only, ahead of the first team whose slot 19 is not above -1; slot 7 plays no
				// part for them.
				if(tl.teamnummer<0)
				{
					Object[] pkl=(Object[])tl.imps.elementAt(dg);
					Object[] pkn=(Object[])tl.next.elementAt(dg);
					Object[] pla =(Object[])tl.platz.elementAt(dg);
					pkl[19]=new Integer(-1);
					if(((Integer)pla[2]).intValue()==0)
					{

						int testpkt3=-1;
						int impdiftest3=-10000;
						start=i*(kl.block)*modus;
						while((((Vector)teamnamen.elementAt(gkon(start))).size()==0))
						{
							start+=100;
						}
						int vergleichpkt3=0,impdif3=0;
						TeamListeNeu tltest3=(TeamListeNeu)(((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start)));
						TeamListeNeu altn3=(TeamListeNeu)(((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start)));
						Object[] pktest3=(Object[]) tltest3.imps.elementAt(dg);
						Object[] pknext3=(Object[]) tltest3.next.elementAt(dg);
						do
						{
							altn3=tltest3;
							start=Math.abs(start);
							tltest3=(TeamListeNeu)(((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start)));
							pktest3=(Object[]) tltest3.imps.elementAt(dg);
							pknext3=(Object[]) tltest3.next.elementAt(dg);
							start=((Integer)pknext3[2]).intValue();
							vergleichpkt3=((Integer)pktest3[19]).intValue();
							impdif3=((Integer)pktest3[7]).intValue();
						}
						while(vergleichpkt3>testpkt3&&start!=0);
						if(vergleichpkt3>testpkt3&&start==0)
						{
							pkn[2]=((Object[])tltest3.next.elementAt(dg))[2];
							((Object[])tltest3.next.elementAt(dg))[2]=new Integer(tl.teamnummer);
						}
						else
						{
							pkn[2]=((Object[])altn3.next.elementAt(dg))[2];
							((Object[])altn3.next.elementAt(dg))[2]=new Integer(tl.teamnummer);
						}

					}
				}

			}
		}
		// Runs only when td.modus has bit 8 and dg differs from kl.durchgaenge, and links teams
		// from position 1 on whose platz slot 2 equals dg into chains 1 and 2.
		if((((td.modus)&8)==8)&&(dg!=kl.durchgaenge))
		{
//Runterverteilen der ueberzaehligen Team in mehreren Gruppen
			for(int i=0;i<teamnamen.size();i++)
			{
				Vector h=(Vector)teamnamen.elementAt(i);
				for(int j=1;j<h.size();j++)
				{
					int start=i*(kl.block)*modus;
					while((((Vector)teamnamen.elementAt(gkon(start))).size()==0))
					{
						start+=100;
					}
					TeamListeNeu tl=(TeamListeNeu)h.elementAt(j);
					Object[] pla =(Object[])tl.platz.elementAt(dg);
					Object[] pkn=(Object[])tl.next.elementAt(dg);
					// For dg other than 0 these teams were left out of the point-ordered
					// insertion, which required slot 2 to be 0.
					if(((Integer)pla[2]).intValue()==dg)
					{
						TeamListeNeu tltest=(TeamListeNeu)(((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start)));
						Object[] pknext=(Object[]) tltest.next.elementAt(dg);
						start=((Integer)pknext[1]).intValue();
						// The walk starts at the head's successor, stops on the first team
						// numbered 0 or below or on the last team, and links the team in right
						// after it.
						do
						{
							tltest=(TeamListeNeu)(((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start)));
							pknext=(Object[]) tltest.next.elementAt(dg);
							start=((Integer)pknext[1]).intValue();
						}
						while(tltest.teamnummer>0&&start!=0);
						pkn[1]=((Object[])tltest.next.elementAt(dg))[1];
						((Object[])tltest.next.elementAt(dg))[1]=new Integer(tl.teamnummer);

					}
					start=i*(kl.block)*modus;
					while((((Vector)teamnamen.elementAt(gkon(start))).size()==0))
					{
						start+=100;
					}
					tl=(TeamListeNeu)h.elementAt(j);
					pla =(Object[])tl.platz.elementAt(dg);
					pkn=(Object[])tl.next.elementAt(dg);
					if(((Integer)pla[2]).intValue()==dg)
					{
						TeamListeNeu tltest=(TeamListeNeu)(((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start)));
						Object[] pknext=(Object[]) tltest.next.elementAt(dg);
						start=((Integer)pknext[2]).intValue();
						do
						{
							tltest=(TeamListeNeu)(((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start)));
							pknext=(Object[]) tltest.next.elementAt(dg);
							start=((Integer)pknext[2]).intValue();
						}
						while(tltest.teamnummer>0&&start!=0);
						pkn[2]=((Object[])tltest.next.elementAt(dg))[2];
						((Object[])tltest.next.elementAt(dg))[2]=new Integer(tl.teamnummer);

					}


			  }
			}
		}
		// With bit 1 of td.modus, each negative-numbered team is linked at the tail of chains 1
		// and 0: the walk stops at the first team whose link is zero or negative, that link
		// becomes the team's number, and the team's own links are set to 0.
		if((td.modus&1)==1)
		{
			for(int i=0;i<teamnamen.size();i++)
			{
				Vector h=(Vector)teamnamen.elementAt(i);
				for(int j=1;j<h.size();j++)
				{
					int start=i*(kl.block)*modus;
					while((((Vector)teamnamen.elementAt(gkon(start))).size()==0))
					{
						start+=100;
					}
					TeamListeNeu tl=(TeamListeNeu)h.elementAt(j);
					if(tl.teamnummer<0)
					{

						TeamListeNeu tltest;
						Object[] pknext;
						int start2=start;
						do
						{
							tltest=(TeamListeNeu)(((Vector)teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2)));
							pknext=(Object[]) tltest.next.elementAt(dg);
							start2=((Integer)pknext[1]).intValue();
						}
						while(start2>0);
						// Because this link is negative, the ranking walks below, which go on only
						// while a link is above 0, stop before this team, while the Math.abs in
						// the insertion walks still follows it.
						pknext[1]=new Integer(tl.teamnummer*1);
						Object[] pkn=(Object[])tl.next.elementAt(dg);
						pkn[1]=new Integer(0);
						pkn[0]=new Integer(0);
						start2=start;
						do
						{
							tltest=(TeamListeNeu)(((Vector)teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2)));
							pknext=(Object[]) tltest.next.elementAt(dg);
							start2=((Integer)pknext[0]).intValue();
						}
						while(start2>0);
						pknext[0]=new Integer(tl.teamnummer*1);
					}
				}
			}
		}

		// Ranking pass for chain 0 (imps slot 2): each group whose head has a positive first link
		// is walked from the head, writing platz slot 0 for teams whose platz slot 2 is 0. A lone
		// team gets 10 times its rank; a tied run gets 10 times its first rank plus the run's size
		// when fewer than ten tie, else just 10 times the first rank.
		int i=0;
		int gruppe=0,next=0,tische=0;
		int platz=0,platzhelp=0,platzhelp2=0,sp,sp1;
		while(((Vector)teamnamen.elementAt(gruppe)).size()==0) gruppe++;
		next=0;
		do
		{
		   // continue inside a do-while jumps to the condition, so an empty group is skipped after
		   // gruppe++.
		   if(((Vector)teamnamen.elementAt(gruppe)).size()==0) { gruppe++; continue; }
		   TeamListeNeu tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
       TeamListeNeu tlalt=(TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
		   Object[] ho=(Object[])tl.imps.elementAt(dg);
		   Object[] pkt=(Object[])tl.next.elementAt(dg);
		   Object[] platt =(Object[])tl.platz.elementAt(dg);
		   next=((Integer)pkt[0]).intValue();
		   if(next>0)
		   {
		     platz=0;
			   platzhelp=0;
			   platzhelp2=0;
			   do
			   {
				   Object[] spkt=(Object[])tl.imps.elementAt(dg);
				   sp=((Integer)spkt[2]).intValue();
				   i=((Integer)pkt[0]).intValue();
				   tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
				   pkt=(Object[])tl.next.elementAt(dg);
				   platt =(Object[])tl.platz.elementAt(dg);
				   Object[] spkt1=(Object[])tl.imps.elementAt(dg);
				   sp1=((Integer)spkt1[2]).intValue();
	//** wenn Mannschaft gleiche imps hat
				   if (sp==sp1)
				   {
					  Object[] pkhelp=(Object[])tl.next.elementAt(dg);
					  int j;
					  // Counts forward from the second tied team: each step, including the one
					  // reaching the first differing team or link 0, adds 1 to platzhelp2 and, for
					  // an unfixed team, to platzhelp, so a tie of n unfixed teams leaves
					  // platzhelp at n-1.
					  do
					  {
						  j=((Integer)pkhelp[0]).intValue();
						  tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(j))).elementAt(pkon(j));
						  pkhelp=(Object[])tl.next.elementAt(dg);
						  spkt1=(Object[])tl.imps.elementAt(dg);
						  Object[] platt2 =(Object[])tl.platz.elementAt(dg);
						  sp1=((Integer)spkt1[2]).intValue();
						  if(((Integer)platt2[2]).intValue()==0) 	platzhelp++;
						  platzhelp2++;
					  }
					  while((sp1==sp)&&(j>0));
	//** hochgezaehlt, schreibe Platz in Team
					  tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));

                      // Example: points 50, 40, 40, 30 give places 10, 22, 22 and 40: after 50 and
                      // 40 platz is 20, the inner walk sets platzhelp to 1, both 40s get 20+1+1,
                      // platz grows by 10, and the 30 adds another 10.
                      if(((Integer)platt[2 ]).intValue()==0)
    						  {
    							  if(platzhelp<9) platt[0]=new Integer(platz+platzhelp+1);
    							  else platt[0]=new Integer(platz);
    						  }
					  // tlalt is the team just before the current one, which opened the tied run,
					  // so it gets the same place.
					  platt=(Object[])tlalt.platz.elementAt(dg);
                      if(((Integer)platt[2 ]).intValue()==0)
    						  {
    							  if(platzhelp<9) platt[0 ]=new Integer(platz+platzhelp+1);
    							  else platt[0 ]=new Integer(platz);
    						  }
    					  // Moves pkt through the remaining tied teams, giving each the same
    					  // place, so the outer walk resumes after the run.
    					  for(int jj=1;jj<platzhelp2;jj++)
    					  {
    						  i=((Integer)pkt[0]).intValue();
    						  tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
    						  pkt=(Object[])tl.next.elementAt(dg);
    						  platt =(Object[])tl.platz.elementAt(dg);
    						  if(((Integer)platt[2 ]).intValue()==0)
    						  {
    							  if(platzhelp<9) platt[0 ]=new Integer(platz+platzhelp+1);
    							  else platt[0 ]=new Integer(platz);
    						  }
    					  }
    	        platz+=(10*platzhelp);
				   }
			     else
           {
					   // A team whose platz slot 2 is not 0 keeps its place, uses up no rank and
					   // does not become tlalt.
					   if(((Integer)platt[2]).intValue()==0)
						 {
						   platz+=10;
						   platzhelp=0;
						   platzhelp2=0;
						   platt[0]=new Integer(platz+platzhelp);
               tlalt=tl;
					   }
				   }

				   i=((Integer)pkt[0]).intValue();
			   }
			   while(i>0);
		   }
		   // ho is the head's imps array; slot 10 gets platz/10 plus platzhelp, 4 in the example
		   // above, and tische keeps the largest value over all groups.
		   ho[10]=new Integer(platz/10+platzhelp);
		   tische=Math.max(tische,(platz/10+platzhelp));
		   gruppe++;
	  }
	  while(gruppe<teamnamen.size());
	  // Second ranking pass: the same procedure on chain 1 with imps slot 5, writing platz slot 1;
	  // chain 2 is not ranked here.
	  i=0;
	  gruppe=0;
	  while(((Vector)teamnamen.elementAt(gruppe)).size()==0) gruppe++;
	  next=0;
	  do
	  {
		  if(((Vector)teamnamen.elementAt(gruppe)).size()==0) { gruppe++; continue; }
		  TeamListeNeu tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
      TeamListeNeu tlalt=(TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
		  Object[] ho=(Object[])tl.imps.elementAt(dg);
		  Object[] pkt=(Object[])tl.next.elementAt(dg);
		  Object[] platt =(Object[])tl.platz.elementAt(dg);
		  next=((Integer)pkt[1]).intValue();
	 	  if(next>0)
		  {
			  platz=0;
			  platzhelp=0;
			  platzhelp2=0;
			  do
			  {
				  Object[] spkt=(Object[])tl.imps.elementAt(dg);
				  sp=((Integer)spkt[5]).intValue();
				  i=((Integer)pkt[1]).intValue();
				  tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
				  pkt=(Object[])tl.next.elementAt(dg);

				  platt =(Object[])tl.platz.elementAt(dg);
				  Object[] spkt1=(Object[])tl.imps.elementAt(dg);
				  sp1=((Integer)spkt1[5]).intValue();
	//** wenn Mannschaft gleiche Matchpunkte  hat
				  if (sp==sp1)
				  {
					  Object[] pkhelp=(Object[])tl.next.elementAt(dg);
					  int j;
					  do
					  {
						  j=((Integer)pkhelp[1]).intValue();
						  tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(j))).elementAt(pkon(j));
						  pkhelp=(Object[])tl.next.elementAt(dg);
						  spkt1=(Object[])tl.imps.elementAt(dg);
						  sp1=((Integer)spkt1[5]).intValue();
    					  Object[] platt2 =(Object[])tl.platz.elementAt(dg);

						  if(((Integer)platt2[2 ]).intValue()==0)
						  {
							  platzhelp++;
						  }
						  platzhelp2++;
					  }
					  while((sp1==sp)&&(j>0));
	//** hochgezaehlt, schreibe Platz in Team
					  tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
                      if(((Integer)platt[2 ]).intValue()==0)
					  {
						  if(platzhelp<9) platt[1 ]=new Integer(platz+platzhelp+1);
						  else platt[1 ]=new Integer(platz);
					  }
                      platt=(Object[])tlalt.platz.elementAt(dg);
                      if(((Integer)platt[2 ]).intValue()==0)
					  {
						  if(platzhelp<9) platt[1 ]=new Integer(platz+platzhelp+1);
						  else platt[1 ]=new Integer(platz);
					  }
					  for(int jj=1;jj<platzhelp2;jj++)
					  {
						  i=((Integer)pkt[1]).intValue();
						  tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
						  pkt=(Object[])tl.next.elementAt(dg);
						  platt =(Object[])tl.platz.elementAt(dg);
						  if(((Integer)platt[2 ]).intValue()==0)
						  {
							  if(platzhelp<9) platt[1 ]=new Integer(platz+platzhelp+1);
							  else platt[1 ]=new Integer(platz);
						  }
					  }

       		       platz+=(10*platzhelp);
				  }
			      else
              {
					    if(((Integer)platt[2]).intValue()==0)
						{
						    platz+=10;
						    platzhelp=0;
						    platzhelp2=0;
						    platt[1]=new Integer(platz+platzhelp);
                            tlalt=tl;
					    }
				  }


				  i=((Integer)pkt[1]).intValue();
			  }
			  while(i>0);
		  }
		  gruppe++;
		  // Overwrites the head's slot 10 from the first pass; tische keeps the maximum over both
		  // passes and all groups and ends in kl.anztische.
		  ho[10]=new Integer(platz/10+platzhelp);
		  tische=Math.max(tische,(platz/10+platzhelp));
	  }
	  while(gruppe<teamnamen.size());

          kl.anztische=tische;
      }
	/**
	 * Group index of an encoded team number; with block 100, number 305 is group 3, and 0
	 * addresses the first group.
	 */
	public int gkon(int gr)
 	{
 			return (gr)/kl.block;
 	}
	/**
	 * Position within the group; with block 100, number 305 is position 5, and position 0 is the
	 * group's head.
	 */
	public int pkon(int gr)
	{
		return (gr)%kl.block;
	}

}
