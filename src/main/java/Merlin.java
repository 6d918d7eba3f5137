/*
 * Runs the main window of the bridge scoring program. main creates the shared frame, and the
 * constructor with initMerlin reads the license, user, appearance and profile files from ini/ and
 * namen/, chooses country and language, and builds the desktop and every menu; which entries
 * appear depends on prgversion, seriennr and country. Once the frame is visible, the constructor
 * migrates old team movement and group files, installs new movement files, downloads numbered news
 * pages and starts the update timer. The menu listeners open internal frames on the one desktop
 * and read or change the same fields. On exit, speicherlast closes the frames, stores the
 * recent-tournament list and asks which changed settings to keep, and ExitAction then ends the
 * process.
 */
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
import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.print.PrinterJob;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.UnsupportedLookAndFeelException;
import java.io.ByteArrayOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectStreamClass;
import java.net.MalformedURLException;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import java.awt.event.InputEvent;
import java.util.Locale;
import javax.swing.ButtonGroup;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import javax.swing.ImageIcon;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileReader;
import java.util.GregorianCalendar;
import java.util.Random;
import javax.swing.plaf.metal.OceanTheme;
import java.io.InputStreamReader;
import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Serializable is already inherited through JPanel. Because frame is static, it is shared by every
 * instance rather than saved with one.
 *
 * The main panel holds the program settings as fields and the desktop that hosts the internal
 * frames opened from this menu.
 *
 * Main panel that hosts the internal frames in desktop and builds the club menu; the prgversion
 * value decides which menu entries appear.
 *
 * country, heute, stichtag1 and desktop have no initialiser here and must be set before
 * buildFormularMenu runs; otherwise the switch on country or heute.after throws
 * NullPointerException.
 */
public class Merlin extends JPanel implements Serializable {
    /**
     * Status frame with the SPS connection details. openTurnierfenster creates a new one for each
     * tournament window it opens while spds is set, so this field refers to the most recent one.
     */
    JInternalFrame sdsframe;

    /**
     * Derby status button in the bottom bar. showMerlin creates it only when spds is set. It turns
     * green once the server answers a ping and red again after a shutdown from the menu.
     */
    JButton spsbut;
    /**
     * Set by the -debug argument. When true, the movement worker sends System.err into error.log,
     * and ExitAction later offers to send that file.
     */
    boolean debug = false;
    /**
     * Set by -protokoll. The constructor then redirects System.out to protokoll.log with
     * autoflush, and showMerlin uses a fixed 1024 x 768 frame instead of the screen size.
     */
    boolean debug2 = false;
    /**
     * initMerlin sets this to 8 for prgversion 0 and to 0 for prgversion 2. The other editions
     * keep the initial 0.
     */
    int maxdeftische = 0;

    /**
     * versiona*10+versionb is the file version written into converted files: 5*10+7 = 57.
     * openTurnierfenster refuses a tournament file whose stored version divided by 10 exceeds
     * versiona, so a file stored with 61 (6 > 5) stays closed. Repair and update overwrite the
     * three version fields with the server's values before rewriting merlin.dat.
     */
    int versiona = 5;        // Hauptversion
    int versionb = 7;        // Subversion
    String versionc = ".3";        // wenn noetig .1 oder .2
    int lesbarab = 57;       // lesbar ab welcher Version

    /**
     * Edition index read from ini/merlin.dat. It indexes edition, chooses the about texts and
     * hides menu entries; editions 0 and 3 lose most tools. A demo installation is forced to 2,
     * and ini/upgrade.dat can replace the value with its stored number divided by 1000.
     */
    int prgversion;
    /**
     * Serial number from merlin.dat. A remainder of 3 modulo 100 marks the "BM" variant, which
     * adds the BM settings item and a suffix in the title and the about text. After an upgrade it
     * becomes 100000 plus the last two digits of the upgrade value.
     */
    int seriennr;
    /**
     * Registration number from merlin.dat and user.dat. The setup dialog accepts only an entry
     * equal to this value, and two fixed values unlock the tournament import item in the file
     * menu.
     */
    int regnr = 0;
    /**
     * Build of this program. An update is offered when the server lists a larger build, either for
     * the program or for any single file. The movement worker stores this build in startfirst.ein
     * when it differs from firstbuild.
     */
    int build = 11373522;

    /**
     * Host for every internal frame opened from the menus. buildContent creates it, so it is null
     * until initMerlin has reached that step.
     */
    JDesktopPane desktop;

    JInternalFrame tFenster;
    /**
     * Bottom bar below the desktop. buildContent places a blank placeholder button in it, and
     * showMerlin adds the Derby button when spds is set.
     */
    JPanel oFenster;

    /**
     * Computer name stored in startfirst.ein. initMerlin replaces it with the COMPUTERNAME
     * environment variable when that is set and not empty.
     */
    String pcname = "";

    int anzfilter;
    /**
     * Extensions and descriptions read by the delete-tournaments action from the filter file. One
     * entry may list several extensions separated by ";".
     */
    String[] ext;
    String[] desc;

    /**
     * Starts as true. The movement worker later sets it from whether java.library.path contains
     * "x86".
     */
    boolean s64bit = true;
    public MerlinHilfe merlinhilfe;

    /**
     * About texts: index 0 is German and index 1 English. initMerlin fills them by edition and
     * license state, and showAboutBox picks one by sprachmodus.
     */
    String[] ABOUTMSG = new String[2];
    /**
     * Name of the profile file in namen/ that is loaded at start. An empty value or "auswahl" (any
     * case at start) makes initMerlin let the user choose from the available profiles.
     */
    String startinf = "merlin.ein";
    /**
     * Title text per prgversion, indexed 0 to 4 in the same order as the edition switch in
     * initMerlin.
     */
    String[] edition = {" Personal-Edition", " Standard-Edition", " Premium-Edition", "Korrektur-Edition", "Sonder-Edition Simultanturniere"};
    /**
     * Set to the current time in initMerlin. buildFormularMenu compares it with stichtag1 to
     * decide which victory point table items appear and how they are labelled.
     */
    Date heute;
    /**
     * Installation time stored in user.dat. The demo trial ends 61 days after it, and after an
     * upgrade updatetime is recomputed from it.
     */
    Date instaldat;

    /**
     * Read from merlin.dat and user.dat. In the Austrian setup dialog the entered club number (0
     * to 99) is added to it before user.dat is written.
     */
    int randomstart;
    /**
     * True when ini/addition.ein contains spds=true. It adds the Derby menu and starts the
     * database server in showMerlin, gives each tournament window an SPS status frame, and makes
     * every exit path shut the server down.
     */
    boolean spds = false;

    /**
     * Path of the tournament file that openTurnierfenster opens. Callers set it first, as the
     * recent-file items, the start arguments and the event folder do.
     */
    public String turnierdatei;

    /**
     * Bridge clock window created by openTimer; each call replaces the reference with a new
     * window.
     */
    public JFrame btimer;

    String homepagename = "www.bridgesoft.example/club";
    String namenordner = "/namen";          // relativ zum Dokumentenverzeichnis
    String turnierordner = "/turniere";	    // relativ zum Dokumentenverzeichnis
    /**
     * Profile values copied between the loaded MerlinEin and these fields, both at start and when
     * a profile is loaded from the settings menu.
     */
    boolean jahresordner = true;
    String ergebnisordner = "/ergebnislisten"; // relativ zum Dokumentenverzeichnis
    String homepageordner = "/homepage";     // relativ zum Dokumentenverzeichnis
    String seedingordner = "/seeding";      // relativ zum Dokumentenverzeichnis
    String namendatei = "merlin.namen";	    // relativ zu namenordner
    String turniernamen = "merlin.turniere";  // relativ zu eventordner
    String cpdatei = "";
    /**
     * License holder, read from user.dat or entered in the setup dialog. It appears in the about
     * text and in the error-report sender, and particular values unlock extra menu items.
     */
    String lizenz = "";
    /**
     * Club name of the loaded profile. It is also written into newly created default profiles and
     * into the club list created at first start.
     */
    String club = "";
    String hintergrundbild = "";
    /**
     * Colours for generated pages as six hex digits. Print settings that hold "?" for a colour
     * take these profile values instead.
     */
    String hintergrundfarbe = "ccffcc";
    String hintergrundtabelle = "ffffbb";
    String javascript = "";
    String textformate = "";

    /**
     * Name of the settings file under ini/ that initMerlin loads into merlinVor through
     * VorEinProperties. Each profile carries this name in its vorein field.
     */
    String vorein = "merlinvor.ein";
    VorEin merlinVor = new VorEin();
    /**
     * BM defaults read from ini/bmvor.ein in initMerlin. getBMDefault edits a copy of them and
     * copies the result back.
     */
    BMVor BMdefault = new BMVor();
    /**
     * Stored in user.dat for licensed installations; writeuserdat writes it only when demo is
     * false.
     */
    Vector lastturniernr;
    /**
     * Five attachment file names in profile order datan1 to datan5. The print settings may replace
     * entries 1 to 4 unless they hold "?".
     */
    String[] datanh = new String[5];

    /**
     * Paths of the open tournaments. openTurnierfenster expects the window for a path at the same
     * index in openturnierfenster and drops a path that has no window at that index.
     */
    Vector openturniere;        // Turniermanager
    /**
     * Must hold only TurnierFenster objects, because the country listeners cast every element.
     */
    Vector openturnierfenster;  // Fenster zu offenen Turnieren
    /**
     * Number of open tournament windows. Exit, repair and update call System.exit only when it is
     * 0, and openTurnierfenster checks it while measuring the desktop.
     */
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

    /**
     * Item count of the file menu right after the two separators that precede the
     * recent-tournament list, which is the index where that list starts.
     */
    int seppos2;

    String lastturnier = "";
    Dimension screenSize;

    /**
     * Up to six recent tournament paths read from ini/last.dat, newest first. speicherlast removes
     * entries that are missing or outside the tournament folder and writes the list back.
     */
    Vector<String> lastturniere;


    /**
     * Read from merlin.dat. True forces prgversion 2, enables the trial-period check and keeps
     * user.dat to the installation date only.
     */
    boolean demo = true;
    boolean regfl = true;
    boolean warnmeld1ein = true;
    boolean moveeinfl = true;
    boolean getupdate = true;
    /**
     * From the "multi" key of ini/update.ein. When false, the update action stops the timer after
     * its first run, so the check happens once per start.
     */
    boolean getupdate2 = true;   // Sonderfall zum Installieren Update

    /**
     * Minutes between update checks, from the "oft" key. The timer delay is getupdatemin*60000 ms,
     * so 15 gives 900000 ms.
     */
    int getupdatemin = 15;
    /**
     * Stored in user.dat, default 12. After an upgrade initMerlin raises it by one for each month
     * needed until instaldat plus 12 months reaches today plus 6 months.
     */
    int updatetime = 12;

    /**
     * Look-and-feel class names offered in the appearance menu. Each item is enabled only when
     * isAvailableLookAndFeel can load the class and it reports support for this platform.
     */
    String mac = "com.sun.java.swing.plaf.mac.MacLookAndFeel";
    String metal = "javax.swing.plaf.metal.MetalLookAndFeel";
    String motif = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
    String windows = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
    /**
     * Look and feel read from ober.dat. speicherlast compares it with currentLookAndFeel and asks
     * whether a change should become the default.
     */
    String startLookAndFeel = "";
    String currentLookAndFeel = ""; // Look And Feel
    /**
     * Ten Metal themes indexed by seltheme. Any seltheme of 10 or more selects themes0 instead.
     */
    MerlinMetalTheme[] themes;

    DefaultMetalTheme themes0;

    /**
     * Theme index stored in ober.dat; starttheme keeps the loaded value for the comparison at
     * exit.
     */
    int seltheme = 0;
    int starttheme = 0;

    /**
     * Readers and writers for the profile, print, readfirst and startfirst files. initMerlin
     * creates them before any of these files is read.
     */
    MerlinProperties mprop;
    DruckProperties dprop;
    ReadProperties rprop;
    ReinProperties stprop;
    /**
     * Name of the print settings file under ini/, default "druck.ein", taken from the profile's
     * druckpro field.
     */
    String startdruck = "";

    /**
     * Splash window, an unused label and the animation controller. hideStartScreen stops the timer
     * and clears all three references.
     */
    private JWindow splashScreen = null;
    private JLabel splashLabel = null;
    private MovingImageTimer controller;
    JInternalFrame loadScreen = null;
    /**
     * Created in main before the constructor runs. buildMenus, getContentPane, showMerlin and many
     * dialogs use it as parent or host.
     */
    static JFrame frame;
    /**
     * Frame content pane, fetched and cached on the first getContentPane call.
     */
    Container contentPane;

    /**
     * Score entry mode 0 to 3 (all digits, without the last 0, contracts, contracts plus lead),
     * chosen by the four radio items. starteinmodus keeps the loaded value for the exit question.
     */
    int einmodus;
    int starteinmodus;
    /**
     * Yes/No labels for option dialogs. Index 0 is the yes answer, so a dialog returns 0 for yes
     * and 1 for no.
     */
    Object[] antwort;
    Object[] mantwort;

    /**
     * Menu texts: menustring holds the five top menus, menuitemstring one array per menu with 4,
     * 14, 8, 17 and 4 entries. setMenuName copies them onto the built items.
     */
    String[][] menuitemstring;
    String[] menustring;


    /**
     * Language names indexed by sprachmodus. Their first two letters name the language file, so
     * "Deutsch" reads ini/De.ein.
     */
    String[] sprache = {"Deutsch", "Englisch", "Franz\u00f6sisch"};
    /**
     * Language index: 0 German, 1 English, 2 French. startsprache keeps the loaded value for the
     * exit question.
     */
    int sprachmodus;
    int startsprache = 0;

    /**
     * Page margins, copied from the print settings in initMerlin.
     */
    float randlinks = 20.0F;
    float randoben = 20.0F;
    float randunten = 20.0F;
    float randrechts = 20.0F;

    Properties systemprop;

    /**
     * Font families available on this system, read once in the constructor.
     */
    String[] fontnames;
    /**
     * Per-element print fonts with 30 entries each; initMerlin copies all 30 from the print
     * settings.
     */
    String[] fname;            // Schriftart
    int[] abstaende;           // Zeilenabstaende
    int[] fstil;
    int[] fgros;
    Color[] fontcol;

    int ausgabemodus = 3;    // 1 Liste, 2 Preview, 3 Drucker

    /**
     * Print settings, loaded from ini/<startdruck>, or a fresh default object when that file is
     * missing.
     */
    DruckEin dein;
    /**
     * Current profile. It is null until initMerlin loads one, so buildEinstellungenMenu checks it
     * before reading its printer name.
     */
    MerlinEin mein = null;

    FileFilter lastfilter;
    /**
     * Text painted below the loading message by the animation pane; it starts empty.
     */
    String infostring;

    /**
     * Help set file in the working folder. mainHS and mainHB are created only when this file
     * exists.
     */
    String helpsetName = "merlin.hs";
    String helpsetLabel = "Merlin - Handbuch";
    HelpSet mainHS;
    HelpBroker mainHB;

    /**
     * Normal frame cursor, saved after the menus are built and restored after each wait-cursor
     * phase.
     */
    Cursor altcur;

    /**
     * Current and loaded states of the two CP transfer flags from ini/cp.ein. speicherlast writes
     * cp.ein only when they differ and the user agrees.
     */
    boolean cpmodus0, cpmodus1;
    boolean cpmodus0start, cpmodus1start;
    /**
     * Name display flags and their loaded copies. speicherlast compares each pair to decide
     * whether to ask about saving ober.dat.
     */
    boolean namenmodus0, namenmodus1, namenmodusstart0, namenmodusstart1;
    boolean namenmodus2, namenmodusstart2;
    boolean namenmodus3, namenmodusstart3;
    boolean namenmodus4, namenmodusstart4;


    int gesamtwertungmodus = 1;  // 0 Paar   1 IMP   2 MPoint

    boolean rundmodus; // false   Howell --  true Mitchell

    /**
     * Open new-tournament frame; while it is not null, newTurnier does nothing.
     */
    TurnierGrunddaten turnierneu;

    /**
     * Build that last wrote startfirst.ein, taken from the profile and then from startfirst.ein.
     * The movement worker rewrites that file when the value differs from build.
     */
    int firstbuild;

    /**
     * From ini/readfirst.ein; true until that file says otherwise.
     */
    boolean readfirst;
    /**
     * When true, the constructor writes readfirst and warnmeld1ein to ini/readfirst.ein.
     */
    boolean saveein = false;
    /**
     * The java.version property. initMerlin checks its major version and adds it to the about
     * text.
     */
    String javaversion = "";
    /**
     * Working folder, set from user.dir in the constructor and again in initMerlin. Paths such as
     * home + "/ini/..." rely on it.
     */
    String home = "";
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

    /**
     * Mail accounts from email/mail.dat. initMerlin replaces any entry of class Konto with a
     * converted Konto1.
     */
    Vector konten;
    /**
     * FTP accounts from email/ftp.dat; an unreadable file leaves the vector empty.
     */
    Vector ftpkonten;
    /**
     * Runs updateAction every getupdatemin minutes once geactversion has started it.
     */
    Timer uptimer;
    Action updateAction;


    /**
     * Print services found at start. printer indexes them and is -1 when no service matches the
     * wanted name.
     */
    PrintService[] printerservices;
    int printer;
    /**
     * One flag per printer, set true for each service when the printer menu is built.
     */
    boolean[] printfarbe;

    /**
     * Country code such as "DE", "AT" or "CH". It changes the table labels, the CP table choices
     * and the setup dialog. ober.dat stores it, and an empty value or one longer than two letters
     * lets initMerlin choose from the system locale.
     */
    String country;
    /**
     * Country after start. speicherlast asks what to store when country differs from it.
     */
    String startcountry;

    /**
     * error.log in the working folder, opened by the movement worker. ExitAction offers to send it
     * when it is not empty.
     */
    File errorfile;
    PrintStream errorstream;

    String turniervorgaben = "";  // wird vom Benutzer ueber Optionsmenu vorgegeben
    /**
     * Day.month.year pattern with a four-digit year, used for the trial end in the about text.
     */
    SimpleDateFormat dateformater = new SimpleDateFormat("dd.MM.yyyy");
    /**
     * When true, ExitAction skips the error.log report.
     */
    boolean ignorerror = false;
    int anzbdminbutler = 33;
    /**
     * When true, ExitAction ends the process at once with status -1 without saving anything.
     */
    boolean exitdirekt = false;

    Process bmProcess;
    Process bmProcess2;

    /**
     * Name of the profile file loaded now; the profile menu marks it as selected.
     */
    String aktinf = "";

    int namueber = 0;  // wieviele Namen sind in den ersten beiden Ranglisten vorhanden

    JMenuItem updateload;

    /**
     * Stored in user.dat; 1 when the file does not contain it.
     */
    int hgstartkorrekt = 1;
    /**
     * Event folder from the -bos: argument. When set, the constructor reads the tournament path
     * from DATA/merlin.info inside it and sets bsaktiv.
     */
    String eventordner = "";

    int sessionh = 0;

    boolean bsaktiv = false;
    int turniernrprivprt;

    /**
     * Derby network server, started from showMerlin or the SPS menu, listening on all interfaces
     * at port 1527.
     */
    NetworkServerControl spsserver;
    /**
     * Number of the newest news page shown so far, or -1 when info/merlin.info is missing. aktinfo
     * is the newest page downloaded in this run.
     */
    int lastinfo = -1;
    int aktinfo = 0;
    Date stichtag1;        // letztes pruefmeld1-Datum
    SimpleDateFormat datumformatter = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat zeitformatter = new SimpleDateFormat("HH:mm:ss:SSS");
    /**
     * True after the Derby server has answered a ping; false after a shutdown from the menu.
     */
    boolean derbyserverok;
    String aktbm;
    String bmdatabase;
    /**
     * True when sun.arch.data.model is "64". The about text shows "(32bit)" or "(64bit)" from it.
     */
    boolean jvm64bit;

