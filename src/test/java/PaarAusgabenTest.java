import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.swing.JDialog;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Pair tournament jobs of the Arbeiten, Ausgaben and Import/Export menus that the other pair tests
 * leave out, on the 12-pair Mitchell of PaarTurnierTest (N/S pair k scores NS_SCORE[k] on every
 * board).
 */
class PaarAusgabenTest {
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
    void impsZuSiegpunktenJeGegner() throws Exception {
        PaarTurnierFenster tf = PaarTurnierTest.mitchell12(mer);
        // Arbeiten > Scoren > IMPs -> SP: the cross IMPs of the two boards against one opponent
        // become victory points of the 2-board table (20 VP = 2000). N/S 6 makes 7.4, 8.0, 8.2,
        // 8.4 and 7.2 cross IMPs a board on sets 1, 2, 3, 4 and 6: 15, 16, 16, 17 and 14 IMPs a
        // round, 18.37 + 18.68 + 18.68 + 18.97 + 18.04 VP
        PaarHilfe.menu(tf, "Arbeiten", "Scoren", "IMPs -> SP");
        assertEquals(2, tf.aktklasse.scoreart);
        assertEquals(1837 + 1868 + 1868 + 1897 + 1804, ((Number) PaarHilfe.punkte(tf, 6, 0)).intValue());
        assertEquals(10, PaarHilfe.punkte(tf, 6, 9));
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void turniereinteilungAlsTextdatei() throws Exception {
        PaarTurnierFenster tf = PaarTurnierTest.mitchell12(mer);
        // Ausgaben > Teilnehmerliste / Turniereinteilung, "Speichern (TXT)": number and names a line
        PaarHilfe.menu(tf, "Ausgaben", "Teilnehmerliste / Turniereinteilung");
        PaarHilfe.dateien.clear();
        PaarHilfe.klick(PaarHilfe.knopf(PaarHilfe.fensterMit(tf, " Ausgabe Turniereinteilung ").getContentPane(),
            "Speichern (TXT)"));
        List<String> txt = Files.readAllLines(Path.of(PaarHilfe.dateien.get(0)), StandardCharsets.ISO_8859_1);
        assertTrue(txt.get(0).startsWith(tf.turnier.name + " vom "), txt.toString());
        assertEquals(14, txt.size());
        assertEquals("\t6\tSpieler5a - Spieler5b", txt.get(7));
        assertEquals("\t106\tSpieler11a - Spieler11b", txt.get(13));
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void boardzettelAufZweitenComputerUndZurueck() throws Exception {
        PaarTurnierFenster tf = PaarTurnierTest.mitchell12(mer);
        // Import/Export > Merlin auf 2. Computer > Daten exportieren > Boardzettel speichern
        PaarHilfe.menu(tf, "Import/Export", "Merlin auf 2. Computer", "Daten exportieren", "Boardzettel speichern",
            "in Ordner \"Export\"");
        JDialog d = PaarHilfe.dialog("Boardzettel exportieren");
        PaarHilfe.klick(PaarHilfe.knopf(d.getContentPane(), "Ok"));
        File bdie = new File("export", new java.text.SimpleDateFormat("yy_MM_dd").format(tf.turnier.datum)
            + "Klasse1D1TR1.bdie");
        assertTrue(bdie.isFile(), bdie.toString());
        PaarHilfe.schliessen(tf);
        // the second computer: the same movement and names, no results; the board sheets read in
        // and scored give the first computer's matchpoints
        PaarTurnierFenster tf2 = PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.mitchell(tf2, 6, 5, 2, 0);
        PaarHilfe.namen(tf2);
        PaarHilfe.naechsteDatei = bdie.getAbsoluteFile();
        PaarHilfe.menu(tf2, "Import/Export", "Merlin auf 2. Computer", "Daten importieren", "Boardzettel einlesen",
            "\"Merlin\"-Format (aus Ordner \"Export\" einlesen)");
        PaarHilfe.klick(tf2.mptt);
        assertEquals(800, PaarHilfe.punkte(tf2, 6, 0));
        assertEquals(400, PaarHilfe.punkte(tf2, 101, 0));
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf2);
    }

    @Test
    void rundschreibenAlsHtml() throws Exception {
        PaarTurnierFenster tf = PaarTurnierTest.mitchell12(mer);
        PaarHilfe.klick(tf.mptt);
        // Ausgaben > Ergebnislisten > HTML-Datei ("Rundschreiben"): issue number and results
        PaarHilfe.menu(tf, "Ausgaben", "Ergebnislisten", "HTML-Datei (\"Rundschreiben\")");
        JDialog d = PaarHilfe.dialog("Rundschreiben");
        PaarHilfe.dateien.clear();
        PaarHilfe.edt(() -> PaarHilfe.knopf(d.getContentPane(), "Rundschreiben Nr.").setSelected(true));
        PaarHilfe.klick(PaarHilfe.knopf(d.getContentPane(), "Speichern"));
        String html = Files.readString(Path.of(PaarHilfe.dateien.get(0)), StandardCharsets.UTF_8);
        // two issues a month: March gives 5/2019 or 6/2019, as the dialog offers
        assertTrue(tf.rundnr.getText().matches("[56]/2019"), tf.rundnr.getText());
        assertTrue(html.contains("<h3>Rundschreiben " + tf.rundnr.getText() + "</th>"), html);
        assertTrue(html.contains("<td>1</td><td>100,00 </td><td>80,0</td><td>80,0</td><td>6</td>"), html);
        assertTrue(html.indexOf("Spieler5a") < html.indexOf("Spieler0a"), html);
        assertTrue(html.trim().endsWith("</html>"), html);
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf);
    }
}
