/*
 * Prints the member list in three forms and then the old CP list, counting pages on a test printer
 * that is registered before the program instance is fetched. The static fields hold that instance
 * and its names-file setting, which is swapped for a per-run file and restored at the end. Each
 * job records the printer's page count first, waits until it rises, and then checks that every
 * page added since has ink. druckdialogBestaetigen answers the print dialog and is shared with
 * other tests.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Printing from the club windows on the test printer: the member list, address labels and
 * visiting cards (with the members' Code128 barcodes) from the member list's "Drucken", and the
 * old CP list from its "Drucken". Each job gives pages with content.
 */
class ClubDruckTest {
    static Merlin mer;
    static String altNamen;
    /**
     * The current milliseconds modulo 1000000 give up to six digits, so each run's names file gets
     * its own name; for example, 1700000123456 becomes "123456".
     */
    static final String LAUF = Long.toString(System.currentTimeMillis() % 1000000);

    @BeforeAll
    static void starte() throws Exception {
        TestDrucker.anmelden();
        mer = ProgramStart.merlin();
        altNamen = mer.namendatei;
        PaarHilfe.testdrucker(mer);
    }

    @AfterAll
    static void ende() throws Exception {
        // Restored so that later test classes read the names file that was in use before.
        mer.namendatei = altNamen;
        MitgliederTest.schliesseFenster(mer);
    }

    @Test
    void mitgliederlisteAufkleberVisitenkartenUndCpListe() throws Exception {
        MitgliederTest.neueDatei("hcd" + LAUF + ".namen", "BC Druck", "12.345", "");
        mer.namendatei = "hcd" + LAUF + ".namen";
        AdressListe al = MitgliederCsvTest.oeffne();
        MitgliederCsvTest.importiere(al, new File(getClass().getResource("/hc_mitglieder.csv").toURI()));
        Bedienung.klick(Bedienung.knopf(al, "Speichern"));

        // Only "Din A4 hoch" prints without the print dialog, as the check below shows; the
        // visiting cards also pass through their own "Visitenkartenausdruck" dialog first.
        for (String form : new String[] {"Din A4 hoch", "Adress-Aufkleber (Din A4)", "Visitenkarten (85 * 55 mm) (2 * 5)"}) {
            // The page count before the job, so only this form's pages are checked.
            int vorher = TestDrucker.DRUCKER.seiten();
            Bedienung.klickSpaeter(Bedienung.knopf(al, "Drucken"));
            JDialog d = Bedienung.dialog("Mitgliederliste - Feldauswahl");
            Bedienung.imEdt(() -> {
                for (JRadioButton r : ProgramStart.find(d, JRadioButton.class)) {
                    // The names selection "Alle Namen" and the form are both selected in the same
                    // pass over the radio buttons.
                    if (r.getText().equals("Alle Namen") || r.getText().equals(form)) {
                        r.setSelected(true);
                    }
                }
            });
            Bedienung.klickSpaeter(Bedienung.knopf(d.getContentPane(), "Drucken"));
            if (form.startsWith("Visitenkarten")) {
                JDialog v = Bedienung.dialog("Visitenkartenausdruck");
                Bedienung.klickSpaeter(Bedienung.knopf(v.getContentPane(), "Drucken"));
            }
            if (!form.startsWith("Din")) {
                druckdialogBestaetigen();
            }
            // Both conditions are needed: a first new page can arrive while the window's printok
            // flag is still set.
            MitgliederTest.warteBis(() -> TestDrucker.DRUCKER.seiten() > vorher && !al.printok);
            List<BufferedImage> seiten = TestDrucker.DRUCKER.seitenAb(vorher);
            assertTrue(seiten.stream().allMatch(TestDrucker::bedruckt), form);
        }
        // one barcode for each of the three members, who all have a member number
        assertTrue(al.barcodevector.stream().filter(b -> b != null).count() == 3, al.barcodevector.toString());
        Bedienung.imEdt(al::dispose);

        int vorher = TestDrucker.DRUCKER.seiten();
        int auftraege = TestDrucker.DRUCKER.auftraege();
        MitgliederTest.menuSpaeter("Clubpunktliste anzeigen (alt)");
        CpListe cp = MitgliederTest.warteAuf(CpListe.class);
        Bedienung.klickSpaeter(Bedienung.knopf(cp, "Drucken"));
        // With printdirect set, the program prints without a dialog, so there is nothing to
        // confirm.
        if (!mer.dein.printdirect) {
            druckdialogBestaetigen();
        }
        // The job count is taken before the click, so the wait is for a job started after it.
        TestDrucker.DRUCKER.warteAufDruck(auftraege);
        assertTrue(TestDrucker.DRUCKER.seiten() > vorher);
        assertTrue(TestDrucker.DRUCKER.seitenAb(vorher).stream().allMatch(TestDrucker::bedruckt));
        assertTrue(TestDrucker.DRUCKER.fehler.isEmpty(), () -> "" + TestDrucker.DRUCKER.fehler);
        Bedienung.imEdt(cp::dispose);
    }

    /** Presses "Drucken" in the printer dialog the print job shows. */
    static void druckdialogBestaetigen() throws Exception {
        AtomicBoolean gedrueckt = new AtomicBoolean();
        // Polls until a click has been queued; the windows are walked with invokeAndWait so Swing
        // state is read on the event thread.
        MitgliederTest.warteBis(() -> {
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    // The print dialog is found by its class name, not by its title.
                    if (w.isShowing() && w.getClass().getName().contains("ServiceDialog")) {
                        for (AbstractButton b : ProgramStart.find(((RootPaneContainer) w).getContentPane(), AbstractButton.class)) {
                            // The German and English labels cover both locales; the flag keeps a
                            // second matching button from being clicked.
                            if (("Drucken".equals(b.getText()) || "Print".equals(b.getText())) && !gedrueckt.get()) {
                                // Queued with invokeLater so the click runs after this walk
                                // returns, not inside it.
                                SwingUtilities.invokeLater(b::doClick);
                                gedrueckt.set(true);
                            }
                        }
                    }
                }
            });
            return gedrueckt.get();
        });
    }
}
