/*
 * Runs TET.upload against a DBVServerStandIn that knows one user, then checks the result with
 * DBVUploadClient. Before each upload, zugang writes the login to TETuser.dat in the working
 * folder and deletes TET_TURID.txt. After a successful upload, turid reads the new tournament ID
 * from that file. The connection target set through DBVClient.setConnectionProperties is static
 * and shared by all tests. The test with the silent server therefore points it elsewhere and sets
 * it back in finally.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.fenvarex.TET;
import de.fenvarex.common.DBVClient;
import de.fenvarex.turnier.upload.DBVUploadClient;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** TET (what the tournament window starts as TET.jar) uploads the CSV to the federation server stand-in. */
class TETUploadTest {

    static DBVServerStandIn server;

    @BeforeAll
    static void start() throws Exception {
        // The map links the user name to its password. The index later shows USER TET100001 for
        // the number 100001 that zugang writes.
        server = new DBVServerStandIn(0, Map.of("TET100001", "geheim"));
        server.start();
        DBVClient.setConnectionProperties("localhost", server.getPort(), false);
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    /**
     * Writes the password as a UTF string followed by the number as an int. Deleting TET_TURID.txt
     * means any ID found later came from the next upload.
     */
    static void zugang(String passwort) throws Exception {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream("TETuser.dat"))) {
            out.writeUTF(passwort);
            out.writeInt(100001);
        }
        new File("TET_TURID.txt").delete();
    }

    /**
     * Throws if the file or its TurnierID key is missing, so a failed upload cannot pass as a
     * valid ID.
     */
    static long turid() throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream("TET_TURID.txt")) {
            p.load(in);
        }
        return Long.parseLong(p.getProperty("TurnierID"));
    }

    @Test
    void hochladenGibtDieTurnierIdZurueckUndDerServerHatDieDaten() throws Exception {
        zugang("geheim");
        // Return code 0 means the upload succeeded; the tests with a wrong password and a silent
        // server expect 3.
        assertEquals(0, TET.upload(TETCsvTest.CSV));
        long id = turid();
        assertTrue(id > 0);

        List<String> index = DBVUploadClient.LoadTurIndex(id);
        assertTrue(index.contains("NAME Herbstpaarturnier"), index.toString());
        assertTrue(index.contains("CLUB 4711"), index.toString());
        assertTrue(index.contains("USER TET100001"), index.toString());
        // A CLS line reads "CLS <class id on the server> <class number>". The server ID is needed
        // to load the class's PLY and BOA parts.
        String cls = index.stream().filter(s -> s.startsWith("CLS ")).findFirst().get();
        long klid = Long.parseLong(cls.split(" ")[1]);
        assertEquals("1", cls.split(" ")[2]);
        List<String> spieler = DBVUploadClient.LoadTurPart(id, "PLY", klid);
        assertEquals(3, spieler.size()); // two pairs and END
        assertTrue(spieler.get(0).contains("\"Anna Alt\" 12345 \"Bernd Bach\" 23456"), spieler.get(0));
        List<String> boards = DBVUploadClient.LoadTurPart(id, "BOA", klid);
        assertTrue(boards.get(0).startsWith("BOA " + klid + " 1 1 1 0 0 1 2 1 2 "), boards.get(0));
        assertTrue(boards.get(0).contains("\"4!S\""), boards.get(0));

        // uploaded again (the tournament now has its ID): the same records are replaced, not doubled
        Path csv2 = Files.createTempFile("tet", ".csv");
        // The first field of the tournament line changes from 0 to the ID just received, and the
        // name gets " 2". The second upload therefore targets the existing tournament.
        String text = new String(Files.readAllBytes(Path.of(TETCsvTest.CSV)), StandardCharsets.UTF_8)
                .replace("0,4711,'Herbstpaarturnier'", id + ",4711,'Herbstpaarturnier 2'");
        Files.write(csv2, text.getBytes(StandardCharsets.UTF_8));
        zugang("geheim");
        assertEquals(0, TET.upload(csv2.toString()));
        assertEquals(id, turid());
        index = DBVUploadClient.LoadTurIndex(id);
        assertTrue(index.contains("NAME Herbstpaarturnier 2"), index.toString());
        // Exactly one CLS line after the second upload shows that the class was replaced, not
        // added.
        assertEquals(1, index.stream().filter(s -> s.startsWith("CLS ")).count());
        assertEquals(3, DBVUploadClient.LoadTurPart(id, "PLY", klid).size());

        // an ID the server does not know (the tournament was deleted there): uploaded as a new one
        Files.write(csv2, text.replace(id + ",4711,", "99999,4711,").getBytes(StandardCharsets.UTF_8));
        zugang("geheim");
        assertEquals(0, TET.upload(csv2.toString()));
        // 99999 is neither kept nor does it fall back to the earlier ID: the server handed out a
        // new one.
        assertTrue(turid() != 99999 && turid() != id);
        Files.delete(csv2);
    }

    @Test
    void falschesPasswortWirdAbgewiesen() throws Exception {
        zugang("falsch");
        // A refused login gives 3 and writes no ID file.
        assertEquals(3, TET.upload(TETCsvTest.CSV));
        assertFalse(new File("TET_TURID.txt").exists());
    }

    @Test
    void stummerServerLaesstDenUploadNichtHaengen() throws Exception {
        // the server takes the connection but never answers: after the timeout (8 s, one retry) TET gives up
        try (ServerSocket stumm = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // The socket's backlog accepts the connection at the system level, but nothing ever
            // reads or answers. The client therefore blocks until its read timeout.
            DBVClient.setConnectionProperties("localhost", stumm.getLocalPort(), false);
            zugang("geheim");
            // Two attempts of 8 s each come to about 16 s, well below 40 s.
            // assertTimeoutPreemptively stops the upload thread if it hangs longer.
            assertEquals(3, assertTimeoutPreemptively(Duration.ofSeconds(40), () -> TET.upload(TETCsvTest.CSV)));
        } finally {
            DBVClient.setConnectionProperties("localhost", server.getPort(), false);
        }
    }
}