    /**
     * Starts the program. The order matters: initMerlin needs the menu strings and default country
     * set just before it, and showMerlin needs the frame and menus that initMerlin builds.
     * Movement install, news download and the start tournament use the desktop and come after the
     * frame is visible. de and de2 come from -debug and -protokoll, turnierdateih from -d: or
     * -last, and eventordnerh from -bos:.
     */
    public Merlin(boolean de,boolean de2,String turnierdateih,String eventordnerh) {
        debug = de;
        debug2 = de2;
        System.out.println(debug);
        aktbm="";
        bmdatabase="";
        try {
            // Fixed changeover date for the victory point tables; buildFormularMenu compares heute
            // with it.
            stichtag1 = datumformatter.parse("2015-12-24");
        } catch (Exception e) {}

        System.out.println(stichtag1.toLocaleString());
        
        try {
            if (debug2)
                System.setOut(new PrintStream(new FileOutputStream("protokoll.log"),true)); //true -> flush after write
        } catch (Exception e) {}

        eventordner=eventordnerh;

        // The screen size positions the splash and loading frames and sizes the main frame.
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        System.out.println("SceenSIZE: "+screenSize.height +" * " +screenSize.width);
        setLayout(new BorderLayout());

        infostring = "";
        systemprop = System.getProperties();

        fontnames=GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

        home = System.getProperty("user.dir"); //programmverzeichnis
        System.out.println(System.getenv("DERBY_HOME"));
//******* 32 bit oder 64 bit architektur
        jvm64bit = systemprop.getProperty("sun.arch.data.model", "32").equals("64");

        // Warns only when the working folder path contains "Programme" and the OS name contains
        // one of three Windows releases. The warning does not stop the start.
        if (home.indexOf("Programme") >= 0) {
            if ((systemprop.getProperty("os.name").indexOf("Windows 7") >= 0)
                || (systemprop.getProperty("os.name").indexOf("Windows Vista") >= 0) 
                || (systemprop.getProperty("os.name").indexOf("Windows 8") >= 0) )
            {
            JOptionPane.showMessageDialog(null,"Sie haben Merlin im Verzeichnis \"Programme\" installiert. \n Unter "
                    +systemprop.getProperty("os.name") + " führt dies i.a. zu Problemen bei der Datenspeicherug\n\n"
                    + "Installieren sie Merlin bitte im Verzeichnsi C:/Merlin neu.","Merlin - Warnung",JOptionPane.WARNING_MESSAGE);
            }
        }
        // Without the lib folder under the working folder the program does not start; it exits
        // with status 0 after the message.
        if (!(new File(home+"/lib").exists())) {
            JOptionPane.showMessageDialog(null,"Das Bibliotheks-Verzeichnis "+home+"/lib kann nicht gefunden werden.\n"
                    + "Merlin kann nicht gestartet werden.","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }

        // The splash shows before the long initialisation and is hidden after showMerlin.
        createStartScreen();

        try {
            // Finds the index of the system default print service among all services. Setting i to
            // the array length ends the loop at the first match. Any failure leaves printer at 0.
            printerservices = PrinterJob.lookupPrintServices();
            printer=0;
            if (printerservices.length > 0) {
                PrinterJob pj = PrinterJob.getPrinterJob();
                PrintService ps=pj.getPrintService();
                windefaultpr=ps.getName();
                for (int i=0;i<printerservices.length;i++) {
                    if (printerservices[i].equals(ps)) {
                        printer=i;
                        i=printerservices.length;
                    }
                }
            }
        } catch (Exception pje) {}

        rundmodus = true;

        try {
            // The help set is loaded only from merlin.hs in the working folder, turned into a
            // file: URL. Without it, mainHS and mainHB stay null.
            File f=new File(helpsetName);
            if (f.exists()) {
                String s = f.getAbsolutePath();
                s="file:" + s;
                URL url = new URL(s);
                mainHS=new HelpSet(null,url);
                mainHB=mainHS.createHelpBroker();
            }
        } catch (ExceptionInInitializerError ie) {
            // Do nothing/return to default
        } catch (Exception ee) {
            System.err.println("Help Set " + helpsetName + " not found\n" + ee.getMessage());
        }

        // Writes every system property to standard output, which protokoll mode sends to
        // protokoll.log.
        Enumeration spe=systemprop.propertyNames();
        while (spe.hasMoreElements()) {
            String spkey=(String) spe.nextElement();
            String spvalue=systemprop.getProperty(spkey);
            System.out.println("Key: "+spkey+" Wert: "+spvalue);
        }

        // Default look and feel; initMerlin overwrites it from ober.dat.
        currentLookAndFeel = UIManager.getSystemLookAndFeelClassName();

        lastturniernr = new Vector<String>();

        lastfilter = null;

        sprachmodus = 0;
        country = "DE";
        // The entry counts must match the indices used in setMenuName: 4, 14, 8, 17 and 4.
        menustring = new String[5];
        menuitemstring = new String[5][];
        menuitemstring[0] = new String[4];
        menuitemstring[1] = new String[14];
        menuitemstring[2] = new String[8];
        menuitemstring[3] = new String[17];
        menuitemstring[4] = new String[4];

        // Clears all entries. The assignments below fill all but a few, for example the fourth
        // help entry, which stays empty.
        for (int i = 0; i < 5; i++) {
            menustring[i] = "";
            for (int j = 0; j < menuitemstring[i].length; j++)
                menuitemstring[i][j] = "";
        }
        menustring[0] = "Datei";
        menustring[1] = "Einstellungen";
        menustring[2] = "Clubdaten";
        menustring[3] = "Extras";
        menustring[4] = "Hilfe";

        menuitemstring[0][0] = "neues Turnier";
        menuitemstring[0][1] = "Turnier Laden";
        menuitemstring[0][2] = "Programm beenden";
        menuitemstring[0][3] = "Ergebnisse Serienturniere";
        menuitemstring[1][0] = "Oberfläche";
        menuitemstring[1][1] = "Ordner und Dateien";
        menuitemstring[1][2] = "Turniervorgaben";
        menuitemstring[1][3] = "Dateifilter";
        menuitemstring[1][4] = "Turnierliste";
        menuitemstring[1][5] = "neu";
        menuitemstring[1][6] = "ändern";
        menuitemstring[1][7] = "Dateianhänge";
        menuitemstring[1][8] = "Rundschreiben";
        menuitemstring[1][9] = "Homepage";
        menuitemstring[1][10] = "Ergebniseingabemodus";
        menuitemstring[1][11] = "alle Ziffern";
        menuitemstring[1][12] = "ohne letzte \"0\"";
        menuitemstring[1][13] = "Sprache";
        menuitemstring[2][0] = "Mitgliederliste";
        menuitemstring[2][1] = "neue Liste";
        menuitemstring[2][2] = "Liste anzeigen/ändern";
        menuitemstring[2][3] = "Clubdaten anzeigen/ändern";
        menuitemstring[2][4] = "Passwort eingeben/ändern";
        menuitemstring[2][5] = "Clubpunktliste";
        menuitemstring[2][6] = "Liste anzeigen";
        menuitemstring[2][7] = "Liste abrechnen";
        menuitemstring[3][0] = "Bridge-Uhr";
        menuitemstring[3][1] = "Handgenerator";
        menuitemstring[3][2] = "Movementdateien";
        menuitemstring[3][3] = "Paarturniere";
        menuitemstring[3][4] = "Individualturniere";
        menuitemstring[3][5] = "Teamturniere";
        menuitemstring[3][6] = "alle Turniere";
        menuitemstring[3][7] = "Tabellen und Formulare";
        menuitemstring[3][8] = "Anmeldeformulare";
        menuitemstring[3][9] = "Eintrittserklärung";
        menuitemstring[3][10] = "Tischnummern";
        menuitemstring[3][11] = "Privatscoreformulare";
        menuitemstring[3][12] = "Konventionskarten";
        menuitemstring[3][13] = "Schiedsgerichtsformular";
        menuitemstring[3][14] = "Bluffmeldung";
        menuitemstring[3][15] = "Siegpunkttabellen";
        menuitemstring[3][16] = "Clubpunkttabellen";
        menuitemstring[4][0] = "Über Merlin";
        menuitemstring[4][1] = "Inhaltsverzeichnis";
        menuitemstring[4][2] = "Das Hilfe-System";

        antwort = new Object[2];
        antwort[0] = "Ja";
        antwort[1] = "Nein";

        if (sprachmodus == 1) {
            antwort[0] = "Yes";
            antwort[1] = "No";
        }

        // Labels for a message with a "do not show again" choice.
        mantwort = new Object[2];
        mantwort[0] = "Ok";
        mantwort[1] = "Meldung nicht mehr anzeigen";

        anzfilter = 0;
        anzopenturniere = 0;
        // The font arrays hold 30 entries, matching the loop in initMerlin that copies 30 print
        // font settings.
        fname = new String[30];
        fstil = new int[30];
        fgros = new int[30];
        fontcol = new Color[2];

        abstaende = new int[6];

        // Reads the license, user, appearance and profile files, applies the look and feel, and
        // builds content and menus. It may end the process when the license files are missing or
        // invalid.
        initMerlin();

        //******************** Umbau der Tischnummerierung bei den Teammovements *************
        // Alte Dateien (Dateiversion < 44): bei Nord und Ost werden Hunderter und Rest vertauscht
        // und 1 addiert, danach wird die Datei neu gespeichert (die alte bleibt als team_alt.move).
        try {
            // Migrates ini/team.move once. A file with a stored version below 44 gets Nord and Ost
            // renumbered and is rewritten with version 57, so later starts skip the block. A
            // missing file only prints the exception message.
            FileInputStream filein = new FileInputStream("ini/team.move");
            int dateiversion;
            Vector help;
            try (ObjectInputStream in = new ObjectInputStream(filein)) {
                dateiversion = in.readInt();
                help = (Vector) in.readObject();
            }
            System.out.println("Datvers" + dateiversion);
            if (dateiversion < 44) {
                System.out.println("Change TEamm Tische" + help.size());
                // Nested vectors: movements; per movement a vector whose element 1 is skipped and
                // whose other elements are lists of Object[] {name, tables}; each table is a
                // vector of Tischbelegung.
                for (int i = 0; i < help.size(); i++) {
                    Vector tv = (Vector) help.elementAt(i);
                    for (int j = 0; j < tv.size(); j++) {
                        Vector tartv = (Vector) tv.elementAt(j);
                        for (int k = 0; k < tartv.size(); k++) {
                            if (k != 1) {
                                Vector tmv = (Vector) tartv.elementAt(k);
                                for (int l = 0; l < tmv.size(); l++) {
                                    Object[] dat = (Object[]) tmv.elementAt(l);
                                    Vector howtische = (Vector) dat[1];
                                    System.out.println(k + " Movement " + dat[0]);
                                    for (int m = 0; m < howtische.size(); m++) {
                                        Vector tisch = (Vector) howtische.elementAt(m);
                                        for (int n = 0; n < tisch.size(); n++) {
                                            Tischbelegung tib = (Tischbelegung) tisch.elementAt(n);
                                            // Swaps the hundreds part with the remainder and adds
                                            // 1: Nord 1203 gives 3*100 + 12 = 312, plus 1 = 313.
                                            // Ost uses the same formula in one line.
                                            int helpi = tib.nord%100;
                                            helpi = helpi * 100 + tib.nord / 100;
                                            helpi = helpi + 1;
                                            tib.nord = helpi;
                                            tib.ost = (tib.ost%100)*100+(tib.ost/100) +1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The old file is kept as team_alt.move before the new one is written.
                new File("ini/team.move").renameTo(new File("ini/team_alt.move"));
                FileOutputStream fileout = new FileOutputStream("ini/team.move");
                try (ObjectOutputStream out = new ObjectOutputStream(fileout)) {
                    out.writeInt(versiona * 10 + versionb);
                    out.writeObject(help);
                    out.flush();
                }
                JOptionPane.showMessageDialog(null
                ,"Die Datenstruktur der einzelnen Dateien bei den Teammovemnts wurden geändert"
                +"\n\nBei der Neueingabe von eigenen Movements beachten sie bitte die neue Syntaks für die Eingaben bei Nord und Ost:"
                +"\n\nTeamnummer*100 + \"Paarnummer\""
                +"\n\nSomit entsprechen diese Eingaben nun den Ausgaben bei zB der Tischbelegung oder den Boardzetteln."
                +"\n\nDie Movements für den Ligabetrieb bleiben hiervon unberührt, hier wird weiterhin nur die Teamnummer angegeben"
                ,"Merlin - Information",JOptionPane.INFORMATION_MESSAGE);
                
            }
        } catch (IOException | ClassNotFoundException | HeadlessException eo) {
                            System.out.println(eo.getMessage());
        }

        // Reads ini/upgrade.ein; when it is missing or unreadable, mup keeps its default values.
        Merlinupgrade mup = new Merlinupgrade();
        UpgradeProperties mupprop = new UpgradeProperties();
        try {
            mup = mupprop.loadProperties(new FileInputStream("ini/upgrade.ein"));
        } catch (Exception e) {}

        // When the klasse flag is set, every .klas file in namen/ is converted. ok becomes true if
        // any conversion failed, and storing ok in klasse makes the next start try again. klasseV
        // records this build.
        if (mup.klasse) {
            boolean ok = false;
            File[] klf = getklassenfiles();
            for (int i = 0; i < klf.length; i++)
                if (!konvertiereklasse(klf[i]))
                    ok = true;
            try {
                mup.klasse = ok;
                mup.klasseV = build;
                mupprop.speicherProperties(new FileOutputStream("ini/upgrade.ein"), mup);
            } catch (Exception e) {}
        }


        // Update check run by uptimer. It reads a build number and a version text from the
        // server's object stream and, when the build is newer, asks once; yes clicks updateload.
        // upok then blocks further questions for the rest of this run.
        updateAction = new AbstractAction() {
            boolean upok = true;

            public void actionPerformed(ActionEvent e) {
                if (upok) {
                    try {
                        URL u = new URL("http://www.merlin-updates.example/merlin/updates/merlin.ver");
                        URLConnection uc = u.openConnection();

                        InputStream filein = uc.getInputStream();
                        int buildneu;
                        String versneu;
                        try (ObjectInputStream in = new ObjectInputStream(filein)) {
                            buildneu = in.readInt();
                            versneu = in.readUTF();
                        }
                        if (buildneu > build) {
                            Object ant[] = new Object[2];
                            ant[0] = "Update starten";
                            ant[1] = "später updaten";
                            int ret = JOptionPane.showOptionDialog(null, "Ein Update auf Version " + versneu + " steht zum Download bereit.", "Merlin - Update", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, ant, ant[0]);
                            if (ret == JOptionPane.YES_OPTION)
                                updateload.doClick();
                            upok = false;
                        }
                    } catch (IOException | HeadlessException eup) {}

                }
                // With getupdate2 false the timer stops after the first check.
                if (!getupdate2)
                    uptimer.stop();
            }
        };
        // Repeats every getupdatemin minutes (15 gives 900000 ms). The first run follows 60 ms
        // after geactversion starts the timer.
        uptimer = new Timer(getupdatemin * 60000, updateAction);
        uptimer.setInitialDelay(60);
        //**************** BUILD update infos **********
        if (lizenz.equals("Max Beispiel")) {
            try {
                OutputStream fileout = new FileOutputStream(home + "/ini/merlin.ver");
                ObjectOutputStream out = new ObjectOutputStream(fileout);
                out.writeInt(build);
                out.writeUTF(versiona + "." + versionb + versionc);
                out.close();
                fileout = new FileOutputStream(home + "/ini/upgrade.dat");
                out = new ObjectOutputStream(fileout);
                // Example: prgversion 2 with seriennr 100003 gives 2003. initMerlin reads it back
                // as prgversion 2003/1000 = 2 and seriennr 100000 + 3.
                out.writeInt(prgversion * 1000 + seriennr % 100);
                out.close();
            } catch (Exception e) {}
        }

        //***********************************************
        showMerlin();

        hideStartScreen();

        File fi;
        
        TurnierVoreinstellungenNeu tn;

        // initMerlin made this folder absolute and tried to create it. If it still does not exist,
        // the user is told to check the folder settings.
        if (!(new File(homepageordner)).exists()) {
            JOptionPane.showMessageDialog(null, "Das angegebene Verzeichnis für die Ausgabe der Homepagedateien existiert nicht\n"
                                               +"und konnte auch nicht erzeugt werden!\n\nBitte überprüfen Sie die Angaben unter Einstellungen -> Ordner und Dateien","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
        }

        
        //******************   TTVOREINSTELLUNGEN NEU
        if (!(new File("ini/tvorneu.dat")).exists()) {
            tn=new TurnierVoreinstellungenNeu(this);
            try {
                tn.speicherturniere(new FileOutputStream("ini/tvorneu.dat"));
            } catch (Exception e) {}
            tn.dispose();
        }
       
        
        //****************** MOVEMENTS EINLESEN ****************
        new SwingWorker() {

            public Object construct() {
                try {
                    // moveeinfl stays false while the scan runs; afterwards the open pair and team
                    // windows refresh their buttons.
                    moveeinfl = false;
                    File dirf = new File("movements");
                    String[] extall={"p","i","t"};
                    TurnierFilter tfall=new TurnierFilter(extall,"Movementdateien");
                    File[] movelista=dirf.listFiles();
                    if (movelista==null) movelista=new File[0]; // no movements folder
                    Vector movelist=new Vector();
                    JProgressBar progressBar = new JProgressBar(0, 1000);
                    progressBar.setIndeterminate(true);
                    JPanel propl = new JPanel();
                    propl.setLayout(new BoxLayout(propl, BoxLayout.Y_AXIS));
                    JLabel infolabel=new JLabel("Suche Movementdateien",JLabel.CENTER);
                    propl.add(infolabel);
                    propl.add(progressBar);
                    // This local frame hides the loadScreen field; it is disposed when the scan is
                    // done.
                    JInternalFrame loadScreen = new JInternalFrame("Suche zusätzliche Movements");
                    Container loadcont = loadScreen.getContentPane();
                    loadcont.add(propl, "Center");
                    loadScreen.pack();
                    desktop.add(loadScreen, 5);
                    loadScreen.setLocation(screenSize.width / 2 - loadScreen.getSize().width / 2, screenSize.height / 2 - loadScreen.getSize().height / 2);
                    loadScreen.setVisible(true);
                    
                    Vector  addmov=new Vector();
                    Vector pm=new Vector();
                    Vector im=new Vector();
                    Vector tm=new Vector();
                    int moveneu=0;
                    int moveneu1=0;
                    int moveneu2=0;
                    int moveneu3=0;

                    int progress=0;
                    // Mode 7 covers all tournament kinds. The frame is used only for
                    // speichermovement and is disposed at the end.
                    MovementDateienEin mein=new MovementDateienEin(Merlin.this, 7, false);

                    // This first pass only counts movement files to size the progress bar.
                    // movelist is then cleared and refilled for each kind.
                    for (int i=0;i<movelista.length;i++)
                        if (movelista[i].isFile() && tfall.accept(movelista[i]))
                            movelist.add(movelista[i]);
                    // Names of movement files installed on earlier starts. A missing or unreadable
                    // file leaves the vector empty, so every file is installed again.
                    try {
                        FileInputStream filein=new FileInputStream( new File("ini/moveadd.dat"));
                        try (ObjectInputStream input=new ObjectInputStream(filein)) {
                            addmov=(Vector) input.readObject();
                        }
                    } catch (IOException | ClassNotFoundException ioo) {}
                    TurnierFilter tf=new TurnierFilter("p","Movementdateien - Paarturniere");
                    progressBar.setIndeterminate(false);
                    // The maximum is 100 per movement file. Each kind's pass adds 10 for every
                    // folder entry and 90 for every file of that kind, and the bar stops at its
                    // maximum.
                    progressBar.setMaximum(movelist.size()*100);
                    progressBar.setValue(progress);
                    progressBar.setStringPainted(true);
                    movelist.clear();
                    for (int i=0;i<movelista.length;i++) {
                        if (movelista[i].isFile() && tf.accept(movelista[i]))
                            movelist.add(movelista[i]);
                        progress+=10;
                        progressBar.setValue(progress);
                    }
                    if (!movelist.isEmpty())
                        infolabel.setText("Lade zusätzliche Paarturnier-Movements");
                    for (int ij=0;ij<movelist.size();ij++) {
                        String fi = ((File) movelist.elementAt(ij)).getName();
                        // A file is installed only when its name is new and speichermovement
                        // succeeds. The new movement's tables (tneu) and rounds (rneu) are
                        // appended as a pair, and its name is recorded.
                        if (!addmov.contains(fi) && mein.speichermovement(0, new File("movements/" + fi))) {
                            pm.add(mein.tneu);
                            pm.add(mein.rneu);
                            addmov.add(fi);
                            moveneu++;
                            moveneu1++;
                        }
                        progress+=90;
                        progressBar.setValue(progress);
                    }
                    
                    tf=new TurnierFilter("i","Movementdateien - Paarturniere");
                    movelist.clear();
                    for (int i=0;i<movelista.length;i++) {
                        if (movelista[i].isFile() && tf.accept(movelista[i]))
                            movelist.add(movelista[i]);
                        progress+=10;
                        progressBar.setValue(progress);
                    }
                    if (!movelist.isEmpty())
                        infolabel.setText("Lade zusätzliche Individualturnier-Movements");
                    for (int ij=0;ij<movelist.size();ij++) {
                        String fi=((File) movelist.elementAt(ij)).getName();
                        if (!addmov.contains(fi) && mein.speichermovement(1,new File("movements/"+fi))) {
                            im.add(mein.tneu);
                            im.add(mein.rneu);
                            addmov.add(fi);
                            moveneu++;
                            moveneu2++;
                        }
                        progress+=90;
                        progressBar.setValue(progress);
                    }

                    tf=new TurnierFilter("t","Movementdateien - Paarturniere");
                    movelist.clear();
                    for (int i=0;i<movelista.length;i++) {
                        if (movelista[i].isFile() && tf.accept(movelista[i]))
                            movelist.add(movelista[i]);
                        progress+=10;
                        progressBar.setValue(progress);
                    }
                    if (!movelist.isEmpty())
                        infolabel.setText("Lade zusätzliche Teamturnier-Movements");
                    for (int ij=0;ij<movelist.size();ij++) {
                        String fi=((File) movelist.elementAt(ij)).getName();
                        if (!addmov.contains(fi) && mein.speichermovement(2,new File("movements/"+fi))) {
                            tm.add(mein.tneu);
                            tm.add(mein.rneu);
                            addmov.add(fi);
                            moveneu++;
                            moveneu3++;
                        }
                        progress+=90;
                        progressBar.setValue(progress);
                    }
                    

                    // Saves the updated name list so the same files are skipped next time; a write
                    // error only prints a line.
                    try {
                        FileOutputStream fileout=new FileOutputStream(new File("ini/moveadd.dat"));
                        try (ObjectOutputStream output=new ObjectOutputStream(fileout)) {
                            output.writeObject(addmov);
                        }
                    } catch (IOException ios) {System.out.println("save error");}
                    loadScreen.dispose();
                    if (moveneu>0) {
                        String mestr="Es wurden neue Movements installiert:\n";
                        mestr+="\n  "+moveneu1+" Movement(s) für Paarturniere";
                        if (moveneu1>0) {
                            mestr+=":\n    "+pm.elementAt(0)+" Ti., "+pm.elementAt(1)+" Rd.";
                            // Pairs are listed five per line: the first pair precedes the loop,
                            // and a new line starts before every pair whose index is a multiple of
                            // 5. Seven movements give five on the first line and two on the
                            // second.
                            for (int ii=1;ii<pm.size()/2;ii++) {
                                if (ii%5==0)
                                    mestr+="\n    ";
                                else
                                    mestr+="; ";
                                mestr+=pm.elementAt(ii*2)+" Ti., "+pm.elementAt(ii*2+1)+" Rd.";
                            }
                        }
                        mestr+="\n  "+moveneu2+" Movement(s) für Individualturniere";
                        if (moveneu2>0) {
                            mestr+=":\n    "+im.elementAt(0)+" Ti., "+im.elementAt(1)+" Rd.";
                            for (int ii=1;ii<im.size()/2;ii++) {
                                if (ii%5==0)
                                    mestr+="\n    ";
                                else
                                    mestr+="; ";
                                mestr+=im.elementAt(ii*2)+" Ti., "+im.elementAt(ii*2+1)+" Rd.";
                            }
                        }
                        mestr+="\n  "+moveneu3+" Movement(s) für Teamturniere";
                        if (moveneu3>0) {
                            mestr+=":\n    "+tm.elementAt(0)+" Ti., "+tm.elementAt(1)+" Rd.";
                            for (int ii=1;ii<tm.size()/2;ii++) {
                                if (ii%5==0)
                                    mestr+="\n    ";
                                else
                                    mestr+="; ";
                                mestr+=tm.elementAt(ii*2)+" Ti., "+tm.elementAt(ii*2+1)+" Rd.";
                            }
                        }
                        JOptionPane.showMessageDialog(null,mestr,"Merlin - Update",JOptionPane.INFORMATION_MESSAGE);
                    }
                    // Records this build, together with the computer name, in ini/startfirst.ein
                    // when it differs from the stored firstbuild.
                    if (firstbuild!=build) {
                        ReinEin rein=new ReinEin();
                        firstbuild=build;
                        rein.firstbuild=firstbuild;
                        rein.rechnername=pcname;
                        try {
                            stprop=new ReinProperties();
                            stprop.speicherProperties(new FileOutputStream(home+"/ini/startfirst.ein"),rein);
                        } catch (FileNotFoundException fe) {}
                    }
                    mein.dispose();
                } catch (HeadlessException he) {}
                moveeinfl = true;
                try {
                    // Only frames whose class name is exactly TeamTurnierFenster or
                    // PaarTurnierFenster refresh their buttons, now that moveeinfl is true again.
                    JInternalFrame[]intfram=desktop.getAllFrames();
                    for (int kk=0;kk<intfram.length;kk++) {
                        if (intfram[kk].getClass().getName().equals("TeamTurnierFenster"))
                            ((TurnierFenster)intfram[kk]).buttonstatus();
                        if (intfram[kk].getClass().getName().equals("PaarTurnierFenster"))
                            ((TurnierFenster)intfram[kk]).buttonstatus();
                    }
                    //********** Errorstream umleiten ************************
                    errorfile = new File("error.log");
                    errorstream = new PrintStream(new FileOutputStream(errorfile), true);
                    if (debug)
                        System.setErr(errorstream);
                    //*******************************************************
                } catch (FileNotFoundException e) {}
                
                    s64bit=systemprop.getProperty("java.library.path").contains("x86");
                return moveeinfl;
            }

            public void finished() {}
        };

        // Starts the update timer when automatic checks are enabled in update.ein.
        if (getupdate)
            geactversion();
//******************************* Info holen
        boolean aktualisieren=false;
        Properties prop;
        try {
            // News pages: info/merlin.info holds the number of the last page shown ("info") and
            // whether the numbering is current ("reload").
            File dirfile=new File("info");
            if (!dirfile.exists())
                dirfile.mkdir();
            File inff;
            inff = new File("info/merlin.info");
            try (FileInputStream infoin = new FileInputStream(inff)) {
                prop=new Properties();
                prop.load(infoin);
            }
            lastinfo=Integer.parseInt(prop.getProperty("info", "-1"));
            aktualisieren=Boolean.parseBoolean(prop.getProperty("reload", "false"));
        } catch (IOException|NumberFormatException infoe) {}

        // Without the reload flag the download starts again at page 19 (aktinfo 18).
        aktinfo=lastinfo;
        if (!aktualisieren)
            aktinfo=18;
        boolean next;
        // Downloads info<n+1>.txt as info/info<n+1>.html while the server answers 200 for that
        // exact path. Any other code, an exception or a redirected URL ends the loop. With aktinfo
        // 20 it tries page 21, then 22, until one is missing.
        do {
            next=false;
            try {
                HttpURLConnection uc2;
                URL u=new URL("http://www.merlin-updates.example/merlin/info/info"+(aktinfo+1)+".txt");
                uc2=(HttpURLConnection) u.openConnection();
                uc2.connect();
                int anser=uc2.getResponseCode();
                if (anser==200) {
                    // After connecting, getURL reports the final URL, so a redirect to another
                    // path ends the loop instead of saving a different page.
                    if (uc2.getURL().getFile().equals("/merlin/info/info"+(aktinfo+1)+".txt")) {
                        InputStream in =uc2.getInputStream();
                        Path path=FileSystems.getDefault().getPath("info", "info"+(aktinfo+1)+".html");
                        Files.copy(in, path, StandardCopyOption.REPLACE_EXISTING);
                        // The saved page takes the server's last-modified time, which showinfo
                        // displays as the date of the news.
                        path.toFile().setLastModified(uc2.getLastModified());
                        aktinfo++;
                        next=true;
                    } else
                        next=false;
                } else if (anser==404) {
                    next=false;
                }
                uc2.disconnect();
            } catch (IOException iome) {next=false;}
        } while (next);

        if (!aktualisieren) {
            if (aktinfo<=lastinfo)
                lastinfo=18;
            aktualisieren=true;
        }
        // Shows the first new page and stores the newest number. With lastinfo 20 and pages 21 and
        // 22 downloaded, showinfo(21) opens and merlin.info records 22 with reload true.
        if (aktinfo>lastinfo) {
            int showinfo=lastinfo+1;
            lastinfo=aktinfo;
            try {
                File inff=new File("info/merlin.info");
                try (FileOutputStream infoout=new FileOutputStream(inff)) {
                    prop=new Properties();
                    prop.setProperty("info", ""+lastinfo);
                    prop.setProperty("reload", ""+aktualisieren);
                    prop.store(infoout, "");
                }
            } catch (IOException infoe) {}
            showinfo(showinfo);
        }

        if (saveein) {
            ReadEin rein = new ReadEin();
            rein.readfirst = readfirst;
            rein.warnmeld1 = warnmeld1ein;
            try {
                rprop.speicherProperties(new FileOutputStream(home + "/ini/readfirst.ein"), rein);
            } catch (FileNotFoundException e) {}
        }

        // With an event folder, its DATA/merlin.info supplies the tournament file as one UTF
        // string, overriding the -d: argument. bsaktiv is set even if that file is missing.
        if (!eventordner.isEmpty()) {
            File bosf = new File(eventordner + "/DATA/merlin.info");
            if (bosf.exists()) {
                try (FileInputStream filein = new FileInputStream(bosf)) {
                    DataInputStream in = new DataInputStream(filein);
                    turnierdateih = in.readUTF();
                } catch (IOException e4) {}
            }
            bsaktiv = true;
        }

        // "last" opens the newest entry of lastturniere, which buildDateiMenu read earlier; any
        // other text is opened as a path.
        if (!turnierdateih.isEmpty()) {
            if (turnierdateih.endsWith("last")) {
                if (!lastturniere.isEmpty()) {
                    turnierdatei = lastturniere.elementAt(0);
                    openTurnierfenster();
                }
            } else {
                turnierdatei = turnierdateih;
                openTurnierfenster();
            }
        }

        // When C:/BOS exists, writes merlin.ini there once, with the program folder as
        // "merlinhome=...".
        if ((new File("C:/BOS")).exists()) {
            fi = new File("C:/BOS/merlin.ini");
            if (!fi.exists()) {
                try (FileOutputStream fileout = new FileOutputStream(fi)) {
                    DataOutputStream out = new DataOutputStream(fileout);
                    out.writeBytes("merlinhome=" + home);
                } catch (IOException e2) {}
            }
        }
    }
    
    /**
     * Saves the appearance and mode settings to ini/ober.dat in a fixed order: look and feel,
     * theme, score mode, language, two name flags, country, then three more name flags. initMerlin
     * reads the same order and treats the country and the last three flags as optional, so any new
     * field must go at the end. Errors appear as internal dialogs on the desktop.
     */
    public void writeoberdat()
    {
        File fi=new File("ini/ober.dat");
        try
        {
            FileOutputStream fileout = new FileOutputStream(fi);
            try(ObjectOutputStream output = new ObjectOutputStream(fileout) )
            {       
                output.writeUTF(currentLookAndFeel); 
                output.writeInt(seltheme);
                output.writeInt(einmodus);
                output.writeInt(sprachmodus);
                output.writeBoolean(namenmodus0);
                output.writeBoolean(namenmodus1);
                output.writeUTF(country);
                output.writeBoolean(namenmodus2);
                output.writeBoolean(namenmodus3);
                output.writeBoolean(namenmodus4);
            }
        } 
        catch (FileNotFoundException eout) 
        {
            JOptionPane.showInternalMessageDialog(desktop,
            "geänderte Voreinstellungen wurden nicht gespeichert:\n"+eout.getMessage(),"Merlin - Fehlermeldung",
            JOptionPane.ERROR_MESSAGE);
        }
        catch (IOException ioe) 
        {
            JOptionPane.showInternalMessageDialog(desktop, 
            "geänderte Voreinstellungen wurden nicht gespeichert:\n"+ioe.getMessage(),"Merlin - Fehlermeldung",
            JOptionPane.ERROR_MESSAGE);
        }
    }
    
    
    /**
     * Writes user.dat: instaldat always, the other fields only for licensed installations, in the
     * order initMerlin reads them. Any error is silently ignored.
     */
    public void writeuserdat(File uf)
    {
        try (FileOutputStream fileout = new FileOutputStream(uf)) 
        {
            try(ObjectOutputStream output = new ObjectOutputStream(fileout) )
            {
                output.writeObject(instaldat);
                if(!demo)
                {
                    output.writeUTF(startinf);
                    output.writeObject(lastturniernr); 
                    output.writeUTF(lizenz); 
                    output.writeInt(randomstart);
                    output.writeInt(regnr);
                    output.writeInt(updatetime);
                    output.writeInt(hgstartkorrekt);
                }
            }
        } 
        catch (FileNotFoundException e) 
        {
        } 
        catch (IOException e) 
        {
        }
    }
    /**
     * Builds the light green desktop and the bottom bar. Everything goes into the frame's content
     * pane through getContentPane, so frame must already exist.
     */
    protected void buildContent()
    {
        desktop = new JDesktopPane(); 
        desktop.setBackground(new Color(230,255,230));
        JPanel dp = new JPanel();

        dp.setLayout(new BorderLayout());
        oFenster = new JPanel();
        oFenster.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
        
        JButton b=new JButton(" ");
        b.setBorder(BorderFactory.createEmptyBorder(3, 0, 2, 0));
        oFenster.add(b);
        
        dp.add(oFenster, BorderLayout.SOUTH);
        dp.add(desktop, BorderLayout.CENTER);
        getContentPane().add(dp);
    }
    /**
     * Copies the texts in menustring and menuitemstring onto the menus and items built by
     * buildMenus. Every referenced item must exist, so it runs after all build methods; the
     * language items call it again after loading a language file.
     */
    private void setMenuName()
    {
        datei.setText(menustring[0]);
        einstellung.setText(menustring[1]);
        clubdaten.setText(menustring[2]);
        optionen.setText(menustring[3]);
        hilfe.setText(menustring[4]);
        
        neu.setText(menuitemstring[0][0]);
        open.setText(menuitemstring[0][1]);
        quit.setText(menuitemstring[0][2]);
        serienmenu.setText(menuitemstring[0][3]);
        
        lafMenu.setText(menuitemstring[1][0]);
        optimenu.setText(menuitemstring[1][1]);
        tvor.setText(menuitemstring[1][2]);
        tfilter.setText(menuitemstring[1][3]);
        turmenu.setText(menuitemstring[1][4]);
        turnmenue.setText(menuitemstring[1][5]);
        turdatmenue.setText(menuitemstring[1][6]);
        anhang.setText(menuitemstring[1][7]);
        anhangmenu1.setText(menuitemstring[1][8]);
        anhangmenu2.setText(menuitemstring[1][9]);
        scoremenu.setText(menuitemstring[1][10]);
        score1menue.setText(menuitemstring[1][11]);
        score2menue.setText(menuitemstring[1][12]);
        sprachmenu.setText(menuitemstring[1][13]);

        mitmenu.setText(menuitemstring[2][0]);
        clubnmenue.setText(menuitemstring[2][1]);
        namenmenue.setText(menuitemstring[2][2]);
        clubdatmenue.setText(menuitemstring[2][3]);
        clubpassmenue.setText(menuitemstring[2][4]);

        btime.setText(menuitemstring[3][0]);
        handgenerator.setText(menuitemstring[3][1]);
        movemenue.setText(menuitemstring[3][2]);
        paartmenue.setText(menuitemstring[3][3]);
        individualtmenue.setText(menuitemstring[3][4]);
        teamtmenue.setText(menuitemstring[3][5]);
        alletmenue.setText(menuitemstring[3][6]);
        formmenue.setText(menuitemstring[3][7]);
        anmeldform.setText(menuitemstring[3][8]);
        eintrittform.setText(menuitemstring[3][9]);
        tnrmenue.setText(menuitemstring[3][10]);
        privatform.setText(menuitemstring[3][11]);
        konvenform.setText(menuitemstring[3][12]);
        schiedform.setText(menuitemstring[3][13]);
        bluffform.setText(menuitemstring[3][14]);
        sptabmenu.setText(menuitemstring[3][15]);
        cptab.setText(menuitemstring[3][16]);

        about.setText(menuitemstring[4][0]);
    }
    /**
     * Builds the menu bar. buildOptionenMenu must run before buildEinstellungenMenu because it
     * creates cptab through buildFormularMenu, and the settings menu relabels cptab by country.
     * The bar order differs from the build order, and the Derby menu is added only with spds.
     */
    protected void buildMenus()
    {
        menuBar=new JMenuBar();
        menuBar.setOpaque(true);
        datei=buildDateiMenu();  
        optionen=buildOptionenMenu();
        clubdaten =buildClubMenu();
        hilfe=buildHilfeMenu(); 
        einstellung=buildEinstellungenMenu(); 
        menuBar.add(datei);
        menuBar.add(einstellung);
        menuBar.add(clubdaten);
        menuBar.add(optionen);
        if(spds)
            menuBar.add(buildSPSMenu()); 
        menuBar.add(hilfe);
        frame.setJMenuBar(menuBar);
        setMenuName();
        // Runs after setMenuName, which puts the German table name back on cptab; AT and CH get
        // their own names again, and other countries keep the German one.
        switch(country)
        {
            case "AT":
                cptab.setText("Meisterpunktetabellen");
                break;
            case "CH":
                cptab.setText("Tabellen Points Verts");
                break;
        }
    }
    /**
     * Builds the file menu and its actions. It also reads ini/last.dat to fill lastturniere and
     * the recent-file items below the separators.
     */
    protected JMenu buildDateiMenu()
    {
        datei = new JMenu();
        datei.setMnemonic(KeyEvent.VK_D);
        neu =  new JMenuItem(menuitemstring[0][0]);
        neu.setAccelerator(KeyStroke.getKeyStroke(
          KeyEvent.VK_N, ActionEvent.ALT_MASK));
        open =  new JMenuItem(menuitemstring[0][1]);
        open.setAccelerator(KeyStroke.getKeyStroke(
          KeyEvent.VK_L, ActionEvent.ALT_MASK));
        quit = new JMenuItem(menuitemstring[0][2]);
        JMenuItem killtt =  new JMenuItem("Turnier(e) löschen");
          killtt.setAccelerator(KeyStroke.getKeyStroke(
          KeyEvent.VK_K, ActionEvent.ALT_MASK));
          quit.setAccelerator(KeyStroke.getKeyStroke(
          KeyEvent.VK_F4, ActionEvent.ALT_MASK));
         JMenuItem lade = new JMenuItem("Turnier importieren");
        lade.addActionListener(new ActionListener()
        {
           @Override
           public void actionPerformed(ActionEvent e)
           {
               Turnierdatenbank tb=new Turnierdatenbank( Merlin.this );
                tb.pack();
                desktop.add(tb);
                tb.setVisible(true);
           }
        });
        neu.addActionListener(new ActionListener()
        {
           @Override
           public void actionPerformed(ActionEvent e)
           {
                newTurnier();
           }
        });
        open.addActionListener(new ActionListener()
        {
           @Override
           public void actionPerformed(ActionEvent e) 
           {
                openTurnier();
            }
        });
        quit.addActionListener(new ExitAction( this,1));
        // The Korrektur edition (prgversion 3) has no "new tournament" item.
        if(prgversion != 3 )
        {
            datei.add(neu);
            datei.addSeparator();
        }
        // Deletes the chosen tournament files, together with their copies and backups, after a
        // confirmation.
        killtt.addActionListener((ActionEvent e) -> 
        {
            FileInputStream filein1;
            DataInputStream in=null;
            int anzfilter1=0;
            try
            {
                String str="";
                // The filter file is named after the settings stem: turniervorgaben "club.vor"
                // gives ini/club.text, and without a dot the stem is empty. If that file is
                // missing, ini/text.dat is used. Either file holds an int count followed by
                // extension and description pairs.
                int iext=turniervorgaben.lastIndexOf(".");
                if(iext>0)
                {
                    str=turniervorgaben.substring(0,iext);
                }
                File file;
                file =new File("ini/"+str+".text");
                if(!file.exists())
                    file= new File("ini/text.dat");
                filein1 = new FileInputStream(file);
                in = new DataInputStream(filein1);
            }
            catch (IOException ioe) 
            {
            }
            // If no file could be opened, anzfilter1 stays 0 and only the combined filter below is
            // added.
            if(in!=null)
            {
                try
                {
                    anzfilter1=in.readInt();
                    desc= new String [anzfilter1];
                    ext= new String [anzfilter1];
                    for(int i=0;i<anzfilter1;i++)
                    {
                        ext[i]=in.readUTF();
                        desc[i]=in.readUTF();
                    }
                    in.close();
                }
                catch (IOException ioe) 
                {
                }
            }
            JFileChooser fc = new JFileChooser();
            TurnierFilter [] filter=new TurnierFilter[anzfilter1]; 
            for(int i=0;i<anzfilter1;i++)
            {
                // An entry listing several extensions separated by ";", such as "tur;tup", becomes
                // one filter for all of them; a single extension uses the simple constructor.
                StringTokenizer to= new StringTokenizer(ext[i],";");
                int help1=to.countTokens();
                if(help1<2)
                    filter[i] = new TurnierFilter(ext[i],desc[i]);  	
                else
                {
                    String [] fiext=new String[help1];
                    for(int j=0;j<help1;j++)
                    fiext[j]=to.nextToken();
                    filter[i] = new TurnierFilter(fiext,desc[i]);  
                }
                fc.addChoosableFileFilter(filter[i]);
            }
            // The combined filter covers every extension in ext and is preselected; the accept-all
            // filter is switched off.
            TurnierFilter allfilter = new  TurnierFilter(ext);
            fc.addChoosableFileFilter(allfilter);
            fc.setFileFilter(allfilter);
            fc.setAcceptAllFileFilterUsed(false);
            File dirf=new File(home+turnierordner);
            fc.setCurrentDirectory(dirf);
            fc.setMultiSelectionEnabled(true);
            int returnVal = fc.showDialog( Merlin.this, "Löschen");
            if (returnVal == JFileChooser.APPROVE_OPTION)
            {
                File[] file = fc.getSelectedFiles();
                String hstr="Sollen die markierten "+file.length+" Turniere" ;
                if(file.length==1)
                    hstr="Sollen das markierte Turnier "+file[0].getName();
                // "Nein" is the preselected button of this confirmation.
                int ret=JOptionPane.showOptionDialog(null, hstr+" wirklich gelöscht werden?"+
                "\n\nDas Löschen kann nicht rückgängig gemacht werden, die Turnierdaten sind dann endgültig verloren!", 
                    "MERLIN Warnung",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE, null, 
                    antwort, antwort[1]);
                if(ret==JOptionPane.YES_OPTION)
                {
                    for(int i=0;i<file.length;i++)
                    {
                        // Removes the numbered copies _k_1, _k_2 and so on, each with its .bak
                        // file, until the next number is missing. With t.tur_k_1 and t.tur_k_2
                        // present it deletes both with their backups and stops at _k_3; then
                        // t.tur.bak and t.tur are deleted.
                        String fnam=file[i].getPath();
                        // also remove the numbered copies (_k_n) with their backups
                        File fhelp=new File(fnam+"_k_1");
                        int kln=1;
                        while(fhelp.exists())
                        {
                            fhelp.delete();
                            fhelp=new File(fnam+"_k_"+kln+".bak");
                            fhelp.delete();
                            kln++;
                            fhelp=new File(fnam+"_k_"+kln);
                        }
                        fhelp=new File(fnam+".bak");
                        fhelp.delete();
                        file[i].delete();
                    }
                }
            }
        });
         datei.add(open);
         datei.addSeparator();
        // The import item appears only for two registration numbers.
        if(regnr==100001 || regnr==100190)
        {
            datei.add(lade);
            datei.addSeparator();       
        }     
        datei.add(killtt);
        datei.addSeparator();   
        datei.add(quit);
        // list of the most recently used tournaments
        try
        {
            // ini/last.dat holds two ints (serial and registration number, skipped here), the
            // entry count, the path separator used when writing (present when the count is
            // positive), and the paths. The separators are converted to the local one, and only
            // existing files get an item.
            FileInputStream filein = new FileInputStream(home+"/ini/last.dat");
            try(ObjectInputStream input = new ObjectInputStream(filein))
            {
                int he=input.readInt();
                he=input.readInt();
                int help=input.readInt();
                char sep=' ';
                if(help>0)
                {
                    datei.addSeparator(); 
                    datei.addSeparator(); 
                    seppos2=datei.getItemCount();
                    sep=input.readChar();
                }
                lastturniere.clear();
                String sta;
                // Shortcuts start at Alt+1: jj starts at the character '0' and is incremented
                // before use, reaching Alt+6 for the sixth existing file.
                char jj=(char) 48;
                for(int i=0;i<help && i<6;i++)
                {
                    sta=input.readUTF();
                    String st=sta.replace(sep, System.getProperty("file.separator").toCharArray()[0]);
                    if((new File(st)).exists())
                    {	
                        lastturniere.add(st);
                        int pos=i;
                        JMenuItem lastturnieritem =  
                           new JMenuItem(st.substring(st.lastIndexOf(System.getProperty("file.separator"))+1));
                        Font f = lastturnieritem.getFont();
                        Font f2 = f.deriveFont(Font.ITALIC);
                        lastturnieritem.setFont(f2);
                        lastturnieritem.setToolTipText("Öffnet dieses Turnier");
                        jj++;
                        lastturnieritem.setAccelerator(KeyStroke.getKeyStroke(
                          jj, ActionEvent.ALT_MASK));
                        lastturnieritem.addActionListener(new ActionListener()
                        {
                            @Override
                            public void actionPerformed(ActionEvent e) 
                            {
                                // Each item captures its own path st and opens it as turnierdatei.
                                turnierdatei=st;
                                openTurnierfenster();
                            }
                        });
                        datei.add(lastturnieritem);
                    }
                }    
            }
        } 
        catch (FileNotFoundException e) 
        {
        } 
        catch (IOException e) 
        {
        }
        return datei;
    }
    public void setLookAndFeel(String laf) 
    {
        if(currentLookAndFeel.equals(laf))
        {
            currentLookAndFeel =laf;
            try
            {
                UIManager.setLookAndFeel(currentLookAndFeel); 
            } 
            catch (ClassNotFoundException 
                  | InstantiationException 
                  | IllegalAccessException 
                  | UnsupportedLookAndFeelException ex) 
            {
            }
        }
    }
    /**
     * Loads the class by name and asks a new instance whether it runs on this platform. A missing
     * or inaccessible class counts as unavailable.
     */
    protected boolean isAvailableLookAndFeel(String laf) 
    {
        try 
        {
            Class lnfClass = Class.forName(laf);
            LookAndFeel newLAF = (LookAndFeel)(lnfClass.newInstance());
            boolean retb= newLAF.isSupportedLookAndFeel();
            return retb;
        } 
        catch (ClassNotFoundException 
              | InstantiationException 
              | IllegalAccessException e) 
        {
            return false;
        }
    }

	/**
	 * Object stream for the update list. resolveClass lets through only String[] and int[], the
	 * two object types the list contains, and throws InvalidClassException for any other class
	 * name. Data read with readInt and readUTF does not pass through resolveClass.
	 */
	private static ObjectInputStream updateListeStream(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				if (!name.equals("[Ljava.lang.String;") && !name.equals("[I"))
					throw new InvalidClassException(name, "Klasse in Updateliste nicht erlaubt");
				return super.resolveClass(desc);
			}
		};
	}

	/**
	 * True when pfad, in canonical form, lies inside the working folder. Path.startsWith compares
	 * whole name elements: with base /merlin, "lib/a.jar" passes, while "../x" and /merlin2/a do
	 * not.
	 */
	private static boolean imProgrammordner(String pfad) throws IOException {
		File basis = new File("").getCanonicalFile();
		File ziel = new File(pfad).getCanonicalFile();
		return ziel.toPath().startsWith(basis.toPath());
	}

	/**
	 * Builds the extras menu: internet and mail items, update and repair, bridge clock, hand
	 * generator, movement files and forms. Editions 0 and 3 get neither the hand generator nor
	 * movements nor forms. formmenue is built here through buildFormularMenu, which needs country,
	 * heute and stichtag1.
	 */
	protected JMenu buildOptionenMenu() { //Erzeugt optionen Menue
		optionen = new JMenu("Extras");
		optionen.setMnemonic(KeyEvent.VK_X);
		JMenuItem datenbankmenue = new JMenuItem("BM-Datenbank-Prototyp neu erzeugen");
		JMenuItem testmenue = new JMenuItem("Excel-Datei einlesen (Test)");
		btime = new JMenuItem("Bridge-Uhr");
		btime.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.ALT_MASK));
		handgenerator = new JMenuItem("Handgenerator");
		handgenerator.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.ALT_MASK));
		movemenue = new JMenu("Movementdateien");
		paartmenue = new JMenuItem("Paarturniere");
		paartmenue.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.ALT_MASK));
		individualtmenue = new JMenuItem("Individualturniere");
		individualtmenue.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.ALT_MASK));
		teamtmenue = new JMenuItem("Teamturniere");
		teamtmenue.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.ALT_MASK));
		alletmenue = new JMenuItem("Alle Turniere");
		alletmenue.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.ALT_MASK));
		formmenue = buildFormularMenu();
		btime.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openTimer();
			}
		});
		handgenerator.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The hand generator is placed at 10,10 with the desktop size minus 20 each way,
				// so it nearly fills the desktop.
				JInternalFrame hg = new HandGenerator(Merlin.this, 0, 0, 0, true, -1, -1);
				Dimension d1 = new Dimension();
				d1 = desktop.getSize(d1);
				d1.width = d1.width - 20;
				d1.height = d1.height - 20;
				hg.setLocation(10, 10 );
				hg.setPreferredSize(d1); 
				desktop.add(hg,6);
				try{
					hg.pack();
					hg.setVisible(true);
					hg.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		JMenu updatemenu = new JMenu("Internet und E-Mail");
		final JCheckBoxMenuItem autoupdate = new JCheckBoxMenuItem("automatisch auf Updates überprüfen",getupdate);
		JMenuItem updateshow = new JMenuItem("aktuelle Versionsinformationen anzeigen");
		updateload = new JMenuItem("auf aktuelle Version updaten");
		JMenuItem repairtt = new JMenuItem("Merlin reparieren");
		repairtt.setToolTipText("<html> Die aktuelle Merlin-Version komplett neu herunterladen.</html>");
		final JMenuItem emailkonto = new JMenuItem("E-Mail - Konten (Absender) anzeigen/eingeben");
		final JMenuItem emaillisten = new JMenuItem("E-Mail - Listen (Empfänger) anzeigen/erstellen");
		final JMenuItem emailsend = new JMenuItem("Versendete E-Mails anzeigen");
		final JMenuItem ftpkonto = new JMenuItem("FTP - Zugänge anzeigen/eingeben");
		updateload.setToolTipText("<html> Das Update auf die aktuelle Version starten.</html>");
		JMenuItem mailturtt = new JMenuItem("E-Mail versenden");
		mailturtt.addActionListener(new ActionListener () {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The mail frame opens only when SendMail reports that it can show itself;
				// otherwise the user is asked to set up a sender account first.
				SendMail m = new SendMail(Merlin.this);
                if (m.mailanzeigeok) {
                    desktop.add(m,6);
                    try{
                        m.pack();
                        m.show();
                        m.setSelected(true);
                    }catch(java.beans.PropertyVetoException e1){}
                } else 
					JOptionPane.showInternalMessageDialog(desktop,
							"Bitte erst mindestens ein Absenderkonto einrichten",
							"Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE); 
			}
		});
			emailsend.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				GMail ua = new GMail(Merlin.this);
				desktop.add(ua,6);
				try{
					ua.pack();
					ua.setVisible(true);
					ua.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		autoupdate.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Upein receives the checkbox so that its dialog can update it.
				Upein ua = new Upein(Merlin.this,autoupdate);
				desktop.add(ua,6);
				try{
					ua.pack();
					ua.setVisible(true);
					ua.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		emailkonto.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				MerlinMailEin hd = new MerlinMailEin(Merlin.this);
				desktop.add(hd,6);
				try{
					hd.pack();
					hd.setVisible(true);
					hd.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		emaillisten.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				MerlinMailListen hd = new MerlinMailListen(Merlin.this);
				desktop.add(hd,6);
				try{
					hd.pack();
					hd.setVisible(true);
					hd.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		ftpkonto.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				MerlinFtpEin hd = new MerlinFtpEin(Merlin.this);
				desktop.add(hd,6);
				try{
					hd.pack();
					hd.setVisible(true);
					hd.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		updatemenu.add(autoupdate);
		updatemenu.addSeparator();
		updatemenu.add(updateshow);
		updatemenu.add(updateload);
		updatemenu.add(repairtt);
		updatemenu.addSeparator();
		updatemenu.add(emailkonto);
		updatemenu.add(emaillisten);
		updatemenu.addSeparator();
		updatemenu.add(ftpkonto);
		updatemenu.addSeparator();
		updatemenu.add(emailsend);
		updatemenu.addSeparator();
		updatemenu.add(mailturtt);
		// Shows the server's version page in a frame half as wide and half as high as the desktop,
		// offset by a quarter of the desktop: a 1000 x 800 desktop gives a 500 x 400 frame at
		// 250,200. Errors while loading the page are ignored.
		updateshow.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					URL u =  new URL("http://updates.merlin-vendor.example/merlin/updates/" + "merlininfo.html");
					JScrollPane htmlpane = new JScrollPane();
					JEditorPane html = new JEditorPane();
					html.setPage(u);
					html.setEditable(false);
					JViewport vp = htmlpane.getViewport();
					vp.add(html);
					JInternalFrame iframe = new JInternalFrame("Versionsinformationen", true, true, true, true);
					iframe.getContentPane().add(htmlpane);
					Dimension di = desktop.getSize();
					di.height = di.height/2;
					di.width = di.width/2;
					iframe.setSize(di);
					desktop.add(iframe,4);
					iframe.setLocation(di.width/2,di.height/2);
					iframe.setVisible(true);
				}  catch (MalformedURLException m) {
				}  catch (IOException | NullPointerException t) {
				}
			}
		});
		// Repair: reads the update list and, after a confirmation, downloads every listed file
		// except .move and .log files, regardless of build. It then rewrites merlin.dat with the
		// server version and build, and exits if no tournament window remains open.
		repairtt.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				final JInternalFrame ifbm = new JInternalFrame("Update");
				new SwingWorker() {
					@Override
					public Object construct() {
						final JProgressBar pbar;
						pbar = new JProgressBar();
						pbar.setStringPainted(true);
						pbar.setIndeterminate(true);
						final JPanel b = new JPanel();
						b.setLayout(new BoxLayout(b,BoxLayout.Y_AXIS));
						final JLabel bl = new JLabel("Teste Version");
						b.add(bl);
						b.add(pbar);
						ifbm.getContentPane().add(b);
						ifbm.pack();
						desktop.add(ifbm,8);
						ifbm.setVisible(true);
						// All top menus stay disabled while the worker runs; finished re-enables
						// them and disposes the progress frame.
						optionen.setEnabled(false);
						datei.setEnabled(false);
						clubdaten.setEnabled(false);
						hilfe.setEnabled(false);
						einstellung.setEnabled(false);
						ifbm.setVisible(false);
						try {
							URL u =  new URL("http://updates.merlin-vendor.example/merlin/updates/" + "merlin.up");
							URLConnection uc =  u.openConnection();
							InputStream filein;
							filein = uc.getInputStream();
							int aktv1;
							int aktv2;
							String aktv3;
							int buildneu;
							String[] upfiles;
							// The list contains the major and minor version ints, the version
							// suffix, the build, the file paths (String[]) and each file's build
							// (int[]). The filtered stream accepts only these two arrays as
							// objects.
							try (ObjectInputStream in = updateListeStream(filein)) {
								pbar.setMaximum(3);
								pbar.setValue(0);
								ifbm.setVisible(true);
								aktv1 = in.readInt();
								pbar.setValue(1);
								aktv2 = in.readInt();
								pbar.setValue(2);
								aktv3 = in.readUTF();
								buildneu = in.readInt();
								upfiles = (String[]) in.readObject();
								int[] upfilesbuild = (int[]) in.readObject();
								pbar.setValue(3);
							}
							ifbm.setVisible(false);
							int abfrage = JOptionPane.showOptionDialog(frame,
									"Die aktuelle Version: " + "\n" +  aktv1 + "." + aktv2 + aktv3
									+ " komplett neu herunterladen?"
									+ "\nBis auf die Movementdateien werden alle Dateien neu heruntergeladen.",
									"Merlin - Repair",
									JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE,
									null,
									antwort,
									antwort[0]);
							if (abfrage == JOptionPane.YES_OPTION) {
								bl.setText("Lade aktuelle Version");
								ifbm.setVisible(true);
								menuBar.setEnabled(false);
								int index;
								for (int i = 0;i < upfiles .length;i++) {
									// upf is the text after the last "/" and exten the text after
									// the last ".": "lib/merlin.jar" gives upf "merlin.jar" and
									// exten "jar". Files ending in .move or .log are skipped.
									index = upfiles[i].lastIndexOf("/");
									String upf = upfiles[i];
									if (index >= 0) 
										upf = upfiles[i].substring(index + 1);
									index = upfiles[i].lastIndexOf(".");
									String exten = upfiles[i];
									if (index >= 0) 
										exten = upfiles[i].substring(index+1);
									if (exten.equals("move") || exten.equals("log")) 
										continue;
									try {
										// Each target path must lie inside the working folder;
										// otherwise an IOException is thrown and only reported on
										// standard error.
										if (!imProgrammordner(upfiles[i]))
											throw new IOException("Ungültiger Dateipfad: " + upfiles[i]);
										// Files are fetched by bare name from the update folder.
										// The whole body is buffered before the target file is
										// opened for writing, so a failed download leaves the
										// existing file as it was.
										URL u2 =  new URL("http://updates.merlin-vendor.example/merlin/updates/" + upf);
										HttpURLConnection uc2 =  (HttpURLConnection) u2.openConnection();
										ByteArrayOutputStream buf;
										OutputStream fileout;
										try (InputStream inur = uc2.getInputStream()) {
											int anzby = inur.available();
											bl.setText("Lade Datei: " + upf);
											pbar.setMaximum(anzby);
											pbar.setValue(0);
											buf = new ByteArrayOutputStream();
											int c;
											int bytza = 0;
											while ((c = inur.read()) >= 0) {
												buf.write(c);
												bytza++;
												if (anzby > 0)
													pbar.setValue(bytza/anzby);
											}
											bl.setText("Speicher Datei: " + upf);
											pbar.setMaximum(3);
											pbar.setValue(0);
											// Creates the parent folders: for "lib/merlin.jar",
											// upf starts at index 4, so "lib" is created; a bare
											// file name (index 0) needs no folder.
											index = upfiles[i].lastIndexOf(upf);
											if (index > 0)
												new File(upfiles[i].substring(0,index-1)).mkdirs();
											fileout = new FileOutputStream(upfiles[i]);
											buf.writeTo(fileout);
										}
										fileout.close();
										buf.close();
									}  catch (MalformedURLException m) {
									}  catch (IOException ioe) {
										System.err.println("IOError (Update): " + ioe.getMessage());
									}
								}
								// merlin.dat is rewritten in the field order initMerlin reads,
								// with the server's version and build; the license fields keep
								// their current values.
								versiona = aktv1;
								versionb = aktv2;
								versionc = aktv3;
								pbar.setValue(1);
								FileOutputStream fileout;
								File merlinf = new File("ini/merlin.dat");
								fileout = new FileOutputStream(merlinf);
								try (ObjectOutputStream output = new ObjectOutputStream(fileout)) {
									output.writeInt(versiona);
									output.writeInt(versionb);
									output.writeUTF(versionc);
									pbar.setValue(1);
									output.writeInt(seriennr);
									output.writeBoolean(demo);
									output.writeInt(prgversion);
									output.writeInt(randomstart);
									output.writeInt(regnr);
									output.writeInt(buildneu);
								}
								pbar.setValue(3);
								ifbm.setVisible(false);
								JOptionPane.showMessageDialog(frame,
										"Download wurde beendet\n Merlin wird beendet, bitte neu starten.",
										"Merlin - Update", JOptionPane.INFORMATION_MESSAGE);
								// speicherlast(0) closes the windows and saves without asking; the
								// process ends only if it returns 0 and no tournament window
								// remains open.
								int test = speicherlast(0);
								if (test == 0) {
									if (anzopenturniere == 0) {
											errorstream.close();
											System.exit(0);
									}
								}
							}
						}  catch (MalformedURLException m) {
						}  catch (IOException | ClassNotFoundException ioe) {
						}
						return " ";
					}
					@Override
					public void finished(){
						ifbm.dispose();
						optionen.setEnabled(true);
						datei.setEnabled(true);
						clubdaten.setEnabled(true);
						hilfe.setEnabled(true);
						einstellung.setEnabled(true);
						menuBar.setEnabled(true);
					}
				};
			}
		});
		// Update: like repair, but it proceeds only when the server build or some file's build
		// exceeds build, and it downloads only files whose build is newer. Each run appends the
		// version and every downloaded path to updates.log, each path marked OK or followed by the
		// error message.
		updateload.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				final JInternalFrame ifbm = new JInternalFrame("Update");
				new SwingWorker() {
					@Override
					public Object construct() {
						final JProgressBar pbar;
						pbar = new JProgressBar();
						pbar.setStringPainted(false);
						pbar.setIndeterminate(true);
						final JPanel b = new JPanel();
						b.setLayout(new BoxLayout(b,BoxLayout.Y_AXIS));
						final JLabel bl = new JLabel("Teste Version");
						b.add(bl);
						b.add(pbar);
						ifbm.getContentPane().add(b);
						ifbm.pack();
						desktop.add(ifbm,8);
						ifbm.setVisible(true);
						optionen.setEnabled(false);
						datei.setEnabled(false);
						clubdaten.setEnabled(false);
						hilfe.setEnabled(false);
						einstellung.setEnabled(false);
						ifbm.setVisible(false);
						try {
							URL u =  new URL("http://updates.merlin-vendor.example/merlin/updates/" + "merlin.up");
							URLConnection uc =  u.openConnection();
							InputStream filein = uc.getInputStream();
							int aktv1;
							int aktv2;
							String aktv3;
							int buildneu;
							String[] upfiles;
							int[] upfilesbuild;
							try (ObjectInputStream in = updateListeStream(filein)) {
								pbar.setMaximum(3);
								pbar.setValue(0);
								ifbm.setVisible(true);
								aktv1 = in.readInt();
								pbar.setValue(1);
								aktv2 = in.readInt();
								pbar.setValue(2);
								aktv3 = in.readUTF();
								buildneu = in.readInt();
								upfiles = (String[]) in.readObject();
								upfilesbuild = (int[]) in.readObject();
								pbar.setValue(3);
							}
							boolean up = false;
							ifbm.setVisible(false);
							// Example: with build 11373522 and file builds [11373522, 11380000],
							// only the second entry sets up, so only that file is downloaded.
							if (buildneu > build)
								up = true;
							for (int i = 0; i < upfilesbuild.length; i++)
								if (build < upfilesbuild[i])
									up = true;
							if (up) {
								int abfrage = JOptionPane.showOptionDialog(frame,
										"Aktuelle Version: " + "\n" +  aktv1 + "." + aktv2 + aktv3 + " Update herunterladen?",
										"Merlin - Update",
										JOptionPane.YES_NO_OPTION,
										JOptionPane.QUESTION_MESSAGE,
										null,
										antwort,
										antwort[0]);
								if (abfrage == JOptionPane.YES_OPTION) {
									bl.setText("Lade aktuelle Version");
									ifbm.setVisible(true);
									menuBar.setEnabled(false);
									int index;
									// The log is opened in append mode. Each path is written first
									// and its result after it on the same line.
									try (DataOutputStream updatefileout = new DataOutputStream(new FileOutputStream(new File("updates.log"),true))) {
										String lf = System.getProperty("line.separator");
										updatefileout.writeBytes("Version " + aktv1 + "." + aktv2 + aktv3 + lf );
										for (int i = 0;i < upfiles .length;i++) {
											index = upfiles[i].lastIndexOf("/");
											String upf = upfiles[i];
											if (index >= 0) 
												upf = upfiles[i].substring(index + 1);
											if (build < upfilesbuild[i]) {
												updatefileout.writeBytes(upfiles[i]);
												try {
													if (!imProgrammordner(upfiles[i]))
														throw new IOException("Ungültiger Dateipfad: " + upfiles[i]);
													URL u2 =  new URL("http://updates.merlin-vendor.example/merlin/updates/" + upf);
													HttpURLConnection uc2 =  (HttpURLConnection) u2.openConnection();
													ByteArrayOutputStream buf;
													OutputStream fileout;
													try (InputStream inur = uc2.getInputStream()) {
														int anzby = inur.available();
														bl.setText("Lade Datei: " + upf);
														pbar.setMaximum(anzby);
														pbar.setValue(0);
														buf = new ByteArrayOutputStream();
														int c;
														int bytza = 0;
														while ((c = inur.read()) >= 0) {
															buf.write(c);
															bytza++;
															if (anzby > 0)
																pbar.setValue(bytza/anzby);
														}
														bl.setText("Speicher Datei: " + upf);
														pbar.setMaximum(3);
														pbar.setValue(0);
														index = upfiles[i].lastIndexOf(upf);
														if (index > 0)
															new File(upfiles[i].substring(0,index-1)).mkdirs();
														fileout = new FileOutputStream(upfiles[i]);
														buf.writeTo(fileout);
													}
													fileout.close();
													buf.close();
													updatefileout.writeBytes("    OK" + lf );
												}  catch (MalformedURLException m) {
												}  catch (Exception ioe) {
													updatefileout.writeBytes("    ERROR: " + ioe.getMessage() + lf );
												}
											}
										}
										updatefileout.writeBytes(lf);
									}
									versiona = aktv1;
									versionb = aktv2;
									versionc = aktv3;
									pbar.setValue(1);
									FileOutputStream fileout;
									File merlinf = new File("ini/merlin.dat");
									fileout = new FileOutputStream(merlinf);
									try (ObjectOutputStream output = new ObjectOutputStream(fileout)) {
										output.writeInt(versiona);
										output.writeInt(versionb);
										output.writeUTF(versionc);
										pbar.setValue(1);
										output.writeInt(seriennr);
										output.writeBoolean(demo);
										output.writeInt(prgversion);
										output.writeInt(randomstart);
										output.writeInt(regnr);
										output.writeInt(buildneu);
									}
									pbar.setValue(3);
									ifbm.setVisible(false);
									JOptionPane.showMessageDialog(frame,
											"Download wurde beendet\n Merlin wird beendet, bitte neu starten.",
											"Merlin - Update", JOptionPane.INFORMATION_MESSAGE);
									// As in repair, the program ends only when saving succeeded
									// and no tournament window is open.
									int test = speicherlast(0);
									if (test == 0)
										if (anzopenturniere == 0) {
											errorstream.close();
											System.exit(0);
										}
								}
							} else {
								JOptionPane.showMessageDialog(frame,
										"Sie haben die aktuelleste Version installiert",
										"Merlin - Update", JOptionPane.INFORMATION_MESSAGE);
							}
						}  catch (MalformedURLException m) {
						}  catch (IOException | ClassNotFoundException ioe) {
						}
						return " ";
					}
					@Override
					public void finished(){
						ifbm.dispose();
						optionen.setEnabled(true);
						datei.setEnabled(true);
						clubdaten.setEnabled(true);
						hilfe.setEnabled(true);
						einstellung.setEnabled(true);
						menuBar.setEnabled(true);
					}
				};
			}
		});
		optionen.add(updatemenu);
		optionen.addSeparator();
		// Editions 0 and 3 lack the hand generator, the movement files and the forms.
		if (prgversion != 0 && prgversion != 3) {
			optionen.add(handgenerator);
			optionen.addSeparator();
		}
		optionen.add(btime);
		optionen.addSeparator();
		paartmenue.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Modes 1, 2, 4 and 7 select pair, individual, team and all movement files; each
				// frame gets the full desktop size as its preferred size.
				MovementDateienEin hd = new MovementDateienEin(Merlin.this,1,true);
				desktop.add(hd,6);
				try{
					Dimension d1 = new Dimension();
					d1 = desktop.getSize(d1);
					hd.setPreferredSize(d1);
					hd.pack();
					hd.setVisible(true);
					hd.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		individualtmenue.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				MovementDateienEin hd = new MovementDateienEin(Merlin.this,2,true);
				desktop.add(hd,6);
				try{
					Dimension d1 = new Dimension();
					d1 = desktop.getSize(d1);
					hd.setPreferredSize(d1);
					hd.pack();
					hd.setVisible(true);
					hd.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		teamtmenue.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				MovementDateienEin hd = new MovementDateienEin(Merlin.this,4,true);
				desktop.add(hd,6);
				try{
					Dimension d1 = new Dimension();
					d1 = desktop.getSize(d1);
					hd.setPreferredSize(d1);
					hd.pack();
					hd.setVisible(true);
					hd.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		alletmenue.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				MovementDateienEin hd = new MovementDateienEin(Merlin.this,7,true);
				desktop.add(hd,6);
				try{
					Dimension d1 = new Dimension();
					d1 = desktop.getSize(d1);
					hd.setPreferredSize(d1);
					hd.pack();
					hd.setVisible(true);
					hd.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		movemenue.add(individualtmenue);
		movemenue.add(paartmenue);
		movemenue.add(teamtmenue);
		movemenue.addSeparator();
		movemenue.add(alletmenue);
		if (prgversion != 0 && prgversion != 3) {
			optionen.add(movemenue);
			optionen.addSeparator();
			optionen.add(formmenue);
		}
		// The database prototype and spreadsheet test items exist only for one license holder
		// string.
		if (lizenz.equals("Erika Beispiel")) {
			datenbankmenue.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					Database da = new Database(Merlin.this);
					AdressListe adrlst = new AdressListe(Merlin.this,namendatei,true);
					da.createDatabase("",adrlst);
					da = null;
				}
			});
			testmenue.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					TestExcel da = new TestExcel(Merlin.this);
					da = null;
				}
			});
			optionen.addSeparator();
			optionen.add(datenbankmenue);
			optionen.addSeparator();
			optionen.add(testmenue);
		}
		// opentur is created here, but this method does not add it to any menu.
		opentur = new JMenu("geöffnete Turniere"); 
		return optionen;
	}
 

    /**
     * Builds the settings menu: appearance, folders, profiles, tournament defaults, attachments,
     * score entry and name display modes, output and printer choice, languages, country and start
     * profile. Which items appear depends on prgversion, seriennr, the number of profiles and the
     * language files present. It needs printerservices, mprop, themes and cptab to exist.
     */
    protected JMenu buildEinstellungenMenu() {
        
        JMenu einmenu = new JMenu("Einstellungen");
        einmenu.setMnemonic(KeyEvent.VK_E);
        lafMenu = new JMenu("Oberfläche");
        optimenu = new JMenuItem("Ordner und Dateien");
        optimenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.ALT_MASK));
        tvor = new JMenuItem("Turniervorgaben");
        tfilter = new JMenuItem("Dateifilter");
        turmenu = new JMenu("Turnierliste");
        turnmenue = new JMenuItem("neu");       
        turdatmenue = new JMenuItem("ändern");
        anhang = new JMenu("Dateianhänge");
        anhangmenu1 = new JMenuItem("Rundschreiben"); 
        anhangmenu2 = new JMenuItem("Homepage");
        anhangmenu3 = new JMenuItem("Frame");
        anhangmenu4 = new JMenuItem("Homepage2 (Frame)");
        anhangmenu5 = new JMenuItem("Homepage3 (Boardzettel)");
        scoremenu = new JMenu("Ergebniseingabe");
        // The four radio items select einmodus 0 to 3; the initial selection comes from the loaded
        // value.
        score1menue  = new JRadioButtonMenuItem("Scores (alle Ziffern)",einmodus==0);
        score2menue  = new JRadioButtonMenuItem("Scores (ohne letzte \"0\")",einmodus==1);
        score3menue  = new JRadioButtonMenuItem("Kontrakte",einmodus==2);
        score4menue  = new JRadioButtonMenuItem("Kontrakte + Ausspiel",einmodus==3);
        sprachmenu = new JMenu("Sprache");
        
        JMenuItem seitenmenue = new JMenuItem("Ausgabeeinstellungen");
        JMenu eingabenmenue = new JMenu("Eingabeeinstellungen");
        JMenuItem vormenue = new JMenuItem("weitere Voreinstellungen");
        
        JMenu namenmodusmenu = new JMenu("Namenübernahme / Namenanzeige");
        JCheckBoxMenuItem namenmenueitem3= new JCheckBoxMenuItem("Bemerkungen anzeigen",namenmodus2);
        JCheckBoxMenuItem namenmenueitem5= new JCheckBoxMenuItem("DBV-Nr. anzeigen",namenmodus4);
        // Encodes the display mode: namenmodus1 sets bit 1, namenmodus0 sets bit 2, and
        // namenmodus3 replaces everything with 4. Both first flags give 3 ("Anrede [Titel] Vorname
        // Nachname"); namenmodus3 selects the fourth item whatever the others say.
        namueber=0;
        if (namenmodus1) namueber |= 1;
        if (namenmodus0) namueber |= 2;
        if (namenmodus3) namueber = 4;
          
        JRadioButtonMenuItem darstellung1 = new JRadioButtonMenuItem("[Titel] Vorname Nachname",namueber==1);
        JRadioButtonMenuItem darstellung2 = new JRadioButtonMenuItem("Anrede [Titel] Nachname",namueber==2);
        JRadioButtonMenuItem darstellung3 = new JRadioButtonMenuItem("Anrede [Titel] Vorname Nachname",namueber==3);
        JRadioButtonMenuItem darstellung4 = new JRadioButtonMenuItem("Vorname NACHNAME",(((namueber&4)==4)));
        final ButtonGroup namueberbg= new ButtonGroup();
          
        namueberbg.add(darstellung1);
        namueberbg.add(darstellung2);
        namueberbg.add(darstellung3);
        namueberbg.add(darstellung4);
   
        // Each display item stores flags that the encoding above reads back: item 1 only
        // namenmodus1, item 2 only namenmodus0, item 3 both, item 4 all three.
        darstellung1.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e){
            namenmodus1=true;
            namenmodus0=false;
            namenmodus3=false;
            namueber=1;
        }});
        
        darstellung2.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e){
            namenmodus1=false;
            namenmodus0=true;
            namenmodus3=false;
            namueber=2;
        }});
 
        darstellung3.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e){
            namenmodus1=true;
            namenmodus0=true;
            namenmodus3=false;
            namueber=3;
        }});
        
        darstellung4.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e){
            namenmodus1=true;
            namenmodus0=true;
            namenmodus3=true;
            namueber=4;
        }});
        
               
        JCheckBoxMenuItem rundschreibenmenueitem3= new JCheckBoxMenuItem("Tabellen umbrechen",rundmodus);
        namenmodusmenu.add(darstellung1);
        namenmodusmenu.add(darstellung2);
        namenmodusmenu.add(darstellung3);
        namenmodusmenu.add(darstellung4);
        namenmodusmenu.addSeparator();
        namenmodusmenu.add(namenmenueitem5);
        namenmodusmenu.add(namenmenueitem3);
        JMenu rundmodusmenu = new JMenu("Einstellungen für Rundschreiben");
        rundmodusmenu.add(rundschreibenmenueitem3);
        
        druckermenue = new JMenu("Drucker auswählen");
        druckermenue.setIcon(new Button().printbutton2.getIcon()); 
        ButtonGroup rbprint = new ButtonGroup();
        if (printerservices.length>0) printfarbe = new boolean[printerservices.length];
        else printfarbe = new boolean[1];
       
        // The printer named in the loaded profile takes precedence over the system default unless
        // it is "auto" or empty (a new profile). If no service name matches, printer stays -1 and no radio item starts
        // selected. If names repeat, the last match wins.
        String testdr = windefaultpr;
        if ((mein != null) && (!mein.drucker.equals("auto")) && !mein.drucker.isEmpty()) testdr = mein.drucker;
        printer = -1;
        for (int i=0;i<printerservices.length;i++) {
            if (printerservices[i].getName().equals(testdr))
                printer=i;
        }
        
        // Radio items are added in printerservices order, and ladeeinstellungen relies on that
        // order to match item i to service i. Each item stores its own index in printer when
        // chosen.
        for (int i = 0; i< printerservices.length; i++) {
            JRadioButtonMenuItem di = new JRadioButtonMenuItem(printerservices[i].getName(),i==printer);
            rbprint.add(di);
            druckermenue.add(di);
            final int j=i;
            di.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    printer=j;
                }
            });
            printfarbe[i]= true;
        }
        
        JMenu profilmenue = new JMenu("neues \"Profil\" laden"); 
        profilmenue.setToolTipText("Auswahl der aktuellen Programmeinstellungen");
        JMenu startmenue = new JMenu("\"Start-Profil\" auswählen"); 
        startmenue.setToolTipText("Auswahl der beim Starten zu ladenden Programmeinstellungen");
        
        TurnierFilter filter = new TurnierFilter("ein","Programmeinstellungen");
        
        // Every .ein file in namen/ that loads as a profile appears twice: in the start profile
        // menu, which writes the choice to user.dat, and in the profile menu, which loads it at
        // once. Files that fail to load are skipped.
        File namedir = new File(home+"/namen");
        final File[] startfiles = namedir.listFiles(); 
        int anzein=0;
        ButtonGroup groupstart = new ButtonGroup();
        ButtonGroup groupstart2 = new ButtonGroup(); 
        for(int i=0;i<startfiles.length;i++){
            if ((startfiles[i].isFile())
                &&(filter.accept(startfiles[i]))) {
                try {
                    MerlinEin meinh = mprop.loadProperties(new FileInputStream(startfiles[i]));
                    JRadioButtonMenuItem stm= new JRadioButtonMenuItem(startfiles[i].getName()+" ("+meinh.club+")",(startfiles[i].getName().equals(startinf)));
                    startmenue.add(stm);
                    groupstart.add(stm);
                    JRadioButtonMenuItem stm2 = new JRadioButtonMenuItem(startfiles[i].getName()+" ("+meinh.club+")",(startfiles[i].getName().equals(aktinf)));
                    profilmenue.add(stm2);
                    groupstart2.add(stm2);
                    anzein++;
                    final int j=i;
                    stm.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
                        startinf=startfiles[j].getName();
                        writeuserdat(new File("ini/user.dat"));
                    }});
                    
                    // Loading a profile copies its folders, file names, colours and attachments
                    // into the fields and records it as aktinf. Menus and open windows are not
                    // rebuilt, and a read error keeps the current values.
                    stm2.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
                        try {
                            File aktf = startfiles[j];
                            mein = mprop.loadProperties(new FileInputStream(aktf));
                            club = mein.club;
                            turnierordner = mein.turnierordner;
                            jahresordner = mein.jahresordner;
                            ergebnisordner = mein.ergebnisordner; 
                            seedingordner = mein.seedingordner;
                            homepageordner = mein.homepageordner;
                            namendatei = mein.namendatei;
                            hintergrundbild  = mein.hintergrundbild;
                            hintergrundfarbe = mein.hintergrundfarbe;
                            hintergrundtabelle = mein.hintergrundtabelle;
                            javascript = mein.javascript;
                            textformate = mein.textformate;
                            datanh[0] = mein.datan1;
                            datanh[1] = mein.datan2;
                            datanh[2] = mein.datan3;
                            datanh[3] = mein.datan4;
                            datanh[4] = mein.datan5;
                            turniernamen = mein.turniernamen;
                            turniervorgaben = mein.turniervorgaben;
                            startdruck = mein.druckpro;
                            firstbuild = mein.firstbuild;
                            vorein = mein.vorein;
                            aktinf = aktf.getName();
                        }
                        catch (IOException fe){ 
                        }
                    }});
                                        
                } catch (Exception e) {}
            }
        } 
        
        // The "file selection at start" entry is offered only with more than one profile; it
        // stores "auswahl", which makes initMerlin ask at the next start.
        if (anzein>1) {
            JRadioButtonMenuItem stm= new JRadioButtonMenuItem("Dateiauswahl beim Programmstart",((startinf.equals(""))||(startinf.equals("auswahl"))));
            startmenue.add(stm,0);
            groupstart.add(stm);
            stm.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
                startinf="auswahl";
                writeuserdat(new File("ini/user.dat"));
            }});
        }
       
        rundschreibenmenueitem3.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e){
            rundmodus=!rundmodus;
        }});
        
        namenmenueitem3.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e){
            namenmodus2=!namenmodus2;
        }});
              
        namenmenueitem5.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e){
            namenmodus4=!namenmodus4;
        }});
                
        ButtonGroup group = new ButtonGroup();
        themeMenu = new MetalThemeMenu("Metal", themes, themes0, this, group);
        lafMenu.add(themeMenu);
        
        // Choosing Mac, Motif or Windows disables the font-size items, which change Metal themes
        // only. A look and feel that cannot be loaded leaves its item disabled.
        JRadioButtonMenuItem rmi = new JRadioButtonMenuItem("Mac");
        rmi.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            currentLookAndFeel = mac;
            try {
                UIManager.setLookAndFeel(mac);
                mifpls.setEnabled(false);
                mifmin.setEnabled(false);
                mifdef.setEnabled(false);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException iae) {}
        }});
        rmi.setEnabled(isAvailableLookAndFeel(mac));
        if (currentLookAndFeel.equals(mac)==true)
            rmi.setSelected(true);
        group.add(rmi);
        lafMenu.add(rmi);
        
        rmi = new JRadioButtonMenuItem("Motif");
        rmi.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            currentLookAndFeel = motif;
            try {
                UIManager.setLookAndFeel(motif);
                mifpls.setEnabled(false);
                mifmin.setEnabled(false);
                mifdef.setEnabled(false);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException iae) {}
        }});
        rmi.setEnabled(isAvailableLookAndFeel(motif));
        if (currentLookAndFeel.equals(motif)==true)
            rmi.setSelected(true);
        group.add(rmi);
        lafMenu.add(rmi);
        
        rmi = new JRadioButtonMenuItem("Windows");
        rmi.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            currentLookAndFeel = windows;
            try {
                UIManager.setLookAndFeel(windows);
                mifpls.setEnabled(false);
                mifmin.setEnabled(false);
                mifdef.setEnabled(false);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException iae) {}
        }});
        
        rmi.setEnabled(isAvailableLookAndFeel(windows));
        group.add(rmi);
        lafMenu.add(rmi);
        if (startLookAndFeel.equals(windows)==true)
            rmi.setSelected(true);
    
        themeMenu.addSeparator();
      
        mifpls = new JMenuItem("Schriftgrösse +1");  
        themeMenu.add(mifpls);
        mifmin = new JMenuItem("Schriftgrösse -1");
        themeMenu.add(mifmin);
        mifdef = new JMenuItem("default Schriftgrösse");
        themeMenu.add(mifdef);
        // Resets the current theme to 12 and 10 points, rebuilds its four fonts, reinstalls the
        // look and feel and saves the theme.
        mifdef.addActionListener(new ActionListener() { 
            @Override
            public void actionPerformed(ActionEvent ae) {
                themes[seltheme].fontsize1 = 12;
                themes[seltheme].fontsize2=10;                  
                themes[seltheme].controlFont = new FontUIResource("Dialog", Font.BOLD, themes[seltheme].fontsize1);  
                themes[seltheme].systemFont = new FontUIResource("Dialog", Font.PLAIN, themes[seltheme].fontsize1);  
                themes[seltheme].userFont = new FontUIResource("SansSerif", Font.PLAIN, themes[seltheme].fontsize1);  
                themes[seltheme].smallFont = new FontUIResource("Dialog", Font.PLAIN, themes[seltheme].fontsize2);  
                try {
                    MetalLookAndFeel.setCurrentTheme(themes[seltheme]);
                    UIManager.setLookAndFeel(currentLookAndFeel);
                    themes[seltheme].saveproperties();
                } 
                catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) {}
            }
        }); 
        // Increases both theme sizes by one (12/10 becomes 13/11), rebuilds the control, system,
        // user and small fonts, and reinstalls the look and feel so that the theme takes effect,
        // then saves the theme.
        mifpls.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                themes[seltheme].fontsize1++;
                themes[seltheme].fontsize2++;                  
                themes[seltheme].controlFont = new FontUIResource("Dialog", Font.BOLD, themes[seltheme].fontsize1);  
                themes[seltheme].systemFont = new FontUIResource("Dialog", Font.PLAIN, themes[seltheme].fontsize1);  
                themes[seltheme].userFont = new FontUIResource("SansSerif", Font.PLAIN, themes[seltheme].fontsize1);  
                themes[seltheme].smallFont = new FontUIResource("Dialog", Font.PLAIN, themes[seltheme].fontsize2);  
                try {
                    MetalLookAndFeel.setCurrentTheme(themes[seltheme]);
                    UIManager.setLookAndFeel(currentLookAndFeel);
                    themes[seltheme].saveproperties();
                }
                catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) {}
            }
        });
        // Same as the increase item, with both sizes reduced by one.
        mifmin.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                themes[seltheme].fontsize1--;
                themes[seltheme].fontsize2--;                  
                themes[seltheme].controlFont = new FontUIResource("Dialog", Font.BOLD, themes[seltheme].fontsize1);  
                themes[seltheme].systemFont = new FontUIResource("Dialog", Font.PLAIN, themes[seltheme].fontsize1);  
                themes[seltheme].userFont = new FontUIResource("SansSerif", Font.PLAIN, themes[seltheme].fontsize1);  
                themes[seltheme].smallFont = new FontUIResource("Dialog", Font.PLAIN, themes[seltheme].fontsize2);  
                try {
                    MetalLookAndFeel.setCurrentTheme(themes[seltheme]);
                    UIManager.setLookAndFeel(currentLookAndFeel);
                    themes[seltheme].saveproperties();
                }
                catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) {}
            }
        });
        einmenu.add(lafMenu);
        einmenu.addSeparator(); 
  
        // Sizes the folder settings frame: the desktop minus 20 limits it, and 20 extra width is
        // added for a scroll bar when the preferred height is too large. A 1000 x 700 desktop and
        // a preferred 600 x 900 give 620 x 680.
        optimenu.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
                MerlinEinstellungen me = new MerlinEinstellungen(Merlin.this);
                Merlin.this.desktop.add(me,6);
                try {
                    me.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                    Dimension dt = new Dimension();
                    Dimension d2 = new Dimension();
                    d2 = me.getPreferredSize();
                    dt = Merlin.this.desktop.getSize();
                    dt.width -=20;
                    dt.height -= 20; 
                    if (d2.height > dt.height) d2.width +=20;
                    dt.height = Math.min(dt.height,d2.height);
                    dt.width = Math.min(dt.width,d2.width);   
                    me.setPreferredSize(dt);
                    me.pack();             
                    me.setVisible(true);
                    me.setSelected(true);
                }
                catch (java.beans.PropertyVetoException e1) {}
        }});
        tvor.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            getVor();
        }});
        tfilter.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            setextension(null, null);
        }});
        seitenmenue.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            getraender(0);
        }});
        vormenue.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            getvor();
        }});

        // Editions other than 0 can create a new tournament list; every edition can change one.
        if (prgversion!=0) turmenu.add(turnmenue); 
        turmenu.add(turdatmenue);
        turnmenue.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
                JInternalFrame adl = new TurnierListe(Merlin.this);
                Merlin.this.desktop.add(adl,6);
                try {
                    Dimension dt = new Dimension();
                    Dimension d2 = new Dimension();
                    d2 = adl.getPreferredSize();
                    dt = Merlin.this.desktop.getSize();
                    dt.width -=20;
                    dt.height -= 20; 
                    if (d2.height > dt.height) d2.width +=20;
                    dt.height = Math.min(dt.height,d2.height);
                    dt.width = Math.min(dt.width,d2.width);   
                    adl.setPreferredSize(dt);
                    adl.pack();             
                    adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                    adl.setVisible(true);
                    adl.setSelected(true);
                }
                catch (java.beans.PropertyVetoException e1) {}
        }});
        turdatmenue.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            try {
                // Opens the list named turniernamen; a construction error is shown with its
                // message.
                JInternalFrame adl = new TurnierListe(Merlin.this,Merlin.this.turniernamen);
                Merlin.this.desktop.add(adl,6);
                Dimension dt = new Dimension();
                Dimension d2 = new Dimension();
                d2 = adl.getPreferredSize();
                dt = Merlin.this.desktop.getSize();
                dt.width -=20;
                dt.height -= 20; 
                if (d2.height > dt.height) d2.width +=20;
                dt.height = Math.min(dt.height,d2.height);
                dt.width = Math.min(dt.width,d2.width);   
                adl.setPreferredSize(dt);
                adl.pack();             
                adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                adl.setVisible(true);
                adl.setSelected(true);
            }
            catch (java.beans.PropertyVetoException e1){}
            catch (Exception pe) {
                  JOptionPane.showMessageDialog(null,
                pe.getMessage(),"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
            }
        }});
        // The attachment items open Dateianhang in modes 0 to 4 at desktop size, then its input
        // frame for the same mode.
        anhangmenu1.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            Dateianhang dah = new Dateianhang(Merlin.this,0);
            Merlin.this.desktop.add(dah,6);
            try {
                dah.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                Dimension d1 = Merlin.this.desktop.getSize();
                dah.setPreferredSize(d1);
                dah.pack();
                dah.setVisible(true);
                dah.setSelected(true);
                dah.geteingabframe(0);
            }
            catch (java.beans.PropertyVetoException e1){}
        }});
        anhangmenu2.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            Dateianhang dah = new Dateianhang(Merlin.this,1);
            Merlin.this.desktop.add(dah,6);
            try {
                dah.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                Dimension d1 = Merlin.this.desktop.getSize();
                dah.setPreferredSize(d1);
                dah.pack();
                dah.setVisible(true);
                dah.setSelected(true);
                dah.geteingabframe(1);
            }
            catch (java.beans.PropertyVetoException e1){}
        }});
        anhangmenu3.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            Dateianhang dah = new Dateianhang(Merlin.this,2);
            Merlin.this.desktop.add(dah,6);
            try {
                dah.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                Dimension d1 = Merlin.this.desktop.getSize();
                dah.setPreferredSize(d1);
                dah.pack();
                dah.setVisible(true);
                dah.setSelected(true);
                dah.geteingabframe(2);
            }
            catch (java.beans.PropertyVetoException e1){}
        }});
        anhangmenu4.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            Dateianhang dah = new Dateianhang(Merlin.this,3);
            Merlin.this.desktop.add(dah,6);
            try {
                dah.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                Dimension d1 = Merlin.this.desktop.getSize();
                dah.setPreferredSize(d1);
                dah.pack();
                dah.setVisible(true);
                dah.setSelected(true);
                dah.geteingabframe(3);
            }
            catch (java.beans.PropertyVetoException e1){}
        }});
        anhangmenu5.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            Dateianhang dah = new Dateianhang(Merlin.this,4);
            Merlin.this.desktop.add(dah,6);
            try {
                dah.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                Dimension d1 = Merlin.this.desktop.getSize();
                dah.setPreferredSize(d1);
                dah.pack();
                dah.setVisible(true);
                dah.setSelected(true);
                dah.geteingabframe(4);
            }
            catch (java.beans.PropertyVetoException e1){}
        }});
        
        anhang.add(anhangmenu1);
        anhang.add(anhangmenu2);
        anhang.add(anhangmenu3);
        anhang.add(anhangmenu4);
        anhang.add(anhangmenu5);
        ButtonGroup rbg= new ButtonGroup();
        rbg.add(score1menue);
        rbg.add(score2menue);
        rbg.add(score3menue);
        rbg.add(score4menue);
        
        scoremenu.add(score1menue);
        scoremenu.add(score2menue);
        scoremenu.add(score3menue);
        scoremenu.add(score4menue);
        score1menue.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            einmodus=0;
        }});
        score2menue.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            einmodus=1;
        }});
        score3menue.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            einmodus=2;
        }});
        score4menue.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            einmodus=3;
        }});
        // Edition 0 gets none of these items; edition 3 gets only folders and profiles.
        if (prgversion != 0) {
            einmenu.add(optimenu);
            if (anzein>1) einmenu.add(profilmenue);
            einmenu.addSeparator();
            if (prgversion!=3) {
                einmenu.add(tvor);
                einmenu.add(tfilter);
                einmenu.addSeparator();
                einmenu.add(anhang);
                einmenu.addSeparator();
                einmenu.add(turmenu);
                einmenu.addSeparator();
            }
        }
        eingabenmenue.add(scoremenu);
        eingabenmenue.add(namenmodusmenu);
        einmenu.add(eingabenmenue);
        einmenu.addSeparator();
        einmenu.add(seitenmenue);
        einmenu.addSeparator();
        einmenu.add(rundmodusmenu);
        einmenu.addSeparator();
        einmenu.add(vormenue);
        einmenu.addSeparator();
        einmenu.add(druckermenue);
        int anzsprachen=0;
        ButtonGroup rbgs= new ButtonGroup();
        for (int i=0;i<sprache.length;i++){
            // The settings file name comes from the first two letters of the language name, as
            // the start and the listener below spell it: "Deutsch" gives "ini/De.ein" and
            // "Französisch" gives "ini/Fr.ein". A language with no file gets no menu item.
            File speinst = new File("ini/"+sprache[i].substring(0,2)+".ein");
            if (speinst.exists() == true){
                final int j=i; 
                anzsprachen++;
                JRadioButtonMenuItem spmenue = new JRadioButtonMenuItem(sprache[i],sprachmodus==i);
                rbgs.add(spmenue);
                sprachmenu.add(spmenue);
                // Loading a language file sets sprachmodus and relabels the menus. Indices 0 and 1
                // also set the default locale and the user.language and user.country properties;
                // French sets only the locales. A missing file changes nothing.
                spmenue.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
                    SpracheProperties sp = new SpracheProperties(Merlin.this);
                    try {
                        InputStream stream = new FileInputStream("ini/"+sprache[j].substring(0,2)+".ein");
                        sp.loadProperties(stream);
                        sprachmodus=j;
                        setMenuName();
                        if (j==0){ 
                            frame.setLocale(new Locale("de","DE"));
                            Locale.setDefault(new Locale("de","DE"));
                            System.setProperty("user.language","de");
                            System.setProperty("user.country","DE");
                        }
                        if (j==1) {
                            frame.setLocale(new Locale("en","GB"));
                            Locale.setDefault(new Locale("en", "GB"));
                            System.setProperty("user.language","en");
                            System.setProperty("user.country","GB");
                        }
                        if (j==2){
                            frame.setLocale(new Locale("fr","FR"));
                            Locale.setDefault(new Locale("fr", "FR"));
                        }     
                    }  
                    catch (java.io.FileNotFoundException e2) {}
                }});
            }
        }  
        JMenu landmenu = new JMenu("Ländereinstellungen");
        ButtonGroup lg=new ButtonGroup();
        rmi = new JRadioButtonMenuItem("Deutschland",country.equals("DE"));  
        // Applies the country name of the CP tables at build time; the radio items below change it
        // later.
        switch (country) {
            case "AT":
                cptab.setText("Meisterpunktetabellen");
                break;
            case "CH":
                cptab.setText("Tabellen Points Verts");
                break;
        }      
        lg.add(rmi);
        rmi.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            country = "DE";
            cptab.setText("Clubpunkttabellen");
            // Only Germany enables datenbankitem1 in the open tournament windows, and the other
            // two countries disable it. Every element of openturnierfenster must be a
            // TurnierFenster; a window opened outside Germany has no such item.
            for (int i=0;i<openturnierfenster.size();i++)
              if (((TurnierFenster)openturnierfenster.elementAt(i)).datenbankitem1 != null)
                ((TurnierFenster)openturnierfenster.elementAt(i)).datenbankitem1.setEnabled(true);
        }});
        landmenu.add(rmi);
        rmi = new JRadioButtonMenuItem("Österreich",country.equals("AT"));
        lg.add(rmi);
        rmi.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            country = "AT";
            cptab.setText("Meisterpunktetabellen");
            for (int i=0;i<openturnierfenster.size();i++)
                if (((TurnierFenster)openturnierfenster.elementAt(i)).datenbankitem1 != null)
                    ((TurnierFenster)openturnierfenster.elementAt(i)).datenbankitem1.setEnabled(false);
        }});
        landmenu.add(rmi);
        rmi = new JRadioButtonMenuItem("Schweiz",country.equals("CH"));
        lg.add(rmi);
        rmi.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            country = "CH";
            cptab.setText("Tabellen Points Verts");
            for (int i=0;i<openturnierfenster.size();i++)
                if (((TurnierFenster)openturnierfenster.elementAt(i)).datenbankitem1 != null)
                    ((TurnierFenster)openturnierfenster.elementAt(i)).datenbankitem1.setEnabled(false);
        }});
        landmenu.add(rmi);
        JMenuItem BMein = new JMenuItem("BridgeMate-Einstellungen");
        BMein.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            getBMDefault();
        }});
                
        // Only the BM variant (seriennr ending in 3 modulo 100) gets the BM settings item.
        if ((seriennr % 100)==3) {
            einmenu.addSeparator();
            einmenu.add(BMein);
        }
        // The language menu appears only in edition 2 and only when at least one language file
        // exists.
        if ((prgversion==2) && (anzsprachen>0)) {
            einmenu.addSeparator();
            einmenu.add(sprachmenu);
        }
        einmenu.addSeparator();
        einmenu.add(landmenu);
        if (anzein>1) {
            einmenu.addSeparator();
            einmenu.add(startmenue);
        }
        return einmenu;
    }

 
    /**
     * Builds the club menu: member list, old and new CP management, trip lists, bluff file, group
     * view, overall standings, yearly statistics and series results. Most items appear only
     * outside editions 0 and 3.
     */
    protected JMenu buildClubMenu() {
        JMenu clubmenu = new JMenu("Clubdaten");
        clubmenu.setMnemonic(KeyEvent.VK_C);
        mitmenu = new JMenu("Mitgliederliste");
        clubnmenue = new JMenuItem("neue Namen-Datei erzeugen");
        namenmenue = new JMenuItem("Liste anzeigen/ändern");
        namenmenue.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.ALT_MASK));
        functionenmenue = new JMenuItem("Funktionen anzeigen/ändern");
        clubdatmenue = new JMenuItem("Clubdaten anzeigen/ändern");
        clubpassmenue = new JMenuItem("Passwort eingeben/ändern");
        JMenu clubpunktemenu = new JMenu("CP-Verwaltung (alt)");
         JMenu cpneumenu = new JMenu("CP-Verwaltung (neu)");

        cp1neutt = new JMenuItem("Liste anzeigen/exportieren");
        cp2neutt = new JMenuItem("Externe CP eingeben");
        cp1tt = new JMenuItem("Clubpunktliste anzeigen (alt)");
        cp1neutt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.ALT_MASK));
        cp2tt = new JMenuItem("Clubpunktliste \"Zweitmitglieder\" anzeigen");
        cp4tt = new JMenuItem("aktuelle Turnierliste \"Reiseveranstaltung\" anzeigen");
        cp5tt = new JMenuItem("\"alte\" Turnierliste \"Reiseveranstaltung\" anzeigen");
        JMenuItem cp3tt = new JMenuItem("abgerechnete Clubpunktliste anzeigen");
        JMenuItem cp6tt = new JMenuItem("abgerechnete Clubpunktliste \"Zweitmitglieder\" anzeigen");

        JMenuItem blufftt = new JMenuItem("Bluffdatei anzeigen");
        blufftt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.ALT_MASK));
        JMenuItem klasseaustt = new JMenuItem("Gruppenzugehörigkeit anzeigen");
        JMenu turnierstatistikm = new JMenu("Statistik der Clubturniere anzeigen");
 		  
		  // Looks for yearly statistics files named after the name file's stem: namendatei
		  // "merlin.namen" gives namen/merlin05.statistik for 2005 and merlin12.statistik for
		  // 2012. Each existing file adds an item labelled with its year.
		  for (int i=0;i<30;i++){	
			  String str = "";
	 		  int iext = namendatei.lastIndexOf(".");
			  if (iext > 0) {
			  	str = namendatei.substring(0, iext);
		 	  }
			  String statistikdateiname = str + "0" + i + ".statistik";
			  if (i>9)	statistikdateiname = str + i + ".statistik";
	 		   File namneu = new File("namen/"+statistikdateiname);
	 		   if(namneu.exists()){
	           JMenuItem turnierstatistikt = new JMenuItem(""+(2000+i));
	           turnierstatistikm.add(turnierstatistikt);
	           String jahrh = "0"+i;
	           if (i>9) jahrh = ""+i;
				  final String jahr = jahrh;
	           turnierstatistikt.addActionListener(new java.awt.event.ActionListener() {
	 					public void actionPerformed(ActionEvent e) {
		 				   TurnierStatistik rbar = new TurnierStatistik(Merlin.this,jahr);
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
							if (rbar.showtabelle()){
              		  d2 = rbar.getPreferredSize();
              		  dt = desktop.getSize();
              		  dt.width -= 20;
              		  dt.height -= 20;
							  d2.height += 20;
							  if (d2.height > dt.height) d2.width += 20;
							  dt.height = Math.min(dt.height,d2.height);
							  dt.width = Math.min(dt.width,d2.width);
				 		     rbar.setPreferredSize(dt);
	                   desktop.add(rbar,7);
			                 rbar.pack();
			                 rbar.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			                 rbar.setVisible(true);
		 				   } 
		 				   else rbar.dispose();
	 					}
					 });
	  			}
		  }
         serienmenu = new JMenu(menuitemstring[0][3]);
         serienmenu.setMnemonic(KeyEvent.VK_S);
			// ini/serien.dat holds a vector of Object[] {label, path}. Paths are stored with "/"
			// and converted to the local separator here.
			Vector liste = new Vector();
			try {
				FileInputStream serienfile = new FileInputStream(home+"/ini/serien.dat");
				ObjectInputStream in = new ObjectInputStream(serienfile);
				liste = (Vector) in.readObject();
				in.close();
			} catch (FileNotFoundException e1) {
			} catch (IOException | ClassNotFoundException e1) {
			}
			boolean spfl = false;
			int j = 0;
			char sep1 = '/';
			// Walks backwards so that removing entry i does not shift entries still to be visited.
			for (int i=liste.size()-1;i>=0;--i) {
				Object[] ob = (Object[]) liste.elementAt(i);
				String sname = (String)(ob[1]);
				sname = sname.replace(sep1,System.getProperty("file.separator").toCharArray()[0]);
				// A missing path is tried again in the tournament folder by its file name:
				// ".../alt/serie.ser" becomes home + turnierordner + "/serie.ser". Only if that
				// also fails is the user asked to remove the entry.
				if ((new File(sname)).exists() == false) {
					int li = sname.lastIndexOf(System.getProperty("file.separator"));
					if (li >= 0) sname = home+turnierordner+"/"+sname.substring(li+1);
					else sname = home+turnierordner+"/"+sname;
					sname = sname.replace(sep1,System.getProperty("file.separator").toCharArray()[0]);
				}
				final String snn = sname;
				if ((new File(snn)).exists()) {
	             JMenuItem smenu = new JMenuItem((String)(ob[0]));
	             smenu.addActionListener(new java.awt.event.ActionListener() {
		 				public void actionPerformed(ActionEvent e) {
		 					showserie(snn);
		 				}
		 			});
	             serienmenu.add(smenu);
				}
				else {
					int ret = JOptionPane.showOptionDialog(null, "Die Serienturnierdatei: "+sname+"\n(Serienbezeichnung: "+ob[0]+")" +
							"\nexistiert nicht.\nDen Eintrag in der Startdatei löschen?","MERLIN Warnung",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, antwort,antwort[0]);
					if (ret == JOptionPane.YES_OPTION) {
						liste.removeElementAt(i);
						spfl = true;
					}
				}
			}
			// After removals the list is written back with "/" separators, which changes the path
			// strings of the remaining entries in place.
			if (spfl) {
				try {
					for (int i=0;i<liste.size();++i){
						Object[] ob = (Object[]) liste.elementAt(i);
						String sname = (String)(ob[1]);
						ob[1] = sname.replace(System.getProperty("file.separator").toCharArray()[0],sep1);
					}
					FileOutputStream serienfileo = new FileOutputStream(home+"/ini/serien.dat");
					try (ObjectOutputStream out = new ObjectOutputStream(serienfileo)) {
						out.writeObject(liste);
					}
				} catch (FileNotFoundException e1) {
				} catch (IOException e1) {
				}
			}
        
		  klasseaustt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Serie2 rbar = new Serie2(Merlin.this);
		 			rbar.ladedaten();
					// A negative month index tells showklasse that no group file existed and a new
					// one was created for that month: month 3 becomes -3.
					int hi = rbar.getmonat();
		 			if (hi >= 0) {
		 				if (!(rbar.ladeklasse())) {
		 					rbar.getneueklassendatei(hi);
		 					hi = hi * -1;	
		 				}
		 				if (rbar.showklasse(hi)) {
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
							d2 = rbar.getPreferredSize();
							dt = desktop.getSize();
							dt.width -= 20;
							dt.height -= 20;
							d2.height += 20;
							if (d2.height > dt.height) d2.width += 20;
							dt.height = Math.min(dt.height,d2.height);
							dt.width = Math.min(dt.width,d2.width);
				 		rbar.setPreferredSize(dt);
		                 desktop.add(rbar,7);
		                rbar.pack();
		                rbar.setVisible(true);
		 				} 
		 				else rbar.dispose();
					}
					else rbar.dispose();
				}
			});	

		  JMenuItem gesamtaustt = new JMenuItem("\"Gesamtwertung\" anzeigen");
		  gesamtaustt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int iext = namendatei.lastIndexOf(".");
	 		 	  	String str = namendatei.substring(0, iext);
					boolean derror = false;
				    // The overview opens only when SerieG's error field is true and showserie
				    // succeeds; otherwise errorstring is shown and the frame disposed.
				    SerieG rbar = new SerieG(Merlin.this, str);
					if(rbar.error) {
			 		 	if (rbar.showserie(true)) {
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
	              		d2 = rbar.getPreferredSize();
	              		dt = desktop.getSize();
	              		dt.width -= 20;
	              		dt.height -= 20;
							d2.height += 40;
							if (d2.height > dt.height) d2.width += 20;
							dt.height = Math.min(dt.height, d2.height);
							dt.width = Math.min(dt.width, d2.width);
	              		rbar.setPreferredSize(dt);
	                    desktop.add(rbar,2);
		                rbar.pack();
			                 rbar.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			                 rbar.setVisible(true);
		 				} 
		 				else derror = true;
					}
					else derror = true;
		 			if (derror) {
		 				JOptionPane.showInternalMessageDialog(desktop, rbar.errorstring, "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
		 				rbar.dispose();
		 			}
				}
			});

			// Edition 3 sees only the list item; edition 0 also lacks the new name file item.
			mitmenu.add(namenmenue);
			if (prgversion != 3) {
				mitmenu.addSeparator();
				mitmenu.add(functionenmenue);
				mitmenu.add(clubdatmenue);
				mitmenu.add(clubpassmenue);
				if (prgversion != 0) {
					mitmenu.addSeparator();
					mitmenu.add(clubnmenue);
				}
        
			}
  		
			clubnmenue.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
           		JInternalFrame adl = new ClubListe(Merlin.this);
				      desktop.add(adl,6);
				      try {
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
	              d2 = adl.getPreferredSize();
	              dt = desktop.getSize();
	              dt.width -= 20;
	              dt.height -= 20;
							if (d2.height > dt.height) d2.width += 20;
							dt.height = Math.min(dt.height, d2.height);
							dt.width = Math.min(dt.width, d2.width);
			        		adl.setPreferredSize(dt);
				         adl.pack();
				         adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		          		adl.setVisible(true);
		          		adl.setSelected(true);						      
   	         }          
   	         catch (java.beans.PropertyVetoException e1) {}
				}
			});
   
			blufftt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
           		JInternalFrame adl = new BluffListe(Merlin.this);
				      desktop.add(adl,6);
				      try {
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
	              d2 = adl.getPreferredSize();
	              dt = desktop.getSize();
	              dt.width -= 20;
	              dt.height -= 20;
							if (d2.height > dt.height) d2.width += 20;
							dt.height = Math.min(dt.height, d2.height);
							dt.width = Math.min(dt.width, d2.width);
			        		adl.setPreferredSize(dt);
				         adl.pack();
				         adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		          		adl.setVisible(true);
		          		adl.setSelected(true);						      
   	         }          
   	         catch (java.beans.PropertyVetoException e1) {}
				}
			});
   
			functionenmenue.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
           		JInternalFrame adl = new Functionen(Merlin.this);
				      desktop.add(adl,6);
				      try {
				      		Dimension d1 = new Dimension();
				      		d1 = desktop.getSize(d1);
							Dimension d2 = new Dimension();
	              d2 = adl.getPreferredSize();
							if (d2.height > d1.height) d2.width += 20;
	              d1.width -= 20;
	              d1.height -= 20;
							d2.width = Math.min(d2.width, d1.width);
							d2.height = Math.min(d2.height, d1.height);
            	 	adl.setPreferredSize(d2);
				         adl.pack();
				         adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		          		adl.setVisible(true);
		          		adl.setSelected(true);
   	         }          
   	         catch (java.beans.PropertyVetoException e1) {}
				}
			});
   
			clubdatmenue.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						JInternalFrame adl = new ClubListe(Merlin.this, namendatei);
					   desktop.add(adl,6);
					   Dimension dt = new Dimension();
						Dimension d2 = new Dimension();
	              d2 = adl.getPreferredSize();
	              dt = desktop.getSize();
	              dt.width -= 20;
	              dt.height -= 20;
						if (d2.height > dt.height) d2.width += 20;
						dt.height = Math.min(dt.height, d2.height);
						dt.width = Math.min(dt.width, d2.width);
						adl.setPreferredSize(dt);
					   adl.pack();
				      adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		      	   adl.setVisible(true);
				      adl.setSelected(true);						      
		      	}          
   	      	catch (java.beans.PropertyVetoException e1) {}
      			catch(Exception pe) {
		 				JOptionPane.showMessageDialog(null, pe.getMessage(),"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
      			}
				}
			});
   
			clubpassmenue.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						JInternalFrame adl = new ClubListe(Merlin.this, namendatei, true);
					   desktop.add(adl,6);
					   Dimension dt = new Dimension();
						Dimension d2 = new Dimension();
	              d2 = adl.getPreferredSize();
	              dt = desktop.getSize();
	              dt.width -= 20;
	              dt.height -= 20;
						if (d2.height > dt.height) d2.width += 20;
						dt.height = Math.min(dt.height, d2.height);
						dt.width = Math.min(dt.width, d2.width);
						adl.setPreferredSize(dt);
					   adl.pack();
				      adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		      	   adl.setVisible(true);
				      adl.setSelected(true);						      
		      	}          
   	      	catch (java.beans.PropertyVetoException e1) {}
      			catch(Exception pe) {
		 				JOptionPane.showMessageDialog(null,pe.getMessage(),"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
      			}
				}
			});
   
			namenmenue.addActionListener(new java.awt.event.ActionListener() {
		
				public void actionPerformed(ActionEvent e) {
			   	// pass is false when the password entry failed; the list then stays closed with a
			   	// message. This frame keeps the desktop width minus 20 and is limited only in
			   	// height.
			   	AdressListe adl = new AdressListe(Merlin.this);
			   	if (adl.pass) {
					   desktop.add(adl,6);
					   try {
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
	              d2 = adl.getPreferredSize();
	              dt = desktop.getSize();
	              dt.width -= 20;
	              dt.height -= 20;
							if (d2.height > dt.height) d2.width += 20;
							dt.height = Math.min(dt.height, d2.height);
				        	adl.setPreferredSize(dt);
					      adl.pack();
					      adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	    		   		adl.setVisible(true);
			        		adl.setSelected(true);						      
					   }           
	             catch (java.beans.PropertyVetoException e1) {}
			   	}	
			   	else JOptionPane.showMessageDialog(null, "Eingabe eines falschen Passwortes\nDie Namendatei "+namendatei+" wird nicht angezeigt",
			   	"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		      
				}
			});
        
			cp1tt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
			   		// Opens the current CP list. ladedatei false means the CP file is missing or
			   		// faulty; showcp false means a problem with the name file; each case has its
			   		// own message. The width always equals the desktop width minus 20.
			   		CpListe adl = new CpListe(Merlin.this, 0);
			   		if (adl.ladedatei()) {
			   			if (adl.showcp()) {
				      		desktop.add(adl,6);
				      		try {
									Dimension d1 = new Dimension();
					      		d1 = desktop.getSize(d1);
									Dimension d2 = new Dimension();
		              		d2 = adl.getPreferredSize();
									d1.width -= 20;
									d1.height -= 20;
									d2.width = d1.width;
									d2.height = Math.min(d2.height, d1.height);
	    	        	 		adl.setPreferredSize(d2);
					      		adl.pack();
					    		  	adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		    	      		 	adl.setVisible(true);
			    	     	 	adl.setSelected(true);						      
			   	    	}          
   		      		catch (java.beans.PropertyVetoException e1) {}
   		      	}
   		      	else {
   		      		if (adl.errorstring.equals("")) JOptionPane.showMessageDialog(null, "Namendatei "+namendatei+"nicht vorhanden","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
							else JOptionPane.showMessageDialog(null, "Namendatei: "+namendatei+"\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
   		      		adl.dispose();
		      		}
              } 
			   	else {
			   		JOptionPane.showMessageDialog(null, "Clubpunktdatei für "+club+" nicht vorhanden/fehlerhaft\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		         	adl.dispose();
				}
	        
			   }
			});
	      /* neuer Punkte-Dialog */
		  cp1neutt.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
		   		CpListeNeu adl = new CpListeNeu(Merlin.this, 0);
		   		if (adl.ladedatei()) {
		   			if (adl.showcp()) {
			      		desktop.add(adl,6);
			      		try {
				      		Dimension d1 = new Dimension();
				      		d1 = desktop.getSize(d1);
				      		Dimension d2 = new Dimension();
				      		d2 = adl.getPreferredSize();
				      		d1.width -= 20;
				      		d1.height -= 20;
				      		d2.width = d1.width;
				      		d2.height = Math.min(d2.height, d1.height);
				      		adl.setPreferredSize(d2);
					   		adl.pack();
					   		adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	      		 			adl.setVisible(true);
		      		 		adl.setSelected(true);						      
			         	}          
	               	catch (java.beans.PropertyVetoException e1) {}
	            }       
				else {
					if (adl.errorstring.equals("")) JOptionPane.showMessageDialog(null, "Namendatei "+namendatei+"nicht vorhanden","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					else JOptionPane.showMessageDialog(null, "Namendatei: "+namendatei+"\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					adl.dispose();
				}
		   	}
		   	else {
		   		JOptionPane.showMessageDialog(null, "Clubpunktdatei für "+club+" nicht vorhanden/fehlerhaft\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		    	adl.dispose();
			}	        
		   }
		});
		cp2neutt.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
		   		CpListeNeu adl = new CpListeNeu(Merlin.this, 0);
		   		// Same list, opened in input mode for external CP.
		   		adl.eingabemodus = true;
		   		if (adl.ladedatei()) {
		   			if (adl.showcp()) {
			      		desktop.add(adl,6);
			      		try {
				      		Dimension d1 = new Dimension();
				      		d1 = desktop.getSize(d1);
				      		Dimension d2 = new Dimension();
				      		d2 = adl.getPreferredSize();
				      		d1.width -= 20;
				      		d1.height -= 20;
				      		d2.width = d1.width;
				      		d2.height = Math.min(d2.height, d1.height);
				      		adl.setPreferredSize(d2);
					   		adl.pack();
					   		adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	      		 			adl.setVisible(true);
		      		 		adl.setSelected(true);						      
			         	}          
	               	catch (java.beans.PropertyVetoException e1) {}
	            }       
				else {
					if (adl.errorstring.equals("")) JOptionPane.showMessageDialog(null, "Namendatei "+namendatei+"nicht vorhanden","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					else JOptionPane.showMessageDialog(null, "Namendatei: "+namendatei+"\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					adl.dispose();
				}
		   	}
		   	else {
		   		JOptionPane.showMessageDialog(null, "Clubpunktdatei für "+club+" nicht vorhanden/fehlerhaft\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		    	adl.dispose();
			}	        
		   }
		});
   
      cp2tt.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
		   		CpListe2 adl = new CpListe2(Merlin.this);
		   		if (adl.ladedatei()) {
		   			if (adl.showcp()) {
			      		desktop.add(adl,6);
			      		try {
				      		Dimension d1 = new Dimension();
				      		d1 = desktop.getSize(d1);
				      		Dimension d2 = new Dimension();
				      		d2 = adl.getPreferredSize();
				      		d1.width -= 20;
				      		d1.height -= 20;
				      		d2.width = d1.width;
				      		d2.height = Math.min(d2.height, d1.height);
				      		adl.setPreferredSize(d2);
					   		adl.pack();
					  			adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	      		   		adl.setVisible(true);
		      		   	adl.setSelected(true);						      
			         	}          
	         	      catch (java.beans.PropertyVetoException e1) {}
	      	     }
		      	else {
	   		   		if (adl.errorstring.equals("")) JOptionPane.showMessageDialog(null, "Namendatei "+namendatei+"nicht vorhanden","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
						else JOptionPane.showMessageDialog(null, "Namendatei: "+namendatei+"\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
	   		      	adl.dispose();
		      	}
            } 
				else {
			   		JOptionPane.showMessageDialog(null, "Clubpunktdatei für "+club+" nicht vorhanden/fehlerhaft\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		         	adl.dispose();
				}
	        
			   }
			});
      cp4tt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
			   		CpListe3 adl = new CpListe3(Merlin.this); // aktuelle Reise
			   		if (adl.ladedatei()) {
			   			if (adl.showcp()) {
				      		desktop.add(adl,6);
				      		try {
									Dimension d1 = new Dimension();
					      		d1 = desktop.getSize(d1);
									Dimension d2 = new Dimension();
		              		d2 = adl.getPreferredSize();
									d1.width -= 20;
									d1.height -= 20;
									d2.width = d1.width;
									d2.height = Math.min(d2.height, d1.height);
	    	        	 		adl.setPreferredSize(d2);
					      		adl.pack();
					    		  	adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		    	      		 	adl.setVisible(true);
			    	     	 	adl.setSelected(true);						      
			   	    	}          
   		      		catch (java.beans.PropertyVetoException e1) {}
   		      	}
   		      	else {
   		      		if (adl.errorstring.equals("")) JOptionPane.showMessageDialog(null, "Namendatei "+namendatei+"nicht vorhanden","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
							else JOptionPane.showMessageDialog(null, "Namendatei: "+namendatei+"\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
   		      		adl.dispose();
		      		}
               } 
			   	else {
				   	JOptionPane.showMessageDialog(null, "Clubpunktdatei für "+club+" nicht vorhanden/fehlerhaft\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		            adl.dispose();
				}
	        
			   }
			});
   
      cp5tt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
			   		CpListe3 adl = new CpListe3(Merlin.this, true); // alte Reise
			   		// mod 1 means old trips are stored; -1 shows that none exist; any other value
			   		// closes quietly.
			   		if (adl.mod == 1) {
			   			if (adl.ladedatei()) {
			   				if (adl.showcp()) {
				      			desktop.add(adl,6);
				      			try {
										Dimension d1 = new Dimension();
					      			d1 = desktop.getSize(d1);
									Dimension d2 = new Dimension();
		              			d2 = adl.getPreferredSize();
									d1.width -= 20;
									d1.height -= 20;
									d2.width = d1.width;
									d2.height = Math.min(d2.height, d1.height);
	    	        	 			adl.setPreferredSize(d2);
					      			adl.pack();
					    		  		adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		    	      		 		adl.setVisible(true);
			    	     	 		adl.setSelected(true);						      
			   	    		}          
   		      			catch (java.beans.PropertyVetoException e1) {}
   		      		}
   		      		else {
			      		if (adl.errorstring.equals("")) JOptionPane.showMessageDialog(null, "Namendatei "+adl.namendatei+"nicht vorhanden","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
						else JOptionPane.showMessageDialog(null, "Namendatei: "+adl.namendatei+"\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
	   		      		adl.dispose();
		      		}
               	} 
			   	else {
			   		JOptionPane.showMessageDialog(null, "Clubpunktdatei für "+club+" nicht vorhanden/fehlerhaft\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		            adl.dispose();
				}
	         }
			else {
	         	if (adl.mod == -1) JOptionPane.showMessageDialog(null, "Es sind keine alten Reiseveranstaltungen gespeichert","MERLIN INFO",JOptionPane.INFORMATION_MESSAGE);
	          	adl.dispose();
	         }
        
		   }
		});
		cp6tt.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
		   		CpListe2 adl = new CpListe2(Merlin.this);
		   		if (adl.ladedateialt()) {
		   			if (adl.showcp()) {
			      		// The settled list is read-only, so its new button is disabled.
			      		adl.b.neubutton.setEnabled(false);
			      		desktop.add(adl,6);
			      		try {
				      		Dimension d1 = new Dimension();
				      		d1 = desktop.getSize(d1);
				      		Dimension d2 = new Dimension();
				      		d2 = adl.getPreferredSize();
				      		d1.width -= 20;
				      		d1.height -= 20;
				      		d2.width = d1.width;
				      		d2.height = Math.min(d2.height, d1.height);
				      		adl.setPreferredSize(d2);
					   		adl.pack();
					   		adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	      		 			adl.setVisible(true);
		      		 		adl.setSelected(true);						      
			         	}          
	               	catch (java.beans.PropertyVetoException e1) {}
	            }
		      	else {
	   		   		if (adl.errorstring.equals("")) JOptionPane.showMessageDialog(null, "Namendatei "+namendatei+"nicht vorhanden","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
						else JOptionPane.showMessageDialog(null, "Namendatei: "+namendatei+"\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
	   		      	adl.dispose();
		      	}
            } 
				else {
			   		JOptionPane.showMessageDialog(null, "Clubpunktdatei für "+club+" nicht vorhanden/fehlerhaft\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		         	adl.dispose();
				}
	        
			   }
			});
   
			cp3tt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
			   	CpListe adl = new CpListe(Merlin.this, 1);
		   		if (adl.ladedateialt()) {
		   			if (adl.showcp()) {
				      	desktop.add(adl,6);
				      	try {
									Dimension d1 = new Dimension();
					      		d1 = desktop.getSize(d1);
									Dimension d2 = new Dimension();
		              		d2 = adl.getPreferredSize();
									d1.width -= 20;
									d1.height -= 20;
									d2.width = d1.width;
									d2.height = Math.min(d2.height, d1.height);
	    	    	     	adl.setPreferredSize(d2);
					      	adl.pack();
					    	  	adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		    	    	  		adl.setVisible(true);
			    	 	 		adl.setSelected(true);						      
			   			}          
   		   			catch (java.beans.PropertyVetoException e1) {}
      		    	}
		      	else {
		      		if (adl.errorstring.equals("")) JOptionPane.showMessageDialog(null, "Namendatei "+namendatei+"nicht vorhanden","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
						else JOptionPane.showMessageDialog(null, "Namendatei: "+namendatei+"\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
      		      adl.dispose();
      		}
         	} 
			else {
			   	JOptionPane.showMessageDialog(null, "Clubpunktdatei für "+club+" nicht vorhanden/fehlerhaft\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		         adl.dispose();
			}
	        
			   }
			});
      clubpunktemenu.add(cp1tt);
      clubpunktemenu.add(cp2tt);
      clubpunktemenu.addSeparator();
      clubpunktemenu.add(cp3tt);
      clubpunktemenu.add(cp6tt);
   
   
	  	clubmenu.add(mitmenu);
	  	// Editions 0 and 3 get only the member list menu.
	  	if (prgversion != 0 && prgversion != 3) {
	  		clubmenu.addSeparator();
			clubmenu.add(cpneumenu);
    			   cpneumenu.add(cp1neutt);
    			   cpneumenu.add(cp2neutt);
				clubmenu.addSeparator();
				clubmenu.add(clubpunktemenu);
   
	      clubmenu.addSeparator();
		 	clubmenu.add(cp4tt);
		   clubmenu.add(cp5tt);
		   clubmenu.addSeparator();
		   clubmenu.add(blufftt);
		   clubmenu.addSeparator();
		   clubmenu.add(klasseaustt);
		   clubmenu.addSeparator();
		   clubmenu.add(gesamtaustt);
		   clubmenu.addSeparator();
		   clubmenu.add(turnierstatistikm);
		   if (serienmenu.getItemCount() > 0) {
		   	clubmenu.addSeparator();
		   	clubmenu.add(serienmenu);
		   }
	     }
		return clubmenu;
	}

    /** Ping and shutdown reach the Derby server over the loopback address (0.0.0.0 is only where it listens). */
    NetworkServerControl spsControl() throws Exception { return new NetworkServerControl(InetAddress.getLoopbackAddress(), 1527); }

    /**
     * Builds the Derby menu: start and stop of the network server, creation of the database and
     * display of its data.
     */
    protected JMenu buildSPSMenu(){
    JMenu spsmenu=new JMenu("Derbydatenbanksystem");
    JMenuItem startsps=new JMenuItem("Datenbankserver starten");
    JMenuItem stopsps=new JMenuItem("Datenbankserver herunterfahren");
    JMenuItem datenbankmenueItem0a=new JMenuItem("Die Datenbank neu erzeugen");
    JMenuItem datenbankmenueItem1=new JMenuItem("Daten anzeigen");
    datenbankmenueItem0a.addActionListener(new ActionListener(){
                // Creates the database in a fixed folder under C:/Derby.
                public void actionPerformed(ActionEvent e){new StorePrivatscores("C:/Derby/scannerprintsystem",Merlin.this);}
				});
    datenbankmenueItem1.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){showdatenbank();}
			});
    startsps.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
				try{						 
                // Starts the server on all interfaces at port 1527 with its log in
                // C:/Derby/SPS.log. derbyserverok and the green button follow only after a ping
                // succeeds; any failure is ignored and the button stays red.
                spsserver= new NetworkServerControl(InetAddress.getByName("0.0.0.0"),1527);
			    new File("C:/Derby").mkdirs(); // the log and the database folder (relative to the program folder off Windows)
			    spsserver.start(new PrintWriter("C:/Derby/SPS.log"));					   
			    // start() returns before the server listens: wait up to 10 s for it
			    for (int i = 0; ; i++) { try { spsControl().ping(); break; } catch (Exception pe) { if (i == 100) throw pe; Thread.sleep(100); } }
                                            								derbyserverok =true;
                                            								spsbut.setBackground(Color.green);
					}catch(Exception e2){}					
				}
		});
    stopsps.addActionListener(new ActionListener(){
	    public void actionPerformed(ActionEvent e){
			try{										 
    		// Shutdown goes through the loopback address; the red button and the false flag follow
    		// only if it succeeds.
    		spsControl().shutdown();
			derbyserverok=false;
			spsbut.setBackground(Color.red);
			} catch(Exception a3){}														
			}
		});
		spsmenu.add(startsps);
    spsmenu.add(stopsps);
    spsmenu.addSeparator();
    spsmenu.add(datenbankmenueItem0a);
    spsmenu.addSeparator();
    spsmenu.add(datenbankmenueItem1);
    return spsmenu;}
    /**
     * Builds the help menu. The help items open the broker at the topic IDs "aufbau.hilfe",
     * "rel.changes" and "top", using mainHB from the constructor.
     */
    protected JMenu buildHilfeMenu(){
        JMenu hilfemenu=new JMenu("Hilfe");
        hilfemenu.setMnemonic(KeyEvent.VK_H);
        JMenuItem infomi=new JMenuItem("Merlin - aktuelle Meldungen");
        JMenu shortcutsmu=new JMenu("Tastaturbelegung");
        JMenu shortcutteammu=new JMenu("Teamturniere");
        JMenu shortcutpaarmu=new JMenu("Paarturniere");
        shortcutsmu.add(shortcutpaarmu);
        shortcutsmu.add(shortcutteammu);
        JMenuItem shortcutteammi1=new JMenuItem("Kampfergebniseingabe");
        JMenuItem shortcutteammi2=new JMenuItem("Boardergebniseingabe");
        JMenuItem shortcutpaarmi1=new JMenuItem("Ergebniseingabe");
        shortcutteammu.add(shortcutteammi1);
        shortcutteammu.add(shortcutteammi2);
        shortcutpaarmu.add(shortcutpaarmi1);
        about=new JMenuItem("\u00dcber Merlin ...");
        openHelp=new JMenuItem("\u00c4nderungen anzeigen");
        openHelpSys=new JMenuItem("Hilfe anzeigen");
		JMenuItem openJHelp=new JMenuItem("Das Hilfe-System");
        JMenuItem unicodet=new JMenuItem("Sonderzeichentabelle");
		mainHB.enableHelpOnButton(openHelpSys,"top",mainHS);
        infomi.addActionListener(new ActionListener(){
            // Reopens the news viewer at the newest page number stored in lastinfo.
            public void actionPerformed(ActionEvent e){showinfo(lastinfo);}
        });
        unicodet.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                unicode uni=new unicode();
                uni.pack();
                desktop.add(uni,6);
                uni.setVisible(true);
                
            }
        });
        shortcutteammi1.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // Shortcut modes 1 and 2 list the team entry keys, and 3 the pair entry keys.
                shortcut shortcu=new shortcut(1);
                shortcu.pack();
                desktop.add(shortcu,6);
                shortcu.setVisible(true);
            }
        });
        shortcutteammi2.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                shortcut shortcu=new shortcut(2);
                shortcu.pack();
                desktop.add(shortcu,6);
                shortcu.setVisible(true);
            }
        });
        shortcutpaarmi1.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                shortcut shortcu=new shortcut(3);
                shortcu.pack();
                desktop.add(shortcu,6);
                shortcu.setVisible(true);
            }
        });
		openJHelp.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    mainHB.setCurrentID("aufbau.hilfe");
                    mainHB.setDisplayed(true);
                }
            });
        about.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){showAboutBox();}
        });
        openHelp.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                mainHB.setCurrentID("rel.changes");
                mainHB.setDisplayed(true);
            }
        });
        openHelpSys.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                mainHB.setCurrentID("top");
                mainHB.setDisplayed(true);
                }
            });
			hilfemenu.add(openJHelp);
        hilfemenu.addSeparator();
        hilfemenu.add(openHelpSys);
        hilfemenu.addSeparator();
        hilfemenu.add(openHelp);
        hilfemenu.addSeparator();
        hilfemenu.add(shortcutsmu);
        hilfemenu.addSeparator();
        hilfemenu.add(unicodet);
        hilfemenu.addSeparator();
        hilfemenu.add(infomi);
        hilfemenu.addSeparator();
        hilfemenu.add(about);
        return hilfemenu;
    }

  // Builds the "Formulare" menu with all form and table entries.
  protected JMenu buildFormularMenu()
  {
    // formular menu
    JMenu formulare = new JMenu("Formulare");
    formulare.setMnemonic(KeyEvent.VK_F);
    anmeldform = new JMenuItem("Anmeldelisten");
    eintrittform = new JMenuItem("Eintrittserkl\u00e4rung");
    tnrmenue = new JMenuItem("Tischnummern");
    privatform = new JMenuItem("Privatscores");
    konvenform = new JMenuItem("Konventionskarten");
    konvenform.setEnabled(false);
    cptab = new JMenuItem("Clubpunkttabellen");
    // The table item gets a country name for AT and CH; buildMenus and the country listeners set
    // it again later.
    switch(country){
    case "AT": cptab.setText("Meisterpunktetabellen");
    	break;
    case "CH": cptab.setText("Tabellen Point Verts");
    	break;
    }
    schiedform = new JMenuItem("Schiedsgerichtsformular");
    bluffform = new JMenuItem("Bluffmeldeformular");
    sptabmenu = new JMenuItem("Siegpunkttabellen");
    JMenuItem sptabneumenu = new JMenuItem("Siegpunkttabellen (WBF neu)");
    // After stichtag1 the new table item takes the plain name, and the old item is left out of the
    // menu further below.
    if(heute.after(stichtag1))  sptabneumenu.setText("Siegpunkttabellen");
    imptabmenu = new JMenuItem("IMP-Tabelle");
    JMenuItem imptab2menu = new JMenuItem("\"Soll-Score\"-Tabelle");
    JMenuItem imptab3menu = new JMenuItem("\"Soll-Score\" + IMP-Tabelle");
    JMenuItem imptab4menu = new JMenuItem("\"Soll-Score\"-Tabelle (versch\u00e4rft)");
    JMenuItem imptab5menu = new JMenuItem("\"Soll-Score\" (versch\u00e4rft) + IMP-Tabelle");
    // Table choice: the four default options map to 0 to 3. CH shows two options mapped to 4 and
    // 5, AT two mapped to 6 and 7; AT's "Tabellen A bis F" (answer 1) becomes 7.
    cptab.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        Object[] antw;
        antw = new Object[4];
        antw[0] = "Individualturnier";
        antw[2] = "Paarturnier - Mitchelltabelle";
        antw[1] = "Paarturnier - Howelltabelle";
        antw[3] = "Teamturnier";
        if(country.equals("CH")){  antw = new Object[2];  antw[0] = "Point Verts (Paarturniere)";  antw[1] = "Point Verts (Team)"; }
        if(country.equals("AT")){  antw = new Object[2];  antw[0] = "Hausturniere";  antw[1] = "Tabellen A bis F"; }
        int ret = JOptionPane.showOptionDialog(null,"Anzuzeigende Clubpunkttabelle", "Ausgabe Clubpunkttabellen",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,antw,antw[0]);
        // closing the dialog chooses no table
        if (ret < 0) return;
        if(country.equals("CH"))  ret += 4;
        if(country.equals("AT"))  ret += 6;
        showcptabelle(ret); 
      }
    });
    sptabmenu.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
       // Cancelling returns null and does nothing, as does text that is not a whole number.
       // Negative counts are ignored, and zero is passed on.
       String ret = (String) JOptionPane.showInputDialog(null,"Anzahl Boards je Kampf:","Ausgabe Siegpunkttabelle",JOptionPane.QUESTION_MESSAGE,null,null,"32");
       if(ret != null && ret.trim().matches("\\d{1,4}")){
        int i = Integer.parseInt(ret.trim());
        if(i >= 0)
          showsptabelle(i);
       }
      }
    });
    sptabneumenu.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e)
        {
         String ret = (String) JOptionPane.showInputDialog(null,"Anzahl Boards je Kampf:","Ausgabe Siegpunkttabelle",JOptionPane.QUESTION_MESSAGE,null,null,"32");
         if(ret != null && ret.trim().matches("\\d{1,4}")){
           int i = Integer.parseInt(ret.trim());
         if(i >= 0)
            showsptabelleneu(i);
         }
        }
      });
    
    imptabmenu.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        // IMP table modes follow the item labels: 1 plain IMP, 2 par score, 0 par score plus IMP,
        // 3 strict par, 4 strict par plus IMP. Each frame is centered: a desktop 1000 wide and a
        // table 600 wide give x = 200.
        IMPtabelle tr =new IMPtabelle(Merlin.this,1);
        desktop.add(tr,6);
        try {
          tr.pack();
          Dimension d1 = new Dimension();
          d1 = desktop.getSize();
          Dimension d2 = new Dimension();
          d2 = tr.getPreferredSize();
          int x = (d1.width - d2.width)/2;
          int y = (d1.height - d2.height) /2;
          tr.setLocation(x,y);
          tr.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          tr.setVisible(true);
          tr.setSelected(true);
        } catch(java.beans.PropertyVetoException e1) { }
      }
    });
    imptab5menu.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        IMPtabelle tr =new IMPtabelle(Merlin.this,4);
        desktop.add(tr,6);
        try {
          tr.pack();
          Dimension d1 = new Dimension();
          d1 = desktop.getSize();
          Dimension d2 = new Dimension();
          d2 = tr.getPreferredSize();
          int x = (d1.width - d2.width)/2;
          int y = (d1.height - d2.height) /2;
          tr.setLocation(x,y);
          tr.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          tr.setVisible(true);
          tr.setSelected(true);
        } catch(java.beans.PropertyVetoException e1) { }
      }
    });
    imptab4menu.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        IMPtabelle tr =new IMPtabelle(Merlin.this,3);
        desktop.add(tr,6);
        try {
          tr.pack();
          Dimension d1 = new Dimension();
          d1 = desktop.getSize();
          Dimension d2 = new Dimension();
          d2 = tr.getPreferredSize();
          int x = (d1.width - d2.width)/2;
          int y = (d1.height - d2.height) /2;
          tr.setLocation(x,y);
          tr.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          tr.setVisible(true);
          tr.setSelected(true);
        } catch(java.beans.PropertyVetoException e1) { }
      }
    });
    imptab3menu.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        IMPtabelle tr =new IMPtabelle(Merlin.this,0);
        desktop.add(tr,6);
        try {
          tr.pack();
          Dimension d1 = new Dimension();
          d1 = desktop.getSize();
          Dimension d2 = new Dimension();
          d2 = tr.getPreferredSize();
          int x = (d1.width - d2.width)/2;
          int y = (d1.height - d2.height) /2;
          tr.setLocation(x,y);
          tr.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          tr.setVisible(true);
          tr.setSelected(true);
        } catch(java.beans.PropertyVetoException e1) { }
      }
    });
    imptab2menu.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        IMPtabelle tr =new IMPtabelle(Merlin.this,2);
        desktop.add(tr,6);
        try {
          tr.pack();
          Dimension d1 = new Dimension();
          d1 = desktop.getSize();
          Dimension d2 = new Dimension();
          d2 = tr.getPreferredSize();
          int x = (d1.width - d2.width)/2;
          int y = (d1.height - d2.height) /2;
          tr.setLocation(x,y);
          tr.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          tr.setVisible(true);
          tr.setSelected(true);
        } catch(java.beans.PropertyVetoException e1) { }
      }
    });
    tnrmenue.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        Tischnummer tr =new Tischnummer(Merlin.this);
        desktop.add(tr,6);
        try {
          tr.pack();
          Dimension d1 = new Dimension();
          d1 = desktop.getSize();
          Dimension d2 = new Dimension();
          d2 = tr.getPreferredSize();
          int x = (d1.width - d2.width)/2;
          int y = (d1.height - d2.height) /2;
          tr.setLocation(x,y);
          tr.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          tr.setVisible(true);
          tr.setSelected(true);
          // Focus goes to the vont field so that typing starts there.
          tr.vont.requestFocus();
        } catch(java.beans.PropertyVetoException e1) { }
      }
    });
    JMenuItem boardzettelmenu = new JMenuItem("Boardzettel (Traveller)");
    boardzettelmenu.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e)
        {
          // Prints travellers without showing the generator: it prepares 30 boards at kennung 0,
          // prints in mode 1, then clicks the exit button to close it.
          HandGenerator hg = new HandGenerator(Merlin.this, 0, 0, 0, true, -1, -1);
          hg.kennung = 0;
          hg.getboards(30, hg.kennung);
          hg.druckevert(1);
          hg.exitbutton.doClick();
        }
      });
    anmeldform.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        try {
          JInternalFrame adl = new AnmeldeListe(Merlin.this,turniernamen);
          desktop.add(adl,6);
          Dimension dt = new Dimension();
          Dimension d2 = new Dimension();
          d2 = adl.getPreferredSize();
          dt = desktop.getSize();
          dt.width -= 20;
          dt.height -= 20;
          if(d2.height > dt.height)
        	  d2.width += 20;
          dt.height = Math.min(dt.height, d2.height);
          dt.width = Math.min(dt.width, d2.width);
          adl.setPreferredSize(dt);
          adl.pack();
          adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          adl.setVisible(true);
          adl.setSelected(true);
        } catch(java.beans.PropertyVetoException e1) { }
        catch (Exception pe) { JOptionPane.showMessageDialog(null,pe.getMessage(), "MERLIN Fehlermeldung", JOptionPane.ERROR_MESSAGE); }
      }
    });
    eintrittform.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        new EintrittForm(Merlin.this);
      }
    });
    privatform.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        // Option dialog for private score forms; the print button encodes the choices into four
        // ints for Privatscoreformular.
        final JOptionPane op = new JOptionPane();
        final JDialog dia = op.createDialog(desktop,"Ausgabeoptionen - Privatscores");
        JPanel p0 = new JPanel();
        JLabel l0 = new JLabel("Ausgabeoptionen f\u00fcr Privatscoreausgabe", SwingConstants.CENTER);
        JLabel l1 = new JLabel("Gefahrenlage");
        JLabel l2 = new JLabel("Teiler");
        JLabel l4 = new JLabel("Board-Nr. ab ");
        JLabel l5 = new JLabel("Anzahl Boards ");
        JLabel l3 = new JLabel("Anzahl Exemplare ");
        JRadioButton rb1 = new JRadioButton("Keine Markierung");
        JRadioButton rb2 = new JRadioButton("Markierung in \"Schwarz/Wei\u00df\"");
        JRadioButton rb3 = new JRadioButton("Markierung in \"Farbe\"", true);
        JCheckBox cb1 = new JCheckBox("Teiler Markieren", true);
        rb1.setToolTipText("Es erfolgt keinerlei Markierung der Gefahrenlage");
        rb2.setToolTipText("Die Seite, die in Gefahr ist, wird bei den Boardnummern mit einem hellgrauen Feld markiert.");
        rb3.setToolTipText("<html>Die Seite, die in Gefahr ist, wird bei den Boardnummern mit einem hellroten Feld markiert.<br>Die Seite, die Nicht in Gefahr ist mit einem hellgr\u00fcnen Feld</html");
        cb1.setToolTipText("Der Teiler wird bei den Boardnummern mit einem Punkt markiert.");
        final ButtonGroup bg = new ButtonGroup();
        bg.add(rb1);
        bg.add(rb2);
        bg.add(rb3);
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        p0.setLayout(gb);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(10,0,10,0);
        gb.setConstraints(l0,c);
        p0.add(l0);
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        c.insets = new Insets(0,0,0,0);
        gb.setConstraints(l1,c);
        p0.add(l1);
        c.gridx = 1;
        c.gridy = 1;
        c.gridwidth = 1;
        gb.setConstraints(l2,c);
        p0.add(l2);
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(0,10,0,0);
        gb.setConstraints(rb1,c);
        p0.add(rb1);
        c.gridx = 0;
        c.gridy = 3;
        c.gridwidth = 1;
        gb.setConstraints(rb2,c);
        p0.add(rb2);
        c.gridx = 0;
        c.gridy = 4;
        c.gridwidth = 1;
        gb.setConstraints(rb3,c);
        p0.add(rb3);
        Button b = new Button();
        c.gridx = 1;
        c.gridy = 2;
        c.gridwidth = 1;
        gb.setConstraints(cb1,c);
        p0.add(cb1);
        c.gridx = 0;
        c.gridy = 8;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(0,0,0,0);
        gb.setConstraints(l4,c);
        p0.add(l4);
        final WholeNumberField bdnrfl = new WholeNumberField(1,5);
        c.gridx = 1;
        c.gridy = 8;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.WEST;
        gb.setConstraints(bdnrfl,c);
        p0.add(bdnrfl);
        c.gridx = 0;
        c.gridy = 7;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5,0,0,0);
        gb.setConstraints(l5,c);
        p0.add(l5);
        final JComboBox cob = new JComboBox();

		cob.addItem("22 (2*11)");
        cob.addItem("24 (2*12)");
        cob.addItem("26 (2*13)");
        cob.addItem("28 (2*14)");
        cob.addItem("30 (2*15)");
        cob.addItem("32 (2*16)");
        cob.addItem("34 (2*17)");
        cob.addItem("36 (2*18)");  
        // Index 5 preselects 32 boards. The combo index (0 for 22 up to 7 for 36) becomes the last
        // digit of op1.
        cob.setSelectedIndex(5);
        c.gridx = 1;
        c.gridy = 7;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(0,0,0,0);
        gb.setConstraints(cob,c);
        p0.add(cob);
        c.gridx = 0;
        c.gridy = 9;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5,0,0,0);
        gb.setConstraints(l3,c);
        p0.add(l3);
        final WholeNumberField anzex = new WholeNumberField(1,5);
        c.gridx = 1;
        c.gridy = 9;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.WEST;
        gb.setConstraints(anzex,c);
        p0.add(anzex);
        JPanel pb = new JPanel();
        pb.add(b.printbutton);
        pb.add(b.cancelbutton);
        JPanel p1 = new JPanel();
        GridBagLayout gb1 = new GridBagLayout();
        GridBagConstraints c1 = new GridBagConstraints();
        p1.setLayout(gb1);

        JCheckBox l11 = new JCheckBox("\"R\u00fcckseite\" bedrucken");
        c1.gridx = 0;
        c1.gridy = 5;
        c1.gridwidth = 2;
        c1.anchor = GridBagConstraints.WEST;
        c1.insets = new Insets(5,0,0,0);
        gb1.setConstraints(l11,c1);
        p1.add(l11);
        final JCheckBox cb2 = new JCheckBox("DBV Logo");
        c1.gridx = 0;
        c1.gridy = 6;
        c1.gridwidth = 1;
        c1.anchor = GridBagConstraints.WEST;
        c1.insets = new Insets(0,0,0,0);
        gb1.setConstraints(cb2,c1);
        p1.add(cb2);
        // The logo box is enabled and preselected only when one of the two logo images exists.
        if(!(new File("images/dbv_logo.png").exists()) && !(new File("images/logo.gif").exists())){
          cb2.setSelected(false);
          cb2.setEnabled(false);
        }
        else
          cb2.setSelected(true);

        JLabel l12 = new JLabel("Text Zeile 1:");
        c1.gridx = 0;
        c1.gridy = 7;
        gb1.setConstraints(l12,c1);
        p1.add(l12);
        final JTextField tf1 = new JTextField("",20);
        c1.gridx = 1;
        c1.gridy = 7;
        c1.gridwidth = 1;
        gb1.setConstraints(tf1,c1);
        p1.add(tf1);
        JLabel l13 = new JLabel("Text Zeile 2: ");
        c1.gridx = 0;
        c1.gridy = 8;
        gb1.setConstraints(l13,c1);
        p1.add(l13);
        final JTextField tf2 = new JTextField("",20);
        c1.gridx = 1;
        c1.gridy = 8;
        c1.gridwidth = 1;
        gb1.setConstraints(tf2,c1);
        p1.add(tf2);
        JLabel l14 = new JLabel("Text Zeile 3: ");
        c1.gridx = 0;
        c1.gridy = 9;
        gb1.setConstraints(l14,c1);
        p1.add(l14);
        final JTextField tf3 = new JTextField("",20);
        c1.gridx = 1;
        c1.gridy = 9;
        c1.gridwidth = 1;
        gb1.setConstraints(tf3,c1);
        p1.add(tf3);
        final JCheckBox cb3 = new JCheckBox("Ausdruck beidseitig");
        c1.gridx = 0;
        c1.gridy = 10;
        c1.gridwidth = 2;
        gb1.setConstraints(cb3,c1);
        p1.add(cb3);
        p1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"",TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),p1.getBorder()));
        c.gridx = 0;
        c.gridy = 6;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(0,0,0,0);
        gb.setConstraints(p1,c);
        p0.add(p1);
        c.gridx = 0;
        c.gridy = 11;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.CENTER;
        c.insets = new Insets(5,0,0,0);
        gb.setConstraints(pb,c);
        p0.add(pb);
            
        b.printbutton.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent e)
          {
            int op1 = 0;
            int op2 = 0;
            int op3 = 0;
            int op4 = 1;
            String[] hstr = new String[3];
            hstr[0] = "";
            hstr[1] = "";
            hstr[2] = "";
            /*
             Ermittlung der Gefahrenlage
            */
            if (rb2.isSelected()) op1 = 1;
            if (rb3.isSelected()) op1 = 2;
            /*
             Markierung des Teilers
            */
            if (cb1.isSelected()) op2 = 1;
            /*
             Ausdruck des DBV Logos
            */
            if (cb2.isSelected()) op3 = 2;
            /*
             Ausdruck auf R\u00fcckseite
            */
            if (l11.isSelected()) op3 |= 1;
            /*
             Ausdruck beidseitig
            */
            if (cb3.isSelected()) op3 |= 4;
            // op1 = marking*10 + board index: colour marking (2) with 32 boards (index 5) gives
            // 25. op3 combines logo 2, back side 1 and duplex 4, so logo with duplex gives 6.
            op1 *= 10;
            op1 += cob.getSelectedIndex();
            /*
             Text 3-zeilig in die Vorsp alte \u00dcbertragen
            */
            hstr[0] = tf1.getText();
            hstr[1] = tf2.getText(); 
            hstr[2] = tf3.getText();
            // op4 = copies*100 + start board modulo 100: 3 copies from board 17 give 317, while
            // start board 100 would become 0.
            op4 = anzex.getValue() * 100;
            op4 += bdnrfl.getValue() % 100;
            new Privatscoreformular(Merlin.this,op1,op2,op3,hstr,op4);
            dia.setVisible(false);
          }
        });
        b.cancelbutton.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent e)
          {
            dia.setVisible(false);
          }
        });
        dia.setContentPane(p0);
        dia.pack();
        dia.setVisible(true);
      }
    });
    schiedform.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        Schiedsgerichtsformular hg = new Schiedsgerichtsformular(Merlin.this);
        hg.drucke();
      }
    });
    bluffform.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        Bluffformular hg = new Bluffformular(Merlin.this);
        hg.drucke();
      }
    });
    JMenuItem barometerzettelmenu = new JMenuItem("Boardzettel (Pick-Ups)");
    barometerzettelmenu.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e)
        {
          Barometerzettel hg = new Barometerzettel(Merlin.this);
          desktop.add(hg,6);
          hg.pack();
         	 hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          hg.setVisible(true);
        }
      });
    JMenu teamzettelmenu = new JMenu("Teamzettel");
    JMenuItem teamzettelmenuitem = new JMenuItem("Vorgaben f\u00fcr Siegpunkte");
    teamzettelmenuitem.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e)
        {
          new Teamzettel(Merlin.this, false);
        }
      });
    
    JMenuItem teamzettel2menuitem = new JMenuItem("Vorgaben f\u00fcr Patton");
    teamzettel2menuitem.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e)
        {
          new Teamzettel(Merlin.this, true);
        }
      });
    
    teamzettelmenu.add(teamzettelmenuitem);
    teamzettelmenu.add(teamzettel2menuitem);

    formulare.add(eintrittform);
    formulare.addSeparator();
    formulare.add(anmeldform);
    formulare.addSeparator();
    formulare.add(boardzettelmenu);
    formulare.add(barometerzettelmenu);
    formulare.add(teamzettelmenu);
    
    formulare.addSeparator();
    formulare.add(tnrmenue);
    formulare.addSeparator();
    formulare.add(privatform);
    formulare.add(konvenform);
    formulare.addSeparator();
    formulare.add(imptabmenu);
    // The old table item is listed only up to stichtag1.
    if(!heute.after(stichtag1))
      formulare.add(sptabmenu);
    formulare.add(sptabneumenu);
    
    formulare.addSeparator();
    formulare.add(imptab2menu);
    formulare.add(imptab3menu);

	// The strict par tables exist only for one license holder string.
	if(lizenz.equals("Max Mustermann")){
		formulare.add(imptab4menu);
		formulare.add(imptab5menu);
	}
    formulare.addSeparator();
    formulare.add(cptab);
    formulare.addSeparator();
    formulare.add(schiedform);
    formulare.add(bluffform);
    return formulare;
  }
  
    /** Club-Punktetabellenfenster hochfahren
     *
     * @param ltab Tabellenart
     *
     */

    public void showcptabelle(int ltab) {
	// The table frame takes the desktop size minus 20 and is centered, so it sits 10 pixels from
	// each edge.
	JInternalFrame cptabel = new Clubpunkttabelle(ltab, this);
	desktop.add(cptabel, 6);
	try {
	    Dimension dt = new Dimension();
	    Dimension d3 = new Dimension();
	    dt = desktop.getSize();
	    d3 = desktop.getSize();
	    dt.width -= 20;
	    dt.height -= 20;
	    cptabel.setPreferredSize(dt);
	    cptabel.pack();
	    cptabel.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	    cptabel.setLocation((d3.width - dt.width) / 2, (d3.height - dt.height) / 2);
	    cptabel.setVisible(true);
	    cptabel.setSelected(true);
	} catch (java.beans.PropertyVetoException e) {
	}
    }

    /** Einzel-Punktetabellenfenster hochfahren
     *
     * @param ltab ranglistennummer; bei 0 oder kleiner das Gesamtergebnis
     *
     */

    public void showsptabelle(int ltab) {
	// ltab above 0 builds a table for that many boards; 0 or less uses the default constructor.
	JInternalFrame sptabel;
	if (ltab > 0) {
	    sptabel = new Siegpunkttabelle(ltab, this);}
	else {
	    sptabel = new Siegpunkttabelle(this);
	}
	desktop.add(sptabel, 6);
	try {
	    Dimension dt = new Dimension();
	    Dimension d2 = new Dimension();
	    d2 = sptabel.getPreferredSize();
	    dt = desktop.getSize();
	    dt.width -= 20;
	    dt.height -= 20;
	    if (d2.height > dt.height) {
		d2.width += 20;
	    }
	    dt.height = Math.min(dt.height, d2.height);
	    dt.width = Math.min(dt.width, d2.width);
	    sptabel.setPreferredSize(dt);
	    sptabel.pack();
	    sptabel.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	    sptabel.setVisible(true);
	    sptabel.setSelected(true);
	} catch (java.beans.PropertyVetoException e) {
	}
    }

     /** neue Einzel-Punktetabellenfenster hochfahren
     *
     * @param ltab ranglistennummer; bei 0 oder kleiner geschieht nichts
     *
     */

    public void showsptabelleneu(int ltab) {
	if (ltab > 0) {
	    JInternalFrame sptabel = new Siegpunkttabelleneu(ltab, this);
	    desktop.add(sptabel, 6);
	    try {
		Dimension dt = new Dimension();
		Dimension d2 = new Dimension();
		d2 = sptabel.getPreferredSize();
		dt = desktop.getSize();
		dt.width -= 20;
		dt.height -= 20;
		if (d2.height > dt.height) {
		    d2.width += 20;
		}
		dt.height = Math.min(dt.height, d2.height);
		dt.width = Math.min(dt.width, d2.width);
		sptabel.setPreferredSize(dt);
		sptabel.pack();
		sptabel.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		sptabel.setVisible(true);
		sptabel.setSelected(true);
	    } catch (java.beans.PropertyVetoException e) {
	    }
	}
    }


     /** Boardzettel-Fenster hochfahren
     *
     */

    public void showboardzettel() {
	// Travellers for boards 1 to 30, built with null as second argument.
	int[] bnr = new int[2];
	bnr[0] = 1;
	bnr[1] = 30;
	JInternalFrame bdtabel = new Boardzettel(bnr, null);
	desktop.add(bdtabel, 6);
	Dimension dt = new Dimension();
	Dimension d2 = new Dimension();
	d2 = bdtabel.getPreferredSize();
	dt = desktop.getSize();
	dt.width -= 20;
	dt.height -= 20;
	if (d2.height > dt.height) {
	    d2.width += 20;
	}
	dt.height = Math.min(dt.height, d2.height);
	dt.width = Math.min(dt.width, d2.width);
	bdtabel.setPreferredSize(dt);
	try {
	    bdtabel.pack();
	    bdtabel.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	    bdtabel.setVisible(true);
	    bdtabel.setSelected(true);
	} catch (java.beans.PropertyVetoException e) {
	}
    }

    /** Programmeinstellungen laden
     *
     */

    public MerlinEin ladeeinstellungen() {
	// Shows the profiles in namen/ with startinf preselected.
	TurnierFilter filter;
	//Set up the file chooser.
	JFileChooser fc = new JFileChooser();
	filter = new TurnierFilter( "ein", "Programmeinstellungen");
	fc.addChoosableFileFilter( filter );
	fc.setAcceptAllFileFilterUsed( false);

	String direct = System.getProperty( "user.dir");
	fc.setCurrentDirectory( new File( direct + "/namen"));
	Dimension d = fc.getPreferredSize();
	d.width += 50;
	fc.setPreferredSize( d);
	
	fc.setSelectedFile( new File( direct + "/namen/" + startinf));
	int returnVal = fc.showDialog( desktop, "Laden");
	// A cancelled dialog or a read error returns null; the current settings (mein) stay.
	MerlinEin geladen = null;
	if ( returnVal == JFileChooser.APPROVE_OPTION) {
	    File file = fc.getSelectedFile();
	    try {
		geladen = mprop.loadProperties( new FileInputStream( file));
		if ( geladen == null) {
		    return null;
		}
		/* Drucker im Druckermenü auswählen */
		System.out.println( "Neuer Drucker " + geladen.drucker);
		// The printer menu's first sub-element is its popup, whose items follow printerservices
		// order, so item i belongs to service i. Clicking the matching item updates printer
		// through its listener; "auto" selects the system default printer.
		JPopupMenu rbh=((JPopupMenu)(druckermenue.getSubElements())[0]);
		MenuElement[] rb = rbh.getSubElements();
		String testdr = windefaultpr;
		if ( ! geladen.drucker.equals( "auto")) {
		    testdr = geladen.drucker;
		}
		for ( int i = 0; i < printerservices.length ; i++) {
		    if ( (((JRadioButtonMenuItem)( rb[ i])).getText()).equals( testdr)) {
			((JRadioButtonMenuItem)( rb[ i])).doClick();
		    }
		}
		
	    } catch ( IOException e) {
		return null;
	    }
	}
	return geladen;
    }

     /** Druckereinstellungen laden
     *
     */

    public DruckEin ladedruckeinstellungen() {
	TurnierFilter filter;
	//Set up the file chooser.
	JFileChooser fc = new JFileChooser();
	filter = new TurnierFilter( "ein", "Seiteneinstellungen");
	fc.addChoosableFileFilter( filter );
	fc.setAcceptAllFileFilterUsed( false);
      
	String direct = System.getProperty( "user.dir");
	fc.setCurrentDirectory( new File( direct + "/ini"));
	Dimension d = fc.getPreferredSize();
	d.width += 50;
	fc.setPreferredSize( d);
      
	// Preselects the start print file; cancel or a read error returns null.
	fc.setSelectedFile( new File( direct + "/ini/" + startdruck));
	int returnVal = fc.showDialog( desktop, "Laden");
	DruckEin dein = null;
	if ( returnVal == JFileChooser.APPROVE_OPTION) {
	    File file = fc.getSelectedFile();
	    try {
		dein = dprop.loadProperties( new FileInputStream( file));
	    } catch ( IOException e) {
		return null;
	    }
	}
	return dein;
    }


    /** Programmeinstellungen in Datei speichern
     *
     * @param mein aktuelle Einstellungen
     *
     */

    public void speichereinstellungen( MerlinEin mein) {
	TurnierFilter filter;
	//Set up the file chooser.
	JFileChooser fc = new JFileChooser();
	filter = new TurnierFilter( "ein", "Programmeinstellungen");
	fc.addChoosableFileFilter( filter );
	fc.setAcceptAllFileFilterUsed( false);

	String direct = System.getProperty( "user.dir");
	fc.setCurrentDirectory( new File( direct + "/namen"));
	Dimension d = fc.getPreferredSize();
	d.width += 50;
	fc.setPreferredSize( d);
	
	// Saves to namen/ and forces the extension .ein: "club" and "club." become club.ein,
	// "club.txt" becomes club.txt.ein, "club.EIN" stays, and a name starting with a dot such as
	// ".ein" is not saved at all.
	int returnVal = fc.showDialog( desktop, "Speichern");
	if ( returnVal == JFileChooser.APPROVE_OPTION) {
	    File file = fc.getSelectedFile();
	    
	    /* Name behalten, Endung ggf. anhängen */
	    
	    String filename = file.getName();
	    String path = file.getParent();
	    int sepin = filename.lastIndexOf( ".");
	    if ( sepin == 0) {
		return;
	    }
	    if ( sepin < 0) {
		/* Endung hinzufügen */
		filename = filename + ".ein";
	    } else {
		if ( sepin == filename.length()-1) {
		    filename = filename + "ein";
		} else {
		    if (! filename.substring( sepin+1).toLowerCase().equals( "ein")) {
			filename = filename + ".ein";
		    }
		}
	    }
	    file = new File( path + "/" + filename);
	    
	    try {
		mprop.speicherProperties( new FileOutputStream( file), mein);
	    } catch ( IOException e) {
	    }
	}
    }

    /** Druckereinstellungen in Datei speichern
     *
     * @param dein aktuelle Einstellungen
     *
     */

    public void speicherdruckeinstellungen( DruckEin dein) {
	TurnierFilter filter;
	//Set up the file chooser.
	JFileChooser fc = new JFileChooser();
	filter = new TurnierFilter( "ein", "Seiteneinstellungen");
	fc.addChoosableFileFilter( filter );
	fc.setAcceptAllFileFilterUsed( false);
      
	String direct = System.getProperty( "user.dir");
	fc.setCurrentDirectory( new File( direct + "/ini"));
	Dimension d = fc.getPreferredSize();
	d.width += 50;
	fc.setPreferredSize( d);
	
	fc.setSelectedFile( new File( direct + "/ini/" + startdruck));
	int returnVal = fc.showDialog( desktop, "Speichern");
	if ( returnVal == JFileChooser.APPROVE_OPTION) {
	    File file = fc.getSelectedFile();
	    try {
		// Writes the chosen name as typed, without adding an extension; errors are ignored.
		dprop.speicherProperties( new FileOutputStream( file), dein);
	    } catch ( IOException e) {
	    }
	}
    }



    /** Voreinstellungen machen
     *
     */

    public void getVor() {
	// define, show and manipulate a Turnier-Vor-frame
	JInternalFrame turnierVorFrame = new TurnierVoreinstellungenNeu(this);
	// Uses the common sizing; setMaximum(false) keeps the frame at that size.
	desktop.add( turnierVorFrame, 6);
	Dimension dt = new Dimension();
	Dimension d2 = new Dimension();
	d2 = turnierVorFrame.getPreferredSize();
	dt = desktop.getSize();
	dt.width -= 20;
	dt.height -= 20;
	if ( d2.height > dt.height) {
	    d2.width += 20;
	}
	dt.height = Math.min( dt.height, d2.height);
	dt.width = Math.min( dt.width, d2.width);
	turnierVorFrame.setPreferredSize( dt);
	try {
	    turnierVorFrame.pack();
	    turnierVorFrame.setDefaultCloseOperation( JInternalFrame.DISPOSE_ON_CLOSE);
	    turnierVorFrame.setMaximum(false);
	    turnierVorFrame.show();
	    turnierVorFrame.setSelected(true);
	} catch ( java.beans.PropertyVetoException e) {
	}
    }

    /** Turnierformeln
     *
     * @param ext Extension-Vector
     * @param dat Schlüssel
     *
     */
    public void setextension( Vector ext, String dat) {
	// define, show and manipulate a  Turntierverformelfenster
	JInternalFrame textframe = new TurnierExtensions(this, ext, dat);
	desktop.add(textframe, 6);
	Dimension dt = new Dimension();
	Dimension d2 = new Dimension();
	d2 = textframe.getPreferredSize();
	dt = desktop.getSize();
	dt.width -= 20;
	dt.height -= 20;
	if ( d2.height > dt.height) {
	    d2.width += 20;
	}
	dt.height = Math.min(dt.height, d2.height);
	dt.width = Math.min(dt.width, d2.width);
	textframe.setPreferredSize(dt);
	try {
	    textframe.pack();
	    textframe.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	    textframe.setVisible(true);
	    textframe.setSelected(true);
	} catch (java.beans.PropertyVetoException e) {
	}
    }

    /** neues Turniers öffnen
     *
     */

    public void newTurnier() {
	// Only one new-tournament frame exists at a time: while turnierneu is set, this does nothing.
	// The wait cursor covers its construction.
	if ( turnierneu == null) {
	    frame.setCursor( new Cursor( Cursor.WAIT_CURSOR));
	    turnierneu = new TurnierGrunddaten( this);                             
	    turnierneu.pack();                                                     
	    desktop.add( turnierneu, 6);
	    Dimension dt = new Dimension();
	    Dimension d2 = new Dimension();
	    d2 = turnierneu.getPreferredSize();
	    dt = desktop.getSize();
	    dt.width -= 20;
	    dt.height -= 20;
	    if ( d2.height > dt.height) {
		d2.width += 20;
	    }
	    dt.height = Math.min( dt.height, d2.height);
	    dt.width = Math.min( dt.width, d2.width);
	    turnierneu.setPreferredSize( dt);
	    try {
		turnierneu.pack();
		turnierneu.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		turnierneu.setVisible(true);
		turnierneu.setSelected(true);
	    } catch (java.beans.PropertyVetoException e) {
	    }
	    frame.setCursor( altcur);
	}
    }

    /** Turnierauswahl treffen
     *
     */

    public void openTurnier() {
	// Sets the wait cursor; TurnierChooser takes over the selection.
	frame.setCursor( new Cursor( Cursor.WAIT_CURSOR));
	new TurnierChooser( this);
    }
    
    /** Turnierfenster erzeugen aus Turnierdatei
     *
     */

    public final void openTurnierfenster() {
	// A main file lost between its backup rotation and the new write is restored from the backup.
	if ( ! (new File( turnierdatei)).exists() && (new File( turnierdatei+".bak")).exists()) {
	    try {
		Files.copy( new File( turnierdatei+".bak").toPath(), new File( turnierdatei).toPath());
		JOptionPane.showInternalMessageDialog(desktop, "Turnierdatei "+turnierdatei
						  +" fehlte und wurde aus der Sicherungskopie (.bak) wiederhergestellt.",
						  "MERLIN - Warnung", JOptionPane.WARNING_MESSAGE);
	    } catch (IOException e) {
	    }
	}
	if ( ! (new File( turnierdatei)).exists()) {
	    frame.setCursor( altcur);
	    JOptionPane.showInternalMessageDialog(desktop, "Turnierdatei "
						  +turnierdatei+" nicht gefunden\n", "MERLIN - Fehlermeldung"
						  , JOptionPane.ERROR_MESSAGE);
	    return;
	}
	int index, version;
	frame.setCursor( new Cursor( Cursor.WAIT_CURSOR));

	// existiert für Dateinamen schon ein Fenster ?
	index = openturniere.indexOf( turnierdatei);
	if ( index >= 0) {
	    if ( openturnierfenster.size() <= index) {
		openturniere.remove( turnierdatei);
		return;
	    }
	    TurnierFenster turwin  = ( TurnierFenster) openturnierfenster.elementAt( index);
	    try {
		turwin.moveToFront();
		turwin.setSelected(true);
	    } catch ( java.beans.PropertyVetoException e) {
	    }
	} else {
	    // Version und Turnierart einlesen
	    
	    version = 0;
	    FileInputStream filein;
	    ObjectInputStream input = null;
	    // The file starts with the writer's version and the tournament kind as ints. If the file
	    // cannot be opened, version stays 0 and art keeps 3; if the header cannot be read, nothing
	    // opens.
	    int art = 3;

	    try {
		filein = new FileInputStream( turnierdatei);
		input = new ObjectInputStream( filein);
	    } catch (IOException e){
	    }
	    boolean gelesen = true;
	    if ( input != null) {
		try {
		    version = input.readInt();
		    art = input.readInt();
		    input.close();
		} catch ( IOException eo) {
		    gelesen = false;
		}
	    }
	    // A file from a newer major version is not opened: a stored 61 gives 6 > 5.
	    if ( version / 10 > versiona) {
		gelesen = false;
	    }
	    if ( gelesen) {
		TurnierFenster turnierfenster;
		// Turnierfenster hochfahren, abhängig von Paar-Art
		switch ( art) {
		case 0:
		    turnierfenster = new PaarTurnierFenster( this, turnierdatei);
		    break;
		case 1:
		    turnierfenster = new PaarTurnierFenster( this, turnierdatei);
		    break;
		case 2:
		    turnierfenster = new TeamTurnierFenster( this, turnierdatei);
		    break;
		case 3:
		    turnierfenster = new TeamTurnierFenster( this, turnierdatei);
		    break;
		default:
		    turnierfenster = null;
		}
		if ( turnierfenster != null) {
		    // stat 0 means loaded. The window is placed at 5,5 and sized to the desktop minus 10.
		    if ( turnierfenster.stat == 0) {
			desktop.add( turnierfenster, 5);
			try {
			    Dimension d1 = new Dimension();
			    JButton b = new JButton( " ");
			    if ( anzopenturniere == 0) {
				oFenster.add( b);
			    }
			    d1 = desktop.getSize( d1);
			    System.out.println( "Anz T: " + anzopenturniere);
			    if ( anzopenturniere == 0) {
				oFenster.remove( b);
			    }
			    d1.width -= 10;
			    d1.height -= 10;
			    
			    turnierfenster.setLocation( 5, 5);
			    turnierfenster.setPreferredSize( d1);
			    turnierfenster.pack();
			    turnierfenster.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			    turnierfenster.show();
			    turnierfenster.setSelected(true);
			    // With spds each window gets a status frame in its own desktop showing SPS, the
			    // tournament id, the database folder and the print state, 10 pixels from the top
			    // and 80 pixels in from the right. The folder is shown and spsok set only when
			    // privscoredatabase names an existing file.
			    if ( spds) {
				sdsframe = new JInternalFrame( "");
				JPanel p0 = new JPanel();
				p0.setLayout( new BoxLayout( p0, BoxLayout.Y_AXIS));
				turnierfenster.sdsl = new JLabel( " SPS ");
				turnierfenster.sdsl.setFont( new Font( "Arial", Font.BOLD, 16));
				turnierfenster.sdsl.setOpaque( true);
				turnierfenster.sdsl.setBackground( Color.red);
				turnierfenster.sdsl2 = new JLabel( "Turnier-ID: "+ turnierfenster.turniernrprivprt);
				turnierfenster.sdsl2.setFont( new Font( "Arial", Font.PLAIN, 14));
				turnierfenster.sdsbase = new JLabel( "nicht verbunden");
				turnierfenster.sdsdruckaktiv = new JLabel( "Ausdruck aktiviert für Durchgang 88 Halbzeit 2");
				turnierfenster.sdsdruckaktiv.setFont( new Font( "Arial", Font.BOLD, 14));
				if ( ! turnierfenster.privscoredatabase.isEmpty()) {
				    File testf = new File( turnierfenster.privscoredatabase);
				    if ( testf.exists()) {
					turnierfenster.sdsbase.setText( testf.getParent());
					turnierfenster.spsok = true;
				    }
				}
				turnierfenster.sdsbase.setFont( new Font( "Arial", Font.PLAIN, 12));
				JPanel p1 = new JPanel();
				p1.add( turnierfenster.sdsl);
				JPanel p2 = new JPanel();
				JPanel p3 = new JPanel();
				JPanel p4 = new JPanel();
				p3.add( turnierfenster.sdsl2);
				p2.add( turnierfenster.sdsbase);
				p4.add( turnierfenster.sdsdruckaktiv);
				p0.add( p1);
				p0.add( p3);
				p0.add( p2);
				p0.add( p4);
				sdsframe.setContentPane( p0);
				sdsframe.pack();
				turnierfenster.desk.add( sdsframe, 2);
				sdsframe.setVisible( true);
				Dimension sdsdim = sdsframe.getPreferredSize();
				sdsframe.setLocation( d1.width-sdsdim.width -80, 10);
				if ( turnierfenster.spsok) {
				    turnierfenster.getsdsstatus();
				} else {
				    turnierfenster.sdsdruckaktiv.setText( "");
				}
			    }
			} catch (java.beans.PropertyVetoException e) {
			}
		    } else {
			// A positive stat is the last class that could be loaded; the loader has not said
			// so yet (negative values were reported while loading).
			if ( turnierfenster.stat > 0) {
			    JOptionPane.showInternalMessageDialog(desktop, "Turnier "+turnierdatei
						  +" konnte nur bis Klasse "+turnierfenster.stat+" geladen werden.\n"
						  +"Das Turnier wird nicht ge\u00f6ffnet.", "MERLIN - Fehlermeldung"
						  , JOptionPane.ERROR_MESSAGE);
			}
			turnierfenster.dispose();
		    }
		}
	    }
	}
	
	frame.setCursor( altcur);
    }

    /** Turnier-Über-box zeigen
     *
     */

    public void showAboutBox() {
	// sprachmodus indexes ABOUTMSG and must be 0 or 1.
	// French (sprachmodus 2) has no text of its own and shows the English one.
	JOptionPane.showInternalMessageDialog(desktop, ABOUTMSG[Math.min(sprachmodus, ABOUTMSG.length - 1)]
					      , "Über Merlin", JOptionPane.INFORMATION_MESSAGE);
    }
    
    /** Merlintimer aufrufen
     *
     */

    public void openTimer() {
	// Opens a new clock window each time; btimer keeps the latest one.
	btimer = new MerlinTimer( this);
	btimer.pack();
	btimer.setVisible(true);
    }

    /** Startlogomitte anzeigen
     *
     */
    private void createStartScreen() {
	// 527 x 442 window centered on the screen: on 1920 x 1080 it is placed at 960-263 = 697 and
	// 540-221 = 319.
	splashScreen = new JWindow();
	splashScreen.setSize( 527, 442);
	controller = new MovingImageTimer( splashScreen);
	controller.startAnimation();
	splashScreen.setLocation( screenSize.width / 2 - splashScreen.getSize().width / 2,
				  screenSize.height / 2 - splashScreen.getSize().height / 2);
	splashScreen.setVisible( true);
    }

    /**
     * Startlogomitte einbauen
     *
     */
    
    public class MovingImageTimer extends Panel implements ActionListener {

	/**
	 * Animation step, raised on every timer tick; AnimationPane uses it to offset its foreground
	 * image.
	 */
	int frameNumber = -1;

	boolean frozen = false;

	Timer timer;

	Intro introPane;

	MovingImageTimer( JWindow splashScreen) {
	    int fps = 10;
	    introPane = new Intro( versiona+"."+versionb+versionc);
	    
	    // 10 frames per second gives 200/10 = 20 ms between ticks; coalescing merges ticks that
	    // queue up.
	    int delay = (fps > 0) ? (200 / fps) : 100;
	    timer = new Timer(delay, this);
	    timer.setInitialDelay( 0);
	    timer.setCoalesce( true);
	    
	    // The Intro pane shows the version text and is repainted on every tick.
	    splashScreen.getContentPane().add( introPane, BorderLayout.CENTER);
	}
		
	public synchronized void startAnimation() {
	    // frozen is never set in this class, so startAnimation always starts a stopped timer.
	    if ( frozen) {
		//Do nothing.  The user has requested that we
		//stop changing the image.
	    } else {
		//Start animating!
		if ( ! timer.isRunning()) {
		    timer.start();
		}
	    }
	}

	public synchronized void stopAnimation() {
	    //Stop the animating thread.
	    if ( timer.isRunning()) {
		timer.stop();
	    }
	}


	public void actionPerformed( ActionEvent e) {
	    //Advance the animation frame.
	    frameNumber++;
	    introPane.repaint();
	}

	/**
	 * Draws a background image, the loading message with infostring, and a foreground image
	 * sliding from left to right.
	 */
	class AnimationPane extends JPanel {
	    Image background;
	    Image foreground;

	    public AnimationPane( Image background, Image foreground) {
		this.background = background;
		this.foreground = foreground;
	    }

	    public void paintComponent( Graphics g) {
		super.paintComponent( g);
		int compWidth = getWidth();
		int compHeight = getHeight();
		    
		// Draw background image.
		
		int imageWidth = background.getWidth( this);
		int imageHeight = background.getHeight( this);
		
		if ( ( imageWidth > 0) && ( imageHeight > 0)) {
		    g.drawImage( background, 0, 0, this);
		}
		g.drawString( "Lade Daten bitte warten", 10, 200);
		g.drawString( infostring, 10, 220);

		// Draw cloud in current offset.
		
		if ( ( imageWidth > 0) && ( imageHeight > 0)) {
		    imageWidth = foreground.getWidth( this);
		    imageHeight = foreground.getHeight( this);
		    
		    if ( ( imageWidth > 0) && ( imageHeight > 0)) {
			// x = (frameNumber*5) mod (image width + pane width) - image width, so the image
			// enters at the left edge and leaves at the right before wrapping. Width 100 and pane
			// 500 give -100 at frame 0, 100 at frame 40 and -100 again at frame 120.
			g.drawImage( foreground,
				     ( ( frameNumber * 5) % ( imageWidth + compWidth)) - imageWidth,
				     ( compHeight - imageHeight) / 2 + 20, this);
		    }
		}
	    }
	}
    }
    
    /*********************** end Info***************************/
    

    private void showMerlin()
    {
        // The frame covers the screen minus 20 pixels in height; protokoll mode uses 1024 x 768.
        int inset = 20;
        //Create and set up the window.
        frame.setBounds(0,  0, 
                screenSize.width, screenSize.height-inset);
        if (debug2) frame.setBounds(0,  0, 
               1024, 768);


	// Closing is handled by the listener, which runs ExitAction in asking mode so that the user
	// can cancel.
	frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
	frame.setIconImage(new ImageIcon("images/magie.gif").getImage());
		
	if (sprachmodus==0) frame.setLocale(new Locale("de","DE"));
	if (sprachmodus==1) frame.setLocale(new Locale("en","EN"));
	if (sprachmodus==2) frame.setLocale(new Locale("fr","FR"));

        
        WindowListener l = new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                      (new ExitAction(Merlin.this,1)).actionPerformed(new ActionEvent(Merlin.this,1001,""));
            }
            public void windowOpened(WindowEvent e) 
            {
            }
            public void windowActivated(WindowEvent e) 
            {
                // Gives the menu bar focus whenever the frame is activated.
                menuBar.requestFocus();
            }
        };

	frame.addWindowListener(l);
        
        if (spds)
        {
        spsbut=new JButton("Derby");
        spsbut.setBackground(Color.red);
        oFenster.add(spsbut);
        }

        frame.setVisible(true);
        
        if (spds)
        {
        try 
        {
            // Same start sequence as the menu item: server on all interfaces, then up to 101 pings
            // 100 ms apart. A failure leaves the button red.
            spsserver=new NetworkServerControl(InetAddress.getByName("0.0.0.0"), 1527 );
            new File("C:/Derby").mkdirs();
            spsserver.start (new PrintWriter("C:/Derby/SPS.log"));
            // start() returns before the server listens: wait up to 10 s for it
            for (int i = 0; ; i++) { try { spsControl().ping(); break; } catch (Exception pe) { if (i == 100) throw pe; Thread.sleep(100); } }
            spsbut.setBackground(Color.green);
            derbyserverok=true;
        }
        catch (Exception ec)
        {
        }
        }
    }



