/*
 * Checks what the program saves on exit and reads back on its next start by running scenario
 * classes in JVMs of their own through NeuStart.lauf, in a copied program folder, and comparing
 * the ERGEBNIS lines they print and the files they leave. Einstellen changes settings through the
 * menus and ends the program, Pruefen starts it again and reports what it found, Zuletzt starts
 * through Merlin.main with command-line arguments, and NurNamenanzeige changes a single setting.
 * Order matters: the first test runs them one after another on one folder, so each start sees what
 * the earlier runs saved, including the English menus.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import org.junit.jupiter.api.Test;

/**
 * Settings made from the menus, then Datei > Programm beenden: the next start reads them back
 * (theme and font size, country, score entry mode, name display, language, update check, a second
 * profile to load, the recent tournament list); a look and feel saved on another system falls back
 * to Metal.
 */
class NeustartTest {

    /** Scenario 1: change the settings, open a new tournament, end the program from the menu. */
    public static class Einstellen {
        /**
         * Runs as the main class of a separate JVM; szenario turns any thrown error into exit code
         * 2, which the test's check for "0" then reports.
         */
        public static void main(String[] args) {
            NeuStart.szenario(Einstellen::ablauf);
        }

        static void ablauf() throws Exception {
            // Started first, so the daemon thread answers every message or question of the run
            // with "Ja" and no modal dialog blocks the steps.
            NeuStart.beantworteAlles("Ja");
            Merlin mer = ProgramStart.merlin();
            // a new pair tournament from the first template, which the exit keeps in the recent list
            Bedienung.imEdt(mer::newTurnier);
            TurnierGrunddaten tg = mer.turnierneu;
            // Template index 1 and the text "14.03.25" lead to the window title "Clubturnier vom
            // 14. März 2025" that the test expects from Zuletzt.
            Bedienung.imEdt(() -> tg.turniervorauswahl.setSelectedIndex(1));
            Bedienung.imEdt(() -> tg.Tdatum.setText("14.03.25"));
            Bedienung.klickSpaeter(tg.okbutton);
            // warte polls until the recent list has an entry; its path is reported as "turnier"
            // and later compared with what Pruefen opens.
            Menuepfad.warte(() -> mer.lastturniere.isEmpty() ? null : mer.lastturniere.get(0));
            NeuStart.ergebnis("turnier", mer.lastturniere.get(0));

            // Theme Green with two font steps; the test expects fontnorm 14 in
            // ini/themes_Green.ein and Pruefen's fontsize1 as 14.
            Menuepfad.waehle("Einstellungen", "Oberfläche", "Metal", "Green");
            Menuepfad.waehle("Einstellungen", "Oberfläche", "Metal", "Schriftgrösse +1");
            Menuepfad.waehle("Einstellungen", "Oberfläche", "Metal", "Schriftgrösse +1");
            // After the next start the test expects country AT, score entry mode 2 and namenmodus3
            // true from these three choices.
            Menuepfad.waehle("Einstellungen", "Ländereinstellungen", "Österreich");
            Menuepfad.waehle("Einstellungen", "Eingabeeinstellungen", "Ergebniseingabemodus", "Kontrakte");
            Menuepfad.waehle("Einstellungen", "Eingabeeinstellungen", "Namenübernahme / Namenanzeige", "Vorname NACHNAME");

            Menuepfad.waehle("Extras", "Internet und E-Mail", "automatisch auf Updates überprüfen");
            Upein up = (Upein) Menuepfad.fenster("Update-Einstellungen");
            // a check every 0 minutes is refused by Ok
            Bedienung.eingabe(ProgramStart.find(up, WholeNumberField.class).get(0), "0");
            Bedienung.klick(Bedienung.knopf(up, "Ok"));
            NeuStart.ergebnis("updatemin", mer.getupdatemin);
            // The checkbox is clicked once to switch the automatic check off, which Pruefen
            // reports as update false.
            Bedienung.klick(Bedienung.knopf(up, JCheckBox.class, "Automatische Updateüberprüfung aktivieren"));
            Bedienung.klick(Bedienung.knopf(up, "Speichern"));
            Bedienung.klick(Bedienung.knopf(up, "Ok"));

            Menuepfad.waehle("Einstellungen", "Ordner und Dateien");
            MerlinEinstellungen me = (MerlinEinstellungen) Menuepfad.fenster("Programmeinstellungen");
            // Speichern is followed by a file choice of namen/zweitclub; the program writes it as
            // namen/zweitclub.ein, which warte waits for before Abbruch.
            Bedienung.eingabe(Bedienung.nach(me, "Ordner und Dateien für:", JTextField.class), "Zweitclub");
            Bedienung.klickSpaeter(Bedienung.knopf(me, "Speichern"));
            Menuepfad.dateiWaehlen(new File("namen/zweitclub"));
            Menuepfad.warte(() -> new File("namen/zweitclub.ein").isFile());
            Bedienung.klick(Bedienung.knopf(me, "Abbruch"));

            Menuepfad.waehle("Einstellungen", "Sprache", "Englisch");
            // After the switch to English the menus carry English texts, so the exit is chosen as
            // File > Exit program.
            Menuepfad.warte(() -> "File".equals(Merlin.frame.getJMenuBar().getMenu(0).getText()));
            Menuepfad.waehle("File", "Exit program");
            Thread.sleep(60000); // Programm beenden ends the JVM
            // If the exit did not end the JVM within the minute, exit code 3 makes the test's
            // check for "0" fail.
            System.exit(3);
        }
    }

