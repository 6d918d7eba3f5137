/*
 * Appends a tournament template "Sommerturnier" with identifier SOM and two classes in the
 * settings dialog, saves it, confirms the filter dialog that follows lists SOM, and then checks
 * the saved files. The new-tournament form and the load dialog are then opened to see that both
 * offer the template. The steps must run in this order, since each later window reads what the
 * save wrote.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import org.junit.jupiter.api.Test;

/**
 * Einstellungen > Turniervorgaben and Dateifilter: a new template and its file filter, saved, are
 * offered by Datei > neues Turnier and Datei > Turnier Laden.
 */
class VorgabenTest {

    @Test
    void neueVorgabeMitFilterImNeuenTurnierUndBeimLaden() throws Exception {
        Merlin mer = ProgramStart.merlin();
        Menuepfad.waehle("Einstellungen", "Turniervorgaben");
        TurnierVoreinstellungenNeu tv = (TurnierVoreinstellungenNeu) Menuepfad.fenster("Turniervoreinstellungen");
        Bedienung.klick(Bedienung.knopf(tv, "Turnier anhängen"));
        // The appended row is the last one.
        int zeile = tv.turnierevorgabe.size() - 1;
        Bedienung.imEdt(() -> {
            // Columns 0, 4 and 5 take name, identifier and class count, the values the
            // new-tournament form later shows as Tkennung SOM and Tklassen 2.
            tv.turnierModel.setValueAt("Sommerturnier", zeile, 0);
            tv.turnierModel.setValueAt("SOM", zeile, 4);
            tv.turnierModel.setValueAt(2, zeile, 5);
        });
        // klickSpaeter because Speichern opens a file chooser that would block; dateiWaehlen
        // answers it.
        Bedienung.klickSpaeter(Bedienung.knopf(tv, "Speichern"));
        File vorgaben = new File("ini/" + mer.turniervorgaben);
        Menuepfad.dateiWaehlen(vorgaben);

        // saving offers the file filters with the new template's identifier
        TurnierExtensions te = (TurnierExtensions) Menuepfad.fenster("TurnierFilter");
        assertTrue(Menuepfad.aufEdt(() -> {
            for (Object o : te.exten) {
                if ("SOM".equals(((Object[]) o)[0]) && "Sommerturnier".equals(((Object[]) o)[1])) {
                    return true;
                }
            }
            return false;
        }));
        Bedienung.klick(Bedienung.knopf(te, "Ok"));
        assertTrue(vorgaben.isFile());
        // The base name drops the extension; the .text and .turvor2 files are saved beside it, the
        // zip with one entry per template.
        String basis = mer.turniervorgaben.substring(0, mer.turniervorgaben.lastIndexOf('.'));
        assertTrue(new File("ini/" + basis + ".text").isFile());
        try (ZipFile zip = new ZipFile("ini/" + basis + ".turvor2")) {
            assertEquals(tv.turnierevorgabe.size(), zip.size());
        }

        // Datei > neues Turnier offers the template and its identifier
        Menuepfad.waehle("Datei", "neues Turnier");
        Menuepfad.warte(() -> mer.turnierneu);
        TurnierGrunddaten tg = mer.turnierneu;
        Bedienung.imEdt(() -> tg.turniervorauswahl.setSelectedItem("Sommerturnier"));
        assertEquals("SOM", Menuepfad.aufEdt(() -> tg.Tkennung.getSelectedItem()));
        assertEquals(2, Menuepfad.aufEdt(() -> tg.Tklassen.getValue()));
        Bedienung.imEdt(() -> tg.doDefaultCloseAction());

        // Datei > Turnier Laden filters by it
        Menuepfad.waehle("Datei", "Turnier Laden");
        JFileChooser fc = Bedienung.dialogMit(JFileChooser.class);
        List<String> filter = Menuepfad.aufEdt(() -> {
            List<String> l = new ArrayList<>();
            for (FileFilter f : fc.getChoosableFileFilters()) {
                l.add(f.getDescription());
            }
            return l;
        });
        // The filter description is built from the template name and the lower-case identifier.
        assertTrue(filter.contains("Sommerturnier (*.som)"), filter.toString());
        Bedienung.imEdt(fc::cancelSelection);
    }
}
