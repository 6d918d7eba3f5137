/*
 * Two independent tests, each on the member list of a fresh names file. The file is made with
 * MitgliederTest.neueDatei and chosen by setting mer.namendatei; starte saves that value and ende
 * restores it. The first test imports a CSV resource, exports all names with the list's columns
 * and imports the export into a second file, then compares each member field by field. The second
 * test writes an Excel sheet with jxl, imports it and then fills each member's club from the
 * federation player list. oeffne, importiere and waehleDatei work the menus and the file chooser.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JRadioButton;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Mitgliederliste > Datei > Namen importieren/exportieren: a club's CSV file (ISO-8859-1, with
 * umlauts) is imported, the list exported as CSV and that file imported into a second list,
 * which then holds the same members.
 */
class MitgliederCsvTest {
    static Merlin mer;
    static String altNamen;
    static final String LAUF = Long.toString(System.currentTimeMillis() % 1000000);

    @BeforeAll
    static void starte() throws Exception {
        mer = ProgramStart.merlin();
        altNamen = mer.namendatei;
    }

    @AfterAll
    static void ende() throws Exception {
        mer.namendatei = altNamen;
        // Closes list windows that a failed test may have left open.
        MitgliederTest.schliesseFenster(mer);
    }

    @Test
    void csvExportUndImportErgebenDieselbenMitglieder() throws Exception {
        // The empty password lets oeffne open the list without a password prompt.
        MitgliederTest.neueDatei("hcq" + LAUF + ".namen", "BC Quelle", "12.345", "");
        mer.namendatei = "hcq" + LAUF + ".namen";
        AdressListe quelle = oeffne();
        importiere(quelle, new File(getClass().getResource("/hc_mitglieder.csv").toURI()));
        // The resource file holds three members.
        assertEquals(3, quelle.namen.size());
        Adressenneu2 m = mitglied(quelle, "2001");
        assertEquals("Müller", m.name);
        assertEquals("Jürgen", m.vorname);
        assertEquals(1, m.status);
        assertEquals(2, mitglied(quelle, "2002").status);
        assertTrue(m.cpsammler);
        assertEquals(1, m.gruppe);
        assertEquals(120, m.mp);
        assertEquals("jm@club.example", m.email[0]);
        assertEquals(1958, m.geb.get(Calendar.YEAR));

        File csv = new File("export/hc" + LAUF + ".csv");
        Bedienung.menuSpaeter(quelle.getJMenuBar(), "Namen exportieren (CSV-Datei)");
        JDialog auswahl = Bedienung.dialog("Mitgliederliste - Namen Export/Import");
        Bedienung.imEdt(() -> {
            for (JRadioButton r : ProgramStart.find(auswahl, JRadioButton.class)) {
                // Exactly one radio button ends up selected: "Alle Namen".
                r.setSelected(r.getText().equals("Alle Namen"));
            }
            for (JCheckBox c : ProgramStart.find(auswahl, JCheckBox.class)) {
                // Only enabled boxes whose text is a column of the list are ticked, so the export
                // covers exactly those columns.
                c.setSelected(c.isEnabled() && quelle.adressenkopf.contains(c.getText()));
            }
        });
        Bedienung.klickSpaeter(Bedienung.knopf(auswahl.getContentPane(), "Ok"));
        waehleDatei(csv);
        // The file appears before it is filled, so first its existence is awaited.
        MitgliederTest.warteBis(csv::isFile);
        // the export writes on the event thread after creating the file
        ProgramStart.waitForEventQueue();
        List<String> zeilen = Files.readAllLines(csv.toPath(), StandardCharsets.ISO_8859_1);
        // One header line plus three members gives four lines.
        assertEquals(4, zeilen.size());
        assertTrue(zeilen.get(0).startsWith("Index;Mitgliedsnummer;Anrede;Titel;Vorname;Name;"), zeilen.get(0));
        // Umlauts read back as ISO-8859-1 show that the export kept that encoding.
        assertTrue(zeilen.stream().anyMatch(z -> z.contains(";Dörte;Weiß;")), zeilen.toString());
        Bedienung.imEdt(quelle::dispose);

        MitgliederTest.neueDatei("hcz" + LAUF + ".namen", "BC Quelle", "12.345", "");
        mer.namendatei = "hcz" + LAUF + ".namen";
        AdressListe ziel = oeffne();
        importiere(ziel, csv);
        assertEquals(3, ziel.namen.size());
        for (String nr : new String[] {"2001", "2002", "2003"}) {
            // quelle's list is read from memory after its window was disposed.
            Adressenneu2 a = mitglied(quelle, nr);
            Adressenneu2 b = mitglied(ziel, nr);
            // Joining the text fields compares four of them in one assertion.
            assertEquals(a.anrede + a.vorname + a.name + a.email[0], b.anrede + b.vorname + b.name + b.email[0]);
            assertEquals(a.status, b.status, nr);
            assertEquals(a.gruppe, b.gruppe, nr);
            assertEquals(a.cpsammler, b.cpsammler, nr);
            assertEquals(a.mp, b.mp, nr);
            // getTime compares the birth dates as instants.
            assertEquals(a.geb.getTime(), b.geb.getTime(), nr);
        }
        Bedienung.klick(Bedienung.knopf(ziel, "Speichern"));
        Bedienung.imEdt(ziel::dispose);
    }