/**
 * Shows numbered news pages info/info<n>.html with their file date, and previous and next buttons
 * bounded by 0 and lastinfo.
 */
private void showinfo(int aktmeld)
{
	// no news file yet (info/merlin.info missing): nothing to show
	if (aktmeld<0)
	{
		JOptionPane.showMessageDialog(frame,
				"Es liegen keine aktuellen Meldungen vor.",
				"Merlin", JOptionPane.INFORMATION_MESSAGE);
		return;
	}
	// One-element array so that the listeners can change the page number.
	final int anzeigemeld[]=new int[1];
	anzeigemeld[0]=aktmeld;
	// A month pattern of four or more letters prints the full month name in the default locale.
	SimpleDateFormat dateform=new SimpleDateFormat ("dd. MMMMMM yyy");
	try
	{
		final JInternalFrame remframe = 
			new JInternalFrame("Aktuelle Informationen",false,false,false,false);
 		remframe.setBounds(100, 50, 600, 400);
 		JPanel infopane=new JPanel();
 		infopane.setBackground(Color.yellow);
 		JPanel timepane=new JPanel();
 		File f=new File("info/info"+anzeigemeld[0]+".html");
 		String s=f.getAbsolutePath();
 		s="file:"+s;
 		final JEditorPane html=new JEditorPane(s);
 		html.setBackground(new Color(0xFFFFDD));
 		html.setBorder(BorderFactory.createEmptyBorder(0,5,0,5));
 		Date modi=new Date(f.lastModified());
 		final JLabel timel=new JLabel("Information vom "+dateform.format(modi));
 		timel.setFont(timel.getFont().deriveFont((float)17.0));
 		timel.setFont(timel.getFont().deriveFont(Font.BOLD));
 		timepane.add(timel);
 		timepane.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
 		infopane.add(timepane);
 		Container contentpan=remframe.getContentPane();
 		contentpan.setBackground(Color.yellow);
 		
 		infopane.setLayout(new BoxLayout(infopane,BoxLayout.Y_AXIS));
 		JScrollPane scpane=new JScrollPane(html);
 		scpane.setBackground(Color.yellow);
 		infopane.add(scpane);
 		html.setPreferredSize(new Dimension(600,380));
 		Button b=new Button();
 		b.nextbutton.setText("");
 		b.prevbutton.setText("");
 		b.exitbutton.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					remframe.dispose();
				}	
			});
 		b.prevbutton.addActionListener(
 				new ActionListener(){
 					public void actionPerformed(ActionEvent e)
 					{
 						try 
 						{
 							// Previous goes back one page and disables itself at page 0; next is
 							// enabled again below lastinfo.
 							anzeigemeld[0]--;
 							String s="file:info/info"+anzeigemeld[0]+".html";
 							html.getDocument();
 							html.setPage(s);
 							Date modi=new Date(new File("info/info"+anzeigemeld[0]+".html").lastModified());
 							timel.setText("Information vom "+dateform.format(modi));
 							
 							if (anzeigemeld[0]==0) b.prevbutton.setEnabled(false);
 							if (anzeigemeld[0]<lastinfo) b.nextbutton.setEnabled(true);
 						}
 						catch (Exception ess)
 						{}
 						
 					}	
 				});
 		
 		b.nextbutton.addActionListener(
 				new ActionListener(){
 					public void actionPerformed(ActionEvent e)
 					{
 						try
 						{
 						// Next goes forward one page and disables itself at lastinfo; errors while
 						// loading a page are ignored.
 						anzeigemeld[0]++;
 						
 						String s="file:info/info"+anzeigemeld[0]+".html";
 						
 						Date modi=new Date(new File("info/info"+anzeigemeld[0]+".html").lastModified());
 						timel.setText("Information vom "+dateform.format(modi));
 						html.setPage(s);
 						if (anzeigemeld[0]>0) b.prevbutton.setEnabled(true);
 						if (anzeigemeld[0]==lastinfo) b.nextbutton.setEnabled(false);
 						}
 						catch (Exception ess)
 						{}
 					}	
 				});
         	
         	JPanel bpane=new JPanel();
         	bpane.add(b.prevbutton);
         	bpane.add(b.exitbutton);
         	bpane.add(b.nextbutton);
         	
         	if (anzeigemeld[0]==0) b.prevbutton.setEnabled(false);
         	if (anzeigemeld[0]==lastinfo) b.nextbutton.setEnabled(false);
         	infopane.add(bpane);
         	contentpan.add(infopane);
 		desktop.add(remframe,5);
 		remframe.pack();
 		remframe.setVisible(true);
 		remframe.toFront();
	}
	catch (Exception e)
	{
		JOptionPane.showMessageDialog(frame,
				e.getMessage(),
				"Merlin-Fehlermeldung",
				JOptionPane.ERROR_MESSAGE);

	}
}

