/*
 * Keeps the .bws database of one round in step with the Merlin tournament data, reaching it
 * through the UCanAccess JDBC driver. The second constructor fixes the database name and path from
 * the window's control file name, the round, the qualification flag and an optional mini-session.
 * It also pre-checks hand records and table offsets. getzuordnungen builds the section assignment
 * dialog around the panel from geteinstellungen, and its OK action writes the database together
 * with the .bm, .tab and .ein side files. The .bm file carries the shared table maps (tischbm,
 * tischmerlin, tischindex, zumatrix and more) as a fixed sequence of serialized objects, which
 * getzuordnungen and cutmove read back in the written order; readnummernstatusAction uses the same
 * maps to poll player numbers. The second constructor must run first, and the control arrays must
 * be allocated before geteinstellungen fills them.
 */
import java.awt.Font;
import java.io.DataOutputStream;
import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableRowSorter;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.DriverManager;
import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import java.awt.Component;
import java.sql.PreparedStatement;
import javax.swing.JFileChooser;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Properties;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import java.io.ObjectOutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Arrays;

/**
 * Holds the state for the Bridgemate data exchange. The constructor only copies settings from the
 * given Merlin instance, and every other field keeps its declared initial value.
 *
 * Connects one class and round of a Merlin tournament to its Bridgemate or BridgeScorer .bws
 * database. It also polls for player numbers and cuts movements.
 *
 * Settings dialog content for the Bridgemate control software, covering pairs, teams and
 * individual modes. Option defaults can be stored as a properties file in the ini directory.
 */
public class BridgeMate2 {
		
	/**
	 * Re-entry guard for readnummernstatusAction. The action body runs only while this is true,
	 * sets it to false while it queries the database, and sets it back to true at the end. A timer
	 * tick that arrives during a slow query therefore does nothing.
	 */
	boolean runtest = true; 
	
	
    /**
     * Only conprivat is assigned, copied from the tournament window in the second constructor. con
     * and conextern keep the default null in the code shown, and every query below opens its own
     * short-lived connection to databasename instead.
     */
    Connection con,conextern,conprivat=null;
    Merlin mer;
    Turnier turnier;
    /**
     * Class element picked by aktKlasse minus turnier.minKlasse. Its paardurchgang at index durch
     * supplies the movement system, the round counts and the board list in the constructor.
     */
    KlasseNeu3 klasse; // nur aktuelle
    TableRowSorter adresssorter;
    JInternalFrame warnfr;
    JTable fl;
	/**
	 * klassenr is the window's aktKlasse, where 0 means the qualification. durch is the round
	 * index into each class's paardurchgang or teamdurchgang vector and is part of the database
	 * name.
	 */
	int anzbd,klassenr,durch;
	
	/**
	 * Indexed by class number 0..maxKlasse. haende holds the 1-based board numbers whose hand
	 * record passed the plausibility check in the constructor; haende2 gets one empty vector per
	 * class alongside it.
	 */
	Vector<Integer>[] haende;
	Vector<Integer>[] haende2;
	/**
	 * database is the bare file name without extension, shared by the .bws, .bm, .tab, .ein and
	 * .ldb files. lf is the platform line separator. rechnername is the computer name written to
	 * the Clients table and is never null after the second constructor.
	 */
	String database,lf,rechnername;

	
	TurnierFenster turnierfenster; // Fenster des Turniers
		
	/**
	 * team is set when the window's runtime class is exactly TeamTurnierFenster, and individual
	 * when the window's art is 0. Together they choose team or pair data, the settings defaults
	 * and the .ein file name.
	 */
	boolean team,individual;
	Action readupdateAction,readupdate2Action,readnummernstatusAction;

	boolean readok=true;
	Timer readtimer, readtimer2,readnummerntimer;
	int readsec=10; // Zeit in sec zwischen 2 Aufrufen des Speicherns läuft immer, kann wieder gestoppt werden

	int anzange;
	int anztische;
    int anzrunden;
    int anzboards;
    int anzanschriften;
	Font f1=new Font("Arial",Font.BOLD,16);
	Font f2=new Font("Arial",Font.PLAIN,13);
	Font f3=new Font("Arial",Font.PLAIN,16);
	Font f4=new Font("Arial",Font.PLAIN,9);
	Font f5=new Font("Arial",Font.PLAIN,11);

	int timermodus,timer2modus;
	
	WholeNumberField l4,l8;
	WholeNumberField[] l4a,l8a;
	int anzanneu;
	
	JLabel errorlabel;
	String errorstring="Klasse: Qualifikation Tischreihe 8: BoardNr. 88_ Anschrift 8888 - 8888 nicht gefunden - 88";
	
	JButton startbutton,stopbutton,sicherbutton,closebutton;
	String dan;
	DataOutputStream controlfileout;
	DataOutputStream errorfileout;
	Vector zulesendeklassen;
	
	boolean create=false;
	int sections=0;
	int sectionsges=0; 
	/**
	 * Running table-row offsets per class, filled in the second constructor. empty[0] is 1, and
	 * each later slot adds the row count of the next class.
	 */
	int[] empty;

	Vector<String> errorvector=new Vector<String>();
	Vector<String> warnungvector=new Vector<String>();
	
	JButton fehlerbutton,fehlerbutton2;
	int[] anzangekl;
	int[] anzanneukl;
	int[] anzanschriftenkl;
	
	
	boolean[] changeklasse; // true = anzbdges verfolgen     sonst Anschriftenzahl
	JInternalFrame ifr;
	Vector<String> allsp;
	
	Vector<String> farbe;
	Vector<String> karte;
	Vector<String> farbe1v;
	Vector<String> karte1v;

	JInternalFrame errorpane;
	JLabel errorlabel2,errorlabel3;
	JPanel errorcont;
	JScrollPane scrollpane;
	/**
	 * Four suit symbols in the same order as farbe; they are copied into farbe1v.
	 */
	String[] farbe1={"\u2660","\u2665","\u2666","\u2663"};
	/**
	 * Rank labels from ace down to two, indexed by the rank position j of a card in a hand record.
	 * This set spells the ten as two characters, so string lengths built from it count a ten
	 * twice.
	 */
	String[] kartensymbol={"A","K","D","B","10","9","8","7","6","5","4","3","2"};
	/**
	 * Same ranks with single-character labels. gethand uses these so that each card adds exactly
	 * one character and a 13-card hand gives a 13-character string.
	 */
	String[] kartensymbol2={"A","K","Q","J","T","9","8","7","6","5","4","3","2"};
	String[] hand={"Nord","Ost","Süd","West"};
	JCheckBox testbox;
	JButton nbut,nbut2,nbut3;

	ScoreEingabe sc;
	ScoreEingabe2 sc2;
	KampfeinzelAus sc3;
	

	/**
	 * Indexed by section number 1..26, with slot 0 unused. getzuordnungen stores here the Merlin
	 * table-row label of the last table it wrote to each section.
	 */
	int[] indexes=new int[27];
	int[] indexes2=new int[27];
	int[] aktsession; // TNr des Dateisystems der Listenzeile per Turniertisch
	
	/**
	 * getzuordnungen allocates this as [27 sections][class][maxti][maxrd+1] and leaves every entry
	 * 0 before it is serialized into the .bm file.
	 */
	int[][][][] bdshifttisch; // tisch,bd,nummer, hand
	/**
	 * Per section and class, a vector that maps the Merlin table index plus one to the database
	 * table number. getzuordnungen fills unused slots, including slot 0, with -1.
	 */
	Vector[][] tischindex=new Vector[27][];
	String[] tischfarbe=new String[27]; // Farbe des Tischs
	
	File bmin1, bmin2;
	int change=0;
	boolean dirty=false;
	File testf;
	
	int boardshift; // Verschiebung extern
	boolean vugraphmodus=false;

	int[] firstvurd, lastvurd; // Erste und letzte Runde des vugraph
	
	boolean barometer=false;
	
	String speicherort;
	/**
	 * zumatrix maps dialog row r (0..25) to a section number 1..26 and defaults to r+1, so row 0
	 * is section A. zumatrixb says whether row r is transferred at all.
	 */
	int[] zumatrix;
	int[][] moveupdate;
	boolean[][] nordendecb; // erste Eintragung
	boolean[] zumatrixb; // Eintragungen zul0sen Live-Datei
	
	/**
	 * For each class number, the position in the row list of that class's first table row. A class
	 * skipped for lack of this round gets the current row count.
	 */
	int[] startreiheklasse;
	
	JCheckBox modusbox,modusbox2;

	int[] lastsegment;
	Vector<String> livetickerdatei=new Vector<String>();
	Vector<String> livetickerdateineu=new Vector<String>();
	
	int livetickermodus=4;
	Vector[] changebd,changeteam;
	JCheckBox namenbutton;
	JCheckBox[] namenbutton2;
	int[][] anzbdalt;

	boolean updateanzeige=false;
	
	int maxsendenversuche=2,senden=1;
	
	boolean namenchanged=false;
	JDialog dia;
	/**
	 * tischneu holds indexes into tischbm of tables that the last save inserted into the Tables
	 * table rather than updated. tischzu is reset to empty at that save.
	 */
	Vector<int[]> tischzu=new Vector<int[]>();
	Vector<Integer> tischneu=new Vector<Integer>();
	boolean gesamt=false;
	
	JLabel maxanschriftenl;
	JLabel[] maxanschriftenlkl;
	boolean[][] sendbdlive; // Boards die gesendet sollen ausgewählt werden

	/**
	 * getzuordnungen stores one {table row, table index, class} triple per database table, at the
	 * same position as its "section.table" key in tischbm. cutmove and readnummernstatusAction
	 * look entries up through that shared position.
	 */
	Vector<int[]> tischmerlin; // -1:unbekannt  0: nicht vom BM   1: vom BM
	/**
	 * Keys of the form "section.table", e.g. "2.7". Each key sits at the same index as its triple
	 * in tischmerlin.
	 */
	Vector<String> tischbm;
	
	Vector<Integer>[][] sandzu;
	boolean liveneu=false;
	boolean englisch=false;
	
	MerlinFtp ftp;
	boolean livetickerupload;
	
	/**
	 * Settings controls addressed by fixed slot numbers; the slot also selects the property key
	 * and the Settings column. getzuordnungen allocates these arrays and geteinstellungen fills
	 * them, leaving some slots null.
	 */
	JCheckBox[] bmeincb,bmein2cb;
	JRadioButton[] bmeincbr;
	JRadioButton plnamerb3a;
	WholeNumberField[] bmeintf;
	JTextField[] bmein2tf;
	WholeNumberField[] bmein2nf;
	JComboBox[] bmein2combo;
	JCheckBox[] bmeingrundcb;

	ResultSet rs;
	Statement stmt,stat2;
	
	/**
	 * Folder of the control software. Both constructors overwrite this default with
	 * mer.BMdefault.verzeichnis, and the second one switches to verzeichnis3 when the round uses
	 * score system 2.
	 */
	String bmcontrol="C:/Bridgemate Pro";
	boolean showwarn=true;
	boolean replaceumlaut;

	int[][] bdindex;
	int diaret;
	
	String direct;
	
	boolean bridgemate=true;
	boolean bridgescorer=false;
	boolean ignorerunden=false;
	boolean neuversion=true;

	boolean readverteilungen;
	
	boolean movewaitprop=false;

	int BMversion=1;
	/**
	 * Read from BMPro.exe in getzuordnungen and compared in geteinstellungen with 2601, 2701, 3200
	 * and 3201 to disable options. It stays 0 until then, which disables all of those options.
	 */
	int bcsversion=0;
		
	JCheckBox livetickermodusbutton;
	boolean livetickermodus2;
	JPanel bstatuspane;
	JScrollPane statusscroll;
	
	JScrollPane scrollpane2;
	Button b;
	JInternalFrame ifr2;
	
	/**
	 * Set only for pair rounds with movesystem 2. Each block of five rounds then gets its own
	 * database, named with sessionnr.
	 */
	boolean sessions;
	int sessionnr;
	
	/**
	 * Set false in the second constructor when the session dialog is cancelled, the input is not a
	 * number, or the number is out of range.
	 */
	boolean initok;
	
	boolean savepriv;
	/**
	 * readspnr enables the player-number poll. spielernummernok turns true once no table that
	 * seats two pairs still has an empty PlayerNumbers entry.
	 */
	boolean spielernamenok,spielernummernok,readspnr;
	
	JButton nummernbutton;
	JCheckBox nummernautomatisch;
	
	int closew;
	
	/**
	 * Full path of the .bws file, fixed in the second constructor. Every JDBC connection in this
	 * class is opened on it.
	 */
	String databasename;
	Vector<Integer> rsid;
	boolean quali;
	/**
	 * Mode passed to getzuordnungen: 0 creates, 1 updates, 2 resets. The MemberNumbers checkbox
	 * listener does nothing while this is 0.
	 */
	int neu;
	
	/**  Konstruktoren */
	
	public BridgeMate2(Merlin mer0) {

		
		// Only Merlin-wide defaults are set here. turnier, turnierfenster, database and
		// databasename stay null, so geteinstellungen, getzuordnungen and cutmove need an instance
		// built by the second constructor.
		mer=mer0;
		turnierfenster=null;
		direct=System.getProperty("user.dir");
		replaceumlaut=mer.BMdefault.umlaut;
		bcsversion=0; 
		livetickermodus2=mer0.dein.flagwbfneu;
		
		sessions=false;
		sessionnr=0;
		initok=true;
		savepriv=false;
		bmcontrol=mer.BMdefault.verzeichnis;
		
		
	}
  
