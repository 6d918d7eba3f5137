/*
 * Opens settings windows through the menus, changes a value and saves it. Each test then checks
 * the result twice: in the file, read back with the program's own loader classes, and in the
 * fields of the running Merlin instance. All tests share one program from ProgramStart.merlin()
 * and the files under ini/, so some of them undo what they changed, such as the kombi checkbox, or
 * delete what they created. The printer test relies on TestDrucker being registered before the
 * program starts.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Einstellungen menu's settings windows: what they save is what the program reads back
 * (attachments, tournament list, print settings, presets, BridgeMate settings).
 */
class EinstellungenTest {

    @BeforeAll
    static void drucker() {
        // installed before the start, so the program lists it under "Drucker auswählen"
        TestDrucker.anmelden();
    }

    @Test
    void druckerAuswaehlenLenktDenDruckDorthin() throws Exception {
        Merlin mer = ProgramStart.merlin();
        // Resetting the index to -1 on the event thread means the wait below passes only once the
        // menu choice has set a new index, not because of an earlier selection.
        Bedienung.imEdt(() -> mer.printer = -1);
        Menuepfad.waehle("Einstellungen", "Drucker auswählen", "Testdrucker");
        Menuepfad.warte(() -> mer.printer >= 0);
        assertEquals(TestDrucker.DRUCKER, mer.printerservices[mer.printer]);
        // Extras > Tabellen und Formulare > Eintrittserklärung: the print dialog offers the chosen printer
        int vorher = TestDrucker.DRUCKER.seiten();
        int auftraege = TestDrucker.DRUCKER.auftraege();
        // The submenu label is read from formmenue, so the path follows whatever text the program
        // gives that menu.
        Menuepfad.waehle("Extras", mer.formmenue.getText(), "Eintrittserklärung");
        Bedienung.klick(Bedienung.knopf(Bedienung.dialog("Drucken"), "Drucken"));
        TestDrucker.DRUCKER.warteAufDruck(auftraege);
        assertEquals(vorher + 1, TestDrucker.DRUCKER.seiten());
    }

    @Test
    void dateianhangWirdGespeichertUndWiederGeladen() throws Exception {
        Merlin mer = ProgramStart.merlin();
        Menuepfad.waehle("Einstellungen", "Dateianhänge", "Rundschreiben");
        Dateianhang dah = (Dateianhang) Menuepfad.fenster("Dateianhang Rundschreiben");
        Bedienung.imEdt(() -> dah.edtop.setText("Bridgeclub Beispielstadt"));
        Bedienung.klick(Bedienung.knopf(dah.anhframe, "Speichern"));
        // Disposing the window makes the reopening below find a new Dateianhang, which must load
        // the text from the saved file.
        Bedienung.imEdt(dah::dispose);
        // The expected file is the one named by mer.datanh[0], the name the program uses for this
        // attachment.
        assertTrue(new File("ini/" + mer.datanh[0]).isFile());

        Menuepfad.waehle("Einstellungen", "Dateianhänge", "Rundschreiben");
        Dateianhang neu = (Dateianhang) Menuepfad.fenster("Dateianhang Rundschreiben");
        assertEquals("Bridgeclub Beispielstadt", Menuepfad.aufEdt(neu.edtop::getText));
        Bedienung.imEdt(neu::dispose);
        // the other four on a fresh install: saved under the start settings' names
        String[][] anhaenge = {{"Homepage", "Homepagedatei", "merlin2.anh"}, {"Frame", "Frame", "frame.anh"},
            {"Homepage2 (Frame)", "Homepage (2)", "home2.anh"},
            {"Homepage3 (Boardzettel)", "Homepage Boardzettel (2)", "boardzettel.anh"}};
        // Each row holds the menu item, the title suffix of its window and the expected file name.
        // Saving without any edit must still create that file.
        for (String[] a : anhaenge) {
            Menuepfad.waehle("Einstellungen", "Dateianhänge", a[0]);
            Dateianhang d = (Dateianhang) Menuepfad.fenster("Dateianhang " + a[1]);
            Bedienung.klick(Bedienung.knopf(d.anhframe, "Speichern"));
            Bedienung.imEdt(d::dispose);
            assertTrue(new File("ini/" + a[2]).isFile(), a[2]);
        }
    }