    /** Scenario 2: start and report what the start read. */
    public static class Pruefen {
        public static void main(String[] args) {
            NeuStart.szenario(Pruefen::ablauf);
        }

        static void ablauf() throws Exception {
            Merlin mer = ProgramStart.merlin();
            NeuStart.ergebnis("sichtbar", Merlin.frame.isShowing());
            // Each value is printed as an ERGEBNIS line that NeuStart.lauf reads back into the
            // test's map.
            NeuStart.ergebnis("laf", UIManager.getLookAndFeel().getClass().getName());
            NeuStart.ergebnis("thema", MetalLookAndFeel.getCurrentTheme().getName());
            NeuStart.ergebnis("schrift", ((MerlinMetalTheme) MetalLookAndFeel.getCurrentTheme()).fontsize1);
            // The first menu's text shows which language the start loaded: "File" after the switch
            // to English.
            NeuStart.ergebnis("menue", Merlin.frame.getJMenuBar().getMenu(0).getText());
            NeuStart.ergebnis("land", mer.country);
            NeuStart.ergebnis("einmodus", mer.einmodus);
            NeuStart.ergebnis("update", mer.getupdate);
            // the profile menu is offered from two profiles on
            StringBuilder p = new StringBuilder();
            for (int i = 0; i < mer.einstellung.getItemCount(); i++) {
                // Menu texts follow the loaded language, so the settings menu is reached through
                // mer.einstellung.getText() and the profile submenu by its exact text; if it is
                // absent, "profile" is reported empty.
                if (mer.einstellung.getItem(i) instanceof JMenu
                        && mer.einstellung.getItem(i).getText().equals("neues \"Profil\" laden")) {
                    JMenu profile = (JMenu) mer.einstellung.getItem(i);
                    for (int j = 0; j < profile.getItemCount(); j++) {
                        p.append(profile.getItem(j).getText()).append(';');
                    }
                }
            }
            NeuStart.ergebnis("profile", p);
            NeuStart.ergebnis("namenanzeige", mer.namenmodus3);
            NeuStart.ergebnis("dbvnr", mer.namenmodus4);
            // The second profile is loaded only when it is offered; warte returns the club name
            // once it reads Zweitclub.
            if (p.indexOf("zweitclub.ein") >= 0) {
                Menuepfad.waehle(mer.einstellung.getText(), "neues \"Profil\" laden", "zweitclub.ein (Zweitclub)");
                NeuStart.ergebnis("club", Menuepfad.warte(() -> "Zweitclub".equals(mer.club) ? mer.club : null));
            }
            JMenu datei = Merlin.frame.getJMenuBar().getMenu(0);
            JMenuItem letztes = datei.getItem(datei.getItemCount() - 1);
            // KeyStroke's text form yields "alt pressed 1", so the test expects the recent
            // tournament's file name followed by that text.
            NeuStart.ergebnis("letztes", letztes.getText() + " " + letztes.getAccelerator());
            // Opening the path from the recent list through the file menu checks that the saved
            // tournament can be read again; the first open tournament is reported as "geladen".
            if (!mer.lastturniere.isEmpty()) {
                // Datei > Turnier Laden opens it again, back in Germany
                Menuepfad.waehle(mer.einstellung.getText(), "Ländereinstellungen", "Deutschland");
                Menuepfad.waehle(datei.getText(), mer.open.getText());
                Menuepfad.dateiWaehlen(new File(mer.lastturniere.get(0)));
                NeuStart.ergebnis("geladen", Menuepfad.warte(() -> mer.openturniere.isEmpty() ? null : mer.openturniere.get(0)));
            }
            // The explicit exit ends the JVM, which the open Swing frame would otherwise keep
            // running.
            System.exit(0);
        }
    }

