import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The Bridgemate menu of a pair tournament (Mitchell, two table rows of 3 tables, 3 rounds of 2
 * boards, pairs 1-3/101-103 and 201-203/301-303) against a real .bws database; BridgemateTerminals
 * plays the terminals. The menu is built behind the edition check; its items are clicked as the
 * menu would.
 */
class BridgeMateTest {

    /** Board 1 (nobody vulnerable): 4 S by N, = at table 1, +1 elsewhere; board 2 (N/S vulnerable): 3 NT by E =. */
    static final BridgemateTerminals.Scores SCORES = (section, table, board) -> board % 2 == 1
            ? new String[] {"4 S", "N", table == 1 ? "=" : "+1", "HA"}
            : new String[] {"3 NT", "E", "=", "S2"};

    static final String RECEIVED = "SELECT Section, [Table], Round, Board, PairNS, PairEW, [NS/EW], Contract, Result, LeadCard "
            + "FROM ReceivedData ORDER BY Section, [Table], Round, Board";

    @Test
    void scoresOfTwoRoundsReachTheBoards() throws Exception {
        PaarTurnierFenster tf = paarturnier("01.03.26");
        BridgemateTerminals bm = databaseErzeugen(tf);
        for (int s = 1; s <= 2; s++) {
            for (int rd = 1; rd <= 2; rd++) {
                assertEquals(6, bm.runde(s, rd, SCORES));
            }
        }
        klick(tf.bridgematemenuitem2);
        klick(knopf(tf.bm.ifr, "Read All"));
        // round 1, table 1: pairs 1-101 play boards 1-2; table 2: 2-102 boards 3-4
        Boardzettelanschrift3 an = anschrift(tf, 1, 1, 101);
        assertEquals(420, an.erg1);
        assertEquals("N: 4 \u2660 =", an.kontrakt);
        assertEquals("\u2665A", an.ausspiel);
        assertEquals(-400, anschrift(tf, 2, 1, 101).erg1);
        assertEquals(450, anschrift(tf, 3, 2, 102).erg1);
        assertEquals(420, anschrift(tf, 3, 1, 103).erg1); // round 2, table 1
        assertEquals(450, anschrift(tf, 1, 203, 302).erg1); // section B, round 2, table 3
        assertEquals(-1, anschrift(tf, 1, 2, 103).erg1); // round 3 not played yet
        assertEquals(24, tf.aktpaardurchgang.anzanschriftenein);
        assertTrue(zeilen(tf.bm.databasename, "SELECT ID FROM ReceivedData WHERE Processed=false").isEmpty());
        // a result lost in Merlin comes back from the backup of the read rows ("Sicherung")
        an.eingabeflag = 0;
        an.erg1 = -1;
        an.erg2 = -1;
        an.kontrakt = "";
        klickMitDialog(knopf(tf.bm.ifr, "Sicherung"));
        assertEquals(420, an.erg1);
        assertEquals("N: 4 \u2660 =", an.kontrakt);
        // with "Vugraph" on, the last round read writes the vugraph files
        klick(knopf(tf.bm.ifr, "\"Vugraph\""));
        bm.runde(1, 3, SCORES);
        bm.runde(2, 3, SCORES);
        klickMitDialog(knopf(tf.bm.ifr, "Read All"));
        assertEquals(36, tf.aktpaardurchgang.anzanschriftenein);
        // matchpoints over both rows (top 10): pair 2 always +1 on the odd boards 3*7+3*5,
        // pair 1 always = 3*1+3*5, pair 101 9+3+3+15
        String erg = new String(java.nio.file.Files.readAllBytes(new File(mer().home + "/vugraph/"
                + mer().dein.vugraphverzeichnis[9].split(";")[0] + "/Klasse_1/erg.csv").toPath()), "UTF-8");
        assertTrue(erg.contains(";60,00 ;36,0;2;")
                && erg.contains(";30,00 ;18,0;1;") && erg.contains(";50,00 ;30,0;101;"), erg);
    }

    /** A team tournament (4 teams round robin, 3 rounds of 2 boards, 4 tables): same cycle. */
    @Test
    void teamScoresReachTheBoards() throws Exception {
        Merlin mer = ProgramStart.merlin();
        TeamTurnierFenster tf = teamturnier("11.04.26");
        klick(tf.bridgematemenuitem1);
        klick(tf.bm2.b.okbutton);
        BridgemateTerminals bm = new BridgemateTerminals(tf.bm2.databasename);
        assertEquals(8, bm.runde(1, 1, SCORES));
        klick(tf.bridgematemenuitem2);
        // live ticker on with upload (its button is licensed): the FTP account "liveticker" on this machine,
        // its folder bm at the root as the licensed upload test (ftpmodus 0) makes it, no httpdocs
        File ftpHome = java.nio.file.Files.createTempDirectory("bmticker").toFile();
        new File(ftpHome, "bm").mkdirs();
        org.apache.ftpserver.FtpServer server = ftpServer(ftpHome);
        FtpKonto konto = new FtpKonto();
        konto.kontoname = "liveticker";
        konto.host = "localhost";
        konto.username = "ticker";
        konto.password = "tickergeheim";
        konto.startfolder = "bm";
        mer.ftpkonten.add(konto);
        int ftpmodus = mer.dein.ftpmodus;
        mer.dein.ftpmodus = 0;
        try {
            tf.bm.livetickermodus = 6;
            klick(knopf(tf.bm.ifr, "Read All"));
            assertTrue(new File(tf.bm.verzeichnis + "index.html").isFile());
            File hoch = new File(ftpHome, "bm/26_04_11_tea_erg_d1.html");
            for (int i = 0; i < ProgramStart.GEDULD * 2 && (tf.bm.livetickerupload || !hoch.isFile()); i++) {
                Thread.sleep(500);
            }
            assertEquals(java.nio.file.Files.readAllLines(new File(tf.bm.verzeichnis + hoch.getName()).toPath(), java.nio.charset.StandardCharsets.ISO_8859_1),
                    java.nio.file.Files.readAllLines(hoch.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1));
        } finally {
            mer.dein.ftpmodus = ftpmodus;
            mer.ftpkonten.remove(konto);
            server.stop();
        }
        // round 1: table 1 team 1 (N/S) - team 4, table 2 team 2 - team 3; closed room swapped
        Vector bd1 = (Vector) tf.aktpaardurchgang.boards.elementAt(0);
        List<String> ergebnisse = new ArrayList<>();
        for (int i = 1; i < bd1.size(); i++) {
            Boardzettelanschrift3 an = (Boardzettelanschrift3) bd1.elementAt(i);
            ergebnisse.add(an.nord + "-" + an.ost + ":" + an.erg1);
        }
        assertEquals(List.of("101-401:420", "201-301:450", "402-102:450", "302-202:450"), ergebnisse);
        assertEquals(-400, ((Boardzettelanschrift3) ((Vector) tf.aktpaardurchgang.boards.elementAt(1)).elementAt(1)).erg1);
        assertEquals(-1, ((Boardzettelanschrift3) ((Vector) tf.aktpaardurchgang.boards.elementAt(2)).elementAt(1)).erg1);
    }

