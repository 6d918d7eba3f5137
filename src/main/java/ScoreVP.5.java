import java.util.Vector;
import javax.swing.JInternalFrame;

class ScoreVP extends JInternalFrame{

	/** Beinhaltet alle Werte, die die Einstellungen der Klasse betreffen */
	KlasseNeu3 klasse;

	/** Beinhaltet alle Daten der Durchgänge */
	TeamDurchgangNeu6 durchgang;

	/** Aktueller Durchgangs in dem sich der Score befindet */
	int aktDurchgang; 

	/** Aktuelle Klasse */
	int aktklasse; 

	/** Beinhaltet alle Teams zur Klasse */
	Vector teamnamen; 
	
	/**
	 * Ordnet alle Teams für die aktuelle Runde und berechnet die Platzierungen
	 */
	public void sortiereteams(int modus){
		// Runs in a fixed order: score maxima, then insertion into three ordered lists, then
		// optional extra links for modus bits 8 and 1, then placements from lists 0 and 1, then
		// klasse.anztische. Slot k of a team's next entry for aktDurchgang holds its successor's
		// team number; 0 ends the list.
		int i, j, max1=0, max2=0, max3=0;
		
		// The maxima start at 0, so negative scores never raise them, and group heads count too.
		// The sentinel set below is therefore at least 100 and above every other team.
		for(i=0; i<teamnamen.size(); i++){
			Vector h = (Vector)teamnamen.elementAt(i);
			for(j=0; j<h.size(); j++){
				TeamListeNeu tl = (TeamListeNeu)h.elementAt(j);
				max1 = Math.max(max1, ((Integer)((Object[])tl.imps.elementAt(aktDurchgang))[2]).intValue());
				max2 = Math.max(max2, ((Integer)((Object[])tl.imps.elementAt(aktDurchgang))[5]).intValue());
				max3 = Math.max(max3, ((Integer)((Object[])tl.imps.elementAt(aktDurchgang))[19]).intValue());
			}
		}

		for(i=0; i<teamnamen.size(); i++){
			Vector h = (Vector)teamnamen.elementAt(i);
			for(j=0; j<h.size(); j++){
				TeamListeNeu tl = (TeamListeNeu)h.elementAt(j);
				int start=0,start2=0,start3=0;

				// The first team of each group is the list head. Its links are cleared, and its
				// three scores are set to max+100 so every walk passes it and nothing is ever
				// inserted before it.
				if(j==0){
					((Object[])tl.next.elementAt(aktDurchgang))[0] = new Integer(0);
					((Object[])tl.next.elementAt(aktDurchgang))[1] = new Integer(0);
					((Object[])tl.next.elementAt(aktDurchgang))[2] = new Integer(0);
		
					((Object[])tl.imps.elementAt(aktDurchgang))[2] = new Integer(max1+100);
					((Object[])tl.imps.elementAt(aktDurchgang))[5] = new Integer(max2+100);
					((Object[])tl.imps.elementAt(aktDurchgang))[19] = new Integer(max3+100);
				}

				// erste nicht leere Gruppe des Blocks suchen
				start=i*klasse.block*modus;
				while(((Vector)teamnamen.elementAt(gkon(start))).size()==0) start+=klasse.block;

				Object[] pkl = (Object[])tl.imps.elementAt(aktDurchgang);
				Object[] pkl2 = (Object[])tl.imps.elementAt(aktDurchgang);

				// When a later round exists, its entry decides class membership for list 2. Scores
				// still come from the current round.
				if(tl.imps.size()>aktDurchgang+1){
					pkl2 = (Object[])tl.imps.elementAt(aktDurchgang+1);
				}

				Object[] pkn = (Object[])tl.next.elementAt(aktDurchgang);
				Object[] pla = (Object[])tl.platz.elementAt(aktDurchgang);

				// Only positive-numbered teams of this class are inserted. platz[2] must be 0 or
				// beyond the current round.
				if((tl.teamnummer>0)&&((Integer)pkl[26]).intValue()==aktklasse&&(((Integer)pla[2]).intValue()==0|| ((Integer)pla[2]).intValue()>aktDurchgang)){
					int testpkt = ((Integer)pkl[2]).intValue();
					int vergleichpkt = 0;

					// The walk starts at link value i*klasse.block*modus. Empty groups are skipped
					// in steps of klasse.block, so the head reached belongs to a non-empty group.
					TeamListeNeu altn, tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
					altn = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));

					Object[] pktest = (Object[])tltest.imps.elementAt(aktDurchgang);
					Object[] pknext = (Object[])tltest.next.elementAt(aktDurchgang);

					// altn trails tltest by one node. The walk stops at the first team whose score
					// is not higher, so a new team goes ahead of teams with an equal score.
					do { 
						altn = tltest;

						// Links may hold negative team numbers, and the walk follows them by their
						// absolute value.
						start=Math.abs(start);

						tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
						pktest = (Object[])tltest.imps.elementAt(aktDurchgang);

						pknext = (Object[])tltest.next.elementAt(aktDurchgang);
						start = ((Integer)pknext[0]).intValue();
						vergleichpkt = ((Integer)pktest[2]).intValue();
					} while( vergleichpkt>testpkt && start!=0);

					// If the end is reached while every team is still higher, the new team becomes
					// the last node. Otherwise it goes between altn and tltest.
					if(vergleichpkt>testpkt && start==0){
						pkn[0] = ((Object[])tltest.next.elementAt(aktDurchgang))[0];
						((Object[])tltest.next.elementAt(aktDurchgang))[0] = new Integer(tl.teamnummer);

					}
					else{
						pkn[0] = ((Object[])altn.next.elementAt(aktDurchgang))[0];
						((Object[])altn.next.elementAt(aktDurchgang))[0] = new Integer(tl.teamnummer);

					}

					int testpkt2 = ((Integer)pkl[5]).intValue();

					start2=i*klasse.block*modus;
					while(((Vector)teamnamen.elementAt(gkon(start2))).size()==0) start2+=klasse.block;

					vergleichpkt = 0;

					tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
					altn = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));

