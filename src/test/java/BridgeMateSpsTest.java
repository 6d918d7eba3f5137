import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * Bridgemate "Read All" with the ScannerPrintSystem on (ini/addition.ein spds=true before the
 * program starts, so the program starts the Derby network server on localhost:1527): the
 * tournament window's SPS menu chooses the database, resets it, adds the class and switches SPS
 * on; the round read is marked in TURNIER and its scores are in SCORES.
 */
class BridgeMateSpsTest {

    static final File EIN = new File("ini/addition.ein");

    @AfterAll
    static void aus() throws Exception {
        // the next test class starts without SPS and finds port 1527 free
        EIN.delete();
        if (SPSDerbyTest.laeuft()) {
            SPSDerbyTest.klick(menu(ProgramStart.merlin().menuBar, "Derbydatenbanksystem"), "Datenbankserver herunterfahren");
        }
        assertFalse(SPSDerbyTest.laeuft());
    }

    @Test
    void readAllStoresTheRoundInTheSpsDatabase() throws Exception {
        Files.write(EIN.toPath(), "spds=true\n".getBytes());
        Merlin mer = ProgramStart.merlin();
        assertTrue(mer.spds);
        assertTrue(mer.derbyserverok);
        SPSDerbyTest.klick(menu(mer.menuBar, "Derbydatenbanksystem"), "Die Datenbank neu erzeugen");

        PaarTurnierFenster tf = BridgeMateTest.paarturnier("05.03.26");
        JMenu sps = menu(tf.getJMenuBar(), "ScannerPrintSystem");
        waehleDatenbank(sps, new File("C:/Derby/scannerprintsystem").getAbsoluteFile());
        assertTrue(tf.spsok);
        SPSDerbyTest.klick(sps, "Datenbank \"reseten\"");
        assertTrue(tf.turniernrprivprt > 0);
        SPSDerbyTest.klick(sps, "aktuelle Klasse einfügen");
        SPSDerbyTest.klick(sps, "SPS aktivieren/deaktivieren");
        assertTrue(tf.privausaktiv);

        BridgemateTerminals bm = BridgeMateTest.databaseErzeugen(tf);
        BridgeMateTest.klick(tf.bridgematemenuitem2);
        String id = "TurnierID=" + tf.turniernrprivprt + " and Klasse=" + tf.aktKlasse;
        String turnier = "SELECT AktDurchgang, AktSession, Aktiv, Gescort, \"Max\" FROM TURNIER WHERE " + id;
        assertEquals(List.of("1|0|false|0|36|"), zeilen(turnier));
        // Start: round 1 comes in; with the next scores read its complete tables mark it for printing
        bm.runde(1, 1, BridgeMateTest.SCORES);
        bm.runde(2, 1, BridgeMateTest.SCORES);
        BridgeMateTest.klick(tf.bm.startbutton);
        for (int i = 0; i < ProgramStart.GEDULD * 2 && tf.aktpaardurchgang.anzanschriftenein < 12; i++) {
            Thread.sleep(500);
        }
        bm.runde(1, 2, BridgeMateTest.SCORES);
        for (int i = 0; i < ProgramStart.GEDULD * 2 && zeilen(turnier).get(0).startsWith("1|0|"); i++) {
            Thread.sleep(500);
        }
        BridgeMateTest.klick(tf.bm.startbutton);
        assertEquals("1|1|true|", zeilen(turnier).get(0).substring(0, 9));
        // Read All after round 2: the scored count, no score twice, the matchpoints in tenths (top 10,
        // 4 of 6 results, Neuberg): board 1 has 420 twice and 450 twice: 420 (1+1)*6/4-1 = 2, 450 8
        bm.runde(2, 2, BridgeMateTest.SCORES);
        BridgeMateTest.klickMitDialog(BridgeMateTest.knopf(tf.bm.ifr, "Read All"));
        assertEquals(24, tf.aktpaardurchgang.anzanschriftenein);
        assertEquals(List.of("1|1|true|24|36|"), zeilen(turnier));
        List<String> scores = zeilen("SELECT Section, Runde, Boardnummer, NordSued, OstWest, Kontrakt, Ausspiel, ScoreNS, PunkteNS FROM SCORES WHERE "
                + id + " ORDER BY Boardnummer, NordSued");
        assertEquals(24, scores.size(), scores.toString());
        assertTrue(scores.contains("1|1|1|1|101|N: 4 !S =|!HA|420|20|"), scores.toString());
        assertTrue(scores.contains("2|2|1|203|302|N: 4 !S +1|!HA|450|80|"), scores.toString());
        assertTrue(scores.contains("2|1|2|201|301|O: 3 SA =|!S2|-400|50|"), scores.toString());
    }