    @Test
    void turnierlisteNeuUndAendern() throws Exception {
        Merlin mer = ProgramStart.merlin();
        Menuepfad.waehle("Einstellungen", "Turnierliste", "neu");
        JInternalFrame liste = Menuepfad.fenster("Neue Turnierliste erstellen");
        // Filtering on six columns picks the list's table among any other tables in the window.
        // Row 2, column 0 is then given a name.
        JTable tage = ProgramStart.find(liste.getContentPane(), JTable.class).stream()
                .filter(t -> t.getColumnCount() == 6).findFirst().get();
        Bedienung.imEdt(() -> tage.setValueAt("Dienstagsturnier", 2, 0));
        // Ok opens a modal file chooser, so it is clicked later to keep the test thread free;
        // dateiWaehlen then answers the chooser.
        Bedienung.klickSpaeter(Bedienung.knopf(liste, "Ok"));
        // typed without extension, as a user does
        String name = mer.turniernamen.substring(0, mer.turniernamen.lastIndexOf('.'));
        Menuepfad.dateiWaehlen(new File("ini/" + name));
        File datei = new File("ini/" + mer.turniernamen);
        Menuepfad.warte(datei::isFile);
        // The list is stored as a serialized TurnierDaten; turniernamen[2][0] is the cell that was
        // edited above.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(datei))) {
            assertEquals("Dienstagsturnier", ((TurnierDaten) in.readObject()).turniernamen[2][0]);
        }

