/*
 * Creates and opens the JDBC file databases this program works with. createVerbindung opens an
 * existing database into the shared connection con. Three createDatabase overloads each build a
 * fresh database file: tournament tables in a .pdb file, section, seating, result, bidding, play
 * and hand-record tables in a .pro file, and a player-name database filled from an address list
 * through InsertNamen. Each overload creates the file through a connection to its directory,
 * reconnects to the file, runs CREATE TABLE statements and closes again, so con is closed
 * afterwards and must be reopened with createVerbindung before further use. Every method except
 * InsertNamen prints the stack trace on failure; all report failure by returning false.
 */
import java.awt.Font;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

public class Database {
   /**
    * con is the one connection shared by all methods: createVerbindung leaves it open, InsertNamen
    * writes through it, and each createDatabase overload reassigns it and can leave it pointing at
    * a closed connection, whether it succeeds or fails.
    */
   Connection con = null;
   Connection conextern = null;
   /**
    * Only the name-database overload reads mer, taking its home directory from it.
    */
   Merlin mer;

   String database;
   String lf;
   String rechnername;

   boolean readok = true;

   Font f1 = new java.awt.Font("Arial", Font.BOLD, 16);
   Font f2 = new java.awt.Font("Arial", Font.PLAIN, 13);
   Font f3 = new java.awt.Font("Arial", Font.PLAIN, 16);
   Font f4 = new java.awt.Font("Arial", Font.PLAIN, 9);
   Font f5 = new java.awt.Font("Arial", Font.PLAIN, 11);

   JScrollPane scrollpane;
   JButton nbut;
   JDialog dia;


   /**
    * Only stores the parent; no connection is opened until a method is called.
    */
   public Database(Merlin par) {
      mer = par;
   } // Database

   /** Oeffnen einer Verbindung zu einer bestehenden Datenbank */
   public boolean createVerbindung(String datname) {
      try {
         // datname is appended as given, so it must name a file inside bridgemate/database,
         // extension included.
         String url = "jdbc:access:/bridgemate/database/"+datname;
         Properties pro = new Properties();
         pro.setProperty("otherExtension","bws");
         pro.setProperty("versionNumber","JET4");
         // If getConnection throws, the assignment never happens and con keeps its previous value.
         con = DriverManager.getConnection(url, pro);
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      } // try
   } // createVerbindung

