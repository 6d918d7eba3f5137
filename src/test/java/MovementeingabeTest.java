/*
 * Drives the movement dialogs of a pair or individual tournament through the Swing helpers of
 * PaarHilfe, then reads the seating it produced back from tf.aktpaardurchgang and checks it.
 * runden turns one table row into a [table][round] list of Tischbelegung, and the three checkers
 * work on that shape: jedeRundeJederBoardsatzEinmal checks board sets, begegnungen counts
 * opponents and partner collects partnerships. Each test opens a fresh tournament with turnier,
 * picks a movement, types its sizes, clicks Ok and closes the window with PaarHilfe.schliessen.
 * The failure test instead looks at the messages PaarHilfe.dialoge collects after each step.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.Test;

/**
 * Job P3: the movement of a pair or individual tournament (Eingaben > Movement eingeben/ändern):
 * Mitchell plain and with a rover, Howell from ini/paar.move, Swiss round, Polish movement,
 * individual Rainbow and Howell from ini/ind.move; and entries that fit no movement.
 */
class MovementeingabeTest extends PaarHilfe.DruckRahmen {
    static PaarTurnierFenster turnier(int vorlage) throws Exception {
        // The cast holds only for templates that open a PaarTurnierFenster; the tests pass 1 for
        // pair tournaments and 2 for individual ones.
        return (PaarTurnierFenster) PaarHilfe.neuesTurnier(mer, vorlage);
    }

    static void movementEingeben(PaarTurnierFenster tf) throws Exception {
        // Opens the movement entry through the menu; the window that appears depends on the
        // tournament, Movementeingabe for pairs and IndividualMovementeingabe for individuals, as
        // the tests look them up afterwards.
        PaarHilfe.menu(tf, "Eingaben", "Movement eingeben/ändern");
    }

    /** The rounds of table row reihe: [table][round]. */
    static List<List<Tischbelegung>> runden(PaarTurnierFenster tf, int reihe) {
        List<List<Tischbelegung>> l = new ArrayList<>();
        // Each element of the row is an Object[] whose slot 1 holds that table's rounds, one
        // Tischbelegung per round.
        for (Object t : (Vector<?>) tf.aktpaardurchgang.tische.get(reihe)) {
            Object r = ((Object[]) t)[1];
            List<Tischbelegung> tr = new ArrayList<>();
            // The rounds may be stored as a Vector or as a plain array, so both are walked as an
            // array; any other type fails the cast.
            for (Object o : r instanceof Vector ? ((Vector<?>) r).toArray() : (Object[]) r) {
                tr.add((Tischbelegung) o);
            }
            l.add(tr);
        }
        return l;
    }

    /** Each round every table plays another board set, and no pair plays a set twice. */
    static void jedeRundeJederBoardsatzEinmal(List<List<Tischbelegung>> ti) {
        Set<String> gespielt = new HashSet<>();
        // The round count comes from the first table, so every other table needs at least as many
        // rounds or get(r) throws.
        for (int r = 0; r < ti.get(0).size(); r++) {
            Set<Integer> saetze = new HashSet<>();
            for (List<Tischbelegung> t : ti) {
                Tischbelegung tb = t.get(r);
                // A table counts only when both N/S and O/W are seated; an entry with nord or ost
                // 0, such as a rover appendix row, plays no board set and is skipped.
                if (tb.nord > 0 && tb.ost > 0) {
                    assertTrue(saetze.add(tb.boardsatz), "Runde " + (r + 1) + " Satz " + tb.boardsatz + " doppelt");
                    for (int p : new int[] {tb.nord, tb.ost, tb.sued, tb.west}) {
                        if (p > 0) {
                            // The "pair/set" key is shared across all rounds, so a pair meeting
                            // set 3 in round 1 and again in round 4 fails here; seats holding 0
                            // are skipped.
                            assertTrue(gespielt.add(p + "/" + tb.boardsatz), "Paar " + p + " spielt Satz " + tb.boardsatz + " zweimal");
                        }
                    }
                }
            }
        }
    }

