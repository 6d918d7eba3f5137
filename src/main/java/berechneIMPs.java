/**
 * Turns the difference between two Boardzettelanschrift4 objects for one board into a match score:
 * IMPs from a threshold table, board-a-match points, or Patton points. The constructor loads the
 * IMP threshold table once. getimps, getBAM and getPatton each map a single score difference to a
 * unit. The three getimpstws methods combine the two objects' flags, weighted score lists and
 * consecutive adjustments into a signed result, mostly in tenths of that unit. Callers pass an int
 * array maximps whose slots serve as counters or, in the Patton method, receive a rounded raw
 * difference; the consecutive branches also write mpplus and mpminus back onto the objects.
 */
public class berechneIMPs {

  
  /**
   * Thresholds read by getimps: the IMP value of a difference is the index of the first entry that
   * is not below its magnitude. It is assigned only in the constructor.
   */
  int[] imptab;  
  /**
   * Its merlinVor.teamspmod setting selects which Tabellen threshold array the constructor loads.
   */
  Merlin mer;
  

  /**
   * imptab is assigned only here, so every getimps-based method depends on this constructor having
   * run; merh and its merlinVor must be non-null.
   */
  berechneIMPs(Merlin merh) {
    mer=merh;
    imptab=(new Tabellen(mer.merlinVor.teamspmod)).gettab();
  }

  
  private int score (Boardzettelanschrift4 an1, Boardzettelanschrift4 an2) {
    int imp=0;
    return imp;
  }

  
  // converts a score difference into IMPs using the table
  public int getimps (int ein)
    {
       int j,dif;
       j=0;
       // The loop counts the leading entries strictly below |ein|. If the first entries were 10
       // and 40, differences of 25 and 40 both stop at j=1 because the test is strict. The table
       // needs an entry at least as large as any |ein| passed, or the scan runs past its end.
       dif=Math.abs(ein);
       while(dif>imptab[j])j++;
       // The sign follows ein, so swapping the two scores flips the IMPs, and 0 gives 0.
       if (ein<0) return -j;
       else return j;
   }

 // board-a-match: 2 = won, 1 = tied, 0 = lost
 public int getBAM(int ein)
 {
   int j=0;
   // The 2/1/0 values are later multiplied by weights and scaled by ten, so in getimpstwsBAM a
   // full win counts as 20 and a tie as 10.
   if(ein>0)j=2;
   else if(ein==0)j=1;
   return j;
 }


  // Patton: more than 10 points difference counts as won or lost
  public int getPatton(int ein)
 {
   int j=0;
   // The boundary values fall in the tie band: 10 and -10 give 1, 11 gives 2, and -11 gives 0.
   if(ein>10)j=2;
   else if(ein>=-10)j=1;
   return j;
 }