   /** Datenbank erstellen (PDB) */
   public boolean createDatabase(String datname, int modus) {
      // vorher holds the connection con had on entry, so the error path closes only a connection
      // opened here and never the caller's.
      Connection vorher = con;
      try {
         // For datname "bridgemate/database/turnier1", url becomes
         // "jdbc:access:/bridgemate/database", basename "turnier1" and url2
         // "jdbc:access:/bridgemate/database/turnier1.pdb"; a datname without "/" makes
         // substring(0, -1) throw, which ends in false.
         String url = "jdbc:access:/"+datname.substring(0,datname.lastIndexOf("/"));
         String basename = datname.substring(datname.lastIndexOf("/")+1);
         System.out.println("URL:"+url);
         System.out.println("DATABASE:"+basename);
         System.out.println("Datei:"+datname);                  // Bsp.: bridgemate/database/
         String url2 = "jdbc:access:/"+datname+".pdb";
         // Leftover .MDB and .pdb files of the same name are removed first, so the create and
         // rename steps below start from an empty slot.
         if (new File(datname+".MDB").exists()) new File(datname+".MDB").delete();
         if (new File(datname+".pdb").exists()) new File(datname+".pdb").delete();
         Properties pro = new Properties();
         pro.setProperty("otherExtension","pdb");
         pro.setProperty("versionNumber","JET4");
         // The first connection targets the directory, because the database file does not exist
         // yet; the rename below expects CREATE DATABASE to have written datname.MDB there.
         con = DriverManager.getConnection(url, pro);
         String sqlstat = "CREATE DATABASE "+basename;
         Statement stmt0 = con.createStatement();
         stmt0.executeUpdate(sqlstat);
         // Closed before the rename, so the new file is no longer held open by this connection.
         con.close();
         new File(datname+".MDB").renameTo(new File(datname+".pdb"));
         // Nun die zweite Verbindung, Datenbank erzeugen und Inhalt schreiben
         con = DriverManager.getConnection(url2,pro);
         // stmt runs on the second connection, opened on the renamed .pdb file with the same
         // properties. The seven tables are created in order; an exception stops at that table and
         // keeps the tables already made.
         Statement stmt = con.createStatement();
         // Turnier-Tabelle
         sqlstat = "CREATE TABLE Turnier"+
            "(TurnierID INTEGER, "+
            "Name VARCHAR(80), "+
            "Klasse INTEGER, "+
            "Bezeichnung VARCHAR(20), "+
            " AktDurchgang INTEGER, "+
            "AktSession INTEGER, "+
            "SessionOK BOOLEAN,"+
            "Top INTEGER, "+
            "Gescort INTEGER, "+
            "Max INTEGER, "+
            "Art INTEGER, "+
            "Sart INTEGER, "+
            "Aktiv BOOLEAN, "+
            "MinBdNr INTEGER, "+
            "MaxBdNr INTEGER)";
         // None of the tables gets a key or index; rows are linked only by matching TurnierID and
         // Klasse values, which every later table repeats.
         stmt.executeUpdate(sqlstat);
         // IDTabelle
         sqlstat = "CREATE TABLE IDTabelle"+
            "(Spielernummer INTEGER, "+
            "TurnierID INTEGER, "+
            "Klasse INTEGER, "+
            "Paarnummer INTEGER, "+
            "Spieler VARCHAR(40), "+
            "Teamnummer INTEGER, "+
            "Teamname VARCHAR(50))";
         stmt.executeUpdate(sqlstat);
         // Paare-Tabelle
         sqlstat = "CREATE TABLE Paare"+
            "(TurnierID INTEGER, "+
            "Klasse INTEGER, "+
            "Durchgang INTEGER, "+
            "Segment INTEGER, "+
            "Teamnummer INTEGER, "+
            "PaarnummerNS INTEGER, "+
            "PaarnummerOW INTEGER, "+
            " Gegner INTEGER, "+
            "Home INTEGER, "+
            "PIDNS INTEGER, "+
            "PIDOW INTEGER)";
         stmt.executeUpdate(sqlstat);
         // Scores-Tabelle
         sqlstat = "CREATE TABLE Scores"+
            "(TurnierID INTEGER, "+
            "Klasse INTEGER, "+
            "Section INTEGER, "+
            "Durchgang INTEGER, "+
            " Runde INTEGER, "+
            "Boardnummer INTEGER, "+
            "NordSued INTEGER, "+
            "OstWest INTEGER, "+
            "Alleinspieler VARCHAR(2), "+
            "Kontrakt VARCHAR(20), "+
            "Resultat VARCHAR(4), "+
            "Ausspiel VARCHAR(10), "+
            "ScoreNS INTEGER, "+
            "ScoreOW INTEGER, "+
            "PunkteNS INTEGER, "+
            "PunkteOW INTEGER, "+
            "SSIndex INTEGER, "+
            "ScoreArt INTEGER)";
         stmt.executeUpdate(sqlstat);
         // Ergebnisse-Tabelle
         sqlstat = "CREATE TABLE Ergebnisse"+
            "(TurnierID INTEGER, "+
            "Klasse INTEGER, "+
            "Startnummer INTEGER, "+
            "Durchgang INTEGER, "+
            "Session INTEGER, "+
            "PunkteDg INTEGER, "+
            "PunkteGesamt INTEGER, "+
            "RangDg INTEGER, "+
            "RangGesamt INTEGER, "+
            "MaxPktDg INTEGER, "+
            "MaxPktGesamt INTEGER)";
         stmt.executeUpdate(sqlstat);
         // Gewichte-Tabelle
         sqlstat = "CREATE TABLE Gewichte"+
            "(TurnierID INTEGER, "+
            "Klasse INTEGER, "+
            "Durchgang INTEGER,"+
            "GeID INTEGER, "+
            "GewichtNS INTEGER,"+
            "GewichtOW INTEGER, "+
            "Kontrakt VARCHAR(20),"+
            "Score INTEGER, "+
            "Art INTEGER)";
         stmt.executeUpdate(sqlstat);
         // Ausgleich-Tabelle
         sqlstat = "CREATE TABLE Ausgleich"+
            "(TurnierID INTEGER,"+
            "Klasse INTEGER, "+
            "Durchgang INTEGER, "+
            "Paarnummer INTEGER, "+
            "Punkte INTEGER, "+
            "Bemerkungen VARCHAR(40))";
         stmt.executeUpdate(sqlstat);
         stmt.close();
         // On success con is left holding this closed connection.
         con.close();
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         // A connection opened here is closed again, but con is not set back to vorher.
         if (con != null && con != vorher) try { con.close(); } catch (Exception ex) {}
         return false;
      } // try
   } // createDatabase

