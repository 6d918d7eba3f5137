import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Internal frame that books team fight results of a class round by round into each team's imps,
 * platz and next rows.
 */
class ScoreBM extends JInternalFrame
{
    KlasseNeu3             klasse;              // Turnierklasse
    int                     aktklasse;          // Turnierklasse als int
    int                     aktDurchgang;
    TeamTurnierFenster     turnierfenster;
    Vector                 teamnamen;           // Mannschaftsnamen
    /**
     * Fight being booked; resetausserwertung, getkampferghome and getkampferggast read it from
     * here.
     */
    KampfNeu8 an;
    boolean killausserwertung;


    /**
     * Links split fights of round rd with the matching fight of round rd - 1 and carries its IMPs
     * and boards forward. rd must be at least 1.
     */
    public void gethalbzeiterg( int rd)
    {
      // Resultates der Halbzeit aus vorigem Durchgang ermitteln
      TeamDurchgangNeu4 teamdalt = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt( rd - 1);
      TeamDurchgangNeu4 team     = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt( rd );
      // Halbzeit-Markierung der alten Kämpfe zurücksetzen
      int i = 0;
      for( int j = 0; j < teamdalt.kaempfe.size(); j++ )
      {
          KampfNeu8 erg = (KampfNeu8) teamdalt.kaempfe.elementAt( j );
          erg.halbzeit = false;
      }
    // Kämpfe des aktuellen Durchgangs durchsuchen
      for( int j = 0; j < team.kaempfe.size(); j++ )
      {
          KampfNeu8 erg = (KampfNeu8) team.kaempfe.elementAt( j );
          // Carried sums are rebuilt from the earlier round on every call, so they start at zero
          // here.
          erg.impshome1s = 0;
          erg.impshome2s = 0;
          erg.impsgast1s = 0;
          erg.impsgast2s = 0;
          erg.anzboardss = 0;
          // -1 means no second value was entered; the first value is copied so both sides read the
          // same result.
          if ( erg.impshome1 >= 0 && erg.impshome2 == -1)
          {
              erg.impshome2 = erg.impshome1;
          }
          if ( erg.impsgast1 >= 0 && erg.impsgast2 == -1 )
          {
              erg.impsgast2 = erg.impsgast1;
          }
          if ( (team.ishalbzeit2 || erg.halbzeitnr > 0) && turnierfenster.turnier.art.equals( "Liga" ) && erg.anzboards == team.anzbdjekampf)
          {
              // In a Liga, a split fight plays half the boards. The count is halved only while it
              // still equals the full count per fight, so repeated calls don't halve it again.
              // Example: 32 becomes 16.
              erg.anzboards /= 2;
          }
        // Passenden Kampf aus dem vorigen Durchgang suchen
          if ( team.ishalbzeit2 || erg.halbzeitnr > 1 )
          {
                      i = 0;
                      KampfNeu8 kampalt;
                      do
                      {
                          kampalt = (KampfNeu8) teamdalt.kaempfe.elementAt( i );
                          i++;
                      } while (i < teamdalt.kaempfe.size() && ( (kampalt.home != erg.home || kampalt.gast != erg.gast)
                          && (kampalt.home != erg.gast || kampalt.gast != erg.home)) );
                      if (kampalt.home == erg.home && kampalt.gast == erg.gast)
                      {
                          kampalt.sphome = -1;
                          kampalt.spgast = -1;
                          kampalt.halbzeit = true;
                          System.out.println( "Sandkasten:" + kampalt.sandkasten );
                          if ( kampalt.sandkasten == 1 )
                          {
                              // Sandkasten 1 only marks the earlier fight and carries nothing.
                              // continue also skips the anzboardss update below.
                              continue;
                          }
                          else
                          {
                              if ( kampalt.sandkasten == 4 )
                              {
                                // Sandkasten 4 writes the running first-half IMPs into segment
                                // halbzeitnr - 1 of the current fight instead of its carried sums,
                                // so kampalt.halbzeitnr must be at least 1 here.
                                Object[] ob = (Object[]) erg.spielersegment.elementAt( kampalt.halbzeitnr - 1 );
                                ob[0] = new Integer( kampalt.impshome1s + kampalt.impshome1 );
                                ob[1] = new Integer( kampalt.impsgast1s + kampalt.impsgast1 );
                                System.out.println( "Setze Halbzeitergebnis:" + erg.impshome1s + ":" + erg.impsgast1s +
                                          "Boards:" + erg.anzboardss + "Sand:" + kampalt.sandkasten );
                              }
                              else
                              {
                                erg.impshome1s = kampalt.impshome1s + kampalt.impshome1;
                                erg.impsgast1s = kampalt.impsgast1s + kampalt.impsgast1;
                                erg.impshome2s = kampalt.impshome2s + kampalt.impshome2;
                                erg.impsgast2s = kampalt.impsgast2s + kampalt.impsgast2;
                                if( kampalt.halbzeitnr == 0 )
                                {
                                  kampalt.halbzeitnr = 1;
                                }
                                // An earlier halbzeitnr of 0 counts as part 1, so parts are
                                // numbered 1, 2, 3 along the chain of rounds.
                                erg.halbzeitnr = kampalt.halbzeitnr + 1;
                                if ( kampalt.anzboards == teamdalt.anzbdjekampf && turnierfenster.turnier.art.equals( "Liga" ) )
                                {
                                    kampalt.anzboards /= 2;
                                }
                              }
                              // Carried board count is everything earlier plus the earlier fight's
                              // own boards, possibly halved just above.
                              erg.anzboardss = kampalt.anzboardss + kampalt.anzboards;
                          }
                      }
                      else if (kampalt.home == erg.gast && kampalt.gast == erg.home)
                      {
                          kampalt.sphome = -1;
                          kampalt.spgast = -1;
                          kampalt.halbzeit = true;
                          System.out.println( "Sandkasten:" + kampalt.sandkasten );
                          if ( kampalt.sandkasten != 1 )
                          {
                              if ( kampalt.sandkasten == 4 )
                              {
                                Object[] ob = (Object[]) erg.spielersegment.elementAt( kampalt.halbzeitnr - 1 );
                                ob[0] = new Integer( kampalt.impshome1s + kampalt.impshome1 );
                                ob[1] = new Integer( kampalt.impsgast1s + kampalt.impsgast1 );
                                System.out.println( "Setze Halbzeitergebnis:" + erg.impshome1s + ":" + erg.impsgast1s +
                                          "Boards:" + erg.anzboardss + "Sand:" + kampalt.sandkasten );
                              }
                              else
                              {
                                // The teams swapped sides since the earlier fight, so each side
                                // takes the other column. Example: earlier A-B with 30:20 IMPs,
                                // now B-A, gives impshome1s 20 and impsgast1s 30.
                                erg.impshome1s = kampalt.impsgast1s + kampalt.impsgast1;
                                erg.impsgast1s = kampalt.impshome1s + kampalt.impshome1;
                                erg.impshome2s = kampalt.impsgast2s + kampalt.impsgast2;
                                erg.impsgast2s = kampalt.impshome2s + kampalt.impshome2;
                                if( kampalt.halbzeitnr == 0 )
                                {
                                  kampalt.halbzeitnr = 1;
                                }
                                erg.halbzeitnr = kampalt.halbzeitnr + 1;
                                if ( kampalt.anzboards == teamdalt.anzbdjekampf && turnierfenster.turnier.art.equals( "Liga" ) )
                                {
                                    kampalt.anzboards /= 2;
                                }
                              }
                              erg.anzboardss = kampalt.anzboardss + kampalt.anzboards;
                          }

                          System.out.println( "get Kampf(HALB) " + (j+1) + ": " + kampalt.home + "-" +kampalt.gast + " Halbzeit:" +
                            kampalt.halbzeitnr + "ANZB::" + kampalt.anzboards );
                      }
          }
      } // End Kämpfe durchsuchen
    }

