/*
 * Mirrors the tournament's in-memory class, round, board and team data into a Derby database
 * reached through the network client on localhost port 1527, using seven tables keyed by TurnierID
 * and Klasse. The constructor taking a file name drops and recreates the empty schema. The
 * constructor taking a TurnierFenster derives the current round, session and output flag from the
 * class data and borrows the window's database name and connection. setConnection must run before
 * the writers, which all share the field con; each writer refreshes klassenr from the window,
 * deletes that class's rows and inserts them again. The status methods then update or read the
 * single TURNIER row of the class.
 */
import java.awt.Color;
import java.io.File;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;

import javax.swing.JOptionPane;

/**
 * Keeps the class, round and session state that the writers put into the TURNIER row, so the
 * values derived in the second constructor persist until a later call overwrites them.
 */
public class StorePrivatscores {
    /**
     * Name of the database for the Derby server: off Windows a drive letter ("C:/Derby/...") cannot
     * stand in it (Derby creates such a database but cannot open it again), so it is dropped and
     * the folder is taken relative to the program folder.
     */
    static String dbname(String datname) {
      // Only a leading single letter, colon and forward slash are removed, and only where the
      // separator is not a backslash: on Linux "C:/Derby/sps" becomes "Derby/sps", while on
      // Windows it stays unchanged.
      return File.separatorChar == '\\' ? datname : datname.replaceFirst("^[A-Za-z]:/", "");
    }

    /**
     * TurnierID used to filter and fill rows in the instance methods; storeall reads the window's
     * own turniernrprivprt instead.
     */
    int turniernrprivprt;
    /**
     * Looked up as turnierfenster.klasse.elementAt(klassenr - turnier.minKlasse), so klassenr is
     * the absolute class number and the vector index is offset by minKlasse.
     */
    KlasseNeu3 klasse; 
    int klassenr;
    /**
     * Taken from turnierfenster.privscoredatabase in the second constructor and passed through
     * dbname() by setConnection; the first constructor uses its parameter and leaves this field
     * null.
     */
    String datname;
    
    Turnier turnier;
    TurnierFenster turnierfenster;
    
    /**
     * Shared connection used by every query after construction; it is copied from the window at
     * construction and replaced by setConnection.
     */
    Connection con;
    
    /**
     * Round index into paardurchgang or teamdurchgang, counted from 1; 0 means no round was found,
     * and the Turnierdaten writers overwrite it with the window's aktDurchgang.
     */
    int aktdurch;
    /**
     * Session number stored in AktSession; only the pair branch of the constructor computes it,
     * from the number of scored rounds in blocks of five.
     */
    int aktsession;
    /**
     * Written to the Aktiv column; setaktDurchgang and setaktSession set it to true, stopprint
     * sets it to false.
     */
    boolean ausgabeaktiv;
    
