/*
 * Builds a member list of three entries and creates the Bridgemate player database from it. It
 * then checks that only members with a number end up in that database. In a pair tournament, both
 * Bridgemate windows must offer names from the external database. It also reads back the Excel
 * sheet that is expected in export/output.xls after TestExcel is built.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * Extras > BM-Datenbank-Prototyp and Excel-Datei (offered behind a licence check that stays): the
 * objects are built as the menu actions build them.
 */
class BmPlayerDatabaseTest {

    @Test
    void memberListIntoPlayerDatabaseAndSampleSheet() throws Exception {
        Merlin mer = ProgramStart.merlin();
        new File(mer.home + "/namen/BMPlayerDB.MDB").delete(); // not the file of an earlier run
        boolean[] ok = new boolean[1];
        // The objects are built on the event thread; the array carries the result of
        // createDatabase out of the lambda.
        SwingUtilities.invokeAndWait(() -> {
            Database da = new Database(mer);
            AdressListe adrlst = new AdressListe(mer, mer.namendatei, true);
            adrlst.namen.clear();
            adrlst.namen.add(mitglied(0, "1001", "Max", "Muster"));
            // A guest without a member number, who must not appear in the database below.
            adrlst.namen.add(mitglied(1, "", "Gast", "Ohne Nummer"));
            adrlst.namen.add(mitglied(2, "1002", "Erika", "Muster"));
            ok[0] = da.createDatabase("", adrlst);
            new TestExcel(mer);
        });
        assertTrue(ok[0]);
        // Each row is ID and "first name last name", so only 1001 and 1002 are expected.
        assertEquals(List.of("1001|Max Muster|", "1002|Erika Muster|"),
                BridgeMateTest.zeilen(mer.home + "/namen/BMPlayerDB.MDB", "SELECT ID, Name FROM PlayerNameDatabase ORDER BY ID"));
        // both Bridgemate windows (Database erzeugen, Einstellungen ändern) offer the names from it
        PaarTurnierFenster tf = BridgeMateTest.paarturnier("14.03.26");
        BridgeMateTest.klick(tf.bridgematemenuitem1);
        assertTrue(tf.bm2.plnamerb3a.isEnabled());
        BridgeMateTest.klickMitDialog(tf.bm2.b.okbutton);
        tf.menustatus();
        BridgeMateTest.klick(tf.bridgematemenuitem11);
        List<JRadioButton> option = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (JInternalFrame f : tf.desk.getAllFrames()) {
                // Only visible settings frames count, so an earlier hidden one does not add a
                // second button.
                if (f.getTitle().startsWith("Bridgemate: Einstellungen") && f.isVisible()) {
                    ProgramStart.find(f, JRadioButton.class).stream()
                            .filter(r -> r.getText().equals("Namen aus externer Datenbank übernehmen")).forEach(option::add);
                }
            }
        });
        assertEquals(1, option.size());
        assertTrue(option.get(0).isEnabled());
        jxl.Workbook wb = jxl.Workbook.getWorkbook(new File("export/output.xls"));
        // Column 1, row 4 of the first sheet.
        assertEquals("Mustermann", wb.getSheet(0).getCell(1, 4).getContents());
        wb.close();
    }

    static Adressenneu2 mitglied(int index, String nummer, String vorname, String name) {
        Adressenneu2 a = new Adressenneu2(index);
        a.mitgliedsnummer = nummer;
        a.vorname = vorname;
        a.name = name;
        return a;
    }
}
