import java.util.Vector;
import javax.swing.JInternalFrame;

class ScorePatton extends JInternalFrame {
    KlasseNeu3 klasse;
    int aktDurchgang;
    KampfNeu9 an;
    TeamTurnierFenster turnierfenster;
    Vector teamnamen;
    int aktklasse;
    boolean killausserwertung;

    // Carries the first-half results of the previous round over to the matching matches of round rd
    public void gethalbzeiterg(int rd) {   
        // rd must be at least 1, because round rd-1 is read.
        TeamDurchgangNeu4 teamdalt = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(rd - 1);
        TeamDurchgangNeu4 team = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(rd);
        int i = 0;
        KampfNeu9 kampalt;
        // Flags are cleared first so that only matches paired again below end up marked as halves.
        for (int j = 0; j < teamdalt.kaempfe.size(); j++) {
            KampfNeu9 erg = (KampfNeu9) teamdalt.kaempfe.elementAt(j);
            erg.halbzeit = false;
        }
        for (int j = 0; j < team.kaempfe.size(); j++) {
            KampfNeu9 erg = (KampfNeu9) team.kaempfe.elementAt(j);
            erg.impshome1s = 0;
            erg.impshome2s = 0;
            erg.impsgast1s = 0;
            erg.impsgast2s = 0;
            erg.anzboardss = 0;
            // An unset second-half score (-1) takes the first-half value, so both sides of a
            // single-segment match read the same imps.
            if (erg.impshome1 >= 0 && erg.impshome2 == -1) {
                erg.impshome2 = erg.impshome1;
            }
            if (erg.impsgast1 >= 0 && erg.impsgast2 == -1) {
                erg.impsgast2 = erg.impsgast1;
            }
            // In a Liga, a match still set to the full board count is halved for a split match,
            // e.g. 24 to 12, so the halves add up to the full match.
            if ((team.ishalbzeit2 || erg.halbzeitnr > 0) && turnierfenster.turnier.art.equals("Liga") && erg.anzboards == team.anzbdjekampf)
                erg.anzboards = erg.anzboards / 2;
            if (team.ishalbzeit2 || erg.halbzeitnr > 1) {
                i = 0;
                // find the previous-round match with the same two teams, in either order
                do {
                    kampalt = (KampfNeu9) teamdalt.kaempfe.elementAt(i++);
                }
                while (i < teamdalt.kaempfe.size() && ((kampalt.home != erg.home || kampalt.gast != erg.gast) && (kampalt.home != erg.gast || kampalt.gast != erg.home)));
                // The search loop ends on the last match even when no pair is found, so both
                // pairings are tested again here. A match without a partner in round rd-1 gets no
                // carry-over. An empty round rd-1 throws in the loop, because element 0 is read
                // before the size is checked.
                if (kampalt.home == erg.home && kampalt.gast == erg.gast) {
                    kampalt.sphome = -1;
                    kampalt.spgast = -1;
                    kampalt.halbzeit=true;
                    System.out.println("Sandkasten:"+kampalt.sandkasten);
                    if (kampalt.sandkasten!=1) {
                        if (kampalt.sandkasten==4) {
                          // Sandkasten 4 writes the running first-half imps into
                          // erg.spielersegment at slot halbzeitnr-1 instead of into the carry
                          // fields, which stay 0 from the reset above.
                          Object [] ob=(Object[])erg.spielersegment.elementAt(kampalt.halbzeitnr-1);
                          ob[0]=new Integer(kampalt.impshome1s+kampalt.impshome1);
                          ob[1]=new Integer(kampalt.impsgast1s+kampalt.impsgast1);
                          System.out.println("Setze Halbzeitergebnis:"+erg.impshome1s+":"+erg.impsgast1s+"Boards:"+erg.anzboardss+"Sand:"+kampalt.sandkasten);
                        }
                        else {
                          erg.impshome1s = kampalt.impshome1s + kampalt.impshome1;
                          erg.impsgast1s = kampalt.impsgast1s + kampalt.impsgast1;
                          erg.impshome2s = kampalt.impshome2s + kampalt.impshome2;
                          erg.impsgast2s = kampalt.impsgast2s + kampalt.impsgast2;
                          erg.aggregathome = kampalt.aggregathome;
                          erg.aggregatgast = kampalt.aggregatgast;
                          // A halbzeitnr of 0 counts as the first half, so a plain match followed
                          // by its second half gives 1 and 2.
                          if (kampalt.halbzeitnr == 0)
                            kampalt.halbzeitnr = 1;
                          erg.halbzeitnr = kampalt.halbzeitnr + 1;
                          if (kampalt.anzboards == teamdalt.anzbdjekampf && turnierfenster.turnier.art.equals("Liga"))
                            kampalt.anzboards = kampalt.anzboards / 2;
                        }
                        // Board count carried into this match, e.g. 0 already carried plus 12
                        // played gives anzboardss 12.
                        erg.anzboardss = kampalt.anzboardss + kampalt.anzboards;
                    }
                }
                else if (kampalt.home == erg.gast && kampalt.gast == erg.home) {
                    kampalt.sphome = -1;
                    kampalt.spgast = -1;
                    kampalt.halbzeit=true;
                    System.out.println("Sandkasten:"+kampalt.sandkasten);
                    if (kampalt.sandkasten!=1) {
                        if (kampalt.sandkasten==4) {
                          Object [] ob=(Object[])erg.spielersegment.elementAt(kampalt.halbzeitnr-1);
                          ob[0]=new Integer(kampalt.impshome1s+kampalt.impshome1);
                          ob[1]=new Integer(kampalt.impsgast1s+kampalt.impsgast1);
                          System.out.println("Setze Halbzeitergebnis:"+erg.impshome1s+":"+erg.impsgast1s+"Boards:"+erg.anzboardss+"Sand:"+kampalt.sandkasten);
                        }
                        else {
                          // The teams are swapped against round rd-1, so home and guest sums,
                          // aggregates and sides cross over.
                          erg.impshome1s = kampalt.impsgast1s + kampalt.impsgast1;
                          erg.impsgast1s = kampalt.impshome1s + kampalt.impshome1;
                          erg.impshome2s = kampalt.impsgast2s + kampalt.impsgast2;
                          erg.impsgast2s = kampalt.impshome2s + kampalt.impshome2;
                          erg.aggregathome = kampalt.aggregatgast;
                          erg.aggregatgast = kampalt.aggregathome;
                          if (kampalt.halbzeitnr == 0)
                            kampalt.halbzeitnr = 1;
                          erg.halbzeitnr = kampalt.halbzeitnr + 1;
                          if (kampalt.anzboards == teamdalt.anzbdjekampf && turnierfenster.turnier.art.equals("Liga"))
                            kampalt.anzboards = kampalt.anzboards / 2;
                        }
                        erg.anzboardss = kampalt.anzboardss + kampalt.anzboards;
                    }
                    System.out.println("get Kampf(HALB) " + (j + 1) + ": " + kampalt.home + "-" + kampalt.gast + 
                                   " Halbzeit:" + kampalt.halbzeitnr + "ANZB::" + kampalt.anzboards);
                }
            }
        } 
    }