    /**
     * Team tournament: the SPS menu (Siegpunkte class, storing on), the line-ups read from the
     * terminals give the Paare rows, Read All of round 1 marks session 1 and stores its scores.
     */
    @Test
    void teamReadAllStoresPairsAndScores() throws Exception {
        Files.write(EIN.toPath(), "spds=true\n".getBytes());
        Merlin mer = ProgramStart.merlin();
        assertTrue(mer.derbyserverok);
        SPSDerbyTest.klick(menu(mer.menuBar, "Derbydatenbanksystem"), "Die Datenbank neu erzeugen");
        TeamTurnierFenster tf = BridgeMateTest.teamturnier("13.04.26");
        JMenu sps = menu(tf.getJMenuBar(), "ScannerPrintSystem");
        // the team window connects to the folder chosen (here where the server keeps the database)
        waehleDatenbank(sps, new File(StorePrivatscores.dbname("C:/Derby/scannerprintsystem")).getAbsoluteFile());
        SPSDerbyTest.klick(sps, "Datenbank \"reseten\"");
        SPSDerbyTest.klick((JMenu) sps.getItem(5), "Siegpunkte");
        assertTrue(tf.privausaktiv); // the class in the database turns storing on

        BridgeMateTest.klick(tf.bridgematemenuitem1);
        BridgeMateTest.klick(tf.bm2.b.okbutton);
        BridgemateTerminals bm = new BridgemateTerminals(tf.bm2.databasename);
        // round 1 (N, E, S, W): tables 1-2 team 1-4 and 2-3, tables 3-4 the other room, 4-1 and 3-2
        String[][] lineup = {{"11", "41", "13", "43"}, {"21", "31", "22", "32"}, {"42", "12", "44", "14"}, {"33", "23", "34", "24"}};
        for (int t = 0; t < 4; t++) {
            for (int h = 0; h < 4; h++) {
                bm.spielernummer(1, t + 1, "NESW".substring(h, h + 1), lineup[t][h]);
            }
        }
        BridgeMateTest.klickMitDialog(tf.bridgematemenuitem6);
        String id = "TurnierID=" + tf.turniernrprivprt + " and Klasse=" + tf.aktKlasse;
        // team 1 (home) - team 4 in round 1: N/S players 1+3 = pair 103 (code 2), E/W 2+4 = 104 (code 13)
        assertEquals(List.of("1|0|1|4|1|103|104|2|13|", "1|0|4|1|2|403|404|13|2|"),
                zeilen("SELECT Durchgang, Segment, Teamnummer, Gegner, Home, PaarnummerNS, PaarnummerOW, PIDNS, PIDOW FROM PAARE WHERE "
                        + id + " and (Teamnummer=1 and Gegner=4 or Teamnummer=4 and Gegner=1) ORDER BY Teamnummer"));
        // Start: round 1 comes in; with the next scores read its complete tables mark session 1
        // (Art 2 team, Sart 2 VP)
        String turnier = "SELECT AktDurchgang, AktSession, Aktiv, Art, Sart FROM TURNIER WHERE " + id;
        assertEquals(List.of("1|0|false|2|2|"), zeilen(turnier));
        bm.runde(1, 1, BridgeMateTest.SCORES);
        BridgeMateTest.klick(tf.bridgematemenuitem2);
        BridgeMateTest.klick(tf.bm.startbutton);
        for (int i = 0; i < ProgramStart.GEDULD * 2 && tf.aktpaardurchgang.anzanschriftenein < 8; i++) {
            Thread.sleep(500);
        }
        bm.runde(1, 2, BridgeMateTest.SCORES);
        for (int i = 0; i < ProgramStart.GEDULD * 2 && zeilen(turnier).get(0).startsWith("1|0|"); i++) {
            Thread.sleep(500);
        }
        BridgeMateTest.klick(tf.bm.startbutton);
        assertEquals(List.of("1|1|true|2|2|"), zeilen(turnier));
        // Read All after round 3: each score once, under the pairs of the line-up
        bm.runde(1, 3, BridgeMateTest.SCORES);
        BridgeMateTest.klickMitDialog(BridgeMateTest.knopf(tf.bm.ifr, "Read All"));
        List<String> scores = zeilen("SELECT Runde, Boardnummer, NordSued, OstWest, Kontrakt, ScoreNS FROM SCORES WHERE "
                + id + " ORDER BY Boardnummer, NordSued");
        assertEquals(24, scores.size(), scores.toString());
        assertTrue(scores.contains("1|1|103|404|N: 4 !S =|420|"), scores.toString());
        assertTrue(scores.contains("1|2|403|104|O: 3 SA =|-400|"), scores.toString());
    }