  /**
   * Returns an1's IMP result against an2 in tenths of an IMP; the flag branches at the top return
   * earlier on their own scales. The main value is help1, a weighted IMP comparison of the two
   * scores. When an1.consecutive is 1 or an2.consecutive is 2, a bonus from tischscore and a
   * deduction over the normal list are added. maximps[1] and maximps[2] are only incremented, so
   * they count across calls only if the caller reuses the array.
   */
  public double getimpstws (Boardzettelanschrift4 an1, Boardzettelanschrift4 an2,int[] maximps) {
    Object[] gewicht;
    Object[] gewicht1;
    Object[] gewicht2;
    Object[] nom;
    Object[] gew;
    int dif,help2,ge,ge1,ge2,ni,minh;
    double help1,hplus,hminus,helpi;
    double hplus2,hminus2;

    help1=0;

    // Flag 41 on either side is tested before every other flag. Each flagged side adds its score
    // minus 50, so an1.erg1=60 alone gives dif=10 and a return of 30. maximps[1] counts these
    // boards; from the third one on, the result is forced to 0 and the board is counted in
    // maximps[2].
    if (an1.prozentflagnord == 41 || an2.prozentflagost == 41) {
      maximps[1]++;
      dif=0;
      if (an1.prozentflagnord == 41) {
        dif+=an1.erg1-50;
      }
      if (an2.prozentflagost == 41) {
        dif+=an2.erg2-50;
      }
      // A combined difference of exactly ±20 is halved, so two flagged sides at 60 each give 10,
      // not 20, and the method returns 30.
      if (Math.abs(dif) == 20) {
        dif/=2;
      }
      if (maximps[1] > 2) {
        dif=0;
        maximps[2]++;
      }
      return dif*3;
    }
    // Same arithmetic as the 41 case, but maximps is left untouched.
    if (an1.prozentflagnord == 1 || an2.prozentflagost == 1) {
      dif=0;
      if (an1.prozentflagnord == 1) {
        dif+=an1.erg1-50;
      }
      if (an2.prozentflagost == 1) {
        dif+=an2.erg2-50;
      }
      if (Math.abs(dif) == 20) {
        dif/=2;
      }
      return dif*3;
    }
    // Flag 21 returns 0 and only increments maximps[2]. It is tested after 41 and 1, so a board
    // whose other side carries either of those flags never reaches this branch.
    if (an1.prozentflagnord == 21 || an2.prozentflagost == 21) {
      maximps[2]++;
      dif=0;
      return dif*3;
    }


    // Flag 2 returns the side's own stored score as it is, without the tenths scaling used below.
    if (an1.prozentflagnord == 2) {
      return an1.erg1;
    }
    if (an2.prozentflagost == 2) {
      return an2.erg2;
    }

    // erg0 holds Object[] entries with an Integer score at [1]; an1's weight is read from [0] and
    // an2's from [2]. When each weighted side's weights total 100, all four cases give ten times
    // the IMPs: both weighted divide by 1000, an1 only multiplies by 100 and divides by 1000, an2
    // only divides by 10, and neither multiplies by 10.
    if (an1.gewichtet) {
      help2=0;
      for (ge1=0;ge1<an1.erg0.size();ge1++) {
        gewicht1=(Object[])an1.erg0.elementAt(ge1);
        if (an2.gewichtet) {
          for (ge2=0;ge2<an2.erg0.size();ge2++) {
            gewicht2=(Object[])an2.erg0.elementAt(ge2);
            // Every pair of entries is compared, which gives a weight-averaged IMP value over all
            // score pairs. For example, two an1 entries of weight 50 with IMPs 2 and 4, against
            // one an2 entry of weight 100, give (2*50*100+4*50*100)/1000 = 30.
            help2+=getimps((Integer)gewicht1[1]-(Integer)gewicht2[1])*(Integer)gewicht1[0]*(Integer)gewicht2[2];
          }
        }
        else {
          help2+=getimps((Integer)gewicht1[1]-an2.erg2)*(Integer)gewicht1[0]*100;
        }
      }
      // Dividing by 1000.0 rather than 1000 keeps the fraction instead of truncating it.
      help1=help2/1000.0;
    }
    else {
      if (an2.gewichtet) {
        help2=0;
        for (ge2=0;ge2<an2.erg0.size();ge2++) {
        gewicht2=(Object[])an2.erg0.elementAt(ge2);
        help2+=getimps(an1.erg1-(Integer)gewicht2[1])*(Integer)gewicht2[2];
        }
        help1=help2/10.0;
      }
      else {
        help1=getimps(an1.erg1-an2.erg2)*10.0;
      }
    }


    // When weights total 100, hplus ends as IMPs times 100 and hminus as IMPs times 10000. That is
    // why the return divides them by 10 and 1000 to match help1's tenths.
    hplus=0;
    hminus=0;
    // an1.tischscore is compared with an2's score or scores as a bonus. Each an1.normal entry,
    // with its score at [1] and weight at [2], is compared as a deduction.
    if (an1.consecutive == 1) {
      if (an2.gewichtet) {
         for (ge=0;ge<an2.erg0.size();ge++) {
          gewicht=(Object[])an2.erg0.elementAt(ge);
          hplus+=(double)getimps(an1.tischscore-(Integer)gewicht[1])*(Integer)gewicht[2];
        }
      }
      else {
        hplus=getimps(an1.tischscore-an2.erg2)*100.0;
      }

      hminus=0;
      for (ni=0;ni<an1.normal.size();ni++) {
        nom=(Object[])an1.normal.elementAt(ni);
        if (an2.gewichtet) {
          for (ge=0;ge<an2.erg0.size();ge++) {
            gewicht=(Object[])an2.erg0.elementAt(ge);
            if (an1.gewichtet) {
              helpi=0;
              for (ge2=0;ge2<an1.erg0.size();ge2++) {
                gewicht2=(Object[])an1.erg0.elementAt(ge2);
                // The normal score is capped at each of an1's weighted scores: the lower of nom[1]
                // and gewicht2[1] is compared with an2's entry. Three weights are multiplied here.
                if ((Integer)nom[1]<(Integer)gewicht2[1]) helpi+=(double)getimps((Integer)nom[1]-(Integer)gewicht[1])*(Integer)nom[2]*(Integer)gewicht[2]*(Integer)gewicht2[0];
                else helpi+=(double)getimps((Integer)gewicht2[1]-(Integer)gewicht[1])*(Integer)nom[2]*(Integer)gewicht[2]*(Integer)gewicht2[0];
              }
              // Dividing by 100 brings the three-weight sum onto the same 10000 scale as the
              // two-weight paths.
              hminus+=helpi/100;
            }
            else {
              // With an1 unweighted, an1.erg1 is the cap, and the product nom[2]*gewicht[2]
              // already gives the 10000 scale.
              if ((Integer)nom[1]<an1.erg1) hminus+=(double)getimps((Integer)nom[1]-(Integer)gewicht[1])*(Integer)nom[2]*(Integer)gewicht[2];
              else hminus+=(double)getimps(an1.erg1-(Integer)gewicht[1])*(Integer)nom[2]*(Integer)gewicht[2];
            }
          }
        }
        else if (an1.gewichtet) {
            // This test uses <= where the branch above uses <. The smaller score is used either
            // way, so equal values give the same term.
            for (ge2=0;ge2<an1.erg0.size();ge2++) {
              gewicht2=(Object[])an1.erg0.elementAt(ge2);
              if ((Integer)nom[1]<=(Integer)gewicht2[1]) hminus+=(double)getimps((Integer)nom[1]-an2.erg2)*(Integer)nom[2]*(Integer)gewicht2[0];
              else hminus+=(double)getimps((Integer)gewicht2[1]-an2.erg2)*(Integer)nom[2]*(Integer)gewicht2[0];
            }
          }
          else {
          // Neither side weighted: the constant 100 takes the place of the missing second weight
          // and keeps the 10000 scale.
          if ((Integer)nom[1]<=an1.erg1) hminus+=(double)getimps((Integer)nom[1]-an2.erg2)*(Integer)nom[2]*100.0;
          else hminus+=(double)getimps(an1.erg1-an2.erg2)*(Integer)nom[2]*100.0;
        }
      }
    }
    // Mirror of the an1 block for an2. Differences are still an1 minus an2, an2.tischscore gives
    // the bonus, and each an2.normal score is raised to at least an2's score (the larger of the
    // two) before the comparison.
    if (an2.consecutive == 2) {
      hplus2=0;
      if (an1.gewichtet) {
        for (ge=0;ge<an1.erg0.size();ge++) {
          gewicht=(Object[])an1.erg0.elementAt(ge);
          // an1's weights are read from [0] here, as in help1.
          hplus2+=(double)getimps((Integer)gewicht[1]-an2.tischscore)*(Integer)gewicht[0];
        }
      }
      else {
        hplus2=getimps(an1.erg1-an2.tischscore)*100.0;
      }

      hminus2=0;
      for (ni=0;ni<an2.normal.size();ni++) {
        nom=(Object[])an2.normal.elementAt(ni);
        if (an1.gewichtet) {
          for (ge=0;ge<an1.erg0.size();ge++) {
            gewicht=(Object[])an1.erg0.elementAt(ge);
            if (an2.gewichtet) {
              minh=0;
              for (ge2=0;ge2<an2.erg0.size();ge2++) {
                gew=(Object[])an2.erg0.elementAt(ge2);
                // The three-weight sum is kept in an int and divided by 100.0 below to reach the
                // other deduction paths' scale.
                if ((Integer)nom[1]>=(Integer)gew[1])  minh+=getimps((Integer)gewicht[1]-(Integer)nom[1])*(Integer)nom[2]*(Integer)gewicht[0]*(Integer)gew[2];
                else minh+=getimps((Integer)gewicht[1]-(Integer)gew[1])*(Integer)nom[2]*(Integer)gewicht[0]*(Integer)gew[2];
              }
              hminus2+=minh/100.0;
            }
            else {
              if ((Integer)nom[1]>=an2.erg2) hminus2+=(double)getimps((Integer)gewicht[1]-(Integer)nom[1])*(Integer)nom[2]*(Integer)gewicht[0];
              else hminus2+=(double)getimps((Integer)gewicht[1]-an2.erg2)*(Integer)nom[2]*(Integer)gewicht[0];
            }
          }
        }
        else {
          if (an2.gewichtet) {
            for (ge=0;ge<an2.erg0.size();ge++) {
              gew=(Object[])an2.erg0.elementAt(ge);
              if ((Integer)nom[1]>=(Integer)gew[1]) hminus2+=(double)getimps(an1.erg1-(Integer)nom[1])*(Integer)nom[2]*(Integer)gew[2];
              else hminus2+=(double)getimps(an1.erg1-(Integer)gew[1])*(Integer)nom[2]*(Integer)gew[2];
            }
          }
          else {
            if ((Integer)nom[1]>=an2.erg2) hminus2+=(double)getimps(an1.erg1-(Integer)nom[1])*(Integer)nom[2]*100.0;
            else hminus2+=(double)getimps(an1.erg1-an2.erg2)*(Integer)nom[2]*100.0;
          }
        }
      }
      // Only the combined hplus and hminus reach the return; an2's own parts are also stored on
      // an2 below.
      hplus+=hplus2;
      hminus+=hminus2;
      // Both values are rounded to tenths of an IMP, so hplus2=2350 is stored as 235.
      an2.mpminus=Math.round((float)hminus2/1000);
      an2.mpplus=Math.round((float)hplus2/10);
    }
    // The net result is in tenths of an IMP: help1=30, hplus=200 and hminus=10000 give 30+20-10 =
    // 40.
    return help1+hplus/10-hminus/1000;
  }

