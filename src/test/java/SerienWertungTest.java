import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.Vector;
import javax.swing.JDialog;
import org.junit.jupiter.api.Test;

/**
 * The addition modes of a series (Ergebnisse Serienturniere): matchpoints (0), percentages (1)
 * and place figures (2, "Platzziffern"), with the weakest result struck. One player, four
 * tournaments, at least three counted and one struck:
 * <pre>
 *   tournament   mp/von (tenths)   place of field
 *   1            600 / 90          1 of 10
 *   2            450 / 90          3 of 10
 *   3            300 / 60          2 of 8
 *   4            200 / 60          5 of 8
 * </pre>
 */
class SerienWertungTest {
    static final int[][] ERGEBNISSE = {{600, 90, 1, 10}, {450, 90, 3, 10}, {300, 60, 2, 8}, {200, 60, 5, 8}};

    @Test
    void serieZaehltMatchpunkteProzenteUndPlatzziffern() throws Exception {
        Serie2 s = new Serie2(ProgramStart.merlin());
        s.mindest = 3;
        s.streich = 1;
        s.bonus = 0;
        // matchpoints: tournament 4 (200/60 = 3,33) is struck -> 1350 of 240
        Serie1b summe = rechne(s, 0);
        assertEquals(1350, summe.summemp);
        assertEquals(240, summe.summevon);
        // percentages: 6667, 5000, 5000, 3333 per mille of tenths; the 3333 is struck
        summe = rechne(s, 1);
        assertEquals(16667, summe.summemp);
        assertEquals(3000, summe.summevon);
        // place figures: 2 per entry placed behind, of 2 per other entry: 180/18, 140/18,
        // 120/14, 60/14; the 5th of 8 is struck -> 440 of 50 (88 %)
        summe = rechne(s, 2);
        assertEquals(440, summe.summemp);
        assertEquals(50, summe.summevon);
        SerieNeu2 spieler = (SerieNeu2) s.liste.elementAt(1);
        assertEquals(-1, ((Serie1b) spieler.daten.elementAt(4)).gespielt);
        // the tournaments' own results stay as they were
        for (int t = 1; t <= 4; t++) {
            assertEquals(ERGEBNISSE[t - 1][0], ((Serie1b) spieler.daten.elementAt(t)).mp);
            assertEquals(ERGEBNISSE[t - 1][1], ((Serie1b) spieler.daten.elementAt(t)).von);
        }
        s.dispose();
    }

    @Test
    void seriePlatzziffernInDerSerienansicht() throws Exception {
        SerieS s = new SerieS(ProgramStart.merlin());
        s.mindest = 3;
        s.streich = 1;
        s.bonus = 0;
        s.liste = new Vector();
        s.liste.add(new Serie(4));
        Serie sp = new Serie(4);
        for (int t = 1; t <= 4; t++) {
            sp.mp[t] = ERGEBNISSE[t - 1][0];
            sp.von[t] = ERGEBNISSE[t - 1][1];
            sp.platz[t] = ERGEBNISSE[t - 1][2];
            sp.vonplatz[t] = ERGEBNISSE[t - 1][3];
            sp.gespielt[t] = 1;
        }
        s.liste.add(sp);
        s.sortiereplatz(4);
        assertEquals(440, sp.summemp[4]);
        assertEquals(50, sp.summevon[4]);
        assertEquals(-1, sp.gespielt[4]);
        assertEquals(200, sp.mp[4]);
        s.dispose();
    }

    @Test
    void gruppenzugehoerigkeitUndGesamtwertungAusDemMenue() throws Exception {
        Merlin mer = ProgramStart.merlin();
        String alt = mer.namendatei;
        String lauf = Long.toString(System.currentTimeMillis() % 1000000);
        try {
            // three members in the groups A, B and B of the CSV list
            mitglieder(mer, "hcs" + lauf, "/hc_mitglieder.csv");

            // Gruppenzugehörigkeit: without a class file of this year the names file's groups
            MitgliederTest.menuSpaeter("Gruppenzugehörigkeit anzeigen");
            Bedienung.antworte("3", "OK");
            Serie2 kl = MitgliederTest.warteAuf(Serie2.class);
            Vector<Integer> gruppen = new Vector<>();
            for (int i = 1; i < kl.klasseliste.size(); i++) {
                KlassezuNeu k = (KlassezuNeu) kl.klasseliste.elementAt(i);
                gruppen.add((Integer) k.zugehoerig.lastElement());
            }
            assertEquals("[1, 2, 2]", gruppen.toString());
            // saved as HTML, the table of that month is written to its end
            File html = File.createTempFile("klasse", ".html");
            Bedienung.klickSpaeter(Bedienung.knopf(kl, "Speichern"));
            MitgliederCsvTest.waehleDatei(html);
            ProgramStart.waitForEventQueue();
            String text = new String(java.nio.file.Files.readAllBytes(html.toPath()), "ISO-8859-1");
            assertTrue(text.endsWith("</html>"), text);
            html.delete();
            Bedienung.imEdt(kl::dispose);

            // Gesamtwertung of the names file: a new overall list is begun and shown
            MitgliederTest.menuSpaeter("\"Gesamtwertung\" anzeigen");
            SerieG g = MitgliederTest.warteAuf(SerieG.class);
            assertTrue(new File(mer.home + mer.turnierordner + "/hcs" + lauf + ".ser2").isFile());
            Bedienung.imEdt(g::dispose);
            // shown again from the stored list, still without a tournament
            MitgliederTest.menuSpaeter("\"Gesamtwertung\" anzeigen");
            Bedienung.imEdt(MitgliederTest.warteAuf(SerieG.class)::dispose);
        } finally {
            mer.namendatei = alt;
        }
    }