/**
 * Shows ini/readme.html; closing it stores readfirst false in ini/readfirst.ein.
 */
private void showreadme()
{
        
	try
	{
		final JInternalFrame remframe = 
			new JInternalFrame("Wichtige Informationen",
					false,
					false,
					false,
					false);
 		remframe.setBounds(100, 25, 600, 500);
 		JPanel infopane=new JPanel();
 		File f=new File("ini/readme.html");
 		String s=f.getAbsolutePath();
 		s="file:"+s;
 		JEditorPane html=new JEditorPane(s);
 		Container contentpan=remframe.getContentPane();
 		infopane.setLayout(new BoxLayout(infopane,BoxLayout.Y_AXIS));
 		infopane.add(new JScrollPane(html));
 		html.setPreferredSize(new Dimension(500,300));
 		Button b=new Button();
 		b.exitbutton.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
        			 	readfirst=false;
        			 	ReadEin rein=new ReadEin();
        			 	rein.readfirst=false;
        			 	try
        			 	{
            				rprop.speicherProperties(new FileOutputStream(home+"/ini/readfirst.ein"),rein);
            			 }
            			 catch (Exception ess)
            			 {}
					remframe.dispose();
				}	
			});
    
         	JPanel bpane=new JPanel();
         	bpane.add(b.exitbutton);
         	infopane.add(bpane);
         	contentpan.add(infopane);
 		desktop.add(remframe,5);
         	remframe.pack();
 		remframe.setVisible(true);
	}
	catch (Exception e)
	{}
}