 /**
  * Board-a-match version of getimpstws built on getBAM with integer arithmetic. For a single
  * unweighted pairing, 20 is a full win and 10 a tie. Integer division and Math.round drop
  * fractions at each stage. It also writes mpplus and mpminus onto an1 when an1.consecutive is 1.
  */
 public int getimpstwsBAM (Boardzettelanschrift4 an1, Boardzettelanschrift4 an2,int[] maximps) {
    Object[] gewicht;
    Object[] gewicht1;
    Object[] gewicht2;
    Object[] nom;
    Object[] gew;
    int help,help1,dif,help2,ge,ge1,ge2,ni,minh;
    int hplus,hminus;


    help1=0;
    // prozentflag%20 == 1 matches 1, 21, 41 and so on, so all of these share one branch, where
    // getimpstws handles them separately.
    if (an1.prozentflagnord%20 == 1 || an2.prozentflagost%20 == 1) {
      dif=0;
      if (an1.prozentflagnord%20 == 1) {
        dif+=an1.erg1-50;
      }
      if (an2.prozentflagost%20 == 1) {
        dif+=an2.erg2-50;
      }
      if (Math.abs(dif) == 20) {
        dif/=2;
      }
      // Maps dif onto 0–20 around a tie at 10: dif=10 gives round(120/10.0)=12, and dif=-10 gives
      // 8.
      return Math.round((50+dif)*2/10.0F);
    }
    // Flag 7 gives 0 and is reached only when neither side passed the %20 test.
    if (an1.prozentflagnord == 7 || an2.prozentflagost == 7) {
      return 0;
    }
    // The stored score is clamped to 0..20, the range of this method's results.
    if (an1.prozentflagnord == 2) {
      help=Math.min(an1.erg1,20);
      help=Math.max(help,0);
      return help;
    }
    if (an2.prozentflagost == 2)
    {
     help=Math.min(an2.erg2,20);
     help=Math.max(help,0);
     return help;
    }
    // Same four weighting cases as in getimpstws, scaled so that one getBAM unit becomes 10.
    // help2/1000 and help2/10 are integer divisions and truncate, so 14999/1000 gives 14.
    if (an1.gewichtet)
    {
     help2=0;
     for (ge1=0;ge1<an1.erg0.size();ge1++)
     {       
       gewicht1=(Object[])an1.erg0.elementAt(ge1);
      if (an2.gewichtet)
      {
       for (ge2=0;ge2<an2.erg0.size();ge2++)
       {
         gewicht2=(Object[])an2.erg0.elementAt(ge2);
         help2+=getBAM((Integer)gewicht1[1]-(Integer)gewicht2[1])*(Integer)gewicht1[0]*(Integer)gewicht2[2];
       }
      }
      else
      {
       help2+=getBAM((Integer)gewicht1[1]-an2.erg2)*(Integer)gewicht1[0]*100;
      }
     }
     help1=help2/1000;
    }
    else
    {
     if (an2.gewichtet)
     {
      help2=0;
      for (ge2=0;ge2<an2.erg0.size();ge2++)
      {
       gewicht2=(Object[])an2.erg0.elementAt(ge2);
       help2+=getBAM(an1.erg1-(Integer)gewicht2[1])*(Integer)gewicht2[2];
      }
      help1=help2/10;
     }
     else
     {
      help1=getBAM(an1.erg1-an2.erg2)*10;
     }
    }
    hplus=0;
    hminus=0;
    // hplus ends on help1's tens scale: the weighted sum is divided by 10 and rounded, and the
    // unweighted value is multiplied by 10.
    if (an1.consecutive == 1)
    {
      if (an2.gewichtet)
      {
        for (ge=0;ge<an2.erg0.size();ge++)
        {
          gewicht=(Object[])an2.erg0.elementAt(ge);
          hplus+=getBAM(an1.tischscore-(Integer)gewicht[1])*(Integer)gewicht[2];
        }
        hplus=Math.round((float)hplus/10);
      }
      else
      {
       hplus=getBAM(an1.tischscore-an2.erg2)*10;
      }
    hminus=0;
    for (ni=0;ni<an1.normal.size();ni++)
    {
      nom=(Object[])an1.normal.elementAt(ni);
      if (an2.gewichtet)
      {
        for (ge=0;ge<an2.erg0.size();ge++)
        {
          gewicht=(Object[])an2.erg0.elementAt(ge);
          if (an1.gewichtet)
          {
            help=0;
            for (ge2=0;ge2<an1.erg0.size();ge2++)
            {
              gewicht2=(Object[])an1.erg0.elementAt(ge2);
              if ((Integer)nom[1]<(Integer)gewicht2[1]) help+=getBAM((Integer)nom[1]-(Integer)gewicht[1])*(Integer)nom[2]*(Integer)gewicht[2]*(Integer)gewicht2[0];
              else help+=getBAM((Integer)gewicht2[1]-(Integer)gewicht[1])*(Integer)nom[2]*(Integer)gewicht[2]*(Integer)gewicht2[0];
            }
            // Each three-weight block is rounded to the two-weight scale before it is added, so
            // rounding happens once per an2 entry.
            hminus+=Math.round((float)help/100);
          }
          else
          {
            if ((Integer)nom[1]<an1.erg1) hminus+=getBAM((Integer)nom[1]-(Integer)gewicht[1])*(Integer)nom[2]*(Integer)gewicht[2];
            else hminus+=getBAM(an1.erg1-(Integer)gewicht[1])*(Integer)nom[2]*(Integer)gewicht[2];
          }
        }
      }
      else
       if (an1.gewichtet)
       {
         for (ge2=0;ge2<an1.erg0.size();ge2++)
         {
           gewicht2=(Object[])an1.erg0.elementAt(ge2);
           if ((Integer)nom[1]<=(Integer)gewicht2[1]) hminus+=getBAM((Integer)nom[1]-an2.erg2)*(Integer)nom[2]*(Integer)gewicht2[0];
           else hminus+=getBAM((Integer)gewicht2[1]-an2.erg2)*(Integer)nom[2]*(Integer)gewicht2[0];
         }
       }
       else
       {
        if ((Integer)nom[1]<=an1.erg1) hminus+=getBAM((Integer)nom[1]-an2.erg2)*(Integer)nom[2]*100;
        else hminus+=getBAM(an1.erg1-an2.erg2)*(Integer)nom[2]*100;
       }
    }
    // Brings the deduction to help1's scale, rounding once for the whole normal list. It and hplus
    // are stored on an1 before an2's block can add to the totals.
    hminus=Math.round((float)hminus/1000);
    an1.mpminus=hminus;
    an1.mpplus=hplus;
    }
    // Same structure for an2: differences are an1 minus an2, each normal score is raised to at
    // least an2's score, and an1's weights come from [0].
    if (an2.consecutive == 2)
    {
      int hplus2=0;
      if (an1.gewichtet)
      {
        for (ge=0;ge<an1.erg0.size();ge++)
        {
          gewicht=(Object[])an1.erg0.elementAt(ge);
          hplus2+=getBAM((Integer)gewicht[1]-an2.tischscore)*(Integer)gewicht[0];
        }
        hplus2=Math.round((float)hplus2/10);
      }
      else
      {
        hplus2=getBAM(an1.erg1-an2.tischscore)*10;
      }
     int hminus2=0;
     for (ni=0;ni<an2.normal.size();ni++)
      {
       nom=(Object[])an2.normal.elementAt(ni);
       if (an1.gewichtet)
       {
        for (ge=0;ge<an1.erg0.size();ge++)
        {
         gewicht=(Object[])an1.erg0.elementAt(ge);
         if (an2.gewichtet)
         {
          minh=0;
          for (ge2=0;ge2<an2.erg0.size();ge2++)
          {
           gew=(Object[])an2.erg0.elementAt(ge2);
           if ((Integer)nom[1]>=(Integer)gew[1])  minh+=getBAM((Integer)gewicht[1]-(Integer)nom[1])*(Integer)nom[2]*(Integer)gewicht[0]*(Integer)gew[2];
           else minh+=getBAM((Integer)gewicht[1]-(Integer)gew[1])*(Integer)nom[2]*(Integer)gewicht[0]*(Integer)gew[2];
          }
          hminus2+=Math.round((float)minh/100);
         }
         else
         {
          if ((Integer)nom[1]>=an2.erg2) hminus2+=getBAM((Integer)gewicht[1]-(Integer)nom[1])*(Integer)nom[2]*(Integer)gewicht[0];
          else hminus2+=getBAM((Integer)gewicht[1]-an2.erg2)*(Integer)nom[2]*(Integer)gewicht[0];
         }
        }
       }
       else
       {
        if (an2.gewichtet)
        {
         for (ge=0;ge<an2.erg0.size();ge++)
         {
          gew=(Object[])an2.erg0.elementAt(ge);
          if ((Integer)nom[1]>=(Integer)gew[1]) hminus2+=getBAM(an1.erg1-(Integer)nom[1])*(Integer)nom[2]*(Integer)gew[2];
          else hminus2+=getBAM(an1.erg1-(Integer)gew[1])*(Integer)nom[2]*(Integer)gew[2];
         }
        }
        else
        {
          if ((Integer)nom[1]>=an2.erg2) hminus2+=getBAM(an1.erg1-(Integer)nom[1])*(Integer)nom[2]*100;
          else hminus2+=getBAM(an1.erg1-an2.erg2)*(Integer)nom[2]*100;
        }
       }
      }
     hminus2=Math.round((float)hminus2/1000);
     hplus+=hplus2;
     hminus+=hminus2;
     an2.mpminus=hminus2;
     an2.mpplus=hplus2;
    }
    // For ints, multiplying by 10 and then rounding a tenth gives back |help1+hplus-hminus|
    // unchanged. The sign is restored, and a net of 0 returns 0.
    int help2a=Math.abs(help1+hplus-hminus)*10;
    help2a=Math.round((float)help2a/10);
    if (help1+hplus-hminus>0) return help2a;
    else return -help2a;
  }

