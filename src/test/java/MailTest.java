/*
 * Tests the program's mail functions against a Postserver on a free local port, started before all
 * tests and stopped after them. Each test works the windows through Bedienung as a user would. It
 * then checks what the program writes to email/mail.dat and email/gruppen.dat, and what the server
 * received. The static server, port and mer are shared by all tests. LAUF makes account, group,
 * member and file names distinct for each run. The helpers konto, neueMail, an and mitglieder fill
 * the windows. Each sending test empties the server first, so mails() holds only that test's
 * messages.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;
import javax.mail.Address;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Extras > Internet und E-Mail against an SMTP server on this machine: sender accounts (with and
 * without authentication), a recipient group from the member list, a mail with two attachments to
 * the group, the sent-mails window, and a user's mistakes (wrong password, no recipient).
 * The tests build on each other's accounts and group, so they run in order.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MailTest {
    static Postserver server;
    static int port;
    static Merlin mer;
    /** Names unique to this run: the test program folder keeps its files between builds. */
    static final String LAUF = Long.toString(System.currentTimeMillis() % 1000000);

    @BeforeAll
    static void starte() throws Exception {
        // Port 0 lets the system pick a free port. The socket is closed at once so that the server
        // can bind the same port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server = new Postserver(new Object[] {port, "smtp"});
        // Only this login is registered. The "Vertippt" account below uses "geheimm" and must
        // therefore be refused in the fourth test.
        server.benutzer("verein@club.example", "verein", "geheim");
        server.start();
        mer = ProgramStart.merlin();
    }

    @AfterAll
    static void stoppe() throws Exception {
        server.stop();
    }

    @Test
    @Order(1)
    void kontenUndGruppeWerdenGespeichert() throws Exception {
        // mail.dat keeps accounts from earlier runs, so the new ones are expected at indexes
        // vorher, vorher + 1 and vorher + 2.
        int vorher = mer.konten.size();
        Bedienung.menu(Merlin.frame.getJMenuBar(), "E-Mail - Konten (Absender) anzeigen/eingeben");
        MerlinMailEin ein = Bedienung.fenster(MerlinMailEin.class);
        konto(ein, "Verein " + LAUF, "verein", "geheim", true, port);
        // this server takes mail without login; the user left a name and password in the fields
        konto(ein, "Offen " + LAUF, "niemand", "egal", false, port);
        // A valid login with a mistyped password, which the fourth test relies on.
        konto(ein, "Vertippt " + LAUF, "verein", "geheimm", true, port);
        Bedienung.klick(Bedienung.knopf(ein, "Speichern"));
        Bedienung.imEdt(ein::dispose);
        // The saved file is read back, so what the program wrote is checked, not only its windows.
        Vector<?> konten = lies("email/mail.dat");
        assertEquals(vorher + 3, konten.size());
        Konto1 mitLogin = (Konto1) konten.elementAt(vorher);
        Konto1 offen = (Konto1) konten.elementAt(vorher + 1);
        assertEquals("Verein " + LAUF, mitLogin.kontoname);
        // user0 holds the text typed into "Name:", and user2 holds the address that konto builds
        // from the login.
        assertEquals("Max Muster", mitLogin.user0);
        assertEquals("verein@club.example", mitLogin.user2);
        assertEquals("localhost", mitLogin.host2);
        assertEquals(port, mitLogin.port2);
        assertEquals("verein", mitLogin.username1);
        assertEquals("geheim", mitLogin.password2);
        assertTrue(mitLogin.spaaus1);
        assertEquals("Offen " + LAUF, offen.kontoname);
        assertFalse(offen.spaaus1);

        // The members must be in the names file before the group window can offer them.
        mitglieder();
        Bedienung.menu(Merlin.frame.getJMenuBar(), "E-Mail - Listen (Empfänger) anzeigen/erstellen");
        MerlinMailListen listen = Bedienung.fenster(MerlinMailListen.class);
        // Neu opens a modal name prompt, so the click must not wait. antworte then types the group
        // name and presses OK.
        Bedienung.klickSpaeter(Bedienung.knopf(listen, "Neu"));
        Bedienung.antworte("Vorstand " + LAUF, "OK");
        // the new group's name stays editable in the group table
        int neueGruppe = Menuepfad.aufEdt(() -> listen.grlist.getRowCount()) - 1;
        assertTrue(Menuepfad.aufEdt(() -> listen.grlist.isCellEditable(neueGruppe, 0)));
        // addRowSelectionInterval adds to the selection, so both matching rows end up selected
        // before "-->" moves them into the group.
        Bedienung.imEdt(() -> {
            for (int i = 0; i < listen.mlist.getRowCount(); i++) {
                Object name = listen.mlist.getValueAt(i, 0);
                if (name.equals("Kleeblatt" + LAUF + ", Karla") || name.equals("Pikass" + LAUF + ", Peter")) {
                    listen.mlist.addRowSelectionInterval(i, i);
                }
            }
        });
        Bedienung.klick(Bedienung.knopf(listen, "-->"));
        Bedienung.klick(Bedienung.knopf(listen, "Speichern"));
        Bedienung.imEdt(listen::dispose);
        Object[] gruppe = null;
        // If no group has this name, gruppe stays null and the cast below fails the test.
        for (Object g : lies("email/gruppen.dat")) {
            if (("Vorstand " + LAUF).equals(((Object[]) g)[0])) {
                gruppe = (Object[]) g;
            }
        }
        Vector<?> mitglieder = (Vector<?>) gruppe[1];
        assertEquals(2, mitglieder.size());
        // Only the first three elements of a member entry (first name, surname, address) are
        // compared; any later elements are ignored.
        assertEquals("[Karla, Kleeblatt" + LAUF + ", karla@club.example]",
                Arrays.toString(Arrays.copyOf((Object[]) mitglieder.elementAt(0), 3)));
    }

    @Test
    @Order(2)
    void mailMitZweiAnhaengenAnDieGruppe() throws Exception {
        server.leeren();
        // The files are relative to the working directory; neueMail hands the chooser their
        // absolute paths.
        File a1 = new File("einladung" + LAUF + ".txt");
        File a2 = new File("ausschreibung" + LAUF + ".html");
        Files.write(a1.toPath(), "Einladung zum Clubabend".getBytes(StandardCharsets.ISO_8859_1));
        Files.write(a2.toPath(), "<html><body>Ausschreibung</body></html>".getBytes(StandardCharsets.ISO_8859_1));
        SendMail sm = neueMail("Verein " + LAUF, "Clubabend " + LAUF, a1, a2);
        Bedienung.klick(Bedienung.knopf(sm, "Empfänger:"));
        MailEmpfaenger emp = Bedienung.fenster(MailEmpfaenger.class);
        Bedienung.imEdt(() -> {
            for (int i = 0; i < emp.mlist.getRowCount(); i++) {
                // Column 0 of the recipient window is matched against the group name saved in the
                // first test.
                if (("Vorstand " + LAUF).equals(emp.mlist.getValueAt(i, 0))) {
                    emp.mlist.setRowSelectionInterval(i, i);
                }
            }
        });
        Bedienung.klick(Bedienung.knopf(emp, "-->"));
        Bedienung.klick(Bedienung.knopf(emp, "Ok"));
        // Senden ends with a modal message, so the click is queued; meldung presses OK and returns
        // the message text.
        Bedienung.klickSpaeter(Bedienung.knopf(sm, "Senden"));
        String meldung = Bedienung.meldung("OK");
        assertTrue(meldung.endsWith("Das E-Mail wurde versendet"), meldung);

        // one copy for each member, read on the server
        MimeMessage[] post = server.mails();
        // The To header of each message lists both members.
        assertEquals(2, post.length);
        for (MimeMessage m : post) {
            assertEquals("[Karla Kleeblatt" + LAUF + " <karla@club.example>, Peter Pikass" + LAUF + " <peter@club.example>]",
                    Arrays.toString(m.getRecipients(MimeMessage.RecipientType.TO)));
            assertEquals("Clubabend " + LAUF, m.getSubject());
            assertEquals("Max Muster <verein@club.example>", m.getFrom()[0].toString());
            MimeMultipart teile = (MimeMultipart) m.getContent();
            // The first part is the typed text, followed by the two attachments.
            assertEquals(3, teile.getCount());
            assertEquals("Bitte beachten", teile.getBodyPart(0).getContent());
            // the attachments in the order the file chooser hands them over
            int txt = a1.getName().equals(teile.getBodyPart(1).getFileName()) ? 1 : 2;
            assertEquals(a1.getName(), teile.getBodyPart(txt).getFileName());
            assertEquals("Einladung zum Clubabend", teile.getBodyPart(txt).getContent());
            assertEquals(a2.getName(), teile.getBodyPart(3 - txt).getFileName());
        }

        // Versendete E-Mails shows it with its recipients
        Bedienung.menu(Merlin.frame.getJMenuBar(), "Versendete E-Mails anzeigen");
        GMail gm = Bedienung.fenster(GMail.class);
        int zeile = -1;
        // The last matching row wins. If none matches, zeile stays -1 and getValueAt fails.
        for (int i = 0; i < gm.mailtabelle.getRowCount(); i++) {
            if (("Clubabend " + LAUF).equals(gm.mailtabelle.getValueAt(i, 2))) {
                zeile = i;
            }
        }
        // Column 1 shows only the first recipient, and column 4 shows the sending account.
        assertEquals("Karla Kleeblatt" + LAUF, gm.mailtabelle.getValueAt(zeile, 1));
        assertEquals("Verein " + LAUF, gm.mailtabelle.getValueAt(zeile, 4));
        // The lambda needs an effectively final copy, because zeile is reassigned in the loop.
        int z = zeile;
        Bedienung.imEdt(() -> gm.mailtabelle.setRowSelectionInterval(z, z));
        // Each recipient name is followed by "; ", including the last one.
        assertEquals("Karla Kleeblatt" + LAUF + "; Peter Pikass" + LAUF + "; ", gm.empfaengerl.getText());
        assertEquals("Bitte beachten", gm.ta.getText());
        assertTrue(gm.anhangb.isVisible());
        Bedienung.klick(Bedienung.knopf(gm, "\"Exit\""));
    }

    @Test
    @Order(3)
    void kontoOhneAnmeldungSendetOhneLogin() throws Exception {
        server.leeren();
        SendMail sm = neueMail("Offen " + LAUF, "Ohne Login " + LAUF);
        // Without this address, sending would stop at the no-recipient message that the fifth test
        // checks.
        an(sm, "gast@club.example");
        Bedienung.klickSpaeter(Bedienung.knopf(sm, "Senden"));
        String meldung = Bedienung.meldung("OK");
        assertTrue(meldung.endsWith("Das E-Mail wurde versendet"), meldung);
        MimeMessage[] post = server.mails();
        assertEquals(1, post.length);
        assertEquals("Ohne Login " + LAUF, post[0].getSubject());
        Address[] an = post[0].getRecipients(MimeMessage.RecipientType.TO);
        // The cast gives the bare address, without any display name.
        assertEquals("gast@club.example", ((javax.mail.internet.InternetAddress) an[0]).getAddress());
    }

    @Test
    @Order(4)
    void falschesPasswortWirdGemeldet() throws Exception {
        server.leeren();
        // after a send with the right password, another account's wrong one must not borrow it
        SendMail sm = neueMail("Vertippt " + LAUF, "Vertippt " + LAUF);
        an(sm, "gast@club.example");
        Bedienung.klickSpaeter(Bedienung.knopf(sm, "Senden"));
        String meldung = Bedienung.meldung("OK");
        assertTrue(meldung.contains("E-Mail konnte nicht versendet werden"), meldung);
        // The server accepted nothing for the refused login.
        assertEquals(0, server.mails().length);
    }

    @Test
    @Order(5)
    void ohneEmpfaengerWirdNichtGesendet() throws Exception {
        server.leeren();
        SendMail sm = neueMail("Verein " + LAUF, "Niemand " + LAUF);
        Bedienung.klickSpaeter(Bedienung.knopf(sm, "Senden"));
        String meldung = Bedienung.meldung("OK");
        assertTrue(meldung.endsWith("Bitte mindestens einen Empfänger eingeben"), meldung);
        assertFalse(sm.isClosed()); // the window stays open for the recipient
        Bedienung.klick(Bedienung.knopf(sm, "Abbruch"));
        // The pause leaves time for any late send to reach the server before its messages are
        // counted.
        Thread.sleep(500);
        assertEquals(0, server.mails().length);
    }

    /** New account in E-Mail - Konten, typed in as a user does. */
    static void konto(MerlinMailEin ein, String name, String login, String passwort, boolean auth, int port) throws Exception {
        // Each account is entered in its own MerlinMail window, which is closed with Ok at the
        // end.
        Bedienung.klick(Bedienung.knopf(ein, "Neues Konto einrichten"));
        MerlinMail mm = Bedienung.fenster(MerlinMail.class);
        Bedienung.eingabe(Bedienung.nach(mm, "Geben Sie einen Namen f\u00fcr dieses Konto ein:", JTextField.class), name);
        Bedienung.eingabe(Bedienung.nach(mm, "Name:", JTextField.class), "Max Muster");
        Bedienung.eingabe(Bedienung.nach(mm, "E-Mail-Adresse:", JTextField.class), login + "@club.example");
        Bedienung.eingabe(Bedienung.nach(mm, "Postausgang-Server: ", JTextField.class), "localhost");
        // The port box stands after the same label as the host field and is found by its type.
        JComboBox<?> portbox = Bedienung.nach(mm, "Postausgang-Server: ", JComboBox.class);
        // The port is selected as a String item.
        Bedienung.imEdt(() -> portbox.setSelectedItem(Integer.toString(port)));
        Bedienung.eingabe(Bedienung.nach(mm, "Benutzername: ", JTextField.class), login);
        Bedienung.eingabe(Bedienung.nach(mm, "Passwort: ", JPasswordField.class), passwort);
        JCheckBox authBox = Bedienung.knopf(mm, JCheckBox.class, "Server verlangt Authentifizierung");
        // A click toggles the box, so it is clicked only when its state differs from the wanted
        // one.
        if (authBox.isSelected() != auth) {
            Bedienung.klick(authBox);
        }
        Bedienung.klick(Bedienung.knopf(mm, "Ok"));
    }

    /** Extras > Internet und E-Mail > E-Mail versenden: sender, subject, text and attachments. */
    static SendMail neueMail(String konto, String betreff, File... anhaenge) throws Exception {
        Bedienung.menu(Merlin.frame.getJMenuBar(), "E-Mail versenden");
        SendMail sm = Bedienung.fenster(SendMail.class);
        JComboBox<?> absender = Bedienung.nach(sm, "Absender: ", JComboBox.class);
        // The sender is chosen by the account name typed into konto.
        Bedienung.imEdt(() -> absender.setSelectedItem(konto));
        Bedienung.eingabe(Bedienung.nach(sm, "Betreff: ", JTextField.class), betreff);
        // The first text area in the window is taken as the message body.
        Bedienung.imEdt(() -> ProgramStart.find(sm, JTextArea.class).get(0).setText("Bitte beachten"));
        if (anhaenge.length > 0) {
            // The file chooser is modal, so the click is queued and dialogMit waits for it.
            Bedienung.klickSpaeter(Bedienung.knopf(sm, "weitere Datei anfügen"));
            JFileChooser fc = Bedienung.dialogMit(JFileChooser.class);
            Bedienung.imEdt(() -> {
                File[] absolut = new File[anhaenge.length];
                for (int i = 0; i < anhaenge.length; i++) {
                    absolut[i] = anhaenge[i].getAbsoluteFile();
                }
                // Several files are handed over at once; the order the chooser passes them on is
                // not fixed.
                fc.setSelectedFiles(absolut);
                fc.approveSelection();
            });
            // Waiting for the event queue lets the window take the attachments before the test
            // goes on.
            ProgramStart.waitForEventQueue();
        }
        return sm;
    }

    /** Types an address into the editable "An" box of the send window. */
    static void an(SendMail sm, String adresse) throws Exception {
        Bedienung.imEdt(() -> sm.empfaengerbox0.setSelectedItem(adresse));
    }

    /** Two members with e-mail addresses in the member list (Clubdaten > Mitgliederliste). */
    static void mitglieder() throws Exception {
        Bedienung.imEdt(() -> {
            AdressListe al = new AdressListe(mer);
            String[][] daten = {{"Karla", "Kleeblatt" + LAUF, "karla@club.example"}, {"Peter", "Pikass" + LAUF, "peter@club.example"}};
            for (String[] d : daten) {
                // The constructor gets one more than the current count of entries.
                Adressenneu2 n = new Adressenneu2(al.namen.size() + 1);
                n.vorname = d[0];
                n.name = d[1];
                n.email[0] = d[2];
                al.namen.add(n);
            }
            // This writes the list to the names file. The list window is never worked by the user
            // here.
            al.speicheradressen();
            al.dispose();
        });
    }

    /**
     * Reads only the first serialized object of the file, which must be a Vector.
     */
    static Vector<?> lies(String datei) throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(datei))) {
            return (Vector<?>) in.readObject();
        }
    }
}