    /**
     * Written to the SessionOK column; true for a team round with more than one segment or a pair
     * round whose movesystem is 2.
     */
    boolean sessions;
    /**
     * Set in the constructor, true only when the window's runtime class name is exactly
     * "TeamTurnierFenster".
     */
    boolean team;
    Merlin mer;
   

    
  /**
     * Einrichtung einer leeren Datenbank
     * 
     * @param datname Dateiname
     * @param mer Hauptprogramm
     */
  StorePrivatscores (String datname, Merlin mer) {
    
    System.out.println("Datei "+datname);
   
     // create=true lets Derby create the database when it does not exist yet, so this constructor
     // works on a fresh folder.
     String  strUrl = "jdbc:derby://localhost:1527/"+dbname(datname)+";create=true";
     
    // This connection is closed by try-with-resources at the end of the block and is never stored
    // in con.
    try(Connection dbConnection = DriverManager.getConnection(strUrl)){
      
    // Derby stores unquoted identifiers in upper case, so the catalog returns names such as
    // "TURNIER", which is why the checks below use upper-case strings.
    String test2="select * from sys.systables";
    PreparedStatement ps = dbConnection.prepareStatement (test2);
    ResultSet rs2 = ps.executeQuery();
    Vector<String> hv=new Vector<>();
    while(rs2.next()){
      String hstr=rs2.getString("tablename");
      System.out.println(hstr);
      hv.add(hstr);
      
    }
    // Each table is dropped only if it exists, because DROP on a missing table throws and the
    // catch below would then skip all the CREATE statements.
    if(hv.contains("TURNIER")){
      ps = dbConnection.prepareStatement ("DROP TABLE Turnier");
      ps.execute();
    }
    if(hv.contains("IDTABELLE")){
      ps = dbConnection.prepareStatement ("DROP TABLE IDTabelle");
      ps.execute();
    }
    if(hv.contains("ID")){
      ps = dbConnection.prepareStatement ("DROP TABLE ID");
      ps.execute();
    }
    if(hv.contains("PAARE")){
      ps = dbConnection.prepareStatement ("DROP TABLE Paare");
      ps.execute();
    }
    if(hv.contains("SCORES")){
      ps = dbConnection.prepareStatement ("DROP TABLE Scores");
      ps.execute();
    }
    if(hv.contains("ERGEBNISSE")){
      ps = dbConnection.prepareStatement ("DROP TABLE Ergebnisse");
      ps.execute();
    }
    if(hv.contains("GEWICHTE")){
      ps = dbConnection.prepareStatement ("DROP TABLE Gewichte");
      ps.execute();
    }
    if(hv.contains("AUSGLEICH")){
      ps = dbConnection.prepareStatement ("DROP TABLE Ausgleich");
      ps.execute();
    }
    System.out.println("Datenbank gelöscht");
              
        // All seven tables are created through one Statement, in order; if one CREATE fails, the
        // later ones are not created, while the earlier drops and creates stay in place under
        // JDBC's default auto-commit.
        try(Statement stmt = dbConnection.createStatement()) {

            // One row per tournament and class; "Max" is quoted because MAX is an SQL keyword, and
            // the insert field lists below quote it the same way.
            String sqlstat="CREATE TABLE TURNIER(TurnierID INTEGER, "+
                                    "Name VARCHAR(80), "+
                                    "Klasse INTEGER, "+ 
                                    "Bezeichnung VARCHAR(40), "+ 
                                    " AktDurchgang INTEGER, "+
                                    " AktSession INTEGER, "+
                                    " SessionOK BOOLEAN,"+
                                    "Top INTEGER, "+ 
                                    "Gescort INTEGER, "+
                                    "\"Max\" INTEGER, "+
                                    "Art INTEGER, "+
                                    "Sart INTEGER, "+
                                    "Aktiv BOOLEAN, "+
                                    "MinBdNr INTEGER, "+
                                    "MaxBdNr INTEGER)";
              stmt.execute(sqlstat);

              //die Tabelle wird erzeugt 
             sqlstat="CREATE TABLE ID(Spielernummer INTEGER, "+
                                     "TurnierID INTEGER, "+ 
                                     "Klasse INTEGER, "+
                                     "Paarnummer INTEGER, "+
                                     "Spieler VARCHAR(40), "+
                                     "Teamnummer INTEGER, "+
                                     "Teamname VARCHAR(50))";
             
             // ID holds one row per player, linked by Paarnummer for pair events or by Teamnummer
             // and Teamname for team events.
             stmt.executeUpdate(sqlstat); 
               
             //die Tabelle wird erzeugt  
             sqlstat="CREATE TABLE PAARE(TurnierID INTEGER, "+
                                      "Klasse INTEGER, "+ 
                                      "Durchgang INTEGER, "+
                                      "Segment INTEGER, "+
                                      "Teamnummer INTEGER, "+
                                      "PaarnummerNS INTEGER, "+
                                      "PaarnummerOW INTEGER, " + 
                                      " Gegner INTEGER, " + 
                                      "Home INTEGER, "+
                                      "PIDNS INTEGER, "+
                                      "PIDOW INTEGER,"+
                                      "Siegpunkte INTEGER," + 
                                      "Boards INTEGER," + 
                                      "CarryOverHome INTEGER,"+   
                                      "CarryOverGast INTEGER," +  
                                      "KO BOOLEAN," + 
                                      "Halbzeit BOOLEAN,"+
                                      "AnzSegmente INTEGER)";
             // PAARE gets one row per team, match and segment, written by setTeamTurnierdaten.
             stmt.executeUpdate(sqlstat);

             sqlstat="CREATE TABLE SCORES(TurnierID INTEGER, "+
                                     "Klasse INTEGER, "+ 
                                     "Section INTEGER, "+
                                     "Durchgang INTEGER, "+
                                     " Runde INTEGER, "+
                                     "Boardnummer INTEGER, "+
                                     "NordSued INTEGER, " +
                                     "OstWest INTEGER, " + 
                                     "Alleinspieler VARCHAR(2), "+
                                     "Kontrakt VARCHAR(30), "+
                                     "Resultat VARCHAR(4), "+
                                     "Ausspiel VARCHAR(10), "+
                                     "ScoreNS INTEGER, "+
                                     "ScoreOW INTEGER, "+
                                     "PunkteNS INTEGER,"+
                                     "PunkteOW INTEGER," + 
                                     "SSIndex INTEGER," +
                                     "ScoreArt INTEGER"+
                                     ")";  
                      
             // SCORES gets one row per entered table result; SSIndex links a special score to the
             // GEWICHTE rows whose GeID has the same value.
             stmt.executeUpdate(sqlstat); 
             
     sqlstat="CREATE TABLE ERGEBNISSE(TurnierID INTEGER, "+
                                     "Klasse INTEGER, "+ 
                                     "Startnummer INTEGER, "+
                                     "Durchgang INTEGER, "+
                                     "Session INTEGER, "+
                                     "PunkteDg INTEGER, "+
                                     "PunkteGesamt INTEGER, " +
                                     "RangDg INTEGER, " + 
                                     "RangGesamt INTEGER, "+
                                     "MaxPktDg INTEGER, "+
                                     "MaxPktGesamt INTEGER)"; 
                      
             // No method here writes ERGEBNISSE; clearTurnier only empties it.
             stmt.executeUpdate(sqlstat); 
             
             sqlstat="CREATE TABLE GEWICHTE(TurnierID INTEGER, "+
                                     "Klasse INTEGER, "+ 
                                     "Durchgang INTEGER,"+
                     "GeID INTEGER, "+
                                     "GewichtNS INTEGER,"+
                                     "GewichtOW INTEGER, "+
                     "Kontrakt VARCHAR(20),"+
                                     "Score INTEGER, "+
                                     "Art INTEGER)";  
                      
             stmt.executeUpdate(sqlstat);
             
              sqlstat="CREATE TABLE AUSGLEICH(TurnierID INTEGER,"+
                        "Klasse INTEGER, "+   
                      "Durchgang INTEGER, "+
                      "Paarnummer INTEGER, "+
                      "Punkte INTEGER, "+
                      "Bemerkungen VARCHAR(40))"; 
                      
             stmt.executeUpdate(sqlstat); 
    
          }
          
    }catch (SQLException e ) {
      // Failures during drop or create are only printed, and the constructor then goes on to write
      // the text file.
      e.printStackTrace();
   }

    // Writes three lines to a fixed file — the computer name from Merlin, the folder and a fixed
    // string — whether or not the database step succeeded.
    try(PrintWriter pw = new PrintWriter(new File("C:/Derby/sps.db"))){

        pw.println(mer.pcname) ;
        pw.println("C:/Derby") ;
        pw.print("scannerprintsystem") ;}
        catch (Exception e) { e.printStackTrace();}
    
  }
  
  
     /**
    *
    * @param kl Klasse
    * @param tur Turnier
    */
   StorePrivatscores (KlasseNeu3 kl, int klnr, Turnier tur, int turid, TurnierFenster tf) {
      klasse=kl;
      klassenr=klnr;
      turnier=tur;
      turnierfenster=tf;
      mer=tf.mer;
      turniernrprivprt  = turid;
      aktdurch = 0;
      // getName returns the fully qualified name, so this matches only a class named
      // TeamTurnierFenster in the default package.
      team = "TeamTurnierFenster".equals(turnierfenster.getClass().getName().trim());
      System.out.println("Turnier: "+turnierfenster.getClass().getName()+" ->Team:"+team);
      // aktuellen Durchgang ermitteln
      aktsession=0;
      ausgabeaktiv=false;
      sessions=false;
      
      if(team){ // Teamturnier
        // The loop runs from 1 to durchgaenge, so element 0 is never checked; because a later
        // match overwrites aktdurch, the last round with movestat set becomes the current one.
        for(int i=1;i<=klasse.durchgaenge;i++){
          if(klasse.teamdurchgang.elementAt(i)!=null){
            if(((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(i)).movestat){aktdurch=i;}
          }
        }
        // A team round counts as session-based only when it has more than one segment.
        if(aktdurch>0){
          if(((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdurch)).anzsegmente>1){
            sessions=true;
          }
        }
      
      } else {
           // Paarturnier  
          for(int i=1;i<=klasse.durchgaenge;i++){
            // For pair events the last round with listestat set wins.
            if(klasse.paardurchgang.elementAt(i)!=null){
              if(((PaarDurchgangNeu6)klasse.paardurchgang.elementAt(i)).listestat){aktdurch=i;}
            }
          }
          // If no round has a list yet but round 1 has a movement, round 1 is taken as the current
          // round.
          if(aktdurch==0 && ((PaarDurchgangNeu6)klasse.paardurchgang.elementAt(1)).movestat){
              aktdurch=1;
          }
          if(aktdurch>0){
            if(((PaarDurchgangNeu6)klasse.paardurchgang.elementAt(aktdurch)).movesystem==2){
              sessions=true;
              // Sessions hold five rounds: with 7 of 15 rounds scored, 7/5 = 1 and, since 7 < 15,
              // the count is raised to 2; with all 10 of 10 scored, it stays at 10/5 = 2.
              aktsession = ((PaarDurchgangNeu6)klasse.paardurchgang.elementAt(aktdurch)).anzrundengescortmax/5;
              if(((PaarDurchgangNeu6)klasse.paardurchgang.elementAt(aktdurch)).anzrundengescortmax<
                   ((PaarDurchgangNeu6)klasse.paardurchgang.elementAt(aktdurch)).anzrundenmax) {aktsession++;}
              // Output turns on after the first session, or once the fourth round of a block is
              // scored: 4 scored gives 4 % 5 = 4 > 3, so it becomes active, while 3 scored gives 3
              // > 3, which is false.
              if(aktsession>1 || ((PaarDurchgangNeu6)klasse.paardurchgang.elementAt(aktdurch)).anzrundengescortmax%5 >3) {
                ausgabeaktiv=true;
              } else {
                if( aktdurch>1){ ausgabeaktiv=true;}
              }
            } else {
              // Outside sessions, output is active from the second round onward, or when at most
              // one round is left: with 9 rounds and 8 scored, 8 > 7 holds.
              if( aktdurch>1 || ((PaarDurchgangNeu6)klasse.paardurchgang.elementAt(aktdurch)).anzrundengescortmax >
                    ((PaarDurchgangNeu6)klasse.paardurchgang.elementAt(aktdurch)).anzrundenmax -2){ausgabeaktiv=true;}
          }
        }
    } 
    
    
    // Both values come from the window, so con stays null until the window holds a connection or
    // setConnection runs.
    datname=turnierfenster.privscoredatabase;
    con=turnierfenster.conprivat;
  }
  
  
  public void setConnection(){ 
      try{
          
          String  dbdat=datname;
          System.out.println(dbdat);
          Properties prop = new Properties(); // connection properties

          prop.setProperty("derby.stream.error.field", "C:/Derby/SPS.log");
          
            // Unlike the first constructor, no create=true is added, so the database must already
            // exist or getConnection throws.
            String  strUrl = "jdbc:derby://localhost:1527/"+dbname(datname);
          // The connection is stored on the window as well, so other instances built later from
          // the same window pick it up in their constructor.
          turnierfenster.conprivat = DriverManager.getConnection(strUrl, prop); 
          con=turnierfenster.conprivat;
          
          // The derbyclient flag and a green button signal an open connection; if getConnection
          // throws, these lines are skipped and con keeps its old value.
          turnierfenster.derbyclient=true;
          turnierfenster.derbyb.setBackground(Color.green);
          
        }catch(Exception ioe){ioe.printStackTrace();}
      
    }
    
   public void closeConnection(){ 
        try{
          // Any exception, including a null con, is swallowed, and then the flag and the yellow
          // button are not set.
          con.close();
          turnierfenster.derbyclient=false;
          turnierfenster.derbyb.setBackground(Color.yellow);

        } catch (Exception e ) {}
    
    }
    
   
    
    /**
     * Stores all entered results of round dg, segment ses, into SCORES and GEWICHTE; it returns
     * false only when the insert phase throws.
     */
    public boolean storeall(int dg, int ses){
      klassenr = turnierfenster.aktKlasse;
      klasse   = turnierfenster.klasse.elementAt(klassenr-turnier.minKlasse);
      int aktdg=dg;
      int segment=ses;
      
      // Sixteen columns; the value string built below supplies sixteen items, with two ?
      // placeholders for Kontrakt and Ausspiel.
      String felder ="TurnierID, Klasse, Durchgang, Section, Runde, Boardnummer, NordSued, OstWest, Kontrakt, "+
                            "Ausspiel, ScoreNS, ScoreOW, PunkteNS, PunkteOW, SSIndex, ScoreArt";
             String sqlstat;                 
      
      try{
        
        // Scores are cleared only for this Durchgang and round, and Gewichte loses the rows no
        // longer linked to a score of this Durchgang. A failure here is only printed, and the store continues.
        sqlstat="Delete From Scores where (TurnierID="+turnierfenster.turniernrprivprt+" and Klasse="+klassenr+" and Durchgang="+aktdg+" and Runde="+segment+")";
        
        try (Statement stmt = con.createStatement()) {
          
          stmt.executeUpdate(sqlstat);
        
          // This must follow the Scores delete: special scores of this segment have just lost
          // their SSIndex rows, so their GEWICHTE rows no longer match the subquery and are
          // removed.
          sqlstat ="DELETE From Gewichte  where (TurnierID="+turnierfenster.turniernrprivprt+" "+
                                                "and Klasse="+klassenr+" "+ 
                                                " and Durchgang="+aktdg+" and GeID NOT IN (SELECT SSIndex FROM Scores where TurnierID=? and Klasse=? and Durchgang=?))";
          try (PreparedStatement ps = con.prepareStatement(sqlstat)) {
            ps.setInt(1, turnierfenster.turniernrprivprt); ps.setInt(2, klassenr); ps.setInt(3, aktdg);
            ps.executeUpdate();
          }
        }
      } catch (Exception e) {e.printStackTrace();}
      
      try{
        // pd must exist even for team events, because the boards are always read from the pair
        // round with the same index.
        TeamDurchgangNeu6  td=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdg);
        PaarDurchgangNeu6  pd=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(aktdg);
        int anzbdjesegment;
        
        if(td!=null){
          if(td.anzsegmente>1) {
            // Boards are split evenly across segments: 24 boards per match in 3 segments gives 8
            // per segment.
            anzbdjesegment = td.anzbdjekampf/td.anzsegmente;
          } else { anzbdjesegment=pd.boards.size();}
        } else { anzbdjesegment=pd.boards.size(); segment=1;}
        
        try (Statement stmt = con.createStatement()) {
        
          // alle Boards durchgehen
          int sscore=0;
          int scoreart=0;
          ResultSet rs=null; 
          for(int bnr=0; bnr<anzbdjesegment; bnr++){
            // Offset by whole segments: with 8 boards per segment, segment 2 reads board indices 8
            // to 15.
            Vector bd = (Vector)pd.boards.elementAt(bnr+anzbdjesegment*(segment-1));
            // Element 0 of a board vector is a status vector whose first entry supplies the board
            // number (nord); the entries from 1 on are the table results.
            Vector boardstatus=(Vector) bd.elementAt(0);
            Boardzettelanschrift an0=(Boardzettelanschrift)boardstatus.elementAt(0);
            System.out.println("Speicher Board "+an0.nord);
            // alle Spieler durchgehen
            for(int ani=1;ani<bd.size();ani++){
              sscore=0;
              scoreart=0;
              Boardzettelanschrift4 an = (Boardzettelanschrift4)bd.elementAt(ani);
              // Only results with both low bits of eingabeflag set are stored: a flag of 7 passes,
              // while 5 gives 5 & 3 = 1 and is skipped.
              if((an.eingabeflag&3)==3 ){
                      String str=an.kontrakt;
                      // Suit symbols are replaced with "!C", "!S", "!H" and "!D", so the stored
                      // contract and lead contain only plain characters.
                      str = str.replaceAll("♣", "!C");
                      str = str.replaceAll("♠", "!S");
                      str = str.replaceAll("♥", "!H");
                      str = str.replaceAll("♦", "!D");
                      String astr=an.ausspiel;
                      astr = astr.replaceAll("♣", "!C");
                      astr = astr.replaceAll("♠", "!S");
                      astr = astr.replaceAll("♥", "!H");
                      astr = astr.replaceAll("♦", "!D");
                      
                      // ScoreArt packs the flags into decimal places: weighted (10) plus
                      // consecutive 2 (200) plus split (1) gives 211.
                      if(an.gewichtet){scoreart+=10;}
                      if(an.consecutive>0){scoreart+=100*an.consecutive;}
                      if(an.splitflag==1){scoreart+=1;}
                      
                      // A special score gets an index one above the highest SSIndex of this class
                      // and round across all segments, e.g. max 4 gives 5; this query runs after
                      // earlier inserts, so successive special scores count upward, while ordinary
                      // results keep 0.
                      if(an.gewichtet || an.consecutive>0){ 
                        sqlstat="Select * FROM  Scores where (TurnierID="+turnierfenster.turniernrprivprt+"  and Klasse="+klassenr+" "+
                                "and Durchgang="+aktdg+")"; 
                        rs = stmt.executeQuery(sqlstat);

                        while (rs.next()) { 
                          sscore = Math.max(sscore,rs.getInt("SSIndex"));
                        }
                        sscore++;
                      } 
                      System.out.println("Sonderscore"+sscore);
                      String value=turnierfenster.turniernrprivprt+","+klassenr+","+aktdg+","+an.tischreihe+","+segment+","+     
                                   an0.nord+","+an.nord+","+an.ost+",?,?,"+an.erg1+","+an.erg2+","+
                                   an.mpnord+","+an.mpost+","+sscore+","+scoreart;
                      
                      // Contract and lead are bound as parameters to the two ? placeholders in
                      // value.
                      insertRow("Scores", felder, value, str, astr);
                      
                      // Consecutive scores add GEWICHTE rows under GeID sscore: Art 1 for the
                      // table score with weights -1, Art 2 for each an.normal entry with weight
                      // ob[2] on both sides, and Art 3 for the own contract when the result is not
                      // weighted.
                      if(an.consecutive>0){
                        String felder2 ="TurnierID,Klasse,Durchgang,GeID, GewichtNS,GewichtOW, Kontrakt,Score, Art"; 
                        str = an.kontrakttisch.replaceAll("♣", "!C");
                        str = str.replaceAll("♠", "!S");
                        str = str.replaceAll("♥", "!H");
                        str = str.replaceAll("♦", "!D");
                        value=turnierfenster.turniernrprivprt+","+klassenr+","+aktdg+","+sscore+","+-1+","+-1+",?,"+an.tischscore+","+1;
                        System.out.println("Tischscore VALUE:"+value); 
                        insertRow("Gewichte", felder2, value, str);
                        
                        for(int i=0;i<an.normal.size();i++){
                          Object[]ob=(Object[])an.normal.elementAt(i);
                          str = ((String)ob[0]).replaceAll("♣", "!C");
                          str = str.replaceAll("♠", "!S");
                          str = str.replaceAll("♥", "!H");
                          str = str.replaceAll("♦", "!D");
                          value=turnierfenster.turniernrprivprt+","+klassenr+","+aktdg+","+sscore+","+ob[2]+","+ob[2]+",?,"+ob[1]+","+2;
                          System.out.println("Noraml VALUE:"+value);
                          insertRow("Gewichte", felder2, value, str);
                        }
                        
                        if(!an.gewichtet){
                          str = an.kontrakt.replaceAll("♣", "!C");
                          str = str.replaceAll("♠", "!S");
                          str = str.replaceAll("♥", "!H");
                          str = str.replaceAll("♦", "!D");
                          value=turnierfenster.turniernrprivprt+","+klassenr+","+aktdg+","+sscore+","+-1+","+-1+",?,"+an.erg1+","+3;
                          System.out.println("REg VALUE:"+value); 
                          insertRow("Gewichte", felder2, value, str);
                        }
                      }
                      // Weighted results add one Art 3 row per erg0 entry, with NS weight ob[0],
                      // OW weight ob[2], score ob[1] and contract text ob[5]; a result that is
                      // both weighted and consecutive gets rows from both blocks.
                      if(an.gewichtet){
                        String felder2 ="TurnierID,Klasse,Durchgang,GeID, GewichtNS,GewichtOW, Kontrakt,Score, Art";
                        for(int i=0;i<an.erg0.size();i++){
                          Object[]ob=(Object[])an.erg0.elementAt(i);
                          str = ((String)ob[5]).replaceAll("♣", "!C");
                          str = str.replaceAll("♠", "!S");
                          str = str.replaceAll("♥", "!H");
                          str = str.replaceAll("♦", "!D");
                          value=turnierfenster.turniernrprivprt+","+klassenr+","+aktdg+","+sscore+","+ob[0]+","+ob[2]+",?,"+ob[1]+","+3;
                          System.out.println("Tischscore VALUE:"+value); 
                          insertRow("Gewichte", felder2, value, str);
                        }
                      }  
                    
                }  // normal spielertisch
          
             } // ende diese Tischreihe
          }  // ende Boards
          System.out.println("Die Scores wurden neu gespeichert");
        }
        // Reached even when the delete phase above threw, since that error was only printed.
        return true;
      } catch (Exception e) { e.printStackTrace(); return false; }
    }
    
    
    /**
     * Rewrites the TURNIER row and the ID rows of the current class for a pair event, using the
     * window's current round.
     */
    public void setPaarTurnierdaten(){
      try{
        klassenr = turnierfenster.aktKlasse;
        klasse   = turnierfenster.klasse.elementAt(klassenr-turnier.minKlasse);
        aktdurch = turnierfenster.aktDurchgang;
        String  sqlstat="DELETE FROM TURNIER WHERE TurnierID="+turniernrprivprt+" and Klasse="+klassenr;
        Statement stmt = con.createStatement();
        try { stmt.executeUpdate(sqlstat); } finally { stmt.close(); }
        // Fifteen columns; value fills Bezeichnung and Name through two ? placeholders, and Art is
        // 1 here, while the team writer uses 2.
        String  felder="TurnierID,Klasse,Bezeichnung,Name,AktDurchgang,AktSession,SessionOK,Top,Gescort,\"Max\",Art,Sart,Aktiv,MinBdNr,MaxBdNr";
        int anzanschriften=0;
        int anzanschriftenmax=0;
        int minbd=0;
        int maxbd=0;
        
        PaarDurchgangNeu6 pdh = (PaarDurchgangNeu6)klasse.paardurchgang.elementAt(aktdurch);
        if(pdh!=null){
          int indexi=0;
          for(int j=0;j<pdh.boards.size();j++){
            Vector board=(Vector)(pdh.boards.elementAt(j));
            if(board.size()>1){
              Vector boardstatus=(Vector)board.elementAt(0);
              Boardzettelanschrift boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
              // MinBdNr and MaxBdNr come from the first and the last board vector, and only when
              // that vector holds results.
              if(j==0) minbd=boardan.nord;
              if(j==pdh.boards.size()-1) maxbd=boardan.nord;
              for(int i=1;i<board.size();i++){
                Boardzettelanschrift an2=(Boardzettelanschrift)board.elementAt(i);
                // Results with prozentflagnord % 10 below 3 and a score group above 0 are counted
                // as expected (Max), and those of them with both input bits set as entered
                // (Gescort).
                if((an2.prozentflagnord%10)<3&&an2.scoregruppe>0){
                  anzanschriftenmax++;
                  if((an2.eingabeflag&3)==3) anzanschriften++;
                }
              }
            }
          }   
        }    
       
        // In session mode the board range is the five-board block of the session: session 3 gives
        // boards 11 to 15.
        if(sessions){
          // Boards der aktuellen Session (5 je Session)
          minbd=(aktsession*5-5+1);
          maxbd=(aktsession*5);
        }
        String klname="";
        // The class name is stored only when the tournament has more than one class; otherwise
        // Bezeichnung is an empty string.
        if(turnier.maxKlasse-turnier.minKlasse>0) klname=klasse.bezeichnung;
        
        // Java's boolean concatenation yields true or false, which Derby reads as BOOLEAN literals
        // for SessionOK and Aktiv.
        String  value=turniernrprivprt+","+klassenr+",?,?,"+aktdurch+","+aktsession+","+sessions+","+
              klasse.top+","+anzanschriften+","+anzanschriftenmax+","+1+","+0+","+ausgabeaktiv+","+minbd+","+maxbd;
        setTextData("TURNIER",felder,value,klname,turnier.name);
        
        sqlstat= "DELETE FROM ID WHERE TurnierID="+turniernrprivprt+" and Klasse="+klassenr;
        stmt = con.createStatement();
        try { stmt.executeUpdate(sqlstat); } finally { stmt.close(); }
        
        //TABELLE ID füllen
        
        felder="Spielernummer , TurnierID , Klasse, Paarnummer ,Spieler";
                
        // Each pair with a number above 0 gives two ID rows, one per player, both carrying the
        // pair number in Paarnummer.
        for(int i=0;i<klasse.namen.size();i++){
            Vector hv=(Vector)klasse.namen.elementAt(i);
            for(int j=0;j<hv.size();j++){
              NameListeNeu2 nl=(NameListeNeu2)hv.elementAt(j);
              if(nl.nummer>0){
                int dbv=0;
                // A federation number that cannot be parsed, or equals 0, is stored as -1: "abc"
                // and "0" both give -1.
                try{ dbv = Integer.parseInt(nl.dbvnr[0]);}catch(Exception pex){dbv=-1;}
                if(dbv==0) dbv=-1;
                value = dbv+","+turniernrprivprt+","+klassenr+","+nl.nummer+",?";
                // setTextData swallows failures, so one rejected player row does not stop the
                // rest.
                setTextData("ID",felder,value,nl.spielername[0].replaceAll("'", Matcher.quoteReplacement("`")));
                
                dbv=0;
                try{ dbv = Integer.parseInt(nl.dbvnr[1]);}catch(Exception pex){dbv=-1;}
                if(dbv==0) dbv=-1;
                value = dbv+","+turniernrprivprt+","+klassenr+","+nl.nummer+",?";
                setTextData("ID",felder,value,nl.spielername[1].replaceAll("'", Matcher.quoteReplacement("`")));
              }
            }
        }
      
      }catch(Exception e){e.printStackTrace();}
    }
    
