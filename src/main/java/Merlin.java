import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.io.File;
import java.io.PrintStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.print.PrintService;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JWindow;
import javax.swing.Timer;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.metal.DefaultMetalTheme;

import org.apache.derby.drda.NetworkServerControl;

/**
 * Serializable is already inherited through JPanel. Because frame is static, it is shared by every
 * instance rather than saved with one.
 */
public class Merlin extends JPanel implements Serializable {
    JInternalFrame sdsframe;

    JButton spsbut;
    boolean debug = false;
    boolean debug2 = false;
    int maxdeftische = 0;

    int versiona = 5;        // Hauptversion
    int versionb = 7;        // Subversion
    String versionc = ".3";        // wenn noetig .1 oder .2
    int lesbarab = 57;       // lesbar ab welcher Version

    int prgversion;
    int seriennr;
    int regnr = 0;
    int build = 11373522;

    JDesktopPane desktop;

    JInternalFrame tFenster;
    JPanel oFenster;

    String pcname = "";

    int anzfilter;
    String[] ext;
    String[] desc;

    boolean s64bit = true;
    public MerlinHilfe merlinhilfe;

    String[] ABOUTMSG = new String[2];
    String startinf = "merlin.ein";
    /**
     * Any index into this array must stay within 0 to 4. Only the first three entries begin with a
     * space.
     */
    String[] edition = {" Personal-Edition", " Standard-Edition", " Premium-Edition", "Korrektur-Edition", "Sonder-Edition Simultanturniere"};
    Date heute;
    Date instaldat;

    int randomstart;
    boolean spds = false;

    public String turnierdatei;

    public JFrame btimer;

    String homepagename = "www.bridgesoft.example/club";
    String namenordner = "/namen";          // relativ zum Dokumentenverzeichnis
    String turnierordner = "/turniere";	    // relativ zum Dokumentenverzeichnis
    boolean jahresordner = true;
    String ergebnisordner = "/ergebnislisten"; // relativ zum Dokumentenverzeichnis
    String homepageordner = "/homepage";     // relativ zum Dokumentenverzeichnis
    String seedingordner = "/seeding";      // relativ zum Dokumentenverzeichnis
    /**
     * This file name is resolved inside namenordner, not directly inside the documents directory.
     */
    String namendatei = "merlin.namen";	    // relativ zu namenordner
    String turniernamen = "merlin.turniere";  // relativ zu eventordner
    String cpdatei = "";
    String lizenz = "";
    String club = "";
    String hintergrundbild = "";
    String hintergrundfarbe = "ccffcc";
    String hintergrundtabelle = "ffffbb";
    String javascript = "";
    String textformate = "";

    String vorein = "merlinvor.ein";
    /**
     * Both default-settings objects are created together with the panel, so they are never null.
     */
    VorEin merlinVor = new VorEin();
    BMVor BMdefault = new BMVor();
    Vector lastturniernr;
    /**
     * This array is fixed at five slots, indices 0 to 4, whatever the number of attachments.
     */
    String[] datanh = new String[5];

    Vector openturniere;        // Turniermanager
    Vector openturnierfenster;  // Fenster zu offenen Turnieren
    int anzopenturniere;

    JMenuBar menuBar;

    JMenu optionen;
    JMenu datei;
    JMenu opentur;

    JMenu themeMenu;
    JMenu clubdaten;
    JMenu hilfe;
    JMenu einstellung;

    JMenuItem mifpls;
    JMenuItem mifmin;
    JMenuItem mifdef;

    JMenuItem neu;
    JMenuItem open;
    JMenuItem quit;

    JMenu serienmenu;
    JMenu lafMenu;
    JMenuItem optimenu;

    JMenuItem tvor;
    JMenuItem tfilter;

    JMenu turmenu;
    JMenuItem turnmenue;


    JMenuItem turdatmenue;

