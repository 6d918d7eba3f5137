/*
 * Checks that UplCSVInterpreter.GetByCSV reads a tournament CSV into a UplTurnier, and that the
 * text from getCSV reads back to the same values. The first test parses the resource file,
 * compares a few tournament and class fields, writes getCSV to a temporary file and parses that
 * again. It then appends a distribution section with an empty par field and reads its DD text from
 * the last upload entry. The second test feeds malformed files and expects DBVException. CSV is a
 * file path, and TETUploadTest uses it too.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.fenvarex.common.DBVException;
import de.fenvarex.common.MinTur;
import de.fenvarex.common.ScoringType;
import de.fenvarex.turnier.upload.IBoard;
import de.fenvarex.turnier.upload.IKlasse;
import de.fenvarex.turnier.upload.UplCSVInterpreter;
import de.fenvarex.turnier.upload.UplTurnier;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/** The CSV that the tournament window writes for the upload is read by UplCSVInterpreter and written back the same way. */
class TETCsvTest {

    /**
     * Holds the path of the resource, not its contents, because GetByCSV and TET.upload both take
     * a file name.
     */
    static final String CSV = resource("/turnierdaten.csv");

    /**
     * Going through toURI turns URL escapes such as %20 back into plain characters. A missing
     * resource gives null, and the exception that follows is wrapped with the name, so class setup
     * fails with a clear message.
     */
    static String resource(String name) {
        try {
            return new File(TETCsvTest.class.getResource(name).toURI()).getPath();
        } catch (Exception e) {
            throw new IllegalStateException(name, e);
        }
    }

    @Test
    void csvDerTurnierdatenbankLiestSichUndGehtHinUndZurueck() throws Exception {
        UplTurnier t = UplCSVInterpreter.GetByCSV(CSV);
        assertEquals("Herbstpaarturnier", t.getName());
        assertEquals(4711, t.getClub());
        assertEquals("2024-10-05", t.getSQLDatum());
        assertEquals(MinTur.Art.Paarturnier, t.getTyp());
        assertEquals(MinTur.Kategorie.Clubturnier, t.getEbene());
        assertEquals(1, t.AnzKlassen);
        IKlasse k = t.getByNr(1);
        assertEquals("Gruppe A", k.getBezeichnung());
        assertEquals(ScoringType.Scoreart.Matchpunkte, k.getScoreart());
        // a round, two pairs, two final results and one board result wait for the upload
        assertEquals(6, k.getUPLList().size());

        // GetByCSV reads only from a path, so the written text goes through a temporary file.
        Path zurueck = Files.createTempFile("tet", ".csv");
        Files.write(zurueck, t.getCSV().getBytes(StandardCharsets.UTF_8));
        UplTurnier t2 = UplCSVInterpreter.GetByCSV(zurueck.toString());
        assertEquals(t.getName(), t2.getName());
        assertEquals(t.getClub(), t2.getClub());
        assertEquals(t.getSQLDatum(), t2.getSQLDatum());
        assertEquals(t.getTyp(), t2.getTyp());
        assertEquals(t.getEbene(), t2.getEbene());
        assertEquals(t.AnzKlassen, t2.AnzKlassen);
        IKlasse k2 = t2.getByNr(1);
        // The upload string stands for the whole class, so one comparison covers its round, pairs
        // and results.
        assertEquals(k.getUploadString(), k2.getUploadString());

        // a distribution without par: the DD text is still the last field
        Files.write(zurueck, (new String(Files.readAllBytes(Path.of(CSV)), StandardCharsets.UTF_8)
                + "#Verteilungen\n1,1,1,0,1,'AKQJ.T98.765.432','T98.765.432.AKQJ','765.432.AKQJ.T98',"
                + "'432.AKQJ.T98.765','','4,5;6'\n").getBytes(StandardCharsets.UTF_8));
        // The appended section holds one distribution, which is read as the last entry of class 1.
        // The empty quoted field before '4,5;6' is the missing par.
        java.util.List<?> upl = UplCSVInterpreter.GetByCSV(zurueck.toString()).getByNr(1).getUPLList();
        assertEquals("4,5;6", ((IBoard) upl.get(upl.size() - 1)).getDD());
        Files.delete(zurueck);
    }

    @Test
    void fehlerhafteZeilenWerdenAlsCsvFehlerGemeldet() throws Exception {
        Path p = Files.createTempFile("tet", ".csv");
        // a round before any class
        Files.write(p, "#Durchgang\n1,1,1,1,1,0\n".getBytes(StandardCharsets.ISO_8859_1));
        // The round refers to a class that has not been read yet, so parsing fails.
        assertThrows(DBVException.class, () -> UplCSVInterpreter.GetByCSV(p.toString()));
        // an unknown section
        Files.write(p, "#Turniere\n0,1,'x','2024-1-1',1,'P','0',1,0\n#Quatsch\n1\n".getBytes(StandardCharsets.ISO_8859_1));
        DBVException e = assertThrows(DBVException.class, () -> UplCSVInterpreter.GetByCSV(p.toString()));
        // Only this case also checks the log type: an unknown section marker is reported as a CSV
        // error.
        assertTrue(e.log.type == de.fenvarex.common.DBVLogable.ErrorType.CSVERROR);
        Files.delete(p);
    }
}