    /**
     * Scenario 3: Merlin.main with -last opens the last tournament; closed, Alt+1 opens it again.
     */
    public static class Zuletzt {
        public static void main(String[] args) {
            NeuStart.szenario(() -> {
                Merlin.main(args);
                NeuStart.ergebnis("start", Menuepfad.warte(Zuletzt::turnier));
                // The tournament window is closed through its default close action; warte then
                // waits until turnier() finds none.
                Bedienung.imEdt(() -> ProgramStart.find(Merlin.frame.getLayeredPane(), TurnierFenster.class).get(0).doDefaultCloseAction());
                Menuepfad.warte(() -> turnier() == null);
                JMenu datei = Merlin.frame.getJMenuBar().getMenu(0);
                // The last item of the file menu is the recent-tournament entry bound to Alt+1, as
                // Pruefen reports.
                Bedienung.klick(datei.getItem(datei.getItemCount() - 1));
                NeuStart.ergebnis("alt1", Menuepfad.warte(Zuletzt::turnier));
                System.exit(0);
            });
        }

        /** The title of the open tournament window, or null. */
        static String turnier() {
            List<TurnierFenster> tf = ProgramStart.find(Merlin.frame.getLayeredPane(), TurnierFenster.class);
            // A window that exists but is hidden also counts as none.
            return tf.isEmpty() || !tf.get(0).isVisible() ? null : tf.get(0).getTitle();
        }
    }

    /** Scenario 4: only the name display changes (DBV number shown), then Programm beenden. */
    public static class NurNamenanzeige {
        public static void main(String[] args) {
            NeuStart.szenario(() -> {
                NeuStart.beantworteAlles("Ja");
                // The settings menu is found by its current text, while "File" relies on the
                // English menus saved by the earlier Einstellen run.
                Menuepfad.waehle(ProgramStart.merlin().einstellung.getText(), "Eingabeeinstellungen",
                        "Namenübernahme / Namenanzeige", "DBV-Nr. anzeigen");
                Menuepfad.waehle("File", "Exit program");
                Thread.sleep(60000); // Programm beenden ends the JVM
                System.exit(3);
            });
        }
    }