    /**
     * Arbeiten > Auf-/Absteiger markieren on a scored Mitchell (N/S 6 best, N/S 1 worst): two up
     * and two down asked for; the top two N/S pairs move up, the bottom two down (stored as
     * negated pair numbers, as the result lists look them up).
     */
    @Test
    void aufUndAbsteigerMarkieren() throws Exception {
        Merlin mer = PaarHilfe.start();
        try {
            PaarTurnierFenster tf = PaarTurnierTest.mitchell12(mer);
            PaarHilfe.klick(tf.mptt);
            PaarHilfe.menu(tf, "Arbeiten", "Auf-/Absteiger markieren");
            JDialog d = PaarHilfe.dialog("Berechne Auf- und Absteiger");
            PaarHilfe.edt(() -> {
                for (WholeNumberField f : PaarHilfe.suche(d.getContentPane(), WholeNumberField.class)) {
                    f.setValue(2);
                }
            });
            PaarHilfe.klick(PaarHilfe.knopf(d.getContentPane(), "Ok"));
            assertEquals("[-6, -5]", tf.aktklasse.aufsteiger.toString());
            assertEquals("[-1, -2]", tf.aktklasse.absteiger.toString());
            PaarHilfe.schliessen(tf);
        } finally {
            PaarHilfe.ende();
        }
    }

    /**
     * Arbeiten > Auf-/Absteiger berechnen (Clubintern), the first tournament (January: slot 1 of the
     * members' class history, namen/<file>_19.klas). Members Adler, Berg in group A, the others in
     * B. Class A: N/S 1 Adler/Berg last, N/S 2 Claus/Dorn (from B, asked into A: yes) tied with
     * the E/W pairs; class B: N/S 3 Eck/Fink first. Two down from A, two up from B: Adler/Berg
     * down (the tied block above would exceed two), Eck/Fink up.
     */
    @Test
    void aufUndAbsteigerClubintern() throws Exception {
        Merlin mer = ProgramStart.merlin();
        String alt = mer.namendatei;
        String lauf = Long.toString(System.currentTimeMillis() % 1000000);
        try {
            mitglieder(mer, "hca" + lauf, "/hc_cpspieler.csv");
            PaarHilfe.start();

            PaarTurnierFenster tf = klassenturnier(mer, "1" + (lauf.charAt(lauf.length() - 1) % 8 + 1) + ".01.19", new String[][] {
                {"#3001", "#3002", "#3003", "#3004", "Gast1a", "Gast1b"},
                {"#3007", "#3008", "Gast2a", "Gast2b", "#3005", "#3006"}});
            PaarHilfe.antworten.put("in Klasse A einordnen", "Ja");
            aufab(tf, 2);
            assertEquals("[1, 2]", tf.klasse.elementAt(0).absteiger.toString());
            assertEquals("[5, 6]", tf.klasse.elementAt(1).aufsteiger.toString());
            // Adler, Berg down to B; Claus, Dorn placed in A; Eck, Fink up to A; the rest stay in B
            assertEquals("221111222222", slot(klassen("hca" + lauf), 1));
            assertTrue(PaarHilfe.dialoge.stream().anyMatch(t -> t.startsWith("Herr Claus in Klasse A einordnen?")));
            assertEquals(List.of(), PaarHilfe.fehler);
            PaarHilfe.schliessen(tf);
        } finally {
            mer.namendatei = alt;
            PaarHilfe.ende();
        }
    }