  /**
   * Binds the instance to one class and round of the window. It fixes names and paths, asks for an
   * optional session, and builds the suit and rank tables and the warning frame. It also runs the
   * hand-record check, computes table offsets and builds the player-number poll action. Every
   * class from minKlasse to maxKlasse must exist in tf.klasse.
   */
  public BridgeMate2(Merlin par,TurnierFenster tf) {
	    savepriv = tf.privausaktiv;
	  
	  bcsversion=0;
	  mer=par;
	  
	  livetickermodus2=mer.dein.flagwbfneu;
	  
	  
	  turnierfenster=tf;
	  System.out.println(turnierfenster.turniernrprivprt);

	  direct=System.getProperty("user.dir");
	  replaceumlaut=mer.BMdefault.umlaut;

	  // The tens digit of livemodus selects the new live mode. For example, livemodus 15 gives
	  // 15/10 = 1 and sets liveneu, while 5 or 25 give 0 or 2 and leave it false.
	  liveneu=mer.dein.livemodus/10==1;
	  livetickerupload=false;
  
    rechnername=mer.pcname;
    if (rechnername==null) rechnername="";
    turnier=tf.turnier;
    int aktkl=tf.aktKlasse;

    // The class vector starts at turnier.minKlasse. With minKlasse 0 and aktKlasse 2 this takes
    // element 2; with minKlasse 1 it takes element 1.
    klasse=tf.klasse.elementAt(aktkl-turnier.minKlasse);
    speicherort="database";
    klassenr= tf.aktKlasse;
      if (aktkl == 0) {
          quali = true;
      }
      else quali = false;


    durch=tf.aktDurchgang;
    // The current round is cast to PaarDurchgangNeu6 even for team tournaments. It supplies the
    // movement system, the round counts and the board count used below.
    PaarDurchgangNeu6 paardurchgang =(PaarDurchgangNeu6) klasse.paardurchgang.elementAt(durch);
    // Compares the exact runtime class name, so only a TeamTurnierFenster itself counts as a team
    // window.
    team=tf.getClass().getName().equals("TeamTurnierFenster");
    individual=(turnierfenster.art   == 0);
    englisch=turnier.name.indexOf("Bonn Nations Cup")>=0 || turnier.name.indexOf("German Bridge Team Trophy")>=0 || mer.dein.flagenglisch;
    
    sessions=false;
    sessionnr=0;
    initok=true;
    // Mini-sessions apply only to pair rounds with movement system 2. The user picks which
    // five-round block this database covers.
    if (!team && !individual && paardurchgang.movesystem==2){
      sessions=true;
      sessionnr=1;
      
      // Suggested session is the number of rounds scored so far divided by 5, plus 1. With 7 of 12
      // rounds scored this gives 2. Once every round is scored, 10 of 10 gives 10/5 = 2 instead of
      // 3, so the last block is offered.
      int aktsessionh=paardurchgang.anzrundengescortmax/5+1;
      if (paardurchgang.anzrundengescortmax==paardurchgang.anzrundenmax) aktsessionh=paardurchgang.anzrundengescortmax/5;
      try{
        // A cancelled dialog returns null and non-numeric input fails to parse. Both throw, and
        // the catch marks the setup as failed.
        int aktsessionret=Integer.parseInt(JOptionPane.showInputDialog("Database für (Mini-)Session: ",aktsessionh));
        
        
        sessionnr =aktsessionret;
      }catch (Exception ee){
        initok=false;
      } // call up dialog
      // The session must be positive and its five-fold number must fit the board list. With 24
      // boards, sessions 1 to 4 pass (4*5 = 20) and session 5 fails (25 > 24).
      if (initok && sessionnr>0 && sessionnr*5<=paardurchgang.boards.size()){
        initok=true;
      }
      else {
        initok=false;
      }
      
    }

    // Per-class vectors indexed directly by class number 0..maxKlasse, so each array gets
    // maxKlasse+1 slots.
    changebd=new Vector[turnier.maxKlasse+1];
    changeteam=new Vector[turnier.maxKlasse+1];
    anzbdalt=new int[turnier.maxKlasse+1][3];
    
    for (int i=0;i<=turnier.maxKlasse ;i++ ) {
      changebd[i]=new Vector();
      changeteam[i]=new Vector();
      
    }
    // Direction codes in the order North, East, South, West. getzuordnungen inserts one empty
    // PlayerNumbers row per code for each new table.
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
    
    // Rank labels with D and B for queen and jack, in the same ace-to-two order as kartensymbol.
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
    
    
    // Rank labels with Q and J. The ten stays "10" here, unlike in kartensymbol2.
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
    
    // Warning frame. Messages are added as components to errorcont inside a pane that always shows
    // a vertical scroll bar. Its OK button removes them all and hides the frame, so each new
    // showing starts empty.
    errorpane=new JInternalFrame("Warnhinweis",true,true,true,true);
    
    
    JPanel p=new JPanel();
    
    p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
    Button bbb=new Button();
    bbb.okbutton.addActionListener(
      new ActionListener(){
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
    
    // The frame is added to the main desktop here but, like any new JInternalFrame, stays
    // invisible until setVisible(true) is called.
    mer.desktop.add(errorpane,4);

    
    
    try {
          // Loads the UCanAccess JDBC driver by name. A failure is only printed; the later
          // DriverManager calls then fail with their own exception.
          Class.forName("net.ucanaccess.jdbc.UcanaccessDriver");
       }
        catch(Exception e) {
            e.printStackTrace();}
    
    conprivat=turnierfenster.conprivat;
    dan=tf.bridgematecontrolfilename;
    
    // Builds the database name from the control file name and the round. For example, control file
    // "Club Cup" in round 1 gives "Club Cup_1"; the qualification adds "_quali", a mini-session
    // adds "_session_2", and all spaces are then removed, giving "ClubCup_1_session_2".
    if (klassenr==0) database=dan+"_"+durch+"_quali";
    else database=dan+"_"+durch;
    if (sessions) database+="_session_"+sessionnr;
    database=database.replaceAll(" ","");
    // Default path below mer.home. For BridgeScorer rounds (score system 2) with bsactiv set, the
    // file goes to the event folder's DATA directory instead; the qualification checks
    // scoresystemq and other classes check scoresystem.
    String dbdat=mer.home+"/bridgemate/database/"+database+".bws";
    if (turnierfenster.aktKlasse >0 && turnierfenster.scoresystem[durch]==2) {
      bridgescorer=true;
      if (turnierfenster.bsactiv) dbdat=mer.eventordner+"/DATA/"+database+".bws";
    }
    if (turnierfenster.aktKlasse ==0 && turnierfenster.scoresystemq[durch] ==2) {
      bridgescorer=true;
      if (turnierfenster.bsactiv) dbdat=mer.eventordner+"/DATA/"+database+".bws";
    }
    databasename=dbdat;
    
    // empty has maxKlasse entries. empty[0] is 1, and empty[i-1] adds the table-row count of class
    // i. With class 2 having 5 rows and class 3 having 4, the result is {1, 6, 10}.
    empty=new int[turnier.maxKlasse];
    lf=System.getProperty("line.separator");
    empty[0]=1;
    haende=new Vector[turnier.maxKlasse+1];
    haende2=new Vector[turnier.maxKlasse+1];
    // Hand-record pre-check for every class. Boards whose deal passes the length test below are
    // collected in haende[klnr] as 1-based numbers.
    for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;klnr++) {
      KlasseNeu3 klhelp=tf.klasse.elementAt(klnr-turnier.minKlasse);
      
      PaarDurchgangNeu5 paardurchgangh = null;
      if (klhelp.paardurchgang!=null && klhelp.paardurchgang.size()>durch) paardurchgangh=(PaarDurchgangNeu5)klhelp.paardurchgang.elementAt(durch);
      
      TeamDurchgangNeu6 teamdurchgangh = null;
      
      if (klhelp.teamdurchgang!=null && klhelp.teamdurchgang.size()>durch) teamdurchgangh=(TeamDurchgangNeu6)klhelp.teamdurchgang.elementAt(durch);
      
      haende[klnr]=new Vector();
      haende2[klnr]=new Vector();
      
      // A team round takes precedence. The pair round is used only when the class has no team
      // round at this index.
      if (teamdurchgangh!=null){
            
        // A boardnr of 0 means no hand records are processed for the round, which leaves haende
        // empty.
        if (teamdurchgangh.boardnr!=0 ){
          for (int ii=0 ; ii<teamdurchgangh.haende.size();ii++ ) {
            // Each hand record holds 52 entries. Entry k*13+j is the card of suit k and rank j
            // (ace first), and its value 0..3 is the player holding it, so bh collects rank labels
            // per player and suit.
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
              // Plausibility test using kartensymbol, where each ten counts as two characters. A
              // complete North hand is 13 to 17 characters, so the first test fails only when
              // North holds far too many cards. The second test sums North's first suit, East's
              // second, South's third and West's fourth; four complete suits would give 4*14 = 56,
              // so a deal fails when these holdings come close to full suits.
              if ((h[0][0].length()+h[0][1].length()+h[0][2].length()+h[0][3].length())<20) {
                if ( h[0][0].length()+h[1][1].length()+h[2][2].length()+h[3][3].length()<52){
                  
                  haende[klnr].add(ii+1);
                }
              }
            }
          }
        }
        
      }
      else if (paardurchgangh!=null){
        
        if (paardurchgangh.boardnr!=0 ){
          // Same extraction and length test as the team branch, applied to the pair round's hand
          // records.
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
    
    // Offsets start at class 2. The pair round count decides whether the round exists, even in
    // team mode, and a class without this round repeats the previous offset.
    for (int i=2;i<=turnier.maxKlasse ;i++ ) {
      KlasseNeu3 klasseh=turnierfenster.klasse.elementAt(i-turnier.minKlasse);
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
    
    // Timer action that checks whether player numbers are complete. It finds PlayerNumbers rows
    // with an empty Number and maps each row's section and table through tischbm to the Merlin
    // class. It then reads that table's round (the class's aktsession, with 0 taken as round 1)
    // from RoundData. Numbers count as complete unless such a round seats both an NS and an EW
    // pair, so empty entries at a table with a missing pair are ignored.
    readnummernstatusAction=  new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        if (runtest) {
        runtest=false;
        try{
          // Nothing is checked until readspnr is set. Once the numbers are complete, the query is
          // not repeated.
          if (!readspnr) {}
          else if (!spielernummernok){
            
               // Opens a fresh connection on each tick, closed by try-with-resources. The same
               // updatable, scroll-insensitive statement serves both queries.
               try (Connection contest=DriverManager.getConnection("jdbc:ucanaccess://"+databasename+";singleconnection=true")) {
                Statement stmt=contest.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
                // Starts as complete and is cleared by any table that still needs numbers.
                spielernummernok=true;
                String sql="SELECT * FROM PlayerNumbers where Number=''";
                Vector<int[]> helv=new Vector<int[]>();
                try( ResultSet rs=stmt.executeQuery(sql)) {
                  
                  while(rs.next()) {
                    
                    int tischnr=rs.getInt("Table");
                    int section=rs.getInt("Section");
                    
                    // Key in the same "section.table" form that getzuordnungen stores in tischbm;
                    // e.g. section 2, table 7 gives "2.7". Rows for tables not in tischbm are
                    // skipped.
                    String suchi=""+section+"."+tischnr;
                    int suchindex=tischbm.indexOf(suchi);
                    if (suchindex>=0){
                      int[] findi=tischmerlin.elementAt(suchindex);
                      int tischnrh=findi[1];
                      int trmerlin=findi[0];
                      int klnr=findi[2];
                      int segment=aktsession[klnr];
                      // Session 0 means no session is set for the class, and it is read as round
                      // 1.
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
                  int[] intdata=helv.elementAt(i);
                  String sql2="SELECT * FROM RoundData where Section="+intdata[0]+" and [Table]="+intdata[1]+" and Round="+intdata[2];
                  try( ResultSet rs2=stmt.executeQuery(sql2)) {
                    while (rs2.next()) {
                      // Only a round with a positive pair number on both sides needs player
                      // numbers.
                      if (rs2.getInt("NSPair")>0 && rs2.getInt("EWPair")>0) {
                        spielernummernok=false;
                      }
                    }
                  }
                  
                  
                }
                stmt.close();
               }
            
            System.out.println("Nummer komplett "+spielernummernok);
            // On completion the number button turns yellow and the poll stops. If automatic mode
            // is on, the button's action also runs.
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
    
    
    // anzboards is the board count of the current round. It is stored with the class in the
    // initial zulesendeklassen entry.
    anztische=0;
    if (paardurchgang!=null) anzboards = paardurchgang.boards.size();
    
    // Initial entry {class, name, board count}. getzuordnungen and cutmove replace this vector
    // with their own data.
    zulesendeklassen=new Vector();
    Vector hv = new Vector();
    zulesendeklassen.add(hv);
    hv.add(new Integer(klassenr));
    hv.add(klasse.bezeichnung);
    hv.add(new Integer(anzboards));
    
    // Score system 1 uses the Bridgemate directory, 2 the BridgeScorer directory.
    if ((klassenr==0?turnierfenster.scoresystemq:turnierfenster.scoresystem)[durch]!=2) bmcontrol=mer.BMdefault.verzeichnis;
    else bmcontrol=mer.BMdefault.verzeichnis3;
    
    
  }
  /**
   * Cuts the movement of the section that holds Merlin table row tr of class kl, from round rd on.
   * It restores the shared maps from the .bm file and finds the section through tischmerlin and
   * tischbm. It then writes a negative UpdateFromRound for every table of that section. When
   * restartbcs is set and Merlin started the control software for a non-BridgeScorer round, it
   * stops the software and starts it again. Returns false when the .bm file cannot be read or the
   * update fails, true otherwise.
   */
  public boolean cutmove(int kl,int tr,int rd,boolean restartbcs) {
    int anzhdein = 0;
        zulesendeklassen=new Vector();
    
    int[] aktsessionh=new int[28];
    String[] position= new String[]{"Süd","Nord","West","Ost"};
    try {
      
      
        // The objects must be read in exactly the order they were written. If reading fails, the
        // stack trace is printed and the method returns false.
        File inf=new File(mer.home+"/bridgemate/data/"+database+".bm");
        try (FileInputStream filein = new FileInputStream(inf);
        ObjectInputStream in=new ObjectInputStream(filein)) {
    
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
    }
    catch (IOException |ClassNotFoundException ioe){
      
      ioe.printStackTrace();
      return false;
    }
    // The last entry whose table row and class match wins. The caller must pass a row and class
    // present in tischmerlin: a miss leaves indexm at -1, and elementAt(-1) throws.
    int indexm=-1;
    for (int i=0;i<tischmerlin.size() ;i++ ) {
      int[] help=tischmerlin.elementAt(i);
      if (help[0]==tr && help[2]==kl){
        indexm=i;
      }
    }
    String suchindex=tischbm.elementAt(indexm);
    // tischbm keys are "section.table", so "3.12" gives section 3. The update below covers every
    // table in that section.
    int pos=suchindex.indexOf(".");
    int section=Integer.parseInt(suchindex.substring(0,pos));
    
    boolean restart2=false;
    boolean updok=true;
    // Only a process that Merlin started is stopped, and only for non-BridgeScorer rounds.
    // Otherwise restart2 stays false.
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

    
    
    // UpdateFromRound is written as the negative value -(rd+1), e.g. -6 for rd 5, for all tables
    // of the section. The SQL is built from int values only.
    String sql="UPDATE Tables SET UpdateFromRound="+(-rd-1) +" WHERE Section="+section;
    try (Connection con2=DriverManager.getConnection("jdbc:ucanaccess://"+databasename+";singleconnection=true");
      Statement stmt2=con2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
    ) {
    // Any database error makes the method return false. Control software stopped above is still
    // restarted first.
    stmt2.executeUpdate(sql);
    } catch (Exception e) {if (!restart2) return false;
      updok=false;
    }
    
    
    
    // Relative database folder, resolved against the working directory. BridgeScorer with an event
    // folder and bsactiv uses the event's DATA folder instead, the same path the constructor
    // chose.
    String daordner="bridgemate/database/";
    if (bridgescorer && !mer.eventordner.isEmpty() && turnierfenster.bsactiv){
      daordner=mer.eventordner+"/DATA/";
      

    }
    
    Vector options=new Vector();
    
    
    // the lock file exists while control software holds the database open
    boolean bcsaktiv=new File(daordner+database+".ldb").exists();
    
    if (restart2) {
        try{

          // BridgeScorer restart. If the event folder differs from the one last opened, the event
          // is first opened by name through the program at C:/BOS/BOS and remembered in aktevent.
          // BSControl is then started on the database with an empty option list.
          if (bridgescorer){
            bmcontrol=mer.BMdefault.verzeichnis3;
            if (turnierfenster.bsactiv){
              
              if (!mer.eventordner.equals(turnierfenster.aktevent)) {
                Runtime.getRuntime().exec(new String[]{"C:/BOS/BOS",new File(mer.eventordner).getName()});
                
                turnierfenster.aktevent=mer.eventordner; 
              }
              
              mer.bmProcess=Runtime.getRuntime().exec(bscommand(daordner+database+".bws",options));
            }
            else mer.bmProcess=Runtime.getRuntime().exec(bscommand("bridgemate/database/"+database+".bws",options));
          }
          else{
          
            // BMPro gets the bare .bws file name in brackets, so the process runs with
            // mer.home/bridgemate/database as its working directory in order to find the file.
            String[] args=new String[3];
        
            args[0]=bmcontrol+"/BMPro";
            args[1]="/f:["+database+".bws]";
            args[2]="/m";
            mer.bmProcess=Runtime.getRuntime().exec(args ,null,new File(mer.home+"/bridgemate/database"));
          }
        }catch (Exception proe){proe.printStackTrace();}
    } else if (bcsaktiv){JOptionPane.showMessageDialog(null,"Bitte starten Sie die extern gestartete Bridgemate Control Software neu, \nd"+
                    "amit die Kürzung des Movements im Bridgematesystem bekannt wird."
                    ,"Merlin Info",JOptionPane.INFORMATION_MESSAGE);
      
      
    }
    
    return updok;
    
  }

    /**
     * Lets the user pick BMPro.exe, or BSControl.exe when sys is "BSC", and returns the folder
     * that contains it. Choosing a folder that contains the program returns that folder; choosing
     * the program file returns its parent. Cancel, any other file or any exception returns the
     * empty string.
     */
    public String changeverzeichnis(String veralt,String sys){	// Programm wählen ************************
      try{
  		JFileChooser fc = new JFileChooser();
  		TurnierFilter filter = new TurnierFilter( "BMPro.exe", "Bridgemate Controll Software",1);
  		if (sys.equals("BSC"))
  			filter = new TurnierFilter( "BSControl.exe", "BridgeScorer Controll Software",1);
  		fc.addChoosableFileFilter(filter);
  		fc.setAcceptAllFileFilterUsed (false);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);			// nur Files
        // Opens in the previous folder when it exists, and preselects the program when it is found
        // there.
        File dirfc = new File(veralt);
        if (dirfc.exists())
        	fc.setCurrentDirectory(dirfc);
    	Dimension d = fc.getPreferredSize();					// Breite vergrößern
		d.width = d.width + 50;		
		fc.setPreferredSize(d);
		if (sys.equals("BSC")){
	    	if (new File(veralt+"/BSControl.exe").exists())
	    		fc.setSelectedFile(new File("BSControl.exe"));
		}
		else{
	    	if (new File(veralt+"/BMPro.exe").exists())
	    		fc.setSelectedFile(new File("BMPro.exe"));
		}
		// The dialog is centred on the tournament window's desktop when there is one, otherwise on
		// Merlin's main desktop.
		Component anker = mer.desktop;
		if (turnierfenster != null)
			anker = turnierfenster.desk;
		int returnVal = fc.showDialog(anker, "Auswählen");
		File infile = null;
		if (returnVal != JFileChooser.APPROVE_OPTION)
			return "";
			infile = fc.getSelectedFile();
			if (infile == null)
				return "";
			String dataus = infile.toString();
			String datei = "";
			if (infile.isDirectory()){
				String datn = infile.getPath()+"/BMPro.exe";					// Ordner wird gewählt
				if (sys.equals("BSC"))
					datn = infile.getPath()+"/BSControl.exe";
				if (new File(datn).exists())
					datei = dataus;
				}
			else if (infile.isFile()){
				if (sys.equals("BSC")){
					if (infile.getName().equals("BSControl.exe")){				// File wird gewählt
						File paord = infile.getParentFile();
						if (paord != null)
							datei = infile.getParentFile().getPath();
					}
				}
				else{	
					if (infile.getName().equals("BMPro.exe")){				// File wird gewählt
						File paord = infile.getParentFile();
						if (paord != null)
						datei = infile.getParentFile().getPath();
					}
				}
			}
			return datei;
    	} catch(Exception ee) {
    		}
    return "";
    }
 
    /**
     * Runs INSERT INTO tabelle VALUES (value) without a column list, so value must give every
     * column in table order as SQL literal text, with strings already quoted. Returns false after
     * printing the stack trace when preparation or execution fails.
     */
    public boolean setData(String tabelle, String value,Connection con){
    	
		String sqlstat = ("INSERT INTO " + tabelle + " VALUES (" + value + ")");
		try (PreparedStatement ps = con.prepareStatement(sqlstat)) {
			ps.execute(); 
	     } catch (Exception ex) {
	    	ex.printStackTrace();
	    	return false;
	    	}
		return true;
    }
    
    /**
     * Same as above but with an explicit column list in spalten. The column list must match the
     * number and order of literals in value.
     */
    public boolean setData(String tabelle,String spalten,String value,Connection con){
  	try {
       	String sqlstat = ("INSERT INTO " + tabelle + " ("+spalten+") VALUES (" + value + ")");
       	try (PreparedStatement ps = con.prepareStatement(sqlstat)) {
			ps.execute(); 
			}
			return true;
        	} catch (Exception e) {
   			e.printStackTrace();
        }
    return false;
    }

    /**
     * Replaces German umlauts and sharp s with two-letter forms, e.g. "Größe" becomes "Groesse".
     * All other characters stay unchanged.
     */
    public String replaceum(String text){
    	text = text.replaceAll("ä","ae");		// korrekte textdarstellung
        text = text.replaceAll("ü","ue");
        text = text.replaceAll("ö","oe");
        text = text.replaceAll("Ä","Ae");
        text = text.replaceAll("Ü","Ue");
        text = text.replaceAll("Ö","Oe");
        text = text.replaceAll("ß","ss");
    	return text;
    }

    /**
     * Turns a 52-entry hand record into the SQL value fragment for the 16 hand columns. The
     * fragment starts with a comma, followed by the four suits of North, East, South and West as
     * quoted rank strings, e.g. ",'AK2','QJ5',...". Returns the empty string for a null record or
     * when any player fails the check below.
     */
    public String gethand(int[] kn){
    	String savedb =""; 
    	if(kn!= null){
    		Vector bh[][] = new Vector[4][4];											// handdarstellung spielerisch
    		for(int jh=0; jh<4; jh++){
    			for(int kh=0; kh<4; kh++){
    				bh[jh][kh] = new Vector();   
    			}
    		}
    		// kn[k*13+j] is the player holding rank j of suit k. Single-character labels make each
    		// string's length equal to its card count.
    		for(int kh=0; kh<4; kh++){
    			for(int jh=0; jh<13; jh++){	
    				bh[kn[kh*13+jh]][kh].add(kartensymbol2[jh]);
    			}
    		}
    		String h[][] = new String[4][4];	
    		for(int lh=0; lh<4; lh++){
    			h[lh][0] = "";
    			h[lh][1] = "";
    			h[lh][2] = "";
    			h[lh][3] = "";
    			for(int kh=0; kh<4; kh++){
    				for(int jh=0; jh<bh[lh][kh].size(); jh++){
    					h[lh][kh] =h[lh][kh]+ bh[lh][kh].elementAt(jh);
    				}
    			}
    		}
    		// A player passes when the suit at his own index is not a full 13-card suit and he
    		// holds exactly 13 cards in total. The first failure clears the result and sets ri to
    		// 4 to leave the loop.
    		for(int ri=0;ri<4;ri++){
    			if ((h[ri][ri].length()!=13)&&(h[ri][0]+h[ri][1]+h[ri][2]+h[ri][3]).length()==13)
    				savedb = savedb + ",'"+h[ri][0]+"','"+h[ri][1]+"','"+h[ri][2]+"','"+h[ri][3]+"'";
    			 else{
    				 savedb = "";
    				 ri = 4;
    			 }
    		}
    	}	
    	return savedb;
    }




  /**
   * Builds the settings panel, reading defaults from einprop and storing every control in the
   * bmein arrays and plnamerb3a for getzuordnungen to read. The player name mode comes from
   * einprop when naneu is true, otherwise from namodein as stored in the .bm file. The returned
   * panel has three columns plus a save row.
   */
  public JPanel geteinstellungen(Properties einprop, boolean naneu, int namodein[]) {




    JPanel spalte1=new JPanel();
    spalte1.setLayout(new BoxLayout(spalte1,BoxLayout.Y_AXIS));
    JPanel spalte2=new JPanel();
    spalte2.setLayout(new BoxLayout(spalte2,BoxLayout.Y_AXIS));
    JPanel spalte3=new JPanel();
    spalte3.setLayout(new BoxLayout(spalte3,BoxLayout.Y_AXIS));

    // GroupSections defaults to true only when a single class is transferred. With MerlinAuto
    // (default true), the stored GroupSections and GroupKlassen values are ignored and replaced by
    // that rule and by true.
    boolean grupsec=Boolean.valueOf(einprop.getProperty("GroupSections",""+(zulesendeklassen.size()==1))).booleanValue();

    boolean grupklasse=Boolean.valueOf(einprop.getProperty("GroupKlassen","true")).booleanValue();

    boolean grupmerlin=Boolean.valueOf(einprop.getProperty("MerlinAuto","true")).booleanValue();


    if (grupmerlin) {
      grupsec=zulesendeklassen.size()==1;
      grupklasse=true;
    }

    bmeincbr[0]=new JRadioButton("alle Tischreihen",grupsec);
    bmeincbr[1]=new JRadioButton("nur eigene Tischreihen",!grupsec);
    // Ranganzeige 1 selects ranking after each round and 2 (the default) only at the end. Any
    // other stored value leaves both buttons unselected.
    bmeincbr[2]=new JRadioButton("nach jeder Runde",Integer.parseInt(einprop.getProperty("Ranganzeige","2"))==1);
    bmeincbr[5]=new JRadioButton("nur zum Turnierende",Integer.parseInt(einprop.getProperty("Ranganzeige","2"))==2);

    // When the property is missing, these result display options default to on for pairs and off
    // for teams.
    bmeincb[0]=new JCheckBox("Ergebnisse anzeigen",Boolean.valueOf(einprop.getProperty("ShowResult",""+!team)).booleanValue());
    bmeincb[1]=new JCheckBox("eigene Ergebnisse anzeigen",Boolean.valueOf(einprop.getProperty("ShowOwnResult",""+!team)).booleanValue());
    bmeincb[2]=new JCheckBox("Ergebnisse wiederholen",Boolean.valueOf(einprop.getProperty("RepeatResult",""+!team)).booleanValue());

    bmeincb[13]=new JCheckBox("nur Tischreihen der eigenen Klasse",grupklasse);
    bmeincb[13].setForeground(Color.blue);
    bmeincb[13].setToolTipText("<html><b>Nur</b> Bridgemate II; <br>\"überschreibt\" die beiden vorherigen Einstellungen<br>falls ausgewählt</html>");

    bmeincb[3]=new JCheckBox("Ergebnis in Prozenten anzeigen",Boolean.valueOf(einprop.getProperty("ShowPercentages",""+!team)).booleanValue());
    bmeincb[5]=new JCheckBox("Paarnummern bei Rundenbeginn anzeigen",Boolean.valueOf(einprop.getProperty("ShowPairNumbers","true")).booleanValue());
    if (team) bmeincb[5].setText("Teamnummern bei Rundenbeginn anzeigen");



    // Scoring type choice. The Team entry exists only for team rounds.
    bmein2combo[4]=new JComboBox();
    bmein2combo[4].setFont(f5);
    bmein2combo[4].setForeground(Color.blue);
    bmein2combo[4].addItem("Matchpunkte");
    bmein2combo[4].addItem("Butler");
    bmein2combo[4].addItem("Cross-IMPs");
    if (team) bmein2combo[4].addItem("Team");

    // Number of winners. Pairs default to 2 and switch to 1 when the qualification class, or for a
    // normal round any class 1..maxKlasse, is sorted as "1-Linie". Teams keep the first entry,
    // Auto.
    bmein2combo[5]=new JComboBox();
    bmein2combo[5].setForeground(Color.blue);
    bmein2combo[5].setFont(f5);
    bmein2combo[5].addItem("Auto");
    bmein2combo[5].addItem("1");
    bmein2combo[5].addItem("2");
    if (!team) {
      bmein2combo[5].setSelectedItem("2");
      if (klassenr==0 && "1-Linie".equals(klasse.sortierung)) bmein2combo[5].setSelectedItem("1");
      KlasseNeu3 klh;
      if (klassenr>0) {
        for (int i=1;i<=turnier.maxKlasse;i++) {
          klh=turnierfenster.klasse.elementAt(i-turnier.minKlasse);
          if ("1-Linie".equals(klh.sortierung)) bmein2combo[5].setSelectedItem("1");
        }
      }
    }


    bmeincb[6]=new JCheckBox("Kontrakte vorab senden",Boolean.valueOf(einprop.getProperty("IntermediateResults","false")).booleanValue());
    bmeincb[7]=new JCheckBox("Ausspiel eingeben",Boolean.valueOf(einprop.getProperty("LeadCard","true")).booleanValue());

    bmeincb[19]=new JCheckBox("Eingabe überprüfen",Boolean.valueOf(einprop.getProperty("TestLeadCard","false")).booleanValue());

    bmeincb[8]=new JCheckBox("Warnung bei Boardnummern außer Reihenfolge",Boolean.valueOf(einprop.getProperty("Boardorder","false")).booleanValue());
    // Member numbers, the blank check and the two per-round number options default to on for teams
    // and off for pairs.
    bmeincb[9]=new JCheckBox("Spielernummern eingeben",Boolean.valueOf(einprop.getProperty("MemberNumbers",""+team)).booleanValue());
    bmeincb[10]=new JCheckBox("Leerfelder nicht zulässig",Boolean.valueOf(einprop.getProperty("NoBlank",""+team)).booleanValue());
    bmeincb[17]=new JCheckBox("Nummerneingabe vor jeder Runde",Boolean.valueOf(einprop.getProperty("MemberNumbersjeRunde",""+team)).booleanValue());
    bmeincb[18]=new JCheckBox("Nummern bei nächster Runde vorgeben",Boolean.valueOf(einprop.getProperty("MemberNumbersSetDefault",""+team)).booleanValue());

    bmeincb[17].setForeground(Color.blue);
    bmeincb[18].setForeground(Color.blue);
    bmeincb[19].setForeground(Color.blue);


    bmeincb[11]=new JCheckBox("Verteilungen testen",Boolean.valueOf(einprop.getProperty("HandRecord","false")).booleanValue());
    bmeincb[12]=new JCheckBox("BMPro nach Durchgangsende schließen",Boolean.valueOf(einprop.getProperty("AutoShutDown","true")).booleanValue());
    bmeintf[0]=new WholeNumberField(Integer.parseInt(einprop.getProperty("AutoPoweroffTime","15")),2);
    bmeintf[1]=new WholeNumberField(Integer.parseInt(einprop.getProperty("VerificationTime","1")),2);

    // Per-round number entry and preset numbers are offered only to teams with version 3200 or
    // later. For example, bcsversion 3105 clears and disables both.
    if (team) {
      bmeincb[17].setEnabled(true);
      bmeincb[18].setEnabled(true);

      System.out.println("BCS-Version: "+bcsversion);

      if (bcsversion<3200) {
        bmeincb[17].setSelected(false);bmeincb[17].setEnabled(false);
        bmeincb[18].setSelected(false);bmeincb[18].setEnabled(false);
      }
    }
    else {
      bmeincb[17].setSelected(false);bmeincb[17].setEnabled(false);
      bmeincb[18].setSelected(false);bmeincb[18].setEnabled(false);
    }

    // Lead card validation also needs version 3200 or later.
    if (bcsversion<3200) {
      bmeincb[19].setSelected(false);
      bmeincb[19].setEnabled(false);
    }
    else {
      bmeincb[19].setEnabled(true);
    }


    // clamp the power-off time to 1..60
    bmeintf[0].addFocusListener(new FocusAdapter() {
        public void focusLost(FocusEvent fe) {
          if (bmeintf[0].getValue()>60) bmeintf[0].setValue(60);
          if (bmeintf[0].getValue()<1) bmeintf[0].setValue(1);
        }
      }
    );

    // clamp the verification time to 1..7
    bmeintf[1].addFocusListener(new FocusAdapter() {
        public void focusLost(FocusEvent fe) {
          if (bmeintf[1].getValue()>7) bmeintf[1].setValue(7);
          if (bmeintf[1].getValue()<1) bmeintf[1].setValue(1);
        }
      }
    );


    // Slots 4, 14, 15 and 16 are still null at this point. Slot 15 gets its font when it is
    // created further down.
    for (int i=0;i<20;i++) {if (bmeincb[i]!=null) bmeincb[i].setFont(f5);}

    bmeincbr[0].setFont(f5);bmeincbr[1].setFont(f5);
    bmeintf[0].setFont(f5);bmeintf[1].setFont(f5);

    // Two button groups keep section grouping and contract display mutually exclusive.
    ButtonGroup erganzeige = new ButtonGroup();
    erganzeige.add(bmeincbr[0]);erganzeige.add(bmeincbr[1]);

    boolean sym_buch=(Integer.parseInt(einprop.getProperty("ShowContract","0"))==0);
    bmeincbr[8]=new JRadioButton("Symbol",sym_buch);
    bmeincbr[9]=new JRadioButton("Buchstabe",!sym_buch);

    // Name transfer modes. The choice is saved as BDnamenvor: 1 from database, 0 preset, 3
    // combined, 4 external database, 2 none.
    bmeincbr[10]=new JRadioButton("Namen aus Database übernehmen");
    bmeincbr[11]=new JRadioButton("Namen vorgeben");
    bmeincbr[20]=new JRadioButton("Kombinierter Modus: Namen vorgeben / Eingabe DBV-Nr.");
    bmeincbr[20].setToolTipText("<html>In Merlin vorhandene Namen werden an das Bridgemate-System übergeben<br>Für noch nicht eingegebene Namen wird nach der DBV-Nummer gefragt.</html>");
    bmeincbr[12]=new JRadioButton("keine Namen übergeben");
    bmeincbr[8].setFont(f5);bmeincbr[9].setFont(f5);

    // These three listeners keep MemberNumbers consistent with the name mode: preset names clear
    // it, and database and combined modes set it.
    bmeincbr[11].addActionListener(new ActionListener()
      {public void actionPerformed(ActionEvent ae) {if (bmeincbr[11].isSelected()) {bmeincb[9].setSelected(false);}}});
    bmeincbr[10].addActionListener(new ActionListener()
      {public void actionPerformed(ActionEvent ae) {if (bmeincbr[10].isSelected()) {bmeincb[9].setSelected(true);}}});
    bmeincbr[20].addActionListener(new ActionListener()
      {public void actionPerformed(ActionEvent ae) {if (bmeincbr[20].isSelected()) {bmeincb[9].setSelected(true);}}});
    bmeincb[9].addActionListener(new ActionListener()
      {public void actionPerformed(ActionEvent ae) {
        // Ignored in create mode (neu 0). Otherwise, ticking MemberNumbers while preset names are
        // chosen switches to database names, or to no names if bmeincbr[3] exists and is selected.
        // Unticking it selects preset names.
        if (neu==0) return;
        if (bmeincb[9].isSelected()) {
          if (bmeincbr[11].isSelected()) {
            if (bmeincbr[3]!=null && bmeincbr[3].isSelected()) bmeincbr[12].setSelected(true);
            else bmeincbr[10].setSelected(true);
          }
        }
        else
          bmeincbr[11].setSelected(true);
        }});


    ButtonGroup gbsynan = new ButtonGroup();gbsynan.add(bmeincbr[8]);gbsynan.add(bmeincbr[9]);

    bmein2combo[2]=new JComboBox();

    // ScorePoints 0 shows scores from North/South's view, 1 from the declarer's view.
    bmeincbr[16]=new JRadioButton("von Nord/Süd",(Integer.parseInt(einprop.getProperty("ScorePoints","0"))==0));
    bmeincbr[17]=new JRadioButton("des Alleinspielers",(Integer.parseInt(einprop.getProperty("ScorePoints","0"))==1));

    ButtonGroup gbasvon = new ButtonGroup();gbasvon.add(bmeincbr[16]);gbasvon.add(bmeincbr[17]);

    bmein2combo[3]=new JComboBox();

    JPanel p3=new JPanel();
    JPanel p2=new JPanel();

    GridBagLayout gb3=new GridBagLayout();
    GridBagLayout gb2=new GridBagLayout();
    GridBagConstraints c2=new GridBagConstraints();
    p2.setLayout(gb2);
    p3.setLayout(gb3);

    // c2 is one shared GridBagConstraints used for every panel. Fields not set again (fill,
    // anchor, weightx, gridheight, insets) carry over from the previous use, so reordering these
    // blocks changes the layout.
    c2.gridx=0;     c2.gridy=0;     c2.gridwidth=2;  c2.fill=GridBagConstraints.NONE;   c2.anchor=GridBagConstraints.WEST;
    gb2.setConstraints(bmeincb[0],c2);p2.add(bmeincb[0]);

    c2.gridx=0;     c2.gridy=1;     c2.insets=new Insets(0,20,0,0);
    gb2.setConstraints(bmeincb[1],c2);p2.add(bmeincb[1]);

    c2.gridx=0;     c2.gridy=2;     c2.insets=new Insets(0,20,0,0);
    gb2.setConstraints(bmeincb[2],c2);p2.add(bmeincb[2]);

    // Index 0 is "alle" and index n shows n, so the stored MaximumResult index equals the number
    // of results shown, up to 127.
    JLabel la2=new JLabel("nur die höchsten");
    la2.setFont(f5);
    c2.gridx=0;     c2.gridy=3;     c2.gridwidth=1;  c2.insets=new Insets(0,40,0,0);
    gb2.setConstraints(la2,c2);p2.add(la2);
    bmein2combo[2].setFont(f5);
    bmein2combo[2].addItem("alle");
    for (int i=1;i<128;i++) bmein2combo[2].addItem(""+i);
    bmein2combo[2].setSelectedIndex(Integer.parseInt(einprop.getProperty("MaximumResult","0")));
    c2.gridx=1;     c2.gridy=3;     c2.gridwidth=1;  c2.insets=new Insets(0,10,0,0);
    gb2.setConstraints(bmein2combo[2],c2);p2.add(bmein2combo[2]);



    c2.gridx=0;     c2.gridy=4;     c2.gridwidth=2;  c2.insets=new Insets(0,0,0,0);
    gb2.setConstraints(bmeincb[3],c2);p2.add(bmeincb[3]);

    // Rows follow gridy, not insertion order. The own-class checkbox at row 8 ends up below the
    // row-7 radio button that is added after it.
    c2.gridx=0;     c2.gridy=6;     c2.gridwidth=2;  c2.insets=new Insets(0,0,0,0);
    gb2.setConstraints(bmeincbr[0],c2);p2.add(bmeincbr[0]);

    c2.gridx=0;     c2.gridy=8;     c2.insets=new Insets(0,0,0,0);
    gb2.setConstraints(bmeincb[13],c2);p2.add(bmeincb[13]);

    c2.gridx=0;     c2.gridy=7;     c2.insets=new Insets(0,0,0,0);
    gb2.setConstraints(bmeincbr[1],c2);p2.add(bmeincbr[1]);



    JPanel p4=new JPanel();
    GridBagLayout gb4=new GridBagLayout();
    p4.setLayout(gb4);

    JLabel la4=new JLabel("Anzeige der Punkte und Prozente aus Sicht");
    la4.setFont(f5);
    c2.gridx=0;     c2.gridy=0;     c2.gridwidth=2;  c2.insets=new Insets(0,0,0,0);
    gb4.setConstraints(la4,c2);p4.add(la4);
    bmeincbr[16].setFont(f5);
    c2.gridx=0;     c2.gridy=1;     c2.gridwidth=1;  c2.insets=new Insets(0,0,0,0);
    gb4.setConstraints(bmeincbr[16],c2);p4.add(bmeincbr[16]);
    bmeincbr[17].setFont(f5);
    c2.gridx=1;     c2.gridy=1;     c2.gridwidth=1;  c2.insets=new Insets(0,10,0,0);
    gb4.setConstraints(bmeincbr[17],c2);p4.add(bmeincbr[17]);


    JLabel la5=new JLabel("Ergebniseingabe als");
    la5.setFont(f5);
    c2.gridx=0;     c2.gridy=2;     c2.gridwidth=2;  c2.insets=new Insets(5,0,0,0);
    gb4.setConstraints(la5,c2);p4.add(la5);
    bmein2combo[3].setFont(f5);
    bmein2combo[3].addItem("Über-/Unterstiche");
    bmein2combo[3].addItem("Anzahl der insgesamt gewonnenen Stiche");
    bmein2combo[3].addItem("Amerikanische Methode");
    bmein2combo[3].setSelectedIndex(Integer.parseInt(einprop.getProperty("ResultMethode","0")));
    c2.gridx=0;     c2.gridy=3;     c2.gridwidth=2;  c2.insets=new Insets(0,0,0,0);
    gb4.setConstraints(bmein2combo[3],c2);p4.add(bmein2combo[3]);



    c2.gridx=0;     c2.gridy=4;     c2.insets=new Insets(5,0,0,0);
    gb4.setConstraints(bmeincb[5],c2);p4.add(bmeincb[5]);
    c2.gridx=0;     c2.gridy=5;     c2.insets=new Insets(0,0,0,0);
    gb4.setConstraints(bmeincb[6],c2);p4.add(bmeincb[6]);
    c2.gridx=0;     c2.gridy=6;     c2.insets=new Insets(0,0,0,0);
    gb4.setConstraints(bmeincb[8],c2);p4.add(bmeincb[8]);
    c2.gridx=0;     c2.gridy=7;     c2.insets=new Insets(5,0,0,0);
    gb4.setConstraints(bmeincb[12],c2);p4.add(bmeincb[12]);


    JPanel p5=new JPanel();
    GridBagLayout gb5=new GridBagLayout();
    p5.setLayout(gb5);



    JLabel la3=new JLabel("Farbsymbole anzeigen als");
    la3.setFont(f5);
    // GridBagLayout gives empty rows no height, so starting this panel at row 7 looks the same as
    // starting at row 0.
    c2.gridx=0;     c2.gridy=7;     c2.gridwidth=2;  c2.insets=new Insets(0,0,0,0);
    gb5.setConstraints(la3,c2);p5.add(la3);
    c2.gridx=0;     c2.gridy=8;     c2.insets=new Insets(0,5,0,0);   c2.gridwidth=1;
    gb5.setConstraints(bmeincbr[8],c2);p5.add(bmeincbr[8]);
    c2.gridx=1;     c2.gridy=8;     c2.insets=new Insets(0,5,0,0);   c2.gridwidth=1;
    gb5.setConstraints(bmeincbr[9],c2);p5.add(bmeincbr[9]);




    JPanel p6=new JPanel();
    GridBagLayout gb6=new GridBagLayout();
    p6.setLayout(gb6);

    c2.gridx=0;     c2.gridy=0;     c2.weightx=0.;   c2.insets=new Insets(0,0,0,0);
    gb6.setConstraints(bmeincb[7],c2);p6.add(bmeincb[7]);
    c2.gridx=0;     c2.gridy=1;     c2.weightx=0.;   c2.insets=new Insets(0,20,0,0);
    gb6.setConstraints(bmeincb[19],c2);p6.add(bmeincb[19]);

    c2.gridx=0;     c2.gridy=2;     c2.insets=new Insets(0,0,0,0);
    gb6.setConstraints(bmeincb[9],c2);p6.add(bmeincb[9]);
    c2.gridx=0;     c2.gridy=3;     c2.insets=new Insets(0,20,0,0);
    gb6.setConstraints(bmeincb[10],c2);p6.add(bmeincb[10]);
    c2.gridx=0;     c2.gridy=4;     c2.insets=new Insets(0,20,0,0);
    gb6.setConstraints(bmeincb[17],c2);p6.add(bmeincb[17]);
    c2.gridx=0;     c2.gridy=5;     c2.insets=new Insets(0,20,0,0);
    gb6.setConstraints(bmeincb[18],c2);p6.add(bmeincb[18]);




    JPanel p7a=new JPanel();
    GridBagLayout gb7a=new GridBagLayout();
    p7a.setLayout(gb7a);

    JLabel labelh2 = new JLabel("Scoreart ");
    labelh2.setFont(f5);
    c2.gridx=0;     c2.gridy=4;     c2.gridwidth=1;  c2.insets=new Insets(0,0,0,5);
    gb7a.setConstraints(labelh2,c2);p7a.add(labelh2);

    c2.gridx=1;     c2.gridy=4;     c2.gridwidth=1;  c2.insets=new Insets(0,0,0,0);
    gb7a.setConstraints(bmein2combo[4],c2);p7a.add(bmein2combo[4]);

    JLabel labelh3 = new JLabel("Anzahl Gewinner ");
    labelh3.setFont(f5);
    c2.gridx=0;     c2.gridy=5;     c2.gridwidth=1;  c2.insets=new Insets(0,0,0,5);
    gb7a.setConstraints(labelh3,c2);p7a.add(labelh3);

    c2.gridx=1;     c2.gridy=5;     c2.gridwidth=1;  c2.insets=new Insets(0,0,0,0);
    gb7a.setConstraints(bmein2combo[5],c2);p7a.add(bmein2combo[5]);



    JPanel p7=new JPanel();
    GridBagLayout gb7=new GridBagLayout();
    p7.setLayout(gb7);

    JLabel la6=new JLabel("Ausschaltzeit ");
    la6.setFont(f5);
    c2.gridx=0;     c2.gridy=0;     c2.gridwidth=1;  c2.insets=new Insets(0,0,0,0);
    gb7.setConstraints(la6,c2);p7.add(la6);
    JLabel la6a=new JLabel("sec");
    la6a.setFont(f5);
    c2.gridx=2;     c2.gridy=0;     c2.gridwidth=1;  c2.insets=new Insets(0,5,0,0);
    gb7.setConstraints(la6a,c2);p7.add(la6a);
    c2.gridx=1;     c2.gridy=0;     c2.gridwidth=1;  c2.insets=new Insets(0,0,0,0);
    gb7.setConstraints(bmeintf[0],c2);p7.add(bmeintf[0]);

    JLabel la7=new JLabel("Kontrollaufforderung ");
    la7.setFont(f5);
    c2.gridx=0;     c2.gridy=1;     c2.gridwidth=1;  c2.insets=new Insets(0,0,0,0);
    gb7.setConstraints(la7,c2);p7.add(la7);
    c2.gridx=1;     c2.gridy=1;     c2.gridwidth=1;  c2.insets=new Insets(0,0,0,0);
    gb7.setConstraints(bmeintf[1],c2);p7.add(bmeintf[1]);
    JLabel la7a=new JLabel("sec");
    la7a.setFont(f5);
    c2.gridx=2;     c2.gridy=1;     c2.gridwidth=1;  c2.insets=new Insets(0,5,0,0);
    gb7.setConstraints(la7a,c2);p7.add(la7a);



    p7a.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Scoreeinstellungen", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.PLAIN,12)), p7a.getBorder()));
    p7.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Zeiteinstellungen", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.PLAIN,12)), p7.getBorder()));

    p5.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Kontraktanzeige", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.PLAIN,12)), p5.getBorder()));
    p6.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Optionale Eingaben", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.PLAIN,12)), p6.getBorder()));
    p2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Ergebnisanzeige", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.PLAIN,12)), p2.getBorder()));
    p4.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Allgemeine Eigenschaften", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.PLAIN,12)), p4.getBorder()));

    JPanel pIIc2=new JPanel();
    GridBagLayout gbIIc2=new GridBagLayout();
    pIIc2.setLayout(gbIIc2);

    pIIc2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Anzeigeformat", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.PLAIN,12)), pIIc2.getBorder()));


    p3.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Einstellungen für Bridgemate Control Software", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.BOLD,12)), p3.getBorder()));
    // Wraps the titled border in a 2-pixel empty border on the outside.
    p3.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2),p3.getBorder()));

    JPanel p8=new JPanel();
    GridBagLayout gb8=new GridBagLayout();
    p8.setLayout(gb8);
    p8.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Voreinstellungen sichern", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.BOLD,12)), p8.getBorder()));



    // Results overview format. Its index is saved as Ergebnisanzeige and written to the Settings
    // column BM2ResultsOverview.
    bmein2combo[1]=new JComboBox();
    bmein2combo[1].setFont(f5);
    bmein2combo[1].setForeground(Color.blue);
    bmein2combo[1].addItem("Frequenztabelle, 6 Zeilen, 1 Spalte");
    bmein2combo[1].addItem("Frequenztabelle, 6 Zeilen, 2 Spalten");
    bmein2combo[1].addItem("Frequenztabelle, 4 Zeilen, 1 Spalte");
    bmein2combo[1].addItem("Boardzettel, 6 Zeilen, 1 Spalte");
    bmein2combo[1].addItem("Boardzettel, 6 Zeilen, 2 Spalten");
    bmein2combo[1].addItem("Boardzettel, 4 Zeilen, 1 Spalte");
    bmein2combo[1].setSelectedIndex(Integer.parseInt(einprop.getProperty("Ergebnisanzeige","0")));


    // The layout combo stretches across both columns of the result panel.
    c2.gridx=0;     c2.gridy=10;     c2.insets=new Insets(5,0,0,0);
    c2.gridwidth=2; c2.fill=GridBagConstraints.HORIZONTAL;
    gb2.setConstraints(bmein2combo[1],c2);p2.add(bmein2combo[1]);




    // Save row: the button on the left, the MerlinAuto checkbox on the right.
    JButton busave=new JButton("speichern");
    busave.setFont(f5);
    c2.gridx=0;     c2.gridy=0;     c2.gridwidth=1; c2.gridheight=1;
    c2.insets=new Insets(0,0,0,10); c2.fill=GridBagConstraints.HORIZONTAL;
    gb8.setConstraints(busave,c2);p8.add(busave);

    // MerlinAuto is always created ticked here, whatever value is stored.
    bmeincb[15]=new JCheckBox("<html>\"Tischreihengruppierung\" <br>von Merlin vorgeben lassen</html>",true);
    bmeincb[15].setFont(f5);
    c2.gridx=1;     c2.gridy=0;     c2.gridwidth=1; c2.gridheight=1;
    c2.insets=new Insets(0,10,0,0); c2.fill=17;
    gb8.setConstraints(bmeincb[15],c2);p8.add(bmeincb[15]);

    // stores the current settings as defaults in the ini directory
    busave.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Uses the same keys as the .ein file written by getzuordnungen, so the next
          // geteinstellungen call reads these defaults back.
          Properties prop=new Properties();
          prop.setProperty("ShowResult",""+bmeincb[0].isSelected());
          prop.setProperty("ShowOwnResult",""+bmeincb[1].isSelected());
          prop.setProperty("RepeatResult",""+bmeincb[2].isSelected());
          prop.setProperty("MaximumResult",""+bmein2combo[2].getSelectedIndex());

          prop.setProperty("ShowPercentages",""+bmeincb[3].isSelected());
          prop.setProperty("GroupSections",""+bmeincbr[0].isSelected());

          prop.setProperty("GroupKlassen",""+bmeincb[13].isSelected());

          if (bmeincbr[16].isSelected()) prop.setProperty("ScorePoints","0");
          else prop.setProperty("ScorePoints","1");
          prop.setProperty("ResultMethode",""+bmein2combo[3].getSelectedIndex());
          prop.setProperty("ShowPairNumbers",""+bmeincb[5].isSelected());
          prop.setProperty("IntermediateResults",""+bmeincb[6].isSelected());
          prop.setProperty("AutoPoweroffTime",""+bmeintf[0].getText());
          prop.setProperty("VerificationTime",""+bmeintf[1].getText());

          if (bmeincbr[8].isSelected()) prop.setProperty("ShowContract","0");
          else prop.setProperty("ShowContract","1");

          prop.setProperty("LeadCard",""+bmeincb[7].isSelected());
          prop.setProperty("TestLeadCard",""+bmeincb[19].isSelected());
          prop.setProperty("MemberNumbers",""+bmeincb[9].isSelected());
          prop.setProperty("NoBlank",""+bmeincb[10].isSelected());
          prop.setProperty("MemberNumbersjeRunde",""+bmeincb[17].isSelected());
          prop.setProperty("MemberNumbersSetDefault",""+bmeincb[18].isSelected());

          prop.setProperty("Boardorder",""+bmeincb[8].isSelected());
          prop.setProperty("HandRecord",""+bmeincb[11].isSelected());
          prop.setProperty("AutoShutDown",""+bmeincb[12].isSelected());
          prop.setProperty("MerlinAuto",""+bmeincb[15].isSelected());

          prop.setProperty("TDPin",""+bmein2tf[0].getText());
          prop.setProperty("TDnp",""+bmein2cb[0].isSelected());
          prop.setProperty("TDCall",""+bmein2cb[20].isSelected());
          prop.setProperty("BDtogo",""+bmein2cb[1].isSelected());
          prop.setProperty("BDErgrunde",""+bmein2cb[2].isSelected());
          prop.setProperty("BDErgauto",""+bmein2cb[7].isSelected());
          prop.setProperty("BDErgkill",""+bmein2cb[3].isSelected());
          prop.setProperty("BDmove",""+bmein2cb[4].isSelected());
          prop.setProperty("BDbdnr",""+bmein2cb[5].isSelected());
          prop.setProperty("BDbdnr0",""+bmein2cb[19].isSelected());
          prop.setProperty("Rang",""+bmein2cb[6].isSelected());
          prop.setProperty("RecapEnde",""+bmein2cb[8].isSelected());

          // With neither recap button selected, Recapanzeige is left out and later loads as 1.
          if (bmeincbr[6].isSelected()) prop.setProperty("Recapanzeige","1");
          else if (bmeincbr[7].isSelected()) prop.setProperty("Recapanzeige","2");

          prop.setProperty("Reset",""+bmein2cb[9].isSelected());
          prop.setProperty("Reizung",""+bmein2cb[10].isSelected());
          prop.setProperty("Abspiel",""+bmein2cb[11].isSelected());
          prop.setProperty("Abspieltesten",""+bmein2cb[13].isSelected());
          prop.setProperty("Verteilungen",""+bmein2cb[12].isSelected());

          prop.setProperty("Namenanzeige",""+bmein2combo[0].getSelectedIndex());

          prop.setProperty("Ergebnisanzeige",""+bmein2combo[1].getSelectedIndex());

          if (bmeincbr[2].isSelected()) prop.setProperty("Ranganzeige","1");
          else if (bmeincbr[5].isSelected()) prop.setProperty("Ranganzeige","2");

          // Same codes as read back in the naneu branch: 1 database, 2 none, 3 combined, 4
          // external, 0 preset.
          if (bmeincbr[10].isSelected()) prop.setProperty("BDnamenvor","1");
          else if (bmeincbr[12].isSelected()) prop.setProperty("BDnamenvor","2");
          else if (bmeincbr[20].isSelected()) prop.setProperty("BDnamenvor","3");
          else if (plnamerb3a.isSelected()) prop.setProperty("BDnamenvor","4");
          else prop.setProperty("BDnamenvor","0");

          // Number entry mode is 0..2 from the three number radios, or 3 in combined mode; the
          // external database choice overrides all of them with 4. Values above 2 are not restored
          // on load.
          if (bmeincbr[13].isSelected()) prop.setProperty("BDnamenvormod","0");
          else if (bmeincbr[14].isSelected()) prop.setProperty("BDnamenvormod","1");
          else if (bmeincbr[15].isSelected()) prop.setProperty("BDnamenvormod","2");
          else if (bmeincbr[20].isSelected()) prop.setProperty("BDnamenvormod","3");
          if (plnamerb3a.isSelected()) prop.setProperty("BDnamenvormod","4");

          prop.setProperty("HandRecordEin",""+bmein2cb[14].isSelected());
          prop.setProperty("HandRecordAus",""+bmein2cb[15].isSelected());
          if (bmeincbr[18].isSelected()) prop.setProperty("HandRecordEinWann","1");
          else prop.setProperty("HandRecordEinWann","0");


          try {
            // Defaults go to bmein.ein, to bmtein.ein for teams or to bmiein.ein for individual
            // tournaments, in the ini folder below direct. getzuordnungen reads the same names.
            String datname="bmein.ein";
            if (team ) datname="bmtein.ein";
            if (individual ) datname="bmiein.ein";

            // The path is built from direct plus "/ini/". Any exception while writing is caught
            // below and reported in a message.
            try (FileOutputStream out=new FileOutputStream(direct+"/ini/"+datname)) {
              prop.store(out,"Merlin Bridgemateeinstellungen");
            }
          }
          catch (Exception e1) {
            JOptionPane.showMessageDialog(null,"Die Voreinstellungen konnten nicht gespeichert werden:\n"+e1,"Merlin - Fehler",JOptionPane.ERROR_MESSAGE);
          }
        }
      }
    );

    // Left column: result display and general settings; the director options are added further
    // down.
    spalte1.add(p2);
    spalte1.add(p4);
    Component hg=Box.createHorizontalStrut(20);
    c2.gridx=1;     c2.gridy=0;     c2.gridwidth=1; c2.gridheight=4; c2.weightx=0.;
    c2.insets=new Insets(0,0,0,0);
    gb3.setConstraints(hg,c2);p3.add(hg);

    spalte2.add(p7);
    spalte2.add(p5);
    spalte2.add(p6);

    JPanel pIIc=new JPanel();
    GridBagLayout gbIIc=new GridBagLayout();
    pIIc.setLayout(gbIIc);

    pIIc.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Spielernamenanzeige", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.PLAIN,12)), pIIc.getBorder()));

    // Player name display: none, every round, or first round only. Saved as Namenanzeige and
    // written to BM2ShowPlayerNames.
    bmein2combo[0]=new JComboBox();
    bmein2combo[0].setFont(f5);
    bmein2combo[0].setForeground(Color.blue);
    bmein2combo[0].addItem("keine Namen anzeigen");
    bmein2combo[0].addItem("Namen bei jeder Runde anzeigen");
    bmein2combo[0].addItem("Namen nur bei der ersten Runde anzeigen");
    bmein2combo[0].setSelectedIndex(Integer.parseInt(einprop.getProperty("Namenanzeige","1")));


    c2.gridx=1;     c2.gridy=0;     c2.gridwidth=1;  c2.gridheight=1;
    gbIIc.setConstraints(bmein2combo[0],c2);pIIc.add(bmein2combo[0]);

    JPanel pIId=new JPanel();
    GridBagLayout gbIId=new GridBagLayout();
    pIId.setLayout(gbIId);
    pIId.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Spielernamenerfassung", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.PLAIN,12)), pIId.getBorder()));

    bmeincbr[11].setFont(f5);bmeincbr[11].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=0;     c2.gridwidth=1;
    gbIId.setConstraints(bmeincbr[11],c2);pIId.add(bmeincbr[11]);

    bmeincbr[10].setFont(f5);bmeincbr[10].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=1;     c2.gridwidth=1;
    gbIId.setConstraints(bmeincbr[10],c2);pIId.add(bmeincbr[10]);

    // Sub-options for how players identify themselves, stored by position as BDnamenvormod 0, 1
    // and 2.
    bmeincbr[13]=new JRadioButton("Eingabe DBV-Nr");
    bmeincbr[13].setToolTipText("<html>Einfügen aller Einträge der Mitgliederliste (mit DBV-Nr.) in die Datenbank<br>Eingabe der DBV-Mitgliedsnummer in die Bridgemates</html>");
    bmeincbr[13].setFont(f5);
    bmeincbr[13].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=2;     c2.gridwidth=1;  c2.insets=new Insets(0,20,0,0);
    gbIId.setConstraints(bmeincbr[13],c2);pIId.add(bmeincbr[13]);


    bmeincbr[14]=new JRadioButton("Eingabe Dateiindex");
    bmeincbr[14].setToolTipText("<html>Einfügen aller Einträge der Mitgliederliste in die Datenbank<br>Eingabe des Dateiindex in die Bridgemates</html>");
    bmeincbr[14].setFont(f5);
    bmeincbr[14].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=3;     c2.gridwidth=1;   c2.insets=new Insets(0,20,0,0);
    gbIId.setConstraints(bmeincbr[14],c2);pIId.add(bmeincbr[14]);

    bmeincbr[15]=new JRadioButton("Eingabe Spieler-Nr.");
    bmeincbr[15].setToolTipText("<html>Einfügen aller eingegebenen Namen in die Datenbank<br>Eingabe der Spielernummern in die Bridgemates</html>");
    bmeincbr[15].setFont(f5);
    bmeincbr[15].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=4;     c2.gridwidth=1;   c2.insets=new Insets(0,20,0,0);
    gbIId.setConstraints(bmeincbr[15],c2);pIId.add(bmeincbr[15]);


    bmeincbr[20].setFont(f5);bmeincbr[20].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=5;     c2.gridwidth=1;   c2.insets=new Insets(0,0,0,0);
    gbIId.setConstraints(bmeincbr[20],c2);pIId.add(bmeincbr[20]);

    plnamerb3a=new JRadioButton("Namen aus externer Datenbank übernehmen");
    plnamerb3a.setFont(f5);plnamerb3a.setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=6;     c2.gridwidth=1;   c2.insets=new Insets(0,0,0,0);
    gbIId.setConstraints(plnamerb3a,c2);pIId.add(plnamerb3a);




    bmeincbr[12].setFont(f5);
    c2.gridx=0;     c2.gridy=7;     c2.gridwidth=1;   c2.insets=new Insets(0,0,0,0);
    gbIId.setConstraints(bmeincbr[12],c2);pIId.add(bmeincbr[12]);



    // The five name modes form one group; the three input types form another.
    ButtonGroup bgnamueb = new ButtonGroup();bgnamueb.add(bmeincbr[11]);bgnamueb.add(bmeincbr[10]);bgnamueb.add(plnamerb3a);bgnamueb.add(bmeincbr[12]);bgnamueb.add(bmeincbr[20]);

    // External names need namen/BMPlayerDB.MDB relative to the working directory. Without that
    // file the choice is disabled.
    if (!new File("namen/BMPlayerDB.MDB").exists()) {
      plnamerb3a.setEnabled(false);
    }

    ButtonGroup bgnamueb2 = new ButtonGroup();bgnamueb2.add(bmeincbr[13]);bgnamueb2.add(bmeincbr[14]);bgnamueb2.add(bmeincbr[15]);
    // Entry by player number is offered only to teams.
    if (!team) bmeincbr[15].setEnabled(false);

    // Defaults when nothing is stored: pairs use preset names (0) and input type 0; teams use
    // database names (1) and input type 2.
    int helpi=0;
    if (team) helpi=1;
    if (naneu) {
      int helpi3=Integer.parseInt(einprop.getProperty("BDnamenvor",""+helpi));
      if (helpi3==1) bmeincbr[10].setSelected(true);
      else if (helpi3==2) bmeincbr[12].setSelected(true);
      else if (helpi3==3) bmeincbr[20].setSelected(true);
      else if (helpi3==4) plnamerb3a.setSelected(true);
      else bmeincbr[11].setSelected(true);

      int helpi2=0;
      if (team) helpi2=2;
      helpi=Integer.parseInt(einprop.getProperty("BDnamenvormod",""+helpi2));
      // A stored input type outside 0..2 leaves the group unselected.
      if (helpi>=0 && helpi<=2) bmeincbr[13+helpi].setSelected(true);
    }
    else {
      if (namodein[0]==1) bmeincbr[10].setSelected(true);
      else if (namodein[0]==2) bmeincbr[12].setSelected(true);
      else if (namodein[0]==3) bmeincbr[20].setSelected(true);
      else if (namodein[0]==4) plnamerb3a.setSelected(true);
      else bmeincbr[11].setSelected(true);
      // namodein[1] must be 0..2, as written by getzuordnungen, because it is added to 13 to pick
      // the radio button.
      bmeincbr[13+namodein[1]].setSelected(true);
    }


    spalte2.add(pIId);
    spalte2.add(pIIc);

    // p3 columns: 0 is the left column, 1 and 3 are spacer struts, 2 is the middle column and 4 is
    // the right column pII.
    c2.gridx=2;     c2.gridy=0;     c2.gridwidth=1; c2.gridheight=5; c2.weightx=0.;
    gb3.setConstraints(spalte2,c2);p3.add(spalte2);

    Component hg2=Box.createHorizontalStrut(20);
    c2.gridx=3;     c2.gridy=0;     c2.gridwidth=1; c2.gridheight=4; c2.weightx=0.;
    gb3.setConstraints(hg2,c2);p3.add(hg2);


    // The save panel spans all five columns in row 8 below the columns.
    c2.gridx=0;     c2.gridy=8;     c2.gridwidth=5; c2.gridheight=1; c2.fill=GridBagConstraints.HORIZONTAL; c2.anchor=GridBagConstraints.SOUTH;
    gb3.setConstraints(p8,c2);p3.add(p8);


    JPanel pII=new JPanel();
    GridBagLayout gbII=new GridBagLayout();
    pII.setLayout(gbII);

    c2.gridx=0;     c2.gridy=0;     c2.gridwidth=1; c2.gridheight=1;
    gbII.setConstraints(p7a,c2);pII.add(p7a);

    JPanel pIIa=new JPanel();
    GridBagLayout gbIIa=new GridBagLayout();
    pIIa.setLayout(gbIIa);

    JLabel lII1=new JLabel("TL-Pin:");
    lII1.setFont(f5);lII1.setForeground(Color.blue);
    // fill, anchor and weightx are reset because earlier placements changed them on the shared c2.
    c2.gridx=0;     c2.gridy=0;     c2.gridwidth=1; c2.gridheight=1; c2.weightx=0.; c2.fill=GridBagConstraints.NONE;  c2.anchor=GridBagConstraints.WEST;
    c2.insets=new Insets(0,5,0,0);
    gbIIa.setConstraints(lII1,c2);pIIa.add(lII1);
    // Director PIN, default "0000". getzuordnungen writes only its first four characters to the
    // database.
    bmein2tf[0] = new JTextField(einprop.getProperty("TDPin","0000"),4);
    bmein2tf[0].setFont(f5);bmein2tf[0].setForeground(Color.blue);
    c2.gridx=1;     c2.gridy=0;     c2.gridwidth=1; c2.weightx=1.;  c2.insets=new Insets(0,5,0,0); c2.fill=GridBagConstraints.HORIZONTAL;
    gbIIa.setConstraints(bmein2tf[0],c2);pIIa.add(bmein2tf[0]);


    bmein2cb[0]=new JCheckBox("TL-Bestätigung für Nicht gespielt",Boolean.valueOf(einprop.getProperty("TDnp","false")).booleanValue());
    bmein2cb[0].setFont(f5);bmein2cb[0].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=1;     c2.gridwidth=2; c2.insets=new Insets(0,0,0,0);
    gbIIa.setConstraints(bmein2cb[0],c2);pIIa.add(bmein2cb[0]);

    bmein2cb[20]=new JCheckBox("TL-Ruf aktivieren",Boolean.valueOf(einprop.getProperty("TDCall","false")).booleanValue());
    bmein2cb[20].setFont(f5);bmein2cb[20].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=2;     c2.gridwidth=2; c2.insets=new Insets(0,0,0,0);
    gbIIa.setConstraints(bmein2cb[20],c2);pIIa.add(bmein2cb[20]);



    pIIa.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Optionen für Turnierleiter", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.PLAIN,12)), pIIa.getBorder()));

    JPanel pIIb=new JPanel();
    GridBagLayout gbIIb=new GridBagLayout();
    pIIb.setLayout(gbIIb);

    pIIb.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Weitere Optionen", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.PLAIN,12)), pIIb.getBorder()));



    bmein2cb[1]=new JCheckBox("Anzahl der noch zuspielenden Boards anzeigen",Boolean.valueOf(einprop.getProperty("BDtogo","true")).booleanValue());
    bmein2cb[1].setFont(f5);bmein2cb[1].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=2;     c2.gridwidth=2; c2.gridheight=1;
    gbIIb.setConstraints(bmein2cb[1],c2);pIIb.add(bmein2cb[1]);

    bmein2cb[2]=new JCheckBox("Ergebnisübersicht der aktuellen Runde ermöglichen",Boolean.valueOf(einprop.getProperty("BDErgrunde","true")).booleanValue());
    bmein2cb[2].setFont(f5);bmein2cb[2].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=3;     c2.gridwidth=2;
    gbIIb.setConstraints(bmein2cb[2],c2);pIIb.add(bmein2cb[2]);

    bmein2cb[7]=new JCheckBox("auto. Ergebnisübersicht bei Rundenende",Boolean.valueOf(einprop.getProperty("BDErgauto","true")).booleanValue());
    bmein2cb[7].setFont(f5);bmein2cb[7].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=5;     c2.gridwidth=2;
    gbIIb.setConstraints(bmein2cb[7],c2);pIIb.add(bmein2cb[7]);


    bmein2cb[3]=new JCheckBox("Scorelöschungen durch Spieler ermöglichen",Boolean.valueOf(einprop.getProperty("BDErgkill","true")).booleanValue());
    bmein2cb[3].setFont(f5);bmein2cb[3].setForeground(Color.blue);
    // Placed at row 4, between the round overview (row 3) and the automatic overview (row 5), and
    // indented as their sub-option.
    c2.gridx=0;     c2.gridy=4;     c2.gridwidth=2;  c2.insets=new Insets(0,20,0,0);
    gbIIb.setConstraints(bmein2cb[3],c2);pIIb.add(bmein2cb[3]);

    bmein2cb[4]=new JCheckBox("Anzeige der Sitzposition der nächsten Runde",Boolean.valueOf(einprop.getProperty("BDmove",""+!team)).booleanValue());
    bmein2cb[4].setFont(f5);bmein2cb[4].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=6;     c2.gridwidth=2;    c2.insets=new Insets(0,0,0,0);
    gbIIb.setConstraints(bmein2cb[4],c2);pIIb.add(bmein2cb[4]);

    bmein2cb[5]=new JCheckBox("Boardnummernvorgabe",Boolean.valueOf(einprop.getProperty("BDbdnr","false")).booleanValue());
    bmein2cb[5].setFont(f5);bmein2cb[5].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=0;     c2.gridwidth=2;
    gbIIb.setConstraints(bmein2cb[5],c2);pIIb.add(bmein2cb[5]);

    bmein2cb[19]=new JCheckBox("erste Boardnummer nicht vorgeben",Boolean.valueOf(einprop.getProperty("BDbdnr0","true")).booleanValue());
    bmein2cb[19].setFont(f5);bmein2cb[19].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=1;     c2.gridwidth=2; c2.insets=new Insets(0,20,0,0);
    gbIIb.setConstraints(bmein2cb[19],c2);pIIb.add(bmein2cb[19]);


    bmein2cb[6]=new JCheckBox("Platzierung anzeigen",Boolean.valueOf(einprop.getProperty("Rang","false")).booleanValue());
    bmein2cb[6].setFont(f5);bmein2cb[6].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=7;     c2.gridwidth=2; c2.insets=new Insets(0,0,0,0);
    gbIIb.setConstraints(bmein2cb[6],c2);pIIb.add(bmein2cb[6]);

    bmeincbr[2].setFont(f5);bmeincbr[2].setForeground(Color.blue);
    bmeincbr[5].setFont(f5);bmeincbr[5].setForeground(Color.blue);

    ButtonGroup anzeigegr = new ButtonGroup();
    anzeigegr.add(bmeincbr[2]);anzeigegr.add(bmeincbr[5]);

    c2.gridx=0;     c2.gridy=8;     c2.gridwidth=1; c2.insets=new Insets(0,20,0,0);
    gbIIb.setConstraints(bmeincbr[2],c2);pIIb.add(bmeincbr[2]);
    c2.gridx=1;     c2.gridy=8;     c2.gridwidth=1; c2.insets=new Insets(0,10,0,0);
    gbIIb.setConstraints(bmeincbr[5],c2);pIIb.add(bmeincbr[5]);

    bmein2cb[8]=new JCheckBox("Ergebnisübersicht nach Turnierende ",Boolean.valueOf(einprop.getProperty("RecapEnde","true")).booleanValue());
    bmein2cb[8].setFont(f5);bmein2cb[8].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=9;     c2.gridwidth=2;    c2.insets=new Insets(0,0,0,0);
    gbIIb.setConstraints(bmein2cb[8],c2);pIIb.add(bmein2cb[8]);

    bmeincbr[6]=new JRadioButton("Anzeige in %",(Integer.parseInt(einprop.getProperty("Recapanzeige","1"))==1));
    bmeincbr[7]=new JRadioButton("Anzeige in MP",(Integer.parseInt(einprop.getProperty("Recapanzeige","1"))==2));

    bmeincbr[6].setFont(f5);bmeincbr[6].setForeground(Color.blue);
    bmeincbr[7].setFont(f5);bmeincbr[7].setForeground(Color.blue);

    ButtonGroup anzeigegr2 = new ButtonGroup();
    anzeigegr2.add(bmeincbr[6]);anzeigegr2.add(bmeincbr[7]);

    c2.gridx=0;     c2.gridy=10;     c2.gridwidth=1; c2.insets=new Insets(0,20,0,0);
    gbIIb.setConstraints(bmeincbr[6],c2);pIIb.add(bmeincbr[6]);
    c2.gridx=1;     c2.gridy=10;     c2.gridwidth=1; c2.insets=new Insets(0,10,0,0);
    gbIIb.setConstraints(bmeincbr[7],c2);pIIb.add(bmeincbr[7]);

    bmein2cb[9]=new JCheckBox("Reset Taste aktivieren ",Boolean.valueOf(einprop.getProperty("Reset","true")).booleanValue());
    bmein2cb[9].setFont(f5);bmein2cb[9].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=11;     c2.gridwidth=2;    c2.insets=new Insets(0,0,0,0);
    gbIIb.setConstraints(bmein2cb[9],c2);pIIb.add(bmein2cb[9]);

    bmein2cb[10]=new JCheckBox("Eingabe der Reizung ermöglichen ",Boolean.valueOf(einprop.getProperty("Reizung","false")).booleanValue());
    bmein2cb[10].setFont(f5);bmein2cb[10].setForeground(Color.blue);

    // Only exactly version 3201 disables bidding entry.
    if (bcsversion==3201) {
      bmein2cb[10].setSelected(false);
      bmein2cb[10].setEnabled(false);
      bmein2cb[10].setToolTipText("Die Eingabe der Reizung ist mit BCS 3.2.1 aufgrund eines Bugs nicht möglich");
    }

    c2.gridx=0;     c2.gridy=12;     c2.gridwidth=2;    c2.insets=new Insets(0,0,0,0);
    gbIIb.setConstraints(bmein2cb[10],c2);pIIb.add(bmein2cb[10]);


    bmein2cb[11]=new JCheckBox("Eingabe des Abspiels ermöglichen",Boolean.valueOf(einprop.getProperty("Abspiel","false")).booleanValue());
    bmein2cb[11].setFont(f5);bmein2cb[11].setForeground(Color.blue);

    // Recording of play stays available only when the license holder string equals one of two
    // fixed names. For every other license it is cleared and disabled.
    if (!mer.lizenz.equals("Hans Beispiel") && !mer.lizenz.equals("Erika Muster")) {
      bmein2cb[11].setSelected(false);
      bmein2cb[11].setEnabled(false);
    }


    c2.gridx=0;     c2.gridy=13;     c2.gridwidth=2;    c2.insets=new Insets(0,0,0,0);
    gbIIb.setConstraints(bmein2cb[11],c2);pIIb.add(bmein2cb[11]);
    bmein2cb[13]=new JCheckBox("Eingabe überprüfen",Boolean.valueOf(einprop.getProperty("Abspieltesten","false")).booleanValue());
    bmein2cb[13].setFont(f5);bmein2cb[13].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=14;     c2.gridwidth=2;   c2.insets=new Insets(0,20,0,0);
    gbIIb.setConstraints(bmein2cb[13],c2);pIIb.add(bmein2cb[13]);
    bmein2cb[12]=new JCheckBox("Hände anzeigen",Boolean.valueOf(einprop.getProperty("Verteilungen","true")).booleanValue());
    bmein2cb[12].setFont(f5);bmein2cb[12].setForeground(Color.blue);
    c2.gridx=0;     c2.gridy=15;     c2.gridwidth=2;   c2.insets=new Insets(0,20,0,0);
    gbIIb.setConstraints(bmein2cb[12],c2);pIIb.add(bmein2cb[12]);

    JPanel pIIe=new JPanel();
    GridBagLayout gbIIe=new GridBagLayout();
    pIIe.setLayout(gbIIe);

    bmein2cb[14]=new JCheckBox("Verteilungen eingeben",Boolean.valueOf(einprop.getProperty("HandRecordEin","false")).booleanValue());
    bmein2cb[15]=new JCheckBox("Verteilungen anzeigen",Boolean.valueOf(einprop.getProperty("HandRecordAus","false")).booleanValue());
    bmein2cb[14].setFont(f5);bmein2cb[14].setForeground(Color.blue);
    bmein2cb[15].setFont(f5);bmein2cb[15].setForeground(Color.blue);


    // Hand record entry and display need version 2601 or later. Per-board entry (bmeincbr[18])
    // needs 2701, and below that entry at round end is forced.
    if (bcsversion<2601) {
      bmein2cb[14].setSelected(false);bmein2cb[14].setEnabled(false);
      bmein2cb[15].setSelected(false);bmein2cb[15].setEnabled(false);
    }


    bmeincbr[19]=new JRadioButton("bei Rundenende");
    bmeincbr[18]=new JRadioButton("nach jedem Board");
    bmeincbr[18].setFont(f5);bmeincbr[18].setForeground(Color.blue);
    bmeincbr[19].setFont(f5);bmeincbr[19].setForeground(Color.blue);

    ButtonGroup handeinw = new ButtonGroup();handeinw.add(bmeincbr[18]);handeinw.add(bmeincbr[19]);
    if (Integer.parseInt(einprop.getProperty("HandRecordEinWann","1"))==1) bmeincbr[18].setSelected(true);
    else bmeincbr[19].setSelected(true);



    if (bcsversion<2701) {
      bmeincbr[19].setSelected(true);
      bmeincbr[18].setEnabled(false);
    }



    c2.gridx=0;     c2.gridy=0;     c2.gridwidth=2;  c2.insets=new Insets(0,0,0,0);
    gbIIe.setConstraints(bmein2cb[14],c2);pIIe.add(bmein2cb[14]);

    c2.gridx=0;     c2.gridy=1;     c2.gridwidth=1;   c2.insets=new Insets(0,20,0,0);
    gbIIe.setConstraints(bmeincbr[19],c2);pIIe.add(bmeincbr[19]);
    c2.gridx=1;     c2.gridy=1;     c2.gridwidth=1;   c2.insets=new Insets(0,5,0,0);
    gbIIe.setConstraints(bmeincbr[18],c2);pIIe.add(bmeincbr[18]);
    c2.gridx=0;     c2.gridy=2;     c2.gridwidth=2;  c2.insets=new Insets(0,0,0,0);
    gbIIe.setConstraints(bmein2cb[15],c2);pIIe.add(bmein2cb[15]);
    pIIe.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Verteilungen", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.PLAIN,12)), pIIe.getBorder()));

    spalte1.add(pIIa);


    // The shorter left column is aligned to the top.
    c2.gridx=0;     c2.gridy=0;     c2.gridwidth=1; c2.gridheight=5;   c2.anchor=GridBagConstraints.NORTH;
    gb3.setConstraints(spalte1,c2);p3.add(spalte1);


    c2.gridx=0;     c2.gridy=3;     c2.gridwidth=1; c2.gridheight=1;
    gbII.setConstraints(pIIb,c2);pII.add(pIIb);


    c2.gridx=0;     c2.gridy=4;     c2.gridwidth=1; c2.gridheight=1;

    gbII.setConstraints(pIIe,c2);pII.add(pIIe);

    // Right column pII holds the scoring settings, further options and hand records.
    c2.gridx=4;     c2.gridy=0;     c2.gridwidth=1; c2.gridheight=6;  c2.fill=GridBagConstraints.NONE; c2.anchor=GridBagConstraints.NORTH;

    gb3.setConstraints(pII,c2);p3.add(pII);


    return p3;
  }

  /**
   * Assigns the table rows of this round (every class, or the qualification) to Bridgemate
   * sections and shows them with the settings in ifr2. modus 0 creates the .bws database, 1
   * updates the movement of the existing one from the first round without results, 2 creates it
   * again with the stored assignment. b.okbutton writes the database and the .bm, .tab and .ein
   * files and sets dirty when all of it succeeded.
   */
  public void getzuordnungen(int modus) {
    // Kept for the MemberNumbers checkbox listener in geteinstellungen.
    neu=modus;
    // Defaults: row r goes to section r+1 and every row is selected. Values from an earlier .bm
    // file replace them below.
    zumatrix=new int[26];
    zumatrixb=new boolean[26];
    for (int i=0;i<26;i++) {zumatrix[i]=i+1; zumatrixb[i]=true;}
    // Sized to at least 28 and at least maxKlasse+1, so it can be indexed by class number.
    aktsession=new int[Math.max(28,turnier.maxKlasse+1)];
    int[] namodein=new int[2];
    boolean naneu=true;
    // vorhandene Zuordnung: Objekte in der Reihenfolge von BridgeMate.saveein
    try (ObjectInputStream in=new ObjectInputStream(new FileInputStream(mer.home+"/bridgemate/data/"+database+".bm"))) {
      // Skips five objects, takes zumatrix (6th) and aktsession (8th), skips five more, then reads
      // zumatrixb (14th) and the two name mode ints. Any failure is swallowed: values copied
      // before it stay, and naneu remains true so name modes come from the properties. Stored
      // sessions are kept only in update mode.
      for (int i=0;i<5;i++) in.readObject();
      int[] zuh=(int[])in.readObject();
      in.readObject();
      int[] akth=(int[])in.readObject();
      for (int i=0;i<5;i++) in.readObject();
      boolean[] zubh=(boolean[])in.readObject();
      System.arraycopy(zuh,0,zumatrix,0,Math.min(26,zuh.length));
      System.arraycopy(zubh,0,zumatrixb,0,Math.min(26,zubh.length));
      if (modus==1) System.arraycopy(akth,0,aktsession,0,Math.min(aktsession.length,akth.length));
      namodein[0]=in.readInt();
      namodein[1]=in.readInt();
      naneu=false;
    } catch (Exception e) {}
    // Tische der bisherigen Database (.tab: Rundenzahl je Tisch, "Section.Tisch")
    final Vector<String> tischidalt=new Vector<String>();
    if (modus==1) {
      // The .tab file holds the round counts followed by the previous tischbm. Its "section.table"
      // keys tell the save which old tables are gone.
      try (ObjectInputStream in=new ObjectInputStream(new FileInputStream(mer.home+"/bridgemate/data/"+database+".tab"))) {
        in.readObject();
        tischidalt.addAll((Vector<String>)in.readObject());
      } catch (Exception e) {}
    }
    // A .ein saved with this database (below direct/bridgemate/data) wins over the ini defaults. A
    // missing file leaves einprop empty, so every control falls back to its built-in default.
    Properties einprop=new Properties();
    String einname=direct+"/ini/"+(team?"bmtein.ein":individual?"bmiein.ein":"bmein.ein");
    if (new File(direct+"/bridgemate/data/"+database+".ein").exists()) einname=direct+"/bridgemate/data/"+database+".ein";
    try (FileInputStream in=new FileInputStream(einname)) {einprop.load(in);} catch (IOException e) {}

    // BM-Tischreihen {Klasse, Merlin-Tischreihe, erster Tisch, letzter Tisch+1}; Open und Closed
    // eines Teammovements (art%10==2, variante 0) liegen wie in actualisierenamen in zwei Reihen
    final Vector<int[]> reihen=new Vector<int[]>();
    final Vector<String> reihentext=new Vector<String>();
    zulesendeklassen=new Vector();
    startreiheklasse=new int[turnier.maxKlasse+2];
    // Normal rounds walk classes 1..maxKlasse; the qualification walks only class 0.
    for (int kl=(klassenr>0?1:0);kl<=(klassenr>0?turnier.maxKlasse:0);kl++) {
      KlasseNeu3 klh=turnierfenster.klasse.elementAt(kl-turnier.minKlasse);
      // Set before the skip, so a class without this round gets the same start index as the next
      // class.
      startreiheklasse[kl]=reihen.size();
      if (durch>=klh.paardurchgang.size() || team && durch>=klh.teamdurchgang.size()) continue;
      PaarDurchgangNeu5 pd=(PaarDurchgangNeu5)klh.paardurchgang.elementAt(durch);
      TeamDurchgangNeu3 td=team?(TeamDurchgangNeu3)klh.teamdurchgang.elementAt(durch):null;
      Vector tische=team?td.tische:pd.tische;
      Vector hv=new Vector();
      // Class entry layout: class number, name, board count and first row index, then the row
      // count and a section vector appended below. The save reads elements [0] and [5].
      hv.add(kl); hv.add(klh.bezeichnung); hv.add(pd.boards.size()); hv.add(reihen.size());
      for (int k=0;k<tische.size();k++) {
        Vector hvt=(Vector)tische.elementAt(k);
        // ältere Tischbelegungen wie in readscores auf Tischbelegung4 umstellen
        for (int ti=0;ti<hvt.size();ti++) {
          // Each table is an Object[] of {Tischdaten, vector of per-round Tischbelegung}.
          Vector tisch=(Vector)((Object[])hvt.elementAt(ti))[1];
          for (int rd=0;rd<tisch.size();rd++) {
            Object alt=tisch.elementAt(rd);
            if (alt instanceof Tischbelegung4) continue;
            Tischbelegung4 tb4=new Tischbelegung4();
            if (alt instanceof Tischbelegung3) tb4.convert((Tischbelegung3)alt);
            else if (alt instanceof Tischbelegung2) tb4.convert((Tischbelegung2)alt);
            else tb4.convert((Tischbelegung)alt);
            tisch.setElementAt(tb4,rd);
          }
        }
        String text=klh.bezeichnung+" Tischreihe "+(k+1);
        if (!hvt.isEmpty()) {
          Tischdaten tdat=(Tischdaten)((Object[])hvt.elementAt(0))[0];
          text=klh.bezeichnung+": "+tdat.tischreihe+" "+tdat.tischfarbe;
        }
        boolean geteilt=false;
        if (team) {
          // With one movement per table row, the row index picks the movement. Otherwise two rows
          // share one movement, e.g. rows 2 and 3 both use movement 1.
          TeamMovegrunddatenNeu md=(TeamMovegrunddatenNeu)td.movements.elementAt(td.tische.size()==td.movements.size()?k:k/2);
          geteilt=md.art%10==2 && md.variante==0;
        }
        // A split row becomes two rows at the integer midpoint. For example, 7 tables give Open
        // tables 0..2 and Closed tables 3..6.
        if (geteilt) {
          reihen.add(new int[]{kl,k,0,hvt.size()/2}); reihentext.add(text+" (Open)");
          reihen.add(new int[]{kl,k,hvt.size()/2,hvt.size()}); reihentext.add(text+" (Closed)");
        }
        else {
          reihen.add(new int[]{kl,k,0,hvt.size()}); reihentext.add(text);
        }
      }
      hv.add(reihen.size()-startreiheklasse[kl]);
      hv.add(new Vector<Integer>()); // Sections der Klasse, beim Speichern gefüllt
      zulesendeklassen.add(hv);
    }

    // Allocated here, before geteinstellungen fills them. The slot counts fix the largest index
    // each array may use.
    bmeincb=new JCheckBox[20];
    bmeincbr=new JRadioButton[21];
    bmeintf=new WholeNumberField[2];
    bmein2tf=new JTextField[1];
    bmein2cb=new JCheckBox[21];
    bmein2combo=new JComboBox[6];
    // Read before geteinstellungen, which disables options based on this version number.
    bcsversion=mer.getVersionNumber(bmcontrol+"/BMPro.exe");
    JPanel pein=geteinstellungen(einprop,naneu,namodein);
    // wechseln Paare die Tischreihe, müssen alle Tischreihen gemeinsam angezeigt werden
    if (!team && gettischreihenwechsel(zulesendeklassen)) bmeincbr[0].setSelected(true);

    String[] titel={"Database erzeugen","Movement aktualisieren","Database zur\u00fccksetzen"};
    JLabel l0=new JLabel("Tischreihen -> Bridgemate-Sections ("+database+")");
    l0.setFont(f1);
    JPanel p1=new JPanel(new GridBagLayout());
    GridBagConstraints c1=new GridBagConstraints();
    c1.anchor=GridBagConstraints.WEST;
    c1.insets=new Insets(0,5,0,5);
    // At most 26 rows fit the letters A..Z. Row r shows its section as the letter (char)(64+n), so
    // 1 is A and 26 is Z.
    final JCheckBox[] trcb=new JCheckBox[Math.min(26,reihen.size())];
    final BMNumberField[] trbm=new BMNumberField[trcb.length];
    for (int r=0;r<trcb.length;r++) {
      trcb[r]=new JCheckBox(reihentext.elementAt(r),zumatrixb[r]);
      trcb[r].setFont(f2);
      trbm[r]=new BMNumberField(""+(char)(64+zumatrix[r]),3);
      trbm[r].setFont(f2);
      // die Section-Buchstaben sind nur beim Erzeugen frei wählbar
      trbm[r].setEditable(modus==0);
      c1.gridy=r;
      c1.gridx=0;
      p1.add(trcb[r],c1);
      c1.gridx=1;
      p1.add(trbm[r],c1);
    }
    b=new Button();
    // When there are more rows than letters, the dialog still opens but OK is disabled.
    if (reihen.size()>26) {
      l0.setText("Mehr als 26 Tischreihen: keine Bridgemate-Database m\u00f6glich");
      l0.setForeground(Color.red);
      b.okbutton.setEnabled(false);
    }
    ifr2=new JInternalFrame("Bridgemate: "+titel[modus],true,true,true,true);
    b.cancelbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ifr2.setVisible(false);
        ifr2.dispose();
      }
    });
    b.okbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // A ticked row with section 0 stops the save with a message. Rows before it have already
        // been copied into zumatrix and zumatrixb.
        for (int r=0;r<trcb.length;r++) {
          zumatrixb[r]=trcb[r].isSelected();
          zumatrix[r]=trbm[r].getValue();
          if (zumatrixb[r] && zumatrix[r]==0) {
            JOptionPane.showMessageDialog(ifr2,"Ung\u00fcltige Section f\u00fcr "+reihentext.elementAt(r),"Merlin - Fehler",JOptionPane.ERROR_MESSAGE);
            return;
          }
        }
        // Zeilen ohne Tischreihe werden nicht übertragen
        for (int r=trcb.length;r<26;r++) zumatrixb[r]=false;
        // Namensmodus wie BDnamenvor / BDnamenvormod
        int[] namod={bmeincbr[10].isSelected()?1:bmeincbr[12].isSelected()?2:bmeincbr[20].isSelected()?3:plnamerb3a.isSelected()?4:0,
            bmeincbr[14].isSelected()?1:bmeincbr[15].isSelected()?2:0};
        // Settings-Spalten und Werte wie in BridgeMate.changebmeinstellungen, [0] ist die Section
        boolean erg=bmeincb[0].isSelected();
        // 49 Settings columns, with einst holding one value per column in the same order. The Java
        // type of each einst value also decides the column type when the table is created: Boolean
        // gives YESNO, String gives TEXT(4), anything else INTEGER.
        String[] spalten=("Section,ShowResults,ShowOwnResult,RepeatResults,MaximumResults,ShowPercentage,GroupSections,ScorePoints,"
            +"EnterResultsMethod,ShowPairNumbers,IntermediateResults,AutopoweroffTime,VerificationTime,ShowContract,LeadCard,MemberNumbers,"
            +"MemberNumbersNoBlankEntry,BoardOrderVerification,HandRecordValidation,AutoShutDownBPC,BM2PINcode,BM2ConfirmNP,BM2RemainingBoards,"
            +"BM2NextSeatings,BM2ScoreRecap,BM2ScoreCorrection,BM2AutoBoardNumber,BM2ResultsOverview,BM2ShowPlayerNames,BM2Ranking,"
            +"BM2AutoShowScoreRecap,BM2GameSummary,BM2SummaryPoints,BM2PairNumberEntry,BM2ResetFunctionKey,BM2RecordBidding,BM2RecordPlay,"
            +"BM2ValidateRecording,BM2ShowHands,BM2NumberValidation,BM2NameSource,BM2ViewHandrecord,BM2EnterHandrecord,BM2EnterHandrecordWhen,"
            +"BM2TDCall,BM2ValidateLeadCard,BM2NumberEntryEachRound,BM2NumberEntryPreloadValues,BM2FirstBoardManually").split(",");
        String pin=bmein2tf[0].getText();
        // BM2Ranking is 0 when ranking is off, 1 for after each round and 2 for at the end. The
        // PIN is cut to four characters, so "12345" becomes "1234".
        Object[] einst={0,erg,erg && bmeincb[1].isSelected(),erg && bmeincb[2].isSelected(),erg?bmein2combo[2].getSelectedIndex():0,
            bmeincb[3].isSelected(),bmeincbr[0].isSelected(),bmeincbr[16].isSelected()?0:1,bmein2combo[3].getSelectedIndex(),
            bmeincb[5].isSelected(),bmeincb[6].isSelected(),bmeintf[0].getValue(),bmeintf[1].getValue(),bmeincbr[8].isSelected()?0:1,
            bmeincb[7].isSelected(),bmeincb[9].isSelected(),bmeincb[9].isSelected() && bmeincb[10].isSelected(),bmeincb[8].isSelected(),
            bmeincb[11].isSelected(),bmeincb[12].isSelected(),pin.substring(0,Math.min(4,pin.length())),bmein2cb[0].isSelected(),
            bmein2cb[1].isSelected(),bmein2cb[4].isSelected(),bmein2cb[2].isSelected(),bmein2cb[3].isSelected(),bmein2cb[5].isSelected(),
            bmein2combo[1].getSelectedIndex(),bmein2combo[0].getSelectedIndex(),bmein2cb[6].isSelected()?(bmeincbr[2].isSelected()?1:2):0,
            bmein2cb[7].isSelected(),bmein2cb[6].isSelected() && bmein2cb[8].isSelected(),bmeincbr[6].isSelected()?1:0,0,
            bmein2cb[9].isSelected(),bmein2cb[10].isSelected(),bmein2cb[11].isSelected(),bmein2cb[13].isSelected(),bmein2cb[12].isSelected(),0,
            bmeincbr[11].isSelected()?2:0,bmein2cb[15].isSelected(),bmein2cb[14].isSelected(),bmeincbr[18].isSelected()?1:0,
            bmein2cb[20].isSelected(),bmeincb[19].isSelected(),bmeincb[17].isSelected(),bmeincb[18].isSelected(),bmein2cb[19].isSelected()};
        // .ein mit denselben Schlüsseln wie der Speichern-Knopf in geteinstellungen
        Properties prop=new Properties();
        // Key arrays indexed by checkbox slot. null marks a slot without a saved key, and the
        // loops skip it.
        String[] cbkey={"ShowResult","ShowOwnResult","RepeatResult","ShowPercentages",null,"ShowPairNumbers","IntermediateResults","LeadCard",
            "Boardorder","MemberNumbers","NoBlank","HandRecord","AutoShutDown","GroupKlassen",null,"MerlinAuto",null,"MemberNumbersjeRunde",
            "MemberNumbersSetDefault","TestLeadCard"};
        String[] cb2key={"TDnp","BDtogo","BDErgrunde","BDErgkill","BDmove","BDbdnr","Rang","BDErgauto","RecapEnde","Reset","Reizung",
            "Abspiel","Verteilungen","Abspieltesten","HandRecordEin","HandRecordAus",null,null,null,"BDbdnr0","TDCall"};
        for (int i=0;i<cbkey.length;i++) if (cbkey[i]!=null) prop.setProperty(cbkey[i],""+bmeincb[i].isSelected());
        for (int i=0;i<cb2key.length;i++) if (cb2key[i]!=null) prop.setProperty(cb2key[i],""+bmein2cb[i].isSelected());
        prop.setProperty("MaximumResult",""+bmein2combo[2].getSelectedIndex());
        prop.setProperty("GroupSections",""+bmeincbr[0].isSelected());
        prop.setProperty("ScorePoints",bmeincbr[16].isSelected()?"0":"1");
        prop.setProperty("ResultMethode",""+bmein2combo[3].getSelectedIndex());
        prop.setProperty("AutoPoweroffTime",bmeintf[0].getText());
        prop.setProperty("VerificationTime",bmeintf[1].getText());
        prop.setProperty("ShowContract",bmeincbr[8].isSelected()?"0":"1");
        prop.setProperty("TDPin",pin);
        // Unlike the save button, this always sets Recapanzeige and Ranganzeige.
        prop.setProperty("Recapanzeige",bmeincbr[7].isSelected()?"2":"1");
        prop.setProperty("Namenanzeige",""+bmein2combo[0].getSelectedIndex());
        prop.setProperty("Ergebnisanzeige",""+bmein2combo[1].getSelectedIndex());
        prop.setProperty("Ranganzeige",bmeincbr[2].isSelected()?"1":"2");
        prop.setProperty("BDnamenvor",""+namod[0]);
        prop.setProperty("BDnamenvormod",""+namod[1]);
        prop.setProperty("HandRecordEinWann",bmeincbr[18].isSelected()?"1":"0");

        // eine laufende Control Software gibt die Datei erst nach dem Beenden frei
        boolean restart=false;
        // The lock file name is databasename with ".bws" replaced by ".ldb". Only a process Merlin
        // started is stopped, and restart records that it must be started again.
        if (mer.bmProcess!=null && new File(databasename.substring(0,databasename.length()-4)+".ldb").exists()) {
          mer.bmProcess.destroy();
          restart=true;
        }
        // Create and reset modes, or update without an existing file, start from an empty
        // database, so the old file is deleted first.
        boolean neudb=modus!=1 || !new File(databasename).exists();
        if (neudb) new File(databasename).delete();
        new File(databasename).getParentFile().mkdirs();
        // The table maps are rebuilt from scratch here and later serialized into the .bm file.
        tischbm=new Vector<String>();
        tischmerlin=new Vector<int[]>();
        tischneu=new Vector<Integer>();
        tischzu=new Vector<int[]>();
        indexes=new int[27];
        tischfarbe=new String[27];
        Arrays.fill(tischfarbe,"");
        tischindex=new Vector[27][turnier.maxKlasse+1];
        Vector<Integer> anzrunden=new Vector<Integer>();
        // Minimum sizes for the arrays allocated after the loop: at least 2 table slots, 1 round
        // and 1 board.
        int maxti=2,maxrd=1,maxbd=1;
        boolean ok=true;
        try {
          // newdatabaseversion is passed only for a new file, creating it in the V2003 file
          // format.
          try (Connection c=DriverManager.getConnection("jdbc:ucanaccess://"+databasename+(neudb?";newdatabaseversion=V2003":"")+";singleconnection=true");
              Statement st=c.createStatement()) {
            if (neudb) {
              // daten is the shared column prefix for the result, bidding and play tables.
              // ReceivedData adds ExternalUpdate to the result columns.
              String daten="(ID COUNTER PRIMARY KEY, Section INTEGER, [Table] INTEGER, Round INTEGER, Board INTEGER, ";
              String ergebnis=daten+"PairNS INTEGER, PairEW INTEGER, Declarer INTEGER, [NS/EW] TEXT(2), Contract TEXT(10), Result TEXT(10), "
                  +"LeadCard TEXT(10), Remarks TEXT(255), DateLog DATETIME, TimeLog DATETIME, Processed YESNO, Processed1 YESNO, "
                  +"Processed2 YESNO, Processed3 YESNO, Processed4 YESNO, Erased YESNO";
              String hand="";
              // Sixteen hand columns, North to West with four suits each, in the order in which
              // gethand emits its values.
              for (String h:new String[]{"North","East","South","West"}) {
                for (String f:new String[]{"Spades","Hearts","Diamonds","Clubs"}) hand+=h+f+" TEXT(13), ";
              }
              String einsttyp="";
              // Column types follow einst, e.g. the PIN string gives TEXT(4) and AutopoweroffTime
              // gives INTEGER. substring(2) drops the leading comma and space.
              for (int i=0;i<spalten.length;i++) einsttyp+=", "+spalten[i]+(einst[i] instanceof Boolean?" YESNO":einst[i] instanceof String?" TEXT(4)":" INTEGER");
              String[] ddl={"CREATE TABLE Clients (ID COUNTER PRIMARY KEY, Computer TEXT(255) NOT NULL)",
                  "CREATE TABLE [Section] (ID INTEGER, Letter TEXT(3), Tables INTEGER, MissingPair INTEGER, EWMoveBeforePlay INTEGER)",
                  "CREATE TABLE Tables (Section INTEGER, [Table] INTEGER, ComputerID INTEGER, Status INTEGER, LogOnOff INTEGER, "
                      +"UpdateFromRound INTEGER, CurrentRound INTEGER, CurrentBoard INTEGER, [Group] INTEGER)",
                  "CREATE TABLE RoundData (Section INTEGER, [Table] INTEGER, Round INTEGER, NSPair INTEGER, EWPair INTEGER, LowBoard INTEGER, "
                      +"HighBoard INTEGER, CustomBoards TEXT(255))",
                  "CREATE TABLE ReceivedData "+ergebnis+", ExternalUpdate YESNO)",
                  "CREATE TABLE IntermediateData "+ergebnis+")",
                  "CREATE TABLE PlayerNumbers (Section INTEGER, [Table] INTEGER, Direction TEXT(2), [Number] TEXT(16), Name TEXT(18), "
                      +"Updated YESNO, Processed YESNO, TimeLog DATETIME, Round INTEGER)",
                  "CREATE TABLE PlayerNames (ID INTEGER, Name TEXT(18))",
                  "CREATE TABLE Settings ("+einsttyp.substring(2)+")",
                  "CREATE TABLE BiddingData "+daten+"Counter INTEGER, Direction TEXT(2), Bid TEXT(10), DateLog DATETIME, TimeLog DATETIME, Erased YESNO)",
                  "CREATE TABLE PlayData "+daten+"Counter INTEGER, Direction TEXT(2), Card TEXT(10), DateLog DATETIME, TimeLog DATETIME, Erased YESNO)",
                  "CREATE TABLE HandRecord (Section INTEGER, Board INTEGER, "+hand+"custom_merlin YESNO)"};
              for (String s:ddl) st.execute(s);
              // One client row with the computer name. Its ID, the smallest in the table, is
              // stored with every table row.
              ausfuehren(c,"INSERT INTO Clients (Computer) VALUES (?)",rechnername);
            }
            int compid=1;
            try (ResultSet r=st.executeQuery("SELECT MIN(ID) FROM Clients")) {if (r.next()) compid=r.getInt(1);}
            // letzte Runde mit Ergebnissen je "Section.Tisch"
            HashMap<String,Integer> gespielt=new HashMap<String,Integer>();
            if (!neudb) {
              // For an existing database, the highest round with received results per
              // "section.table" key.
              try (ResultSet r=st.executeQuery("SELECT Section, [Table], MAX(Round) FROM ReceivedData GROUP BY Section, [Table]")) {
                while (r.next()) gespielt.put(r.getInt(1)+"."+r.getInt(2),r.getInt(3));
              }
            }
            // Table count per section, summed over all rows that share the section. handsec
            // records the sections whose hand records have already been written.
            HashMap<Integer,Integer> anztischesec=new HashMap<Integer,Integer>();
            Vector<Integer> handsec=new Vector<Integer>();
            for (int r=0;r<trcb.length;r++) {
              if (!zumatrixb[r]) continue;
              int[] re=reihen.elementAt(r);
              int s=zumatrix[r],kl=re[0],k=re[1];
              KlasseNeu3 klh=turnierfenster.klasse.elementAt(kl-turnier.minKlasse);
              PaarDurchgangNeu5 pd=(PaarDurchgangNeu5)klh.paardurchgang.elementAt(durch);
              TeamDurchgangNeu3 td=team?(TeamDurchgangNeu3)klh.teamdurchgang.elementAt(durch):null;
              Vector hvt=(Vector)(team?td.tische:pd.tische).elementAt(k);
              int klpos=0;
              while ((Integer)((Vector)zulesendeklassen.elementAt(klpos)).elementAt(0)!=kl) klpos++;
              Vector<Integer> secs=(Vector<Integer>)((Vector)zulesendeklassen.elementAt(klpos)).elementAt(5);
              if (!secs.contains(s)) secs.add(s);
              // Boardnummern: Paare ab der Nummer des ersten Boards (wie readDataBase), Teams ab 1
              int bd0=team || pd.boards.isEmpty()?1:((Boardzettelanschrift)((Vector)((Vector)pd.boards.elementAt(0)).elementAt(0)).elementAt(0)).nord;
              // Group number: the class position plus 1 when only own-class rows are grouped, 1
              // when all rows are grouped, otherwise the section number. For example, the second
              // class with own-class grouping gets group 2.
              int gruppe=bmeincb[13].isSelected()?klpos+1:bmeincbr[0].isSelected()?1:s;
              if (tischindex[s][kl]==null) tischindex[s][kl]=new Vector<Integer>();
              maxti=Math.max(maxti,hvt.size()+1);
              maxbd=Math.max(maxbd,pd.boards.size());
              // A split row adds only its half of the tables.
              anztischesec.merge(s,re[3]-re[2],Integer::sum);
              for (int ti=re[2];ti<re[3];ti++) {
                Object[] dat=(Object[])hvt.elementAt(ti);
                Tischdaten tdat=(Tischdaten)dat[0];
                Vector tisch=(Vector)dat[1];
                // A table number of 0 in Tischdaten falls back to the 1-based index.
                int tnr=tdat.nummer==0?ti+1:tdat.nummer;
                String id=s+"."+tnr;
                // indexes and tischfarbe keep the data of the last table written to the section.
                indexes[s]=tdat.tischreihe;
                tischfarbe[s]=tdat.tischfarbe;
                tischbm.add(id);
                tischmerlin.add(new int[]{k,ti,kl});
                // Platz 0 bleibt frei: readDataBase greift mit Tischindex+1 zu
                while (tischindex[s][kl].size()<=ti+1) tischindex[s][kl].add(-1);
                tischindex[s][kl].set(ti+1,tnr);
                maxrd=Math.max(maxrd,tisch.size());
                // bei (Mini-)Sessions je 5 Runden in einer eigenen Database
                int rd0=sessions?(sessionnr-1)*5:0;
                // For example, session 2 of a 12-round movement gives rd0 5 and rd1 10, so Merlin
                // rounds 6..10 are written as rounds 1..5.
                int rd1=sessions?Math.min(tisch.size(),rd0+5):tisch.size();
                // vorhandener Tisch: erst ab der Runde nach seinen letzten Ergebnissen neu schreiben
                int ab=gespielt.containsKey(id)?gespielt.get(id)+1:1;
                // Rounds from ab on are replaced. For example, results up to round 4 give ab 5, so
                // rounds 5 and later are deleted and rewritten; a table with no results gets ab 1.
                if (!neudb) ausfuehren(c,"DELETE FROM RoundData WHERE Section=? AND [Table]=? AND Round>=?",s,tnr,ab);
                // A new database always inserts. Otherwise the UPDATE sets UpdateFromRound to ab,
                // and zero updated rows mean the table is new; it then gets a Tables row and four
                // empty PlayerNumbers rows.
                if (neudb || ausfuehren(c,"UPDATE Tables SET UpdateFromRound=? WHERE Section=? AND [Table]=?",ab,s,tnr)==0) {
                  tischneu.add(tischbm.size()-1);
                  ausfuehren(c,"INSERT INTO Tables (Section,[Table],ComputerID,Status,LogOnOff,UpdateFromRound,CurrentRound,CurrentBoard,[Group]) "
                      +"VALUES (?,?,?,0,0,0,0,0,?)",s,tnr,compid,gruppe);
                  for (String hi:allsp) {
                    ausfuehren(c,"INSERT INTO PlayerNumbers (Section,[Table],Direction,[Number],Name,Updated,Processed,Round) "
                        +"VALUES (?,?,?,'','',false,false,0)",s,tnr,hi);
                  }
                }
                // ab counts database rounds, so rd0+ab-1 maps back to Merlin rounds. For example,
                // session 2 (rd0 5) with ab 3 starts at rd 7, which is written as round 3.
                for (int rd=rd0+ab-1;rd<rd1;rd++) {
                  Tischbelegung4 tb=(Tischbelegung4)tisch.elementAt(rd);
                  // Board set number: values of 0 and up become 1-based, and negative values are
                  // taken as their absolute value. For example, 2 gives 3 and -3 gives 3.
                  int bsatz=tb.boardsatz>=0?tb.boardsatz+1:-tb.boardsatz;
                  // With board set 3, 4 boards per round and bd0 1, low is 9 and high is 12.
                  int low=(bsatz-1)*tb.anzboards+bd0;
                  // Zusatzboards (bnrzusatz, 1-basiert) über CustomBoards mit allen Boards der Runde
                  String zusatz="";
                  // When extra boards exist, CustomBoards lists all regular boards and then the
                  // extras. For example, extra board 17 with bd0 1 gives "9,10,11,12,17"; without
                  // extras the field is empty.
                  for (int m=0;m<tb.anzboards && !tb.bnrzusatz.isEmpty();m++) zusatz+=","+(low+m);
                  for (Integer z:tb.bnrzusatz) zusatz+=","+(z+bd0-1);
                  // Team numbers are taken from the hundreds upward, e.g. 1203 gives 12. Pair
                  // numbers are the last three digits, e.g. 2015 gives 15. Negative results are
                  // written as 0.
                  int ns=team?tb.nord/100%1000:tb.nord%1000;
                  int ew=team?tb.ost/100%1000:tb.ost%1000;
                  ausfuehren(c,"INSERT INTO RoundData (Section,[Table],Round,NSPair,EWPair,LowBoard,HighBoard,CustomBoards) VALUES (?,?,?,?,?,?,?,?)",
                      s,tnr,rd-rd0+1,Math.max(0,ns),Math.max(0,ew),low,low+tb.anzboards-1,zusatz.isEmpty()?"":zusatz.substring(1));
                }
                // One round count per table, in tischbm order, saved in the .tab file.
                anzrunden.add(rd1-rd0);
              }
              // Verteilungen (Board = Index+1 wie BM_database.readhand) nur in eine neue Database
              Vector hd=team?td.haende:pd.haende;
              // Hand records go only into a new database, only when the round has them, and only
              // once per section.
              if (neudb && (team?td.boardnr:pd.boardnr)!=0 && !handsec.contains(s)) {
                handsec.add(s);
                for (int i=0;i<hd.size();i++) {
                  String hs=gethand((int[])hd.elementAt(i));
                  if (hs.isEmpty()) continue;
                  // Strips the leading ",'" and the trailing "'", then splits on "','". The -1
                  // limit keeps empty strings for void suits, so there are always 16 parts.
                  String[] h=hs.substring(2,hs.length()-1).split("','",-1);
                  // Row values: section, board i+1, the 16 hand strings, and custom_merlin set to
                  // true.
                  Object[] w=new Object[19];
                  w[0]=s; w[1]=i+1; w[18]=true;
                  System.arraycopy(h,0,w,2,16);
                  ausfuehren(c,"INSERT INTO HandRecord VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",w);
                }
              }
            }
            // Each used section gets a fresh Section row, with letter (char)(64+s) and its table
            // count, and a fresh Settings row with einst[0] set to the section.
            for (Integer s:anztischesec.keySet()) {
              ausfuehren(c,"DELETE FROM [Section] WHERE ID=?",s);
              ausfuehren(c,"INSERT INTO [Section] (ID,Letter,Tables,MissingPair,EWMoveBeforePlay) VALUES (?,?,?,0,0)",s,""+(char)(64+s),anztischesec.get(s));
              ausfuehren(c,"DELETE FROM Settings WHERE Section=?",s);
              einst[0]=s;
              // One placeholder per column: "?" plus 48 times ",?" for the 49 columns.
              ausfuehren(c,"INSERT INTO Settings ("+String.join(",",spalten)+") VALUES (?"+",?".repeat(spalten.length-1)+")",einst);
            }
            // nicht mehr vorhandene Tische löschen
            for (String id:tischidalt) {
              // Tables from the previous .tab that are no longer assigned are removed from Tables,
              // RoundData and PlayerNumbers.
              if (tischbm.contains(id)) continue;
              int s=Integer.parseInt(id.substring(0,id.indexOf('.')));
              int t=Integer.parseInt(id.substring(id.indexOf('.')+1));
              for (String tab:new String[]{"Tables","RoundData","PlayerNumbers"}) ausfuehren(c,"DELETE FROM "+tab+" WHERE Section=? AND [Table]=?",s,t);
            }
          }
          // Sized after the loop from the largest table, round and board counts seen. Every live
          // board starts selected.
          bdshifttisch=new int[27][turnier.maxKlasse+1][maxti][maxrd+1];
          sendbdlive=new boolean[turnier.maxKlasse+1][maxbd];
          for (boolean[] sb:sendbdlive) Arrays.fill(sb,true);
          new File(mer.home+"/bridgemate/data").mkdirs();
          // The readers depend on this object order: cutmove reads the first 13 objects, and
          // getzuordnungen picks the 6th, 8th and 14th objects and the two ints. The trailing
          // boolean records BridgeScorer use.
          try (ObjectOutputStream out=new ObjectOutputStream(new FileOutputStream(mer.home+"/bridgemate/data/"+database+".bm"))) {
            for (Object o:new Object[]{zulesendeklassen,indexes,tischfarbe,bdshifttisch,tischindex,zumatrix,startreiheklasse,aktsession,
                tischneu,tischzu,sendbdlive,tischbm,tischmerlin,zumatrixb}) out.writeObject(o);
            out.writeInt(namod[0]);
            out.writeInt(namod[1]);
            out.writeBoolean(bridgescorer);
          }
          // Zählsystem des Durchgangs wie beim Öffnen des Turniers aus der .bm
          (klassenr==0?turnierfenster.scoresystemq:turnierfenster.scoresystem)[durch]=bridgescorer?2:1;
          // Round counts and table keys. The next update run reads the second object to delete
          // tables that have vanished.
          try (ObjectOutputStream out=new ObjectOutputStream(new FileOutputStream(mer.home+"/bridgemate/data/"+database+".tab"))) {
            out.writeObject(anzrunden);
            out.writeObject(tischbm);
          }
          new File(direct+"/bridgemate/data").mkdirs();
          // The .ein file is written below direct, while .bm and .tab go below mer.home. The next
          // call of this method prefers this file over the ini defaults.
          try (FileOutputStream out=new FileOutputStream(direct+"/bridgemate/data/"+database+".ein")) {prop.store(out,"BM-Einstellungen");}
        }
        catch (Exception ex) {
          ex.printStackTrace();
          ok=false;
          JOptionPane.showMessageDialog(ifr2,"Die Database "+databasename+" konnte nicht geschrieben werden:\n"+ex,"Merlin - Fehler",JOptionPane.ERROR_MESSAGE);
        }
        // vorgegebene Namen und Neustart über die vorhandenen Methoden von BridgeMate
        boolean namen=ok && (bmeincbr[11].isSelected() || bmeincbr[20].isSelected());
        if (namen || restart) {
          // A BridgeMate helper gets the fields it needs copied over, so its name transfer and
          // restart can be reused.
          BridgeMate bmn=new BridgeMate(mer);
          bmn.turnierfenster=turnierfenster; bmn.turnier=turnier; bmn.database=database; bmn.durch=durch;
          bmn.team=team; bmn.individual=individual; bmn.sessions=sessions; bmn.sessionnr=sessionnr;
          bmn.bridgescorer=bridgescorer; bmn.bmcontrol=bmcontrol;
          try {
            if (namen) bmn.actualisierenamen();
          } catch (RuntimeException ex) {ex.printStackTrace();}
          // The software is restarted only when no control process is alive any more.
          if (restart && (mer.bmProcess==null || !mer.bmProcess.isAlive())) bmn.restartbcs();
        }
        // dirty reflects whether everything was written. menustatus then refreshes the window's
        // menus.
        dirty=ok;
        turnierfenster.menustatus();
        ifr2.setVisible(false);
        ifr2.dispose();
      }
    });

    JPanel pbut=new JPanel();
    pbut.add(b.okbutton);
    pbut.add(b.cancelbutton);
    JPanel pr=new JPanel();
    pr.setLayout(new BoxLayout(pr,BoxLayout.Y_AXIS));
    pr.add(l0);
    pr.add(p1);
    pr.add(pbut);
    JPanel p=new JPanel();
    p.add(pein);
    p.add(pr);
    ifr2.setContentPane(new JScrollPane(p));
    Dimension dimdesk=turnierfenster.desk.getSize();
    Dimension dimifr=ifr2.getPreferredSize();
    // The frame is 20 pixels wider than its preferred width but never larger than the desktop in
    // either direction.
    ifr2.setPreferredSize(new Dimension(Math.min(dimdesk.width,dimifr.width+20),Math.min(dimdesk.height,dimifr.height)));
    ifr2.pack();
    turnierfenster.desk.add(ifr2);
  }

  // BSControl command line as separate arguments, options appended
  private String[] bscommand(String datei, Vector options) {
    // The command is built from the program path, the /f:[file] argument, and then each option as
    // its own string.
    Vector<String> cmd=new Vector<String>();
    cmd.add(bmcontrol+"/BSControl");
    cmd.add("/f:["+datei+"]");
    for (Object o:options) cmd.add(""+o);
    return cmd.toArray(new String[0]);
  }

  // führt eine SQL-Anweisung mit den Werten als Parametern aus
  private static int ausfuehren(Connection con, String sql, Object... werte) throws SQLException {
    // Values bind to placeholders 1..n in order. Returns the update count, which the save uses to
    // tell an existing table (1) from a missing one (0).
    try (PreparedStatement ps=con.prepareStatement(sql)) {
      for (int i=0;i<werte.length;i++) ps.setObject(i+1,werte[i]);
      return ps.executeUpdate();
    }
  }

  // true if any pair sits in more than one table row during this session
  private boolean gettischreihenwechsel(Vector zulesendeklassen) {
    PaarDurchgangNeu5 pd;
    Vector hv,helpvector,tisch;
    Object[] dat;
    Tischbelegung4 tb;
    // Parallel lists: paarnr[i] is a pair number first seen in table row tireihe[i]. indexOf finds
    // that first occurrence.
    ArrayList<Integer> paarnr=new ArrayList<Integer>();
    ArrayList<Integer> tireihe=new ArrayList<Integer>();

    for (int k=0;k<zulesendeklassen.size();k++) {
      hv=(Vector)zulesendeklassen.elementAt(k);
      int klnr=(Integer)hv.elementAt(0);
      KlasseNeu3 klasseh=turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
      // Reads pair rounds only; getzuordnungen calls this method only for non-team rounds.
      pd=(PaarDurchgangNeu5)klasseh.paardurchgang.elementAt(durch);

      for (int ti=0;ti<pd.tische.size();ti++) {
        helpvector=(Vector)pd.tische.elementAt(ti);

        for (int j=0;j<helpvector.size();j++) {
          dat=(Object[])helpvector.elementAt(j);
          tisch=(Vector)dat[1];
          for (int rd=0;rd<tisch.size();rd++) {
            tb=(Tischbelegung4)tisch.elementAt(rd);
            // Pair numbers of 0 or below are ignored. For example, pair 7 seen in row 0 and later
            // in row 1 returns true at once.
            if (tb.nord>0) {
              if (paarnr.indexOf(tb.nord)>=0) {
                if (tireihe.get(paarnr.indexOf(tb.nord))!=ti) return true;
              }
              else {
                paarnr.add(tb.nord); tireihe.add(ti);
              }
            }
            if (tb.ost>0) {
              if (paarnr.indexOf(tb.ost)>=0) {
                if (tireihe.get(paarnr.indexOf(tb.ost))!=ti) return true;
              }
              else {
                paarnr.add(tb.ost); tireihe.add(ti);
              }
            }
          }
        }
      }
    }

    return false;
  }
	


}