    /** How often each N/S pair met each O/W pair (key "n-o", the smaller number first). */
    static java.util.Map<String, Integer> begegnungen(List<List<Tischbelegung>> ti) {
        java.util.Map<String, Integer> m = new java.util.TreeMap<>();
        for (List<Tischbelegung> t : ti) {
            for (Tischbelegung tb : t) {
                if (tb.nord > 0 && tb.ost > 0) {
                    // Ordering the two numbers makes 3 against 5 and 5 against 3 the same key,
                    // which matters in Howell movements where a pair may sit N/S in one round and
                    // O/W in another; merge starts each key at 1 and adds 1 per repeat.
                    m.merge(Math.min(tb.nord, tb.ost) + "-" + Math.max(tb.nord, tb.ost), 1, Integer::sum);
                }
            }
        }
        return m;
    }

    /**
     * Fills the Mitchell window without confirming it, so a caller can still add a rover, press
     * Ok, or leave a field out to reach the error path.
     */
    static Container mitchell(PaarTurnierFenster tf, int tische, int runden, int boards) throws Exception {
        movementEingeben(tf);
        Movementeingabe me = PaarHilfe.fenster(Movementeingabe.class);
        PaarHilfe.klick(PaarHilfe.knopf(me.getContentPane(), "Mitchell-Movement"));
        Container c = PaarHilfe.fensterMit("Mitchell-Movement").getContentPane();
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Tische", JTextField.class), "" + tische);
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Runden", JTextField.class), "" + runden);
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Boards je Runde", JTextField.class), "" + boards);
        return c;
    }

