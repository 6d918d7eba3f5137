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
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.io.FileOutputStream;
import java.sql.DriverManager;
import java.sql.SQLException;
import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.ScrollPaneConstants;
import java.sql.Date;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Time;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.awt.HeadlessException;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.Properties;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import java.awt.Graphics;
import java.text.Collator;
import java.util.Locale;
import javax.swing.JPopupMenu;
import java.awt.Graphics2D;
import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.awt.Component;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.border.TitledBorder;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import java.io.ObjectOutputStream;

/**
 * Reads the player numbers that the Bridgemate system writes to BMPNums.txt and enters the
 * matching names into the seats of the current round.
 *
 * Reads player numbers entered at the Bridgemate tables from its Access database and turns them
 * into player names in the class name lists, using the table layout saved alongside each database.
 *
 * Status display of result entry per table, board and round for one Durchgang (durch). It also
 * collects contract and pass-out warnings into the window's check lists.
 *
 * This file shows part of the class BridgeMate. It deals with producing a round's
 * results: it runs the scoring, writes the results to the database, and writes
 * the result text files for each class.
 *
 * Holds the tournament and table state used to match team errors to table positions.
 * showerrortable fills most of these fields from the saved .bm file before it builds its dialog.
 *
 * Writes the hands of the current class and round into the HandRecord table of the scoring
 * database, and reads back which boards already have records.
 *
 * Shows contract checks in a table and supplies the cell renderers for that table. Every model and
 * renderer lookup goes through turnierfenster, klassenr and durch.
 */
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
     *
     * Status of one table, keyed by table number and mapped row. Equality ignores tischstatus, so
     * indexOf finds a table's entry whatever its colour.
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

    public BridgeMate(Merlin par, TurnierFenster tf) {
        savepriv = tf.privausaktiv;
        bcsversion = 0;
        mer = par;
        // Chooses the control directory by score system. Its BMPro.exe version is stored in
        // bcsversion, and later code compares it against 3200.
        if ((tf.aktKlasse == 0 ? tf.scoresystemq : tf.scoresystem)[tf.aktDurchgang] != 2) {
            bmcontrol = mer.BMdefault.verzeichnis;
        } else {
            bmcontrol = mer.BMdefault.verzeichnis3;
        }
        bcsversion = mer.getVersionNumber(bmcontrol+"/BMPro.exe");
        vergleichskaempfe=false;
        turnierfenster = tf;
        System.out.println(turnierfenster.turniernrprivprt);
        direct = System.getProperty("user.dir");
        replaceumlaut = mer.BMdefault.umlaut;
        // Only livemodus values 10 to 19 turn liveneu on. For example, 12 gives true and 22 gives
        // false.
        liveneu = mer.dein.livemodus / 10 == 1;
        livetickerupload = false;
        rechnername = mer.pcname;
        if (rechnername == null) {
            rechnername = "";
        }

        turnier = tf.turnier;
        int aktkl = tf.aktKlasse;
        // tf.klasse starts at minKlasse, so the class number is shifted to a 0-based index.
        klasse = tf.klasse.elementAt(aktkl - turnier.minKlasse);
        speicherort = "database";
        klassenr = tf.aktKlasse;
        // Class number 0 denotes the qualification. It also changes the database name and selects
        // scoresystemq.
        if (aktkl == 0) {
            quali = true;
        } else {
            quali = false;
        }
        durch = tf.aktDurchgang;
        PaarDurchgangNeu6 paardurchgang = (PaarDurchgangNeu6) klasse.paardurchgang.elementAt(durch);

        // getName() returns the fully qualified class name. Only a class named exactly
        // TeamTurnierFenster in the default package counts as a team window, and subclasses do
        // not.
        team = tf.getClass().getName().equals("TeamTurnierFenster");
        individual = turnierfenster.art == 0;
        englisch = turnier.name.indexOf("Bonn Nations Cup") >= 0 || turnier.name.indexOf("German Bridge Team Trophy") >= 0 || mer.dein.flagenglisch;
        sessions = false;
        sessionnr = 0;
        initok = true;
        bmnamenchanged = false;
        scoreart = klasse.scoreart;
        if (!team) {
            if (!individual) {
                if (paardurchgang.movesystem == 2) {
                    sessions = true;
                    sessionnr = 1;
                    int aktsessionh;
                    // Suggests the session from the rounds already scored, assuming 5 rounds per
                    // session. For example, 12 scored rounds give 12/5 + 1 = 3. If all rounds are
                    // scored, the +1 is dropped, so 20 of 20 gives 4.
                    aktsessionh = paardurchgang.anzrundengescortmax / 5 + 1;
                    if (paardurchgang.anzrundengescortmax == paardurchgang.anzrundenmax) {
                        aktsessionh = paardurchgang.anzrundengescortmax / 5;
                    }
                    try {
                        sessionnr = Integer.parseInt(JOptionPane.showInputDialog("Database für (Mini-)Session: ", aktsessionh));
                    } catch (Exception ee) {
                        initok = false;
                    }
                    // A session is accepted only if all 5 of its boards exist. With 27 boards,
                    // sessions 1 to 5 pass and 6 fails because 30 > 27.
                    if (initok && sessionnr > 0 && (sessionnr * 5) <= paardurchgang.boards.size()) {
                        initok = true;
                    } else {
                        initok = false;
                    }

                }
            }
        }
        // Sized maxKlasse + 1 and indexed directly by class number, with slot 0 used for the
        // qualification.
        changebd = new ArrayList[turnier.maxKlasse + 1];
        changeteam = new Vector[turnier.maxKlasse + 1];
        anzbdalt = new int[turnier.maxKlasse + 1][3];
        for (int i = 0; i <= turnier.maxKlasse; i++) {

            changebd[i] = new ArrayList<Integer>();
            changeteam[i] = new Vector<Integer>();

        }
        allsp = new Vector<String>();
        allsp.add("N");
        allsp.add("E");
        allsp.add("S");
        allsp.add("W");
        farbe = new Vector<String>();
        farbe.add("S");
        farbe.add("H");
        farbe.add("D");
        farbe.add("C");
        farbe1v = new Vector<String>();
        farbe1v.add(farbe1[0]);
        farbe1v.add(farbe1[1]);
        farbe1v.add(farbe1[2]);
        farbe1v.add(farbe1[3]);
        karte1v = new Vector<String>();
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
        karte = new Vector<String>();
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
        for (int i = 0; i < 27; i++) {
            indexes[i] = 0;
            tischfarbe[i] = "";
        }
        errorpane = new JInternalFrame("Warnhinweis", true, true, true, true);
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        Button bbb = new Button();
        bbb.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                errorcont.removeAll();
                errorpane.setVisible(false);
            }
        });
        errorcont = new JPanel();
        errorcont.setLayout(new BoxLayout(errorcont, BoxLayout.Y_AXIS));

        scrollpane = new JScrollPane();
        scrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollpane.setViewportView(errorcont);
        p.add(scrollpane);
        JPanel p0 = new JPanel();
        p0.add(bbb.okbutton);
        p.add(p0);
        errorpane.setContentPane(p);
        Dimension di0 = new Dimension(600, 300);
        errorpane.setPreferredSize(di0);
        errorpane.pack();
        mer.desktop.add(errorpane, 4);
        try {
            // Loads the UCanAccess JDBC driver. A failure is only printed, and every later
            // getConnection on a jdbc:ucanaccess URL then fails.
            Class.forName("net.ucanaccess.jdbc.UcanaccessDriver");
        } catch (Exception e) {
            e.printStackTrace();
        }
        conprivat = turnierfenster.conprivat;
        dan = tf.bridgematecontrolfilename;
        if (klassenr == 0) {
            // Builds the database name. For example, "Club Cup" at durch 1 gives "ClubCup_1" for a
            // class and "ClubCup_1_quali" for the qualification. With session 2 it gives
            // "ClubCup_1_session_2".
            database = "" + dan + "_" + durch + "_quali";
        } else {
            database = "" + dan + "_" + durch;
        }
        if (sessions) {
            database = database + "_session_" + sessionnr;
        }
        // Removes every space, including any in the tournament file name.
        database = database.replaceAll(" ", "");
        String dbdat = mer.home + "/bridgemate/database/" + database + ".bws";
        // For BridgeScorer the .bws file lies in the event folder's DATA directory, but only when
        // bsactiv is set. Otherwise the default path below mer.home is used.
        if (turnierfenster.aktKlasse > 0 && turnierfenster.scoresystem[durch] == 2) {
            bridgescorer = true;
            if (turnierfenster.bsactiv) {
                dbdat = mer.eventordner + "/DATA/" + database + ".bws";
            }
        }
        if (turnierfenster.aktKlasse == 0 && turnierfenster.scoresystemq[durch] == 2) {
            bridgescorer = true;
            if (turnierfenster.bsactiv) {
                dbdat = mer.eventordner + "/DATA/" + database + ".bws";
            }
        }
        databasename = dbdat;

        // Needs maxKlasse of at least 1, because empty[0] is written right after.
        empty = new int[turnier.maxKlasse];
        lf = System.getProperty("line.separator");
        empty[0] = 1;
        haende = new Vector[turnier.maxKlasse + 1];
        haende2 = new Vector[turnier.maxKlasse + 1];
        for (int klnr = turnier.minKlasse; klnr <= turnier.maxKlasse; klnr++) {
            KlasseNeu3 klhelp = tf.klasse.elementAt(klnr - turnier.minKlasse);
            PaarDurchgangNeu5 paardurchgangh = null;
            if (klhelp.paardurchgang != null && klhelp.paardurchgang.size() > durch) {
                paardurchgangh = (PaarDurchgangNeu5) klhelp.paardurchgang.elementAt(durch);
            }
            TeamDurchgangNeu6 teamdurchgangh = null;
            if (klhelp.teamdurchgang != null && klhelp.teamdurchgang.size() > durch) {
                teamdurchgangh = (TeamDurchgangNeu6) klhelp.teamdurchgang.elementAt(durch);
            }
            haende[klnr] = new Vector<Integer>();
            haende2[klnr] = new Vector<Integer>();
            // A team durchgang takes precedence; the pair durchgang is checked only when there is
            // none. Both are skipped while boardnr is 0, and null hand entries are skipped.
            if (teamdurchgangh != null) {
                if (teamdurchgangh.boardnr != 0) {
                    for (int ii = 0; ii < teamdurchgangh.haende.size(); ii++) {
                        int[] kn = (int[]) teamdurchgangh.haende.elementAt(ii);
                        if (kn != null) {
                            Vector[][] bh = new Vector[4][4];
                            for (int j = 0; j < 4; j++) {
                                for (int k = 0; k < 4; k++) {
                                    bh[j][k] = new Vector<String>();
                                }
                            }
                            for (int k = 0; k < 4; k++) {
                                for (int j = 0; j < 13; j++) {
                                    // kn holds 52 entries at index suit*13 + rank. Suit runs 0..3
                                    // in farbe1 order and rank 0..12 in kartensymbol order. Each
                                    // value is the seat 0..3 holding that card, and it picks the
                                    // first index of bh.
                                    bh[kn[k * 13 + j]][k].add(kartensymbol[j]);
                                }
                            }
                            String[] nord = new String[4];
                            nord[0] = "";
                            nord[1] = "";
                            nord[2] = "";
                            nord[3] = "";
                            for (int k = 0; k < 4; k++) {
                                for (int j = 0; j < bh[0][k].size(); j++) {
                                    nord[0] = nord[0] + bh[0][k].elementAt(j);
                                }
                            }
                            String[][] h = new String[4][4];
                            for (int l = 0; l < 4; l++) {
                                h[l][0] = "";
                                h[l][1] = "";
                                h[l][2] = "";
                                h[l][3] = "";
                                for (int k = 0; k < 4; k++) {
                                    for (int j = 0; j < bh[l][k].size(); j++) {
                                        h[l][k] += bh[l][k].elementAt(j);
                                    }
                                }
                            }
                            // A deal is kept only if two length tests pass, and "10" counts as two
                            // characters. North's four suit strings must total under 20; a real
                            // 13-card hand measures 13 to 17. The diagonal (North spades, East
                            // hearts, South diamonds, West clubs) must total under 52. If every
                            // card sits with North, North measures 56. If each seat holds its
                            // diagonal suit complete, the diagonal measures 4 × 14 = 56. Both
                            // deals are left out.
                            if (h[0][0].length() + h[0][1].length() + h[0][2].length() + h[0][3].length() < 20 && h[0][0].length() + h[1][1].length() + h[2][2].length() + h[3][3].length() < 52) {
                                // Stores the 1-based board number, not the list index. For
                                // example, the entry at index 4 is recorded as board 5.
                                haende[klnr].add(ii + 1);
                            }

                        }
                    }
                }
            } else if (paardurchgangh != null) {
                if (paardurchgangh.boardnr != 0) {
                    for (int ii = 0; ii < paardurchgangh.haende.size(); ii++) {
                        int[] kn = (int[]) paardurchgangh.haende.elementAt(ii);
                        if (kn != null) {
                            Vector[][] hb2 = new Vector[4][4];
                            for (int j = 0; j < 4; j++) {
                                for (int k = 0; k < 4; k++) {
                                    hb2[j][k] = new Vector<String>();
                                }
                            }
                            for (int k = 0; k < 4; k++) {
                                for (int j = 0; j < 13; j++) {
                                    hb2[kn[k * 13 + j]][k].add(kartensymbol[j]);
                                }
                            }
                            String[] nord = new String[4];
                            nord[0] = "";
                            nord[1] = "";
                            nord[2] = "";
                            nord[3] = "";
                            for (int k = 0; k < 4; k++) {
                                for (int j = 0; j < hb2[0][k].size(); j++) {
                                    nord[0] = nord[0] + hb2[0][k].elementAt(j);
                                }
                            }
                            String[][] h = new String[4][4];
                            for (int l = 0; l < 4; l++) {
                                h[l][0] = "";
                                h[l][1] = "";
                                h[l][2] = "";
                                h[l][3] = "";
                                for (int k = 0; k < 4; k++) {
                                    for (int j = 0; j < hb2[l][k].size(); j++) {
                                        h[l][k] += hb2[l][k].elementAt(j);
                                    }
                                }
                            }
                            // Same length test as the team branch: North under 20 characters and
                            // the seat/suit diagonal under 52.
                            if (h[0][0].length() + h[0][1].length() + h[0][2].length() + h[0][3].length() < 20 && h[0][0].length() + h[1][1].length() + h[2][2].length() + h[3][3].length() < 52) {
                                haende[klnr].add(ii + 1);
                            }

                        }
                    }
                }
            }
        }
        for (int i = 2; i <= turnier.maxKlasse; i++) {
            KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(i - turnier.minKlasse);
            // Classes without this durchgang repeat the previous offset, so the array stays
            // non-decreasing.
            if (durch < klasseh.paardurchgang.size()) {

                if (team) {
                    TeamDurchgangNeu3 td = (TeamDurchgangNeu3) klasseh.teamdurchgang.elementAt(durch);
                    // empty[i-1] is the previous entry plus the table count of class i, starting
                    // from 1. For example, 8 tables in class 2 give empty[1] = 9, and 6 in class 3
                    // then give empty[2] = 15.
                    empty[i - 1] = empty[i - 2] + td.tische.size();
                } else {
                    PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
                    empty[i - 1] = empty[i - 2] + pd.tische.size();
                }
            } else {
                empty[i - 1] = empty[i - 2];
            }
        }

        ca = new StatCanvas();

        // runtest keeps a timer tick from starting while the previous one is still running. Each
        // tick opens its own single connection to the .bws file.
        readnummernstatusAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                System.out.println("Spielertimer fire " + runtest + " " + readnummern + " " + spielernummernok);
                if (runtest) {
                    runtest = false;
                    try {
                        if (readnummern && !spielernummernok) {
                            try (
                                    Connection contest = DriverManager.getConnection(
                                            "jdbc:ucanaccess://" + databasename + ";singleconnection=true")) {
                                Statement stmt = contest.createStatement(java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE,
                                        java.sql.ResultSet.CONCUR_UPDATABLE);
                                // Set to true optimistically. Any listed table whose RoundData row
                                // has both pairs above 0 sets it back to false, so the flag stays
                                // true only when none such is found.
                                spielernummernok = true;
                                int aktrunde = 0;
                                // Only the last entry of zulesendeklassen decides aktrunde,
                                // because each pass overwrites it.
                                for (int j = 0; j < zulesendeklassen.size(); j++) {
                                    Vector hv = (Vector) zulesendeklassen.elementAt(j);
                                    int klnr = (Integer) hv.elementAt(0);
                                    aktrunde = aktsession[klnr];
                                }
                                String sql = "SELECT * FROM PlayerNumbers where Number=''";
                                // From version 3200, PlayerNumbers is filtered by Round. Without
                                // per-round numbers only Round 0 is read. With per-round numbers,
                                // round 1 is queried as Round 0 as well.
                                if (bcsversion >= 3200 && !playernumereachround) {
                                    sql = "SELECT * FROM PlayerNumbers where Number='' and Round=0";
                                }
                                if (bcsversion >= 3200 && playernumereachround) {
                                    if (aktrunde == 1) {
                                        aktrunde = 0;
                                    }
                                    System.out.println("AktRunde: " + aktrunde);
                                    sql = "SELECT * FROM PlayerNumbers where Number='' and Round=" + aktrunde;
                                }
                                // Matching tables are collected first and queried afterwards. Both
                                // queries run on the same Statement, and starting a second query
                                // closes the ResultSet of the first.
                                Vector<int[]> helv = new Vector<int[]>();
                                try (ResultSet rs = stmt.executeQuery(sql)) {
                                    while (rs.next()) {
                                        int tischnr = rs.getInt("Table");
                                        int section = rs.getInt("Section");
                                        String suchi = section + "." + tischnr;
                                        int suchindex = tischbm.indexOf(suchi);
                                        if (suchindex >= 0) {
                                            int[] findi = tischmerlin.elementAt(suchindex);
                                            int tischnrh = findi[1];
                                            int trmerlin = findi[0];
                                            int klnr = findi[2];
                                            int segment = aktsession[klnr];
                                            // A session value of 0 is treated as round 1 when
                                            // looking up RoundData.
                                            if (aktsession[klnr] == 0) {
                                                segment = 1;
                                            }
                                            int[] helint = new int[3];
                                            helint[0] = section;
                                            helint[1] = tischnr;
                                            helint[2] = segment;
                                            helv.add(helint);
                                        }
                                    }
                                }
                                for (int i = 0; i < helv.size(); i++) {
                                    int[] intdata = helv.elementAt(i);
                                    String sql2 = "SELECT * FROM RoundData where Section=" + intdata[0] + " and [Table]=" + intdata[1] + " and Round=" + intdata[2];
                                    try (ResultSet rs2 = stmt.executeQuery(sql2)) {
                                        while (rs2.next()) {
                                            if (rs2.getInt("NSPair") > 0 && rs2.getInt("EWPair") > 0) {
                                                spielernummernok = false;
                                            }
                                        }
                                    }
                                }
                                stmt.close();
                            }
                            System.out.println("Nummer komplett " + spielernummernok);
                            // Once every table has its numbers, the timer stops, the button turns
                            // yellow and, if automatic mode is checked, the button is pressed.
                            if (spielernummernok) {
                                nummernbutton.setBackground(Color.yellow);
                                readnummerntimer.stop();
                                if (nummernautomatisch.isSelected()) {
                                    nummernbutton.doClick();
                                }
                            }
                        }
                    } catch (Exception sqle) {
                        sqle.printStackTrace();
                    }
                    runtest = true;
                }

            }
        };

        readupdateAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // The two timer actions alternate through change. This one runs only at 0 and sets
                // 1, and readupdate2Action runs only at 1 and sets 0. readok also blocks a tick
                // while a read is still in progress.
                if (readok && change == 0) {
                    readok = false;
                    change = 1;
                    if (updateanzeige) {
                        refreshupdate();
                        updateanzeige = false;
                    }
                    System.out.println("Spielrtimer: " + readnummerntimer.isRunning() + "; " + readnummerntimer.isRepeats());
                    try {
                        int anzangelesen;
                        try (
                                Connection conread = DriverManager.getConnection(
                                        "jdbc:ucanaccess://" + databasename + ";singleconnection=true")) {
                            getbmstatus(conread);

                            ca.repaint();

                            try (
                                    Statement stmt = conread.createStatement(java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE,
                                            java.sql.ResultSet.CONCUR_UPDATABLE)) {
                                String query = "SELECT * FROM ReceivedData where Processed = false";
                                // Every id left in rsid is marked processed below, so it must
                                // start empty before this read.
                                rsid = new Vector<>();
                                try (ResultSet rs = stmt.executeQuery(query)) {
                                    anzangelesen = readDataBase(rs, true);
                                }
                                // Rows are flagged only after readDataBase has consumed them. An
                                // SQLException before this point leaves them unprocessed, and the
                                // next tick reads them again.
                                try (Statement stmt3 = conread.createStatement()) {
                                    for (int rsindex = 0; rsindex < rsid.size(); rsindex++) {
                                        int id = rsid.elementAt(rsindex);
                                        String updateString = "UPDATE ReceivedData SET Processed = true WHERE ID = " + id + "";
                                        stmt3.executeUpdate(updateString);
                                    }
                                }
                                int aktrunde = 0;
                                System.out.println("Namen " + spielernamenok);
                                if (spielernamenok) {
                                    for (int j = 0; j < zulesendeklassen.size(); j++) {
                                        Vector hv = (Vector) zulesendeklassen.elementAt(j);
                                        int klnr = (Integer) hv.elementAt(0);
                                        aktrunde = aktsession[klnr];
                                        String sql2 = "SELECT * FROM PlayerNumbers where Processed=false and  Round=" + aktsession[klnr];
                                        // With session 0, rows for Round 1 are accepted too,
                                        // matching the 0-to-1 mapping used for segments.
                                        if (aktrunde == 0) {
                                            sql2 = "SELECT * FROM PlayerNumbers where Processed=false and  (Round=" + aktsession[klnr] + " OR Round=1)";
                                        }
                                        System.out.println(sql2);
                                        // Collected before querying RoundData because stmt is
                                        // reused for the inner queries. Executing on it would
                                        // close rs2 mid-iteration.
                                        Vector<int[]> helpv = new Vector<int[]>();
                                        try (ResultSet rs2 = stmt.executeQuery(sql2)) {
                                            while (rs2.next()) {
                                                int tischnr = rs2.getInt("Table");
                                                int section = rs2.getInt("Section");
                                                String suchi = section + "." + tischnr;
                                                int suchindex = tischbm.indexOf(suchi);
                                                if (suchindex >= 0) {
                                                    int[] findi = tischmerlin.elementAt(suchindex);
                                                    int tischnrh = findi[1];
                                                    int trmerlin = findi[0];
                                                    int klnrh = findi[2];
                                                    int segment = aktsession[klnrh];
                                                    if (aktsession[klnrh] == 0) {
                                                        segment = 1;
                                                    }
                                                    int[] helint = new int[3];
                                                    helint[0] = section;
                                                    helint[1] = tischnr;
                                                    helint[2] = segment;
                                                    helpv.add(helint);
                                                }
                                            }
                                        }
                                        for (int i = 0; i < helpv.size(); i++) {
                                            int[] intdata = helpv.elementAt(i);
                                            sql2 = "SELECT * FROM RoundData where Section=" + intdata[0] + " and [Table]=" + intdata[1] + " and Round=" + intdata[2];
                                            try (ResultSet rs2 = stmt.executeQuery(sql2)) {
                                                while (rs2.next()) {
                                                    if (rs2.getInt("NSPair") > 0 && rs2.getInt("EWPair") > 0) {
                                                        spielernummernok = false;
                                                        nummernbutton.setBackground(Color.yellow);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                        int anzeinvert = new BM_database().readhand(true, mer, turnierfenster, turnier,
                                team, klassenr, durch, database, databasename, haende, haende2);
                        boolean rdchange = false;
                        if (anzangelesen > 0 || anzeinvert > 0) {
                            geteingabestatus();

                            for (int k = 0; k < zulesendeklassen.size(); k++) {
                                Vector hv = (Vector) zulesendeklassen.elementAt(k);
                                int klnr = (Integer) hv.elementAt(0);
                                KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
                                PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
                                // changeklasse, ca.lastrd, firstvurd, lastvurd, l4a and l8a are
                                // indexed by position k in zulesendeklassen. aktsession,
                                // tischkomplett and druckaktiv are indexed by class number klnr.
                                if (changeklasse[k]) {
                                    // Vugraph output requires three things: the last round lies in
                                    // firstvurd..lastvurd (any round for teams), it is newer than
                                    // anzrundeneinmin, and vugraphmodus is on. Otherwise output
                                    // goes to private scores only, and for pairs only after round
                                    // 1.
                                    if ((ca.lastrd[k] >= firstvurd[k] && ca.lastrd[k] <= lastvurd[k] || team) && pd.anzrundeneinmin < ca.lastrd[k] && vugraphmodus) {
                                        if (team) {
                                            createka(klnr, 0);
                                        } else {
                                            createvu(klnr, ca.lastrd[k], k, 1);
                                        }
                                    } else {
                                        if (savepriv) {
                                            if (team) {
                                                createka(klnr, 0);
                                            } else {
                                                if (ca.lastrd[k] > 1) {
                                                    createvu(klnr, ca.lastrd[k], k, 0);
                                                }
                                            }
                                        }
                                    }
                                    if( savepriv && turnierfenster.spsok && turnierfenster.turniernrprivprt>0 ){
                                        try  {
                                            int aktrd=aktsession[klnr];
                                            if( aktrd==0 ){
                                                aktrd=1;
                                            }
                                            // Printing is switched on once the current round has
                                            // complete tables. It is switched off when no table is
                                            // complete but some are active. druckaktiv prevents
                                            // repeating either step on later ticks.
                                            boolean aktivieren=(tischkomplett[klnr][aktrd]>0 && !turnierfenster.druckaktiv[klnr]);
                                            boolean deaktivieren=(tischkomplett[klnr][aktrd]==0 && tischaktiv[klnr][aktrd]>0 && turnierfenster.druckaktiv[klnr]);
                                            if( aktivieren ){
                                                // The private-score client is created lazily for the
                                                // first class that needs it. After that it is reused
                                                // for all classes.
                                                if( turnierfenster.spsclient==null ){
                                                    KlasseNeu3 aklh=turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
                                                    turnierfenster.spsclient=new StorePrivatscores( aklh, klnr, turnierfenster.turnier, turnierfenster.turniernrprivprt, turnierfenster );
                                                }
                                                if( !turnierfenster.derbyclient ){
                                                    turnierfenster.spsclient.setConnection();
                                                }
                                                turnierfenster.spsclient.setaktSession(turnierfenster.aktDurchgang, aktrd,team, klnr );
                                                turnierfenster.getsdsstatus();
                                                mer.sdsframe.pack();
                                                turnierfenster.druckaktiv[klnr]=true;
                                            }
                                            if( deaktivieren ){
                                                if( turnierfenster.spsclient==null ){
                                                    KlasseNeu3 aklh=turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
                                                    turnierfenster.spsclient=new StorePrivatscores( aklh, klnr, turnierfenster.turnier, turnierfenster.turniernrprivprt, turnierfenster );
                                                }
                                                if( !turnierfenster.derbyclient ){
                                                    turnierfenster.spsclient.setConnection();
                                                }
                                                turnierfenster.spsclient.stopprint(klnr);
                                                turnierfenster.getsdsstatus();
                                                mer.sdsframe.pack();
                                                turnierfenster.druckaktiv[klnr]=false;
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();

                                        }
                                    }

                                    // With per-round player numbers (version 3200 and later),
                                    // aktsession moves to the round after the last completed one
                                    // if it exists. For example, lastrd 3 and anzrunden 7 give
                                    // aktsession 4. This also sets rdchange.
                                    if (aktsession[klnr] <= ca.lastrd[k]
                                            && pd.anzrundeneinmin < ca.lastrd[k]
                                            && bcsversion >= 3200) {
                                        if (playernumereachround) {
                                            if (ca.anzrunden[k] >= ca.lastrd[k] + 1) {
                                                aktsession[klnr] = ca.lastrd[k] + 1;
                                                rdchange = true;
                                            }
                                        }
                                    }
                                    if (pd.anzrundeneinmin < ca.lastrd[k]) {
                                        // Warnings are looked up for the next round, lastrd + 1.
                                        // Class 0 reads the qualification list instead of the main
                                        // list.
                                        Warnmeldungen wm = new Warnmeldungen(klnr, ca.lastrd[k] + 1);
                                        Warnungenframe warfr = new Warnungenframe();
                                        if( klnr>0 ){
                                            if (turnierfenster.warnmeldungen.elementAt(durch).contains(wm)) {
                                                int indexw = 0;
                                                // indexOf continues from one past the last hit, so
                                                // every matching warning is added once. The loop
                                                // ends when indexOf returns -1.
                                                do {
                                                    indexw = turnierfenster.warnmeldungen.elementAt(durch).indexOf(wm, indexw);
                                                    if( indexw>=0 ){
                                                        warfr.addwarnung(turnierfenster.warnmeldungen.elementAt(durch).elementAt(indexw));
                                                        indexw++;
                                                    }
                                                } while (indexw >= 0);
                                            }
                                        }
                                        else{
                                            if (turnierfenster.warnmeldungenQuali.elementAt(durch).contains(wm)) {
                                                int indexw = 0;
                                                do {
                                                    indexw = turnierfenster.warnmeldungenQuali.elementAt(durch).indexOf(wm, indexw);
                                                    if( indexw>=0 ){
                                                        warfr.addwarnung(turnierfenster.warnmeldungenQuali.elementAt(durch).elementAt(indexw));
                                                        indexw++;
                                                    }
                                                } while (indexw >= 0);
                                            }
                                        }
                                        if (warfr.anzwarn > 0) {
                                            Icon buti = new ImageIcon("images/warn.png");
                                            String butstr = "Move";
                                            butstr = butstr+" "+ca.lastrd[k];
                                            nbut3 = new JButton(butstr, buti);
                                            turnierfenster.fpane.setVisible(false);
                                            turnierfenster.fpane.add(nbut3);
                                            turnierfenster.fpane.setVisible(true);      
                                            nbut3.addMouseListener(new MouseAdapter() {
                                                public void mouseClicked(MouseEvent e) {
                                                    try {
                                                        // Button 3 (right click) toggles the warning frame
                                                        // between iconified and restored. Button 1 (left
                                                        // click) brings it to the front and selects it. A
                                                        // veto from setIcon or setSelected is ignored.
                                                        if (e.getButton() == MouseEvent.BUTTON3) {
                                                            if (warfr.isIcon()) {
                                                                warfr.setIcon(false);
                                                            } else {
                                                                warfr.setIcon(true);
                                                            }
                                                        }
                                                        if (e.getButton() == MouseEvent.BUTTON1) {
                                                            warfr.moveToFront();
                                                            warfr.setSelected(true);
                                                        }
                                                    } catch (PropertyVetoException e1) {
                                                    }
                                                }
                                            });
                                            warfr.pack();
                                            turnierfenster.desk.add(warfr, 4);
                                            Dimension dim = turnierfenster.desk.getSize();
                                            Dimension dim2 = warfr.getPreferredSize();
                                            // Centres the frame on the desktop. For example, a
                                            // 1200×800 desktop and a 400×300 frame give (400,
                                            // 250).
                                            int posx = (dim.width - dim2.width) / 2;
                                            int posy = (dim.height - dim2.height) / 2;
                                            warfr.setLocation(posx, posy);
                                            warfr.setVisible(true);
                                            warfr.moveToFront();
                                        }
                                        else{
                                            warfr.dispose();
                                        }
                                    }
                                    // Must stay after every comparison with anzrundeneinmin above.
                                    // Later ticks then react only to rounds newer than this one.
                                    pd.anzrundeneinmin = ca.lastrd[k];
                                }
                            }
                            for (int k = 0; k < zulesendeklassen.size(); k++) {
                                Vector hv = (Vector) zulesendeklassen.elementAt(k);
                                int klnr = (Integer) hv.elementAt(0);
                                KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
                                PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);

                                int indexi = 0;
                                // indexi counts only boards whose vector has more than one entry.
                                // getStatus therefore gets both the compact index and the raw
                                // board index j.
                                for (int j = 0; j < pd.boards.size(); j++) {
                                    if (((Vector) pd.boards.elementAt(j)).size() > 1) {
                                        getStatus(klnr, k, indexi, j);
                                        indexi++;
                                    }
                                }

                                l4a[k].setValue(anzangekl[k]);
                                l8a[k].setValue(anzanneukl[k]);

                            }
                            l4.setValue(anzange);
                            l8.setValue(anzanneu);
                            if (!errorvector.isEmpty()) {
                                fehlerbutton.setEnabled(true);
                            }
                            if (!turnierfenster.kcklist.elementAt(durch).isEmpty()) {
                                fehlerbutton2.setEnabled(true);
                            }

                            turnierfenster.buttonstatus();
                            turnierfenster.textstatus();
                        }
                        // A round change makes the player numbers unconfirmed again. The button
                        // turns red, both flags are cleared, and the player-number timer restarts.
                        if (rdchange ) {
                            saveein();
                            nummernbutton.setBackground(Color.red);
                            spielernummernok = false;
                            spielernamenok = false;
                            readnummerntimer.restart();
                        }
                        // Presses start automatically once the number of entries read equals
                        // anzanschriften and anzon is 0.
                        if (anzange == anzanschriften && anzon == 0) {
                            startbutton.doClick();
                        }
                    } catch (SQLException eex) {
                        eex.printStackTrace();
                    }
                } else {
                    // If the second timer is not in mode 1, change is reset to 0, so this action
                    // can run again on its next tick instead of waiting for readupdate2Action.
                    if (timer2modus != 1) {
                        if (change == 1) {
                            change = 0;
                        }

                    }
                }
                // livetickermodus is a bit set. Bit 2 builds liveticker files for team events and
                // bit 4 also sends them. With the default of 4, bit 2 is clear, so the change
                // lists are emptied every tick.
                if( (livetickermodus&2)==2 && team && !livetickerupload ){
                    int sizebd=changebd[0].size();
                    for( int i=1; i<=turnier.maxKlasse; i++ ){
                        sizebd+=changebd[i].size();
                    }
                    if( sizebd>0 ){
                        boolean senddat=createliveticker(0);
                        // Change lists are cleared only after a successful build. A failed build
                        // is retried with the same changes on the next tick.
                        if( senddat ){
                            for( int i=0; i<=turnier.maxKlasse; i++ ){
                                changebd[i].clear();
                                changeteam[i].clear();
                            }
                        }
                        if( senddat && (livetickermodus&4)==4 ){
                            senden = 1;
                            // Each send starts its own thread. senden is set to 1 first.
                            new Thread(new sendliveticker()).start();
                        }
                        else{
                            livetickerdateineu.clear();
                            livetickerdatei.clear();
                        }                    
                    }
                }
                if( (livetickermodus&2)==0 ){
                    for( int i=0; i<=turnier.maxKlasse; i++ ){
                        changebd[i].clear();
                        changeteam[i].clear();
                    }
                    livetickerdateineu.clear();
                    livetickerdatei.clear();
                }                    
                readok = true;
            }
        };

        readupdate2Action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (readok && change == 1) {
                    readok = false;
                    change = 0;
                    if (updateanzeige) {
                        refreshupdate();
                        updateanzeige = false;
                    }
                    String query = "SELECT * FROM ReceivedData where Processed = false";
                    try {
                        Statement stmt = conextern.createStatement(java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE,
                                java.sql.ResultSet.CONCUR_UPDATABLE);
                        try (ResultSet rs = stmt.executeQuery(query)) {
                            int anzangelesen = readDataBase(rs, true);
                            if (anzangelesen > 0) {
                                geteingabestatus();

                                for (int k = 0; k < zulesendeklassen.size(); k++) {
                                    Vector hv = (Vector) zulesendeklassen.elementAt(k);
                                    int klnr = (Integer) hv.elementAt(0);
                                    KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
                                    PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
                                    if ((ca.lastrd[k] >= firstvurd[k] && ca.lastrd[k] <= lastvurd[k] || team) && pd.anzrundeneinmin < ca.lastrd[k]
                                            && vugraphmodus) {
                                        if (team) {
                                            createka(klnr, 0);
                                        } else {
                                            createvu(klnr, ca.lastrd[k], k, 1);
                                        }
                                    } else if (savepriv) {
                                        createvu(klnr, ca.lastrd[k], k, 0);
                                    }
                                    if (pd.anzrundeneinmin < ca.lastrd[k]) {
                                        Warnmeldungen wm = new Warnmeldungen(klnr, ca.lastrd[k]+1);
                                        
                                        Warnungenframe warfr = new Warnungenframe();
                                        if( klnr>0 ){
                                            if (turnierfenster.warnmeldungen.elementAt(durch).contains(wm)) {
                                                int indexw = 0;
                                                do {
                                                    indexw = turnierfenster.warnmeldungen.elementAt(durch).indexOf(wm, indexw);
                                                    if( indexw>=0 ){
                                                        warfr.addwarnung(turnierfenster.warnmeldungen.elementAt(durch).elementAt(indexw));
                                                        indexw++;
                                                    }
                                                } while (indexw >= 0);
                                            }
                                        }
                                        else{
                                            if (turnierfenster.warnmeldungenQuali.elementAt(durch).contains(wm)) {
                                                int indexw = 0;
                                                do {
                                                    indexw = turnierfenster.warnmeldungenQuali.elementAt(durch).indexOf(wm, indexw);
                                                    if( indexw>=0 ){
                                                        warfr.addwarnung(turnierfenster.warnmeldungenQuali.elementAt(durch).elementAt(indexw));
                                                        indexw++;
                                                    }
                                                } while (indexw >= 0);
                                            }
                                        }
                                        if (warfr.anzwarn > 0) {
                                            Icon buti = new ImageIcon("images/warn.png");
                                            String butstr = "Move";
                                            butstr = butstr+" "+ca.lastrd[k];
                                            nbut3 = new JButton(butstr, buti);
                                            turnierfenster.fpane.setVisible(false);
                                            turnierfenster.fpane.add(nbut3);
                                            turnierfenster.fpane.setVisible(true);      
                                            nbut3.addMouseListener(new MouseAdapter() {
                                                public void mouseClicked(MouseEvent e) {
                                                    try {
                                                        if (e.getButton() == MouseEvent.BUTTON3) {
                                                            if (warfr.isIcon()) {
                                                                warfr.setIcon(false);
                                                            } else {
                                                                warfr.setIcon(true);
                                                            }
                                                        }
                                                        if (e.getButton() == MouseEvent.BUTTON1) {
                                                            warfr.moveToFront();
                                                            warfr.setSelected(true);
                                                        }
                                                    } catch (PropertyVetoException e1) {
                                                    }
                                                }
                                            });
                                            warfr.pack();
                                            turnierfenster.desk.add(warfr, 4);
                                            Dimension dim = turnierfenster.desk.getSize();
                                            Dimension dim2 = warfr.getPreferredSize();
                                            int posx = (dim.width - dim2.width) / 2;
                                            int posy = (dim.height - dim2.height) / 2;
                                            warfr.setLocation(posx, posy);
                                            warfr.setVisible(true);
                                            warfr.moveToFront();
                                        }
                                        else{
                                            warfr.dispose();
                                        }
                                    }
                                    pd.anzrundeneinmin = ca.lastrd[k];
                                }
                                for (int k = 0; k < zulesendeklassen.size(); k++) {
                                    Vector hv = (Vector) zulesendeklassen.elementAt(k);
                                    int klnr = (Integer) hv.elementAt(0);
                                    KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
                                    PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);

                                    int indexi = 0;
                                    for (int j = 0; j < pd.boards.size(); j++) {
                                        if (((Vector) pd.boards.elementAt(j)).size() > 1) {
                                            getStatus(klnr, k, indexi, j);
                                            indexi++;
                                        }
                                    }
                                    l4a[k].setValue(anzangekl[k]);
                                    l8a[k].setValue(anzanneukl[k]);
                                }
                                l4.setValue(anzange);
                                l8.setValue(anzanneu);
                            }
                        }
                    } catch (SQLException eex) {
                        eex.printStackTrace();
                    }
                } else {
                    // Mirror of the reset in readupdateAction. When the first timer is not in mode
                    // 1, change is handed back to 1.
                    if (timermodus != 1 && change == 0) {
                        change = 1;
                    }

                }
                if( (livetickermodus&2)==2 && team && !livetickerupload ){
                    int sizebd=changebd[0].size();
                    for( int i=1; i<=turnier.maxKlasse; i++ ){
                        sizebd+=changebd[i].size();
                    }
                    if( sizebd>0 ){
                        boolean senddat=createliveticker(0);
                        if( senddat ){
                            for( int i=0; i<=turnier.maxKlasse; i++ ){
                                changebd[i].clear();
                                changeteam[i].clear();
                            }
                        }
                        if( senddat && (livetickermodus&4)==4 ){
                            senden = 1;
                            new Thread(new sendliveticker()).start();
                        }
                    }
                }
                if( (livetickermodus&2)==0 ){
                    for( int i=0; i<=turnier.maxKlasse; i++ ){
                        changebd[i].clear();
                        changeteam[i].clear();
                    }
                }
              
                readok=true;
            }
        };

        anztische = 0;
        if (paardurchgang != null) {
            anzboards = paardurchgang.boards.size();
        }

        // Starts with one entry for the current class: class number, name and board count. Element
        // 0 is read as Integer by the timer loops.
        zulesendeklassen = new Vector();
        Vector hv = new Vector();
        zulesendeklassen.add(hv);
        hv.add(klassenr);
        hv.add(klasse.bezeichnung);
        hv.add(anzboards);

    }

    public void sendlivedateien() {
        new Thread(new sendliveticker()).start();

    }

    public void getpcname() {
        // COMPUTERNAME is read from the environment first; if it is absent, the stored name is
        // offered. Cancelling the dialog returns null and leaves the name unchanged.
        String hstr = System.getenv("COMPUTERNAME");
        if (hstr == null) {
            hstr = rechnername;
        }
        String hs = JOptionPane.showInputDialog(
                "Bitte Rechnername (Systemname) eingeben", hstr);
        if (hs != null) {
            rechnername = hs;
            mer.pcname = rechnername;
            ReinEin stein = new ReinEin();
            stein.rechnername = rechnername;
            stein.firstbuild = mer.firstbuild;
            try {
                // Stores the name in ini/startfirst.ein. A failed write is ignored.
                mer.stprop.speicherProperties(new FileOutputStream(mer.home+"/ini/startfirst.ein"), stein);
            } catch (Exception e) {
            }
        }
    }
	

	// Reads scoring rows from a result set, matches each row to its table, board and pair,
	// updates the board entries and error messages, and recalculates the per-board status.
	public int readDataBase(ResultSet rs, boolean sicher) {
		boolean retb = false;
		int anzan = 0;

		int[] anzankl = new int[zulesendeklassen.size()];

		try {
			boolean dirtyhelp2 = false;
			if (klassenr < turnierfenster.scoreeinframe.size()) {
				Vector v = (Vector) turnierfenster.scoreeinframe.elementAt(klassenr);
				if (durch < v.size()) {
					Object ob = v.elementAt(durch);
					// Class names are compared exactly, so at most one of sc, sc2 and sc3 is set.
					// When klassenr or durch is out of range, they keep their earlier values.
					if (ob==null || !ob.getClass().getName().equals("ScoreEingabe")) {
						sc = null;
					} else {
						sc = (ScoreEingabe) ob;
					}
					if (ob==null || !ob.getClass().getName().equals("ScoreEingabe2")) {
						sc2 = null;
					} else {
						sc2 = (ScoreEingabe2) ob;
					}
					if (ob==null || !ob.getClass().getName().equals("KampfeinzelAus")) {
						sc3 = null;
					} else {
						sc3 = (KampfeinzelAus) ob;
					}
				}
			}
			int zeile0 = 0;
			boolean error = false;
			errorlabel.setVisible(false);
			String suchi = ".";
			int[] findi = new int[2];
			String sicherstr = "";
			anzbd = 0;
			while (rs.next()) {
				anzbd++;
				int bdnr = rs.getInt("Board");
				int section1 = rs.getInt("Section");
				int nord = rs.getInt("PairNS");
				int tischh1 = rs.getInt("Table");
				int runde = rs.getInt("Round");
				if (sessions)
					runde=runde+(sessionnr-1)*5;
				int ost = rs.getInt("PairEW");
				int neueanschrift = 0;
				if (ignorerunden) {
					int klindex = 0;
					int klnr = turnier.maxKlasse + 2;
					for (int j = 0; j < zulesendeklassen.size(); j++) {
						Vector hv = (Vector) zulesendeklassen.elementAt(j);
						// When several classes list the same section, the last one wins.
						if (((Vector) hv.elementAt(5)).contains(new Integer(section1))) {
							klnr = ((Integer) hv.elementAt(0)).intValue();
							klindex = j;
						}
					}
					suchi = section1 + "." + tischh1;
					// tischbm and tischmerlin are parallel. The key "section.table" (such as
					// "2.5") gives the index of an int array holding the Merlin table row at [0],
					// the table index at [1] and the class number at [2].
					int suchindex = tischbm.indexOf(suchi);
					if (suchindex >= 0) {
						findi = tischmerlin.elementAt(suchindex);
					}
					boolean tischgefunden = true;
					if (suchindex < 0) {
						// Section 1 is shown as A, section 3 as C.
						String infostring = " Tischreihe " + (char)(65 + section1 - 1) + " Runde " + runde + " Tisch: "
								+ tischh1 + " ist in Merlin nicht vorhanden / nicht zugeordnet";
						errorlabel.setText(infostring);
						errorlabel.setVisible(true);
						errorvector.add(infostring);
						tischgefunden = false;
					}
					if (tischgefunden == true) {
						int tisch = findi[1];
						int trmerlin = findi[0];
						klnr = findi[2];
						KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
						PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) (klasseh.paardurchgang.elementAt(durch));
						Vector helpvector = (Vector) pd.tische.elementAt(trmerlin);
						Object[] dat = (Object[]) helpvector.elementAt(tisch);
						Tischdaten tischdat = (Tischdaten) dat[0];
						Vector tischh = (Vector) dat[1];
						Tischbelegung tb = (Tischbelegung) tischh.elementAt(0);
						// With ignorerunden the round comes from the board number and the pairs
						// come from the movement. With 3 boards per round, board 7 gives (7 - 1) /
						// 3 + 1 = 3.
						runde = (bdnr - 1) / tb.anzboards + 1;
						tb = (Tischbelegung) tischh.elementAt(runde - 1);
						nord = tb.nord;
						ost = tb.ost;
					}
				}
				String remark = rs.getString("Remarks");
				String kontrakt0 = rs.getString("Contract");
				String ausspiel = rs.getString("LeadCard");
				String result = rs.getString("Result");
				int seite = rs.getInt("Declarer");
				String declarer=rs.getString("NS/EW");
				Date datum = rs.getDate("DateLog");
				Time time = rs.getTime("TimeLog");
				boolean proc = rs.getBoolean("Processed");
				boolean proc1 = rs.getBoolean("Processed1");
				boolean proc2 = rs.getBoolean("Processed2");
				boolean proc3 = rs.getBoolean("Processed3");
				boolean proc4 = rs.getBoolean("Processed4");
				boolean geloescht = rs.getBoolean("Erased");
				// This remark is cleared so the row is scored like a normal result.
				if ("Wrong direction".equals(remark)) {
					remark="";
				}
				// Every row is appended to the control file when sicher is set or the row is
				// unprocessed. The row's own fields are followed by the current date and time.
				if (sicher || proc==false) {
					sicherstr=section1+","+tischh1+","+runde+","+bdnr+","+nord+","+ost+","+seite+",\""+declarer+"\",\""+kontrakt0+"\",\""+result+"\",\""+ausspiel+"\",-1,\""+remark+"\",\""+datum+"\",\""+time+"\",\""+proc+"\","+"\""+proc1+"\",\""+proc2+"\",\""+proc3+"\",\""+proc4+"\",\""+geloescht+"\","+"\"";
					java.util.Date jetzt=new java.util.Date();
					sicherstr=sicherstr+mer.datumformatter.format(jetzt)+"\",\""+mer.zeitformatter.format(jetzt)+"\"";
					controlfileout.writeBytes(sicherstr+lf);
				}

				zeile0++;
				boolean tischgefunden = true;
				boolean dirty1 = false;
				int allein = -1;
				int section = 0;
				String tfarbe = "";
				// Each row has its own try block, so a failing row is reported and reading goes on
				// with the next one.
				try {
					int klindex = 0;
					int klnr = turnier.maxKlasse + 2;
					for (int j = 0; j < zulesendeklassen.size(); j++) {
						Vector hv = (Vector) zulesendeklassen.elementAt(j);
						if (((Vector) hv.elementAt(5)).contains(new Integer(section1))) {
							klnr = ((Integer) hv.elementAt(0)).intValue();
							klindex = j;
						}
					}
					suchi = section1 + "." + tischh1;
					int suchindex = tischbm.indexOf(suchi);
					if (suchindex >= 0) {
						findi = tischmerlin.elementAt(suchindex);
					}
					if (suchindex < 0) {
						String infostring = " Tischreihe " + (char)(65 + section1 - 1) + " Runde " + runde + " Tisch: "
								+ tischh1 + " ist in Merlin nicht vorhanden / nicht zugeordnet";
						errorlabel.setText(infostring);
						errorlabel.setVisible(true);
						errorvector.add(infostring);
						tischgefunden = false;
					}
					if (tischgefunden == true) {
						int tisch = findi[1];
						int trmerlin = findi[0];
						klnr = findi[2];
						// Records, without duplicates, which boards and pairs of a class this read
						// touched.
						if (!changebd[klnr].contains(new Integer(bdnr)))
							changebd[klnr].add(new Integer(bdnr));
						if (!changeteam[klnr].contains(new Integer(nord)))
							changeteam[klnr].add(new Integer(nord));
						if (!changeteam[klnr].contains(new Integer(ost)))
							changeteam[klnr].add(new Integer(ost));
						int score=-1;
						String kontrakt = kontrakt0;
						// Any contract containing PASS scores 0. Other contracts get upper-case
						// doubles and suit symbols, East is shown as "O", and the result is
						// appended only when a declarer side is given.
						if (kontrakt.toUpperCase().indexOf("PASS") >= 0) {
							kontrakt = "Pass";
							score = 0;
						} else {
							kontrakt = kontrakt.replaceAll("x", "X");
							kontrakt = kontrakt.replaceAll("S", "\u2660");
							kontrakt = kontrakt.replaceAll("H", "\u2665");
							kontrakt = kontrakt.replaceAll("D", "\u2666");
							kontrakt = kontrakt.replaceAll("C", "\u2663");
							// NT becomes SA only after the S replacement, so this S stays a
							// letter.
							kontrakt = kontrakt.replaceAll("NT", "SA");
							String alleinstr = declarer;
							if (alleinstr.length() > 0) {
								allein = allsp.indexOf(alleinstr.trim());
								if (alleinstr.trim().equals("E")) {
									kontrakt = "O: " + kontrakt;
								} else {
									kontrakt = alleinstr + ": " + kontrakt;
								}
								kontrakt = kontrakt + " " + result;
							}
						}


						section = indexes[section1];
						if (klnr - turnier.minKlasse < turnierfenster.klasse.size()) {
							KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
							PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) (klasseh.paardurchgang.elementAt(durch));
							if (team) {
								TeamDurchgangNeu4 td = (TeamDurchgangNeu4) (klasseh.teamdurchgang.elementAt(durch));
								Vector helpvector = (Vector) td.tische.elementAt(trmerlin);
								Object[] dat = (Object[]) helpvector.elementAt(tisch);
								Tischdaten tischdat = (Tischdaten) dat[0];
								section = tischdat.tischreihe;
								tfarbe = tischdat.tischfarbe;
								Vector tischh = (Vector) dat[1];
								Tischbelegung tb = (Tischbelegung) tischh.elementAt(runde - 1);
								// Team numbers from the movement carry the team in the hundreds:
								// (1203 / 100) % 1000 = 12. Either orientation is accepted and
								// replaced by the movement's full numbers.
								if((tb.nord / 100) % 1000 == nord%1000 && (tb.ost / 100) % 1000 == ost%1000) {
									nord = tb.nord;
									ost = tb.ost;
								} else if  ((tb.nord / 100) % 1000 == ost%1000 && (tb.ost / 100) % 1000 == nord%1000) {
									nord = tb.nord;
									ost = tb.ost;
								}
							} else {
								Vector helpvector = (Vector) pd.tische.elementAt(trmerlin);
								Object[] dat = (Object[]) helpvector.elementAt(tisch);
								Tischdaten tischdat = (Tischdaten) dat[0];
								section = tischdat.tischreihe;
								tfarbe = tischdat.tischfarbe;
								Vector tischh = (Vector) dat[1];
								Tischbelegung tb = (Tischbelegung) tischh.elementAt(runde - 1);
								// Pair numbers are compared modulo 1000 (2005 % 1000 = 5), and a
								// match is replaced by the movement's full number. A swapped pair
								// is reported but accepted. Any other mismatch is reported, and
								// the reported numbers are kept.
								if (tb.nord % 1000 == nord && tb.ost % 1000 == ost) {
									nord = tb.nord;
									ost = tb.ost;

									// For individual tables with a positive value in dat[4], a
									// board lying that far beyond the start of its set pairs North
									// with West. With boardsatz 1, anzboards 4, dat[4] = 2 and
									// board 7: 7 - 4 = 3 > 2.
									if (individual && tb.nord % 1000 == nord && dat.length > 3 && ((Integer)dat[4]).intValue()>0 && (bdnr-tb.boardsatz*tb.anzboards>((Integer)dat[4]).intValue())) {
										nord = tb.nord;
										ost = tb.west;
									}
								} else if  (tb.nord % 1000 == ost && tb.ost % 1000 == nord) {
									String infostring = "Klasse: " + klasseh.bezeichnung + " Tischreihe "
											+ section + " " + tfarbe + "Tisch: " + tischdat.nummer + " Runde: "
											+ runde + " vertauschte Paarnummern: " + nord + " - " + ost +  " Ergebnis wird übernommen.";
									errorlabel.setText(infostring);
									errorlabel.setVisible(true);
									errorvector.add(infostring);
									
									nord = tb.nord;
									ost = tb.ost;
									
								} else {
									if (tb.nord % 1000 != nord) {
										String infostring = "Klasse: " + klasseh.bezeichnung + " Tischreihe "
												+ section + " " + tfarbe + "Tisch: " + tischdat.nummer + " Runde: "
												+ runde + " Paarnummer für Nord: " + nord
												+ " entspricht nicht dem Movement (" + tb.nord + ")";
										errorlabel.setText(infostring);
										errorlabel.setVisible(true);
										errorvector.add(infostring);
									}
									if (tb.ost % 1000 != ost) {
										String infostring = "Klasse: " + klasseh.bezeichnung + " Tischreihe "
												+ section + " " + tfarbe + "Tisch: " + tischdat.nummer + " Runde: "
												+ runde + " Paarnummer für Ost: " + ost
												+ " entspricht nicht dem Movement (" + tb.ost + ")";
										errorlabel.setText(infostring);
										errorlabel.setVisible(true);
										errorvector.add(infostring);
									}
								}
							}
							// The header of the first board holds the first board number, used as
							// an offset from board number to list index. With a first board of 1,
							// board 5 maps to index 4. For teams the offset comes from
							// bdshifttisch per section, class, table and round.
							Vector board0 = (Vector) (pd.boards.elementAt(0));
							Boardzettelanschrift boardan0 = (Boardzettelanschrift) ((Vector) board0.elementAt(0))
									.elementAt(0);
							int boardshifthelp = boardan0.nord;
							if (team)
								boardshifthelp = 1-bdshifttisch[section1][klnr][tisch+1][runde-1];
							if (pd != null && bdnr - boardshifthelp < pd.boards.size()) {
								Vector board = (Vector) pd.boards.elementAt(bdnr - boardshifthelp);
								int zeile = 1;
								Boardzettelanschrift an0 = (Boardzettelanschrift) ((Vector) board.elementAt(0))
										.elementAt(0);
								ArrayList<Integer> testn =new ArrayList<Integer>(); 
								ArrayList<Integer> testo =new ArrayList<Integer>();
								// A score is computed only for a played contract without a remark.
								// In every other case score stays -1 or 0.
								if (score==-1 && remark.length()==0) {
									score=getScore(kontrakt0,result,declarer,an0.sued);
								}
								Boardzettelanschrift3 an;
								// Entry 0 of a board is the status header, so the search starts at
								// 1. It stops at the first entry holding both pair numbers in the
								// same table row. If nothing matches, an is left at the last
								// entry, which is why the condition below checks the match again.
								do {
									an = (Boardzettelanschrift3) board.elementAt(zeile);
									zeile++;
									testn.clear();
									testo.clear();
									testn.add(an.nord);
									testn.add(an.ost);
									testo.add(an.nord);
									testo.add(an.ost);
									if (individual) {
										testn.add(an.sued);
										testn.add(an.west);							
										testo.add(an.sued);
										testo.add(an.west);							
									}
								} while (zeile < board.size() && (!testn.contains(nord) || !testo.contains(ost) || an.tischreihe!=section));
									if ((an.tischreihe == section && an.nord == nord && an.ost == ost) || (an.nord == ost && an.ost == nord) || (individual && (an.ost == nord  || an.sued == nord || an.west == nord  || an.nord == nord ) && ( an.nord == ost  || an.sued == ost || an.west == ost || an.ost == ost ))) {
										if ((an.eingabeflag&3)!=3) {
											neueanschrift=1;
										} else {
											neueanschrift=2;
										}
										if ((an.nord != nord || an.ost != ost) &&  testn.contains(new Integer(nord)) && testn.contains(new Integer(ost))) {
											String infostring = "Klasse: " + klasseh.bezeichnung + " Tischreihe "
													+ section + " " + tfarbe + "Tisch: " + tischh1 + " Runde: "
													+ runde + " vertauschte Paarnummern: " + nord + " - " + ost + " Ergebnis wird übernommen.";
											errorlabel.setText(infostring);
											errorlabel.setVisible(true);
											errorvector.add(infostring);
										}
										// Only entries written by an import (bit 16) are cleared.
										// Their KontraktCheck is removed from the qualification
										// list when klassenr is 0, otherwise from the class list
										// for this durchgang.
										if ("RESULT ERASED".equals(remark.toUpperCase())) {
											if ((an.eingabeflag&16)==16) {	
											  KontraktCheck kc = new KontraktCheck();
											  kc.klasse = klnr;
											  kc.tischreihe = section1;
											  kc.tischnummer = tischh1;
											  kc.boardnummer = bdnr;
											  kc.nord = an.nord;
											  kc.ost = an.ost;
											  if (klassenr == 0) {
											        int index = turnierfenster.kcqlist.elementAt(durch).indexOf(kc);
											        if (index >= 0) {
											        	turnierfenster.kcqlist.elementAt(durch).remove(kc);
											        }
											  } else {
											        int index = turnierfenster.kcklist.elementAt(durch).indexOf(kc);
											        if (index >= 0) {
											        	turnierfenster.kcklist.elementAt(durch).remove(kc);
											        }
											  }
										      an.eingabeflag=0;
										      an.erg1 = -1;
										      an.erg2 = -1;
										      an.prozentflagnord = 0;
										      an.prozentflagost = 0;
										      an.kontrakt = "";
										      an.ausspiel = "";
										      dirty1 = true;
										      anzankl[klindex]++;
										}	  
										} else if ("NOT PLAYED".equals(remark.toUpperCase())) {
											// NOT PLAYED is turned into Pass with score 0 only
											// while modusbox2 is checked. Otherwise the row leaves
											// the entry untouched.
											if (modusbox2.isSelected()) {
												// && binds tighter than ||, so an entry is
												// overwritten when it is still empty ((flag&3)!=3),
												// or when modusbox is unchecked and the entry
												// carries bit 16. Flag 19 is 16|2|1, which marks the
												// entry as entered and as written by this import.
												// The same test guards every overwrite below.
												if (!modusbox.isSelected() && (an.eingabeflag&16)==16 || (an.eingabeflag&3)!=3) {			  	
													if (an.erg1!=0 || an.erg2!=0) {
														dirty1 = true;
														anzankl[klindex]++;
														if ((an.eingabeflag&3)==3)
															warnungvector.add("Boardnr.: "+bdnr+" Anschrift "+zeile+" ("+an.nord+" - "+an.ost+") "+an.kontrakt + " ("+an.erg1+") wurde ersetzt durch PASS (NOT PLAYED)");
														else
															warnungvector.add("Boardnr.: "+bdnr+" Anschrift "+zeile+" ("+an.nord+" - "+an.ost+") Eingabe NOT PLAYED wurde ersetzt durch PASS");
													}
													an.erg1 = 0;
													an.erg2 = 0;
													an.eingabeflag = 19;
													an.kontrakt = "Pass";
													an.ausspiel = "";
													an.prozentflagnord = 0;
													an.prozentflagost = 0;
													an.splitflag = 0;
												}
											}
										} else if ("ARBITRAL SCORE".equals(remark.toUpperCase())) {
											if (!modusbox.isSelected() && (an.eingabeflag&16)==16 || (an.eingabeflag&3)!=3) {
												an.erg1 = -1;
												an.erg2 = -1;
												an.kontrakt = "";
												an.ausspiel = "";
												an.prozentflagnord = 0;
												an.prozentflagost = 0;
												an.eingabeflag=0;
												an.splitflag = 0;
											}
										} else if (remark.indexOf("-")>0) {
											if (!modusbox.isSelected() && (an.eingabeflag&16)==16 || (an.eingabeflag&3)!=3) {
												String[] proz = remark.split("-");
												if (proz.length==2) {
													kontrakt = "A";
													int erg1 = Integer.parseInt(proz[0].replaceAll("%", "").trim());
													int erg2 = Integer.parseInt(proz[1].replaceAll("%", "").trim());
													if (erg1!=an.erg1 || erg2!=an.erg2) {
														dirty1 = true;
														anzankl[klindex]++;
													}
													an.erg1 = erg1;
													an.erg2 = erg2;
													an.kontrakt = "%-Score";
													an.ausspiel = "";
													an.prozentflagnord = 1;
													an.prozentflagost = 1;
													an.eingabeflag = 19;
													an.splitflag = 1;
												}
											}	
										} else if (!modusbox.isSelected() && (an.eingabeflag&16)==16 || (an.eingabeflag&3)!=3) {
											if (an.erg1 != score|| an.erg2 != score) {
												dirty1 = true;
												anzankl[klindex]++;
												if ((an.eingabeflag&3)==3)
													warnungvector.add("Boardnr.: "+bdnr+" Anschrift "+zeile+" ("+an.nord+" - "+an.ost+") "+an.kontrakt + " ("+an.erg1+") wurde ersetzt durch " +kontrakt+" ("+score+")");
											}
											an.erg1 = score;
											an.erg2 = score;
											an.eingabeflag = 19;
											an.kontrakt = kontrakt;
											an.ausspiel = ausspiel;
											an.prozentflagnord = 0;
											an.prozentflagost = 0;
											an.splitflag = 0;
											an.ausspiel = an.ausspiel.replaceAll("S", "\u2660");
											an.ausspiel = an.ausspiel.replaceAll("H", "\u2665");
											an.ausspiel = an.ausspiel.replaceAll("D", "\u2666");
											an.ausspiel = an.ausspiel.replaceAll("C", "\u2663");
											an.ausspiel = an.ausspiel.replaceAll("J", "B");
											// The suit letters are replaced before Q becomes D, so
											// the D that comes from a queen is not turned into a
											// diamond.
											an.ausspiel = an.ausspiel.replaceAll("Q", "D");
										}	
										
										// With dupan, a result from table atable in section
										// asection is also written into the matching entry for
										// table dtable in section dsection. The pairs for that
										// entry come from the team movement.
										if (dupan && tischh1==atable && section1==asection) {
											String suchi2 = dsection + "." + dtable;
											int suchindex2 = tischbm.indexOf(suchi2);
											int [] findi2=new int [2];
											if (suchindex2 >= 0) {
												findi2 = tischmerlin.elementAt(suchindex2);
												int tisch2 = findi2[1];
												int trmerlin2 = findi2[0];
												TeamDurchgangNeu4 td = (TeamDurchgangNeu4) (klasseh.teamdurchgang.elementAt(durch));
												Vector helpvector = (Vector) td.tische.elementAt(trmerlin2);
												Object[] dat = (Object[]) helpvector.elementAt(tisch2);
												Tischdaten tischdat = (Tischdaten) dat[0];
												Vector tischh = (Vector) dat[1];
												Tischbelegung tb = (Tischbelegung) tischh.elementAt(runde - 1);
												int nord2=tb.nord;
												int ost2=tb.ost;
												if (!changeteam[klnr].contains(new Integer(nord2/100)))
													changeteam[klnr].add(new Integer(nord2/100));
												if (!changeteam[klnr].contains(new Integer(ost2/100)))
													changeteam[klnr].add(new Integer(ost2/100));
												int section2=indexes[dsection];
												
												int zeile2 = 1;
												Boardzettelanschrift3 an2;
												do {
													an2 = (Boardzettelanschrift3) board.elementAt(zeile2);
													zeile2++;
													testn.clear();
													testo.clear();
													testn.add(an2.nord);
													testn.add(an2.ost);
													testo.add(an2.nord);
													testo.add(an2.ost);
												} while (zeile2 < board.size() && (!testn.contains(nord2) || !testo.contains(ost2) || an2.tischreihe!=section2));
													if ((an2.tischreihe == section2 && an2.nord == nord2 && an2.ost == ost2) || (an2.nord == ost2 && an2.ost == nord2) || (individual && (an2.ost == nord2  || an2.sued == nord2 || an2.west == nord2  || an2.nord == nord2 ) && ( an2.nord == ost2  || an2.sued == ost2 || an2.west == ost2 || an2.ost == ost2 ))) {
														if ((an2.eingabeflag&3)!=3) {
															neueanschrift=1;
														} else {
															neueanschrift=2;
														}
														
														if ("RESULT ERASED".equals(remark.toUpperCase())) {
															if ((an2.eingabeflag&16)==16) {	
															  KontraktCheck kc = new KontraktCheck();
															  kc.klasse = klnr;
															  kc.tischreihe = section1;
															  kc.tischnummer = tischh1;
															  kc.boardnummer = bdnr;
															  kc.nord = an2.nord;
															  kc.ost = an2.ost;
															  if (klassenr == 0) {
															        int index = turnierfenster.kcqlist.elementAt(durch).indexOf(kc);
															        if (index >= 0) {
															        	turnierfenster.kcqlist.elementAt(durch).remove(kc);
															        }
															  } else {
															        int index = turnierfenster.kcklist.elementAt(durch).indexOf(kc);
															        if (index >= 0) {
															        	turnierfenster.kcklist.elementAt(durch).remove(kc);
															        }
															  }
														      an2.eingabeflag=0;
														      an2.erg1 = -1;
														      an2.erg2 = -1;
														      an2.prozentflagnord = 0;
														      an2.prozentflagost = 0;
														      an2.kontrakt = "";
														      an2.ausspiel = "";
														      dirty1 = true;
														      anzankl[klindex]++;
														}
														} else if ("NOT PLAYED".equals(remark.toUpperCase())) {
															if (modusbox2.isSelected()) {
																if (!modusbox.isSelected() && (an2.eingabeflag&16)==16 || (an2.eingabeflag & 3)!=3) {			  	
																	if (an2.erg1!=0 || an2.erg2!=0) {
																		dirty1 = true;
																		anzankl[klindex]++;
																		if ((an2.eingabeflag&3)==3)
																			warnungvector.add("Boardnr.: "+bdnr+" Anschrift "+zeile+" ("+an.nord+" - "+an.ost+") "+an.kontrakt + " ("+an.erg1+") wurde ersetzt durch PASS (NOT PLAYED)");
																		else
																			warnungvector.add("Boardnr.: "+bdnr+" Anschrift "+zeile+" ("+an.nord+" - "+an.ost+") Eingabe NOT PLAYED wurde ersetzt durch PASS");
																	}
																	an2.erg1 = 0;
																	an2.erg2 = 0;
																	an2.eingabeflag = 19;
																	an2.kontrakt = "Pass";
																	an2.ausspiel = "";
																	an2.prozentflagnord = 0;
																	an2.prozentflagost = 0;
																	an2.splitflag = 0;
																}
															}
														} else if ("ARBITRAL SCORE".equals(remark.toUpperCase())) {
															if (!modusbox.isSelected() && (an2.eingabeflag&16)==16 || (an2.eingabeflag & 3)!=3) {
																an2.erg1 = -1;
																an2.erg2 = -1;
																an2.kontrakt = "";
																an2.ausspiel = "";
																an2.prozentflagnord = 0;
																an2.prozentflagost = 0;
																an2.eingabeflag = 0;
																an2.splitflag = 0;
															}
														} else if (remark.indexOf("-")>0) {
															if (!modusbox.isSelected() && (an2.eingabeflag&16)==16 || (an2.eingabeflag & 3)!=3) {
																String[] proz = remark.split("-");
																if (proz.length==2) {
																	kontrakt = "A";
																	int erg1 = Integer.parseInt(proz[0].replaceAll("%", "").trim());
																	int erg2 = Integer.parseInt(proz[1].replaceAll("%", "").trim());
																	if (erg1!=an2.erg1 || erg2!=an2.erg2) {
																		dirty1 = true;
																		anzankl[klindex]++;
																	}
																	an2.erg1 = erg1;
																	an2.erg2 = erg2;
																	an2.kontrakt = "%-Score";
																	an2.ausspiel = "";
																	an2.prozentflagnord = 1;
																	an2.prozentflagost = 1;
																	an2.eingabeflag = 19;
																	an2.splitflag = 1;
																}
															}
														} else if (!modusbox.isSelected() && (an2.eingabeflag&16)==16 || (an2.eingabeflag & 3)!=3) {
															if (an2.erg1 != score|| an2.erg2 != score) {
																dirty1 = true;
														       	anzankl[klindex]++;
																if ((an2.eingabeflag&3)==3)
																	warnungvector.add("Boardnr.: "+bdnr+" Anschrift "+zeile+" ("+an.nord+" - "+an.ost+") "+an.kontrakt + " ("+an.erg1+") wurde ersetzt durch " +kontrakt+" ("+score+")");
															}
															an2.erg1 = score;
															an2.erg2 = score;
															an2.eingabeflag = 19;
															an2.kontrakt = kontrakt;
															an2.ausspiel = ausspiel;
															an2.prozentflagnord = 0;
															an2.prozentflagost = 0;
															an2.splitflag = 0;
															an2.ausspiel = an2.ausspiel.replaceAll("S", "\u2660");
															an2.ausspiel = an2.ausspiel.replaceAll("H", "\u2665");
															an2.ausspiel = an2.ausspiel.replaceAll("D", "\u2666");
															an2.ausspiel = an2.ausspiel.replaceAll("C", "\u2663");
															an2.ausspiel = an2.ausspiel.replaceAll("J", "B");
															an2.ausspiel = an2.ausspiel.replaceAll("Q", "D");
														}	
													}
											}
										}
										
										
										 
										// Converts suit symbols back to "!S" style and doubles
										// single quotes so the text can sit inside a quoted SQL
										// literal.
										String helpstr=an.kontrakt;
										helpstr=helpstr.replaceAll("\u2660", "!S");
										helpstr=helpstr.replaceAll("\u2665", "!H");
										helpstr=helpstr.replaceAll("\u2666", "!D");
										helpstr=helpstr.replaceAll("\u2663", "!C");
										helpstr=helpstr.replace("'", "''");
										String helpstr2=an.ausspiel;
										helpstr2=helpstr2.replaceAll("\u2660", "!S");
										helpstr2=helpstr2.replaceAll("\u2665", "!H");
										helpstr2=helpstr2.replaceAll("\u2666", "!D");
										helpstr2=helpstr2.replaceAll("\u2663", "!C");										
										helpstr2=helpstr2.replace("'", "''");
										
										
										int sonsc=0;
										String felder="TurnierID, Klasse, Durchgang, Section, Runde, Boardnummer, NordSued, OstWest, Kontrakt, Ausspiel, ScoreNS, ScoreOW, PunkteNS, PunkteOW, SSIndex, ScoreArt";
										// Boardnummer is stored from the board's header entry, not
										// from the row's board number.
										String value=turnierfenster.turniernrprivprt+","+klnr+","+durch+","+section1+","+runde+","+an0.nord+","+an.nord+","+an.ost+",'"+helpstr+"','"+helpstr2+"',"+an.erg1+","+an.erg2+","+an.mpnord+","+an.mpost+","+sonsc+",0";
										
										
										// An emptied entry (flag 0) deletes its row. An entry that
										// was empty before this row is inserted. An entry that was
										// already entered is not written here. SQL failures are
										// only printed.
										if (savepriv) {		
											System.out.println("Board "+bdnr);
											try {						
												if (an.eingabeflag==0) {
													String sqlstat = "Delete From Scores where (TurnierID="
														+ turnierfenster.turniernrprivprt + " and Klasse=" + klnr + " and Boardnummer=" + an0.nord
														+ " and Durchgang=" + durch + " and NordSued=" + an.nord
														+ " and OstWest=" + an.ost+")";
													try (Statement stmth = turnierfenster.conprivat.createStatement()) {
														stmth.executeUpdate(sqlstat);
													}
												}
												else if (neueanschrift==1) {
													String sqlstat = "INSERT INTO Scores ("+felder+") VALUES ("+value+")";
													try (Statement stmth = turnierfenster.conprivat.createStatement()) {
														stmth.executeUpdate(sqlstat);
													}
													System.out.println("Anschrift eingefuegt");
												}
											}
											catch (Exception e) {
												e.printStackTrace();
											}
										}
										
										
										Vector handh = new Vector();
										boolean shiftok = true;
										if (team) {
											TeamDurchgangNeu3 td = (TeamDurchgangNeu3) (klasseh.teamdurchgang.elementAt(durch));
											handh = td.haende;
											if (td.anzsegmente == 1)
												shiftok = false;
										} else {
											handh = pd.haende;
											shiftok = false;
										}
										Boardzettelanschrift boardan0h = (Boardzettelanschrift) ((Vector) ((Vector) pd.boards
												.elementAt(bdnr - boardshifthelp)).elementAt(0)).elementAt(0);
									if (klassenr == klnr) { // nur Eingabefenster bei gerade geoeffneter Klasse updaten
											if (sc != null && sc.isVisible()) {
												sc.getStatus(bdnr-boardshifthelp);
												if ((bdnr-boardshifthelp) == sc.bnr) {
													sc.showBoard(bdnr-boardshifthelp);
												}	
											}
											if (sc2 != null && sc2.isVisible() && (sc2.tnr == nord || sc2.tnr == ost)) {
												sc2.setteam();
											}
											if (sc3 != null && sc3.isVisible() && (sc3.ka.home==nord && sc3.ka.gast==ost || sc3.ka.home==ost && sc3.ka.gast==nord)) {
												sc3.showerg(0);
											}
											turnierfenster.dirty[klnr] = true;
										}
										pd.listestat = false;
										turnierfenster.scoredirty = true;
										
										
										// Recounts the board header: erg1 counts entered entries
										// that take part in scoring, and west starts at 1 for the
										// header itself and adds entries excluded from scoring
										// (prozentflagnord%10 >= 3 or scoregruppe < 0). A board is
										// complete exactly when erg1 + west equals board.size().
										// For example, size 6 with 4 entered and 1 excluded gives
										// 4 + 2 = 6.
										Vector boardstatus = (Vector) board.elementAt(0);
										Boardzettelanschrift boardan=(Boardzettelanschrift) boardstatus.elementAt(0);
										boardan.erg1=0;
										boardan.west=1;
										for (int i=1; i<board.size(); i++) {
											Boardzettelanschrift an2=(Boardzettelanschrift) board.elementAt(i);
											if ((an2.eingabeflag&3)==3 && an2.scoregruppe>0 && (an2.prozentflagnord%10)<3) {
												boardan.erg1++;
											} 
											if ((an2.prozentflagnord%10)>=3 || an2.scoregruppe<0) {
												boardan.west++;
											}
										}
									} else {

										String infostring = "Klasse: " + klasseh.bezeichnung + " Tischreihe "
												+ section + " " + tfarbe + ": BoardNr. " + bdnr + " Anschrift " + nord
												+ " - " + ost + " nicht gefunden";
										errorlabel.setText(infostring);
										errorlabel.setVisible(true);
										// The blank line separates this message from the previous
										// one in the error list.
										errorvector.add(" ");
										errorvector.add(infostring);
									}
								} else {
									String infostring="Klasse: " + klasseh.bezeichnung + " Für Board-Nummer "+bdnr+" kein Boardzettel vorhanden";
									errorlabel.setText(infostring);
									errorlabel.setVisible(true);
									errorvector.add(" ");
									errorvector.add(infostring);
								}
						} else {
							String infostring="Für Tischreihe "+section + " " + tfarbe + " wurde keine zugeordnete Klasse gefunden.";
							errorlabel.setText(infostring);
							errorlabel.setVisible(true);
							errorvector.add(" ");
							errorvector.add(infostring);
						}
					}

				} catch (NumberFormatException nfe) {
					error = true;
					errorstring = "Fehler in Zeile " + zeile0 + " : " + nfe.toString();
				} catch (Exception eee) {
					// Other failures are reported only when the table itself was found. A missing
					// table has already been reported.
					if (tischgefunden == true) {
						error = true;
						errorstring = "Fehler in Zeile " + zeile0 + " : " + eee.toString();
						eee.printStackTrace();
					}
				}
				// anzan counts rows that changed at least one entry, not entries.
				if (dirty1) {
					anzan++;
					dirtyhelp2 = true;
				}
		        // The ID of every row read for a known table is collected, including rows that
		        // failed or changed nothing. A row for a table Merlin does not know stays
		        // unprocessed, so it is reported again and not lost.
		        int id=rs.getInt("ID");
				if (tischgefunden) rsid.add(id);
			}
			// Per-class counts and completeness are recomputed only when some row changed an
			// entry.
			if (dirtyhelp2) {
				for (int j = 0; j < zulesendeklassen.size(); j++) {
					Vector hv = (Vector) zulesendeklassen.elementAt(j);
					int klnr = ((Integer) hv.elementAt(0)).intValue();
					KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
					PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
					pd.anzanschriftenein=0;
					for (int jbnr = 0; jbnr < pd.boards.size(); jbnr++) {
						Vector board = (Vector) pd.boards.elementAt(jbnr);
						Vector boardstatus = (Vector) board.elementAt(0);
						Boardzettelanschrift boardan=(Boardzettelanschrift) boardstatus.elementAt(0);
						pd.anzanschriftenein += boardan.erg1;

					}
					// Walks the boards while each one is complete. scoreeinstat is true only if
					// the last board is reached and is complete as well.
					int bnr=0;
					Vector board=(Vector) pd.boards.elementAt(bnr);
					Vector boardstatus = (Vector) board.elementAt(0);
					Boardzettelanschrift boardan=(Boardzettelanschrift) boardstatus.elementAt(0);
					while (boardan.erg1+boardan.west==board.size() && bnr<pd.boards.size()-1) {
						bnr++;
						board=(Vector) pd.boards.elementAt(bnr);
						boardstatus = (Vector) board.elementAt(0);
						boardan=(Boardzettelanschrift) boardstatus.elementAt(0);
					}
					if (boardan.erg1+boardan.west==board.size() && bnr==pd.boards.size()-1) {
						pd.scoreeinstat = true;
					} else {
						pd.scoreeinstat = false;
					}
				}
			}
			if (error == true) {
				errorlabel.setText(errorstring);
				errorlabel.setVisible(true);
			}
			retb = true;
		} catch (SQLFeatureNotSupportedException ioe) {
			System.err.println("NOT Supported");
			ioe.printStackTrace();
		} catch (SQLException ioe) {
			ioe.printStackTrace();
		} catch (Exception ioe) {
			ioe.printStackTrace();
		}

		// zaehle alle Anschriften in diesem Durchgang

	    anzanneu += anzan;
		// anzange is recounted from scratch over all classes. anzanneukl keeps growing across
		// calls, while changeklasse reflects only this call.
		anzange = 0;
		for (int k = 0; k < zulesendeklassen.size(); k++) {
			anzangekl[k] = 0;
			anzanneukl[k] += anzankl[k];
			if (anzankl[k] > 0) {
				changeklasse[k] = true;
			} else {
				changeklasse[k] = false;
			}
			Vector hv = (Vector) zulesendeklassen.elementAt(k);
			int klnr = ((Integer) hv.elementAt(0)).intValue();
			KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
			PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
			for (int j = 0; j < pd.boards.size(); j++) {
				Vector board = (Vector) pd.boards.elementAt(j);
				for (int i = 1; i < board.size(); i++) {
					Boardzettelanschrift an2 = (Boardzettelanschrift) board.elementAt(i);
					if ((an2.eingabeflag&3)==3 && (an2.prozentflagnord%10)<3 && an2.scoregruppe>0) {
						anzange++;
						anzangekl[k]++;
					}
				}
			}
		}

		// Shows the completion message only when every expected entry is in and at least one is
		// expected.
		if (anzange == anzanschriften && anzanschriften > 0) {
			errorlabel.setText("Einlesen beendet, alle Anschriften eingelesen.");

			errorlabel.setVisible(true);
		}
		return anzan;
	}


	/**
	 * Reads a result file line by line, writes each entry into the boards of its class, and
	 * updates counters, warnings and errors. With sicher set, every line is copied to
	 * controlfileout, problems go to errorfileout, and the file is deleted afterwards. Returns
	 * false only when reading fails with an IOException; the counts at the end are recomputed even
	 * then.
	 */
	public boolean readDataBase( File bmin, boolean sicher){

		boolean retb=false;
		int anzan = 0;
		boolean dirtyhelp2;
		int[] anzankl=new int[zulesendeklassen.size()];

		try {
			FileReader filein = new FileReader(bmin);

			BufferedReader in = new BufferedReader(filein);
			String instr="";

			dirtyhelp2=false;

			if(klassenr< turnierfenster.scoreeinframe.size()){
				Vector v=(Vector) turnierfenster.scoreeinframe.elementAt(klassenr);
				if(durch<v.size()){
					Object ob=v.elementAt(durch);
					// Exact class-name comparison means at most one of sc, sc2 and sc3 is set, and
					// subclasses do not match. Out-of-range indexes leave the previous values in
					// place.
					if(ob!=null&&ob.getClass().getName().equals("ScoreEingabe"))sc=(ScoreEingabe)ob;
					else sc=null;
					if(ob!=null&&ob.getClass().getName().equals("ScoreEingabe2"))sc2=(ScoreEingabe2)ob;
					else sc2=null;
					if(ob!=null&&ob.getClass().getName().equals("KampfeinzelAus"))sc3=(KampfeinzelAus)ob;
					else sc3=null;
				}


			}

			int zeile0=0;
			boolean error=false;
			errorlabel.setVisible(false);

			String suchi=".";
			int[] findi=new int[2];
			do{

				instr=in.readLine();
				// Counted before the empty-line check, so messages give the 1-based file line
				// number, blank lines included.
				zeile0++;

				boolean tischgefunden=true;
				boolean dirty1=false;
				int nord,ost,tisch,runde,bdnr,trmerlin;
				int allein=-1;
				int section=0;
				String tfarbe="";

				if(instr!=null&&instr.length()>0){
					try{
						if(sicher)controlfileout.writeBytes(instr+lf);

						// Limit -1 keeps trailing empty fields, so a line with an empty remark
						// still yields 13 fields. The fields are: section, table, round, board,
						// North, East, two declarer fields, contract, result, lead, score and
						// remark.
						String eingelesen[]= instr.split(",",-1);
						if(eingelesen.length>12){
							bdnr=Integer.parseInt(eingelesen[3]);
							int section1=Integer.parseInt(eingelesen[0]);
							int klindex=0;
							int klnr=turnier.maxKlasse+2;
							// The last class whose section list contains the section wins. klindex
							// selects the per-class change counter. klnr is replaced by the table
							// lookup once the table is found.
							for(int j=0;j<zulesendeklassen.size(); j++){
								Vector hv=(Vector)zulesendeklassen.elementAt(j);
								if(((Vector)hv.elementAt(5)).contains( new Integer(section1))){
									klnr=(Integer)hv.elementAt(0);
									klindex=j;
								}
							}

							nord=Integer.parseInt(eingelesen[4]);
							tisch=Integer.parseInt(eingelesen[1]);
							runde=Integer.parseInt(eingelesen[2]);

							ost=Integer.parseInt(eingelesen[5]);
							// The key is "section.table", for example "2.7". tischbm and
							// tischmerlin are parallel lists. The int[] found gives the table row,
							// the table and the class number used below.
							suchi=section1+"."+tisch;
							int suchindex=tischbm.indexOf(suchi);
							if(suchindex>=0)
								findi=tischmerlin.elementAt(suchindex);
							if(suchindex<0){
								// 65 is 'A', so section 1 is shown as A and section 2 as B.
								String infostring=" Tischreihe "+(char)(65+section1-1)+" Runde "+runde+" Tisch: "+tisch+" ist in Merlin nicht vorhanden / nicht zugeordnet";
								errorlabel.setText(infostring);
								errorlabel.setVisible(true);
								errorvector.add(infostring);
								tischgefunden=false;
								if(sicher)errorfileout.writeBytes("Info: "+ infostring+ lf+"eingelesene Daten: Tischreihe:"+eingelesen[0]+" Tisch:"+eingelesen[1]+" Runde:"+eingelesen[2]+" Board:"+eingelesen[3]+" Nord:"+eingelesen[4]+" Ost:"+eingelesen[5]+" Alleinspieler:"+eingelesen[6]+": " +eingelesen[7]+" Kontrakt:"+eingelesen[8]+" Resultat:"+eingelesen[9]+" Ausspiel:"+eingelesen[10]+" Score:"+eingelesen[11]+" Bemerkungen:"+eingelesen[12]+lf+lf);
							}

							if(tischgefunden){ int	bnrh= 0;
							tisch=findi[1];
							trmerlin=findi[0];
							klnr=findi[2];
							// The board index is bdnr minus (1 - table shift). With shift 0, board
							// 5 maps to index 4; with shift 2, it maps to index 6.
							if(team)bnrh=1-bdshifttisch[section1][klnr][tisch+1][runde-1];
							if(!changebd[klnr].contains(bdnr-bnrh))changebd[klnr].add(bdnr-bnrh);
							if(!changeteam[klnr].contains(new Integer(nord)))changeteam[klnr].add(new Integer(nord));
							if(!changeteam[klnr].contains(new Integer(ost)))changeteam[klnr].add(new Integer(ost));
							int score=-1;

							// Text fields are quoted. Element 1 of the split is the text between
							// the first pair of quotes, or nothing when there is none. An empty
							// remark means the score from field 11 is used; otherwise score stays
							// -1 and is computed later for a normal contract.
							String[] helpstra= eingelesen[12].split("\"");
							String remark="";
							if(helpstra.length>1)remark=helpstra[1].trim();

							if(remark.length()==0)score=Integer.parseInt(eingelesen[11]);

							helpstra=eingelesen[8].split("\"");
							String kontrakt="";
							if(helpstra.length>1)kontrakt=helpstra[1];
							String kontrakt0=kontrakt;

							helpstra=eingelesen[9].split("\"");
							String result="";

							if(helpstra.length>1){
								// The result is appended to the contract for display, while
								// kontrakt0 keeps the bare contract for getScore.
								kontrakt+=" "+helpstra[1];
								result=helpstra[1];
							}

							String declarer="";
							helpstra=eingelesen[10].split("\"");
							String ausspiel="";
							if(helpstra.length>1)ausspiel=helpstra[1];

							// Any contract containing PASS, in any case, becomes "Pass" with score
							// 0.
							if(kontrakt.toUpperCase().indexOf("PASS")>=0){
								kontrakt="Pass";
								score=0;
							}
							else{
								kontrakt=kontrakt.replaceAll("x","X");
								kontrakt=kontrakt.replaceAll("S","\u2660");
								kontrakt=kontrakt.replaceAll("H","\u2665");
								kontrakt=kontrakt.replaceAll("D","\u2666");
								kontrakt=kontrakt.replaceAll("C","\u2663");
								// Suit letters become symbols before "NT" becomes "SA", so the S
								// of "SA" is not turned into a spade symbol. Reversing these steps
								// would corrupt every no-trump contract.
								kontrakt=kontrakt.replaceAll("NT","SA");
								helpstra=eingelesen[7].split("\"");
								if(helpstra.length>1){
									declarer=helpstra[1];
									allein=allsp.indexOf(helpstra[1].trim());
									// Declarer E is shown as O; other seats keep their letter.
									if(helpstra[1].trim().equals("E")){
										kontrakt="O: "+kontrakt;

									}
									else{
										kontrakt=helpstra[1].trim()+": "+kontrakt;
									}
								}

							}

							section= indexes[section1];
							if(klnr-turnier.minKlasse< turnierfenster.klasse.size()){
								KlasseNeu3 klasseh= turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);

								PaarDurchgangNeu5 pd=(PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);


								if(team){TeamDurchgangNeu4 td=(TeamDurchgangNeu4) klasseh.teamdurchgang.elementAt(durch);
								Vector helpvector=(Vector)td.tische.elementAt(trmerlin);
								Object[] dat=(Object[])helpvector.elementAt(tisch);
								Tischdaten tischdat=(Tischdaten) dat[0];
								section=tischdat.tischreihe;
								tfarbe=tischdat.tischfarbe;

								Vector tischh=(Vector)dat[1];
								Tischbelegung tb=(Tischbelegung) tischh.elementAt(runde-1);

								// Team entries are matched on the three digits above the last two:
								// a stored 12345 matches an input of 123. On a match in either
								// orientation, the stored full numbers replace the input.
								if(tb.nord/100%1000==nord&&tb.ost/100%1000==ost){
									nord=tb.nord;
									ost=tb.ost;
								}
								else{

									if(tb.nord/100%1000==ost&&tb.ost/100%1000==nord){
										nord=tb.nord;
										ost=tb.ost;
									}
								}
								}
								else{

									Vector helpvector=(Vector)pd.tische.elementAt(trmerlin);

									Object[] dat=(Object[])helpvector.elementAt(tisch);
									Tischdaten tischdat=(Tischdaten) dat[0];
									section=tischdat.tischreihe;

									tfarbe=tischdat.tischfarbe;

									Vector tischh=(Vector)dat[1];
									Tischbelegung tb=(Tischbelegung) tischh.elementAt(runde-1);

									// Pair entries are matched on their last three digits, so a
									// stored 2005 matches pair 5. The stored values then replace
									// the input, so the board search below compares full numbers.
									if(tb.nord%1000==nord&&tb.ost%1000==ost){
										nord=tb.nord;
										ost=tb.ost;

										// For individuals, boards beyond the count in dat[4]
										// within the current board set pair North with West
										// instead of East. With boardsatz 2, anzboards 3, dat[4] 1
										// and board 8, the test is 8-6=2 > 1, so West is used.
										if(individual&&tb.nord%1000==nord&&dat.length>3&&((Integer)dat[4]).intValue()>0&&(bdnr-tb.boardsatz*tb.anzboards)>((Integer)dat[4]).intValue()){
											nord=tb.nord;
											ost=tb.west;
										}
									}
									else{

										if(tb.nord%1000==ost&&tb.ost%1000==nord){
											String infostring="Klasse: "+klasseh.bezeichnung+" Tischreihe "+section+" "+tfarbe+"Tisch: "+tischdat.nummer+" Runde: "+runde+" vertauschte Paarnummern: "+nord+" - "+ost+" Ergebnis wird übernommen.";
											errorlabel.setText(infostring);
											errorlabel.setVisible(true);
											errorvector.add(infostring);
											if(sicher)errorfileout.writeBytes("Info: "+ infostring+ lf+"eingelesene Daten: Tischreihe:"+eingelesen[0]+" Tisch:"+eingelesen[1]+" Runde:"+eingelesen[2]+" Board:"+eingelesen[3]+" Nord:"+eingelesen[4]+" Ost:"+eingelesen[5]+" Alleinspieler:"+eingelesen[6]+": " +eingelesen[7]+" Kontrakt:"+eingelesen[8]+" Resultat:"+eingelesen[9]+" Ausspiel:"+eingelesen[10]+" Score:"+eingelesen[11]+" Bemerkungen:"+eingelesen[12]+lf+lf);
											nord=tb.nord;
											ost=tb.ost;
										}
										else{
											if(tb.nord%1000!=nord){
												String infostring="Klasse: "+klasseh.bezeichnung+" Tischreihe "+section+" "+tfarbe+"Tisch: "+tischdat.nummer+" Runde: "+runde+" Paarnummer für Nord: "+nord+" entspricht nicht dem Movement ("+tb.nord+")";
												errorlabel.setText(infostring);
												errorlabel.setVisible(true);
												errorvector.add(infostring);
												if(sicher)errorfileout.writeBytes("Fehler: "+ infostring+ lf+"eingelesene Daten: Tischreihe:"+eingelesen[0]+" Tisch:"+eingelesen[1]+" Runde:"+eingelesen[2]+" Board:"+eingelesen[3]+" Nord:"+eingelesen[4]+" Ost:"+eingelesen[5]+" Alleinspieler:"+eingelesen[6]+": " +eingelesen[7]+" Kontrakt:"+eingelesen[8]+" Resultat:"+eingelesen[9]+" Ausspiel:"+eingelesen[10]+" Score:"+eingelesen[11]+" Bemerkungen:"+eingelesen[12]+lf+lf);
											}
											if(tb.ost%1000!=ost){
												String infostring="Klasse: "+klasseh.bezeichnung+" Tischreihe "+section+" "+tfarbe+"Tisch: "+tischdat.nummer+" Runde: "+runde+" Paarnummer für Ost: "+ost+" entspricht nicht dem Movement ("+tb.ost+")";
												errorlabel.setText(infostring);
												errorlabel.setVisible(true);
												errorvector.add(infostring);
												if(sicher)errorfileout.writeBytes("Fehler: "+ infostring+ lf+"eingelesene Daten: Tischreihe:"+eingelesen[0]+" Tisch:"+eingelesen[1]+" Runde:"+eingelesen[2]+" Board:"+eingelesen[3]+" Nord:"+eingelesen[4]+" Ost:"+eingelesen[5]+" Alleinspieler:"+eingelesen[6]+": " +eingelesen[7]+" Kontrakt:"+eingelesen[8]+" Resultat:"+eingelesen[9]+" Ausspiel:"+eingelesen[10]+" Score:"+eingelesen[11]+" Bemerkungen:"+eingelesen[12]+lf+lf);
											}
										}
									}

								}

								Vector board0=(Vector)pd.boards.elementAt(0);
								Boardzettelanschrift boardan0=(Boardzettelanschrift)((Vector)board0.elementAt(0)).elementAt(0);
								// Outside team mode, the index is bdnr minus the nord value of the
								// first status entry. With 1 stored there, board 1 is index 0.
								int boardshifthelp=boardan0.nord;
								if(team)boardshifthelp=1-bdshifttisch[section1][klnr][tisch+1][runde-1];
								if(pd!=null&&(bdnr-boardshifthelp)<pd.boards.size()){

									Vector board=(Vector)pd.boards.elementAt(bdnr-boardshifthelp);

									int zeile=1;
									Boardzettelanschrift3 an;
									Vector<Integer> testn=new Vector<Integer>();
									Vector<Integer> testo=new Vector<Integer>();
									// search the board's entries for the row holding both pair numbers in this table row
									do{
										// Row 0 is the status row, so the search starts at 1. When
										// the loop ends, zeile is one past the row last read.
										an=(Boardzettelanschrift3)board.elementAt(zeile);
										zeile++;
										testn.clear();
										testo.clear();
										testn.add(new Integer(an.nord));
										testn.add(new Integer(an.ost));
										testo.add(new Integer(an.nord));
										testo.add(new Integer(an.ost));

										if(individual){testn.add(new Integer(an.sued));
										testn.add(new Integer(an.west));
										testo.add(new Integer(an.sued));
										testo.add(new Integer(an.west));
										}
									}while(zeile<board.size()&&!(testn.contains(new Integer(nord))&&testo.contains(new Integer(ost))&&an.tischreihe==section));
									// The loop also ends on the last row without a match, so the
									// match is tested again here. Swapped pair numbers are
									// accepted, and for individuals any of the four seats is
									// accepted.
									if((an.tischreihe==section&&an.nord==nord&&an.ost==ost)||(an.nord==ost&&an.ost==nord)||(individual&&(an.ost==nord||an.sued==nord||an.west==nord||an.nord==nord)&&(an.nord==ost||an.sued==ost||an.west==ost||an.ost==ost))){
										if(!((an.nord==nord&&an.ost==ost)||!testn.contains(new Integer(nord))||!testo.contains(new Integer(ost)))){
											String infostring="Klasse: "+klasseh.bezeichnung+" Tischreihe "+section+" "+tfarbe+"Tisch: "+eingelesen[1]+" Runde: "+runde+" vertauschte Paarnummern: "+nord+" - "+ost+" Ergebnis wird übernommen.";
											errorlabel.setText(infostring);
											errorlabel.setVisible(true);
											errorvector.add(infostring);
											if(sicher)errorfileout.writeBytes("Info: "+ infostring+ lf+"eingelesene Daten: Tischreihe:"+eingelesen[0]+" Tisch:"+eingelesen[1]+" Runde:"+eingelesen[2]+" Board:"+eingelesen[3]+" Nord:"+eingelesen[4]+" Ost:"+eingelesen[5]+" Alleinspieler:"+eingelesen[6]+": " +eingelesen[7]+" Kontrakt:"+eingelesen[8]+" Resultat:"+eingelesen[9]+" Ausspiel:"+eingelesen[10]+" Score:"+eingelesen[11]+" Bemerkungen:"+eingelesen[12]+lf+lf);
										}
										// An erased result resets the entry to not entered, with
										// -1 marking both results as empty.
										if(remark.equals("RESULT ERASED")){
											an.eingabeflag=0;
											an.erg1=-1;
											an.erg2=-1;
											an.prozentflagnord=0;
											an.prozentflagost=0;
											an.kontrakt="";
											an.ausspiel="";
											dirty1=true;
											anzankl[klindex]++;
										}
										else if(remark.equals("NOT PLAYED")){
											// NOT PLAYED is applied only when modusbox2 is set.
											// When modusbox is also set, an entry already entered
											// (flag 3) is kept. The change is counted only if the
											// old result was not 0/0.
											if(modusbox2.isSelected()&&!(modusbox.isSelected()&&an.eingabeflag==3)){
												if((an.erg1!=0)||(an.erg2!=0)){
													dirty1=true;
													anzankl[klindex]++;
													if((an.eingabeflag&3)==3)warnungvector.add("Boardnr.: "+bdnr+" Anschrift "+zeile+" ("+an.nord+" - "+an.ost+") "+an.kontrakt+" ("+an.erg1+") wurde ersetzt durch PASS (NOT PLAYED)" );
													else  warnungvector.add("Boardnr.: "+bdnr+" Anschrift "+zeile+" ("+an.nord+" - "+an.ost+") Eingabe NOT PLAYED wurde ersetzt durch PASS" );
												}
												an.erg1=0;
												an.erg2=0;
												an.eingabeflag=3;
												an.kontrakt="Pass";
												an.ausspiel="";
												an.prozentflagnord=0;
												an.prozentflagost=0;
												an.splitflag=0;
											}
										}
										else if(remark.equals("ARBITRAL SCORE")){
											//Skip
										}
										else{
											// A remark such as "60% - 40%" sets a split percentage
											// score of 60 and 40. A leading dash, or a remark that
											// does not split into exactly two parts, leaves the
											// entry untouched.
											if(remark.indexOf("-")>0){
												String[] proz=remark.split("-");
												if(proz.length==2){
													kontrakt="A";
													int erg1=Integer.parseInt(proz[0].replaceAll("%","").trim());
													int erg2=Integer.parseInt(proz[1].replaceAll("%","").trim());

													if(erg1!=an.erg1||erg2!=an.erg2){
														dirty1=true;
														anzankl[klindex]++;
													}
													an.erg1=erg1;
													an.erg2=erg2;
													an.kontrakt="%-Score";
													an.ausspiel="";
													an.prozentflagnord=1;
													an.prozentflagost=1;
													an.eingabeflag=3;
													an.splitflag=1;

												}
											}
											else {
												// When modusbox is set, entries already entered are
												// not overwritten. A warning is logged only when a
												// previously entered result is replaced by a
												// different one.
												if(!(modusbox.isSelected()&&an.eingabeflag==3)){
													if(score==-1){
														score=getScore(kontrakt0,result,declarer,((Boardzettelanschrift)((Vector)board.elementAt(0)).elementAt(0)).sued);


													}

													if((an.erg1!=score)||(an.erg2!=score)){
														dirty1=true;
														anzankl[klindex]++;

														if((an.eingabeflag&3)==3)warnungvector.add("Boardnr.: "+bdnr+" Anschrift "+zeile+" ("+an.nord+" - "+an.ost+") "+an.kontrakt+" ("+an.erg1+") wurde ersetzt durch "+kontrakt+" ("+score+")" );
													}


													an.erg1=score;
													an.erg2=score;
													an.eingabeflag=3;

													an.kontrakt=kontrakt;
													an.ausspiel=ausspiel;
													an.prozentflagnord=0;
													an.prozentflagost=0;
													an.splitflag=0;
													an.ausspiel=an.ausspiel.replaceAll("S","\u2660");
													an.ausspiel=an.ausspiel.replaceAll("H","\u2665");
													an.ausspiel=an.ausspiel.replaceAll("D","\u2666");
													an.ausspiel=an.ausspiel.replaceAll("C","\u2663");
													// Diamonds are converted before Q becomes D, so a
													// queen lead stays "D" and is not turned into a
													// diamond symbol.
													an.ausspiel=an.ausspiel.replaceAll("J","B");
													an.ausspiel=an.ausspiel.replaceAll("Q","D");

												}
											}
										}

										Vector handh=new Vector();
										boolean shiftok=true;

										if(team){TeamDurchgangNeu3 td=(TeamDurchgangNeu3) klasseh.teamdurchgang.elementAt(durch);
										handh=td.haende;

										if(td.anzsegmente==1 ) shiftok=false;

										}

										else {
											handh=pd.haende;
											shiftok=false;
										}

										//Eingabe ins Eingabefenster

										Boardzettelanschrift boardan0h=(Boardzettelanschrift)((Vector)((Vector)pd.boards.elementAt(bdnr-boardshifthelp)).elementAt(0)).elementAt(0);
										// Open entry windows and the dirty flag are updated only
										// for the class currently selected in klassenr.
										if(klassenr==klnr){

											if(sc!=null&&sc.isVisible()){

												sc.getStatus(bdnr-boardshifthelp);
												if((bdnr-boardshifthelp)==sc.bnr){
													sc.showBoard(bdnr-boardshifthelp);
												}
											}

											if(sc2!=null&&sc2.isVisible()){

												if(sc2.tnr==nord||sc2.tnr==ost)sc2.setteam();
											}

											if(sc3!=null&&sc3.isVisible()){
												if((sc3.ka.home==nord&&sc3.ka.gast==ost)||(sc3.ka.home==ost&&sc3.ka.gast==nord)){
													sc3.showerg(0);
												}
											}

											turnierfenster.dirty[klnr]=true;
										}

										pd.listestat=false;

										turnierfenster.scoredirty=true;

										Vector boardstatus=(Vector)board.elementAt(0);
										Boardzettelanschrift boardan;
										boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
										// The status row keeps a completeness count. erg1 counts
										// entries that are entered and scoring, and west counts
										// skipped entries plus one for the status row itself. With
										// 4 entries, 3 entered and 1 skipped, erg1 is 3 and west
										// is 2. Their sum of 5 equals board.size(), which marks
										// the board complete.
										boardan.erg1=0;
										boardan.west=1;
										for(int i=1;i<board.size();i++){
											Boardzettelanschrift an2=(Boardzettelanschrift)board.elementAt(i);
											if((an2.eingabeflag&3)==3&&an2.scoregruppe>0&&an2.prozentflagnord%10<3)boardan.erg1++;	//Eingegeben?
											if(an2.prozentflagnord%10>=3||an2.scoregruppe<0)boardan.west++;//Skip?
										}

									}
									else{
										String infostring="Klasse: "+klasseh.bezeichnung+" Tischreihe "+section+" "+tfarbe+": BoardNr. "+bdnr+" Anschrift "+nord+" - "+ost+" nicht gefunden";
										errorlabel.setText(infostring);
										errorlabel.setVisible(true);
										errorvector.add(" ");
										errorvector.add(infostring);
										if(sicher)errorfileout.writeBytes("Fehler: "+ infostring+ lf+"eingelesene Daten: Tischreihe:"+eingelesen[0]+" Tisch:"+eingelesen[1]+" Runde:"+eingelesen[2]+" Board:"+eingelesen[3]+" Nord:"+eingelesen[4]+" Ost:"+eingelesen[5]+" Alleinspieler:"+eingelesen[6]+": " +eingelesen[7]+" Kontrakt:"+eingelesen[8]+" Resultat:"+eingelesen[9]+" Ausspiel:"+eingelesen[10]+" Score:"+eingelesen[11]+" Bemerkungen:"+eingelesen[12]+lf+lf);

									}

								}

								else{
									String infostring="Klasse: "+klasseh.bezeichnung+" Für Board-Nummer "+bdnr+" kein Boardzettel vorhanden";
									errorlabel.setText(infostring);
									errorlabel.setVisible(true);

									if(sicher)errorfileout.writeBytes("Fehler: "+ infostring+ lf+"eingelesene Daten: Tischreihe:"+eingelesen[0]+" Tisch:"+eingelesen[1]+" Runde:"+eingelesen[2]+" Board:"+eingelesen[3]+" Nord:"+eingelesen[4]+" Ost:"+eingelesen[5]+" Alleinspieler:"+eingelesen[6]+": " +eingelesen[7]+" Kontrakt:"+eingelesen[8]+" Resultat:"+eingelesen[9]+" Ausspiel:"+eingelesen[10]+" Score:"+eingelesen[11]+" Bemerkungen:"+eingelesen[12]+lf+lf);
									errorvector.add(" ");
									errorvector.add(infostring);
								}
							}

							else{
								String infostring="Für Tischreihe "+section+" "+tfarbe+" wurde keine zugeordnete Klasse gefunden.";
								errorlabel.setText(infostring);
								if(sicher)errorfileout.writeBytes("Fehler: "+ infostring+ lf+" eingelesene Daten: Tischreihe:"+eingelesen[0]+" Tisch:"+eingelesen[1]+" Runde:"+eingelesen[2]+" Board:"+eingelesen[3]+" Nord:"+eingelesen[4]+" Ost:"+eingelesen[5]+" Alleinspieler:"+eingelesen[6]+": " +eingelesen[7]+" Kontrakt:"+eingelesen[8]+" Resultat:"+eingelesen[9]+" Ausspiel:"+eingelesen[10]+" Score:"+eingelesen[11]+" Bemerkungen:"+eingelesen[12]+lf+lf);
								errorlabel.setVisible(true);
								errorvector.add(" ");
								errorvector.add(infostring);
							}
							}
						}

						else{
							// Lines with fewer than 13 fields are reported and the error pane is
							// opened with a hint. Reading then continues with the next line.
							String infostring="Zeile :"+zeile0+" nicht komplett eingelesen";
							errorlabel.setText(infostring);
							errorlabel.setVisible(true);
							JLabel erl=new JLabel("Bitte stellen Sie sicher, dass der Schalter \"alle Ergebnisse einlesen\" in bmpftp nicht aktiviert ist.");
							errorvector.add(" ");
							errorvector.add(infostring);
							JLabel el=new JLabel(infostring);
							erl.setForeground(Color.red);
							el.setFont(f3);
							erl.setFont(f1);
							errorcont.add(new JLabel(" "));
							errorcont.add(el);
							errorcont.add(erl);
							scrollpane.setViewportView(errorcont);
							errorpane.pack();
							errorpane.setVisible(true);
						}
					}

					catch(NumberFormatException nfe){
						error=true;
						errorstring="Fehler in Zeile "+zeile0+" : "+nfe.toString();
					}
					catch(Exception eee){
						// Other exceptions are reported only for lines whose table was found.
						if( tischgefunden){
							error=true;
							errorstring="Fehler in Zeile "+zeile0+" : "+eee.toString();
							eee.printStackTrace();
						}
					}

				}
				// anzan counts changed lines, while anzankl counts changes per class.
				if(dirty1){
					anzan++;
					dirtyhelp2=true;
				}
			}
			while(instr!=null);
			in.close();
			if(sicher){
				boolean del=bmin.delete();

				// A failed delete is reported, but the method still returns true.
				if(!del){
					errorstring="Datei "+bmin.getName()+" konnte nicht gelöscht werden!";
					error=true;
				}
			}
			if(dirtyhelp2){
				for(int j=0; j<zulesendeklassen.size(); j++){
					Vector hv= (Vector) zulesendeklassen.elementAt(j);
					int klnr=(Integer)hv.elementAt(0);
					KlasseNeu3 klasseh= turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);

					PaarDurchgangNeu5 pd=(PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
					int bnr=0;
					Vector board=(Vector)pd.boards.elementAt(bnr);
					Vector boardstatus=(Vector)board.elementAt(0);
					Boardzettelanschrift boardan;
					boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
					// Walks the boards up to the first incomplete one. scoreeinstat becomes true
					// only when the walk reaches the last board and that board is complete too.
					while((boardan.erg1+boardan.west)==board.size()&&bnr<pd.boards.size()-1){
						bnr++;
						board=(Vector)pd.boards.elementAt(bnr);
						boardstatus=(Vector)board.elementAt(0);
						boardan=(Boardzettelanschrift)boardstatus.elementAt(0);

					}

					if((boardan.erg1+boardan.west)==board.size()&&bnr==pd.boards.size()-1){
						pd.scoreeinstat=true;
					}

					else pd.scoreeinstat=false;


				}
			}

			if(error){
				errorlabel.setText(errorstring);
				errorlabel.setVisible(true);
			}
			retb=true;
		}
		catch(IOException e){
		}
		anzanneu+=anzan;

		// anzange is recounted from all boards on every call, while anzanneu and anzanneukl
		// accumulate across calls.
		anzange=0;
		for(int k=0;k<zulesendeklassen.size();k++){
			anzangekl[k]=0;
			anzanneukl[k]+=anzankl[k];
			Vector hv= (Vector) zulesendeklassen.elementAt(k);
			int klnr=(Integer)hv.elementAt(0);
			KlasseNeu3 klasseh= turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);

			PaarDurchgangNeu5 pd=(PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
			for(int j=0;j<pd.boards.size();j++){
				Vector board=(Vector)pd.boards.elementAt(j);
				for(int i=1;i<board.size();i++){
					Boardzettelanschrift an2=(Boardzettelanschrift)board.elementAt(i);
					if((an2.eingabeflag&3)==3&&an2.prozentflagnord%10<3&&an2.scoregruppe>0){
						anzange++;
						anzangekl[k]++;
					}

				}
			}
		}
		// The completion message appears only when the recount equals anzanschriften; it never
		// appears when zero entries are expected.
		if(anzange==anzanschriften&&anzanschriften>0){
			errorlabel.setText("Einlesen beendet, alle Anschriften eingelesen.");
			errorlabel.setVisible(true);
		}
		return retb;

	}

 /*
  * Diese Funktion aktualisiert alle Namen und Spielernummern der exportierten Tische
  * in der Tabelle PlayerNumbers der Bridgemate-Datenbank
  */
	public void actualisierenamen (){
		zumatrix = new int[26];
		moveupdate = new int[26][199];
		zumatrixb = new boolean[26];
		lastsegment = new int[26];
		int[] zumatrix2 = new int[26];
		tischzu = new Vector<int[]>();
		tischneu = new Vector<Integer>();
		int[] zusegalt = new int[28];
		int[] namodein = new int[2];

		// These defaults map row i to section i+1 with every row enabled; stored tournament data
		// may override them.
		for (int i = 0; i < 26; i++){
			zumatrix[i] = i + 1;
			for (int j = 0; j < 199; j++)
				moveupdate[i][j] = 0;
			zumatrixb[i] = true;
		}

		zulesendeklassen = new Vector();
		File inf2 = new File (mer.home+"/bridgemate/data/"+database+".bm");

		//Überprüfen, ob es sich um ein existierendes Turnier handelt. Dann werden die gespeicherten Daten eingelesen
		if (inf2.exists()) {
			try {
				FileInputStream filein2 = new FileInputStream(inf2);
				ObjectInputStream in2 = new ObjectInputStream(filein2);
				zulesendeklassen = (Vector)in2.readObject();
				// Objects must be read in exactly the order they were written, so the unused ones
				// are still read and discarded to keep the stream position; inserting or removing
				// a read shifts every later value.
				in2.readObject();
				in2.readObject();
				in2.readObject();
				in2.readObject();
				int[] zumatrixhelp = (int[])in2.readObject();
				startreiheklasse = (int[])in2.readObject();
				int[] zusegalth = (int[])in2.readObject();
				in2.readObject();
				in2.readObject();
				in2.readObject();
				in2.readObject();
				in2.readObject();
				boolean[] zumatrixbhelp = (boolean[])in2.readObject();

				//Art der Spielernummern (Mitgliedsnummer oder Index)
				try {
					namodein[0] = in2.readInt();
					namodein[1] = in2.readInt();
				}
				catch (Exception e){}
				in2.close();

				// The stored arrays must not exceed 26 entries, and zumatrixbhelp must be at least
				// as long as zumatrixhelp; rows beyond the stored length keep the defaults set
				// above.
				for (int i = 0; i<zumatrixhelp.length; i++){
					zumatrixb[i] = zumatrixbhelp[i];
					zumatrix[i] = zumatrixhelp[i];
				}

				System.arraycopy(zusegalth,0,zusegalt,0, zusegalth.length);
			} catch(Exception ioe){ioe.printStackTrace();}
		}

		//Einstellungen: turnierspezifisch oder die Voreinstellung für Team-, Individual- bzw. Paarturnier
		Properties einprop = new Properties();
		InputStream in = null;
		try {
			// The tournament's own settings file wins. Otherwise the team default is used, then
			// the individual default, then the pair default.
			if (new File(direct+"/bridgemate/data/"+database+".ein").exists())
				in = new FileInputStream(direct+"/bridgemate/data/"+database+".ein");
			else if (team){
				if (new File(direct+"/ini/bmtein.ein").exists())
					in = new FileInputStream(direct+"/ini/bmtein.ein");
			}
			else if (individual){
				if (new File(direct+"/ini/bmiein.ein").exists())
					in = new FileInputStream(direct+"/ini/bmiein.ein");
			}
			else if (new File(direct+"/ini/bmein.ein").exists())
				in = new FileInputStream(direct+"/ini/bmein.ein");

			if (in != null){
				einprop.load(in);
				in.close();
			}
		} catch (Exception e){}
		Boolean.valueOf(einprop.getProperty("MemberNumbers", "true")).booleanValue();

		String dbdat = mer.home+"/bridgemate/database/"+database;
		// With scoring system 2 and the scorer active, the database lives in the event folder.
		// aktKlasse 0 uses the qualifying system instead.
		if (turnierfenster.aktKlasse > 0 && turnierfenster.scoresystem[durch] == 2 && turnierfenster.bsactiv)
			dbdat = mer.eventordner+"/DATA/"+database;
		if (turnierfenster.aktKlasse == 0 && turnierfenster.scoresystemq[durch] == 2 && turnierfenster.bsactiv)
			dbdat = mer.eventordner+"/DATA/"+database;

		//Eine vorhandene Sperrdatei zeigt, dass die Control Software gerade mit der Datenbank arbeitet
		boolean bcsaktiv = new File(dbdat+".ldb").exists();
		dbdat = dbdat+".bws";
		boolean restart = false;
		if (mer.bmProcess != null && bcsaktiv){
			mer.bmProcess.destroy();
			restart = true;
		}

		try {
			// The database is opened in single-connection mode, which is why a running control
			// software is stopped first.
			try (Connection con2 = DriverManager.getConnection("jdbc:ucanaccess://"+dbdat+";singleconnection=true")){
				boolean nja = false;
				// Rows with a number that are not yet processed are numbers entered at the tables
				// and not yet imported.
				String sql = "SELECT * FROM PlayerNumbers Where [Number]<>'' AND Processed = false ";
				// 1004 and 1008 are TYPE_SCROLL_INSENSITIVE and CONCUR_UPDATABLE.
				try (Statement stat2a = con2.createStatement(1004, 1008); ResultSet rs2a = stat2a.executeQuery(sql)){
					while (rs2a.next())
						nja = true;
				}

				try (PreparedStatement stmt3 = con2.prepareStatement("UPDATE PlayerNumbers SET [Number]= ?, [Name]=?, Updated=true, Processed=? WHERE Section = ? AND [Table] = ? AND Direction=?")){
					// Answering No aborts without writing anything, so pending numbers entered at
					// the tables are kept.
					if (nja && JOptionPane.NO_OPTION == JOptionPane.showConfirmDialog(null,
							"In der Datenbank sind schon Spielernummern enthalten, \ndie noch nicht in Merlin eingelesen wurden.\n\nSollen diese \u00fcberschrieben (gel\u00f6scht) werden?",
							"Merlin - Sicherheitsabfrage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)){
						if (restart)
							restartbcs();
						return;
					}

					int trreihe = 0;
					for (int l = 0; l<zulesendeklassen.size(); l++){
						Vector hv = (Vector)zulesendeklassen.elementAt(l);
						int klnr = (Integer)hv.elementAt(0);
						// Each entry of tische is one table row; numbering starts at the row
						// stored for this class and advances once per entry.
						trreihe = startreiheklasse[klnr];
						KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
						PaarDurchgangNeu5 pd = (PaarDurchgangNeu5)klasseh.paardurchgang.elementAt(durch);

						if (team){
							TeamDurchgangNeu3 td = (TeamDurchgangNeu3)klasseh.teamdurchgang.elementAt(durch);
							for (int i = 0; i<td.tische.size(); i++){
								int tischindexh = -1;
								TeamMovegrunddatenNeu md;
								// There is either one movement per row or one shared by every two
								// rows.
								if (td.tische.size() == td.movements.size())
									md = (TeamMovegrunddatenNeu)td.movements.elementAt(i);
								else
									md = (TeamMovegrunddatenNeu)td.movements.elementAt(i/2);

								Vector helpvector = (Vector)td.tische.elementAt(i);
								for (int j = 0; j<helpvector.size(); j++){
									tischindexh++;
									//Zweite Hälfte der Tische liegt in der nächsten Tischreihe
									if (md.variante == 0 && md.art % 10 == 2 && j == helpvector.size()/2){
										trreihe++;
										tischindexh = 0;
									}
									String nstrn = "";
									String nstrs = "";
									String nstro = "";
									String nstrw = "";
									String pnrn = "";
									String pnro = "";
									String pnrs = "";
									String pnrw = "";

									// Disabled rows are not written, but trreihe still advances so
									// that later rows keep their sections.
									if (zumatrixb[trreihe]){
										Object[] dat = (Object[])helpvector.elementAt(j);
										Vector tisch = (Vector)dat[1];
										int tischnr = ((Tischdaten)dat[0]).nummer;
										// A table number of 0 falls back to the position in the
										// row, counted from 1.
										if (tischnr == 0)
											tischnr = j + 1;
										Tischbelegung tb = (Tischbelegung)tisch.elementAt(0);

										if (tb.nord > 0){
											// tb.nord encodes the team as nord/100 and the pair as
											// nord%100, the pair being 1-based. Example: nord=305
											// with block=4 gives block 0, position 3 and paarnr
											// entry 4.
											TeamListeNeu2 tlnord = (TeamListeNeu2)((Vector)((Vector)klasseh.namen.elementAt(0))
													.elementAt(tb.nord/100/klasseh.block))
													.elementAt(tb.nord/100 % klasseh.block);
											// paar holds two player indices as digits: tens for
											// North/East, units for South/West. Example: 12 gives
											// spielername[1] and spielername[2].
											int paar = (Integer)tlnord.paarnr.elementAt(tb.nord % 100 - 1);
											if (tlnord.teamnummer > 0){
												nstrn = tlnord.spielername[paar/10];
												nstrs = tlnord.spielername[paar%10];
												//Ein in den Bemerkungen mit [BMx:...] angegebener Name ersetzt den Spielernamen
												if (tlnord.bemerkungen[1].indexOf("[BM"+(paar/10+1)+":") >= 0){
													String strnh = tlnord.bemerkungen[1]
															.substring(tlnord.bemerkungen[1]
															.indexOf("[BM"+(paar/10+1)+":") + 5);
													nstrn = strnh.substring(0, strnh.indexOf("]"));
												}
												if (tlnord.bemerkungen[1].indexOf("[BM"+(paar%10+1)+":") >= 0){
													String strnh = tlnord.bemerkungen[1]
															.substring(tlnord.bemerkungen[1]
															.indexOf("[BM"+(paar%10+1)+":") + 5);
													nstrs = strnh.substring(0, strnh.indexOf("]"));
												}
												// && binds tighter than ||: mode {0,x} or {1,0}
												// sends membership numbers, {1,1} sends index/100,
												// and any other mode leaves the number empty.
												if (namodein[0] == 0 || namodein[0] == 1 && namodein[1] == 0){
													try {
														// The parse round trip drops leading zeros and
														// blanks any non-numeric number. Example: "00123" is
														// sent as "123".
														int hi = Integer.parseInt(tlnord.mnr[paar/10]);
														pnrn = ""+hi;
													} catch (Exception e){
														pnrn = "";
													}
													try {
														int hi = Integer.parseInt(tlnord.mnr[paar%10]);
														pnrs = ""+hi;
													} catch (Exception e){
														pnrs = "";
													}
												}
												if (namodein[0] == 1 && namodein[1] == 1){
													pnrn = ""+tlnord.index[paar/10]/100;
													pnrs = ""+tlnord.index[paar%10]/100;
												}
												if (replaceumlaut){
													nstrn = replaceum(nstrn);
													nstrs = replaceum(nstrs);
												}
												// Apostrophes become backticks, and names are capped
												// at 18 characters.
												nstrn = nstrn.replaceAll("'", "`");
												nstrs = nstrs.replaceAll("'", "`");
												nstrn = nstrn.substring(0, Math.min(18, nstrn.length()));
												nstrs = nstrs.substring(0, Math.min(18, nstrs.length()));
											}
										}

										if (tb.ost > 0){
											TeamListeNeu2 tlost = (TeamListeNeu2)((Vector)((Vector)klasseh.namen.elementAt(0))
													.elementAt(tb.ost/100/klasseh.block))
													.elementAt(tb.ost/100 % klasseh.block);
											int paar = (Integer)tlost.paarnr.elementAt(tb.ost % 100 - 1);
											if (tlost.teamnummer > 0){
												nstro = tlost.spielername[paar/10];
												nstrw = tlost.spielername[paar%10];
												if (tlost.bemerkungen[1].indexOf("[BM"+(paar/10+1)+":") >= 0){
													String strnh = tlost.bemerkungen[1]
															.substring(tlost.bemerkungen[1]
															.indexOf("[BM"+(paar/10+1)+":") + 5);
													nstro = strnh.substring(0, strnh.indexOf("]"));
												}
												if (tlost.bemerkungen[1].indexOf("[BM"+(paar%10+1)+":") >= 0){
													String strnh = tlost.bemerkungen[1]
															.substring(tlost.bemerkungen[1]
															.indexOf("[BM"+(paar%10+1)+":") + 5);
													nstrw = strnh.substring(0, strnh.indexOf("]"));
												}
												if (namodein[0] == 0 || namodein[0] == 1 && namodein[1] == 0){
													try {
														int hi = Integer.parseInt(tlost.mnr[paar/10]);
														pnro = ""+hi;
													} catch (Exception e){
														pnro = "";
													}
													try {
														int hi = Integer.parseInt(tlost.mnr[paar%10]);
														pnrw = ""+hi;
													} catch (Exception e){
														pnrw = "";
													}
												}
												if (namodein[0] == 1 && namodein[1] == 1){
													pnro = ""+tlost.index[paar/10]/100;
													pnrw = ""+tlost.index[paar%10]/100;
												}
												if (replaceumlaut){
													nstro = replaceum(nstro);
													nstrw = replaceum(nstrw);
												}
												nstro = nstro.replaceAll("'", "`");
												nstrw = nstrw.replaceAll("'", "`");
												nstro = nstro.substring(0, Math.min(18, nstro.length()));
												nstrw = nstrw.substring(0, Math.min(18, nstrw.length()));
											}
										}

										// In team events Processed follows whether the name is
										// empty, while pair and individual events below go by the
										// player number.
										String proz = "true";
										if (nstrn.trim().isEmpty())
											proz = "false";
										// The section sent is zumatrix[trreihe], which maps the
										// row to its section number. It defaults to row+1.
										updatePlayer(stmt3, pnrn, nstrn, proz, zumatrix[trreihe], tischnr, "N");
										proz = "true";
										if (nstro.trim().isEmpty())
											proz = "false";
										updatePlayer(stmt3, pnro, nstro, proz, zumatrix[trreihe], tischnr, "E");
										proz = "true";
										if (nstrs.trim().isEmpty())
											proz = "false";
										updatePlayer(stmt3, pnrs, nstrs, proz, zumatrix[trreihe], tischnr, "S");
										proz = "true";
										if (nstrw.trim().isEmpty())
											proz = "false";
										updatePlayer(stmt3, pnrw, nstrw, proz, zumatrix[trreihe], tischnr, "W");
									}
								}
								trreihe++;
							}
						}
						else{
							PaarDurchgangNeu5 td = (PaarDurchgangNeu5)klasseh.paardurchgang.elementAt(durch);
							int tischnr = 0;
							for (int i = 0; i<td.tische.size(); i++){
								Vector helpvector = (Vector)td.tische.elementAt(i);
								for (int j = 0; j<helpvector.size(); j++){
									String nstrn = "";
									String nstrs = "";
									String nstro = "";
									String nstrw = "";
									String pnrn = "";
									String pnro = "";
									String pnrs = "";
									String pnrw = "";
									Object[] dat = (Object[])helpvector.elementAt(j);
									tischnr = ((Tischdaten)dat[0]).nummer;
									if (tischnr == 0)
										tischnr = j + 1;

									//Bei Sessions wird die Belegung der ersten Runde der aktuellen Session genommen
									int rd = 0;
									if (sessions)
										rd = (sessionnr - 1) * 5;
									Tischbelegung tb = (Tischbelegung)((Vector)dat[1]).elementAt(rd);

									if (tb.nord > 0){
										// tb.nord selects name list nord/100 and entry nord%100.
										// Example: 1207 gives list 12, entry 7.
										NameListeNeu2 nlnord = (NameListeNeu2)((Vector)klasseh.namen.elementAt(tb.nord
												/100)).elementAt(tb.nord % 100);
										if (nlnord.nummer > 0){
											if (individual){
												nstrn = nlnord.spielername[0];
												if (nlnord.bemerkungen.indexOf("[BM1:") >= 0){
													String strnh = nlnord.bemerkungen.substring(nlnord.bemerkungen.indexOf("[BM1:")
															+ 5);
													nstrn = strnh.substring(0, strnh.indexOf("]"));
												}
												if (namodein[0] == 0 || namodein[0] == 1 && namodein[1] == 0)
													pnrn = ""+nlnord.dbvnr[0];
												if (namodein[0] == 1 && namodein[1] == 1)
													pnrn = ""+nlnord.index[0]/100;
											}
											else{
												// For pairs, North/East take spielername[1] and
												// marker BM2, and South/West take spielername[0] and
												// marker BM1.
												nstrn = nlnord.spielername[1];
												nstrs = nlnord.spielername[0];
												if (nlnord.bemerkungen.indexOf("[BM2:") >= 0){
													String strnh = nlnord.bemerkungen.substring(nlnord.bemerkungen.indexOf("[BM2:")
															+ 5);
													nstrn = strnh.substring(0, strnh.indexOf("]"));
												}
												if (nlnord.bemerkungen.indexOf("[BM1:") >= 0){
													String strnh = nlnord.bemerkungen.substring(nlnord.bemerkungen.indexOf("[BM1:")
															+ 5);
													nstrs = strnh.substring(0, strnh.indexOf("]"));
												}
												if (namodein[0] == 0 || namodein[0] == 1 && namodein[1] == 0){
													pnrn = ""+nlnord.dbvnr[1];
													pnrs = ""+nlnord.dbvnr[0];
												}
												if (namodein[0] == 1 && namodein[1] == 1){
													pnrn = ""+nlnord.index[1]/100;
													pnrs = ""+nlnord.index[0]/100;
												}
											}
											if (replaceumlaut){
												nstrn = replaceum(nstrn);
												nstrs = replaceum(nstrs);
											}
											nstrn = nstrn.replaceAll("'", "`");
											nstrs = nstrs.replaceAll("'", "`");
											nstrn = nstrn.substring(0, Math.min(18, nstrn.length()));
											nstrs = nstrs.substring(0, Math.min(18, nstrs.length()));
										}
									}

									// South and West are looked up separately only in individual
									// events; for pairs they come from the North/East entry.
									if (tb.sued > 0 && individual){
										NameListeNeu2 nlnord = (NameListeNeu2)((Vector)klasseh.namen.elementAt(tb.sued
												/100)).elementAt(tb.sued % 100);
										if (nlnord.nummer > 0){
											nstrs = nlnord.spielername[0];
											if (nlnord.bemerkungen.indexOf("[BM1:") >= 0){
												String strnh = nlnord.bemerkungen.substring(nlnord.bemerkungen.indexOf("[BM1:")
														+ 5);
												nstrs = strnh.substring(0, strnh.indexOf("]"));
											}
											if (namodein[0] == 0 || namodein[0] == 1 && namodein[1] == 0)
												pnrs = ""+nlnord.dbvnr[0];
											if (namodein[0] == 1 && namodein[1] == 1)
												pnrs = ""+nlnord.index[0]/100;
											if (replaceumlaut)
												nstrs = replaceum(nstrs);
											nstrs = nstrs.replaceAll("'", "`");
											nstrs = nstrs.substring(0, Math.min(18, nstrs.length()));
										}
									}

									if (tb.ost > 0){
										NameListeNeu2 nlost = (NameListeNeu2)((Vector)klasseh.namen.elementAt(tb.ost
												/100)).elementAt(tb.ost % 100);
										if (nlost.nummer > 0){
											if (individual){
												nstro = nlost.spielername[0];
												if (nlost.bemerkungen.indexOf("[BM1:") >= 0){
													String strnh = nlost.bemerkungen.substring(nlost.bemerkungen.indexOf("[BM1:")
															+ 5);
													nstro = strnh.substring(0, strnh.indexOf("]"));
												}
												if (namodein[0] == 0 || namodein[0] == 1 && namodein[1] == 0)
													pnro = ""+nlost.dbvnr[0];
												if (namodein[0] == 1 && namodein[1] == 1)
													pnro = ""+nlost.index[0]/100;
											}
											else{
												nstro = nlost.spielername[1];
												nstrw = nlost.spielername[0];
												if (nlost.bemerkungen.indexOf("[BM2:") >= 0){
													String strnh = nlost.bemerkungen.substring(nlost.bemerkungen.indexOf("[BM2:")
															+ 5);
													nstro = strnh.substring(0, strnh.indexOf("]"));
												}
												if (nlost.bemerkungen.indexOf("[BM1:") >= 0){
													String strnh = nlost.bemerkungen.substring(nlost.bemerkungen.indexOf("[BM1:")
															+ 5);
													nstrw = strnh.substring(0, strnh.indexOf("]"));
												}
												if (namodein[0] == 0 || namodein[0] == 1 && namodein[1] == 0){
													pnro = ""+nlost.dbvnr[1];
													pnrw = ""+nlost.dbvnr[0];
												}
												if (namodein[0] == 1 && namodein[1] == 1){
													pnro = ""+nlost.index[1]/100;
													pnrw = ""+nlost.index[0]/100;
												}
											}
											if (replaceumlaut){
												nstro = replaceum(nstro);
												nstrw = replaceum(nstrw);
											}
											nstro = nstro.replaceAll("'", "`");
											nstrw = nstrw.replaceAll("'", "`");
											nstro = nstro.substring(0, Math.min(18, nstro.length()));
											nstrw = nstrw.substring(0, Math.min(18, nstrw.length()));
										}
									}

									if (tb.west > 0 && individual){
										NameListeNeu2 nlnord = (NameListeNeu2)((Vector)klasseh.namen.elementAt(tb.west
												/100)).elementAt(tb.west % 100);
										if (nlnord.nummer > 0){
											nstrw = nlnord.spielername[0];
											if (nlnord.bemerkungen.indexOf("[BM1:") >= 0){
												String strnh = nlnord.bemerkungen.substring(nlnord.bemerkungen.indexOf("[BM1:")
														+ 5);
												nstrw = strnh.substring(0, strnh.indexOf("]"));
											}
											pnrw = ""+nlnord.dbvnr[0];
											if (replaceumlaut)
												nstrw = replaceum(nstrw);
											if (namodein[0] == 0 || namodein[0] == 1 && namodein[1] == 0)
												pnrw = ""+nlnord.dbvnr[0];
											if (namodein[0] == 1 && namodein[1] == 1)
												pnrw = ""+nlnord.index[0]/100;
											nstrw = nstrw.replaceAll("'", "`");
											nstrw = nstrw.substring(0, Math.min(18, nstrw.length()));
										}
									}

									String proz = "true";
									if (pnrn.trim().isEmpty())
										proz = "false";
									updatePlayer(stmt3, pnrn, nstrn, proz, zumatrix[trreihe], tischnr, "N");
									proz = "true";
									if (pnro.trim().isEmpty())
										proz = "false";
									updatePlayer(stmt3, pnro, nstro, proz, zumatrix[trreihe], tischnr, "E");
									proz = "true";
									if (pnrs.trim().isEmpty())
										proz = "false";
									updatePlayer(stmt3, pnrs, nstrs, proz, zumatrix[trreihe], tischnr, "S");
									proz = "true";
									if (pnrw.trim().isEmpty())
										proz = "false";
									updatePlayer(stmt3, pnrw, nstrw, proz, zumatrix[trreihe], tischnr, "W");
								}
								trreihe++;
							}
						}
					}
				}
			}
		} catch (SQLException | HeadlessException dbe){
			dbe.printStackTrace();
		}

		// This is reached after caught SQL and dialog errors as well, so the control software is
		// relaunched.
		if (restart)
			restartbcs();
	}

	//Schreibt Nummer und Name eines Spielers in die Tabelle PlayerNumbers
	private static void updatePlayer(PreparedStatement stmt, String number, String name, String processed,
			int section, int table, String direction) throws SQLException {
		stmt.setString(1, number);
		stmt.setString(2, name);
		stmt.setBoolean(3, Boolean.parseBoolean(processed));
		stmt.setInt(4, section);
		stmt.setInt(5, table);
		stmt.setString(6, direction);
		stmt.executeUpdate();
	}

	//Startet die Bridgemate Control Software bzw. BridgeScorer neu
	public void restartbcs() {
		try {
			String daordner = "bridgemate/database/";
			if (bridgescorer && !mer.eventordner.isEmpty() && turnierfenster.bsactiv)
				daordner = mer.eventordner+"/DATA/";
			if (bridgescorer){
				if (turnierfenster.bsactiv){
					// The event program is started only when the event folder changed, and the new
					// folder is remembered so it is not started again.
					if (!mer.eventordner.equals(turnierfenster.aktevent)){
						Runtime.getRuntime().exec(new String[]{"C:/BOS/BOS",new File(mer.eventordner).getName()});
						turnierfenster.aktevent = mer.eventordner;
					}
					mer.bmProcess = Runtime.getRuntime()
							.exec(new String[]{bmcontrol+"/BSControl","/f:["+daordner+database+".bws]"});
				}
				else
					mer.bmProcess = Runtime.getRuntime()
							.exec(new String[]{bmcontrol+"/BSControl","/f:[bridgemate/database/"+database+".bws]"});
			}
			else if (!new File(bmcontrol).exists()){
				JOptionPane.showMessageDialog(null,
						"Das angegebene Verzeichnis f\u00fcr die Bridgemate Control Software existiert nicht.\nBCS wird nicht gestartet!\n\nZum direkten Starten von BCS Geben Sie bitte den richtigen Pfad auf das Installationsverzeichnis ein.\nBitte \u00fcberpr\u00fcfen Sie auch die Angaben unter Einstellungen -> Bridgemate-Einstellungen",
						"Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
			}
			else{
				String[] args = new String[3];
				args[0] = bmcontrol+"/BMPro";
				args[1] = "/f:["+database+".bws]";
				args[2] = "/m";
				// The working directory is the database folder, so the bare file name passed in /f
				// resolves there.
				mer.bmProcess = Runtime.getRuntime().exec(args, null, new File(mer.home+"/bridgemate/database"));
			}
		} catch (IOException | HeadlessException ee){
			ee.printStackTrace();
		}
		System.out.println("CONTROL: "+bmcontrol);
	}

    /**
     * Sets up the window that reads Bridgemate results for round durch. It loads the settings and
     * the table mapping, counts expected and entered results, builds the controls, the board
     * status grid and the table canvas, and finally checks the player number entry status.
     */
    public void readscores() {
        dupan = false;
        atable = 1;dtable=11;asection=1;dsection=2;
        bcsversion = 0;
        // bcsversion comes from BMPro.exe; from 3200 on, player numbers can be handled per round.
        bcsversion = mer.getVersionNumber(bmcontrol+"/"+"BMPro.exe");
        readnummern=false;
        closew=0;BMstatvec = new Vector<BMstat>();bmnamenchanged=false;
        nummerneingabemodus=-1;
        Properties prop = new Properties();
        try {
            // If the settings file is missing or holds a bad number, the defaults set above
            // remain, except for values already assigned before the failing line.
            try (FileInputStream in2 = new FileInputStream(direct+"/bridgemate/data/"+database+".ein")) {
                prop.load(in2);
            }
            readverteilungen = Boolean.valueOf(prop.getProperty("HandRecordEin","false")).booleanValue();
            playernumereachround = Boolean.valueOf(prop.getProperty("MemberNumbersjeRunde","false")).booleanValue();
            String nbut0 = prop.getProperty("BDnamenvormod","-1");
            nummerneingabemodus = Integer.parseInt(nbut0);
            readnummern = Boolean.valueOf(prop.getProperty("MemberNumbers", "false")).booleanValue();
        } catch (IOException | NumberFormatException err) {
        }
        // Zuordnungsdaten der Bridgemate-Tische laden
        try {
            // The objects are read in a fixed order that must match the order in which they were
            // written to the .bm file, so adding, removing or reordering a readObject call shifts
            // every cast after it. If the file is missing or unreadable, the exception is only
            // printed and every field keeps its previous value. zulesendeklassen must therefore
            // already be non-null, because the arrays below are sized from it.
            File inf = new File(mer.home+"/bridgemate/data/"+database+".bm");
            FileInputStream filein = new FileInputStream(inf);
            ObjectInputStream in = new ObjectInputStream(filein);
            zulesendeklassen = (Vector) in.readObject();
            indexes = (int[]) in.readObject();
            tischfarbe = (String[]) in.readObject();
            bdshifttisch = (int[][][][])in.readObject();
            tischindex = (Vector[][])in.readObject();
            zumatrix = (int[])in.readObject();
            startreiheklasse = (int[])in.readObject();
            aktsession = (int[])in.readObject();
            tischneu = (Vector)in.readObject();
            tischzu = (Vector)in.readObject();
            sendbdlive = (boolean[][]) in.readObject();
            tischbm = (Vector<String>)in.readObject();
            tischmerlin = (Vector<int[]>)in.readObject();
            zumatrixb = (boolean[])in.readObject();
            namod = new int[2];
            namod[0] = in.readInt();
            namod[1] = in.readInt();
            bridgescorer = in.readBoolean();
        } catch (IOException|ClassNotFoundException ioe) {
            ioe.printStackTrace();
        }
        ColorSwatch sw = new ColorSwatch(Color.red);
        if(savepriv) {
            sw.curr = Color.green;
        }
        String dbdat = mer.home + "/bridgemate/database/" + database + ".bws";
        try {
            // With score system 2 and bsactiv, the database is taken from the DATA folder of the
            // event folder. aktKlasse 0 checks the qualification array. If an exception occurs,
            // databasename keeps its previous value.
            if (turnierfenster.aktKlasse > 0 && turnierfenster.scoresystem[durch]==2 && turnierfenster.bsactiv) {
                dbdat = mer.eventordner + "/DATA/" + database + ".bws";
            }
            if (turnierfenster.aktKlasse==0 && turnierfenster.scoresystemq[durch]==2 && turnierfenster.bsactiv) {
                dbdat = mer.eventordner + "/DATA/" + database + ".bws";
            }
            databasename=dbdat;
        } catch (Exception ignore) {}
        anzanschriften = 0;anzange=0;
        anzangekl=new int[zulesendeklassen.size()];anzanschriftenkl=new int[zulesendeklassen.size()];
        l4a = new WholeNumberField[zulesendeklassen.size()];l8a= new WholeNumberField[zulesendeklassen.size()];
        anzanneukl=new int[zulesendeklassen.size()];
        changeklasse=new boolean[zulesendeklassen.size()];
        namenbutton2 = new JCheckBox[zulesendeklassen.size()];
        // This connection serves only the initial status reads and is closed by the
        // try-with-resources. haende2 is indexed by class number.
        try (Connection contest = DriverManager.getConnection("jdbc:ucanaccess://" + databasename + ";singleconnection=true")) {
            getbmstatus(contest);
            for (int l = 0; l < zulesendeklassen.size(); l++) {
                Vector hv = (Vector) zulesendeklassen.elementAt(l);
                final int klnr = ((Integer) hv.elementAt(0)).intValue();
                getstatusverteilungen(contest, klnr, haende2[klnr], (Vector) hv.elementAt(5));
            }
        }catch (Exception ex){ex.printStackTrace();}
        for (int l = 0; l < zulesendeklassen.size(); l++) {
            Vector hv = (Vector) zulesendeklassen.elementAt(l);
            final int klnr = ((Integer) hv.elementAt(0)).intValue();
            KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
            PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
            TeamDurchgangNeu6 td = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(durch);
            if (team && td!=null) {
                // The round shown is aktsession+1. The checkbox shows the inverse of
                // shownamenlive.
                namenbutton2[l] = new JCheckBox("keine Spielernamen anzeigen (Runde " + (aktsession[klnr]+1) + ")", !td.shownamenlive);
                namenbutton2[l].setToolTipText("Für das laufende Segment die Spielernamen im Liveticker anzeigen / nichtanzeigen");
                namenbutton2[l].addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        JCheckBox but = (JCheckBox) e.getSource();
                        td.shownamenlive = !but.isSelected();
                    }
                });
            }
            if(pd!=null){
                for(int k=0; k < pd.tische.size(); k++){
                    Vector helpvector = (Vector) pd.tische.elementAt(k);
                    if(helpvector.size()>0){
                        for(int l2=0; l2 < helpvector.size(); l2++){
                            Object[] dat = (Object[]) helpvector.elementAt(l2);
                            Tischdaten tischdat = (Tischdaten)dat[0];
                            Vector tisch = (Vector) dat[1];
                            for(int i2=0; i2 < tisch.size(); i2++){
                                if(tisch.elementAt(i2).getClass().getName()=="Tischbelegung3"){
                                    // Table assignments stored as Tischbelegung3 are replaced in
                                    // place by converted Tischbelegung4 objects, because the table
                                    // grid further down casts every entry to Tischbelegung4. The
                                    // test compares class names, so only objects whose runtime
                                    // class is exactly Tischbelegung3 are converted.
                                    Tischbelegung4 tb = new Tischbelegung4();
                                    Tischbelegung3 tbalt = (Tischbelegung3)tisch.elementAt(i2);
                                    tb.convert(tbalt);
                                    tisch.setElementAt(tb, i2);
                                }
                            }
                        }
                    }
                }
            }
            // pd is dereferenced here without the null test used above, so every class listed in
            // zulesendeklassen needs a pair round at index durch.
            for (int j = 0; j < pd.boards.size(); j++) {
                Vector board = (Vector) pd.boards.elementAt(j);
                Vector boardstatus = (Vector) board.elementAt(0);
                // Element 0 of each board vector is a status vector whose first
                // Boardzettelanschrift serves as a counter record: erg1 counts the entered results
                // and west starts at 1 and counts the excluded ones. The actual results start at
                // index 1.
                Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
                boardan.erg1=0;
                boardan.west=1;
                for (int i = 1; i < board.size(); i++) {
                    Boardzettelanschrift an2 = (Boardzettelanschrift) board.elementAt(i);
                    // An entry is expected when prozentflagnord % 10 is below 3 and scoregruppe is
                    // positive. Example: a board with four results, one of them with
                    // prozentflagnord 13, adds 3 to anzanschriften and leaves west at 2.
                    if (an2.prozentflagnord % 10 < 3 && an2.scoregruppe>0) {anzanschriften += 1;anzanschriftenkl[l]+=1;}
                    // Both low bits of eingabeflag must be set for an entry to count as entered:
                    // an eingabeflag of 7 counts, 1 or 2 does not.
                    if ((an2.eingabeflag & 3) == 3 && an2.prozentflagnord % 10 < 3 && an2.scoregruppe>0) {anzange += 1;anzangekl[l]+=1;boardan.erg1++;}
                    if (an2.prozentflagnord % 10 >= 3 || an2.scoregruppe<0) {boardan.west++;}
                }
            }
        }
        testf = new File(mer.home+"/bridgemate/save/"+database+"_erg.txt");
        final File errorf = new File(mer.home+"/bridgemate/save/"+database+"_error.txt");
        try {
            // Both files are opened in append mode, so the control file keeps the results of
            // earlier sessions on the same database and the Sicherung button rereads all of it. A
            // failure here is ignored and the stream fields keep their earlier value.
            controlfileout = new DataOutputStream(new FileOutputStream(testf,true));
            errorfileout = new DataOutputStream(new FileOutputStream(errorf,true));
        } catch (IOException ignore) {
        }
        boolean boardszu = false;
        boolean ddvorhanden = false;
        if (team) {
            boardszu = ((TeamTurnierFenster) turnierfenster).aktteamdurchgang.boardnr != 0;
            ddvorhanden = ((TeamTurnierFenster) turnierfenster).aktteamdurchgang.doubledummy != 0;
            ddvorhanden = ddvorhanden || Boolean.valueOf(prop.getProperty("HandRecordEin","false")).booleanValue();
        } else {
            boardszu = ((PaarTurnierFenster) turnierfenster).aktpaardurchgang.boardnr != 0;
            ddvorhanden = ((PaarTurnierFenster) turnierfenster).aktpaardurchgang.doubledummy != 0;
            ddvorhanden = ddvorhanden || Boolean.valueOf(prop.getProperty("HandRecordEin","false")).booleanValue();
        }

        ifr = new JInternalFrame("Bridgemate - Scores einlesen    Datenbank: "+dbdat, false, false, false, false);
        Icon buti = new ImageIcon("images/bvor.gif");
        String butstr = "BM";
        if(klassenr==0) butstr+=" Q";
        butstr+=" "+durch;
        nbut = new JButton(butstr,buti);
        // The pane is hidden while the button is added and shown again, so it is laid out anew
        // with the button.
        turnierfenster.fpane.setVisible(false);
        turnierfenster.fpane.add(nbut);
        turnierfenster.fpane.setVisible(true);
        nbut.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                try {
                    // A right click toggles the iconified state, a left click brings the frame to
                    // the front and selects it; a veto is ignored.
                    if (e.getButton() == MouseEvent.BUTTON3) {
                        if (ifr.isIcon())
                            ifr.setIcon(false);
                        else
                            ifr.setIcon(true);
                    }
                    if (e.getButton() == MouseEvent.BUTTON1) {
                        ifr.moveToFront();
                        ifr.setSelected(true);
                    }
                } catch (PropertyVetoException err) {
                }
            }
        });
        turnierfenster.anzopenbm++;
        turnierfenster.readbridgemate = true;
        turnierfenster.bm = this;
        turnierfenster.aktbmdurchgang=durch;
        // Timer delays are readsec*500 milliseconds, so the default readsec of 10 gives 5000 ms
        // between reads. The focus listener below uses the same formula.
        readnummerntimer = new Timer(readsec*500,readnummernstatusAction);
        readnummerntimer.setInitialDelay(500);
        readtimer = new Timer(readsec*500,readupdateAction);
        readtimer.setInitialDelay(500);
        readtimer2 = new Timer(readsec*500,readupdate2Action);
        // The second timer fires its first read after 10 ms, the other two after 500 ms.
        readtimer2.setInitialDelay(10);
        JPanel p = new JPanel();
        JLabel l0 = new JLabel("Ergebnisse einlesen");
        l0.setFont(f1);
        JLabel l1 = new JLabel("Wiederholung alle ");
        WholeNumberField repeat = new WholeNumberField(readsec, 4);
        repeat.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                readsec=repeat.getValue();
                // Only the two read timers take the new interval; readnummerntimer keeps the delay
                // it was created with.
                readtimer.setDelay(readsec*500);
                readtimer2.setDelay(readsec*500);
            }
        });
        JLabel l2 = new JLabel(" Sekunden");
        // Timer states: 2 means never started, 1 running and 0 paused. From state 2 the timer is
        // started; from state 0 it is restarted.
        timermodus=2;timer2modus=2;

        String images = "images/";
        l4 = new WholeNumberField(anzange, 6);
        for(int l=0; l < zulesendeklassen.size(); l++){
            l4a[l] = new WholeNumberField(anzangekl[l], 4);
            l8a[l] = new WholeNumberField(anzanneukl[l], 4);
        }
        ImageIcon starticon = new ImageIcon(images+"Pause.gif");
        ImageIcon pauseicon = new ImageIcon(images+"runner.gif");
        ImageIcon loadicon = new ImageIcon(images+"open.gif");
        startbutton = new JButton(" Start  ",starticon);
        startbutton.setVerticalTextPosition(SwingConstants.BOTTOM);
        startbutton.setHorizontalTextPosition(SwingConstants.CENTER);
        startbutton.setToolTipText("Ergebnisse kontinuierlich einlesen");
        stopbutton = new JButton(" Start (2)",starticon);
        stopbutton.setVerticalTextPosition(SwingConstants.BOTTOM);
        stopbutton.setHorizontalTextPosition(SwingConstants.CENTER);
        stopbutton.setToolTipText("Ergebnisse aus 2. Datenbank kontinuierlich einlesen");
        sicherbutton = new JButton("Sicherung",loadicon);
        sicherbutton.setVerticalTextPosition(SwingConstants.BOTTOM);
        sicherbutton.setHorizontalTextPosition(SwingConstants.CENTER);
        sicherbutton.setToolTipText("Ergebnisse aus Sicherungsdatei erneut einlesen");
        startbutton.setPreferredSize(stopbutton.getPreferredSize());
        final JButton readall = new JButton("Read All");
        readall.setToolTipText("<html>Einmalig alle Ergebnisse aus Datenbank einlesen<br>Auch die schon eingelesenen Ergebnisse werden erneut übertragen</html>");
        readall.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String query = "SELECT * FROM ReceivedData";
                int anzangelesen=0;
                try {
                    // Each Read All opens its own connection into con. Any exception is swallowed,
                    // and the status refresh below runs only if anzangelesen is above 0.
                    con = DriverManager.getConnection("jdbc:ucanaccess://" + databasename + ";singleconnection=true");
                    // rsid is reset before reading. Every ID it holds afterwards is marked
                    // Processed through a separate statement; the updatable result set itself is
                    // not written here.
                    rsid = new Vector<Integer>();
                    try(Statement stmt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE)) {
                        ResultSet rs = stmt.executeQuery(query);
                        anzangelesen = readDataBase(rs,true);
                    }
                    try(Statement stmt3 = con.createStatement()){
                        for (int rsindex = 0; rsindex < rsid.size(); rsindex++) {
                            int id = rsid.elementAt(rsindex);
                            String updateString = "UPDATE ReceivedData SET Processed = true WHERE ID = " + id + "";
                            stmt3.executeUpdate(updateString);
                        }
                    }
                    con.close();
                }catch(Exception e2){}
                if(anzangelesen >0){
                    geteingabestatus();
                    for(int k=0; k < zulesendeklassen.size(); k++){
                        Vector hv = (Vector)zulesendeklassen.elementAt(k);
                        int klnr = ((Integer)hv.elementAt(0)).intValue();
                        KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
                        PaarDurchgangNeu5 pd = (PaarDurchgangNeu5)klasseh.paardurchgang.elementAt(durch);
                        // Vugraph output for a class is written once per round. The round must lie
                        // between firstvurd and lastvurd (team events skip this range test) and
                        // must be later than pd.anzrundeneinmin, which is set to ca.lastrd[k] at
                        // the end of the pass. Example: with anzrundeneinmin 3 and lastrd 4 the
                        // output is written once; the next read with lastrd still 4 writes
                        // nothing.
                        if(((ca.lastrd[k] >= firstvurd[k] && ca.lastrd[k] <= lastvurd[k])||team) && pd.anzrundeneinmin < ca.lastrd[k] && vugraphmodus){
                            if(team) {
                                createka(klnr,0);
                            }else{
                                createvu(klnr,ca.lastrd[k],k,1);
                            }
                        }else if(savepriv && !team && anzbd>0){
                            createvu(klnr,ca.lastrd[k],k,0);
                        }
                        if(pd.anzrundeneinmin < ca.lastrd[k]){
                            Warnmeldungen wm = new Warnmeldungen(klnr,ca.lastrd[k]+1);
                            Warnungenframe warfr = new Warnungenframe();
                            int indexw=0;
                            // Class number 0 is the qualification, whose warnings are kept in
                            // warnmeldungenQuali instead of warnmeldungen.
                            if(klnr>0) {
                                if (turnierfenster.warnmeldungen.elementAt(durch).contains(wm)) {
                                    // indexOf with a start index returns -1 once no further
                                    // warning equal to wm exists, which ends the loop. indexw++
                                    // steps past each match, so every warning for this class and
                                    // round (ca.lastrd[k]+1) is added exactly once.
                                    do {
                                        indexw = turnierfenster.warnmeldungen.elementAt(durch).indexOf(wm, indexw);
                                        if (indexw >= 0) {
                                            warfr.addwarnung(turnierfenster.warnmeldungen.elementAt(durch).elementAt(indexw));
                                            indexw++;
                                        }
                                    } while (indexw >= 0);
                                }
                            }else{
                                if(turnierfenster.warnmeldungenQuali.elementAt(durch).contains(wm)){
                                    do{
                                        indexw=turnierfenster.warnmeldungenQuali.elementAt(durch).indexOf(wm, indexw);
                                        if(indexw>=0) {
                                            warfr.addwarnung(turnierfenster.warnmeldungenQuali.elementAt(durch).elementAt(indexw));
                                            indexw++;
                                        }
                                    }while(indexw>=0);
                                }
                            }
                            if(warfr.anzwarn>0) {
                                Icon buti = new ImageIcon("images/warn.png");
                                String butstr = "Move";
                                butstr +=" "+ca.lastrd[k];
                                nbut3 = new JButton(butstr,buti);
                                turnierfenster.fpane.setVisible(false);
                                turnierfenster.fpane.add(nbut3);
                                turnierfenster.fpane.setVisible(true);
                                nbut3.addMouseListener(new MouseAdapter() {
                                    public void mouseClicked(MouseEvent e) {
                                        try {
                                            if (e.getButton() == MouseEvent.BUTTON3) {
                                                if (warfr.isIcon())
                                                    warfr.setIcon(false);
                                                else
                                                    warfr.setIcon(true);
                                            }
                                            if (e.getButton() == MouseEvent.BUTTON1) {
                                                warfr.moveToFront();
                                                warfr.setSelected(true);
                                            }
                                        } catch (PropertyVetoException err) {
                                        }
                                    }
                                });
                                warfr.pack();
                                // The frame is added at layer 4 of the desktop and centred. A
                                // desktop 1000 px wide and a frame 400 px wide give x = 300; the
                                // height is handled the same way.
                                turnierfenster.desk.add(warfr, 4);
                                Dimension dim = turnierfenster.desk.getSize();
                                Dimension dim2 = warfr.getPreferredSize();
                                int posx = (dim.width - dim2.width) / 2;
                                int posy = (dim.height - dim2.height) / 2;
                                warfr.setLocation(posx, posy);
                                warfr.setVisible(true);
                                warfr.moveToFront();
                            }else{
                                // A warnings frame that collected nothing is disposed without ever
                                // getting a task button.
                                warfr.dispose();
                            }
                        }
                        pd.anzrundeneinmin = ca.lastrd[k];
                    }
                    for(int k=0; k < zulesendeklassen.size(); k++){
                        Vector hv = (Vector)zulesendeklassen.elementAt(k);
                        int klnr = ((Integer)hv.elementAt(0)).intValue();
                        KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
                        PaarDurchgangNeu5 pd = (PaarDurchgangNeu5)klasseh.paardurchgang.elementAt(durch);
                        int indexi=0;
                        for(int j=0; j < pd.boards.size(); j++){
                            // Only boards holding at least one result beyond the status entry get
                            // a status field. indexi must count the same way as the field creation
                            // in the layout, or getStatus updates the wrong StatusField.
                            if(((Vector)pd.boards.elementAt(j)).size()>1){
                                getStatus(klnr,k,indexi,j);indexi++;
                            }
                        }
                        l4a[k].setValue(anzangekl[k]);
                        l8a[k].setValue(anzanneukl[k]);
                    }
                    l4.setValue(anzange);
                    l8.setValue(anzanneu);
                    if(errorvector.size()>0){
                        fehlerbutton.setEnabled(true);
                    }
                    if(turnierfenster.kcklist.elementAt(durch).size()>0){
                        fehlerbutton2.setEnabled(true);
                    }
                    turnierfenster.buttonstatus();
                    turnierfenster.textstatus();
                }
            // liveticker senden
                if((livetickermodus&2)==2 && team && !livetickerupload){
                    // changebd and changeteam are indexed by class number from 0 up to and
                    // including turnier.maxKlasse.
                    int sizebd = changebd[0].size();
                    for(int i=1; i<=turnier.maxKlasse; i++){
                        sizebd += changebd[i].size();
                    }
                    if(sizebd > 0) {
                        boolean senddat = createliveticker(0);
                        if(senddat) {
                            for (int i = 0; i <= turnier.maxKlasse; i++) {
                                changebd[i].clear();
                                changeteam[i].clear();
                            }
                        }
                        if(senddat && (livetickermodus&4)==4){
                            senden=1;
                            new Thread(new sendliveticker()).start();
                        }
                    }
                }
                // While the liveticker is off, collected changes are discarded after every read.
                // They therefore do not pile up and get sent all at once when it is started.
                if((livetickermodus&2)==0){
                    for(int i=0; i<=turnier.maxKlasse;i++){
                        changebd[i].clear();
                        changeteam[i].clear();
                    }
                }
            }
        });
        final JButton readall2 = new JButton("Read All");
        readall2.setToolTipText("<html>Einmalig alle Ergebnisse aus Datenbank 2 einlesen<br>Auch die schon eingelesenen Ergebnisse werden erneut übertragen</html>");
        readall2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Database 2 can be read only after conextern has been opened through the Start
                // (2) button; otherwise the click does nothing.
                if(conextern==null) return;
                String query = "SELECT * FROM ReceivedData";
                try{
                    Statement stmt = conextern.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
                    ResultSet rs = stmt.executeQuery(query);
                    int anzangelesen = readDataBase(rs,true);
                    stmt.close();
                    if(anzangelesen >0){
                        geteingabestatus();
                        for(int k=0; k < zulesendeklassen.size(); k++){
                            Vector hv = (Vector)zulesendeklassen.elementAt(k);
                            int klnr = ((Integer)hv.elementAt(0)).intValue();
                            KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
                            PaarDurchgangNeu5 pd = (PaarDurchgangNeu5)klasseh.paardurchgang.elementAt(durch);
                            if(((ca.lastrd[k] >= firstvurd[k] && ca.lastrd[k] <= lastvurd[k])||team) && pd.anzrundeneinmin < ca.lastrd[k] && vugraphmodus){
                                if(team) {
                                    createka(klnr,0);
                                }else{
                                    createvu(klnr,ca.lastrd[k],k,1);
                                }
                            }else if(savepriv){
                                if(team) {
                                    createka(klnr,0);
                                }else{
                                    createvu(klnr,ca.lastrd[k],k,0);
                                }
                            }
                            if(pd.anzrundeneinmin < ca.lastrd[k]){
                                Warnmeldungen wm = new Warnmeldungen(klnr,ca.lastrd[k]+1);
                                Warnungenframe warfr = new Warnungenframe();
                                int indexw=0;
                                if(klnr>0) {
                                    if (turnierfenster.warnmeldungen.elementAt(durch).contains(wm)) {
                                        do {
                                            indexw = turnierfenster.warnmeldungen.elementAt(durch).indexOf(wm, indexw);
                                            if (indexw >= 0) {
                                                warfr.addwarnung(turnierfenster.warnmeldungen.elementAt(durch).elementAt(indexw));
                                                indexw++;
                                            }
                                        } while (indexw >= 0);
                                    }
                                }else{
                                    if(turnierfenster.warnmeldungenQuali.elementAt(durch).contains(wm)){
                                        do{
                                            indexw=turnierfenster.warnmeldungenQuali.elementAt(durch).indexOf(wm, indexw);
                                            if(indexw>=0) {
                                                warfr.addwarnung(turnierfenster.warnmeldungenQuali.elementAt(durch).elementAt(indexw));
                                                indexw++;
                                            }
                                        }while(indexw>=0);
                                    }
                                }
                                if(warfr.anzwarn>0) {
                                    Icon buti = new ImageIcon("images/warn.png");
                                    String butstr = "Move";
                                    butstr +=" "+ca.lastrd[k];
                                    nbut3 = new JButton(butstr,buti);
                                    turnierfenster.fpane.setVisible(false);
                                    turnierfenster.fpane.add(nbut3);
                                    turnierfenster.fpane.setVisible(true);
                                    nbut3.addMouseListener(new MouseAdapter() {
                                        public void mouseClicked(MouseEvent e) {
                                            try {
                                                if (e.getButton() == MouseEvent.BUTTON3) {
                                                    if (warfr.isIcon())
                                                        warfr.setIcon(false);
                                                    else
                                                        warfr.setIcon(true);
                                                }
                                                if (e.getButton() == MouseEvent.BUTTON1) {
                                                    warfr.moveToFront();
                                                    warfr.setSelected(true);
                                                }
                                            } catch (PropertyVetoException err) {
                                            }
                                        }
                                    });
                                    warfr.pack();
                                    turnierfenster.desk.add(warfr, 4);
                                    Dimension dim = turnierfenster.desk.getSize();
                                    Dimension dim2 = warfr.getPreferredSize();
                                    int posx = (dim.width - dim2.width) / 2;
                                    int posy = (dim.height - dim2.height) / 2;
                                    warfr.setLocation(posx, posy);
                                    warfr.setVisible(true);
                                    warfr.moveToFront();
                                }else{
                                    warfr.dispose();
                                }
                            }
                            pd.anzrundeneinmin = ca.lastrd[k];
                        }
                        for(int k=0; k < zulesendeklassen.size(); k++){
                            Vector hv = (Vector)zulesendeklassen.elementAt(k);
                            int klnr = ((Integer)hv.elementAt(0)).intValue();
                            KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
                            PaarDurchgangNeu5 pd = (PaarDurchgangNeu5)klasseh.paardurchgang.elementAt(durch);
                            int indexi=0;
                            for(int j=0; j < pd.boards.size(); j++){
                                if(((Vector)pd.boards.elementAt(j)).size()>1){
                                    getStatus(klnr,k,indexi,j);indexi++;
                                }
                            }
                            l4a[k].setValue(anzangekl[k]);
                            l8a[k].setValue(anzanneukl[k]);
                        }
                        l4.setValue(anzange);
                        l8.setValue(anzanneu);
                        if(errorvector.size()>0){
                            fehlerbutton.setEnabled(true);
                        }
                        if(turnierfenster.kcklist.elementAt(durch).size()>0){
                            fehlerbutton2.setEnabled(true);
                        }
                        turnierfenster.buttonstatus();
                        turnierfenster.textstatus();
                    }
                }catch (Exception eex) {eex.printStackTrace();}
            // liveticker senden
                if((livetickermodus&2)==2 && team && !livetickerupload){
                    int sizebd = changebd[0].size();
                    for(int i=1; i<=turnier.maxKlasse; i++){
                        sizebd += changebd[i].size();
                    }
                    if(sizebd > 0) {
                        boolean senddat = createliveticker(0);
                        if(senddat) {
                            for (int i = 0; i <= turnier.maxKlasse; i++) {
                                changebd[i].clear();
                                changeteam[i].clear();
                            }
                        }
                        if(senddat && (livetickermodus&4)==4){
                            senden=1;
                            new Thread(new sendliveticker()).start();
                        }
                    }
                }
                if((livetickermodus&2)==0){
                    for(int i=0; i<=turnier.maxKlasse;i++){
                        changebd[i].clear();
                        changeteam[i].clear();
                    }
                }
            }
        });
        JButton vugraphbutton = new JButton("\"Vugraph\"",starticon);
        vugraphbutton.setVerticalTextPosition(SwingConstants.BOTTOM);
        vugraphbutton.setHorizontalTextPosition(SwingConstants.CENTER);
        vugraphbutton.setToolTipText("Ergebnisdatei für Vugraph erzeugen");
        JButton livetickerbutton = new JButton("\"Liveticker\"", starticon);
        livetickerbutton.setVerticalTextPosition(SwingConstants.BOTTOM);
        livetickerbutton.setHorizontalTextPosition(SwingConstants.CENTER);
        livetickerbutton.setToolTipText("Dateien für Liveticker erzeugen");
        namenbutton = new JCheckBox("Livetickerdateien nur lokal speichern", (livetickermodus&4)==0);
        namenbutton.setToolTipText("Dateien automatisch hochladen");

        int scoremodus=0;
        // Team score types 2 to 4 map to combo items 0 to 2 (Siegpunkte, BAM, Patton), and pair
        // types 0 to 3 map to the four pair items. Any other value selects item 0. Example: team
        // scoreart 3 selects index 1, BAM.
        if(team){if(klasse.scoreart-2>=0 && klasse.scoreart-2<3)scoremodus=klasse.scoreart-2;}
        else {if(klasse.scoreart>=0 && klasse.scoreart<4)scoremodus=klasse.scoreart;}
        final JLabel scoremoduslabel = new JLabel("Scoreverfahren");
        final JComboBox scoremoduscb = new JComboBox();
        if(team){
            scoremoduscb.addItem("Siegpunkte");scoremoduscb.addItem("BAM");scoremoduscb.addItem("Patton");
        }else{
            scoremoduscb.addItem("Matchpunkte");scoremoduscb.addItem("Butler");scoremoduscb.addItem("TotalIMPs");scoremoduscb.addItem("CrossIMPs");
        }
        scoremoduscb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int scoremodus = ((JComboBox)e.getSource()).getSelectedIndex();
                // Team combo indices are shifted back up by 2 to give the scoreart value.
                if(team){scoremodus+=2;scoreart=scoremodus;}else{scoreart=scoremodus;}
                for(int j=0; j < zulesendeklassen.size(); j++){
                    Vector vh = (Vector)zulesendeklassen.elementAt(j);
                    int klassehelp = ((Integer)vh.elementAt(0)).intValue();
                    KlasseNeu3 klh = turnierfenster.klasse.elementAt(klassehelp-turnier.minKlasse);
                    klh.scoreart=scoreart;
                }
            }
        });
        // The listener is already attached when the index is set, so it is notified and writes the
        // shown score type into every class at once. An out-of-range scoreart is thereby replaced
        // by item 0, which is 2 for team events.
        scoremoduscb.setSelectedIndex(scoremodus);
        nummernbutton = new JButton("Spielernummern",new ImageIcon(images+"open.gif"));
        nummernbutton.setVerticalTextPosition(SwingConstants.BOTTOM);
        nummernbutton.setHorizontalTextPosition(SwingConstants.CENTER);
        nummernbutton.setToolTipText("Spielernummern für Festlegung der Sitzpositionen einlesen (für Butlerwertung bei Teamturnieren)");
        nummernautomatisch = new JCheckBox("Spielernummern automatisch einlesen",mer.BMdefault.readnummern);
        if(team & bcsversion>=3200 && playernumereachround){
            nummernautomatisch.setText("Spielernummern automatisch einlesen");
        }
        // The liveticker controls are enabled only for the registration numbers and licence names
        // listed in this condition; for everyone else they stay disabled.
        if(team && (mer.regnr==100001 || mer.regnr==100190 || mer.regnr==100137 ||
                mer.lizenz.equals("Erika Beispiel")||mer.lizenz.equals("DBV") ||
                mer.regnr==100231 || mer.regnr==100238 || mer.regnr==100508)) {
            livetickerbutton.setEnabled(true);
            namenbutton.setEnabled(true);
            if(namenbutton2!=null){
                for(int l=0; l<namenbutton2.length; l++){
                    if(namenbutton2[l]!=null){
                        namenbutton2[l].setEnabled(true);
                    }
                }
            }
        }else{
            livetickerbutton.setEnabled(false);
            namenbutton.setEnabled(false);
        }
        if(readnummern) {
            nummernbutton.setEnabled(true);
            getnummerneingabestatus();
        }else{
            nummernbutton.setEnabled(false);
        }
        JCheckBox bacb = new JCheckBox("Nichtgespielte Boards => 50%",barometer);
        bacb.addActionListener(new   ActionListener(){
            public void actionPerformed(ActionEvent e){
                barometer=((JCheckBox)e.getSource()).isSelected();
            }
        });
        JCheckBox bacc = new JCheckBox("nur Durchgangsergebnis",!gesamt);
        bacc.addActionListener(new   ActionListener(){
            public void actionPerformed(ActionEvent e){
                gesamt=!(((JCheckBox)e.getSource()).isSelected());
            }
        });
        vugraphbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JButton but = (JButton)e.getSource();
                vugraphmodus = !vugraphmodus;
                if(vugraphmodus){
                    but.setIcon(pauseicon);
                }else{
                    but.setIcon(starticon);
                }
            }
        });
        livetickerbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JButton but = (JButton)e.getSource();
                // Starting the liveticker (bit 2 clear) first sets the upload bit. The bit is
                // cleared again when local-only storage is checked or no FTP account named
                // "liveticker" exists. Example: mode 4 with local-only checked gives 4|4 = 4, then
                // &3 = 0, then ^2 = 2, so the liveticker runs without upload.
                if((livetickermodus&2) == 0 ){
                    livetickermodus = livetickermodus | 4;
                    if(namenbutton.isSelected()){
                        livetickermodus = (livetickermodus)&3;
                    }else{
                        FtpKonto k = new FtpKonto();
                        int index=0;
                        if(mer.ftpkonten.size()>0){
                            // The do-while stops at the first account named "liveticker" or at the
                            // end of the list. The test after it treats "end reached and the last
                            // account does not match" as not found.
                            do{
                                k = (FtpKonto) mer.ftpkonten.elementAt(index);index++;
                            }while(!k.kontoname.equals("liveticker") && index < mer.ftpkonten.size());
                        }
                        if(index>=mer.ftpkonten.size() && !k.kontoname.equals("liveticker")){
                            JOptionPane.showMessageDialog(Merlin.frame,
                                    "Das FTP-Konto \"liveticker\" wurde nicht gefunden.\n" +
                                    "Die Dateien werden nur im Verzeichnis \"Merlin/Liveticker\" gespeichert und nicht ins Internet hochgeladen.\n" +
                                    "Sie müssen später extern hochgeladen werden.\n");
                            livetickermodus = (livetickermodus)&3;
                        }
                    }
                }
                // Toggling bit 2 both starts and stops the liveticker; stopping leaves bit 4
                // unchanged.
                livetickermodus = livetickermodus ^ 2;
                if((livetickermodus&2) == 2 ){
                    but.setIcon(pauseicon);
                }else{
                    but.setIcon(starticon);
                }
            }
        });
        namenbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JCheckBox but = (JCheckBox) e.getSource();
                // The checkbox flips the upload bit directly. It starts out selected exactly when
                // bit 4 is clear.
                livetickermodus = livetickermodus ^ 4;
            }
        });
        startbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JButton but = (JButton)e.getSource();
                if(timermodus == 0 ){
                    but.setToolTipText("Einlesen unterbrechen");
                    readtimer.restart();timermodus = 1;
                    but.setIcon(pauseicon);but.setText("Pause");
                }else if(timermodus == 2){
                    but.setToolTipText("Einlesen unterbrechen");
                    readtimer.start();timermodus = 1;
                    but.setIcon(pauseicon);but.setText("Pause");
                }else if(timermodus == 1){
                    readtimer.stop();timermodus = 0;
                    but.setToolTipText("Einlesen fortsetzen");
                    but.setIcon(starticon);but.setText(" Start  ");
                }
                // The interval field can be edited only while neither read timer is running.
                repeat.setEnabled(!(timer2modus==1||timermodus==1));
            }
        });
        stopbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JButton but = (JButton)e.getSource();
                if(timer2modus == 0 ){
                    but.setToolTipText("Einlesen unterbrechen");
                    readtimer2.restart();timer2modus = 1;
                    but.setIcon(pauseicon);but.setText("Pause");
                }else if(timer2modus == 2){
                    but.setToolTipText("Einlesen unterbrechen");
                    JFileChooser fc = new JFileChooser();
                    FileSystemView fsv = fc.getFileSystemView();
                    File[] fi = fsv.getRoots();
                    fc.setCurrentDirectory(fi[0]);
                    TurnierFilter filter = new TurnierFilter("bws", "Bridgemate Data-Base");
                    fc.addChoosableFileFilter(filter);
                    if(fc.showOpenDialog(null)== JFileChooser.APPROVE_OPTION){
                        String hs = fc.getSelectedFile().getPath();
                        if (hs!=null ){
                            try {
                                String url2 = "jdbc:ucanaccess://"+hs+";singleconnection=true";
                                conextern = DriverManager.getConnection(url2);
                                readtimer2.start();timer2modus = 1;
                                but.setIcon(pauseicon);but.setText("Pause");
                            }catch (Exception exep) {
                                exep.printStackTrace();
                            }
                        }
                    }
                }else if(timer2modus == 1){
                    readtimer2.stop();timer2modus = 0;
                    but.setToolTipText("Alle Ergebnisse einlesen");
                    but.setIcon(starticon);but.setText("Start (2)");
                }
            }
        });
        sicherbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                JButton but = (JButton)e.getSource();
                // Running timers are stopped and the control file is closed before the file is
                // reread. The read then sees everything written so far and no timer read runs in
                // between. readok stays false and change stays 1 for the whole reread.
                if(timer2modus == 1){
                    readtimer2.stop();timer2modus = 0;
                }
                if(timermodus == 1){
                    readtimer.stop();timermodus = 0;
                }
                try {
                    controlfileout.close();
                } catch (IOException ee) {
                    System.out.println("ERROR Sicher:"+ee.getMessage());
                }
                readok = false;
                change = 1;
                try {
                    if (readDataBase(testf, false)) {
                        int anzneu = 0;
                        int[] anzneuk = new int[zulesendeklassen.size()];
                        for (int k = 0; k < zulesendeklassen.size(); k++) {
                            Vector hv = (Vector) zulesendeklassen.elementAt(k);
                            final int klnr = ((Integer) hv.elementAt(0)).intValue();
                            KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
                            PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
                            anzneuk[k] = turnierfenster.getsicherung(klnr,durch);
                            anzneu += anzneuk[k];
                            int indexi = 0;
                            for (int j = 0; j < pd.boards.size(); j++) {
                                if (((Vector) pd.boards.elementAt(j)).size() > 1) {
                                    getStatus(klnr, k, indexi, j);indexi++;
                                }
                            }
                            // This compares against the values still shown from before the reread,
                            // so it must run before the setValue calls below. A changed count
                            // clears pd.listestat and klasseh.cpstat.
                            if(anzanneukl[k] != l8a[k].getValue() || anzangekl[k] != l4a[k].getValue()){
                                pd.listestat = false;
                                klasseh.cpstat=false;
                            }
                            l4a[k].setValue(anzangekl[k]);
                            l8a[k].setValue(anzanneukl[k]);
                        }
                        if (anzneu > 0) {
                            String hstr = "";
                            for (int k = 0; k < zulesendeklassen.size(); k++) {
                                Vector hv = (Vector) zulesendeklassen.elementAt(k);
                                final int klnr = ((Integer) hv.elementAt(0)).intValue();
                                KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
                                hstr += "\n(" + klasseh.bezeichnung + ": " + anzneuk[k] + ")";
                            }
                            JOptionPane.showMessageDialog(null, "Die Sicherung der Bridgemate-Scores und " + anzneu + hstr + " \n" +
                                    "von Hand vorgenommene Scoreänderungen wurden neu eingelesen",
                                "Merlin - Hinweis", JOptionPane.INFORMATION_MESSAGE);
                        }
                        geteingabestatus();
                        for (int k = 0; k < zulesendeklassen.size(); k++) {
                            Vector hv = (Vector) zulesendeklassen.elementAt(k);
                            final int klnr = ((Integer) hv.elementAt(0)).intValue();
                            KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
                            PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
                            if (((ca.lastrd[k] >= firstvurd[k] && ca.lastrd[k] <= lastvurd[k]) || team)
                                    && pd.anzrundeneinmin < ca.lastrd[k] && vugraphmodus) {
                                if (team) {
                                    createka(klnr,0);
                                } else {
                                    createvu(klnr, ca.lastrd[k], k, 1);
                                }
                            } else if (savepriv && !team) createvu(klnr, ca.lastrd[k], k, 0);
                            pd.anzrundeneinmin = ca.lastrd[k];
                        }
                        // liveticker senden
                        if ((livetickermodus & 2) == 2 && team && !livetickerupload) {
                            int sizebd = changebd[0].size();
                            for (int i = 1; i <= turnier.maxKlasse; i++) {
                                sizebd += changebd[i].size();
                            }
                            if (sizebd > 0) {
                                boolean senddat = createliveticker(0);
                                if (senddat) {
                                    for (int i = 0; i <= turnier.maxKlasse; i++) {
                                        changebd[i].clear();
                                        changeteam[i].clear();
                                    }
                                }
                                if (senddat && (livetickermodus & 4) == 4) {
                                    senden = 1;
                                    new Thread(new sendliveticker()).start();
                                }
                            }
                        }

                        l4.setValue(anzange);
                        l8.setValue(anzanneu);
                        if (errorvector.size() > 0) {
                            fehlerbutton.setEnabled(true);
                        }
                        if ((livetickermodus & 2) == 0) {
                            for (int i = 0; i <= turnier.maxKlasse; i++) {
                                changebd[i].clear();
                                changeteam[i].clear();
                            }
                        }
                        readok = true;
                    } else {
                        JOptionPane.showMessageDialog(null, "Beim Einlesen der Sicherung der Bridgemate-Scores ist ein Fehler aufgetreten.\n" +
                                " Es wurden vermutlich nicht alle Scores erfasst!",
                                "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                    }
                }catch(Exception e1){}
                try {
                    // The control file is reopened in append mode, so new results are written
                    // after the reread ones.
                    controlfileout = new DataOutputStream(new FileOutputStream(testf,true));
                } catch (IOException ee) {
                    System.out.println("ERROR Sicher:"+ee.getMessage());
                }
                // Timers in state 0 are restarted. This also covers a timer the user had paused
                // before the click, since both end up in state 0 here.
                if(timer2modus ==0 ){
                    readtimer2.restart();timer2modus = 1;
                }
                if(timermodus == 0){
                    readtimer.restart();timermodus = 1;
                }
            }
        });
        closebutton = new JButton(" Ende ",new ImageIcon(images+"exit.gif"));
        closebutton.setVerticalTextPosition(SwingConstants.BOTTOM);
        closebutton.setHorizontalTextPosition(SwingConstants.CENTER);
        closebutton.setActionCommand("exit");
        closebutton.setName("exit");
        closebutton.setToolTipText("Einlesen beenden und Fenster schließen");
        fehlerbutton = new JButton("Fehler ",new ImageIcon(images+"help.gif"));
        fehlerbutton.setVerticalTextPosition(SwingConstants.BOTTOM);
        fehlerbutton.setHorizontalTextPosition(SwingConstants.CENTER);
        fehlerbutton.setToolTipText("bisherige Fehlermeldungen anzeigen");
        fehlerbutton2 = new JButton("Score-Warnungen ", new ImageIcon(images + "warn.png"));
        fehlerbutton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        fehlerbutton2.setHorizontalTextPosition(SwingConstants.CENTER);
        fehlerbutton2.setToolTipText("Warnungen der Scoreüberprüfung anzeigen");
        closebutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                JButton but = (JButton)e.getSource();
                readtimer.stop();
                readnummerntimer.stop();
            // Liveticker ?
                if((livetickermodus & 2) == 2) {
                    if (livetickerupload){
                        int ret = JOptionPane.showConfirmDialog(null, "Der Upload von Livetickerdateien ist noch aktiv!\n" +
                                "Das Fenster dennoch schließen?", "Merlin Info", JOptionPane.YES_NO_OPTION);
                        if (ret == JOptionPane.NO_OPTION) {
                            return;
                        }
                    }else{
                        if (livetickerdatei.size() > 0) {
                            int ret = JOptionPane.showConfirmDialog(null, "Es sind noch nicht alle erzeugten Livetickerdateien hochgeladen!\n" +
                                            "Vor dem Schließen des Fenster die Dateien hochladen?",
                                    "Merlin Frage", JOptionPane.YES_NO_OPTION);
                            if (ret == JOptionPane.YES_OPTION) {
                                senden = 1;closew=1;
                                new Thread(new sendliveticker()).start();
                                return;
                            }
                        }
                    }
                }
            // Kontraktcheck
                if(klassenr==0) {
                    if (turnierfenster.kcqlist.elementAt(durch).size() > 0) {
                        boolean soresnichtok =false;
                        for (int i = 0; i < turnierfenster.kcqlist.elementAt(durch).size(); i++) {
                            KontraktCheck kc = turnierfenster.kcqlist.elementAt(durch).elementAt(i);
                            if (!kc.scoreok) {soresnichtok = true;break;}
                        }
                        if(soresnichtok){
                            fehlerbutton2.doClick();
                        }
                    }
                }else{
                    if (turnierfenster.kcklist.elementAt(durch).size() > 0) {
                        boolean soresnichtok =false;
                        for (int i = 0; i < turnierfenster.kcklist.elementAt(durch).size(); i++) {
                            KontraktCheck kc = turnierfenster.kcklist.elementAt(durch).elementAt(i);
                            if (!kc.scoreok) {soresnichtok = true;break;}
                        }
                        if(soresnichtok){
                            fehlerbutton2.doClick();
                        }
                    }
                }
                // All closing calls share one try, so the first one that fails skips the rest; the
                // failure is ignored.
                try {
                    con.close();
                    if(conextern!=null)conextern.close();
                    controlfileout.flush();
                    controlfileout.close();
                    errorfileout.flush();
                    errorfileout.close();
                } catch(Exception e1){}
                errorpane.dispose();
                // anzopenbm counts the open reading windows of this tournament window.
                // readbridgemate is cleared only when the last one closes.
                turnierfenster.anzopenbm--;
                if(turnierfenster.anzopenbm==0) {
                    turnierfenster.readbridgemate = false;
                }
                for(int l=0; l < zulesendeklassen.size(); l++){
                    Vector hv = (Vector)zulesendeklassen.elementAt(l);
                    final int klnr = ((Integer)hv.elementAt(0)).intValue();
                    KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
                    PaarDurchgangNeu5 pd = (PaarDurchgangNeu5)klasseh.paardurchgang.elementAt(durch);
                    // anzanschriftenein is rebuilt as the sum of the per-board erg1 counters.
                    if(pd!=null){
                        pd.anzanschriftenein=0;
                        for (int j = 0; j < pd.boards.size(); j++) {
                            Vector board = (Vector) pd.boards.elementAt(j);
                            Vector boardstatus = (Vector) board.elementAt(0);
                            Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
                            pd.anzanschriftenein+=boardan.erg1;
                        }
                    }
                }
                turnierfenster.textstatus();
                turnierfenster.buttonstatus();
                turnierfenster.menustatus();
                ifr.setVisible(false);
                ifr.dispose();
                turnierfenster.fpane.setVisible(false);
                turnierfenster.fpane.remove(nbut);
                turnierfenster.fpane.setVisible(true);
                // The Bridgemate process is ended only when every expected result has been read,
                // at least one result was expected and movewaitprop is false. bmserver 2 selects
                // the second process.
                if(anzange==anzanschriften && anzanschriften>0 && !movewaitprop) {
                    if(turnierfenster.bmserver == 2){
                        if (mer.bmProcess2!=null) mer.bmProcess2.destroy();
                    }else {
                        if (mer.bmProcess != null) mer.bmProcess.destroy();
                    }
                }
            }
        });
        fehlerbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                final JInternalFrame ifr2 = new JInternalFrame("Fehlermeldungen", true,
                        true, true, true);
                JPanel p = new JPanel();
                p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
                JList fl = new JList(errorvector);
                Button bb = new Button();
                bb.okbutton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        ifr2.dispose();
                    }
                });
                p.add(bb.okbutton);
                JPanel p0 = new JPanel();
                p0.add(fl);
                p.add(new JScrollPane(p0));
                ifr2.setContentPane(p);
                Dimension di = turnierfenster.desk.getSize();
                Dimension di0 = ifr2.getPreferredSize();
                // The window height is capped at the desktop height minus 20.
                di0.height = Math.min(di0.height, di.height - 20);
                ifr2.setPreferredSize(di0);
                ifr2.pack();
                turnierfenster.desk.add(ifr2, 4);
                ifr2.setVisible(true);
            }
        });
        fehlerbutton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                // Only one warnings window exists at a time. A further click de-iconifies it and
                // brings it to the front.
                if(warnfr!=null){
                    try {
                        if (warnfr.isIcon()){
                            warnfr.setIcon(false);
                        }
                        warnfr.moveToFront();
                    }catch (PropertyVetoException err) {}
                    return;
                }
                System.out.println("Start Warnungen");
                int anzalt = ToolTipManager.sharedInstance().getDismissDelay();
                System.out.println("Dism alt: "+anzalt);
                // The tooltip dismiss delay is raised to 60 s while the window is open. The OK
                // handler restores the previous value.
                ToolTipManager.sharedInstance().setDismissDelay(60000);
                System.out.println("Dism neu: "+ToolTipManager.sharedInstance().getDismissDelay());
                warnfr = new JInternalFrame("Eventuell fehlerhafte Ergebiseingaben", true, true, true,true);
                Icon buti = new ImageIcon("images/warn.png");
                String butstr = "W";
                if(klassenr==0) butstr+=" Q";
                butstr+=" "+durch;
                nbut2 = new JButton(butstr,buti);
                turnierfenster.fpane.setVisible(false);
                turnierfenster.fpane.add(nbut2);
                turnierfenster.fpane.setVisible(true);
                nbut2.addMouseListener(new MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        try {
                            if (e.getButton() == MouseEvent.BUTTON3) {
                                if (warnfr.isIcon())
                                    warnfr.setIcon(false);
                                else
                                    warnfr.setIcon(true);
                            }
                            if (e.getButton() == MouseEvent.BUTTON1) {
                                warnfr.moveToFront();
                                warnfr.setSelected(true);
                            }
                        } catch (PropertyVetoException err) {
                        }
                    }
                });
                final JPanel p = new JPanel();
                p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
                Vector hv = new Vector();
                for(int i=0; i<turnierfenster.kcklist.elementAt(durch).size(); i++){
                    KontraktCheck kc = turnierfenster.kcklist.elementAt(durch).elementAt(i);
                    Vector hv2 = new Vector();
                    hv2.add(kc.klassename);
                    hv2.add(kc.tischreihe);
                    hv2.add(kc.tischnummer);
                    hv2.add(kc.runde);
                    hv2.add(kc.boardnummer);
                    hv2.add(kc.nord);
                    hv2.add(kc.ost);
                    hv2.add(kc.kontrakt);
                    hv2.add(kc.warnfarbe);
                    hv2.add(kc.scoreok);
                    hv.add(hv2);
                }
                Vector kow = new Vector();
                kow.add("Klasse");
                kow.add("Tischreihe");
                kow.add("Tisch");
                kow.add("Runde");
                kow.add("Board");
                kow.add("Nord");
                kow.add("Ost");
                kow.add("Kontrakt");
                kow.add("Ausspiel");
                kow.add("Warnstufe");
                kow.add("Score ok");

                wt = new WarnTab(kow);

                String[] columnToolTips = {null,null,null,null,null,null,null,
                        null,null,null,"Bitte markieren, wenn der Score ok ist"};
                fl = new JTable(wt) {
                    protected JTableHeader createDefaultTableHeader() {
                        return new JTableHeader(columnModel) {
                            public String getToolTipText(MouseEvent e) {
                                String tip = null;
                                Point p = e.getPoint();
                                // The column under the mouse is converted to its model index so
                                // that tips stay with their columns after reordering. Only the
                                // "Score ok" column (model index 10) has a tip.
                                int index = columnModel.getColumnIndexAtX(p.x);
                                int realIndex = columnModel.getColumn(index).getModelIndex();
                                return columnToolTips[realIndex];
                            }
                        };
                    }
                };
                setUpColorRenderer(fl);
                setUpPaarRenderer(fl);
                adresssorter = new TableRowSorter<WarnTab>(wt);
                fl.setRowSorter(adresssorter);
                List <RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
                // Rows are sorted by the Tischreihe column first and then by the Board column.
                sortKeys.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));
                sortKeys.add(new RowSorter.SortKey(4, SortOrder.ASCENDING));
                adresssorter.setSortKeys(sortKeys);
                TableColumn column = null;
                // The column widths add up to 670 px, which becomes the viewport width.
                int tabreit[] = new int[11];
                tabreit[0] = 50;
                tabreit[1] = 70;
                tabreit[2] = 50;
                tabreit[3] = 50;
                tabreit[4] = 50;
                tabreit[5] = 60;
                tabreit[6] = 60;
                tabreit[7] = 80;
                tabreit[8] = 60;
                tabreit[9] = 70;
                tabreit[10] = 70;
                int maxbreit=0;
                for (int i = 0; i < 11; i++) {
                    column = fl.getColumnModel().getColumn(i);
                    column.setPreferredWidth(tabreit[i]);
                    column.setMinWidth(tabreit[i]);
                    maxbreit+=tabreit[i];

                }
                if(klassenr==0){
                // The viewport shows at most 10 rows; fewer warnings give rows + 2. Example: row
                // height 16 with 3 warnings gives 80 px.
                fl.setPreferredScrollableViewportSize(new Dimension(maxbreit, Math.min(fl.getRowHeight() * 10,fl.getRowHeight() * (turnierfenster.kcqlist.elementAt(durch).size()+2))));}
                else{
                fl.setPreferredScrollableViewportSize(new Dimension(maxbreit, Math.min(fl.getRowHeight() * 10,fl.getRowHeight() * (turnierfenster.kcklist.elementAt(durch).size()+2))));}
                fl.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                final Button bb = new Button();
                // The close box is routed through the OK button, so the tooltip delay is restored,
                // the task button is removed and warnfr is reset to null. A stale warnfr would
                // make the next click only try to raise a disposed frame.
                warnfr.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
                warnfr.addInternalFrameListener(new InternalFrameAdapter() {
                    public void internalFrameClosing(InternalFrameEvent e) {
                        JButton b = (bb.okbutton);
                        b.doClick();
                    }
                });
                bb.okbutton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        ToolTipManager.sharedInstance().setDismissDelay(anzalt);
                        warnfr.dispose();
                        turnierfenster.fpane.setVisible(false);
                        turnierfenster.fpane.remove(nbut2);
                        turnierfenster.fpane.setVisible(true);
                        warnfr = null;
                    }
                });
                bb.printbutton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            fl.print();
                        } catch (Exception err) {JOptionPane.showMessageDialog(warnfr,"Drucken fehlgeschlagen: "+err.getMessage(),"Fehlerhafte Ergebniseingaben",JOptionPane.ERROR_MESSAGE);}
                    }
                });
                bb.killbutton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            int anzz=0;
                            if(klassenr==0) {anzz=turnierfenster.kcqlist.elementAt(durch).size();
                            }else {anzz=turnierfenster.kcklist.elementAt(durch).size();}
                            // Rows are removed from the end so the lower indices stay valid while
                            // each deletion is reported to the table model.
                            for (int i = anzz; i > 0; i--) {
                                if(klassenr==0){turnierfenster.kcqlist.elementAt(durch).removeElementAt(i - 1);
                                }else{turnierfenster.kcklist.elementAt(durch).removeElementAt(i - 1);}
                                wt.fireTableRowsDeleted(i - 1, i - 1);
                            }
                        } catch (Exception err) {}
                    }
                });

                JPanel p0 = new JPanel();
                JScrollPane scrollPane = new JScrollPane(fl);
                p.add(scrollPane);
                p0.add(bb.okbutton);
                p0.add(bb.killbutton);
                p0.add(bb.printbutton);
                p.add(p0);

                warnfr.setContentPane(p);
                warnfr.pack();
                turnierfenster.desk.add(warnfr, 4);
                warnfr.setVisible(true);
            }
        });
        JLabel l3 = new JLabel("Anzahl der bisher eingegebenen Ergebnisse: ");
        JLabel l5 =  new JLabel(" von ");
        maxanschriftenl = new JLabel(" "+anzanschriften);

        JLabel l7 = new JLabel("Anzahl der \"geänderten\" Ergebnisse: ");
        l8 = new WholeNumberField(anzanneu, 6);
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        p.setLayout(gb);

        JPanel pbu = new JPanel();
        GridBagLayout gbbu = new GridBagLayout();
        GridBagConstraints cbu = new GridBagConstraints();
        pbu.setLayout(gbbu);
        JLabel spsl0 = new JLabel("  SPS ");
        FLabel spsl = new FLabel(Color.red);
        spsl.farbe = Color.red;
        spsl.setIcon(sw);
        if(!turnierfenster.spsok){
            sw.curr = Color.gray;
        }

        spsl.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent me){
                // SPS can be switched only while spsok is set. Switching it on falls back to red
                // and off when the private score database file does not exist. The state is
                // mirrored to the indicator and the menu item of the tournament window.
                if(turnierfenster.spsok) {
                    savepriv = !savepriv;
                    if (savepriv) {
                        sw.curr = Color.green;
                        if(!new File(turnierfenster.privscoredatabase).exists()){
                            sw.curr = Color.red;
                            savepriv = false;
                        }
                    } else {
                        sw.curr = Color.red;
                    }
                    turnierfenster.sdsl.setBackground(sw.curr);
                    turnierfenster.privausaktiv = savepriv;
                    turnierfenster.datenbankmenueItem3.setSelected(savepriv);
                }else{
                    sw.curr = Color.gray;
                }
                spsl.repaint();
            }
        });
        JPanel pbuh1 = new JPanel();pbuh1.add(l1);pbuh1.add(repeat);pbuh1.add(l2);
        if(mer.spds) {pbuh1.add(spsl0);pbuh1.add(spsl);}
        cbu.gridx = 0;
        cbu.gridy = 0;
        cbu.gridwidth = 5;
        cbu.anchor = GridBagConstraints.WEST;
        cbu.insets = new Insets(5,5,5,5);
        gbbu.setConstraints(pbuh1,cbu);
        pbu.add(pbuh1);

        cbu.gridx = 0;
        cbu.gridy = 1;
        cbu.gridwidth = 1;
        cbu.anchor = GridBagConstraints.CENTER;
        gbbu.setConstraints(startbutton,cbu);
        pbu.add(startbutton);

        cbu.gridx = 0;
        cbu.gridy = 2;
        cbu.gridwidth = 1;
        cbu.anchor = GridBagConstraints.CENTER;
        gbbu.setConstraints(readall,cbu);
        pbu.add(readall);

        cbu.gridx = 1;
        cbu.gridy = 1;
        cbu.gridwidth = 1;
        gbbu.setConstraints(stopbutton,cbu);
        pbu.add(stopbutton);
        stopbutton.setEnabled(false);

        cbu.gridx = 1;
        cbu.gridy = 2;
        cbu.gridwidth = 1;
        cbu.anchor = GridBagConstraints.CENTER;
        gbbu.setConstraints(readall2,cbu);
        pbu.add(readall2);
        readall2.setEnabled(false);

        cbu.gridx = 2;
        cbu.gridy = 1;
        cbu.gridwidth = 1;
        gbbu.setConstraints(sicherbutton,cbu);
        pbu.add(sicherbutton);

        cbu.gridx = 4;
        cbu.gridy = 1;
        cbu.fill = GridBagConstraints.HORIZONTAL;
        gbbu.setConstraints(closebutton,cbu);
        pbu.add(closebutton);

        cbu.gridx = 4;
        cbu.gridy = 2;
        cbu.gridheight = 2;
        gbbu.setConstraints(fehlerbutton,cbu);
        pbu.add(fehlerbutton);

        cbu.gridx = 4;
        cbu.gridy = 4;
        cbu.gridheight = 1;
        gbbu.setConstraints(fehlerbutton2, cbu);
        pbu.add(fehlerbutton2);

        cbu.fill = GridBagConstraints.NONE;
        JPanel cbu3 = new JPanel();
        GridBagLayout cbbu3 = new GridBagLayout();
        GridBagConstraints cbu4 = new GridBagConstraints();
        cbu3.setLayout(cbbu3);
        testbox = new JCheckBox("Eingegebenen Kontrakt auf Plausibilität überprüfen",
                ((boardszu && ddvorhanden) || readverteilungen)
                && mer.BMdefault.testeausspiel);
        testbox.setEnabled((boardszu && ddvorhanden) || readverteilungen);
        cbu4.gridx = 0;
        cbu4.gridy = 2;
        cbu4.anchor = GridBagConstraints.WEST;
        cbu4.insets = new Insets(5,5,0,5);
        cbbu3.setConstraints(testbox,cbu4);
        cbu3.add(testbox);

        modusbox = new JCheckBox("Vorhandene Scores nicht überschreiben", mer.BMdefault.clearscore);
        cbu4.gridx = 0;
        cbu4.gridy = 3;
        cbu4.insets = new Insets(0,5,0,5);
        cbbu3.setConstraints(modusbox,cbu4);
        cbu3.add(modusbox);

        modusbox2 = new JCheckBox("\"Nicht gespielt\" als Durchgepasst einlesen", mer.BMdefault.npgleichpass);
        cbu4.gridx = 0;
        cbu4.gridy = 4;
        cbu4.insets = new Insets(0,5,5,5);
        cbbu3.setConstraints(modusbox2,cbu4);
        cbu3.add(modusbox2);

        JCheckBox modusbox3 = new JCheckBox("Scoreänderungen in Database übernehmen", mer.BMdefault.aktualisierescores);
        cbu4.gridx = 0;
        cbu4.gridy = 5;
        cbu4.insets = new Insets(0,5,5,5);
        cbbu3.setConstraints(modusbox3,cbu4);
        cbu3.add(modusbox3);
        modusbox3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mer.BMdefault.aktualisierescores = ((JCheckBox)e.getSource()).isSelected();
            }
        });

        final JCheckBox modusbox2a = new JCheckBox("Anschriften nur anhand der Tischnummer zuordnen", ignorerunden);
        cbu4.gridx = 0;
        cbu4.gridy = 6;
        cbu4.insets = new Insets(0,5,5,5);
        // The option to match by table number only is shown for a single registration number;
        // ignorerunden otherwise keeps its value.
        if(mer.regnr==100001) {
            cbbu3.setConstraints(modusbox2a, cbu4);
            cbu3.add(modusbox2a);
        }
        modusbox2a.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ignorerunden = ((JCheckBox)e.getSource()).isSelected();
            }
        });
        cbu.gridx = 0;
        cbu.gridy = 3;
        cbu.anchor = GridBagConstraints.WEST;
        cbu.gridwidth = 4;
        cbu.gridheight = 2;
        cbu.insets = new Insets(5,5,0,5);
        gbbu.setConstraints(cbu3,cbu);
        pbu.add(cbu3);

        JPanel pbu2 = new JPanel();
        GridBagLayout gbbu2 = new GridBagLayout();
        GridBagConstraints cbu2 = new GridBagConstraints();
        pbu2.setLayout(gbbu2);

        cbu2.gridx = 5;
        cbu2.gridy = 1;
        cbu2.gridwidth = 2;
        gbbu2.setConstraints(vugraphbutton,cbu2);
        pbu2.add(vugraphbutton);

        cbu2.gridx = 5;
        // The right panel uses rows 5 to size+4 for the per-class round fields (5+j). The rows
        // that follow depend on the class count: score mode at size+6, liveticker at size+7,
        // upload checkbox at size+8 and Vergleichskampf at size+9.
        cbu2.gridy = zulesendeklassen.size()+7;
        cbu2.gridwidth = 2;
        gbbu2.setConstraints(livetickerbutton,cbu2);
        pbu2.add(livetickerbutton);

        cbu2.gridx = 5;
        cbu2.gridy = zulesendeklassen.size()+8;
        cbu2.gridwidth = 2;
        gbbu2.setConstraints(namenbutton,cbu2);
        pbu2.add(namenbutton);

        final JCheckBox vergleich = new JCheckBox("Vergleichskampf",vergleichskaempfe);
        vergleich.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                vergleichskaempfe = ((JCheckBox)e.getSource()).isSelected();
            }
        });
        cbu2.gridx = 5;
        cbu2.gridy = zulesendeklassen.size()+9;
        cbu2.gridwidth = 2;
        cbu2.anchor = GridBagConstraints.WEST;
        gbbu2.setConstraints(vergleich,cbu2);
        pbu2.add(vergleich);

        JPanel pdup2 = new JPanel();
        final JCheckBox dupanch = new JCheckBox("Dupliziere Anschrift von Tisch",dupan);
        dupanch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dupan = ((JCheckBox)e.getSource()).isSelected();
            }
        });
        pdup2.add(dupanch);
        // Section numbers are shown as letters: section 1 gives "A", section 2 gives "B".
        BMNumberField asesctionf = new BMNumberField((char)('A'+asection-1)+"",2);
        asesctionf.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                BMNumberField fe = (BMNumberField) e.getSource();
                asection = fe.getValue();
            }
        });
        pdup2.add(asesctionf);
        WholeNumberField atablef = new WholeNumberField(atable,2);
        atablef.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                WholeNumberField fe = (WholeNumberField) e.getSource();
                atable = fe.getValue();
            }
        });
        pdup2.add(atablef);
        JPanel pdup3 = new JPanel();
        JLabel dtablel = new JLabel("nach Tisch");
        pdup3.add(dtablel);
        BMNumberField dsesctionf = new BMNumberField((char)('A'+dsection-1)+"",2);
        dsesctionf.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                BMNumberField fe = (BMNumberField) e.getSource();
                dsection = fe.getValue();
            }
        });
        pdup3.add(dsesctionf);
        WholeNumberField dtablef = new WholeNumberField(dtable,2);
        dtablef.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                WholeNumberField fe = (WholeNumberField) e.getSource();
                dtable = fe.getValue();
            }
        });
        pdup3.add(dtablef);

        cbu2.gridx = 5;
        cbu2.gridy = zulesendeklassen.size()+6;
        cbu2.gridwidth = 1;
        gbbu2.setConstraints(scoremoduslabel,cbu2);
        pbu2.add(scoremoduslabel);

        cbu2.gridx = 6;
        cbu2.gridy = zulesendeklassen.size()+6;
        cbu2.gridwidth = 1;
        gbbu2.setConstraints(scoremoduscb,cbu2);
        pbu2.add(scoremoduscb);

        cbu2.gridx = 5;
        cbu2.gridy = 2;
        cbu2.gridwidth = 2;
        cbu2.gridheight = 1;
        cbu2.anchor = GridBagConstraints.WEST;
        gbbu2.setConstraints(bacb,cbu2);
        pbu2.add(bacb);

        cbu2.gridx = 5;
        cbu2.gridy = 3;
        cbu2.gridwidth = 2;
        cbu2.gridheight = 1;
        cbu2.anchor = GridBagConstraints.WEST;
        gbbu2.setConstraints(bacc,cbu2);
        pbu2.add(bacc);

        JLabel firstrdfvul = new JLabel("Aktualisierung nach Runde");
        cbu2.gridx = 5;
        cbu2.gridy = 4;
        cbu2.gridwidth = 2;
        cbu2.gridheight = 1;
        cbu2.insets = new Insets(0,0,0,0);
        cbu2.anchor = GridBagConstraints.CENTER;
        gbbu2.setConstraints(firstrdfvul,cbu2);
        pbu2.add(firstrdfvul);

        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 7;
        c.insets = new Insets(5,5,5,5);
        gb.setConstraints(l0,c);
        p.add(l0);

        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 6;
        c.insets = new Insets(5,5,5,5);
        gb.setConstraints(pbu,c);
        p.add(pbu);

        c.gridx = 6;
        c.gridy = 1;
        c.gridwidth = 1;
        c.gridheight = 2;
        c.insets = new Insets(5,5,5,5);
        gb.setConstraints(pbu2,c);
        p.add(pbu2);

        c.gridx = 6;
        c.gridy = 3;
        c.gridwidth = 1;
        gb.setConstraints(nummernbutton,c);
        p.add(nummernbutton);

        c.gridx = 6;
        c.gridy = 5;
        c.gridwidth = 1;
        c.gridheight=1;
        gb.setConstraints(nummernautomatisch,c);
        p.add(nummernautomatisch);

        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 3;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.insets = new Insets(5,5,5,0);
        gb.setConstraints(l3,c);
        p.add(l3);

        c.gridx = 1;
        c.gridy = 3;
        c.gridwidth = 1;
        c.insets = new Insets(5,0,5,0);
        gb.setConstraints(l4,c);
        p.add(l4);

        c.gridx = 2;
        c.gridy = 3;
        gb.setConstraints(l5,c);
        p.add(l5);

        c.gridx = 3;
        c.gridy = 3;
        c.insets = new Insets(5,0,5,10);
        c.anchor = GridBagConstraints.WEST;
        gb.setConstraints(maxanschriftenl,c);
        p.add(maxanschriftenl);

        c.gridx = 0;
        c.gridy = 4;
        c.insets = new Insets(5,5,5,0);
        gb.setConstraints(l7,c);
        p.add(l7);

        c.gridx = 1;
        c.gridy = 4;
        c.gridwidth = 1;
        c.insets = new Insets(5,0,5,0);
        gb.setConstraints(l8,c);
        p.add(l8);

        // The label is laid out with this text and hidden only after the frame has been packed, so
        // the text's width counts in the window size.
        errorlabel = new JLabel(errorstring);
        errorlabel.setForeground(Color.red);
        errorlabel.setFont(f2);
        c.gridx = 0;
        c.gridy = 5;
        c.gridwidth = 7;
        c.insets = new Insets(5,5,5,0);
        gb.setConstraints(errorlabel,c);
        p.add(errorlabel);

        Dimension dh4 = new Dimension();
        dh4.width = 56;
        dh4.height = 24;

        bstatuspane = new JPanel();
        GridBagLayout gridbagbss = new GridBagLayout();
        GridBagConstraints cbss = new GridBagConstraints();
        bstatuspane.setLayout(gridbagbss);
        JLabel einl = new JLabel("Eingabestatus der Boards",JLabel.CENTER);
        einl.setFont(f3);
        einl.setOpaque(true);
        einl.setBackground(new Color(180,210,180));
        cbss.gridx = 0;
        cbss.gridy = 0;
        cbss.insets = new Insets(5,0,5,0);
        cbss.gridwidth = 5*zulesendeklassen.size();
        cbss.fill    = GridBagConstraints.HORIZONTAL;
        gridbagbss.setConstraints(einl,cbss);
        bstatuspane.add(einl);

        int anztischehelp=0;
        int[] anzrundenhelp = new int[zulesendeklassen.size()];
        int anzbdh2[] = new int[zulesendeklassen.size()];
        int maxrunden=0,maxbd=0;

        for (int j=0; j<zulesendeklassen.size(); j++) {
            Vector vh = (Vector)zulesendeklassen.elementAt(j);
            int klassenrhelp = ((Integer)vh.elementAt(0)).intValue();
            PaarDurchgangNeu5 pd=(PaarDurchgangNeu5)turnierfenster.klasse.elementAt(klassenrhelp-turnier.minKlasse).paardurchgang.elementAt(durch);
            if(pd!=null) {
                if (team) {
                    TeamDurchgangNeu3 td = (TeamDurchgangNeu3) turnierfenster.klasse.elementAt(klassenrhelp - turnier.minKlasse).teamdurchgang.elementAt(durch);
                    for(int k=0; k < td.tische.size(); k++){
                        Vector helpvector = (Vector) td.tische.elementAt(k);
                        anztischehelp+=helpvector.size();
                        if(helpvector.size()>0) {
                            for (int l = 0; l < helpvector.size(); l++) {
                                Object[] dat = (Object[]) helpvector.elementAt(l);
                                Tischdaten tischdat = (Tischdaten) dat[0];
                                Vector tisch = (Vector) dat[1];
                                // A class has as many rounds as its longest table vector has
                                // entries. anzbdh2 keeps the board count of the last table
                                // visited, while maxrunden and maxbd are maxima over all classes.
                                anzrundenhelp[j] = Math.max(anzrundenhelp[j],tisch.size());
                                anzbdh2[j] = tischdat.anzboards;
                                maxrunden = Math.max(anzrundenhelp[j],maxrunden);
                                maxbd = Math.max(anzbdh2[j],maxbd);
                            }
                        }
                    }
                } else {
                    for(int k=0; k < pd.tische.size(); k++){
                        Vector helpvector = (Vector) pd.tische.elementAt(k);
                        anztischehelp+=helpvector.size();
                        if(helpvector.size()>0) {
                            for (int l = 0; l < helpvector.size(); l++) {
                                Object[] dat = (Object[]) helpvector.elementAt(l);
                                Tischdaten tischdat = (Tischdaten) dat[0];
                                Vector tisch = (Vector) dat[1];
                                anzrundenhelp[j] = Math.max(anzrundenhelp[j], tisch.size());
                                anzbdh2[j] = tischdat.anzboards;
                                maxrunden = Math.max(anzrundenhelp[j],maxrunden);
                                maxbd = Math.max(anzbdh2[j],maxbd);
                            }
                        }
                    }
                }
            }
        }
        listData = new StatusField[zulesendeklassen.size()][];
        bdindex = new int[zulesendeklassen.size()][];
        maxanschriftenlkl = new JLabel[zulesendeklassen.size()];
        tischkomplett = new int[turnier.maxKlasse+1][];tischaktiv = new int[turnier.maxKlasse+1][];
        turnierfenster.druckaktiv = new boolean[turnier.maxKlasse+1];
        for(int j=0; j < zulesendeklassen.size(); j++){
            Vector vh = (Vector)zulesendeklassen.elementAt(j);
            int klassenrhelp = ((Integer)vh.elementAt(0)).intValue();
            int bdnrh = ((Integer)vh.elementAt(2)).intValue();
            KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klassenrhelp-turnier.minKlasse);
            PaarDurchgangNeu5 pd= (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
            turnierfenster.druckaktiv[klassenrhelp]=false;
            if (pd!=null && pd.boards!=null) {
                System.out.println("MAXRD:"+maxrunden);
                // tischkomplett and tischaktiv are indexed by class number and hold one entry per
                // round plus one.
                tischkomplett[klassenrhelp]= new int[maxrunden+1];tischaktiv[klassenrhelp]= new int[maxrunden+1];
                cbss.gridx = j*5;
                cbss.gridy = 1;
                cbss.gridwidth = 5;
                cbss.insets = new Insets(0,5,0,5);
                cbss.fill    = GridBagConstraints.HORIZONTAL;
                JLabel klnaml = new JLabel((String)vh.elementAt(1),JLabel.CENTER);
                klnaml.setFont(f3);
                klnaml.setOpaque(true);
                klnaml.setBackground(new Color(180,210,180));
                gridbagbss.setConstraints(klnaml,cbss);
                bstatuspane.add(klnaml);

                if(team) {
                    cbss.gridx = j*5;
                    cbss.gridy = 2;
                    gridbagbss.setConstraints(namenbutton2[j], cbss);
                    bstatuspane.add(namenbutton2[j]);
                }


                cbss.gridx = j*5;
                cbss.gridy = 3;
                cbss.gridwidth = 5;
                cbss.insets = new Insets(0,5,0,5);
                cbss.fill    = GridBagConstraints.HORIZONTAL;
                JPanel p00 = new JPanel();
                p00.add(l4a[j]);
                maxanschriftenlkl[j]=new JLabel("Anschriften von "+anzanschriftenkl[j]+" Neu:");
                maxanschriftenlkl[j].setFont(f4);
                p00.add(maxanschriftenlkl[j]);
                p00.add(l8a[j]);
                gridbagbss.setConstraints(p00,cbss);
                bstatuspane.add(p00);

                cbss.gridwidth = 1;
                cbss.insets = new Insets(0,0,0,0);
                cbss.fill    = GridBagConstraints.NONE;

                // The board count taken from zulesendeklassen is capped at the number of boards
                // actually present.
                if(pd.boards.size()<bdnrh) bdnrh=pd.boards.size();
                int anzbd2=0;
                for(int i=0; i < pd.boards.size(); i++){
                    Vector bd = (Vector)pd.boards.elementAt(i);
                    if(bd.size()>1){anzbd2++;}
                }
                listData[j] = new StatusField[anzbd2];
                bdindex[j]=new int[bdnrh];
                Vector board = (Vector) pd.boards.elementAt(0);
                Vector boardstatus = (Vector) board.elementAt(0);
                // boardshift is the board number stored in the status record of the first board.
                boardshift = ((Boardzettelanschrift) boardstatus.elementAt(0)).nord;
                int indexi=0;
                for (int i = 0; i < bdnrh; i++) {
                    bdindex[j][i]=-1;
                    Vector boardh = (Vector) pd.boards.elementAt(i);
                    // bdindex maps a board position to its status field index, or to -1 for boards
                    // without results.
                    if(boardh.size()>1){bdindex[j][i]=indexi;
                        board = (Vector) pd.boards.elementAt(i);
                        boardstatus = (Vector) board.elementAt(0);
                        int boardnr = ((Boardzettelanschrift) boardstatus.elementAt(0)).nord;
                        // A board number lower than its position marks a shifted board with "*".
                        // Example: position 3 holding board 1 shows "1* ".
                        if(boardnr < (i+1)){
                            listData[j][indexi] = new StatusField("" + boardnr + "* ");
                        }else {
                            listData[j][indexi] = new StatusField("" + boardnr + " ");
                        }
                        listData[j][indexi].bdid=i;
                        listData[j][indexi].klassenr=klassenrhelp;

                        getStatus(klassenrhelp,j,indexi,i);
                        listData[j][indexi].setFont(f3);
                        listData[j][indexi].setEditable(false);
                        listData[j][indexi].setForeground(Color.black);
                        listData[j][indexi].setHorizontalAlignment(JTextField.RIGHT);
                        listData[j][indexi].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,0,0,0),listData[j][indexi].getBorder()));
                        listData[j][indexi].setPreferredSize(dh4);
                        listData[j][indexi].setMinimumSize(dh4);
                        listData[j][indexi].setMaximumSize(dh4);
                        // Each class gets five fields per row in its own column block j*5.
                        // Example: indexi 7 of class 1 lands in column 7, row 5. The outer fields
                        // of a row get 5 px insets to separate the classes.
                        cbss.gridx = (indexi%5)+j*5;
                        cbss.gridy = 4+indexi/5;
                        if(indexi%5==0){cbss.insets = new Insets(0,5,0,0);}
                        else if(indexi%5==4){cbss.insets = new Insets(0,0,0,5);}
                        else {cbss.insets = new Insets(0,0,0,0);}
                        gridbagbss.setConstraints(listData[j][indexi],cbss);
                        bstatuspane.add(listData[j][indexi]);
                        indexi++;
                    }
                }
            }
        }

        c.gridx = 0;
        c.gridy = 6;
        c.anchor = GridBagConstraints.NORTH;
        c.insets = new Insets(5,5,5,5);
        c.gridwidth = 7;
        c.gridheight = 6;
        statusscroll = new JScrollPane(bstatuspane);
        statusscroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        Dimension di1 = turnierfenster.desk.getSize();
        Dimension di1h = turnierfenster.fpane.getSize();
        Dimension di2h = nbut.getPreferredSize();
        di1.height -= di2h.height - di1h.height;
        Dimension di00 = statusscroll.getPreferredSize();
        di00.width = Math.min(di00.width, di1.width - 20);
        // The width is capped at the desktop width minus 20 and then raised to at least 440, so
        // 440 wins on narrow desktops. The test below is then true only for a desktop narrower
        // than 460 px, and 24 px are added for the horizontal scrollbar.
        di00.width = Math.max(di00.width, 440);
        if (di00.width>di1.width-20){
            di00.height+=24;
        }
        statusscroll.getViewport().setPreferredSize(di00);
        gb.setConstraints(statusscroll,c);
        p.add(statusscroll);

        ca.anztische=anztischehelp;
        ca.anzrunden=anzrundenhelp;
        ca.anzbd=anzbdh2;
        ca.maxrunden=maxrunden; ca.maxbd=maxbd;
        ca.anzeigefeld = new Rectangle[zulesendeklassen.size()];
        ca.anzbdplus=new int[zulesendeklassen.size()][];
        firstvurd=new int[zulesendeklassen.size()];
        lastvurd=new int[zulesendeklassen.size()];
        for(int i=0; i < zulesendeklassen.size(); i++){
            ca.anzbdplus[i] = new int[ca.anzrunden[i]];
        }
        int tihelp = 0;
        for(int j=0; j < zulesendeklassen.size(); j++){
            Vector vh = (Vector)zulesendeklassen.elementAt(j);
            int klassehelp = ((Integer)vh.elementAt(0)).intValue();
            PaarDurchgangNeu5 pd=(PaarDurchgangNeu5)turnierfenster.klasse.elementAt(klassehelp-turnier.minKlasse).paardurchgang.elementAt(durch);
            if(pd!=null) {
                if (team) {
                    ca.maxbdanzeige = Math.max(ca.maxbdanzeige, anzrundenhelp[j] * anzbdh2[j]);
                } else {
                    for (int k = 0; k < pd.tische.size(); k++) {
                        Vector helpvector = (Vector) pd.tische.elementAt(k);
                        if (helpvector.size() > 0) {
                            for (int l = 0; l < helpvector.size(); l++) {
                                tihelp++;
                                Object[] dat = (Object[]) helpvector.elementAt(l);
                                Tischdaten tischdat = (Tischdaten) dat[0];
                                Vector tisch = (Vector) dat[1];
                                int anzbdzu = 0;
                                for (int i = 0; i < tisch.size(); i++) {
                                    Tischbelegung2 tb = (Tischbelegung2) tisch.elementAt(i);
                                    // anzbdplus counts the rounds so far that had extra boards
                                    // (zusatz > 0), as a running maximum over all tables. Extras
                                    // in rounds 2 and 4 of four rounds give 0, 1, 1, 2. The table
                                    // vector must not be empty, because its last value is carried
                                    // forward below.
                                    if (tb.zusatz > 0) {
                                        anzbdzu++;
                                    }
                                    ca.anzbdplus[j][i] = Math.max(ca.anzbdplus[j][i], anzbdzu);
                                    // The display width in boards is rounds times boards per
                                    // round, plus the extras up to that round.
                                    ca.maxbdanzeige = Math.max(ca.maxbdanzeige, anzrundenhelp[j] * anzbdh2[j] + ca.anzbdplus[j][i]);
                                }
                                // Rounds beyond this table's last round take over the table's
                                // final extra count.
                                for (int i = tisch.size(); i < ca.anzbdplus[j].length; i++) {
                                    ca.anzbdplus[j][i] = Math.max(ca.anzbdplus[j][i], ca.anzbdplus[j][tisch.size() - 1]);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Canvas arrays are sized by all tables across classes (anztischehelp) and the largest
        // round count, and they are filled in the order the tables are walked below; helpi must
        // run in that same order.
        ca.tischzu = new int[anztischehelp][4];ca.bdnr = new int[anztischehelp][maxrunden];ca.tb= new Tischbelegung4[anztischehelp][maxrunden];
        ca.pnr = new int[anztischehelp][maxrunden][4];ca.lastrd = new int[zulesendeklassen.size()];ca.tischfarbe = new String[anztischehelp];
        int helpi=0;int trbm=0;
        for(int j=0; j < zulesendeklassen.size(); j++) {
            // The vugraph range defaults to round 3 (or the last round if a class has fewer)
            // through the last round; team events default to the last round only.
            firstvurd[j] = Math.min(3, anzrundenhelp[j]);if(team)firstvurd[j]=anzrundenhelp[j];
            lastvurd[j] = anzrundenhelp[j];
            final Vector vh = (Vector) zulesendeklassen.elementAt(j);
            final int klassehelp = ((Integer) vh.elementAt(0)).intValue();
            final PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) turnierfenster.klasse.elementAt(klassehelp - turnier.minKlasse).paardurchgang.elementAt(durch);
            JPanel pbuh3 = new JPanel();
            final WholeNumberField firstrdfvu = new WholeNumberField(firstvurd[j], 4);
            final WholeNumberField lastrdfvu = new WholeNumberField(lastvurd[j], 4);
            final int jj = j;
            lastrdfvu.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    WholeNumberField fe = (WholeNumberField) e.getSource();
                    lastvurd[jj] = fe.getValue();
                    // lastvurd is kept within firstvurd and the round count; firstvurd below is
                    // kept within 1 and lastvurd.
                    if (lastvurd[jj] > anzrundenhelp[jj]) {
                        lastvurd[jj] = anzrundenhelp[jj];
                        fe.setValue(lastvurd[jj]);
                    }
                    if (lastvurd[jj] < firstvurd[jj]) {
                        lastvurd[jj] = firstvurd[jj];
                        fe.setValue(lastvurd[jj]);
                    }
                }
            });
            firstrdfvu.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    WholeNumberField fe = (WholeNumberField) e.getSource();
                    firstvurd[jj] = fe.getValue();
                    if (firstvurd[jj] < 1) {
                        firstvurd[jj] = 1;
                        fe.setValue(1);
                    }
                    if (firstvurd[jj] > lastvurd[jj]) {
                        firstvurd[jj] = lastvurd[jj];
                        fe.setValue(firstvurd[jj]);
                    }
                }
            });
            final JLabel rdlklasse = new JLabel((String) vh.elementAt(1), JLabel.RIGHT);
            JLabel lastrdfvul = new JLabel("bis");
            pbuh3.add(firstrdfvu);
            pbuh3.add(lastrdfvul);
            pbuh3.add(lastrdfvu);
            cbu2.gridx = 5;
            cbu2.gridy = 5 + j;
            cbu2.gridwidth = 1;
            cbu2.gridheight = 1;
            cbu2.anchor = GridBagConstraints.EAST;
            gbbu2.setConstraints(rdlklasse, cbu2);
            pbu2.add(rdlklasse);

            cbu2.gridx = 6;
            cbu2.gridy = 5 + j;
            cbu2.gridwidth = 1;
            cbu2.gridheight = 1;
            cbu2.anchor = GridBagConstraints.CENTER;
            gbbu2.setConstraints(pbuh3, cbu2);
            pbu2.add(pbuh3);
            if (pd != null) {
                if(team ){
                    TeamDurchgangNeu3 td = (TeamDurchgangNeu3) turnierfenster.klasse.elementAt(klassehelp - turnier.minKlasse).teamdurchgang.elementAt(durch);
                    TeamMovegrunddatenNeu md;
                    int trplus=0;
                    for(int k=0; k < td.tische.size(); k++){
                        Vector helpvector = (Vector) td.tische.elementAt(k);
                        // Normally each table row has its own movement. When the counts differ,
                        // two rows share one movement, found at k/2.
                        if(td.tische.size()==td.movements.size()){
                            md=(TeamMovegrunddatenNeu)td.movements.elementAt(k);
                        }else {
                            md = (TeamMovegrunddatenNeu) td.movements.elementAt(k/2);
                        }
                        if(helpvector.size()>0){
                            for(int l=0; l < helpvector.size(); l++) {
                                // For variante 0 with art % 10 == 2, the second half of the row's
                                // tables counts as the next Tischreihe. With 8 tables, trplus
                                // rises at l = 4.
                                if(md.variante==0 && md.art%10==2 && l==helpvector.size()/2) trplus++;
                                if ((!(md.variante==0 && md.art%10==2)) && (k+1) < td.tische.size()) {
                                    if ((md.art % 10 == 0 && (md.variante == 1 || md.variante == 6 || md.variante == 7 || md.variante == 2)) ||
                                            (md.art%10==1 && md.variante == 5)){
                                        Vector helpvector2 = (Vector) td.tische.elementAt(k+1);
                                        // For the listed movements, when the next row has exactly
                                        // 3 tables fewer, the last three tables of this row move
                                        // to the following Tischreihe.
                                        if((helpvector.size()-helpvector2.size())==3) {
                                            System.out.println("Sandkasten ");
                                            if (l==helpvector.size()-3) trplus++;
                                        }
                                    }
                                }
                                System.out.println("Tisch " + (l+1) + " Setzte Tischreihe: " + zumatrix[startreiheklasse[klassehelp]+k+trplus]);
                                Object[] dat = (Object[]) helpvector.elementAt(l);
                                Tischdaten tischdat = (Tischdaten) dat[0];
                                Vector tisch = (Vector) dat[1];
                                ca.tischzu[helpi][0] = klassehelp;
                                // tischzu holds class, Tischreihe (1-based, including trplus),
                                // table number and the row from zumatrix. A table number of 0 is
                                // replaced by the position l+1.
                                ca.tischzu[helpi][1] = k + 1+trplus;
                                ca.tischzu[helpi][2] = tischdat.nummer;
                                if (ca.tischzu[helpi][2] == 0) {
                                    ca.tischzu[helpi][2] = l + 1;
                                }
                                ca.tischzu[helpi][3] = zumatrix[startreiheklasse[klassehelp]+k+trplus];
                                ca.tischfarbe[helpi] = tischdat.tischfarbe;
                                for (int i = 0; i < tisch.size(); i++) {
                                    Tischbelegung4 tb = (Tischbelegung4) tisch.elementAt(i);
                                    int bsatz = 0;
                                    // A non-negative boardsatz counts from 0, a negative one gives
                                    // the set number directly. The first board is
                                    // (set-1)*anzboards+1. Example: boardsatz 2 with 3 boards
                                    // gives set 3 and board 7; boardsatz -2 gives set 2 and board
                                    // 4.
                                    if (tb.boardsatz >= 0) {
                                        bsatz = tb.boardsatz + 1;
                                    } else {
                                        bsatz = tb.boardsatz * (-1);
                                    }
                                    ca.pnr[helpi][i][0] = tb.nord;
                                    ca.pnr[helpi][i][1] = tb.ost;
                                    ca.pnr[helpi][i][2] = tb.sued;
                                    ca.pnr[helpi][i][3] = tb.west;
                                    ca.tb[helpi][i] = tb;
                                    ca.bdnr[helpi][i] = (bsatz - 1) * tb.anzboards + 1;
                                }
                                helpi++;
                            }
                        }
                    }
                    trbm+=td.tische.size()+trplus;
                }else{
                    for (int k = 0; k < pd.tische.size(); k++) {
                        Vector helpvector = (Vector) pd.tische.elementAt(k);
                        if (helpvector.size() > 0) {
                            for (int l = 0; l < helpvector.size(); l++) {
                                Object[] dat = (Object[]) helpvector.elementAt(l);
                                Tischdaten tischdat = (Tischdaten) dat[0];
                                Vector tisch = (Vector) dat[1];
                                ca.tischzu[helpi][0] = klassehelp;
                                ca.tischzu[helpi][1] = k + 1;
                                ca.tischzu[helpi][2] = l + 1;
                                ca.tischzu[helpi][3] = zumatrix[startreiheklasse[klassehelp]+k];
                                ca.tischfarbe[helpi] = tischdat.tischfarbe;
                                for (int i = 0; i < tisch.size(); i++) {
                                    Tischbelegung4 tb = (Tischbelegung4) tisch.elementAt(i);
                                    int bsatz = 0;
                                    if (tb.boardsatz >= 0) {
                                        bsatz = tb.boardsatz + 1;
                                    } else {
                                        bsatz = tb.boardsatz * (-1);
                                    }
                                    ca.pnr[helpi][i][0] = tb.nord;
                                    ca.pnr[helpi][i][1] = tb.ost;
                                    ca.pnr[helpi][i][2] = tb.sued;
                                    ca.pnr[helpi][i][3] = tb.west;
                                    ca.tb[helpi][i] = tb;
                                    ca.bdnr[helpi][i] = (bsatz - 1) * tb.anzboards + 1;
                                    System.out.println("Tisch " + helpi + " Runde "+i+" Board "+ca.bdnr[helpi][i]);
                                }
                                helpi++;
                            }
                        }
                    }
                }
            }

        }

        // The canvas is anzpx wide per board plus 60, and 14 px high per table plus 28 per class
        // plus 12. Example: 10 tables in 2 classes give a height of 208.
        Dimension d = new Dimension(ca.maxbdanzeige*ca.anzpx+60,
                14*(anztischehelp+zulesendeklassen.size()*2)+12);
        ca.setPreferredSize(d);
        scrollpane2 = new JScrollPane(ca);
        Dimension di01 = new Dimension();
        Dimension di1a = turnierfenster.desk.getSize();
        di01.width = d.width;
        // The canvas viewport is as high as the canvas, but at most the desktop height minus 60.
        di01.height = Math.min(d.height,di1a.height-60);
        scrollpane2.getViewport().setPreferredSize(di01);
        ca.repaint();
        c.gridx = 8;
        c.gridy = 0;
        c.insets = new Insets(5, 5, 5, 5);
        c.gridheight = 12;
        gb.setConstraints(scrollpane2, c);
        p.add(scrollpane2);

        JScrollPane ps = new JScrollPane(p);
        Dimension di002a = ps.getPreferredSize();
        // 24 px are reserved for a horizontal scrollbar when the panel is wider than the desktop,
        // and 24 px for a vertical one when it is taller, before the size is clamped.
        if(di002a.width>di1a.width-20){
            di002a.height+=24;
        }
        if (di002a.height>di1a.height-60){
            di002a.width+=24;
        }
        di002a.width=Math.min(di002a.width,di1a.width-20);
        di002a.width=Math.max(di002a.width,440);
        di002a.height=Math.min(di002a.height,di1a.height-60);
        ps.getViewport().setPreferredSize(di002a);
        ifr.setContentPane(ps);
        ifr.pack();
        turnierfenster.desk.add(ifr, 4);
        ifr.setVisible(true);
        startnummerneinlesen=-1;
        getnummerneingabestatus();
        nummernbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // restart records which timers were running: bit 1 stands for readtimer2, bit 2
                // for readtimer. Only those timers are restarted after reading.
                int restart=0;
                if(timer2modus == 1){
                    readtimer2.stop();timer2modus = 0;
                    restart|=1;
                }
                if(timermodus == 1){
                    readtimer.stop();timermodus = 0;
                    restart|=2;
                }
                boolean butret=false;
                if(team){
                    // nummerneingabemodus comes from the BDnamenvormod setting. Team events
                    // support modes 1, 0 and 2, pair events modes 1 and 0; -1 reads nothing.
                    if(nummerneingabemodus==1){
                        butret=readnament();
                    }else if(nummerneingabemodus==0){
                        butret=readnamentmnr();
                    }else if(nummerneingabemodus==2){
                        int butretint = new BM_database().readnamentbutler(mer,turnierfenster,turnier,durch,BridgeMate.this,-1);
                        // A negative result means nothing was read. Otherwise the name checkboxes
                        // are synced to shownamenlive, and only a result of 1 counts as success.
                        if(butretint>=0){
                            for(int l=0; l < zulesendeklassen.size(); l++){
                                Vector hv = (Vector)zulesendeklassen.elementAt(l);
                                int klnr = ((Integer)hv.elementAt(0)).intValue();
                                KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
                                if(team){
                                    TeamDurchgangNeu6 td = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(durch);
                                    namenbutton2[l].setSelected(!td.shownamenlive);
                                }
                            }
                            if(butretint==1) butret=true;
                        }
                    }
                }else if(nummerneingabemodus==1){
                    butret = new BM_database().readnamen(mer,turnierfenster,turnier,durch,BridgeMate.this);
                }else if(nummerneingabemodus==0){
                    butret = new BM_database().readnamenmnr(mer,turnierfenster,turnier,durch,BridgeMate.this);
                }
                if(butret){
                    nummernbutton.setBackground(Color.green);
                }
                if((restart&1)==1){
                    readtimer2.restart();timer2modus = 1;
                }
                if((restart&2)==2){
                    readtimer.restart();timermodus = 1;
                }
            }
        });
        errorlabel.setVisible(false);
        fehlerbutton.setEnabled(false);
        if((klassenr>0 && turnierfenster.kcklist.elementAt(durch).size()>0)
                || (klassenr==0 && turnierfenster.kcqlist.elementAt(durch).size()>0)){
            fehlerbutton2.setEnabled(true);
        }else{
            fehlerbutton2.setEnabled(false);
        }
        refreshupdate();
        if(readnummern){
            // Status der Spielernummerneingaben aus der Bridgemate-Datenbank pruefen
            try (Connection contest = DriverManager.getConnection("jdbc:ucanaccess://" + databasename + ";singleconnection=true");
                 Statement stat2a = contest.createStatement()) {
                String sql = "SELECT * FROM PlayerNumbers where Processed=false";
                // With per-round player numbers (BCS version 3200 or later), the query is limited
                // to one round: Round 0 while lastrd is 0, otherwise lastrd+1 (lastrd 4 queries
                // Round 5).
                if(bcsversion>=3200 && playernumereachround){
                    sql = "SELECT * FROM PlayerNumbers where Processed=false and Round="+ca.lastrd[0];
                    if(ca.lastrd[0]>0){
                        sql = "SELECT * FROM PlayerNumbers where Processed=false and Round="+(ca.lastrd[0]+1);
                    }
                }
                Vector<int[]> helv = new Vector<int[]>();
                try (ResultSet rs2a = stat2a.executeQuery(sql)) {
                    while(rs2a.next()){
                        int tischnr = rs2a.getInt("Table");
                        int section = rs2a.getInt("Section");
                        System.out.println("Tisch "+section+"."+tischnr);
                        String suchi = section+"."+tischnr;
                        // Tables are matched by "section.table", e.g. section 1 table 4 gives
                        // "1.4". tischmerlin at the same index holds row, table and class; unknown
                        // tables are skipped.
                        int suchindex = tischbm.indexOf(suchi);
                        if(suchindex>=0){
                            int[] findi = tischmerlin.elementAt(suchindex);
                            int tischnrh = findi[1];
                            int trmerlin = findi[0];
                            int klnr = findi[2];
                            // The segment is the class's aktsession, with 0 mapped to 1. In
                            // per-round mode it is lastrd+1 instead.
                            int segment = aktsession[klnr];
                            if(aktsession[klnr]==0) segment=1;
                            if(bcsversion>=3200 && playernumereachround) segment=ca.lastrd[0]+1;
                            System.out.println("Segment "+segment);
                            int[] helpint = new int[3];
                            helpint[0]=section;
                            helpint[1]=tischnr;
                            helpint[2]=segment;
                            helv.add(helpint);
                        }
                    }
                }
                for(int i=0; i<helv.size(); i++){
                    int[] intdata = helv.elementAt(i);
                    String sql2 = "SELECT * FROM RoundData where Section="+intdata[0]+" and [Table]="+intdata[1]+" and Round="+intdata[2];
                    try (ResultSet rs2b = stat2a.executeQuery(sql2)) {
                        while(rs2b.next()){
                            // A round row with both pair numbers above 0 belongs to a table
                            // actually playing, so an outstanding entry there clears the flag.
                            // This block only ever clears the two flags; their starting values
                            // come from earlier code.
                            if(rs2b.getInt("NSPair")>0 && rs2b.getInt("EWPair")>0){
                                spielernamenok=false;
                            }
                        }
                    }
                }
                // The second pass uses the same table mapping and segment rule, but clears
                // spielernummernok instead.
                sql = "SELECT * FROM PlayerNumbers where Number=''";
                if(bcsversion>=3200 && playernumereachround){
                    sql = "SELECT * FROM PlayerNumbers where Number='' and Round="+ca.lastrd[0];
                    if(ca.lastrd[0]>0){
                        sql = "SELECT * FROM PlayerNumbers where Number='' and Round="+(ca.lastrd[0]+1);
                    }
                }
                System.out.println("Start: "+sql);
                helv.clear();
                try (ResultSet rs2a2 = stat2a.executeQuery(sql)) {
                    while(rs2a2.next()){
                        int tischnr = rs2a2.getInt("Table");
                        int section = rs2a2.getInt("Section");
                        String suchi = section+"."+tischnr;
                        int suchindex = tischbm.indexOf(suchi);
                        if(suchindex>=0){
                            int[] findi = tischmerlin.elementAt(suchindex);
                            int tischnrh = findi[1];
                            int trmerlin = findi[0];
                            int klnr = findi[2];
                            int segment = aktsession[klnr];
                            if(aktsession[klnr]==0) segment=1;
                            if(bcsversion>=3200 && playernumereachround) segment=ca.lastrd[0]+1;
                            int[] helpint = new int[3];
                            helpint[0]=section;
                            helpint[1]=tischnr;
                            helpint[2]=segment;
                            helv.add(helpint);
                        }
                    }
                }
                System.out.println("Segment "+ca.lastrd[0]+" Anzahl fehlender Spielernummerneingaben: "+helv.size());
                for(int i=0; i<helv.size(); i++){
                    int[] intdata = helv.elementAt(i);
                    String sql2 = "SELECT * FROM RoundData where Section="+intdata[0]+" and [Table]="+intdata[1]+" and Round="+intdata[2];
                    try (ResultSet rs2b = stat2a.executeQuery(sql2)) {
                        while(rs2b.next()){
                            int tisch = rs2b.getInt("Table");
                            System.out.println("Tisch "+tisch+" Runde "+intdata[2]);
                            if(rs2b.getInt("NSPair")>0 && rs2b.getInt("EWPair")>0){
                                spielernummernok=false;
                            }
                        }
                    }
                }
            }catch(Exception e1){}
            // Green means the names are complete and yellow means the numbers are complete, in
            // which case they are read at once if automatic reading is checked. Red starts the
            // timer that keeps polling the entry status.
            if(spielernamenok){
                nummernbutton.setBackground(Color.green);
            }else if(spielernummernok){
                nummernbutton.setBackground(Color.yellow);
                if(nummernautomatisch.isSelected()){
                    nummernbutton.doClick();
                }
            }else{
                nummernbutton.setBackground(Color.red);
                readnummerntimer.start();
            }
        }else{
            nummernbutton.setEnabled(false);
        }
    }
	
	public void geteingabestatus(){
		
    	for(int j = 0; j < zulesendeklassen.size(); j++){// bridgemate einlesen
    		Vector vh = (Vector) zulesendeklassen.elementAt(j);
    		int klassehelp = (Integer) vh.elementAt(0);
    		TeamDurchgangNeu6 td = null;
    		if(team) td = (TeamDurchgangNeu6)turnierfenster.klasse.elementAt(klassehelp-turnier.minKlasse).teamdurchgang.elementAt(durch);

    		PaarDurchgangNeu5 pd = (PaarDurchgangNeu5)turnierfenster.klasse.elementAt(klassehelp-turnier.minKlasse).paardurchgang.elementAt(durch);
    		int lastrdp = ca.anzrunden[j]; // anzabl noch zu spielender rd
    		int firstrd = 0;					// lfd. rd
    		int anztrr = pd.tische.size();
    		if(team) anztrr = td.tische.size();

    		if(pd != null){

    			for(int k = 0; k < anztrr ; k++){
    				Vector helpvector;
    				if(team){
    					helpvector = (Vector) td.tische.elementAt(k);
    				} else {
    					helpvector = (Vector) pd.tische.elementAt(k);
    				}
    				if (helpvector.size()>0){
    					TeamMovegrunddatenNeu md=null;
    					if(team){
    						if(td.tische.size() == td.movements.size()){
    							md = (TeamMovegrunddatenNeu) td.movements.elementAt(k);
    						}else{
    							md = (TeamMovegrunddatenNeu) td.movements.elementAt(k/2);
    						}
    					}

    					for(int l = 0; l < helpvector.size(); l++){
    						Object[] dat = (Object[]) helpvector.elementAt(l);
    						Tischdaten tischdat= (Tischdaten) dat[0];
    						Vector tisch = (Vector) dat[1];
    						int tnr =tischdat.nummer;
    						if(tnr == 0) tnr = l+1;
    						for(int i = 0; i < tisch.size(); i++){
    							Tischbelegung tb = (Tischbelegung) tisch.elementAt(i);														
    	    					int bsatz = 0;
    	    					// Maps the stored set code to a 1-based set number: 0 becomes 1
    	    					// and 2 becomes 3, while a negative code is negated, so -2 becomes
    	    					// 2.
    	    					if(tb.boardsatz >= 0){
    	    						bsatz = tb.boardsatz+1;
    	    					} else { 
    	    						bsatz = tb.boardsatz*-1;
    	    					}    							

    	    					boolean rdok1 = false;
    	    					boolean rdok2 = true;

    	    					for(int m = 0; m < tb.anzboards; m++){
    	    						// Boards of one set are stored back to back. Set 3 with 4
    	    						// boards per round uses entries 8 to 11.
    	    						Vector board = (Vector) pd.boards.elementAt((bsatz-1)*tb.anzboards+m);
    	    						int banid = 1;
    	    						Boardzettelanschrift2 ban = (Boardzettelanschrift2) board.elementAt(banid);
    	    						// Entry 0 holds the board status, so the search starts at 1.
    	    						// Team mode matches on the north pair only. Pair mode also
    	    						// accepts the east pair. With no match the loop stops on the
    	    						// last entry, and that entry is the one checked.
    	    						while((Math.abs(ban.nord) != Math.abs(tb.nord) && (team || (Math.abs(ban.nord) != Math.abs(tb.ost)))) && banid<board.size()-1){
    	    							banid ++;
    	    							ban= (Boardzettelanschrift2) board.elementAt(banid);
    	    						}   	    					

    	    						if(tb.nord >= 0 && tb.ost >=0){
    	    							// Both low flag bits set means the result is fully
    	    							// entered. Anything less leaves the round open.
    	    							if((ban.eingabeflag&3)!=3){
    	    								rdok1 = true;
    	    							}
    	    						}else{
    	    							rdok2 = false;
    	    						}
    	    					}

    	    					// The earliest round with an open board limits how far results are
    	    					// complete.
    	    					if(rdok1){
    	    						lastrdp = Math.min(lastrdp, i);
    	    					}


    	    					// A round counts as complete when no board is open, and that
    	    					// includes a sitting-out pair with a negative number. firstrd ends
    	    					// one past the last such round.
    	    					if(!rdok1){
    	    						firstrd = Math.max(firstrd, i+1);
    	    					}


    	    				}
    					}
    				}								
    			}	
    			ca.lastrd[j] = lastrdp;
    		}
    	}

	}
	
	public void getStatus(int klnr, int i, int j, int jj){		
		KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
		PaarDurchgangNeu6 pd = (PaarDurchgangNeu6)klasseh.paardurchgang.elementAt(durch);
		TeamDurchgangNeu6 td = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(durch);
		Vector board = (Vector) pd.boards.elementAt(jj);
		Vector boardstatus = (Vector) board.elementAt(0);
		Boardzettelanschrift boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
		boardan.erg2 = boardan.erg1;

		Color bc =  Color.red;
		if(boardan.erg1>0){
			bc = Color.yellow;
		}
		// Results expected are the board entries minus west. With size 9 and west 1 that is 8, so
		// 5 entered turns light green and 8 turns full green.
		if(boardan.erg1 > (board.size()-boardan.west)/2) {
			bc = new Color(180,255,180);
		}
		if(boardan.erg1+boardan.west == board.size()) {
			bc = Color.green;
		}

		int staus2 = 0,staus3 = 0;
		// haende holds 1-based board numbers, so jj is shifted by one. haende2 is matched against
		// the board's north value.
		if(haende[klnr].contains(jj+1)) staus2=1;
		if(haende2[klnr].contains(boardan.nord)) staus3=1;
		// The status grid may be smaller than the board range; cells outside it are not updated.
		if(i<listData.length && j<listData[i].length){
			listData[i][j].setBackground(bc);
			listData[i][j].setStatus(bc, java.lang.Math.abs(boardan.erg1),board.size()-boardan.west, staus2,staus3);
		}
		ca.repaint();


		int lastrd = pd.anzrundenmax;
		int firstrd = 0;

		for(int i3 =0;i3 <=ca.maxrunden; i3++){
			tischkomplett[klnr][i3]=0;
			tischaktiv[klnr][i3]=0;
		}

		int anztr = pd.tische.size();
		if(team) anztr = td.tische.size();

		for(int kindex = 0; kindex <anztr; kindex++){
			Vector helpvector;
			if(team){
				helpvector = (Vector) td.tische.elementAt(kindex);
			} else {
				helpvector = (Vector) pd.tische.elementAt(kindex);
			}
			if (helpvector.size()>0){
				for(int l = 0; l < helpvector.size(); l++){
					Object[] dat = (Object[]) helpvector.elementAt(l);
					Tischdaten tischdat= (Tischdaten) dat[0];
					Vector tisch = (Vector) dat[1];
					int anzbdh= tischdat.anzboards;

					for(int i2 = 0 ; i2 < tisch.size(); i2 ++ ){									
						Tischbelegung tb = (Tischbelegung) tisch.elementAt(i2);														
						int bsatz = 0;
						if(tb.boardsatz >= 0){
							bsatz = tb.boardsatz+1;
						} else { 
							bsatz = tb.boardsatz*-1;
						}

						boolean rdok1 = false;
						boolean rdok2 = true;
						boolean tischok = true;
						boolean tischok2 = false;

						for(int m = 0; m < anzbdh; m++){
							// Skips board indexes past the stored boards instead of failing.
							if((bsatz-1)*anzbdh+m < pd.boards.size()){
								Vector boardh =(Vector) pd.boards.elementAt((bsatz-1)*anzbdh+m);
								int banid = 1;										
								// A board holding only its status entry has no results yet, so its
								// round stays open.
								if(boardh.size() == 1) {
									rdok1 = true;		
								}else{
									Boardzettelanschrift4 ban= (Boardzettelanschrift4) boardh.elementAt(banid);
									while((Math.abs(ban.nord) != Math.abs(tb.nord) && (team||(Math.abs(ban.nord) != Math.abs(tb.ost)))) && banid<boardh.size()-1){
										banid ++;
										ban= (Boardzettelanschrift4) boardh.elementAt(banid);
									}									
									if(tb.nord >= 0 && tb.ost >=0){
										// tischok2 is set if any board at this table and round is
										// fully entered. tischok is cleared if any board is open.
										if((ban.eingabeflag&3)==3){												
											tischok2 = true;
										}else{
											rdok1 = true;																												
											tischok = false;
										}											
									}else{
										rdok2 = false;
									}
								}
							}
						}

						if(rdok1){
							lastrd = Math.min(lastrd, i2);										
						}

						if(!rdok1){
							firstrd = Math.max(firstrd, i2+1);									
						}
						if(tischok){
							// Rounds are counted from column 1. The reset loop clears columns 0
							// through maxrunden, so both arrays need maxrunden+1 columns.
							tischkomplett[klnr][i2+1]++;
						}
						if(tischok2){
							tischaktiv[klnr][i2+1]++;
						}
					}
				}
			}								
		}
		pd.anzrundeneinmin = lastrd;
		pd.anzrundeneinmax = firstrd;
	}
	
	
	class StatusField extends JTextField {
		Color statcol1;
		Color statcol2;
		Color statcol3;
		int anz=0, max=1;
		String bnrstr;
		int klassenr, bdid ;

		StatusField(String st) {
			super("");
			bnrstr = st;
			statcol1 = new Color(255, 255, 210);
			statcol2=Color.blue;
			statcol3=Color.blue;

			addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e){
					KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klassenr-turnier.minKlasse);
					PaarDurchgangNeu5 pd = (PaarDurchgangNeu5)klasseh.paardurchgang.elementAt(durch);
					if(pd != null){
						if(klassenr>=turnierfenster.scoreeinframe.size()){
							// Pads the frame lists with empty entries and nulls up to klassenr and
							// durch. This lets elementAt and setElementAt address those slots
							// without an index error.
							for(int i = turnierfenster.scoreeinframe.size(); i <= klassenr; i++){
								turnierfenster.scoreeinframe.add(new Vector());
							}
						}

						Vector v =  (Vector)turnierfenster.scoreeinframe.elementAt(klassenr);
						if(durch >= v.size()){
							for(int i = v.size();i <= durch; i++){
								v.add(null);
							}
						}

						Object sc = v.elementAt(durch);
						if(sc == null){
							sc = new ScoreEingabe(turnierfenster, !turnier.art.equals("Individual"), klassenr, durch);
							v.setElementAt(sc, durch);
							turnierfenster.desk.add((JInternalFrame)sc,6);
							try{										
								Dimension dt = new Dimension();
								Dimension d2=new Dimension();

								d2 = ((JInternalFrame)sc).getPreferredSize();
								dt=turnierfenster.desk.getSize();
								// Fits the frame inside the desk with a 10 pixel margin. If one
								// side overflows, 20 pixels go to the other side. Desk 800x600
								// with preferred 500x700 gives 520x590.
								dt.width=dt.width-10;
								dt.height=dt.height-10;
								if(d2.height>dt.height)d2.width=d2.width+20;
								if(d2.width>dt.width)d2.height=d2.height+20;
								dt.height=Math.min(dt.height,d2.height);
								dt.width=Math.min(dt.width,d2.width);

								((JInternalFrame)sc).setPreferredSize(dt);
								((JInternalFrame)sc).pack();

								((JInternalFrame)sc).setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
								((JInternalFrame)sc).show();
								((JInternalFrame)sc).setSelected(true);

								// Clamps the clicked board to the last board of the new frame.
								if(bdid >= ((ScoreEingabe)sc).boards.size())bdid=((ScoreEingabe)sc).boards.size()-1;

								((ScoreEingabe)sc).bnr=bdid;
								((ScoreEingabe)sc).board=(Vector) (((ScoreEingabe)sc).boards.elementAt(((ScoreEingabe)sc).bnr));
								((ScoreEingabe)sc).boardstatus=(Vector)((ScoreEingabe)sc).board.elementAt(0);
								((ScoreEingabe)sc).boardan=(Boardzettelanschrift)(((ScoreEingabe)sc).boardstatus).elementAt(0);
								((ScoreEingabe)sc).showBoard(bdid);
								((ScoreEingabe)sc).bnrl.setText((((ScoreEingabe)sc).boardan).nord+"");
								((ScoreEingabe)sc).teilerauswahl.setSelectedIndex((((ScoreEingabe)sc).boardan).ost);
								((ScoreEingabe)sc).gefahrauswahl.setSelectedIndex((((ScoreEingabe)sc).boardan).sued);

								if (((ScoreEingabe)sc).bnr==0) ((ScoreEingabe)sc).boardminus.setEnabled(false);
								else ((ScoreEingabe)sc).boardminus.setEnabled(true);

								if (((ScoreEingabe)sc).bnr<((ScoreEingabe)sc).anzboards-1)((ScoreEingabe)sc).boardplus.setEnabled(true);
								else ((ScoreEingabe)sc).boardplus.setEnabled(false);

								((ScoreEingabe)sc).scrollpane.requestFocusInWindow();

							}catch(java.beans.PropertyVetoException ee){}



						}else{
							if(((JInternalFrame)sc).isIcon()){
								try{((JInternalFrame)sc).setIcon(false);}catch(java.beans.PropertyVetoException ee){}
							}               

							((JInternalFrame)sc).toFront();
							try{
								((JInternalFrame)sc).setSelected(true);

								// A stored frame may be either class, so each gets only the focus
								// handling it supports.
								if(sc.getClass().getName().equals("ScoreEingabe")){
									((ScoreEingabe)sc).bnr=bdid;
									((ScoreEingabe)sc).board=(Vector) (((ScoreEingabe)sc).boards.elementAt(((ScoreEingabe)sc).bnr));
									((ScoreEingabe)sc).boardstatus=(Vector)((ScoreEingabe)sc).board.elementAt(0);
									((ScoreEingabe)sc).boardan=(Boardzettelanschrift)(((ScoreEingabe)sc).boardstatus).elementAt(0);
									((ScoreEingabe)sc).showBoard(bdid);
									((ScoreEingabe)sc).bnrl.setText((((ScoreEingabe)sc).boardan).nord+"");
									((ScoreEingabe)sc).teilerauswahl.setSelectedIndex((((ScoreEingabe)sc).boardan).ost);
									((ScoreEingabe)sc).gefahrauswahl.setSelectedIndex((((ScoreEingabe)sc).boardan).sued);

									if (((ScoreEingabe)sc).bnr==0) ((ScoreEingabe)sc).boardminus.setEnabled(false);
									else ((ScoreEingabe)sc).boardminus.setEnabled(true);

									if (((ScoreEingabe)sc).bnr<((ScoreEingabe)sc).anzboards-1)((ScoreEingabe)sc).boardplus.setEnabled(true);
									else ((ScoreEingabe)sc).boardplus.setEnabled(false);

									((ScoreEingabe)sc).scrollpane.requestFocusInWindow();
								}else if(sc.getClass().getName().equals("ergeinbarometer")){
									((ergeinbarometer)sc).scrollpane.requestFocusInWindow();
								}
							}catch(java.beans.PropertyVetoException ee){}
						}



					}
				}
			});

		}

		public void setStatus(Color col, int anzahl, int maximum, int stat2, int stat3){

			if(stat2==1){
				statcol2 = Color.green;
			}else{
				statcol2=Color.blue;
			}

			if(stat3==1){
				statcol3 = Color.green;
			}else{
				statcol3=Color.blue;
			}

			if(col.equals(Color.green)){
				statcol1=col;
			}else{
				statcol1= new Color(180,255,180);
				// A darker bar marks progress beyond half of the expected results.
				if(anzahl > maximum/2){
					statcol1= new Color(120,255,120);
				}
			}

			anz=anzahl;
			max=maximum;	
			setBackground(col);
			repaint();
		}
		public void paint(Graphics g){
			super.paint(g);
			g.setColor(statcol1);
			if(max>0){
				if(anz>max/2){
					// Past half, the bar restarts in the darker colour. With max 8, 6 entered
					// draws 20 of 41 pixels, and 3 entered draws 30. With max 0 the bar is drawn
					// full.
					g.fillRect(3, 1, (41*(anz*2-max))/max, 22);
				}else{
					g.fillRect(3, 1, (41*anz*2)/max, 22);
				}
			}else{
				g.fillRect(3, 1, 41, 22);
			}
			g.setColor(statcol2);
			// The top strip shows the haende state and the bottom strip the haende2 state: green
			// when set, blue otherwise.
			g.fillRect(1, 1, 3, 11);
			g.setColor(statcol3);
			g.fillRect(1, 12, 3, 22);
			g.setColor(Color.black);
			g.drawLine(3, 1,3,22);		
			// Right-aligns the board label so it ends at x 40.
			g.drawString(bnrstr, 40-g.getFontMetrics().stringWidth(bnrstr),18);
		}
	}
    
    
    
    /**
     * Returns true when the user aborts at the overwrite prompt, so no extra message is shown.
     */
    public boolean readnamenalt(){ //Liest die Spielernummern aus BMPNums.txt und übernimmt die Namen aus der Namenliste
    	boolean retb=false;
   	 	boolean einmodus=true;
   	 	int uebernahme=0;
   	 	boolean error=false; 
   	 	boolean dirtyreadnamen=false;
   	 	String helpdat="";
   	 	try {
   	 		// The reads must follow the exact order in which bridgemate.last was written. Any
   	 		// failure leaves only zulesendeklassen reset to empty, so no class is checked for
   	 		// existing names; fields read before the failure keep their new values.
   	 		File inf= new File (mer.home+"/bridgemate/"+speicherort+"/bridgemate.last");
   	 		FileInputStream filein = new FileInputStream (inf);
   	    	ObjectInputStream in=new ObjectInputStream(filein);
   	    	helpdat=in.readUTF(); 
   	    	zulesendeklassen=(Vector)in.readObject();
   	    	indexes=(int []) in.readObject();
   	    	Object obh;
   	    	// Two stored objects are skipped; only the third is kept, as tischindex.
   	    	obh=in.readObject();
   	    	obh=in.readObject();
   	    	obh=in.readObject();
   	    	tischindex=(Vector [][])obh;
   	    	zumatrix=(int[]) in.readObject();
   	    	startreiheklasse=(int []) in.readObject();
   	    	int []aktsessionh=(int []) in.readObject();
   	    	tischneu=(Vector)in.readObject();
   	    	tischzu=(Vector<int[]>) in.readObject();
   	    	sendbdlive=(boolean[][]) in.readObject();
   	    	tischbm=(Vector<String>)in.readObject();
   	    	tischmerlin=(Vector<int[]>)in.readObject();
   		} catch (Exception  ioe) {
   			zulesendeklassen = new Vector();	
   		} 	   	
    	((PaarTurnierFenster)turnierfenster).namentt.setEnabled(false);
    	String namdat=turnierfenster.turnier.datumstring;
    	// An empty datumstring falls back to the current name list.
    	if(namdat.length()==0){//Kompatibilitätsabsicherung
    		namdat=turnierfenster.mer.namendatei;
    		turnierfenster.turnier.datumstring=namdat;
    	} 
		if(!(new File("namen/"+namdat)).exists()){
			JOptionPane.showMessageDialog(
					    null,
					    "Eingegebene Namen stammen aus der nicht vorhandenen Datei "+namdat+"\nÖffne Namenliste "+turnierfenster.mer.namendatei+"\nNeu übernommene Namen werden als Gäste markiert",
					    "MERLIN Warnung",
					     JOptionPane.WARNING_MESSAGE);
			namdat=turnierfenster.mer.namendatei;
			einmodus=false;
		}
		
		for(int j=0;j<zulesendeklassen.size();j++){//für alle Klassen, die überhaupt gelesen werden
			Vector hv=(Vector)zulesendeklassen.elementAt(j);
			int klnr=((Integer)hv.elementAt(0)).intValue();
	    	KlasseNeu3 klasseh=turnierfenster.klasse.elementAt(klnr-turnier.minKlasse); //Ursprüngliche Klasse
	    	// Bit 2 marks a class whose names are all set; bit 1 marks any entered player name.
	    	if(klasseh.namenstat==true)uebernahme|=2;else{
	    		for(int i=0;i<klasseh.namen.size();i++){
	    			Vector vh=(Vector)klasseh.namen.elementAt(i);
	    			for(int ii=0;ii<vh.size();ii++){
	    				NameListeNeu nl=(NameListeNeu)vh.elementAt(ii);
	    				if(nl.nummer>0){
	    					if(nl.spielername[0].length()>0)uebernahme|=1;
	    					if(nl.spielername[1].length()>0)uebernahme|=1;
	    					if(nl.spielername[2].length()>0)uebernahme|=1;
	    				}
	    			}    			
	    		}
	    	}
    	}
		if(uebernahme>0){
			String infostr="Es sind schon einige Namen eingegeben";
			Object[]ob=new Object[2];
			if((uebernahme&3)==2)infostr="Es sind schon Namen für alle Paare eingegeben!";
			if((uebernahme&1)==1){
				ob=new Object[3];ob[2]="Vorhandene Namen beibehalten";
			}
			ob[0]="Das Einlesen abbrechen";ob[1]="Alle Namen überschreiben";
			uebernahme=JOptionPane.showOptionDialog(null,
							infostr+"\n",
							"MERLIN Warnung",
							JOptionPane.OK_CANCEL_OPTION,JOptionPane.ERROR_MESSAGE,null, ob,ob[0]);
			// Below 1 means "abort" (0) or a closed dialog (-1).
			if(uebernahme<1)return true; //return true damit keine Extrameldung
		}
		AdressListe adrlst=new AdressListe(turnierfenster.mer,namdat,true); //Jetzt ohne Fehlermeldung Adressen einlesen
		Collator geCollator=Collator.getInstance(Locale.GERMANY);
		geCollator.setStrength(Collator.SECONDARY);
		Vector listdata=new Vector();//nur für Sortierung
		// changern maps sorted position to index in adrlst.namen. For "B", "A", "C" it becomes
		// [1,0,2].
		int []changern=new int [adrlst.namen.size()];//Indexfeld
		if(adrlst.namen.size()>0){//Sortieren, Namen alphabetisch sortieren	
			for(int m=0;m<adrlst.namen.size();m++){
				adrlst.namen.elementAt(m);
				Adressenneu adr=(Adressenneu)adrlst.namen.elementAt(m);
				String st;
				st=adr.name+", "+adr.vorname;
				int i=0;
				String test="";//Als Startwert, damit in Schleife nicht überprüft werden muss, ob listdata schon Daten enthält
				if(i<listdata.size())test=(String)listdata.elementAt(i);
				// Using >= places equal names after those already inserted, so their original
				// order is kept.
				while(geCollator.compare(st,test)>=0&&i<listdata.size()){
					i++;
					if(i<listdata.size())test=(String)listdata.elementAt(i);
				}
				for(int j=listdata.size()-1;j>=i;j--)changern[j+1]=changern[j];//Zuerst Index im Indexarray anheben
				changern[i]=m;//neu eintragen
				listdata.insertElementAt(st,i);
			}
		}
		listdata=null;
		boolean vornameflag=turnierfenster.mer.namenmodus1;
		boolean anredeflag=turnierfenster.mer.namenmodus0;
		boolean bemerkungenflag=turnierfenster.mer.namenmodus2;
		
		if(turnierfenster.namenmodust[3]){//Wenn Daten dabei wäre wären sie im Feld [3]
			vornameflag=turnierfenster.namenmodust[1];
			anredeflag=turnierfenster.namenmodust[0];
			bemerkungenflag=turnierfenster.namenmodust[2];
		}
		int anzan=0;
		try {
			String url="";
			File dirfile=new File (mer.home+"/bridgemate/"+speicherort);
			boolean oex=dirfile.exists();//Falls es ein spezielles Verzeichnis für dieses Aktion gibt
			// A directory for this speicherort takes precedence over the shared BMPNums.txt.
			if(oex)url="/bridgemate/"+speicherort+"/BMPNums.txt";
			else url="/bridgemate/BMPNums.txt";
			File bmin= new File (mer.home+url);		 
			// Returns false without the summary dialog when there is no input file.
			if(!bmin.exists())return false;
			String instr="";
			int zeile0=0;
			String suchi=".";
			int []findi=new int[2];
			FileReader filein = new FileReader (bmin);
			try (BufferedReader in = new BufferedReader (filein)) {
				do {
					instr=in.readLine();
					zeile0++;
					boolean dirty1=false;
					// A bad line is skipped and flagged as an error; reading continues with the
					// next line.
					if(instr!=null)try{
						String []eingelesen=instr.split(",",-1); //-1 notwendig, da die Zeile mit Komma enden kann
						int tischreihe=Integer.parseInt(eingelesen[0]);
						int tischnr=Integer.parseInt(eingelesen[1]);
						int himmel=-1;
						if(eingelesen[2].indexOf("N")>=0)himmel=0;
						else if(eingelesen[2].indexOf("E")>=0)himmel=1;
						else if(eingelesen[2].indexOf("S")>=0)himmel=2;
						else if(eingelesen[2].indexOf("W")>=0)himmel=3;
						int spnr=0;		
						// The player number sits in quotes. For "123" the split gives ["", "123"].
						// Empty quotes give 0 and the line is skipped.
						String []helpstra=eingelesen[3].split("\"");
						String remark;
						if(helpstra.length>1)remark=helpstra[1].trim();
						else remark="";
						if(remark.length()>0)spnr=Integer.parseInt(remark);
						int klnr=-1;
						if(spnr>0){
																					
							suchi=tischreihe+"."+tischnr;
							// tischbm and tischmerlin are parallel lists. The matching entry holds
							// the Merlin table row, the table index and the class number.
							int suchindex=tischbm.indexOf(suchi);
							if(suchindex>=0){
								findi=tischmerlin.elementAt(suchindex);
							}else{
								continue;
							}
							int tischnrh=findi[1];
							int trmerlin=findi[0];
							klnr=findi[2];
							KlasseNeu3 klasseh=turnierfenster.klasse.elementAt(klnr-turnier.minKlasse); //Ursprüngliche Klasse
							PaarDurchgangNeu5 pd=(PaarDurchgangNeu5)klasseh.paardurchgang.elementAt(durch);//Paar- und Tischdaten	
							Vector helpvector=(Vector)pd.tische.elementAt(trmerlin);
							Object[]dat=(Object[])helpvector.elementAt(tischnrh);
							Vector tisch=(Vector)dat[1];
							Tischbelegung tb=(Tischbelegung)tisch.elementAt(0);
							int nr=0;
							// North/South share the nord pair and East/West the ost pair. In pair
							// events the +2 swap maps North and East to slot 1 and South and West
							// to slot 0. In Individual events every seat has its own entry and
							// always uses slot 0.
							if(himmel%2==0)nr=tb.nord;else nr=tb.ost;
							if(turnierfenster.turnier.art.equals("Individual")){
								if(himmel==2){nr=tb.sued;himmel=0;}
								else if(himmel==3){nr=tb.west;himmel=1;}
							}
							else himmel=(himmel+2)%4;						
			                // nr packs the names vector and its element. For example, 312 means
			                // vector 3, element 12.
			                Vector h=(Vector)klasseh.namen.elementAt(nr/100);//Namensvektor
			                NameListeNeu2 nl=(NameListeNeu2)h.elementAt(nr%100);
			                if(spnr<adrlst.indexes.length&&adrlst.indexes[spnr]<adrlst.namen.size()){
				                Adressenneu2 adr=(Adressenneu2)adrlst.namen.elementAt(adrlst.indexes[spnr]);
				                String st="";
								if(anredeflag)st=st+adr.anrede+" ";
								if(adr.titel.length()>0)st=st+adr.titel+" ";
								if(vornameflag)st=st+adr.vorname+" "+adr.name;
								else if(adrlst.namen.size()>1){
									//Gleicher Name wie der Vorgänger oder Nachfolger?
									String stt1="";
									String stt2="";
									String stt12="";
									String stt22="";
									int kk;
									// Linear search for this address's position in the sorted
									// order, to find its alphabetical neighbours.
									for(kk=0;kk<changern.length&&changern[kk]!=adrlst.indexes[spnr];kk++){}
									if(kk>0){//Vorgänger
										Adressenneu adrt1=(Adressenneu)adrlst.namen.elementAt(changern[kk-1]);
										if(anredeflag)stt1=adrt1.anrede+" ";//nur für Vergleich hergenommen
										if(adrt1.titel.length()>0){
											if(adrt1.vorname.length()>0)stt12=stt1+adrt1.titel+adrt1.vorname.substring(0,1)+". "+adrt1.name;
											else stt12=stt1+adrt1.titel+" "+adrt1.name;
											stt1=stt1+adrt1.titel+" "+adrt1.name;
										}
										else {
											if(adrt1.vorname.length()>0)stt12=stt1+adrt1.vorname.substring(0,1)+". "+adrt1.name;
											else stt12=stt1+adrt1.name;
											stt1=stt1+adrt1.name;
										}
									}
									if(kk<changern.length-1){//Nachfolger
										Adressenneu adrt2=(Adressenneu)adrlst.namen.elementAt(changern[kk+1]);
										if(anredeflag)stt2=adrt2.anrede+" ";//nur für Vergleich hergenommen
										if(adrt2.titel.length()>0){
											if(adrt2.vorname.length()>0)stt22=stt2+adrt2.titel+adrt2.vorname.substring(0,1)+". "+adrt2.name;
											else stt22=stt2+adrt2.titel+" "+adrt2.name;
											stt2=stt2+adrt2.titel+" "+adrt2.name;
										}
										else {
											if(adrt2.vorname.length()>0)stt22=stt2+adrt2.vorname.substring(0,1)+". "+adrt2.name;
											else stt22=stt2+adrt2.name;
											stt2=stt2+adrt2.name;
										}
									}
									String stv=st+adr.name;
									// If the surname alone equals a sorted neighbour's, use the
									// first initial. Use the full first name when the initial
									// still collides or naueber is 1.
									if((stv.equals(stt1)||stv.equals(stt2))&&adr.vorname.length()>0){//Name passt zum Nachbarn
										stv=st+adr.vorname.substring(0,1)+". "+adr.name;
										if(turnierfenster.mer.merlinVor.naueber!=1&&!stv.equals(stt12)&&!stv.equals(stt22))st=st+adr.vorname.substring(0,1)+". "+adr.name;
										else st=st+adr.vorname+" "+adr.name; //Es geht nur mit Vornamen
									}
									else st=st+adr.name;
								}
								else st=st+adr.name;				
			                	int pindex=0;
								int testi=0;
								if(adr.cpsammler)testi=1;if(adr.aufstieg)testi|=2;
								// Packs index, status and flags into decimal digits. For index 42,
								// status 3 and both flags set: (420+3)*10+3 = 4233. Status must
								// stay below 10.
								pindex=(adr.index*10+adr.status)*10+testi;//Index, Status, cpsparer, aufstiegsparer
								// uebernahme is now the dialog choice: 1 overwrites every name and
								// 2 only fills empty slots. It stays 0 when no dialog was shown.
								if(uebernahme<2||nl.spielername[himmel/2].length()==0){
					                // Only counts entries whose packed index actually changed.
					                if(pindex!=nl.index[himmel/2])anzan++;
					                nl.index[himmel/2]=pindex;
					                nl.spielername[himmel/2]=st;
					                dirtyreadnamen=true;
								}
			                }
			             }
			             }catch(Exception ee){
			            	 System.out.println("ERROR:"+ee.getMessage());
			            	 error=true;
			             }
			    } while (instr!=null);
			}
			// The processed file is moved aside so it is not read again, even after line errors.
			// If the rename fails it is deleted.
			File testf2=new File (mer.home+"/bridgemate/"+speicherort+"/"+helpdat+"_nam.txt");
			if(testf2.exists())testf2.delete();
			if(!bmin.renameTo(testf2)){//Falls Umbenennen nicht geht, Datei löschen
				bmin.delete();
			}
		
		} catch (Exception  ioe) {
			System.out.println("ERROR2:"+ioe.getMessage());
			error=true;
		}
		// Assigns rather than ORs, so the flags become false when no name was written.
		for(int i=turnier.minKlasse;i<=turnier.maxKlasse;i++)turnierfenster.dirty[i]=dirtyreadnamen;//Alle Klassen als geändert kennzeichnen
		turnierfenster.scoredirty=dirtyreadnamen;//Scores neu berechnen falls nötig
		if(!error)retb=true;
		JOptionPane.showMessageDialog(null,"Es wurden "+anzan+" Namen neu eingelesen","Merlin - Information",JOptionPane.INFORMATION_MESSAGE);//Auskunft über eingelesene Namen

		return retb;
    }


public boolean readnament() {
	boolean retb=false;         //  Rückgabeparameter
	boolean einmodus=true;
	boolean error=false;
	boolean dirtyrnt=false;
	int uebernahme=0;
	zulesendeklassen=new Vector();
 int[]  aktsessionh = new int[28];
 String position[]={"Süd","Nord","West","Ost"};
 	try {
		// The objects must be read in exactly the order the writer stored them. A missing or
		// unreadable file is ignored. Fields read before a failure keep their new values, and the
		// rest keep their previous ones.
		File inf=new File(mer.home+"/bridgemate/data/"+database+".bm");
		FileInputStream filein = new FileInputStream(inf);
		   ObjectInputStream in = new ObjectInputStream(filein);
		   zulesendeklassen= (Vector)in.readObject();
		   indexes=(int[])in.readObject();
			tischfarbe=(String[])in.readObject();
			bdshifttisch=(int[][][][])in.readObject();
			tischindex=(Vector[][])in.readObject();
			zumatrix=(int[])in.readObject();
			startreiheklasse=(int[])in.readObject();
			aktsessionh=(int[])in.readObject();
	   	tischneu=(Vector<Integer>)in.readObject();
		   tischzu=(Vector<int[]>)in.readObject();
			sendbdlive = (boolean[][])in.readObject();
		   tischbm = (Vector<String>)in.readObject();
		   tischmerlin = (Vector<int[]>)in.readObject();
	} catch (Exception e) {}

	String namdat=turnierfenster.turnier.datumstring;
	if (namdat.length()==0) {
		namdat=turnierfenster.mer.namendatei;
		turnierfenster.turnier.datumstring=namdat;
		turnierfenster.dirtyturnier=true;
	}
	// If the recorded name file no longer exists, the current default name list is used instead.
	if (!(new File("namen/"+namdat).exists()) ) {
		JOptionPane.showMessageDialog(null,"Eingegebene Namen stammen aus der nicht vorhandenen Datei "+namdat
				+"\nÖffne Namenliste "+turnierfenster.mer.namendatei+"\nNeu übernommene Namen werden als Gäste markiert",
				"MERLIN Warnung",JOptionPane.WARNING_MESSAGE);
		namdat=turnierfenster.mer.namendatei;
		einmodus=false;
	}
	for (int j=0;j<zulesendeklassen.size();j++) {
		Vector hv=(Vector)zulesendeklassen.elementAt(j);
		int klnr=(Integer)hv.elementAt(0);
		KlasseNeu3 klasseh=turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
		if (klasseh.namenstat) {
			uebernahme|=2;
		}
		else {   //  Nachsehen ob Spielernamen eingegeben sind
	 Vector vhelp1= (Vector)klasseh.namen.elementAt(0);    //  Vector mit Gruppen
	 for (int i=0;i<vhelp1.size();i++)  {   //  Durchsuche alle Gruppen nach Spielernamen
		 Vector vh=(Vector)vhelp1.elementAt(i);
		 for(int ii=0;ii<vh.size();ii++)  {
			 TeamListeNeu2 nl=(TeamListeNeu2)vh.elementAt(ii);
			 if (nl.teamnummer>0){
				 for (int ii2=0;ii2<8;ii2++) {
					if (nl.spielername[ii2].length()>0) {
						uebernahme|=1;
					}
				}
			 }
		 }
	 }
		}
	}
	if (uebernahme>0) {       //   Entscheidung was passieren soll od. abbruch
		String infostr="Es sind schon einige Namen eingegeben";
		Object[] ob= new Object[2];     //  Knöpfe für Option-Dialog
		// Bit 2 alone means only classes with namenstat were found and no partly entered names.
		if ((uebernahme&3)==2) {
			infostr="Es sind schon Namen für alle Spieler eingegeben!";
		}
		// The third button, which keeps existing names, is offered only when bit 1 shows that some
		// player names already exist.
		if ((uebernahme&1)==1) {
			ob= new Object[3];
			ob[2]="Vorhandene Namen beibehalten";
		}
		ob[0]="Das Einlesen abbrechen";
		ob[1]="Alle Namen überschreiben";
		// The dialog returns the chosen button index, or -1 if it is closed. Both 0 and -1 cancel
		// and return true. After this, 1 means overwrite everything and 2 means keep names already
		// entered, which the uebernahme<2 tests further down rely on.
		uebernahme = JOptionPane.showOptionDialog(null,infostr+"\n","MERLIN Warnung",JOptionPane.OK_CANCEL_OPTION,JOptionPane.ERROR_MESSAGE,null,ob,ob[0]);
		if (uebernahme<1) {
			return true;
		}
	}
	AdressListe  adrlst = new AdressListe(turnierfenster.mer,namdat,true);
	Collator geCollator = Collator.getInstance(Locale.GERMANY);
	geCollator.setStrength(Collator.SECONDARY);
	Vector listdata=new Vector();     //  hilfsstruktur, um Namen in alphabetischer Reihenfolge zu speichern
	int[] changernt=new int[adrlst.namen.size()];   //  Speichert Indizierung
	if (adrlst.namen.size()>0){
	 for (int m=0;m<adrlst.namen.size();m++) {
		adrlst.namen.elementAt(m);
		Adressenneu adr=(Adressenneu)adrlst.namen.elementAt(m);
		String st=adr.name+" "+adr.anrede+", "+adr.vorname;
	 // suche die Einfügeposition und füge erzeugten String ein
		 int i=0;
		 String test="";
		 if (i < listdata.size()) {
		  test =(String) listdata.elementAt(i);
		 }
		 // This is an insertion sort. Equal keys go after existing ones, so the list stays stable.
		 // SECONDARY strength ignores case but keeps accents apart.
		 while ( geCollator.compare(st,test)>=0 && i<listdata.size() ) {
		  i++;
		  if (i< listdata.size()) {
			  test=(String)listdata.elementAt(i);
		  }
		 }
		 // This shifts the sort order right by one. changernt[i] ends up holding the index in
		 // adrlst.namen of the i-th name in alphabetical order. j+1 stays in bounds because
		 // listdata still has fewer entries than the array.
		 for (int j=listdata.size()-1; j>=i;j--) {
			 changernt[j+1] = changernt[j];
		 }
		 changernt[i]=m;
		 listdata.insertElementAt(st,i);
	 }
	}
  listdata=null;     //  Nicht mehr gebraucht
	boolean vornameflag=turnierfenster.mer.namenmodus1;
	boolean anredeflag=turnierfenster.mer.namenmodus0;
	boolean bemerkungenflag=turnierfenster.mer.namenmodus2;
	boolean setinternational=turnierfenster.mer.namenmodus3;
	if (turnierfenster.namenmodust[3]) {
		vornameflag=turnierfenster.namenmodust[1];
		anredeflag=turnierfenster.namenmodust[0];
		bemerkungenflag=turnierfenster.namenmodust[2];
		setinternational=turnierfenster.namenmodust[4];
	}
	int anzan=0;  //  Anzahl aller Aktualisierungen bei den Namen
// The connection is closed automatically when the block ends.
try (Connection con2 = DriverManager
	.getConnection ("jdbc:ucanaccess://" + databasename + ";singleconnection=true" )) { 
 Statement stat2a= con2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
 String sql="SELECT * FROM PlayerNumbers";
 ResultSet rs2a=stat2a.executeQuery(sql);
 int zeile0=0;
 String suchi=".";
 int[] findi= new int[3];
 Vector<Object[]> anein=new Vector<Object[]>();
 while (rs2a.next()) {
 zeile0++;
 boolean dirty1=false;
 try {
	 int tischreihe=rs2a.getInt("Section");
	 int tischnr=rs2a.getInt("Table");
	 int himmel=-1;                       //  Position am Tisch
	 String dire=rs2a.getString("Direction");
	 // Letters are tested in the order N, E, S, W. Any other direction leaves himmel at -1, and
	 // because -1%2 is -1, neither seat branch below then assigns a name.
	 if (dire.indexOf("N")>=0)  {
		 himmel=1;
	 }
	 else if (dire.indexOf("E")>=0)  {
		 himmel = 3;
	 }
	 else if (dire.indexOf("S")>=0)  {
		 himmel = 0;
	 }
	 else if (dire.indexOf("W")>=0)  {
		 himmel = 2;
	 }
	 String dbvnrstr=rs2a.getString("Number");     //   MERLIN-Spielernr
	 int spnr=0;
	 try { spnr=Integer.parseInt(dbvnrstr);} catch (Exception ee){}   //  int der Spielernummer
	 int klnr = -1;
	// A number that cannot be parsed stays 0, and the row is skipped.
	if (spnr>0) {          //   Macht nur Sinn wenn Spielernummer größer 0 ist
	 suchi=tischreihe+"."+tischnr;
	 // The key "Section.Table" has the same position in tischbm as its entry in tischmerlin.
	 int suchindex=tischbm.indexOf(suchi);
	 if (suchindex>=0)  {
		 findi=tischmerlin.elementAt(suchindex);
	 } else {
		 continue;
	 }
	 int tischnrh=findi[1];         //    Tischnr Merlin
	 int trmerlin = findi[0];       //    Tischreihe Merlin
	 klnr=findi[2];
	 KlasseNeu3  klasseh=turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
	 TeamDurchgangNeu4 td = (TeamDurchgangNeu4)klasseh.teamdurchgang.elementAt(durch);
	 Vector helpvector=(Vector)td.tische.elementAt(trmerlin);
	 Object[] dat = (Object[]) helpvector.elementAt(tischnrh);	  //  daten von einem Tisch
	 Vector tisch=(Vector)dat[1];
	 Tischbelegung tb=(Tischbelegung)tisch.elementAt(0);
	 int nrh=0;        //  Paarnummer*100+Paarungsnr
	 // North (1) and South (0) take the N-S pair, while West (2) and East (3) take the E-W pair.
	 if (himmel/2==0) {           // 0: N-S   1: W-E
		 nrh=tb.nord;
	 }
	 else {
		 nrh=tb.ost;
	 }
	 int nr=nrh/100;                //  Gruppennummer+Paarnummer
	 // For example, nrh=1203 with block 10 gives nr=12, which is group 1, entry 2, and paarnr
	 // element 2.
	 Vector h = (Vector)((Vector)klasseh.namen.elementAt(0)).elementAt(nr / klasseh.block); 
     TeamListeNeu2 nl= (TeamListeNeu2)h.elementAt(nr%klasseh.block);
     // For example, pindexh=45 means South/West writes slot 4 and North/East writes slot 5.
     int pindexh= (Integer)nl.paarnr.elementAt(nrh%100-1);           // Positionen der beiden Spieler: Zehner- und Einerstelle
     if (spnr>=0 && spnr<adrlst.indexes.length && adrlst.indexes[spnr]<adrlst.namen.size()) {
	     Adressenneu2 adr=(Adressenneu2)adrlst.namen.elementAt(adrlst.indexes[spnr]);
	     String st="";
	     if (setinternational) {
		    // In international form, the surname is upper-cased with the English locale, so the
		    // result does not depend on the default locale.
		    st=adr.vorname+" "+adr.name.toUpperCase(Locale.ENGLISH);
	     }
	     else {
		    if (anredeflag) {
			  st=st+adr.anrede+" ";
		    } 
		    if (adr.titel.length()>0) {
			  st=st+adr.titel+" ";
		    }
		    if (vornameflag) {
			  st=st+adr.vorname+" "+adr.name;
		    } 
		    else if ( adrlst.namen.size()>1  ) {   //   nur eine Person wird immer verkürzt
			    String stt1="";
			    String stt2="";
			    String stt12="";			//  für Vergleiche mit abgekürztem Vornamen
				String stt22="";
			    int kk;
			    // This finds the person's alphabetical position, so the names directly before and
			    // after can be compared.
			    for (kk=0;kk<changernt.length;kk++) {
				   if (changernt[kk]==adrlst.indexes[spnr]) {
				    break;
				   }
			    }
			    if (kk>0) {          //   Nicht erster Name
				   Adressenneu adrt1=(Adressenneu)adrlst.namen.elementAt(changernt[kk-1]);
				   if (anredeflag) {
					  stt1=adrt1.anrede+" ";
				   }
				   if (adrt1.titel.length()>0) {
					  if (adrt1.vorname.length()>0) {
						 stt12+=stt1+adrt1.titel+adrt1.vorname.substring(0,1)+". "+adrt1.name;
					  } 
					  else {
						 stt12=stt1+adrt1.titel+" "+adrt1.name;
					  }
					  stt1+=adrt1.titel+" "+adrt1.name;
				   }
				   else {
					  if (adrt1.vorname.length()>0) {
						 stt12=stt1+adrt1.vorname.substring(0,1) +". "+adrt1.name;
					  }
					  else {
						 stt12=stt1+adrt1.name;
					  }
					  stt1+=adrt1.name;
				   }
			    }
			    if (kk<changernt.length-1) {
				   Adressenneu adrt2=(Adressenneu)adrlst.namen.elementAt(changernt[kk+1]);
				   if (anredeflag) {
					  stt2=adrt2.anrede+" ";
				   }
				   if (adrt2.titel.length()>0) {
					  if (adrt2.vorname.length()>0) {
						 stt22+=stt2+adrt2.titel+adrt2.vorname.substring(0,1)+". "+adrt2.name;
					  } 
					  else {
						 stt22=stt2+adrt2.titel+" "+adrt2.name;
					  }
					  stt2+=adrt2.titel+" "+adrt2.name;
				   }
				   else {
					  if (adrt2.vorname.length()>0) {
						 stt22=stt2+adrt2.vorname.substring(0,1) +". "+adrt2.name;
					  }
					  else {
						 stt22=stt2+adrt2.name;
					  }
					  stt2+=adrt2.name;
				   }
			    }
			    // The surname alone is used unless it matches a neighbour's short form. In that
			    // case the first initial is added. The full first name is used if the initial
			    // still matches a neighbour or if naueber is 1.
			    String stv=st+adr.name;
			    if (   (stv.equals(stt1) || stv.equals(stt2)  )
					&& adr.vorname.length()>0) {
				   stv=st+adr.vorname.substring(0,1)+". "+adr.name;
				   if (turnierfenster.mer.merlinVor.naueber==1 || stv.equals(stt12) || stv.equals(stt22)) {
					  st+=adr.vorname+" "+adr.name;
				   }
				   else {
					  st+=adr.vorname.substring(0,1)+". "+adr.name;
				   }
			    }
			    else {
				   st+=adr.name;
			    }
		    }
		    else {
			    st=st+adr.name;
		    }
	     }
	     int pindex=0;       //   100*index+10*status+(cpsammler, aufstieg)
	     int testi=0;
			if (adr.cpsammler) {
				testi=1;
			}
			if (adr.aufstieg) {
				testi|=2;
			}
			// For example, index 123, status 2, cpsammler and aufstieg give (1230+2)*10+3 = 12323.
			pindex=(adr.index*10+adr.status)*10+testi;
			if (himmel%2==0) {
				// The slot is written only when the coded value changed, and either overwriting
				// was chosen or the slot is still empty.
				if (nl.index[pindexh/10]!=pindex && (uebernahme<2 || nl.spielername[pindexh/10].length()==0)) {
					anzan++;
					nl.index[pindexh/10]=pindex;
					nl.spielername[pindexh/10]=st;
					nl.mnr[pindexh/10]=adr.mitgliedsnummer;
					if (adrlst.bmkurz && adr.extra.size()>1
							&& ((String)adr.extra.elementAt(1)).length()>0) {
						st=(String)adr.extra.elementAt(1);
						// BM remarks hold at most 18 characters. The seat number in the tag counts
						// from 1.
						nl.bemerkungen[1]+=" [BM"+(pindexh/10+1)+":"+st.substring(0,Math.min(18,st.length()))+"] ";
					} else {
						if (st.length()>18 || (replaceumlaut &&     				//   Namen überprüfen
						  (st.contains("ä") || st.contains("ü") || st.contains("ö")
					     	 || st.contains("Ä") || st.contains("Ü") || st.contains("Ö")
							 || st.contains("ß") ) ) )
							{
							if (replaceumlaut) {
								st=st.replaceAll("ä","ae");
								st=st.replaceAll("ü","ue");
								st=st.replaceAll("ö","oe");
								st=st.replaceAll("Ä","Ae");
								st=st.replaceAll("Ü","Ue");
								st=st.replaceAll("Ö","Oe");
								st=st.replaceAll("ß","ss");
							}
							nl.bemerkungen[1]+=" [BM"+(pindexh/10+1)+":"+st.substring(0,Math.min(18,st.length())) +"] ";
						}
					}
					if (adr.extra.size()>0) {
						if ((Boolean)adr.extra.elementAt(0) ) {
							if (nl.bemerkungen[0].indexOf("[S"+(pindexh/10+1)+"]")<0) {
								nl.bemerkungen[0]+="[S"+(pindexh/10+1)+"]";
							}
						} else {
							int indi=nl.bemerkungen[0].indexOf("[S"+(pindexh/10+1)+"]");
							int indi2=nl.bemerkungen[0].indexOf("[S"+(pindexh/10+1)+"]");
							if (indi>=0 && indi2<0 ) {
								// This removes a four-character tag, which is the length of "[S1]"
								// to "[S9]".
								nl.bemerkungen[0]=nl.bemerkungen[0].substring(0,indi)+nl.bemerkungen[0].substring(indi+4);
							}
						}
					}
				    dirtyrnt=true;
				}
			}
			if (himmel%2==1) {
				if (nl.index[pindexh%10]!=pindex && (uebernahme<2 || nl.spielername[pindexh%10].length()==0)) {
					anzan++;
					nl.index[pindexh%10]=pindex;
					nl.spielername[pindexh%10]=st;
					nl.mnr[pindexh%10]=adr.mitgliedsnummer;
					if (adrlst.bmkurz && adr.extra.size()>1
							&& ((String)adr.extra.elementAt(1)).length()>0) {
						st=(String)adr.extra.elementAt(1);
						nl.bemerkungen[1]+=" [BM"+(pindexh%10+1)+":"+st.substring(0,Math.min(18,st.length()))+"] ";
					} else {
						if (st.length()>18 || (replaceumlaut &&   //   Namen überprüfen
								(st.contains("ä") || st.contains("ü") || st.contains("ö")
							     	 || st.contains("Ä") || st.contains("Ü") || st.contains("Ö")
									 || st.contains("ß")   ) ) )
 {
							if (replaceumlaut) {
								st=st.replaceAll("ä","ae");
								st=st.replaceAll("ü","ue");
								st=st.replaceAll("ö","oe");
								st=st.replaceAll("Ä","Ae");
								st=st.replaceAll("Ü","Ue");
								st=st.replaceAll("Ö","Oe");
								st=st.replaceAll("ß","ss");
							}
							nl.bemerkungen[1]+=" [BM"+(pindexh%10+1)+":"+st.substring(0,Math.min(18,st.length())) +"] ";
						}
					}
					if (adr.extra.size()>0) {
						if ((Boolean)adr.extra.elementAt(0) ) {
							if (nl.bemerkungen[0].indexOf("[S"+(pindexh%10+1)+"]")<0) {
								nl.bemerkungen[0]+="[S"+(pindexh%10+1)+"]";
							}
						} else {
							int indi=nl.bemerkungen[0].indexOf("[S"+(pindexh%10+1)+"]");
							int indi2=nl.bemerkungen[0].indexOf("[S"+(pindexh%10+1)+"]");
							if (indi>=0 && indi2<0 ) {
								nl.bemerkungen[0]=nl.bemerkungen[0].substring(0,indi)+nl.bemerkungen[0].substring(indi+4);
							}
						}
					}
				    dirtyrnt=true;
				}
			}
	     // The name sent back is cut to 18 characters, and single quotes are replaced with
	     // backticks.
	     String hstr=st.substring(0,Math.min(18,st.length()));
	     hstr=hstr.replaceAll("'","`");
	     Object[] ob= new Object[3];
	     ob[0]=hstr; ob[1]=spnr; ob[2]=tischnr;
	     anein.add(ob);
		} } }
		catch (Exception ee) { ee.printStackTrace();
		     error=true; }
	}
 // Rows are updated in a second pass after reading has finished. Each one is matched by player
 // number, passed as text, and by table.
 PreparedStatement stmt3=con2.prepareStatement(
	 "UPDATE PlayerNumbers SET Name = ?, Updated = true, Processed = true WHERE NUMBER = ? AND [Table] = ?");
 for (int i=0;i<anein.size();i++) {
  Object[] ob= anein.elementAt(i);
  stmt3.setString(1, (String)ob[0]);
  stmt3.setString(2, String.valueOf(ob[1]));
  stmt3.setInt(3, (Integer)ob[2]);
  stmt3.executeUpdate();
 }
 stmt3.close();
}catch(Exception ioe){  error=true; } ;
	 // Every class from minKlasse to maxKlasse gets the same dirty state, whether or not its own
	 // names changed.
	 for (int i=turnier.minKlasse;i<=turnier.maxKlasse;i++) {
		 turnierfenster.dirty[i]=dirtyrnt;
	 }
	 turnierfenster.scoredirty=dirtyrnt;
	 JOptionPane.showMessageDialog(null,"Es wurden "+anzan+" Namen neu eingelesen","Merlin - Information",JOptionPane.INFORMATION_MESSAGE);
	 if (error==false) {
		 retb=true;  //  Wenn kein Fehler aufgetreten ist.
	 }
	 // This returns true for cancel and for an error-free run. Any caught exception makes it
	 // false.
	 return retb;
}
	
	
	/**
	 * Returns true if the user cancels, false if BMPNums.txt is missing or any line failed to
	 * parse, otherwise true.
	 */
	public boolean readnamenmnralt(){
		// liest die Spielernummern aus BMPNums.txt und traegt die Namen ein
		boolean retb = false;
		boolean einmodus = true;			// false, wenn die Namendatei fehlt
		boolean error=false;
		boolean dirtyrnmr=false;
		int uebernahme = 0; // Bit 1: einige Namen vorhanden, Bit 2: alle Namen vorhanden;
							// danach die gewaehlte Option
		int himmel;
		String helpdat="";
		// Zustand aus bridgemate.last lesen
		try {
			File inf = new File(mer.home
					+ "/bridgemate/" + speicherort
					+ "/bridgemate.last");
			FileInputStream filein = new FileInputStream(inf);
			// The read order must match the order in which bridgemate.last was written; the two
			// unassigned reads skip stored objects so the later reads stay aligned.
			ObjectInputStream in = new ObjectInputStream(filein);
			helpdat = in.readUTF();
			zulesendeklassen = (Vector) in.readObject();
			indexes = (int[]) in.readObject();
			in.readObject();
			in.readObject();
			tischindex =  (Vector[][])in.readObject();
			zumatrix = (int[]) in.readObject();
			startreiheklasse =  (int[])in.readObject();
			int[] aktsessionh = (int[])in.readObject();
			tischneu =  (Vector<Integer>)in.readObject();
			tischzu =  (Vector<int[]>)in.readObject();
			sendbdlive =  (boolean[][])in.readObject();
			tischbm=(Vector<String>)in.readObject();
			tischmerlin=(Vector<int[]>)in.readObject();
		} catch (Exception ioe) {
			// On any read failure only the class list is reset, so no class is processed; the
			// other fields keep whatever was read before the failure.
			zulesendeklassen = new Vector();
		}
		int i, ii;
		int tischnr;
		int tischreihe;
		((PaarTurnierFenster) turnierfenster).namentt.setEnabled(false);
		// namdat ggf. auf Namendatei setzen
		String namdat=turnierfenster.turnier.datumstring;
		// An empty datumstring falls back to the global name file and stores it on the tournament.
		if (namdat.length()==0) {
			namdat=turnierfenster.mer.namendatei;
			turnierfenster.turnier.datumstring=namdat;
		}
		if (!(new File("namen/"+namdat).exists())) {
			JOptionPane.showMessageDialog(null, "Eingegebene Namen stammen aus der nicht vorhandenen Datei "+namdat+"\nÖffne Namenliste "+
					turnierfenster.mer.namendatei+"\nNeu übernommene Namen werden als Gäste markiert", "MERLIN Warnung", JOptionPane.WARNING_MESSAGE);
			namdat=turnierfenster.mer.namendatei;
			einmodus=false;
		}
		for (int j = 0; j < zulesendeklassen.size(); j++) {
			Vector hv = (Vector) zulesendeklassen.elementAt(j);
			int klnr = ((Integer) hv.elementAt(0)).intValue();
			KlasseNeu3 klasseh = turnierfenster.klasse
					.elementAt(klnr - turnier.minKlasse);
			if (klasseh.namenstat)
				uebernahme |= 2;// Namen fuer alle Paare eingegeben
			else {
				for (i = 0; i < klasseh.namen.size(); i++) {
					Vector vh = (Vector) klasseh.namen.elementAt(i);
					for (ii = 0; ii < vh.size(); ii++) {
						NameListeNeu nl = (NameListeNeu) vh.elementAt(ii);
						if (nl.nummer > 0) {
							if (nl.spielername[0].length() > 0)
								uebernahme |= 1;// manche namen schon eingegeben
							if (nl.spielername[1].length() > 0)
								uebernahme |= 1;// manche namen schon eingegeben
							if (nl.spielername[2].length() > 0)
								uebernahme |= 1;// manche namen schon eingegeben
						}
					}
				}
			}
		}
		if (uebernahme > 0) {
			String infostr = "Es sind schon einige Namen eingegeben";
			Object[] ob = new Object[2];
			// Bit 2 alone means every pair already has names; "keep existing" is offered only when
			// bit 1 is set.
			if ((uebernahme & 3) == 2)
				infostr = "Es sind schon Namen für alle Paare eingegeben!";
			if ((uebernahme & 1) == 1) {
				ob = new Object[3];
				ob[2] = "Vorhandene Namen beibehalten";
			}
			ob[0] = "Das Einlesen abbrechen";
			ob[1] = "Alle Namen überschreiben";
			// The result is the chosen index: 0 cancel, 1 overwrite all, 2 keep existing, or -1 if
			// the dialog is closed. Without the dialog it stays 0, which writes every seat.
			uebernahme = JOptionPane.showOptionDialog(
					null,
					infostr + "\n",
					"MERLIN Warnung",
					JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.ERROR_MESSAGE,
					null,
					ob,
					ob[0]);
			if (uebernahme < 1)
				return true;// Einlesen abbrechen
		}
		AdressListe adrlst = new AdressListe(
				turnierfenster.mer,namdat,true);
		// Sortierliste der Namen:
		Collator geCollator = Collator.getInstance(Locale.GERMANY);
		// SECONDARY strength ignores case differences but still separates accented letters.
		geCollator.setStrength(Collator.SECONDARY);
		Vector<String>listdata= new Vector<String>();
		// Feld mit den Indizes der Namen
		int changerndbv[] = new int[adrlst.namen.size()];
		if (adrlst.namen.size() > 0) {
			for (int m = 0; m < adrlst.namen.size(); m++) {
				adrlst.namen.elementAt(m);
				Adressenneu adr=	(Adressenneu)adrlst.namen.elementAt(m);
				String st = adr.name + ", " + adr.vorname;
				i = 0;
				String test = "";
				if (i < listdata.size())
					test = listdata.elementAt(i);
				// Suche ersten Eintrag, vor dem einsortiert wird
				while (geCollator.compare(st, test) >= 0 && i < listdata.size()) {
					i++;
					if (i < listdata.size())
						test = listdata.elementAt(i);
				}
				int k;
				for (k = listdata.size() - 1; k >= i; k--) {
					changerndbv[k + 1] = changerndbv[k];
				}
				changerndbv[i] = m;
				// an Position i einfügen
				listdata.insertElementAt(st, i);				
			}
		}
		// Only the index array is needed from here on.
		listdata=null;
		// Parameter einlesen
		boolean vornameflag = turnierfenster.mer.namenmodus1; // Vorname einsetzen
		boolean anredeflag = turnierfenster.mer.namenmodus0;
		boolean bemerkungenflag=turnierfenster.mer.namenmodus2;
		// namenmodust[3] makes the tournament's own name settings override the global ones.
		if (turnierfenster.namenmodust[3]) {
			vornameflag = turnierfenster.namenmodust[1]; // Vorname einsetzen
			anredeflag = turnierfenster.namenmodust[0];
			bemerkungenflag =turnierfenster.namenmodust[2];
		}
		int anzan = 0; // Anzahl neu eingelesener Namen
		try {
			String url = "";
			File dirfile = new File(mer.home + "/bridgemate/" + speicherort);
			boolean oex=dirfile.exists();
			// Uses the speicherort folder if it exists, else the top-level bridgemate folder.
			if (oex)
				// Dateiname
				url = "/bridgemate/" + speicherort + "/BMPNums.txt";
			else
				url = "/bridgemate/BMPNums.txt";
			File bmin = new File(mer.home + url);
			if (!bmin.exists())
				return false;
			FileReader filein = new FileReader(bmin);
			try (BufferedReader in = new BufferedReader(filein)) {
				String instr = "";
				int zeile = 0;
				String suchi=".";
				int []findi=new int[2];
				do {
					instr = in.readLine();
					zeile++;
					boolean dirty1=false;
					if (instr != null) {
						try {
							// Spielernummern zeilenweise lesen
							String eingelesen[] = instr.split(",", -1);
							tischreihe = Integer.parseInt(eingelesen[0]);
							tischnr = Integer.parseInt(eingelesen[1]);
							himmel = -1;
							if (eingelesen[2].indexOf("N") >= 0)
								himmel = 0;
							else if (eingelesen[2].indexOf("E") >= 0)
								himmel = 1;
							else if (eingelesen[2].indexOf("S") >= 0)
								himmel = 2;
							else if (eingelesen[2].indexOf("W") >= 0)
								himmel = 3;
							int spnr = 0;
							String helpstra[] = eingelesen[3].split("\"");
							String remark = "";
							if (helpstra.length > 1) {
								remark = helpstra[1].trim();
							}
							// Number "0" and numbers not in the address list give spnr -1, and the
							// line is skipped.
							if (remark.equals("0"))
								spnr = -1;
							else {
								spnr = adrlst.mnummer.indexOf(remark);
							}
							int klnr = -1;
							if (spnr >= 0) {
								// suche richtigen Bridgemate
								suchi = tischreihe + "." + tischnr;
								int suchindex =tischbm.indexOf(suchi);
								if (suchindex>=0){
									findi = tischmerlin.elementAt(suchindex);
								} else {
									continue;
								}
								int tischnrh = findi[1];
								int trmerlin = findi[0];
								klnr = findi[2];
								KlasseNeu3 klasseh = turnierfenster.klasse
										.elementAt(klnr
												- turnier.minKlasse);
								PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang
										.elementAt(durch);
								Vector helpvector=(Vector)pd.tische.elementAt(trmerlin);
								Object[] dat = (Object[]) helpvector.elementAt(tischnrh);
								Vector tisch = (Vector) dat[1];
								Tischbelegung tb = (Tischbelegung) tisch.elementAt(0);
								int nr = 0;
								// N and S read tb.nord, E and W tb.ost.
								if (himmel % 2 == 0)
									nr = tb.nord;
								else
									nr = tb.ost;
								if (turnierfenster.turnier.art
										.equals("Individual")) {
									if (himmel == 2) {
										nr = tb.sued;
										himmel = 0;
									} else if (himmel == 3) {
										nr = tb.west;
										himmel = 1;
									}
								} else {
									// Pairs: N→2, E→3, S→0, W→1, so himmel/2 puts N and E into
									// slot 1, S and W into slot 0.
									himmel = (himmel + 2) % 4;
								}
								// nr packs two indexes: 305 means namen[3], entry 5.
								Vector h = (Vector) klasseh.namen.elementAt(nr / 100);
				// Feld mit den Namen
								NameListeNeu nl = (NameListeNeu) h
										.elementAt(nr % 100);
								if (spnr < adrlst.namen.size()) {
									Adressenneu2 adr = (Adressenneu2) adrlst.namen.elementAt(spnr);
									String st="";
									if (anredeflag)
										st += adr.anrede + " ";
									if (adr.titel.length() > 0)
										st += adr.titel + " ";
									if (vornameflag)
										st += adr.vorname + " "
												+ adr.name;
									else {
			// Nachname allein; bei Verwechslungsgefahr mit den Nachbarn
			// in der Sortierung mit Initial oder vollem Vornamen
										if (adrlst.namen.size()>1){
											String stt1 = "";
											String stt2 = "";
											String stt12 = "";
											String stt22 = "";
											int kk = 0;
											// such index des derzeitigen Namens
											for (kk = 0; kk < changerndbv.length
											&& changerndbv[kk] != spnr; kk++);
											if (kk > 0) {
											Adressenneu adrt1=(Adressenneu)adrlst.namen.elementAt(changerndbv[kk-1]);
												if (anredeflag)
													stt1 = adrt1.anrede + " ";
												if (adrt1.titel.length() > 0) {
													if (adrt1.vorname.length() > 0)
														stt12 = stt1
														+ adrt1.titel + " "
														+ adrt1.vorname
														.substring(0, 1)
														+ ". " + adrt1.name;
													else
														stt12 = stt1
														+ adrt1.titel + " "
														+ adrt1.name;
													stt1= stt1+adrt1.titel + " "
													+ adrt1.name;
													// Eintrag v-1
												} else {
													if (adrt1.vorname.length() > 0)
														stt12 = stt1
														+ adrt1.vorname
														.substring(0, 1)
														+ ". " + adrt1.name;
													else
														stt12 = stt1
														+ adrt1.name;
													stt1= stt1+adrt1.name;
													// Eintrag v-1
												}
												
											}
											if (kk < changerndbv.length - 1) {
											Adressenneu adrt2=(Adressenneu)adrlst.namen.elementAt(changerndbv[kk+1]);
												if (anredeflag)
													stt2 = adrt2.anrede + " ";
												if (adrt2.titel.length() > 0) {
													if (adrt2.vorname.length() > 0)
														stt22 = stt22
														+ stt2 + adrt2.titel + " "
														+ adrt2.vorname
														.substring(0, 1)
														+ ". " + adrt2.name;
													else
														stt22 = stt2
														+ adrt2.titel + " "
														+ adrt2.name;
													stt2= stt2+adrt2.titel + " "
													+ adrt2.name;
													// Eintrag v+1
												} else {
													if (adrt2.vorname.length() > 0)
														stt22 = stt2
														+ adrt2.vorname
														.substring(0, 1)
														+ ". " + adrt2.name;
													else
														stt22 = stt2
														+ adrt2.name;
													stt2=stt2+adrt2.name;
													// Eintrag v+1
												}												
												
											}
											String stv = st + adr.name;
											if ((stv.equals(stt1) || stv
													.equals(stt2))
													&& adr.vorname.length() > 0) {
												stv = st
												+ adr.vorname
												.substring(0, 1)
												+ ". " + adr.name;
												if ( (turnierfenster.mer.merlinVor.naueber == 1)
														|| (stv.equals(stt12) ||
																stv.equals(stt22))){
													// nicht zulässig zwei gleiche einfache Namen
													st += adr.vorname + " "
													+ adr.name;
												}else {
													st += adr.vorname.substring(0, 1)
													+ ". " + adr.name;
												}												
											} else
												st += adr.name;										
										}else
											st += adr.name;									
									}									
									int pindex=0;
									int testi=0;
									if (adr.cpsammler) testi=1;
									if (adr.aufstieg) testi|=2;
									// Example: index 42, status 3, both flags set gives
									// (42*10+3)*10+3 = 4233.
									pindex=(adr.index*10+adr.status)*10+testi;
									// Writes when overwriting or when the slot is empty; only a
									// changed pindex counts as newly read.
									if ((uebernahme < 2)
											|| (nl.spielername[himmel / 2].length() == 0)) {
										if (pindex!=nl.index[himmel / 2]) anzan++;
										nl.index[himmel / 2]=pindex;
										nl.spielername[himmel / 2] = st;
										dirtyrnmr=true;
									}
								}
							}
						} catch (Exception ee) {
							error=true;
						}
					}
				} while (instr != null);
			}
			// The input is renamed to <helpdat>_nam.txt, or deleted if renaming fails, so it is
			// never read twice.
			File testf2=new File(mer.home
					+ "/bridgemate/" + speicherort
					+"/"+helpdat+"_nam.txt");
			if (testf2.exists())						 
				testf2.delete();
			if (!bmin.renameTo(testf2))
				bmin.delete();
		} catch (Exception ioe) {
			error=true;
		}
		// Sets the flags of every class, also to false when nothing was written.
		for ( i = turnier.minKlasse; i <= turnier.maxKlasse; i++) {
			turnierfenster.dirty[i] = dirtyrnmr;
		}
		turnierfenster.scoredirty = dirtyrnmr;
		if (!error) retb=true;
		JOptionPane.showMessageDialog(
				null,
				"Es wurden "
				+ anzan + " Namen neu eingelesen",
				"Merlin - Information",
				JOptionPane.INFORMATION_MESSAGE);
		return retb;
	}
	
	
	
	/**
	 * Returns false if reading the saved layout, the database or any single row failed; returns
	 * true when the user cancels or everything was read.
	 */
	public boolean readnamentmnr() {
		boolean retb=false;
		boolean einmodus=true;
		boolean error=false;
		boolean dirtyhelp=false;
		int uebernahme=0;
		zulesendeklassen=new Vector();
		int aktsessionh[]=new int[28];
		String position[]= {"Süd","Nord","West","Ost"};
		
		
		try {
			File inf=new File(mer.home+"/bridgemate/data/"+database+".bm");
			FileInputStream filein=new FileInputStream(inf);
			ObjectInputStream in=new ObjectInputStream(filein);
			
			// Objects must be read in exactly the order they were written. Any failure is
			// swallowed and leaves the fields read so far in place and the rest unchanged.
			zulesendeklassen=(Vector)in.readObject();
			indexes=(int[])in.readObject();
			tischfarbe=(String[])in.readObject();
			bdshifttisch=(int[][][][])in.readObject();
			tischindex=(Vector[][])in.readObject();
			
			zumatrix=(int[])in.readObject();
			startreiheklasse=(int[])in.readObject();
			aktsessionh=(int[])in.readObject();
			tischneu=(Vector<Integer>)in.readObject();
			tischzu=(Vector<int[]>)in.readObject();
			sendbdlive=(boolean[][])in.readObject();
			tischbm=(Vector<String>)in.readObject();
			tischmerlin=(Vector<int[]>)in.readObject();
			
		} catch(Exception e) {}
		
		// An empty date string falls back to the global name file and marks the tournament as
		// changed, so the link is kept from now on.
		String namdat=turnierfenster.turnier.datumstring;
		if(namdat.isEmpty()) {
			namdat=turnierfenster.mer.namendatei;
			turnierfenster.turnier.datumstring=turnierfenster.mer.namendatei;
			turnierfenster.dirtyturnier=true;
		}
		if(!(new File("namen/"+namdat)).exists()) {
			JOptionPane.showMessageDialog(null,"Die zugeordnete Namendatei "+
					namdat+" ist nicht vorhandenen.\n\n"+
					"Zum EInlesen wird die Namenliste "+turnierfenster.mer.namendatei+" verwendet.\n"+
					"Neu übernommene Namen werden als Gäste markiert", "MERLIN Warnung", JOptionPane.WARNING_MESSAGE);
			namdat=turnierfenster.mer.namendatei;
			einmodus=false;

		}

		// Bit 1 means some class already has names. Bit 2 means a class has namenstat set; such
		// classes are not scanned.
		for(int j=0;j<zulesendeklassen.size();++j) {
			Vector hv=(Vector)zulesendeklassen.elementAt(j);
			int klnr=(int)hv.elementAt(0);
			KlasseNeu3 klasseh=turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
			if(klasseh.namenstat) {
				uebernahme|=2;
				continue;
			}
			Vector vhelp1=(Vector)klasseh.namen.elementAt(0);
			for(int i=0;i<vhelp1.size();++i) {
				Vector vh=(Vector)vhelp1.elementAt(i);
				for(int ii=0;ii<vh.size();++ii) {
					TeamListeNeu2 nl=(TeamListeNeu2)vh.elementAt(ii);
					if(nl.teamnummer<=0)
						continue;
					// Each team has eight player slots.
					for(int ii2=0;ii2<8;++ii2) {
						if(nl.spielername[ii2].length()>0) {
							uebernahme|=1; //already some names in the list		
						}
					}
				}
			}
		}
		if(uebernahme>0) {
			String infostr="Es sind schon einige Namen eingegeben";
			Object[] ob=new Object[2];
			if((uebernahme&3)==2) {
				infostr="Es sind schon Namen für alle Spieler eingegeben!";
			}
			if((uebernahme&1)==1) {
				ob=new Object[3];
				ob[2]="Vorhandene Namen beibehalten";

			}
			ob[0]="Das Einlesen abbrechen";
			ob[1]="Alle Namen überschreiben";
			// From here the dialog's choice replaces the bit mask: 0 cancel, 1 overwrite, 2 keep
			// existing. Closing the dialog gives -1 and also cancels. If no names existed, it
			// stays 0 and everything is overwritten.
			uebernahme=JOptionPane.showOptionDialog(null,infostr+"\n",  "MERLIN Warnung", JOptionPane.OK_CANCEL_OPTION,JOptionPane.ERROR_MESSAGE,null, ob, ob[0]);
			if(uebernahme<1) {
				return true;
			}
		}

		AdressListe adrlst=new AdressListe(turnierfenster.mer,namdat,true);

		
		// Insertion sort by German collation. SECONDARY strength ignores case but not accents.
		// Equal keys go after existing ones, so the order is stable. changehelp[k] is the address
		// index of the k-th sorted name. For example, Meier then Bauer gives changehelp {1,0}.
		Collator geCollator = Collator.getInstance(Locale.GERMANY);
		geCollator.setStrength(Collator.SECONDARY);
		Vector<String> listdata=new Vector<String>();
		int []changehelp=new int[adrlst.namen.size()];
		if(adrlst.namen.size()>0) {
			for(int m=0;m<adrlst.namen.size();++m) {
				adrlst.namen.elementAt(m);
				Adressenneu adr=(Adressenneu)adrlst.namen.elementAt(m);
				String st=adr.name +" " + adr.anrede + ", " +adr.vorname;
				int i=0;
				String test="";
				if(i<listdata.size())
							test=listdata.elementAt(i);
				while((geCollator.compare(st, test) >= 0) && i<listdata.size()) {
					++i;
					if(i<listdata.size())
								test=listdata.elementAt(i);
				}
				for(int j=listdata.size()-1;j>=i;--j) {
					changehelp[j+1]=changehelp[j];
				}
				changehelp[i]=m;
					listdata.insertElementAt(st,i);
			}
		}
		listdata=null;
		boolean vornameflag=turnierfenster.mer.namenmodus1;
		boolean anredeflag=turnierfenster.mer.namenmodus0;
		boolean setinternational=turnierfenster.mer.namenmodus3;
		// Tournament-level name settings override the global ones only when namenmodust[3] is set.
		if(turnierfenster.namenmodust[3]) {
			vornameflag=turnierfenster.namenmodust[1];
			anredeflag=turnierfenster.namenmodust[0];
			setinternational=turnierfenster.namenmodust[4];
		}
		
		int anzan=0;
		try(Connection con2=DriverManager.getConnection("jdbc:ucanaccess://"+databasename+";singleconnection=true" )){
				// Create a statement using connection object
				Statement stat2a=con2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				
				String sql = "SELECT * FROM PlayerNumbers";
				ResultSet rs2a=stat2a.executeQuery(sql);

				int zeile0=0;
				String suchi=".";
				int []findi=new int[3];
				Vector<Object []> naein=new Vector<Object []>();
				while (rs2a.next()){
					++zeile0;
					boolean dirty1=false;
					try {
						int tischreihe=rs2a.getInt("Section");
						int tischnr=rs2a.getInt("Table");
						//Himmelsrichtung: 0=Süd, 1=Nord, 2=West, 3=Ost
						int himmel=-1;
						String dire=rs2a.getString("Direction");
						// Letters are tested N, E, S, W in that order. An unrecognised direction
						// leaves -1, which matches neither parity test below, so nothing is
						// written.
						if(dire.indexOf("N")>=0) {
							himmel=1;
						} else if(dire.indexOf("E")>=0) {
							himmel=3;
						} else if(dire.indexOf("S")>=0) {
							himmel=0;
						} else if(dire.indexOf("W")>=0) {
							himmel=2;
						}
						int spnr=-1;
						String dbvnrstr=rs2a.getString("Number");
						int dbvnr=0;
						try {
							dbvnr=Integer.parseInt(dbvnrstr);
						}catch(Exception eei) {
							dbvnr=0;
						}
						int klnr=-1;				
						
						// A zero or non-numeric member number counts as no player.
						if(dbvnr==0) {
							spnr=-1;
						} else
							spnr=adrlst.mnummer.indexOf(dbvnr+"");
						
						
						if(spnr>=0) {
							
							// The key is "section.table", for example "2.5". findi holds {Merlin
							// row, table index, class number}.
							suchi=tischreihe+"."+tischnr;
							int suchindex=tischbm.indexOf(suchi);
							if(suchindex>=0) {
								findi=tischmerlin.elementAt(suchindex);
							} else {
								continue;
							}
							int tischnrh=findi[1];
							int trmerlin=findi[0];

							klnr=findi[2];
							KlasseNeu3 klasseh=turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
							
							TeamDurchgangNeu4 td=(TeamDurchgangNeu4)klasseh.teamdurchgang.elementAt(durch);
								
							Vector helpvector=(Vector)td.tische.elementAt(trmerlin);
							
							Object[] dat=(Object[])helpvector.elementAt(tischnrh);
							
							Vector tisch=(Vector)dat[1];
							Tischbelegung tb=(Tischbelegung)tisch.elementAt(0);
							int nrh=0;
							// South/North take the N/S pair, West/East the E/W pair.
							if(himmel/2==0)
								nrh=tb.nord;
							else
								nrh=tb.ost;
							
							// nrh is team*100+pair. For example, 1203 with block 10 is block 1,
							// entry 2, pair 3. paarnr packs two slot indices as tens and units, so
							// 23 puts South/West in slot 2 and North/East in slot 3.
							int nr=nrh/100;
							Vector h=(Vector)((Vector)klasseh.namen.elementAt(0)).elementAt(nr/klasseh.block);
							TeamListeNeu2 nl=(TeamListeNeu2)h.elementAt(nr%klasseh.block);
							int pindexh=(int)nl.paarnr.elementAt(nrh%100-1);
							if(spnr<adrlst.namen.size()) {
									Adressenneu2 adr=(Adressenneu2)adrlst.namen.elementAt(spnr);
									String st="";
									if(setinternational) {
										st=adr.vorname+" "+adr.name.toUpperCase(Locale.ENGLISH);
									} else {
										
										if(anredeflag) {
											st+=adr.anrede+" ";
										}
										if(adr.titel.length()>0) {				
											st+=adr.titel+" ";
										}
										if(vornameflag) {
											st+=adr.vorname+" "+adr.name;
										} else {
											// The surname alone is used unless it equals a sorted
											// neighbour's name. Then an initial is added, or the
											// full first name if naueber is 1 or the initial form
											// also collides. With naueber of 2 or more, the
											// surname stays.
											if(adrlst.namen.size()>1) {

												String stt1="";
												String stt2="";
												String stt12="";
												String stt22="";
												int kk;
												for(kk=0;kk<changehelp.length;++kk) {
													if(changehelp[kk]==spnr)
														break;
												}
												if(kk>0) {
													Adressenneu adrt1=(Adressenneu)adrlst.namen.elementAt(changehelp[kk-1]);
												
													if(anredeflag) {
														stt1+=adrt1.anrede+" ";
													}
													if(adrt1.titel.length()>0) {
														if(adrt1.vorname.length()>0) {
															stt12=stt1+adrt1.titel+adrt1.vorname.substring(0,1)+". "+adrt1.name;
														} else {
															stt12=stt1+adrt1.titel+" "+adrt1.name;
														}														
														stt1+=adrt1.titel+" "+adrt1.name;
													} else {
														
														if(adrt1.vorname.length()>0) {
															stt12=stt1+adrt1.vorname.substring(0,1)+". "+adrt1.name;
														} else {
															stt12=stt1+adrt1.name;
														}
														stt1+=adrt1.name;													
													}
												}
												if(kk<changehelp.length-1){
													Adressenneu adrt2=(Adressenneu)adrlst.namen.elementAt(changehelp[kk+1]);
													if(anredeflag) {
														stt2+=adrt2.anrede+" ";
													}
													if(adrt2.titel.length()>0) {
														if(adrt2.vorname.length()>0) {												
															stt22+=stt2+adrt2.titel+adrt2.vorname.substring(0,1)+". "+adrt2.name;
														} else {
															stt22=stt2+adrt2.titel+" "+adrt2.name;
														}														
														stt2+=adrt2.titel+" "+adrt2.name;	
													} else {
														if(adrt2.vorname.length()>0) {
															stt22=stt2+adrt2.vorname.substring(0,1)+". "+adrt2.name;
														} else {
															stt22=stt2+adrt2.name;
														}
														stt2+=adrt2.name;	
													}
												}
												String stv=st+adr.name;
												if((stv.equals(stt1)||stv.equals(stt2)) && adr.vorname.length()>0 &&
														turnierfenster.mer.merlinVor.naueber<2) {
													 stv=st+adr.vorname.substring(0,1)+". "+adr.name;
													if(turnierfenster.mer.merlinVor.naueber!=1&&!stv.equals(stt12)&&!stv.equals(stt22)) {
														st+=adr.vorname.substring(0,1)+". "+adr.name;
													} else {
														st+=adr.vorname+" "+adr.name;
													}
												} else {
													st+=adr.name;
												}
											} else {
												st+=adr.name;
											}
										}
									}
								
									int pindex=0;
									int testi=0;
									if(adr.cpsammler)
										testi=1;
									if(adr.aufstieg)
										testi|=2;
									// Packs index, status and flags. For example, index 57, status
									// 2, cpsammler and aufstieg gives (57*10+2)*10+3 = 5723. A
									// name counts as new only when this value changes.
									pindex=(adr.index*10+adr.status)*10+testi;
									// Choice 2 (keep) fills only empty slots.
									if(himmel%2==0  && (uebernahme<2 || nl.spielername[pindexh/10].length()==0)) {
										if(nl.index[pindexh/10]!=pindex) {
											++anzan;
										}
										nl.index[pindexh/10]=pindex;
										nl.spielername[pindexh/10]=st;
										nl.mnr[pindexh/10]=dbvnr+"";
										// Names that are too long or that have umlauts when
										// replaceumlaut is set are also noted in bemerkungen[1] as
										// [BMn:...], cut to 18 characters. A short name from
										// extra(1) takes precedence.
										if(adrlst.bmkurz&&adr.extra.size()>1&&((String)adr.extra.elementAt(1)).length()>0) {
											st=(String)adr.extra.elementAt(1);
											nl.bemerkungen[1]+=" [BM"+(pindexh/10+1)+":"+st.substring(0,Math.min(18, st.length()))+"] ";
											
										} else if(st.length()>18 || (replaceumlaut && 
												(st.contains("ä")||st.contains("ü")||st.contains("ö")||
												st.contains("Ä")||st.contains("Ü")||st.contains("Ö")||st.contains("ß")))) {
											if(replaceumlaut) {
												st=st.replaceAll("ä", "ae");
												st=st.replaceAll("ü", "ue");
												st=st.replaceAll("ö", "oe");
												st=st.replaceAll("Ä", "Ae");
												st=st.replaceAll("Ü", "Ue");
												st=st.replaceAll("Ö", "Oe");
												st=st.replaceAll("ß", "ss");
											}
											nl.bemerkungen[1]+=" [BM"+(pindexh/10+1)+":"+st.substring(0,Math.min(18, st.length()))+"] ";
											
										}
										dirtyhelp=true;
									}
									if(himmel%2==1 && (uebernahme<2  || nl.spielername[pindexh%10].length()==0)) {
										if(nl.index[pindexh%10]!=pindex) {
											++anzan;
										}
										nl.index[pindexh%10]=pindex;
										nl.spielername[pindexh%10]=st;
										nl.mnr[pindexh%10]=dbvnr+"";
										if(adrlst.bmkurz&&adr.extra.size()>1&&((String)adr.extra.elementAt(1)).length()>0) {
											st=(String)adr.extra.elementAt(1);
											nl.bemerkungen[1]+=" [BM"+(pindexh%10+1)+":"+st.substring(0,Math.min(18, st.length()))+"] ";											
										}  else if(st.length()>18|| (replaceumlaut && (st.contains("ä")||st.contains("ü")||st.contains("ö")||
												st.contains("Ä")||st.contains("Ü")||st.contains("Ö")||st.contains("ß")))) {
											if(replaceumlaut) {
												st=st.replaceAll("ä", "ae");
												st=st.replaceAll("ü", "ue");
												st=st.replaceAll("ö", "oe");												
												st=st.replaceAll("Ä", "Ae");
												st=st.replaceAll("Ü", "Ue");	
												st=st.replaceAll("Ö", "Oe");
												st=st.replaceAll("ß", "ss");
											}
											nl.bemerkungen[1]+=" [BM"+(pindexh%10+1)+":"+st.substring(0,Math.min(18, st.length()))+"] ";
										
											
										}
										dirtyhelp=true;
									}
									// Single quotes would end the SQL string literal in the update
									// below.
									st=st.replaceAll("'", "`");
									String hstr=st.substring(0,Math.min(18, st.length()));
									
									
									Object[] obh=new Object[3];
									obh[0]=hstr;
									obh[1]=dbvnr;
									obh[2]=tischnr;
									naein.add(obh);
									
																
							}
							
						} 					
					} catch (Exception ee) {
						// A bad row is recorded, but the remaining rows are still processed.
						error=true;
						ee.printStackTrace();
					}
				}
				stat2a.close();
				Statement stmt3= con2.createStatement();
				for(int i=0;i<naein.size();++i) {
					Object[] obh=naein.elementAt(i);
					String updateString="UPDATE PlayerNumbers SET Name = '"+obh[0]+"', Updated = true, Processed = true WHERE [NUMBER] = '"+obh[1]+"' AND [Table] ="+obh[2];
					stmt3.executeUpdate(updateString);
					
				}
				stmt3.close();
			
		} catch (Exception ioe) {
			error=true;
		}
			// Overwrites every class's dirty flag. If no name was written, this clears the flags.
			for(int i=turnier.minKlasse;i<=turnier.maxKlasse;++i) {
				turnierfenster.dirty[i]=dirtyhelp;
			}
			turnierfenster.scoredirty=dirtyhelp;
			JOptionPane.showMessageDialog(null,"Es wurden "+anzan+" Namen neu eingelesen", "Merlin - Information", JOptionPane.INFORMATION_MESSAGE);
			if(!error)
				retb=true;
			return retb;

		}

    /**
     * Reads the saved lineups from the backup file, then assigns players segment by segment and
     * shows one status row per segment.
     */
    public void readlineupsave() {
        //Einlesen der Aufstellungen als Backup für das Neueinlesen über den Namensbutler

        final JInternalFrame itfr = new JInternalFrame("Sicherung der Spielernummern einlesen");

        JPanel panel = new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        panel.setLayout(gb);

        JLabel l1 = new JLabel(" Einlesen des eingesetzten Spieler aus den Sicherungsdateien ");
        l1.setFont(f1);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 3;
        gb.setConstraints(l1, c);
        panel.add(l1);

        // Lesen der internen Sicherungsdatei
        try {
            // The objects must be read in exactly the order and number they were written,
            // including the skipped entry, because each cast depends on its position in the
            // stream.
            File inf = new File(mer.home + "/bridgemate/data/" + database + ".bm");
            FileInputStream filein = new FileInputStream(inf);
            ObjectInputStream in = new ObjectInputStream(filein);
            zulesendeklassen = (Vector) in.readObject();
            indexes = (int[]) in.readObject();
            tischfarbe = (String[]) in.readObject();
            bdshifttisch = (int[][][][]) in.readObject();
            tischindex = (Vector[][]) in.readObject();
            zumatrix = (int[]) in.readObject();
            startreiheklasse = (int[]) in.readObject();
            // dieser Eintrag wird nicht benötigt und übersprungen
            in.readObject();
            tischneu = (Vector) in.readObject();
            tischzu = (Vector) in.readObject();
            sendbdlive = (boolean[][]) in.readObject();
            tischbm = (Vector) in.readObject();
            // Merlin-Daten lesen
            tischmerlin = (Vector) in.readObject();
        } catch (Exception ex) {

        }

        JLabel l2 = new JLabel("Segment");
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        c.insets = new Insets(5, 0, 5, 0);
        gb.setConstraints(l2, c);
        panel.add(l2);
        JLabel l3 = new JLabel("Einlesestatus");
        c.gridx = 1;
        c.gridy = 1;
        c.gridwidth = 1;
        gb.setConstraints(l3, c);
        panel.add(l3);
        JLabel l4 = new JLabel("Bemerkungen");
        c.gridx = 2;
        c.gridy = 1;
        c.gridwidth = 1;
        gb.setConstraints(l4, c);
        panel.add(l4);

        Vector hv;
        KlasseNeu3 klasseh;
        int klnr;
        int maxsegmente = 0;
        for (int j = 0; j < zulesendeklassen.size(); j++) {
            hv = (Vector) zulesendeklassen.elementAt(j);
            klnr = (Integer) hv.elementAt(0);
            // The class list starts at turnier.minKlasse, so class 5 with minKlasse 3 sits at
            // index 2.
            klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
            TeamDurchgangNeu6 td1 = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(durch);
            // The class with the most segments decides how many segment rows the window gets.
            maxsegmente = Math.max(maxsegmente, td1.anzsegmente);
        }

        // Index 0 is the "all segments" row and indexes 1 to maxsegmente are the single segments,
        // so three segments give four labels.
        final JLabel[] lsegstat = new JLabel[maxsegmente + 1];
        JLabel[] lsegbemerk = new JLabel[maxsegmente + 1];

        JLabel l5 = new JLabel("alle Segmente ");
        c.insets = new Insets(0, 0, 0, 0);
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 1;
        gb.setConstraints(l5, c);
        panel.add(l5);
        lsegstat[0] = new JLabel(new ImageIcon("images/pause.gif"));
        c.gridx = 1;
        c.gridy = 2;
        c.gridwidth = 1;
        gb.setConstraints(lsegstat[0], c);
        panel.add(lsegstat[0]);
        // Platzhaltertext, damit pack() die Breite der Spalte reserviert; wird danach geleert
        lsegbemerk[0] = new JLabel("F\u00fcr 199 Teams die Spieler nicht zugeordnet");
        lsegbemerk[0].setFont(f5);
        c.gridx = 2;
        c.gridy = 2;
        c.gridwidth = 1;
        gb.setConstraints(lsegbemerk[0], c);
        panel.add(lsegbemerk[0]);

        // With only one segment, the "all segments" row is the only one shown, and the array slots
        // above 0 stay unset.
        if (maxsegmente > 1) {
            for (int i = 1; i <= maxsegmente; i++) {
                JLabel lseg = new JLabel("Segment " + i);
                c.gridx = 0;
                c.gridy = 2 + i;
                c.gridwidth = 1;
                gb.setConstraints(lseg, c);
                panel.add(lseg);
                lsegstat[i] = new JLabel(new ImageIcon("images/pause.gif"));
                c.gridx = 1;
                c.gridy = 2 + i;
                c.gridwidth = 1;
                gb.setConstraints(lsegstat[i], c);
                panel.add(lsegstat[i]);
                lsegbemerk[i] = new JLabel("");
                lsegbemerk[i].setFont(f5);
                c.gridx = 2;
                c.gridy = 2 + i;
                c.gridwidth = 1;
                gb.setConstraints(lsegbemerk[i], c);
                panel.add(lsegbemerk[i]);
            }
        }

        Button buh = new Button();
        c.gridx = 0;
        // Segment rows end at 2 + maxsegmente, so the button sits below them. With three segments,
        // rows 3 to 5 are used and the button is in row 7.
        c.gridy = 4 + maxsegmente;
        c.gridwidth = 3;
        gb.setConstraints(buh.okbutton, c);
        panel.add(buh.okbutton);
        buh.okbutton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                itfr.setVisible(false);
                itfr.dispose();
            }
        });

        itfr.setContentPane(panel);
        itfr.pack();
        lsegbemerk[0].setText("");
        turnierfenster.desk.add(itfr);
        itfr.setVisible(true);

        int reti;
        // All classes share the same status rows, so a later class overwrites what an earlier one
        // showed for the same segment.
        for (int j = 0; j < zulesendeklassen.size(); j++) {
            hv = (Vector) zulesendeklassen.elementAt(j);
            klnr = (Integer) hv.elementAt(0);
            klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
            TeamDurchgangNeu6 td1 = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(durch);
            if (td1.anzsegmente == 1) {
                // A result of 0 means all players were read, a positive value counts the teams
                // left unassigned, and a negative one means no backup file was found.
                reti = readnamentbutleralt(0);
                if (reti == 0) {
                    lsegstat[0].setIcon(new ImageIcon("images/buttongruen.gif"));
                    lsegbemerk[0].setText("Alle Spieler eingelesen");
                } else if (reti > 0) {
                    lsegstat[0].setIcon(new ImageIcon("images/buttonrot.gif"));
                    lsegbemerk[0].setText("F\u00fcr " + reti + " Teams die Spieler nicht zugeordnet");
                } else {
                    lsegstat[0].setIcon(new ImageIcon("images/kill.gif"));
                    lsegbemerk[0].setText("Keine Sicherungsdatei gefunden");
                }

            } else if (td1.anzsegmente > 1) {
                // The loop includes both 0 and anzsegmente, so it also fills the "all segments"
                // row. Because anzsegmente never exceeds maxsegmente, i stays inside the label
                // arrays.
                for (int i = 0; i <= td1.anzsegmente; i++) {
                    reti = readnamentbutleralt(i);
                    if (reti == 0) {
                        lsegstat[i].setIcon(new ImageIcon("images/buttongruen.gif"));
                        lsegbemerk[i].setText("Alle Spieler eingelesen");
                    } else if (reti > 0) {
                        lsegstat[i].setIcon(new ImageIcon("images/buttonrot.gif"));
                        lsegbemerk[i].setText("F\u00fcr " + reti + " Teams die Spieler nicht zugeordnet");
                    } else {
                        lsegstat[i].setIcon(new ImageIcon("images/kill.gif"));
                        lsegbemerk[i].setText("Keine Sicherungsdatei gefunden");
                    }
                }
            }
        }
    }

// Namen aus Namendatei zuordnen
    public int readnamentbutleralt(int segh) {
        boolean einmodus = true;
        boolean error = false;
        boolean dirtyrntb = false;
        String helpdat = "";
        String[] position = {"Süd","Nord","West","Ost"};
        int anzan=0;
        Vector[] teamnrv = new Vector[zulesendeklassen.size()];
        Vector[] teambuv = new Vector[zulesendeklassen.size()];
        Vector[] changens = new Vector[zulesendeklassen.size()];
        Vector[] changetisch = new Vector[zulesendeklassen.size()];
        Vector<String> errorvector2 = new Vector<String>();
        Vector<String> warnvector = new Vector<String>();
        // Collects each team at every table of the relevant session and creates its int[7] record,
        // keyed by pair number / 100.
        for (int j = 0; j < zulesendeklassen.size(); j++) {
            Vector hv = (Vector) (zulesendeklassen.elementAt(j));
            int klnr = (Integer) hv.elementAt(0);
            teamnrv[j] = new Vector();
            teambuv[j] = new Vector();
            changens[j] = new Vector();
            changetisch[j] = new Vector();
            KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
            TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(durch);
            int trreihe = startreiheklasse[klnr];
            // segh counts from 1, and segh 0 uses the first session.
            int minsession = segh - 1;
            if (segh == 0) minsession = 0;
            for (int i = 0; i < td.tische.size(); i++) {
                Vector helpvector = (Vector) td.tische.elementAt(i);
                for (int k = 0; k < helpvector.size(); k++) {
                    Object[] dat = (Object[]) helpvector.elementAt(k);
                    Vector tisch = (Vector) dat[1];
                    Tischbelegung tb = null;
                    if (minsession < tisch.size()) {
                        tb = (Tischbelegung) tisch.elementAt(minsession);
                        // Only tables with both a N/S and an E/W entry are used.
                        if (tb.nord > 0 && tb.ost > 0) {
                            if (!teamnrv[j].contains(new Integer(tb.nord / 100))) {
                                teamnrv[j].add(new Integer(tb.nord / 100));
                                int obj[] = new int[7];
                                obj[0] = tb.nord;
                                teambuv[j].add(obj);
                            } else {
                                int obj[] = (int[]) teambuv[j].elementAt(teamnrv[j].indexOf(new Integer(tb.nord / 100)));
                                obj[0] = tb.nord;
                            }
                            if (!teamnrv[j].contains(new Integer(tb.ost / 100))) {
                                teamnrv[j].add(new Integer(tb.ost / 100));
                                int obj[] = new int[7];
                                obj[1] = tb.ost;
                                teambuv[j].add(obj);
                            } else {
                                int obj[] = (int[]) teambuv[j].elementAt(teamnrv[j].indexOf(new Integer(tb.ost / 100)));
                                obj[1] = tb.ost;
                            }
                        }
                    }
                }
            }
        }
        try {
            File bmin = null;
            if (segh > 0 ) {
                bmin = new File(mer.home + "/bridgemate/save/" + database + "_Seg" + segh + "_nam.txt");
            }
            else {
                bmin = new File(mer.home + "/bridgemate/save/" + database + "_nam.txt");
            }
           // Returns before anything is changed if the file is missing. The records built above
           // are discarded.
           if (bmin == null || !bmin.exists()) return -1;
            FileReader filein = new FileReader(bmin);
            BufferedReader in = new BufferedReader(filein);
            String instr = "";
            int zeile0 = 0;
            String suchi = ".";
            int[] findi = new int[3];
            do {
                instr = in.readLine();
                zeile0++;
                boolean dirty1 = false;
                if (instr != null) {
                    try {
                        // A limit of -1 keeps trailing empty fields, so the field indices stay
                        // fixed.
                        String[] eingelesen = instr.split(",", -1);
                        int tischreihe = Integer.parseInt(eingelesen[0]);
                        int tischnr = Integer.parseInt(eingelesen[1]);

                        int himmel = -1;
                        // Direction codes map to S=0, N=1, W=2, E=3, the same order as position[].
                        if (eingelesen[2].indexOf("N") >= 0) himmel = 1;
                        else if (eingelesen[2].indexOf("E") >= 0) himmel = 3;
                        else if (eingelesen[2].indexOf("S") >= 0) himmel = 0;
                        else if (eingelesen[2].indexOf("W") >= 0) himmel = 2;

                        int spnr = 0;
                        // The player code is the text between the first pair of double quotes in
                        // field 3. The last digit is the player and the rest is the team, so "123"
                        // means player 3 of team 12. A code ending in 0 leaves spnr 0 and the line
                        // is skipped.
                        String[] helpstra = eingelesen[3].split("\"");
                        String remark = "0";
                        if (helpstra.length > 1) remark = helpstra[1].trim();
                        if (remark.length() > 0) spnr = Integer.parseInt(remark);
                        spnr = spnr % 10;
                        // remark is parsed a second time here, so an empty quoted code throws and
                        // is reported by the catch below as a bad line.
                        int teamnr = Integer.parseInt(remark) / 10;
                        int klnr = -1;
                        int indexklasse=-1;
                        // The last class whose table-row list (element 5) contains this row wins.
                        for (int j = 0; j < zulesendeklassen.size(); j++) {
                            Vector hv = (Vector) (zulesendeklassen.elementAt(j));
                            if (((Vector) hv.elementAt(5)).contains(new Integer(tischreihe))) {
                                indexklasse=j;
                            }
                        }
                        if (spnr > 0) {
                            // tischbm holds "row.table" keys and is parallel to tischmerlin.
                            suchi = tischreihe + "." + tischnr;
                            int suchindex = tischbm.indexOf(suchi);
                            if (suchindex >= 0) {
                                findi = tischmerlin.elementAt(suchindex);
                            } else {
                                continue;
                            }
                            int tischnrh = findi[1];
                            int trmerlin = findi[0];
                            klnr = findi[2];
                            KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
                            TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(durch);
                            Vector helpvector = (Vector) td.tische.elementAt(trmerlin);
                            Object[] dat = (Object[]) helpvector.elementAt(tischnrh);
                            Vector tisch = (Vector) dat[1];
                            Tischdaten tischdat = (Tischdaten) dat[0];
                            Tischbelegung2 tb;
                            int minsession = segh - 1;
                            if (segh == 0) minsession = 0;
                            if (minsession < tisch.size()) {
                                tb = (Tischbelegung2) tisch.elementAt(minsession);
                                int nrh = 0;
                                int gegnr = 0;
                                // himmel 0 or 1 (S or N) reads the N/S side of the table.
                                if (himmel / 2 == 0) {
                                    nrh = tb.nord;
                                    gegnr = tb.ost;
                                } else {
                                    nrh = tb.ost;
                                    gegnr = tb.nord;
                                }
                                if (nrh / 100 == teamnr) {
                                    // teambuv entries are int[7]: [0] the team's N/S pair number,
                                    // [1] its E/W pair number, [2..5] player numbers for S, N, W,
                                    // E (index 2 + himmel), [6] the opponent's team number.
                                    int obj[] = (int[]) teambuv[indexklasse].elementAt(teamnrv[indexklasse].indexOf(new Integer(nrh / 100)));
                                    obj[2 + himmel] = spnr;
                                    obj[6] = gegnr / 100;
                                } else if (gegnr / 100 == teamnr) {
                                    int obj[] = (int[]) teambuv[indexklasse].elementAt(teamnrv[indexklasse].indexOf(new Integer(gegnr / 100)));
                                    if (obj[2 + himmel] == 0) {
                                        obj[2 + himmel] = spnr;
                                        obj[6] = nrh / 100;
                                        if (!changens[indexklasse].contains(new Integer(teamnr))) {
                                            int helpi = obj[0];
                                            obj[0] = obj[1];
                                            obj[1] = helpi;
                                            changens[indexklasse].add(new Integer(teamnr));
                                            if (td.tische.size() > 1)
                                                changetisch[indexklasse].add(" Tisch " + tischdat.nummer + " Tischreihe: " + tischdat.tischreihe + " " + tischdat.tischfarbe);
                                            else changetisch[indexklasse].add(" Tisch " + tischdat.nummer);
                                        }
                                    } else {
                                        // Row 1 is shown as 'A', row 2 as 'B', and so on.
                                        errorvector2.add("Tischreihe " + (char) (65 + tischreihe - 1) + " Tisch " + tischnr + ": Für Team " + teamnr + " wurde für " + position[himmel] + " eine zweite Spielernummer eingegeben");
                                    }
                                } else {
                                    errorvector2.add("Tischreihe " + (char) (65 + tischreihe - 1) + " Tisch " + tischnr + ": Es wurde eine nicht zu den beiden Teams am Tisch gehörende Spielernummer eingegeben");
                                }
                            }
                       }
                    } catch (Exception ee) {
                        // A bad line is reported and reading continues with the next line.
                        errorvector2.add("Fehler beim Nummerneinlesen: " + ee.getMessage());
                        ee.printStackTrace();
                        error = true;
                    }
                }
            } while (instr != null);
            in.close();
        } catch (Exception ioe) {
            errorvector2.add("IOError: " + ioe.getMessage());
            error = true;
        }
        int[]anzankl=new int[zulesendeklassen.size()];
        for (int j = 0; j < zulesendeklassen.size(); j++) {
            Vector hv = (Vector) (zulesendeklassen.elementAt(j));
            int klnr = (Integer) hv.elementAt(0);
            KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
            Vector teamnamen = (Vector) klasseh.namen.elementAt(0);
            Vector paarnamen = (Vector) klasseh.namen.elementAt(1);
            PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
            TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(durch);
            int segment = segh;
            anzankl[j]=0;
            if (segh == 0) segment = 1;
            for (int i = 0; i < teamnrv[j].size(); i++) {
                int teamnr = (Integer) teamnrv[j].elementAt(i);
                TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamen.elementAt(Math.abs(teamnr) / klasseh.block)).elementAt(Math.abs(teamnr) % klasseh.block);
                int spnr[] = (int[]) teambuv[j].elementAt(i);
                int paar1 = 0;
                int paar2 = 0;
                int paar1nr = 0;
                int paar2nr = 0;
                boolean teamok = true;
                // Any two equal non-zero player numbers make the whole team invalid.
                if ((spnr[2] > 0 && (spnr[2] == spnr[3] || spnr[2] == spnr[4] || spnr[2] == spnr[5])) ||
                        (spnr[3] > 0 && (spnr[3] == spnr[4] || spnr[3] == spnr[5])) ||
                        (spnr[4] > 0 && spnr[4] == spnr[5])) {
                    teamok = false;
                    errorvector2.add("Teamnummer " + teamnr + ": Es wurden mindestens zwei identische Spielernummern eingegeben.");
                }
                if (spnr[2] <= 8 && spnr[3] <= 8) {
                    if (spnr[2] > 0 && spnr[3] > 0) {
                        if (spnr[2] < spnr[3]) {
                            // Pair code is (lower player - 1) * 10 + (higher player - 1), so the
                            // order of N and S does not matter. Players 5 and 2 give 14. Only
                            // players 1 to 8 are accepted, so each digit stays 0 to 7.
                            paar1 = (spnr[2] - 1) * 10 + (spnr[3] - 1);
                        } else {
                            paar1 = (spnr[3] - 1) * 10 + (spnr[2] - 1);
                        }
                    } else {
                        teamok = false;
                        if (changens[j].contains(new Integer(teamnr)))
                            errorvector2.add("Teamnummer " + teamnr + ": spielt an" + (String) changetisch[j].elementAt(changens[j].indexOf(new Integer(teamnr))) + " auf der falschen Achse!");
                        else errorvector2.add("Teamnummer " + teamnr + ": Es wurde mindestens eine Spielernummer für das N/S-Paar nicht eingegeben.");
                    }
                } else {
                    teamok = false;
                    errorvector2.add("Teamnummer " + teamnr + ": Es wurde mindestens eine zu große Spielernummer (>8) für das N/S-Paar eingegeben.");
                }
                if (spnr[4] <= 8 && spnr[5] <= 8) {
                    if (spnr[4] > 0 && spnr[5] > 0) {
                        if (spnr[4] < spnr[5]) {
                            paar2 = (spnr[4] - 1) * 10 + spnr[5] - 1;
                        } else {
                            paar2 = (spnr[5] - 1) * 10 + spnr[4] - 1;
                        }
                    } else {
                        teamok = false;
                        if (changens[j].contains(new Integer(teamnr)))
                            errorvector2.add("Teamnummer " + teamnr + ": spielt an" + (String) changetisch[j].elementAt(changens[j].indexOf(new Integer(teamnr))) + " auf der falschen Achse!");
                        else errorvector2.add("Teamnummer " + teamnr + ": Es wurde mindestens eine Spielernummer für das O/W-Paar nicht eingegeben.");
                    }
                } else {
                    teamok = false;
                    errorvector2.add("Teamnummer " + teamnr + ": Es wurde mindestens eine zu große Spielernummer (>8) für das O/W-Paar eingegeben.");
                }
                if (teamok) {
                    if (!tl.paarnr.contains(new Integer(paar1))) tl.paarnr.add(new Integer(paar1));
                    if (!tl.paarnr.contains(new Integer(paar2))) tl.paarnr.add(new Integer(paar2));
                    // The pair number is teamnummer * 100 plus the 1-based position of the code in
                    // tl.paarnr. For team 7 with the code in second place, the result is 702.
                    // Codes are added only once, so a pair keeps its number across segments.
                    paar1nr = tl.teamnummer * 100 + tl.paarnr.indexOf(new Integer(paar1)) + 1;
                    paar2nr = tl.teamnummer * 100 + tl.paarnr.indexOf(new Integer(paar2)) + 1;
                    Vector v = (Vector) paarnamen.elementAt(tl.teamnummer);
                    for (int k = 0; k < v.size(); k++) {
                        // Entries of the old name class are converted in place, so the cast to
                        // NameListeNeu2 below holds.
                        if (v.elementAt(k).getClass().getName().equals("NameListeNeu")) {
                            NameListeNeu nlalt = (NameListeNeu) v.elementAt(k);
                            NameListeNeu2 nl = new NameListeNeu2(2);
                            nl = nl.konvertNamen(nlalt);
                            v.setElementAt(nl, k);
                        }
                    }
                    // Pads the pair list with empty entries so that the positions paarnr % 100
                    // exist.
                    for (int k = v.size(); k <= paar1nr % 100; k++) {
                        NameListeNeu2 nl = new NameListeNeu2(2);
                        v.add(nl);
                    }
                    for (int k = v.size(); k <= paar2nr % 100; k++) {
                        NameListeNeu2 nl = new NameListeNeu2(2);
                        v.add(nl);
                    }
                    NameListeNeu2 nl = (NameListeNeu2) v.elementAt(paar1nr % 100);
                    // Names are filled only into an entry that is still empty (nummer 0). An
                    // existing pair keeps its data.
                    if (nl.nummer == 0) {
                        nl.nummer = paar1nr;
                        nl.index[0] = tl.index[spnr[2] - 1];
                        nl.index[1] = tl.index[spnr[3] - 1];
                        nl.spielername[0] = tl.spielername[spnr[2] - 1];
                        nl.spielername[1] = tl.spielername[spnr[3] - 1];
                        // einzel and punkte get one default entry per round plus one, so that
                        // index durchgaenge exists.
                        for (int kkk = nl.einzel.size(); kkk < klasseh.durchgaenge + 1; kkk++) {
                            Vector v2 = new Vector();
                            Object[] pk2 = new Object[8];
                            for (int l = 0; l < 4; l++) pk2[l] = new Integer(0);
                            pk2[4] = "";
                            pk2[5] = new Integer(0);
                            pk2[6] = new Integer(1);
                            pk2[7] = new Integer(0);
                            v2.add(pk2);
                            nl.einzel.add(v2);
                        }
                        for (int kkk = nl.punkte.size(); kkk < klasseh.durchgaenge + 1; kkk++) {
                            Object[] pk = new Object[11];
                            for (int l = 0; l < 11; l++) pk[l] = new Integer(0);
                            nl.punkte.add(pk);
                        }
                    }
                    nl = (NameListeNeu2) v.elementAt(paar2nr % 100);
                    if (nl.nummer == 0) {
                        nl.nummer = paar2nr;
                        nl.index[0] = tl.index[spnr[4] - 1];
                        nl.index[1] = tl.index[spnr[5] - 1];
                        nl.spielername[0] = tl.spielername[spnr[4] - 1];
                        nl.spielername[1] = tl.spielername[spnr[5] - 1];
                        for (int kkk = nl.punkte.size(); kkk < klasseh.durchgaenge + 1; kkk++) {
                            Object[] pk = new Object[11];
                            for (int l = 0; l < 11; l++) pk[l] = new Integer(0);
                            nl.punkte.add(pk);
                        }
                        for (int kkk = nl.einzel.size(); kkk < klasseh.durchgaenge + 1; kkk++) {
                            Vector v2 = new Vector();
                            Object[] pk2 = new Object[8];
                            for (int l = 0; l < 4; l++) pk2[l] = new Integer(0);
                            pk2[4] = "";
                            pk2[5] = new Integer(0);
                            pk2[6] = new Integer(1);
                            pk2[7] = new Integer(0);
                            v2.add(pk2);
                            nl.einzel.add(v2);
                        }
                    }
                    // This runs only when the team was entered on the opposite axis. It collects
                    // the boards played in this segment between two teams that are both marked as
                    // wrong-axis. The board index is boardsatz * anzboards + offset, plus zusatz -
                    // 1 for an extra board.
                    if (changens[j].contains(new Integer(tl.teamnummer))) {
                        int anzbdchange = 0;
                        int gegnr = 0;
                        Vector bdtv = new Vector();
                        for (int jj = 0; jj < td.tische.size(); jj++) {
                            Vector helpvector = (Vector) td.tische.elementAt(jj);
                            for (int k = 0; k < helpvector.size(); k++) {
                                Object[] dat = (Object[]) helpvector.elementAt(k);
                                Vector tisch = (Vector) dat[1];
                                Tischbelegung2 anb = (Tischbelegung2) tisch.elementAt(segment - 1);
                                if ((anb.nord / 100 == tl.teamnummer && changens[j].contains(new Integer(anb.ost / 100)))
                                        || (anb.ost / 100 == tl.teamnummer && changens[j].contains(new Integer(anb.nord / 100)))) {
                                    for (int ll = 0; ll < anb.anzboards; ll++) {
                                        if (!bdtv.contains(new Integer(anb.boardsatz * anb.anzboards + ll)))
                                            bdtv.add(new Integer(anb.boardsatz * anb.anzboards + ll));
                                    }
                                    if (anb.zusatz > 0) {
                                        if (!bdtv.contains(new Integer(anb.zusatz - 1)))
                                             bdtv.add(new Integer(anb.zusatz - 1));
                                    }
                                }
                            }
                        }
                        for (int kk=0;kk<bdtv.size();kk++) {
                            int bdnrh=(Integer)bdtv.elementAt(kk);
                            Vector board = (Vector) pd.boards.elementAt(bdnrh);
                            // Element 0 of a board is skipped. Entries from index 1 on are the
                            // table results.
                            for (int ll = 1; ll < board.size(); ll++) {
                                Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(ll);
                                if (an.nord / 100 == tl.teamnummer && changens[j].contains(new Integer(an.ost / 100))) {
                                    gegnr = an.ost / 100;
                                    int helpi = an.nord;
                                    an.nord = an.ost;
                                    an.ost = helpi;
                                    anzbdchange++;
                                } else if (an.ost / 100 == tl.teamnummer && changens[j].contains(new Integer(an.nord / 100))) {
                                    int helpi = an.nord;
                                    gegnr = an.nord / 100;
                                    an.nord = an.ost;
                                    an.ost = helpi;
                                    anzbdchange++;
                                }
                            }
                        }
                        if (gegnr > 0) {
                            warnvector.add("Die Teams " + tl.teamnummer + " und " + gegnr + " spielen an beiden Tischen auf den falschen Achsen, die Boardzettel und die Tischbelegung werden angepasst");
                            Vector board = null;
                            Boardzettelanschrift an = null;
                            // Both teams are cleared from the wrong-axis list only if every
                            // collected board had exactly two entries swapped, one per table. For
                            // example, 8 boards must give 16 swaps. Otherwise the wrong-axis
                            // message appears again on later checks.
                            if (anzbdchange > 0 && anzbdchange == bdtv.size() * 2) {
                                // The changetisch entry must be removed before the team leaves
                                // changens, because its position is looked up in changens. The two
                                // vectors stay parallel.
                                changetisch[j].remove(changens[j].indexOf(new Integer(teamnr)));
                                changens[j].remove(new Integer(teamnr));
                                changetisch[j].remove(changens[j].indexOf(new Integer(gegnr)));
                                changens[j].remove(new Integer(gegnr));
                                for (int jj = 0; jj < td.tische.size(); jj++) {
                                    Vector helpvector = (Vector) td.tische.elementAt(jj);
                                    for (int k = 0; k < helpvector.size(); k++) {
                                        Object[] dat = (Object[]) helpvector.elementAt(k);
                                        Vector tisch = (Vector) dat[1];
                                        Tischbelegung anb = (Tischbelegung) tisch.elementAt(segment - 1);
                                        if (anb.nord / 100 == tl.teamnummer && anb.ost / 100 == gegnr) {
                                            int helpi = anb.nord;
                                            anb.nord = anb.ost;
                                            anb.ost = helpi;
                                        } else if (anb.ost / 100 == tl.teamnummer && anb.nord / 100 == gegnr) {
                                            int helpi = anb.nord;
                                            anb.nord = anb.ost;
                                            anb.ost = helpi;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Boards are split evenly across segments. With 24 boards, 3 segments and
                    // segment 2, boards 8 to 15 are renumbered. segh 0 covers everything from
                    // board 0 to the end.
                    int ende = pd.boards.size();
                    if (segh > 0) {
                        ende = (pd.boards.size() / td.anzsegmente) * segment;
                    }
                    for (int kk = (pd.boards.size() / td.anzsegmente) * (segment - 1); kk < ende; kk++) {
                        Vector board = (Vector) pd.boards.elementAt(kk);
                        for (int ll = 1; ll < board.size(); ll++) {
                            Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(ll);
                            // spnr[0] and spnr[1] still hold the table's N/S and E/W numbers from
                            // the session data. They are replaced here by the real pair numbers.
                            // else-if stops a value changed by the first test from being matched
                            // again.
                            if (an.nord == spnr[0]) an.nord = paar1nr;
                            else if (an.nord == spnr[1]) an.nord = paar2nr;
                            if (an.ost == spnr[0]) an.ost = paar1nr;
                            else if (an.ost == spnr[1]) an.ost = paar2nr;
                        }
                    }
                    for (int jj = 0; jj < td.tische.size(); jj++) {
                        Vector helpvector = (Vector) td.tische.elementAt(jj);
                        for (int k = 0; k < helpvector.size(); k++) {
                            Object[] dat = (Object[]) helpvector.elementAt(k);
                            Vector tisch = (Vector) dat[1];
                            ende = tisch.size();
                            if (segh > 0) {
                                ende = segment;
                            }
                            // With segh > 0 only this segment's session is changed. With segh 0
                            // every session from the first on is changed.
                            for (int l = segment - 1; l < ende; l++) {
                                Tischbelegung anb = (Tischbelegung) tisch.elementAt(l);
                                if (anb.nord == spnr[0]) anb.nord = paar1nr;
                                else if (anb.nord == spnr[1]) anb.nord = paar2nr;
                                if (anb.ost == spnr[1]) anb.ost = paar2nr;
                                else if (anb.ost == spnr[0]) anb.ost = paar1nr;
                            }
                        }
                    }
                }
                else {
                    // Invalid teams are counted for the return value and for this class.
                    anzan++;
                    anzankl[j]++;
                }
            }
            for (int i = 0; i < td.kaempfe.size(); i++) {
                KampfNeu4 ergt = (KampfNeu4) td.kaempfe.elementAt(i);
                TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamen.elementAt(Math.abs(ergt.home) / klasseh.block)).elementAt(Math.abs(ergt.home) % klasseh.block);
                TeamListeNeu2 tl2 = (TeamListeNeu2) ((Vector) teamnamen.elementAt(Math.abs(ergt.gast) / klasseh.block)).elementAt(Math.abs(ergt.gast) % klasseh.block);

                int maxrd = ((Vector) ((Object[]) ((Vector) td.tische.elementAt(0)).elementAt(0))[1]).size();
                maxrd = td.anzsegmente;
                // spielersegment is kept at exactly one Object[10] per segment. [0] and [1] are
                // -1, and [2..9] default to player indices 0,1,2,3,0,1,2,3.
                for (int seg = ergt.spielersegment.size(); seg < maxrd; seg++) {
                    Object[] ob = new Object[10];
                    ob[0] = new Integer(-1);
                    ob[1] = new Integer(-1);
                    for (int kk = 2; kk < 10; kk++) ob[kk] = new Integer((kk - 2) % 4);
                    ergt.spielersegment.add(ob);
                }
                for (int seg = ergt.spielersegment.size() - 1; seg >= maxrd; seg--) {
                    ergt.spielersegment.removeElementAt(seg);
                }

                int endealt = 0;
                for (int jj = 0; jj < td.tische.size(); jj++) {
                    Vector helpvector = (Vector) td.tische.elementAt(jj);
                    endealt = ((Vector) ((Object[]) helpvector.elementAt(0))[1]).size();
                    for (int k = 0; k < helpvector.size(); k++) {
                        Object[] dat = (Object[]) helpvector.elementAt(k);
                        Vector tisch = (Vector) dat[1];
                        int ende = tisch.size();
                        if (segh > 0) {
                            ende = segment;
                        }
                        for (int l = segment - 1; l < ende; l++) {
                            Tischbelegung an = (Tischbelegung) tisch.elementAt(l);
                            // Home team on N/S: home N/S players go to [2],[3] and guest E/W
                            // players to [8],[9]. The pair code is split back into its two
                            // zero-based player indices, so 14 gives 1 and 4.
                            if (an.nord / 100 == ergt.home && an.ost / 100 == ergt.gast) {
                                Object[] ob;
                                // A session index past the end of spielersegment falls back to the
                                // entry at l / 2, or else to the first entry.
                                if (l >= ergt.spielersegment.size()) {
                                    if (l / 2 < ergt.spielersegment.size()) {
                                        ob = (Object[]) ergt.spielersegment.elementAt(l / 2);
                                    } else {
                                        ob = (Object[]) ergt.spielersegment.elementAt(0);
                                    }
                                } else {
                                    ob = (Object[]) ergt.spielersegment.elementAt(l);
                                }
                                // nord % 100 - 1 turns the pair number back into its position in
                                // tl.paarnr, and so into its pair code.
                                int spn = (Integer) tl.paarnr.elementAt(an.nord % 100 - 1);
                                ob[2] = new Integer(spn / 10);
                                ob[3] = new Integer(spn % 10);
                                int spo = (Integer) tl2.paarnr.elementAt(an.ost % 100 - 1);
                                ob[8] = new Integer(spo / 10);
                                ob[9] = new Integer(spo % 10);
                            }
                            // Home team on E/W: home players go to [4],[5] and guest N/S players
                            // to [6],[7].
                            if (an.nord / 100 == ergt.gast && an.ost / 100 == ergt.home) {
                                Object[] ob;
                                if (l >= ergt.spielersegment.size()) {
                                    if (l / 2 < ergt.spielersegment.size()) {
                                        ob = (Object[]) ergt.spielersegment.elementAt(l / 2);
                                    } else {
                                        ob = (Object[]) ergt.spielersegment.elementAt(0);
                                    }
                                } else {
                                    ob = (Object[]) ergt.spielersegment.elementAt(l);
                                }
                                int spn = (Integer) tl.paarnr.elementAt(an.ost % 100 - 1);
                                ob[4] = new Integer(spn / 10);
                                ob[5] = new Integer(spn % 10);
                                int spo = (Integer) tl2.paarnr.elementAt(an.nord % 100 - 1);
                                ob[6] = new Integer(spo / 10);
                                ob[7] = new Integer(spo % 10);
                            }
                        }
                    }
                }
                // Line-ups are summed only after the last segment. A player index used in at least
                // half the segments counts as a regular player, for example 2 of 4. Other players
                // who appeared go to the second list. Each list holds at most 6 entries, and -1
                // marks an unused slot.
                if (segment == td.anzsegmente) {
                    int einsatz[] = new int[8];
                    for (int jj = 0; jj < ergt.spielersegment.size(); jj++) {
                        Object[] ob = (Object[]) ergt.spielersegment.elementAt(jj);
                        einsatz[((Integer) ob[2]).intValue()]++;
                        einsatz[((Integer) ob[3]).intValue()]++;
                        einsatz[((Integer) ob[4]).intValue()]++;
                        einsatz[((Integer) ob[5]).intValue()]++;
                    }
                    int indxh = 0;
                    int indxh2 = 0;
                    for (int i1 = 0; i1 < 6; i1++) {
                        ergt.spielerh[i1] = -1;
                        ergt.spielerh2[i1] = -1;
                    }
                    for (int i1 = 0; i1 < 8; i1++) {
                        if (einsatz[i1] >= td.anzsegmente / 2.0f) {
                            ergt.spielerh[indxh] = i1;
                            indxh++;
                        } else if (einsatz[i1] > 0) {
                            ergt.spielerh2[indxh2] = i1;
                            indxh2++;
                        }
                    }
                    einsatz = new int[8];
                    for (int jj = 0; jj < ergt.spielersegment.size(); jj++) {
                        Object[] ob = (Object[]) ergt.spielersegment.elementAt(jj);
                        einsatz[((Integer) ob[6]).intValue()]++;
                        einsatz[((Integer) ob[7]).intValue()]++;
                        einsatz[((Integer) ob[8]).intValue()]++;
                        einsatz[((Integer) ob[9]).intValue()]++;
                    }
                    indxh = 0;
                    indxh2 = 0;
                    for (int i1 = 0; i1 < 6; i1++) {
                        ergt.spielerg[i1] = -1;
                        ergt.spielerg2[i1] = -1;
                    }
                    for (int i1 = 0; i1 < 8; i1++) {
                        if (einsatz[i1] >= td.anzsegmente / 2.0f) {
                            ergt.spielerg[indxh] = i1;
                            indxh++;
                        } else if (einsatz[i1] > 0) {
                            ergt.spielerg2[indxh2] = i1;
                            indxh2++;
                        }
                    }
                }
            }
            // Live names are shown only if every team in the class was complete.
            if (anzankl[j]>0) {
               td.shownamenlive = false;
            }
            else {
                td.shownamenlive=true;
            }
        }
        // dirtyrntb is never set in this method, so these flags are always cleared.
        for (int i = turnier.minKlasse; i <= turnier.maxKlasse; i++) {
            turnierfenster.dirty[i] =dirtyrntb;
        }
        turnierfenster.scoredirty = dirtyrntb;
        // Set even when lines failed, so callers see that names were read.
        namenchanged=true;
        return anzan;
    }
  
  /**
   * Panel with one rectangle per class in anzeigefeld, each holding table rows of height balkh and
   * board columns anzpx pixels wide. Pressing a cell pops up that table's class, row, table,
   * round, board number and the seated pairs, teams or players. Its anzrunden, anzbd, tischzu and
   * tischfarbe shadow the outer fields of the same names.
   *
   * Panel that draws one block per listed class: a row per table and a box per board and round,
   * coloured by entry state.
   */
  class StatCanvas extends JPanel {
    int anztische;
    int[] anzrunden;
    int[] anzbd;
    int maxrunden;
    int maxbd;
    int maxh;
    int anzpx = 6;
    int balkw;
    int balkh;
    int tischzu[][];
    int bdnr[][];
    int pnr[][][];
    JPopupMenu popup;
    int[] lastrd;
    Rectangle[] anzeigefeld;
    String[] tischfarbe;
    int[][] anzbdplus;
    int maxbdanzeige;
    Tischbelegung4[][] tb;
    
    
    StatCanvas() {
      setOpaque(false);
      addMouseListener(new MouseAdapter() {
        public void mouseReleased (MouseEvent me) {
          // Releasing the button hides the popup again, so it is only visible while the mouse is
          // held down.
          if (popup != null) {
            popup.setVisible(false);
            popup = null;
          }
        }
        public void mousePressed (MouseEvent me) {
          int helpx = me.getX();
          int helpy = me.getY();
          int rd = -1;
          int bd = 0;
          int ti = -1;
          // Erst klassenzuordnung, dann Zeilenzuordnung, dann Rundenzuordnung
          for (int i = 0; i < zulesendeklassen.size(); i++) {
            // Klasse
            if (anzeigefeld[i].contains(helpx,helpy)) {
              System.out.print("Klasse "+i);
              // The horizontal offset inside the class field is turned into a column index. For
              // example, with anzpx 6, an offset of 25 gives column 4.
              int hi = helpx - (int) anzeigefeld[i].getX();
              int helpi = hi/anzpx;
              System.out.println("Board "+helpi);
              // Lokalisieren der Runde
              for (int ii=anzrunden[i]-1;ii>=0;ii--) {
                // anzbdplus[i][ii] adds extra columns to the end of round ii. The loop runs
                // downwards without breaking, so the lowest round whose end lies past helpi wins.
                // Example with anzbd 3 and no extras: helpi 4 is below 9 and below 6 but not below
                // 3, so rd becomes 1 and bd becomes 4 - 3 = 1.
                if (helpi < anzbd[i]*(ii+1)+anzbdplus[i][ii]) {
                  rd = ii;
                  if (ii == 0) {
                    // In round 0 nothing precedes the column, so the column index is the board
                    // index.
                    bd = helpi - anzbd[i]*ii;
                  }
                  else {
                    bd = helpi-(anzbd[i]*ii+anzbdplus[i][ii-1]);
                  }
                  // A column past the round's regular boards is marked with -2, which is later
                  // shown as an inserted board.
                  if (bd >= anzbd[i]) {
                    bd = -2;
                  }
                  System.out.println("BD "+(bd));
                }
              }
              // Tisch lokalisieren
              hi = helpy - (int) anzeigefeld[i].getY();
              ti = 0;
              // Table indices run on across classes, so the rows of every earlier class field are
              // counted first. Each field height is divided by balkh to get its row count.
              for (int j = 0; j < i; j++) ti+=(int) anzeigefeld[j].getHeight()/balkh;
              ti += hi/balkh;
            }
          }
          // The popup only opens when the press hit a table row and a round, and that cell has a
          // board assigned. Outside every class field ti stays -1.
          if (ti >= 0 && ti < tischzu.length && rd >= 0 && rd < bdnr[ti].length && bdnr[ti][rd] > 0) {
            JPanel p = new JPanel();
            GridBagLayout g = new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();
            p.setLayout(g);
            // tischzu[ti][0] is a class number. It is offset by minKlasse to index the
            // tournament's class list.
            KlasseNeu3 kln = turnierfenster.klasse.elementAt(tischzu[ti][0]-turnier.minKlasse);
            JLabel l0 = new JLabel("Klasse:");
            c.gridx = 0;
            c.gridy = 0;
            c.anchor = GridBagConstraints.WEST;
            g.setConstraints(l0, c);
            p.add(l0);
            JLabel l0n = new JLabel(kln.bezeichnung);
            c.gridx = 1;
            c.gridy = 0;
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = 3;
            g.setConstraints(l0n, c);
            p.add(l0n);
            JLabel l01 = new JLabel("Tischreihe:");
            c.gridx = 0;
            c.gridy = 1;
            c.anchor = GridBagConstraints.WEST;
            // The same constraints object is reused for every label, so gridwidth from the
            // previous label sticks until it is reset here.
            c.gridwidth = 1;
            g.setConstraints(l01, c);
            p.add(l01);
            // indexes is the outer field, addressed by the row number kept in tischzu[ti][3].
            // tischzu[ti][2] is the table number.
            JLabel l01n1 = new JLabel(""+indexes[tischzu[ti][3]]);
            c.gridx = 1;
            c.gridy = 1;
            c.anchor = GridBagConstraints.EAST;
            g.setConstraints(l01n1, c);
            p.add(l01n1);
            // This tischfarbe is the canvas's own array, indexed by table rather than by row.
            JLabel l01n11 = new JLabel(" "+tischfarbe[ti]);
            c.gridx = 2;
            c.gridy = 1;
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = 3;
            g.setConstraints(l01n11, c);
            p.add(l01n11);
            JLabel l01n2 = new JLabel("Tisch:");
            c.gridx = 0;
            c.gridy = 2;
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = 1;
            g.setConstraints(l01n2, c);
            p.add(l01n2);
            JLabel l01n3 = new JLabel(""+tischzu[ti][2]);
            c.gridx = 1;
            c.gridy = 2;
            c.anchor = GridBagConstraints.EAST;
            g.setConstraints(l01n3, c);
            p.add(l01n3);
            JLabel l1 = new JLabel("Runde:");
            c.gridx = 0;
            c.gridy = 3;
            c.anchor = GridBagConstraints.WEST;
            g.setConstraints(l1, c);
            p.add(l1);
            JLabel l1n = new JLabel(""+(rd+1));
            c.gridx = 1;
            c.gridy = 3;
            c.anchor = GridBagConstraints.EAST;
            g.setConstraints(l1n, c);
            p.add(l1n);
            JLabel l2 = new JLabel("Board-Nr.:");
            c.gridx = 0;
            c.gridy = 4;
            c.anchor = GridBagConstraints.WEST;
            g.setConstraints(l2, c);
            p.add(l2);
            JLabel l2n;
            // Im Teamturnier ist die Zuordnung Bnr - Runde besonders
            if (team) {
            // Boardnr ermitteln
              int klnr = tischzu[ti][0];
              int tischreihehelp =  tischzu[ti][3];
              System.out.println("Tisch "+ti+" Runde "+rd+" TR "+tischreihehelp+" SUCHE "+tischzu[ti][2]);
              // The team board number is bdnr plus the column within the round, minus this table's
              // shift for the round. The shift is found through the table number's position in
              // tischindex for the row and class.
              l2n = new JLabel(""+(bdnr[ti][rd]+bd-bdshifttisch[tischreihehelp][klnr][tischindex[tischreihehelp][klnr].indexOf(new Integer(tischzu[ti][2]))][rd]));
              // A positive shift marks the board number with a star.
              if (bdshifttisch[tischreihehelp][klnr][tischindex[tischreihehelp][klnr].indexOf(new Integer(tischzu[ti][2]))][rd] >0) {
                l2n.setText(""+(bdnr[ti][rd]+bd-bdshifttisch[tischreihehelp][klnr][tischindex[tischreihehelp][klnr].indexOf(new Integer(tischzu[ti][2]))][rd])+"*");
              }
            }
            else {
              System.out.println("BDArray: "+bdnr[ti][rd]+" BDNR "+bd);
              if (bd != -2) {
              // Auf erstes Board im Durchgang zugreifen und shift ermitteln
                Vector board0 = (Vector) ((PaarDurchgangNeu5) kln.paardurchgang.elementAt(durch)).boards.elementAt(0);
                Boardzettelanschrift boardan0 = (Boardzettelanschrift) ((Vector) board0.elementAt(0)).elementAt(0);
                int bdshift = boardan0.nord;
                // When the table has at most one board set in this round, later columns take their
                // number from bnrzusatz. Its entries start at column 1, hence bd-1.
                if (bd != 0 && tb[ti][rd].anzboards <= 1) {
                  l2n = new JLabel(""+(tb[ti][rd].bnrzusatz.elementAt(bd-1).intValue()+bdshift-1));
                }
                else {
                  // For example, with bdnr 5, column 1 and offset 1, the label reads 6.
                  l2n = new JLabel(""+(bdnr[ti][rd]+bd+bdshift-1)); // -1, weil Startwert 1 ist.
                }
              }
              else {
                // The -2 marker from the column search ends up here.
                l2n = new JLabel("eingeschobenes Board");
              }
            }
            c.gridx = 1;
            c.gridy = 4;
            c.anchor = GridBagConstraints.EAST;
            g.setConstraints(l2n, c);
            p.add(l2n);
            boolean sitz = false;
            Vector namen;
            // For teams, the first element of namen holds the grouped team lists.
            if (team) {
              namen = (Vector) kln.namen.elementAt(0);
            }
            else {
              namen = kln.namen;
            }
            if (team) {
              // A north value of zero or below is shown as a bye.
              if (tb[ti][rd].nord > 0) {
              // Nordpaar
                JLabel l3 = new JLabel("Team (N/S):");
                c.gridx = 0;
                c.gridy = 5;
                c.anchor = GridBagConstraints.WEST;
                g.setConstraints(l3, c);
                p.add(l3);
                // The value is team*100 + pair. The team divided by block picks the group, and the
                // team modulo block picks the entry within it. Example with 1203 and block 5: team
                // 12, group 2, entry 2, pair 3.
                Vector vh = (Vector) namen.elementAt(Math.abs(tb[ti][rd].nord)/100/kln.block);
                TeamListeNeu nl = (TeamListeNeu) vh.elementAt(Math.abs(tb[ti][rd].nord/100) % kln.block);
                // Pair numbers start at 1, so 1 is subtracted to index paarnr.
                int pindex = ((Integer) nl.paarnr.elementAt(tb[ti][rd].nord %100-1)).intValue();
                JLabel l3n1 = new JLabel(nl.teamname+" ("+tb[ti][rd].nord/100+") ");
                c.gridx = 1;
                c.gridy = 5;
                c.anchor = GridBagConstraints.WEST;
                c.gridwidth = 3;
                g.setConstraints(l3n1, c);
                p.add(l3n1);
                JLabel l3n3 = new JLabel("  (Paar "+tb[ti][rd].nord%100+") ");
                c.gridx = 4;
                c.gridy = 6;
                c.anchor = GridBagConstraints.EAST;
                c.gridwidth = 1;
                g.setConstraints(l3n3, c);
                p.add(l3n3);
                // pindex holds two player indices as tens and units digits. For example, 13 shows
                // spielername[1] and spielername[3].
                JLabel l3n4 = new JLabel(nl.spielername[pindex/10]+" - "+nl.spielername[pindex%10]);
                c.gridx = 2;
                c.gridy = 6;
                c.gridwidth = 2;
                c.anchor = GridBagConstraints.WEST;
                g.setConstraints(l3n4, c);
                p.add(l3n4);
              }
              else {
                // Bye
                JLabel l3 = new JLabel("Bye - Runde");
                c.gridx = 0;
                c.gridy = 5;
                c.anchor = GridBagConstraints.WEST;
                g.setConstraints(l3, c);
                p.add(l3);
              }
            }
            else {
              // Paare- Zeile
              if (individual) {
                JLabel l3 = new JLabel("Spieler:");
                c.gridx = 0;
                c.gridy = 5;
                c.anchor = GridBagConstraints.WEST;
                g.setConstraints(l3, c);
                p.add(l3);
                JLabel l3n1 = new JLabel("N");
                c.gridx = 1;
                c.gridy = 5;
                c.anchor = GridBagConstraints.EAST;
                g.setConstraints(l3n1, c);
                p.add(l3n1);
              }
              else {
                JLabel l3 = new JLabel("Paare:");
                c.gridx = 0;
                c.gridy = 5;
                c.anchor = GridBagConstraints.WEST;
                g.setConstraints(l3, c);
                p.add(l3);
                JLabel l3n1 = new JLabel("N/S");
                c.gridx = 1;
                c.gridy = 5;
                c.anchor = GridBagConstraints.EAST;
                g.setConstraints(l3n1, c);
                p.add(l3n1);
              }
              if (tb[ti][rd].nord > 0) {
                // The value is group*100 + entry. For example, 205 selects entry 5 of group 2.
                Vector vh = (Vector) namen.elementAt(Math.abs(tb[ti][rd].nord)/100);
                NameListeNeu nl = (NameListeNeu) vh.elementAt(Math.abs(tb[ti][rd].nord) % 100);
                // The raw coded number is shown next to the names.
                JLabel l3n2 = new JLabel("  ("+tb[ti][rd].nord+") ");
                c.gridx = 2;
                c.gridy = 5;
                c.anchor = GridBagConstraints.EAST;
                g.setConstraints(l3n2, c);
                p.add(l3n2);
                if (individual) {
                  JLabel l3n3 = new JLabel(nl.spielername[0]);
                  c.gridx = 3;
                  c.gridy = 5;
                  c.anchor = GridBagConstraints.WEST;
                  g.setConstraints(l3n3, c);
                  p.add(l3n3);
                }
                else {
                  JLabel l3n3 = new JLabel(nl.spielername[0]+" - "+nl.spielername[1]);
                  c.gridx = 3;
                  c.gridy = 5;
                  c.anchor = GridBagConstraints.WEST;
                  g.setConstraints(l3n3, c);
                  p.add(l3n3);
                }
              }
              else {
                JLabel l3n2 = new JLabel("  Bye ");
                c.gridx = 3;
                c.gridy = 5;
                c.anchor = GridBagConstraints.WEST;
                g.setConstraints(l3n2, c);
                p.add(l3n2);
              }
              if (individual) {
                JLabel l3i = new JLabel("S");
                c.gridx = 1;
                c.gridy = 6;
                c.anchor = GridBagConstraints.EAST;
                g.setConstraints(l3i, c);
                p.add(l3i);
                if (tb[ti][rd].sued > 0) {
                  Vector vhi = (Vector) namen.elementAt(Math.abs(tb[ti][rd].sued)/100);
                  NameListeNeu nli = (NameListeNeu) vhi.elementAt(Math.abs(tb[ti][rd].sued)%100);
                  JLabel l3in1 = new JLabel("  ("+tb[ti][rd].sued+") ");
                  c.gridx = 2;
                  c.gridy = 6;
                  c.anchor = GridBagConstraints.EAST;
                  g.setConstraints(l3in1, c);
                  p.add(l3in1);
                  JLabel l3in2 = new JLabel(nli.spielername[0]);
                  c.gridx = 3;
                  c.gridy = 6;
                  c.anchor = GridBagConstraints.WEST;
                  g.setConstraints(l3in2, c);
                  p.add(l3in2);
                }
                else {
                  JLabel l3in1 = new JLabel("  Bye ");
                  c.gridx = 3;
                  c.gridy = 6;
                  c.anchor = GridBagConstraints.WEST;
                  g.setConstraints(l3in1, c);
                  p.add(l3in1);
                }
              }
            }
            if (team) {
              if (tb[ti][rd].ost > 0) {
                // Same team*100 + pair decoding as for north.
                Vector vh = (Vector) namen.elementAt(Math.abs(tb[ti][rd].ost)/100/kln.block);
                TeamListeNeu nl = (TeamListeNeu) vh.elementAt(Math.abs(tb[ti][rd].ost/100) % kln.block);
                int pindex = ((Integer) nl.paarnr.elementAt(tb[ti][rd].ost %100-1)).intValue();
                JLabel l3 = new JLabel("Team (O/W): ");
                c.gridx = 0;
                c.gridy = 7;
                c.anchor = GridBagConstraints.WEST;
                c.gridwidth = 1;
                g.setConstraints(l3, c);
                p.add(l3);
                JLabel l3n1 = new JLabel(nl.teamname+" ("+tb[ti][rd].ost/100+") ");
                c.gridx = 1;
                c.gridy = 7;
                c.anchor = GridBagConstraints.WEST;
                c.gridwidth = 3;
                g.setConstraints(l3n1, c);
                p.add(l3n1);
                JLabel l3n2 = new JLabel(" ");
                c.gridx = 1;
                c.gridy = 8;
                c.gridwidth = 1;
                c.anchor = GridBagConstraints.WEST;
                g.setConstraints(l3n2, c);
                p.add(l3n2);
                JLabel l3n3 = new JLabel("  (Paar "+tb[ti][rd].ost%100+") ");
                c.gridx = 4;
                c.gridy = 8;
                c.anchor = GridBagConstraints.EAST;
                c.gridwidth = 1;
                g.setConstraints(l3n3, c);
                p.add(l3n3);
                JLabel l3n4 = new JLabel(nl.spielername[pindex/10]+" - "+nl.spielername[pindex%10]);
                c.gridx = 2;
                c.gridy = 8;
                c.anchor = GridBagConstraints.WEST;
                c.gridwidth = 2;
                g.setConstraints(l3n4, c);
                p.add(l3n4);
              }
              else {
                JLabel l3 = new JLabel("Bye - Runde ");
                c.gridx = 0;
                c.gridy = 7;
                c.anchor = GridBagConstraints.WEST;
                c.gridwidth = 1;
                g.setConstraints(l3, c);
                p.add(l3);
              }
            }
            else {
              // Paare-Zeile
              if (individual) {
                JLabel l3n1 = new JLabel("O");
                c.gridx = 1;
                c.gridy = 7;
                c.anchor = GridBagConstraints.EAST;
                g.setConstraints(l3n1, c);
                p.add(l3n1);
              }
              else {
                JLabel l3n1 = new JLabel("O/W");
                c.gridx = 1;
                c.gridy = 7;
                c.anchor = GridBagConstraints.EAST;
                g.setConstraints(l3n1, c);
                p.add(l3n1);
              }
              // An east value of zero or below is shown as a bye.
              if (tb[ti][rd].ost > 0) {
                // Same group*100 + entry decoding as for north.
                Vector vh = (Vector) namen.elementAt(Math.abs(tb[ti][rd].ost)/100);
                NameListeNeu nl = (NameListeNeu) vh.elementAt(Math.abs(tb[ti][rd].ost) % 100);
                if (individual) {
                  JLabel l3n2 = new JLabel("  ("+tb[ti][rd].ost+") ");
                  c.gridx = 2;
                  c.gridy = 7;
                  c.anchor = GridBagConstraints.EAST;
                  g.setConstraints(l3n2, c);
                  p.add(l3n2);
                  JLabel l3n3 = new JLabel(nl.spielername[0]);
                  c.gridx = 3;
                  c.gridy = 7;
                  c.anchor = GridBagConstraints.WEST;
                  g.setConstraints(l3n3, c);
                  p.add(l3n3);
                }
                else {
                  JLabel l3n2 = new JLabel("  ("+tb[ti][rd].ost+"): ");
                  c.gridx = 2;
                  c.gridy = 7;
                  c.anchor = GridBagConstraints.EAST;
                  g.setConstraints(l3n2, c);
                  p.add(l3n2);
                  JLabel l3n3 = new JLabel(nl.spielername[0]+" - "+nl.spielername[1]);
                  c.gridx = 3;
                  c.gridy = 7;
                  c.anchor = GridBagConstraints.WEST;
                  g.setConstraints(l3n3, c);
                  p.add(l3n3);
                }
              }
              else {
                JLabel l3n2 = new JLabel("  Bye ");
                c.gridx = 3;
                c.gridy = 7;
                c.anchor = GridBagConstraints.WEST;
                g.setConstraints(l3n2, c);
                p.add(l3n2);
              }
              if (individual) {
                JLabel l3i = new JLabel("W");
                c.gridx = 1;
                c.gridy = 8;
                c.anchor = GridBagConstraints.EAST;
                g.setConstraints(l3i, c);
                p.add(l3i);
                // West uses the same group*100 + entry decoding and bye rule as the other seats.
                if (tb[ti][rd].west > 0) {
                  Vector vhi = (Vector) namen.elementAt(Math.abs(tb[ti][rd].west)/100);
                  NameListeNeu nli = (NameListeNeu) vhi.elementAt(Math.abs(tb[ti][rd].west)%100);
                  JLabel l3in1 = new JLabel("  ("+tb[ti][rd].west+") ");
                  c.gridx = 2;
                  c.gridy = 8;
                  c.anchor = GridBagConstraints.EAST;
                  g.setConstraints(l3in1, c);
                  p.add(l3in1);
                  JLabel l3in2 = new JLabel(nli.spielername[0]);
                  c.gridx = 3;
                  c.gridy = 8;
                  c.anchor = GridBagConstraints.WEST;
                  g.setConstraints(l3in2, c);
                  p.add(l3in2);
                }
                else {
                  JLabel l3n2 = new JLabel("  Bye ");
                  c.gridx = 3;
                  c.gridy = 8;
                  c.anchor = GridBagConstraints.WEST;
                  g.setConstraints(l3n2, c);
                  p.add(l3n2);
                }
              }
            }
            popup = new JPopupMenu();
            popup.insert(p, 0);
            Point pca = ca.getLocationOnScreen();
            // The popup is packed first so that getPreferredSize returns its real size for
            // positioning.
            popup.pack();
            Dimension dp = popup.getPreferredSize();
            // The popup's bottom-right corner is placed at the press point. The canvas screen
            // position plus the click offset, minus the popup size, gives its top-left corner.
            popup.setLocation((int) (pca.getX()+me.getX()-dp.width), (int) (pca.getY()+me.getY()-dp.height));
            popup.setVisible(true);
          }
        }
      }
      );
    }
    
        /**
         * Painting has side effects. It converts old table data, sets pd.anzrundeneinmax and edits
         * kcklist and kcqlist. It may also call menustatus and it switches fehlerbutton2.
         */
        public void paint(Graphics g) {
            Graphics2D g2=(Graphics2D)g;
    
            g2.setFont(f4);
            g2.setColor(Color.black);
            // The label column is sized to fit "Tisch 8"; row height is the font height plus 2
            // pixels.
            balkw=g2.getFontMetrics().stringWidth("Tisch 8");
            balkh=g2.getFontMetrics().getHeight();
            balkh=balkh+2;
    
            String st="Tisch ";
            String str="Runde";
            Color stcol;
            g2.getFontMetrics().stringWidth(str);
    
            // posx is where the board grid starts, after the label column; posy grows by one block
            // per class.
            int posx=balkw+10,posy=0;
            int tischreiheid=0;
            int klassealt=1;
            for(int j=0;j<zulesendeklassen.size();j++) {
                int anzti=0;
                Vector vh=(Vector)zulesendeklassen.elementAt(j);
                int klasse=(Integer)vh.elementAt(0);
    
                //Tischreihen merken, die bereits in anderer Klasse geschrieben wurden
                for(int jj=klassealt;jj<klasse;jj++) {
                    TeamDurchgangNeu6 td=null;
                    if(team) {
                        // Adds the table rows of every class between the previous listed class and
                        // this one. This keeps tischreiheid a running row number across all
                        // classes, so it can index zumatrix. A class without this durch adds
                        // nothing.
                        if(turnierfenster.klasse.elementAt(jj-turnier.minKlasse).teamdurchgang.size()>durch) {
                            TeamDurchgangNeu6 tdh=(TeamDurchgangNeu6)turnierfenster.klasse.elementAt(jj-turnier.minKlasse).teamdurchgang.elementAt(durch);
                            tischreiheid+=tdh.tische.size();
                        }
                    } else {
                        if(turnierfenster.klasse.elementAt(jj-turnier.minKlasse).paardurchgang.size()>durch) {
                            PaarDurchgangNeu5 pdh=(PaarDurchgangNeu5)turnierfenster.klasse.elementAt(jj-turnier.minKlasse).paardurchgang.elementAt(durch);
                            tischreiheid+=pdh.tische.size();
                        }
                    }
                }
                // Expects zulesendeklassen in ascending class order; a class not above the
                // previous one adds no gap rows.
                klassealt=klasse+1;
    
                TeamDurchgangNeu6 td=null;
                if(team) {
                    td=(TeamDurchgangNeu6)turnierfenster.klasse.elementAt(klasse-turnier.minKlasse).teamdurchgang.elementAt(durch);
                }
                PaarDurchgangNeu5 pd=(PaarDurchgangNeu5)turnierfenster.klasse.elementAt(klasse-turnier.minKlasse).paardurchgang.elementAt(durch);
    
                // With the test box selected, checkergebnis runs for the class before the
                // per-board checks below read maxdif and kongespielt. It runs only when boardnr is
                // set and doubledummy > 0.
                if(testbox.isSelected()) {
                    if(team) {
                        if(td.boardnr!=0 && td.doubledummy>0) {
                            ((TeamTurnierFenster)turnierfenster).checkergebnis(klasse,durch);
                        }
                    } else {
                        if(pd.boardnr!=0 && pd.doubledummy>0) {
                            ((PaarTurnierFenster)turnierfenster).checkergebnis(klasse,durch);
                        }
                    }
                }
    
                // lastrdp starts at the round count and can only shrink; firstrd starts at 0 and
                // can only grow.
                int lastrdp=anzrunden[j];
                int firstrd=0;
    
                int anztrr=pd.tische.size();
                if(team) anztrr=td.tische.size();
                if(pd!=null) {
                    for(int k=0;k<anztrr;k++) {
                        Vector helpvector;
                        if(team) {
                            helpvector=(Vector)td.tische.elementAt(k);
                        } else {
                            helpvector=(Vector)pd.tische.elementAt(k);
                        }
                        tischreiheid++;
                        if(helpvector.size()>0) {
                    
                            TeamMovegrunddatenNeu md = null;
                            if(team) {
                                // Movement data is per table row; when the counts differ, two rows
                                // share one movement (k/2).
                                if (td.tische.size()==td.movements.size()) {
                                    md = (TeamMovegrunddatenNeu)td.movements.elementAt(k);
                                } else {
                                    md = (TeamMovegrunddatenNeu)td.movements.elementAt(k/2);
                                }
                            }
    
    
                            for(int l=0;l<helpvector.size();l++) {
    
                                //Berücksichtigung bei Tischreiheid, wenn Boardzusätze oder zwei Boardzettel vorhanden in anderer Reihe
                                if(team) {
                                    // Swiss with two result sheets: halfway through the row,
                                    // tischreiheid advances, so the second half gets the next row
                                    // letter.
                                    if(md.variante==0 && (md.art%10)==2 && l==helpvector.size()/2) {
                                        //2 Boardzettel beim Swiss Mitschrift
                                        tischreiheid++;
                                    }
                                    // For these movement variants, when the next row has exactly
                                    // three fewer tables, the last three tables of this row count
                                    // under the next row number.
                                    if(k+1<td.tische.size() && (((md.art%10==0 && (md.variante==1 || md.variante==6 || md.variante==7 ||md.variante==2)) || (md.art%10==1 && (md.variante==5)))))
                                    {
                                        Vector helpvector2=(Vector)td.tische.elementAt(k+1);
                                        if((helpvector.size()-helpvector2.size())==3) {
                                            if(l==helpvector.size()-3) tischreiheid++;
                                        }
                                    }
                                }
    
    
    
                            
                                Object[] dat=(Object[])helpvector.elementAt(l);
                                Tischdaten tischdat=(Tischdaten)dat[0];
                                Vector tisch=(Vector)dat[1];
    
    
                                int tnr=tischdat.nummer; 
                                // Table number 0 falls back to the position in the row, starting
                                // at 1.
                                if(tnr==0) tnr=l+1;
                                BMstat bmst=new BMstat();
                                bmst.tisch=tnr;
                                // The status dot is looked up by table number and mapped row; a
                                // table without a status entry gets a black dot.
                                bmst.tischreihe=zumatrix[tischreiheid-1];
                                stcol=Color.black;
                                if( BMstatvec.indexOf(bmst)>=0) { 
                                    stcol=(BMstatvec.elementAt( BMstatvec.indexOf(bmst))).tischstatus;                  
                                }
    
                                g2.setColor(stcol);
                                g2.fillOval(2,balkh*(anzti+2)+8+posy+(balkh-6)/2,6,6);                      
    
    
                                // The row letter comes from zumatrix: value 1 gives 'A', 2 gives
                                // 'B'.
                                str=""+(char)('A'+zumatrix[tischreiheid-1]-1);
                                String str2=tnr+" ";
                                g2.setColor(tischdat.zettelfarbe);
                            
    
    
    
    
    
                                g2.fillRect(20,balkh*(anzti+2)+8+posy,balkw,balkh-1);
                                g2.setColor(Color.black);
                                g2.drawString(str,25,balkh*(anzti+3)+5+posy);
                                g2.drawString(str2,20+balkw-g2.getFontMetrics().stringWidth(str2),balkh*(anzti+3)+5+posy);
    
                                for(int i=0;i<tisch.size();i++) {
    
                                    // Old Tischbelegung3 entries are converted and written back
                                    // into the table vector, so later paints find Tischbelegung4
                                    // directly. The test compares the exact class name, so
                                    // subclasses are not converted.
                                    if(tisch.elementAt(i).getClass().getName().equals("Tischbelegung3")) {
                                        Tischbelegung4 tbh=new Tischbelegung4();
                                        tbh.convert((Tischbelegung3)tisch.elementAt(i));
                                        tisch.setElementAt(tbh,i);
                                    }
                                
                                    Tischbelegung4 tbh=(Tischbelegung4)tisch.elementAt(i);
                                    int bsatz=0;
                                    // A non-negative boardsatz is a 0-based set index and becomes
                                    // boardsatz+1. A negative value already holds the 1-based set
                                    // number negated. Example: boardsatz 2 gives 3, and boardsatz
                                    // -2 gives 2.
                                    if(tbh.boardsatz>=0) bsatz=tbh.boardsatz+1; else bsatz=tbh.boardsatz*(-1);
    
                                    boolean rdok1=false,rdok2=true;
    
                                    Vector paarm=new Vector();
                                    // paarm holds this table's pair numbers as absolute values:
                                    // only N and O in team mode, and also W and S when set in pair
                                    // mode. Result entries are matched against it.
                                    paarm.add(new Integer(Math.abs(tbh.nord)));
                                    paarm.add(new Integer(Math.abs(tbh.ost)));
                                    if(!team) {
                                        if(tbh.west!=0) paarm.add(new Integer(Math.abs(tbh.west)));
                                        if(tbh.sued!=0) paarm.add(new Integer(Math.abs(tbh.sued)));
                                    }
                                    Vector handh=null;
    
                                    for(int m=0;m<tischdat.anzboards;m++) {
    
                                        int bnr=-1;
                                        if(m<tbh.anzboards) {
                                            // This gives a 0-based board index. Example: bsatz 3,
                                            // three boards per set and m=1 give 2*3+1 = 7.
                                            // Positions beyond tbh.anzboards take 1-based numbers
                                            // from bnrzusatz at m-1. If neither applies, bnr stays
                                            // -1 and the box is drawn black.
                                            bnr=(bsatz-1)*tbh.anzboards+m;
                                        } else if(tbh.bnrzusatz.size()>m-1) {
                                            bnr=tbh.bnrzusatz.elementAt(m-1)-1;
                                        }
    
    
                                        int bnrh;
    
                                        if(bnr!=-1) {
                                            Vector board=(Vector)pd.boards.elementAt(bnr);
                                            int banid=1;
                                            if(board.size()>1) {
                                                Vector v2=(Vector)board.elementAt(0);
                                                // Element 0 of a board holds the header, whose nord
                                                // field is the 1-based board number. Elements 1
                                                // onwards are result entries. bnrh indexes statistik
                                                // and haende; in team mode with td.dummy[2]==1, the
                                                // 0-based bnr is used instead.
                                                Boardzettelanschrift an0=(Boardzettelanschrift)v2.elementAt(0);
                                                bnrh=an0.nord-1;
                                                if(team && ((Integer)td.dummy.elementAt(2)).intValue()==1) bnrh=bnr;
                                                int shift=bnrh-bnr;
                                                Boardzettelanschrift4 ban=(Boardzettelanschrift4)board.elementAt(banid);
                                                // Steps through the result entries until one names
                                                // both the N and O pair of this table. It stops at
                                                // the last entry even without a match.
                                                while(  !(     paarm.contains(new Integer(Math.abs(ban.nord))) && paarm.contains(new Integer(Math.abs(ban.ost)))  ) 
                                                        && banid<board.size()-1) {
                                                    banid++;
                                                    ban=(Boardzettelanschrift4)board.elementAt(banid);
                                                }
                                                // A table whose N and O are negative and whose S and
                                                // W are negative or zero is drawn bright blue
                                                // without further checks.
                                                if(tbh.nord<0 && tbh.ost<0 && tbh.sued<=0 && tbh.west<=0) {
                                                    g2.setColor(Color.blue.brighter());
                                                } else {
                                                    // Because the search stops at the last entry, a miss
                                                    // shows up here: the last entry matches neither
                                                    // pair. A last entry that matches only one of the
                                                    // two pairs is treated as found.
                                                    if(banid==board.size()-1 && !paarm.contains(new Integer(Math.abs(ban.nord))) && !paarm.contains(new Integer(Math.abs(ban.ost))) ) {
                                                        g2.setColor(Color.black);
                                                        rdok2=false;
                                                    } else {
                                                        if(tbh.nord>=0 && tbh.ost>=0 && tbh.sued>=0 && tbh.west>=0 && ban.scoregruppe>=0) {
                                                            // A result counts as complete only when both low
                                                            // bits of eingabeflag are set.
                                                            if((ban.eingabeflag & 3)==3) { 
                                                                g2.setColor(Color.green);
                                                                g2.setColor(new Color(100,190,0));
                                                                if (testbox.isSelected()) {
    
                                                                    int h[];
                                                                    try {
                                                                        if(team) {
                                                                            h=((Vector<int[]>)td.statistik.elementAt(0)).elementAt(bnrh);
                                                                            handh=td.haende;
                                                                        } else {
                                                                            h=((Vector<int[]>)pd.statistik.elementAt(0)).elementAt(bnrh);
                                                                            handh=pd.haende;
                                                                        }
                                                                    } catch(Exception ee) {
                                                                        // If the statistics entry for the board is missing,
                                                                        // h is all zeros. summtr then stays 0 and the
                                                                        // contract analysis is skipped; handh is not
                                                                        // assigned in that case.
                                                                        h=new int[20];
                                                                    }
    
                                                                    int summtr=0;
                                                                    for(int itr=0;itr<20;itr++) summtr+=h[itr];
                                                                            
                                                                    String konhelp=ban.kontrakt;
                                                                    // Collapsing double spaces, and joining X and XX
                                                                    // onto the strain, keeps split(" ") at one token per
                                                                    // field.
                                                                    konhelp=konhelp.replaceAll("  "," ");
                                                                    int indeh=konhelp.indexOf(":");
                                                                    String[] konsplit=new String[1];
                                                                    konsplit[0]=konhelp;
                                                                    // The contract is analysed only when statistics
                                                                    // exist for the board (summtr > 0), a colon follows
                                                                    // a non-empty declarer, and the result is neither
                                                                    // split nor weighted.
                                                                    if(summtr>0 && indeh>0 && ban.splitflag==0 && ban.gewichtet==false) {
                                                                        konhelp=konhelp.replaceAll(" X","X");
                                                                        konhelp=konhelp.replaceAll(" XX","XX");
                                                                        // After the replacements above, the contract must
                                                                        // split into exactly four tokens: declarer, level,
                                                                        // strain and result. With fewer tokens, the index
                                                                        // accesses below throw.
                                                                        konsplit=konhelp.split(" ");
    
                                                                        // Suit symbols become letters, and both notrump
                                                                        // spellings become N, so the strain can be matched
                                                                        // by single letters below.
                                                                        konsplit[2]=konsplit[2].replaceAll("\u2660","S");
                                                                        konsplit[2]=konsplit[2].replaceAll("\u2665","H");
                                                                        konsplit[2]=konsplit[2].replaceAll("\u2666","D");
                                                                        konsplit[2]=konsplit[2].replaceAll("\u2663","C");
                                                                        konsplit[2]=konsplit[2].replaceAll("NT","N");
                                                                        konsplit[2]=konsplit[2].replaceAll("SA","N");
    
                                                                        // "=" becomes 0 and "+" is dropped, so the result
                                                                        // parses as a signed integer.
                                                                        konsplit[3]=konsplit[3].replaceAll("=","0");
                                                                        konsplit[3]=konsplit[3].replaceAll("\\+","");
    
                                                                        konsplit[0]=konsplit[0].replaceAll(":","");
    
    
                                                                        // numb is the number of tricks the result claims:
                                                                        // level plus six plus the over/under value. Example:
                                                                        // "N: 4 S +1" gives 4+6+1 = 11 and "O: 3 N -2" gives
                                                                        // 3+6-2 = 7. A level or result that is not an
                                                                        // integer throws NumberFormatException out of paint.
                                                                        int numb=Integer.parseInt(konsplit[1])+6+Integer.parseInt(konsplit[3]);
    
                                                                        // This is the strain index into h and kongespielt:
                                                                        // N=0, S=1, H=2, D=3, C=4. h holds five strains for
                                                                        // each of four seats, 20 entries in all.
                                                                        int ko=-1;
                                                                        if(konsplit[2].indexOf("N")>=0) ko=0;
                                                                        if(konsplit[2].indexOf("S")>=0) ko=1;
                                                                        if(konsplit[2].indexOf("H")>=0) ko=2;
                                                                        if(konsplit[2].indexOf("D")>=0) ko=3;
                                                                        if(konsplit[2].indexOf("C")>=0) ko=4;
    
                                                                        // Two seat orders are used here. al indexes h as
                                                                        // N=0, S=1, O=2, W=3, so partners sit next to each
                                                                        // other. alh is clockwise (N=0, O=1, S=2, W=3) to
                                                                        // match the seat numbers stored in the hand array.
                                                                        // If no seat letter is found, al stays -1 and the h
                                                                        // lookups below go out of range.
                                                                        int al=-1;
                                                                        int alh=-1;
                                                                        if(konsplit[0].indexOf("N")>=0) {
                                                                            al=0; alh=0;
                                                                        }
                                                                        if(konsplit[0].indexOf("O")>=0) {
                                                                            al=2; alh=1;
                                                                        }
                                                                        if(konsplit[0].indexOf("S")>=0) {
                                                                            al=1; alh=2;
                                                                        }
                                                                        if(konsplit[0].indexOf("W")>=0) {
                                                                            al=3; alh=3;
                                                                        }
                                                                        int op=(al+2)%4;
                                                                        
                                                                        // he is the declarer's partnership in maxdif and
                                                                        // kongespielt. N and S (al 0 and 1) give 0; O and W
                                                                        // (al 2 and 3) give 1.
                                                                        int he=al/2;
    
                                                                        //Bestimmung Warnstufe
                                                                        
                                                                        boolean stbol0=false,stbol1=false;
                                                                        stbol0=Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[0][he][bnr])>1 &&
                                                                            Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[3][he][bnr])>1 && 
                                                                            Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[4][he][bnr])>0;
    
                                                                        stbol1=Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[0][he][bnr])>2 &&
                                                                            Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[3][he][bnr])>2 && 
                                                                            Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[4][he][bnr])>1;    
                                                                        
                                                                        // farbeok means the other side's kongespielt count
                                                                        // for this strain and board is zero. farbeok2 means
                                                                        // this side's count exceeds three quarters of both
                                                                        // sides' total, using integer division. Example:
                                                                        // counts 4 and 1 give 4 > 5*3/4 = 3.
                                                                        boolean farbeok=(turnierfenster.kongespielt[ko][(he+1)%2][bnr]==0);
                                                                        boolean farbeok2=(turnierfenster.kongespielt[ko][he][bnr]>(turnierfenster.kongespielt[ko][(he+1)%2][bnr]+turnierfenster.kongespielt[ko][he][bnr])*3/4);
    
                                                                        // farbenotok means this side holds less than a
                                                                        // quarter of the total, or exactly one out of more
                                                                        // than three. Example: counts 1 and 4 give 1 < 5/4 =
                                                                        // 1, which is false, but the second clause makes it
                                                                        // true.
                                                                        boolean farbenotok=(turnierfenster.kongespielt[ko][he][bnr]<(turnierfenster.kongespielt[ko][(he+1)%2][bnr]+turnierfenster.kongespielt[ko][he][bnr])/4 || 
                                                                                                    (turnierfenster.kongespielt[ko][he][bnr]==1 &&(turnierfenster.kongespielt[ko][(he+1)%2][bnr]+turnierfenster.kongespielt[ko][he][bnr])>3));                                                                        
    
                                                                        
                                                                        int warnstufe=0;
                                                                        // The same deviation, |numb - h + 13 - maxdif[x]|,
                                                                        // is measured against maxdif tables 0, 3 and 4. The
                                                                        // level is the smallest of the three after
                                                                        // subtracting 1, 1 and 0, and it is then scaled by
                                                                        // 10. Example: deviations 3, 4 and 2 give min(2, 3,
                                                                        // 2) = 2, so warnstufe is 20.
                                                                        warnstufe=Math.max(0,Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[0][he][bnr])-1);  
                                                                        warnstufe=Math.min(warnstufe,Math.max(0,Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[3][he][bnr])-1));
                                                                        warnstufe=Math.min(warnstufe,Math.max(0,Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[4][he][bnr])-0));
                                                                                                            
                                                                        warnstufe=warnstufe*10;
    
                                                                        // In h's seat order, (al+2)%4 is a seat of the other
                                                                        // partnership: N gives O, S gives W, O gives N, W
                                                                        // gives S. A level above 20 is raised by 10 when
                                                                        // that seat's value for the same strain lies within
                                                                        // 1 of maxdif[0].
                                                                        if(warnstufe>20 && Math.abs(numb-h[(al+2)%4*5+ko]+13-turnierfenster.maxdif[0][he][bnr])< 2) warnstufe+=10; 
    
    
                                                                        // A level from 10 to 19 is cut by 5 when farbeok or
                                                                        // farbeok2 holds. A level of 10 then drops to 5,
                                                                        // which is under the reporting threshold of 10.
                                                                        if (warnstufe>0 && (farbeok || farbeok2) && warnstufe<20) {
                                                                            warnstufe-=5;
                                                                        }
    
                                                                        // With farbenotok the level rises by 5, and by 5
                                                                        // more if it was already above 10. It rises by
                                                                        // another 10 when the other side's seat lies nearer
                                                                        // to maxdif[0]. Within that case, an h gap between
                                                                        // the two seats of more than 2 adds 5, and of more
                                                                        // than 4 adds 10 more.
                                                                        if(warnstufe>0 && farbenotok) {
                                                                            if(warnstufe>10) warnstufe+=5;
                                                                            warnstufe+=5;
                                                                            if(Math.abs(numb-h[(al+2)%4*5+ko]+13-turnierfenster.maxdif[0][he][bnr])<Math.abs(numb-h[al*5+ko]+13-turnierfenster.maxdif[0][he][bnr]) ) {
                                                                                warnstufe+=10;
                                                                                if(Math.abs(h[(al+2)%4*5+ko]-h[al*5+ko])>2) warnstufe+=5;
                                                                                if(Math.abs(h[(al+2)%4*5+ko]-h[al*5+ko])>4) warnstufe+=10;
                                                                            }
                                                                        }
                                                                        
                                                                        int[] hh=(int[])handh.elementAt(bnrh);
                                                                        int ausspielok=-1;
    
                                                                        if(!(ban.ausspiel.isEmpty()))  {
                                                                            int findex1=farbe1v.indexOf(ban.ausspiel.substring(0,1));
                                                                            int findex2=karte1v.indexOf(ban.ausspiel.substring(1));
                                                                            if(findex1>=0 && findex2>=0) {
                                                                                int index3=findex1*13+findex2;
                                                                                // hh maps each of the 52 cards to a clockwise seat.
                                                                                // The card index is the suit's position in farbe1v
                                                                                // times 13 plus the rank's position in karte1v. A
                                                                                // lead held by one of declarer's neighbours,
                                                                                // (alh+1)%4 or (alh+3)%4, lowers the level by 5; any
                                                                                // other holder raises it by 5. ausspielok is 0 for
                                                                                // the left neighbour, 1 for the right neighbour, 2
                                                                                // for the declarer and 3 for the declarer's partner.
                                                                                // It stays -1 when the lead is empty or not found.
                                                                                if(hh[index3]!=(alh+1)%4 && hh[index3]!=(alh+3)%4) {
                                                                                    warnstufe+=5;
                                                                                    if(hh[index3]==alh) {
                                                                                        ausspielok=2;
                                                                                    } else {
                                                                                        ausspielok=3;
                                                                                    }
                                                                                } else {
                                                                                    warnstufe-=5;
                                                                                    if(hh[index3]==(alh+1)%4) {
                                                                                        ausspielok=0;
                                                                                    } else {
                                                                                        ausspielok=1;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
    
                                                                        KontraktCheck kc=new KontraktCheck();                                                                    
                                                                        
                                                                        
                                                                        kc.klasse=klasse;
                                                                        kc.klassename=turnierfenster.klasse.elementAt(klasse-turnier.minKlasse).bezeichnung;
                                                                        kc.tischreihe=tischreiheid;
                                                                        kc.tischnummer=tnr;
                                                                        kc.tischfarbe=tischdat.tischfarbe;
                                                                        kc.tischcolor=tischdat.zettelfarbe;
                                                                        kc.runde=i+1;
                                                                        kc.anschriftnummer=banid;
                                                                        kc.boardnummer=an0.nord;
                                                                        kc.nord=ban.nord;
                                                                        kc.ost=ban.ost;  
                                                                        kc.kontrakt=ban.kontrakt;  
                                                                        // Spaces around the suit symbols are for display
                                                                        // only; kc.kontrakt keeps the stored text.
                                                                        kc.ausspiel=(ban.ausspiel).replaceAll("\u2660"," \u2660 ");
                                                                        kc.ausspiel=(kc.ausspiel).replaceAll("\u2665"," \u2665 ");
                                                                        kc.ausspiel=(kc.ausspiel).replaceAll("\u2666"," \u2666 ");
                                                                        kc.ausspiel=(kc.ausspiel).replaceAll("\u2663"," \u2663 ");
    
                                                                        kc.ausspielisok=ausspielok;
                                                                        kc.warnstufe=warnstufe;
    
                                                                        // The list entry's warnfarbe uses these bands: 10 to
                                                                        // 24 yellow, 25 to 39 orange, 40 or more red. The
                                                                        // box drawn further down uses 10 to 19, 20 to 29 and
                                                                        // 30 or more.
                                                                        if(warnstufe>9 && warnstufe<25) kc.warnfarbe=Color.yellow;
                                                                        if(warnstufe>24 && warnstufe<40) kc.warnfarbe=Color.orange;
                                                                        if(warnstufe>39) kc.warnfarbe=Color.red;
                                                                        kc.scoreok=false;
    
                                                                        // Entries are found with indexOf, so matching relies
                                                                        // on KontraktCheck.equals. Class number 0 keeps its
                                                                        // checks in kcqlist and every other class in
                                                                        // kcklist, each list indexed by durch.
                                                                        int index=((Vector)turnierfenster.kcklist.elementAt(durch)).indexOf(kc);
                                                                        if( klassenr==0) index=((Vector) turnierfenster.kcqlist.elementAt(durch)).indexOf(kc);
                                                                        if(warnstufe>9) {
                                                                            if(index==-1) {                                                                                
                                                                                if( klassenr==0) ((Vector)turnierfenster.kcqlist.elementAt(durch)).add(kc);
                                                                                else (turnierfenster.kcklist.elementAt(durch)).add(kc);
                                                                                if(wt!=null) wt.fireTableRowsInserted((turnierfenster.kcklist.elementAt(durch)).size()-1,(turnierfenster.kcklist.elementAt(durch)).size()-1);
                                                                            } else {
                                                                                KontraktCheck kch=null;
                                                                                if( klassenr==0) kch=turnierfenster.kcqlist.elementAt(durch).elementAt(index);
                                                                                else kch=turnierfenster.kcklist.elementAt(durch).elementAt(index);
                                                                                // Replacing an existing entry carries over its
                                                                                // scoreok flag, so a confirmed result stays
                                                                                // confirmed on every repaint.
                                                                                kc.scoreok=kch.scoreok;
                                                                                if( klassenr==0) ((Vector)turnierfenster.kcqlist.elementAt(durch)).setElementAt(kc,index);
                                                                                else (turnierfenster.kcklist.elementAt(durch)).setElementAt(kc,index);
                                                                                if(wt!=null) wt.fireTableDataChanged();
                                                                            }
                                                                        } else {
                                                                            if(index>=0) {
                                                                                if( klassenr==0) { 
                                                                                    // Below the threshold, a stored entry is removed
                                                                                    // unless scoreok is set. kc is rebound to the stored
                                                                                    // entry so the colour choice below sees that flag.
                                                                                    kc=turnierfenster.kcqlist.elementAt(durch).elementAt(index); 
                                                                                    if(!(turnierfenster.kcqlist.elementAt(durch).elementAt(index)).scoreok) {
                                                                                        int zeile=((Vector)turnierfenster.kcqlist.elementAt(durch)).indexOf(kc);
                                                                                        ((Vector)turnierfenster.kcqlist.elementAt(durch)).remove(kc);
                                                                                        if(wt!=null) wt.fireTableRowsDeleted(zeile,zeile);
                                                                                    }
                                                                                } else {
                                                                                    kc=turnierfenster.kcklist.elementAt(durch).elementAt(index);
                                                                                    if(!(turnierfenster.kcklist.elementAt(durch).elementAt(index)).scoreok) { 
                                                                                        int zeile=((Vector)turnierfenster.kcklist.elementAt(durch)).indexOf(kc);
                                                                                        ((Vector)turnierfenster.kcklist.elementAt(durch)).remove(kc);
                                                                                        if(wt!=null) wt.fireTableRowsDeleted(zeile,zeile);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
        
                                                                        // A confirmed entry, or any level under 10, is drawn
                                                                        // green.
                                                                        if(kc.scoreok || warnstufe<10) {
                                                                            g2.setColor(new Color(100,255,0));                                                                        
                                                                        } else {
                                                                            if(warnstufe>9 && warnstufe<20) {
                                                                                g2.setColor(Color.yellow);     
                                                                            } else if(warnstufe>19 && warnstufe<30) {
                                                                                g2.setColor(Color.orange);                                                                         
                                                                            } else if(warnstufe>29) {
                                                                                g2.setColor(Color.red);                      
                                                                            }
                                                                        }
                                    
                                                                    } else if (ban.kontrakt.equals("Pass") && handh!=null) { //Pass-out Kontrollen
                                                                        int kn[]=(int[])handh.elementAt(bnrh);
                                                                        if(kn!=null) {
                                                                            Vector[][] b=new Vector[4][4];
                                                                            for(int j2=0;j2<4;j2++) 
                                                                                for(int k2=0;k2<4;k2++) b[j2][k2]=new Vector<Integer>();
                                                                            for(int k2=0;k2<4;k2++) 
                                                                                for(int j2=0;j2<13;j2++) b[kn[k2*13+j2]][k2].add(j2);
                                                                                
                                                                            int []pkt=new int[4];
                                                                            // Points use the 4-3-2-1 count on rank indices 0 to
                                                                            // 3; every other rank counts nothing. Example: the
                                                                            // four cards of indices 0 to 3 in one suit give 10.
                                                                            for(int i2=0;i2<4;i2++) for(int k2=0;k2<4;k2++) for(int j2=0;j2<b[i2][k2].size();j2++) {
                                                                                if(((Integer)b[i2][k2].elementAt(j2)).intValue()==0) pkt[i2]+=4;
                                                                                if(((Integer)b[i2][k2].elementAt(j2)).intValue()==1) pkt[i2]+=3;
                                                                                if(((Integer)b[i2][k2].elementAt(j2)).intValue()==2) pkt[i2]+=2;
                                                                                if(((Integer)b[i2][k2].elementAt(j2)).intValue()==3) pkt[i2]++;
                                                                            }
    
                                                                            int warnstufe=0;
                                                                            // Later assignments override earlier ones, so the
                                                                            // highest matching tier wins. If every hand is under
                                                                            // 12 the level is 0. It is 10 when every hand has at
                                                                            // most 12, and each 12-point hand lacks a suit of
                                                                            // five or more.
                                                                            if(pkt[0]<12 && pkt[1]<12 && pkt[2]<12 && pkt[3]<12) {
                                                                                warnstufe=0;
                                                                            } else if((pkt[0]<12 || (pkt[0]==12 && b[0][0].size()<5 && b[0][1].size()<5 && b[0][2].size()<5 && b[0][3].size()<5)) && 
                                                                                      (pkt[1]<12 || (pkt[1]==12 && b[1][0].size()<5 && b[1][1].size()<5 && b[1][2].size()<5 && b[1][3].size()<5)) && 
                                                                                      (pkt[2]<12 || (pkt[2]==12 && b[2][0].size()<5 && b[2][1].size()<5 && b[2][2].size()<5 && b[2][3].size()<5)) && 
                                                                                      (pkt[3]<12 || (pkt[3]==12 && b[3][0].size()<5 && b[3][1].size()<5 && b[3][2].size()<5 && b[3][3].size()<5)) ) {
                                                                                warnstufe=10;
                                                                            }
                                                                            
                                                                            // A hand with more than 5 points and six or more
                                                                            // cards in suit 0 or 1, or seven or more in suit 2
                                                                            // or 3, gives 25.
                                                                            if((pkt[0]>5 && (b[0][0].size()>5 || b[0][1].size()>5 || b[0][2].size()>6 || b[0][3].size()>6)) || 
                                                                               (pkt[1]>5 && (b[1][0].size()>5 || b[1][1].size()>5 || b[1][2].size()>6 || b[1][3].size()>6)) ||
                                                                               (pkt[2]>5 && (b[2][0].size()>5 || b[2][1].size()>5 || b[2][2].size()>6 || b[2][3].size()>6)) ||
                                                                               (pkt[3]>5 && (b[3][0].size()>5 || b[3][1].size()>5 || b[3][2].size()>6 || b[3][3].size()>6)) ) {
                                                                                warnstufe=25;
                                                                            }
                                                                            // A hand of 12 points gives 30 unless the 12-point
                                                                            // case above set 10; 13 points give 40, 14 give 50,
                                                                            // and 15 or more give 70. Example: 12 points with a
                                                                            // six-card suit 0 first gets 25, then 30.
                                                                            if(warnstufe!=10 && (pkt[0]>11 || pkt[1]>11 || pkt[2]>11 || pkt[3]>11)) warnstufe=30;
                                                                            if(pkt[0]>12 || pkt[1]>12 || pkt[2]>12 || pkt[3]>12) warnstufe=40;
                                                                            if(pkt[0]>13 || pkt[1]>13 || pkt[2]>13 || pkt[3]>13) warnstufe=50;
                                                                            if(pkt[0]>14 || pkt[1]>14 || pkt[2]>14 || pkt[3]>14) warnstufe=70;
    
                                                                            KontraktCheck kc=new KontraktCheck();
                                                                            
                                                                            kc.klasse=klasse;
                                                                            kc.klassename=turnierfenster.klasse.elementAt(klasse-turnier.minKlasse).bezeichnung;
                                                                            kc.tischreihe=tischreiheid;
                                                                            kc.tischnummer=tnr;
                                                                            kc.tischfarbe=tischdat.tischfarbe;
                                                                            kc.tischcolor=tischdat.zettelfarbe;
                                                                            kc.runde=i+1;
                                                                            kc.anschriftnummer=banid;
                                                                            kc.boardnummer=an0.nord;
                                                                            kc.nord=ban.nord;
                                                                            kc.ost=ban.ost;
                                                                            kc.kontrakt=ban.kontrakt;  
                                                                            kc.ausspiel="";
                                                                            kc.ausspielisok=0;
                                                                            kc.warnstufe=warnstufe;
                                                                                
                                                                            if(warnstufe>9 && warnstufe<25) kc.warnfarbe=Color.yellow;
                                                                            if(warnstufe>24 && warnstufe<40) kc.warnfarbe=Color.orange;
                                                                            if(warnstufe>39) kc.warnfarbe=Color.red;
                                                                            kc.scoreok=false;
    
                                                                            int index=((Vector)turnierfenster.kcklist.elementAt(durch)).indexOf(kc);
                                                                            if( klassenr==0) index=((Vector) turnierfenster.kcqlist.elementAt(durch)).indexOf(kc);
                                                                            if(warnstufe>9) {                                                                                
                                                                                if(index==-1) {
                                                                                    if( klassenr==0) ((Vector)turnierfenster.kcqlist.elementAt(durch)).add(kc);
                                                                                    else (turnierfenster.kcklist.elementAt(durch)).add(kc);
                                                                                    if(wt!=null) wt.fireTableRowsInserted((turnierfenster.kcklist.elementAt(durch)).size()-1,(turnierfenster.kcklist.elementAt(durch)).size()-1);
                                                                                } else {
                                                                                    KontraktCheck kch=null;
                                                                                    if( klassenr==0) kch=turnierfenster.kcqlist.elementAt(durch).elementAt(index);
                                                                                    else kch=turnierfenster.kcklist.elementAt(durch).elementAt(index);
                                                                                    kc.scoreok=kch.scoreok;
                                                                                    if( klassenr==0) ((Vector)turnierfenster.kcqlist.elementAt(durch)).setElementAt(kc,index);
                                                                                    else (turnierfenster.kcklist.elementAt(durch)).setElementAt(kc,index);
                                                                                    if(wt!=null) wt.fireTableDataChanged();
                                                                                }
                                                                            } else {                                                                                
                                                                                if(index>=0) {
                                                                                    if( klassenr==0) {
                                                                                        kc=turnierfenster.kcqlist.elementAt(durch).elementAt(index); 
                                                                                        if(!(turnierfenster.kcqlist.elementAt(durch).elementAt(index)).scoreok) {
                                                                                            int zeile=((Vector)turnierfenster.kcqlist.elementAt(durch)).indexOf(kc);
                                                                                            ((Vector)turnierfenster.kcqlist.elementAt(durch)).remove(kc);
                                                                                            if(wt!=null) wt.fireTableRowsDeleted(zeile,zeile);
                                                                                        }
                                                                                    } else {                                                                                
                                                                                        kc=turnierfenster.kcklist.elementAt(durch).elementAt(index); 
                                                                                        if(!(turnierfenster.kcklist.elementAt(durch).elementAt(index)).scoreok) {
                                                                                            int zeile=((Vector)turnierfenster.kcklist.elementAt(durch)).indexOf(kc);
                                                                                            ((Vector)turnierfenster.kcklist.elementAt(durch)).remove(kc);
                                                                                            if(wt!=null) wt.fireTableRowsDeleted(zeile,zeile);
                                                                                        }
                                                                                    }                                                                                   
                                                                                }
                                                                            }
                                            
                                                                                                                               
            
                                                                            if(kc.scoreok || warnstufe<10) {
                                                                                g2.setColor(new Color(100,255,0));                                                                        
                                                                            } else {
                                                                                if(warnstufe>9 && warnstufe<20) g2.setColor(Color.yellow);     
                                                                                else if(warnstufe>19 && warnstufe<30) g2.setColor(Color.orange);                                                                         
                                                                                else if(warnstufe>29) g2.setColor(Color.red);                                                                         
                                                                            }            
                                                                        } 
                                                                    }

                                                                } // Ende Testbox
                                                            } else {
                                                                // An incomplete result marks the round as still open
                                                                // through rdok1.
                                                                g2.setColor(new Color(214,255,255));
                                                                rdok1=true;
                                                            }
                                                        } else {
                                                            // A negative seat or score group makes the board not
                                                            // countable. rdok2 then becomes false, which keeps
                                                            // this round out of both round counters below.
                                                            g2.setColor(Color.blue.brighter());
                                                            rdok2=false;
                                                        }
                                                    }
                                                }
                                            } else {
                                                g2.setColor(Color.black);
                                                rdok2=false;
                                            }
                                            if(i>0) {
                                                // Box x position is the grid start 10+posx, plus the
                                                // columns of earlier rounds (i*anzbd[j] plus the
                                                // extra columns anzbdplus[j][i-1] before round i),
                                                // plus m. Each column is anzpx wide and leaves a
                                                // 1-pixel gap. Example: anzbd 3, anzbdplus 1, anzpx
                                                // 6, i=1 and m=0 give 10+posx+25.
                                                g2.fillRect(10+posx+(i*anzbd[j]+(anzbdplus[j][i-1]))*anzpx+m*anzpx+1,balkh*(anzti+2)+8+posy,anzpx-1,balkh-1);
                                            } else {
                                                g2.fillRect(10+posx+i*anzbd[j]*anzpx+m*anzpx+1,balkh*(anzti+2)+8+posy,anzpx-1,balkh-1);
                                            }
                                        }
                                    }
    
                                    //Für die ZusatzBoards zusätzliche Box
                                    if(tbh.zusatz>0) {
                                        // Extra board numbers in zusatz are 1-based and are offset
                                        // by pd.minboard in pd.boards.
                                        Vector board=(Vector)pd.boards.elementAt(tbh.zusatz-1-pd.minboard);
                                        int banid=1; 
                                        Boardzettelanschrift2 ban=(Boardzettelanschrift2)board.elementAt(banid);
                                        while(  !(     paarm.contains(new Integer(Math.abs(ban.nord))) && paarm.contains(new Integer(Math.abs(ban.ost)))  ) 
                                                && banid<board.size()-1) {
                                            banid++;
                                            ban=(Boardzettelanschrift2)board.elementAt(banid);
                                        }
                                        // A complete extra board is green. An incomplete one is
                                        // red and marks the round open. A negative seat or score
                                        // group gives dark yellow and makes the round not
                                        // countable.
                                        if(tbh.nord>=0 && tbh.ost>=0 && ban.scoregruppe>=0) {
                                            if((ban.eingabeflag & 3)==3) {          
                                                g2.setColor(Color.green);
                                            } else {
                                                g2.setColor(Color.red);
                                                rdok1=true;
                                            }
                                        } else {
                                            g2.setColor(Color.yellow.darker().darker());
                                            rdok2=false;
                                        }
                                        if(i>0) {
                                            // The extra board box sits in the column right after
                                            // the round's regular boards.
                                            g2.fillRect(10+posx+(i*anzbd[j]+(anzbdplus[j][i-1]))*anzpx+tbh.anzboards*anzpx+1,balkh*(anzti+2)+8+posy,anzpx-1,balkh-1);
                                        } else {
                                            g2.fillRect(10+posx+i*anzbd[j]*anzpx+tbh.anzboards*anzpx+1,balkh*(anzti+2)+8+posy,anzpx-1,balkh-1);
                                        }                                       
                                        
                                    }
    
                                    // lastrdp becomes the earliest round, over all tables of the
                                    // class, that is fully countable but still has an open entry.
                                    // firstrd becomes one past the latest round that is fully
                                    // countable and complete.
                                    if(rdok2 && rdok1) {
                                        lastrdp=Math.min(lastrdp,i);
                                    } 
                                    if(rdok2 && !rdok1) firstrd=Math.max(firstrd,i+1);
                                }
                                anzti++;
                            }
    
    
                        }
                    }  //Ende For-Schleife über alle Tischreihen
    
                    //Speichere letzte komplette Runde:
                    pd.anzrundeneinmax=firstrd;
                    
                    
    
                }  //Ende paardurchgang != null
    
    
                str="Runde";
                setBackground(Color.lightGray);
    
                //Vertikale Trennbalken und Hintergründe zeichnen
                g2.setColor(Color.yellow);
                // The header width includes the extra columns of the last round, so anzrunden[j]
                // must be at least 1.
                g2.fillRect(10,7+posy,11+balkw+(anzrunden[j]*anzbd[j]+(anzbdplus[j][anzrunden[j]-1]))*anzpx,2*balkh+1);
                g2.fillRect(10,2*balkh+8+posy,10,balkh*anzti);
    
                String strbe=turnierfenster.klasse.elementAt(klasse-turnier.minKlasse).bezeichnung;
            
                //Zeichne Klassenname & Runde&Tisch
                g2.setColor(Color.black);
                g2.drawLine(10,balkh*2+8+posy,10+posx+(anzrunden[j]*anzbd[j]+(anzbdplus[j][anzrunden[j]-1]))*anzpx,balkh*2+8+posy);
                
                // The class name is drawn vertically, one character per row, centred in the strip
                // left of the labels.
                for(int jj=0;jj<strbe.length();jj++) {  
                    g2.drawString(strbe.substring(jj,jj+1),11.0F+(9-g2.getFontMetrics().stringWidth(strbe.substring(jj,jj+1)))/2.0F,balkh*(jj+3)+5+posy);
                }
    
                g2.setColor(Color.black);
                g2.drawString(str,20+balkw+(((anzrunden[j]-1)*anzbd[j]+(anzbdplus[j][anzrunden[j]-1]))*anzpx-g2.getFontMetrics().stringWidth(str))/2,balkh+5+posy);
                g2.drawString(st,20+(balkw-g2.getFontMetrics().stringWidth(st))/1,balkh*2+5+posy);
                for(int i=0;i<anzrunden[j];i++) {
                    str=""+(i+1);
                    if(i>0) {
                        // The round number is centred over its span: anzbd[j] plus that round's
                        // own extra columns.
                        g2.drawString(str,11+posx+(i*anzbd[j]+anzbdplus[j][i-1])*anzpx+((anzbd[j]+anzbdplus[j][i]-anzbdplus[j][i-1])*anzpx-g2.getFontMetrics().stringWidth(str))/2,balkh*2+5+posy);
                        g2.drawLine(10+posx+(i*anzbd[j]+(anzbdplus[j][i-1]))*anzpx,balkh+8+posy,10+posx+(i*anzbd[j]+(anzbdplus[j][i-1]))*anzpx,balkh*(anzti+2)+6+posy);
                    } else {
                        g2.drawString(str,11+posx+i*anzbd[j]*anzpx+((anzbd[j]+anzbdplus[j][i])*anzpx-g2.getFontMetrics().stringWidth(str))/2,balkh*2+5+posy);
                        g2.drawLine(10+posx+i*anzbd[j]*anzpx,balkh+8+posy,10+posx+i*anzbd[j]*anzpx,balkh*(anzti+2)+6+posy);
                    }
                }
                g2.drawLine(10+posx+(anzrunden[j]*anzbd[j]+(anzbdplus[j][anzrunden[j]-1]))*anzpx,balkh+8+posy,10+posx+(anzrunden[j]*anzbd[j]+(anzbdplus[j][anzrunden[j]-1]))*anzpx,balkh*(anzti+2)+6+posy);
    
                // Records the board grid of class j. Classes are stacked, so posy then moves past
                // two header rows and anzti table rows.
                anzeigefeld[j]=new Rectangle(10+posx,posy+8+balkh*(2),(anzrunden[j]*anzbd[j]+(anzbdplus[j][anzrunden[j]-1]))*anzpx,balkh*(anzti));
                posy+=balkh*(anzti+2);

                // menustatus is called only once, since dirty is never reset in this class. It
                // fires the first time a class has no open round among indices 0 to 4, which needs
                // more than four rounds.
                if(lastrdp>4 && dirty==false) {
                    turnierfenster.menustatus();
                    dirty=true;
                }            

            }  //Ende for-Schleife über alle übergebene Klasse             
            
            // The error button follows the same list split as above: kcqlist for class 0, kcklist
            // otherwise, for this durch.
            if( (klassenr>0 && (turnierfenster.kcklist.elementAt(durch)).size()>0) || (klassenr==0 && (turnierfenster.kcqlist.elementAt(durch)).size()>0)) fehlerbutton2.setEnabled(true);
                else fehlerbutton2.setEnabled(false);
    
        } // Ende paint-Methode
  }

   public void createka(int klassenr, int rd) {
      boolean neustart=false;
      // The start button is clicked again on every exit, so an active timer ends up in its state
      // before the call.
      if (timermodus==1) {startbutton.doClick(); neustart=true;}
      // The flag is cleared at the end only if this call set it, so a ticker already running stays
      // marked active.
      int i;boolean liveruns=turnierfenster.livetickeraktiv==false;
      if (liveruns) turnierfenster.livetickeraktiv=true;
      // If bit 2 of livetickermodus is set, nothing is recalculated. The default of 4 leaves it
      // clear.
      if ((livetickermodus&2)==0 && (vugraphmodus||savepriv)) {
      int hindex=-1;
         // If several entries match, the last one is used.
         for (i=0;i<zulesendeklassen.size();i++) if (klassenr==(Integer)((Vector)zulesendeklassen.elementAt(i)).elementAt(0)) hindex=i;
         if (hindex==-1) {
            // Liveticker-Flag und Timer wie beim normalen Ende zuruecksetzen
            if (liveruns) turnierfenster.livetickeraktiv=false;
            if (neustart) startbutton.doClick();
            return;
         }
      KlasseNeu3 aklh=turnierfenster.klasse.elementAt(klassenr-turnier.minKlasse);
      int anzbdgesamt[]=new int[4];
      int[] aktsegment=new int[turnier.maxKlasse+1];
      // Any scoreart other than 1 or 2 recalculates nothing.
      if (aklh.scoreart==2) {
         if (anzangekl[hindex]>0) 
            ((TeamTurnierFenster)turnierfenster).rechnekampfneu(durch,klassenr,anzbdgesamt,2,aktsegment);
         else
            ((TeamTurnierFenster)turnierfenster).rechnekampfneu(durch,klassenr,anzbdgesamt,0,aktsegment);
      }
      else if (aklh.scoreart==1) {
         if (anzangekl[hindex]>0) 
            ((TeamTurnierFenster)turnierfenster).rechnekampf(durch,klassenr,anzbdgesamt,2,aktsegment);
         else
            ((TeamTurnierFenster)turnierfenster).rechnekampf(durch,klassenr,anzbdgesamt,0,aktsegment);
      }
      // With only savepriv set, results are recalculated but no files are written.
      if (vugraphmodus) {
         KampfErgebnisAus kampferg=new KampfErgebnisAus((TeamTurnierFenster)turnierfenster,klassenr,durch,true);
         kampferg.bu.saveasbutton.doClick();
         if (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).listestat) {
            TeamErgebnisListe ergliste=new TeamErgebnisListe((TeamTurnierFenster)turnierfenster,1,klassenr,durch,true);
            ergliste.writetabellecsv(2);
            ergliste.dispose();
         }
      }
      }
      if (liveruns) turnierfenster.livetickeraktiv=false;
      if (neustart) {
         startbutton.doClick();
      }
   }

	/**
	 * Scores one class for the current Durchgang and stores the results in the private database
	 * when savepriv is set. Unless vumod is 0, it also writes the ranking files.
	 */
	public void createvu(int klassenr, int rd, int klindex, int vumod) {
		boolean neustart = false;
		// A running timer is stopped while this method runs and is restarted at both exits.
		if (timermodus == 1) {
			//Button "Stop"
			startbutton.doClick();
			neustart = true;
		}

		// The class vector is indexed from turnier.minKlasse.
		KlasseNeu3 kl = turnierfenster.klasse.elementAt(klassenr - turnier.minKlasse);
		PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) kl.paardurchgang.elementAt(durch);
		int ein = 0, nextindex = 7;
		// Gesamt or barometer mode reads totals instead of round values. Points and max come from
		// pkt[3] and pkt[4] through 3*ein, the chain link from pkt[8] and the place from pkt[10].
		// Otherwise pkt[0], pkt[1], pkt[7] and pkt[9] are used.
		if (gesamt) {
			ein = 1;
			nextindex = 8;
		}
		if (barometer) {
			ein = 1;
			nextindex = 8;
		}

		ScoreMp rbar;
		// scoreart 0 scores matchpoints, and 2 and 3 score IMPs with the last argument 0 or 1. Any
		// other value scores nothing here, and the existing values are written.
		if (scoreart == 0) {
			rbar = new ScoreMp(turnierfenster, klassenr, durch, 0, pd.boards.size(), 0);
			rbar.mod2 = 2;
			if (barometer) {
				rbar.bmodus = true;
			}
			int ret = rbar.score();
			System.out.println("Gescoret: " + ret);
		} else if (scoreart == 2) {
			ScoreIMPsAround irbar = new ScoreIMPsAround((PaarTurnierFenster) turnierfenster, klassenr, durch, pd.boards.size(), 0, 0);
			irbar.score();
		} else if (scoreart == 3) {
			ScoreIMPsAround irbar = new ScoreIMPsAround((PaarTurnierFenster) turnierfenster, klassenr, durch, pd.boards.size(), 0, 1);
			irbar.score();
		}

		DecimalFormat pktformater = new DecimalFormat("#0.0");
		pktformater.setMaximumFractionDigits(1);
		pktformater.setMinimumFractionDigits(1);
		DecimalFormatSymbols fs = pktformater.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		pktformater.setDecimalFormatSymbols(fs);
		DecimalFormat prozentformater = new DecimalFormat("#0.00 ");
		prozentformater.setMaximumFractionDigits(2);
		prozentformater.setMinimumFractionDigits(2);
		prozentformater.setDecimalFormatSymbols(fs);

		System.out.println("PRVSYS:" + savepriv);

		if (savepriv) { //Privat - Datenbank
			System.out.println("RD:" + rd + " von " + pd.anzrundenmax + " SES" + sessions);
			try {
				// Without sessions the row is activated once rd reaches anzrundenmax - 1. With
				// sessions it is activated only when rd % 5 is 4, that is at 4, 9, 14 and so on.
				boolean aktivieren = (rd >= pd.anzrundenmax - 1);
				if (sessions) {
					aktivieren = ((rd % 5) == 4);
				}
				String sqlstat = "UPDATE Turnier Set Gescort=" + anzangekl[klindex] + ", \"Max\"=" + anzanschriftenkl[klindex] + ", Top=" + kl.top + " where TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse=" + klassenr;

				if (sessions) {
					// Max is scaled per session with integer division: 120 entries, 30 boards and
					// session 2 give 120 / 3 * 2 = 80.
					sqlstat = "UPDATE Turnier Set Gescort=" + anzangekl[klindex] + ", \"Max\"=" + ((anzanschriftenkl[klindex] / (pd.anzboards / 10)) * sessionnr) + ", Top=" + kl.top + " where TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse=" + klassenr;
				}
				if (aktivieren) {
					if (sessions) {
						// This is the board range of the session (10 boards, as written below):
						// session 2 gives 11 to 20.
						sqlstat = "UPDATE Turnier Set AktDurchgang=" + durch + ", SessionOK=true, AktSession=" + sessionnr + ", Gescort=" + anzangekl[klindex] + ", \"Max\"=" + ((anzanschriftenkl[klindex] / (pd.anzboards / 10)) * sessionnr) + ", Top=" + kl.top + ", Aktiv=" + aktivieren + ",MinBdNr=" + (((sessionnr - 1) * 10 + 1)) + ",MaxBdNr=" + (sessionnr * 10) + " where TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse=" + klassenr;
					} else {
						sqlstat = "UPDATE Turnier Set AktDurchgang=" + durch + ", Gescort=" + anzangekl[klindex] + ", \"Max\"=" + anzanschriftenkl[klindex] + ", Top=" + kl.top + ", Aktiv=" + aktivieren + " where TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse=" + klassenr;
					}
				}
				try (Statement stmt4 = turnierfenster.conprivat.createStatement()) {
					try {
						// A failing statement is only printed, so the later updates still run.
						stmt4.executeUpdate(sqlstat);
					} catch (Exception e) {
						e.printStackTrace();
					}

					int startbd = 0;
					int endbd = pd.boards.size();

					if (sessions) {
						// Sessions always cover 10 board indices: session 2 writes indices 10 to
						// 19.
						startbd = (sessionnr - 1) * 10;
						endbd = sessionnr * 10;
					}
					for (int bnr = startbd; bnr < endbd; bnr++) {
						Vector board = (Vector) pd.boards.elementAt(bnr);
						Vector anv = (Vector) board.elementAt(0);
						Boardzettelanschrift an0 = (Boardzettelanschrift) anv.elementAt(0);
						for (int annr = 1; annr < board.size(); annr++) {

							Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(annr);
							// Only entries with both low bits of eingabeflag set are written.
							if ((an.eingabeflag & 3) == 3) {
								sqlstat = "UPDATE Scores Set PunkteNS=" + an.mpnord + ", PunkteOW=" + an.mpost + " where (TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse=" + klassenr + " and NordSued=" + an.nord + " and OstWest=" + an.ost + " and Durchgang=" + durch + " and Boardnummer=" + an0.nord + ")";

								try {
									sqlstat = "UPDATE Scores Set PunkteNS=" + an.mpnord + ", PunkteOW=" + an.mpost + " where (TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse=" + klassenr + " and NordSued=" + an.nord + " and OstWest=" + an.ost + " and Durchgang=" + durch + " and Boardnummer=" + an0.nord + ")";
									stmt4.executeUpdate(sqlstat);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}

					}

//Ergebnisse in aktuellen Durchgang schreiben

					//Delete Ergebnisse
						sqlstat = "DELETE From Ergebnisse where (TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse=" + klassenr + " AND Durchgang=" + durch + " AND Session=" + sessionnr + ")";
						try {
							stmt4.executeUpdate(sqlstat);
						} catch (Exception e) {
							e.printStackTrace();
						}

	// The DELETE above clears this Durchgang and session first, so running again replaces the rows
	// instead of adding to them. Pairs are read from element 1 because element 0 is the chain
	// head. Pairs with no entry yet for this Durchgang are skipped.
	for (int i = 0; i < kl.namen.size(); i++) {
							Vector hv = (Vector) kl.namen.elementAt(i);
							for (int j = 1; j < hv.size(); j++) {
								NameListeNeu pl = (NameListeNeu) hv.elementAt(j);
								if (pl.punkte.size() > durch) {
								Object pkt[] = (Object[]) pl.punkte.elementAt(durch);

								String felder = "TurnierID, Klasse,Startnummer, Durchgang, Session, PunkteDg, PunkteGesamt,RangDG,RangGesamt,MaxPktDg,MaxPktGesamt";
								// This uses the same pkt layout as the files: 0 and 1 are round
								// points and max, 3 and 4 the totals, and 9 and 10 the round and
								// overall places.
								String values = turnierfenster.turniernrprivprt + "," + klassenr + "," + pl.nummer + "," + durch + "," + sessionnr + "," + pkt[0] + "," + pkt[3] + "," + pkt[9] + "," + pkt[10] + "," + pkt[1] + "," + pkt[4];
								sqlstat = "INSERT INTO Ergebnisse (" + felder + ") VALUES (" + values + ")";

								try {
									stmt4.executeUpdate(sqlstat);
								} catch (Exception e) {
									e.printStackTrace();
								}
								System.out.println("UPErg Paar ok " + pl.nummer);
								}
							}
						}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			turnierfenster.getsdsstatus();
		}

		// When vumod is 0 the method stops after scoring and the database, and the timer is
		// restarted before returning.
		if (vumod == 0) {
			if (neustart) {
				//Start
				startbutton.doClick();
			}
			return;
		}

		try {
	// Each semicolon-separated name gets home/vugraph/<name>/Klasse_<n>/erg.csv, which is
	// overwritten on every call. mkdir creates only one level. Any exception ends all file output
	// silently, and the timer is still restarted below.
	String helpstr[] = mer.dein.vugraphverzeichnis[9].split(";");
	for (int kop = 0; kop < helpstr.length; kop++) {

		String datstr = mer.home + "/vugraph/" + helpstr[kop];
		File dirfile = new File(datstr);
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		datstr = datstr + "/Klasse_" + klassenr;
		dirfile = new File(datstr);
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		File cuf = new File(datstr + "/erg.csv");
		FileOutputStream fout = new FileOutputStream(cuf);
		OutputStreamWriter outstream = new OutputStreamWriter(fout, "UTF-8");
		BufferedWriter out = new BufferedWriter(outstream);

		if (turnier.maxKlasse > 1) {
			out.write(turnierfenster.turnier.name + " - Klasse " + kl.bezeichnung + lf);
		} else {
			out.write(turnierfenster.turnier.name + lf);
		}

		String tab = ";";
		// && binds tighter than ||. The interim text is written for rd from 1 to anzrundenmax - 1,
		// or in barometer or session mode while durch is below kl.durchgaenge. Otherwise the final
		// result is written.
		if (rd > 0 && rd < pd.anzrundenmax || ((barometer || sessions) && durch < kl.durchgaenge)) {
			if (ein == 0) {
				out.write("Durchgang " + durch + ": Zwischenstand nach " + rd + " Runden" + lf);
			} else {
				int bnr = 0, anzboards3 = 0;
				// anzboards3 counts the leading boards with erg1 > 0 and stops at the first one
				// without. In barometer mode every board of the round counts.
				if (pd.movestat==true) {
					Vector board = (Vector) pd.boards.elementAt(bnr);
					Vector boardstatus = (Vector) board.elementAt(0);
					Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);

					if (barometer) {
						anzboards3 = pd.boards.size();
					} else {
						while (boardan.erg1 > 0 && bnr < pd.boards.size() - 1) {
							bnr++;
							board = (Vector) pd.boards.elementAt(bnr);
							boardstatus = (Vector) board.elementAt(0);
							boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
							anzboards3++;
						}
						if (boardan.erg1 > 0) {
							anzboards3++;
						}
					}

					// bnr counts the leading boards whose erg1 equals board.size() minus
					// boardan.west. When all of them match, the final increment makes it
					// pd.boards.size().
					bnr = 0;
					board = (Vector) pd.boards.elementAt(bnr);
					boardstatus = (Vector) board.elementAt(0);
					boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
					if (anzboards3 > 0) {
						while (boardan.erg1 == board.size() - boardan.west && bnr < pd.boards.size() - 1) {
							bnr++;
							board = (Vector) pd.boards.elementAt(bnr);
							boardstatus = (Vector) board.elementAt(0);
							boardan = (Boardzettelanschrift) boardstatus.elementAt(0);

						}
						if (boardan.erg1 == board.size() - boardan.west) {
							bnr++;
						}

					}
				}
				int diamodus = -1;
				if (kl.scoreart == 0) {
					diamodus = 0;
				}

				// Boards of Durchgaenge 1 to durch - 1 are added, so both counts are cumulative:
				// two earlier rounds of 12 boards add 24.
				for (int i = 1; i < durch; i++) {
					bnr += ((PaarDurchgangNeu5) kl.paardurchgang.elementAt(i)).boards.size();
					anzboards3 += ((PaarDurchgangNeu5) kl.paardurchgang.elementAt(i)).boards.size();
				}
				if (barometer) {
					// The header fields after the text are 5, diamodus (0 for matchpoints, -1
					// otherwise), 0 and the maximum total. For example, top 10 over 24 boards
					// gives 240.
					out.write("Zwischenstand nach " + bnr + " Boards;" + 5 + ";" + diamodus + ";" + 0 + ";" + (kl.top * anzboards3) + lf);
				} else if (sessions) {
					out.write("Zwischenstand nach " + anzboards3 + " Boards;" + 5 + ";" + diamodus + ";" + 0 + ";" + (kl.top * anzboards3) + lf);
				} else {
					out.write("Zwischenstand nach Durchgang " + durch + " Runde " + rd + ";" + 5 + ";" + diamodus + ";" + 0 + ";" + (kl.top * anzboards3) + lf);
				}
			}
		} else {
			if (ein == 0) {
				out.write("Endergebnis Durchgang " + durch + lf);
			} else {
				int anzboards2 = pd.boards.size();
				for (int i = 1; i < durch; i++) {
					anzboards2 += ((PaarDurchgangNeu5) kl.paardurchgang.elementAt(i)).boards.size();
				}
				out.write("Endergebnis Durchgang " + durch + ";" + 5 + ";" + 0 + ";" + 0 + ";" + (kl.top * anzboards2) + lf);
			}
		}
		if (kl.scoreart == 0) {
			out.write("Rang;Prozent;Punkte;Paar-Nr.;Namen;Klasse" + lf);
		} else {
			out.write("Rang;IMPs;Paar-Nr.;Namen;Klasse" + lf);
		}
		// Each namen group's element 0 starts a ranking chain. pkt[nextindex] holds a link coded
		// as group*100 + position, so 205 is element 5 of group 2. The chain ends at a link of 0,
		// so positions must stay below 100.
		for (int i = 0; i < kl.namen.size(); i++) {
			NameListeNeu pl = (NameListeNeu) ((Vector) kl.namen.elementAt(i)).elementAt(0);
			Object pkt[] = (Object[]) pl.punkte.elementAt(durch);
			int next = (Integer) pkt[nextindex];
			if (next > 0) {
				NameListeNeu pl0 = (NameListeNeu) ((Vector) kl.namen.elementAt(next / 100)).elementAt(next % 100);
				Object pkt0[] = (Object[]) pl0.punkte.elementAt(durch);
				String str = "";
				int rangB = 0;
				do {
					pl = (NameListeNeu) ((Vector) kl.namen.elementAt(next / 100)).elementAt(next % 100);
					pkt = (Object[]) pl.punkte.elementAt(durch);
					str = "";
					// The place is stored as rank*10 plus the tie span: 30 prints "3", 32 prints
					// "3/5".
					int platz = (Integer) pkt[nextindex + 2];
					if (platz % 10 == 0) {
						str = str + " " + (platz / 10);
					} else {
						str = str + " " + (platz / 10) + "/" + (platz / 10 + platz % 10);
					}

					if (kl.scoreart == 0) {
						// The percentage is 10 * points / max in float. 543 of 100 prints "54,30
						// ", with the trailing space of the pattern. A zero maximum gives
						// non-numeric text, not an exception.
						str = str + tab + prozentformater.format(10 * ((float) (Integer) pkt[3 * ein] / (Integer) pkt[3 * ein + 1]));
					}
					// Points are stored in tenths: 543 prints "54,3".
					str = str + tab + pktformater.format((Integer) pkt[3 * ein] / 10f);

					str = str + tab + pl.nummer;
					str = str + tab + pl.spielername[0];
					str = str + " - " + pl.spielername[1];

					// Pairs marked "[B]" get a running B rank (B1, B2, ...) in the last column,
					// and all others get "A".
					if (pl.bemerkungen.indexOf("[B]") >= 0) {
						rangB++;
						out.write(str + tab + "B" + rangB + lf);
					} else {
						out.write(str + tab + "A" + lf);
					}
					next = (Integer) pkt[nextindex];
				} while (next > 0);
			}
		}
		out.close();

	}

			// This second directory set gets the same ranking without the class column and without
			// the numeric header fields. Here any rd > 0 counts as interim. A directory listed in
			// both sets ends up with this version, since it is written last.
			helpstr = mer.dein.vugraphverzeichnis[8].split(";");
			for (int kop = 0; kop < helpstr.length; kop++) {
				String datstr = mer.home + "/vugraph/" + helpstr[kop];
				File  dirfile = new File(datstr);
				if (!dirfile.exists()) {
					dirfile.mkdir();
				}
				datstr = datstr + "/Klasse_" + klassenr;
				dirfile = new File(datstr);
				if (!dirfile.exists()) {
					dirfile.mkdir();
				}


				File cuf2 = new File(datstr + "/erg.csv");
				FileOutputStream fout2 = new FileOutputStream(cuf2);
				OutputStreamWriter outstream2 = new OutputStreamWriter(fout2, "UTF-8");
				BufferedWriter out2 = new BufferedWriter(outstream2);

				if (turnier.maxKlasse > 1) {
					out2.write(turnierfenster.turnier.name + " - Klasse " + kl.bezeichnung + lf);
				} else {
					out2.write(turnierfenster.turnier.name + lf);
				}

				String tab = ";";
				if (rd > 0 || (barometer && durch < kl.durchgaenge)) {
					if (ein == 0) {
						out2.write("Durchgang " + durch + ": Zwischenstand nach " + rd + " Runden" + lf);
					} else {
						int bnr = 0, anzboards3 = 0;
						if (pd.movestat==true) {
							Vector board = (Vector) pd.boards.elementAt(bnr);
							Vector boardstatus = (Vector) board.elementAt(0);
							Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);

							if (barometer) {
								anzboards3 = pd.boards.size();
							} else {
								while (boardan.erg1 > 0 && bnr < pd.boards.size() - 1) {
									bnr++;
									board = (Vector) pd.boards.elementAt(bnr);
									boardstatus = (Vector) board.elementAt(0);
									boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
									anzboards3++;
								}
								if (boardan.erg1 > 0) {
									anzboards3++;
								}
							}

							bnr = 0;
							board = (Vector) pd.boards.elementAt(bnr);
							boardstatus = (Vector) board.elementAt(0);
							boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
							if (anzboards3 > 0) {
								while (boardan.erg1 == board.size() - boardan.west && bnr < pd.boards.size() - 1) {
									bnr++;
									board = (Vector) pd.boards.elementAt(bnr);
									boardstatus = (Vector) board.elementAt(0);
									boardan = (Boardzettelanschrift) boardstatus.elementAt(0);

								}
								if (boardan.erg1 == board.size() - boardan.west) {
									bnr++;
								}

							}
						}

						for (int i = 1; i < durch; i++) {
							bnr += ((PaarDurchgangNeu5) kl.paardurchgang.elementAt(i)).boards.size();
							anzboards3 += ((PaarDurchgangNeu5) kl.paardurchgang.elementAt(i)).boards.size();
						}
						if (barometer) {
							out2.write("Zwischenstand nach " + bnr + " Boards" + lf);
						} else {
							out2.write("Zwischenstand nach Durchgang " + durch + " Runde " + rd + lf);
						}

					}
				} else {
					if (ein == 0) {
						out2.write("Endergebnis Durchgang " + durch + lf);
					} else {
						int anzboards2 = pd.boards.size();
						for (int i = 1; i < durch; i++) {
							anzboards2 += ((PaarDurchgangNeu5) kl.paardurchgang.elementAt(i)).boards.size();
						}
						out2.write("Endergebnis Durchgang " + durch + lf);
					}
				}
				if (kl.scoreart == 0) {
					out2.write("Rang;Prozent;Punkte;Paar-Nr.;Namen" + lf);
				} else {
					out2.write("Rang;IMPs;Paar-Nr.;Namen" + lf);
				}

				for (int i = 0; i < kl.namen.size(); i++) {
					NameListeNeu pl = (NameListeNeu) ((Vector) kl.namen.elementAt(i)).elementAt(0);
					Object pkt[] = (Object[]) pl.punkte.elementAt(durch);
					int next = (Integer) pkt[nextindex];
					if (next > 0) {
						NameListeNeu pl0 = (NameListeNeu) ((Vector) kl.namen.elementAt(next / 100)).elementAt(next % 100);
						Object pkt0[] = (Object[]) pl0.punkte.elementAt(durch);
						String str = "";
						do {
							pl = (NameListeNeu) ((Vector) kl.namen.elementAt(next / 100)).elementAt(next % 100);
							pkt = (Object[]) pl.punkte.elementAt(durch);
							str = "";
							int platz = (Integer) pkt[nextindex + 2];
							if (platz % 10 == 0) {
								str = str + " " + (platz / 10);
							} else {
								str = str + " " + (platz / 10) + "/" + (platz / 10 + platz % 10);
							}

							if (kl.scoreart == 0) {
								str = str + tab + prozentformater.format(10 * ((float) (Integer) pkt[3 * ein] / (Integer) pkt[3 * ein + 1]));
							}
							str = str + tab + pktformater.format((Integer) pkt[3 * ein] / 10f);

							str = str + tab + pl.nummer;
							str = str + tab + pl.spielername[0];
							str = str + " - " + pl.spielername[1];
							out2.write(str + lf);
							next = (Integer) pkt[nextindex];

						} while (next > 0);
					}
				}
				out2.close();
			}
		} catch (Exception ex) {
		}
		if (neustart) {
			startbutton.doClick();
		}
	}

		/**
		 * Writes all liveticker pages of round durch into liveticker/<date>_<extension>/. Returns
		 * false and writes nothing when no class has a moved round durch. modh 0 recalculates only
		 * the classes in zulesendeklassen. 1 and 2 recalculate every class (or class 0 only when
		 * klassenr is not positive). Other values skip recalculation. 1 and 4 also rewrite pages
		 * that already exist.
		 */
		public boolean createliveticker(int modh)
		{
			// modh 1 (and 4) forces all html files to be rewritten
			Vector<Integer> klne = new Vector<Integer>();
			int[][] anzbdgesamt=new int[turnier.maxKlasse+1][4]; // actual number of boards and changecounter - [3] changecount for winner report
			int[] aktsegment=new int[turnier.maxKlasse+1];
			turnierfenster.livetickeraktiv=true;
			// Local copy, so the caller's modh stays available for the check that turns 4 into a
			// forced rewrite.
			int mod=modh;
			if (mod==0)
			{
				for (int i=0;i<zulesendeklassen.size();i++)
				{
					// Rechne alle Kaempfe neu mit den Boards
					int klassenrtest=(Integer)((Vector)zulesendeklassen.elementAt(i)).elementAt(0);
					KlasseNeu3 aklh=turnierfenster.klasse.elementAt(klassenrtest-turnier.minKlasse);
					if ((durch<=aklh.durchgaenge) && (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).movestat) &&
						(((PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch)).boards!=null))
					{
						if (aklh.scoreart==2)
						{
							// Indices of anzangekl and anzanneukl run parallel to
							// zulesendeklassen, not to class numbers.
							if (anzangekl[i]>0) ((TeamTurnierFenster)turnierfenster).rechnekampfneu(durch,klassenrtest,anzbdgesamt[klassenrtest],2,aktsegment);
							else ((TeamTurnierFenster)turnierfenster).rechnekampfneu(durch,klassenrtest,anzbdgesamt[klassenrtest],0,aktsegment);
							if (vergleichskaempfe) 
							{
								Addiereteams addi=new Addiereteams((TeamTurnierFenster)turnierfenster,klassenrtest,aklh,durch);
								addi.addieresp();
								addi=null;
							}
						}
						else if (aklh.scoreart==1)
						{
							if (anzangekl[i]>0) ((TeamTurnierFenster)turnierfenster).rechnekampf(durch,klassenrtest,anzbdgesamt[klassenrtest],2,aktsegment);
							else ((TeamTurnierFenster)turnierfenster).rechnekampf(durch,klassenrtest,anzbdgesamt[klassenrtest],0,aktsegment);
						}
						// After recalculation the second counter takes this entry's anzanneukl
						// value. It is compared with anzbdalt later to detect changes.
						anzbdgesamt[klassenrtest][1]=anzanneukl[i];
					}
					// KampfliveErgebnisse 
					if ((durch<=aklh.durchgaenge) && (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).movestat)) 
					{
						klne.add(new Integer(klassenrtest));
						if (vugraphmodus) // Vugraph
						{
							KampfErgebnisAus kampferg=new KampfErgebnisAus((TeamTurnierFenster)turnierfenster,klassenrtest,durch,true);
							// Triggers the save action of the result window without user input.
							kampferg.bu.saveasbutton.doClick();
							if (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).listestat)
							{
								TeamErgebnisListe ergliste=new TeamErgebnisListe((TeamTurnierFenster)turnierfenster,1,klassenrtest,durch,true);
								ergliste.writetabellecsv(2);
								ergliste.dispose();
							}
						}
					}
				}
			}
			else if ((mod!=1) && (mod!=2))
			{
			if (klassenr>0)
			{
			for (int i=1;i<=turnier.maxKlasse;i++)
			{
				KlasseNeu3 aklh=turnierfenster.klasse.elementAt(i-turnier.minKlasse);
				// Kampfliste bestimmen und zugehoerige html-Dateien erzeugen
				if ((durch<=aklh.durchgaenge) && (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).movestat)) 
				{
					klne.add(new Integer(i));
					if (vugraphmodus) // Vugraph
					{
						KampfErgebnisAus kampferg=new KampfErgebnisAus((TeamTurnierFenster)turnierfenster,i,durch,true);
						kampferg.bu.saveasbutton.doClick();
						if (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).listestat)
						{
							TeamErgebnisListe ergliste=new TeamErgebnisListe((TeamTurnierFenster)turnierfenster,1,i,durch,true);
							ergliste.writetabellecsv(2);
							ergliste.dispose();
						}
					}
				}
			} // for i
			}
			else
			{
				KlasseNeu3 aklh=turnierfenster.klasse.elementAt(0-turnier.minKlasse);
				if ((durch<=aklh.durchgaenge) && (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).movestat)) 
				{
					klne.add(new Integer(0));
					if (vugraphmodus) // Vugraph
					{
						KampfErgebnisAus kampfergliste=new KampfErgebnisAus((TeamTurnierFenster)turnierfenster,0,durch,true);
						kampfergliste.bu.saveasbutton.doClick();
						if (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).listestat)
						{
							TeamErgebnisListe ergliste=new TeamErgebnisListe((TeamTurnierFenster)turnierfenster,1,0,durch,true);
							ergliste.writetabellecsv(2);
							ergliste.dispose();
						}
					}
				}
			// Class 0 only: turns 4 into a forced rewrite. The check after the branches does the
			// same for every case.
			if (mod==4) mod=1;
			}
			}
			else if (klassenr>0)
			{
			// Modes 1 and 2 recalculate every class with mode argument 2, whatever anzangekl
			// holds.
			for (int i=1;i<=turnier.maxKlasse;i++) // mod 1 or 2
			{
				KlasseNeu3 aklh=turnierfenster.klasse.elementAt(i-turnier.minKlasse);
				if ((durch<=aklh.durchgaenge) && (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).movestat) &&
					  (((PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch)).boards!=null))
				{
					// Rechne alle Kaempfe neu mit den Boards
						if (aklh.scoreart==2)
						{
							((TeamTurnierFenster)turnierfenster).rechnekampfneu(durch,i,anzbdgesamt[i],2,aktsegment);
							if (vergleichskaempfe) 
							{
								Addiereteams addi=new Addiereteams((TeamTurnierFenster)turnierfenster,i,aklh,durch);
								addi.addieresp();
								addi=null;
							}
						}
						else if (aklh.scoreart==1)
						{
							((TeamTurnierFenster)turnierfenster).rechnekampf(durch,i,anzbdgesamt[i],2,aktsegment);
						}

				}
				if ((durch<=aklh.durchgaenge) && (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).movestat)) 
				{
					klne.add(new Integer(i));
					if (vugraphmodus) // Vugraph
					{
						KampfErgebnisAus kampferg=new KampfErgebnisAus((TeamTurnierFenster)turnierfenster,i,durch,true);
						kampferg.bu.saveasbutton.doClick();
						if (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).listestat)
						{
							TeamErgebnisListe ergliste=new TeamErgebnisListe((TeamTurnierFenster)turnierfenster,1,i,durch,true);
							ergliste.writetabellecsv(2);
							ergliste.dispose();
						}
					}
				}
			}
			}
			else
			{
				KlasseNeu3 aklh=turnierfenster.klasse.elementAt(0-turnier.minKlasse);
				if ((durch<=aklh.durchgaenge) && (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).movestat) &&
					  (((PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch)).boards!=null))
				{
						if (aklh.scoreart==2)
						{
							((TeamTurnierFenster)turnierfenster).rechnekampfneu(durch,0,anzbdgesamt[0],2,aktsegment);
							if (vergleichskaempfe) 
							{
								Addiereteams addi=new Addiereteams((TeamTurnierFenster)turnierfenster,0,aklh,durch);
								addi.addieresp();
								addi=null;
							}
						}
						else if (aklh.scoreart==1)
						{
							((TeamTurnierFenster)turnierfenster).rechnekampf(durch,0,anzbdgesamt[0],2,aktsegment);
						}

				}

				if ((durch<=aklh.durchgaenge) && (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).movestat)) 
				{
					klne.add(new Integer(0));
					if (vugraphmodus) // Vugraph
					{
						KampfErgebnisAus kampferg=new KampfErgebnisAus((TeamTurnierFenster)turnierfenster,0,durch,true);
						kampferg.bu.saveasbutton.doClick();
						if (((TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch)).listestat)
						{
							TeamErgebnisListe ergliste=new TeamErgebnisListe((TeamTurnierFenster)turnierfenster,1,0,durch,true);
							ergliste.writetabellecsv(2);
							ergliste.dispose();
						}
					}
				}
			}

			// No class has a moved round durch: no files are written and the stored counters stay
			// unchanged.
			if (klne.size()==0) return false;

			if (modh==4) mod=1;
			livetickerdateineu=new Vector<String>();
			// Starts the new-file list with every known file in reverse order. Each file written
			// below is appended only if it is not already listed.
			for (int i=0;i<livetickerdatei.size();i++) livetickerdateineu.insertElementAt(livetickerdatei.elementAt(i),0);

			SimpleDateFormat formatter
		        = new SimpleDateFormat ("yy_MM_dd");   
			// Text after the last dot, lower-cased. A name without a dot gives the whole name.
			// Example: "cup.MTU" gives "mtu", so dateistr is "<yy_MM_dd>_mtu".
			String extension=turnierfenster.dateiname.substring(turnierfenster.dateiname.lastIndexOf(".")+1);
			String dateistr=formatter.format(turnier.datum)+"_"+extension.toLowerCase();                                
			String filestr="";
			File f=new File("liveticker/"+dateistr);
			// Creates liveticker/ as well when it is missing; the result is ignored.
			f.mkdirs(); // create working directory if not exists
			verzeichnis="liveticker/"+dateistr+"/";
			File file=new File(verzeichnis+"/index.html"); // hauptseite neu erstellen
			int firstk=0;
			int lastk=1;
			// livealleklassen 0 writes one index frameset per class in klne. Otherwise only the
			// first class is used, for one combined page.
			if (mer.dein.livealleklassen==0) lastk=klne.size();
			String hstr=dateistr;
			for (int klnri=firstk;klnri<lastk;klnri++) // for all classes to display (create frameset index Klasse)
			{
				int aktklasse=(klne.elementAt(klnri)).intValue();
				// Per-class index files and "_kN" header names are used only when more than one
				// class is shown; a single class keeps index.html.
				if ((mer.dein.livealleklassen==0) && (klne.size()>1)) 
                {
					file=new File(verzeichnis+dateistr+"_Klasse_"+klne.elementAt(klnri)+".html");
					hstr=dateistr+"_k"+klne.elementAt(klnri);
				}
				// The frameset is written only when it is missing or a rewrite is forced.
				if (!file.exists() || (mod==1)){
				try
				{				
					FileOutputStream fileout = new FileOutputStream(file);			
					OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
					BufferedWriter out=new BufferedWriter(outstream);    
   				 	if (turnier.art.equals("Liga")) out.write("<html><head><title>Liveticker - "+turnierfenster.klasse.elementAt(klne.elementAt(klnri)-turnier.minKlasse).bezeichnung+"</title>"+lf);
					else out.write("<html><head><title>Liveticker - "+turnier.name+"</title>"+lf);
					out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);
					out.write("<script>"+lf);
					out.write("function showlink(vziel)"+lf); //show the anzeige2-Frame
					out.write("{"+lf);
					out.write("if ((screen.width>799) && (screen.height>599))");
					out.write("anzeige.anzeige2.location.href=vziel;"+lf);
					out.write("else alert('Zur Anzeige der Einzelergebnisse ben&ouml;tigen Sie einen Monitor mit einer Aufl&ouml;sung von mindesten 800 * 600 Pixeln');");
					out.write("}"+lf);
					out.write("</script>"+lf);
					out.write("</head>"+lf);
					out.write("<frameset rows=\"70,*\" border=0>"+lf);
					out.write("<frame src=\""+hstr+"_kopf.html"+"\" name=\"anzeige0\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
					if (mer.dein.livemodus%10!=1)
					{
						if (turnier.maxKlasse-turnier.minKlasse>0)
						{
							// With all classes combined, classes above 1 open the class-1 round
							// page.
							if ((aktklasse>1) && (mer.dein.livealleklassen==1))
                            {
								out.write("<frame src=\""+dateistr+"_k1"+"_d"+durch+".html\" name=\"anzeige\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
                            }
							else out.write("<frame src=\""+dateistr+"_k"+aktklasse+"_d"+durch+".html\" name=\"anzeige\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
						}
						else out.write("<frame src=\""+dateistr+"_d"+durch+".html\" name=\"anzeige\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
					}
					else out.write("<frame src=\"frame0.html\" name=\"anzeige\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
					out.write("</frameset>"+lf);
					out.write("</html>");
					out.close();
					if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
					if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
					fileout=null;
					out=null;	
				} // end try
				catch (Exception eout) 
				{
					eout.printStackTrace();
				} 								
				} // if file not exists then write file
				
				// Index into the header's document.links for the link of the current round, or -1
				// if there is none. lin must be incremented once for every anchor written,
				// including the switch links in the title row, or the generated script loads the
				// wrong page.
				int aktlinknr=-1;
				// ----------- Kopfseite ----------------------------------------------
				file=new File(verzeichnis+hstr+"_kopf.html");
				try
				{				
					FileOutputStream fileout = new FileOutputStream(file);			
					OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
					BufferedWriter out=new BufferedWriter(outstream);    
					out.write("<html><head><title>"+turnier.name+"</title>"+lf);
					out.write("<meta name=\"descriptipon\" content=\"Livetickerkopf "+turnierfenster.turnier.name+"\">"+lf);
					out.write("<meta name=\"author\" content=\""+turnierfenster.mer.lizenz+"\">"+lf);
					out.write("<meta name=\"date\" content=\""+formatter.format(turnierfenster.turnier.datum)+"\">"+lf);
					out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
					out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\">"+lf);
					out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
					out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
					out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
					out.write("<meta name=\"generator\" content=\"Merlin V"+turnierfenster.mer.versiona+"."+turnierfenster.mer.versionb+"\">"+lf);

					out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../liveticker.css\">"+lf);
					out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);

					// Header links open in the content frame.
					if (mer.dein.livemodus%10!=1) out.write("<base target=\"anzeige\">"+lf); //base target livemode 0 and 2
					out.write("</head><body");
					if (!mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#"+mer.hintergrundfarbe+"\"");
					if (!turnierfenster.mer.hintergrundbild.equals("")) out.write(" background=\""+turnierfenster.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
					out.write(">"+lf);
					out.write("<center><table>"+lf); // create new table for header



					int lin=0;
					// The title row shows the class name when classes are shown separately,
					// otherwise the tournament name.
					if ((mer.dein.livealleklassen!=1) && (turnier.maxKlasse - turnier.minKlasse!=0))
					{
						out.write("<tr><th><table width=100%><tr><th style=font-size:16pt>"+turnierfenster.klasse.elementAt(klne.elementAt(klnri)-turnier.minKlasse).bezeichnung+"</th>");
						if (turnier.name.indexOf("Bonn Nations Cup")>=0)
						{
							if (turnier.name.indexOf("Open")>=0)
							{
								out.write("<td align=right><a href=javascript:changeturnier('2');><b>switch to Ladies</b></td>");
								lin++;
							}
							else if (turnier.name.indexOf("Ladies")>=0)
							{
								out.write("<td align=right><a href=javascript:changeturnier('1');><b>switch to Open</b></td>");
								lin++;
							}
						}
						out.write("</tr></table></th></tr>"+lf);
					}	
					else
					{
						out.write("<tr><th><table width=100%><tr><th style=font-size:16pt>"+turnier.name+"</th>");
						if (turnier.name.indexOf("Bonn Nations Cup")>=0)
						{
							if (turnier.name.indexOf("Open")>=0)
							{
								out.write("<td align=right><a href=javascript:changeturnier('2');><b>switch to Ladies</b></td>");
								lin++;
							}
							else if (turnier.name.indexOf("Ladies")>=0)
							{
								out.write("<td align=right><a href=javascript:changeturnier('1');><b>switch to Open</b></td>");
								lin++;
							}
						}
						if (turnier.name.indexOf("Bonn Ladies Cup")>=0)
						{
							out.write("<td align=right><a href=javascript:changeturnier('1');><b>switch to Nations Cup</b></td>");
							lin++;
						}
						out.write("</tr></table></th></tr>"+lf);
					}

					out.write("<tr><th><table width=100%><tr>");
					//Show all classes and the maximum round number
					int rundenindex=0;
					int lastklasse=turnier.maxKlasse;
					int maxdurch=0;
					int maxdgklasse=1; // class with most rounds
					// Finds the class with the most rounds. The test uses strictly greater, so on
					// a tie the lower class number wins.
					for (int j=1;j<=lastklasse;j++) 
					{
						KlasseNeu3 aklh=turnierfenster.klasse.elementAt(j-turnier.minKlasse);
						if (aklh.durchgaenge>maxdurch) maxdgklasse=j;
						maxdurch=Math.max(maxdurch,aklh.durchgaenge);
					}
					// Class 0 rounds add to the total, e.g. 9 rounds in the longest class plus 3
					// in class 0 make maxdurch 12. Above 15 the short label " Rd. " is used.
					if (turnier.minKlasse==0)  maxdurch+=turnierfenster.klasse.elementAt(0).durchgaenge;
					// With all classes combined the header shows only class 0 and one column for
					// all classes above 0.
					if (mer.dein.livealleklassen==1) lastklasse=Math.min(lastklasse,1);
					for (int j=turnier.minKlasse;j<=lastklasse;j++) // j=0 for round robin and final
					{
						// Only with separate classes does the round counter restart per class.
						// Otherwise it keeps counting across classes.
						if (mer.dein.livealleklassen==0) rundenindex=0;
						KlasseNeu3 aklh=turnierfenster.klasse.elementAt(j-turnier.minKlasse);
						// Classes above 0 list the rounds of the class with the most rounds, so
						// the header covers the longest schedule.
						if (j>0) aklh=turnierfenster.klasse.elementAt(maxdgklasse-turnier.minKlasse);
							if (turnier.maxKlasse-turnier.minKlasse>0)
							{
								if (mer.dein.livealleklassen==1)
								{
									if (turnier.name.indexOf("Bonn Nations Cup")>=0)
									{
										if (j==0) out.write("<td><b>Round Robin&nbsp;</b></td>"); 
										else out.write("<td>&nbsp;&nbsp;&nbsp;</td><td><b>Final & Swiss &nbsp;</b></td>");
									}
									else
									{
										if (j==0) out.write("<td><b>"+aklh.bezeichnung+"&nbsp;</b></td>"); 
										else if (turnier.name.indexOf("Champions` Cup")>=0) out.write("<td><b>&nbsp;</b></td>");
										else { if (turnier.art.equals("Liga")) out.write("<td>&nbsp;&nbsp;&nbsp;</td><td><b>Round Robin &nbsp;</b></td>"); 
											else out.write("<td>&nbsp;&nbsp;&nbsp;</td><td><b>Swiss &nbsp;</b></td>"); }
									}
								}
								else 
								{
									if (j==aktklasse) {
										if (turnier.art.equals("Liga")) { }
										else
                                            out.write("<td align=right><b>"+aklh.bezeichnung+"</b></td>");
                                    }
								}
							}
							String rstr="Runde ";
							if (maxdurch>15) rstr=" Rd. ";
							if ((turnier.name.indexOf("Bonn Nations Cup")>=0) || mer.dein.flagenglisch)
							{
								rstr="Round ";
								if (maxdurch>15) rstr=" Rd. ";
							}
							String[] stufe={"Finale / Spiel um Platz 3","Halbfinale","Viertelfinale","Achtelfinale"};
							// Stage names are indexed by rounds still to come (0 = final). For a
							// two-round cup whose first name list has 9 entries, the labels shift
							// two stages: round 1 shows "Achtelfinale", round 2 "Viertelfinale".
							if (turnierfenster.turnier.art.equals("Pokal") && (aklh.durchgaenge>1) && (aklh.durchgaenge==2)) // one preround
							{
								if (((Vector)((Vector)aklh.namen.elementAt(0)).elementAt(0)).size()==9)
								{
									stufe[0]=stufe[2];
									stufe[1]=stufe[3];
								}
							}
							for (int i=0;i<aklh.durchgaenge;i++) // all rounds for this class j
							{
								TeamDurchgangNeu3 tdh=(TeamDurchgangNeu3)aklh.teamdurchgang.elementAt(i+1);
								rundenindex++;
								// A round is linked only when its list is released and it lies
								// before durch, or it is class 0 while a higher class is current.
								// It must also belong to the current class, class 0, or a combined
								// display.
								if ((tdh.listestat) && ((i<durch) || ((j<1) && (aktklasse>0))) && ((j==aktklasse) || (j==0) || (mer.dein.livealleklassen==1)))
								{
									if (mer.dein.livemodus%10!=1)
									{
										if (turnierfenster.turnier.art.equals("Pokal") && (aklh.durchgaenge-rundenindex<4)) 
										{
											if (durch==i+1)
											{
												out.write("<th><a href=\""+dateistr+"_d"+(i+1)+".html\"> <u id=g>"+stufe[aklh.durchgaenge-rundenindex]+"</u></a></th>");
												aktlinknr=lin;
											}
											else out.write("<th><a href=\""+dateistr+"_d"+(i+1)+".html\"> <u>"+stufe[aklh.durchgaenge-rundenindex]+"</u></a></th>");
										}
										else if (turnier.maxKlasse-turnier.minKlasse>0) 
										{
											if ((aktklasse!=j) && ((aktklasse<j) || (j<=0)) || (durch!=i+1)) // for the last segment
											{
												if ((j>0) && (turnier.name.indexOf("Champions` Cup")>=0))
												{
													if (i==0) out.write("<th> <a href=\""+dateistr+"_k"+j+"_d"+(i+1)+".html\"><b>Semifinals&nbsp;</b></a></th>"); 
													if (i==1) out.write("<th> <a href=\""+dateistr+"_k"+j+"_d"+(i+1)+".html\"><b>Final & Playoffs&nbsp;</b></a></th>");
												}
												else out.write("<th> <a href=\""+dateistr+"_k"+j+"_d"+(i+1)+".html\">"+rstr+(i+1)+"</a>&nbsp;</th>");
											}
											else
											{
												if ((j>0) && (turnier.name.indexOf("Champions` Cup")>=0))
												{
													if (i==0) out.write("<th> <a href=\""+dateistr+"_k"+j+"_d"+(i+1)+".html\" id=g><b>Semifinals&nbsp;</b></a></th>"); 
													if (i==1) out.write("<th> <a href=\""+dateistr+"_k"+j+"_d"+(i+1)+".html\" id=g><b>Final & Playoffs&nbsp;</b></a></th>");
												}
												else out.write("<th> <a href=\""+dateistr+"_k"+j+"_d"+(i+1)+".html\" id=g> "+rstr+durch+"</a>&nbsp;</th>");
												aktlinknr=lin;
											}
										}
										else // for the last segment
											if (durch==i+1) {out.write("<th><a href=\""+dateistr+"_d"+(i+1)+".html\"> <u id=g>"+rstr+(i+1)+"</u></a>&nbsp;</th>");aktlinknr=lin;}
											else out.write("<th><a href=\""+dateistr+"_d"+(i+1)+".html\"> <u>"+rstr+(i+1)+"</u></a>&nbsp;</th>");
									}
									else // livemodus 1: links via setreturn
									{
										if (turnier.maxKlasse-turnier.minKlasse>0) 
										{
											if (((aktklasse!=j) && ((mer.dein.livealleklassen!=1) || (j<=0))) || (durch!=i+1)) 
											{
												if ((j>0) && (turnier.name.indexOf("Champions` Cup")>=0))
												{
													if (i==0) out.write("<th> <a href=\"javascript:setreturn('"+dateistr+"_ein"+"_k"+j+"_d"+(i+1)+".html','"+dateistr+"_erg"+"_k"+j+"_d"+(i+1)+".html')\"><i>Semifinals</i></a></th>");
													else out.write("<th> <a href=\"javascript:setreturn('"+dateistr+"_ein"+"_k"+j+"_d"+(i+1)+".html','"+dateistr+"_erg"+"_k"+j+"_d"+(i+1)+".html')\"><i>Final & Playoffs</i></a></th>");
												}
												else out.write("<th> <a href=\"javascript:setreturn('"+dateistr+"_ein"+"_k"+j+"_d"+(i+1)+".html','"+dateistr+"_erg"+"_k"+j+"_d"+(i+1)+".html')\"> <i>"+rstr+(i+1)+"</i></a>&nbsp;</th>");
											}
											else 
											{
												if ((j>0) && (turnier.name.indexOf("Champions` Cup")>=0))
												{
													if (i==0) out.write("<th> <a href=\"javascript:setreturn('"+dateistr+"_ein"+"_k"+j+"_d"+(i+1)+".html','"+dateistr+"_erg"+"_k"+j+"_d"+(i+1)+".html')\"><i id=g>Semifinals</i></a></th>");
													else out.write("<th> <a href=\"javascript:setreturn('"+dateistr+"_ein"+"_k"+j+"_d"+(i+1)+".html','"+dateistr+"_erg"+"_k"+j+"_d"+(i+1)+".html')\"><i id=g>Final & Playoffs</i></a></th>");
												}
												else out.write("<th> <a href=\"javascript:setreturn('"+dateistr+"_ein"+"_k"+j+"_d"+(i+1)+".html','"+dateistr+"_erg"+"_k"+j+"_d"+(i+1)+".html')\"> <i id=g>"+rstr+(i+1)+"</i></a>&nbsp;</th>");
												// In livemodus 1 the current link is recorded only
												// for the class given by klassenr.
												if (klassenr==j) aktlinknr=lin;
											}
										}
										else
										{
												if (durch==i+1) {out.write("<th><a href=\"javascript:setreturn('"+dateistr+"_ein"+"_d"+(i+1)+".html','"+dateistr+"_erg"+"_d"+(i+1)+".html')\"> <u id=g>"+rstr+(i+1)+"</u></a>&nbsp;</th>");aktlinknr=lin;}
												else out.write("<th><a href=\"javascript:setreturn('"+dateistr+"_ein"+"_d"+(i+1)+".html','"+dateistr+"_erg"+"_d"+(i+1)+".html')\"> <u>"+rstr+(i+1)+"</u></a>&nbsp;</th>");
										}
									} // end else livemodus 1
									lin++;
								}
								else if (((i>=durch) && (j==aktklasse)) || ((j!=aktklasse) && (j>0) && (mer.dein.livealleklassen==1)))
								{
									if (turnierfenster.turnier.art.equals("Pokal") && (aklh.durchgaenge-i-1<4)) 
									{
										if (durch==i+1) // no link for the last segment
										{
											out.write("<th><i>"+stufe[aklh.durchgaenge-i-1]+"</u></a></th>");
											aktlinknr=lin;
										}
										else out.write("<th><i>"+stufe[aklh.durchgaenge-i-1]+"</u></a></th>");
									}
									else if ((j>0) && (turnier.name.indexOf("Champions` Cup")>=0))
									{
										if (i==0) out.write("<th> <i>Semifinals</i></th>"); 
										else out.write("<th> <i>Final & Playoffs</i></th>");
									}
									else  out.write("<th><i>"+rstr+(i+1)+"</i>&nbsp;</th>");
								}
							}
						
					}
					
					out.write("</tr></table></th></tr>"+lf+"</table></center>"+lf);

					//Bestimme ersten Link endauswahl der Anzeige
					int aktdurch=0;
					// Segment number across rounds: all segments of the rounds before durch in
					// class klassenr, plus the current segment. Example: rounds 1 and 2 with 3
					// segments each, durch 3, aktsegment 2 gives 3+3+2 = 8.
					for (int i=1;i<durch;i++) 
					{
						KlasseNeu3 aklh=turnierfenster.klasse.elementAt(klassenr-turnier.minKlasse);
						TeamDurchgangNeu3 tdh2=(TeamDurchgangNeu3)aklh.teamdurchgang.elementAt(i);
						aktdurch+=tdh2.anzsegmente;
					}
					// aktsegment is only filled by the recalculation branches. Without one (mod 3
					// or 4) it is still 0, so it is counted as segment 1.
					if (aktsegment[klassenr]==0) aktsegment[klassenr]=1;
					aktdurch+=aktsegment[klassenr]; // segment number of the actual class

					if (aktlinknr>=0)
					{
						out.write("<script>"+lf);
						// The generated script reloads the content frame only when the segment
						// number differs from top.aktdurch. Periodic header refreshes therefore
						// leave the viewer's current page alone until a new segment starts.
						out.write("var durch="+aktdurch+";"+lf);
						out.write("if (top.aktdurch!=durch)"+lf);
						out.write("{"+lf);
						if (mer.dein.livemodus%10!=1) out.write("parent.anzeige.location.href=document.links["+aktlinknr+"];"+lf);
						else
						{
							if (turnier.maxKlasse-turnier.minKlasse>0)
							{
								out.write("top.anzeige0.ziel1='"+dateistr+"_ein"+"_k"+klassenr+"_d"+durch+".html';"+lf);
								out.write("top.anzeige0.ziel2='"+dateistr+"_erg"+"_k"+klassenr+"_d"+durch+".html';"+lf);
								out.write("top.ziel1='"+dateistr+"_ein"+"_k"+klassenr+"_d"+durch+".html';"+lf);
								out.write("top.ziel2='"+dateistr+"_erg"+"_k"+klassenr+"_d"+durch+".html';"+lf);
							}
							else
							{
								out.write("top.anzeige0.ziel1='"+dateistr+"_ein"+"_d"+durch+".html';"+lf);
								out.write("top.anzeige0.ziel2='"+dateistr+"_erg"+"_d"+durch+".html';"+lf);
								out.write("top.ziel1='"+dateistr+"_ein"+"_d"+durch+".html';"+lf);
								out.write("top.ziel2='"+dateistr+"_erg"+"_d"+durch+".html';"+lf);
							}
							out.write("parent.anzeige.location.href='frame0.html';"+lf);
						}
						out.write("}"+lf+"top.aktdurch=durch;");
						out.write("</script>"+lf);
					}
					out.write("</body></html>"+lf);
					out.close();
					if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
					if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
					fileout=null;
					out=null;	
				} // end try
				catch (Exception eout) 
				{
					eout.printStackTrace();
				}

			} // Schleife ueber klnri (for all classes with classnumber klasnri or for round robin (mer.dein.livealleklassen==1)
			if (mer.dein.livemodus%10==0) 
			{
				for (int j=turnier.minKlasse;j<=turnier.maxKlasse;j++)
				{
					// indexOf autoboxes j, so with livealleklassen 1 only the first class in klne
					// gets a round frameset. All other classes are shown in it.
					if (klne.contains(new Integer(j)) && ((mer.dein.livealleklassen==0) || (klne.indexOf(j)<1))) // if no all classes or round robin
					{
						int helpk=j;
						// With all classes combined, every class above 0 shares the class-1 files.
						if ((j>0) && (mer.dein.livealleklassen==1)) helpk=1; // for play off anzeigen
						// Tournaments with one class and no class 0 use names without "_k". Every
						// other branch uses the complementary test (maxKlasse>1 || minKlasse==0),
						// and links only resolve while both rules stay in step.
						if ((turnier.maxKlasse<=1) && (turnier.minKlasse!=0)) hstr=verzeichnis+dateistr+"_d"+durch+".html";
						else hstr=verzeichnis+dateistr+"_k"+helpk+"_d"+durch+".html";
						file=new File(hstr); // frameset mer.dein.livemodus 0
						if (!file.exists() || (mod==1)){
						try 
						{
							FileOutputStream fileout = new FileOutputStream(file);
							OutputStreamWriter outstream=new OutputStreamWriter(fileout);
							BufferedWriter out=new BufferedWriter(outstream);
							out.write("<html><head><title>"+turnier.name+"</title>"+lf);
							out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);
							out.write("</head>"+lf);
							if (turnier.maxKlasse-turnier.minKlasse>0)
							{

								if ((turnier.name.indexOf("Bonn Nations Cup")<0) && (turnier.name.indexOf("Champions` Cup")<0))
								{
									KlasseNeu3 aklh2=turnierfenster.klasse.elementAt(j-turnier.minKlasse);
									// A round with more than 5 matches gets a 300-pixel upper
									// frame, otherwise 190. Tournaments matched by name always get
									// 190.
									if ((((TeamDurchgang)aklh2.teamdurchgang.elementAt(durch)).kaempfe!=null) && (((TeamDurchgang)aklh2.teamdurchgang.elementAt(durch)).kaempfe.size()>5))
									{
										out.write("<frameset rows=\"300,*\" border=0>"+lf);
									}
									else  out.write("<frameset rows=\"190,*\" border=0>"+lf);
								}
								else  out.write("<frameset rows=\"190,*\" border=0>"+lf);
								out.write("<frame src=\""+dateistr+"_ein"+"_k"+helpk+"_d"+durch+".html\" name=\"anzeige1\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
								out.write("<frame src=\""+dateistr+"_erg"+"_k"+helpk+"_d"+durch+".html\" name=\"anzeige2\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
							}
							else 
							{
								if (turnier.name.indexOf("Bonn Nations Cup")>=0) out.write("<frameset rows=\"190,*\" border=0>"+lf);
								else 
								{
									KlasseNeu3 aklh2=turnierfenster.klasse.elementAt(0);
									if ((((TeamDurchgang)aklh2.teamdurchgang.elementAt(durch)).kaempfe!=null) && (((TeamDurchgang)aklh2.teamdurchgang.elementAt(durch)).kaempfe.size()>5))
										out.write("<frameset rows=\"300,*\" border=0>"+lf);
									else out.write("<frameset rows=\"190,*\" border=0>"+lf);
								}
								out.write("<frame src=\""+dateistr+"_ein"+"_d"+durch+".html\" name=\"anzeige1\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
								out.write("<frame src=\""+dateistr+"_erg"+"_d"+durch+".html\" name=\"anzeige2\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
							}
							out.write("</frameset>"+lf);
							out.write("<body>"+lf);		
							out.write("</body>"+lf);
							out.write("</html>");
							out.close();
							if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
							if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
							fileout=null;
							out=null;
						} // end try
						catch (Exception eout) 
						{
							eout.printStackTrace();
						} 							
						} // if mode=1 oder Datei nicht existiert, dann neu schreiben

					} // wenn klasse existiert
				} // for j
			} // if mer.dein.livemodus%10 == 0 (links side and lower part with links to details on mouse click)
			if (mer.dein.livemodus%10==2) 
			{
				for (int j=turnier.minKlasse;j<=turnier.maxKlasse;j++)
				{
					// With all classes combined, only classes 0 and 1 get a frameset here. The
					// result frame is one pixel high and shows leer.html, so only the single
					// results are visible.
					if (klne.contains(new Integer(j)) && ((mer.dein.livealleklassen==0) || (j<2))) // if no all classes or round robin
					{
						if ((turnier.maxKlasse<=1) && (turnier.minKlasse!=0)) hstr=verzeichnis+dateistr+"_d"+durch+".html";
						else hstr=verzeichnis+dateistr+"_k"+j+"_d"+durch+".html";
						file=new File(hstr); // only Ergebnisse
						if (!file.exists() || (mod==1)){
						try 
						{
							FileOutputStream fileout = new FileOutputStream(file);
							OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
							BufferedWriter out=new BufferedWriter(outstream);	
							out.write("<html><head><title>"+turnier.name+"</title>"+lf);
							out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);
							out.write("</head>"+lf);
							if (turnier.maxKlasse-turnier.minKlasse>0)
							{
									out.write("<frameset rows=\"*,1\" border=0>"+lf);
									out.write("<frame src=\""+dateistr+"_ein"+"_k"+j+"_d"+durch+".html\" name=\"anzeige1\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
									out.write("<frame src=\"leer.html\" name=\"anzeige2\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
							}
							else 
							{
									out.write("<frameset rows=\"*,1\" border=0>"+lf);
									out.write("<frame src=\""+dateistr+"_ein"+"_d"+durch+".html\" name=\"anzeige1\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
									out.write("<frame src=\"leer.html\" name=\"anzeige2\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
							}
							out.write("</frameset>"+lf);
							out.write("<body>"+lf);		
							out.write("</body>"+lf);
							out.write("</html>");
							out.close();
							if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
							if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
							fileout=null;
							out=null;
						} // end try
						catch (Exception eout) 
						{
							eout.printStackTrace();
						} 
						} // if mode=1 oder Datei nicht existiert, dann neu schreiben
									
					} // wenn klasse existiert
				} // for j
			} // if mer.dein.livemodus%10 == 2 (only the Ergebnisse)

			boolean firstkl=true;
			for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;klnr++)  
			// das nur beim ersten mal neu bestimmen und es muss nach jedem rechnen geschehen
			{
				// With livealleklassen 1 only the first class in klne writes a file, and later
				// classes are appended as extra columns. firstkl is cleared after the first class
				// in klne, whether or not it wrote.
				if (klne.contains(new Integer(klnr)) && ((mer.dein.livealleklassen==0) || (firstkl)))
				{
					filestr=dateistr+"_erg";
					KlasseNeu3 aklh=turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
					int help=klnr;
					if ((klnr>0) && (mer.dein.livealleklassen==1) && (firstkl)) help=1; // for play off anzeigen
					if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) filestr+="_k"+help;
					filestr+="_d"+durch;
					TeamDurchgangNeu6 td=null;
					if (durch<aklh.teamdurchgang.size()) td=(TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch);
					PaarDurchgangNeu5 pd=null;
					if (durch<aklh.teamdurchgang.size()) pd=(PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch);
					// Precedence reads td!=null && ((pd!=null && a counter differs) || mod==1).
					// The result page is rewritten only when one of the first two board counters
					// changed since the previous call, or when a full rewrite is forced.
					if ((td!=null) && ((pd!=null) && ((anzbdalt[klnr][0]!=anzbdgesamt[klnr][0]) || (anzbdalt[klnr][1]!=anzbdgesamt[klnr][1])) || (mod==1)))
					{
						file=new File(verzeichnis+filestr+".html");
						if (klne.contains(new Integer(klnr)))
						{
							// A match counts as complete only if all its boards are scored and
							// flag bits 2, 4, 8 and 16 are set (30 = 2+4+8+16). One incomplete
							// match makes the table use mode 2 instead of 3.
							boolean kkomplett=true; //all matches 30
							//eigentlich muesste hier durch kontrolliert werden
							for (int j=0;j<td.kaempfe.size();j++)
							{
								KampfNeu4 kh=(KampfNeu4)td.kaempfe.elementAt(j);
								if ((pd!=null) && (kh.anzbdgescort<kh.anzboards) || ((kh.flag&30)!=30)) kkomplett=false;
								
							}
							try 
							{
								FileOutputStream fileout = new FileOutputStream(file);
								OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
								BufferedWriter out=new BufferedWriter(outstream);	
								if (vergleichskaempfe) // liveergebnisliste einlesen
								{
									TeamAddiErgebnisListe ergli2=new TeamAddiErgebnisListe((TeamTurnierFenster)turnierfenster,1,klnr,durch,true);
									ergli2.charset="utf-8";
									ergli2.writeheader(out,259,0);
									ergli2.liveticker=true;
									ergli2.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[1];
									if ((ergli2.showtool&1)==1) 
									{
										out.write("<script  type=\"text/javascript\" src=\"../wz_tooltip.js\"></script>"+lf);
										if ((ergli2.showtool&2)==2) 
											out.write("<script  type=\"text/javascript\" src=\"../tip_balloon.js\"></script>"+lf);
									}
									if ((firstkl) || (mer.dein.livealleklassen==0)) out.write("<center><table border=0 rules=rows  cellspacing=0 cellpadding=0>"+lf);
									if ((firstkl) && (mer.dein.livealleklassen==1)) 
									{
										if (turnier.maxKlasse>1) ergli2.showklname=true;				
										out.write("<tr valign=top><td><table>");
									}
									if (kkomplett) ergli2.writetabelle3(out,3);  
									else ergli2.writetabelle3(out,2);
									out.flush();
									if ((firstkl) && (mer.dein.livealleklassen==1)) 
									{
										for (int klnr2=klnr+1;klnr2<=turnier.maxKlasse;klnr2++)  // add classes to the first one
										{
											aklh=turnierfenster.klasse.elementAt(klnr2-turnier.minKlasse);
											td=null;
											if (durch<aklh.teamdurchgang.size()) td=(TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch);
											pd=null;
											if (durch<aklh.paardurchgang.size()) pd=(PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch);
											if (td.kaempfe.size()>0) 
											{ 
												kkomplett=true;
												for (int j=0;j<td.kaempfe.size();j++)
												{
													KampfNeu4 kh=(KampfNeu4)td.kaempfe.elementAt(j);
													if ((pd!=null) && (kh.anzbdgescort<kh.anzboards) || ((kh.flag&30)!=30)) kkomplett=false;
													
												}
												out.write("</table></td><td><table>");
												ergli2.dispose();
												ergli2=new TeamAddiErgebnisListe((TeamTurnierFenster)turnierfenster,1,klnr2,durch,true);
												ergli2.showklname=true;
												ergli2.liveticker=true;
												ergli2.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[1];
												if (kkomplett) ergli2.writetabelle3(out,3);
												else ergli2.writetabelle3(out,2);
											}
										}
									}
									ergli2.dispose();
								}
								else
								{
									TeamErgebnisListe ergli=new TeamErgebnisListe((TeamTurnierFenster)turnierfenster,1,klnr,durch,true);
									ergli.charset="utf-8";
									ergli.writeheader(out,259,0);
									ergli.liveticker=true;
									ergli.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[1];
									if ((ergli.showtool&1)==1)
									{
										out.write("<script  type=\"text/javascript\" src=\"../wz_tooltip.js\"></script>"+lf);
										if ((ergli.showtool&2)==2) 
											out.write("<script  type=\"text/javascript\" src=\"../tip_balloon.js\"></script>"+lf);
									}
									if ((firstkl) || (mer.dein.livealleklassen==0)) out.write("<center><table border=0 rules=rows  cellspacing=0 cellpadding=0>"+lf);
									if ((firstkl) && (mer.dein.livealleklassen==1)) 
									{
										if (turnier.maxKlasse>1) ergli.showklname=true;				
										out.write("<tr valign=top><td><table>");
									}	
									if (kkomplett) ergli.writetabelle3(out,3);
									else ergli.writetabelle3(out,2);
									out.flush();
									if ((firstkl) && (mer.dein.livealleklassen==1)) 
									{
										for (int klnr2=klnr+1;klnr2<=turnier.maxKlasse;klnr2++) //add classes
										{
											if (klne.contains(klnr2))
											{
												aklh=turnierfenster.klasse.elementAt(klnr2-turnier.minKlasse);
												
												td=null;
												if (durch<aklh.teamdurchgang.size()) td=(TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch);
												pd=null;
												if (durch<aklh.paardurchgang.size()) pd=(PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch);
												if (td.kaempfe.size()>0) 
												{ 
													kkomplett=true;
													for (int j=0;j<td.kaempfe.size();j++)
													{
														KampfNeu4 kh=(KampfNeu4)td.kaempfe.elementAt(j);
														if ((pd!=null) && (kh.anzbdgescort<kh.anzboards) || ((kh.flag&30)!=30)) kkomplett=false;
														
													}

													out.write("</table></td><td><table>");
													ergli.dispose();
													ergli=new TeamErgebnisListe((TeamTurnierFenster)turnierfenster,1,klnr2,durch,true);
													ergli.showklname=true;
													ergli.liveticker=true;
													ergli.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[1];
													if (kkomplett) ergli.writetabelle3(out,3);
													else ergli.writetabelle3(out,2);
												}
											}
										} // end for 
									} // end if firstkl add classes
									ergli.dispose(); 
								}
								if ((firstkl) && (mer.dein.livealleklassen==1)) out.write("</table></td></tr>");
								out.write("</table></center>"+lf);
								out.write("</body></html>");
								out.close();
								if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
								if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
								fileout=null;
								out=null;
							} // end try
							catch (Exception eout) 
							{
								eout.printStackTrace();
							}
						} // if der nummern in kampfliste enthalten ist
					} // if change results
					firstkl=false;
				} // if class
			} // loop über klnr

			// Kampfergebnisse 
			int[] verlaengerung=new int[turnier.maxKlasse+1];
			boolean kkom=true; // Kampf komplett
			firstkl=true;
			for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;klnr++) // die werte muessen beim zuruecksetzen nach der klasse neu gesetzt werden
			{
				if (klne.contains(new Integer(klnr)) && ((mer.dein.livealleklassen==0) || (firstkl)))
				{
					int help=klnr;
					if ((klnr>0) && (mer.dein.livealleklassen==1) && (firstkl)) help=1; // for play off anzeigen

					filestr=dateistr+"_ein";
					KlasseNeu3 aklh=turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
					if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) filestr+="_k"+help;
					filestr+="_d"+durch;
					TeamDurchgangNeu6 td=null;
					if (durch<aklh.teamdurchgang.size()) td=(TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch);
					PaarDurchgangNeu5 pd=null;
					if (durch<aklh.paardurchgang.size()) pd=(PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch);
					// Precedence reads (pd!=null && this class has changed boards) || mod==1.
					if ((pd!=null) && (changebd[klnr].size()>0) || (mod==1))
					{
						file=new File(verzeichnis+filestr+".html");
						try
						{
							FileOutputStream fileout = new FileOutputStream(file);
							OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
							BufferedWriter out=new BufferedWriter(outstream); 
							if (mer.dein.livemodus%10==2) // write only Einzelergebnisse
							{
								KampfeinzelAus kaus=new KampfeinzelAus((TeamTurnierFenster)turnierfenster,durch,klnr,false);
								kaus.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[0];
								kaus.toolversion=2;
								verlaengerung[klnr]=kaus.speicherliveticker(out);
								kaus.dispose();
							}
							else
							{
								Htmlout htmlout=new Htmlout(turnierfenster,aklh,durch);
								htmlout.klnr=klnr;
								htmlout.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[0];
								htmlout.charset="utf-8";
								if ((firstkl) || (mer.dein.livealleklassen==0)) htmlout.speicherheader(out); // neue Kopfzeile
								htmlout.kampfkomplettgesamt=kkom;
								htmlout.speicherkampfergebnisseliveticker(out,durch,dateistr);
								kkom=htmlout.kampfkomplettgesamt;
								if ((firstkl) && (mer.dein.livealleklassen==1)) 
								{
									for (int klnr2=klnr+1;klnr2<=turnier.maxKlasse;klnr2++) //add classes
									{
										if (klne.contains(new Integer(klnr2)))
										{
											htmlout.klnr=klnr2;
											htmlout.klasse=turnierfenster.klasse.elementAt(klnr2-turnier.minKlasse);
											int anzk=0;
											if (durch<htmlout.klasse.teamdurchgang.size()) anzk=((TeamDurchgangNeu6)htmlout.klasse.teamdurchgang.elementAt(durch)).kaempfe.size();
											if (anzk>0) 
											{
												out.write("</td><td>");
												htmlout.speicherkampfergebnisseliveticker(out,durch,dateistr);
											}
										}
									}
								}
								htmlout.speicherfus(out);
								out.write("</body></html>");
							}
							out.flush();
							if ((klnr==0) || (klnr==turnier.maxKlasse) || (mer.dein.livealleklassen==0)) 
							{ 
								out.close();
							}
							if (!livetickerdatei.contains(file.getName())) 
							{ livetickerdatei.add(file.getName());
							}
							if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
							if ((klnr==0) || (klnr==turnier.maxKlasse) || (mer.dein.livealleklassen==0))
							{
								fileout=null;
								out=null;
							}
						}
						catch(Exception eout)
						{
							eout.printStackTrace();
						}
						// A change counter of exactly 1 also rewrites the previous round's page,
						// e.g. "..._k1_d7" becomes "..._k1_d6". The regex replace only works
						// because dateistr contains digits after each "_" and never "_d" followed
						// by the round number.
						if (anzbdgesamt[klnr][3]==1) // changecounter ==1 -> also rewrite the page of the previous round
						{
							String filestralt=filestr.replaceAll("_d"+durch,"_d"+(durch-1)); // remove _d7 and insert _d6 for letzte Kampfergebnisseliveticker
							file=new File(verzeichnis+filestralt+".html");
							try
							{
								FileOutputStream fileout = new FileOutputStream(file);
								OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
								BufferedWriter out=new BufferedWriter(outstream); 
								if (mer.dein.livemodus%10==2) // write only Einzelergebnisse
								{
									KampfeinzelAus kaus=new KampfeinzelAus((TeamTurnierFenster)turnierfenster,durch-1,klnr,false);
									kaus.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[0];
									verlaengerung[klnr]=kaus.speicherliveticker(out);
									kaus.dispose();
								}
								else
								{
									Htmlout htmlout=new Htmlout(turnierfenster,aklh,durch-1);
									htmlout.klnr=klnr;
                                	htmlout.charset="utf-8";
									htmlout.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[0];
									if ((klnr<2) || (mer.dein.livealleklassen==0)) htmlout.speicherheader(out);
									htmlout.kampfkomplettgesamt=kkom;
									htmlout.speicherkampfergebnisseliveticker(out,durch-1,dateistr);
									kkom=htmlout.kampfkomplettgesamt;
									if ((firstkl) && (mer.dein.livealleklassen==1)) 
									{
										for (int klnr2=klnr+1;klnr2<=turnier.maxKlasse;klnr2++) //add classes
										{
											if (klne.contains(new Integer(klnr2)))
											{
												htmlout.klnr=klnr2;
												htmlout.klasse=turnierfenster.klasse.elementAt(klnr2-turnier.minKlasse);
												int anzk=0;
												if (durch<htmlout.klasse.teamdurchgang.size()) anzk=((TeamDurchgangNeu6)htmlout.klasse.teamdurchgang.elementAt(durch-1)).kaempfe.size();
												if (anzk>0)
												{
													out.write("</td><td>");
													htmlout.speicherkampfergebnisseliveticker(out,durch-1,dateistr);
												}
											}
										}
									}
									htmlout.speicherfus(out);
									out.write("</body></html>");
								}
								out.flush();
								if ((klnr==0) || (klnr==turnier.maxKlasse) || (mer.dein.livealleklassen==0)) 
								{ 
									out.close();
								}
								if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
								if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
								fileout=null;
								out=null;
							}
							catch(Exception eout2)
							{
								eout2.printStackTrace();
							}
						} // if letzte Boards alte kampfergebnisseliveticker
					} // if changed boards
					Htmlout htmlout=null;
					firstkl=false;
				} // klnr in kampfliste
			} // for klnr

			for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;klnr++) // SPIELERAnzeige // main Pages // always create whole pages
			{
				if (klne.contains(new Integer(klnr)))
				{
					KlasseNeu3 aklh=turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
					TeamDurchgangNeu6 td=null;
					if (durch<aklh.teamdurchgang.size()) td=(TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch);
					PaarDurchgangNeu5 pd=null;
					if (durch<aklh.paardurchgang.size()) pd=(PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch);
					if ( pd!=null) 
					{
						Htmlout htmlout=new Htmlout(turnierfenster,aklh,durch);
						htmlout.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[0];
						if (htmlout.showtool>0) htmlout.tooltipsgewicht=true;
						// jeden Kampf einzeln schreiben, je Segment eine Seite
						int kanr=-1;
						for (int j=0;j<td.kaempfe.size();j++)
						{
							kanr++;
							// Skips byes (flag bit 4096) and every match in which neither the home
							// nor the guest team is in changeteam for this class. The exception is
							// when the board count grew since the last call or mod is 1; then all
							// non-bye matches are rewritten. kanr advances before the skip, so the
							// file number is the match's position in kaempfe and stays stable.
							if (((((KampfNeu3)td.kaempfe.elementAt(j)).flag&4096)!=0) || !((changeteam[klnr].contains(new Integer(((KampfNeu3)td.kaempfe.elementAt(j)).home))) || (changeteam[klnr].contains(new Integer(((KampfNeu3)td.kaempfe.elementAt(j)).gast))) || (anzbdgesamt[klnr][2]>anzbdalt[klnr][2]) || (mod==1))) continue; // bye
							else
							{
								for (int k=0;k<(td.anzsegmente+verlaengerung[klnr]);k++)
								{
									// Example name: "<dateistr>_ke_k2_d3_s1_k4.html" is class 2,
									// round 3, segment 1, match index 4.
									filestr=verzeichnis+dateistr+"_ke_d"+durch+"_s"+(k+1)+"_k"+kanr+".html";
									if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) filestr=verzeichnis+dateistr+"_ke_k"+klnr+"_d"+durch+"_s"+(k+1)+"_k"+kanr+".html";
									file=new File(filestr);
									try
									{
										FileOutputStream fileout = new FileOutputStream(file);
										OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
										BufferedWriter out=new BufferedWriter(outstream); 
										// Cup and league titles name the round; other tournaments
										// show the date string.
										if (!turnier.art.equals("Pokal") && (!turnier.art.equals("Liga")))out.write("<html><head><title>"+turnier.name+" vom "+turnierfenster.datumstring+"</title>"+lf);
										else out.write("<html><head><title>"+turnier.name+" - Runde "+durch+"</title>"+lf);
										out.write("<meta name=\"descriptipon\" content=\"Inhalt "+turnierfenster.turnier.name+"\">"+lf);
										out.write("<meta name=\"author\" content=\""+turnierfenster.mer.lizenz+"\">"+lf);
										out.write("<meta name=\"date\" content=\""+formatter.format(turnierfenster.turnier.datum)+"\">"+lf);
										out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
										out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\">"+lf);
										out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
										out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
										out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
										out.write("<meta name=\"generator\" content=\"Merlin V"+turnierfenster.mer.versiona+"."+turnierfenster.mer.versionb+"\">"+lf);

										out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../liveticker.css\">"+lf);
										out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);
										// Only livemodus 0 has an anzeige2 frame to target.
										if (mer.dein.livemodus%10==0) out.write("<base target=\"anzeige2\">"+lf); //base target livemode 0
										out.write("</head><body");
										if (!mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#"+mer.hintergrundfarbe+"\"");
										if (!turnierfenster.mer.hintergrundbild.equals("")) out.write(" background=\""+turnierfenster.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
										out.write(">"+lf);
										if (htmlout.tooltipsgewicht) out.write("<script  type=\"text/javascript\" src=\"../wz_tooltip.js\"></script>");
										if ((turnier.maxKlasse>1) || (turnier.minKlasse==0))
											htmlout.speicherboardergjeteamliveticker(out,turnierfenster,true,dateistr+"_verteilung_k"+klnr+"_d"+durch,dateistr+"_teameinzel_k"+klnr+"_t",klnr,kanr,j,k+1); // Boards auf...
										else 
											htmlout.speicherboardergjeteamliveticker(out,turnierfenster,true,dateistr+"_verteilung_d"+durch,dateistr+"_teameinzel_t",klnr,kanr,j,k+1); // Boards auf...
										// The generated page steps back, or leaves, on screens
										// below 800 x 480.
										out.write("<script>if ((screen.width<800) || (screen.height<480)) {if (history.length>1) history.back(); else this.document.location.href=leer.html;}</script>");
										out.write("</body></html>");
										out.close();
										if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
										if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
										fileout=null;
										out=null;
									} // try
									catch (Exception eout)
									{
										eout.printStackTrace();
									}
								} // for k
							} // end else 
						} // for j
						htmlout=null;
					} // if paardurchgang
				} // if class exists
			} // for klnr

			HandGenerator hg=null;
			String retstr="";
			// One pass per class: changed boards get a hand page and, outside livemodus 1, a
			// frameset pairing hand page and board page.
			for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;klnr++) // Erzeuge Handseiten und Boardseiten (fuer die geaenderten Boards der aktuellen Klasse)
			{
				Vector<Integer> zubd=new Vector<Integer>();
				if (klne.contains(new Integer(klnr)))
                {
				filestr=dateistr+"_hand";
				KlasseNeu3 aklh=turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
				if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) filestr+="_k"+klnr;
				filestr+="_d"+durch;
				String filestr2=dateistr+"_bdz";
                if (mer.dein.livemodus%10!=1)  {filestr2=dateistr+"_verteilung";}
				if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) {filestr2+="_k"+klnr; retstr+="_k"+klnr;}
				filestr2+="_d"+durch; retstr+="_d"+durch;
				TeamDurchgangNeu6 td=null;
				if (durch<aklh.teamdurchgang.size()) td=(TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch);
				PaarDurchgangNeu5 pd=null;
				if (durch<aklh.paardurchgang.size()) pd=(PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch);
				if ( (pd!=null) && (pd.boards!=null) && (pd.boards.size()>0))
				{
					for (int i=0;i<pd.boards.size();i++)
					{
						Vector board=(Vector)pd.boards.elementAt(i);
						Vector boardstatus=(Vector)board.elementAt(0);
						Boardzettelanschrift boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
						// changebd holds 1-based board numbers here, so index i is checked as i+1.
						// Boards without a result (erg1 0) never get a page.
						if ((boardan.erg1>0) && ((changebd[klnr].contains(i+1)) || (mod==1)))
						{
							if (td.boardnr==0)
							{
								if (!new File(verzeichnis+filestr+"_0.html").exists() || (mod==1)) zubd.add(new Integer(0));
							}
							else
							{
								// This board's page already exists, so it is not rewritten. Only
								// its neighbours are queued, and only when their page is missing
								// and they are marked changed, or on a forced rewrite.
								if (new File(verzeichnis+filestr+"_"+(i+1)+".html").exists() && (mod!=1))
								{
									if ((i>0) && (!new File(verzeichnis+filestr+"_"+i+".html").exists() && changebd[klnr].contains(i) || (mod==1))) // j-1
										zubd.add(new Integer(i));
									if ((i<pd.boards.size()-1) && (!new File(verzeichnis+filestr+"_"+(i+2)+".html").exists() && changebd[klnr].contains(i+2) || (mod==1))) // j+1
										zubd.add(new Integer(i+2));
								}
								else
								{
									// A new board page is written. Existing neighbour pages are
									// rewritten as well, so their previous and next arrows can
									// reach it.
									zubd.add(new Integer(i+1)); // j
									if ((i>0) && new File(verzeichnis+filestr+"_"+i+".html").exists() && !zubd.contains(new Integer(i))) // j-1
										zubd.add(new Integer(i));
									if ((i<pd.boards.size()-1) && new File(verzeichnis+filestr+"_"+(i+2)+".html").exists() && !zubd.contains(new Integer(i+2))) // j+1
										zubd.add(new Integer(i+2));
								}
							}
						}
					}
					
					// erzeuge Handseite, wenn neues Board da ist und es einen wirklichen Durchgang gibt
					if (td.boardnr!=0) // HandGenerator erzeugen fuer kommentierte Boards
					{
						Vector board=(Vector)pd.boards.lastElement();
						Vector boardstatus=(Vector)board.elementAt(0);
						Boardzettelanschrift boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
						int lastbdnr=boardan.nord;
						board=(Vector)pd.boards.elementAt(0);
						boardstatus=(Vector)board.elementAt(0);
						boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
						int firstbdnr=boardan.nord;
						int anzbdh=lastbdnr-firstbdnr+1;
						try
						{
							if (td.anzsegmente<=1) hg=new HandGenerator((TeamTurnierFenster)turnierfenster,td.boardnr,pd.boards.size(),td.minboard,false,durch,klnr);
							else hg=new HandGenerator((TeamTurnierFenster)turnierfenster,0,1,0,false,durch,klnr);
						}
						catch(Exception ee)
						{
							hg=null;
						}
					}
					for (int i=0;i<pd.boards.size();i++) // alle neuen Boards bezeichnen
					{
						Vector board=(Vector)pd.boards.elementAt(i);
						Vector boardstatus=(Vector)board.elementAt(0);
						Boardzettelanschrift boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
						// zubd holds 1-based board numbers; a 0 in it means every board that has a
						// result, which is used when no commented boards exist.
						if (((zubd.contains(new Integer(i+1))) || (zubd.contains(new Integer(0)))) && (boardan.erg1>0)) // j
						{
						if (td.boardnr==0) // no kommentierte Boards
						{
							file=new File(verzeichnis+filestr+"_"+(i+1)+".html");
							try
							{
								FileOutputStream fileout = new FileOutputStream(file);
								OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
								BufferedWriter out=new BufferedWriter(outstream); 
								out.write("<htm><head><title>Verteilungen</title>"+lf);
								out.write("<meta name=\"author\" content=\""+mer.lizenz+"\">"+lf);
								out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
								out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\">"+lf);
								out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
								out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
								out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
								out.write("<meta name=\"generator\" content=\"Merlin V"+mer.versiona+"."+mer.versionb+"\">"+lf);
								out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../liveticker.css\">"+lf);
								out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);
								out.write("</head><body");
								
								if (!mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#"+mer.hintergrundfarbe+"\"");
								if (!turnierfenster.mer.hintergrundbild.equals("")) out.write(" background=\""+turnierfenster.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
								out.write(">"+lf);
								out.write("<br><table valign=center align=center cellspacing=3 cellpadding=3><tr>");
									if (i>0)
									{
										int heli=i;
										board=(Vector)pd.boards.elementAt(heli);
										boardstatus=(Vector)board.elementAt(0);
										boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
										// Walks back to the nearest earlier board that has a
										// result, stopping at index 0. Example: at index 5 with
										// boards at index 3 and 4 still empty, the link points to
										// index 2, labelled with that board's nord value. A link
										// is written only if the board found has a result.
										do
										{
											heli--;
											board=(Vector)pd.boards.elementAt(heli);
											boardstatus=(Vector)board.elementAt(0);
											boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
										}
										while((boardan.erg1==0) && heli>0);
										if (boardan.erg1>0) // Bezeichnung nur wenn Ergebnis eingetragen ist
										{
												if (mer.dein.livemodus%10==0) {out.write("<td bgcolor=#ccffaa id=allg> <a href="+filestr2+"_"+(heli+1)+".html target=anzeige2><- Board "+boardan.nord+"</a> </td>");}
												else if (mer.dein.livemodus%10==2) {out.write("<td bgcolor=#ccffaa id=allg> <a href="+filestr2+"_"+(heli+1)+".html target=anzeige><- Board "+boardan.nord+"</a> </td>");}
												else {out.write("<th bgcolor=#ccffaa id=allg> <a href=javascript:setreturn('"+filestr+"_"+(heli+1)+".html','"+filestr2+"_"+(heli+1)+".html')><- Board "+boardan.nord+"</a> </td>");}
										}
									}
									if (englisch)
									{
										if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) out.write("<td bgcolor=#ccffaa id=allg> <a href="+dateistr+"_bdz"+"_k"+klnr+"_d"+durch+"_sp.html>Show Players</a> </td>");
										else out.write("<td bgcolor=#ccffaa id=allg> <a href="+dateistr+"_bdz"+"_d"+durch+"_sp.html>Show Players</a> </td>");
									}
									else
									{
										if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) out.write("<th bgcolor=#ccffaa id=allg> <a href="+dateistr+"_bdz"+"_k"+klnr+"_d"+durch+"_sp.html>Zeige Spieler</a> </td>");
										else out.write("<th bgcolor=#ccffaa id=allg> <a href="+dateistr+"_bdz"+"_d"+durch+"_sp.html>Zeige Spieler</a> </td>");
									}
									if (i<pd.boards.size()-1)
									{
										int heli=i;
										board=(Vector)pd.boards.elementAt(heli);
										boardstatus=(Vector)board.elementAt(0);
										boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
										// Same walk forward, stopping at the last board, so the
										// arrow skips boards without a result.
										do
										{
											heli++;
											board=(Vector)pd.boards.elementAt(heli);
											boardstatus=(Vector)board.elementAt(0);
											boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
										}
										while((boardan.erg1==0) && (heli<pd.boards.size()-1));
										if (boardan.erg1>0) 
										{
											if (mer.dein.livemodus%10==0) {out.write("<td bgcolor=#ccffaa id=allg> <a href="+filestr2+"_"+(heli+1)+".html target=anzeige2>Board "+boardan.nord+" -></a> </td>");}
											else if (mer.dein.livemodus%10==2) {out.write("<td bgcolor=#ccffaa id=allg> <a href="+filestr2+"_"+(heli+1)+".html target=anzeige>Board "+boardan.nord+" -></a> </td>");}
											else {out.write("<th bgcolor=#ccffaa id=allg> <a href=javascript:setreturn('"+filestr+"_"+(heli+1)+".html','"+filestr2+"_"+(heli+1)+".html')>Board "+boardan.nord+" -></a> </td>");}
										}
									}
									if (mer.dein.livemodus%10==1) // link back to the results
									{
										out.write("</tr>"+lf);
										out.write("<tr><th bgcolor=#ccffaa id=allg colspan=3> <a href=javascript:setreturn('"+dateistr+"_ein"+retstr+".html','"+dateistr+"_erg"+retstr+".html')>Zur\u00fcck zur Ergebnisanzeige</a> </td>"); // erg with back
									}
									out.write("</td></tr></table>");
								out.write("</body></html>");
								out.close();
								if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
								if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
								fileout=null;
								out=null;
							} // try
							catch (Exception eout)
							{
								System.err.println("ERROR:"+eout.getMessage());
							}
						} // if no kommentiertes Board
						else
						{
							if (hg!=null)
							{
								file=new File(verzeichnis+filestr+"_"+(i+1)+".html");  //j
								try
								{
									FileOutputStream fileout = new FileOutputStream(file);
									OutputStreamWriter outstream=new OutputStreamWriter(fileout);
									BufferedWriter out=new BufferedWriter(outstream); 
									board=(Vector)pd.boards.elementAt(i);
									boardstatus=(Vector)board.elementAt(0);
									boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
									hg.firstbnr=i;
									hg.maxbd=1;
									hg.bdnrtur=1;
									hg.englisch=englisch;
									hg.bdshift=0;
									if (mer.dein.screenein) hg.printhtml(out,2);
									else hg.printhtml(out,1);
									out.write("<br><table align=center cellspacing=3 cellpadding=3><tr>");
									if (i>0)
									{
										int heli=i;
										board=(Vector)pd.boards.elementAt(heli);
										boardstatus=(Vector)board.elementAt(0);
										boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
										do
										{
											heli--;
											board=(Vector)pd.boards.elementAt(heli);
											boardstatus=(Vector)board.elementAt(0);
											boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
										}
										while((boardan.erg1==0) && heli>0);
										if (boardan.erg1>0) // Bezeichnung nur wenn Ergebnis eingetragen ist
										{
											if (mer.dein.livemodus%10==0) {out.write("<td bgcolor=#ccffaa id=allg> <a href="+filestr2+"_"+(heli+1)+".html target=anzeige2><- Board "+boardan.nord+"</a> </td>");}
											else if (mer.dein.livemodus%10==2) {out.write("<td bgcolor=#ccffaa id=allg> <a href="+filestr2+"_"+(heli+1)+".html target=anzeige><- Board "+boardan.nord+"</a> </td>");}
											else {out.write("<th bgcolor=#ccffaa id=allg> <a href=javascript:setreturn('"+filestr+"_"+(heli+1)+".html','"+filestr2+"_"+(heli+1)+".html')><- Board "+boardan.nord+"</a> </td>");}
										}
									}
									if (englisch)
									{
										if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) out.write("<td bgcolor=#ccffaa id=allg> <a href="+dateistr+"_bdz"+"_k"+klnr+"_d"+durch+"_sp.html>Show Players</a> </td>");
										else out.write("<td bgcolor=#ccffaa id=allg> <a href="+dateistr+"_bdz"+"_d"+durch+"_sp.html>Show Players</a> </td>");
									}
									else
									{
										if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) out.write("<th bgcolor=#ccffaa id=allg> <a href="+dateistr+"_bdz"+"_k"+klnr+"_d"+durch+"_sp.html>Zeige Spieler</a> </td>");
										else out.write("<th bgcolor=#ccffaa id=allg> <a href="+dateistr+"_bdz"+"_d"+durch+"_sp.html>Zeige Spieler</a> </td>");
									}
									if (i<pd.boards.size()-1)
									{
										int heli=i;
										board=(Vector)pd.boards.elementAt(heli);
										boardstatus=(Vector)board.elementAt(0);
										boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
										do
										{
											heli++;
											board=(Vector)pd.boards.elementAt(heli);
											boardstatus=(Vector)board.elementAt(0);
											boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
										}
										while((boardan.erg1==0) && (heli<pd.boards.size()-1));
										if (boardan.erg1>0)
										{
											if (mer.dein.livemodus%10==0) {out.write("<td bgcolor=#ccffaa id=allg> <a href="+filestr2+"_"+(heli+1)+".html target=anzeige2>Board "+boardan.nord+" -></a> </td>");}
											else if (mer.dein.livemodus%10==2) {out.write("<td bgcolor=#ccffaa id=allg> <a href="+filestr2+"_"+(heli+1)+".html target=anzeige>Board "+boardan.nord+" -></a> </td>");}
											else {out.write("<th bgcolor=#ccffaa id=allg> <a href=javascript:setreturn('"+filestr+"_"+(heli+1)+".html','"+filestr2+"_"+(heli+1)+".html')>Board "+boardan.nord+" -></a> </td>");}
										}
									}
									if (mer.dein.livemodus%10==1) // link back to the results
									{
										out.write("</tr>"+lf);
										out.write("<tr><th bgcolor=#ccffaa id=allg colspan=3> <a href=javascript:setreturn('"+dateistr+"_ein"+retstr+".html','"+dateistr+"_erg"+retstr+".html')>Zur\u00fcck zur Ergebnisanzeige</a> </td>"); // erg with back
									}
									out.write("</td></tr></table>");
									out.write("</body></html>");
									out.close();
									if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
									if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
									fileout=null;
									out=null;
								} // try
								catch (Exception eout)
								{
									eout.printStackTrace();
								}
							} // if hg!=null
						} // else kommentierte Boards
						if (mer.dein.livemodus%10!=1) // create frameset for the board
						{
							file=new File(verzeichnis+filestr2+"_"+(i+1)+".html");
							// Precedence reads !exists || (sendbdlive!=null &&
							// sendbdlive[klnr][i]). An existing frameset is rewritten only when
							// the board is flagged for sending, and the flag is cleared after a
							// successful write.
							if (!file.exists() || (sendbdlive!=null) && sendbdlive[klnr][i]) // j
							{
							try 
							{
								FileOutputStream fileout = new FileOutputStream(file);
								OutputStreamWriter outstream=new OutputStreamWriter(fileout);
								BufferedWriter out=new BufferedWriter(outstream);
								out.write("<html><head><title>"+turnier.name+"</title>"+lf);
								out.write("</head>"+lf);
								out.write("<frameset cols=\"*,*\" border=0>"+lf);
								if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) 
								{   
									out.write("<frame src=\""+dateistr+"_hand"+"_k"+klnr+"_d"+durch+"_"+(i+1)+".html\" name=\"anzeige3\"  marginwidth=\"2\" marginheight=\"0\">"+lf);
									out.write("<frame src=\""+dateistr+"_bdz"+"_k"+klnr+"_d"+durch+"_"+(i+1)+".html\" name=\"anzeige4\"  marginwidth=\"2\" marginheight=\"0\">"+lf);
								}					
								else 
								{
									out.write("<frame src=\""+dateistr+"_hand"+"_d"+durch+"_"+(i+1)+".html\" name=\"anzeige3\"  marginwidth=\"2\" marginheight=\"0\">"+lf);
									out.write("<frame src=\""+dateistr+"_bdz"+"_d"+durch+"_"+(i+1)+".html\" name=\"anzeige4\"  marginwidth=\"2\" marginheight=\"0\">"+lf);
								}
								out.write("</frameset>"+lf);
								out.write("</html>");
								out.close();
								if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
								if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
								fileout=null;
								out=null;
								if (sendbdlive!=null) sendbdlive[klnr][i]=false;
							} // try
							catch (Exception eout)
							{
								eout.printStackTrace();
							} 
							} // if boards are changed and the board is not written to file
						} // if livemodus not 1
						} // if board to update
					} // for i
					hg=null;
				} // if Boards still to show
				} // if class exists
			} // for klnr

			for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;klnr++)
			{
				if (klne.contains(new Integer(klnr)))
                {
				filestr=dateistr+"_bdz";
				KlasseNeu3 aklh=turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
				if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) filestr+="_k"+klnr;
				filestr+="_d"+durch;
				String filestr2=dateistr+"_bdz";
				if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) filestr2+="_k"+klnr;
				filestr2+="_d"+durch; filestr2+="_sp";
				TeamDurchgangNeu6 td=null;
				if (durch<aklh.teamdurchgang.size()) td=(TeamDurchgangNeu6)aklh.teamdurchgang.elementAt(durch);
				PaarDurchgangNeu5 pd=null;
				if (durch<aklh.paardurchgang.size()) pd=(PaarDurchgangNeu5)aklh.paardurchgang.elementAt(durch);
				if ((pd!=null) && (pd.boards!=null) && (pd.boards.size()>0)) // Boardseiten mit Namen fuer neu veraenderte Boards
				{
					// Board pages link to the per-segment match pages ("_ke") and the hand pages
					// using the same naming rules as above.
					BoardsAus bdaus=new BoardsAus((TeamTurnierFenster)turnierfenster,durch,klnr);
					bdaus.toolversion=2;
					if (mer.dein.livemodus%10!=1) 
					{
						
						bdaus.linkstr=dateistr+"_ke_d"+durch+"_s";
						bdaus.verteil=dateistr+"_hand"+"_d"+durch;
						if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) {bdaus.linkstr=dateistr+"_ke_k"+klnr+"_d"+durch+"_s"; bdaus.verteil=dateistr+"_hand"+"_k"+klnr+"_d"+durch;}
					}
					else 
					{
						bdaus.linkstr=dateistr+"_ke_d"+durch+"_s";
						bdaus.verteil=dateistr+"_hand"+"_d"+durch;
						if ((turnier.maxKlasse>1) || (turnier.minKlasse==0)) {bdaus.linkstr=dateistr+"_ke_k"+klnr+"_d"+durch+"_s"; bdaus.verteil=dateistr+"_hand"+"_k"+klnr+"_d"+durch;}
					}
					for (int i=0;i<pd.boards.size();i++)
					{
						// jedes neue bestimmen
						Vector board=(Vector)pd.boards.elementAt(i);
						Boardzettelanschrift boardan=(Boardzettelanschrift)((Vector)board.elementAt(0)).elementAt(0);
						// Here the changed-board test uses boardan.nord, while the hand pages
						// above test index+1.
						if ((changebd[klnr].contains(boardan.nord)) || (mod==1))
						{
							file=new File(verzeichnis+filestr+"_"+(i+1)+".html"); //j
							try
							{
								FileOutputStream fileout = new FileOutputStream(file);
								OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
								BufferedWriter out=new BufferedWriter(outstream);
								bdaus.seiten[0]=i+1;
								bdaus.seiten[1]=i+1;
								bdaus.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[3];
								bdaus.speicherbdlive(out,257,file.getName()); // nur eine boardseite
								out.write("</body></html>");
								out.close();
								if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
								if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
								fileout=null;
								out=null;
							} // end try
							catch (Exception eout)
							{
								eout.printStackTrace();
							} 
						} // if boardschanged
					} // for i
					File fileh2=new File(verzeichnis+filestr2+".html");
					// The page with player names is rewritten when it is missing, when bridgemate
					// changed names, or on a forced rewrite.
					if (!fileh2.exists() || (namenchanged) || (mod==1))
					{
						try
						{	
							FileOutputStream fileout = new FileOutputStream(fileh2);
							OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
							BufferedWriter out=new BufferedWriter(outstream);
							bdaus.seiten[0]=1;
							bdaus.seiten[1]=pd.boards.size();
							bdaus.seiten[2]=2;
							bdaus.seiten[3]=2;
							bdaus.speicherbdnamen(out,771,fileh2.getName()); // Boards Namen
							out.write("</body></html>");
							out.flush();
							out.close();
							bdaus.dispose();
							if (!livetickerdatei.contains(fileh2.getName())) livetickerdatei.add(fileh2.getName());
							if (!livetickerdateineu.contains(fileh2.getName())) livetickerdateineu.add(fileh2.getName());
							fileout=null;
							out=null;
						} // try
						catch (Exception eout)
						{
							eout.printStackTrace();
						}
					} // if !fileh2.exists()
					bdaus.dispose();
					bdaus=null;
				} // if paar/Boards vorhanden
				} // if class exists
			} // for klnr
			for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;klnr++)
            {
				if (klne.contains(new Integer(klnr)))
                {
				filestr=dateistr+"_teameinzel";
                KlasseNeu3 aklh=turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
				// Team page names follow their own rule: "_kN" only when several classes exist and
				// none is 0. With a class 0 every name uses "_k0", and teams of classes above 0
				// are numbered by nralt, e.g. "<dateistr>_teameinzel_k0_t12.html".
				if ((turnier.maxKlasse>1) && (turnier.minKlasse>0)) filestr+="_k"+klnr;
                else if (turnier.minKlasse==0) filestr+="_k0";
				filestr+="_t";
				if (aklh.teamdurchgang!=null)
                {
                    // Team pages are written only once round 1 of the class has been moved.
                    if ((aklh.teamdurchgang.size()>1) && (((TeamDurchgangNeu3)aklh.teamdurchgang.elementAt(1)).movestat))
                    {
						Vector teamnamen=(Vector)aklh.namen.elementAt(0);
						TeamErgebnisAus taus=new TeamErgebnisAus((TeamTurnierFenster)turnierfenster,klnr,durch);
						taus.linkgrund=dateistr;
						taus.toolversion=2;
						for (int i=0;i<teamnamen.size();i++)
						{
							for (int j=0;j<((Vector)teamnamen.elementAt(i)).size();j++)
							{
								TeamListeNeu2 tl=(TeamListeNeu2)((Vector)teamnamen.elementAt(i)).elementAt(j);
								// Element 26 of this round's imps entry is compared with klnr.
								// Only teams assigned to this class in round durch, and with a
								// positive team number, get a page.
								int akltd=(Integer)(((Object[])tl.imps.elementAt(durch))[26]);
								if ((tl.teamnummer>0) && (akltd==klnr))
								{
									file=new File(verzeichnis+filestr+tl.teamnummer+".html");
									if ((turnier.minKlasse==0) && (klnr>0)) file=new File(verzeichnis+filestr+tl.nralt+".html");
									try
									{
										FileOutputStream fileout = new FileOutputStream(file);
										OutputStreamWriter outstream=new OutputStreamWriter(fileout,"utf-8");
										BufferedWriter out=new BufferedWriter(outstream);
										out.write("<html><head><title>"+turnier.name+"</title>"+lf);
										out.write("<meta name=\"descriptipon\" content=\"Inhalt "+turnierfenster.turnier.name+"\">"+lf);
										out.write("<meta name=\"author\" content=\""+turnierfenster.mer.lizenz+"\">"+lf);
										out.write("<meta name=\"date\" content=\""+formatter.format(turnierfenster.turnier.datum)+"\">"+lf);
										out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
										out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\">"+lf);
										out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
										out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
										out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
										out.write("<meta name=\"generator\" content=\"Merlin V"+turnierfenster.mer.versiona+"."+turnierfenster.mer.versionb+"\">"+lf);
										out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../liveticker.css\">"+lf);
										out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);
										if (mer.dein.livemodus%10>0) out.write("<base target=\"anzeige\">"+lf); //base target livemode 1 und 2
										else out.write("<base target=\"anzeige2\">"+lf); //base target livemode 0
										out.write("</head><body");
										if (!mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#"+mer.hintergrundfarbe+"\"");
										if (!turnierfenster.mer.hintergrundbild.equals("")) out.write(" background=\""+turnierfenster.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
										out.write(">"+lf);
										taus.showtool=mer.dein.liveein[mer.dein.livemodus%10].tooltip[2];
										if ((taus.showtool&1)==1) 
										{
											out.write("<script  type=\"text/javascript\" src=\"../wz_tooltip.js\"></script>"+lf);
											if ((taus.showtool&2)==2) 
												out.write("<script  type=\"text/javascript\" src=\"../tip_balloon.js\"></script>"+lf);
										} // end if tooltips
										taus.teamnr=tl.teamnummer;
										taus.printhtml(out);
										out.write("</body></html>"+lf);
										out.close();
										if (!livetickerdatei.contains(file.getName())) livetickerdatei.add(file.getName());
										if (!livetickerdateineu.contains(file.getName())) livetickerdateineu.add(file.getName());
										fileout=null;
										out=null;
									} // try
									catch (Exception eout)
									{
										eout.printStackTrace();
									} 
								} // team number >0 in current class
							} // for j-loop over teams
						} // for i-loop
						// Closes the team result window through its exit button once all team
						// pages are written.
						taus.bu.exitbutton.doClick();
				   } //if Teamdurchgang has been moved
				} // if teamdurchgang
				} // if class exists
			} // for klnr Einzelansicht
			// Saves the counters of this run so the next call's change tests see only newer
			// changes. Index 3, the change counter, is not carried over.
			for (int i=0;i<=turnier.maxKlasse;i++) // set the counters to the actual values
			{
				anzbdalt[i][0]=anzbdgesamt[i][0];
				anzbdalt[i][1]=anzbdgesamt[i][1];
				anzbdalt[i][2]=anzbdgesamt[i][2];
			}
			turnierfenster.livetickeraktiv=false;
			return true;
		} // createliveticker

    public void sendliveextern() {
        // Reset on every call so each send gets the full number of attempts.
        senden = 1; // 1mal wurde bereits versucht zu senden
        closew = 0;
        new Thread(new sendliveticker()).start();
    }

    public class sendliveticker implements Runnable {
        File uf;

        public void run() {
            livetickerupload = true;
            try {
                senddateien();
            } catch (Exception e) {}
        }

        public void senddateien() throws IOException, FtpException {
            int index = 0, i;
            String errorstr = "";
            ftp = new MerlinFtp();
            try {
                FtpKonto k = new FtpKonto();
                if (mer.dein.ftpmodus == 0) {

                    if (mer.ftpkonten.size() > 0)
                        do {
                            k = (FtpKonto) mer.ftpkonten.elementAt(index);
                            index++;
                        } while (!k.kontoname.equals("liveticker") && index < mer.ftpkonten.size());
                    else
                        index = 1;
                    if (index >= mer.ftpkonten.size())
                        if (!k.kontoname.equals("liveticker")) {
                            k = new FtpKonto();
                            JOptionPane.showMessageDialog(Merlin.frame, "Für den Datei-Upload bitte erst ein FTP-Konto \"liveticker\" einrichten");
                            return;
                        }
                } else {
                    k.host = "ftp.example";
                    k.username = "FTP_USERNAME";
                    k.password = "FTP_PASSWORD";
                    // Mode 1 uses the folder "test", mode 3 the configured folder, and any other
                    // mode the tournament file name.
                    if (mer.dein.ftpmodus == 1)
                        k.startfolder = "test";
                    else if (mer.dein.ftpmodus == 3)
                        k.startfolder = mer.dein.ftpverzeichnis;
                    else
                        k.startfolder = new File(turnierfenster.dateiname).getName();
                }
                // The folder changes only after connecting: httpdocs first (only with the fixed
                // account, as the upload test), then startfolder relative to it.
                ftp.ftpConnect(k.host, k.username, k.password);
                if (mer.dein.ftpmodus > 0) ftp.setDirectory("httpdocs");
                ftp.setDirectory(k.startfolder);

                for (i = 0; i < livetickerdateineu.size(); i++) {
                    String dateiname = livetickerdateineu.elementAt(i);
                    String content = mer.getcontent(new File(verzeichnis + dateiname));
                    ftp.putAsciiFile(dateiname, content, "\n\r");
                    livetickerdatei.remove(dateiname);
                }
                ftp.close();
            } catch (Exception ee) {
                ftp.close();
                errorstr = errorstr + "\n" + ee.getMessage();
            }
            // Anything still listed here failed on this attempt, because each uploaded file is
            // removed from livetickerdatei.
            if (livetickerdatei.size() > 0) {
                // senden counts attempts from 1, so with maxsendenversuche at 2 there is one
                // retry, and the retry resends the whole livetickerdateineu list.
                if (senden == maxsendenversuche) {
                    // After the last attempt only the failed files stay queued, so the next send
                    // transfers just those.
                    livetickerdateineu.clear();
                    for (i = 0; i < livetickerdatei.size(); i++)
                        livetickerdateineu.add(livetickerdatei.elementAt(i));
                    if (dia != null) {
                        dia.dispose();
                    }
                    dia = new JOptionPane().createDialog(turnierfenster, "Merlin-Datenübertragung - Live-Ticker");
                    // Non-modal, so setVisible returns and this thread keeps running.
                    dia.setModal(false);
                    final JPanel diap = new JPanel();
                    Icon diai = new ImageIcon("images/cancel.gif");
                    JLabel dial = new JLabel("<html> Bei der FTP-Übertragung sind Fehler aufgetreten <br>" + errorstr + "</html>",
                            diai, SwingConstants.LEFT);
                    diap.add(dial);
                    JLabel dial2 = new JLabel("Anzahl der nicht korrekt übertragenen Dateien: " + livetickerdatei.size() + " ");
                    diap.add(dial2);
                    JButton b = new JButton("Ok");
                    diap.add(b);
                    dia.setContentPane(diap);
                    dia.setVisible(true);
                    b.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            dia.dispose();
                            // The upload flag stays set until the error dialog is confirmed.
                            livetickerupload = false;
                        }
                    });
                } else {
                    senden++;
                    senddateien();
                }
            } else
                livetickerupload = false;
            // A later run without failures closes an error dialog that is still open and, if
            // closew is 1, also triggers the close button.
            if (livetickerdatei.isEmpty() && dia != null)
                if (dia.isVisible()) {
                    dia.dispose();
                    if (closew == 1)
                        closebutton.doClick();
                }
        }

    }



  /**
   * Status aktualisieren
   */

  public void refreshupdate() {
    System.out.println("REFRESH");
    // setIcon may throw PropertyVetoException; it is ignored so the refresh still runs.
    try {
      if (ifr.isIcon()) {
        ifr.setIcon(false);
      }
    }
    catch (Exception e) {
    }
    // These totals are rebuilt by the recount below, which only adds to them.
    anzanschriften = 0;
    anzange = 0;

    GridBagLayout gridbagbss = (GridBagLayout) bstatuspane.getLayout();
    GridBagConstraints cbss = new GridBagConstraints();

    Dimension dh4 = new Dimension();
    dh4.width = 46;
    dh4.height = 24;

// Boardstatusfeld anpassen
    for (int j = 0; j < zulesendeklassen.size(); j++) {
      Vector vh = (Vector) zulesendeklassen.elementAt(j);
      int klassenrhelp = ( (Integer) vh.elementAt(0)).intValue();
      int anzbdh = ( (Integer) vh.elementAt(2)).intValue();

      (new BM_database()).readhand(true, mer,
                                   turnierfenster, turnier,
                                   team, klassenrhelp, durch, database, databasename, haende,haende2);

      // Classes are stored from minKlasse on; with minKlasse 3, class 5 is at index 2.
      KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(
          klassenrhelp - turnier.minKlasse);
      PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(
          durch);

      if(pd != null && pd.boards != null)
      {
        int indexi = listData[j].length;
        // One past the board position of the last status field, so listData[j] must hold at least
        // one field here.
        int datalast = listData[j][listData[j].length - 1].bdid + 1;

        // The board count is capped at the boards that exist, so later loops stay inside
        // pd.boards.
        if(pd.boards.size() < anzbdh){
          anzbdh = pd.boards.size();
        }

        // Only boards with at least one entry besides the status vector at index 0 get a status
        // field.
        int anzbd2 =0;
        for (int i = 0; i < pd.boards.size(); i++)
        {
          Vector bd = (Vector) pd.boards.elementAt(i);
          if(bd.size() > 1){
            anzbd2++;
          }
        }

// Boards verringern
        if (listData[j].length > anzbd2) {
          Vector listvh = new Vector();
          for(int i = listData[j].length; i> anzbd2; i--){
            gridbagbss.removeLayoutComponent(listData[j][i-1]);
            bstatuspane.remove(listData[j][i-1]);
          }

          listvh.addAll(Arrays.asList(listData[j]));
          listData[j] = new StatusField[anzbd2];
          int datalast2 = 0;

          for(int i =0; i < anzbd2; i++){
            listData[j][i]= (StatusField) listvh.elementAt(i);
            datalast2 = listData[j][i].bdid + 1;
          }

          // bdindex maps a board position to its status field index, or -1 for a board without a
          // field.
          bdindex[j] = new int[anzbdh];

          int indexi2 = 0;
          for (int i = 0; i < datalast2; i++)
          {
            bdindex[j][i] = -1;
            Vector boardh = (Vector) pd.boards.elementAt(i);
            if(boardh.size() > 1){
                bdindex[j][i] = indexi2;
                indexi2++;
            }
          }
        }

// Boards erweitern
        if (listData[j].length < anzbd2) {
          Vector listvh = new Vector();
          listvh.addAll(Arrays.asList(listData[j]));
          listData[j] = new StatusField[anzbd2];
          for (int i = 0; i < listvh.size(); i++) {
            listData[j][i] = (StatusField) listvh.elementAt(i);
          }

          bdindex[j] = new int[anzbdh];

          int indexi2 = 0;
          for (int i = 0; i < datalast; i++)
          { bdindex[j][i] = -1;
            Vector boardh = (Vector) pd.boards.elementAt(i);
            if(boardh.size() > 1){
              bdindex[j][i] = indexi2;
              indexi2++;
            }
          }

          Vector board = (Vector) pd.boards.elementAt(0);
          Vector boardstatus = (Vector) board.elementAt(0);

          // Number of the first board, kept for later use as the board offset.
          boardshift = ((Boardzettelanschrift) boardstatus.elementAt(0)).nord;
          for (int i = datalast; i < anzbdh; i++)
          {
            bdindex[j][i] = -1;
            Vector boardh = (Vector) pd.boards.elementAt(i);
            if(boardh.size() > 1){
              bdindex[j][i] = indexi;
              Vector boardstatush = (Vector) boardh.elementAt(0);
              int boardnr = ( (Boardzettelanschrift) boardstatush.elementAt(0)).
                  nord;

              // A star marks a board whose number is lower than its one-based position.
              if (boardnr < i + 1) {
                listData[j][indexi] = new StatusField("" + boardnr + "* ");
              }
              else {
                listData[j][indexi] = new StatusField("" + boardnr + " ");
              }
              listData[j][indexi].bdid = i;
              listData[j][indexi].klassenr = klassenrhelp;

              getStatus(klassenrhelp, j, indexi, i);

              listData[j][indexi].setFont(f3);
              listData[j][indexi].setEditable(false);
              listData[j][indexi].setForeground(Color.black);
              listData[j][indexi].setHorizontalAlignment(SwingConstants.RIGHT);

              listData[j][indexi].setBorder(BorderFactory.createCompoundBorder(
                  BorderFactory.createEmptyBorder(0, 0, 0, 0), listData[j][indexi].getBorder()));

              listData[j][indexi].setPreferredSize(dh4);
              listData[j][indexi].setMinimumSize(dh4);
              listData[j][indexi].setMaximumSize(dh4);

              // Five columns per class block, side by side; field 7 of the second class sits at
              // grid column 7, row 5.
              cbss.gridx = indexi % 5 + j * 5;
              cbss.gridy = 4 + indexi / 5;

              // Outer columns of each block get 5 px padding to separate neighbouring classes.
              if (indexi % 5 == 0) {
                cbss.insets = new Insets(0, 5, 0, 0);
              }
              else if (indexi % 5 == 4) {
                cbss.insets = new Insets(0, 0, 0, 5);
              }
              else {
                cbss.insets = new Insets(0, 0, 0, 0);
              }

              gridbagbss.setConstraints(listData[j][indexi], cbss);
              bstatuspane.add(listData[j][indexi]);
              indexi++;
            }
          }
          bstatuspane.validate();

          Dimension di1 = turnierfenster.desk.getSize();
          Dimension di1h = turnierfenster.fpane.getSize();
          Dimension di2h = nbut.getPreferredSize();
          di1.height -= (di2h.height - di1h.height);
          Dimension di00 = bstatuspane.getPreferredSize();
          di00.width = Math.min(di00.width, di1.width - 20);
          di00.width = Math.max(di00.width, 440);
          // When the 440 px minimum is wider than the desk allows, a horizontal scrollbar appears,
          // so 24 px are added for it.
          if(di00.width > di1.width - 20){ di00.height += 24; }
          (statusscroll.getViewport()).setPreferredSize(di00);
        }

      }
    }

// Neuzählung
    for (int l = 0; l < zulesendeklassen.size(); l++) {
      anzanschriftenkl[l] = 0;
      anzangekl[l] = 0;

      Vector hv = (Vector) zulesendeklassen.elementAt(l);
      int klnr = ( (Integer) hv.elementAt(0)).intValue();

      KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(
          klnr - turnier.minKlasse);
      PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(
          durch);

      if (pd != null) {
        int indexi = 0;
        for (int j = 0; j < pd.boards.size(); j++) {
          Vector board = (Vector) pd.boards.elementAt(j);
          if(board.size() > 1){
            Vector boardstatus = (Vector) board.elementAt(0);
            Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
            // The board's status entry is reused as counters: erg1 counts entered results, west
            // starts at 1 and counts entries left out.
            boardan.erg1 = 0;
            boardan.west = 1;

            for (int i = 1; i < board.size(); i++) {
              Boardzettelanschrift an2 = (Boardzettelanschrift) board.elementAt(
                  i);

              // Only entries with prozentflagnord below 3 in the last digit and a positive
              // scoregruppe count as expected.
              if ( ( (an2.prozentflagnord % 10) < 3) && an2.scoregruppe > 0) {
                anzanschriften++;
                anzanschriftenkl[l]++;
              }

              if ( ( (an2.eingabeflag & 3) == 3) &&
                  ( (an2.prozentflagnord % 10) < 3) && an2.scoregruppe > 0) {
                anzange++;
                anzangekl[l]++;
                boardan.erg1++;
              }
              if ( ( (an2.prozentflagnord % 10) >= 3) || an2.scoregruppe < 0) {
                boardan.west++;
              }
            }

            // indexi counts only boards with entries, so it matches the field index built above.
            getStatus(klnr, l, indexi, j);
            indexi++;

          }
        }
      }
      maxanschriftenlkl[l].setText("Anschriften von " +
                                   anzanschriftenkl[l] + " Neu:");
      l4a[l].setValue(anzangekl[l]);
      l8a[l].setValue(anzanneukl[l]);
    }
    l4.setValue(anzange);
    l8.setValue(anzanneu);
    maxanschriftenl.setText("" + anzanschriften);

    int anztischehelp = 0;

    int[] anzrundenhelp = new int[zulesendeklassen.size()];
    int[] anzbdh = new int[zulesendeklassen.size()];
    int maxrunden = 0, maxbd = 0;

    for (int j = 0; j < zulesendeklassen.size(); j++) {
      Vector vh = (Vector) zulesendeklassen.elementAt(j);
      int klassenrhelp = ( (Integer) vh.elementAt(0)).intValue();
      PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) turnierfenster.klasse.
                                                  elementAt(klassenrhelp -
          turnier.minKlasse).paardurchgang.elementAt(durch);

      if (pd != null) {
        if (team) {
          TeamDurchgangNeu3 td = (TeamDurchgangNeu3)
              turnierfenster.klasse.elementAt(klassenrhelp - turnier.minKlasse).
              teamdurchgang.elementAt(durch);

          for (int k = 0; k < td.tische.size(); k++) {
            Vector helpvector = (Vector) td.tische.elementAt(k);
            anztischehelp += helpvector.size();

            if (helpvector.size() > 0) {
              for (int l = 0; l < helpvector.size(); l++) {
                Object[] dat = (Object[]) helpvector.elementAt(l);
                Tischdaten tischdat = (Tischdaten) dat[0];
                Vector tisch = (Vector) dat[1];
                // Rounds per class are the most at any table; boards per round come from the last
                // table seen.
                anzrundenhelp[j] = Math.max(anzrundenhelp[j], tisch.size());
                anzbdh[j] = tischdat.anzboards;
                maxrunden = Math.max(anzrundenhelp[j], maxrunden);
                maxbd = Math.max(anzbdh[j], maxbd);
              }
            }
          }
        }
        else {
          for (int k = 0; k < pd.tische.size(); k++) {
            Vector helpvector = (Vector) pd.tische.elementAt(k);
            anztischehelp += helpvector.size();

            if (helpvector.size() > 0) {
              for (int l = 0; l < helpvector.size(); l++) {
                Object[] dat = (Object[]) helpvector.elementAt(l);
                Tischdaten tischdat = (Tischdaten) dat[0];
                Vector tisch = (Vector) dat[1];
                anzrundenhelp[j] = Math.max(anzrundenhelp[j], tisch.size());
                anzbdh[j] = tischdat.anzboards;
                maxrunden = Math.max(anzrundenhelp[j], maxrunden);
                maxbd = Math.max(anzbdh[j], maxbd);
              }
            }
          }
        }
      }
    }

    ca.anztische = anztischehelp;
    ca.anzrunden = anzrundenhelp;
    ca.anzbd = anzbdh;
    ca.maxrunden = maxrunden;
    ca.maxbd = maxbd;

    ca.anzeigefeld = new Rectangle[zulesendeklassen.size()];

    ca.anzbdplus = new int[zulesendeklassen.size()][];
    for(int i=0; i < zulesendeklassen.size(); i++){
      ca.anzbdplus[i] = new int[ca.anzrunden[i]];
    }

    int tihelp = 0;

    for (int j = 0; j < zulesendeklassen.size(); j++) {
      Vector vh = (Vector) zulesendeklassen.elementAt(j);
      int klassehelp = ( (Integer) vh.elementAt(0)).intValue();
      PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) turnierfenster.klasse.
                                                  elementAt(klassehelp -
          turnier.minKlasse).paardurchgang.elementAt(durch);

      if (pd != null) {
        if (team) {
          // Team display width is rounds times boards per round; pair mode also adds the extra
          // boards.
          ca.maxbdanzeige = Math.max(ca.maxbdanzeige,
                                     anzrundenhelp[j] * anzbdh[j]);
        }
        else {
          for (int k = 0; k < pd.tische.size(); k++) {
            Vector helpvector = (Vector) pd.tische.elementAt(k);
            if (helpvector.size() > 0) {
              for (int l = 0; l < helpvector.size(); l++) {
                tihelp++;
                Object[] dat = (Object[]) helpvector.elementAt(l);
                Tischdaten tischdat = (Tischdaten) dat[0];
                Vector tisch = (Vector) dat[1];

                int anzbdzu = 0;
                for (int i = 0; i < tisch.size(); i++) {
                  Tischbelegung2 tb = (Tischbelegung2) tisch.elementAt(i);
                  if (tb.zusatz > 0) {
                    anzbdzu++;
                  }
                  // Running maximum of extra boards any table has had up to round i, so the
                  // display width covers the worst table; e.g. extra boards in rounds 0 and 2 give
                  // 1, 1, 2.
                  ca.anzbdplus[j][i] = Math.max(ca.anzbdplus[j][i], anzbdzu);
                  ca.maxbdanzeige = Math.max(ca.maxbdanzeige,
                                             anzrundenhelp[j] * anzbdh[j] +
                                             ca.anzbdplus[j][i]);
                }

                // falls letzte Runde beim letzten Tisch nicht gespielt wird
                for (int i = tisch.size(); i < ca.anzbdplus[j].length; i++) {
                  ca.anzbdplus[j][i] = Math.max(ca.anzbdplus[j][i],ca.anzbdplus[j][tisch.size() - 1]);
                }

              }
            }
          }
        }
      }
    }

    // Arrays are sized from the counts above, and helpi walks the tables in the same order as the
    // counting loop, so both loops must visit the same tables.
    ca.tischzu = new int[anztischehelp][4];
    ca.bdnr = new int[anztischehelp][maxrunden];
    ca.tb = new Tischbelegung4[anztischehelp][maxrunden];
    ca.pnr = new int[anztischehelp][maxrunden][4];
    ca.lastrd = new int[zulesendeklassen.size()];
    ca.tischfarbe = new String[anztischehelp];

    int helpi = 0;
    int trbm = 0;

    for (int j = 0; j < zulesendeklassen.size(); j++) {

      Vector vh = (Vector) zulesendeklassen.elementAt(j);
      int klassehelp = ( (Integer) vh.elementAt(0)).intValue();
      PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) turnierfenster.klasse.
                                                  elementAt(klassehelp -
          turnier.minKlasse).paardurchgang.elementAt(durch);

      new JPanel();
      if (pd != null) {
        if (team) {

          TeamDurchgangNeu3 td = (TeamDurchgangNeu3)
              turnierfenster.klasse.elementAt(klassehelp - turnier.minKlasse).
              teamdurchgang.elementAt(durch);

          int trplus = 0;
          for (int k = 0; k < td.tische.size(); k++) {
            Vector helpvector = (Vector) td.tische.elementAt(k);
            TeamMovegrunddatenNeu md;

            // With one movement per table group each group uses its own; otherwise two groups
            // share one movement, taken at k / 2.
            if(td.tische.size() == td.movements.size())
            {
              md = (TeamMovegrunddatenNeu) td.movements.elementAt(k);
            }
            else
            {
              md = (TeamMovegrunddatenNeu) td.movements.elementAt(k / 2);
            }

            if (helpvector.size() > 0) {
              for (int l = 0; l < helpvector.size(); l++) {
                // In team mode the table row shifts by trplus whenever these movement settings
                // split a group, so later rows of the class move down.
                if (md.variante == 0 && md.art % 10 == 2 &&
                    l == helpvector.size() / 2) {
                  trplus++;
                }
                if (md.variante != 0 || md.art % 10 != 2) {
                  if (k + 1 < td.tische.size()) {
                    if ( (md.art % 10 == 0 &&
                          (md.variante == 1 || md.variante == 6 ||
                           md.variante == 7 || md.variante == 2)) ||
                        (md.art % 10 == 1 && md.variante == 5)) {
                      Vector helpvector2 = (Vector) td.tische.elementAt(k + 1);
                      if (helpvector.size() - helpvector2.size() == 3) {
                        System.out.println("Sandkasten ");
                        if (l == helpvector.size() - 3) {
                          trplus++;
                        }

                      }
                    }
                  }
                }

                Object[] dat = (Object[]) helpvector.elementAt(l);
                Tischdaten tischdat = (Tischdaten) dat[0];
                Vector tisch = (Vector) dat[1];

                ca.tischzu[helpi][0] = klassehelp;
                ca.tischzu[helpi][1] = k + 1 + trplus;
                ca.tischzu[helpi][2] = tischdat.nummer;
                // A table number of 0 is replaced by the table's position in its group, one-based.
                if(ca.tischzu[helpi][2] == 0){ ca.tischzu[helpi][2] = l + 1; }

                // Row into zumatrix is the class's start row plus the group row, including any
                // team shift.
                ca.tischzu[helpi][3] = zumatrix[startreiheklasse[klassehelp] + k + trplus];

                ca.tischfarbe[helpi] = tischdat.tischfarbe;

                for (int i = 0; i < tisch.size(); i++) {
                  Tischbelegung4 tb = (Tischbelegung4) tisch.elementAt(i);

                  int bsatz = 0;
                  if(tb.boardsatz >= 0){ bsatz = tb.boardsatz+1; }
                  else{ bsatz = tb.boardsatz*(-1); }

                  ca.pnr[helpi][i][0] = tb.nord;
                  ca.pnr[helpi][i][1] = tb.ost;
                  ca.pnr[helpi][i][2] = tb.sued;
                  ca.pnr[helpi][i][3] = tb.west;
                  ca.tb[helpi][i] = tb;
                  // First board number of the set, with bsatz one-based: boardsatz 2 gives bsatz
                  // 3, and with 3 boards per round that is board 7; boardsatz -2 gives bsatz 2 and
                  // board 4.
                  ca.bdnr[helpi][i] = (bsatz - 1) * tb.anzboards + 1;
                }
                helpi++;
              }
            }
          }
          trbm += td.tische.size() + trplus;
        }
        else {
          for (int k = 0; k < pd.tische.size(); k++) {
            Vector helpvector = (Vector) pd.tische.elementAt(k);
            if (helpvector.size() > 0) {
              for (int l = 0; l < helpvector.size(); l++) {
                Object[] dat = (Object[]) helpvector.elementAt(l);
                Tischdaten tischdat = (Tischdaten) dat[0];
                Vector tisch = (Vector) dat[1];

                ca.tischzu[helpi][0] = klassehelp;
                ca.tischzu[helpi][1] = k + 1;
                ca.tischzu[helpi][2] = l + 1;
                ca.tischzu[helpi][3] = zumatrix[startreiheklasse[klassehelp] + k];

                ca.tischfarbe[helpi] = tischdat.tischfarbe;

                for (int i = 0; i < tisch.size(); i++) {
                  Tischbelegung4 tb = (Tischbelegung4) tisch.elementAt(i);
                  int bsatz = 0;
                  if(tb.boardsatz >= 0){ bsatz = tb.boardsatz+1; }
                  else{ bsatz = tb.boardsatz*(-1); }


                  ca.pnr[helpi][i][0] = tb.nord;
                  ca.pnr[helpi][i][1] = tb.ost;
                  ca.pnr[helpi][i][2] = tb.sued;
                  ca.pnr[helpi][i][3] = tb.west;
                  ca.tb[helpi][i] = tb;
                  // Same first-board rule as in team mode, with boardsatz 2 and 3 boards giving
                  // board 7.
                  ca.bdnr[helpi][i] = (bsatz - 1) * tb.anzboards + 1;
                }
                helpi++;
              }
            }
          }
        }
      }
    }

    JScrollPane ps = (JScrollPane) ifr.getContentPane();
    ca.getPreferredSize();
    // Canvas height gives 14 px per table plus two header lines per class; 10 tables in 2 classes
    // give 14 * 14 + 12 = 208.
    Dimension d = new Dimension(ca.maxbdanzeige * ca.anzpx + 60,
                                14 * (anztischehelp + zulesendeklassen.size() * 2) +
                                12);
    ca.setPreferredSize(d);

    Dimension di01 = new Dimension();
    Dimension di1a = turnierfenster.desk.getSize();
    di01.width = d.width;
    // Height is capped at the desk minus 80, or when the frame is showing, at its viewport height
    // minus 15.
    di01.height = Math.min(d.height, di1a.height - 80);
    if(ifr.isShowing()){
      Dimension di1ah = (ps.getViewport()).getPreferredSize();
      di01.height = Math.min(d.height, di1ah.height - 15);
    }

    (scrollpane2.getViewport()).setPreferredSize(di01);

    Dimension di02 = new Dimension();
    if(di01.height == d.height){ di02.height = di01.height + 5; }
    else{ di02.height = di01.height; }

    // A clipped canvas gets 18 px extra width for the vertical scrollbar, otherwise 5 px of
    // margin.
    if(di01.height < d.height){ di02.width = di01.width + 18; }
    else{ di02.width = di01.width + 5; }

    scrollpane2.setPreferredSize(di02);

    scrollpane2.validate();
    ca.repaint();

    bstatuspane.validate();
    Dimension di1 = turnierfenster.desk.getSize();
    Dimension di1h = turnierfenster.fpane.getSize();
    Dimension di2h = nbut.getPreferredSize();
    di1.height -= (di2h.height - di1h.height);
    Dimension di00 = bstatuspane.getPreferredSize();
    di00.width = Math.min(di00.width, di1.width - 20);
    // At this point the status pane also leaves room for the canvas pane plus 60 px.
    di00.width = Math.min(di00.width, di1.width - di02.width - 60);
    if(di00.width > di1.width - 20){ di00.height += 24; }

    (statusscroll.getViewport()).setPreferredSize(di00);

    Dimension di002a = ps.getPreferredSize();
    if(di002a.width > di1a.width - 20){
      di002a.height += 24;
    }
    // Extra 16 px of width for a vertical scrollbar when the content is taller than the desk or
    // the canvas is clipped.
    if(di002a.height > di1a.height - 60 || di01.height < d.height ){
      di002a.width += 16;
    }
    di002a.width = Math.min(di002a.width, di1a.width - 20);
    di002a.height = Math.min(di002a.height, di1a.height - 60);
    (ps.getViewport()).setPreferredSize(di002a);

    // pack applies the new preferred sizes before the layout is redone.
    ifr.pack();
    ifr.doLayout();
  }

  public boolean setData(String tabelle, String value, Connection con) {

    String sqlstat = "INSERT INTO"+ " " + tabelle + " " + "VALUES" + " " + "(" +
        value + ")";

    try {
      PreparedStatement ps = con.prepareStatement(sqlstat);
      ps.execute();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return true;
  }

  public boolean setData(String tabelle, String spalten, String value,
                         Connection con) {

    String sqlstat;

    try {
      sqlstat = "INSERT INTO" + " " + tabelle + " " + "(" + spalten + ")" +
          " "
          + "VALUES" + " " + "(" + value + ")";
      PreparedStatement ps = con.prepareStatement(sqlstat);
      ps.execute();
    }
    catch (Exception e) {
      e.printStackTrace();
      return false;
    }

    return true;
  }


  public int getScore(String kontrakt, String result, String decl,
                      int gefahrein) {
    int score = 0;
    int stiche = 0;
    int kontraktfarbe = 30;
    int san = 0;
    int plusstiche = 0;
    int minusstiche = 0;
    int pos = 0;
    int factor = 1;
    // bit 0x01: North/South vulnerable, bit 0x02: East/West vulnerable
    int gefahr = gefahrein;

    stiche = Character.digit(kontrakt.charAt(0), 8); // Anzahl der Stiche
    if (kontrakt.indexOf("SA") >= 0 || kontrakt.indexOf("NT") >= 0) {
      kontraktfarbe = 30;
      san = 10;
    } // no trump
    if (kontrakt.indexOf("D") >= 0 || kontrakt.indexOf("C") >= 0) {
      kontraktfarbe = 20;
    } // club, diamond
    if (kontrakt.indexOf("x") >= 0) {
      factor = 2;
    }
    if (kontrakt.indexOf("xx") >= 0) {
      factor = 4;
    }

    if (decl.indexOf("N") >= 0) {
      pos = 1;
    }
    if (decl.indexOf("S") >= 0) {
      pos = 1;
    }
    if (decl.indexOf("E") >= 0) {
      pos = -1;
    }
    if (decl.indexOf("W") >= 0) {
      pos = -1;
    }

    if (result.indexOf("=") >= 0) {
      score = (kontraktfarbe * stiche + san) * factor;
      if (score >= 100) { // Spiel:
        if ( (pos == 1 && (gefahr & 0x01) == 0) ||
            (pos == -1 && (gefahr & 0x02) == 0)) {
          score += 300;
        }
        else {
          score += 500;
        }
      }
      if (score < 100) {
        score += 50;
      } // Partie:
      if (stiche == 6) { // kleines Schlemm:
        if ( (pos == 1 && (gefahr & 0x01) == 0) ||
            (pos == -1 && (gefahr & 0x02) == 0)) {
          score += 500;
        }
        else {
          score += 750;
        }
      }
      if (stiche == 7) { // grosses Schlemm:
        if ( (pos == 1 && (gefahr & 0x01) == 0) ||
            (pos == -1 && (gefahr & 0x02) == 0)) {
          score += 1000;
        }
        else {
          score += 1500;
        }
      }
      if (factor == 2) {
        score += 50;
      }
      if (factor == 4) {
        score += 100;
      }
    } // ende == 0

    if (result.indexOf("+") >= 0) {
      plusstiche = Integer.parseInt(result.substring(1));
      score = (kontraktfarbe * stiche + san) * factor;
      if (score >= 100) { // Spiel
        if ( (pos == 1 && (gefahr & 0x01) == 0) ||
            (pos == -1 && (gefahr & 0x02) == 0)) {
          score += 300;
        }
        else {
          score += 500;
        }
      }
      if (score < 100) {
        score += 50;
      } // Partie:
      if (stiche == 6) { // kleines Schlemm:
        if ( (pos == 1 && (gefahr & 0x01) == 0) ||
            (pos == -1 && (gefahr & 0x02) == 0)) {
          score += 500;
        }
        else {
          score += 750;
        }
      }
      if (stiche == 7) { // grosses Schlemm:
        if ( (pos == 1 && (gefahr & 0x01) == 0) ||
            (pos == -1 && (gefahr & 0x02) == 0)) {
          score += 1000;
        }
        else {
          score += 1500;
        }
      }
      if (factor == 2) {
        score += 50;
      }
      if (factor == 4) {
        score += 100;
      }
      if (factor == 1) {
        score += plusstiche * kontraktfarbe;
      }
      if (factor == 2) {
        if ( (pos == 1 && (gefahr & 0x01) == 0) ||
            (pos == -1 && (gefahr & 0x02) == 0)) {
          score += plusstiche * 100;
        }
        else {
          score += plusstiche * 200;
        }
      }
      if (factor == 4) {
        if ( (pos == 1 && (gefahr & 0x01) == 0) ||
            (pos == -1 && (gefahr & 0x02) == 0)) {
          score += plusstiche * 200;
        }
        else {
          score += plusstiche * 400;
        }
      }
    } // ende +

    if (result.indexOf("-")>=0) {
      minusstiche = Integer.parseInt(result.substring(1));
      if ( (pos == 1 && (gefahr & 0x01) == 0) ||
          (pos == -1 && (gefahr & 0x02) == 0)) {
        score = -minusstiche * 50;
        if (factor > 1) {
          if (minusstiche < 4) {
            score = -1 * (100 + (minusstiche - 1) * 200);
          }
          else {
            score = -1 * (500 + (minusstiche - 3) * 300);
          }
        }
        if (factor == 4) {
          score *= 2;
        }
      }
      else { // in Gefahr
        score = -minusstiche * 100;
        if (factor > 1) {
          score = -1 * (200 + (minusstiche - 1) * 300);
        }
        if (factor == 4) {
          score *= 2;
        }
      }
    } // ende -

    return score*pos;
  }

	/**
	 * errorteams and rdv are parallel vectors: entry i is a team code and the round it was
	 * reported for. A halb above 0 only changes the frame title.
	 */
	public void showerrortable(Vector<Integer> errorteams, Vector<Integer> rdv, int halb) {
		// This is reset before the file is read, so a missing or unreadable file leaves an empty
		// class list for the OK handler rather than a stale one.
		zulesendeklassen = new Vector();
		int[] aktsessionh = new int[28];
		String[] position = { "Süd", "Nord", "West", "Ost" };
		try {
			// The objects must be read in exactly the order they were written. Any exception
			// silently stops the read, leaving the later fields with their previous values.
			File inf = new File(mer.home + "/bridgemate/data/" + database + ".bm");
			FileInputStream filein = new FileInputStream(inf);
			ObjectInputStream in = new ObjectInputStream(filein);
			zulesendeklassen = (Vector) (in.readObject());
			indexes = (int[]) (in.readObject());
			tischfarbe = (String[]) (in.readObject());
			bdshifttisch = (int[][][][]) (in.readObject());
			tischindex = (Vector[][]) (in.readObject());
			zumatrix = (int[]) (in.readObject());
			startreiheklasse = (int[]) (in.readObject());
			aktsessionh = (int[]) (in.readObject());
			tischneu = (Vector) (in.readObject());
			tischzu = (Vector) (in.readObject());
			sendbdlive = (boolean[][]) (in.readObject());
			tischbm = (Vector<String>) (in.readObject());
			tischmerlin = (Vector<int[]>) (in.readObject());
		} catch (Exception e) {
		}

		JInternalFrame ifra = new JInternalFrame("Fehlerhafte Spielernummern", true, true, true, true);
		if (halb > 0)
			ifra.setTitle("Fehlerhafte Spielernummern Halbzeit " + halb);
		Connection con2 = null;
		// These are one-element arrays so the anonymous listeners below can read values set here
		// and in the loop.
		boolean[] retartnt = new boolean[1];
		int[] rdh = new int[1];
		retartnt[0] = false;
		// The polling timer is paused while the dialog is open. retartnt records whether it was
		// running, so that only then is it restarted.
		if (readnummerntimer != null) {
			if (readnummerntimer.isRunning()) {
				readnummerntimer.stop();
				retartnt[0] = true;
			}
		}
		stat2 = null;
		try {
			con2 = DriverManager.getConnection(
					"jdbc:ucanaccess://" + databasename + ";singleconnection=true");
			stat2 = con2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
		} catch (Exception e1) {}

		JPanel p = new JPanel();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p.setLayout(gb);

		JLabel l0 = new JLabel(" Klasse ");
		c.gridx = 0;
		c.gridy = 0;
		gb.setConstraints(l0, c);
		p.add(l0);
		JLabel l1 = new JLabel(" Team ");
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 2;

		gb.setConstraints(l1, c);
		p.add(l1);
		JLabel l2 = new JLabel(" Tisch ");
		c.gridx = 3;
		c.gridy = 0;
		c.gridwidth = 2;

		gb.setConstraints(l2, c);
		p.add(l2);
		JLabel l3 = new JLabel(" Spielernummer ");
		c.gridx = 5;
		c.gridy = 0;
		c.gridwidth = 1;

		gb.setConstraints(l3, c);
		p.add(l3);
		JLabel l4e = new JLabel(" Name ");
		c.gridx = 6;
		c.gridy = 0;
		c.gridwidth = 1;

		gb.setConstraints(l4e, c);
		p.add(l4e);

		for (int i = 0; i < errorteams.size(); i++) {
			// Each code is team * 100 + class, so classes must stay below 100. For example, 1203
			// gives class 3, team 12.
			int kla = errorteams.elementAt(i) % 100, tnr = errorteams.elementAt(i) / 100;
			int rd = rdv.elementAt(i);
			// This is overwritten on every pass, so the OK handler re-reads using the round of the
			// last listed entry.
			rdh[0] = rd;
			JLabel la0 = new JLabel("" + kla);
			c.gridx = 0;
			// Each listed team takes four grid rows below the header, in the order North, South,
			// East, West. Every cell in this block uses the matching 1..4 + i * 4 offset.
			c.gridy = 1 + i * 4;
			c.insets = new Insets(10, 0, 0, 0);
			c.anchor = GridBagConstraints.CENTER;
			gb.setConstraints(la0, c);
			p.add(la0);

			JLabel la1 = new JLabel("" + tnr);
			c.gridx = 1;
			c.gridy = 1 + i * 4;
			c.insets = new Insets(10, 0, 0, 10);
			c.anchor = GridBagConstraints.EAST;

			gb.setConstraints(la1, c);
			p.add(la1);

			JLabel la2 = new JLabel("" + "Nord");
			c.gridx = 4;
			c.gridy = 1 + i * 4;
			c.insets = new Insets(10, 0, 0, 0);
			gb.setConstraints(la2, c);
			p.add(la2);

			JLabel la3 = new JLabel("" + "Süd");
			c.gridx = 4;
			c.gridy = 2 + i * 4;
			c.insets = new Insets(0, 0, 0, 0);
			gb.setConstraints(la3, c);
			p.add(la3);

			JLabel la4 = new JLabel("" + "Ost");
			c.gridx = 4;
			c.gridy = 3 + i * 4;
			gb.setConstraints(la4, c);
			p.add(la4);
			JLabel la5 = new JLabel("" + "West");
			c.gridx = 4;
			c.gridy = 4 + i * 4;
			gb.setConstraints(la5, c);
			p.add(la5);

			int tr = startreiheklasse[kla];
			// The class vector starts at minKlasse, so the class number is shifted to a zero-based
			// index.
			KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(kla - turnier.minKlasse);
			TeamDurchgangNeu4 td =
					(TeamDurchgangNeu4) klasseh.teamdurchgang.elementAt(durch);
			Vector teamnamen = (Vector) klasseh.namen.elementAt(0);
			// Team numbers are split into blocks of size block. For example, with block 10, team
			// 23 is entry 3 of group 2.
			Vector tnhv = (Vector) teamnamen.elementAt(tnr / klasseh.block);
			TeamListeNeu3 tl = (TeamListeNeu3) tnhv.elementAt(tnr % klasseh.block);
			JLabel znal = new JLabel(tl.teamname);
			c.gridx = 2;
			c.gridy = 1 + i * 4;
			c.gridwidth = 1;
			c.insets = new Insets(10, 0, 0, 10);
			gb.setConstraints(znal, c);
			p.add(znal);
			// Any exception in the table scan, such as a bad name tag or a null statement, ends
			// the scan for this team only. The loop then continues with the next team.
			try {
				int trplus = 0;
				for (int j = 0; j < td.tische.size(); j++) {
					TeamMovegrunddatenNeu md;
					// When there are as many table groups as movements, each group has its own
					// movement. Otherwise two consecutive groups share movement j / 2.
					if (td.tische.size() == td.movements.size())
						md =
								(TeamMovegrunddatenNeu) td.movements.elementAt(j);
					else
						md =
								(TeamMovegrunddatenNeu) td.movements.elementAt(j / 2);
					Vector helpvector = (Vector) td.tische.elementAt(j);

					for (int tisch = 0; tisch < helpvector.size(); tisch++) {
						Object[] dat = (Object[]) helpvector.elementAt(tisch);
						Tischdaten tischdat = (Tischdaten) dat[0];
						int section = tischdat.tischreihe;
						String tfarbe = tischdat.tischfarbe;
						Vector tischh = (Vector) dat[1];
						// Rounds are 1-based, while the occupancy vector is 0-based.
						Tischbelegung tb = (Tischbelegung) tischh.elementAt(rd - 1);
						// For this movement type, passing the middle table moves the section
						// offset on by one. Only the zumatrix-based North query below reads
						// trplus.
						if (md.variante == 0 && (md.art % 10) == 2) {
							if (tisch == helpvector.size() / 2)
								trplus++;
						}
						// The key order (table group, table, class) must match the tuples stored
						// in tischmerlin. The same index in tischbm holds the section.table text.
						int[] findi = new int[3];
						findi[1] = tisch;
						findi[0] = j;
						findi[2] = kla;
						boolean suche = true;
						int suchindexh = -1;
						while (suche && suchindexh < tischmerlin.size() - 1) {
							suchindexh++;
							int[] such = tischmerlin.elementAt(suchindexh);
							if (findi[0] == such[0] && findi[1] == such[1] && findi[2] == such[2])
								suche = false;
						}

						int suchindex = -1;
						if (!suche)
							suchindex = suchindexh;
						String suchi = ".";
						int trbmh = -1, tinrbmh = -1;
						// The text is parsed as section.table. For example, "2.7" gives section 2,
						// table 7. With no match, both stay -1.
						if (suchindex >= 0) {
							suchi = tischbm.elementAt(suchindex);
							trbmh = Integer.parseInt(suchi.substring(0, suchi.indexOf(".")));
							tinrbmh = Integer.parseInt(suchi.substring(suchi.indexOf(".") + 1));
						}
						// trbmh and tinrbmh are reassigned above, so these unchanged copies are
						// what the listeners may capture.
						int trbm = trbmh, tinrbm = tinrbmh;
						// Nord / Süd
						if (tb.nord / 100 == tnr) {
							// The section number is shown as a letter: 1 gives 'A', 2 gives 'B'.
							JLabel lb2 = new JLabel("" + (char) (65 + trbm - 1) + " " + tinrbm);
							c.gridx = 3;

							c.gridy = 1 + i * 4;
							c.insets = new Insets(10, 0, 0, 0);
							c.anchor = GridBagConstraints.EAST;

							gb.setConstraints(lb2, c);
							p.add(lb2);
							// This form uses the zumatrix section and no round. It is replaced
							// whenever bcsversion is 3200 or more.
							String sql = "SELECT * FROM PlayerNumbers WHERE Section ="
									+ zumatrix[tr + j + trplus] + " AND [Table] =" + tischdat.nummer
									+ " AND Direction ='N'";
							System.out.println("BCSVERS: " + bcsversion);
							// From 3200 on, rows are kept per round. Round 1 is read from Round=0
							// here, and then from Round=1 below, which wins if present.
							if (bcsversion >= 3200) {
								if (rd == 1)
									sql = "SELECT * FROM PlayerNumbers WHERE Section ="
											+ trbm + " AND [Table] =" + tischdat.nummer
											+ " AND Direction ='N' and Round=0";
								else
									sql = "SELECT * FROM PlayerNumbers WHERE Section ="
											+ trbm + " AND [Table] =" + tischdat.nummer
											+ " AND Direction ='N' and Round=" + rd;
							}
							int tnrbm = tnr;
							// If the connection above failed, stat2 is null. This call then throws
							// into the team-level catch.
							ResultSet rs2 = stat2.executeQuery(sql);
							String geles = "";
							if (rs2.next()) { // Nummer vorhanden
								geles = rs2.getString("Number");
							}
							if (bcsversion >= 3200 && rd == 1) {
								sql = "SELECT * FROM PlayerNumbers WHERE Section ="
										+ trbm + " AND [Table] =" + tischdat.nummer
										+ " AND Direction ='N' and Round=1";
								rs2 = stat2.executeQuery(sql);
								if (rs2.next()) { // Nummer vorhanden
									geles = rs2.getString("Number");
								}
							}
							JLabel lb2b = new JLabel("" + geles);
							c.gridx = 5;
							c.gridy = 1 + i * 4;

							c.insets = new Insets(10, 0, 0, 30);
							gb.setConstraints(lb2b, c);
							p.add(lb2b);
							// An empty or non-numeric stored number counts as 0, which leads to
							// the blank entry being selected.
							int gelesnr = 0;
							try {
								gelesnr = Integer.parseInt(geles);
							} catch (Exception ae) {
								gelesnr = 0;
							}
							// The prototype only fixes the box width. It is never an item.
							JComboBox spncb = new JComboBox();
							spncb.setPrototypeDisplayValue(" Dr. Helena Rosental-Marquardt ");
							spncb.setFont(f5);
							JComboBox spncb2;
							// Index 0 is a blank in both boxes. Items are then added to both in
							// lockstep, so index n is player n in the shown box, and the same
							// index in the hidden box holds the name that gets written.
							spncb.addItem(" ");
							boolean[] setspn = new boolean[1];
							setspn[0] = false;
							spncb2 = new JComboBox();
							spncb2.addItem(" ");
							// Pair asp fills player slots asp * 2 + 1 and asp * 2 + 2. An empty
							// name keeps its slot as "-", except a trailing empty second player of
							// the last pair, which is dropped.
							for (int asp = 0; asp < tl.anzpaare; asp++) {
								if (tl.spielername[asp * 2].length() > 0) {
									spncb.addItem(tl.spielername[asp * 2]);
									String nstro = tl.spielername[asp * 2];
									// A "[BMn:...]" tag in bemerkungen[1] replaces the stored name
									// with the text up to the next ']'. For example, "[BM3:Abc]"
									// gives "Abc". A tag without ']' throws.
									if (tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 1) + ":") >= 0) {
										String strnh =
												tl.bemerkungen[1].substring(tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 1) + ":") + 5);
										nstro = strnh.substring(0, strnh.indexOf("]"));
									}
									if (replaceumlaut)
										nstro = replaceum(nstro);
									// Apostrophes become backticks because the name is placed
									// inside a quoted SQL literal. The result is cut to 18
									// characters.
									nstro = nstro.replaceAll("'", "`");
									nstro = nstro.substring(0, Math.min(18, nstro.length()));
									spncb2.addItem(nstro);
								}
								else {
									spncb.addItem("-");
									spncb2.addItem("-");
								}
								if (tl.spielername[(asp * 2) + 1].length() > 0) {
									spncb.addItem(tl.spielername[(asp * 2) + 1]);
									String nstro = tl.spielername[(asp * 2) + 1];
									if (tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 2) + ":") >= 0) {
										String strnh =
												tl.bemerkungen[1].substring(tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 2) + ":") + 5);
										nstro = strnh.substring(0, strnh.indexOf("]"));
									}
									if (replaceumlaut)
										nstro = replaceum(nstro);
									nstro = nstro.replaceAll("'", "`");
									nstro = nstro.substring(0, Math.min(18, nstro.length()));
									spncb2.addItem(nstro);
								}
								else if (asp < tl.anzpaare - 1) {
									spncb.addItem("-");
									spncb2.addItem("-");
								}
							}
							// A stored number is team * 10 + player slot. For example, 124 is team
							// 12, slot 4. It is preselected only when it belongs to this team.
							if (gelesnr / 10 == tnr) {
								if ((gelesnr % 10) > 0
										&& (gelesnr % 10) <= tl.spielername.length)
									spncb.setSelectedIndex(gelesnr % 10);
							}
							else {
								spncb.setSelectedIndex(0);
							}
							// Changing the selection programmatically fires this listener. setspn
							// stays false until the initial selection is done, so building the
							// dialog writes nothing.
							spncb.addActionListener(new ActionListener() {

								public void actionPerformed(ActionEvent e) {
									if (setspn[0]) {
										try {
											// con2 is closed once the dialog is built, so each
											// change opens and closes its own connection.
											Connection con3 = DriverManager.getConnection(
													"jdbc:ucanaccess://" + databasename + ";singleconnection=true");
											Statement stat3 = con3.createStatement(
													ResultSet.TYPE_SCROLL_INSENSITIVE,
													ResultSet.CONCUR_UPDATABLE);
											int spnrneu = ((JComboBox) e.getSource()).getSelectedIndex();
											// Choosing the blank entry writes nothing, but still
											// turns the label black.
											if (spnrneu > 0) {
												String helpstr = (String) spncb2.getItemAt(spnrneu);
												// The new number is team * 10 + chosen index. For
												// example, team 12 with index 3 writes '123'.
												String sql =
														"UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='"
																+ helpstr.replaceAll("'", "`") + "'" + "  WHERE Section ="
																+ trbm
																+ " AND [Table] =" + tinrbm
																+ " AND Direction='N'";
												if (bcsversion >= 3200) {

													// Round 1 updates both the Round=0 and Round=1 rows,
													// matching the two-step read above.
													if (rd == 1)
														sql = "UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='"
																+ helpstr.replaceAll("'", "`") + "'" + "  WHERE Section ="
																+ trbm
																+ " AND [Table] =" + tinrbm
																+ " AND Direction='N' and (Round=0 OR Round=1)";
													else
														sql = "UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='"
																+ helpstr.replaceAll("'", "`") + "'" + "  WHERE Section ="
																+ trbm
																+ " AND [Table] =" + tinrbm
																+ " AND Direction='N' and Round=" + rd;
												}
												stat3.executeUpdate(sql);
												stat3.close();
												lb2b.setText("" + (tnrbm * 10 + spnrneu));
												// This flag records that at least one player number
												// was changed from this dialog.
												bmnamenchanged = true;
											}
											lb2b.setForeground(Color.black);
											con3.close();
										} catch (Exception sqle) {
											sqle.printStackTrace();
										}
									}
								}
							});
							c.gridx = 6;
							c.gridy = 1 + i * 4;

							c.insets = new Insets(10, 0, 0, 0);
							gb.setConstraints(spncb, c);
							p.add(spncb);
							setspn[0] = true;
							// The label stays red until a selection is made in the box.
							lb2b.setForeground(Color.red);
							rs2.close();
							// The South, East and West queries always use the section from
							// tischbm, even below 3200.
							sql = "SELECT * FROM PlayerNumbers WHERE Section =" + trbm + " AND [Table] ="
									+ tischdat.nummer + " AND Direction ='S'";
							if (bcsversion >= 3200) {
								if (rd == 1)
									sql = "SELECT * FROM PlayerNumbers WHERE Section =" + trbm + " AND [Table] ="
											+ tischdat.nummer + " AND Direction ='S' and Round=0";
								else
									sql = "SELECT * FROM PlayerNumbers WHERE Section =" + trbm + " AND [Table] ="
											+ tischdat.nummer + " AND Direction ='S' and Round=" + rd;
							}
							rs2 = stat2.executeQuery(sql);
							geles = "";
							if (rs2.next()) { // Nummer vorhanden
								geles = rs2.getString("Number");
							}
							if (bcsversion >= 3200 && rd == 1) {
								sql = "SELECT * FROM PlayerNumbers WHERE Section ="
										+ trbm + " AND [Table] =" + tischdat.nummer
										+ " AND Direction ='S' and Round=1";
								rs2 = stat2.executeQuery(sql);
								if (rs2.next()) { // Nummer vorhanden
									geles = rs2.getString("Number");
								}
							}
							JLabel lb2b1 = new JLabel("" + geles);
							c.gridx = 5;
							c.gridy = 2 + i * 4;

							c.insets = new Insets(0, 0, 0, 30);
							gb.setConstraints(lb2b1, c);
							p.add(lb2b1);
							int gelesnr1 = 0;
							try {
								gelesnr1 = Integer.parseInt(geles);
							} catch (Exception ae) {
								gelesnr1 = 0;
							}
							JComboBox spncb1 = new JComboBox();
							spncb1.setPrototypeDisplayValue(" Dr. Helena Rosental-Marquardt ");
							spncb1.setFont(f5);
							JComboBox spncb21;
							spncb1.addItem(" ");
							boolean[] setspn1 = new boolean[1];
							setspn1[0] = false;
							spncb21 = new JComboBox();
							spncb21.addItem(" ");
							for (int asp = 0; asp < tl.anzpaare; asp++) {
								if (tl.spielername[asp * 2].length() > 0) {
									spncb1.addItem(tl.spielername[asp * 2]);
									String nstro = tl.spielername[asp * 2];
									if (tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 1) + ":") >= 0) {
										String strnh =
												tl.bemerkungen[1].substring(tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 1) + ":") + 5);
										nstro = strnh.substring(0, strnh.indexOf("]"));
									}
									if (replaceumlaut)
										nstro = replaceum(nstro);
									nstro = nstro.replaceAll("'", "`");
									nstro = nstro.substring(0, Math.min(18, nstro.length()));
									spncb21.addItem(nstro);
								}
								else {
									spncb1.addItem("-");
									spncb21.addItem("-");
								}
								if (tl.spielername[(asp * 2) + 1].length() > 0) {
									spncb1.addItem(tl.spielername[(asp * 2) + 1]);
									String nstro = tl.spielername[(asp * 2) + 1];
									if (tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 2) + ":") >= 0) {
										String strnh =
												tl.bemerkungen[1].substring(tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 2) + ":") + 5);
										nstro = strnh.substring(0, strnh.indexOf("]"));
									}
									if (replaceumlaut)
										nstro = replaceum(nstro);
									nstro = nstro.replaceAll("'", "`");
									nstro = nstro.substring(0, Math.min(18, nstro.length()));
									spncb21.addItem(nstro);
								}
								else if (asp < tl.anzpaare - 1) {
									spncb1.addItem("-");
									spncb21.addItem("-");
								}
							}
							if (gelesnr1 / 10 == tnr) {
								if ((gelesnr1 % 10) > 0
										&& (gelesnr1 % 10) <= tl.spielername.length)
									spncb1.setSelectedIndex(gelesnr1 % 10);
							}
							else {
								spncb1.setSelectedIndex(0);
							}
							spncb1.addActionListener(new ActionListener() {

								public void actionPerformed(ActionEvent e) {
									if (setspn1[0]) {
										try {
											Connection con3 = DriverManager.getConnection(
													"jdbc:ucanaccess://" + databasename + ";singleconnection=true");
											Statement stat3 = con3.createStatement(
													ResultSet.TYPE_SCROLL_INSENSITIVE,
													ResultSet.CONCUR_UPDATABLE);
											int spnrneu = ((JComboBox) e.getSource()).getSelectedIndex();
											if (spnrneu > 0) {
												String helpstr = (String) spncb21.getItemAt(spnrneu);
												String sql =
														"UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='" + helpstr + "'"
																+ "  WHERE Section =" + trbm + " AND [Table] =" + tinrbm
																+ " AND Direction='S'";
												if (bcsversion >= 3200) {

													if (rd == 1)
														sql = "UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='"
																+ helpstr.replaceAll("'", "`") + "'" + "  WHERE Section ="
																+ trbm
																+ " AND [Table] =" + tinrbm
																+ " AND Direction='S' and (Round=0 OR Round=1)";
													else
														sql = "UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='"
																+ helpstr.replaceAll("'", "`") + "'" + "  WHERE Section ="
																+ trbm
																+ " AND [Table] =" + tinrbm
																+ " AND Direction='S' and Round=" + rd;
												}
												stat3.executeUpdate(sql);
												stat3.close();
												lb2b1.setText("" + (tnrbm * 10 + spnrneu));
												bmnamenchanged = true;
											}
											lb2b1.setForeground(Color.black);
											con3.close();
										} catch (Exception sqle) {
											sqle.printStackTrace();
										}
									}
								}
							});
							c.gridx = 6;
							c.gridy = 2 + i * 4;

							c.insets = new Insets(0, 0, 0, 0);
							gb.setConstraints(spncb1, c);
							p.add(spncb1);
							setspn1[0] = true;
							lb2b1.setForeground(Color.red);
							rs2.close();

						}

						// Ost / West
						if (tb.ost / 100 == tnr) {
							JLabel lb2 = new JLabel("" + (char) (65 + trbm - 1) + " " + tinrbm);
							c.gridx = 3;

							c.gridy = 3 + i * 4;
							c.insets = new Insets(0, 0, 0, 0);
							gb.setConstraints(lb2, c);
							p.add(lb2);
							String sql = "SELECT * FROM PlayerNumbers WHERE Section =" + trbm + " AND [Table] ="
									+ tischdat.nummer + " AND Direction ='E'";
							if (bcsversion >= 3200) {
								if (rd == 1)
									sql = "SELECT * FROM PlayerNumbers WHERE Section =" + trbm + " AND [Table] ="
											+ tischdat.nummer + " AND Direction ='E' and Round=0";
								else
									sql = "SELECT * FROM PlayerNumbers WHERE Section =" + trbm + " AND [Table] ="
											+ tischdat.nummer + " AND Direction ='E' and Round=" + rd;
							}
							int tnrbm = tnr;
							String geles = "";
							ResultSet rs2 = stat2.executeQuery(sql);
							if (rs2.next()) { // Nummer vorhanden
								geles = rs2.getString("Number");
							}
							if (bcsversion >= 3200 && rd == 1) {
								sql = "SELECT * FROM PlayerNumbers WHERE Section ="
										+ trbm + " AND [Table] =" + tischdat.nummer
										+ " AND Direction ='E' and Round=1";
								rs2 = stat2.executeQuery(sql);
								if (rs2.next()) { // Nummer vorhanden
									geles = rs2.getString("Number");
								}
							}
							JLabel lb2b = new JLabel("" + geles);
							c.gridx = 5;
							c.gridy = 3 + i * 4;

							c.insets = new Insets(0, 0, 0, 30);
							gb.setConstraints(lb2b, c);
							p.add(lb2b);
							int gelesnr = 0;
							try {
								gelesnr = Integer.parseInt(geles);
							} catch (Exception ae) {
								gelesnr = 0;
							}
							JComboBox spncb, spncb2;
							spncb = new JComboBox();
							spncb2 = new JComboBox();
							spncb.setPrototypeDisplayValue(" Dr. Helena Rosental-Marquardt ");
							spncb.setFont(f5);
							spncb.addItem(" ");
							spncb2.addItem(" ");
							boolean[] setspn = new boolean[1];
							setspn[0] = false;
							for (int asp = 0; asp < tl.anzpaare; asp++) {
								if (tl.spielername[asp * 2].length() > 0) {
									spncb.addItem(tl.spielername[asp * 2]);
									String nstro = tl.spielername[asp * 2];
									if (tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 1) + ":") >= 0) {
										String strnh =
												tl.bemerkungen[1].substring(tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 1) + ":") + 5);
										nstro = strnh.substring(0, strnh.indexOf("]"));
									}
									if (replaceumlaut)
										nstro = replaceum(nstro);
									nstro = nstro.replaceAll("'", "`");
									nstro = nstro.substring(0, Math.min(18, nstro.length()));
									spncb2.addItem(nstro);
								}
								else {
									spncb.addItem("-");
									spncb2.addItem("-");
								}
								if (tl.spielername[(asp * 2) + 1].length() > 0) {
									spncb.addItem(tl.spielername[(asp * 2) + 1]);
									String nstro = tl.spielername[(asp * 2) + 1];
									if (tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 2) + ":") >= 0) {
										String strnh =
												tl.bemerkungen[1].substring(tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 2) + ":") + 5);
										nstro = strnh.substring(0, strnh.indexOf("]"));
									}
									if (replaceumlaut)
										nstro = replaceum(nstro);
									nstro = nstro.replaceAll("'", "`");
									nstro = nstro.substring(0, Math.min(18, nstro.length()));
									spncb2.addItem(nstro);
								}
								else if (asp < tl.anzpaare - 1) {
									spncb.addItem("-");
									spncb2.addItem("-");
								}
							}
							spncb.addActionListener(new ActionListener() {

								public void actionPerformed(ActionEvent e) {
									if (setspn[0]) {
										try {
											Connection con3 = DriverManager.getConnection(
													"jdbc:ucanaccess://" + databasename + ";singleconnection=true");
											Statement stat3 = con3.createStatement(
													ResultSet.TYPE_SCROLL_INSENSITIVE,
													ResultSet.CONCUR_UPDATABLE);
											int spnrneu = ((JComboBox) e.getSource()).getSelectedIndex();
											if (spnrneu > 0) {
												String helpstr = (String) spncb2.getItemAt(spnrneu);
												String sql =
														"UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='" + helpstr + "'"
																+ "  WHERE Section =" + trbm + " AND [Table] =" + tinrbm
																+ " AND Direction='E'";
												if (bcsversion >= 3200) {

													if (rd == 1)
														sql = "UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='"
																+ helpstr.replaceAll("'", "`") + "'" + "  WHERE Section ="
																+ trbm
																+ " AND [Table] =" + tinrbm
																+ " AND Direction='E' and (Round=0 OR Round=1)";
													else
														sql = "UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='"
																+ helpstr.replaceAll("'", "`") + "'" + "  WHERE Section ="
																+ trbm
																+ " AND [Table] =" + tinrbm
																+ " AND Direction='E' and Round=" + rd;
												}
												stat3.executeUpdate(sql);
												stat3.close();
												lb2b.setText("" + (tnrbm * 10 + spnrneu));
												bmnamenchanged = true;
											}
											lb2b.setForeground(Color.black);
											con3.close();
										} catch (Exception sqle) {
											sqle.printStackTrace();
										}
									}
								}
							});
							c.gridx = 6;
							c.gridy = 3 + i * 4;

							c.insets = new Insets(0, 0, 0, 0);
							gb.setConstraints(spncb, c);
							p.add(spncb);
							// Here the preselection runs after the listener is attached. setspn is
							// still false at this point, so it does not trigger an update.
							if (gelesnr / 10 == tnr) {
								if ((gelesnr % 10) > 0
										&& (gelesnr % 10) <= tl.spielername.length)
									spncb.setSelectedIndex(gelesnr % 10);
							}
							else {
								spncb.setSelectedIndex(0);
							}
							setspn[0] = true;
							lb2b.setForeground(Color.red);
							rs2.close();
							sql = "SELECT * FROM PlayerNumbers WHERE Section =" + trbm + " AND [Table] ="
									+ tischdat.nummer + " AND Direction ='W'";
							if (bcsversion >= 3200) {
								if (rd == 1)
									sql = "SELECT * FROM PlayerNumbers WHERE Section =" + trbm + " AND [Table] ="
											+ tischdat.nummer + " AND Direction ='W' and Round=0";
								else
									sql = "SELECT * FROM PlayerNumbers WHERE Section =" + trbm + " AND [Table] ="
											+ tischdat.nummer + " AND Direction ='W' and Round=" + rd;
							}
							rs2 = stat2.executeQuery(sql);
							geles = "";
							if (rs2.next()) { // Nummer vorhanden
								geles = rs2.getString("Number");
							}
							if (bcsversion >= 3200 && rd == 1) {
								sql = "SELECT * FROM PlayerNumbers WHERE Section ="
										+ trbm + " AND [Table] =" + tischdat.nummer
										+ " AND Direction ='W' and Round=1";
								rs2 = stat2.executeQuery(sql);
								if (rs2.next()) { // Nummer vorhanden
									geles = rs2.getString("Number");
								}
							}
							JLabel lb2b1 = new JLabel("" + geles);
							c.gridx = 5;
							c.gridy = 4 + i * 4;

							c.insets = new Insets(0, 0, 0, 30);
							gb.setConstraints(lb2b1, c);
							p.add(lb2b1);
							int gelesnr1 = 0;
							try {
								gelesnr1 = Integer.parseInt(geles);
							} catch (Exception ae) {
								gelesnr1 = 0;
							}
							JComboBox spncb1 = new JComboBox();
							JComboBox spncb21;
							spncb1.setPrototypeDisplayValue(" Dr. Helena Rosental-Marquardt ");
							spncb1.setFont(f5);
							spncb1.addItem(" ");
							spncb21 = new JComboBox();
							spncb21.addItem(" ");
							boolean[] setspn1 = new boolean[1];
							setspn1[0] = false;
							for (int asp = 0; asp < tl.anzpaare; asp++) {
								if (tl.spielername[asp * 2].length() > 0) {
									spncb1.addItem(tl.spielername[asp * 2]);
									String nstro = tl.spielername[asp * 2];
									if (tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 1) + ":") >= 0) {
										String strnh =
												tl.bemerkungen[1].substring(tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 1) + ":") + 5);
										nstro = strnh.substring(0, strnh.indexOf("]"));
									}
									if (replaceumlaut)
										nstro = replaceum(nstro);
									nstro = nstro.replaceAll("'", "`");
									nstro = nstro.substring(0, Math.min(18, nstro.length()));
									spncb21.addItem(nstro);
								}
								else {
									spncb1.addItem("-");
									spncb21.addItem("-");
								}
								if (tl.spielername[(asp * 2) + 1].length() > 0) {
									spncb1.addItem(tl.spielername[(asp * 2) + 1]);
									String nstro = tl.spielername[(asp * 2) + 1];
									if (tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 2) + ":") >= 0) {
										String strnh =
												tl.bemerkungen[1].substring(tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 2) + ":") + 5);
										nstro = strnh.substring(0, strnh.indexOf("]"));
									}
									if (replaceumlaut)
										nstro = replaceum(nstro);
									nstro = nstro.replaceAll("'", "`");
									nstro = nstro.substring(0, Math.min(18, nstro.length()));
									spncb21.addItem(nstro);
								}
								else if (asp < tl.anzpaare - 1) {
									spncb1.addItem("-");
									spncb21.addItem("-");
								}
							}
							spncb1.addActionListener(new ActionListener() {

								public void actionPerformed(ActionEvent e) {
									if (setspn1[0]) {
										try {
											Connection con3 = DriverManager.getConnection(
													"jdbc:ucanaccess://" + databasename + ";singleconnection=true");
											Statement stat3 = con3.createStatement(
													ResultSet.TYPE_SCROLL_INSENSITIVE,
													ResultSet.CONCUR_UPDATABLE);
											int spnrneu = ((JComboBox) e.getSource()).getSelectedIndex();
											if (spnrneu > 0) {
												String helpstr = (String) spncb21.getItemAt(spnrneu);
												String sql =
														"UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='" + helpstr + "'"
																+ "  WHERE Section =" + trbm + " AND [Table] =" + tinrbm
																+ " AND Direction='W'";
												if (bcsversion >= 3200) {

													if (rd == 1)
														sql = "UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='"
																+ helpstr.replaceAll("'", "`") + "'" + "  WHERE Section ="
																+ trbm
																+ " AND [Table] =" + tinrbm
																+ " AND Direction='W' and (Round=0 OR Round=1)";
													else
														sql = "UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='"
																+ helpstr.replaceAll("'", "`") + "'" + "  WHERE Section ="
																+ trbm
																+ " AND [Table] =" + tinrbm
																+ " AND Direction='W' and Round=" + rd;
												}
												stat3.executeUpdate(sql);
												stat3.close();
												lb2b1.setText("" + (tnrbm * 10 + spnrneu));
												bmnamenchanged = true;
											}
											lb2b1.setForeground(Color.black);
											con3.close();
										} catch (Exception sqle) {
											sqle.printStackTrace();
										}
									}
								}
							});
							c.gridx = 6;
							c.gridy = 4 + i * 4;

							c.insets = new Insets(0, 0, 0, 0);
							gb.setConstraints(spncb1, c);
							p.add(spncb1);
							if (gelesnr1 / 10 == tnr) {
								if ((gelesnr1 % 10) > 0
										&& (gelesnr1 % 10) <= tl.spielername.length)
									spncb1.setSelectedIndex(gelesnr1 % 10);
							}
							else {
								spncb1.setSelectedIndex(0);
							}
							setspn1[0] = true;
							lb2b1.setForeground(Color.red);
							rs2.close();
						}
					}

				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}
		// The read connection is only needed while the dialog is built. It may be null if opening
		// it failed.
		try {
			con2.close();
		} catch (Exception e) {}
		JPanel cont = new JPanel();
		cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
		JScrollPane cs = new JScrollPane();
		cs.setViewportView(p);
		JPanel pt = new JPanel();
		JPanel pb = new JPanel();
		pt.add(new JLabel("Teams mit nicht zugeordneten Spielern"));
		cont.add(pt);
		cont.add(cs);
		Button buh = new Button();
		pb.add(buh.okbutton);
		pb.add(buh.exitbutton);
		// Closing restarts the timer only if this dialog stopped it.
		buh.exitbutton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (retartnt[0])
					readnummerntimer.restart();
				ifra.setVisible(false);
			}
		});
		buh.okbutton.addActionListener(new ActionListener() {

			// The dialog is hidden before re-reading, which uses the round stored in rdh.
			public void actionPerformed(ActionEvent e) {
				ifra.setVisible(false);
				int butret = new BM_database().readnamentbutler(mer, turnierfenster, turnier,
						durch,
						BridgeMate.this, rdh[0]);
				// Any non-negative result refreshes the live-name checkboxes. namenbutton2 is
				// indexed in the same order as zulesendeklassen. A negative result leaves the
				// timer stopped.
				if (butret >= 0) {
					for (int l = 0; l < zulesendeklassen.size(); l++) {
						Vector hv = (Vector) zulesendeklassen.elementAt(l);
						int klnr = ((Integer) hv.elementAt(0)).intValue();
						KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
						if (team) {
							TeamDurchgangNeu6 td =
									(TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(durch);
							namenbutton2[l].setSelected(!td.shownamenlive);
						}
					}
					// A result of 1 turns the numbers button green and keeps the timer stopped.
					// Any other non-negative result resumes polling.
					if (butret == 1) {
						nummernbutton.setBackground(Color.green);
					}
					else {
						if (retartnt[0])
							readnummerntimer.restart();
					}
				}
			}

		});
		buh.exitbutton.setToolTipText(
				"<html>Fenster schließen<br><br>Zum Zuordnen der Spieler bitte die Spielernummern erneut einlesen</html>");
		buh.okbutton.setToolTipText("<html>Die Spielernummern erneut einlesen</html>");
		cont.add(pb);
		cont.setPreferredSize(new Dimension(450, 500));
		ifra.setContentPane(cont);
		ifra.pack();
		turnierfenster.desk.add(ifra, 2);
		ifra.setVisible(true);
	}

	/**
	 * Used on player names before they go to the terminal database when replaceumlaut is set. Only
	 * the seven listed characters are changed, so for example "Müßig" becomes "Muessig".
	 */
	public String replaceum(String str) {
		str = str.replaceAll("ä", "ae");
		str = str.replaceAll("ü", "ue");
		str = str.replaceAll("ö", "oe");
		str = str.replaceAll("Ä", "Ae");
		str = str.replaceAll("Ü", "Ue");
		str = str.replaceAll("Ö", "Oe");
		str = str.replaceAll("ß", "ss");
		return str;
	}

	// Baut aus der Kartenverteilung die vier Hände (je Farbe ein String) für den Insert-Befehl;
	// ist eine Hand ungültig, wird ein leerer String geliefert
	public String gethand(int[] kn) {
		// kn needs 52 entries: index suit * 13 + rank, with rank 0 = Ace down to 12 = Two. Each
		// value is the hand 0..3 that holds the card. A value outside 0..3 throws.
		String savedb = "";
		if (kn != null) {
			Vector bh[][] = new Vector[4][4];
			for (int jh = 0; jh < 4; jh++) {
				for (int kh = 0; kh < 4; kh++) {
					bh[jh][kh] = new Vector();
				}
			}
			for (int kh = 0; kh < 4; kh++) {
				for (int jh = 0; jh < 13; jh++) {
					// Ranks are visited from Ace downwards, so every suit string comes out in
					// descending order, for example "AKT4".
					bh[kn[kh * 13 + jh]][kh].add(kartensymbol2[jh]);
				}
			}
			String[][] h = new String[4][4];

			for (int lh = 0; lh < 4; lh++) {
				h[lh][0] = "";
				h[lh][1] = "";
				h[lh][2] = "";
				h[lh][3] = "";
				for (int kh = 0; kh < 4; kh++) {
					for (int jh = 0; jh < bh[lh][kh].size(); jh++) {
						h[lh][kh] += bh[lh][kh].elementAt(jh);
					}
				}
			}
			int ri = 0;
			for (; ri < 4; ri++) {
				// A hand passes only if it holds exactly 13 cards and does not hold all 13 cards
				// of the suit with its own index.
				if (h[ri][ri].length() != 13 && (h[ri][0] + h[ri][1] + h[ri][2] + h[ri][3]).length() == 13) {
					// Each valid hand appends four quoted suit strings, each preceded by a comma,
					// so a complete deal gives 16 values ready to follow existing insert columns.
					savedb += ",'" + h[ri][0] + "','" + h[ri][1] + "','" + h[ri][2] + "','" + h[ri][3] + "'";
				}
				else {
					// One invalid hand discards everything built so far. Setting ri to 4 ends the
					// loop, so a partial deal is never returned.
					savedb = "";
					ri = 4;
				}
			}

		}
		return savedb;
	}

    // Paneel fuer die Einstellungen der Bridgemate Control Software
    public JPanel geteinstellungen(Properties einprop, boolean naneu, int[] namodein){

        // Paneele für Zusammenfassungen definieren
        JPanel spalte1 = new JPanel();
        // This method builds the whole settings panel p3 from einprop. Every numeric key is read
        // with Integer.parseInt, so a non-numeric stored value throws NumberFormatException and no
        // panel is returned. Boolean keys read anything other than "true" (in any case) as false.
        spalte1.setLayout(new BoxLayout(spalte1, BoxLayout.Y_AXIS));
        JPanel spalte2 = new JPanel();
        spalte2.setLayout(new BoxLayout(spalte2, BoxLayout.Y_AXIS));
        JPanel spalte3 = new JPanel();
        spalte3.setLayout(new BoxLayout(spalte3, BoxLayout.Y_AXIS));

        // Ergebnisanzeige 1
        boolean grupsec = Boolean.valueOf(einprop.getProperty("GroupSections", ""+(zulesendeklassen.size() == 1)));
        boolean grupklasse = Boolean.valueOf(einprop.getProperty("GroupKlassen","true"));
        // MerlinAuto defaults to true. In that case the stored GroupSections and GroupKlassen are
        // ignored and recomputed, so bmeincb[13] always starts checked.
        boolean grupmerlin = Boolean.valueOf(einprop.getProperty("MerlinAuto", "true"));
        if(grupmerlin){ // Falls Merlin die Einstellungen vorgibt
            grupsec = zulesendeklassen.size() == 1;
            grupklasse = true;
        }
        bmeincbr[0] = new JRadioButton("alle Tischreihen",grupsec);
        bmeincbr[1] = new JRadioButton("nur eigene Tischreihen",!grupsec);

        // Ranganzeige 1 selects this button and 2 selects bmeincbr[5]. Any other value selects
        // neither, and the save listener then writes no Ranganzeige key at all, so the next load
        // falls back to 2.
        bmeincbr[2] = new JRadioButton("nach jeder Runde",(Integer.parseInt(einprop.getProperty("Ranganzeige","2"))==1));
        bmeincbr[5] = new JRadioButton("nur zum Turnierende",(Integer.parseInt(einprop.getProperty("Ranganzeige","2"))==2));

        // Defaults depend on the event type: for team events these three start unchecked,
        // otherwise checked.
        bmeincb[0] = new JCheckBox("Ergebnisse anzeigen",Boolean.valueOf(einprop.getProperty("ShowResult",""+!team)).booleanValue());
        bmeincb[1] = new JCheckBox("eigene Ergebnisse anzeigen",Boolean.valueOf(einprop.getProperty("ShowOwnResult",""+!team)).booleanValue());
        bmeincb[2] = new JCheckBox("Ergebnisse wiederholen",Boolean.valueOf(einprop.getProperty("RepeatResult",""+!team)).booleanValue());
        
        // Gruppierung nach Klassen
        bmeincb[13] = new JCheckBox("nur Tischreihen der eigenen Klasse",grupklasse);
        bmeincb[13].setForeground(Color.blue);
        bmeincb[13].setToolTipText("<html><b>Nur</b> Bridgemate II; <br>\"\u00dcberschreibt\" die beiden vorherigen Einstellungen<br>falls ausgew\u00e4hlt</html>");

        bmeincb[3] = new JCheckBox("Ergebnis in Prozenten anzeigen",Boolean.valueOf(einprop.getProperty("ShowPercentages",""+!team)).booleanValue());

        bmeincb[5] = new JCheckBox("Paarnummern bei Rundenbeginn anzeigen",Boolean.valueOf(einprop.getProperty("ShowPairNumbers","true")).booleanValue());
        // Only the label changes for teams; the stored key stays ShowPairNumbers.
        if(team) bmeincb[5].setText("Teamnummern bei Rundenbeginn anzeigen");
        bmeincb[6] = new JCheckBox("Kontrakte vorab senden",Boolean.valueOf(einprop.getProperty("IntermediateResults","false")).booleanValue());

        // Optionale Eingaben
        bmeincb[7] = new JCheckBox("Ausspiel eingeben",Boolean.valueOf(einprop.getProperty("LeadCard","true")).booleanValue());
        bmeincb[19] = new JCheckBox("Eingabe \u00fcberpr\u00fcfen",Boolean.valueOf(einprop.getProperty("TestLeadCard","false")).booleanValue());
        
        bmeincb[8] = new JCheckBox("Warnung bei Boardnummern au\u00dfer Reihenfolge",Boolean.valueOf(einprop.getProperty("Boardorder","false")).booleanValue());
        // MemberNumbers, NoBlank and the two per-round number options default to checked only for
        // team events. bmeincb[9] is also switched by the name-mode listeners below.
        bmeincb[9] = new JCheckBox("Spielernummern eingeben",Boolean.valueOf(einprop.getProperty("MemberNumbers",""+team)).booleanValue());
        bmeincb[10] = new JCheckBox("Leerfelder nicht zul\u00e4ssig",Boolean.valueOf(einprop.getProperty("NoBlank",""+team)).booleanValue());
        
        bmeincb[17] = new JCheckBox("Nummerneingabe vor jeder Runde",Boolean.valueOf(einprop.getProperty("MemberNumbersjeRunde",""+team)).booleanValue());
        bmeincb[18] = new JCheckBox("Nummern bei n\u00e4chster Runde vorgeben",Boolean.valueOf(einprop.getProperty("MemberNumbersSetDefault",""+team)).booleanValue());
        bmeincb[17].setForeground(Color.blue);
        bmeincb[18].setForeground(Color.blue);
        bmeincb[19].setForeground(Color.blue);

        bmeincb[11] = new JCheckBox("Verteilungen testen",Boolean.valueOf(einprop.getProperty("HandRecord","false")).booleanValue());
        bmeincb[12] = new JCheckBox("BMPro nach Durchgangsende schlie\u00dfen",Boolean.valueOf(einprop.getProperty("AutoShutDown","true")).booleanValue());
        // Stored values are taken as they are. The 1..60 and 1..7 limits below apply only when the
        // field loses focus, so a stored 90 stays 90 until the user leaves the field.
        bmeintf[0] = new WholeNumberField(Integer.parseInt(einprop.getProperty("AutoPoweroffTime","15")),2);
        bmeintf[1] = new WholeNumberField(Integer.parseInt(einprop.getProperty("VerificationTime","1")),2);      
        // This clamps the value to 1..60: 0 becomes 1 and 75 becomes 60.
        bmeintf[0].addFocusListener(new FocusAdapter(){
            public void focusLost(FocusEvent fe){
                if(bmeintf[0].getValue() > 60) bmeintf[0].setValue(60);
                if(bmeintf[0].getValue() < 1) bmeintf[0].setValue(1);
            }
        });
        // This clamps the value to 1..7: 0 becomes 1 and 9 becomes 7.
        bmeintf[1].addFocusListener(new FocusAdapter(){
            public void focusLost(FocusEvent fe){
                if(bmeintf[1].getValue() > 7) bmeintf[1].setValue(7);
                if(bmeintf[1].getValue() < 1) bmeintf[1].setValue(1);
            }
        });
        // Slots 4, 14 and 16 are never filled in this method, and slot 15 is created only further
        // down, so the null check is required. bmeincb[15] gets its font where it is created.
        for(int i = 0; i < 20; i++){
            if(bmeincb[i] != null) bmeincb[i].setFont(f5);
        }
        bmeincbr[0].setFont(f5);
        bmeincbr[1].setFont(f5);
        bmeintf[0].setFont(f5);
        bmeintf[1].setFont(f5);

        ButtonGroup erganzeige = new ButtonGroup();
        erganzeige.add(bmeincbr[0]);
        erganzeige.add(bmeincbr[1]);

        // Symbolanzeige
        boolean sym_buch = (Integer.parseInt(einprop.getProperty("ShowContract","0")) == 0);

        bmeincbr[8] = new JRadioButton("Symbol",sym_buch);
        bmeincbr[9] = new JRadioButton("Buchstabe",!sym_buch);

        // Identifikation der Spieler
        bmeincbr[10] = new JRadioButton("Namen aus Database \u00fcbernehmen");
        bmeincbr[11] = new JRadioButton("Namen vorgeben");
        bmeincbr[20] = new JRadioButton("Kombinierter Modus: Namen vorgeben / Eingabe DBV-Nr.");
        bmeincbr[20].setToolTipText("<html>In Merlin vorhandene Namen werden an das Bridgemate-System \u00fcbergeben<br>" +
        "F\u00fcr noch nicht eingegebene Namen wird nach der DBV-Nummer gefragt.</html>");


        bmeincbr[12] = new JRadioButton("keine Namen \u00fcbergeben");

        bmeincbr[8].setFont(f5);
        bmeincbr[9].setFont(f5);
        // These listeners keep bmeincb[9] (Spielernummern eingeben) in step with the name mode:
        // "Namen vorgeben" clears it, while database and combined mode set it. They fire only on a
        // user click, so the setSelected calls further down that restore the saved mode do not
        // touch bmeincb[9]. plnamerb3a and bmeincbr[12] leave it as it is.
        bmeincbr[11].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                if(bmeincbr[11].isSelected()){ // Namen vorgeben
                    bmeincb[9].setSelected(false);
                }
            }
        });
        bmeincbr[10].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                if(bmeincbr[10].isSelected()){ // Namen von BridgeMate eingeben lassen
                    bmeincb[9].setSelected(true);
                }
            }
        });
        bmeincbr[20].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                if(bmeincbr[20].isSelected()){ // Namenvorgabe, wenn nicht vorhanden eingegeben lassen
                    bmeincb[9].setSelected(true);
                }
            }
        });
        bmeincb[9].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
            }
        });

           
        ButtonGroup gbsynan = new ButtonGroup();
        gbsynan.add(bmeincbr[8]);
        gbsynan.add(bmeincbr[9]);

        // Maximale Anzahl angezeigter Ergebnisse
            bmein2combo[2] = new JComboBox();
            // ScorePoints 0 means the North/South view and 1 the declarer. Any other value selects
            // neither button, and saving then writes 1 because only bmeincbr[16] is tested.
            bmeincbr[16] = new JRadioButton("von Nord/S\u00fcd",(Integer.parseInt(einprop.getProperty("ScorePoints","0"))==0));
            bmeincbr[17] = new JRadioButton("des Alleinspielers",(Integer.parseInt(einprop.getProperty("ScorePoints","0"))==1));

        ButtonGroup gbasvon = new ButtonGroup();
        gbasvon.add(bmeincbr[16]);
        gbasvon.add(bmeincbr[17]);

                // Art der Ergebniseingabe
                bmein2combo[3] = new JComboBox();

        // p3 is the returned outer panel. Its grid columns are: 0 spalte1, 1 a 20-pixel strut, 2
        // spalte2, 3 another strut, and 4 pII. The save panel p8 spans all five columns in row 8.
        JPanel p3 = new JPanel();


        JPanel p2 = new JPanel(); 
        
        GridBagLayout gb3 = new GridBagLayout();
        GridBagLayout gb2 = new GridBagLayout();
        GridBagConstraints c2 = new GridBagConstraints();
        
        p2.setLayout(gb2);
        p3.setLayout(gb3);
        
        // The single GridBagConstraints c2 is reused for every component in every panel, and
        // setConstraints copies its current state. Any field not reset before a placement (insets,
        // fill, anchor, weightx, gridheight) carries over from the previous one, so reordering
        // these blocks changes the layout.
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 2;               
        c2.fill = GridBagConstraints.NONE;
        c2.anchor = GridBagConstraints.WEST;
        gb2.setConstraints(bmeincb[0], c2);
        p2.add(bmeincb[0]);
       
        c2.gridx = 0;
        c2.gridy = 1;
        c2.insets = new Insets(0, 20, 0, 0);
        gb2.setConstraints(bmeincb[1], c2);
        p2.add(bmeincb[1]);
        
        c2.gridx = 0;
        c2.gridy = 2;
        c2.insets = new Insets(0, 20, 0, 0);
        gb2.setConstraints(bmeincb[2], c2);
        p2.add(bmeincb[2]); 
        
        JLabel la2 = new JLabel("nur die h\u00f6chsten");         
        la2.setFont(f5);
        c2.gridx = 0;
        c2.gridy = 3;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 40, 0, 0);
        gb2.setConstraints(la2, c2);
        p2.add(la2);
                                
        bmein2combo[2].setFont(f5);
        bmein2combo[2].addItem("alle");
        // Index i shows the number i, and index 0 means "alle"; a stored 12, for example, selects
        // "12". There are 128 entries in all, so MaximumResult must be 0..127, or setSelectedIndex
        // throws IllegalArgumentException.
        for(int i=1; i<128; i++) bmein2combo[2].addItem(""+i);
            bmein2combo[2].setSelectedIndex(Integer.parseInt(einprop.getProperty("MaximumResult","0"))); 
        c2.gridx = 1;
        c2.gridy = 3;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 10, 0, 0);
        gb2.setConstraints(bmein2combo[2], c2);
        p2.add(bmein2combo[2]);  
           
        c2.gridx = 0;
        c2.gridy = 4;
        c2.gridwidth = 2;               
        c2.insets = new Insets(0, 0, 0, 0);
        gb2.setConstraints(bmeincb[3], c2);
        p2.add(bmeincb[3]); 
        
        // Rows follow gridy, not the order of add calls: bmeincbr[0] is row 6, bmeincbr[1] row 7
        // and bmeincb[13] row 8. The empty rows 5 and 9 take no space.
        c2.gridx = 0;
        c2.gridy = 6;
        c2.insets = new Insets(0, 0, 0, 0);
        gb2.setConstraints(bmeincbr[0], c2);
        p2.add(bmeincbr[0]);
        
        c2.gridx = 0;
        c2.gridy = 8;
        c2.insets = new Insets(0, 0, 0, 0);
        gb2.setConstraints(bmeincb[13], c2);
        p2.add(bmeincb[13]);

        c2.gridx = 0;
        c2.gridy = 7;
        c2.insets = new Insets(0, 0, 0, 0);
        gb2.setConstraints(bmeincbr[1], c2);
        p2.add(bmeincbr[1]);

        JPanel p4 = new JPanel(); 
        
        GridBagLayout gb4 = new GridBagLayout();
        p4.setLayout(gb4);
        
        JLabel la4 = new JLabel("Anzeige der Punkte und Prozente aus Sicht");       
        la4.setFont(f5);
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 2;               
        c2.insets = new Insets(0, 0, 0, 0);
        gb4.setConstraints(la4, c2);
        p4.add(la4);                        
                        
        bmeincbr[16].setFont(f5);
        c2.gridx = 0;
        c2.gridy = 1;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 0, 0, 0);
        gb4.setConstraints(bmeincbr[16], c2);
        p4.add(bmeincbr[16]);       
                
        bmeincbr[17].setFont(f5);
        c2.gridx = 1;
        c2.gridy = 1;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 10, 0, 0);
        gb4.setConstraints(bmeincbr[17], c2);
        p4.add(bmeincbr[17]);       
                
        JLabel la5 = new JLabel("Ergebniseingabe als");     
        la5.setFont(f5);
        c2.gridx = 0;
        c2.gridy = 2;
        c2.gridwidth = 2;               
        c2.insets = new Insets(5, 0, 0, 0);
        gb4.setConstraints(la5, c2);
        p4.add(la5);        
                        
        bmein2combo[3].setFont(f5);
        bmein2combo[3].addItem("\u00dcber-/Unterstiche");
        bmein2combo[3].addItem("Anzahl der insgesamt gewonnenen Stiche");
        bmein2combo[3].addItem("Amerikanische Methode");
        // ResultMethode must be 0..2, matching the three items in order.
        bmein2combo[3].setSelectedIndex(Integer.parseInt(einprop.getProperty("ResultMethode","0"))); 
        c2.gridx = 0;
        c2.gridy = 3;
        c2.gridwidth = 2;               
        c2.insets = new Insets(0, 0, 0, 0);
        gb4.setConstraints(bmein2combo[3], c2);
        p4.add(bmein2combo[3]); 

        c2.gridx = 0;
        c2.gridy = 4;
        c2.insets = new Insets(5, 0, 0, 0);
        gb4.setConstraints(bmeincb[5], c2);
        p4.add(bmeincb[5]); 
        
        c2.gridx = 0;
        c2.gridy = 5;
        c2.insets = new Insets(0, 0, 0, 0);
        gb4.setConstraints(bmeincb[6], c2);
        p4.add(bmeincb[6]); 
        
        c2.gridx = 0;
        c2.gridy = 6;
        c2.insets = new Insets(0, 0, 0, 0);
        gb4.setConstraints(bmeincb[8], c2);
        p4.add(bmeincb[8]); 
        
        c2.gridx = 0;
        c2.gridy = 7;
        c2.insets = new Insets(5, 0, 0, 0);
        gb4.setConstraints(bmeincb[12], c2);
        p4.add(bmeincb[12]); 

        JPanel p5 = new JPanel();        
        
        GridBagLayout gb5 = new GridBagLayout();
        p5.setLayout(gb5);
        
        JLabel la3 = new JLabel("Farbsymbole anzeigen als");        
        la3.setFont(f5);
        c2.gridx = 0;
        c2.gridy = 7;
        c2.gridwidth = 2;               
        c2.insets = new Insets(0, 0, 0, 0);
        gb5.setConstraints(la3, c2);
        p5.add(la3);        
        
        c2.gridx = 0;
        c2.gridy = 8;
        c2.insets = new Insets(0, 5, 0, 0);
        c2.gridwidth = 1;           
        gb5.setConstraints(bmeincbr[8], c2);
        p5.add(bmeincbr[8]); 
                
        c2.gridx = 1;
        c2.gridy = 8;
        c2.insets = new Insets(0, 5, 0, 0);
        c2.gridwidth = 1;           
        gb5.setConstraints(bmeincbr[9], c2);
        p5.add(bmeincbr[9]); 
        
        // Zusätzliche optionale Eingaben        
        JPanel p6 = new JPanel();        
        
        GridBagLayout gb6 = new GridBagLayout();
        p6.setLayout(gb6);
        
        c2.gridx = 0;
        c2.gridy = 0;
        c2.weightx = 0.0;
        c2.insets = new Insets(0, 0, 0, 0);
        gb6.setConstraints(bmeincb[7], c2);
        p6.add(bmeincb[7]);        
         
        c2.gridx = 0;
        c2.gridy = 1;
        c2.weightx = 0.0;
        c2.insets = new Insets(0, 20, 0, 0);
        gb6.setConstraints(bmeincb[19], c2);
        p6.add(bmeincb[19]);       
                 
        c2.gridx = 0;
        c2.gridy = 2;
        c2.insets = new Insets(0, 0, 0, 0);
        gb6.setConstraints(bmeincb[9], c2);
        p6.add(bmeincb[9]);  
        
        c2.gridx = 0;
        c2.gridy = 3;
        c2.insets = new Insets(0, 20, 0, 0);
        gb6.setConstraints(bmeincb[10], c2);
        p6.add(bmeincb[10]);  
        
        c2.gridx = 0;
        c2.gridy = 4;
        c2.insets = new Insets(0, 20, 0, 0);
        gb6.setConstraints(bmeincb[17], c2);
        p6.add(bmeincb[17]); 
        
        c2.gridx = 0;
        c2.gridy = 5;
        c2.insets = new Insets(0, 20, 0, 0);
        gb6.setConstraints(bmeincb[18], c2);
        p6.add(bmeincb[18]);
        
        JPanel p7 = new JPanel();        
        
        GridBagLayout gb7 = new GridBagLayout();
        p7.setLayout(gb7);
        
        JLabel la6 = new JLabel("Ausschaltzeit ");        
        la6.setFont(f5);
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 0, 0, 0);
        gb7.setConstraints(la6, c2);
        p7.add(la6);   
        
        JLabel la6a = new JLabel("sec");     
        la6a.setFont(f5);
        c2.gridx = 2;
        c2.gridy = 0;
        c2.gridwidth = 1;           
        c2.insets = new Insets(0, 5, 0, 0);
        gb7.setConstraints(la6a, c2);
        p7.add(la6a);
                   
        c2.gridx = 1;
        c2.gridy = 0;
        c2.gridwidth = 1;           
        c2.insets = new Insets(0, 0, 0, 0);
        gb7.setConstraints(bmeintf[0], c2);
        p7.add(bmeintf[0]); 

        JLabel la7 = new JLabel("Kontrollaufforderung ");   
        la7.setFont(f5);
        c2.gridx = 0;
        c2.gridy = 1;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 0, 0, 0);
        gb7.setConstraints(la7, c2);
        p7.add(la7); 
        
        c2.gridx = 1;
        c2.gridy = 1;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 0, 0, 0);
        gb7.setConstraints(bmeintf[1], c2);
        p7.add(bmeintf[1]); 

        JLabel la7a = new JLabel("sec");
        la7a.setFont(f5);
        c2.gridx = 2;
        c2.gridy = 1;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 5, 0, 0);
        gb7.setConstraints(la7a, c2);
        p7.add(la7a);          
                
        // Each titled border wraps the panel's existing border, which stays inside it.
        p7.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Zeiteinstellungen", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),p7.getBorder()));
        p5.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Kontraktanzeige", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),p5.getBorder())); 
        p6.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Optionale Eingaben", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),p6.getBorder()));  
        p2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Ergebnisanzeige", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),p2.getBorder()));   
        p4.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Allgemeine Eigenschaften", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),p4.getBorder()));   
        
        JPanel pIIc2 = new JPanel();        
        
        GridBagLayout gbIIc2 = new GridBagLayout();
        pIIc2.setLayout(gbIIc2);
        
        pIIc2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Anzeigeformat", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),pIIc2.getBorder()));
         p3.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Einstellungen f\u00fcr Bridgemate Control Software", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.BOLD,12)),p3.getBorder()));        
          // A 2-pixel empty margin goes around the titled border set just before. The order
          // matters because each call wraps the current border.
          p3.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(2,2,2,2),p3.getBorder())); 
          
          // Voreinstellungen
        JPanel p8 = new JPanel();
        GridBagLayout gb8 = new GridBagLayout();
        p8.setLayout(gb8);
        p8.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Voreinstellungen sichern", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.BOLD,12)),p8.getBorder()));   
                
        bmein2combo[1] = new JComboBox();
        bmein2combo[1].setFont(f5);
        bmein2combo[1].setForeground(Color.blue);
        bmein2combo[1].addItem("Frequenztabelle, 6 Zeilen, 1 Spalte");
        bmein2combo[1].addItem("Frequenztabelle, 6 Zeilen, 2 Spalten");
        bmein2combo[1].addItem("Frequenztabelle, 4 Zeilen, 1 Spalte");
        bmein2combo[1].addItem("Boardzettel, 6 Zeilen, 1 Spalte");
        bmein2combo[1].addItem("Boardzettel, 6 Zeilen, 2 Spalten");
        bmein2combo[1].addItem("Boardzettel, 4 Zeilen, 1 Spalte");      

        // Ergebnisanzeige must be 0..5, one value per item above. The combo is placed in p2 at row
        // 10, below the grouping options.
        bmein2combo[1].setSelectedIndex(Integer.parseInt(einprop.getProperty("Ergebnisanzeige","0"))); 
        c2.gridx = 0;
        c2.gridy = 10;
        c2.insets = new Insets(5, 0, 0, 0);
        c2.gridwidth = 2; 
        c2.fill = GridBagConstraints.HORIZONTAL;
        gb2.setConstraints(bmein2combo[1], c2);
        p2.add(bmein2combo[1]); 
        
        JButton busave = new JButton("speichern");
        busave.setFont(f5);
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 1;
        c2.gridheight = 1;
        c2.insets = new Insets(0, 0, 0, 10);
        c2.fill = GridBagConstraints.HORIZONTAL;
        gb8.setConstraints(busave, c2);
        p8.add(busave);

        
        // This always starts checked, whatever MerlinAuto currently holds; its state is saved as
        // MerlinAuto.
        bmeincb[15] = new JCheckBox("<html>\"Tischreihengruppierung\" <br>von Merlin vorgeben lassen</html>",true);  
        bmeincb[15].setFont(f5);
        c2.gridx = 1;
        c2.gridy = 0;
        c2.gridwidth = 1;
        c2.gridheight = 1;
        c2.insets = new Insets(0, 10, 0, 0);
        c2.fill = GridBagConstraints.WEST;
        gb8.setConstraints(bmeincb[15], c2);
        p8.add(bmeincb[15]);    

        // The listener reads the arrays when the button is clicked, not when it is registered.
        // Controls created further down in this method (bmein2combo[0], bmein2cb, bmeincbr[6],
        // [7], [13] to [15], [18]) therefore exist by then.
        busave.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    // A fresh Properties object is stored, so the file holds only the keys set
                    // here. Keys in einprop that are not listed below are not carried over.
                    Properties prop = new Properties();
                    prop.setProperty("ShowResult",""+bmeincb[0].isSelected());
                    prop.setProperty("ShowOwnResult",""+bmeincb[1].isSelected());
                    prop.setProperty("RepeatResult",""+bmeincb[2].isSelected());
                    prop.setProperty("MaximumResult",""+bmein2combo[2].getSelectedIndex());
                    prop.setProperty("ShowPercentages",""+bmeincb[3].isSelected());
                    prop.setProperty("GroupSections",""+bmeincbr[0].isSelected());
                    prop.setProperty("GroupKlassen",""+bmeincb[13].isSelected());

                    if(bmeincbr[16].isSelected()) prop.setProperty("ScorePoints","0");
                    else prop.setProperty("ScorePoints","1");
      
                    prop.setProperty("ResultMethode",""+bmein2combo[3].getSelectedIndex());
                    prop.setProperty("ShowPairNumbers",""+bmeincb[5].isSelected());
                    prop.setProperty("IntermediateResults",""+bmeincb[6].isSelected());
                    // The field text is stored as it stands; the focus listeners hold the only
                    // range check.
                    prop.setProperty("AutoPoweroffTime",""+bmeintf[0].getText());
                    prop.setProperty("VerificationTime",""+bmeintf[1].getText());                           
                    if(bmeincbr[8].isSelected()) prop.setProperty("ShowContract","0"); else prop.setProperty("ShowContract","1");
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

                    prop.setProperty("BDtogo",""+bmein2cb[1].isSelected());      // Anzahl der noch zu spielenden Boards
                    prop.setProperty("BDErgrunde",""+bmein2cb[2].isSelected());  // Ergebnisübersicht der aktuellen Runde
                    prop.setProperty("BDErgauto",""+bmein2cb[7].isSelected());   // Autoergebnisübersicht Rundenende
                    prop.setProperty("BDErgkill",""+bmein2cb[3].isSelected());      // allg. Option extra Option zum Scorelöschen
                    prop.setProperty("BDmove",""+bmein2cb[4].isSelected());
                    prop.setProperty("BDbdnr", ""+bmein2cb[5].isSelected());
                    prop.setProperty("BDbdnr0", ""+bmein2cb[19].isSelected());
                    prop.setProperty("Rang",""+bmein2cb[6].isSelected());        // Platzierung anzeigen
                    prop.setProperty("RecapEnde",""+bmein2cb[8].isSelected());   // Ergebnisübersicht nach Turnier
                                                             // Recap-Anzeige (1 = %; 2 = MP)
                    if(bmeincbr[6].isSelected()) prop.setProperty("Recapanzeige", "1");
                    else if(bmeincbr[7].isSelected()) prop.setProperty("Recapanzeige", "2");
                    prop.setProperty("Reset", ""+bmein2cb[9].isSelected());
                    prop.setProperty("Reizung", ""+bmein2cb[10].isSelected());
                    prop.setProperty("Abspiel", ""+bmein2cb[11].isSelected());
                    prop.setProperty("Abspieltesten", ""+bmein2cb[13].isSelected());

                    prop.setProperty("Verteilungen", ""+bmein2cb[12].isSelected());

                    prop.setProperty("Namenanzeige",""+bmein2combo[0].getSelectedIndex());
                    prop.setProperty("Ergebnisanzeige",""+bmein2combo[1].getSelectedIndex());                      
                    if(bmeincbr[2].isSelected()) prop.setProperty("Ranganzeige","1");
                    else if(bmeincbr[5].isSelected()) prop.setProperty("Ranganzeige","2");
                    // Only bmeincbr[10] and bmeincbr[12] get codes of their own. "Namen vorgeben",
                    // the combined mode bmeincbr[20] and plnamerb3a are all stored as 0, and 0
                    // reloads as "Namen vorgeben".
                    if(bmeincbr[10].isSelected()) prop.setProperty("BDnamenvor","1");
                    else if(bmeincbr[12].isSelected()) prop.setProperty("BDnamenvor","2"); // keine Namen
                        else prop.setProperty("BDnamenvor","0");


                    // Codes 0..2 match the offset used when loading, bmeincbr[13 + code].
                    if(bmeincbr[13].isSelected()) prop.setProperty("BDnamenvormod","0"); //   Identifikation
                    else if (bmeincbr[14].isSelected()) prop.setProperty("BDnamenvormod","1");
                    else if (bmeincbr[15].isSelected()) prop.setProperty("BDnamenvormod","2");

                    // Zusatzoptionen
                    prop.setProperty("HandRecordEin","" + bmein2cb[14].isSelected());
                    prop.setProperty("HandRecordAus","" + bmein2cb[15].isSelected());
                    
                    // This is stored as 1 for "nach jedem Board" and 0 otherwise; 0 reloads as
                    // "bei Rundenende".
                    if(bmeincbr[18].isSelected()) prop.setProperty("HandRecordEinWann","1");
                    else prop.setProperty("HandRecordEinWann","0");

                    try{
                        // individual is checked last, so it wins when both team and individual are
                        // true.
                        String datname = "bmein.ein";
                        if(team) datname = "bmtein.ein";
                        if(individual) datname = "bmiein.ein";
                        try (FileOutputStream out = new FileOutputStream(direct+"/ini/"+datname)) {
                            prop.store( out, "Merlin Bridgemateeinstellungen" );
                        }
                    }catch(Exception e1){
                        JOptionPane.showMessageDialog(null,"Die Voreinstellungen konnten nicht gespeichert werden:\n"+e1,"Merlin - Fehler",JOptionPane.ERROR_MESSAGE);
                    }
                }});

    
        spalte1.add(p2);
        spalte1.add(p4);
        Component hg = Box.createHorizontalStrut(20);
        c2.gridx = 1;
        c2.gridy = 0;
        c2.gridwidth = 1;               
        c2.gridheight = 4;
        c2.weightx = 0.0;
        c2.insets = new Insets(0, 0, 0, 0);
        gb3.setConstraints(hg, c2);
        p3.add(hg);     
        
        spalte2.add(p7);
        spalte2.add(p5);
        
        spalte2.add(p6);
        
        JPanel pIIc = new JPanel();        
        
        GridBagLayout gbIIc = new GridBagLayout();
        pIIc.setLayout(gbIIc);
        
        pIIc.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Spielernamenanzeige", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),pIIc.getBorder()));
        
                                // Spielernamenanzeige
        bmein2combo[0] = new JComboBox();
        bmein2combo[0].setFont(f5);
        bmein2combo[0].setForeground(Color.blue);
        bmein2combo[0].addItem("keine Namen anzeigen");
        bmein2combo[0].addItem("Namen bei jeder Runde anzeigen");
        bmein2combo[0].addItem("Namen nur bei der ersten Runde anzeigen");

        bmein2combo[0].setSelectedIndex(Integer.parseInt(einprop.getProperty("Namenanzeige","1"))); 
        c2.gridx = 1;
        c2.gridy = 0;
        c2.gridwidth = 1;   
        c2.gridheight = 1;             
        gbIIc.setConstraints(bmein2combo[0], c2);
        pIIc.add(bmein2combo[0]); 

        JPanel pIId = new JPanel();

        GridBagLayout gbIId = new GridBagLayout();
        pIId.setLayout(gbIId);          
        
        pIId.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Spielernamenerfassung", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),pIId.getBorder()));

        bmeincbr[11].setFont(f5);
        bmeincbr[11].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 1;               
        gbIId.setConstraints(bmeincbr[11], c2);
        pIId.add(bmeincbr[11]);     
        
        bmeincbr[10].setFont(f5);
        bmeincbr[10].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 1;
        c2.gridwidth = 1;               
        gbIId.setConstraints(bmeincbr[10], c2);
        pIId.add(bmeincbr[10]); 

        bmeincbr[13] = new JRadioButton("Eingabe DBV-Nr");
        bmeincbr[13].setToolTipText("<html>Einf\u00fcgen aller Eintr\u00e4ge der Mitgliederliste (mit DBV-Nr.) in die Datenbank<br>" +
        "Eingabe der DBV-Mitgliedsnummer in die Bridgemates</html>");

        bmeincbr[13].setFont(f5);
        bmeincbr[13].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 2;
        c2.gridwidth = 1; 
        c2.insets = new Insets(0, 20, 0, 0);                 
        gbIId.setConstraints(bmeincbr[13], c2);
        pIId.add(bmeincbr[13]);     
        
        bmeincbr[14] = new JRadioButton("Eingabe Dateiindex");
        bmeincbr[14].setToolTipText("<html>Einf\u00fcgen aller Eintr\u00e4ge der Mitgliederliste in die Datenbank<br>" + 
        "Eingabe des Dateiindex in die Bridgemates</html>");
        bmeincbr[14].setFont(f5);
        bmeincbr[14].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 3;
        c2.gridwidth = 1;    
        c2.insets = new Insets(0, 20, 0, 0);                
        gbIId.setConstraints(bmeincbr[14], c2);
        pIId.add(bmeincbr[14]);     
        
        bmeincbr[15] = new JRadioButton("Eingabe Spieler-Nr.");
        bmeincbr[15].setToolTipText("<html>Einf\u00fcgen aller eingegebenen Namen in die Datenbank<br>" +
        "Eingabe der Spielernummern in die Bridgemates</html>");
        bmeincbr[15].setFont(f5);
        bmeincbr[15].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 4;
        c2.gridwidth = 1;   
        c2.insets = new Insets(0, 20, 0, 0);                    
        gbIId.setConstraints(bmeincbr[15], c2);
        pIId.add(bmeincbr[15]);     
        
        bmeincbr[20].setFont(f5);
        bmeincbr[20].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 5;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 0, 0, 0);                 
        gbIId.setConstraints(bmeincbr[20], c2);
        pIId.add(bmeincbr[20]);   


        // This button shares the name-mode group but is never selected by the loading code.
        plnamerb3a = new JRadioButton("Namen aus externer Datenbank \u00fcbernehmen");                                           
        plnamerb3a.setFont(f5);
        plnamerb3a.setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 6;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 0, 0, 0);
        gbIId.setConstraints(plnamerb3a, c2);
        pIId.add(plnamerb3a);               
               

        
        bmeincbr[12].setFont(f5);
        c2.gridx = 0;
        c2.gridy = 7;
        c2.gridwidth = 1;               
        c2.insets = new Insets(0, 0, 0, 0);                 
        gbIId.setConstraints(bmeincbr[12], c2);
        pIId.add(bmeincbr[12]);      
        
        ButtonGroup bgnamueb = new ButtonGroup();
        bgnamueb.add(bmeincbr[11]);
        bgnamueb.add(bmeincbr[10]);
        bgnamueb.add(plnamerb3a);
        bgnamueb.add(bmeincbr[12]);
        bgnamueb.add(bmeincbr[20]);
            
        // The path is relative, so it resolves against the process working directory, not against
        // direct. Without the file the option stays disabled.
        File mdb = new File("namen/BMPlayerDB.MDB");
        if(!mdb.exists())  plnamerb3a.setEnabled(false);



        ButtonGroup bgnamueb2 = new ButtonGroup();
        bgnamueb2.add(bmeincbr[13]);
        bgnamueb2.add(bmeincbr[14]);
        bgnamueb2.add(bmeincbr[15]);
        // Disabling does not clear a selection: for non-team events, a stored BDnamenvormod of 2
        // still selects bmeincbr[15] below.
        if(!team) bmeincbr[15].setEnabled(false); // "Spieler-Nr" nur bei Teamveranstaltungen

        // Vorgaben setzen
        int helpi = 0;
            // Defaults differ by event type. Teams default to BDnamenvor 1 (bmeincbr[10]) and
            // BDnamenvormod 2 (bmeincbr[15]); others default to 0 and 0.
            if(team) helpi = 1;
        // naneu picks the source. When true, the stored properties are used; otherwise the
        // caller's namodein is used. Both share one encoding: [0] 1 selects bmeincbr[10], 2
        // selects bmeincbr[12], anything else bmeincbr[11]; [1] is the offset from bmeincbr[13].
        if(naneu){ // nicht statisch auf 0 setzen!
            int helpi3 = Integer.parseInt(einprop.getProperty("BDnamenvor",""+helpi));
            if(helpi3 == 1) bmeincbr[10].setSelected(true); // Eingabe im System
            else if(helpi3 == 2) bmeincbr[12].setSelected(true); // keine Namen
            else bmeincbr[11].setSelected(true); // Default
            int helpi2 = 0;
            if(team) helpi2 = 2;
            helpi = Integer.parseInt(einprop.getProperty("BDnamenvormod",""+helpi2));
            // The stored code must be 0..2 so that the index lands on bmeincbr[13], [14] or [15].
            // The same rule holds for namodein[1] below.
            if (helpi >= 0 && helpi <= 2) bmeincbr[13+helpi].setSelected(true);
        } else {
            if( namodein[0] == 1) bmeincbr[10].setSelected(true);
            else if( namodein[0] == 2) bmeincbr[12].setSelected(true);
                else bmeincbr[11].setSelected(true);
            bmeincbr[13+namodein[1]].setSelected(true);
        }

        spalte2.add(pIId);   
        spalte2.add(pIIc);
        
        c2.gridx = 2;
        c2.gridy = 0;
        c2.gridwidth = 1;    
        c2.gridheight = 5;           
        c2.weightx = 0.0;
        gb3.setConstraints(spalte2, c2);
        p3.add(spalte2);

        Component hg2 = Box.createHorizontalStrut(20);
        c2.gridx = 3;
        c2.gridy = 0;
        c2.gridwidth = 1;               
        c2.gridheight = 4;
        c2.weightx = 0.0;
        gb3.setConstraints(hg2, c2);
        p3.add(hg2);
        
        
        // Save 
        
        c2.gridx = 0;
        c2.gridy = 8;
        c2.gridwidth = 5;   
        c2.gridheight = 1;           
        c2.fill = GridBagConstraints.HORIZONTAL;
        c2.anchor = GridBagConstraints.SOUTH;
        gb3.setConstraints(p8, c2);
        p3.add(p8);    
       // side 3
        JPanel pII = new JPanel();

        GridBagLayout gbII = new GridBagLayout();
        pII.setLayout(gbII);


        JPanel pIIa = new JPanel();        
        
        GridBagLayout gbIIa = new GridBagLayout();
        pIIa.setLayout(gbIIa);
        
        JLabel lII1 = new JLabel("TL-Pin:");            
        lII1.setFont(f5);
        lII1.setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 1;     
        c2.gridheight = 1;          
        c2.weightx = 0.0;
        c2.fill = GridBagConstraints.NONE;
        c2.anchor = GridBagConstraints.WEST;
        c2.insets = new Insets(0, 5, 0, 0);
        gbIIa.setConstraints(lII1, c2);
        pIIa.add(lII1);
        
        // TDPin defaults to "0000" and is saved exactly as typed.
        bmein2tf[0] = new JTextField(einprop.getProperty("TDPin","0000"),4);
        bmein2tf[0].setFont(f5);
        bmein2tf[0].setForeground(Color.blue);
        c2.gridx = 1;
        c2.gridy = 0;
        c2.gridwidth = 1;
        c2.weightx = 1.0;        
        c2.insets = new Insets(0, 5, 0, 0);
        c2.fill = GridBagConstraints.HORIZONTAL;
        gbIIa.setConstraints(bmein2tf[0], c2);
        pIIa.add(bmein2tf[0]);  
        
        bmein2cb[0] = new JCheckBox("TL-Best\u00e4tigung f\u00fcr Nicht gespielt",Boolean.valueOf(einprop.getProperty("TDnp","false")).booleanValue()); 
        bmein2cb[0].setFont(f5);
        bmein2cb[0].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 1;
        c2.gridwidth = 2;  
        c2.insets = new Insets(0, 0, 0, 0);      
        gbIIa.setConstraints(bmein2cb[0], c2);
        pIIa.add(bmein2cb[0]);   
        
        bmein2cb[20] = new JCheckBox("TL-Ruf aktivieren",Boolean.valueOf(einprop.getProperty("TDCall","false")).booleanValue()); 
        bmein2cb[20].setFont(f5);
        bmein2cb[20].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 2;
        c2.gridwidth = 2;  
        c2.insets = new Insets(0, 0, 0, 0);      
        gbIIa.setConstraints(bmein2cb[20], c2);
        pIIa.add(bmein2cb[20]);   


        pIIa.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Optionen f\u00fcr Turnierleiter", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),pIIa.getBorder()));        
        
        JPanel pIIb = new JPanel();        
        
        GridBagLayout gbIIb = new GridBagLayout();
        pIIb.setLayout(gbIIb); 
        
        pIIb.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Weitere Optionen", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),pIIb.getBorder()));              
        
        bmein2cb[1] = new JCheckBox("Anzahl der noch zuspielenden Boards anzeigen",Boolean.valueOf(einprop.getProperty("BDtogo","true")).booleanValue());        
        bmein2cb[1].setFont(f5);
        bmein2cb[1].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 2;
        c2.gridwidth = 2;  
        c2.gridheight = 1; 
        gbIIb.setConstraints(bmein2cb[1], c2);
        pIIb.add(bmein2cb[1]); 

        
        
        bmein2cb[2] = new JCheckBox("Ergebnis\u00fcbersicht der aktuellen Runde erm\u00f6glichen",Boolean.valueOf(einprop.getProperty("BDErgrunde","true")).booleanValue());          
        bmein2cb[2].setFont(f5);
        bmein2cb[2].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 3;
        c2.gridwidth = 2;          
        gbIIb.setConstraints(bmein2cb[2], c2);
        pIIb.add(bmein2cb[2]);

        bmein2cb[7] = new JCheckBox("auto. Ergebnis\u00fcbersicht bei Rundenende",Boolean.valueOf(einprop.getProperty("BDErgauto","true")).booleanValue());          
        bmein2cb[7].setFont(f5);
        bmein2cb[7].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 5;
        c2.gridwidth = 2;          
        gbIIb.setConstraints(bmein2cb[7], c2);
        pIIb.add(bmein2cb[7]);

        bmein2cb[3] = new JCheckBox("Scorel\u00f6schungen durch Spieler erm\u00f6glichen",Boolean.valueOf(einprop.getProperty("BDErgkill","true")).booleanValue());          
        bmein2cb[3].setFont(f5);
        bmein2cb[3].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 4;
        c2.gridwidth = 2;
        c2.insets = new Insets(0, 20, 0, 0);         
        gbIIb.setConstraints(bmein2cb[3], c2);
        pIIb.add(bmein2cb[3]);

        // BDmove defaults to checked only for non-team events.
        bmein2cb[4] = new JCheckBox("Anzeige der Sitzposition der n\u00e4chsten Runde",Boolean.valueOf(einprop.getProperty("BDmove",""+!team)).booleanValue());          
        bmein2cb[4].setFont(f5);
        bmein2cb[4].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 6;
        c2.gridwidth = 2; 
        c2.insets = new Insets(0, 0, 0, 0);          
        gbIIb.setConstraints(bmein2cb[4], c2);
        pIIb.add(bmein2cb[4]);

        bmein2cb[5] = new JCheckBox("Boardnummernvorgabe", Boolean.valueOf(einprop.getProperty("BDbdnr","false")).booleanValue());
        bmein2cb[5].setFont(f5);
        bmein2cb[5].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 2;          
        gbIIb.setConstraints(bmein2cb[5], c2);
        pIIb.add(bmein2cb[5]);
        
        bmein2cb[19] = new JCheckBox("erste Boardnummer nicht vorgeben", Boolean.valueOf(einprop.getProperty("BDbdnr0","true")).booleanValue());
        bmein2cb[19].setFont(f5);
        bmein2cb[19].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 1;
        c2.gridwidth = 2;  
        c2.insets = new Insets(0, 20, 0, 0);          
        gbIIb.setConstraints(bmein2cb[19], c2);
        pIIb.add(bmein2cb[19]);

        bmein2cb[6] = new JCheckBox("Platzierung anzeigen",Boolean.valueOf(einprop.getProperty("Rang","false")).booleanValue());
        bmein2cb[6].setFont(f5);
        bmein2cb[6].setForeground(Color.blue);  
        c2.gridx = 0;
        c2.gridy = 7;
        c2.gridwidth = 2;  
        c2.insets = new Insets(0, 0, 0, 0);            
        gbIIb.setConstraints(bmein2cb[6], c2);
        pIIb.add(bmein2cb[6]); 

        bmeincbr[2].setFont(f5);
        bmeincbr[2].setForeground(Color.blue);
        bmeincbr[5].setFont(f5);
        bmeincbr[5].setForeground(Color.blue);

        ButtonGroup anzeigegr = new ButtonGroup();
        anzeigegr.add(bmeincbr[2]);
        anzeigegr.add(bmeincbr[5]);


        c2.gridx = 0;
        c2.gridy = 8;
        c2.gridwidth = 1;  
        c2.insets = new Insets(0, 20, 0, 0);            
        gbIIb.setConstraints(bmeincbr[2], c2);
        pIIb.add(bmeincbr[2]);

        c2.gridx = 1;
        c2.gridy = 8;
        c2.gridwidth = 1;  
        c2.insets = new Insets(0, 10, 0, 0);             
        gbIIb.setConstraints(bmeincbr[5], c2);
        pIIb.add(bmeincbr[5]);

        bmein2cb[8] = new JCheckBox("Ergebnis\u00fcbersicht nach Turnierende ",Boolean.valueOf(einprop.getProperty("RecapEnde","true")).booleanValue());
        bmein2cb[8].setFont(f5);
        bmein2cb[8].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 9;
        c2.gridwidth = 2;
        c2.insets = new Insets(0, 0, 0, 0);             
        gbIIb.setConstraints(bmein2cb[8], c2);
        pIIb.add(bmein2cb[8]);


        // Recapanzeige defaults to 1 (percent). A value other than 1 or 2 selects neither button,
        // and no Recapanzeige key is saved afterwards.
        bmeincbr[6] = new JRadioButton("Anzeige in %",(Integer.parseInt(einprop.getProperty("Recapanzeige","1"))==1));
        bmeincbr[7] = new JRadioButton("Anzeige in MP",(Integer.parseInt(einprop.getProperty("Recapanzeige","1"))==2));

        bmeincbr[6].setFont(f5);
        bmeincbr[6].setForeground(Color.blue);
        bmeincbr[7].setFont(f5);
        bmeincbr[7].setForeground(Color.blue);

        ButtonGroup anzeigegr2 = new ButtonGroup();
        anzeigegr2.add(bmeincbr[6]);
        anzeigegr2.add(bmeincbr[7]);

        c2.gridx = 0;
        c2.gridy = 10;
        c2.gridwidth = 1;  
        c2.insets = new Insets(0, 20, 0, 0);             
        gbIIb.setConstraints(bmeincbr[6], c2);
        pIIb.add(bmeincbr[6]);

        c2.gridx = 1;
        c2.gridy = 10;
        c2.gridwidth = 1; 
        c2.insets = new Insets(0, 10, 0, 0);              
        gbIIb.setConstraints(bmeincbr[7], c2);
        pIIb.add(bmeincbr[7]);

        bmein2cb[9] = new JCheckBox("Reset Taste aktivieren ",Boolean.valueOf(einprop.getProperty("Reset","true")).booleanValue()); 
        bmein2cb[9].setFont(f5);
        bmein2cb[9].setForeground(Color.blue); 
        c2.gridx = 0;
        c2.gridy = 11;
        c2.gridwidth = 2;  
        c2.insets = new Insets(0, 0, 0, 0);       
        gbIIb.setConstraints(bmein2cb[9], c2);
        pIIb.add(bmein2cb[9]);

        bmein2cb[10] = new JCheckBox("Eingabe der Reizung erm\u00f6glichen ",Boolean.valueOf(einprop.getProperty("Reizung","false")).booleanValue());
        bmein2cb[10].setFont(f5);
        bmein2cb[10].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 12;
        c2.gridwidth = 2; 
        c2.insets = new Insets(0, 0, 0, 0);             
        gbIIb.setConstraints(bmein2cb[10], c2);
        pIIb.add(bmein2cb[10]);
        
        bmein2cb[11] = new JCheckBox("Eingabe des Abspiels erm\u00f6glichen",Boolean.valueOf(einprop.getProperty("Abspiel","false")).booleanValue());
        bmein2cb[11].setFont(f5);
        bmein2cb[11].setForeground(Color.blue);
        // Abspieleingabefunktion nur fuer bestimmte Lizenznehmer
        if(!mer.lizenz.equals("Max Mustermann") && !mer.lizenz.equals("Erika Beispiel")){
                bmein2cb[11].setSelected(false);
            bmein2cb[11].setEnabled(false);
        }
        c2.gridx = 0;
        c2.gridy = 13;
        c2.gridwidth = 2; 
        c2.insets = new Insets(0, 0, 0, 0);               
        gbIIb.setConstraints(bmein2cb[11], c2);
        pIIb.add(bmein2cb[11]);
        
        bmein2cb[13] = new JCheckBox("Eingabe \u00fcberpr\u00fcfen",Boolean.valueOf(einprop.getProperty("Abspieltesten","false")).booleanValue());
        bmein2cb[13].setFont(f5);
        bmein2cb[13].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 14;
        c2.gridwidth = 2; 
        c2.insets = new Insets(0, 20, 0, 0);               
        gbIIb.setConstraints(bmein2cb[13], c2);
        pIIb.add(bmein2cb[13]);
        
        bmein2cb[12] = new JCheckBox("H\u00e4nde anzeigen",Boolean.valueOf(einprop.getProperty("Verteilungen","true")).booleanValue());
        bmein2cb[12].setFont(f5);
        bmein2cb[12].setForeground(Color.blue);
        c2.gridx = 0;
        c2.gridy = 15;
        c2.gridwidth = 2; 
        c2.insets = new Insets(0, 20, 0, 0);               
        gbIIb.setConstraints(bmein2cb[12], c2);
        pIIb.add(bmein2cb[12]);
        
        
        // HandRecord
        JPanel pIIe = new JPanel();        
        
        GridBagLayout gbIIe = new GridBagLayout();
        pIIe.setLayout(gbIIe);


        bmein2cb[14] = new JCheckBox("Verteilungen eingeben",Boolean.valueOf(einprop.getProperty("HandRecordEin","false")).booleanValue());
        bmein2cb[15] = new JCheckBox("Verteilungen anzeigen",Boolean.valueOf(einprop.getProperty("HandRecordAus","false")).booleanValue());
        
        bmein2cb[14].setFont(f5);
        bmein2cb[14].setForeground(Color.blue);
        bmein2cb[15].setFont(f5);
        bmein2cb[15].setForeground(Color.blue);
        
        // Below bcsversion 2601 both hand-record options are cleared and disabled whatever is
        // stored, so the next save writes false for both.
        if(bcsversion < 2601){ // kein HandRecord möglich
            bmein2cb[14].setSelected(false);
            bmein2cb[14].setEnabled(false);
            bmein2cb[15].setSelected(false);
            bmein2cb[15].setEnabled(false);
        }
        
        bmeincbr[19] = new JRadioButton("bei Rundenende");
        bmeincbr[18] = new JRadioButton("nach jedem Board");
        bmeincbr[18].setFont(f5);
        bmeincbr[18].setForeground(Color.blue);
        bmeincbr[19].setFont(f5);
        bmeincbr[19].setForeground(Color.blue);
        
        ButtonGroup handeinw = new ButtonGroup();
        handeinw.add(bmeincbr[18]);
        handeinw.add(bmeincbr[19]);
        
        // HandRecordEinWann defaults to 1, meaning "nach jedem Board"; any other number selects
        // "bei Rundenende".
        if(Integer.parseInt(einprop.getProperty("HandRecordEinWann","1"))==1)bmeincbr[18].setSelected(true);
        else  bmeincbr[19].setSelected(true);
        
        // This must run after the stored choice is applied so that it can override it. For
        // example, bcsversion 2650 allows hand records, but only at round end, and saving then
        // writes HandRecordEinWann 0.
        if(bcsversion < 2701){ // auch wenn neu -> nur bei Rundenende möglich
            bmeincbr[19].setSelected(true);
            bmeincbr[18].setEnabled(false);    
        }
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 2; 
        c2.insets = new Insets(0, 0, 0, 0);               
        gbIIe.setConstraints(bmein2cb[14], c2);
        pIIe.add(bmein2cb[14]);
                
        c2.gridx = 0;
        c2.gridy = 1;
        c2.gridwidth = 1; 
        c2.insets = new Insets(0, 20, 0, 0);  
        gbIIe.setConstraints(bmeincbr[19], c2);
        pIIe.add(bmeincbr[19]);
     
        c2.gridx = 1;
        c2.gridy = 1;
        c2.gridwidth = 1; 
        c2.insets = new Insets(0, 5, 0, 0);  
        gbIIe.setConstraints(bmeincbr[18], c2);
        pIIe.add(bmeincbr[18]);
        
        c2.gridx = 0;
        c2.gridy = 2;
        c2.gridwidth = 2; 
        c2.insets = new Insets(0, 0, 0, 0);               
        gbIIe.setConstraints(bmein2cb[15], c2);
        pIIe.add(bmein2cb[15]);
        pIIe.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Verteilungen", TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),pIIe.getBorder()));
        
        spalte1.add(pIIa);
        
        // spalte1 goes into column 0 even though it is added last, because GridBagLayout places
        // components by gridx. The NORTH anchor keeps it at the top of its five-row cell.
        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 1;
        c2.gridheight = 5;
        c2.anchor = GridBagConstraints.NORTH;
        gb3.setConstraints(spalte1, c2);
        p3.add(spalte1);
        
        // pII stacks pIIb above pIIe; gridy 3 and 4 only set their order, since the empty rows
        // above take no space.
        c2.gridx = 0;
        c2.gridy = 3;
        c2.gridwidth = 1;
        c2.gridheight = 1;
        gbII.setConstraints(pIIb, c2);
        pII.add(pIIb);

    
        c2.gridx = 0;
        c2.gridy = 4;
        c2.gridwidth = 1;
        c2.gridheight = 1;
        gbII.setConstraints(pIIe, c2);
        pII.add(pIIe);
    
    
        // pII spans six rows in column 4 and keeps the NORTH anchor set earlier.
        c2.gridx = 4;
        c2.gridy = 0; 
        c2.gridwidth = 1;
        c2.gridheight = 6;
        c2.fill = GridBagConstraints.NONE;
        c2.anchor = GridBagConstraints.NORTH;
        gb3.setConstraints(pII, c2);
        p3.add(pII); 
        
    
        
        return(p3);
    } 

    /**
     * Opens an internal frame for changing the Bridgemate settings of round durch. It lists every
     * BM row of the shown classes with its section letter and per-table update boxes. OK writes
     * the settings into the Settings table for each ticked row, flags the ticked tables, and saves
     * the choices to the .ein file.
     */
    public void changebmeinstellungen()
    {
        // Capacity is fixed at 26 BM rows, one per section letter A to Z. By default row i goes to
        // section i+1 and is ticked; the .bm file overrides both when present.
        zumatrix = new int[26];
        moveupdate = new int[26][199];
        zumatrixb = new boolean[26];
        lastsegment = new int[26];
        int[] zumatrix2 = new int[26];
        tischzu = new Vector<int[]>();
        tischneu = new Vector<Integer>();
        bmeincb = new JCheckBox[20];
        bmeincbr = new JRadioButton[21];
        bmeintf = new WholeNumberField[6];
        bmeingrundcb = new JCheckBox[8];
        bmein2tf = new JTextField[1];
        bmein2nf = new WholeNumberField[5];
        bmein2cb = new JCheckBox[21];
        bmein2combo = new JComboBox[4];
        int[] zusegalt = new int[28];
        int[] namodein = new int[2];
        boolean usbvor = mer.BMdefault.usb;

        new Vector();
        for (int i = 0; i < 26; i++)
        {
            zumatrix[i] = i + 1;
            for (int j = 0; j < 199; j++)
                moveupdate[i][j] = 0;
            zumatrixb[i] = true;
        }

        zulesendeklassen = new Vector();
        new Vector();
        Vector<Integer> anzrundenjetischalt = new Vector<Integer>();
        Vector<String> tischidalt = new Vector<String>();
        new Vector();
        boolean[] resetbm = new boolean[1];
        resetbm[0] = false;

        String hstr = "";

        Properties einprop = new Properties();
       	FileInputStream in = null;
        try
        {
        	// Lookup order: the .ein file saved for this database wins. Otherwise the default
        	// under ini is used, with separate files for team, individual and other events. If
        	// none exists or reading fails, einprop stays empty.
        	if (new File(direct + "/bridgemate/data/" + database + ".ein").exists())
        		in = new FileInputStream(direct + "/bridgemate/data/" + database + ".ein");
        	else if (team)
        	{
        		if (new File(direct + "/ini/bmtein.ein").exists())
        			in = new FileInputStream(direct + "/ini/bmtein.ein");
        	}
        	else if (individual)
        	{
        		if (new File(direct + "/ini/bmiein.ein").exists())
        			in = new FileInputStream(direct + "/ini/bmiein.ein");
        	}
        	else
        		if (new File(direct + "/ini/bmein.ein").exists())
        			in = new FileInputStream(direct + "/ini/bmein.ein");
           	if (in != null)
           	{
           		einprop.load(in);
           		in.close();
           	}
        }
        catch (Exception e1)
        {
        }


        boolean naneu = true;

        File inf2 = new File(mer.home+"/bridgemate/data/"+database+".bm");
        if (inf2.exists())
        {
        	FileInputStream filein2 = null;
        	try
        	{
        		filein2 = new FileInputStream(inf2);
        		int[] zumatrixhelp;
        		int[] zusegalth;
        		boolean[] zumatrixbhelp;
        		try (ObjectInputStream in2 = new ObjectInputStream(filein2))
        		{
        			// The .bm file is a fixed sequence of serialized objects. The objects that are
        			// not kept are still read to move the stream forward, so each read has to
        			// match the order in which the file was written. Only items 1, 6, 8 and 14 are
        			// kept.
        			zulesendeklassen = (Vector) in2.readObject();
        			in2.readObject();
        			in2.readObject();
        			in2.readObject();
        			in2.readObject();
        			zumatrixhelp = (int[]) in2.readObject();
        			in2.readObject();
        			zusegalth = (int[]) in2.readObject();
        			in2.readObject();
        			in2.readObject();
        			in2.readObject();
        			in2.readObject();
        			in2.readObject();
        			zumatrixbhelp = (boolean[]) in2.readObject();
        			// The two ints and the boolean at the end of the file are optional. If they
        			// are absent the read throws and the exception is ignored: namodein stays
        			// {0,0}, naneu stays true and usbvor keeps its default. naneu only turns false
        			// after both ints have been read.
        			try
        			{
        				namodein[0] = in2.readInt();
        				namodein[1] = in2.readInt();
        				naneu = false;
        				usbvor = in2.readBoolean();
        			}
        			catch (Exception e)
        			{
        			}
        		}
        		// Copies the stored section mapping over the defaults. The stored arrays must not
        		// be longer than 26, zumatrixbhelp must be at least as long as zumatrixhelp, and
        		// zusegalth must not be longer than 28; otherwise the copy throws an exception the
        		// catch below does not handle.
        		for (int i = 0; i < zumatrixhelp.length; i++)
        		{
        			zumatrixb[i] = zumatrixbhelp[i];
        			zumatrix[i] = zumatrixhelp[i];
        		}
        		System.arraycopy(zusegalth, 0, zusegalt, 0, zusegalth.length);
        	}
        	catch (IOException | ClassNotFoundException ioe)
        	{
        		// A read error leaves the defaults for zumatrix and zumatrixb in place, although
        		// zulesendeklassen may already have been replaced by then.
        		ioe.printStackTrace();
        	}
        }
        // Optional per-table data: first a Vector of Integer, then a Vector of String. Read errors
        // are ignored, leaving both lists empty or holding whatever was read before the error.
        inf2 = new File(mer.home+"/bridgemate/data/"+database+".tab");
        if (inf2.exists())
        {
       		try
       		{
       			FileInputStream filein2 = new FileInputStream(inf2);
       			try (ObjectInputStream in2 = new ObjectInputStream(filein2))
       			{
       				Vector help = (Vector) in2.readObject();
       				for (int i=0; i<help.size(); i++)
       					anzrundenjetischalt.add((Integer) help.elementAt(i));
       				help = (Vector) in2.readObject();
       				for (int i=0; i<help.size(); i++)
       					tischidalt.add((String) help.elementAt(i));
       			}
       		}
       		catch (IOException | ClassNotFoundException e)
       		{
       		}
       	}
        JPanel p,p1,pein,pbut;
        JScrollPane scp;
        GridBagLayout gb,gb1;
        GridBagConstraints c,c1;
        // The Bridgemate folder comes from the tournament window and replaces the default above;
        // the version is read from BMPro.exe in that folder.
        bmcontrol = turnierfenster.bmordner;
        bcsversion = mer.getVersionNumber(bmcontrol+ "/BMPro.exe");
        // The OK handler reads the control arrays allocated at the top, so they have to be filled
        // by the time it runs.
        pein = geteinstellungen(einprop,true,namodein);
        JLabel l0 = new JLabel("Einstellungen \u00E4ndern in Tischreihe");
        l0.setFont(f1);
        final JInternalFrame ifr3 = new JInternalFrame("Bridgemate: Einstellungen \u00E4ndern",true,true,true,true);
        p = new JPanel();
        gb = new GridBagLayout();
        c = new GridBagConstraints();
        p.setLayout(gb);
        c.gridx = 0;
        c.gridy = 0;
        c.gridheight = 2;
        gb.setConstraints(pein, c);
        p.add(pein);
        p1 = new JPanel();
        gb1 = new GridBagLayout();
        c1 = new GridBagConstraints();
        p1.setLayout(gb1);
        c1.gridx = 0;
        c1.gridy = 0;
        c1.gridwidth = 8;
        gb1.setConstraints(l0, c1);
        p1.add(l0);
        JLabel l1 = new JLabel("W\u00E4hlen sie die Tische aus, f\u00FCr die die Einstellungen ge\u00E4ndert werden sollen.");
        l1.setFont(f2);
        c1.gridx = 0;
        c1.gridy = 1;
        c1.gridwidth = 8;
        gb1.setConstraints(l1, c1);
        p1.add(l1);
        JLabel l2 = new JLabel("Einstellungen \u00E4ndern");
        l2.setFont(f2);
        c1.gridx = 0;
        c1.gridy = 2;
        c1.gridwidth = 3;
        c1.anchor = GridBagConstraints.WEST;
        c1.insets = new Insets(0,5,0,5);
        gb1.setConstraints(l2, c1);
        p1.add(l2);
        JLabel l3 = new JLabel("Bridgemates aktualisieren");
        l3.setFont(f2);
        l3.setForeground(Color.blue);
        c1.gridx = 5;
        c1.gridy = 2;
        c1.gridwidth = 3;
        c1.anchor = GridBagConstraints.WEST;
        c1.insets = new Insets(0,5,0,5);
        gb1.setConstraints(l3, c1);
        p1.add(l3);
        c.gridx = 1;
        c.gridy = 0;
        c.gridheight = 1;
        gb.setConstraints(p1, c);
        p.add(p1);
        // Grid lines 0 to 2 hold the header labels; the table rows start at line 4.
        int zeile = 4;
        // This is the running BM row index across all classes. It indexes zumatrix, zumatrixb,
        // trbm and akturd, all of length 26, so at most 26 rows fit in total.
        int tischreihebm = 0;
        BMNumberField[] trbm = new BMNumberField[26];
        int startkl0 = 0;
        int endkl0 = 0;
        // With klassenr > 0 all classes from 1 to maxKlasse are listed; otherwise only class 0 is.
        if (klassenr>0)
        {
            startkl0 = 1;
            endkl0 = turnier.maxKlasse;
        }
        int startkl = startkl0;
        int endkl = endkl0;
        JCheckBox[][] akturd;
        akturd = new JCheckBox[26][];
        int[][] akturtr;
        akturtr = new int[26][];
        // There is one slot per class number plus one. Index 0 is used when klassenr is 0, since
        // the loop then runs only for class 0.
        startreiheklasse = new int[endkl+2];
        for (int i=startkl; i<=endkl; i++)
        {
            // Class numbers start at minKlasse, so the Vector index is shifted by it.
            KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(i-turnier.minKlasse);
            // A class without round durch gets no rows, but its start row is still recorded below,
            // so startreiheklasse has an entry for every class.
            if (durch < klasseh.paardurchgang.size())
            {
                PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
                JLabel lkl = new JLabel(klasseh.bezeichnung);
                lkl.setFont(f2);
                c1.gridx = 0;
                c1.gridy = zeile;
                c1.gridwidth = 1;
                c1.anchor = GridBagConstraints.WEST;
                c1.insets = new Insets(0,5,0,5);
                gb1.setConstraints(lkl, c1);
                p1.add(lkl);
                c1.anchor = GridBagConstraints.CENTER;
                startreiheklasse[i] = tischreihebm;
                if (team)
                {
                	String[] trbez = new String[] {" (Open)"," (Closed)"};
                	TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(durch);
                    // An empty class still takes one grid line, so the next class label does not
                    // land on this one's line.
                    if (td.tische.isEmpty())
                    {
                        zeile++;
                    }
                    for (int l=0; l<td.tische.size(); l++)
                    {
                    	TeamMovegrunddatenNeu md;
                    	final int trmerlin = l;
                    	Vector helpvector = (Vector) td.tische.elementAt(l);
                        // With fewer movements than table rows, two consecutive rows share one
                        // movement: rows 0 and 1 use movement 0, and rows 2 and 3 use movement 1.
                        if (td.tische.size() == td.movements.size())
                            md = (TeamMovegrunddatenNeu) td.movements.elementAt(l);
                        else
                            md = (TeamMovegrunddatenNeu) td.movements.elementAt(l/2);
                        int anztrti = 1;
                        // For this movement kind one table row holds both rooms. It is listed
                        // twice, as Open and Closed, and each entry takes its own BM row and
                        // section.
                        if (md.art%10 == 2 && md.variante == 0)
                        {
                        	anztrti = 2;
                        }
                        for (int j=0; j<anztrti; j++)
                        {
                        	zumatrix2[tischreihebm] = l;
                        	final int trindex = tischreihebm;
                        	final Vector helpvector2 = helpvector;
                        	// Picks the first table of each half: with 8 tables, j = 0 reads
                        	// element 0 and j = 1 reads element 4.
                        	Object[] dat = (Object[]) helpvector.elementAt(j*helpvector.size()/2);
                        	Tischdaten tischdat = (Tischdaten) dat[0];
                        	JCheckBox cbtr1 = new JCheckBox(tischdat.tischreihe + " " + tischdat.tischfarbe, zumatrixb[trindex]);
                        	if (anztrti == 2)
                        	{
                        		cbtr1 = new JCheckBox(tischdat.tischreihe + " " + tischdat.tischfarbe+trbez[j],zumatrixb[trindex]);
                        	}
                        	// These kinds hold one room per table row. Even rows are labelled Open
                        	// and odd rows Closed, which replaces the label set above.
                        	if ((md.art%10 == 0 && (md.variante == 1 || md.variante == 6 || md.variante == 7 || md.variante == 2)) || (md.art%10 == 1 && md.variante == 5))
                        	{
                        		cbtr1 = new JCheckBox(tischdat.tischreihe + " " + tischdat.tischfarbe+trbez[l%2],zumatrixb[trindex]);
                        	}
                        	cbtr1.setFont(f2);
                        	// A row stored as not to be updated is shown unticked and disabled, so
                        	// it cannot be switched back on here.
                        	if (!zumatrixb[trindex])
                        	{
                        		cbtr1.setEnabled(false);
                        	}
                        	cbtr1.addActionListener(new ActionListener() {
                        		public void actionPerformed(ActionEvent e) {
                        			JCheckBox bmf = (JCheckBox)e.getSource();
                        			zumatrixb[trindex] = bmf.isSelected();
                        		}
                        	} );
                        	c1.gridx = 1;
                        	c1.gridy = zeile;
                        	c1.gridwidth = 1;
                        	c1.weightx = 0.1;
                        	c1.anchor = GridBagConstraints.WEST;
                        	c1.insets = new Insets(0,5,0,5);
                        	gb1.setConstraints(cbtr1, c1);
                        	p1.add(cbtr1);
                        	c1.anchor = GridBagConstraints.CENTER;
                        	JLabel l2b2 = new JLabel(" -> ");
                        	l2b2.setFont(f2);
                        	c1.gridx = 2;
                        	c1.gridy = zeile;
                        	c1.gridwidth = 1;
                        	c1.weightx = 0.1;
                        	c1.insets = new Insets(0,5,0,5);
                        	gb1.setConstraints(l2b2, c1);
                        	p1.add(l2b2);
                        	// Shows the section letter: a zumatrix value of 1 gives 65, i.e. "A",
                        	// and 3 gives "C". The field is read-only, so the mapping is only
                        	// displayed here.
                        	trbm[tischreihebm] = new BMNumberField((char)(65+zumatrix[tischreihebm]-1)+"",3);
                        	trbm[tischreihebm].setFont(f2);
                        	trbm[tischreihebm].setEditable(false);
                        	c1.gridx = 3;
                        	c1.gridy = zeile;
                        	c1.gridwidth = 1;
                        	c1.weightx = 0.1;
                        	c1.insets = new Insets(0,5,0,5);
                        	gb1.setConstraints(trbm[tischreihebm], c1);
                        	p1.add(trbm[tischreihebm]);
                        	akturd[trindex] = new JCheckBox[helpvector.size()];
                        	akturtr[trindex] = new int[helpvector.size()];
                        	final JLabel[] tischnrl = new JLabel[helpvector.size()];
                        	// "alle Tische" shows one box for the whole row; "Tisch " shows one
                        	// box per table, labelled with its number.
                        	final JComboBox updateall = new JComboBox();
                        	updateall.addItem("alle Tische");
                        	updateall.addItem("Tisch ");
                        	updateall.addActionListener(new ActionListener() {
                        		public void actionPerformed(ActionEvent e) {
                        			JComboBox cb = (JComboBox)e.getSource();
                        			int i = cb.getSelectedIndex();
                        			if (i==0) {
                        				// In "alle Tische" mode only the first checkbox stays
                        				// visible, without its label, and the hidden boxes take
                        				// its state.
                        				tischnrl[0].setVisible(false);
                        				boolean zu = akturd[trindex][0].isSelected();
                        				for (int ti=1; ti<helpvector2.size(); ti++) {
                        					akturd[trindex][ti].setVisible(false);
                        					tischnrl[ti].setVisible(false);
                        					akturd[trindex][ti].setSelected(zu);
                        				}
                        			}
                        			else {
                        				tischnrl[0].setVisible(true);
                        				for (int ti=0; ti<helpvector2.size(); ti++) {
                        					akturd[trindex][ti].setVisible(true);
                        					tischnrl[ti].setVisible(true);
                        				}
                        			}
                        			// Repacks the frame so its size follows the boxes that were
                        			// shown or hidden.
                        			ifr3.pack();
                        			ifr3.revalidate();
                        		}
                        	});
                        	c1.gridx = 5;
                        	c1.gridy = zeile;
                        	c1.gridwidth = 1;
                        	c1.weightx = 0.1;
                        	c1.insets = new Insets(0,5,0,5);
                        	gb1.setConstraints(updateall, c1);
                        	p1.add(updateall);
                        	for (int ti=0; ti<helpvector.size(); ti++) {
                        		final int tif = ti;
                        		akturd[trindex][ti] = new JCheckBox("",true);
                        		akturd[trindex][ti].setToolTipText("<html>Neue Tische werden unabh\u00E4ngig von den Eingaben ab Runde 1 eingef\u00FCgt<br>Nicht mehr vorhandene Tische werden automatisch in der Datenbank (und im Server) gel\u00F6scht</htnml>");
                        		Object[] dath = (Object[]) helpvector.elementAt(ti);
                        		int tischnr = ((Tischdaten)dath[0]).nummer;
                        		// Table number 0 means no number is set, so the 1-based position
                        		// is used instead: the third table becomes "Tisch 3". akturtr
                        		// keeps this number for the [Table] condition of the later UPDATE.
                        		if (tischnr==0) {
                        			tischnr = ti+1;
                        		}
                        		tischnrl[ti] = new JLabel("Tisch "+tischnr);
                        		akturtr[trindex][ti] = tischnr;
                        		akturd[trindex][ti].setFont(f2);
                        		// In "alle Tische" mode ticking the visible box sets every box of
                        		// the row to the same state.
                        		akturd[trindex][ti].addActionListener(new ActionListener() {
                        			public void actionPerformed(ActionEvent e) {
                        				if (updateall.getSelectedIndex()==0) {
                        					boolean zu = ((JCheckBox)e.getSource()).isSelected();
                        					for (int tih=0; tih<helpvector2.size(); tih++) {
                        						akturd[trindex][tih].setSelected(zu);
                        					}
                        				}
                        			}
                        		});
                        		c1.gridx = 6;
                        		c1.gridy = zeile;
                        		c1.gridwidth = 1;
                        		c1.weightx = 0.1;
                        		c1.insets = new Insets(0,5,0,5);
                        		gb1.setConstraints(tischnrl[ti], c1);
                        		p1.add(tischnrl[ti]);
                        		c1.gridx = 7;
                        		c1.gridy = zeile;
                        		c1.gridwidth = 1;
                        		c1.weightx = 0.1;
                        		c1.insets = new Insets(0,5,0,5);
                        		gb1.setConstraints(akturd[trindex][ti], c1);
                        		p1.add(akturd[trindex][ti]);
                        		zeile++;
                        	}
                        	// Selecting index 0 here fires the combo's listener even though index
                        	// 0 is already selected, and that hides the per-table boxes. It has to
                        	// run after the loop above, because the listener reads tischnrl and
                        	// akturd entries that only exist once every table of the row is built.
                        	updateall.setSelectedIndex(0);
                        	zeile++;
                        	tischreihebm++;
                        }
                    }
                }
                else
                {
                    if (pd.tische.isEmpty())
                    {
                        zeile++;
                    }
                    for (int l=0; l<pd.tische.size(); l++)
                    {
                    	final int trindex = tischreihebm;
                    	final int trmerlin = l;
                        zumatrix2[tischreihebm] = l;
                    	final Vector helpvector = (Vector) pd.tische.elementAt(l);
                        Object[] dat = (Object[]) helpvector.elementAt(0);
                        Tischdaten tischdat = (Tischdaten) dat[0];
                        JCheckBox cbtr1 = new JCheckBox(tischdat.tischreihe + " " + tischdat.tischfarbe,zumatrixb[tischreihebm]);
                        cbtr1.setFont(f2);
                        if (!zumatrixb[tischreihebm])
                        {
                            cbtr1.setEnabled(false);
                        }
                        cbtr1.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                JCheckBox bmf = (JCheckBox)e.getSource();
                                zumatrixb[trindex] = bmf.isSelected();
                            }
                        } );
                        c1.gridx = 1;
                        c1.gridy = zeile;
                        c1.gridwidth = 1;
                        c1.weightx = 0.1;
                        c1.anchor = GridBagConstraints.WEST;
                        c1.insets = new Insets(0,5,0,5);
                        gb1.setConstraints(cbtr1, c1);
                        p1.add(cbtr1);
                        c.anchor = GridBagConstraints.CENTER;
                        JLabel l2b2 = new JLabel(" -> ");
                        l2b2.setFont(f2);
                        c1.gridx = 2;
                        c1.gridy = zeile;
                        c1.gridwidth = 1;
                        c1.weightx = 0.1;
                        c1.insets = new Insets(0,5,0,5);
                        gb1.setConstraints(l2b2, c1);
                        p1.add(l2b2);
                        trbm[tischreihebm] = new BMNumberField((char)(65+zumatrix[tischreihebm]-1)+"",3);
                        trbm[tischreihebm].setFont(f2);
                        trbm[tischreihebm].setEditable(false);
                        c1.gridx = 3;
                        c1.gridy = zeile;
                        c1.gridwidth = 1;
                        c1.weightx = 0.1;
                        c1.insets = new Insets(0,5,0,5);
                        gb1.setConstraints(trbm[tischreihebm], c1);
                        p1.add(trbm[tischreihebm]);
                        // Scans the rounds of the first table of the row, checking each board
                        // played in that round.
                        Vector tisch = (Vector) dat[1];
                        int lastrd = tisch.size();
                        int firstrd = 0;
                        int lastmrd = 0;
                        for (int ti=0; ti<tisch.size(); ti++)
                        {
                            Tischbelegung tb = (Tischbelegung) tisch.elementAt(ti);
                            int bsatz=0;
                            // A boardsatz of 0 or more is 0-based; a negative value is taken as
                            // the 1-based set number. So 0 maps to 1, and -3 maps to 3.
                            if (tb.boardsatz >= 0)
                            {
                                bsatz = tb.boardsatz+1;
                            }
                            else
                            {
                                bsatz = tb.boardsatz * -1;
                            }
                            boolean rdok1=false;
                            boolean rdok2=true;
                            boolean rdok3=false;
                            for (int m=0; m<tischdat.anzboards; m++)
                            {
                                // Boards are stored set by set. Set 3 with 2 boards per table
                                // gives index (3-1)*2+1 = 5 for board m = 1.
                                Vector board = (Vector) pd.boards.elementAt((bsatz-1)*tischdat.anzboards+m);
                                int banid=1;
                                Boardzettelanschrift2 ban = (Boardzettelanschrift2) board.elementAt(banid);
                                // Searches the entries from index 1 for the pair of this round by
                                // absolute number, matching either the N or the E pair since team
                                // is false in this branch. With no match, the loop stops on the
                                // last entry, and that entry is used. Each board Vector needs at
                                // least two elements.
                                while (Math.abs(ban.nord) != Math.abs(tb.nord) && (team || Math.abs(ban.nord) != Math.abs(tb.ost)) && banid < board.size()-1)
                                {
                                    banid++;
                                    ban =  (Boardzettelanschrift2) board.elementAt(banid);
                                }
                                // A negative pair number on either side clears rdok2 for the whole
                                // round, so that round counts towards none of the three values.
                                if (tb.nord  >= 0 && tb.ost >= 0)
                                {
                                    // A board with both low bits of eingabeflag set sets rdok3;
                                    // any board lacking either bit sets rdok1.
                                    if ((ban.eingabeflag & 3) == 3)
                                    {
                                        rdok3 = true;
                                    }
                                    else
                                    {
                                        rdok1 = true;
                                    }
                                }
                                else
                                {
                                    rdok2 = false;
                                }
                            }
                            if (rdok2 && rdok1)
                            {
                                lastrd = Math.min(lastrd, ti);
                            }
                            // lastmrd ends as the 1-based number of the last round with such a
                            // board: if rounds 0 and 1 have one, lastmrd is 2.
                            if (rdok2 && rdok3)
                            {
                                lastmrd = Math.max(lastmrd, ti+1);
                            }
                            if (rdok2 && !rdok1)
                            {
                                firstrd = Math.max(firstrd, ti+1);
                            }
                        }
                        akturd[trindex] = new JCheckBox[helpvector.size()];
                        akturtr[trindex] = new int[helpvector.size()];
                        final JLabel[] tischnrl = new JLabel[helpvector.size()];
                        final JComboBox updateall = new JComboBox();
                        updateall.addItem("alle Tische");
                        updateall.addItem("Tisch ");
                        updateall.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                JComboBox cb = (JComboBox)e.getSource();
                                int i = cb.getSelectedIndex();
                                if (i==0) {
                                    tischnrl[0].setVisible(false);
                                    for (int ti=1; ti<helpvector.size(); ti++) {
                                        akturd[trindex][ti].setVisible(false);
                                        tischnrl[ti].setVisible(false);
                                        akturd[trindex][ti].setSelected(akturd[trindex][0].isSelected());
                                    }
                                }
                                else {
                                    tischnrl[0].setVisible(true);
                                    for (int ti=0; ti<helpvector.size(); ti++) {
                                        akturd[trindex][ti].setVisible(true);
                                        tischnrl[ti].setVisible(true);
                                    }
                                }
                                ifr3.revalidate();
                            }
                        });
                        c1.gridx = 5;
                        c1.gridy = zeile;
                        c1.gridwidth = 1;
                        c1.weightx = 0.1;
                        c1.insets = new Insets(0,5,0,5);
                        gb1.setConstraints(updateall, c1);
                        p1.add(updateall);
                        for (int ti=0; ti<helpvector.size(); ti++)
                        {
                        	// Every table of the row gets the round after lastmrd, for example 3
                        	// when lastmrd is 2. The second index is the table position, which
                        	// must stay below 199.
                        	moveupdate[trindex][ti] = lastmrd+1;
                        	final int tif = ti;
                        	akturd[trindex][ti] = new JCheckBox("",true);
                        	Object[] dath = (Object[]) helpvector.elementAt(ti);
                        	int tischnr = ((Tischdaten)dath[0]).nummer;
                        	if (tischnr==0)
                        	{
                        		tischnr = ti+1;
                        	}
                        	tischnrl[ti] = new JLabel("Tisch "+tischnr);
                        	akturtr[trindex][ti] = tischnr;
                        	akturd[trindex][ti].setFont(f2);
                        	akturd[trindex][ti].addActionListener(new ActionListener() {
                        		public void actionPerformed(ActionEvent e) {
                        			if (updateall.getSelectedIndex()==0) {
                        				boolean zu = ((JCheckBox)e.getSource()).isSelected();
                        				for (int tih=0; tih<helpvector.size(); tih++) {
                        					akturd[trindex][tih].setSelected(zu);
                        				}
                        			}
                        		}
                        	});
                        	c1.gridx = 6;
                        	c1.gridy = zeile;
                        	c1.gridwidth = 1;
                        	c1.weightx = 0.1;
                        	c1.insets = new Insets(0,5,0,5);
                        	gb1.setConstraints(tischnrl[ti], c1);
                        	p1.add(tischnrl[ti]);
                        	c1.gridx = 7;
                        	c1.gridy = zeile;
                        	c1.gridwidth = 1;
                        	c1.weightx = 0.1;
                        	c1.insets = new Insets(0,5,0,5);
                        	gb1.setConstraints(akturd[trindex][ti], c1);
                        	p1.add(akturd[trindex][ti]);
                        	zeile++;
                        }
                        // As in the team branch, this has to stay after the checkbox loop, since
                        // the listener it triggers reads every tischnrl and akturd entry of this
                        // row.
                        updateall.setSelectedIndex(0);
                        zeile++;
                        tischreihebm++;
                    }
                }
            }
            else
            {
                startreiheklasse[i] = tischreihebm;
            }
        }
        pbut = new JPanel();
        Button buh = new Button();
        pbut.add(buh.okbutton);
        pbut.add(buh.cancelbutton);
        buh.cancelbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ifr3.setVisible(false);
                ifr3.dispose();
            }
        } );
        buh.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // This builds the SET clause of one UPDATE on the Settings table. Every option is
                // written for both states, so the record is fully overwritten. Each fragment after
                // the first starts with a comma; a new column needs one too, or the statement is
                // malformed.
                String bmein = "Set ";
                Properties prop;
                String updateString;
                // With results switched off, the dependent options are forced off and
                // MaximumResults is set to 0, whatever their boxes show.
                if (bmeincb[0].isSelected())
                {
                    bmein += "ShowResults=true";
                    if (bmeincb[1].isSelected())
                    {
                        bmein += ", ShowOwnResult=true";
                    }
                    else
                    {
                        bmein += ", ShowOwnResult=false";
                    }
                    if (bmeincb[2].isSelected())
                    {
                        bmein += ", RepeatResults=true";
                    }
                    else
                    {
                        bmein += ", RepeatResults=false";
                    }
                    // The combo's index is written as the value, so the item order of
                    // bmein2combo[2] determines the number stored.
                    bmein += ", MaximumResults="+bmein2combo[2].getSelectedIndex();
                }
                else
                {
                    bmein += "ShowResults=false, ShowOwnResult=false, RepeatResults=false, MaximumResults=0";
                }
                if (bmeincb[3].isSelected())
                {
                    bmein += ", ShowPercentage=true";
                }
                else
                {
                    bmein += ", ShowPercentage=false";
                }
                if (bmeincbr[0].isSelected())
                {
                    bmein += ", GroupSections=true";
                }
                else
                {
                    bmein += ", GroupSections=false";
                }

                if (bmeincbr[16].isSelected())
                {
                	bmein += ", ScorePoints=0";
                }
                else
                {
                	bmein += ", ScorePoints=1";
                }
                if (bmeincb[5].isSelected())
                {
                    bmein += ", ShowPairNumbers=true";
                }
                else
                {
                    bmein += ", ShowPairNumbers=false";
                }
                if (bmeincb[6].isSelected())
                {
                    bmein += ", IntermediateResults=true";
                }
                else
                {
                    bmein += ", IntermediateResults=false";
                }
                // The field value is narrowed to short before it is written. Values over 32767
                // wrap: 40000 becomes -25536.
                short h1 = (short)bmeintf[0].getValue();
                bmein += ", AutopoweroffTime="+h1;
                h1 = (short)bmeintf[1].getValue();
                bmein += ", VerificationTime="+h1;
                if (bmeincbr[8].isSelected())
                {
                    bmein += ", ShowContract=0";
                }
                else
                {
                    bmein += ", ShowContract=1";
                }
                if (bmeincb[7].isSelected())
                {
                    bmein += ", LeadCard=true";
                }
                else
                {
                    bmein += ", LeadCard=false";
                }
                if (bmeincb[19].isSelected())
                {
                    bmein += ", BM2ValidateLeadCard=true";
                }
                else
                {
                    bmein += ", BM2ValidateLeadCard=false";
                }
                if (bmeincb[9].isSelected())
                {
                    bmein += ", MemberNumbers=true";
                    // NoBlankEntry is only taken from its box when member numbers are switched on.
                    if (bmeincb[10].isSelected())
                    {
                        bmein += ", MemberNumbersNoBlankEntry=true";
                    }
                    else
                    {
                        bmein += ", MemberNumbersNoBlankEntry=false";
                    }
                }
                else
                {
                    bmein += ", MemberNumbers=false";
                    bmein += ", MemberNumbersNoBlankEntry=false";
                }
                if (bmeincb[17].isSelected())
                {
                    bmein += ", BM2NumberEntryEachRound=true";
                }
                else
                {
                    bmein += ", BM2NumberEntryEachRound=false";
                }
                if (bmeincb[18].isSelected())
                {
                    bmein += ", BM2NumberEntryPreloadValues=true";
                }
                else
                {
                    bmein += ", BM2NumberEntryPreloadValues=false";
                }
                if (bmeincb[8].isSelected())
                {
                    bmein += ", BoardOrderVerification=true";
                }
                else
                {
                    bmein += ", BoardOrderVerification=false";
                }
                if (bmeincb[11].isSelected())
                {
                    bmein += ", HandRecordValidation=true";
                }
                else
                {
                    bmein += ", HandRecordValidation=false";
                }
                if (bmeincb[12].isSelected())
                {
                    bmein += ", AutoShutDownBPC=true";
                }
                else
                {
                    bmein += ", AutoShutDownBPC=false";
                }
                prop = new Properties();
                // single quotes doubled so the PIN stays one SQL string literal
                bmein += ", BM2PINcode='"+bmein2tf[0].getText().replace("'", "''")+"'";
                if (bmein2cb[0].isSelected())
                {
                    bmein += ", BM2ConfirmNP=true";
                }
                else
                {
                    bmein += ",BM2ConfirmNP=false";
                }
                if (bmein2cb[1].isSelected())
                {
                    bmein += ", BM2RemainingBoards=true";
                }
                else
                {
                    bmein += ", BM2RemainingBoards=false";
                }
                if (bmein2cb[4].isSelected())
                {
                    bmein += ", BM2NextSeatings=true";
                }
                else
                {
                    bmein += ", BM2NextSeatings=false";
                }
                if (bmein2cb[2].isSelected())
                {
                    bmein += ", BM2ScoreRecap=true";
                }
                else
                {
                    bmein += ", BM2ScoreRecap=false";
                }
                if (bmein2cb[3].isSelected())
                {
                    bmein += ", BM2ScoreCorrection=true";
                }
                else
                {
                    bmein += ", BM2ScoreCorrection=false";
                }
                if (bmein2cb[5].isSelected())
                {
                    bmein += ", BM2AutoBoardNumber=true";
                }
                else
                {
                    bmein += ", BM2AutoBoardNumber=false";
                }
                // This column takes -1 and 0 instead of true and false.
                if (bmein2cb[19].isSelected())
                {
                    bmein += ", BM2FirstBoardManually=-1";
                }
                else
                {
                    bmein += ", BM2FirstBoardManually=0";
                }
                int hi = bmein2combo[1].getSelectedIndex();
                bmein += ", BM2ResultsOverview="+hi;
                hi = bmein2combo[0].getSelectedIndex();
                bmein += ", BM2ShowPlayerNames="+hi;
                // Ranking is 0 when the box is off, 1 with bmeincbr[2] selected, and 2 otherwise.
                if (bmein2cb[6].isSelected())
                {
                    if (bmeincbr[2].isSelected())
                    {
                        bmein += ",BM2Ranking=1";
                    }
                    else
                    {
                        bmein += ", BM2Ranking=2";
                    }
                }
                else
                {
                    bmein += ", BM2Ranking=0";
                }
                if (bmein2cb[7].isSelected())
                {
                    bmein += ", BM2AutoShowScoreRecap=true";
                }
                else
                {
                    bmein += ", BM2AutoShowScoreRecap=false";
                }
                // The summary also needs the ranking box. The .ein file, however, stores
                // bmein2cb[8] alone as RecapEnde.
                if (bmein2cb[6].isSelected() && bmein2cb[8].isSelected())
                {
                    bmein += ", BM2GameSummary=true";
                }
                else
                {
                    bmein += ", BM2GameSummary=false";
                }
                if (bmeincbr[6].isSelected())
                {
                    bmein += ", BM2SummaryPoints=1";
                }
                else
                {
                    bmein += ", BM2SummaryPoints=0";
                }
                // This value is fixed and written the same for every selection;
                // BM2NumberValidation below is fixed the same way.
                bmein += ",BM2PairNumberEntry=0";
                if (bmein2cb[9].isSelected())
                {
                    bmein += ", BM2ResetFunctionKey=true";
                }
                else
                {
                    bmein += ", BM2ResetFunctionKey=false";
                }
                if (bmein2cb[10].isSelected())
                {
                    bmein += ", BM2RecordBidding=true";
                }
                else
                {
                    bmein += ", BM2RecordBidding=false";
                }
                if (bmein2cb[11].isSelected())
                {
                    bmein += ", BM2RecordPlay=true";
                }
                else
                {
                    bmein += ", BM2RecordPlay=false";
                }
                if (bmein2cb[13].isSelected())
                {
                    bmein += ", BM2ValidateRecording=true";
                }
                else
                {
                    bmein += ", BM2ValidateRecording=false";
                }
                if (bmein2cb[12].isSelected())
                {
                    bmein += ", BM2ShowHands=true";
                }
                else
                {
                    bmein += ", BM2ShowHands=false";
                }
                bmein += ", BM2NumberValidation=0";
                if (bmeincbr[11].isSelected())
                {
                    bmein += ", BM2NameSource=2";
                }
                else
                {
                    bmein += ", BM2NameSource=0";
                }
                if (bmein2cb[15].isSelected())
                {
                    bmein += ", BM2ViewHandrecord=true";
                }
                else
                {
                    bmein += ", BM2ViewHandrecord=false";
                }

                if (bmein2cb[14].isSelected())
                {
                    bmein += ", BM2EnterHandrecord=true";
                }
                else
                {
                    bmein += ", BM2EnterHandrecord=false";
                }
                // This column is only written when neuversion is set; otherwise its stored value
                // is left as it is.
                if (neuversion)
                {
                	if (bmeincbr[18].isSelected())
                	{
                		bmein += ", BM2EnterHandrecordWhen=1";
                	}
                	else
                	{
                		bmein += ", BM2EnterHandrecordWhen=0";
                	}
                }
                if (bmein2cb[20].isSelected())
                {
                	bmein += ", BM2TDCall=true";
                }
                else
                {
                	bmein += ",BM2TDCall=false";
                }
                boolean restart = false;
                // The default database lives under mer.home. For scoring system 2 with bsactiv
                // set, the copy in the event folder's DATA is used instead, checked against
                // scoresystem for a chosen class and against scoresystemq for class 0.
                String dbdat = mer.home+"/bridgemate/database/"+database;
                if ((turnierfenster.aktKlasse>0 && turnierfenster.scoresystem[durch] == 2 && turnierfenster.bsactiv) || (turnierfenster.aktKlasse==0 && turnierfenster.scoresystemq[durch] == 2 && turnierfenster.bsactiv))
                {
                	dbdat = mer.eventordner+"/DATA/"+database;
                }
                // A .ldb file next to the database is taken as the sign that the scoring process
                // has it open. That process is stopped so the single connection below can be
                // opened, and restart records that it must be started again once the dialog has
                // closed.
                boolean bcsaktiv = (new File(dbdat+".ldb")).exists();
            	dbdat = dbdat + ".bws";
                if (mer.bmProcess != null && bcsaktiv)
            	{
            		mer.bmProcess.destroy();
            		restart = true;
            	}
                try
                {
                	// singleconnection=true opens the .bws file for this connection only.
                	// Try-with-resources closes it before the .ein file is written, also when an
                	// update throws.
                	try (Connection con2 = DriverManager.getConnection("jdbc:ucanaccess://"+dbdat+";singleconnection=true"))
                	{
                		Statement stmt2 = con2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
                		// All 26 rows are visited; unticked rows and their tables are left
                		// unchanged.
                		for (int i=0; i<26; i++)
                		{
                			if (zumatrixb[i])
                			{
                				// Section is the 1-based number held in zumatrix, not the row
                				// index. Row 0 with zumatrix[0] = 3 updates section 3, shown as
                				// "C".
                				updateString = "UPDATE Settings "+bmein+" WHERE Section = "+(zumatrix[i]);
                				int reti = 0;
                				try {
                					reti = stmt2.executeUpdate(updateString);
                					// An UPDATE that touches no row means the section has no
                					// Settings record yet. A minimal record is inserted and the
                					// same UPDATE runs again so it gets every column. Errors here
                					// are printed, and the loop goes on with the table flags of
                					// this section.
                					if (reti == 0)
                					{
                						String insertString = "INSERT INTO Settings  (Section, EnterResultsMethod) VALUES ("+(zumatrix[i])+",0)";
                						reti = stmt2.executeUpdate(insertString);
                						reti = stmt2.executeUpdate(updateString);
                					}
                				}
                				catch (Exception etest) {
                					etest.printStackTrace();
                				}
                				for (int j=0; j<akturd[i].length; j++)
                				{
                					if (akturd[i][j].isSelected())
                					{
                						// Only ticked tables are flagged. In "alle Tische" mode
                						// the hidden boxes mirror the first one, so either every
                						// table of the row is flagged or none is. An exception
                						// here is not caught inside the loop: it ends the
                						// remaining sections and skips writing the .ein file.
                						updateString = "UPDATE Tables Set UpdateFromRound = 997 WHERE Section = "+(zumatrix[i])+" AND [Table] = "+akturtr[i][j];
                						reti = stmt2.executeUpdate(updateString);
                					}
                				}
                			}
                		}
                	}
                    // Saved only after the database part has succeeded, into the per-database .ein
                    // file that is read first on the next open. The keys differ from the column
                    // names, for example RepeatResult against RepeatResults.
                    prop.setProperty("ShowResult",bmeincb[0].isSelected()+"");
                    prop.setProperty("ShowOwnResult",bmeincb[1].isSelected()+"");
                    prop.setProperty("RepeatResult",bmeincb[2].isSelected()+"");
                    prop.setProperty("MaximumResult",bmein2combo[2].getSelectedIndex()+"");
                    prop.setProperty("ShowPercentages",bmeincb[3].isSelected()+"");
                    prop.setProperty("GroupSections",bmeincbr[0].isSelected()+"");
                    prop.setProperty("GroupKlassen",bmeincb[13].isSelected()+"");
                    if (bmeincbr[16].isSelected())
                    {
                    	prop.setProperty("ScorePoints","0");
                    }
                    else
                    {
                    	prop.setProperty("ScorePoints","1");
                    }
                    prop.setProperty("ResultMethode",bmein2combo[3].getSelectedIndex()+"");
                    prop.setProperty("ShowPairNumbers",bmeincb[5].isSelected()+"");
                    prop.setProperty("IntermediateResults",bmeincb[6].isSelected()+"");
                    // The raw field text is saved here, not the value narrowed to short for the
                    // database.
                    prop.setProperty("AutoPoweroffTime",bmeintf[0].getText()+"");
                    prop.setProperty("VerificationTime",bmeintf[1].getText()+"");
                    if (bmeincbr[8].isSelected())
                    {
                        prop.setProperty("ShowContract","0");
                    }
                    else
                    {
                        prop.setProperty("ShowContract","1");
                    }
                    prop.setProperty("LeadCard",bmeincb[7].isSelected()+"");
                    prop.setProperty("TestLeadCard",bmeincb[19].isSelected()+"");
                    prop.setProperty("MemberNumbers",bmeincb[9].isSelected()+"");
                    prop.setProperty("NoBlank",bmeincb[10].isSelected()+"");
                    prop.setProperty("MemberNumbersjeRunde",bmeincb[17].isSelected()+"");
                    prop.setProperty("MemberNumbersSetDefault",bmeincb[18].isSelected()+"");
                    prop.setProperty("Boardorder",bmeincb[8].isSelected()+"");
                    prop.setProperty("HandRecord",bmeincb[11].isSelected()+"");
                    prop.setProperty("AutoShutDown",bmeincb[12].isSelected()+"");
                    prop.setProperty("MerlinAuto",bmeincb[15].isSelected()+"");
                    // The PIN is stored as typed; the quote doubling applies only to the SQL
                    // literal.
                    prop.setProperty("TDPin",bmein2tf[0].getText());
                    prop.setProperty("TDnp",bmein2cb[0].isSelected()+"");
                    prop.setProperty("TDCall",bmein2cb[20].isSelected()+"");
                    prop.setProperty("BDtogo",bmein2cb[1].isSelected()+"");
                    prop.setProperty("BDErgrunde",bmein2cb[2].isSelected()+"");
                    prop.setProperty("BDErgauto",bmein2cb[7].isSelected()+"");
                    prop.setProperty("BDErgkill",bmein2cb[3].isSelected()+"");
                    prop.setProperty("BDmove",bmein2cb[4].isSelected()+"");
                    prop.setProperty("BDbdnr",bmein2cb[5].isSelected()+"");
                    prop.setProperty("BDbdnr0",bmein2cb[19].isSelected()+"");
                    prop.setProperty("Rang",bmein2cb[6].isSelected()+"");
                    prop.setProperty("RecapEnde",bmein2cb[8].isSelected()+"");
                    // Recapanzeige is only set when one of the two buttons is selected; otherwise
                    // the key is left out of the file. The same holds for Ranganzeige and
                    // BDnamenvormod below.
                    if (bmeincbr[6].isSelected())
                    {
                        prop.setProperty("Recapanzeige","1");
                    }
                    else if (bmeincbr[7].isSelected())
                    {
                        prop.setProperty("Recapanzeige","2");
                    }
                    prop.setProperty("Reset",bmein2cb[9].isSelected()+"");
                    prop.setProperty("Reizung",bmein2cb[10].isSelected()+"");
                    prop.setProperty("Abspiel",bmein2cb[11].isSelected()+"");
                    prop.setProperty("Abspieltesten",bmein2cb[13].isSelected()+"");
                    prop.setProperty("Verteilungen",bmein2cb[12].isSelected()+"");
                    prop.setProperty("Namenanzeige",bmein2combo[0].getSelectedIndex()+"");
                    prop.setProperty("Ergebnisanzeige",bmein2combo[1].getSelectedIndex()+"");
                    if (bmeincbr[2].isSelected())
                    {
                        prop.setProperty("Ranganzeige","1");
                    }
                    else if (bmeincbr[5].isSelected())
                    {
                        prop.setProperty("Ranganzeige","2");
                    }
                    if (bmeincbr[10].isSelected())
                    {
                        prop.setProperty("BDnamenvor","1");
                    }
                    else if (bmeincbr[12].isSelected())
                    {
                        prop.setProperty("BDnamenvor","2");
                    }
                    else
                    {
                        prop.setProperty("BDnamenvor","0");
                    }
                    if (bmeincbr[13].isSelected())
                    {
                        prop.setProperty("BDnamenvormod","0");
                    }
                    else if (bmeincbr[14].isSelected())
                    {
                        prop.setProperty("BDnamenvormod","1");
                    }
                    else if (bmeincbr[15].isSelected())
                    {
                        prop.setProperty("BDnamenvormod","2");
                    }
                    prop.setProperty("HandRecordEin",bmein2cb[14].isSelected()+"");
                    prop.setProperty("HandRecordAus",bmein2cb[15].isSelected()+"");
                    if (bmeincbr[18].isSelected())
                    {
                    	prop.setProperty("HandRecordEinWann", "1");
                    }
                    else
                    {
                    	prop.setProperty("HandRecordEinWann", "0");
                    }
                    try (FileOutputStream out = new FileOutputStream(direct + "/bridgemate/data/" + database + ".ein"))
                    {
                    	prop.store(out, "BM-Einstellungen");
                    }
                }
                catch (Exception econ)
                {
                	econ.printStackTrace();
                }
                // The frame closes whether or not saving succeeded; errors are only printed.
                ifr3.setVisible(false);
                ifr3.dispose();
                if (restart)
            	{
            		restartbcs();
            	}
            }
        } );

        c.gridx = 1;
        c.gridy = 1;
        gb.setConstraints(pbut, c);
        p.add(pbut);


        scp = new JScrollPane();
        scp.setViewportView(p);
        ifr3.setContentPane(scp);
        // If the content is taller than the desktop, the scroll pane shows a vertical bar, so 20
        // pixels are added to the width. Both sides are then capped at the desktop size.
        Dimension dimdesk = turnierfenster.desk.getSize();
        Dimension dimifr = ifr3.getPreferredSize();
        if (dimdesk.height < dimifr.height) {
            dimifr.width = dimifr.width+20;
        }
        ifr3.setPreferredSize(new Dimension(Math.min(dimdesk.width, dimifr.width),Math.min(dimdesk.height, dimifr.height)));
        ifr3.pack();
        turnierfenster.desk.add(ifr3);
        ifr3.setVisible(true);

    }

    /**
     * Replaces HandRecord rows for every active table row of turnierfenster.aktKlasse in round
     * durch. Table rows map to section numbers through zumatrix, and only rows flagged in
     * zumatrixb are written. Existing records are deleted first, either for the whole section or
     * board by board.
     */
    public void changeverteilungen() {
        Vector<Integer> handzu = new Vector<>();
        int trreihe = 0;
        // By default table row i maps to section i+1 (row 0 to section 1, row 25 to section 26)
        // and no row is active. Without a .bm file, zulesendeklassen is also empty and no records
        // are written.
        zumatrix = new int[26];
        zumatrixb = new boolean[26];
        for (int i = 0; i < 26; i++) {
            zumatrix[i] = i + 1;
            zumatrixb[i] = false;
        }
        zulesendeklassen = new Vector();
        int[] zumatrixhelp;
        boolean[] zumatrixbhelp;
        // The .bm file supplies the class list, the section map, the start rows and the active
        // flags.
        File inf2 = new File(mer.home + "/bridgemate/data/" + database + ".bm");  // bridgemate  files
        if (inf2.exists()) {
            try {
                FileInputStream filein2 = new FileInputStream(inf2);
                // The objects are read strictly by position, so this sequence must match the order
                // in which the .bm file was written. The reads with no assignment only skip
                // entries. The class list is the first object, the section map the sixth, the
                // start rows the seventh and the active flags the fourteenth.
                try (ObjectInputStream in2 = new ObjectInputStream(filein2)) {
                    zulesendeklassen = (Vector) in2.readObject();
                    in2.readObject();
                    in2.readObject();
                    in2.readObject();
                    in2.readObject();
                    zumatrixhelp = (int[]) in2.readObject();
                    startreiheklasse = (int[]) in2.readObject();
                    int[] zusegalth = (int[]) in2.readObject();
                    in2.readObject();
                    in2.readObject();
                    in2.readObject();
                    in2.readObject();
                    in2.readObject();
                    zumatrixbhelp = (boolean[]) in2.readObject();
                }
                // This overwrites the defaults only after every read succeeded. The stored map
                // must hold at most 26 entries, and the flag array at least as many as the map. A
                // failed read is swallowed and the defaults stay, though zulesendeklassen may
                // already have been replaced by then.
                for (int i = 0; i < zumatrixhelp.length; i++) {
                    zumatrixb[i] = zumatrixbhelp[i];
                    zumatrix[i] = zumatrixhelp[i];
                }
            } catch (IOException | ClassNotFoundException ex) {
            }
        }
        String dbdat = mer.home + "/bridgemate/database/" + database;
        // With scoring system 2 and bsactiv, the database lives in the event folder. Class 0 takes
        // its system from scoresystemq and other classes from scoresystem, both indexed by the
        // round durch.
        if (turnierfenster.aktKlasse > 0 && turnierfenster.scoresystem[durch] == 2 && turnierfenster.bsactiv) {
            dbdat = mer.eventordner + "/DATA/" + database; // event dir
        }
        if (turnierfenster.aktKlasse == 0 && turnierfenster.scoresystemq[durch] == 2 && turnierfenster.bsactiv) {
            dbdat = mer.eventordner + "/DATA/" + database; // event dir
        }
        // A .ldb lock file beside the database means it is held open. In that case the process in
        // mer.bmProcess is stopped so this connection can open the file, and it is restarted at
        // the end.
        boolean bcsaktiv = new File(dbdat + ".ldb").exists();
        dbdat = dbdat + ".bws";
        boolean restart = false;
        if (mer.bmProcess != null && bcsaktiv) {
            mer.bmProcess.destroy();
            restart = true;
        }
        // JDBC connections auto-commit by default, so each delete and insert takes effect at once
        // and stays even if a later statement fails.
        try (Connection con2 = DriverManager.getConnection("jdbc:ucanaccess://" + dbdat + ";singleconnection=true");) {
            // Tracks the sections already written in this call. A later table row mapped to the
            // same section number is skipped, so the first row's hands are the ones kept.
            Vector<Integer> savedsec = new Vector();
            for (int l = 0; l < zulesendeklassen.size(); l++) {
                Vector hv = (Vector) zulesendeklassen.elementAt(l);
                int klnr = (int) hv.elementAt(0);
                if (klnr == turnierfenster.aktKlasse) {
                    // Table rows of this class start at its entry in startreiheklasse and advance
                    // one per table. Every row index reached must stay below 26, the size of
                    // zumatrix.
                    trreihe = startreiheklasse[klnr];
                    KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
                    PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
                    if (team) {
                        TeamDurchgangNeu3 td = (TeamDurchgangNeu3) klasseh.teamdurchgang.elementAt(durch);
                        try (Statement stmth = con2.createStatement()) {
                            for (int i = 0; i < td.tische.size(); i++) {
                                TeamMovegrunddatenNeu md;
                                // When the counts match there is one movement per table. Otherwise
                                // two consecutive tables share a movement, for example tables 4
                                // and 5 both use movement 2.
                                if (td.tische.size() == td.movements.size()) {
                                    md = (TeamMovegrunddatenNeu) td.movements.elementAt(i);
                                } else {
                                    md = (TeamMovegrunddatenNeu) td.movements.elementAt(i / 2);
                                }
                                Vector helpvector = (Vector) td.tische.elementAt(i);
                                // Movements of this kind take two table rows. The first row is
                                // handled here, trreihe is then advanced and the second row
                                // handled below. The loop's own increment then moves past both
                                // rows.
                                if (md.variante == 0 && md.art % 10 == 2) {
                                    if (zumatrixb[trreihe] && savedsec.indexOf(new Integer(zumatrix[trreihe])) < 0) {
                                        // With more than one segment, the hand number of the
                                        // second segment decides. A value of 0 means no hands are
                                        // assigned, and the delete prompt is shown instead of a
                                        // transfer.
                                        int helpnr = td.boardnr;
                                        if (td.anzsegmente > 1) {
                                            Object[] ob = (Object[]) td.handnr.elementAt(1);
                                            helpnr = (int) ob[0];
                                        }
                                        if (helpnr != 0) {
                                            boolean boardsok = true;
                                            int anzbdok = 0;
                                            boolean deleinzel = true;
                                            for (int j = 0; j < pd.boards.size(); j++) {
                                                Vector bd = (Vector) pd.boards.elementAt(j);
                                                Vector bda = (Vector) bd.elementAt(0);  // boardzettel nord
                                                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0); // boardzettel nord
                                                int bdnr = an0.nord; // nord
                                                if (pd.haende.size() >= bdnr) {
                                                    int[] kn = (int[]) pd.haende.elementAt(bdnr - 1);
                                                    int[] anzkarten = new int[4];
                                                    for (int k = 0; k < 52; k++) {
                                                        anzkarten[kn[k]]++;
                                                    }
                                                    for (int k = 0; k < 4; k++) {
                                                        if (anzkarten[k] != 13) {
                                                            boardsok = false;
                                                        }
                                                    }
                                                    if (anzkarten[0] == 13 && anzkarten[1] == 13 && anzkarten[2] == 13 && anzkarten[3] == 13) {
                                                        anzbdok++;
                                                    }
                                                }
                                            }
                                            // Only when every board passed the 13-cards-per-hand
                                            // check is the whole section cleared in one statement.
                                            // Otherwise deleinzel stays true and records are
                                            // replaced board by board.
                                            if (boardsok && anzbdok == pd.boards.size()) {
                                                String updateString = "DELETE FROM HandRecord WHERE Section=" + zumatrix[trreihe];
                                                stmth.executeUpdate(updateString);
                                                deleinzel = false;
                                            }
                                            int lastbdnr = 0;
                                            for (int j = 0; j < pd.boards.size(); j++) {
                                                Vector bd = (Vector) pd.boards.elementAt(j);
                                                Vector bda = (Vector) bd.elementAt(0);  // boardzettel nord
                                                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0); // boardzettel nord
                                                int bdnr = an0.nord; // nord
                                                lastbdnr = bdnr;
                                                int bdpos = bdnr - 1;
                                                if (td.haende.size() > bdpos) {
                                                    int[] kn = (int[]) td.haende.elementAt(bdpos);
                                                    String handstr = gethand(kn);
                                                    // An empty hand string skips the board. Nothing is
                                                    // deleted or inserted for it, so any existing record
                                                    // stays.
                                                    if (!handstr.isEmpty()) {
                                                        if (deleinzel) {
                                                            String updateString = "DELETE FROM HandRecord WHERE (Section=" + zumatrix[trreihe] + " AND Board=" + bdnr + ")";
                                                            stmth.executeUpdate(updateString);
                                                        }
                                                        handstr += ",true";
                                                        if (handzu.indexOf(zumatrix[trreihe]) < 0) {
                                                            handzu.add(new Integer(zumatrix[trreihe]));
                                                        }
                                                        // Row values in column order are the section (cast
                                                        // to short), the board number, the fields from
                                                        // gethand and the trailing true flag.
                                                        setData("HandRecord", "" + (short) zumatrix[trreihe] + "," + bdnr + handstr, con2);
                                                    }
                                                }
                                            }
                                            if (deleinzel) {
                                                // Removes records numbered above the last listed
                                                // board. This relies on the last entry in pd.boards
                                                // carrying the highest board number, or records just
                                                // written above it would be removed as well.
                                                String updateString = "DELETE FROM HandRecord WHERE (Section=" + zumatrix[trreihe] + " AND Board>" + lastbdnr + ")";
                                                stmth.executeUpdate(updateString);
                                            }
                                            savedsec.add(new Integer(zumatrix[trreihe]));
                                        } else if (JOptionPane.showConfirmDialog(null, "Für Klasse " + klasseh.bezeichnung + " sind keine Verteilungen zugeordnet\n Die in der Database vorhandenen Verteilungen für Tischreihe " + zumatrix[trreihe] + " löschen?", "Merlin - Aicherheitsabfrage", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                                            String updateString = "DELETE FROM HandRecord WHERE Section=" + zumatrix[trreihe];
                                            stmth.executeUpdate(updateString);
                                        }
                                    }
                                    trreihe++;
                                    // This is the same transfer for the second table row of the
                                    // two-row movement.
                                    if (zumatrixb[trreihe] && savedsec.indexOf(new Integer(zumatrix[trreihe])) < 0) {
                                        int helpnr = td.boardnr;
                                        if (td.anzsegmente > 1) {
                                            Object[] ob = (Object[]) td.handnr.elementAt(1);
                                            helpnr = (int) ob[0];
                                        }
                                        if (helpnr != 0) {
                                            boolean boardsok = true;
                                            int anzbdok = 0;
                                            boolean deleinzel = true;
                                            for (int j = 0; j < pd.boards.size(); j++) {
                                                Vector bd = (Vector) pd.boards.elementAt(j);
                                                Vector bda = (Vector) bd.elementAt(0);  // boardzettel nord
                                                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0); // boardzettel nord
                                                int bdnr = an0.nord; // nord
                                                if (pd.haende.size() >= bdnr) {
                                                    int[] kn = (int[]) pd.haende.elementAt(bdnr - 1);
                                                    int[] anzkarten = new int[4];
                                                    for (int k = 0; k < 52; k++) {
                                                        anzkarten[kn[k]]++;
                                                    }
                                                    for (int k = 0; k < 4; k++) {
                                                        if (anzkarten[k] != 13) {
                                                            boardsok = false;
                                                        }
                                                    }
                                                    if (anzkarten[0] == 13 && anzkarten[1] == 13 && anzkarten[2] == 13 && anzkarten[3] == 13) {
                                                        anzbdok++;
                                                    }
                                                }
                                            }
                                            if (boardsok && anzbdok == pd.boards.size()) {
                                                String updateString = "DELETE FROM HandRecord WHERE Section=" + zumatrix[trreihe];
                                                stmth.executeUpdate(updateString);
                                                deleinzel = false;
                                            }
                                            int lastbdnr = 0;
                                            for (int j = 0; j < pd.boards.size(); j++) {
                                                Vector bd = (Vector) pd.boards.elementAt(j);
                                                Vector bda = (Vector) bd.elementAt(0);  // boardzettel nord
                                                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0); // boardzettel nord
                                                int bdnr = an0.nord; // nord
                                                lastbdnr = bdnr;
                                                int bdpos = bdnr - 1;
                                                if (td.haende.size() > bdpos) {
                                                    int[] kn = (int[]) td.haende.elementAt(bdpos);
                                                    String handstr = gethand(kn);
                                                    if (!handstr.isEmpty()) {
                                                        if (deleinzel) {
                                                            String updateString = "DELETE FROM HandRecord WHERE (Section=" + zumatrix[trreihe] + " AND Board=" + bdnr + ")";
                                                            stmth.executeUpdate(updateString);
                                                        }
                                                        handstr += ",true";
                                                        if (handzu.indexOf(zumatrix[trreihe]) < 0) {
                                                            handzu.add(new Integer(zumatrix[trreihe]));
                                                        }
                                                        setData("HandRecord", "" + (short) zumatrix[trreihe] + "," + bdnr + handstr, con2);
                                                    }
                                                }
                                            }
                                            if (deleinzel) {
                                                String updateString = "DELETE FROM HandRecord WHERE (Section=" + zumatrix[trreihe] + " AND Board>" + lastbdnr + ")";
                                                stmth.executeUpdate(updateString);
                                            }
                                            savedsec.add(new Integer(zumatrix[trreihe]));
                                        } else if (JOptionPane.showConfirmDialog(null, "Für Klasse " + klasseh.bezeichnung + " sind keine Verteilungen zugeordnet\n Die in der Database vorhandenen Verteilungen für Tischreihe " + zumatrix[trreihe] + " löschen?", "Merlin - Aicherheitsabfrage", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                                            String updateString = "DELETE FROM HandRecord WHERE Section=" + zumatrix[trreihe];
                                            stmth.executeUpdate(updateString);
                                        }
                                    }
                                } else {
                                    if (zumatrixb[trreihe] && savedsec.indexOf(new Integer(zumatrix[trreihe])) < 0) {
                                        int helpnr = td.boardnr;
                                        if (td.anzsegmente > 1) {
                                            Object[] ob = (Object[]) td.handnr.elementAt(1);
                                            helpnr = (int) ob[0];
                                        }
                                        if (helpnr != 0) {
                                            boolean boardsok = true;
                                            int anzbdok = 0;
                                            boolean deleinzel = true;
                                            for (int j = 0; j < pd.boards.size(); j++) {
                                                Vector bd = (Vector) pd.boards.elementAt(j);
                                                Vector bda = (Vector) bd.elementAt(0);  // boardzettel nord
                                                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0); // boardzettel nord
                                                int bdnr = an0.nord; // nord
                                                int bdpos = bdnr - 1;
                                                if (pd.haende.size() > bdpos) {
                                                    int[] kn = (int[]) pd.haende.elementAt(bdpos);
                                                    int[] anzkarten = new int[4];
                                                    for (int k = 0; k < 52; k++) {
                                                        anzkarten[kn[k]]++;
                                                    }
                                                    for (int k = 0; k < 4; k++) {
                                                        if (anzkarten[k] != 13) {
                                                            boardsok = false;
                                                        }
                                                    }
                                                    if (anzkarten[0] == 13 && anzkarten[1] == 13 && anzkarten[2] == 13 && anzkarten[3] == 13) {
                                                        anzbdok++;
                                                    }
                                                }
                                            }
                                            if (boardsok && anzbdok == pd.boards.size()) {
                                                String updateString = "DELETE FROM HandRecord WHERE Section=" + zumatrix[trreihe];
                                                stmth.executeUpdate(updateString); // löschung
                                                deleinzel = false;
                                            }
                                            int lastbdnr = 0;
                                            for (int j = 0; j < pd.boards.size(); j++) {
                                                Vector bd = (Vector) pd.boards.elementAt(j);
                                                Vector bda = (Vector) bd.elementAt(0);  // boardzettel nord
                                                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0); // boardzettel nord
                                                int bdnr = an0.nord; // nord
                                                lastbdnr = bdnr;
                                                int bdpos = bdnr - 1;
                                                if (td.haende.size() > bdpos) {
                                                    int[] kn = (int[]) td.haende.elementAt(bdpos);
                                                    String handstr = gethand(kn);
                                                    if (!handstr.isEmpty()) {
                                                        if (deleinzel) {
                                                            String updateString = "DELETE FROM HandRecord WHERE (Section=" + zumatrix[trreihe] + " AND Board=" + bdnr + ")";
                                                            stmth.executeUpdate(updateString);
                                                        }
                                                        handstr += ",true";
                                                        if (handzu.indexOf(zumatrix[trreihe]) < 0) {
                                                            handzu.add(new Integer(zumatrix[trreihe]));
                                                        }
                                                        setData("HandRecord", "" + (short) zumatrix[trreihe] + "," + bdnr + handstr, con2);
                                                    }
                                                }
                                            }
                                            if (deleinzel) {
                                                String updateString = "DELETE FROM HandRecord WHERE (Section=" + zumatrix[trreihe] + " AND Board>" + lastbdnr + ")";
                                                stmth.executeUpdate(updateString);
                                            }
                                            savedsec.add(new Integer(zumatrix[trreihe]));
                                        } else if (JOptionPane.showConfirmDialog(null, "Für Klasse " + klasseh.bezeichnung + " sind keine Verteilungen zugeordnet\n Die in der Database vorhandenen Verteilungen für Tischreihe " + zumatrix[trreihe] + " löschen?", "Merlin - Sicherheitsabfrage", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                                            String updateString = "DELETE FROM HandRecord WHERE Section=" + zumatrix[trreihe];
                                            stmth.executeUpdate(updateString);
                                        }
                                    }
                                }
                                // Advances one row per table. For two-row movements this comes
                                // after the extra step above.
                                trreihe++;
                            }
                        }
// echte pärchen turniere
                    } else {
                        for (int i = 0; i < pd.tische.size(); i++) {
                            // Rows that are inactive or whose section was already written are
                            // skipped, but the increment below still counts them.
                            if (zumatrixb[trreihe] && savedsec.indexOf(new Integer(zumatrix[trreihe])) < 0) {
                                try (Statement stmth = con2.createStatement()) {
                                    if (pd.boardnr != 0) {
                                        boolean boardsok = true;
                                        int anzbdok = 0;
                                        boolean deleinzel = true;
                                        int firstbd = 0;
                                        int lastbd = pd.boards.size();
                                        // In session mode only five boards are sent per session.
                                        // Session 1 covers list positions 0 to 4 and session 2
                                        // positions 5 to 9, so pd.boards must hold at least
                                        // sessionnr*5 entries.
                                        if (sessions) {
                                            firstbd = (sessionnr - 1) * 5;
                                            lastbd = sessionnr * 5;
                                        }
                                        for (int j = firstbd; j < lastbd; j++) {
                                            Vector bd = (Vector) pd.boards.elementAt(j);
                                            Vector bda = (Vector) bd.elementAt(0);  // boardzettel nord
                                            Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0); // boardzettel nord
                                            int bdnr = an0.nord; // nord
                                            if (pd.haende.size() >= bdnr) {
                                                int[] kn = (int[]) pd.haende.elementAt(bdnr - 1);
                                                int[] anzkarten = new int[4];
                                                for (int k = 0; k < 52; k++) {
                                                    anzkarten[kn[k]]++;
                                                }
                                                for (int k = 0; k < 4; k++) {
                                                    if (anzkarten[k] != 13) {
                                                        boardsok = false;
                                                    }
                                                }
                                                if (anzkarten[0] == 13 && anzkarten[1] == 13 && anzkarten[2] == 13 && anzkarten[3] == 13) {
                                                    anzbdok++;
                                                }
                                            }
                                        }
                                        if (boardsok && anzbdok == pd.boards.size()) {
                                            String updateString = "DELETE FROM HandRecord WHERE Section=" + zumatrix[trreihe];
                                            stmth.executeUpdate(updateString);
                                            deleinzel = false;
                                        }
                                        int lastbdnr = 0;
                                        for (int j = firstbd; j < lastbd; j++) {
                                            Vector bd = (Vector) pd.boards.elementAt(j);
                                            Vector bda = (Vector) bd.elementAt(0);  // boardzettel nord
                                            Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0); // boardzettel nord
                                            int bdnr = an0.nord; // nord
                                            lastbdnr = bdnr;
                                            if (pd.haende.size() >= bdnr) {
                                                int[] kn = (int[]) pd.haende.elementAt(bdnr - 1);
                                                String handstr = gethand(kn);
                                                if (!handstr.isEmpty()) {
                                                    if (deleinzel) {
                                                        String updateString = "DELETE FROM HandRecord WHERE (Section=" + zumatrix[trreihe] + " AND Board=" + bdnr + ")";
                                                        stmth.executeUpdate(updateString);
                                                    }
                                                    handstr += ",true";
                                                    if (handzu.indexOf(zumatrix[trreihe]) < 0) {
                                                        handzu.add(zumatrix[trreihe]);
                                                    }
                                                    setData("HandRecord", "" + (short) zumatrix[trreihe] + "," + bdnr + handstr, con2);
                                                }
                                            }
                                        }
                                        if (deleinzel) {
                                            String updateString = "DELETE FROM HandRecord WHERE (Section=" + zumatrix[trreihe] + " AND Board>" + lastbdnr + ")";
                                            stmth.executeUpdate(updateString);
                                        }
                                        savedsec.add(new Integer(zumatrix[trreihe]));
                                    } else if (JOptionPane.showConfirmDialog(null, "Für Klasse " + klasseh.bezeichnung + " sind keine Verteilungen zugeordnet\n Die in der Database vorhandenen Verteilungen für Tischreihe " + zumatrix[trreihe] + " löschen?", "Merlin - Aicherheitsabfrage", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                                        String updateString = "DELETE FROM HandRecord WHERE Section=" + zumatrix[trreihe];
                                        stmth.executeUpdate(updateString);
                                    }
                                }
                            }
                            trreihe++;
                        }
                    }
                }
            }
        } catch (SQLException | HeadlessException ee) {
            ee.printStackTrace();
        }
        // This runs after try-with-resources has closed the connection, and also after an SQL or
        // headless error, so a stopped process is always started again.
        if (restart) {
            restartbcs();
        }
    }

    /**
     * Collects the board numbers that already have a hand record in any of the given sections and
     * appends them to haendev, which is not cleared first. For teams, each board number is shifted
     * by bdshifttisch[section][klnr][1][0], so that table must cover every section number
     * returned.
     */
    public void getstatusverteilungen(Connection con2, int klnr, Vector haendev, Vector sesctionsv) {
        ResultSet rs2a;
        Statement stat2a = null;
        try {
            stat2a = con2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            String hstr = " Where ";
            // Builds a filter of the form Where `Section`=a OR `Section`=b. An empty sesctionsv
            // leaves a bare Where, so the query throws and haendev gets nothing.
            for (int index = 0; index < sesctionsv.size(); index++) {
                if (index > 0) {
                    hstr += " OR ";
                }
                hstr += "`Section`=" + sesctionsv.elementAt(index);
            }
            String sql = "SELECT * FROM HandRecord" + hstr;
            rs2a = stat2a.executeQuery(sql);
            while (rs2a.next()) {
                int hi = rs2a.getInt("Board");
                int hi2 = rs2a.getInt("Section");
                if (team) {
                    haendev.add(Integer.valueOf(hi + bdshifttisch[hi2][klnr][1][0]));
                } else {
                    haendev.add(Integer.valueOf(hi));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

     /**
      * Table model over the KontraktCheck entries of the selected list. The headers come from
      * either an array or a Vector. Whichever constructor is used, the other source stays null.
      */
     class WarnTab extends AbstractTableModel
        {
            String[] columnNames;
            Vector columnNamesv;
            WarnTab(String[] kopf)
            {columnNames=kopf;columnNamesv=null;}
            WarnTab(Vector kopf)
            {columnNames=null;columnNamesv=kopf;}

            public int getColumnCount()
            {
                int i=0;
                if (columnNames!=null) i=columnNames.length;
                if (columnNamesv!=null) i=columnNamesv.size();
                return i;
            }

            public int getRowCount()
            {
                // A null list entry gives an empty table rather than an exception.
                if (klassenr>0)
                {
                    if (turnierfenster.kcklist.elementAt(durch)!=null)
                        return turnierfenster.kcklist.elementAt(durch).size();
                    return 0;
                }
                else
                {
                    if (turnierfenster.kcqlist.elementAt(durch)!=null)
                    return turnierfenster.kcqlist.elementAt(durch).size();
                return 0;
                }
            }

            public String getColumnName(int col)
            {
                if (columnNames!=null) return (columnNames[col]);
                else return ((String)columnNamesv.elementAt(col));
            }

            public Object getValueAt(int row, int col)
            {
                KontraktCheck kc=null;
                // A row past the end of the list, or a column outside 0 to 10, returns null.
                if  (klassenr==0)
                {
                    if (row<turnierfenster.kcqlist.elementAt(durch).size())
                    kc=turnierfenster.kcqlist.elementAt(durch).elementAt(row);
                }
                else
                {
                    if (row<turnierfenster.kcklist.elementAt(durch).size())
                    kc=turnierfenster.kcklist.elementAt(durch).elementAt(row);
                }
                if (kc!=null)
                {
                    switch(col)
                    {
                        case 0: return kc.klassename;
                        case 1: return kc.tischreihe;
                        case 2: return kc.tischnummer;
                        case 3: return kc.runde;
                        case 4: return new Integer(kc.boardnummer);
                        case 5: return kc.nord;
                        case 6: return kc.ost;
                        case 7: return kc.kontrakt;

                        case 8: return kc.ausspiel;
                        case 9: return kc.warnfarbe;
                        case 10: return kc.scoreok;
                    }
                }
                return null;
            }
            public boolean isCellEditable(int row, int col)
            {
                if (col==10) return true;
                return false;
            }
            /**
             * JTable uses this class to choose its default renderer and editor. When rows exist,
             * row 0 decides the class for the whole column.
             */
            public Class getColumnClass(int col)
            {
                if (getRowCount()>0)
                    {Object ob = getValueAt(0,col);return ob.getClass();}
                else
                {
                    // These fallbacks are used only while the table is empty. Boolean keeps column
                    // 10 shown as a check box even with no rows.
                    if (col==9) return Color.white.getClass();
                    if (col==10) return (new Boolean(true)).getClass();
                    if (col>0 && col <7)return (new Integer(0)).getClass();
                    return ("").getClass();
                }
            }
            /**
             * Only column 10 is written back. Any other column is ignored, although its
             * KontraktCheck is still looked up.
             */
            public void setValueAt(Object value, int row, int col)
            {
                KontraktCheck kc;
                if  (klassenr==0)
                kc=turnierfenster.kcqlist.elementAt(durch).elementAt(row);
                else
                kc=turnierfenster.kcklist.elementAt(durch).elementAt(row);
                if (col==10)
                {
                    boolean isok = ((Boolean)value).booleanValue();
                    boolean stalt = kc.scoreok;
                    kc.scoreok=isok;
                    // The tournament is marked dirty and ca is repainted only when the flag
                    // actually changes. Setting the same value again has no effect.
                    if (isok!=stalt) {turnierfenster.dirtyturnier=true;ca.repaint();}
                }
            }
        }

        /**
         * Renders a number cell for a pair or team. When showtool is set, the tooltip holds the
         * two player names.
         */
        class PaarRenderer extends JLabel implements TableCellRenderer
        {
            Border unselectedBorder = null;
            Border selectedBorder = null;
            boolean isBordered = true;
            boolean iscol=false;
            boolean showtool=true;
	    public PaarRenderer(boolean isBordered)
	    {
		this.isBordered = isBordered;
		setHorizontalAlignment(RIGHT);
                setFont( f5 );
		setOpaque(true);
	    }
	    /**
	     * With this constructor, iscol takes the cell colour from kc.tischcolor instead of the
	     * selection state.
	     */
	    public PaarRenderer(boolean isBordered, boolean iscol, boolean showtool)
	    {
		this.isBordered = isBordered;
		setHorizontalAlignment(RIGHT);
		setOpaque(true);
                this.iscol=iscol;
                this.showtool=showtool;
                setFont( f5 );
	    }
	    /**
	     * This form centres the text and never builds a tooltip.
	     */
	    public PaarRenderer(boolean isBordered, boolean iscol)
	    {
		this.isBordered = isBordered;
		setHorizontalAlignment(CENTER);
		setOpaque(true);
                this.iscol=iscol;
                showtool = false;
                setFont( f5 );
	    }

	      public Component getTableCellRendererComponent(JTable table,
							      Object startnr, boolean isSelected, boolean hasFocus, int row, int column)
            {
                // A null value returns the renderer without touching it, so text, colours and
                // tooltip stay as they were for the last cell.
                if (startnr==null) return this;
                setText(startnr.toString());
                // row is a view index. It is mapped through adresssorter so that sorting picks the
                // matching KontraktCheck.
                int arow = adresssorter.convertRowIndexToModel(row);
                KontraktCheck kc=null;
                if (klassenr==0) kc=turnierfenster.kcqlist.elementAt(durch).elementAt(arow);
                else kc=turnierfenster.kcklist.elementAt(durch).elementAt(arow);
                if (!iscol)
                {
                    if (isSelected)
                       {
                           setBackground(table.getSelectionBackground());
                       }
                    else setBackground(table.getBackground());
                }
                else setBackground(kc.tischcolor);
                // The cell value must be an Integer, or this cast throws.
                int startnrh = ((Integer)startnr).intValue();
                if (showtool)
                {
                    // Classes are stored from minKlasse onward, so kc.klasse minus minKlasse gives
                    // the index.
                    KlasseNeu3 kln= turnierfenster.klasse.elementAt(kc.klasse - turnierfenster.turnier.minKlasse);
                    if (team)
                    {
                        Vector namen = (Vector)kln.namen.elementAt(0);
                        // Team numbers split as hundreds and the rest. With startnrh 1203 and
                        // block 5, the hundreds give 12, so the vector is 12/5 = 2, the team is
                        // 12%5 = 2, and paarnr index is 3-1 = 2.
                        Vector vh = (Vector)namen.elementAt((Math.abs(startnrh)/100)/kln.block);
                        TeamListeNeu nl=(TeamListeNeu)vh.elementAt((Math.abs(startnrh/100)) % kln.block);

                        // pindex holds two player indices as tens and units. For example, 13 gives
                        // spielername[1] and spielername[3].
                        int pindex = ((Integer)nl.paarnr.elementAt((startnrh%100)-1)).intValue();
                        setToolTipText(nl.spielername[pindex/10]+" - "+nl.spielername[pindex % 10]);
                    }
                    else
                    {
                        Vector namen = kln.namen;
                        // Pair numbers split the same way. 1203 gives vector 12 and element 3,
                        // with no -1 here.
                        Vector vh = (Vector)namen.elementAt(Math.abs(startnrh)/100);
                        NameListeNeu nl=(NameListeNeu)vh.elementAt(startnrh%100);
                        setToolTipText(nl.spielername[0]+" - "+nl.spielername[1]);
                    }
                }
                // Borders are built once per renderer from the table colours at first use and then
                // reused.
                if (isBordered)
                {
                    if (isSelected)
                        {
                            if (selectedBorder == null)
                                {
				      selectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
				      table.getSelectionBackground());
                                }
                                setBorder(selectedBorder);
                            }
                    else
                    {
                        if (unselectedBorder == null)
                        {
				      unselectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
				      table.getBackground());
                        }
                            setBorder(unselectedBorder);
		      }
                }

                return this;
            }

        }

                /**
                 * Renders the board number cell. Its tooltip shows the four hands of that board.
                 */
                class BoardnrRenderer extends JLabel implements TableCellRenderer
        {
            Border unselectedBorder = null;
            Border selectedBorder = null;
            boolean isBordered = true;
            boolean iscol=false;
            boolean showtool=true;
	    public BoardnrRenderer(boolean isBordered)
	    {
		this.isBordered = isBordered;
		setHorizontalAlignment(RIGHT);
                setFont( f5 );
		setOpaque(true);
	    }
	    public BoardnrRenderer(boolean isBordered, boolean iscol, boolean showtool)
	    {
		this.isBordered = isBordered;
		setHorizontalAlignment(RIGHT);
		setOpaque(true);
                this.iscol=iscol;
                this.showtool=showtool;
                setFont( f5 );
	    }
	    public BoardnrRenderer(boolean isBordered, boolean iscol)
	    {
		this.isBordered = isBordered;
		setHorizontalAlignment(RIGHT);
		setOpaque(true);
                this.iscol=iscol;
                showtool = false;
                setFont( f5 );
	    }

	      public Component getTableCellRendererComponent(JTable table,
							      Object boardnr, boolean isSelected, boolean hasFocus, int row, int column)
            {
                if (boardnr==null) return this;
                setText(boardnr.toString());
                int arow = adresssorter.convertRowIndexToModel(row);
                KontraktCheck kc=null;
                if (klassenr==0) kc=turnierfenster.kcqlist.elementAt(durch).elementAt(arow);
                else kc=turnierfenster.kcklist.elementAt(durch).elementAt(arow);
                KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(kc.klasse - turnier.minKlasse);
                PaarDurchgangNeu6 pd = (PaarDurchgangNeu6)klasseh.paardurchgang.elementAt(durch);
                TeamDurchgangNeu6 td=(TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(durch);
                if (!iscol)
                {
                    if (isSelected)
                       {
                           setBackground(table.getSelectionBackground());
                       }
                    else setBackground(table.getBackground());
                }
                else setBackground(kc.tischcolor);
                // Board numbers start at 1 and the hands vectors start at 0, so board 1 reads
                // index 0.
                int boardnrh = ((Integer)boardnr).intValue()-1;
                if (showtool)
                {
                    if (team)
                    {
                        // When this setting is 1 and the match has more than one segment, the
                        // board index is moved by the first board of this session. The session is
                        // runde - 1. The shift is the difference between the board index stored in
                        // handnr and the number printed on that board's slip, minus one.
                        if (((Integer)td.dummy.elementAt(2)).intValue()==1)
                        {
                            int session = kc.runde - 1;
                            if (td.anzsegmente>1 && td.handnr.size()>session)
                            {
                                Object obh[] = (Object[])td.handnr.elementAt(session);
                                int boardnrh2=((Integer)obh[2]).intValue();
                                Vector bd=(Vector)pd.boards.elementAt(boardnrh2);
                                Vector bda=(Vector)bd.elementAt(0);
                                int bnh = ((Boardzettelanschrift)bda.elementAt(0)).nord-1;
                                boardnrh+=(boardnrh2-bnh);
                            }
                        }
                        // Each hand array holds 52 entries, 13 per suit. kn[suit*13 + rank] gives
                        // the seat, 0 to 3, that holds the card. For example, kn[13] = 2 puts the
                        // ace of suit 1 with seat 2.
                        int[] kn = (int[])td.haende.elementAt(boardnrh);
                        if (kn!=null)
                        {
                            Vector b[][]= new Vector[4][4];
                            String lang[] = new String[4];
                            for(int j=0;j<4;j++)for(int k=0;k<4;k++)
                                b[j][k]=new Vector();
                            for (int k=0;k<4;k++)
                                for(int j=0;j<13;j++)
                                    b[kn[k*13+j]][k].add(kartensymbol[j]);
                            String nord[]= new String[4];
                            nord[0]="";nord[1]="";nord[2]="";nord[3]="";
                            for (int k=0;k<4;k++)
                                for(int j=0;j<b[0][k].size();j++)
                                    nord[0]+=b[0][k].elementAt(j);
                            // h[seat][suit] is the card string of one seat in one suit, in
                            // kartensymbol order. An empty suit stays "".
                            String h[][]= new String[4][4];
                            for (int l=0;l<4;l++)
                            {
                                h[l][0]="";h[l][1]="";h[l][2]="";h[l][3]="";
                                for (int k=0;k<4;k++)
                                    for(int j=0;j<b[l][k].size();j++)
                                        h[l][k]+=b[l][k].elementAt(j);
                            }
                            // Compass layout: seat 0 on top, seat 3 on the left, seat 1 on the
                            // right and seat 2 at the bottom. Each seat takes one row per suit.
                            String handtool = "<html><table><tr><td>&nbsp;</td><td>"+h[0][0]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[0][1]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[0][2]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[0][3]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>"+h[3][0]+"</td><td>&nbsp;</td><td>"+h[1][0]+"</td></tr>";
                            handtool+="<tr><td>"+h[3][1]+"</td><td>&nbsp;</td><td>"+h[1][1]+"</td></tr>";
                            handtool+="<tr><td>"+h[3][2]+"</td><td>&nbsp;</td><td>"+h[1][2]+"</td></tr>";
                            handtool+="<tr><td>"+h[3][3]+"</td><td>&nbsp;</td><td>"+h[1][3]+"</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[2][0]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[2][1]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[2][2]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[2][3]+"</td><td>&nbsp;</td></tr>";
                            handtool+="</table></html>";
                            setToolTipText(handtool);

                        }
                    }
                    else
                    {
                        // This is the pair version of the same tooltip, read from pd.haende with
                        // no session shift. It is wrapped in a bordered outer table.
                        int[] kn = (int[])pd.haende.elementAt(boardnrh);
                        if (kn!=null)
                        {
                            Vector b[][]= new Vector[4][4];
                            String lang[] = new String[4];
                            for(int j=0;j<4;j++)for(int k=0;k<4;k++)
                                b[j][k]=new Vector();
                            for (int k=0;k<4;k++)
                                for(int j=0;j<13;j++)
                                    b[kn[k*13+j]][k].add(kartensymbol[j]);
                            String nord[]= new String[4];
                            nord[0]="";nord[1]="";nord[2]="";nord[3]="";
                            for (int k=0;k<4;k++)
                                for(int j=0;j<b[0][k].size();j++)
                                    nord[0]+=b[0][k].elementAt(j);
                            String h[][]= new String[4][4];
                            for (int l=0;l<4;l++)
                            {
                                h[l][0]="";h[l][1]="";h[l][2]="";h[l][3]="";
                                for (int k=0;k<4;k++)
                                    for(int j=0;j<b[l][k].size();j++)
                                        h[l][k]+=b[l][k].elementAt(j);
                            }
                            String handtool = "<html><table border=1><tr><td><table border=0><tr><td>&nbsp;</td><td>"+h[0][0]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[0][1]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[0][2]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[0][3]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>"+h[3][0]+"</td><td>&nbsp;</td><td>"+h[1][0]+"</td></tr>";
                            handtool+="<tr><td>"+h[3][1]+"</td><td>&nbsp;</td><td>"+h[1][1]+"</td></tr>";
                            handtool+="<tr><td>"+h[3][2]+"</td><td>&nbsp;</td><td>"+h[1][2]+"</td></tr>";
                            handtool+="<tr><td>"+h[3][3]+"</td><td>&nbsp;</td><td>"+h[1][3]+"</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[2][0]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[2][1]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[2][2]+"</td><td>&nbsp;</td></tr>";
                            handtool+="<tr><td>&nbsp;</td><td>"+h[2][3]+"</td><td>&nbsp;</td></tr>";
                            handtool+="</table></td></tr></table></html>";
                            setToolTipText(handtool);

                        }
                    }
                }
                if (isBordered)
                {
                    if (isSelected)
                        {
                            if (selectedBorder == null)
                                {
				      selectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
				      table.getSelectionBackground());
                                }
                                setBorder(selectedBorder);
                            }
                    else
                    {
                        if (unselectedBorder == null)
                        {
				      unselectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
				      table.getBackground());
                        }
                            setBorder(unselectedBorder);
		      }
                }

                return this;
            }

        }

        /**
         * Colours the opening lead cell by kc.ausspielisok. -1 means no lead entered, 0 ok
         * (green), 1 wrong defender (yellow), 2 declarer (red), and any other value dummy (red).
         */
        class AusspielRenderer extends JLabel implements TableCellRenderer
        {
            Border unselectedBorder = null;
            Border selectedBorder = null;
            boolean isBordered = true;
            boolean iscol=false;
            boolean showtool=true;
	    public AusspielRenderer(boolean isBordered)
	    {
		this.isBordered = isBordered;
		setHorizontalAlignment(LEFT);
                setFont( f5 );
		setOpaque(true);
	    }

	      public Component getTableCellRendererComponent(JTable table,
							      Object startnr, boolean isSelected, boolean hasFocus, int row, int column)
            {
                if (startnr==null) return this;
                int arow = adresssorter.convertRowIndexToModel(row);
                KontraktCheck kc=null;
                if (klassenr==0) kc=turnierfenster.kcqlist.elementAt(durch).elementAt(arow);
                else kc=turnierfenster.kcklist.elementAt(durch).elementAt(arow);
                if (kc.ausspielisok==-1)
                {
                    setBackground(Color.white);
                    setText(startnr.toString());
                    setToolTipText(" Kein Ausspiel eingegeben ");
                }
                else if (kc.ausspielisok==0)
                {
                    setBackground(Color.green);
                    // Character 8730 is the square root sign, used here as a tick. The ok case
                    // pads with more spaces than the yellow case.
                    setText(startnr.toString()+"   "+(char)8730);
                    setToolTipText(" Ausspiel ist ok ");
                }
                else if (kc.ausspielisok==1)
                {
                    setBackground(Color.yellow);
                    setText(startnr.toString()+" "+(char)8730);
                    setToolTipText(" Ausspiel ist vom falschen Gegenspieler ");
                }
                else
                {
                    setBackground(Color.red);
                    setText(startnr.toString());
                    if (kc.ausspielisok==2) setToolTipText(" Ausspiel ist vom Alleinspieler ");
                    else setToolTipText(" Ausspiel ist vom Dummy ");
                }
                if (isBordered)
                {
                    if (isSelected)
                        {
                            if (selectedBorder == null)
                                {
				      selectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
				      table.getSelectionBackground());
                                }
                                setBorder(selectedBorder);
                            }
                    else
                    {
                        if (unselectedBorder == null)
                        {
				      unselectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
				      table.getBackground());
                        }
                            setBorder(unselectedBorder);
		      }
                }

                return this;
            }

        }

       /**
        * Column numbers match getValueAt: 1 is the table row, 4 the board number, 5 and 6 the pair
        * numbers, and 8 the lead. Columns 4, 5 and 6 must hold Integer values for these renderers.
        */
       private void setUpPaarRenderer(JTable table)
      {
        // Column 1 is coloured by table and centred, and it has no name tooltip.
        table.getColumnModel().getColumn(1).setCellRenderer(new PaarRenderer(true, true));
        table.getColumnModel().getColumn(5).setCellRenderer(new PaarRenderer(true));
        table.getColumnModel().getColumn(6).setCellRenderer(new PaarRenderer(true));
        table.getColumnModel().getColumn(8).setCellRenderer(new AusspielRenderer(true));
        table.getColumnModel().getColumn(4).setCellRenderer(new BoardnrRenderer(true));
      }
	
	class ColorRenderer extends JLabel implements TableCellRenderer {
		 Border unselectedBorder = null;
		    Border selectedBorder = null;
		    boolean isBordered = true;

		    public ColorRenderer(boolean isBordered) 
		    {
		        this.isBordered = isBordered;
		        setHorizontalAlignment(CENTER);
		        setOpaque(true);
		        setFont(f5);
		        
		    }

		    public Component getTableCellRendererComponent(JTable table, 
		                   Object color,
		                   boolean isSelected, 
		                   boolean hasFocus, 
		                   int row, 
		                   int column) 
		    {
		        // A null cell value returns the renderer without updating its text, colour or
		        // tooltip.
		        if (color==null) return this;
		    	setBackground((Color)color);
		        // Converts the view row to the model row, because the warning lists follow model
		        // order after sorting.
		        int arow=adresssorter.convertRowIndexToModel(row);
		        KontraktCheck kc=null;  
		        if (klassenr==0) kc=turnierfenster.kcqlist.elementAt(durch).elementAt(arow);
		        else kc=turnierfenster.kcklist.elementAt(durch).elementAt(arow);
		        setText(""+kc.warnstufe);
		        // These checks are not exclusive, so the last matching one wins. For example,
		        // warnstufe 55 matches both of the last two and ends with "sehr wahrscheinlich
		        // falsch".
		        if (kc.warnstufe<20) setToolTipText("Der Score ist wahrscheinlich richtig");
		        if (kc.warnstufe>19 && kc.warnstufe<25) setToolTipText("Der Score ist vermutlich richtig");
		        if (kc.warnstufe>24 && kc.warnstufe<40) setToolTipText("Der Score ist eventuell falsch");
		        if (kc.warnstufe>39) setToolTipText("Der Score ist wahrscheinlich falsch");
		        if (kc.warnstufe>49) setToolTipText("Der Score ist sehr wahrscheinlich falsch");
		        if (isBordered) 
		        {
		                        if (isSelected) 
		                        {
		                    // The border is created on first use with the table colour at that
		                    // moment and then reused.
		                    if (selectedBorder == null) 
		                    {
		                        selectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
		                                              table.getSelectionBackground());
		                    }
		                    setBorder(selectedBorder);
		                } else 
		                {
		                    if (unselectedBorder == null) 
		                    {
		                        unselectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
		                                              table.getBackground());
		                    }
		                    setBorder(unselectedBorder);
		                }
		        }

		        return this;
		    }
	}
	
	private void setUpColorRenderer(JTable table) 
	{
        // Assumes the table has at least ten columns, and column 9 holds the warning level.
        table.getColumnModel().getColumn(9).setCellRenderer(
                                          new ColorRenderer(true));
	}
	
	class Warnungenframe extends JInternalFrame {
		int anzwarn=0;
		JPanel anzp;
		
		public Warnungenframe() {
			super("Merlin - Warnungen",true,true,true,true);
			JPanel p = new JPanel();
			p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
			anzp = new JPanel();
			anzp.setBorder(BorderFactory.createEmptyBorder(10,00,5,15));
			anzp.setLayout(new BoxLayout(anzp,BoxLayout.Y_AXIS));
			Button b = new Button();
			b.exitbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The pane is hidden around the removal of nbut3 and then shown again, so it
					// redraws without the button.
					turnierfenster.fpane.setVisible(false);
					turnierfenster.fpane.remove(nbut3);
					turnierfenster.fpane.setVisible(true);
					dispose();
				}
			});
			JPanel bp = new JPanel();
			p.add(anzp);
			bp.add(b.exitbutton);
			p.add(bp);
			setContentPane(p);
			addInternalFrameListener(new InternalFrameAdapter(){
				// Closing by the frame's own control also removes nbut3, the same as the exit
				// button.
				public void internalFrameClosing(InternalFrameEvent e) {
					turnierfenster.fpane.setVisible(false);
					turnierfenster.fpane.remove(nbut3);
					turnierfenster.fpane.setVisible(true);
				}
			});
		}
		
		public void addwarnung(Warnmeldungen wm) {
			// Only active warnings are added. Resetting warnaktiv to 0 keeps the same warning from
			// being shown twice.
			if(wm.warnaktiv==1) {
				ImageIcon warnicon = new ImageIcon("images/warn.png");
				int a = wm.tischcolor.getRed();
				String rstr = Integer.toString(a,16);
				// Pads each channel to two hex digits. For example, RGB(255,0,10) becomes
				// "ff000a".
				if(rstr.length()==1) rstr="0"+rstr;
				int b = wm.tischcolor.getGreen();
				String gstr = Integer.toString(b,16);
				if(gstr.length()==1) gstr="0"+gstr;
				int c = wm.tischcolor.getBlue();
				String bstr = Integer.toString(c,16);
				if(bstr.length()==1) bstr="0"+bstr;
				String hgfarbe = rstr+gstr+bstr;
				JLabel wl = new JLabel("<html><span style='white-space:nowrap; font-size:15pt;'>Klasse "+wm.klassename+" <b style='background-color:#"+hgfarbe+"'>"+" Tischreihe "+wm.tischreihe+" ("+wm.tischfarbe+") "+"</b> <br>Runde "+wm.runde+": "+wm.warntext+"</span></html>",warnicon,JLabel.LEFT);
				wl.setBackground(Color.white);
				wl.setOpaque(true);
				wl.setBorder(BorderFactory.createEmptyBorder(5,0,5,10));
				wl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),wl.getBorder()));
				anzp.add(wl);
				anzwarn++;
				wm.warnaktiv=0;
			}
		}
	}
	
	/**
	 * Writes the session state to <home>/bridgemate/data/<database>.bm. Any reader must read the
	 * objects in exactly this order. Any exception is swallowed, so a failed save leaves no trace.
	 */
	private void saveein() {
		File testf2=new File(mer.home+"/bridgemate/data/"+database+".bm");
		try{
				FileOutputStream tfileout2 = new FileOutputStream(testf2);
				try(  ObjectOutputStream tout = new ObjectOutputStream(tfileout2);){
					tout.writeObject(zulesendeklassen);
					tout.writeObject(indexes);
					tout.writeObject(tischfarbe);
					tout.writeObject(bdshifttisch);
					tout.writeObject(tischindex);
					tout.writeObject(zumatrix);
					tout.writeObject(startreiheklasse);
					tout.writeObject(aktsession);
					tout.writeObject(tischneu);
					tout.writeObject(tischzu);
					tout.writeObject(sendbdlive);
					tout.writeObject(tischbm);
					tout.writeObject(tischmerlin);	
					tout.writeObject(zumatrixb);	
					// Requires namod to have at least two elements.
					tout.writeInt(namod[0]);
					tout.writeInt(namod[1]);
					tout.writeBoolean(bridgescorer);

				}
		}
		catch(Exception e3) {}
	}
	
	/**
	 * Rebuilds BMstatvec and anzon from the [Tables] table. Both are cleared first, so a failed
	 * query leaves them empty or only partly filled.
	 */
	private void getbmstatus(Connection contest) {
		String query="SELECT * FROM [Tables]";
		Color[] colst = new Color[3];
        colst[0]=Color.BLACK;
        colst[1]=Color.green.darker();
        colst[2]=Color.red.darker();
		
        this.BMstatvec.clear();
        anzon=0;

		try{
			Statement stmt = contest.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
			try (ResultSet rs = stmt.executeQuery(query))
			{
				while(rs.next())
				{
	        		BMstat stat = new BMstat();
	        		stat.tisch=rs.getInt("Table");
	        		stat.tischreihe=rs.getInt("Section");
	        		int bmst=rs.getInt("LogOnOff");
	        		// LogOnOff indexes colst, so only 0, 1 and 2 are accepted. Any other value
	        		// throws, is swallowed, and ends the loop early.
	        		stat.tischstatus=colst[bmst];
	        		this.BMstatvec.add(stat);
	        		// anzon counts only the rows with LogOnOff 1, which are the ones shown in
	        		// green.
	        		if(bmst==1) anzon++;
				}
			}
		}catch(Exception e){}
		
	}
	
	/**
	 * Both flags start true and are only ever cleared. If the connection fails, they stay true and
	 * the button turns green.
	 */
	public void getnummerneingabestatus() {
		this.spielernamenok=true;
		this.spielernummernok=true;
		try(Connection contest = DriverManager.getConnection("jdbc:ucanaccess://"+this.databasename+";singleconnection=true");
				Statement stat2a = contest.createStatement();)
		{
			String sql ="SELECT * FROM PlayerNumbers where Processed=false";
			Vector<int[]> helv = new Vector<int[]>();
			// The matches are collected first and queried afterwards. stat2a is reused, and
			// running a new query on it closes the ResultSet still being read.
			try(ResultSet rs2a = stat2a.executeQuery(sql))
			{
				while(rs2a.next())
				{
					int tischnr=rs2a.getInt("Table");
					int section=rs2a.getInt("Section");
					System.out.println("Tisch "+section+"."+tischnr);
					String suchi = section+"."+tischnr;
					// tischbm holds "section.table" keys and runs parallel to tischmerlin, so the
					// same index selects the Merlin data. For example, section 2, table 7 gives
					// "2.7".
					int suchindex = this.tischbm.indexOf(suchi);
					if(suchindex>=0)
					{
						int[] findi = this.tischmerlin.elementAt(suchindex);
						int tischnrh = findi[1];
						int trmerlin = findi[0];
						int klnr = findi[2];
						int segment = 1;
						// Team events whose player numbers are entered each round check the
						// current session of the class. Session 0 counts as round 1.
						if(this.team && this.nummerneingabemodus==2 && this.playernumereachround) {
							segment=this.aktsession[klnr];
							if(this.aktsession[klnr]==0) segment=1;
						}
						int[] helpint = new int[3];
						helpint[0]=section;
						helpint[1]=tischnr;
						helpint[2]=segment;
						helv.add(helpint);
					}
				}
			}

			for(int i=0;i<helv.size();i++)
			{
				int[] intdata = helv.elementAt(i);
				String sql2 ="SELECT * FROM RoundData where Section="+intdata[0]+" and [Table]="+intdata[1]+" and Round="+intdata[2];
				try(ResultSet rs2b = stat2a.executeQuery(sql2))
				{
					while(rs2b.next())
					{
						if(rs2b.getInt("NSPair")>0 && rs2b.getInt("EWPair")>0) this.spielernamenok=false;
					}
				}
			}
			
			sql ="SELECT * FROM PlayerNumbers where Number=''";
			helv.clear();
			try(ResultSet rs2a2 = stat2a.executeQuery(sql))
			{
				while(rs2a2.next())
				{
					int tischnr=rs2a2.getInt("Table");
					int section=rs2a2.getInt("Section");
					String suchi = section+"."+tischnr;
					int suchindex = this.tischbm.indexOf(suchi);
					if(suchindex>=0)
					{
						int[] findi = this.tischmerlin.elementAt(suchindex);
						int tischnrh = findi[1];
						int trmerlin = findi[0];
						int klnr = findi[2];
						int segment = 1;
						if(this.team && this.nummerneingabemodus==2 && this.playernumereachround) {
							segment=this.aktsession[klnr];
							if(this.aktsession[klnr]==0) segment=1;
						}
						int[] helpint = new int[3];
						helpint[0]=section;
						helpint[1]=tischnr;
						helpint[2]=segment;
						helv.add(helpint);

					}
				}
			}
			
			for(int i=0;i<helv.size();i++)
			{
				int[] intdata = helv.elementAt(i);
				String sql2 ="SELECT * FROM RoundData where Section="+intdata[0]+" and [Table]="+intdata[1]+" and Round="+intdata[2];
				try(ResultSet rs2b = stat2a.executeQuery(sql2))
				{

					while(rs2b.next())
					{
						if(rs2b.getInt("NSPair")>0 && rs2b.getInt("EWPair")>0)
						{
							this.spielernummernok=false;
						}
					}				
				}
			}

		}catch(Exception e1) {}
		
		// Green means no unprocessed entries have seated pairs. Yellow means only the processed
		// numbers are incomplete, and it can trigger the button automatically. Red starts the
		// re-read timer.
		if(this.spielernamenok) this.nummernbutton.setBackground(Color.green);
		else if(this.spielernummernok) {
			this.nummernbutton.setBackground(Color.yellow);
			if(this.nummernautomatisch.isSelected()) this.nummernbutton.doClick();
		}
		else{
			this.nummernbutton.setBackground(Color.red);
			this.readnummerntimer.start();
		}
	}

}
