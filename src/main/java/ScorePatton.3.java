import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Internal frame that computes the score table of one class (klasse) for round aktDurchgang,
 * including fights its teams play in other classes.
 */
class ScorePatton extends JInternalFrame
{

  KlasseNeu3 klasse;
  TeamDurchgangNeu6 durchgang;

  int aktDurchgang, aktklasse, maxk;
  boolean scoreneu;
  TeamTurnierFenster turnierfenster;
  Vector teamnamen;
  int smod;
  Vector sandteam; // enthält Team, welches einen Sithoutsanskasten hat...
  int sandkpkt; // Punkte im Stilhoutsandkasten


  KampfNeu9 an;
  boolean killausserwertung;
  Vector sand;

  /**
   * Rebuilds all scores up to the current round, then places and tie-breaks the teams. Returns 0,
   * or a negative code when a fight names a team outside the groups.
   */
  public int scorePatton()
  {

    Object antwort[] = new Object[2];
    int spe, stu, maxk2;

    antwort[0] = "Ja";
    antwort[1] = "Nein";

    klasse.scoreart = 4;

    for (int i = 0; i < teamnamen.size(); i++)
    {
      Vector h = (Vector) teamnamen.elementAt(i);
      if (h.size() == 0)
        h.add(new TeamListeNeu2());

      for (int j = 0; j < h.size(); j++)
      {
        TeamListeNeu2 tl = (TeamListeNeu2) h.elementAt(j);

        setze0(tl);
      }
    }

    // Carry-over is cleared only when scoring class 0.
    if (aktklasse == 0)
      this.clearcarryover();

    // Merke in jedem Team, das im aktuellen Durchgang kämpft, die aktuelle Klasse
    for (int i = 0; i < durchgang.kaempfe.size(); i++)
    {
      KampfNeu9 kamp = (KampfNeu9) durchgang.kaempfe.elementAt(i);

      if (kamp.home > 0)
      {
        // Team numbers encode group and position through klasse.block. With block 100, team 305 is
        // entry 5 of group 3.
        TeamListeNeu2 tlh = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(kamp.home / klasse.block)).elementAt(kamp.home % klasse.block);
        Object obh[] = (Object[]) tlh.imps.elementAt(aktDurchgang);
        // Integer compared with int unboxes, so this is a value comparison. Slot 26 records which
        // class the team plays in this round.
        if ((Integer) obh[26] != aktklasse)
          obh[26] = new Integer(aktklasse);
      }

      if (kamp.gast > 0)
      {
        TeamListeNeu2 tlh = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(kamp.gast / klasse.block)).elementAt(kamp.gast % klasse.block);
        Object obh[] = (Object[]) tlh.imps.elementAt(aktDurchgang);
        if ((Integer) obh[26] != aktklasse)
          obh[26] = new Integer(aktklasse);
      }
    }

    this.scoreneu = true;

    int scoredurchlauf = 0;
    // The body repeats while scoreneu is true. It clears scoreneu before recalculating, so another
    // pass happens only if a call made during the pass sets it again. sandteam is rebuilt on every
    // pass.
    do
    {
      scoredurchlauf++;
      sandteam = new Vector();

      if (aktDurchgang > 1)
        clearhalbzeit();

      if (scoreneu == true)
      {

        // For a second half, the previous round's scores are reset to zero except slots 5 and 19.
        // Its slot 2 is set to -1 (not scored), and slots 14, 26 and platz[2] are copied from the
        // current round. The loop runs for aktDurchgang - 1 only.
        if (durchgang.ishalbzeit2 == true)
        {
          for (int i = 0; i < teamnamen.size(); i++)
          {
            Vector h = (Vector) teamnamen.elementAt(i);

            for (int j = 0; j < h.size(); j++)
            {

              TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);

              Object obj4[] = (Object[]) tl.platz.elementAt(aktDurchgang);
              Object obj6[] = (Object[]) tl.imps.elementAt(aktDurchgang);
              int hi2 = (Integer) obj6[14];
              int hi3 = (Integer) obj6[26];
              int hi = (Integer) obj4[2];

              if (tl.teamnummer > 0 || j == 0)
              {

                for (int i2 = aktDurchgang - 1; i2 < aktDurchgang; i2++)
                {
                  Object obj[] = (Object[]) tl.imps.elementAt(i2);
                  if (obj.length < 27)
                  {
                    obj = new Object[27];

                  }
                  for (int k = 0; k < 26; k++)
                    if (k != 19 && k != 5)
                      obj[k] = new Integer(0);
                  obj[14] = new Integer(hi2);
                  obj[26] = new Integer(hi3);
                  obj[2] = new Integer(-1);

                  tl.imps.set(i2, obj);
                  Object obj5[] = (Object[]) tl.platz.elementAt(i2);
                  obj5[2] = new Integer(hi);
                }

              }

            }

          }
        }

        clearimps();

        // Collects the sandkasten fights of past round i2. It is cleared per round and passed to
        // the group-fight handlers.
        Vector<KampfNeu9> sand2 = new Vector<KampfNeu9>();
        //Initialisiere alle Kämpfe
        for (int i2 = 1; i2 < this.aktDurchgang; i2++)
        {

          sand2.clear();

          TeamDurchgangNeu3 td = (TeamDurchgangNeu3) klasse.teamdurchgang.elementAt(i2);

          for (int i = 0; i < td.kaempfe.size(); i++)
          {
            an = (KampfNeu9) td.kaempfe.elementAt(i);
            if (an.sandkasten > 0)
            {
              sand2.add(an);
            }

          }

          Vector<PlatzierungNeu1> kreuz = new Vector<PlatzierungNeu1>();
          if (this.durchgang.dummy.size() > 0)
          {
            kreuz = (Vector) this.durchgang.dummy.elementAt(0);
          }
          // A placement is passed on only when dummy holds more than one entry and its first list
          // is not empty; otherwise null is passed.
          PlatzierungNeu1 platzierung = null;
          if (this.durchgang.dummy.size() > 1 && kreuz.size() > 0)
            platzierung = kreuz.elementAt(0);

          for (int i = 0; i < td.kaempfe.size(); i++)
          {

            this.an = (KampfNeu9) td.kaempfe.elementAt(i);

            // The explicit flag != -1 test is needed because -1 has every bit set, so (-1 & 6) ==
            // 6 would otherwise treat an unset flag as a group fight. The same holds for the masks
            // 24, 126, 128 and 256 further down.
            if (an.home > 0 && (an.flag == -1 || (an.flag & 6) == 0))
            {
              if (gkon(an.home) >= teamnamen.size())
                return (an.home * 100 + i + 1) * -1;

              Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
              if (pkon(an.home) >= h.size())
                return (an.home * 100 + i + 1) * -1;
              TeamListeNeu2 pl = (TeamListeNeu2) h.elementAt(pkon(an.home));

              resetausserwertung(pl, i2);

            }
            // Bearbeite alle Gruppenkämpfe

            if (an.home > 0 && an.flag != -1 && ((an.flag & 6) == 6))
            {

              if (gkon(an.home) >= teamnamen.size())
                return (an.home * 100 + i + 1) * -1;

              Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
              if (pkon(an.home) >= h.size())
                return (an.home * 100 + i + 1) * -1;
              TeamListeNeu2 pl = (TeamListeNeu2) h.elementAt(pkon(an.home));

              getkampferghome(pl, i2, platzierung, sand2);

            }
            if (an.gast > 0 && (an.flag == -1 || (an.flag & 24) == 0))
            {
              {
                if (gkon(an.gast) >= teamnamen.size())
                  return (an.gast * 100 + i + 1) * -1;

                Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
                if (pkon(an.gast) >= h.size())
                  return (an.gast * 100 + i + 1) * -1;
                TeamListeNeu2 pl = (TeamListeNeu2) h.elementAt(pkon(an.gast));

                resetausserwertung(pl, i2);

              }
            }
            if (an.gast > 0 && an.flag != -1 && ((an.flag & 24) == 24))
            {

              if (gkon(an.gast) >= teamnamen.size())
                return (an.gast * 100 + i + 1) * -1;

              Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
              if (pkon(an.gast) >= h.size())
                return (an.gast * 100 + i + 1) * -1;
              TeamListeNeu2 pl = (TeamListeNeu2) h.elementAt(pkon(an.gast));

              getkampferggast(pl, i2, platzierung, sand2);

            }

          }

          // Bearbeite alle Kämpfe gegen andere Klassen
          for (int i = 0; i < teamnamen.size(); i++)
          {
            Vector h = (Vector) teamnamen.elementAt(i);

            for (int j = 0; j < h.size(); j++)
            {
              TeamListeNeu2 pl;
              pl = (TeamListeNeu2) h.elementAt(j);
              if (pl.teamnummer > 0)
              {

                getkampfergandereklasse(pl, i2, sand2);

              }
            }
          }

          for (int i = 0; i < teamnamen.size(); i++)
          {
            Vector h = (Vector) teamnamen.elementAt(i);

            for (int j = 0; j < h.size(); j++)
            {
              TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
              if (pl.teamnummer > 0)
              {
                Object bl[] = (Object[]) pl.imps.elementAt(i2); // Ändere vorläufigen Score
                // Kopiere 2 rein für nachherigen Vergleich
                bl[18] = new Integer((Integer) bl[2]);

              }
            }
          }
          maxk = 0;
          // Addiere alle Kämpfe bis dahin

          for (int i = 0; i < teamnamen.size(); i++)
          {
            Vector h = (Vector) teamnamen.elementAt(i);

            for (int j = 0; j < h.size(); j++)
            {
              TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);

              Object plat2[] = (Object[]) pl.platz.elementAt(i2);
              // Teams out of the ranking (platz[2] != 0) are not summed unless killausserwertung
              // is false.
              if (((Integer) plat2[2]).intValue() == 0 || killausserwertung == false)
              {
                Object bl[] = (Object[]) pl.imps.elementAt(i2); // Ändere vorläufigen Score
                bl[3] = new Integer(0);
                bl[4] = new Integer(0);
                spe = (Integer) bl[8];
                stu = (Integer) bl[9];
                maxk2 = (Integer) bl[12];
                bl[15] = new Integer(0);
                bl[6] = new Integer((Integer) bl[0] - (Integer) bl[1]);
                bl[22] = new Integer(0);
                bl[23] = new Integer(0);
                bl[24] = new Integer(0);
                // Running totals include round i2 itself (k <= i2). Slots 15 and 22 to 24 skip
                // rounds with a negative score.
                for (int k = 0; k <= i2; k++)
                {
                  Object bl2[] = (Object[]) pl.imps.elementAt(k);
                  bl[3] = new Integer((Integer) bl[3] + (Integer) bl2[0]);
                  bl[4] = new Integer((Integer) bl[4] + (Integer) bl2[1]);

                  if ((Integer) bl2[2] >= 0)
                  {

                    bl[15] = new Integer((Integer) bl[15] + (Integer) bl2[11]);
                    bl[22] = new Integer((Integer) bl[22] + (Integer) bl2[12]);
                    bl[23] = new Integer((Integer) bl[23] + (Integer) bl2[8]);
                    bl[24] = new Integer((Integer) bl[24] + (Integer) bl2[9]);
                    if ((Integer) bl[25] == 0)
                      bl[25] = new Integer((Integer) bl2[25]);

                  }
                }
                maxk = Math.max(maxk, (Integer) bl[15]);
                bl[7] = new Integer((Integer) bl[3] - (Integer) bl[4]);
              }
            }
          }

        }

        for (int i = 0; i < teamnamen.size(); i++)
        {
          Vector h = (Vector) teamnamen.elementAt(i);

          for (int j = 0; j < h.size(); j++)
          {
            TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
            if (pl.teamnummer > 0)
            {
              Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang); // Ändere vorläufigen Score

              // Teste ob das Team in diesem Durchgang in einer anderen Klasse spielt

              if ((Integer) bl[26] != aktklasse && (Integer) bl[26] > 0)
              {

                // Class vector index is the class number minus minKlasse. With minKlasse 1 and
                // class 3 that is index 2.
                KlasseNeu3 klasseh = (KlasseNeu3) turnierfenster.klasse.elementAt((Integer) bl[26] - turnierfenster.turnier.minKlasse);
                TeamDurchgangNeu3 tdh = (TeamDurchgangNeu3) klasseh.teamdurchgang.elementAt(aktDurchgang);
                for (int k = 0; k < tdh.kaempfe.size(); k++)
                {
                  an = (KampfNeu9) tdh.kaempfe.elementAt(k);
                  if (an.home == pl.teamnummer)
                  {

                    Object plat[] = (Object[]) pl.platz.elementAt(aktDurchgang);
                    if (((Integer) plat[2]).intValue() == 0 || killausserwertung == false)
                    {

                      TeamListeNeu pl2 = (TeamListeNeu) ((Vector) ((Vector) klasseh.namen.elementAt(0)).elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                      // The opponent must already have a placement entry for this round, or the
                      // fight is skipped.
                      if (pl2.platz.size() > aktDurchgang)
                      {

                        Object plat2[] = (Object[]) pl2.platz.elementAt(aktDurchgang);
                        // Flag bits 126 all set keep the fight counted even when the opponent is
                        // out of the ranking.
                        if (((Integer) plat2[2]).intValue() == 0 || killausserwertung == false || (an.flag & 126) == 126)
                        {

                          if (an.halbzeit == true)
                          {
                            if (((Integer) bl[2]).intValue() < 0)
                              bl[2] = new Integer(-1);
                          }
                          else
                          {
                            if ((an.flag & 256) == 0)
                            {
                              if (an.sphome >= 0)
                              {
                                if (((Integer) bl[2]).intValue() >= 0)
                                {
                                  // Adds this fight's points to the round score, or starts from
                                  // them if the score is still negative. The class weighting and
                                  // bonus are then applied to the running value of bl[2], not only
                                  // to this fight. Example: -1 becomes 1500, then 1500 * 80 / 100
                                  // = 1200, then 1200 + 2 * 100 = 1400.
                                  bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.sphome));

                                }
                                else
                                {
                                  bl[2] = new Integer(an.sphome);

                                }

                                bl[2] = new Integer(((Integer) bl[2]).intValue() * klasseh.kampfgewichtung / 100);
                                bl[2] = new Integer(((Integer) bl[2]).intValue() + klasseh.bonusspjekampf * 100);

                              }
                              else if (((Integer) bl[2]).intValue() < 0)
                                bl[2] = new Integer(-2);

                              if (an.sandkasten == 3)
                              {
                              }
                              else
                              {
                                bl[11] = new Integer((Integer) bl[11] + 1);
                                if ((an.flag & 128) == 128)
                                {

                                  // Mache nicht editiert Kämpfe rosa
                                  bl[25] = new Integer(1);

                                }
                                else
                                {

                                  if (an.impshome1 >= 0)
                                  {
                                    // The fight is compared with ten times the number of scored
                                    // boards. With 12 boards the threshold is 120: above goes to
                                    // slot 12, below to slot 9, equal to slot 8.
                                    if (an.sphome > 10 * an.anzbdgescort)
                                      bl[12] = new Integer((Integer) bl[12] + 1);
                                    else if (an.sphome < 10 * an.anzbdgescort)
                                      bl[9] = new Integer((Integer) bl[9] + 1);
                                    else
                                      bl[8] = new Integer((Integer) bl[8] + 1);
                                    bl[25] = new Integer(0);
                                  }
                                  else
                                  {
                                    if (an.sphome > 10 * an.anzbdgescort)
                                      bl[12] = new Integer((Integer) bl[12] + 1);
                                    else if (an.sphome < 10 * an.anzbdgescort)
                                      bl[9] = new Integer((Integer) bl[9] + 1);
                                    else
                                      bl[8] = new Integer((Integer) bl[8] + 1);

                                    bl[25] = new Integer(0);

                                  }

                                }

                              }
                            }
                            else if (((Integer) bl[2]).intValue() < 0)
                              bl[2] = new Integer(-2);
                          }
                        }

                      }
                    }

                  }

                  if (an.gast == pl.teamnummer)
                  {

                    Object plat[] = (Object[]) pl.platz.elementAt(aktDurchgang);
                    if (((Integer) plat[2]).intValue() == 0 || killausserwertung == false)
                    {

                      TeamListeNeu2 pl2 = (TeamListeNeu2) ((Vector) ((Vector) klasseh.namen.elementAt(0)).elementAt(gkon(an.home))).elementAt(pkon(an.home));
                      if (pl2.platz.size() > aktDurchgang)
                      {

                        Object plat2[] = (Object[]) pl2.platz.elementAt(aktDurchgang);
                        if (((Integer) plat2[2]).intValue() == 0 || killausserwertung == false || (an.flag & 126) == 126)
                        {
                          // Any negative score is first set to -2 (no result), so that a half-time
                          // fight below ends at -1. Non-negative scores are left alone.
                          if (((Integer) bl[2]).intValue() < 0)
                            bl[2] = new Integer(-2);

                          if (an.halbzeit == true)
                          {
                            if (((Integer) bl[2]).intValue() < 0)
                              bl[2] = new Integer(-1);
                          }
                          else
                          {
                            if ((an.flag & 256) == 0)
                            {
                              if (an.spgast >= 0)
                              {
                                if (((Integer) bl[2]).intValue() >= 0)
                                {
                                  bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.spgast));

                                }
                                else
                                {
                                  bl[2] = new Integer(an.spgast);

                                }

                                bl[2] = new Integer(((Integer) bl[2]).intValue() * klasseh.kampfgewichtung / 100);
                                bl[2] = new Integer(((Integer) bl[2]).intValue() + klasseh.bonusspjekampf * 100);

                              }
                              else if (((Integer) bl[2]).intValue() < 0)
                                bl[2] = new Integer(-2);

                              if (an.sandkasten == 3)
                              {
                              }
                              else
                              {
                                bl[11] = new Integer((Integer) bl[11] + 1);
                                if ((an.flag & 128) == 128)
                                {

                                  // Mache nicht editiert Kämpfe rosa
                                  bl[25] = new Integer(1);

                                }
                                else
                                {

                                  if (an.impshome2 >= 0)
                                  {
                                    if ((an.impsgast2 + an.impsgast2s) > (an.impshome2 + an.impshome2s))
                                      bl[12] = new Integer((Integer) bl[12] + 1);
                                    else if ((an.impsgast2 + an.impsgast2s) < (an.impshome2 + an.impshome2s))
                                      bl[9] = new Integer((Integer) bl[9] + 1);
                                    else
                                      bl[8] = new Integer((Integer) bl[8] + 1);
                                    bl[25] = new Integer(0);
                                  }
                                  else
                                  {
                                    // Without second-half imps, the guest fight is compared with a
                                    // fixed 1000 instead.
                                    if (an.spgast > 1000)
                                      bl[12] = new Integer((Integer) bl[12] + 1);
                                    else if (an.spgast < 1000)
                                      bl[9] = new Integer((Integer) bl[9] + 1);
                                    else
                                      bl[8] = new Integer((Integer) bl[8] + 1);

                                    bl[25] = new Integer(0);

                                  }

                                }

                              }
                            }
                            else if (((Integer) bl[2]).intValue() < 0)
                              bl[2] = new Integer(-2);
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

      // Setze die Punkte aller Teams zurück, die in der aktuellen Klasse spielen
      scoreneu = false;

      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {

          TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);

          if (tl.teamnummer > 0 || j == 0)
          {

            Object obj[] = (Object[]) tl.imps.elementAt(aktDurchgang);
            // An imps entry shorter than 27 slots is replaced and marked with the current class,
            // so the reset below applies to it.
            if (obj.length < 27)
            {
              obj = new Object[27];
              obj[26] = new Integer(aktklasse);
            }

            if ((Integer) obj[26] == aktklasse)
            {
              for (int k = 0; k < 26; k++)
                obj[k] = new Integer(0);

              obj[2] = new Integer(-1);
              tl.imps.set(aktDurchgang, obj);

              // Slots 13 and 16 of every earlier round, round 0 included, are zeroed here because
              // the passes below add into them again (13 while counting non-appearances, 16 for
              // awarded points). Without this they would be counted twice on each call.
              for (int k = 0; k < aktDurchgang; k++)
              {
                Object obj1[] = (Object[]) tl.imps.elementAt(k);
                obj1[13] = new Integer(0);
                obj1[16] = new Integer(0);

              }

            }
          }
        }

      }

      for (int i = 0; i < durchgang.kaempfe.size(); i++)
      {
        KampfNeu9 an = (KampfNeu9) durchgang.kaempfe.elementAt(i);

        if ((an.sandkasten == 1 || an.sandkasten == 2) && an.home > 0 && an.gast >= 0)
        {
          sandteam.add(new Integer(an.home));
          sandteam.add(new Integer(an.gast));

        }
        if (an.home > 0 && an.flag != -1 && ((an.flag & 6) == 6))
        {

          if (gkon(an.home) >= teamnamen.size())
            return (an.home * 100 + i) * -1;

          Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
          if (pkon(an.home) >= h.size())
            return (an.home * 100 + i) * -1;

          TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
          if (pl.teamnummer > 0)
          {
            Object plat[] = (Object[]) pl.platz.elementAt(aktDurchgang);
            if (((Integer) plat[2]).intValue() == 0 || killausserwertung == false)
            {

              TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
              Object plat2[] = (Object[]) pl2.platz.elementAt(aktDurchgang);
              if (((Integer) plat2[2]).intValue() == 0 || killausserwertung == false || (an.flag & 126) == 126)
              {
                Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang); // Ändere vorläufigen Score

                // Sandkasten fights 1, 2 and 4 count half points plus half the bonus, and do not
                // touch the fight count or the win/draw/loss slots. Example: 1501 / 2 = 750, then
                // 750 * 100 / 100 = 750, plus 2 * 50 gives 850. The halving happens before the
                // weighting, so odd points lose their remainder.
                if (an.sandkasten == 2 || an.sandkasten == 1 || an.sandkasten == 4)
                {
                  if (an.sphome >= 0)
                  {
                    if (((Integer) bl[2]).intValue() >= 0)
                      bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.sphome / 2 * klasse.kampfgewichtung / 100));
                    else
                      bl[2] = new Integer((an.sphome / 2 * klasse.kampfgewichtung / 100));
                    bl[2] = new Integer(((Integer) bl[2]).intValue() + this.klasse.bonusspjekampf * 50);
                  }
                  else if (((Integer) bl[2]).intValue() < 0)
                    bl[2] = new Integer(-2);

                }
                else
                {
                  if (an.sandkasten == 3)
                  {
                    if (an.sphome >= 0)
                    {
                      if (((Integer) bl[2]).intValue() >= 0)
                      {
                        bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.sphome * klasse.kampfgewichtung / 100));
                      }
                      else
                        bl[2] = new Integer((an.sphome * klasse.kampfgewichtung / 100));

                      bl[2] = new Integer(((Integer) bl[2]).intValue() + this.klasse.bonusspjekampf * 100);
                    }
                    else if (((Integer) bl[2]).intValue() < 0)
                      bl[2] = new Integer(-2);

                    // zähle alle Spiele, in der Vorrunde
                    for (int iii = 0; iii < sand.size(); iii++)
                    {
                      KampfNeu9 erg2 = (KampfNeu9) sand.elementAt(iii);
                      if (erg2.gast == an.home && ((((erg2.flag) & 24) == 24) && ((erg2.flag & 64)) != 64))
                      {
                        bl[11] = new Integer((Integer) bl[11] + 1);
                        if (an.impshome1 >= 0 && (an.flag & 128) != 128)
                        {

                          int summeimpsh, summeimpsg;
                          summeimpsh = an.impshome1 + an.impshome1s + erg2.impsgast2 + erg2.impsgast2s;
                          summeimpsg = an.impsgast1 + an.impsgast1s + erg2.impshome2 + erg2.impshome2s;

                          if (summeimpsh > summeimpsg)
                          {
                            bl[12] = new Integer((Integer) bl[12] + 1);

                          }
                          if (summeimpsh == summeimpsg)
                          {
                            bl[8] = new Integer((Integer) bl[8] + 1);

                          }
                          if (summeimpsh < summeimpsg)
                          {
                            bl[9] = new Integer((Integer) bl[9] + 1);

                          }

                          bl[25] = new Integer(0);
                        }
                      }
                    }

                  }
                  else if ((an.flag & 256) == 0)
                  {
                    if (an.sphome >= 0)
                    {
                      if (((Integer) bl[2]).intValue() >= 0)
                      {
                        bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.sphome * klasse.kampfgewichtung / 100) + this.klasse.bonusspjekampf * 100);
                      }
                      else
                      {
                        bl[2] = new Integer(an.sphome);
                        bl[2] = new Integer(((Integer) bl[2]).intValue() * klasse.kampfgewichtung / 100);
                        bl[2] = new Integer(((Integer) bl[2]).intValue() + (this.klasse.bonusspjekampf * 100));
                      }
                    }
                    else if (((Integer) bl[2]).intValue() < 0)
                      bl[2] = new Integer(-2);

                    bl[11] = new Integer((Integer) bl[11] + 1);
                    if (an.impshome1 >= 0 && (an.flag & 128) != 128)
                    {

                      if ((an.impshome1 + an.impshome1s) > (an.impsgast1 + an.impsgast1s))
                        bl[12] = new Integer((Integer) bl[12] + 1);
                      else if ((an.impshome1 + an.impshome1s) < (an.impsgast1 + an.impsgast1s))
                        bl[9] = new Integer((Integer) bl[9] + 1);
                      else
                        bl[8] = new Integer((Integer) bl[8] + 1);

                      bl[25] = new Integer(0);
                    }
                    else
                    {
                      bl[25] = new Integer(1);
                    }
                  }
                }

              }
            }
          }
        }

        if (an.gast > 0 && an.flag != -1 && ((an.flag & 24) == 24))
        {

          if (gkon(an.gast) >= teamnamen.size())
            return (an.gast * 100 + i) * -1;

          Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
          if (pkon(an.gast) >= h.size())
            return (an.gast * 100 + i) * -1;

          TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));
          if (pl.teamnummer > 0)
          {
            Object plat[] = (Object[]) pl.platz.elementAt(aktDurchgang);
            if (((Integer) plat[2]).intValue() == 0 || killausserwertung == false)
            {

              TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
              Object plat2[] = (Object[]) pl2.platz.elementAt(aktDurchgang);
              if (((Integer) plat2[2]).intValue() == 0 || killausserwertung == false || (an.flag & 126) == 126)
              {
                Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang); // Ändere vorläufigen Score

                if (an.sandkasten != 3)
                {
                  // On the guest side only sandkasten 1 and 2 are halved. Sandkasten 4 takes the
                  // full-points branch below, and sandkasten 3 is skipped entirely.
                  if (an.sandkasten == 2 || an.sandkasten == 1)
                  {
                    if (an.spgast >= 0)
                    {
                      int help = an.spgast / 2;

                      help = help * klasse.kampfgewichtung / 100;
                      help += this.klasse.bonusspjekampf * 50;
                      if (((Integer) bl[2]).intValue() >= 0)
                        bl[2] = new Integer(((Integer) bl[2]).intValue() + (help));
                      else
                        bl[2] = new Integer(help);
                    }
                    else if (((Integer) bl[2]).intValue() < 0)
                      bl[2] = new Integer(-2);

                  }
                  else
                  {

                    if ((an.flag & 256) == 0)
                    {
                      if (an.spgast >= 0)
                      {
                        if (((Integer) bl[2]).intValue() >= 0)
                        {
                          bl[2] = new Integer(((Integer) bl[2]).intValue() + (an.spgast * klasse.kampfgewichtung / 100));

                        }
                        else
                          bl[2] = new Integer((an.spgast * klasse.kampfgewichtung / 100));
                        bl[2] = new Integer(((Integer) bl[2]).intValue() + this.klasse.bonusspjekampf * 100);
                      }
                      else if (((Integer) bl[2]).intValue() < 0)
                        bl[2] = new Integer(-2);

                      bl[11] = new Integer((Integer) bl[11] + 1);
                      if (an.impsgast2 >= 0 && (an.flag & 128) != 128)
                      {

                        if ((an.impshome2 + an.impshome2s) < (an.impsgast2 + an.impsgast2s))
                          bl[12] = new Integer((Integer) bl[12] + 1);
                        else if ((an.impshome2 + an.impshome2s) > (an.impsgast2 + an.impsgast2s))
                          bl[9] = new Integer((Integer) bl[9] + 1);
                        else
                          bl[8] = new Integer((Integer) bl[8] + 1);

                        bl[25] = new Integer(0);
                      }
                      else
                      {

                        bl[25] = new Integer(1);
                      }
                    }
                  }
                }

              }

            }

          }
        }

      }


      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {
          {
            TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
            if (pl.teamnummer > 0)
            {
              Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang); // Ändere vorläufigen Score

              boolean back = false;

              bl[18] = new Integer((Integer) bl[2]);

            }
          }
        }
      }

      maxk = 0;

      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);

          Object plat2[] = (Object[]) pl.platz.elementAt(aktDurchgang);
          if (((Integer) plat2[2]).intValue() == 0 || killausserwertung == false)
          {
            Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang); // Ändere vorläufigen Score
            bl[3] = new Integer(0);
            bl[4] = new Integer(0);
            bl[5] = new Integer(0);
            bl[19] = new Integer(0);
            spe = (Integer) bl[8];
            stu = (Integer) bl[9];
            maxk2 = (Integer) bl[12];
            bl[15] = new Integer(0);
            bl[17] = new Integer(0);
            bl[6] = new Integer((Integer) bl[0] - (Integer) bl[1]);
            bl[22] = new Integer(0);
            bl[23] = new Integer(0);
            bl[24] = new Integer(0);

            for (int k = 0; k <= aktDurchgang; k++)
            {
              Object bl2[] = (Object[]) pl.imps.elementAt(k);
              System.out.println("Addiere  von Durchgang: " + k + ": " + (Integer) bl2[0] + " : " + (Integer) bl2[1]);
              bl[3] = new Integer((Integer) bl[3] + (Integer) bl2[0]);
              bl[4] = new Integer((Integer) bl[4] + (Integer) bl2[1]);

              if ((Integer) bl2[2] >= 0)
              {

                // addiere alles zusammen
                bl[5] = new Integer((Integer) bl[5] + (Integer) bl2[18]);

                bl[15] = new Integer((Integer) bl[15] + (Integer) bl2[11]);
                bl[22] = new Integer((Integer) bl[22] + (Integer) bl2[12]);
                bl[23] = new Integer((Integer) bl[23] + (Integer) bl2[8]);
                bl[24] = new Integer((Integer) bl[24] + (Integer) bl2[9]);
                bl[25] = new Integer((Integer) bl[25] + (Integer) bl2[25]);
                bl[19] = new Integer((Integer) bl[19] + (Integer) bl2[18]);

              }
              bl2[17] = new Integer(0);
            }

            if (sandteam.contains(new Integer(pl.teamnummer)))
            {
              bl[5] = new Integer((Integer) bl[5] + sandkpkt);

            }

            maxk = Math.max(maxk, (Integer) bl[15]);
            bl[7] = new Integer((Integer) bl[3] - (Integer) bl[4]);

          }

        }
      }

      // Zähle nicht angetretene Kämpfe
      for (int i2 = 1; i2 <= aktDurchgang; i2++)
      {
        TeamDurchgangNeu td = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i2);

        for (int i = 0; i < td.kaempfe.size(); i++)
        {
          KampfNeu9 an = (KampfNeu9) td.kaempfe.elementAt(i);
          if (an.flag != -1 && (an.flag & 256) == 256)
          {
            TeamListeNeu pl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
            Object plat[] = (Object[]) pl.platz.elementAt(aktDurchgang);

            TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
            Object plat2[] = (Object[]) pl2.platz.elementAt(aktDurchgang);

            if (((Integer) plat[2]).intValue() == 0 && pl.teamnummer > 0)
            {
              Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang); // Ändere vorläufigen Score

              Object bl3[] = (Object[]) pl.imps.elementAt(i2);
              if (an.spgast == 0 && an.sphome > 0)
              {

                Object impob[] = (Object[]) pl2.imps.elementAt(i2);
                impob[13] = new Integer((Integer) impob[13] + 1);
                System.out.println("Teamnummer: " + pl2.teamnummer + "nicht angetreten ");

              }
            }
            if (((Integer) plat2[2]).intValue() == 0 && pl2.teamnummer > 0 && an.spgast > 0 && an.sphome == 0)
            {

              Object impob[] = (Object[]) pl.imps.elementAt(i2);
              impob[13] = new Integer((Integer) impob[13] + 1);
              System.out.println("Teamnummer: " + pl.teamnummer + "nicht angetreten ");
            }
          }
        }
      }


      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          Object plat2[] = (Object[]) pl.platz.elementAt(aktDurchgang);
          Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang);
          bl[14] = new Integer(0);
          for (int k = 1; k <= aktDurchgang; k++)
          {
            Object bl2[] = (Object[]) pl.imps.elementAt(k);

            bl[14] = new Integer((Integer) bl[14] + (Integer) bl2[13]);
          }

        }
      }

      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          if (pl.teamnummer > 0)
          {
            Object bl2[] = (Object[]) pl.platz.elementAt(aktDurchgang);
            Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang);
            System.out.println("teamnummer: " + pl.teamnummer + " Anz Kämpfe:" + bl[11] + " SP:" + bl[5] + "::" + bl[2]);
            // More than one non-appearance puts the team out of the ranking from this round on. An
            // earlier round already stored in platz[2] is kept, and a stored later round is moved
            // back to this one. Fewer than two clears the mark again. Example: misses in rounds 2
            // and 4 with aktDurchgang 5 give bl[14] = 2 and platz[2] = 5.
            if ((Integer) bl[14] > 1)
            {
              if ((Integer) bl2[2] == 0 || (Integer) bl2[2] > aktDurchgang)
              {
                bl2[2] = new Integer(aktDurchgang);
                if (durchgang.modus == 1)
                {
                  Object bl2h[] = (Object[]) pl.platz.elementAt(0);
                  bl2h[5] = new Integer(aktDurchgang);
                }
              }

            }
            else if ((Integer) bl[14] < 2)
            {
              bl2[2] = new Integer(0);
            }
          }

        }
      }

      // Berechne die Punkte für nicht ausgetragene Kämpfe
      for (int i2 = 1; i2 <= aktDurchgang; i2++)
      {
        TeamDurchgangNeu td = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i2);

        for (int i = 0; i < td.kaempfe.size(); i++)
        {
          KampfNeu9 an = (KampfNeu9) td.kaempfe.elementAt(i);
          if (an.home > 0 && an.flag != -1 && (an.flag & 256) == 256)
          {

            if (gkon(an.home) >= teamnamen.size())
              return (an.home * 100 + i) * -1;

            Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
            if (pkon(an.home) >= h.size())
              return (an.home * 100 + i) * -1;

            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));
            Object plat[] = (Object[]) pl.platz.elementAt(aktDurchgang);
            if (((Integer) plat[2]).intValue() == 0 && pl.teamnummer > 0)
            {
              Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang); // Ändere vorläufigen Score

              Object bl3[] = (Object[]) pl.imps.elementAt(i2);
              // 800 is tested before the general positive case, which would otherwise take it. It
              // adds a flat 800 and gives the opponent the imps of the first table entry that
              // reaches 1200.
              if (an.sphome == 800)
              {
                bl3[16] = new Integer((Integer) bl3[16] + 800);

                if ((Integer) bl3[18] < 0)
                  bl3[18] = new Integer(0);
                bl3[17] = new Integer((Integer) bl3[17] + 1);
                int di;
                int VPtab[] = (new VP_Neu()).getVP(an.anzboards + an.anzboardss);
                di = 0;

                // di becomes the first index whose table value reaches the target, and the imps
                // are ten times that index. For example, if index 12 is the first at or above
                // 1200, impsgast1 becomes 120.
                while (VPtab[di] < 1200)
                  di++;
                di *= 10;
                an.impshome1 = 0;
                an.impsgast1 = di;
              }
              else if (an.sphome > 0)
              {

                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.gast))).elementAt(pkon(an.gast));
                // Awarded points for an unplayed fight: the team's own average over more than two
                // fights (at least 1200), or 2000 minus the opponent's average (at most 2000),
                // whichever is larger. Each starts at 1200. Example: own 7200 over 4 fights gives
                // 1800; opponent 4800 over 3 gives 2000 - 1600 = 400; the award is 1800.
                int helpsp = 1200;
                int help2sp = 1200;

                int anzk = (Integer) bl3[11];
                int erzsp = (Integer) bl3[18];

                if (durchgang.modus == 5 || durchgang.modus == 0)
                {
                  anzk = (Integer) bl[15];
                  erzsp = (Integer) bl[5];
                }

                // An average is used only with more than two fights, which also keeps anzk from
                // being zero in the division.
                if (anzk > 2)
                {
                  help2sp = Math.round((float) erzsp / (float) anzk);
                  help2sp = Math.max(1200, help2sp);
                }

                Object bl2[] = (Object[]) pl2.imps.elementAt(aktDurchgang);
                Object bl4[] = (Object[]) pl2.imps.elementAt(i2);
                int anzk2 = (Integer) bl4[11];
                int erzsp2 = (Integer) bl4[18];
                if (durchgang.modus == 5 || durchgang.modus == 0)
                {
                  anzk2 = (Integer) bl2[15];
                  erzsp2 = (Integer) bl2[5];

                }

                if (anzk2 > 2)
                {
                  // A negative opponent average would push 2000 - avg above 2000, so it is capped.
                  // For example, an average of -300 gives 2300, which becomes 2000.
                  helpsp = Math.min(2000, Math.round((float) 2000 - (float) erzsp2 / anzk2));

                }

                helpsp = Math.max(help2sp, helpsp);

                bl3[16] = new Integer((Integer) bl3[16] + helpsp);

                // The awarded value is written back into the fight itself, as are the imps below.
                // Later calls therefore see the awarded points in sphome, not the original
                // 800/positive/zero marker.
                an.sphome = helpsp;

                int di;
                int VPtab[] = (new VP_Neu()).getVP(an.anzboards + an.anzboardss);
                di = 0;

                while (VPtab[di] < helpsp)
                  di++;
                di *= 10;
                an.impshome1 = di;
                an.impsgast1 = 0;
                bl[0] = new Integer((Integer) bl[0] + an.impshome2);
                bl3[17] = new Integer((Integer) bl3[17] + 1);
                if ((Integer) bl3[18] < 0)
                  bl3[18] = new Integer(0);

              }
              else
              {
                if ((Integer) bl3[18] < 0)
                  bl3[18] = new Integer(0);

                bl3[17] = new Integer((Integer) bl3[17] + 1);

                int di;
                int VPtab[] = (new VP_Neu()).getVP(an.anzboards + an.anzboardss);
                // A zero score gives the opponent the imps of the last table entry. With a table
                // of 26 entries that is 250.
                di = VPtab.length - 1;

                di *= 10;
                an.impshome1 = 0;
                an.impsgast1 = di;
              }
            }
            else
            {
              // Teams already out of the ranking always get the maximum loss imps for unplayed
              // fights, whatever their score.
              if (pl.teamnummer > 0)
              {
                int di;
                int VPtab[] = (new VP_Neu()).getVP(an.anzboards + an.anzboardss);
                di = VPtab.length - 1;

                di *= 10;
                an.impshome1 = 0;
                an.impsgast1 = di;

              }

            }
          }

          if (an.gast > 0 && an.flag != -1 && (an.flag & 256) == 256)
          {

            if (gkon(an.gast) >= teamnamen.size())
              return (an.gast * 100 + i) * -1;

            Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
            if (pkon(an.gast) >= h.size())
              return (an.gast * 100 + i) * -1;

            TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));
            Object plat[] = (Object[]) pl.platz.elementAt(aktDurchgang);

            if (((Integer) plat[2]).intValue() == 0 && pl.teamnummer > 0)
            {
              Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang); // Ändere vorläufigen Score
              Object bl3[] = (Object[]) pl.imps.elementAt(i2);

              if (an.spgast == 800)
              {
                bl3[16] = new Integer((Integer) bl3[16] + 800);

                if ((Integer) bl3[18] < 0)
                  bl3[18] = new Integer(0);
                bl3[17] = new Integer((Integer) bl3[17] + 1);

                int di;
                int VPtab[] = (new VP_Neu()).getVP(an.anzboards + an.anzboardss);
                di = 0;

                while (VPtab[di] < 1200)
                  di++;
                di *= 10;
                an.impshome2 = di;
                an.impsgast2 = 0;
              }
              else if (an.spgast > 0)
              {

                TeamListeNeu pl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(an.home))).elementAt(pkon(an.home));
                int help;
                int help2;
                help = 1200;
                help2 = 1200;

                int anzk = (Integer) bl[15];
                int erzsp = (Integer) bl[5];

                if (anzk > 2)
                {
                  help2 = Math.round((float) erzsp / (float) anzk);
                  help = Math.max(1200, help2);
                }

                Object bl2[] = (Object[]) pl2.imps.elementAt(aktDurchgang);
                anzk = (Integer) bl2[15];
                erzsp = (Integer) bl2[5];

                if (anzk > 2)
                {
                  help2 = Math.min(2000, Math.round((float) 2000 - (float) erzsp / anzk));
                  help = Math.max(help2, help);

                }

                bl3[16] = new Integer((Integer) bl3[16] + help);

                if ((Integer) bl3[18] < 0)
                  bl3[18] = new Integer(0);
                bl3[17] = new Integer((Integer) bl3[17] + 1);

                an.spgast = help;

                int di;
                int VPtab[] = (new VP_Neu()).getVP(an.anzboards + an.anzboardss);
                di = 0;

                while (VPtab[di] < help)
                  di++;
                di *= 10;
                an.impshome2 = 0;
                an.impsgast2 = di;
              }
              else
              {
                if ((Integer) bl3[18] < 0)
                  bl3[18] = new Integer(0);
                bl3[17] = new Integer((Integer) bl3[17] + 1);

                int di;
                int VPtab[] = (new VP_Neu()).getVP(an.anzboards + an.anzboardss);
                di = VPtab.length - 1;

                di *= 10;
                an.impshome2 = di;
                an.impsgast2 = 0;
              }
            }
            else
            {
              if (pl.teamnummer > 0)
              {
                int di;
                int VPtab[] = (new VP_Neu()).getVP(an.anzboards + an.anzboardss);
                di = VPtab.length - 1;

                di *= 10;
                an.impshome2 = di;
                an.impsgast2 = 0;

              }

            }
          }
        }
      }

      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          for (int dg = 1; dg <= aktDurchgang; dg++)
          {
            Object bl[] = (Object[]) pl.imps.elementAt(dg);
            bl[0] = new Integer(0);
            bl[1] = new Integer(0);
          }

        }
      }

      // Summiere die Imps aller Kämpfe je Durchgang
      for (int i2 = 1; i2 <= aktDurchgang; i2++)
      {
        TeamDurchgangNeu td = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i2);

        for (int i = 0; i < td.kaempfe.size(); i++)
        {
          KampfNeu9 an = (KampfNeu9) td.kaempfe.elementAt(i);

          if (an.home > 0 && an.flag != -1)
          {
            {
              Vector h = (Vector) teamnamen.elementAt(gkon(an.home));
              TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.home));

              Object bl[] = (Object[]) pl.imps.elementAt(i2);
              if (an.impshome1 >= 0)
                bl[0] = new Integer((Integer) bl[0] + an.impshome1 + an.impshome1s);
              if (an.impsgast1 >= 0)
                bl[1] = new Integer((Integer) bl[1] + an.impsgast1 + an.impsgast1s);
            }
          }
          if (an.gast > 0 && an.flag != -1)
          {

            {
              Vector h = (Vector) teamnamen.elementAt(gkon(an.gast));
              TeamListeNeu pl = (TeamListeNeu) h.elementAt(pkon(an.gast));

              Object bl[] = (Object[]) pl.imps.elementAt(i2);

              // From the guest's view the home imps count against (slot 1) and the guest imps
              // count for (slot 0). Negative imps mean "not entered" and are skipped.
              if (an.impshome2 >= 0)
                bl[1] = new Integer((Integer) bl[1] + an.impshome2 + an.impshome2s);
              if (an.impsgast2 >= 0)
                bl[0] = new Integer((Integer) bl[0] + an.impsgast2 + an.impsgast2s);
            }
          }
        }
      }
      // Errechne Erzielte Punkte etc...

      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);

          for (int dg = 1; dg <= aktDurchgang; dg++)
          {

            Object plat2[] = (Object[]) pl.platz.elementAt(dg);
            Object plat0[] = (Object[]) pl.platz.elementAt(0);
            Object bl[] = (Object[]) pl.imps.elementAt(dg);
            Object bl0[] = (Object[]) pl.imps.elementAt(0);

            bl[3] = new Integer(0);
            bl[4] = new Integer(0);
            bl[5] = new Integer(0);

            // platz[0][7] goes into slot 18 of the round before the one named in platz[0][6]. For
            // that round and later ones it also seeds the cumulative slot 5.
            if ((Integer) plat0[6] == dg + 1)
            {
              if ((Integer) bl[18] >= 0)
                bl[18] = new Integer((Integer) bl[18] + ((Integer) plat0[7]));
              else
                bl[18] = (Integer) plat0[7];
            }
            else if ((Integer) plat0[6] <= dg)
            {
              bl[5] = (Integer) plat0[7];
            }

            spe = (Integer) bl[8];
            stu = (Integer) bl[9];
            maxk2 = (Integer) bl[12];
            bl[15] = new Integer(0);
            bl[22] = new Integer(0);
            bl[23] = new Integer(0);
            bl[24] = new Integer(0);
            bl[6] = new Integer((Integer) bl[0] - (Integer) bl[1]);

            for (int k = 0; k <= dg; k++)
            {
              Object bl2[] = (Object[]) pl.imps.elementAt(k);

              // Only rounds with a non-negative slot 18 count. This is why slot 18 is lifted to 0
              // for every awarded unplayed fight above.
              if ((Integer) bl2[18] >= 0)
              {
                bl2[2] = new Integer((Integer) bl2[18] + (Integer) bl2[16]);
                bl[3] = new Integer((Integer) bl[3] + (Integer) ((Object[]) pl.imps.elementAt(k))[0]);
                bl[4] = new Integer((Integer) bl[4] + (Integer) ((Object[]) pl.imps.elementAt(k))[1]);

                bl[15] = new Integer((Integer) bl[15] + (Integer) bl2[11]);
                bl[22] = new Integer((Integer) bl[22] + (Integer) bl2[12]);
                bl[23] = new Integer((Integer) bl[23] + (Integer) bl2[8]);
                bl[24] = new Integer((Integer) bl[24] + (Integer) bl2[9]);
                bl[25] = new Integer((Integer) bl[25] + (Integer) bl2[25]);

                bl[5] = new Integer((Integer) bl[5] + (Integer) bl2[18]);
                bl[5] = new Integer((Integer) bl[5] + (Integer) bl2[16]);
                bl[15] = new Integer((Integer) bl[15] + (Integer) bl2[17]);

              }
            }
            bl[19] = new Integer((Integer) bl[5]);

            for (int k = 0; k <= dg; k++)
            {
              Object bl2[] = (Object[]) pl.imps.elementAt(k);
              if ((Integer) bl2[2] >= 0)
                bl2[20] = new Integer((Integer) bl2[2]);
              else
                bl2[20] = new Integer(0);

            }

            if (sandteam.contains(new Integer(pl.teamnummer)))
            {
              bl[19] = new Integer((Integer) bl[19] + sandkpkt);
              bl[20] = new Integer((Integer) bl[20] + sandkpkt);

            }

            maxk = Math.max(maxk, (Integer) bl[15]);

            bl[7] = new Integer((Integer) bl[3] - (Integer) bl[4]);

            // Each round's deduction is divided by 10 on its own, so 15 in two rounds removes 2,
            // not 3.
            for (int k = 1; k <= dg; k++)
            {
              Object bl2[] = (Object[]) pl.platz.elementAt(k);
              bl[5] = new Integer((Integer) bl[5] - (Integer) bl2[8] / 10);
            }

            // The deduction in imps[0][6] applies only to classes other than 0, and only when
            // class numbering starts at 0.
            if (aktklasse != 0 && turnierfenster.turnier.minKlasse == 0)
            {
              bl[5] = new Integer((Integer) bl[5] - (Integer) ((Object[]) pl.imps.elementAt(0))[6] / 10);
            }

            Object bl2[] = (Object[]) pl.imps.elementAt(0);
            bl[5] = new Integer((Integer) bl[5] + (Integer) bl2[7] / 10);

          }
        }
      }


      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);

          Object plat2[] = (Object[]) pl.platz.elementAt(aktDurchgang);
          Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang);
          bl[14] = new Integer(0);
          for (int k = 1; k <= aktDurchgang; k++)
          {
            Object bl2[] = (Object[]) pl.imps.elementAt(k);

            bl[14] = new Integer((Integer) bl[14] + (Integer) bl2[13]);
          }

        }
      }

      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {
          {
            TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
            if (pl.teamnummer > 0)
            {
              Object bl2[] = (Object[]) pl.platz.elementAt(aktDurchgang);
              Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang);
              System.out.println("teamnummer: " + pl.teamnummer + " Anz Kämpfe:" + bl[11] + " SP:" + bl[5] + "::" + bl[2]);
              // Punkte für die Sortierung hochskalieren
              bl[5] = new Integer((Integer) bl[5] * 1000);
              bl[2] = new Integer((Integer) bl[2] * 1000);
              bl[19] = new Integer((Integer) bl[19] * 1000);

            }
          }
        }
      }

    }
    while (scoreneu);

    for (int gruppe = 0; gruppe < teamnamen.size(); gruppe++)
    {
      // Ermittle platzierungen für jede Gruppe
      for (int i = 1; i < ((Vector) teamnamen.elementAt(gruppe)).size(); i++)
      {
        TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(i);
        System.out.println("Teste TEMNR:" + tl.teamnummer);
        Object obj1[] = (Object[]) tl.platz.elementAt(0);
        Object obj2[] = (Object[]) tl.platz.elementAt(aktDurchgang);
        // An entry with fewer than six slots is widened to six, with slots 0 to 4 reset to zero.
        // Slot 5 defaults to 0.
        if (obj2.length < 6)
        {
          Object obj3[] = new Object[6];
          for (int k = 0; k < 5; k++)
          {
            obj2[k] = new Integer(0);
          }
          for (int k = 0; k < obj2.length; k++)
            obj3[k] = obj2[k];
          tl.platz.setElementAt(obj3, aktDurchgang);
          obj2 = (Object[]) tl.platz.elementAt(aktDurchgang);
        }
        if (obj2[5] == null)
          obj2[5] = new Integer(0);

        if ((Integer) obj1[5] > 0 && (Integer) obj1[5] <= aktDurchgang)
        {
          obj2[2] = new Integer(aktDurchgang);
        }
      }
    }

    //Kalkuliere Oberscheidungen

    if (durchgang.modus == 2)
      smod = 1;
    // Sorting and tie-breaking run only for these modes: any mode with bits 2 and 4 clear (0, 1,
    // 8, 9, ...), plus 5 and 2. Mode 3 is left out because 3 & 6 == 2. smod is forced to 1 only
    // for mode 2; other modes keep the field's current value.
    if ((durchgang.modus & 6) == 0 || durchgang.modus == 5 || durchgang.modus == 2)
    {
      sortiereteams(smod);
      int ii = 0;
      int gruppe = 0;
      int next = 0;

      // Walks each group's chain in next[..][0], starting at element 0. Each link is a team
      // number, and 0 ends the chain. Only places not divisible by 10 are passed on (31 yes, 30
      // no).
      do
      {
        TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
        Object pkt[] = (Object[]) tl.next.elementAt(aktDurchgang);
        Object impkt[] = (Object[]) tl.imps.elementAt(aktDurchgang);
        Object platt[] = (Object[]) tl.platz.elementAt(aktDurchgang);
        next = (Integer) pkt[0];
        if (next > 0)
          do
          {
            ii = (Integer) pkt[0];
            tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii));
            pkt = (Object[]) tl.next.elementAt(aktDurchgang);

            platt = (Object[]) tl.platz.elementAt(aktDurchgang);
            impkt = (Object[]) tl.imps.elementAt(aktDurchgang);
            int pl = (Integer) platt[0];

            if (pl % 10 != 0 && (Integer) impkt[2] >= 0)
            {
              if ((durchgang.modus & 1) == 0)
                getgleich(tl, pl, 0, 1);
              else
                getgleich(tl, pl, 0, 3);
            }
            ii = (Integer) pkt[0];
          }
          while (ii > 0);
        gruppe++;
      }
      while (gruppe < teamnamen.size());

      ii = 0;
      gruppe = 0;
      next = 0;
      do
      {
        TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
        Object pkt[] = (Object[]) tl.next.elementAt(aktDurchgang);
        Object platt[] = (Object[]) tl.platz.elementAt(aktDurchgang);
        next = (Integer) pkt[1];
        if (next > 0)
          do
          {
            ii = (Integer) pkt[1];
            tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii));
            pkt = (Object[]) tl.next.elementAt(aktDurchgang);

            platt = (Object[]) tl.platz.elementAt(aktDurchgang);
            int pl = (Integer) platt[1];
            System.out.println(tl.teamnummer + " Test Platzierung für Finalerunde Platz Alt: " + (Integer) platt[1] + " Next " + (Integer) pkt[1]);
            if (pl % 10 != 0)
            {
              // With an odd mode the clause (modus & 1) != 1 cannot hold. So variant 3 is used
              // only before the last round outside Ko, variant 2 in the last round outside Ko, and
              // otherwise variant 1, or 4 for the two listed tournament numbers.
              if (((durchgang.modus & 1) != 0 && (aktDurchgang != klasse.durchgaenge && durchgang.rundeninfo.equals("Ko") == false || (durchgang.modus & 1) != 1)))
                getgleich(tl, pl, 1, 3);
              else if ((durchgang.modus & 1) != 0 && durchgang.rundeninfo.equals("Ko") == false)
                getgleich(tl, pl, 1, 2);
              else
              {
                if (turnierfenster.turnier.turniernr1 == 88 || turnierfenster.turnier.turniernr1 == 133)
                {
                  getgleich(tl, pl, 1, 4);

                }
                else
                  getgleich(tl, pl, 1, 1);
                System.out.println(tl.teamnummer + " Sezte Platzierung für Finalerunde Platz Neu: " + (Integer) platt[1] + " Next: " + (Integer) pkt[1]);
              }
            }
            ii = (Integer) pkt[1];
          }
          while (ii > 0);
        gruppe++;
      }
      while (gruppe < teamnamen.size());

      sortiereteams(smod);
      ii = 0;
      gruppe = 0;
      next = 0;
      do
      {
        TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
        TeamListeNeu tlalt = (TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
        Object pkt[] = (Object[]) tl.next.elementAt(aktDurchgang);
        Object platt[] = (Object[]) tl.platz.elementAt(aktDurchgang);
        next = (Integer) pkt[1];
        if (next > 0)
          do
          {
            ii = (Integer) pkt[1];

            tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii));
            pkt = (Object[]) tl.next.elementAt(aktDurchgang);

            platt = (Object[]) tl.platz.elementAt(aktDurchgang);
            int pl = (Integer) platt[1];
            if (pl % 10 != 0)
            {

              // sortiere2 returns the team number to continue from. tlalt tracks the previous
              // element of the chain.
              ii = sortiere2(tlalt, pl);
              tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(ii))).elementAt(pkon(ii));
              pkt = (Object[]) tl.next.elementAt(aktDurchgang);
            }
            tlalt = tl;
            ii = (Integer) pkt[1];
          }
          while (ii > 0);
        gruppe++;
      }
      while (gruppe < teamnamen.size());

      sortiereteams(smod);
      // wieder zurücksetzen

      for (int i = 0; i < teamnamen.size(); i++)
      {
        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 0; j < h.size(); j++)
        {
          TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
          if (pl.teamnummer > 0)
          {
            Object bl[] = (Object[]) pl.imps.elementAt(aktDurchgang); // Ändere vorläufigen Score

            bl[5] = new Integer((Integer) bl[5] / 1000);
            bl[2] = new Integer((Integer) bl[2] / 1000);
            bl[19] = new Integer((Integer) bl[19] / 1000);
          }
        }
      }

      if ((durchgang.modus % 100) == 2)
        getsieger(1);

    }

    if (durchgang.modus == 3)
      getsieger(0);	// 0 gruppenfall
    return 0;

  }

}
