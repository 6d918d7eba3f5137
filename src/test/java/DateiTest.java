/*
 * Drives the program's tournament deletion through its menus against real files in the tournament
 * folder. It writes a tournament file together with its .bak backup and numbered _k_ copies,
 * selects the base file in the chooser and answers the warning with "Ja". It then checks that
 * every one of those files is gone while an unrelated tournament file in the same folder survives.
 */
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

/** Datei > Turnier(e) löschen removes the tournament file with its numbered copies and backups. */
class DateiTest {

    @Test
    void turnierLoeschenMitKopienUndSicherungen() throws Exception {
        Merlin mer = ProgramStart.merlin();
        File ordner = new File(System.getProperty("user.dir") + mer.turnierordner);
        ordner.mkdirs();
        String[] weg = {"loeschtest.TUR", "loeschtest.TUR.bak", "loeschtest.TUR_k_1", "loeschtest.TUR_k_1.bak",
            "loeschtest.TUR_k_2"};
        for (String n : weg) {
            Files.writeString(new File(ordner, n).toPath(), n);
        }
        // A neighbouring tournament guards against the deletion reaching files of other
        // tournaments in the same folder.
        File nachbar = new File(ordner, "bleibt.TUR");
        Files.writeString(nachbar.toPath(), "bleibt");

        Menuepfad.waehle("Datei", "Turnier(e) löschen");
        Menuepfad.dateiWaehlen(new File(ordner, "loeschtest.TUR"));
        String frage = Bedienung.meldung("Ja");
        assertTrue(frage.startsWith("MERLIN Warnung: Sollen das markierte Turnier loeschtest.TUR wirklich gelöscht werden?"), frage);
        // Waits for the base file to disappear before the loop below checks its copies and
        // backups.
        Menuepfad.warte(() -> !new File(ordner, "loeschtest.TUR").exists());
        for (String n : weg) {
            assertFalse(new File(ordner, n).exists(), n);
        }
        assertTrue(nachbar.exists());
        nachbar.delete();
    }
}
