import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.util.Vector;

public class TeamTurnierFenster extends TurnierFenster implements ActionListener,Printable, PropertyChangeListener {
        
    /**
     * Rebuilds the per-player counts gespielt, anzboards and siege, and the per-team anzkaempfe
     * and maxboards, for the teams of aktklasse under scoring mode mo. Every counter is zeroed
     * first, so repeated calls do not accumulate. Each team has eight player slots, so every
     * player index taken from a match must lie in 0 to 7.
     */
    public void getanzahlboards(int mo){

          Vector teamnamen,teamnamenh,hv;
          TeamListeNeu3 pl;
          int anzdurch;
          KampfNeu4 k;
          KlasseNeu3 klasseh;
          TeamDurchgangNeu6 td;
          
          teamnamen=(Vector) aktklasse.namen.elementAt(0);
          anzdurch=aktklasse.durchgaenge;
          
          for (int j=0;j<teamnamen.size();j++){    
              hv=(Vector) teamnamen.elementAt(j);
              for (int i=0;i<hv.size();i++){
                 pl=(TeamListeNeu3) hv.elementAt(i);
                 for (int ii=0;ii<8;ii++){
                     pl.cp[ii]=0;
                     pl.siege[ii]=0;
                     pl.gespielt[ii]=0;
                     pl.anzboards[ii]=0;
                 }
                 pl.anzkaempfe=0;
                 pl.maxboards=0;
                 pl.wertung=mo;        
              }               
          }
          
          // Class 0 exists only when minKlasse is 0, and then sits at index 0 of klasse. Its teams
          // are reset too, because their totals are later added onto the teams of aktklasse.
          if (turnier.minKlasse==0){
              klasseh=(KlasseNeu3) klasse.elementAt(0);
              teamnamenh=(Vector) klasseh.namen.elementAt(0);
              int anzdurchh=Math.min(klasseh.durchgaenge, anzdurch);
              // Zähler der Teams von Klasse 0 zurücksetzen
              for (int j=0;j<teamnamenh.size();j++){    
                  hv=(Vector) teamnamenh.elementAt(j);
                  for (int i=0;i<hv.size();i++){
                     pl=(TeamListeNeu3) hv.elementAt(i);
                     for (int ii=0;ii<8;ii++){
                         pl.cp[ii]=0;
                         pl.siege[ii]=0;
                         pl.gespielt[ii]=0;
                         pl.anzboards[ii]=0;
                     }
                     pl.anzkaempfe=0;
                     pl.maxboards=0;
                     pl.wertung=mo;        
                  }               
              }
              // Rounds are numbered from 1, so index 0 of teamdurchgang is never read. Rounds
              // beyond the stored list are skipped.
              for (int j=1;j<=klasseh.durchgaenge;j++){
                  if (klasseh.teamdurchgang.size()>j){
                      td=(TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(j);
                      if (td.kaempfe != null){
                          for (int i=0;i<td.kaempfe.size();i++){
                              k=(KampfNeu4) td.kaempfe.elementAt(i);
                              // 158 holds all bits of 30 plus 128. With the next test, a match is
                              // counted only when bits 2, 4, 8 and 16 are all set and bits 128 and
                              // 256 are both clear.
                              if (((k.flag & 256) != 256) && ((k.flag & 158) !=158)){
                                   if ((k.flag & 30) ==30){
                                         // Team numbers split into group and slot by block. With
                                         // block 4, team 9 is slot 1 of group 2.
                                         pl=(TeamListeNeu3) ((Vector) teamnamenh.elementAt(k.home/klasseh.block)).elementAt(k.home % klasseh.block);
                                         // anzdurchh caps the round index at class 0's own round
                                         // count. With 5 rounds in class 0 and 7 in aktklasse,
                                         // index 5 is read.
                                         Object obh[]=(Object[])pl.imps.elementAt(anzdurchh);
                                         Object bl[]=(Object[])pl.platz.elementAt(anzdurchh);
                                         TeamListeNeu3 pl2=(TeamListeNeu3) ((Vector) teamnamenh.elementAt(k.gast/klasseh.block)).elementAt(k.gast % klasseh.block);
                                         Object bl2[]=(Object[])pl2.platz.elementAt(anzdurchh);
                                         Object obh2[]=(Object[])pl2.imps.elementAt(anzdurchh);
                                         // The match is tallied only when the platz[2] values of
                                         // both teams add up to zero.
                                         if (((Integer) bl[2]).intValue()+((Integer) bl2[2]).intValue()==0){
                                             for (int jj=0;jj<k.spielerh.length;jj++){
                                                   if (k.spielerh[jj]>=0){
                                                       pl.gespielt[k.spielerh[jj]]++;
                                                       pl.anzboards[k.spielerh[jj]]+=k.anzboards;
                                                       if (mo==2){
                                                            // siege packs two counts: a win adds 100 and a tie
                                                            // adds 1. For example, 2 wins and 1 tie give 201.
                                                            if (k.sphome>0 && k.impshome1+k.impshome2+k.impshome1s+k.impshome2s>k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) pl.siege[k.spielerh[jj]]+=100;
                                                            if (k.sphome>0 && k.impshome1+k.impshome2+k.impshome1s+k.impshome2s==k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) pl.siege[k.spielerh[jj]]+=1;                                                  
                                                       }
                                                       if (mo==3){
                                                          if (k.sphome>0 && k.impshome1+k.impshome2+k.impshome1s+k.impshome2s>k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) {
                                                              // A win adds 100 only above 31 boards; a win on 31
                                                              // boards or fewer adds 1 instead.
                                                              if (k.anzboards>31) pl.siege[k.spielerh[jj]]+=100; else pl.siege[k.spielerh[jj]]+=1;
                                                          }
                                                      }
                                                   }                 
                                             }
                                             // anzkaempfe and maxboards grow once per match and
                                             // team, whatever the number of players listed.
                                             pl.anzkaempfe++;
                                             pl.maxboards+=k.anzboards;                        
                                             for (int jj=0;jj<k.spielerg.length;jj++){
                                               if (k.spielerg[jj]>=0){
                                                   pl2.gespielt[k.spielerg[jj]]++;
                                                   pl2.anzboards[k.spielerg[jj]]+=k.anzboards;
                                                   if (mo==2){
                                                       if (k.spgast>0 && k.impshome1+k.impshome2+k.impshome1s+k.impshome2s<k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) pl2.siege[k.spielerg[jj]]+=100;
                                                       if (k.spgast>0 &&  k.impshome1+k.impshome2+k.impshome1s+k.impshome2s==k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) pl2.siege[k.spielerg[jj]]+=1;                                                  
                                                  }
                                                  if (mo==4){
                                                    if (k.spgast>0 &&  k.impshome1+k.impshome2+k.impshome1s+k.impshome2s<k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) {
                                                        if (k.anzboards>31) pl2.siege[k.spielerg[jj]]+=100; else pl2.siege[k.spielerg[jj]]+=1;
                                                    }
                                                  }
                                               }                 
                                             }
                                             pl2.anzkaempfe++;
                                             pl2.maxboards+=k.anzboards;                        
                                       }
                                  }               
                            } 
                        }
                      }                
                  }
              }
          }
          // Rounds of the classes from 1 upward are tallied only when aktKlasse is above 0. The
          // class 0 totals are carried over only in that case too.
          if (aktKlasse > 0){
              for (int j=1;j<=anzdurch;j++){
                  System.out.println("Durchgang "+j);
                  for (int kl=1;kl<=turnier.maxKlasse;kl++){
                      // Class numbers map to klasse indices by subtracting minKlasse. With
                      // minKlasse 1, class 2 sits at index 1.
                      klasseh=(KlasseNeu3) klasse.elementAt(kl-turnier.minKlasse);
                      if (klasseh.teamdurchgang.size()>j){
                          if (klasseh.teamdurchgang.size()>j){
                              td=(TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(j);
                              if (td.kaempfe != null){
                                  for (int i=0;i<td.kaempfe.size();i++){
                                      k=(KampfNeu4) td.kaempfe.elementAt(i);
                                      // These loops rewrite spielerh, spielerh2, spielerg and
                                      // spielerg2 on the match object itself. Every later reader
                                      // sees the lineups derived from the segments.
                                      Vector spielersetz=k.spielersegment;
                                      // Spieler, die in mindestens der Hälfte der Segmente eingesetzt waren,
                                      // kommen nach spielerh/spielerg, die übrigen eingesetzten nach spielerh2/spielerg2
                                      int einsatz[]=new int[8];
                                      Object ob[];
                                      for (int seg=0;seg<td.anzsegmente;seg++){
                                            ob=(Object [])spielersetz.elementAt(seg);
                                            einsatz[((Integer) ob[2]).intValue()]++;
                                            einsatz[((Integer) ob[3]).intValue()]++;
                                            einsatz[((Integer) ob[4]).intValue()]++;
                                            einsatz[((Integer) ob[5]).intValue()]++;
                                      }
                                      int indxh=0;
                                      int indxh2=0;
                                      for (int ii=0;ii<k.spielerh.length;ii++){
                                           // Both lists are cleared to -1 so entries from an
                                           // earlier call cannot survive. -1 marks an empty slot
                                           // and is skipped by every tally loop.
                                           k.spielerh[ii]=-1;    
                                           k.spielerh2[ii]=-1;    
                                      }
                                      for (int ii=0;ii<8;ii++){
                                          // Float division keeps odd counts exact. With 3 segments
                                          // a player needs 2 appearances (2 >= 1.5); with 4
                                          // segments also 2. Others who played at all go to
                                          // spielerh2.
                                          if (einsatz[ii]>=td.anzsegmente/2.0f) {
                                               k.spielerh[indxh]=ii;    
                                               indxh++;
                                          }
                                          else if (einsatz[ii]>0) {
                                              k.spielerh2[indxh2]=ii;    
                                              indxh2++;
                                          }
                                      }
                                      einsatz=new int[8];      
                                      for (int seg=0;seg<td.anzsegmente;seg++){
                                           ob=(Object [])spielersetz.elementAt(seg);         
                                           // Seats 6 to 9 hold the guest players, with the same 0
                                           // to 7 range.
                                           einsatz[((Integer) ob[6]).intValue()]++;
                                           einsatz[((Integer) ob[7]).intValue()]++;
                                           einsatz[((Integer) ob[8]).intValue()]++;
                                           einsatz[((Integer) ob[9]).intValue()]++;
                                       }
                                       indxh=0;
                                       indxh2=0;
                                       for (int ii=0;ii<k.spielerg.length;ii++){
                                           k.spielerg[ii]=-1;    
                                           k.spielerg2[ii]=-1;    
                                       }
                                       for (int ii=0;ii<8;ii++){
                                           if (einsatz[ii]>=td.anzsegmente/2.0f){
                                               k.spielerg[indxh]=ii;    
                                               indxh++;
                                           } else if (einsatz[ii]>0) {
                                               k.spielerg2[indxh2]=ii;    
                                               indxh2++;
                                           }
                                       }          
                                      // As in the class 0 pass, bits 2, 4, 8 and 16 must be set
                                      // and bits 128 and 256 clear; the test below also requires
                                      // bit 1024 clear.
                                      if (((k.flag & 256) != 256) && ((k.flag & 158) !=158)){
                                         if ((k.flag & 30) ==30){
                                             if ((k.flag & 1024) !=1024){
                                                 pl=null;
                                                 TeamListeNeu3 pl2=null;
                                                 Object obh[]=null,bl[]=null,obhr[]=null,obh2[]=null,bl2[]=null,obhr2[]=null;
                                                 // Both teams are looked up in the list of aktklasse
                                                 // with bounds checks. A team not found there stays
                                                 // null and its side of the match is skipped.
                                                 if (teamnamen.size()>k.home/klasseh.block){
                                                    if (((Vector) teamnamen.elementAt(k.home/klasseh.block)).size()>k.home % klasseh.block){
                                                      pl=(TeamListeNeu3) ((Vector) teamnamen.elementAt(k.home/klasseh.block)).elementAt(k.home % klasseh.block);
                                                      obh=(Object[])pl.imps.elementAt(anzdurch);
                                                      obhr=(Object[])pl.imps.elementAt(j);
                                                      bl=(Object[])pl.platz.elementAt(anzdurch);
                                                    }
                                                 }
                                                 if (teamnamen.size()>k.gast/klasseh.block){
                                                    if (((Vector) teamnamen.elementAt(k.gast/klasseh.block)).size()>k.gast % klasseh.block){
                                                       pl2=(TeamListeNeu3) ((Vector) teamnamen.elementAt(k.gast/klasseh.block)).elementAt(k.gast % klasseh.block);
                                                       obh2=(Object[])pl2.imps.elementAt(anzdurch);
                                                       obhr2=(Object[])pl2.imps.elementAt(j);
                                                       bl2=(Object[])pl2.platz.elementAt(anzdurch);
                                                    }
                                                 }
                                                 int helpi=0,helpi2=0;
                                                 if (bl!=null) helpi+=((Integer) bl[2]).intValue();
                                                 if (bl2!=null) helpi2+=((Integer) bl2[2]).intValue();
                                             // A team is credited only when three things hold. Its
                                             // platz[2] must be zero. Element 26 of its imps entry
                                             // for round anzdurch must equal aktKlasse. Element 26
                                             // of its imps entry for round j must equal kl. So
                                             // each round counts only under the class the team
                                             // played that round in.
                                             if (obh!=null && helpi==0 && ((Integer) obh[26]).intValue()==aktKlasse && ((Integer) obhr[26]).intValue()==kl)  {
                                                  int anzboardsgespielt[]=new int[8];
                                                  int anzbdk=0;
                                                  // Boards der früheren Durchgänge desselben Kampfes mitzählen
                                                  if (k.halbzeitnr>0 && k.halbzeit==false){
                                                        // Scans the halbzeitnr-1 rounds before j. With
                                                        // halbzeitnr 3 and j 6 this means rounds 4 and 5.
                                                        for (int halbdg=j-k.halbzeitnr+1;halbdg<j;halbdg++){
                                                            TeamDurchgangNeu6 tdh=(TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(halbdg);
                                                            if (tdh.kaempfe != null){
                                                                 for (int ih=0;ih<tdh.kaempfe.size();ih++){
                                                                     KampfNeu6 kh=(KampfNeu6) tdh.kaempfe.elementAt(ih);
                                                                     if (kh.home == k.home && kh.gast==k.gast){
                                                                          anzbdk+=kh.anzboards;
                                                                          for (int jjh=0;jjh<kh.spielerh.length;jjh++){
                                                                                if (kh.spielerh[jjh]>=0){
                                                                                    // gespielt rises once per part, so a player in both
                                                                                    // halves of a two-part match gets 2.
                                                                                    pl.gespielt[kh.spielerh[jjh]]++;
                                                                                    pl.anzboards[kh.spielerh[jjh]]+=kh.anzboards;    
                                                                                    anzboardsgespielt[kh.spielerh[jjh]]+=kh.anzboards;
                                                                                    if (j==7 && kh.home==17) System.out.println("Gespielt: "+kh.spielerh[jjh]);
                                                                                }                                                                      
                                                                          }                                                                
                                                                     } 
                                                                     // The pairing may appear reversed in an earlier
                                                                     // part; this team's players are then in spielerg.
                                                                     if (kh.gast == k.home && kh.home==k.gast){
                                                                         anzbdk+=kh.anzboards;
                                                                          for (int jjh=0;jjh<kh.spielerg.length;jjh++){
                                                                                if (kh.spielerg[jjh]>=0){
                                                                                    pl.gespielt[kh.spielerg[jjh]]++;
                                                                                    pl.anzboards[kh.spielerg[jjh]]+=kh.anzboards;    
                                                                                    anzboardsgespielt[kh.spielerg[jjh]]+=kh.anzboards;
                                                                                    if (j==7 && kh.home==17) System.out.println("Gespielt: "+kh.spielerh[jjh]);
                                                                                }                                                                      
                                                                          }                                                                
                                                                     } 
                                                                 }   
                                                            }
                                                        }
                                                  }
                                                  if (k.halbzeit==false){
                                                    for (int jj=0;jj<k.spielerh.length;jj++){
                                                       if (k.spielerh[jj]>=0){
                                                            pl.gespielt[k.spielerh[jj]]++;
                                                            pl.anzboards[k.spielerh[jj]]+=k.anzboards;    
                                                            anzboardsgespielt[k.spielerh[jj]]+=k.anzboards;
                                                            if (j==7 && k.home==17) System.out.println("Gespielt: "+k.spielerh[jj]);
                                                        }
                                                    }
                                                    anzbdk+=k.anzboards;
                                                    if (mo==2 || mo==3 || mo==4){
                                                        for (int jj=0;jj<8;jj++){
                                                            // Integer division, so with 25 boards over all parts
                                                            // a player needs 12 of them to share the result.
                                                            if (anzboardsgespielt[jj]>=anzbdk/2){
                                                                 if (mo==2){
                                                                     // In mode 2 the home side is judged on the 1 and 1s
                                                                     // imps only. A tie counts only when impshome1 is not
                                                                     // negative.
                                                                     if (k.sphome>0 && k.impshome1+k.impshome1s>k.impsgast1+k.impsgast1s) {pl.siege[jj]+=100;if (k.home==17) System.out.println("HOME CP für "+jj);}
                                                                     if (k.sphome>0 && k.impshome1+k.impshome1s==k.impsgast1+k.impsgast1s && k.impshome1>=0) pl.siege[jj]+=1;                                                  
                                                                }
                                                                 if (mo==3) {
                                                                     if (k.sphome>0 && k.impshome1+k.impshome2+k.impshome1s+k.impshome2s>k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) pl.siege[jj]+=100;
                                                                     if (k.sphome>0 && k.impshome1+k.impshome2+k.impshome1s+k.impshome2s==k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) pl.siege[jj]+=1;                                                  
                                                                 }
                                                                 if (mo==4){
                                                                     if (k.sphome>0 && k.impshome1+k.impshome2+k.impshome1s+k.impshome2s>k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) {
                                                                          // The 31-board limit here applies to the boards of
                                                                          // all parts together, not just this round.
                                                                          if (anzbdk>31) pl.siege[jj]+=100; else pl.siege[jj]+=1;
                                                                     }
                                                                 }
                                                            }
                                                        }
                                                    }
                                                    pl.anzkaempfe++;   
                                                    // maxboards takes the boards of all parts, so a
                                                    // split match adds its full length once.
                                                    pl.maxboards+=anzbdk;                        
                                                  }
                                             }
                                             if (obh2!=null && helpi2==0 && ((Integer) obh2[26]).intValue()==aktKlasse && ((Integer) obhr2[26]).intValue()==kl)  {
                                                   int anzboardsgespielt[]=new int[8];
                                                   int anzbdk=0;
                                                  // Boards der früheren Durchgänge desselben Kampfes mitzählen
                                                  if (k.halbzeitnr>0 && k.halbzeit==false){
                                                        for (int halbdg=j-k.halbzeitnr+1;halbdg<j;halbdg++){
                                                            TeamDurchgangNeu6 tdh=(TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(halbdg);
                                                            if (tdh.kaempfe != null){
                                                                 for (int ih=0;ih<tdh.kaempfe.size();ih++){
                                                                     KampfNeu6 kh=(KampfNeu6) tdh.kaempfe.elementAt(ih);
                                                                     if (kh.home == k.home && kh.gast==k.gast){
                                                                          anzbdk+=kh.anzboards;
                                                                          for (int jjh=0;jjh<kh.spielerg.length;jjh++){
                                                                                if (kh.spielerg[jjh]>=0){
                                                                                    pl2.gespielt[kh.spielerg[jjh]]++;
                                                                                    pl2.anzboards[kh.spielerg[jjh]]+=kh.anzboards;        
                                                                                    anzboardsgespielt[kh.spielerg[jjh]]+=kh.anzboards;
                                                                                }                                                                      
                                                                          }                                                                
                                                                     }          
                                                                     // Reversed pairing: the guest team's players are
                                                                     // then in spielerh.
                                                                     if (kh.gast == k.home && kh.home==k.gast){
                                                                         anzbdk+=kh.anzboards;
                                                                         for (int jjh=0;jjh<kh.spielerh.length;jjh++){
                                                                                if (kh.spielerh[jjh]>=0){
                                                                                    pl2.gespielt[kh.spielerh[jjh]]++;
                                                                                    pl2.anzboards[kh.spielerh[jjh]]+=kh.anzboards;        
                                                                                    anzboardsgespielt[kh.spielerh[jjh]]+=kh.anzboards;
                                                                                }                                                                      
                                                                          }                                                                
                                                                     }                                                                   
                                                                 }   
                                                            }
                                                        }
                                                  }
                                                  if (k.halbzeit==false){
                                                        anzbdk+=k.anzboards;  
                                                        for (int jj=0;jj<k.spielerg.length;jj++){
                                                           if (k.spielerg[jj]>=0){
                                                               pl2.gespielt[k.spielerg[jj]]++;
                                                               pl2.anzboards[k.spielerg[jj]]+=k.anzboards;  
                                                               anzboardsgespielt[k.spielerg[jj]]+=k.anzboards;
                                                            }
                                                        }
                                                        if (mo==2 || mo==3 || mo==4){
                                                            for (int jj=0;jj<8;jj++){
                                                                if (anzboardsgespielt[jj]>=anzbdk/2){
                                                                    if (mo==2){
                                                                        // In mode 2 the guest side is judged on the 2 and 2s
                                                                        // imps only. A tie counts only when impsgast2 is not
                                                                        // negative.
                                                                        if (k.spgast>0 && k.impshome2+k.impshome2s<k.impsgast2+k.impsgast2s) {
                                                                            if (k.gast==17) System.out.println("CP für "+jj);
                                                                            pl2.siege[jj]+=100;
                                                                        }
                                                                        if (k.spgast>0 &&  k.impshome2+k.impshome2s==k.impsgast2+k.impsgast2s && k.impsgast2>=0) pl2.siege[jj]+=1;                                                  
                                                                    }
                                                                    if (mo==3){
                                                                        if (k.spgast>0 &&  k.impshome1+k.impshome2+k.impshome1s+k.impshome2s<k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) pl2.siege[jj]+=100;
                                                                        if (k.spgast>0 &&  k.impshome1+k.impshome2+k.impshome1s+k.impshome2s==k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) pl2.siege[jj]+=1;                                                  
                                                                    }                                                            
                                                                    if (mo==4 && k.spgast>0 &&  k.impshome1+k.impshome2+k.impshome1s+k.impshome2s<k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s){
                                                                        if (anzbdk>31) pl2.siege[jj]+=100; else pl2.siege[jj]+=1;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        pl2.anzkaempfe++;
                                                        pl2.maxboards+=anzbdk;
                                                }

                                              }
                                              }
                                             }
                                      }
                                  }
                             }
                          }
                      }
                  }
              }              

          // Bonuspunkte und Siege von Team-Vater auf Aufsteiger übertragen
          if (turnier.minKlasse==0){
              klasseh=(KlasseNeu3) klasse.elementAt(0);
              teamnamenh=(Vector) klasseh.namen.elementAt(0);
              TeamListeNeu3 pl2;
              for (int j=0;j<teamnamen.size();j++){    
                  hv=(Vector) teamnamen.elementAt(j);
                  for (int i=0;i<hv.size();i++){ 
                     hv.elementAt(i);
                     pl=(TeamListeNeu3) hv.elementAt(i);
                     // nralt is the team's number in class 0, split by class 0's block. Every team
                     // of aktklasse needs a valid nralt there, or this lookup throws. This step
                     // must follow both tallies above, since the class 0 counts are added on top
                     // of the current ones.
                     pl2=(TeamListeNeu3) ((Vector) teamnamenh.elementAt(pl.nralt/klasseh.block)).elementAt(pl.nralt % klasseh.block);
                     for (int ii=0;ii<8;ii++){
                         pl.gespielt[ii]+=pl2.gespielt[ii];
                         pl.siege[ii]+=pl2.siege[ii];
                         pl.anzboards[ii]+=pl2.anzboards[ii];
                     }
                     pl.maxboards+=pl2.maxboards;
                     pl.anzkaempfe+=pl2.anzkaempfe;                 
                  }
              }
 
          }
          }          
     }
     
     
    /**
     * Runs the AufAbTeam marking for every class from 1 to maxKlasse; class 0 is never passed.
     */
    public void getaufab(){
        for (int j=1;j<=turnier.maxKlasse;j++){
            AufAbTeam rbar=new AufAbTeam(this,j);
            rbar.markaufab();
        }
    }
}
