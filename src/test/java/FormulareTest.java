/*
 * Clicks each entry of the forms menu and, where the entry opens a dialog or an internal frame,
 * presses its Drucken button, then counts the pages caught by the shared test printer. gedruckt
 * wraps each action: it notes the printer's pages, jobs and errors before, waits for the job, and
 * checks that no error was added and that each new page carries print.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import org.junit.jupiter.api.Test;

/**
 * Job X4: Extras > Tabellen und Formulare, every form printed once; each prints through its
 * Printable and every page renders (on the test printer).
 */
class FormulareTest extends PaarHilfe.DruckRahmen {
    static TestDrucker drucker = TestDrucker.DRUCKER;

    /**
     * Compares the exact menu text and returns the first match; separators and other non-item
     * components are skipped, and a missing entry fails with an exception.
     */
    static JMenuItem formular(String text) {
        for (Component c : mer.formmenue.getMenuComponents()) {
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
        }
        throw new IllegalStateException("Formular fehlt: " + text);
    }

    /** Runs a print, waits for its end and returns its pages; every page must carry print. */
    static List<BufferedImage> gedruckt(Aktion a) throws Exception {
        // The printer is shared by all tests, so counts are taken before the action and only what
        // follows them is judged.
        int vorher = drucker.seiten();
        int auftraege = drucker.auftraege();
        int fehler = drucker.fehler.size();
        a.los();
        // Passes the job count from before the action, not after it.
        drucker.warteAufDruck(auftraege);
        PaarHilfe.idle();
        // Compares sizes, not emptiness, so errors left by earlier tests do not fail this one.
        assertEquals(fehler, drucker.fehler.size(), () -> "Druckfehler: " + drucker.fehler);
        // Pages from index vorher on, that is, only those of this print.
        List<BufferedImage> seiten = drucker.seitenAb(vorher);
        for (BufferedImage b : seiten) {
            assertTrue(TestDrucker.bedruckt(b), "leere Seite");
        }
        return seiten;
    }

    interface Aktion {
        void los() throws Exception;
    }

    @Test
    void jedesFormularDrucktAlleSeiten() throws Exception {
        assertEquals(1, gedruckt(() -> PaarHilfe.klick(formular("Eintrittserklärung"))).size());
        // 36 boards (the generator's default), two travellers on a page
        assertEquals(18, gedruckt(() -> {
            PaarHilfe.klick(formular("Boardzettel (Traveller)"));
            PaarHilfe.klick(PaarHilfe.knopf(PaarHilfe.dialog("Drucken"), "Drucken"));
        }).size());
        assertEquals(1, gedruckt(() -> {
            PaarHilfe.klick(formular("Boardzettel (Pick-Ups)"));
            JInternalFrame f = PaarHilfe.fenster(Barometerzettel.class);
            PaarHilfe.klick(PaarHilfe.knopf(f.getContentPane(), "Drucken"));
            // The frame is closed on the event thread after printing.
            PaarHilfe.edt(f::dispose);
        }).size());
        // tables 1 to 20, one DIN A4 page each
        assertEquals(20, gedruckt(() -> {
            PaarHilfe.klick(formular("Tischnummern"));
            Tischnummer f = PaarHilfe.fenster(Tischnummer.class);
            PaarHilfe.klick(PaarHilfe.knopf(f.getContentPane(), "Drucken"));
            PaarHilfe.edt(f::dispose);
        }).size());
        assertEquals(1, gedruckt(() -> {
            PaarHilfe.klick(formular("Privatscoreformulare"));
            PaarHilfe.klick(PaarHilfe.knopf(PaarHilfe.dialog("Privatscores"), "Drucken"));
        }).size());
        assertEquals(2, gedruckt(() -> PaarHilfe.klick(formular("Schiedsgerichtsformular"))).size());
        assertEquals(1, gedruckt(() -> PaarHilfe.klick(formular("Bluffmeldung"))).size());
        assertTrue(gedruckt(() -> {
            // Teamzettel is a submenu; the cast works because JMenu extends JMenuItem, and only
            // its first item is printed.
            javax.swing.JMenu tz = (javax.swing.JMenu) formular("Teamzettel");
            PaarHilfe.klick(tz.getItem(0));
            JDialog d = PaarHilfe.dialog("Team-Abrechnungszettel");
            PaarHilfe.klick(PaarHilfe.knopf(d, "Drucken"));
        }).size() > 0);
    }
}
