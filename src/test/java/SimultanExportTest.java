import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Import/Export > ECats Sims Scoring System and Masters Roy René of a scored 12-pair Mitchell
 * (PaarTurnierTest.mitchell12): the files are written and sent by mail (GreenMail on the code's
 * hosts and ports: SMTPS 465 for ecats, SMTP 587 for the Roy René fallback) or posted to the
 * HTTP stand-in on port 80 (PbnUploadStandIn).
 */
class SimultanExportTest extends PaarHilfe.Rahmen {
    static PaarTurnierFenster tf;
    static Postserver mail;

    @BeforeAll
    static void turnierUndPost() throws Exception {
        tf = PaarTurnierTest.mitchell12(mer);
        PaarHilfe.klick(tf.mptt);
        mail = new Postserver(new Object[] {465, "smtps"}, new Object[] {587, "smtp"});
        mail.benutzer("sender@mailhost.example", "SMTP_USERNAME", "SMTP_PASSWORD");
        mail.benutzer("merlin@scoresender.example", "merlin@scoresender.example", "PASSWORD_PLACEHOLDER");
        mail.start();
        // the program's SMTPS session is to trust the test server's own certificate
        System.setProperty("mail.smtps.ssl.trust", "*");
    }

    @AfterAll
    static void ende() throws Exception {
        mail.stop();
        System.getProperties().keySet().removeIf(k -> k.toString().startsWith("mail.smtp"));
        PaarHilfe.schliessen(tf);
    }

    /** Waits (up to ProgramStart.GEDULD) for a mail, returns the last one received and empties the boxes. */
    static MimeMessage mail() throws Exception {
        for (int i = 0; i < ProgramStart.GEDULD * 10 && mail.mails().length == 0; i++) {
            Thread.sleep(100);
        }
        MimeMessage[] alle = mail.mails();
        if (alle.length == 0) {
            throw new AssertionError("keine Mail angekommen");
        }
        mail.leeren();
        return alle[alle.length - 1];
    }

    /** Waits until the program has shown (and the helper answered) a dialog with this text. */
    static void meldung(String text) throws Exception {
        for (int i = 0; i < ProgramStart.GEDULD * 10 && !PaarHilfe.dialoge.contains(text); i++) {
            Thread.sleep(100);
        }
        assertTrue(PaarHilfe.dialoge.contains(text), PaarHilfe.dialoge.toString());
    }

    /** The window closes itself after sending (once the dialogs it shows are answered). */
    static void geschlossen(royrene rr) throws Exception {
        for (int i = 0; i < ProgramStart.GEDULD * 10 && rr.isDisplayable(); i++) {
            Thread.sleep(100);
        }
        assertFalse(rr.isDisplayable());
    }

    static String datei(String name) throws Exception {
        return new String(Files.readAllBytes(new File(name).toPath()), StandardCharsets.ISO_8859_1);
    }

