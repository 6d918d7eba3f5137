import java.util.Random;
import java.util.Vector;
import javax.swing.JInternalFrame;

class ScoreIMPs extends JInternalFrame {
  KlasseNeu3 klasse;

  int aktDurchgang,maxk;
  TeamTurnierFenster parent;
  Random zufall;

  Vector teamnamen;
  KampfNeu5 an;
  public void getgleich (TeamListeNeu t, int anz, int mod, int sys) {
    //Entscheidung
    TeamListeNeu tl=t;
    Vector teamnr=new Vector();
    int tlnr=0;
    // Only the last decimal digit gives the number of tied teams, so 23 means 3 teams and anzg is
    // at most 9.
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
    // The chain is walked from t through next[aktDurchgang][mod], so t itself is the first tied
    // team.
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
    int anzk[][]=new int[anzg][anzg];
    KampfNeu2 an;
    TeamDurchgangNeu durch;      
    for (int i=0;i<=aktDurchgang ;i++) {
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
    
    
    boolean ent1=true;
    if (sys==2) {
    int maxk=0;
    for (int i=0;i< anzg;i++)
      for (int j=0;j< anzg;j++)
    	maxk=Math.max(maxk,anzk[i][j]);
    // For sys 2, the wins and pair comparisons count only if every two tied teams met equally
    // often. For example, counts of 2,2,1 turn them off.
    for (int i=0;i< anzg;i++)
      for (int j=0;j< anzg;j++)
        if (i!=j && maxk!=anzk[i][j])
	  ent1=false;
    }
    if (sys==3) ent1=false;    

    for (int i=0;i<=aktDurchgang ;i++) {
      durch=(TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i);
      for (int j=0;j< durch.kaempfe.size();j++) {
        an=(KampfNeu2) durch.kaempfe.elementAt(j);
	if (   teamnr.contains(new Integer (an.home)) &&   teamnr.contains(new Integer (an.gast))) {
	  System.out.println("Kampf: "+an.home+" - "+an.gast);
	  System.out.println("Ergebnis "+an.impshome1+"("+an.impshome2+") : "+an.impsgast1+"("+an.impsgast2+")");

	  int index1=  teamnr.indexOf(new Integer (an.home));
	  int index2=  teamnr.indexOf(new Integer (an.gast));
	  // A score of exactly 150 counts as neither a win nor a loss.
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
	  // The guest's difference uses the second pair of values (impsgast2, impshome2), not the
	  // mirror of the home side.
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
    for (int i=0;i< anzg;i++) {
      int tn1 = ((Integer)teamnr.elementAt(i)).intValue();

      TeamListeNeu tl1 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tn1))).elementAt(pkon(tn1));
      Object[] ob1 = (Object[]) tl1.imps.elementAt(aktDurchgang);
      // This overwrites the head-to-head totals summed above with the values stored in imps for
      // this round, so the sys 4 ratio uses these values.
      impsplus[i]=((Integer)ob1[3]).intValue();
      impsminus[i]=((Integer)ob1[4]).intValue();
      // A zero is raised to 1 so the sys 4 ratio below never divides by zero.
      if (impsminus[i]==0)impsminus[i]=1;
    }
    for (int i=0;i< anzg;i++) {
      int tn1 = ((Integer)teamnr.elementAt(i)).intValue();
      TeamListeNeu tl1 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tn1))).elementAt(pkon(tn1));
      Object[] ob1 = (Object[]) tl1.imps.elementAt(aktDurchgang);
      // Tie-break points are added in decimal tiers (1000, 100, 10, 1) to slot mod1, so a higher
      // criterion outweighs the lower ones. For example, one extra win gives 1000, which beats up
      // to 8 pairwise 100s with anzg at 9.
      if (ent1)
  	ob1[mod1] = new Integer(((Integer)ob1[mod1]).intValue() + anzsieg[i]*1000);
      // j < i visits each unordered pair once; each bonus is credited per pair, so a team can
      // collect it up to anzg-1 times.
      for (int j=0;j<i;j++) {
	int tn2 = ((Integer)teamnr.elementAt(j)).intValue();
	TeamListeNeu tl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tn2))).elementAt(pkon(tn2));
	Object[] ob2 = (Object[]) tl2.imps.elementAt(aktDurchgang);
	//Entscheidung nach differenzpunkten
	if (sys==4) {
	  if (anzg==2) {
	    // Integer division: 25/10 and 29/10 both give 2, so close ratios count as equal and
	    // neither team gets the 100.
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
	if (sys!=4) {
	  // Slot mod2 holds the earlier ranking value; the team that is higher there gets the lowest
	  // tier, or 100 under sys 3.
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
     if (sys==3) {
      // zufaelliger, eindeutiger Zuschlag je Team
      rand1=zufall.nextInt(100);      
      // The draw range is 0 to 99, so this loop could only end if there were at most 100 teams;
      // anzg is at most 9, so a free value always exists.
      while (zufallv.contains(new Integer(rand1)))
        rand1=zufall.nextInt(100);
      ob1[mod1] = new Integer(((Integer)ob1[mod1]).intValue() + rand1);
      zufallv.add(new Integer(rand1));
     }

    }
    
    for (int i=0;i< anzg;i++) {
      int tn1 = ((Integer)teamnr.elementAt(i)).intValue();
      TeamListeNeu tl1 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(tn1))).elementAt(pkon(tn1));
      Object[] ob1 = (Object[]) tl1.imps.elementAt(aktDurchgang);
      Object[] ob2 = (Object[]) tl1.platz.elementAt(aktDurchgang);
      if (mod<2)
	ob2[mod] = new Integer(((int)((Integer)ob2[mod]).intValue()/10)*10);
    }
  }
  
	public void gethalbzeiterg(int rd) {
		KampfNeu5 kampalt;
		int i=0;
		// rd must be at least 1, and the previous round must hold at least one match, or elementAt
		// throws.
		TeamDurchgangNeu4 teamdalt = (TeamDurchgangNeu4)klasse.teamdurchgang.elementAt(rd-1);
		TeamDurchgangNeu4 team = (TeamDurchgangNeu4)klasse.teamdurchgang.elementAt(rd);
		for (int j = 0; j < teamdalt.kaempfe.size(); j++) {
			KampfNeu5 erg = (KampfNeu5) teamdalt.kaempfe.elementAt(j);
			erg.halbzeit = false;
		}
		
		for (int j = 0; j < team.kaempfe.size(); j++) {
			KampfNeu5 erg = (KampfNeu5) team.kaempfe.elementAt(j);
			erg.impshome1s = 0;
			erg.impshome2s = 0;
			erg.impsgast1s = 0;
			erg.impsgast2s = 0;
			erg.anzboardss = 0;
			// A value of -1 marks an unset second result, which is then taken from the first.
			if (erg.impshome1 >= 0 && erg.impshome2 == -1)
				erg.impshome2 = erg.impshome1;
			if (erg.impsgast1 >= 0 && erg.impsgast2 == -1)
				erg.impsgast2 = erg.impsgast1;
			if (team.ishalbzeit2 || erg.halbzeitnr > 1) {
				i = 0;
				// The match is looked up in either orientation. If none is found, kampalt is left
				// as the last match, neither branch applies, and only the log line runs.
				do {
					kampalt = (KampfNeu5) teamdalt.kaempfe.elementAt(i);
					i++;
				} while ((i < teamdalt.kaempfe.size())
						&& ((kampalt.home != erg.home) || (kampalt.gast != erg.gast))
						&& ((kampalt.home != erg.gast) || (kampalt.gast != erg.home)));
				
				//Kampf von oben
				if ((kampalt.home == erg.home) && (kampalt.gast == erg.gast)) {
					kampalt.sphome = -1;
					kampalt.spgast = -1;
					kampalt.halbzeit = true;
					System.out.println("Sandkasten:"+kampalt.sandkasten);
					if (kampalt.sandkasten!=1) { 
					if (kampalt.sandkasten==4) {
						// halbzeitnr must be at least 1 here, since it indexes spielersegment.
						Object [] ob=(Object [])erg.spielersegment.elementAt(kampalt.halbzeitnr-1);
						ob[0]=new Integer(kampalt.impshome1s+kampalt.impshome1);
						ob[1]=new Integer(kampalt.impsgast1s+kampalt.impsgast1);
						if (erg.impshome1==-1) erg.impshome1=kampalt.impshome1s+kampalt.impshome1;
						System.out.println("Setze Halbzeitergebnis:" + erg.impshome1s + ":" + erg.impsgast1s+"Boards:"+erg.anzboardss+"Sand:"+kampalt.sandkasten);
					} else {
					erg.impshome1s = kampalt.impshome1s + kampalt.impshome1;
					erg.impsgast1s = kampalt.impsgast1s + kampalt.impsgast1;
					erg.impshome2s = kampalt.impshome2s + kampalt.impshome2;
					erg.impsgast2s = kampalt.impsgast2s + kampalt.impsgast2;
					// A half number of 0 is read as 1, so the following part is numbered 2.
					if (kampalt.halbzeitnr==0) kampalt.halbzeitnr=1;
					erg.halbzeitnr = kampalt.halbzeitnr + 1;
					//Wenn in der ersten halbzeit trotzdem genauso gezählt wurde wi die 2.
					if (kampalt.anzboards == teamdalt.anzbdjekampf &&
							(parent.turnier.art.equals("Liga"))
					) {
						// The halving must run before the board carry below, so for example 32
						// boards carry over as 16.
						kampalt.anzboards = kampalt.anzboards / 2;
						System.err.println("Set Kampf(HALB) " + (j + 1) + ": " + kampalt.home + "-" + kampalt.gast +
								" Halbzeit:" + kampalt.halbzeitnr +
								"ANZB::" + kampalt.anzboards + "+" + kampalt.anzboards + " ->" + erg.anzboardss);
					}

				}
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
						ob[0]=new Integer(kampalt.impshome1s+kampalt.impshome1);
						ob[1]=new Integer(kampalt.impsgast1s+kampalt.impsgast1);
						
						System.out.println("Setze Halbzeitergebnis:" + erg.impshome1s + ":" + erg.impsgast1s+"Boards:"+erg.anzboardss+"Sand:"+kampalt.sandkasten);
					} else {
				  // The teams are reversed, so the home and guest sums are swapped when carried
				  // over.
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
   * This zeroes slots 2 and 5 (the slots getgleich adds tie-break points to), 6 and 18 in round 0
   * of every team. Each imps array needs at least 19 entries.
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
