/*
 * Seeds a test club into the result database over JDBC, drives the Turnierdatenbank import window
 * through Swing as a user would, and checks the tournament that the program writes to an .INT file
 * and opens in a window. fuelleDatenbank clears and refills the club's rows, importiere calls it,
 * selects club and tournament and presses Einlesen, and the two tests inspect the window it
 * returns. The tests share the database and the club ID CLUB, so each run first deletes whatever
 * an earlier run left. The second test passes extra SQL through the varargs, with KL replaced by
 * the class's generated ID.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * Datei > Turnier importieren (shown only to the registrations the menu checks): reads a
 * tournament from the result database (MariaDB with app/sql/trophy.sql) and writes it as
 * turniere/internet/<date>.INT.
 */
class TurnierImportTest {

    /**
     * Club ID for the test rows only; every delete below is restricted to it, so other clubs' data
     * in the database stays untouched.
     */
    static final int CLUB = 90001;

    /** A club with one pair tournament: two pairs, one board played once; then the further statements (KL: the class's ID). */
    static void fuelleDatenbank(String... weitere) throws Exception {
        try (Connection c = DriverManager.getConnection(Turnierdatenbank.DBURL); Statement st = c.createStatement()) {
            // Child tables are emptied before Klassen, Turniere and Clubs, each through a subquery
            // on the club, so that the club can be inserted again under the same ID.
            st.executeUpdate("DELETE FROM Boards WHERE KlassenID IN (SELECT k.ID FROM Klassen k JOIN Turniere t ON k.TurnierID=t.ID WHERE t.Club=" + CLUB + ")");
            st.executeUpdate("DELETE FROM Spieler WHERE KlassenID IN (SELECT k.ID FROM Klassen k JOIN Turniere t ON k.TurnierID=t.ID WHERE t.Club=" + CLUB + ")");
            st.executeUpdate("DELETE FROM Durchgang WHERE KlassenID IN (SELECT k.ID FROM Klassen k JOIN Turniere t ON k.TurnierID=t.ID WHERE t.Club=" + CLUB + ")");
            st.executeUpdate("DELETE FROM Klassen WHERE TurnierID IN (SELECT ID FROM Turniere WHERE Club=" + CLUB + ")");
            st.executeUpdate("DELETE FROM Turniere WHERE Club=" + CLUB);
            st.executeUpdate("DELETE FROM Clubs WHERE ID=" + CLUB);
            st.executeUpdate("INSERT INTO Clubs VALUES (" + CLUB + ", 'BC Importhausen')");
            // Passing the column name "ID" asks the driver to keep the generated key, which id()
            // reads right after.
            st.executeUpdate("INSERT INTO Turniere (Club,Name,Datum,Tage,Art,Kategorie,Klassen,Flag,User) VALUES (" + CLUB
                    + ",'Frühjahrspaarturnier','2024-04-13',1,'P',0,1,0,'test')", new String[] {"ID"});
            int tur = id(st);
            st.executeUpdate("INSERT INTO Klassen (TurnierID,Klassennummer,Bezeichnung,Durchgaenge,Art,Scoreart) VALUES (" + tur
                    + ",1,'Gruppe A',1,'M',0)", new String[] {"ID"});
            int kl = id(st);
            try (PreparedStatement p = c.prepareStatement("INSERT INTO Spieler (KlassenID,StartNr,TName,Name1,DBV1,Name2,DBV2) VALUES (?,?,'',?,?,?,?)")) {
                // Each row holds the start number, then name and DBV number of both players; the
                // inner loop maps array indices 1..4 to parameters 3..6, after KlassenID and
                // StartNr.
                Object[][] paare = {{101, "Anna Alt", "12345", "Bernd Bach", "23456"}, {102, "Carla Christ", "34567", "Dieter Dorn", "0"}};
                for (Object[] pa : paare) {
                    p.setInt(1, kl);
                    p.setInt(2, (Integer) pa[0]);
                    for (int i = 1; i < 5; i++) {
                        p.setString(i + 2, (String) pa[i]);
                    }
                    p.executeUpdate();
                }
            }
            st.executeUpdate("INSERT INTO Durchgang VALUES (" + kl + ",1,5,1,1,0,0)");
            // Board number 5, played once between pair 1 (North and South columns) and pair 2
            // (East and West) with score -50; the test later expects the lead "!SA" back as "♠A".
            st.executeUpdate("INSERT INTO Boards (KlassenID,Durchgang,BoardID,Boardnr,Gefahr,Teiler,PaarnrN,PaarnrO,PaarnrS,PaarnrW,"
                    + "Kontrakt,Ausspiel,Score,Gruppe) VALUES (" + kl + ",1,1,5,1,0,1,2,1,2,'3!N','!SA',-50,1)");
            for (String sql : weitere) {
                // Every "KL" substring is replaced, e.g. "WHERE ID=KL" becomes "WHERE ID=" plus
                // the class ID, so extra SQL must not contain KL anywhere else.
                st.executeUpdate(sql.replace("KL", "" + kl));
            }
        }
    }

