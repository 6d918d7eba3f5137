import java.util.Vector;
import javax.swing.JInternalFrame;

class ScorePatton extends JInternalFrame {

  int aktklasse;
  KlasseNeu3 klasse = null;
  TeamDurchgangNeu6 durchgang = null;
  Vector teamnamen = null;
  int aktDurchgang = 0;

  /**
   * Builds three linked orders of the current class's teams for round aktDurchgang. Each order
   * runs through next entries 0, 1 and 2 by team number and ends at 0. Ranks from orders 0 and 1
   * are written into platz entries 0 and 1. durchmodus scales each group's start position.
   */
  public void sortiereteams(int durchmodus) {
    int max1 = 0;
    int max2 = 0;
    int max3 = 0;
    for (int i = 0; i < teamnamen.size(); i++) {
      Vector h = (Vector) teamnamen.elementAt(i);
      for (int j = 0; j < h.size(); j++) {
        TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
        // These are the maxima over all groups of the three scores: [2] orders list 0, [5] list 1
        // and [19] list 2.
        max1 = Math.max(max1, (Integer) (((Object[]) tl.imps.elementAt(aktDurchgang))[2]));
        max2 = Math.max(max2, (Integer) (((Object[]) tl.imps.elementAt(aktDurchgang))[5]));
        max3 = Math.max(max3, (Integer) (((Object[]) tl.imps.elementAt(aktDurchgang))[19]));
      }
    }
    /* Das erste Team jeder Gruppe ist Listenkopf und erhaelt Werte ueber dem Maximum */
    for (int i = 0; i < teamnamen.size(); i++) {
      Vector h = (Vector) teamnamen.elementAt(i);
      for (int j = 0; j < h.size(); j++) {
        TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
        // The head gets scores 100 above every real maximum, so every descending walk passes it
        // and it stays first. Its three links are cleared, so each list starts empty for this
        // round. E.g. max1 = 42 gives the head 142.
        if (j == 0) {
          ((Object[]) tl.next.elementAt(aktDurchgang))[0] = new Integer(0);
          ((Object[]) tl.next.elementAt(aktDurchgang))[1] = new Integer(0);
          ((Object[]) tl.next.elementAt(aktDurchgang))[2] = new Integer(0);
          ((Object[]) tl.imps.elementAt(aktDurchgang))[2] = new Integer(max1 + 100);
          ((Object[]) tl.imps.elementAt(aktDurchgang))[5] = new Integer(max2 + 100);
          ((Object[]) tl.imps.elementAt(aktDurchgang))[19] = new Integer(max3 + 100);
        }
        /* in Grp ohne Teams ist gak 0 ==> Mit ersten Team versuchen */
        int start = i * klasse.block * durchmodus;
        // start is i * block * durchmodus; e.g. block 100, durchmodus 2 and group 1 give 200.
        // Empty groups are skipped one block at a time. Some group from i on must have teams, or
        // elementAt throws past the end of teamnamen.
        while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0) {
          start += klasse.block;
        }
        Object[] pkl = (Object[]) tl.imps.elementAt(aktDurchgang), pkl2 = (Object[]) tl.imps.elementAt(aktDurchgang);
        if (tl.imps.size() > aktDurchgang + 1) {
          pkl2 = (Object[]) tl.imps.elementAt(aktDurchgang + 1);
        }
        Object[] pkn = (Object[]) tl.next.elementAt(aktDurchgang);
        Object[] pla = (Object[]) tl.platz.elementAt(aktDurchgang);
        // Lists 0 and 1 take only positive-numbered teams of the current class whose platz[2] is 0
        // or later than this round.
        if (tl.teamnummer > 0 && (Integer) (pkl[26]) == aktklasse && ((Integer) (pla[2]) == 0 || (Integer) (pla[2]) > aktDurchgang)) {
          int testpkt = (Integer) pkl[2];
          int vergleichpkt = 0;
          TeamListeNeu tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
          TeamListeNeu altn = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
          Object[] pktest = (Object[]) tltest.imps.elementAt(aktDurchgang), pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
          do {
            altn = tltest;
            // Links may hold negative team numbers, which mark entries appended after the sorted
            // part. abs() lets this insertion walk follow them, while the ranking walks further
            // down stop at them.
            start = Math.abs(start);
            tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
            pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
            pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
            start = (Integer) pknext[0];
            vergleichpkt = (Integer) pktest[2];
          } while (vergleichpkt > testpkt && start != 0);
          // The team is appended at the tail only when even the last entry outscores it; otherwise
          // it is linked in right after altn. Both branches first take over the old successor, so
          // no entry is lost from the chain.
          if (vergleichpkt > testpkt && start == 0) {
            pkn[0] = ((Object[]) tltest.next.elementAt(aktDurchgang))[0];
            ((Object[]) tltest.next.elementAt(aktDurchgang))[0] = new Integer(tl.teamnummer);
          } else {
            pkn[0] = ((Object[]) altn.next.elementAt(aktDurchgang))[0];
            ((Object[]) altn.next.elementAt(aktDurchgang))[0] = new Integer(tl.teamnummer);
          }
          testpkt = (Integer) pkl[5];
          start = i * klasse.block * durchmodus;
          while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0) {
            start += klasse.block;
          }
          vergleichpkt = 0;
          tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
          altn = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
          pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
          pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
          do {
            altn = tltest;
            start = Math.abs(start);
            tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
            pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
            pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
            start = (Integer) pknext[1];
            vergleichpkt = (Integer) pktest[5];
          } while (vergleichpkt > testpkt && start != 0);
          if (vergleichpkt > testpkt && start == 0) {
            pkn[1] = ((Object[]) tltest.next.elementAt(aktDurchgang))[1];
            ((Object[]) tltest.next.elementAt(aktDurchgang))[1] = new Integer(tl.teamnummer);
          } else {
            pkn[1] = ((Object[]) altn.next.elementAt(aktDurchgang))[1];
            ((Object[]) altn.next.elementAt(aktDurchgang))[1] = new Integer(tl.teamnummer);
          }
        }
        // List 2 checks the class of the next round's entry when one exists, so a team moving on
        // is still ordered here. Its score still comes from the current round.
        if (tl.teamnummer > 0 && (Integer) (pkl2[26]) == aktklasse) {
          int testpkt = (Integer) pkl[19];
          int impdiftest = (Integer) pkl[7];
          int impdif = 0;
          start = i * klasse.block * durchmodus;
          while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0) {
            start += klasse.block;
          }
          int vergleichpkt = 0;
          TeamListeNeu tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
          TeamListeNeu altn = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
          Object[] pktest = (Object[]) tltest.imps.elementAt(aktDurchgang), pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
          do {
            altn = tltest;
            start = Math.abs(start);
            tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
            pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
            pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
            start = (Integer) pknext[2];
            vergleichpkt = (Integer) pktest[19];
            impdif = (Integer) pktest[7];
          } while ((vergleichpkt > testpkt || (vergleichpkt == testpkt && impdif > impdiftest)) && start != 0);
          if ((vergleichpkt > testpkt || (vergleichpkt == testpkt && impdif > impdiftest)) && start == 0) {
            pkn[2] = ((Object[]) tltest.next.elementAt(aktDurchgang))[2];
            ((Object[]) tltest.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
          } else {
            pkn[2] = ((Object[]) altn.next.elementAt(aktDurchgang))[2];
            ((Object[]) altn.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
          }
        }
        if (tl.teamnummer < 0 && (Integer) (pkl[26]) == aktklasse) {
          pkn = (Object[]) tl.next.elementAt(aktDurchgang);
          pla = (Object[]) tl.platz.elementAt(aktDurchgang);
          if ((Integer) pla[2] == 0) {
            System.out.println("Ordne Teamnr." + tl.teamnummer + " Punkte:" + pkl[2] + " - " + pkl[5] + " - " + pkl[19]);
            // A testpkt of -1 makes the walk pass every entry with a score of 0 or more, so
            // negative-numbered teams end up behind them.
            int testpkt = -1;
            int impdiftest = -10000;
            start = i * klasse.block * durchmodus;
            while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0) {
              start += klasse.block;
            }
            int vergleichpkt = 0;
            int impdif = 0;
            TeamListeNeu tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
            TeamListeNeu altn = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
            Object[] pktest = (Object[]) tltest.imps.elementAt(aktDurchgang), pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
            do {
              altn = tltest;
              start = Math.abs(start);
              tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
              pktest = (Object[]) tltest.imps.elementAt(aktDurchgang);
              pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
              start = (Integer) pknext[2];
              vergleichpkt = (Integer) pktest[19];
              impdif = (Integer) pktest[7];
            } while (vergleichpkt > testpkt && start != 0);
            if (vergleichpkt > testpkt && start == 0) {
              pkn[2] = ((Object[]) tltest.next.elementAt(aktDurchgang))[2];
              ((Object[]) tltest.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
            } else {
              pkn[2] = ((Object[]) altn.next.elementAt(aktDurchgang))[2];
              ((Object[]) altn.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
            }
          }
        }
      }
    }
    // This step is skipped in the last round. Teams whose platz[2] equals this round are placed
    // after the first entry of lists 1 and 2 that is non-positive, of another class, or last. j
    // starts at 1, so the head is never moved. The walk begins at the head's successor, so the
    // head itself is never tested.
    if ((durchgang.modus & 8) == 8 && aktDurchgang != klasse.durchgaenge) {
      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 1; j < h.size(); j++) {
          /* in Grp ohne Teams ist gak 0 ==> Mit ersten Team versuchen */
          int start = i * klasse.block * durchmodus;
          while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0) {
            start += klasse.block;
          }
          TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
          Object[] pla = (Object[]) tl.platz.elementAt(aktDurchgang);
          Object[] pkn = (Object[]) tl.next.elementAt(aktDurchgang), pki = (Object[]) tl.imps.elementAt(aktDurchgang);
          if ((Integer) (pki[26]) == aktklasse) {
            if ((Integer) (pla[2]) == aktDurchgang) {
              TeamListeNeu tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
              Object[] pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
              start = (Integer) pknext[1];
              Object[] pkinext = (Object[]) tl.imps.elementAt(aktDurchgang);
              do {
                tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
                pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
                start = (Integer) pknext[1];
                pkinext = (Object[]) tltest.imps.elementAt(aktDurchgang);
              } while (tltest.teamnummer > 0 && (Integer) (pkinext[26]) == aktklasse && start != 0);
              pkn[1] = ((Object[]) (tltest.next.elementAt(aktDurchgang)))[1];
              ((Object[]) (tltest.next.elementAt(aktDurchgang)))[1] = new Integer(tl.teamnummer);
            }
            int start2 = i * klasse.block * durchmodus;
            while (((Vector) teamnamen.elementAt(gkon(start2))).size() == 0) {
              start2 += klasse.block;
            }
            TeamListeNeu tl2 = (TeamListeNeu) h.elementAt(j);
            Object[] pla2 = (Object[]) tl2.platz.elementAt(aktDurchgang);
            Object[] pkn2 = (Object[]) tl2.next.elementAt(aktDurchgang);
            if ((Integer) (pla2[2]) == aktDurchgang) {
              TeamListeNeu tltest2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
              Object[] pknext2 = (Object[]) tltest2.next.elementAt(aktDurchgang);
              start2 = (Integer) pknext2[2];
              Object[] pkinext2 = (Object[]) tltest2.imps.elementAt(aktDurchgang);
              do {
                tltest2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
                pknext2 = (Object[]) tltest2.next.elementAt(aktDurchgang);
                start2 = (Integer) pknext2[2];
                pkinext2 = (Object[]) tltest2.imps.elementAt(aktDurchgang);
              } while (tltest2.teamnummer > 0 && (Integer) (pkinext2[26]) == aktklasse && start2 != 0);
              pkn[2] = ((Object[]) tltest2.next.elementAt(aktDurchgang))[2];
              ((Object[]) tltest2.next.elementAt(aktDurchgang))[2] = new Integer(tl.teamnummer);
            }
          }
        }
      }
    }
    if ((durchgang.modus & 1) == 1) {
      for (int i = 0; i < teamnamen.size(); i++) {
        Vector h = (Vector) teamnamen.elementAt(i);
        for (int j = 1; j < h.size(); j++) {
          /* in Grp ohne Teams ist gak 0 ==> Mit ersten Team versuchen */
          int start = i * klasse.block * durchmodus;
          while (((Vector) teamnamen.elementAt(gkon(start))).size() == 0) {
            start += klasse.block;
          }
          TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
          // Negative-numbered teams go to the tail of lists 1 and 0. The walk stops at the first
          // link that is not positive. The number is stored negative, so the ranking walks below
          // end before it, and the team's own links are cleared.
          if (tl.teamnummer < 0) {
            int start2 = start;
            TeamListeNeu tltest;
            Object[] pknext;
            do {
              tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
              pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
              start2 = (Integer) pknext[1];
            } while (start2 > 0);
            pknext[1] = new Integer(tl.teamnummer * 1);
            Object[] pkn = (Object[]) tl.next.elementAt(aktDurchgang);
            pkn[1] = new Integer(0);
            pkn[0] = new Integer(0);
            start2 = start;
            do {
              tltest = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start2))).elementAt(pkon(start2));
              pknext = (Object[]) tltest.next.elementAt(aktDurchgang);
              start2 = (Integer) pknext[0];
            } while (start2 > 0);
            pknext[0] = new Integer(tl.teamnummer * 1);
          }
        }
      }
    }
    int start = 0;
    int platz = 0;
    int platzhelp = 0;
    int platzhelp2 = 0;
    int i = 0;
    while (((Vector) teamnamen.elementAt(i)).size() == 0) {
      i++;
    }
    int next = 0;
    int tische = 0;
    System.out.println("Berechne Platzierung");
    // Ranks are kept in tens: each new score adds 10 to platz. The first team after the head
    // always gets 10, because no team can equal the head's score.
    do {
      TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(i)).elementAt(0);
      TeamListeNeu tlalt = (TeamListeNeu) ((Vector) teamnamen.elementAt(i)).elementAt(0);
      Object[] ho = (Object[]) tl.imps.elementAt(aktDurchgang);
      Object[] pkt = (Object[]) tl.next.elementAt(aktDurchgang);
      Object[] platt = (Object[]) tl.platz.elementAt(aktDurchgang);
      next = (Integer) pkt[0];
      if (next > 0) {
        int sp;
        int sp1;
        platz = 0;
        platzhelp = 0;
        platzhelp2 = 0;
        do {
          Object[] spkt = (Object[]) tl.imps.elementAt(aktDurchgang);
          sp = (Integer) spkt[2];
          start = (Integer) pkt[0];
          tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
          pkt = (Object[]) tl.next.elementAt(aktDurchgang);
          platt = (Object[]) tl.platz.elementAt(aktDurchgang);
          Object[] spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
          sp1 = (Integer) spkt1[2];
          // On a tie, the following entries with the same score are counted. platzhelp counts only
          // those with platz[2] 0. platzhelp2 counts all of them, including the first one with a
          // different score.
          if (sp == sp1) {
            Object[] pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);
            do {
              next = (Integer) pkhelp[0];
              tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(next))).elementAt(pkon(next));
              pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);
              spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
              Object[] platt2 = (Object[]) tl.platz.elementAt(aktDurchgang);
              sp1 = (Integer) spkt1[2];
              if (next > 0) {
                if ((Integer) (platt2[2]) == 0) {
                  platzhelp++;
                }
                platzhelp2++;
              }
            } while (sp1 == sp && next > 0);
            tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
            if ((Integer) (platt[2]) == 0) {
              // Tied entries share platz + platzhelp + 1. With platz 10 and platzhelp 2 they get
              // 13, and platz then moves on to 30. From nine counted ties on, the plain platz is
              // used so the unit digit cannot run into the next ten.
              if (platzhelp < 9) {
                platt[0] = new Integer(platz + platzhelp + 1);
              } else {
                platt[0] = new Integer(platz);
              }
            }
            // The loop starts at 1 because the tie's first entry was set above. It walks on from
            // there and leaves tl and pkt on the last tied entry for the next comparison.
            for (int jj = 1; jj < platzhelp2; jj++) {
              start = (Integer) pkt[0];
              tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
              pkt = (Object[]) tl.next.elementAt(aktDurchgang);
              platt = (Object[]) tl.platz.elementAt(aktDurchgang);
              if ((Integer) (platt[2]) == 0) {
                if (platzhelp < 9) {
                  platt[0] = new Integer(platz + platzhelp + 1);
                } else {
                  platt[0] = new Integer(platz);
                }
              }
            }
            platz += 10 * platzhelp;
          } else {
            if ((Integer) (platt[2]) == 0) {
              platz += 10;
              platzhelp = 0;
              platzhelp2 = 0;

              platt[0] = new Integer(platz + platzhelp);
              tlalt = tl;
            }
          }
          platzhelp2 = 0;
          // start is only advanced while positive, so a negative link ends the walk.
          if (start > 0) {
            start = (Integer) pkt[0];
          }
        } while (start > 0);
      }
      // This is stored on the group head; the second pass overwrites it with platz / 10 only.
      // tische keeps the highest value over both passes and all groups.
      ho[10] = new Integer(platz / 10 + platzhelp);
      tische = Math.max(tische, platz / 10 + platzhelp);
      i++;
    } while (i < teamnamen.size());
    start = 0;
    i = 0;
    while (((Vector) teamnamen.elementAt(i)).size() == 0) {
      i++;
    }
    next = 0;
    do {
      TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(i)).elementAt(0);
      TeamListeNeu tlalt = (TeamListeNeu) ((Vector) teamnamen.elementAt(i)).elementAt(0);
      Object[] ho = (Object[]) tl.imps.elementAt(aktDurchgang);
      next = (Integer) ((Object[]) (tl.next.elementAt(aktDurchgang)))[1];
      Object[] pkt = (Object[]) tl.next.elementAt(aktDurchgang);
      Object[] platt = (Object[]) tl.platz.elementAt(aktDurchgang);
      if (next > 0) {
        int sp;
        int sp1;
        platz = 0;
        platzhelp = 0;
        platzhelp2 = 0;
        do {
          Object[] spkt = (Object[]) tl.imps.elementAt(aktDurchgang);
          sp = (Integer) spkt[5];
          start = (Integer) pkt[1];
          tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
          pkt = (Object[]) tl.next.elementAt(aktDurchgang);
          platt = (Object[]) tl.platz.elementAt(aktDurchgang);
          Object[] spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
          sp1 = (Integer) spkt1[5];
          if (sp == sp1) {
            Object[] pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);
            do {
              next = (Integer) pkhelp[1];
              tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(next))).elementAt(pkon(next));
              pkhelp = (Object[]) tl.next.elementAt(aktDurchgang);
              spkt1 = (Object[]) tl.imps.elementAt(aktDurchgang);
              sp1 = (Integer) spkt1[5];
              Object[] platt2 = (Object[]) tl.platz.elementAt(aktDurchgang);
              // Unlike the first pass, every step is counted here, even when the link has reached
              // 0.
              if ((Integer) (platt2[2]) == 0) {
                platzhelp++;
              }
              platzhelp2++;
            } while (sp1 == sp && next > 0);
            tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
            if ((Integer) (platt[2]) == 0) {
              if (platzhelp < 9) {
                platt[1] = new Integer(platz + platzhelp + 1);
              } else {
                platt[1] = new Integer(platz);
              }
            }
            // Unlike the first pass, the tie rank also goes to tlalt. tlalt is the last entry that
            // opened a new place, or the head if none did yet.
            platt = (Object[]) tlalt.platz.elementAt(aktDurchgang);
            if ((Integer) (platt[2]) == 0) {
              if (platzhelp < 9) {
                platt[1] = new Integer(platz + platzhelp + 1);
              } else {
                platt[1] = new Integer(platz);
              }
            }
            for (int jj = 1; jj < platzhelp2; jj++) {
              start = (Integer) pkt[1];
              tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(gkon(start))).elementAt(pkon(start));
              pkt = (Object[]) tl.next.elementAt(aktDurchgang);
              platt = (Object[]) tl.platz.elementAt(aktDurchgang);
              if ((Integer) (platt[2]) == 0) {
                if (platzhelp < 9) {
                  platt[1] = new Integer(platz + platzhelp + 1);
                } else {
                  platt[1] = new Integer(platz);
                }
              }
            }
            platz += 10 * platzhelp;
          } else {
            if ((Integer) (platt[2]) == 0) {
              platz += 10;
              platzhelp = 0;
              platzhelp2 = 0;

              System.out.println("Teamnummer:" + tl.teamnummer + " " + start + " Platz: " + platz);
              platt[1] = new Integer(platz + platzhelp);
              tlalt = tl;
            }
          }
          start = (Integer) pkt[1];
        } while (start > 0);
      }
      i++;
      System.out.println("Platz:" + platz + " + " + platzhelp);
      ho[10] = new Integer(platz / 10);
      tische = Math.max(tische, platz / 10);
    } while (i < teamnamen.size());
    klasse.anztische = tische;
  }

}
