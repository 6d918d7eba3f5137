import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Pair tournament jobs around classes, movements and the outputs the other pair tests leave out,
 * on the 12-pair Mitchell of PaarTurnierTest (N/S pair k scores NS_SCORE[k] on every board).
 */
class PaarKlassenTest {
    static Merlin mer;

    @BeforeAll
    static void start() throws Exception {
        mer = PaarHilfe.start();
    }

    @AfterAll
    static void ende() {
        PaarHilfe.ende();
    }

    @Test
    void turniereinteilungAlsHtmlUndCsv() throws Exception {
        PaarTurnierFenster tf = PaarTurnierTest.mitchell12(mer);
        // Ausgaben > Teilnehmerliste / Turniereinteilung, "Speichern (HTML)"
        PaarHilfe.menu(tf, "Ausgaben", "Teilnehmerliste / Turniereinteilung");
        PaarHilfe.dateien.clear();
        PaarHilfe.klick(PaarHilfe.knopf(PaarHilfe.fensterMit(tf, " Ausgabe Turniereinteilung ").getContentPane(),
            "Speichern (HTML)"));
        String html = Files.readString(Path.of(PaarHilfe.dateien.get(0)), StandardCharsets.ISO_8859_1);
        // a table a group (N/S, then O/W), pair number and names a row
        assertTrue(html.contains("<tr><td align=right>6</td><td>Spieler5a - Spieler5b</td></tr>"), html);
        assertTrue(html.contains("<tr><td align=right>106</td><td>Spieler11a - Spieler11b</td></tr>"), html);
        assertTrue(html.endsWith("</body></html>"), html);
        // "Speichern (CSV)": erg.csv in vugraph/<folder>/Klasse_1
        PaarHilfe.menu(tf, "Ausgaben", "Teilnehmerliste / Turniereinteilung");
        PaarHilfe.klick(PaarHilfe.knopf(PaarHilfe.fensterMit(tf, " Ausgabe Turniereinteilung ").getContentPane(),
            "Speichern (CSV)"));
        String ordner = mer.dein.vugraphverzeichnis[0].split(";")[0];
        List<String> csv = Files.readAllLines(new File("vugraph/" + ordner + "/Klasse_1/erg.csv").toPath());
        // both lines side by side, a table a row
        assertEquals("Turniereinteilung", csv.get(1));
        assertEquals("6;Spieler5a - Spieler5b[l];;106;Spieler11a - Spieler11b[l]", csv.get(8));
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void ergebnisdiagramm() throws Exception {
        PaarTurnierFenster tf = PaarTurnierTest.mitchell12(mer);
        PaarHilfe.klick(tf.mptt);
        // Ausgaben > Ergebnisdiagramm > Durchgangsergebnis: a frame of its own, a bar a pair
        PaarHilfe.menu(tf, "Ausgaben", "Ergebnisdiagramm", "Durchgangsergebnis");
        PaarErgebnisDiagramm dia = tf.ergdiagramm;
        assertTrue(dia.isShowing());
        PaarErgebnisDiagramm.diagrampane p = (PaarErgebnisDiagramm.diagrampane) dia.diapane;
        // 12 bars; the scale runs 15 below the worst (N/S 1: 0) to 15 above the best (N/S 6:
        // 800 = 80 matchpoints, top 8 a board in tenths times 10 boards)
        assertEquals(12, p.anzsp);
        assertEquals(-15, p.minpkt);
        assertEquals(815, p.maxpkt);
        assertEquals(80, p.top);
        BufferedImage bild = new BufferedImage(1000, 400, BufferedImage.TYPE_INT_RGB);
        PaarHilfe.edt(() -> p.paint(bild.getGraphics()));
        PaarHilfe.edt(dia::dispose);
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void klassenbezeichnungBleibtNachWiederoeffnen() throws Exception {
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
        // Eingaben > Bezeichnung der aktuellen Klasse ändern, then Turnier > Speichern and reopen
        PaarHilfe.antworten.put("Bezeichnung der aktuellen Klasse", "Damen");
        PaarHilfe.menu(tf, "Eingaben", "Bezeichnung der aktuellen Klasse \u00e4ndern");
        PaarHilfe.antworten.remove("Bezeichnung der aktuellen Klasse");
        assertEquals("Damen", tf.aktklasse.bezeichnung);
        String datei = tf.dateiname;
        PaarHilfe.menu(tf, "Turnier", "Speichern");
        PaarHilfe.schliessen(tf);
        PaarHilfe.edt(() -> {
            mer.turnierdatei = datei;
            mer.openTurnierfenster();
        });
        PaarTurnierFenster tf2 = (PaarTurnierFenster) mer.openturnierfenster.lastElement();
        assertEquals("Damen", tf2.aktklasse.bezeichnung);
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf2);
    }
}