    @Test
    void ecatsDateienUndMail() throws Exception {
        PaarHilfe.menu(tf, "Import/Export", "ECats Sims Scoring System");
        ecats ec = PaarHilfe.fenster(tf, ecats.class);
        PaarHilfe.tippe(PaarHilfe.nach(ec.getContentPane(), "Sessionnr.: ", JTextField.class), "17");
        PaarHilfe.tippe(PaarHilfe.nach(ec.getContentPane(), "Kontaktperson: ", JTextField.class), "Eva Engel");
        PaarHilfe.klick(PaarHilfe.knopf(ec.getContentPane(), "Speichern"));
        Turnier t = tf.turnier;
        assertEquals("\t1\t\"false\"\t12\t0\t\"false\"\t\"" + t.veranstalter + "\"\t\"" + t.ort + "\"\t\"NRW\"\t\"Germany\""
                + "\t\"Eva Engel\"\t\"049\"\t\"\"\t\"\"\t\"false\"\t17\t\"6.2.1\""
                + "\t\"" + new java.text.SimpleDateFormat("dd/MM/yyyy").format(t.datum) + "\"\t\"" + t.name + "\"\r\n",
                datei("ecats/C.TXT"));
        // pairs by rank: N/S 6 first (best on every board), N/S 1 last
        List<String> p = Arrays.asList(datei("ecats/P.TXT").split("\r\n"));
        assertEquals(12, p.size());
        assertEquals("\t0\t0\t6\t\"Spieler5a - Spieler5b\"\t\"Spieler5a\"\t\"Spieler5b\"\t\"NS\"", p.get(0));
        assertTrue(p.get(11).startsWith("\t0\t0\t1\t\"Spieler0a - Spieler0b\""), p.get(11));
        // board 1 was played by N/S 1, 3, 4, 5, 6: N/S 6 made +500 (8 of 8 matchpoints), N/S 1 -300 (0)
        List<String> r = Arrays.asList(datei("ecats/R.TXT").split("\r\n"));
        assertEquals(60, r.size());
        assertTrue(r.stream().anyMatch(z -> z.matches("\t0\t\"\"\t\"\"\t1\t6\t1\\d\\d\t500\t0\t0\t\"\"\t\"\"\t\"\"\t8\t0\t\"\"\t17\t0\t0")), r.toString());
        assertTrue(r.stream().anyMatch(z -> z.matches("\t0\t\"\"\t\"\"\t1\t1\t1\\d\\d\t0\t300\t0\t\"\"\t\"\"\t\"\"\t0\t8\t\"\"\t17\t0\t0")), r.toString());
        assertEquals("End", datei("ecats/E.TXT"));
        // without ecats/ecatsftp.exe (a Windows program) the FTP button stays off
        assertFalse(PaarHilfe.knopf(ec.getContentPane(), "Senden (FTP)").isEnabled());

        PaarHilfe.klick(PaarHilfe.knopf(ec.getContentPane(), "Senden (Mail)"));
        MimeMessage m = mail();
        assertEquals("results@simpairs.com", ((javax.mail.internet.InternetAddress) m.getAllRecipients()[0]).getAddress());
        assertEquals("Datafiles", m.getSubject());
        MimeMultipart mp = (MimeMultipart) m.getContent();
        assertEquals(5, mp.getCount());
        String[] namen = {"C.TXT", "P.TXT", "R.TXT", "E.TXT"};
        for (int i = 0; i < 4; i++) {
            assertEquals(namen[i], mp.getBodyPart(i + 1).getFileName());
            assertEquals(datei("ecats/" + namen[i]), new String(mp.getBodyPart(i + 1).getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1));
        }
        // a pair name over 50 characters, the dialog to shorten it cancelled: it is cut to 50
        NameListeNeu2 paar = PaarHilfe.paar(tf, 6);
        String alt = paar.spielername[0], lang = "Spieler5a mit einem Doppelnamen von vierzig";
        paar.spielername[0] = lang;
        PaarHilfe.antworten.put("zu lang", JOptionPane.UNINITIALIZED_VALUE);
        try {
            PaarHilfe.klick(PaarHilfe.knopf(ec.getContentPane(), "Speichern"));
        } finally {
            paar.spielername[0] = alt;
            PaarHilfe.antworten.clear();
        }
        p = Arrays.asList(datei("ecats/P.TXT").split("\r\n"));
        assertEquals(12, p.size());
        assertEquals("\t0\t0\t6\t\"" + (lang + " - Spieler5b").substring(0, 50) + "\"\t\"" + lang + "\"\t\"Spieler5b\"\t\"NS\"", p.get(0));
        PaarHilfe.edt(ec::dispose);
    }

    /** Masters Roy René window, opened from the menu, with the club number typed in. */
    static royrene royrene(int club) throws Exception {
        PaarHilfe.edt(() -> {
            tf.turnier.name = "Masters Roy René";
            tf.menustatus();
        });
        PaarHilfe.menu(tf, "Import/Export", "Masters Roy René");
        royrene rr = PaarHilfe.fenster(tf, royrene.class);
        PaarHilfe.tippe(PaarHilfe.suche(rr.getContentPane(), WholeNumberField.class).get(1), "" + club);
        PaarHilfe.klick(PaarHilfe.knopf(rr.getContentPane(), "Speichern"));
        return rr;
    }