    @Test
    void einstellungenUndTurnierlisteNachDemBeenden() throws Exception {
        Path ordner = NeuStart.programmordner();
        // Every scenario in this test runs in this one folder, so each run starts from the files
        // the previous ones left.
        Map<String, String> e = NeuStart.lauf(ordner, Einstellen.class, List.of());
        assertEquals("0", e.get("exit"), e.toString());
        // 15 is the interval that remains after 0 was refused.
        assertEquals("15", e.get("updatemin"));
        Properties schrift = new Properties();
        try (var in = Files.newInputStream(ordner.resolve("ini/themes_Green.ein"))) {
            schrift.load(in);
        }
        assertEquals("14", schrift.getProperty("fontnorm"));
        // The recent tournament list is expected in ini/last.dat.
        assertTrue(Files.isRegularFile(ordner.resolve("ini/last.dat")));

        Map<String, String> r = NeuStart.lauf(ordner, Pruefen.class, List.of());
        assertEquals("0", r.get("exit"), r.toString());
        assertEquals("Green", r.get("thema"));
        assertEquals("14", r.get("schrift"));
        assertEquals("File", r.get("menue"));
        assertEquals("AT", r.get("land"));
        assertEquals("2", r.get("einmodus"));
        assertEquals("false", r.get("update"));
        assertEquals("true", r.get("namenanzeige"));
        assertTrue(r.get("profile").contains("zweitclub.ein (Zweitclub)"), r.get("profile"));
        assertEquals("Zweitclub", r.get("club"));
        String name = new File(e.get("turnier")).getName();
        // Pruefen's "letztes" is the file name of Einstellen's tournament plus its accelerator
        // text.
        assertEquals(name + " alt pressed 1", r.get("letztes"));
        assertEquals(e.get("turnier"), r.get("geladen"));

        Map<String, String> z = NeuStart.lauf(ordner, Zuletzt.class, List.of(), "-last");
        assertEquals("0", z.get("exit"), z.toString());
        // -last must open the tournament left by the first run, and Alt+1 after closing must
        // reopen the same title.
        assertEquals("Clubturnier vom 14. März 2025", z.get("start"), z.toString());
        assertEquals(z.get("start"), z.get("alt1"));

        // -d:<file> opens that tournament; -protokoll sends the program's output to protokoll.log
        Map<String, String> d = NeuStart.lauf(ordner, Zuletzt.class, List.of(), "-d:" + e.get("turnier"), "-protokoll");
        assertEquals("0", d.get("exit"), d.toString());
        // With -protokoll the ERGEBNIS lines land in protokoll.log, so the output file yields no
        // "start" key; the check on the log stops at "14. M".
        assertEquals(null, d.get("start"), "output went to protokoll.log");
        String protokoll = new String(Files.readAllBytes(ordner.resolve("protokoll.log")), StandardCharsets.UTF_8);
        assertTrue(protokoll.contains("ERGEBNIS start=Clubturnier vom 14. M"), protokoll);

        // a change of the name display alone is kept too
        assertEquals("0", NeuStart.lauf(ordner, NurNamenanzeige.class, List.of()).get("exit"));
        // Pruefen reports namenmodus4 as dbvnr.
        assertEquals("true", NeuStart.lauf(ordner, Pruefen.class, List.of()).get("dbvnr"));
        NeuStart.aufraeumen(ordner);
    }

    @Test
    void fremdesLookAndFeelWirdZuMetal() throws Exception {
        Path ordner = NeuStart.programmordner();
        // A first start in the fresh folder must succeed before ini/ober.dat is overwritten.
        assertEquals("0", NeuStart.lauf(ordner, Pruefen.class, List.of()).get("exit"));
        // ini/ober.dat as written on Windows: its look and feel is missing here
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(ordner.resolve("ini/ober.dat").toFile()))) {
            out.writeUTF("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(0);
            out.writeBoolean(true);
            out.writeBoolean(false);
            out.writeUTF("DE");
            out.writeBoolean(false);
            out.writeBoolean(false);
            out.writeBoolean(false);
        }
        Map<String, String> r = NeuStart.lauf(ordner, Pruefen.class, List.of());
        assertEquals("0", r.get("exit"), r.toString());
        // The frame must still come up, with Metal in place of the named look and feel.
        assertEquals("true", r.get("sichtbar"));
        assertEquals(MetalLookAndFeel.class.getName(), r.get("laf"));
        NeuStart.aufraeumen(ordner);
    }
}
