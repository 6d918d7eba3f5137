import java.util.Random;
import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Breaks ties in a ranking that is held as linked lists: each team's next and platz entries for
 * the current round (aktDurchgang) are Object arrays whose slots carry team numbers and places.
 */
class ScoreVP extends JInternalFrame {
	
 KlasseNeu3 klasse;
 int aktDurchgang,maxk;
 Siegpunkttabelle sp;
 Random zufall;
 Vector teamnamen;
 KampfNeu8 an;

      /**
       * Reorders the anz%10 teams that follow t in the next chain and returns the number of the
       * last of them. The team that followed the block before the call still follows it
       * afterwards.
       */
      public int sortiere2 (TeamListeNeu t,int anz) {
        TeamListeNeu tl0=t;
        // Only the units digit counts, e.g. anz 23 gives 3 tied teams.
        int anzg=anz %10;
        System.out.println("Sortiere(2) " +anzg+ " Teams hinter Teamnr." +tl0.teamnummer);
       
        Vector teams=new Vector();
        Vector[] gegner=new Vector[anzg];
        // Slot 0 is a sentinel: indexOf returns -1 for a team outside the block, and -1+1 lands on
        // it.
        float[] sp=new float[anzg+1];
        float[] dif=new float[anzg+1];
        int[] anzk=new int[anzg+1];
        int nextteam=0;
      
        for (int i=0;i<anzg;i++) {
        	gegner[i]=new Vector();
        }

        TeamListeNeu tl=new TeamListeNeu();
        Object[] ob= (Object[]) tl0.next.elementAt(aktDurchgang);
        int tlnr=((Integer)ob[1]).intValue();
        
        // t itself is not part of the block; collecting starts with the team linked after it.
        tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));
        for (int i=0;i<anzg;i++) {
        	teams.add(new Integer(tl.teamnummer));
      	    // gegner[i] gets every opponent of tied team i from rounds 1 to aktDurchgang, once per
      	    // match.
      	    for (int k=1;k<=aktDurchgang;k++) {
            	TeamDurchgangNeu durch=(TeamDurchgangNeu) klasse.teamdurchgang.elementAt(k);
        		for (int j=0;j<durch.kaempfe.size();j++) {
        		  Kampf an=(Kampf) durch.kaempfe.elementAt(j);
        		  if (an.home == tl.teamnummer) {
        			  gegner[i].add(new Integer(an.gast));
        		  }
        		  if (an.gast == tl.teamnummer) {
        			  gegner[i].add(new Integer(an.home));
        		  }
        	    }	
           }

        	  ob=(Object []) tl.next.elementAt(aktDurchgang);
        	  tlnr=((Integer)ob[1]).intValue();
        	  tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));	
        	 
        }
        
        // ob still holds the last tied team's link, so this is the team after the block; it is
        // reattached at the end.
        nextteam=((Integer) ob[1]).intValue();
        

	  	int i=0,gruppe=0;

	  	while(((Vector) teamnamen.elementAt(gruppe)).size() == 0) gruppe++;
	  	int next=0;
 	    boolean suche=true;
 	    Vector testgegner=new Vector();
 	    // Scans the groups for a run of teams that every tied team has met. Their results against
 	    // that run then decide the order.
 	    do {	
 	    	tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
 	    	Object[] pkt= (Object[]) tl.next.elementAt(aktDurchgang);
 	    	next=((Integer)pkt[1]).intValue();
 	    	if (next > 0) {
 	    	  do {
 	    		i=((Integer)pkt[1]).intValue();
 	    		tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
 	    		Object[] platz=(Object[]) tl.platz.elementAt(aktDurchgang);
 	    		pkt=(Object[]) tl.next.elementAt(aktDurchgang);
 	    		boolean test=true;
 	    		if (!teams.contains(new Integer(tl.teamnummer))) {
 	    			for (int j=0;j<anzg;j++) {
 	    				if (!gegner[j].contains(new Integer(tl.teamnummer))) test=false;
 	    				sp[j+1]=0;
 	    				dif[j+1]=0;
 	    				anzk[j+1]=0;
 	    			}
 	    			if (test) testgegner.add(new Integer(tl.teamnummer));
 	    			// helpplatz%10 is the length of the run that starts at this team, so the inner
 	    			// loop walks that many further links.
 	    			int k=0,helpplatz=((Integer) platz[1]).intValue(),teamnr2=i;
 	    			while (k<helpplatz % 10) {
 	    				teamnr2=((Integer) pkt[1]).intValue();
 	    				tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(teamnr2))).elementAt(pkon(teamnr2));
 	    				if (teamnr2 > 0) pkt=(Object[]) tl.next.elementAt(aktDurchgang);
 	    				for (int g=0;g<anzg;g++) {
 	    				   if (!gegner[g].contains(new Integer(teamnr2))) test=false;
 	    				}
 	    				if (test) testgegner.add(new Integer(teamnr2));
 	    				k++;
 	    			}
 	    			
 	    		}
 	    		else test=false;
 	    		// A single team in the run that some tied team never met discards the whole run.
 	    		if (!test) testgegner.clear();
 	    		
 	    		if (test) {
 	    			// test guarantees that each tied team met each run team at least once, so
 	    			// every anzk[j] below is at least 1.
 	    			for (int k=1;k<=aktDurchgang;k++) {
 	    				TeamDurchgangNeu durch=(TeamDurchgangNeu) klasse.teamdurchgang.elementAt(k);
 	    				for (int j=0;j<durch.kaempfe.size();j++) {
 	    					KampfNeu8 an=(KampfNeu8) durch.kaempfe.elementAt(j);
 	    					if (teams.contains(new Integer(an.home))&& testgegner.contains(new Integer(an.gast))) {
 	    						int index=teams.indexOf(new Integer(an.home));
 	    						sp[index+1] += an.sphome;
 	    						dif[index+1] += an.impshome1;
 	    						dif[index+1] -= an.impsgast1;
 	    						anzk[index+1]++;
 	    					}
 	    					if (teams.contains(new Integer(an.gast)) && testgegner.contains(new Integer(an.home))) {
 	    						int index=teams.indexOf(new Integer(an.gast));
 	    						sp[index+1] += an.spgast;
 	    						dif[index+1] += an.impsgast2;
 	    						dif[index+1] -= an.impshome2;
 	    						anzk[index+1]++;
 	    					}
 	    				}	
 	    			}
 	    			suche=false;
 	    			for (int j=1;j<=anzg;j++) {
 	    				sp[j] /= anzk[j];
 	    				dif[j] /= anzk[j];
 	    				int l=1;
 	    				while (j <j) {
 	    					if (sp[j] == sp[l] && dif[j] == dif[l]) suche=true;
 	    					l++;
 	    				}
 	    			}
 	    		}
 	    		i=((Integer)pkt[1]).intValue();
 	    	  } while (i > 0 && suche);
 	    	}
 	    	gruppe++;
 	    } while ( gruppe < teamnamen.size() && suche);
 	   
 	    // No usable run was found, so a random order is drawn instead. A range of 10*anzg always
 	    // has room for anzg distinct values, so the redraw loop ends.
 	    if (suche) {
 	    	Vector zufalv=new Vector();
 	    	for (int i3=0;i3<anzg;i3++) {
 	    		int rand=zufall.nextInt(10*anzg);
 	    		while (zufalv.contains(new Integer(rand))) rand=zufall.nextInt(10*anzg);
 	    		sp[i3+1]=rand;
 	    		zufalv.add(new Integer(rand));
 	    	}
 	    }
 	    // These sentinel values are larger than any real average, so a neighbour outside the block
 	    // always ranks above the team being placed.
 	    sp[0]=10000;
 	    dif[0]=1000*1000;
 	    for (int i3=0;i3<anzg;i3++) {
 	    	int tmnr=((Integer) teams.elementAt(i3)).intValue();
 	    	tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tmnr))).elementAt(pkon(tmnr));
 	    	int i2=tl0.teamnummer;
 	    	int teamz=0;
 	    	float vergleichpkt1=0;
 	    	float vergleichpkt2=0;
 	    	float testpkt1=sp[i3+1];
 	    	float testpkt2=dif[i3+1];
 	    	TeamListeNeu lastit=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i2))).elementAt(pkon(i2));
 	    	TeamListeNeu altn=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i2))).elementAt(pkon(i2));
 	    	Object[] pkn=(Object[]) tl.next.elementAt(aktDurchgang);
 	    	Object[] pknext=(Object[]) lastit.next.elementAt(aktDurchgang);
 	    	// Walks from t until the first team that does not rank above tl (higher sp, or equal
 	    	// sp and higher dif), at most anzg steps.
 	    	do {
 	    	   altn=lastit;
 	    	   lastit=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i2))).elementAt(pkon(i2));
 	    	   pknext=(Object[]) lastit.next.elementAt(aktDurchgang);
 	    	   i2=((Integer) pknext[1]).intValue();
 	    	   vergleichpkt1=sp[teams.indexOf(new Integer(lastit.teamnummer))+1];
 	    	   vergleichpkt2=dif[teams.indexOf(new Integer(lastit.teamnummer))+1];
 	    	   teamz++;
 	    	} while ((vergleichpkt1 > testpkt1 || (vergleichpkt1 == testpkt1 && vergleichpkt2 > testpkt2 )) && (teamz <anzg));
 	    	// tl is spliced in after altn, the last team that still ranked above it. Otherwise,
 	    	// once all anzg steps ranked higher, it goes after lastit.
 	    	if (!(vergleichpkt1 > testpkt1 || (vergleichpkt1 == testpkt1 && vergleichpkt2 > testpkt2 )) || (teamz != anzg)) {
 	    		pkn[1]=((Object[]) altn.next.elementAt(aktDurchgang))[1];
 	    		((Object[]) altn.next.elementAt(aktDurchgang))[1]= new Integer(tl.teamnummer);
 	    	}
 	    	else {
 	    		pkn[1]= ((Object[]) lastit.next.elementAt(aktDurchgang))[1];
 	    		((Object[]) lastit.next.elementAt(aktDurchgang))[1]= new Integer(tl.teamnummer);
 	    	}
 	    	
 	    }
 	    // Walks anzg links from t to find the new last tied team.
 	    tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tl0.teamnummer))).elementAt(pkon(tl0.teamnummer));	
 	    Object[] objnext=(Object[]) tl.next.elementAt(aktDurchgang);
 	    for (int i3=0;i3<anzg;i3++) {
 	    	int tmnr=((Integer) objnext[1]).intValue();
 	    	tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tmnr))).elementAt(pkon(tmnr));
 	    	objnext=(Object[]) tl.next.elementAt(aktDurchgang);
 	    }
 	    // The new tail is relinked to the team that followed the block before sorting.
 	    objnext[1]=new Integer(nextteam);

 	    
        return(tl.teamnummer);
      }
      /**
       * Adds tie-break points to imps[mod1] of each of the anz%10 teams linked through slot mod,
       * starting at t. Any mod other than 0 or 1 returns with nothing changed.
       */
      public void getgleich (TeamListeNeu t,int anz,int mod,int sys) {
        TeamListeNeu tl=t;
        Vector teamnr=new Vector();
        int tlnr=0;
        int anzg=anz %10;
        System.out.println("");
        System.out.println("Punktgleichheit Modus:" +sys+ " ab Team " +t.teamnummer+ " " +anzg +  " Teams");
        int mod1,mod2;
               if (mod == 0) {
        	    mod1=2;
        	    mod2=6;
        	  }
               else if (mod == 1) {
        	    mod1=5;
        	    mod2=7;
        	  }
               else return;
       
               
        for (int i=0;i<anzg;i++) {
          teamnr.add(new Integer(tl.teamnummer));
          Object[] ob= (Object[]) tl.next.elementAt(aktDurchgang);
          // Slot mod of next is the link followed here, so mod picks which ranking chain is read.
          tlnr=((Integer)ob[mod]).intValue();
          tl=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));
          Object[] os=(Object[]) tl.platz.elementAt(aktDurchgang);
      
        }
        int[] anzsieg=new int[anzg];
        int[] anzniederlage=new int[anzg];
        int[] siegpkt=new int[anzg];
        int[] impdiff=new int[anzg];
        int[] impsplus=new int[anzg];
        int[] impsminus=new int[anzg];
        int[][] anzk=new int[anzg][anzg];
        // anzk[a][b] counts how often tied teams a and b met, summed over rounds 0 to
        // aktDurchgang.
        for (int i=0;i<=aktDurchgang;i++) {
    	   TeamDurchgangNeu durch=(TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i);
    	   for (int j=0;j<durch.kaempfe.size();j++) {
    		  KampfNeu8 an=(KampfNeu8) durch.kaempfe.elementAt(j);
    		  if (teamnr.contains( new Integer(an.home)) && teamnr.contains( new Integer(an.gast)) ) {
    			  int index1=teamnr.indexOf(new Integer(an.home)); 
    			  int index2=teamnr.indexOf(new Integer(an.gast)); 
    			  anzk[index1][index2]++;
    			  anzk[index2][index1]++;
    		  }
          }	
        }
    	if (klasse.teamdurchgang.elementAt(0) != null && ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(0)).kaempfe != null)
    	   for (int j=0;j<((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(0)).kaempfe.size();j++) {
   	  		 KampfNeu8 an=(KampfNeu8) ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(0)).kaempfe.elementAt(j);
   	  		 if (teamnr.contains( new Integer(an.home)) && teamnr.contains( new Integer(an.gast)) ) {
   	  			 int index1=teamnr.indexOf(new Integer(an.home)); 
   	  			 int index2=teamnr.indexOf(new Integer(an.gast)); 
   	  			 anzk[index1][index2]++;
   	  			 anzk[index2][index1]++;
   	  		 }
          }	
    		
        
        
        boolean ent1=true;
        // the direct comparison only counts if every pair met equally often
        if (sys == 2) {
          int maxk=0;
          for (int i=0;i<anzg;i++)
            for (int j=0;j<anzg;j++) maxk=Math.max(maxk,anzk[i][j]);
          for (int i=0;i<anzg;i++)
            for (int j=0;j<anzg;j++)
              if (i != j && maxk != anzk[i][j]) ent1=false;
        }
        // With sys 3 the direct results never count; a random part decides further down.
        if (sys == 3) ent1=false;

        for (int i=0;i<=aktDurchgang;i++) {
            TeamDurchgangNeu durch=(TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i);
      	    for (int j=0;j<durch.kaempfe.size();j++) {
    		  KampfNeu8 an=(KampfNeu8) durch.kaempfe.elementAt(j);
    		  if (teamnr.contains( new Integer(an.home)) && teamnr.contains( new Integer(an.gast)) ) {
    			  System.out.println("Kampf: " +an.home + " - "+an.gast); 
    			  System.out.println("Ergebnis "+an.impshome1+"("+an.impshome2+") : " +an.impsgast1 +"("  +an.impsgast2 +")  -> "+an.sphome+ " : "+an.spgast);
    			  int index1=teamnr.indexOf(new Integer(an.home));
    	    	  int index2=teamnr.indexOf(new Integer(an.gast));
    			  // A score above 10000 counts as a win and one below as a loss. Exactly 10000
    			  // counts as neither.
    			  if (an.sphome > 10000) {
    				  anzsieg[index1]++;
    				  System.out.println("Sieg für "+an.home +" ("+an.sphome+")");
    			  }
    			  if (an.spgast > 10000) {
    				  anzsieg[index2]++;
    			  }
    			  if (an.sphome < 10000) {
    				  anzniederlage[index1]++;
    			  }
    			  if (an.spgast  < 10000) {
    				  anzniederlage[index2]++;
      				  System.out.println("Niederlage für "+an.gast +" ("+an.spgast+")");
    			  }
    			  
    			  
    			  siegpkt[index1]+=an.sphome;
    			  siegpkt[index2]+=an.spgast;
    			  impdiff[index1] += an.impshome1;
    			  impdiff[index1] -= an.impsgast1;
    			  impdiff[index2] += an.impsgast2;
    			  impdiff[index2] -= an.impshome2;
    			  impsplus[index1] += an.impshome1;
    			  impsminus[index1] += an.impsgast1;
    			  impsplus[index2] += an.impsgast2;
    			  impsminus[index2] += an.impshome2;
    			   
    		  }
          }	
        }
        Vector zufallv=new Vector();
        Vector zv=new Vector();
        for (int i=0;i<anzg;i++) {
        	int tn1=((Integer)teamnr.elementAt(i)).intValue();	
        	TeamListeNeu tl1=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tn1))).elementAt(pkon(tn1));	
        	Object[] ob1=(Object[]) tl1.imps.elementAt(aktDurchgang);
        	
        	// Totals from imps slots 3 and 4 replace the head-to-head sums in impsplus and
        	// impsminus.
        	impsplus[i]=((Integer) ob1[3]).intValue();
        	impsminus[i]=((Integer) ob1[4]).intValue();
        	// A divisor of 1 keeps the ratio below from dividing by zero.
        	if (impsminus[i] == 0) impsminus[i]=1;
        }
        for (int i=0;i<anzg;i++) {
        	int tn1=((Integer)teamnr.elementAt(i)).intValue();	
        	TeamListeNeu tl1=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tn1))).elementAt(pkon(tn1));	
            Object[] ob1=(Object[]) tl1.imps.elementAt(aktDurchgang);
            Object[] ob2;
            // Each direct win is worth 100, e.g. 2 wins add 200, which outweighs the 10s and 1s
            // added per pair.
            if (ent1) {
            	ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + anzsieg[i]*100);
            }
          // j<i visits each pair once, and either side can gain the points.
          for (int j=0;j<i;j++) {
        	int tn2=((Integer) teamnr.elementAt(j)).intValue();	
        	TeamListeNeu tl2=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tn2))).elementAt(pkon(tn2));	
            ob2=(Object[]) tl2.imps.elementAt(aktDurchgang); 
           if (sys == 4) {
        	   if (anzg == 2) {
        		   // This is integer division, e.g. 250/100 is 2 and 199/100 is 1, so close ratios
        		   // compare equal.
        		   if (impsplus[i] / impsminus[i] > impsplus[j] / impsminus[j]) 
        			   ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + 100);
        		   if (impsplus[i] / impsminus[i] < impsplus[j] / impsminus[j]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() + 100);
        		   if (impdiff[i] > impdiff[j]) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + 10);
        		   if (impdiff[j] > impdiff[i]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() + 10);
        	   }
        	   else { 
        		 // Across more than two teams the imp difference is weighted 1000. Winning every
        		 // match adds 100, winning all but one with no loss adds 10, and each partner that
        		 // lost every match adds 1.
        		 if (impdiff[i] > impdiff[j]) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() +1000);
        		 if (impdiff[j] > impdiff[i]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() +1000);
        		 if (anzsieg[i] == anzg) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + 100);
        		 if (anzsieg[j] == anzg) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() + 100);
        		 if (anzsieg[i] == anzg-1 && anzniederlage[i] == 0) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + 10);
        		 if (anzsieg[j] == anzg-1 && anzniederlage[j] == 0) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() + 10);
        		 if (anzniederlage[j] == anzg) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + 1);
        		 if (anzniederlage[i] == anzg) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() + 1);
            	   
        	   }
           }
           else if (ent1) {
            	   // Within a pair, more victory points adds 10 and a higher imp difference adds
            	   // 1.
            	   if (siegpkt[i] > siegpkt[j]) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + 10);
            	   if (siegpkt[j] > siegpkt[i]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() + 10);
            	   if (impdiff[i] > impdiff[j]) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + 1);
            	   if (impdiff[j] > impdiff[i]) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() + 1);
            }
          // The value in slot mod2 also breaks the tie. It is weighted 10 under sys 3 so the
          // random 0 to 9 added below cannot outweigh it.
          if (sys != 4) {
        	if (((Integer) ob1[mod2]).intValue() > ((Integer) ob2[mod2]).intValue()) 
        		if (sys == 3) ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + 10);
        		else ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + 1);
        	if (((Integer) ob2[mod2]).intValue() > ((Integer) ob1[mod2]).intValue()) 
        		if (sys == 3) ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() + 10);
        	    else ob2[mod1]=new Integer(((Integer) ob2[mod1]).intValue() + 1);
        	} 
          }
          if (sys == 3) {
        	  // anzg is at most 9, so a distinct value from 0 to 9 is always left to draw.
        	  int rand=zufall.nextInt(10);
      		while (zufallv.contains(new Integer(rand))) rand=zufall.nextInt(10);
      		ob1[mod1]=new Integer(((Integer) ob1[mod1]).intValue() + rand);
      		zufallv.add(new Integer(rand));
          }
        }
        
       for (int i=0;i<anzg;i++) {
        	int tn1=((Integer)teamnr.elementAt(i)).intValue();	
        	TeamListeNeu tl1=(TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tn1))).elementAt(pkon(tn1));	
            Object[] ob1=(Object[]) tl1.imps.elementAt(aktDurchgang);
            Object[] ob2=(Object[]) tl1.platz.elementAt(aktDurchgang);
            // Clears the units digit of the place, e.g. 37 becomes 30. For mod 0 and 1 this is the
            // slot that holds the size of a tie block.
            if (mod < 2)  ob2[mod]=new Integer(((Integer) ob2[mod]).intValue() /10 * 10);
         }
      
      }
      
}