   /** Datenbank erstellen */
   public boolean createDatabase(String datname) {
      // vorher plays the same role as in the .pdb overload.
      Connection vorher = con;
      try {
         // Here the directory is fixed and datname is only a base name: "session1" gives
         // bridgemate/database/session1.MDB, renamed to session1.pro. Existing files of that name
         // are not deleted beforehand.
         String url = "jdbc:access:/bridgemate/database";
         String url2 = "jdbc:access:/bridgemate/database/"+datname+".pro";
         Properties proper = new Properties();
         proper.put("otherExtension","pro");
         proper.put("versionNumber","JET4");
         // As in the .pdb overload, the first connection goes to the directory, since the .pro
         // file does not exist until after the rename.
         con = DriverManager.getConnection(url,proper);
         String sqlstat = "CREATE DATABASE "+datname;
         Statement stmt0 = con.createStatement();
         stmt0.executeUpdate(sqlstat);
         con.close();
         // erzeugte MDB-Datei in die .pro-Datei umbenennen
         new File("bridgemate/database/"+datname+".MDB").renameTo(new File("bridgemate/database/"+datname+".pro"));
         // Reopened on the renamed .pro file; all tables below are created through this second
         // connection, in order.
         con = DriverManager.getConnection(url2,proper);
         Statement stmt = con.createStatement();
         // Clients
         sqlstat = "CREATE TABLE Clients"+
            "(ID INTEGER AUTO_INCREMENT, "+
            "Computer VARCHAR(255) NOT NULL)";
         // ID is AUTO_INCREMENT, so the database numbers each client row, and Computer must always
         // be set.
         boolean reti = stmt.execute(sqlstat);
         // Section
         sqlstat = "CREATE TABLE Section"+
            "(ID INTEGER, "+
            "Letter VARCHAR(3),"+
            "Tables INTEGER,"+
            "MissingPair INTEGER,"+
            "EWMoveBeforePlay INTEGER)";
         stmt.executeUpdate(sqlstat);
         // Tables
         sqlstat = "CREATE TABLE Tables"+
            "(Section INTEGER, "+
            "{v 'Table'} INTEGER, "+
            "ComputerID INTEGER, "+
            "Status INTEGER, "+
            "LogOnOff INTEGER, "+
            "UpdateFromRound INTEGER,"+
            "CurrentRound INTEGER, "+
            "CurrentBoard INTEGER, "+
            "Group INTEGER)";
         // Table is an SQL keyword, so that column is written in the braced {v '...'} form here
         // and in every later table that has it.
         reti = stmt.execute(sqlstat);
         // RoundData
         sqlstat = "CREATE TABLE RoundData"+
            "(Section INTEGER, "+
            "{v 'Table'} INTEGER, "+
            "Round INTEGER, "+
            "NSPair INTEGER, "+
            "EWPair INTEGER, "+
            "LowBoard INTEGER, "+
            "HighBoard INTEGER, "+
            "CustomBoards VARCHAR(255) NULL)";
         stmt.executeUpdate(sqlstat);
         // ReceivedData
         sqlstat = "CREATE TABLE ReceivedData"+
            "(ID INTEGER AUTO_INCREMENT, "+
            "Section INTEGER, "+
            "{v 'Table'} INTEGER, "+
            "Round INTEGER, "+
            "Board INTEGER, "+
            "PairNS INTEGER, "+
            "PairEW INTEGER, "+
            "Declarer INTEGER, "+
            "{v 'NS/EW'} VARCHAR(2), "+
            "Contract VARCHAR(10),"+
            "Result VARCHAR(10), "+
            "LeadCard VARCHAR(10), "+
            "Remarks VARCHAR(255), "+
            "DateLog DATE, "+
            "TimeLog DATE, "+
            "Processed BOOLEAN, "+
            "Processed1 BOOLEAN, "+
            "Processed2 BOOLEAN, "+
            "Processed3 BOOLEAN, "+
            "Processed4 BOOLEAN, "+
            "Erased BOOLEAN)";
         // ReceivedData and IntermediateData have the same column layout. NS/EW contains a slash,
         // so it too is written in braced form.
         stmt.executeUpdate(sqlstat);
         // IntermediateData
         sqlstat = "CREATE TABLE IntermediateData"+
            "(ID INTEGER AUTO_INCREMENT, "+
            "Section INTEGER, "+
            "{v 'Table'} INTEGER, "+
            "Round INTEGER, "+
            "Board INTEGER, "+
            "PairNS INTEGER, "+
            "PairEW INTEGER, "+
            "Declarer INTEGER, "+
            "{v 'NS/EW'} VARCHAR(2), "+
            "Contract VARCHAR(10),"+
            "Result VARCHAR(10), "+
            "LeadCard VARCHAR(10), "+
            "Remarks VARCHAR(255), "+
            "DateLog DATE, "+
            "TimeLog DATE, "+
            "Processed BOOLEAN, "+
            "Processed1 BOOLEAN, "+
            "Processed2 BOOLEAN, "+
            "Processed3 BOOLEAN, "+
            "Processed4 BOOLEAN, "+
            "Erased BOOLEAN)";
         stmt.executeUpdate(sqlstat);
         // PlayerNumbers
         sqlstat = "CREATE TABLE PlayerNumbers"+
            "(Section INTEGER, "+
            "{v 'Table'} INTEGER, "+
            "Direction VARCHAR(2), "+
            "Number VARCHAR(16) NULL, "+
            "Name VARCHAR(18) NULL, "+
            "Updated BOOLEAN, "+
            "Processed BOOLEAN, "+
            "TimeLog DATE)";
         stmt.executeUpdate(sqlstat);
         // PlayerNames
         sqlstat = "CREATE TABLE PlayerNames"+
            "(ID INTEGER, "+
            "Name VARCHAR(18) NULL)";
         stmt.executeUpdate(sqlstat);
         // Settings
         sqlstat = "CREATE TABLE Settings"+
            "(Section INTEGER, "+
            "ShowResults BOOLEAN, "+
            "ShowOwnResult BOOLEAN, "+
            "RepeatResults BOOLEAN, "+
            "MaximumResults INTEGER, "+
            "ShowPercentage BOOLEAN, "+
            "GroupSections BOOLEAN, "+
            "ScorePoints INTEGER, "+
            "EnterResultsMethod INTEGER, "+
            "ShowPairNumbers BOOLEAN, "+
            "IntermediateResults BOOLEAN, "+
            "AutopoweroffTime INTEGER, "+
            "VerificationTime INTEGER, "+
            "ShowContract INTEGER, "+
            "LeadCard BOOLEAN, "+
            "MemberNumbers BOOLEAN, "+
            "MemberNumbersNoBlankEntry BOOLEAN, "+
            "BoardOrderVerification BOOLEAN, "+
            "HandRecordValidation BOOLEAN, "+
            "AutoShutDownBPC BOOLEAN, "+
            "BM2PINcode VARCHAR(4), "+
            "BM2ConfirmNP BOOLEAN, "+
            "BM2RemainingBoards BOOLEAN, "+
            "BM2NextSeatings BOOLEAN, "+
            "BM2ScoreRecap BOOLEAN, "+
            "BM2ScoreCorrection BOOLEAN, "+
            "BM2AutoBoardNumber BOOLEAN, "+
            "BM2ResultsOverview INTEGER, "+
            "BM2ShowPlayerNames INTEGER, "+
            "BM2Ranking INTEGER, "+
            "BM2AutoShowScoreRecap BOOLEAN, "+
            "BM2GameSummary BOOLEAN, "+
            "BM2SummaryPoints INTEGER, "+
            "BM2PairNumberEntry INTEGER, "+
            "BM2ResetFunctionKey BOOLEAN, "+
            "BM2RecordBidding BOOLEAN, "+
            "BM2RecordPlay BOOLEAN, "+
            "BM2ValidateRecording BOOLEAN, "+
            "BM2ShowHands Boolean, "+
            "BM2NumberValidation INTEGER, "+
            "BM2NameSource INTEGER, "+
            "BM2ViewHandrecord Boolean, "+
            "BM2EnterHandrecord Boolean)";
         // All tables are created empty; nothing in this overload inserts rows.
         stmt.executeUpdate(sqlstat);
         // BiddingData
         sqlstat = "CREATE TABLE BiddingData"+
            "(ID INTEGER AUTO_INCREMENT, "+
            "Section INTEGER, "+
            "{v 'Table'} INTEGER, "+
            "Round INTEGER, "+
            "Board INTEGER, "+
            "Counter INTEGER, "+
            "Direction VARCHAR(2) NULL, "+
            "Bid VARCHAR(10) NULL, "+
            "DateLog DATE, "+
            "TimeLog DATE, "+
            "Erased BOOLEAN)";
         stmt.executeUpdate(sqlstat);
         // PlayData
         sqlstat = "CREATE TABLE PlayData"+
            "(ID INTEGER AUTO_INCREMENT, "+
            "Section INTEGER, "+
            "{v 'Table'} INTEGER, "+
            "Round INTEGER, "+
            "Board INTEGER, "+
            "Counter INTEGER, "+
            "Direction VARCHAR(2) NULL, "+
            "Card VARCHAR(10) NULL, "+
            "DateLog DATE, "+
            "TimeLog DATE, "+
            "Erased BOOLEAN)";
         stmt.executeUpdate(sqlstat);
         // HandRecord
         sqlstat = "CREATE TABLE HandRecord"+
            "(Section INTEGER, "+
            "Board INTEGER, "+
            "NorthSpades VARCHAR(13), "+
            "NorthHearts VARCHAR(13), "+
            "NorthDiamonds VARCHAR(13), "+
            "NorthClubs VARCHAR(13), "+
            "EastSpades VARCHAR(13), "+
            "EastHearts VARCHAR(13), "+
            "EastDiamonds VARCHAR(13), "+
            "EastClubs VARCHAR(13), "+
            "SouthSpades VARCHAR(13), "+
            "SouthHearts VARCHAR(13), "+
            "SouthDiamonds VARCHAR(13), "+
            "SouthClubs VARCHAR(13), "+
            "WestSpades VARCHAR(13), "+
            "WestHearts VARCHAR(13), "+
            "WestDiamonds VARCHAR(13), "+
            "WestClubs VARCHAR(13))";
         // Each hand is split into sixteen VARCHAR(13) columns, one per seat and suit, and 13 is
         // the most cards one suit can hold in a hand.
         stmt.executeUpdate(sqlstat);
         // On success con is left holding this closed connection.
         con.close();
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         if (con != null && con != vorher) try { con.close(); } catch (Exception ex) {}
         return false;
      } // try
   } // createDatabase