    @Test
    void royReneHochladenUndMailErsatz() throws Exception {
        PaarHilfe.antworten.put("geänderte Clubnummer", JOptionPane.NO_OPTION);
        String gesendet = "royrene/M0002019.03_0000042.gesendet"; // year and club in seven digits, March = 3
        new File(gesendet).delete();
        // an error line the program does not know is shown as the server wrote it, nothing is marked as sent
        HttpServer fremd = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        fremd.createContext("/validation_post.php", ex -> {
            ex.getRequestBody().readAllBytes();
            byte[] antwort = "!Erreur interne du serveur\n".getBytes(StandardCharsets.ISO_8859_1);
            ex.sendResponseHeaders(200, antwort.length);
            ex.getResponseBody().write(antwort);
            ex.close();
        });
        fremd.start();
        try {
            royrene rr = royrene(42);
            PaarHilfe.dialoge.clear();
            PaarHilfe.klick(PaarHilfe.knopf(rr.getContentPane(), "Senden"));
            meldung("\n!Erreur interne du serveur");
            PaarHilfe.warte(rr::isVisible, ProgramStart.GEDULD);
            assertFalse(new File(gesendet).exists());
            PaarHilfe.edt(rr::dispose);
        } finally {
            fremd.stop(0);
        }
        PbnUploadStandIn server = new PbnUploadStandIn(80);
        try {
            // club number 0: the server refuses the file, nothing is marked as sent
            royrene rr = royrene(0);
            PaarHilfe.dialoge.clear();
            PaarHilfe.klick(PaarHilfe.knopf(rr.getContentPane(), "Senden"));
            meldung("\nDie Clubnummer wurde nicht gefunden");
            assertTrue(server.dateien.isEmpty());
            // the window hidden while sending is shown again, so the number can be corrected
            PaarHilfe.warte(rr::isVisible, ProgramStart.GEDULD);
            assertTrue(rr.isVisible());
            PaarHilfe.edt(rr::dispose);

            rr = royrene(42);
            String pbn = datei("royrene/0000042.pbn");
            assertTrue(pbn.startsWith("[Program \"Merlin\"]"), pbn);
            assertTrue(pbn.contains("[Event \"Simultanés Roy René\"]\n[EventDate \"2019.03."), pbn);
            assertTrue(pbn.contains("[Sender \"" + mer.country + "0000042\"]\n[Seance \"3\"]"), pbn);
            // scores in points, group 0, N/S 1 -300 and N/S 6 +500; pairs: number, penalty, names
            assertTrue(pbn.matches("(?s).*\\[Board \"1\"\\]\n(\\d.*\n)*0 1 1\\d\\d - 300\n.*"), pbn);
            assertTrue(pbn.matches("(?s).*\\[Board \"1\"\\]\n(\\d.*\n)*0 6 1\\d\\d 500 -\n.*"), pbn);
            assertTrue(pbn.contains("\n6 0 Mr - \"SPIELER5A\" \"\" 00000000 Mr - \"SPIELER5B\" \"\" 00000000\n"), pbn);
            PaarHilfe.dialoge.clear();
            PaarHilfe.klick(PaarHilfe.knopf(rr.getContentPane(), "Senden"));
            meldung("Die Turnierdaten wurden erfolgreich übertragen\n");
            String[] empfangen = server.dateien.get("RRN03 0000042");
            assertEquals("0000042.pbn", empfangen[0]);
            assertEquals(pbn, empfangen[1]);
            assertEquals(pbn, datei(gesendet)); // the sent file is kept as the marker
            geschlossen(rr);
        } finally {
            server.stop();
        }

        // the server cannot be reached: sent again as a correction, by mail
        royrene rr = royrene(42);
        PaarHilfe.klick(PaarHilfe.knopf(rr.getContentPane(), "Senden"));
        MimeMessage m = mail();
        geschlossen(rr);
        assertEquals("results@tournament-office.example", ((javax.mail.internet.InternetAddress) m.getAllRecipients()[0]).getAddress());
        assertTrue(m.getSubject().startsWith("Corrected Datafile Masters Roy René Tournament Nr. 03 from club: " + mer.country + "0000042"), m.getSubject());
        MimeMultipart mp = (MimeMultipart) m.getContent();
        assertEquals("0000042.pbn", mp.getBodyPart(1).getFileName());
        assertEquals(datei(gesendet), new String(mp.getBodyPart(1).getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1));
        PaarHilfe.antworten.clear();
    }
}