    /**
     * Returns the first generated key of the last update on st; this works only if that insert
     * asked for keys, as the two inserts above do.
     */
    static int id(Statement st) throws Exception {
        try (java.sql.ResultSet rs = st.getGeneratedKeys()) {
            rs.next();
            return rs.getInt(1);
        }
    }

    /** Datei > Turnier importieren as the menu does it: club, tournament, Einlesen; returns the window it opens. */
    static TurnierFenster importiere(Merlin mer, String... weitere) throws Exception {
        fuelleDatenbank(weitere);
        // The tournament folder is created first because the import writes its file below it.
        new File(mer.home + mer.turnierordner).mkdirs();
        Turnierdatenbank[] tb = new Turnierdatenbank[1];
        // The window is built and shown on the event thread; the one-element array carries it out
        // of the lambda.
        SwingUtilities.invokeAndWait(() -> {
            tb[0] = new Turnierdatenbank(mer);
            tb[0].pack();
            mer.desktop.add(tb[0]);
            tb[0].setVisible(true);
        });
        // Index 0 is taken as the club list and index 1 as the tournament list, by the order find
        // returns them.
        JComboBox<?> clubs = ProgramStart.find(tb[0].getContentPane(), JComboBox.class).get(0);
        JComboBox<?> turniere = ProgramStart.find(tb[0].getContentPane(), JComboBox.class).get(1);
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < clubs.getItemCount(); i++) {
                if ("BC Importhausen".equals(clubs.getItemAt(i))) {
                    clubs.setSelectedIndex(i);
                }
            }
        });
        // Choosing the club fills the tournament list: one entry at index 0 besides the seeded
        // tournament, which is labelled name plus date.
        assertEquals(2, turniere.getItemCount());
        assertEquals("Frühjahrspaarturnier 2024-04-13", turniere.getItemAt(1));
        SwingUtilities.invokeAndWait(() -> turniere.setSelectedIndex(1));
        JButton einlesen = ProgramStart.find(tb[0].getContentPane(), JButton.class).stream()
                .filter(b -> "Einlesen".equals(b.getText())).findFirst().get();
        // invokeLater, not invokeAndWait, because Einlesen can open modal dialogs that would block
        // this thread; the loop below closes them.
        SwingUtilities.invokeLater(einlesen::doClick);
        // Polls every 200 ms, at most GEDULD*5 times, until the import window is disposed, closing
        // dialogs in between; then the event queue is drained before the check.
        for (int i = 0; i < ProgramStart.GEDULD * 5 && tb[0].isDisplayable(); i++) {
            Thread.sleep(200);
            ProgramStart.closeDialogs();
        }
        ProgramStart.waitForEventQueue();
        ProgramStart.closeDialogs();
        assertTrue(!tb[0].isDisplayable());
        // The imported tournament's window is the one added last to openturnierfenster.
        return (TurnierFenster) mer.openturnierfenster.lastElement();
    }

    @Test
    void turnierAusDerDatenbankWirdAlsIntDateiGespeichert() throws Exception {
        Merlin mer = ProgramStart.merlin();
        // The date 2024-04-13 appears as 2024_04_13 in the file name; deleting it first makes the
        // isFile check prove this run wrote it.
        File datei = new File(mer.home + mer.turnierordner + "/internet/2024_04_13.INT");
        datei.delete();
        TurnierFenster tf = importiere(mer);
        assertEquals(datei.getPath(), mer.turnierdatei);
        assertTrue(datei.isFile());
        // the program opens the imported tournament in its window
        Turnier t = tf.turnier;
        assertEquals("Frühjahrspaarturnier", t.name);
        assertEquals("BC Importhausen", t.veranstalter);
        assertEquals(1, t.maxKlasse);
        KlasseNeu3 k = tf.klasse.elementAt(0);
        assertEquals("Gruppe A", k.bezeichnung);
        // Index 1 of the vector at index 1 holds the first seeded pair; dbvnr[1] is the second
        // player's number, Bernd Bach's 23456.
        NameListeNeu2 paar = (NameListeNeu2) ((Vector<?>) k.namen.elementAt(1)).elementAt(1);
        assertEquals("Anna Alt", paar.spielername[0]);
        assertEquals("23456", paar.dbvnr[1]);
        PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) k.paardurchgang.elementAt(1);
        Vector<?> board = (Vector<?>) pd.boards.elementAt(0);
        // The board's first element holds the header, whose nord field carries the board number.
        Boardzettelanschrift kopf = (Boardzettelanschrift) ((Vector<?>) board.elementAt(0)).elementAt(0);
        assertEquals(5, kopf.nord); // board number
        Boardzettelanschrift4 ergebnis = (Boardzettelanschrift4) board.elementAt(1);
        assertEquals(-50, ergebnis.erg1);
        assertEquals("3!N", ergebnis.kontrakt);
        assertEquals("♠A", ergebnis.ausspiel);
        // ost comes from PaarnrO, the East/West pair 2.
        assertEquals(2, ergebnis.ost);

        // Turnier -> DBV-Datenbank (Merlin), direct connection, the club number dialog cancelled: the tournament keeps its ID
        int id = t.turniernr1;
        Turnierdatenbank[] export = new Turnierdatenbank[1];
        SwingUtilities.invokeAndWait(() -> {
            export[0] = new Turnierdatenbank(t, tf);
            mer.desktop.add(export[0]);
            export[0].setVisible(true);
            ProgramStart.find(export[0].getContentPane(), javax.swing.JCheckBox.class).stream()
                    .filter(b -> "direkte Datenbankverbindung".equals(b.getText())).findFirst().get().doClick();
            // The clicks run inside invokeAndWait on the event thread; the loop below waits until
            // the export button is enabled again.
            export[0].bu.exportbutton.doClick();
        });
        for (int i = 0; i < ProgramStart.GEDULD * 5 && !export[0].bu.exportbutton.isEnabled(); i++) {
            Thread.sleep(200);
            ProgramStart.closeDialogs();
        }
        ProgramStart.closeDialogs();
        SwingUtilities.invokeAndWait(export[0]::dispose);
        // closeDialogs cancels the club number dialog, so the export must leave turniernr1
        // unchanged.
        assertEquals(id, t.turniernr1);
    }

    @Test
    void klasseMitZweiDurchgaengenBekommtDenTopIhrerErgebnisse() throws Exception {
        // a second round, and board 5 played at three tables (-50, -50, +100): top 4
        String spieler = "INSERT INTO Spieler (KlassenID,StartNr,TName,Name1,DBV1,Name2,DBV2) VALUES ";
        String boards = "INSERT INTO Boards (KlassenID,Durchgang,BoardID,Boardnr,Gefahr,Teiler,PaarnrN,PaarnrO,PaarnrS,PaarnrW,"
                + "Kontrakt,Ausspiel,Score,Gruppe) VALUES ";
        // The extra statements make the class two rounds, add four pairs, add two more tables of
        // board 5 scoring -50 and +100, and then clear the South and West pair numbers on all
        // boards of the class.
        PaarTurnierFenster tf = (PaarTurnierFenster) importiere(PaarHilfe.start(), "UPDATE Klassen SET Durchgaenge=2 WHERE ID=KL",
                spieler + "(KL,1,'','Eva Eck','0','Falk Fink','0'), (KL,2,'','Gina Gans','0','Hans Hahn','0'),"
                        + " (KL,103,'','Ida Igel','0','Jan Jung','0'), (KL,104,'','Karl Kurz','0','Lena Lang','0')",
                boards + "(KL,1,2,5,1,0,101,102,0,0,'3!N','!SA',-50,1), (KL,1,3,5,1,0,103,104,0,0,'1!N','!SA',100,1)",
                "UPDATE Boards SET PaarnrS=0, PaarnrW=0 WHERE KlassenID=KL");
        try {
            PaarHilfe.klick(tf.mptt);
            // Three results on board 5 give each one two others to be compared with, at 2
            // matchpoints per result beaten: 2 × 2 = 4.
            assertEquals(4, tf.aktklasse.top);
            // N/S 1 (-50 like N/S 101) 1 of 4 matchpoints: 25 %
            assertEquals(10, PaarHilfe.punkte(tf, 1, 0));
            assertEquals(4, PaarHilfe.punkte(tf, 1, 1));
        } finally {
            PaarHilfe.schliessen(tf);
            PaarHilfe.ende();
        }
    }
}
