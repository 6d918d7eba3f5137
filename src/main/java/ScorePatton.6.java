import java.util.Random;
import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Internal frame that breaks ties in the standings. Teams form a chain per round: slot 1 (or slot
 * mod) of next.elementAt(aktDurchgang) holds the following team's number, and a value of 0 or less
 * ends the chain.
 */
class ScorePatton extends JInternalFrame  {

	
     KlasseNeu3 klasse;
		
     int aktDurchgang;

     /**
      * Groups of TeamListeNeu, looked up by team number through gkon and pkon.
      */
     int maxk;
     
     Siegpunkttabelle sp;
     
    Random zufall;

	Vector teamnamen;
	
         KampfNeu9 an;

	
   /**
    * Reorders the anzg tied teams that follow t in the chain and returns the number of the last
    * one. It first tries head-to-head results against a block of teams every tied team has played,
    * and falls back to random order.
    */
   public int sortiere2(TeamListeNeu t, int anz) {
		
		
		TeamListeNeu tl0=t;
		 
		
  		// Only the low decimal digit gives the team count, so anz 43 means 3 teams. This keeps
  		// anzg at 9 or less.
  		int anzg=anz%10;
  	                  		
  		System.out.println("Sortiere(2) "+anzg+" Teams hinter Teamnr."+tl0.teamnummer);
		
  		Vector teams=new Vector();
		Vector [] gegner=new Vector[anzg];
		float [] sp=new float [anzg+1];
		float [] dif=new float [anzg+1];
		int [] anzk=new int [anzg+1];
		int nextteam=0;
		int tlnr;
		int gi;
		int next;
		int nachfolger;
		int i,j,k,l;
		int index;
		
		for (i=0;i<anzg;i++){
			gegner[i]=new Vector();
		}	                	
  		
		TeamListeNeu tl=new TeamListeNeu();
  		// Starts at the successor of tl0, so tl0 itself is never reordered and serves as the head
  		// of the block.
  		Object [] ob=(Object []) tl0.next.elementAt(aktDurchgang);
  		tlnr= ((Integer) ob[1]).intValue();
  		tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));
  		
  		for (i=0;i<anzg;i++){
	  		teams.add(new Integer(tl.teamnummer));
	  		for (k=1;k<=aktDurchgang;k++){
	  			TeamDurchgangNeu durch=(TeamDurchgangNeu)klasse.teamdurchgang.elementAt(k);
	  			for (j=0;j<durch.kaempfe.size();j++){
	  				Kampf an=(Kampf)durch.kaempfe.elementAt(j);
	  				if (an.home==tl.teamnummer){
	  					gegner[i].add(new Integer(an.gast));
	  				}
	  				if (an.gast==tl.teamnummer){
	  					gegner[i].add(new Integer(an.home));
	  				}
	  			}	
	  		}
	  		ob=(Object []) tl.next.elementAt(aktDurchgang);
	  		tlnr= ((Integer) ob[1]).intValue();
	  		tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));
	  		
  		}
  		
		// After the loop, ob belongs to the last tied team, so this is the team after the block.
		// It is reattached at the end.
		nextteam=((Integer) ob[1]).intValue();
  		
  		
		i=0;

		int gruppe=0;
		// At least one group must be non-empty, or this runs past the end of teamnamen.
		while (((Vector) teamnamen.elementAt(gruppe)).size()==0){
			gruppe++;
		}
		
		next=0;
		boolean suche=true;
		Vector testgegner=new Vector();
		
		do {
			
			tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
			Object [] pkt=(Object []) tl.next.elementAt(aktDurchgang);
			
			next=((Integer) pkt[1]).intValue();
		
			
			if (next>0){
				do {
					i=((Integer) pkt[1]).intValue();
					
					tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
					
					Object [] platz=(Object []) tl.platz.elementAt(aktDurchgang);
					pkt=(Object []) tl.next.elementAt(aktDurchgang);
				
					boolean test=true;
					// A candidate block that contains one of the tied teams is rejected.
					if (!teams.contains(new Integer(tl.teamnummer))){
						for (j=0;j<anzg;j++){
							if (gegner[j].contains(new Integer(tl.teamnummer))==false) test=false;
							sp[j+1]=0f;
							dif[j+1]=0f;
							anzk[j+1]=0;
						}
					
					
						if (test==true){
							testgegner.add(new Integer(tl.teamnummer));
						}
						int helpplatz=((Integer) platz[1]).intValue();
						nachfolger=i;
					
						// The low digit of the candidate's platz[1] gives how many of its
						// successors are tested with it.
						for (k=0;k<helpplatz%10;k++){
							nachfolger=((Integer) pkt[1]).intValue();
							tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(nachfolger))).elementAt(pkon(nachfolger));
							// A successor of 0 or less ends the chain, so next is not read from
							// it.
							if (nachfolger>0) pkt=(Object []) tl.next.elementAt(aktDurchgang);
						

							for (gi=0;gi<anzg;gi++){
								if (gegner[gi].contains(new Integer(nachfolger))==false){
									test=false;
			
								}
							}
							if (test==true){
								testgegner.add(new Integer(nachfolger));
							}
					
						}
					}
					else {
						test=false;
					}
					
					// testgegner only survives if every team in the candidate block has met all
					// tied teams.
					if (test==false) testgegner.clear();
					if (test==true){
					
						for (k=1;k<=aktDurchgang;k++){
								
							TeamDurchgangNeu durch=(TeamDurchgangNeu)klasse.teamdurchgang.elementAt(k);
							for (j=0;j<durch.kaempfe.size();j++){
								KampfNeu9 an=(KampfNeu9)durch.kaempfe.elementAt(j);
								if (teams.contains(new Integer(an.home)) && testgegner.contains(new Integer(an.gast))){
									index=teams.indexOf(new Integer(an.home));
									sp[index+1]+=an.sphome;
									dif[index+1]+=an.impshome1;
									dif[index+1]-=an.impsgast1;
									anzk[index+1]++;
								}
								if (teams.contains(new Integer(an.gast)) && testgegner.contains(new Integer(an.home))){
									index=teams.indexOf(new Integer(an.gast));
									sp[index+1]+=an.spgast;
									dif[index+1]+=an.impsgast2;
									dif[index+1]-=an.impshome2;
									anzk[index+1]++;
								}
							}	
						}
						suche=false;
						// Averages are taken over the number of matches counted. If two tied teams
						// still match on both sp and dif, the search moves to the next block.
						for (j=1;j<=anzg;j++){
							sp[j]/=anzk[j];
							dif[j]/=anzk[j];
							
							for (l=1;l<j;l++){
								
								if (sp[j]==sp[l] && dif[j]==dif[l]) suche=true;
								}
						
							}
					
					}
					i=((Integer) pkt[1]).intValue();
				}while (i>0 && suche==true) ;
			}	
			gruppe++;
		} while (gruppe<teamnamen.size() && suche==true);
		
				
		// No block separated the teams, so distinct random keys are drawn. There are 10*anzg
		// values for anzg teams, so the retry loop always finds a free one.
		if (suche==true){
			
			Vector zufalv=new Vector();
			for (i=0;i<anzg;i++){
				int zahl=zufall.nextInt(10*anzg);
				while (zufalv.contains(new Integer(zahl))){
					zahl=zufall.nextInt(10*anzg);
				}
				sp[i+1]=zahl;
				zufalv.add(new Integer(zahl));
				
			}
		}
		
		// Index 0 receives teams.indexOf == -1, that is tl0. These sentinels rank above any real
		// score, so no team is inserted before the head.
		sp[0]=10000f;
		dif[0]=1000000;
		
		for (i=0;i<anzg;i++){
	
			int tmnr=((Integer) teams.elementAt(i)).intValue();
			tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tmnr))).elementAt(pkon(tmnr));
		
			int start=tl0.teamnummer;
			int teamz=0;
			
			float vergleichpkt1=0;
			float vergleichpkt2=0;
			float testpkt1=sp[i+1];
			float testpkt2=dif[i+1];
			TeamListeNeu tltest=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
			
			TeamListeNeu altn=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
			Object [] pkn=(Object []) tl.next.elementAt(aktDurchgang);
			Object [] pknext=(Object []) tltest.next.elementAt(aktDurchgang);
		
			
			// Walks from the head while the visited team ranks higher (more sp, or equal sp and
			// more dif). altn trails one step behind.
			do {
				altn=tltest;
				tltest=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
				
				pknext=(Object []) tltest.next.elementAt(aktDurchgang);
				start=((Integer) pknext[1]).intValue();
				vergleichpkt1=sp[teams.indexOf(new Integer(tltest.teamnummer))+1];
				vergleichpkt2=dif[teams.indexOf(new Integer(tltest.teamnummer))+1];
				teamz++;
	
			} while (((vergleichpkt1>testpkt1) || (vergleichpkt1==testpkt1 && vergleichpkt2>testpkt2)) && teamz<anzg);
			
			
			// Links tl in after the last team that still ranks above it. It goes behind tltest
			// only when all anzg teams were passed and the last still ranks higher.
			if (!((vergleichpkt1>testpkt1) || (vergleichpkt1==testpkt1 && vergleichpkt2>testpkt2)) || teamz!=anzg) {
				pkn[1]=((Object []) altn.next.elementAt(aktDurchgang))[1];
				((Object []) altn.next.elementAt(aktDurchgang))[1]=new Integer(tl.teamnummer);
			}
			else {
				pkn[1]=((Object []) tltest.next.elementAt(aktDurchgang))[1];
				((Object []) tltest.next.elementAt(aktDurchgang))[1]=new Integer(tl.teamnummer);
			}
	
		}
	
		// Walks anzg steps from the head to the new last tied team and points it back at nextteam.
		tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tl0.teamnummer))).elementAt(pkon(tl0.teamnummer));
		
		Object [] objnext=(Object []) tl.next.elementAt(aktDurchgang);
		for (i=0;i<anzg;i++){
			int tmnr=((Integer) objnext[1]).intValue();
			tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tmnr))).elementAt(pkon(tmnr));
			
			objnext=(Object []) tl.next.elementAt(aktDurchgang);
		}
		objnext[1]=new Integer(nextteam);
		
		
	return tl.teamnummer;
}
	
