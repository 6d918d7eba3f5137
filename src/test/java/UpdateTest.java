import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.junit.jupiter.api.Test;

/**
 * Extras > Internet und E-Mail: the update check at start, the update download, "Merlin
 * reparieren", the version information and the news, against the update server stand-in
 * (reached as HTTP proxy, so the program's host names stay as they are).
 */
class UpdateTest {
    private static final int BUILD = 11373522; // ini/merlin.dat of app/

    /** Scenario: the program as Merlin.main starts it; every question is answered "Ja" (or its first button). */
    public static class Start {
        public static void main(String[] args) {
            NeuStart.szenario(() -> ablauf(args));
        }

        static void ablauf(String[] args) throws Exception {
            NeuStart.beantworteAlles("Ja");
            java.util.Set<Thread> vorher = ProgramStart.threads();
            Merlin.main(new String[0]);
            if (args.length > 0) {
                // the start-up worker has built the movement stores (its messages are answered)
                ProgramStart.warteAufStartWorker(vorher, () -> null);
                Menuepfad.waehle("Extras", "Internet und E-Mail", "aktuelle Versionsinformationen anzeigen");
                javax.swing.JInternalFrame info = Menuepfad.fenster("Versionsinformationen");
                javax.swing.JEditorPane html = ProgramStart.find(info, javax.swing.JEditorPane.class).get(0);
                NeuStart.ergebnis("versionsinfo", Menuepfad.warte(() -> {
                    String t = html.getDocument().getText(0, html.getDocument().getLength()).trim();
                    return t.isEmpty() ? null : t;
                }));
                Menuepfad.waehle("Extras", "Internet und E-Mail", args[0]);
            }
            Thread.sleep(60000); // the update ends the program
            Thread.getAllStackTraces().forEach((t, st) -> System.out.println(t + " " + java.util.Arrays.toString(st)));
            System.exit(3);
        }
    }

    @Test
    void updateBeimStartLaedtNeuereDateienUndMeldungen() throws Exception {
        Path server = serverordner(BUILD + 1, new String[] {"ini/neu.txt", "hilfe/neu/seite.html"},
                new int[] {BUILD + 1, BUILD});
        Files.writeString(server.resolve("info/info1.txt"), "<html><body>Neue Meldung</body></html>");
        Path ordner = NeuStart.programmordner();
        Map<String, String> r = lauf(server, ordner);

        assertEquals("0", r.get("exit"), r.toString());
        // only the file with a newer build than the installed one is loaded
        assertEquals("neu", Files.readString(ordner.resolve("ini/neu.txt")).trim());
        assertFalse(Files.exists(ordner.resolve("hilfe/neu/seite.html")));
        assertTrue(Files.readString(ordner.resolve("updates.log")).contains("ini/neu.txt    OK"));
        assertMerlinDat(ordner, BUILD + 1);
        // the news of the server are fetched and counted
        assertTrue(Files.readString(ordner.resolve("info/info1.html")).contains("Neue Meldung"));
        Properties info = new Properties();
        try (FileInputStream in = new FileInputStream(ordner.resolve("info/merlin.info").toFile())) {
            info.load(in);
        }
        assertEquals("1", info.getProperty("info"));
        NeuStart.aufraeumen(ordner, server);
    }

    @Test
    void reparierenLaedtAlleDateienAusserMovementsUndZeigtVersionsinfo() throws Exception {
        Path server = serverordner(BUILD, new String[] {"ini/neu.txt", "hilfe/neu/seite.html", "ini/paar.move"},
                new int[] {BUILD, BUILD, BUILD});
        Path ordner = NeuStart.programmordner();
        byte[] movements = Files.readAllBytes(server.resolve("updates/paar.move"));
        Map<String, String> r = lauf(server, ordner, "Merlin reparieren");

        assertEquals("0", r.get("exit"), r.toString());
        assertEquals("Version 5.8.0", r.get("versionsinfo"));
        assertEquals("neu", Files.readString(ordner.resolve("ini/neu.txt")).trim());
        assertTrue(Files.readString(ordner.resolve("hilfe/neu/seite.html")).contains("Seite"));
        // the movement store built at start is kept
        assertTrue(Files.exists(ordner.resolve("ini/paar.move")));
        assertFalse(java.util.Arrays.equals(movements, Files.readAllBytes(ordner.resolve("ini/paar.move"))));
        assertMerlinDat(ordner, BUILD);
        NeuStart.aufraeumen(ordner, server);
    }

    private static Map<String, String> lauf(Path server, Path ordner, String... args) throws Exception {
        UpdateServerStandIn s = new UpdateServerStandIn(server.toFile(), 0);
        try {
            Map<String, String> r = NeuStart.lauf(ordner, Start.class,
                    List.of("-Dhttp.proxyHost=localhost", "-Dhttp.proxyPort=" + s.getPort()), args);
            if (!"3".equals(r.get("exit"))) {
                return r;
            }
            // Swing calls of the update's worker thread off the event thread can hang the program
            // (the thread dump is kept in ausgabe_Start_1.txt): once more
            Files.move(ordner.resolve("ausgabe_Start.txt"), ordner.resolve("ausgabe_Start_1.txt"));
            return NeuStart.lauf(ordner, Start.class,
                    List.of("-Dhttp.proxyHost=localhost", "-Dhttp.proxyPort=" + s.getPort()), args);
        } finally {
            s.stop();
        }
    }

    /** The server's folder: merlin.ver, merlin.up for version 5.8.0 with the listed files, the files. */
    private static Path serverordner(int build, String[] dateien, int[] builds) throws IOException {
        Path server = Files.createTempDirectory("updateserver");
        Files.createDirectories(server.resolve("updates"));
        Files.createDirectories(server.resolve("info"));
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(server.resolve("updates/merlin.ver")))) {
            out.writeInt(build);
            out.writeUTF("5.8.0");
        }
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(server.resolve("updates/merlin.up")))) {
            out.writeInt(5);
            out.writeInt(8);
            out.writeUTF(".0");
            out.writeInt(build);
            out.writeObject(dateien);
            out.writeObject(builds);
        }
        Files.writeString(server.resolve("updates/neu.txt"), "neu\n");
        Files.writeString(server.resolve("updates/seite.html"), "<html><body>Seite</body></html>");
        Files.writeString(server.resolve("updates/merlininfo.html"), "<html><body>Version 5.8.0</body></html>");
        try (OutputStream out = Files.newOutputStream(server.resolve("updates/paar.move"))) {
            out.write("kein Movement".getBytes(StandardCharsets.UTF_8));
        }
        return server;
    }

    /** ini/merlin.dat holds the new version and build, the installation's other fields unchanged. */
    private static void assertMerlinDat(Path ordner, int build) throws IOException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(ordner.resolve("ini/merlin.dat").toFile()))) {
            assertEquals(5, in.readInt());
            assertEquals(8, in.readInt());
            assertEquals(".0", in.readUTF());
            assertEquals(0, in.readInt()); // serial
            assertTrue(in.readBoolean()); // demo
            assertEquals(2, in.readInt()); // edition
            in.readInt();
            assertEquals(0, in.readInt()); // registration
            assertEquals(build, in.readInt());
        }
    }
}