					pktest = (Object[])tltest.imps.elementAt(aktDurchgang);
					pknext = (Object[])tltest.next.elementAt(aktDurchgang);

					do { 
						altn = tltest;

						start2=Math.abs(start2);
						tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));

						pktest = (Object[])tltest.imps.elementAt(aktDurchgang);
						pknext = (Object[])tltest.next.elementAt(aktDurchgang);
						start2 = ((Integer)pknext[1]).intValue();
						vergleichpkt = ((Integer)pktest[5]).intValue();
					} while( vergleichpkt>testpkt2 && start2!=0);

					if(vergleichpkt>testpkt2 && start2==0){
						pkn[1] = ((Object[])tltest.next.elementAt(aktDurchgang))[1];
						((Object[])tltest.next.elementAt(aktDurchgang))[1] = new Integer(tl.teamnummer);
					}
					else{
						pkn[1] = ((Object[])altn.next.elementAt(aktDurchgang))[1];
						((Object[])altn.next.elementAt(aktDurchgang))[1] = new Integer(tl.teamnummer);
					}
				}

				// List 2 orders by index 19 in descending order. An equal score is broken by index
				// 7, and the higher value goes first.
				if((tl.teamnummer>0)&&((Integer)pkl2[26]).intValue()==aktklasse){
					int testpkt3 = ((Integer)pkl[19]).intValue();
					int impdiftest3 = ((Integer)pkl[7]).intValue();

					start3=i*klasse.block*modus;
					while(((Vector)teamnamen.elementAt(gkon(start3))).size()==0) start3+=klasse.block;

					int vergleichpkt3 = 0, impdif3=0;

					TeamListeNeu altn, tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start3))).elementAt(pkon(start3));
					altn = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start3))).elementAt(pkon(start3));

					Object[] pktest = (Object[])tltest.imps.elementAt(aktDurchgang);
					Object[] pknext = (Object[])tltest.next.elementAt(aktDurchgang);

					do { 
						altn = tltest;

						start3=Math.abs(start3);
						tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start3))).elementAt(pkon(start3));
						pktest = (Object[])tltest.imps.elementAt(aktDurchgang);

						pknext = (Object[])tltest.next.elementAt(aktDurchgang);
						start3 = ((Integer)pknext[2]).intValue();
						vergleichpkt3 = ((Integer)pktest[19]).intValue();
						impdif3 = ((Integer)pktest[7]).intValue();
					} while( (vergleichpkt3>testpkt3 || (vergleichpkt3==testpkt3 && impdif3>impdiftest3)) && start3!=0);

					if(!((vergleichpkt3>testpkt3 || (vergleichpkt3==testpkt3 && impdif3>impdiftest3)) && start3==0)){
						pkn[2] = ((Object[])altn.next.elementAt(aktDurchgang))[2];
						((Object[])altn.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);

					}
					else{
						pkn[2] = ((Object[])tltest.next.elementAt(aktDurchgang))[2];
						((Object[])tltest.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
					}
				}

				// Negative-numbered teams without platz[2] are put into list 2 with a score of -1.
				// They land before the first team scoring -1 or less, or at the end, and index 7
				// is not compared.
				if((tl.teamnummer<0)&&((Integer)pkl[26]).intValue()==aktklasse){
					pkn = (Object[])tl.next.elementAt(aktDurchgang);
					pla = (Object[])tl.platz.elementAt(aktDurchgang);
					if(((Integer)pla[2]).intValue()==0){
						System.out.println("Ordne Teamnr."+tl.teamnummer+ " Punkte:"+pkl[2]+" - "+pkl[5]+ " - " +pkl[19]);
						int testpkt3=-1;
						int impdiftest3=-10000;
						start3=i*klasse.block*modus;
						while(((Vector)teamnamen.elementAt(gkon(start3))).size()==0) start3+=klasse.block;

						int vergleichpkt3 = 0, impdif3=0;

						TeamListeNeu altn, tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start3))).elementAt(pkon(start3));
						altn = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start3))).elementAt(pkon(start3));

						Object[] pktest = (Object[])tltest.imps.elementAt(aktDurchgang);
						Object[] pknext = (Object[])tltest.next.elementAt(aktDurchgang);

						do { 
							altn = tltest;

							start3=Math.abs(start3);
							tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start3))).elementAt(pkon(start3));
							pktest = (Object[])tltest.imps.elementAt(aktDurchgang);

							pknext = (Object[])tltest.next.elementAt(aktDurchgang);
							start3 = ((Integer)pknext[2]).intValue();
							vergleichpkt3 = ((Integer)pktest[19]).intValue();
							impdif3 = ((Integer)pktest[7]).intValue();
						} while( (vergleichpkt3>testpkt3) && start3!=0);

						if((vergleichpkt3>testpkt3) && start3==0){
							pkn[2] = ((Object[])tltest.next.elementAt(aktDurchgang))[2];
							((Object[])tltest.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
						}
						else{
							pkn[2] = ((Object[])altn.next.elementAt(aktDurchgang))[2];
							((Object[])altn.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
						}
					}
				}

			}
		}

		// Skipped in the round equal to klasse.durchgaenge. A team whose platz[2] equals this
		// round is linked into lists 1 and 2 after the first node that is not a positive-numbered
		// team of this class, or after the last node.
		if((durchgang.modus&8)==8&&aktDurchgang!=klasse.durchgaenge){
			for(i=0; i<teamnamen.size(); i++){
				Vector h = (Vector)teamnamen.elementAt(i);
				for(j=1; j<h.size(); j++){
					int start=0,start2=0;

					start=i*klasse.block*modus;
					while(((Vector)teamnamen.elementAt(gkon(start))).size()==0) start+=klasse.block;
					TeamListeNeu tl = (TeamListeNeu)h.elementAt(j);
					Object[] pla = (Object[])tl.platz.elementAt(aktDurchgang);
					Object[] pkn = (Object[])tl.next.elementAt(aktDurchgang);
					Object[] pki = (Object[])tl.imps.elementAt(aktDurchgang);
					if(((Integer)pki[26]).intValue()==aktklasse){
						if(((Integer)pla[2]).intValue()==aktDurchgang){
						
						TeamListeNeu tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
						Object[] pknext = (Object[])tltest.next.elementAt(aktDurchgang);
							start=((Integer)pknext[1]).intValue();
								Object[] pkinext = (Object[])tl.imps.elementAt(aktDurchgang);
								do { 
									tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
									pknext = (Object[])tltest.next.elementAt(aktDurchgang);
									start=((Integer)pknext[1]).intValue();
									pkinext = (Object[])tltest.imps.elementAt(aktDurchgang);
								}
								while((tltest.teamnummer>0)&&((Integer)pkinext[26]).intValue()==aktklasse &&start !=0);
							
							pkn[1] = ((Object[])tltest.next.elementAt(aktDurchgang))[1];
							((Object[])tltest.next.elementAt(aktDurchgang))[1] = new Integer(tl.teamnummer);
						}
						start2=i*klasse.block*modus;
						while(((Vector)teamnamen.elementAt(gkon(start2))).size()==0) start2+=klasse.block;

						TeamListeNeu tl2 = (TeamListeNeu)h.elementAt(j);
						Object[] pla2 = (Object[])tl2.platz.elementAt(aktDurchgang);
						Object[] pkn2 = (Object[])tl2.next.elementAt(aktDurchgang);


						if(((Integer)pla2[2]).intValue()==aktDurchgang){
							TeamListeNeu tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
							Object[] pknext = (Object[])tltest.next.elementAt(aktDurchgang);

							start2=((Integer)pknext[2]).intValue();
									Object[] pkinext = (Object[])tltest.imps.elementAt(aktDurchgang);

									do { 
									tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
									pknext = (Object[])tltest.next.elementAt(aktDurchgang);
									start2=((Integer)pknext[2]).intValue();
								pkinext = (Object[])tltest.imps.elementAt(aktDurchgang);
								}
								while((tltest.teamnummer>0)&&((Integer)pkinext[26]).intValue()==aktklasse && start2 !=0);	

							
							pkn2[2] = ((Object[])tltest.next.elementAt(aktDurchgang))[2];
							((Object[])tltest.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);

						}
					}
				}
			}
		}

		int next=0;

		// Each negative-numbered team is appended to lists 1 and 0.
		if((durchgang.modus&1)==1){
			for(i=0; i<teamnamen.size(); i++){
				Vector h = (Vector)teamnamen.elementAt(i);
				for(j=1; j<h.size(); j++){
					int start=0;

					start=i*klasse.block*modus;
					while(((Vector)teamnamen.elementAt(gkon(start))).size()==0) start+=klasse.block;

					TeamListeNeu tl = (TeamListeNeu)h.elementAt(j);

					if(tl.teamnummer<0){
						int start2=start;
						TeamListeNeu tltest;
						Object[] pknext;
						
						// The walk stops at the first link that is 0 or negative, and that link is
						// replaced by the negative team number.
						do { 
							tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
							pknext = (Object[])tltest.next.elementAt(aktDurchgang);
							start2=((Integer)pknext[1]).intValue();
						}while(start2>0);
	
						pknext[1] = new Integer(tl.teamnummer*1);


						start2=start;
						Object[] pkn = (Object[])tl.next.elementAt(aktDurchgang);
						// Clearing its own links makes the team the last node of both lists.
						pkn[1] = new Integer(0);
						pkn[0] = new Integer(0);
						do { 
							tltest = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
							pknext = (Object[])tltest.next.elementAt(aktDurchgang);
							start2=((Integer)pknext[0]).intValue();
						}while(start2>0);
	
						pknext[0] = new Integer(tl.teamnummer*1);
					}
				}
			}
		}
		// Places come from list 0 and are stored as place times ten. Three untied active teams get
		// 10, 20, 30. Teams with platz[2] other than 0 get no place and do not advance the count.
		i=0;
		int gruppe=0,tische=0, platz=0, platzhelp=0, platzhelp2=0, sp=0, sp1=0;

		while(((Vector)teamnamen.elementAt(gruppe)).size()==0) gruppe++;
		System.out.println("Berechne Platzierung");
		do{
			TeamListeNeu tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
			TeamListeNeu tlalt = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
			Object[] ho = (Object[])tl.imps.elementAt(aktDurchgang);
			Object[] pkt = (Object[])tl.next.elementAt(aktDurchgang);
			Object[] platt = (Object[])tl.platz.elementAt(aktDurchgang);
			next=((Integer)pkt[0]).intValue();
	

			if(next>0){
				platz=0;
				platzhelp=0;
				platzhelp2=0;
				do{

					Object[] spkt = (Object[])tl.imps.elementAt(aktDurchgang);
					sp=((Integer)spkt[2]).intValue();
					i=((Integer)pkt[0]).intValue();

					tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
					pkt = (Object[])tl.next.elementAt(aktDurchgang);
					platt = (Object[])tl.platz.elementAt(aktDurchgang);

					Object[] spkt1 = (Object[])tl.imps.elementAt(aktDurchgang);
					sp1=((Integer)spkt1[2]).intValue();

					// This score equals the previous one. The inner walk counts the following
					// nodes until the score changes, and that count includes the first node with a
					// different score. platzhelp counts only teams with platz[2] of 0.
					if(sp==sp1){
						Object[] pkhelp = (Object[])tl.next.elementAt(aktDurchgang);
						do{
							j=((Integer)pkhelp[0]).intValue();
	
							tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(j))).elementAt(pkon(j));
							pkhelp = (Object[])tl.next.elementAt(aktDurchgang);
							spkt1 = (Object[])tl.imps.elementAt(aktDurchgang);
							Object[] platt2 = (Object[])tl.platz.elementAt(aktDurchgang);
	
							sp1=((Integer)spkt1[2]).intValue();

							if(j>0){
								if(((Integer)platt2[2]).intValue()==0)
									platzhelp++;
								platzhelp2++;
							}
						}while(sp1==sp&&j>0);
						
						tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));

						if(((Integer)platt[2]).intValue()==0){
							// platz is always a multiple of ten, so with platzhelp below 9 the
							// offset platzhelp+1 stays within the same ten. From 9 upward the
							// plain platz is stored.
							if(platzhelp<9){
								platt[0] = new Integer(platz+platzhelp+1);
							}else{
								platt[0] = new Integer(platz);
							}
						}

						// The current node was set above, so the next platzhelp2-1 nodes receive
						// the same value.
						for(int jj=1; jj<platzhelp2; jj++){
								i=((Integer)pkt[0]).intValue();
								tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
								pkt = (Object[])tl.next.elementAt(aktDurchgang);
								platt = (Object[])tl.platz.elementAt(aktDurchgang);
		
								if(((Integer)platt[2]).intValue()==0){
									if(platzhelp<9){
										platt[0] = new Integer(platz+platzhelp+1);
									}else{
										platt[0] = new Integer(platz);
									}
								}
						}
						// Moves platz past the counted teams by ten per team.
						platz+=platzhelp*10;
					}
					else{
						if(((Integer)platt[2]).intValue()==0){
							platz+=10;
							platzhelp=0;
							platzhelp2=0;
							platt[0] = new Integer(platz+platzhelp);
							tlalt = tl;
						}
					}
					platzhelp2=0;
					// The walk ends at the first link that is 0 or negative, so appended
					// negative-numbered teams are never placed.
					if(i>0) i=((Integer)pkt[0]).intValue();
				}while(i>0);
			}
			// The result is stored on the group head's own entry, and tische keeps the largest
			// over all groups and both passes.
			ho[10] = new Integer(platz/10+platzhelp);
			tische=Math.max(tische, platz/10+platzhelp);

			gruppe++;
		}while(gruppe<teamnamen.size());
		
		i=0;gruppe=0;
		
		while(((Vector)teamnamen.elementAt(gruppe)).size()==0) gruppe++;
		next=0;
		
		// Same procedure for list 1, ordered by index 5, writing platz[1].
		do{
			TeamListeNeu tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
			TeamListeNeu tlalt = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
			Object[] ho = (Object[])tl.imps.elementAt(aktDurchgang);
			Object[] pkt = (Object[])tl.next.elementAt(aktDurchgang);
			Object[] platt = (Object[])tl.platz.elementAt(aktDurchgang);
	
			next=((Integer)pkt[1]).intValue();
			if(next>0){
				platz=0;
				platzhelp=0;
				platzhelp2=0;
				do{

					Object[] spkt = (Object[])tl.imps.elementAt(aktDurchgang);
					sp=((Integer)spkt[5]).intValue();
					i=((Integer)pkt[1]).intValue();
					tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
					pkt = (Object[])tl.next.elementAt(aktDurchgang);
					platt = (Object[])tl.platz.elementAt(aktDurchgang);

					Object[] spkt1 = (Object[])tl.imps.elementAt(aktDurchgang);
					sp1=((Integer)spkt1[5]).intValue();

					if(sp==sp1){
						Object[] pkhelp = (Object[])tl.next.elementAt(aktDurchgang);
						do{
							j=((Integer)pkhelp[1]).intValue();
							tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(j))).elementAt(pkon(j));
							pkhelp = (Object[])tl.next.elementAt(aktDurchgang);
							spkt1 = (Object[])tl.imps.elementAt(aktDurchgang);
							sp1=((Integer)spkt1[5]).intValue();

							Object[] platt2 = (Object[])tl.platz.elementAt(aktDurchgang);
							if(((Integer)platt2[2]).intValue()==0)
								platzhelp++;
							platzhelp2++;
						}while(sp1==sp&&j>0);
						
						tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));

						if(((Integer)platt[2]).intValue()==0){
							if(platzhelp<9){
								platt[1] = new Integer(platz+platzhelp+1);
							}else{
								platt[1] = new Integer(platz);
							}
						}
						// In a tie, the team remembered from the last untied step also receives
						// the shared value.
						platt = (Object[])tlalt.platz.elementAt(aktDurchgang);
						if(((Integer)platt[2]).intValue()==0){
							if(platzhelp<9){
								platt[1] = new Integer(platz+platzhelp+1);
							}else{
								platt[1] = new Integer(platz);
							}
						}
						for(int jj=1; jj<platzhelp2; jj++){
								i=((Integer)pkt[1]).intValue();
								tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
								pkt = (Object[])tl.next.elementAt(aktDurchgang);
								platt = (Object[])tl.platz.elementAt(aktDurchgang);
		
								if(((Integer)platt[2]).intValue()==0){
									if(platzhelp<9){
										platt[1] = new Integer(platz+platzhelp+1);
									}else{
										platt[1] = new Integer(platz);
									}
								}
						}
						platz+=platzhelp*10;
					}
					else{
						if(((Integer)platt[2]).intValue()==0){
							platz+=10;
							platzhelp=0;
							platzhelp2=0;
							System.out.println("Teamnummer:"+tl.teamnummer+" "+i+" Platz: "+platz);
							platt[1] = new Integer(platz+platzhelp);
							tlalt = tl;
						}
					}
					i=((Integer)pkt[1]).intValue();
				}while(i>0);
			}
			gruppe++;
			System.out.println("Platz:"+platz+ " + "+platzhelp);
			// Replaces the value that the first pass wrote for this head.
			ho[10] = new Integer(platz/10);
			tische=Math.max(tische, platz/10);
		}while(gruppe<teamnamen.size());
		// The maximum covers both passes and every group.
		klasse.anztische=tische;
	}
}