    @Test
    void mitchellJederGegenJedenJedeRundeJederBoardsatzEinmal() throws Exception {
        PaarTurnierFenster tf = turnier(1);
        // 5 tables, 5 rounds and 3 boards a round give 5 board sets of 3, the 15 boards checked
        // below.
        Container c = mitchell(tf, 5, 5, 3);
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        List<List<Tischbelegung>> ti = runden(tf, 0);
        assertEquals(5, ti.size());
        assertEquals(15, tf.aktpaardurchgang.boards.size());
        for (int t = 0; t < 5; t++) {
            for (Tischbelegung tb : ti.get(t)) {
                assertEquals(t + 1, tb.nord, "N/S sitzen");
            }
            // O/W move one table up, boards one table down: 101 at table 1, 105 at table 2 ...
            assertEquals(101 + t, ti.get(t).get(0).ost);
            // In round 2 table t holds the O/W pair from table t-1: table 1 gets (0+4)%5 = 4, pair
            // 105, and table 2 gets (1+4)%5 = 0, pair 101.
            assertEquals(101 + (t + 4) % 5, ti.get(t).get(1).ost);
        }
        java.util.Map<String, Integer> b = begegnungen(ti);
        // 5 N/S pairs times 5 O/W pairs give 25 keys; with every count at 1, each pair met each
        // opponent exactly once.
        assertEquals(25, b.size());
        assertTrue(b.values().stream().allMatch(n -> n == 1));
        jedeRundeJederBoardsatzEinmal(ti);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void mitchellMitSpringer() throws Exception {
        PaarTurnierFenster tf = turnier(1);
        Container c = mitchell(tf, 5, 5, 3);
        // The rover dialog opens from the still unconfirmed Mitchell window; its own Ok comes
        // first, then the Mitchell Ok builds the movement.
        PaarHilfe.klick(PaarHilfe.knopf(c, "Springer (Rover)"));
        JDialog d = PaarHilfe.dialog("Springereingabe");
        // The text fields are addressed by their order in the dialog; index 4 is left as it is.
        List<JTextComponent> f = PaarHilfe.suche(d.getContentPane(), JTextComponent.class);
        // The checkbox is set on the event dispatch thread, where Swing components are meant to be
        // changed.
        PaarHilfe.edt(() -> PaarHilfe.suche(d.getContentPane(), JCheckBox.class).get(0).setSelected(true));
        // rover 106 as O/W from table 1, rounds 1 to 5, two tables on each round
        PaarHilfe.tippe(f.get(0), "106");
        PaarHilfe.tippe(f.get(1), "1");
        PaarHilfe.tippe(f.get(2), "1");
        PaarHilfe.tippe(f.get(3), "5");
        PaarHilfe.tippe(f.get(5), "2");
        PaarHilfe.klick(PaarHilfe.knopf(d.getContentPane(), "Ok"));
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        List<List<Tischbelegung>> ti = runden(tf, 0);
        // tables 1..5 and the appendix row of the pairs the rover replaces
        assertEquals(6, ti.size());
        // The rover moves two tables a round and wraps after table 5: (1 - 1 + 2·r) mod 5 + 1
        // gives 1, 3, 5, then 6 mod 5 + 1 = 2 in round 4 and 8 mod 5 + 1 = 4 in round 5.
        int[] roverTisch = {1, 3, 5, 2, 4};
        Set<Integer> pausiert = new HashSet<>();
        for (int r = 0; r < 5; r++) {
            assertEquals(106, ti.get(roverTisch[r] - 1).get(r).ost, "Runde " + (r + 1));
            // Row 5 is the appendix: with nord 0 it names in ost the O/W pair the rover replaces
            // that round, and add fails if any pair sits out twice.
            Tischbelegung aus = ti.get(5).get(r);
            assertEquals(0, aus.nord);
            assertTrue(pausiert.add(aus.ost));
        }
        // every O/W pair sits out once, the rover meets every N/S pair once
        assertEquals(Set.of(101, 102, 103, 104, 105), pausiert);
        // Only the five real tables are counted; the keys read "n-106" because every N/S number is
        // below the rover's 106.
        java.util.Map<String, Integer> b = begegnungen(ti.subList(0, 5));
        for (int n = 1; n <= 5; n++) {
            assertEquals(1, b.get(n + "-106"));
        }
        jedeRundeJederBoardsatzEinmal(ti.subList(0, 5));
        PaarHilfe.schliessen(tf);
    }

    @Test
    void howellAusPaarMove() throws Exception {
        PaarTurnierFenster tf = turnier(1);
        movementEingeben(tf);
        Movementeingabe me = PaarHilfe.fenster(Movementeingabe.class);
        PaarHilfe.klick(PaarHilfe.knopf(me.getContentPane(), "Movement-Datei"));
        Container c = PaarHilfe.fensterMit("Howell-Movement").getContentPane();
        // Here the table and round counts are combo boxes, unlike the text fields of the Mitchell
        // window, so only listed values can be picked.
        JComboBox<?> tische = PaarHilfe.nach(c, "Anzahl Tische", JComboBox.class);
        // only table counts with a movement in ini/paar.move are offered
        List<String> angeboten = new ArrayList<>();
        for (int i = 0; i < tische.getItemCount(); i++) {
            angeboten.add(String.valueOf(tische.getItemAt(i)));
        }
        // The offered list must not contain 5, because ini/paar.move is expected to have no Howell
        // movement for 5 tables.
        assertFalse(angeboten.contains("5"));
        PaarHilfe.waehle(tische, "4");
        PaarHilfe.waehle(PaarHilfe.nach(c, "Anzahl Runden", JComboBox.class), "7");
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Boards je Runde", JTextField.class), "3");
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        List<List<Tischbelegung>> ti = runden(tf, 0);
        assertEquals(4, ti.size());
        // 7 rounds of 3 boards give 21 boards; the 4 tables seat 8 pairs.
        assertEquals(21, tf.aktpaardurchgang.boards.size());
        // 8 pairs: each meets each other pair once (28 pairings), each plays each set once
        java.util.Map<String, Integer> b = begegnungen(ti);
        // 8 pairs make 8·7/2 = 28 possible pairings, so 28 keys all at count 1 mean a complete
        // round robin.
        assertEquals(28, b.size());
        assertTrue(b.values().stream().allMatch(n -> n == 1));
        jedeRundeJederBoardsatzEinmal(ti);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void schweizerSystemErsteRunden() throws Exception {
        PaarTurnierFenster tf = turnier(1);
        movementEingeben(tf);
        Movementeingabe me = PaarHilfe.fenster(Movementeingabe.class);
        PaarHilfe.klick(PaarHilfe.knopf(me.getContentPane(), "Schweizer/Dänisches System"));
        Container c = PaarHilfe.fensterMit("Paarmovement laut Schweizer System").getContentPane();
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Tische", JTextField.class), "4");
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Boards je Runde", JTextField.class), "3");
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        List<List<Tischbelegung>> ti = runden(tf, 0);
        // movesystem reads 1 after the Swiss movement and 2 after the Polish one below.
        assertEquals(1, tf.aktpaardurchgang.movesystem);
        // round 1 by start number: 1-2, 3-4, 5-6, 7-8; all tables play the round's boards
        for (int t = 0; t < 4; t++) {
            assertEquals(2 * t + 1, ti.get(t).get(0).nord);
            assertEquals(2 * t + 2, ti.get(t).get(0).ost);
            // All tables share set 0 in a Swiss round, which is why jedeRundeJederBoardsatzEinmal
            // is not used in this test: its check for distinct sets per round would fail.
            assertEquals(0, ti.get(t).get(0).boardsatz);
        }
        // no pair twice in a round, nobody meets the same pair again
        for (int r = 0; r < ti.get(0).size(); r++) {
            Set<Integer> paare = new HashSet<>();
            for (List<Tischbelegung> t : ti) {
                // With && an already seen nord skips adding ost, but the assertion fails either
                // way; 4 tables must yield 8 distinct numbers per round.
                assertTrue(paare.add(t.get(r).nord) && paare.add(t.get(r).ost));
            }
            assertEquals(8, paare.size());
        }
        // A pairing repeated in a later round would raise its count above 1.
        assertTrue(begegnungen(ti).values().stream().allMatch(n -> n == 1));
        PaarHilfe.schliessen(tf);
    }

    @Test
    void polnischesMovement() throws Exception {
        PaarTurnierFenster tf = turnier(1);
        movementEingeben(tf);
        Movementeingabe me = PaarHilfe.fenster(Movementeingabe.class);
        PaarHilfe.klick(PaarHilfe.knopf(me.getContentPane(), "\"Polish\" - Movement"));
        PolnishMovement pm = PaarHilfe.fenster(PolnishMovement.class);
        // The whole-number fields are addressed by their order in the window, with the pair count
        // first.
        List<WholeNumberField> f = PaarHilfe.suche(pm.getContentPane(), WholeNumberField.class);
        // 20 pairs: two table rows of 5 tables, four groups, 2 mini-sessions, 2 boards a round
        PaarHilfe.tippe(f.get(0), "20");
        PaarHilfe.tippe(f.get(1), "2");
        PaarHilfe.tippe(f.get(2), "2");
        PaarHilfe.klick(PaarHilfe.knopf(pm.getContentPane(), "Ok"));
        assertEquals(2, tf.aktpaardurchgang.movesystem);
        // 20 pairs at 5 tables per row need two table rows.
        assertEquals(2, tf.aktpaardurchgang.tische.size());
        for (int reihe = 0; reihe < 2; reihe++) {
            List<List<Tischbelegung>> ti = runden(tf, reihe);
            assertEquals(5, ti.size());
            // 10 rounds per table are the 2 mini-sessions of 5 rounds each.
            assertEquals(10, ti.get(0).size());
            jedeRundeJederBoardsatzEinmal(ti);
            // each mini-session is a Mitchell of two groups: every pair meets the other five once
            for (int s = 0; s < 2; s++) {
                // subList(5s, 5s+5) cuts rounds 1 to 5 for s = 0 and rounds 6 to 10 for s = 1 out
                // of each table.
                List<List<Tischbelegung>> mini = new ArrayList<>();
                for (List<Tischbelegung> t : ti) {
                    mini.add(t.subList(5 * s, 5 * s + 5));
                }
                java.util.Map<String, Integer> b = begegnungen(mini);
                // Within a mini-session 5 N/S pairs meet 5 O/W pairs, giving 25 keys.
                assertEquals(25, b.size());
                assertTrue(b.values().stream().allMatch(n -> n == 1));
            }
        }
        // group 1 (1-5) meets group 3 (201-205) in session 1 and group 4 (301-305) in session 2
        assertEquals(201, runden(tf, 0).get(0).get(0).ost);
        // get(5) is round 6, the first round of the second mini-session, at table 1 of the second
        // row.
        assertEquals(301, runden(tf, 1).get(0).get(5).ost);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void individualRainbowUndHowell() throws Exception {
        // Template 2 opens an individual tournament, whose movement entry is
        // IndividualMovementeingabe.
        PaarTurnierFenster tf = turnier(2);
        movementEingeben(tf);
        IndividualMovementeingabe ie = PaarHilfe.fenster(IndividualMovementeingabe.class);
        PaarHilfe.klick(PaarHilfe.knopf(ie.getContentPane(), "Rainbow-Mitchell-Movement"));
        Container c = PaarHilfe.fensterMit("Mitchell-Movement").getContentPane();
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Tische", JTextField.class), "5");
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Runden", JTextField.class), "5");
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Boards je Runde", JTextField.class), "2");
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        List<List<Tischbelegung>> ti = runden(tf, 0);
        assertEquals(5, ti.size());
        // The partner check below gathers 5 tables × 5 rounds × 2 partnerships = 50 keys; because
        // add fails on any repeat, reaching 50 means all of them differ.
        jedeRundeJederBoardsatzEinmal(ti);
        // 20 players: nobody has the same partner twice
        assertEquals(50, partner(ti).size());
        PaarHilfe.schliessen(tf);

        // A second individual tournament is opened for the Howell file, since the first window was
        // closed.
        tf = turnier(2);
        movementEingeben(tf);
        ie = PaarHilfe.fenster(IndividualMovementeingabe.class);
        PaarHilfe.klick(PaarHilfe.knopf(ie.getContentPane(), "Movement-Datei (Howell)"));
        c = PaarHilfe.fensterMit("Individual-Movement").getContentPane();
        // 2 tables seat 8 players.
        PaarHilfe.waehle(PaarHilfe.nach(c, "Anzahl Tische", JComboBox.class), "2");
        PaarHilfe.waehle(PaarHilfe.nach(c, "Anzahl Runden", JComboBox.class), "7");
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Boards je Runde", JTextField.class), "2");
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        ti = runden(tf, 0);
        assertEquals(2, ti.size());
        // movements/individual_2tische.i: 8 players, everyone partners everyone else once
        Set<String> p = partner(ti);
        // 2 tables × 7 rounds × 2 partnerships = 28, which equals 8·7/2, every possible pair among
        // the 8 players.
        assertEquals(28, p.size());
        for (List<Tischbelegung> t : ti) {
            for (Tischbelegung tb : t) {
                // In an individual movement all four seats hold a player number, unlike in the
                // pair movements above.
                assertTrue(tb.nord > 0 && tb.ost > 0 && tb.sued > 0 && tb.west > 0);
            }
        }
        PaarHilfe.schliessen(tf);
    }

    /** The partnerships (N with S, O with W); fails if one occurs twice. */
    static Set<String> partner(List<List<Tischbelegung>> ti) {
        Set<String> s = new HashSet<>();
        for (List<Tischbelegung> t : ti) {
            for (Tischbelegung tb : t) {
                // Each table adds two keys per round, the smaller and larger number of each
                // partnership joined by "+", and add fails on any repeat.
                assertTrue(s.add(Math.min(tb.nord, tb.sued) + "+" + Math.max(tb.nord, tb.sued)));
                assertTrue(s.add(Math.min(tb.ost, tb.west) + "+" + Math.max(tb.ost, tb.west)));
            }
        }
        return s;
    }

    @Test
    void eingabenOhnePassendesMovement() throws Exception {
        // Mitchell without boards per round (the field left out)
        PaarTurnierFenster tf = turnier(1);
        movementEingeben(tf);
        PaarHilfe.klick(PaarHilfe.knopf(PaarHilfe.fenster(Movementeingabe.class).getContentPane(), "Mitchell-Movement"));
        Container c = PaarHilfe.fensterMit("Mitchell-Movement").getContentPane();
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Tische", JTextField.class), "5");
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Runden", JTextField.class), "5");
        // The message count taken before Ok lets the check look only at messages that appeared
        // after it.
        int n = PaarHilfe.dialoge.size();
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        assertTrue(PaarHilfe.dialoge.subList(n, PaarHilfe.dialoge.size()).stream()
                .anyMatch(m -> m.contains("Anzahl der Boards je Runde")), () -> "" + PaarHilfe.dialoge);
        // No movement is accepted, so movestat is expected to stay false.
        assertFalse(tf.aktpaardurchgang.movestat);
        PaarHilfe.klick(PaarHilfe.knopf(c, "Abbruch"));
        // Abbruch closes the Mitchell window and the cancel button closes the movement window
        // behind it, so the same tournament can take the next case.
        PaarHilfe.klick(PaarHilfe.fenster(Movementeingabe.class).bu.cancelbutton);

        // Polish movement with Howell group change for 16 pairs: there is no Howell file for it
        movementEingeben(tf);
        // The same tournament is used again; only the Polish window is opened anew.
        Movementeingabe me = PaarHilfe.fenster(Movementeingabe.class);
        PaarHilfe.klick(PaarHilfe.knopf(me.getContentPane(), "\"Polish\" - Movement"));
        PolnishMovement pm = PaarHilfe.fenster(PolnishMovement.class);
        List<WholeNumberField> f = PaarHilfe.suche(pm.getContentPane(), WholeNumberField.class);
        PaarHilfe.tippe(f.get(0), "16");
        PaarHilfe.tippe(f.get(1), "3");
        PaarHilfe.tippe(f.get(2), "3");
        n = PaarHilfe.dialoge.size();
        PaarHilfe.klick(PaarHilfe.knopf(pm.getContentPane(), "Ok"));
        assertTrue(PaarHilfe.dialoge.subList(n, PaarHilfe.dialoge.size()).stream()
                .anyMatch(m -> m.contains("Keine Howell-Datei")), () -> "" + PaarHilfe.dialoge);
        // After the refusal the Polish window stays open for a correction and no movement is
        // stored.
        assertTrue(pm.isVisible());
        assertFalse(tf.aktpaardurchgang.movestat);
        PaarHilfe.schliessen(tf);

        // individual Rainbow: the table count may not be divisible by 2 or 3
        tf = turnier(2);
        movementEingeben(tf);
        IndividualMovementeingabe ie = PaarHilfe.fenster(IndividualMovementeingabe.class);
        PaarHilfe.klick(PaarHilfe.knopf(ie.getContentPane(), "Rainbow-Mitchell-Movement"));
        c = PaarHilfe.fensterMit("Mitchell-Movement").getContentPane();
        n = PaarHilfe.dialoge.size();
        // Here the message comes from typing alone, without pressing Ok; 4 is divisible by 2, so
        // it must be refused.
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Tische", JTextField.class), "4");
        PaarHilfe.idle();
        assertTrue(PaarHilfe.dialoge.subList(n, PaarHilfe.dialoge.size()).stream()
                .anyMatch(m -> m.contains("weder durch 2 noch durch 3 teilbar")), () -> "" + PaarHilfe.dialoge);
        PaarHilfe.schliessen(tf);
    }
}