public void zeigeStartScreen() 
{
        splashScreen.setVisible(true);
	}


    /**
     * Stops the timer before the references are dropped.
     */
    private void hideStartScreen() 
	{
        controller.stopAnimation();
        splashScreen.setVisible(false);
        splashScreen = null; // erlaubt garbage collection
        splashLabel = null;  // erlaubt garbage collection
        controller = null;   // erlaubt garbage collection
    }
    
    public static void main(String[] args)
    {
        // Set before any network code runs so that Java uses IPv4 sockets.
        System.setProperty("java.net.preferIPv4Stack" , "true");
        frame = new JFrame();
        boolean d=false;
        boolean d2=false;
        String turnierdateih="";
        String eventordner="";
        for (int i=0;i<args.length;i++)
        {
            
            
          	if (args[i].equals("-debug"))
            {
                d=true;
            }
          	if (args[i].equals("-protokoll"))
            {
                d2=true;
            }
          	if (args[i].equals("-last")) 
          	{
          		turnierdateih="last";
          	}
          	// "-d:C:/t/a.tur" gives "C:/t/a.tur" by dropping the first three characters; "-bos:"
          	// drops five.
          	if (args[i].indexOf("-d:")>=0) turnierdateih=args[i].substring(3);
          	if (args[i].indexOf("-bos:")>=0) eventordner=args[i].substring(5);
          	System.out.println("ARG "+i+": "+args[i]); 
          	System.out.println("EVENT "+eventordner);
        }
        Locale.setDefault(Locale.GERMANY);
        new Merlin(d,d2,turnierdateih,eventordner);
    }

	/**
	 * Prepares the exit. mod 1 first asks for confirmation; any other mod goes straight on. It
	 * closes every internal frame, saves the recent list and asks about each changed setting, then
	 * writes ober.dat if any change is kept. Returns 0 when it went through, otherwise the confirm
	 * dialog's answer (1 for no, -1 when closed).
	 */
	private int speicherlast(int mod)
	{
		String exitstring="Merlin wirklich beenden?";
		if (sprachmodus==1) exitstring="Will you real close Merlin?";
		int exret=0;
		if (mod==1) exret=JOptionPane.showOptionDialog(frame,
				exitstring,
				"Merlin",
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null,
				antwort,
				antwort[0]);
		if ((exret==0))
		{
			exret=-2;
			JInternalFrame[] intfram=desktop.getAllFrames();
			for (int i=0;i<intfram.length;i++)
			{
				// Each frame runs its own default close action before the recent list is written.
				intfram[i].doDefaultCloseAction();
			}
			if (lastturniere.size()>0)
			{
                String tos=System.getProperty("user.dir")+turnierordner;
                File tosf=new File(tos+"/t.f");
                // drop entries outside the tournament folder or no longer existing
                for (int i=lastturniere.size()-1;i>=0;i--)
                {
                    try 
                    {
                    File tf=new File(lastturniere.elementAt(i));
                    if ((tf.getParent().indexOf(tosf.getParent())<0) || (!tf.exists()))
                    {
                        lastturniere.removeElementAt(i);
                    }
                    }
            		catch (Exception ee)
                    {
                            
                    }
                }
                ObjectOutputStream output = null;
				try 
				{
					FileOutputStream fileout=
						new FileOutputStream("ini/last.dat");
      		 	 	output = new ObjectOutputStream(fileout);
      		 	 	// Same layout that buildDateiMenu reads: serial, registration, count,
      		 	 	// separator, then at most six paths.
      		 	 	output.writeInt(seriennr);
            		output.writeInt(regnr);
            		output.writeInt(lastturniere.size());
            		output.writeChar(System.getProperty("file.separator").toCharArray()[0]);
      		 	 	for (int i=0;i<lastturniere.size();i++)
					{
                        if (i<6)
                        {
        		 	 	 	String st=lastturniere.elementAt(i);
            		 	 	output.writeUTF(st);
                        }
					}
				}
				catch (IOException ise)
                {
                }
				finally
				{
				try 
            	{
					if (output!=null) output.close();
				}
				catch (IOException ise)
				{}
				}
	}
	
   boolean savefl;
   savefl=false;
   // In these questions answer 1 ("Nein") restores the loaded value; yes or closing the dialog
   // keeps the change and marks ober.dat for saving.
   if ((!startLookAndFeel.equals(currentLookAndFeel)) || (starttheme!=seltheme) )
   {
      		if (JOptionPane.showOptionDialog(frame,
				"Aktuelle Oberfläche als Standard speichern?",
            	"Merlin",
            	JOptionPane.YES_NO_OPTION,
            	JOptionPane.QUESTION_MESSAGE,
            	null,
            	antwort,
				antwort[0])==1)
      {
         currentLookAndFeel=startLookAndFeel;
         seltheme=starttheme;
      }
      else
      {
          savefl=true;
      }
     
   }
   

   if (starteinmodus!=einmodus)
   {
      		if (JOptionPane.showOptionDialog(frame,
				"Geänderten Scoreeingabemodus als Standard speichern?",
            	"Merlin",
            	JOptionPane.YES_NO_OPTION,
            	JOptionPane.QUESTION_MESSAGE,
            	null,
            	antwort,
				antwort[0])==1)
      {
         einmodus=starteinmodus;
      }
   else
   { 
       savefl=true;
   }
 }
  if (!startcountry.equals(country))
  {
      Object[] ob=new Object[3];
      // The three country options are labelled with country names in the program language. Choice
      // 0 saves the current country, 1 stores "" so that initMerlin derives it from the system at
      // the next start, and 2 restores the start value.
      Locale l0=new Locale(sprache[sprachmodus].substring(0,2).toLowerCase(),country);
      Locale l1=new Locale(sprache[sprachmodus].substring(0,2).toLowerCase(),System.getProperty("user.country"));
      Locale l2=new Locale(sprache[sprachmodus].substring(0,2).toLowerCase(),startcountry);
      ob[0]="Aktuelle Einstellung: ("+l0.getDisplayCountry(l1)+")";
      ob[1]="Ländereinstellung laut \"PC-Vorgabe\" ("+l1.getDisplayCountry(l1)+")";
      ob[2]="\"Alte\" Ländereinstellung beibehalten ("+l2.getDisplayCountry(l1)+")";
      int helpr=JOptionPane.showOptionDialog(frame,
			"Die Ländereinstellungung wurde geändert\nStarteinstellung beim nächstem Programmstart?",
        	"Merlin",
        	JOptionPane.YES_NO_OPTION,
        	JOptionPane.QUESTION_MESSAGE,
        	null,
        	ob,
    		ob[0]);
      if (helpr==0) {savefl=true;}
      if (helpr==2) {country=startcountry;}
      if (helpr==1) {country="";savefl=true;}
  }
  
  if (startsprache!=sprachmodus)
  {
      		if (JOptionPane.showOptionDialog(frame,
				"Geänderte Sprache als Standard speichern?",
            	"Merlin",
            	JOptionPane.YES_NO_OPTION,
            	JOptionPane.QUESTION_MESSAGE,
            	null,
            	antwort,
				antwort[0])==1)
      {
         sprachmodus=startsprache;
      }
   else
   {   
    savefl=true;
   }
 }



	// The CP defaults are written to ini/cp.ein only for answer 0 (yes); unlike the other
	// questions, closing the dialog does not save.
	if ((cpmodus0!=cpmodus0start)||(cpmodus1!=cpmodus1start))
	{
 		if (JOptionPane.showOptionDialog(frame,
				"Der CP Übernahmemodus in die CP-Verwaltung wurde geändert!\n"
                +"Sollen die aktuellen Einstellungen als neue Vorgaben gespeichert werden?",
            	"Merlin",
            	JOptionPane.YES_NO_OPTION,
            	JOptionPane.QUESTION_MESSAGE,
            	null,
            	antwort,
				antwort[0])==0)
                {
                try 
                {
                		Properties cpprop=new Properties();
                    	cpprop.setProperty("erst",cpmodus0+"");
                    	cpprop.setProperty("zweit",cpmodus1+"");
                        try (OutputStream out=new FileOutputStream(home+"/ini/cp.ein"))
                        {
                            cpprop.save(out,"Default CP-Übernahme");
                        }
                }
                catch (Exception episen)
                {
                }
                }
       
        
	}
			
    if ((namenmodus0!=namenmodusstart0) ||
    		(namenmodus1!=namenmodusstart1) ||
    		(namenmodus2!=namenmodusstart2) ||
    		(namenmodus3!=namenmodusstart3) ||
    		(namenmodus4!=namenmodusstart4))
    {
      		if (JOptionPane.showOptionDialog(frame,
				"Geänderten Namenübernamhemodus als Standard speichern?",
            	"Merlin",
            	JOptionPane.YES_NO_OPTION,
            	JOptionPane.QUESTION_MESSAGE,
            	null,
            	antwort,
				antwort[0])==1)
    	{
         namenmodus0=namenmodusstart0;
         namenmodus1=namenmodusstart1;
         namenmodus2=namenmodusstart2;
         namenmodus3=namenmodusstart3;
         namenmodus4=namenmodusstart4;
		}
   else
   {
       savefl=true;
   }
 }

	// ober.dat is written once, even when several settings were kept.
	if (savefl)
	{
		writeoberdat();
	}
   // Reaching this point means the exit may go on.
   exret=0;
}
return exret;
}

