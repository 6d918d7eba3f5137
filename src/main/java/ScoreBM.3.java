import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Internal frame holding the state for BM scoring. teamnamen holds the groups, each a Vector of
 * team entries with per-round imps, platz and next arrays.
 */
class ScoreBM extends JInternalFrame{
    KlasseNeu3 klasse;
    TeamDurchgangNeu6 durchgang;
    int aktDurchgang, aktklasse, maxk;
    boolean scoreneu;
    TeamTurnierFenster turnierfenster;
    Vector teamnamen;
    int smod;
    Vector sandteam;
    int sandkpkt;
    KampfNeu8 an;
    boolean killausserwertung;
    Vector sand;

    /** Scoreberechnung BM; liefert 0 oder einen negativen Fehlercode aus Teamnummer und Kampfindex */
    public int scoreBM() {
        // Layout used throughout. Each team has imps and platz, one Object[] per round. Index 0
        // holds class-wide carryover data and round data starts at 1. In imps, [0]/[1] are imps
        // for/against, [2] is the round score, [3]/[4] are cumulative imps, [5] is cumulative
        // score, [11] counts fights, [12]/[8]/[9] count wins/draws/losses, [13] counts
        // non-appearances, [16]/[17] hold substitute score and count, [18] holds the round score
        // kept before substitutes, and [26] is the class the team plays in that round. A negative
        // [2] means no score: -1 is the half-time state and -2 an unusable result.
        Object obj[] = new Object[2];
        obj[0] = "Ja";
        obj[1] = "Nein";
        klasse.scoreart=3;
        for (int i = 0; i<teamnamen.size();i++){  //loop über alle Gruppen
           Vector h = (Vector)teamnamen.elementAt(i);
           // Every group gets at least a placeholder entry, because element 0 of each group is
           // read unconditionally later, as the head of the placement chains.
           if (h.size() == 0) h.add(new TeamListeNeu2());
           for (int j = 0; j < h.size(); j++) {
               TeamListeNeu2 tl = (TeamListeNeu2)h.elementAt(j);
               setze0(tl);
           }
       }
        // Carryover loeschen
       if (aktklasse == 0) clearcarryover();
       for (int i=0; i<durchgang.kaempfe.size();i++){ //alle Kaempfe
           KampfNeu8 kamp = (KampfNeu8)durchgang.kaempfe.elementAt(i);
           if (kamp.home > 0) {
               // Team numbers split by block into group and position: with block 20, team 47 is
               // group 2, position 7.
               TeamListeNeu2 tlh = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(kamp.home/klasse.block)).elementAt(kamp.home% klasse.block);
               Object obh[] = (Object[])tlh.imps.elementAt(aktDurchgang);
               // Stamps this class into [26] for every team drawn in the current round here, so
               // later filters on [26] treat the team as belonging to this class.
               if (((Integer)obh[26]).intValue() != aktklasse) obh[26] = new Integer(aktklasse);
           }
           if (kamp.gast > 0) {
               TeamListeNeu2 tlh = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(kamp.gast/klasse.block)).elementAt(kamp.gast % klasse.block);
               Object obh[] = (Object[])tlh.imps.elementAt(aktDurchgang);
               if (((Integer)obh[26]).intValue() != aktklasse) obh[26] = new Integer(aktklasse);
           }
       }
       scoreneu = true;
       int scoredurchlauf = 0;
       do {
           scoredurchlauf++;
           sandteam = new Vector();
           // Half-time decisions exist only from round 2 on.
           if (aktDurchgang > 1) clearhalbzeit();  //loescht halbzeitentscheidungen
           //Falls Score neu berechnet werden muss
           if (scoreneu) {
               // On the second half, the previous round is cleared except [5] and [19]. It keeps
               // the current round's non-appearance count [14] and class [26], is marked as
               // half-time (-1), and takes the current elimination entry.
               if (durchgang.ishalbzeit2) {
                  for (int i = 0; i < teamnamen.size();i++){    //alle Gruppen
                      Vector h = (Vector)teamnamen.elementAt(i);
                      for (int j = 0; j < h.size();j++){
                          TeamListeNeu tl = (TeamListeNeu)h.elementAt(j);
                          Object obj4[] = (Object[])tl.platz.elementAt(aktDurchgang);  //Platzierung
                          Object obj6[] = (Object[])tl.imps.elementAt(aktDurchgang);
                          int hi2 = ((Integer)obj6[14]).intValue();
                          int hi3 = ((Integer)obj6[26]).intValue();
                          int hi = ((Integer)obj4[2]).intValue();
                          if (tl.teamnummer >0 || j == 0){
                              // This runs exactly once, for the round before the current one.
                              for (int ii = aktDurchgang-1; ii < aktDurchgang; ii++){   //vorherige Runde
                                  obj = (Object[])tl.imps.elementAt(ii);
                                  if (obj.length < 27) obj = new Object[27];
                                  // Entries 5 and 19 are left as they were. In a freshly created
                                  // 27-slot array they stay null.
                                  for (int k = 0; k < 26; k++) if (k != 19 && k != 5) obj[k] = new Integer(0);
                                  obj[14] = new Integer(hi2);
                                  obj[26] = new Integer(hi3);
                                  obj[2] = new Integer(-1);
                                  tl.imps.set(ii, obj);
                                  Object obj5[] = (Object[])tl.platz.elementAt(ii);
                                  obj5[2] = new Integer(hi);
                              }
                           }
                      }
                   }
               }
               // setz Score auf 0
               clearimps();
               Vector<KampfNeu8> sand2 = new Vector<KampfNeu8>();
               // Earlier rounds are rebuilt from 1. Index 0 is not a round.
               for (int ii = 1; ii < aktDurchgang; ii++) {                      // alle Runden
                   sand2.clear();
                   TeamDurchgangNeu3 td = (TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(ii);
                   for (int i = 0; i < td.kaempfe.size(); i++) {                // alle Kämpfe
                       an = (KampfNeu8)td.kaempfe.elementAt(i);
                       if (an.sandkasten>0) {
                           sand2.add(an);
                       }
                   }
                   Vector<PlatzierungNeu1> kreuz = new Vector<PlatzierungNeu1>();
                   if (durchgang.dummy.size() > 0) kreuz = (Vector)durchgang.dummy.elementAt(0);
                   PlatzierungNeu1 platzierung = null;
                   // platzierung is set only when dummy has more than one entry and its first list
                   // is non-empty. Otherwise null is passed on.
                   if (durchgang.dummy.size() > 1 && kreuz.size() > 0) platzierung = kreuz.elementAt(0);

                   for (int i = 0; i < td.kaempfe.size(); i++) {                //alle Kämpfe
                       an = (KampfNeu8)td.kaempfe.elementAt(i);
                       if (an.home > 0){
                           // If neither home bit 1 or 2 is set (or flag is -1), the team is reset.
                           // If both are set, the result is read. If exactly one bit is set,
                           // neither happens.
                           if (an.flag == -1 || (an.flag & 6) == 0) {
                               // Error result is -(team * 100 + fight index + 1); team 7 at fight
                               // index 3 gives -704. The code splits back into team and index only
                               // while the index part stays below 100.
                               if (gkon(an.home) >= teamnamen.size()) return (an.home * 100 + i +1 )*-1;
                               Vector h =    (Vector)teamnamen.elementAt(gkon(an.home));
                               if (pkon(an.home) >= h.size()) return (an.home * 100 + i +1 )*-1;

                               TeamListeNeu2 pl = (TeamListeNeu2)h.elementAt(pkon(an.home));
                               resetausserwertung(pl, ii);
                           }
                           // Bits 1 and 2 (mask 6) both set mark a home result to be read.
                           if (an.flag != -1 && (an.flag & 6) == 6) {

                               if (gkon(an.home) >= teamnamen.size()) return (an.home * 100 + i + 1) * -1;
                               Vector h = (Vector)teamnamen.elementAt(gkon(an.home));
                               if (pkon(an.home) >= h.size()) return (an.home * 100 + i +1 )*-1;

                               TeamListeNeu2 pl = (TeamListeNeu2)h.elementAt(pkon(an.home));
                               getkampferghome(pl, ii, platzierung, sand2);
                           }
                       }
                       if (an.gast > 0){
                           // Bits 3 and 4 (mask 0x18) play the same role for the guest that mask 6
                           // plays for the home side.
                           if (an.flag == -1 || (an.flag & 0x18) == 0) {

                               if (gkon(an.gast) >= teamnamen.size()) return (an.gast * 100 + i +1 )*-1;
                               Vector h =    (Vector)teamnamen.elementAt(gkon(an.gast));
                               if (pkon(an.gast) >= h.size()) return (an.gast * 100 + i +1 )*-1;

                               TeamListeNeu2 pl = (TeamListeNeu2)h.elementAt(pkon(an.gast));
                               resetausserwertung(pl, ii);
                           }
                           if (an.flag != -1 && (an.flag & 0x18) == 0x18) {

                               if (gkon(an.gast) >= teamnamen.size()) return (an.gast * 100 + i +1) *-1;
                               Vector h =    (Vector)teamnamen.elementAt(gkon(an.gast));
                               if (pkon(an.gast) >= h.size()) return (an.gast * 100 + i +1 )*-1;

                               TeamListeNeu2 pl = (TeamListeNeu2)h.elementAt(pkon(an.gast));
                               getkampferggast(pl, ii, platzierung, sand2);
                           }
                       }
                   }
                                                                                // Ergebnisse aus anderen Klassen
                   for (int i = 0; i < teamnamen.size();i++){
                       Vector h = (Vector)teamnamen.elementAt(i);
                       for (int j = 0; j < h.size();j++){
                           TeamListeNeu2 pl = (TeamListeNeu2)h.elementAt(j);
                           if (pl.teamnummer > 0) getkampfergandereklasse(pl, ii, sand2);
                       }
                   }
                   // The score is kept in [18] before substitute points are added, so it can be
                   // rebuilt later as [18] + [16].
                   for (int i = 0; i < teamnamen.size();i++){
                       Vector h = (Vector)teamnamen.elementAt(i);
                       for (int j = 0; j < h.size();j++){
                           TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                           if (pl.teamnummer > 0) {
                               Object bl[] = (Object[])pl.imps.elementAt(ii);
                               bl[18] = new Integer (((Integer)bl[2]).intValue());
                           }
                       }
                   }
                  maxk = 0;
                  for (int i = 0; i < teamnamen.size();i++){    //alle Gruppen
                      Vector h = (Vector)teamnamen.elementAt(i);
                      for (int j = 0; j < h.size();j++){        //alle Teams
                          TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                          Object plat2[]  = (Object[])pl.platz.elementAt(ii);
                          // With killausserwertung off, every team is summed. With it on, only
                          // teams whose platz[2] is 0 (not eliminated) are summed.
                          if (((Integer)plat2[2]).intValue() == 0  ||!killausserwertung) {
                              Object bl[] = (Object[])pl.imps.elementAt(ii);
                              bl[3] = new Integer(0);
                              bl[4] = new Integer(0);
                              int dshome = ((Integer)bl[8]).intValue();
                              int dsgast = ((Integer)bl[9]).intValue();
                              int dsneutral = ((Integer)bl[12]).intValue();
                              bl[15] = new Integer(0);
                              bl[6] = new Integer(((Integer)bl[0]).intValue() -((Integer)bl[1]).intValue());
                              bl[22] = new Integer(0);
                              bl[23] = new Integer(0);
                              bl[24] = new Integer(0);
                              for (int k=0; k <= ii; k++) {
                                 Object bl2[] = (Object[])pl.imps.elementAt(k);
                                 bl[3] = new Integer(((Integer)bl[3]).intValue()+((Integer)bl2[0]).intValue());
                                 bl[4] = new Integer(((Integer)bl[4]).intValue()+((Integer)bl2[1]).intValue());
                                 if (((Integer)bl2[2]).intValue() >= 0) {
                                     bl[15] = new Integer(((Integer)bl[15]).intValue()+((Integer)bl2[11]).intValue());
                                     bl[22] = new Integer(((Integer)bl[22]).intValue()+((Integer)bl2[12]).intValue());
                                     bl[23] = new Integer(((Integer)bl[23]).intValue()+((Integer)bl2[8]).intValue());
                                     bl[24] = new Integer(((Integer)bl[24]).intValue()+((Integer)bl2[9]).intValue());
                                     // For earlier rounds, [25] takes the first non-zero value
                                     // found. The current-round summation below adds [25] up
                                     // instead.
                                     if (((Integer)bl[25]).intValue() == 0 ) {
                                             bl[25] = new Integer(((Integer)bl2[25]).intValue());
                                     }
                                 }
                              }
                              maxk = Math.max(maxk, ((Integer)bl[15]).intValue());
                              bl[7] = new Integer(((Integer)bl[3]).intValue() -((Integer)bl[4]).intValue());
                          }
                      }
                  }
               }
               // This must run before the reset of the current round below. That reset skips
               // entries whose [26] names another class, so the points added here survive it.
               for (int i = 0; i < teamnamen.size();i++){    //alle Gruppen
                   Vector h = (Vector)teamnamen.elementAt(i);
                   for (int j = 0; j < h.size();j++){            //alle Teams
                       TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                       if (pl.teamnummer > 0){
                           Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                           // A positive [26] other than this class means the team plays this round
                           // in another class. Its fights are read from that class, found at index
                           // [26] - minKlasse.
                           if (((Integer)bl[26]).intValue() != aktklasse && ((Integer)bl[26]).intValue()> 0){
                               KlasseNeu3 klasseh = (KlasseNeu3)turnierfenster.klasse.elementAt(((Integer)bl[26]).intValue()-turnierfenster.turnier.minKlasse);
                               TeamDurchgangNeu3 tdh = (TeamDurchgangNeu3) klasseh.teamdurchgang.elementAt(aktDurchgang);
                               for (int k = 0; k < tdh.kaempfe.size();k++){
                                   an = (KampfNeu8) tdh.kaempfe.elementAt(k);
                                   if (an.home == pl.teamnummer){
                                       Object plat[] = (Object[])pl.platz.elementAt(aktDurchgang);
                                       if (((Integer)plat[2]).intValue() == 0  ||!killausserwertung) {
                                           TeamListeNeu pl2 = (TeamListeNeu)((Vector)((Vector)klasseh.namen.elementAt(0)).elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                                           // The opponent is considered only if it has a placement
                                           // entry for this round.
                                           if (pl2.platz.size() > aktDurchgang) {
                                               Object plat2[] = (Object[])pl2.platz.elementAt(aktDurchgang);
                                               // With all bits 0x7e set (126), the fight counts
                                               // even when the opponent is already out.
                                               if (((Integer)plat2[2]).intValue() == 0  ||!killausserwertung || (an.flag & 0x7e) == 126) {
                                                   if (an.halbzeit) {
                                                           // The score is always replaced when [2] is negative
                                                           // and added to only when it is not. A single -2
                                                           // therefore never lowers a running total.
                                                           if (((Integer)bl[2]).intValue()<0)  bl[2] = new Integer(-1);
                                                   } else if ((an.flag & 0x100) == 0) {// nicht kampflos
                                                       if (an.sphome >= 0) {
                                                           if (((Integer)bl[2]).intValue() >= 0)  bl[2]  = new Integer(((Integer)bl[2]).intValue()+an.sphome);
                                                           else bl[2]  = new Integer(an.sphome);
                                                           // The weighting applies to the whole running value
                                                           // in [2], not only this fight's points. For example,
                                                           // [2]=1000, sphome=1500 and weighting 50 give
                                                           // 2500*50/100 = 1250, plus bonusspjekampf*100.
                                                           bl[2]  = new Integer(((Integer)bl[2]).intValue()*klasseh.kampfgewichtung/100);
                                                           bl[2]  = new Integer(((Integer)bl[2]).intValue()+klasseh.bonusspjekampf*100);
                                                       } else {
                                                           if (((Integer)bl[2]).intValue()<0)  bl[2] = new Integer(-2);
                                                       }

                                                       if (an.sandkasten != 3) {   //kein sitzungsabend
                                                              bl[11] = new Integer(((Integer)bl[11]).intValue()+1);
                                                              if ((an.flag & 0x80) != 0x80) {
                                                                 if (an.impshome1 >= 0){
                                                                     // The win/draw/loss split compares the home score
                                                                     // with 10 * anzbdgescort. anzbdgescort = 100 gives a
                                                                     // threshold of 1000: above counts [12], below [9],
                                                                     // equal [8].
                                                                     if (an.sphome > 10*an.anzbdgescort) {
                                                                        bl[12] = new Integer(((Integer)bl[12]).intValue()+1);
                                                                     } else if (an.sphome <  10*an.anzbdgescort) {
                                                                        bl[9] = new Integer(((Integer)bl[9]).intValue()+1);
                                                                     } else {
                                                                        bl[8] = new Integer(((Integer)bl[8]).intValue()+1);
                                                                     }
                                                                     bl[25] = new Integer(0);
                                                                 } else {
                                                                        if (an.sphome > 10*an.anzbdgescort) {
                                                                          bl[12] = new Integer(((Integer)bl[12]).intValue()+1);
                                                                        } else if (an.sphome <  10*an.anzbdgescort) {
                                                                          bl[9] = new Integer(((Integer)bl[9]).intValue()+1);
                                                                        } else {
                                                                          bl[8] = new Integer(((Integer)bl[8]).intValue()+1);
                                                                        }
                                                                     bl[25] = new Integer(0);
                                                                 }
                                                              } else bl[25] = new Integer(1);

                                                       }
                                                   } else {
                                                       if (((Integer)bl[2]).intValue()<0)  bl[2] = new Integer(-2);
                                                   }
                                               }
                                           }
                                       }
                                   }
                                   if (an.gast == pl.teamnummer){
                                       Object plat[] = (Object[])pl.platz.elementAt(aktDurchgang);
                              if (((Integer)plat[2]).intValue() == 0  ||!killausserwertung) {
                                           TeamListeNeu2 pl2 = (TeamListeNeu2)((Vector)((Vector)klasseh.namen.elementAt(0)).elementAt(gkon(an.home))).elementAt(pkon(an.home));
                                           if (pl2.platz.size() > aktDurchgang) {
                                               Object plat2[] = (Object[])pl2.platz.elementAt(aktDurchgang);
                                               if (((Integer)plat2[2]).intValue() == 0  ||!killausserwertung || (an.flag & 0x7e) == 126) {
                                                    // For the guest, a negative score becomes -2 first,
                                                    // and a half-time fight then lifts it to -1.
                                                    if (((Integer)bl[2]).intValue()<0)  bl[2] = new Integer(-2);
                                                   if (an.halbzeit) {
                                                           if (((Integer)bl[2]).intValue()<0)  bl[2] = new Integer(-1);
                                                   } else if ((an.flag & 0x100) == 0) {// nicht kampflos
                                                       if (an.spgast >= 0) {
                                                           if (((Integer)bl[2]).intValue() >= 0) bl[2]  = new Integer(((Integer)bl[2]).intValue()+an.spgast);
                                                           else bl[2]  = new Integer(an.spgast);
                                                           bl[2]  = new Integer(((Integer)bl[2]).intValue()*klasseh.kampfgewichtung/100);
                                                           bl[2]  = new Integer(((Integer)bl[2]).intValue()+klasseh.bonusspjekampf*100);
                                                       } else {
                                                           if (((Integer)bl[2]).intValue()<0)  bl[2] = new Integer(-2);
                                                       }
                                                       if (an.sandkasten != 3) {   //kein sitzungsabend
                                                           bl[11] = new Integer(((Integer)bl[11]).intValue()+1);
                                                                 if ((an.flag & 0x80) != 0x80) {
                                                                     if (an.impshome2 >= 0)  {
                                                                         // The guest split in another class compares imps
                                                                         // sums when impshome2 is set. Otherwise it falls
                                                                         // back to spgast against a fixed 1000, unlike the
                                                                         // home side, which uses 10 * anzbdgescort in both
                                                                         // cases.
                                                                         if ( an.impsgast2+an.impsgast2s > an.impshome2+an.impshome2s) {
                                                                             bl[12] = new Integer(((Integer)bl[12]).intValue()+1);
                                                                         } else if ( an.impsgast2+an.impsgast2s < an.impshome2+an.impshome2s) {
                                                                             bl[9] = new Integer(((Integer)bl[9]).intValue()+1);
                                                                         } else {
                                                                             bl[8] = new Integer(((Integer)bl[8]).intValue()+1);
                                                                         }
                                                                         bl[25] = new Integer(0);
                                                                     } else {
                                                                            if (an.spgast > 1000) {
                                                                                bl[12] = new Integer(((Integer)bl[12]).intValue()+1);
                                                                            } else if (an.spgast < 1000) {
                                                                                bl[9] = new Integer(((Integer)bl[9]).intValue()+1);
                                                                            } else {
                                                                                bl[8] = new Integer(((Integer)bl[8]).intValue()+1);
                                                                            }
                                                                         bl[25] = new Integer(0);
                                                                     }
                                                                 } else bl[25] = new Integer(1);

                                                       }
                                                   } else {
                                                       if (((Integer)bl[2]).intValue()<0)  bl[2] = new Integer(-2);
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
           // The loop repeats only if scoreneu is true again at the end of a pass. It is cleared
           // here, before the current round is rebuilt, so the recalculation of earlier rounds
           // above runs only on the first pass and on passes where scoreneu was set again.
           scoreneu = false;
           for (int i = 0; i < teamnamen.size();i++){    //alle Gruppen
               Vector h = (Vector)teamnamen.elementAt(i);
               for (int j = 0; j < h.size();j++){
                   TeamListeNeu tl = (TeamListeNeu)h.elementAt(j);
                   if (tl.teamnummer > 0 || j == 0){
                       obj = (Object[])tl.imps.elementAt(aktDurchgang);
                       if ( obj.length < 27) {
                           obj = new Object[27];
                           obj[26] = new Integer(aktklasse);
                       }
                       // Only entries stamped with this class are zeroed. Entries of teams playing
                       // this round in another class keep the values just added from that class.
                       if (((Integer)obj[26]).intValue() == aktklasse) {            // für diese klasse relevant
                           for (int k = 0; k < 26; k++) obj[k] = new Integer(0);
                           obj[2] = new Integer(-1);
                           tl.imps.set(aktDurchgang, obj);
                           // Substitute score [16] and non-appearances [13] of earlier rounds are
                           // cleared here, because the passes below add to them again. Without
                           // this they would grow with every pass.
                           for (int k = 0; k < aktDurchgang; k++) {
                               Object obj1[] = (Object[])tl.imps.elementAt(k);
                               obj1[13] = new Integer(0);
                               obj1[16] = new Integer(0);
                           }
                       }
                   }
               }
           }
              // Kaempfe des aktuellen Durchgangs auswerten
                for (int i =0; i < durchgang.kaempfe.size(); i++) {
                    KampfNeu8 an = (KampfNeu8)durchgang.kaempfe.elementAt(i);
                    // The guest may be 0 here, so 0 can end up in sandteam.
                    if ((an.sandkasten == 1 || an.sandkasten == 2) && an.home > 0 && an.gast >= 0) {
                       sandteam.add(new Integer(an.home));  //TeamNummern
                       sandteam.add(new Integer(an.gast));
                    }
                    if (an.home > 0 && an.flag != -1 && (an.flag & 6) == 6) {
                        // In the current round the code is -(team * 100 + fight index), without
                        // the +1 used for earlier rounds. Team 7 at fight index 3 gives -703 here.
                        if (gkon(an.home) >= teamnamen.size()) return (an.home * 100 + i)*-1;
                        Vector h =    (Vector)teamnamen.elementAt(gkon(an.home));
                        if (pkon(an.home) >= h.size()) return (an.home * 100 + i)*-1;
                        TeamListeNeu pl = (TeamListeNeu)h.elementAt(pkon(an.home));
                        if (pl.teamnummer > 0) {
                            Object plat[] = (Object[])pl.platz.elementAt(aktDurchgang);
                            if (((Integer)plat[2]).intValue() == 0  ||!killausserwertung) {//nicht ausgeschieden
                                TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                                Object plat2[] = (Object[])pl2.platz.elementAt(aktDurchgang);
                                if (((Integer)plat2[2]).intValue() == 0  ||!killausserwertung ||((an.flag & 0x7e) == 126)) {
                                    Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                                    // sandkasten 1, 2 and 4 all go to the half-point branch for
                                    // the home team. For the guest, only 1 and 2 get half points
                                    // and 4 is scored in full.
                                    if (an.sandkasten != 2  && an.sandkasten != 1  && an.sandkasten != 4) {   // kein ausserwertungssandkasten
                                       if (an.sandkasten == 3) {   //sitzungsabend
                                          if (an.sphome >= 0) {
                                              // Sitzungsabend weights only this fight's points.
                                              // With sphome 1500, weighting 80 and bonus 1, this
                                              // adds 1500*80/100 + 100 = 1300.
                                              if (((Integer)bl[2]).intValue() >= 0) bl[2]  = new Integer(((Integer)bl[2]).intValue()+an.sphome*klasse.kampfgewichtung/100);
                                              else  bl[2]  = new Integer(an.sphome*klasse.kampfgewichtung/100);
                                              bl[2]  = new Integer(((Integer)bl[2]).intValue()+klasse.bonusspjekampf*100);
                                          } else {
                                              if (((Integer)bl[2]).intValue()<0)  bl[2] = new Integer(-2);
                                          }
                                          for (int iii = 0; iii <sand.size(); iii++) {
                                             KampfNeu8 erg2 = (KampfNeu8)sand.elementAt(iii);
                                             // Matching sand fight: the team appears as guest,
                                             // both guest bits (0x18) are set, and bit 0x40 is
                                             // clear. Each match adds one fight to [11].
                                             if (erg2.gast == an.home && (erg2.flag & 0x18)  == 0x18 && (erg2.flag & 0x40) != 0x40) {
                                                 bl[11] = new Integer(((Integer)bl[11]).intValue()+1);
                                                 if (an.impshome1 >= 0 && ((an.flag & 0x80) != 0x80)) {
                                                    // Totals cross the two halves: the home side's
                                                    // first-half imps plus what it scored as guest in
                                                    // the matching sand fight, against the mirrored
                                                    // sums.
                                                    int summeimpsh = an.impshome1 + an.impshome1s  + erg2.impsgast2 + erg2.impsgast2s;
                                                    int summeimpsg = an.impsgast1 + an.impsgast1s  + erg2.impshome2 + erg2.impshome2s;
                                                    if (summeimpsh > summeimpsg) bl[12] = new Integer(((Integer)bl[12]).intValue()+1);
                                                    if (summeimpsh == summeimpsg) bl[8] = new Integer(((Integer)bl[8]).intValue()+1);
                                                    if (summeimpsh < summeimpsg) bl[9] = new Integer(((Integer)bl[9]).intValue()+1);
                                                    bl[25] = new Integer(0);
                                                 }
                                             }
                                          }
                                       } else if ((an.flag & 0x100) == 0) {// nicht kampflos
                                          if (an.sphome >= 0) {
                                              // If [2] is already valid, the bonus is added per
                                              // fight. If it is negative, it is replaced by sphome
                                              // weighted plus one bonus.
                                              if (((Integer)bl[2]).intValue() >= 0) bl[2]  = new Integer(((Integer)bl[2]).intValue()+an.sphome*klasse.kampfgewichtung/100+klasse.bonusspjekampf*100);
                                              else {
                                                 bl[2]  = new Integer(an.sphome);
                                                 bl[2]  = new Integer(((Integer)bl[2]).intValue()*klasse.kampfgewichtung/100);
                                                 bl[2]  = new Integer(((Integer)bl[2]).intValue()+klasse.bonusspjekampf*100);
                                              }
                                          } else {
                                              if (((Integer)bl[2]).intValue()<0)  bl[2] = new Integer(-2);
                                          }
                                          bl[11] = new Integer(((Integer)bl[11]).intValue()+1);
                                          if (an.impshome1 >= 0 && ((an.flag & 0x80) != 0x80))  {
                                              if ( an.impshome1+an.impshome1s > an.impsgast1+an.impsgast1s) {
                                                     bl[12] = new Integer(((Integer)bl[12]).intValue()+1);
                                              } else if ( an.impshome1+an.impshome1s < an.impsgast1+an.impsgast1s) {
                                                     bl[9] = new Integer(((Integer)bl[9]).intValue()+1);
                                              } else {
                                                     bl[8] = new Integer(((Integer)bl[8]).intValue()+1);
                                              }
                                              bl[25] = new Integer(0);
                                          } else bl[25] = new Integer(1);
                                       }
                                   } else {
                                       if (an.sphome >= 0) {
                                           // Half points for out-of-scoring sandbox fights. sphome
                                           // is halved before weighting, so 1501 with weighting
                                           // 100 gives 750, plus half the bonus
                                           // (bonusspjekampf*50).
                                           if (((Integer)bl[2]).intValue() >= 0) bl[2]  = new Integer(((Integer)bl[2]).intValue()+an.sphome/2*klasse.kampfgewichtung/100);
                                           else bl[2]  = new Integer(an.sphome/2*klasse.kampfgewichtung/100);
                                           bl[2]  = new Integer(((Integer)bl[2]).intValue()+klasse.bonusspjekampf*50);
                                       } else {
                                           if (((Integer)bl[2]).intValue()<0) bl[2] = new Integer(-2);
                                       }
                                   }
                                }
                            }
                        }
                    }
                    if (an.gast > 0 && an.flag != -1 && (an.flag & 0x18)  == 0x18) {
                        if (gkon(an.gast) >= teamnamen.size()) return (an.gast * 100 + i)*-1;
                        Vector h = (Vector)teamnamen.elementAt(gkon(an.gast));
                        if (pkon(an.gast) >= h.size()) return (an.gast * 100 + i)*-1;
                        TeamListeNeu pl = (TeamListeNeu)h.elementAt(pkon(an.gast));
                        if (pl.teamnummer > 0) {
                            Object plat[] = (Object[])pl.platz.elementAt(aktDurchgang);
                            if (((Integer)plat[2]).intValue() == 0  ||!killausserwertung) {
                               TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
                               Object plat2[] = (Object[])pl2.platz.elementAt(aktDurchgang);
                               if (((Integer)plat2[2]).intValue() == 0  ||!killausserwertung || (an.flag & 0x7e) == 126) {
                                 Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                                 // A guest in a sitzungsabend fight gets nothing here. Its imps
                                 // are counted from the home side through the matching entry in
                                 // sand.
                                 if (an.sandkasten != 3) {
                                      if (an.sandkasten == 2  ||  an.sandkasten == 1) {
                                         if (an.spgast >= 0) {
                                             int help = an.spgast/2;
                                             help = help*klasse.kampfgewichtung/100;
                                             help += klasse.bonusspjekampf*50;
                                             if (((Integer)bl[2]).intValue() >= 0) bl[2] = new Integer(((Integer)bl[2]).intValue()+help);
                                             else bl[2] = new Integer(help);
                                         } else {
                                            if (((Integer)bl[2]).intValue() < 0)  bl[2] = new Integer(-2);
                                         }
                                      } else if ((an.flag & 0x100) == 0) {// nicht kampflos
                                         if (an.spgast >= 0) {
                                            if (((Integer)bl[2]).intValue() >= 0) bl[2]  = new Integer(((Integer)bl[2]).intValue()+an.spgast*klasse.kampfgewichtung/100);
                                            else bl[2]  = new Integer(an.spgast*klasse.kampfgewichtung/100);
                                            bl[2]  = new Integer(((Integer)bl[2]).intValue()+klasse.bonusspjekampf*100);
                                         } else {
                                             if (((Integer)bl[2]).intValue() < 0) bl[2] = new Integer(-2);
                                         }
                                         bl[11] = new Integer(((Integer)bl[11]).intValue()+1);
                                         if (an.impsgast2 >= 0  && ((an.flag & 0x80) != 0x80)) {
                                             if ( an.impshome2+an.impshome2s < an.impsgast2+an.impsgast2s) {
                                                 bl[12] = new Integer(((Integer)bl[12]).intValue()+1);
                                             } else if ( an.impshome2+an.impshome2s > an.impsgast2+an.impsgast2s) {
                                                 bl[9] = new Integer(((Integer)bl[9]).intValue()+1);
                                             } else {
                                                 bl[8] = new Integer(((Integer)bl[8]).intValue()+1);
                                             }
                                             bl[25] = new Integer(0);
                                         } else bl[25] = new Integer(1);
                                        }
                                 }
                             }
                          }
                      }
                  }
                } //Ende Durchlaufe Kämpfe
                //SP des Durchgangs merken
                for (int i = 0; i < teamnamen.size();i++){  //alle Gruppen
                   Vector h= (Vector)teamnamen.elementAt(i);
                   for (int j = 0; j < h.size();j++){
                   TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                   if (pl.teamnummer > 0) {
                      Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                      bl[18] = new Integer(((Integer)bl[2]).intValue());
                   }
                   }
                }
                //Maximale Kampfanzahl
                maxk = 0;
                for (int i = 0; i < teamnamen.size();i++){    //alle Gruppen
                   Vector h = (Vector)teamnamen.elementAt(i);
                   for (int j = 0; j < h.size();j++){
                         TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                         Object plat2[]  = (Object[])pl.platz.elementAt(aktDurchgang);
                         if (((Integer)plat2[2]).intValue() == 0  ||!killausserwertung) {
                             Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                             bl[3] = new Integer(0);
                             bl[4] = new Integer(0);
                             bl[5] = new Integer(0);
                             bl[19] = new Integer(0);
                             int dshome = ((Integer)bl[8]).intValue();
                             int dsgast = ((Integer)bl[9]).intValue();
                             int dsneutral = ((Integer)bl[12]).intValue();
                             bl[15] = new Integer(0);
                             bl[17] = new Integer(0);
                             bl[6] = new Integer(((Integer)bl[0]).intValue() -((Integer)bl[1]).intValue());
                             bl[22] = new Integer(0);
                             bl[23] = new Integer(0);
                             bl[24] = new Integer(0);
                             for (int k=0; k <= aktDurchgang; k++) {
                                Object bl2[] = (Object[])pl.imps.elementAt(k);
                                System.out.println("Addiere  von Durchgang: "+k+": "+((Integer)bl2[0]).intValue()+" : "+((Integer)bl2[1]).intValue());
                                bl[3] = new Integer(((Integer)bl[3]).intValue()+((Integer)bl2[0]).intValue());
                                bl[4] = new Integer(((Integer)bl[4]).intValue()+((Integer)bl2[1]).intValue());
                                // Only rounds with a valid score (>= 0) add to scores and fight
                                // counts. Imps [0]/[1] are summed for every round.
                                if (((Integer)bl2[2]).intValue() >= 0) {
                                    bl[5] = new Integer(((Integer)bl[5]).intValue()+((Integer)bl2[18]).intValue());
                                    bl[15] = new Integer(((Integer)bl[15]).intValue()+((Integer)bl2[11]).intValue());
                                    bl[22] = new Integer(((Integer)bl[22]).intValue()+((Integer)bl2[12]).intValue());
                                    bl[23] = new Integer(((Integer)bl[23]).intValue()+((Integer)bl2[8]).intValue());
                                    bl[24] = new Integer(((Integer)bl[24]).intValue()+((Integer)bl2[9]).intValue());
                                    bl[25] = new Integer(((Integer)bl[25]).intValue()+((Integer)bl2[25]).intValue());
                                    bl[19] = new Integer(((Integer)bl[19]).intValue()+((Integer)bl2[18]).intValue());  //SP Carryover gesamt
                                }
                                // The substitute count is cleared for all rounds before the
                                // substitute adjustment adds it again, so a rerun does not double
                                // it.
                                bl2[17] = new Integer(0);
                             }
                             // Sandbox teams get sandkpkt once on the cumulative score.
                             if (sandteam.contains(new Integer(pl.teamnummer))) {// als Sandkastenteam eingetragen
                                bl[5] = new Integer(((Integer)bl[5]).intValue() + sandkpkt);
                             }
                             maxk = Math.max(maxk, ((Integer)bl[15]).intValue());
                             bl[7] = new Integer(((Integer)bl[3]).intValue() -((Integer)bl[4]).intValue());
                         }
                      }
                   } //alle Gruppen

            // Walkover fights (0x100): a side with 0 points against a positive opponent gets one
            // non-appearance in that round's [13]. The home-side check needs the home team still
            // in, and the guest-side check needs the guest still in.
            for (int ii = 1; ii <= aktDurchgang; ii++) {    //ausserwertung
            TeamDurchgangNeu td = (TeamDurchgangNeu)klasse.teamdurchgang.elementAt(ii);
            for (int i = 0; i < td.kaempfe.size();i++){
                KampfNeu8 an = (KampfNeu8)td.kaempfe.elementAt(i);
                if (an.flag != -1 && (an.flag & 0x100) == 0x100) {
                    TeamListeNeu pl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
                    Object plat[] = (Object[])pl.platz.elementAt(aktDurchgang);
                    TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                    Object plat2[] = (Object[])pl2.platz.elementAt(aktDurchgang);
                    if (((Integer)plat[2]).intValue() == 0  && pl.teamnummer > 0) {
                        Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                        Object bl3[] = (Object[])pl.imps.elementAt(ii);
                        if (an.spgast == 0 && an.sphome > 0) {       // Gastteam nicht angetreten
                            Object impob[] = (Object[])pl2.imps.elementAt(ii);
                            impob[13] = new Integer(((Integer)impob[13]).intValue()+1);
                            System.out.println("Teamnummer: "+pl2.teamnummer+"nicht angetreten ");
                        }
                    }
                    if (((Integer)plat2[2]).intValue() == 0  && pl2.teamnummer > 0 && an.spgast >0 && an.sphome ==0) {
                        Object impob[] = (Object[])pl.imps.elementAt(ii);     // Heimteam nicht angetreten
                        impob[13] = new Integer(((Integer)impob[13]).intValue()+1);
                        System.out.println("Teamnummer: "+pl.teamnummer+"nicht angetreten ");
                    }
                }
              }
               } // Ausserwertung

             // The non-appearance total [14] is rebuilt from all rounds before the elimination
             // check.
             for (int i = 0; i < teamnamen.size();i++){  //alle Gruppen
                    Vector h = (Vector)teamnamen.elementAt(i);
                    for (int j = 0; j < h.size();j++){
                       TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                       Object plat2[]  = (Object[])pl.platz.elementAt(aktDurchgang);
                       Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                       bl[14] = new Integer(0);        //Nichtantreten zaehlen
                       for (int k = 1; k <= aktDurchgang; k++) {    //Automatisches Ausscheiden
                         Object bl2[] = (Object[])pl.imps.elementAt(k);
                         bl[14] = new Integer(((Integer)bl[14]).intValue()+((Integer)bl2[13]).intValue());
                       }
                    }

            }
            for (int i = 0; i < teamnamen.size();i++){  //alle Gruppen
                Vector h = (Vector)teamnamen.elementAt(i);
                for (int j = 0; j < h.size();j++){
                    TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                    if (pl.teamnummer > 0) {
                        Object bl2[]  = (Object[])pl.platz.elementAt(aktDurchgang);
                        Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                        System.out.println("teamnummer: "+pl.teamnummer+" Anz Kämpfe:"+bl[11]+" SP:"+bl[5]+"::"+bl[2]);
                        // Two or more non-appearances eliminate the team in this round, unless it
                        // was already eliminated in an earlier round. Fewer than two clear the
                        // elimination.
                        if (((Integer)bl[14]).intValue() > 1 && (((Integer)bl2[2]).intValue() == 0 || ((Integer)bl2[2]).intValue() > aktDurchgang)){
                       // automatisches Ausscheiden eintragen
                            bl2[2] = new Integer(aktDurchgang);
                            // In mode 1 the automatic elimination round is also kept in
                            // platz[0][5], which the marking after the loop reads.
                            if (durchgang.modus == 1) {
                            Object bl2h[]  = (Object[])pl.platz.elementAt(0);
                            bl2h[5] = new Integer(aktDurchgang);      // automatisches Ausscheiden
                            }
                        } else if (((Integer)bl[14]).intValue() < 2) bl2[2] = new Integer(0);      // darf wieder spielen

                     }
                  }
            }

                // Anpassung Ersatzspieler
               for (int ii = 1; ii <= aktDurchgang; ii++) {
               // Substitute adjustment rewrites the scores and imps of walkover fights, so it must
               // run before the imps are re-summed below.
               TeamDurchgangNeu td = (TeamDurchgangNeu)klasse.teamdurchgang.elementAt(ii);
               for (int i = 0; i < td.kaempfe.size();i++){
                   KampfNeu8 an = (KampfNeu8)td.kaempfe.elementAt(i);
                   if (an.flag != -1) {
                      if (an.home > 0 && (an.flag & 0x100) == 256) {
                           if (gkon(an.home) >= teamnamen.size()) return (an.home * 100 + i) * -1;
                           Vector h = (Vector)teamnamen.elementAt(gkon(an.home));
                           if (pkon(an.home) >= h.size()) return (an.home * 100 + i) * -1;
                           TeamListeNeu pl = (TeamListeNeu)h.elementAt(pkon(an.home));
                           Object plat[] = (Object[])pl.platz.elementAt(aktDurchgang);
                           if (((Integer)plat[2]).intValue() == 0 && pl.teamnummer > 0) {    // Nur für nicht ausgeschiedene
                              Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                              Object bl3[] = (Object[])pl.imps.elementAt(ii);
                              // The home side is credited 800 as substitute score and one
                              // substitute fight. The fight's imps are set from the VP table for
                              // the board count.
                              if (an.sphome == 800) {       // Gegner ist nicht angetreten
                                  bl3[16] = new Integer(((Integer)bl3[16]).intValue()+800);
                                  if (((Integer)bl3[18]).intValue() < 0) bl3[18] = new Integer(0);
                                  bl3[17] = new Integer(((Integer)bl3[17]).intValue() + 1);
                                  int [] VPtab = new VP_Neu().getVP(an.anzboards+an.anzboardss);
                                  int di = 0;
                                  while  (VPtab[di] <1200) di++;
                                  // The index of the first table entry >= 1200, times 10. Index 5
                                  // gives 50 imps. The table must hold a value >= 1200, or the
                                  // search runs past its end.
                                  di = di*10;
                                  an.impshome1 = 0;
                                  an.impsgast1 = di;
                               } else if (an.sphome > 0) {
                                  // Both defaults are 1200. Each side's average counts only after
                                  // more than two fights.
                                  int help = 1200;
                                  int help2sp = 1200;
                                  TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                                  // The home side uses this round's values unless the mode is 0 or
                                  // 5, which use the cumulative ones. The guest side always uses
                                  // the cumulative ones.
                                  int anzk = ((Integer)bl3[11]).intValue();
                                  int erzsp = ((Integer)bl3[18]).intValue();
                                  if (durchgang.modus == 5 || durchgang.modus == 0) {
                                     anzk = ((Integer)bl[15]).intValue();
                                     erzsp = ((Integer)bl[5]).intValue();
                                  }
                                  if (anzk > 2 ) {    //Hoch
                                     help2sp = (int)Math.round(((float)erzsp)/anzk);
                                     help2sp = Math.max(1200, help2sp);
                                  }
                                  Object bl2[] = (Object[])pl2.imps.elementAt(aktDurchgang);
                                  Object bl4[] = (Object[])pl2.imps.elementAt(ii);
                                  anzk = ((Integer)bl4[11]).intValue();
                                  erzsp = ((Integer)bl4[18]).intValue();
                                  if (durchgang.modus == 5 || durchgang.modus == 0) {
                                     anzk = ((Integer)bl2[15]).intValue();
                                     erzsp = ((Integer)bl2[5]).intValue();
                                  }
                                  if (anzk > 2 ) {    //runter
                                     help =Math.min(2000, (int)Math.round((2000f-((float)erzsp)/anzk)));
                                  }
                                  // The result is the larger of the two: max(1200, own average),
                                  // or the opponent part min(2000, round(2000 - opponent
                                  // average)). With an own average of 6000/4 = 1500 and an
                                  // opponent at 7500/5 = 1500, the opponent part is 500, so 1500
                                  // is used.
                                  help = Math.max(help2sp, help);
                                  bl3[16] = new Integer(((Integer)bl3[16]).intValue()+help);
                                  an.sphome = help;
                                  int [] VPtab = new VP_Neu().getVP(an.anzboards+an.anzboardss);
                                  int di = 0;
                                  while  (VPtab[di] <help) di++;
                                  di = di*10;
                                  an.impshome1 = di;
                                  an.impsgast1 = 0;
                                  bl[0] = new Integer(((Integer)bl[0]).intValue()+an.impshome2);
                                  bl3[17] = new Integer(((Integer)bl3[17]).intValue() + 1);
                                  if (((Integer)bl3[18]).intValue() < 0) bl3[18] = new Integer(0);
                               } else {
                                  if (((Integer)bl3[18]).intValue() < 0) bl3[18] = new Integer(0);
                                  bl3[17] = new Integer(((Integer)bl3[17]).intValue() + 1);
                                  int [] VPtab = new VP_Neu().getVP(an.anzboards+an.anzboardss);
                                  // Home side with no points: the home side gets 0 imps and the
                                  // guest gets (table length - 1) * 10. A table of length 26 gives
                                  // 250.
                                  int di = VPtab.length-1;
                                  di = di*10;
                                  an.impshome1 = 0;
                                  an.impsgast1 = di;
                               }
                           } else {  // ausgeschiedenes Team
                                  if (pl.teamnummer > 0) {
                                        int [] VPtab = new VP_Neu().getVP(an.anzboards+an.anzboardss);
                                        int di = VPtab.length-1;
                                        di = di*10;
                                        an.impshome1 = 0;
                                        an.impsgast1 = di;
                                  }
                           }
                      }
                      if (an.gast > 0) {
                          if ((an.flag & 0x100) == 0x100) {
                              if (gkon(an.gast) >= teamnamen.size()) return (an.gast * 100 +i) * -1;
                              Vector h = (Vector)teamnamen.elementAt(gkon(an.gast));
                              if (pkon(an.gast) >= h.size()) return (an.gast * 100 +i) * -1;
                              TeamListeNeu pl = (TeamListeNeu)h.elementAt(pkon(an.gast));
                              Object plat[] = (Object[])pl.platz.elementAt(aktDurchgang);
                              if (((Integer)plat[2]).intValue() == 0 && pl.teamnummer > 0) {    // Nur für nicht ausgeschiedene
                                  Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                                  Object bl3[] = (Object[])pl.imps.elementAt(ii);
                                  if (an.spgast == 800) {       // Gegner ist nicht angetreten
                                      bl3[16] = new Integer(((Integer)bl3[16]).intValue()+800);
                                      if (((Integer)bl3[18]).intValue() < 0) bl3[18] = new Integer(0);
                                      bl3[17] = new Integer(((Integer)bl3[17]).intValue() + 1);
                                      int [] VPtab = new VP_Neu().getVP(an.anzboards+an.anzboardss);
                                      int di = 0;
                                      while  (VPtab[di] <1200) di++;
                                      di = di*10;
                                      an.impshome2 = di;
                                      an.impsgast2 = 0;
                                  } else if (an.spgast > 0) {
                                      int help = 1200;
                                      int help2sp = 1200;
                                      TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
                                      // The guest computes the same maximum as the home side, with
                                      // own and opponent averages taken from the cumulative
                                      // values.
                                      int anzk = ((Integer)bl[15]).intValue();
                                      int erzsp = ((Integer)bl[5]).intValue();
                                      if (anzk > 2 ) {    //Hoch
                                             help2sp = (int)Math.round(((float)erzsp)/anzk);
                                             help = Math.max(1200, help2sp);
                                      }
                                      Object bl2[] = (Object[])pl2.imps.elementAt(aktDurchgang);
                                      anzk = ((Integer)bl2[15]).intValue();
                                      erzsp = ((Integer)bl2[5]).intValue();
                                      if (anzk > 2 ) {    //runter
                                             help2sp = (int) Math.min(2000, (Math.round(2000f-((float)erzsp)/anzk)));
                                             help = (int) Math.max(help2sp, help);
                                      }
                                      bl3[16] = new Integer(((Integer)bl3[16]).intValue()+help);
                                      if (((Integer)bl3[18]).intValue() < 0) bl3[18] = new Integer(0);
                                      bl3[17] = new Integer(((Integer)bl3[17]).intValue() + 1);
                                      an.spgast = help;
                                      int [] VPtab = new VP_Neu().getVP(an.anzboards+an.anzboardss);
                                      int di = 0;
                                      while  (VPtab[di] <help) di++;
                                      di = di*10;
                                      an.impshome2 = 0;
                                      an.impsgast2 = di;
                                  } else {
                                      if (((Integer)bl3[18]).intValue() < 0) bl3[18] = new Integer(0);
                                      bl3[17] = new Integer(((Integer)bl3[17]).intValue() + 1);
                                      int [] VPtab = new VP_Neu().getVP(an.anzboards+an.anzboardss);
                                      int di = VPtab.length-1;
                                      di = di*10;
                                      an.impshome2 = di;
                                      an.impsgast2 = 0;
                                  }
                              } else {  // ausgeschiedenes Team
                                  if (pl.teamnummer > 0) {
                                        int [] VPtab = new VP_Neu().getVP(an.anzboards+an.anzboardss);
                                        int di = VPtab.length-1;
                                        di = di*10;
                                        an.impshome2 = di;
                                        an.impsgast2 = 0;
                                  }
                              }
                          }
                      }
                   }
               }
               }

               // Anpassung Ersatzspieler Ende
               //Imps leeren und neu summieren
             for (int i = 0; i < teamnamen.size();i++){
                Vector h = (Vector)teamnamen.elementAt(i);
                for (int j = 0; j < h.size();j++){
                    TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                    // Imps are cleared and re-summed from the fights, because the substitute
                    // adjustment above rewrote impshome/impsgast.
                    for (int dg = 1; dg <= aktDurchgang; dg++) {
                        Object bl[] = (Object[])pl.imps.elementAt(dg);
                        bl[0] = new Integer(0);
                        bl[1] = new Integer(0);
                    }
                }
             }
               for (int ii = 1; ii <= aktDurchgang; ii++) {
               TeamDurchgangNeu td = (TeamDurchgangNeu)klasse.teamdurchgang.elementAt(ii);
               for (int i = 0; i < td.kaempfe.size();i++){
                 KampfNeu8 an = (KampfNeu8)td.kaempfe.elementAt(i);
                 if (an.home > 0 && an.flag != -1) {
                    Vector h = (Vector)teamnamen.elementAt(gkon(an.home));
                    TeamListeNeu pl = (TeamListeNeu)h.elementAt(pkon(an.home));
                    Object bl[] = (Object[])pl.imps.elementAt(ii);
                    // A negative primary imps value skips that side. The home side's own imps are
                    // the *1 fields, and the guest's own imps are impsgast2, with impshome2 as its
                    // against.
                    if  (an.impshome1 >= 0) bl[0] = new Integer(((Integer)bl[0]).intValue() + an.impshome1+an.impshome1s);
                    if  (an.impsgast1 >= 0) bl[1] = new Integer(((Integer)bl[1]).intValue() + an.impsgast1+an.impsgast1s);
                 }
                 if (an.gast > 0 && an.flag != -1) {
                    Vector h = (Vector)teamnamen.elementAt(gkon(an.gast));
                    TeamListeNeu pl = (TeamListeNeu)h.elementAt(pkon(an.gast));
                    Object bl[] = (Object[])pl.imps.elementAt(ii);
                    if  (an.impshome2 >= 0) bl[1] = new Integer(((Integer)bl[1]).intValue() + an.impshome2+an.impshome2s);
                    if  (an.impsgast2 >= 0) bl[0] = new Integer(((Integer)bl[0]).intValue() + an.impsgast2+an.impsgast2s);
                 }
              }
              }


             for (int i = 0; i < teamnamen.size();i++){    //alle Gruppen
                Vector h = (Vector)teamnamen.elementAt(i);
                for (int j = 0; j < h.size();j++){
                     TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                     for(int dg=1; dg<=aktDurchgang; dg++) {
                     Object plat2[]  = (Object[])pl.platz.elementAt(dg);
                     Object plat0[]  = (Object[])pl.platz.elementAt(0);
                     Object bl[] = (Object[])pl.imps.elementAt(dg);
                     Object bl0[] = (Object[])pl.imps.elementAt(0);
                        //vorherige Summierung loeschen
                     bl[3] = new Integer(0);
                     bl[4] = new Integer(0);
                     bl[5] = new Integer(0);
                                                 //carryover
                     if (((Integer)plat0[6]).intValue() ==dg+1) {
                         // Carryover into round plat0[6]: the round just before it gets plat0[7]
                         // added to its kept score. From that round on, the cumulative score [5]
                         // starts at plat0[7]. With plat0[6] = 3 and 400, round 2 gets +400, and
                         // rounds 3 and later start at 400.
                         if (((Integer)bl[18]).intValue() >= 0) bl[18] = new Integer(((Integer)bl[18]).intValue()+((Integer)plat0[7]).intValue());
                         else bl[18] = (Integer)plat0[7];
                     } else if (((Integer)plat0[6]).intValue() <=dg) {
                         bl[5]  = (Integer)plat0[7];
                     }
                     int dshome = ((Integer)bl[8]).intValue();
                     int dsgast = ((Integer)bl[9]).intValue();
                     int dsneutral = ((Integer)bl[12]).intValue();
                     bl[15] = new Integer(0);   //Anzahl Kaempfe
                     bl[22] = new Integer(0);
                     bl[23] = new Integer(0);
                     bl[24] = new Integer(0);

                     bl[6] = new Integer(((Integer)bl[0]).intValue() -((Integer)bl[1]).intValue());
                     for (int k=0; k <= dg; k++) {
                         Object bl2[] = (Object[])pl.imps.elementAt(k);
                         if (((Integer)bl2[18]).intValue() >= 0) {
                         // The round score is rebuilt as kept score plus substitute score, only
                         // for rounds whose kept score is valid.
                         bl2[2] = new Integer(((Integer)bl2[18]).intValue()+((Integer)bl2[16]).intValue());
                         bl[3] = new Integer(((Integer)bl[3]).intValue()+((Integer)bl2[0]).intValue());
                         bl[4] = new Integer(((Integer)bl[4]).intValue()+((Integer)bl2[1]).intValue());

                         bl[15] = new Integer(((Integer)bl[15]).intValue()+((Integer)bl2[11]).intValue());
                         bl[22] = new Integer(((Integer)bl[22]).intValue()+((Integer)bl2[12]).intValue());
                         bl[23] = new Integer(((Integer)bl[23]).intValue()+((Integer)bl2[8]).intValue());
                         bl[24] = new Integer(((Integer)bl[24]).intValue()+((Integer)bl2[9]).intValue());
                         bl[25] = new Integer(((Integer)bl[25]).intValue()+((Integer)bl2[25]).intValue());
                         bl[5] = new Integer(((Integer)bl[5]).intValue()+((Integer)bl2[18]).intValue()); //Carryover
                         bl[5] = new Integer(((Integer)bl[5]).intValue()+((Integer)bl2[16]).intValue()); //Ersatzspieler
                         // Substitute fights count toward the fight total.
                         bl[15] = new Integer(((Integer)bl[15]).intValue()+((Integer)bl2[17]).intValue());  //Anzahl Ersatzspieler
                         }
                     }
                     // [19] is the total before the carryover deductions below.
                     bl[19] = new Integer(((Integer)bl[5]).intValue());
                     // [20] is the round score floored at 0.
                     for (int k=0; k <= dg; k++) {
                           Object bl2[] = (Object[])pl.imps.elementAt(k);
                           if (((Integer)bl2[2]).intValue() >= 0) {
                               bl2[20] = new Integer(((Integer)bl2[2]).intValue());
                           } else {
                               bl2[20] = new Integer(0);
                           }
                     }
                     if (sandteam.contains(new Integer(pl.teamnummer))) {// als Sandkastenteam eingetragen
                       //sandpunkte
                       bl[19] = new Integer(((Integer)bl[19]).intValue() + sandkpkt);
                       bl[20] = new Integer(((Integer)bl[20]).intValue() + sandkpkt);
                     }
                     maxk = Math.max(maxk,((Integer)bl[15]).intValue());
                     bl[7] = new Integer(((Integer)bl[3]).intValue() -((Integer)bl[4]).intValue());
                     // Carryover already included is taken out again, at one tenth: a platz[8] of
                     // 150 removes 15.
                     for (int k=1; k <= dg; k++) {   //das loeschen was eh schon gerechnet ist.
                         Object plat[] = (Object[])pl.platz.elementAt(k);
                         bl[5] = new Integer(((Integer)bl[5]).intValue()-((Integer)plat[8]).intValue()/10);
                     }
                     // One tenth of imps[0][6] is removed only for classes other than 0 when the
                     // tournament's classes start at 0. One tenth of imps[0][7] is then added back
                     // as carryover from the previous class.
                     if (aktklasse != 0 && turnierfenster.turnier.minKlasse == 0) {
                         Object bl5[] = (Object[])pl.imps.elementAt(0);
                         bl[5] = new Integer(((Integer)bl[5]).intValue()-((Integer)bl5[6]).intValue()/10);
                     }
                                  //Hier Carryover aus Vorklasse
                     Object bl2[] = (Object[])pl.imps.elementAt(0);
                     bl[5] = new Integer(((Integer)bl[5]).intValue()+((Integer)bl2[7]).intValue()/10);
                 }
               }
             }
             for (int i = 0; i < teamnamen.size();i++){  //alle Gruppen
                    Vector h = (Vector)teamnamen.elementAt(i);
                    for (int j = 0; j < h.size();j++){
                       TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                       Object plat2[]  = (Object[])pl.platz.elementAt(aktDurchgang);
                       Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                       bl[14] = new Integer(0);        //Nichtantreten zaehlen
                       for (int k = 1; k <= aktDurchgang; k++) {    //Automatisches Ausscheiden
                         Object bl2[] = (Object[])pl.imps.elementAt(k);
                         bl[14] = new Integer(((Integer)bl[14]).intValue()+((Integer)bl2[13]).intValue());
                       }
                    }

            }
            for (int i = 0; i < teamnamen.size();i++){    //alle Gruppen
                Vector h = (Vector)teamnamen.elementAt(i);
                for (int j = 0; j < h.size();j++){
                    TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                    if (pl.teamnummer > 0) {
                        Object bl2[]  = (Object[])pl.platz.elementAt(aktDurchgang);
                        Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                        System.out.println("teamnummer: "+pl.teamnummer+" Anz Kämpfe:"+bl[11]+" SP:"+bl[5]+"::"+bl[2]);
                        //Score fuer Sortierung mit 1000 multiplizieren
                        bl[5] = new Integer(((Integer)bl[5]).intValue()*1000);
                        // Scores are scaled by 1000 for sorting and tie-breaking. They are divided
                        // back only inside the tie-break branch, so in other modes they stay
                        // scaled.
                        bl[2] = new Integer(((Integer)bl[2]).intValue()*1000);
                        bl[19] = new Integer(((Integer)bl[19]).intValue()*1000);
                    }
                 }
            }

       } while (scoreneu);  //Ende Score-Schleife
       //ausgeschiedene Teams markieren
       for (int gruppe = 0; gruppe < teamnamen.size();gruppe++){
           // Starts at 1: the head entry of each group is never marked.
           for (int i = 1; i < ((Vector)teamnamen.elementAt(gruppe)).size(); i++) {
             TeamListeNeu tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(i);
             System.out.println("Teste TEMNR:"+tl.teamnummer);
             Object obj1[] = (Object[])tl.platz.elementAt(0);
             Object obj2[] = (Object[])tl.platz.elementAt(aktDurchgang);
             // Short placement arrays are zeroed and copied into a 6-slot array, so [5] can be
             // read.
             if (obj2.length < 6) {
                 Object obj3[] = new Object[6];
                 for (int k= 0; k < 5; k++) {
                     obj2[k] = new Integer(0);
                 }
                 for (int k = 0; k < obj2.length; k++) obj3[k] = obj2[k];
                 tl.platz.setElementAt(obj3, aktDurchgang);
                 obj2 = (Object[])tl.platz.elementAt(aktDurchgang);
             }
             if (obj2[5] == null) obj2[5] = new Integer(0);
             // An automatic elimination recorded in platz[0][5] at or before this round marks the
             // team as eliminated now.
             if (((Integer)obj1[5]).intValue() > 0 && ((Integer)obj1[5]).intValue() <= aktDurchgang) {
                 obj2[2] = new Integer(aktDurchgang);    //Ausgeschieden
             }
         }
       }
       // Mode 2 forces sort mode 1. Other modes keep the current smod.
       if (durchgang.modus == 2) smod = 1;
       // Gleichstaende aufloesen
       if ((durchgang.modus & 6) == 0 || durchgang.modus == 5||durchgang.modus == 2) {
                // Tie-breaking runs for modes with bits 1 and 2 clear, and for modes 5 and 2.
                sortiereteams(smod);
                int ii = 0;
                int gruppe = 0;
                int next = 0;
                do {
                    // Placements form chains through next[round]: [0] for winners and [1] for
                    // losers, starting at each group's head entry. The chain ends at a value <= 0.
                    TeamListeNeu tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
                    //begin mit Platzierung erster Sieger
                    Object pkt[] = (Object[])tl.next.elementAt(aktDurchgang);
                    Object impkt[] = (Object[])tl.imps.elementAt(aktDurchgang);
                    Object platt[] = (Object[])tl.platz.elementAt(aktDurchgang);
                    next = ((Integer)pkt[0]).intValue();
                    if (next > 0) {
                        do {
                            ii = ((Integer)pkt[0]).intValue();
                            tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii));
                            pkt = (Object[])tl.next.elementAt(aktDurchgang);
                            platt = (Object[])tl.platz.elementAt(aktDurchgang);
                            impkt = (Object[])tl.imps.elementAt(aktDurchgang);
                            int pl = ((Integer)platt[0]).intValue();
                            // Only places not divisible by 10 are passed to getgleich. On the
                            // winner chain, the team must also have a valid score.
                            if (pl % 10 != 0  && ((Integer)impkt[2]).intValue() >= 0 ) {
                                 if ((durchgang.modus & 1 ) == 0) {
                                    getgleich(tl, pl, 0, 2);
                                 }
                                 else  getgleich(tl, pl, 0, 3);
                            }
                             //naechstes Platzierungsteam
                            ii = ((Integer)pkt[0]).intValue();
                        } while (ii > 0);
                    }
                    gruppe++;
                } while (gruppe < teamnamen.size());
                
                ii = 0;
                //begin mit Platzierung erster Verlierer
                gruppe = 0;
                next = 0;
                do {
                    TeamListeNeu tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
                    Object pkt[] = (Object[])tl.next.elementAt(aktDurchgang);
                    Object platt[] = (Object[])tl.platz.elementAt(aktDurchgang);
                    next = ((Integer)pkt[1]).intValue();
                    if (next > 0) {
                        do {
                            ii = ((Integer)pkt[1]).intValue();
                            tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii));
                            pkt = (Object[])tl.next.elementAt(aktDurchgang);
                            platt = (Object[])tl.platz.elementAt(aktDurchgang);
                            int pl = ((Integer)platt[1]).intValue();
                            System.out.println(tl.teamnummer+" Test Platzierung für Finalerunde Platz Alt: "+((Integer)platt[1]).intValue()+" Next "+((Integer)pkt[1]).intValue());
                            if (pl % 10 != 0) {
                                // Since (modus & 1) != 0 is already required, the last alternative
                                // is never true. This branch applies only to odd modes before the
                                // last round when rundeninfo is not "Ko".
                                if ((durchgang.modus & 1) != 0 && (aktDurchgang != klasse.durchgaenge && !durchgang.rundeninfo.equals("Ko") || (durchgang.modus & 1) != 1)) {
                                    getgleich(tl, pl, 1, 3);
                                } else if ((durchgang.modus & 1) != 0 && !durchgang.rundeninfo.equals("Ko")) {
                                    getgleich(tl, pl, 1, 2);
                                } else {
                                    // Tournaments 88 and 133 use variant 4.
                                    if (turnierfenster.turnier.turniernr1 != 88 && turnierfenster.turnier.turniernr1 != 133) {
                                        getgleich(tl, pl, 1, 2);
                                    } else {
                                        getgleich(tl, pl, 1, 4);
                                    }
                                    System.out.println(tl.teamnummer+" Sezte Platzierung für Finalerunde Platz Neu: "+((Integer)platt[1]).intValue()+" Next: "+((Integer)pkt[1]).intValue());
                                }
                            }
                            //naechstes Platzierungsteam
                            ii = ((Integer)pkt[1]).intValue();
                        } while (ii > 0);
                    }
                    gruppe++;
                } while (gruppe < teamnamen.size());
                
                sortiereteams(smod);
                ii = 0;
                //begin mit Platzierung erster Verlierer
                gruppe = 0;
                next = 0;
                do {
                    TeamListeNeu tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
                    TeamListeNeu tlalt = (TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
                    Object pkt[] = (Object[])tl.next.elementAt(aktDurchgang);
                    Object platt[] = (Object[])tl.platz.elementAt(aktDurchgang);
                    next = ((Integer)pkt[1]).intValue();
                    if (next > 0) {
                        do {
                            ii = ((Integer)pkt[1]).intValue();
                            tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii));
                            pkt = (Object[])tl.next.elementAt(aktDurchgang);
                            platt = (Object[])tl.platz.elementAt(aktDurchgang);
                            int pl = ((Integer)platt[1]).intValue();
                            if (pl % 10 != 0) {
                                 // sortiere2 returns the team number to continue from, so the
                                 // chain walk resumes at that team.
                                 ii = sortiere2(tlalt, pl);
                                 tl = (TeamListeNeu)((Vector)teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii));
                                 pkt = (Object[])tl.next.elementAt(aktDurchgang);
                           }
                            tlalt = tl;
                            //naechstes Platzierungsteam
                            ii = ((Integer)pkt[1]).intValue();
                        } while (ii > 0);
                    }
                    gruppe++;
                } while (gruppe < teamnamen.size());
                
              //Score wieder durch 1000 teilen
                sortiereteams(smod);
            // Divides the scores back by 1000 after the final sort.
            for (int i = 0; i < teamnamen.size();i++){  //alle Gruppen
                Vector h = (Vector)teamnamen.elementAt(i);
                for (int j = 0; j < h.size();j++){
                    TeamListeNeu pl = (TeamListeNeu)h.elementAt(j);
                    if (pl.teamnummer > 0) {
                        Object bl[] = (Object[])pl.imps.elementAt(aktDurchgang);
                        bl[5] = new Integer(((Integer)bl[5]).intValue()/1000);
                        bl[2] = new Integer(((Integer)bl[2]).intValue()/1000);
                        bl[19] = new Integer(((Integer)bl[19]).intValue()/1000);
                    }
                 }
            }
            // Winner determination runs for modes ending in 2. Mode 3 below does it outside the
            // tie-break branch.
            if (durchgang.modus % 100 == 2 ) {         //Sieger bestimmen
               getsieger(1);
            }
         }
       if (durchgang.modus == 3) {
        getsieger(0);
       }
       return 0;
      }
}