    /**
     * The same in February (slot 2) of a new names file: neither this year's nor last year's class
     * file exists, so the class history is begun from the members' groups at slot 2.
     */
    @Test
    void aufUndAbsteigerClubinternOhneKlassendatei() throws Exception {
        Merlin mer = ProgramStart.merlin();
        String alt = mer.namendatei;
        String lauf = Long.toString(System.currentTimeMillis() % 1000000);
        try {
            mitglieder(mer, "hcf" + lauf, "/hc_cpspieler.csv");
            PaarHilfe.start();
            int fehler = PaarHilfe.fehler.size();
            PaarTurnierFenster tf = klassenturnier(mer, "1" + (lauf.charAt(lauf.length() - 1) % 8 + 1) + ".02.19", new String[][] {
                {"#3001", "#3002", "#3003", "#3004", "Gast1a", "Gast1b"},
                {"#3007", "#3008", "Gast2a", "Gast2b", "#3005", "#3006"}});
            PaarHilfe.antworten.put("in Klasse A einordnen", "Ja");
            aufab(tf, 2);
            assertEquals(List.of(), PaarHilfe.fehler.subList(fehler, PaarHilfe.fehler.size()));
            Vector<?> klassen = klassen("hcf" + lauf);
            // slot 2 is this tournament's; the moves as in January
            assertEquals(new File(tf.dateiname).getName(), ((KlassezuNeu) klassen.elementAt(0)).zugehoerig.elementAt(2));
            assertEquals("221111222222", slot(klassen, 2));
            PaarHilfe.schliessen(tf);
        } finally {
            mer.namendatei = alt;
            PaarHilfe.ende();
        }
    }

    /**
     * Two series tournaments, January and February: Adler (class A) plays in class B both times. In
     * January he is asked "Freiwilliger Abstieg" and declines (stays A, "unten" noted for slot 1);
     * in February the relegation is forced without the question (rule "Automatischer Abstieg").
     */
    @Test
    void zwangsabstiegImZweitenSerienturnier() throws Exception {
        Merlin mer = ProgramStart.merlin();
        String alt = mer.namendatei;
        String lauf = Long.toString(System.currentTimeMillis() % 1000000);
        try {
            mitglieder(mer, "hcz" + lauf, "/hc_cpspieler.csv");
            PaarHilfe.start();
            int fehler = PaarHilfe.fehler.size();
            int dialoge = PaarHilfe.dialoge.size();
            String[][] namen = {
                {"#3002", "Gast1x", "Gast1a", "Gast1b", "Gast1c", "Gast1d"},
                {"#3001", "#3012", "#3005", "#3006", "#3007", "#3008"}};
            String tag = "1" + (lauf.charAt(lauf.length() - 1) % 8 + 1);
            PaarTurnierFenster jan = klassenturnier(mer, tag + ".01.19", namen);
            aufab(jan, 0);
            PaarHilfe.schliessen(jan);
            Vector<?> klassen = klassen("hcz" + lauf);
            KlassezuNeu adler = (KlassezuNeu) klassen.elementAt(1);
            assertEquals("[1, 1]", adler.zugehoerig.toString());
            assertEquals(1, adler.unten);

            PaarTurnierFenster feb = klassenturnier(mer, tag + ".02.19", namen);
            aufab(feb, 0);
            assertEquals("[1]", feb.klasse.elementAt(1).absteiger.toString());
            klassen = klassen("hcz" + lauf);
            assertEquals("[1, 1, 2]", ((KlassezuNeu) klassen.elementAt(1)).zugehoerig.toString());
            assertEquals("212222222222", slot(klassen, 2));
            List<String> gefragt = PaarHilfe.dialoge.subList(dialoge, PaarHilfe.dialoge.size());
            assertEquals(1, gefragt.stream().filter(t -> t.startsWith("Freiwilliger Abstieg von Herr Adler")).count());
            assertEquals(List.of(), PaarHilfe.fehler.subList(fehler, PaarHilfe.fehler.size()));
            PaarHilfe.schliessen(feb);
        } finally {
            mer.namendatei = alt;
            PaarHilfe.ende();
        }
    }

    /**
     * A new names file <name>.namen, the program's names file, with the members of this CSV
     * resource (hc_cpspieler.csv: twelve, Adler and Berg in A).
     */
    static void mitglieder(Merlin mer, String name, String csv) throws Exception {
        MitgliederTest.neueDatei(name + ".namen", "BC Serie", "12.345", "");
        mer.namendatei = name + ".namen";
        AdressListe al = MitgliederCsvTest.oeffne();
        MitgliederCsvTest.importiere(al, new File(SerienWertungTest.class.getResource(csv).toURI()));
        Bedienung.klick(Bedienung.knopf(al, "Speichern"));
        Bedienung.imEdt(al::dispose);
    }