    /**
     * Polish movement (session mode): Database erzeugen and Scores einlesen ask for the
     * mini-session; Read All after its fourth round marks that session with its boards.
     */
    @Test
    void polishSessionMarksTheSession() throws Exception {
        Files.write(EIN.toPath(), "spds=true\n".getBytes());
        Merlin mer = ProgramStart.merlin();
        SPSDerbyTest.klick(menu(mer.menuBar, "Derbydatenbanksystem"), "Die Datenbank neu erzeugen");
        PaarTurnierFenster tf = BridgeMateTest.neuesTurnier("07.05.26", 1);
        // 20 pairs: two rows of 5 tables, 2 mini-sessions of 5 rounds, 2 boards a round
        PaarHilfe.menu(tf, "Eingaben", "Movement eingeben/ändern");
        Movementeingabe me = PaarHilfe.fenster(Movementeingabe.class);
        BridgeMateTest.klickMitDialog(BridgeMateTest.knopf(me.getContentPane(), "\"Polish\" - Movement"));
        PolnishMovement pm = PaarHilfe.fenster(PolnishMovement.class);
        List<WholeNumberField> f = PaarHilfe.suche(pm.getContentPane(), WholeNumberField.class);
        PaarHilfe.tippe(f.get(0), "20");
        PaarHilfe.tippe(f.get(1), "2");
        PaarHilfe.tippe(f.get(2), "2");
        BridgeMateTest.klickMitDialog(BridgeMateTest.knopf(pm.getContentPane(), "Ok"));
        assertEquals(2, tf.aktpaardurchgang.movesystem);
        JMenu sps = menu(tf.getJMenuBar(), "ScannerPrintSystem");
        waehleDatenbank(sps, new File("C:/Derby/scannerprintsystem").getAbsoluteFile());
        SPSDerbyTest.klick(sps, "Datenbank \"reseten\"");
        SPSDerbyTest.klick(sps, "aktuelle Klasse einfügen");
        SPSDerbyTest.klick(sps, "SPS aktivieren/deaktivieren");
        assertTrue(tf.privausaktiv);

        SwingUtilities.invokeLater(tf.bridgematemenuitem1::doClick);
        Bedienung.antworte("1", "OK");
        ProgramStart.waitForEventQueue();
        BridgeMateTest.klick(tf.bm2.b.okbutton);
        assertTrue(tf.bm2.databasename.endsWith("_1_session_1.bws"), tf.bm2.databasename);
        BridgemateTerminals bm = new BridgemateTerminals(tf.bm2.databasename);
        SwingUtilities.invokeLater(tf.bridgematemenuitem2::doClick);
        Bedienung.antworte("1", "OK");
        ProgramStart.waitForEventQueue();
        String id = "TurnierID=" + tf.turniernrprivprt + " and Klasse=" + tf.aktKlasse;
        String turnier = "SELECT AktDurchgang, AktSession, SessionOK, Aktiv, Gescort, \"Max\", MinBdNr, MaxBdNr FROM TURNIER WHERE " + id;
        assertEquals("1|0|false|false|", zeilen(turnier).get(0).substring(0, 16));
        bm.runde(1, 1, BridgeMateTest.SCORES);
        bm.runde(2, 1, BridgeMateTest.SCORES);
        BridgeMateTest.klick(tf.bm.startbutton);
        for (int i = 0; i < ProgramStart.GEDULD * 2 && tf.aktpaardurchgang.anzanschriftenein < 20; i++) {
            Thread.sleep(500);
        }
        bm.runde(1, 2, BridgeMateTest.SCORES);
        bm.runde(2, 2, BridgeMateTest.SCORES);
        for (int i = 0; i < ProgramStart.GEDULD * 2 && zeilen(turnier).get(0).startsWith("1|0|"); i++) {
            Thread.sleep(500);
        }
        BridgeMateTest.klick(tf.bm.startbutton);
        // Start: the complete tables of round 1 switch printing on
        assertEquals("1|1|false|true|", zeilen(turnier).get(0).substring(0, 15));
        for (int r = 3; r <= 4; r++) {
            bm.runde(1, r, BridgeMateTest.SCORES);
            bm.runde(2, r, BridgeMateTest.SCORES);
        }
        BridgeMateTest.klickMitDialog(BridgeMateTest.knopf(tf.bm.ifr, "Read All"));
        // Read All after round 4 of the 5: session 1 (boards 1-10, 100 results, 80 read) marked
        assertEquals(List.of("1|1|true|true|80|100|1|10|"), zeilen(turnier));
    }

