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
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JRadioButtonMenuItem;
import java.awt.GridLayout;
import java.awt.Point;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Properties;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import java.awt.HeadlessException;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.DataInputStream;
import javax.swing.JDialog;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.io.FileReader;
import java.util.Arrays;
import javax.swing.JFileChooser;
import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.awt.FlowLayout;
import java.io.DataOutputStream;
import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.Sides;
import javax.swing.RepaintManager;
import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.print.PrinterException;
import java.util.Date;

/**
 * Internal frame that is itself the action listener, property-change listener and Printable for
 * its own controls. Most arrays below are parallel tables: entries with the same index belong
 * together.
 *
 * Internal frame that loads or generates hand distributions for a tournament round or for the main
 * window, and shows them with statistics. The mode is fixed in the constructor by the class of the
 * parent.
 *
 * Internal frame for generating, analysing and printing bridge hands. Menu items without their own
 * listener are routed to actionPerformed by their action command string.
 *
 * Internal frame holding generated or imported hands and their statistics. The per-run counters
 * are reset on each call; the "gesamt" counters keep accumulating across calls.
 *
 * Internal frame that exports dealt hands (Vector haende of int[52]) in several file formats.
 *
 * Internal frame that renders the board diagrams and the statistics sheets through Printable; the
 * fields below hold the counts and layout values that print reads.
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
    public int maxbd=0;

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
	
	/**
	 * pa must be a PaarTurnierFenster, TeamTurnierFenster or Merlin, compared by exact class name,
	 * so a subclass matches none of them. frame is set only in those branches and is dereferenced
	 * from line 360 on. mod1 other than 0 overrides kennung, maxbd and firstbnr (mod2 and mod3).
	 * In team mode mod2 also selects the 1-based session.
	 */
	HandGenerator(Object pa,int mod1,int mod2,int mod3,boolean nmod,int dg,int kl) {
		
		super("Merlin-Handgenerator",true,true,true,true);
		// kennung is still 0 here, so the button first reads "Handgenerator (0)".
		tbut=new JButton("Handgenerator ("+kennung+")");
		bdnrliste=new Vector();
		info="";
		ausgabemodus=false;
		datnamehelp="";
		rechnername="";
		setextern=false;
		paar=false;
		team=false;
		col=new Color[4];
		movestatus=false;
		col[0]=Color.black;
		col[1]=Color.red;
		col[2]=Color.orange;
		col[3]=Color.green;
		aktbd=0;
		turboards=new Vector[1];
		turboards[0]=new Vector<Integer>();
		try {
			// getenv returns null when the variable is unset, and a SecurityException is also
			// possible. Both fall back to "Unbekannt".
			rechnername=System.getenv("COMPUTERNAME");
			if (rechnername==null) {
				rechnername="Unbekannt";
			}
		}
		catch (Exception ee) {
			rechnername="Unbekannt";
		}
		// This fills 0,1,2,3,0,1,… so each value from 0 to 3 occurs 13 times.
		for (int i=0;i<52;i++) {karten[i]=i%4;}
		aktDurchgang=dg;
		neumodus=nmod;
		neumischen=false;
		klnr=kl;
		session=0;
		printseg=0;
		testverteilung=new Vector();
		testverteilung.add(new Vector());
		testverteilung.add(new Vector());
		
		dateinamenneu=new Vector();
		dateinamenneu.add(new Vector());
		dateinamenneu.add(new Vector());
		datautoexport=new int[5];
		dddatei="";
		aktdatei="";
		dirty=false;
		dirty2=false;
		dirty3=false;
		modus2=false;
		modus3=false;
		modus4=false;
		modus5=0;
		modus6=2;
		firstbnr=0;
		liveticker=false;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setFrameIcon(new ImageIcon("images/wechsel.gif"));
        ladeprop();
        dealerverzeichnis="C:/Programme/Dealer4";
        
        // fall back to the 32-bit program folder if Dealer4 is installed there
        if (!(new File(dealerverzeichnis+"/dealer4.exe").exists()) && new File("C:/Program Files (x86)/Dealer4/dealer4.exe").exists()) {
        	dealerverzeichnis="C:/Program Files (x86)/Dealer4";
        }
		// Keeps tbut in the parent's button bar while this frame is open. showbut makes removal
		// happen only after an add. The container is hidden while its children change and is then
		// shown again.
		InternalFrameListener l = new InternalFrameAdapter() {
            @Override
            public void internalFrameClosing(InternalFrameEvent e) {
    		// This runs before DISPOSE_ON_CLOSE takes effect, so the exit button's handling always
    		// precedes disposal.
    		exitbutton.doClick();
            }
            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
            	if (turnierfenster==null) {
            		frame.oFenster.setVisible(false);
            		frame.oFenster.add(tbut);
            		frame.oFenster.setVisible(true);
            	}
            	else {
                turnierfenster.fpane.setVisible(false);
            	turnierfenster.fpane.add(tbut);
            	turnierfenster.fpane.setVisible(true);
            	}
            	showbut=true;
            }
      
            @Override
			public void internalFrameActivated(InternalFrameEvent e) {
            }
            @Override
            public void internalFrameClosed(InternalFrameEvent e) {
            	if (showbut) {
                	if (turnierfenster==null) {
                		frame.oFenster.setVisible(false);
                		frame.oFenster.remove(tbut);
                		frame.oFenster.setVisible(true);
                	}
                	else {
                    turnierfenster.fpane.setVisible(false);
                	turnierfenster.fpane.remove(tbut);
                	turnierfenster.fpane.setVisible(true);
                	}
                	showbut=false;
            	}
            };
			public void windowOpened(WindowEvent e) {
			};
        };
		addInternalFrameListener(l);
		kennung=1;
		kennung2=1;
		// This default of 36 stays unless a round, a session entry or mod2 supplies another count.
		maxbd=36;
		modus=0;
		erzeugtnr=new Vector<Integer>();
		erzeugtnrneu=new Vector<Integer>();
		erzeugtnrintern = new Vector<Integer>();
		boardmodus=false;

		vertd=new Object[5];
		vertd[0]="";
		vertd[1]="";
		vertd[2]="";
		vertd[3]="0";
		vertd[4]="";
		// mkdir creates only the last folder level and reports failure by its return value, not by
		// an exception.
		ordner=System.getProperty("user.dir") + "/haende";
		File dirfile = new File(ordner);
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		// haendeneu.dat is read in the same try. A failure on haende.dat therefore skips it too,
		// and a missing file leaves the empty vectors from above.
		try {
			if (new File("ini/haende.dat").exists()) {
		FileInputStream filein=new FileInputStream("ini/haende.dat");
		ObjectInputStream in = new ObjectInputStream(filein);
		erzeugtnr=(Vector<Integer>)in.readObject();
		in.close();
		for (int i=0;i<erzeugtnr.size();i++){
			erzeugtnrintern.add(erzeugtnr.elementAt(i));
		}
			}
        FileInputStream filein=new FileInputStream("ini/haendeneu.dat");
		ObjectInputStream in = new ObjectInputStream(filein);
		erzeugtnrneu=(Vector<Integer>)in.readObject();
		in.close();
        }

		catch (IOException e) {
		}
		catch ( ClassNotFoundException e ) { }
		
		try {
        FileInputStream filein=new FileInputStream("haende/doppeltest.dat");
		ObjectInputStream in = new ObjectInputStream(filein);
		testverteilung=(Vector)in.readObject();
		in.close();
        }
		catch (IOException e) {
		}
		catch ( ClassNotFoundException e ) { }

		
		try {
        FileInputStream filein=new FileInputStream("haende/dateinamenneu.dat");
		ObjectInputStream in = new ObjectInputStream(filein);
		dateinamenneu=(Vector)in.readObject();
		in.close();
        }
		catch (IOException e) {
		}
		catch ( ClassNotFoundException e ) { }

		// The read order must match the order used when writing: four Vectors, then the int
		// arrays, boardsgesamt as a raw int, then scoregesamt and anzstichegesamt. A failure part
		// way leaves the fields read so far replaced and the rest at their defaults.
		File statistik=new File(ordner+"/statistikneu.dat");
		if (statistik.exists()){
			
			try {
				FileInputStream filein=new FileInputStream(statistik);
				ObjectInputStream in = new ObjectInputStream(filein);
				handanzgesamt=(Vector)in.readObject();
				handnrgesamt=(Vector)in.readObject();
				handanzscoregesamt=(Vector)in.readObject();
				handnrscoregesamt=(Vector)in.readObject();
				pktgesamt=(int[][])in.readObject();
				anzsinglegesamt=(int[])in.readObject();
				handvertgesamt=(int[])in.readObject();
				farbvertgesamt=(int[])in.readObject();
				restkgesamt=(int[][])in.readObject();
				boardsgesamt=in.readInt();
				scoregesamt=(int[][])in.readObject();
				anzstichegesamt=(int[][])in.readObject();
				in.close();
			}
			catch(Exception e1) {}

		}
		tort="?";
		if (pa.getClass().getName().equals("PaarTurnierFenster")) {
			
			turnierfenster = (PaarTurnierFenster)pa;
			frame=turnierfenster.mer;
			tort=turnierfenster.turnier.ort;
			paar=true;
		}
		else if (pa.getClass().getName().equals("TeamTurnierFenster")) {
			turnierfenster = (TeamTurnierFenster)pa;
			frame=turnierfenster.mer;
			
			team=true;
			tort=turnierfenster.turnier.ort;
		}
		if (pa.getClass().getName().equals("Merlin")) {
			
			frame=(Merlin)pa;
		}
		// The colours from the main settings replace the defaults set above.
		for (int i=0;i<4;i++) {col[i]=frame.dein.symbolfarbe[i];}
		kennung=0;
		pikimage=new ImageIcon("images/pik.gif");
		coeurimage=new ImageIcon("images/coeur.gif");
		karoimage=new ImageIcon("images/karo.gif");
		treffimage=new ImageIcon("images/treff.gif");
		// tname, tklasse, tdatum and tdurchgang are not assigned earlier in this constructor but
		// are used from line 385 on.
		tipane=gettitelpane();
		autodd=frame.dein.doubledummy[0];
		buildMenus();

		bdshift=0;
		firstbnr=0;
		if (pa.getClass().getName().equals("PaarTurnierFenster")) {
		modus=1;
		mo2=0;
		demo=turnierfenster.mer.demo;

		liveticker=turnierfenster.livetickeraktiv;
		if (turnierfenster.turnier.art.equals("Individual")) {
			modus=2;
			mo2=1;
		}

		// Factor 23·19·17·13 = 96577, computed in long because of 23L. For example, randomstart 2
		// gives 193155.
		kenn0=frame.randomstart*23L*19L*17L*13L+1;

	tname.setText(turnierfenster.turnier.name);
	// The class list is indexed from minKlasse. For example, klnr 3 with minKlasse 1 reads element
	// 2.
	tklasse.setText(((Klasse)turnierfenster.klasse.elementAt(klnr-turnierfenster.turnier.minKlasse)).bezeichnung);
	// With only one class in the tournament, the class label is left blank.
	if (turnierfenster.turnier.maxKlasse-turnierfenster.turnier.minKlasse==0) {tklasse.setText("");}
	SimpleDateFormat dateformatter=new SimpleDateFormat("dd.MM.yyyy");	
	tdatum.setText(dateformatter.format(turnierfenster.turnier.datum));
	tdurchgang.setValue(aktDurchgang);	
	// A class with a single round shows round 0.
	if (((Klasse)turnierfenster.klasse.elementAt(klnr-turnierfenster.turnier.minKlasse)).durchgaenge==1) {	
	tdurchgang.setValue(0);
	}
	klhelp=(Klasse)turnierfenster.klasse.elementAt(klnr-turnierfenster.turnier.minKlasse);
	tdhelp = null;
	pdhelp=(PaarDurchgangNeu5)(klhelp.paardurchgang.elementAt(aktDurchgang));
	movestatus=pdhelp.movestat;
	// vertd layout: 0 name, 1 date, 2 class, 3 round as text, 4 stays "".
	vertd[0]=tname.getText();
	vertd[2]=tklasse.getText();
	vertd[1]=tdatum.getText();
	vertd[3]=tdurchgang.getValue()+"";
	int helpi=pdhelp.boardnr;
	// boardnr 0 means no stored distribution, so the defaults stay. anzboards replaces maxbd only
	// when positive.
	if (helpi !=0) {
		if (pdhelp.anzboards>0) {
			maxbd=pdhelp.anzboards;
		}
		firstbnr=pdhelp.minboard;
		bdshift=pdhelp.minboard;
		// idversion is true only when the stored base number equals the current randomstart.
		if (pdhelp.grundnrverteilung==frame.randomstart) {
			idversion=true;
		}
		else {
			idversion=false;
		}
	}
	if (mod1 !=0) {
		kennung=mod1;
		if (mod2 >0) {maxbd=mod2;}
		firstbnr=mod3;
		aktdatei=pdhelp.handdatei;
	}
	}
	else if (pa.getClass().getName().equals("TeamTurnierFenster")) {
	modus=3;
	mo2=0;

	liveticker=turnierfenster.livetickeraktiv;
	demo=turnierfenster.mer.demo;
			kenn0=frame.randomstart*23L*19L*17L*13L+1;
	
	tname.setText(turnierfenster.turnier.name);
	tklasse.setText(((Klasse)(turnierfenster.klasse.elementAt(klnr-turnierfenster.turnier.minKlasse))).bezeichnung);
	if (turnierfenster.turnier.maxKlasse-turnierfenster.turnier.minKlasse==0) {tklasse.setText("");}
	SimpleDateFormat dateformatter=new SimpleDateFormat("dd.MM.yyyy");	
	tdatum.setText(dateformatter.format(turnierfenster.turnier.datum));
	tdurchgang.setValue(aktDurchgang);	
	if (((Klasse)(turnierfenster.klasse.elementAt(klnr-turnierfenster.turnier.minKlasse))).durchgaenge==1) {	
	tdurchgang.setValue(0);
	}
	klhelp=(Klasse)(turnierfenster.klasse.elementAt(klnr-turnierfenster.turnier.minKlasse));
	
	
	
	pdhelp=(PaarDurchgangNeu5)((klhelp.paardurchgang.elementAt(aktDurchgang)));
	tdhelp=(TeamDurchgangNeu6)((klhelp.teamdurchgang.elementAt(aktDurchgang)));
	movestatus=tdhelp.movestat;
	vertd[0]=tname.getText();
	vertd[2]=tklasse.getText();
	vertd[1]=tdatum.getText();
	vertd[3]=tdurchgang.getValue()+"";
	int helpi=tdhelp.boardnr;
	if (helpi !=0) {

		kennung=helpi;
		if (tdhelp.anzboards>0) {
			maxbd=tdhelp.anzboards;
		}
		// The board count of the pair round takes precedence over tdhelp.anzboards when it is
		// non-empty.
		if (pdhelp != null) {
			if (pdhelp.boards.size()>0) {
				maxbd=pdhelp.boards.size();
			}
		}
		firstbnr=tdhelp.minboard;
		if (tdhelp.grundnrverteilung==frame.randomstart) {
			idversion=true;
		}
		else {
			idversion=false;
		}
		aktdatei=tdhelp.handdatei;
	}
    
	System.out.println("Sessions:"+tdhelp.anzsegmente+" handsize:"+tdhelp.handnr.size()+"Mod2:"+mod2+" MAXBD "+maxbd+" First "+firstbnr);
	// boardmodus is set only when dummy has at least three entries and entry 2 is 1.
	if (tdhelp.dummy.size()>2) {
	if ((Integer)tdhelp.dummy.elementAt(2)==1) {
		boardmodus=true;
	}
	}
	// mod2 must be at least 1 here, since entry mod2-1 is read. Entry layout: [0] kennung, [1]
	// boards, [2] showfirstbnr, [3] firstbnr, [5] file name.
	if (tdhelp.anzsegmente > 1) {
		if (tdhelp.handnr.size() >= mod2) {
		session=mod2;
		Object[] obh=(Object[])tdhelp.handnr.elementAt(mod2-1);
		kennung=(Integer)obh[0];
		maxbd=(Integer)obh[1];
		firstbnr=(Integer)obh[3];
		showfirstbnr=(Integer)obh[2];
		idversion=((Integer)obh[3]==frame.randomstart);
		aktdatei=(String)obh[5];
		// In this mode maxbd also counts all later sessions. For example, sessions of 8, 10 and 12
		// boards with mod2 = 1 give 30.
		if (neumodus) {
			for (int i2=mod2;i2<tdhelp.handnr.size();i2++) {
				Object[] obh2=(Object[])tdhelp.handnr.elementAt(i2);
				maxbd+=(Integer)obh2[1];
			}
		}
		}
		
		
	}
	if (mod1 !=0) {
		kennung=mod1;
		// Unlike the pair branch, mod2 is taken even when it is 0 or negative.
		maxbd=mod2;
		firstbnr=mod3;
		aktdatei=tdhelp.handdatei;
	}
	}
	else {
	liveticker=false;
		
	if (pa.getClass().getName().equals("Merlin")) {
		modus=0;
		demo=frame.demo;
	kenn0=frame.randomstart*23L*19L*17L*13L+1;
	firstbnr=0;
	}
	klhelp=null;
		turnierfenster=null;
		pdhelp=null;
		tdhelp=null;
	}

	// Session 1 and "no session" both give printseg 0.
	printseg=session;
	if (printseg >0) {
		printseg--;
	}
	System.out.println("Modus"+modus+" MAXBD "+maxbd);
	JPanel dp = new JPanel();
	dp.setLayout(new BorderLayout());
	desk = new JDesktopPane();
	desk.setBackground(new Color(210,255,210));
	desk.setBorder(BorderFactory.createCompoundBorder(
			               BorderFactory.createMatteBorder(0,0,5,5, Color.lightGray),
			               BorderFactory.createTitledBorder("")));
     new JOptionPane().createDialog(desk, "");
     JPanel pt=new JPanel();
 	tborder = new JLabel("Verteilungen Datei helpoo.dlm "+kennung);
 	tborder.setFont(fti);
 	pt.add(tborder);
 	dp.add(tborder,BorderLayout.NORTH);
 	dp.add(desk,BorderLayout.CENTER);
 	contentpane=getContentPane();
 	frame.mainHB.enableHelpKey(contentpane,"extras.hand",null);
	
	contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.X_AXIS));
	contentpane.add(getbuttonpane());
	contentpane.add(dp);

	JPanel boardpane = getboardpanel();
	bdframe=new JInternalFrame("Verteilungen",true,true,true,true);
	bdframe.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
	bdframe.getContentPane().add(boardpane);
	bdframe.pack();
	
	desk.add(bdframe,2);

	statistikpane = getstatistikpanel();
	statistikpane.setBackground(Color.white);
	statistikpane.setOpaque(true);
	JScrollPane statistikscroll=new JScrollPane();
	statistikscroll.setViewportView(statistikpane);
	statistikscroll.setPreferredSize(new Dimension(600,400));
	statistikframe=new JInternalFrame("Statistik",true,true,true,true);
	statistikframe.getContentPane().add(statistikscroll);
	statistikframe.pack();
	statistikframe.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
	
	desk.add(statistikframe,2);

	zufall=new SecureRandom();

	allscroll=new JScrollPane();
	boolean vertok=true;
	boleandd2=false;
	System.out.println("Neu:"+neumodus);
	// Existing hands and trick arrays are copied from the team round if present, otherwise from
	// the pair round. Tricks are taken only while statistik element 0 has an entry for that hand.
	if (neumodus==false) {
		boards.clear();
		haende.clear();
		stiche.clear();
		if (tdhelp!=null) {
			int bnr=0;
			for (int j=0;j<tdhelp.haende.size();j++) {
				haende.add(tdhelp.haende.elementAt(j));
				if (tdhelp.statistik.size() >1) {
					if (((Vector)tdhelp.statistik.elementAt(0)).size()>j) {
						stiche.add((int[])(((Vector)tdhelp.statistik.elementAt(0)).elementAt(j)));
					}
				}
			}
			// A round without a movement and without a board count shows exactly the stored hands.
			if (tdhelp.movestat==false && tdhelp.anzboards==0) {
				maxbd=haende.size();
			}
		}
		else if (pdhelp!=null) {
			for (int j=0;j<pdhelp.haende.size();j++) {
				haende.add(pdhelp.haende.elementAt(j));
				if (pdhelp.statistik.size() >1) {
					if (((Vector)pdhelp.statistik.elementAt(0)).size()>j) {
						stiche.add((int[])(((Vector)pdhelp.statistik.elementAt(0)).elementAt(j)));
					}
				}
			}
			if (pdhelp.movestat==false && pdhelp.anzboards==0) {
				maxbd=haende.size();
			}
		}
		// For example, 24 analysed boards with maxbd 36 and firstbnr 0 offer boards 24 to 36.
		// Answer 0 is YES in the yes/no dialog.
		if (stiche.size()>0) {
		if (maxbd+firstbnr > stiche.size()) {
			// boards without double dummy analysis: offer to compute the missing ones
			if (JOptionPane.YES_OPTION==JOptionPane.showConfirmDialog(null,"Für die Boards ab Nr "+stiche.size()+" bis Nr. "+(maxbd+firstbnr)+" ist keine Double Dummy Analyse vorhanden.\nSoll diese nun berechnet werden?","Merlin - DoubleDummy-Analyse",JOptionPane.YES_NO_OPTION)) {
				int firstbd=stiche.size();
				// Without the solver library file nothing is computed and boleandd2 stays false.
				if (new File(DDSolver.JNA_LIBRARY_NAME).exists()) {
				int lastbd=maxbd+firstbnr;
				boolean vertvar=getdd(firstbd,lastbd,true);
				if (vertvar) {
					boleandd2=true;
				}
			}
			}
		System.out.println("AnzStiche akt "+stiche.size());
		}
		}
	}
	else if (neumodus){
		boards.clear();
		haende.clear();
		stiche.clear();
		// Generation always starts from kennung 0, whatever was loaded above.
		kennung=0;
		for (int i22=0;i22<1;i22++) {
		getboards(maxbd,kennung);
		}
	}
	if (!neumodus) {
	if (team) { 
		if (session>0) {
	// 99999 remains when no board set reaches the threshold below.
	startsand=99999;
			turboards=new Vector[tdhelp.anzsegmente];
	for (int seg=0;seg<tdhelp.anzsegmente;seg++) {
		turboards[seg]=new Vector<Integer>();
	}
		for (int i=0;i<tdhelp.tische.size();i++) {
			Vector helpvector=(Vector)tdhelp.tische.elementAt(i);
			int lastt=helpvector.size();
			int anttr=1;
			// Two-room movements keep both rooms in one vector: the first half is room 0, the
			// second half room 1. With an odd size, the last entry is skipped.
			if (tdhelp.tische.size()==tdhelp.movements.size() && (((TeamMovegrunddatenNeu)tdhelp.movements.elementAt(i)).art%10==2) && ((TeamMovegrunddatenNeu)tdhelp.movements.elementAt(i)).variante==0) {
				anttr=2;
				lastt=helpvector.size()/2;
			}
			System.out.println("Anz Raum:"+anttr+" Tische"+lastt);

			for (int trhelp=0;trhelp<anttr;trhelp++)
			if (helpvector.size()>0) {
				
				for (int tnr=0;tnr<lastt;tnr++) {
					Object[] dat=(Object[])helpvector.elementAt(trhelp*lastt+tnr);
					Vector tisch=(Vector)dat[1];		
				// Rounds are split evenly across segments. For example, 12 rounds and 3 segments
				// give 4 per segment, so segment 1 covers rounds 4 to 7. A remainder is ignored.
				int anzsegjesession=tisch.size()/tdhelp.anzsegmente;
					for (int seg=0;seg<tdhelp.anzsegmente;seg++) {
					for (int trnr=seg*anzsegjesession;trnr<(seg+1)*anzsegjesession;trnr++) {
					Tischbelegung3 tb=(Tischbelegung3)tisch.elementAt(trnr);
					for (int bd=0;bd<tb.anzboards;bd++) {
					// The board index is the set times its size plus the offset. For example, set
					// 2 with 4 boards gives 8 to 11.
					int bnr=tb.boardsatz*tb.anzboards+bd;
					Vector bdv=(Vector)(pdhelp.boards.elementAt(bnr));
					Vector bda=(Vector)(bdv.elementAt(0));
					Boardzettelanschrift an0=(Boardzettelanschrift)(bda.elementAt(0));
					if (boardmodus) {
						if (turboards[seg].contains(bnr+1)==false) {
							turboards[seg].add(bnr+1);
							System.out.println("0 Segment " + seg + " Addiere BoardNr " + (bnr + 1));
						}
					}	
					else {
					if (turboards[seg].contains(an0.nord)==false) {
						turboards[seg].add(an0.nord);
						System.out.println("segment " + seg + " Addiere BoardNr " + an0.nord);
						}
					}
					// Only sets numbered at or beyond segments × rounds per segment feed
					// startsand.
					if (tb.boardsatz>=(1*(tdhelp.anzsegmente-0)*(anzsegjesession))) {
						System.out.println("ANZBDDG: "+tb.boardsatz+ " :: "+an0.nord);
						startsand = Math.min(startsand,an0.nord);
					}				
				}
				}

					}
			}
				}
			}
		}
		// Boards were added in table order, so each segment list is sorted ascending here.
		for (int seg=0;seg< turboards.length ;seg++) {
			Collections.sort(turboards[seg]);
		}

	}// es gibt Sessions
	// Applies only to single-segment team rounds whose first table list has exactly 5 entries and
	// only for that exact regnr. Rounds 0–1 form segment 0, rounds 2–3 form segment 1, and later
	// rounds are ignored.
	if (tdhelp!=null && team && tdhelp.anzsegmente==1 && tdhelp.tische.size()>0 && ((Vector)tdhelp.tische.elementAt(0)).size()==5 && frame.regnr==100001) {
		startsand=99999;
		turboards=new Vector[2];
		for (int seg=0;seg<2;seg++) {
			turboards[seg]=new Vector<Integer>();
		}
		for (int i=0;i<tdhelp.tische.size();i++) {
			Vector helpvector=(Vector)tdhelp.tische.elementAt(i);
			int lastt=helpvector.size();
			int anttr=1;

			for (int trhelp=0;trhelp<anttr;trhelp++)
			if (helpvector.size()>0) {
				
				for (int tnr=0;tnr<lastt;tnr++) {
					Object[] dat=(Object[])helpvector.elementAt(trhelp*lastt+tnr);
					Vector tisch=(Vector)dat[1];		
				int anzsegjesession=tisch.size()/tdhelp.anzsegmente;
					for (int seg=0;seg<2;seg++) {
					for (int trnr=seg*2;trnr<(seg+1)*2;trnr++) {
						if (tisch.size() > trnr) {
					Tischbelegung3 tb=(Tischbelegung3)tisch.elementAt(trnr);
					for (int bd=0;bd<tb.anzboards;bd++) {
					int bnr=tb.boardsatz*tb.anzboards+bd;
					Vector bdv=(Vector)(pdhelp.boards.elementAt(bnr));
					Vector bda=(Vector)(bdv.elementAt(0));
					Boardzettelanschrift an0=(Boardzettelanschrift)(bda.elementAt(0));
					if (boardmodus) {
						if (turboards[seg].contains(bnr+1)==false) {
							turboards[seg].add(bnr+1);
							System.out.println("0 Segment " + seg + " Addiere BoardNr " + (bnr + 1));
						}
					}	
					else {
					if (turboards[seg].contains(an0.nord)==false) {
						turboards[seg].add(an0.nord);
						System.out.println("segment " + seg + " Addiere BoardNr " + an0.nord);
						}
					}
					if (tb.boardsatz>=4) {
						System.out.println("ANZBDDG: "+tb.boardsatz+ " :: "+an0.nord);
						startsand = Math.min(startsand,an0.nord);
					}				
				}
						}

					}
			}
				}
			}
		}
		for (int seg=0;seg< turboards.length ;seg++) {
			Collections.sort(turboards[seg]);
		}

	}
	
	
	}// Ende if !neumodus
	getstatistik();

	bdframe.setTitle("Verteilungen Datei "+aktdatei);
	
	allscroll.setPreferredSize(new Dimension(600,400));
	allframe=new JInternalFrame("Verteilungen Datei: "+aktdatei,true,true,true,true);
	allframe.getContentPane().add(allscroll);
	allframe.pack();
	allframe.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);

	desk.add(allframe,2);

	tbut.setFont(fbut);
	tbut.addMouseListener(new MouseAdapter(){
		@Override
		public void mouseClicked(MouseEvent e){
	 // The right button toggles the icon state. The left button brings the frame to the front and
	 // selects it. A veto leaves the frame as it was.
	 try { if (e.getButton()==MouseEvent.BUTTON3) {
		 if (isIcon()) {setIcon(false);}
		 else{setIcon(true);}}
	if (e.getButton()==MouseEvent.BUTTON1) {moveToFront();
	    setSelected(true);}
	    }
	 catch(PropertyVetoException e2){}
	}
	 });
	if (englisch) {
	gefahr[0]="None";
	gefahr[1]="North/South";
	gefahr[2]="East/West";
	gefahr[3]="All";
	teiler[0]="North";
	teiler[1]="East";
	teiler[2]="South";
	teiler[3]="West";
	// Only the face cards differ between the languages, and the number ranks are shared.
	kartensymbol[0] = "A";
	kartensymbol[1] = "K";
	kartensymbol[2] = "Q";
	kartensymbol[3] = "J";
	kartensymbol[4] = "10";
	}
	
	System.out.println("FirstBD:"+firstbnr+" von "+maxbd);
	aktbd=showfirstbnr;
	// aktbd is 0-based, while showboard takes a 1-based number, so 0 shows board 1.
	showboard(1+showfirstbnr);
	}//End Konstruktor

/**
 * The menu builders read team, neumodus, autodd and aktDurchgang only once, so those fields must
 * be set before this runs. Later changes do not update the menus.
 */
private void buildMenus(){
      JMenuBar menuBar = new JMenuBar();
      menuBar.setOpaque(true);
      JMenu datei = buildTurnierMenu();
      JMenu arbeiten = buildArbeitenMenu();
      JMenu ausgaben = buildAusgabenMenu();  
      JMenu optionen = buildOptionenMenu();
      JMenu hilfe = buildHilfeMenu();
      menuBar.add(datei);
      menuBar.add(arbeiten);
      menuBar.add(ausgaben);
      menuBar.add(optionen);
      menuBar.add(hilfe);
      setJMenuBar(menuBar);
  }

protected JMenu buildTurnierMenu(){
  JMenu optionen = new JMenu("Generator");
  JMenuItem exitmenu = new JMenuItem("Handgenerator schliessen");
  exitmenu.addActionListener(this);
  exitmenu.setActionCommand("exit");
  optionen.add(exitmenu);
  return optionen;     
}

protected JMenu buildHilfeMenu(){
  JMenu hilfe = new JMenu("Hilfe");
  //öffnet das Hilfefenster
  JMenuItem openHelp =new JMenuItem("Öffne Hilfefenster zum Handgenerator");
  // Needs frame and its help broker set before the item is used.
  openHelp.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){frame.mainHB.setCurrentID("extras.hand"); frame.mainHB.setDisplayed(true);}});
  hilfe.add(openHelp);
  JMenuItem aboutmenu = new JMenuItem("Infos zum Handgenerator");
  aboutmenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){showAboutBox();}});
  hilfe.add(aboutmenu);
  return hilfe;
}

public void showAboutBox(){
  String ABOUTMSG = "Merlin Handgenerator\nVersion: "+hgversion+" \n \nProgrammmodul zum Erzeugen und Ausdrucken \nvon zufällig erzeugten Bridge-Händen \n";
  JOptionPane.showMessageDialog(frame, ABOUTMSG, "Merlin-Handgenerator",JOptionPane.INFORMATION_MESSAGE);
} 

protected JMenu buildArbeitenMenu(){
  JMenu optionen = new JMenu("Arbeiten");
  JMenuItem kartenmenu = new JMenuItem("Neu mischen");
  JMenuItem importmenu = new JMenuItem("Verteilungen laden");
  importmenu.addActionListener(this);
  importmenu.setActionCommand("import");

  // The round number is fixed into the label text when the menu is built.
  zurdnenmenu = new JMenuItem("Durchgang "+(aktDurchgang)+": aktuelle Verteilungen zuordnen");
  JMenuItem zuloeschenmenu = new JMenuItem("Durchgang "+(aktDurchgang)+": zugeordnete Verteilungen löschen");
  zurdnenmenu.addActionListener(this);
  zurdnenmenu.setActionCommand("zuordnen");
  zuloeschenmenu.addActionListener(this);
  zuloeschenmenu.setActionCommand("zuordnenl"); 
  JMenuItem ddneumenu = new JMenuItem("Double Dummy Analyse (neu) berechnen");

  kartenmenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){mischeneu();}});
  
  ddneumenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
      // Earlier trick results are discarded before the new calculation starts.
      stiche.clear();
      mischeframe = new JInternalFrame("Doubel Dummy Berechnung",true, true, true, true);
      JPanel p = new JPanel();
      p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
      JLabel l0 = new JLabel("Double Dummy Analyse berechnen",JLabel.CENTER);
      JPanel p1 = new JPanel();
      p1.add(l0);
      p.add(p1);
      ta = new JTextArea(4,30);
      JScrollPane sc = new JScrollPane(ta);
      sc.setMaximumSize(new Dimension(500,200));
      sc.setSize(700,200);
      p.add(sc);
      
      // The bar runs from 0 to 99, so progress values should stay in that range.
      pbar = new JProgressBar(0, 99);
      pbar.setMaximumSize(new Dimension(500,120));
      pbar.setMinimumSize(new Dimension(400,80));
      pbar.setStringPainted(true);
      pbar.setIndeterminate(false);
      // Reset before the task starts so the new run is not seen as already finished.
      ende = false;
      p.add(pbar);
      mischeframe.setContentPane(p);     
      mischeframe.pack();
      desk.add(mischeframe);
      mischeframe.setVisible(true);
      // Set before execute() so the background task sees the manual trigger from its start.
      notautodd=true;
      Task task = new Task();
      // The listener is registered before execute() so no change event from the task is missed.
      task.addPropertyChangeListener(HandGenerator.this);
      task.execute();
    }});
    // Reshuffling and loading distributions are available only in neumodus.
    if(!neumodus)kartenmenu.setEnabled(false);
    if(!neumodus)importmenu.setEnabled(false); 
    optionen.add(kartenmenu);
    optionen.addSeparator();
    optionen.add(importmenu);
    optionen.addSeparator();
    optionen.add(ddneumenu);
    optionen.addSeparator();
    optionen.add(zurdnenmenu);
    // Deleting an assignment needs an open tournament window, like assigning.
    if (turnierfenster==null) zuloeschenmenu.setEnabled(false);
    optionen.add(zuloeschenmenu);
    return optionen;     
}


protected JMenu buildAusgabenMenu(){
  JMenu optionen = new JMenu("Ausgaben");
  JMenuItem vertmenu = new JMenuItem("Verteilungen einzeln anzeigen");
  vertmenu.addActionListener(this);
  vertmenu.setActionCommand("boards");
  optionen.add(vertmenu);
  JMenuItem vert2menu = new JMenuItem("alle Verteilungen anzeigen");
  vert2menu.addActionListener(this);
  vert2menu.setActionCommand("allboards");
  optionen.add(vert2menu);
  JMenuItem statmenu = new JMenuItem("Statistik anzeigen");
  statmenu.addActionListener(this);
  statmenu.setActionCommand("statistik");
  JMenuItem statmenu2 = new JMenuItem("Gesamt-Statistik anzeigen"); 
  statmenu2.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
    statistikpane2=getstatistikpanel2();
    statistikpane2.setBackground(Color.white);
    statistikpane2.setOpaque(true);
      JScrollPane statistikscroll2 = new JScrollPane();
      statistikscroll2.setViewportView(statistikpane2);
      statistikscroll2.setPreferredSize(new Dimension(600,400));
      statistikframe2 = new JInternalFrame("Statistik",true, true, true, true);
      statistikframe2.getContentPane().add(statistikscroll2);
      statistikframe2.pack();
      // Each click creates a new frame, and closing disposes it.
      statistikframe2.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      // The int overload takes a position index within the layer, not a layer number.
      desk.add(statistikframe2, 2);
      statistikframe2.setVisible(true);
      }});  
  optionen.add(statmenu); 
  optionen.addSeparator();
  optionen.add(statmenu2);
  optionen.addSeparator(); 
  JMenuItem druckmenu = new JMenuItem("Drucken");
  druckmenu.addActionListener(this);
  druckmenu.setActionCommand("drucke");
  optionen.add(druckmenu); 

  optionen.addSeparator(); 

  JMenuItem exportmenu = new JMenuItem("Verteilungen speichern");
  exportmenu.addActionListener(this);
  exportmenu.setActionCommand("export");
  optionen.add(exportmenu); 
  // The vugraph export item exists only in team mode.
  if (team) {JMenuItem exportlinmenu = new JMenuItem("vugraph.lin erzeugen");
  exportlinmenu.addActionListener(this);
  exportlinmenu.setActionCommand("exportlin");
  optionen.addSeparator();
  optionen.add(exportlinmenu);  }     
  return optionen;     
}


protected JMenu buildOptionenMenu(){
  JMenu optionen = new JMenu("Optionen");
  optionen.setMnemonic(KeyEvent.VK_E);
  JMenu ddoptmenu = new JMenu("Optionen für DoubleDummyAnalyse");  

  // Initial selection follows autodd. A value outside 0–2 leaves no item selected.
  JRadioButtonMenuItem ddoptmenuitem1= new JRadioButtonMenuItem("keine DoubleDummyAnalyse", autodd==0);
  JRadioButtonMenuItem ddoptmenuitem2= new JRadioButtonMenuItem("DoubleDummyAnalyse für alle Verteilungen", autodd==1);
  JRadioButtonMenuItem ddoptmenuitem3= new JRadioButtonMenuItem("DoubleDummyAnalyse nur für \"benötigte\" Verteilungen", autodd==2);  
  ddoptmenu.add(ddoptmenuitem1);
  ddoptmenu.add(ddoptmenuitem2);
  ddoptmenu.add(ddoptmenuitem3);
  // The group keeps exactly one analysis mode selected once any item is chosen.
  ButtonGroup ddgroup=new ButtonGroup();
  ddgroup.add(ddoptmenuitem1);
  ddgroup.add(ddoptmenuitem2);
  ddgroup.add(ddoptmenuitem3);
  optionen.add(ddoptmenu); 
  ddoptmenuitem1.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){autodd=0;}});
  ddoptmenuitem2.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){autodd=1;}});
  ddoptmenuitem3.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){autodd=2;}});
  
  JMenuItem kartenmenu = new JMenuItem("Kartensymbole");
  kartenmenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){setkartensymbole();}});
  JMenuItem repmenu = new JMenuItem("Gesamtstatistik reparieren"); 
  repmenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){repstatistik();}}); 
  JMenuItem erzeugtmenu = new JMenuItem("Erzeugte Kennungen anzeigen");
  erzeugtmenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){showerzeugt();}});
  ddmenu = new JMenuItem("Double Dummy Analyse");
  JMenuItem ddplaymenu = new JMenuItem("Double Dummy Play");
  ddplaymenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
    // Trick results are passed on only when a calculation has produced some.
    if (stiche.size()>0) {DDPlay tstat = new DDPlay(haende,stiche);  tstat.pack();  desk.add(tstat);tstat.setVisible(true);}
    else {DDPlay tstat = new DDPlay(haende);  tstat.pack();  desk.add(tstat);tstat.setVisible(true);}
  }});  
  ddmenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
    // The team run is checked before the pair run. The statistics view is used only when boleandd2
    // is false and that run has doubledummy 1; otherwise it falls back to showdd.
    if ((!boleandd2)&&tdhelp!=null&&tdhelp.doubledummy==1) showdd2(tdhelp.statistik);
    else if ((!boleandd2)&&pdhelp!=null&&pdhelp.doubledummy==1) showdd2(pdhelp.statistik); 
    else showdd();  
  }}); 
  
  JMenuItem autosavemenu = new JMenuItem("Automatisches speichern");
  autosavemenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){setautosave();}});    

  JMenuItem autodattypmenu = new JMenuItem("Verteilungen laden: Default Dateityp");
  autodattypmenu.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){setdefaulttyp();}});     

  optionen.add(kartenmenu); 
  optionen.addSeparator();
  optionen.add(erzeugtmenu);
  optionen.addSeparator();
  optionen.add(ddmenu); 
  optionen.addSeparator();
  optionen.add(ddplaymenu); 
  
  optionen.addSeparator();
  optionen.add(autosavemenu);  
    
  optionen.addSeparator();
  optionen.add(autodattypmenu);  
  
  optionen.addSeparator();
  optionen.add(repmenu); 
  return optionen;     
}

    public void showdd() {
        // With boleandd set, the in-memory trick results are shown. Otherwise the results are read
        // from dddatei, which must then be non-null. If that file does not exist, nothing is
        // shown.
        if (boleandd) {
            Vector statistikv = new Vector();
            // DoubleDummy takes a vector of statistics, so the current tricks are wrapped as its
            // single element.
            statistikv.add(stiche);
            System.out.println("First " + firstbnr + " Max " + maxbd + " BDSHIFT " + bdshift + "SHOW " + showfirstbnr);
            DoubleDummy dd2;
            // The board shift applies only in board mode; otherwise numbering starts unshifted.
            if (boardmodus) dd2 = new DoubleDummy(kennung, frame, statistikv, firstbnr, firstbnr + maxbd, bdshift,  aktdatei);
            else dd2 = new DoubleDummy(kennung, frame, statistikv, firstbnr, firstbnr + maxbd, 0,  aktdatei);
            ddframe = new JInternalFrame("Double Dummy", true, true, true, true); 
            dd2.ddframe = ddframe;
            ddframe.getContentPane().add(new JScrollPane(dd2.inhaltp));
            // The frame is clipped to the desktop size. A preferred 900x700 on an 800x600 desktop
            // becomes 800x600.
            Dimension di = desk.getSize(null);
            Dimension di2 = ddframe.getPreferredSize();
            di2.width = Math.min(di2.width, di.width);
            di2.height = Math.min(di2.height, di.height);
            ddframe.setPreferredSize(di2);
            ddframe.pack();
            ddframe.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            desk.add(ddframe, 2);
            ddframe.setVisible(true);
        } else if (new File(dddatei).exists()) {
            DoubleDummy dd2 = new DoubleDummy(kennung, frame, dddatei);
            ddframe = new JInternalFrame("Double Dummy", true, true, true, true);
            dd2.ddframe = ddframe;
            ddframe.getContentPane().add(new JScrollPane(dd2.inhaltp));
            Dimension di = desk.getSize(null);
            Dimension di2 = ddframe.getPreferredSize();
            di2.width = Math.min(di2.width, di.width);
            di2.height = Math.min(di2.height, di.height);
            ddframe.setPreferredSize(di2);
            ddframe.pack();
            ddframe.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            desk.add(ddframe, 2);
            ddframe.setVisible(true);
        }
    }

    public void showdd2(Vector statistikv) {
          Vector bd; Vector bda; Boardzettelanschrift an0;
          System.out.println("DD2 First " + firstbnr +" showfirst "+ showfirstbnr +" MAX " + maxbd + " Shift " + bdshift);
   // In board mode the shift is derived from the first shown board's nord value. For example,
   // firstbnr 0, showfirstbnr 4 and nord 17 give bdshift 17-4-1 = 12. This overwrites the field,
   // so a later showdd in board mode uses it too. pdhelp must be non-null here.
   if (boardmodus) {bd=(Vector)pdhelp.boards.elementAt(firstbnr+showfirstbnr);bda=(Vector)bd.elementAt(0);an0=(Boardzettelanschrift)bda.elementAt(0);bdshift=an0.nord-(firstbnr+showfirstbnr)-1;}
            // The board range is offset by showfirstbnr, unlike showdd, which starts at firstbnr.
            DoubleDummy dd2 = new DoubleDummy(kennung, frame, statistikv, firstbnr+showfirstbnr, firstbnr + maxbd+showfirstbnr, bdshift,  aktdatei);
            ddframe=new JInternalFrame("Double Dummy",true, true, true, true); 
            dd2.ddframe=ddframe; 
            ddframe.getContentPane().add(new JScrollPane(dd2.inhaltp));
            Dimension di=desk.getSize(null); Dimension di2 = ddframe.getPreferredSize(); di2.width=Math.min(di2.width, di.width); di2.height=Math.min(di2.height, di.height); ddframe.setPreferredSize(di2);         
            ddframe.pack();
            ddframe.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            desk.add(ddframe, 2); 
            ddframe.setVisible(true);        
        
    }
       
    
    class VerteilungenModel extends AbstractTableModel{

        Vector kopf;
        Vector data;
    
    
        VerteilungenModel(Vector zeilen,Vector kop) {
            kopf=kop;
            data=zeilen;
        }
        public int getColumnCount() {
            return kopf.size();
        }
        public int getRowCount() {   
            return data.size();
        }
           
        public String getColumnName(int col) {
            return (String)kopf.elementAt(col);
        }
        
        /**
         * The class is taken from row 0, so this is only valid while the model has at least one
         * row. An empty DD cell in row 0 still reports the ImageIcon class so column 5 gets the
         * icon renderer.
         */
        public Class getColumnClass(int c) { 
            Object ob=getValueAt(0,c);
            if (ob!="") return ob.getClass();  // cells have data
            else{
                if (c==5) return new ImageIcon("images/cancel.gif").getClass(); // DD-Spalte
                else return ob.getClass();
            }
        }
        
        /**
         * Null cells are returned as "", so callers never see null.
         */
        public Object getValueAt(int row,int col) {
            if (((Vector)data.elementAt(row)).elementAt(col) != null)    
                    return  ((Vector)data.elementAt(row)).elementAt(col) ;
            else return "";
        }
       
    }
    
    public void showerzeugt(){
       int ak;
       Vector kopf = new Vector();
       kopf.add("Kennung");
       kopf.add("Datum");
       kopf.add("Turnier");
       kopf.add("Klasse");
       kopf.add("Durchgang");
       kopf.add("DD");
       kopf.add("\"Dateiname\"");
       Vector zeilen=new Vector();
       int lastak=0;
       for (int i=0;i<erzeugtnrneu.size();i++){
           lastak=Math.max(lastak,erzeugtnrneu.elementAt(i));
       }
       for (int i=0;i<((Vector)dateinamenneu.elementAt(1)).size();i++){
           lastak=Math.max(lastak,(Integer)((Vector)dateinamenneu.elementAt(1)).elementAt(i));
       }     
       lastak=500;
       ak=1;
       // Checks ids upward from 1 through lastak. Rows therefore appear in ascending id order, and
       // only ids in erzeugtnrneu get a row. The do-while always tests id 1.
       do{
           System.out.println(ak + " gefunden "+erzeugtnrneu.contains((Integer)ak));
           if (erzeugtnrneu.contains((Integer)ak)){
               Vector spalte=new Vector();
               spalte.add(new Integer(ak));
               String str="";
               File file=new File("haende/handn."+ak);
               Object[] turn=gettn2(file); // turn[4]= Dateiname
               if (turn!=null){
                   System.out.println("Eing Dat "+turn[4]);
                   // Cells follow the header order, so turn[1] (Datum) comes before turn[0]
                   // (Turnier).
                   str = ""+(String)turn[1];
                   spalte.add(str);
                   str =""+(String)turn[0];
                   spalte.add(str);
                   str =""+(String)turn[2];
                   spalte.add(str);
                   str =""+(String)turn[3];
                   spalte.add(str);
                   boolean dateigefunden=false;
                   String ddat="";
                   if (dateinamenneu.size()>1){
                       // Element 0 of dateinamenneu holds file names and element 1 holds ids at
                       // matching positions. lastIndexOf picks the most recently added name for
                       // this id.
                       int hi=((Vector)dateinamenneu.elementAt(1)).lastIndexOf(new Integer(ak));
                       if (hi>=0 && hi<((Vector)dateinamenneu.elementAt(0)).size()){
                             ddat=(String)((Vector)dateinamenneu.elementAt(0)).elementAt(hi);
                             dateigefunden=true;
                       }
                   }  
                   System.out.println(dateigefunden + " DD: "+ddat);
                   // If the id is not in the list, the file name stored in the hand file (turn[4])
                   // is used instead.
                   if (!dateigefunden && turn.length>4){
                       ddat=(String)turn[4];
                       dateigefunden=true;
                   }
                   System.out.println(dateigefunden + " (2)DD: "+ddat);
                   // The DD cell shows ok.gif only when "<name>_result.csv" exists in haende. A
                   // blank name leaves the cell null.
                   if (dateigefunden && ddat.trim().length()>0){
                       ImageIcon ic=new ImageIcon("images/cancel.gif");
                       File testfile=new File("haende/"+ddat+"_result.csv");
                       System.out.println(" DD gefunde: "+testfile.exists() + " DATN: "+testfile.getName());
                       if (testfile.exists()) ic=new ImageIcon("images/ok.gif");
                       spalte.add(ic);
                   }
                   else spalte.add(null);
                   
                   if (dateinamenneu.size()>1){
                       String testh="";
                       String testh2="";
                       Vector kennv=(Vector)dateinamenneu.elementAt(1);
                       Vector datnv=(Vector)dateinamenneu.elementAt(0);
                       // Walks the parallel vectors from the end, so the newest file name for this
                       // id comes first. With names a, b, c added in that order, the column shows
                       // "c ..." and the tooltip shows "<html>b<br>a</html>". The first name is
                       // never repeated in the tooltip.
                       for (int hi=kennv.size();hi>0;hi--){
                         if (((Integer)kennv.elementAt(hi-1))==ak){
                             if (testh.isEmpty()) testh=(String)datnv.elementAt(hi-1);
                             else if (testh2.isEmpty()) {
                                 testh2="<html>"+(String)datnv.elementAt(hi-1);
                                 testh+=" ...";
                             }
                             else testh2+="<br>"+(String)datnv.elementAt(hi-1);
                         }
                       }
                       // A row holds eight cells but the header names only seven. Cell 7 is never
                       // shown as a column; the tooltip of column 6 reads it.
                       spalte.add(testh);
                       if (testh2.isEmpty()) spalte.add("");
                       else spalte.add(testh2+"</html>");
                   }
               }
               else{
                   spalte.add("");
                   spalte.add("");
                   spalte.add("");
                   spalte.add("");
                   new ImageIcon("images/cancel.gif");
                   spalte.add(null);
                   spalte.add("");
                   spalte.add("");
               }  
               zeilen.add(spalte);
              
           }
        }  
       while (++ak<=lastak); 
       final VerteilungenModel tmod=new VerteilungenModel(zeilen,kopf);
       JTable atab = new JTable(tmod){
            public String getToolTipText(MouseEvent e) {
                String tip = null;
                Point p = e.getPoint();
                int rowIndex = rowAtPoint(p);
                int colIndex = columnAtPoint(p);
                int realColumnIndex = convertColumnIndexToModel(colIndex);
                if (realColumnIndex==6) tip=(String)tmod.getValueAt(rowIndex,7);
                if (tip!=null && tip.isEmpty()) tip=null; // f\u00FCr das Verschwinden des Tipps
                return tip;
            }
            
        };
        atab.getColumnModel().getColumn(6).setPreferredWidth(150);
           
       JInternalFrame sf=new JInternalFrame("Erzeugte/Benutzte Verteilungen",true,true,true,true);
       Container sfcont=sf.getContentPane();
       Dimension d0=new Dimension();
       Dimension d1=new Dimension();
       d1=desk.getSize();
       d0=atab.getPreferredSize();
       d0.width+=24;
       // The frame's height follows the desktop minus 20 pixels. Its width is the table's
       // preferred width plus 24.
       d0.height=d1.height-20;
       sf.setPreferredSize(d0);
       sfcont.add(new JScrollPane(atab));
       sf.pack();
       // Layer 2 lies above JDesktopPane's default layer 0, so the list opens in front of ordinary
       // frames.
       desk.add(sf,(java.lang.Integer)2);
       sf.setVisible(true);
    } //showerzeugt
   
    public void setkartensymbole(){
        final JInternalFrame symbframe=new JInternalFrame("Kartensymbole",true,true,true,true);
        symbframe.setDefaultCloseOperation(HIDE_ON_CLOSE);
        Container symbcont=symbframe.getContentPane();
       
        JPanel kp=new JPanel();
        kp.setLayout(new BoxLayout(kp,BoxLayout.Y_AXIS));
        JLabel tl=new JLabel("Einstellungen Kartensymbole f\u00FCr",SwingConstants.CENTER);
        tl.setFont(f2);
        JPanel kp1=new JPanel();
        kp1.add(tl);
        kp.add(kp1);
        String kartensymbol0[]={"","A"};
        String kartensymbol1[]={"","K","R"};
        String kartensymbol2[]={"","D","Q"};
        String kartensymbol3[]={"","B","J","V"};
        String kartensymbol4[]={"","10","T","Z"};
        
        final JComboBox ka0=new JComboBox();
        final JComboBox ka1=new JComboBox();
        final JComboBox ka2=new JComboBox();
        final JComboBox ka3=new JComboBox();
        final JComboBox ka4=new JComboBox();
        // Editable boxes let any symbol be typed in, including the empty first entry.
        ka0.setEditable(true); ka1.setEditable(true); ka2.setEditable(true); ka3.setEditable(true); ka4.setEditable(true); 
        for (int i=0;i<kartensymbol0.length;i++) ka0.addItem(kartensymbol0[i]);
        for (int i=0;i<kartensymbol1.length;i++) ka1.addItem(kartensymbol1[i]);
        for (int i=0;i<kartensymbol2.length;i++) ka2.addItem(kartensymbol2[i]);
        for (int i=0;i<kartensymbol3.length;i++) ka3.addItem(kartensymbol3[i]);
        for (int i=0;i<kartensymbol4.length;i++) ka4.addItem(kartensymbol4[i]);
        ka0.setSelectedItem(kartensymbol[0]);
        ka1.setSelectedItem(kartensymbol[1]);
        ka2.setSelectedItem(kartensymbol[2]);
        ka3.setSelectedItem(kartensymbol[3]);
        ka4.setSelectedItem(kartensymbol[4]);
        
       
        // Keeps a stored ace symbol that is not among the choices visible as the selection.
        if (ka0.getSelectedIndex()==-1){ // Kartenzeichen nicht drin
           ka0.addItem(kartensymbol[0]);
           ka0.setSelectedItem(kartensymbol[0]);
        }
        
        JLabel kt0=new JLabel("As");
        JLabel kt1=new JLabel("K\u00F6nig");
        JLabel kt2=new JLabel("Dame");
        JLabel kt3=new JLabel("Bube");
        JLabel kt4=new JLabel("10");
       
        JPanel kp2=new JPanel();
        kp2.setLayout(new GridLayout(0,5));
        kp2.add(kt0); kp2.add(kt1); kp2.add(kt2); kp2.add(kt3); kp2.add(kt4);
        kp2.add(ka0); kp2.add(ka1); kp2.add(ka2); kp2.add(ka3); kp2.add(ka4);
        kp.add(kp2);
        JPanel kp3=new JPanel();
        Button b=new Button();
        kp3.add(b.okbutton);
        kp3.add(b.cancelbutton);
        b.okbutton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            boolean dirty1=false;
            String st="";
            // Only the first five symbols (A to 10) can be changed here. The rest keep their
            // loaded values.
            st = (String)ka0.getSelectedItem();
            if (!st.equals(kartensymbol[0])){ kartensymbol[0]=st; dirty1=true;}
            st = (String)ka1.getSelectedItem();
            if (!st.equals(kartensymbol[1])){ kartensymbol[1]=st; dirty1=true;}
            st = (String)ka2.getSelectedItem();
            if (!st.equals(kartensymbol[2])){ kartensymbol[2]=st; dirty1=true;}
            st = (String)ka3.getSelectedItem();
            if (!st.equals(kartensymbol[3])){ kartensymbol[3]=st; dirty1=true;}
            st = (String)ka4.getSelectedItem();
            if (!st.equals(kartensymbol[4])){ kartensymbol[4]=st; dirty1=true;}
                // Redraw and marking happen only on a real change. dirty2 makes speicherhande also
                // write ini/hand.ein.
                symbframe.dispose();
                if (dirty1) { // irgendetwas geaendert
                    changestring();
                    showboard(firstbnr+showfirstbnr+1);
                    dirty2=true;
                }
            }
            });
        
        b.cancelbutton.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent e){
                symbframe.dispose();
            }
        });    
        kp.add(kp3);
        symbcont.add(kp);
        symbframe.pack();
        desk.add(symbframe,(java.lang.Integer)2);
        symbframe.setVisible(true);
    } // setkartensymbole

     
    
    /**
     * Zeigt das Board mit dem internen Index bn an.
     */
    
    private void showboard(int bn){
        int bnr=bn;
        int bnrh=bn+1;
        System.out.println("Test Board"+bnr+" BoardNr "+bnrh);
        // When boards have been moved, the stored board at position bn gives the real number: its
        // nord field is 1-based, so one is subtracted.
        if (!neumodus && movestatus && pdhelp!=null && pdhelp.boards!=null 
                  && pdhelp.boards.size()>bn) {
                Vector bd=(Vector)pdhelp.boards.elementAt(bn);
                Vector bda=(Vector)bd.elementAt(0);
                // Interne Numierung beginnt bei 0!!
                Boardzettelanschrift an0=(Boardzettelanschrift)bda.elementAt(0);
                bnr=an0.nord-1;
                bnrh=bnr+1;
            }
        System.out.println("Show Board"+bnr+" BoardNr "+bnrh);
        // Checked after the pair case, so this team setting wins and restores the plain index bn.
        if (tdhelp!=null && tdhelp.dummy.size()>2 && (Integer)tdhelp.dummy.elementAt(2)==1){
            bnr=bn;
            bnrh=bn+1;
        }
        // An index with no stored board leaves every label showing the previous board.
        if (boards.size()>bnr){ // Feld vorhanden
            Vector board=(Vector)boards.elementAt(bnr);
            // A board vector holds at least 16 strings, one per label in nord. An empty string is
            // shown as "-".
            for (int i=0;i<16;i++){
                   if (((String)board.elementAt(i)).equals("")) nord[i].setText("-");
                   else nord[i].setText((String)board.elementAt(i));
            }
          
            
            bnrlabel.setText(""+bnrh);
            // Vulnerability follows the 16-board cycle: every fourth board the pattern shifts by
            // one. Board 1 gives index 0 (Keiner), board 5 gives (4+1)%4=1 (Nord/Süd), board 16
            // gives (15+3)%4=2 (Ost/West), and board 17 starts over at 0.
            gefahrlabel.setText(gefahr[((bnrh-1)+(bnrh-1)/4)%4]);
            // The dealer rotates Nord, Ost, Süd, West from board 1, so boards 1, 5 and 9 are all
            // dealt by Nord.
            teilerlabel.setText(teiler[(bnrh-1)%4]);
        } // end if boards.size
      
    }
    
    
    
    public void speicherhande(){     
        try {
                     // Write errors for this file are printed. Errors for the file-name list below
                     // are ignored.
                     FileOutputStream fileout =new FileOutputStream("ini/haendeneu.dat");
                     ObjectOutputStream out = new ObjectOutputStream(fileout);
                     out.writeObject(erzeugtnrneu); 
                     out.flush();
                     out.close();
        }
        catch (IOException eout) {
           eout.printStackTrace();            
        };
        
        try {
                    FileOutputStream fileout =new FileOutputStream("haende/dateinamenneu.dat");
                    ObjectOutputStream out = new ObjectOutputStream(fileout);
                    out.writeObject(dateinamenneu); 
                    out.close();
        }
        catch (IOException e){}; 
        if (dirty2) speicherprop();
            
    }
    
    public void speicherprop(){
       Properties prop=new Properties();
       // Key names must match those read in ladeprop, or the values fall back to defaults on the
       // next load.
       prop.setProperty("As",kartensymbol[0]);
       prop.setProperty("K\u00F6nig",kartensymbol[1]);
       prop.setProperty("Dame",kartensymbol[2]);
       prop.setProperty("Bube",kartensymbol[3]);
       prop.setProperty("Zehn",kartensymbol[4]);
       prop.setProperty("Neun",kartensymbol[5]);
       prop.setProperty("Acht",kartensymbol[6]);
       prop.setProperty("Sieben",kartensymbol[7]);
       prop.setProperty("Sechs",kartensymbol[8]);
       prop.setProperty("F\u00FCnf",kartensymbol[9]);
       prop.setProperty("Vier",kartensymbol[10]);
       prop.setProperty("Drei",kartensymbol[11]);
       prop.setProperty("Zwei",kartensymbol[12]);
       // The five export flags are stored as plain integers, in index order 0 to 4.
       prop.setProperty("ber",""+datautoexport[0]);
       prop.setProperty("dup",""+datautoexport[1]);
       prop.setProperty("dlm",""+datautoexport[2]);
       prop.setProperty("pbn",""+datautoexport[3]);
       prop.setProperty("html",""+datautoexport[4]);
       prop.setProperty("loadtyp",""+loaddateityp);
       try{
            OutputStream out=new FileOutputStream("ini/hand.ein");
            prop.store(out,"Merlin Einstellungen");  
            out.close();
        }
        catch (IOException e) {
            System.err.println("Einstellungen Handdarstellungen speichern: "+ e.getMessage());
        }
        
    }
    
    /**
     * Without ini/hand.ein, every symbol and flag takes its default. datautoexport must already
     * hold five slots.
     */
    public void ladeprop(){
       Properties prop=new Properties();
       try{
           InputStream in=new FileInputStream("ini/hand.ein");
           prop.load(in);
           in.close();
       }   
       catch (FileNotFoundException e){
            
       }
       catch (IOException e){    
       };
       kartensymbol[0]=prop.getProperty("As","A");
       kartensymbol[1]=prop.getProperty("K\u00F6nig","K");
       kartensymbol[2]=prop.getProperty("Dame","D");
       kartensymbol[3]=prop.getProperty("Bube","B");
       kartensymbol[4]=prop.getProperty("Zehn","10");
       kartensymbol[5]=prop.getProperty("Neun","9");
       kartensymbol[6]=prop.getProperty("Acht","8");
       kartensymbol[7]=prop.getProperty("Sieben","7");
       kartensymbol[8]=prop.getProperty("Sechs","6");
       kartensymbol[9]=prop.getProperty("F\u00FCnf","5");
       kartensymbol[10]=prop.getProperty("Vier","4");
       kartensymbol[11]=prop.getProperty("Drei","3");
       kartensymbol[12]=prop.getProperty("Zwei","2");
       // A non-numeric stored value makes parseInt throw NumberFormatException, and loading stops
       // at that point.
       datautoexport[0]=Integer.parseInt(prop.getProperty("ber","0"));
       datautoexport[1]=Integer.parseInt(prop.getProperty("dup","0"));
       datautoexport[2]=Integer.parseInt(prop.getProperty("dlm","0"));
       datautoexport[3]=Integer.parseInt(prop.getProperty("pbn","1"));
       datautoexport[4]=Integer.parseInt(prop.getProperty("html","0"));
       // The defaults are pbn=1 and loadtyp=3. All other export flags default to 0.
       loaddateityp=Integer.parseInt(prop.getProperty("loadtyp","3"));
       dirty3=false;
    }
    
    private JPanel getbuttonpane(){
        JPanel butpan=new JPanel();
        butpan.setLayout(new BoxLayout(butpan,BoxLayout.Y_AXIS));
        mischen=addbut("mischen","Neue Verteilungen erzeugen","mische",butpan);
        // Creating and importing hands are only possible in neumodus.
        if (!neumodus) mischen.setEnabled(false);
        JButton importb=addbut("open","Verteilungen laden","import",butpan);
        if (!neumodus) importb.setEnabled(false);
        butpan.add(Box.createRigidArea(new Dimension(0,5)));
        JButton dd=addbut("dd","DoubleDummy nachladen","ddln",butpan);
        butpan.add(Box.createRigidArea(new Dimension(0,5)));
        JButton bdexport=addbut("save","Verteilungen speichern","export",butpan);
        butpan.add(Box.createRigidArea(new Dimension(0,5)));
        bdanzeige=addbut("new","H\u00E4nde einzeln anzeigen","boards",butpan);
        JButton bdall=addbut("new","alle H\u00E4nde anzeigen","allboards",butpan);
        vertanzeige=addbut("statist","Statistik anzeigen","statistik",butpan);
        butpan.add(Box.createRigidArea(new Dimension(0,5)));
        JButton drucke=addbut("print","Drucken","drucke",butpan);
        butpan.add(Box.createRigidArea(new Dimension(0,5)));
        vertzuordnen=addbut("zuordnung","Verteilungen dem aktuellen Durchgang zuordnen","zuordnen",butpan);
        butpan.add(Box.createRigidArea(new Dimension(0,5)));
        // Assigning needs an open tournament window and a nonzero kennung. zurdnenmenu must
        // already exist, or this throws.
        if (turnierfenster==null || kennung==0) { // kein Turnierfenster da
            vertzuordnen.setEnabled(false);
            zurdnenmenu.setEnabled(false);
        }
        JButton duplizieren=addbut("dupli","Duplimate starten","dup",butpan);
        butpan.add(Box.createRigidArea(new Dimension(0,5)));
        // Duplimate is enabled only if its executable exists at this fixed path.
        if (!(new File("C:/BOS/DupSoft/DupSoft.exe")).exists()) {
            duplizieren.setEnabled(false);
        }
        JButton dealer=addbut("dealer","Dealer4 starten","dealer",butpan);
        butpan.add(Box.createRigidArea(new Dimension(0,5)));
        // Dealer4 is looked up in dealerverzeichnis. A null directory makes the path start with
        // "null".
        if (!(new File(dealerverzeichnis+"/Dealer4.exe")).exists()) {
            dealer.setEnabled(false);
        }
        exitbutton=addbut("Exit","Handgenerator schlie\u00DFen","exit",butpan);
        butpan.add(Box.createRigidArea(new Dimension(0,10)));
        hilfe=addbut("help","Hilfe anzeigen","hilfe",butpan);
        // frame must be set before this pane is built.
        frame.mainHB.enableHelpOnButton(hilfe,"extras.hand",null);
      
        butpan.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),butpan.getBorder()));
        // The second call wraps the first, so the 5-pixel empty margin lies outside the etched
        // line.
        butpan.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),butpan.getBorder()));
     
        JPanel butpan2=new JPanel();
        butpan2.setLayout(new BoxLayout(butpan2,BoxLayout.Y_AXIS));
        butpan2.add(Box.createRigidArea(new Dimension(0,5)));
       
        butpan2.add(butpan);
        // The glue takes up spare height so the buttons stay at the top.
        butpan2.add(Box.createVerticalGlue());
    
        return butpan2;
    }




  private JPanel gettitelpane() {
    JPanel tip = new JPanel();
    if (vertd == null) {
      vertd = new Object[5];
      vertd[0] = "";
      vertd[1] = "";
      vertd[2] = "";
      vertd[3] = "0";
      vertd[4] = "";
    }
    tname = new JTextField((String) vertd[0], 20);
    tklasse = new JTextField((String) vertd[2], 20);
    tdatum = new JTextField((String) vertd[1], 7);
    // Integer.parseInt throws NumberFormatException on an empty string, so an empty Durchgang is
    // read as 0.
    if (vertd[3].equals("")) {
      vertd[3] = "0";
    }
    tdurchgang = new WholeNumberField(Integer.parseInt((String) vertd[3]), 6);
    // Default range shown 1-based: with firstbnr 0, showfirstbnr 0 and maxbd 24 the fields read 1
    // and 24.
    tbnr0 = new WholeNumberField((firstbnr + showfirstbnr + 1), 6);
    tbnr1 = new WholeNumberField((maxbd + firstbnr + showfirstbnr), 6);
    tbnr1.addFocusListener(new FocusAdapter() {

      public void focusLost(FocusEvent e
          ) {
        // A start of 0 with kennung 0 turns the upper field into a count of board slips, so the
        // upper bound is clamped to haende.size() only in the other cases.
        if ((tbnr0.getValue() != 0 || kennung != 0) && (tbnr1.getValue() > haende.size())) {
          tbnr1.setValue(haende.size());
        }

      }
    });
    tbnr0.addFocusListener(new FocusAdapter() {

      public void focusLost(FocusEvent e
          ) {
        // With kennung 0 a start of 0 switches to count mode; otherwise 0 is raised to 1 so board
        // numbers stay 1-based.
        if (tbnr0.getValue() == 0) {
          if (kennung == 0) {
            tbnr1l.setText("Anzahl Boardzettel:");
          } else {
            tbnr0.setValue(1);
            tbnr1l.setText("bis Boardnr.:");
          }
        } else {
          tbnr1l.setText("bis Boardnr.:");


        }

      }
    });


    ButtonGroup bdmodg = new ButtonGroup();
    // tbnr0l is a radio button only when the print segment has boards, else a label; every later
    // cast must use this same emptiness test or it throws ClassCastException.
    if (!turboards[printseg].isEmpty()) {
      tbnr0l = new JRadioButton("Boardnummern ab: ");

      tbnr1l = new JLabel("                                     bis: ");
      bdmodg.add((JRadioButton) tbnr0l);
      ((JRadioButton) tbnr0l).addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent ae) {
          if (((JRadioButton) ae.getSource()).isSelected()) {
            ausgabemodus = false;
          } else {
            ausgabemodus = true;
          }
        }
      });
    } else {
      tbnr0l = new JLabel("ab Boardnr.: ");
      tbnr1l =
        new JLabel("bis Boardnr.: ");
    }

    // Set after the labels are built so it overrides the default text in both branches.
    if (kennung == 0) {
      tbnr1l.setText("Anzahl Boardzettel:");

    }


    JPanel tih1p = new JPanel();
    tih1p.setLayout(new GridLayout(0, 1));
    tih1p.add(new JLabel("Turniername"));
    tih1p.add(tname);
    tih1p.add(new JLabel("Klasse"));
    tih1p.add(tklasse);

    if (turboards[printseg].isEmpty()) {
      tih1p.add((JLabel) tbnr0l);
    } else {
      tih1p.add((JRadioButton) tbnr0l);
    }
    tih1p.add(tbnr1l);






    JPanel tih2p = new JPanel();
    tih2p.setLayout(new GridLayout(0, 1));
    tih2p.add(new JLabel("Turnierdatum"));
    tih2p.add(tdatum);
    tih2p.add(new JLabel("Durchgang"));
    tih2p.add(tdurchgang);
    tih2p.add(tbnr0);
    tih2p.add(tbnr1);

    if (!turboards[printseg].isEmpty()) {
      ((JRadioButton) tbnr0l).addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent ae) {
          if (((JRadioButton) ae.getSource()).isSelected()) {
            ausgabemodus = false;
          } else {
            ausgabemodus = true;
          }
        }
      });

      JRadioButton rbdnrselect = new JRadioButton("alle Verteilungen von ", true);
      bdmodg.add(rbdnrselect);
      // Matches the initial selection of rbdnrselect, which is created already selected.
      ausgabemodus = true;




      JComboBox segwahl;
      segwahl = new JComboBox();
      for (int i = 1; i <= turboards.length; i++) {
        segwahl.addItem("Segment " + i);
      }
      // The second call decides the shown segment. Both run before the listener below is added, so
      // neither changes printseg.
      segwahl.setSelectedIndex(session - 1);
      segwahl.setSelectedIndex(printseg);

      segwahl.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent e) {
           printseg = ((JComboBox) e.getSource()).getSelectedIndex();
        }
      });
      tih1p.add(rbdnrselect);
      tih2p.add(segwahl);

      rbdnrselect.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent ae) {
          if (((JRadioButton) ae.getSource()).isSelected()) {
            ausgabemodus = true;
          } else {
            ausgabemodus = false;
          }
        }
      });




    }
    tip.add(tih1p);
    tip.add(tih2p);

    return tip;
  }

  private JPanel getboardpanel() {


    JPanel nordpane = new JPanel();
    nordpane.setBackground(new Color(191, 223, 191));
    nordpane.setLayout(new GridLayout(0, 1));
    JPanel ostpane = new JPanel();
    ostpane.setLayout(new GridLayout(0, 1));
    ostpane.setBackground(new Color(191, 223, 191));
    JPanel westpane = new JPanel();
    westpane.setLayout(new GridLayout(0, 1));
    westpane.setBackground(new Color(191, 223, 191));
    JPanel suedpane = new JPanel();
    suedpane.setLayout(new GridLayout(0, 1));
    suedpane.setBackground(new Color(191, 223, 191));

    // Index layout: 0-3 Nord, 4-7 Ost, 8-11 Süd, 12-15 West, each in the suit order Pik, Coeur,
    // Karo, Treff. The texts are placeholders until a board is shown.
    nord = new JLabel[16];
    nord[0] = new JLabel("AKDB1098765432", pikimage, SwingConstants.LEFT);
    nord[1] = new JLabel(" -", coeurimage, SwingConstants.LEFT);
    nord[2] = new JLabel(" -", karoimage, SwingConstants.LEFT);
    nord[3] = new JLabel(" -", treffimage, SwingConstants.LEFT);
    nord[4] = new JLabel(" -", pikimage, SwingConstants.LEFT);
    nord[5] = new JLabel("AKDB1098765432", coeurimage, SwingConstants.LEFT);
    nord[6] = new JLabel(" -", karoimage, SwingConstants.LEFT);
    nord[7] = new JLabel(" -", treffimage, SwingConstants.LEFT);
    nord[8] = new JLabel(" -", pikimage, SwingConstants.LEFT);
    nord[9] = new JLabel(" -", coeurimage, SwingConstants.LEFT);
    nord[10] = new JLabel("AKDB1098765432", karoimage, SwingConstants.LEFT);
    nord[11] = new JLabel(" -", treffimage, SwingConstants.LEFT);
    nord[12] = new JLabel(" -", pikimage, SwingConstants.LEFT);
    nord[13] = new JLabel(" -", coeurimage, SwingConstants.LEFT);
    nord[14] = new JLabel(" -", karoimage, SwingConstants.LEFT);
    nord[15] = new JLabel("AKDB1098765432", treffimage, SwingConstants.LEFT);
    nordpane.add(new JLabel("Nord", SwingConstants.LEFT));
    nordpane.add(this.nord[0]);
    nordpane.add(this.nord[1]);
    nordpane.add(this.nord[2]);
    nordpane.add(this.nord[3]);

    ostpane.add(new JLabel("Ost", SwingConstants.LEFT));
    ostpane.add(this.nord[4]);
    ostpane.add(this.nord[5]);
    ostpane.add(this.nord[6]);
    ostpane.add(this.nord[7]);

    westpane.add(new JLabel("West", SwingConstants.LEFT));
    // West takes 12-15 and Süd 8-11, so the panel order differs from the index order.
    westpane.add(this.nord[12]);
    westpane.add(this.nord[13]);
    westpane.add(this.nord[14]);
    westpane.add(this.nord[15]);

    suedpane.add(new JLabel("Süd", SwingConstants.LEFT));
    suedpane.add(this.nord[8]);
    suedpane.add(this.nord[9]);
    suedpane.add(this.nord[10]);
    suedpane.add(this.nord[11]);

    JPanel centerpane = new JPanel();
    centerpane.setLayout(new GridLayout(0, 1));
    centerpane.setBackground(new Color(159, 191, 159));
    JLabel bnrl = new JLabel("Boardnr.", SwingConstants.CENTER);
    bnrlabel = new JLabel("1", SwingConstants.CENTER);
    centerpane.add(new JLabel(""));
    centerpane.add(bnrl);
    centerpane.add(bnrlabel);
    centerpane.add(new JLabel(""));


    JPanel teilerpane = new JPanel();
    teilerpane.setLayout(new GridLayout(0, 1));
    JPanel gefahrpane = new JPanel();
    gefahrpane.setLayout(new GridLayout(0, 1));
    JLabel gefahrl = new JLabel("Gefahr");
    JLabel teilerl = new JLabel("Teiler");
    gefahrlabel = new JLabel("Keiner");

    teilerlabel = new JLabel("Nord");
    gefahrpane.add(new JLabel(""));
    gefahrpane.add(gefahrl);
    gefahrpane.add(gefahrlabel);
    gefahrpane.add(new JLabel(""));
    teilerpane.add(new JLabel(""));
    teilerpane.add(teilerl);
    teilerpane.add(teilerlabel);
    teilerpane.add(new JLabel(""));

    JPanel boardpane = new JPanel();
    JPanel leerpane1 = new JPanel();
    JPanel leerpane2 = new JPanel();
    leerpane1.setLayout(new BorderLayout());
    leerpane2.setLayout(new BorderLayout());
    addbut("Vor", "Boardnr +1", "bnrplus", leerpane2);
    addbut("Rueck", "Boardnr -1", "bnrminus", leerpane1);

    nordpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), nordpane.getBorder()));
    ostpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), ostpane.getBorder()));
    suedpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), suedpane.getBorder()));
    westpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), westpane.getBorder()));

    teilerpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0), teilerpane.getBorder()));
    gefahrpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0), gefahrpane.getBorder()));
    // Filled row by row: Teiler, Nord, Gefahr / West, center, Ost / Rueck, Süd, Vor.
    boardpane.setLayout(new GridLayout(3, 3));
    boardpane.add(teilerpane);
    boardpane.add(nordpane);
    boardpane.add(gefahrpane);
    boardpane.add(westpane);
    boardpane.add(centerpane);
    boardpane.add(ostpane);
    boardpane.add(leerpane1);
    boardpane.add(suedpane);
    boardpane.add(leerpane2);
    // Doppelklick links: Board waehlen, Doppelklick rechts: Fenster ausblenden
    boardpane.addMouseListener(new MouseAdapter() {

      public void mouseClicked(MouseEvent e) {
        // This prints the field ret; the ret declared inside the try below is a separate local.
        System.out.println(ret + " Maus " + e.getClickCount() + " Links: " + SwingUtilities.isLeftMouseButton(e) + "BDNR: " + bnrlabel.getText());
        if (e.getClickCount() == 2) {
          if (SwingUtilities.isLeftMouseButton(e)) {
            // Requires bnrlabel to hold a plain integer, or NumberFormatException escapes this
            // handler uncaught.
            int bnr = Integer.parseInt(bnrlabel.getText());
            try {
              // Cancel returns null, and Integer.parseInt(null) throws NumberFormatException,
              // which the catch below absorbs.
              int ret = Integer.parseInt(JOptionPane.showInputDialog("Board ?"));
              // By default the entered board number maps to a 0-based index, e.g. 5 gives 4.
              int hret = ret - 1;
              int bnrh = bnr;
              if (!neumodus) {
                // Reading element 0 requires pdhelp.boards to hold at least one board with a
                // nested entry; an empty vector throws ArrayIndexOutOfBoundsException, which is
                // not caught.
                Vector bd = (Vector) pdhelp.boards.elementAt(0);
                Vector bda = (Vector) bd.elementAt(0);
                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);
                if (!boardmodus) {
                  // Looks up the entry whose nord value equals the number entered; if several
                  // match, the last one wins, and with no match the ret-1 index stays.
                  for (int i = 0; i < pdhelp.boards.size(); i++) {
                    bd = (Vector) pdhelp.boards.elementAt(i);
                    bda = (Vector) bd.elementAt(0);
                    an0 = (Boardzettelanschrift) bda.elementAt(0);
                    if (an0.nord == ret) {
                      hret = i;
                      bnrh = an0.nord;
                      System.out.println(ret + " gefundne von " + hret);
                    }
                  }

                }
              }
              // Redraws only when the index actually changes.
              if (hret != aktbd) {
                aktbd = hret;
                showboard(aktbd);
              }
            } catch (HeadlessException | NumberFormatException eee) {
              eee.printStackTrace();
            }
          }
          // A right double-click hides the board frame instead of choosing a board.
          if (SwingUtilities.isRightMouseButton(e)) {
            bdframe.setVisible(false);

          }
        }

      }
    });
    return boardpane;
  }

	//=============================================================================================
	/**
	 * ermittelt alle Statistiken für die Kartenverteilungen 
	 */
	public void getstatistik (){
	   	// prüfe, wieviele Hände in der aktuellen Verteilung sind
		int   abbd;       // Hand, ab der in die Gesamtstatistik gezählt wird
		// Hands with index >= abbd feed the gesamt totals. Starting at size() means none do,
		// unless kennung>0 resets it to 0 or an earlier count for the same kennung raises it, so
		// hands counted before are skipped.
		abbd=haende.size ();
		boards.clear();   // neu ermitteln
		int j,i,k,l,ii,help,help2,v,posi;
		int   sing;    // anzahl singletons
		int   anzbdstatistik=0;  // Anzahl der berücksichtigten Boards für die Statistik
		int[][] punktebd=new int[haende.size()][2];
		int helpi=-1;
		if (kennung ==0){  
			aktdatei="";
			tborder.setText("  keine Verteilungen generiert / importiert");
			tbut.setText("Handgenerator (?)");			
		}
		else{
			tborder.setText("  aktuelle Verteilung:  "+aktdatei+"  ("+maxbd+" Hände von "+haende.size ()+")");
			tbut.setText("Handgenerator ("+kennung+")");
			if (kennung>0){
				abbd=0;
			}
			// The lookup also runs for kennung<0, but only positive kennung are ever added below,
			// so it stays -1 there.
			helpi=handnrgesamt.indexOf(new Integer(kennung));
			if (helpi>=0){
				abbd=((Integer) handanzgesamt.elementAt (helpi)).intValue();
			}
			if (turnierfenster!=null){
				vertzuordnen.setEnabled(true);
				zurdnenmenu.setEnabled(true);
			}
		}
		for (i=0;i<24;i++){           // Aktuelle Verteilungen
			handvert[i]=0;
			farbvert[i]=0;
		}
		int[][] restkh=new int[14][14];
		for (i=0;i<14;i++){      // Restkarten  
			for (j=0;j<14;j++){
				restk[i][j]=0;
				restkh[i][j]=0;
			}
		}
		for (j=0;j<4;j++){         // Punktzahlen   
			for (i=0;i<6;i++){
				pkt[j][i]=0;
			}
		}
    	
		for (i=0;i<5;i++){    // Singletons-Felder
			anzsingle[i]=0;
		}
		for (ii=0;ii<haende.size ();ii++){
			int[] kn=(int[]) haende.elementAt (ii);
			// A null entry adds nothing to boards, so boards can be shorter than haende and its
			// later indices shift down.
			if (kn!=null){   // es gibt Handgenerator-Hände
				Vector[][]b=new Vector[4][4];
				String[] lang=new String[4];  // sortierte Längen je Hand bzw. je Farbe
				for (j=0;j<4;j++){
					for (k=0;k<4;k++){
						b[j][k]=new Vector();
					}
				}
				for (k=0;k<4;k++){
					for (j=0;j<13;j++){
						// kn has 52 entries: suit k occupies k*13..k*13+12 in kartensymbol order,
						// and each value is the holding hand 0..3. kn[13]==2 puts the ace of suit
						// 1 into b[2][1]. Each b vector keeps rank order.
						b[kn[k*13+j]][k].add(kartensymbol[j]);
					}
				}
    			
				// Nordhand in String wandeln
				String[] nord=new String[4];
				nord[0]="";
				nord[1]="";
				nord[2]="";
				nord[3]="";
				for (k=0;k<4;k++){
					for (j=0;j<b[0][k].size();j++){
						nord[0]=nord[0]+b[0][k].elementAt (j);
					}
				}
    			
				//------Alle Hande sollen abgespeichert werden...    h[4][4]
				String[][] h=new String[4][4];
				for (l=0;l<4;l++){
					h[l][0]="";
					h[l][1]="";
					h[l][2]="";
					h[l][3]="";
					for (k=0;k<4;k++){
						for (j=0;j<b[l][k].size();j++){
							h[l][k]=h[l][k]+b[l][k].elementAt (j);
						}
					}				
				}
				Vector hand=new Vector();
				 hand.add(h[0][0]);
				 hand.add(h[0][1]);
				 hand.add(h[0][2]);
				 hand.add(h[0][3]);
				 hand.add(h[1][0]);
				 hand.add(h[1][1]);
				 hand.add(h[1][2]);
				 hand.add(h[1][3]);
				 hand.add(h[2][0]);
				 hand.add(h[2][1]);
				 hand.add(h[2][2]);
				 hand.add(h[2][3]);
				 hand.add(h[3][0]);
				 hand.add(h[3][1]);
				 hand.add(h[3][2]);
				 hand.add(h[3][3]);
				 boards.add(hand);    //-->ganze Hand
				// Only boards firstbnr..firstbnr+maxbd-1 enter the statistics, but every hand
				// still goes into boards.
				if (ii>=firstbnr&&ii<firstbnr+maxbd){
					anzbdstatistik++;
					if (ii>=abbd){
						boardsgesamt++;
					}
					//---Punkte ermitteln-------------------------
					for (k=0;k<4;k++){
						pkt[kn[k*13]][0]+=4;
						// kn%2 maps hands 0,2 to side 0 and hands 1,3 to side 1; punktebd later
						// decides which side holds 20+ points.
						punktebd[ii][kn[k*13]%2]+=4;
						pkt[kn[k*13+1]][0]+=3;
						punktebd[ii][kn[k*13+1]%2]+=3;
						pkt[kn[k*13+2]][0]+=2;
						punktebd[ii][kn[k*13+2]%2]+=2;
						pkt[kn[k*13+3]][0]+=1;
						punktebd[ii][kn[k*13+3]%2]+=1;
						if (ii>=abbd){
							pktgesamt[kn[k*13]][0]+=4;
							pktgesamt[kn[k*13+1]][0]+=3;
							pktgesamt[kn[k*13+2]][0]+=2;
							pktgesamt[kn[k*13+3]][0]+=1;
						}
						for (j=0;j<5;j++){
							pkt[kn[k*13+j]][j+1]+=1;
							if (ii>=abbd){
								pktgesamt[kn[k*13+j]][j+1]+=1;
							}
						}
					}
    				//---Rest-Kartenmit NS W E zusammenzählen----------------
					for (k=0;k<4;k++){   // Farben durchlaufen
						int anzkartns=b[0][k].size()+b[2][k].size();    //NS
						int anzkartow=b[1][k].size()+b[3][k].size();    //EW
						// Each suit is counted twice: once by the NS length with East's holding,
						// and once by the EW length with North's holding.
						restk[anzkartns][b[1][k].size()]++;
						restk[anzkartow][b[0][k].size()]++;
						if (ii>=abbd){
							restkh[anzkartns][b[1][k].size()]++;
							restkh[anzkartow][b[0][k].size()]++;
						}
					}
					//---horizontale Verteilung und Singletons ermitteln ************************
					sing=0;            // erstmal kein  Singleton
					for (k=0;k<4;k++){          // Hand durchlaufen
						Vector laenge=new Vector();
						laenge.add(new Integer(b[k][0].size ()));
						for (j=1;j<4;j++){
							posi=0;
							int test=b[k][j].size ();
							help=0;
							// Insertion keeps laenge descending by skipping longer entries and
							// inserting before the first one that is not longer. Lengths 3,5,1,4
							// give "5-4-3-1".
							while (true){
								help=((Integer) laenge.elementAt (posi)).intValue ();
								if (help>test) posi++;   // nächste Farbe durchlaufen
								if(!(posi<laenge.size()&&help>test)){
									break;
								}
							}
							laenge.add(posi,new Integer(b[k][j].size ()));
						}                                    // Sortierte Verteilung in lang
						lang[k]=""+laenge.elementAt (0)+"-"+laenge.elementAt (1)+"-"+laenge.elementAt (2)+"-"+laenge.elementAt (3);
						// The shortest suit below 2 means a singleton or void, so sing runs 0..4
						// and indexes anzsingle.
						if (((Integer) laenge.elementAt (3)).intValue ()<2) sing++;
						// The scan stops at 23, so any shape not among the first 23 entries lands
						// in slot 23.
						for (v=0;(v<23&&!lang[k].equals(verteilung[v]));v++){}
						handvert[v]++;
						if (ii>=abbd){
							handvertgesamt[v]++;
						}
					}
					anzsingle[sing]++;
					if (ii>=abbd){
						anzsinglegesamt[sing]++;
					}
					//---vertikale Verteilung ermitteln
					for (k=0;k<4;k++){          // Farbe durchlaufen
						Vector laenge2=new Vector();
						laenge2.add(new Integer(b[0][k].size ()));
						for (j=1;j<4;j++){
							posi=0;
							int test=b[j][k].size ();
							help=0;
							while (true){
								help=((Integer) laenge2.elementAt (posi)).intValue ();
								if (help>test) posi++;   // nächste Hand durchlaufen
								if(!(posi<laenge2.size()&&help>test)){
									break;
								}
							}
							laenge2.add(posi,new Integer(b[j][k].size ()));
						}                                       // Sortierte Verteilung in lang
						lang[k]=""+laenge2.elementAt (0)+"-"+laenge2.elementAt (1)+"-"+laenge2.elementAt (2)+"-"+laenge2.elementAt (3);
						for (v=0;(v<23&&!lang[k].equals(verteilung[v]));v++){}
						farbvert[v]++;
						if (ii>=abbd){
							farbvertgesamt[v]++;
						}
					}
				}
			}
		}		
    	//---Infos zur hergeladenen Statistik-Datei-------
		if (kennung>0){
			if(helpi>=0){
				if (abbd<haende.size ()){
					// The mark is only raised, never lowered by a shorter set.
					handanzgesamt.setElementAt(new Integer(haende.size ()),helpi);
				}
			}else{
				handnrgesamt.add(new Integer(kennung));
				handanzgesamt.add(new Integer(haende.size ()));  
			}
		}
		//--- 4 freie Restkartenfelder zusammenzählen   restkh
		for (k=0;k<14;k++){
			// Folds each split onto its mirror. Row 8 (5 cards left) adds columns 5, 4 and 3 onto
			// 0, 1 and 2.
			for (i=0;i<(14-k)/2;i++){
				restk[k][i]=restk[k][i]+restk[k][13-k-i];
				restk[k][13-k-i]=0;
				restkh[k][i]=restkh[k][i]+restkh[k][13-k-i];
				restkh[k][13-k-i]=0;
			}
			// (15-k)/2 includes the middle column when an even number of cards is left: row 9 (4
			// left) sums columns 0, 1 and 2.
			for (i=0;i<(15-k)/2;i++){    // Summe in Spalte 13
				restk[k][13]+=restk[k][i];
				restkh[k][13]+=restkh[k][i];
			}
		}
		for (k=0;k<14;k++){
			for (i=0;i<14;i++){
				restkgesamt[k][i]+=restkh[k][i];  
			}
		}
		//---Array Rest-Kartenverteilung ausgeben  absolut vertfrrest und Anteile vertprorest
		for (i=2;i<10;i++){      // Anz Karten übrig 
			for (k=0;k<=i/2;k++){    //  symmetrisch ausgeben
				vertfrrest[i][k].setText(""+restk[13-i][k]);
				if (restk[13-i][13]>0){
					// Tenths of a percent, truncated by integer division: 31 of 120 gives 258,
					// shown as "25,8".
					help=Math.round(restk[13-i][k]*1000/restk[13-i][13]);
					vertprorest[i][k].setText(""+(help/10)+","+(help%10)); 
				}
				else{
					vertprorest[i][k].setText("-");
				}
			}
		}
		//---Infos zur  Verteilung und Singleton-Verteilung ausgeben
		for (i=0;i<24;i++){          // horizontal-vertikal-Verteilung 
			if (anzbdstatistik>0){
				// Four hands (or suits) per board, so count*1000/(4*boards) equals
				// count*250/boards. With 40 boards and 16 hands, 100 is shown as "10,0".
				help=Math.round(handvert[i]*250/anzbdstatistik);
				handv[i].setText(""+(help/10)+","+(help%10));  // hor-pro
				help2=Math.round(farbvert[i]*250/anzbdstatistik);
				farbv[i].setText(""+(help2/10)+","+(help2%10));   
			}
			else{
				handv[i].setText("-");  // hor-pro
				farbv[i].setText("-");   
			}
			handf[i].setText(""+handvert[i]);   // hor-frq
			farbf[i].setText(""+farbvert[i]);
		}
		for (j=0;j<6;j++){   // Figurenpunkte, A, K, D, B, 10
			for (i=0;i<4;i++){  // pro Spieler
				pktl[j][i].setText(""+pkt[i][j]);   // absolute Punkte
			}
			//---Punkteanteil Figurenpunkte
			if (anzbdstatistik>0){
				if (j==0){
					// Share of the 40 points per board. With 40 boards and an NS sum of 840,
					// 840*250/40=5250 is shown as 52.50 in the locale's format.
					help=Math.round(( pkt[0][j]+pkt[2][j])*250.0F/anzbdstatistik);
					help2=Math.round(( pkt[1][j]+pkt[3][j])*250.0F/anzbdstatistik);
					pktl[j][4].setText(pktformater.format((help/100.0F)));
					pktl[j][5].setText(pktformater.format((help2/100.0F)));
				}
				//---Anteil der einzelnen Karten
				else{
					// Share of the four cards of that rank. With 40 boards and 90 NS aces,
					// 90*2500/40=5625 is shown as 56.25.
					help=Math.round(( pkt[0][j]+pkt[2][j])*2500.0F/anzbdstatistik);
					help2=Math.round(( pkt[1][j]+pkt[3][j])*2500.0F/anzbdstatistik);
					pktl[j][4].setText(pktformater.format((help/100.0F)));
					pktl[j][5].setText(pktformater.format((help2/100.0F)));
				}						
			}
			else{
				pktl[j][4].setText("-"); 
				pktl[j][5].setText("-");
			}
		}
		//---Singletons-Verteilung ausgeben alle spieler 
		for (i=0;i<5;i++){
			singlelabel[i].setText(""+anzsingle[i]+"   ");
			if (anzbdstatistik>0){
				help=Math.round(anzsingle[i]*1000.0F/anzbdstatistik);
				singleprolabel[i].setText(""+(help/10)+","+(help%10)+"   "); 
			}
			else{
				singleprolabel[i].setText("-");
			}
		}
		kontraktpane.setVisible(false);
		boleandd=false;
		// Two columns, one per half of each 20-value trick record, displayed as NS and OW.
		anzstiche=new int[5][2];
		for (j=0;j<2;j++){
			for (i=0;i<5;i++){
				anzstiche[i][j]=0;
			}
		}
		 System.out.println(maxbd+" Anz st "+stiche.size()+" HD: "+haende.size());
		// && binds tighter: the rebuild runs when the count matches neither haende nor maxbd, or
		// when stiche is empty.
		if (stiche.size()!=haende.size()&&stiche.size()!=maxbd||stiche.size()<=0){
			// Stiche passen nicht zu den Händen: vorhandene Ergebnisse nutzen oder DD-Datei laden
			Vector stvh=new Vector();
			if (stiche.size()>0){
				stvh.add(stiche);  
			}
			 System.out.println("DD gefunden:"+stvh.size()+" benötigt "+(firstbnr+maxbd));
			// Existing results are reused only if they reach the last board of the window.
			if (stvh.size()>0&&(firstbnr+maxbd<=((Vector)stvh.elementAt(0)).size())){
				dd=new DoubleDummy(kennung,frame, stvh,firstbnr, firstbnr+maxbd,0,aktdatei);
				 for (i=firstbnr;i<Math.min(maxbd+firstbnr,dd.stiche.size());i++){
					int[] anzk=(int[])dd.stiche.elementAt(i);
					// Records that do not hold exactly 20 values are skipped.
					if (anzk.length==20){
						for (j=0;j<2;j++){
							boolean ja=true;
							// Class 0 means no entry reaches 7; class 4 means any entry is 13;
							// class 3 means any entry is 12 when not already 0 or 4. Class 1 means
							// every entry is below the per-slot limits 9,10,10,11,11 (repeated for
							// the second five), and class 2 is everything else.
							if (anzk[j*10]<7&&anzk[j*10+1]<7&&anzk[j*10+2]<7&&anzk[j*10+3]<7
									&&anzk[j*10+4]<7&&anzk[j*10+5]<7&&anzk[j*10+6]<7&&anzk[j*10+7]<7
									&&anzk[j*10+8]<7&&anzk[j*10+9]<7){
								if (i>=firstbnr&&i<firstbnr+maxbd){
									anzstiche[0][j]++;
								}
								ja=false;
								if (i>=abbd){
									anzstichegesamt[0][j]++;   // GEsamtliste mit Handgen. 
								}
							}
							if (anzk[j*10]==13||anzk[j*10+1]==13||anzk[j*10+2]==13||anzk[j*10+3]==13
									||anzk[j*10+4]==13||anzk[j*10+5]==13||anzk[j*10+6]==13||anzk[j*10+7]==13
									||anzk[j*10+8]==13||anzk[j*10+9]==13){
								if (i>=firstbnr&&i<firstbnr+maxbd){
									anzstiche[4][j]++;
								}
								ja=false;
								if (i>=abbd){
									anzstichegesamt[4][j]++;   // GEsamtliste mit Handgen. 
								}
							}
							if (ja&&(anzk[j*10]==12||anzk[j*10+1]==12||anzk[j*10+2]==12||anzk[j*10+3]==12
									||anzk[j*10+4]==12||anzk[j*10+5]==12||anzk[j*10+6]==12||anzk[j*10+7]==12
									||anzk[j*10+8]==12||anzk[j*10+9]==12)){
								if (i>=firstbnr&&i<firstbnr+maxbd){
									anzstiche[3][j]++;
								}
								ja=false;
								if (i>=abbd){
									anzstichegesamt[3][j]++;   // GEsamtliste mit Handgen. 
								}
							}
							if (ja){
								if (anzk[j*10]<9&&anzk[j*10+1]<10&&anzk[j*10+2]<10&&anzk[j*10+3]<11
										&&anzk[j*10+4]<11&&anzk[j*10+5]<9&&anzk[j*10+6]<10&&anzk[j*10+7]<10
										&&anzk[j*10+8]<11&&anzk[j*10+9]<11){
									if (i>=firstbnr&&i<firstbnr+maxbd){
										anzstiche[1][j]++;
									}
									if (i>=abbd){
										anzstichegesamt[1][j]++;   // GEsamtliste mit Handgen. 
									}
								}
								else{
									if (i>=firstbnr&&i<firstbnr+maxbd){
										anzstiche[2][j]++;
									}
									if (i>=abbd){
										anzstichegesamt[2][j]++;   // GEsamtliste mit Handgen. 
									}
								}
							}
						}
					}
				} 
				//  Stichverteilung NS und OW ausgeben
				for (i=0;i<5;i++){
					for (j=0;j<2;j++){
						anstichl[i][j].setText(""+anzstiche[i][j]+"");
					}
				}
				kontraktpane.setVisible(true);
				boleandd=true;
			}
			else{   // DD noch nicht vorhanden: Datei suchen
				anzstiche=null;
				File ddfile=null;
				dddatei="";
				dddatei=aktdatei;
				// Strips the extension and the path up to the last '/': "haende/abc.txt" becomes
				// "abc".
				int exti=dddatei.lastIndexOf(".");
				if (exti>0){
					dddatei=dddatei.substring(0, exti);
				}
				exti=dddatei.lastIndexOf("/");
				if (exti>=0){
					dddatei=dddatei.substring(exti+1);
				}
				String dddateihelp="";
				// The first existing candidate wins. Only dddateihelp is opened; dddatei keeps the
				// chosen name.
				if (new File("haende/"+dddatei+"_result.csv").exists()){
					dddateihelp="haende/"+dddatei+"_result.csv";
					dddatei="haende/"+dddatei+"_result.csv";
				}else if (new File("haende/"+dddatei+"#1.kbl").exists()){
					dddateihelp="haende/"+dddatei+"#1.kbl";
					dddatei="haende/"+dddatei+"#1.kbl";
				}else	if (new File("haende/"+dddatei+"/DATA/"+dddatei+"#1.kbl" ).exists()){
					String hstr=frame.eventordner;
					dddateihelp="haende/"+dddatei+"/DATA/"+dddatei+"#1.kbl" ;
					dddatei="haende/"+dddatei+"/DATA/"+dddatei+"#1.kbl" ;
				}else if (frame.eventordner.isEmpty() ==false){
					String hstr=frame.eventordner;
					dddateihelp=hstr+"/DATA/"+new File(frame.eventordner).getName()+"#1.kbl";
					dddatei=hstr+"/DATA/"+new File(frame.eventordner).getName()+"#1.kbl";
				}
				ddfile=new File(dddateihelp);
				kontraktpane.setVisible(false);
				boleandd=false;
				if (ddfile.exists () ){   // ist vorhanden und kann geladen werden
					// Score totals keep their own mark per kennung in handnrscoregesamt, separate
					// from the hand totals.
					abbd=haende.size ();     // dort noch nichts gespeichert
					helpi=-1;
					if (kennung>0){
						abbd=0;
						helpi=handnrscoregesamt.indexOf(new Integer(kennung));
						if (helpi>=0){
							abbd=((Integer) handanzscoregesamt.elementAt (helpi)).intValue();
						}
					}
					dd=new DoubleDummy(kennung,frame, dddateihelp);
					stiche=dd.stiche;
					// The loaded file must cover the whole window, otherwise kontraktpane stays
					// hidden.
					if (stiche.size()>=maxbd+firstbnr){
						anzstiche=new int[5][4];
						for (i=firstbnr;i<maxbd+firstbnr;i++){
							//---------------------------Infos zu allen Spielen aus alten Files
							if (i>=abbd&&dd.optkon.size ()>i){
								int[] helpi1=(int[]) dd.optkon.elementAt (i);
								int helpi2=0;
								// punktebd comes from this call's hand loop and is filled only for
								// boards in the window. The side with 20+ points holds the
								// contract, NS taking precedence, and row = points - 20.
								if (punktebd[i][0]>19){  // NS hat Kontrakt
									// For board i+1, (i+i/4)%4 follows the 16-board vulnerability
									// cycle: bit 1 means NS vulnerable, bit 2 means EW vulnerable.
									// Vulnerable boards go to columns 2/3 (score sum, count), the
									// others to 0/1.
									if (((i+i/4)%4&1)==1){
										helpi2=2;
									}
									scoregesamt[punktebd[i][0]-20][helpi2]+=helpi1[4];
									scoregesamt[punktebd[i][0]-20][helpi2+1]++;
								}else if(punktebd[i][1]>19){   // EW Kontrakt
									if (((i+i/4)%4&2)==2){
										helpi2=2;
									}
									// For EW contracts the value is subtracted instead of added.
									scoregesamt[punktebd[i][1]-20][helpi2]-=helpi1[4]; 
									scoregesamt[punktebd[i][1]-20][helpi2+1]++;
								}
							}
						} 
						for (i=firstbnr;i<maxbd+firstbnr;i++){
							// Daten abarbeiten
							int[] anzk=(int[])dd.stiche.elementAt(i);
							for (j=0;j<2;j++){
								boolean ja=true;
								if (anzk[j*10]<7&&anzk[j*10+1]<7&&anzk[j*10+2]<7&&anzk[j*10+3]<7
										&&anzk[j*10+4]<7&&anzk[j*10+5]<7&&anzk[j*10+6]<7&&anzk[j*10+7]<7
										&&anzk[j*10+8]<7&&anzk[j*10+9]<7){
									anzstiche[0][j]++;
									ja=false;
									if (i>=abbd){
										anzstichegesamt[0][j]++;   // GEsamtliste mit Handgen. 
									}
								}
								if (anzk[j*10]==13||anzk[j*10+1]==13||anzk[j*10+2]==13||anzk[j*10+3]==13
										||anzk[j*10+4]==13||anzk[j*10+5]==13||anzk[j*10+6]==13||anzk[j*10+7]==13
										||anzk[j*10+8]==13||anzk[j*10+9]==13){
									anzstiche[4][j]++;
									ja=false;
									if (i>=abbd){
										anzstichegesamt[4][j]++;   // GEsamtliste mit Handgen. 
									}
								}
								if (ja&&(anzk[j*10]==12||anzk[j*10+1]==12||anzk[j*10+2]==12||anzk[j*10+3]==12
										||anzk[j*10+4]==12||anzk[j*10+5]==12||anzk[j*10+6]==12||anzk[j*10+7]==12
										||anzk[j*10+8]==12||anzk[j*10+9]==12)){
									anzstiche[3][j]++;
									ja=false;
									if (i>=abbd){
										anzstichegesamt[3][j]++;   // GEsamtliste mit Handgen. 
									}
								}
								if (ja){
									if (anzk[j*10]<9&&anzk[j*10+1]<10&&anzk[j*10+2]<10&&anzk[j*10+3]<11
											&&anzk[j*10+4]<11&&anzk[j*10+5]<9&&anzk[j*10+6]<10&&anzk[j*10+7]<10
											&&anzk[j*10+8]<11&&anzk[j*10+9]<11){
										anzstiche[1][j]++;
										if (i>=abbd){
											anzstichegesamt[1][j]++;   // GEsamtliste mit Handgen. 
										}
									}
									else{
										anzstiche[2][j]++;
										if (i>=abbd){
											anzstichegesamt[2][j]++;   // GEsamtliste mit Handgen. 
										}
									}
								}
							}
						}
						if (kennung>0){   // Direktspiel
							if(helpi>=0){  // es gibt schon Hände
								// The mark is only raised, as for the hand totals.
								if (abbd<maxbd+firstbnr){
									handanzscoregesamt.setElementAt(new Integer(maxbd+firstbnr),helpi);
								}
							}
							else{
								handnrscoregesamt.add(new Integer(kennung));
								handanzscoregesamt.add(new Integer(maxbd+firstbnr));
							}
						}
						for (i=0;i<5;i++){
							for (j=0;j<2;j++){
								anstichl[i][j].setText(""+anzstiche[i][j]+"");
							}
						}
						kontraktpane.setVisible(true);
						boleandd=true;
					}}
			}
		}
		else{     // StatistikDaten bereits abgespeichert
			Vector stvh=new Vector();
			// Element 0 is the current stiche, unless pdhelp/tdhelp supply their own vector; that
			// vector's element 0 is overwritten with stiche only when doubledummy==0.
			stvh.add(stiche);
			if (pdhelp!=null){
				stvh=pdhelp.statistik;
				if (stvh!=null&&stvh.size()>0&&pdhelp.doubledummy==0){
					stvh.setElementAt(stiche, 0);
				} 	}
			if (tdhelp!=null){
				stvh= tdhelp.statistik;
				if (stvh!=null&&stvh.size()>0&&tdhelp.doubledummy==0){
					stvh.setElementAt(stiche, 0);
				}	
			}
			// Covers all hands. The counting below uses abbd from the hand section, so trick
			// totals start where the hand totals started.
			dd=new DoubleDummy(kennung,frame, stvh,0, haende.size(),0,aktdatei);
			// anzstiche is the [5][2] array from line 387 here.
			for (i=0;i<stiche.size();i++){
				int[] anzk=(int[])stiche.elementAt(i);
				if (anzk.length==20){
					for (j=0;j<2;j++){
						boolean ja=true;
				    	if (anzk[j*10]<7&&anzk[j*10+1]<7&&anzk[j*10+2]<7&&anzk[j*10+3]<7
				    			&&anzk[j*10+4]<7&&anzk[j*10+5]<7&&anzk[j*10+6]<7&&anzk[j*10+7]<7
				    			&&anzk[j*10+8]<7&&anzk[j*10+9]<7){
				    		if (i>=firstbnr&&i<firstbnr+maxbd){
				    			anzstiche[0][j]++;
				    		}
				    		ja=false;
				    		if (i>=abbd){
				    			anzstichegesamt[0][j]++;   // GEsamtliste mit Handgen. 
				    		}
				    	}
				    	if (anzk[j*10]==13||anzk[j*10+1]==13||anzk[j*10+2]==13||anzk[j*10+3]==13
				    			||anzk[j*10+4]==13||anzk[j*10+5]==13||anzk[j*10+6]==13||anzk[j*10+7]==13
				    			||anzk[j*10+8]==13||anzk[j*10+9]==13){
				    		if (i>=firstbnr&&i<firstbnr+maxbd){
				    			anzstiche[4][j]++;
				    		}
				    		ja=false;
				    		if (i>=abbd){
				    			anzstichegesamt[4][j]++;   // GEsamtliste mit Handgen. 
				    		}
				    	}
				    	if (ja&&(anzk[j*10]==12||anzk[j*10+1]==12||anzk[j*10+2]==12||anzk[j*10+3]==12
				    			||anzk[j*10+4]==12||anzk[j*10+5]==12||anzk[j*10+6]==12||anzk[j*10+7]==12
				    			||anzk[j*10+8]==12||anzk[j*10+9]==12)){
				    		if (i>=firstbnr&&i<firstbnr+maxbd){
				    			anzstiche[3][j]++;
				    		}
				    		ja=false;
				    		if (i>=abbd){
				    			anzstichegesamt[3][j]++;   // GEsamtliste mit Handgen. 
				    		}
				    	}
				    	if (ja){
				    		if (anzk[j*10]<9&&anzk[j*10+1]<10&&anzk[j*10+2]<10&&anzk[j*10+3]<11
				    				&&anzk[j*10+4]<11&&anzk[j*10+5]<9&&anzk[j*10+6]<10&&anzk[j*10+7]<10
				    				&&anzk[j*10+8]<11&&anzk[j*10+9]<11){
				    			if (i>=firstbnr&&i<firstbnr+maxbd){
				    				anzstiche[1][j]++;
				    			}
				    			if (i>=abbd){
				    				anzstichegesamt[1][j]++;   // GEsamtliste mit Handgen. 
				    			}
				    		}else	{
				    			if (i>=firstbnr&&i<firstbnr+maxbd){
				    				anzstiche[2][j]++;
				    			}
				    			if (i>=abbd){
				    				anzstichegesamt[2][j]++;   // GEsamtliste mit Handgen. 
				    			}
				    		}
				    	}
					}
				}
			} 
      			//  Stichverteilung NS und OW ausgeben
			for (i=0;i<5;i++){
				for (j=0;j<2;j++){
					anstichl[i][j].setText(""+anzstiche[i][j]+"");
				}
			}
			kontraktpane.setVisible(true);
			boleandd=true;
		}
		if (kennung>0){
			merl.setText("Merlin - Handgenerator: Version "+hgversion);
			merkl.setText("Verteilung Datei: "+aktdatei);
			vertbt.setTitle("Statistik für Boards "+(1+firstbnr)+" bis "+(anzbdstatistik+firstbnr));
		}
		else{
			merl.setText("Generator: unbekannt");
			merkl.setText("Verteilungen: Datei: "+aktdatei);
			vertbt.setTitle("Statistik für Boards "+(1+firstbnr)+" bis "+(anzbdstatistik+firstbnr));
		}
		JPanel  allbpane=getboardanzeige ();
		allscroll.setViewportView(allbpane);
		if (boleandd){
			ddmenu.setEnabled(true);
		}
		else{
			
			ddmenu.setEnabled(false);
		}
		// No warning in liveticker mode.
		if (anzbdstatistik+firstbnr<maxbd&&liveticker==false){
			JOptionPane.showMessageDialog(null, "Für die Boards "+(anzbdstatistik+firstbnr+1)+" bis "+(maxbd+firstbnr)+" sind keine Verteilungen zugeordnet", "Merlin - Warnung", JOptionPane.WARNING_MESSAGE);
		}
	}   // ends get statistics
 
	/**
	 * Fisher-Yates shuffle of karten in place. Each card value stays in the deck; only the order
	 * changes.
	 */
	private void mische() {
		int i, k, help = 0;
		//swap entries
		for(i=51;i>0;i--) {
			help=karten[i];
			// nextInt((i+1)*10)/10 gives each index 0..i the same chance. For i=51, 0..519 maps to
			// 0..51 with ten draws each.
			k=zufall.nextInt((i+1)*10);
			k=k/10;
			karten[i]=karten[k];
			karten[k]=help;
		}
	}

	/**
	 * erzeugt neue Verteilungen und startet bei kenn1 > 0 die Double Dummy Analyse
	 */
	public void getboards(int anz, int kenn1) {
		int i, j, k;
		hd = new Object[4];
		hd[0] = new Integer(kenn1);
		hd[1] = new Integer(anz);
		hd[2] = tname.getText();
		hd[3] = tklasse.getText();

		// dirty is true only the first time this kenn1 is seen.
		if (erzeugtnrintern.contains(new Integer(kenn1))) {
			dirty = false;
		} else {
			dirty = true;
		}
		if (!erzeugtnrintern.contains(new Integer(kenn1))) {
			erzeugtnrintern.add(new Integer(kenn1));
		}
		if (kenn1 > 0) {
			merkl.setText("Verteilung Datei: " + aktdatei);
			vertbt.setTitle("Statistik für Boards " + ((1 + firstbnr) + " bis " + (maxbd + firstbnr)));
			tbut.setText("Handgenerator (" + aktdatei + ")");
		} else {
			merl.setText("Generator: unbekannt");
			merkl.setText("Verteilungen: Datei: " + aktdatei);
			tbut.setText("Handgenerator (" + aktdatei + ")");
			vertbt.setTitle("Statistik für Boards " + ((1) + " bis " + (boards.size())));

		}

		mischeframe = new javax.swing.JInternalFrame("Verteilungen erzeugen", true, true, true, true);
		javax.swing.JPanel p = new javax.swing.JPanel();
		p.setLayout(new javax.swing.BoxLayout(p, javax.swing.BoxLayout.Y_AXIS));
		javax.swing.JLabel l0 = new javax.swing.JLabel("Neue Verteilungen erzeugen", javax.swing.SwingConstants.CENTER);
		javax.swing.JPanel p1 = new javax.swing.JPanel();
		p1.add(l0);
		p.add(p1);
		ta = new javax.swing.JTextArea(4, 30);
		javax.swing.JScrollPane sc = new javax.swing.JScrollPane(ta);
		sc.setMaximumSize(new Dimension(500, 200));
		sc.setSize(700, 200);
		p.add(sc);
		pbar = new javax.swing.JProgressBar(0, 99);
		pbar.setMaximumSize(new Dimension(500, 120));
		pbar.setMinimumSize(new Dimension(400, 80));
		pbar.setStringPainted(true);
		pbar.setIndeterminate(false);
		ende = false;
		p.add(pbar);
		// The frame is shown only when shuffling, but ta and pbar are always created since later
		// lines use them.
		if (kenn1 > 0) {
			mischeframe.setContentPane(p);
			mischeframe.pack();
			desk.add(mischeframe);
			mischeframe.setVisible(true);
		}

		zufall = new java.security.SecureRandom();
		boards.clear();
		haende.clear();
		stiche.clear();
		for (i = 0; i < 52; i++) {
			karten[i] = i % 4;
		}

		// Overwrites the previous loop, so positions 0-12 hold 0, 13-25 hold 1, and so on,
		// thirteen of each.
		for (j = 0; j < 4; j++)
			for (i = 0; i < 13; i++) {
				karten[i + j * 13] = j;
			}
		for (i = 0; i < 24; i++) {
			handvert[i] = 0;
			farbvert[i] = 0;
		}
		for (i = 0; i < 14; i++) {
			for (j = 0; j < 14; j++) {
				restk[i][j] = 0;
			}
		}
		for (j = 0; j < 4; j++) {
			for (i = 0; i < 6; i++) {
				pkt[j][i] = 0;
			}
		}
		for (i = 0; i < 5; i++) {
			anzsingle[i] = 0;
		}

		if (kenn1 >= 0) { //if kenn


			// With kenn1 == 0 nothing is shuffled, so all 100 entries are the sorted deck. A
			// negative kenn1 skips generation entirely.
			for (k = 0; k < 100; k++) {
				if (kenn1 > 0) {
					//----------Karten mischen----------
					mische();
				}
				int[] kn =new int[52];
				// Copy needed because karten is reshuffled next round and would change the stored
				// deal.
				System.arraycopy(karten,0,kn,0,52);
				haende.add(kn);
			}

			info = "";

			ta.append("Verteilungen erzeugt\n");

			if (kenn1 > 0) {
				// Only the first deal is checked against earlier kenn1 values.
				testedoppelt((int[])haende.elementAt(0),kenn1);

				neumischen = true;
				ta.append("Berechne Double Dummy Analyse\n\n");
				l0.setText("Berechne Double Dummy Analyse");
				Task task = new Task();
				task.addPropertyChangeListener(this);
				task.execute();

			}
		} //if kenn
	} //getboards


	public void propertyChange(java.beans.PropertyChangeEvent evt) {
		if ("progress".equals(evt.getPropertyName())) {
			pbar.setValue((Integer) evt.getNewValue());
			ta.append(info);
			info = "";
			// When ende is set, the bar is forced to its end and statistics are built.
			if (ende) {
				pbar.setIndeterminate(false);
				pbar.setValue(100);
				getstatistik();
			}
		}
	}

	public void testedoppelt(int[] hand1, int kenn1) {
	    String tstr="";
		for (int i = 0; i < 13; i++) {
			int c=0;
			for (int j=0;j<4;j++){
				// Packs four 0..3 entries into one 0..255 value. For example, 0,1,2,3 gives
				// ((0*4+1)*4+2)*4+3 = 27.
				c=(c<<2)+hand1[i*4+j];
			} //forj
			tstr=tstr+""+c;
	    } //fori
		// Element 0 holds the deal strings and element 1 the kenn1 per string, at matching
		// indices.
		if(((java.util.Vector)testverteilung.elementAt(0)).contains(tstr)){
		String errorstringh = "Die Verteilung für Hand 1 ist doppelt!!\n";
		int index=((java.util.Vector)testverteilung.elementAt(0)).indexOf(tstr);
		int kennalt=((Integer)((java.util.Vector)testverteilung.elementAt(1)).elementAt(index)).intValue();
		errorstringh += ("\nIdentisch erzeugt bei Kennung: " + kennalt);
		javax.swing.JOptionPane.showMessageDialog(null, errorstringh, "Merlin - Fehlermeldung", javax.swing.JOptionPane.ERROR_MESSAGE);
		}else{
			((java.util.Vector)testverteilung.elementAt(0)).add(tstr);
			((java.util.Vector)testverteilung.elementAt(1)).add(new Integer(kenn1));
		}
} //methode
    
    /**
     * Builds the statistics view from the current counters. The value labels are kept in fields
     * (handf, handv, farbf, farbv, vertfrrest, vertprorest, pktl, singlelabel, singleprolabel,
     * anstichl). maxbd must not be zero, and tname, tdatum, tklasse and tdurchgang must exist,
     * because they are read here even when modus is 0.
     */
    private JPanel getstatistikpanel()
   {
    JPanel statpane=new JPanel();
    statpane.setOpaque(false);
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    statpane.setLayout(gridbag);

                   
    JPanel labelpane=new JPanel();
    labelpane.setOpaque(false);
    labelpane.setLayout(new GridLayout(0,1));
    JLabel stattitel=new JLabel("Verteilung");
    labelpane.add(stattitel);
    for (int i=0;i<24;i++){
      JLabel stat=new JLabel(verteilung[i],JLabel.RIGHT);
      labelpane.add(stat);}
    // The GridBagConstraints object is reused, so these insets also apply to every later component
    // of statpane.
    c.gridx=0;c.gridy=1;c.insets=new Insets(0,5,0,5);
    gridbag.setConstraints(labelpane,c);
    statpane.add(labelpane);
    JPanel handfreqpane=new JPanel();
    handfreqpane.setOpaque(false);
    handfreqpane.setLayout(new GridLayout(0,1));
    JLabel handfreqtitel=new JLabel("Frequenz");
    handfreqpane.add(handfreqtitel);
    for (int i=0;i<24;i++){
      handf[i]=new JLabel(""+handvert[i],JLabel.RIGHT); 
      handfreqpane.add(handf[i]);}
    c.gridx=1;c.gridy=1;
    gridbag.setConstraints(handfreqpane,c);
    statpane.add(handfreqpane);

    JPanel handvertpane=new JPanel();
    handvertpane.setOpaque(false);
    handvertpane.setLayout(new GridLayout(0,1));
    JLabel handverttitel=new JLabel("Prozent");
    handvertpane.add(handverttitel);
    for (int i=0;i<24;i++){
      // Four hands per board, so tenths of a percent are count*1000/(4*maxbd) = count*250/maxbd.
      // With maxbd=32 and count 16 this gives 125, shown as "12.5". The integer division already
      // truncates before Math.round is applied.
      int help=Math.round(handvert[i]*250/maxbd); // Zehntelprozent
      handv[i]=new JLabel(""+help/10+"."+help%10,JLabel.RIGHT); 
      handvertpane.add(handv[i]);}
    c.gridx=2;c.gridy=1;
    gridbag.setConstraints(handvertpane,c);
    statpane.add(handvertpane);

    JPanel theoriepane=new JPanel();
    theoriepane.setOpaque(false);
    theoriepane.setLayout(new GridLayout(0,1));
    JLabel theoriekopf=new JLabel("Theorie");
    JLabel theorietitel=new JLabel("Prozent");
    theoriepane.add(theorietitel);
    for (int i=0;i<24;i++){
      JLabel theo=new JLabel(""+theovert[i]/10+"."+theovert[i]%10,JLabel.RIGHT); 
      theoriepane.add(theo);}
    // The Theorie header sits in row 0 above this panel, so the panel begins with "Prozent" to
    // stay level with the other columns.
    c.gridx=3;c.gridy=1;c.gridheight=1;
    gridbag.setConstraints(theoriepane,c);
    statpane.add(theoriepane); 
    c.gridx=3;c.gridy=0;c.gridheight=1;
    gridbag.setConstraints(theoriekopf,c);
    statpane.add(theoriekopf); 
    
    JLabel handtitel=new JLabel("H\u00e4nde");
      // Hands spans columns 1 and 2. This gridwidth stays in force for Farben below and has to be
      // reset to 1 before farbfreqpane.
      c.gridx=1;c.gridy=0;c.gridwidth=2;c.gridheight=1;
    gridbag.setConstraints(handtitel,c);
    statpane.add(handtitel); 

    JLabel farbtitel=new JLabel("Farben");
      c.gridx=4;c.gridy=0;c.gridwidth=2;c.gridheight=1;
    gridbag.setConstraints(farbtitel,c);
    statpane.add(farbtitel);     
    
    JPanel farbfreqpane=new JPanel();
    farbfreqpane.setOpaque(false);
    farbfreqpane.setLayout(new GridLayout(0,1));
    JLabel farbfreqtitel=new JLabel("Frequenz");
    farbfreqpane.add(farbfreqtitel);
    for (int i=0;i<24;i++){
      farbf[i]=new JLabel(""+farbvert[i],JLabel.RIGHT); 
      farbfreqpane.add(farbf[i]);}
    c.gridx=4;c.gridy=1;c.gridwidth=1;
    gridbag.setConstraints(farbfreqpane,c);
    statpane.add(farbfreqpane);

    JPanel farbvertpane=new JPanel();
    farbvertpane.setOpaque(false);
    farbvertpane.setLayout(new GridLayout(0,1));
    JLabel farbverttitel=new JLabel("Prozent");
    farbvertpane.add(farbverttitel);
    for (int i=0;i<24;i++){
      // Uses the same scaling as the hand column, count*250/maxbd, so its base is also four per
      // board.
      int help=Math.round(farbvert[i]*250/maxbd); // Zehntelprozent
      farbv[i]=new JLabel(""+help/10+"."+help%10,JLabel.RIGHT); 
      farbvertpane.add(farbv[i]);}
    c.gridx=5;c.gridy=1;
    gridbag.setConstraints(farbvertpane,c);
    statpane.add(farbvertpane);     
    
                                       // Nun noch weitere Statistikteile unten
    
    statpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Verteilungen"),statpane.getBorder()));

    JPanel restpane1=new JPanel();
    restpane1.setOpaque(false);
    restpane1.setLayout(new BoxLayout(restpane1,BoxLayout.Y_AXIS));
    JPanel restpane2=new JPanel();
    restpane2.setOpaque(false);
    restpane2.setLayout(new BoxLayout(restpane2,BoxLayout.Y_AXIS));
    
    // Handles 2 to 9 common cards. For i=5 the rows are 5 - 0, 4 - 1 and 3 - 2, because k only
    // runs up to i/2.
    for (int i=2;i<10;i++){
      JPanel restfarb=new JPanel();
      restfarb.setOpaque(false);
      
      JPanel vertpa=new JPanel();
      vertpa.setOpaque(false);
      vertpa.setLayout(new GridLayout(0,1));
      JLabel vertpakopf=new JLabel("Verteilung");
      vertpa.add(vertpakopf);
      for (int k=0;k<=i/2;k++){
        JLabel v = new JLabel(""+(i-k)+" - "+k,JLabel.RIGHT);
        vertpa.add(v);
      }

      restfarb.add(vertpa);
      
      JPanel vertfr=new JPanel();
      vertfr.setOpaque(false);
      vertfr.setLayout(new GridLayout(0,1));
      JLabel vertfrkopf=new JLabel("Frequenz");
      vertfr.add(vertfrkopf);
      for (int k=0;k<=i/2;k++){
       // restk is read by 13-i, while the labels and teorestk are read by i itself.
       vertfrrest[i][k]=new JLabel(""+restk[13-i][k],JLabel.RIGHT);
       vertfr.add(vertfrrest[i][k]);
      }
      restfarb.add(vertfr);
      
      JPanel vertpro=new JPanel();
      vertpro.setOpaque(false);
      vertpro.setLayout(new GridLayout(0,1));
      JLabel vertprokopf=new JLabel("Prozent");
      vertpro.add(vertprokopf);
      for (int k=0;k<=i/2;k++){
        // Tenths of a percent of the row total in column 13. An empty row shows "-" so there is no
        // division by zero. Since k is at most 4, it never reaches the total column.
        if(restk[13-i][13]>0) {int help=Math.round(restk[13-i][k]*1000/restk[13-i][13]);
         vertprorest[i][k]=new JLabel(""+help/10+"."+help%10,JLabel.RIGHT);}
        else vertprorest[i][k]=new JLabel("-",JLabel.RIGHT);
        vertpro.add(vertprorest[i][k]);
      }
      restfarb.add(vertpro);

      JPanel vertteo=new JPanel();
      vertteo.setOpaque(false);
      vertteo.setLayout(new GridLayout(0,1));
      JLabel vertteokopf=new JLabel("Theorie");
      vertteo.add(vertteokopf);
      for (int k=0;k<=i/2;k++){
       int help=teorestk[i][k];
       JLabel vertteorest=new JLabel(""+help/10+"."+help%10,JLabel.RIGHT);
       vertteo.add(vertteorest);
      }
      restfarb.add(vertteo);      


       restfarb.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""+i+" Karten in gemeinsamen H\u00e4nden"),
               restfarb.getBorder()));
      
      
      // Even counts (2, 4, 6, 8) go in the first column and odd counts in the second.
      if(i%2==0) restpane1.add(restfarb);
      else restpane2.add(restfarb);
    }

    JPanel punktepane=new JPanel();
    punktepane.setOpaque(false);
    JPanel pkpane=new JPanel();
    pkpane.setOpaque(false); 
    pkpane.setLayout(new GridLayout(0,1));
    JLabel leerl=new JLabel(" ");
    pkpane.add(leerl);
    JLabel pktkl=new JLabel("Punkte");
    pkpane.add(pktkl);
    String [] figur={"Asse","K\u00f6nige","Damen","Buben","Zehnen"};
    for (int i=0;i<5;i++){
     JLabel fig=new JLabel(figur[i],JLabel.LEFT);
     pkpane.add(fig);}
    
    punktepane.add(pkpane);
    JPanel pknpane=new JPanel();
    pknpane.setOpaque(false);
    // GridLayout fills row by row. Six headers come first, then each row adds four players and two
    // percentages, in that order.
    pknpane.setLayout(new GridLayout(0,6));
    String [] pkkopf={"Nord","Ost ","S\u00fcd ","West"," % N/S "," % O/W "};
    for (int i=0;i<6;i++){
     JLabel pktnl=new JLabel(pkkopf[i],JLabel.RIGHT);
     pknpane.add(pktnl);}
    // Rows 0 to 5 match "Punkte" and the five figure names in pkpane. pkt is stored as
    // [player][row], so it is read here transposed.
    for (int j=0;j<6;j++){
      for (int i=0;i<4;i++) { 
       pktl[j][i]=new JLabel(""+pkt[i][j],JLabel.RIGHT);
       pknpane.add(pktl[j][i]);}
      // Placeholder text until the percentages are filled in.
      pktl[j][4]=new JLabel("50,55",JLabel.RIGHT);
      pktl[j][5]=new JLabel("50,55",JLabel.RIGHT);
      pknpane.add(pktl[j][4]);
      pknpane.add(pktl[j][5]);

                        }
    punktepane.add(pknpane); 
    punktepane.setBorder(BorderFactory.createCompoundBorder(
    	    BorderFactory.createTitledBorder("Punkte und Figuren"),punktepane.getBorder()));

    JPanel singpane=new JPanel();
    singpane.setOpaque(false);
    JPanel sclabpane=new JPanel();
    sclabpane.setOpaque(false);
    sclabpane.setLayout(new GridLayout(0,1));
    JLabel scl=new JLabel("H\u00e4nde mit Single/Chicane");
    sclabpane.add(scl);
    for(int i=0;i<5;i++){
      JLabel anzl=new JLabel(""+i,JLabel.CENTER);
      sclabpane.add(anzl);
    }
    singpane.add(sclabpane);
    JPanel anzbpane=new JPanel();
    anzbpane.setOpaque(false);
    anzbpane.setLayout(new GridLayout(0,1));
    JLabel anzblab=new JLabel(" Boards ",JLabel.RIGHT);
    anzbpane.add(anzblab);
    for (int i=0;i<5;i++){
      singlelabel[i]=new JLabel(""+anzsingle[i]+"  ",JLabel.RIGHT);
      anzbpane.add(singlelabel[i]);      
    }
    singpane.add(anzbpane);
    JPanel singpropane=new JPanel();
    singpropane.setOpaque(false);
    singpropane.setLayout(new GridLayout(0,2));
    JLabel sklab=new JLabel(" Prozent ");
    singpropane.add(sklab);
    JLabel sklab2=new JLabel(" Theorie");
    singpropane.add(sklab2);
    for (int i=0;i<5;i++){
      // Placeholder until the shares are filled in.
      singleprolabel[i]=new JLabel("00.0",JLabel.RIGHT);
      singpropane.add(singleprolabel[i]);
      JLabel singleteol=new JLabel(""+siteo[i]/10+","+siteo[i]%10,JLabel.RIGHT);
      singpropane.add(singleteol);
    }
    singpane.add(singpropane); 
    singpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Single und Chicane"),singpane.getBorder()));

     kontraktpane=new JPanel();
    anstichl=new JLabel[5][2];
    kontraktpane.setOpaque(false);
    GridBagLayout kgb = new GridBagLayout();
    GridBagConstraints kc = new GridBagConstraints();
    kontraktpane.setLayout(kgb);
    JLabel l1k=new JLabel("<7 Stiche");
    kc.anchor=GridBagConstraints.WEST;
    kc.gridx=0;kc.gridy=1;
    kgb.setConstraints(l1k,kc);
    kontraktpane.add(l1k);
    JLabel l2k=new JLabel("Teilkontrakt");
    kc.gridx=0;kc.gridy=2;
    kgb.setConstraints(l2k,kc);
    kontraktpane.add(l2k);
    JLabel l3k=new JLabel("Partie");
    kc.gridx=0;kc.gridy=3;
    kgb.setConstraints(l3k,kc);
    kontraktpane.add(l3k);
    JLabel l4k=new JLabel("Schlemm");
    kc.gridx=0;kc.gridy=4;
    kgb.setConstraints(l4k,kc);
    kontraktpane.add(l4k);
    JLabel l5k=new JLabel("Gro\u00dfschlemm");
    kc.gridx=0;kc.gridy=5;
    kgb.setConstraints(l5k,kc);
    kontraktpane.add(l5k);
    JLabel l1p=new JLabel("Nord/S\u00fcd");
    kc.anchor=GridBagConstraints.EAST;
    // These insets and the EAST anchor carry over to the Ost/West header and all the count cells.
    kc.insets=new Insets(0,5,0,5);
    kc.gridx=1;kc.gridy=0;
    kgb.setConstraints(l1p,kc);
    kontraktpane.add(l1p);
    JLabel l3p=new JLabel("Ost/West");
    kc.gridx=2;kc.gridy=0;
    kgb.setConstraints(l3p,kc);
    kontraktpane.add(l3p);
    kc.insets=new Insets(0,5,0,10);
    // Row i+1 is the contract class in the same order as the row labels. Column j+1 is N/S for j=0
    // and O/W for j=1.
    for(int i=0;i<5;i++)
     for(int j=0;j<2;j++){
      anstichl[i][j]=new JLabel(" 0 ");
      kc.gridx=j+1;kc.gridy=i+1;
      kgb.setConstraints(anstichl[i][j],kc);
      kontraktpane.add(anstichl[i][j]);     }
      
    kontraktpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("m\u00f6gliche Kontrakte"),kontraktpane.getBorder()));

     JPanel spalte3pane=new JPanel();
     spalte3pane.setOpaque(false);
     spalte3pane.setLayout(new BoxLayout(spalte3pane,BoxLayout.Y_AXIS));
     spalte3pane.add(punktepane);
     spalte3pane.add(singpane);
     spalte3pane.add(kontraktpane);
     
      JPanel merlinpane=new JPanel();
      merlinpane.setOpaque(false);
      merlinpane.setLayout(new GridLayout(0,1));
      merl=new JLabel("Merlin - Handgenerator: Version "+hgversion);
      // This is built before the kennung check, so for negative kennung its text is replaced. A
      // null aktdatei appears as "null".
      merkl=new JLabel("Verteilung: "+aktdatei);
      // A negative kennung hides the generator version. -1 names the source file, and any other
      // negative value means the boards were shuffled by hand.
      if(kennung<0)
      {merl.setText("Generator: unbekannt");
      if(kennung==-1) merkl.setText("Verteilungen: Datei: "+aktdatei);
      else merkl.setText("Verteilungen von Hand gemischt");}
      merlinpane.add(merl);
      merlinpane.add(merkl);
      // Event name, date, class and round are listed only when modus is not 0.
      if(modus!=0){
      JLabel mertl=new JLabel(tname.getText()+" vom "+tdatum.getText());
      JLabel merkll=new JLabel(tklasse.getText()+" Durchgang: "+tdurchgang.getValue());
      merlinpane.add(mertl);
      merlinpane.add(merkll);}
      merlinpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Verteilungskennung"),merlinpane.getBorder()));
      spalte3pane.add(merlinpane);
      
    JPanel returnpane=new JPanel();
    returnpane.setOpaque(false);
    GridBagLayout retgridbag = new GridBagLayout();
    GridBagConstraints retc = new GridBagConstraints();
    returnpane.setLayout(retgridbag);
    retc.gridx=0;retc.gridy=0;retc.weighty=1;
    retc.fill=GridBagConstraints.NONE;
    retc.anchor=GridBagConstraints.NORTHWEST;
    retgridbag.setConstraints(statpane,retc);
    returnpane.add(statpane);
    retc.gridx=1;retc.gridy=0;retc.fill=GridBagConstraints.NONE;
    retgridbag.setConstraints(restpane1,retc);
    returnpane.add(restpane1);
    retc.gridx=2;retc.gridy=0;retc.fill=GridBagConstraints.NONE;
    retgridbag.setConstraints(restpane2,retc);
    returnpane.add(restpane2);
    retc.gridx=3;retc.gridy=0;retc.fill=GridBagConstraints.NONE;
    retgridbag.setConstraints(spalte3pane,retc);    
    returnpane.add(spalte3pane);
    // The upper end is capped by the number of stored hands. With firstbnr=0, maxbd=32 and 28
    // entries in haende, the title reads "1 bis 28".
    vertbt=new TitledBorder("Statistik f\u00fcr Boards "+(1+firstbnr)+" bis "+Math.min(maxbd+firstbnr, haende.size()));
    returnpane.setBorder(BorderFactory.createCompoundBorder(vertbt,returnpane.getBorder()));
    JPanel repane=new JPanel();
    repane.setOpaque(false);
    repane.setLayout(new BoxLayout(repane,BoxLayout.Y_AXIS));

    titepane=new JPanel();
    titepane.setOpaque(false);
    titnam = new JLabel(" "+tname.getText()+" ");
     titnam.setFont(f2);
    titepane.add(titnam);
    titdat= new JLabel(" "+tdatum.getText()+" ");
     titdat.setFont(f2);
    titepane.add(titdat);
    titklas= new JLabel(" "+tklasse.getText()+" ");
     titklas.setFont(f2);
    titepane.add(titklas);
    titdurch= new JLabel(" Durchgang: "+tdurchgang.getValue()+" ");
     titdurch.setFont(f2);
    titepane.add(titdurch);
    repane.add(titepane);
    repane.add(returnpane);
    // Doppelklick mit rechter Maustaste schliesst das Statistikfenster
    repane.addMouseListener(new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount()==2&&SwingUtilities.isRightMouseButton(e))
            {
                // The frame is only hidden, not disposed, so it keeps its contents and can be
                // shown again.
                statistikframe.setVisible(false);
            }
        }
		});
    return repane;
   }

    
/**
 * Builds the overall statistics view from the accumulated totals and returns it. It only reads the
 * counters, and each call creates new labels. Before calling, boardsgesamt must be above zero,
 * because the integer divisions further down throw on zero. frame must also be set.
 */
private JPanel getstatistikpanel2()
{
   JPanel statpane = new JPanel();
    statpane.setOpaque(false);
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    statpane.setLayout(gridbag);

    JPanel labelpane = new JPanel();
    labelpane.setOpaque(false);
    labelpane.setLayout(new GridLayout(0,1));
    JLabel stattitel = new JLabel("Verteilung");
    labelpane.add(stattitel);
    for(int i=0;i<24;i++)
     {
      JLabel stat = new JLabel(verteilung[i],JLabel.RIGHT);
      labelpane.add(stat);
     }
    c.gridx = 0;
    c.gridy = 1;
    // These constraints are reused for every later component, so insets, gridwidth and gridheight
    // carry over until they are set again.
    c.insets = new Insets(0,5,0,5);
    gridbag.setConstraints(labelpane,c);
    statpane.add(labelpane);

    JPanel handfreqpane = new JPanel();
    handfreqpane.setOpaque(false);
    handfreqpane.setLayout(new GridLayout(0,1));
    JLabel handfreqtitel = new JLabel("Frequenz");
    handfreqpane.add(handfreqtitel);
    // This local array hides the field of the same name, so the field does not get these labels.
    JLabel[] handfgesamt = new JLabel[24];
    for(int i=0;i<24;i++)
        {
         handfgesamt[i] = new JLabel(""+handvertgesamt[i],JLabel.RIGHT);
         handfreqpane.add(handfgesamt[i]);
        }
     c.gridx = 1;
    c.gridy = 1;
    gridbag.setConstraints(handfreqpane,c);
    statpane.add(handfreqpane);


    JPanel handvertpane = new JPanel();
    handvertpane.setOpaque(false);
    handvertpane.setLayout(new GridLayout(0,1));
    JLabel handverttitel = new JLabel("Prozent");
    handvertpane.add(handverttitel);
    JLabel[] handvgesamt = new JLabel[24];
    for(int i=0;i<24;i++)
        {
         // Each board counts four hands, so count*250/boards is tenths of a percent. Example: 1050
         // in 1000 boards gives 262, shown as "26,2". The product exceeds int above about 8.5
         // million counts.
         int help = Math.round(handvertgesamt[i]*250/boardsgesamt);
         handvgesamt[i] = new JLabel(""+help/10+","+help%10,JLabel.RIGHT);
         handvertpane.add(handvgesamt[i]);
        }
     c.gridx = 2;
    c.gridy = 1;
    gridbag.setConstraints(handvertpane,c);
    statpane.add(handvertpane);


    JPanel theoriepane = new JPanel();
    theoriepane.setOpaque(false);
    theoriepane.setLayout(new GridLayout(0,1));
    JLabel theoriekopf=new JLabel("Theorie");
    JLabel theorietitel = new JLabel("Prozent");
    theoriepane.add(theorietitel);
    for(int i=0;i<24;i++)
    {
     JLabel theo = new JLabel(""+theovert[i]/10+","+theovert[i]%10,JLabel.RIGHT) ;
     theoriepane.add(theo);
  }
    c.gridx = 3;
    c.gridy = 1;
	c.gridheight = 1;
    gridbag.setConstraints(theoriepane,c);
    statpane.add(theoriepane);
	c.gridx = 3;
    c.gridy = 0;
	c.gridheight = 1;
	gridbag.setConstraints(theoriekopf,c);
    statpane.add(theoriekopf);


    JLabel handtitel = new JLabel("H\u00e4nde");
    c.gridx = 1;
    c.gridy = 0;
    // gridwidth 2 spans the frequency and percent columns. It stays 2 for "Farben" and is reset
    // only at the colour frequency panel.
    c.gridwidth =2;
    c.gridheight = 1;
    gridbag.setConstraints(handtitel,c);
    statpane.add(handtitel);

    JLabel farbtitel = new JLabel("Farben");
    c.gridx = 4;
    c.gridy = 0;
    c.gridwidth =2;
    c.gridheight = 1;
    gridbag.setConstraints(farbtitel,c);
    statpane.add(farbtitel);

    JPanel farbfreqpane = new JPanel();
    farbfreqpane.setOpaque(false);
    farbfreqpane.setLayout(new GridLayout(0,1));
    JLabel farbfreqtitel = new JLabel("Frequenz");
    farbfreqpane.add(farbfreqtitel);
    JLabel[] farbfgesamt = new JLabel[24];
    for(int i=0;i<24;i++)
        {
         farbfgesamt[i] = new JLabel(""+farbvertgesamt[i],JLabel.RIGHT);
         farbfreqpane.add(farbfgesamt[i]);
        }
     c.gridx = 4;
    c.gridy = 1;
	c.gridwidth = 1;
    gridbag.setConstraints(farbfreqpane,c);
    statpane.add(farbfreqpane);


    JPanel farbvertpane = new JPanel();
    farbvertpane.setOpaque(false);
    farbvertpane.setLayout(new GridLayout(0,1));
    JLabel farbverttitel = new JLabel("Prozent");
    farbvertpane.add(farbverttitel);
    // This local array also hides the field.
    JLabel[] farbvgesamt = new JLabel[24];
    for(int i=0;i<24;i++)
        {
         // Uses the same ×250 scaling as the hand patterns, so it also assumes four entries per
         // board.
         int help = Math.round(farbvertgesamt[i]*250/boardsgesamt);
         farbvgesamt[i] = new JLabel(""+help/10+","+help%10,JLabel.RIGHT);
         farbvertpane.add(farbvgesamt[i]);
        }
     c.gridx = 5;
    c.gridy =1 ;
    gridbag.setConstraints(farbvertpane,c);
    statpane.add(farbvertpane);

  statpane.setBorder(BorderFactory.createCompoundBorder(
                                    BorderFactory.createTitledBorder("Verteilungen"),
                                    statpane.getBorder()));
                               
    JPanel restpane1 = new JPanel();
    restpane1.setOpaque(false);
    restpane1.setLayout(new BoxLayout(restpane1,BoxLayout.Y_AXIS));

 JPanel restpane2 = new JPanel();
    restpane2.setOpaque(false);
    restpane2.setLayout(new BoxLayout(restpane2,BoxLayout.Y_AXIS));

    for(int i=2;i<10;i++)
      { 
       JPanel restfarb = new JPanel();
    restfarb.setOpaque(false);
    JPanel vertpa = new JPanel();
    vertpa.setOpaque(false);
    vertpa.setLayout(new GridLayout(0,1));
    JLabel vertpakopf = new JLabel("Verteilung");
    vertpa.add(vertpakopf);
    // k runs to i/2, so only the split with the longer side first is listed. For i=5 that is 5-0,
    // 4-1 and 3-2.
    for(int k=0;k<=i/2;k++)
      { JLabel v = new JLabel((i-k)+" - "+k,JLabel.RIGHT);
       vertpa.add(v);
      }
    restfarb.add(vertpa);
    
    JPanel vertfr = new JPanel();
    vertfr.setOpaque(false);
    vertfr.setLayout(new GridLayout(0,1));
    JLabel vertfrkopf = new JLabel("Frequenz");
    vertfr.add(vertfrkopf);
    for(int k=0;k<=i/2;k++)
     { 
      vertfrrestgesamt[i][k] = new JLabel(""+restkgesamt[13-i][k],JLabel.RIGHT);
      vertfr.add(vertfrrestgesamt[i][k]);
     }
    restfarb.add(vertfr);
    
    JPanel vertpro = new JPanel();
    vertpro.setOpaque(false);
    vertpro.setLayout(new GridLayout(0,1));
    JLabel vertprokopf = new JLabel("Prozent");
    vertpro.add(vertprokopf);
    for(int k=0;k<=i/2;k++)
     {
     // A card count that never occurred shows "-" instead of dividing by zero.
     if(restkgesamt[13-i][13]>0)
      {
       // count*1000/total gives tenths of a percent. Example: 40 out of 100 gives 400, shown as
       // "40,0".
       int help = Math.round(restkgesamt[13-i][k]*1000/restkgesamt[13-i][13]);
       vertprorestgesamt[i][k] = new JLabel(""+help/10+","+help%10,JLabel.RIGHT);
      }
     else
      {
       vertprorestgesamt[i][k] = new JLabel("-",JLabel.RIGHT);
      }
      vertpro.add(vertprorestgesamt[i][k]);
     }
      restfarb.add(vertpro);
    
    JPanel vertteo = new JPanel();
    vertteo.setOpaque(false);
    vertteo.setLayout(new GridLayout(0,1));
    JLabel vertteokopf = new JLabel("Theorie");
    vertteo.add(vertteokopf);  
    for(int k=0;k<=i/2;k++)
     {
      // teorestk is indexed by i directly, not by 13-i like restkgesamt.
      int help = teorestk[i][k];
      JLabel vertteorest = new JLabel(""+help/10+","+help%10,JLabel.RIGHT);
      vertteo.add(vertteorest);
     } 
     restfarb.add(vertteo);
   
      restfarb.setBorder(BorderFactory.createCompoundBorder(
                                    BorderFactory.createTitledBorder(""+i+" Karten in gemeinsamen H\u00e4nden"),
                                    restfarb.getBorder()));
      // Even card counts go to the first column and odd ones to the second.
      if(i%2==0)
      {restpane1.add(restfarb);}
    else
      {restpane2.add(restfarb);}
      } 

      JPanel punktepane = new JPanel();
    punktepane.setOpaque(false);
    JPanel pkpane = new JPanel();
    pkpane.setOpaque(false);
    pkpane.setLayout(new GridLayout(0,1));
    JLabel leerl = new JLabel(" ");
    pkpane.add(leerl);
    JLabel pktkl = new JLabel("Punkte");
    pkpane.add(pktkl);
    String[] figur = {"Asse","K\u00f6nige","Damen","Buben","Zehnen"};
    for(int i=0;i<5;i++)
    {JLabel fig = new JLabel(figur[i],JLabel.LEFT);
    pkpane.add(fig);}
    punktepane.add(pkpane);
    
     JPanel pknpane = new JPanel();
     pknpane.setOpaque(false);
     // Six columns: each row adds four player labels, then the N/S and O/W percentages. The add
     // order must stay that way.
     pknpane.setLayout(new GridLayout(0,6));
      String[] pkkopf = {"Nord","Ost ","S\u00fcd ","West"," % N/S "," % O/W "};
     for(int i=0;i<6;i++)
    {JLabel pktnl = new JLabel(pkkopf[i],JLabel.RIGHT);
    pknpane.add(pktnl);}
     for(int j=0;j<6;j++)
    {
    for(int i=0;i<4;i++)
        {
         // The labels are indexed [row][player], the reverse of pktgesamt.
         pktlgesamt[j][i] = new JLabel(""+pktgesamt[i][j],JLabel.RIGHT);
        pknpane.add(pktlgesamt[j][i]);
       }
    // For points (j=0), sum*2.5/boards, shown after /100. Example: 20000 N/S points in 1000 boards
    // gives 5000, shown as 50.00.
    int helpi = Math.round((pktgesamt[0][j]+pktgesamt[2][j])*250f/boardsgesamt);
     if(j>0)
        {
         // For honours, sum*25/boards is the share of the four cards of that rank. Example: 2000
         // aces in 1000 boards gives 50.00.
         helpi = Math.round((pktgesamt[0][j]+pktgesamt[2][j])*2500f/boardsgesamt);
        }
     // With "#.00" there is no leading zero, so 0.5 shows as ".50".
     pktlgesamt[j][4] = new JLabel(pktformater.format(helpi/100f),JLabel.RIGHT);
     helpi = Math.round((pktgesamt[1][j]+pktgesamt[3][j])*250f/boardsgesamt);
     if(j>0)
        {
         helpi = Math.round((pktgesamt[1][j]+pktgesamt[3][j])*2500f/boardsgesamt);
        }
     pktlgesamt[j][5] = new JLabel(""+pktformater.format(helpi/100f),JLabel.RIGHT);
     pknpane.add(pktlgesamt[j][4]);
     pknpane.add(pktlgesamt[j][5]);
    }
     punktepane.add(pknpane);
    punktepane.setBorder(BorderFactory.createCompoundBorder(
                                    BorderFactory.createTitledBorder("Punkte und Figuren"),
                                    punktepane.getBorder()));
    
    JPanel singpane = new JPanel();
    singpane.setOpaque(false);
     JPanel sclabpane = new JPanel();
     sclabpane.setOpaque(false);
     sclabpane.setLayout(new GridLayout(0,1));
     JLabel scl = new JLabel("H\u00e4nde mit Single/Chicane");
     sclabpane.add(scl);
      for(int i=0;i<5;i++)
        {
        JLabel anzl = new JLabel("" +i,JLabel.CENTER);
        sclabpane.add(anzl);
       }
     singpane.add(sclabpane);
     
      JPanel anzbpane = new JPanel();
      anzbpane.setOpaque(false);
      anzbpane.setLayout(new GridLayout(0,1));
       JLabel anzblab = new JLabel( " Boards ",JLabel.RIGHT);
      anzbpane.add(anzblab);
      for(int i=0;i<5;i++)
      {singlelabelgesamt[i] = new JLabel("" +anzsinglegesamt[i]+"  ",JLabel.RIGHT);
      anzbpane.add(singlelabelgesamt[i]);}
      singpane.add(anzbpane);
     
     JPanel singpropane = new JPanel();
     singpropane.setOpaque(false);
     singpropane.setLayout(new GridLayout(0,2));
     JLabel sklab = new JLabel(" Prozent ");
     singpropane.add(sklab);
     JLabel sklab2 = new JLabel(" Theorie");
     singpropane.add(sklab2);
     for(int i=0;i<5;i++)
        {
          // The float cast keeps the multiplication from overflowing and avoids truncating before
          // rounding. The result is the share of boards in tenths of a percent.
          int help = Math.round(1000*(float)anzsinglegesamt[i]/boardsgesamt);
          singleprolabelgesamt[i] = new JLabel( ""+help/10+","+help%10+"   ",JLabel.RIGHT);
          singpropane.add(singleprolabelgesamt[i]);
          JLabel singleteol = new JLabel( ""+siteo[i]/10+","+siteo[i]%10,JLabel.RIGHT);
          singpropane.add(singleteol);
         }
      singpane.add(singpropane);  
     
     singpane.setBorder(BorderFactory.createCompoundBorder(
                                    BorderFactory.createTitledBorder("Single und Chicane"),
                                    singpane.getBorder()));
          
      JPanel kontraktpane = new JPanel();
      JLabel[][] anstichlgesamt = new JLabel[5][2];
     kontraktpane.setOpaque(false);
      GridBagLayout kgb = new GridBagLayout();
      GridBagConstraints kc = new GridBagConstraints();
      kontraktpane.setLayout(kgb);
      
      JLabel l1k = new JLabel("<7 Stiche");
      kc.anchor = GridBagConstraints.WEST;
      kc.gridx = 0;
      kc.gridy = 1;
      kgb.setConstraints(l1k,kc);
      kontraktpane.add(l1k);

      JLabel l2k = new JLabel("Teilkontrakt");
      kc.gridx = 0;
      kc.gridy = 2;
      kgb.setConstraints(l2k,kc);
      kontraktpane.add(l2k);

      JLabel l3k = new JLabel("Partie");
      kc.gridx = 0;
      kc.gridy = 3;
      kgb.setConstraints(l3k,kc);
      kontraktpane.add(l3k);

      JLabel l4k = new JLabel("Schlemm");
      kc.gridx = 0;
      kc.gridy = 4;
      kgb.setConstraints(l4k,kc);
      kontraktpane.add(l4k);

      JLabel l5k = new JLabel("Gro\u00dfschlemm");
      kc.gridx = 0;
      kc.gridy = 5;
      kgb.setConstraints(l5k,kc);
      kontraktpane.add(l5k);

      JLabel l1p = new JLabel("Nord/S\u00fcd");
      kc.anchor = GridBagConstraints.EAST;
      kc.insets = new Insets(0,5,0,5);
      kc.gridx = 1;
      kc.gridy = 0;
      kgb.setConstraints(l1p,kc);
      kontraktpane.add(l1p);

      JLabel l3p = new JLabel("Ost/West");
      kc.gridx = 2;
      kc.gridy = 0;
      kgb.setConstraints(l3p,kc);
      kontraktpane.add(l3p);
      kc.insets = new Insets(0,5,0,10);
       // Only columns 0 and 1 (N/S and O/W) of anzstichegesamt are shown.
       for(int i=0;i<5;i++)
       { for(int j=0;j<2;j++)
        {
          anstichlgesamt[i][j] = new JLabel(anzstichegesamt[i][j]+"  ");
          kc.gridx = j+1;
          kc.gridy = i+1;
          kgb.setConstraints(anstichlgesamt[i][j],kc);
          kontraktpane.add(anstichlgesamt[i][j]);
        }} 
        
          kontraktpane.setBorder(BorderFactory.createCompoundBorder(
                                    BorderFactory.createTitledBorder("m\u00f6gliche Kontrakte"),
                                    kontraktpane.getBorder()));
          
     JPanel spalte3pane = new JPanel();
     spalte3pane.setOpaque(false);
     spalte3pane.setLayout(new BoxLayout(spalte3pane,BoxLayout.Y_AXIS));
     spalte3pane.add(punktepane);
     spalte3pane.add(singpane);
     spalte3pane.add(kontraktpane);
     
     JPanel punktpane = new JPanel();
     punktpane.setOpaque(false);
     GridBagLayout pktgb = new GridBagLayout();
     GridBagConstraints pktc = new GridBagConstraints();
     punktpane.setLayout(pktgb);

     JLabel pktl0 = new JLabel("Punkte");
     JLabel pktl1 = new JLabel("Score");
      JLabel pktl11 = new JLabel("Score");
     JLabel pktl2 = new JLabel(" Nicht Gefahr ");
     JLabel pktl3 = new JLabel(" Gefahr ");
     JLabel pktl4 = new JLabel( " Anz. Boards ");
     JLabel pktl5 = new JLabel(" Anz. Boards ");

     pktc.gridx = 0;
     pktc.gridy = 1;
     pktgb.setConstraints(pktl0,pktc);
     punktpane.add(pktl0);
    
     pktc.gridx = 1;
     pktc.gridy = 0;
     pktc.gridwidth = 2;
     pktgb.setConstraints(pktl2,pktc);
     punktpane.add(pktl2);

      pktc.gridx = 1;
     pktc.gridy = 1;
     pktc.gridwidth = 1;
     pktgb.setConstraints(pktl1,pktc);
     punktpane.add(pktl1);

      pktc.gridx = 2;
     pktc.gridy = 1;
     pktc.gridwidth = 1;
     pktgb.setConstraints(pktl4,pktc);
     punktpane.add(pktl4);



      pktc.gridx = 3;
     pktc.gridy = 0;
     pktc.gridwidth = 2;
     pktgb.setConstraints(pktl3,pktc);
     punktpane.add(pktl3);

      pktc.gridx = 3;
     pktc.gridy = 1;
     pktc.gridwidth = 1;
     pktgb.setConstraints(pktl11,pktc);
     punktpane.add(pktl11);

      pktc.gridx = 4;
     pktc.gridy = 1;
     pktgb.setConstraints(pktl5,pktc);
     punktpane.add(pktl5);


     // There are 21 rows, labelled with 20 to 40 points.
     for(int i=0;i<21;i++)
       {
        pktc.gridx = 0;
        pktc.gridy = 2+i;
        JLabel ll0 = new JLabel(""+(20+i));
        pktgb.setConstraints(ll0,pktc);
        punktpane.add(ll0);

        pktc.gridx = 1;
        pktc.gridy = 2+i;
        // Average score rounded to the nearest 10. Example: 12345 over 30 boards is 411.5, which
        // becomes 41, shown as 410. The division is in float, so a zero count does not throw.
        JLabel ll1 = new JLabel(""+Math.round((float)scoregesamt[i][0]/(float)scoregesamt[i][1]/10)*10);
        pktgb.setConstraints(ll1,pktc);
        punktpane.add(ll1);

        pktc.gridx = 2;
        pktc.gridy = 2+i;
        JLabel ll2 = new JLabel("("+scoregesamt[i][1]+")");
        pktgb.setConstraints(ll2,pktc);
        punktpane.add(ll2);

        pktc.gridx = 3;
        pktc.gridy = 2+i;
        JLabel ll3 = new JLabel(""+Math.round((float)scoregesamt[i][2]/(float)scoregesamt[i][3]/10)*10);
        pktgb.setConstraints(ll3,pktc);
        punktpane.add(ll3);

          pktc.gridx = 4;
        pktc.gridy = 2+i;
        JLabel ll4 = new JLabel("("+scoregesamt[i][3]+")");
        pktgb.setConstraints(ll4,pktc);
        punktpane.add(ll4);

       }
        
        punktpane.setBorder(BorderFactory.createCompoundBorder(
                                    BorderFactory.createTitledBorder("durchschnittliche Scores"),
                                    punktpane.getBorder()));

       JPanel spalte4pane = new JPanel();
       spalte4pane.setOpaque(false);
       spalte4pane.setLayout(new BoxLayout(spalte4pane,BoxLayout.Y_AXIS));
       spalte4pane.add(punktpane);
   
       JPanel merlinpane = new JPanel();
       merlinpane.setOpaque(false);
       merlinpane.setLayout(new GridLayout(0,1));
       merlgesamt = new JLabel("Merlin - Handgenerator: Version "+hgversion);
       merlinpane.add(merlgesamt);
        merlinpane.setBorder(BorderFactory.createCompoundBorder(
                                    BorderFactory.createTitledBorder(""),
                                    merlinpane.getBorder()));
      spalte3pane.add(merlinpane);

     JPanel returnpane = new JPanel();
    returnpane.setOpaque(false);
    GridBagLayout retgridbag = new GridBagLayout();
    GridBagConstraints retc = new GridBagConstraints();
    returnpane.setLayout(retgridbag);
    retc.gridx = 0;
    retc.gridy = 0;
    // weighty with anchor NORTHWEST keeps all columns pinned to the top-left instead of centred.
    retc.weighty =1;
    retc.fill =GridBagConstraints.NONE;
    retc.anchor=GridBagConstraints.NORTHWEST;
    retgridbag.setConstraints(statpane,retc);
    returnpane.add(statpane);
    retc.gridx = 1;
    retc.gridy = 0;
    retc.fill =GridBagConstraints.NONE;
    retgridbag.setConstraints(restpane1,retc);
    returnpane.add(restpane1);
    retc.gridx = 2;
    retc.gridy = 0;
    retc.fill =GridBagConstraints.NONE;
    retgridbag.setConstraints(restpane2,retc);
    returnpane.add(restpane2);
    retc.gridx = 3;
    retc.gridy = 0;
    retc.fill =GridBagConstraints.NONE;
    retgridbag.setConstraints(spalte3pane,retc);
    returnpane.add(spalte3pane);
    // the average-score column is only shown for one licence holder
    if(frame.lizenz.equals("Erika Beispiel"))
     {
   retc.gridx = 4;
    retc.gridy = 0;
    retc.fill =GridBagConstraints.NONE;
    retgridbag.setConstraints(spalte4pane,retc);
    returnpane.add(spalte4pane);
     }

returnpane.setBorder(BorderFactory.createCompoundBorder(
                                    BorderFactory.createTitledBorder("Statistik f\u00fcr "+(boardsgesamt)+" Boards"),
                                    returnpane.getBorder()));

   JPanel repane = new JPanel();
   repane.setOpaque(false);
  repane.setLayout(new BoxLayout(repane,BoxLayout.Y_AXIS));
    JPanel titepane = new JPanel();
   titepane.setOpaque(false);
   JLabel titdurch = new JLabel(" Merlin - Handgenerator-Gesamtstatistik ");
   titdurch.setFont(f2);
   titepane.add(titdurch);
   repane.add(titepane);
   repane.add(returnpane);
   
   // A right double-click only hides statistikframe. It must be set by then.
   repane.addMouseListener(new MouseAdapter() 
                {public void mouseClicked(MouseEvent e)
                    {if(e.getClickCount()==2  && SwingUtilities.isRightMouseButton(e))
                        statistikframe.setVisible(false);
                    } } ); 
  return repane;
}

        private JPanel getboardanzeige(){
          JPanel hoeab = new JPanel();
          hoeab.setOpaque(false);

          hoeab.setLayout(new GridLayout(0,6));
          System.out.print("First: "+firstbnr+" Show ab: "+showfirstbnr+"maxbd "+maxbd);
          // (maxbd+5)/6 rounds the row count up. For example, 14 boards give 3 rows, and the check
          // below leaves the last 4 cells of row 3 empty.
          for (int i=0 ;i<(maxbd+5)/6;i++){
            for(int j=0;j<6;j++){
                int bnranz;
              // For example, firstbnr 8, showfirstbnr 0, row 1, column 2 gives board index 16.
              int bnr =i*6+j+firstbnr+showfirstbnr;
              if (bnr<maxbd+firstbnr+showfirstbnr) {
                  if (bnr<boards.size()) {
                      bnranz = bnr;
                      int bnrh = bnr - firstbnr;
                      // When boards are being moved, the shown board number comes from the nord
                      // value of the matching pdhelp entry, minus one. Outside boardmodus, the
                      // board content follows that number as well.
                      if (!neumodus && movestatus) {
                          if (pdhelp!= null) {
                              if (pdhelp.boards!= null) {
                                  if (pdhelp.boards.size() > bnr - firstbnr) {
                                      Vector bd = (Vector) pdhelp.boards.elementAt(bnr - firstbnr);
                                      Vector bda = (Vector) bd.elementAt(0);
                                            Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);
                                                  bnrh = an0.nord-1;
                                      if (!boardmodus) bnranz = bnrh;


                                  }

                              }
                          }
                      }
                      // bnranz may have been replaced by that number, so it is bounds-checked
                      // again.
                      if (boards.size() > bnranz) {

                          Vector board = (Vector) boards.elementAt(bnranz);
                          // Board entries 0-3 are North, 4-7 East, 8-11 South and 12-15 West, each
                          // in the order spade, heart, diamond, club, matching the icons.
                          JLabel hand[] = new JLabel[16];

                          hand[0] = new JLabel((String) board.elementAt(0), pikimage, JLabel.LEFT);
                          hand[1] = new JLabel((String) board.elementAt(1), coeurimage, JLabel.LEFT);
                          hand[2] = new JLabel((String) board.elementAt(2), karoimage, JLabel.LEFT);
                          hand[3] = new JLabel((String) board.elementAt(3), treffimage, JLabel.LEFT);
                          hand[4] = new JLabel((String) board.elementAt(4), pikimage, JLabel.LEFT);
                          hand[5] = new JLabel((String) board.elementAt(5), coeurimage, JLabel.LEFT);
                          hand[6] = new JLabel((String) board.elementAt(6), karoimage, JLabel.LEFT);
                          hand[7] = new JLabel((String) board.elementAt(7), treffimage, JLabel.LEFT);
                          hand[8] = new JLabel((String) board.elementAt(8), pikimage, JLabel.LEFT);
                          hand[9] = new JLabel((String) board.elementAt(9), coeurimage, JLabel.LEFT);
                          hand[10] = new JLabel((String) board.elementAt(10), karoimage, JLabel.LEFT);
                          hand[11] = new JLabel((String) board.elementAt(11), treffimage, JLabel.LEFT);
                          hand[12] = new JLabel((String) board.elementAt(12), pikimage, JLabel.LEFT);
                          hand[13] = new JLabel((String) board.elementAt(13), coeurimage, JLabel.LEFT);
                          hand[14] = new JLabel((String) board.elementAt(14), karoimage, JLabel.LEFT);
                          hand[15] = new JLabel((String) board.elementAt(15), treffimage, JLabel.LEFT);

                          for (int k = 0; k < 16; k++) {
                              // An empty suit is shown as "-".
                              if (((String) board.elementAt(k)).equals("")) {
                                  hand[k].setText("-");
                              }
                          }
                          JPanel nordpane = new JPanel();
                          nordpane.setOpaque(false);
                          nordpane.setLayout(new GridLayout(0, 1));
                          nordpane.add(hand[0]);
                          nordpane.add(hand[1]);
                          nordpane.add(hand[2]);
                          nordpane.add(hand[3]);
                          JPanel ostpane = new JPanel();
                          ostpane.setOpaque(false);
                          ostpane.setLayout(new GridLayout(0, 1));
                          ostpane.add(hand[4]);
                          ostpane.add(hand[5]);
                          ostpane.add(hand[6]);
                          ostpane.add(hand[7]);
                          JPanel westpane = new JPanel();
                          westpane.setOpaque(false);
                          westpane.setLayout(new GridLayout(0, 1));
                          westpane.add(hand[12]);
                          westpane.add(hand[13]);
                          westpane.add(hand[14]);
                          westpane.add(hand[15]);
                          JPanel suedpane = new JPanel();
                          suedpane.setLayout(new GridLayout(0, 1));
                          suedpane.setOpaque(false);
                          suedpane.add(hand[8]);
                          suedpane.add(hand[9]);
                          suedpane.add(hand[10]);
                          suedpane.add(hand[11]);
                          JPanel centerpane = new JPanel();
                          centerpane.setLayout(new GridLayout(0, 1));
                          centerpane.setOpaque(false);
                          JLabel bnrll = new JLabel("Boardnr.", SwingConstants.CENTER);
                          JLabel bnrlll = new JLabel("" + (bnrh + 1), SwingConstants.CENTER);
                          centerpane.add(new JLabel(" "));
                          centerpane.add(bnrll);
                          centerpane.add(bnrlll);
                          centerpane.add(new JLabel(" "));
                          JPanel teilerpane = new JPanel();
                          teilerpane.setOpaque(false);
                          teilerpane.setLayout(new GridLayout(0, 1));
                          JPanel gefahrpane = new JPanel();
                          gefahrpane.setOpaque(false);
                          gefahrpane.setLayout(new GridLayout(0, 1));
                          JLabel gefahrll = new JLabel("Gefahr");
                          JLabel teilerll = new JLabel("Teiler");
                          // Both lookups use the zero-based board number and repeat every 16
                          // boards. Board 1 (0) gives Keiner and dealer Nord. Board 5 (4) gives
                          // (4+1)%4=1, Nord/Süd. Board 16 (15) gives (15+3)%4=2, Ost/West, with
                          // dealer West.
                          JLabel gefahrlll = new JLabel(gefahr[(bnrh + bnrh / 4) % 4]);
                          JLabel teilerlll = new JLabel(teiler[bnrh % 4]);
                          gefahrpane.add(new JLabel(" "));
                          gefahrpane.add(gefahrll);
                          gefahrpane.add(gefahrlll);
                          gefahrpane.add(new JLabel(" "));
                          teilerpane.add(new JLabel(" "));
                          teilerpane.add(teilerll);
                          teilerpane.add(teilerlll);
                          teilerpane.add(new JLabel(" "));
                          JPanel leerpane1 = new JPanel();
                          JPanel leerpane2 = new JPanel();
                          leerpane1.setOpaque(false);
                          leerpane2.setOpaque(false);
                          JPanel boardpane = new JPanel();
                          boardpane.setOpaque(false);
                          // GridLayout fills row by row: dealer top left, North top centre, West,
                          // centre, East in the middle row, vulnerability and South at the bottom.
                          boardpane.setLayout(new GridLayout(3, 3));
                          boardpane.add(teilerpane);
                          boardpane.add(nordpane);
                          boardpane.add(leerpane1);
                          boardpane.add(westpane);
                          boardpane.add(centerpane);
                          boardpane.add(ostpane);
                          boardpane.add(gefahrpane);
                          boardpane.add(suedpane);
                          boardpane.add(leerpane2);
                          // Inner empty padding is wrapped in an outer black line.
                          boardpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5), boardpane.getBorder()));
                          boardpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black), boardpane.getBorder()));
                          hoeab.add(boardpane);
                      }
                  }
              }

            }
          }
          JPanel returnpane = new JPanel();
          returnpane.setLayout(new BoxLayout(returnpane, BoxLayout.Y_AXIS));
          returnpane.setOpaque(false);

          returnpane.add(titepane);
          returnpane.add(hoeab);
          returnpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(2,2,2, 2), returnpane.getBorder()));

  // A right-button double click hides allframe.
  returnpane.addMouseListener(new MouseAdapter(){
    public void mouseClicked(MouseEvent e){
      if (e.getClickCount()==2 && SwingUtilities.isRightMouseButton(e)){
        allframe.setVisible(false);
      }
    }
  });
  return returnpane;
}




    /**
     * Rebuilds all totals from scratch from the hand files of every generated kennung, then
     * reports how many files were added, missing or rejected.
     */
    public void repstatistik() {
        handnrgesamt = new Vector();
        handanzgesamt = new Vector();
        handanzscoregesamt = new Vector();
        handnrscoregesamt = new Vector();
        pktgesamt = new int[4][6];
        anzsinglegesamt = new int[5];

        handvertgesamt = new int[24];
        farbvertgesamt = new int[24];
        restkgesamt = new int[14][14];
        boardsgesamt = 0;
        scoregesamt = new int[22][4];
        anzstichegesamt = new int[5][4];
        // The loop below overwrites boards, haende, kennung, maxbd and aktdatei for every file, so
        // they are saved here and restored after the loop.
        Vector aktbd = (Vector) boards.clone();
        Vector aktbh = (Vector) haende.clone();
        int aktk = kennung;
        int aktmbd = maxbd;
        String aktdateid = aktdatei;

        // Base name is "hand_", then regnr modulo 1000, then the last four characters of
        // rechnername (or all of it if shorter), then "_". For regnr 12345 and "ABCDEFG" this
        // gives "hand_345DEFG_". Files are numbered by the kennung stored in erzeugtnrneu.
        String vertdname = "hand_" + (frame.regnr % 1000) + rechnername.substring(Math.max(0, rechnername.length() - 4)) + "_";
        int count1 = 0;
        int count2 = 0;
        int count3 = 0;


        for (int khi = 0; khi < erzeugtnrneu.size(); khi++) {
            int regnrh = erzeugtnrneu.elementAt(khi);
            File datei = new File("haende/" + vertdname + regnrh + ".mer2");

            if (datei.exists()) {
                kennung = -1;
                try {
                FileInputStream filein = new FileInputStream(datei);
                DataInputStream in = new DataInputStream(filein);
                boards.clear();
                haende.clear();
                int count = 0;
                int index = -1;
                int mod = 0;
                // Read order is fixed: UTF number, UTF computer name, kennung, five UTF strings,
                // int maxbd, 100 hands of 13 bytes, the trick rows of 20 bytes, int checksum.
                // Reordering any read shifts everything after it.
                String regnrerzeugt = in.readUTF();

                // An underscore marks the format whose kennung is a full int; without one it is a
                // single byte. The digit after it tells the trick rows: "_2" 100, "_3" maxbd.
                // An underscore at position 0 is not taken as the marker.
                if ((index = regnrerzeugt.indexOf("_")) > 0) {
                    mod = Integer.parseInt(regnrerzeugt.substring(index + 1));
                    regnrerzeugt = regnrerzeugt.substring(0, index);
                }

                int regnrerzeugtint = Integer.parseInt(regnrerzeugt);
                int check = regnrerzeugtint;
                String rechnernameimport = in.readUTF();
                int kennungimport = 0;
                if (mod > 0) {
                    kennungimport = in.readInt();
                } else {
                    kennungimport = in.readByte();
                }
                // readByte returns -128..127, and adding 256 brings the single-byte form back to
                // 0..255.
                if (kennungimport < 0) {
                    kennungimport = kennungimport + 256;
                }
                // Checksum is the XOR of the number before any underscore, the kennung, and every
                // hand and trick byte; the five strings and maxbd are not part of it. It must equal the
                // trailing int, or the file counts as unreadable.
                check = check ^ kennungimport; //XOR-Verknüpfung
                Object[] vertdh = new Object[5];
                vertdh[0] = in.readUTF();
                vertdh[1] = in.readUTF();
                vertdh[2] = in.readUTF();
                vertdh[3] = in.readUTF();
                vertdh[4] = in.readUTF();

                maxbd = in.readInt();

                // lies die Hände (je 13 Bytes, 4 Karten pro Byte)


                for (int hnrh = 0; hnrh < 100; hnrh++) {

                    int[] handb = new int[52];
                    for (int i = 0; i < 13; i++) {

                        int c = in.readUnsignedByte();
                        check = check ^ c;
                        // Each byte packs four 2-bit values, highest bits first. For example, byte
                        // 27 (binary 00011011) yields 0, 1, 2, 3 at positions i*4 to i*4+3, so 13
                        // bytes fill all 52 entries with values 0 to 3.
                        for (int j = 3; j >= 0; j--) {
                            handb[i * 4 + j] = c % 4;
                            c = c >> 2;
                        }
                    }

                    if (count < maxbd) {
                        haende.add(handb);
                    }
                    count++;
                }
                // The trick rows are not counted here, only read into the checksum.
                for (int i = 0; i < (mod == 2 ? 100 : mod == 3 ? maxbd : 0) * 20; i++) {
                    check = check ^ in.readUnsignedByte();
                }
                int checkimport = in.readInt();
                if (check != checkimport) { // Datei nicht korrekt
                    count3++;
                    in.close();
                } else if (!(datei.getName().equals((String) vertdh[4] + ".mer2"))) { // Dateiname weicht von  "extern" ab

                    count3++;
                    in.close();
                } else { // Datei ist korrekt
                    // A file is accepted only if it was made with this regnr on this computer. If
                    // COMPUTERNAME is unset, "Unbekannt" is used for the comparison.
                    String rechnernameh = System.getenv("COMPUTERNAME");
                    if (rechnernameh == null)  rechnernameh = "Unbekannt";

                    if (regnrerzeugtint == frame.regnr && (rechnernameimport.equals(rechnernameh))
                    ) {
                        aktdatei = (String) vertdh[4];
                        kennung = kennungimport;

                    } else {
                        count3++;
                        kennung = -1;
                    }

                }

                in.close();
            } catch (Exception e) {}
            // Only a file that passed every check sets kennung above zero; a rejected or unreadable
            // file leaves it at -1.
            if (kennung > 0) {
                getstatistik();
                count1++;

            }
        } else {
            count2++;
        }
    }

    // Restoring the saved state before the final getstatistik lets the current boards be counted
    // as well.
    boards = (Vector) aktbd.clone();
    haende = (Vector) aktbh.clone();

    kennung = aktk;
    maxbd = aktmbd;
    aktdatei = aktdateid;
    getstatistik();
    JOptionPane.showMessageDialog(null, "Es wurden " + count1 + " Dateien neu eingelesen und in die Statistik aufgenommen.\n"
            + count2 + " Dateien wurden nicht gefunden\n" + count3 + " Dateien konnten nicht korrekt eingelesen werden.");

}
    /**
     * Modal dialog for dealing new boards. It proposes a fresh kennung and file name; only OK
     * changes maxbd, firstbnr and the tournament data.
     */
    public void mischeneu(){
        bdframe.setVisible(false);
        statistikframe.setVisible(false);
        if (vertd == null) {
            vertd = new Object[5];
            vertd[0] = " ";
            vertd[1] = " ";
            vertd[2] = " ";
            vertd[3] = "0";
            vertd[4] = " ";
        }
        int kennungalt = kennung;
        if (kennung <= 0)      kennung = 1;

        // This picks the first kennung of 1 or more not yet generated. For example, with {1,2,4}
        // already generated and kennung 0, the result is 3.
        while (erzeugtnrneu.contains(new Integer(kennung))) {
            kennung++;
        }


        final JDialog dia = new JDialog();
        dia.setModal(true);
        dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dia.setTitle("Boards mischen");
        JPanel diapane = new JPanel();
        JLabel tl = new JLabel("Neue Verteilungen erzeugen");
        JPanel tp = new JPanel();
        tp.add(tl);
        JLabel tanzl = new JLabel("Anzahl Boards:", SwingConstants.RIGHT);
        JLabel tminl = new JLabel("ab Boardnummer:", SwingConstants.RIGHT);
        JLabel tkennl = new JLabel("Kennung:", SwingConstants.RIGHT);
        JLabel tkenn2l = new JLabel("Kennung2:", SwingConstants.RIGHT);
        JPanel tlp = new JPanel();
        tlp.setLayout(new GridLayout(0, 1));
        tlp.add(tanzl);
        tlp.add(tminl);
        tlp.add(tkennl);
        final WholeNumberField tanz = new WholeNumberField(maxbd, 4);
        final WholeNumberField tmin = new WholeNumberField(1, 4);
        final WholeNumberField tkenn2 = new WholeNumberField((int) kennung2, 4);
        final WholeNumberField tkenn = new WholeNumberField(kennung, 4);
        JLabel tnal = new JLabel("Turnierbezeichnung");
        JLabel tkll = new JLabel("Klassenbezeichnung");
        JLabel tdatl = new JLabel("Turnierdatum");
        JLabel tdgl = new JLabel("Durchgang");
        final JTextField tnameh = new JTextField((String) vertd[0], 20);
        final JTextField tklasseh = new JTextField((String) vertd[2], 20);
        final JTextField tdatumh = new JTextField((String) vertd[1], 7);
        // An empty round string becomes "0" so parseInt gets a number.
        if (vertd[3].equals("")) vertd[3] = "0";
        final WholeNumberField tdurchgangh = new WholeNumberField(Integer.parseInt((String) vertd[3]), 6);
        JLabel htl = new JLabel("vorgesehener Einsatz bei");
        JPanel tilp = new JPanel();
        GridBagLayout gbti = new GridBagLayout();
        GridBagConstraints cti = new GridBagConstraints();
        tilp.setLayout(gbti);
        tilp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1), tilp.getBorder()));

        cti.gridx = 0;
        cti.gridy = 0;
        cti.gridwidth = 2;
        cti.insets = new Insets(10, 0, 5, 0);
        gbti.setConstraints(htl, cti);
        tilp.add(htl);

        cti.gridx = 0;
        cti.gridy = 1;
        cti.gridwidth = 1;
        cti.insets = new Insets(0, 0, 0, 0);
        gbti.setConstraints(tnal, cti);
        tilp.add(tnal);

        cti.gridx = 1;
        cti.gridy = 1;
        cti.gridwidth = 1;
        gbti.setConstraints(tdatl, cti);
        tilp.add(tdatl);

        cti.gridx = 0;
        cti.gridy = 2;
        cti.gridwidth = 1;
        gbti.setConstraints(tnameh, cti);
        tilp.add(tnameh);

        cti.gridx = 1;
        cti.gridy = 2;
        cti.gridwidth = 1;
        gbti.setConstraints(tdatumh, cti);
        tilp.add(tdatumh);

        cti.gridx = 0;
        cti.gridy = 3;
        cti.gridwidth = 1;
        gbti.setConstraints(tkll, cti);
        tilp.add(tkll);

        cti.gridx = 1;
        cti.gridy = 3;
        cti.gridwidth = 1;
        gbti.setConstraints(tdgl, cti);
        tilp.add(tdgl);

        cti.gridx = 0;
        cti.gridy = 4;
        cti.gridwidth = 1;
        gbti.setConstraints(tklasseh, cti);
        tilp.add(tklasseh);

        cti.gridx = 1;
        cti.gridy = 4;
        cti.gridwidth = 1;
        gbti.setConstraints(tdurchgangh, cti);
        tilp.add(tdurchgangh);

        JPanel einp = new JPanel();
        GridBagLayout gbein = new GridBagLayout();
        einp.setLayout(gbein);
        GridBagConstraints cein = new GridBagConstraints();

        cein.gridx = 0;
        cein.gridy = 0;
        gbein.setConstraints(tanzl, cein);
        einp.add(tanzl);

        cein.gridx = 1;
        cein.gridy = 0;
        gbein.setConstraints(tanz, cein);
        einp.add(tanz);

        tanz.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent fe) {
                int hi = tanz.getValue();
                // The cap of 100 matches the 100 hands stored per file.
                if (hi > 100) tanz.setValue(100);
            }
        });
        //Hinzufügen der Eingabe für extern
        System.out.println("DefaultName " +datnamehelp);
        String datnamehelpa=datnamehelp;
        // The default name repeats the pattern used by repstatistik, followed by the kennung.
        if (datnamehelpa.isEmpty()) {
            datnamehelpa = "hand_" + (frame.regnr % 1000) +
                    rechnername.substring(Math.max(0, rechnername.length() - 4)) + "_" + kennung;
        } else {
            // angehängte Ziffernfolge im Dateinamen um eins erhöhen
            char[] datnhchr = datnamehelpa.toCharArray();
            int helpi = datnhchr.length-1;
            int index = 0;
            // helpi stops at 1, so the first character never counts as a digit. For example, "x_7"
            // becomes "x_8" and "x09" becomes "x10". Leading zeros are lost ("x007" becomes "x8"),
            // and a name with no trailing digits stays unchanged.
            while (helpi>0 && Character.isDigit(datnhchr[helpi])) {
                helpi--;
                index++;
            }
            if (index>0){
                char result[]= new char[index];
                for(int i=0;i<index;i++){
                    result[i] = datnhchr[helpi+i+1];
                }
                String indexh = new String(result);
                int helpind =Integer.parseInt(indexh);
                helpind++;
                datnamehelpa=datnamehelpa.substring(0,helpi+1)+helpind;
            }
        }
        datnameh = new JTextField(datnamehelpa, 27);
        datnl = new JCheckBox("Dateiname für \"zusätzliche\" Dateiformate", setextern);

        cti.gridx = 0;
        cti.gridy = 5;
        cti.gridwidth = 2;
        cti.anchor = GridBagConstraints.WEST;
        cti.insets = new Insets(10, 0, 0, 0);
        gbti.setConstraints(datnl, cti);
        tilp.add(datnl);



        cti.gridx = 0;
        cti.gridy = 6;
        cti.gridwidth = 2;
        cti.insets = new Insets(0, 0, 0, 0);
        cti.anchor = GridBagConstraints.WEST;

        gbti.setConstraints(datnameh, cti);
        tilp.add(datnameh);

        JPanel bup = new JPanel();
        Button bu = new Button();
        bu.cancelbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Cancel restores the kennung from before the dialog.
                kennung = kennungalt;
                dia.dispose();
            }
        });
        bu.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                int ah;
                boolean mi = true;
                // An empty or non-numeric field throws here, before dispose, so the dialog stays
                // open.
                ah = Integer.parseInt(tanz.getText());
                String hi = tkenn.getText();
                String hia[] = hi.split(",", 0);
                int ak = Integer.parseInt(tkenn.getText());
                kennung2 = Integer.parseInt(tkenn2.getText());
                int afirst = Integer.parseInt(tmin.getText());
                dia.dispose();

                vertd[0] = tnameh.getText() + "";
                vertd[2] = tklasseh.getText() + "";
                vertd[1] = tdatumh.getText() + "";
                vertd[3] = tdurchgangh.getValue() + "";
                mi = true;

                maxbd = ah;
                kennung = ak;
                // The one-based start number becomes the zero-based firstbnr.
                firstbnr = afirst - 1;


                // karten is refilled with 13 copies each of 0 to 3 before dealing.
                for (int i = 0; i < 52; i++) {
                    karten[i] = i % 4;
                }

                // The end number is passed. For example, 16 boards starting at number 9 give
                // firstbnr 8 and getboards(24, ...).
                getboards(maxbd + firstbnr, kennung);
            }
        });
        bup.add(bu.okbutton);
        bup.add(bu.cancelbutton);
        diapane.setLayout(new BoxLayout(diapane, BoxLayout.Y_AXIS));
        diapane.add(tp);
        diapane.add(einp);
        diapane.add(tilp);
        diapane.add(bup);
        dia.setContentPane(diapane);
        dia.pack();
        dia.setLocationRelativeTo(this);
        // Being modal, this call blocks until OK or Cancel disposes the dialog.
        dia.setVisible(true);


    }

    private JButton addbut(String name, String ttext, String bcommand, JPanel toolBar) {
        Insets insets0 = new Insets(0, 0, 0, 0);

        // The icon loads from images/<name>.gif relative to the working directory. Clicks reach
        // this frame's actionPerformed with bcommand.
        JButton b1 = (JButton) toolBar.add(new JButton(new ImageIcon("images/" + name + ".gif")));
        b1.setToolTipText(ttext);
        b1.setMargin(insets0);
        b1.addActionListener(this);
        b1.setActionCommand(bcommand);
        b1.setFocusPainted(false);


        return b1;
    }
    
    
    
    /**
     * Each branch handles one action command, and a command matches at most one branch. "dealer"
     * and "dup" return early while kennung is 0. Their errors are caught inside the branch and do
     * not leave this method.
     */
    public @Override void actionPerformed(ActionEvent e){
        
        
        
        // This finds the double-dummy file for the current hand file and loads it into stiche. The
        // order is: csv result in haende/, then kbl in haende/, then files of related hand files,
        // then the event folder or the folder of the hand file.
        if (e.getActionCommand() == "ddln"){
            
            String dddatbos="";
            String dddathelp=aktdatei;
            
            System.out.println("Teste DD-Datei: "+dddathelp+" aktZuordnung "+aktdatei);
            
            // Both the extension and the directory are removed. For example, "sub/turnier.dat"
            // becomes "sub/turnier" and then "turnier". exti > 0 keeps a name that starts with a
            // dot unchanged.
            int exti = dddathelp.lastIndexOf(".");
            if (exti > 0){
                dddathelp=dddathelp.substring(0, exti);
            }

            int exti2=dddathelp.lastIndexOf("/");
            if (exti2>=0) dddathelp=dddathelp.substring(exti2+1);
            
            // These lookups always use "haende/", even after the exit branch has changed
            // handordner.
            if (new File("haende/"+dddathelp+"_result.csv").exists()){
                dddatbos="haende/"+dddathelp+"_result.csv";
                System.out.println("DD-Datei gefunden: "+dddatbos);
            }
            else if (new File("haende/"+dddathelp+"#1.kbl").exists()){
                dddatbos=("haende/"+dddathelp+"#1.kbl");
                System.out.println("keine csv-Datei aber DD-Datei gefunden: "+dddatbos);
            }
            else{
                System.out.println("auch haende/"+dddathelp+"#1.kbl nicht gefunden");
                
                // dateinamenneu holds two parallel vectors: names at element 0 and an Integer
                // group number at the same position in element 1. Both are read, so at least two
                // elements are needed.
                if (dateinamenneu.size()>1) {
                    
                    int kehi=  ( (Vector) dateinamenneu.elementAt(0)).indexOf(dddathelp);
                    // A name found at position 0 is not used for this search.
                    if (kehi>0){
                        kehi=(Integer) ( (Vector) dateinamenneu.elementAt(1)).elementAt(kehi);
                        int hi=( (Vector) dateinamenneu.elementAt(1)).size();
                        String dddateih="";
                        // This walks backwards through earlier names with the same group number
                        // until one of them has a csv or kbl file. When lastIndexOf finds nothing,
                        // hi becomes -1 and the loop ends. dddateih then keeps the last name
                        // checked.
                        do{
                            hi= ( (Vector) dateinamenneu.elementAt(1)).lastIndexOf(new Integer(kehi),hi-1);
                            if (hi>=0 && hi< ( (Vector) dateinamenneu.elementAt(0)).size()) dddateih= (String) ( (Vector) dateinamenneu.elementAt(0)).elementAt(hi);
                            
                        }
                        while(!new File("haende/"+dddateih+"_result.csv").exists() && !new File("haende/"+dddateih+"#1.kbl").exists() && hi>0);
                        
                        if ( new File("haende/"+dddateih+"_result.csv").exists()){
                            dddatbos="haende/"+dddateih+"_result.csv";
                            System.out.println("alternative DD-Datei gefunden: "+dddatbos);
                        }
                        else if (new File("haende/"+dddateih+"#1.kbl").exists()){
                            dddatbos="haende/"+dddateih+"#1.kbl";
                            System.out.println("alternative DD-Datei gefunden: "+dddatbos);
                        }
                        
                        
                    }
                }
                
            }
        
        
            
            // Fallback when nothing was found in haende/. The path built here is checked for
            // existence below, so a missing file only produces the message.
            if (dddatbos.equals("")){
                
                
                // Wenn das Dlm-Paket eingelesen wurde:
                if (! (frame.eventordner).equals("") ){
                    
                    // With an event folder loaded, the file expected is <event>/DATA/<event folder
                    // name>#1.kbl.
                    dddatbos=frame.eventordner+"/DATA/"+new File(frame.eventordner).getName()+"#1.kbl";
                }
                
                // Sonst wird eine evtl. vorhandene kbl-Datei im Ordner der Handdatei verwendet.
                else{

                    String aktord="";
                    exti2 = aktdatei.lastIndexOf(".");
                    
                    if (exti2 > 0){
                        aktord=aktdatei.substring(0,exti2);
                    }
                    else{
                        aktord=aktdatei;
                    }

                    // aktord keeps any directory part of aktdatei and drops only the extension.
                    // Only a kbl file is looked for in this folder.
                    dddatbos=handordner+aktord+"/DATA/"+aktord+"#1.kbl";
                    
                   
                }
                
            }
            
            
            // A new DoubleDummy replaces any analysis loaded earlier. boleandd makes "zuordnen"
            // copy stiche directly instead of reading dddatei again.
            if (new File(dddatbos).exists()){

                System.out.println("(ende) DD-Datei gefunden: "+dddatbos);

                dd=new DoubleDummy(kennung,frame,dddatbos);
                stiche=dd.stiche;
                ddmenu.setEnabled(true);
                dddatei=dddatbos;
                boleandd=true;

                JOptionPane.showMessageDialog(null,"Es wurde die DD-Analyse für "+stiche.size()+" Boards eingelesen","Merlin - Ifo",JOptionPane.INFORMATION_MESSAGE);

            }
            else{
                JOptionPane.showMessageDialog(null,"Es konnte keine passende Datei mit der DD-Analyse gefunden werden.","Merlin - Ifo",JOptionPane.INFORMATION_MESSAGE);
            }

        }      
        
        
        
        
        
        if ( e.getActionCommand() == "dealer"){
            if (kennung==0) return;
            try{
                String datnam="";
                int exti = aktdatei.lastIndexOf(".");
                if (exti > 0){
                    datnam=aktdatei.substring(0, exti);
                }else{
                    datnam=aktdatei;
                }
                // The third argument is the 1-based number of the first board. For example,
                // firstbnr 0 and showfirstbnr 0 give 1.
                printpbn(datnam, maxbd, (firstbnr+(showfirstbnr)+1));
                String[] args=new String[2];
                args[0]=dealerverzeichnis+"/Dealer4";
                // The quoted path points to haende/<datnam>.pbn below frame.home. That must be
                // where printpbn puts the file for the program in dealerverzeichnis to find it.
                args[1]="\""+frame.home+"/haende/"+datnam+".pbn\"";
                Runtime.getRuntime().exec(args);
            }catch(Exception e1){}
        }
        
        
        if (e.getActionCommand() == "dup"){
            if (kennung==0) return;
            
            String aktord="";
            try{
                
                
                // Wenn das Dlm-Paket eingelesen wurde:
                if (! (frame.eventordner).equals("") ){
                    
                    
                    // If the tournament window shows a different event, the program at C:/BOS/BOS
                    // is started first with the event folder name. The scoring program is then
                    // started for session 1 of that event.
                    if (!turnierfenster.aktevent.equals(frame.eventordner)){
                        try{
                            Runtime.getRuntime().exec(new String[] {"C:/BOS/BOS", new File(frame.eventordner).getName()});
                        }catch (Exception e1){   }
                    }
                    
                    Runtime.getRuntime().exec(new String[] {"C:/BOS/DupSoft/DupSoft", "Event=" +new File(frame.eventordner).getName(), "Session=1", "BOS=C:/BOS/Events"});
                    
                }

                // Wenn kein Dlm-Paket eingelesen wurde:
                else{

                    int exti = aktdatei.lastIndexOf(".");
                    if (exti > 0){
                        aktord=aktdatei.substring(0, exti);
                    }
                    else{
                        aktord=aktdatei;
                    }
                    
                    // handordner is "haende/" unless the exit branch has switched it to the event
                    // DATA folder. DATA and DUMP are created only when aktord's folder itself is
                    // new.
                    if (!new File(handordner+"/"+aktord).exists()){
                        new File(handordner+"/"+aktord).mkdirs();
                        new File(handordner+"/"+aktord+"/DATA").mkdirs();
                        new File(handordner+"/"+aktord+"/DUMP").mkdirs();
                    }
                    
                    // The dlm file is written only if it does not exist yet, so an existing file
                    // for this hand file is kept.
                    if (!new File(handordner+"/"+aktord+"/DATA/"+aktord+"#1.dlm").exists()){
                        printdlm2(aktord+"#1",handordner+"/"+aktord+"/DATA/");
                        
                    }
                    
                    
                    // The event name is aktord, and the event root passed is haende below
                    // frame.home.
                    Runtime.getRuntime().exec(new String[] {"C:/BOS/DupSoft/DupSoft", "Event=" +aktord, "Session=1", "BOS="+frame.home+"/haende"});
                    
                }
                
            }
            catch (Exception e1){
            }
            
        }
        
        
        
        
        
        
        if ( e.getActionCommand() == "mische") {
            mischeneu();
        }
        
        if ( e.getActionCommand() == "boards") {
            if (kennung!=0) bdframe.setTitle("Verteilungen: "+aktdatei);
            bdframe.setVisible(true);
            // Single-board view always starts at the first shown board, not at the last one
            // viewed.
            aktbd=showfirstbnr;
            showboard(aktbd);
            System.out.println("Show BD neue verteilung: "+dirty);
            
        }      
        
        if (e.getActionCommand() == "allboards") {
            if (kennung!=0) allframe.setTitle("Verteilungen: "+aktdatei);
            allframe.setVisible(true);
        }
        
        if ( e.getActionCommand() == "statistik") {
            if (kennung!=0) statistikframe.setTitle("Statistik: "+aktdatei);
            statistikframe.setVisible(true);
        }
        
        if ( e.getActionCommand() == "drucke") {
            druckevert(0);
        }
        
        if ( e.getActionCommand() == "export") {
            exportvert();
        }
        if ( e.getActionCommand() == "exportlin") {
            exportvertlin();
        }
        if ( e.getActionCommand() == "import") {
            // importvert(null) updates kennung, so hd[0] is refreshed afterwards.
            boolean vertok=importvert(null);
            hd[0]=kennung;
            System.out.println(vertok+" Error "+errorstring);
            // Only a failed import with a message resets kennung to 0 and rebuilds boards and
            // statistics. A failure without a message changes nothing here.
            if (!vertok && !errorstring.equals("")){
                kennung=0;

                JOptionPane.showInternalMessageDialog(this,
                        errorstring, "Merlin - Fehlermeldung",
                        JOptionPane.ERROR_MESSAGE);

                getboards(maxbd+firstbnr, kennung);
                getstatistik();
            }

        }
        
        if (e.getActionCommand() == "bnrplus") {
            
            Integer.parseInt(bnrlabel.getText());
            System.out.println("AKTBD "+aktbd+" MAXBD "+maxbd+ " SHOWFIRST "+showfirstbnr);
            // The shown range runs from showfirstbnr to showfirstbnr+maxbd-1. For example,
            // showfirstbnr 10 and maxbd 16 allow boards 10 to 25.
            if (aktbd<maxbd+showfirstbnr-1){
                aktbd++;
                showboard(aktbd);
            }
        }
        
        if (e.getActionCommand() == "bnrminus" && aktbd>showfirstbnr){
            aktbd--;
            showboard(aktbd);
        }
        
        if ( e.getActionCommand() == "exit") {
            // Properties are saved before disposing, whichever mode is active.
            if (dirty2) speicherprop();
            if (!neumodus){
                this.dispose();
            }
            else{
                speicherhande();
                // The fields are written in a fixed order: four vectors, eight arrays,
                // boardsgesamt via writeInt, then two arrays. Reading the file back needs exactly
                // this order and these types.
                File statistik=new File(ordner+"/statistikneu.dat");
                try{
                    FileOutputStream fileout=new FileOutputStream(statistik);
                    ObjectOutputStream out=new ObjectOutputStream(fileout);
                    out.writeObject(handanzgesamt);
                    out.writeObject(handnrgesamt);
                    out.writeObject(handanzscoregesamt);
                    out.writeObject(handnrscoregesamt);
                    out.writeObject(pktgesamt);
                    out.writeObject(anzsinglegesamt);
                    out.writeObject(handvertgesamt);
                    out.writeObject(farbvertgesamt);
                    out.writeObject(restkgesamt);
                    out.writeInt(boardsgesamt);
                    out.writeObject(scoregesamt);
                    out.writeObject(anzstichegesamt);
                    out.close();
                }catch(Exception e1){}
                try{
                    FileOutputStream fileout=new FileOutputStream("haende/doppeltest.dat");
                    ObjectOutputStream out=new ObjectOutputStream(fileout);
                    out.writeObject(testverteilung);
                    out.close();
                }catch(IOException e1){}
                statistikframe.dispose();
                bdframe.dispose();
                this.dispose();
            }
            // For pair tournaments with an assigned hand file, handordner is redirected to the
            // event DATA folder. The dlm file there is written only if it is missing.
            if (turnierfenster!=null && paar && turnierfenster.bsactiv && !turnierfenster.aktpaardurchgang.handdatei.equals("")){
                handordner=frame.eventordner+"/DATA/";
                if (! new File(frame.eventordner+"/DATA/"+new File(frame.eventordner).getName()+"#1.dlm").exists()){  
                    printdlm(new File(frame.eventordner).getName()+"#1");
                }
            }
        }
        
        
        // This clears the deal assignment of the current round in every class, for the team round
        // and the pair round alike. The class with number i sits at position i-minKlasse in
        // turnierfenster.klasse.
        if (e.getActionCommand()=="zuordnenl"){
            
            for (int i=turnierfenster.turnier.minKlasse;i<=turnierfenster.turnier.maxKlasse;i++){
                Klasse kl=(Klasse) turnierfenster.klasse.elementAt(i-turnierfenster.turnier.minKlasse);
                // Team
                if (kl.teamdurchgang!=null && aktDurchgang<kl.teamdurchgang.size()){
                    TeamDurchgangNeu6 tdn=(TeamDurchgangNeu6) kl.teamdurchgang.elementAt(aktDurchgang);
                    if (tdn!=null){
                                tdn.boardnr=0;
                                tdn.haende.clear();
                                tdn.grundnrverteilung=0;
                                tdn.doubledummy=0;
                                tdn.statistik.clear();
                                tdn.handdatei="";
                    }
                }
                // Paar
                if (kl.paardurchgang!=null && aktDurchgang<kl.paardurchgang.size()){
                    PaarDurchgangNeu5 pdn=(PaarDurchgangNeu5) kl.paardurchgang.elementAt(aktDurchgang);
                    if (pdn!=null){
                            pdn.boardnr=0;
                            pdn.haende.clear();
                            pdn.grundnrverteilung=0;
                            pdn.doubledummy=0;
                            pdn.statistik.clear();
                            pdn.handdatei="";
                    }
                }
                // Each class is marked changed even if it had no round at aktDurchgang.
                turnierfenster.dirty[i]=true;
            }
            
            turnierfenster.menustatus();
        }
        
        if (e.getActionCommand()=="zuordnen"){
            JDialog dia=new JOptionPane().createDialog(this,"Verteilungen zuordnen");
            
            JPanel p=new JPanel();
            GridBagLayout gb=new GridBagLayout();
            GridBagConstraints c=new GridBagConstraints();
            p.setLayout(gb);
            
            // These arrays are indexed by class number, so they get maxKlasse+1 slots. Slot 0 is
            // the qualification checkbox.
            JCheckBox zuordb[]=new JCheckBox[turnierfenster.turnier.maxKlasse+1];
            JCheckBox [][]zuordb2=new JCheckBox[turnierfenster.turnier.maxKlasse+1][];
            WholeNumberField[][] zuordab=new WholeNumberField[turnierfenster.turnier.maxKlasse+1][];
            
            JLabel klab=new JLabel("Verteilungen zuordnen zu Klasse(n)");
           
            
            c.gridx=0;
            c.gridy=0;
            c.gridwidth=2;
            c.anchor=GridBagConstraints.WEST;
            gb.setConstraints(klab, c);
            p.add(klab);

            int indexy=1;
            
            
            
            if (turnierfenster.aktKlasse>0){
                
                
                
                zuordb[0]=new JCheckBox("Qualifikation",false);
                
                for (int i=1;i<=turnierfenster.turnier.maxKlasse;i++){
                    
                    
                    // The class with number i sits at position i-minKlasse in
                    // turnierfenster.klasse.
                    KlasseNeu kl=(KlasseNeu) turnierfenster.klasse.elementAt(i-turnierfenster.turnier.minKlasse);
                    int anzsegmente=1;
                    int anzbdjeseg=0;
                    
                    TeamDurchgangNeu6 tdn=null;
                    // The tournament type is told apart by the runtime class name. Only exactly
                    // TeamTurnierFenster gets segments; every other window is handled as a pair
                    // tournament.
                    if ((turnierfenster.getClass().getName()).equals("TeamTurnierFenster") && aktDurchgang<kl.teamdurchgang.size()){
                        
                        
                        tdn=(TeamDurchgangNeu6) kl.teamdurchgang.elementAt(aktDurchgang);
                        if (tdn.movestat){
                            anzsegmente=tdn.anzsegmente;
                            // Example: anzbdjekampf 24 and 3 segments give 8 boards per segment.
                            // For pair tournaments anzsegmente stays 1 and anzbdjeseg stays 0.
                            anzbdjeseg=tdn.anzbdjekampf/anzsegmente;
                        }
                    }
                    
                    // One slot more than the number of segments is kept for the extension row.
                    zuordb2[i]=new JCheckBox[anzsegmente+1];
                    zuordab[i]=new WholeNumberField[anzsegmente+1];
                    
                    // The class is preselected and shown only while aktDurchgang does not exceed
                    // its number of rounds.
                    zuordb[i]=new JCheckBox("Klasse "+kl.bezeichnung,aktDurchgang<=kl.durchgaenge);
                                        
                    if (aktDurchgang<=kl.durchgaenge){
                        
                        c.gridx=0;
                        c.gridy=indexy;
                        c.gridwidth=2;
                        c.insets=new Insets(0,0,0,0);
                        gb.setConstraints(zuordb[i], c);
                        p.add(zuordb[i]);
                        
                        indexy++;
                        
                        
                        for (int j=0;j<anzsegmente;j++){
                            // session<j+2 means segment j+1 is at least session. For example,
                            // session 2 leaves segment 1 unchecked and disabled and checks
                            // segments 2 and 3.
                            zuordb2[i][j]=new JCheckBox("Segment "+(j+1),session<j+2);
                            zuordb2[i][j].setEnabled(session<j+2);
                            // The default start is 1+j*anzbdjeseg+bdshift; for example, j 2, 8
                            // boards and bdshift 0 give 17. With several segments it is replaced
                            // below by the stored ob[2]+ob[3]+1.
                            zuordab[i][j]=new WholeNumberField(1+j*anzbdjeseg+bdshift,3);
                            if (anzsegmente>1){
                                
                                
                                
                                // tdn is not null here, because anzsegmente>1 only comes from a
                                // team round with movestat. handnr must already hold an entry for
                                // every segment.
                                Object[] obh=(Object[])tdn.handnr.elementAt(j);
                                zuordab[i][j].setValue( ((Integer)obh[2]).intValue() + ((Integer)obh[3]).intValue() + 1);

                                
                                
                                
                                c.gridx=0;
                                c.gridy=indexy;
                                c.gridwidth=1;
                                c.insets=new Insets(0,20,0,0);
                                gb.setConstraints(zuordb2[i][j], c);
                                p.add(zuordb2[i][j]);                              
                                
                                JLabel zl=new JLabel(" Verteilungen ab erzeugter Board-Nr.");
                                JLabel zl2=new JLabel(" zuordnen");
                           
                                c.gridx=1;
                                c.gridy=indexy;
                                c.insets=new Insets(0,0,0,0);
                                gb.setConstraints(zl, c);
                                p.add(zl);                                
                                
                                c.gridx=2;
                                c.gridy=indexy;
                                c.insets=new Insets(0,0,0,0);
                                gb.setConstraints(zuordab[i][j], c);
                                p.add(zuordab[i][j]);
                                
                                c.gridx=3;
                                c.gridy=indexy;
                                c.insets=new Insets(0,0,0,0);
                                gb.setConstraints(zl2, c);
                                p.add(zl2);                                
                                
                                indexy++;
                                
                            }
                        }
                    }
                    // The extension row appears when the pair round has more boards than segments
                    // times boards per segment. With anzbdjeseg 0 that is any non-empty round.
                    if (aktDurchgang < kl.paardurchgang.size() && kl.paardurchgang.elementAt(aktDurchgang) != null && anzsegmente*anzbdjeseg<((PaarDurchgang) kl.paardurchgang.elementAt(aktDurchgang)).boards.size()){
                        // The row is checked when session exceeds the number of segments and
                        // enabled while session is at most anzsegmente+1. Its start field defaults
                        // to startsand.
                        zuordb2[i][anzsegmente]=new JCheckBox("Verlängerung " ,session>anzsegmente);
                        zuordb2[i][anzsegmente].setEnabled(session<anzsegmente+2);
                        zuordab[i][anzsegmente]=new WholeNumberField(1+anzsegmente*anzbdjeseg+bdshift,3);
                        zuordab[i][anzsegmente].setValue(startsand);
                        
                        // With one segment the extension checkbox is created but not shown. The
                        // team segment loop that would read it runs only for more than one
                        // segment.
                        if (anzsegmente>1){
                            
                            c.gridx=0;
                            c.gridy=indexy;
                            c.gridwidth=1;
                            c.insets=new Insets(0,20,0,0);
                            gb.setConstraints(zuordb2[i][anzsegmente], c);
                            p.add(zuordb2[i][anzsegmente]);
                            
                            JLabel zl=new JLabel(" Verteilungen ab erzeugter Board-Nr.");
                            JLabel zl2=new JLabel(" zuordnen");
                            
                            c.gridx=1;
                            c.gridy=indexy;
                            c.insets=new Insets(0,0,0,0);
                            gb.setConstraints(zl, c);
                            p.add(zl);                                
                            
                            c.gridx=2;
                            c.gridy=indexy;
                            c.insets=new Insets(0,0,0,0);
                            gb.setConstraints(zuordab[i][anzsegmente], c);
                            p.add(zuordab[i][anzsegmente]);
                            
                            c.gridx=3;
                            c.gridy=indexy;
                            c.insets=new Insets(0,0,0,0);
                            gb.setConstraints(zl2, c);
                            p.add(zl2);
                            
                            indexy++;
                        }
                    }
                }
            }
            else{
                // Without a current class only qualification is offered, preselected. It is
                // applied only if the loop below starts at class 0.
                zuordb[0]=new JCheckBox("Qualifikation",true);
                c.gridx=0;
                c.gridy=1;
                gb.setConstraints(zuordb[0], c);
                p.add(zuordb[0]);                
            }
            
            
            
            Button bu=new Button();
            
            c.gridx=0;
            c.gridy=indexy+2;
            c.gridwidth=1;
            c.insets=new Insets(0,0,0,0);
            gb.setConstraints(bu.okbutton,c);
            p.add(bu.okbutton);
            
            c.gridx=1;
            gb.setConstraints(bu.cancelbutton,c);
            p.add(bu.cancelbutton);
            
            // createDialog returns a modal dialog, so setVisible below blocks until OK or Cancel
            // disposes it. Closing the window leaves ret at 0, which counts as cancel.
            ret=0;
            
            
            bu.okbutton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ret=1;
                    dia.dispose();
                }
            });
            
            bu.cancelbutton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ret=0;
                    dia.dispose();
                }
            });
	    
            dia.setContentPane(p);
            dia.pack();
            dia.setVisible(true);
            
            
            Object[] antwort=new Object[2];
            antwort[0]="Ja";
            antwort[1]="Nein";
            
            
            if (ret==1){
                
                tklasse.getText();
                
                for (int i=turnierfenster.turnier.minKlasse;i<=turnierfenster.turnier.maxKlasse;i++){
                    
                    // Classes without a checkbox, or with it unchecked, are skipped.
                    if (zuordb[i]!=null && zuordb[i].isSelected()){
                        
                        Klasse kl=(Klasse) turnierfenster.klasse.elementAt(i-turnierfenster.turnier.minKlasse);
                        // The same class-name test as above picks the team path.
                        if ((turnierfenster.getClass().getName()).equals("TeamTurnierFenster")){

                            
                            if (aktDurchgang<kl.teamdurchgang.size()){                          
                                TeamDurchgangNeu6 tdn=(TeamDurchgangNeu6) kl.teamdurchgang.elementAt(aktDurchgang);
                                // This local ret hides the field ret that the OK/Cancel buttons
                                // set. Below it holds showOptionDialog results with the antwort
                                // buttons: 0 for "Ja", 1 for "Nein" and -1 when the dialog is
                                // closed. Only 0 continues.
                                int ret;
                                
                                System.out.println("Anz Seg "+tdn.anzsegmente+ " ANzajndnr "+tdn.handnr.size());
                                
                                // Only rounds without movestat take their board count from the
                                // generated set.
                                if (!tdn.movestat){
                                    tdn.anzboards=maxbd;
                                }

                                
                                // Zu kurze Einträge auf 7 Elemente erweitern
                                
                                
                                for (int seg=0;seg<tdn.handnr.size();seg++){
                                    // Every handnr entry must have all 7 slots before the segment
                                    // loop reads ob[4] to ob[6]. Existing values are copied over
                                    // and only the missing tail gets defaults. ob1[1] divides by
                                    // tdn.anzsegmente, which must not be 0 here.
                                    Object[] ob=(Object[])tdn.handnr.elementAt(seg);
                                    
                                    if (ob.length<7){
                                        Object[] ob1=new Object[7];
                                        
                                        ob1[0]=new Integer(0);
                                        ob1[1]=new Integer(tdn.anzbdjekampf/tdn.anzsegmente);
                                        ob1[2]=new Integer(0);
                                        ob1[3]=new Integer(0);
                                        ob1[4]=new Integer(0);
                                        ob1[5]="";
                                        ob1[6]=new Integer(0);                                     
                                        
                                        for (int iii=0;iii<ob.length;iii++){
                                            ob1[iii]=ob[iii];
                                        }
                                        
                                        tdn.handnr.setElementAt(ob1,seg);
                                        
                                    }
                                    
                                }
                                
                                
                                
                                
                                // Segment-wise assignment applies only with more than one segment.
                                // Otherwise the whole round is assigned at once in the else
                                // branch.
                                if (tdn.anzsegmente>1){
                                    // Entries are added up to index anzsegmente; the last slot
                                    // belongs to the extension ("Verlängerung"). [1] multiplies
                                    // before dividing. Example: anzbdjekampf 20, anzsegmente 3,
                                    // iii 2 gives 40/3 = 13 rather than 6*2 = 12.
                                    for (int iii=tdn.handnr.size();iii<tdn.anzsegmente+1;iii++){
                                        Object[] ob=new Object[7];
                                        ob[0]=new Integer(0);
                                        ob[1]=new Integer(tdn.anzbdjekampf*iii/tdn.anzsegmente);
                                        ob[2]=new Integer(0);
                                        ob[3]=new Integer(0);
                                        ob[4]=new Integer(0);
                                        ob[5]="";
                                        ob[6]=new Integer(0);                                       
                                        
                                        
                                        tdn.handnr.add(ob);
                                    }
                                    
                                    
                                    // The loop includes index anzsegmente, so a checked extension
                                    // row is handled like a segment.
                                    for (int seg=0;seg<tdn.anzsegmente+1;seg++){
                                        if (zuordb2[i][seg]!=null && zuordb2[i][seg].isSelected()){
                                            Object[] ob=(Object[])tdn.handnr.elementAt(seg);
                                            
                                            
                                            
                                            String str2=turnierfenster.turnier.name+"\n";
                                            if (turnierfenster.turnier.maxKlasse-turnierfenster.turnier.minKlasse>1) str2=str2+kl.bezeichnung+" Durchgang ";
                                            str2=str2+" Durchgang "+aktDurchgang+" Segment "+(seg+1);
                                            
                                            
                                            
                                            // ret starts at 1, which skips the segment. If the
                                            // round has no boardnr or this segment has no kennung
                                            // yet, ret becomes 0 without a question. With an
                                            // existing assignment, too few deals keep ret at 1
                                            // after the error message. Otherwise the user's answer
                                            // decides.
                                            ret=1;
                                            if ( (((TeamDurchgang) kl.teamdurchgang.elementAt(aktDurchgang)).boardnr!=0) && (((Integer) ob[0]).intValue()!=0)){
                                                
                                                // Example: a start field of 17 and ob[1] of 8 need
                                                // deals 17 to 24, so haende must hold at least 24
                                                // entries. This check runs only when an assignment
                                                // already exists.
                                                if (zuordab[i][seg].getValue()-1+((Integer)ob[1]).intValue()>haende.size()){
                                                    
                                                    JOptionPane.showMessageDialog(null,"Es sind nicht genügend Boards erzeugt, um diese "+str2+" zuzuordnen?","",JOptionPane.ERROR_MESSAGE);
                                                    ret=1;
                                                }
                                                
                                                
                                                
                                                
                                                
                                                else if (kennung>0){
                                                    ret=JOptionPane.showOptionDialog(null,"Soll die vorhandene Verteilungs-Zuordnung (Kennung: "+ob[0]+" )für\n"+str2+"\ndurch die neu erzeugten Boards (Kennung: "+kennung+") ersetzt werden?","",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,antwort,antwort[0]);
                                                }
                                                
                                                else{
                                                    ret=JOptionPane.showOptionDialog(null,"Soll die vorhandene Verteilungs-Zuordnung (Kennung: "+ob[0]+" )für\n"+str2+"\ndurch die neu importierten Boards (Datei: "+aktdatei+") ersetzt werden?","",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,antwort,antwort[0]);
                                                }
                                                
                                                
                                            }
                                            else{
                                                ret=0;
                                            }
                                            
                                            
                                            
                                            
                                            if (ret==0){
                                                tdn.boardnr=kennung;
                                                // verschieb is the 0-based index of the first
                                                // generated deal taken, so a field value of 17 gives
                                                // index 16. start is the 0-based target position in
                                                // tdn.haende and tdn.statistik, taken as
                                                // ob[2]+ob[3].
                                                int verschieb=zuordab[i][seg].getValue()-1;
                                                int start=0;
                                                start=((Integer) ob[2]).intValue();
                                                start+=((Integer) ob[3]).intValue();                                          
                                                
                                                
                                                
                                                
                                                // This second confirmation appears only when the
                                                // segment's board count equals boards.size().
                                                // Otherwise ret stays 0 and the deals are assigned
                                                // without it.
                                                if ( (((Integer) ob[1]).intValue()==boards.size())){
                                                    
                                                    ret=JOptionPane.showOptionDialog(null,"Die erzeugten (importierten) Verteilungen "+ (verschieb+1)+" bis "+(verschieb+((Integer) ob[1]).intValue())+ " werden den Boards " + (start+1+((Integer) ob[3]).intValue())+ " bis " + (start + ((Integer) ob[1]).intValue()) + " zugeordnet.","",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,antwort,antwort[0]);
                                                }
                                                
                                                
                                                
                                                
                                                System.out.println("RETURN "+ret);
                                                // Only "Ja" (0) writes the entry. "Nein" or closing
                                                // the dialog leaves handnr, haende and statistik of
                                                // this segment unchanged.
                                                if (ret==0){
                                                    // The handnr slots as used here: [0] kennung, [1]
                                                    // number of boards of the segment, [2]+[3] start
                                                    // position, [4] randomstart, [5] hand file, [6] 1
                                                    // once double-dummy data is attached. [6] is reset
                                                    // until that happens below.
                                                    ob[0]=new Integer(kennung);
                                                    ob[4]=new Integer(frame.randomstart);
                                                    ob[5]=aktdatei;
                                                    ob[6]=new Integer(0);
                                                    tdn.handdatei=aktdatei;
                                                    
                                                    
                                                    
                                                    //eventuelle Doppel-Dummies zu Hand zuordnen
                                                    try{
                                                        
                                                        System.out.println("Zuordnen DDDatei: "+dddatei);
                                                        
                                                        if (boleandd){
                                                            for (int ii=tdn.statistik.size();ii<2;ii++) tdn.statistik.add(new Vector());
                                                            Vector stat1=(Vector)tdn.statistik.elementAt(0);
                                                            
                                                            // stat1 is padded with int[2] placeholders up to
                                                            // start+count so that setElementAt at j+start stays
                                                            // in range. Positions without a double-dummy value
                                                            // keep the placeholder.
                                                            for (int ii=stat1.size(); ii< ( (Integer) ob[1]).intValue()+start;ii++){
                                                                stat1.add(new int[2]);
                                                            }
                                                            for (int j=0;j<((Integer) ob[1]).intValue();j++){
                                                                System.out.println("Board "+j+"von "+(j+verschieb)+" ("+j+"+"+verschieb+") nach "+(j+start)+"("+j+"+"+start+")");
                                                                // Boards beyond stat1 or beyond the loaded stiche
                                                                // are skipped silently.
                                                                if (j+start < stat1.size() && j+verschieb<stiche.size()){
                                                                    int[] anzkh=(int[]) stiche.elementAt(j+verschieb);
                                                                    stat1.setElementAt(anzkh,j+start);
                                                                    System.out.println("(direkt) DD für Board "+(j+start)+" zugeordnet");
                                                                }
                                                            }
                                                            Vector stat2=(Vector)tdn.statistik.elementAt(1);
                                                            stat2.clear();
                                                            ob[6]=new Integer(1);
                                                            tdn.doubledummy=1;                                                            
                                                        }
                                                        else{
                                                            
                                                            
                                                            
                                                            
                                                            // This needs dddatei set by "ddln". If it is still
                                                            // null, indexOf throws, the catch below only prints
                                                            // the trace, and ob[6] stays 0.
                                                            if (dddatei.indexOf(".csv")>0 && new File(dddatei).exists()) {
                                                                
                                                                // Wenn csv- und _stats-Datei zu Verfügung
                                                                
                                                                
                                                                Vector statvec=new Vector();
                                                                try{
                                                                    FileInputStream filein=new FileInputStream(new File(dddatei));
                                                                    BufferedReader input= new BufferedReader (new InputStreamReader(filein));
                                                                    
                                                                    String instr="";
                                                                    do{
                                                                        instr=input.readLine();
                                                                        if (instr!=null) statvec.add(instr);
                                                                        
                                                                    }while (instr!=null);
                                                                    input.close();
                                                                }catch(IOException e1){ }
                                                                Vector statvec2=new Vector();
                                                                try{
                                                                    // The stats file name comes from the result file by
                                                                    // replacing "_result.csv" with "_stats.csv". If that
                                                                    // file is missing, statvec2 stays empty and stat2
                                                                    // receives only the board count.
                                                                    FileInputStream filein=new FileInputStream(new File(dddatei.replaceAll("_result.csv", "_stats.csv")));
                                                                    BufferedReader input= new BufferedReader (new InputStreamReader(filein));
                                                                    
                                                                    String instr="";
                                                                    do{
                                                                        instr=input.readLine();
                                                                        if (instr!=null){
                                                                            statvec2.add(instr);
                                                                        }
                                                                        
                                                                    }while (instr!=null);
                                                                    input.close();
                                                                }catch(IOException e1){ }    
                                                                
                                                                for (int ii=tdn.statistik.size();ii<2;ii++) tdn.statistik.add(new Vector());
                                                                Vector stat1=(Vector)tdn.statistik.elementAt(0);
                                                                
                                                                for (int ii=stat1.size(); ii< ( (Integer) ob[1]).intValue()+start;ii++){
                                                                    stat1.add(new int[2]);
                                                                }
                                                                Vector statvec3=new Vector();
                                                                for (int ii=0;ii<haende.size();ii++) statvec3.add(new int[20]);
                                                                
                                                                
                                                                int bnr=0;
                                                                String teststr="";
                                                                // ii starts at 1 because the first line of the
                                                                // result file is a header.
                                                                for (int ii=1;ii<statvec.size();ii++){
                                                                    teststr=(String)statvec.elementAt(ii);
                                                                    
                                                                    
                                                                    StringTokenizer tok=new StringTokenizer(teststr,";");
                                                                    String instr="";
                                                                    int retv=0;
                                                                    int anzr;
                                                                    int[] anzk=new int[20];
                                                                    // index starts at 21, so values before the first
                                                                    // "Bd" token are counted but never parsed.
                                                                    int index=21;
                                                                    
                                                                    if (tok.countTokens()>0){
                                                                        do{
                                                                            instr=tok.nextToken();
                                                                            // A token containing "Bd" starts a new board. For
                                                                            // example, "Bd12" gives board 12 and clears the
                                                                            // value buffer.
                                                                            if (instr.indexOf("Bd")>=0){
                                                                                String res[]=instr.split("Bd",2);
                                                                                bnr=Integer.parseInt(res[1]);
                                                                                anzk=new int[20];
                                                                                index=0;
                                                                            }
                                                                            else{
                                                                                // Only the first 20 values after a Bd token are
                                                                                // stored. index keeps counting, so the block swap
                                                                                // below runs exactly once per board.
                                                                                if (index<20){
                                                                                    anzr=Integer.parseInt(instr);
                                                                                    anzk[index]=anzr;
                                                                                    
                                                                                }
                                                                                index++;
                                                                                if (index==20){
                                                                                    // The 20 values form four blocks of five. The first
                                                                                    // block swaps with the second and the third with the
                                                                                    // fourth, so block order A B C D becomes B A D C.
                                                                                    for (int i4=0;i4<5;i4++){
                                                                                        int h=anzk[i4];
                                                                                        anzk[i4]=anzk[i4+5];
                                                                                        anzk[i4+5]=h;
                                                                                        h=anzk[i4+10];
                                                                                        anzk[i4+10]=anzk[i4+15];
                                                                                        anzk[i4+15]=h;
                                                                                    }
                                                                                    // Board numbers are 1-based. Numbers above
                                                                                    // haende.size() are dropped, and their slot keeps
                                                                                    // the zero-filled int[20].
                                                                                    if (bnr<=statvec3.size()){
                                                                                        
                                                                                        statvec3.setElementAt(anzk, bnr-1);
                                                                                        System.out.print("Setzte zu Board "+(bnr-1)+": ");
                                                                                        for (int jj=0;jj<19;jj++) System.out.print(anzk[jj]+",");
                                                                                        System.out.println(anzk[19]+"");
                                                                                    }
                                                                                    
                                                                                    
                                                                                }
                                                                                
                                                                            }
                                                                        }while(tok.hasMoreTokens());
                                                                    }
                                                                    
                                                                }
                                                                
                                                                
                                                                for (int j=0;j<((Integer) ob[1]).intValue();j++){
                                                                    // The j-th deal taken (index j+verschieb) gets the
                                                                    // double-dummy row of that same deal, not the row of
                                                                    // its target board.
                                                                    if (j+start < stat1.size() && j+verschieb<statvec3.size()){
                                                                        int[] anzkh=(int[]) statvec3.elementAt(j+verschieb);
                                                                        stat1.setElementAt(anzkh,j+start);
                                                                        System.out.println(" DD "+(j+verschieb)+" zu Board "+(j+start)+"zugeordnet");
                                                                        System.out.println("Zugeordnet DD Board "+(j+start)+": ");
                                                                        for (int jj=0;jj<19;jj++) System.out.print(anzkh[jj]+",");
                                                                        System.out.println(anzkh[19]+"");
                                                                        
                                                                    }
                                                                    else{
                                                                        System.out.println("Für BD"+(j+start)+" keine DD");
                                                                    }
                                                                }
                                                                
                                                                Vector stat2=(Vector)tdn.statistik.elementAt(1);
                                                                stat2.clear();
                                                                
                                                                // stat2 starts with the number of data lines in the
                                                                // result file (header excluded). Lines 1 to 14 of
                                                                // the stats file follow, but only when that file has
                                                                // more than 14 lines.
                                                                stat2.add(new Integer(statvec.size()-1));
                                                                if (statvec2.size()>14){
                                                                    for (int j=1;j<15;j++){
                                                                        
                                                                        stat2.add( (String) statvec2.elementAt(j));
                                                                    }
                                                                }
                                                                ob[6]=new Integer(1);
                                                                tdn.doubledummy=1; 
                                                            }
                                                            
                                                            else if (dddatei.indexOf(".kbl")>=0 && new File(dddatei).exists()){
                                                                System.out.println("kbl DD gefunden");
                                                                Vector statvec=new Vector();
                                                                
                                                                // Einlesen der kbl-Datei (ohne Statistik)
                                                                try{
                                                                    FileInputStream filein=new FileInputStream(new File(dddatei));
                                                                    BufferedReader input= new BufferedReader (new InputStreamReader(filein));
                                                                    
                                                                    String instr="";
                                                                    do{
                                                                        instr=input.readLine();
                                                                        if (instr!=null && ! instr.trim().isEmpty()){
                                                                            System.out.println("ADDIERE "+instr);
                                                                            statvec.add(instr);
                                                                        }
                                                                    }while (instr!=null);
                                                                    input.close();
                                                                }catch(IOException e1){ }
                                                                Vector statvec3=new Vector();
                                                                for (int ii=0;ii<haende.size();ii++) statvec3.add(new int[20]); 
                                                                
                                                                
                                                                // Vorbereiten der Datensätze
                                                                int bnr=0;
                                                                String teststr="";
                                                                // Here every non-empty kbl line is read as a board
                                                                // line; no header line is skipped.
                                                                for (int ii=0;ii<statvec.size();ii++){
                                                                    teststr=(String)statvec.elementAt(ii);
                                                                    // A kbl line is tab-separated, with the board number
                                                                    // in column 0.
                                                                    String res[]=teststr.split("\t");
                                                                    
                                                                    String instr="";
                                                                    int retv=0;
                                                                    int[] anzk=new int[20];
                                                                    int index=21;
                                                                    bnr=Integer.parseInt(res[0]);
                                                                    
                                                                    // Values are taken from columns 7-10, 12-15, 17-20,
                                                                    // 22-25 and 27-30. Column 7+i4+5k goes to
                                                                    // anzk[i4*5+k]; for example, columns 7, 12, 17, 22
                                                                    // and 27 fill anzk[0] to anzk[4]. Each line needs at
                                                                    // least 31 columns or parsing throws.
                                                                    for(int i4=0;i4<4;i4++){
                                                                        anzk[i4*5]=Integer.parseInt(res[i4+7]);
                                                                        anzk[i4*5+1]=Integer.parseInt(res[i4+12]);
                                                                        anzk[i4*5+2]=Integer.parseInt(res[i4+17]);
                                                                        anzk[i4*5+3]=Integer.parseInt(res[i4+22]);
                                                                        anzk[i4*5+4]=Integer.parseInt(res[i4+27]);                                                                
                                                                    }
                                                                    
                                                                    if (bnr<=statvec3.size()){
                                                                        statvec3.setElementAt(anzk, bnr-1);
                                                                    }
                                                                    
                                                                }
                                                                
                                                                for (int ii=tdn.statistik.size();ii<2;ii++) tdn.statistik.add(new Vector());
                                                                
                                                                // schreibe kbl-Statistik-Zeilen
                                                                Vector stat1=(Vector)tdn.statistik.elementAt(0);                                                            
                                                                for (int ii=stat1.size(); ii< ( (Integer) ob[1]).intValue()+start;ii++){
                                                                    stat1.add(new int[2]);
                                                                }
                                                                
                                                                for (int j=0;j<((Integer) ob[1]).intValue();j++){
                                                                    System.out.println("Board "+j+"von "+(j+verschieb)+" nach "+(j+start));
                                                                    if (j+start < stat1.size() && j+verschieb<statvec3.size()){
                                                                        int[] anzkh=(int[]) statvec3.elementAt(j+verschieb);
                                                                        stat1.setElementAt(anzkh,j+start);
                                                                        System.out.println("DD für Board "+(j+start)+" zugeordnet");
                                                                    }
                                                                }
                                                                Vector stat2=(Vector)tdn.statistik.elementAt(1);
                                                                stat2.clear();
                                                                ob[6]=new Integer(1);
                                                                tdn.doubledummy=1;                                                      
                                                                
                                                                
                                                            }
                                                            
                                                            
                                                            
                                                        }
                                                        
                                                    }catch (Exception dde){
                                                        dde.printStackTrace();
                                                    }
                                                    
                                                
                                                    // In Turnierklasse schreiben
                                                    for (int ii=tdn.haende.size(); ii<((Integer) ob[1]).intValue()+start;ii++){
                                                        tdn.haende.add(haende.elementAt(0));
                                                    }
                                                    for (int j=0;j<((Integer) ob[1]).intValue();j++){
                                                        // Target positions whose source index is past the
                                                        // end of haende keep the placeholder deal.
                                                        if (j+start < tdn.haende.size() && j+verschieb<haende.size()) tdn.haende.setElementAt(haende.elementAt(j+verschieb),j+start);
                                                    }
                                                    
                                                    
                                                }
                                            }
                                            
                                            
                                            
                                            
                                            
                                            
                                            System.out.println("Segment:"+seg+" Kennung "+ob[0]);
                                            
                                        }
                                    }
                                    turnierfenster.menustatus();
                                }
                                else{
                                    
                                    boolean zuord=false;
                                    
                                    // Without segments the hands are replaced only in three cases:
                                    // the hand file differs, there are more boards than stored
                                    // hands, or boleandd2 is set. Otherwise the stored hands and
                                    // statistik stay as they are.
                                    if (!tdn.handdatei.equals(aktdatei) || boards.size()>tdn.haende.size() || boleandd2){
                                        tdn.boardnr=kennung;
                                        tdn.haende.clear();
                                        tdn.grundnrverteilung=frame.randomstart;
                                        tdn.statistik.clear();
                                        tdn.handdatei=aktdatei;           
                                        for (int ii=tdn.statistik.size();ii<2;ii++) tdn.statistik.add(new Vector());                               
                                 
                                         
                                        for (int j=0;j<haende.size();j++) tdn.haende.add(haende.elementAt(j));
                                        zuord=true;
                                    }                                  
                                    
                                    
                                    // Double-dummy data is attached after new hands or while the
                                    // round has none. When the hands were kept, statistik is not
                                    // cleared, so rows are appended to whatever stat1 already
                                    // holds.
                                    if (zuord || tdn.doubledummy==0){                                
                                    
                                    //eventuelle Doppel-Dummies zu Hand zuordnen
                                    String str2=turnierfenster.turnier.name+"\n"+kl.bezeichnung+" Durchgang "+aktDurchgang;
                                    System.out.println("DD:"+dddatei);
                                    // With an analysis loaded by "ddln", all of stiche is appended
                                    // in order, starting at board 1. No file is read in this case.
                                    if (boleandd){
                                        for (int ii=tdn.statistik.size();ii<2;ii++) tdn.statistik.add(new Vector());
                                        Vector stat1=(Vector)tdn.statistik.elementAt(0);
                                        System.err.println("Stiche-Size "+stiche.size());
                                        for (int j=0;j<stiche.size();j++){
                                            int[] anzkh=(int[]) stiche.elementAt(j);
                                            stat1.add(anzkh);
                                        }
                                        Vector stat2=(Vector)tdn.statistik.elementAt(1);
                                        stat2.clear();
                                        tdn.doubledummy=1;
                                    }
                                    else if (dddatei.indexOf("_result.csv")>=0 && new File(dddatei).exists()){
                                        
                                        // Wenn csv- und _stats-Datei zu Verfügung
                                        
                                        
                                        Vector statvec=new Vector();
                                        try{
                                            FileInputStream filein=new FileInputStream(new File(dddatei));
                                            BufferedReader input= new BufferedReader (new InputStreamReader(filein));
                                            
                                            String instr="";
                                            do{
                                                instr=input.readLine();
                                                if (instr!=null) statvec.add(instr);
                                                
                                            }while (instr!=null);
                                            input.close();
                                        }catch(IOException e1){ }
                                        Vector statvec3=new Vector();
                                        for (int ii=0;ii<haende.size();ii++) statvec3.add(new int[20]);
                                        int bnr=0;
                                        String teststr="";
                                        // As in the segment path, the header line is skipped,
                                        // boards start at "Bd" tokens, and the 20 values get their
                                        // blocks swapped.
                                        for (int ii=1;ii<statvec.size();ii++){
                                            teststr=(String)statvec.elementAt(ii);
                                            StringTokenizer tok=new StringTokenizer(teststr,";");
                                            String instr="";
                                            int retv=0;
                                            int anzr;
                                            int[] anzk=new int[20];
                                            int index=21;
                                           
                                            if (tok.countTokens()>0){
                                                do{
                                                    instr=tok.nextToken();
                                                    if (instr.indexOf("Bd")>=0){
                                                        String res[]=instr.split("Bd",2);
                                                        bnr=Integer.parseInt(res[1]);
                                                        anzk=new int[20];
                                                        index=0;
                                                    }
                                                    else{
                                                        if (index<20){
                                                            anzr=Integer.parseInt(instr);
                                                            anzk[index]=anzr;
                                                           
                                                        }
                                                        index++;
                                                        if (index==20){
                                                            for (int i4=0;i4<5;i4++){
                                                                int h=anzk[i4];
                                                                anzk[i4]=anzk[i4+5];
                                                                anzk[i4+5]=h;
                                                                h=anzk[i4+10];
                                                                anzk[i4+10]=anzk[i4+15];
                                                                anzk[i4+15]=h;
                                                            }
                                                            if (bnr<=statvec3.size()){
                                                                statvec3.setElementAt(anzk, bnr-1);
                                                            }
                                                        }
                                                        
                                                    }
                                                }while(tok.hasMoreTokens());
                                            }
                                            
                                        }
                                        
                                        
                                        Vector statvec2=new Vector();
                                        try{
                                            FileInputStream filein=new FileInputStream(new File(dddatei.replaceAll("_result.csv", "_stats.csv")));
                                            BufferedReader input= new BufferedReader (new InputStreamReader(filein));
                                            
                                            String instr="";
                                            do{
                                                instr=input.readLine();
                                                if (instr!=null){
                                                    statvec2.add(instr);
                                                }
                                                
                                            }while (instr!=null);
                                            input.close();
                                        }catch(IOException ioe){ ioe.printStackTrace(); } 
                                        
                                        Vector stat1=(Vector)tdn.statistik.elementAt(0);
                                        
                                        // statvec3 always has haende.size() entries, so data is
                                        // attached only when boards has no more entries than
                                        // haende. Otherwise doubledummy is 0 and stat1 is left
                                        // unchanged.
                                        if (boards.size()<=statvec3.size()){

                                            for (int j=0;j<statvec3.size();j++){
                                                stat1.add(statvec3.elementAt(j));
                                            }
                                            Vector stat2=(Vector)tdn.statistik.elementAt(1);
                                            stat2.clear();
                                            stat2.add(new Integer(statvec.size()-1));
                                            // Here the stats lines 1 to 14 are copied only when
                                            // the file has more than 15 lines.
                                            if (statvec2.size()>15){
                                                for (int j=1;j<15;j++){
                                                    stat2.add( (String)statvec2.elementAt(j));
                                                }
                                            }
                                            tdn.doubledummy=1;
                                        }
                                        else{
                                            tdn.doubledummy=0;
                                        }
                                    }
                                    else if (dddatei.indexOf(".kbl")>=0 && new File(dddatei).exists()){
                                        Vector statvec=new Vector();
                                        
                                        // Einlesen der kbl-Datei (ohne Statistik)
                                        try{
                                            FileInputStream filein=new FileInputStream(new File(dddatei));
                                            BufferedReader input= new BufferedReader (new InputStreamReader(filein));
                                            
                                            String instr="";
                                            do{
                                                instr=input.readLine();
                                                if (instr!=null && ! instr.trim().isEmpty()) statvec.add(instr);
                                            }while (instr!=null);
                                            input.close();
                                        }catch(IOException e1){ }
                                        Vector statvec3=new Vector();
                                        for (int ii=0;ii<haende.size();ii++) statvec3.add(new int[20]); 
                                        
                                        
                                        // Vorbereiten der Datensätze
                                        int bnr=0;
                                        String teststr="";
                                        // In this kbl path the first non-empty line is skipped
                                        // before the board lines are read.
                                        for (int ii=1;ii<statvec.size();ii++){
                                            teststr=(String)statvec.elementAt(ii);
                                            String res[]=teststr.split("\t");
                                            
                                            String instr="";
                                            int retv=0;
                                            int[] anzk=new int[20];
                                            int index=21;
                                            bnr=Integer.parseInt(res[0]);
                                            
                                            for(int i4=0;i4<4;i4++){
                                                anzk[i4*5]=Integer.parseInt(res[i4+7]);
                                                anzk[i4*5+1]=Integer.parseInt(res[i4+12]);
                                                anzk[i4*5+2]=Integer.parseInt(res[i4+17]);
                                                anzk[i4*5+3]=Integer.parseInt(res[i4+22]);
                                                anzk[i4*5+4]=Integer.parseInt(res[i4+27]);                                                                
                                            }
                                            
                                            if (bnr<=statvec3.size()) statvec3.setElementAt(anzk, bnr-1);
                                            
                                        }
                                        
                                        
                                        // schreibe kbl-Statistik-Zeilen
                                        Vector stat1=(Vector)tdn.statistik.elementAt(0);                                                            
                                        
                                        
                                        if (boards.size()<=statvec3.size()){
                                            
                                            for (int j=0;j<statvec3.size();j++){
                                                stat1.add(statvec3.elementAt(j));
                                            }
                                            Vector stat2=(Vector)tdn.statistik.elementAt(1);
                                            stat2.clear();
                                            tdn.doubledummy=1;
                                        }
                                        else{
                                            tdn.doubledummy=0;
                                        }
                                        
                                        
                                    }
                                    else{
                                        tdn.doubledummy=0;
                                    }
                                    
                                    
                                    
                                    
                                    
                                    // The first handnr entry also takes the new kennung, so a
                                    // stored segment table shows the same identifier as the round.
                                    if (tdn.handnr.size()>0){
                                        Object[] obh=(Object[])tdn.handnr.elementAt(0);
                                        obh[0]=new Integer(kennung);
                                    }
                                    
                                    
                                    
                                    turnierfenster.menustatus();
                                    }
                                }
                            }
                        }
                        else{
                            
                            String str2=turnierfenster.turnier.name+"\n"+kl.bezeichnung+" Durchgang "+aktDurchgang;
                            
                            int reth=1;
                            
                            
                            
                            
                            
                                // reth is always 0 here, so pair rounds are reassigned without
                                // confirmation. Existing hands and statistics are always replaced.
                                reth=0;
                            
                            
                            if (reth==0 && kl.paardurchgang.size()>aktDurchgang ){
                                PaarDurchgangNeu5 pdn=(PaarDurchgangNeu5) kl.paardurchgang.elementAt(aktDurchgang);
                                pdn.boardnr=kennung;
                                pdn.haende.clear();
                                pdn.grundnrverteilung=frame.randomstart;
                                pdn.statistik.clear();
                                pdn.handdatei=aktdatei;
                                if (! pdn.movestat){
                                    pdn.anzboards=maxbd;
                                }
                                for (int ii=0;ii<2;ii++) pdn.statistik.add(new Vector());
                                // This copies the first boards.size() deals, so haende must hold
                                // at least that many.
                                for (int j=0;j<boards.size();j++) pdn.haende.add(haende.elementAt(j));
                                pdn.handdatei=aktdatei;
                                
                                //eventuelle Doppel-Dummies zu Hand zuordnen
                                if (boleandd){
                                    for (int ii=pdn.statistik.size();ii<2;ii++) pdn.statistik.add(new Vector());
                                    Vector stat1=(Vector)pdn.statistik.elementAt(0);
                                    for (int j=0;j<stiche.size();j++){
                                        int[] anzkh=(int[]) stiche.elementAt(j);
                                        stat1.add(anzkh);
                                    }
                                    
                                    
                                    Vector stat2=(Vector)pdn.statistik.elementAt(1);
                                    stat2.clear();
                                    pdn.doubledummy=1;
                                    System.out.println("DD direkt zugeordnet");
                                }
                                else{
                                    
                                    
                                    // The pair path picks the reader only by extension: any name
                                    // containing ".csv" is read as a result file, any containing
                                    // ".kbl" as a kbl file.
                                    if (new File(dddatei).exists()){
                                        
                                        if (dddatei.indexOf(".csv")>=0){
                                            Vector statvec=new Vector();
                                            try{
                                                FileInputStream filein=new FileInputStream(new File(dddatei));
                                                BufferedReader input= new BufferedReader (new InputStreamReader(filein));
                                                
                                                String instr="";
                                                do{
                                                    instr=input.readLine();
                                                    if (instr!=null) statvec.add(instr);

                                                }while (instr!=null);
                                                input.close();
                                            }catch(IOException e1){ }
                                            Vector statvec3=new Vector();
                                            for (int ii=0;ii<haende.size();ii++) statvec3.add(new int[20]);
                                            int bnr=0;
                                            String teststr="";
                                            for (int ii=1;ii<statvec.size();ii++){
                                                teststr=(String)statvec.elementAt(ii);
                                                StringTokenizer tok=new StringTokenizer(teststr,";");
                                                String instr="";
                                                int retv=0;
                                                int anzr;
                                                int[] anzk=new int[20];
                                                int index=21;
                                                
                                                if (tok.countTokens()>0){
                                                    do{
                                                        instr=tok.nextToken();
                                                        if (instr.indexOf("Bd")>=0){
                                                            String res[]=instr.split("Bd",2);
                                                            bnr=Integer.parseInt(res[1]);
                                                            anzk=new int[20];
                                                            index=0;
                                                        }
                                                        else{
                                                            if (index<20){
                                                                anzr=Integer.parseInt(instr);
                                                                anzk[index]=anzr;
                                                                
                                                            }
                                                            index++;
                                                            if (index==20){
                                                                for (int i4=0;i4<5;i4++){
                                                                    int h=anzk[i4];
                                                                    anzk[i4]=anzk[i4+5];
                                                                    anzk[i4+5]=h;
                                                                    h=anzk[i4+10];
                                                                    anzk[i4+10]=anzk[i4+15];
                                                                    anzk[i4+15]=h;
                                                                }
                                                                if (bnr<=statvec3.size()){
                                                                    statvec3.setElementAt(anzk, bnr-1);
                                                                }
                                                            }
                                                            
                                                        }
                                                    }while(tok.hasMoreTokens());
                                                }
                                                
                                            }
                                            
                                            
                                            Vector statvec2=new Vector();
                                            try{
                                                FileInputStream filein=new FileInputStream(new File(dddatei.replaceAll("_result.csv", "_stats.csv")));
                                                BufferedReader input= new BufferedReader (new InputStreamReader(filein));
                                                
                                                String instr="";
                                                do{
                                                    instr=input.readLine();
                                                    if (instr!=null) statvec2.add(instr);

                                                }while (instr!=null);
                                                input.close();
                                            }catch(IOException e1){ }    
                                            Vector stat1=(Vector)pdn.statistik.elementAt(0);
                                            
                                            // statvec3 has haende.size() entries. Here no count
                                            // check guards the copy, so boards.size() must not
                                            // exceed haende.size().
                                            for (int j=0;j<boards.size();j++){
                                                stat1.add(statvec3.elementAt(j));
                                            }
                                            Vector stat2=(Vector)pdn.statistik.elementAt(1);
                                            stat2.clear();
                                            stat2.add(new Integer(statvec.size()-1));
                                            if (statvec2.size()>14){
                                                for (int j=1;j<15;j++){
                                                    stat2.add( (String)statvec2.elementAt(j));
                                                }
                                            }
                                            pdn.doubledummy=1;
                                        }
                                        else if (dddatei.indexOf(".kbl")>=0){
                                            Vector statvec=new Vector();
                                            try{
                                                FileInputStream filein=new FileInputStream(new File(dddatei));
                                                BufferedReader input= new BufferedReader (new InputStreamReader(filein));
                                                
                                                String instr="";
                                                do{
                                                    instr=input.readLine();
                                                    if (instr!=null && ! instr.trim().isEmpty()) statvec.add(instr);
                                                }while (instr!=null);
                                                input.close();
                                            }catch(IOException e1){ }
                                            Vector statvec3=new Vector();
                                            for (int ii=0;ii<haende.size();ii++) statvec3.add(new int[20]); 
                                            
                                            
                                            // Vorbereiten der Datensätze
                                            int bnr=0;
                                            String teststr="";
                                            // Every non-empty kbl line is treated as a board line,
                                            // as in the team segment path.
                                            for (int ii=0;ii<statvec.size();ii++){
                                                teststr=(String)statvec.elementAt(ii);
                                                String res[]=teststr.split("\t");
                                                
                                                String instr="";
                                                int retv=0;
                                                int[] anzk=new int[20];
                                                int index=21;
                                                bnr=Integer.parseInt(res[0]);
                                                
                                                for(int i4=0;i4<4;i4++){
                                                    anzk[i4*5]=Integer.parseInt(res[i4+7]);
                                                    anzk[i4*5+1]=Integer.parseInt(res[i4+12]);
                                                    anzk[i4*5+2]=Integer.parseInt(res[i4+17]);
                                                    anzk[i4*5+3]=Integer.parseInt(res[i4+22]);
                                                    anzk[i4*5+4]=Integer.parseInt(res[i4+27]);                                                                
                                                }
                                                
                                                if (bnr<=statvec3.size()) statvec3.setElementAt(anzk, bnr-1);
                                                
                                            }
                                            
                                            
                                            // schreibe kbl-Statistik-Zeilen
                                            Vector stat1=(Vector)pdn.statistik.elementAt(0);                                                            
                                            
                                            
                                            if (boards.size()<=statvec3.size()){
                                                
                                                for (int j=0;j<statvec3.size();j++){
                                                    stat1.add(statvec3.elementAt(j));
                                                }
                                                Vector stat2=(Vector)pdn.statistik.elementAt(1);
                                                stat2.clear();
                                                pdn.doubledummy=1;
                                            }
                                            else{
                                                pdn.doubledummy=0;
                                            }
                                            
                                            
                                        }
                                        
                                    }
                                    else{
                                        pdn.doubledummy=0;
                                    }
                                    
                                    
                                    
                                    
                                }
                                turnierfenster.menustatus();
                                
                            }
                            
                        }
                        // The class is marked changed even when a team round was skipped or not
                        // confirmed.
                        turnierfenster.dirty[i]=true;
                    }
                    
                }
            }
        }
        
    } 


 private Object[] gettn2(File file)
  {
  Object[] tn=null;
  
  try
  	{
    FileInputStream filein=new FileInputStream(file);
    ObjectInputStream in=new ObjectInputStream(filein);
    
    tn=(Object[])in.readObject();
    in.close();
  	}
  catch (IOException eout)
  	{
  	tn=null;
  	eout.printStackTrace();
  	}
  catch (ClassNotFoundException eo)
  	{
  	eo.printStackTrace();
  	}
    
  return(tn);
  }



  // Imports deal files (Duplimate, PBN, Merlin and Bernasconi formats), checks them and,
  // if wanted, starts the double-dummy analysis.
  public boolean importvert(File f){
    File datei=null;
    boolean retb=true;
    if (f==null){
      JFileChooser fc=new JFileChooser();
TurnierFilter[] deffil=new TurnierFilter[6];
deffil[0]=new TurnierFilter("dup","Duplimate DUP-Dateien");
fc.addChoosableFileFilter(deffil[0]);
deffil[1]=new TurnierFilter("dlm","Duplimate DML-Dateien");
fc.addChoosableFileFilter(deffil[1]);
deffil[2]=new TurnierFilter("pbn","PBN-Dateien");
fc.addChoosableFileFilter(deffil[2]);
deffil[3]=new TurnierFilter("mer2","Merlin-Dateien (neu)");
fc.addChoosableFileFilter(deffil[3]);
deffil[4]=new TurnierFilter("mer","Merlin-Dateien");
fc.addChoosableFileFilter(deffil[4]);
deffil[5]=new TurnierFilter("ber","Bernasconi-Dateien");
fc.addChoosableFileFilter(deffil[5]);
fc.setFileFilter(deffil[loaddateityp]);
      
      fc.setAcceptAllFileFilterUsed(false);
      String direct=System.getProperty("user.dir");
      File dirf=new File(direct+"/haende");
      fc.setCurrentDirectory(dirf);
      Dimension d=fc.getPreferredSize();
      d.width=d.width+50;
      fc.setPreferredSize(d);
      int returnVal = fc.showDialog(HandGenerator.this,"Laden");
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        datei=fc.getSelectedFile();
      }
    }
    else
    {
    datei=f;
    }

   


    if (datei!=null){
      String ext = null;
      importdatei=datei.getName();
      int ii= importdatei.lastIndexOf('.');
      if (ii>0 && ii<importdatei.length()-1) {
        ext = importdatei.substring(ii+1).
        toLowerCase();}

      try{
        boolean sebst=false;
        stiche.clear();
        boleandd=false;
        if(ext.equals("pbn") || ext.equals("dlm")) {
          // PBN- oder DLM-Datei (Textformat)

          FileReader filein=new FileReader(datei);
          BufferedReader in=new BufferedReader(filein);

          boards.clear();
          haende.clear();
          int anzbd=0;
          if (ext.equals("dlm")) {
            String hstr=in.readLine();
            while (hstr!=null &&
                   (anzbd=hstr.indexOf("To board"))<0)
             hstr=in.readLine();
           if (hstr!=null) {
             hstr=hstr.trim();
             anzbd=Integer.parseInt(hstr.substring(9));
           }
           int lastbnr=0;
           int lastdub=0;
           while (hstr!=null) {
             hstr=hstr.trim();
             // Markierung für doppelte Verteilung
             if (hstr.indexOf("Duplicates ")>=0 ) {
               hstr=hstr.substring(11);
               StringTokenizer tok = new StringTokenizer(hstr,"=");
               String eintrag=tok.nextToken();
               lastbnr=Integer.parseInt(eintrag);
               eintrag=tok.nextToken();
               lastdub=Integer.parseInt(eintrag);
               maxbd=lastbnr;
             }
             if (hstr.indexOf("Board ")>=0 ) {
               int aktbnr=0;
               hstr=hstr.substring(6);
               StringTokenizer tok = new StringTokenizer(hstr,"=");
               String eintrag=tok.nextToken();
               aktbnr=Integer.parseInt(eintrag);
               eintrag=tok.nextToken();
               int check=aktbnr;
               if (lastbnr==aktbnr)
                 check^=lastdub;
               int[] handb=new int[52];
               byte[] cb=eintrag.getBytes();
               for (int i=0;i<26;i++) {
                 int tih=cb[i]-(byte)'a';
                 handb[i*2+1]=tih % 4;
                 handb[i*2]=(tih >>2) % 4;
                 check^=cb[i];
               }
               byte[] cbh=new byte[3];
               cbh[0]=cb[26];
               cbh[1]=cb[27];
               cbh[2]=cb[28];
               int checkread=Integer.parseInt(new String(cbh));
               if (check!=checkread) {
                 errorstring="Prüfsummenfehler Board-Nr. "+aktbnr;
                 retb= false;
                 in.close();
                 return false;
               }
               if (neumodus || aktbnr <=maxbd+firstbnr)
                  haende.add(handb);
             }
             hstr=in.readLine();
           }
           kennung=-1;
          }

          if (ext.equals("pbn")) {
            String hstr=in.readLine();
            int neub=-1;
            int aktbnr=0;
            Vector bnralt=new Vector();
            Vector pbnvec=new Vector();
            pbnvec.addAll(Arrays.asList(pbnsymbol));
            while (hstr!=null) {
              hstr=hstr.trim();
              if (hstr.indexOf("[Event ")>=0 && modus==0) {
                String[] hstra=hstr.split("\"");
                if (hstra.length>1){
                  if (hstra[1].isEmpty() || hstra[1].equals("?")){
                    vertd[0]="";
                    }
                   else {
                     vertd[0]=hstra[1];
                     }
                 }
             }
             if (hstr.indexOf("[Date ")>=0 && modus==0) {
                String[] hstra=hstr.split("\"");
                if (hstra.length>1){
                    if (hstra[1].isEmpty() || hstra[1].equals("?")){
                    vertd[1]="";
                    }
                   else {
                     vertd[1]=hstra[1];
                     }
                 }
               }
              if (hstr.indexOf("[Board ")>=0 ) {
                String[] hstra=hstr.split("\"");
                if (hstra.length>1){
                    if (hstra[1].isEmpty() || hstra[1].equals("?")){
                      neub=-1;
                    }
                   else {
                                       String eintrag=hstra[1];
               try {
                aktbnr=Integer.parseInt(eintrag);
                if (bnralt.contains(aktbnr))
                  neub=0;
                 else
                 neub=1;
               }
               catch(Exception e){
                 neub=-1;
               }
                 }
               }
             }
             if (neub==-1 && hstr.indexOf("[Deal ")>=0 ) {
               errorstring="Verteilung kann keinem Board zuordnen";
               in.close();
               retb= false;
               return false;
             }
             if (neub==1 && hstr.indexOf("[Deal ")>=0 ) {
               int[] handb=new int[52];
               for (int i=0;i<52;i++)
                 handb[i]=-1;
                 int hi=hstr.indexOf("[Deal ");
                 hstr=hstr.substring(hi+6);
               StringTokenizer tok = new StringTokenizer(hstr,"\"]");
               while (tok.hasMoreTokens()) {
                 String eintrag=tok.nextToken();
                 String teilerh=eintrag.substring(0,1);
                 int pos=0;
                 if (teilerh.equals("N")) pos=0;
                 if (teilerh.equals("E")) pos=1;
                 if (teilerh.equals("S")) pos=2;
                 if (teilerh.equals("W")) pos=3;
                 eintrag=eintrag.substring(2);
                 StringTokenizer tok1 = new StringTokenizer(eintrag," ");
                 while (tok1.hasMoreTokens()) {
                   String hand00=tok1.nextToken();
                   StringTokenizer tok2 = new StringTokenizer(hand00,".",true);
                   int p=0;
                   while (tok2.hasMoreTokens()) {
                     String hand01=tok2.nextToken();
                     if (hand01.equals(".")) {
                       p+=13;
                     }
                     else {
                       for (int i=0;i<hand01.length();i++) {
                         String hepistr=hand01.substring(i,i+1);
                         int iii=pbnvec.indexOf(hepistr);
                           if (handb[iii+p]!=-1) {
                             errorstring="Fehler in der PBN-Datei: Board "+aktbnr+": "+farbe0[(iii+p)/13]+" "
                                               +kartensymbol[(iii+p)%13]+" wird 2mal zugeordnet";
                             in.close();
                             retb= false;
                             return false;
                           }
                           handb[iii+p]=pos;
                       }
                     }
                   }
                   pos++;
                   pos=pos%4;
                 }
                 for (int i=0;i<52;i++) {
                   if (handb[i]==-1) {
                     errorstring="Fehler in der PBN-Datei: Board "+aktbnr+": "
                                       +farbe0[i/13]+" "+kartensymbol[i%13]+" wird nicht zugeordnet";
                     in.close();
                     retb= false;
                     return false;
                   }
                 }
               }
               if (neumodus || aktbnr <= maxbd+firstbnr) {
                 for (int i=haende.size();i<aktbnr;i++)
                   haende.add(null);
                 haende.setElementAt(handb,aktbnr-1);
               }
                 
               neub=-1;
             }
             hstr=in.readLine();
            }
            in.close();
            kennung=-1;
            maxbd= haende.size();
            }
       }
       else
       {
        // keine Textdatei, sondern Binärdatei
        FileInputStream filein=new FileInputStream(datei);
        DataInputStream in=new DataInputStream(filein);

        boards.clear();
        haende.clear();
        int count=0;

        // einlesen Duplimate-Dateien
        if (ext.equals("dup")) {
          if (firstbnr>0 &&
            JOptionPane.YES_OPTION==JOptionPane.showConfirmDialog(null,"Sollen die importierten Verteilungen ab Board-Nr."+
                                    (firstbnr+1)+" zugeordnet werden?" ,"Merlin - Frage",
                 JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)){
                 for (int i=0; i<firstbnr; i++)
                   haende.add(null);
                 }

          do {
            byte[] inb=new byte[2];
            Vector hv=new Vector();
            int[] handb=new int[52];
            for (int i=0;i<3;i++) {
              for (int jj=0;jj<13;jj++) {
                inb[0]=in.readByte();
                inb[1]=in.readByte();
                String hst=new String(inb);
                int hi=Integer.parseInt(hst);
                handb[hi-1]=i;
                hv.add(new Integer(hi-1));
              }
            }
            for (int i=0;i<52;i++) {
              if (!hv.contains(new Integer(i)))
                handb[i]=3;
            }

            if (neumodus || count <maxbd+firstbnr)
            haende.add(handb);

            int khel=in.available();
            if (khel >77) {
             for (int jjj = 0; jjj<4; jjj++) {
               for (int jj = 0; jj<16; jj++) in.readByte();
               in.readByte();
             }
             for (int jj = 0; jj<9; jj++) in.readByte();
             in.readByte();
            }
            else {
             for (int jj = 0; jj<khel; jj++) in.readByte();
             errorstring="Fehler in der Dup-Datei\nBeim Einlesen von Board "+(count+1)+" sind nicht genügend Daten vorhanden ";
            }
          count++;
          }
          while (in.available()>0);
          in.close();
          kennung=-1;
          maxbd=haende.size();
        }

        if (ext.equals("mer")) {
            in.readInt();
            do{
            int[] handb=new int[52];
            for (int i=0;i<13;i++) {
              int c=in.readUnsignedByte();
              for (int j=3; j>=0; j--){
               handb[i*4+j]=c%4;
               c>>=2;
              }
            }
            if (neumodus || count <maxbd+firstbnr)
            haende.add(handb);
            count++;
            }
          while (in.available()>0);
          in.close();
          kennung=-1;
          maxbd=haende.size();
        }

        if (ext.equals("mer2")) {
          int mod=0;
          int index=-1;
          String regnrerzeugt=in.readUTF();
          if ((index=regnrerzeugt.indexOf("_"))>0){
            mod=Integer.parseInt(regnrerzeugt.substring(index+1));
            regnrerzeugt=regnrerzeugt.substring(0,index);
          }
          int regnrerzeugtint=Integer.parseInt(regnrerzeugt);
          int check=regnrerzeugtint;
          String rechnernameimport=in.readUTF();
          int kennungimport=0;
          if (mod>0)
            kennungimport=in.readInt();
          else
            kennungimport=in.readByte();


          if (kennungimport<0) kennungimport+=256;
          check^=kennungimport;
          Object[] vertdh=new Object[5];
          vertdh[0]=in.readUTF();
          vertdh[1]=in.readUTF();
          vertdh[2]=in.readUTF();
          vertdh[3]=in.readUTF();
          vertdh[4]=in.readUTF();
          if (vertd==null)
            vertd=new Object[5];
          if (modus==0){
              vertd=vertdh;
          }
          else{
            if (!vertd[0].equals(vertdh[0])){
              errorstring="";
              if(JOptionPane.NO_OPTION==JOptionPane.showConfirmDialog(null,
                "Die in dieser Datei gespeicherten Verteilungen sind für ein anderes Turnier vorgesehen.\n"+
                "Die Verteilungen dennoch einlesen?","Merlin - Sicherheitsabfrage",JOptionPane.YES_NO_OPTION)){
                  return false;
                }
                vertd[4]=vertdh[4];
              }
              else
                vertd=vertdh;
            }

          maxbd=in.readInt();

          for (int hnrh=0; hnrh<100; hnrh++) {
            int[] handb=new int[52];
            for (int i=0;i<13;i++) {
              int c=in.readUnsignedByte();
              check^=c;
              for (int j=3; j>=0; j--){
                handb[i*4+j]=c%4;
                c>>=2;
              }
            }
            if (neumodus || count <maxbd+firstbnr)
              haende.add(handb);
            count++;
          }

          if (mod>1) {
            int anzdd=100;
            if (mod==3)
              anzdd=maxbd;
            for (int hnrh=0; hnrh<anzdd ; hnrh++) {
              int[] trick=new int[20];
              for (int j=0;j<20 ;j++ ) {
                int c=in.readUnsignedByte();
                check^=c;
                trick[j]=c;
              }
              stiche.add(trick);
            }
            boleandd=true;
          }
          

          int checkimport=in.readInt();
          if (check!=checkimport){
            errorstring="Beim Einlesen der Verteilungen ist ein Prüfsummenfehler aufgetreten!\n"+
                             "Die Datei wurde entweder fehlerhaft übermittelt oder extern verändert!";
            retb=false;
            in.close();
            return false;
            }
          if (!datei.getName().equals(vertd[4]+".mer2")){
            errorstring="Der Dateiname wurde geändert!";
            retb=false;
            in.close();
            return false;
            }
          String rechnernameh=System.getenv("COMPUTERNAME");
          if (rechnernameh==null)
            rechnernameh="Unbekannt";
          if (regnrerzeugtint== frame.regnr && rechnernameimport.equals(rechnernameh)) {
            kennung=kennungimport;
            sebst=true;
          }
          else
            kennung=-1;
          JOptionPane.showMessageDialog(null,"Die Verteilungen wurden erfolgreich importiert.\n"
              +"Die Verteilungen wurden erzeugt von\n"+"Merlin Registriernummer "+regnrerzeugt+"\n"
              +"Rechnername: "+rechnernameimport+"\n"+"laufende Nr. "+kennungimport+"\n\nVorgesehenes Turnier:\n"
              +vertdh[1]+":  "+vertdh[0]+"\n"
              +vertdh[2]+"\nDurchgang "+vertdh[3],"Merlin - Info",JOptionPane.INFORMATION_MESSAGE);


          in.close();
        }

          // einlesen Bernasconi-Dateien
          if (ext.equals("ber")) {
            do{
            int[] handb=new int[52];
            for (int i=0;i<52;i++) {
              byte ba=in.readByte();
              handb[i]=new Byte(ba).intValue()-0x31;
            }
            if (neumodus || count <maxbd+firstbnr)
            haende.add(handb);
            count++;
            }
          while (in.available()>0);
          in.close();
          kennung=-1;
          maxbd=haende.size();
        }

        
      }
      aktdatei=importdatei;
      getstatistik();
      if (!boleandd && (frame.dein.doubledummy[1]==2 ||
      (frame.dein.doubledummy[1]==1 &&
      JOptionPane.YES_OPTION==JOptionPane.showConfirmDialog(null,"Für die eingelesenen Verteilungen wurde keine "
      +"Double-Dummy-Analyse gefunden.\nSoll diese nun "+"berechnet werden?" ,"Merlin - Frage",
    JOptionPane.YES_NO_OPTION))) ){
        stiche.clear();
        mischeframe=new JInternalFrame("Double Dummy Analaye",true,true,true,true);
        JPanel p=new JPanel();
        p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
        JLabel l0=new JLabel("Berechnung der möglichen Stiche",JLabel.CENTER);
        JPanel p1=new JPanel();
        p1.add(l0);
        p.add(p1);
        ta=new JTextArea(4,30);
        JScrollPane sc=new JScrollPane(ta);
        sc.setMaximumSize(new Dimension(500,200));
        sc.setSize(700,200);
        p.add(sc);
        pbar=new JProgressBar(0,99);
        pbar.setMaximumSize(new Dimension(500,120));
        pbar.setMinimumSize(new Dimension(400,80));
        pbar.setStringPainted(true);
        pbar.setIndeterminate(false);
        ende=false;
        p.add(pbar);
        mischeframe.setContentPane(p);
        mischeframe.pack();
        desk.add(mischeframe);
        mischeframe.setVisible(true);
        neumischen=false;
        
        Task task = new Task();
        task.addPropertyChangeListener(this);
        task.execute();
      }
     if (bdframe.isVisible()) {
          int bnr=Integer.parseInt(bnrlabel.getText());
          if (bnr<haende.size())
            showboard(bnr);
           else
            showboard(1);
          bdframe.setTitle("Verteilungen: "+importdatei);
          allframe.setTitle("Verteilungen: "+importdatei);
        }
    }
   catch (Exception io){
    errorstring="Beim Einlesen der Daten ist ein Fehler aufgetreten:\n\n"
                   +io.toString();
    io.printStackTrace();
    return false;
   }
   }
   return retb;
  }

	public void exportvertlin(){
		// Any value other than 1 means no export. Closing the window without a button leaves 4
		// here.
		ret=4;
		final JDialog dia = new JDialog();
		// Because the dialog is modal, setVisible below blocks until a button disposes it, so ret
		// is already final when it is read.
		dia.setModal(true);
		dia.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		dia.setTitle("vugraph.lin");

		JPanel diapane=new JPanel();

		JPanel bup =new JPanel();
		Button bu=new Button();
		bu.cancelbutton.addActionListener(new
				ActionListener(){
				public void actionPerformed(ActionEvent evt){
					dia.dispose();
					ret=0;
								}

				}); // Ende addActionListener
		bu.okbutton.addActionListener(new
				ActionListener(){
				public void actionPerformed(ActionEvent evt){
					ret=1;
					dia.dispose();
				}

				}); // Ende addActionListener

		bup.add(bu.okbutton);
		bup.add(bu.cancelbutton);

		JPanel tp=new JPanel();

		JLabel tt=new JLabel("Verteilungen (Kennung :"+kennung+") als LIN-Datei exportieren");
		tp.add(tt);
		JPanel einp=new JPanel();
		einp.setLayout(new BoxLayout(einp,BoxLayout.Y_AXIS));
		// The defaults keep the casts and substring below from failing on a first call.
		if(vertd==null){
			vertd=new Object[5];
			vertd[0]="";
			vertd[1]="";
			vertd[2]="";
			vertd[3]="0";
			vertd[4]="";
		}

		JPanel eingp=new JPanel();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		eingp.setLayout(gb);


		JLabel tbez=new JLabel("Turniername");
		final JTextField tbezf=new JTextField(((String)vertd[0]).substring(0,Math.min(49,((String)vertd[0]).length())),30);


		if(tdhelp.anzsegmente>1) {

			if ("Pokal".equals(turnierfenster.turnier.art)){

				// rd counts the rounds still left after this one. 0 is the Final and 3 is Round of
				// 16.
				int rd=turnierfenster.aktklasse.durchgaenge-turnierfenster.aktDurchgang;

				String[] bezh={"Final","Semifinal","Round of 8","Round of 16"};

				if(rd<4){

					tbezf.setText(vertd[0]+" - "+bezh[rd]);

					}
					else{

						tbezf.setText(vertd[0]+" - Round "+turnierfenster.aktDurchgang);

					}

			}
			else if(turnierfenster.art==2||turnierfenster.art==3){
                if(tdhelp.modus!=0&&!"Liga".equals(turnierfenster.turnier.art)) {

						tbezf.setText(vertd[0]+" - Swiss "+(turnierfenster).aktDurchgang+" of "+(turnierfenster).aktklasse.durchgaenge+"");

						}
						else{

							tbezf.setText(vertd[0]+" - Round Robin "+(turnierfenster).aktDurchgang+" of "+(turnierfenster).aktklasse.durchgaenge+"");

						}
				}

		}

		tbezf.addFocusListener(new FocusAdapter() { public void focusLost(FocusEvent fe){
					JTextField tf=(JTextField)fe.getSource();
					// This only warns. The over-long text stays in the field and is exported as
					// typed.
					if(tf.getText().length()>49){
						JOptionPane.showMessageDialog(null,"Die Turnierbezeichnung ist zu lang. \n\n  !! maximal 49 Zeichen !!","Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
					}
				}}); // Ende addFocusListener
		JLabel sbez=new JLabel("Sessionbezeichnung");
		JTextField sbezf=new JTextField("",30);

		if(turnierfenster!=null){

			if("Liga".equals(turnierfenster.turnier.art)){

				if(tdhelp.anzsegmente>1) {

						// mehrere Segmente

					sbezf.setText("Session "+session+" (of "+tdhelp.anzsegmente+")");


				}
				else{

					sbezf.setText("Round Robin "+(turnierfenster).aktDurchgang+" of "+(turnierfenster).aktklasse.durchgaenge+"");

				}


			}
			else if("Pokal".equals(turnierfenster.turnier.art)){

				if(tdhelp.anzsegmente>1){

						// mehrere Segmente

					sbezf.setText("Session "+session+" (of "+tdhelp.anzsegmente+")");


				}
				else{

						int rd=turnierfenster.aktklasse.durchgaenge-turnierfenster.aktDurchgang;

						String[] bezh={"Final","Semifinal","Round of 8","Round of 16"};

						if(rd<4){

							sbezf.setText(vertd[0]+" - "+bezh[rd]);

							}
							else{

								sbezf.setText(vertd[0]+" - Round "+turnierfenster.aktDurchgang);

							}

				}

			}
			else if(turnierfenster.art==2){

				if(tdhelp.anzsegmente>1){

						// mehrere Segmente

					sbezf.setText("Session "+session+" (of "+tdhelp.anzsegmente+")");


				}
				else{

					// Bit 0 of modus chooses between Round Robin (clear) and Swiss (set).
					if((tdhelp.modus&0x01)==0){

						sbezf.setText("Round Robin "+(turnierfenster).aktDurchgang+" of "+(turnierfenster).aktklasse.durchgaenge+"");

					}
					if((tdhelp.modus&0x01)==0x01) {
					 sbezf.setText("Swiss "+(turnierfenster).aktDurchgang+" of "+(turnierfenster).aktklasse.durchgaenge+"");
					}

				}

			}
		}

		sbezf.addFocusListener(new FocusAdapter() { public void focusLost(FocusEvent fe){
					JTextField tf=(JTextField)fe.getSource();
					if(tf.getText().length()>19){
						JOptionPane.showMessageDialog(null,"Die Sessionbezeichnung ist zu lang. \n\n  !! maximal 19 Zeichen !!","Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
					}
				}}); // Ende addFocusListener
		JLabel home=new JLabel("Heimteam");
		JLabel gast=new JLabel("Gastteam");

		final JTextField homef=new JTextField("",30);
		final JTextField gastf=new JTextField("",30);

		c.gridx=0;
		c.gridy=0;
		gb.setConstraints(tbez,c);
		eingp.add(tbez);
		c.gridx=1;
		c.gridy=0;
		gb.setConstraints(tbezf,c);
		eingp.add(tbezf);

		c.gridx=0;
		c.gridy=1;
		gb.setConstraints(sbez,c);
		eingp.add(sbez);
		c.gridx=1;
		c.gridy=1;
		gb.setConstraints(sbezf,c);
		eingp.add(sbezf);

		c.gridx=0;
		c.gridy=2;
		gb.setConstraints(home,c);
		eingp.add(home);
		c.gridx=1;
		c.gridy=2;
		gb.setConstraints(homef,c);
		eingp.add(homef);

		c.gridx=0;
		c.gridy=3;
		gb.setConstraints(gast,c);
		eingp.add(gast);
		c.gridx=1;
		c.gridy=3;
		gb.setConstraints(gastf,c);
		eingp.add(gastf);

		JLabel carryhome=new JLabel("Carry Over Heimteam");
		JLabel carrygast=new JLabel("Carry Over Gastteam");

		final WholeNumberField carryoverhf=new WholeNumberField(0,5);
		final WholeNumberField carryovergf=new WholeNumberField(0,5);

		JLabel kampf=new JLabel("Kampfauswahl");
		JComboBox kampfcb=new JComboBox();
		final Vector teamnamen = (Vector)(turnierfenster.aktklasse.namen.elementAt(0));
		for(int i=0;i<tdhelp.kaempfe.size();i++){
			KampfNeu7 k=(KampfNeu7)tdhelp.kaempfe.elementAt(i);
			// The absolute team number splits into a block and a position. With block=8, home=-11
			// selects group 1, entry 3.
			Vector hv = (Vector)(teamnamen.elementAt(Math.abs(k.home)/turnierfenster.aktklasse.block));
			TeamListeNeu tl = (TeamListeNeu)(hv.elementAt(Math.abs(k.home)%turnierfenster.aktklasse.block));
			Vector hv2 = (Vector)(teamnamen.elementAt(Math.abs(k.gast)/turnierfenster.aktklasse.block));
			TeamListeNeu tl2 = (TeamListeNeu)(hv2.elementAt(Math.abs(k.gast)%turnierfenster.aktklasse.block));
			kampfcb.addItem(tl.teamname+" - "+tl2.teamname);
		}


		kampfcb.addActionListener(new
			ActionListener(){
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox)e.getSource();
				int selindex=cb.getSelectedIndex();
				KampfNeu7 k=(KampfNeu7)tdhelp.kaempfe.elementAt(selindex);
				Vector hv = (Vector)(teamnamen.elementAt(Math.abs(k.home)/turnierfenster.aktklasse.block));
				TeamListeNeu tl = (TeamListeNeu)(hv.elementAt(Math.abs(k.home)%turnierfenster.aktklasse.block));
				Vector hv2 = (Vector)(teamnamen.elementAt(Math.abs(k.gast)/turnierfenster.aktklasse.block));
				TeamListeNeu tl2 = (TeamListeNeu)(hv2.elementAt(Math.abs(k.gast)%turnierfenster.aktklasse.block));
                // Commas would split the comma-separated vg fields, so they become dots.
                // Ampersands are doubled. The substring length comes from the unchanged name,
                // which is never longer than hstr.
                String hstr=tl.teamname.replaceAll(",",".");
                hstr=hstr.replaceAll("&","&&");
				homef.setText(hstr.substring(0,Math.min(18,tl.teamname.length())));
                hstr=tl2.teamname.replaceAll(",",".");
				hstr=hstr.replaceAll("&","&&");
				gastf.setText(hstr.substring(0,Math.min(18,tl2.teamname.length())));
				if(session>1){
					// From the second session on, the carry-over comes from the previous segment's
					// result, divided by ten and rounded. For example, 125.0 becomes 12.5, which
					// rounds to 13.
					Object[] obh=(Object[])k.spielersegment.elementAt(session-2);
					carryoverhf.setValue(Math.round((float)((Double)obh[0]).doubleValue()/10.0F));
					carryovergf.setValue(Math.round((float)((Double)obh[1]).doubleValue()/10.0F));
				}
				else{
					if(k.halbzeitnr>1){
						carryoverhf.setValue(k.impshome1s/10);
						carryovergf.setValue(k.impsgast1s/10);
					}
					else{
						carryoverhf.setValue(0);
						carryovergf.setValue(0);
					}
				}
     		}

		});

		c.gridx=0;
		c.gridy=4;
		gb.setConstraints(kampf,c);
		eingp.add(kampf);
		c.gridx=1;
		c.gridy=4;
		gb.setConstraints(kampfcb,c);
		eingp.add(kampfcb);

		c.gridx=0;
		c.gridy=5;
		gb.setConstraints(carryhome,c);
		eingp.add(carryhome);
		c.gridx=1;
		c.gridy=5;
		gb.setConstraints(carryoverhf,c);
		eingp.add(carryoverhf);

		c.gridx=0;
		c.gridy=6;
		gb.setConstraints(carrygast,c);
		eingp.add(carrygast);
		c.gridx=1;
		c.gridy=6;
		gb.setConstraints(carryovergf,c);
		eingp.add(carryovergf);


		JLabel bn1l=new JLabel("Exportiere Board");
		JLabel bn2l=new JLabel("bis Board");
		JLabel bn3l=new JLabel("mit Board-Nr. ab ");
		WholeNumberField bn1f =new WholeNumberField(firstbnr+showfirstbnr+1,5);
		WholeNumberField bn2f =new WholeNumberField(firstbnr+showfirstbnr+maxbd,5);
		int bnrh=firstbnr+showfirstbnr+1;
		if(pdhelp!=null){
			if(pdhelp.boards!=null){
				if(pdhelp.boards.size()>showfirstbnr-firstbnr){
					Vector bd=(Vector)pdhelp.boards.elementAt(showfirstbnr);
					Vector bda=(Vector)bd.elementAt(0);
					Boardzettelanschrift an0 = (Boardzettelanschrift)bda.elementAt(0);
					bnrh=an0.nord;
				}
			}
		}

		WholeNumberField bn3f =new WholeNumberField(bnrh,5);



		c.gridx=0;
		c.gridy=7;
		gb.setConstraints(bn1l,c);
		eingp.add(bn1l);
		c.gridx=1;
		c.gridy=7;
		gb.setConstraints(bn1f,c);
		eingp.add(bn1f);
		c.gridx=0;
		c.gridy=8;
		gb.setConstraints(bn2l,c);
		eingp.add(bn2l);
		c.gridx=1;
		c.gridy=8;
		gb.setConstraints(bn2f,c);
		eingp.add(bn2f);
		c.gridx=0;
		c.gridy=9;
		gb.setConstraints(bn3l,c);
		eingp.add(bn3l);
		c.gridx=1;
		c.gridy=9;
		gb.setConstraints(bn3f,c);
		eingp.add(bn3f);
		// This selection fires the listener above, which fills the team names and carry-over
		// fields. It must stay after addActionListener, and kaempfe must hold at least one match.
		kampfcb.setSelectedIndex(0);

		einp.add(eingp);

		diapane.setLayout(new BoxLayout(diapane,BoxLayout.Y_AXIS));

		diapane.add(tp);
		diapane.add(einp);
		diapane.add(bup);


		dia.setContentPane(diapane);
		dia.pack();


		dia.setLocationRelativeTo(this);
		dia.setVisible(true);
		boolean exb=false;

		if(ret==1){

			// linfile erzeugen ...

			try{

				// The path is relative to the working directory and the file is overwritten.
				// Failures are only printed to stderr, and the user sees no message.
				File file = new File("export/vugraph.lin");
				FileOutputStream fileout = new FileOutputStream(file);
				OutputStreamWriter outstream = new OutputStreamWriter(fileout);
				BufferedWriter out = new BufferedWriter(outstream);

				int bnrfirst=bn1f.getValue();
				int bnrab=bn3f.getValue();
				int bnrlast=bn2f.getValue();

				String ht=homef.getText();
				// Names longer than 19 characters are cut to their first 18.
				if(ht.length()>19) ht=ht.substring(0,18);
				String gt=gastf.getText();
				if(gt.length()>19) gt=gt.substring(0,18);


				// The last board number is the start number plus the range length. Exporting
				// boards 3..10 numbered from 17 gives 17..24.
				out.write("vg|"+tbezf.getText()+","+sbezf.getText()+",I,"+bnrab+","+(bnrab+bnrlast-bnrfirst)+","+
					ht+","+carryoverhf.getValue()+","+gt+","+carryovergf.getValue()+
					"|"+lf);
				out.write("rs|");
				// This writes 2n-1 commas for n boards, which gives 2n empty result fields, one
				// for each room. For example, 8 boards give 15 commas.
				for(int i=0;i<bnrlast-bnrfirst;i++){
					out.write(",,");
				}
				out.write(",|"+lf);

				out.write("pn|Süd,West,Nord,Ost,Süd,West,Nord,Ost|pg||"+lf);

				int bnr;

				String[] ck=new String[4];
				String[] d=new String[4];

				String linf[]={"S","H","D","C"};
				// The range is inclusive. Each deal is written twice with the same cards, once as
				// open room (o) and once as closed room (c).
				for(int i=0;i<=bnrlast-bnrfirst;i++){
					bnr=i+bnrab;
					//open

					out.write("qx|o"+bnr+"|"+lf);
					out.write("pn|Süd,West,Nord,Ost,Süd,West,Nord,Ost|md|");

					// The LIN dealer digit cycles 3,4,1,2 for boards 1,2,3,4 (bnr=1 gives
					// (2%4)+1=3), indexing the pn list Süd,West,Nord,Ost, so board 1 deals from
					// Nord.
					out.write(""+(((bnr+1) %4)+1));

					d[0]="";
					d[1]="";
					d[2]="";
					d[3]="";

					// Board numbers in the dialog are 1-based and haende is 0-based, so board 1
					// reads element 0.
					int[] handb=(int[])haende.elementAt(i+bnrfirst-1);
					for(int j=0;j<4;j++){
						ck[0]="";
						ck[1]="";
						ck[2]="";
						ck[3]="";
						ck[0]=linf[j];
						ck[1]=linf[j];
						ck[2]=linf[j];
						ck[3]=linf[j];
						for(int i2=0;i2<13;i2++){
							// handb holds 52 entries, one per card, suit j times 13 plus rank i2,
							// each a hand index 0..3. Ranks run in pbnsymbol order, so every suit
							// string is written from ace down.
							ck[handb[i2+j*13]]+=pbnsymbol[i2];
						}
						d[0]+=ck[0];
						d[1]+=ck[1];
						d[2]+=ck[2];
						d[3]+=ck[3];
					}

					// Hands are written starting with hand 2, then 3, 0, 1, to match the seat
					// order of the pn list.
					out.write(d[2]+","+d[3]+","+d[0]+","+d[1]);

					// The vulnerability pattern shifts by one every four boards: bnr=1 gives index
					// 0 ("0"), bnr=2 gives 1 ("n"), bnr=5 gives (4+1)%4=1 ("n"), bnr=16 gives
					// (15+3)%4=2 ("e").
					out.write("|sv|"+lingefahr[((bnr-1)+(bnr-1)/4) % 4]+"|"+lf);

					out.write("pg||"+lf);

					// close

					out.write("qx|c"+bnr+"|"+lf);
					out.write("pn|Süd,West,Nord,Ost,Süd,West,Nord,Ost|md|");

					out.write(""+(((bnr+1) %4)+1));

					out.write(d[2]+","+d[3]+","+d[0]+","+d[1]);

					out.write("|sv|"+lingefahr[((bnr-1)+(bnr-1)/4) % 4]+"|"+lf);

					out.write("pg||"+lf);

				}

			out.close();


			}
			catch(Exception e){
				e.printStackTrace(System.err);
			}
	}
	}


  public void exportvert(){
     // ret flow: 0 = cancelled or refused, 1 = OK pressed / ready to write, 2 = file name chosen
     // and awaiting the dateinamenneu check.
     ret=4;

     JDialog dia=new JDialog();
     dia.setModal(true);
     dia.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
     dia.setTitle("Speichern");
     JPanel diapane=new JPanel();

  tipane= gettitelpane();

   JPanel bup=new JPanel();
   Button bu=new Button();
     bu.cancelbutton.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent evt){
          dia.dispose(); ret=0;}} );
     bu.okbutton.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent evt){
          ret=1;
          if(ret>0){
            if(tname.getText().length()>0){
              titnam.setText(" "+tname.getText()+" ");
            } else titnam.setText(" ");
            if(tdatum.getText().length()>0){
              titdat.setText(" "+tdatum.getText()+" ");
            } else titdat.setText(" ");
            if(tname.getText().equals("alle")||tname.getText().length()>0){
              titklas.setText(" ");
            } else titklas.setText(" "+tklasse.getText()+" ");
            if(tdurchgang.getValue()==0){
              titdurch.setText(" ");
            } else {
              titdurch.setText(" Durchgang: "+tdurchgang.getValue()+" ");
            }
            statistikframe.pack();
          } dia.dispose();
        }} );
    bup.add(bu.okbutton);
    bup.add(bu.cancelbutton);

    JPanel tp=new JPanel();

    JLabel tt=new JLabel("Speicher Verteilungen (Kennung :"+kennung+")");
    tp.add(tt);

    JPanel einp=new JPanel();
    einp.setLayout(new javax.swing.BoxLayout(einp,javax.swing.BoxLayout.Y_AXIS));
    JPanel ausw=new JPanel();
    ausw.setLayout(new GridLayout(0,1));
    JCheckBox[] rcb=new JCheckBox[6];
    rcb[0]=new JCheckBox("Merlin - Code (.mer)");
    rcb[1]=new JCheckBox("Bernasconi - Code (.ber)");
    rcb[2]=new JCheckBox("Duplimate Code (.dup)");
    rcb[3]=new JCheckBox("Duplimate Code (.dlm)",true);
    rcb[4]=new JCheckBox("Portable Bridge Notation (.pbn)",true);
    rcb[5]=new JCheckBox("HTML-Datei");
    ausw.add(rcb[0]); ausw.add(rcb[1]); ausw.add(rcb[2]); ausw.add(rcb[3]);
    ausw.add(rcb[4]);
     ausw.add(rcb[5]);

   JPanel pneu=new JPanel();  pneu.setLayout(new javax.swing.BoxLayout(pneu,javax.swing.BoxLayout.Y_AXIS));
   JRadioButton datzu0=new JRadioButton("Hand"+kennung);
   JRadioButton datzu1=new JRadioButton("Turniername",tname.getText().length()>0);
    JCheckBox datzu5=new JCheckBox("+ Datum",tdatum.getText().length()>0);
    JCheckBox datzu2=new JCheckBox("+ Durchgang",tdurchgang.getValue()>0);
    JRadioButton datzu3=new JRadioButton("sonstiger: ");
   JTextField datzu4=new JTextField("",20);
   ButtonGroup btg=new ButtonGroup();
   btg.add(datzu0); btg.add(datzu1); btg.add(datzu3);
   JPanel pneu0=new JPanel();pneu0.setLayout(new FlowLayout(FlowLayout.LEFT,5,0));
   pneu0.add(datzu0);
   JPanel pneu1=new JPanel();pneu1.setLayout(new FlowLayout(FlowLayout.LEFT,5,0)); pneu1.add(datzu1);
   pneu1.add(datzu5); pneu1.add(datzu2);
   JPanel pneu2=new JPanel();pneu2.setLayout(new FlowLayout(FlowLayout.LEFT,5,0)); pneu2.add(datzu3);
   pneu2.add(datzu4);
   pneu.add(pneu0); pneu.add(pneu1); pneu.add(pneu2);
   datzu1.setEnabled(tname.getText().length()>0);
   datzu5.setEnabled(tdatum.getText().length()>0);
   datzu2.setEnabled(tdurchgang.getValue()>0);
   pneu.setBorder(javax.swing.BorderFactory.createCompoundBorder(
            javax.swing.BorderFactory.createTitledBorder("Auswahl \"Dateiname\""),
            pneu.getBorder()));
   if(tname.getText().length()>0) datzu1.setSelected(true); else datzu0.setSelected(true);

     ausw.setBorder(javax.swing.BorderFactory.createCompoundBorder(
        javax.swing.BorderFactory.createTitledBorder("Auswahl Dateiart"),
        ausw.getBorder()));

    tname.addFocusListener(new java.awt.event.FocusAdapter() {
         public void focusLost(java.awt.event.FocusEvent f) {
          if(tname.getText().length()==0){
             datzu1.setSelected(false);
             datzu1.setEnabled(false);
           } else datzu1.setEnabled(true);
        }});
     tdatum.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(java.awt.event.FocusEvent f) {
        if(tdatum.getText().length()==0){
           datzu5.setSelected(false);
           datzu5.setEnabled(false);
         } else datzu5.setEnabled(true);
        }});
     tdurchgang.addFocusListener(new java.awt.event.FocusAdapter() {
       public void focusLost(java.awt.event.FocusEvent f) {
         int heli=0;
         heli=tdurchgang.getValue();
         if(heli==0){
           datzu2.setSelected(false);
           datzu2.setEnabled(false);
         } else datzu2.setEnabled(true);
       }});


   einp.add(tipane); einp.add(ausw); einp.add(pneu);
   diapane.setLayout(new javax.swing.BoxLayout(diapane,javax.swing.BoxLayout.Y_AXIS));
   diapane.add(tp); diapane.add(einp); diapane.add(bup);
   dia.setContentPane(diapane);

   dia.pack();
    dia.setLocationRelativeTo(this);
   dia.setVisible(true);

   boolean exb=false;

   if(ret!=0){
     bn[0]=tbnr0.getValue();
     bn[1]=tbnr1.getValue();
     // Indices 0..4 are written below, so the array needs at least five slots.
     if(vertd.length<5) vertd=new Object[5];
   vertd[0]=tname.getText();
   vertd[1]=tdatum.getText();
   vertd[2]=tklasse.getText();
   vertd[3]=""+tdurchgang.getValue();
   String datstr="hand"+kennung;
   if(datzu0.isSelected()) {
    datstr="handn"+kennung;
       if(kennung>0){
	   String rechnername="";
	   try {
               rechnername=System.getenv("COMPUTERNAME");
               if(rechnername==null){rechnername="Unbekannt";}
           }
               catch(Exception ee){
		  rechnername="Unbekannt";}        
	   // Builds hand_ + last three digits of regnr + last four characters of the computer name + _
	   // + kennung. For example, regnr 12345, COMPUTERNAME PC-OFFICE and kennung 7 give
	   // hand_345FICE_7. Math.max allows names shorter than four characters.
	   datstr="hand_"+(frame.regnr%1000)+rechnername.substring(Math.max(0,rechnername.length()-4))+"_" +kennung;
     } ret=2;
   }
   if(datzu1.isSelected()){
     datstr=tname.getText();
     if(datzu5.isSelected()){
        String hs=tdatum.getText();
        hs=hs.replace('/',' '); hs=hs.replace('.',' ');
        hs=hs.replace(System.getProperty("file.separator").toCharArray()[0],' ');
        datstr=datstr+"_"+hs;
     }
     if(datzu2.isSelected()) datstr=datstr+"_Dg "+tdurchgang.getValue();
     ret=2;
   }
   if(datzu3.isSelected()){
     datstr=datzu4.getText();
     ret=2;
   }
    // Separators and dots become underscores, so the later lastIndexOf(".") finds no extension in
    // a name built here.
    datstr=datstr.replace('/','_');
    datstr=datstr.replace('.','_');
    datstr=datstr.replace(System.getProperty("file.separator").toCharArray()[0],'_');
	  // replaceAll takes a regex. These literal umlauts contain no regex metacharacters.
	  datstr=datstr.replaceAll("ä","ae");
	  datstr=datstr.replaceAll("Ä","Ae");
	  datstr=datstr.replaceAll("ü","ue");
	  datstr=datstr.replaceAll("Ü","Ue");
	  datstr=datstr.replaceAll("ö","oe");
          datstr=datstr.replaceAll("Ö","Oe");
     
     if(datstr.length()>0){
         // dateinamenneu holds two parallel Vectors: element 0 holds file names and element 1
         // holds the Integer kennung at the same position. Every add or remove must touch both.
         int hi=((Vector)dateinamenneu.elementAt(0)).indexOf(datstr);
         if(hi>=0){
             int kennhi=((Integer)((Vector)dateinamenneu.elementAt(1)).elementAt(hi)).intValue();
             if(kennhi!=kennung){
                 exb=false;
                 ret=0;
                 errorstring="Achtung: Verwechselungsgefahr!!"+
                 "\n\nDie Verteilungen für Kennung "+kennhi+"  wurden schon mit dem Namen: "+datstr+
                     " gespeichert!"+
			    "\n Sollen die Verteilungen für Kennung "+kennung+"  wirklich als "+datstr+" gespeichert werden?"+
                 "\n\nZuordnung Datei "+datstr+" <-> Kennung "+kennhi+" wird dann gelöscht!";
                 if(JOptionPane.showInternalConfirmDialog(this,errorstring,"Merlin - Warnung",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE)==JOptionPane.YES_OPTION){
		     // Confirming drops the old name/kennung pair, and the pair is added again for this
		     // kennung below. If the name already belongs to this kennung, no question is asked
		     // and a second identical pair is appended.
		     ret=2;
                     exb=true;
                     ((Vector)dateinamenneu.elementAt(0)).removeElementAt(hi);
                     ((Vector)dateinamenneu.elementAt(1)).removeElementAt(hi);
                 } 
             }
         } else {
             // The name is new but this kennung is stored under another name. Confirming keeps the
             // old pair, so the kennung then maps to both names.
             hi=((Vector)dateinamenneu.elementAt(1)).indexOf(new Integer(kennung));
             if((hi>=0)&&(ret!=0)){
                 String histr=(String)((Vector)dateinamenneu.elementAt(0)).elementAt(hi);
                 if(!histr.equals(datstr)){
                     errorstring="Die Verteilungen mit Kennung: "+kennung+" wurden schon mit dem Dateinamen "+histr+
                         " gespeichert!\n Verteilungen neu als "+datstr+" speichern?";
                     if(JOptionPane.showInternalConfirmDialog(this,errorstring,"Merlin - Sicherheitsabfrage",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)==JOptionPane.YES_OPTION)
                         ret=2; else ret=0;
                 }
             }
         }
         // Records the mapping and switches ret to 1 so the export below runs.
         if(ret==2){vertd[4]=datstr; ((Vector)dateinamenneu.elementAt(0)).add(datstr);
                         ((Vector)dateinamenneu.elementAt(1)).add(new Integer(kennung));
                         ret=1;
                       }
     } else JOptionPane.showInternalMessageDialog(this,"Es wurde kein Dateiname angegeben."+"\nDie Verteilungen werden nicht gespeichert!","Merlin - Error",JOptionPane.ERROR_MESSAGE);
  }

   if(ret==1) {
       // Each selected format overwrites exb, so only the last export's result decides whether the
       // object file is written.
       if(rcb[0].isSelected()) exb=this.printmer();
       if(rcb[1].isSelected()) exb=this.printber((String)vertd[4],bn[1]);
       if(rcb[2].isSelected()) exb=this.printdup((String)vertd[4],bn[0],bn[1]);
       if(rcb[3].isSelected()) exb=this.printdlm((String)vertd[4]);
       if(rcb[4].isSelected()){
           int altfirst=firstbnr; int altmax=maxbd;
           // Maps the chosen board range onto firstbnr and maxbd for printpbn, then restores the
           // caller's values afterwards.
           firstbnr=bn[0]-1; maxbd=bn[1]-firstbnr;
           exb=this.printpbn();
           firstbnr=altfirst; maxbd=altmax;
       }
       if(rcb[5].isSelected()) {
	   int altfirst=firstbnr; int altmax=maxbd;
           firstbnr=bn[0]-1; maxbd=bn[1]-firstbnr;
           try{
          String datei="haende/";
          String hs=(String)vertd[4];
          int hi=hs.lastIndexOf(".");
          if(hi>0) datei+=hs.substring(0,hi)+".html";
          else datei+=hs+".html";
          FileOutputStream fileout = new FileOutputStream(datei);
          OutputStreamWriter outstream=new OutputStreamWriter(fileout);
          BufferedWriter out=new BufferedWriter(outstream);
          // printhtml leaves the document open. The closing tags are appended here, and exb is set
          // true once the file closes.
          exb=printhtml(out,0);
          out.write("</body></html>");
          out.close(); exb=true;
	   }
	   catch(IOException e1){}
          
	   firstbnr=altfirst; maxbd=altmax;
       }  
       try{
           // The handn.<kennung> file stores vertd (name, date, class, round, file name) only for
           // kennung above 0 after a successful last export.
           if((exb)&&(kennung>0)){
           FileOutputStream fileout = new FileOutputStream("haende/handn."+kennung);
           ObjectOutputStream out=new ObjectOutputStream(fileout);
           out.writeObject(vertd); out.close();}
       } catch(IOException e1){ }
   }
  }


public void speicherdd(File file){
    try{
         FileOutputStream fileout = new FileOutputStream(file);
         DataOutputStream out=new DataOutputStream(fileout);
         String[] c=new String[4]; String[] d=new String[4];

         // Writes one line per hand. Any exception ends the write silently.
         for(int anzb=0;anzb<haende.size();anzb++){
             d[0]="";d[1]="";d[2]="";d[3]="";
             int[] handb=(int[])haende.elementAt(anzb);
             for(int j=0;j<4;j++){
                 c[0]="";c[1]="";c[2]="";c[3]="";
                 // Each hand is 52 ints: entry i+13*j is the player index 0..3 holding card rank i
                 // (pbnsymbol order) of suit j. So c[p] collects player p's ranks for one suit,
                 // and d[p] becomes four suits joined by dots.
                 for(int i=0;i<13;i++) c[handb[i+j*13]]+=pbnsymbol[i];
                 if(j<3){
                     d[0]=d[0]+c[0]+".";d[1]=d[1]+c[1]+".";d[2]=d[2]+c[2]+".";d[3]=d[3]+c[3]+".";
                 } else {d[0]=d[0]+c[0];d[1]=d[1]+c[1];d[2]=d[2]+c[2];d[3]=d[3]+c[3];}
             }
             // Output order is W N E S, because d is indexed 0=N, 1=E, 2=S, 3=W.
             out.writeBytes(d[3]+" "+ d[0]+" "+ d[1]+" "+d[2]);
             out.writeBytes(lf);
         }   //  W   N  O  S
	 out.close();
    } catch(Exception e) {}
} 

  public boolean printpbn(){
     boolean br=false;
     try{
          String datei="haende/";
          String hs=(String)vertd[4];
          // Text after the last dot (not at position 0) is replaced by the .pbn extension.
          int hi=hs.lastIndexOf(".");
          if(hi>0) datei+=hs.substring(0,hi)+".pbn";
          else datei+=hs+".pbn";
          FileOutputStream fileout = new FileOutputStream(datei);
          DataOutputStream out=new DataOutputStream(fileout);
          String event="[Event \""+vertd[0]+"\"]";
          String site="[Site \"?\"]";
          String date="[Date \""+vertd[1]+"\"]";
          String west="[West \"?\"]";
          String nordh="[North \"?\"]";
          String sued="[South \"?\"]";
          String ost="[East \"?\"]";
          String[] c=new String[4]; String[] d=new String[4];
          // Loop covers vector indices firstbnr-bdshift up to maxbd+firstbnr-bdshift, capped at
          // haende.size(). With bn 5..12 and bdshift 0, firstbnr=4 and maxbd=8, so indices 4..11
          // are written as boards 5..12.
          for(int anzb=(firstbnr-bdshift);anzb<Math.min(haende.size(),maxbd+firstbnr-bdshift);anzb++){
             d[0]="";d[1]="";d[2]="";d[3]="";
             int[] handb=(int[])haende.elementAt(anzb);
             // writeBytes keeps only the low byte of each char, so umlauts in Event or Date are
             // not written as UTF-8.
             out.writeBytes(event+lf);
             out.writeBytes(site+lf);
             out.writeBytes(date+lf);
             out.writeBytes("[Board \""+(anzb+1+bdshift)+"\"]"+lf);
             out.writeBytes(west+lf);
             out.writeBytes(nordh+lf);
             out.writeBytes(ost+lf);
             out.writeBytes(sued+lf);
             // Dealer and vulnerability follow the vector index anzb, while the Board tag adds
             // bdshift.
             out.writeBytes("[Dealer \""+pbnteiler[anzb%4]+"\"]"+lf);
             // (anzb+anzb/4)%4 advances the vulnerability by one every four boards. anzb 0..3 give
             // None, NS, EW, All, and anzb 4 gives NS.
             out.writeBytes("[Vulnerable \""+pbngefahr[(anzb+(anzb/4))%4]+"\"]"+lf);
             String handstr="[Deal \""+pbnteiler[anzb%4]+":";
             for(int j=0;j<4;j++){
                 c[0]="";c[1]="";c[2]="";c[3]="";
                 // Same card layout as speicherdd: index i+13*j gives the player holding rank i of
                 // suit j.
                 for(int i=0;i<13;i++) c[handb[i+j*13]]+=pbnsymbol[i];
                 if(j<3){
                     d[0]=d[0]+c[0]+".";d[1]=d[1]+c[1]+".";d[2]=d[2]+c[2]+".";d[3]=d[3]+c[3]+".";
                 } else {d[0]=d[0]+c[0];d[1]=d[1]+c[1];d[2]=d[2]+c[2];d[3]=d[3]+c[3];}
             }
             // PBN lists hands starting with the dealer and going clockwise. Rotating by anzb%4
             // starts at pbnteiler[jj], e.g. anzb=1 gives E S W N.
             int jj=anzb%4;
             handstr=handstr+d[(0+jj)%4]+" "+ d[(1+jj)%4]+" "+ d[(2+jj)%4]+" "+d[(3+jj)%4]+"\"]";
             out.writeBytes(handstr+lf);
             out.writeBytes("[Declarer \"?\"]"+lf);
             out.writeBytes("[Contract \"?\"]"+lf);
             out.writeBytes("[Result \"?\"]"+lf);
             out.writeBytes("");
             // An empty line ends each board's tag block.
             out.writeBytes(lf);
         }
         out.close(); br=true;
      }	catch(java.io.IOException eout){ System.err.println("Schreibfehler PBN-Datei: "+eout.getMessage());
			                              br=false;}
             return br;
     }


   public boolean printpbn(String dateiname, int anzboards){
             return printpbn(dateiname,anzboards,1);
             }
    
    /** 
     * Schreibt Kartendaten in einem PBN-konformen Format.
     */
    public boolean printpbn(String dateiname, int anzboards, int firstbdh) {
		boolean br = false;
		String[] c = new String[4];
		String[] d = new String[4];
		try {
		    String datei   = "haende/" + dateiname + ".pbn";
		    FileOutputStream fileout = new FileOutputStream(datei);
		    DataOutputStream out     = new DataOutputStream(fileout);
		    String event   = "[Event \""   + (vertd[0]) + "\"]";
		    String site    = "[Site \""    + tort + "\"]";
		    String date    = "[Date \""    + (vertd[1]) + "\"]";
		    String west    = "[West \"?\"]";
		    String nordh   = "[North \"?\"]";
		    String sued    = "[South \"?\"]";
		    String ost     = "[East \"?\"]";
		    String handstr;
		    // Board numbers are passed in 1-based and converted to a 0-based index. Zero or a
		    // negative value starts at the first hand, and the loop never reads past
		    // haende.size().
		    int firstbd = Math.max(0,firstbdh - 1);
		    for(int anzb=firstbd; anzb<Math.min(haende.size(),anzboards+firstbd); anzb++) {
		    	d[0] = "";    d[1] = "";    d[2] = "";    d[3] = "";
		    	int[] handb = (int[]) haende.elementAt(anzb);
				out.writeBytes(event + lf);
				out.writeBytes(site + lf);
				out.writeBytes(date + lf);
				out.writeBytes("[Board \"" + (anzb + 1 + bdshift) + "\"]" + lf);
				out.writeBytes(west + lf);
				out.writeBytes(nordh + lf);
				out.writeBytes(ost + lf);
				out.writeBytes(sued + lf);
				out.writeBytes("[Dealer \"" + pbnteiler[anzb % 4] + "\"]" + lf);
				// Dealer and vulnerability depend only on the index, not on bdshift. The
				// vulnerability index is (anzb + anzb/4) % 4, so index 4 (board 5) gives 1, which
				// is "NS".
				out.writeBytes("[Vulnerable \"" + pbngefahr[(anzb + anzb / 4) % 4] + "\"]" + lf);	
				handstr = "[Deal \"" + pbnteiler[anzb % 4] + ":";
				for(int j=0; j<4; j++) {
				    c[0] = "";    c[1] = "";    c[2] = "";    c[3] = "";
					// Each hand array holds 52 owner numbers from 0 to 3. The entry at i + j*13 is
					// rank i (order of pbnsymbol) in suit j, so every card is appended to its
					// owner's suit string.
					for (int i = 0; i < 13; i++)
						c[handb[i + j * 13]] += pbnsymbol[i];
					if (j<3) {d[0] += c[0]+".";    d[1] += c[1]+".";    d[2] += c[2]+".";    d[3] += c[3]+".";}//jeden Mitspieler verwenden
				    else     {d[0] += c[0];    d[1] += c[1];    d[2] += c[2];    d[3] += c[3];}
				}	
				int jj = anzb % 4;
				// The PBN deal starts with the dealer's hand, so the four hands are rotated by the
				// same index that picks the dealer.
				handstr = handstr + d[(0+jj)%4] + " " + d[(1+jj)%4]+ " " + d[(2+jj)%4]+ " " + d[(3+jj)%4] + "\"]";
				out.writeBytes(handstr + lf);
				out.writeBytes("[Declarer \"?\"]"+ lf);
				out.writeBytes("[Contract \"?\"]" + lf);
				out.writeBytes("[Result \"?\"]" + lf);
				out.writeBytes("" + lf);
			}
		out.close();
		br=true;
		} catch (IOException eout) {System.err.println("Schreibfehler PBN-Datei: " + eout.getMessage());}
			
		return br;
    }

	
	/**  Verteilungserzeugung in MER-Datei */
	
	public boolean printmer(){
		String hs;
		boolean br = false;
		
	    try {
			String datei = "haende/";
			if (kennung != 0) {
			    hs = (String)(vertd[4]);
			    // Only a dot after the first character is treated as an extension. A name starting
			    // with a dot keeps it.
			    int hi = hs.lastIndexOf(".");
			    if (hi>0)
					hs = hs.substring(0,hi);
			    datei = datei + hs + ".mer";
			}
			FileOutputStream fileout = new FileOutputStream(datei);
			DataOutputStream out     = new DataOutputStream(fileout);
			int[] handb;
			int c = 0, anzbd = haende.size();
	
			// The file starts with the board count, followed by exactly 13 bytes per board.
			out.writeInt(anzbd);
			for(int anzb=0; anzb<anzbd; anzb++) {
			    c = 0;
			    handb = (int[]) haende.elementAt(anzb);
			    for(int i=0; i<13; i++) {
					c = 0;
					for(int j=0; j<4; j++)
					    c = (c << 2) + handb[i * 4 + j];
					out.writeByte(c);
			    }
	
			}
			out.close();
			br = true;
	    } catch (IOException io) {
			System.err.println("Schreibfehler MER-Datei: " + io.getMessage());
	    }	
	    return br;
	}
	
	
	
	/**  Verteilungserzeugung in BER-Datei. */	
	
	public boolean printber(String datn, int anzbdmax) {
		String hs;
		boolean br = false;
		
		try {
			String datei = "haende/";
			hs  = datn;
			int hi = hs.lastIndexOf(".");
			if (hi>0)
			    hs = hs.substring(0,hi);
			datei = datei + hs + ".ber";
			FileOutputStream fileout = new FileOutputStream(datei);
			DataOutputStream out     = new DataOutputStream(fileout);
			int[] handb;
			String c = "";
			
			for(int anzb=0; anzb<Math.min(anzbdmax,haende.size()); anzb++) {
			    c = "";
			    handb = (int[]) haende.elementAt(anzb);
			    for(int i=0; i<52; i++)
				c += "" + (handb[i]+1);
				out.writeBytes(c);
			}
			out.close();
			br = true;
		} catch (IOException io) {System.err.println("Schreibfehler ber-Datei: " + io.getMessage());}
			
	    return br;
	}
	
	
	
	/**  Verteilungserzeugung in DUP-Datei */	
	
	public boolean printdup(String datnam, int anzbdmin, int anzbdmax) {
		String hs;
		boolean br = false;
	    try {
			String datei = "haende/";
			hs  = datnam;
			int hi = hs.lastIndexOf(".");
	 	    if (hi>0)
				hs = hs.substring(0,hi);
			datei = datei + hs + ".dup";
			FileOutputStream fileout = new FileOutputStream(datei);
			DataOutputStream out     = new DataOutputStream(fileout);
			int[]    handb;
			String[] c  = new String[4];
			String[] d  = new String[4];
			String[] bb = new String[4];
	
			bb[0] = (Character.toString((char)6));
			bb[1] = (Character.toString((char)3));
			bb[2] = (Character.toString((char)4));
			bb[3] = (Character.toString((char)5));
			// suit symbols &spades;&hearts;&diams;&clubs;
			for(int anzb=Math.max(1,anzbdmin)-1; anzb<Math.min(haende.size(),anzbdmax); anzb++) {
			    c[0] = "";     c[1] = "";     c[2] = "";     c[3] = "";
			    d[0] = "";     d[1] = "";     d[2] = "";     d[3] = "";
			    handb = (int[]) haende.elementAt(anzb);
	
			    // Cards 1 to 9 get a leading zero so every card number takes two characters.
			    for (int i = 0; i < 9; i++)
			    	c[handb[i]] += "0" + (i+1);
			    
			    for (int i = 9; i < 52; i++)
			    	c[handb[i]] += "" + (i+1);
			    
			    // Only the first three players' card lists are written. The fourth player holds
			    // the remaining cards.
			    out.writeBytes(c[0]);
			    out.writeBytes(c[1]);
			    out.writeBytes(c[2]);
			    
			    for (int j=0; j<4; j++) {
				c[0] = "";    c[1] = "";    c[2] = "";    c[3] = "";
				for (int i=0; i<13; i++)
				    c[handb[i + j * 13]] += pbnsymbol[i];
				// The control characters in bb mark the start of each suit, in the order of the
				// loop over j.
				d[0] += bb[j] + c[0];
				d[1] += bb[j] + c[1];
				d[2] += bb[j] + c[2];
				d[3] += bb[j] + c[3];
			    }	
	    
			    out.writeBytes(d[0]);
			    out.writeBytes(d[1]);
			    out.writeBytes(d[2]);
			    out.writeBytes(d[3]);
			    // bn values below 10 are padded with a trailing space to a fixed width of two
			    // characters.
			    out.writeBytes("YN" + bn[0]);
			    if (bn[0] < 10)
			    	out.writeBytes(" ");
			    out.writeBytes(" 1 " + bn[1]);
			    if (bn[1] < 10)
			    	out.writeBytes(" ");
			    out.writeBytes(" ");
			}
			
			out.close();
			br = true;
	    } catch (IOException io) {
	    	System.err.println("Schreibfehler dup-Datei: " + io.getMessage());
	    }
	    
	    return br;
	}
	
	
	
	/**  Verteilungserzeugung in DLM-Datei. */
	
	public boolean printdlm(String datnam) {
	    String datei = handordner;
	    return printdlm2(datnam, datei);
	}
	
	public boolean printdlm2(String datnam, String verz) {
		String hs;
		boolean br = false;
	    
		try {
			String datei = verz;
			if (kennung != 0) {
			    hs = datnam;
			    int hi = hs.lastIndexOf(".");
			    if (hi>0)
			    	hs = hs.substring(0,hi);
			    datei = datei + hs + ".dlm";
			}
			FileOutputStream fileout = new FileOutputStream(datei);
			DataOutputStream out     = new DataOutputStream(fileout);
			int[] handb;
			int c = 0, cs = 0;
			int csu;
			String c1 = "";
			String n0;
			byte[] cb;
			out.writeBytes("[Document]" + lf);
			out.writeBytes("Headline=" + vertd[0] + lf);
			out.writeBytes("Status=Sealed" + lf);
			out.writeBytes("Duplicates=1"  + lf);
			out.writeBytes("From board=" + (firstbnr + 1) + lf);
			out.writeBytes("To board="   + (firstbnr + maxbd) + lf);
			out.writeBytes("Next board to duplimate=0" + lf);
			out.writeBytes("PrintOuts=0" + lf);
			out.writeBytes("Crypto key=0" + lf);
			// Addition binds tighter than XOR. With firstbnr 0 and maxbd 24, this gives 1 ^ 24 =
			// 25, and the checksum is 25 ^ 1 = 24.
			csu = firstbnr + 1 ^ firstbnr + maxbd;
			cs = csu ^ 1;
			out.writeBytes("Checksum=" + cs + lf);
			
			for (int anzb=0; anzb<haende.size(); anzb++){
			    c = 0;  c1 = "";  cs = 0;
			    if (anzb < 9) {n0 = "0";} else {n0 = "";}
			    out.writeBytes("Duplicates " + n0 + (anzb + 1) + "=0" + lf);
			    out.writeBytes("Board " +      n0 + (anzb + 1) + "=");
	      
			    handb = (int[]) haende.elementAt(anzb);

			    cs = anzb + 1;
			    for (int i = 0; i < 52; i+=2) {
					// Two owners are packed into a value from 0 to 15, which maps to a letter from
					// 'a' to 'p'. That gives 26 letters per board.
					c = (handb[ i ]<<2) + handb[i+1];
					// The checksum starts from the board number and XORs in every letter. It stays
					// below 128, so it always fits in three digits.
					cs = cs ^(char)(c + 0x61);
					byte[] cba = {(byte)(c + 0x61)};
					cb = cba;
					String cs1 = new String(cb);
					c1 += cs1;
			    }
			    out.writeBytes(c1);
			    // The checksum is written as three zero-padded digits, so 7 becomes "007".
			    out.writeBytes("" + cs / 100 + cs % 100 / 10 + cs % 10 + lf);
			}
	
			// restliche Boards bis 99 mit zufaelligen Verteilungen auffuellen
			for (int anzb=haende.size(); anzb<99; anzb++){
		        c = 0;    c1 = "";    cs = 0;
		        mische(); 
		        if (anzb < 9) {n0 = "0";} else {n0 = "";}
		        out.writeBytes("Duplicates " + n0 + (anzb + 1) + "=0" + lf);
		        out.writeBytes("Board " +      n0 + (anzb + 1) + "=");
	      
		        cs = anzb + 1;
		        for (int i = 0; i < 52; i+=2) {
					c = (karten[ i ]<<2) + karten[i+1];
					cs = cs ^ (char)(c + 0x61);
					byte[] cba = {(byte)(c + 0x61)};
					cb = cba;
					String cs1 = new String(cb);
					c1 += cs1;
		        }
		        out.writeBytes(c1);
		        out.writeBytes("" + cs / 100 + cs % 100 / 10 + cs % 10 + lf);
		    }
			
			out.writeBytes("[STARTUP]" + lf);
			out.writeBytes("Statistics=Yes"    + lf);
			out.writeBytes("SuppressDeals=Yes" + lf);
			out.writeBytes("Add filename=Yes"  + lf);
			out.writeBytes("Makeable=1"        + lf);
			out.writeBytes("Reversed=0"        + lf);
			out.close();
			if(haende.size() < 99) {
			    JOptionPane.showMessageDialog(null, 
							  "Für die Board " + (haende.size()+1) + " bis 99 " +
							  "wurden zufällig erzeugte Verteilungen gespeichert!",
							  "Merlin - Warnung",
							  JOptionPane.WARNING_MESSAGE);
			}
			br = true;
	    } catch (IOException io) {
	    	System.err.println("Schreibfehler dlm-Datei: " + io.getMessage());
	    }
	    
	    return br;
	}

	class FLabel extends JLabel{
		Color farbe;
	}

	/**
	 * Builds and shows the modal print dialog, then runs the chosen print job once it closes. ret
	 * holds the choice: 0 = nothing, 1 = distributions, 2 = statistics, 3 = both, 4 = board or
	 * carbon slips, 5 to 7 = sticker format, 10 = single hands. startmodus 1 preselects board
	 * slips.
	 */
	public void druckevert(int startmodus){
		ret=0;
		// Modal, so setVisible(true) further down blocks until one of the buttons disposes the
		// dialog; everything after that call reads what the user left in ret and the fields.
		final JDialog dia=new JOptionPane().createDialog(this,"Drucken");
		dia.setModal(true);
		dia.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JPanel diapane=new JPanel();
		tipane=gettitelpane();
		JPanel bup=new JPanel();
		Button bu=new Button();
		bu.printbutton2.setToolTipText("Ausdruck starten (auf im Hauptfenster ausgewähltem Drucker)");
		bu.cancelbutton.setToolTipText("kein Ausdruck");
		// Cancel forces ret to 0 so that no branch after the dialog prints.
		bu.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt){
				dia.dispose();
				ret=0;
			}
		});
		bu.printbutton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt){
				// Only for ret 0, 1 or 2 are the entered title texts copied into the title labels
				// and the statistics frame repacked; other jobs leave the labels as they are.
				if(ret<3){
					if(tname.getText().length()>0)titnam.setText(" "+tname.getText()+" ");
					else titnam.setText(" ");
					if(tdatum.getText().length()>0)titdat.setText(" "+tdatum.getText()+" ");
					else titdat.setText(" ");
					if(!tname.getText().equals("alle") && tname.getText().length()<=0)titklas.setText(" "+(tklasse.getText())+" ");
					else titklas.setText(" ");
					// A pass number of 0 means no pass line is printed.
					if(tdurchgang.getValue()==0)titdurch.setText(" ");
					else titdurch.setText(" Durchgang: "+tdurchgang.getValue()+" ");
					statistikframe.pack();
				}
				dia.dispose();
			}
		});
		bup.add(bu.printbutton2);
		bup.add(bu.cancelbutton);
		JPanel tp=new JPanel();
		JLabel tt= new JLabel("Ausgabe Verteilungen Datei :"+aktdatei);
		// kennung 0 means no distributions are loaded, so only blank board slips are offered and
		// most options below are left out of the dialog.
		if(kennung==0){
			tt.setText("Ausgabe \"leere\" Boardzettel (ohne Verteilungen)");
			ret=4;
		}
		tp.add(tt);

		final JCheckBox trickcbox=new JCheckBox("Anzahl Stiche ausdrucken ",modus3);
		trickcbox.setToolTipText("<html>Die Anzahl der möglichen Stiche je Kontrakt und Alleinspieler ausdrucken<br>nur bei Boardzettel-Ausdruck und Durchschreibzettel für Paarturniere möglich</html>");
		trickcbox.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e){
				modus3=trickcbox.isSelected();
			}
		});

		final JCheckBox optcbox=new JCheckBox("\"Par\"-Kontrakt ausdrucken ",modus4);
		optcbox.setToolTipText("<html>Den optimalen Kontrakt ausdrucken<br>nur bei Boardzettel, Durchschreibzettel und Verteilungsausdruck möglich</html>");
		optcbox.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e){
				modus4=optcbox.isSelected();
			}
		});
		JPanel boxpanetrick=new JPanel();
		boxpanetrick.setLayout(new FlowLayout(FlowLayout.LEFT));
		boxpanetrick.add(trickcbox);
		boxpanetrick.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,20,0,0),boxpanetrick.getBorder()));
		JPanel boxpaneopt=new JPanel();
		boxpaneopt.setLayout(new FlowLayout(FlowLayout.LEFT));
		boxpaneopt.add(optcbox);
		boxpaneopt.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,20,0,0),boxpaneopt.getBorder()));


		JPanel ap=new JPanel();
		ap.setLayout(new FlowLayout(FlowLayout.LEFT));
		final ErgebnisField aufn1=new ErgebnisField(1,2,0);
		final ErgebnisField aufn2=new ErgebnisField(1,2,0);
		final JLabel anrl=new JLabel("Ausdruck starten mit Aufkleber in Zeile:");
		anrl.setToolTipText("Die Zeile der Aufkleber des ersten Boards festlegen");
		final JLabel anrl2=new JLabel(" und Spalte:");
		anrl2.setToolTipText("Die Spalte der Aufkleber des ersten Boards festlegen");

		final JCheckBox pnrcbox=new JCheckBox("Paarnummern ausdrucken für Tischreihe: ",false);
		pnrcbox.setToolTipText("Zusätzlich die Paarnummern laut Movement ausdrucken");
	  	if(modus==2){
			pnrcbox.setText("Startnummern ausdrucken für Tischreihe: ");
			pnrcbox.setToolTipText("Zusätzlich die Startnummern laut Movement ausdrucken");
		}
		pnrcbox.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e){
				modus2=pnrcbox.isSelected();
			}
		});
		final JComboBox trcbox=new JComboBox();
		trcbox.setToolTipText("Die Tischreihe für Paarnummernausdruck auswählen");
		// The table row list exists only when a movement is loaded. It offers rows 1 to the number
		// of tables, and a remembered tr outside that range falls back to 1.
		if(pdhelp!=null && pdhelp.movestat){
			for(int i=0;i<pdhelp.tische.size();i++)
				trcbox.addItem(new Integer(i+1));
			trcbox.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					tr=((Integer)trcbox.getSelectedItem()).intValue();
				}});
			if(tr>pdhelp.tische.size())tr=1;
			trcbox.setSelectedItem(new Integer(tr));
		}

		JPanel boxpane=new JPanel();
		boxpane.setLayout(new FlowLayout(FlowLayout.LEFT));
		boxpane.add(pnrcbox);
		boxpane.add(trcbox);
		boxpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,20,0,0),boxpane.getBorder()));

		JPanel einp=new JPanel();
		einp.setLayout(new BoxLayout(einp,BoxLayout.Y_AXIS));
		JPanel ausw=new JPanel();
		ausw.setLayout(new BoxLayout(ausw,BoxLayout.Y_AXIS));
		JRadioButton r1=new JRadioButton("Drucke Verteilungen ");
		r1.setToolTipText("Ausdruck der Verteilungen");
		r1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt){
				ret=1;
				aufn1.setEnabled(false);
				aufn2.setEnabled(false);
				anrl.setEnabled(false);
				anrl2.setEnabled(false);
				trickcbox.setEnabled(false);
				trcbox.setEnabled(false);
				pnrcbox.setEnabled(false);
			}
		});
		// Initial state matches a click on r1: distributions selected, sticker and board-slip
		// options disabled.
		ret=1;
		aufn1.setEnabled(false);
		aufn2.setEnabled(false);
		anrl.setEnabled(false);
		anrl2.setEnabled(false);
		trcbox.setEnabled(false);
		pnrcbox.setEnabled(false);
		trickcbox.setEnabled(false);
		r1.setSelected(true);
		final WholeNumberField maxbdjeseite=new WholeNumberField(0,2);
		// A new maximum is accepted only if it is below maxw*maxs of the current format; otherwise
		// the field is reset to maxbds. For example, with 3*8 = 24, entering 20 is kept and 30 is
		// reset.
		maxbdjeseite.addFocusListener(new FocusAdapter(){
			public void focusLost(FocusEvent fe){
				int anzbhelp=maxbdjeseite.getValue();
				if(anzbhelp<maxw*maxs)maxbds=anzbhelp;
				else maxbdjeseite.setValue(maxbds);
			}});
		// The item order must match the printformat cases in both switches below, because the
		// selected index is stored as printformat.
		final JComboBox anzbsbox=new JComboBox();
		anzbsbox.setToolTipText("Ausgabeformat der Verteilungen festlegen");
		anzbsbox.addItem("12 Boards/Seite (3*4 hoch)");
		anzbsbox.addItem("15 Boards/Seite (3*5 hoch)");
		anzbsbox.addItem("18 Boards/Seite (3*6 hoch)");
		anzbsbox.addItem("20 Boards/Seite (5*4 quer)");
		anzbsbox.addItem("21 Boards/Seite (3*7 hoch)");
		anzbsbox.addItem("24 Boards/Seite (3*8 hoch)");
		anzbsbox.addItem("28 Boards/Seite (4*7 hoch)");
		anzbsbox.addItem("30 Boards/Seite (6*5 quer)");
		anzbsbox.addItem("32 Boards/Seite (4*8 hoch)");
		ti=1;
		anzbsbox.setSelectedIndex(printformat);

		// Sets the page layout for the stored format. maxbds is always maxw*maxs (for example 3*8
		// = 24 for case 5), and ti is 1 exactly for the two landscape ("quer") formats 3 and 7.
		// This switch and the one in the listener below must be kept in step.
		switch(printformat){
			case 0:	maxbds=12;zab=12;bab=149;oab=72;ob=60;bgw=184;bgh=61;maxw=3;maxs=4;
					f7 = new Font("Arioso",Font.PLAIN,11);f9 = new Font("Arial",Font.PLAIN,11);ti=0;
					break;
			case 1:	maxbds=15;zab=12;bab=149;oab=60;ob=48;bgw=184;bgh=61;maxw=3;maxs=5;
					f7 = new Font("Arioso",Font.PLAIN,11);f9 = new Font("Arial",Font.PLAIN,11);ti=0;
					break;
			case 2: maxbds=18;zab=10;bab=125;oab=60;ob=48;bgw=184;bgh=61;maxw=3;maxs=6;
					f7 = new Font("Arioso",Font.PLAIN,10);f9 = new Font("Arial",Font.PLAIN,10);ti=0;
					break;
			case 3: maxbds=20;zab=10;bab=125;oab=42;ob=32;bgw=161;bgh=53;maxw=5;maxs=4;
					f7 = new Font("Arioso",Font.PLAIN,10);f9 = new Font("Arial",Font.PLAIN,10);ti=1;
					break;
			case 4: maxbds=21;zab=8.5f;bab=109;oab=60;ob=48;bgw=184;bgh=61;maxw=3;maxs=7;
					f7 = new Font("Arioso",Font.PLAIN,8).deriveFont(8.5f);f9 = new Font("Arial",Font.PLAIN,8).deriveFont(8.5f);
					ti=0;
					break;
			case 5: maxbds=24;zab=8.0f;bab=97;oab=49;ob=42;bgw=184;bgh=61;maxw=3;maxs=8;
					f7 = new Font("Arioso",Font.PLAIN,8).deriveFont(8.5f);f9 = new Font("Arial",Font.PLAIN,8).deriveFont(8.5f);
					ti=0;
					break;
			case 6: maxbds=28;zab=8.5f;bab=109;oab=60;ob=48;bgw=139;bgh=46;maxw=4;maxs=7;
					f7 = new Font("Arioso",Font.PLAIN,8).deriveFont(8.5f);f9 = new Font("Arial",Font.PLAIN,8).deriveFont(8.5f);
					ti=0;
					break;
			case 7: maxbds=30;zab=9;bab=109;oab=40;ob=32;bgw=134;bgh=44;maxw=6;maxs=5;
					f7 = new Font("Arioso",Font.PLAIN,8);f9 = new Font("Arial",Font.PLAIN,7);ti=1;
					break;
			case 8: maxbds=32;zab=8;bab=97;oab=49;ob=42;bgw=139;bgh=46;maxw=4;maxs=8;
					f7 = new Font("Arioso",Font.PLAIN,8);f9 = new Font("Arial",Font.PLAIN,8);ti=0;
					break;
		}
		maxbdjeseite.setValue(maxbds);
		// Same table as above, applied when the user picks another format; it also refreshes the
		// maximum-boards field.
		anzbsbox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				printformat=anzbsbox.getSelectedIndex();
				switch(printformat){
					case 0:	maxbds=12;zab=12;bab=149;oab=72;ob=60;bgw=184;bgh=61;maxw=3;maxs=4;
							f7 = new Font("Arioso",Font.PLAIN,11);f9 = new Font("Arial",Font.PLAIN,11);ti=0;
							break;
					case 1:	maxbds=15;zab=12;bab=149;oab=60;ob=48;bgw=184;bgh=61;maxw=3;maxs=5;
							f7 = new Font("Arioso",Font.PLAIN,11);f9 = new Font("Arial",Font.PLAIN,11);ti=0;
							break;
					case 2: maxbds=18;zab=10;bab=125;oab=60;ob=48;bgw=184;bgh=61;maxw=3;maxs=6;
							f7 = new Font("Arioso",Font.PLAIN,10);f9 = new Font("Arial",Font.PLAIN,10);ti=0;
							break;
					case 3: maxbds=20;zab=10;bab=125;oab=42;ob=32;bgw=161;bgh=53;maxw=5;maxs=4;
							f7 = new Font("Arioso",Font.PLAIN,10);f9 = new Font("Arial",Font.PLAIN,10);ti=1;
							break;
					case 4: maxbds=21;zab=8.5f;bab=109;oab=60;ob=48;bgw=184;bgh=61;maxw=3;maxs=7;
							f7 = new Font("Arioso",Font.PLAIN,8).deriveFont(8.5f);f9 = new Font("Arial",Font.PLAIN,8).deriveFont(8.5f);
							ti=0;
							break;
					case 5: maxbds=24;zab=8.0f;bab=97;oab=49;ob=42;bgw=184;bgh=61;maxw=3;maxs=8;
							f7 = new Font("Arioso",Font.PLAIN,8).deriveFont(8.5f);f9 = new Font("Arial",Font.PLAIN,8).deriveFont(8.5f);
							ti=0;
							break;
					case 6: maxbds=28;zab=8.5f;bab=109;oab=60;ob=48;bgw=139;bgh=46;maxw=4;maxs=7;
							f7 = new Font("Arioso",Font.PLAIN,8).deriveFont(8.5f);f9 = new Font("Arial",Font.PLAIN,8).deriveFont(8.5f);
							ti=0;
							break;
					case 7: maxbds=30;zab=9;bab=109;oab=40-2;ob=32-2;bgw=134;bgh=44;maxw=6;maxs=5;
							f7 = new Font("Arioso",Font.PLAIN,8);f9 = new Font("Arial",Font.PLAIN,7);ti=1;
							break;
					case 8: maxbds=32;zab=8;bab=97;oab=49;ob=42;bgw=139;bgh=46;maxw=4;maxs=8;
							f7 = new Font("Arioso",Font.PLAIN,8);f9 = new Font("Arial",Font.PLAIN,8);ti=0;
							break;
				}
				maxbdjeseite.setValue(maxbds);
			}});
		JPanel panban=new JPanel();
		panban.setLayout(new FlowLayout(FlowLayout.LEFT));
		panban.add(r1);
		panban.add(anzbsbox);
		JLabel l0000=new JLabel("Max. Boards je Seite");
		panban.add(l0000);
		panban.add(maxbdjeseite);
		JRadioButton r2=new JRadioButton("Drucke Statistik");
		r2.setToolTipText("Ausdruck der Statistik");
		r2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt){
				ret=2;
				aufn1.setEnabled(false);
				aufn2.setEnabled(false);
				anrl.setEnabled(false);
				anrl2.setEnabled(false);
				trickcbox.setEnabled(false);
				trcbox.setEnabled(false);
				pnrcbox.setEnabled(false);
			}
		});
		JRadioButton r3=new JRadioButton("Drucke Verteilungen und Statistik");
		r3.setToolTipText("<html>Ausdruck der Verteilungen und der Statistik<br>Bei der Statistikausgabe erfolgt kein Seitenumbruch, falls der Platz auf der Seite nicht ausreicht, werden nur die passenden Tabellen ausgegeben</html>");
		r3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt){
				ret=3;
				aufn1.setEnabled(false);
				aufn2.setEnabled(false);
				anrl.setEnabled(false);
				anrl2.setEnabled(false);
				trickcbox.setEnabled(false);
				trcbox.setEnabled(false);
				pnrcbox.setEnabled(false);
			}
		});
		// modus6 encodes the slip format: 1 = DIN A5, 2 = normal, 4 = distribution slips. The
		// check box starts ticked only for 1.
		final JCheckBox dina5=new JCheckBox("Ausgabe: DIN A5",(modus6==1));

		JRadioButton r4=new JRadioButton("Drucke Boardzettel");
		r4.setToolTipText("Ausdruck von Boardzetteln (2 Zettel je DinA4-Seite)");
		// Board slips: modus5 0, ret 4. Trick and table-row options are enabled here, and the
		// format is forced back to normal (not A5).
		r4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt){
				JRadioButton rb=(JRadioButton)evt.getSource();
				if(rb.isSelected())modus5=0;
				ret=4;
				aufn1.setEnabled(false);
				aufn2.setEnabled(false);
				anrl.setEnabled(false);
				anrl2.setEnabled(false);
				trickcbox.setEnabled(true);
				trcbox.setEnabled(true);
				pnrcbox.setEnabled(true);
				modus6=2;
				dina5.setSelected(false);
			}
		});
		final JComboBox bdmbox=new JComboBox();
		bdmbox.setToolTipText("Auswahl der Turnierart für Board- und Durchschreibzettelausdruck");
		bdmbox.addItem("Paarturnier");
		bdmbox.addItem("Individualturnier");
		bdmbox.setSelectedIndex(mo2);
		bdmbox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				mo2=bdmbox.getSelectedIndex();
			}
		});
		final JComboBox spaltebox;
		trcbox.setSelectedItem(new Integer(tr));
		JPanel boxpane2=new JPanel();
		GridBagLayout gb2=new GridBagLayout();
		GridBagConstraints c2=new GridBagConstraints();
		boxpane2.setLayout(gb2);
		c2.gridx=0;
		c2.gridy=0;
		c2.anchor=GridBagConstraints.WEST;
		gb2.setConstraints(r4,c2);
		boxpane2.add(r4);
		// The tournament type choice is shown only when modus is 0; otherwise mo2 keeps its stored
		// value.
		if(modus==0){
			c2.gridx=1;
			c2.gridy=0;
			gb2.setConstraints(bdmbox,c2);
			boxpane2.add(bdmbox);
		}
		JLabel spaltel=new JLabel(" Ergebnisspalten ");
		c2.gridx=2;
		c2.gridy=0;
		c2.anchor=GridBagConstraints.EAST;
		gb2.setConstraints(spaltel,c2);
		boxpane2.add(spaltel);
		spaltebox=new JComboBox();
		spaltebox.setToolTipText("Auswahl der Überschriften für die \"Score\"-Spalten");
		spaltebox.addItem("  +      - ");
		spaltebox.addItem("N/S  O/W");
		spaltebox.setSelectedIndex(mo3);
		spaltebox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				mo3=spaltebox.getSelectedIndex();
			}
		});
		c2.gridx=3;
		c2.gridy=0;
		c2.gridwidth=1;
		c2.anchor=GridBagConstraints.WEST;
		gb2.setConstraints(spaltebox,c2);
		boxpane2.add(spaltebox);
		c2.gridx=5;
		c2.gridy=0;
		c2.gridwidth=1;
		JLabel empty=new JLabel("");
		gb2.setConstraints(empty,c2);
		boxpane2.add(empty);

		c2.gridwidth=1;
		// A format of 0 is normalised to 2, so modus6 is always 1, 2 or 4 when printing.
		if(modus6==0)modus6=2;
		JRadioButton r4b=new JRadioButton("\"Verteilungszettel\"");
		r4b.setToolTipText("Verteilungen auf DinA6 Format drucken (nur Verteilungen)");

		JRadioButton r4a=new JRadioButton("Drucke Durchschreibzettel");
		r4a.setToolTipText("\"Merlin-Durchschreibzettel\"- bedrucken (nur Verteilungen)");

		// Distribution slips: modus5 3, ret 4, format 4.
		r4b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				JRadioButton rb=(JRadioButton)e.getSource();
				if(rb.isSelected())modus5=3;
				ret=4;
				aufn1.setEnabled(false);
				aufn2.setEnabled(false);
				anrl.setEnabled(false);
				anrl2.setEnabled(false);
				trickcbox.setEnabled(true);
				trcbox.setEnabled(true);
				pnrcbox.setEnabled(true);
				modus6=4;
			}
		});
		// Carbon slips, A5, colour marking and the colour choice exist only when distributions are
		// loaded; otherwise the format is forced to normal.
		if(kennung!=0){
			// Carbon slips: modus5 1, ret 4, and the A5 format is selected along with the check
			// box.
			r4a.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e){
					JRadioButton rb=(JRadioButton)e.getSource();
					if(rb.isSelected())modus5=1;
					ret=4;
					aufn1.setEnabled(false);
					aufn2.setEnabled(false);
					anrl.setEnabled(false);
					anrl2.setEnabled(false);
					trickcbox.setEnabled(true);
					trcbox.setEnabled(true);
					pnrcbox.setEnabled(true);
					modus6=1;
					dina5.setSelected(true);
				}
			});

			dina5.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					if(dina5.isSelected()) modus6=1;
					else modus6=2;
				}
			});

			final JCheckBox farbem=new JCheckBox("+ Farbmarkierung:",modus7==1);
			farbem.setToolTipText("Durchschreibzettel zusätzlich mit farbigem Streifen markieren");
			farbem.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					if(farbem.isSelected()) modus7=1;
					else modus7=0;
				}
			});

			// Palette for the colour stripe on carbon slips; its index order is the order of the
			// colour list.
			Color[]i=new Color[9];
			i[0]=new Color(255,255,255);
			i[1]=new Color(192,192,192);
			i[2]=new Color(255,192,192);
			i[3]=new Color(192,255,192);
			i[4]=new Color(192,192,255);
			i[5]=new Color(255,255,192);
			i[6]=new Color(255,153,102);
			i[7]=new Color(192,255,255);
			i[8]=new Color(255,192,255);
			markcol=i[3];

			final JComboBox bfarbe;
			bfarbe=new JComboBox();
			bfarbe.setToolTipText("Farbe für Markierung der Durchschreibzettel festlegen");
			final ComboBoxRenderer renderer = new ComboBoxRenderer();
			renderer.setPreferredSize(new Dimension(80,20));
			bfarbe.setRenderer(renderer);
			bfarbe.setMaximumRowCount(5);
			for(int k=0;k<9;k++){
				// The colour is kept on the label itself so the listener can read it back; the
				// renderer only shows the icon.
				FLabel sc=new FLabel();
				sc.farbe=i[k];
				ColorSwatch sw=new ColorSwatch(i[k]);
				sc.setIcon(sw);
				bfarbe.addItem(sc);

			}
			bfarbe.setSelectedIndex(0);
			// The listener is added after setSelectedIndex(0), so only a choice made by the user
			// updates markcol.
			bfarbe.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					markcol=((FLabel)bfarbe.getSelectedItem()).farbe;
				}
			});

			c2.gridx=0;
			c2.gridy=1;
			gb2.setConstraints(r4a,c2);
			boxpane2.add(r4a);

			// For this one licence name the A5 check box is shown and the marking controls move
			// one column to the right; for all others they start in column 1.
			if(frame.lizenz.equals("Erika Beispiel")){
				c2.gridx=1;
				c2.gridy=1;
				gb2.setConstraints(dina5,c2);
				boxpane2.add(dina5);

				c2.gridx=2;
				c2.gridy=1;
				gb2.setConstraints(farbem,c2);
				boxpane2.add(farbem);

				c2.gridx=3;
				c2.gridy=1;
				gb2.setConstraints(bfarbe,c2);
				boxpane2.add(bfarbe);
			} else {
				c2.gridx=1;
				c2.gridy=1;
				gb2.setConstraints(farbem,c2);
				boxpane2.add(farbem);

				c2.gridx=2;
				c2.gridy=1;
				gb2.setConstraints(bfarbe,c2);
				boxpane2.add(bfarbe);
			}
		} else modus6=2;

		c2.gridx=0;
		c2.gridy=2;
		gb2.setConstraints(r4b,c2);
		boxpane2.add(r4b);

		boxpane2.setBorder(BorderFactory.createEmptyBorder(0,5,0,5));

		JRadioButton r5=new JRadioButton("Drucke Aufkleber");
		r5.setToolTipText("Verteilungen auf Aufkleber ausdrucken");

		final JComboBox aufkbox=new JComboBox();
		aufkbox.setToolTipText("\"Format\" der Aufkleber auswählen");
		aufkbox.addItem("(42,3*105 mm 14 (7*2) Etiketten je Seite)");
		aufkbox.addItem("(37*70 mm 24 (8*3) Etiketten je Seite)");
		aufkbox.addItem("(37*105 mm 16 (8*2) Etiketten je Seite)");

		aufkbox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Sticker formats map to ret 5, 6 and 7 in list order. The list order must
				// therefore match what printzettel expects for those values.
				ret=aufkbox.getSelectedIndex()+5;
			}
		});

		// Stickers are the only job that enables the start row and column fields.
		r5.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				aufn1.setEnabled(true);
				aufn2.setEnabled(true);
				anrl.setEnabled(true);
				anrl2.setEnabled(true);
				trickcbox.setEnabled(false);
				trcbox.setEnabled(false);
				pnrcbox.setEnabled(false);
				ret=aufkbox.getSelectedIndex()+5;
			}
		});


		JRadioButton r6=new JRadioButton("Drucke Hände einzeln");
		r6.setToolTipText("<html>Verteilungen nur für einzelne Spieler ausgeben<br>z.B. für Reizübungen</html>");

		final JComboBox hrbox=new JComboBox();
		hrbox.setToolTipText("Auswahl der auszudruckenden Hände für Handeinzelausdruck");
		hrbox.addItem("alle Hände");
		hrbox.addItem("nur Nord");
		hrbox.addItem("nur Ost");
		hrbox.addItem("nur Süd");
		hrbox.addItem("nur West");
		final JComboBox hrbox2=new JComboBox();
		hrbox2.setToolTipText("<html>Ausgabeformat für Handeinzelausdruck festlegen<br>das \"TOOPS\"-Format wurde (noch) nicht auf passende Größe überprüft!</html>");
		Object ob1="36 Boards/Seite (4*9)";
		hrbox2.addItem(ob1);
		hrbox2.addItem("64 Boards/Seite (\"TOOPS\"-Format)");
		r6.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt){
				ret=10;
			}
		});

		JPanel aufkp=new JPanel();
		aufkp.setLayout(new FlowLayout(FlowLayout.LEFT));
		aufkp.add(r5);
		aufkp.add(aufkbox);

		if(kennung!=0){
			ausw.add(panban);
			JPanel helpp=new JPanel();
			helpp.setLayout(new FlowLayout(FlowLayout.LEFT));
			helpp.add(r2);

			JPanel helpp2=new JPanel();
			helpp2.setLayout(new FlowLayout(FlowLayout.LEFT));
			helpp2.add(r3);
			ausw.add(helpp);
			ausw.add(helpp2);

			JPanel helpp3=new JPanel();
			helpp3.setLayout(new FlowLayout(FlowLayout.LEFT));
			helpp3.add(r6);
			helpp3.add(hrbox);
			helpp3.add(hrbox2);
			ausw.add(helpp3);
		}
		ausw.add(boxpane2);
		if(boleandd){
			ausw.add(boxpanetrick);
			ausw.add(boxpaneopt);
		}
		if(pdhelp!=null && pdhelp.movestat)ausw.add(boxpane);
		// With kennung 0 only the two board-slip buttons are grouped; the rest are neither added
		// nor shown.
		ButtonGroup btg=new ButtonGroup();
		btg.add(r4);
		btg.add(r4b);
		if(kennung!=0){
			ausw.add(aufkp);
			btg.add(r1);
			btg.add(r2);
			btg.add(r3);
			btg.add(r4a);
			btg.add(r5);
			btg.add(r6);
			ap.add(anrl);
			ap.add(aufn1);
			ap.add(anrl2);
			ap.add(aufn2);
			ap.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,20,0,0),ap.getBorder()));
			ausw.add(ap);
		}
		// In modus 3 board slips and all their options stay disabled.
		if(modus==3){
			r4.setEnabled(false);
			aufn1.setEnabled(false);
			aufn2.setEnabled(false);
			anrl.setEnabled(false);
			anrl2.setEnabled(false);
			trickcbox.setEnabled(false);
			pnrcbox.setEnabled(false);
			trcbox.setEnabled(false);
			anrl.setEnabled(false);
		}
		einp.add(tipane);
		einp.add(ausw);
		JPanel copip=new JPanel();
		copip.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel copcl=new JLabel("Anzahl Exemplare:");
		copies=1;
		final WholeNumberField copf=new WholeNumberField(copies,3);
		// copies is taken from the field only when it loses focus.
		copf.addFocusListener(new FocusAdapter(){
			public void focusLost(FocusEvent fe){
				copies=copf.getValue();
			}});
		copip.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,20,0,0),copip.getBorder()));
		final JCheckBox duplexb=new JCheckBox("beidseitiger Druck",duplex);
		duplexb.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				duplex=((JCheckBox)e.getSource()).isSelected();
			}
		});
		// Bit 0 of modus8 follows this pair of radio buttons: set means board numbers run one
		// below another, clear means consecutive numbering. Both listeners write the same bit so
		// it always matches the selected button.
		final JRadioButton sortiereb=new JRadioButton("Boardnummern untereinander",(modus8&1)==1);
		sortiereb.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if(((JRadioButton)e.getSource()).isSelected())
					modus8|=1;
				else modus8&=~1;
			}
		});
		final JRadioButton sortiereb2=new JRadioButton("Boardnummern fortlaufend",(modus8&1)==0);
		sortiereb2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if(((JRadioButton)e.getSource()).isSelected())
					modus8&=~1;
				else modus8|=1;
			}
		});
		ButtonGroup sortbg=new ButtonGroup();
		sortbg.add(sortiereb);
		sortbg.add(sortiereb2);
		// Bit 1 of modus8 holds the sorting option; the default 3 turns on both bits.
		final JCheckBox sortierenb=new JCheckBox("sortieren",(modus8&2)==2);
		sortierenb.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if(((JCheckBox)e.getSource()).isSelected())
					modus8|=2;
				else modus8&=~2;
			}
		});
		copip.add(copcl);
		copip.add(copf);
		JPanel sortp=new JPanel();
		sortp.setLayout(new BoxLayout(sortp,BoxLayout.Y_AXIS));
		JPanel sortp2=new JPanel();
		sortp2.setLayout(new BoxLayout(sortp2,BoxLayout.Y_AXIS));
		sortp2.add(duplexb);
		sortp2.add(sortierenb);
		copip.add(sortp2);
		sortp.add(sortiereb);
		sortp.add(sortiereb2);
		copip.add(sortp);
		einp.add(copip);

		diapane.setLayout(new BoxLayout(diapane,BoxLayout.Y_AXIS));
		diapane.add(tp);
		diapane.add(einp);
		diapane.add(bup);
		dia.setContentPane(diapane);
		dia.pack();
		dia.setLocationRelativeTo(this);
		// doClick runs r4's listener before the dialog appears, so ret, modus5 and modus6 already
		// hold the board-slip settings.
		if(startmodus==1)r4.doClick();
		dia.setVisible(true);
		int hi=0;
		if(ret!=0){
			bn[0]=tbnr0.getValue();
			bn[1]=tbnr1.getValue();
			// With a start board of 0 the end board is lowered by one. For example, 0 to 16
			// becomes bn = {0, 15}, which is still 16 boards.
			if(bn[0]==0)bn[1]--;
			if(kennung!=0)
				hi=10*aufn1.getValue()+aufn2.getValue();
			try{
				// Saves the title texts into slots 0 to 3 of vertd, so vertd must already have at
				// least four slots. The array is written to a file named after kennung. If the
				// write fails with an IOException, only the save is skipped; printing still goes
				// ahead.
				FileOutputStream fileout=new FileOutputStream("haende/hand."+kennung);
				ObjectOutputStream out=new ObjectOutputStream(fileout);
				vertd[0]=tname.getText();
				vertd[1]=tdatum.getText();
				vertd[2]=tklasse.getText();
				vertd[3]=tdurchgang.getText();
				out.writeObject(vertd);
				out.close();
			} catch(IOException e1){}
		}
		if(ret==1){
			// ti selects the portrait or landscape layout of the chosen format; 2 and 3 request
			// statistics only and both.
			printverteilung(ti);
			ret=0;
		}
		if(ret==2){
			printverteilung(2);
			ret=0;
		}
		if(ret==3){
			printverteilung(3);
			ret=0;
		}
		if(ret==4){
			// Board slips receive the tournament type, while stickers below receive the packed
			// start position.
			printzettel(mo2);
			ret=0;
		}
		if(ret==5 || ret==6 || ret==7){
			printzettel(hi);
			ret=0;
		}
		if(ret==8){
			printverteilung(4);
			ret=0;
		}
		if(ret==9){
			printverteilung(5);
			ret=0;
		}
		if(ret==10){
			printhaende(hrbox.getSelectedIndex(),hrbox2.getSelectedIndex());
			ret=0;
		}
	}
  	class ComboBoxRenderer extends JLabel implements ListCellRenderer{
		public ComboBoxRenderer(){
			setOpaque(true);
			setHorizontalAlignment(LEFT);
			setVerticalAlignment(CENTER);
		}
		/**
		 * Every list value must be a JLabel (here an FLabel); only its icon is shown, on the
		 * list's normal or selection colours.
		 */
		public Component getListCellRendererComponent(JList list,Object value,int index,
				boolean isSelected, boolean cellHasFocus){
			if (isSelected){
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			}
			else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
			Icon icon=((JLabel)value).getIcon();
			setIcon(icon);
			return this;
		}
	}
	/**
	 * A 100 by 20 pixel swatch: a black one-pixel frame around a 98 by 18 fill in the given
	 * colour.
	 */
	class ColorSwatch implements Icon{
    	public Color curr;
    	public ColorSwatch(Color farbe){
			curr=farbe;
		}
    	public int getIconWidth(){
			return 100;
		}
    	public int getIconHeight(){
			return 20;
		}
    	public void paintIcon(Component c,Graphics g,int x,int y){
			g.setColor(Color.black);
        	g.fillRect(x,y,getIconWidth(),getIconHeight());
        	g.setColor(curr);
        	g.fillRect(x+1,y+1,getIconWidth()-2,getIconHeight()-2);
    	}
   	}


	public void printhaende(int reti, int reti2) {
		Haende bz = new Haende(bn, this, reti, reti2 == 0);
		bz.drucke();
	}

	public void printverteilung(int reti) {

		PrinterJob pj = PrinterJob.getPrinterJob();
		// The job name follows the field ret, not the reti argument; any ret with bit 4 set uses
		// the boards name.
		if (ret == 1 || (ret & 4) == 4)
			pj.setJobName("Verteilungen - Boards");
		if (ret == 2)
			pj.setJobName("Verteilungen - Statistik");
		if (ret == 3)
			pj.setJobName("Verteilungen - Boards und Statistik");

		// A4 in points, printable over the whole sheet
		PageFormat pfd = new PageFormat();

		Paper pa = pfd.getPaper();

		pa.setSize(595, 842);
		pa.setImageableArea(0, 0, 595, 842);

		pfd.setPaper(pa);
		RepaintManager curm = RepaintManager.currentManager(this);

		// Double buffering stays off while printing and is turned back on after the try, even when
		// printing throws an Exception.
		curm.setDoubleBufferingEnabled(false);
		// Any ti other than 0 prints in reverse landscape.
		if (ti == 0)
			pfd.setOrientation(PageFormat.PORTRAIT);
		else
			pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
		pj.setPrintable(this, pfd);
		try {

			pj.setPrintService(frame.printerservices[frame.printer]);

			HashPrintRequestAttributeSet hset = new HashPrintRequestAttributeSet();
			// A copies value of 1 or less adds no Copies attribute.
			if (copies > 1) {
				hset.add(new Copies(copies));
			}
			if (duplex) {
				hset.add(Sides.DUPLEX);
			}
			if (kennung != 0 && modus4)
			 {
			}

			// reset the paging state used by print()
			anzd = 1;
			y01 = 0;
			modti = 0;
			startneu = bn[0];

			prmod = -1;
			// col must hold at least four entries.
			for (int i = 0; i < 4; i++)
				col[i] = frame.dein.symbolfarbe[i];

			pj.print(hset);

		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(HandGenerator.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Verteilungen",JOptionPane.ERROR_MESSAGE);
		}

		curm.setDoubleBufferingEnabled(true);

	}
	public void printzettel(int hi) {
		/*
		 * Druckt die Bretter oder die Aufkleber
		 */
		for (int i = 0; i < 4; i++)
			col[i] = frame.dein.symbolfarbe[i];
		if (ret == 4) { //DarbonKarten
			Boardzettel bz = new Boardzettel(bn, this);
			bz.scoremodus=mo3;
			bz.drucke();
		} else {
			Aufkleber bz = new Aufkleber(bn, this);
			// tens digit of hi selects the start row, units digit the start column (1-based)
			bz.aufk[6] = hi / 10 - 1;
			bz.aufk[7] = hi % 10 - 1;
			// A zero digit gives -1 and falls back to the first row or column; hi 23 gives row
			// index 1, column index 2.
			if (bz.aufk[6] < 0)
				bz.aufk[6] = 0;
			if (bz.aufk[7] < 0)
				bz.aufk[7] = 0;
			// Labels print only when getformat accepts format ret - 5.
			if (bz.getformat(ret - 5)) {
				// A start beyond aufk[4] or aufk[3] restarts at 0.
				if (bz.aufk[6] > bz.aufk[4])
					bz.aufk[6] = 0;
				if (bz.aufk[7] > bz.aufk[3])
					bz.aufk[7] = 0;
				bz.drucke();

			}

		}
	}

/**
 * Printable entry point; pi is the zero-based page index. The printing system may render one page
 * more than once, so per-call state such as startneu, prmod and anzd must tolerate repeated calls
 * for the same pi.
 */
public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {
        // Boards left for this page, capped at maxbds. Example with bn = {1, 40}: page 0 gives 30,
        // page 1 gives min(30, 10) = 10, page 2 gives -20. A negative value means the page lies
        // past the boards and is used below to size the previous page's grid.
        int anzbd = Math.min(maxbds, bn[1] - bn[0] + 1 - pi * maxbds);


        System.out.println("Drucke MAX " + anzbd + " Boards  ab " + startneu + " Shift: " + firstbnr + "+" + showfirstbnr + " BDSHIFT " + bdshift);

        // prmod flips sign on every call, so startneu below advances only on every second call.
        prmod *= -1;

        System.out.println("AUSMOD " + ausgabemodus);

        // In output mode the boards come from the segment list, so bn is rewritten to positions
        // 1..size of that list and anzbd is recomputed from it.
        if (ausgabemodus) {
                anzbd = turboards[printseg].size();
                bn[0] = 1;
                bn[1] = anzbd;

                anzbd = Math.min(maxbds, bn[1] - bn[0] + 1 - pi * maxbds);

                System.out.println("Drucke MAX " + anzbd + " Boards  ab " + startneu + " Shift: " + firstbnr + "+" + showfirstbnr + " BDSHIFT " + bdshift);


        }
        else if (!neumodus&&movestatus) {
                // Counts how many boards from startneu on have more than two entries. The check
                // size >= bnrhelp - firstbnr keeps index bnrhelp - 1 - firstbnr in range.
                int bnrhelp = startneu;
                if (turnierfenster.aktpaardurchgang != null&&turnierfenster.aktpaardurchgang.boards != null) {
                        Vector bd = null;
                        int anzbds = 0;
                        // bd is not reset inside the loop, so the loop ends on null only when the
                        // very first lookup fails; otherwise it stops at maxbds counted boards or
                        // after bn[1].
                        do {
                                System.out.println("Teste " + bnrhelp);
                                if (pdhelp != null&&pdhelp.boards != null&&pdhelp.boards.size() >= bnrhelp - firstbnr) {
                                        bd = (Vector) pdhelp.boards.elementAt(bnrhelp - 1 - firstbnr);
                                        Vector bda = (Vector) bd.elementAt(0);
                                        System.out.println("Board " + (bnrhelp - firstbnr) + " von " + pdhelp.boards.size() + " Size " + bd.size());
                                        if (bd != null&&bd.size() > 2&&bnrhelp <= bn[1]) {
                                                anzbds++;
                                                System.out.println("Addier " + bnrhelp);
                                        }
                                }
                                bnrhelp++;
                        }
                        while (bd != null&&anzbds < maxbds&&bnrhelp <= bn[1]);

                        anzbd = anzbds;
                }
                // Only on every second call, so a repeated rendering of the same page starts from
                // the same board.
                if (prmod < 0) startneu = bnrhelp;
                System.out.println("Drucke " + anzbd + " Boards  " + (bn[0] - (firstbnr + showfirstbnr) + pi * maxbds) + " bis " + bnrhelp);
        }
        int anzwaag = 0, anzsenk = 0, anzwaag2 = 0;

        // anzwaag is the number of grid rows and anzsenk the cells in the last row, maxw when that
        // row is full. Example with 14 boards: 3 rows, last row 2. With 12 boards: 2 rows, last
        // row 6.
        if (anzbd >= 0) {
                anzwaag = (int) Math.ceil((double) anzbd / maxw);
                anzsenk = anzbd % maxw;
                if (anzsenk == 0) anzsenk = maxw;
        } else {
                // Past the boards anzbd + maxbds is the count on the previous page. Example: -20 +
                // 30 = 10 boards gives ceil(10 / 6) = 2 rows.
                anzwaag2 = (int) Math.ceil((double) (anzbd + maxbds) / maxw);

        }

        System.out.println(anzwaag + " : " + anzsenk);

        int y00;

        // y00 is the top of the statistics block on this page and y01 the matching value for the
        // previous page.
        y00 = 8 * 4;
        y01 = 8 * 4;

        if (ti == 1) {
                y00 = 2 * 2 + 1;
                y01 = 2 * 2 + 1;
        }

        // With boards on the page, the statistics start below the grid. Example: 2 rows give 2 *
        // 109 + 32 = 250.
        if (ret == 3 && anzwaag > 0) {
                y00 = (anzwaag) * bab + 8 * 4;
                y01 = (anzwaag2) * bab + 8 * 4;
        }

        double height = pf.getImageableHeight();

        // ret 2 prints a single page. ret 1 prints only while boards remain. ret 3 adds one extra
        // page only when the statistics block would not fit below the previous page's grid: 313
        // extra for ti 1 and 483 for ti 0 on top of rows * bab + 32 + 102.
        if (pi >= 1&&ret == 2) return Printable.NO_SUCH_PAGE;
        else if (ret == 1&&anzbd <= 0) return Printable.NO_SUCH_PAGE;
        else if (ret == 3&&anzbd < 0&&(anzwaag2 < 0||ti == 1&&(anzwaag2) * bab + 8 * 4 + 102 + 313 < height||ti == 0&&(anzwaag2) * bab + 8 * 4 + 102 + 483 < height)) return Printable.NO_SUCH_PAGE;

        // Flips only for pages that are drawn; modti is set near the end only while anzd is 1.
        anzd *= -1;

        Graphics2D g2 = (Graphics2D) g;

        float dickeHorizontal = 0.5f;
        g2.setStroke(new BasicStroke(dickeHorizontal));

        Font f = new Font("Arial", Font.PLAIN, 4 * 4);
        Font f8 = new Font("Arial", Font.PLAIN, 1 * 7);
        Font f2 = new Font("Arial", Font.PLAIN, 1 * 10);
        Font f3 = new Font("Arioso", Font.PLAIN, 1 * 9);
        Font f4 = new Font("Arioso", Font.PLAIN, 1 * 8);
        Font f5 = new Font("Arial", Font.BOLD, 12 * 4);
        Font f6 = new Font("Lee4", Font.PLAIN, 1 * 8);
        Font f7b = new Font("Arioso", Font.PLAIN, 1 * 8);
        Font f10 = new Font("Arial", Font.PLAIN, 1 * 7);

        // fop starts each call at the f9 size because the pre-pass below only ever shrinks it.
        fop = f9.deriveFont(f9.getSize2D());

        double width = pf.getImageableWidth();

        int iax = (int) pf.getImageableX();
        int iay = (int) pf.getImageableY();

        g2.setColor(Color.black);

        double hhh = 0;
        int hh = 0;

        g2.translate(hhh, hhh);
        // Wasserzeichen "MERLIN" / "DEMO" schräg über die Seite
        if (demo) {
                // Rotation by 315 degrees, which is -45. With y pointing down, the text rises from
                // left to right.
                double ein1 = Math.cos(Math.toRadians(360 - 45));
                double ein2 = Math.sin(Math.toRadians(360 - 45));

                AffineTransform transform = new AffineTransform
                        (ein1, ein2, -ein2,
                                ein1, 0, 0);

                FontRenderContext frc
                        = new FontRenderContext(null, true, true);

                TextLayout tl = new TextLayout("MERLIN", f5, frc);
                Shape outline;
                outline = tl.getOutline(transform);
                Rectangle r2=outline.getBounds();
                // The four translations in this block sum to zero (x: w/2 - r2w/2 + r2w/2 - w/2 +
                // w/2 - r3w/3 + r3w/3 - w/2, y: r2h + 30 + r3h - 30 - (r2h + r3h)). Changing one
                // offset needs the matching change in the undoing translation, or all later
                // drawing shifts.
                g2.translate(width / 2 - r2.width / 2, r2.height + 30);

                g2.setColor(new Color(192, 192, 192));

                g2.fill(outline);
                g2.draw(outline);

                g2.translate(r2.width/2 - width / 2, 0);

                tl = new TextLayout("DEMO", f5, frc);
                outline = tl.getOutline(transform);
                Rectangle r3=outline.getBounds();
                g2.translate(width / 2 - r3.width / 3, r3.height - 30);

                g2.fill(outline);
                g2.draw(outline);
                g2.translate(r3.width/3 - width / 2, -(r2.height + r3.height));
        }
        g2.setFont(f);
        // vertd[0] is the title, vertd[1] an optional suffix, vertd[2] an optional addition and
        // vertd[3] the round, where "0" suppresses the round label.
        String str = (String) vertd[0];


        String str1 = " ";
        String str1p = " ";
        if (!((String) vertd[2]).equals("")) {
                str1 = " " + (String) vertd[2];
        }
        if (!((String) vertd[3]).equals("0")) {
                // In output mode the segment number is appended, so round "3" with printseg 0
                // prints "Durchgang: 3.1".
                if (ausgabemodus) str1p = " Durchgang: " + ((String) vertd[3]).trim()+"."+(printseg+1);
                else str1p = " Durchgang: " + ((String) vertd[3]).trim();
        }

        String str2 = " ";
        if (!((String) vertd[1]).equals("")) {
                str2 = " " + (String) vertd[1] + " ";
        }

        // The label is shortened only when the header overflows the grid width of 822 both with
        // and without str2.
        if (g2.getFontMetrics(f).stringWidth(str + str1 + str1p + str2) >= bgw * maxw + 6 * 3 && g2.getFontMetrics(f).stringWidth(str + str1 + str1p) >= bgw * maxw + 6 * 3 && !((String) vertd[3]).equals("0"))
                str1p = " Dg.: " + ((String) vertd[3]).trim();

        // str2 is appended only when the whole header fits; otherwise it is dropped.
        if (g2.getFontMetrics(f).stringWidth(str + str1 + str1p + str2) < bgw * maxw + 6 * 3) str += str2;

        if (ti == 1) {
                g2.drawString(str, 20, 3 * 8 + 2);
        // Right-aligned to the grid's right edge of bgw * maxw + 18.
        g2.drawString(str1 + str1p, bgw * maxw + 6 * 3 - g2.getFontMetrics(f).stringWidth(str1 + str1p) , 3 * 8 + 2);
        } else {
                g2.drawString(str, 20, 8 * 4);
        g2.drawString(str1 + str1p, bgw * maxw + 6 * 3 - g2.getFontMetrics().stringWidth(str1 + str1p), 8 * 4);
        }

        g2.setFont(f7b);
        str = "Merlin - Handgenerator Version " + hgversion;
        str = str + "  - Verteilungen Datei: " + aktdatei;

        if (anzbd != 30)
                g2.drawString(str, 20.0f, (float) (height - 15));
        else
                g2.drawString(str, 20.0f, (float) (height - 12));

        // Hand text starts this far right of the suit symbol; it is one less than the heart
        // symbol's width in f9.
        int abp = g2.getFontMetrics(f9).stringWidth(farbe1[2]) - 1;
        // Pre-pass over all boards before any cell is drawn. It shrinks fop until the widest
        // optimal-contract line fits a hand column, so every cell later uses the same size. It
        // must run before the grid loop, which reads fop.
        if (kennung != 0&&modus4) {
                for (int i = bn[0]; i <= bn[1]; i++) {

                        int bnrh=i;
                        int bndnrh=i;

                        System.out.println("DR: Boardnr. " + bnrh);

                        if (ausgabemodus) {
                                // Maps a list position to the stored board number; a position past
                                // the list keeps i.
                                if (i <= turboards[printseg].size()) bnrh=turboards[printseg].elementAt(i-1);
                                System.out.println("DR: Boardpos. " + bnrh+"-"+firstbnr);
                                Vector bd = (Vector) pdhelp.boards.elementAt(bnrh - 1 - firstbnr);
                                Vector bda = (Vector) bd.elementAt(0);
                                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);
                                       if (!boardmodus) bnrh=an0.nord;
                                       bndnrh=an0.nord;
                                        if (team&&((Integer) tdhelp.dummy.elementAt(2)).intValue() == 1) bnrh=i-firstbnr;
                               System.out.println("DR: Boardpos. " + bnrh+" BDNR. "+an0.nord);
                        }      else
                          if (!neumodus&&movestatus) {
                                        System.out.print("Board " + (i + 1)+"first"+firstbnr);
                                        if (pdhelp != null&&pdhelp.boards != null&&pdhelp.boards.size() >= i - firstbnr) {
                                                Vector bd = (Vector) pdhelp.boards.elementAt(i - 1 - firstbnr);
                                                bnrh=i-1-firstbnr;
                                                Vector bda = (Vector) bd.elementAt(0);
                                                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);
                                                if (!boardmodus) bnrh=an0.nord;
                                                bndnrh=an0.nord;

                                                        if (team&&((Integer) tdhelp.dummy.elementAt(2)).intValue() == 1) bnrh=i-firstbnr;

                                        }
                                        System.out.println(" Boardnr. " + bnrh);

                                }
                        // Only boards with an entry at index bnrh - 1 in the stiche list get an
                        // optimal contract.
                        if (dd.stiche.size() > bnrh -1) {

                                System.out.println("Board " + (i) + " Stiche an Position " + (bnrh -1));
                                int[] anzst = (int[]) dd.stiche.elementAt(bnrh -1);
                                int[] helpi = dd.getopt(anzst,bndnrh);

                                // helpi[0] selects the seat N, S, O, W. anzst holds five strain
                                // values per seat in the order N, S, O, W, so +5 is the partner of
                                // N and +15 the partner of O. The partner is added when both take
                                // the same number of tricks.
                                if (helpi[0] == 0) {
                                        str = "N";
                                        if (anzst[helpi[2]] == anzst[helpi[2] + 5]) str = str + "/S";
                                }
                                if (helpi[0] == 1) str = "S";
                                if (helpi[0] == 2) {
                                        str = "O";
                                        if (anzst[helpi[2] + 10] == anzst[helpi[2] + 15]) str = str + "/W";
                                }
                                if (helpi[0] == 3) str = "W";
                                str = str + ": " + helpi[1] + " ";
                                String optstr=str,optstr2=farbe1[helpi[2]];
                                if (helpi[2] == 0) {
                                        optstr=optstr+optstr2;
                                        optstr2="";
                                }

                                // helpi[3] below zero prints " X" followed by the number, above
                                // zero "+n", and zero "=". Example: -2 gives " X -2".
                                if (helpi[3] < 0) optstr += " X";
                                if (helpi[3] > 0) optstr += " +" + helpi[3];
                                if (helpi[3] == 0) optstr += " =";
                                if (helpi[3] < 0) optstr += " " + helpi[3];


                                // Schrift für den optimalen Kontrakt so weit verkleinern, bis er ins Feld passt
                                float fsize = fop.getSize2D();
                                // The suit symbol is measured one point larger, matching how it is
                                // drawn in the cell. For notrump optstr2 is empty, so only the
                                // text counts.
                                Font f10b=fop.deriveFont(fsize+1);

                                int lt=g2.getFontMetrics(fop).stringWidth(optstr)+g2.getFontMetrics(f10b).stringWidth(optstr2);

                                // Shrinks in steps of 0.5 until the line is narrower than bgh -
                                // abp - 2. fop is kept across boards, so its size never grows back
                                // within a call.
                                if (lt >= bgh - abp - 2) do {
                                        fsize -= 0.5f;
                                        fop = f9.deriveFont(fsize);
                                        f10b = f9.deriveFont(fsize+1);
                                        lt=g2.getFontMetrics(fop).stringWidth(optstr)+g2.getFontMetrics(f10b).stringWidth(optstr2);
                                } while (lt >= bgh - abp - 2);

                        }
                }
        }

        // Bit 1 of ret is set for ret 1 and ret 3, which print the board grid; ret 2 prints
        // statistics only.
        if ((ret & 1) == 1) {


                if (anzwaag > 0) {

                        // Full-width top lines are drawn for every row, but the bottom line spans
                        // only the anzsenk cells of the last row. With one row, the top line is
                        // shortened as well.
                        if (anzwaag > 1) {
                                for (int j = 0; j < anzwaag; j++)
                                        g2.drawLine(6 * 3, ob + j * bab, bgw * maxw + 6 * 3, ob + bab * j);
                        } else
                                g2.drawLine(6 * 3, ob, +bgw * anzsenk + 6 * 3, ob);

                        g2.drawLine(6 * 3, ob + (anzwaag) * bab, +bgw * anzsenk + 6 * 3, ob + (anzwaag) * bab);

                        // Full vertical lines are drawn down to the start of the last row; the
                        // last row gets only anzsenk + 1 lines. Example with 14 boards: 7 lines
                        // over rows 1 and 2, then 3 lines in row 3.
                        for (int i = 0; i <= maxw; i++) {
                                g2.drawLine(bgw * i + 6 * 3, ob, bgw * i + 6 * 3, ob + bab * (anzwaag - 1));
                        }
                        for (int i = 0; i <= anzsenk; i++)
                                g2.drawLine(bgw * i + 6 * 3, ob + bab * (anzwaag - 1), bgw * i + 6 * 3, ob + bab * (anzwaag));
                }

                if (ret == 3&&anzwaag > 0) {
                        y00 = (anzwaag) * bab + 8 * 4;
                        y01 = (anzwaag2) * bab + 8 * 4;
                }


                // bnr starts one before this page's first board and is incremented per cell.
                // Example: bn[0] = 1, pi = 1 and maxbds 30 start at 30, so the first cell shows
                // board 31.
                int bnr = bn[0] + pi * maxbds - 1;
                for (int j = 0; j < maxs; j++) {
                        for (int i = 0; i < maxw; i++) {
                                bnr++;

                                int bnrh=bnr;

                                if (ausgabemodus) {
                                if (bnr-1 < turboards[printseg].size()) bnrh=turboards[printseg].elementAt(bnr-1);
                        } else if (!neumodus&&movestatus) {
                            // Boards mit weniger als zwei Einträgen überspringen
                            Vector bd=null;
        // Boards with fewer than two entries are skipped by advancing bnr, so later cells on the
        // page shift forward. The lookup reads aktpaardurchgang.boards while the range check uses
        // pdhelp.boards, so both lists must have the same length.
        do {
            if (pdhelp!=null&&pdhelp.boards!=null&&pdhelp.boards.size()>=bnr-firstbnr) {
                bd = (Vector) turnierfenster.aktpaardurchgang.boards.elementAt(bnr - 1-firstbnr);
                Vector bda=(Vector)bd.elementAt(0);
                Boardzettelanschrift an0=(Boardzettelanschrift)bda.elementAt(0);
                if (boardmodus) bnrh=bnr-firstbnr;
                else bnrh=an0.nord;
                } else bd=null;
            if (bd!=null&&bd.size()<2||bd==null) bnr++;
        } while (bd!=null&&bd.size()<2);
                        }

                                System.out.println("Drucke BD:"+bnr+" POS "+bnrh+" - "+(firstbnr+1));
                                // Cells past bn[1] stay empty. The cell bound matters only if
                                // maxbds is below maxw * maxs.
                                if (bnr <= bn[1]&&j * maxw + i < maxbds) {
                                        // board holds 16 hand strings at index seat * 4 + suit.
                                        // Seats go north, east, south, west and suits spade,
                                        // heart, diamond, club. Example: index 9 is south hearts.
                                        // The indices drawn below follow this order.
                                        Vector board = (Vector) boards.elementAt(bnrh-1);

                                        g2.setFont(f9);

                                        // One symbol per hand: north at the top, west left and
                                        // east right four lines down, south eight lines down. Each
                                        // hand uses four lines, zab apart.
                                        String pstr = farbe1[1];

                                        // Colour only when farbesymbole2 is set; col[0] to col[3]
                                        // follow the suit order.
                                        if (frame.dein.farbesymbole2) g2.setColor(col[0]);

                                        g2.drawString(pstr, (float) (bgw * i + 3 * 7 + bgh), (float) (oab + bab * j));
                                        g2.drawString(pstr, bgw * i + 3 * 7, oab + bab * j + zab * 4);
                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh * 2, oab + bab * j + zab * 4);
                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh, oab + bab * j + zab * 8);

                                        g2.setColor(Color.black);

                                      {
                                                g2.setFont(f7);
                                                str = "Boardnr.";
                                                g2.drawString(str, 20 + bgw * i + bgh + abp, oab + bab * j + zab * 5);

                                                // The number shown is taken from the stored board
                                                // address when one exists; otherwise it is the grid
                                                // position.
                                                int bnrnrh = bnrh;
                                                if (!ausgabemodus&&pdhelp != null&&pdhelp.boards != null&&pdhelp.boards.size() >= bnrh - firstbnr) {
                                                        Vector bd = (Vector) turnierfenster.aktpaardurchgang.boards.elementAt(bnrh - 1 - firstbnr);
                                                        Vector bda = (Vector) bd.elementAt(0);
                                                        Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);
                                                        bnrnrh = an0.nord;
                                                }
                                                str = "" + bnrnrh;
                                                g2.drawString(str, 20 + bgw * i + bgh + abp + (g2.getFontMetrics().stringWidth("Boardnr.") - g2.getFontMetrics().stringWidth(str)) / 2, oab + bab * j + zab * 6);

                                                str = "Teiler";
                                                g2.drawString(str, 20 + bgw * i + 7, oab + bab * j + zab);
                                                // (bnrnrh - 1) % 4 is negative below 1, so board
                                                // numbers must start at 1. Example: board 5 is dealt
                                                // by Nord, board 6 by Ost.
                                                str = teiler[(bnrnrh - 1) % 4];
                                                g2.drawString(str, 20 + bgw * i + 7, oab + bab * j + zab * 2);

                                                str = "Gefahr";
                                                g2.drawString(str, 20 + bgw * i + 7, oab + bab * j + zab * 9);
                                                // The vulnerability shifts by one extra step every
                                                // four boards, giving a 16-board cycle. Board 1 is
                                                // Keiner and 4 is Alle. Board 5: (4 + 1) % 4 = 1,
                                                // Nord/Süd. Board 8: (7 + 1) % 4 = 0, Keiner.
                                                str = gefahr[(bnrnrh - 1 + (bnrnrh - 1) / 4) % 4];
                                                g2.drawString(str, 20 + bgw * i + 7, oab + bab * j + zab * 10);

                                        }

                                        g2.setFont(f9);

                                        // An empty suit prints as " -". The leading space keeps a
                                        // gap after the symbol.
                                        if (((String) board.elementAt(0)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(0);

                                        // Measured in f9, which is the current font here. If too
                                        // wide, f10 shrinks from the f9 size in steps of 0.5 until
                                        // it fits bgh - abp - 2. The font is reset to f9 before
                                        // each following hand.
                                        int lt=g2.getFontMetrics().stringWidth(str);

                                   if (lt >= bgh - abp - 2) {
                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                                f10 = f9.deriveFont(fsize);
                                                lt=g2.getFontMetrics(f10).stringWidth(str);
                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + bgh + abp), oab + bab * j);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(12)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(12);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {

                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + abp), oab + bab * j + zab * 4);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(4)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(4);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {

                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + bgh * 2 + abp), oab + bab * j + zab * 4);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(8)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(8);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {
                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                                f10 = f9.deriveFont(fsize);
                                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + bgh + abp), oab + bab * j + zab * 8);

                                        g2.setFont(f9);


                                        pstr = farbe1[2];

                                        if (frame.dein.farbesymbole2) g2.setColor(col[1]);

                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh, oab + bab * j + zab);
                                        g2.drawString(pstr, bgw * i + 3 * 7, oab + bab * j + 5 * zab);
                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh * 2, oab + bab * j + 5 * zab);
                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh, oab + bab * j + zab * 9);

                                        g2.setFont(f9);
                                        g2.setColor(Color.black);

                                        if (((String) board.elementAt(1)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(1);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {

                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                               } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + bgh + abp), oab + bab * j + zab);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(13)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(13);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {

                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                               } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + abp), oab + bab * j + zab * 5);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(5)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(5);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {
                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + bgh * 2 + abp), oab + bab * j + zab * 5);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(9)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(9);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {
                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + bgh + abp), oab + bab * j + zab * 9);

                                        g2.setFont(f9);


                                        pstr = farbe1[3];

                                        if (frame.dein.farbesymbole2) g2.setColor(col[2]);

                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh, oab + bab * j + zab * 2);
                                        g2.drawString(pstr, bgw * i + 3 * 7, oab + 6 * zab + bab * j);
                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh * 2, oab + 6 * zab + bab * j);
                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh, oab + bab * j + zab * 10);

                                        g2.setFont(f9);
                                        g2.setColor(Color.black);

                                        if (((String) board.elementAt(2)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(2);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {
                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + abp + bgh), oab + bab * j + zab * 2);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(14)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(14);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {

                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + abp), oab + bab * j + zab * 6);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(6)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(6);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {

                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + 2 * bgh + abp), oab + bab * j + zab * 6);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(10)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(10);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {
                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                                f10 = f9.deriveFont(fsize);
                                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, bgw * i + 3 * 7 + bgh + abp, oab + bab * j + zab * 10);

                                        g2.setFont(f9);

                                        pstr = farbe1[4];

                                        if (frame.dein.farbesymbole2) g2.setColor(col[3]);

                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh, oab + bab * j + zab * 3);
                                        g2.drawString(pstr, bgw * i + 3 * 7, oab + 7 * zab + bab * j);
                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh * 2, oab + 7 * zab + bab * j);
                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh, oab + bab * j + zab * 11);

                                        g2.setColor(Color.black);
                                        g2.setFont(f9);

                                        if (((String) board.elementAt(15)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(15);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {

                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                               } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, bgw * i + 3 * 7 + abp, oab + bab * j + zab * 7);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(3)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(3);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {

                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, bgw * i + 3 * 7 + bgh + abp, oab + bab * j + zab * 3);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(7)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(7);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {
                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);
                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, bgw * i + 3 * 7 + 2 * bgh + abp, oab + bab * j + zab * 7);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(11)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(11);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {
                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);
                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, bgw * i + 3 * 7 + bgh + abp, oab + bab * j + zab * 11);

                                        // The optimal contract goes in the lower right of the
                                        // cell, below the east hand, and only when the pre-pass
                                        // above also ran.
                                        if (kennung != 0&&modus4) {

                                                if (dd.stiche.size() > bnrh - 1) {

                                                        str = "opt. Kontrakt:";
                                                        float fsize = f9.getSize2D();

                               lt=g2.getFontMetrics(f9).stringWidth(str);

                                        f10=f9.deriveFont(fsize);
                                   if (lt >= bgh - abp - 2) {
                                        do {
                                                fsize -= 0.5f;
                                f10=f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                }
                                   g2.setFont(f10);

                               g2.drawString(str, bgw * i + 3 * 7 + bgh*2 + abp, oab + bab * j + zab * 10);

                                                        int[] anzst = (int[]) dd.stiche.elementAt(bnrh -1);
                                                        int[] helpi = dd.getopt(anzst,bnrh);


                                                        if (helpi[0] == 0) {
                                                                str = "N";
                                                                if (anzst[helpi[2]] == anzst[helpi[2] + 5]) str = str + "/S";
                                                        }
                                                        if (helpi[0] == 1) str = "S";
                                                        if (helpi[0] == 2) {
                                                                str = "O";
                                                                if (anzst[helpi[2] + 10] == anzst[helpi[2] + 15]) str = str + "/W";
                                                        }
                                                        if (helpi[0] == 3) str = "W";
                                                        str = str + ": " + helpi[1] + " ";

                                                        // fop is the common size settled by the pre-pass, so
                                                        // all cells match.
                                                        g2.setFont(fop);
                                                        g2.drawString(str, bgw * i + 3 * 7 + bgh * 2 + abp, oab + bab * j + zab * 11);
                                                        int helpiab=g2.getFontMetrics().stringWidth(str);

                                                        str = farbe1[helpi[2]];

                                                        // Suit symbols are one point larger; notrump text
                                                        // stays at fop.
                                                        if (helpi[2]>0) g2.setFont(fop.deriveFont(fop.getSize2D()+1));

                                                        // Heart, diamond and club symbols take col[helpi[2]
                                                        // - 1]; notrump and spade stay black.
                                                        if (frame.dein.farbesymbole2&&helpi[2]>1) g2.setColor(col[helpi[2]-1]);
                                                        g2.drawString(str, bgw * i + 3 * 7 + bgh * 2 + abp+helpiab, oab + bab * j + zab * 11);

                                                        helpiab+=g2.getFontMetrics().stringWidth(str);

                                                        g2.setColor(Color.black);
                                                        g2.setFont(fop);
                                                        str="";
                                                        if (helpi[3] < 0) str += " x";
                                                        if (helpi[3] > 0) str += " +" + helpi[3];
                                                        if (helpi[3] == 0) str += " =";
                                                        if (helpi[3] < 0) str += " " + helpi[3];
                                                        // Placed after the summed widths of the seat text
                                                        // and the symbol.
                                                        g2.drawString(str, bgw * i + 3 * 7 + bgh * 2 + abp+helpiab, oab + bab * j + zab * 11);

                                                }
                                        }

                                        g2.setFont(f9);
                                }

                        }
                }

        }


        // ret 3 prints statistics only if the block of about 430 below y00 fits the page height.
        if (ret == 2 || ret == 3 && 430 + y00 < height) {

                g2.setFont(f2);

                int x00 = 2 * 11;

                int x0 = 0, h0 = 0;

                int y0 = 0;

                int x1 = 0, x2 = 0, x3 = 0, x4 = 0, x5 = 0;

                // Once modti is 1, the ti 0 layout skips this distribution table.
                if (ti == 1||(ti == 0&&modti == 0)) {

                        str = "Verteilung";
                        x1 = g2.getFontMetrics().stringWidth(str) + 5;

                        g2.drawString(str, x00, 11 * 5 + y00);

                        str = "Freq.";
                        x2 = g2.getFontMetrics().stringWidth(str) + 5;

                        g2.drawString(str, x00 + x1, 11 * 5 + y00);

                        str = "Proz.";
                        x3 = g2.getFontMetrics().stringWidth(str) + 5;

                        g2.drawString(str, x00 + x1 + x2, 11 * 5 + y00);

                        str = "Hände";


                        g2.drawString(str, x00 + x1 + (x2 + x3 - g2.getFontMetrics().stringWidth(str)) / 2, 8 * 5 + y00);

                        str = "Freq.";
                        x4 = g2.getFontMetrics().stringWidth(str) + 5;

                        g2.drawString(str, x00 + x1 + x2 + x3, 11 * 5 + y00);

                        str = "Proz.";
                        x5 = g2.getFontMetrics().stringWidth(str) + 5;

                        g2.drawString(str, x00 + x1 + x2 + x3 + x4, 11 * 5 + y00);

                        str = "Farben";
                        g2.drawString(str, x00 + x1 + x2 + x3 + (x4 + x5 - g2.getFontMetrics().stringWidth(str)) / 2, 8 * 5 + y00);

                        str = "Theorie";
                        int x6 = Math.max(g2.getFontMetrics().stringWidth(str), g2.getFontMetrics().stringWidth("Proz.")) + 5;

                        g2.drawString(str, x00 + x1 + x2 + x3 + x4 + x5 + (x6 - g2.getFontMetrics().stringWidth(str)) / 2, 8 * 5 + y00);

                        str = "Proz.";
                        g2.drawString(str, x00 + x1 + x2 + x3 + x4 + x5 + (x6 - g2.getFontMetrics().stringWidth(str)) / 2, 11 * 5 + y00);

                        // Widths of "00" and "00,0" centre the right-aligned numbers inside their
                        // columns.
                        str = "00";
                        int h1 = g2.getFontMetrics().stringWidth(str);

                        str = "00,0";
                        int h2 = g2.getFontMetrics().stringWidth(str);

                        for (int i = 0; i < 24; i++) {

                                str = verteilung[i];

                                g2.drawString(str, x00 + (x1 - g2.getFontMetrics().stringWidth(str)) / 2, 14 * 5 + i * 15 + y00);

                                str = "" + handvert[i];

                                g2.drawString(str, x00 + x1 + x2 - (x2 - h1) / 2 - g2.getFontMetrics().stringWidth(str), 14 * 5 + i * 15 + y00);

                                // Four hands per board, so 250 = 1000 / 4 gives tenths of a
                                // percent of all hands. Example: 9 of 32 boards gives 9 * 250 / 32
                                // = 70.3, rounded to 70, printed "7,0". maxbd must not be 0.
                                int help = Math.round(((float) handvert[i] * 250) / maxbd);

                                str = "" + help / 10 + "," + help % 10;
                                g2.drawString(str, x00 + x1 + x2 + x3 - (x3 - h2) / 2 - g2.getFontMetrics().stringWidth(str), 14 * 5 + i * 15 + y00);

                                str = "" + farbvert[i];
                                g2.drawString(str, x00 + x1 + x2 + x3 + x4 - (x4 - h1) / 2 - g2.getFontMetrics().stringWidth(str), 14 * 5 + i * 15 + y00);

                                help = Math.round(((float) farbvert[i] * 250) / maxbd);
                                str = "" + help / 10 + "," + help % 10;
                                g2.drawString(str, x00 + x1 + x2 + x3 + x4 + x5 - (x5 - h2) / 2 - g2.getFontMetrics().stringWidth(str), 14 * 5 + i * 15 + y00);


                                // Stored in tenths; a stored 123 prints as "12,3".
                                help = theovert[i];
                                str = "" + help / 10 + "," + help % 10;
                                g2.drawString(str, x00 + x1 + x2 + x3 + x4 + x5 + x6 - (x6 - h2) / 2 - g2.getFontMetrics().stringWidth(str), 14 * 5 + i * 15 + y00);

                        }

                        x0 = x1 + x2 + x3 + x4 + x5 + x6 + 5;


                        str = "8 Karten in gemeinsamen Händen";
                        h0 = g2.getFontMetrics().stringWidth(str);

                        str = "Verteilung";
                        x1 = g2.getFontMetrics().stringWidth(str) + 5;

                        str = "Freq.";
                        x2 = g2.getFontMetrics().stringWidth(str) + 5;

                        str = "Proz.";
                        x3 = g2.getFontMetrics().stringWidth(str) + 5;

                        str = "Theorie";
                        x4 = g2.getFontMetrics().stringWidth(str) + 5;

                        str = "8-8";
                        int h3 = g2.getFontMetrics().stringWidth(str) + 5;

                        y0 = 8 * 5;
                        // Card counts 2 to 9. Even counts go in the left column and odd counts are
                        // offset by h0 + 10 on the same row. y0 advances only after each odd
                        // count, by its rows plus 60. Example: after 3 cards, he = 1, so y0 grows
                        // by 75.
                        for (int i = 2; i < 10; i++) {

                                int help = x0;
                                if (i % 2 == 1) help += h0 + 10;

                                str = "" + i + " Karten in gemeinsamen Händen";
                                g2.drawString(str, x00 + help, y0 + y00);
                                str = "Verteilung";
                                g2.drawString(str, x00 + help, 3 * 5 + y0 + y00);
                                str = "Freq.";
                                g2.drawString(str, x00 + help + x1, 3 * 5 + y0 + y00);
                                str = "Proz.";
                                g2.drawString(str, x00 + help + x1 + x2, 3 * 5 + y0 + y00);
                                str = "Theorie";
                                g2.drawString(str, x00 + help + x1 + x2 + x3, 3 * 5 + y0 + y00);

                                int he = 0;

                                // Splits from all-in-one-hand to even. Example: 5 cards give 5-0,
                                // 4-1 and 3-2.
                                for (int k = 0; k <= (i / 2); k++) {

                                        str = "" + (i - k) + "-" + k;

                                        g2.drawString(str, x00 + help + x1 - (x1 - h3) / 2 - g2.getFontMetrics().stringWidth(str), 6 * 5 + k * 15 + y0 + y00);

                                        str = "" + restk[13 - i][k];
                                        g2.drawString(str, x00 + help + x1 + x2 - (x2 - h1) / 2 - g2.getFontMetrics().stringWidth(str), 6 * 5 + k * 15 + y0 + y00);

                                        int help0 = 0;

                                        // A zero total prints "-" and avoids dividing by zero.
                                        // Example: 30 of 120 gives 250, printed "25,0".
                                        if (restk[13 - i][13] > 0) {
                                                help0 = Math.round(((float) restk[13 - i][k] * 1000) / restk[13 - i][13]);

                                                str = "" + help0 / 10 + "," + help0 % 10;
                                        } else str = "-";

                                        g2.drawString(str, x00 + help + x1 + x2 + x3 - (x3 - h1) / 2 - g2.getFontMetrics().stringWidth(str), 6 * 5 + k * 15 + y0 + y00);

                                        // Theory values are stored in tenths.
                                        str = "" + (teorestk[i][k] / 10) + "," + (teorestk[i][k] % 10);
                                        g2.drawString(str, x00 + help + x1 + x2 + x3 + x4 - (x4 - h1) / 2 - g2.getFontMetrics().stringWidth(str), 6 * 5 + k * 15 + y0 + y00);
                                        he = k;

                                }

                                y0 += ((i % 2 == 1) ? ((he)) * 15 + 60 : 0);

                        }


                }

                // linksr is the right edge of the frame drawn around the statistics.
                int linksr = x00 + x0 + h0 + h0 + 22;
                int oben2=0,unten2=0,linksr2=(x00+2);

                // With ti 1 the points table sits to the right of the split tables. With ti 0 it
                // starts at the left margin below them, and oben2 marks the top of its frame.
                if (ti == 1) {
                        x0 += h0 + h0 + 20;
                        y0 = 8 * 5;
                } else {
                        x0 = 0;
                        if (modti == 0) y0 += 15;
                        else y0 = 15;
                        oben2=y0-11-2+y00;
                        unten2=y0;

                }

                if (ti == 0&&modti == 0) {
                        g2.drawLine(20, y00 + 27, linksr, y00 + 27);
                        g2.drawLine(20, y00 + 417, linksr, y00 + 417);
                        g2.drawLine(20, y00 + 27, 20, y00 + 417);
                        g2.drawLine(linksr, y00 + 27, linksr, y00 + 417);
                }


                // With ti 0 the points block is drawn only if about 140 more fits the page;
                // otherwise modti may be set at the end of this block.
                if (ti == 1||(ti == 0&&(y0 + 75 + 65 + y00 < height))) {

                        str = "Punkte";
                        x1 = g2.getFontMetrics().stringWidth(str) + 5;

                        g2.drawString(str, x00 + x0, y0 + 5 * 3 + y00);

                        str = "Asse";
                        x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str) + 5);

                        g2.drawString(str, x00 + x0, y0 + 10 * 3 + y00);

                        str = "Könige";
                        x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str) + 5);

                        g2.drawString(str, x00 + x0, y0 + 15 * 3 + y00);

                        str = "Damen";
                        x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str) + 5);

                        g2.drawString(str, x00 + x0, y0 + 20 * 3 + y00);

                        str = "Buben";
                        x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str) + 5);

                        g2.drawString(str, x00 + x0, y0 + 25 * 3 + y00);

                        str = "Zehnen";
                        x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str) + 5);

                        g2.drawString(str, x00 + x0, y0 + 30 * 3 + y00);


                        str = "Nord";
                        x2 = g2.getFontMetrics().stringWidth(str);

                        str = "Ost";
                        x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                        str = "Süd";
                        x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                        str = "West";
                        x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));

                        // Seat columns are right-aligned to the widest seat name x2 and spaced 5
                        // apart.
                        str = "Nord";
                        g2.drawString(str, x00 + x0 + x1 + x2 - g2.getFontMetrics().stringWidth(str), y0 + y00);

                        for (int i = 0; i < 6; i++) {

                                str = "" + pkt[0][i];
                                g2.drawString(str, x00 + x0 + x1 + x2 - g2.getFontMetrics().stringWidth(str), y0 + i * 15 + 15 + y00);
                        }


                        str = "Ost";
                        g2.drawString(str, x00 + x0 + x1 + x2 + 5 + x2 - g2.getFontMetrics().stringWidth(str), y0 + y00);

                        for (int i = 0; i < 6; i++) {
                                str = "" + pkt[1][i];
                                g2.drawString(str, x00 + x0 + x1 + x2 + 5 + x2 - g2.getFontMetrics().stringWidth(str), y0 + i * 15 + 15 + y00);
                        }


                        str = "Süd";
                        g2.drawString(str, x00 + x0 + x1 + 10 + 2 * x2 + x2 - g2.getFontMetrics().stringWidth(str), y0 + y00);

                        for (int i = 0; i < 6; i++) {
                                str = "" + pkt[2][i];
                                g2.drawString(str, x00 + x0 + x1 + 10 + 3 * x2 - g2.getFontMetrics().stringWidth(str), y0 + i * 15 + 15 + y00);
                        }


                        str = "West";
                        g2.drawString(str, x00 + x0 + x1 + 15 + 3 * x2 + x2 - g2.getFontMetrics().stringWidth(str), y0 + y00);

                        for (int i = 0; i < 6; i++) {

                                str = "" + pkt[3][i];
                                g2.drawString(str, x00 + x0 + x1 + 15 + 4 * x2 - g2.getFontMetrics().stringWidth(str), y0 + i * 15 + 15 + y00);
                        }


                        str = "% N/S";
                        g2.drawString(str, x00 + x0 + x1 + 20 + 4 * x2, y0 + y00);
                        x3 = g2.getFontMetrics().stringWidth(str);

                        str = "% O/W";
                        x3 = Math.max(x3, g2.getFontMetrics().stringWidth(str));

                        g2.drawString(str, x00 + x0 + x1 + 25 + 4 * x2 + x3, y0 + y00);

                        // Pair points averaged per board, times 2.5 = 100 / 40, give the pair's
                        // share of 40 points. Example: N+S total 640 over 32 boards gives 5000,
                        // shown as 50.00 with the default locale's decimal separator.
                        int help = Math.round((((float) (pkt[0][0] + pkt[2][0])) * 250) / maxbd);
                        str = pktformater.format(((float) help) / 100);
                        g2.drawString(str, x00 + x0 + x1 + 20 + 4 * x2 + x3 - g2.getFontMetrics().stringWidth(str), y0 + y00 + 15);

                        help = Math.round((((float) (pkt[1][0] + pkt[3][0])) * 250) / maxbd);
                        str = pktformater.format(((float) help) / 100);
                        g2.drawString(str, x00 + x0 + x1 + 25 + 4 * x2 + x3 + x3 - g2.getFontMetrics().stringWidth(str), y0 + y00 + 15);

                        for (int i = 1; i < 6; i++) {

                                // Four of each card per deal, so 2500 / 100 = 25 = 100 / 4.
                                // Example: 64 aces over 32 boards gives 5000, shown as 50.00.
                                help = Math.round((((float) (pkt[0][i] + pkt[2][i])) * 2500) / maxbd);
                                str = pktformater.format(((float) help) / 100);
                                g2.drawString(str, x00 + x0 + x1 + 20 + 4 * x2 + x3 - g2.getFontMetrics().stringWidth(str), y0 + i * 15 + 5 * 3 + y00);

                                help = Math.round((((float) (pkt[1][i] + pkt[3][i])) * 2500) / maxbd);
                                str = pktformater.format(((float) help) / 100);
                                g2.drawString(str, x00 + x0 + x1 + 25 + 4 * x2 + x3 + x3 - g2.getFontMetrics().stringWidth(str), y0 + i * 15 + 5 * 3 + y00);

                        }

                        // ti 1 stacks the next table below; ti 0 places it to the right and widens
                        // the frame edge linksr2.
                        if (ti == 1) {
                                if (boleandd) y0 += 7 * 7 * 2;
                                else y0 += 2 * 60;
                                linksr += x1 + 5 * 5 + 4 * x2 + x3 + x3;
                        } else {
                                x0 += x1 + 5 * 5 + 4 * x2 + x3 + x3 + 22;
                                y0 -= 15;
                                linksr2 += x1 + 5 * 5 + 4 * x2 + x3 + x3;

                        }


                        str = "Anzahl Hände je Board";
                        x1 = g2.getFontMetrics().stringWidth(str);

                        g2.drawString(str, x00 + x0, y0 + 5 * 3 + y00);

                        str = "mit Single/Chicane";
                        x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str));
                        g2.drawString(str, x00 + x0 + (x1 - g2.getFontMetrics().stringWidth(str)) / 2, y0 + 5 * 3 * 2 + y00);

                        str = "Boards";
                        x2 = g2.getFontMetrics().stringWidth(str);
                        g2.drawString(str, x00 + x0 + x1 + 5, y0 + 5 * 3 * 2 + y00);

                        str = "Proz.";
                        x3 = g2.getFontMetrics().stringWidth(str);
                        g2.drawString(str, x00 + x0 + x1 + x2 + 10, y0 + 5 * 3 * 2 + y00);

                        str = "Theorie";
                        x4 = g2.getFontMetrics().stringWidth(str);
                        g2.drawString(str, x00 + x0 + x1 + x2 + x3 + 15, y0 + 5 * 3 * 2 + y00);


                        // Rows give the number of hands per board, 0 to 4, that hold a single or
                        // void.
                        for (int i = 0; i < 5; i++) {

                                str = "" + i;
                                g2.drawString(str, x00 + x0 + (x1 - g2.getFontMetrics().stringWidth(str)) / 2, y0 + 5 * 3 * 3 + i * 15 + y00);


                                str = "" + anzsingle[i];
                                g2.drawString(str, x00 + 5 + x0 + x1 + x2 - g2.getFontMetrics().stringWidth(str), y0 + 5 * 3 * 3 + i * 15 + y00);

                                // Tenths of a percent of boards. Example: 8 of 32 boards gives
                                // 250, printed "25,0".
                                help = Math.round((((float) anzsingle[i]) * 1000) / maxbd);
                                str = "" + help / 10 + "," + help % 10;
                                g2.drawString(str, x00 + 10 + x0 + x1 + x2 + x3 - g2.getFontMetrics().stringWidth(str), y0 + 5 * 3 * 3 + i * 15 + y00);

                                str = "" + (siteo[i] / 10) + "," + (siteo[i] % 10);
                                g2.drawString(str, x00 + 15 + x0 + x1 + x2 + x3 + x4 - g2.getFontMetrics().stringWidth(str), y0 + 5 * 3 * 3 + i * 15 + y00);
                        }

                        if (boleandd)
                                y0 += 28 * 4;
                        else
                                y0 += 10 * 3 * 4;
                        if (ti == 1) linksr = Math.max(linksr, x00 + 5 * 3 + x0 + x1 + x2 + x3 + x4 + 2);
                        else {
                                linksr2 = x00 + 6 * 3 + x0 + x1 + x2 + x3 + x4;
                        }

                        // xh keeps the right-hand position, so the footer can return there after
                        // the contract table is placed at the left for ti 0.
                        int xh = x0;
                        if (ti == 0) x0 = 0;

                        if (boleandd) {

                                String[] kontraktstr = {"<7 Stiche", "Teilpartie", "Partie", "Kleinschlemm", "Großschlemm"};

                                str = "Anzahl Boards je Kontrakt";
                                x1 = g2.getFontMetrics().stringWidth(str);
                                g2.drawString(str, x00 + x0, y0 + 5 * 3 + y00);

                                str = "Kontrakt";
                                x2 = g2.getFontMetrics().stringWidth(str);

                                for (int i = 0; i < 4; i++)
                                        x2 = Math.max(x2, g2.getFontMetrics().stringWidth(kontraktstr[i]));

                                g2.drawString(str, x00 + x0, y0 + 5 * 3 * 2 + y00);


                                str = "Nord/Süd";
                                x3 = g2.getFontMetrics().stringWidth(str);
                                g2.drawString(str, x00 + x0 + x2 + 10, y0 + 5 * 3 * 2 + y00);

                                str = "Ost/West";
                                x4 = g2.getFontMetrics().stringWidth(str);
                                g2.drawString(str, x00 + x0 + x2 + x3 + 15, y0 + 5 * 3 * 2 + y00);


                                for (int i = 0; i < 5; i++) {

                                        str = kontraktstr[i];
                                        g2.drawString(str, x00 + x0, y0 + 5 * 3 * 3 + i * 15 + y00);


                                        // Column 0 counts Nord/Süd and column 1 counts Ost/West.
                                        str = "" + anzstiche[i][0];
                                        g2.drawString(str, x00 + 5 + x0 + x2 + x3 - g2.getFontMetrics().stringWidth(str), y0 + 5 * 3 * 3 + i * 15 + y00);

                                        str = "" + anzstiche[i][1];
                                        g2.drawString(str, x00 + 10 + x0 + x2 + x3 + x4 - g2.getFontMetrics().stringWidth(str), y0 + 5 * 3 * 3 + i * 15 + y00);
                                }
                                if (ti == 1) y0 += 113;
                                else y0 += 55;

                        }

                        if (boleandd && ti == 0) x0 = xh;

                        // Board numbers are shown offset by firstbnr, so the range is 1 + firstbnr
                        // to maxbd + firstbnr.
                        str = "Statistik für Boards " + (1 + firstbnr) + " bis " + (maxbd+firstbnr);
                        g2.drawString(str, x00+ x0, y0 + 50 + y00);

                        g2.setFont(f3);


                        str = "Merlin - Handgenerator Version " + hgversion;

                        g2.drawString(str, x00+ x0, y0 + 5 * 3 + y00);

                        str = "Verteilungen Datei: " + aktdatei;
                        g2.drawString(str, x00+ x0, y0 + 5 * 3 * 2 + y00);


                        // ti 0 frames from oben2 down to just below the footer; ti 1 uses the same
                        // fixed box as the split tables.
                        if (ti == 0) {
                                g2.drawLine(20, oben2, linksr2, oben2);
                                g2.drawLine(20, y0 + 52+y00, linksr2, y0 + 52+y00);
                                g2.drawLine(20, oben2, 20, y0 +52+y00);
                                g2.drawLine(linksr2, oben2, linksr2, y0 +52+y00);
                        } else {
                                g2.drawLine(20, y00+27, linksr+2, y00+27);
                                g2.drawLine(20, y00+417, linksr+2, y00+417);
                                g2.drawLine(20,y00+27,  20, y00+417);
                                g2.drawLine(linksr+2, y00+27, linksr+2, y00+417);

                        }
                } else if (anzd == 1) modti = 1;
        }

        // Every path that gets past the page checks above reports the page as existing.
        return Printable.PAGE_EXISTS;
}

	/**
	 * Writes one HTML page with the deals in haende. mod selects the layout (0, 1 or 2). Returns
	 * true unless a write fails.
	 */
	public boolean printhtml(BufferedWriter out, int mod){
		int bdnr,i,j,rechts,bdnrh,bdnrmer,anzsegmente;
		int anzb;
		String strtitel="";
		String c[][]=new String[4][4];
		boolean br=true;
		String str="",optstr,optstr2,idrl,idr,idl,idu,ido,bdstr,ddstr1,ddstr2,ddstr3;
		Vector v=new Vector();
		TeamDurchgangNeu6 tdn;
		Vector board;
		int helpi[];
		Boardzettelanschrift boardan;
		// These labels are overwritten inside the shared arrays, so they stay English for later
		// calls on this object even after englisch turns false.
		if (englisch) { 
			gefahr[0]="None";
			gefahr[1]="North/South";
			gefahr[2]="East/West";
			gefahr[3]="All";
			teiler[0]="North";
			teiler[1]="East";
			teiler[2]="South";
			teiler[3]="West";
		}
		strtitel="Verteilungen";
		if (showstitel) {
			strtitel=strtitel+" - "+zeigetitel;
		} else {
			if ((aktDurchgang>0)) strtitel=strtitel+" - Durchgang "+aktDurchgang;
		}
		Date heute = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat ("yy_MM_dd");
		try {
			out.write("<html><head><title>"+strtitel+"</title>"+lf);
			out.write("<meta name=\"descriptipon\" content=\""+strtitel+"\">"+lf);
			out.write("<meta name=\"author\" content=\""+frame.lizenz+"\">"+lf);
			out.write("<meta name=\"date\" content=\""+formatter.format(heute)+"\">"+lf);
			out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
			out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
			out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
			out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
			out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
            out.write("<meta name=\"generator\" content=\"Merlin V"+frame.versiona+"."+frame.versionb+"\">"+lf);
			// Mode 0 links the configured stylesheet and script. Modes 1 and 2 use liveticker
			// files one directory up, and mode 2 also loads jsGraphics.
			if (mod==0) {
				if (!(frame.textformate.equals(""))) out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+frame.textformate+"\">"+lf);
				if ((turnierfenster!=null) && (!(frame.javascript.equals("")))) out.write("<script language=\"JavaScript\" src=\""+frame.javascript+"\" type=\"text/javascript\"></script>"+lf);
			} else {
				out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../liveticker.css\">"+lf);
				out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);
				if (mod==2) {
					out.write("<script type=\"text/javascript\" src=\"../wz_jsgraphics.js\" type=\"text/javascript\"></script>"+lf);
				}
			}
			out.write("<style type=\"text/css\">"+lf);
			out.write("<!--"+lf);
			out.write("@media print"+lf);
			out.write("{"+lf);
			out.write("td {font-size:11pt;}"+lf);
			out.write("#ueb {font-size: 13pt; color:black; line-height: 15pt;}"+lf);
			out.write("td {font-size: 11pt; line-height: 12pt; padding-left:3; padding-right:0;padding-top:1;padding-bottom:1;}"+lf);
			out.write("}"+lf);
			out.write("@media screen, handheld"+lf);
			out.write("{"+lf);
			// On screen the heading is hidden with a zero font size and the background colour; it
			// shows only in print.
			out.write("#ueb {font-size: 0pt; color:#"+frame.hintergrundfarbe+";line-height: 0pt;}"+lf);
			out.write("td {font-size: 11pt; line-height: 12pt; padding-left:3; padding-right:0;padding-top:2;padding-bottom:2;}"+lf);
			out.write("}"+lf);
			out.write("-->"+lf);
			out.write("</style>"+lf);
			out.write("</head><body");
			if (!(frame.hintergrundfarbe.equals(""))) out.write(" bgcolor=\"#"+frame.hintergrundfarbe+"\"");		
			if (!(frame.hintergrundbild.equals(""))) out.write(" background=\""+frame.hintergrundbild+"\" bgproperties=\"fixed\"");
			out.write(">"+lf);
			out.write("<table align=center>"+lf);
			if (turnierfenster !=null) {
				out.write("<tr><th id=ueb colspan=2>"+turnierfenster.turnier.name);
				if (aktDurchgang>0) out.write("<br>"+strtitel);
				out.write("</th></tr>"+lf);
			} else {
				// Without a tournament window, the first vertd entry serves as the heading.
				out.write("<tr><th id=ueb colspan=2>"+vertd[0]);
				out.write("</th></tr>"+lf);
			}
			// rechts counts printed boards and drives both the row pairing and the page breaks.
			rechts=0;bdnr=0;bdnrh=0;
			if (pdhelp!=null) {
				if (bdnrstart==-1) {
					bdnrh=pdhelp.minboard;
				} else{
					bdnrh=bdnrstart;
				} 
			}
			bdnrmer=0;
			anzsegmente=1;
            if ((klhelp!=null) && (turnierfenster.getClass().getName().equals("TeamTurnierFenster")) &&  (aktDurchgang<klhelp.teamdurchgang.size())) {
				tdn=(TeamDurchgangNeu6) klhelp.teamdurchgang.elementAt(aktDurchgang);
				if (tdn.movestat)anzsegmente=tdn.anzsegmente;
            }
			// With bdnrliste null no board is written, only the notice below.
			if (bdnrliste!=null) {    
				// Positions run from firstbnr-bdshift for at most maxbd boards and never past
				// haende. For example, firstbnr 10, bdshift 0 and maxbd 8 give positions 10 to 17
				// when haende holds at least 18 entries.
				for (anzb=firstbnr-bdshift;anzb<Math.min(haende.size(),maxbd+firstbnr-bdshift);anzb++){
					bdnr=anzb;
					bdnrmer=bdnr;
					if (pdhelp!=null) {
						if (boardmodus) {
							// In boardmodus the hand is taken from the loop position, while the
							// printed number comes from nord. Otherwise both come from nord, which
							// is 1-based, hence the -1.
							bdnrmer=anzb;
							v=(Vector)((Vector)pdhelp.boards.elementAt(bdnrmer)).elementAt(0);
							bdnr=((Boardzettelanschrift)v.elementAt(0)).nord-1;			
						} else {
							if (pdhelp.boards.size()>anzb)   {
								board=(Vector)pdhelp.boards.elementAt(anzb);
								v=(Vector)board.elementAt(0);			
								boardan=(Boardzettelanschrift) v.elementAt(0);
								bdnr=boardan.nord-1;
								bdnrmer=bdnr;
							} else {
								// A loop position beyond the known boards gets -1, which the
								// filter below skips.
								bdnr=-1;
								bdnrmer=-1;
							}
						}
					}
					// nur Boards aus bdnrliste ausgeben; eine leere Liste heisst alle Boards
					if ((bdnrmer>=0) && ((bdnrliste.size()==0) || (bdnrliste.contains(new Integer(bdnr+1))))) {
						if (haende.size()>bdnrmer) {
							int handb[]=(int [])haende.elementAt(bdnrmer);
							// The strings are built with +=, so they must be emptied for every
							// board.
							c[0][0]="";c[1][0]="";c[2][0]="";c[3][0]="";
							c[0][1]="";c[1][1]="";c[2][1]="";c[3][1]="";
							c[0][2]="";c[1][2]="";c[2][2]="";c[3][2]="";
							c[0][3]="";c[1][3]="";c[2][3]="";c[3][3]="";
							// handb holds 52 entries, suit j in blocks of 13, rank i from ace
							// down. Each value is the seat 0 to 3 holding that card, so
							// c[seat][suit] collects the ranks.
							for (j=0;j<4;j++) {
								for (i=0;i<13;i++) {
							    	if (englisch)  c[handb[i+j*13]][j] += pbnsymbol[i]; else c[handb[i+j*13]][j] += kartensymbol[i];
								}
							}
							// Lengths count characters, and the German "10" counts as two. A board
							// that fails either limit is skipped and does not advance rechts.
							if ((c[0][0].length()+c[0][1].length()+c[0][2].length()+c[0][3].length()<20) && (c[0][0].length()+c[1][1].length()+c[2][2].length()+c[3][3].length()<52)) {
								for (j=0;j<4;j++) {
									for (i=0;i<4;i++) {
										// Dashes are filled in only after the length check, so
										// they never count toward it.
										if (c[j][i].equals("")) c[j][i]="-";
									}
								}
								// Two boards go in each row. Every eighth printed board starts a
								// new printed page, and the heading is repeated there.
								if (rechts%2==0) {
									if ((rechts>0)&&(rechts%8==0)){
										if (turnierfenster !=null) {
											out.write("<tr style=\"page-break-before:always\"><th id=ueb colspan=2>"+turnierfenster.turnier.name);
											if (aktDurchgang>0) out.write("<br>"+strtitel);
											out.write("</th></tr>"+lf);
										} else {
											out.write("<tr style=\"page-break-before:always\"><th id=ueb colspan=2>"+vertd[0]);
											out.write("</th></tr>"+lf);
										}
									}
									out.write("<tr>");
								}
								// The anchor uses the 1-based board number, so a page link can
								// jump straight to a board.
								out.write("<td><a name=\""+(bdnr+1)+"\"><table border=1></a>"+lf);
								if ((mod==1)||(mod==2)) {
									out.write("<tr><td><table border=0");
									if (frame.hintergrundtabelle.length()>0)  out.write(" bgcolor=#"+frame.hintergrundtabelle); else out.write(" bgcolor=#ffffbb");
									out.write(" cellspacing=0 cellpadding=2 width=100%>"+lf+"<tr>");
									// The class heading indexes klasse by klnr-minKlasse, so klnr
									// must not be below minKlasse.
									if ((turnierfenster.turnier.maxKlasse>1) || (turnierfenster.turnier.minKlasse==0)) {
										if (turnierfenster.turnier.name.indexOf("Bonn Nations Cup")>=0) {
											if (klnr==0) out.write("<th>Round Robin</th>");
											else out.write("<th>Final & Swiss</th>");
										} else {
                                            if (turnierfenster.turnier.name.indexOf("Champions` Cup")>=0) {
                                                if (klnr==0) out.write("<th>Round Robin</th>");
												else if (aktDurchgang==1) out.write("<th>Semifinals</th>");
												else out.write("<th>Final & Playoffs</th>");
                                            } else {
                                                out.write("<th>"+((Klasse)turnierfenster.klasse.elementAt(klnr-turnierfenster.turnier.minKlasse)).bezeichnung+"</th>");
                                            }
                                        }
									}
									if (((Klasse)turnierfenster.klasse.elementAt(klnr-turnierfenster.turnier.minKlasse)).durchgaenge>1) {
										// The inner if already has its own else, so this final
										// else belongs to if (englisch), and German output always
										// gets "Runde".
										if (englisch) 
                                            if ((turnierfenster.turnier.name.indexOf("Champions` Cup")>=0) && (klnr>0)) {
                                                // Sessions are 12 boards long: hand index 0 to 11
                                                // gives session 1, and 12 to 23 gives session 2.
                                                out.write("<th>Session "+(bdnrmer/12+1)+"</th>");
                                            } else {
                                                out.write("<th>Round "+aktDurchgang+"</th>");
                                            } else out.write("<th>Runde "+aktDurchgang+"</th>");
									}
									if (mod==2) out.write("<th>Boardnr. "+(bdnr+1)+"</th>"+lf);
									out.write(lf);
									out.write("</tr></table></td></tr>"+lf);
								}
								out.write("<tr><td><table border=0");
								if (frame.hintergrundtabelle.length()>0)  out.write(" bgcolor=#"+frame.hintergrundtabelle); else out.write(" bgcolor=#ffffbb");
								out.write(" cellspacing=0>"+lf);
								if (mod==2) {
									out.write("<div id=di1 style=position:relative;height:100%;width:100%></div>"+lf);
								}
								out.write("<colgroup> "+lf);
								// Mode 0 uses the compact layout, with an optional par score under
								// the east hand. Modes 1 and 2 use the arrow layout.
								if (mod==0) {
									ddstr1="<td colspan=2>&nbsp;</td>";
									ddstr2="<td colspan=2>&nbsp;</td>";
									ddstr3="<td colspan=2>&nbsp;</td>";
									if (modus4) {
										// The stiche entry is read with the hand index bdnrmer,
										// but getopt gets the printed number bdnr+1; in boardmodus
										// the two can differ.
										if ((dd!=null) && (dd.stiche!=null)){
											if (dd.stiche.size()>bdnrmer) {
												int anzst[]=(int []) dd.stiche.elementAt(bdnrmer);
												helpi=dd.getopt(anzst,bdnr+1);
												if (helpi[0]==0) {
													str="N";
													// anzst holds five entries per seat, in blocks N at
													// 0, S at 5, O at 10 and W at 15, indexed by
													// helpi[2]; the partner is added when both seats
													// take the same number of tricks.
													if (anzst[helpi[2]]==anzst[helpi[2]+5 ]) str=str+"/S";
												}
												if (helpi[0]==1) str="S";
												if (helpi[0]==2) {
													str="O";
													if (anzst[helpi[2]+10]==anzst[helpi[2]+15 ]) str=str+"/W";
												}
												if (helpi[0]==3) str="W";
												str=str+": "+helpi[1]+" ";
												optstr=str;
												optstr2="SA";
												// helpi[2] of 0 keeps "SA"; values 1 to 4 pick a
												// suit, hence the -1 into farbe2 and
												// symbolfarbehtml.
												if (helpi[2]>0) optstr2="<font color="+frame.dein.symbolfarbehtml[helpi[2]-1]+">"+farbe2[helpi[2]-1]+"</font>";
												System.out.println(helpi[2]+" -> "+optstr2);
												optstr=optstr+optstr2;
												optstr2="";
												// A negative helpi[3] writes both " X" and the
												// number, so -2 gives "X -2"; a positive 1 gives
												// "+1", and zero gives "=".
												if (helpi[3]<0) optstr=optstr+" X";
												if (helpi[3]>0) optstr=optstr+" +"+helpi[3];
												if (helpi[3]==0) optstr=optstr+" =";
												if (helpi[3]<0) optstr=optstr+" "+helpi[3];
												ddstr1="<td >&nbsp;</td><td><font size=-1><i>Par-Score</i></font></td>";
												ddstr2="<td >&nbsp;</td><td><font size=-1><i>"+optstr+"</i></font></td>";
												if (helpi[4]<=0) ddstr3="<td >&nbsp;</td><td><font size=-1><i>( "+helpi[4]+" )</i></font></td>";
												else ddstr3="<td >&nbsp;</td><td><font size=-1><i>( +"+helpi[4]+" )</i></font></td>";
											}
										}
									}
									out.write("<tr><td colspan=2>&nbsp;</td><td><font color="+frame.dein.symbolfarbehtml[0]+">&#9824;</td></td><td>"+c[0][0]+"</td><td colspan=\"2\">&nbsp;</td></tr>"+lf);
									out.write("<tr><td width=\"1\">&nbsp;</td><td width=\"90\"><font size=-1><i>Teiler:</i></font></td><td width=\"1\"><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td width=\"90\">"+c[0][1]+"</td><td width=\"1\">&nbsp;</td><td width=\"90\">&nbsp;</td></tr>"+lf);
									// The dealer rotates with the board number; board 5 (bdnr 4)
									// gives index 0 again.
									out.write("<tr><td>&nbsp;</td><td><font size=-1><i>"+teiler[bdnr%4]+"</i></font></td><td><font color=\""+frame.dein.symbolfarbehtml[2]+"\">&#9830;</font></td><td>"+c[0][2]+"</td><td colspan=2>&nbsp;</td></tr>"+lf);
									out.write("<tr><td colspan=2>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td>"+c[0][3]+"</td><td colspan=2>&nbsp;</td></tr>"+lf);
									out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[0]+"\">&#9824;</font></td><td >"+c[3][0]+"</td><td colspan=2 >&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[0]+"\">&#9824;</font></td><td>"+c[1][0]+"</td></tr>"+lf);
									out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td >"+c[3][1]+"</td><td colspan=2 align=center><font size=-1><i>Boardnr.</i></font></td><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td>"+c[1][1]+"</td></tr>"+lf);
									out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[2]+"\">&#9830;</font></td><td >"+c[3][2]+"</td><td colspan=2 align=center><font size=-1><i>"+(bdnr+1)+"</i></font></td><td><font color=\""+frame.dein.symbolfarbehtml[2]+"\">&#9830;</font></td><td>"+c[1][2]+"</td></tr>"+lf);
									out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td >"+c[3][3]+"</td><td colspan=2 >&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td>"+c[1][3]+"</td></tr>"+lf);
									out.write("<tr><td colspan=2>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[0]+"\">&#9824;</font></td><td>"+c[2][0]+"</td><td colspan=2>&nbsp;</td></tr>"+lf);
									out.write("<tr><td>&nbsp;</td><td><font size=-1><i>Gefahr:</u></font></td><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td>"+c[2][1]+"</td>"+ddstr1+"</tr>"+lf);
									// For example, board 1 (bdnr 0) gives index 0, board 2 gives
									// 1, board 4 gives 3, and board 5 gives (4+1)%4 = 1. This is
									// the usual 16-board vulnerability cycle.
									out.write("<tr><td>&nbsp;</td><td><font size=-1><i>"+gefahr[(bdnr+bdnr/4) % 4]+"</i></font></td><td><font color=\""+frame.dein.symbolfarbehtml[2]+"\">&#9830;</font></td><td>"+c[2][2]+"</td>"+ddstr2+"</tr>"+lf);
									out.write("<tr><td colspan=2>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td>"+c[2][3]+"</td>"+ddstr3+"</tr>"+lf);
								} else {
									out.write("<tr><td colspan=2>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[0]+"\">&#9824;</td><td colspan=2>"+c[0][0]+"</td><td colspan=\"3\">&nbsp;</td></tr>"+lf);
									if (mod==2) {
										if (englisch) {
											out.write("<tr><td width=\"1\">&nbsp;</td><td width=\"90\">&nbsp;</td><td width=\"1\"><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td width=\"70\">"+c[0][1]+"</td><td width=\"16\">&nbsp;</td><td>&nbsp;</td><td width=\"1\">&nbsp;</td><td width=\"90\"><i>Dealer:</i></td></tr>"+lf);
										} else {
											out.write("<tr><td width=\"1\">&nbsp;</td><td width=\"90\">&nbsp;</td><td width=\"1\"><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td width=\"70\">"+c[0][1]+"</td><td width=\"16\">&nbsp;</td><td>&nbsp;</td><td width=\"1\">&nbsp;</td><td width=\"90\"><i>Teiler:</i></td></tr>"+lf);
										}
									} else {
										if (englisch) {
											out.write("<tr><td width=\"1\">&nbsp;</td><td width=\"90\"><i>Dealer:</i></td><td width=\"1\"><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td width=\"70\">"+c[0][1]+"</td><td width=\"16\">&nbsp;</td><td>&nbsp;</td><td width=\"1\">&nbsp;</td><td width=\"90\">&nbsp;</td></tr>"+lf);
										} else {
											out.write("<tr><td width=\"1\">&nbsp;</td><td width=\"90\"><i>Teiler:</i></td><td width=\"1\"><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td width=\"70\">"+c[0][1]+"</td><td width=\"16\">&nbsp;</td><td>&nbsp;</td><td width=\"1\">&nbsp;</td><td width=\"90\">&nbsp;</td></tr>"+lf);
										}
									}
									if (mod==2) {
										out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[2]+"\">&#9830;</font></td><td colspan=2>"+c[0][2]+"</td><td colspan=2>&nbsp;</td><td><i>"+teiler[bdnr%4]+"</i></td></tr>"+lf);
									} else {
										out.write("<tr><td>&nbsp;</td><td><i>"+teiler[bdnr%4]+"</i></td><td><font color=\""+frame.dein.symbolfarbehtml[2]+"\">&#9830;</font></td><td colspan=2>"+c[0][2]+"</td><td colspan=3>&nbsp;</td></tr>"+lf);
									}
									out.write("<tr><td colspan=2>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td colspan=2>"+c[0][3]+"</td><td colspan=3>&nbsp;</td></tr>"+lf);
									// The CSS ids follow the vulnerability index. Index 2 and 3
									// also switch the three side ids.
									ido="bnoneo";idu="bnoneu";idrl="brlg";idr="brg";idl="blg";
									if ((bdnr+bdnr/4) % 4==1) {ido="bnso";idu="bnsu";}
									if ((bdnr+bdnr/4) % 4==2) {ido="bowo";idu="bowu";idrl="brlr";idr="brr";idl="blr";}
									if ((bdnr+bdnr/4) % 4==3) {ido="ballo";idu="ballu";idrl="brlr";idr="brr";idl="blr";}
									// The arrow marks the dealer's side. pfeil and teiler share
									// the order top, right, bottom, left.
									if (bdnr%4==0) {
										out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[0]+"\">&#9824;</font></td><td >"+c[3][0]+"</td><th colspan=3 id="+ido+"><img src="+pfeil[0]+" height=16></th><td>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[0]+"\">&#9824;</font></td><td>"+c[1][0]+"</td></tr>"+lf);
									} else {
										out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[0]+"\">&#9824;</font></td><td >"+c[3][0]+"</td><td colspan=3 id="+ido+">&nbsp;</td><td>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[0]+"\">&#9824;</font></td><td>"+c[1][0]+"</td></tr>"+lf);

									}
									bdstr="<th><i>Boardnr.<br>"+(bdnr+1)+"</i>";
									// In mode 2 the centre cell keeps only a fixed width, and the
									// board number is shown in the header row instead.
									if (mod==2) bdstr="<th width=54>&nbsp;";	
									if ((bdnr%4)==1) {
										// This cell spans two rows, so the following row writes
										// two fewer cells.
										out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td >"+c[3][1]+"</td><td colspan=3 rowspan=2 align=center id="+idrl+"><table><tr><td width=16></td>"+bdstr+"</th><td><img src="+pfeil[1]+" width=16></td></tr></table></td><td>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td>"+c[1][1]+"</td></tr>"+lf);
									} else {
										if ((bdnr%4) == 3 ) {
											out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td >"+c[3][1]+"</td><td colspan=3 rowspan=2 align=center id="+idrl+"><table><tr><td><img src="+pfeil[3]+" width=16 height=16></td>"+bdstr+"</th><td width=16></td></tr></table></td><td>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td>"+c[1][1]+"</td></tr>"+lf);
										} else {
											out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td >"+c[3][1]+"</td><td colspan=3 rowspan=2 align=center id="+idrl+"><table><tr><td width=16></td>"+bdstr+"</th><td width=16></td></tr></table></td><td>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td>"+c[1][1]+"</td></tr>"+lf);
										}
									}

									out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[2]+"\">&#9830;</font></td><td >"+c[3][2]+"</td><td>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[2]+"\">&#9830;</font></td><td>"+c[1][2]+"</td></tr>"+lf);
									if ((bdnr%4)==2) {
										out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td >"+c[3][3]+"</td><th colspan=3 id="+idu+"><img src="+pfeil[2]+" height=16></th><td>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td>"+c[1][3]+"</td></tr>"+lf);
									} else {
										out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td >"+c[3][3]+"</td><td colspan=3 id="+idu+">&nbsp;</td><td>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td>"+c[1][3]+"</td></tr>"+lf);
									}

									out.write("<tr><td colspan=2>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[0]+"\">&#9824;</font></td><td colspan=2>"+c[2][0]+"</td><td colspan=3>&nbsp;</td></tr>"+lf);
									if (englisch) {
										out.write("<tr><td>&nbsp;</td><td><i>Vul:</i></td><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td colspan=2>"+c[2][1]+"</td><td colspan=3>&nbsp;</td></tr>"+lf);
									} else {
										out.write("<tr><td>&nbsp;</td><td><i>Gefahr:</i></td><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td colspan=2>"+c[2][1]+"</td><td colspan=3>&nbsp;</td></tr>"+lf);
									}
									out.write("<tr><td>&nbsp;</td><td><i>"+gefahr[(bdnr+bdnr/4) % 4]+"</i></td><td><font color=\""+frame.dein.symbolfarbehtml[2]+"\">&#9830;</font></td><td colspan=2>"+c[2][2]+"</td><td colspan=3>&nbsp;</td></tr>"+lf);
									out.write("<tr><td colspan=2>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td colspan=2>"+c[2][3]+"</td><td colspan=3>&nbsp;</td></tr>"+lf);
								}
								out.write("</table></td></tr>"+lf);
								out.write("</table></td>"+lf);
								// The row closes only after the second board. With an odd count
								// the last row is left open before </table>.
								if (rechts%2==1) out.write("</tr>");
								rechts++;
							}
						}
					}	
				}
			}
			if (bdnrliste==null) out.write("<tr><td>Die Verteilungen werden momentan noch nicht veröffentlicht");
			out.write("</table>"+lf);
			out.write("<script>links='';score='';"+lf);
			if (mod==2) {
				out.write("var jg = new jsGraphics(\"di1\");"+lf);
				out.write("jg.setPrintable(true);"+lf);
				out.write("jg.setColor(\"#888888\");"+lf);
				// Drawing targets the element with id di1 at fixed coordinates.
				out.write("jg.drawLine(18, 16, 300, 225);"+lf);
				out.write("jg.paint();"+lf);
			}
			out.write("</script>"+lf);
		} catch (IOException ioe) {ioe.printStackTrace();br=false;}
		return br;
	}

	private void setdefaulttyp() {
		final JInternalFrame hfr = new JInternalFrame(
				"Automatisches Speichern", true, true, true, true);
		JPanel p = new JPanel();
		JLabel l0 = new JLabel("Einstellungen \"Dateityp - Vorgabe\"");
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p.setLayout(gb);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 3;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(l0, c);
		p.add(l0);

		JLabel l1 = new JLabel(" Beim Importieren ausgewählte Dateitypen ");
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 3;
		c.insets = new Insets(10, 10, 10, 10);
		gb.setConstraints(l1, c);
		p.add(l1);
		final JComboBox autosavecb = new JComboBox();
		for (int i = 0; i < dattyp.length; i++) {
			autosavecb.addItem(dattyp[i]);
		}

		// Throws IllegalArgumentException if loaddateityp is not in 0..5.
		autosavecb.setSelectedIndex(loaddateityp);
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 3;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(0, 30, 0, 0);
		gb.setConstraints(autosavecb, c);
		p.add(autosavecb);

		Button b = new Button();
		b.savebutton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				loaddateityp = autosavecb.getSelectedIndex();
				// Save also persists via speicherprop. OK only changes the in-memory value, and
				// Cancel discards the choice.
				speicherprop();

				hfr.dispose();

			}
		});

		b.okbutton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				loaddateityp = autosavecb.getSelectedIndex();

				hfr.dispose();

			}
		});
		b.cancelbutton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				hfr.dispose();

			}
		});
		c.gridx = 0;
		c.gridy = 7;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.1;
		c.insets = new Insets(10, 0, 10, 0);
		gb.setConstraints(b.savebutton, c);
		p.add(b.savebutton);
		c.gridx = 1;
		c.gridy = 7;
		c.gridwidth = 1;
		c.weightx = 0.8;
		gb.setConstraints(b.okbutton, c);
		p.add(b.okbutton);
		c.gridx = 2;
		c.gridy = 7;
		c.gridwidth = 1;
		c.weightx = 0.2;
		gb.setConstraints(b.cancelbutton, c);
		p.add(b.cancelbutton);
		hfr.setContentPane(p);
		hfr.pack();
		desk.add(hfr);
		hfr.setVisible(true);
	}

	private void setautosave() {
		final JInternalFrame hfr = new JInternalFrame(
				"Automatisches Speichern", true, true, true, true);
		JPanel p = new JPanel();
		JLabel l0 = new JLabel("Einstellungen \"Autosave\"");
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p.setLayout(gb);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 3;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(l0, c);
		p.add(l0);

		JLabel l1 = new JLabel(" Neue Verteilungen automatisch speichern als ");
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 3;
		c.insets = new Insets(10, 10, 10, 10);
		gb.setConstraints(l1, c);
		p.add(l1);
		final JCheckBox autosavecb[] = new JCheckBox[6];
		String[] dattyp = { "Bernasconi", "DUP", "DLM", "PBN", "HTML" };
		for (int i = 0; i < 5; i++) {
			autosavecb[i] = new JCheckBox(dattyp[i], datautoexport[i] == 1
					? true
							: false);
			c.gridx = 0;
			c.gridy = 2 + i;
			c.gridwidth = 3;
			c.anchor = GridBagConstraints.WEST;
			c.insets = new Insets(0, 30, 0, 0);
			gb.setConstraints(autosavecb[i], c);
			p.add(autosavecb[i]);

		}

		Button b = new Button();
		b.savebutton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Save persists via speicherprop, and OK keeps the flags for this session only.
				for (int i = 0; i < 5; i++) {
					if (autosavecb[i].isSelected()) {
						datautoexport[i] = 1;
					} else {
						datautoexport[i] = 0;
					}
				}
				speicherprop();

				hfr.dispose();

			}
		});

		b.okbutton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				for (int i = 0; i < 5; i++) {
					if (autosavecb[i].isSelected()) {
						datautoexport[i] = 1;
					} else {
						datautoexport[i] = 0;
					}
				}

				hfr.dispose();

			}
		});
		b.cancelbutton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				hfr.dispose();

			}
		});
		c.gridx = 0;
		c.gridy = 7;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.1;
		c.insets = new Insets(10, 0, 10, 0);
		gb.setConstraints(b.savebutton, c);
		p.add(b.savebutton);
		c.gridx = 1;
		c.gridy = 7;
		c.gridwidth = 1;
		c.weightx = 0.8;
		gb.setConstraints(b.okbutton, c);
		p.add(b.okbutton);
		c.gridx = 2;
		c.gridy = 7;
		c.gridwidth = 1;
		c.weightx = 0.2;
		gb.setConstraints(b.cancelbutton, c);
		p.add(b.cancelbutton);
		hfr.setContentPane(p);
		hfr.pack();
		desk.add(hfr);
		hfr.setVisible(true);
	}

	public void changestring() {

		boards.clear();
		int pmaxh = haende.size();
		for (int ii = 0; ii < haende.size(); ii++) {
			int kn[] = (int[]) haende.elementAt(ii);
			// Null slots in haende produce no entry, so boards can be shorter than haende.
			if (kn == null) {
				continue;
			}
			Vector b[][] = new Vector[4][4];
			String lang[] = new String[4];
			for (int j = 0; j < 4; j++) {
				for (int k = 0; k < 4; k++) {
					b[j][k] = new Vector();
				}

			}
			for (int k = 0; k < 4; k++) {
				for (int j = 0; j < 13; j++) {
					// b[owner][suit] collects the card symbols, with owner 0..3 taken from the
					// packed hand array.
					b[kn[k * 13 + j]][k].add(kartensymbol[j]);

				}
			}
			String nord[] = new String[4];
			nord[0] = "";
			nord[1] = "";
			nord[2] = "";
			nord[3] = "";
			for (int k = 0; k < 4; k++) {
				for (int j = 0; j < b[0][k].size(); j++) {
					nord[0] += b[0][k].elementAt(j);
					;
				}
			}
			String[][] h = new String[4][4];
			for (int l = 0; l < 4; l++) {
				h[l][0] = "";
				h[l][1] = "";
				h[l][2] = "";
				h[l][3] = "";
				for (int k = 0; k < 4; k++) {
					for (int j = 0; j < b[l][k].size(); j++) {
						h[l][k] += b[l][k].elementAt(j);
					}
				}
			}
			// Row layout is 16 strings: owner 0 suits 0..3, then owner 1, and so on.
			Vector hand = new Vector();
			hand.add(h[0][0]);
			hand.add(h[0][1]);
			hand.add(h[0][2]);
			hand.add(h[0][3]);
			hand.add(h[1][0]);
			hand.add(h[1][1]);
			hand.add(h[1][2]);
			hand.add(h[1][3]);
			hand.add(h[2][0]);
			hand.add(h[2][1]);
			hand.add(h[2][2]);
			hand.add(h[2][3]);
			hand.add(h[3][0]);
			hand.add(h[3][1]);
			hand.add(h[3][2]);
			hand.add(h[3][3]);
			boards.add(hand);

		}
	}

	class Task extends javax.swing.SwingWorker<Void, Void> {
		int error = 0;
		int firstbd = 0;

		@Override
		public Void doInBackground() {

			int progress = 0;
			setProgress(0);
			// The solver runs only when a file named DDSolver.JNA_LIBRARY_NAME exists as a path.
			// Without it no boards are solved and error becomes 2.
			if ((new File(DDSolver.JNA_LIBRARY_NAME)).exists()) {
				try {

					String d[] = new String[4];
					String c[] = new String[4];
					int lastbd = 0;
					// Order matters. Bit 2 overrides bit 1, and notautodd overrides both. With
					// none of these set, lastbd stays 0, nothing is solved, and error 2 is set
					// below.
					if ((autodd & 1) == 1) {
						lastbd = haende.size();
					}
					if ((autodd & 2) == 2) {
						// rows stay aligned with board numbers, so the needed boards firstbnr to
						// firstbnr+maxbd-1 are solved from row 0 on, as far as there are hands
						lastbd = Math.min(maxbd + firstbnr, haende.size());
					}
					if (notautodd) {
						lastbd = haende.size();
					}
					
					stiche.clear();
					for (int anzb = firstbd; anzb < lastbd; anzb++) {
						d[0] = "";
						d[1] = "";
						d[2] = "";
						d[3] = "";
						int handb[] = (int[]) haende.elementAt(anzb);
						// A board without a hand (a file starting above board 1) gets a short
						// placeholder row, as in the round's statistics, so stiche stays aligned.
						if (handb == null) {
							stiche.add(new int[2]);
							continue;
						}
						for (int j = 0; j < 4; j++) {
							c[0] = "";
							c[1] = "";
							c[2] = "";
							c[3] = "";
							for (int i = 0; i < 13; i++) {
								// handb is indexed by suit*13 + rank, and each value is the owner
								// 0..3. Ranks run from ace down to two, matching pbnsymbol.
								c[handb[i + j * 13]] += pbnsymbol[i];
							}
							// PBN separates the four suits with dots and puts none after the last
							// suit.
							if (j < 3) {
								d[0] += c[0] + ".";
								d[1] += c[1] + ".";
								d[2] += c[2] + ".";
								d[3] += c[3] + ".";
							} else {
								d[0] += c[0];
								d[1] += c[1];
								d[2] += c[2];
								d[3] += c[3];
							}
						}
						// PBN deal with West first and then clockwise. d[3] is West and d[0..2]
						// are North, East and South, so owner codes 0..3 mean N, E, S, W.
						String htr = "W:" + d[3] + " " + d[0] + " " + d[1] + " "
								+ d[2];
						byte[] cardsh = htr.getBytes();
						byte[] cards = new byte[80];
						for (int i = 0; i < cardsh.length; i++) {
							cards[i] = cardsh[i];
						}
						for (int i = cardsh.length; i < 80; i++) {
							cards[i] = 0;
						}
						DDSolver.ddTableDealPBN.ByValue ca = new DDSolver.ddTableDealPBN.ByValue();
						ca.cards = cards;
						int[] restable = new int[20];
						DDSolver.ddTableResults tr = new DDSolver.ddTableResults(
								restable);
						int ret = 0;

						// Only a return value of 1 counts as success. The 80-byte buffer always
						// ends in NUL: the longest deal string is 2 + 4 × (13 cards + 3 dots) + 3
						// spaces = 69 bytes.
						if ((ret = DDSolver.CalcDDtablePBN(ca, tr)) == 1) {
							// reorder the solver's result table into the program's own trick layout
							int res[] = tr.resTable;
							int tricks[] = new int[20];
							tricks[0] = res[16];
							tricks[1] = res[0];
							tricks[2] = res[4];
							tricks[3] = res[8];
							tricks[4] = res[12];
							tricks[5] = res[18];
							tricks[6] = res[2];
							tricks[7] = res[6];
							tricks[8] = res[10];
							tricks[9] = res[14];
							tricks[10] = res[17];
							tricks[11] = res[1];
							tricks[12] = res[5];
							tricks[13] = res[9];
							tricks[14] = res[13];
							tricks[15] = res[19];
							tricks[16] = res[3];
							tricks[17] = res[7];
							tricks[18] = res[11];
							tricks[19] = res[15];
							stiche.add(tricks);
							info += "Board " + (anzb + 1) + " ok\n";
						} else {
							// A failed board still gets an all-zero row, so stiche index n stays
							// aligned with board n.
							int[] tricks = new int[20];
							stiche.add(tricks);
							error = 1;
							info += "Fehler bei Board " + (anzb + 1) + " " + ret
									+ "\n";

						}
						// Keeps progress within 1..99, because SwingWorker.setProgress rejects
						// values outside 0..100.
						progress %= 99;
						setProgress(++progress);

					}
					if (lastbd == 0) {
						error = 2;
					}
				} catch (Exception ee) {
					ee.printStackTrace();

				}
			} else {
				error = 2;

			}

			// saveboards also asks and refreshes the window (statistics, board, labels), so it runs
			// on the event thread; the task waits for it.
			if (neumischen) {
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() { saveboards(); }
					});
				}
				catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			ende = true;
			progress %= 99;
			setProgress(++progress);
			return null;
		}

		@Override
		public void done() {
			Vector stvh = new Vector();
			stvh.add(stiche);
			dd = new DoubleDummy(kennung, frame, stvh, firstbnr, firstbnr
					+ maxbd, 0, aktdatei);

			neumischen = false;
			// boleandd is only ever set to true here. A failed run leaves an earlier true value in
			// place.
			if (error == 0) {
				boleandd = true;
			}

			if (mischeframe != null) {
				mischeframe.dispose();
			}
			ddmenu.setEnabled(boleandd);
			// Resets the one-shot override so the next run follows autodd again.
			notautodd = false;

		}
	}

	public void saveboards() {
		// Uses the last four characters of rechnername, or all of them if it is shorter. For
		// example, regnr 12345 and "OFFICE-PC7" give "hand_345-PC7_<kennung>".
		String vertdname = "hand_" + (frame.regnr % 1000)
				+ rechnername.substring(
						Math.max(0, rechnername.length() - 4)) + "_"
						+ kennung;
		vertd[4] = vertdname;
		erzeugtnrneu.add(kennung);
		try {

			FileOutputStream fileout = new FileOutputStream("haende/handn."
					+ kennung);

			ObjectOutputStream out = new ObjectOutputStream(fileout);
			out.writeObject(vertd);
			out.close();
		} catch (IOException fnfex) {
		}
		((Vector) dateinamenneu.elementAt(0)).add(vertd[4]);
		((Vector) dateinamenneu.elementAt(1)).add(new Integer(kennung));
		try {
			File savefile = new File("haende/" + vertdname + ".mer2");
			FileOutputStream fileout = new FileOutputStream(savefile);

			DataOutputStream out = new DataOutputStream(fileout);
			int pmax = haende.size();
			int anzdd = 0;
			// The suffix on the first string tells a reader how many trick rows follow. "_2" means
			// 100 rows, "_3" means maxbd rows and "_1" means none.
			if (((autodd & 1) == 1) && stiche.size() == 100) {
				out.writeUTF("" + frame.regnr + "_2");
				anzdd = 100;
			} else if (((autodd & 2) == 2) && stiche.size() >= maxbd) {
				out.writeUTF("" + frame.regnr + "_3");
				anzdd = maxbd;
			} else {
				out.writeUTF("" + frame.regnr + "_1");
			}

			// The checksum starts as regnr XOR kennung and XORs in every packed card byte and
			// trick value. The strings are not part of it.
			int check = frame.regnr;
			out.writeUTF(rechnername);
			out.writeInt(kennung);
			check = check ^ kennung;
			out.writeUTF((String) vertd[0]);
			out.writeUTF((String) vertd[1]);
			out.writeUTF((String) vertd[2]);
			out.writeUTF((String) vertd[3]);
			out.writeUTF((String) vertd[4]);
			out.writeInt(maxbd);

			// Exactly 100 boards are written, so haende must hold at least 100 entries. Otherwise
			// elementAt throws and lands in the generic catch.
			for (int anzb = 0; anzb < 100; anzb++) {
				int c = 0;
				int handb[] = (int[]) haende.elementAt(anzb);
				for (int i = 0; i < 13; i++) {
					// Four consecutive card owners are packed into one byte, with the first in the
					// top two bits. For example, owners 3,0,1,2 give 0b11000110 = 198. Thirteen
					// bytes hold all 52 cards of a board.
					c = 0;
					// pack the owners (2 bits each) of four cards into one byte
					for (int j = 0; j < 4; j++) {
						c = (c << 2) + handb[i * 4 + j];
					}
					check = check ^ c;
					out.writeByte(c);
				}
			}
			for (int i = 0; i < anzdd; i++) {
				int tricks[] = (int[]) stiche.elementAt(i);
				for (int j = 0; j < 20; j++) {
					check = check ^ tricks[j];
					out.writeByte(tricks[j]);
				}
			}
			out.writeInt(check);
			out.close();
			// The file is made read-only for everyone. A second save under the same name then
			// fails to open, which is the FileNotFoundException case below.
			savefile.setWritable(false, false);
			// aktdatei only changes after a complete write. On failure, the exports below use the
			// previous name.
			aktdatei = vertdname;
		} catch (FileNotFoundException fnfex) {
			if (fnfex.getMessage().indexOf(
					"Zugriff verweigert") >= 0) {
				JOptionPane
				.showMessageDialog(
						null,
						"Für diese Kennung ist schon eine Datei vorhanden!\nEventuell von einem anderen Rechner mit identischem PC-Namen?\n\n!! Die Verteilungen wurden nicht gespeicehrt !!",
						"Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		String autodatname = aktdatei;
		// An external name is recorded in dateinamenneu only when at least one export format is
		// enabled.
		if (datnl.isSelected()) {
			setextern = true;
			autodatname = datnameh.getText();
			datnamehelp = datnameh.getText();
			if ((datautoexport[0] + datautoexport[1] + datautoexport[2]
			                      + datautoexport[3] + datautoexport[4]) > 0) {
				((Vector) dateinamenneu.elementAt(0)).add(autodatname);
				((Vector) dateinamenneu.elementAt(1)).add(new Integer(kennung));
			}
		} else {
			setextern = false;
		}
		// Indices 0..4 of datautoexport match the checkbox order in setautosave: Bernasconi, DUP,
		// DLM, PBN, HTML.
		if (datautoexport[0] == 1) {
			printber(autodatname, maxbd);
		}
		if (datautoexport[1] == 1) {
			printdup(autodatname, 1, maxbd);
		}
		if (datautoexport[2] == 1) {
			printdlm(autodatname);
		}
		if (datautoexport[3] == 1) {
			printpbn(autodatname, maxbd);
		}
		if (datautoexport[4] == 1) {
			try {

				String datei = "haende/" + autodatname + ".html";
				FileOutputStream fileout = new FileOutputStream(datei);
				OutputStreamWriter outstream = new OutputStreamWriter(fileout);
				BufferedWriter out = new BufferedWriter(outstream);

				printhtml(out, 0);
				out.write("</body></html>");
				out.close();
			}

			catch (IOException fnfex) {
			}
		}
		getstatistik();
		showboard(firstbnr + 1);
		importdatei = "";
		speicherhande();
	}

	/**
	 * Berechnet Double-Dummy-Stichzahlen für die Hände von "von" bis ausschließlich "bis"
	 */

	private boolean getdd(int von, int bis, boolean einreihen)
	{
		boolean ddok = true;
		boolean getddok = false;
	    try
	    {
			String[] d =new String[4];
			String[] c =new String[4];
			int i,j;


	    	for (int anzb=von;anzb<bis;anzb++)
	    	{
	    		d[0]= "";
	    		d[1]= "";
	    		d[2]= "";
	    		d[3]= "";
	    		int [] handb = (int[]) haende.elementAt(anzb) ;
				for (j=0;j<4;j++)
				{

					c[0]= "";
					c[1]= "";
					c[2]= "";
					c[3]= "";
		    		for (i=0;i<13;i++)
		    		{
		    			// handb maps card i of suit j to a seat 0..3. Ranks run from ace down to
		    			// two, as in pbnsymbol.
		    			c[handb[i+j*13]] += pbnsymbol[i];
		    		}

		    		if (j<3)
		    		{
		    			d[0]=d[0]+c[0]+".";
		    			d[1]=d[1]+c[1]+".";
		    			d[2]=d[2]+c[2]+".";
		    			d[3]=d[3]+c[3]+".";
		    		}
		    		else
		    		{
		    			d[0]=d[0]+c[0];
		    			d[1]=d[1]+c[1];
		    			d[2]=d[2]+c[2];
		    			d[3]=d[3]+c[3];
		    		}
				}

				// PBN lists hands clockwise from the named seat, so d[3] is West and d[0], d[1],
				// d[2] are North, East, South.
				String htr = "W:" +d[3] +" "+ d[0] +" "+ d[1] +" "+ d[2] ;


				System.err.println("Teste Board " + anzb + " " + htr);

				byte[] cardsh = htr.getBytes();
				// A full deal is 69 characters (2 + 52 cards + 12 dots + 3 spaces), so 80 bytes
				// leave room for the zero terminator.
				byte[] cards = new byte[80];


				System.arraycopy( cardsh, 0, cards , 0, cardsh.length );
				for (int ps=cardsh.length;ps<80;ps++) cards[ps]=0;

				DDSolver.ddTableDealPBN.ByValue deal =
						new DDSolver.ddTableDealPBN.ByValue();
				deal.cards = cards;
				int[] restable = new int[20];
				DDSolver.ddTableResults tischresultat = new DDSolver.ddTableResults(restable);
				int rescode = DDSolver.CalcDDtablePBN(deal,tischresultat);
				if(rescode == 1)
				{
					restable = tischresultat.resTable;
					// Ergebnistabelle in die Reihenfolge der Stichtabelle umsortieren
					int[] tricks = new int[20];
					// Rows of four start at 0, 4, 8, 12 and 16, with 16 first; the offsets +0, +2,
					// +1, +3 pick the seat for each group of five.
					tricks[0]=restable[16+0];
					tricks[1]=restable[0+0];
					tricks[2]=restable[4+0];
					tricks[3]=restable[8+0];
					tricks[4]=restable[12+0];
					tricks[5]=restable[16+2];
					tricks[6]=restable[0+2];
					tricks[7]=restable[4+2];
					tricks[8]=restable[8+2];
					tricks[9]=restable[12+2];
					tricks[10]=restable[16+1];
					tricks[11]=restable[0+1];
					tricks[12]=restable[4+1];
					tricks[13]=restable[8+1];
					tricks[14]=restable[12+1];
					tricks[15]=restable[16+3];
					tricks[16]=restable[0+3];
					tricks[17]=restable[4+3];
					tricks[18]=restable[8+3];
					tricks[19]=restable[12+3];

					stiche.add(tricks);

					// After one failed board, later boards still go into stiche but are no longer
					// added to the statistics.
					if (ddok && einreihen)
					{
						if (tdhelp != null)
							((Vector)tdhelp.statistik.elementAt(0)).add(tricks);
						else
							if (pdhelp != null)
								((Vector)pdhelp.statistik.elementAt(0)).add(tricks);
					}
				}
				else
				{
					// An all-zero row keeps stiche aligned with haende.
					ddok = false;
					int[] tricks = new int[20];
					stiche.add(tricks);
				}
	    	}
	    	// This is still true when some boards failed; only an exception returns false.
	    	getddok = true;
	    }
	    catch (Exception ee)
	    {
	    	ee.printStackTrace();
	    }
		return getddok;
	}

}