/**
 * Opens the further defaults frame.
 */
protected void getvor()
{
	JInternalFrame mervorein=new MerlinVoreinstellungen(this);
    desktop.add(mervorein,5);
  	mervorein.pack();
  	mervorein.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
  	mervorein.setVisible(true);
}

/**
 * Only mode 0 opens a frame (the margins frame); other modes do nothing.
 */
protected void getraender(int mod)
{
        JInternalFrame randein;
        randein=null;
         
        
		if (mod==0) randein=new Randg(this);
		
 		if (randein!=null)
    	{

    		Dimension dt=new Dimension();
    		Dimension d2=new Dimension();
    		d2=randein.getPreferredSize();
    		dt=desktop.getSize();
    		dt.width=dt.width-20;
    		dt.height=dt.height-20;
    		if (d2.height>dt.height) d2.width+=20;
    		dt.height=Math.min(dt.height,d2.height);
    		dt.width=Math.min(dt.width,d2.width);
    		randein.setPreferredSize(dt);

    		desktop.add(randein,5);
    		randein.pack();
    		randein.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
    	    randein.setVisible(true);	
    	}
       
    	
}


/**
 * Shows a series result file. The frame opens only if both loading and building the view succeed;
 * otherwise it is disposed. Sizing adds 40 to the preferred height before limiting to the desktop.
 */