    @Test
    void excelImportUndClubDerErstmitgliedschaft() throws Exception {
        File xls = new File("export/hcx" + LAUF + ".xls");
        // jxl writes the file directly, so the export folder must exist first.
        xls.getParentFile().mkdirs();
        jxl.write.WritableWorkbook wb = jxl.Workbook.createWorkbook(xls);
        jxl.write.WritableSheet sh = wb.createSheet("Mitglieder", 0);
        // A header row and two data rows. "E" and "Z" in the Erst/Zweitm. column must give status
        // 1 and 2, as asserted below.
        String[][] zeilen = {{"Mitg.Nummer", "Nachname", "Vorname", "Erst/Zweitm."}, {"1004", "Probe", "Anna", "E"},
            {"1007", "Meier", "Jens", "Z"}};
        for (int r = 0; r < zeilen.length; r++) {
            for (int c = 0; c < zeilen[r].length; c++) {
                // jxl's Label takes the column first and then the row.
                sh.addCell(new jxl.write.Label(c, r, zeilen[r][c]));
            }
        }
        wb.write();
        // The sheet is written and closed before the program reads the file.
        wb.close();

        MitgliederTest.neueDatei("hcx" + LAUF + ".namen", "BC Excel", "12.345", "");
        mer.namendatei = "hcx" + LAUF + ".namen";
        AdressListe al = oeffne();
        Bedienung.menuSpaeter(al.getJMenuBar(), "Namen importieren (Excel-Datei)");
        waehleDatei(xls);
        JDialog zuordnung = MitgliederTest.dialogMitLabel("Namenimport");
        Bedienung.klickSpaeter(Bedienung.knopf(zuordnung.getContentPane(), "Ok"));
        // The import reports the count of names it added, here two.
        MitgliederTest.assertMeldung("OK", "2 neue Namen");
        assertEquals(2, al.namen.size());
        assertEquals("Anna", mitglied(al, "1004").vorname);
        assertEquals(1, mitglied(al, "1004").status);
        assertEquals(2, mitglied(al, "1007").status);
        // the clubs of the federation's player list (namen/komplettliste_turniere.xls, column 5)
        Bedienung.menu(al.getJMenuBar(), "Club der Erstmitgliedschaft importieren (aus komplettliste_turniere.xls)");
        assertEquals("BC Beispielhausen", mitglied(al, "1004").club);
        assertEquals("BC Nordtal", mitglied(al, "1007").club);
        Bedienung.klick(Bedienung.knopf(al, "Speichern"));
        Bedienung.imEdt(al::dispose);
    }

    /** Opens the member list of mer.namendatei (no password). */
    static AdressListe oeffne() throws Exception {
        MitgliederTest.menuSpaeter("Liste anzeigen/ändern");
        return MitgliederTest.warteAuf(AdressListe.class);
    }

    /** Datei > Namen importieren (CSV-Datei) in ISO-8859-1, the columns as the list proposes them. */
    static void importiere(AdressListe al, File datei) throws Exception {
        // Selecting this menu item sets the encoding for the CSV import that follows.
        Bedienung.menu(al.getJMenuBar(), "ISO-8859-1");
        Bedienung.menuSpaeter(al.getJMenuBar(), "Namen importieren (CSV-Datei)");
        waehleDatei(datei);
        // The column assignment dialog is found by a label starting with "Namenimport"; Ok accepts
        // the columns the list proposes.
        JDialog zuordnung = MitgliederTest.dialogMitLabel("Namenimport");
        Bedienung.klick(Bedienung.knopf(zuordnung.getContentPane(), "Ok"));
    }

    static Adressenneu2 mitglied(AdressListe al, String nummer) {
        for (Object o : al.namen) {
            // The first member with this number is returned; if there is none, the test fails.
            if (((Adressenneu2) o).mitgliedsnummer.equals(nummer)) {
                return (Adressenneu2) o;
            }
        }
        throw new AssertionError("kein Mitglied " + nummer);
    }

    /** Answers the program's file chooser with this file. */
    static void waehleDatei(File datei) throws Exception {
        JFileChooser fc = Bedienung.dialogMit(JFileChooser.class);
        Bedienung.imEdt(() -> {
            // approveSelection closes the chooser as the approve button would. The absolute path
            // makes the chooser's current folder irrelevant.
            fc.setSelectedFile(datei.getAbsoluteFile());
            fc.approveSelection();
        });
    }
}
