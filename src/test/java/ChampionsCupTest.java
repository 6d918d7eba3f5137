import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

/**
 * Import/Export > Champions Cup 2011 (shown for tournament numbers 88 and 133) of a team
 * tournament with qualification: the line-up of a match is chosen, saved to the result database
 * and turned into the tournament's pairs (Lineup, db.example/turnierdb), and the EBL export writes
 * the line-ups of the result database (EBLExport, db.example/trophy) into export/cc_2011.xls.
 * MariaDB with app/sql/trophy.sql; the class IDs 176/177 are fixed in the program's SQL.
 */
class ChampionsCupTest {

    static Connection db(String name) throws Exception {
        return DriverManager.getConnection("jdbc:mysql://db.example/" + name + "?user=DB_USER&password=DB_PASSWORD");
    }

    /**
     * Team tournament with qualification, 4 teams round robin (6 matches, 4 boards), number 88;
     * with ko a cup (Pokal) of 2 teams instead: one KO match in 3 segments of 4 boards.
     */
    static TeamTurnierFenster turnier(Merlin mer, boolean ko) throws Exception {
        PaarHilfe.edt(mer::newTurnier);
        PaarHilfe.idle();
        TurnierGrunddaten g = mer.turnierneu;
        PaarHilfe.edt(() -> g.turniervorauswahl.setSelectedIndex(3));
        PaarHilfe.idle();
        PaarHilfe.edt(() -> {
            if (ko) {
                g.Tart.setSelectedItem("Pokal");
            }
            g.Tdatum.setText(ko ? "08.04.19" : "07.04.19");
            g.gue.setSelected(false);
        });
        if (!ko) {
            PaarHilfe.klick(g.Tquali);
        }
        PaarHilfe.klick(g.okbutton);
        TeamTurnierFenster tf = (TeamTurnierFenster) mer.openturnierfenster.lastElement();
        PaarHilfe.menu(tf, "Eingaben", "Movement eingeben/ändern");
        TeamMovementeingabe me = PaarHilfe.fenster(tf, TeamMovementeingabe.class);
        PaarHilfe.klick(PaarHilfe.knopf(me.getContentPane(), ko ? "KO-System" : "Round-Robin"));
        java.awt.Container c = PaarHilfe.dialog("Movementeingabe").getContentPane();
        if (ko) {
            PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Teams", JTextField.class), "2");
            PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Boards je Segment", JTextField.class), "4");
            PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Segmente", JTextField.class), "3");
        } else {
            PaarHilfe.waehle(PaarHilfe.nach(c, "Anzahl Teams", JComboBox.class), "4");
            PaarHilfe.waehle(PaarHilfe.nach(c, "Anzahl Runden", JComboBox.class), "3");
            PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Boards je Runde", JTextField.class), "4");
            PaarHilfe.klick(PaarHilfe.knopf(c, "Boardzettel erzeugen"));
        }
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        PaarHilfe.menu(tf, "Eingaben", "Namen eingeben");
        NamenEingabe ne = PaarHilfe.fenster(tf, NamenEingabe.class);
        for (int t = 0; t < (ko ? 2 : 4); t++) {
            PaarHilfe.tippe(ne.tnt[t], "Team " + (char) ('A' + t));
            for (int s = 0; s < 4; s++) {
                PaarHilfe.tippe(ne.spt[s][t], "Spieler " + (t + 1) + (s + 1));
            }
        }
        PaarHilfe.klick(ne.bu.okbutton);
        PaarHilfe.menu(tf, "Eingaben", "Grunddaten ändern");
        TurnierGrunddatenA ga = PaarHilfe.fenster(tf, TurnierGrunddatenA.class);
        PaarHilfe.tippe(PaarHilfe.nach(ga.getContentPane(), "Turniernummer:", JTextField.class), "88");
        PaarHilfe.klick(ga.okbutton);
        // the Champions Cup menu is built with the window: saved and opened again
        String datei = tf.dateiname;
        PaarHilfe.menu(tf, "Turnier", "Speichern");
        PaarHilfe.menu(tf, "Turnier", "Fenster schliessen");
        PaarHilfe.edt(() -> {
            mer.turnierdatei = datei;
            mer.openTurnierfenster();
        });
        return (TeamTurnierFenster) mer.openturnierfenster.lastElement();
    }

