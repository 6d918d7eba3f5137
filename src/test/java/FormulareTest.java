import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Job X4: Extras > Tabellen und Formulare, every form printed once; each prints through its
 * Printable and every page renders (on the test printer).
 */
class FormulareTest {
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

    static JMenuItem formular(String text) {
        for (Component c : mer.formmenue.getMenuComponents()) {
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
        }
        throw new IllegalStateException("Formular fehlt: " + text);
    }

    /** Runs a print and returns its pages; every page must carry print. */
    static List<BufferedImage> gedruckt(Aktion a) throws Exception {
        int vorher = drucker.seiten();
        int fehler = drucker.fehler.size();
        a.los();
        Oberflaeche.warte(() -> drucker.seiten() > vorher, 10);
        Thread.sleep(1000);
        Oberflaeche.idle();
        assertEquals(fehler, drucker.fehler.size(), () -> "Druckfehler: " + drucker.fehler);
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
        assertEquals(1, gedruckt(() -> Oberflaeche.klick(formular("Eintrittserklärung"))).size());
        // 36 boards (the generator's default), two travellers on a page
        assertEquals(18, gedruckt(() -> {
            Oberflaeche.klick(formular("Boardzettel (Traveller)"));
            Oberflaeche.klick(Oberflaeche.knopf(Oberflaeche.dialog("Drucken"), "Drucken"));
        }).size());
        assertEquals(1, gedruckt(() -> {
            Oberflaeche.klick(formular("Boardzettel (Pick-Ups)"));
            JInternalFrame f = Oberflaeche.fenster(Barometerzettel.class);
            Oberflaeche.klick(Oberflaeche.knopf(f.getContentPane(), "Drucken"));
            Oberflaeche.edt(f::dispose);
        }).size());
        // tables 1 to 20, one DIN A4 page each
        assertEquals(20, gedruckt(() -> {
            Oberflaeche.klick(formular("Tischnummern"));
            Tischnummer f = Oberflaeche.fenster(Tischnummer.class);
            Oberflaeche.klick(Oberflaeche.knopf(f.getContentPane(), "Drucken"));
            Oberflaeche.edt(f::dispose);
        }).size());
        assertEquals(1, gedruckt(() -> {
            Oberflaeche.klick(formular("Privatscoreformulare"));
            Oberflaeche.klick(Oberflaeche.knopf(Oberflaeche.dialog("Privatscores"), "Drucken"));
        }).size());
        assertEquals(2, gedruckt(() -> Oberflaeche.klick(formular("Schiedsgerichtsformular"))).size());
        assertEquals(1, gedruckt(() -> Oberflaeche.klick(formular("Bluffmeldung"))).size());
        assertTrue(gedruckt(() -> {
            javax.swing.JMenu tz = (javax.swing.JMenu) formular("Teamzettel");
            Oberflaeche.klick(tz.getItem(0));
            JDialog d = Oberflaeche.dialog("Team-Abrechnungszettel");
            Oberflaeche.klick(Oberflaeche.knopf(d, "Drucken"));
        }).size() > 0);
    }
}
