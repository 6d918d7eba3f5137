import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.awt.event.KeyEvent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import org.junit.jupiter.api.Test;

/**
 * Part T, exports, imports and forms of a team tournament not covered elsewhere: the PBN file
 * with hands and scores, participants from an Excel file, the CP lists, line-ups and Spielbericht,
 * the opponents list, the Meldeliste, match results as HTML, team statistics and CP certificates;
 * the movements Danish system, placement blocks (semifinals, final), KO final with the match for
 * place 3 and the drawn first round.
 */
class TeamListenTest extends TeamHilfe.Rahmen {
    @Test
    void pbnDateiMitHaendenUndScores() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "12.05.25", 1);
        TeamHilfe.rundenturnier(t, 4, 2, true);
        TeamHilfe.namen(t, "Nord", "Sued", "West", "Ost");
        // Sonstiges > Verteilungen > Verteilungen zuordnen: 6 new deals for the round
        TeamHilfe.offenLassen.add("Boards mischen");
        TeamHilfe.offenLassen.add("Verteilungen zuordnen");
        TeamHilfe.klick(t, "Sonstiges", "Verteilungen", "Verteilungen zuordnen");
        HandGenerator hg = TeamHilfe.fenster(t, HandGenerator.class);
        HandGeneratorTest.mischen(hg, 6);
        PaarHilfe.klick(HandGeneratorTest.werkzeug(hg, "Verteilungen dem aktuellen Durchgang zuordnen"));
        TeamHilfe.tue(TeamHilfe.knopf(TeamHilfe.dialog("Verteilungen zuordnen"), "Ok")::doClick);
        TeamHilfe.offenLassen.clear();
        TeamHilfe.edt(hg::dispose);
        // board 1, rows 101-401, 201-301, 402-102, 302-202: 4 spades by South made (+420) as a
        // contract in the first row, +140 -110 -110 as scores
        TeamHilfe.ergebniseingabe(t, 1, "Boardergebnisse (Anzeige: Boards)");
        ScoreEingabe s = TeamHilfe.fenster(t, ScoreEingabe.class);
        PaarHilfe.waehle(s.eingabeauswahl2, "Eingabe Kontrakt");
        TeamHilfe.edt(() -> s.kon[0].setText("49S="));
        PaarHilfe.taste(s.kon[0], KeyEvent.VK_ENTER, '\n');
        PaarHilfe.waehle(s.eingabeauswahl2, "Eingabe Scores (aller Ziffern)");
        TeamHilfe.edt(() -> {
            TeamHilfe.nordSued(s, 1, "140");
            TeamHilfe.nordSued(s, 2, "-110");
            TeamHilfe.nordSued(s, 3, "-110");
        });
        TeamHilfe.tue(s.h.exitbutton::doClick);
        // Import/Export > Verteilungen > PBN-Datei: a game per table and board (6 boards, 4 tables)
        TeamHilfe.klick(t, "Import/Export", "Verteilungen", "PBN-Datei (Hände + reguläre Scores)");
        File pbn = new File("pbn/2025/" + t.turnier.name + "/Durchgang" + t.aktDurchgang + ".pbn");
        String text = Files.readString(pbn.toPath(), StandardCharsets.ISO_8859_1);
        String[] spiele = text.split("\\[Board ");
        assertEquals(1 + 6 * 4, spiele.length, text);
        String erstes = spiele[1];
        assertTrue(erstes.startsWith("\"1\"]") && erstes.contains("[Dealer \"N\"]"), erstes);
        String deal = erstes.substring(erstes.indexOf("[Deal \"N:") + 9, erstes.indexOf("\"]", erstes.indexOf("[Deal \"")));
        for (String hand : deal.split(" ")) {
            assertEquals(13 + 3, hand.length(), hand);
        }
        // open room of 1-4: team 1 N/S (its pair 1: player 1 South, player 2 North)
        assertTrue(erstes.contains("[HomeTeam \"Nord\"]") && erstes.contains("[VisitTeam \"Ost\"]")
                && erstes.contains("[Room \"Open\"]") && erstes.contains("[South \"Nord Spieler1\"]")
                && erstes.contains("[West \"Ost Spieler1\"]"), erstes);
        assertTrue(erstes.contains("[Declarer \"S\"]") && erstes.contains("[Contract \"4S\"]")
                && erstes.contains("[Result \"10\"]") && erstes.contains("[Score \"NS 420\"]"), erstes);
        // closed room of 1-4 (402-102): the same teams, team 4 N/S
        assertTrue(spiele[3].contains("[HomeTeam \"Nord\"]") && spiele[3].contains("[Room \"Closed\"]")
                && spiele[3].contains("[North \"Ost Spieler4\"]"), spiele[3]);
        // boards 5 and 6 (round 3: 1-2 and 4-3, the last match of the list): an open and a
        // closed room of 4-3 each, Ost the home team
        String ostWest = "[HomeTeam \"Ost\"]" + System.lineSeparator() + "[VisitTeam \"West\"]"
                + System.lineSeparator() + "[Room \"";
        assertEquals(2, text.split(java.util.regex.Pattern.quote(ostWest + "Open")).length - 1, text);
        assertEquals(2, text.split(java.util.regex.Pattern.quote(ostWest + "Closed")).length - 1, text);
        TeamHilfe.schliessen(t);
    }
    /** Import/Export > Teilnehmerliste > Teilnehmer einlesen (Excel-Datei): a team a row. */
    @Test
    void teilnehmerAusExcelDatei() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "13.05.25", 1);
        TeamHilfe.rundenturnier(t, 4, 2, false);
        // header in row 2 ("Nr.", "Start-Nr.", six columns a player, "Teamname"), G1 the art;
        // team 3 with its start number, the others without one get the free numbers 1, 2, 4
        File xls = new File("export", "teilnehmer_team.xls");
        jxl.write.WritableWorkbook wb = jxl.Workbook.createWorkbook(xls);
        jxl.write.WritableSheet sh = wb.createSheet("Teilnehmer", 0);
        sh.addCell(new jxl.write.Label(6, 0, "Team"));
        String[] kopf = {"Teilnehmer ", "DBV-Nr. ", "Name ", "Vorname ", "Titel ", "Anrede "};
        sh.addCell(new jxl.write.Label(0, 1, "Nr."));
        sh.addCell(new jxl.write.Label(1, 1, "Start-Nr."));
        for (int p = 0; p < 4; p++) {
            for (int k = 0; k < 6; k++) {
                sh.addCell(new jxl.write.Label(2 + p * 6 + k, 1, kopf[k] + (p + 1)));
            }
        }
        sh.addCell(new jxl.write.Label(26, 1, "Teamname"));
        String[] teams = {"Adler", "Baeren", "Cobras", "Delfine"};
        for (int i = 0; i < 4; i++) {
            sh.addCell(new jxl.write.Label(0, 2 + i, "" + (i + 1)));
            sh.addCell(new jxl.write.Label(1, 2 + i, i == 2 ? "3" : ""));
            for (int p = 0; p < 4; p++) {
                sh.addCell(new jxl.write.Label(2 + p * 6, 2 + i, teams[i] + " Spieler" + (p + 1)));
            }
            sh.addCell(new jxl.write.Label(26, 2 + i, teams[i]));
        }
        wb.write();
        wb.close();
        TeamHilfe.klick(t, "Import/Export", "Teilnehmerliste", "Namenübernahme", "\"Teilnehmerfeld\" direkt übernehmen");
        TeamHilfe.naechsteDatei = xls.getAbsoluteFile();
        TeamHilfe.klick(t, "Import/Export", "Teilnehmerliste", "Teilnehmer einlesen (Excel-Datei)", "alle Klassen");
        assertEquals("Cobras", TeamHilfe.team(t, 3).teamname);
        assertEquals("Cobras Spieler4", TeamHilfe.team(t, 3).spielername[3]);
        java.util.Set<String> rest = new java.util.TreeSet<>();
        for (int nr : new int[] {1, 2, 4}) {
            rest.add(TeamHilfe.team(t, nr).teamname + "/" + TeamHilfe.team(t, nr).spielername[0]);
        }
        assertEquals("[Adler/Adler Spieler1, Baeren/Baeren Spieler1, Delfine/Delfine Spieler1]", rest.toString());
        TeamHilfe.schliessen(t);
    }
    /** Import/Export > CP-Abrechnung -> csv-Datei / -> exel-Datei (tournaments before 2015). */
    @Test
    void cpListenCsvUndXls() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "14.05.14", 1);
        TeamHilfe.rundenturnier(t, 4, 2, false);
        String[] teams = {"Nord", "Sued", "West", "Ost"};
        TeamHilfe.namen(t, teams);
        TeamHilfe.kampfergebnisse(t, 1);
        TeamHilfe.klick(t, "Arbeiten", "Berechne Siegpunkte (neue Scala)");
        TeamHilfe.antworten.put("Clubpunkttabelle:", "Ok");
        TeamHilfe.klick(t, "Arbeiten", "Berechne Clubpunkte");
        // the first and the second of the ranking (before 2015 the others get no CP)
        int[] cp = new int[5];
        int erster = 0;
        int letzter = 0;
        for (int nr = 1; nr <= 4; nr++) {
            cp[nr] = TeamHilfe.team(t, nr).cp[0];
            erster = TeamHilfe.platz(t, nr, 1) == 1 ? nr : erster;
            letzter = TeamHilfe.platz(t, nr, 1) == 2 ? nr : letzter;
        }
        assertEquals(cp[erster] + cp[letzter], java.util.Arrays.stream(cp).sum(), java.util.Arrays.toString(cp));
        assertTrue(cp[erster] > cp[letzter] && cp[letzter] > 0, java.util.Arrays.toString(cp));
        // a row per player with CP, teams by rank, "Nord Spieler1" split into Name and Vorname
        String name = t.bridgematecontrolfilename.substring(2);
        TeamHilfe.klick(t, "Import/Export", "CP-Abrechnung -> csv-Datei");
        List<String> zeilen = Files.readAllLines(new File("export", name + "_cpliste.csv").toPath(), StandardCharsets.ISO_8859_1);
        String tr = mer.dein.texttrenner;
        assertEquals(String.join(tr, "DBV-Nr.", "Name", "Vorname", "CP"), zeilen.get(2));
        assertEquals(3 + 8, zeilen.size(), zeilen.toString());
        assertEquals(String.join(tr, "DBV-Nr nicht bekannt", "Spieler1", teams[erster - 1], "" + cp[erster]), zeilen.get(3));
        assertEquals(String.join(tr, "DBV-Nr nicht bekannt", "Spieler4", teams[letzter - 1], "" + cp[letzter]), zeilen.get(10));
        // the workbook: sheet of the class, medal level of a club tournament, from row 8 the same
        TeamHilfe.antworten.put("Die CP wurden in der Exceldatei", JOptionPane.OK_OPTION);
        TeamHilfe.klick(t, "Import/Export", "CP-Abrechnung -> exel-Datei");
        assertTrue(TeamHilfe.meldungen.stream().anyMatch(m -> m.contains("Die CP wurden in der Exceldatei")), TeamHilfe.meldungen.toString());
        jxl.Workbook wb = jxl.Workbook.getWorkbook(new File("export", name + "_cpliste.xls"));
        jxl.Sheet sh = wb.getSheet(0);
        assertEquals("Bronze", sh.getCell(2, 3).getContents());
        assertEquals("Spieler1", sh.getCell(1, 7).getContents());
        assertEquals(teams[erster - 1], sh.getCell(2, 7).getContents());
        assertEquals("" + cp[erster], sh.getCell(3, 7).getContents());
        assertEquals(teams[letzter - 1], sh.getCell(2, 14).getContents());
        wb.close();
        TeamHilfe.schliessen(t);
    }
    /** KampfEingabe: the line-up of a team (Spielerauswahl) and the Spielbericht of a match. */
    @Test
    void aufstellungUndSpielbericht() throws Exception {
        TeamTurnierFenster t = TeamHilfe.pokal(mer, "15.05.25", 1);
        TeamHilfe.tue(() -> t.ergein(0));
        KampfEingabe ke = TeamHilfe.fenster(t, KampfEingabe.class);
        // the home team's name button of match 1-2: players 2, 1, 4, 3 of A, the rest empty
        TeamHilfe.offenLassen.add("Spielerauswahl");
        javax.swing.SwingUtilities.invokeLater(TeamHilfe.knopf(ke, "A")::doClick);
        JDialog sp = TeamHilfe.dialog("Spielerauswahl");
        TeamHilfe.edt(() -> {
            List<javax.swing.JComboBox> boxen = TeamHilfe.suche(sp.getContentPane(), javax.swing.JComboBox.class);
            assertEquals(6, boxen.size());
            assertEquals(5, boxen.get(0).getItemCount());
            int[] wahl = {2, 1, 4, 3};
            for (int i = 0; i < 4; i++) {
                boxen.get(i).setSelectedIndex(wahl[i]);
            }
        });
        TeamHilfe.tue(TeamHilfe.knopf(sp.getContentPane(), "\"Exit\"")::doClick);
        TeamHilfe.offenLassen.remove("Spielerauswahl");
        KampfNeu9 k12 = TeamHilfe.kampf(t, 1, 2);
        assertEquals(List.of(1, 0, 3, 2, -1, -1, -1, -1), java.util.Arrays.stream(k12.spielerh).boxed().toList());
        // the print button of the match: Kampfauswahl, Drucken, one page on the printer
        int seiten = TestDrucker.DRUCKER.seiten();
        int auftraege = TestDrucker.DRUCKER.auftraege();
        TeamHilfe.antworten.put("Kampfauswahl", "Drucken");
        TeamHilfe.tue(ke.spielberichtbutton[0]::doClick);
        TestDrucker.DRUCKER.warteAufDruck(auftraege);
        assertTrue(TestDrucker.bedruckt(TestDrucker.DRUCKER.seitenAb(seiten).get(0)));
        TeamHilfe.tue(ke.h.exitbutton::doClick);
        // Sonstiges > Spielbericht with "bis" past the last match: a page for each of the 2 matches
        int meldungen = TeamHilfe.meldungen.size();
        seiten = TestDrucker.DRUCKER.seiten();
        auftraege = TestDrucker.DRUCKER.auftraege();
        TeamHilfe.antworten.remove("Kampfauswahl");
        TeamHilfe.offenLassen.add("Kampfauswahl");
        javax.swing.SwingUtilities.invokeLater(TeamHilfe.menu(t.getJMenuBar(), "Sonstiges", "Spielbericht")::doClick);
        JDialog d = TeamHilfe.dialog("Kampfauswahl");
        TeamHilfe.edt(() -> TeamHilfe.suche(d.getContentPane(), WholeNumberField.class).get(1).setText("9"));
        TeamHilfe.tue(TeamHilfe.knopf(d.getContentPane(), "Drucken")::doClick);
        TeamHilfe.offenLassen.remove("Kampfauswahl");
        TestDrucker.DRUCKER.warteAufDruck(auftraege);
        assertEquals(2, TestDrucker.DRUCKER.seiten() - seiten);
        // no "Drucken fehlgeschlagen"
        assertEquals(List.of(), TeamHilfe.meldungen.subList(meldungen, TeamHilfe.meldungen.size()));
        TeamHilfe.schliessen(t);
    }
    /**
     * KampfEingabe of a Liga match day in 2 segments: the segments' IMPs give the match total,
     * also when they are typed again after F9 cleared the row.
     */
    @Test
    void kampfEingabeInSegmenten() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Liga", "25.05.25", 3);
        JDialog d = TeamHilfe.movement(t, "Round-Robin");
        TeamHilfe.edt(() -> {
            TeamHilfe.nach(d, "Anzahl Teams", javax.swing.JComboBox.class).setSelectedItem("4");
            TeamHilfe.nach(d, "Anzahl Runden", javax.swing.JComboBox.class).setSelectedItem("3");
            TeamHilfe.tippe(TeamHilfe.nach(d, "Anzahl Boards je Segment", WholeNumberField.class), "2");
        });
        TeamHilfe.ok(d);
        TeamHilfe.tue(() -> t.ergein(0));
        KampfEingabe ke = TeamHilfe.fenster(t, KampfEingabe.class);
        TeamHilfe.ohneFokus();
        KampfNeu9 k14 = TeamHilfe.kampf(t, 1, 4);
        // SP typed by hand in the home field (hundredths) are taken
        TeamHilfe.edt(() -> TeamHilfe.tippe(ke.k[0][1], "15,5"));
        assertEquals(1550, k14.sphome);
        TeamHilfe.edt(() -> {
            TeamHilfe.tippe(ke.segmenterg[0][0][0], "10");
            TeamHilfe.tippe(ke.segmenterg[0][1][0], "3");
        });
        assertEquals(100 + 30, k14.impshome1);
        // F9 in the gast IMPs of match 1-4 clears the match and its segments
        PaarHilfe.taste(ke.k[0][3], KeyEvent.VK_F9, KeyEvent.CHAR_UNDEFINED);
        assertEquals(-1, k14.impshome1);
        int[] summe = new int[1];
        TeamHilfe.edt(() -> {
            TeamHilfe.tippe(ke.segmenterg[0][0][0], "10");
            TeamHilfe.tippe(ke.segmenterg[0][1][0], "3");
            summe[0] = ke.segmenterg[0][0][0].getValue() + ke.segmenterg[0][1][0].getValue();
        });
        assertTrue(summe[0] > 0, "" + summe[0]);
        assertEquals(summe[0], k14.impshome1);
        TeamHilfe.tue(ke.h.exitbutton::doClick);
        TeamHilfe.schliessen(t);
    }
    /**
     * Ausgaben of a Swiss tournament after two rounds: Weitere Listen > Liste der Gegner, the
     * Teilnehmerliste exported as Excel files, Kampfergebnisse als Liste saved as HTML, the team
     * statistics (Einzel-Ergebnisse > Teams) and the CP certificates.
     */
    @Test
    void gegnerTeilnehmerKampfergebnisseUndZertifikate() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "16.05.14", 2);
        TeamHilfe.kampfsystem(t, "Setze 1. Runde für Schweizer/Dänisches System", 4);
        TeamHilfe.namen(t, "Nord", "Sued", "West", "Ost");
        TeamHilfe.kampfEingabe(t, new int[][] {{30, 10}, {12, 20}});
        TeamHilfe.klick(t, "Arbeiten", "Berechne Siegpunkte (neue Scala)");
        TeamHilfe.klick(t, "Turnier", "Durchgang +1");
        String runde2 = TeamHilfe.berechne(t, 1);
        TeamHilfe.kampfEingabe(t, new int[][] {{25, 5}, {9, 9}});
        TeamHilfe.klick(t, "Arbeiten", "Berechne Siegpunkte (neue Scala)");
        assertEquals("1-4 3-2", runde2);
        // Gegnerliste: a row a team, its opponent of each round
        TeamHilfe.klick(t, "Ausgaben", "Weitere Listen", "Liste der Gegner anzeigen");
        GegnerListeTeam gl = TeamHilfe.fenster(t, GegnerListeTeam.class);
        java.util.Map<Object, String> gegner = new java.util.TreeMap<>();
        TeamHilfe.edt(() -> {
            for (int r = 0; r < gl.table.getRowCount(); r++) {
                gegner.put(gl.table.getValueAt(r, 0), gl.table.getValueAt(r, 1) + ":" + gl.table.getValueAt(r, 2)
                        + "," + gl.table.getValueAt(r, 3));
            }
        });
        assertEquals("{1=Nord:2,4, 2=Sued:1,3, 3=West:4,2, 4=Ost:3,1}", gegner.toString());
        // Teilnehmerliste > Exportieren: the Meldeliste a row a player (first name, name, team, class)
        File melde = new File("export", "Meldeliste " + t.turnier.name + "_" + t.datumstring + ".xls");
        melde.delete();
        TeamHilfe.offenLassen.add("");
        java.awt.EventQueue.invokeLater(TeamHilfe.menu(t.getJMenuBar(), "Ausgaben", "Teilnehmerliste")::doClick);
        JDialog ta = TeamHilfe.dialog("");
        TeamHilfe.edt(TeamHilfe.knopf(ta, "Exportieren")::doClick);
        TeamHilfe.tue(TeamHilfe.knopf(ta, "\"Exit\"")::doClick);
        TeamHilfe.offenLassen.remove("");
        jxl.Workbook wb = jxl.Workbook.getWorkbook(melde);
        jxl.Sheet sh = wb.getSheet(0);
        assertEquals("Nord", sh.getCell(1, 3).getContents());
        assertEquals("Spieler1", sh.getCell(2, 3).getContents());
        assertEquals("Ost", sh.getCell(3, 3 + 15).getContents());
        assertEquals("Spieler4", sh.getCell(2, 3 + 15).getContents());
        wb.close();
        // Kampfergebnisse als Liste, saved as HTML: both matches of round 2 with their IMPs
        TeamHilfe.klick(t, "Ausgaben", "Kampfergebnisse", "als Liste");
        KampfErgebnisAus ka = TeamHilfe.fenster(t, KampfErgebnisAus.class);
        File html = new File("export", "kampfergebnisse.html");
        html.delete();
        TeamHilfe.naechsteDatei = html.getAbsoluteFile();
        TeamHilfe.tue(ka.bu.savebutton::doClick);
        String text = Files.readString(html.toPath(), StandardCharsets.ISO_8859_1)
                .replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replaceAll("\\s+", " ");
        assertTrue(text.contains("Nord - Ost 25 : 5 19,73 : 0,27") && text.contains("West - Sued 9 : 9 10,00 : 10,00"), text);
        // Einzel-Ergebnisse > Teams: team 1 with its opponents, IMPs and VP of both rounds
        TeamHilfe.klick(t, "Ausgaben", "Einzel-Ergebnisse", "Teams: ", "Kampfergebnisse Dg. 1 bis 2");
        TeamErgebnisAus te = TeamHilfe.fenster(t, TeamErgebnisAus.class);
        StringBuilder zeilen = new StringBuilder();
        TeamHilfe.edt(() -> {
            for (javax.swing.JLabel l : TeamHilfe.suche(te.getContentPane(), javax.swing.JLabel.class)) {
                zeilen.append(l.getText().trim()).append('|');
            }
        });
        assertTrue(zeilen.toString().contains("|1|2: (Sued)|30|:|10|19,73|:|0,27|2|4: (Ost)|25|:|5|19,73|:|0,27|")
                && zeilen.toString().contains("SP gesamt:|39,46|"), zeilen.toString());
        // Clubpunktzertifikate (before 2015): a certificate for each player of places 1 (Nord) and 2 (Ost)
        TeamHilfe.antworten.put("Clubpunkttabelle:", "Ok");
        TeamHilfe.klick(t, "Arbeiten", "Berechne Clubpunkte");
        TeamHilfe.klick(t, "Ausgaben", "Clubpunktzertifikate");
        CPZertifikateAus cz = TeamHilfe.fenster(t, CPZertifikateAus.class);
        boolean direkt = mer.dein.printdirect;
        int seiten = TestDrucker.DRUCKER.seiten();
        int auftraege = TestDrucker.DRUCKER.auftraege();
        try {
            mer.dein.printdirect = true;
            TeamHilfe.tue(TeamHilfe.knopf(cz, "Drucken")::doClick);
        } finally {
            mer.dein.printdirect = direkt;
        }
        List<String> zert = new java.util.ArrayList<>();
        for (Object o : cz.cppunkte) {
            Object[] z = (Object[]) o;
            zert.add(z[0] + "/" + z[1] + "/" + z[2]);
        }
        int cp1 = TeamHilfe.team(t, 1).cp[0];
        int cp4 = TeamHilfe.team(t, 4).cp[0];
        assertTrue(cp1 > cp4 && cp4 > 0, cp1 + " " + cp4);
        assertEquals(8, zert.size(), zert.toString());
        assertEquals("Nord Spieler1/1/" + cp1, zert.get(0));
        assertEquals("Ost Spieler4/2/" + cp4, zert.get(7));
        assertTrue(TeamHilfe.meldungen.stream().anyMatch(m -> m.contains("Zertifikate für 8 Spieler")), TeamHilfe.meldungen.toString());
        TestDrucker.DRUCKER.warteAufDruck(auftraege);
        assertEquals(seiten + 1, TestDrucker.DRUCKER.seiten());
        assertTrue(TestDrucker.bedruckt(TestDrucker.DRUCKER.seitenAb(seiten).get(0)));
        TeamHilfe.schliessen(t);
    }
    /** Round robin of 4 teams numbered from ab in the current class, board slips, results, VP. */
    static void runde(TeamTurnierFenster t, int ab) throws Exception {
        JDialog d = TeamHilfe.movement(t, "Round-Robin");
        TeamHilfe.edt(() -> {
            TeamHilfe.nach(d, "Anzahl Teams", javax.swing.JComboBox.class).setSelectedItem("4");
            TeamHilfe.nach(d, "Anzahl Runden", javax.swing.JComboBox.class).setSelectedItem("3");
            TeamHilfe.tippe(TeamHilfe.nach(d, "Anzahl Boards je Runde", WholeNumberField.class), "2");
            // the field "Teamnr. ab" (the one beside it is that of group 2)
            TeamHilfe.tippe(TeamHilfe.nach(d, "\"vorhandene Teamnr\"", WholeNumberField.class), "" + ab);
            TeamHilfe.knopf(d, "Boardzettel erzeugen").doClick();
        });
        TeamHilfe.ok(d);
        TeamHilfe.kampfergebnisse(t, ab);
        TeamHilfe.siegpunkte(t);
    }

    static TeamListeNeu3 team(TeamTurnierFenster t, int kl, int nr) {
        KlasseNeu3 k = t.klasse.elementAt(kl - t.turnier.minKlasse);
        return (TeamListeNeu3) ((java.util.Vector<?>) ((java.util.Vector<?>) k.namen.elementAt(0)).elementAt(nr / k.block))
                .elementAt(nr % k.block);
    }

    /** The class a team of class kl plays in from round 2 on. */
    static int klasseAb(TeamTurnierFenster t, int kl, int nr) {
        TeamListeNeu3 tl = team(t, kl, nr);
        assertEquals(nr, tl.teamnummer);
        return (Integer) ((Object[]) tl.imps.elementAt(2))[26];
    }

    /**
     * Arbeiten > Klassenzugehörigkeiten ändern (AufAbTeam): promotion and relegation and the split
     * of a class, with two round-robin classes whose teams are numbered 1-4 and 5-8; before
     * that the list of a class's pairs (PaarListeTeam) that the movement's board slips fill.
     */
    @Test
    void aufUndAbstiegZwischenZweiKlassen() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "20.05.25", 1, 2, false);
        assertEquals(1, t.aktKlasse);
        runde(t, 1);
        TeamHilfe.namen(t, "Nord", "Sued", "West", "Ost");
        // Ausgaben > Weitere Listen > Liste der Paare: the pairs the board slips gave each team
        TeamHilfe.klick(t, "Ausgaben", "Weitere Listen", "Liste der Paare anzeigen");
        PaarListeTeam pl = TeamHilfe.fenster(t, PaarListeTeam.class);
        java.util.Map<Object, Object> paare = new java.util.TreeMap<>();
        TeamHilfe.edt(() -> {
            for (int r = 0; r < pl.table.getRowCount(); r++) {
                paare.put(pl.table.getModel().getValueAt(r, 1), pl.table.getModel().getValueAt(r, 0));
            }
            pl.dispose();
        });
        assertEquals("{101=Nord, 102=Nord, 201=Sued, 202=Sued, 301=West, 302=West, 401=Ost, 402=Ost}", paare.toString());
        TeamHilfe.klick(t, "Turnier", "Klasse \"runter\"");
        assertEquals(2, t.aktKlasse);
        runde(t, 5);
        // the same results as in class A: team 5 first, 8 last (as 1 and 4 there)
        assertEquals(1, TeamHilfe.platz(t, 5, 1));
        assertEquals(4, TeamHilfe.platz(t, 8, 1));
        int sp5 = TeamHilfe.sp(t, 5, 1);
        // Arbeiten > Auf-Absteiger berechnen: class A relegates 1, class B promotes 1
        TeamHilfe.offenLassen.add("Berechne Auf- und Absteiger");
        javax.swing.SwingUtilities.invokeLater(TeamHilfe.menu(t.getJMenuBar(), "Arbeiten",
                "Klassenzugehörigkeiten ändern", "Auf-Absteiger berechnen (Turnierintern)")::doClick);
        for (int kl = 1; kl <= 2; kl++) {
            JDialog d = TeamHilfe.dialog("Berechne Auf- und Absteiger");
            int kk = kl;
            TeamHilfe.edt(() -> {
                TeamHilfe.tippe(TeamHilfe.nach(d, "Anzahl Aufsteiger", WholeNumberField.class), kk == 1 ? "0" : "1");
                TeamHilfe.tippe(TeamHilfe.nach(d, "Anzahl Absteiger", WholeNumberField.class), kk == 1 ? "1" : "0");
            });
            TeamHilfe.edt(TeamHilfe.knopf(d, "Ok")::doClick);
            TeamHilfe.warte(() -> !d.isShowing(), ProgramStart.GEDULD);
        }
        TeamHilfe.offenLassen.remove("Berechne Auf- und Absteiger");
        // A gets B's winner (team 5 with its VP), B gets A's last (team 4); from round 2 on
        // each team is marked with its new class, also in the class it leaves
        assertEquals(1, klasseAb(t, 1, 5));
        assertEquals(sp5, (Integer) ((Object[]) team(t, 1, 5).imps.elementAt(1))[5]);
        assertEquals(2, klasseAb(t, 1, 4));
        assertEquals(2, klasseAb(t, 2, 4));
        assertEquals(1, klasseAb(t, 2, 5));
        // Klasse "splitten" (the last class, B): one new class of two teams, B's places 3 and 4
        TeamHilfe.offenLassen.add("Klasse splitten");
        javax.swing.SwingUtilities.invokeLater(TeamHilfe.menu(t.getJMenuBar(), "Arbeiten",
                "Klassenzugehörigkeiten ändern", "Klasse \"splitten\"")::doClick);
        JDialog sd = TeamHilfe.dialog("Klasse splitten");
        TeamHilfe.edt(() -> {
            TeamHilfe.tippe(TeamHilfe.nach(sd, "Anzahl neue Klassen", WholeNumberField.class), "1");
            TeamHilfe.tippe(TeamHilfe.nach(sd, "Anzahl Teams je Klasse", WholeNumberField.class), "2");
        });
        TeamHilfe.tue(TeamHilfe.knopf(sd, "Ok")::doClick);
        TeamHilfe.offenLassen.remove("Klasse splitten");
        assertEquals(3, t.turnier.maxKlasse);
        assertEquals("C", t.klasse.elementAt(3 - t.turnier.minKlasse).bezeichnung);
        assertEquals(3, klasseAb(t, 3, 7));
        assertEquals(3, klasseAb(t, 3, 8));
        assertEquals(3, klasseAb(t, 2, 8));
        TeamHilfe.schliessen(t);
    }
    /**
     * Auf-Absteiger berechnen in a tournament of one class: no class above or below it, so the
     * dialog offers no promotion and Ok moves no team.
     */
    @Test
    void aufUndAbstiegEinerKlasse() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "24.05.25", 1);
        runde(t, 1);
        TeamHilfe.offenLassen.add("Berechne Auf- und Absteiger");
        javax.swing.SwingUtilities.invokeLater(TeamHilfe.menu(t.getJMenuBar(), "Arbeiten",
                "Klassenzugehörigkeiten ändern", "Auf-Absteiger berechnen (Turnierintern)")::doClick);
        JDialog d = TeamHilfe.dialog("Berechne Auf- und Absteiger");
        int[] auf = new int[1];
        TeamHilfe.edt(() -> auf[0] = TeamHilfe.nach(d, "Anzahl Aufsteiger", WholeNumberField.class).getValue());
        TeamHilfe.edt(TeamHilfe.knopf(d, "Ok")::doClick);
        TeamHilfe.warte(() -> !d.isShowing(), ProgramStart.GEDULD);
        TeamHilfe.offenLassen.remove("Berechne Auf- und Absteiger");
        assertEquals(0, auf[0]);
        assertEquals(1, t.turnier.maxKlasse);
        assertEquals(1, TeamHilfe.platz(t, 1, 1));
        TeamHilfe.schliessen(t);
    }
    /** Swiss round 1 of 4 teams (1-2 30:10, 3-4 12:20: then 1, 4, 3, 2), names and VP. */
    static TeamTurnierFenster schweizerRundeEins(String datum, int runden) throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", datum, runden);
        TeamHilfe.kampfsystem(t, "Setze 1. Runde für Schweizer/Dänisches System", 4);
        TeamHilfe.namen(t, "Nord", "Sued", "West", "Ost");
        TeamHilfe.kampfEingabe(t, new int[][] {{30, 10}, {12, 20}});
        TeamHilfe.siegpunkte(t);
        TeamHilfe.klick(t, "Turnier", "Durchgang +1");
        return t;
    }

    /**
     * Dänisches System: the ranking paired from the top, 1st against 2nd, 3rd against 4th, also
     * when they have met before (the Swiss system would avoid the rematch).
     */
    @Test
    void daenischesSystemMitRematch() throws Exception {
        TeamTurnierFenster t = schweizerRundeEins("17.05.25", 3);
        assertEquals("1-4 3-2", TeamHilfe.berechne(t, 2));
        // 1-4 10:10 and 3-2 0:0: 1 (29.73), 4 (over 20), 3 (under 20), 2 (10.27)
        TeamHilfe.kampfEingabe(t, new int[][] {{10, 10}, {0, 0}});
        TeamHilfe.siegpunkte(t);
        TeamHilfe.klick(t, "Turnier", "Durchgang +1");
        assertEquals("1-4 3-2", TeamHilfe.berechne(t, 3));
        TeamHilfe.schliessen(t);
    }

    /**
     * Platzierungsblöcke (finals): a block of 4 teams from round 2 plays semifinals 1st-4th and
     * 2nd-3rd of the ranking after round 1, then the final of the winners (the larger margin at
     * home) and the match for place 3 of the losers.
     */
    @Test
    void platzierungsbloeckeHalbfinaleUndFinale() throws Exception {
        TeamTurnierFenster t = schweizerRundeEins("18.05.25", 3);
        TeamHilfe.offenLassen.add("Movementeingabe");
        TeamHilfe.tue(t::moveein);
        TeamMovementeingabe me = TeamHilfe.fenster(t, TeamMovementeingabe.class);
        TeamHilfe.tue(TeamHilfe.knopf(me, "Anzahl Boards ändern")::doClick);
        java.awt.EventQueue.invokeLater(me.okb[1]::doClick);
        JDialog d = TeamHilfe.dialog("Movementeingabe");
        TeamHilfe.edt(() -> TeamHilfe.tippe(TeamHilfe.nach(d, "Anzahl Platzierungsblöcke", WholeNumberField.class), "1"));
        TeamHilfe.offenLassen.add("Eingabe Platzierungskämpfe");
        java.awt.EventQueue.invokeLater(TeamHilfe.knopf(d, "\"Blöcke\" setzen")::doClick);
        JDialog pk = TeamHilfe.dialog("Eingabe Platzierungskämpfe");
        TeamHilfe.edt(() -> {
            TeamHilfe.nach(pk, "Anzahl Teams", javax.swing.JComboBox.class).setSelectedItem(" 4");
            TeamHilfe.tippe(TeamHilfe.nach(pk, "Kämpfe setzen ab Runde", WholeNumberField.class), "2");
        });
        TeamHilfe.tue(TeamHilfe.knopf(pk, "Ok")::doClick);
        TeamHilfe.offenLassen.remove("Eingabe Platzierungskämpfe");
        TeamHilfe.ok(d);
        assertEquals("1-2 4-3", TeamHilfe.kaempfe(t));
        // 1 beats 2 by 10, 3 beats 4 by 20: final 3-1, place 3 2-4
        TeamHilfe.kampfEingabe(t, new int[][] {{20, 10}, {5, 25}});
        TeamHilfe.siegpunkte(t);
        TeamHilfe.klick(t, "Turnier", "Durchgang +1");
        assertEquals("3-1 2-4", TeamHilfe.berechne(t, 1));
        TeamHilfe.schliessen(t);
    }

    /**
     * Settings of an older version (Sandkasten3) with rematches, taken over from round 1 when the
     * movement of round 2 is entered: rematches stay allowed.
     */
    @Test
    void aeltereEinstellungenMitRematches() throws Exception {
        TeamTurnierFenster t = schweizerRundeEins("21.05.25", 3);
        Sandkasten3 alt = new Sandkasten3();
        alt.rematches = 2;
        TeamHilfe.edt(() -> {
            java.util.Vector<Object> sand = ((TeamDurchgangNeu6) ((KlasseNeu) t.klasse.elementAt(t.aktKlasse - t.turnier.minKlasse)).teamdurchgang.elementAt(1)).sand;
            sand.clear();
            sand.add(alt);
        });
        TeamHilfe.offenLassen.add("Movementeingabe");
        TeamHilfe.tue(t::moveein);
        TeamMovementeingabe me = TeamHilfe.fenster(t, TeamMovementeingabe.class);
        assertEquals(2, me.sandmod.rematches);
        assertTrue(me.sandmod.rematchflag);
        TeamHilfe.schliessen(t);
    }

    /**
     * Kämpfe zufällig bestimmen (draw) in the set first round: the team order shuffled with the
     * tournament's stored seed, paired in order; setting the round again gives the same draw.
     */
    @Test
    void auslosungDerErstenRunde() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "19.05.25", 2);
        TeamHilfe.edt(() -> t.turnier.turniernr2 = 4711);
        String[] auslosung = new String[2];
        // the second time: Movement ändern, "Ändere Tischreihe: 1"
        TeamHilfe.antworten.put("Movement ändern", "Ok");
        for (int i = 0; i < 2; i++) {
            JDialog d = TeamHilfe.movement(t, "Setze 1. Runde für Schweizer/Dänisches System");
            TeamHilfe.edt(() -> {
                TeamHilfe.tippe(TeamHilfe.nach(d, "Anzahl Teams", WholeNumberField.class), "6");
                TeamHilfe.tippe(TeamHilfe.nach(d, "Anzahl Boards je Segment", WholeNumberField.class), "2");
                javax.swing.AbstractButton los = TeamHilfe.knopf(d, "Kämpfe zufällig bestimmen");
                if (!los.isSelected()) {
                    los.doClick();
                }
            });
            TeamHilfe.ok(d);
            auslosung[i] = TeamHilfe.kaempfe(t);
        }
        TeamHilfe.antworten.remove("Movement ändern");
        // seed 4711 + class 1: the draws 0 1 1 0 4 2 3 of the second pass move team 1 behind 2,
        // the list head behind 3, 2 behind 5 and 3 behind 6: order from the head 4 5 2 6 3 1
        assertEquals("4-5 2-6 3-1", auslosung[0]);
        assertEquals(auslosung[0], auslosung[1]);
        TeamHilfe.schliessen(t);
    }

    /** KO-System, last round with "+ Kampf um Platz 3": the final of the winners, then the losers' match. */
    @Test
    void koFinaleMitKampfUmPlatzDrei() throws Exception {
        TeamTurnierFenster t = TeamHilfe.pokal(mer, "21.05.25", 2);
        TeamHilfe.siegpunkte(t);
        TeamHilfe.klick(t, "Turnier", "Durchgang +1");
        JDialog d2 = TeamHilfe.movement(t, "KO-System");
        TeamHilfe.edt(TeamHilfe.knopf(d2, "+ Kampf um Platz 3")::doClick);
        TeamHilfe.ok(d2);
        assertEquals("1-4 2-3", TeamHilfe.kaempfe(t));
        TeamHilfe.schliessen(t);
    }

    /**
     * Round 1 a round robin of the teams ab to ab + 3, round 2 Swiss: in the movement dialog the
     * button knopf clicked; the window it opens (without a title) stays open.
     */
    static TeamTurnierFenster zweiteRunde(String datum, int ab, String knopf) throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", datum, 2);
        runde(t, ab);
        TeamHilfe.klick(t, "Turnier", "Durchgang +1");
        JDialog d = TeamHilfe.movement(t, "Berechne 2. Runde: Schweizer-System (laut Platzierung nach Runde 1)");
        TeamHilfe.offenLassen.add("");
        javax.swing.SwingUtilities.invokeLater(TeamHilfe.knopf(d, knopf)::doClick);
        return t;
    }

    /** The window of zweiteRunde closed, the movement dialog cancelled, the tournament closed. */
    static void zweiteRundeSchliessen(TeamTurnierFenster t) throws Exception {
        TeamHilfe.offenLassen.remove("");
        TeamHilfe.tue(TeamHilfe.knopf(TeamHilfe.dialog("Movementeingabe"), "Abbruch")::doClick);
        TeamHilfe.offenLassen.remove("Movementeingabe");
        TeamHilfe.schliessen(t);
    }

    /** Neu in the window f, nr typed into the input dialog it opens and confirmed. */
    static void teamnummerEingeben(JDialog f, String nr) throws Exception {
        javax.swing.SwingUtilities.invokeLater(TeamHilfe.knopf(f, "Neu")::doClick);
        JDialog e = TeamHilfe.dialog("Eingabe");
        TeamHilfe.tue(() -> {
            TeamHilfe.suche(e, javax.swing.JTextField.class).get(0).setText(nr);
            TeamHilfe.knopf(e, "OK").doClick();
        });
    }

    /**
     * Zusätzliches Team einfügen after team 99, the last of the first block of 100: the new team
     * 100 opens the next block, where its number finds it.
     */
    @Test
    void zusaetzlichesTeamNachVollemBlock() throws Exception {
        TeamTurnierFenster t = zweiteRunde("26.05.25", 96, "Zusätzliches Team einfügen");
        JDialog z = TeamHilfe.dialog("");
        TeamHilfe.tue(TeamHilfe.knopf(z, "Neu")::doClick);
        assertEquals(100, team(t, 1, 100).teamnummer);
        TeamHilfe.tue(TeamHilfe.knopf(z, "Ok")::doClick);
        zweiteRundeSchliessen(t);
    }

    /**
     * Freiwillig ausgeschiedene Teams, Neu: a team number that is no number, or the number of no
     * team, is refused with a message and not listed.
     */
    @Test
    void ausgeschiedenesTeamMitFalscherNummer() throws Exception {
        TeamTurnierFenster t = zweiteRunde("27.05.25", 1, "Freiwillig ausgeschiedene Teams");
        JDialog f = TeamHilfe.dialog("");
        TeamHilfe.offenLassen.add("Eingabe");
        for (String nr : new String[] {"x", "9"}) {
            int n = TeamHilfe.meldungen.size();
            teamnummerEingeben(f, nr);
            TeamHilfe.warte(() -> TeamHilfe.meldungen.size() > n || !TeamHilfe.fehler.isEmpty(), ProgramStart.GEDULD);
            assertTrue(TeamHilfe.meldungen.size() > n && TeamHilfe.meldungen.get(n).contains("Teamnummer existiert nicht"),
                    TeamHilfe.meldungen + " " + TeamHilfe.fehler);
        }
        TeamHilfe.offenLassen.remove("Eingabe");
        assertEquals(List.of(), TeamHilfe.fenster(t, TeamMovementeingabe.class).freiwillig);
        zweiteRundeSchliessen(t);
    }

    /**
     * Freiwillig ausgeschiedene Teams: team 2 taken out with Neu and Ok; in the window opened
     * again team 3 added with Neu, then both put back with Löschen, team 3 before any Ok: the list
     * is empty and team 2 no longer marked as withdrawn.
     */
    @Test
    void ausgeschiedeneTeamsWiederInDieWertung() throws Exception {
        TeamTurnierFenster t = zweiteRunde("28.05.25", 1, "Freiwillig ausgeschiedene Teams");
        TeamHilfe.offenLassen.add("Eingabe");
        for (String nr : new String[] {"2", "3"}) {
            JDialog f = TeamHilfe.dialog("");
            teamnummerEingeben(f, nr);
            if (nr.equals("2")) {
                TeamHilfe.tue(TeamHilfe.knopf(f, "Ok")::doClick);
                TeamHilfe.tue(TeamHilfe.knopf(TeamHilfe.dialog("Movementeingabe"), "Freiwillig ausgeschiedene Teams")::doClick);
            }
        }
        TeamHilfe.offenLassen.remove("Eingabe");
        JDialog f = TeamHilfe.dialog("");
        for (int zeile : new int[] {1, 0}) {
            TeamHilfe.tue(() -> {
                TeamHilfe.suche(f, javax.swing.JTable.class).get(0).setRowSelectionInterval(zeile, zeile);
                TeamHilfe.knopf(f, "Löschen").doClick();
            });
        }
        assertEquals(List.of(), TeamHilfe.fenster(t, TeamMovementeingabe.class).freiwillig, TeamHilfe.fehler.toString());
        assertEquals(0, ((Object[]) team(t, 1, 2).platz.elementAt(0))[5]);
        zweiteRundeSchliessen(t);
    }
}
