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
import javax.swing.table.TableRowSorter;

/**
 * Holds the state for the Bridgemate data exchange. The constructor only copies settings from the
 * given Merlin instance, and every other field keeps its declared initial value.
 */
public class BridgeMate2 {
		
	boolean runtest = true; 
	
	
    Connection con,conextern,conprivat;
    Merlin mer;
    Turnier turnier;
    KlasseNeu3 klasse; // nur aktuelle
    TableRowSorter adresssorter;
    JInternalFrame warnfr;
    JTable fl;
	int anzbd,klassenr,durch;
	
	Vector<Integer>[] haende;
	Vector<Integer>[] haende2;
	String database,lf,rechnername;

	
	TurnierFenster turnierfenster; // Fenster des Turniers
		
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
	 * Suit symbols in the order spade, heart, diamond, club.
	 */
	String[] farbe1={"\u2660","\u2665","\u2666","\u2663"};
	/**
	 * German rank symbols from ace down to two. There are 13 entries in the same index order as
	 * kartensymbol2, so one rank index selects the matching symbol in either language.
	 */
	String[] kartensymbol={"A","K","D","B","10","9","8","7","6","5","4","3","2"};
	String[] kartensymbol2={"A","K","Q","J","T","9","8","7","6","5","4","3","2"};
	/**
	 * Seat names in clockwise order, starting with North.
	 */
	String[] hand={"Nord","Ost","Süd","West"};
	JCheckBox testbox;
	JButton nbut,nbut2,nbut3;

	ScoreEingabe sc;
	ScoreEingabe2 sc2;
	KampfeinzelAus sc3;
	

	/**
	 * These four arrays have a fixed length of 27, so a table index outside 0 to 26 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	int[] indexes=new int[27];
	int[] indexes2=new int[27];
	int[] aktsession; // TNr des Dateisystems der Listenzeile per Turniertisch
	
	int[][][][] bdshifttisch; // tisch,bd,nummer, hand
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
	int[] zumatrix;
	int[][] moveupdate;
	boolean[][] nordendecb; // erste Eintragung
	boolean[] zumatrixb; // Eintragungen zul0sen Live-Datei
	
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
	Vector<int[]> tischzu=new Vector<int[]>();
	Vector<Integer> tischneu=new Vector<Integer>();
	boolean gesamt=false;
	
	JLabel maxanschriftenl;
	JLabel[] maxanschriftenlkl;
	boolean[][] sendbdlive; // Boards die gesendet sollen ausgewählt werden

	Vector<int[]> tischmerlin; // -1:unbekannt  0: nicht vom BM   1: vom BM
	Vector<String> tischbm;
	
	Vector<Integer>[][] sandzu;
	boolean liveneu=false;
	boolean englisch=false;
	
	MerlinFtp ftp;
	boolean livetickerupload;
	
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
	int bcsversion=0;
		
	JCheckBox livetickermodusbutton;
	boolean livetickermodus2;
	JPanel bstatuspane;
	JScrollPane statusscroll;
	
	JScrollPane scrollpane2;
	Button b;
	JInternalFrame ifr2;
	
	boolean sessions;
	int sessionnr;
	
	boolean initok;
	
	boolean savepriv;
	boolean spielernamenok,spielernummernok,readspnr;
	
	JButton nummernbutton;
	JCheckBox nummernautomatisch;
	
	int closew;
	
	String databasename;
	Vector<Integer> rsid;
	boolean quali;
	int neu;
	
	/**  Konstruktoren */
	
	public BridgeMate2(Merlin mer0) {

		
		// mer0 must not be null, because its BMdefault and dein members are read right away.
		mer=mer0;
		turnierfenster=null;
		// The working directory is captured once at construction, so a later change to user.dir is
		// not reflected here.
		direct=System.getProperty("user.dir");
		replaceumlaut=mer.BMdefault.umlaut;
		bcsversion=0; 
		// This is read from mer0 directly, but it is the same object as mer.
		livetickermodus2=mer0.dein.flagwbfneu;
		
		sessions=false;
		sessionnr=0;
		initok=true;
		savepriv=false;
		// This replaces the field's initial path with the directory configured in the Bridgemate
		// defaults, so the hard-coded path never survives construction.
		bmcontrol=mer.BMdefault.verzeichnis;
		
		
	}
	


}