    /**
     * Team tournament, Bridgemate > Spielernummern aus Database einlesen (line-up for Butler): the
     * players key in team*10 + player; the pairs are formed from them and put on the board sheets.
     */
    @Test
    void playerNumbersForButler() throws Exception {
        TeamTurnierFenster tf = teamturnier("12.04.26");
        klick(tf.bridgematemenuitem1);
        klick(tf.bm2.b.okbutton);
        BridgemateTerminals bm = new BridgemateTerminals(tf.bm2.databasename);
        TeamListeNeu2 team1 = (TeamListeNeu2) ((Vector) ((Vector) tf.aktklasse.namen.elementAt(0)).elementAt(0)).elementAt(1);
        team1.spielername = new String[] {"Anna", "Bert", "Carl", "Dora", "", "", "", ""};
        // round 1 (N, E, S, W): tables 1-2 team 1-4 and 2-3, tables 3-4 the other room, 4-1 and 3-2
        String[][] lineup = {{"11", "41", "13", "43"}, {"21", "31", "22", "32"}, {"42", "12", "44", "14"}, {"33", "23", "34", "24"}};
        for (int t = 0; t < 4; t++) {
            for (int h = 0; h < 4; h++) {
                bm.spielernummer(1, t + 1, "NESW".substring(h, h + 1), lineup[t][h]);
            }
        }
        tisch7(tf.bm2.databasename, bm, "21"); // a table Merlin does not know: not read
        List<String> dialoge = klickMitDialog(tf.bridgematemenuitem6);
        assertTrue(dialoge.toString().contains("Für alle Teams wurden die Paare eingelesen und zugeordnet"), dialoge.toString());
        // team 1: players 1+3 (code 02) and 2+4 (code 13) are added to the pairs 1+2, 3+4: 103 and 104
        assertEquals(List.of(1, 23, 2, 13), team1.paarnr);
        NameListeNeu2 paar = (NameListeNeu2) ((Vector) ((Vector) tf.aktklasse.namen.elementAt(1)).elementAt(1)).elementAt(3);
        assertEquals(103, paar.nummer);
        assertEquals(java.util.Set.of("Anna", "Carl"), java.util.Set.of(paar.spielername[0], paar.spielername[1]));
        Vector bd1 = (Vector) tf.aktpaardurchgang.boards.elementAt(0);
        List<String> paare = new ArrayList<>();
        for (int i = 1; i < bd1.size(); i++) {
            paare.add(((Boardzettelanschrift3) bd1.elementAt(i)).nord + "-" + ((Boardzettelanschrift3) bd1.elementAt(i)).ost);
        }
        assertEquals(List.of("103-404", "201-301", "403-104", "302-202"), paare);
        assertTrue(zeilen(tf.bm2.databasename, "SELECT [Table] FROM PlayerNumbers WHERE Processed=false").isEmpty());
    }

    /**
     * Team tournament, <- "Namen" einlesen by index in the names file, then by member number: the
     * names go back to the players' rows; a row of a table Merlin does not know stays as it is.
     */
    @Test
    void teamNamesToTheirRows() throws Exception {
        TeamTurnierFenster tf = teamturnier("13.04.26");
        klick(tf.bridgematemenuitem1);
        klick(tf.bm2.b.okbutton);
        BridgemateTerminals bm = new BridgemateTerminals(tf.bm2.databasename);
        AdressListe al = new AdressListe(mer(), "bmteam.namen", true);
        al.namen.clear();
        String[] namen = {"Nord", "Sued", "Ost", "West"};
        for (int i = 0; i < 4; i++) {
            al.namen.add(BmPlayerDatabaseTest.mitglied(i + 1, "100" + (i + 1), "Anna", namen[i]));
        }
        assertTrue(al.speicheradressen());
        tf.turnier.datumstring = "bmteam.namen";
        bm.spielernummer(1, 1, "N", "1");
        tisch7(tf.bm2.databasename, bm, "2");
        klickMitDialog(tf.bridgematemenuitem3);
        assertEquals(List.of("|"), zeilen(tf.bm2.databasename, "SELECT Name FROM PlayerNumbers WHERE [Table]=7"));
        for (int h = 0; h < 4; h++) {
            bm.spielernummer(1, 1, "NSEW".substring(h, h + 1), "100" + (h + 1));
        }
        bm.spielernummer(1, 7, "E", "1001");
        klickMitDialog(tf.bridgematemenuitem4, "Alle Namen überschreiben");
        assertEquals(List.of("E|Frau Ost|", "N|Frau Nord|", "S|Frau Sued|", "W|Frau West|"),
                zeilen(tf.bm2.databasename, "SELECT Direction, Name FROM PlayerNumbers WHERE [Table]=1 ORDER BY Direction"));
        assertEquals(List.of("|"), zeilen(tf.bm2.databasename, "SELECT Name FROM PlayerNumbers WHERE [Table]=7"));
    }