   /** Namensdatenbank loeschen und neu anlegen */
   public boolean createDatabase(String datname, AdressListe adrlst) {
      // The name database is always rebuilt at mer.home + "/namen/BMPlayerDB.MDB", whatever
      // datname says.
      try {
         String dbdat = mer.home+"/namen/BMPlayerDB.MDB";
         // The file is removed first, so UCanAccess, given newDatabaseVersion=V2000, creates a new
         // empty database in Access 2000 format at this path. singleconnection=true makes it
         // release the file once this connection closes. Every member of adrlst with a member
         // number becomes one row.
         if (new File(dbdat).exists()) new File(dbdat).delete();
         try (Connection contest = DriverManager.getConnection("jdbc:ucanaccess://"+dbdat+";newDatabaseVersion=V2000;singleconnection=true")) {
            try (Statement stmt = contest.createStatement()) {
               // ID is a LONG primary key holding the member number, so a second member with the
               // same number is rejected. Name is NOT NULL, but InsertNamen always passes a
               // non-null string.
               String sqlstat = "CREATE TABLE PlayerNameDatabase"+
                  "(ID LONG PRIMARY KEY "+
                  " NOT NULL, Name text NOT NULL)";
               stmt.execute(sqlstat);
            }
            // die Mitglieder der Liste eintragen
            con = contest;
            // InsertNamen writes through the shared con, which is why contest is stored in con
            // just before. Its boolean results are not checked, so a member that fails to insert
            // is passed over and the loop goes on to the next index.
            for (int i = 0; i < adrlst.namen.size(); i++) InsertNamen(adrlst, i);
            // Closing an already closed Connection has no effect under JDBC, so the later
            // automatic close is harmless. Afterwards con refers to this closed connection.
            contest.close();
         }
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      } // try
   } // createDatabase