        Menuepfad.waehle("Einstellungen", "Turnierliste", "ändern");
        JInternalFrame aendern = Menuepfad.fenster("Turnierliste ändern");
        JTable t2 = ProgramStart.find(aendern.getContentPane(), JTable.class).stream()
                .filter(t -> t.getColumnCount() == 6).findFirst().get();
        // Opening the list again through ändern must show the saved name in the same cell.
        assertEquals("Dienstagsturnier", Menuepfad.aufEdt(() -> t2.getValueAt(2, 0)));
        Bedienung.imEdt(aendern::dispose);
    }

    @Test
    void turnierlisteNichtGespeichertBleibtOffen() throws Exception {
        // a folder stands where the list's file is to go: the save fails, said so, the window stays
        ProgramStart.merlin();
        // Choosing ini/hcordner makes the program write to ini/hcordner.turniere, which is a
        // directory, so the write fails. The folder may already exist from an earlier run.
        File ordner = new File("ini/hcordner.turniere");
        assertTrue(ordner.mkdir() || ordner.isDirectory());
        Menuepfad.waehle("Einstellungen", "Turnierliste", "neu");
        JInternalFrame liste = Menuepfad.fenster("Neue Turnierliste erstellen");
        Bedienung.klickSpaeter(Bedienung.knopf(liste, "Ok"));
        Menuepfad.dateiWaehlen(new File("ini/hcordner"));
        assertTrue(Bedienung.meldung("OK").contains("Die Turnierliste konnte nicht gespeichert werden"));
        // The visibility check runs on the event thread and confirms that the failed save left the
        // window open.
        assertTrue(Menuepfad.aufEdt(liste::isVisible));
        Bedienung.imEdt(liste::dispose);
        ordner.delete();
    }

    @Test
    void ausgabeeinstellungenGespeichertWieDerStartSieLiest() throws Exception {
        Merlin mer = ProgramStart.merlin();
        Menuepfad.waehle("Einstellungen", "Ausgabeeinstellungen");
        Randg rand = (Randg) Menuepfad.fenster("Druckeinstellungen");
        Bedienung.eingabe(Bedienung.nach(rand, "Seitenrand oben:", JTextField.class), "20");
        Bedienung.klickSpaeter(Bedienung.knopf(rand, "Speichern"));
        File datei = new File("ini/" + mer.startdruck);
        // The timestamp is taken before the chooser is answered, so a change shows the write even
        // when the file already existed. The short pause lets the write finish before the file is
        // parsed.
        long vorher = datei.lastModified();
        Menuepfad.dateiWaehlen(datei);
        Menuepfad.warte(() -> datei.lastModified() != vorher);
        Thread.sleep(300);
        // 20 mm are 57 points
        assertEquals(57, new DruckProperties().loadProperties(new FileInputStream(datei)).randoben);
        // Ok applies the settings to the running program; randoben there holds a fractional value,
        // hence the rounding.
        Bedienung.klick(Bedienung.knopf(rand, "Ok"));
        assertEquals(57, Math.round(mer.randoben));
    }

    @Test
    void weitereVoreinstellungenUndImpVorgabe() throws Exception {
        Merlin mer = ProgramStart.merlin();
        Menuepfad.waehle("Einstellungen", "weitere Voreinstellungen");
        MerlinVoreinstellungen vor = (MerlinVoreinstellungen) Menuepfad.fenster("Programm-Voreinstellungen");
        // Fields are found by their label text, so these strings, trailing spaces included, must
        // match the window exactly.
        Bedienung.eingabe(Bedienung.nach(vor, "Turnierleitung: ", JTextField.class), "Tanja Leiterin");
        Bedienung.eingabe(Bedienung.nach(vor, "IMP-Wertungen: +10% entsprechen: ", JTextField.class), "4");
        Bedienung.klickSpaeter(Bedienung.knopf(vor, "Speichern"));
        File datei = new File("ini/" + mer.vorein);
        long vorher = datei.lastModified();
        Menuepfad.dateiWaehlen(datei);
        Menuepfad.warte(() -> datei.lastModified() != vorher);
        Thread.sleep(300);
        VorEin gelesen = new VorEinProperties().loadProperties(new FileInputStream(datei));
        assertEquals("Tanja Leiterin", gelesen.tl);
        assertEquals(4, gelesen.imppkt);
        // Saving also updates merlinVor in the running instance, not only the file.
        assertEquals(4, mer.merlinVor.imppkt);
        // a presets file without the IMP value gives the window's default of 3
        VorEin alt = new VorEinProperties().loadProperties(
                new ByteArrayInputStream("tl=Tanja\n".getBytes(StandardCharsets.ISO_8859_1)));
        // The test compares against a fresh VorEin instead of a literal, so it follows the default
        // wherever that is set.
        assertEquals(new VorEin().imppkt, alt.imppkt);
    }

    @Test
    void bridgeMateEinstellungenBehaltenDenKombiModus() throws Exception {
        // the menu item is offered to the BridgeMate edition only: opened as it does
        Merlin mer = ProgramStart.merlin();
        Bedienung.imEdt(mer::getBMDefault);
        JInternalFrame bm = Menuepfad.fenster("Merlin - BridgeMate-Einstellungen");
        JCheckBox kombi = Bedienung.knopf(bm, JCheckBox.class, "Kombinierter Modus BM / BM II");
        Bedienung.klick(kombi);
        // The state is read after the click because the starting value depends on earlier saves.
        // The test then expects whatever the click produced.
        boolean gewaehlt = kombi.isSelected();
        Bedienung.klick(Bedienung.knopf(bm, "Speichern"));
        // The setting must agree in ini/bmvor.ein, read with the program's loader, and in
        // mer.BMdefault.
        assertEquals(gewaehlt, new BridgeMateProperties().loadProperties(new FileInputStream("ini/bmvor.ein")).kombi);
        assertEquals(gewaehlt, mer.BMdefault.kombi);

        Bedienung.imEdt(mer::getBMDefault);
        // The lambda yields null until a second visible window with this title, other than bm, is
        // on the desktop. The first window may still be open under the same title.
        JInternalFrame wieder = Menuepfad.warte(() -> {
            for (JInternalFrame f : mer.desktop.getAllFrames()) {
                if (f != bm && f.isVisible() && f.getTitle().equals("Merlin - BridgeMate-Einstellungen")) {
                    return f;
                }
            }
            return null;
        });
        JCheckBox kombi2 = Bedienung.knopf(wieder, JCheckBox.class, "Kombinierter Modus BM / BM II");
        assertEquals(gewaehlt, kombi2.isSelected());
        // back as it was, for the other tests
        Bedienung.klick(kombi2);
        Bedienung.klick(Bedienung.knopf(wieder, "Speichern"));
        assertEquals(!gewaehlt, mer.BMdefault.kombi);
        // Both settings windows are disposed so they do not linger on the shared desktop.
        Bedienung.imEdt(() -> { bm.dispose(); wieder.dispose(); });
    }
}
