import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs P7 and T5, the printouts of a movement: Laufkarten (with Code128 barcodes),
 * Tisch-Laufkarten, Startpositionen and Verzehrkarten of a pair tournament; Laufkarten, Teamzettel
 * and Butler-Zettel of a team tournament. Every page renders on the test printer.
 */
class TurnierDruckTest {
    static Merlin mer;
    static TestDrucker drucker = TestDrucker.DRUCKER;

    @BeforeAll
    static void start() throws Exception {
        mer = Oberflaeche.start();
    }

    @AfterAll
    static void ende() {
        Oberflaeche.ende();
    }

    /** Runs a print, then returns its pages; none may fail, every page carries print. */
    static List<BufferedImage> gedruckt(FormulareTest.Aktion a) throws Exception {
        int vorher = drucker.seiten();
        int fehler = drucker.fehler.size();
        a.los();
        Oberflaeche.warte(() -> drucker.seiten() > vorher, 10);
        // until the job has spooled its last page
        for (int n = -1; n != drucker.seiten(); ) {
            n = drucker.seiten();
            Thread.sleep(1500);
            Oberflaeche.idle();
        }
        assertEquals(fehler, drucker.fehler.size(), () -> "Druckfehler: " + drucker.fehler);
        List<BufferedImage> seiten = drucker.seitenAb(vorher);
        for (BufferedImage b : seiten) {
            assertTrue(TestDrucker.bedruckt(b), "leere Seite");
        }
        return seiten;
    }

    static void druckeImDialog(String titel) throws Exception {
        JDialog d = Oberflaeche.dialog(titel);
        Oberflaeche.klick(Oberflaeche.knopf(d.getContentPane(), "Drucken"));
    }

    @Test
    void paarturnierLaufkartenTischlaufkartenStartpositionenVerzehrkarten() throws Exception {
        PaarTurnierFenster tf = (PaarTurnierFenster) Oberflaeche.neuesTurnier(mer, 1);
        Container c = MovementeingabeTest.mitchell(tf, 5, 5, 3);
        Oberflaeche.klick(Oberflaeche.knopf(c, "Ok"));
        // 10 pairs, four cards a page, with barcodes
        assertEquals(3, gedruckt(() -> {
            Oberflaeche.klick(Oberflaeche.menu(tf, "Ausgaben", "Laufkarten"));
            JDialog d = Oberflaeche.dialog("Laufkartenausgabe");
            Oberflaeche.edt(() -> ((JCheckBox) Oberflaeche.knopf(d.getContentPane(), "Barcode ausdrucken")).setSelected(true));
            Oberflaeche.klick(Oberflaeche.knopf(d.getContentPane(), "Drucken"));
        }).size());
        // one card per table
        assertEquals(5, gedruckt(() -> {
            Oberflaeche.klick(Oberflaeche.menu(tf, "Ausgaben", "Tisch-Laufkarten"));
            druckeImDialog("Ausgabe Tischlaufkarten");
        }).size());
        assertTrue(gedruckt(() -> {
            Oberflaeche.klick(Oberflaeche.menu(tf, "Ausgaben", "Startpositionen je Durchgang"));
            StartAus sa = Oberflaeche.fenster(StartAus.class);
            Oberflaeche.klick(Oberflaeche.knopf(sa.getContentPane(), "Drucke (Din A6)"));
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && !w.getClass().getName().contains("ServiceDialog")) {
                    for (AbstractButton b : Oberflaeche.suche(((JDialog) w).getContentPane(), AbstractButton.class)) {
                        if (b.getText() != null && b.getText().startsWith("Drucke")) {
                            Oberflaeche.klick(b);
                            break;
                        }
                    }
                }
            }
            Oberflaeche.edt(sa::dispose);
        }).size() > 0);
        // two cards per pair and one for the tournament director, four a page (the director comes
        // from the settings, which another test may have set: fixed here)
        Oberflaeche.edt(() -> {
            tf.turnier.leitung.clear();
            tf.turnier.leitung.add("Turnierleiter");
        });
        assertEquals(6, gedruckt(() -> {
            Oberflaeche.klick(Oberflaeche.menu(tf, "Sonstiges", "Verzehrkarten"));
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && !w.getClass().getName().contains("ServiceDialog")) {
                    Oberflaeche.klick(Oberflaeche.knopf(((JDialog) w).getContentPane(), "Drucken"));
                    break;
                }
            }
        }).size());
        Oberflaeche.schliessen(tf);
    }

    @Test
    void teamturnierLaufkartenUndTeamzettel() throws Exception {
        TeamTurnierFenster tf = (TeamTurnierFenster) Oberflaeche.neuesTurnier(mer, 3);
        // Round-Robin from ini/team.move: 4 teams, 3 rounds, 4 boards a round
        Oberflaeche.offenLassen.add("Movementeingabe");
        Oberflaeche.spaeter(tf::moveein);
        TeamMovementeingabe me = Oberflaeche.fenster(TeamMovementeingabe.class);
        SwingUtilities.invokeLater(Oberflaeche.knopf(me.getContentPane(), "Round-Robin")::doClick);
        JDialog d = Oberflaeche.dialog("Movementeingabe");
        Oberflaeche.waehle(Oberflaeche.nach(d.getContentPane(), "Anzahl Teams", JComboBox.class), "4");
        Oberflaeche.waehle(Oberflaeche.nach(d.getContentPane(), "Anzahl Runden", JComboBox.class), "3");
        Oberflaeche.tippe(Oberflaeche.nach(d.getContentPane(), "Anzahl Boards je Runde", WholeNumberField.class), "4");
        Oberflaeche.klick(Oberflaeche.knopf(d.getContentPane(), "Ok"));
        Oberflaeche.offenLassen.remove("Movementeingabe");
        assertTrue(gedruckt(() -> {
            Oberflaeche.klick(Oberflaeche.menu(tf, "Ausgaben", "Laufkarten"));
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && !w.getClass().getName().contains("ServiceDialog")) {
                    Oberflaeche.klick(Oberflaeche.knopf(((JDialog) w).getContentPane(), "Drucken"));
                    break;
                }
            }
            JInternalFrame lk = null;
            for (JInternalFrame f : tf.desk.getAllFrames()) {
                if (f.isVisible() && f.getTitle() != null && f.getTitle().contains("Laufkarten")) {
                    lk = f;
                }
            }
            if (lk != null) {
                Oberflaeche.klick(Oberflaeche.knopf(lk.getContentPane(), "Drucken"));
            }
        }).size() > 0);
        assertTrue(gedruckt(() -> {
            Oberflaeche.klick(Oberflaeche.menu(tf, "Sonstiges", "Teamzettel"));
            druckeImDialog("Überschriftauswahl");
        }).size() > 0);
        assertTrue(gedruckt(() -> {
            Oberflaeche.klick(Oberflaeche.menu(tf, "Sonstiges", "Butler-Zettel"));
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && !w.getClass().getName().contains("ServiceDialog")) {
                    Oberflaeche.klick(Oberflaeche.knopf(((JDialog) w).getContentPane(), "Drucken"));
                    break;
                }
            }
        }).size() > 0);
        Oberflaeche.schliessen(tf);
    }
}
