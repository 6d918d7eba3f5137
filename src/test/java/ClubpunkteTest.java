import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Club points from a scored pair tournament into the old, the second members' and the new CP
 * list, and the CP settlement of the old and the new list sent ("Senden") to the federation
 * through the program's own mail account; then the tournament in the club statistics, its
 * result list with the classes of the members' groups, and as a trip ("Reiseveranstaltung")
 * with CP certificates and journal. The fixed host names resolve to this machine (src/test/resources/hosts), where a mail
 * server listens on the code's port 587. A sent settlement is archived and a new list begun.
 * The tests build on each other and run in order.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClubpunkteTest {
    static Merlin mer;
    static GreenMail server;
    static String altNamen;
    static PaarTurnierFenster tf;
    static final String LAUF = Long.toString(System.currentTimeMillis() % 1000000);

    @BeforeAll
    static void starte() throws Exception {
        mer = ProgramStart.merlin();
        altNamen = mer.namendatei;
        // port 587 is fixed in the code; another build on this machine may hold it for a while
        for (int versuch = 0; server == null; versuch++) {
            ServerSetup smtp = new ServerSetup(587, "127.0.0.1", ServerSetup.PROTOCOL_SMTP);
            smtp.setServerStartupTimeout(ProgramStart.GEDULD * 1000L); // GreenMail's 2 s are short on a loaded machine
            GreenMail g = new GreenMail(smtp);
            try {
                g.start();
                server = g;
            } catch (IllegalStateException belegt) {
                g.stop();
                if (versuch == 30) {
                    throw belegt;
                }
                Thread.sleep(2000);
            }
        }
        server.setUser("cp@club.example", mer.username2, mer.password2);
        // twelve first members who collect CP, numbers 3001..3012
        String datei = "hct" + LAUF + ".namen";
        MitgliederTest.neueDatei(datei, "BC Punkte", "12.345", "");
        mer.namendatei = datei;
        AdressListe al = MitgliederCsvTest.oeffne();
        MitgliederCsvTest.importiere(al, new File(ClubpunkteTest.class.getResource("/hc_cpspieler.csv").toURI()));
        Bedienung.klick(Bedienung.knopf(al, "Speichern"));
        Bedienung.imEdt(al::dispose);
    }

    @AfterAll
    static void ende() throws Exception {
        mer.namendatei = altNamen;
        server.stop();
        // the CP mailers put their settings into the system properties
        System.getProperties().keySet().removeIf(k -> k.toString().startsWith("mail.smtp."));
        Bedienung.imEdt(() -> {
            for (JInternalFrame f : mer.desktop.getAllFrames()) {
                if (f instanceof PaarTurnierFenster || f instanceof CpListe || f instanceof CpListe2 || f instanceof CpListeNeu) {
                    f.dispose();
                }
            }
        });
    }

    @Test
    @Order(1)
    void clubpunkteEinesTurniersInDerListe() throws Exception {
        tf = gespieltesTurnier();
        // CP: 3 tables, one ranking over both lines (1-Linie): cphow.dat row 3 gives 30, 20, 10
        // for places 1..3; tied places share them: 1/2 -> 25, 3/4 -> 5, 5/6 -> 0 (factor 1,0)
        SwingUtilities.invokeLater(tf.cptt::doClick);
        Bedienung.klick(Bedienung.knopf(Bedienung.dialog("Clubpunktberechnung").getContentPane(), "Ok"));
        // a club tournament's CP go on to the new CP list at once
        MitgliederTest.assertMeldung("OK", ".cpdatneu an Position: 1 gespeichert");
        int[] erwartet = {25, 5, 0, 25, 5, 0};
        int[] paare = {1, 2, 3, 101, 102, 103};
        for (int i = 0; i < paare.length; i++) {
            assertEquals(erwartet[i], paar(paare[i]).cp, "Paar " + paare[i]);
        }

        // Turnier > Clubpunkte -> Liste: the old list
        SwingUtilities.invokeLater(tf.cpuebertt::doClick);
        MitgliederTest.assertMeldung("OK", "_neu.cpdat an Position: 1 gespeichert");
        MitgliederTest.menuSpaeter("Clubpunktliste anzeigen (alt)");
        CpListe cp = MitgliederTest.warteAuf(CpListe.class);
        assertEquals(1, cp.turnamen.size());
        assertEquals(new File(tf.dateiname).getName(), cp.turnamen.elementAt(0));
        // Adler/Berg and Gans/Hahn 25 each, Claus/Dorn and Igel 5; Jung is a second member
        String[] namen = {"Adler", "Berg", "Gans", "Hahn", "Claus", "Dorn", "Igel", "Eck", "Lerche"};
        int[] cps = {25, 25, 25, 25, 5, 5, 5, 0, 0};
        for (int i = 0; i < namen.length; i++) {
            assertEquals(cps[i], turnierCp(cp.nliste, cp.pliste, namen[i]), namen[i]);
        }
        assertTrue(cp.nliste.stream().noneMatch(z -> ((Vector<?>) z).elementAt(3).equals("Jung")));
        // "Reiseveranstaltung": organiser, trip, participants; both HTML files give each member's number
        Bedienung.klickSpaeter(Bedienung.knopf(cp, "Reiseveranstaltung"));
        for (String antwort : new String[] {"Reisebüro Test", "Herbstreise", "12"}) {
            Bedienung.antworte(antwort, "OK");
        }
        Bedienung.meldung("Nicht senden");
        String key = "export/CP_" + cp.cpdateiname.substring(0, cp.cpdateiname.lastIndexOf("."));
        for (String html : new String[] {key + ".html", key + "_turniere.html"}) {
            String text = new String(java.nio.file.Files.readAllBytes(new File(html).toPath()), "ISO-8859-1").replaceAll("(<[^>]*>|\\s)+", " ");
            assertTrue(text.contains("3001 Adler, Anton") && text.contains("3008 Hahn, Hilde"), text);
        }
        Bedienung.imEdt(cp::dispose);

        // Turnier > Clubpunkte (Zweitmitglieder) -> Liste, and that list
        SwingUtilities.invokeLater(tf.cpueber2tt::doClick);
        MitgliederTest.assertMeldung("OK", "gespeichert");
        MitgliederTest.menuSpaeter("Clubpunktliste \"Zweitmitglieder\" anzeigen");
        CpListe2 zweit = MitgliederTest.warteAuf(CpListe2.class);
        assertEquals(5, turnierCp(zweit.nliste, zweit.pliste, "Jung"));
        Bedienung.imEdt(zweit::dispose);
    }

    @Test
    @Order(2)
    void alteCpListeWirdVersendetUndAbgerechnet() throws Exception {
        int vorher = gesendet().size();
        MitgliederTest.menuSpaeter("Clubpunktliste anzeigen (alt)");
        CpListe cp = MitgliederTest.warteAuf(CpListe.class);
        String key = cp.cpdateiname.substring(0, cp.cpdateiname.indexOf("_neu"));
        Bedienung.klickSpaeter(Bedienung.knopf(cp, "Exportieren"));
        Bedienung.meldung("Senden");
        MitgliederTest.assertMeldung("OK", "wurde versendet");

        MimeMessage m = naechsteMail();
        assertEquals("mp-sekretariat@sportorg.example", m.getAllRecipients()[0].toString());
        assertEquals("CP-Abrechnung BC Punkte", m.getSubject());
        List<String> anhaenge = anhaenge(m);
        assertTrue(anhaenge.contains("CP_" + key + ".xls"), anhaenge.toString());
        assertTrue(anhaenge.contains("CP_" + key + "_neu.csv"), anhaenge.toString());
        // the CSV sent holds the tournament's CP of the collectors
        String csv = new String(java.nio.file.Files.readAllBytes(new File("export/CP_" + key + "_neu.csv").toPath()), "ISO-8859-1");
        assertTrue(csv.contains("Adler"), csv);
        // the sent-mail log is the one the program reads, and the list was archived
        assertEquals(vorher + 1, gesendet().size());
        File archiv = new File("namen/" + key + "_neu.cpalt");
        assertTrue(archiv.isFile(), archiv.getPath());

        // "abgerechnete Clubpunktliste anzeigen" offers the list just archived
        MitgliederTest.menuSpaeter("abgerechnete Clubpunktliste anzeigen");
        JFileChooser fc = Bedienung.dialogMit(JFileChooser.class);
        assertEquals(archiv.getName(), fc.getSelectedFile().getName());
        Bedienung.imEdt(() -> {
            fc.setSelectedFile(archiv.getAbsoluteFile());
            fc.approveSelection();
        });
        CpListe alt = MitgliederTest.warteAuf(CpListe.class);
        assertEquals(25, turnierCp(alt.nliste, alt.pliste, "Adler"));
        Bedienung.imEdt(alt::dispose);

        // the new list begun after the settlement is empty
        MitgliederTest.menuSpaeter("Clubpunktliste anzeigen (alt)");
        CpListe neu = MitgliederTest.warteAuf(CpListe.class);
        assertEquals(0, neu.turnamen.size());
        // "Abrechnen", "Liste vorher ausdrucken": Ja prints it, then it is archived as the next number
        String key2 = neu.cpdateiname.substring(0, neu.cpdateiname.indexOf("_neu"));
        // "Abrechnen", the question window closed without an answer: nothing is settled
        Bedienung.klickSpaeter(Bedienung.knopf(neu, "Abrechnen"));
        AtomicReference<JInternalFrame> frage = new AtomicReference<>();
        MitgliederTest.warteBis(() -> {
            Bedienung.imEdt(() -> {
                for (JInternalFrame f : mer.desktop.getAllFrames()) {
                    if (f.isShowing() && !ProgramStart.find(f, javax.swing.JOptionPane.class).isEmpty()) {
                        frage.set(f);
                    }
                }
            });
            return frage.get() != null;
        });
        Bedienung.imEdt(frage.get()::doDefaultCloseAction);
        ProgramStart.waitForEventQueue();
        assertTrue(neu.isVisible());
        assertTrue(!new File("namen/" + key2 + "_neu.cpalt").exists());
        TestDrucker.anmelden();
        Bedienung.imEdt(() -> {
            if (!Arrays.asList(mer.printerservices).contains(TestDrucker.DRUCKER)) {
                mer.printerservices = java.awt.print.PrinterJob.lookupPrintServices();
            }
            mer.printer = Arrays.asList(mer.printerservices).indexOf(TestDrucker.DRUCKER);
        });
        int seiten = TestDrucker.DRUCKER.seiten();
        Bedienung.klickSpaeter(Bedienung.knopf(neu, "Abrechnen"));
        assertTrue(Bedienung.meldung("Ja").contains("Liste vorher ausdrucken"));
        if (!mer.dein.printdirect) {
            ClubDruckTest.druckdialogBestaetigen();
        }
        MitgliederTest.warteBis(() -> !neu.isVisible());
        assertTrue(TestDrucker.DRUCKER.seiten() > seiten);
        assertTrue(new File("namen/" + key2 + "_neu.cpalt").isFile());
    }

    @Test
    @Order(4)
    void neueCpListeAlsExcelDatei() throws Exception {
        // Export > Liste als Excel-Datei speichern: sheet "Abrechnung" holds club and external CP
        MitgliederTest.menuSpaeter("Liste anzeigen/exportieren");
        CpListeNeu cp = MitgliederTest.warteAuf(CpListeNeu.class);
        File xls = new File("export/CP_" + cp.cpdateiname.substring(0, cp.cpdateiname.lastIndexOf(".")) + ".xls");
        xls.delete();
        Bedienung.menu(cp.getJMenuBar(), "Liste als Excel-Datei speichern");
        jxl.Workbook wb = jxl.Workbook.getWorkbook(xls);
        jxl.Sheet sh = wb.getSheet("Abrechnung");
        // Hahn: 25 + 25 from the club tournament twice, 12 from the external one; Dorn 5 + 5, 7 external
        java.util.Map<String, String> cps = new java.util.HashMap<>();
        for (int r = 8; r < sh.getRows(); r++) {
            cps.put(sh.getCell(2, r).getContents(), sh.getCell(4, r).getContents() + "/" + sh.getCell(5, r).getContents() + "/" + sh.getCell(6, r).getContents());
        }
        wb.close();
        assertEquals("62/62/0", cps.get("Hahn"));
        assertEquals("17/10/7", cps.get("Dorn"));
        Bedienung.imEdt(cp::dispose);
    }

    @Test
    @Order(5)
    void neueCpListeWirdEingereicht() throws Exception {
        MitgliederTest.menuSpaeter("Liste anzeigen/exportieren");
        CpListeNeu cp = MitgliederTest.warteAuf(CpListeNeu.class);
        assertEquals(25, turnierCp(cp.nliste, cp.pliste, "Hahn"));
        assertEquals(5, turnierCp(cp.nliste, cp.pliste, "Dorn"));
        Bedienung.klickSpaeter(Bedienung.knopf(cp, "CP einreichen"));
        Bedienung.meldung("Senden");
        MitgliederTest.assertMeldung("OK", "wurde versendet");
        MimeMessage m = naechsteMail();
        assertEquals("mp-sekretariat@empfaenger.example", m.getAllRecipients()[0].toString());
        assertEquals("cp@club.example", m.getReplyTo()[0].toString());
        assertTrue(anhaenge(m).stream().anyMatch(a -> a.endsWith(".xls")), anhaenge(m).toString());
    }

    @Test
    @Order(6)
    void statistikDerClubturniere() throws Exception {
        // the tournament's side of the statistics (offered in the tournament window to one
        // licensee only; the test starts behind that check)
        SwingUtilities.invokeLater(() -> new TurnierStatistik(tf).setstatistik());
        Bedienung.klick(Bedienung.knopf(Bedienung.dialog("Turnierstatistik").getContentPane(), "Ok"));
        ProgramStart.waitForEventQueue();
        String jahr = new SimpleDateFormat("yy").format(tf.turnier.datum);
        // Clubdaten > Statistik der Clubturniere anzeigen > year
        TurnierStatistik st = new TurnierStatistik(mer, jahr);
        assertTrue(st.showtabelle(), st.errorstring);
        assertEquals(1, st.turlist.size());
        Object[] tur = (Object[]) st.turlist.elementAt(0);
        assertEquals(12, tur[3], "Spieler");
        assertEquals(12, tur[4], "Mitglieder");
        assertEquals(0, tur[5], "Gäste");
        assertEquals(0, tur[6], "Junioren");
        // "Statistik 1": the chart of the first row's tournaments, printed
        TestDrucker.anmelden();
        Bedienung.imEdt(() -> {
            if (!Arrays.asList(mer.printerservices).contains(TestDrucker.DRUCKER)) {
                mer.printerservices = java.awt.print.PrinterJob.lookupPrintServices();
            }
            mer.printer = Arrays.asList(mer.printerservices).indexOf(TestDrucker.DRUCKER);
            st.statistiktabelle.setRowSelectionInterval(0, 0);
        });
        // "Drucken": the year's table onto one page
        int tabelle = TestDrucker.DRUCKER.seiten();
        int auftraege = TestDrucker.DRUCKER.auftraege();
        Bedienung.klickSpaeter(Bedienung.knopf(st, "Drucken"));
        ClubDruckTest.druckdialogBestaetigen();
        TestDrucker.DRUCKER.warteAufDruck(auftraege);
        assertEquals(tabelle + 1, TestDrucker.DRUCKER.seiten());
        assertTrue(TestDrucker.bedruckt(TestDrucker.DRUCKER.seitenAb(tabelle).get(0)));
        Bedienung.klick(Bedienung.knopf(st, "Statistik 1"));
        JInternalFrame kurve = Arrays.stream(mer.desktop.getAllFrames()).filter(f -> String.valueOf(f.getTitle()).startsWith("Turnierstatistik - ")).findFirst().get();
        int vorher = TestDrucker.DRUCKER.seiten();
        int auftraege2 = TestDrucker.DRUCKER.auftraege();
        Bedienung.klickSpaeter(Bedienung.knopf(kurve, "Drucken"));
        ClubDruckTest.druckdialogBestaetigen();
        TestDrucker.DRUCKER.warteAufDruck(auftraege2);
        assertTrue(TestDrucker.DRUCKER.seiten() > vorher);
        assertTrue(TestDrucker.DRUCKER.seitenAb(vorher).stream().allMatch(TestDrucker::bedruckt));
        Bedienung.imEdt(kurve::dispose);
        st.dispose();
    }

    @Test
    @Order(7)
    void ergebnislisteMitGruppenzugehoerigkeit() throws Exception {
        // Ergebnisse > Endergebnis with the classes of the names file's groups (GetZu): Adler and
        // Berg are in group 1 (ranked as "T"), everybody else in group 2 ("A")
        SwingUtilities.invokeLater(() -> tf.ergebnisaus(5));
        MitgliederTest.assertMeldung("OK", "des letzten Jahres wurde nicht gefunden");
        PaarErgebnisListe pe = null;
        for (int i = 0; i < ProgramStart.GEDULD * 10 && pe == null; i++) {
            ProgramStart.waitForEventQueue();
            for (JInternalFrame f : tf.desk.getAllFrames()) {
                if (f instanceof PaarErgebnisListe) {
                    pe = (PaarErgebnisListe) f;
                }
            }
            Thread.sleep(100);
        }
        JTable t = ProgramStart.find(pe, JTable.class).get(0);
        // columns: place, class place, percent, points, of, pair, names, remark, CP; tied pairs
        // may come in either order, the class places count in the rows' order
        assertEquals(6, t.getRowCount());
        java.util.Map<String, String> cpJePaar = java.util.Map.of("1", "25", "101", "25", "2", "5", "102", "5", "3", "", "103", "");
        int a = 0;
        for (int r = 0; r < 6; r++) {
            String paar = String.valueOf(t.getValueAt(r, 5)).trim();
            String klasse = String.valueOf(t.getValueAt(r, 1)).replaceAll("\\s+", " ").trim();
            assertEquals(paar.equals("1") ? "T 1" : "A " + (++a), klasse, "Paar " + paar);
            assertEquals(cpJePaar.get(paar), String.valueOf(t.getValueAt(r, 8)).trim(), "Paar " + paar);
        }
        PaarErgebnisListe liste = pe;
        Bedienung.imEdt(liste::dispose);
    }

    @Test
    @Order(8)
    void reiseveranstaltungMitZertifikatenUndJournal() throws Exception {
        // Turnier > Turnierdaten -> "Reiseveranstaltung": the trip's name and organiser
        SwingUtilities.invokeLater(tf.cpueber3tt::doClick);
        Bedienung.antworte("Herbstreise " + LAUF, "OK");
        Bedienung.antworte("Reisebüro Test", "OK");
        MitgliederTest.assertMeldung("OK", tf.turnier.name);
        MitgliederTest.menuSpaeter("aktuelle Turnierliste \"Reiseveranstaltung\" anzeigen");
        CpListe3 reise = MitgliederTest.warteAuf(CpListe3.class);
        assertEquals("Turnierliste: Herbstreise " + LAUF, reise.getTitle());
        assertEquals(List.of(new File(tf.dateiname).getName()), new ArrayList<>(reise.turnamen));
        assertEquals(12, reise.nliste.size());
        // Drucken: CP certificates and the trip journal open as preview windows
        for (String was : new String[] {"CP-Sammelzertifikate", "\"Reisejournal\""}) {
            Bedienung.klickSpaeter(Bedienung.knopf(reise, "Drucken"));
            javax.swing.JDialog d = (javax.swing.JDialog) javax.swing.SwingUtilities.getWindowAncestor(Bedienung.dialogMit(javax.swing.JRadioButton.class));
            Bedienung.imEdt(() -> {
                for (javax.swing.JRadioButton r : ProgramStart.find(d, javax.swing.JRadioButton.class)) {
                    if (r.getText().equals(was)) {
                        r.setSelected(true);
                    }
                }
            });
            Bedienung.klick(Bedienung.knopf(d.getContentPane(), "Ok"));
        }
        MitgliederTest.warteAuf(CPZertifikateAus.class);
        MitgliederTest.warteAuf(JournalAus.class);
        Bedienung.imEdt(() -> {
            for (JInternalFrame f : mer.desktop.getAllFrames()) {
                if (f instanceof CPZertifikateAus || f instanceof JournalAus || f instanceof CpListe3) {
                    f.dispose();
                }
            }
        });
    }

    @Test
    @Order(3)
    void altenImportExternesTurnierUndExterneCpInDerNeuenListe() throws Exception {
        // the tournament once more into the old list (settled in test 2), then imported from
        // there into the new one: Turniere > "ALte" CP-Verwaltung importieren
        SwingUtilities.invokeLater(tf.cpuebertt::doClick);
        MitgliederTest.assertMeldung("OK", "gespeichert");
        MitgliederTest.menuSpaeter("Liste anzeigen/exportieren");
        CpListeNeu cp = MitgliederTest.warteAuf(CpListeNeu.class);
        assertEquals(1, cp.turlist.size());
        Bedienung.menuSpaeter(cp.getJMenuBar(), "\"ALte\" CP-Verwaltung importieren");
        Bedienung.meldung("Importierte Daten speichern");
        ProgramStart.waitForEventQueue();
        assertEquals(2, cp.turlist.size());
        for (int t = 0; t < 2; t++) {
            assertEquals(25, (Integer) ((Object[]) ((Vector<?>) cp.pliste.elementAt(reihe(cp.nliste, "Hahn"))).elementAt(t))[0]);
            assertEquals(5, (Integer) ((Object[]) ((Vector<?>) cp.pliste.elementAt(reihe(cp.nliste, "Dorn"))).elementAt(t))[0]);
        }
        // the old list was settled: a new empty one, the rest CP (25 + 25, 5 + 5) written back to the names
        MitgliederTest.menuSpaeter("Clubpunktliste anzeigen (alt)");
        CpListe alt = MitgliederTest.warteAuf(CpListe.class);
        assertEquals(0, alt.turnamen.size());
        JTable ta = alt.tabelle;
        int rest = ta.getColumnModel().getColumnIndex("Rest CP (alt)");
        assertEquals(50, ta.getValueAt(zeile(ta, "Hahn"), rest));
        assertEquals(10, ta.getValueAt(zeile(ta, "Dorn"), rest));
        Bedienung.imEdt(alt::dispose);
        int turniere = cp.turlist.size();
        // the last day of this year: after the club tournament
        String jahr = new SimpleDateFormat("yyyy").format(new Date());
        String ende = "31.12." + jahr.substring(2);
        // Turniere > Externes Turnier hinzufügen: date, factor, kind; it is saved at once
        Bedienung.menuSpaeter(cp.getJMenuBar(), "Externes Turnier hinzufügen");
        javax.swing.JDialog d = Bedienung.dialog("Zusätzliches Turnier einfügen");
        Bedienung.imEdt(() -> {
            List<JTextField> f = ProgramStart.find(d.getContentPane(), JTextField.class);
            f.get(0).setText(ende);
            f.get(2).setText("1");
            f.get(3).setText("Paar 4");
        });
        Bedienung.klick(Bedienung.knopf(d.getContentPane(), "Ok"));
        assertEquals(turniere + 1, cp.turlist.size());
        assertEquals(jahr + "_12_31.extern", cp.turnamen.elementAt(turniere));
        // CP of that tournament for Hahn through the cell's CP dialog, external CP for Dorn
        CpListeNeu liste = MitgliederTest.warteAuf(CpListeNeu.class);
        JTable t = liste.tabelle;
        int spalte = t.getColumnModel().getColumnIndex(ende);
        int hahn = zeile(t, "Hahn");
        Bedienung.imEdt(() -> t.editCellAt(hahn, spalte));
        Bedienung.klickSpaeter((AbstractButton) t.getEditorComponent());
        javax.swing.JDialog e = Bedienung.dialog("CP - Eingabe");
        Bedienung.imEdt(() -> {
            List<JTextField> f = ProgramStart.find(e.getContentPane(), JTextField.class);
            f.get(0).setText("2.");
            f.get(1).setText("12");
        });
        Bedienung.klick(Bedienung.knopf(e.getContentPane(), "Ok"));
        Bedienung.imEdt(() -> t.setValueAt(7, zeile(t, "Dorn"), t.getColumnModel().getColumnIndex("Externe CP")));
        Bedienung.klick(Bedienung.knopf(liste, "\"Exit\""));

        // reopened, the list holds both
        MitgliederTest.menuSpaeter("Liste anzeigen/exportieren");
        CpListeNeu neu = MitgliederTest.warteAuf(CpListeNeu.class);
        assertEquals(12, (Integer) ((Object[]) ((Vector<?>) neu.pliste.elementAt(reihe(neu.nliste, "Hahn"))).elementAt(turniere))[0]);
        JTable t2 = neu.tabelle;
        assertEquals(7, t2.getValueAt(zeile(t2, "Dorn"), t2.getColumnModel().getColumnIndex("Externe CP")));
        // the club tournament's CP stay where they were
        assertEquals(25, turnierCp(neu.nliste, neu.pliste, "Hahn"));
        Bedienung.imEdt(neu::dispose);
    }

    @Test
    @Order(9)
    void abgebrocheneAuswahlDerAbgerechnetenListeLaedtNichts() throws Exception {
        MitgliederTest.menuSpaeter("abgerechnete Clubpunktliste anzeigen");
        JFileChooser fc = Bedienung.dialogMit(JFileChooser.class);
        Bedienung.imEdt(fc::cancelSelection);
        MitgliederTest.assertMeldung("OK", "nicht vorhanden");
        ProgramStart.waitForEventQueue();
        assertTrue(Arrays.stream(mer.desktop.getAllFrames()).noneMatch(f -> f instanceof CpListe));
    }

    @Test
    @Order(10)
    void gesamtwertungMitDemTurnier() throws Exception {
        // the tournament counts for the overall ranking (its basic data's flag), its result is
        // handed on (Ergebnis -> Gesamtwertung) and shown from Clubdaten
        Bedienung.imEdt(() -> {
            tf.aktklasse.dummyvector.setElementAt(Boolean.TRUE, 2);
            tf.seriegt.setEnabled(true);
        });
        Bedienung.klick(tf.seriegt);
        // the stored column layout (ini/serieG.ein) of an earlier run gone
        File ein = new File("ini/serieG.ein");
        ein.delete();
        MitgliederTest.menuSpaeter("\"Gesamtwertung\" anzeigen");
        SerieG g = MitgliederTest.warteAuf(SerieG.class);
        assertEquals(List.of("", new File(tf.dateiname).getName()), new ArrayList<>(g.turniernamen));
        // twelve players with a result, besides the header row
        assertEquals(13, g.ergebnisse.size());
        // the tournament column's context menu (right click into it): its data, then its results
        Bedienung.menu(kontextmenue(g.serietabelle, "1"), "Turnierdaten ändern");
        javax.swing.JDialog daten = Bedienung.dialog("Ändere Turnierdaten");
        List<JTextField> f = ProgramStart.find(daten.getContentPane(), JTextField.class);
        assertEquals(new SimpleDateFormat("dd.MM.yy").format(tf.turnier.datum), f.get(0).getText());
        assertEquals(new File(tf.dateiname).getName(), f.get(1).getText());
        assertEquals("24", f.get(2).getText());
        Bedienung.klick(Bedienung.knopf(daten.getContentPane(), "Abbruch"));
        Bedienung.menuSpaeter(kontextmenue(g.serietabelle, "1"), "Turnierergebnisse ändern");
        javax.swing.JDialog erg = Bedienung.dialog("Ergebniseingabe");
        assertEquals(200, Bedienung.nach(erg.getContentPane(), "Frau  Hilde Hahn", DezimalField.class).getValue());
        Bedienung.klick(Bedienung.knopf(erg.getContentPane(), "Ok"));
        Bedienung.imEdt(g::dispose);
        // stored with the name column dragged behind the tournament
        java.nio.file.Files.write(ein.toPath(), "spalte0=3\nspalte1=0\nspalte2=1\nspalte3=2\n".getBytes());
        MitgliederTest.menuSpaeter("\"Gesamtwertung\" anzeigen");
        SerieG g2 = MitgliederTest.warteAuf(SerieG.class);
        // Exportieren (at least one tournament): the ranking page in the homepage folder, names and ratings from their own columns
        assertTrue(exportiere(g2, 1).contains("Hahn"));
        // Drucken (all entries): the same columns on the page
        int auftraege = TestDrucker.DRUCKER.auftraege();
        Bedienung.klickSpaeter(Bedienung.knopf(g2, "Drucken"));
        Bedienung.meldung("Alle Eintrage drucken");
        ClubDruckTest.druckdialogBestaetigen();
        TestDrucker.DRUCKER.warteAufDruck(auftraege);
        assertTrue(TestDrucker.DRUCKER.fehler.isEmpty(), () -> "" + TestDrucker.DRUCKER.fehler);
        Bedienung.menuSpaeter(kontextmenue(g2.serietabelle, "1"), "Turniereintrag löschen");
        // "Turniereintrag löschen" asks for the column's one
        assertEquals("Merlin Frage: Turnier vom " + f.get(0).getText() + " löschen?", Bedienung.meldung("Nein"));
        // the tournament column dragged behind the name in the window, then deleted (Ja): the
        // rebuilt table still gives the export its names (not stored: no Exit)
        Bedienung.imEdt(() -> g2.serietabelle.moveColumn(2, 3));
        Bedienung.menuSpaeter(kontextmenue(g2.serietabelle, "1"), "Turniereintrag löschen");
        Bedienung.meldung("Ja");
        ProgramStart.waitForEventQueue();
        assertTrue(exportiere(g2, 0).contains("Hahn"));
        Bedienung.imEdt(g2::dispose);
        // stored with the first tournament column behind another one: it opens in the columns' own order
        java.nio.file.Files.write(ein.toPath(), "spalte3=4\n".getBytes());
        MitgliederTest.menuSpaeter("\"Gesamtwertung\" anzeigen");
        SerieG g3 = MitgliederTest.warteAuf(SerieG.class);
        assertEquals(3, g3.serietabelle.getColumnModel().getColumnIndex("1"));
        Bedienung.klick(Bedienung.knopf(g3, "\"Exit\""));
        // stored with Name and Ø both behind the tournament: each its own place after it, export
        // right, and Exit stores the layout as it was read
        java.nio.file.Files.write(ein.toPath(), "spalte0=2\nspalte1=3\nspalte2=0\nspalte3=1\n".getBytes());
        MitgliederTest.menuSpaeter("\"Gesamtwertung\" anzeigen");
        SerieG g4 = MitgliederTest.warteAuf(SerieG.class);
        assertTrue(exportiere(g4, 1).contains("Hahn"));
        Bedienung.klick(Bedienung.knopf(g4, "\"Exit\""));
        Properties gespeichert = new Properties();
        try (FileInputStream in = new FileInputStream(ein)) {
            gespeichert.load(in);
        }
        assertEquals(List.of("2", "3", "0", "1"), List.of(gespeichert.getProperty("spalte0"), gespeichert.getProperty("spalte1"),
                gespeichert.getProperty("spalte2"), gespeichert.getProperty("spalte3")));
        // a tournament added from the context menu (neues Turnier einfügen) is stored by Exit and read back
        MitgliederTest.menuSpaeter("\"Gesamtwertung\" anzeigen");
        SerieG g5 = MitgliederTest.warteAuf(SerieG.class);
        Bedienung.menuSpaeter(kontextmenue(g5.serietabelle, "1"), "neues Turnier einfügen");
        Bedienung.klick(Bedienung.knopf(Bedienung.dialog("Neues Turnier: Turnierdaten").getContentPane(), "Ok"));
        Bedienung.klick(Bedienung.knopf(g5, "\"Exit\""));
        MitgliederTest.menuSpaeter("\"Gesamtwertung\" anzeigen");
        SerieG g6 = MitgliederTest.warteAuf(SerieG.class);
        assertEquals(new ArrayList<>(g5.turniernamen), new ArrayList<>(g6.turniernamen));
        assertEquals(3, g6.turniernamen.size());
        // one whose date does not parse is added with today's date, stored and read back beside the others
        String heute = new SimpleDateFormat("dd.MM.yy").format(new Date());
        java.util.function.Function<SerieG, Long> vonHeute = s -> s.turniere.stream().skip(1)
                .filter(t -> heute.equals(new SimpleDateFormat("dd.MM.yy").format(((Object[]) t)[1]))).count();
        long vorher = vonHeute.apply(g6);
        Bedienung.menuSpaeter(kontextmenue(g6.serietabelle, "1"), "neues Turnier einfügen");
        javax.swing.JDialog neu = Bedienung.dialog("Neues Turnier: Turnierdaten");
        Bedienung.imEdt(() -> ProgramStart.find(neu.getContentPane(), JTextField.class).get(0).setText("abc"));
        Bedienung.klick(Bedienung.knopf(neu.getContentPane(), "Ok"));
        Bedienung.klick(Bedienung.knopf(g6, "\"Exit\""));
        MitgliederTest.menuSpaeter("\"Gesamtwertung\" anzeigen");
        SerieG g7 = MitgliederTest.warteAuf(SerieG.class);
        assertEquals(4, g7.turniernamen.size());
        assertEquals(vorher + 1, vonHeute.apply(g7));
        Bedienung.klick(Bedienung.knopf(g7, "\"Exit\""));
    }

    /** Exportieren with this least number of tournaments: the text of the ranking page written into the homepage folder. */
    static String exportiere(SerieG g, int mindestens) throws Exception {
        File seite = new File(mer.homepageordner, g.namlist + "_rating_mp.html");
        seite.delete();
        Bedienung.klickSpaeter(Bedienung.knopf(g, "Exportieren"));
        javax.swing.JDialog d = Bedienung.dialog("Exporteinstellungen");
        Bedienung.imEdt(() -> ProgramStart.find(d, WholeNumberField.class).get(0).setValue(mindestens));
        Bedienung.klick(Bedienung.knopf(d.getContentPane(), "Speichern"));
        return new String(java.nio.file.Files.readAllBytes(seite.toPath()), "UTF-8");
    }

    /** Right-clicks the first cell of the table's column with this header; the context menu shown. */
    static JPopupMenu kontextmenue(JTable t, String spalte) throws Exception {
        AtomicReference<JPopupMenu> menu = new AtomicReference<>();
        Bedienung.imEdt(() -> {
            java.awt.Rectangle r = t.getCellRect(0, t.getColumnModel().getColumnIndex(spalte), true);
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                    r.x + 1, r.y + 1, 1, true, MouseEvent.BUTTON3));
            menu.set((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]);
            // closed as a click on an item closes it
            MenuSelectionManager.defaultManager().clearSelectedPath();
        });
        return menu.get();
    }

    static int reihe(Vector<?> nliste, String name) {
        for (int r = 0; r < nliste.size(); r++) {
            if (name.equals(((Vector<?>) nliste.elementAt(r)).elementAt(3))) {
                return r;
            }
        }
        throw new AssertionError("nicht in der Liste: " + name);
    }

    /** The table row (view) of the member with this surname. */
    static int zeile(JTable t, String name) {
        int namen = t.getColumnModel().getColumnIndex("Name");
        for (int r = 0; r < t.getRowCount(); r++) {
            if (name.equals(t.getValueAt(r, namen))) {
                return r;
            }
        }
        throw new AssertionError("keine Zeile " + name);
    }

    /**
     * A pair tournament as a club scores one: Mitchell with 3 tables, 3 rounds and 2 boards a
     * round; members entered by "#number"; made part scores whose size follows the pairs'
     * strength (N/S 1 > 2 > 3, O/W 101 > 102 > 103); matchpoints computed.
     */
    static PaarTurnierFenster gespieltesTurnier() throws Exception {
        // a day of this year (the class files of the names file are kept per year)
        Date datum = new Date(new SimpleDateFormat("dd.MM.yyyy").parse("01.01." + new SimpleDateFormat("yyyy").format(new Date())).getTime()
                + (Long.parseLong(LAUF) % 300) * 86400000L);
        File datei = new File("turniere/" + new SimpleDateFormat("yyyy").format(datum),
                new SimpleDateFormat("yyyy_MM_dd").format(datum) + ".TUR");
        datei.delete();
        Bedienung.imEdt(mer::newTurnier);
        TurnierGrunddaten tg = mer.turnierneu;
        Bedienung.imEdt(() -> {
            tg.turniervorauswahl.setSelectedIndex(1);
            tg.Tdatum.setText(new SimpleDateFormat("dd.MM.yy").format(datum));
        });
        Bedienung.klick(tg.okbutton);
        PaarTurnierFenster t = MitgliederTest.warteAuf(PaarTurnierFenster.class);

        SwingUtilities.invokeLater(t::moveein);
        ProgramStart.waitForEventQueue();
        Bedienung.klick(Bedienung.knopf(t, AbstractButton.class, "Mitchell-Movement"));
        Bedienung.eingabe(Bedienung.nach(t, "Anzahl Tische", JTextField.class), "3");
        Bedienung.eingabe(Bedienung.nach(t, "Anzahl Runden", JTextField.class), "3");
        Bedienung.eingabe(Bedienung.nach(t, "Anzahl Boards je Runde", JTextField.class), "2");
        klickUndSchliesse(Bedienung.knopf(t, AbstractButton.class, "Ok"));

        Bedienung.klick(t.namentt);
        int nr = 3001;
        for (PaarField p : ProgramStart.find(t, PaarField.class)) {
            List<Component> zeile = Arrays.asList(p.getParent().getComponents());
            int i = zeile.indexOf(p);
            // Name Spieler 1 and 2 follow the number, the three DBV fields and the status fields
            Bedienung.eingabe((JTextField) zeile.get(i + 7), "#" + nr++);
            Bedienung.eingabe((JTextField) zeile.get(i + 8), "#" + nr++);
        }
        klickUndSchliesse(Bedienung.knopf(t, AbstractButton.class, "Ok"));

        SwingUtilities.invokeLater(t.ergtt::doClick);
        ScoreEingabe se = warteAufScores(t);
        int[] score = {-140, -110, 90, 110, 140};
        for (int b = 1; b <= 6; b++) {
            for (int j = 0; j + 1 < se.board.size(); j++) {
                Boardzettelanschrift4 an = (Boardzettelanschrift4) se.board.elementAt(j + 1);
                int s = score[(4 - an.nord) - (104 - an.ost) + 2];
                enter(se.e[j][s < 0 ? 1 : 0], Math.abs(s));
            }
            Bedienung.klick(Bedienung.knopf(se, AbstractButton.class, "Boardnr +"));
        }
        klickUndSchliesse(Bedienung.knopf(se, AbstractButton.class, "\"Exit\""));
        klickUndSchliesse(t.mptt);
        return t;
    }

    /** Clicks and closes what the program shows meanwhile (steps before the tested ones). */
    static void klickUndSchliesse(AbstractButton b) throws Exception {
        SwingUtilities.invokeLater(b::doClick);
        ProgramStart.waitForEventQueue();
        Thread.sleep(300);
        ProgramStart.closeDialogs();
    }

    static NameListeNeu2 paar(int nummer) {
        for (Object g : tf.aktklasse.namen) {
            for (Object o : (Vector<?>) g) {
                if (((NameListeNeu2) o).nummer == nummer) {
                    return (NameListeNeu2) o;
                }
            }
        }
        throw new AssertionError("kein Paar " + nummer);
    }

    /** The CP of the list's one tournament for the member with this surname. */
    static int turnierCp(Vector<?> nliste, Vector<?> pliste, String name) {
        for (int r = 0; r < nliste.size(); r++) {
            Vector<?> zeile = (Vector<?>) nliste.elementAt(r);
            if (name.equals(zeile.elementAt(3))) {
                return (Integer) ((Object[]) ((Vector<?>) pliste.elementAt(r)).elementAt(0))[0];
            }
        }
        throw new AssertionError("nicht in der Liste: " + name);
    }

    static ScoreEingabe warteAufScores(PaarTurnierFenster t) throws Exception {
        for (int i = 0; i < ProgramStart.GEDULD * 10; i++) {
            ProgramStart.waitForEventQueue();
            for (JInternalFrame f : t.desk.getAllFrames()) {
                if (f instanceof ScoreEingabe) {
                    return (ScoreEingabe) f;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("keine Ergebniseingabe");
    }

    /** Types a score into a result field and presses Enter. */
    static void enter(JTextField f, int wert) throws Exception {
        SwingUtilities.invokeLater(() -> {
            f.setText("" + wert);
            for (java.awt.event.KeyListener l : f.getKeyListeners()) {
                l.keyPressed(new java.awt.event.KeyEvent(f, java.awt.event.KeyEvent.KEY_PRESSED,
                        System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_ENTER, '\n'));
            }
        });
        ProgramStart.waitForEventQueue();
    }

    static MimeMessage naechsteMail() throws Exception {
        assertTrue(server.waitForIncomingEmail(ProgramStart.GEDULD * 1000L, 1), "keine Mail angekommen");
        MimeMessage[] alle = server.getReceivedMessages();
        server.purgeEmailFromAllMailboxes();
        return alle[alle.length - 1];
    }

    static List<String> anhaenge(MimeMessage m) throws Exception {
        List<String> namen = new ArrayList<>();
        MimeMultipart mp = (MimeMultipart) m.getContent();
        for (int i = 1; i < mp.getCount(); i++) {
            namen.add(mp.getBodyPart(i).getFileName());
        }
        return namen;
    }

    static Vector<?> gesendet() throws Exception {
        File f = new File("email/send.mail");
        if (!f.isFile()) {
            return new Vector<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return (Vector<?>) in.readObject();
        }
    }
}
