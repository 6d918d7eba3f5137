import java.awt.Color;
import java.awt.Font;
import java.io.DataOutputStream;
import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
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

public class BridgeMate {
    boolean runtest=true;
    Connection con=null;
    Connection conextern=null;
    Connection conprivat=null;
    Merlin mer;
    Turnier turnier;
    KlasseNeu3 klasse;
    WarnTab wt;
    TableRowSorter adresssorter;
    JInternalFrame warnfr;
    JTable fl;
    int anzbd;
    int klassenr;
    int durch;
    Vector<Integer>[] haende,haende2;
    String database;
    String lf;
    String rechnername;
    TurnierFenster turnierfenster;
    boolean team;
    boolean individual;
    Action readupdateAction,readupdate2Action,readnummernstatusAction;
    boolean readok=true;
    Timer readtimer,readtimer2,readnummerntimer;
    int readsec=10;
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
    StatusField[][] listData;
    StatusField[][][][] listData2;
    int timermodus,timer2modus;

    WholeNumberField l4,l8;
    WholeNumberField[] l4a,l8a;
    int anzanneu;
    JLabel errorlabel;
    String errorstring="Klasse: Qualifikation Tischreihe 8: BoardNr. 88_ Anschrift 8888 - 8888 nicht gefunden - 88";
    String dan;
    JButton startbutton,stopbutton,sicherbutton,closebutton;
    DataOutputStream controlfileout,errorfileout;
    Vector zulesendeklassen;
    boolean create=false;
    int sections=0;
    int sectionsges=0;
    Vector<String> errorvector=new Vector<String>();
    Vector<String> warnungvector=new Vector<String>();
    int[] empty;
    JButton fehlerbutton,fehlerbutton2;
    int[] anzangekl,anzanneukl;
    int[] anzanschriftenkl;
    boolean[] changeklasse;
    JInternalFrame ifr;
    Vector<String> allsp,farbe,karte,farbe1v,karte1v;
    JInternalFrame errorpane;
    JLabel errorlabel2,errorlabel3;
    JPanel errorcont;
    JScrollPane scrollpane;
    /**
     * Suit order here is spade, heart, diamond, club; code indexing by suit must use this order.
     */
    String[] farbe1={"\u2660","\u2665","\u2666","\u2663"};
    /**
     * Ranks run from ace down to two. Index i names the same rank here and in kartensymbol2, so
     * both arrays must keep 13 entries in the same order.
     */
    String[] kartensymbol={"A","K","D","B","10","9","8","7","6","5","4","3","2"};
    String[] kartensymbol2={"A","K","Q","J","T","9","8","7","6","5","4","3","2"};
    /**
     * Seats in the order North, East, South, West.
     */
    String[] hand={"Nord","Ost","Süd","West"};
    JCheckBox testbox;
    JButton nbut,nbut2,nbut3;
    ScoreEingabe sc;
    ScoreEingabe2 sc2;
    KampfeinzelAus sc3;
    /**
     * indexes, tischindex and tischfarbe all hold 27 entries; index them in the same range.
     */
    int[] indexes=new int[27];
    int[] aktsession;
    int[][][][] bdshifttisch;
    Vector[][] tischindex=new Vector[27][];
    String[] tischfarbe=new String[27];
    int change=0;
    StatCanvas ca;
    boolean dirty=false;
    File testf;
    int boardshift;
    boolean vugraphmodus=false;
    int[] firstvurd,lastvurd;
    boolean barometer=false;
    String speicherort;
    int[] zumatrix;
    int[][] moveupdate;
    boolean[][] nordendecb;
    boolean[] zumatrixb;
    int[] startreiheklasse;
    JCheckBox modusbox,modusbox2;
    int[] lastsegment;
    Vector<String> livetickerdatei=new Vector<String>();
    Vector<String> livetickerdateineu=new Vector<String>();
    int livetickermodus=4;
    ArrayList<Integer>[] changebd;
    Vector[] changeteam;
    JCheckBox namenbutton;
    JCheckBox[] namenbutton2;
    int[][] anzbdalt;
    boolean updateanzeige=false;
    int maxsendenversuche=2;
    int senden=1;
    boolean namenchanged=false;
    JDialog dia;
    Vector<int[]> tischzu= new Vector<int[]>();
    Vector<Integer> tischneu = new Vector<Integer>();
    boolean gesamt=false;
    JLabel maxanschriftenl;
    JLabel[] maxanschriftenlkl;
    boolean[][] sendbdlive;
    Vector<int[]> tischmerlin;
    Vector<String> tischbm;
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
    Statement stmt;
    Statement stat2;
    boolean replaceumlaut;
    int[][] bdindex;
    String bmcontrol="C:/Bridgemate Pro";
    boolean showwarn=true;
    int diaret;
    String direct;
    boolean bridgemate=true,bridgescorer=false,ignorerunden=false;
    boolean neuversion=true;
    boolean readverteilungen;
    boolean movewaitprop=false;
    int BMversion=1;
    int bcsversion=0;
    boolean playernumereachround;
    JPanel bstatuspane;
    JScrollPane statusscroll,scrollpane2;
    Button b;
    JInternalFrame ifr2;
    boolean sessions;
    int sessionnr;
    boolean initok,savepriv;
    boolean spielernamenok,spielernummernok,readnummern;
    int nummerneingabemodus;
    JButton nummernbutton;
    JCheckBox nummernautomatisch;
    int closew;
    String databasename;
    Vector<Integer> rsid;
    boolean quali;
    int[] namod;
    Vector<BMstat> BMstatvec;
    int anzon=0;
    boolean bmnamenchanged;
    int[][] tischkomplett,tischaktiv;
    int scoreart;
    boolean vergleichskaempfe;
    boolean dupan;
    int atable,dtable,asection,dsection;
    String verzeichnis;
    int startnummerneinlesen;

    /**
     * Per-table status entry; a table is identified by its row (tischreihe) and table number
     * (tisch).
     */
    private class BMstat{
        int tisch,tischreihe;
        Color tischstatus;

        @Override
        public boolean equals(Object obj){
            if (obj==null){
                return false;
            }
            if (this==null){
                return false;
            }
            // Only objects whose runtime class has the same name can be equal, so this returns
            // false for any other type rather than failing on the cast.
            if (this.getClass().getName().equals(obj.getClass().getName())){	
                BMstat other = (BMstat) obj;
                // Only row and table number count; two entries for the same table with different
                // tischstatus colours are equal, so Vector lookups find a table regardless of its
                // colour.
                if ((this.tischreihe==other.tischreihe)&&(this.tisch==other.tisch)) 
                    return true;
                else
                    return false;
            }
            else		
                return false;
        }	
    }

    public BridgeMate(Merlin par){
        mer=par;
        turnierfenster=null;
        // The working directory at construction time, not the Bridgemate directory.
        direct=System.getProperty("user.dir");
        replaceumlaut=mer.BMdefault.umlaut;
        bcsversion=0;
        // This replaces the default path in bmcontrol, so the setting from mer.BMdefault always
        // wins.
        bmcontrol=mer.BMdefault.verzeichnis;
        // Must follow the assignment of bmcontrol, because the version is read from BMPro.exe
        // inside that directory. The earlier zero assignment stays in effect only if this line is
        // never reached.
        bcsversion=mer.getVersionNumber(bmcontrol+"/BMPro.exe");
        sessions=false;
        sessionnr=0;
        initok=true;
        savepriv=false;
        vergleichskaempfe=false;
    }

}
