import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rules the team scoring rests on: IMP table, WBF victory points for short matches,
 * board-a-match and Patton points, and the conversion of old team movements.
 */
class TeamScoringTest {
    static berechneIMPs rechner;

    @BeforeAll
    static void start() throws Exception {
        rechner = new berechneIMPs(ProgramStart.merlin());
    }

    @Test
    void impTabelleNachWbf() {
        // WBF IMP scale: lowest and highest score difference of each IMP value
        int[][] tab = {{0, 10}, {20, 40}, {50, 80}, {90, 120}, {130, 160}, {170, 210}, {220, 260},
            {270, 310}, {320, 360}, {370, 420}, {430, 490}, {500, 590}, {600, 740}, {750, 890},
            {900, 1090}, {1100, 1290}, {1300, 1490}, {1500, 1740}, {1750, 1990}, {2000, 2240},
            {2250, 2490}, {2500, 2990}, {3000, 3490}, {3500, 3990}, {4000, 7600}};
        for (int imps = 0; imps < tab.length; imps++) {
            assertEquals(imps, rechner.getimps(tab[imps][0]), "" + tab[imps][0]);
            assertEquals(imps, rechner.getimps(tab[imps][1]), "" + tab[imps][1]);
            assertEquals(-imps, rechner.getimps(-tab[imps][1]), "-" + tab[imps][1]);
        }
    }

    @Test
    void siegpunkteKurzerKaempfe() {
        // WBF 2013: VP = 10 + 10 (1 - t^(3M/B)) / (1 - t^3), t = (sqrt 5 - 1) / 2, B = 15 sqrt(N);
        // 2 boards: B = 21.21. 4 IMPs: 13.12, 7: 14.96, 15: 18.37, 20: 19.73, from 22 on 20.
        int[] v = new VP_Neu().getVP(2);
        assertEquals(1000, v[0]);
        assertEquals(1312, v[4]);
        assertEquals(1496, v[7]);
        assertEquals(1837, v[15]);
        assertEquals(1973, v[20]);
        assertEquals(2000, v[22]);
        // the table never gains more for one more IMP than for the IMP before
        for (int i = 1; i < v.length - 1; i++) {
            assertTrue(v[i + 1] - v[i] <= v[i] - v[i - 1], "IMP " + i);
        }
        assertEquals(1973, new VP_Neu().getVP(2, 20f));
    }

    @Test
    void boardAMatchUndPatton() {
        // board-a-match: 2 won, 1 tied, 0 lost; Patton: a board is won by more than 10 points
        assertEquals(2, rechner.getBAM(10));
        assertEquals(1, rechner.getBAM(0));
        assertEquals(0, rechner.getBAM(-30));
        assertEquals(2, rechner.getPatton(20));
        assertEquals(1, rechner.getPatton(10));
        assertEquals(1, rechner.getPatton(-10));
        assertEquals(0, rechner.getPatton(-20));
        // a Patton board given as 60 % (flag 41) scores 12 of 20, as with flag 1
        Boardzettelanschrift4 n = new Boardzettelanschrift4(), o = new Boardzettelanschrift4();
        n.prozentflagnord = 41;
        n.erg1 = 60;
        assertEquals(12, rechner.getimpstwsPatton(n, o, new int[3]));
        // Patton aggregate for 3 to 5 boards: up to 100 2:2, up to 500 3:1, more 4:0; 6 to 8
        // boards: 3:3, 4:2 (to 300), 5:1 (to 1000), 6:0
        assertEquals(2, rechner.getaggregat(4, 100));
        assertEquals(3, rechner.getaggregat(4, 110));
        assertEquals(1, rechner.getaggregat(4, -110));
        assertEquals(4, rechner.getaggregat(4, 510));
        assertEquals(0, rechner.getaggregat(4, -510));
        assertEquals(4, rechner.getaggregat(8, 300));
        assertEquals(5, rechner.getaggregat(8, 1000));
        assertEquals(6, rechner.getaggregat(8, 1010));
        assertEquals(0, rechner.getaggregat(2, 600), "no Patton table for 2 boards");
    }

    @Test
    void consecutiveOstZaehltVoll() {
        // a consecutive east entry: table score 420 beside 620 at the other table is 5 IMPs,
        // counted in tenths like any other board
        Boardzettelanschrift4 n = new Boardzettelanschrift4(), o = new Boardzettelanschrift4();
        n.erg1 = 620;
        o.erg2 = 620;
        o.consecutive = 2;
        o.tischscore = 420;
        o.normal.add(new Object[] {"", 620, 100});
        assertEquals(50.0, rechner.getimpstws(n, o, new int[3]), 0.01);
    }

    @Test
    void alteMovementdatenWerdenVollstaendigUmgewandelt() {
        TeamMovegrunddaten alt = new TeamMovegrunddaten();
        alt.arrowswitch.set(0, "Rot");
        alt.arrowswitch.set(1, Color.blue);
        alt.arrowswitch.set(2, 201);
        alt.arrowswitch.set(3, 17);
        alt.arrowswitch.set(4, Boolean.TRUE);
        alt.arrowswitch.add(Boolean.TRUE);
        alt.ersetzeflag[4] = true;
        alt.boards = 8;
        TeamMovegrunddatenNeu neu = new TeamMovegrunddatenNeu().convert(alt);
        assertEquals("Rot", neu.tischfarbe2);
        assertEquals(Color.blue, neu.zettelfarbe2);
        assertEquals(201, neu.tischnr2);
        assertEquals(17, neu.abboardnr);
        assertTrue(neu.sandkasten);
        assertTrue(neu.sandkastenneu);
        assertTrue(neu.boardnummernidentisch);
        assertEquals(8, neu.boards);
        assertTrue(neu.arrowswitch.isEmpty());
    }
}