    static String segment(String name, int kampf) throws Exception {
        try (Connection c = db(name); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery("SELECT IMPsHome, IMPsGast, SpielerHomeNS, SpielerHomeOW, SpielerGastNS, SpielerGastOW,"
                     + " PaarNrHomeNS, PaarNrHomeOW, PaarNrGastNS, PaarNrGastOW FROM Segmente WHERE KlassenID=176 AND KampfNr=" + kampf)) {
            rs.next();
            List<String> w = new ArrayList<>();
            for (int i = 1; i <= 10; i++) {
                w.add(rs.getString(i));
            }
            return String.join(" ", w);
        }
    }

    static String zeile(jxl.Sheet sheet, int r) {
        List<String> w = new ArrayList<>();
        for (jxl.Cell c : sheet.getRow(r)) {
            w.add(c.getContents());
        }
        return String.join("|", w.subList(0, Math.min(w.size(), 11)));
    }

    @Test
    void lineUpEinesSpaeterenSegments() throws Exception {
        Merlin mer = PaarHilfe.start();
        // KO of two teams in 3 segments: one match, the result database holds its 3 segments unscored
        TeamTurnierFenster tf2 = turnier(mer, true);
        int klid = tf2.aktKlasse == 1 ? 177 : 176;
        try (Connection db = db("turnierdb");
             PreparedStatement loesche = db.prepareStatement("DELETE FROM Segmente WHERE KlassenID=?");
             PreparedStatement neu = db.prepareStatement("INSERT INTO Segmente (KlassenID,Durchgang,KampfNr,SegmentNr,IMPsHome,IMPsGast,"
                     + "SpielerHomeNS,SpielerHomeOW,SpielerGastNS,SpielerGastOW,PaarNrHomeNS,PaarNrHomeOW,PaarNrGastNS,PaarNrGastOW)"
                     + " VALUES (?,1,0,?,'-1','-1','0','0','0','0',0,0,0,0)")) {
            loesche.setInt(1, klid);
            loesche.executeUpdate();
            for (int s = 1; s <= 3; s++) {
                neu.setInt(1, klid);
                neu.setInt(2, s);
                neu.executeUpdate();
            }
        }
        try {
            // segment 2 chosen, its line-up saved
            PaarHilfe.menu(tf2, "Import/Export", "Champions Cup 2011", "Line Up einlesen / ändern");
            Lineup lu = PaarHilfe.fenster(tf2, Lineup.class);
            JComboBox<?> segment = PaarHilfe.suche(lu.getContentPane(), JComboBox.class).stream()
                    .filter(b -> "Segment 1".equals(b.getItemAt(0))).findFirst().get();
            PaarHilfe.waehle(segment, "Segment 2");
            PaarHilfe.edt(() -> {
                JComboBox<?>[][] box = {lu.hncb, lu.hscb, lu.hocb, lu.hwcb, lu.gncb, lu.gscb, lu.gocb, lu.gwcb};
                int[] wahl = {1, 2, 3, 4, 2, 4, 1, 3};
                for (int i = 0; i < 8; i++) {
                    box[i][0].setSelectedIndex(wahl[i]);
                }
            });
            PaarHilfe.klick(PaarHilfe.knopf(lu.getContentPane(), "Änderungen speichern"));
            try (Connection db = db("turnierdb");
                 PreparedStatement st = db.prepareStatement("SELECT SpielerHomeNS, SpielerHomeOW, SpielerGastNS, SpielerGastOW"
                         + " FROM Segmente WHERE KlassenID=? AND SegmentNr=2")) {
                st.setInt(1, klid);
                ResultSet rs = st.executeQuery();
                rs.next();
                assertEquals("12 34 24 13", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3) + " " + rs.getString(4));
            }
            PaarHilfe.edt(lu::dispose);
        } finally {
            PaarHilfe.schliessen(tf2);
            PaarHilfe.ende();
        }
    }

    @Test
    void neuePinEinesTeams() throws Exception {
        Merlin mer = PaarHilfe.start();
        TeamTurnierFenster tf = turnier(mer, true);
        // no PINs stored yet: both teams' rows hold the same empty PIN
        try (Connection c = db("tournament"); Statement st = c.createStatement()) {
            st.executeUpdate("DELETE FROM Teams WHERE KlassenID=176");
            st.executeUpdate("INSERT INTO Teams (KlassenID,StartNr,Pass) VALUES (176,1,''),(176,2,'')");
        }
        try {
            PaarHilfe.menu(tf, "Import/Export", "Champions Cup 2011", "Passwörter");
            Lineup lu = PaarHilfe.fenster(tf, Lineup.class);
            // the new PIN of Team B is the PIN its card prints
            PaarHilfe.klick(PaarHilfe.suche(lu.getContentPane(), javax.swing.JButton.class).stream()
                    .filter(b -> "Für Team Team B eine neue Pin erzeugen".equals(b.getToolTipText())).findFirst().get());
            List<javax.swing.JPasswordField> pin = PaarHilfe.suche(lu.getContentPane(), javax.swing.JPasswordField.class);
            assertEquals(List.of("", new String(pin.get(1).getPassword()), ""), lu.plist);
            // a PIN longer than the database's 40 characters is not saved: the user is told
            PaarHilfe.tippe(pin.get(0), "12345678901234567890123456789012345678901");
            PaarHilfe.dialoge.clear();
            PaarHilfe.klick(PaarHilfe.knopf(lu.getContentPane(), "Exportieren"));
            assertTrue(PaarHilfe.dialoge.toString().contains("Die Pins konnten nicht gespeichert werden"), PaarHilfe.dialoge.toString());
            PaarHilfe.edt(lu::dispose);
        } finally {
            PaarHilfe.schliessen(tf);
            PaarHilfe.ende();
        }
    }

    @Test
    void lineUpSpeichernPaareUebernehmenUndEblExport() throws Exception {
        Merlin mer = PaarHilfe.start();
        // the round robin's first round as the result database holds it before the line-ups
        try (Connection c = db("turnierdb"); Statement st = c.createStatement()) {
            st.executeUpdate("DELETE FROM Segmente WHERE KlassenID=176");
            for (int k = 0; k < 6; k++) {
                st.executeUpdate("INSERT INTO Segmente (KlassenID,Durchgang,KampfNr,SegmentNr,IMPsHome,IMPsGast,SpielerHomeNS,"
                        + "SpielerHomeOW,SpielerGastNS,SpielerGastOW,PaarNrHomeNS,PaarNrHomeOW,PaarNrGastNS,PaarNrGastOW)"
                        + " VALUES (176,1," + k + ",1,'-1','-1','0','0','0','0',0,0,0,0)");
            }
        }
        TeamTurnierFenster tf = turnier(mer, false);
        try {
            // match 1, Team A - Team D: A plays 1+2 N/S and 3+4 O/W, D 2+4 N/S and 1+3 O/W
            PaarHilfe.menu(tf, "Import/Export", "Champions Cup 2011", "Line Up einlesen / ändern");
            Lineup lu = PaarHilfe.fenster(tf, Lineup.class);
            PaarHilfe.edt(() -> {
                JComboBox<?>[][] box = {lu.hncb, lu.hscb, lu.hocb, lu.hwcb, lu.gncb, lu.gscb, lu.gocb, lu.gwcb};
                int[] wahl = {1, 2, 3, 4, 2, 4, 1, 3};
                for (int i = 0; i < 8; i++) {
                    box[i][0].setSelectedIndex(wahl[i]);
                }
            });
            PaarHilfe.klick(PaarHilfe.knopf(lu.getContentPane(), "Änderungen speichern"));
            // the seats as player digits; -1 (not scored) becomes -3 (line-up given)
            assertEquals("-3 -3 12 34 24 13 0 0 0 0", segment("turnierdb", 0));
            assertEquals("-1 -1 0 0 0 0 0 0 0 0", segment("turnierdb", 1));

            // the pairs of the line-up: team*100 + the pair's number in the team; every team has
            // pairs 1 (players 1+2) and 2 (3+4), D's 2+4 and 1+3 are new: 403, 404
            PaarHilfe.klick(PaarHilfe.knopf(lu.getContentPane(), "Paare importieren"));
            assertEquals("12 34 24 13 101 102 403 404", segment("turnierdb", 0).substring(6));
            PaarHilfe.edt(lu::dispose);

            // Boardergebnisse (Kämpfe), board 1 of both matches of round 1: open room N/S +110, closed room O/W +140
            PaarHilfe.offenLassen.add("Ergebniseingabe");
            PaarHilfe.spaeter(() -> tf.ergein(3));
            PaarHilfe.klick(PaarHilfe.knopf(PaarHilfe.dialog("Ergebniseingabe").getContentPane(), "Ok"));
            PaarHilfe.offenLassen.remove("Ergebniseingabe");
            KampfeinzelAus ke = PaarHilfe.fenster(tf, KampfeinzelAus.class);
            PaarHilfe.edt(() -> {
                for (int m = 0; m < 2; m++) {
                    ke.felder.elementAt(0)[0].setText("110");
                    ke.felder.elementAt(0)[0].postActionEvent();
                    ke.felder.elementAt(0)[3].setText("140");
                    ke.felder.elementAt(0)[3].postActionEvent();
                    ke.bu.nextbutton.doClick();
                }
            });
            PaarHilfe.klick(ke.bu.exitbutton);

            // EBL export from the result database the line-ups reach (names from its Spieler table)
            try (Connection c = db("trophy"); Statement st = c.createStatement()) {
                st.executeUpdate("DELETE FROM Segmente WHERE KlassenID IN (176,177)");
                st.executeUpdate("DELETE FROM Spieler WHERE KlassenID=176");
                st.executeUpdate("INSERT INTO Segmente SELECT * FROM turnierdb.Segmente WHERE KlassenID=176 AND KampfNr=0");
                for (int t : new int[] {1, 4}) {
                    st.executeUpdate("INSERT INTO Spieler (KlassenID,StartNr,TName,Name1,Name2,Name3,Name4) VALUES (176," + t
                            + ",'Team " + (char) ('A' + t - 1) + "','Spieler " + t + "1','Spieler " + t + "2','Spieler " + t
                            + "3','Spieler " + t + "4')");
                }
            }
            File xls = new File("export/cc_2011.xls");
            xls.delete();
            PaarHilfe.menu(tf, "Import/Export", "Champions Cup 2011", "EBL-Export");
            jxl.Workbook wb = jxl.Workbook.getWorkbook(xls);
            // board results: Team A - Team D board 1, the closed room's Butler IMPs under their header (18), no
            // closed lead (19), Team A's 110 + 140 = 6 IMPs (20)
            jxl.Sheet boards = wb.getSheet("2D");
            assertEquals("ClosedNSBUtlerIMPs|csLeadClosed", boards.getCell(18, 0).getContents() + "|" + boards.getCell(19, 0).getContents());
            assertEquals("Team A|Team D|1|0|0||6", boards.getCell(3, 1).getContents() + "|" + boards.getCell(4, 1).getContents() + "|"
                    + boards.getCell(5, 1).getContents() + "|" + boards.getCell(12, 1).getContents() + "|" + boards.getCell(18, 1).getContents()
                    + "|" + boards.getCell(19, 1).getContents() + "|" + boards.getCell(20, 1).getContents());
            jxl.Sheet aufstellung = wb.getSheet("2C");
            assertEquals(3, aufstellung.getRows());
            // round, event, group, table, room, teams, N, S, E, W (the codes are the players' numbers,
            // not given here); open room: Team A N/S, Team D O/W; closed room the other way round
            assertEquals("1|88|Group A|1|Open|Team A|Team D|Spieler 11|Spieler 12|Spieler 41|Spieler 43", zeile(aufstellung, 1));
            assertEquals("1|88|Group A|1|Closed|Team A|Team D|Spieler 42|Spieler 44|Spieler 13|Spieler 14", zeile(aufstellung, 2));
            // players of the tournament's teams
            assertEquals("88|Group A|Team D|Spieler 44|", zeile(wb.getSheet("3"), 17));
            wb.close();
        } finally {
            PaarHilfe.schliessen(tf);
            PaarHilfe.ende();
        }
    }
}