    /**
     * An open score entry window shows the scores read; with "Scoreänderungen in Database
     * übernehmen" on, a contract corrected there goes to its row in the .bws.
     */
    @Test
    void scoreWindowShowsReadScoresAndSendsChanges() throws Exception {
        PaarTurnierFenster tf = paarturnier("11.03.26");
        BridgemateTerminals bm = databaseErzeugen(tf);
        bm.runde(1, 1, SCORES);
        PaarHilfe.menu(tf, "Eingaben", "Ergebnisse eingeben (Anzeige: Boards)");
        ScoreEingabe se = PaarHilfe.fenster(tf, ScoreEingabe.class);
        assertEquals(1, ((Boardzettelanschrift4) se.board.elementAt(1)).nord); // row 0: 1-101
        assertEquals("", se.e[0][0].getText());
        klick(tf.bridgematemenuitem2);
        klick(knopf(tf.bm.ifr, "Read All"));
        assertEquals("420", se.e[0][0].getText());
        boolean alt = mer().BMdefault.aktualisierescores;
        try {
            for (JCheckBox cb : ProgramStart.find(tf.bm.ifr, JCheckBox.class)) {
                if (cb.getText().startsWith("Scoreänderungen in Database") && !cb.isSelected()) {
                    klick(cb);
                }
            }
            assertTrue(mer().BMdefault.aktualisierescores);
            PaarHilfe.waehle(se.eingabeauswahl2, "Eingabe Kontrakt");
            PaarHilfe.edt(() -> se.kon[0].setText("49N+1"));
            PaarHilfe.taste(se.kon[0], java.awt.event.KeyEvent.VK_ENTER, '\n');
        } finally {
            mer().BMdefault.aktualisierescores = alt;
        }
        assertEquals(450, ((Boardzettelanschrift4) se.board.elementAt(1)).erg1);
        assertEquals(List.of("1|1|1|1|1|101|N|4 S|+1|HA|true|"), zeilen(tf.bm2.databasename,
                RECEIVED.replace("LeadCard", "LeadCard, ExternalUpdate").replace("ORDER BY", "WHERE Board=1 AND [Table]=1 ORDER BY")));
    }

    @Test
    void startReadsNewRowsAndReportsUnknownTables() throws Exception {
        PaarTurnierFenster tf = paarturnier("02.03.26");
        BridgemateTerminals bm = databaseErzeugen(tf);
        klick(tf.bridgematemenuitem2);
        bm.runde(1, 1, SCORES);
        bm.sende(1, 7, 1, 1, 1, 101, "4 S", "N", "=", "HA", ""); // a table the movement lacks
        klick(tf.bm.startbutton);
        for (int i = 0; i < ProgramStart.GEDULD * 2 && tf.bm.errorvector.isEmpty(); i++) {
            Thread.sleep(500);
        }
        klick(tf.bm.startbutton);
        assertEquals(6, tf.aktpaardurchgang.anzanschriftenein);
        assertEquals(420, anschrift(tf, 1, 1, 101).erg1);
        assertTrue(tf.bm.errorvector.toString().contains("Tisch: 7 ist in Merlin nicht vorhanden"), tf.bm.errorvector.toString());
        // the row of table 7 stays unprocessed (reported again, not lost); the others are done
        assertEquals(List.of("7|false|"), zeilen(tf.bm.databasename, "SELECT [Table], Processed FROM ReceivedData WHERE [Table]=7 OR Processed=false"));
    }

    @Test
    void resetThenScoresBackToDatabase() throws Exception {
        PaarTurnierFenster tf = paarturnier("03.03.26");
        BridgemateTerminals bm = databaseErzeugen(tf);
        bm.runde(1, 1, SCORES);
        List<String> gesendet = zeilen(tf.bm2.databasename, RECEIVED);
        klick(tf.bridgematemenuitem2);
        klick(knopf(tf.bm.ifr, "Read All"));
        klick(tf.bridgematemenuitem1a); // Database "reseten"
        klick(tf.bm2.b.okbutton);
        assertTrue(zeilen(tf.bm2.databasename, RECEIVED).isEmpty());
        klick(menuitem(tf, " -> Database: Scores speichern"));
        assertEquals(6, gesendet.size());
        assertEquals(gesendet, zeilen(tf.bm2.databasename, RECEIVED));
        assertEquals(6, zeilen(tf.bm2.databasename, "SELECT ID FROM ReceivedData WHERE ExternalUpdate=true").size());
        // a score changed in Merlin's score entry updates its row (as ScoreEingabe does with
        // "Scores aktualisieren" on): board 1, row 1, table 1, round 1
        Boardzettelanschrift3 an = anschrift(tf, 1, 1, 101);
        an.kontrakt = "N: 4 \u2660 +1";
        an.erg1 = 450;
        an.erg2 = 450;
        BridgeMateDatabase bmd = new BridgeMateDatabase(tf.mer, tf);
        assertTrue(bmd.updateanschrift(tf.aktKlasse, 0, 0, 1, 1, (Boardzettelanschrift4) an));
        assertEquals(List.of("1|1|1|1|1|101|N|4 S|+1|HA|"), zeilen(tf.bm2.databasename, RECEIVED.replace("ORDER BY", "WHERE Board=1 ORDER BY")));
    }

