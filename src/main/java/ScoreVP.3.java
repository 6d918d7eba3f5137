import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Internal frame that holds the state for scoring one class. score() reads and rewrites the
 * per-round Object arrays in imps, platz and next of every team in teamnamen, where index 0 holds
 * data kept outside the played rounds.
 */
@SuppressWarnings("serial")
class ScoreVP extends JInternalFrame {

  KlasseNeu3 klasse;
  TeamDurchgangNeu6 durchgang;
  int aktDurchgang;
  int aktklasse;
  int maxk;
  boolean scoreneu;
  TeamTurnierFenster turnierfenster;
  Vector teamnamen;

  int smod;

  /**
   * Rebuilt at the start of every pass.
   */
  Vector sandteam;
  int sandkpkt;
  /**
   * Shared match field that the previous-round loops reuse. Later loops declare their own local
   * an.
   */
  KampfNeu8 an;

  boolean killausserwertung;
  Vector sand;

  /**
   * Recomputes the standings of class aktklasse up to round aktDurchgang and then ranks the teams.
   * It returns 0 when it finishes. It returns a negative code when a team number in a match has no
   * entry in teamnamen. While replaying earlier rounds the code is -(team*100 + match index + 1);
   * for the current round it is -(team*100 + match index). So team 7 in match 2 gives -703 in an
   * earlier round and -702 in the current one. On such a return the recomputation stops part way.
   */
  public int score() {

    Object[] antwort = new Object[2];
    antwort[0] = "Ja";
    antwort[1] = "Nein";

    klasse.scoreart = 2;
    
    // An empty group gets a placeholder entry, so every group has an element 0. The chain walks
    // after the loop start from element 0 of each group.
    for (int i = 0; i < teamnamen.size(); i++) {
      Vector h = (Vector) teamnamen.elementAt(i);
      if (h.size() == 0)
        h.add(new TeamListeNeu2());
      for (int j = 0; j < h.size(); j++) {
        TeamListeNeu2 tl = (TeamListeNeu2) h.elementAt(j);
        setze0(tl);
      }
    }

    // Carry-over values are cleared only when scoring class 0.
    if (aktklasse == 0)
      clearcarryover();

    // Stamps the current class into imps[aktDurchgang][26] for both teams of every match in this
    // round. The check at 280 relies on this stamp to find teams playing in another class. The
    // lookup splits the team number by klasse.block; team 23 with block 10 is group 2, position 3.
    for (int i = 0; i < durchgang.kaempfe.size(); i++) {
      KampfNeu8 kamp = (KampfNeu8) durchgang.kaempfe.elementAt(i);
      if (kamp.home > 0) {
        TeamListeNeu2 tlh = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(kamp.home / klasse.block)).elementAt(kamp.home
            % klasse.block);
        Object obh[] = (Object[]) tlh.imps.elementAt(aktDurchgang);
        if (((Integer) obh[26]).intValue() != aktklasse)
          obh[26] = new Integer(aktklasse);
      }
      if (kamp.gast > 0) {
        TeamListeNeu2 tlh = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(kamp.gast / klasse.block)).elementAt(kamp.gast
            % klasse.block);
        Object obh[] = (Object[]) tlh.imps.elementAt(aktDurchgang);
        if (((Integer) obh[26]).intValue() != aktklasse)
          obh[26] = new Integer(aktklasse);
      }
    }

    scoreneu = true;
    int scoredurchlauf = 0;
    // The pass repeats while scoreneu is true at its end. Earlier rounds are recomputed only when
    // scoreneu is true at the top, and it is cleared right after that work.
    do {
      scoredurchlauf++;

      sandteam = new Vector();
      // Halftime data is cleared only from the second round on.
      if (aktDurchgang > 1)
        clearhalbzeit();

      if (scoreneu)
      {

        // Rewrites the previous round. Slots 5 and 19 are kept, slots 14 and 26 and platz slot 2
        // are taken from the current round, and slot 2 of imps is set to -1 (unscored).
        if (durchgang.ishalbzeit2) {
          // nur der vorherige Durchgang wird zurueckgesetzt
          for (int i = 0; i < teamnamen.size(); i++) {
            Vector h = (Vector) teamnamen.elementAt(i);
            for (int j = 0; j < h.size(); j++) {
              TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);

              Object[] obj4 = (Object[]) tl.platz.elementAt(aktDurchgang);
              Object[] obj6 = (Object[]) tl.imps.elementAt(aktDurchgang);
              int hi2 = ((Integer) obj6[14]).intValue();
              int hi3 = ((Integer) obj6[26]).intValue();
              int hi = ((Integer) obj4[2]).intValue();
              if (tl.teamnummer > 0 || j == 0) {
                for (int ii = aktDurchgang - 1; ii < aktDurchgang; ii++) {
                  Object[] obj = (Object[]) tl.imps.elementAt(ii);
                  if (obj.length < 27)
                    obj = new Object[27];
                  for (int i1 = 0; i1 < 26; i1++) {
                    if (i1 != 19 && i1 != 5)
                      obj[i1] = new Integer(0);
                  }
                  obj[14] = new Integer(hi2);
                  obj[26] = new Integer(hi3);
                  obj[2] = new Integer(-1);
                  tl.imps.set(ii, obj);
                  Object[] obj5 = (Object[]) tl.platz.elementAt(ii);
                  obj5[2] = new Integer(hi);
                  
                }
              }

            }
          }
        }
        clearimps();

        Vector<KampfNeu8> sand2 = new Vector<KampfNeu8>();

        for (int ii = 1; ii < aktDurchgang; ii++) {
          // Berechnen von KämpfErg (SP, IMP, etc.)

          sand2.clear();

          TeamDurchgangNeu3 td = (TeamDurchgangNeu3) klasse.teamdurchgang
              .elementAt(ii);

          for (int i = 0; i < td.kaempfe.size(); i++)
          {
            an = (KampfNeu8) td.kaempfe.elementAt(i);
            if (an.sandkasten > 0)
              sand2.add(an);
          }
          System.out.println("Sandkasten:");
          for (int i = 0; i < sand2.size(); i++)
            System.out.println(sand2.elementAt(i).home + "-" + sand2.elementAt(i).gast);

          Vector<PlatzierungNeu1> kreuz = new Vector<PlatzierungNeu1>();
          // kreuz falls back to an empty list when durchgang.dummy is empty.
          if (durchgang.dummy.size() > 0) {
            kreuz = (Vector) durchgang.dummy.elementAt(0);
          }
          PlatzierungNeu1 platzierung = null;
          if (durchgang.dummy.size() > 1 && kreuz.size() > 0)
            platzierung = (PlatzierungNeu1) kreuz.elementAt(0);

          // An incomplete result from an earlier round goes to resetausserwertung and a complete
          // one to getkampferghome. platzierung stays null unless durchgang.dummy holds more than
          // one entry and its first list is not empty.
          for (int i = 0; i < td.kaempfe.size(); i++) {
            an = (KampfNeu8) td.kaempfe.elementAt(i);

            if (an.home > 0 && ((an.flag == -1) || (an.flag & 6) == 0)) { // home
              // These guards keep a team number that lies outside teamnamen from indexing past the
              // vectors.
              if (gkon(an.home) >= teamnamen.size())
                return (an.home * 100 + i + 1) * -1;
              Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
              if (pkon(an.home) >= h.size())
                return (an.home * 100 + i + 1) * -1;
              TeamListeNeu2 pl = (TeamListeNeu2) h.elementAt(pkon(an.home));
              resetausserwertung(pl, ii);
            }
            if (an.home > 0 && an.flag != -1 && ((an.flag & 6) == 6)) { // home
              if (gkon(an.home) >= teamnamen.size())
                return (an.home * 100 + i + 1) * -1;
              Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
              if (pkon(an.home) >= h.size())
                return (an.home * 100 + i + 1) * -1;
              TeamListeNeu2 pl = (TeamListeNeu2) h.elementAt(pkon(an.home));
              getkampferghome(pl, ii, platzierung, sand2);

            }
            if (an.gast > 0 && ((an.flag == -1) || (an.flag & 0x18) == 0)) { // gast
              if (gkon(an.gast) >= teamnamen.size())
                return (an.gast * 100 + i + 1) * -1;
              Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
              if (pkon(an.gast) >= h.size())
                return (an.gast * 100 + i + 1) * -1;
              TeamListeNeu2 pl = (TeamListeNeu2) h.elementAt(pkon(an.gast));
              resetausserwertung(pl, ii);
            }
            if (an.gast > 0 && an.flag != -1 && (an.flag & 0x18) == 0x18) { // gast
              if (gkon(an.gast) >= teamnamen.size())
                return (an.gast * 100 + i + 1) * -1;
              Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
              if (pkon(an.gast) >= h.size())
                return (an.gast * 100 + i + 1) * -1;
              TeamListeNeu2 pl = (TeamListeNeu2) h.elementAt(pkon(an.gast));

              getkampferggast(pl, ii, platzierung, sand2);
            }
          }
      
          
          System.out.println("Kampfergebnisse berechnet");
          for (int i = 0; i < td.kaempfe.size(); i++) {
            an = (KampfNeu8) td.kaempfe.elementAt(i);
            System.out.println(an.home + "-" + an.gast + " :: " + an.impshome1
                + "::" + an.impsgast1 + ": " + an.sphome + ":" + an.spgast + " ("
                + (an.flag & 30) + ") Sandkasten: " + an.sandkasten);
          }

          // Teams of this class that played round ii in another class get their results through
          // getkampfergandereklasse.
          for (int i = 0; i < teamnamen.size(); i++) {
            Vector h = (Vector) teamnamen.elementAt(i);
            for (int j = 0; j < h.size(); j++) {
              TeamListeNeu2 pl = (TeamListeNeu2) h.elementAt(j);
              if (pl.teamnummer > 0)
                getkampfergandereklasse(pl, ii, sand2);
            }
          }

          for (int i = 0; i < teamnamen.size(); i++) {
            Vector h = (Vector) teamnamen.elementAt(i);
            for (int j = 0; j < h.size(); j++) {
              TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
              if (pl.teamnummer > 0) {
                Object[] bl = (Object[]) pl.imps.elementAt(ii);
                // bl[18] keeps the round SP from bl[2] before aggregation. Later totals add
                // bl[18], not bl[2].
                bl[18] = new Integer(((Integer) bl[2])

                .intValue());

              }
            }
          }

          // Highest match count of any team, recomputed for each round.
          maxk = 0;

          for (int i = 0; i < teamnamen.size(); i++) {
            Vector h = (Vector) teamnamen.elementAt(i);
            for (int j = 0; j < h.size(); j++) {
              TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);

              Object[] plat2 = (Object[]) pl.platz.elementAt(ii);
              // When killausserwertung is false, teams out of the ranking are totalled like the
              // others.
              if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung) { // kein
                              // Witdrawal
                Object[] bl = (Object[]) pl.imps.elementAt(ii);
                bl[3] = new Integer(0);
                bl[4] = new Integer(0);
                int erwsp = ((Integer) bl[8]).intValue();
                int redsp = ((Integer) bl[9]).intValue();
                int oppsp = ((Integer) bl[12]).intValue();
                bl[15] = new Integer(0); // anz Kampfe
                bl[6] = new Integer(((Integer) bl[0]).intValue()
                    - ((Integer) bl[1]).intValue());
                bl[22] = new Integer(0);
                bl[23] = new Integer(0);
                bl[24] = new Integer(0);

                // Totals for round ii run over rounds 0..ii, so round 0 takes part. bl[25] takes
                // the first nonzero value found.
                for (int k = 0; k <= ii; k++) {

                  Object[] bl2 = (Object[]) pl.imps.elementAt(k);
                  bl[3] = new Integer(((Integer) bl[3]).intValue()
                      + ((Integer) bl2[0]).intValue());
                  bl[4] = new Integer(((Integer) bl[4]).intValue()
                      + ((Integer) bl2[1]).intValue());

                  // A round with a negative SP marker (-1 unscored, -2 negative) still adds IMPs,
                  // but no matches and no win, draw or loss.
                  if (((Integer) bl2[2]).intValue() >= 0) {
                    bl[15] = new Integer(((Integer) bl[15]).intValue()
                        + ((Integer) bl2[11]).intValue());
                    bl[22] = new Integer(((Integer) bl[22]).intValue()
                        + ((Integer) bl2[12]).intValue());
                    bl[23] = new Integer(((Integer) bl[23]).intValue()
                        + ((Integer) bl2[8]).intValue());
                    bl[24] = new Integer(((Integer) bl[24]).intValue()
                        + ((Integer) bl2[9]).intValue());
                    if (((Integer) bl[25]).intValue() == 0)
                      bl[25] = new Integer(((Integer) bl2[25]).intValue());
                  }
                }
                maxk = Math.max(maxk, ((Integer) bl[15]).intValue());
                bl[7] = new Integer(((Integer) bl[3]).intValue()
                    - ((Integer) bl[4]).intValue());

              } // end of kein Witdrawal

            } // end of j-Team

          } // end of i-Team

        } // Ende der ii-Schleife über die vorherigen Durchgänge

        // Welche Mannschaften spielen im aktuellen Durchgang in anderer Klasse ?

        for (int i = 0; i < teamnamen.size(); i++) {
          Vector h = (Vector) teamnamen.elementAt(i);
          for (int j = 0; j < h.size(); j++) {
            TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
            if (pl.teamnummer > 0) {
              Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
              // The team plays this round in another class when bl[26] is positive and differs
              // from aktklasse. That class is turnierfenster.klasse at index bl[26] - minKlasse,
              // so class 3 with minKlasse 1 is index 2. A 0 in bl[26] never counts as another
              // class.
              if (((Integer) bl[26]).intValue() != aktklasse
                  && ((Integer) bl[26]).intValue() > 0) {

                KlasseNeu3 klasseh = (KlasseNeu3) turnierfenster.klasse.elementAt(((Integer) bl[26])
                    .intValue()
                    - turnierfenster.turnier.minKlasse);
                TeamDurchgangNeu3 tdh = (TeamDurchgangNeu3) klasseh.teamdurchgang
                    .elementAt(aktDurchgang);

                for (int k = 0; k < tdh.kaempfe.size(); k++) { // Kämpfe der anderen Klasse
                  an = (KampfNeu8) tdh.kaempfe.elementAt(k);
                  if (an.home == pl.teamnummer) {
                    Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
                    if (((Integer) plat[2]).intValue() == 0 || !killausserwertung) {
                      TeamListeNeu pl2 = (TeamListeNeu) ((Vector) ((Vector) klasseh.namen.elementAt(0)).elementAt(gkon(an.gast)))
                          .elementAt(pkon(an.gast));
                      if (pl2.platz.size() > aktDurchgang) {
                        Object[] plat2 = (Object[]) pl2.platz
                            .elementAt(aktDurchgang);
                        if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung
                            || (an.flag & 126) == 126) {
                          // A halftime match in the other class only turns a negative marker into
                          // -1. It adds no SP and no match count.
                          if (an.halbzeit) {
                            if (((Integer) bl[2]).intValue() < 0)
                              bl[2] = new Integer(-1);
                          }
                          else if ((an.flag & 256) == 0) {
                            if (an.sphome >= 0) { 
                              if(((Integer) bl[2]).intValue() >= 0)
                                bl[2] = new Integer(((Integer) bl[2]).intValue() + an.sphome);
                              else 
                                bl[2] = new Integer(an.sphome);
                              bl[2] = new Integer(((Integer) bl[2]).intValue() * klasseh.kampfgewichtung / 100);
                              bl[2] = new Integer(((Integer) bl[2]).intValue() + klasseh.bonusspjekampf * 100);
                            }
                            else if (((Integer) bl[2]).intValue() < 0)
                              bl[2] = new Integer(-2);
                            
                            // Sandkasten-3 matches of the other class give SP, but they add
                            // nothing to bl[11] or to win/draw/loss.
                            if (an.sandkasten == 3)
                              System.out.println("Kampf " + k + " Sandkasten " + an.home + " - " + an.gast + " (" + an.sphome + ":" + an.spgast + ")");
                            else {
                            
                            bl[11] = new Integer(((Integer) bl[11])
                                .intValue() + 1);
                            if ((an.flag & 128) != 128) {
                              if (an.impshome1 >= 0) {
                                // For a home team in another class the outcome is decided on SP
                                // against 1000: above goes to bl[12], below to bl[9], equal to
                                // bl[8]. This holds whether or not IMPs are entered.
                                if (an.sphome > 1000)
                                  bl[12] = new Integer(((Integer) bl[12])
                                      .intValue() + 1);
                                else if (an.sphome < 1000)
                                  bl[9] = new Integer(((Integer) bl[9])
                                      .intValue() + 1);
                                else 
                                  bl[8] = new Integer(((Integer) bl[8])
                                      .intValue() + 1);
                                bl[25] = new Integer(0);
                              }
                              else {
                                if (an.sphome > 1000)
                                  bl[12] = new Integer(((Integer) bl[12])
                                      .intValue() + 1);
                                else if (an.sphome < 1000)
                                  bl[9] = new Integer(((Integer) bl[9])
                                      .intValue() + 1);
                                else bl[8] = new Integer(((Integer) bl[8])
                                    .intValue() + 1);
                                bl[25] = new Integer(0);
                              }
                            }
                            else 
                              bl[25] = new Integer(1);
                            }
                          }
                          else if (((Integer) bl[2]).intValue() < 0)
                            bl[2] = new Integer(-2);
                        }
                      }
                    }
                  } // end of Team home
                  if (an.gast == pl.teamnummer) {
                    Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
                    if (((Integer) plat[2]).intValue() == 0 || !killausserwertung) {
                      TeamListeNeu2 pl2 = (TeamListeNeu2) ((Vector) ((Vector) klasseh.namen.elementAt(0)).elementAt(gkon(an.home)))
                          .elementAt(pkon(an.home));
                      if (pl2.platz.size() > aktDurchgang) {
                      Object[] plat2 = (Object[]) pl2.platz
                          .elementAt(aktDurchgang);
                      if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung
                          || (an.flag & 126) == 126) {
                        if (((Integer) bl[2]).intValue() < 0)
                          bl[2] = new Integer(-2);
                        if (an.halbzeit) {
                          if (((Integer) bl[2]).intValue() < 0)
                            bl[2] = new Integer(-1);
                        }
                        else if ((an.flag & 256) == 0) {
                          if (an.spgast >= 0) {
                            if(((Integer) bl[2]).intValue() >= 0)
                              bl[2] = new Integer(((Integer) bl[2]).intValue() + an.spgast);
                            else
                              bl[2] = new Integer(an.spgast);
                            bl[2] = new Integer(((Integer) bl[2]).intValue() * klasseh.kampfgewichtung / 100);
                            bl[2] = new Integer(((Integer) bl[2]).intValue() + klasseh.bonusspjekampf * 100);
                          }
                          else if (((Integer) bl[2]).intValue() < 0)
                            bl[2] = new Integer(-2);
                          
                          if (an.sandkasten != 3) {
                            bl[11] = new Integer(((Integer) bl[11])
                                .intValue() + 1);
                            if ((an.flag & 128) != 128) {
                              if (an.impshome2 >= 0) {
                                if (an.impsgast2 + an.impsgast2s > an.impshome2 + an.impshome2s)
                                  bl[12] = new Integer(((Integer) bl[12])
                                      .intValue() + 1);
                                else if (an.impsgast2 + an.impsgast2s < an.impshome2 + an.impshome2s)
                                  bl[9] = new Integer(((Integer) bl[9])
                                      .intValue() + 1);
                                else bl[8] = new Integer(((Integer) bl[8])
                                    .intValue() + 1);
                                bl[25] = new Integer(0);
                              }
                              else {
                                if (an.spgast > 1000)
                                  bl[12] = new Integer(((Integer) bl[12])
                                      .intValue() + 1);
                                else if (an.spgast < 1000)
                                  bl[9] = new Integer(((Integer) bl[9])
                                      .intValue() + 1);
                                else bl[8] = new Integer(((Integer) bl[8])
                                    .intValue() + 1);
                                bl[25] = new Integer(0);
                              }
                            }
                            else 
                              bl[25] = new Integer(1);
                          }
                        }
                        else if (((Integer) bl[2]).intValue() < 0) {
                          bl[2] = new Integer(-2);
                        }
                      }
                      }
                    }
                  } // end of Team gast
                } // end of Kämpfe der anderen Klasse
              }
            }

          }
        }
      }
      // end of neuberechnen
      scoreneu = false;

      // Clears the current round only for teams stamped with this class in slot 26, so entries
      // written by another class stay. Slots 13 and 16 of rounds 0..aktDurchgang-1 are cleared
      // too, because no-shows and substitute SP are counted again below.
      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
          if (tl.teamnummer > 0 || j == 0) {

            Object[] obj = (Object[]) tl.imps.elementAt(aktDurchgang);
            // A short entry is replaced by a 27-slot array stamped with this class.
            if (obj.length < 27) {
              obj = new Object[27];
              obj[26] = new Integer(aktklasse); // Turnierklasse mit
                                                // eintragen
            }
            if (((Integer) obj[26]).intValue() == aktklasse) {
              for (int i1 = 0; i1 < 26; i1++)
                obj[i1] = new Integer(0);
              // -1 marks the round SP as not yet scored, so the first scored match replaces it
              // instead of adding to it.
              obj[2] = new Integer(-1);
              tl.imps.set(aktDurchgang, obj);

              for (int k = 0; k < aktDurchgang; k++) {
                Object[] obj1 = (Object[]) tl.imps.elementAt(k);
                obj1[13] = new Integer(0);

                obj1[16] = new Integer(0);

              }
            } // end of richtige Klasse
          }
        }

      }

      // In the current round only complete results are scored: home needs flag bits 2 and 4 (mask
      // 6), guest needs bits 8 and 16 (mask 24). A flag of -1 is treated as incomplete.
      for (int i = 0; i < durchgang.kaempfe.size(); i++) { // aktDurchgang
        KampfNeu8 an = (KampfNeu8) durchgang.kaempfe.elementAt(i);


        // Both teams of a sandkasten 1 or 2 match are collected; each gets sandkpkt added to its
        // SP totals at 697 and 1050. A guest number of 0 is accepted.
        if ((an.sandkasten == 1 || an.sandkasten == 2) && an.home > 0 && an.gast >= 0) {
          sandteam.add(new Integer(an.home));
          sandteam.add(new Integer(an.gast));
        }

        if (an.home > 0 && an.flag != -1 && (an.flag & 6) == 6) {

          if (gkon(an.home) >= teamnamen.size())
            return (an.home * 100 + i) * -1;
          Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
          if (pkon(an.home) >= h.size())
            return (an.home * 100 + i) * -1;
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
          if (pl.teamnummer > 0) {

            Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
            if (((Integer) plat[2]).intValue() == 0 || !killausserwertung) {
              TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
              Object[] plat2 = (Object[]) pl2.platz.elementAt(aktDurchgang);
              // A team out of the ranking still counts as opponent when all flag bits of mask 126
              // (values 2 to 64) are set.
              if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung
                  || (an.flag & 126) == 126) {
                Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);

                // Sandkasten 1, 2 and 4 give the home side half the SP and half the bonus. The
                // halving is integer division applied first, so 1500 and 1501 both give 750. With
                // weight 100 and bonus 2 the result is 750 + 100 = 850. No match or win/draw/loss
                // count is kept here.
                if (an.sandkasten == 2 || an.sandkasten == 1 || an.sandkasten == 4) {
                  if (an.sphome >= 0) {
                    if (((Integer) bl[2]).intValue() >= 0)
                      bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.sphome / 2 * klasse.kampfgewichtung / 100));
                    else
                      bl[2] = new Integer(an.sphome / 2 * klasse.kampfgewichtung / 100);
                    bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 50);
                  }
                  else if (((Integer) bl[2]).intValue() < 0)
                    bl[2] = new Integer(-2);
                } 
                else if (an.sandkasten == 3) {
                  if (an.sphome >= 0) {
                    if(((Integer) bl[2]).intValue() >= 0)
                      bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.sphome * klasse.kampfgewichtung / 100));
                    else 
                      bl[2] = new Integer(an.sphome * klasse.kampfgewichtung / 100);
                    bl[2] = new Integer(((Integer) bl[2]).intValue() + (klasse.bonusspjekampf * 100));
                  }
                  else if (((Integer) bl[2]).intValue() < 0)
                    bl[2] = new Integer(-2);

                  // For sandkasten 3 the home team's record comes from entries in sand whose guest
                  // is this team and whose flag has bits 8 and 16 but not 64. Each such entry
                  // counts one match. The IMPs of both matches are summed to decide win, draw or
                  // loss.
                  for (int ii = 0; ii < sand.size(); ii++) {
                    KampfNeu8 erg2 = (KampfNeu8) sand.elementAt(ii);
                    if (erg2.gast == an.home && ((erg2.flag & 24) == 24) && (erg2.flag & 64) != 64) {
                      bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                      if (an.impshome1 >= 0 && ((an.flag & 128) != 128)) {
                        int summeimpsh = (an.impshome1 + an.impshome1s + erg2.impsgast2 + erg2.impsgast2s);
                        int summeimpsg = (an.impsgast1 + an.impsgast1s + erg2.impshome2 + erg2.impshome2s);
                        if (summeimpsh > summeimpsg)
                          bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                        if (summeimpsh == summeimpsg)
                          bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                        if (summeimpsh < summeimpsg)
                          bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                        bl[25] = new Integer(0);
                      }
                    }
                  }
                }
                else if ((an.flag & 256) == 0) {
                  // A regular match adds weighted SP plus bonus*100. The first scored match
                  // replaces the -1 marker. Example: sphome 1200, weight 50, bonus 1 gives 600 +
                  // 100 = 700. Negative SP only turns a marker into -2 and never lowers a scored
                  // value.
                  if (an.sphome >= 0) {
                    if (((Integer) bl[2]).intValue() >= 0) {
                      bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.sphome * klasse.kampfgewichtung / 100) + klasse.bonusspjekampf * 100);
                    }
                    else {
                      bl[2] = new Integer(an.sphome);
                      bl[2] = new Integer(((Integer) bl[2]).intValue() * klasse.kampfgewichtung / 100);
                      bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 100);
                    }
                  }
                  else if (((Integer) bl[2]).intValue() < 0)
                    bl[2] = new Integer(-2);
                  bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                  // With flag bit 128 or no IMPs entered, the match is kept out of win/draw/loss
                  // and bl[25] is set to 1. Otherwise the IMPs including the s-part decide: bl[12]
                  // counts more IMPs, bl[9] fewer, bl[8] equal.
                  if (an.impshome1 >= 0 && ((an.flag & 128) != 128)) {
                    if (an.impshome1 + an.impshome1s > an.impsgast1 + an.impsgast1s)
                      bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                    else if (an.impshome1 + an.impshome1s < an.impsgast1 + an.impsgast1s)
                      bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                    else bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                    bl[25] = new Integer(0);
                  }
                  else 
                    bl[25] = new Integer(1);
                }
              }
            }
          }
        }

        if (an.gast > 0 && an.flag != -1 && (an.flag & 24) == 24) {

          if (gkon(an.gast) >= teamnamen.size())
            return (an.gast * 100 + i) * -1;
          Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
          if (pkon(an.gast) >= h.size())
            return (an.gast * 100 + i) * -1;
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));
          if (pl.teamnummer > 0) {
            Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
            if (((Integer) plat[2]).intValue() == 0 || !killausserwertung) {

              TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
              Object[] plat2 = (Object[]) pl2.platz.elementAt(aktDurchgang);
              if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung
                  || (an.flag & 126) == 126) {
                Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
                // A guest result of a sandkasten-3 match adds nothing in this pass.
                if (an.sandkasten != 3) {

                  // The guest order is halve, then weight, then add half the bonus. Example:
                  // spgast 1501 gives 750; weight 80 gives 600; bonus 2 adds 100, giving 700.
                  // Sandkasten 4 is not halved on the guest side.
                  if (an.sandkasten == 2 || an.sandkasten == 1) {
                    if (an.spgast >= 0) {
                      int help = an.spgast / 2;
                      help = help * klasse.kampfgewichtung / 100;
                      help = help + klasse.bonusspjekampf * 50;
                      if (((Integer) bl[2]).intValue() >= 0)
                        bl[2] = new Integer(((Integer) bl[2]).intValue() + help);
                      else bl[2] = new Integer(help);
                    }
                    else if (((Integer) bl[2]).intValue() < 0)
                      bl[2] = new Integer(-2);
                  }

                  else if ((an.flag & 256) == 0) {
                    if (an.spgast >= 0) {
                      if(((Integer) bl[2]).intValue() >= 0)
                        bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.spgast * klasse.kampfgewichtung / 100));
                      else
                        bl[2] = new Integer(an.spgast * klasse.kampfgewichtung / 100);
                      bl[2] = new Integer(((Integer) bl[2]).intValue() + (klasse.bonusspjekampf * 100));
                    }

                    else if (((Integer) bl[2]).intValue() < 0)
                      bl[2] = new Integer(-2);
                    bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);

                    if (an.impsgast2 >= 0 && ((an.flag & 128) != 128)) {
                      if (an.impshome2 + an.impshome2s < an.impsgast2 + an.impsgast2s)
                        bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                      else if (an.impshome2 + an.impshome2s > an.impsgast2 + an.impsgast2s)
                        bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                      else bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                      bl[25] = new Integer(0);
                    }
                    else 
                      bl[25] = new Integer(1);
                  }
                } // Ende Sandkasten
              }
            }
          }
        }
      }
      // end for i Kämpfe

      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          if (pl.teamnummer > 0) {
            Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
            bl[18] = new Integer(((Integer) bl[2]).intValue());
          }
        }
      }

      maxk = 0;

      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          Object[] plat2 = (Object[]) pl.platz.elementAt(aktDurchgang);
          if (((Integer) plat2[2]).intValue() == 0 || !killausserwertung) { // kein
                          // Witdrawal
            Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
            bl[3] = new Integer(0);
            bl[4] = new Integer(0);
            bl[5] = new Integer(0); // SP

            bl[19] = new Integer(0);
            int erwsp = ((Integer) bl[8]).intValue();
            int redsp = ((Integer) bl[9]).intValue();
            int oppsp = ((Integer) bl[12]).intValue();
            bl[15] = new Integer(0); // anz Kampfe
            bl[17] = new Integer(0);

            bl[6] = new Integer(((Integer) bl[0]).intValue()
                - ((Integer) bl[1]).intValue());
            bl[22] = new Integer(0);
            bl[23] = new Integer(0);
            bl[24] = new Integer(0);

            for (int k = 0; k <= aktDurchgang; k++) {

              Object[] bl2 = (Object[]) pl.imps.elementAt(k);

              System.out.println("Addiere  von Durchgang: " + k + ": "
                  + ((Integer) bl2[0]).intValue() + " : "
                  + ((Integer) bl2[1]).intValue());

              bl[3] = new Integer(((Integer) bl[3]).intValue()
                  + ((Integer) bl2[0]).intValue());
              bl[4] = new Integer(((Integer) bl[4]).intValue()
                  + ((Integer) bl2[1]).intValue());

              if (((Integer) bl2[2]).intValue() >= 0) {
                bl[5] = new Integer(((Integer) bl[5]).intValue()
                    + ((Integer) bl2[18]).intValue());

                bl[15] = new Integer(((Integer) bl[15]).intValue()
                    + ((Integer) bl2[11]).intValue());
                bl[22] = new Integer(((Integer) bl[22]).intValue()
                    + ((Integer) bl2[12]).intValue());
                bl[23] = new Integer(((Integer) bl[23]).intValue()
                    + ((Integer) bl2[8]).intValue());
                bl[24] = new Integer(((Integer) bl[24]).intValue()
                    + ((Integer) bl2[9]).intValue());
                bl[25] = new Integer(((Integer) bl[25]).intValue()
                    + ((Integer) bl2[25]).intValue());
                bl[19] = new Integer(((Integer) bl[19]).intValue()
                    + ((Integer) bl2[18]).intValue());
              }
              bl2[17] = new Integer(0);
            }

            if (sandteam.contains(new Integer(pl.teamnummer))) {
              bl[5] = new Integer(((Integer) bl[5]).intValue() + sandkpkt); // Sandkastenpunkte
            }

            maxk = Math.max(maxk, ((Integer) bl[15]).intValue());
            bl[7] = new Integer(((Integer) bl[3]).intValue()
                - ((Integer) bl[4]).intValue());

          } // end of kein Walkover
        }
      }
      // end of i-Team

      for (int ii = 1; ii <= aktDurchgang; ii++) { // all rounds

        TeamDurchgangNeu td = (TeamDurchgangNeu) klasse.teamdurchgang
            .elementAt(ii);

        for (int i = 0; i < td.kaempfe.size(); i++) {
          KampfNeu8 an = (KampfNeu8) td.kaempfe.elementAt(i);
          // Counts no-shows in flag-256 matches of rounds 1..aktDurchgang. A 0 SP to positive SP
          // result adds one to imps[ii][13] of the side that scored 0. Each count requires the
          // opponent to be in the ranking (platz[aktDurchgang][2] == 0).
          if (an.flag != -1 && (an.flag & 256) == 256) {
            TeamListeNeu pl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
            Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
            TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
            Object[] plat2 = (Object[]) pl2.platz.elementAt(aktDurchgang);

            if (((Integer) plat[2]).intValue() == 0 && pl.teamnummer > 0) {
              Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
              Object[] bl3 = (Object[]) pl.imps.elementAt(ii);
              if (an.spgast == 0 && an.sphome > 0) {

                Object[] impob = (Object[]) pl2.imps.elementAt(ii);
                impob[13] = new Integer(((Integer) impob[13]).intValue() + 1);
                System.out.println("Teamnummer: " + pl2.teamnummer + "nicht angetreten ");
              }
            }
            if (((Integer) plat2[2]).intValue() == 0 && pl2.teamnummer > 0 && an.spgast > 0 && an.sphome == 0) {

              Object[] impob = (Object[]) pl.imps.elementAt(ii);
              impob[13] = new Integer(((Integer) impob[13])

                  .intValue() + 1);
              System.out.println("Teamnummer: " + pl.teamnummer + "nicht angetreten ");
            }
          }

        }
      }

      // bl[14] totals the no-shows of rounds 1..aktDurchgang. The same total is recomputed at 1072
      // after the substitute block.
      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);

          Object[] plat2 = (Object[]) pl.platz.elementAt(aktDurchgang);
          Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
          bl[14] = new Integer(0);
          for (int k = 1; k <= aktDurchgang; k++) {
            Object[] bl2 = (Object[]) pl.imps.elementAt(k);
            bl[14] = new Integer(((Integer) bl[14]).intValue()
                + ((Integer) bl2[13]).intValue());
          }
        }
      }

      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          if (pl.teamnummer > 0) {

            Object[] bl2 = (Object[]) pl.platz.elementAt(aktDurchgang);
            Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
            System.out.println("teamnummer: " + pl.teamnummer + " Anz Kämpfe:" + bl[11] + " SP:" + bl[5] + "::" + bl[2]);

            // mehr als ein nicht angetretener Kampf: ab diesem Durchgang ausser Wertung
            if (((Integer) bl[14]).intValue() > 1
                && (((Integer) bl2[2]).intValue() == 0 || ((Integer) bl2[2])
                    .intValue() > aktDurchgang)) {
              // Records the round from which the team is out. A drop-out round recorded earlier is
              // kept, because only 0 or a later round is overwritten.
              bl2[2] = new Integer(aktDurchgang);
              if (durchgang.modus == 1) {
                Object[] bl2h = (Object[]) pl.platz.elementAt(0);
                bl2h[5] = new Integer(aktDurchgang);
              }
            }
            else if (((Integer) bl[14]).intValue() < 2) {
              // With fewer than two no-shows the marker is cleared, so correcting a result puts
              // the team back in the ranking.
              bl2[2] = new Integer(0);
            }
          }
        }
      }

      // Kämpfe mit Flag 256: Ersatzwertung über die VP-Tabelle
      for (int ii = 1; ii <= aktDurchgang; ii++) {

        TeamDurchgangNeu td = (TeamDurchgangNeu) klasse.teamdurchgang
            .elementAt(ii);

        for (int i = 0; i < td.kaempfe.size(); i++) {
          KampfNeu8 an = (KampfNeu8) td.kaempfe.elementAt(i);
          if (an.home > 0 && an.flag != -1 && (an.flag & 256) == 256 && an.sandkasten != 1) {
            if (gkon(an.home) >= teamnamen.size())
              return (an.home * 100 + i) * -1;
            Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
            if (pkon(an.home) >= h.size())
              return (an.home * 100 + i) * -1;
            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
            Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
            if (((Integer) plat[2]).intValue() == 0 && pl.teamnummer > 0) {
              Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
              Object[] bl3 = (Object[]) pl.imps.elementAt(ii);
              // A result of exactly 800 SP adds a fixed 800 to the round's substitute SP in
              // bl3[16]. The home side then gets 0 IMPs against the margin found at the 1200
              // entry.
              if (an.sphome == 800) {
                bl3[16] = new Integer(((Integer) bl3[16]).intValue() + 800);
                if (((Integer) bl3[18]).intValue() < 0)
                  bl3[18] = new Integer(0);
                bl3[17] = new Integer(((Integer) bl3[17]).intValue() + 1);
                int[] VPtab = new VP_Neu().getVP(an.anzboards + an.anzboardss);
                int di;
                // Finds the first VP table entry that reaches 1200 and turns its index into IMPs
                // by multiplying by 10. With a table starting {900, 1100, 1250}, di stops at 2 and
                // the opponent is given 20 IMPs. The table must hold an entry of at least 1200, or
                // the loop runs past its end.
                for (di = 0; VPtab[di] < 1200; di++) {}
                di *= 10;
                an.impshome1 = 0;
                an.impsgast1 = di;
              }
              else if (an.sphome > 0) {
                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast)))
                    .elementAt(pkon(an.gast));
                // Substitute SP for the home side is the larger of two values. The first is its
                // own average per match, used only after more than two matches and never below
                // 1200. The second is 2000 minus the opponent's average, also used only after more
                // than two matches and capped at 2000. Example: own 4500 SP over 3 matches gives
                // 1500; opponent 5100 over 3 gives 2000 - 1700 = 300; the result is 1500.
                int helpsp = 1200;
                int help2sp = 1200;
                int anzk = ((Integer) bl3[11]).intValue();
                int erzsp = ((Integer) bl3[18]).intValue();
                // In modes 5 and 0 the averages use the cumulative values of the current round
                // (bl[15], bl[5]) instead of round ii alone.
                if (durchgang.modus == 5 || durchgang.modus == 0) {
                  anzk = ((Integer) bl[15]).intValue();
                  erzsp = ((Integer) bl[5]).intValue();
                }
                if (anzk > 2) {
                  help2sp = Math.round((float) erzsp / anzk);
                  help2sp = Math.max(1200, help2sp);
                }
                Object[] bl2 = (Object[]) pl2.imps.elementAt(aktDurchgang);
                Object[] bl4 = (Object[]) pl2.imps.elementAt(ii);
                int anzk2 = ((Integer) bl4[11]).intValue();
                int erzsp2 = ((Integer) bl4[18]).intValue();
                if (durchgang.modus == 5 || durchgang.modus == 0) {
                  anzk2 = ((Integer) bl2[15]).intValue();
                  erzsp2 = ((Integer) bl2[5]).intValue();
                }
                if (anzk2 > 2)
                  helpsp = Math.min(2000, Math.round(2000.0F - (float) erzsp2 / anzk2));
                helpsp = Math.max(help2sp, helpsp);
                bl3[16] = new Integer(((Integer) bl3[16]).intValue() + helpsp);
                an.sphome = helpsp;
                int[] VPtab = new VP_Neu().getVP(an.anzboards + an.anzboardss);
                int di;
                for (di = 0; VPtab[di] < helpsp; di++) {}
                di *= 10;
                an.impshome1 = di;
                an.impsgast1 = 0;
                bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impshome2);
                bl3[17] = new Integer(((Integer) bl3[17]).intValue() + 1);
                if (((Integer) bl3[18]).intValue() < 0)
                  bl3[18] = new Integer(0);
              }
              else {
                if (((Integer) bl3[18]).intValue() < 0)
                  bl3[18] = new Integer(0);
                bl3[17] = new Integer(((Integer) bl3[17]).intValue() + 1);
                int[] VPtab = new VP_Neu().getVP(an.anzboards + an.anzboardss);
                // The last table index, which is the widest margin, goes against a side whose SP
                // is not positive.
                int di = VPtab.length - 1;
                di *= 10;
                an.impshome1 = 0;
                an.impsgast1 = di;
              }
            }
            else if (pl.teamnummer > 0) {
              // A home team that is out of the ranking also gets the widest margin against it.
              int[] VPtab = new VP_Neu().getVP(an.anzboards + an.anzboardss);
              int di = VPtab.length - 1;
              di *= 10;
              an.impshome1 = 0;
              an.impsgast1 = di;
            }
          }
          if (an.gast > 0 && an.flag != -1 && (an.flag & 256) == 256 && an.sandkasten != 1) {
            if (gkon(an.gast) >= teamnamen.size())
              return (an.gast * 100 + i) * -1;
            Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
            if (pkon(an.gast) >= h.size())
              return (an.gast * 100 + i) * -1;
            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));
            Object[] plat = (Object[]) pl.platz.elementAt(aktDurchgang);
            if (((Integer) plat[2]).intValue() == 0 && pl.teamnummer > 0) {
              Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
              Object[] bl3 = (Object[]) pl.imps.elementAt(ii);
              if (an.spgast == 800) {
                bl3[16] = new Integer(((Integer) bl3[16]).intValue() + 800);
                if (((Integer) bl3[18]).intValue() < 0)
                  bl3[18] = new Integer(0);
                bl3[17] = new Integer(((Integer) bl3[17]).intValue() + 1);
                int[] VPtab = new VP_Neu().getVP(an.anzboards + an.anzboardss);
                int di;
                for (di = 0; VPtab[di] < 1200; di++) {}
                di *= 10;
                an.impshome2 = di;
                an.impsgast2 = 0;
              }
              else if (an.spgast > 0) {
                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home)))
                    .elementAt(pkon(an.home));
                // Same bounds as the home side, but this always uses the cumulative values of the
                // current round, whatever the mode.
                int helpsp = 1200;
                int help2sp = 1200;
                int anzk = ((Integer) bl[15]).intValue();
                int erzsp = ((Integer) bl[5]).intValue();
                if (anzk > 2) {
                  help2sp = Math.round((float) erzsp / anzk);
                  helpsp = Math.max(1200, help2sp);
                }
                Object[] bl2 = (Object[]) pl2.imps.elementAt(aktDurchgang);
                int anzk2 = ((Integer) bl2[15]).intValue();
                int erzsp2 = ((Integer) bl2[5]).intValue();
                if (anzk2 > 2) {
                  help2sp = Math.min(2000, Math.round(2000.0F - (float) erzsp2 / anzk2));
                  helpsp = Math.max(help2sp, helpsp);
                }
                bl3[16] = new Integer(((Integer) bl3[16]).intValue() + helpsp);
                if (((Integer) bl3[18]).intValue() < 0)
                  bl3[18] = new Integer(0);
                bl3[17] = new Integer(((Integer) bl3[17]).intValue() + 1);
                an.spgast = helpsp;
                int[] VPtab = new VP_Neu().getVP(an.anzboards + an.anzboardss);
                int di;
                for (di = 0; VPtab[di] < helpsp; di++) {}
                di *= 10;
                an.impshome2 = 0;
                an.impsgast2 = di;
              }
              else {
                if (((Integer) bl3[18]).intValue() < 0)
                  bl3[18] = new Integer(0);
                bl3[17] = new Integer(((Integer) bl3[17]).intValue() + 1);
                int[] VPtab = new VP_Neu().getVP(an.anzboards + an.anzboardss);
                int di = VPtab.length - 1;
                di *= 10;
                an.impshome2 = di;
                an.impsgast2 = 0;
              }
            }
            else if (pl.teamnummer > 0) {
              int[] VPtab = new VP_Neu().getVP(an.anzboards + an.anzboardss);
              int di = VPtab.length - 1;
              di *= 10;
              an.impshome2 = di;
              an.impsgast2 = 0;
            }
          }
        }
      }

      // IMP totals of rounds 1..aktDurchgang are cleared and rebuilt from the matches. This must
      // follow the flag-256 block, which writes substitute IMPs into the matches; running it
      // earlier would leave those IMPs out.
      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          for (int dg = 1; dg <= aktDurchgang; dg++) {
            Object[] bl = (Object[]) pl.imps.elementAt(dg);
            bl[0] = new Integer(0);
            bl[1] = new Integer(0);
          }
        }
      }

      // IMPs je Durchgang neu aufsummieren
      for (int ii = 1; ii <= aktDurchgang; ii++) {

        TeamDurchgangNeu td = (TeamDurchgangNeu) klasse.teamdurchgang
            .elementAt(ii);

        for (int i = 0; i < td.kaempfe.size(); i++) {
          KampfNeu8 an = (KampfNeu8) td.kaempfe.elementAt(i);
          // The home side takes impshome1 plus its s-part as won and impsgast1 as lost. The guest
          // takes impsgast2 as won and impshome2 as lost. Negative IMP fields are skipped, so a
          // result not yet entered adds nothing.
          if (an.home > 0 && an.flag != -1) {
            Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
            Object[] bl = (Object[]) pl.imps.elementAt(ii);
            if (an.impshome1 >= 0)
              bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impshome1 + an.impshome1s);
            if (an.impsgast1 >= 0)
              bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impsgast1 + an.impsgast1s);
          }
          if (an.gast > 0 && an.flag != -1) {
            Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));
            Object[] bl = (Object[]) pl.imps.elementAt(ii);
            if (an.impshome2 >= 0)
              bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impshome2 + an.impshome2s);
            if (an.impsgast2 >= 0)
              bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impsgast2 + an.impsgast2s);
          }
        }
      }

      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          for (int dg = 1; dg <= aktDurchgang; dg++) {
            Object[] plat2 = (Object[]) pl.platz.elementAt(dg);
            Object[] plat0 = (Object[]) pl.platz.elementAt(0);
            Object[] bl = (Object[]) pl.imps.elementAt(dg);
            Object[] bl0 = (Object[]) pl.imps.elementAt(0);
            bl[3] = new Integer(0);
            bl[4] = new Integer(0);
            bl[5] = new Integer(0);
            // platz[0][6] holds a round number and platz[0][7] a value. For the round just before
            // that number (dg + 1 equal to it), the value is added to the round SP in bl[18]. From
            // that round on, the SP total starts from the value instead of 0.
            if (((Integer) plat0[6]).intValue() == dg + 1) {
              if (((Integer) bl[18]).intValue() >= 0)
                bl[18] = new Integer(((Integer) bl[18]).intValue() + ((Integer) plat0[7]).intValue());
              else
                bl[18] = (Integer) plat0[7];
            }
            else if (((Integer) plat0[6]).intValue() <= dg)
              bl[5] = (Integer) plat0[7];
            int erwsp = ((Integer) bl[8]).intValue();
            int redsp = ((Integer) bl[9]).intValue();
            int oppsp = ((Integer) bl[12]).intValue();
            bl[15] = new Integer(0);
            bl[22] = new Integer(0);
            bl[23] = new Integer(0);
            bl[24] = new Integer(0);
            bl[6] = new Integer(((Integer) bl[0]).intValue()
                - ((Integer) bl[1]).intValue());

            for (int k = 0; k <= dg; k++) {
              Object[] bl2 = (Object[]) pl.imps.elementAt(k);
              // Only rounds with a non-negative bl2[18] enter the totals. For each of them the
              // round SP bl2[2] is rebuilt as scored SP plus substitute SP bl2[16], and substitute
              // matches in bl2[17] count as matches played.
              if (((Integer) bl2[18]).intValue() >= 0) {
                bl2[2] = new Integer(((Integer) bl2[18]).intValue() + ((Integer) bl2[16]).intValue());
                bl[3] = new Integer(((Integer) bl[3]).intValue() + ((Integer) bl2[0]).intValue());
                bl[4] = new Integer(((Integer) bl[4]).intValue() + ((Integer) bl2[1]).intValue());
                bl[15] = new Integer(((Integer) bl[15]).intValue() + ((Integer) bl2[11]).intValue());
                bl[22] = new Integer(((Integer) bl[22]).intValue() + ((Integer) bl2[12]).intValue());
                bl[23] = new Integer(((Integer) bl[23]).intValue() + ((Integer) bl2[8]).intValue());
                bl[24] = new Integer(((Integer) bl[24]).intValue() + ((Integer) bl2[9]).intValue());
                bl[25] = new Integer(((Integer) bl[25]).intValue() + ((Integer) bl2[25]).intValue());
                bl[5] = new Integer(((Integer) bl[5]).intValue() + ((Integer) bl2[18]).intValue());
                bl[5] = new Integer(((Integer) bl[5]).intValue() + ((Integer) bl2[16]).intValue());
                bl[15] = new Integer(((Integer) bl[15]).intValue() + ((Integer) bl2[17]).intValue());
              }
            }
            bl[19] = new Integer(((Integer) bl[5]).intValue());

            for (int k = 0; k <= dg; k++) {
              Object[] bl2 = (Object[]) pl.imps.elementAt(k);
              // bl2[20] copies the round SP, with the negative markers shown as 0.
              if (((Integer) bl2[2]).intValue() >= 0)
                bl2[20] = new Integer(((Integer) bl2[2]).intValue());
              else
                bl2[20] = new Integer(0);
            }

            if (sandteam.contains(new Integer(pl.teamnummer))) {
              bl[19] = new Integer(((Integer) bl[19]).intValue() + sandkpkt);
              bl[20] = new Integer(((Integer) bl[20]).intValue() + sandkpkt);
            }

            maxk = Math.max(maxk, ((Integer) bl[15]).intValue());
            bl[7] = new Integer(((Integer) bl[3]).intValue()
                - ((Integer) bl[4]).intValue());

            // Deducts the per-round value platz[k][8] for rounds 1..dg. When the class is nonzero
            // and minKlasse is 0, it then subtracts imps[0][6]. imps[0][7] is always added last.
            for (int k = 1; k <= dg; k++) {
              Object[] bl2 = (Object[]) pl.platz.elementAt(k);
              bl[5] = new Integer(((Integer) bl[5]).intValue() - ((Integer) bl2[8]).intValue());
            }
            if (aktklasse != 0 && turnierfenster.turnier.minKlasse == 0)
              bl[5] = new Integer(((Integer) bl[5]).intValue()
                  - ((Integer) ((Object[]) pl.imps.elementAt(0))[6]).intValue());
            Object[] bl2 = (Object[]) pl.imps.elementAt(0);
            bl[5] = new Integer(((Integer) bl[5]).intValue() + ((Integer) bl2[7]).intValue());
          }
        }
      }

      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);

          Object[] plat2 = (Object[]) pl.platz.elementAt(aktDurchgang);
          Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
          bl[14] = new Integer(0);
          for (int k = 1; k <= aktDurchgang; k++) {
            Object[] bl2 = (Object[]) pl.imps.elementAt(k);
            bl[14] = new Integer(((Integer) bl[14]).intValue()
                + ((Integer) bl2[13]).intValue());
          }
        }
      }

      // SP für die Sortierung mit 1000 multiplizieren
      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          if (pl.teamnummer > 0) {

            Object[] bl2 = (Object[]) pl.platz.elementAt(aktDurchgang);
            Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
            System.out.println("teamnummer: " + pl.teamnummer + " Anz Kämpfe:" + bl[11] + " SP:" + bl[5] + "::" + bl[2]);
            // SP fields are multiplied by 1000 before sorting and divided back at 1260. That
            // division only runs inside the sorting branch, so in other modes these three fields
            // keep the scaled values.
            bl[5] = new Integer(((Integer) bl[5]).intValue() * 1000);
            bl[2] = new Integer(((Integer) bl[2]).intValue() * 1000);
            bl[19] = new Integer(((Integer) bl[19]).intValue() * 1000);
          }
        }
      }

    } while (scoreneu);

    for (int gruppe = 0; gruppe < teamnamen.size(); gruppe++) {
      // Starts at 1, so element 0 of each group, where the chain walks below begin, is left
      // unchanged.
      for (int i = 1; i < ((Vector) teamnamen.elementAt(gruppe)).size(); i++) {

        TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(i);
        Object obj1[] = (Object[]) tl.platz.elementAt(0);
        Object[] obj2 = (Object[]) tl.platz.elementAt(aktDurchgang);
        // A platz entry shorter than 6 is copied into a 6-slot array, and slot 5 is then set to 0.
        if (obj2.length < 6) {
          Object[] obj3 = new Object[6];
          for (int k = 0; k < 5; k++)
            obj2[k] = new Integer(0);
          for (int k = 0; k < obj2.length; k++)
            obj3[k] = obj2[k];
          tl.platz.setElementAt(obj3, aktDurchgang);
          obj2 = (Object[]) tl.platz.elementAt(aktDurchgang);
        }
        if (obj2[5] == null)
          obj2[5] = new Integer(0);
        // A drop-out round in platz[0][5] (written above for modus 1) marks the team as out from
        // that round on.
        if (((Integer) obj1[5]).intValue() > 0
            && ((Integer) obj1[5]).intValue() <= aktDurchgang) {
          obj2[2] = new Integer(aktDurchgang);
        }
      }
    }

    // Mode 2 always sorts with smod 1.
    if (durchgang.modus == 2)
      smod = 1;

    // Sorting covers modes with bits 2 and 4 clear, plus modes 5 and 2. Mode 3 has bit 2 set, so
    // it goes straight to getsieger(0) unsorted.
    if ((durchgang.modus & 6) == 0 || durchgang.modus == 5 || durchgang.modus == 2 ) {
      sortiereteams(smod);

      int ii = 0;
      int gruppe = 0;
      int next = 0;

      do {
        // Needs at least one group in teamnamen. Next pointers hold team numbers, and 0 ends a
        // chain. getgleich runs only for places that are not a multiple of 10 and whose round SP
        // is not negative. Its last argument is 3 in odd modes and 1 otherwise.
        TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe))
            .elementAt(0);

        // tl.next um Gleichheit zu untersuchen

        Object pkt[] = (Object[]) tl.next.elementAt(aktDurchgang);
        Object impkt[] = (Object[]) tl.imps.elementAt(aktDurchgang);
        Object platt[] = (Object[]) tl.platz.elementAt(aktDurchgang);

        next = ((Integer) pkt[0]).intValue();

        if (next > 0) {
          do {
            ii = ((Integer) pkt[0]).intValue();
            tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(ii)))
                .elementAt(pkon(ii));
            pkt = (Object[]) tl.next.elementAt(aktDurchgang);
            platt = (Object[]) tl.platz.elementAt(aktDurchgang);
            impkt = (Object[]) tl.imps.elementAt(aktDurchgang);
            int pl = ((Integer) platt[0]).intValue();
            if (pl % 10 != 0 && ((Integer) impkt[2]).intValue() >= 0)
              if ((durchgang.modus & 1) == 0) getgleich(tl, pl, 0, 1);
              else
                getgleich(tl, pl, 0, 3);
            ii = ((Integer) pkt[0]).intValue();
          } while (ii > 0);

        }
        gruppe++;
      } while (gruppe < teamnamen.size());

      ii = 0;
      gruppe = 0;
      next = 0;

      do {
        TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
        Object pkt[] = (Object[]) tl.next.elementAt(aktDurchgang);
        Object platt[] = (Object[]) tl.platz.elementAt(aktDurchgang);
        next = ((Integer) pkt[1]).intValue();
        if (next > 0) {
          do {
            ii = ((Integer) pkt[1]).intValue();
            tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii));
            pkt = (Object[]) tl.next.elementAt(aktDurchgang);
            platt = (Object[]) tl.platz.elementAt(aktDurchgang);
            int pl = ((Integer) platt[1]).intValue();

            System.out.println(tl.teamnummer + " Test Platzierung für Finalerunde Platz Alt: " + ((Integer) platt[1])

            .intValue() + " Next " + ((Integer) pkt[1]).intValue());
            if (pl % 10 != 0) {
              // This chain uses column 1 of next and platz. The last argument is 3 in odd modes
              // before the last round outside "Ko", 2 in odd modes in the last round outside "Ko",
              // and otherwise 1, or 4 for the two listed tournament numbers.
              if ((durchgang.modus & 1) != 0
                  && (aktDurchgang != klasse.durchgaenge
                      && !durchgang.rundeninfo.equals("Ko") || (durchgang.modus & 1) != 1))
                getgleich(tl, pl, 1, 3);
              else if ((durchgang.modus & 1) != 0 && !durchgang.rundeninfo.equals("Ko")) {
                getgleich(tl, pl, 1, 2);
              }
              else {
                if (turnierfenster.turnier.turniernr1 == 88 || turnierfenster.turnier.turniernr1 == 133)
                  getgleich(tl, pl, 1, 4);
                else {
                  getgleich(tl, pl, 1, 1);
                }
                System.out.println(tl.teamnummer + " Sezte Platzierung für Finalerunde Platz Neu: "
                    + ((Integer) platt[1]).intValue() + " Next: " + ((Integer) pkt[1]).intValue());

              }
            }
            ii = ((Integer) pkt[1]).intValue();

          } while (ii > 0);
        }
        gruppe++;
      } while (gruppe < teamnamen.size());

      sortiereteams(smod);
      ii = 0;
      gruppe = 0;
      next = 0;

      do {
        TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
        TeamListeNeu tlalt = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
        Object pkt[] = (Object[]) tl.next.elementAt(aktDurchgang);
        Object platt[] = (Object[]) tl.platz.elementAt(aktDurchgang);
        next = ((Integer) pkt[1]).intValue();
        if (next > 0) {
          do {
            ii = ((Integer) pkt[1]).intValue();
            tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(ii)))
                .elementAt(pkon(ii));
            pkt = (Object[]) tl.next.elementAt(aktDurchgang);
            platt = (Object[]) tl.platz.elementAt(aktDurchgang);
            int pl = ((Integer) platt[1]).intValue();
            if (pl % 10 != 0) {
              // sortiere2 gets the team before the tie and returns the team number to continue
              // from. tlalt follows one step behind tl.
              ii = sortiere2(tlalt, pl); // Gleichheit bis hier
              tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(ii)))
                  .elementAt(pkon(ii));
              pkt = (Object[]) tl.next.elementAt(aktDurchgang); // nächster
            }
            tlalt = tl;
            ii = ((Integer) pkt[1]).intValue();
          } while (ii > 0);
        }
        gruppe++;
      } while (gruppe < teamnamen.size());

      sortiereteams(smod);

      // SP wieder durch 1000 teilen
      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 0; j < h.size(); j++) {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          if (pl.teamnummer > 0) {
            Object[] bl = (Object[]) pl.imps.elementAt(aktDurchgang);
            // Undoes the x1000 scaling from 1098 by integer division.
            bl[5] = new Integer(((Integer) bl[5]).intValue() / 1000);
            bl[2] = new Integer(((Integer) bl[2]).intValue() / 1000);

            bl[19] = new Integer(((Integer) bl[19]).intValue() / 1000);
          }
        }
      }

      if (durchgang.modus % 100 == 2)
        getsieger(1);
    }

    if (durchgang.modus == 3)
      getsieger(0);

    return 0;
  } // end of score



}