  /**
   * Patton version built like getimpstwsBAM on getPatton, returning the signed net on the same
   * tens scale. Each Patton sum has a twin accumulator (help4, hplusa, hminusa, hplus2a, hminus2a)
   * that adds the plain weighted score differences. These are scaled back and rounded to multiples
   * of ten into maximps[0].
   */
  public int getimpstwsPatton (Boardzettelanschrift4 an1, Boardzettelanschrift4 an2,int[] maximps) {
    Object[] gewicht;
    Object[] gewicht1;
    Object[] gewicht2;
    Object[] nom;
    Object[] gew;
    int help,help1,dif,help2,ge,ge1,ge2,ni,minh,minha,helpi,helpi2,help3,help4,help3a;
    int hplus,hminus,hplusa,hminusa;

    help1=0;
    help3=0;
    if (an1.prozentflagnord%20 == 1 || an2.prozentflagost%20 == 1) {
      dif=0;
      if (an1.prozentflagnord%20 == 1) {
        dif+=an1.erg1-50;
      }
      if (an2.prozentflagost%20 == 1) {
        dif+=an2.erg2-50;
      }
      if (Math.abs(dif) == 20) {
        dif/=2;
      }
      // help4 is a table index taken from the percentage difference: dif=10 gives 30/10=3, so
      // entries 2 and 3 are read. It has to stay below the table length.
      help4=Math.abs(dif*3/10);
      help3=0;
      if (help4 > 0)
      {
        // Close to the midpoint of two neighbouring thresholds, rounded to tens: if those entries
        // were 40 and 80, (40+80+10)/20 = 6.5 rounds to 7, giving 70.
        help3=Math.round((float)(imptab[help4-1]+imptab[help4]+10)/20);
        help3*=10;
      }
      if (dif>0) maximps[0]=help3;
      else maximps[0]=-help3;
      // Same 0–20 mapping as in getimpstwsBAM; maximps[0] is already set.
      return Math.round((50+dif)*2/10.0F);
    }
    if (an1.prozentflagnord == 7 || an2.prozentflagost == 7) {
      return 0;
    }
    if (an1.prozentflagnord == 2) {
      help=Math.min(an1.erg1,20);
      help=Math.max(help,0);
      // The index comes from the unclamped erg1 rounded to tens, so 25 gives round(2.5)=3. A score
      // of 0 leaves maximps[0] at 0.
      help4=Math.round(Math.abs(an1.erg1)/10.0F);
      help3=0;
      if (help4 > 0)
      {
        help3=Math.round((float)(imptab[help4-1]+imptab[help4]+10)/20);
        help3*=10;
      }
      if (an1.erg1>0) maximps[0]=help3;
      else maximps[0]=-help3;
      return help;
    }
    if (an2.prozentflagost == 2)
    {
     help=Math.min(an2.erg2,20);
     help=Math.max(help,0);
     help4=Math.round(Math.abs(an2.erg2)/10.0F);
     help3=0;
     if (help4 >0) {
      help3=Math.round((float)(imptab[help4-1]+imptab[help4]+10)/20);
      help3*=10;
     }
     if (an2.erg2>0) maximps[0]=help3;
     else maximps[0]=-help3;
     return help;
    }
    // help4 follows help2 but adds raw differences instead of Patton units. When weights total
    // 100, its divisors of 10000, 100 or 1 turn it into a weighted average score difference.
    if (an1.gewichtet)
    {
     help2=0;
     help4=0;
     for (ge1=0;ge1<an1.erg0.size();ge1++)
     {
      gewicht1=(Object[])an1.erg0.elementAt(ge1);
      if (an2.gewichtet)
      {
       for (ge2=0;ge2<an2.erg0.size();ge2++)
       {
        gewicht2=(Object[])an2.erg0.elementAt(ge2);
        help2+=getPatton((Integer)gewicht1[1]-(Integer)gewicht2[1])*(Integer)gewicht1[0]*(Integer)gewicht2[2];
        help4+=((Integer)gewicht1[1]-(Integer)gewicht2[1])*(Integer)gewicht1[0]*(Integer)gewicht2[2];
       }
     }
     else
       {
       help2+=getPatton((Integer)gewicht1[1]-an2.erg2)*(Integer)gewicht1[0]*100;
       help4+=((Integer)gewicht1[1]-an2.erg2)*(Integer)gewicht1[0]*100;
      }
     }
      help1=help2/1000;
      help3=help4/10000;
    }
    else
    {
      if (an2.gewichtet)
      {
       help2=0;
       help4=0;
       for (ge2=0;ge2<an2.erg0.size();ge2++)
       {
        gewicht2=(Object[])an2.erg0.elementAt(ge2);
        help2+=getPatton(an1.erg1-(Integer)gewicht2[1])*(Integer)gewicht2[2];
        help4+=(an1.erg1-(Integer)gewicht2[1])*(Integer)gewicht2[2];
       }
       help1=help2/10;
       help3=help4/100;
      }
      else
      {
       help1=getPatton(an1.erg1-an2.erg2)*10;
       help3=an1.erg1-an2.erg2;
      }
    }
    
    // Rounds the magnitude of the average difference to tens, so help3=-47 gives 50 and
    // maximps[0]=-50. The consecutive branches later overwrite maximps[0] with this value plus
    // their own parts.
    help3a=Math.round(Math.abs(help3)/10.0F)*10;
    if(help3>=0) maximps[0]=help3a;
    else maximps[0]=-help3a;

    hplus=0;
    hminus=0;
    hplusa=0;
    hminusa=0;
    if (an1.consecutive == 1)
    {
      if (an2.gewichtet)
      {
        for (ge=0;ge<an2.erg0.size();ge++)
        {
          gewicht=(Object[])an2.erg0.elementAt(ge);
          hplus+=getPatton(an1.tischscore-(Integer)gewicht[1])*(Integer)gewicht[2];
          // hplusa keeps the raw difference. After the /10 below, or the *10 in the unweighted
          // case, it is the difference times 10, so 43 becomes 430.
          hplusa+=(an1.tischscore-(Integer)gewicht[1])*(Integer)gewicht[2];
        }
        hplus=Math.round((float)hplus/10);
        hplusa=Math.round((float)hplusa/10);
      }
      else
      {
        hplus=getPatton(an1.tischscore-an2.erg2)*10;
	hplusa=(an1.tischscore-an2.erg2)*10;
      }
      hminus=0;
      for (ni=0;ni<an1.normal.size();ni++)
      {
        nom=(Object[])an1.normal.elementAt(ni);
        if (an2.gewichtet)
        {
          for (ge=0;ge<an2.erg0.size();ge++)
          {
            gewicht=(Object[])an2.erg0.elementAt(ge);
            if (an1.gewichtet)
            {
              helpi=0;
              helpi2=0;
              for (ge2=0;ge2<an1.erg0.size();ge2++)
              {
                gewicht2=(Object[])an1.erg0.elementAt(ge2);
                if ((Integer)nom[1]<(Integer)gewicht2[1])
                {
		  helpi+=getPatton((Integer)nom[1]-(Integer)gewicht[1])*(Integer)nom[2]*(Integer)gewicht[2]*(Integer)gewicht2[0];
		  // helpi2 collects the same capped differences as helpi, multiplied by three weights.
		  helpi2+=((Integer)nom[1]-(Integer)gewicht[1])*(Integer)nom[2]*(Integer)gewicht[2]*(Integer)gewicht2[0];
                }
                else
                {
		  helpi+=getPatton((Integer)gewicht2[1]-(Integer)gewicht[1])*(Integer)nom[2]*(Integer)gewicht[2]*(Integer)gewicht2[0];
		  helpi2+=((Integer)gewicht2[1]-(Integer)gewicht[1])*(Integer)nom[2]*(Integer)gewicht[2]*(Integer)gewicht2[0];
                }
              }
             hminus+=Math.round((float)helpi/100);
             hminusa+=Math.round((float)helpi2/100);
            }
            else
            {
              if ((Integer)nom[1]<an1.erg1)
              {
                hminus+=getPatton((Integer)nom[1]-(Integer)gewicht[1])*(Integer)nom[2]*(Integer)gewicht[2];
		hminusa+=((Integer)nom[1]-(Integer)gewicht[1])*(Integer)nom[2]*(Integer)gewicht[2];
              }
              else
              {
                hminus+=getPatton(an1.erg1-(Integer)gewicht[1])*(Integer)nom[2]*(Integer)gewicht[2];
		hminusa+=(an1.erg1-(Integer)gewicht[1])*(Integer)nom[2]*(Integer)gewicht[2];
              }
            }
          }
        }
        else if (an1.gewichtet)
        {
            for (ge2=0;ge2<an1.erg0.size();ge2++)
            {
              gewicht2=(Object[])an1.erg0.elementAt(ge2);
              if ((Integer)nom[1]<=(Integer)gewicht2[1])
              {
                hminus+=getPatton((Integer)nom[1]-an2.erg2)*(Integer)nom[2]*(Integer)gewicht2[0];
		hminusa+=((Integer)nom[1]-an2.erg2)*(Integer)nom[2]*(Integer)gewicht2[0];
              }
              else
              {
                hminus+=getPatton((Integer)gewicht2[1]-an2.erg2)*(Integer)nom[2]*(Integer)gewicht2[0];
		hminusa+=((Integer)gewicht2[1]-an2.erg2)*(Integer)nom[2]*(Integer)gewicht2[0];
              }
            }
          }
          else
          {
          if ((Integer)nom[1]<=an1.erg1)
          {
            hminus+=getPatton((Integer)nom[1]-an2.erg2)*(Integer)nom[2]*100;
	    hminusa+=((Integer)nom[1]-an2.erg2)*(Integer)nom[2]*100;
          }
          else
          {
            hminus+=getPatton(an1.erg1-an2.erg2)*(Integer)nom[2]*100;
	    hminusa+=(an1.erg1-an2.erg2)*(Integer)nom[2]*100;
          }
        }
      }
      hminus=Math.round((float)hminus/1000);
      // hminusa is the capped difference times 10000 here, so dividing by 100000 and multiplying
      // by ten rounds it to tens. The magnitude is rounded, which makes negative values round like
      // positive ones.
      if (hminusa>=0) hminusa=Math.round((float)hminusa/100000)*10;
      else hminusa=Math.round((float)Math.abs(hminusa)/100000)*-10;
      // hplusa goes from its times-10 scale to tens: 430 gives round(4.3)*10 = 40.
      if (hplusa>=0) hplusa=Math.round((float)hplusa/100)*10;
      else hplusa=Math.round((float)Math.abs(hplusa)/100)*-10;
      an1.mpminus=hminus;
      an1.mpplus=hplus;
      // Adds the signed average difference to the bonus and deduction differences, all in tens.
      if (help3>=0) maximps[0]=help3a+hplusa-hminusa;
      else maximps[0]=-help3a+hplusa-hminusa;
    }

    if (an2.consecutive == 2)
    {
      int hplus2=0;
      int hplus2a=0;
      if (an1.gewichtet)
      {
        for (ge=0;ge<an1.erg0.size();ge++)
        {
          gewicht=(Object[])an1.erg0.elementAt(ge);
          hplus2+=getPatton((Integer)gewicht[1]-an2.tischscore)*(Integer)gewicht[0];
          // Raw twin of hplus2, using an1's weights at [0].
          hplus2a+=((Integer)gewicht[1]-an2.tischscore)*(Integer)gewicht[0];
        }
        hplus2=Math.round((float)hplus2/10);
	hplus2a=Math.round((float)hplus2a/10);
      }
      else
      {
        hplus2=getPatton(an1.erg1-an2.tischscore)*10;
	hplus2a=(an1.erg1-an2.tischscore)*10;
      }
      int hminus2=0;
      int hminus2a=0;
      for (ni=0;ni<an2.normal.size();ni++)
      {
        nom=(Object[])an2.normal.elementAt(ni);
        if (an1.gewichtet)
        {
          for (ge=0;ge<an1.erg0.size();ge++)
          {
            gewicht=(Object[])an1.erg0.elementAt(ge);
            if (an2.gewichtet)
            {
              minh=0;
	      minha=0;
              for (ge2=0;ge2<an2.erg0.size();ge2++)
              {
                gew=(Object[])an2.erg0.elementAt(ge2);
                if ((Integer)nom[1]>=(Integer)gew[1])
                {
                  minh+=getPatton((Integer)gewicht[1]-(Integer)nom[1])*(Integer)nom[2]*(Integer)gewicht[0]*(Integer)gew[2];
		  minha+=((Integer)gewicht[1]-(Integer)nom[1])*(Integer)nom[2]*(Integer)gewicht[0]*(Integer)gew[2];
                }
                else
                {
                  minh+=getPatton((Integer)gewicht[1]-(Integer)gew[1])*(Integer)nom[2]*(Integer)gewicht[0]*(Integer)gew[2];
		  minha+=((Integer)gewicht[1]-(Integer)gew[1])*(Integer)nom[2]*(Integer)gewicht[0]*(Integer)gew[2];
                }
              }
              hminus2+=Math.round((float)minh/100);
	      // Each three-weight raw block is rounded back to the two-weight scale, as in the Patton
	      // sum.
	      hminus2a+=Math.round((float)minha/100);
            }
            else
            {
              if ((Integer)nom[1]>=an2.erg2)
              {
                hminus2+=getPatton((Integer)gewicht[1]-(Integer)nom[1])*(Integer)nom[2]*(Integer)gewicht[0];
		hminus2a+=((Integer)gewicht[1]-(Integer)nom[1])*(Integer)nom[2]*(Integer)gewicht[0];
              }
              else
              {
                hminus2+=getPatton((Integer)gewicht[1]-an2.erg2)*(Integer)nom[2]*(Integer)gewicht[0];
		hminus2a+=((Integer)gewicht[1]-an2.erg2)*(Integer)nom[2]*(Integer)gewicht[0];
              }
            }
          }
        }
        else
        {
          if (an2.gewichtet)
          {
            for (ge=0;ge<an2.erg0.size();ge++)
            {
              gew=(Object[])an2.erg0.elementAt(ge);
              if ((Integer)nom[1]>=(Integer)gew[1])
              {
                hminus2+=getPatton(an1.erg1-(Integer)nom[1])*(Integer)nom[2]*(Integer)gew[2];
		hminus2a+=(an1.erg1-(Integer)nom[1])*(Integer)nom[2]*(Integer)gew[2];
              }
              else
              {
                hminus2+=getPatton(an1.erg1-(Integer)gew[1])*(Integer)nom[2]*(Integer)gew[2];
		hminus2a+=(an1.erg1-(Integer)gew[1])*(Integer)nom[2]*(Integer)gew[2];
              }
            }
          }
          else
          {
            if ((Integer)nom[1]>=an2.erg2)
            {
              hminus2+=getPatton(an1.erg1-(Integer)nom[1])*(Integer)nom[2]*100;
	      hminus2a+=(an1.erg1-(Integer)nom[1])*(Integer)nom[2]*100;
            }
            else
            {
             hminus2+=getPatton(an1.erg1-an2.erg2)*(Integer)nom[2]*100;
	     hminus2a+=(an1.erg1-an2.erg2)*(Integer)nom[2]*100;
            }
          }
        }
      }
      hminus2=Math.round((float)hminus2/1000);
      hplus+=hplus2;
      hminus+=hminus2;
      an2.mpminus=hminus2;
      an2.mpplus=hplus2;
      // Same rounding to tens as for an1's values.
      if (hminus2a>=0) hminus2a=Math.round((float)hminus2a/100000)*10;
      else hminus2a=Math.round((float)Math.abs(hminus2a)/100000)*-10;
      if (hplus2a>=0) hplus2a=Math.round((float)hplus2a/100)*10;
      else hplus2a=Math.round((float)Math.abs(hplus2a)/100)*-10;
      // hplusa and hminusa are still 0 if an1's block did not run, so this total covers whichever
      // blocks applied.
      if (help3>=0) maximps[0]=help3a+hplusa+hplus2a-hminusa-hminus2a;
      else maximps[0]=-help3a+hplusa+hplus2a-hminusa-hminus2a;
    }

    // Same signed return as in getimpstwsBAM.
    int help2a=Math.abs(help1+hplus-hminus)*10;
    help2a=Math.round((float)help2a/10);
    if (help1+hplus-hminus>0) return help2a;
    else return -help2a;
  }


  // converts an aggregate score difference using the Patton table for the board count
  public int getaggregat (int anzbd,int ein)
    {
       int j,dif;
       int [][] pattontab;
       // A separate Tabellen built with false supplies the table for anzbd boards. A null table
       // means none is defined for that count, and 0 is returned.
       pattontab=(new Tabellen(false)).getpatton(anzbd);
       if(pattontab==null)return 0;
       j=0;
       // Rows are scanned while |ein| exceeds the next row's column 0. With bounds 0, 100 and 300,
       // a difference of 150 picks row 1. The table needs a row whose bound is at least as large
       // as any |ein| passed.
       dif=Math.abs(ein);
       while(dif>pattontab[j+1][0])j++;
       // Column 2 holds the value for a negative difference, and column 1 the value for zero or a
       // positive one.
       if (ein<0) return pattontab[j][2];
       else return pattontab[j][1];
   }

}
