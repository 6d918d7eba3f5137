/*
 * Drives each item of the Hilfe menu and checks what it opens. The first three items must show the
 * main help browser at an expected map ID whose URL resolves to an existing file. The others must
 * open an internal frame with the expected title, which is then disposed. The shared lastinfo
 * field is then set to -1 to reach the no-news message, and the test ends by checking that no
 * other showing frame is titled "Programmhilfe".
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.net.URL;
import javax.help.Map;
import javax.swing.JInternalFrame;
import org.junit.jupiter.api.Test;

/** Every item of the Hilfe menu opens its help page or window. */
class HilfeTest {

    @Test
    void hilfeSeitenUndFenster() throws Exception {
        Merlin mer = ProgramStart.merlin();
        String[][] seiten = {{"Das Hilfe-System", "aufbau.hilfe"}, {"Hilfe anzeigen", "top"},
            {"Änderungen anzeigen", "rel.changes"}};
        for (String[] s : seiten) {
            Menuepfad.waehle("Hilfe", s[0]);
            // waehle only queues the click, so the test polls until the browser is displayed
            // before reading its ID.
            Menuepfad.warte(() -> mer.mainHB.isDisplayed());
            assertEquals(s[1], Menuepfad.aufEdt(() -> mer.mainHB.getCurrentID().id), s[0]);
            URL seite = mer.mainHS.getCombinedMap().getURLFromID(Map.ID.create(s[1], mer.mainHS));
            assertTrue(new File(seite.toURI()).isFile(), seite.toString());
            // Hiding the browser again makes the next item's wait depend on that item's own click.
            Bedienung.imEdt(() -> mer.mainHB.setDisplayed(false));
        }

        String[][] fenster = {{"Tastaturbelegung", "Paarturniere", "Ergebniseingabe", "Tastaturbelegung"},
            {"Tastaturbelegung", "Teamturniere", "Kampfergebniseingabe", "Tastaturbelegung"},
            {"Sonderzeichentabelle", "Unicode-Zeichen"}, {"Merlin - aktuelle Meldungen", "Aktuelle Informationen"},
            {"Über Merlin", "Über Merlin"}};
        for (String[] f : fenster) {
            String[] pfad = new String[f.length];
            pfad[0] = "Hilfe";
            // The last entry is the expected title; e.g. {"Sonderzeichentabelle",
            // "Unicode-Zeichen"} gives the path {"Hilfe", "Sonderzeichentabelle"}.
            System.arraycopy(f, 0, pfad, 1, f.length - 1);
            Menuepfad.waehle(pfad);
            JInternalFrame fr = Menuepfad.fenster(f[f.length - 1]);
            Bedienung.imEdt(fr::dispose);
        }

        // without a news file (info/merlin.info) there is nothing to show
        int alt = mer.lastinfo;
        mer.lastinfo = -1;
        try {
            Menuepfad.waehle("Hilfe", "Merlin - aktuelle Meldungen");
            assertEquals("Merlin: Es liegen keine aktuellen Meldungen vor.", Bedienung.meldung("OK"));
        } finally {
            // Restored in finally, so a failed assertion does not leave -1 behind.
            mer.lastinfo = alt;
        }
        for (Frame f : Frame.getFrames()) {
            assertTrue(f == Merlin.frame || !f.isShowing() || !f.getTitle().equals("Programmhilfe"));
        }
    }
}
