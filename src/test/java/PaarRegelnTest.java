import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Rules of pair tournaments with more than one round or class: lists and penalties of round 2,
 * and a tournament whose second class cannot be loaded. The two-round tournament is a Mitchell of
 * 3 tables, 3 rounds of 2 boards in each round; N/S pair k scores NS_SCORE[k] in round 1 and
 * NS_SCORE[4 - k] in round 2.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PaarRegelnTest extends PaarHilfe.Rahmen {
    static PaarTurnierFenster tf;

    @BeforeAll
    static void turnier() throws Exception {
        tf = PaarHilfe.neuesTurnier(mer, 1, 2, 0);
        PaarHilfe.mitchell(tf, 3, 3, 2, 0);
        PaarHilfe.namen(tf);
        PaarHilfe.scores(tf, ns -> PaarTurnierTest.NS_SCORE[ns]);
        PaarHilfe.klick(tf.mptt);
        PaarHilfe.menu(tf, "Turnier", "Durchgang +1");
        PaarHilfe.mitchell(tf, 3, 3, 2, 0);
        PaarHilfe.scores(tf, ns -> PaarTurnierTest.NS_SCORE[4 - ns]);
        PaarHilfe.klick(tf.mptt);
    }

    @AfterAll
    static void ende() throws Exception {
        if (tf != null) {
            PaarHilfe.schliessen(tf);
        }
    }

    static Object[] punkte(int paar, int durchgang) {
        return ((Object[]) PaarHilfe.paar(tf, paar).punkte.elementAt(durchgang)).clone();
    }

    @Test
    @Order(1)
    void listeDesZweitenDurchgangs() throws Exception {
        assertEquals(2, tf.aktDurchgang);
        // the unsorted list shows the current round, not round 1
        PaarHilfe.menu(tf, "Ausgaben", "Ergebnislisten", "Durchgangsergebnis (unsortiert)");
        PaarErgebnisListe liste = PaarHilfe.fenster(tf, PaarErgebnisListe.class);
        assertEquals(6, liste.ergmodus);
        assertEquals(2, liste.aktdurch);
        PaarHilfe.edt(liste::dispose);
        assertEquals(List.of(), PaarHilfe.fehler);
    }

    @Test
    @Order(2)
    void strafeImZweitenDurchgang() throws Exception {
        Object[] runde1 = punkte(1, 1);
        int vorher = ((Number) punkte(1, 2)[0]).intValue();
        // the penalty form of round 2: 50 % of the top 4 for pair 1 (first row); the tournament
        // window goes back to round 1 before Ok, the form still rescores round 2
        PaarHilfe.menu(tf, "Eingaben", "Straf-/Bonuspunkte eingeben");
        PaarAusgleichEin pa = PaarHilfe.fenster(tf, PaarAusgleichEin.class);
        PaarHilfe.tippe(PaarHilfe.suche(pa.getContentPane(), DezimalField.class).get(0), "50");
        PaarHilfe.menu(tf, "Turnier", "Durchgang -1");
        assertEquals(1, tf.aktDurchgang);
        PaarHilfe.klick(pa.bu.okbutton);
        assertEquals(vorher - 20, ((Number) punkte(1, 2)[0]).intValue());
        assertArrayEquals(runde1, punkte(1, 1));
        assertEquals(List.of(), PaarHilfe.fehler);
    }

    @Test
    @Order(3)
    void zweiteKlasseNichtLesbar() throws Exception {
        // two classes saved, then the second class file and its backup cut short: the program
        // says up to which class it could load and does not open the tournament
        PaarTurnierFenster t = PaarHilfe.neuesTurnier(mer, 1, 0, 2);
        assertEquals(2, t.turnier.maxKlasse);
        String datei = t.dateiname;
        PaarHilfe.menu(t, "Turnier", "Speichern");
        PaarHilfe.schliessen(t);
        for (String k : new String[] {datei + "_k_2", datei + "_k_2.bak"}) {
            try (RandomAccessFile f = new RandomAccessFile(k, "rw")) {
                f.setLength(Math.min(f.length(), 40));
            }
        }
        int offen = mer.openturnierfenster.size();
        PaarHilfe.dialoge.clear();
        PaarHilfe.edt(() -> {
            mer.turnierdatei = datei;
            mer.openTurnierfenster();
        });
        PaarHilfe.idle();
        assertTrue(PaarHilfe.dialoge.stream().anyMatch(d -> d.contains("konnte nur bis Klasse 1 geladen werden")),
            PaarHilfe.dialoge.toString());
        assertEquals(offen, mer.openturnierfenster.size());
        assertTrue(new File(datei + "_k_1").isFile());
        assertEquals(List.of(), PaarHilfe.fehler);
    }
}
