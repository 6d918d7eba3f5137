import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Job X1: Extras > Handgenerator: shuffle, double dummy analysis through Debian's libdds, save and
 * reload .mer2 and .pbn, print hand records, travellers and stickers.
 */
class HandGeneratorTest extends PaarHilfe.DruckRahmen {
    static HandGenerator hg;

    @BeforeAll
    static void handgenerator() throws Exception {
        PaarHilfe.klick(mer.handgenerator);
        hg = PaarHilfe.fenster(HandGenerator.class);
        // Optionen: double dummy only for the boards in use
        PaarHilfe.klick(menu("Optionen", "Optionen für DoubleDummyAnalyse",
                "DoubleDummyAnalyse nur für \"benötigte\" Verteilungen"));
    }

    @AfterAll
    static void ende() throws Exception {
        PaarHilfe.edt(hg::dispose);
    }

    static JMenuItem menu(String... pfad) {
        return menu(hg, pfad);
    }

    static JMenuItem menu(HandGenerator hg, String... pfad) {
        JMenuItem it = null;
        for (int i = 0; i < hg.getJMenuBar().getMenuCount(); i++) {
            if (pfad[0].equals(hg.getJMenuBar().getMenu(i).getText())) {
                it = hg.getJMenuBar().getMenu(i);
            }
        }
        for (int p = 1; p < pfad.length; p++) {
            JMenuItem next = null;
            for (Component k : ((JMenu) it).getMenuComponents()) {
                if (k instanceof JMenuItem && ((JMenuItem) k).getText().endsWith(pfad[p])) {
                    next = (JMenuItem) k;
                }
            }
            it = next;
        }
        return it;
    }

    static AbstractButton werkzeug(String tip) {
        return werkzeug(hg, tip);
    }

    static AbstractButton werkzeug(HandGenerator hg, String tip) {
        for (AbstractButton b : PaarHilfe.suche(hg.getContentPane(), AbstractButton.class)) {
            if (tip.equals(b.getToolTipText())) {
                return b;
            }
        }
        throw new IllegalStateException("Knopf fehlt: " + tip);
    }

    /** Neue Verteilungen erzeugen: n boards, then waits for the double dummy analysis. */
    static void mischen(int n) throws Exception {
        mischen(hg, n);
    }

    static void mischen(HandGenerator hg, int n) throws Exception {
        PaarHilfe.klick(werkzeug(hg, "Neue Verteilungen erzeugen"));
        JDialog d = PaarHilfe.dialog("Boards mischen");
        PaarHilfe.edt(() -> PaarHilfe.suche(d.getContentPane(), WholeNumberField.class).get(0).setText("" + n));
        PaarHilfe.klick(PaarHilfe.knopf(d.getContentPane(), "Ok"));
        PaarHilfe.warte(() -> !hg.neumischen, 120);
    }

    /** Verteilungen laden with the file chosen in the file chooser. */
    static void laden(File f) throws Exception {
        PaarHilfe.naechsteDatei = f.getAbsoluteFile();
        PaarHilfe.klick(werkzeug("Verteilungen laden"));
        PaarHilfe.warte(() -> PaarHilfe.naechsteDatei == null, ProgramStart.GEDULD);
    }

