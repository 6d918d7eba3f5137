/*
 * Starts the Derby network server through the program's SPS menu, creates a new database, stores
 * the scores of the imported tournament's first round through StorePrivatscores, and checks them
 * in the "Daten anzeigen" window before shutting the server down. The steps depend on their order:
 * storing needs the running server and the new database, and the connection and window are closed
 * before the shutdown. klick, laeuft and wert are small helpers for menu clicks, pinging port 1527
 * and reading a table cell by column name.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.apache.derby.drda.NetworkServerControl;
import org.junit.jupiter.api.Test;

/**
 * Derbydatenbanksystem (ini/addition.ein spds=true): server start, new database, a round's scores
 * of a tournament stored, Daten anzeigen, server stop; real Derby network server on localhost:1527.
 */
class SPSDerbyTest {

    /**
     * Clicks only the first item whose text matches exactly. Menu separators come back as null
     * items, hence the null check. Because invokeAndWait is used, the item's action has run before
     * this returns; a missing item fails with its text.
     */
    static void klick(JMenu menu, String text) throws Exception {
        for (int i = 0; i < menu.getItemCount(); i++) {
            JMenuItem it = menu.getItem(i);
            if (it != null && text.equals(it.getText())) {
                SwingUtilities.invokeAndWait(it::doClick);
                return;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Any exception from the ping, such as a refused connection, counts as no server running.
     */
    static boolean laeuft() {
        try {
            new NetworkServerControl(InetAddress.getByName("localhost"), 1527).ping();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    void serverDatenbankScoresSpeichernAnzeigenUndStoppen() throws Exception {
        Merlin mer = ProgramStart.merlin();
        JMenu sps = mer.buildSPSMenu();
        klick(sps, "Datenbankserver starten");
        assertTrue(mer.derbyserverok);
        assertTrue(laeuft());
        klick(sps, "Die Datenbank neu erzeugen");

        // the scores of the imported tournament's first round go into the new database
        TurnierFenster tf = TurnierImportTest.importiere(mer);
        tf.privscoredatabase = "C:/Derby/scannerprintsystem";
        tf.turniernrprivprt = 7;
        StorePrivatscores st = new StorePrivatscores(tf.klasse.elementAt(0), 1, tf.turnier, 7, tf);
        tf.derbyb = new javax.swing.JButton(); // the SPS button of the window (built only with spds=true)
        st.setConnection();
        st.setPaarTurnierdaten();
        assertTrue(st.storeall(1, 1));

        klick(sps, "Daten anzeigen");
        ShowSPSData show = null;
        // If several ShowSPSData windows are on the desktop, the last in component order is kept.
        // If there is none, show stays null and the next step fails.
        for (java.awt.Component c : mer.desktop.getComponents()) {
            if (c instanceof ShowSPSData) {
                show = (ShowSPSData) c;
            }
        }
        JTabbedPane tabs = ProgramStart.find(show.getContentPane(), JTabbedPane.class).get(0);
        assertEquals(7, tabs.getTabCount());
        // find walks the components depth-first, so index 0 is the tournament table and index 4 is
        // the scores table.
        List<JTable> tabellen = new ArrayList<>(ProgramStart.find(tabs, JTable.class));
        JTable turnier = tabellen.get(0);
        assertEquals(1, turnier.getRowCount());
        assertEquals("Frühjahrspaarturnier", wert(turnier, 0, "NAME"));
        JTable scores = tabellen.get(4);
        assertEquals(1, scores.getRowCount());
        assertEquals(7, wert(scores, 0, "TURNIERID"));
        assertEquals(5, wert(scores, 0, "BOARDNUMMER"));
        assertEquals(1, wert(scores, 0, "NORDSUED"));
        assertEquals(2, wert(scores, 0, "OSTWEST"));
        assertEquals("3!N", wert(scores, 0, "KONTRAKT"));
        assertEquals("!SA", wert(scores, 0, "AUSSPIEL"));
        // The window and the connection are closed before the server is shut down below.
        SwingUtilities.invokeAndWait(show::dispose);
        st.closeConnection();

        klick(sps, "Datenbankserver herunterfahren");
        assertFalse(mer.derbyserverok);
        assertFalse(laeuft());
    }

    /**
     * Column names are matched ignoring case. The value is read from the model, so zeile is a
     * model row. An unknown column fails with its name.
     */
    static Object wert(JTable t, int zeile, String spalte) {
        for (int i = 0; i < t.getModel().getColumnCount(); i++) {
            if (spalte.equalsIgnoreCase(t.getModel().getColumnName(i))) {
                return t.getModel().getValueAt(zeile, i);
            }
        }
        throw new AssertionError(spalte);
    }
}
