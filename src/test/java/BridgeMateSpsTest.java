import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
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
        for (int i = 0; i < 60 && tf.aktpaardurchgang.anzanschriftenein < 12; i++) {
            Thread.sleep(500);
        }
        bm.runde(1, 2, BridgeMateTest.SCORES);
        for (int i = 0; i < 60 && zeilen(turnier).get(0).startsWith("1|0|"); i++) {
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

    static void waehleDatenbank(JMenu sps, File ordner) throws Exception {
        SwingUtilities.invokeLater(() -> sps.getItem(0).doClick());
        JFileChooser[] fc = new JFileChooser[1];
        for (int i = 0; i < 40 && fc[0] == null; i++) {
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
        List<String> z = new ArrayList<>();
        try (Connection c = DriverManager.getConnection("jdbc:derby://localhost:1527/"
                + StorePrivatscores.dbname("C:/Derby/scannerprintsystem"));
                Statement st = c.createStatement(); ResultSet r = st.executeQuery(sql)) {
            while (r.next()) {
                StringBuilder sb = new StringBuilder();
                for (int k = 1; k <= r.getMetaData().getColumnCount(); k++) {
                    sb.append(r.getObject(k)).append('|');
                }
                z.add(sb.toString());
            }
        }
        return z;
    }
}