    /**
     * Zeros slots 2, 5, 6 and 18 of row 0 of every team. Each team needs that row with at least 19
     * slots.
     */
    public void clearcarryover()
    {
        // Carry over werte auf null setzen
        for( int i = 0; i < teamnamen.size(); i++ )
          {
            Vector h = (Vector) teamnamen.elementAt( i );
        for( int j = 0; j < h.size(); j++ )
        {
          TeamListeNeu tl = (TeamListeNeu) h.elementAt( j );
          Object[] impsobj = (Object[]) tl.imps.elementAt( 0 );
          impsobj[2] = new Integer( 0 );
          impsobj[6] = new Integer( 0 );
          impsobj[5] = new Integer( 0 );
          impsobj[18] = new Integer( 0 );
        }
      }
    }


        /**
         * Pads platz rows to 12 slots, next rows to 3 and imps rows to 27 slots, adds missing
         * rounds up to aktDurchgang, and zeros the current round.
         */
        private void setze0(TeamListeNeu2 tl) {
            // Setze alle werte für aktuelle Runde und Leere Durchgänge zurück
            for (int k = 0; k < tl.platz.size(); k++) {
                Object[] obj = (Object[]) tl.platz.elementAt(k);
                if (obj.length < 12) {
                    Object[] obj2 = new Object[12];
                    for (int l = 0; l < obj.length; l++) {
                        obj2[l] = obj[l];
                    }
                    for (int l = obj.length; l < 10; l++) {
                        if (l == 9) {
                            obj2[l] = "";
                        } else {
                            obj2[l] = new Integer(0);
                        }

                    }
                    // Slots 10 and 11 always get fresh vectors, even when a shorter row already
                    // had slot 10.
                    for (int l = 10; l < 12; l++) {
                        obj2[l] = new Vector();
                    }
                    tl.platz.set(k, obj2);
                }
            }
            // Fehlende Durchgänge auffüllen
            for (int k = tl.platz.size(); k < aktDurchgang + 1; k++) {
                Object[] ob = new Object[12];
                for (int k1 = 0; k1 < 9; k1++) {
                    ob[k1] = new Integer(0);
                }
                ob[9] = "";
                ob[10] = new Vector();
                ob[11] = new Vector();
                tl.platz.add(ob);
            }
            Object[] obj2 = (Object[]) tl.platz.elementAt(0);
            obj2[2] = new Integer(0);
            obj2 = (Object[]) tl.platz.elementAt(aktDurchgang);
            // Needs aktDurchgang of at least 1.
            int hi3 = ((Integer) ((Object[]) tl.platz.elementAt(aktDurchgang - 1))[2]).intValue();
            int hi4 = ((Integer) ((Object[]) tl.platz.elementAt(aktDurchgang - 1))[5]).intValue();
            if (obj2.length < 6) {
                obj2 = new Object[6];
                for (int k = 0; k < 5; k++) {
                    obj2[k] = new Integer(0);
                }
            }
            // The previous round's slot 2 is copied into the current round unless it equals the
            // round number. Example: round 3, previous 5 gives 5; previous 3 leaves the current
            // value.
            if (hi3 != aktDurchgang) {
                obj2[2] = new Integer(hi3);
            }
            tl.platz.set(aktDurchgang, obj2);

            for (int k = tl.next.size(); k < aktDurchgang + 1; k++) {
                Object[] ob = new Object[3];
                for (int k1 = 0; k1 < 3; k1++) {
                    ob[k1] = new Integer(0);
                }
                tl.next.add(ob);
            }
            // The current round's next row is always zeroed, whatever it held before.
            Object[] obj3 = (Object[]) tl.next.elementAt(aktDurchgang);
            if (obj3.length < 3) {
                obj3 = new Object[3];
            }
            for (int k = 0; k < 3; k++) {
                obj3[k] = new Integer(0);
            }
            tl.next.set(aktDurchgang, obj3);

            // Rows are padded in order, so a padded row can take slot 26 from the row before it,
            // which already has 27 slots.
            for (int k = 0; k < tl.imps.size(); k++) {
                Object[] obj = (Object[]) tl.imps.elementAt(k);
                if (obj.length < 27) {
                    Object[] obj22 = new Object[27];
                    for (int l = 0; l < obj.length; l++) {
                        obj22[l] = obj[l];
                    }
                    for (int l = obj.length; l < 26; l++) {
                        obj22[l] = new Integer(0);
                    }
                    if (k > 0) {
                        Object[] objh2 = (Object[]) tl.imps.elementAt(k - 1);
                        obj22[26] = objh2[26];
                    } else {
                        obj22[26] = new Integer(aktklasse);

                    }
                    tl.imps.set(k, obj22);
                } else {
                    for (int l = 0; l < 26; l++) {
                        if (obj[l] == null) {
                            obj[l] = new Integer(0);
                        }

                    }
                    if (obj[26] == null) {
                        obj[26] = new Integer(aktklasse);
                    }
                }
            }
            for (int k = tl.imps.size(); k < aktDurchgang + 1; k++) {
                Object[] ob = new Object[27];
                for (int k1 = 0; k1 < 26; k1++) {
                    ob[k1] = new Integer(0);
                }
                if (k > 0) {
                    Object[] objh2 = (Object[]) tl.imps.elementAt(k - 1);
                    ob[26] = objh2[26];
                } else {
                    ob[26] = new Integer(aktklasse);

                }
                tl.imps.add(ob);
            }
        }