   /**
    * Namen in Datenbank eintragen: Mitglied lfd der Liste mit seiner Mitgliedsnummer als ID in die
    * offene Verbindung con. Ohne gültige (oder mit doppelter) Mitgliedsnummer false.
    */
   public boolean InsertNamen(AdressListe adrlst, int lfd) {
      // lfd must lie within adrlst.namen, and the element must be an Adressenneu. Both run outside
      // the try, so a bad index or type throws to the caller instead of returning false.
      Adressenneu adr = (Adressenneu) adrlst.namen.elementAt(lfd);
      // The statement is prepared anew on each call and closed by try-with-resources. con must
      // already be open on a database that holds PlayerNameDatabase.
      try (PreparedStatement ps = con.prepareStatement("INSERT INTO PlayerNameDatabase (ID, Name) VALUES (?,?)")) {
         // Blanks are trimmed before parsing, so " 1234 " is stored as 1234. An empty or
         // non-numeric number throws NumberFormatException and a null number throws
         // NullPointerException, both ending in false.
         ps.setLong(1, Long.parseLong(adr.mitgliedsnummer.trim()));
         // trim drops the joining blank when either part is empty, so an empty first name with
         // last name X gives "X". A null part is written as the text null by string concatenation.
         ps.setString(2, (adr.vorname + " " + adr.name).trim());
         ps.executeUpdate();
         return true;
      } catch (Exception e) {
         // Unlike the other methods, this path prints no stack trace, so a failed row leaves no
         // trace in the output.
         return false;
      } // try
   } // InsertNamen

} // Database
