import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.io.DataOutputStream;
import java.sql.Connection;
import java.util.Vector;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * As a Swing internal frame, its components should be created and changed only on the event
 * dispatch thread.
 */
public class ScoreEingabe extends JInternalFrame   {
    
    Container contPane;
    JPanel contentPane;
    Connection conprivat;
    PaarField [][]k;
    ErgebnisField [][]e;  
    StatusField []listData;
    String [][]kst;
    Color []farbe;
    JLabel restl=new JLabel("");
    Font f=new Font("Arial",Font.PLAIN,14);
    Font f2=new Font("Arial",Font.PLAIN,18);
    Font f3=new Font("Arial",Font.PLAIN,16);
    Font f4=new Font("Arial",Font.PLAIN,13);
    Font f5=new Font("Arial",Font.BOLD,13);
    TurnierFenster parent;
    Vector boards;
    int anzboards;
    int anzanschriften;
    int maxanschriften;
    KlasseNeu3 klasse;
    int durch;
    int klassenr;
    int bnr;
    boolean art;
    boolean boardneu;
    int lastan;
    int einm=0;
    int headerhoch=0;
    int anzeigemodus=0;
    int eingabemodus=0;
    int eingabemodus2=0;
    Point viewposi;
    Vector board;
    Boardzettelanschrift4 an;
    Boardzettelanschrift boardan;
    JScrollPane scrollpane;
    JComboBox teilerauswahl;
    JComboBox gefahrauswahl;
    JComboBox eingabeauswahl;
    JComboBox eingabeauswahl2;
    JButton vugraphbut;
    JButton boardminus;
    JButton boardfrage;
    JButton boardplus;
    Button h;
    JPanel ergpane;
    PaarDurchgangNeu6 paardurchgang;
    MerlinFocusManager fm;
    FocusManager fmalt;
    /**
     * The array has four slots, but each Vector in it stays null until assigned, so an entry must
     * be set before anything is added to it.
     */
    Vector[] erggef=new Vector[4];
    Vector boardstatus;
    boolean dirty=false;
    JLabel bnrl;
    int firstan;
    int anzsicht;
    int sichtan=0;
    JPanel titelpane;
    JPanel buttonpane;
    boolean dirty2;
    int akttischreihe;
    int firstbnr;
    int maxgruppen;
    JButton nbut;
    boolean minusflag=false;
    StatusField minusauswahl;
    boolean team;
    Vector paarnamen;
    boolean anzmod=true;
    int scrollpl=0;
    JLabel kontraktl;
    JLabel ausspiell;
    KontraktField []kon;
    AusspielField []aus;
    JButton []gewbutton;
    JButton []tsvsnsbutton;
    JButton []tsvsowbutton;
    Dimension dimkontrakt;
    Dimension dimkontrakt2;
    Dimension dimscore;
    JScrollPane ergscroll;
    JPanel ausgr;
    /**
     * Pale green: the green channel is full, and red and blue are both 210.
     */
    Color hgruen=new Color(210,255,210);
    /**
     * Indexed directly: 1 gives "N/S" and 2 gives "O/W"; any index outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    String histr[]={"","N/S","O/W"};
    Component fcom;
    /**
     * Read from the running JVM, so text built with it ends lines the host platform's way, "\r\n"
     * on Windows and "\n" on Unix-like systems.
     */
    String lf=System.getProperty("line.separator");
    DataOutputStream saveout;
    boolean saveerg=false;
    int komud=0;
    int anzboards2=0;
    ImageIcon starticon;
    ImageIcon pauseicon;
    boolean vugb=false;
    boolean [] testergebnis;
    boolean testok;
    Vector gewichtnormal;
    Vector gewichtregulaer;
    boolean savepriv;
    Merlin mer;
    boolean changeaktscore;
    JLabel st14,st13;
    Color nichtgefahrbg,gefahrbg;
    
}
