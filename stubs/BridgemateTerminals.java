/*
 * Stand-in for the Bridgemate scoring terminals at the tables and their Windows control software
 * (BMPro.exe / BSControl.exe), a device and its host that are not rebuilt here. It plays the
 * terminals the way the control software stores their input: it writes ReceivedData,
 * BiddingData, PlayData and PlayerNumbers rows into the .bws database the program created,
 * following the movement stored there (RoundData) and the scores it is given.
 * main() stands in for the control software process the program starts with /f:[<db>.bws]: it
 * logs the tables on and holds the lock file <db>.ldb until it is ended.
 */
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class BridgemateTerminals {

  /** Score entered at a table: {contract "4 S", declarer N/E/S/W, result "=", "+1", "-2", lead card}, null: board not played. */
  public interface Scores {
    String[] ergebnis(int section, int table, int board);
  }

  private final String datei;

  public BridgemateTerminals(String datei) {
    this.datei = datei;
  }

  private Connection verbinde() throws SQLException {
    return DriverManager.getConnection("jdbc:ucanaccess://" + datei + ";singleconnection=true");
  }

  /** Every table of the section sends its boards of this round; returns the number of rows written. */
  public int runde(int section, int round, Scores scores) throws SQLException {
    List<int[]> tische = new ArrayList<int[]>();
    try (Connection c = verbinde();
        PreparedStatement ps = c.prepareStatement("SELECT [Table], NSPair, EWPair, LowBoard, HighBoard FROM RoundData WHERE Section=? AND Round=? ORDER BY [Table]")) {
      ps.setInt(1, section);
      ps.setInt(2, round);
      try (ResultSet r = ps.executeQuery()) {
        while (r.next()) tische.add(new int[] {r.getInt(1), r.getInt(2), r.getInt(3), r.getInt(4), r.getInt(5)});
      }
    }
    int anz = 0;
    for (int[] t : tische) {
      for (int bd = t[3]; bd <= t[4]; bd++) {
        String[] e = scores.ergebnis(section, t[0], bd);
        if (e == null) continue;
        sende(section, t[0], round, bd, t[1], t[2], e[0], e[1], e[2], e[3], "");
        anz++;
      }
    }
    return anz;
  }

  /** One result row as a terminal sends it (also for tables the movement lacks). */
  public void sende(int section, int table, int round, int board, int ns, int ew, String contract, String declarer,
      String result, String lead, String remarks) throws SQLException {
    try (Connection c = verbinde();
        PreparedStatement ps = c.prepareStatement("INSERT INTO ReceivedData (Section,[Table],Round,Board,PairNS,PairEW,Declarer,[NS/EW],"
            + "Contract,Result,LeadCard,Remarks,DateLog,TimeLog,Processed,Processed1,Processed2,Processed3,Processed4,Erased,ExternalUpdate) "
            + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,false,false,false,false,false,false,false)")) {
      Timestamp jetzt = new Timestamp(System.currentTimeMillis());
      Object[] w = {section, table, round, board, ns, ew, "NS".indexOf(declarer) >= 0 ? ns : ew, declarer, contract, result, lead,
          remarks, jetzt, jetzt};
      for (int i = 0; i < w.length; i++) ps.setObject(i + 1, w[i]);
      ps.executeUpdate();
    }
  }

  /** The calls of one board in order, starting with the dealer (N, E, S or W). */
  public void reizung(int section, int table, int round, int board, String geber, String... calls) throws SQLException {
    String[] sitze = new String[calls.length];
    for (int i = 0; i < calls.length; i++) sitze[i] = "" + "NESW".charAt(("NESW".indexOf(geber) + i) % 4);
    folge("BiddingData", "Bid", section, table, round, board, sitze, calls);
  }

  /** The cards of one board in play order, each as seat:card, e.g. "S:HA". */
  public void abspiel(int section, int table, int round, int board, String... karten) throws SQLException {
    String[] sitze = new String[karten.length];
    String[] werte = new String[karten.length];
    for (int i = 0; i < karten.length; i++) {
      sitze[i] = karten[i].substring(0, karten[i].indexOf(':'));
      werte[i] = karten[i].substring(karten[i].indexOf(':') + 1);
    }
    folge("PlayData", "Card", section, table, round, board, sitze, werte);
  }

  private void folge(String tabelle, String spalte, int section, int table, int round, int board, String[] sitze, String[] werte)
      throws SQLException {
    try (Connection c = verbinde();
        PreparedStatement ps = c.prepareStatement("INSERT INTO " + tabelle + " (Section,[Table],Round,Board,Counter,Direction," + spalte
            + ",DateLog,TimeLog,Erased) VALUES (?,?,?,?,?,?,?,?,?,false)")) {
      Timestamp jetzt = new Timestamp(System.currentTimeMillis());
      for (int i = 0; i < werte.length; i++) {
        Object[] w = {section, table, round, board, i + 1, sitze[i], werte[i], jetzt, jetzt};
        for (int k = 0; k < w.length; k++) ps.setObject(k + 1, w[k]);
        ps.executeUpdate();
      }
    }
  }

  /** A hand record keyed in at a table: 16 holdings, North, East, South, West, each spades to clubs ("AKT2", "" for a void). */
  public void verteilung(int section, int board, String... farben) throws SQLException {
    StringBuilder spalten = new StringBuilder();
    for (String h : new String[] {"North", "East", "South", "West"}) {
      for (String f : new String[] {"Spades", "Hearts", "Diamonds", "Clubs"}) spalten.append(",").append(h).append(f);
    }
    try (Connection c = verbinde();
        PreparedStatement ps = c.prepareStatement("INSERT INTO HandRecord (Section,Board" + spalten + ") VALUES (?,?" + ",?".repeat(16) + ")")) {
      ps.setInt(1, section);
      ps.setInt(2, board);
      for (int i = 0; i < 16; i++) ps.setString(i + 3, farben[i]);
      ps.executeUpdate();
    }
  }

  /** A player keys in his number at a table (direction N, E, S or W). */
  public void spielernummer(int section, int table, String direction, String number) throws SQLException {
    try (Connection c = verbinde();
        PreparedStatement ps = c.prepareStatement("UPDATE PlayerNumbers SET [Number]=?, Processed=false, TimeLog=? WHERE Section=? AND [Table]=? AND Direction=?")) {
      ps.setString(1, number);
      ps.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
      ps.setInt(3, section);
      ps.setInt(4, table);
      ps.setString(5, direction);
      ps.executeUpdate();
    }
  }

  /** Control software: BMPro /f:[<db>.bws] ... (the file relative to the working folder). */
  public static void main(String[] args) throws Exception {
    String datei = null;
    for (String a : args) {
      if (a.startsWith("/f:[")) datei = new File(a.substring(4, a.length() - 1)).getAbsolutePath();
    }
    if (datei == null) return;
    File ldb = new File(datei.substring(0, datei.length() - 4) + ".ldb");
    ldb.createNewFile();
    Runtime.getRuntime().addShutdownHook(new Thread(ldb::delete));
    try (Connection c = new BridgemateTerminals(datei).verbinde()) {
      c.createStatement().executeUpdate("UPDATE Tables SET LogOnOff=1, Status=1");
    }
    Thread.sleep(Long.MAX_VALUE);
  }
}
