/*
 * Tests reading team sign-ups from the mailbox against a local mail server that the class starts
 * once with an SMTP and a POP3 port, two accounts, and stops afterwards. The test opens a new team
 * tournament through the program's dialog, drops two sign-up mails into the team mailbox, starts
 * the reading from the menu and confirms the query dialog. It then checks the reported
 * confirmation, the teams entered in the first class, the one mail left unread and the recipient
 * and text of the confirmation mail. neuesTeamturnier deletes any existing tournament file of that
 * date before driving the dialog on the event thread, so the dialog does not meet an older file.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Team tournament > Anmeldungen per E-Mail einlesen: team sign-ups read by POP3 from the fixed
 * host pop.onlinehome.de (port 110), with the confirmation through the program's mail account
 * (auth.mail.onlinehome.de, port 25).
 */
class TeamAnmeldungTest {
    /**
     * Shared by every test of the class; it is set in starte before any test and stopped in stoppe
     * after all of them.
     */
    static Postserver post;

    @BeforeAll
    static void starte() throws Exception {
        post = new Postserver(new Object[] {25, "smtp"}, new Object[] {110, "pop3"});
        post.benutzer("teams@club.example", "USER_PLACEHOLDER", "PASSWORD_PLACEHOLDER");
        // The second account is the one the confirmation is sent from, so it must exist before the
        // server starts.
        post.benutzer("programm@club.example", "<USERNAME>", "<PASSWORD>");
        post.start();
    }

    @AfterAll
    static void stoppe() throws Exception {
        post.stop();
    }

    @Test
    void teamAnmeldungWirdEingelesenUndBestaetigt() throws Exception {
        Merlin mer = ProgramStart.merlin();
        TeamTurnierFenster tf = neuesTeamturnier(mer, "21.03.25");
        Postserver.sende(25, "teams@club.example", "karla@club.example", "Anmeldung",
                "Turnier: 21.3.2025\nKlasse1: 1\nTName1: Die Asse\nName1a: Kleeblatt\nVorname1a: Karla\n"
                + "Name1b: Pikass\nName1c: Herzog\nName1d: Karo\nEMail: karla@club.example\nmeld: true\n");
        // the club does not match: stays in the mailbox
        Postserver.sende(25, "teams@club.example", "fremd@club.example", "Anmeldung",
                "Turnier: 21.3.2025\nClub: 999\nKlasse1: 1\nTName1: Fremde\nName1a: Fremd\n");

        Bedienung.menuSpaeter(tf.getJMenuBar(), "Anmeldungen per E-Mail einlesen");
        JDialog abfrage = Bedienung.dialog("Online - Anmeldungen");
        // Queued rather than clicked inline, so this thread can go straight on to wait for the
        // message the reading produces.
        Bedienung.klickSpaeter(Bedienung.knopf(abfrage, "Ok"));
        // the first look into the mailbox is 10 seconds later; the confirmation is reported
        String gesendet = Bedienung.meldung("OK");
        assertTrue(gesendet.endsWith("Bestätigungs E-Mail wurde versendet"), gesendet);
        // GEDULD is in seconds, so it is multiplied by 1000 to get a millisecond deadline; the
        // loop ends when the query is finished or the deadline passes, and the assertion below
        // then shows the actual text.
        long ende = System.currentTimeMillis() + ProgramStart.GEDULD * 1000L;
        while (!Bedienung.abfrageFertig(tf.anzeige) && System.currentTimeMillis() < ende) {
            Thread.sleep(500);
        }
        assertTrue(tf.anzeige.getText().contains("1 Anmeldungen"), tf.anzeige.getText());
        Bedienung.klick(Bedienung.knopf(Bedienung.fenster(JInternalFrame.class, "Merlin - Info"), "\"Exit\""));

        List<String> teams = new ArrayList<>();
        // Element 0 of the first class's names holds the groups, each a vector of team entries;
        // entries whose first player name is empty are skipped.
        for (Object gruppe : (Vector<?>) tf.klasse.elementAt(0).namen.elementAt(0)) {
            for (Object t : (Vector<?>) gruppe) {
                TeamListeNeu3 team = (TeamListeNeu3) t;
                if (team.spielername[0].length() > 0) {
                    // Empty player names leave trailing separators, which are stripped: "A, B, , "
                    // becomes "A, B".
                    teams.add(team.teamnummer + " " + team.teamname + ": " + String.join(", ", team.spielername).replaceAll("(, )+$", ""));
                }
            }
        }
        assertEquals("[1 Die Asse: Karla Kleeblatt, Pikass, Herzog, Karo]", teams.toString());
        // Only the mail whose club does not match stays in the mailbox; the sign-up that was read
        // is gone.
        assertEquals(1, post.imPostfach("USER_PLACEHOLDER"));
        MimeMessage bestaetigung = null;
        // The last mail whose subject starts with the confirmation prefix is kept; if there is
        // none, the next line fails with a NullPointerException.
        for (MimeMessage m : post.mails()) {
            if (m.getSubject().startsWith("Anmeldebestätigung")) {
                bestaetigung = m;
            }
        }
        assertEquals("karla@club.example", ((InternetAddress) bestaetigung.getRecipients(MimeMessage.RecipientType.TO)[0]).getAddress());
        String text = (String) ((MimeMultipart) bestaetigung.getContent()).getBodyPart(0).getContent();
        assertTrue(text.contains("Kleeblatt"), text);
    }

    /** Datei > Neues Turnier with the team template, on the given date (an older file of that date is removed first). */
    static TeamTurnierFenster neuesTeamturnier(Merlin mer, String datum) throws Exception {
        // The two-digit year of "dd.MM.yy" also gives the year subfolder and the yyyy_MM_dd file
        // name.
        Date d = new SimpleDateFormat("dd.MM.yy").parse(datum);
        new File(System.getProperty("user.dir") + mer.turnierordner
                + (mer.jahresordner ? "/" + new SimpleDateFormat("yyyy").format(d) : ""),
                new SimpleDateFormat("yyyy_MM_dd").format(d) + ".TEA").delete();
        Bedienung.imEdt(mer::newTurnier);
        TurnierGrunddaten tg = mer.turnierneu;
        Bedienung.imEdt(() -> tg.turniervorauswahl.setSelectedIndex(3));
        Bedienung.imEdt(() -> tg.Tdatum.setText(datum));
        Bedienung.klick(tg.okbutton);
        // Waits for pending events so the new window is on the desktop before the frames are
        // scanned.
        ProgramStart.waitForEventQueue();
        for (JInternalFrame f : mer.desktop.getAllFrames()) {
            if (f instanceof TeamTurnierFenster) {
                return (TeamTurnierFenster) f;
            }
        }
        throw new AssertionError("kein Turnierfenster " + ProgramStart.closeDialogs());
    }
}