    /**
     * Only row 0 of each team's imps is reset, at entries 2, 5, 6 and 18.
     */
    public void clearcarryover() {
        for(int i = 0; i < teamnamen.size(); i++) {
          Vector h=(Vector)teamnamen.elementAt(i);
          for(int j = 0; j < h.size(); j++) {
              TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
              Object [] impsobj;
              impsobj = (Object[]) tl.imps.elementAt(0);
              impsobj[2] = new Integer(0);
              impsobj[6] = new Integer(0);
              impsobj[5] = new Integer(0);
              impsobj[18] = new Integer(0);
          }
        }
    }

   // Pads the platz, next and imps rows of a team up to the current round and fills missing entries
   private void setze0(TeamListeNeu2 tl) {
      for (int k = 0; k < tl.platz.size(); k++) {
        Object[] obj = (Object[]) tl.platz.elementAt(k);
        // Old short rows are widened to 12 entries: 0 to 8 hold Integer 0, 9 holds "", and 10 and
        // 11 hold Vectors.
        if(obj.length<12) {
            Object[] obj2 = new Object[12];
            for (int l = 0; l < obj.length; l++)
                obj2[l] = obj[l];
            for (int l = obj.length; l < 10; l++)
                if (l == 9)
                    obj2[l] = "";
                else
                    obj2[l] = new Integer(0);
            for (int l=10; l<12; l++)
                obj2[l]=new Vector();
            tl.platz.set(k, obj2);
        }
      }              
      // Appends rows until index aktDurchgang exists.
      for(int k=tl.platz.size();k<aktDurchgang+1;k++) {
        Object [] ob=new Object[12];
        for(int k1=0;k1<9;k1++)
            ob[k1]=new Integer(0);
        ob[9]="";
        ob[10]=new Vector();
        ob[11]=new Vector();
        tl.platz.add(ob);
      }
      Object ob2[];
      ob2 = (Object[]) tl.platz.elementAt(0);
      ob2[2] = new Integer(0);
      int hi3=0;
      ob2 = (Object[]) tl.platz.elementAt(aktDurchgang);
      // aktDurchgang must be at least 1, since the previous round's entry 2 is copied forward.
      hi3= (Integer) ((Object[]) tl.platz.elementAt(aktDurchgang-1))[2];
      ((Integer)((Object[]) tl.platz.elementAt(aktDurchgang-1))[5]).intValue();
      if (ob2.length < 6) {
            ob2 = new Object[6];
            for (int k = 0; k < 5; k++)
                ob2[k] = new Integer(0);
      }
      // The copy is skipped when the previous entry equals aktDurchgang.
      if (hi3 != aktDurchgang) {
       ob2[2] = new Integer(hi3);
      }
      tl.platz.set(aktDurchgang,ob2);
      for(int k=tl.next.size();k<aktDurchgang+1;k++) {
        Object [] ob=new Object[3];
        for(int k1=0;k1<3;k1++)
            ob[k1]=new Integer(0);
        tl.next.add(ob);
      }
      ob2 = (Object[]) tl.next.elementAt(aktDurchgang);
      if (ob2.length < 3)
            ob2 = new Object[3];
      // The next row of the current round is always zeroed.
      for (int k = 0; k < 3; k++)
            ob2[k] = new Integer(0);
      tl.next.set(aktDurchgang,ob2);
                          
      for (int k = 0; k < tl.imps.size(); k++) {
            Object[] obj = (Object[]) tl.imps.elementAt(k);
            if (obj.length < 27) {
                Object [] obj2=new Object[27];
                for (int l = 0; l < obj.length; l++)
                    obj2[l] = obj[l];
                for (int l = obj.length; l < 26; l++) {
                    obj2[l] = new Integer(0);
                }
                // Entry 26 keeps the class of the row before, and row 0 takes aktklasse.
                if (k>0) {
                    Object [] objh2 = (Object[]) tl.imps.elementAt(k-1);
                    obj2[26]=objh2[26];
                }
                else
                    obj2[26] = new Integer(aktklasse);
                tl.imps.set(k, obj2);
            }
            else {
                // Full-length rows only get their null entries filled.
                for (int l=0; l<26; l++)
                    if (obj[l]==null)
                        obj[l]=new Integer(0);
                if (obj[26]==null)
                   obj[26] = new Integer(aktklasse);
            }
      }              
      for(int k=tl.imps.size();k<aktDurchgang+1;k++) {
        Object [] ob=new Object[27];
        for(int k1=0;k1<26;k1++)
            ob[k1]=new Integer(0);
        if (k>0) {
            Object [] objh2 = (Object[]) tl.imps.elementAt(k-1);
            ob[26]=objh2[26];
        }
        else
           ob[26]=new Integer(aktklasse);
        tl.imps.add(ob);
      }
    }