    @Test
    void movementChangeUpdatesTheDatabase() throws Exception {
        PaarTurnierFenster tf = paarturnier("04.03.26");
        BridgemateTerminals bm = databaseErzeugen(tf);
        bm.runde(2, 1, SCORES);
        klick(tf.bridgematemenuitem2); // Scores einlesen window open, nothing read yet
        List<String> runde1 = zeilen(tf.bm.databasename, "SELECT * FROM RoundData WHERE Section=2 AND Round=1");
        // Eingaben > Movement eingeben/ändern: table row 2 plays 2 rounds only
        SwingUtilities.invokeAndWait(() -> tf.moveein());
        klick(knopf(tf.movedialog, "Ok"));
        klick(((Movementeingabe) tf.moveeingabeframe.elementAt(tf.aktKlasse)).bu.okbutton);
        JInternalFrame md = mitchelldialog(tf);
        SwingUtilities.invokeAndWait(() -> setze(ProgramStart.find(md, WholeNumberField.class).get(1), 2));
        List<String> dialoge = klickMitDialog(knopf(md, "Ok"));
        assertTrue(dialoge.toString().contains("Die Database wurde mit den neuen Movementdaten aktualisert"), dialoge.toString());
        assertEquals(runde1, zeilen(tf.bm.databasename, "SELECT * FROM RoundData WHERE Section=2 AND Round=1"));
        assertEquals(List.of("1|1|3|", "1|2|3|", "1|3|3|", "2|1|3|", "2|2|3|"),
                zeilen(tf.bm.databasename, "SELECT Section, Round, COUNT(*) FROM RoundData GROUP BY Section, Round ORDER BY Section, Round"));
        // section B goes on from round 2 (round 1 has results), section A from round 1
        assertEquals(List.of("1|1|", "2|2|"), zeilen(tf.bm.databasename, "SELECT DISTINCT Section, UpdateFromRound FROM Tables ORDER BY Section"));
    }