    JMenu anhang;
    JMenuItem anhangmenu1;
    JMenuItem anhangmenu2;
    JMenuItem anhangmenu3;
    JMenuItem anhangmenu4;
    JMenuItem anhangmenu5;

    JMenu scoremenu;
    JMenuItem seitenrandmenue;
    JRadioButtonMenuItem score1menue;
    JRadioButtonMenuItem score2menue;
    JRadioButtonMenuItem score3menue;
    JRadioButtonMenuItem score4menue;

    JMenu sprachmenu;
    JMenu druckermenue;
    String windefaultpr = "";

    JMenu mitmenu;
    JMenuItem clubnmenue;
    JMenuItem namenmenue;
    JMenuItem functionenmenue;
    JMenuItem clubdatmenue;
    JMenuItem clubpassmenue;

    JMenuItem cp1tt;
    JMenuItem cp1neutt;
    JMenuItem cp2neutt;
    JMenuItem cp2tt;
    JMenuItem cp4tt;
    JMenuItem cp5tt;

    JMenuItem btime;
    JMenuItem handgenerator;

    JMenu movemenue;
    JMenuItem paartmenue;
    JMenuItem individualtmenue;
    JMenuItem teamtmenue;
    JMenuItem alletmenue;

    JMenu formmenue;

    JMenuItem anmeldform;
    JMenuItem eintrittform;
    JMenuItem tnrmenue;
    JMenuItem privatform;
    JMenuItem konvenform;
    JMenuItem cptab;
    JMenuItem schiedform;
    JMenuItem bluffform;

    JMenuItem sptabmenu;
    JMenuItem imptabmenu;
    JMenuItem about;
    JMenuItem openHelp;
    JMenuItem openHelpSys;

    int seppos2;

    String lastturnier = "";
    Dimension screenSize;

    Vector<String> lastturniere;


    boolean demo = true;
    boolean regfl = true;
    boolean warnmeld1ein = true;
    boolean moveeinfl = true;
    boolean getupdate = true;
    boolean getupdate2 = true;   // Sonderfall zum Installieren Update

    int getupdatemin = 15;
    int updatetime = 12;

    String mac = "com.sun.java.swing.plaf.mac.MacLookAndFeel";
    String metal = "javax.swing.plaf.metal.MetalLookAndFeel";
    String motif = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
    String windows = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
    String startLookAndFeel = "";
    String currentLookAndFeel = ""; // Look And Feel
    MerlinMetalTheme[] themes;

    DefaultMetalTheme themes0;

    int seltheme = 0;
    int starttheme = 0;

    MerlinProperties mprop;
    DruckProperties dprop;
    ReadProperties rprop;
    ReinProperties stprop;
    String startdruck = "";

    /**
     * The splash fields stay null until a splash screen is built, so any code touching them must
     * check for null first.
     */
    private JWindow splashScreen = null;
    private JLabel splashLabel = null;
    private MovingImageTimer controller;
    JInternalFrame loadScreen = null;
    /**
     * This field is static, so all Merlin instances share one main window; setting it from one
     * instance replaces it for the others.
     */
    static JFrame frame;
    Container contentPane;

    int einmodus;
    int starteinmodus;
    Object[] antwort;
    Object[] mantwort;

    String[][] menuitemstring;
    String[] menustring;


    /**
     * Valid language indices are 0 to 2. A startsprache of 0 selects the first entry.
     */
    String[] sprache = {"Deutsch", "Englisch", "Franz\u00f6sisch"};
    int sprachmodus;
    int startsprache = 0;

    float randlinks = 20.0F;
    float randoben = 20.0F;
    float randunten = 20.0F;
    float randrechts = 20.0F;

    Properties systemprop;

    String[] fontnames;
    String[] fname;            // Schriftart
    int[] abstaende;           // Zeilenabstaende
    int[] fstil;
    int[] fgros;
    Color[] fontcol;

