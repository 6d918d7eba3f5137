import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Timer;

/**
 * Connects one class and round of a Merlin tournament to its Bridgemate or BridgeScorer .bws
 * database. It also polls for player numbers and cuts movements.
 */
public class BridgeMate2 {
	
	/**
	 * Set while the player-number check runs, so overlapping ticks do nothing.
	 */
	boolean runtest = true;
  
  Connection conprivat=null;
  Merlin mer;
  Turnier turnier;
  KlasseNeu3 klasse;
  int klassenr, durch;
  /**
   * Per class number, the 1-based boards whose deal passes the hand checks.
   */
  Vector<Integer>[] haende;
  Vector<Integer>[] haende2;
  
String database;
  String lf;
  String[] farbe1={"\u2660","\u2665","\u2666","\u2663"};
  String[] kartensymbol={"A","K","D","B","10","9","8","7","6","5","4","3","2"};
  String rechnername;
  TurnierFenster turnierfenster;
  boolean team,individual;

  Action readnummernstatusAction;
  Timer readnummerntimer;
  
  int anztische,anzboards;
  String dan;


  Vector zulesendeklassen;
  int[] empty;


  Vector<String> allsp,farbe,farbe1v;
  Vector<String> karte;
  Vector<String> karte1v;
  JInternalFrame errorpane;
  JPanel errorcont;
  JScrollPane scrollpane;
  
  int[] indexes=new int[27];
  int[] aktsession;
  int[][][][] bdshifttisch;
  Vector[][] tischindex=new Vector[27][];
  String[] tischfarbe=new String[27];
  
  String speicherort;
  int[] zumatrix;
  int[] startreiheklasse;
  Vector[] changebd,changeteam;
  int[][] anzbdalt;
  Vector<int[]> tischzu=new Vector<int[]>();
  Vector<Integer> tischneu=new Vector<Integer>();
  boolean[][] sendbdlive;
  Vector<int[]> tischmerlin; // Merlin table data, same order as tischbm (index 2: class number)
  Vector<String> tischbm; // contains string of sectionnummer und tischnummer
  boolean liveneu=false;
  boolean englisch=false;
  boolean livetickerupload;
  ResultSet rs;
  Statement stmt;
  String bmcontrol="C:/Bridgemate Pro";
  boolean replaceumlaut; 
  String direct;
  boolean bridgescorer=false;
  int bcsversion=0;
  boolean livetickermodus2;
  
  boolean sessions;
  int sessionnr;
  boolean initok;
  boolean savepriv;
  boolean spielernummernok;
  boolean readspnr;
 
  JButton nummernbutton;
  JCheckBox nummernautomatisch;
  String databasename;
  boolean quali;
  