    @Test
    void cutMovementEndsTheSectionEarly() throws Exception {
        PaarTurnierFenster tf = paarturnier("05.03.26");
        databaseErzeugen(tf);
        JMenuItem cut = null;
        for (int m = 0; m < tf.getJMenuBar().getMenuCount(); m++) {
            for (java.awt.Component k : tf.getJMenuBar().getMenu(m).getMenuComponents()) {
                if (k instanceof JMenuItem && "Movement vorzeitig abbrechen".equals(((JMenuItem) k).getText())) {
                    cut = (JMenuItem) k;
                }
            }
        }
        klick(cut);
        JInternalFrame[] f = new JInternalFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            for (JInternalFrame i : tf.desk.getAllFrames()) {
                if (i.getTitle().equals("Durchgang vorzeitig abbrechen")) {
                    f[0] = i;
                }
            }
            setze(ProgramStart.find(f[0], WholeNumberField.class).get(0), 2); // row 1 after round 2
            ProgramStart.find(f[0], JCheckBox.class).get(1).setSelected(false);
        });
        klickMitDialog(knopf(f[0], "Ok"));
        assertEquals(List.of("1|-3|", "2|0|"), zeilen(tf.bm2.databasename, "SELECT DISTINCT Section, UpdateFromRound FROM Tables ORDER BY Section"));
    }

    @Test
    void namesFromMemberNumbersAndBack() throws Exception {
        PaarTurnierFenster tf = paarturnier("06.03.26");
        BridgemateTerminals bm = databaseErzeugen(tf);
        // the players of table A1 key in their member numbers (komplettliste_turniere.xls)
        bm.spielernummer(1, 1, "N", "1001");
        bm.spielernummer(1, 1, "S", "1002");
        bm.spielernummer(1, 1, "E", "1003");
        bm.spielernummer(1, 1, "W", "1004");
        tisch7(tf.bm2.databasename, bm, "1003"); // a table Merlin does not know: no name read from it
        List<String> dialoge = klickMitDialog(tf.bridgematemenuitem5); // <- "Namen" einlesen (DBV-Nummer)
        assertTrue(dialoge.toString().contains("Es wurden 4 Namen neu eingelesen"), dialoge.toString());
        NameListeNeu ns = paar(tf, 1);
        NameListeNeu ew = paar(tf, 101);
        assertTrue(ns.spielername[0].endsWith("Muster") && ns.spielername[1].endsWith("Muster"), String.join("/", ns.spielername));
        assertTrue(ew.spielername[0].endsWith("Probe") && ew.spielername[1].endsWith("Beispiel"), String.join("/", ew.spielername));
        // read again in the international form, which gives each name its marker for the terminals
        boolean international = mer().namenmodus3;
        mer().namenmodus3 = true;
        try {
            klickMitDialog(tf.bridgematemenuitem5, "Alle Namen überschreiben");
        } finally {
            mer().namenmodus3 = international;
        }
        klickMitDialog(tf.bridgematemenuitem9); // -> Database: Spielernamen aktualisieren
        assertEquals(List.of("E|" + ew.spielername[1] + "|", "N|" + ns.spielername[1] + "|", "S|" + ns.spielername[0] + "|",
                "W|" + ew.spielername[0] + "|"),
                zeilen(tf.bm2.databasename, "SELECT Direction, Name FROM PlayerNumbers WHERE Section=1 AND [Table]=1 ORDER BY Direction"));
    }

    /** <- "Namen" einlesen (Datei-Index): the players of table B3 key in their index in the names file. */
    @Test
    void namesFromIndexNumbers() throws Exception {
        PaarTurnierFenster tf = paarturnier("12.03.26");
        BridgemateTerminals bm = databaseErzeugen(tf);
        // the tournament's own names file: index 1 Anna Index, index 2 Bernd Zeiger
        AdressListe al = new AdressListe(mer(), "bmindex.namen", true);
        al.namen.clear();
        Adressenneu2 a = BmPlayerDatabaseTest.mitglied(1, "", "Anna", "Index");
        Adressenneu2 b = BmPlayerDatabaseTest.mitglied(2, "", "Bernd", "Zeiger");
        al.namen.add(BmPlayerDatabaseTest.mitglied(0, "", "Carl", "Null"));
        al.namen.add(a);
        al.namen.add(b);
        assertTrue(al.speicheradressen());
        tf.turnier.datumstring = "bmindex.namen";
        bm.spielernummer(2, 3, "N", "" + a.index);
        bm.spielernummer(2, 3, "S", "" + b.index);
        tisch7(tf.bm2.databasename, bm, "" + a.index); // a table Merlin does not know: no name read from it
        List<String> dialoge = klickMitDialog(tf.bridgematemenuitem3);
        assertTrue(dialoge.toString().contains("Es wurden 2 Namen neu eingelesen"), dialoge.toString());
        // round 1, section B, table 3: pair 203 N/S; North goes to the second name, South to the first
        NameListeNeu ns = paar(tf, 203);
        assertTrue(ns.spielername[1].endsWith(a.name) && ns.spielername[0].endsWith(b.name), String.join("/", ns.spielername));
        assertEquals(List.of("N|true|", "S|true|"), zeilen(tf.bm2.databasename,
                "SELECT Direction, Processed FROM PlayerNumbers WHERE Section=2 AND [Table]=3 AND [Number]<>'' ORDER BY Direction"));
    }

    /** An individual tournament (Rainbow-Mitchell, 5 tables, 3 rounds of 2 boards): create, scores of round 1, Read All. */
    @Test
    void individualScoresReachTheBoards() throws Exception {
        PaarTurnierFenster tf = neuesTurnier("13.03.26", 2);
        PaarHilfe.menu(tf, "Eingaben", "Movement eingeben/ändern");
        PaarHilfe.klick(PaarHilfe.knopf(PaarHilfe.fenster(tf, IndividualMovementeingabe.class).getContentPane(), "Rainbow-Mitchell-Movement"));
        java.awt.Container c = PaarHilfe.fensterMit(tf, "Mitchell-Movement").getContentPane();
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Tische", javax.swing.JTextField.class), "5");
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Runden", javax.swing.JTextField.class), "3");
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Boards je Runde", javax.swing.JTextField.class), "2");
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        BridgemateTerminals bm = databaseErzeugen(tf);
        // RoundData holds North and East of each table: round 1, table 1 players 1/201 - 101/301, boards 1-2
        assertEquals(List.of("1|101|1|2|", "2|102|3|4|"), zeilen(tf.bm2.databasename,
                "SELECT NSPair, EWPair, LowBoard, HighBoard FROM RoundData WHERE Round=1 AND [Table]<3 ORDER BY [Table]"));
        assertEquals(10, bm.runde(1, 1, SCORES));
        klick(tf.bridgematemenuitem2);
        klick(knopf(tf.bm.ifr, "Read All"));
        Boardzettelanschrift4 an = (Boardzettelanschrift4) anschrift(tf, 1, 1, 101);
        assertEquals(List.of(201, 301, 420), List.of(an.sued, an.west, an.erg1));
        assertEquals(-400, anschrift(tf, 2, 1, 101).erg1);
        assertEquals(450, anschrift(tf, 3, 2, 102).erg1);
        assertEquals(-1, anschrift(tf, 1, 5, 104).erg1); // round 2 not played yet
        assertEquals(10, tf.aktpaardurchgang.anzanschriftenein);
    }

    /** North AKQJ/AKQ/AKQ/AKQ, East T987/JT9/JT9/JT9, South 654/876/876/8765, West 32/5432/5432/432. */
    static final String[] DEAL = {
        "AKQJ", "AKQ", "AKQ", "AKQ",
        "T987", "JT9", "JT9", "JT9",
        "654", "876", "876", "8765",
        "32", "5432", "5432", "432"};

    @Test
    void handsFromTerminalsAndBack() throws Exception {
        PaarTurnierFenster tf = paarturnier("07.03.26");
        BridgemateTerminals bm = databaseErzeugen(tf);
        bm.verteilung(1, 2, DEAL);
        bm.verteilung(1, 6, DEAL); // the last board
        List<String> dialoge = klickMitDialog(tf.bridgematemenuitem10); // <- Verteilungen einlesen
        assertTrue(dialoge.toString().contains("Verteilungen für 2 von 6 Boards eingelesen"), dialoge.toString());
        for (int bd : new int[] {2, 6}) {
            int[] kn = (int[]) tf.aktpaardurchgang.haende.elementAt(bd - 1);
            assertEquals(0, kn[0]); // spade ace: North
            assertEquals(1, kn[4]); // spade ten: East
            assertEquals(2, kn[13 + 6]); // heart eight: South
            assertEquals(3, kn[13 + 12]); // heart two: West
        }
        assertTrue(zeilen(tf.bm2.databasename, "SELECT * FROM HandRecord WHERE Section=2").isEmpty());
        tf.menustatus();
        assertTrue(tf.bridgematemenuitem12.isEnabled());
        klickMitDialog(tf.bridgematemenuitem12); // -> Database: Verteilungen aktualisieren
        String hand = String.join("|", DEAL) + "|true|";
        assertEquals(List.of("2|" + hand, "6|" + hand), zeilen(tf.bm2.databasename, "SELECT * FROM HandRecord WHERE Section=2 ORDER BY Board")
                .stream().map(z -> z.substring(z.indexOf('|') + 1)).toList());
    }

    @Test
    void biddingAndPlayRead() throws Exception {
        PaarTurnierFenster tf = paarturnier("08.03.26");
        BridgemateTerminals bm = databaseErzeugen(tf);
        // board 1 (dealer North), round 1, table 1 of both sections
        bm.reizung(1, 1, 1, 1, "N", "1S", "Pass", "4S", "Pass", "Pass", "Pass");
        bm.reizung(2, 1, 1, 1, "N", "1NT", "Pass", "3NT", "Pass", "Pass", "Pass");
        bm.abspiel(2, 1, 1, 1, "E:HA", "S:H2", "W:H3", "N:H4", "E:S5");
        klick(menuitem(tf, " <- Reizung einlesen"));
        Vector bd1 = (Vector) tf.aktpaardurchgang.bidding.elementAt(0);
        assertEquals(List.of(1, 101, 201, 301), bd1.elementAt(0));
        Vector bids = (Vector) bd1.elementAt(3);
        // rows W, N, E, S
        assertArrayEquals(new String[][] {{"-", "Pass"}, {"1S", "Pass"}, {"Pass", "Pass"}, {"4S", ""}}, (String[][]) bids.elementAt(0));
        assertArrayEquals(new String[][] {{"-", "Pass"}, {"1NT", "Pass"}, {"Pass", "Pass"}, {"3NT", ""}}, (String[][]) bids.elementAt(1));
        // <- Abspiel einlesen (listed for some licences only): the object the menu action builds
        new BridgeMateDatabase(tf.mer, tf).getallplay();
        Vector play1 = (Vector) tf.aktpaardurchgang.playdata.elementAt(0);
        assertEquals(List.of(201, 301), play1.elementAt(0));
        assertArrayEquals(new String[][] {{"H3", ""}, {"H4", ""}, {"HA", "S5"}, {"H2", ""}}, (String[][]) ((Vector) play1.elementAt(3)).elementAt(0));
    }

    @Test
    void settingsToDatabase() throws Exception {
        PaarTurnierFenster tf = paarturnier("09.03.26");
        databaseErzeugen(tf);
        tf.menustatus();
        assertTrue(tf.bridgematemenuitem11.isEnabled());
        klick(tf.bridgematemenuitem11); // -> Database: BridgeMate-Einstellungen ändern
        JInternalFrame[] f = new JInternalFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            for (JInternalFrame i : tf.desk.getAllFrames()) {
                if (i.getTitle().startsWith("Bridgemate: Einstellungen") && i.isVisible()) {
                    f[0] = i;
                }
            }
            for (JCheckBox cb : ProgramStart.find(f[0], JCheckBox.class)) {
                if (cb.getText().equals("Ergebnisse anzeigen")) {
                    cb.setSelected(false);
                }
            }
            List<WholeNumberField> wf = ProgramStart.find(f[0], WholeNumberField.class);
            setze(wf.get(0), 30); // Ausschaltzeit
        });
        klickMitDialog(knopf(f[0], "Ok"));
        assertEquals(List.of("1|false|30|", "2|false|30|"), zeilen(tf.bm2.databasename, "SELECT Section, ShowResults, AutopoweroffTime FROM Settings ORDER BY Section"));
        Properties ein = new Properties();
        try (FileInputStream in = new FileInputStream("bridgemate/data/" + tf.bm2.database + ".ein")) {
            ein.load(in);
        }
        assertEquals("false", ein.getProperty("ShowResult"));
    }

    @Test
    void controlSoftwareStartsAndRestartsWithANewDatabase() throws Exception {
        // Einstellungen > BridgeMate-Einstellungen: the control software folder holds the stand-in
        File ordner = new File("bmcontrol").getAbsoluteFile();
        ordner.mkdirs();
        File bmpro = new File(ordner, "BMPro");
        java.nio.file.Files.writeString(bmpro.toPath(), "#!/bin/sh\nexec '" + ProcessHandle.current().info().command().get() + "' -cp '"
                + System.getProperty("java.class.path") + "' BridgemateTerminals \"$@\"\n");
        assertTrue(bmpro.setExecutable(true));
        Merlin mer = ProgramStart.merlin();
        String alt = mer.BMdefault.verzeichnis;
        mer.BMdefault.verzeichnis = ordner.getPath();
        try {
            PaarTurnierFenster tf = paarturnier("10.03.26");
            databaseErzeugen(tf);
            klick(tf.bridgematemenuitem7); // "Bridgemate Control Software" starten
            Process erster = mer.bmProcess;
            assertTrue(angemeldet(tf.bm2.databasename), "control software did not log the tables on");
            // Database erzeugen while it runs: it is ended, the file rewritten and it starts again
            databaseErzeugen(tf);
            erster.waitFor(ProgramStart.GEDULD, java.util.concurrent.TimeUnit.SECONDS);
            assertFalse(erster.isAlive());
            assertTrue(mer.bmProcess != erster && mer.bmProcess.isAlive());
            assertTrue(angemeldet(tf.bm2.databasename), "control software not restarted");
        } finally {
            mer.BMdefault.verzeichnis = alt;
            if (mer.bmProcess != null) {
                mer.bmProcess.destroy();
                mer.bmProcess.waitFor(10, java.util.concurrent.TimeUnit.SECONDS);
                mer.bmProcess = null;
            }
        }
    }

    // ---- helpers ----

    /** An FTP server on this machine (the program's FTP client always uses port 21). */
    static org.apache.ftpserver.FtpServer ftpServer(File home) throws Exception {
        org.apache.ftpserver.FtpServerFactory sf = new org.apache.ftpserver.FtpServerFactory();
        org.apache.ftpserver.listener.ListenerFactory lf = new org.apache.ftpserver.listener.ListenerFactory();
        lf.setServerAddress("localhost");
        lf.setPort(21);
        sf.addListener("default", lf.createListener());
        org.apache.ftpserver.ftplet.UserManager um = new org.apache.ftpserver.usermanager.PropertiesUserManagerFactory().createUserManager();
        org.apache.ftpserver.usermanager.impl.BaseUser u = new org.apache.ftpserver.usermanager.impl.BaseUser();
        u.setName("ticker");
        u.setPassword("tickergeheim");
        u.setHomeDirectory(home.getAbsolutePath());
        u.setAuthorities(List.of(new org.apache.ftpserver.usermanager.impl.WritePermission()));
        um.save(u);
        sf.setUserManager(um);
        org.apache.ftpserver.FtpServer server = sf.createServer();
        for (int versuch = 0;; versuch++) {
            try {
                server.start();
                return server;
            } catch (Exception e) {
                // another test (or a parallel build) may still hold the port
                if (versuch > 60 || !(e instanceof java.net.BindException || e.getCause() instanceof java.net.BindException)) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }

    static Merlin mer() throws Exception {
        return ProgramStart.merlin();
    }

    /** Waits until the control software logged the 6 tables on and holds the lock file. */
    static boolean angemeldet(String datei) throws Exception {
        for (int i = 0; i < ProgramStart.GEDULD * 2; i++) {
            if (new File(datei.replace(".bws", ".ldb")).exists()
                    && zeilen(datei, "SELECT LogOnOff FROM Tables WHERE LogOnOff=1").size() == 6) {
                return true;
            }
            Thread.sleep(500);
        }
        return false;
    }

    /** Number keyed in at East of table 7 of section 1, a table the .bws holds but Merlin does not know (read after the others). */
    static void tisch7(String datei, BridgemateTerminals bm, String nummer) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:ucanaccess://" + datei + ";singleconnection=true"); Statement st = c.createStatement()) {
            st.executeUpdate("INSERT INTO PlayerNumbers (Section,[Table],Direction,[Number],Name,Updated,Processed,Round) VALUES (1,7,'E','','',false,false,0)");
        }
        bm.spielernummer(1, 7, "E", nummer);
    }

    /** The entry of pairs ns/ew on board bnr (1-based). */
    static Boardzettelanschrift3 anschrift(PaarTurnierFenster tf, int bnr, int ns, int ew) {
        Vector board = (Vector) tf.aktpaardurchgang.boards.elementAt(bnr - 1);
        for (int i = 1; i < board.size(); i++) {
            Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(i);
            if (an.nord == ns && an.ost == ew) {
                return an;
            }
        }
        throw new AssertionError("Board " + bnr + ": " + ns + "-" + ew + " fehlt");
    }

    static NameListeNeu paar(PaarTurnierFenster tf, int nr) {
        return (NameListeNeu) ((Vector) tf.aktklasse.namen.elementAt(nr / 100)).elementAt(nr % 100);
    }

    /** Bridgemate > Database erzeugen with the shown settings; the stand-in terminals on the written database. */
    static BridgemateTerminals databaseErzeugen(PaarTurnierFenster tf) throws Exception {
        klick(tf.bridgematemenuitem1);
        assertTrue(tf.bm2.ifr2.isVisible());
        klick(tf.bm2.b.okbutton);
        assertTrue(tf.bm2.dirty);
        assertTrue(new File(tf.bm2.databasename).isFile());
        return new BridgemateTerminals(tf.bm2.databasename);
    }

    /** Datei > neues Turnier (Teamturnier) and Eingaben > Movement: Round-Robin for 4 teams, 3 rounds of 2 boards. */
    static TeamTurnierFenster teamturnier(String datum) throws Exception {
        Merlin mer = ProgramStart.merlin();
        SwingUtilities.invokeAndWait(() -> mer.newTurnier());
        SwingUtilities.invokeAndWait(() -> {
            mer.turnierneu.turniervorauswahl.setSelectedIndex(3); // Teamturnier
            mer.turnierneu.Tdatum.setText(datum);
        });
        klickMitDialog(mer.turnierneu.okbutton, "Ja"); // a second run is asked whether to overwrite the file
        TeamTurnierFenster tf = (TeamTurnierFenster) mer.openturnierfenster.lastElement();
        // Eingaben > Movement: Round-Robin for 4 teams, 3 rounds, 2 boards, with board slips
        klick(tf.movementtt);
        JInternalFrame[] auswahl = new JInternalFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            for (JInternalFrame f : tf.desk.getAllFrames()) {
                if (f.isVisible() && f.getTitle().isEmpty() && f != mer.sdsframe) { // not the SPS status frame
                    auswahl[0] = f;
                }
            }
        });
        SwingUtilities.invokeLater(() -> knopf(auswahl[0], "Round-Robin").doClick());
        javax.swing.JDialog[] dl = new javax.swing.JDialog[1];
        for (int i = 0; i < ProgramStart.GEDULD * 4 && dl[0] == null; i++) {
            Thread.sleep(250);
            SwingUtilities.invokeAndWait(() -> {
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    if (w instanceof javax.swing.JDialog && w.isShowing()) {
                        dl[0] = (javax.swing.JDialog) w;
                    }
                }
            });
        }
        SwingUtilities.invokeAndWait(() -> {
            List<javax.swing.JComboBox> cb = ProgramStart.find(dl[0], javax.swing.JComboBox.class);
            cb.get(cb.size() - 2).setSelectedItem("4"); // Anzahl Teams
            cb.get(cb.size() - 1).setSelectedItem("3"); // Anzahl Runden
            setze(ProgramStart.find(dl[0], WholeNumberField.class).get(2), 2);
            for (JCheckBox c : ProgramStart.find(dl[0], JCheckBox.class)) {
                if (c.getText().equals("Boardzettel erzeugen") && !c.isSelected()) {
                    c.doClick();
                }
            }
        });
        klickMitDialog(knopf(dl[0], "Ok"));
        assertEquals(6, tf.aktpaardurchgang.boards.size());
        return tf;
    }

    /** Datei > neues Turnier (template Paarturnier) and Eingaben > Movement: Mitchell, two rows. */
    static PaarTurnierFenster paarturnier(String datum) throws Exception {
        PaarTurnierFenster tf = neuesTurnier(datum, 1);
        SwingUtilities.invokeAndWait(() -> tf.moveein());
        Movementeingabe me = (Movementeingabe) tf.moveeingabeframe.elementAt(tf.aktKlasse);
        klick(me.bu.okbutton);
        mitchell(tf, "ok + neue Tischreihe");
        klick(me.bu.okbutton);
        mitchell(tf, "Ok");
        assertEquals(2, tf.aktpaardurchgang.tische.size());
        return tf;
    }

    /** Datei > neues Turnier with template vorlage (1 Paarturnier, 2 Individual). */
    static PaarTurnierFenster neuesTurnier(String datum, int vorlage) throws Exception {
        Merlin mer = ProgramStart.merlin();
        // Bridgemate files an earlier run left for this tournament (tests run twice in one folder)
        String basis = "20" + datum.substring(6) + "_" + datum.substring(3, 5) + "_" + datum.substring(0, 2) + "_TUR_";
        for (String ordner : new String[] {"bridgemate/data", "bridgemate/database", "bridgemate/save"}) {
            File[] alt = new File(ordner).listFiles((d, n) -> n.startsWith(basis));
            for (int i = 0; alt != null && i < alt.length; i++) {
                alt[i].delete();
            }
        }
        SwingUtilities.invokeAndWait(() -> mer.newTurnier());
        SwingUtilities.invokeAndWait(() -> {
            TurnierGrunddaten tg = mer.turnierneu;
            tg.turniervorauswahl.setSelectedIndex(vorlage);
            tg.Tname.setText("Bridgemate " + datum);
            tg.Tdatum.setText(datum);
        });
        klickMitDialog(mer.turnierneu.okbutton, "Ja"); // a second run is asked whether to overwrite the file
        return (PaarTurnierFenster) mer.openturnierfenster.lastElement();
    }

    /** The Mitchell dialog: 3 tables, 3 rounds, 2 boards a round. */
    static void mitchell(PaarTurnierFenster tf, String knopf) throws Exception {
        JInternalFrame md = mitchelldialog(tf);
        SwingUtilities.invokeAndWait(() -> {
            List<WholeNumberField> wf = ProgramStart.find(md, WholeNumberField.class);
            setze(wf.get(0), 3);
            setze(wf.get(1), 3);
            setze(wf.get(2), 2);
        });
        klickMitDialog(knopf(md, knopf));
    }

    static JInternalFrame mitchelldialog(PaarTurnierFenster tf) throws Exception {
        JInternalFrame[] md = new JInternalFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            for (JInternalFrame f : tf.desk.getAllFrames()) {
                if (f.isVisible() && f.getTitle().equals("Movementeingabe") && !ProgramStart.find(f, JRadioButton.class).isEmpty()) {
                    md[0] = f;
                }
            }
        });
        return md[0];
    }

    /** A value typed into a field and the field left. */
    static void setze(WholeNumberField f, int wert) {
        f.setValue(wert);
        for (FocusListener l : f.getFocusListeners()) {
            l.focusLost(new FocusEvent(f, FocusEvent.FOCUS_LOST));
        }
    }

    static JButton knopf(java.awt.Container c, String text) {
        for (JButton b : ProgramStart.find(c, JButton.class)) {
            if (b.getText().trim().equals(text)) {
                return b;
            }
        }
        throw new AssertionError("Knopf " + text + " fehlt");
    }

    static JMenuItem menuitem(PaarTurnierFenster tf, String text) {
        for (java.awt.Component k : tf.bridgematemenu.getMenuComponents()) {
            if (k instanceof JMenuItem && ((JMenuItem) k).getText().equals(text)) {
                return (JMenuItem) k;
            }
        }
        throw new AssertionError("Menüpunkt " + text + " fehlt");
    }

    static void klick(AbstractButton b) throws Exception {
        SwingUtilities.invokeAndWait(b::doClick);
    }

    /** Clicks where the action may show modal dialogs: closes them and returns their texts. */
    static List<String> klickMitDialog(AbstractButton b) throws Exception {
        return klickMitDialog(b, null);
    }

    /** As {@link #klickMitDialog(AbstractButton)}, but a question with a button of this text is answered with it. */
    static List<String> klickMitDialog(AbstractButton b, String antwort) throws Exception {
        java.util.concurrent.atomic.AtomicBoolean fertig = new java.util.concurrent.atomic.AtomicBoolean();
        SwingUtilities.invokeLater(() -> {
            b.doClick();
            fertig.set(true);
        });
        List<String> texte = new ArrayList<>();
        for (int i = 0; i < ProgramStart.GEDULD * 4 && !fertig.get(); i++) {
            Thread.sleep(250);
            SwingUtilities.invokeAndWait(() -> {
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    for (JButton k : w.isShowing() ? ProgramStart.find(w, JButton.class) : new ArrayList<JButton>()) {
                        if (w instanceof javax.swing.JDialog && k.getText().equals(antwort)) {
                            k.doClick();
                        }
                    }
                }
            });
            texte.addAll(ProgramStart.closeDialogs());
        }
        ProgramStart.waitForEventQueue();
        texte.addAll(ProgramStart.closeDialogs());
        return texte;
    }

    /** The rows of a query on an Access file, columns joined by '|'. */
    static List<String> zeilen(String datei, String sql) throws Exception {
        return abfrage("jdbc:ucanaccess://" + datei + ";singleconnection=true", sql);
    }

    /** The rows of a query on the database at this JDBC address, columns joined by '|'. */
    static List<String> abfrage(String url, String sql) throws Exception {
        List<String> z = new ArrayList<>();
        try (Connection c = DriverManager.getConnection(url);
                Statement st = c.createStatement(); ResultSet r = st.executeQuery(sql)) {
            while (r.next()) {
                StringBuilder sb = new StringBuilder();
                for (int k = 1; k <= r.getMetaData().getColumnCount(); k++) {
                    sb.append(r.getObject(k)).append('|');
                }
                z.add(sb.toString());
            }
        }
        return z;
    }
}