      /**
       * Deletes the TURNIER and ID rows of the current class; errors are ignored, and a failing
       * first delete skips the second.
       */
      public void clearPaarTurnierdaten(){
      try{
        klassenr = turnierfenster.aktKlasse;
        String  sqlstat="DELETE FROM TURNIER WHERE TurnierID="+turniernrprivprt+" and Klasse="+klassenr;
        try(PreparedStatement ps2 = con.prepareStatement (sqlstat)){ 
        ps2.executeUpdate(); } 
        sqlstat= "DELETE FROM ID WHERE TurnierID="+turniernrprivprt+" and Klasse="+klassenr;
        try(PreparedStatement ps3 = con.prepareStatement (sqlstat)){ 
        ps3.executeUpdate(); }
      }catch(Exception e){}
    }
    
    
   /**
    * Like clearPaarTurnierdaten but also removes the class's PAARE rows.
    */
   public void clearTeamTurnierdaten(){
      try{
        klassenr = turnierfenster.aktKlasse;
        String sqlstat="DELETE FROM TURNIER WHERE TurnierID="+turniernrprivprt+" and Klasse="+klassenr;
        try(PreparedStatement ps3 = con.prepareStatement (sqlstat)){ 
          ps3.executeUpdate(); 
        }
       
        sqlstat = "DELETE FROM ID WHERE TurnierID="+turniernrprivprt+" and Klasse="+klassenr;
        try (PreparedStatement ps3 = con.prepareStatement (sqlstat)){
          ps3.executeUpdate(); 
        }
        sqlstat = "DELETE FROM PAARE WHERE TurnierID="+turniernrprivprt+" and Klasse="+klassenr;
        try (PreparedStatement ps3 = con.prepareStatement (sqlstat)){
          ps3.executeUpdate(); 
        }
      }catch(Exception e){}
    }
    
    
    /**
     * Stores help as the class's scoreart, which becomes the Sart column unless the round's modus
     * is 2 or 3.
     */
    public void setTeamTurnierdaten(int help){
        klassenr = turnierfenster.aktKlasse;
        klasse   = turnierfenster.klasse.elementAt(klassenr-turnier.minKlasse);
        klasse.scoreart=help;
        setTeamTurnierdaten();
    }
    
    
    public void setTeamTurnierdaten(){
      try{
        klassenr = turnierfenster.aktKlasse;
        aktdurch = turnierfenster.aktDurchgang;
        klasse   = turnierfenster.klasse.elementAt(klassenr-turnier.minKlasse);
        String  sqlstat="DELETE FROM TURNIER WHERE TurnierID="+turniernrprivprt+" and Klasse="+klassenr;
        try (PreparedStatement ps = con.prepareStatement(sqlstat)) {
          ps.executeUpdate();
        }
        
        String  felder="TurnierID, Klasse, Bezeichnung, Name,AktDurchgang,AktSession,SessionOK,Top,Gescort,\"Max\",Art,Sart, Aktiv, MinBdNr, MaxBdNr";
        int anzanschriften=0;
        int anzanschriftenmax=0;
       
        PaarDurchgangNeu6 pdh = (PaarDurchgangNeu6)klasse.paardurchgang.elementAt(aktdurch);
        TeamDurchgangNeu6 tdakt = (TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdurch);
        // 999 and 0 are starting bounds for min and max; if no board holds results, the row keeps
        // MinBdNr 999 and MaxBdNr 0.
        int minbd=999;
        int maxbd=0;
        if(pdh!=null){
          int indexi=0;
          for(int j=0;j<pdh.boards.size();j++){
            Vector board=(Vector)(pdh.boards.elementAt(j));
            if(board.size()>1){
              Vector boardstatus=(Vector)board.elementAt(0);
              Boardzettelanschrift boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
              minbd=Math.min(minbd, boardan.nord);
              maxbd=Math.max(maxbd, boardan.nord);
              for(int i=1;i<board.size();i++){
                Boardzettelanschrift an2=(Boardzettelanschrift)board.elementAt(i);
                if((an2.prozentflagnord%10)<3&&an2.scoregruppe>0){
                  anzanschriftenmax++;
                  if((an2.eingabeflag&3)==3) anzanschriften++;
                }
              }
            }
          }   
        }    
        String klname="";
        if(turnier.maxKlasse-turnier.minKlasse>0) klname=klasse.bezeichnung;
        // For team events the Top column receives the number of segments and Art is 2.
        String  value=turniernrprivprt+","+klassenr+",?,?,"+
                aktdurch+","+aktsession+","+sessions+","+tdakt.anzsegmente+","+anzanschriften+","+anzanschriftenmax+","+
                2+","+klasse.scoreart+","+ausgabeaktiv+","+minbd+","+maxbd;
        
        // Modus 2 or 3 forces Sart to 3 regardless of scoreart; tdakt must exist, otherwise the
        // exception ends the method after the TURNIER delete.
        if(tdakt.modus==2 || tdakt.modus==3) {
          value=turniernrprivprt+","+klassenr+",?,?,"+aktdurch+","+aktsession+","+sessions+","+
                tdakt.anzsegmente+","+anzanschriften+","+anzanschriftenmax+","+2+","+3+","+ausgabeaktiv+","+minbd+","+maxbd; }
        setTextData("TURNIER",felder,value,klname,turnier.name);
        
        sqlstat = "DELETE FROM ID WHERE TurnierID="+turniernrprivprt+" and Klasse="+klassenr;
        try (PreparedStatement ps = con.prepareStatement(sqlstat)) {
          ps.executeUpdate();
        }
        
        felder="Spielernummer , TurnierID , Klasse, Spieler, Teamnummer ,Teamname";
        // Teams sit in element 0 of namen; each team contributes up to anzpaare*2 players, and
        // empty names are skipped.
        for(int i=0;i<((Vector)klasse.namen.elementAt(0)).size();i++){
            Vector hv=(Vector)((Vector)klasse.namen.elementAt(0)).elementAt(i);
            for(int j=0;j<hv.size();j++){
              TeamListeNeu2 nl=(TeamListeNeu2)hv.elementAt(j);
              if(nl.teamnummer>0){
              for(int sp=0;sp<(nl.anzpaare*2);sp++){
                if(!nl.spielername[sp].isEmpty()){
                  int dbv=0;
                  try{ dbv = Integer.parseInt(nl.mnr[sp]);}catch(Exception pex){dbv=-1;}
                  if(dbv==0) dbv=-1;
                  // Two placeholders, filled with the player name and then the team name.
                  value = dbv+","+turniernrprivprt+","+klassenr+",?,"+nl.teamnummer+",?";
                  setTextData("ID",felder,value,nl.spielername[sp].replaceAll("'", Matcher.quoteReplacement("`")),
                              nl.teamname.replaceAll("'", Matcher.quoteReplacement("`")));
                }
              }
            }
          }
        }
      
                
        sqlstat = "DELETE FROM PAARE WHERE TurnierID="+turniernrprivprt+" and Klasse="+klassenr;
        try (PreparedStatement ps = con.prepareStatement(sqlstat)) {
          ps.executeUpdate();
        }

        felder="TurnierID,Klasse, Durchgang, Segment, Teamnummer , PaarnummerNS , PaarnummerOW ,  Gegner , "+
                            "Home, PIDNS, PIDOW, Siegpunkte,Boards,CarryOverHome,CarryOverGast,KO,Halbzeit,AnzSegmente";
                
        // PAARE is rebuilt for every round from 1 to the current one, not only for the current
        // round.
        for(int dg=1; dg<=aktdurch; dg++){
          TeamDurchgangNeu6 tdh=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(dg);
          for(int knr=0;knr<tdh.kaempfe.size();knr++){
            KampfNeu7 ka = (KampfNeu7)tdh.kaempfe.elementAt(knr);
            // Only matches with both a home and a guest team are written.
            if(ka.home>0 && ka.gast>0 ) {
              // Teams are found by number / block and number % block: with block 10, team 23 is
              // element 3 of sub-vector 2.
              TeamListeNeu2 tlh = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(ka.home/klasse.block)).elementAt(ka.home%klasse.block);
              TeamListeNeu2 tlg = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(ka.gast/klasse.block )).elementAt(ka.gast%klasse.block);
                              
              for(int seg=0;seg<ka.spielersegment.size();seg++){

                // Each spielersegment entry holds the home NS and OW players in ob[2] to ob[5] and
                // the guest players in ob[6] to ob[9]; the carry-over values of later segments
                // come from its other slots.
                Object[]ob=(Object[])ka.spielersegment.elementAt(seg);

                int help1 = (Integer)ob[2];
                int help2 = (Integer)ob[3];
                int helpns=0;
                // A pair key independent of seating order is built as smaller*10+larger: players 3
                // and 1 give 13.
                if(help1<help2) {helpns=help1*10+help2;}
                else {helpns=help2*10+help1;}

                help1 = (Integer)ob[4];
                help2 = (Integer)ob[5];
                int helpow=0;
                if(help1<help2) {helpow=help1*10+help2;}
                else {helpow=help2*10+help1;}

                // Pair number is team*100 plus the 1-based position of the key in paarnr: team 7
                // with index 1 gives 702; a missing key gives indexOf -1 and so 700.
                int pnrns = ka.home*100+tlh.paarnr.indexOf(helpns)+1;
                int pnrow = ka.home*100+tlh.paarnr.indexOf(helpow)+1;
                int segh=seg;
                // Segments are numbered from 1 when the round has several, and stay 0 when it has
                // one.
                if(tdh.anzsegmente>1){segh=segh+1;}
                
                // Home column is 1 for the home row and 2 for the guest row, or 5 and 6 when
                // sandkasten is above 0.
                value =turniernrprivprt+","+klassenr+","+dg+","+segh+","+ka.home+","+pnrns+","+pnrow+","+ka.gast+","+1+","+helpns+","+helpow;
                if(ka.sandkasten>0){value =turniernrprivprt+","+klassenr+","+dg+","+segh+","+ka.home+","+pnrns+","+pnrow+","+ka.gast+","+5+","+helpns+","+helpow;}
                
                // Siegpunkte is always written as 0 here.
                value=value+","+0;
                     
                value=value+","+(ka.anzboards+ka.anzboardss);
                  // Carry-over for the home row: single-segment matches use impshome1s and
                  // impsgast1s, the first segment gets 0 and 0, and later segments take ob[0] and
                  // ob[1] of the previous segment.
                  if(ka.anzsegmente==1){ value=value +","+ka.impshome1s+","+ka.impsgast1s;
                  } 
                  else if(seg==0){value = value +","+0+","+0; }
                  else {
                    Object[]obh=(Object[])ka.spielersegment.elementAt(seg-1);
                    value=value+","+obh[0]+","+obh[1];
                  }
                
                value=value+","+ka.iskokampf;
                value=value+","+ka.halbzeit;
                value=value+","+tdh.anzsegmente;
                
                // setData has no text placeholders, and its false return on failure is ignored
                // here.
                setData("PAARE",felder,value);
                              
                help1 = (Integer)ob[6];
                help2 = (Integer)ob[7];
                helpns=0;
                if(help1<help2) {helpns=help1*10+help2;}
                else {helpns=help2*10+help1;}

                help1 = (Integer)ob[8];
                help2 = (Integer)ob[9];
                helpow=0;
                if(help1<help2) {helpow=help1*10+help2;}
                else {helpow=help2*10+help1;}
                
                pnrns = ka.gast*100+tlg.paarnr.indexOf(helpns)+1;
                pnrow = ka.gast*100+tlg.paarnr.indexOf(helpow)+1;

                value =turniernrprivprt+","+klassenr+","+dg+","+segh+","+ka.gast+","+pnrns+","+pnrow+","+ka.home+","+2+","+helpns+","+helpow;
                if(ka.sandkasten>0){value =turniernrprivprt+","+klassenr+","+dg+","+segh+","+ka.gast+","+pnrns+","+pnrow+","+ka.home+","+6+","+helpns+","+helpow;}
                
                value=value+","+0;
                     
                value=value+","+(ka.anzboards+ka.anzboardss);
                
                // The guest row lists the guest value first; later segments use ob[11] and ob[10]
                // of the previous segment, or 0 and 0 when that array has 11 or fewer elements.
                if(ka.anzsegmente==1) { value=value+","+ka.impsgast2s+","+ ka.impshome2s; }
                else if(seg==0){ value=value +","+0+","+0; }
                else {
                    Object[]obh=(Object[])ka.spielersegment.elementAt(seg-1);
                    if(obh.length>11){
                      value=value+","+obh[11]+","+obh[10];
                    } else {value=value +","+0+","+0;}
                }
                value=value+","+ka.iskokampf;
                value=value+","+ka.halbzeit;
                value=value+","+tdh.anzsegmente;
                
               setData("PAARE",felder,value);
                            
              }  
            }
          }            
        }
      
      }catch(Exception e){
        e.printStackTrace();
      }
    }
    
   
     /**
      * Inserts a row whose values are all inlined in value; it returns false on any exception.
      */
     public boolean setData(String tabelle, String felder, String value){
        try {
            String sqlstat="INSERT INTO "+tabelle+" ("+felder+") VALUES ("+value+")";
            try (PreparedStatement ps2 = con.prepareStatement(sqlstat)) {
              ps2.executeUpdate();
            }
            return true;
          } catch(Exception e){ return false;} 
        
    }
     
     /**
      * Wraps insertRow and turns any exception into false.
      */
     private boolean setTextData(String tabelle, String felder, String value, String... texte){
        try {
            insertRow(tabelle, felder, value, texte);
            return true;
          } catch(Exception e){ return false;}
    }
     
     /**
      * Texts are bound in order to the ? placeholders of value, left to right; a count mismatch
      * raises SQLException.
      */
     private void insertRow(String tabelle, String felder, String value, String... texte) throws SQLException {
        String sqlstat="INSERT INTO "+tabelle+" ("+felder+") VALUES ("+value+")";
        try (PreparedStatement ps = con.prepareStatement(sqlstat)) {
          for(int i=0;i<texte.length;i++){ ps.setString(i+1, texte[i]); }
          ps.executeUpdate();
        }
    }
    
     
    /**
     * Adds one AUSGLEICH row for a pair with the remark bound as text; errors are ignored.
     */
    public void scoreausgleich(int dg,int pnr, int pkt, String bem){
      try{
        klassenr = turnierfenster.aktKlasse;
        String felder ="TurnierID,Klasse,Durchgang,Paarnummer, Punkte,Bemerkungen";
        String value=turniernrprivprt+","+klassenr+","+dg+","+pnr+","+pkt+",?";
        String sqlstat= "INSERT INTO AUSGLEICH ("+felder+")"+" VALUES ("+value+")";
        try (PreparedStatement ps = con.prepareStatement(sqlstat)) {
          ps.setString(1, bem);
          ps.executeUpdate();
        }
      }catch(Exception e){}
      
    }
    
      
    public boolean cleardurch(int mod){
      try{
        klassenr = turnierfenster.aktKlasse;
        // The remark is compared as quoted text, so mod 3 matches rows whose Bemerkungen is "3".
        String  value="\'"+mod+"\'";
        String  sqlstat="DELETE from AUSGLEICH where Bemerkungen="+value+" and TurnierID="+
                          turniernrprivprt+" and Klasse="+klassenr;
        try (PreparedStatement ps = con.prepareStatement(sqlstat)) {
          ps.executeUpdate(); 
        }
        
        return true;
        
      }catch(Exception e){return false;} 
      
    }
    
    /**
     * Writes dg as AktDurchgang with Aktiv true; for a pair round with movesystem 2 it also asks
     * for the session and sets SessionOK.
     */
    public void setaktDurchgang(int dg, boolean team){
      try{
        klassenr = turnierfenster.aktKlasse;
        ausgabeaktiv=true;
        String hstr="";
        if(!team){
          // The round examined is the window's current round, taken from the klasse field, while
          // dg is what gets written.
          PaarDurchgangNeu6 pd=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(turnierfenster.aktDurchgang);
          if(pd.movesystem==2){
            int sessionnr=1;
            // The proposed session is the one being played: 12 of 20 rounds scored gives 12/5+1 =
            // 3, and 20 of 20 gives 20/5 = 4.
            int aktsessionh = pd.anzrundengescortmax/5+1;
            if(pd.anzrundengescortmax==pd.anzrundenmax) aktsessionh=pd.anzrundengescortmax/5;
            try{
              // Cancelling the dialog returns null, which parseInt rejects, so the session stays
              // 1.
              int aktsessionret = Integer.parseInt(JOptionPane.showInputDialog("Ausdruck aktivieren für (Mini-)Session: ",aktsessionh)); 
              sessionnr=aktsessionret;
            } catch (Exception e){}
            hstr =", SessionOK=true, AktSession="+sessionnr  ;
          } 
        }
        String  sqlstat="UPDATE TURNIER Set AktDurchgang="+dg+hstr+", Aktiv="+ausgabeaktiv+" where TurnierID="+turniernrprivprt+
                          " and Klasse="+klassenr;
        try (PreparedStatement ps = con.prepareStatement(sqlstat)) {
          ps.executeUpdate();
        }
      }catch(Exception e){} 
      
    }
    
    /**
    * Übertragung der Sessionselektion an DB
    * 
    * @param dg
    * @param ses
    * @param team
    */
   
    public void setaktSession(int dg, int ses, boolean team){setaktSession(dg,ses,team, turnierfenster.aktKlasse);}
    
    /**
     * Updates AktSession and AktDurchgang for the given class with Aktiv true; SessionOK is set
     * only for team rounds with more than one segment and otherwise keeps its stored value.
     */
    public void setaktSession(int dg, int ses, boolean team, int klassenrh){
      try{
        klassenr = klassenrh;
        ausgabeaktiv=true;
        String hstr="";
        // The && short-circuits, so teamdurchgang is not read for pair events.
        if(team && ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(turnierfenster.aktDurchgang)).anzsegmente >1 ) {
          hstr=", SessionOK=true";
        }
        String  sqlstat ="UPDATE TURNIER Set AktSession="+ses+", AktDurchgang="+
              dg+hstr+", Aktiv="+ausgabeaktiv+" where TurnierID="+turniernrprivprt+" and Klasse="+klassenr;
        try (PreparedStatement ps = con.prepareStatement(sqlstat)) {
          ps.executeUpdate();
        }
      }catch(Exception e){} 
      
    }
    
   public void stopprint(){stopprint(turnierfenster.aktKlasse );}
    
   /**
    * Clears the Aktiv flag of the given class; errors are ignored.
    */
   public void stopprint(int klnr){
      try{
        klassenr = klnr;
        ausgabeaktiv=false;
        String  sqlstat ="UPDATE TURNIER Set Aktiv="+ausgabeaktiv+" where TurnierID="+turniernrprivprt+" and Klasse="+klassenr;
        try (PreparedStatement ps = con.prepareStatement(sqlstat)) {
          ps.executeUpdate();
        }
      }catch(Exception e){} 
   }
      
    public String[] getstatus(){return getstatus(turnierfenster.aktKlasse);}
    
    /**
     * Returns {Aktiv, AktDurchgang, AktSession}: no row gives {"-1","0","0"}, and a row with Aktiv
     * true, round 2, SessionOK true and session 3 gives {"1","2","3"}; if several rows match, the
     * last one wins.
     */
    public String[] getstatus(int klnr){
      String[] retstr=new String[3];
      retstr[0]="-1";retstr[1]="0";retstr[2]="0";
      klassenr = klnr;
      String  sqlstat ="SELECT * FROM TURNIER where TurnierID="+turniernrprivprt+" and Klasse="+klassenr;
      try (PreparedStatement ps = con.prepareStatement(sqlstat)){
        ResultSet rs = ps.executeQuery();
        while (rs.next()){ 
          if(rs.getBoolean("Aktiv")) retstr[0]="1"; else retstr[0]="0";
          retstr[1]=rs.getInt("AktDurchgang")+"";
          // When SessionOK is false, the session stays "0" whatever AktSession holds.
          if(rs.getBoolean("SessionOK")) retstr[2]=rs.getInt("AktSession")+"";
        }
      } catch(Exception e){}
      
      return retstr;
    }
    /**
     * Empties all seven tables for every tournament and class; the first failure returns false,
     * and tables already emptied stay empty under the default auto-commit.
     */
    public boolean clearTurnier(){ 
      try(Statement stmt = con.createStatement()){
      String sqlstat = "DELETE From TURNIER";
      stmt.executeUpdate(sqlstat);
      sqlstat = "DELETE From AUSGLEICH ";
      stmt.executeUpdate(sqlstat);
      sqlstat = "DELETE From ERGEBNISSE";
      stmt.executeUpdate(sqlstat);
      sqlstat = "DELETE From GEWICHTE ";
      stmt.executeUpdate(sqlstat);
      sqlstat = "DELETE From ID ";
      stmt.executeUpdate(sqlstat);
      sqlstat = "DELETE From PAARE ";
      stmt.executeUpdate(sqlstat);
      sqlstat = "DELETE From SCORES";
      stmt.executeUpdate(sqlstat);
      return true;
      } catch(Exception e) { return false; }
    }
    
}