    /**
     * The default of 3 sends output straight to the printer unless the user chooses list or
     * preview.
     */
    int ausgabemodus = 3;    // 1 Liste, 2 Preview, 3 Drucker

    DruckEin dein;
    /**
     * This field stays null until the settings dialog is created.
     */
    MerlinEin mein = null;

    FileFilter lastfilter;
    String infostring;

    String helpsetName = "merlin.hs";
    String helpsetLabel = "Merlin - Handbuch";
    HelpSet mainHS;
    HelpBroker mainHB;

    Cursor altcur;

    boolean cpmodus0, cpmodus1;
    boolean cpmodus0start, cpmodus1start;
    boolean namenmodus0, namenmodus1, namenmodusstart0, namenmodusstart1;
    boolean namenmodus2, namenmodusstart2;
    boolean namenmodus3, namenmodusstart3;
    boolean namenmodus4, namenmodusstart4;


    /**
     * The default of 1 selects IMP scoring for the overall ranking.
     */
    int gesamtwertungmodus = 1;  // 0 Paar   1 IMP   2 MPoint

    boolean rundmodus; // false   Howell --  true Mitchell

    TurnierGrunddaten turnierneu;

    int firstbuild;

    boolean readfirst;
    boolean saveein = false;
    String javaversion = "";
    String home = "";
    /**
     * A null here means no move-adding worker has been started.
     */
    SwingWorker addmove = null;

    // Mail-Server und Zugangsdaten
    String host1 = "onlinehome.de";
    String host2 = "auth.mail.onlinehome.de";
    String host3 = "imap.1und1.de";
    String username1 = "<USERNAME>";
    String username2 = "<USERNAME>";
    String password1 = "<PASSWORD>";
    String password2 = "<PASSWORD>";
    String user0 = "Muster";
    String user1 = "Kartenverein Muster";
    String user2 = "kontakt@bridgesoft.example";
    String user3 = "kontakt@bridgesoft.example";
    String kontoname = "Muster";

    boolean save0;
    boolean save1;
    boolean spaein;
    boolean spaaus1;
    boolean spaaus2;
    boolean usekonto;

    Vector konten;
    Vector ftpkonten;
    Timer uptimer;
    Action updateAction;


    PrintService[] printerservices;
    int printer;
    boolean[] printfarbe;

    String country;
    String startcountry;

    File errorfile;
    PrintStream errorstream;

    String turniervorgaben = "";  // wird vom Benutzer ueber Optionsmenu vorgegeben
    /**
     * A SimpleDateFormat holds mutable state, so this formatter must be used by one thread at a
     * time. The same applies to the two formatters further down.
     */
    SimpleDateFormat dateformater = new SimpleDateFormat("dd.MM.yyyy");
    boolean ignorerror = false;
    int anzbdminbutler = 33;
    boolean exitdirekt = false;

    Process bmProcess;
    Process bmProcess2;

    String aktinf = "";

    int namueber = 0;  // wieviele Namen sind in den ersten beiden Ranglisten vorhanden

    JMenuItem updateload;

    int hgstartkorrekt = 1;
    /**
     * This folder starts empty, so turniernamen resolves against an empty folder until eventordner
     * is set.
     */
    String eventordner = "";

    int sessionh = 0;

    boolean bsaktiv = false;
    int turniernrprivprt;

    NetworkServerControl spsserver;
    int lastinfo = -1;
    int aktinfo = 0;
    Date stichtag1;        // letztes pruefmeld1-Datum
    /**
     * This pattern pads month and day to two digits, so formatted dates sort correctly as plain
     * text.
     */
    SimpleDateFormat datumformatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * HH uses the 24-hour clock and SSS adds three-digit milliseconds, so entries made within the
     * same second still differ.
     */
    SimpleDateFormat zeitformatter = new SimpleDateFormat("HH:mm:ss:SSS");
    boolean derbyserverok;
    String aktbm;
    String bmdatabase;
    boolean jvm32bit;
}