  public BridgeMate2(Merlin par,TurnierFenster tf) {
	    savepriv = tf.privausaktiv;
	  
	  bcsversion=0;
	  mer=par;
	  
	  livetickermodus2=mer.dein.flagwbfneu;
	  
	  
	  turnierfenster=tf;
	  System.out.println(turnierfenster.turniernrprivprt);

	  direct=System.getProperty("user.dir");
	  replaceumlaut=mer.BMdefault.umlaut;

	  // True for livemodus values 10 to 19.
	  liveneu=mer.dein.livemodus/10==1;
	  livetickerupload=false;
  
    rechnername=mer.pcname;
    if (rechnername==null) rechnername="";
    turnier=tf.turnier;
    int aktkl=tf.aktKlasse;

    klasse=tf.klasse.elementAt(aktkl-turnier.minKlasse);
    speicherort="database";
    klassenr= tf.aktKlasse;
      if (aktkl == 0) {
          quali = true;
      }
      else quali = false;


    durch=tf.aktDurchgang;
    PaarDurchgangNeu6 paardurchgang =(PaarDurchgangNeu6) klasse.paardurchgang.elementAt(durch);
    // Exact class-name match, so a window of any other class counts as a pair event.
    team=tf.getClass().getName().equals("TeamTurnierFenster");
    individual=(turnierfenster.art   == 0);
    // English output for the two named events or when the flag is set.
    englisch=turnier.name.indexOf("Bonn Nations Cup")>=0 || turnier.name.indexOf("German Bridge Team Trophy")>=0 || mer.dein.flagenglisch;
    
    sessions=false;
    sessionnr=0;
    initok=true;
    if (!team && !individual && paardurchgang.movesystem==2){
      sessions=true;
      sessionnr=1;
      
      // Suggests the session after the last scored round, five rounds per session. E.g. 12 scored
      // rounds suggest session 3, but if all rounds are scored (say 10 of 10) the current one,
      // 10/5 = 2.
      int aktsessionh=paardurchgang.anzrundengescortmax/5+1;
      if (paardurchgang.anzrundengescortmax==paardurchgang.anzrundenmax) aktsessionh=paardurchgang.anzrundengescortmax/5;
      try{
        int aktsessionret=Integer.parseInt(JOptionPane.showInputDialog("Database für (Mini-)Session: ",aktsessionh));
        
        
        sessionnr =aktsessionret;
      }catch (Exception ee){
        initok=false;
      } // call up dialog
      // Session n needs at least n*5 boards, e.g. session 3 needs 15.
      if (sessionnr>0 && sessionnr*5<=paardurchgang.boards.size()){
        initok=true;
      }
      else {
        initok=false;
      }
      
    }

    changebd=new Vector[turnier.maxKlasse+1];
    changeteam=new Vector[turnier.maxKlasse+1];
    anzbdalt=new int[turnier.maxKlasse+1][3];
    
    for (int i=0;i<=turnier.maxKlasse ;i++ ) {
      changebd[i]=new Vector();
      changeteam[i]=new Vector();
      
    }
    allsp=new Vector<String>();
    allsp.add("N");
    allsp.add("E");
    allsp.add("S");
    allsp.add("W");
    farbe=new Vector<String>();
    farbe.add("S");
    farbe.add("H");
    farbe.add("D");
    farbe.add("C");
    
    farbe1v=new Vector<String>();
    farbe1v.add(farbe1[0]);
    farbe1v.add(farbe1[1]);
    farbe1v.add(farbe1[2]);
    farbe1v.add(farbe1[3]);
    
    karte1v=new Vector<String>();
    karte1v.add("A");
    karte1v.add("K");
    karte1v.add("D");
    karte1v.add("B");
    karte1v.add("10");
    karte1v.add("9");
    karte1v.add("8");
    karte1v.add("7");
    karte1v.add("6");
    karte1v.add("5");
    karte1v.add("4");
    karte1v.add("3");
    karte1v.add("2");
    
    
    karte=new Vector<String>();
    karte.add("A");
    karte.add("K");
    karte.add("Q");
    karte.add("J");
    karte.add("10");
    karte.add("9");
    karte.add("8");
    karte.add("7");
    karte.add("6");
    karte.add("5");
    karte.add("4");
    karte.add("3");
    karte.add("2");
    
    
    for (int i=0;i<27;i++ ) indexes[i]=0;
    
    for (int i=0;i<27;i++ ) tischfarbe[i]="";
    
    errorpane=new JInternalFrame("Warnhinweis",true,true,true,true);
    
    
    JPanel p=new JPanel();
    
    p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
    Button bbb=new Button();
    bbb.okbutton.addActionListener(
      new ActionListener(){
        // OK clears the collected warnings and hides the pane.
        public void actionPerformed(ActionEvent e) {
          errorcont.removeAll();
          errorpane.setVisible(false);
          
        }}
      );
    errorcont = new JPanel();
    errorcont.setLayout(new BoxLayout(errorcont, BoxLayout.Y_AXIS));
    scrollpane = new JScrollPane();
              scrollpane.setVerticalScrollBarPolicy(
                        JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
              scrollpane.setViewportView(errorcont);
    p.add(scrollpane);
    JPanel buttonPanel=new JPanel();
    buttonPanel.add(bbb.okbutton);
    p.add(buttonPanel);
    
    errorpane.setContentPane(p);
    Dimension errorSize = new Dimension(600,300);

    
    errorpane.setPreferredSize(errorSize);
    errorpane.pack();
    
    mer.desktop.add(errorpane,4);

    
    
    try {
          // A missing driver is only printed. The later getConnection calls then fail.
          Class.forName("net.ucanaccess.jdbc.UcanaccessDriver");
       }
        catch(Exception e) {
            e.printStackTrace();}
    
    conprivat=turnierfenster.conprivat;
    dan=tf.bridgematecontrolfilename;
    
    // Name pattern: dan_round[_quali][_session_n] with all spaces removed, e.g. "Club Cup", round
    // 2, session 3 gives "ClubCup_2_session_3".
    if (klassenr==0) database=dan+"_"+durch+"_quali";
    else database=dan+"_"+durch;
    if (sessions) database+="_session_"+sessionnr;
    database=database.replaceAll(" ","");
    String dbdat=mer.home+"/bridgemate/database/"+database+".bws";
    // Score system 2 means BridgeScorer. Its database moves to the event's DATA folder only while
    // bsactiv is set.
    if (turnierfenster.aktKlasse >0 && turnierfenster.scoresystem[durch]==2) {
      bridgescorer=true;
      if (turnierfenster.bsactiv) dbdat=mer.eventordner+"/DATA/"+database+".bws";
    }
    if (turnierfenster.aktKlasse ==0 && turnierfenster.scoresystemq[durch] ==2) {
      bridgescorer=true;
      if (turnierfenster.bsactiv) dbdat=mer.eventordner+"/DATA/"+database+".bws";
    }
    databasename=dbdat;
    
    // Has maxKlasse entries, so setting empty[0] needs maxKlasse of at least 1.
    empty=new int[turnier.maxKlasse];
    lf=System.getProperty("line.separator");
    empty[0]=1;
    // Indexed directly by class number, hence maxKlasse+1 entries. Slots below minKlasse stay
    // null.
    haende=new Vector[turnier.maxKlasse+1];
    haende2=new Vector[turnier.maxKlasse+1];
    for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;klnr++) {
      KlasseNeu3 klhelp=(KlasseNeu3)tf.klasse.elementAt(klnr-turnier.minKlasse);
      
      PaarDurchgangNeu5 paardurchgangh = null;
      if (klhelp.paardurchgang!=null && klhelp.paardurchgang.size()>durch) paardurchgangh=(PaarDurchgangNeu5)klhelp.paardurchgang.elementAt(durch);
      
      TeamDurchgangNeu6 teamdurchgangh = null;
      
      if (klhelp.teamdurchgang!=null && klhelp.teamdurchgang.size()>durch) teamdurchgangh=(TeamDurchgangNeu6)klhelp.teamdurchgang.elementAt(durch);
      
      haende[klnr]=new Vector();
      haende2[klnr]=new Vector();
      
      if (teamdurchgangh!=null){
            
        if (teamdurchgangh.boardnr!=0 ){
          for (int ii=0 ; ii<teamdurchgangh.haende.size();ii++ ) {
            int[] kn=(int[])teamdurchgangh.haende.elementAt(ii);
            
            if (kn!=null) {
              // cards per player and suit
              Vector[][] bh=new Vector[4][4];
              
              for (int j=0;j<4;j++) {
                
                for (int k=0;k<4;k++) {
                  
                  bh[j][k]=new Vector();
                }
              }
              
              for (int k=0;k<4;k++) {
                
                for (int j=0;j<13;j++) {
                  // kn holds one player index from 0 to 3 for each of the 52 cards, suit by suit:
                  // entry k*13+j is card j (order A to 2) of suit k. Any other value throws.
                  bh[kn[k*13+j]][k].add(kartensymbol[j]);
                  
                }
              }
              
              
              String[] nord=new String[4];
              nord[0]="";
              nord[1]="";
              nord[2]="";
              nord[3]="";
              
              for (int k=0;k<4;k++) {
                
                for (int j=0;j<bh[0][k].size() ;j++ ) {
                  nord[0]=nord[0]+ bh[0][k].elementAt(j);
                }
              }
              
              String[][] h=new String[4][4];
              for (int l=0;l<4 ;l++ ) {
                h[l][0]="";
                h[l][1]="";
                h[l][2]="";
                h[l][3]="";
                for (int k=0;k<4;k++) {
                  
                  for (int j=0;j<bh[l][k].size() ;j++ ) {
                    h[l][k]=h[l][k]+ bh[l][k].elementAt(j);
                  }
                }
              }
              // Lengths count characters, not cards, because "10" is two characters, so a full
              // 13-card North hand is 13 or 14 characters long.
              if ((h[0][0].length()+h[0][1].length()+h[0][2].length()+h[0][3].length())<20) {
                // Adds North's spades, East's hearts, South's diamonds and West's clubs. A deal
                // where each player holds one whole suit gives 4 × 14 = 56 and is skipped, so only
                // other deals record their board.
                if ( h[0][0].length()+h[1][1].length()+h[2][2].length()+h[3][3].length()<52){
                  
                  // Board numbers are stored 1-based: the first entry of haende is board 1.
                  haende[klnr].add(ii+1);
                }
              }
            }
          }
        }
        
      }
      else if (paardurchgangh!=null){
        
        if (paardurchgangh.boardnr!=0 ){
          for (int ii=0 ; ii<paardurchgangh.haende.size();ii++ ) {
            int[] kn=(int[])paardurchgangh.haende.elementAt(ii);
            
            if (kn!=null) {
              // cards per player and suit
              Vector[][] hb=new Vector[4][4];
              
              for (int j=0;j<4;j++) {
                
                for (int k=0;k<4;k++) {
                  
                  hb[j][k]=new Vector();
                }
              }
              
              for (int k=0;k<4;k++) {
                
                for (int j=0;j<13;j++) {
                  
                  
                  hb[kn[k*13+j]][k].add(kartensymbol[j]);
                  
                }
              }
              
              
              String[] nord=new String[4];
              nord[0]="";
              nord[1]="";
              nord[2]="";
              nord[3]="";
              
              for (int k=0;k<4;k++) {
                
                for (int j=0;j<hb[0][k].size() ;j++ ) {
                  nord[0]=nord[0]+ hb[0][k].elementAt(j);
                }
              }
              
              String[][] h=new String[4][4];
              for (int l=0;l<4 ;l++ ) {
                h[l][0]="";
                h[l][1]="";
                h[l][2]="";
                h[l][3]="";
                for (int k=0;k<4;k++) {
                  
                  for (int j=0;j<hb[l][k].size() ;j++ ) {
                    h[l][k]=h[l][k]+ hb[l][k].elementAt(j);
                  }
                }
              }
              if ((h[0][0].length()+h[0][1].length()+h[0][2].length()+h[0][3].length())<20) {
                if ( h[0][0].length()+h[1][1].length()+h[2][2].length()+h[3][3].length()<52){
                  
                  haende[klnr].add(ii+1);
                }
              }
            }
          }
        }
        
      }
    }
    
    // Running table offsets per class, starting at 1. E.g. if class 2 has 5 tables and class 3 has
    // 3, then empty[1] = 6 and empty[2] = 9.
    for (int i=2;i<=turnier.maxKlasse ;i++ ) {
      KlasseNeu3 klasseh=(KlasseNeu3)turnierfenster.klasse.elementAt(i-turnier.minKlasse);
      if (durch< klasseh.paardurchgang.size()) {
        if (team) {
        TeamDurchgangNeu3 td=(TeamDurchgangNeu3)klasseh.teamdurchgang.elementAt(durch);
        empty[i-1]=empty[i-2] +td.tische.size();
        } else {
          PaarDurchgangNeu5 pd=(PaarDurchgangNeu5)klasseh.paardurchgang.elementAt(durch);
          empty[i-1]=empty[i-2] +pd.tische.size();
        }
        
      }
      else empty[i-1]=empty[i-2];
    }
    
    readnummernstatusAction=  new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        // Skips a tick while an earlier run is still busy. The flag is reset after the catch, so
        // an SQLException does not block later ticks.
        if (runtest) {
        runtest=false;
        try{
          if (!readspnr) {}
          else if (!spielernummernok){
            
               try (Connection contest=DriverManager.getConnection("jdbc:ucanaccess://"+databasename+";singleconnection=true")) {
                Statement stmt=contest.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
                spielernummernok=true;
                // Rows with an empty Number are seats still waiting for a player number.
                String sql="SELECT * FROM PlayerNumbers where Number=''";
                Vector<int[]> helv=new Vector<int[]>();
                try( ResultSet rs=stmt.executeQuery(sql)) {
                  
                  while(rs.next()) {
                    
                    int tischnr=rs.getInt("Table");
                    int section=rs.getInt("Section");
                    
                    String suchi=""+section+"."+tischnr;
                    int suchindex=tischbm.indexOf(suchi);
                    if (suchindex>=0){
                      int[] findi=tischmerlin.elementAt(suchindex);
                      int tischnrh=findi[1];
                      int trmerlin=findi[0];
                      int klnr=findi[2];
                      // Round to check for this table's class. Session 0 is treated as round 1.
                      // tischbm, tischmerlin and aktsession must be set before the timer runs.
                      int segment=aktsession[klnr];
                      if (aktsession[klnr]==0) segment=1;
                      int[] helint=new int[3];
                      helint[0]=section;
                      helint[1]=tischnr;
                      helint[2]=segment;
                      helv.add(helint);
                    }
                  }
                }
                for (int i=0;i<helv.size() ;i++ ) {
                  int[] intdata=(int[])helv.elementAt(i);
                  // Table is bracketed because it is a reserved word in Access SQL.
                  String sql2="SELECT * FROM RoundData where Section="+intdata[0]+" and [Table]="+intdata[1]+" and Round="+intdata[2];
                  try( ResultSet rs2=stmt.executeQuery(sql2)) {
                    while (rs2.next()) {
                      // A table with both pairs assigned in that round but with numbers still
                      // missing means numbers are incomplete.
                      if (rs2.getInt("NSPair")>0 && rs2.getInt("EWPair")>0) {
                        spielernummernok=false;
                      }
                    }
                  }
                  
                  
                }
                stmt.close();
               }
            
            System.out.println("Nummer komplett "+spielernummernok);
            // Once complete, the button is highlighted, polling stops and, if automatic mode is
            // ticked, the read is triggered at once.
            if (spielernummernok){
              nummernbutton.setBackground(Color.yellow);
              readnummerntimer.stop();
              if (nummernautomatisch.isSelected()) nummernbutton.doClick();
            }
          }
        
        }
        catch(Exception sqle){
          sqle.printStackTrace();
        }
        runtest=true;
        }
      }
  };
    
    
    anztische=0;
    if (paardurchgang!=null) anzboards = paardurchgang.boards.size();
    
    zulesendeklassen=new Vector();
    Vector hv = new Vector();
    zulesendeklassen.add(hv);
    // Entry layout: class number, class name, board count.
    hv.add(new Integer(klassenr));
    hv.add(klasse.bezeichnung);
    hv.add(new Integer(anzboards));
    
    // Score system 0 uses the Bridgemate directory, any other value the BridgeScorer directory.
    if (turnierfenster.scoresystem[durch]==0) bmcontrol=mer.BMdefault.verzeichnis;
    else bmcontrol=mer.BMdefault.verzeichnis3;
    
    
  }
  /**
   * Cuts the movement for the section of Merlin table tr in class kl from round rd on. Returns
   * false if the database update fails, and optionally restarts the control software.
   */
  public boolean cutmove(int kl,int tr,int rd,boolean restartbcs) {
    int anzhdein = 0;
        // Reset first, so a failed load leaves an empty class list.
        zulesendeklassen=new Vector();
    
    int[] aktsessionh=new int[28];
    String[] position= new String[]{"Süd","Nord","West","Ost"};
    try {
      
      
        // The objects must be read in exactly the order they were written. If reading fails, the
        // fields keep their earlier values and only the stack trace is printed.
        File inf=new File(mer.home+"/bridgemate/data/"+database+".bm");
        FileInputStream filein = new FileInputStream(inf);
        ObjectInputStream in=new ObjectInputStream(filein);
    
        zulesendeklassen=(Vector)in.readObject();
        indexes=(int[])in.readObject();
        tischfarbe=(String[])in.readObject();
        bdshifttisch=(int[][][][])in.readObject();
        tischindex=(Vector[][]) in.readObject();
        zumatrix=(int[])in.readObject();
        startreiheklasse=(int[])in.readObject();
        aktsessionh=(int[])in.readObject();
        tischneu=(Vector)in.readObject();
        tischzu=(Vector)in.readObject();
        sendbdlive=(boolean[][])in.readObject();
        tischbm=(Vector)in.readObject();
        tischmerlin=(Vector)in.readObject();
    }
    catch (IOException |ClassNotFoundException ioe){
      
      ioe.printStackTrace();
    }
    int indexm=-1;
    // Keeps the last match of Merlin table tr in class kl. If none matches, indexm stays -1 and
    // elementAt throws.
    for (int i=0;i<tischmerlin.size() ;i++ ) {
      int[] help=tischmerlin.elementAt(i);
      if (help[0]==tr && help[2]==kl){
        indexm=i;
      }
    }
    String suchindex=(String)tischbm.elementAt(indexm);
    // tischbm entries have the form "section.table", so the section is the part before the dot.
    int pos=suchindex.indexOf(".");
    int section=Integer.parseInt(suchindex.substring(0,pos));
    
    boolean restart2=false;
    // Only the Bridgemate Pro process is stopped. restart2 marks that this method must start it
    // again.
    if (restartbcs){
      try{
      // stop the running Bridgemate control software
      
        if (mer.bmProcess!=null  &&  !bridgescorer ){
        
          mer.bmProcess.destroy();
        
          restart2=true;
       
        }
    
      }
      catch (Exception proe){proe.printStackTrace();}
    }

    
    
    // A negative round is written, e.g. rd 5 gives UpdateFromRound -6. It applies to every table
    // of the section.
    String sql="UPDATE Tables SET UpdateFromRound="+(-rd-1) +" WHERE Section="+section;
    try (Connection con2=DriverManager.getConnection("jdbc:ucanaccess://"+databasename+";singleconnection=true");
      Statement stmt2=con2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
    ) {
    // Any database error ends the method with false, before the control software is restarted.
    stmt2.executeUpdate(sql);
    } catch (Exception e) {return false;
    }
    
    
    
    String daordner="bridgemate/database/";
    if (bridgescorer && !mer.eventordner.isEmpty() && turnierfenster.bsactiv){
      daordner=mer.eventordner+"/DATA/";
      

    }
    
    Vector options=new Vector();
    
    
    // the lock file exists while control software holds the database open
    boolean bcsaktiv=new File(daordner+database+".ldb").exists();
    
    if (restart2) {
        try{

          if (bridgescorer){
            bmcontrol=mer.BMdefault.verzeichnis3;
            if (turnierfenster.bsactiv){
              
              if (!mer.eventordner.equals(turnierfenster.aktevent)) {
                Runtime.getRuntime().exec("C:/BOS/BOS "+new File(mer.eventordner).getName());
                
                turnierfenster.aktevent=mer.eventordner; 
              }
              
              mer.bmProcess=Runtime.getRuntime().exec(bmcontrol+"/BSControl /f:["+daordner+database+".bws] "+options);
            }
            else mer.bmProcess=Runtime.getRuntime().exec(bmcontrol+"/BSControl /f:[bridgemate/database/"+database+".bws] "+options);
          }
          else{
          
            String[] args=new String[3];
        
            args[0]=bmcontrol+"/BMPro";
            args[1]="/f:["+database+".bws]";
            args[2]="/m";
            // Started in the database folder so the relative file name in /f: resolves there.
            mer.bmProcess=Runtime.getRuntime().exec(args ,null,new File(mer.home+"/bridgemate/database"));
          }
        }catch (Exception proe){proe.printStackTrace();}
    } else if (bcsaktiv){JOptionPane.showMessageDialog(null,"Bitte starten Sie die extern gestartete Bridgemate Control Software neu, \nd"+
                    "amit die Kürzung des Movements im Bridgematesystem bekannt wird."
                    ,"Merlin Info",JOptionPane.INFORMATION_MESSAGE);
      
      
    }
    
    return true;
    
  }
  

}
