import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.swing.JDialog;
import org.junit.jupiter.api.Test;

/**
 * Pair tournament jobs of the Arbeiten, Ausgaben and Import/Export menus that the other pair tests
 * leave out, on the 12-pair Mitchell of PaarTurnierTest (N/S pair k scores NS_SCORE[k] on every
 * board).
 */
class PaarAusgabenTest extends PaarHilfe.Rahmen {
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

    @Test
    void qualifikationInDieKlassen() throws Exception {
        // Datei > neues Turnier with 2 classes + qualification: the window opens on class 0
        int n = mer.openturnierfenster.size();
        PaarTurnierFenster tf = PaarKlassenTest.mitQualifikation("28.04.19");
        assertEquals(n + 1, mer.openturnierfenster.size());
        assertEquals(0, tf.aktKlasse);
        PaarHilfe.mitchell(tf, 6, 5, 2, 0);
        PaarHilfe.namen(tf);
        PaarHilfe.scores(tf, ns -> PaarTurnierTest.NS_SCORE[ns]);
        PaarHilfe.klick(tf.mptt);
        // Arbeiten > Qualifikation -> Klassen, the offered split: places 1-6 into
        // class A, places 7-12 into class B (one ranking across the field)
        PaarHilfe.menu(tf, "Arbeiten", "Qualifikation -> Klassen");
        JDialog d = null;
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && PaarHilfe.suche(((JDialog) w).getContentPane(),
                    javax.swing.JLabel.class).stream().anyMatch(l -> l.getText().contains("Zuordnung der Paare"))) {
                d = (JDialog) w;
            }
        }
        PaarHilfe.klick(PaarHilfe.knopf(d.getContentPane(), "Ok"));
        // every qualified pair is in the class its place gives, with its names, both numbers
        // linked; the winner (N/S 6, 100 %) carries the class's full score over
        KlasseNeu3 qual = tf.klasse.elementAt(0);
        int anzahl = 0;
        for (int k = 1; k <= 2; k++) {
            for (Object gr : tf.klasse.elementAt(k).namen) {
                for (Object o : ((java.util.Vector<?>) gr).subList(1, ((java.util.Vector<?>) gr).size())) {
                    NameListeNeu2 p = (NameListeNeu2) o;
                    NameListeNeu2 q = PaarHilfe.paar(tf, p.nralt);
                    int platz = (Integer) ((Object[]) q.punkte.elementAt(qual.durchgaenge))[9] / 10;
                    // (a place shared across 6/7 may go either way)
                    assertTrue(k == 1 ? platz <= 6 : platz >= 6, q.spielername[0] + " Platz " + platz);
                    assertEquals(q.spielername[0], p.spielername[0]);
                    assertEquals(p.nummer, q.nralt);
                    Object[] pkt = (Object[]) p.punkte.elementAt(0);
                    if (p.nralt == 6) {
                        assertEquals(10 * (Integer) pkt[4], pkt[0]); // tenths of the maximum
                    }
                    anzahl++;
                }
            }
        }
        assertEquals(12, anzahl);
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void tischreiheUndKlasseAufZweitenComputer() throws Exception {
        PaarTurnierFenster tf = PaarTurnierTest.mitchell12(mer);
        // Import/Export > Merlin auf 2. Computer > Daten exportieren: table row 1 (.trie) and
        // the whole class (.klie), both into the folder "export"
        PaarHilfe.menu(tf, "Import/Export", "Merlin auf 2. Computer", "Daten exportieren",
            "\"komplette\" Tischreihe(n) speichern", "in Ordner \"Export\"");
        PaarHilfe.klick(PaarHilfe.knopf(PaarHilfe.dialog("Tischreihe exportieren").getContentPane(), "Ok"));
        PaarHilfe.menu(tf, "Import/Export", "Merlin auf 2. Computer", "Daten exportieren",
            "\"komplette\" Klasse speichern", "in Ordner \"Export\"");
        String tag = new java.text.SimpleDateFormat("yy_MM_dd").format(tf.turnier.datum);
        File trie = new File("export", tag + "_K1_D1_Tr1.trie");
        File klie = new File("export", tag + "Klasse1.klie");
        assertTrue(trie.isFile() && klie.isFile(), trie + " " + klie);
        PaarHilfe.schliessen(tf);
        // the second computer, an empty tournament: the table row brings names, movement and
        // results (start numbers from 0 on, as on the first)
        PaarTurnierFenster tf2 = PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.naechsteDatei = trie.getAbsoluteFile();
        PaarHilfe.antworten.put("Startnummern einf\u00fcgen", "0");
        PaarHilfe.menu(tf2, "Import/Export", "Merlin auf 2. Computer", "Daten importieren",
            "komplette Tischreihe(n) einlesen", "\"Merlin\"-Format (aus Ordner \"Export\" laden)");
        PaarHilfe.antworten.remove("Startnummern einf\u00fcgen");
        assertEquals("Spieler5a", PaarHilfe.paar(tf2, 6).spielername[0]);
        // all 12 boards come with the row's five results each, so the round counts as complete
        assertEquals(12, tf2.aktpaardurchgang.boards.size());
        assertTrue(tf2.aktpaardurchgang.scoreeinstat);
        // and the imported row is scored there as on the first computer (Matchpunkte is enabled
        // once the import has ended, after its last question)
        PaarHilfe.warte(tf2.mptt::isEnabled, ProgramStart.GEDULD);
        PaarHilfe.klick(tf2.mptt);
        assertEquals(800, PaarHilfe.punkte(tf2, 6, 0));
        PaarHilfe.schliessen(tf2);
        // a third: the class replaces its class 1, results and all; scored there too
        PaarTurnierFenster tf3 = PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.menu(tf3, "Import/Export", "Merlin auf 2. Computer", "Daten importieren",
            "Komplette Klasse einlesen", "\"Merlin\"-Format (aus Ordner \"Export\" laden)");
        PaarHilfe.naechsteDatei = klie.getAbsoluteFile();
        PaarHilfe.klick(PaarHilfe.knopf(PaarHilfe.dialog("Klasse importieren").getContentPane(), "Ok"));
        assertEquals("Spieler11a", PaarHilfe.paar(tf3, 106).spielername[0]);
        PaarHilfe.klick(tf3.mptt);
        assertEquals(800, PaarHilfe.punkte(tf3, 6, 0));
        assertEquals(400, PaarHilfe.punkte(tf3, 101, 0));
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf3);
    }

    @Test
    void teilnehmerAusExcelDatei() throws Exception {
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.mitchell(tf, 6, 5, 2, 0);
        // a participants sheet as the sign-up lists come: heading row "Nr.", then one pair a
        // row with its start number
        File xls = new File("export", "teilnehmer_test.xls");
        xls.getParentFile().mkdirs();
        try (org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook();
                java.io.FileOutputStream out = new java.io.FileOutputStream(xls)) {
            org.apache.poi.ss.usermodel.Sheet sh = wb.createSheet("Teilnehmer");
            String[][] zeilen = {{"", "", "", "", "", "", ""},
                {"Nr.", "Start-Nr.", "Teilnehmer 1", "DBV-Nr. 1", "Teilnehmer 2", "DBV-Nr. 2", "Klasse"},
                {"1", "3", "Anna Alt", "", "Bert Bach", "", "1"},
                {"2", "104", "Carla Conti", "", "Dora Dahl", "", "1"}};
            for (int z = 0; z < zeilen.length; z++) {
                org.apache.poi.ss.usermodel.Row r = sh.createRow(z);
                for (int c = 0; c < zeilen[z].length; c++) {
                    r.createCell(c).setCellValue(zeilen[z][c]);
                }
            }
            wb.write(out);
        }
        // Import/Export > Teilnehmerliste > Teilnehmer einlesen (Excel-Datei)
        PaarHilfe.naechsteDatei = xls.getAbsoluteFile();
        PaarHilfe.menu(tf, "Import/Export", "Teilnehmerliste", "Teilnehmer einlesen (Excel-Datei)");
        assertEquals("Anna Alt", PaarHilfe.paar(tf, 3).spielername[0]);
        assertEquals("Bert Bach", PaarHilfe.paar(tf, 3).spielername[1]);
        assertEquals("Dora Dahl", PaarHilfe.paar(tf, 104).spielername[1]);
        assertEquals("", PaarHilfe.paar(tf, 1).spielername[0]);
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void bridgeTreffExportOhneExportOrdner() throws Exception {
        PaarTurnierFenster tf = PaarTurnierTest.mitchell12(mer);
        // Import/Export > Turnier -> Bridge-Treff Standard while the folder "export" is missing: the user is told
        File export = new File("export");
        File weg = new File("export.weg");
        boolean da = export.renameTo(weg);
        try {
            PaarHilfe.dialoge.clear();
            PaarHilfe.menu(tf, "Import/Export", "Turnier -> Bridge-Treff Standard");
            assertTrue(PaarHilfe.dialoge.toString().contains("Die Exportdatei konnte nicht geschrieben werden"), PaarHilfe.dialoge.toString());
        } finally {
            if (da) {
                weg.renameTo(export);
            }
        }
        PaarHilfe.schliessen(tf);
    }
}
