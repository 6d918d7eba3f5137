/*
 * Drives a pair tournament's mail and FTP features end to end against servers started inside the
 * test: one mail server for SMTP and POP3, and an Apache FtpServer whose only user works in a
 * temporary folder. starte sets up both servers, then the program and one new tournament, and the
 * static fields keep them for every test. The ordered tests then read online sign-ups, save and
 * upload the homepage pages, and send results and the tournament file by mail. After each step
 * they check what actually reached the servers. Later tests rely on earlier ones: the page names
 * gathered in test 2 and the sender account created in test 3 are reused later, so a test run
 * alone can fail.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.ListModel;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * A pair tournament's mail and FTP jobs against servers on this machine: online sign-ups read by
 * POP3 (fixed host pop.onlinehome.de, port 110) with their confirmation mail, the homepage saved
 * and uploaded by FTP (port 21), results and tournament file by mail. The steps build on each
 * other (participants, homepage pages), so they run in order.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PaarTurnierNetzTest {
    /**
     * One mail server shared by all tests; its accounts and the mails it holds carry over from one
     * test to the next.
     */
    static Postserver post;
    static FtpServer ftp;
    static File ftpHome;
    static Merlin mer;
    static PaarTurnierFenster tf;
    /**
     * File names of the homepage pages written in test 2, kept so the upload check and later steps
     * can refer to the same set.
     */
    static List<String> seiten = new ArrayList<>();
    /**
     * The current time modulo 1,000,000, for example 1234567890 becomes "567890" (1000012345
     * becomes "12345", with no leading zeros); it is appended to account names so accounts made by
     * this run can be picked out from accounts stored by earlier runs.
     */
    static final String LAUF = Long.toString(System.currentTimeMillis() % 1000000);

    @BeforeAll
    static void starte() throws Exception {
        // mail: SMTP on 25 for the program's own account (confirmations) and the user's account, POP3 on 110
        post = new Postserver(new Object[] {25, "smtp"}, new Object[] {110, "pop3"});
        // Three mail accounts: the mailbox the sign-ups are read from, the program's own sender
        // account for confirmations, and the club account that tests 3 to 5 send from.
        post.benutzer("anmeldung@club.example", "POP3_USER", "POP3_PASSWORD");
        post.benutzer("programm@club.example", "<USERNAME>", "<PASSWORD>");
        post.benutzer("verein@club.example", "verein", "geheim");
        post.start();
        // Uploaded files land under this temporary folder, so test 2 can compare them byte for
        // byte with the local pages.
        ftpHome = Files.createTempDirectory("ftphome").toFile();
        // the web space holds a start folder with a subfolder and an old page
        new File(ftpHome, "web/archiv").mkdirs();
        // The old page gives the server's folder listing an entry that the upload dialog must
        // show.
        Files.write(new File(ftpHome, "web/alt.html").toPath(), "<html></html>".getBytes(StandardCharsets.US_ASCII));
        FtpServerFactory sf = new FtpServerFactory();
        ListenerFactory lf = new ListenerFactory();
        lf.setServerAddress("localhost");
        lf.setPort(21); // the program's FTP client always uses port 21
        sf.addListener("default", lf.createListener());
        // The single FTP user gets WritePermission, without which Apache FtpServer refuses
        // uploads.
        org.apache.ftpserver.ftplet.UserManager um = new PropertiesUserManagerFactory().createUserManager();
        BaseUser u = new BaseUser();
        u.setName("webmaster");
        u.setPassword("ftpgeheim");
        u.setHomeDirectory(ftpHome.getAbsolutePath());
        u.setAuthorities(Collections.singletonList(new WritePermission()));
        um.save(u);
        sf.setUserManager(um);
        ftp = sf.createServer();
        // another test run on this machine may hold the fixed port for a while (up to 2 minutes)
        for (int versuch = 0;; versuch++) {
            try {
                ftp.start();
                break;
            } catch (Exception e) {
                if (versuch > 120 || !(e instanceof BindException || e.getCause() instanceof BindException)) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
        // The program starts only after both servers listen; the tournament date 14.03.25 matches
        // the "Turnier: 14.3.2025" line of the sign-up mails.
        mer = ProgramStart.merlin();
        tf = neuesPaarturnier("14.03.25");
    }

    @AfterAll
    static void stoppe() throws Exception {
        post.stop();
        // ftp stays null if starte failed before the server was created.
        if (ftp != null) {
            ftp.stop();
        }
    }

    @Test
    @Order(1)
    void onlineAnmeldungenWerdenEingelesenUndBestaetigt() throws Exception {
        // Two sign-ups for this tournament, only the first of which asks for a confirmation (meld:
        // true) and gives an address to send it to; the third mail is dated for a different
        // tournament.
        Postserver.sende(25, "anmeldung@club.example", "karla@club.example", "Anmeldung",
                "Turnier: 14.3.2025\nName1a: Kleeblatt\nVorname1a: Karla\nName1b: Pikass\nVorname1b: Peter\n"
                + "EMail: karla@club.example\nmeld: true\n");
        Postserver.sende(25, "anmeldung@club.example", "herz@club.example", "Anmeldung",
                "Turnier: 14.3.2025\nName1a: Herzog\nName1b: Karo\n");
        // for another tournament: stays in the mailbox
        Postserver.sende(25, "anmeldung@club.example", "spaet@club.example", "Anmeldung",
                "Turnier: 21.3.2025\nName1a: Spaet\nName1b: Dran\n");

        Bedienung.menuSpaeter(tf.menuBar, "Online-Anmeldungen einlesen");
        JDialog abfrage = Bedienung.dialog("Online - Anmeldungen");
        // The query dialog is expected to be filled in already with the tournament date in the
        // short form 14.3.2025.
        assertEquals("14.3.2025", ProgramStart.find(abfrage, JTextField.class).get(0).getText());
        Bedienung.klickSpaeter(Bedienung.knopf(abfrage, "Ok"));
        // the first look into the mailbox is 10 seconds later
        long ende = System.currentTimeMillis() + ProgramStart.GEDULD * 1000L;
        while (!Bedienung.abfrageFertig(tf.anzeige) && System.currentTimeMillis() < ende) {
            Thread.sleep(500);
        }
        assertTrue(tf.anzeige.getText().contains("2 Anmeldungen"), tf.anzeige.getText());
        Bedienung.klick(Bedienung.knopf(Bedienung.fenster(JInternalFrame.class, "Merlin - Info"), "\"Exit\""));

        // Collects every filled pair row of the first class as "number first - second"; rows with
        // an empty first player name are skipped. The first pair shows first name before surname
        // because its mail gave Vorname fields.
        List<String> paare = new ArrayList<>();
        for (Object gruppe : tf.klasse.elementAt(0).namen) {
            for (Object n : (Vector<?>) gruppe) {
                NameListeNeu2 nl = (NameListeNeu2) n;
                if (nl.spielername[0].length() > 0) {
                    paare.add(nl.nummer + " " + nl.spielername[0] + " - " + nl.spielername[1]);
                }
            }
        }
        assertEquals("[1 Karla Kleeblatt - Peter Pikass, 2 Herzog - Karo]", paare.toString());
        // the read sign-ups are deleted, the other tournament's stays
        assertEquals(1, post.imPostfach("POP3_USER"));
        // the confirmation went out through the program's mail account
        MimeMessage bestaetigung = null;
        // Keeps the last mail whose subject starts with the confirmation subject; the other
        // collected mails are ignored.
        for (MimeMessage m : post.mails()) {
            if (m.getSubject().startsWith("Anmeldebestätigung")) {
                bestaetigung = m;
            }
        }
        assertEquals("karla@club.example", ((javax.mail.internet.InternetAddress) bestaetigung.getRecipients(MimeMessage.RecipientType.TO)[0]).getAddress());
        // The confirmation's text is read as a String from the first part of its multipart body.
        String text = (String) ((MimeMultipart) bestaetigung.getContent()).getBodyPart(0).getContent();
        assertTrue(text.contains("Karla Kleeblatt - Peter Pikass"), text);
    }

    @Test
    @Order(2)
    void homepageWirdHochgeladenUndFalschesPasswortGemeldet() throws Exception {
        // the FTP account, typed in as a user does
        int vorher = mer.ftpkonten.size();
        Bedienung.menu(Merlin.frame.getJMenuBar(), "FTP - Zugänge anzeigen/eingeben");
        MerlinFtpEin ein = Bedienung.fenster(MerlinFtpEin.class);
        Bedienung.klick(Bedienung.knopf(ein, "Neue Zugangsdaten einrichten"));
        MerlinFtpK k = Bedienung.fenster(MerlinFtpK.class);
        Bedienung.eingabe(Bedienung.nach(k, "Geben Sie einen Namen für dieses Zugangs-Profil ein:", JTextField.class), "Webspace " + LAUF);
        Bedienung.eingabe(Bedienung.nach(k, "Hostname oder IP-Adresse: ", JTextField.class), "localhost");
        Bedienung.eingabe(Bedienung.nach(k, "Login: ", JTextField.class), "webmaster");
        Bedienung.eingabe(Bedienung.nach(k, "Passwort: ", JPasswordField.class), "ftpgeheim");
        Bedienung.eingabe(Bedienung.nach(k, "Startverzeichnis:", JTextField.class), "web");
        JCheckBox passiv = Bedienung.knopf(k, JCheckBox.class, "Passive Übertragung");
        // Clicks the box and then calls focusLost on each of its listeners, as if the user had
        // left it, so the value is stored; the flag checked as true in the saved record comes from
        // this.
        Bedienung.imEdt(() -> {
            passiv.doClick();
            for (FocusListener l : passiv.getFocusListeners()) {
                l.focusLost(new FocusEvent(passiv, FocusEvent.FOCUS_LOST));
            }
        });
        // Ok tells the account table of the new account, so it shows at once
        List<Object> gemeldet = Collections.synchronizedList(new ArrayList<>());
        // Records every table model event on the account list, so the test can check that Ok sends
        // exactly one.
        Bedienung.imEdt(() -> ein.lmod.addTableModelListener(gemeldet::add));
        Bedienung.klick(Bedienung.knopf(k, "Ok"));
        assertEquals(1, gemeldet.size());
        Bedienung.klick(Bedienung.knopf(ein, "Speichern"));
        Bedienung.imEdt(ein::dispose);
        // The account file is read back from disk, so the check covers what Speichern wrote; its
        // last record has its fields joined with "|" in the order name, host, login, password,
        // start folder, flag.
        Vector<?> konten = MailTest.lies("email/ftp.dat");
        assertEquals(vorher + 1, konten.size());
        FtpKonto konto = (FtpKonto) konten.lastElement();
        assertEquals("Webspace " + LAUF + "|localhost|webmaster|ftpgeheim|web|true",
                String.join("|", konto.kontoname, konto.host, konto.username, konto.password, konto.startfolder, "" + konto.standart));

        // the homepage pages
        Bedienung.menu(tf.menuBar, "Homepage-Seite erzeugen");
        HomepageAus ha = Bedienung.fenster(HomepageAus.class);
        Bedienung.klickSpaeter(Bedienung.knopf(ha, "Speichern"));
        // The text of the message that is closed with OK must name the canonical path of the
        // homepage folder and the number of files.
        String gespeichert = Bedienung.meldung("OK");
        File homepage = new File(mer.homepageordner);
        assertTrue(gespeichert.contains(homepage.getCanonicalPath()), gespeichert);
        // Every page name the window lists must exist as a file in the homepage folder.
        for (Object name : ha.homedatei) {
            seiten.add((String) name);
            assertTrue(new File(homepage, (String) name).isFile(), name.toString());
        }
        assertTrue(gespeichert.contains(seiten.size() + " Dateien"), gespeichert);
        // The page name starts with the tournament date in yy_MM_dd form.
        assertTrue(seiten.contains("25_03_14_tur_teil.html"), seiten.toString());

        // Upload with the stored account into its start folder
        Bedienung.klickSpaeter(Bedienung.knopf(ha, "Upload"));
        JDialog wahl = Bedienung.dialog("Ftp-Zugang auswählen");
        JComboBox<?> zugang = ProgramStart.find(wahl, JComboBox.class).get(0);
        // Index vorher selects the account just created.
        Bedienung.imEdt(() -> zugang.setSelectedIndex(vorher));
        Bedienung.klickSpaeter(Bedienung.knopf(wahl, "Ok"));
        JDialog verzeichnis = Bedienung.dialog("Verzeichnisauswahl");
        List<String> liste = new ArrayList<>();
        Bedienung.imEdt(() -> {
            // Each list entry is an ImageIcon whose description holds the entry's name; for the
            // server's alt.html it reads "0alt.html".
            ListModel<?> m = ProgramStart.find(verzeichnis, HomepageTeamAus.MutableList.class).get(0).getModel();
            for (int i = 0; i < m.getSize(); i++) {
                liste.add(((ImageIcon) m.getElementAt(i)).getDescription());
            }
        });
        assertTrue(liste.contains("0alt.html"), liste.toString()); // the server folder's listing
        Bedienung.klickSpaeter(Bedienung.knopf(verzeichnis, "Senden"));
        String meldung = Bedienung.meldung("OK");
        assertTrue(meldung.contains(seiten.size() + " Dateien wurden erfolgreich übertragen"), meldung);
        // The files went into the account's start folder web, so each one is looked for under
        // ftpHome/web.
        assertTrue(meldung.endsWith("Speicherverzeichnis: /web"), meldung);
        for (String name : seiten) {
            File hochgeladen = new File(ftpHome, "web/" + name);
            assertTrue(hochgeladen.isFile(), name);
            // Compared line by line as ISO-8859-1 text; readAllLines drops the line ends, so a
            // change between CRLF and LF during transfer does not count as a difference.
            assertEquals(Files.readAllLines(new File(homepage, name).toPath(), StandardCharsets.ISO_8859_1),
                    Files.readAllLines(hochgeladen.toPath(), StandardCharsets.ISO_8859_1), name);
        }

        // a typed-in server with a mistyped password
        Bedienung.klickSpaeter(Bedienung.knopf(ha, "Upload"));
        JDialog wahl2 = Bedienung.dialog("Ftp-Zugang auswählen");
        Bedienung.imEdt(() -> {
            // The second radio button switches to a typed-in server; the three fields are host,
            // login, and a password that differs by one letter.
            ProgramStart.find(wahl2, JRadioButton.class).get(1).doClick();
            List<JTextField> felder = ProgramStart.find(wahl2, JTextField.class);
            felder.get(0).setText("localhost");
            felder.get(1).setText("webmaster");
            felder.get(2).setText("ftpgeheimm");
        });
        Bedienung.klickSpaeter(Bedienung.knopf(wahl2, "Ok"));
        String fehler = Bedienung.meldung("OK");
        assertTrue(fehler.startsWith("Merlin - FTP-Fehlermeldung: Fehler beim Verbindungsaufbau mit Server localhost"), fehler);
        // 530 is the FTP reply code for a failed login.
        assertTrue(fehler.contains("530"), fehler);
        Bedienung.imEdt(ha::dispose);
    }

    @Test
    @Order(3)
    void ergebnisseMitZweiAnhaengenAnZweiEmpfaenger() throws Exception {
        // Mails held from earlier tests are cleared first, so the counts below cover only this
        // test's sending.
        post.leeren();
        Bedienung.menu(Merlin.frame.getJMenuBar(), "E-Mail - Konten (Absender) anzeigen/eingeben");
        MerlinMailEin ein = Bedienung.fenster(MerlinMailEin.class);
        // Creates the club sender account on SMTP port 25, named with LAUF so it can be selected
        // below and in the next tests.
        MailTest.konto(ein, "Turnierleitung " + LAUF, "verein", "geheim", true, 25);
        Bedienung.imEdt(ein::dispose);

        Bedienung.menu(tf.menuBar, "Ergebnisse per E-Mail senden");
        SendMail sm = Bedienung.fenster(SendMail.class);
        JComboBox<?> absender = Bedienung.nach(sm, "Absender: ", JComboBox.class);
        Bedienung.imEdt(() -> absender.setSelectedItem("Turnierleitung " + LAUF));
        // the participant list of the homepage is preselected; the tournament file is added
        assertTrue(Bedienung.knopf(sm, JCheckBox.class, "Teilnehmerliste").isSelected());
        Bedienung.klick(Bedienung.knopf(sm, JCheckBox.class, "Turnierdatei"));
        // Two recipients: the server ends up holding two mails, each of which lists both addresses
        // under To.
        MailTest.an(sm, "karla@club.example");
        MailTest.an(sm, "herz@club.example");
        Bedienung.klickSpaeter(Bedienung.knopf(sm, "Senden"));
        String meldung = Bedienung.meldung("OK");
        assertTrue(meldung.endsWith("Das E-Mail wurde versendet"), meldung);
        MimeMessage[] mails = post.mails();
        assertEquals(2, mails.length);
        for (MimeMessage m : mails) {
            assertEquals("Ergebnisse: Clubturnier vom " + tf.datumstring, m.getSubject());
            assertEquals(2, m.getRecipients(MimeMessage.RecipientType.TO).length);
            MimeMultipart teile = (MimeMultipart) m.getContent();
            // Three parts: the fixed text, the homepage participant list, and the tournament file.
            assertEquals(3, teile.getCount());
            assertEquals("Ergebnisliste(n) als Anhang", teile.getBodyPart(0).getContent());
            assertEquals("25_03_14_tur_teil.html", teile.getBodyPart(1).getFileName());
            assertEquals(new File(tf.dateiname).getName(), teile.getBodyPart(2).getFileName());
            // a text attachment travels with CRLF line ends
            assertEquals(new String(Files.readAllBytes(new File(mer.homepageordner, "25_03_14_tur_teil.html").toPath()), StandardCharsets.ISO_8859_1),
                    new String(teile.getBodyPart(1).getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1).replace("\r\n", "\n"));
            // The tournament file must arrive with exactly the same bytes, compared as a binary
            // array.
            assertTrue(Arrays.equals(Files.readAllBytes(new File(tf.dateiname).toPath()),
                    teile.getBodyPart(2).getInputStream().readAllBytes()));
        }
    }

    @Test
    @Order(4)
    void turnierdateiPerMail() throws Exception {
        // Clears earlier mails so that exactly one message is expected.
        post.leeren();
        Bedienung.menu(tf.menuBar, "Turnierdatei per E-Mail senden");
        SendMail sm = Bedienung.fenster(SendMail.class);
        JComboBox<?> absender = Bedienung.nach(sm, "Absender: ", JComboBox.class);
        Bedienung.imEdt(() -> absender.setSelectedItem("Turnierleitung " + LAUF));
        MailTest.an(sm, "zweitrechner@club.example");
        Bedienung.klickSpaeter(Bedienung.knopf(sm, "Senden"));
        String meldung = Bedienung.meldung("OK");
        assertTrue(meldung.endsWith("Das E-Mail wurde versendet"), meldung);
        MimeMessage[] mails = post.mails();
        assertEquals(1, mails.length);
        assertEquals("Clubturnier vom " + tf.datumstring + " (Turnierdatei)", mails[0].getSubject());
        MimeMultipart teile = (MimeMultipart) mails[0].getContent();
        String datei = new File(tf.dateiname).getName();
        // Part 1 is the tournament file itself and part 2 is the file with "_k_1" appended to the
        // same name.
        assertEquals(datei + " " + datei + "_k_1", teile.getBodyPart(1).getFileName() + " " + teile.getBodyPart(2).getFileName());
    }

    @Test
    @Order(5)
    void rundschreibenGehtMitDenErgebnissen() throws Exception {
        // A second tournament with scores, from another helper's own start; the finally block
        // closes it and ends that start even if an assertion fails.
        PaarTurnierFenster pt = PaarTurnierTest.mitchell12(PaarHilfe.start());
        try {
            PaarHilfe.klick(pt.mptt);
            post.leeren();
            Bedienung.menu(pt.menuBar, "Ergebnisse per E-Mail senden");
            SendMail sm = Bedienung.fenster(SendMail.class);
            JComboBox<?> absender = Bedienung.nach(sm, "Absender: ", JComboBox.class);
            Bedienung.imEdt(() -> absender.setSelectedItem("Turnierleitung " + LAUF));
            // the Rundschreiben, saved when its box is ticked, goes along under the name the window writes
            File rundschreiben = new File(mer.home + mer.ergebnisordner, new SimpleDateFormat("yy_MM_dd").format(pt.turnier.datum) + "_TUR.html");
            // Deleted beforehand so a file from an earlier run cannot satisfy the attachment
            // check.
            rundschreiben.delete();
            Bedienung.klickSpaeter(Bedienung.knopf(sm, JCheckBox.class, "Ergebnisliste (Rundschreiben)"));
            Bedienung.klick(Bedienung.knopf(Bedienung.dialog("Rundschreiben"), "Speichern"));
            MailTest.an(sm, "karla@club.example");
            PaarHilfe.klick(Bedienung.knopf(sm, "Senden"));
            // Waits up to GEDULD seconds until the sent message has appeared among the dialog
            // texts collected by the helper.
            PaarHilfe.warte(() -> PaarHilfe.dialoge.contains("Das E-Mail wurde versendet"), ProgramStart.GEDULD);
            MimeMultipart teile = (MimeMultipart) post.mails()[0].getContent();
            // The Rundschreiben must be the last attachment of the first collected mail.
            assertEquals(rundschreiben.getName(), teile.getBodyPart(teile.getCount() - 1).getFileName());
        } finally {
            PaarHilfe.schliessen(pt);
            PaarHilfe.ende();
        }
    }

    /** Datei > Neues Turnier with the pair template, on the given date (an older file of that date is removed first). */
    static PaarTurnierFenster neuesPaarturnier(String datum) throws Exception {
        // The file path is built from the tournament folder, a year subfolder when jahresordner is
        // set, and the date as yyyy_MM_dd.TUR; deleting that file first makes each run start
        // without a file left over for the same date.
        Date d = new SimpleDateFormat("dd.MM.yy").parse(datum);
        new File(System.getProperty("user.dir") + mer.turnierordner
                + (mer.jahresordner ? "/" + new SimpleDateFormat("yyyy").format(d) : ""),
                new SimpleDateFormat("yyyy_MM_dd").format(d) + ".TUR").delete();
        Bedienung.imEdt(mer::newTurnier);
        TurnierGrunddaten tg = mer.turnierneu;
        // Entry 1 of the preselection is the pair template.
        Bedienung.imEdt(() -> tg.turniervorauswahl.setSelectedIndex(1));
        Bedienung.imEdt(() -> tg.Tdatum.setText(datum));
        // the sign-ups are only fetched for a tournament with an organiser
        Bedienung.imEdt(() -> tg.Tveranstalter.setText("Bridgeclub Musterstadt"));
        Bedienung.klick(tg.okbutton);
        ProgramStart.waitForEventQueue();
        // Returns the first pair tournament window found on the desktop; if there is none, the
        // error carries whatever closeDialogs reports about dialogs still open.
        for (JInternalFrame f : mer.desktop.getAllFrames()) {
            if (f instanceof PaarTurnierFenster) {
                return (PaarTurnierFenster) f;
            }
        }
        throw new AssertionError("kein Turnierfenster " + ProgramStart.closeDialogs());
    }
}