    // Resets the previous-round imps of both teams of every match that was only a first half
    private void clearhalbzeit() {
      TeamDurchgangNeu4 teamdalt = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(aktDurchgang -1);
      for (int i = 0; i < teamdalt.kaempfe.size(); i++) {
        KampfNeu9 kampalt = (KampfNeu9) teamdalt.kaempfe.elementAt(i);
        // Relies on the flags set by gethalbzeiterg for the round aktDurchgang.
        if (kampalt.halbzeit) {
          // Team number n is looked up in group n / block at position n % block, e.g. block 8 and
          // n 19 give group 2, position 3.
          TeamListeNeu2 tlh = (TeamListeNeu2) ((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(kampalt.home/klasse.block)).elementAt(kampalt.home%klasse.block); 
          Object[] obh = (Object[]) tlh.imps.elementAt(aktDurchgang-1);
          for (int k=0; k<26; k++) {
            // Entries 5, 14 and 19 survive, all other imps of the half are cleared.
            if (k!=19 && k!=5 && k!=14)
                obh[k] = new Integer(0);
          }
          // -2 marks the round as counted out, unlike the -1 written by clearimps.
          obh[2]=new Integer(-2);
          tlh = (TeamListeNeu2) ((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(kampalt.gast/klasse.block)).elementAt(kampalt.gast%klasse.block); 
          obh = (Object[]) tlh.imps.elementAt(aktDurchgang-1);
          for (int k=0; k<26; k++) {
            if (k!=19 && k!=5 && k!=14)
                obh[k] = new Integer(0);
          }
          obh[2]=new Integer(-2);
        }      
      }
    }

   private void clearimps() {
        for (int i = 0; i < teamnamen.size(); i++) {
        Vector h=(Vector)teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
          Object[] obj4 = (Object[]) tl.platz.elementAt(aktDurchgang);
          Object[] obj6 = (Object[]) tl.imps.elementAt(aktDurchgang);
          int hi2=(Integer)obj6[14];
          int hi= (Integer) obj4[2]; 
          // Without a placement in this round, entry 14 is reset to 0 as well.
          if (hi == 0)
            hi2 = 0; 
          // Only numbered teams and the first entry of each group are reset.
          if (tl.teamnummer > 0 || j == 0) {
            // Row 0 is left as it is; rows 1 to aktDurchgang keep only entries 5 and 19.
            for (int ii = 1; ii <= aktDurchgang; ii++) {
                Object[] obj = (Object[]) tl.imps.elementAt(ii);
                // A short row is replaced by a fresh 27-entry row carrying aktklasse.
                if(obj.length<27) {
                    obj=new Object[27];
                    obj[26]=new Integer(aktklasse);
                }
                for (int k=0; k<26; k++) {
                    if (k!=19 && k!=5)
                        obj[k]=new Integer(0);
                }

                obj[14] = new Integer(hi2);
                obj[2]=new Integer(-1);
                tl.imps.set(ii,obj);
                Object[] obj5 = (Object[]) tl.platz.elementAt(ii);
                // Every reset round gets this round's placement entry.
                obj5[2]=new Integer(hi);
            }
          }
        }
      }

   }

   private void resetausserwertung(TeamListeNeu2 pl,int ii) {
        Object[] bl = (Object[]) pl.imps.elementAt(ii);
        if (pl.teamnummer > 0) {
            Object[] plat = (Object[]) pl.platz.elementAt(ii);
            // Returns before the opponent is looked up if this team has a placement and
            // killausserwertung is set.
            if ((Integer) plat[2] != 0 && killausserwertung) return;
            TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
            Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
            if (bl.length>26 && (Integer)bl[26]==aktklasse) bl[26]=aktklasse;
            // 126 is bits 1 to 6 of flag. The marker stays unchanged only when the opponent has a
            // placement, the flag is set and not all of those bits are set.
            if (((Integer) plat2[2] != 0 && killausserwertung && (an.flag & 126) != 126)) {
            }
            else {
                if ((Integer)bl[2] < 0)
                    bl[2] = new Integer(-2);
            }
        }
    }

   private void getkampferghome(TeamListeNeu2 pl,int ii,PlatzierungNeu1 platzierung, Vector<KampfNeu9> sand2) {
        Object[] plat;
        Object[] bl = (Object[]) pl.imps.elementAt(ii);
        if (bl.length>26 && (Integer)bl[26]==aktklasse) bl[26]=aktklasse;
        if (pl.teamnummer > 0) {
            // The flag is cleared here, so the skips below never apply in this method, and
            // getkampferggast called afterwards also sees false.
            killausserwertung = false;
            plat = (Object[]) pl.platz.elementAt(ii);
            if ((Integer) plat[2] != 0 && killausserwertung) return;
            TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
            Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
            if (((Integer) plat2[2] != 0 && killausserwertung && (an.flag & 126) != 126)) {
            }
            else {
                // A first half adds nothing and only turns a negative marker into -1.
                if (an.halbzeit) {
                  if ((Integer) bl[2] < 0)
                      bl[2] = new Integer(-1);
                } else {
                  if (an.impshome1 >= 0)
                    bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impshome1+an.impshome1s);
                  if (an.impsgast1 >= 0)
                    bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impsgast1+an.impsgast1s);
                  // With flag 0x100 the imps above are kept, but no points or win, draw or loss
                  // counts are added, and a negative marker becomes -2.
                  if ((an.flag&0x100)==0) {
                    if (an.sphome >= 0) {
                        if ((Integer) bl[2] >= 0)
                            bl[2] = new Integer(((Integer) bl[2]).intValue() + an.sphome);
                        else
                            bl[2] = new Integer(an.sphome);
                        // The whole running total is weighted, not only this match, e.g. (1000 +
                        // 1500) * 50 / 100 = 1250, then bonusspjekampf * 100 is added.
                        bl[2] = new Integer((((Integer) bl[2]).intValue() * klasse.kampfgewichtung) / 100);
                        bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 100);
                        // In round abrunde + anzdurchgaenge[0] - 1 (e.g. 5 + 3 - 1 = 7), a score
                        // divisible by 3000, including 0, clears the total.
                        if (platzierung!=null && aktDurchgang==platzierung.abrunde+((Integer)platzierung.anzdurchgaenge.elementAt(0))-1 && an.sphome%3000==0)
                            bl[2]=new Integer(0);
                    }
                    else
                        if ((Integer)bl[2] < 0)
                            bl[2] = new Integer(-2);
                    if (an.sandkasten == 3) {
                      for(int sii=0;sii<sand2.size();sii++) {
                          KampfNeu9 erg2 = (KampfNeu9) sand2.elementAt(sii);
                          if (erg2.gast == an.home) {
                              bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                              // Flag 128 on either match still counts the match in bl[11] but
                              // records no win, draw or loss.
                              if ((an.flag & 128) == 128 || (erg2.flag & 128) == 128) {
                              }
                              else {
                                 // Sandkasten 3 pairs this match with each match in sand2 whose
                                 // guest is this home team, adding that match's guest second-half
                                 // imps to this side.
                                 int hs = an.impshome1 + an.impshome1s + erg2.impsgast2 + erg2.impsgast2s;
                                 int gs = an.impsgast1 + an.impsgast1s + erg2.impshome2 + erg2.impshome2s;
                                 if (hs > gs)
                                      bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                 if (hs == gs)
                                      bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                 if (hs < gs)
                                      bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                 bl[25] = new Integer(0);
                              }
                          }
                      }
                    } else {
                      bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                      if ((an.flag & 128) == 128) {
                              bl[25] = new Integer(1);
                      } else {
                        if (an.impshome1 >= 0) {
                           if (an.impshome1+an.impshome1s > an.impsgast1+an.impsgast1s)
                             bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                           else if (an.impshome1+an.impshome1s< an.impsgast1+an.impsgast1s)
                             bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                           else
                             bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                           bl[25] = new Integer(0);
                        } else {
                          // Without imps the result comes from sphome against 1000: above is a
                          // win, below a loss, equal a draw.
                          if (an.sphome > 1000)
                              bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                          else if (an.sphome < 1000)
                              bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                          else
                              bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                          bl[25] = new Integer(0);
                        }
                      }
                    }
                  } else {
                    if ((Integer) bl[2] < 0)
                        bl[2] = new Integer(-2);
                  }
                }
            }
        }
      }

  private void getkampferggast(TeamListeNeu2 pl,int ii,PlatzierungNeu1 platzierung, Vector<KampfNeu9> sand2) {
        Object[] plat;
        Object[] bl = (Object[]) pl.imps.elementAt(ii);
        if (bl.length>26 && (Integer)bl[26]==aktklasse) bl[26]=aktklasse;
        if (pl.teamnummer > 0) {
            plat = (Object[]) pl.platz.elementAt(ii);
            if ((Integer) plat[2] != 0 && killausserwertung) return;
            TeamListeNeu pl2 =(TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
            Object[] plat2 = (Object[]) pl2.platz.elementAt(ii);
            if (((Integer) plat2[2] != 0 && killausserwertung && (an.flag & 126) != 126)) {
            }
            else {
                if (an.halbzeit) {
                    if ((Integer) bl[2] < 0)
                        bl[2] = new Integer(-1);
                } else {
                    // The guest side books the second-half imps with its own score in bl[0].
                    if (an.impsgast2 >= 0)
                      bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impsgast2+an.impsgast2s);
                    if (an.impshome2 >= 0)
                      bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impshome2+an.impshome2s);
                    if ((an.flag&0x100)==0) {
                      if (an.spgast >= 0) {
                        if ((Integer) bl[2] >= 0)
                            bl[2] = new Integer(((Integer) bl[2]).intValue() + an.spgast);
                        else
                            bl[2] = new Integer(an.spgast);
                        bl[2] = new Integer((((Integer) bl[2]).intValue() * klasse.kampfgewichtung) / 100);
                        bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 100);
                      }
                      else
                        if ((Integer)bl[2] < 0)
                            bl[2] = new Integer(-2);
                      // With sandkasten 3 only the home side counts the match.
                      if (an.sandkasten != 3) {
                          bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                          if ((an.flag & 128) == 128) {
                            bl[25] = new Integer(1);
                          } else {
                            if (an.impshome2 >= 0) {
                              // For the guest a lower home score means a win in bl[12].
                              if (an.impshome2+an.impshome2s <  an.impsgast2+an.impsgast2s)
                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                              else if (an.impshome2+an.impshome2s > an.impsgast2+an.impsgast2s)
                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                              else
                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                              bl[25] = new Integer(0);
                            }
                            else {
                              if (an.spgast > 1000)
                                bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                              else if (an.spgast < 1000)
                                bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                              else
                                bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                              bl[25] = new Integer(0);
                            }
                          }
                      }
                    } else {
                      if ((Integer) bl[2] < 0)
                          bl[2] = new Integer(-2);
                    }
                }
            }
        }
     }

}
