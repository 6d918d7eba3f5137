import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;

/**
 * Part T, the outputs and exports of a team tournament not covered by TeamTurnierTest: participant
 * CSV, the accounting workbook, the results mail, the vugraph files, board shift, Liga type.
 */
class TeamAusgabenTest extends TeamHilfe.Rahmen {
    static String lies(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    void pattonTeilnehmerCsvUndTurnierabrechnung() throws Exception {
        TeamTurnierFenster t = TeamHilfe.vierTeams(mer, "Patton", "22.03.25", true);
        assertEquals("Patton", t.turnier.art);
        // Teilnehmerliste -> CSV-Datei speichern: export/<file name>.csv, a row per team with
        // its start number and the four players
        TeamHilfe.klick(t, "Import/Export", "Teilnehmerliste", "-> CSV-Datei speichern");
        File csv = new File("export", new File(t.dateiname).getName().replace('.', '_') + ".csv");
        String[] zeilen = new String(Files.readAllBytes(csv.toPath())).split("\r?\n");
        assertEquals(6, zeilen.length, String.join("\n", zeilen));
        String[] team1 = zeilen[2].split(";", -1);
        assertEquals("1", team1[5]);
        assertEquals("Nord Spieler1", team1[7]);
        assertEquals("Nord Spieler2", team1[13]);
        // Turnierabrechnung: sheet of the class, from row 8 team number, name and a player a row
        TeamHilfe.klick(t, "Import/Export", "Turnierabrechnung (Festival)", "Teilnehmerliste -> Excel-Datei");
        File xls = new File("export", t.bridgematecontrolfilename.substring(2) + "_abrechnung.xls");
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(xls))) {
            org.apache.poi.ss.usermodel.Sheet s = wb.getSheetAt(0);
            assertEquals(1, (int) s.getRow(7).getCell(0).getNumericCellValue());
            assertEquals("Nord", s.getRow(7).getCell(1).getStringCellValue());
            assertEquals("Sued", s.getRow(11).getCell(1).getStringCellValue());
        }
        // <- nur Teilnehmer einlesen (CSV-Datei): the same file into a new tournament without names
        File kopie = new File("export", "teilnehmer_patton.csv");
        Files.copy(csv.toPath(), kopie.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        TeamHilfe.schliessen(t);
        TeamTurnierFenster t2 = TeamHilfe.neuesTurnier(mer, "Team", "26.03.25", 1);
        TeamHilfe.rundenturnier(t2, 4, 2, false);
        // names taken from the "Teilnehmer" columns as written (no address list behind them)
        TeamHilfe.klick(t2, "Import/Export", "Teilnehmerliste", "Namenübernahme", "\"Teilnehmerfeld\" direkt übernehmen");
        TeamHilfe.naechsteDatei = kopie.getAbsoluteFile();
        TeamHilfe.klick(t2, "Import/Export", "Teilnehmerliste", "<- nur Teilnehmer einlesen (CSV-Datei)");
        assertEquals("Sued Spieler3", TeamHilfe.team(t2, 2).spielername[2]);
        TeamHilfe.schliessen(t2);
    }

