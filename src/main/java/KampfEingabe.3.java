import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.JInternalFrame;

public class KampfEingabe extends JInternalFrame 
{
	public ErgebnisField k[][];												// Feld für Ergebnisfelder
	TeamTurnierFenster parent;
	Vector kampf;
	Vector sand;
	TeamDurchgangNeu6 teamdurch;
	PaarDurchgangNeu5 paardurch;
	int aktDurch;
	KlasseNeu3 klasse;
	boolean eingabemodus3;
	Turnier turnier;

// Rechnet Scoring aus der Punktedifferenz aus

	public void rechnesp(int in)
	{
		// Computes the victory points for match in and writes them to sphome and spgast and to row
		// in*2 of k, column 1 for team and column 4 for pair.
		int i=in;
		int[] sptab = new int[15];
		KampfNeu9 erg = (KampfNeu9)kampf.elementAt(i);
		KampfNeu9 erg2 = (KampfNeu9)kampf.elementAt(i);
		KampfNeu9 erg3 = (KampfNeu9)kampf.elementAt(i);
		boolean scoreok = false;

		int anzkoblocks = 0;
		if(teamdurch.dummy.size() >0)
		{
			// This is 0 when dummy is empty.
			anzkoblocks = ((Vector)teamdurch.dummy.elementAt(0)).size()-1;
		}
		// Nothing is recomputed when anzbdgescort equals anzboards.
		if(erg.anzbdgescort!=erg.anzboards)
		{
				boolean alt = false;
				// Tournaments dated before this cutoff use alt=true. The month argument of
				// GregorianCalendar is zero-based.
				if(turnier.datum.before(new GregorianCalendar(2008,8,1).getTime())) alt = true;
				new Siegpunkttabelle(erg.anzboards + erg.anzboardss,sptab,alt,parent.mer);
				int VPtab[]=new VP_Neu().getVP(erg.anzboards + erg.anzboardss-erg.anzboardscanceld);
				if( ((erg.flag & 6)==6) && ((erg.flag&32)!=32) )
				{
					// Teamscoring
			   		int dif= (erg.impshome1+erg.impshome1s-erg.impsgast1-erg.impsgast1s)/10;
					boolean spfl = true;//spielpunktflag
					// Every entry in sand whose gast equals erg.home subtracts its pair
					// difference. scoreok is set only if one of them has bits 24 set and 64 clear.
					if(erg.sandkasten==2 || erg.sandkasten==3)
					{	// es könnte ein Wertungspaar geben
						for(int ii=0;ii<sand.size();ii++)
						{
							KampfNeu9 ergh = (KampfNeu9)sand.elementAt(ii);
							if(ergh.gast==erg.home)
							{
								erg2 = ergh;
								if( ((erg2.flag & 24)==24) && ((erg2.flag&64)!=64) )
								{
					   				dif= dif -(erg2.impshome2+erg2.impshome2s-erg2.impsgast2-erg2.impsgast2s)/10;
									scoreok = true;
								}
							}
						}
					}
					if(dif <0)
					{
						dif*=-1;
						spfl = false;
					}
					int j;
					
					// Stufe in der Siegpunkttabelle suchen
					for(j=0;dif>sptab[j] && j<14;j++)
					{
					
					}
					if(dif>sptab[14])
					{
						j=15;
					}
					int sperg1 = 15+j;
					if(sperg1 > 25) sperg1 = 25;	// 25 ist max
					// This runs from 15 down to 0 for j=0..15, while sperg1 stops at 25 from j=10
					// on.
					int sperg2 = 15-j;
					if(eingabemodus3)
					{
						if(dif < VPtab.length)
						{
							sperg1 = VPtab[dif];
						}
						else
						{
							sperg1 = 2000;
							
						}
						// In this mode both sides always add up to 2000. A dif beyond the VP table
						// gives the whole 2000 to sperg1.
						sperg2 = 2000-sperg1;
					}					
					// Kampf am Board
					if( ((erg.flag & 1024)==1024) && (erg.sandkasten!=2) && (erg.sandkasten!=3)&& (erg.sandkasten!=4)) 
					{// Kampf am Board				
						sperg1=100;
						sperg2=100;
						if(eingabemodus3)
						{
							sperg1=3000;
							sperg2=3000;
						}
					}
					// Olympiade
					if ( (erg.flag & 512)== 512 )
					{
						if(eingabemodus3)
						{
							sperg1=sperg1+6000; // erhöhen
							sperg2=sperg2+3000;
						}
						else
						{
							sperg1=sperg1+200; // erhöhen
							sperg2=sperg2+100;
						}
					}
					// final
					if( (erg.flag & 3072)==2048)	// finale
					{
						if(eingabemodus3)
						{
							sperg1=sperg1+12000;	// erhöhen
							sperg2=sperg2+9000;
						}
						else
						{
							sperg1=sperg1+400;	// erhöhen
							sperg2=sperg2+300;
						}
					}
					Vector finalehelp = new Vector();
					// hochrechnen
					if(teamdurch.dummy.size()>1)
					{
							finalehelp = (Vector)teamdurch.dummy.elementAt(1);
					}
					// The team's index ii in dummy[1] weights the bonus. With anzkoblocks=3 and
					// ii=0, a board match adds 300 here, which becomes 3000 after the scaling by
					// 10. If ii is greater than anzkoblocks, the bonus is negative.
					for(int ii=0; ii < finalehelp.size(); ii++)
					{
						Vector testfinale = (Vector)finalehelp.elementAt(ii);
						if(testfinale.contains(new Integer(erg.home)))
						{
							if(((erg.flag & 1024)==1024))
							{
									// Kampf am Board
								if(eingabemodus3)
								{
									sperg1+=(anzkoblocks-ii)*300*10; // wert !!
									sperg2+=(anzkoblocks-ii)*300*10;
								}
								else
								{
									sperg1+=(anzkoblocks-ii)*10*10; // wert !!
									sperg2+=(anzkoblocks-ii)*10*10;
								}
							//schauen ob überhaupt ein Finale stattfindet
								if(i+1 < kampf.size())
								{
									KampfNeu5 ergh = (KampfNeu5)kampf.elementAt(i+1);
									if( (ergh.flag &2560)>0)
									{
										if(eingabemodus3)
										{
											sperg1+=(anzkoblocks-ii)*400*30;
											sperg2+=(anzkoblocks-ii)*400*30;
										}
										else
										{
											sperg1+=(anzkoblocks-ii)*4*10*10; // wert !!
											sperg2+=(anzkoblocks-ii)*4*10*10;
										}
									}
								}
	
							}
							if ( (erg.flag & 512)== 512 )
							{
									// olympiade
								if(eingabemodus3)
								{
								   sperg1+=(anzkoblocks-ii)*400*30; // wert !!
								   sperg2+=(anzkoblocks-ii)*400*30;
								}
								else
								{
								   sperg1+=(anzkoblocks-ii)*4*10*10; // wert !!
								   sperg2+=(anzkoblocks-ii)*4*10*10;
								}
							}
							if( (erg.flag & 3072)==2048)
							{
									//finale
								if(eingabemodus3)
								{
									sperg1+=(anzkoblocks-ii)*400*30; // wert !!
									sperg2+=(anzkoblocks-ii)*400*30;
								}
								else
								{
									sperg1+=(anzkoblocks-ii)*4*10*10; // wert !!
									sperg2+=(anzkoblocks-ii)*4*10*10;
								}
							}
						}
					}
					// The values are scaled by 10 so they can be stored as int, for example 18
					// becomes 180 and 100 becomes 1000.
					if(!eingabemodus3) // wegen int nicht float einträgen!
					{
						sperg1=sperg1*10;
						sperg2=sperg2*10;
					}
					// Here sphome gets a value only if a matching pair was found in sand.
					// Otherwise it is -1.
					if(erg.sandkasten==3)
					{
						//gefundene
						if(scoreok)
						{
							if(spfl)
							{
						    	erg.sphome = sperg1;
						    }
						    else
						    {
						    	erg.sphome = sperg2;
						    }
						    
						}
						else
						{
							// nicht gefundenes Wertungspaar
							erg.sphome = -1;
						}
							
					}
					else if(erg.sandkasten==2 || erg.sandkasten==4)
					{
					    erg.sphome = -1;
					}
					else
					{
				    	if(spfl)
				    	{
				    		erg.sphome = sperg1;
				    	}
				    	else
				    	{
				    		erg.sphome = sperg2;
				    	}
					}
					if(eingabemodus3)
					{
					    // Sums raised above 2000 by the bonuses are shown as -1.
					    if(erg.sphome<=2000)
					    	k[i*2][1].setValue(erg.sphome,58);
					    else
					    	k[i*2][1].setValue(-1);
					}
					else
					{
						k[i*2][1].setValue(erg.sphome,38);
					}
						
					
				}
				else if ((erg.flag&32)!=32)
				{ // immerhin alles andere als ok, also kann auf keinen Fall ein Score stehen
					erg.sphome = -1;
					k[i*2][1].setValue(-1); // 1 für Teamscoring, 4 für Paarscoring
				}
				
				// Paarscoring eingeben, wenn fertig, ansonsten stehen lassen
				
				
				if( ((erg.flag & 24)==24) && ((erg.flag&64)!=64) )
				{
					int dif=(erg.impshome2+erg.impshome2s-erg.impsgast2-erg.impsgast2s)/10;
					boolean spfl = true; // Spielpunktflag
					if(dif <0)
					{
						dif*=-1;
						spfl = false;
					}
					int j;
					
					// Stufe in der Siegpunkttabelle suchen
					for(j=0;dif>sptab[j] && j<14;j++)
					{
					
					}
					if(dif>sptab[14])
					{
						j=15;
					}
					int sperg1 = 15+j;
					if(sperg1 > 25) sperg1 = 25;	// 25 ist max
					int sperg2 = 15-j;
					if(eingabemodus3)
					{
						if(dif < VPtab.length)
						{
							sperg1 = VPtab[dif];
						}
						else
						{
							sperg1 = 2000;
							
						}
						sperg2 = 2000-sperg1;
					}
					// Kampf am Board
					if( ((erg.flag & 1024)==1024) && (erg.sandkasten!=2) && (erg.sandkasten!=3)&& (erg.sandkasten!=4)) 
					{// Kampf am Board	
						if(eingabemodus3)
						{
							sperg1=3000;
							sperg2=3000;
						}
						else
						{
							sperg1=100;
							sperg2=100;
						}
					}
					// Olympiade
					if ( (erg.flag & 512)== 512 )
					{
						if(eingabemodus3)
						{
							sperg1=sperg1+6000; // erhöhen
							sperg2=sperg2+3000;
						}
						else
						{
							sperg1=sperg1+200; // erhöhen
							sperg2=sperg2+100;
						}
					}
					// final
					if( (erg.flag & 3072)==2048)	// finale
					{
						if(eingabemodus3)
						{
							sperg1=sperg1+12000; // erhöhen
							sperg2=sperg2+9000;
						}
						else
						{
							sperg1=sperg1+400; // erhöhen
							sperg2=sperg2+300;
						}
					}
					Vector finalehelp = new Vector();
					// hochrechnen
					if(teamdurch.dummy.size()>1)
					{
							finalehelp = (Vector)teamdurch.dummy.elementAt(1);
					}
					for(int ii=0; ii < finalehelp.size(); ii++)
					{
						Vector testfinale = (Vector)finalehelp.elementAt(ii);
						if(testfinale.contains(new Integer(erg.home)))
						{
							if(((erg.flag & 1024)==1024))
							{
									// Kampf am Board
								if(eingabemodus3)
								{
									sperg1+=(anzkoblocks-ii)*300*10; // wert !!
									sperg2+=(anzkoblocks-ii)*300*10;
								}
								else
								{
									sperg1+=(anzkoblocks-ii)*10*10; // wert !!
									sperg2+=(anzkoblocks-ii)*10*10;
								}
							//schauen ob überhaupt ein Finale stattfindet
								if(i+1 < kampf.size())
								{
									KampfNeu5 ergh = (KampfNeu5)kampf.elementAt(i+1);
									if( (ergh.flag &2560)>0)
									{
										if(eingabemodus3)
										{
											sperg1+=(anzkoblocks-ii)*400*30;
											sperg2+=(anzkoblocks-ii)*400*30;
										}
										else
										{
											sperg1+=(anzkoblocks-ii)*4*10*10; // wert !!
											sperg2+=(anzkoblocks-ii)*4*10*10;
										}
									}
								}
	
							}
							if ( (erg.flag & 512)== 512 )
							{
									// olympiade
								if(eingabemodus3)
								{
								   sperg1+=(anzkoblocks-ii)*400*30; // wert !!
								   sperg2+=(anzkoblocks-ii)*400*30;
								}
								else
								{
								   sperg1+=(anzkoblocks-ii)*4*10*10; // wert !!
								   sperg2+=(anzkoblocks-ii)*4*10*10;
								}
							}
							if( (erg.flag & 3072)==2048)
							{
									//finale
								if(eingabemodus3)
								{
									sperg1+=(anzkoblocks-ii)*400*30; // wert !!
									sperg2+=(anzkoblocks-ii)*400*30;
								}
								else
								{
									sperg1+=(anzkoblocks-ii)*4*10*10; // wert !!
									sperg2+=(anzkoblocks-ii)*4*10*10;
								}
							}
						}
					}

					if(!eingabemodus3)
					{
						sperg1=10*sperg1;
						sperg2=10*sperg2;
					}
					if(erg.sandkasten==3)
					{
						//Team mit Wertungspaar braucht kein Paarscoring
						erg.spgast = 0;
						k[i*2][4].setValue(-1,19);
						
					}
					else if(erg.sandkasten==2)//Wertungskampf braucht kein Paarscoring
					{
						erg.spgast = 0;
						k[i*2][4].setValue(-1,19);
					}
					else if(erg.sandkasten==4)//Wertungskampf braucht kein Paarscoring
					{
						erg.spgast = -1;
						k[i*2][4].setValue(-1,19);
					}
					else
					{
						// This mirrors the team branch: when home leads, spgast takes the lower
						// value sperg2.
						if(spfl)
							erg.spgast = sperg2;
						else
							erg.spgast = sperg1;					
						if(eingabemodus3)
						{
						    if(erg.spgast<=2000)
						    	k[i*2][4].setValue(erg.spgast,58);
						    else
						    	k[i*2][4].setValue(-1);
						}
						else
						{
							k[i*2][4].setValue(erg.spgast,38); // 1 für Teamscoring, 4 für Paarscoring
						}
					}
				}
				else if( (erg.flag & 64) != 64) // nicht halbzeit
				{ // nur nicht OK, bedeutet hier Ergebnis kommt später
			       erg.spgast = -1;
				   k[i*2][4].setValue(-1,0); // 1 für Teamscoring, 4 für Paarscoring
				}
		}
	}

private void gethalbzeiterg()
{
	// aktDurch must be at least 1. Every earlier match is reset first, so only the ones matched
	// below end up with halbzeit true.
	TeamDurchgangNeu3 teamdalt = (TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(aktDurch-1);
	int i=0;
		// Halbzeit auf Nicht-Halbzeit zurücksetzen
	for(int j=0;j<teamdalt.kaempfe.size();j++)
	{
		KampfNeu9 kampalt = (KampfNeu9)teamdalt.kaempfe.elementAt(j);
		kampalt.halbzeit = false; 
		
	}
	for(int j=0;j<teamdurch.kaempfe.size();j++)
	{
		KampfNeu9 erg = (KampfNeu9)teamdurch.kaempfe.elementAt(j);
		// Pads spielersegment up to anzsegmente with entries whose ob[0] and ob[1] are -1 and
		// whose ob[2..9] are 0,1,2,3,0,1,2,3.
		for(int seg=erg.spielersegment.size();seg<parent.aktteamdurchgang.anzsegmente;seg++)
		{
			Object ob[] = new Object[10];
			ob[0]=new Double(-1);//sperg
			ob[1]=new Double(-1);
			//Auf Null
			for(int kk=2;kk<10;kk++)
			{
				ob[kk]=new Integer((kk-2)%4);
			}
			erg.spielersegment.add(ob);
		}
		// These carried sums are cleared before being refilled, so a repeated call does not add
		// twice.
		erg.impshome1s=0;
		erg.impshome2s=0;
		erg.impsgast1s=0;
		erg.impsgast2s=0;
		erg.anzboardss=0;
		if(teamdurch.ishalbzeit2 || erg.halbzeitnr>1)
		{
			// erste Halbzeit
			i=0;
			KampfNeu9 kampalt;
			do
			{
				kampalt = (KampfNeu9)teamdalt.kaempfe.elementAt(i);
				i++;
			}
			while(i<teamdalt.kaempfe.size() && (kampalt.home!=erg.home || kampalt.gast!=erg.gast || (kampalt.home==erg.gast && kampalt.gast==erg.home) ));
			//Rückkampf ignorieren
			if(kampalt.home==erg.home && kampalt.gast==erg.gast)
			{
				kampalt.halbzeit=true;
				kampalt.sphome=-1;
				kampalt.spgast=-1;
				if(kampalt.sandkasten==1)
				{
					// Sandkasten, also kein Spiel gewesen-> werte vernichtet
				}
				else if(kampalt.sandkasten==4)
				{
					//Bretter nur mitnehmen
					//Segmente
					Object ob[] = (Object[])erg.spielersegment.elementAt(kampalt.halbzeitnr-1);
					ob[0]=new Integer(kampalt.impshome1s+kampalt.impshome1);//sperg
					ob[1]=new Integer(kampalt.impsgast1s+kampalt.impsgast1);
					// This is overwritten only while impshome1 is still -1.
					if(erg.impshome1==-1) erg.impshome1=kampalt.impshome1s+kampalt.impshome1;
					erg.anzboardss=kampalt.anzboardss+kampalt.anzboards;
					erg.anzboardscanceld=kampalt.anzboardscanceld;
				}
				else
				{
					//Segmente
					erg.impshome1s=kampalt.impshome1s+kampalt.impshome1;
					erg.impsgast1s=kampalt.impsgast1s+kampalt.impsgast1;
					erg.impshome2s=kampalt.impshome2s+kampalt.impshome2;
					erg.impsgast2s=kampalt.impsgast2s+kampalt.impsgast2;
					erg.anzboardss=kampalt.anzboardss+kampalt.anzboards;
					erg.anzboardscanceld=kampalt.anzboardscanceld;
				}
			}
			
			if(kampalt.home==erg.gast && kampalt.gast==erg.home)
			{
				// Rückkampf: Bretter anders herum
				kampalt.halbzeit=true;
				kampalt.sphome=-1;
				kampalt.spgast=-1;
				if(kampalt.sandkasten==1)
				{
					// Sandkasten, also kein Spiel gewesen-> werte vernichtet
				}
				else
				{
					if(kampalt.sandkasten==4)
					{
						//Bretter nur mitnehmen
						//Segmente
						Object ob[] = (Object[])erg.spielersegment.elementAt(kampalt.halbzeitnr-1);
						ob[0]=new Integer(kampalt.impshome1s+kampalt.impshome1);//sperg
						ob[1]=new Integer(kampalt.impsgast1s+kampalt.impsgast1);
						erg.anzboardss=kampalt.anzboardss+kampalt.anzboards;
						erg.anzboardscanceld=kampalt.anzboardscanceld;
					}
					//Segmente
					erg.impshome1s=kampalt.impsgast1s+kampalt.impsgast1;
					erg.impsgast1s=kampalt.impshome1s+kampalt.impshome1;
					erg.impshome2s=kampalt.impsgast2s+kampalt.impsgast2;
					erg.impsgast2s=kampalt.impshome2s+kampalt.impshome2;
					erg.anzboardss=kampalt.anzboardss+kampalt.anzboards;
					erg.anzboardscanceld=kampalt.anzboardscanceld;
				}
			}
		}
	}
}

// Kampfergebnisse stornieren

public void cancelboardergebnisse(int t1,int t2)
{
	for(int i=0;i<paardurch.boards.size();i++)
	{
		Vector board = (Vector)paardurch.boards.elementAt(i);
		for(int j=1;j<board.size();j++)
		{
			Boardzettelanschrift4 ban = (Boardzettelanschrift4)board.elementAt(j);
			// The team number is the seat number divided by 100, for example 1203/100 = 12. Index
			// 0 of each board is skipped.
			if( (ban.nord/100 == t1 && ban.ost/100==t2) || (ban.nord/100 == t2 && ban.ost/100 == t1))
			{
				// Forcing the value negative through abs makes a repeated cancel harmless. A value
				// of 0 stays 0.
				ban.scoregruppe = Math.abs(ban.scoregruppe)*-1;
			}
		}
	}

}

public void resetboardergebnisse(int t1,int t2)
{
	for(int i=0;i<paardurch.boards.size();i++)
	{
		Vector board = (Vector)paardurch.boards.elementAt(i);
		for(int j=1;j<board.size();j++)
		{
			Boardzettelanschrift4 ban = (Boardzettelanschrift4)board.elementAt(j);
			if( (ban.nord/100 == t1 && ban.ost/100==t2) || (ban.nord/100 == t2 && ban.ost/100 == t1))
			{
				// Undoes the cancel, and the call is harmless when repeated.
				ban.scoregruppe = Math.abs(ban.scoregruppe);
			}
		}
	}

}
}