    static List<int[]> kopie(java.util.Vector<?> v, int n) {
        List<int[]> k = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            k.add(((int[]) v.get(i)).clone());
        }
        return k;
    }

    @Test
    void mischenSpeichernUndLaden() throws Exception {
        mischen(24);
        assertEquals(24, hg.maxbd);
        for (int b = 0; b < 24; b++) {
            // card index -> hand: every card in exactly one hand, 13 cards a hand
            int[] karten = (int[]) hg.haende.get(b);
            assertEquals(52, karten.length);
            int[] anz = new int[4];
            for (int k : karten) {
                anz[k]++;
            }
            assertArrayEquals(new int[] {13, 13, 13, 13}, anz, "Board " + (b + 1));
        }
        assertEquals(24, hg.stiche.size());
        for (Object o : hg.stiche) {
            for (int t : (int[]) o) {
                assertTrue(t >= 0 && t <= 13);
            }
        }
        List<int[]> haende = kopie(hg.haende, 24);
        List<int[]> stiche = kopie(hg.stiche, 24);
        File mer2 = new File("haende/" + hg.vertd[4] + ".mer2");
        assertTrue(mer2.exists(), mer2.getPath());

        // Speichern als .pbn (and .dlm, the preset)
        PaarHilfe.klick(werkzeug("Verteilungen speichern"));
        PaarHilfe.klick(PaarHilfe.knopf(PaarHilfe.dialog("Speichern").getContentPane(), "Ok"));
        File pbn = new File("haende/" + hg.vertd[4] + ".pbn");
        assertTrue(pbn.exists(), pbn.getPath());

        PaarHilfe.antworten.put("Double-Dummy-Analyse gefunden", "Nein");
        laden(pbn);
        for (int b = 0; b < 24; b++) {
            assertArrayEquals(haende.get(b), (int[]) hg.haende.get(b), "pbn Board " + (b + 1));
        }
        laden(mer2);
        for (int b = 0; b < 24; b++) {
            assertArrayEquals(haende.get(b), (int[]) hg.haende.get(b), "mer2 Board " + (b + 1));
            assertArrayEquals(stiche.get(b), (int[]) hg.stiche.get(b), "mer2 Stiche " + (b + 1));
        }
    }

    @Test
    void neueVerteilungenZeigtDerEreignisThread() throws Exception {
        // Neue Verteilungen erzeugen: the saved set's name and statistics are shown by the event
        // thread, not by the background task of the analysis
        boolean[] ausserhalb = new boolean[1];
        java.beans.PropertyChangeListener l = e -> ausserhalb[0] |= !javax.swing.SwingUtilities.isEventDispatchThread();
        PaarHilfe.edt(() -> hg.tborder.addPropertyChangeListener("text", l));
        mischen(4);
        PaarHilfe.edt(() -> hg.tborder.removePropertyChangeListener("text", l));
        assertTrue(hg.tborder.getText().contains((String) hg.vertd[4]), hg.tborder.getText());
        assertFalse(ausserhalb[0]);
    }

    @Test
    void jedesDateiformatGibtDieVerteilungenZurueck() throws Exception {
        mischen(16);
        List<int[]> haende = kopie(hg.haende, 16);
        String name = (String) hg.vertd[4];
        // Speichern in every format
        PaarHilfe.klick(werkzeug("Verteilungen speichern"));
        JDialog d = PaarHilfe.dialog("Speichern");
        for (javax.swing.JCheckBox cb : PaarHilfe.suche(d.getContentPane(), javax.swing.JCheckBox.class)) {
            if (cb.getText().contains("(.") || cb.getText().startsWith("HTML")) {
                PaarHilfe.edt(() -> cb.setSelected(true));
            }
        }
        PaarHilfe.klick(PaarHilfe.knopf(d.getContentPane(), "Ok"));
        String html = new String(Files.readAllBytes(Paths.get("haende/" + name + ".html")), "ISO-8859-1");
        assertTrue(html.contains("</body></html>") && html.contains("16"), html);
        PaarHilfe.antworten.put("Double-Dummy-Analyse gefunden", "Nein");
        for (String art : new String[] {"mer", "ber", "dup", "dlm"}) {
            File f = new File("haende/" + name + "." + art);
            assertTrue(f.exists(), f.getPath());
            PaarHilfe.edt(hg.haende::clear);
            laden(f);
            assertTrue(hg.haende.size() >= 16, art + ": " + hg.haende.size());
            for (int b = 0; b < 16; b++) {
                assertArrayEquals(haende.get(b), (int[]) hg.haende.get(b), art + " Board " + (b + 1));
            }
        }
    }

    @Test
    void doubleDummyEinerBekanntenVerteilung() throws Exception {
        File f = new File("haende/dd_bekannt.pbn");
        Files.copy(Paths.get(HandGeneratorTest.class.getResource("/dd_bekannt.pbn").toURI()), f.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        PaarHilfe.antworten.put("Double-Dummy-Analyse gefunden", "Ja");
        laden(f);
        PaarHilfe.warte(() -> hg.stiche.size() == 2 && !hg.mischeframe.isVisible(), ProgramStart.GEDULD);
        // per declarer N, S, O, W the tricks in NT, spades, hearts, diamonds, clubs
        // board 1: N all spades, O hearts, S diamonds, W clubs
        assertArrayEquals(new int[] {0, 13, 0, 13, 0, 0, 13, 0, 13, 0, 0, 0, 13, 0, 13, 0, 0, 13, 0, 13},
                (int[]) hg.stiche.get(0));
        // board 2: N spades, O diamonds, S hearts, W clubs
        assertArrayEquals(new int[] {0, 13, 13, 0, 0, 0, 13, 13, 0, 0, 0, 0, 0, 13, 13, 0, 0, 0, 13, 13},
                (int[]) hg.stiche.get(1));
        // statistics of the two boards: every hand one whole suit, so 2 x 10 points and 2 aces,
        // all 8 hands "8 & *" and both boards with four voids
        for (int h = 0; h < 4; h++) {
            assertEquals(20, hg.pkt[h][0]);
            assertEquals(2, hg.pkt[h][1]);
        }
        assertEquals(8, hg.handvert[23]);
        assertEquals(2, hg.anzsingle[4]);
        // Double Dummy Play of board 1: the best contract 7 spades by N; O leads and the
        // defenders take no trick whatever they play
        PaarHilfe.klick(menu("Optionen", "Double Dummy Play"));
        DDPlay dp = PaarHilfe.fenster(DDPlay.class);
        assertTrue(dp.kontraktl.getText().contains("N: 7\u2660"), dp.kontraktl.getText());
        assertTrue(dp.ft.cards >= 1);
        assertEquals(0, dp.ft.score[0]);
        // one trick: O the ace of hearts, S a diamond, W a club, N ruffs with the two of spades;
        // N/S have the trick, N leads and takes the remaining 12; Undo takes the ruff back
        PaarHilfe.klick(dp.playkart[1][0]);
        PaarHilfe.klick(dp.playkart[2][0]);
        PaarHilfe.klick(dp.playkart[3][0]);
        PaarHilfe.klick(dp.playkart[0][12]);
        assertEquals(1, dp.gewonnen[0]);
        assertEquals(0, dp.gewonnen[1]);
        assertEquals(0, dp.position);
        assertEquals(12, dp.ft.score[0]);
        PaarHilfe.klick(PaarHilfe.knopf(dp.getContentPane(), "Undo"));
        assertEquals(0, dp.gewonnen[0]);
        assertEquals(0, dp.position);
        // "nächstes Board" reaches the last board, board 2
        PaarHilfe.klick(PaarHilfe.knopf(dp.getContentPane(), "n\u00e4chstes Board"));
        assertEquals(" Board Nr.: 2", dp.bdnl.getText());
        PaarHilfe.edt(dp::dispose);
        // Optionen > Double Dummy Analyse: the window shows the tricks of each board in a row
        PaarHilfe.klick(menu("Optionen", "Double Dummy Analyse"));
        javax.swing.JInternalFrame ddf = PaarHilfe.fensterMit("Par-Kontrakt");
        StringBuilder zeilen = new StringBuilder("|");
        for (javax.swing.JLabel l : PaarHilfe.suche(ddf.getContentPane(), javax.swing.JLabel.class)) {
            zeilen.append(l.getText().trim()).append('|');
        }
        assertTrue(zeilen.toString().contains("|1|0|13|0|13|0|0|13|0|13|0|0|0|13|0|13|0|0|13|0|13|"), zeilen.toString());
        PaarHilfe.edt(ddf::dispose);
    }

    @Test
    void pbnAbBoard11WirdAnalysiert() throws Exception {
        // the two boards of dd_bekannt.pbn as boards 11 and 12: boards 1 to 10 have no hands, the
        // analysis still solves boards 11 and 12, and only these two enter the statistics
        File f = new File("haende/dd_ab11.pbn");
        String pbn = new String(Files.readAllBytes(Paths.get(HandGeneratorTest.class.getResource("/dd_bekannt.pbn").toURI())), "ISO-8859-1");
        Files.write(f.toPath(), pbn.replace("[Board \"", "[Board \"1").getBytes("ISO-8859-1"));
        PaarHilfe.antworten.put("Double-Dummy-Analyse gefunden", "Ja");
        // the warning on boards 3 to 12 "keine Verteilungen zugeordnet" only confirmed
        PaarHilfe.antworten.remove("zugeordnet");
        laden(f);
        PaarHilfe.warte(() -> !hg.mischeframe.isVisible(), ProgramStart.GEDULD);
        assertEquals(12, hg.stiche.size());
        assertArrayEquals(new int[] {0, 13, 0, 13, 0, 0, 13, 0, 13, 0, 0, 0, 13, 0, 13, 0, 0, 13, 0, 13},
                (int[]) hg.stiche.get(10));
        assertArrayEquals(new int[] {0, 13, 13, 0, 0, 0, 13, 13, 0, 0, 0, 0, 0, 13, 13, 0, 0, 0, 13, 13},
                (int[]) hg.stiche.get(11));
        int ns = 0;
        for (int[] k : hg.anzstiche) {
            ns += k[0];
        }
        assertEquals(2, ns);
    }

    @Test
    void ausdruckeUndZuordnenOhneTurnier() throws Exception {
        if (hg.haende.size() < 24 || hg.kennung <= 0) {
            mischen(24);
        }
        // no tournament open: assigning and deleting an assignment are not offered
        assertFalse(menu("Arbeiten", ": zugeordnete Verteilungen löschen").isEnabled());
        assertFalse(menu("Arbeiten", ": aktuelle Verteilungen zuordnen").isEnabled());
        String[] auswahl = {"Drucke Verteilungen", "Drucke Statistik", "Drucke Verteilungen und Statistik",
            "Drucke Boardzettel", "\"Verteilungszettel\"", "Drucke Aufkleber", "Drucke Hände einzeln"};
        // pages: 24 boards on one page, statistics one, both two, two travellers a page, four
        // distribution slips a page, 14 stickers a page (2*7), all four hands one page each
        int[] seiten = {1, 1, 2, 12, 6, 2, 4};
        for (int i = 0; i < auswahl.length; i++) {
            int vorher = TestDrucker.DRUCKER.seiten();
            int auftraege = TestDrucker.DRUCKER.auftraege();
            PaarHilfe.klick(werkzeug("Drucken"));
            JDialog d = PaarHilfe.dialog("Drucken");
            PaarHilfe.klick(PaarHilfe.knopf(d.getContentPane(), auswahl[i]));
            PaarHilfe.klick(PaarHilfe.knopf(d.getContentPane(), "Drucken"));
            TestDrucker.DRUCKER.warteAufDruck(auftraege);
            assertEquals(seiten[i], TestDrucker.DRUCKER.seiten() - vorher, auswahl[i]);
        }
        assertTrue(TestDrucker.DRUCKER.fehler.isEmpty(), () -> "" + TestDrucker.DRUCKER.fehler);
    }

    @Test
    void gesamtstatistikReparierenLiestDieGespeichertenDateien() throws Exception {
        // a new set, saved with its tricks under its kennung; Optionen > Gesamtstatistik
        // reparieren reads every saved set back in
        mischen(16);
        int n = PaarHilfe.dialoge.size();
        PaarHilfe.klick(menu("Optionen", "Gesamtstatistik reparieren"));
        String meldung = PaarHilfe.dialoge.subList(n, PaarHilfe.dialoge.size()).toString();
        assertTrue(meldung.contains("Es wurden " + hg.erzeugtnrneu.size() + " Dateien neu eingelesen"), meldung);
        assertTrue(meldung.contains("\n0 Dateien wurden nicht gefunden\n0 Dateien konnten nicht"), meldung);
        // the new file damaged (its checksum): rejected and left out of the statistics
        File f = new File("haende/" + hg.vertd[4] + ".mer2");
        byte[] inhalt = Files.readAllBytes(f.toPath());
        byte[] schaden = inhalt.clone();
        schaden[schaden.length - 1] ^= 1;
        f.setWritable(true);
        Files.write(f.toPath(), schaden);
        n = PaarHilfe.dialoge.size();
        PaarHilfe.klick(menu("Optionen", "Gesamtstatistik reparieren"));
        Files.write(f.toPath(), inhalt);
        f.setWritable(false, false);
        meldung = PaarHilfe.dialoge.subList(n, PaarHilfe.dialoge.size()).toString();
        assertTrue(meldung.contains("Es wurden " + (hg.erzeugtnrneu.size() - 1) + " Dateien neu eingelesen"), meldung);
        assertTrue(meldung.contains("\n1 Dateien konnten nicht"), meldung);
    }

    @Test
    void stichtabelleMitPlatzhalterzeileDrucken() throws Exception {
        // the tricks of a round whose board 2 has no analysis yet (a short placeholder row), as
        // the round's Double-Dummy window shows them: printed with the par contracts, then without
        // as boards 1 to 3 and as boards 21 to 23
        java.util.Vector<Object> stat1 = new java.util.Vector<>(List.of(new int[20], new int[2], new int[20]));
        java.util.Vector<Object> statistik = new java.util.Vector<>(List.of(stat1, new java.util.Vector<>()));
        String[] ausgabe = {"Stiche je Board (mit Par-Kontrakt)", "Stiche je Board (ohne Par-Kontrakt)", "Stiche je Board (ohne Par-Kontrakt)"};
        int[] verschoben = {0, 0, 20};
        int vorher = TestDrucker.DRUCKER.seiten();
        int fehler = TestDrucker.DRUCKER.fehler.size();
        for (int i = 0; i < 3; i++) {
            DoubleDummy[] dd = new DoubleDummy[1];
            int shift = verschoben[i];
            PaarHilfe.edt(() -> dd[0] = new DoubleDummy(0, mer, statistik, 0, 3, shift, "haende/hand1"));
            PaarHilfe.antworten.put("Ausgabe von:", ausgabe[i]);
            int auftraege = TestDrucker.DRUCKER.auftraege();
            PaarHilfe.klick(PaarHilfe.knopf(dd[0].inhaltp, "Drucken"));
            TestDrucker.DRUCKER.warteAufDruck(auftraege);
        }
        PaarHilfe.antworten.remove("Ausgabe von:");
        assertEquals(fehler, TestDrucker.DRUCKER.fehler.size(), () -> "" + TestDrucker.DRUCKER.fehler);
        List<java.awt.image.BufferedImage> seiten = TestDrucker.DRUCKER.seitenAb(vorher);
        assertEquals(3, seiten.size());
        // the board numbers as the window shows them
        int b = seiten.get(1).getWidth();
        int h = seiten.get(1).getHeight();
        assertFalse(java.util.Arrays.equals(seiten.get(1).getRGB(0, 0, b, h, null, 0, b), seiten.get(2).getRGB(0, 0, b, h, null, 0, b)));
    }

    @Test
    void parKontraktNachDerBoardnummer() throws Exception {
        // the Double-Dummy window of a round of boards 11 and 12: on both N/S make 9 tricks in no
        // trump (8 in a suit), O/W 4 (5); 3 NT by N/S is par, +400 on board 11 (none
        // vulnerable), +600 on board 12 (N/S vulnerable)
        int[] stiche = {9, 8, 8, 8, 8, 9, 8, 8, 8, 8, 4, 5, 5, 5, 5, 4, 5, 5, 5, 5};
        java.util.Vector<Object> stat1 = new java.util.Vector<>();
        for (int b = 0; b < 12; b++) {
            stat1.add(stiche);
        }
        DoubleDummy[] dd = new DoubleDummy[1];
        PaarHilfe.edt(() -> dd[0] = new DoubleDummy(0, mer, new java.util.Vector<>(List.of(stat1)), 10, 12, 0, "haende/hand1"));
        List<String> scores = new ArrayList<>();
        for (javax.swing.JLabel l : PaarHilfe.suche(dd[0].inhaltp, javax.swing.JLabel.class)) {
            if (l.getText().trim().startsWith("(")) {
                scores.add(l.getText().trim());
            }
        }
        assertEquals(List.of("(+400)", "(+600)"), scores);
    }

    /**
     * Mitchell of 5 tables, 3 rounds of 5 boards; Sonstiges > Verteilungen zuordnen with the analysis
     * only for needed deals: n new deals assigned to the current round.
     */
    static HandGenerator zuordnen(PaarTurnierFenster tf, int n) throws Exception {
        PaarHilfe.klick(PaarHilfe.knopf(MovementeingabeTest.mitchell(tf, 5, 5, 3), "Ok"));
        PaarHilfe.menu(tf, "Sonstiges", "Verteilungen zuordnen");
        HandGenerator hg2 = PaarHilfe.fenster(tf, HandGenerator.class);
        PaarHilfe.klick(menu(hg2, "Optionen", "Optionen für DoubleDummyAnalyse",
                "DoubleDummyAnalyse nur für \"benötigte\" Verteilungen"));
        mischen(hg2, n);
        PaarHilfe.antworten.put("zugeordnet", "Ja");
        PaarHilfe.antworten.put("ersetzt werden", "Ja");
        PaarHilfe.klick(werkzeug(hg2, "Verteilungen dem aktuellen Durchgang zuordnen"));
        PaarHilfe.klick(PaarHilfe.knopf(PaarHilfe.dialog("Verteilungen zuordnen").getContentPane(), "Ok"));
        return hg2;
    }

    @Test
    void verteilungenDemDurchgangZuordnenUndLoeschen() throws Exception {
        PaarTurnierFenster tf = (PaarTurnierFenster) PaarHilfe.neuesTurnier(mer, 1);
        HandGenerator hg2 = zuordnen(tf, 15);
        PaarDurchgangNeu6 d = tf.aktpaardurchgang;
        // the round keeps all deals of the file (100), the first 15 are its boards
        assertEquals(hg2.haende.size(), d.haende.size(), () -> "" + PaarHilfe.dialoge);
        for (int b = 0; b < 15; b++) {
            assertArrayEquals((int[]) hg2.haende.get(b), (int[]) d.haende.get(b));
        }
        assertTrue(d.handdatei.contains((String) hg2.vertd[4]), d.handdatei);
        // Arbeiten > zugeordnete Verteilungen löschen: the round has no deals any more
        PaarHilfe.klick(menu(hg2, "Arbeiten", ": zugeordnete Verteilungen löschen"));
        assertEquals(0, d.haende.size());
        assertEquals("", d.handdatei);
        PaarHilfe.edt(hg2::dispose);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void fehlendeDoubleDummyAnalyseNurFuerDieBoardsDesDurchgangs() throws Exception {
        // 10 analysed deals assigned to a round of 15 boards; showing the round's hands offers the
        // analysis of the missing boards 11 to 15, and exactly these five are computed
        PaarTurnierFenster tf = (PaarTurnierFenster) PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.edt(zuordnen(tf, 10)::dispose);
        java.util.Vector<?> stat1 = (java.util.Vector<?>) tf.aktpaardurchgang.statistik.get(0);
        assertEquals(10, stat1.size());
        PaarHilfe.antworten.put("keine Double Dummy Analyse vorhanden", "Ja");
        PaarHilfe.menu(tf, "Sonstiges", "zugeordnete Hände anzeigen");
        PaarHilfe.antworten.remove("keine Double Dummy Analyse vorhanden");
        assertEquals(15, stat1.size(), () -> "" + PaarHilfe.dialoge);
        PaarHilfe.edt(PaarHilfe.fenster(tf, HandGenerator.class)::dispose);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void geladeneVerteilungenAnalysierenDieBoardsDesDurchgangs() throws Exception {
        // 15 deals saved without analysis; the round (deals assigned) renumbered to boards 11 to
        // 25; Verteilungen zuordnen, the file loaded and its analysis computed for the needed
        // boards: boards 11 to 25 are analysed and enter the statistics
        PaarTurnierFenster tf = (PaarTurnierFenster) PaarHilfe.neuesTurnier(mer, 1);
        HandGenerator hg2 = zuordnen(tf, 15);
        PaarHilfe.klick(menu(hg2, "Optionen", "Optionen für DoubleDummyAnalyse", "keine DoubleDummyAnalyse"));
        mischen(hg2, 15);
        File f = new File("haende/" + hg2.vertd[4] + ".mer2");
        PaarHilfe.edt(hg2::dispose);
        PaarHilfe.antworten.put("Neue kleinste Boardnummer", "11");
        PaarHilfe.menu(tf, "Eingaben", "Boardshift \u00e4ndern");
        PaarHilfe.antworten.remove("Neue kleinste Boardnummer");
        PaarHilfe.menu(tf, "Sonstiges", "Verteilungen zuordnen");
        HandGenerator hg3 = PaarHilfe.fenster(tf, HandGenerator.class);
        PaarHilfe.klick(menu(hg3, "Optionen", "Optionen für DoubleDummyAnalyse",
                "DoubleDummyAnalyse nur für \"benötigte\" Verteilungen"));
        PaarHilfe.antworten.put("Double-Dummy-Analyse gefunden", "Ja");
        PaarHilfe.naechsteDatei = f.getAbsoluteFile();
        PaarHilfe.klick(werkzeug(hg3, "Verteilungen laden"));
        PaarHilfe.warte(() -> PaarHilfe.naechsteDatei == null && !hg3.mischeframe.isVisible(), 120);
        assertEquals(25, hg3.stiche.size(), () -> "" + PaarHilfe.dialoge);
        int ns = 0;
        for (int[] k : hg3.anzstiche) {
            ns += k[0];
        }
        assertEquals(15, ns);
        PaarHilfe.edt(hg3::dispose);
        PaarHilfe.schliessen(tf);
    }
}
