import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JButton;
import javax.swing.JComboBox;
import java.util.List;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Clubdaten > Mitgliederliste: a new names file with club data and password (ClubListe), three
 * members added, one changed, one deleted and saved in the member list (AdressListe), the file
 * read back by the club data window (which renames the club) and the CP list, the password
 * changed, the age statistics; wrong passwords and an empty file name are refused. The tests
 * build on the file of the first one.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MitgliederTest {
    static Merlin mer;
    static String altNamen;
    /** The test program folder keeps its files between builds: names unique to this run. */
    static final String DATEI = "hc" + Long.toString(System.currentTimeMillis() % 1000000) + ".namen";

    @BeforeAll
    static void starte() throws Exception {
        mer = ProgramStart.merlin();
        altNamen = mer.namendatei;
    }

    @AfterAll
    static void ende() throws Exception {
        mer.namendatei = altNamen;
        schliesseFenster(mer);
    }

    @Test
    @Order(1)
    void neueNamenDateiMitClubdatenUndPasswort() throws Exception {
        menu("neue Liste");
        ClubListe cl = Bedienung.fenster(mer, ClubListe.class);
        // an empty file name is refused
        Bedienung.klickSpaeter(Bedienung.knopf(cl, "Speichern"));
        assertMeldung("OK", "gültigen Dateinamen");
        Bedienung.imEdt(cl::dispose);
        neueDatei(DATEI, "BC Probe", "12.345", "geheim");
        assertTrue(new File("namen/" + DATEI).isFile());
    }

    @Test
    @Order(2)
    void mitgliederAnlegenAendernLoeschenSpeichern() throws Exception {
        mer.namendatei = DATEI;
        // a wrong password opens nothing
        menuSpaeter("Liste anzeigen/ändern");
        passwortAbfrage("falsch");
        assertMeldung("OK", "falschen Passwortes");
        AdressListe al = oeffneListe("geheim");
        assertTrue(al.getTitle().contains("Club-Nr. 345"), al.getTitle());

        // two members found by their federation number in namen/komplettliste_turniere.xls
        JDialog d = neuerEintrag(al);
        Bedienung.eingabe(Bedienung.nach(d.getContentPane(), "Mitgliedsnummer (DBV):", JTextField.class), "1003");
        Bedienung.eingabe(Bedienung.nach(d.getContentPane(), "Geburtstag", JTextField.class), "15.03.1960");
        Bedienung.klick(ProgramStart.find(d, JCheckBox.class).stream()
                .filter(c -> c.getText().equals("Masterpunktsammler")).findFirst().get());
        Bedienung.klick(Bedienung.knopf(d.getContentPane(), "Ok"));
        d = neuerEintrag(al);
        Bedienung.eingabe(Bedienung.nach(d.getContentPane(), "Mitgliedsnummer (DBV):", JTextField.class), "1004");
        Bedienung.eingabe(Bedienung.nach(d.getContentPane(), "Geburtstag", JTextField.class), "02.07.1975");
        Bedienung.klick(Bedienung.knopf(d.getContentPane(), "Ok"));
        // a third one typed by hand
        d = neuerEintrag(al);
        Bedienung.eingabe(Bedienung.nach(d.getContentPane(), "Vorname", JTextField.class), "Eva");
        Bedienung.eingabe(Bedienung.nach(d.getContentPane(), "Nachname", JTextField.class), "Neumann");
        Bedienung.klick(Bedienung.knopf(d.getContentPane(), "Ok"));
        assertEquals(3, al.namen.size());
        Adressenneu2 hans = (Adressenneu2) al.namen.elementAt(0);
        assertEquals("Beispiel", hans.name);
        assertEquals("Hans", hans.vorname);
        assertEquals(1960, hans.geb.get(java.util.Calendar.YEAR));
        // a member without federation number keeps none (no lookup, no warning)
        assertEquals("", ((Adressenneu2) al.namen.elementAt(2)).mitgliedsnummer);

        // change Anna Probe's postcode, delete Eva Neumann
        waehle(al, "Probe");
        Bedienung.klickSpaeter(Bedienung.knopf(al, "Ändern"));
        d = Bedienung.dialog("Adresseintrag ändern");
        Bedienung.eingabe(Bedienung.nach(d.getContentPane(), "PLZ", JTextField.class), "12345");
        Bedienung.klick(Bedienung.knopf(d.getContentPane(), "Ok"));
        waehle(al, "Neumann");
        Bedienung.klickSpaeter(Bedienung.knopf(al, "Löschen"));
        assertMeldung("Ja", "wirklich gelöscht");
        Bedienung.klick(Bedienung.knopf(al, "Speichern"));
        // the file before saving kept as .bak, the groups of this year and the changes beside it
        String basis = "namen/" + DATEI.replace(".namen", "");
        assertTrue(new File("namen/" + DATEI + ".bak").isFile());
        assertTrue(new File(basis + new java.text.SimpleDateFormat("_yy").format(new java.util.Date()) + ".klas").isFile());
        assertTrue(new File(basis + ".change").isFile());
        Bedienung.imEdt(al::dispose);

        // the club data window reads the saved file: two first members, one collects CP
        menuSpaeter("Clubdaten anzeigen/ändern");
        Bedienung.antworte("geheim", "OK");
        ClubListe cl = Bedienung.fenster(mer, ClubListe.class);
        String zahlen = ProgramStart.find(cl, JLabel.class).stream().map(JLabel::getText)
                .filter(t -> t.startsWith("Namen:")).findFirst().get();
        assertTrue(zahlen.contains("Namen: 2"), zahlen);
        assertTrue(zahlen.contains("Erstmitglieder: 2"), zahlen);
        assertTrue(zahlen.contains("CP-Sammler: 1"), zahlen);
        assertEquals("BC Probe", cl.namef.getText());
        // the club renamed here is the name the member list shows
        Bedienung.imEdt(() -> cl.namef.setText("BC Probe 1990"));
        Bedienung.klick(Bedienung.knopf(cl, "Speichern"));

        // and so does the CP list: its collector rows come from the names file
        menuSpaeter("Clubpunktliste anzeigen (alt)");
        CpListe cp = warteAuf(CpListe.class);
        assertEquals(2, cp.namen.size());
        assertEquals("12345", ((Adressenneu2) cp.namen.elementAt(1)).plz);
        assertEquals("1004", ((Adressenneu2) cp.namen.elementAt(1)).mitgliedsnummer);
        Bedienung.imEdt(cp::dispose);
    }

    @Test
    @Order(3)
    void passwortAendern() throws Exception {
        mer.namendatei = DATEI;
        menuSpaeter("Passwort eingeben/ändern");
        ClubListe cl = warteAuf(ClubListe.class);
        // wrong old password: nothing changes
        Bedienung.imEdt(() -> cl.altpf.setText("geheimm"));
        Bedienung.klickSpaeter(Bedienung.knopf(cl, "Ok"));
        assertMeldung("OK", "falschen Passwortes");
        Bedienung.imEdt(() -> cl.altpf.setText("geheim"));
        Bedienung.klickSpaeter(Bedienung.knopf(cl, "Ok"));
        passwortEingeben("neu123", "neu123");
        assertMeldung("OK", "wurde geändert");
        // the member list now takes the new password only, and still holds both members
        menuSpaeter("Liste anzeigen/ändern");
        passwortAbfrage("geheim");
        Bedienung.meldung("OK");
        AdressListe al = oeffneListe("neu123");
        assertEquals(2, al.namen.size());
        assertTrue(al.getTitle().contains("BC Probe 1990"), al.getTitle());
        // age statistics: born 1960 and 1975, in groups of ten years
        Bedienung.klick(Bedienung.knopf(al, "Statistik"));
        warteAuf(AlterStat.class);
        int jahr = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        int[] gruppen = new int[11];
        gruppen[(jahr - 1960) / 10]++;
        gruppen[(jahr - 1975) / 10]++;
        assertEquals(java.util.Arrays.toString(gruppen), java.util.Arrays.toString(al.altgr));
        Bedienung.imEdt(() -> al.statistikframe.dispose());
        Bedienung.imEdt(al::dispose);
    }

    @Test
    @Order(4)
    void funktionenAendernUndInDerListe() throws Exception {
        mer.namendatei = DATEI;
        menu("Funktionen anzeigen/ändern");
        Functionen fu = Bedienung.fenster(mer, Functionen.class);
        // a new function after the 13 given ones, saved to namen/<base>.func
        Bedienung.klick(Bedienung.knopf(fu, "Neu"));
        Bedienung.imEdt(() -> fu.ftable.setValueAt("Turnierleiter", fu.ftable.getRowCount() - 1, 1));
        Bedienung.klick(Bedienung.knopf(fu, "Speichern"));
        assertTrue(new File("namen/" + DATEI.replace(".namen", ".func")).isFile());
        // the member list offers it as function 14
        AdressListe al = oeffneListe("neu123");
        assertEquals(15, al.func.length);
        assertEquals("Turnierleiter", al.func[14]);
        Bedienung.imEdt(al::dispose);
    }

    @Test
    @Order(5)
    void bluffdateiAnzeigenUndEintragLoeschen() throws Exception {
        mer.namendatei = DATEI;
        // two bluffs of one player as the bluff form stores them: [board keys, entries, name]
        java.util.Vector<Object> eintraege = new java.util.Vector<>();
        for (int b = 1; b <= 2; b++) {
            Bluffeintrag2 be = new Bluffeintrag2();
            be.bnr = b;
            be.partner = "Anna Probe";
            be.turnier = "Clubturnier";
            be.datum = "01.03.24";
            be.kategorie = "Eröffnung";
            be.gefahr = "keine";
            be.tl = "TL";
            be.teiler = "Nord";
            be.bemerkung = "";
            be.nord = "";
            be.ost = "";
            be.sued = "";
            be.west = "";
            java.util.Arrays.fill(be.hand, "");
            for (String[] r : be.reizung) {
                java.util.Arrays.fill(r, "");
            }
            eintraege.add(be);
        }
        java.util.Vector<Object> platz = new java.util.Vector<>(List.of(new java.util.Vector<>(List.of("t1", "t2")), eintraege, "Hans Beispiel"));
        File datei = new File("namen/" + DATEI.replace(".namen", ".bluff"));
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(new java.io.FileOutputStream(datei))) {
            out.writeObject(new java.util.Vector<>(List.of(platz)));
        }
        menu("Bluffdatei anzeigen");
        BluffListe bl = Bedienung.fenster(mer, BluffListe.class);
        JButton spieler = Bedienung.knopf(bl, "Hans Beispiel (2)");
        Bedienung.klick(spieler);
        Bedienung.klick(ProgramStart.find(bl, JButton.class).stream().filter(k -> "Bluff löschen".equals(k.getText())).findFirst().get());
        assertEquals("Hans Beispiel (1)", spieler.getText());
        // closing asks whether to save the list
        Bedienung.klickSpaeter(Bedienung.knopf(bl, "\"Exit\""));
        Bedienung.meldung("Ja");
        warteBis(bl::isClosed);
        try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.FileInputStream(datei))) {
            java.util.Vector<?> liste = (java.util.Vector<?>) in.readObject();
            assertEquals(1, ((java.util.Vector<?>) ((java.util.Vector<?>) liste.elementAt(0)).elementAt(1)).size());
        }
        // the last bluff deleted, its card goes too, and a second delete finds nothing to delete
        menu("Bluffdatei anzeigen");
        BluffListe bl2 = Bedienung.fenster(mer, BluffListe.class);
        Bedienung.klick(Bedienung.knopf(bl2, "Hans Beispiel (1)"));
        JButton loeschen = ProgramStart.find(bl2, JButton.class).stream().filter(k -> "Bluff löschen".equals(k.getText())).findFirst().get();
        Bedienung.klick(loeschen);
        assertEquals(0, bl2.blnp.getComponentCount());
        Bedienung.klick(loeschen);
        // the list cannot be written (a folder stands where its file goes): said so, the window stays
        byte[] inhalt = java.nio.file.Files.readAllBytes(datei.toPath());
        assertTrue(datei.delete() && datei.mkdir());
        Bedienung.klickSpaeter(Bedienung.knopf(bl2, "\"Exit\""));
        Bedienung.meldung("Ja");
        assertMeldung("OK", "Die Bluffliste konnte nicht gespeichert werden");
        assertTrue(!bl2.isClosed());
        assertTrue(datei.delete());
        java.nio.file.Files.write(datei.toPath(), inhalt);
        Bedienung.klickSpaeter(Bedienung.knopf(bl2, "\"Exit\""));
        Bedienung.meldung("Nein");
        warteBis(bl2::isClosed);
    }

    @Test
    @Order(6)
    void zusaetzlichesFeldBleibtNachDemSpeichern() throws Exception {
        mer.namendatei = DATEI;
        AdressListe al = oeffneListe("neu123");
        int spalten = al.adressenkopf.size();
        // Datei > zusätzliche Felder einfügen: a new field "Handicap" of type Integer
        Bedienung.menu(al.getJMenuBar(), "zusätzliche Felder einfügen");
        JDialog d = Bedienung.dialog("zusätzliche Felder einfügen");
        Bedienung.klick(Bedienung.knopf(d.getContentPane(), "Neu"));
        List<JTextField> felder = ProgramStart.find(d.getContentPane(), JTextField.class);
        Bedienung.eingabe(felder.get(felder.size() - 1), "Handicap");
        JComboBox<?> typ = ProgramStart.find(d.getContentPane(), JComboBox.class).get(0);
        Bedienung.imEdt(() -> typ.setSelectedItem("Integer"));
        Bedienung.klick(Bedienung.knopf(d.getContentPane(), "Ok"));
        Bedienung.klick(Bedienung.knopf(al, "Speichern"));
        Bedienung.imEdt(al::dispose);
        // reopened, the list shows it as a column and each member holds a number for it
        AdressListe neu = oeffneListe("neu123");
        assertEquals(spalten + 1, neu.adressenkopf.size());
        assertEquals("Handicap", neu.adressenkopf.lastElement());
        for (Object n : neu.namen) {
            assertEquals(0, ((Adressenneu2) n).extra.lastElement());
        }
        Bedienung.imEdt(neu::dispose);
    }

    // ---- working the program's windows as a user does (also used by the other club tests) ----

    /** Clicks a menu item of the main window and waits for its action. */
    static void menu(String text) throws Exception {
        Bedienung.menu(Merlin.frame.getJMenuBar(), text);
    }

    /** Waits for a showing dialog with a label that starts with this text. */
    static JDialog dialogMitLabel(String anfang) throws Exception {
        warteBis(() -> {
            AtomicReference<Boolean> da = new AtomicReference<>(false);
            Bedienung.imEdt(() -> da.set(findeDialogMitLabel(anfang) != null));
            return da.get();
        });
        AtomicReference<JDialog> d = new AtomicReference<>();
        Bedienung.imEdt(() -> d.set(findeDialogMitLabel(anfang)));
        return d.get();
    }

    private static JDialog findeDialogMitLabel(String anfang) {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                for (JLabel l : ProgramStart.find((JDialog) w, JLabel.class)) {
                    if (l.getText() != null && l.getText().startsWith(anfang)) {
                        return (JDialog) w;
                    }
                }
            }
        }
        return null;
    }

    /** Waits (up to ProgramStart.GEDULD) until the condition holds. */
    static void warteBis(Callable<Boolean> bedingung) throws Exception {
        for (int i = 0; i < ProgramStart.GEDULD * 10 && !bedingung.call(); i++) {
            Thread.sleep(100);
        }
        assertTrue(bedingung.call(), "Zeit abgelaufen");
    }

    /** Clubdaten > Mitgliederliste > neue Liste: a names file with this club and password. */
    static void neueDatei(String datei, String club, String nummer, String pw) throws Exception {
        menu("neue Liste");
        ClubListe cl = Bedienung.fenster(ProgramStart.merlin(), ClubListe.class);
        Bedienung.imEdt(() -> {
            cl.dateif.setText(datei.replace(".namen", ""));
            cl.namef.setText(club);
            cl.nummerf.setText(nummer);
            cl.mailcpf.setText("cp@club.example");
        });
        Bedienung.klickSpaeter(Bedienung.knopf(cl, "Speichern"));
        passwortEingeben(pw, pw);
        assertMeldung("OK", "wurde erzeugt");
    }

    /** Presses the button of the next message, which must contain this text. */
    static void assertMeldung(String knopf, String text) throws Exception {
        String m = Bedienung.meldung(knopf);
        assertTrue(m.contains(text), m);
    }

    /** Answers the Passwort dialog (two fields, closed by the user's window button). */
    static void passwortEingeben(String pw1, String pw2) throws Exception {
        JPasswordField f = Bedienung.dialogMit(JPasswordField.class);
        Bedienung.imEdt(() -> {
            JDialog dia = (JDialog) SwingUtilities.getWindowAncestor(f);
            List<JPasswordField> felder = ProgramStart.find(dia, JPasswordField.class);
            felder.get(0).setText(pw1);
            felder.get(1).setText(pw2);
            dia.dispose();
        });
    }

    /** Answers the password question of the member list. */
    static void passwortAbfrage(String pw) throws Exception {
        JDialog d = Bedienung.dialog("Passwort-Eingabe");
        Bedienung.imEdt(() -> ProgramStart.find(d, JPasswordField.class).get(0).setText(pw));
        Bedienung.klickSpaeter(Bedienung.knopf(d.getContentPane(), "Ok"));
    }

    /** Clubdaten > Mitgliederliste > Liste anzeigen/ändern with this password. */
    static AdressListe oeffneListe(String pw) throws Exception {
        menuSpaeter("Liste anzeigen/ändern");
        passwortAbfrage(pw);
        return warteAuf(AdressListe.class);
    }

    static JDialog neuerEintrag(AdressListe al) throws Exception {
        Bedienung.klick(Bedienung.knopf(al, "Neu"));
        return Bedienung.dialog("Neuer Adresseintrag");
    }

    /** Selects the table row of the member with this surname. */
    static void waehle(AdressListe al, String name) throws Exception {
        Bedienung.imEdt(() -> {
            JTable t = al.adressen;
            for (int r = 0; r < t.getRowCount(); r++) {
                if (name.equals(((Adressenneu2) al.namen.elementAt(al.adresssorter.indexes[r])).name)) {
                    t.setRowSelectionInterval(r, r);
                }
            }
        });
    }

    /** Clicks a menu item of the main window without waiting (its action may show a modal dialog). */
    static void menuSpaeter(String text) {
        Bedienung.menuSpaeter(Merlin.frame.getJMenuBar(), text);
    }

    /** Waits until an internal frame of this class is shown on the desktop. */
    static <T extends JInternalFrame> T warteAuf(Class<T> typ) throws Exception {
        for (int i = 0; i < ProgramStart.GEDULD * 10; i++) {
            ProgramStart.waitForEventQueue();
            for (JInternalFrame f : ProgramStart.merlin().desktop.getAllFrames()) {
                if (typ.isInstance(f) && f.isVisible() && !f.isClosed()) {
                    return typ.cast(f);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("Fenster fehlt: " + typ.getName());
    }

    static void schliesseFenster(Merlin m) throws Exception {
        Bedienung.imEdt(() -> {
            for (JInternalFrame f : m.desktop.getAllFrames()) {
                if (f instanceof AdressListe || f instanceof ClubListe || f instanceof CpListe) {
                    f.dispose();
                }
            }
        });
    }
}
