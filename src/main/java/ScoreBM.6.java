import java.util.Random;
import java.util.Vector;
import javax.swing.JInternalFrame;

// Sorting of teams within a group and resolution of ties in the standings.
class ScoreBM extends JInternalFrame {
  
    KlasseNeu3 klasse;
    int aktDurchgang;
    int maxk;
    Siegpunkttabelle sp;
    Random zufall;
    Vector teamnamen;
    
  KampfNeu8 an;
  
  /** Sortiert bei pktgleichen Teams innerhalb einer Gruppe nach direktem Vergleich (Punkte, IMPs)*/
public int sortiere2(TeamListeNeu t, int anz){
      TeamListeNeu tl0=t;
      // Only the last decimal digit of anz is the number of tied teams, e.g. anz 23 gives 3.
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
      // The tied block starts at the team after tl0; tl0 itself stays ahead of it.
      tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tlnr))).elementAt(pkon(tlnr));//1.Team der gleichen Tabellengruppe suchen
    // Bestimme Kampfergebnisse innerhalb der Gruppe
    for (int i=0;i<anzg;i++){//Lauf ueber gleiche Teams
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
      // ob still holds the successor entry of the last tied team; that team number is reattached
      // behind the block at the end.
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
        // Team number 0 marks the end of a group's list.
        if (next>0){
        do {
              i=((Integer)pkt[1]).intValue();
            tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
            Object[] platz=(Object[])tl.platz.elementAt(aktDurchgang);
            pkt=(Object[])tl.next.elementAt(aktDurchgang); // Zaehle hinter Teams innerhalb Quali-Gruppe
            boolean test=true;
            if (!teams.contains(new Integer(tl.teamnummer))){ // Team nicht in Gruppe
                // teste ob hinter dem Team alle Gruppenteams verzeichnet sind
                for (int j=0;j<anzg;j++){
                 if (!gegner[j].contains(new Integer(tl.teamnummer))) test=false;
                 sp[j+1]=0; dif[j+1]=0; anzk[j+1]=0;
                }
                // A candidate only counts if every tied team has met it. One failure sets test
                // false and empties testgegner, so results are compared only against teams all of
                // them played.
                if (test) testgegner.add(new Integer(tl.teamnummer));
                int helpplatz=((Integer)platz[1]).intValue();
                int i2=i;
                // The next helpplatz%10 teams are tied with the candidate and must all pass the
                // same check.
                for (int k=0;k<helpplatz%10;k++){
                    i2=((Integer)pkt[1]).intValue();// naechstes Team
                    tl=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(i2))).elementAt(pkon(i2));
                    if (i2>0) pkt=(Object[])tl.next.elementAt(aktDurchgang);
                    for (int ii=0;ii<anzg;ii++) if (!gegner[ii].contains(new Integer(i2))) test=false;
                    if (test) testgegner.add(new Integer(i2));
                }
                } else test=false;//Team in Gruppe enthalten
                if (!test) testgegner.clear(); //test ob alle Spiele vorlauefig ueberprueft wurden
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
                    // Averages per match against the comparison teams. Any two tied teams still
                    // equal in both points and IMPs keep the search going with the next block.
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
    
      // Still no distinction: distinct random numbers from 0 to 10*anzg-1 replace the points, so
      // the order is drawn. There are always more values than teams, so the retry loop ends.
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
      // Index 0 is a sentinel. teams.indexOf gives -1 for a team outside the tied set, so +1 lands
      // here and that team always compares as ahead. The first step of the walk below reads tl0
      // this way, so no tied team is placed in front of it.
      sp[0]=10000; dif[0]=1000000;// Setze an 0 Teamnr eine utopische Platzierung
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
    // Walks at most anzg steps from tl0 while the visited team ranks ahead; the team is linked in
    // behind the last one that does.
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
            // All anzg visited teams rank ahead, so the team goes behind the last of them.
            pkn[1]=((Object[])tltest.next.elementAt(aktDurchgang))[1]; 
            ((Object[])tltest.next.elementAt(aktDurchgang))[1]=new Integer(tl.teamnummer); // Wechsel Nachfolger
    }
    }
    // Follow anzg links from tl0 to the last team of the block and point it back to nextteam, so
    // the rest of the standings stays connected; that team's number is returned.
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
    TeamListeNeu tl=t;
    Vector teamnr=new Vector();
    int tlnr=0;
    int anzg=anz%10;
    System.out.println("");
    System.out.println("Punktgleichheit Modus:"+sys+" ab Team "+t.teamnummer+" "+anzg+" Teams");
    int mod1, mod2;
    // mod picks the successor slot in next and the imps slots to write and compare: 0 uses 2 and
    // 6, 1 uses 5 and 7. Any other mod returns with nothing changed.
    if (mod==0) {mod1=2; mod2=6;}else if (mod==1) {mod1=5;mod2=7;} else return;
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
    for (int i=0;i<=aktDurchgang;i++){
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
      if (sys==2){
          int maxk=0;
          for (int i=0;i<anzg;i++) for (int j=0;j<anzg;j++) maxk=Math.max(maxk,anzk[i][j]);  
          // Under sys 2 the head-to-head results only count when every pair played the same,
          // maximal number of matches.
          for (int i=0;i<anzg;i++) for (int j=0;j<anzg;j++) if (i!=j && maxk!=anzk[i][j]) ent=false;
      }
      // sys 3 never uses head-to-head results; ties go to the mod2 comparison and a random addend.
      if (sys==3) ent=false;
      for (int i=0;i<=aktDurchgang;i++){
      TeamDurchgangNeu durch=(TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i);
      for (int j=0;j<durch.kaempfe.size();j++){
        KampfNeu8 an=(KampfNeu8)durch.kaempfe.elementAt(j);
        if (teamnr.contains(new Integer(an.home))&&teamnr.contains(new Integer(an.gast))){
        System.out.println("Kampf: "+an.home+" - "+an.gast); 
        System.out.println("Ergebnis "+an.impshome1+"("+an.impshome2+") : "+an.impsgast1+"("+an.impsgast2+")  -> "+an.sphome+" : "+an.spgast);
        int index1=teamnr.indexOf(new Integer(an.home));
        int index2=teamnr.indexOf(new Integer(an.gast));
        // A value above 10000 is a win, below is a loss; exactly 10000 counts as neither.
        if (an.sphome>10000){anzsieg[index1]++;System.out.println("Sieg für "+an.home+" ("+an.sphome+")");}
        if (an.spgast>10000){anzsieg[index2]++;}
        if (an.sphome<10000){anzniederlage[index1]++;}
        if (an.spgast<10000){anzniederlage[index2]++;System.out.println("Niederlage für "+an.gast+" ("+an.spgast+")");}
        siegpkt[index1]+=an.sphome; siegpkt[index2]+=an.spgast;
        impdiff[index1]+=an.impshome1;impdiff[index1]-=an.impsgast1;impdiff[index2]+=an.impsgast2;impdiff[index2]-=an.impshome2;
        impsplus[index1]+=an.impshome1;impsminus[index1]+=an.impsgast1;impsplus[index2]+=an.impsgast2;impsminus[index2]+=an.impshome2;       
      }
    }
    }
    Vector zufallv=new Vector(); // verhindert doppelte Zufallszahlen
    Vector h2=new Vector();
    for (int i=0;i<anzg;i++){
      int tn1=((Integer)teamnr.elementAt(i)).intValue();
      TeamListeNeu tl1=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tn1))).elementAt(pkon(tn1));
      Object[] ob1=(Object[])tl1.imps.elementAt(aktDurchgang);
      // These totals from imps slots 3 and 4 replace the head-to-head sums, so the sys 4 quotient
      // uses the overall IMPs. A zero against is set to 1 to keep the division defined.
      impsplus[i]=((Integer)ob1[3]).intValue();
      impsminus[i]=((Integer)ob1[4]).intValue();
      if (impsminus[i]==0) impsminus[i]=1;
    }
    for (int i=0;i<anzg;i++){
      int tn1=((Integer)teamnr.elementAt(i)).intValue();
       TeamListeNeu tl1=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tn1))).elementAt(pkon(tn1));
       Object[] ob1=(Object[])tl1.imps.elementAt(aktDurchgang);
       // Each head-to-head win adds 100, which outweighs all pairwise additions below. With at
       // most 8 other teams and at most 10+1+1 per pair, those reach 96 at most.
       if (ent) ob1[mod1]=new Integer(((Integer)ob1[mod1]).intValue()+anzsieg[i]*100);
       for (int j=0;j<i;j++){
           int tn2=((Integer)teamnr.elementAt(j)).intValue();
           TeamListeNeu tl2=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tn2))).elementAt(pkon(tn2));
           Object[] ob2=(Object[])tl2.imps.elementAt(aktDurchgang);
           if (sys==4){//logisches Raten erforderlich
                if (anzg==2){ // Test bei 2 Teams
                    // Integer division truncates, e.g. 150/100 and 190/100 both give 1 and add
                    // nothing.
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
                if (siegpkt[i]>siegpkt[j]) ob1[mod1]=new Integer(((Integer)ob1[mod1]).intValue()+10);
                if (siegpkt[j]>siegpkt[i]) ob2[mod1]=new Integer(((Integer)ob2[mod1]).intValue()+10);              
                if (impdiff[i]>impdiff[j]) ob1[mod1]=new Integer(((Integer)ob1[mod1]).intValue()+1);
                if (impdiff[j]>impdiff[i]) ob2[mod1]=new Integer(((Integer)ob2[mod1]).intValue()+1);
            }
        if  (sys!=4){
            // The else belongs to the sys==3 test: a higher mod2 value adds 10 under sys 3 and 1
            // otherwise.
            if (((Integer)ob1[mod2]).intValue()>((Integer)ob2[mod2]).intValue()) if (sys==3)ob1[mod1]=new Integer(((Integer)ob1[mod1]).intValue()+10);else ob1[mod1]=new Integer(((Integer)ob1[mod1]).intValue()+1);
            if (((Integer)ob2[mod2]).intValue()>((Integer)ob1[mod2]).intValue()) if (sys==3)ob2[mod1]=new Integer(((Integer)ob2[mod1]).intValue()+10);else ob2[mod1]=new Integer(((Integer)ob2[mod1]).intValue()+1);
       }
       }
       if (sys==3){ // Zufallszuschlag ohne doppelte Werte
    // Random addend 0 to 9, distinct across the group. anzg is at most 9, so a free value always
    // exists and the loop ends.
    int rand=zufall.nextInt(10);
    while (zufallv.contains(new Integer(rand))){
    rand=zufall.nextInt(10);
    }
       ob1[mod1]=new Integer(((Integer)ob1[mod1]).intValue()+rand);zufallv.add(new Integer(rand));}
   }
  for (int i=0;i<anzg;i++){
      int tn1=((Integer)teamnr.elementAt(i)).intValue();
       TeamListeNeu tl1=(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(tn1))).elementAt(pkon(tn1));
       Object[] ob1=(Object[])tl1.imps.elementAt(aktDurchgang);
       Object[] ob2=(Object[])tl1.platz.elementAt(aktDurchgang);
       // Drops the last decimal digit of the place value, e.g. 47 becomes 40. This is the digit
       // sortiere2 reads with %10 as the number of tied teams.
       if (mod<2)ob2[mod]=new Integer(((Integer)ob2[mod]).intValue()/10*10);
  }

   
  }
  

}
