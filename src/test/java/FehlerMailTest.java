import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import org.junit.jupiter.api.Test;

/**
 * Datei > Programm beenden after errors went into error.log: the program offers to send the file
 * and mails it through its own account (auth.mail.onlinehome.de, SMTPS port 465), then ends. The
 * program is started in a JVM of its own (main below), as it ends the JVM.
 */
class FehlerMailTest {

    @Test
    void errorLogWirdBeimBeendenGesendet() throws Exception {
        Postserver post = new Postserver(new Object[] {465, "smtps"});
        post.benutzer("programm@club.example", "<USERNAME>", "<PASSWORD>");
        post.start();
        try {
            File ausgabe = File.createTempFile("fehlermail", ".txt");
            // the test server's certificate is its own: this JVM setting lets the mail session trust it
            Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-Djdk.net.hosts.file=" + System.getProperty("jdk.net.hosts.file"),
                    "-Dmail.smtps.ssl.trust=*", "-cp", System.getProperty("java.class.path"), "FehlerMailTest")
                    .redirectErrorStream(true).redirectOutput(ausgabe).start();
            boolean beendet = p.waitFor(120, TimeUnit.SECONDS);
            if (!beendet) {
                p.destroyForcibly();
            }
            String protokoll = new String(Files.readAllBytes(ausgabe.toPath()), StandardCharsets.ISO_8859_1);
            ausgabe.delete();
            assertTrue(beendet && p.exitValue() == 0, (beendet ? "Ende " + p.exitValue() : "läuft") + protokoll);
            assertTrue(protokoll.contains("MELDUNG Merlin - INFO: Fehlermeldung wurde versendet"), protokoll);
            MimeMessage[] mails = post.mails();
            assertEquals(1, mails.length);
            assertEquals("errors@app.example", mails[0].getAllRecipients()[0].toString());
            assertTrue(mails[0].getSubject().startsWith("Merlin Fehlermeldung: Version:"), mails[0].getSubject());
            MimeMultipart teile = (MimeMultipart) mails[0].getContent();
            assertEquals("error.log", teile.getBodyPart(1).getFileName());
            String log = new String(teile.getBodyPart(1).getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
            assertTrue(log.contains("Testfehler beim Einlesen"), log);
        } finally {
            post.stop();
        }
    }

    /** The program in its own JVM: an error is logged, then Datei > Programm beenden and "senden". */
    public static void main(String[] args) throws Exception {
        Merlin mer = ProgramStart.merlin();
        mer.errorstream.println("java.io.IOException: Testfehler beim Einlesen");
        Bedienung.menuSpaeter(Merlin.frame.getJMenuBar(), "Programm beenden");
        Bedienung.mitschrift = m -> System.out.println("MELDUNG " + m);
        // the program asks before it ends and offers to send the error file; it ends the JVM itself
        for (int i = 0; i < 10; i++) {
            Bedienung.antworte(null, "senden");
        }
        System.out.println("nicht beendet");
        System.exit(3);
    }
}