/**
 * Adds tie-break weights to slot mod1 of each tied team's imps entry for the current round. mod
 * selects the slots: 0 uses 2 and 6, 1 uses 5 and 7, and anything else returns unchanged. sys
 * chooses the rule set.
 */
public void getgleich(TeamListeNeu t,int anz,int mod,int sys) {

			int anzg;
			int mod1;
			int mod2;
			TeamListeNeu tl=t; 
			
			TeamListeNeu tl1;
			
			TeamListeNeu tl2;
		
			Vector teamnr=new Vector();
			
			
			int i,j;
	

			int tlnr=0;
			int teamNr1;
			int teamNr2;
			
			anzg=anz%10;

			
		
			System.out.println("");
			System.out.println("Punktgleichheit Modus:"+sys+" ab Team "+t.teamnummer+ " "+anzg+" Teams");
			
			
			
			if (mod==0) { mod1=2; mod2=6;}
			else if (mod==1){ mod1=5; mod2=7;}
			else return;
			
		
			for (i=0;i<anzg;i++){
				
				teamnr.add(new Integer(tl.teamnummer));
				

		  		Object [] ob=(Object []) tl.next.elementAt(aktDurchgang);
		  		// mod is also the slot index of the chain link that is followed.
		  		tlnr= ((Integer) ob[mod]).intValue();
		  		tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));

		  		Object [] os= (Object []) tl.platz.elementAt(aktDurchgang);
			}
			
			
		
			int [] anzsieg=new int [anzg];
			int [] anzniederlage=new int [anzg];
			int [] siegpkt=new int [anzg];
			int [] impdiff=new int [anzg];
			int [] impsplus=new int [anzg];
			int [] impsminus=new int [anzg];
			int [][] anzk=new int [anzg][anzg];
			
			boolean ent=false;
			
			for (i=0;i<=aktDurchgang;i++){
		
			
				TeamDurchgangNeu durch=(TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i);
			
				for (j=0;j<durch.kaempfe.size();j++){
					KampfNeu9 an=(KampfNeu9)durch.kaempfe.elementAt(j);
					if (teamnr.contains(new Integer(an.home)) && teamnr.contains(new Integer(an.gast))){
					
						int index1=teamnr.indexOf(new Integer(an.home));
						int index2=teamnr.indexOf(new Integer(an.gast));
						anzk[index1][index2]++;
						anzk[index2][index1]++;
					}
				}
			}
		
			// Durchgang 0 zusätzlich zählen, falls vorhanden
			
			if (klasse.teamdurchgang.elementAt(0)!=null &&  ((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(0)).kaempfe!=null){
				for (j=0;j<((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(0)).kaempfe.size();j++){
					KampfNeu9 an=(KampfNeu9)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(0)).kaempfe.elementAt(j);
					if (teamnr.contains(new Integer(an.home)) && teamnr.contains(new Integer(an.gast))){
					
						int index1=teamnr.indexOf(new Integer(an.home));
						int index2=teamnr.indexOf(new Integer(an.gast));
						anzk[index1][index2]++;
						anzk[index2][index1]++;
					}
				}	
			}

			

			ent=true;

			// In mode 2, direct results count only if every pair of distinct tied teams met
			// equally often.
			if (sys==2) {

				int maxk=0;
				for (i=0;i<anzg;i++){
					for (j=0;j<anzg;j++){
						maxk=Math.max(maxk,anzk[i][j]);

					}

				}

				for (i=0;i<anzg;i++){
					for (j=0;j<anzg;j++){
						if (i!=j){
							if (maxk!=anzk[i][j]){
								ent=false;
							}
						}
					}
				}
			}


			if (sys==3){
				// Mode 3 never uses direct results and relies on random keys.
				ent=false;
			}
			
			for (i=0;i<=aktDurchgang;i++){
			
				TeamDurchgangNeu durch=(TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i);
				
				for (j=0;j<durch.kaempfe.size();j++){
					KampfNeu9 an=(KampfNeu9)durch.kaempfe.elementAt(j);
					if (teamnr.contains(new Integer(an.home)) && teamnr.contains(new Integer(an.gast))){
						System.out.println("Kampf: "+an.home+" - "+an.gast);
						System.out.println("Ergebnis "+an.impshome1+"("+an.impshome2+") : "+an.impsgast1+"("+an.impsgast2+")" +  "  -> "+an.sphome+" : "+an.spgast);
						int index1=teamnr.indexOf(new Integer(an.home));
						int index2=teamnr.indexOf(new Integer(an.gast));
						
						// 10000 separates win from loss. Exactly 10000 counts as neither.
						if (an.sphome>10000) {
							anzsieg[index1]++;
							System.out.println("Sieg für "+an.home+" ("+an.sphome+")");
						}
						if (an.spgast>10000) anzsieg[index2]++;
						if (an.sphome<10000) anzniederlage[index1]++;
						if (an.spgast<10000) {
							anzniederlage[index2]++;
							System.out.println("Niederlage für "+an.gast+" ("+an.spgast+")");

	
						}
						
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
			
	
			
			// punktgleichheit auswerten
			
			int zahl;
			Vector zufallv=new Vector();

			Vector platzneu=new Vector();
			
			
			for (i=0;i<anzg;i++){
			
				teamNr1=((Integer) teamnr.elementAt(i)).intValue();

				tl1=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(teamNr1))).elementAt(pkon(teamNr1));
				
				Object [] ob1=(Object []) tl1.imps.elementAt(aktDurchgang);
			
				// These values replace the head-to-head sums above with the totals stored in imps
				// slots 3 and 4.
				impsplus[i]=((Integer) ob1[3]).intValue();
				impsminus[i]=((Integer) ob1[4]).intValue();
				
				// Keeps the integer quotients in mode 4 from dividing by zero.
				if (impsminus[i]==0) impsminus[i]=1;
				
			}
			for (i=0;i<anzg;i++){
			
				teamNr1=((Integer) teamnr.elementAt(i)).intValue();

				tl1=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(teamNr1))).elementAt(pkon(teamNr1));
				
				Object [] ob1=(Object []) tl1.imps.elementAt(aktDurchgang);
				
				// Each direct win adds 100, so wins outrank the smaller weights added below.
				if (ent==true) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue()+anzsieg[i]*100);
				
					
				for (j=0;j<i;j++){
					teamNr2=((Integer) teamnr.elementAt(j)).intValue();

					tl2=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(teamNr2))).elementAt(pkon(teamNr2));
					
					Object [] ob2=(Object []) tl2.imps.elementAt(aktDurchgang);
					
					if (sys==4){
		
						if (anzg==2) {
							// Integer division: 25/10 and 29/10 both give 2 and count as equal.
							if (impsplus[i]/impsminus[i]>impsplus[j]/impsminus[j]) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue()+ 100 );
							if (impsplus[i]/impsminus[i]<impsplus[j]/impsminus[j]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue()+ 100 );
							if (impdiff[i]>impdiff[j]) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() +10);;
							if (impdiff[j]>impdiff[i]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() +10);
						}
						else {
							if (impdiff[i]>impdiff[j]) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() +1000);
							if (impdiff[j]>impdiff[i]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() +1000);
						
							if (anzsieg[i]==anzg) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() +100);
							if (anzsieg[j]==anzg) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() +100);
							if (anzsieg[i]==anzg-1 && anzniederlage[i]==0) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() +10);
							if (anzsieg[j]==anzg-1 && anzniederlage[j]==0) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() +10);
							if (anzniederlage[j]==anzg) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() +1);
							if (anzniederlage[i]==anzg) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() +1);

						}
					}
					else {
						// alle anderen Modi wenn ent==true
						if (ent==true) {
							if (siegpkt[i]>siegpkt[j]) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue()+ 10 );
							if (siegpkt[j]>siegpkt[i]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue()+ 10 );
							if (impdiff[i]>impdiff[j]) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() +1);;
							if (impdiff[j]>impdiff[i]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() +1);
						}
					}
					
					// The previous ranking held in slot mod2 adds 1, or 10 in mode 3, to the
					// higher team.
					if (sys!=4){
						// alle Modi ausser Modus 4
						if (((Integer) ob1[mod2]).intValue()>((Integer) ob2[mod2]).intValue()) { 
							if (sys==3) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue()+ 10 );
							else ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue()+ 1 );
						}
						if (((Integer) ob2[mod2]).intValue()>((Integer) ob1[mod2]).intValue()) { 
							if (sys==3) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue()+ 10 );
							else ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue()+ 1 );
						}
					}
				}
				
				if (sys==3) {
					// Distinct values 0 to 9 break any tie that remains. anzg is at most 9, so a
					// free value always exists.
					zahl=zufall.nextInt(10);
		
					while (zufallv.contains(new Integer(zahl))){
						zahl=zufall.nextInt(10);
					}
		
					ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue()+ zahl);
		
		
					zufallv.add(new Integer(zahl));
				}
	
				
			}  // for i
		
			
			for (i=0;i<anzg;i++){
			
				teamNr1=((Integer) teamnr.elementAt(i)).intValue();

				tl1=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(teamNr1))).elementAt(pkon(teamNr1));
				
				Object [] ob1=(Object []) tl1.imps.elementAt(aktDurchgang);
				Object [] ob2=(Object []) tl1.platz.elementAt(aktDurchgang);
				// Clears the low decimal digit that held the tie count, for example 43 becomes 40.
				if (mod<2) ob2[mod]=new Integer((((Integer) ob2[mod]).intValue())/10*10);
	
			}			
		}

  
}
