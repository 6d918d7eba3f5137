import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Internal frame that is itself the action listener, property-change listener and Printable for
 * its own controls. Most arrays below are parallel tables: entries with the same index belong
 * together.
 */
class HandGenerator
        extends JInternalFrame implements java.io.Serializable, ActionListener,
        Printable, java.beans.PropertyChangeListener
{

    int startsand;

    JProgressBar pbar;
    JTextArea ta;
    boolean ende;
    String info;

    JInternalFrame mischeframe;
    JCheckBox datnl;
    JTextField datnameh;
    boolean paar, team, neumischen;
    JButton tbut;
    Font fbut = new Font("Arial", Font.PLAIN, 9);
    /**
     * Thirteen ranks from ace down to two. Same order as pbnsymbol, so a rank index maps to either
     * spelling.
     */
    String[] kartensymbol =
            {"A", "K", "D", "B", "10", "9", "8", "7", "6", "5", "4", "3", "2"};
    String[] pbnsymbol =
            {"A", "K", "Q", "J", "T", "9", "8", "7", "6", "5", "4", "3", "2"};
    /**
     * Same order as gefahr and lingefahr; one vulnerability index picks the text for every format.
     */
    String[] pbngefahr =
            {"None", "NS", "EW", "All"};
    String[] lingefahr =
            {"0", "n", "e", "b"};
    /**
     * Clockwise order N, E, S, W, matching richtung, teiler and the arrow images in pfeil.
     */
    String[] pbnteiler =
            {"N", "E", "S", "W"};

    /**
     * Twenty-four hand patterns. The last entry catches every hand with a suit of eight or more.
     * The length must stay equal to theovert, handvert, farbvert and their label arrays.
     */
    String[] verteilung =
            {"4-3-3-3", "4-4-3-2", "4-4-4-1", "5-3-3-2", "5-4-2-2",
    "5-4-3-1", "5-4-4-0", "5-5-2-1", "5-5-3-0", "6-3-2-2",
    "6-3-3-1", "6-4-2-1", "6-4-3-0", "6-5-1-1", "6-5-2-0",
    "6-6-1-0", "7-2-2-2", "7-3-2-1", "7-3-3-0", "7-4-1-1",
    "7-4-2-0", "7-5-1-0", "7-6-0-0", "8 & *  "};
    /**
     * Weights per thousand: the 24 entries sum to 1000, and entry i belongs to verteilung[i]. A
     * change to one entry has to be offset elsewhere to keep that total.
     */
    int[] theovert =
            {105, 216, 30, 155, 105, 129, 12, 32, 9,
        56, 34, 47, 13, 7, 7, 1, 5, 19, 3, 4, 4, 1, 0, 6};

    int[] handvert = new int[24];
    int[] farbvert = new int[24];
    int[] karten = new int[52];

    int[][] restk = new int[14][14];

    /**
     * Same 14 x 14 shape as restk. Each non-zero row sums to 1000, for example 480 + 520 in row 2.
     * Row n fills floor(n/2)+1 columns, and rows 0, 1 and 10 to 13 stay all zero.
     */
    int[][] teorestk =
            {
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {480, 520, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {220, 780, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {96, 497, 407, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {39, 283, 678, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {15, 145, 485, 355, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {5, 68, 305, 622, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {2, 29, 171, 471, 327, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {1, 11, 86, 314, 589, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,}
            };
    /**
     * Five entries, aligned with anzsingle and the five single labels.
     */
    int[] siteo = {206, 334, 308, 129, 22};


    int[][] pkt = new int[4][6];
    int[] anzsingle = new int[5];


    JLabel[][] pktl = new JLabel[6][6];


// // // Anzeigegesamt // // //
    int[][] pktgesamt = new int[4][6];
    int[] anzsinglegesamt = new int[5];
    int[] handvertgesamt = new int[24];
    int[] farbvertgesamt = new int[24];

    int boardsgesamt = 0;
    int[][] scoregesamt = new int[22][4];
    Vector handnrgesamt = new Vector();
    Vector handanzgesamt = new Vector();
    Vector handnrscoregesamt = new Vector();
    Vector handanzscoregesamt = new Vector();

    int[][] restkgesamt = new int[14][14];

    JLabel[] handvgesamt = new JLabel[24];
    JLabel[] handfgesamt = new JLabel[24];
    JLabel[] farbvgesamt = new JLabel[24];
    JLabel[] farbfgesamt = new JLabel[24];
    JLabel[][] vertprorestgesamt = new JLabel[14][14];
    JLabel[][] vertfrrestgesamt = new JLabel[14][14];

    JLabel[] singleprolabelgesamt = new JLabel[5];
    JLabel[] singlelabelgesamt = new JLabel[5];

    JLabel merklgesamt;
    JLabel merlgesamt;

    JLabel[][] pktlgesamt = new JLabel[6][6];
    int[][] anzstichegesamt = new int[5][4];

    int bdnrtur = -1;

    long kenn0;

    SecureRandom zufall;

    String[] richtung =
            {"Nord", "Ost", "Süd", "West"};
    String[] gefahr =
            {"Keiner", "Nord/Süd", "Ost/West", "Alle"};
    String[] teiler =
            {"Nord", "Ost", "Süd", "West"};
    String[] pfeil =
            {"../images/pfoben.gif", "../images/pfrechts.gif", "../images/pfunten.gif",
    "../images/pflinks.gif"};

    Vector boards = new Vector();
    Vector haende = new Vector();

    JLabel[] nord;
    JLabel[] handv = new JLabel[24];
    JLabel[] handf = new JLabel[24];
    JLabel[] farbv = new JLabel[24];
    JLabel[] farbf = new JLabel[24];
    JLabel[][] vertprorest = new JLabel[14][14];
    JLabel[][] vertfrrest = new JLabel[14][14];

    JLabel[] singleprolabel = new JLabel[5];
    JLabel[] singlelabel = new JLabel[5];

    JLabel merkl;
    JLabel merl;

    TitledBorder vertbt;
    JLabel bnrlabel;
    JLabel gefahrlabel;
    JLabel teilerlabel;
    ImageIcon pikimage;
    ImageIcon coeurimage;
    ImageIcon karoimage;
    ImageIcon treffimage;
    Container contentpane;
    JTextField tname;
    JTextField tdatum;
    JTextField tklasse;
    WholeNumberField tdurchgang;
    WholeNumberField tbnr0;
    WholeNumberField tbnr1;
    int kennung;
    long kennung2;
    Font f3 = new Font("Arial", Font.PLAIN, 14);
    Font fti = new Font("Arial", Font.BOLD, 14);
    int modus;
    boolean modus2, modus3, modus4;
    int modus5;
    int modus6;
    int modus7;
    /**
     * Default of 3 applies until something assigns modus8.
     */
    int modus8 = 3;
    public int maxbd;

    Vector<Integer> erzeugtnr;
    Vector<Integer> erzeugtnrneu;
    Vector<Integer> erzeugtnrintern;

    Font f2 = new Font("Arial", Font.BOLD, 24);
    int ret;
    int[] bn = new int[2];
    Object[] vertd;
    boolean demo = true;


    int aktDurchgang;

    TurnierFenster turnierfenster;
    PaarDurchgangNeu5 pdhelp;
    TeamDurchgangNeu6 tdhelp;
    Klasse klhelp;
    Merlin frame;

    JDesktopPane desk;

    javax.swing.JButton bdanzeige;
    javax.swing.JButton vertanzeige;
    javax.swing.JButton mischen;
    javax.swing.JButton exitbutton;
    javax.swing.JButton hilfe;
    javax.swing.JButton vertzuordnen;

    JInternalFrame statistikframe;
    JInternalFrame statistikframe2;
    JInternalFrame bdframe;
    JInternalFrame allframe;
    JInternalFrame ddframe;

    JPanel statistikpane;
    JPanel statistikpane2;
    JPanel anzeigepane;
    JPanel tipane;
    JPanel titepane;

    JLabel titnam;
    JLabel titdat;
    JLabel titklas;
    JLabel titdurch;
    Object tbnr0l;
    JLabel tbnr1l;
    Object[] hd;
    boolean dirty;
    boolean dirty2;
    boolean dirty3;
    int tr = 1, mo2 = 0, ti = 1;
    String hgversion = "2.0";
    JScrollPane allscroll;
    int maxbds = 30;
    float zab = 9.0f;
    int bab = 109, oab = 40, ob = 32;
    int bgw = 134, bgh = 44, maxw = 6, maxs = 5;
    Font f7 = new Font("Arioso", Font.PLAIN, 8);
    Font f9 = new Font("Arial", Font.PLAIN, 7);
    Font fop;

    int anzd = 1, y01 = 0;
    int modti = 0;
    /**
     * Platform line separator, so text written from here matches the host's line endings.
     */
    String lf = System.getProperty("line.separator");

    int firstbnr = 0;
    int showfirstbnr = 0;

    Vector stiche = new Vector();
    int[][] anzstiche = new int[5][4];
    JLabel[][] anstichl;

    JPanel kontraktpane;

    boolean boleandd, boleandd2;
    JMenuItem ddmenu, zurdnenmenu;

    String dddatei;

    DoubleDummy dd;
    String[] farbe0 =
            {"Pik", "Coeur", "Karo", "Treff"};

    /**
     * Index 0 is no-trump, so the suit at farbe0[i] appears here at index i+1.
     */
    String[] farbe1 =
            {"SA", "\u2660", "\u2665", "\u2666", "\u2663"};
    /**
     * Same suit order as farbe0, without the no-trump slot.
     */
    String[] farbe2 =
            {"&#9824", "&#9829", "&#9830", "&#9827"};

    Color[] col;

    String errorstring = "";

    Color markcol;

    int copies;

    /**
     * The optional integer digit drops a leading zero: 0.5 prints as ".50" and 3.1 as "3.10".
     */
    DecimalFormat pktformater = new DecimalFormat("#.00");

    String ordner;
    JLabel tborder;
    Vector testverteilung;
    Vector dateinamenneu;
    boolean neumodus;
    int session;
    boolean showbut = false;
    int klnr;
    Vector bdnrliste;

    int printformat = 5;
    String zeigetitel = "";

    boolean showstitel = false;
    int bdnrstart = -1;
    boolean boardmodus;

    int aktbd;
    int bdshift = 0;
    String importdatei = "";
    boolean duplex = false;
    boolean liveticker;
    boolean idversion = true;
    boolean englisch = false;
    int mo3 = 0;

    String aktdatei;

    int[] datautoexport;

    String rechnername;
    String datnamehelp;
    boolean setextern;

    String handordner = "haende/";

    int loaddateityp;
    /**
     * Index-aligned with datext; a chosen file type gives its extension at the same position.
     */
    String[] dattyp =
            {"Duplimate DUP-Dateien (*.DUP)", "Duplimate DLM-Dateien (*.DLM)",
                "Portable Bridge Notation (*.PBN)",
                "Merlin neu (*.mer2)", "Merlin (*.mer)", "Bernasconi-Dateien (ber)"
            };

    String[] datext =
            {"DUP", "DLM", "PBN", "MER2", "MER", "BER"};

    int aktbdshift = 0;
    int startneu = 0;
    int prmod = 0;

    boolean movestatus;
    int autodd;
    boolean ausgabemodus;
    int printseg;
    String tort;
    String dealerverzeichnis;

    Vector<Integer>[] turboards;

    boolean notautodd = false;

}
