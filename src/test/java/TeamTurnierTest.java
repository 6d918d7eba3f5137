import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

/**
 * Part T: team tournaments from Datei > neues Turnier through movement, names, result entry,
 * scoring, the lists, save and reopen.
 */
class TeamTurnierTest extends TeamHilfe.Rahmen {
    @Test
    void rundenturnierVierTeamsMitKampfergebnissen() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "02.03.25", 1);
        assertEquals("Team", t.turnier.art);
        assertTrue(new File(t.dateiname).isFile());
        // Round robin from ini/team.move; Ok without the number of boards is refused first
        JDialog d = TeamHilfe.movement(t, "Round-Robin");
        // Ok before a movement file is chosen (no file for 0 teams) says so
        int n = TeamHilfe.meldungen.size();
        TeamHilfe.tue(TeamHilfe.knopf(d, "Ok")::doClick);
        assertTrue(TeamHilfe.meldungen.subList(n, TeamHilfe.meldungen.size()).toString().contains("noch keine Movementdatei"));
        TeamHilfe.edt(() -> {
            TeamHilfe.nach(d, "Anzahl Teams", javax.swing.JComboBox.class).setSelectedItem("4");
            TeamHilfe.nach(d, "Anzahl Runden", javax.swing.JComboBox.class).setSelectedItem("3");
        });
        n = TeamHilfe.meldungen.size();
        TeamHilfe.tue(TeamHilfe.knopf(d, "Ok")::doClick);
        assertTrue(TeamHilfe.meldungen.subList(n, TeamHilfe.meldungen.size()).toString().contains("Anzahl der Boards"));
        assertTrue(d.isShowing());
        TeamHilfe.edt(() -> TeamHilfe.tippe(TeamHilfe.nach(d, "Anzahl Boards je Runde", WholeNumberField.class), "2"));
        TeamHilfe.ok(d);
        // team.move, 4 teams: round 1 1-4 2-3, round 2 3-1 4-2, round 3 1-2 4-3
        assertEquals(6, t.aktteamdurchgang.kaempfe.size());
        Set<String> paare = new HashSet<>();
        for (Object o : t.aktteamdurchgang.kaempfe) {
            KampfNeu9 k = (KampfNeu9) o;
            paare.add(Math.min(k.home, k.gast) + "-" + Math.max(k.home, k.gast));
        }
        assertEquals(Set.of("1-2", "1-3", "1-4", "2-3", "2-4", "3-4"), paare);
        TeamHilfe.namen(t, "Nord", "Sued", "West", "Ost");
        assertEquals("Sued", TeamHilfe.team(t, 2).teamname);
        // DBV numbers of no member, from namen/komplettliste_turniere.xls in the mode "Anrede [Titel] Nachname"
        TeamHilfe.tue(t::namenein);
        NamenEingabe ne = TeamHilfe.fenster(t, NamenEingabe.class);
        TeamHilfe.tue(TeamHilfe.menu(ne.getJMenuBar(), "Mitgliederliste", "Übergabemodus", "Anrede [Titel] Nachname")::doClick);
        TeamHilfe.edt(() -> {
            TeamHilfe.tippe(ne.dbvnr[0][3], "1001");
            TeamHilfe.tippe(ne.dbvnr[1][3], "1003");
            // a name typed by hand after a number found in the list takes no number
            TeamHilfe.tippe(ne.spt[2][3], "Anna Albers");
        });
        TeamHilfe.tue(ne.bu.okbutton::doClick);
        assertEquals(List.of("Herr Muster", "Herr Dr. Beispiel", "Anna Albers"), List.of(TeamHilfe.team(t, 4).spielername).subList(0, 3));
        assertEquals(List.of("1001", "1003", ""), List.of(TeamHilfe.team(t, 4).mnr).subList(0, 3));

        TeamHilfe.kampfergebnisse(t, 1);
        assertEquals(300, TeamHilfe.kampf(t, 1, 4).impshome1);
        assertEquals(100, TeamHilfe.kampf(t, 1, 4).impsgast1);

        TeamHilfe.siegpunkte(t);
        // WBF scale, 2 boards (B = 21.21): 20 IMPs 19.73:0.27, 15 18.37:1.63, 4 13.12:6.88, 45 20:0
        assertEquals(1973, TeamHilfe.kampf(t, 1, 4).sphome);
        assertEquals(27, TeamHilfe.kampf(t, 1, 4).spgast);
        int[] sp = {4498, 4312, 1851, 1339};
        for (int nr = 1; nr <= 4; nr++) {
            assertEquals(sp[nr - 1], TeamHilfe.sp(t, nr, 1), "Team " + nr);
            assertEquals(nr, TeamHilfe.platz(t, nr, 1), "Platz Team " + nr);
        }

        // Clubpunkte from ini/cpteam.dat, row of the number of tables (4), column of the place,
        // shared by the team's four players
        TeamHilfe.antworten.put("Clubpunkttabelle:", "Ok");
        TeamHilfe.klick(t, "Arbeiten", "Berechne Clubpunkte");
        Vector<?> cpzeile;
        try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.FileInputStream("ini/cpteam.dat"))) {
            cpzeile = (Vector<?>) ((Vector<?>) in.readObject()).elementAt(4);
        }
        for (int nr = 1; nr <= 4; nr++) {
            assertEquals(((Number) cpzeile.elementAt(nr)).intValue(), TeamHilfe.team(t, nr).cpteam, "CP Team " + nr);
            assertEquals(TeamHilfe.team(t, nr).cpteam, 4 * TeamHilfe.team(t, nr).cp[0], "CP Spieler Team " + nr);
        }
        assertTrue(TeamHilfe.team(t, 1).cpteam > TeamHilfe.team(t, 2).cpteam);
        // Auf-/Absteiger of the only class: one promoted (the winner), none relegated
        TeamHilfe.antworten.put("Anzahl Aufsteiger", "Ok");
        TeamHilfe.klick(t, "Arbeiten", "\"Markiere\" Auf-/Absteiger");
        assertEquals(List.of(1), t.aktklasse.aufsteiger);
        assertTrue(t.aktklasse.absteiger.isEmpty());

        // Ergebnislisten > CSV-Datei: the final result of every class
        File csv = new File("homepage", "team_rr4.csv");
        csv.delete();
        TeamHilfe.naechsteDatei = csv.getAbsoluteFile();
        TeamHilfe.klick(t, "Ausgaben", "Ergebnislisten", "CSV-Datei / Text-Datei (Endergebnis für alle Klassen)");
        String text = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.contains("Nord") && text.contains("44,98"), text);
        assertTrue(text.indexOf("Nord") < text.indexOf("Sued") && text.indexOf("West") < text.indexOf("Ost"), text);

        // Endergebnis, printed through its Printable onto the test printer
        TeamHilfe.klick(t, "Ausgaben", "Ergebnislisten", "Endergebnis");
        TeamErgebnisListe liste = TeamHilfe.fenster(t, TeamErgebnisListe.class);
        int seiten = TestDrucker.DRUCKER.seiten();
        int auftraege = TestDrucker.DRUCKER.auftraege();
        TeamHilfe.antworten.put("Drucken", "Drucken");
        TeamHilfe.tue(TeamHilfe.knopf(liste, "Drucken")::doClick);
        TestDrucker.DRUCKER.warteAufDruck(auftraege);
        assertTrue(TestDrucker.bedruckt(TestDrucker.DRUCKER.seitenAb(seiten).get(0)));
        TeamHilfe.edt(liste::dispose);
        // "Rundschreiben" drucken: the circular through the team window's Printable, with an
        // attachment saved (Einstellungen > Dateianhänge) and "Anhang ausgeben" ticked
        Menuepfad.waehle("Einstellungen", "Dateianhänge", "Rundschreiben");
        Dateianhang dah = (Dateianhang) Menuepfad.fenster("Dateianhang Rundschreiben");
        TeamHilfe.edt(() -> dah.edtop.setText("Bridgeclub Beispielstadt"));
        Bedienung.klick(Bedienung.knopf(dah.anhframe, "Speichern"));
        TeamHilfe.edt(dah::dispose);
        int seiten2 = TestDrucker.DRUCKER.seiten();
        int auftraege2 = TestDrucker.DRUCKER.auftraege();
        TeamHilfe.antworten.put("Rundschreiben drucken", "Drucken");
        TeamHilfe.antworten.put("Drucken", "Drucken");
        TeamHilfe.klick(t, "Ausgaben", "Ergebnislisten", "\"Rundschreiben\" drucken");
        TestDrucker.DRUCKER.warteAufDruck(auftraege2);
        BufferedImage seite = TestDrucker.DRUCKER.seitenAb(seiten2).get(0);
        assertTrue(TestDrucker.bedruckt(seite));
        // the attachment's closing rule (the lowest line across the page) runs from the left to
        // the right margin, as footer and attachment do
        int links = 0;
        int rechts = 0;
        for (int y = seite.getHeight() - 1; y >= 0 && rechts - links < seite.getWidth() / 2; y--) {
            links = seite.getWidth();
            rechts = 0;
            for (int x = 0; x < seite.getWidth(); x++) {
                if ((seite.getRGB(x, y) & 0xffffff) != 0xffffff) {
                    links = Math.min(links, x);
                    rechts = x;
                }
            }
        }
        assertEquals(mer.randlinks, links, 2);
        assertEquals(seite.getWidth() - mer.randrechts, rechts, 2);
        // HTML-Datei ("Rundschreiben"): the ranking with the VP of the lists (hundredths)
        File rund = new File("export", "team_rund.html");
        TeamHilfe.antworten.put("Rundschreiben speichern", "Speichern");
        TeamHilfe.naechsteDatei = rund.getAbsoluteFile();
        TeamHilfe.klick(t, "Ausgaben", "Ergebnislisten", "HTML-Datei (\"Rundschreiben\")");
        String rs = new String(Files.readAllBytes(rund.toPath()), mer.dein.charset);
        assertTrue(rs.contains("<td>44,98 </td>") && rs.contains("<td>13,39 </td>"), rs);

        // Save, close, Turnier laden: the matches and points are read back and score again
        TeamHilfe.klick(t, "Turnier", "Speichern");
        TeamTurnierFenster t2 = TeamHilfe.wiederOeffnen(mer, t);
        assertEquals(6, t2.aktteamdurchgang.kaempfe.size());
        assertEquals(1973, TeamHilfe.kampf(t2, 1, 4).sphome);
        assertEquals("Ost", TeamHilfe.team(t2, 4).teamname);
        // Vergleichskämpfe: the summed teams are rebuilt after reopening
        TeamHilfe.klick(t2, "Ausgaben", "Vergleichskämpfe", "Endergebnis");
        assertNotNull(TeamHilfe.fenster(t2, TeamAddiErgebnisListe.class));
        for (TeamListeNeu3 summe : t2.teams) {
            if (summe.teamnummer == 1) {
                assertEquals(4498, ((Object[]) summe.imps.elementAt(1))[2]);
            }
        }
        TeamHilfe.siegpunkte(t2);
        assertEquals(4498, TeamHilfe.sp(t2, 1, 1));
        assertEquals(1339, TeamHilfe.sp(t2, 4, 1));
        TeamHilfe.schliessen(t2);
    }

    @Test
    void boardergebnisseButlerBoardAMatchUndHomepage() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "03.03.25", 1);
        TeamHilfe.rundenturnier(t, 4, 2, true);
        TeamHilfe.namen(t, "Nord", "Sued", "West", "Ost");
        PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) t.aktklasse.paardurchgang.elementAt(1);
        // board slips: 6 boards, each with both rooms of both matches of its round
        assertEquals(6, pd.boards.size());
        assertEquals(5, ((Vector<?>) pd.boards.elementAt(0)).size());

        // Boardergebnisse eingeben (Kämpfe): every match, board 1: open room N/S +110, closed
        // room O/W +110 (220, 6 IMPs home); board 2: 140 against 110 (30, 1 IMP) for the home
        // team in matches 1, 3, 5 and for the guest in 2, 4, 6
        TeamHilfe.ergebniseingabe(t, 3, null);
        KampfeinzelAus ke = TeamHilfe.fenster(t, KampfeinzelAus.class);
        int n = TeamHilfe.meldungen.size();
        TeamHilfe.edt(() -> score(ke, 0, 0, "125"));
        assertTrue(TeamHilfe.meldungen.subList(n, TeamHilfe.meldungen.size()).toString().contains("Score nicht möglich"));
        TeamHilfe.edt(() -> {
            for (int m = 0; m < 6; m++) {
                score(ke, 0, 0, "110");
                score(ke, 0, 3, "110");
                score(ke, 1, 0, m % 2 == 0 ? "140" : "110");
                score(ke, 1, 2, m % 2 == 0 ? "110" : "140");
                ke.bu.nextbutton.doClick();
            }
        });
        TeamHilfe.tue(ke.bu.exitbutton::doClick);
        assertEquals(70, TeamHilfe.kampf(t, 1, 4).impshome1);
        assertEquals(0, TeamHilfe.kampf(t, 1, 4).impsgast1);
        assertEquals(60, TeamHilfe.kampf(t, 2, 3).impshome1);
        assertEquals(10, TeamHilfe.kampf(t, 2, 3).impsgast1);
        // 7 IMPs over 2 boards 14.96:5.04, 5 IMPs 13.78:6.22
        assertEquals(1496, TeamHilfe.kampf(t, 1, 4).sphome);
        assertEquals(1378, TeamHilfe.kampf(t, 2, 3).sphome);
        assertEquals(3496, TeamHilfe.sp(t, 1, 1));

        // board-a-match: 2 points a board won, 1 a board tied
        TeamHilfe.klick(t, "Arbeiten", "Berechne Teamergebnisse ", "-> board á match");
        assertEquals(40, TeamHilfe.kampf(t, 1, 4).sphome);
        assertEquals(20, TeamHilfe.kampf(t, 2, 3).sphome);
        assertEquals(20, TeamHilfe.kampf(t, 2, 3).spgast);
        assertEquals(80, TeamHilfe.sp(t, 1, 1));

        // Butler: datum of a board the mean of its four N/S scores rounded to tens (board 1: 0,
        // board 2: 130); pair 101 +3 (b1) 0 (b2) -3 (b3, O/W) 0 (b4) +3 (b5) 0 (b6) = 3 IMPs,
        // pair 102 +3 +1 -3 -1 +3 +1 = 4 IMPs
        TeamHilfe.klick(t, "Arbeiten", "Berechne Paarergebnisse ", "Butlerwertung", "alle Boards");
        assertEquals(30, paarImps(t, 101));
        assertEquals(40, paarImps(t, 102));
        assertEquals(-30, paarImps(t, 201));
        TeamHilfe.klick(t, "Ausgaben", "Butler-Wertung", "Endergebnis");
        assertNotNull(TeamHilfe.fenster(t, PaarErgebnisListe.class));
        // Cross-IMPs: each score against the other three of its board, averaged over the four
        // results: pair 101 (12 + 2 - 12 - 2 + 12 + 2) / 4 = 3.5
        TeamHilfe.klick(t, "Arbeiten", "Berechne Paarergebnisse ", "Score CrossImps", "alle Boards");
        assertEquals(35, paarImps(t, 101));
        assertEquals(-35, paarImps(t, 202));

        // back to VP; Kampfergebnisse als Tabelle: row team 1, column team 4
        TeamHilfe.siegpunkte(t);
        TeamHilfe.klick(t, "Ausgaben", "Kampfergebnisse", "als Tabelle");
        KampfErgebnisTabelle tab = TeamHilfe.fenster(t, KampfErgebnisTabelle.class);
        assertEquals("14,96", tab.feld[0][3]);
        assertEquals("5,04", tab.feld[3][0]);
        assertEquals(34.96, tab.summe[0], 0.001);

        // Import/Export > Homepage-Seite erzeugen: result list and match results
        TeamHilfe.klick(t, "Import/Export", "Homepage-Seite erzeugen");
        HomepageTeamAus h = TeamHilfe.fenster(t, HomepageTeamAus.class);
        TeamHilfe.tue(TeamHilfe.knopf(h, "Speichern")::doClick);
        String html = new String(Files.readAllBytes(new File(h.direct, "25_03_03_tea_erg.html").toPath()), StandardCharsets.UTF_8);
        assertTrue(html.contains("Nord") && html.contains("34,96"), html);
        String ein = new String(Files.readAllBytes(new File(h.direct, "25_03_03_tea_ein.html").toPath()), StandardCharsets.UTF_8);
        assertTrue(ein.contains("14,96"), ein);
        TeamHilfe.schliessen(t);
    }

    @Test
    void pattonMitVierBoards() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Pokal", "08.03.25", 1);
        TeamHilfe.rundenturnier(t, 4, 4, true);
        TeamHilfe.ergebniseingabe(t, 3, null);
        KampfeinzelAus ke = TeamHilfe.fenster(t, KampfeinzelAus.class);
        assertTrue(ke.titell.getText().contains("1") && ke.titell.getText().contains("4"), ke.titell.getText());
        // match 1-4: +220, +30, 0, -30 for the home team
        TeamHilfe.edt(() -> {
            score(ke, 0, 0, "110");
            score(ke, 0, 3, "110");
            score(ke, 1, 0, "140");
            score(ke, 1, 2, "110");
            score(ke, 2, 0, "110");
            score(ke, 2, 2, "110");
            score(ke, 3, 0, "110");
            score(ke, 3, 2, "140");
        });
        TeamHilfe.tue(ke.bu.exitbutton::doClick);
        TeamHilfe.klick(t, "Arbeiten", "Berechne Teamergebnisse ", "-> Patton");
        // boards: won (2), won by more than 10 (2), tied (1 each), lost: 5:3; aggregate +220
        // over 4 boards (101 to 500): 3:1; in tenths 80:40
        assertEquals(80, TeamHilfe.kampf(t, 1, 4).sphome);
        assertEquals(40, TeamHilfe.kampf(t, 1, 4).spgast);
        // Straf-/Bonuspunkte eingeben: 1 IMP penalty (Pokal: in tenths, segment 1) for home team 1
        // and guest team 4 (rows 1 and 4, column 3); both lose the full 10 tenths in 1-4
        KampfNeu9 k = TeamHilfe.kampf(t, 1, 4);
        List<Integer> vorher = List.of(k.impshome1, k.impsgast1);
        strafpunkte(t, "1", 1, 4);
        TeamHilfe.klick(t, "Arbeiten", "Berechne Teamergebnisse ", "-> Patton");
        k = TeamHilfe.kampf(t, 1, 4);
        assertEquals(List.of(vorher.get(0) - 10, vorher.get(1) - 10), List.of(k.impshome1, k.impsgast1));
        TeamHilfe.schliessen(t);
    }

    /** Eingaben > Straf-/Bonuspunkte eingeben: this penalty in column 3 of these team rows, then Ok. */
    static void strafpunkte(TeamTurnierFenster t, String wert, Integer... zeilen) throws Exception {
        TeamHilfe.klick(t, "Eingaben", "Straf-/Bonuspunkte eingeben");
        TeamAusgleichEin a = TeamHilfe.fenster(t, TeamAusgleichEin.class);
        TeamHilfe.ohneFokus();
        TeamHilfe.edt(() -> {
            for (DezimalField f : TeamHilfe.suche(a, DezimalField.class)) {
                java.awt.GridBagConstraints c = ((java.awt.GridBagLayout) f.getParent().getLayout()).getConstraints(f);
                if (c.gridx == 3 && List.of(zeilen).contains(c.gridy)) {
                    TeamHilfe.tippe(f, wert);
                }
            }
        });
        TeamHilfe.tue(a.bu.okbutton::doClick);
    }

    @Test
    void boardergebnisseUeberScoreEingabe() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "09.03.25", 1);
        TeamHilfe.rundenturnier(t, 4, 2, true);
        TeamHilfe.namen(t, "Nord", "Sued", "West", "Ost");
        TeamHilfe.ergebniseingabe(t, 1, "Boardergebnisse (Anzeige: Boards)");
        ScoreEingabe s = TeamHilfe.fenster(t, ScoreEingabe.class);
        // rows of boards 1 and 2: 101-401, 201-301, 402-102, 302-202 (N/S - O/W); board 1:
        // team 1 +110 +110 = 220 (6 IMPs), team 2 +140 +110 = 250 (6 IMPs)
        TeamHilfe.edt(() -> {
            TeamHilfe.nordSued(s, 0, "110");
            TeamHilfe.nordSued(s, 1, "140");
            TeamHilfe.nordSued(s, 2, "-110");
            TeamHilfe.nordSued(s, 3, "-110");
        });
        TeamHilfe.tue(s.boardplus::doClick);
        assertEquals(1, s.bnr);
        // board 2, N/S vulnerable: 420 is no score there
        int n = TeamHilfe.meldungen.size();
        TeamHilfe.edt(() -> TeamHilfe.nordSued(s, 0, "420"));
        assertTrue(TeamHilfe.meldungen.subList(n, TeamHilfe.meldungen.size()).toString().contains("Score nicht möglich"));
        // team 1 +620 +450 = 1070 (14 IMPs), team 3 +100 +620 = 720 (12 IMPs)
        TeamHilfe.edt(() -> {
            TeamHilfe.nordSued(s, 0, "620");
            TeamHilfe.nordSued(s, 1, "-100");
            TeamHilfe.nordSued(s, 2, "-450");
            TeamHilfe.nordSued(s, 3, "620");
        });
        TeamHilfe.tue(s.h.exitbutton::doClick);
        assertTrue(s.isClosed());
        TeamHilfe.siegpunkte(t);
        // 1-4: 20:0 IMPs, 19.73:0.27; 2-3: 6:12 IMPs, 5.61:14.39
        KampfNeu9 k14 = TeamHilfe.kampf(t, 1, 4);
        KampfNeu9 k23 = TeamHilfe.kampf(t, 2, 3);
        assertEquals(List.of(200, 0, 1973, 27), List.of(k14.impshome1, k14.impsgast1, k14.sphome, k14.spgast));
        assertEquals(List.of(60, 120, 561, 1439), List.of(k23.impshome1, k23.impsgast1, k23.sphome, k23.spgast));
        TeamHilfe.schliessen(t);
    }

    @Test
    void boardergebnisseNachTeams() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "14.03.25", 1);
        TeamHilfe.rundenturnier(t, 4, 2, true);
        TeamHilfe.namen(t, "Nord", "Sued", "West", "Ost");
        TeamHilfe.ergebniseingabe(t, 1, "Boardergebnisse (Anzeige: Teams)");
        ScoreEingabe2 s = TeamHilfe.fenster(t, ScoreEingabe2.class);
        // team 1: row 0 its pair 101 (N/S against 401), row 1 its pair 102 (O/W against 402);
        // N/S scores of boards 1 and 2: 110 and 110 (difference 0), 620 and 450 (170, 5 IMPs)
        assertEquals(1, s.tnr);
        TeamHilfe.edt(() -> {
            String[][] werte = {{"110", "620"}, {"110", "450"}};
            for (int l = 0; l < 2; l++) {
                for (int b = 0; b < 2; b++) {
                    ErgebnisField f = s.erg[l * 2][b];
                    f.setText(werte[l][b]);
                    java.awt.event.KeyEvent enter = new java.awt.event.KeyEvent(f, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0,
                            java.awt.event.KeyEvent.VK_ENTER, '\n');
                    for (java.awt.event.KeyListener kl : f.getKeyListeners()) {
                        kl.keyPressed(enter);
                    }
                }
            }
        });
        assertEquals("170", s.dif[1].getText());
        TeamHilfe.tue(s.bu.exitbutton::doClick);
        TeamHilfe.siegpunkte(t);
        // 5 IMPs over 2 boards: 13.78:6.22
        KampfNeu9 k14 = TeamHilfe.kampf(t, 1, 4);
        assertEquals(List.of(50, 0, 1378, 622), List.of(k14.impshome1, k14.impsgast1, k14.sphome, k14.spgast));
        TeamHilfe.schliessen(t);
    }

    @Test
    void butlerZettelImRundenturnier() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "10.03.25", 1);
        TeamHilfe.rundenturnier(t, 4, 2, true);
        TeamHilfe.namen(t, "Nord", "Sued", "West", "Ost");
        TeamHilfe.offenLassen.add("Butlerzettelauswahldialog");
        javax.swing.SwingUtilities.invokeLater(TeamHilfe.menu(t.getJMenuBar(), "Sonstiges", "Butler-Zettel")::doClick);
        JDialog d = TeamHilfe.dialog("Butlerzettelauswahldialog");
        int seiten = TestDrucker.DRUCKER.seiten();
        TeamHilfe.tue(TeamHilfe.knopf(d, "Drucken")::doClick);
        TeamHilfe.offenLassen.remove("Butlerzettelauswahldialog");
        // one sheet a match (6), each with the open room form (left) and the closed room form
        // (right half of the page)
        List<java.awt.image.BufferedImage> b = TestDrucker.DRUCKER.seitenAb(seiten);
        assertEquals(6, b.size());
        for (java.awt.image.BufferedImage seite : b) {
            assertTrue(TestDrucker.bedruckt(seite.getSubimage(0, 0, 400, seite.getHeight())));
            assertTrue(TestDrucker.bedruckt(seite.getSubimage(470, 0, seite.getWidth() - 470, seite.getHeight())));
        }
        TeamHilfe.schliessen(t);
    }

    @Test
    void strafpunkteUndCarryOverVerschiebenDieRangfolge() throws Exception {
        TeamTurnierFenster t = TeamHilfe.vierTeams(mer, "Team", "13.03.25", false);
        // Straf-/Bonuspunkte eingeben: 5 VP penalty for team 1 in this round (row 1, column 3)
        strafpunkte(t, "5", 1);
        // Ok scores again: team 1 44.98 - 5 = 39.98 VP falls behind team 2 (43.12)
        assertEquals(3998, TeamHilfe.sp(t, 1, 1));
        assertEquals(2, TeamHilfe.platz(t, 1, 1));
        assertEquals(1, TeamHilfe.platz(t, 2, 1));
        // Carry Over ändern: team 4 starts with 6 VP (row of team 4, first column)
        TeamHilfe.klick(t, "Eingaben", "Carry Over ändern");
        CarryOver co = TeamHilfe.fenster(t, CarryOver.class);
        TeamHilfe.ohneFokus();
        TeamHilfe.edt(() -> {
            List<DezimalField> team = new java.util.ArrayList<>();
            for (DezimalField f : TeamHilfe.suche(co, DezimalField.class)) {
                if (((java.awt.GridBagLayout) f.getParent().getLayout()).getConstraints(f).gridx == 1) {
                    team.add(f);
                }
            }
            TeamHilfe.tippe(team.get(3), "6");
        });
        TeamHilfe.tue(TeamHilfe.knopf(co, "Ok")::doClick);
        TeamHilfe.siegpunkte(t);
        // team 4: 6 + 13.39 = 19.39 VP, ahead of team 3 (18.51); the penalty of team 1 stays
        assertEquals(1939, TeamHilfe.sp(t, 4, 1));
        assertEquals(3, TeamHilfe.platz(t, 4, 1));
        assertEquals(4, TeamHilfe.platz(t, 3, 1));
        assertEquals(3998, TeamHilfe.sp(t, 1, 1));
        // the homepage's match page names the penalty as entered
        TeamHilfe.klick(t, "Import/Export", "Homepage-Seite erzeugen");
        HomepageTeamAus h = TeamHilfe.fenster(t, HomepageTeamAus.class);
        TeamHilfe.tue(TeamHilfe.knopf(h, "Speichern")::doClick);
        String ein = new String(Files.readAllBytes(new File(h.direct, "25_03_13_tea_ein.html").toPath()), StandardCharsets.UTF_8);
        assertTrue(ein.contains("Team Nord: 5,00 SP Abzug"), ein);
        TeamHilfe.schliessen(t);
    }

    static void score(KampfeinzelAus k, int zeile, int feld, String wert) {
        JTextField f = k.felder.elementAt(zeile)[feld];
        f.setText(wert);
        f.postActionEvent();
    }

    /** The pair's score of round 1 (tenths of IMPs) in the pair list. */
    static int paarImps(TeamTurnierFenster t, int nr) {
        for (Object g : (Vector<?>) t.aktklasse.namen.elementAt(1)) {
            for (Object o : (Vector<?>) g) {
                NameListeNeu2 nl = (NameListeNeu2) o;
                if (nl.nummer == nr) {
                    return ((Number) ((Object[]) nl.punkte.elementAt(1))[0]).intValue();
                }
            }
        }
        throw new AssertionError("kein Paar " + nr);
    }

    @Test
    void schweizerSystemSechsTeams() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "04.03.25", 3);
        TeamHilfe.kampfsystem(t, "Setze 1. Runde für Schweizer/Dänisches System", 6);
        assertEquals("1-2 3-4 5-6", TeamHilfe.kaempfe(t));
        TeamHilfe.namen(t, "A", "B", "C", "D", "E", "F");
        TeamHilfe.kampfEingabe(t, new int[][] {{30, 10}, {12, 12}, {5, 20}});
        TeamHilfe.siegpunkte(t);
        // after round 1: 1 (19.73), 6 (18.37), 3 and 4 (10.00), 5, 2
        Set<String> gespielt = new HashSet<>(List.of("1-2", "3-4", "5-6"));
        String[] erwartet = {null, null, "1-6 4-5 3-2", "1-4 6-3 2-5"};
        for (int dg = 2; dg <= 3; dg++) {
            TeamHilfe.klick(t, "Turnier", "Durchgang +1");
            assertEquals(dg, t.aktDurchgang);
            // the top two meet, and no pair of teams meets twice
            assertEquals(erwartet[dg], TeamHilfe.berechne(t, 1));
            for (Object o : t.aktteamdurchgang.kaempfe) {
                KampfNeu9 k = (KampfNeu9) o;
                assertTrue(gespielt.add(Math.min(k.home, k.gast) + "-" + Math.max(k.home, k.gast)), TeamHilfe.kaempfe(t));
            }
            TeamHilfe.kampfEingabe(t, new int[][] {{20, 10}, {7, 0}, {0, 3}});
            TeamHilfe.siegpunkte(t);
        }
        // 19.73 + 16.46 + 16.46
        assertEquals(5265, TeamHilfe.sp(t, 1, 3));
        assertEquals(1, TeamHilfe.platz(t, 1, 3));
        TeamHilfe.schliessen(t);
    }

    @Test
    void pokalImKoSystem() throws Exception {
        TeamTurnierFenster t = TeamHilfe.pokal(mer, "05.03.25", 2);
        assertEquals("1-2 3-4", TeamHilfe.kaempfe(t));
        TeamHilfe.siegpunkte(t);
        // the winners 1 and 4 meet in the final
        TeamHilfe.klick(t, "Turnier", "Durchgang +1");
        JDialog d2 = TeamHilfe.movement(t, "KO-System");
        assertEquals("2", TeamHilfe.nach(d2, "Anzahl Teams", WholeNumberField.class).getText());
        TeamHilfe.ok(d2);
        assertEquals("1-4", TeamHilfe.kaempfe(t));
        TeamHilfe.kampfEingabe(t, new int[][] {{25, 26}});
        TeamHilfe.siegpunkte(t);

        // KO-Übersicht as a page in the homepage folder, named by date
        File ko = new File(mer.homepageordner, "25_03_05_koueber.html");
        ko.delete();
        TeamHilfe.klick(t, "Ausgaben", "Kampfergebnisse", "KO-Übersicht");
        String html = new String(Files.readAllBytes(ko.toPath()), mer.dein.charset);
        assertTrue(html.contains("Kampfübersicht"), html);
        // the CSV export takes the KO list for this class
        File csv = new File("homepage", "team_ko.csv");
        csv.delete();
        TeamHilfe.naechsteDatei = csv.getAbsoluteFile();
        TeamHilfe.klick(t, "Ausgaben", "Ergebnislisten", "CSV-Datei / Text-Datei (Endergebnis für alle Klassen)");
        String text = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.indexOf(";D") >= 0 && text.indexOf(";D") < text.indexOf(";A"), text);
        TeamHilfe.klick(t, "Ausgaben", "Ergebnislisten", "Endergebnis");
        TeamKoErgebnisListe kl = TeamHilfe.fenster(t, TeamKoErgebnisListe.class);
        assertNotNull(TeamHilfe.knopf(kl, "Speichern"), "Speichern-Knopf der KO-Liste");
        TeamHilfe.schliessen(t);
    }

    @Test
    void rundenturnierSechsTeams() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "06.03.25", 1);
        TeamHilfe.rundenturnier(t, 6, 2, false);
        // movements/team_6teams.t: 15 matches, 3 a round, every team once a round
        assertEquals(15, t.aktteamdurchgang.kaempfe.size());
        Set<String> paare = new HashSet<>();
        for (int r = 0; r < 5; r++) {
            Set<Integer> runde = new HashSet<>();
            for (int i = 3 * r; i < 3 * r + 3; i++) {
                KampfNeu9 k = (KampfNeu9) t.aktteamdurchgang.kaempfe.elementAt(i);
                assertTrue(runde.add(k.home) && runde.add(k.gast), "Runde " + (r + 1));
                paare.add(Math.min(k.home, k.gast) + "-" + Math.max(k.home, k.gast));
            }
        }
        assertEquals(15, paare.size());
        TeamHilfe.klick(t, "Ausgaben", "Turniereinteilung");
        Einteilung e = TeamHilfe.fenster(t, Einteilung.class);
        assertEquals(5, e.movedaten.runden);
        TeamHilfe.klick(t, "Ausgaben", "Kampfeinteilung");
        assertNotNull(TeamHilfe.fenster(t, RundenAus.class));
        TeamHilfe.schliessen(t);
    }

    @Test
    void qualifikationAufZweiKlassen() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "07.03.25", 1, 2, true);
        assertEquals(0, t.aktKlasse);
        TeamHilfe.rundenturnier(t, 4, 2, false);
        TeamHilfe.namen(t, "Nord", "Sued", "West", "Ost");
        TeamHilfe.kampfergebnisse(t, 1);
        TeamHilfe.siegpunkte(t);
        // Qualifikation -> Klassen, even split: places 1-2 to A, 3-4 to B with all their VP
        TeamHilfe.offenLassen.add("");
        javax.swing.SwingUtilities.invokeLater(TeamHilfe.menu(t.getJMenuBar(), "Arbeiten", "Qualifikation -> Klassen",
                "gleichmäßige Aufteilung")::doClick);
        JDialog d = TeamHilfe.dialog("");
        TeamHilfe.tue(TeamHilfe.knopf(d, "Ok")::doClick);
        TeamHilfe.offenLassen.remove("");
        String[][] namen = {{"Nord", "Sued"}, {"West", "Ost"}};
        int[][] sp = {{4498, 4312}, {1851, 1339}};
        for (int kl = 1; kl <= 2; kl++) {
            TeamHilfe.klick(t, "Turnier", "Klasse \"runter\"");
            assertEquals(kl, t.aktKlasse);
            for (int nr = 1; nr <= 2; nr++) {
                assertEquals(namen[kl - 1][nr - 1], TeamHilfe.team(t, nr).teamname, "Klasse " + kl);
                assertEquals(sp[kl - 1][nr - 1], TeamHilfe.sp(t, nr, 0), "Übertrag Klasse " + kl);
            }
            // "Gegner merken" (checked): round 0 keeps only the qualifying match of the class's own two teams
            List<String> gegner = new java.util.ArrayList<>();
            for (Object o : ((TeamDurchgangNeu6) t.aktklasse.teamdurchgang.elementAt(0)).kaempfe) {
                KampfNeu9 k = (KampfNeu9) o;
                gegner.add(Math.min(k.home, k.gast) + "-" + Math.max(k.home, k.gast));
            }
            assertEquals(List.of("1-2"), gegner, "Klasse " + kl);
        }
        // the live ticker's team page of Nord (team 1 of class A): its qualification rounds and their VP total
        java.io.StringWriter html = new java.io.StringWriter();
        TeamHilfe.edt(() -> {
            TeamErgebnisAus te = new TeamErgebnisAus(t, 1, 0);
            te.teamnr = 1;
            try (java.io.BufferedWriter out = new java.io.BufferedWriter(html)) {
                te.printhtml(out);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
        assertTrue(html.toString().contains("Summe&nbsp;Qualifikation&nbsp;</td><td align=right id=b7>68</td><td id=b7>:</td><td align=right id=b7>37</td>"
                + "<td id=b7>&nbsp;</td><td id=b7 align=right>44,98</td>"), html.toString());
        // Carry Over ändern: West (team 1 of class B) gets a carry-over penalty of 1,5 VP (second column)
        TeamHilfe.klick(t, "Eingaben", "Carry Over ändern");
        CarryOver co = TeamHilfe.fenster(t, CarryOver.class);
        TeamHilfe.ohneFokus();
        TeamHilfe.edt(() -> TeamHilfe.tippe(TeamHilfe.suche(co, DezimalField.class).stream()
                .filter(f -> ((java.awt.GridBagLayout) f.getParent().getLayout()).getConstraints(f).gridx == 2).findFirst().get(), "1,5"));
        TeamHilfe.tue(TeamHilfe.knopf(co, "Ok")::doClick);
        // Ausgaben > Teilnehmerliste of class B with Punktübernahme: the carry-over less the penalty in hundredths
        TeamHilfe.offenLassen.add("");
        java.awt.EventQueue.invokeLater(TeamHilfe.menu(t.getJMenuBar(), "Ausgaben", "Teilnehmerliste")::doClick);
        JDialog ta = TeamHilfe.dialog("");
        int seiten = TestDrucker.DRUCKER.seiten();
        int auftraege = TestDrucker.DRUCKER.auftraege();
        TeamHilfe.antworten.put("Drucken", "Drucken");
        TeamHilfe.tue(TeamHilfe.knopf(ta, "Drucken")::doClick);
        TeamHilfe.offenLassen.remove("");
        TestDrucker.DRUCKER.warteAufDruck(auftraege);
        BufferedImage seite = TestDrucker.DRUCKER.seitenAb(seiten).get(0);
        assertTrue(zeigt(seite, "17,01 SP") && zeigt(seite, "13,39 SP"), "Carry over 18,51 - 1,50 und 13,39");
        TeamHilfe.schliessen(t);
    }

    @Test
    void tischreiheWechselnMitFokusImFeld() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "15.04.25", 1);
        TeamHilfe.zweiTischreihen(t, "Ahorn", "Birke", "Ceder", "Dattel", "Eibe", "Fichte", "Ginkgo", "Hasel");
        TeamHilfe.tue(() -> t.ergein(0));
        KampfErgEin k = TeamHilfe.fenster(t, KampfErgEin.class);
        TeamHilfe.ohneFokus();
        // row 1: 1-2 18:22, 1-4 the home's 30 and, the cursor still in the field, the guest's 10;
        // then row 2: 5-6 11 and, the cursor still in the field, 19 (the cells of 1-2 in row 1)
        TeamHilfe.edt(() -> TeamHilfe.imps(k, 1, 2, 18, 22));
        TeamHilfe.edt(() -> TeamHilfe.tippe(k.imps1[3][0], "30"));
        tippeUndWechsle(k, k.imps2[3][0], "10", "Tischreihe + 1");
        TeamHilfe.edt(() -> TeamHilfe.tippe(k.imps1[1][0], "11"));
        tippeUndWechsle(k, k.imps2[1][0], "19", "Tischreihe - 1");
        java.util.function.BiFunction<Integer, Integer, String> erg = (h, g) -> TeamHilfe.kampf(t, h, g).impshome1 + ":" + TeamHilfe.kampf(t, h, g).impsgast1;
        assertEquals("300:100 180:220 110:190", erg.apply(1, 4) + " " + erg.apply(1, 2) + " " + erg.apply(5, 6));
        TeamHilfe.tue(k.bu.exitbutton::doClick);
        TeamHilfe.schliessen(t);
    }

    @Test
    void teamnummerImZeilenkopfAendern() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "19.04.25", 1);
        TeamHilfe.zweiTischreihen(t, "Ahorn", "Birke", "Ceder", "Dattel", "Eibe", "Fichte", "Ginkgo", "Hasel");
        TeamHilfe.tue(() -> t.ergein(0));
        KampfErgEin k = TeamHilfe.fenster(t, KampfErgEin.class);
        TeamHilfe.ohneFokus();
        // the row header "Team 1" changed to "Team 9", row 2 shown and row 1 again, then 1-4 (now 9-4) 30:10
        TeamHilfe.edt(() -> TeamHilfe.tippe(TeamHilfe.suche(k, JTextField.class).stream()
                .filter(f -> "Team 1".equals(f.getText())).findFirst().get(), "Team 9"));
        TeamHilfe.tue(TeamHilfe.knopf(k, "Tischreihe + 1")::doClick);
        TeamHilfe.tue(TeamHilfe.knopf(k, "Tischreihe - 1")::doClick);
        TeamHilfe.edt(() -> TeamHilfe.imps(k, 9, 4, 30, 10));
        assertEquals("300:100", TeamHilfe.kampf(t, 9, 4).impshome1 + ":" + TeamHilfe.kampf(t, 9, 4).impsgast1);
        TeamHilfe.tue(k.bu.exitbutton::doClick);
        TeamHilfe.schliessen(t);
    }

    @Test
    void bonusDerGezeigtenKlasseBeiOk() throws Exception {
        // Datei > neues Turnier: a bonus typed for the class shown, then Ok without a class switch
        int offen = mer.openturnierfenster.size();
        TeamHilfe.tue(mer::newTurnier);
        TurnierGrunddaten g = mer.turnierneu;
        TeamHilfe.edt(() -> {
            for (int i = 1; i < g.turnierArt.length; i++) {
                if ("Team".equals(g.turnierArt[i])) {
                    g.turniervorauswahl.setSelectedIndex(i);
                }
            }
            g.Tdatum.setText("16.04.25");
            TeamHilfe.tippe(g.KTbonus, "2");
        });
        TeamHilfe.antworten.put("existiert schon", javax.swing.JOptionPane.YES_OPTION);
        TeamHilfe.tue(g.okbutton::doClick);
        TeamHilfe.warte(() -> mer.openturnierfenster.size() > offen, ProgramStart.GEDULD);
        TeamTurnierFenster t = (TeamTurnierFenster) mer.openturnierfenster.lastElement();
        assertEquals(2, t.aktklasse.bonusspjekampf);
        TeamHilfe.schliessen(t);
    }

    @Test
    void zweiTurniereSchliessenLassenExtrasMenue() throws Exception {
        // two tournaments open, the first closed and then the second: Extras keeps its first entry
        java.awt.Component erster = mer.optionen.getMenuComponent(0);
        TeamTurnierFenster a = TeamHilfe.neuesTurnier(mer, "Team", "17.04.25", 1);
        TeamTurnierFenster b = TeamHilfe.neuesTurnier(mer, "Team", "18.04.25", 1);
        TeamHilfe.schliessen(a);
        TeamHilfe.schliessen(b);
        assertTrue(erster == mer.optionen.getMenuComponent(0), "erster Eintrag von Extras entfernt");
    }

    /**
     * Puts the keyboard focus into a score field, types and clicks the row button; doClick takes no
     * focus, as a quick click handled before the button's focus gain.
     */
    static void tippeUndWechsle(KampfErgEin k, javax.swing.text.JTextComponent f, String text, String knopf) throws Exception {
        TeamHilfe.edt(f::requestFocus);
        TeamHilfe.warte(f::isFocusOwner, ProgramStart.GEDULD);
        TeamHilfe.edt(() -> f.setText(text));
        TeamHilfe.tue(TeamHilfe.knopf(k, knopf)::doClick);
        // the focus events of the switch: the field's loss, then the new row's field's gain
        TeamHilfe.warte(() -> k.aktkampf.tischreihe == k.akttr, ProgramStart.GEDULD);
        TeamHilfe.edt(() -> { });
    }

    /** True when the page shows the text in the list's font (Arial 16) somewhere, pixel for pixel. */
    static boolean zeigt(BufferedImage seite, String text) {
        BufferedImage muster = new BufferedImage(300, 40, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = muster.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 300, 40);
        g.setColor(java.awt.Color.BLACK);
        g.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 16));
        g.drawString(text, 0, 30);
        int b = g.getFontMetrics().stringWidth(text);
        int a = g.getFontMetrics().getAscent();
        int h = a + g.getFontMetrics().getDescent();
        g.dispose();
        int[] m = muster.getRGB(0, 30 - a, b, h, null, 0, b);
        int w = seite.getWidth();
        int[] s = seite.getRGB(0, 0, w, seite.getHeight(), null, 0, w);
        for (int y = 0; y + h <= seite.getHeight(); y++) {
            suche: for (int x = 0; x + b <= w; x++) {
                for (int i = 0; i < m.length; i++) {
                    if (s[(y + i / b) * w + x + i % b] != m[i]) {
                        continue suche;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Test
    void alteSiegpunktskala() throws Exception {
        // a class scored on the old 30-point scale (tournaments before 2016, scoreart 1)
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "01.03.10", 1);
        TeamHilfe.rundenturnier(t, 4, 2, false);
        t.aktklasse.scoreart = 1;
        TeamHilfe.kampfergebnisse(t, 1);
        TeamHilfe.klick(t, "Arbeiten", "Berechne Siegpunkte");
        // 15 +/- steps of the table, the winner at most 25: 20 IMPs 21:9, 0 15:15, 45 25:2
        assertEquals(210, TeamHilfe.kampf(t, 1, 4).sphome);
        assertEquals(90, TeamHilfe.kampf(t, 1, 4).spgast);
        assertEquals(150, TeamHilfe.kampf(t, 2, 3).sphome);
        assertEquals(250, TeamHilfe.kampf(t, 4, 2).spgast);
        assertEquals(20, TeamHilfe.kampf(t, 4, 2).sphome);
        assertEquals(1, TeamHilfe.platz(t, 2, 1));
        assertEquals(2, TeamHilfe.platz(t, 1, 1));
        TeamHilfe.schliessen(t);
    }

    @Test
    void punktgleichheitEntscheidenDirekteSiege() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "21.04.25", 1);
        TeamHilfe.rundenturnier(t, 4, 2, false);
        TeamHilfe.namen(t, "A", "B", "C", "D");
        TeamHilfe.tue(() -> t.ergein(0));
        KampfErgEin k = TeamHilfe.fenster(t, KampfErgEin.class);
        TeamHilfe.ohneFokus();
        // A beats B by 1 and C by 5 IMPs, B beats C by 12; against D A -13, B -19, C +14
        TeamHilfe.edt(() -> {
            TeamHilfe.imps(k, 1, 4, 0, 13);
            TeamHilfe.imps(k, 2, 3, 12, 0);
            TeamHilfe.imps(k, 3, 1, 0, 5);
            TeamHilfe.imps(k, 4, 2, 19, 0);
            TeamHilfe.imps(k, 1, 2, 1, 0);
            TeamHilfe.imps(k, 4, 3, 0, 14);
        });
        TeamHilfe.tue(k.bu.exitbutton::doClick);
        TeamHilfe.siegpunkte(t);
        // A, B and C tie on 26.95; A won both direct matches, B one (B has more direct VP)
        for (int nr = 1; nr <= 3; nr++) {
            assertEquals(2695, TeamHilfe.sp(t, nr, 1), "Team " + nr);
        }
        assertEquals(2, TeamHilfe.platz(t, 1, 1));
        assertEquals(3, TeamHilfe.platz(t, 2, 1));
        assertEquals(4, TeamHilfe.platz(t, 3, 1));
        TeamHilfe.schliessen(t);
    }

    @Test
    void clubpunkteDmMixedMitKlassenAbEins() throws Exception {
        TeamTurnierFenster t = TeamHilfe.vierTeams(mer, "Team", "22.04.25", false);
        // Berechne Clubpunkte, "DM Mixed Team" (after 1.7.2016: the cap over all classes)
        TeamHilfe.offenLassen.add("Clubpunktberechnung");
        javax.swing.SwingUtilities.invokeLater(TeamHilfe.menu(t.getJMenuBar(), "Arbeiten", "Berechne Clubpunkte")::doClick);
        JDialog d = TeamHilfe.dialog("Clubpunktberechnung");
        TeamHilfe.edt(() -> TeamHilfe.suche(d.getContentPane(), javax.swing.JComboBox.class).get(0).setSelectedItem("DM Mixed Team"));
        TeamHilfe.tue(TeamHilfe.knopf(d, "Ok")::doClick);
        TeamHilfe.offenLassen.remove("Clubpunktberechnung");
        TeamHilfe.warte(() -> t.aktklasse.cpstat, ProgramStart.GEDULD);
        assertTrue(TeamHilfe.team(t, 1).cpteam > TeamHilfe.team(t, 2).cpteam);
        TeamHilfe.schliessen(t);
    }

    @Test
    void sandkastenHeimSpImRechtenFeldLoeschtTischEins() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "23.04.25", 1);
        TeamHilfe.rundenturnier(t, 4, 2, false);
        TeamHilfe.namen(t, "A", "B", "C", "D");
        TeamHilfe.tue(() -> t.ergein(0));
        KampfErgEin k = TeamHilfe.fenster(t, KampfErgEin.class);
        TeamHilfe.ohneFokus();
        int a = k.tnummern[1].indexOf(1);
        int b = k.tnummern[1].indexOf(4);
        TeamHilfe.edt(() -> {
            // match 1-4: table 1 only the home IMPs, then "." makes it a sandbox, table 2 complete
            TeamHilfe.tippe(k.imps1[b][a], "30");
            for (java.awt.event.KeyListener l : k.imps1[b][a].getKeyListeners()) {
                l.keyPressed(new java.awt.event.KeyEvent(k.imps1[b][a], java.awt.event.KeyEvent.KEY_PRESSED, 0, 0,
                        java.awt.event.KeyEvent.VK_PERIOD, '.'));
            }
            TeamHilfe.tippe(k.imps1[a][b], "10");
            TeamHilfe.tippe(k.imps2[a][b], "20");
            // the home SP typed in the guest row's right field
            TeamHilfe.tippe(k.sp2[a][b], "15,00");
        });
        KampfNeu9 m = TeamHilfe.kampf(t, 1, 4);
        assertEquals(1500, m.sphome);
        assertEquals(-1, m.impshome1);
        assertEquals(200, m.impshome2);
        TeamHilfe.tue(k.bu.exitbutton::doClick);
        TeamHilfe.schliessen(t);
    }

    @Test
    void setzenMitZuKurzerSeedingdateiMeldetFehlerUndLaesstDieTeams() throws Exception {
        TeamTurnierFenster t = TeamHilfe.neuesTurnier(mer, "Team", "30.04.25", 1);
        TeamHilfe.rundenturnier(t, 4, 2, false);
        TeamHilfe.namen(t, "Nord", "Sued", "West", "Ost");
        // the seeding programs installed (the names window shows Teams "setzen"); the existing output has one line for four teams
        File seeding = new File("seeding");
        seeding.mkdir();
        new File(seeding, "seeding.exe").createNewFile();
        new File(seeding, "numberlines.exe").createNewFile();
        Files.write(new File(seeding, "SEEDOUT2.TXT").toPath(), "2,Sued,10,,,\r\n".getBytes(StandardCharsets.ISO_8859_1));
        try {
            TeamHilfe.tue(t::namenein);
            NamenEingabe ne = TeamHilfe.fenster(t, NamenEingabe.class);
            TeamHilfe.edt(() -> TeamHilfe.tippe(ne.tnt[3], "Osten"));
            TeamHilfe.offenLassen.add("");
            javax.swing.SwingUtilities.invokeLater(TeamHilfe.knopf(ne, " Teams \"setzen\"")::doClick);
            JDialog d = TeamHilfe.dialog("");
            TeamHilfe.edt(TeamHilfe.knopf(d, "Vorhandene Seedingdatei nutzen")::doClick);
            int n = TeamHilfe.meldungen.size();
            TeamHilfe.tue(TeamHilfe.knopf(d, "Ok")::doClick);
            // the same file for the movement instead
            TeamHilfe.edt(TeamHilfe.knopf(d, "Änderungen im Movement vornehmen")::doClick);
            TeamHilfe.tue(TeamHilfe.knopf(d, "Ok")::doClick);
            // a line for each team changes the movement of this round without board slips: team 1 plays as 2, 3 as 1, 2 as 3
            Files.write(new File(seeding, "SEEDOUT2.TXT").toPath(),
                    "2,Sued,10,,,\r\n1,Nord,10,,,\r\n3,West,10,,,\r\n4,Ost,10,,,\r\n".getBytes(StandardCharsets.ISO_8859_1));
            TeamHilfe.tue(TeamHilfe.knopf(d, "Ok")::doClick);
            TeamHilfe.offenLassen.remove("");
            String m = TeamHilfe.meldungen.subList(n, TeamHilfe.meldungen.size()).toString();
            assertTrue(m.matches("(?s).*Seedingdatei.*Seedingdatei.*Movementdaten wurden.*") && !d.isShowing(), m);
            assertEquals("2-4 3-1 1-2 4-3 2-3 4-1", TeamHilfe.kaempfe(t));
            TeamHilfe.tue(ne.bu.okbutton::doClick);
        } finally {
            for (String f : new String[] {"seeding.exe", "numberlines.exe", "SEEDOUT2.TXT", ""}) {
                new File(seeding, f).delete();
            }
        }
        assertEquals("Nord Sued West Osten", TeamHilfe.team(t, 1).teamname + " " + TeamHilfe.team(t, 2).teamname + " "
                + TeamHilfe.team(t, 3).teamname + " " + TeamHilfe.team(t, 4).teamname);
        TeamHilfe.schliessen(t);
    }
}
