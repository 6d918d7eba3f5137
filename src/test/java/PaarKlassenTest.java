import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;

/**
 * Pair tournament jobs around classes, movements and the outputs the other pair tests leave out,
 * on the 12-pair Mitchell of PaarTurnierTest (N/S pair k scores NS_SCORE[k] on every board).
 */
class PaarKlassenTest extends PaarHilfe.Rahmen {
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

    @Test
    void zweiteKlasseKategorieUndKlasseLoeschen() throws Exception {
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
        // Eingaben > Grunddaten ändern: 2 classes, Ok
        PaarHilfe.menu(tf, "Eingaben", "Grunddaten \u00e4ndern");
        TurnierGrunddatenA g = PaarHilfe.fenster(tf, TurnierGrunddatenA.class);
        PaarHilfe.tippe(g.Tklassen, "2");
        PaarHilfe.klick(g.okbutton);
        assertEquals(2, tf.turnier.maxKlasse);
        assertEquals("B", tf.klasse.elementAt(1).bezeichnung);
        // Eingaben > Turnierkategorie > DBV-Turnier: the status frame's head shows it
        PaarHilfe.menu(tf, "Eingaben", "Turnierkategorie", "DBV-Turnier");
        assertEquals("DBV-Turnier", tf.turnierkategorie);
        assertEquals("(DBV-Turnier)", tf.turnierkat.getText());
        // Eingaben > Klasse löschen: class 1, confirmed; class B is left as class 1
        PaarHilfe.antworten.put("Welche Klasse soll", "1");
        PaarHilfe.menu(tf, "Eingaben", "Klasse l\u00f6schen");
        PaarHilfe.antworten.remove("Welche Klasse soll");
        assertEquals(1, tf.turnier.maxKlasse);
        assertEquals(1, tf.klasse.size());
        assertEquals("B", tf.aktklasse.bezeichnung);
        // saved and reopened: one class B, category kept
        String datei = tf.dateiname;
        PaarHilfe.menu(tf, "Turnier", "Speichern");
        PaarHilfe.schliessen(tf);
        PaarHilfe.edt(() -> {
            mer.turnierdatei = datei;
            mer.openTurnierfenster();
        });
        PaarTurnierFenster tf2 = (PaarTurnierFenster) mer.openturnierfenster.lastElement();
        assertEquals(1, tf2.turnier.maxKlasse);
        assertEquals("B", tf2.aktklasse.bezeichnung);
        assertEquals("DBV-Turnier", tf2.turnierkategorie);
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf2);
    }

    @Test
    void boardshiftZusatzboardsUndVorzeitigerAbbruch() throws Exception {
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.mitchell(tf, 6, 5, 2, 0);
        PaarHilfe.namen(tf);
        PaarDurchgangNeu6 dg = tf.aktpaardurchgang;
        // Eingaben > Boardshift ändern: first board 11 (board 11: dealer S, none vulnerable)
        PaarHilfe.antworten.put("Neue kleinste Boardnummer", "11");
        PaarHilfe.menu(tf, "Eingaben", "Boardshift \u00e4ndern");
        PaarHilfe.antworten.remove("Neue kleinste Boardnummer");
        assertEquals(10, dg.minboard);
        Boardzettelanschrift kopf = kopf(dg, 0);
        assertEquals(List.of(11, 2, 0), List.of(kopf.nord, kopf.ost, kopf.sued));
        assertEquals(12, dg.boards.size()); // 6 sets of 2 boards
        assertEquals(22, kopf(dg, 11).nord);
        // Eingaben > Zusätzliche Boards erzeugen: 2 boards of 3 rows, N/S 1, 6, 5 (step -1) against O/W 101, 105, 103 (step -2)
        PaarHilfe.menu(tf, "Eingaben", "Zus\u00e4tzliche Boards erzeugen");
        java.awt.Container c = PaarHilfe.fensterMit(tf, "Anzahl der einzufügenden Boards:").getContentPane();
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl der einzufügenden Boards:", WholeNumberField.class), "2");
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl der Anschriften je Board:", WholeNumberField.class), "3");
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        assertEquals(14, dg.boards.size());
        assertEquals(List.of(23, 24), List.of(kopf(dg, 12).nord, kopf(dg, 13).nord));
        Vector<?> zusatz = (Vector<?>) dg.boards.elementAt(13);
        assertEquals(4, zusatz.size());
        Boardzettelanschrift4 z = (Boardzettelanschrift4) zusatz.elementAt(2);
        assertEquals(List.of(6, 105), List.of(z.nord, z.ost));
        // Eingaben > Movement vorzeitig abbrechen after round 3: 6 tables x 3 rounds x 2 boards are left
        PaarHilfe.menu(tf, "Eingaben", "Movement vorzeitig abbrechen");
        c = PaarHilfe.fensterMit(tf, " Vorzeitiger Abbruch des Durchgangs ").getContentPane();
        PaarHilfe.tippe(PaarHilfe.suche(c, WholeNumberField.class).get(0), "3");
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        int anschriften = 0;
        for (int b = 0; b < 12; b++) {
            anschriften += ((Vector<?>) dg.boards.elementAt(b)).size() - 1;
        }
        assertEquals(36, anschriften);
        for (Object t : (Vector<?>) dg.tische.elementAt(0)) {
            assertEquals(3, ((Vector<?>) ((Object[]) t)[1]).size());
        }
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf);
    }

    private static Boardzettelanschrift kopf(PaarDurchgangNeu6 dg, int board) {
        return (Boardzettelanschrift) ((Vector<?>) ((Vector<?>) dg.boards.elementAt(board)).elementAt(0)).elementAt(0);
    }

    @Test
    void gesamtpunktverfahrenNormiert() throws Exception {
        PaarTurnierFenster tf = PaarTurnierTest.mitchell12(mer);
        PaarHilfe.menu(tf, "Eingaben", "Sortierung der aktuellen Klasse \u00e4ndern", "2-Linien");
        // Arbeiten > Scoren > Gesamtpunktverfahren (normiert): a board's reference is the N/S
        // average without the best and worst of its five results (7 %: 1 each end), rounded to 10;
        // a pair gets its difference to it (tenfold)
        PaarHilfe.menu(tf, "Arbeiten", "Scoren", "Gesamtpunktverfahren (normiert)");
        assertEquals(6, tf.aktklasse.scoreart);
        // board 1 (N/S 1, 3, 4, 5, 6: -300, 90, 140, 200, 500): (200 + 140 + 90) / 3 -> 140
        Vector<?> board = (Vector<?>) tf.aktpaardurchgang.boards.elementAt(0);
        int[] erwartet = {-4400, 0, -500, 0, 600, 3600};
        for (int i = 1; i < board.size(); i++) {
            Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
            assertEquals(erwartet[an.nord - 1], an.mpnord, "N/S " + an.nord);
        }
        // N/S 6 on sets 1, 2, 3, 4, 6 (references 140, 80, 60, 40, 140), two boards each
        assertEquals(2 * 10 * (360 + 420 + 440 + 460 + 360), PaarHilfe.punkte(tf, 6, 0));
        assertEquals(10, PaarHilfe.punkte(tf, 6, 9)); // first
        // N/S 1 on sets 1-5 (set 5: N/S 1-5, (-100 + 90 + 140) / 3 -> 40)
        assertEquals(-2 * 10 * (440 + 380 + 360 + 340 + 340), PaarHilfe.punkte(tf, 1, 0));
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void datenSicherungEinlesen() throws Exception {
        // the save files are only ever appended to: those of earlier test tournaments of the same
        // name (other test classes, same dates) go first
        File[] alt = new File("save").listFiles();
        for (File f : alt != null ? alt : new File[0]) {
            f.delete();
        }
        PaarTurnierFenster tf = PaarTurnierTest.mitchell12(mer);
        // a board row's result lost (as after a crash): Eingaben > Daten-Sicherung einlesen >
        // Ergebnisse replays save/<file>_k1_d1_erg.save written by the score entry
        Vector<?> board = (Vector<?>) tf.aktpaardurchgang.boards.elementAt(0);
        Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(1);
        int erg = an.erg1;
        PaarHilfe.edt(() -> {
            an.erg1 = -1;
            an.eingabeflag = 0;
            tf.aktpaardurchgang.scoreeinstat = false;
        });
        PaarHilfe.menu(tf, "Eingaben", "Daten-Sicherung einlesen", "Ergebnisse");
        assertEquals(erg, an.erg1);
        assertEquals(3, an.eingabeflag & 3);
        assertTrue(tf.aktpaardurchgang.scoreeinstat);
        // names: pair 106 renamed in memory, replayed from save/<file>_k1_namen.save
        NameListeNeu2 p106 = PaarHilfe.paar(tf, 106);
        NameListeNeu2 p1 = PaarHilfe.paar(tf, 1);
        String name106 = p106.spielername[0];
        PaarHilfe.edt(() -> p106.spielername[0] = "Fremd");
        PaarHilfe.menu(tf, "Eingaben", "Daten-Sicherung einlesen", "Namen");
        assertEquals(name106, p106.spielername[0]);
        assertEquals(106, p106.nummer);
        assertEquals(1, p1.nummer);
        // penalties: pair 1's penalty entered, then lost, replayed from the _straf.save
        PaarHilfe.menu(tf, "Eingaben", "Straf-/Bonuspunkte eingeben");
        PaarAusgleichEin pa = PaarHilfe.fenster(tf, PaarAusgleichEin.class);
        PaarHilfe.tippe(PaarHilfe.suche(pa.getContentPane(), DezimalField.class).get(0), "2");
        PaarHilfe.klick(pa.bu.okbutton);
        // the window works on copies of the pairs and puts them into the class at OK
        Object[] el = (Object[]) ((Vector<?>) PaarHilfe.paar(tf, 1).einzel.elementAt(tf.aktDurchgang - 1)).elementAt(0);
        Object straf = el[2];
        assertTrue(((Number) straf).intValue() != 0, "" + straf);
        PaarHilfe.edt(() -> el[2] = 0);
        PaarHilfe.menu(tf, "Eingaben", "Daten-Sicherung einlesen", "Strafpunkte");
        assertEquals(straf, el[2]);
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void leitungSchiedsgerichtLinienAusDerWertungStartpositionen() throws Exception {
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.mitchell(tf, 6, 5, 2, 0);
        PaarHilfe.namen(tf);
        // Eingaben > Turnierleitung eingeben: main director
        PaarHilfe.menu(tf, "Eingaben", "Turnierleitung eingeben");
        java.awt.Container c = PaarHilfe.fenster(tf, TurnierLeitungEin.class).getContentPane();
        PaarHilfe.tippe(PaarHilfe.suche(c, javax.swing.JTextField.class).get(0), "Hans Leiter");
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        // Eingaben > Schiedsgericht eingeben: court 1 ticked, one member
        PaarHilfe.menu(tf, "Eingaben", "Schiedsgericht eingeben");
        c = PaarHilfe.fenster(tf, Schiedsgericht.class).getContentPane();
        javax.swing.JCheckBox court = PaarHilfe.suche(c, javax.swing.JCheckBox.class).get(0);
        PaarHilfe.edt(() -> court.setSelected(true));
        PaarHilfe.tippe(PaarHilfe.suche(c, javax.swing.JTextField.class).get(0), "Eva Richter");
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        // Eingaben > Linienbezeichnungen eingeben: the N/S line (pairs 1 - 6)
        PaarHilfe.menu(tf, "Eingaben", "Linienbezeichnungen eingeben");
        c = PaarHilfe.fenster(tf, LinieEin.class).getContentPane();
        PaarHilfe.tippe(PaarHilfe.nach(c, "1 - 6", javax.swing.JTextField.class), "Nordlinie");
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        // Eingaben > Paare aus der Wertung nehmen: pair 3, the list shows its names
        PaarHilfe.menu(tf, "Eingaben", "Paare aus der Wertung nehmen");
        AWNamen aw = PaarHilfe.fenster(tf, AWNamen.class);
        PaarHilfe.antworten.put("Neue Paarnummer", "3");
        PaarHilfe.klick(PaarHilfe.knopf(aw.getContentPane(), "Neu"));
        PaarHilfe.antworten.remove("Neue Paarnummer");
        javax.swing.JTable liste = PaarHilfe.suche(aw.getContentPane(), javax.swing.JTable.class).get(0);
        assertEquals("Spieler2a - Spieler2b", liste.getValueAt(0, 1));
        PaarHilfe.klick(PaarHilfe.knopf(aw.getContentPane(), "Ok"));
        // Eingaben > Durchgangsinformationen anzeigen/eingeben: a remark for the N/S line
        PaarHilfe.menu(tf, "Eingaben", "Durchgangsinformationen anzeigen/eingeben");
        c = PaarHilfe.fenster(tf, StartEin.class).getContentPane();
        // a row: table row, table colour, as, remarks
        PaarHilfe.tippe(PaarHilfe.suche(c, javax.swing.JTextField.class).get(3), "Vorrunde");
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        // all kept in the tournament file
        String datei = tf.dateiname;
        PaarHilfe.menu(tf, "Turnier", "Speichern");
        PaarHilfe.schliessen(tf);
        PaarHilfe.edt(() -> {
            mer.turnierdatei = datei;
            mer.openTurnierfenster();
        });
        PaarTurnierFenster tf2 = (PaarTurnierFenster) mer.openturnierfenster.lastElement();
        assertEquals(List.of("Hans Leiter"), tf2.turnier.leitung);
        Object[] richter = (Object[]) ((Vector<?>) tf2.turnier.schiedsgericht.elementAt(0)).elementAt(0);
        assertEquals("Eva Richter", richter[0]);
        assertEquals("Nordlinie", tf2.aktklasse.linie.elementAt(0));
        assertEquals(List.of(3), tf2.aktklasse.dummyvector.elementAt(3));
        Object[] start = (Object[]) ((Vector<?>) tf2.aktklasse.einteilung.elementAt(0)).elementAt(0);
        assertEquals("Vorrunde", start[3]);
        // Schiedsgericht eingeben again: court 1 unticked, court 2 ticked, the count stays one;
        // the courts changed, so the tournament is to be saved
        PaarHilfe.menu(tf2, "Eingaben", "Schiedsgericht eingeben");
        c = PaarHilfe.fenster(tf2, Schiedsgericht.class).getContentPane();
        List<javax.swing.JCheckBox> courts = PaarHilfe.suche(c, javax.swing.JCheckBox.class);
        PaarHilfe.edt(() -> { courts.get(0).setSelected(false); courts.get(1).setSelected(true); });
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        assertTrue(tf2.dirtyturnier);
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf2);
    }

    /**
     * Names > Gruppeneinteilung ändern to a third group (the stored start positions keep two),
     * then Durchgangsinformationen: Ok stores a start group a name group.
     */
    @Test
    void startpositionenMitMehrGruppenAlsGespeichert() throws Exception {
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.mitchell(tf, 6, 5, 2, 0);
        PaarHilfe.namen(tf);
        PaarHilfe.menu(tf, "Eingaben", "Namen eingeben");
        PaarNamenEin pn = PaarHilfe.fenster(tf, PaarNamenEin.class);
        PaarHilfe.klick(PaarHilfe.menuitem(pn.getJMenuBar(), "Sonstiges", "Gruppeneinteilung ändern"));
        javax.swing.JDialog[] dia = new javax.swing.JDialog[1];
        PaarHilfe.warte(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof javax.swing.JDialog && w.isShowing()) {
                    dia[0] = (javax.swing.JDialog) w;
                }
            }
            return dia[0] != null;
        }, ProgramStart.GEDULD);
        PaarHilfe.tippe(PaarHilfe.suche(dia[0].getContentPane(), WholeNumberField.class).get(0), "3");
        PaarHilfe.klick(PaarHilfe.suche(dia[0].getContentPane(), javax.swing.JButton.class).get(0));
        PaarHilfe.klick(pn.bu.okbutton);
        assertEquals(3, tf.aktklasse.namen.size());
        assertEquals(2, tf.aktklasse.einteilung.size());
        PaarHilfe.menu(tf, "Eingaben", "Durchgangsinformationen anzeigen/eingeben");
        java.awt.Container c = PaarHilfe.fenster(tf, StartEin.class).getContentPane();
        PaarHilfe.tippe(PaarHilfe.suche(c, javax.swing.JTextField.class).get(3), "Vorrunde");
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        assertEquals(List.of(), PaarHilfe.fehler);
        assertEquals(3, tf.aktklasse.einteilung.size());
        assertEquals("Vorrunde", ((Object[]) ((Vector<?>) tf.aktklasse.einteilung.elementAt(0)).elementAt(0))[3]);
        PaarHilfe.schliessen(tf);
    }

    /** Datei > neues Turnier with 2 classes + qualification (class 0, where the window opens). */
    static PaarTurnierFenster mitQualifikation(String datum) throws Exception {
        PaarHilfe.edt(mer::newTurnier);
        PaarHilfe.idle();
        TurnierGrunddaten g = mer.turnierneu;
        PaarHilfe.edt(() -> g.turniervorauswahl.setSelectedIndex(1));
        PaarHilfe.idle();
        PaarHilfe.tippe(g.Tklassen, "2");
        PaarHilfe.edt(() -> {
            g.Tdatum.setText(datum);
            g.gue.setSelected(false);
            g.Tquali.doClick();
        });
        PaarHilfe.klick(g.okbutton);
        return (PaarTurnierFenster) mer.openturnierfenster.lastElement();
    }

    @Test
    void qualifikationAlsAktuelleKlasseLoeschen() throws Exception {
        PaarTurnierFenster tf = mitQualifikation("20.04.19");
        assertEquals(0, tf.aktKlasse);
        // Eingaben > Klasse löschen: class 0, the current one, confirmed; class A becomes the current one
        PaarHilfe.antworten.put("Welche Klasse soll", "0");
        PaarHilfe.menu(tf, "Eingaben", "Klasse l\u00f6schen");
        PaarHilfe.antworten.remove("Welche Klasse soll");
        assertEquals(1, tf.turnier.minKlasse);
        assertEquals(1, tf.aktKlasse);
        assertEquals("A", tf.aktklasse.bezeichnung);
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void carryOverVorDerQualifikationswertung() throws Exception {
        PaarTurnierFenster tf = mitQualifikation("21.04.19");
        PaarHilfe.mitchell(tf, 6, 5, 2, 0);
        PaarHilfe.klick(tf.klasseplus);
        assertEquals(1, tf.aktKlasse);
        PaarHilfe.mitchell(tf, 3, 3, 2, 0);
        // Eingaben > Carry Over ändern in class A while the qualification has no result yet: the frame opens
        PaarHilfe.menu(tf, "Eingaben", "Carry Over \u00e4ndern");
        assertEquals(List.of(), PaarHilfe.fehler);
        assertTrue(PaarHilfe.fenster(tf, CarryOver.class) != null);
        PaarHilfe.schliessen(tf);
    }
}
