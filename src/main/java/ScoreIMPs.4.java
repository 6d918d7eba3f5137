import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Internal frame that holds what sortiereteams works on: the class, the round object, the current
 * round and class numbers, and teamnamen, a Vector of groups where each group is a Vector of
 * TeamListeNeu.
 */
class ScoreIMPs extends JInternalFrame {

  KlasseNeu3 klasse;
  TeamDurchgangNeu6 durchgang;
  int aktDurchgang;
  int aktklasse; // aktuelle Klasse für die neu berechnet wird.
  Vector teamnamen;

  /**
   * Ranks the teams of each group for round aktDurchgang by threading singly linked lists through
   * next[aktDurchgang]. Slot 0 orders by imps[2], slot 1 by imps[5], and slot 2 by imps[19] with
   * imps[7] as tiebreak, all descending. A link holds a team number, 0 ends a list, and element 0
   * of each group is the list head.
   */
  public void sortiereteams(int modus) {
    int max1 = 0, max2 = 0, max3 = 0;
    // Berechne das grösste Ergebnis für die imp-Angaben

    for (int i = 0; i < teamnamen.size(); i++) {

      Vector h = (Vector) teamnamen.elementAt(i);

      for (int j = 0; j < h.size(); j++) {

        TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);

        // The maxima include the heads, and because they start from 0 they never fall below 0.
        max1 = Math.max(max1, ((Integer) ((Object[]) tl.imps.elementAt(aktDurchgang))[2]).intValue());
        max2 = Math.max(max2, ((Integer) ((Object[]) tl.imps.elementAt(aktDurchgang))[5]).intValue());
        max3 = Math.max(max3, ((Integer) ((Object[]) tl.imps.elementAt(aktDurchgang))[19]).intValue());
      }

    }

    for (int i = 0; i < teamnamen.size(); i++) {

      Vector h = (Vector) teamnamen.elementAt(i);

      for (int j = 0; j < h.size(); j++) {

        TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);

        // The head's links are cleared and its scores set to the maxima plus 100, so every real
        // team compares lower and is linked after it. Example: if the highest imps[2] is 57, the
        // head gets 157. The head comes first in h, so it is reset before any team of its group is
        // linked.
        if (j == 0) {
          ((Object[]) tl.next.elementAt(aktDurchgang))[0] = new Integer(0);
          ((Object[]) tl.next.elementAt(aktDurchgang))[1] = new Integer(0);
          ((Object[]) tl.next.elementAt(aktDurchgang))[2] = new Integer(0);
          // Weil für Suche nach Maximum gebraucht wird
          ((Object[]) tl.imps.elementAt(aktDurchgang))[2] = new Integer(max1 + 100);
          ((Object[]) tl.imps.elementAt(aktDurchgang))[5] = new Integer(max2 + 100);
          ((Object[]) tl.imps.elementAt(aktDurchgang))[19] = new Integer(max3 + 100);
        }

        // The head position of group i is i * klasse.block * modus, and empty groups are skipped
        // in steps of klasse.block. Example: i = 2, block 100 and modus 1 give 200, or 300 if the
        // group at 200 is empty.
        int start = i * klasse.block * modus;
        while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0) {
          start += klasse.block;
        }

        Object[] pkl = (Object[]) tl.imps.elementAt(aktDurchgang);
        Object[] pkl2 = (Object[]) tl.imps.elementAt(aktDurchgang);
        // pkl2 is the next round's entry when one exists and the current one otherwise; only the
        // Swiss class check below reads it.
        if (tl.imps.size() > aktDurchgang + 1) {
          pkl2 = (Object[]) tl.imps.elementAt(aktDurchgang + 1);
        }
        Object[] pkn = (Object[]) tl.next.elementAt(aktDurchgang);

        Object[] pla = (Object[]) tl.platz.elementAt(aktDurchgang);