    /**
     * For every fight of the previous round marked as split, resets both teams' rows of that
     * round.
     */
    private void clearhalbzeit() {
        // im abgelaufenen Durchgang die Ergebnisse der Halbzeitkämpfe zurücksetzen

        TeamDurchgangNeu4 teamdalt = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(aktDurchgang - 1);
        for (int i = 0; i < teamdalt.kaempfe.size(); i++) {
            KampfNeu8 kampalt = (KampfNeu8) teamdalt.kaempfe.elementAt(i);
            if (kampalt.halbzeit) {
                // Teams are stored in groups of klasse.block. Example: block 8 and team 19 gives
                // group 2, position 3.
                TeamListeNeu2 tlh = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(kampalt.home / klasse.block)).elementAt(kampalt.home % klasse.block);
                Object[] obh = (Object[]) tlh.imps.elementAt(aktDurchgang - 1);
              for (int k = 0; k < 26; k++) {
                // Slots 5, 14 and 19 keep their values; everything else in the earlier round's row
                // is zeroed and slot 2 is marked -2.
                if (k != 19 && k != 5 && k != 14) {
                  obh[k] = new Integer(0);
                }
              }
                obh[2] = new Integer(-2);
                tlh = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(kampalt.gast / klasse.block)).elementAt(kampalt.gast % klasse.block);
                obh = (Object[]) tlh.imps.elementAt(aktDurchgang - 1);
              for (int k = 0; k < 26; k++) {
                  if (k != 19 && k != 5 && k != 14) {
                    obh[k] = new Integer(0);
                  }
              }
                obh[2] = new Integer(-2);
              }
            }
    }

    /**
     * Resets rows 1 to aktDurchgang of every team's imps and copies the current round's platz slot
     * 2 into each of those rounds.
     */
    private void clearimps() {
         for( int i = 0; i < teamnamen.size(); i++ )
         {
                Vector h  = (Vector) teamnamen.elementAt(i);
                for( int j = 0; j < h.size(); j++ )
                {
                TeamListeNeu tl  = (TeamListeNeu) h.elementAt( j );
                Object[] obj4  = (Object[]) tl.platz.elementAt(aktDurchgang);
                Object[] obj6  = (Object[]) tl.imps.elementAt(aktDurchgang);
                // Slot 14 of the current round is carried into all earlier rows, except when the
                // current platz slot 2 is 0.
                int hi2 = ((Integer)obj6[14]).intValue();

                  int hi = ((Integer)obj4[2]).intValue();
                if( hi == 0 )
                {
                hi2 = 0;
                }
                int ii = 1;
                // Only real teams or the first entry of each group are reset. Row 0 is never
                // touched.
                if( tl.teamnummer > 0 || j == 0 )
                 {
                  for( ii = 1; ii <= aktDurchgang; ii++ )
                      {
                      // alle bisherigen Ergebnisse auf 0
                      Object[] obj = (Object[]) tl.imps.elementAt( ii );
                      // A replaced row keeps nothing of the old one, and its slots 5 and 19 stay
                      // null.
                      if( obj.length < 27 )
                      {
                         obj = new Object[27];
                         obj[26] = new Integer( aktklasse );
                      }
                      for( int k = 0; k < 26; k++ )
                      {
                          if( k != 19 && k != 5 )
                          {
                          // alles ausser Index 19 und 5 auf null setzen
                              obj[k] = new Integer( 0 );
                          }
                      }
                      obj[14] = new Integer( hi2 );
                      obj[2] = new Integer( -1 );
                      tl.imps.set( ii, obj );
                      Object[] obj5  = (Object[]) tl.platz.elementAt(ii);

                      obj5[2] = new Integer( hi );
                      }
                  }
              }
         }
    }



    private void resetausserwertung(TeamListeNeu2 pl, int ii) {
        // Im home gast spiel Gegner ausserwertung
    	Object[] bl = (Object[]) pl.imps.elementAt(ii);
        if (pl.teamnummer > 0) {
        	Object[] plat  = (Object[]) pl.platz.elementAt(ii);
        	if (((Integer) plat[2]).intValue() == 0 || killausserwertung == false) {
                // The opponent is always the guest of an, so this is only used for the home team.
                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(this.gkon(an.gast))).elementAt(this.pkon(an.gast));
                Object[] plat2  = (Object[]) pl2.platz.elementAt(ii);
                if (bl.length > 26 && ((Integer) bl[26]).intValue() == aktklasse) {
                    bl[26] = aktklasse;
                }
                // Mask 126 means bits 1 to 6 of the fight flag are all set; then the opponent's
                // state in platz is ignored.
                if (((Integer) plat2[2]).intValue() == 0 || killausserwertung == false || (an.flag & 126) == 126) {
                    if (((Integer) bl[2]).intValue() < 0) {
                        bl[2] = new Integer(-2);
                    }
                }
            }
        }
    }

    private void getkampferghome(TeamListeNeu2 pl, int ii, PlatzierungNeu1 platzierung, Vector<KampfNeu8> sand2) {
        // Ergebnis des Kampfes für die Heimmannschaft eintragen
    	Object[] bl = (Object[]) pl.imps.elementAt(ii);
        if (bl.length > 26 && ((Integer) bl[26]).intValue() == aktklasse) {
            bl[26] = aktklasse;
        }
        if (pl.teamnummer > 0) {
            // killausserwertung is cleared here, so the two checks below always pass in this
            // method. The field also stays false afterwards, so later calls of getkampferggast and
            // resetausserwertung pass their first check as well.
            killausserwertung = false;
            Object[] plat  = (Object[]) pl.platz.elementAt(ii);

            if (((Integer) plat[2]).intValue() == 0 || killausserwertung == false) {
                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(this.gkon(an.gast))).elementAt(this.pkon(an.gast));
                Object[] plat2  = (Object[]) pl2.platz.elementAt(ii);
                if (((Integer) plat2[2]).intValue() == 0 || killausserwertung == false || (an.flag & 126) == 126) {
                    // The first part of a split fight books nothing yet; it only turns a negative
                    // marker into -1.
                    if (an.halbzeit) {
                        if (((Integer) bl[2]).intValue() < 0) {
                            bl[2] = new Integer(-1);
                        }
                    } else {
                        if (an.impshome1 >= 0) {
                            bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impshome1 + an.impshome1s);
                        }
                        if (an.impsgast1 >= 0) {
                            bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impsgast1 + an.impsgast1s);
                        }
                        // Flag 256 skips points and result counts; only a negative slot 2 is
                        // turned into -2.
                        if ((an.flag & 256) == 0 ) {
                            if (an.sphome >= 0) {

                                // A negative slot 2 is a marker; the first real score replaces it
                                // instead of adding to it.
                                if (((Integer) bl[2]).intValue() >= 0) {
                                    bl[2] = new Integer(((Integer) bl[2]).intValue() + an.sphome);
                                } else {
                                    bl[2] = new Integer(an.sphome);
                                }
                                // Scales the whole running total in slot 2, not just this fight's
                                // points. Example: total 0, sphome 1500, kampfgewichtung 50 gives
                                // 750; with bonusspjekampf 1 it becomes 850.
                                bl[2] = new Integer((((Integer) bl[2]).intValue() * klasse.kampfgewichtung) / 100);
                                bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 100);
                                // In the round abrunde + anzdurchgaenge[0] - 1 (e.g. 5 + 3 - 1 =
                                // 7), a sphome that is a multiple of 3000, including 0, sets slot
                                // 2 to zero. This rule exists for the home side only.
                                if( platzierung != null && aktDurchgang == platzierung.abrunde + ((Integer) platzierung.anzdurchgaenge.elementAt(0)).intValue()-1 && an.sphome%3000 == 0 )
                                {
                                    bl[2] = new Integer(0);
                                }

                            } else if (((Integer) bl[2]).intValue() < 0) {
                                bl[2] = new Integer(-2);
                            }

                            // Sandkasten 3 matches this home team with every fight in sand2 where
                            // it played as guest. It compares its first-side IMPs with that
                            // fight's second-side IMPs. Slot 12 counts a higher total, 8 an equal
                            // one, 9 a lower one.
                            if (an.sandkasten == 3) {
                                for (int sii = 0; sii < sand2.size(); sii++) {
                                    KampfNeu8 erg2 = sand2.elementAt(sii);
                                    if (erg2.gast == an.home) {
                                        bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                        if ((an.flag & 128) != 128 && (erg2.flag & 128) != 128) {
                                            int hs = an.impshome1 + an.impshome1s + erg2.impsgast2 + erg2.impsgast2s;
                                            int gs = an.impsgast1 + an.impsgast1s + erg2.impshome2 + erg2.impshome2s;
                                            if (hs > gs)
                                          	  { bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);}
                                            if (hs == gs)
                                          	  { bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);}
                                            if (hs < gs)
                                          	  { bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);}
                                            bl[25] = new Integer(0);
                                            }
                                    }
                                 }
                        	}
                            else
                            {

                            bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                            if ((an.flag & 128) != 128) {
                                if (an.impshome1 >= 0) {
                                    if (an.impshome1 + an.impshome1s > an.impsgast1 + an.impsgast1s) {
                                        bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                    } else if (an.impshome1 + an.impshome1s < an.impsgast1 + an.impsgast1s) {
                                        bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                    } else {
                                        bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                    }
                                    bl[25] = new Integer(0);
                                } else {
                                    // Without entered IMPs the result comes from sphome alone:
                                    // 1000 or more counts in slot 12, anything below in slot 9.
                                    if (an.sphome >= 1000) {
                                        bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                    } else if (an.sphome < 1000) {
                                        bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                    } else {
                                        bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                    }
                                    bl[25] = new Integer(0);
                                }
                            } else {
                                // Flag 128 books the fight without a win, draw or loss and marks
                                // slot 25 with 1.
                                bl[25] = new Integer(1);
                            }
                         }
                    }
                    else {
                        if (((Integer) bl[2]).intValue() < 0) {
                            bl[2] = new Integer(-2);
                        }
                    }
                    }
                }
            }
        } // end Team nicht Freilos
    }
    /**
     * Mirrors the home method with home and guest columns swapped and without the last-round
     * zeroing.
     */
    private void getkampferggast(TeamListeNeu2 pl, int ii, PlatzierungNeu1 platzierung, Vector<KampfNeu8> sand2) {
        // Ergebnis des Kampfes für die Gastmannschaft eintragen
        Object[] bl = (Object[]) pl.imps.elementAt(ii);
        if (bl.length > 26 && ((Integer) bl[26]).intValue() == aktklasse) {
            bl[26] = aktklasse;
        }
        if (pl.teamnummer > 0) {
            Object[] plat  = (Object[]) pl.platz.elementAt(ii);
            if (((Integer) plat[2]).intValue() == 0 || killausserwertung == false) {
                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(this.gkon(an.home))).elementAt(this.pkon(an.home));
                Object[] plat2  = (Object[]) pl2.platz.elementAt(ii);
                if (((Integer) plat2[2]).intValue() == 0 || killausserwertung == false || (an.flag & 126) == 126) {
                    if (an.halbzeit) {
                        if (((Integer) bl[2]).intValue() < 0) {
                            bl[2] = new Integer(-1);
                        }
                    } else {
                        // Brettpunkte dem gast gutschreiben
                        if (an.impsgast2 > 0) {
                            bl[0] = new Integer(((Integer) bl[0]).intValue() + an.impsgast2 + an.impsgast2s);
                        }
                        if (an.impshome2 > 0) {
                            bl[1] = new Integer(((Integer) bl[1]).intValue() + an.impshome2 + an.impshome2s);
                        }
                        if( (an.flag & 256 ) == 0 )
                        {
                            if (an.spgast >= 0) {

                                if (((Integer) bl[2]).intValue() >= 0) {
                                    bl[2] = new Integer(((Integer) bl[2]).intValue() + an.spgast);
                                } else {
                                    bl[2] = new Integer(an.spgast);
                                }
                                bl[2] = new Integer((((Integer) bl[2]).intValue() * klasse.kampfgewichtung) / 100);
                                bl[2] = new Integer(((Integer) bl[2]).intValue() + klasse.bonusspjekampf * 100);
                            } else if (((Integer) bl[2]).intValue() < 0) {
                                bl[2] = new Integer(-2);
                            }

                            // Sandkasten 3 is only counted from the home side, using sand2.
                            if (an.sandkasten != 3) {
                                bl[11] = new Integer(((Integer) bl[11]).intValue() + 1);
                                if ((an.flag & 128) != 128) {
                                    if (an.impshome2 >= 0) {
                                        // The guest wins when the home second value is the smaller
                                        // one, so the comparison runs opposite to the home method.
                                        if (an.impshome2 + an.impshome2s < an.impsgast2 + an.impsgast2s) {
                                            bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                        } else if (an.impshome2 + an.impshome2s > an.impsgast2 + an.impsgast2s) {
                                            bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                        } else {
                                            bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                        }
                                        bl[25] = new Integer(0);
                                    } else {
                                        // Exactly 1000 counts in slot 8 here, while the home side
                                        // counts it in slot 12.
                                        if (an.spgast > 1000) {
                                            bl[12] = new Integer(((Integer) bl[12]).intValue() + 1);
                                        } else if (an.spgast < 1000) {
                                            bl[9] = new Integer(((Integer) bl[9]).intValue() + 1);
                                        } else {
                                            bl[8] = new Integer(((Integer) bl[8]).intValue() + 1);
                                        }
                                        bl[25] = new Integer(0);
                                    }
                                } else {
                                    bl[25] = new Integer(1);
                                }
                            }
                        }
                        else if (((Integer) bl[2]).intValue() < 0) {
                            bl[2] = new Integer(-2);
                        }
                    }
                }
            }
        }
    }
}