    /** Arbeiten > Auf-/Absteiger berechnen (Clubintern), with this number up and down in each class. */
    static void aufab(PaarTurnierFenster tf, int anzahl) throws Exception {
        PaarHilfe.menu(tf, "Arbeiten", "Auf-/Absteiger berechnen \"(Clubintern)\"");
        for (int k = 0; k < 2; k++) {
            JDialog d = PaarHilfe.dialog("Berechne Auf- und Absteiger");
            PaarHilfe.edt(() -> {
                for (WholeNumberField f : PaarHilfe.suche(d.getContentPane(), WholeNumberField.class)) {
                    if (f.isEnabled()) {
                        f.setValue(anzahl);
                    }
                }
            });
            PaarHilfe.klick(PaarHilfe.knopf(d.getContentPane(), "Ok"));
        }
    }

    /** The class file namen/<name>_19.klas. */
    static Vector<?> klassen(String name) throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream("namen/" + name + "_19.klas"))) {
            return (Vector<?>) in.readObject();
        }
    }

    /** The group (1 = A, 2 = B) of members 1..12 at this slot of the class history. */
    static String slot(Vector<?> klassen, int slot) {
        StringBuilder s = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            s.append(((KlassezuNeu) klassen.elementAt(i)).zugehoerig.elementAt(slot));
        }
        return s.toString();
    }

    /** A pair tournament of two classes on this date, each a scored 3-table Mitchell with these names (N/S 1..3). */
    static PaarTurnierFenster klassenturnier(Merlin mer, String datum, String[][] namen) throws Exception {
        int n = mer.openturnierfenster.size();
        PaarHilfe.edt(mer::newTurnier);
        PaarHilfe.idle();
        TurnierGrunddaten g = mer.turnierneu;
        PaarHilfe.edt(() -> g.turniervorauswahl.setSelectedIndex(1));
        PaarHilfe.idle();
        PaarHilfe.edt(() -> {
            g.Tdatum.setText(datum);
            g.gue.setSelected(false);
        });
        PaarHilfe.tippe(g.Tklassen, "2");
        // both classes in series 1 (Serienturnier, series number 1, tournament number from the date)
        for (int k = 0; k < 2; k++) {
            int kl = k;
            PaarHilfe.edt(() -> g.KLNum.setSelectedIndex(kl));
            PaarHilfe.edt(() -> g.serie.setSelected(true));
            PaarHilfe.edt(() -> g.KTsnr.setText("1"));
        }
        PaarHilfe.klick(g.okbutton);
        PaarHilfe.warte(() -> mer.openturnierfenster.size() == n + 1, ProgramStart.GEDULD);
        if (mer.openturnierfenster.size() != n + 1) {
            throw new IllegalStateException("kein Turnierfenster: " + PaarHilfe.dialoge + PaarHilfe.fehler);
        }
        PaarTurnierFenster tf = (PaarTurnierFenster) mer.openturnierfenster.lastElement();
        for (int k = 0; k < 2; k++) {
            if (k > 0) {
                PaarHilfe.klick(tf.klasseplus);
            }
            PaarHilfe.mitchell(tf, 3, 3, 2, 0);
            PaarHilfe.menu(tf, "Eingaben", "Namen eingeben");
            PaarNamenEin pn = PaarHilfe.fenster(tf, PaarNamenEin.class);
            for (int i = 0; i < 3; i++) {
                PaarHilfe.tippe(pn.sp1[i], namen[k][2 * i]);
                PaarHilfe.tippe(pn.sp2[i], namen[k][2 * i + 1]);
            }
            for (int i = 3; i < pn.sp1.length; i++) {
                if (pn.sp1[i] != null) {
                    PaarHilfe.tippe(pn.sp1[i], "Gast" + k + i + "a");
                    PaarHilfe.tippe(pn.sp2[i], "Gast" + k + i + "b");
                }
            }
            PaarHilfe.klick(pn.bu.okbutton);
            PaarHilfe.scores(tf, ns -> 100 * ns);
            PaarHilfe.klick(tf.mptt);
        }
        return tf;
    }

    /** A fresh list with the one player, summed in the given mode; returns the running sums. */
    static Serie1b rechne(Serie2 s, int modus) {
        s.liste = new Vector();
        s.liste.add(new SerieNeu2());
        SerieNeu2 spieler = new SerieNeu2();
        spieler.index = 1;
        for (int[] e : ERGEBNISSE) {
            Serie1b t = new Serie1b();
            t.mp = e[0];
            t.von = e[1];
            t.platz = e[2];
            t.vonplatz = e[3];
            t.gespielt = 1;
            spieler.daten.add(t);
        }
        s.liste.add(spieler);
        switch (modus) {
            case 0: s.sortiere(4); break;
            case 1: s.sortiereprozent(4); break;
            default: s.sortiereplatz(4); break;
        }
        return (Serie1b) spieler.daten.elementAt(4);
    }
}