        // Only positive team numbers of the class being recomputed are linked here; negative
        // numbers are linked only by the bit-1 block below.
        if (tl.teamnummer > 0 && ((Integer) pkl[26]).intValue() == aktklasse) {
          System.out.println(tl.teamnummer + " AW " + ((Integer) pla[2]).intValue());

          // Teams whose platz[2] is 0 or later than the current round are ranked; all others stay
          // out of lists 0 and 1.
          if (((Integer) pla[2]).intValue() == 0 || ((Integer) pla[2]).intValue() > aktDurchgang) {

            // Gesamt
            // tltest enthält das Team, mit dem aktuell verglichen wird
            // altn enthält das Vorgängerteam in der Teamliste

            // Das neue Team steht in tl
            int testpkt = ((Integer) pkl[2]).intValue();
            int vergleichpkt = 0;
            // Both cursors start at the head. If the head has no successor, the walk ends after
            // one step with start 0 and the team is appended after the head.
            TeamListeNeu tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start)))
                .elementAt(pkon(start));
            TeamListeNeu altn = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start)))
                .elementAt(pkon(start));
            Object[] pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
            Object[] pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
            // The walk continues while the visited team scores strictly higher, with altn trailing
            // one node behind. Among equal scores the team linked last ends up first.
            do {
              altn = tltest;
              // Links can hold negative team numbers (written by the bit-1 block), so abs turns
              // them into a position before the lookup.
              start = Math.abs(start);
              tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
              pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
              pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
              start = ((Integer) pknext[0]).intValue();
              vergleichpkt = ((Integer) pktest[2]).intValue();

            } while (vergleichpkt > testpkt && start != 0);
            // The team is appended after tltest only when every visited team scores higher and the
            // tail is reached; otherwise it goes between altn and tltest. pkn must copy the old
            // link before that link is overwritten.
            if (vergleichpkt > testpkt && start == 0) {
              pkn[0] = ((Object[]) tltest.next.elementAt(aktDurchgang))[0];

              ((Object[]) tltest.next.elementAt(aktDurchgang))[0] = new Integer(tl.teamnummer);
            } else {
              pkn[0] = ((Object[]) altn.next.elementAt(aktDurchgang))[0];
              ((Object[]) altn.next.elementAt(aktDurchgang))[0] = new Integer(tl.teamnummer);
            }

            // IMPS

            int testpkt2 = ((Integer) pkl[5]).intValue();

            // Same insertion as above, on slot 1 and keyed on imps[5].
            int start2 = i * klasse.block * modus;
            while (((Vector) teamnamen.elementAt(gkon(start2))).size() == 0) {
              start2 += klasse.block;
            }

            int vergleichpkt2 = 0;
            TeamListeNeu tltest2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2)))
                .elementAt(pkon(start2));
            TeamListeNeu altn2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2)))
                .elementAt(pkon(start2));
            Object[] pktest2 = (Object[]) tltest2.imps.elementAt(aktDurchgang);
            Object[] pknext2 = (Object[]) tltest2.next.elementAt(aktDurchgang);
            do {
              altn2 = tltest2;
              start2 = Math.abs(start2);
              tltest2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
              pktest2 = (Object[]) tltest2.imps.elementAt(aktDurchgang);
              pknext2 = (Object[]) tltest2.next.elementAt(aktDurchgang);
              start2 = ((Integer) pknext2[1]).intValue();
              vergleichpkt2 = ((Integer) pktest2[5]).intValue();
            } while (vergleichpkt2 > testpkt2 && start2 != 0);
            if (vergleichpkt2 > testpkt2 && start2 == 0) {
              pkn[1] = ((Object[]) tltest2.next.elementAt(aktDurchgang))[1];
              ((Object[]) tltest2.next.elementAt(aktDurchgang))[1] = new Integer(tl.teamnummer);
            } else {
              pkn[1] = ((Object[]) altn2.next.elementAt(aktDurchgang))[1];
              ((Object[]) altn2.next.elementAt(aktDurchgang))[1] = new Integer(tl.teamnummer);
            }

            System.out.println(tl.teamnummer + " Team eingeordnet (gesamt) hinter " + pkn[1]);
          }

          if (tl.teamnummer > 0 && ((Integer) pkl2[26]).intValue() == aktklasse
              && (((Integer) pla[2]).intValue() == 0 || ((Integer) pla[2]).intValue() > aktDurchgang)) {

            // IMPs-Differenz (für Schweizer Modus)

            int testpkt3 = ((Integer) pkl[19]).intValue();
            int impdiftest3 = ((Integer) pkl[7]).intValue();

            int start3 = i * klasse.block * modus;
            while (((Vector) teamnamen.elementAt(gkon(start3))).size() == 0) {
              start3 += klasse.block;
            }

            int vergleichpkt3 = 0;
            int impdif3 = 0;
            TeamListeNeu tltest3 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start3)))
                .elementAt(pkon(start3));
            TeamListeNeu altn3 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start3)))
                .elementAt(pkon(start3));

            Object[] pktest3 = (Object[]) tltest3.imps.elementAt(aktDurchgang);
            Object[] pknext3 = (Object[]) tltest3.next.elementAt(aktDurchgang);
            // The order is imps[19] descending, with ties broken by imps[7] descending. A team
            // equal in both goes before the existing equal team.
            do {
              altn3 = tltest3;
              start3 = Math.abs(start3);
              tltest3 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start3))).elementAt(pkon(start3));
              pktest3 = (Object[]) tltest3.imps.elementAt(aktDurchgang);
              pknext3 = (Object[]) tltest3.next.elementAt(aktDurchgang);

              start3 = ((Integer) pknext3[2]).intValue();
              vergleichpkt3 = ((Integer) pktest3[19]).intValue();

              impdif3 = ((Integer) pktest3[7]).intValue();
            } while ((vergleichpkt3 > testpkt3 || (vergleichpkt3 == testpkt3 && impdif3 > impdiftest3))
                && start3 != 0);
            if ((vergleichpkt3 > testpkt3 || (vergleichpkt3 == testpkt3 && impdif3 > impdiftest3))
                && start3 == 0) {
              pkn[2] = ((Object[]) tltest3.next.elementAt(aktDurchgang))[2];
              ((Object[]) tltest3.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
            } else {
              pkn[2] = ((Object[]) altn3.next.elementAt(aktDurchgang))[2];
              ((Object[]) altn3.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
            }

            System.out.println(tl.teamnummer + " Team eingeordnet (Schweiz) vor " + pkn[2]);

          }
        }
      }
    }

    // Schweizer Modus (nicht im letzten Durchgang): Teams mit platz[2] == aktDurchgang
    // hinter den letzten Eintrag der Klasse einordnen

    if ((durchgang.modus & 8) == 8 && aktDurchgang != klasse.durchgaenge) {
      // Links teams whose platz[2] equals the current round into the Swiss list. When aktDurchgang
      // is not 0, these teams failed the round filter above, so they are linked only here. j
      // starts at 1 to skip the head.
      for (int i = 0; i < teamnamen.size(); i++) {

        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 1; j < h.size(); j++) {

          int start = i * klasse.block * modus;
          while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0) {
            start += klasse.block;
          }

          // Teambeschreibung holen

          TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
          Object[] pla = (Object[]) tl.platz.elementAt(aktDurchgang);
          Object[] pkn = (Object[]) tl.next.elementAt(aktDurchgang);
          Object[] pki = (Object[]) tl.imps.elementAt(aktDurchgang);

          if (((Integer) pki[26]).intValue() == aktklasse) {

            int start2 = i * klasse.block * modus;
            while (((Vector) teamnamen.elementAt(gkon(start2))).size() == 0) {
              start2 += klasse.block;
            }

            TeamListeNeu tl2 = (TeamListeNeu) h.elementAt(j);
            Object[] pla2 = (Object[]) tl2.platz.elementAt(aktDurchgang);
            Object[] pkn2 = (Object[]) tl2.next.elementAt(aktDurchgang);

            if (((Integer) pla2[2]).intValue() == aktDurchgang) {
              // Das Team das am ersten Tisch spielt
              TeamListeNeu tltest2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2)))
                  .elementAt(pkon(start2));

              // Baue Liste auf bis zum letzten
              Object[] pknext2 = (Object[]) tltest2.next.elementAt(aktDurchgang);
              // The walk starts at the head's successor. It stops at the first team that has a
              // non-positive number, belongs to another class or is the tail, and tl is linked
              // directly after that team, which need not be the end of the list.
              start2 = ((Integer) pknext2[2]).intValue();
              Object[] pkinext2 = (Object[]) tltest2.imps.elementAt(aktDurchgang);

              do {
                // Teambeschreibung holen
                tltest2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
                pknext2 = (Object[]) tltest2.next.elementAt(aktDurchgang);
                start2 = ((Integer) pknext2[2]).intValue();

                pkinext2 = (Object[]) tltest2.imps.elementAt(aktDurchgang);
              } while (tltest2.teamnummer > 0 && ((Integer) pkinext2[26]).intValue() == aktklasse && start2 != 0);

              pkn[2] = ((Object[]) tltest2.next.elementAt(aktDurchgang))[2];
              ((Object[]) tltest2.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);

            }
          }
        }
      }
    }

    // Wenn Teams ausgesetzt haben, ordnen wenigsten die bei den IMPPunkten mit
    // IMP-Diff ein

    if ((durchgang.modus & 1) == 1) {
      for (int i = 0; i < teamnamen.size(); i++) {

        Vector h = (Vector) teamnamen.elementAt(i);

        for (int j = 1; j < h.size(); j++) {

          int start = i * klasse.block * modus;
          while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0) {
            start += klasse.block;
          }

          // Teambeschreibung holen

          TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
          // Teams with a negative number are appended at the tail of lists 1 and 0. The tail
          // search stops at the first link that is 0 or negative.
          if (tl.teamnummer < 0) { // Es handelt sich um ein Aussetzer-Team

            // Suche das letzte Team der Liste
            int start2 = start;
            TeamListeNeu tltest;
            Object[] pknext;
            do {
              tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
              pknext = (Object[]) tltest.next.elementAt(aktDurchgang);

              start2 = ((Integer) pknext[1]).intValue();

            } while (start2 > 0);
            pknext[1] = new Integer(tl.teamnummer * 1);

            // The appended team becomes the tail of both lists.
            Object[] pkn = (Object[]) tl.next.elementAt(aktDurchgang);
            pkn[1] = new Integer(0);

            pkn[0] = new Integer(0);
            // Suche das letzte Team der Liste
            start2 = start;
            do {
              tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
              pknext = (Object[]) tltest.next.elementAt(aktDurchgang);

              start2 = ((Integer) pknext[0]).intValue();

            } while (start2 > 0);
            pknext[0] = new Integer(tl.teamnummer * 1);

          }
        }
      }
    }

    // Ordnet die Tischnummern ein

    int i = 0;
    int gruppe;
    // Finds the first non-empty group; the numbering passes start there.
    for (gruppe = 0; (((Vector) teamnamen.elementAt(gruppe))).size() == 0; gruppe++) {
      ;
    }

    int next = 0;
    int tische = 0;
    int platz = 0;
    int platzhelp = 0;
    int platzhelp2 = 0;
    int sp = 0;
    int sp1 = 0;
    do {

      TeamListeNeu tl = ((TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0));
      TeamListeNeu tlalt = ((TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0));

      Object[] ho = (Object[]) tl.imps.elementAt(aktDurchgang);
      Object[] pkt = (Object[]) tl.next.elementAt(aktDurchgang);

      Object[] platt = (Object[]) tl.platz.elementAt(aktDurchgang);

      // A head whose slot-0 link is 0 or negative has no team to number. The walk stops at the
      // first non-positive link, so teams with a negative number get no platz[0].
      next = ((Integer) pkt[0]).intValue();
      if (next > 0) { // Es muss ein Teamblatt ausgewertet werden

        platz = 0;
        platzhelp = 0;
        platzhelp2 = 0;
        do {

          Object[] spkt = (Object[]) tl.imps.elementAt(aktDurchgang);
          sp = ((Integer) spkt[2]).intValue();
          i = ((Integer) pkt[0]).intValue();

          tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
          pkt = (Object[]) tl.next.elementAt(aktDurchgang);
          platt = (Object[]) tl.platz.elementAt(aktDurchgang);

          Object[] spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
          sp1 = ((Integer) spkt1[2]).intValue();

          // The team ties with the one before it. platzhelp counts the following teams whose
          // platz[2] is 0, platzhelp2 counts every visited team, and the tied teams get platz +
          // platzhelp + 1.
          if (sp == sp1) {
            // Die Punkte sind gleich
            Object[] pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);
            int j;
            do {
              j = ((Integer) pkhelp[0]).intValue();
              tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(j))).elementAt(pkon(j));
              pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);

              spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
              Object[] platt2 = (Object[]) tl.platz.elementAt(aktDurchgang);

              sp1 = ((Integer) spkt1[2]).intValue();

              if (j > 0) {
                if (((Integer) platt2[2]).intValue() == 0) {
                  platzhelp += 1;
                }
                platzhelp2 += 1;

              }
            } while (sp1 == sp && j > 0);

            tl = ((TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i))).elementAt(pkon(i)));
            if (((Integer) platt[2]).intValue() == 0) {

              // The offset is added only while platzhelp < 9, which keeps platz + platzhelp + 1
              // below the next multiple of 10; otherwise the bare platz is stored.
              if (platzhelp < 9) {

                platt[0] = new Integer(platz + platzhelp + 1);
              } else {
                platt[0] = new Integer(platz);
              }
            }

            for (int jj = 1; jj < platzhelp2; jj++) {
              i = ((Integer) pkt[0]).intValue();
              tl = ((TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i))).elementAt(pkon(i)));
              pkt = (Object[]) tl.next.elementAt(aktDurchgang);
              platt = (Object[]) tl.platz.elementAt(aktDurchgang);
              if (((Integer) platt[2]).intValue() == 0) {

                if (platzhelp < 9) {

                  platt[0] = new Integer(platz + platzhelp + 1);
                } else {
                  platt[0] = new Integer(platz);
                }
              }
            }

            platz += platzhelp * 10;

          } else if (((Integer) platt[2]).intValue() == 0) {

            // platz advances by 10 for each untied team whose platz[2] is 0, so the first three
            // get 10, 20 and 30. Teams with platz[2] set keep their old value and do not advance
            // the count.
            platz += 10;
            platzhelp = 0;
            platzhelp2 = 0;

            platt[0] = new Integer(platz + platzhelp);
            tlalt = tl;

          }

          platzhelp2 = 0;
          // Platz ausgefüllt

          if (i > 0) {
            i = ((Integer) pkt[0]).intValue();
          }

        } while (i > 0);

      }

      // Stored on the group head. tische keeps the largest count over all groups and both passes.
      ho[10] = new Integer(platz / 10 + platzhelp);
      tische = Math.max(tische, platz / 10 + platzhelp);
      gruppe++;

    } while (gruppe < teamnamen.size());

    // Ordnet die Tischnummern für Team ein

    i = 0;
    for (gruppe = 0; (((Vector) teamnamen.elementAt(gruppe))).size() == 0; gruppe++) {
      ;
    }

    next = 0;

    do {

      TeamListeNeu tl = ((TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0));
      TeamListeNeu tlalt = ((TeamListeNeu) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0));

      Object[] ho = (Object[]) tl.imps.elementAt(aktDurchgang);
      Object[] pkt = (Object[]) tl.next.elementAt(aktDurchgang);

      Object[] platt = (Object[]) tl.platz.elementAt(aktDurchgang);

      // The same numbering on list 1, written to platt[1] and keyed on imps[5].
      next = ((Integer) pkt[1]).intValue();
      if (next > 0) { // Es muss ein Teamblatt ausgewertet werden

        platz = 0;
        platzhelp = 0;
        platzhelp2 = 0;
        do {

          Object[] spkt = (Object[]) tl.imps.elementAt(aktDurchgang);
          sp = ((Integer) spkt[5]).intValue();
          i = ((Integer) pkt[1]).intValue();

          tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i))).elementAt(pkon(i));
          pkt = (Object[]) tl.next.elementAt(aktDurchgang);
          platt = (Object[]) tl.platz.elementAt(aktDurchgang);

          Object[] spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
          sp1 = ((Integer) spkt1[5]).intValue();

          if (sp == sp1) {
            // Die Punkte sind gleich
            Object[] pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);
            int j;
            do {
              j = ((Integer) pkhelp[1]).intValue();
              tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(j))).elementAt(pkon(j));
              pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);

              spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
              sp1 = ((Integer) spkt1[5]).intValue();

              Object[] platt2 = (Object[]) tl.platz.elementAt(aktDurchgang);
              if (((Integer) platt2[2]).intValue() == 0) {
                platzhelp += 1;
              }
              platzhelp2 += 1;

            } while (sp1 == sp && j > 0);

            tl = ((TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i))).elementAt(pkon(i)));
            if (((Integer) platt[2]).intValue() == 0) {

              if (platzhelp < 9) {
                platt[1] = new Integer(platz + platzhelp + 1);
              } else {
                platt[1] = new Integer(platz);
              }
            }

            platt = (Object[]) tlalt.platz.elementAt(aktDurchgang);
            if (((Integer) platt[2]).intValue() == 0) {
              if (platzhelp < 9) {

                platt[1] = new Integer(platz + platzhelp + 1);
              } else {
                platt[1] = new Integer(platz);
              }
            }

            for (int jj = 1; jj < platzhelp2; jj++) {
              i = ((Integer) pkt[1]).intValue();
              tl = ((TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(i))).elementAt(pkon(i)));
              pkt = (Object[]) tl.next.elementAt(aktDurchgang);
              platt = (Object[]) tl.platz.elementAt(aktDurchgang);
              if (((Integer) platt[2]).intValue() == 0) {
                if (platzhelp < 9) {

                  platt[1] = new Integer(platz + platzhelp + 1);
                } else {
                  platt[1] = new Integer(platz);
                }
              }

            }

            platz += platzhelp * 10;

          } else if (((Integer) platt[2]).intValue() == 0) {

            platz += 10;
            platzhelp = 0;
            platzhelp2 = 0;
            System.out.println("Teamnummer:" + tl.teamnummer + " " + i + " Platz: " + platz);
            platt[1] = new Integer(platz + platzhelp);
            tlalt = tl;

          }

          // Platz ausgefüllt

          i = ((Integer) pkt[1]).intValue();

        } while (i > 0);

      }

      gruppe++;

      System.out.println("Platz:" + platz + " + " + platzhelp);

      // Stored on the group head as platz / 10.
      ho[10] = new Integer((platz) / 10);
      // Speicher für Rangliste die Tischnummern
      tische = Math.max(tische, (platz) / 10);

    } while (gruppe < teamnamen.size());

    // Tischanzahl speichern

    klasse.anztische = tische;

  }

}
