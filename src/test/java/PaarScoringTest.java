import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Scoring rules on one 12-pair Mitchell (6 tables, 5 rounds of 2 boards), scored through the
 * Arbeiten menu. N/S pair k scores NS_SCORE[k] on every board, so every board's ranking is known:
 * board set 1 (boards 1, 2) is played by N/S 1, 3, 4, 5, 6, set 2 by 1, 2, 4, 5, 6, set 3 by 1, 2,
 * 3, 5, 6, set 4 by 1, 2, 3, 4, 6, set 5 by 1-5 and set 6 by 2-6. O/W 101 meets N/S 1, 5, 2, 6, 3
 * on sets 1-5. Points are kept in tenths.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PaarScoringTest extends PaarHilfe.Rahmen {
    static PaarTurnierFenster tf;

    @BeforeAll
    static void turnier() throws Exception {
        tf = PaarTurnierTest.mitchell12(mer);
    }

    @AfterAll
    static void ende() throws Exception {
        if (tf != null) {
            PaarHilfe.schliessen(tf);
        }
    }

    static void scoren(String... art) throws Exception {
        String[] pfad = new String[art.length + 2];
        pfad[0] = "Arbeiten";
        pfad[1] = "Scoren";
        System.arraycopy(art, 0, pfad, 2, art.length);
        PaarHilfe.menu(tf, pfad);
    }

    static int summe(int paar) {
        return ((Number) PaarHilfe.punkte(tf, paar, 0)).intValue();
    }

    static void strafe(int zeile, String wert) throws Exception {
        PaarHilfe.menu(tf, "Eingaben", "Straf-/Bonuspunkte eingeben");
        PaarAusgleichEin pa = PaarHilfe.fenster(tf, PaarAusgleichEin.class);
        // three fields per pair row: penalty, penalty in points, bonus
        List<DezimalField> felder = PaarHilfe.suche(pa.getContentPane(), DezimalField.class);
        PaarHilfe.tippe(felder.get(3 * zeile), wert);
        PaarHilfe.klick(pa.bu.okbutton);
    }

    @Test
    void butlerDatumOhneUndMitStreichergebnis() throws Exception {
        // datum = average of the board's scores rounded to 10: set 1 -300, 90, 140, 200, 500 give
        // 126 -> 130; sets 2-6 give 90, 80, 70, 10, 170. N/S 6: +370, +410, +420, +430, +330 =
        // 9 + 9 + 9 + 10 + 8 IMPs on two boards each; N/S 1: -10 - 9 - 9 - 9 - 7 twice; O/W 101:
        // +10 - 3 + 5 - 10 - 2 = 0
        scoren("Butler", "Datumsscore: 0 Streichergebnisse");
        assertEquals(1, tf.aktklasse.scoreart);
        assertEquals(900, summe(6));
        assertEquals(-880, summe(1));
        assertEquals(0, summe(101));
        // 1/7: round(5/7) = 1 result dropped at each end, set 1: (90+140+200)/3 = 143 -> 140,
        // N/S 6 +360 = 8; set 2 (-100, 140, 200) 80: +420 = 9; set 3 (-100, 90, 200) 60: +440 = 10;
        // set 4 (-100, 90, 140) 40: +460 = 10; set 6 (90, 140, 200) 140: +360 = 8
        scoren("Butler", "Datumsscore: 1/7 Streichergebnisse");
        assertEquals(2 * (8 + 9 + 10 + 10 + 8) * 10, summe(6));
    }

    @Test
    void crossImpsUndTotalImps() throws Exception {
        // N/S 6 against the other four results of each set: set 1 800, 410, 360, 300 = 13 + 9 + 8
        // + 7 = 37; set 2 40, set 3 41, set 4 42, set 6 36 IMPs
        scoren("IMPs across the field (Total IMPs)");
        assertEquals(4, tf.aktklasse.scoreart);
        assertEquals(2 * (37 + 40 + 41 + 42 + 36) * 10, summe(6));
        // cross IMPs: divided by the 5 results of the board
        scoren("IMPs across the field (Cross IMPs)");
        assertEquals(3, tf.aktklasse.scoreart);
        assertEquals(2 * (74 + 80 + 82 + 84 + 72), summe(6));
        assertEquals(10, PaarHilfe.punkte(tf, 6, 9));
    }

    @Test
    void strafpunkteScorenDieKlasseNeu() throws Exception {
        // a penalty of 10 (% of a top) takes 10 % of the top 8 off in matchpoints ...
        PaarHilfe.klick(tf.mptt);
        assertEquals(800, summe(6));
        strafe(5, "10");
        assertEquals(792, summe(6));
        // ... and, once the class is scored with cross IMPs, 10 * 20 % = 2 IMPs (IMP classes were
        // not rescored after a penalty before)
        scoren("IMPs across the field (Cross IMPs)");
        assertEquals(2 * (74 + 80 + 82 + 84 + 72) - 20, summe(6));
        strafe(5, "20");
        assertEquals(2 * (74 + 80 + 82 + 84 + 72) - 40, summe(6));
        strafe(5, "0");
        assertEquals(2 * (74 + 80 + 82 + 84 + 72), summe(6));
        // a penalty typed, then Ende with "Nein" to saving: the class keeps no penalty
        PaarHilfe.menu(tf, "Eingaben", "Straf-/Bonuspunkte eingeben");
        PaarAusgleichEin pa = PaarHilfe.fenster(tf, PaarAusgleichEin.class);
        PaarHilfe.tippe(PaarHilfe.suche(pa.getContentPane(), DezimalField.class).get(3 * 5), "20");
        PaarHilfe.antworten.put("Geänderte Werte speichern", javax.swing.JOptionPane.NO_OPTION);
        PaarHilfe.klick(pa.bu.exitbutton);
        PaarHilfe.antworten.remove("Geänderte Werte speichern");
        scoren("IMPs across the field (Cross IMPs)");
        assertEquals(2 * (74 + 80 + 82 + 84 + 72), summe(6));
    }

    @Test
    void gewichteterScoreImpsUndGesamtpunktverfahren() throws Exception {
        // own tournament: board 1 (rows N/S 1, 6, 5, 4, 3), the row of N/S 6 gets a weighted
        // score (Alt W), 50 % +500 and 50 % -300, not split, so it counts as +100
        PaarTurnierFenster tf = PaarTurnierTest.mitchell12(mer);
        PaarHilfe.menu(tf, "Eingaben", "Ergebnisse eingeben (Anzeige: Boards)");
        ScoreEingabe se = PaarHilfe.fenster(tf, ScoreEingabe.class);
        PaarHilfe.klick(se.gewbutton[zeile(se, 6)]);
        ScoreEingabe.gewichteterScore gs = (ScoreEingabe.gewichteterScore) PaarHilfe.dialog("Eingabe gewichteter Score");
        // three number fields a row: weight, score, O/W weight (hidden, not split); a new row
        // is offered the weight missing to 100
        PaarHilfe.klick(gs.bb.neubutton);
        List<WholeNumberField> felder = PaarHilfe.suche(gs.getContentPane(), WholeNumberField.class);
        PaarHilfe.tippe(felder.get(0), "50");
        PaarHilfe.tippe(felder.get(1), "500");
        PaarHilfe.klick(gs.bb.neubutton);
        PaarHilfe.tippe(PaarHilfe.suche(gs.getContentPane(), WholeNumberField.class).get(4), "-300");
        PaarHilfe.klick(gs.bb.okbutton);
        PaarHilfe.klick(se.h.exitbutton);
        // total IMPs of the weighted row, half of each score's IMPs against the row before it,
        // -300: 13 + 0, and the rows after it, 200: 7 - 11, 140: 8 - 10, 90: 9 - 9 = 3.5, O/W the
        // reverse
        PaarHilfe.menu(tf, "Arbeiten", "Scoren", "IMPs across the field (Total IMPs)");
        assertEquals(35, BridgeMateTest.anschrift(tf, 1, 6, 105).impsnord);
        assertEquals(-35, BridgeMateTest.anschrift(tf, 1, 6, 105).impsost);
        // normiert: datum of -300, 90, 100 (all rows of the weighted entry), 140, 200 without the
        // best and the worst = 110, N/S 6 +100 - 110 = -10, O/W +10, in tenths
        PaarHilfe.menu(tf, "Arbeiten", "Scoren", "Gesamtpunktverfahren (normiert)");
        assertEquals(-100, BridgeMateTest.anschrift(tf, 1, 6, 105).mpnord);
        assertEquals(100, BridgeMateTest.anschrift(tf, 1, 6, 105).mpost);
        // not normiert (two lines only): the score itself, O/W negated
        PaarHilfe.menu(tf, "Eingaben", "Sortierung der aktuellen Klasse ändern", "2-Linien");
        PaarHilfe.menu(tf, "Arbeiten", "Scoren", "Gesamtpunktverfahren");
        assertEquals(1000, BridgeMateTest.anschrift(tf, 1, 6, 105).mpnord);
        assertEquals(-1000, BridgeMateTest.anschrift(tf, 1, 6, 105).mpost);
        PaarHilfe.schliessen(tf);
    }

    @Test
    @Order(11)
    void individualturnierMatchpunkteUndEndergebnis() throws Exception {
        // individual Howell of movements/individual_2tische.i (8 players, 2 tables, 7 rounds of 2
        // boards), scored right after the entry: the players are ranked and listed
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 2);
        PaarHilfe.menu(tf, "Eingaben", "Movement eingeben/ändern");
        PaarHilfe.klick(PaarHilfe.knopf(PaarHilfe.fenster(tf, IndividualMovementeingabe.class).getContentPane(),
            "Movement-Datei (Howell)"));
        Container c = PaarHilfe.fensterMit("Individual-Movement").getContentPane();
        PaarHilfe.waehle(PaarHilfe.nach(c, "Anzahl Tische", JComboBox.class), "2");
        PaarHilfe.waehle(PaarHilfe.nach(c, "Anzahl Runden", JComboBox.class), "7");
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Boards je Runde", JTextField.class), "2");
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        PaarHilfe.namen(tf);
        PaarHilfe.scores(tf, n -> PaarTurnierTest.NS_SCORE[Math.min(n, 6)]);
        PaarHilfe.klick(tf.mptt);
        PaarHilfe.menu(tf, "Ausgaben", "Ergebnislisten", "Endergebnis");
        PaarErgebnisListe liste = PaarHilfe.fenster(tf, PaarErgebnisListe.class);
        assertEquals(8, liste.tabe[0].getRowCount());
        assertTrue(PaarTurnierTest.zeile(liste, 0).contains("Spieler7a"), PaarTurnierTest.zeile(liste, 0));
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.edt(liste::dispose);
        PaarHilfe.schliessen(tf);
    }

    @Test
    @Order(Integer.MAX_VALUE - 1) // changes the sorting to two lines
    void gesamtpunktverfahrenZweiLinien() throws Exception {
        PaarHilfe.menu(tf, "Eingaben", "Sortierung der aktuellen Klasse ändern", "2-Linien");
        assertEquals("2-Linien", tf.aktklasse.sortierung);
        scoren("Gesamtpunktverfahren");
        assertEquals(5, tf.aktklasse.scoreart);
        // N/S 6 beat every other N/S score, N/S 1 lost to all: first and last of the N/S line
        assertEquals(10, PaarHilfe.punkte(tf, 6, 9));
        assertEquals(60, PaarHilfe.punkte(tf, 1, 9));
        assertTrue(summe(6) > summe(5) && summe(5) > summe(4) && summe(2) > summe(1));
    }

    @Test
    @Order(Integer.MAX_VALUE) // last: changes boards 1 and 2 for good
    void matchpunkteMitProzentscoreUndTeilweiseSelbstverschuldetemSchaden() throws Exception {
        // board 1: the row of N/S 6 gets 60 % / 40 % (typed as 6040); the other four results are
        // compared among themselves (top 6) and raised to the top 8 of five results:
        // (mp + 1) * 5 / 4 - 1
        PaarHilfe.menu(tf, "Eingaben", "Ergebnisse eingeben (Anzeige: Boards)");
        ScoreEingabe se = PaarHilfe.fenster(tf, ScoreEingabe.class);
        PaarHilfe.eintrag(se, zeile(se, 6), 6040);
        // board 2, row of N/S 3, partly self-caused damage of N/S: table score -200, normal score
        // 170, regular score 600 (against -300, 140, 200, 500)
        PaarHilfe.edt(se.boardplus::doClick);
        int ns3 = zeile(se, 3);
        PaarHilfe.klick(se.tsvsnsbutton[ns3]);
        ScoreEingabe.consecutiveScore cs = PaarHilfe.fenster(tf, ScoreEingabe.consecutiveScore.class);
        List<ErgebnisField> felder = PaarHilfe.suche(cs.getContentPane(), ErgebnisField.class);
        int[] werte = {-200, 170, 600};
        for (int i = 0; i < 3; i++) {
            int w = i;
            PaarHilfe.edt(() -> felder.get(w).setText("" + werte[w]));
            PaarHilfe.taste(felder.get(i), KeyEvent.VK_ENTER, '\n');
        }
        PaarHilfe.klick(cs.bb.okbutton);
        PaarHilfe.klick(se.h.exitbutton);
        PaarHilfe.klick(tf.mptt);
        Vector<?> board = (Vector<?>) tf.aktpaardurchgang.boards.elementAt(0);
        int[] erwartet = {0, 3, 0, 28, 53, 78, 48}; // N/S 1, 3, 4, 5: 0, 2, 4, 6 raised, rounded up
        for (int i = 1; i < board.size(); i++) {
            Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
            assertEquals(erwartet[an.nord], an.mpnord, "N/S " + an.nord);
        }
        // N/S 3 gets regular + table - normal score: 4 + 1 - 2 beaten, in tenths 80 + 20 - 40
        board = (Vector<?>) tf.aktpaardurchgang.boards.elementAt(1);
        assertEquals(60, ((Boardzettelanschrift4) board.elementAt(ns3 + 1)).mpnord);
    }

    /** The row of N/S pair ns on the board shown. */
    static int zeile(ScoreEingabe se, int ns) {
        int zeile = -1;
        for (int j = 0; j < se.board.size() - 1; j++) {
            if (((Boardzettelanschrift4) se.board.elementAt(j + 1)).nord == ns) {
                zeile = j;
            }
        }
        return zeile;
    }

    @Test
    @Order(10)
    void pbnDateiMitHaendenUndScores() throws Exception {
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.mitchell(tf, 3, 3, 2, 0);
        PaarHilfe.namen(tf);
        PaarHilfe.scores(tf, ns -> PaarTurnierTest.NS_SCORE[ns]);
        // Sonstiges > Verteilungen zuordnen: 6 new deals for the round
        PaarHilfe.menu(tf, "Sonstiges", "Verteilungen zuordnen");
        HandGenerator hg = PaarHilfe.fenster(tf, HandGenerator.class);
        HandGeneratorTest.mischen(hg, 6);
        PaarHilfe.klick(HandGeneratorTest.werkzeug(hg, "Verteilungen dem aktuellen Durchgang zuordnen"));
        PaarHilfe.klick(PaarHilfe.knopf(PaarHilfe.dialog("Verteilungen zuordnen").getContentPane(), "Ok"));
        PaarHilfe.edt(hg::dispose);
        // board 1 at the first table (N/S 1 against O/W 4) as a contract: 4 spades by South made
        PaarHilfe.menu(tf, "Eingaben", "Ergebnisse eingeben (Anzeige: Boards)");
        ScoreEingabe se = PaarHilfe.fenster(tf, ScoreEingabe.class);
        PaarHilfe.waehle(se.eingabeauswahl2, "Eingabe Kontrakt");
        PaarHilfe.edt(() -> se.kon[0].setText("49S="));
        PaarHilfe.taste(se.kon[0], KeyEvent.VK_ENTER, '\n');
        PaarHilfe.klick(se.h.exitbutton);
        PaarHilfe.klick(tf.mptt);
        // Import/Export > Verteilungen > PBN-Datei: one game a result, the deal from the dealer on
        PaarHilfe.menu(tf, "Import/Export", "Verteilungen", "PBN-Datei erzeugen (Hände + reguläre Scores)");
        File pbn = new File("pbn/2019/" + tf.turnier.name + "/Durchgang" + tf.aktDurchgang + ".pbn");
        String text = Files.readString(pbn.toPath(), StandardCharsets.ISO_8859_1);
        String[] spiele = text.split("\\[Board ");
        assertEquals(1 + 9 * 2, spiele.length, text);
        String erstes = spiele[1];
        assertTrue(erstes.startsWith("\"1\"]"), erstes);
        assertTrue(erstes.contains("[Dealer \"N\"]") && erstes.contains("[Vulnerable \"None\"]"), erstes);
        String deal = erstes.substring(erstes.indexOf("[Deal \"N:") + 9, erstes.indexOf("\"]", erstes.indexOf("[Deal \"")));
        String[] haende = deal.split(" ");
        assertEquals(4, haende.length, deal);
        for (String hand : haende) {
            assertEquals(13 + 3, hand.length(), hand);
        }
        assertTrue(erstes.contains("[South \"Spieler0a\"]") && erstes.contains("[East \"Spieler3b\"]"), erstes);
        assertTrue(erstes.contains("[Declarer \"S\"]") && erstes.contains("[Contract \"4S\"]")
            && erstes.contains("[Result \"10\"]") && erstes.contains("[Score \"NS 420\"]"), erstes);
        // 420 is the best N/S score of the board (the others -100 and +90)
        assertTrue(erstes.contains("[ScorePercentage \"NS 100.00\"]"), erstes);
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf);
    }
}