public void showserie(String datn)
{
   final Serie2 rbar=new Serie2(this,datn);
    
   if (rbar.ladedaten())
	  {
   		if (rbar.showserie(true))
   		{
    	Dimension dt=new Dimension();
    	Dimension d2=new Dimension();
    	d2=rbar.getPreferredSize();
    	dt=desktop.getSize();
    	dt.width=dt.width-20;
    	dt.height=dt.height-20;
    	d2.height+=40;
    	if (d2.height>dt.height) d2.width+=20;
    	dt.height=Math.min(dt.height,d2.height);
    	dt.width=Math.min(dt.width,d2.width);
    	rbar.setPreferredSize(dt);
    	desktop.add(rbar,5);
    	rbar.pack();
    	rbar.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
    	rbar.setVisible(true);
   		}
    
    	else
    	{
    		rbar.dispose();
    	}
	  }
	  else
	  {
		rbar.dispose(); 
	  }
}

    /**
     * JPanel has no content pane of its own; this returns the shared frame's pane, cached on first
     * use, so frame must be set.
     */
    public Container getContentPane()
    {
    	if (contentPane==null)
    	{
    	contentPane=frame.getContentPane();
    	}
    	return contentPane;
    }

	// Initialisierung beim Programmstart
	private void initMerlin() {

		// Reads the installation files in order: merlin.dat, upgrade.dat, user.dat with ober.dat
		// or the demo and setup branches, the start profile, readfirst and startfirst, print
		// settings, cp.ein, then two one-time conversions. After that it applies the look and
		// feel, builds the about text and title, checks the trial, and builds content and menus.
		// Problems with the license files end the process.
		namenmodus0 = true;
		namenmodus1 = false;
		namenmodus2 = false;
		namenmodus3 = false;
		namenmodus4 = false;
		cpmodus0 = false;
		cpmodus1 = false;
		// Ten themes; the array order is the seltheme value stored in ober.dat.
		themes = new MerlinMetalTheme[10];
		startLookAndFeel = UIManager.getSystemLookAndFeelClassName();
		themes[0] = new MerlinMetalTheme();
		themes[1] = new GreenMetalTheme();
		themes[2] = new AquaMetalTheme();
		themes[3] = new KhakiMetalTheme();
		themes[4] = new DemoMetalTheme();
		themes[5] = new CharcoalTheme();
		themes[6] = new ContrastMetalTheme();
		themes[7] = new EmeraldTheme();
		themes[8] = new RubyTheme();
		themes[9] = new BigContrastMetalTheme();
		themes0 = new OceanTheme();
		einmodus = 0;
		mprop = new MerlinProperties();
		dprop = new DruckProperties();
		rprop = new ReadProperties();
		stprop = new ReinProperties();
		try {
			// A missing bmvor.ein leaves the BMVor defaults with version 1 and a fixed program
			// folder.
			BMdefault = new BridgeMateProperties().loadProperties(new FileInputStream("ini/bmvor.ein"));
		} catch (FileNotFoundException fnf) {
			BMdefault.version = 1;
			BMdefault.verzeichnis = "C:/Programme (x86)/Bridgemate Pro";
		}
		// The value "bmpftp" means the folder comes from the first line of
		// bridgemate/bmpftp/bmpftp.ini, without its first character and its last eleven: a
		// 25-character line keeps characters 1 to 13.
		if (BMdefault.verzeichnis.equals("bmpftp")) {
			try {
			String home1 = System.getProperty("user.dir");
			File hfil = new File(home1 + "/bridgemate/bmpftp/bmpftp.ini");
			if (hfil.exists()) {
				FileReader filein = new FileReader(hfil);
				BufferedReader inh = new BufferedReader(filein);
				String hstr = inh.readLine();
				BMdefault.verzeichnis = hstr.substring(1, hstr.length()-11);
			} else {
				BMdefault.verzeichnis = "C:/Programme/Bridgemate Pro";
			}
			} catch (Exception e1) {
				
			}
		}
		heute = new Date();

		javaversion = System.getProperty("java.version");
		try {
			// Major Java version: "1.8.0_202" has its first dot at index 1, so the third character
			// "8" is used, while "11.0.2" uses "11". Below 7 the program exits; a version string
			// that cannot be parsed only prints it.
			String javaversionkurz = javaversion.substring(0, 2);
			if (javaversion.indexOf(".") == 1) {
				javaversionkurz = javaversion.substring(2, 3);
			}
			int v = Integer.parseInt(javaversionkurz);
			// The messages depend on sprachmodus, which the constructor set to 0 before this runs.
			if (v < 7) {
				if (sprachmodus == 0) {
					JOptionPane
							.showMessageDialog(
									null,
									"Sie benötigen das Java(TM) 7 " +
									"Runtime Environment (Java 7)\nInstallierte Version: "
											+ javaversion, "MERLIN",
									JOptionPane.ERROR_MESSAGE);
				}
				if (sprachmodus == 1) {
					JOptionPane
							.showMessageDialog(
									null,
									"You need the Java(TM) 7 Runtime Environment (Java 7)\nYour Version: "
											+ javaversion, "MERLIN",
									JOptionPane.ERROR_MESSAGE);
				}
				System.exit(0);
			}
		} catch (Exception e1) {
			System.out.println("Java Version: " + javaversion);
		}

		merlinhilfe = null;

		openturniere = new Vector();
		openturnierfenster = new Vector();
		lastturniere = new Vector<String>();

		// Lesen und evtl. anpassen der Lizenzdatei
		int anzd = 0;
		// ini/merlin.dat holds the version parts, serial, demo flag, edition, randomstart,
		// registration number and optionally the build. anzd counts the fields read, so a failure
		// while reading the edition reports 5. A missing or unreadable file ends the program.
		File merlinf = new File("ini/merlin.dat");
		boolean upgradeinst = false;
		// INIT - MERLIN
		int versionaa = 0;
		int versionba = 0;
		String versionca = "";
		int buildneu = 0;
		String merpfad = merlinf.getAbsolutePath();
		try {
			try (FileInputStream stream = new FileInputStream(merlinf);
					ObjectInputStream input = new ObjectInputStream(stream)) {
				versionaa = input.readInt();
				anzd++;
				versionba = input.readInt();
				anzd++;
				versionca = input.readUTF();
				anzd++;
				seriennr = input.readInt();
				anzd++;
				demo = input.readBoolean();
				anzd++;
				prgversion = input.readInt();
				anzd++;
				randomstart = input.readInt();
				anzd++;
				regnr = input.readInt();
				anzd++;
				if (input.available() > 0) {
					buildneu = input.readInt();
				}
			}
			
			if (demo) {
				prgversion = 2;
			}

		} catch (FileNotFoundException eout) {
			if (sprachmodus == 0) {
				JOptionPane
						.showMessageDialog(
								null,
								"Die Initialisierungsdatei \" " + merpfad + " \" wurde nicht gefunden\n"
										+ "Merlin wird beendet",
								"MERLIN - Fehlermeldung",
								JOptionPane.ERROR_MESSAGE);
			}
			if (sprachmodus == 1) {
				JOptionPane.showMessageDialog(null,
						"Cant´t find initialisationfile \"merlin.dat\"\n"
								+ "Merlin will exit",
						"MERLIN - Errormessage", JOptionPane.ERROR_MESSAGE);
			}
			System.exit(0);
		} catch (IOException ioe) {
			if (sprachmodus == 0) {
				JOptionPane.showMessageDialog(null,
						"Lesefehler Initialisierungsdatei \"merlin.dat\"\n"
								+ " Datensatz:" +anzd +"\n" + ioe.getMessage() + "Merlin wird beendet",
						"MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
			}
			if (sprachmodus == 1) {
				JOptionPane.showMessageDialog(null,
						"read-error in the initialisationfile \"merlin.dat\"\n"
								+ ioe.getMessage() + "Merlin stop",
						"MERLIN - Errormessage", JOptionPane.ERROR_MESSAGE);
			}
			System.exit(0);
		}
		// upgrade.dat holds edition*1000 + serial%100. It rewrites merlin.dat with edition
		// upgrade/1000 and serial 100000 + upgrade%100 (1003 gives edition 1 and serial 100003),
		// and is deleted only when that write succeeded.
		int upgrade = prgversion * 1000 + seriennr % 100;
		File ug = new File("ini/upgrade.dat");
		if (ug.exists()) {
			boolean noerror = false;
			try {
				try (FileInputStream fileinup = new FileInputStream(ug);
						ObjectInputStream inputup = new ObjectInputStream(fileinup)) {
					upgrade = inputup.readInt();
				}
				noerror = true;
			} catch (IOException ioe) {
				System.err.println("Fehler beim Upgrade: " + ioe.getMessage());
			}
			if (noerror) {
				noerror = false;
				try (FileOutputStream fileout = new FileOutputStream(merlinf);
						ObjectOutputStream output = new ObjectOutputStream(fileout)) {
					prgversion = upgrade/1000;
					seriennr = 100000+upgrade % 100;
					output.writeInt(versionaa);
					output.writeInt(versionba);
					output.writeUTF(versionca);
					output.writeInt(seriennr);
					output.writeBoolean(demo);
					output.writeInt(prgversion);
					output.writeInt(randomstart);
					output.writeInt(regnr);
					output.writeInt(buildneu);
					upgradeinst = true;
					noerror = true;
				} catch (IOException e1) {
					
				}
			}
			if (noerror) {
				ug.delete();
			}
		}
		// Lesen der User-Datei und der Ober-Datei
		File userf = new File("ini/user.dat");
		// A user.dat over 50 bytes is read as a complete licensed file; the optional trailing
		// fields default to 12 and 1. A smaller or missing file leads to the demo or registration
		// branch.
		if (userf.exists() && userf.length() >  50) {
		
			try (FileInputStream filein = new FileInputStream(userf);
					ObjectInputStream input = new ObjectInputStream(filein)) {
				instaldat = (Date) input.readObject();
				startinf = input.readUTF();
				lastturniernr = (Vector) input.readObject();
				lizenz = input.readUTF();
				randomstart = input.readInt();
				regnr = input.readInt();
				if (input.available() > 0) {
					updatetime = input.readInt();
				} else {
					updatetime = 12;
				}
				if (input.available() > 0) {
					hgstartkorrekt = input.readInt();
				} else {
					hgstartkorrekt = 1;
				}
			} catch (FileNotFoundException eout) {
				if (sprachmodus == 0) {
					JOptionPane.showMessageDialog(null,
							"Benutzerdatei \"user.dat\" nicht gefunden\n"
									+ eout.getMessage(),
							"MERLIN - Fehlermeldung",
							JOptionPane.ERROR_MESSAGE);
				}
				if (sprachmodus == 1) {
					JOptionPane.showMessageDialog(null,
							"cant find userfile \"user.dat\"\n"
									+ eout.getMessage(),
							"MERLIN - Errormessage", JOptionPane.ERROR_MESSAGE);
				}
				System.exit(0);
			} catch (ClassNotFoundException cf) {
				if (sprachmodus == 0) {
					JOptionPane.showMessageDialog(null,
							"Fehlerhafte Benutzerdatei: \"user.dat\"\n"
									+ cf.getMessage(),
							"MERLIN - Fehlermeldung",
							JOptionPane.ERROR_MESSAGE);
				}
				if (sprachmodus == 1) {
					JOptionPane.showMessageDialog(null,
							"error in userfile \"user.dat\"\n"
									+ cf.getMessage(), "MERLIN - Errormessage",
							JOptionPane.ERROR_MESSAGE);
				}
				System.exit(0);
			} catch (EOFException e1) {

			} catch (IOException eout) {
				if (sprachmodus == 0) {
					JOptionPane.showMessageDialog(null,
							"Lesefehler in Benutzerdatei \"user.dat\"\n"
									+ eout.getMessage(),
							"MERLIN - Fehlermeldung",
							JOptionPane.ERROR_MESSAGE);
				}
				if (sprachmodus == 1) {
					JOptionPane.showMessageDialog(null,
							"read - error in userfile \"user.dat\"\n"
									+ eout.getMessage(), "MERLIN - Errormessage",
							JOptionPane.ERROR_MESSAGE);
				}
				System.exit(0);
			}
			// country is cleared before ober.dat is read, so a file without country data leads to
			// the system-based choice below.
			country = "";
			try (FileInputStream filein = new FileInputStream(new File("ini/ober.dat"));
					ObjectInputStream input = new ObjectInputStream(filein)) {
				currentLookAndFeel = input.readUTF();
				startLookAndFeel = currentLookAndFeel;
				seltheme = input.readInt();
				starttheme = seltheme;
				einmodus = input.readInt();
				starteinmodus = einmodus;
				sprachmodus = input.readInt();
				startsprache = sprachmodus;
				namenmodus0 = input.readBoolean();
				namenmodus1 = input.readBoolean();
				namenmodusstart1 = namenmodus1;
				namenmodusstart0 = namenmodus0;
				try {
					country = input.readUTF();
				} catch (Exception e1) {
					country = "";
				}
				try {
					namenmodus2 = input.readBoolean();
					namenmodusstart2 = namenmodus2;
					namenmodus3 = input.readBoolean();
					namenmodusstart3 = namenmodus3;
					namenmodus4 = input.readBoolean();
					namenmodusstart4 = namenmodus4;
				} catch (Exception e1) {

				}
			} catch (FileNotFoundException eout) {
				if (sprachmodus == 0) {
					JOptionPane
							.showMessageDialog(
									null,
									"Initialisierungsdatei \"ober.dat\" nicht gefunden\n"
											+ "Merlin wird mit den Standardeinstellungen gestartet.",
									"MERLIN - Fehlermeldung",
									JOptionPane.ERROR_MESSAGE);
				}
				if (sprachmodus == 1) {
					JOptionPane.showMessageDialog(null,
							"cant find initialisiationfile \"ober.dat\"\n"
									+ "Merlin starts with standardoptions",
							"MERLIN - Errormessage", JOptionPane.ERROR_MESSAGE);
				}
			} catch (EOFException e1) {

			} catch (IOException ioe) {
				if (sprachmodus == 0) {
					JOptionPane
							.showMessageDialog(
									null,
									"Lesefehler Einstellungsdatei\n"
											+ "Merlin wird mit den Standardeinstellungen gestartet.\n"
											+ ioe.getMessage(),
									"MERLIN Fehlermeldung",
									JOptionPane.ERROR_MESSAGE);
				}
				if (sprachmodus == 1) {
					JOptionPane
							.showMessageDialog(
									null,
									"read - error in initialisationfile \"ober.dat\"\n"
											+ "Merlin starts with standardoptions\n"
											+ ioe.getMessage(),
									"MERLIN - Errormessage",
									JOptionPane.ERROR_MESSAGE);
				}
			}
			System.out.println("Land gelsesen: (" + country + ")");
			// An empty country, or one longer than two characters, is chosen from the system: AT
			// gives German, CH German or French by language, LI German, LU German, English or
			// French; otherwise English gives GB, French gives FR, and anything else gives DE.
			if (country.equals("") || country.length() > 2) {
				if (System.getProperty("user.country").equals("AT")) {
					country = "AT";
					sprachmodus = 0;
					Locale.setDefault(new Locale("de", "AT"));
				} else {
					if(System.getProperty("user.country").equals("CH")){
						country = "CH";
						sprachmodus = 0;
						if (System.getProperty("user.language").equals("fr")) {
							sprachmodus = 2;
							Locale.setDefault(new Locale("fr", "CH"));
						} else {
							Locale.setDefault(new Locale("de", "CH"));
						}
					} else {
						if(System.getProperty("user.country").equals("LI")){
							country = "LI";
							sprachmodus = 0;
							Locale.setDefault(new Locale("de", "LI"));
						} else {
							if(System.getProperty("user.country").equals("LU")){
								country = "LU";
								sprachmodus = 0;
								if (System.getProperty("user.language").equals("en")) {
									sprachmodus = 1;
									Locale.setDefault(new Locale("de", "LU"));
								}
								if (System.getProperty("user.language").equals("fr")) {
									sprachmodus = 2;
									Locale.setDefault(new Locale("fr", "FR"));
								}
							} else {
					if (System.getProperty("user.language").equals("en")) {
						sprachmodus = 1;
						country = "GB";
						Locale.setDefault(new Locale("en", "GB"));
					} else {
						if (System.getProperty("user.language").equals("fr")) {
							sprachmodus = 2;
							country = "FR";
							Locale.setDefault(new Locale("fr", "FR"));
						} else {
							country = "DE";
							sprachmodus = 0;
							Locale.setDefault(new Locale("de", "DE"));
						}
							}
						}
					}
				}
			}
			}
			startcountry = country;
			// Lesen der Sprach-Dateien:
			SpracheProperties sp = new SpracheProperties(this);
			InputStream stream;
			// Loads ini/De.ein, ini/En.ein or ini/Fr.ein by sprachmodus; a missing file keeps the
			// built-in texts.
			try {
				stream = new FileInputStream("ini/"
						+ sprache[sprachmodus].substring(0, 2) + ".ein");
				sp.loadProperties(stream);

			} catch (FileNotFoundException e1) {

			}
		} else {

			// Demo installations keep the trial start in user.dat. reg.dll begins with two version
			// bytes; when they differ from this version, or the file is missing, it is rewritten
			// and instaldat reset, so the trial starts again after an update.
			if (demo) {
				// Demo-Version
				if (userf.exists()) {

					// bestehender Test lesen
					try {
						try (FileInputStream filein = new FileInputStream(userf);
								ObjectInputStream input = new ObjectInputStream(filein)) {
							instaldat = (Date) input.readObject();
						}
						// REG-DLL
						boolean vneu = false;
						File stream = new File("ini/reg.dll");
						if (stream.exists()) {
							try (FileInputStream streamin = new FileInputStream(stream)) {
								int a = streamin.read();
								int b = streamin.read();
								if (a != versiona || b != versionb) {
									vneu  = true;
									JOptionPane.showMessageDialog(null,
											"Es wurde ein Merlin-Update installiert\nDie 30-Tage-Testzeit beginnt neu",
											"MERLIN Fehlermeldung",
											JOptionPane.ERROR_MESSAGE);		
								}
							} catch (IOException e1) {

							}
						} else {
							vneu = true;
						}
						if (vneu) {
							try (FileOutputStream streamout = new FileOutputStream(stream)) {
								Random rt = new Random();
								streamout.write(versiona);
								streamout.write(versionb);
								// Writes 100 blocks of 190 to 209 random bytes (200 + 0..19 - 10),
								// each followed by a newline, after the two version bytes.
								for (int j = 0; j < 100; j++) {
									byte[] lbb = new byte[200
											+ rt.nextInt(20) - 10];
									rt.nextBytes(lbb);
									streamout.write(lbb);

									String lfstr = "\n";
									byte[] lfb = lfstr.getBytes();
									streamout.write(lfb);
								}
							} catch (IOException ioe) {
								if (sprachmodus == 0) {
									JOptionPane
											.showMessageDialog(
													null,
													"Initialisierungsfehler\n"
															+ ioe.getMessage(),
													"MERLIN Fehlermeldung",
													JOptionPane.ERROR_MESSAGE);
								}
								if (sprachmodus == 1) {
									JOptionPane
											.showMessageDialog(
													null,
													"Error while Initialisation\n"
															+ ioe.getMessage(),
													"MERLIN Demoversion",
													JOptionPane.INFORMATION_MESSAGE);
								}
								System.exit(0);
							}
							// Ende REG-DLL

							instaldat = new Date();
							writeuserdat(userf);
						}
					} catch (FileNotFoundException eout) {
						if (sprachmodus == 0) {
							JOptionPane.showMessageDialog(null,
									"Benutzerdatei \"user.dat\" nicht gefunden\n"
											+ eout.getMessage(),
									"MERLIN - Fehlermeldung",
									JOptionPane.ERROR_MESSAGE);
						}
						if (sprachmodus == 1) {
							JOptionPane.showMessageDialog(null,
									"cant find userfile \"user.dat\"\n"
											+ eout.getMessage(),
									"MERLIN - Errormessage",
									JOptionPane.ERROR_MESSAGE);
						}
						System.exit(0);
					} catch (ClassNotFoundException cf) {
						if (sprachmodus == 0) {
							JOptionPane.showMessageDialog(null,
									"Fehlerhafte Benutzerdatei: \"user.dat\"\n"
											+ cf.getMessage(),
									"MERLIN - Fehlermeldung",
									JOptionPane.ERROR_MESSAGE);
						}
						if (sprachmodus == 1) {
							JOptionPane.showMessageDialog(null,
									"error in userfile \"user.dat\"\n"
											+ cf.getMessage(),
									"MERLIN - Errormessage",
									JOptionPane.ERROR_MESSAGE);
						}
						System.exit(0);
					} catch (EOFException e1) {

					} catch (IOException eout) {
						if (sprachmodus == 0) {
							JOptionPane
									.showMessageDialog(
											null,
											"Lesefehler in Benutzerdatei \"user.dat\"\n"
													+ eout.getMessage(),
											"MERLIN - Fehlermeldung",
											JOptionPane.ERROR_MESSAGE);
						}
						if (sprachmodus == 1) {
							JOptionPane.showMessageDialog(null,
									"read - error in userfile \"user.dat\"\n"
											+ eout.getMessage(),
									"MERLIN - Errormessage",
									JOptionPane.ERROR_MESSAGE);
						}
						System.exit(0);
					}
					// bestehende Datei lesen (all fields writeoberdat writes, as for an installed version)
					try (FileInputStream filein = new FileInputStream(new File("ini/ober.dat"));
							ObjectInputStream input = new ObjectInputStream(filein)) {
						currentLookAndFeel = input.readUTF();
						startLookAndFeel = currentLookAndFeel;
						seltheme = input.readInt();
						starttheme = seltheme;
						einmodus = input.readInt();
						starteinmodus = einmodus;
						sprachmodus = input.readInt();
						startsprache = sprachmodus;
						namenmodus0 = input.readBoolean();
						namenmodus1 = input.readBoolean();
						namenmodusstart1 = namenmodus1;
						namenmodusstart0 = namenmodus0;
						try {
							country = input.readUTF();
						} catch (Exception e1) {
							country = "";
						}
						try {
							namenmodus2 = input.readBoolean();
							namenmodusstart2 = namenmodus2;
							namenmodus3 = input.readBoolean();
							namenmodusstart3 = namenmodus3;
							namenmodus4 = input.readBoolean();
							namenmodusstart4 = namenmodus4;
						} catch (Exception e1) {

						}
					} catch (FileNotFoundException eout) {
						if (sprachmodus == 0) {
							JOptionPane
									.showMessageDialog(
											null,
											"Initialisierungsdatei \"ober.dat\" nicht gefunden\n"
													+ "Merlin wird mit den Standardeinstellungen gestartet.",
											"MERLIN - Fehlermeldung",
											JOptionPane.ERROR_MESSAGE);
						}
						if (sprachmodus == 1) {
							JOptionPane
									.showMessageDialog(
											null,
											"cant find initialisiationfile \"ober.dat\"\n"
													+ "Merlin starts with standardoptions",
											"MERLIN - Errormessage",
											JOptionPane.ERROR_MESSAGE);
						}
					} catch (EOFException e1) {

					} catch (IOException ioe) {
						if (sprachmodus == 0) {
							JOptionPane
									.showMessageDialog(
											null,
											"Lesefehler Einstellungsdatei\n"
													+ "Merlin wird mit den Standardeinstellungen gestartet.\n"
													+ ioe.getMessage(),
											"MERLIN Fehlermeldung",
											JOptionPane.ERROR_MESSAGE);
						}
						if (sprachmodus == 1) {
							JOptionPane
									.showMessageDialog(
											null,
											"read - error in initialisationfile \"ober.dat\"\n"
													+ "Merlin starts with standardoptions\n"
													+ ioe.getMessage(),
											"MERLIN - Errormessage",
											JOptionPane.ERROR_MESSAGE);
						}
					}
					SpracheProperties sp = new SpracheProperties(this);
					InputStream stream;
					try {
						stream = new FileInputStream("ini/"
								+ sprache[sprachmodus].substring(0, 2) + ".ein");
						sp.loadProperties(stream);

					} catch (FileNotFoundException e1) {

					}
				} else {
					// REG-DLL
					File stream = new File("ini/reg.dll");
					try (FileOutputStream streamout = new FileOutputStream(stream)) {
						Random rt = new Random();
						streamout.write(versiona);
						streamout.write(versionb);
						for (int j = 0; j < 100; j++) {
							byte[] lbb = new byte[200 + rt.nextInt(20) - 10];
							rt.nextBytes(lbb);
							streamout.write(lbb);

							String lfstr = "\n";
							byte[] lfb = lfstr.getBytes();
							streamout.write(lfb);
						}
					} catch (IOException ioe) {
						if (sprachmodus == 0) {
							JOptionPane
									.showMessageDialog(
											null,
											"Initialisierungsfehler\n"
													+ ioe.getMessage(),
											"MERLIN Fehlermeldung",
											JOptionPane.ERROR_MESSAGE);
						}
						if (sprachmodus == 1) {
							JOptionPane.showMessageDialog(null,
									"Error while Initialisation\n"
											+ ioe.getMessage(),
									"MERLIN Demoversion",
									JOptionPane.INFORMATION_MESSAGE);
						}
						System.exit(0);
					}
					// Ende REG-DLL

					instaldat = new Date();
					writeuserdat(userf);
					writeoberdat();
				}
			} else {

				// Seriennummernabfrage mit JDialog
				final JDialog dialog = new JDialog();

				// Modal setup dialog for licensed installations without a complete user.dat:
				// registration number, license holder and club, plus a club number for AT. Cancel
				// ends the program.
				JPanel lp = new JPanel();
				GridBagLayout gridbag = new GridBagLayout();
				GridBagConstraints c = new GridBagConstraints();
				lp.setLayout(gridbag);
				JLabel lizordl = new JLabel("Lizenznehmer");
				JLabel serordl = new JLabel("Registriernummer");
				JLabel serord2l = new JLabel("\"Vereinsnummer\"");
				ErgebnisField snrnr = new ErgebnisField(-1, 10, 0);
				ErgebnisField snrnr2 = new ErgebnisField(-1, 3, 0);
				final JTextField liz = new JTextField("", 10);
				final JTextField cltf;
				JLabel clordl = new JLabel("für Club");
				cltf = new JTextField("", 10);

				c.gridx = 0;
				c.gridy = 0;
				c.insets = new Insets(10, 10, 0, 0);
				gridbag.setConstraints(serordl, c);
				lp.add(serordl);
				c.gridx = 1;
				c.gridy = 0;
				gridbag.setConstraints(snrnr, c);
				lp.add(snrnr);
				if (country.equals("AT")) {
					c.gridx = 0;
					c.gridy = 1;
					c.insets = new Insets(10, 10, 0, 0);
					gridbag.setConstraints(serord2l, c);
					lp.add(serord2l);
					c.gridx = 1;
					c.gridy = 1;
					gridbag.setConstraints(snrnr2, c);
					lp.add(snrnr2);
				}
				c.gridx = 0;
				c.gridy = 2;
				c.insets = new Insets(10, 10, 0, 0);
				gridbag.setConstraints(lizordl, c);
				lp.add(lizordl);
				c.gridx = 1;
				c.gridy = 2;
				gridbag.setConstraints(liz, c);
				lp.add(liz);
				c.gridx = 0;
				c.gridy = 3;
				c.insets = new Insets(10, 10, 0, 0);
				gridbag.setConstraints(clordl, c);
				lp.add(clordl);
				c.gridx = 1;
				c.gridy = 3;
				gridbag.setConstraints(cltf, c);
				lp.add(cltf);

				JPanel bp = new JPanel();
				bp.setLayout(new java.awt.GridLayout(0, 2));
				Button bu = new Button();
				bu.okbutton.setToolTipText("Eingaben übernehmen");
				bu.cancelbutton.setToolTipText("Installation abbrechen");
				bu.cancelbutton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						dialog.dispose();
						System.exit(0);
					}
				});
				// Grosse Reg-Nr Version:
				bu.okbutton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {

						club = cltf.getText();
						lizenz = liz.getText();

						// A value of -1 is treated as "nothing entered" in the checks below.
						int snt = snrnr.getValue();
						int snt2 = snrnr2.getValue();
						boolean okflag = true;

						if (lizenz.length() == 0) {
							liz.requestFocus();
							JOptionPane.showMessageDialog(null,
									"Bitte Benutzer eingeben",
									"MERLIN SETUP Fehlermeldung",
									JOptionPane.INFORMATION_MESSAGE);
							okflag = false;
						}
						if (okflag && snt == -1) {
							snrnr.requestFocus();
							JOptionPane.showMessageDialog(null,
									"Bitte Registriernummer eingeben",
									"MERLIN SETUP Fehlermeldung",
									JOptionPane.INFORMATION_MESSAGE);
							okflag = false;
						}
						// The entered registration number must equal regnr from merlin.dat.
						if (okflag && snt != -1
								&& regnr != snt) {
							snrnr.requestFocus();
							JOptionPane.showMessageDialog(null,
									"Ungültige Registriernummer",
									"MERLIN SETUP Fehlermeldung",
									JOptionPane.WARNING_MESSAGE);
							okflag = false;
						}
						if (country.equals("AT")) {
							if (okflag && snt2 == -1) {
								snrnr2.requestFocus();
								JOptionPane.showMessageDialog(null,
										"Bitte \"Vereinsnummer\" eingeben",
										"MERLIN SETUP Fehlermeldung",
										JOptionPane.INFORMATION_MESSAGE);
								okflag = false;
							}
							// The AT club number must be at most 99 and is added to randomstart:
							// 500 plus 7 gives 507.
							if (okflag && snt2 != -1) {
								if (99 < snt2) {
									snrnr2.requestFocus();
									JOptionPane.showMessageDialog(null,
											"Ungültige \"Vereinsnummer\"",
											"MERLIN SETUP Fehlermeldung",
											JOptionPane.WARNING_MESSAGE);
									okflag = false;
								} else {
									randomstart = randomstart + snt2;
								}
							}
						}
						// On success the user files are written and the dialog closes, which ends
						// the modal wait.
						if (okflag) {
							regfl = false;
							dialog.dispose();
							instaldat = new Date();
							writeuserdat(userf);
							writeoberdat();
						}
					}
				});
				// Ende Reg-Nr Version
				bp.add(bu.okbutton);
				bp.add(bu.cancelbutton);
				c.gridx = 0;
				c.gridy = 4;
				c.gridwidth = 2;
				gridbag.setConstraints(bp, c);
				lp.add(bp);

				dialog.setContentPane(lp);
				dialog.setModal(true);
				dialog.setTitle("Merlin - Startabfrage");
				dialog.pack();
				dialog.setLocationRelativeTo(null);
				dialog.setVisible(true);

			}
			// Makes the homepage folder absolute: "/homepage" becomes the working folder plus
			// "/homepage".
			homepageordner = System.getProperty("user.dir") + homepageordner;

			mein = new MerlinEin();
			dein = new DruckEin();
			ReadEin rein = new ReadEin();
			ReinEin stein = new ReinEin();
			merlinVor = new VorEin();
			mein.club = club;
			mein.turnierordner = turnierordner;
			mein.jahresordner = jahresordner;
			mein.namendatei = namendatei;
			mein.ergebnisordner = ergebnisordner;
			mein.seedingordner = seedingordner;
			mein.homepageordner = homepageordner;
			mein.hintergrundbild = hintergrundbild;
			mein.hintergrundfarbe = hintergrundfarbe;
			mein.hintergrundtabelle = hintergrundtabelle;
			mein.javascript = javascript;
			mein.textformate = textformate;
			mein.datan1 = "merlin1.anh";
			mein.datan2 = "merlin2.anh";
			mein.datan3 = "frame.anh";
			mein.datan4 = "home2.anh";
			mein.datan5 = "boardzettel.anh";
			mein.turniernamen = turniernamen;
			mein.turniervorgaben = turniervorgaben;
			// Club-spezifische Starteinstellungen
			if (club.indexOf("Bielefeld") > 0) {
				startinf = "bielefeld.ein";
				try {
					if (new File("namen/bielefeld.ein").exists()) {
						mein = mprop.loadProperties(new FileInputStream(
								"namen/bielefeld.ein"));
					}
				} catch (IOException e1) {

				}
				mein.homepageordner = homepageordner;
				try {
					mprop.speicherProperties(new FileOutputStream(home
							+ "/namen/" + startinf), mein);
				} catch (IOException e1) {

				}
			} else {
				if (club.indexOf("Minden") > 0) {
					startinf = "minden.ein";
					try {
						if (new File("namen/minden.ein").exists()) {
							mein = mprop.loadProperties(new FileInputStream(
									"namen/minden.ein"));
						}
					} catch (IOException e1) {

					}
					mein.homepageordner = homepageordner;
					try {
						mprop.speicherProperties(new FileOutputStream(home
								+ "/namen/" + startinf), mein);
					} catch (IOException e1) {

					}
				}
			}

			// FirstBuild:
			mein.firstbuild = build;
			rein.readfirst = false;
			stein.firstbuild = build;

			startdruck = "druck.ein";
			mein.druckpro = startdruck;

			mein.vorein = vorein;

			// Druckeinstellungen:
			for (int i = 0; i < 14; i++) {
				dein.fontname[i] = "Arial";
				dein.fontstil[i] = Font.PLAIN;
				dein.fontgroesse[i] = 12;
			}
			dein.fontstil[0] = Font.BOLD;
			dein.fontstil[1] = Font.BOLD;
			dein.fontstil[5] = Font.BOLD;
			dein.fontstil[6] = Font.BOLD;
			dein.fontstil[9] = Font.BOLD;
			dein.fontstil[10] = Font.BOLD;
			dein.fontstil[13] = Font.ITALIC | Font.PLAIN;
			dein.fontgroesse[0] = 14;
			dein.fontgroesse[5] = 14;
			dein.fontgroesse[9] = 14;
			dein.fontgroesse[13] = 10;
			dein.randoben = 43;
			dein.randlinks = 71;
			dein.randunten = 28;
			dein.randrechts = 28;

			dein.zeilenabstand[0] = -1;
			dein.zeilenabstand[1] = 2;
			dein.zeilenabstand[2] = 0;
			dein.zeilenabstand[3] = -1;
			dein.ausgabe = 7;

			// Namen-Verzeichnis erstellen
			home = System.getProperty("user.dir");
			File dirfile = new File(home + "/namen");
			dirfile.mkdir();

			// Einstellungen speichern
			try {
				// Default files are written only when missing, so existing profiles and print
				// settings survive.
				if (!new File(home + "/namen/" + startinf).exists()) {
					if (new File(home + "/ini/" + startinf).exists()) {
						mein = mprop.loadProperties(new FileInputStream("ini/"
								+ startinf));
					}
					mprop.speicherProperties(new FileOutputStream(home + "/namen/"
							+ startinf), mein);
				}
				if (!new File(home + "/ini/" + startdruck).exists()) {
					dprop.speicherProperties(new FileOutputStream(home + "/ini/"
							+ startdruck), dein);
				}
				if (!new File(home + "/ini/readfirst.ein")
						.exists()) {
					rprop.speicherProperties(new FileOutputStream(home
							+ "/ini/readfirst.ein"), rein);
				}
				if (!new File(home + "/ini/startfirst.ein")
						.exists()) {
					stprop.speicherProperties(new FileOutputStream(home
							+ "/ini/startfirst.ein"), stein);
				}
			} catch (IOException e1) {

			}
			// Creates namen/merlin.namen with the club name, unless it exists or the bielefeld.ein
			// profile is in use.
			if (!startinf.equals("bielefeld.ein")) {
				String dateiname = "merlin.namen";

				// Clubliste anlegen (!)
				File nf = new File(home + "/namen/" + dateiname);
				if (!nf.exists()) {
					ClubListe adl = new ClubListe(this);
					adl.clubdat.name = club;
					adl.speicherdatei(nf);
				}
			}

		}

		// Vorgabendateien ?
		try {
			mein = new MerlinEin();
			// ladestart is an array so that the dialog listener can set the chosen name.
			String[] ladestart = new String[1];
			ladestart[0] = startinf;
			// A profile still in ini/ is moved to namen/. When startinf is blank, "auswahl" or
			// missing, the user picks: no profile writes merlin.ein from the defaults, one is
			// taken directly, several open a modal choice.
			if (new File(home + "/namen/" + startinf).exists()) {
				// OK
			} else {
				if (new File(home + "/ini/" + startinf).exists()) {
					new File(home + "/ini/" + startinf).renameTo(new File(home
							+ "/namen/" + startinf));
				}
			}
			if (startinf.trim().length() == 0
					|| startinf.toLowerCase().equals("auswahl")
					|| !new File(home + "/namen/" + startinf).exists()) {
				// Startabfrage
				TurnierFilter filter = new TurnierFilter("ein",
						"Programmeinstellungen");
				File namedir = new File(home + "/namen");
				File[] startfiles = namedir.listFiles();
				final JComboBox cob0 = new JComboBox();
				MerlinEin meinh;
				Vector filesv = new Vector();
				for (int i = 0; i < startfiles.length; i++) {
					if (startfiles[i].isFile() && filter.accept(startfiles[i])) {
						meinh = mprop.loadProperties(new FileInputStream(
								startfiles[i]));
						filesv.add(startfiles[i]);
						cob0.addItem(meinh.club + " ("
								+ startfiles[i].getName() + ")");
					}
				}
				if (filesv.isEmpty()) {
					mein.club = club;
					mein.turnierordner = turnierordner;
					mein.jahresordner = jahresordner;
					mein.namendatei = namendatei;
					mein.seedingordner = seedingordner;
					mein.ergebnisordner = ergebnisordner;
					mein.homepageordner = homepageordner;
					mein.hintergrundbild = hintergrundbild;
					mein.hintergrundfarbe = hintergrundfarbe;
					mein.hintergrundtabelle = hintergrundtabelle;
					mein.javascript = javascript;
					mein.textformate = textformate;
					mein.datan1 = "merlin1.anh";
					mein.datan2 = "merlin2.anh";
					mein.datan3 = "frame.anh";
					mein.datan4 = "home2.anh";
					mein.datan5 = "boardzettel.anh";
					mein.turniernamen = turniernamen;
					mein.turniervorgaben = turniervorgaben;
					startinf = "merlin.ein";

					mprop.speicherProperties(new FileOutputStream(home + "/namen/"
							+ startinf), mein);
					ladestart[0] = "merlin.ein";
				}
				if (filesv.size() == 1) {
					ladestart[0] = ((File) filesv.elementAt(0)).getName();
				}
				if (filesv.size() > 1) {
					final JDialog dia = new JDialog();
					dia.setTitle("Starteinstellungen auswählen");
					dia.setModal(true);
					Container c0 = dia.getContentPane();
					JPanel p0 = new JPanel(), p1 = new JPanel();
					p0.setLayout(new javax.swing.BoxLayout(p0,
							javax.swing.BoxLayout.Y_AXIS));
					JLabel l0 = new JLabel("Starteinstellungen auswählen:");
					p1.add(l0);
					p1.add(cob0);
					c0.add(p0);
					Button b = new Button();
					b.okbutton.addActionListener(new ActionListener() {
						@Override
            public void actionPerformed(ActionEvent e) {
							int startint = cob0.getSelectedIndex();
							ladestart[0] = ((File) filesv.elementAt(startint))
									.getName();
							dia.dispose();
						}
					});
					p0.add(p1);
					p0.add(b.okbutton);
					dia.pack();
					dia.setLocationRelativeTo(null);
					dia.setVisible(true);
				}
			}
			// Copies the chosen profile into the fields; an IOException anywhere in this block
			// keeps the earlier values.
			mein = mprop.loadProperties(new FileInputStream("namen/"
					+ ladestart[0]));
			aktinf = ladestart[0];
			club = mein.club;
			turnierordner = mein.turnierordner;
			jahresordner = mein.jahresordner;
			ergebnisordner = mein.ergebnisordner;
			homepageordner = mein.homepageordner;
			seedingordner = mein.seedingordner;
			namendatei = mein.namendatei;
			hintergrundbild = mein.hintergrundbild;
			hintergrundfarbe = mein.hintergrundfarbe;
			hintergrundtabelle = mein.hintergrundtabelle;
			javascript = mein.javascript;
			textformate = mein.textformate;
			datanh[0] = mein.datan1;
			datanh[1] = mein.datan2;
			datanh[2] = mein.datan3;
			datanh[3] = mein.datan4;
			datanh[4] = mein.datan5;
			turniernamen = mein.turniernamen;
			turniervorgaben = mein.turniervorgaben;
			startdruck = mein.druckpro;
			firstbuild = mein.firstbuild;

			vorein = mein.vorein;

			// A missing name file other than merlin.namen falls back to merlin.namen with a
			// warning.
			if (!new File("namen/" + namendatei).exists()) {
				if (!namendatei.equals("merlin.namen")) {
					JOptionPane.showMessageDialog(null,
							"Angegebene Namensdatei " + namendatei
									+ " nicht gefunden, \n"
									+ " setze Defaultwert: merlin.namen",
							"MERLIN SETUP Fehlermeldung",
							JOptionPane.WARNING_MESSAGE);
					namendatei = "merlin.namen";
				}
			}
		} catch (IOException e1) {

		}

		readfirst = true;
		try {
			ReadEin rein = rprop.loadProperties(new FileInputStream(home
					+ "/ini/readfirst.ein"));
			readfirst = rein.readfirst;
			warnmeld1ein = rein.warnmeld1;
		} catch (IOException e1) {

		}

		try {
			ReinEin stein = stprop.loadProperties(new FileInputStream(home
					+ "/ini/startfirst.ein"));
			firstbuild = stein.firstbuild;
			pcname = stein.rechnername;
			// COMPUTERNAME overrides the stored name when it is set and not empty.
			String hstr = System.getenv("COMPUTERNAME");
			if (hstr != null && !hstr.isEmpty())
				pcname = hstr;
		} catch (IOException e1) {
		}

		// Druckeinstellungen lesen
		try {
			dein = dprop.loadProperties(new FileInputStream(home + "/ini/"
					+ startdruck));

			// A print value "?" means "use the profile": the profile value is then written into
			// dein; any other value replaces the profile value. hintergrundfarbe "?" therefore
			// takes "ccffcc" from the profile.
			for (int i = 0; i < 30; i++) {
				fname[i] = dein.fontname[i];
				fstil[i] = dein.fontstil[i];
				fgros[i] = dein.fontgroesse[i];
			}
			fontcol[0] = dein.fontcol[0];
			fontcol[1] = dein.fontcol[1];
			ausgabemodus = dein.ausgabe;
			abstaende[0] = dein.zeilenabstand[0];
			abstaende[1] = dein.zeilenabstand[1];
			abstaende[2] = dein.zeilenabstand[2];
			abstaende[3] = dein.zeilenabstand[3];
			abstaende[4] = dein.spaltenabstand[0];
			abstaende[5] = dein.spaltenabstand[1];
			randoben = dein.randoben;
			randunten = dein.randunten;
			randlinks = dein.randlinks;
			randrechts = dein.randrechts;
			if (dein.hintergrundbild.equals("?")) {
				dein.hintergrundbild = hintergrundbild;
			} else {
				hintergrundbild = dein.hintergrundbild;
			}
			if (dein.hintergrundfarbe.equals("?")) {
				dein.hintergrundfarbe = hintergrundfarbe;
			} else {
				hintergrundfarbe = dein.hintergrundfarbe;
			}
			if (dein.hintergrundtabelle.equals("?")) {
				dein.hintergrundtabelle = hintergrundtabelle;
			} else {
				hintergrundtabelle = dein.hintergrundtabelle;
			}
			if (dein.javascript.equals("?")) {
				dein.javascript = javascript;
			} else {
				javascript = dein.javascript;
			}
			if (dein.textformate.equals("?")) {
				dein.textformate = textformate;
			} else {
				textformate = dein.textformate;
			}
			if (dein.datan2.equals("?")) {
				dein.datan2 = datanh[1];
			} else {
				datanh[1] = dein.datan2;
			}
			if (dein.datan3.equals("?")) {
				dein.datan3 = datanh[2];
			} else {
				datanh[2] = dein.datan3;
			}
			if (dein.datan4.equals("?")) {
				dein.datan4 = datanh[3];
			} else {
				datanh[3] = dein.datan4;
			}
			if (dein.datan5.equals("?")) {
				dein.datan5 = datanh[4];
			} else {
				datanh[4] = dein.datan5;
			}
		} catch (FileNotFoundException e1) {
			// Initialwerte starten
			dein = new DruckEin();
			for (int i = 0; i < 30; i++) {
				fname[i] = dein.fontname[i];
				fstil[i] = dein.fontstil[i];
				fgros[i] = dein.fontgroesse[i];
			}
			ausgabemodus = dein.ausgabe;
			fontcol[0] = dein.fontcol[0];
			fontcol[1] = dein.fontcol[1];
			abstaende[0] = dein.zeilenabstand[0];
			abstaende[1] = dein.zeilenabstand[1];
			abstaende[2] = dein.zeilenabstand[2];
			abstaende[3] = dein.zeilenabstand[3];
			abstaende[4] = dein.spaltenabstand[0];
			abstaende[5] = dein.spaltenabstand[1];
			randoben = dein.randoben;
			randunten = dein.randunten;
			randlinks = dein.randlinks;
			randrechts = dein.randrechts;
		}
		Properties cpprop = new Properties();
		try {
			if (new File(home + "/ini/cp.ein").exists()) {
				try (InputStream stream = new FileInputStream(home + "/ini/cp.ein") ) {
					cpprop.load(stream);
				}
			}
		} catch (IOException e1) {
			
		}
		// A missing key or file makes both CP flags false; the start copies let speicherlast
		// detect changes.
		cpmodus0 = Boolean.valueOf(cpprop.getProperty("erst", "false"))
				.booleanValue();
		cpmodus1 = Boolean.valueOf(cpprop.getProperty("zweit", "false"))
				.booleanValue();
		cpmodus0start = cpmodus0;
		cpmodus1start = cpmodus1;
		// Tischvorgabendatei wandeln
		File nf = new File("ini/tvor.dat");
		// One-time conversion of ini/tvora.dat to ini/tvor.dat. Each record holds five strings, an
		// entry count, a flag, a string, an int, a flag and then the entries. An empty third
		// string becomes the club name.
		if (!nf.exists()) {

			Vector turnierevorgabe = new Vector();
			try (FileInputStream filein0 = new FileInputStream(home + "/ini/tvora.dat");
					DataInputStream in0 = new DataInputStream(filein0)) {
				int anzturniere = in0.readInt();
				for (int i = 0; i < anzturniere; i++) {
					int start = 1;
					Object[] data1 = new Object[11];
					data1[0] = in0.readUTF();
					data1[1] = in0.readUTF();
					data1[2] = in0.readUTF();
					if (((String) data1[2]).length() == 0) {
						data1[2] = club;
					}
					data1[3] = in0.readUTF();
					data1[4] = in0.readUTF();
					int helpint1 = in0.readInt();
					data1[5] = helpint1;
					boolean helpbool1 = in0.readBoolean();
					data1[6] = helpbool1;
					if (helpbool1 == true) {
						start = 0;
					}
					String helpstr = in0.readUTF();
					data1[7] = helpstr;
					int helpint2 = in0.readInt();
					data1[8] = helpint2;
					boolean helpbool2 = in0.readBoolean();
					data1[9] = helpbool2;
					Vector klasse = new Vector();
					// The flag decides whether entries start at 0 or 1: count 3 gives entries 1 to
					// 3, or 0 to 3 with the flag, each labelled "Nr.: n".
					for (int index = start; index <= helpint1; index++) {
						Object[] data2 = new Object[12];
						data2[0] = "Nr.: " + index;
						data2[1] = in0.readUTF();
						data2[2] = in0.readInt();
						data2[3] = in0.readUTF();
						data2[4] = in0.readBoolean();
						data2[5] = in0.readInt();
						data2[6] = in0.readInt();
						data2[7] = in0.readUTF();
						data2[8] = in0.readInt();
						data2[9] = in0.readInt();
						data2[10] = in0.readInt();
						data2[11] = in0.readInt();
						klasse.addElement(data2);
					}
					data1[10] = klasse;
					turnierevorgabe.addElement(data1);
				}
			} catch (IOException eo) {
				JOptionPane.showMessageDialog(null,
						"Lesefehler Datei turva.dat\n" + eo.getMessage(),
						"MERLIN SETUP Fehlermeldung", JOptionPane.WARNING_MESSAGE);
			}

			// Vorgabendateien übernehmen
			try (FileOutputStream fileout0 = new FileOutputStream(home + "/ini/tvor.dat");
					DataOutputStream out = new DataOutputStream(fileout0)) {
				int anzt = turnierevorgabe.size();
				out.writeInt(anzt);
				for (int i = 0; i < anzt; i++) {
					Object[] data1 = (Object[]) turnierevorgabe.elementAt(i);
					String st0 = (String) data1[0];
					out.writeUTF(st0);
					String st1 = (String) data1[1];
					out.writeUTF(st1);
					String st2 = (String) data1[2];
					out.writeUTF(st2);
					String st3 = (String) data1[3];
					out.writeUTF(st3);
					String st4 = (String) data1[4];
					out.writeUTF(st4);
					Number n = (Number) data1[5];
					int help = n.intValue();
					out.writeInt(help);
					Boolean bool = (Boolean) data1[6];
					boolean b1 = bool.booleanValue();
					out.writeBoolean(b1);
					int start = 1;
					if (b1 == true) {
						start = 0;
					}
					st1 = (String) data1[7];
					out.writeUTF(st1);
					n = (Number) data1[8];
					int help2 = n.intValue();
					out.writeInt(help2);
					bool = (Boolean) data1[9];
					boolean b2 = bool.booleanValue();
					out.writeBoolean(b2);
					Vector helpv = (Vector) data1[10];
					// Written back in the same order; the entry index minus start is its position
					// in the vector.
					for (int index = start; index <= help; index++) {
						Object[] data2 = (Object[]) helpv.elementAt(index - start);
						st1 = (String) data2[1];
						out.writeUTF(st1);
						n = (Number) data2[2];
						int help1 = n.intValue();
						out.writeInt(help1);
						st1 = (String) data2[3];
						out.writeUTF(st1);
						bool = (Boolean) data2[4];
						b1 = bool.booleanValue();
						out.writeBoolean(b1);
						n = (Number) data2[5];
						help1 = n.intValue();
						out.writeInt(help1);
						n = (Number) data2[6];
						help1 = n.intValue();
						out.writeInt(help1);
						st1 = (String) data2[7];
						out.writeUTF(st1);
						n = (Number) data2[8];
						help1 = n.intValue();
						out.writeInt(help1);
						n = (Number) data2[9];
						help1 = n.intValue();
						out.writeInt(help1);
						n = (Number) data2[10];
						help1 = n.intValue();
						out.writeInt(help1);
						n = (Number) data2[11];
						help1 = n.intValue();
						out.writeInt(help1);
					}
				}
			} catch (IOException e1) {
				JOptionPane.showMessageDialog(null,
						"Schreibfehler Datei turv.dat\n" + e1.getMessage(),
						"MERLIN SETUP Fehlermeldung", JOptionPane.WARNING_MESSAGE);
			}
		}
		// Textdateien wandeln
		nf = new File("ini/text.dat");
		// One-time conversion of texta.dat into text.dat: a count followed by extension and
		// description pairs, the format the delete action reads.
		if (!nf.exists()) {

			Vector exten = new Vector();
			try (FileInputStream filein1 = new FileInputStream(home + "/ini/texta.dat");
					DataInputStream in1 = new DataInputStream(filein1)) {
				int anzt = in1.readInt();
				for (int i = 0; i < anzt; i++) {
					Object[] helpob = new Object[2];
					helpob[0] = in1.readUTF();
					helpob[1] = in1.readUTF();
					exten.addElement(helpob);
				}
			} catch (IOException io) {
				JOptionPane.showMessageDialog(null,
						"Lesefehler Datei texta.dat\n" + io.getMessage(),
						"MERLIN SETUP Fehlermeldung", JOptionPane.WARNING_MESSAGE);
			}

			// Text.dat übernehmen
			int anzt = exten.size();
			try (FileOutputStream fileout0 = new FileOutputStream(home + "/ini/text.dat");
					DataOutputStream out = new DataOutputStream(fileout0)) {
				out.writeInt(anzt);
				Object[] helpob;
				String st0, st1;
				for (int i = 0; i < anzt; i++) {
					helpob = (Object[]) exten.elementAt(i);
					st0 = (String) helpob[0];
					out.writeUTF(st0);
					st1 = (String) helpob[1];
					out.writeUTF(st1);
				}
			} catch (IOException e1) {
				JOptionPane.showMessageDialog(null,
						"Schreibfehler Datei turva.dat\n" + e1.getMessage(),
						"MERLIN SETUP Fehlermeldung", JOptionPane.WARNING_MESSAGE);
			}
		}

		try {
			// A theme index of 10 or more uses the Ocean theme. A missing look-and-feel class
			// falls back to Metal; other errors end the program.
			if (seltheme < themes.length) {
				MetalLookAndFeel.setCurrentTheme(themes[seltheme]);
				UIManager.setLookAndFeel(currentLookAndFeel);
			} else {
				MetalLookAndFeel.setCurrentTheme(themes0);
				UIManager.setLookAndFeel(currentLookAndFeel);
			}
		} catch (UnsupportedLookAndFeelException e1) {
			System.exit(0);
		} catch (IllegalAccessException e1) {
			System.exit(0);
		} catch (ClassNotFoundException e1) {
			// a look and feel saved on another system (Windows, Mac) is missing here: Metal
			System.out.println("Look and Feel " + currentLookAndFeel + " nicht vorhanden, Metal wird verwendet");
			currentLookAndFeel = metal;
			startLookAndFeel = metal;
			try {
				UIManager.setLookAndFeel(metal);
			} catch (Exception e2) {
				System.exit(0);
			}
		} catch (InstantiationException e1) {
			System.exit(0);
		} catch (Exception e1) {
			System.exit(0);
		}

		// Allgemeine Initialisierung
		switch (prgversion) {
		// About texts per edition, German in [0] and English in [1]; edition 0 also sets
		// maxdeftische to 8.
		case 0: {
			ABOUTMSG[0] = "Merlin Personal-Edition" + "\nVersion: "
					+ versiona + "." + versionb + versionc + " \nBuild: "
					+ build
					+ " \n \nEin Programm zum Auswerten von Bridge-Turnieren "
					+ "\nIndividual- und Paarturniere\n";
			ABOUTMSG[1] = "Merlin Personal-Edition" + "\nVersion: "
					+ versiona + "." + versionb + versionc + " \nBuild: "
					+ build
					+ " \n \nScoreprogram for Bridgeevents "
					+ "\nIndividual- und Pairevents\n";
			maxdeftische = 8;

			break;
		}
		case 1: {
			ABOUTMSG[0] = "Merlin Standard-Edition" + "\nVersion: "
					+ versiona + "." + versionb + versionc + " \nBuild: "
					+ build
					+ " \n \nEin Programm zum Auswerten von Bridge-Turnieren "
					+ "\nIndividual- und Paarturniere\n"
					+ "\nClubpunkt- und Mitgliederverwaltung \n";
			ABOUTMSG[1] = "Merlin Standard-Edition" + "\nVersion: "
					+ versiona + "." + versionb + versionc + " \nBuild: "
					+ build + " \n \nScoreprogram for Bridgeevents "
					+ "\nIndividual- and Pairevents\n";
			break;
		}
		case 2: {
			if (seriennr % 100 == 3) {
				ABOUTMSG[0] = "Merlin Premium-Edition \"BM\""
				+ "\nVersion: " + versiona + "." + versionb + versionc
				+ " \nBuild: " + build
				+ " \n \nEin Programm zum Auswerten und Verwalten "
				+ "von Bridge-Turnieren \nIndividual-, Paar- und Teamturniere "
				+ "\nClubpunkt- und Mitgliederverwaltung \nKommunikation mit BridgeMates\n";
			ABOUTMSG[1] = "Merlin Premium-Edition" + "\nVersion: "
					+ versiona + "." + versionb + versionc + " \nBuild: "
					+ build + " \n \nScoreprogram for Bridgeevents "
					+ "\nIndividual-, Pair- and Teamevents\n";

			} else {
				ABOUTMSG[0] = "Merlin Premium-Edition" + "\nVersion: "
						+ versiona + "." + versionb + versionc + " \nBuild: "
						+ build
						+ " \n \nEin Programm zum Auswerten und Verwalten "
						+ "von Bridge-Turnieren \nIndividual-, Paar- und Teamturniere "
						+ "\nClubpunkt- und Mitgliederverwaltung \n ";
				ABOUTMSG[1] = "Merlin Premium-Edition" + "\nVersion: "
						+ versiona + "." + versionb + versionc + " \nBuild: "
						+ build + " \n \nScoreprogram for Bridgeevents "
						+ "\nIndividual-, Pair- and Teamevents\n";
			}
			maxdeftische = 0;
			break;
		}
		case 3: {
			ABOUTMSG[0] = "Merlin Korrektur-Edition" + "\nVersion: "
					+ versiona + "." + versionb + versionc + " \nBuild: "
					+ build
					+ " \n \nEin Programm zum Auswerten und Verwalten "
					+ "von Bridge-Turnieren \nIndividual-, Paar- und Teamturniere "
					+ "\nClubpunkt- und Mitgliederverwaltung \n ";
			ABOUTMSG[1] = "Merlin Korrektion-Edition" + "\nVersion: "
					+ versiona + "." + versionb + versionc + " \nBuild: "
					+ build + " \n \nScoreprogram for Bridgeevents "
					+ "\nIndividual-, Pair- and Teamevents\n";
			break;
		}
		case 4: {
			ABOUTMSG[0] = "Merlin Sonder-Edition Simultanturniere" + "\nVersion: "
					+ versiona + "." + versionb + versionc + " \nBuild: "
					+ build
					+ " \n \nEin Programm zum Auswerten und Verwalten "
					+ "von Bridge-Simultan-Turnieren des Spielbezirks Nordtal\n ";
			ABOUTMSG[1] = "Merlin Special-Edition Simultanevents" + "\nVersion: "
					+ versiona + "." + versionb + versionc + " \nBuild: "
					+ build + " \n \nScoreprogram for Simultanevents (Spielbezirk Nordtal)\n";
			break;
		}
		}
		ABOUTMSG[0] += "\nDouble Dummy Solver by Bo Haglund" + "\nSeeding by Hans van Staveren\n";
		ABOUTMSG[1] += "\nDouble Dummy Solver by Bo Haglund" + "\nSeeding by Hans van Staveren\n";
		// The trial end shown is 61 days after instaldat; the check below ends the program when
		// instaldat lies more than 61 days before today.
		if (demo) {
			GregorianCalendar testcal = new GregorianCalendar();
			testcal.setTime(instaldat);
			testcal.add(GregorianCalendar.DATE, 61);
			ABOUTMSG[0] += "\n30-Tage Test-Version"
					+ " \nDie Testzeit endet am: "
					+ dateformater.format(testcal.getTime())
					+ "\n \nProgrammiert von: "
					+ "\nMax Mustermann "
					+ "\nBeispielweg 1 " + "\n12345 Musterstadt";
			ABOUTMSG[1] += "\n30-day trial-version"
					+ " \nThe trialperiod will end at: "
					+ dateformater.format(testcal.getTime())
					+ "\n \nprogramed by: "
					+ "\nMax Mustermann "
					+ "\nBeispielweg 1 " + "\n12345 Musterstadt";
		} else {
			if (prgversion == 4) {
				ABOUTMSG[0] += "\nSeriennummer: " + seriennr + "\nRegistriernummer: "
				+ regnr + "\n\nLizensiert für: " + lizenz
				+ "\nZur Verfügung gestellt vom Spielbezirk "
				+ "Nordtal " + "\n \nProgrammiert von: "
				+ "\nMax Mustermann "
				+ "\nBeispielweg 1 " + "\n12345 Musterstadt";
				ABOUTMSG[1] += "\nserialnumber: " + seriennr
				+ "\nregistrationnumber: " + regnr
				+ "\n\nlizensed for: " + lizenz
				+ "\n \nprogramed by: " + "\nMax Mustermann "
				+ "\nBeispielweg 1 " + "\n12345 Musterstadt";
			} else {
			ABOUTMSG[0] += "\nSeriennummer: " + seriennr
							+ "\nRegistriernummer: " + regnr
							+ "\n\nLizensiert für: "
							+ lizenz
							+ "\n \nProgrammiert von: "
							+ "\nMax Mustermann "
							+ "\nBeispielweg 1 " + "\n12345 Musterstadt";

				ABOUTMSG[1] += "\nserialnumber: " + seriennr
						+ "\nregistrationnumber: " + regnr
						+ "\n\nlizensed for: "
						+ lizenz
						+ "\n \nprogramed by: "
						+ "\nMax Mustermann "
						+ "\nBeispielweg 1 " + "\n12345 Musterstadt";

			}
		}
		ABOUTMSG[0] += "\n\nInstallierte Java-Version: " + javaversion;
		if (jvm64bit == false) ABOUTMSG[0] += " (32bit)";
		else ABOUTMSG[0] += " (64bit)";

		// Title: edition name, " \"BM\"" for serials ending in 3, and the version, plus a trial
		// note for demos.
		String tstr = "";
		if (seriennr % 100 == 3)
			tstr =	"Merlin " + edition[prgversion] + " \"BM\" V "
				+ versiona + "." + versionb + versionc;
		else
			tstr =	"Merlin " + edition[prgversion] + " V "
			+ versiona + "." + versionb + versionc;
		
		
		if (demo) {
			if (sprachmodus == 0) {
				tstr += " 30-Tage Test-Version";
			}
			if (sprachmodus == 1) {
				tstr += " 30-day trial-version";
			}
			GregorianCalendar verglcal = new GregorianCalendar();
			verglcal.setTime(heute);
			verglcal.add(GregorianCalendar.DATE, -61);
			Date vergldat = verglcal.getTime();
			if (instaldat.compareTo(vergldat) < 0) {
				if (sprachmodus == 0) {
					JOptionPane
							.showMessageDialog(
									null,
									"Die 60-Tage-Frist für Ihre Demoversion ist abgelaufen. \n"
											+ "Das Demo-Programm wird nicht mehr gestartet.",
											"MERLIN Demoversion",
											JOptionPane.INFORMATION_MESSAGE);
				}
				if (sprachmodus == 1) {
					JOptionPane
							.showMessageDialog(
									null,
									"Die 60-day-period for this trialversion ends.\n"
											+ "to run Merlin get a lizensed-version.",
											"MERLIN Demoversion",
											JOptionPane.INFORMATION_MESSAGE);
				}
				System.exit(0);
			}

		}
		
		// Start copies for the exit comparison; namenmodusstart4 keeps the value set while reading
		// ober.dat.
		namenmodusstart0 = namenmodus0;
		namenmodusstart1 = namenmodus1;
		namenmodusstart2 = namenmodus2;
		namenmodusstart3 = namenmodus3;

		frame.setTitle(tstr);

		// Auto-Update nachlesen und initialisieren
		try {
			// update.ein keys: auto (check at start), multi (repeat) and oft (minutes). A missing
			// file or a bad number keeps the defaults.
			Properties mp1;
			mp1 = new Properties();
			try (InputStream stream = new FileInputStream(home + "/ini/update.ein")) {
				mp1.load(stream);
			}
			getupdate = Boolean.valueOf(mp1.getProperty("auto", "true")).booleanValue();
			getupdate2 = Boolean.valueOf(mp1.getProperty("multi", "true")).booleanValue();
			getupdatemin = Integer.parseInt(mp1.getProperty("oft", "15"));
		} catch (IOException e1) {
			
		} catch (NumberFormatException e1) {
			
		}

		// After an upgrade, updatetime counts the months from instaldat plus 12 months up to today
		// plus 6 months, added to 12. If instaldat plus 12 months lay 8 months back, about 14
		// steps follow and updatetime becomes about 26. user.dat is then rewritten.
		if (upgradeinst) {
			GregorianCalendar lastdat = new GregorianCalendar();
			lastdat.setTime(instaldat);
			lastdat.add(GregorianCalendar.MONTH, 12);
			GregorianCalendar lastdatneu = new GregorianCalendar();
			lastdatneu.setTime(heute);
			lastdatneu.add(GregorianCalendar.MONTH, 6);
			if (lastdat.before(lastdatneu)) {
				updatetime = 12;
				while (lastdat.before(lastdatneu)) {
					lastdat.add(GregorianCalendar.MONTH, 1);
					updatetime++;
				}
			}
			writeuserdat(new File("ini/user.dat"));
		}
		// Prüfen auf Zusatzerweiterungen:
		try {
			// addition.ein switches on the Derby features with spds=true.
			Properties pro = new Properties();
			try (InputStream einstream = new FileInputStream(home + "/ini/addition.ein") ) {
				pro.load(einstream);
			}
			spds = Boolean.valueOf(pro.getProperty("spds", "false"))
					.booleanValue();
		} catch (IOException ee) {
			spds = false;
		}

		// Content aufbauen
		buildContent();

		// Menu aufbauen
		buildMenus();

		// The font-size items work only with Metal and a theme that allows changes.
		if (currentLookAndFeel.equals(metal) && seltheme < themes.length) {
			mifpls.setEnabled(themes[seltheme].getcanchange());
			mifmin.setEnabled(themes[seltheme].getcanchange());
			mifdef.setEnabled(themes[seltheme].getcanchange());
		} else {
			mifpls.setEnabled(false);
			mifmin.setEnabled(false);
			mifdef.setEnabled(false);
		}

		UIManager.addPropertyChangeListener(new UISwitchListener(frame
				.getRootPane()));

		// Saved here so that methods can restore the cursor after a wait cursor.
		altcur = frame.getCursor();

		// Wichtige Unterverzeichnisse sicherstellen

		String ordner = System.getProperty("user.dir");
		// Creates the working subfolders when missing. mkdir makes one level only, so each parent
		// is listed before its children (bridgemate before bridgemate/database).
		File dirfile = new File(ordner + turnierordner);
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}

		dirfile = new File(homepageordner);
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + ergebnisordner);
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}

		dirfile = new File(ordner + "/namen");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/export");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/ecats");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/email");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/royrene");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/reise");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/verzehrkarten");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/bridgemate");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/bridgemate/database");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/bridgemate/data");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/bridgemate/save");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/vugraph");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/save");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}

		// E-Mail-Einstellungen der Konten einlesen
		konten = new Vector();
		ftpkonten = new Vector();
		try {
			File file = new File(home + "/email/mail.dat");
			try (ObjectInputStream einstream = new ObjectInputStream(new FileInputStream(file))) {
				konten = (Vector) einstream.readObject();
			}
			// alte Konto-Objekte in Konto1 wandeln
			for (int i=0; i<konten.size(); i++) {
				Object ob = konten.elementAt(i);
				if (ob.getClass().getName().equals("Konto")) {
					Konto1 k1 = new Konto1();
					k1.convertiere((Konto)ob);
					konten.setElementAt(k1, i);
				}
			}
		} catch (IOException | ClassNotFoundException e1) {
		}
		try {
			File file = new File(home + "/email/ftp.dat");
			try (ObjectInputStream einstream = new ObjectInputStream(new FileInputStream(file))) {
				ftpkonten = (Vector) einstream.readObject();
			}
		} catch (IOException | ClassNotFoundException e1) {

		}
		// Voreinstellungen lesen

		try {

			VorEinProperties mp = new VorEinProperties();

			merlinVor = new VorEin();
			// Loads the defaults file named by vorein; a missing file keeps an empty VorEin.
			try (InputStream stream = new FileInputStream("ini/" + vorein) ) {
				merlinVor = mp.loadProperties(stream);
			}
		} catch (IOException e1) {

		}
		// Records the final country for speicherlast's comparison.
		startcountry = country;
	}
        
        /**
         * Starts the update timer; its first check follows 60 ms later.
         */
        private void geactversion()
        {
                uptimer.start();
        }
        
        

        /**
         * Exit handler for the quit item and the window close button; mod 1 asks for confirmation.
         * It runs speicherlast, offers to report a non-empty error.log, shuts Derby down when spds
         * is set and ends the process. When tournament windows are still open, the user decides.
         */
        class ExitAction extends AbstractAction {

        Merlin merlin; int mod;

        protected ExitAction(Merlin merlin, int modus)
        {
                super("ExitAction");
                this.merlin = merlin;
                mod = modus;
                // exitdirekt turns every exit into one without questions.
                if (exitdirekt) mod = 0;
        }

        public void actionPerformed(ActionEvent e)
        {
                // exitdirekt leaves at once with status -1, skipping all saving.
                if (exitdirekt) System.exit(-1);
                int retin = speicherlast(mod);
                switch (retin) {
                case -2:
                        break;
                case 0:
                        // Reports only when error.log has content and ignorerror is false. The
                        // version and system lines go to standard error, which writes into
                        // error.log only in debug mode, and the stream is then closed.
                        if (errorfile != null && errorfile.length() > 0 && !ignorerror)
                        {
                                try {
                                System.err.println("Merlin Version " + versiona + "." + versionb + versionc+ " build: " + build + " Speicherverzeichnis "
                                                + systemprop.getProperty("user.dir"));
                                System.err.println("Java Version: " + javaversion);
                                System.err.println("System: " + systemprop.getProperty("os.name") + " Version "
                                                + systemprop.getProperty("os.version"));
                                System.err.println("Datum: " + new java.util.Date().toString());
                                errorstream.flush();
                                errorstream.close();
                              } catch (Exception e1)
                                {
                                }
                                Object[] op = new Object[2];
                                op[0] = "senden";
                                op[1] = "nicht senden";
                                int reti = JOptionPane.showOptionDialog(null,
                                                "Während des Programmlaufs sind Fehler aufgetreten!\n Bitte senden Sie mir die Datei \"error.log\" zur Erleichterung der Fehlersuche.\n\nE-Mail: errors@app.example\n\nFAX: 0000-000000000 \n\n\nBei vorhandenem Internetzugang können Sie mir die Datei auch direkt zusenden.",
                                                "Merlin - Meldung",
                                                JOptionPane.YES_NO_OPTION,
                                                JOptionPane.INFORMATION_MESSAGE, null, op, op[0]);
                                // Sends error.log as an attachment of a multipart mail with a
                                // short body; on success the file is deleted when the program
                                // ends, and failures show their message.
                                if (reti == JOptionPane.YES_OPTION)
                                {
                                        Vector filevector = new Vector();
                                        filevector.add("error.log");
                                        String betreff="Merlin Fehlermeldung: Version:" + versiona + "." + versionb + versionc +" build: "+ build;
                                        String host=host2;
                                        String from = "\"" + lizenz + " Merlin S "+ regnr + "\" <"+ user2 + ">";
                                        spaaus1=true;


                                        try {
                    Object[] mailob = new Object[9];

                    Properties props = System.getProperties();
                                        props.put("mail.smtps.host", host);
                                        props.put("mail.smtps.auth", spaaus1 + "");
                                        props.put("mail.smtps.ssl.enable", "true");
                                        props.put("mail.smtps.ssl.port", "587");

                                        Authenticator auth = new PopupAuthenticator();

                                        // own session: the shared default one keeps the first caller's authenticator
                                        Session session = Session.getInstance(props, auth);
                                        MimeMessage message = new MimeMessage(session);

                                        String[] sta = new String[1];
                                        sta[0] = "de";
                                        message.setContentLanguage(sta);

                                        // From
                                        message.setFrom(new InternetAddress(from));

                                        // To
                                        message.addRecipient(Message.RecipientType.TO,
                                                        new InternetAddress("errors@app.example"));

                                        String to[]=new String[1];
                                        to[0]="errors@app.example";
                                        mailob[0] = new Date();
                                        mailob[1] = "Fehlermeldung";
                                        mailob[8] = from;
                                        mailob[2] = to;
                                        to = new String[0];
                                        mailob[3] = to;
                                        mailob[4] = to;

                                        // Subjekt
                                        message.setSubject(betreff);

                                        // Nachricht
                                        MimeBodyPart mesbody = new MimeBodyPart();
                                        MimeMultipart multi = new MimeMultipart();
                                        String bodytext = "Fehlermeldung als Anhang";
                                        mesbody.setText(bodytext, "iso-8859-1");
                                        multi.addBodyPart(mesbody);
                                        mailob[5] = betreff;
                                        mailob[6] = bodytext;
                                        mailob[7] = filevector;

                                        // Attachments
                                        for (int i = 0; i < filevector.size(); i++)
                                        {
                                                    String filename = ((String) filevector.elementAt(i));
                                                    mesbody = new MimeBodyPart();
                                                    DataSource source = new FileDataSource(filename);
                                                    mesbody.setDataHandler(new DataHandler(source));

                                                    mesbody.setFileName(new File(filename).getName());
                                                    multi.addBodyPart(mesbody);



                                                }

                                        // NachrichtZusammenbau
                                        message.setContent(multi);

                                        // Senden
                                        // Send the message.

                                                    Transport transport = session.getTransport("smtps");
                                                    transport.connect(host, username2, password2);
                                                    transport.sendMessage(message, message.getAllRecipients());
                                                    transport.close();

                                        // success
                                        JOptionPane.showMessageDialog(Merlin.this, "Fehlermeldung wurde versendet", "Merlin - INFO",
                                        JOptionPane.INFORMATION_MESSAGE);
                                        errorfile.deleteOnExit();


                }
                                        catch (MessagingException | HeadlessException maile)
                {
                        JOptionPane.showMessageDialog(null,
                        "Fehlermeldung konnte nicht versendet werden:\n " + maile.getMessage(),
                        "Merlin - Fehler", JOptionPane.ERROR_MESSAGE);

                }
            }
        } else
                {
                                // An empty error.log is deleted when the program ends.
                                try {
                                        errorfile.deleteOnExit();
                                        } catch (Exception e1)
                                {
                                }
                                ;
            }
            // With no tournament window open, the program ends after closing the error stream and
            // stopping Derby; otherwise the user confirms the exit.
            if (anzopenturniere == 0)
                {
                    try {
                        errorstream.close();
                    } catch (Exception e1)
                    {
                    }
                    ;
                    if (spds)
                        try {
                            spsControl().shutdown();
                        } catch (Exception e1)
                        {
                        }
                        ;
                    System.exit(0);

                } else
                {
                    if (JOptionPane
                       .showConfirmDialog(Merlin.this,
                                "Es konnten nicht alle Turnierfenster geschlossen werden!\n\nSoll Merlin dennoch beendet werden?",
                                "Merlin - Fehler", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.YES_OPTION)
                    {
                        if (spds)
                                try {
                                    spsControl().shutdown();
                                } catch (Exception e1)
                                {
                                };
                    } else
                        return;
                }
                ;
                System.exit(0);
                break;
            // Any other result, such as a declined exit, leaves the program running.
            default:
                return;
            }
                ;
                // Reached only through case -2; it asks whether to exit despite a settings error.
                if (JOptionPane.showConfirmDialog(Merlin.this,
                                        "Es ist ein Fehler beim Speichern von Systemeinstellungen aufgetreten!\n\nSoll Merlin dennoch beendet werden?",
                                                "Merlin - Fehler", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.YES_OPTION)
                {
                        if (spds)
                                try {
                                        spsControl().shutdown();
                                } catch (Exception e1)
                        {
                        }
                        ;
                        System.exit(0);
                }
        }
    }

    public class PopupAuthenticator extends Authenticator {
        public PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(username2,password2);
        }
    }

    private File[] getklassenfiles()
    {
        File f = new File("namen");
        f.listFiles();

        java.io.FileFilter filter = new java.io.FileFilter() {
            @Override
            public boolean accept(File fn) {
                String exten = TurnierFilter.getExtension(fn);
                String s = fn.getName();
                int i = s.lastIndexOf('.');
                if ((i>2) && (i<(s.length() - 3))) {
                    exten = s.substring(i+1).toLowerCase();
                }

                if (exten != null)
                {
                    return exten.equals("klas");
                } else {
                    return false;
                }
            }
        };
        return f.listFiles(filter);
    }

        /**
         * Converts old Klassezu entries, from index 1 on, into KlassezuNeu: name and index are
         * copied, a lower limit of 13 becomes 0, and the 14 class flags become Integers. Returns
         * false only when the file cannot be read.
         */
        private boolean konvertiereklasse(File f)
        {
        boolean retb=true;
        Vector klasseliste;
        Klassezu klz;
        KlassezuNeu kln;
        try {

            try (FileInputStream klassenfile = new FileInputStream(f); ObjectInputStream in2 = new ObjectInputStream(klassenfile)) {
                klasseliste = (Vector) in2.readObject();
            }

            Object kl;
            for (int i = 1; i< klasseliste.size(); i++)
            {
                kl = klasseliste.elementAt(i);
                if   ( kl.getClass().getName().equals("Klassezu")) {
                    klz = (Klassezu) kl;
                    kln = new KlassezuNeu();
                    kln.name = klz.name;
                    kln.index = klz.index;
                    kln.unten = klz.unten;
                    if (klz.unten == 13) kln.unten = 0;
                    for (int ii = 0; ii <= 13; ii++) {
                        kln.zugehoerig.add(Integer.valueOf(klz.klasse[ii]));
                    }
                    klasseliste.setElementAt(kln, i);
                }
            }
        } catch (IOException | ClassNotFoundException e)
            {
            retb=false;
        }
        return retb;
    }

    /**
     * Reads a text file as ISO-8859-1 and ends every line with "\n\r": lines "a" and "b" give
     * "a\n\rb\n\r". Returns null on read errors.
     */
    public String getcontent(File datei)
    {
        String content="";
        String str="";
        try {
            // ISO-8859-1 keeps every byte as one char, so MerlinFtp.putAsciiFile writes the page's
            // bytes back unchanged, whatever charset the page and the platform use.
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream(datei), java.nio.charset.StandardCharsets.ISO_8859_1))) {
                do {
                    str = in.readLine();
                    if (str != null) content+=str+"\n\r";
                } while (str != null);
            }
        } catch (IOException eee)
        {
            return null;
        }
        return content;
    }

    /**
     * Returns the file's bytes, sized by available(), or null on an IOException.
     */
    public byte[] getbytecontent(File datei)
    {
    byte[] content;
    try {
        try (FileInputStream file = new FileInputStream(datei)) {
            int bytes = file.available();
            content = new byte[bytes];
            file.read(content);
        }
    } catch (IOException eee)
    {
        return null;
    }
    return content;
    }

 /**
  * Edits the BM defaults on a copy (bmprop) in a frame. OK copies the fields into BMdefault for
  * this session, Save also writes ini/bmvor.ein, and Cancel only hides the frame.
  */
 public void getBMDefault()
 {	     // Dialog zum Ändern der Voreinstellungen für die BM

    JInternalFrame bmfr= new JInternalFrame("Merlin - BridgeMate-Einstellungen",
                                      true,true,true,true);
    final BridgeMateProperties bmpro= new BridgeMateProperties();
    final File bmfile=new File("ini/bmvor.ein");
    final BMVor bmprop=new BMVor();
    JPanel panel = new JPanel();
    GridBagLayout        gridBag  = new GridBagLayout();
    GridBagConstraints   constraints = new GridBagConstraints();
    panel.setLayout(gridBag);
                                  // alle Atribute der Voreinstellungen auslesen
    bmprop.version=BMdefault.version;
    bmprop.verzeichnis=BMdefault.verzeichnis;
    bmprop.verzeichnis2=BMdefault.verzeichnis2;
    bmprop.verzeichnis3=BMdefault.verzeichnis3;
    bmprop.umlaut=BMdefault.umlaut;
    bmprop.usb=BMdefault.usb;
    bmprop.mini=BMdefault.mini;
    bmprop.kombi=BMdefault.kombi;
    bmprop.ersetzen=BMdefault.ersetzen;
    bmprop.loadverteil=BMdefault.loadverteil;
    bmprop.clearscore=BMdefault.clearscore;
    bmprop.npgleichpass=BMdefault.npgleichpass;
    bmprop.testeausspiel=BMdefault.testeausspiel;
    bmprop.aktualisieredatabase=BMdefault.aktualisieredatabase;
    bmprop.aktualisierescores=BMdefault.aktualisierescores;
    bmprop.readnummern=BMdefault.readnummern;

    JLabel bml0 = new JLabel("BridgeMate Defaulteinstellungen");			//Beschriftung
    Font font = new Font("Arial", Font.BOLD, 16);
    bml0.setFont(font);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=0;
    constraints.gridwidth=3;
    constraints.fill=GridBagConstraints.HORIZONTAL;
    constraints.insets=new Insets(0,5,10,5);
    gridBag.setConstraints(bml0,constraints);
    panel.add(bml0);

    JLabel bmordl = new JLabel("BMPro - Verzeichnis: ");			//Beschriftung
    JTextField bmordt = new JTextField(bmprop.verzeichnis);
    JButton bmordbut = new JButton("Auswählen");
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=1;
    constraints.gridwidth=1;
    constraints.insets=new Insets(0,5,0,5);
    gridBag.setConstraints(bmordl,constraints);		//GridBagLayout aktivieren
    panel.add(bmordl);
    constraints.gridx=1;
    constraints.gridy=1;
    constraints.gridwidth=1;
    gridBag.setConstraints(bmordt,constraints);
    panel.add(bmordt);
    constraints.gridx=2;
    constraints.gridy=1;
    constraints.gridwidth=2;
    gridBag.setConstraints(bmordbut,constraints);
    panel.add(bmordbut);

    JLabel bmordl2 = new JLabel("BMPro - Verzeichnis: (2)");			//Beschriftung
    JTextField bmordt2 = new JTextField(bmprop.verzeichnis2);
    JLabel bmordl3 = new JLabel("Bridge Scorer - Verzeichnis:");			//Beschriftung
    JTextField bmordt3 = new JTextField(bmprop.verzeichnis3);
    JButton bmordbut2 = new JButton("Auswählen");
    JButton bmordbut3 = new JButton("Auswählen");
    JCheckBox bmum= new JCheckBox("Umlaute bei Namenübergabe an Bridgemates  \"umwandeln\"", bmprop.umlaut);
    JCheckBox bmers= new JCheckBox("Ersetzungsdatei bei Namenübergabe an Bridgemates  verwenden", bmprop.ersetzen);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=2;
    constraints.gridwidth=1;
    gridBag.setConstraints(bmordl2,constraints);		//GridBagLayout aktivieren
    panel.add(bmordl2);
    constraints.gridx=1;
    constraints.gridy=2;
    constraints.gridwidth=1;
    gridBag.setConstraints(bmordt2,constraints);
    panel.add(bmordt2);
    constraints.gridx=2;
    constraints.gridy=2;
    constraints.gridwidth=2;
    gridBag.setConstraints(bmordbut2,constraints);
    panel.add(bmordbut2);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=3;
    constraints.gridwidth=1;
    gridBag.setConstraints(bmordl3,constraints);		//GridBagLayout aktivieren
    panel.add(bmordl3);
    constraints.gridx=1;
    constraints.gridy=3;
    constraints.gridwidth=1;
    gridBag.setConstraints(bmordt3,constraints);
    panel.add(bmordt3);
    constraints.gridx=2;
    constraints.gridy=3;
    constraints.gridwidth=2;
    gridBag.setConstraints(bmordbut3,constraints);
    panel.add(bmordbut3);

    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=4;
    constraints.gridwidth=4;
    gridBag.setConstraints(bmum,constraints);
    panel.add(bmum);

    JLabel voreinl = new JLabel("weitere Voreinstellungen festlegen");			//Beschriftung
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=6;
    constraints.gridwidth=4;
    constraints.insets=new Insets(5,0,0,0);
    gridBag.setConstraints(voreinl,constraints);
    panel.add(voreinl);
    JCheckBox minicb= new JCheckBox("BMPro minimiern",bmprop.mini);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=7;
    constraints.gridwidth=4;
    constraints.insets=new Insets(0,0,0,0);
    gridBag.setConstraints(minicb,constraints);
    panel.add(minicb);
    JCheckBox kombicb= new JCheckBox("Kombinierter Modus BM / BM II",bmprop.kombi);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=8;
    constraints.gridwidth=4;
    constraints.insets=new Insets(0,0,0,0);
    gridBag.setConstraints(kombicb,constraints);
    panel.add(kombicb);
    JCheckBox vertcb= new JCheckBox("Verteilungen in den Server laden",bmprop.loadverteil);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=9;
    constraints.gridwidth=4;
    constraints.insets=new Insets(0,0,0,0);
    gridBag.setConstraints(vertcb,constraints);
    panel.add(vertcb);

    JLabel servl = new JLabel("Score System");
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=10;
    constraints.gridwidth=1;
    gridBag.setConstraints(servl,constraints);
    panel.add(servl);
    JRadioButton servrb1= new JRadioButton("Bridge Scorer",bmprop.usb);
    constraints.gridx=1;							// Ort festlegen
    constraints.gridy=10;
    constraints.gridwidth=1;
    gridBag.setConstraints(servrb1,constraints);
    panel.add(servrb1);
    JRadioButton servrb2= new JRadioButton("Bridgemate",!bmprop.usb);
    constraints.gridx=2;							// Ort festlegen
    constraints.gridy=10;
    constraints.gridwidth=2;
    gridBag.setConstraints(servrb2,constraints);
    panel.add(servrb2);

    ButtonGroup rbg= new ButtonGroup();
    rbg.add(servrb1);
    rbg.add(servrb2);

    JRadioButton bmversion1= new JRadioButton("BM 1",bmprop.version!=2);
    JRadioButton bmversion2= new JRadioButton("BM 2",bmprop.version==2);
    constraints.gridx=2;							// Ort festlegen
    constraints.gridy=11;
    constraints.gridwidth=1;
    gridBag.setConstraints(bmversion1,constraints);
    panel.add(bmversion1);
    constraints.gridx=3;							// Ort festlegen
    constraints.gridy=11;
    constraints.gridwidth=1;
    gridBag.setConstraints(bmversion2,constraints);
    panel.add(bmversion2);

    ButtonGroup rbg2= new ButtonGroup();
    rbg2.add(bmversion1);
    rbg2.add(bmversion2);

    JLabel voreinl2 = new JLabel("Voreinstellungen im Einlesefenster festlegen");			//Beschriftung
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=12;
    constraints.gridwidth=4;
    constraints.insets=new Insets(5,0,0,0);
    gridBag.setConstraints(voreinl2,constraints);
    panel.add(voreinl2);
    JCheckBox testauscb= new JCheckBox("Kontrakt auf Plausibilität testen",bmprop.testeausspiel);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=13;
    constraints.gridwidth=4;
    constraints.insets=new Insets(0,0,0,0);
    gridBag.setConstraints(testauscb,constraints);
    panel.add(testauscb);
    JCheckBox noclearcb= new JCheckBox("Kein Überschreiben von Scores",bmprop.clearscore);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=14;
    constraints.gridwidth=4;
    constraints.insets=new Insets(0,0,0,0);
    gridBag.setConstraints(noclearcb,constraints);
    panel.add(noclearcb);
    JCheckBox nppasscb= new JCheckBox("NP = Pass",bmprop.npgleichpass);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=15;
    constraints.gridwidth=4;
    constraints.insets=new Insets(0,0,0,0);
    gridBag.setConstraints(nppasscb,constraints);
    panel.add(nppasscb);
    JCheckBox databasecb= new JCheckBox("Bei Movementänderungen Database aktualisieren",bmprop.aktualisieredatabase);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=16;
    constraints.gridwidth=4;
    constraints.insets=new Insets(0,0,0,0);
    gridBag.setConstraints(databasecb,constraints);
    panel.add(databasecb);
    JCheckBox scorescb= new JCheckBox("Scoreänderungen in die Database übernehmen",bmprop.aktualisierescores);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=17;
    constraints.gridwidth=4;
    constraints.insets=new Insets(0,0,0,0);
    gridBag.setConstraints(scorescb,constraints);
    panel.add(scorescb);
    JCheckBox spielernumerncb= new JCheckBox("Spielernummern nach kompletter Eingabe automatisch einlesen",bmprop.readnummern);
    constraints.gridx=0;							// Ort festlegen
    constraints.gridy=18;
    constraints.gridwidth=4;
    constraints.insets=new Insets(0,0,0,0);
    gridBag.setConstraints(spielernumerncb,constraints);
    panel.add(spielernumerncb);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
    Button buttons= new Button();
    buttonPanel.add(buttons.savebutton);
    buttonPanel.add(buttons.okbutton);
    buttonPanel.add(buttons.cancelbutton);
    constraints.gridx=0;
    constraints.gridy=19;
    constraints.gridwidth=4;
    constraints.insets=new Insets(10,5,0,5);
    gridBag.setConstraints(buttonPanel,constraints);
    panel.add(buttonPanel);


    // The choose buttons store a selected folder in the copy and the text field; null means no
    // choice was made.
    bmordbut.addActionListener(new ActionListener()
    {public void actionPerformed(ActionEvent ae)
    {String retstr=new BridgeMate2(Merlin.this).changeverzeichnis(bmprop.verzeichnis,"BMPro");
     if (retstr!=null)
     {bmprop.verzeichnis=retstr;
      bmordt.setText(retstr);
     }


    }
    }
    );

    bmordbut2.addActionListener(new ActionListener()
    {public void actionPerformed(ActionEvent ae)
    {String retstr=new BridgeMate2(Merlin.this).changeverzeichnis(bmprop.verzeichnis2,"BMPro");
     if (retstr!=null)
     {bmprop.verzeichnis2=retstr;
      bmordt2.setText(retstr);
     }


    }
    }
    );
bmordbut3.addActionListener(new ActionListener()
    {public void actionPerformed(ActionEvent ae)
    {String retstr=new BridgeMate2(Merlin.this).changeverzeichnis(bmprop.verzeichnis3,"BSC");
     if (retstr!=null)
     {bmprop.verzeichnis3=retstr;
      bmordt3.setText(retstr);
     }


    }
    }
    );
    buttons.cancelbutton.addActionListener(new ActionListener()
    {public void actionPerformed(ActionEvent ae)
    {
      bmfr.setVisible(false);
    }
    }
    );
    buttons.okbutton.addActionListener(new ActionListener()
    {public void actionPerformed(ActionEvent ae)
    {bmprop.verzeichnis=bmordt.getText();
     bmprop.verzeichnis2=bmordt2.getText();
     bmprop.verzeichnis3=bmordt3.getText();
     bmprop.umlaut=bmum.isSelected();
     bmprop.ersetzen=bmers.isSelected();
     bmprop.mini=minicb.isSelected();
     bmprop.kombi=kombicb.isSelected();
     bmprop.usb=servrb1.isSelected();
     // Version 0 means the scorer system; otherwise the BM version buttons give 1 or 2.
     if (bmprop.usb)bmprop.version=0;
     else if (bmversion1.isSelected())bmprop.version=1;
     else bmprop.version=2;
     bmprop.loadverteil=vertcb.isSelected();
     bmprop.loadverteil=vertcb.isSelected();
     bmprop.npgleichpass=nppasscb.isSelected();
     bmprop.clearscore=noclearcb.isSelected();
     bmprop.testeausspiel=testauscb.isSelected();
     bmprop.aktualisieredatabase=databasecb.isSelected();
     bmprop.aktualisierescores=scorescb.isSelected();
     bmprop.readnummern=spielernumerncb.isSelected();
     BMdefault.npgleichpass=bmprop.npgleichpass;
     BMdefault.clearscore=bmprop.clearscore;
     BMdefault.testeausspiel=bmprop.testeausspiel;
     BMdefault.aktualisieredatabase=bmprop.aktualisieredatabase;
     BMdefault.aktualisierescores=bmprop.aktualisierescores;
     BMdefault.verzeichnis=bmprop.verzeichnis;
     BMdefault.verzeichnis2=bmprop.verzeichnis2;
     BMdefault.verzeichnis3=bmprop.verzeichnis3;
     BMdefault.umlaut=bmprop.umlaut;
     BMdefault.mini=bmprop.mini;
     BMdefault.kombi=bmprop.kombi;
     BMdefault.usb=bmprop.usb;
     BMdefault.version=bmprop.version;
     BMdefault.loadverteil=bmprop.loadverteil;
     BMdefault.ersetzen=bmprop.ersetzen;
     BMdefault.readnummern=bmprop.readnummern;
      bmfr.setVisible(false);
    }
    }
    );
    buttons.savebutton.addActionListener(new ActionListener()
    {public void actionPerformed(ActionEvent ae)
    {try
    {
     bmprop.verzeichnis=bmordt.getText();
     bmprop.verzeichnis2=bmordt2.getText();
     bmprop.verzeichnis3=bmordt3.getText();
     bmprop.umlaut=bmum.isSelected();
     bmprop.ersetzen=bmers.isSelected();
     bmprop.mini=minicb.isSelected();
     bmprop.kombi=kombicb.isSelected();
     bmprop.usb=servrb1.isSelected();
     if (bmprop.usb)bmprop.version=0;
     else if (bmversion1.isSelected())bmprop.version=1;
     else bmprop.version=2;
     bmprop.loadverteil=vertcb.isSelected();
     bmprop.npgleichpass=nppasscb.isSelected();
     bmprop.clearscore=noclearcb.isSelected();
     bmprop.testeausspiel=testauscb.isSelected();
     bmprop.aktualisieredatabase=databasecb.isSelected();
     bmprop.readnummern=spielernumerncb.isSelected();
     bmprop.aktualisierescores=scorescb.isSelected();
     BMdefault.npgleichpass=bmprop.npgleichpass;
     BMdefault.clearscore=bmprop.clearscore;
     BMdefault.testeausspiel=bmprop.testeausspiel;
     BMdefault.aktualisieredatabase=bmprop.aktualisieredatabase;
     BMdefault.verzeichnis=bmprop.verzeichnis;
     BMdefault.verzeichnis2=bmprop.verzeichnis2;
     BMdefault.verzeichnis3=bmprop.verzeichnis3;
     BMdefault.mini=bmprop.mini;
     BMdefault.kombi=bmprop.kombi;
     BMdefault.usb=bmprop.usb;
     BMdefault.version=bmprop.version;
     BMdefault.umlaut=bmprop.umlaut;
     BMdefault.ersetzen=bmprop.ersetzen;
     BMdefault.loadverteil=bmprop.loadverteil;
     BMdefault.readnummern=bmprop.readnummern;
     BMdefault.aktualisierescores=bmprop.aktualisierescores;
     bmpro.speicherProperties(new FileOutputStream(bmfile),bmprop);
     bmfr.setVisible(false);
    }
    catch(FileNotFoundException e){}
    }
    }
    );

    bmfr.setContentPane(panel);
    bmfr.pack();
    desktop.add(bmfr,5);
    bmfr.setVisible(true);
 }
 
 /**
  * Bestimmt die Versionsnummer aus der Datei "dat";
  * liefert 0, wenn die Datei nicht gelesen werden kann.
  */
 public int getVersionNumber(String dat) 
 {  int retint=0;
    // Builds a number from the first four digits: 5, 7, 3 and 0 give 5730.
    try
    {int[] retv=PRGVersion.getNummer(dat);
	
	for (int i=0; i<4; i++) retint=retint*10+retv[i];
    }
    catch (IOException e) {System.err.println(dat+" nicht gefunden");}
    return retint;
 }

 /**
  * Opens the SPS data viewer on the desktop.
  */
 private void showdatenbank()
 {  ShowSPSData showsps= new ShowSPSData(this);
    showsps.pack();
    desktop.add(showsps,2);
    showsps.setVisible(true);
 }
}