    /**
     * Import/Export > E-Mail > Ergebnisse per E-Mail senden after the Rundschreiben was saved under
     * a name of one's own: the preselected match page of the homepage goes along, the Rundschreiben
     * under its default name (missing) does not.
     */
    @Test
    void ergebnisseMitKampfergebnissenPerMail() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Postserver post = new Postserver(new Object[] {port, "smtp"});
        post.benutzer("verein@club.example", "verein", "geheim");
        post.start();
        try {
            TeamTurnierFenster t = TeamHilfe.vierTeams(mer, "Team", "27.03.25", false);
            // the homepage with the match page 25_03_27_tea_ein.html
            TeamHilfe.klick(t, "Import/Export", "Homepage-Seite erzeugen");
            HomepageTeamAus h = TeamHilfe.fenster(t, HomepageTeamAus.class);
            TeamHilfe.tue(TeamHilfe.knopf(h, "Speichern")::doClick);
            // the Rundschreiben saved as export/team_mail_rund.html, not under its default name
            new File(mer.home + mer.ergebnisordner, "25_03_27_" + t.extension + ".html").delete();
            TeamHilfe.antworten.put("Rundschreiben speichern", "Speichern");
            TeamHilfe.naechsteDatei = new File("export", "team_mail_rund.html").getAbsoluteFile();
            TeamHilfe.klick(t, "Ausgaben", "Ergebnislisten", "HTML-Datei (\"Rundschreiben\")");
            // a sender account on this test's SMTP server
            Bedienung.menu(Merlin.frame.getJMenuBar(), "E-Mail - Konten (Absender) anzeigen/eingeben");
            MerlinMailEin ein = Bedienung.fenster(MerlinMailEin.class);
            MailTest.konto(ein, "Teamleitung " + port, "verein", "geheim", true, port);
            Bedienung.imEdt(ein::dispose);

            TeamHilfe.klick(t, "Import/Export", "E-Mail", "Ergebnisse per E-Mail senden");
            SendMail sm = TeamHilfe.fenster(t, SendMail.class);
            TeamHilfe.edt(() -> TeamHilfe.nach(sm, "Absender:", JComboBox.class).setSelectedItem("Teamleitung " + port));
            assertFalse(TeamHilfe.knopf(sm, "Ergebnisliste (Rundschreiben)").isSelected());
            assertTrue(TeamHilfe.knopf(sm, "Kampfergebnisse").isSelected());
            MailTest.an(sm, "karla@club.example");
            int n = TeamHilfe.meldungen.size();
            TeamHilfe.tue(TeamHilfe.knopf(sm, "Senden")::doClick);
            TeamHilfe.warte(() -> TeamHilfe.meldungen.size() > n, ProgramStart.GEDULD);
            assertTrue(TeamHilfe.meldungen.get(n).endsWith("Das E-Mail wurde versendet"), TeamHilfe.meldungen.get(n));
            // the match page went along, no Rundschreiben
            MimeMessage[] mails = post.mails();
            assertEquals(1, mails.length);
            MimeMultipart teile = (MimeMultipart) mails[0].getContent();
            List<String> anhaenge = new ArrayList<>();
            for (int i = 1; i < teile.getCount(); i++) {
                anhaenge.add(teile.getBodyPart(i).getFileName());
            }
            assertEquals("[25_03_27_tea_ein.html]", anhaenge.toString());
            TeamHilfe.schliessen(t);
        } finally {
            post.stop();
        }
    }

    @Test
    void vugraphDateien() throws Exception {
        TeamTurnierFenster t = TeamHilfe.vierTeams(mer, "Team", "23.03.25", true);
        // "Vugraph" > Endergebnis: vugraph/<folder of the setting>/Klasse_<n>/erg.csv, teams by rank
        File erg = new File("vugraph/" + mer.dein.vugraphverzeichnis[3].split(";")[0] + "/Klasse_" + t.aktKlasse, "erg.csv");
        erg.delete();
        TeamHilfe.klick(t, "Import/Export", "\"Vugraph\"", "Endergebnis");
        String text = lies(erg);
        assertTrue(text.indexOf("Nord") >= 0 && text.indexOf("Nord") < text.indexOf("Sued")
                && text.indexOf("West") < text.indexOf("Ost"), text);
        assertTrue(text.contains("44,98") || text.contains("44.98"), text);
        // Kampfeinteilung: the six matches
        File ein = new File("vugraph/" + mer.dein.vugraphverzeichnis[5].split(";")[0] + "/Klasse_" + t.aktKlasse, "erg.csv");
        ein.delete();
        TeamHilfe.klick(t, "Import/Export", "\"Vugraph\"", "Kampfeinteilung");
        assertTrue(lies(ein).contains("Nord"), lies(ein));
        TeamHilfe.schliessen(t);
    }

    @Test
    void boardshiftVerschiebtZettelUndMovement() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "24.03.25", 1);
        TeamHilfe.rundenturnier(t, 4, 2, true);
        // Boardshift ändern: the smallest board number 11 instead of 1
        TeamHilfe.offenLassen.add("Boardshiftänderung");
        javax.swing.SwingUtilities.invokeLater(TeamHilfe.menu(t.getJMenuBar(), "Eingaben", "Boardshift ändern")::doClick);
        JDialog d = TeamHilfe.dialog("Boardshiftänderung");
        TeamHilfe.edt(() -> {
            JTextField f = TeamHilfe.suche(d, JTextField.class).get(0);
            assertEquals("1", f.getText());
            f.setText("11");
        });
        TeamHilfe.tue(TeamHilfe.knopf(d, "OK")::doClick);
        TeamHilfe.offenLassen.remove("Boardshiftänderung");
        assertEquals(10, t.aktteamdurchgang.minboard);
        assertEquals(10, ((TeamMovegrunddatenNeu) t.aktteamdurchgang.movements.elementAt(0)).abboardnr);
        // the slip of the first board now names board 11
        Vector<?> b = (Vector<?>) t.aktpaardurchgang.boards.elementAt(0);
        assertEquals(11, ((Boardzettelanschrift) ((Vector<?>) b.elementAt(0)).elementAt(0)).nord);
        TeamHilfe.schliessen(t);
    }
    /** Liga, 4 teams from movements/liga_4teams.t: a match day each Durchgang, 2 segments of 2 boards. */
    @Test
    void ligaVierTeams() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Liga", "10.04.25", 3);
        JDialog d = TeamHilfe.movement(t, "Round-Robin");
        TeamHilfe.edt(() -> {
            TeamHilfe.nach(d, "Anzahl Teams", javax.swing.JComboBox.class).setSelectedItem("4");
            TeamHilfe.nach(d, "Anzahl Runden", javax.swing.JComboBox.class).setSelectedItem("3");
            TeamHilfe.tippe(TeamHilfe.nach(d, "Anzahl Boards je Segment", WholeNumberField.class), "2");
        });
        TeamHilfe.ok(d);
        assertEquals("1-4 2-3", TeamHilfe.kaempfe(t));
        assertEquals(4, TeamHilfe.kampf(t, 1, 4).anzboards);
        TeamHilfe.namen(t, "Nord", "Sued", "West", "Ost");
        TeamHilfe.kampfEingabe(t, new int[][] {{30, 10}, {12, 12}});
        TeamHilfe.siegpunkte(t);
        // WBF scale for 4 boards: 20 IMPs 18.09 : 1.91, a tie 10 : 10
        assertEquals(1809, TeamHilfe.sp(t, 1, 1));
        assertEquals(191, TeamHilfe.sp(t, 4, 1));
        // second match day: the same dialog, the file's next round
        TeamHilfe.klick(t, "Turnier", "Durchgang +1");
        TeamHilfe.ok(TeamHilfe.movement(t, "Round-Robin"));
        assertEquals("3-1 4-2", TeamHilfe.kaempfe(t));
        TeamHilfe.kampfEingabe(t, new int[][] {{5, 20}, {0, 45}});
        TeamHilfe.siegpunkte(t);
        // 1: 18.09 + 16.73 (15 IMPs), 2: 10 + 20, 3: 10 + 3.27, 4: 1.91 + 0
        int[] sp = {3482, 3000, 1327, 191};
        for (int i = 1; i <= 4; i++) {
            assertEquals(sp[i - 1], TeamHilfe.sp(t, i, 2));
            assertEquals(i, TeamHilfe.platz(t, i, 2));
        }
        TeamHilfe.schliessen(t);
    }

    /** Team-Round-Robin as direct matches (movements/howell_dupl_4teams.t): pairings, board sets, VPs. */
    @Test
    void direkteKaempfeVierTeams() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "11.04.25", 1);
        JDialog d = TeamHilfe.movement(t, "Round-Robin");
        TeamHilfe.edt(() -> {
            TeamHilfe.knopf(d, "direkte Kämpfe (Paar-Movement)").doClick();
            TeamHilfe.nach(d, "Anzahl Teams", javax.swing.JComboBox.class).setSelectedItem("4");
            TeamHilfe.nach(d, "Anzahl Runden", javax.swing.JComboBox.class).setSelectedItem("3");
            TeamHilfe.tippe(TeamHilfe.nach(d, "Anzahl Boards je Runde", WholeNumberField.class), "2");
        });
        TeamHilfe.ok(d);
        assertEquals("1-4 2-3 3-1 4-2 1-2 4-3", TeamHilfe.kaempfe(t));
        // both tables of a match share a set, the two matches of a round play different sets
        Vector<?> tische = (Vector<?>) t.aktteamdurchgang.tische.elementAt(0);
        int[][] satz = {{0, 2, 4}, {1, 3, 5}, {0, 2, 4}, {1, 3, 5}};
        for (int i = 0; i < 4; i++) {
            Vector<?> runden = (Vector<?>) ((Object[]) tische.elementAt(i))[1];
            for (int r = 0; r < 3; r++) {
                assertEquals(satz[i][r], ((Tischbelegung4) runden.elementAt(r)).boardsatz);
            }
        }
        TeamHilfe.namen(t, "Nord", "Sued", "West", "Ost");
        TeamHilfe.tue(() -> t.ergein(0));
        KampfErgEin k = TeamHilfe.fenster(t, KampfErgEin.class);
        TeamHilfe.ohneFokus();
        TeamHilfe.edt(() -> {
            TeamHilfe.imps(k, 1, 4, 30, 10);
            TeamHilfe.imps(k, 2, 3, 12, 12);
        });
        TeamHilfe.tue(k.bu.exitbutton::doClick);
        TeamHilfe.siegpunkte(t);
        // WBF scale for 2 boards: 20 IMPs 19.73 : 0.27
        assertEquals(1973, TeamHilfe.sp(t, 1, 1));
        assertEquals(27, TeamHilfe.sp(t, 4, 1));
        assertEquals(1000, TeamHilfe.sp(t, 2, 1));
        TeamHilfe.schliessen(t);
    }

    /**
     * Ausgaben > Kampfeinteilung > Drucken of a round robin in two table rows, one table list a
     * row: every match line shows its open and closed table and the team names.
     */
    @Test
    void kampfeinteilungZweiTischreihenDrucken() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "12.04.25", 1);
        // row 2: the same round robin of teams 5-8
        TeamHilfe.zweiTischreihen(t, "Ahorn", "Birke", "Ceder", "Dattel", "Eibe", "Fichte", "Ginkgo", "Hasel");
        assertEquals("1-4 2-3 3-1 4-2 1-2 4-3 5-8 6-7 7-5 8-6 5-6 8-7", TeamHilfe.kaempfe(t));
        TeamHilfe.klick(t, "Ausgaben", "Kampfeinteilung");
        int seiten = TestDrucker.DRUCKER.seiten();
        int auftraege = TestDrucker.DRUCKER.auftraege();
        TeamHilfe.antworten.put("Drucken", "Drucken");
        TeamHilfe.tue(TeamHilfe.knopf(TeamHilfe.fenster(t, RundenAus.class), "Drucken")::doClick);
        TestDrucker.DRUCKER.warteAufDruck(auftraege);
        // the lines of ink with their left and right end; below the column heads (the third line)
        // a match line reaches into the first fifth (tables) and past three fifths (names) of it
        java.awt.image.BufferedImage seite = TestDrucker.DRUCKER.seitenAb(seiten).get(0);
        List<int[]> zeilen = new ArrayList<>();
        boolean vorher = false;
        for (int y = 0; y < seite.getHeight(); y++) {
            int links = seite.getWidth();
            int rechts = -1;
            for (int x = 0; x < seite.getWidth(); x++) {
                if ((seite.getRGB(x, y) & 0xffffff) != 0xffffff) {
                    links = Math.min(links, x);
                    rechts = x;
                }
            }
            if (rechts >= 0 && !vorher) {
                zeilen.add(new int[] {links, rechts});
            } else if (rechts >= 0) {
                int[] z = zeilen.get(zeilen.size() - 1);
                z[0] = Math.min(z[0], links);
                z[1] = Math.max(z[1], rechts);
            }
            vorher = rechts >= 0;
        }
        int[] kopf = zeilen.get(2);
        int breite = kopf[1] - kopf[0];
        // 12 matches and the two lines of the footnote
        assertEquals(14, zeilen.stream().skip(3).filter(z -> z[0] < kopf[0] + breite / 5 && z[1] > kopf[0] + breite * 3 / 5).count());
        TeamHilfe.schliessen(t);
    }
}