    static void waehleDatenbank(JMenu sps, File ordner) throws Exception {
        SwingUtilities.invokeLater(() -> sps.getItem(0).doClick());
        JFileChooser[] fc = new JFileChooser[1];
        for (int i = 0; i < ProgramStart.GEDULD * 4 && fc[0] == null; i++) {
            Thread.sleep(250);
            SwingUtilities.invokeAndWait(() -> {
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    if (w.isShowing() && w instanceof javax.swing.JDialog) {
                        List<JFileChooser> l = ProgramStart.find((javax.swing.JDialog) w, JFileChooser.class);
                        fc[0] = l.isEmpty() ? null : l.get(0);
                    }
                }
            });
        }
        SwingUtilities.invokeAndWait(() -> {
            fc[0].setSelectedFile(ordner);
            fc[0].approveSelection();
        });
        ProgramStart.waitForEventQueue();
    }

    static JMenu menu(javax.swing.JMenuBar bar, String text) {
        for (int i = 0; i < bar.getMenuCount(); i++) {
            JMenu m = bar.getMenu(i);
            if (m != null && text.equals(m.getText())) {
                return m;
            }
            for (int k = 0; m != null && k < m.getItemCount(); k++) {
                if (m.getItem(k) instanceof JMenu && text.equals(m.getItem(k).getText())) {
                    return (JMenu) m.getItem(k);
                }
            }
        }
        throw new AssertionError(text);
    }

    /** The rows of a query on the SPS database, columns joined by '|'. */
    static List<String> zeilen(String sql) throws Exception {
        return BridgeMateTest.abfrage("jdbc:derby://localhost:1527/" + StorePrivatscores.dbname("C:/Derby/scannerprintsystem"), sql);
    }
}
