/*
 * Shows one open tournament as an internal frame that holds its own desktop for sub-windows, a
 * column of command buttons and a status window, and reads and writes the tournament with Java
 * object serialization. ladeturnier fills turnier and the per-class list klasse, converting older
 * serialized classes to the current ones. The save methods write the same values in the same order
 * to a main file plus one file per class, each with a .bak copy. When the frame opens it registers
 * itself with the parent window mer (menus, open lists, a taskbar button), and a confirmed close
 * saves and removes it again. Most methods work on the shared selection aktKlasse, aktklasse,
 * aktDurchgang, aktpaardurchgang and aktteamdurchgang. The rest lays out printed footer and
 * appendix text, prints name cards with barcodes, replays saved result lines into a round and
 * starts external scoring programs.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import javax.swing.Icon;
import javax.swing.JFileChooser;
import java.awt.HeadlessException;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InvalidClassException;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.awt.Graphics2D;
import java.util.StringTokenizer;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import javax.swing.table.AbstractTableModel;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.OutputStream;
import javax.swing.JColorChooser;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import org.krysalis.barcode4j.impl.code128.Code128Bean;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;
import org.krysalis.barcode4j.tools.UnitConv;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import java.awt.Graphics;
import java.awt.geom.AffineTransform;
import java.sql.Statement;

/**
 * Internal frame for one open tournament file. It hosts a desktop pane for its sub-windows,
 * registers itself in the parent's open-tournament lists and menus when opened, and removes itself
 * from them on a successful close.
 *
 * Internal frame that also prints. The two methods below lay out the footer text from fustext as
 * tab-separated columns, with a small set of inline tags.
 *
 * Diese Klasse repräsentiert das Turnier als internes Fenster
 * auf dem Desktop.
 */
public class TurnierFenster extends JInternalFrame implements ActionListener, Printable {
	
	/**
	 * Status sub-window for the current class and round: a header panel above a grid of step
	 * icons. The constructor's order matters. getstatusfenster creates nbut0, which
	 * setstatusfensterkopf later writes to. buttonstatus and textstatus need the buttons from
	 * getbuttonpane, turnier and aktklasse. So this frame can only be built after the tournament
	 * is loaded.
	 */
	class TurnierFensterFrame extends JInternalFrame {
		
		TurnierFensterFrame() {
			// The arguments are title, resizable, closable, maximizable and iconifiable, so this
			// frame can only be maximized and has no close control in its title bar.
			super("Turnierstatus",false,false,true,false);
			Container content = getContentPane();
			content.setLayout(new BoxLayout(content,BoxLayout.Y_AXIS));
			setFrameIcon(new ImageIcon("images/status.gif"));
			content.add(getturniername());
			content.add(getstatusfenster());
			// Sets the main window's buttons and then the icon colours of this grid to match the
			// loaded data.
			buttonstatus();
			textstatus();
		}
		
	}
	
	Connection conprivat;
	
	/**
	 * When true, each row holds four individual players, and getsicherung also compares the south
	 * and west seats when it searches for a row.
	 */
	boolean individual;
	int maxdeftische;
	/**
	 * Parent window; shared lists, menus, fonts, paths and settings are read from it and written
	 * back to it.
	 */
	Merlin mer;
	/**
	 * Tournament header object, the first object stored after the two leading ints of the main
	 * file.
	 */
	Turnier turnier;
	/**
	 * One entry per class number from turnier.minKlasse to turnier.maxKlasse, so class n sits at
	 * index n - minKlasse: with minKlasse 0, class 2 is at index 2; with minKlasse 1, it is at
	 * index 1.
	 */
	Vector<KlasseNeu3> klasse;
	
	
	/**
	 * Pair round and team round of the current class and round. Either may be null, and
	 * buttonstatus, textstatus and actionPerformed choose their branch by which of them is set.
	 */
	PaarDurchgangNeu6 aktpaardurchgang;
	TeamDurchgangNeu6 aktteamdurchgang;
	int barometerstatus;
	int barometerstatus2;
	int barometerstatus3;
	int bisboard;
	
	/**
	 * The entry this window added to the parent's open-tournament submenu; the close handler
	 * removes exactly this item.
	 */
	JMenuItem menuitem;
	
	boolean setinternational = true;

	
    int aktKlasse; 		// Nr der im Turnierfenster aktuellen Klasse
    KlasseNeu3 aktklasse; // Klassenobjekt der aktuellen Klasse
	int aktDurchgang; 	// Nr des im Turnierfenster aktuellen Durchgangs
	
	/**
	 * Dialog that closedialog hides and then disposes.
	 */
	JDialog dialo;
	boolean dialogok=false;
	
	Vector nummernListe;  // Liste Strings, die die Spielernamen enthalten
	Vector nrListe;       // Liste mit Spielerindizes, passend zu nummernListe

	/**
	 * Status icons: red marks a step not done yet, green a finished one. textstatus switches each
	 * icon label between these two instances.
	 */
	ImageIcon rot = new ImageIcon("images/buttonrot.gif");
	ImageIcon gruen = new ImageIcon("images/buttongruen.gif");
	ImageIcon moveeingabeicon = new ImageIcon("images/Wechsel.gif");
	JLabel sdsl,sdsl2,sdsbase,sdsdruckaktiv;
	JCheckBoxMenuItem datenbankmenueItem3;


	/**
	 * Every status icon starts red until textstatus runs for the loaded data.
	 */
	JLabel moveicon = new JLabel(rot);
	JLabel kaempfeicon = new JLabel(rot);
	JLabel ergicon = new JLabel(rot);
	JLabel ergeinzelicon = new JLabel(rot);
    JLabel namenteamicon = new JLabel(rot);
    JLabel namenspielericon = new JLabel(rot);
    JLabel mpicon = new JLabel(rot);
    JLabel spicon = new JLabel(rot);
    JLabel listeicon = new JLabel(rot);
    JLabel cpicon = new JLabel(rot);
    JLabel cpausicon = new JLabel(rot);
    JLabel cpuebericon = new JLabel(rot);
    JLabel serieuebericon = new JLabel(rot);
	

	/**
	 * Texts for the status rows in grid order. mptext and cpuebertext are relabelled at run time.
	 */
	JLabel movetext = new JLabel("Movement eingegeben");
	JLabel kaempfetext = new JLabel("Rundeneinteilung berechnet");
	JLabel ergtext = new JLabel("Kampfergebnisse eingegeben");
	JLabel ergeinzeltext = new JLabel("Boardergebnisse eingegeben");
	JLabel namenteamtext = new JLabel("Teamnamen eingegeben");
	JLabel namenspielertext = new JLabel("Spielernamen eingegeben");
	/**
	 * textstatus puts mpstring into mptext when the class has top above 0, and impsstring
	 * otherwise.
	 */
	String mpstring="Matchpunkte berechnet",impsstring="IMPs berechnet";
	JLabel mptext = new JLabel(mpstring);
	JLabel sptext = new JLabel("Siegpunkte berechnet");
	JLabel listetext = new JLabel("Ergebnisliste erstellt");
	JLabel cptext = new JLabel("Clubpunkte berechnet");
	JLabel cpaustext = new JLabel("Clubpunktzertifikate ausgedruckt");
	JLabel cpuebertext = new JLabel("Clubpunkte in Liste übernommern");
	JLabel serieuebertext = new JLabel("Ergebnis in Seriendatei übernommen");
	
	JPanel movepane = new JPanel();
	JPanel kaempfepane = new JPanel();
	JPanel ergpane = new JPanel();
	JPanel ergeinzelpane = new JPanel();
	JPanel namenteampane = new JPanel();
	JPanel namenspielerpane = new JPanel();
	JPanel mppane = new JPanel();
	JPanel sppane = new JPanel();
	JPanel listepane = new JPanel();
	JPanel cppane = new JPanel();
	
	/**
	 * Both labels are rewritten by getturniername and setstatusfensterkopf. They stay empty for a
	 * tournament with one class or a class with one round.
	 */
	JLabel klassenbezeichnung = new JLabel("",SwingUtilities.CENTER);
	JLabel durchganganzeige = new JLabel("",SwingUtilities.CENTER);
	
	/**
	 * Header labels created by getturniername; setstatusfensterkopf rewrites them and so must only
	 * run after that.
	 */
	JLabel turname,turnierid,turnierkat;
	JPanel movementpane;

	Font f3 = new Font("Arial",Font.PLAIN,18);
	Font f2 = new Font("Arial",Font.PLAIN,16);
	/**
	 * Small font for the taskbar button tbut.
	 */
	Font fbut = new Font("Arial",Font.PLAIN,9);

	/**
	 * Holds this tournament's sub-windows; the closing handler closes every frame in it before
	 * saving.
	 */
	JDesktopPane desk;
	Container contentpane;
	TurnierFensterFrame turnierFensterframe;	
	/**
	 * Navigation and step buttons created by getbuttonpane; buttonstatus sets whether each is
	 * enabled.
	 */
	JButton durchplus, durchminus, klasseplus, klasseminus;
	JButton moveeingabe,ergebniseingabe,ausgleicheingabe,nameneingabe;
	JButton ergebnisberechnen, cpberechnen;
	JButton ergebnisausgeben,statistikausgeben,exitbutton;
    JButton hilfe;
    
	JMenuItem datenbankitem1;
	/**
	 * Nine fixed background colours, filled in the constructor.
	 */
	Color[] farbe = new Color[9];
	Vector[] paarliste;
	int anztische;
	int stat;
	Vector tischbelegung;
	/**
	 * Menu index at which the first tournament window inserted its separator.
	 */
	int seppos;
	/**
	 * Format number written as the first int of every main file. ladeturnier reads it first and
	 * uses it to decide which later fields exist.
	 */
	int dateiversion;
	/**
	 * Second int in the main file. buttonstatus and actionPerformed treat values 2 and 3 as
	 * tournaments with interim standings.
	 */
	int art;
	Vector scoreeinframe;
	Vector strafeinframe;
	boolean demo;
	String dateiname;
	JMenuItem dpt,dmt,kpt,kmt;
	Dimension deskdim = new Dimension();
	Dimension diasize = new Dimension();
	String datumstring;
	/**
	 * Alignment codes for printanhang. The first index is the text block (0 top, 1 left column, 2
	 * right column, 3 bottom). [b][0] aligns the lines inside the block, [b][1] places the block
	 * on the width. Codes 0, 1 and 2 become 0, 5 and 10 tenths.
	 */
	int[][] status;
	/**
	 * Four appendix texts in order: top block, left column, right column, bottom block.
	 * printanhang prints nothing unless all four are present.
	 */
	Vector anh;
	JCheckBox anhcb;
	Font f16;
	/**
	 * Tags the footer layout recognises, each in lower and upper case. Any other text in angle
	 * brackets is printed as plain text.
	 */
	String htmltoken[] = {"<b>","</b>","<i>","</i>","<B>","</B>","<I>","</I>","<br>","<BR>"};
	/**
	 * Separator used to split the footer text into lines.
	 */
	String lf;
    /**
     * Source of the footer text; printfuszeilen and getfuszeilenhoehe read it again on every call.
     */
    JTextArea fustext;
    SimpleDateFormat formatjahr;
    /**
     * Message from the last failed save. The close handler shows it when saving fails.
     */
    String errorstring;
	/**
	 * Unsaved-change flag per class, indexed by class number rather than list index, so its length
	 * is maxKlasse + 1.
	 */
	boolean[] dirty;
	boolean dirtyturnier,scoredirty;
	JMenuItem turnieritem;
	String jahrordner;
	/**
	 * Six flags kept in the main file. The constructor and a failed read both set all six to
	 * false.
	 */
	boolean[] savehomepage;
	boolean saverund=false;
	/**
	 * Taskbar button added to the parent's oFenster panel when the frame opens and removed on
	 * close.
	 */
	JButton tbut;
	/**
	 * Footer row below the desktop: the database or placeholder button first, then nbut0.
	 */
	JPanel fpane;
	/**
	 * Per class, the "free" name entries not yet assigned. The close handler warns when any of
	 * them still holds a player name.
	 */
	Vector restnamen;
	/**
	 * Six name-mode flags kept in the main file; older files fill them from the parent's defaults.
	 */
	boolean[] namenmodust;
	/**
	 * Text after the last dot of the file name, set in the constructor.
	 */
	String extension;
	String bridgematecontrolfilename;
	/**
	 * Read in the constructor from a .last file; empty when that file cannot be read.
	 */
	String lastbridgemate;
	/**
	 * When true, the score button also drives the timer of bm around the computation.
	 */
	boolean readbridgemate;
	BridgeMate bm;
	BridgeMate2 bm2;
	boolean bmm;
	int anzopenbm;
	/**
	 * Status button in fpane. Its text shows class and round, and clicks raise or iconify the
	 * status frame.
	 */
	JButton nbut0;
	/**
	 * Folder of the external scoring programs. startbmpro builds their paths from it, and
	 * ladeturnier stores it in dummyvector slot 4 of older classes.
	 */
	String bmordner;
	String titelgrund;
	/**
	 * Chart window that is disposed together with this frame.
	 */
	PaarErgebnisDiagramm ergdiagramm;
	/**
	 * Stored as one int in the main file; when the file ends before it, the parent's default is
	 * used.
	 */
	int gesamtwertungmodus=0;
	Verzehrkarten vk;
	boolean livetickeraktiv;
	boolean savebackup;
	boolean namenbmdirty;
	/**
	 * Selects the launch branch in startbmpro, where 2 takes the first branch. ladeturnier stores
	 * it in dummyvector slot 5 of older classes.
	 */
	int bmserver;
	boolean ja64=false;
	boolean autosave;
	/**
	 * Copied from the parent in the constructor, after which the parent's flag is cleared.
	 */
	boolean bsactiv;
	String[] eventordner;
	/**
	 * Event folder for which the event program was last started. startbmpro starts it again only
	 * when the parent's event folder differs.
	 */
	String aktevent;
	/**
	 * Both are indexed by round number. startbmpro reads scoresystemq for class 0 and scoresystem
	 * for every other class.
	 */
	int[] scoresystem,scoresystemq; // sc Swiss, scq Quali
	int[][][] stichdif2,maxdif,kongespielt;
	/**
	 * Written to the main file after gesamtwertungmodus. ladeturnier reads them only for format
	 * numbers above 44 and falls back to empty vectors.
	 */
	Vector<Vector<KontraktCheck>> kcqlist,kcklist;
	int maxdurchgaenge;
	/**
	 * One vector of warnings per round. As WarnungTab shows, the Quali list serves class 0 and the
	 * other list serves all other classes.
	 */
	Vector<Vector<Warnmeldungen>> warnmeldungen,warnmeldungenQuali;
	
	/**
	 * Number kept in the main file and copied into the parent on load.
	 */
	int turniernrprivprt;
	/**
	 * Path string stored with writeUTF in the main file; ladeturnier sets a fixed default when the
	 * file had none.
	 */
	String privscoredatabase;
	boolean privausaktiv;
	boolean spsok;
	boolean derbyclient=false;
	JButton derbyb;
	StorePrivatscores spsclient;
	
	boolean[] druckaktiv;
	
	/**
	 * Card texts, colours and images. The card dialogs overwrite both texts with the tournament
	 * name, place and date each time.
	 */
	String visitenkartezeile1="1. Deutsche Meisterschaftswoche";
	String visitenkartezeile2="Berlin, 10. - 18. August 2013";
	Color  visitenkartenhintergrund = new Color(85,153,221);
	Color visitenkartenfarbe=new Color(255,255,255);
	String visitenkarteimage1="images/dbv_logo.png";
	String visitenkarteimage2="images/berlin.jpeg";
	/**
	 * Card width, height, top margin, left margin, column gap and row gap. printbar converts them
	 * with *72/254, which treats each value as tenths of a millimetre and yields points.
	 */
	int vkbreit=850,vkhoch=550,vkrando=100,vkrandl=150,vkabho=100,vkabver=0;
	int vkbreit2=960,vkbreit3=840,vkhoch2=508,vkrando2=210,vkrandl2=90,vkabho2=25,vkabver2=0;
	boolean vkclub=true;
	/**
	 * vkclub chooses names over numbers on a card. vkbarcodemodus true prints start numbers; false
	 * prints one card per player from the dbvnr entries.
	 */
	boolean vkbarcode=true,vkbarcodemodus=false;
	ImageIcon dbvlogoicon,berlinlogoicon;
	Image dbvlogoimage,berlinlogoimage;
	/**
	 * Barcode images built by the card dialogs. Entry i belongs to tnamen entry i, because the two
	 * are always appended together.
	 */
	Vector barcodevector;
	/**
	 * Card grid per page, set to 2 columns and 5 rows just before printing.
	 */
	int aufspalten,aufzeilen;
	/**
	 * Page margins in points. The card dialogs set rl to 56 before printing, and printbar
	 * subtracts it from the printable width.
	 */
	float ro=28.35f,rl=18.43f,rr=18.43f,ru=28.35f;
	/**
	 * For each printed page, the index in tnamen of its first card; the dialogs seed it with 0 for
	 * page 0.
	 */
	Vector lastzeile;
	/**
	 * eins flips sign on each printbar call; lastzeile2 is reset before printing.
	 */
	int lastzeile2,eins;
	/**
	 * One entry per card: [0] the large name line and [1] a remark.
	 */
	Vector<String[]> tnamen;
	/**
	 * Set to 1 for team cards and 2 for pair cards while a print runs, and back to 0 afterwards.
	 */
	int barcmod=0;
	/**
	 * Card dialog values: [0] first number, [1] last number, [2] copies, and [3] the 1-based slot
	 * on the first page to start at.
	 */
	int[] bnrn;
	/**
	 * Read from the main file; getstatusfenster changes one status label for four of its values.
	 */
	String turnierkategorie="Clubturnier";
	/**
	 * Tournaments dated before this show the certificate row in the status grid.
	 */
	Date cpneu;
	/**
	 * Stored as text in the main file. It is -100 when unreadable and 0 for the championship
	 * category.
	 */
	int clubnummer;
	int aktbmdurchgang=0;
	Vector<Integer> dbvnrliste = new Vector<Integer>();
	
	
	/**
	 * Builds the frame and its layout but loads no data. ladeturnier must fill turnier before the
	 * frame is shown, because the opened handler formats turnier.datum and reads turnier.name.
	 */
	TurnierFenster(Merlin parent, String dateinam) {
		// Blank title until refreshtitel sets it; resizable, closable, maximizable and
		// iconifiable.
		super(" ",true,true,true,true);
		
		// The embedded driver is registered only when its jar is present. Any failure is ignored,
		// so database access fails later instead of here.
		try {
			if ((new File("lib/derbyclient.jar")).exists()) {
				Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
			}
		} catch (Exception e) {;}
		
		// cpneu holds the fixed cutoff parsed below; if parsing failed it would keep the current
		// time.
		SimpleDateFormat df = new SimpleDateFormat("dd.MM.yy");
		cpneu=new Date();
		try {
			cpneu=df.parse("01.01.15");
		} catch (ParseException e1) {;}
		
		kcqlist = new Vector<Vector<KontraktCheck>>();
		kcklist = new Vector<Vector<KontraktCheck>>();
		warnmeldungen = new Vector<Vector<Warnmeldungen>>();
		warnmeldungenQuali = new Vector<Vector<Warnmeldungen>>();
		
		// Defaults for a new window: autosave and backups on, private output and live ticker off.
		privausaktiv=false;
		autosave=true;
		spsok=false;
		livetickeraktiv=false;
		savebackup=true;
		mer=parent;
		// The parent's flag moves to this window: it is copied here and then cleared on the
		// parent.
		bsactiv=mer.bsaktiv;
		mer.bsaktiv=false;
		readbridgemate=false;
		anzopenbm=0;
		// Default folder for the external scoring programs, taken from the parent.
		bmordner=parent.BMdefault.verzeichnis;
		bmserver=1;
		namenbmdirty=false;
		// Six homepage flags, all false. ladeturnier uses the same default when the file has none.
		savehomepage=new boolean[6];
		savehomepage[0] = false;
		savehomepage[1] = false;
		savehomepage[2] = false;
		savehomepage[3] = false;
		savehomepage[4] = false;
		savehomepage[5] = false;
		// No save error yet.
		errorstring="";
		dateiname=dateinam;
		maxdeftische = parent.maxdeftische;
		demo = parent.demo;
		// aktevent starts at the parent's event folder, so startbmpro does not start the event
		// program again for that folder.
		aktevent=mer.eventordner;
		// Text after the last dot: "club.mer" gives "mer". A name without a dot gives the whole
		// name, since lastIndexOf returns -1 and substring then starts at 0.
		extension=dateiname.substring(dateiname.lastIndexOf(".")+1);
		System.out.println("ext: "+extension);
		// Font taken from entry 26 of the parent's font tables.
		f16 = new Font(mer.fname[26],mer.fstil[26],mer.fgros[26]);
		restnamen=new Vector();
		
		// The .last file under the home folder, in the subfolder named by bmordner, holds one UTF
		// string. A missing or unreadable file gives an empty string.
		try {
			File testf = new File(mer.home+"/bridgemate/"+bmordner+"/bridgemate.last");
			try (FileInputStream filein = new FileInputStream(testf);
				 ObjectInputStream in = new ObjectInputStream(filein)) {
				lastbridgemate=in.readUTF();
			}
	    } catch (IOException ioe) {
			lastbridgemate="";
		}

        this.addInternalFrameListener ( new InternalFrameListener()
        		{
        			// Runs on the close button, on closewindow and on the exit button. The frame
        			// is disposed only at the end, when every check and save succeeded or the user
        			// overrode a failure.
        			public void internalFrameClosing ( InternalFrameEvent e )
        			{
        				// zuerst alle Unterfenster des Turniers schließen
        				JInternalFrame[] intfram = desk.getAllFrames();
        				for (int i=0;i<intfram.length;i++) {
        					intfram[i].doDefaultCloseAction();
        				}
        				boolean closeok=true;
       
        				// restnamen has one entry per class starting at minKlasse. Classes beyond
        				// its size are not checked, and once the user declines, later classes are
        				// skipped.
        				for (int i=turnier.minKlasse;i<=turnier.maxKlasse;i++) {
            				if (i-turnier.minKlasse<restnamen.size()) {
            					if (closeok && ((Vector)restnamen.elementAt(i-turnier.minKlasse)).size()>0) {
            						Vector v = ((Vector)restnamen.elementAt(i-turnier.minKlasse));
            						int anzrest=0;
            						for (int j=0;j<v.size();j++) {
            							// Only entries with a first or second player name are
            							// counted, so blank leftovers do not trigger the warning.
            							if (((NameListeNeu2)v.elementAt(j)).spielername[0].length()>0 || ((NameListeNeu2)v.elementAt(j)).spielername[1].length()>0) {
            								anzrest++;
            							}
            						}

            						if (anzrest>0) {

            							// NO leaves closeok false, which skips saving and keeps
            							// the window open.
            							int ret=JOptionPane.showConfirmDialog(null,"Für Klasse "+i+" sind noch "+anzrest+" \"freie\" Namen eingegeben, die beim Schließen verloren gehen!\n"
            									+"Turnier dennoch schließen?","Merlin - Warnung",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
            							if (ret==JOptionPane.NO_OPTION) {
            								closeok=false;
            							}
            						}
            					}
            				}
            			}

        				if (closeok) {
        					// The main file is written only when tournament data changed.
        					if (dirtyturnier) {
        						closeok=speicherturnierdaten();
        						System.out.println("Turnierdaten gespeichert "+closeok);
        					}
        					// Each class file is saved on close whether or not its dirty flag is
        					// set. One failure makes closeok false, but the loop still tries the
        					// remaining classes.
        					for (int i=turnier.minKlasse;i<=turnier.maxKlasse;i++) {
        						boolean closeokh;
        						if (dirty[i]) {
        						}
        						closeokh=speicherklasse(i);
        						System.out.println("Klasse "+i+" gespeichert "+closeokh);
        						closeok=closeok&&closeokh;
        					}

        					if (!closeok) {
        						// YES closes anyway and loses what could not be saved; NO keeps
        						// the window open.
        						int ret=JOptionPane.showConfirmDialog(null,errorstring+"\nTurnier ohne speichern schließen?",
        								"Fehler beim Turnier speichern",JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE);
        						if (ret==JOptionPane.YES_OPTION) {
        							closeok=true;
        						}
        					}
        					if (closeok) {
        						// Removes this window's submenu entry and lowers the parent's
        						// count of open tournaments.
        						mer.opentur.remove(menuitem);
        						mer.anzopenturniere--;
        						// When the last tournament closes, the submenu and the separator
        						// directly before it are removed. The separator's index is taken
        						// from the submenu's position, because only the first tournament
        						// window records seppos.
        						if (mer.anzopenturniere==0) {
        							// The submenu's index minus one is the separator's index; a
        							// negative value means nothing precedes it to remove.
        							int sp=mer.optionen.getPopupMenu().getComponentIndex(mer.opentur)-1;
        							mer.optionen.remove(mer.opentur);
        							if (sp>=0) mer.optionen.remove(sp);
        						}
        						// Removes this tournament from both parallel open lists of the
        						// parent.
        						mer.openturniere.remove(dateiname);
        						mer.openturnierfenster.remove(TurnierFenster.this);

        						// Hiding and showing the panel around the change makes it lay out
        						// and repaint without tbut.
        						mer.oFenster.setVisible(false);
        						mer.oFenster.remove(tbut);
        						mer.oFenster.setVisible(true);

        						// The chart window is a separate frame, so it is disposed along
        						// with this one.
        						if (ergdiagramm!=null) ergdiagramm.dispose();
        						dispose();
        					}
        				}
        			}

        			public void internalFrameClosed ( InternalFrameEvent e ) {
        			}

        			public void internalFrameOpened ( InternalFrameEvent e ) {
        				// The first tournament window adds a separator and the open-tournament
        				// submenu to the parent's options menu, and records the separator's index.
        				if (mer.anzopenturniere==0) {
        					seppos = mer.optionen.getItemCount();
        					mer.optionen.insertSeparator(seppos);
        					mer.optionen.add(mer.opentur);
        				}
        				// datumstring is computed here once and reused by titles, headers and card
        				// texts.
        				datumstring = getdat(turnier.datum,turnier.tage);
        				turnieritem = new JMenuItem(turnier.name+" "+datumstring);
        				tbut = new JButton(turnier.name+" "+datumstring);
        				tbut.setFont(fbut);
        				// Right click toggles between iconified and restored; left click brings
        				// the frame to the front and selects it. A veto is ignored.
        				tbut.addMouseListener(new MouseAdapter() {
        		            public void mouseClicked(MouseEvent e) {
  		            		  try {
  		            			  if (e.getButton ()==MouseEvent.BUTTON3) {
  		            				  if (isIcon()) { setIcon(false);
  		            				  } else { setIcon(true); }
  		            			  }
  		            			  if (e.getButton ()==MouseEvent.BUTTON1) {
                            		  	moveToFront();
                            		  	setSelected(true);
  		            			  }
  		            		  } catch (PropertyVetoException PVE) { ; }
        		            }
        				});
        				// Hiding and showing the panel around the add makes it lay out with the
        				// new button.
        				mer.oFenster.setVisible(false);
        				mer.oFenster.add(tbut);
        				mer.oFenster.setVisible(true);
        				
        				// The submenu entry restores an iconified frame and selects it.
        				mer.opentur.add(turnieritem);
        				menuitem = turnieritem;
        				turnieritem.addActionListener ( new ActionListener()
        						{
        					public void actionPerformed ( ActionEvent e )
        					{

        						try {
            		            	if (isIcon()) setIcon(false);
           		            		moveToFront();
           		            		setSelected(true);
        						} catch (PropertyVetoException PVE) { ; }
        					}
        						} );
        				// Counts this window; the close handler lowers the count and removes the
        				// submenu when it reaches zero.
        				mer.anzopenturniere++;
        				String datnam = dateiname;
        				File datf = new File(dateiname);
        				datnam=datf.getName();
        				mer.openturniere.add(dateiname);
        				mer.openturnierfenster.add(TurnierFenster.this);
        				// The recent-file list keeps the newest first. A known file moves to the
        				// front, and only an unknown file gets a new menu item.
        				if (mer.lastturniere.contains(dateiname)) {
        					mer.lastturniere.remove(dateiname);
        					mer.lastturniere.add(0,dateiname);
        				} else {
        					int lastz = mer.lastturniere.size();
        					JMenuItem lastturnieritem = new JMenuItem(datnam);
        					Font f = lastturnieritem.getFont();
        					Font f2 = f.deriveFont(Font.ITALIC);
        					lastturnieritem.setFont(f2);
        					lastturnieritem.setToolTipText("Öffnet dieses Turnier");
        					mer.lastturniere.add(0,dateiname);
        					// The new recent-file item opens the tournament through the parent,
        					// after setting the parent's file name.
        					lastturnieritem.addActionListener ( new ActionListener()
        							{
        						public void actionPerformed ( ActionEvent e )
        						{
        							mer.turnierdatei=dateiname;
        							mer.openTurnierfenster();

        						}
        							} );
        					// The first entry ever added brings two separators and fixes seppos2.
        					// Every later entry is inserted at that index, so the newest stays on
        					// top.
        					if (mer.lastturniere.size()==1) {
        						mer.datei.addSeparator();
        						mer.datei.addSeparator();
        						mer.seppos2=mer.datei.getItemCount();
        					}
        					mer.datei.add(lastturnieritem,mer.seppos2);
        				}
        			}

        			public void internalFrameIconified ( InternalFrameEvent e )
        			{
        			}

        			public void internalFrameDeiconified ( InternalFrameEvent e )
        			{
        			}

        			public void internalFrameDeactivated ( InternalFrameEvent e )
        			{
        			}

        			public void internalFrameActivated ( InternalFrameEvent e )
        			{
        			}
        		} );

		// Player name strings and the matching index list start empty.
		nummernListe=new Vector<Object>();
		nrListe=new Vector<Object>();
		tischbelegung = new Vector<Object>();
		
		if (stat!=0) {
		}

		farbe[0] = new Color(240,240,240); 
		farbe[1] = new Color(255,255,255); 
		farbe[2] = new Color(255,210,210);
		farbe[3] = new Color(210,255,210);
		farbe[4] = new Color(210,210,255);
		farbe[5] = new Color(255,255,210);
		farbe[6] = new Color(255,153,102);
		farbe[7] = new Color(210,255,255);
		farbe[8] = new Color(255,210,255);

		
		movetext.setFont(f2);
		kaempfetext.setFont(f2);
		ergeinzeltext.setFont(f2);
		ergtext.setFont(f2);
		namenteamtext.setFont(f2);
		namenspielertext.setFont(f2);
		sptext.setFont(f2);
		mptext.setFont(f2);
		listetext.setFont(f2);
		cptext.setFont(f2);
		cpaustext.setFont(f2);
		cpuebertext.setFont(f2);
		serieuebertext.setFont(f2);
		// Selection starts at class 1 and round 1.
		aktKlasse=1;
		aktDurchgang=1;
		desk = new JDesktopPane();
		desk.setBackground(new Color(210,255,210));
		
        contentpane = getContentPane();
        // F1 on this content pane opens the help topic for the tournament window.
        mer.mainHB.enableHelpKey(contentpane,"aufbau.turnier",null);

        // Layout: buttons on the left; to their right, the desktop above the footer button row
        // fpane.
        JPanel cp = new JPanel();
        cp.setLayout(new BoxLayout(cp,BoxLayout.X_AXIS));
		cp.add(getbuttonpane());
		JPanel cpd = new JPanel();
		fpane = new JPanel();
		fpane.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		cpd.setLayout(new BorderLayout());
		cpd.add(desk,BorderLayout.CENTER);
		cpd.add(fpane,BorderLayout.SOUTH);
		cp.add(cpd);
		// Database button colour: green when this window is a database client, yellow when only
		// the server is available, red otherwise. derbyclient is still false here, so the button
		// starts yellow or red.
		if (mer.spds) {
			derbyb=new JButton("Derby");
			if (mer.derbyserverok) {
				if (derbyclient) {
					derbyb.setBackground(Color.green);
				} else {
					derbyb.setBackground(Color.yellow);
				}
			} else {
				derbyb.setBackground(Color.red);
			}
			fpane.add(derbyb);
		} else {
			// Without the database button, an empty button keeps fpane at button height.
			JButton nbut = new JButton(" ");
			nbut.setBorder(new EmptyBorder(0,2,0,2));
			fpane.add(nbut);
		}
		// The whole content scrolls when the frame is smaller than it.
		contentpane.add(new JScrollPane(cp));
	}

  /**
   * Formats the tournament date in German. Multi-day tournaments get a date range, and a
   * tournament whose art is "Liga" gets only the year. formatjahr must be set before a call.
   */
  public String getdat(Date datum, int tage){
    SimpleDateFormat formatter=new SimpleDateFormat("d. MMMM yyyy",
                                                    Locale.GERMANY);
    SimpleDateFormat formattag=new SimpleDateFormat("d",
                                                    Locale.GERMANY);
    SimpleDateFormat formatmonat=new SimpleDateFormat("MMMM",
                                                      Locale.GERMANY);
    String datstr=formatter.format(datum);
    // For a range, the last day is built as text and parsed back with the same German formatter,
    // so the month name written by formatmonat can be read again.
    if(turnier.tage > 1){
      Date bistag = null;
      GregorianCalendar calend=new GregorianCalendar();
      calend.setTime(datum);
      // A day number past the month end still parses, because lenient parsing rolls it over: day
      // 30 with tage 3 gives day 32, which becomes the 1st of the next month.
      String lastday = "" + (calend.get(Calendar.DAY_OF_MONTH)+tage-1) +
          ". " +
          formatmonat.format(datum)+" " +
          formatjahr.format(datum);
      try{
        bistag = formatter.parse(lastday);
      }catch(ParseException e){
      }
      GregorianCalendar calend2=new GregorianCalendar();
      calend2.setTime(bistag);
      // Same month gives "d. bis d. MMMM yyyy". Same year gives the first day and month, then the
      // full last date. Otherwise both dates are written in full.
      if(calend.get(Calendar.MONTH)==calend2.get(Calendar.MONTH))
        datstr = formattag.format(datum) + ". bis " +
            formatter.format(bistag);
      else{
        if(calend.get(Calendar.YEAR)==calend2.get(Calendar.YEAR)){
          datstr = formattag.format(datum) + ". " +
              formatmonat.format(datum) + " bis " +
              formatter.format(bistag);
        }
        else
          datstr = datstr + " bis " +
              formatter.format(bistag);
      }
    }
    // A league shows only the year, whatever the day count.
    if(turnier.art.equals("Liga"))
      datstr = formatjahr.format(datum);
    return datstr;
  }


  /**
   * Enables the navigation and action buttons from the current class, round and round status
   * flags, then updates the menu to match.
   */
  public void buttonstatus(){// Buttons enabled/disabled setzen
    System.out.println("Buttonstatus");
    // Round minus works only from round 2 on. Round plus works only below the class's round count,
    // and that test also sets the tooltip of the result button.
    if(aktDurchgang < 2 )
      durchminus.setEnabled(false);
    else
      durchminus.setEnabled(true);
    if(aktDurchgang>=aktklasse.durchgaenge){
      durchplus.setEnabled(false);
      ergebnisausgeben.setToolTipText("Endergebnis ausgeben");
    } else{
      durchplus.setEnabled(true);
      // Before the last round, art 2 and 3 output interim standings and all others a round result.
      if(art==2||art==3 )
        ergebnisausgeben.setToolTipText("Zwischenstand ausgeben");
      else
        ergebnisausgeben.setToolTipText("Durchgangsergebnis ausgeben");
    }
    // The class arrows stop at turnier.minKlasse and turnier.maxKlasse.
    if(aktKlasse==turnier.minKlasse)
      klasseminus.setEnabled(false);
    else
      klasseminus.setEnabled(true);
    if(aktKlasse==turnier.maxKlasse)
      klasseplus.setEnabled(false);
    else
      klasseplus.setEnabled(true);

    // With a pair round, each step button follows the previous step's flag: movement enables
    // entry, entry enables computation, and the list enables output.
    if(aktpaardurchgang!=null){
      // Movement entry follows the parent's moveeinfl flag, not the round.
      moveeingabe.setEnabled(mer.moveeinfl);
      ergebniseingabe.setEnabled(aktpaardurchgang.movestat);
      ausgleicheingabe.setEnabled(aktpaardurchgang.movestat);
      ergebnisberechnen.setEnabled(aktpaardurchgang.scoreeinstat);
      ergebnisausgeben.setEnabled(aktpaardurchgang.listestat);
      // Club points need a finished list in the class's last pair round and a class other than 0.
      cpberechnen.setEnabled(aktklasse.paardurchgang.lastElement()!=null &&
                             ((PaarDurchgangNeu3)aktklasse.paardurchgang.
                             lastElement()).listestat &&
                             aktKlasse!=0);
      statistikausgeben.setEnabled(aktpaardurchgang.listestat);
      // With a team round as well, either round's movement or entry flag is enough. Output and
      // club points follow the team round alone.
      if(aktteamdurchgang!=null){
        ergebniseingabe.setEnabled(
            aktteamdurchgang.movestat||aktpaardurchgang.movestat);
        ausgleicheingabe.setEnabled(
            aktteamdurchgang.movestat||aktpaardurchgang.movestat);
        ergebnisberechnen.setEnabled(
            aktteamdurchgang.scoreeinstat||aktpaardurchgang.scoreeinstat);
        ergebnisausgeben.setEnabled(aktteamdurchgang.listestat);
        cpberechnen.setEnabled(aktklasse.teamdurchgang.lastElement()!=
                               null && ((TeamDurchgangNeu)aktklasse.teamdurchgang.lastElement()).listestat) ;
        statistikausgeben.setEnabled(aktteamdurchgang.listestat);
      }
    } else{
      if(aktteamdurchgang!=null){
        ergebniseingabe.setEnabled(aktteamdurchgang.movestat);
        ausgleicheingabe.setEnabled(aktteamdurchgang.movestat);
        ergebnisberechnen.setEnabled(aktteamdurchgang.scoreeinstat);
        ergebnisausgeben.setEnabled(aktteamdurchgang.listestat);
        // For a team round alone, a league class with zero rounds may compute club points without
        // any list.
        cpberechnen.setEnabled(turnier.art.equals("Liga") &&
                               aktklasse.durchgaenge==0 ||
                               aktklasse.teamdurchgang.lastElement()!= null &&
                               ((TeamDurchgangNeu)aktklasse.teamdurchgang.lastElement()).listestat) ;
        statistikausgeben.setEnabled(aktteamdurchgang.listestat);
      }
    }

    // Menu items follow the button state.
    menustatus();

  }

  /**
   * Colours each status icon green or red from the current class and round, and disables the rows
   * that do not apply to pair or team rounds.
   */
  public void textstatus(){// Fensterinfo (Status) aktualisieren
    // The list icon starts red and turns green only if one of the rounds below has its list.
    listeicon.setIcon(rot);
    if(aktpaardurchgang!=null){
      moveicon.setEnabled(true);
      movetext.setEnabled(true);
      ergeinzelicon.setEnabled(true);
      ergeinzeltext.setEnabled(true);
      mpicon.setEnabled(true);
      mptext.setEnabled(true);
      System.err.println("CP: "+turnier.cpListe+" :: "+aktklasse.cpueberstat);
      // The club-point transfer row applies only when turnier.cpListe is set.
      if(turnier.cpListe){
        cpuebericon.setEnabled(true);
        cpuebertext.setEnabled(true);
        if(aktklasse.cpueberstat)
          cpuebericon.setIcon(gruen);
        else
          cpuebericon.setIcon(rot);
      } else{
        cpuebericon.setIcon(rot);
        cpuebericon.setEnabled(false);
        cpuebertext.setEnabled(false);
      }
      // The certificate icon follows the class's cpausstat flag.
      if(aktklasse.cpausstat)
        cpausicon.setIcon(gruen);
      else
        cpausicon.setIcon(rot);
      // The series row applies only to classes with serie set.
      if(aktklasse.serie){
        serieuebericon.setEnabled(true);
        serieuebertext.setEnabled(true);
        if(aktklasse.serieueberstat)
          serieuebericon.setIcon(gruen);
        else
          serieuebericon.setIcon(rot);
      } else{
        serieuebericon.setEnabled(false);
        serieuebertext.setEnabled(false);
      }
      if(aktpaardurchgang.movestat)
        moveicon.setIcon(gruen);
      else
        moveicon.setIcon(rot);
      if(aktpaardurchgang.scoreeinstat)
        ergeinzelicon.setIcon(gruen);
      else
        ergeinzelicon.setIcon(rot);
      // With a finished list, the label names match points when top is above 0 and IMPs otherwise.
      if(aktpaardurchgang.listestat){
        if(aktklasse.top>0)
          mptext.setText(mpstring);
        else
          mptext.setText(impsstring);
        mpicon.setIcon(gruen);
        listeicon.setIcon(gruen);
      } else{
        mpicon.setIcon(rot);
        listeicon.setIcon(rot);
      }
    } else{
      moveicon.setEnabled(false);
      movetext.setEnabled(false);
      mpicon.setEnabled(false);
      mptext.setEnabled(false);
      ergeinzelicon.setEnabled(false);
      ergeinzeltext.setEnabled(false);
    }
    if(aktklasse.namenstat)
      namenspielericon.setIcon(gruen);
    else
      namenspielericon.setIcon(rot);
    // Class 0 gets no club points, so its row is disabled.
    if(aktKlasse==0){
      cpicon.setEnabled(false);
    } else{
      cpicon.setEnabled(true);
      if(aktklasse.cpstat)
        cpicon.setIcon(gruen);
      else
        cpicon.setIcon(rot);
    }
    // The team block sets the transfer, certificate and series rows again, so with a team round
    // its values replace those set by the pair block.
    if(aktteamdurchgang!=null){
      kaempfeicon.setEnabled(true);
      kaempfetext.setEnabled(true);
      spicon.setEnabled(true);
      sptext.setEnabled(true);
      namenteamicon.setEnabled(true);
      namenteamtext.setEnabled(true);
      ergicon.setEnabled(true);
      ergtext.setEnabled(true);
      if(aktteamdurchgang.movestat)
        kaempfeicon.setIcon(gruen);
      else
        kaempfeicon.setIcon(rot);
      // The team names icon follows the class's dummystat flag.
      if(aktklasse.dummystat)
        namenteamicon.setIcon(gruen);
      else
        namenteamicon.setIcon(rot);
      if(aktteamdurchgang.scoreeinstat)
        ergicon.setIcon(gruen);
      else
        ergicon.setIcon(rot);
      if(aktteamdurchgang.listestat){
        spicon.setIcon(gruen);
        listeicon.setIcon(gruen);
      } else{
        spicon.setIcon(rot);
        listeicon.setIcon(rot);
      }
      if(turnier.cpListe){
        cpuebericon.setEnabled(true);
        cpuebertext.setEnabled(true);
        if(aktklasse.cpueberstat)
          cpuebericon.setIcon(gruen);
        else
          cpuebericon.setIcon(rot);
      } else{
        cpuebericon.setIcon(rot);
        cpuebericon.setEnabled(false);
        cpuebertext.setEnabled(false);
      }
      if(aktklasse.cpausstat)
        cpausicon.setIcon(gruen);
      else
        cpausicon.setIcon(rot);

      if(aktklasse.serie){
        serieuebericon.setEnabled(true);
        serieuebertext.setEnabled(true);
        if(aktklasse.serieueberstat)
          serieuebericon.setIcon(gruen);
        else
          serieuebericon.setIcon(rot);
      } else{
        serieuebericon.setEnabled(false);
        serieuebertext.setEnabled(false);
      }
    } else{
      kaempfeicon.setEnabled(false);
      kaempfetext.setEnabled(false);
      spicon.setEnabled(false);
      sptext.setEnabled(false);
      namenteamicon.setEnabled(false);
      namenteamtext.setEnabled(false);
      ergicon.setEnabled(false);
      ergtext.setEnabled(false);
    }
  }

  /**
   * Builds the vertical command column. actionPerformed dispatches each button's action command,
   * and the help button starts context help tracking instead.
   */
  private JPanel getbuttonpane(){
    JPanel butpan=new JPanel();
    butpan.setLayout(new BoxLayout(butpan,BoxLayout.Y_AXIS));
    klasseminus=addbut("Kminus", "Eine Klasse \"hoch\"", "klasseminus",
                        butpan);
    klasseplus=addbut("Kplus","Eine Klasse \"runter\"", "klasseplus", butpan);
    butpan.add(Box.createRigidArea(new Dimension(0, 5)));
    durchplus=addbut("Dplus","Durchgang +1", "durchgangplus" , butpan);
    durchminus=addbut("Dminus", "Durchgang -1", "durchgangminus" , butpan);
    butpan.add(Box.createRigidArea(new Dimension(0, 5)));
    moveeingabe=addbut("Wechsel","Movement eingeben", "movement" , butpan);
    nameneingabe=addbut("Kopf","Namen eingeben", "namenein" , butpan);
    // Program version 3 disables movement and name entry.
    if(mer.prgversion==3){
      moveeingabe.setEnabled(false);
      nameneingabe.setEnabled(false);
    }
    butpan.add(Box.createRigidArea(new Dimension(0, 3)));
    ergebniseingabe=addbut("Bvor", "Ergebnisse eingeben", "scoresein" , butpan);
    butpan.add(Box.createRigidArea(new Dimension(0, 3)));
    ausgleicheingabe=addbut("Grkarte", "Straf- und Bonuspunkte eingeben",
                             "ausgleichein" , butpan);
    butpan.add(Box.createRigidArea(new Dimension(0, 5)));
    ergebnisberechnen=addbut("Abacus", "Matchpunkte berechnen", "score" ,butpan);
    butpan.add(Box.createRigidArea(new Dimension(0, 5)));
    cpberechnen=addbut("cp", "Clubpunkte berechnen", "getcp" , butpan);
    butpan.add(Box.createRigidArea(new Dimension(0, 5)));
    ergebnisausgeben=addbut("Sieger", "Ergebnisliste ausgeben", "ergebnis",
            butpan);
    butpan.add(Box.createRigidArea(new Dimension(0, 1)));
    statistikausgeben=addbut("Charts", "Privatscores ausgeben", "statistik",
                              butpan);
    butpan.add(Box.createRigidArea(new Dimension(0, 5)));
    exitbutton=addbut("Exit","Turnier speichern und Fenster schließen",
                              "exit", butpan);
    butpan.add(Box.createRigidArea(new Dimension(0,10)));

    // The help button gets Alt+H and hands the next click to context help, which opens the topic
    // of the component clicked.
    hilfe = addbut("help", "Kontext-Sensitive Hilfe aktivieren", "hilfe",
                   butpan);
    hilfe.setMnemonic(KeyEvent.VK_H);
	  CSH.setHelpIDString(hilfe, "aufbau.turnier");
	  hilfe.addActionListener(new CSH.DisplayHelpAfterTracking(
        mer.mainHS, "javax.help.Popup", ""));
    // Etched border on the inside, then 5 pixels of space around it.
    butpan.setBorder(BorderFactory.createCompoundBorder(
	      BorderFactory.createEtchedBorder(),
	      butpan.getBorder()));
  	butpan.setBorder(BorderFactory.createCompoundBorder(
	      BorderFactory.createEmptyBorder(5,5,5,5),
	      butpan.getBorder()));

    // Wrapper with glue below, so the buttons stay at the top when the column is taller than they
    // are.
    JPanel butpan2=new JPanel();
    butpan2.setLayout(new BoxLayout(butpan2,BoxLayout.Y_AXIS));
    butpan2.add(Box.createRigidArea(new Dimension(0, 5)));
    butpan2.add(butpan);
    butpan2.add(Box.createVerticalGlue());

    return butpan2;
  }

  /**
   * Creates an icon button from images/<name>.gif, adds it to the panel and routes its command to
   * this frame's actionPerformed.
   */
  private JButton addbut(String name, String ttext, String bcommand,
                          JPanel toolBar){//zum Buttons erstellen
    Insets insets0 = new Insets(0, 0, 0, 0);
    // The panel's add returns the component it was given, so the cast yields the new button.
    JButton b1 = (JButton) toolBar.add(new JButton(
        new ImageIcon("images/"+name+".gif")));
    b1.setToolTipText(ttext);
    b1.setMargin(insets0);
    b1.addActionListener(this);
    b1.setActionCommand(bcommand);
    b1.setFocusPainted(false);
    return b1;
  }

  /**
   * dialo must be set before this is called.
   */
  public void closedialog(){
    dialo.setVisible(false);
    dialo.dispose();
  }

  /**
   * Fires the closing event instead of disposing, so the save checks in the closing handler run
   * first.
   */
  public void closewindow(){
    fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
  }

    /**
     * Dispatches the command buttons by action command. Every source must be a JButton because of
     * the cast.
     */
    public void actionPerformed(ActionEvent e){
      JButton rb=(JButton)e.getSource();
	if(e.getActionCommand().equals("durchgangplus"))
	  dplus();
	if(e.getActionCommand().equals("durchgangminus"))
	  dminus();
	if(e.getActionCommand().equals("klasseplus"))
	  kplus();
	if(e.getActionCommand().equals("klasseminus"))
	  kminus();
	if(e.getActionCommand().equals("movement"))
	  moveein();
  if(e.getActionCommand().equals("exit"))
	  closewindow();
  if(e.getActionCommand().equals("scoresein"))
	  ergein(3);
  if(e.getActionCommand().equals("ausgleichein"))
	  strafein();
  if(e.getActionCommand().equals("namenein"))
	  namenein();
  // With result reading active, bm's timermodus decides when its start button is clicked: mode 1
  // before the computation, mode 0 after it.
  if(e.getActionCommand().equals("score")){
    if(readbridgemate){
      if(bm.timermodus==1)
        bm.startbutton.doClick();
      rechne(0,aktDurchgang,aktKlasse,0);
      if(bm.timermodus==0)
        bm.startbutton.doClick();
    }
    else
      rechne(0,aktDurchgang,aktKlasse,0);

  }
  if( e.getActionCommand().equals("statistik"))
      statistik();
  // Club points follow the parent's country code: "AT" and "CH" have their own entries, and any
  // other code uses getcp.
  if( e.getActionCommand().equals("getcp")){
    switch(mer.country){
      case "AT":
	getcpat();break;
      case "CH":
	getcpch();break;
      default:
	getcp();break;
    }
  }
  // On the last round, when art is above 1 or the pair round's anzrundengescortmin equals
  // anzrundenmax, the final result (mode 2) is output. Otherwise art 2 and 3 output interim
  // standings (1) and other tournaments the round result (0).
  if( e.getActionCommand().equals("ergebnis"))
    if((aktDurchgang==aktklasse.durchgaenge)&&
        (art>1||(aktpaardurchgang!=null &&
	   aktpaardurchgang.anzrundengescortmin==
	   aktpaardurchgang.anzrundenmax)))
	    ergebnisaus(2);
    else
     if(art==2||art==3)
      ergebnisaus(1);
    else
      ergebnisaus(0);
    }

  /**
   * Updates the title, header, status icons and buttons after the selection or the tournament data
   * changed.
   */
  public void refreshtitel(){
    if(turnier.art.equals("Liga"))
      setTitle(turnier.name);
    else
      setTitle(turnier.name + " vom " + datumstring);
    setstatusfensterkopf();
    textstatus();
    buttonstatus();
  }

  /**
   * Builds the header panel of the status window. It creates turname, turnierkat and turnierid,
   * which setstatusfensterkopf later rewrites.
   */
  public JPanel getturniername(){
    JPanel tnam=new JPanel();
    tnam.setLayout(new BoxLayout(tnam,BoxLayout.Y_AXIS));
    turname=new JLabel(turnier.name + " vom " + datumstring,JLabel.CENTER);
    if(turnier.art.equals("Liga"))
      turname.setText(turnier.name);
    turname.setFont(f3);
    turname.setAlignmentX(Component.CENTER_ALIGNMENT);
    tnam.add(turname);
    // Category in parentheses below the name.
    turnierkat=new JLabel("("+turnierkategorie+")");
    turnierkat.setAlignmentX(Component.CENTER_ALIGNMENT);
    tnam.add(turnierkat);
    turnierid=new JLabel("");
    // The TurnierID line is filled only for a positive turniernr1.
    if(turnier.turniernr1>0)
      turnierid.setText("TurnierID: "+turnier.turniernr1);
    tnam.add(turnierid);
    turnierid.setFont(f3);
    turnierid.setHorizontalAlignment(SwingConstants.CENTER);
    turnierid.setAlignmentX(Component.CENTER_ALIGNMENT);
    // The class name appears only when the tournament has more than one class, and the round
    // number only when the class has more than one round.
    if(turnier.maxKlasse>turnier.minKlasse)
      klassenbezeichnung.setText(aktklasse.bezeichnung);
    else
      klassenbezeichnung.setText("");
    klassenbezeichnung.setFont(f3);
    klassenbezeichnung.setHorizontalAlignment(SwingConstants.CENTER);
    klassenbezeichnung.setAlignmentX(Component.CENTER_ALIGNMENT);
    tnam.add(klassenbezeichnung);
    if(aktklasse.durchgaenge>1)
      durchganganzeige.setText("Durchgang: "+aktDurchgang);
    else
      durchganganzeige.setText("");
    durchganganzeige.setFont(f3);
    durchganganzeige.setHorizontalAlignment(SwingConstants.CENTER);
    durchganganzeige.setAlignmentX(Component.CENTER_ALIGNMENT);
    tnam.add(durchganganzeige);
    // Three nested borders, from the inside out: 10 pixels of space, a lowered bevel and another
    // 10 pixels.
    tnam.setBorder(BorderFactory.createCompoundBorder(
	    BorderFactory.createEmptyBorder(10, 10, 10, 10),
	    tnam.getBorder()));
    tnam.setBorder(BorderFactory.createCompoundBorder(
	   BorderFactory.createBevelBorder(BevelBorder.LOWERED),
	    tnam.getBorder()));
    tnam.setBorder(BorderFactory.createCompoundBorder(
	    BorderFactory.createEmptyBorder(10, 10, 10, 10),
	    tnam.getBorder()));
    tnam.setAlignmentX(Component.CENTER_ALIGNMENT);
    return tnam;
  }

  /**
   * Rewrites the header labels built by getturniername and the text of nbut0; both must have been
   * created first.
   */
  public void setstatusfensterkopf(){
    if(turnier.art.equals("Liga"))
      turname.setText(turnier.name);
    else
      turname.setText(turnier.name + " vom " + datumstring);
    turnierkat.setText("("+turnierkategorie+")");
    if(turnier.maxKlasse>turnier.minKlasse)
      klassenbezeichnung.setText(aktklasse.bezeichnung);
    else
      klassenbezeichnung.setText("");
    if(aktklasse.durchgaenge>1)
      durchganganzeige.setText("Durchgang: "+aktDurchgang);
    else
      durchganganzeige.setText("");
    if(turnier.turniernr1>0)
      turnierid.setText("TurnierID: " +turnier.turniernr1);
    else
      turnierid.setText("");
      // The footer status button shows class and round, for example "A  Dg. 2" for class "A" in
      // round 2.
      nbut0.setText(aktklasse.bezeichnung+"  Dg. "+aktDurchgang);

  }

	/**
	 * Builds the status grid, with icons in column 0, texts in column 1 and one row per step, and
	 * creates nbut0 in the footer row.
	 */
	public JPanel getstatusfenster(){ // Anzeige Feld für die durchgeführten Aktionen
	JPanel statuswindow = new JPanel();
	    GridBagLayout gridbag = new GridBagLayout();
	    GridBagConstraints c = new GridBagConstraints();
	    
	Icon buti = new ImageIcon("images/status.gif");
	nbut0 = new JButton(buti);
	nbut0.setText("Status");	
	// Hiding and showing fpane around the add makes it lay out with nbut0.
	fpane.setVisible(false);
	fpane.add(nbut0);
	fpane.setVisible(true);
	// Three categories relabel the club-point transfer row as an export, and "Reiseveranstaltung"
	// relabels it as a transfer; textstatus keeps using the same label.
	if("RV-Turnier".equals(turnierkategorie) || 
			    "DBV-Turnier".equals(turnierkategorie) || 
			    "Deutsche Meisterschaft".equals(turnierkategorie)) {
		cpuebertext.setText("Clubpunkte als xls-Datei exportiert");	
	}
	if("Reiseveranstaltung".equals(turnierkategorie) ) {
		cpuebertext.setText("Clubpunkte in Reiseverwaltung übernommen");	
	}
	// rechte Maustaste: Fenster minimieren/wiederherstellen, linke Maustaste: Fenster nach vorne holen
	nbut0.addMouseListener(new MouseAdapter() {
		@Override
		public void mouseClicked(MouseEvent e) { 
			try {
	    	if(e.getButton()==MouseEvent.BUTTON3) {
	    		// Right click toggles the status frame between iconified and restored; left click
	    		// raises and selects it. turnierFensterframe must be set before a click.
	    		if(turnierFensterframe.isIcon()){
	    			turnierFensterframe.setIcon(false);
	    		} else {
	    			turnierFensterframe.setIcon(true);
	    		}
	    	}
	    	if(e.getButton()==MouseEvent.BUTTON1) {
	    		turnierFensterframe.moveToFront();
	    		turnierFensterframe.setSelected(true);
	    	}
		}
		catch(PropertyVetoException ev) {}
	    }
	});
	
	statuswindow.setLayout(gridbag);

    // The icons take no extra width; the text column gets all the spare width and 10 pixels of
    // left padding.
    c.fill = GridBagConstraints.NONE;
    c.weightx = 0;
    c.gridx = 0; c.gridy = 0;
    c.ipadx=0;
    c.insets = new Insets(0,0,0,0);
  
    gridbag.setConstraints(moveicon, c);
    statuswindow.add(moveicon);
    
    
    c.gridx = 0;   c.gridy = 1;
    gridbag.setConstraints(kaempfeicon, c);
    statuswindow.add(kaempfeicon);
    
    c.gridx = 0;   c.gridy = 2;
    gridbag.setConstraints(ergicon, c);
    statuswindow.add(ergicon);

    c.gridx = 0;   c.gridy = 3;
    gridbag.setConstraints(ergeinzelicon, c);
    statuswindow.add(ergeinzelicon);

    c.gridx = 0;c.gridy = 4;
    gridbag.setConstraints(namenteamicon, c);
    statuswindow.add(namenteamicon);
    
    c.gridx = 0; c.gridy = 5;
    gridbag.setConstraints(namenspielericon, c);
    statuswindow.add(namenspielericon);

    c.gridx = 0; c.gridy = 6;
    gridbag.setConstraints(mpicon, c);
    statuswindow.add(mpicon);
    
    c.gridx = 0; c.gridy = 7;
    gridbag.setConstraints(spicon, c);
    statuswindow.add(spicon);

    c.gridx = 0; c.gridy = 8;
    gridbag.setConstraints(listeicon, c);
    statuswindow.add(listeicon);
    
    c.gridx = 0; c.gridy = 9;
    gridbag.setConstraints(cpicon, c);
    statuswindow.add(cpicon);
    
    // Certificate row 10 exists only for tournaments dated before cpneu, so later ones go from
    // grid row 9 straight to 11.
    if(turnier.datum.before(cpneu))
    {
    	c.gridx = 0; c.gridy = 10;
        gridbag.setConstraints(cpausicon, c);
        statuswindow.add(cpausicon);
    }

    c.gridx = 0; c.gridy = 11;
    gridbag.setConstraints(cpuebericon, c);
    statuswindow.add(cpuebericon);
    
    c.gridx = 0; c.gridy = 12;
    gridbag.setConstraints(serieuebericon, c);
    statuswindow.add(serieuebericon);

    
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1.0d;
    c.gridx = 1; c.gridy = 0;
    c.insets = new Insets(0, 10, 0, 0); // Padding links
    gridbag.setConstraints(movetext, c);
    statuswindow.add(movetext);

    c.gridx = 1; c.gridy = 1;
    gridbag.setConstraints(kaempfetext, c);
    statuswindow.add(kaempfetext);

    c.gridx = 1;c.gridy = 2;
    gridbag.setConstraints(ergtext, c);
    statuswindow.add(ergtext);
    
    c.gridx = 1; c.gridy = 3;
    gridbag.setConstraints(ergeinzeltext, c);
    statuswindow.add(ergeinzeltext);
    
    c.gridx = 1; c.gridy = 4;
    gridbag.setConstraints(namenteamtext, c);
    statuswindow.add(namenteamtext);
    
    c.gridx = 1; c.gridy = 5;
    gridbag.setConstraints(namenspielertext, c);
    statuswindow.add(namenspielertext);
    
    c.gridx = 1;c.gridy = 6;
    gridbag.setConstraints(mptext, c);
    statuswindow.add(mptext);
    
    c.gridx = 1;c.gridy = 7;
    gridbag.setConstraints(sptext, c);
    statuswindow.add(sptext);
    
    c.gridx = 1;c.gridy = 8;
    gridbag.setConstraints(listetext, c);
    statuswindow.add(listetext);
    
    c.gridx = 1;c.gridy = 9;
    gridbag.setConstraints(cptext, c);
    statuswindow.add(cptext);
    
    if(turnier.datum.before(cpneu))
    {
    	c.gridx = 1;c.gridy = 10;
    	gridbag.setConstraints(cpaustext, c);
    	statuswindow.add(cpaustext);
    }
    
    c.gridx = 1;c.gridy = 11;
    gridbag.setConstraints(cpuebertext, c);
    statuswindow.add(cpuebertext);
    
    c.gridx = 1;c.gridy = 12;
    gridbag.setConstraints(serieuebertext, c);
    statuswindow.add(serieuebertext);
    
    // Border built from the inside out: 10 pixels of space, a bevel, then 10 more pixels.
    statuswindow.setBorder(BorderFactory.createCompoundBorder(      
		    BorderFactory.createEmptyBorder(10, 10, 10, 10), // aussenrahmen Luft
		    statuswindow.getBorder()));

    statuswindow.setBorder(BorderFactory.createCompoundBorder(      // Rahmen
		    BorderFactory.createBevelBorder(1), 
		    statuswindow.getBorder()));

    statuswindow.setBorder(BorderFactory.createCompoundBorder(      // Luft um den Rahmen
		    BorderFactory.createEmptyBorder(10, 10, 10, 10), 
		    statuswindow.getBorder()));
	return statuswindow;
	}	
	public JPanel getMovement( )
	{
		return new JPanel();
	}
	public void getsdsstatus(){

	}
	public void namenein(){
	}
	public void getcp()
	{

	}
	/**
	 * Delegates to getcp; getcpch does the same.
	 */
	public void getcpat(){
		getcp();
	}
	public void getcpch(){
		getcp();
	}
	public void ergein(int m){	
	}
	
	public void moveein(){
	}
	
	public void dplus(){	
	}

	public void dminus() {	
	}
	public void kplus()	{
	}
	public void kminus()	{
	}

	public int[] rechne(int i, int dg, int klnr, int mod2)
	{
	return new int[2];
	}	
	public void rechnegesamt(int modus){
	}
	
	public void rechnearound(){	
	}
	public void rechnebutler(int modus){	
	}

	public void statistik(){	
	}
	
	public void statistikb(){	
	}
	
	public void ergebnisaus(int modus){
	}
	
	public void strafein(){
	}

	public void menustatus(){
    	
	}
	/**
	 * Writes the tournament under a name chosen in a file dialog, in the same layout as
	 * speicherturnierdaten, and then keeps working on the new file.
	 */
	public void speicherturnieras()
	{
		try
		{
			JFileChooser fc = new JFileChooser();
			fc.setAcceptAllFileFilterUsed(true);
			// The chooser opens in turnierordner under the working directory, with the current
			// file name preselected.
			String direct = System.getProperty("user.dir");
			fc.setCurrentDirectory(new File(direct+"/turnierordner"));
			fc.setSelectedFile(new File(dateiname));
			
			// Widens the chooser by 50 pixels.
			Dimension d = fc.getPreferredSize();
			d.width+=50;
			fc.setPreferredSize(d);
			// After the save the chosen path becomes dateiname, so later saves go to the new file.
			// Only IOException is caught, so other exceptions reach the caller.
			// This save makes no .bak backup.
			int returnVal = fc.showDialog(this, "Speichern");
			if (returnVal == JFileChooser.APPROVE_OPTION) 
			{
			File file = fc.getSelectedFile();
			String datname = file.getPath();
				// The file is stamped with the parent's lesbarab number, which ladeturnier
				// compares with the running version.
				dateiversion = mer.lesbarab;
				try(FileOutputStream fileout = new FileOutputStream(file);
						 ObjectOutputStream out = new ObjectOutputStream(fileout);)
				{
					// The field order must match ladeturnier exactly, since every value is read
					// back by position: version, art, turnier, savehomepage, saverund,
					// namenmodust, gesamtwertungmodus, the two check lists, the two warning lists,
					// the private-score number, the database path, the category, and the club
					// number as text.
					out.writeInt(dateiversion);
					out.writeInt(art);
					out.writeObject(turnier);
					out.writeObject(savehomepage); // List of homepage to save
					out.writeBoolean(saverund);
					out.writeObject(namenmodust);  // Namen
					out.writeInt(gesamtwertungmodus);
					out.writeObject(kcqlist);
					out.writeObject(kcklist);
					out.writeObject(warnmeldungen);
					out.writeObject(warnmeldungenQuali);
					out.writeInt(turniernrprivprt);
					out.writeUTF(privscoredatabase);
					out.writeUTF(turnierkategorie);
					out.writeUTF(""+clubnummer);
					// The trailer is written as two-byte chars. ladeturnier reads it only from
					// class files, to find which version scored them.
					out.writeChars("\nMerlin V "+mer.versiona+"."+mer.versionb+mer.versionc+" Build:"+mer.build);	
				}		
				// Each class goes to its own file, the new path plus "_k_" and the class number;
				// for example "x.mer_k_2".
				for(int i=turnier.minKlasse;i<=turnier.maxKlasse;i++)
				{
					try(FileOutputStream fileout2 = new FileOutputStream(datname+"_k_"+i);
								ObjectOutputStream out2 = new ObjectOutputStream(fileout2);)
					{
						out2.writeObject(klasse.elementAt(i-turnier.minKlasse));
						out2.writeChars("\nMerlin V "+mer.versiona+"."+mer.versionb+mer.versionc+" Build:"+mer.build);	
					}
				}
				// The parent's open list gets the new path and dateiname follows it, so later
				// saves go there. dirtyturnier and dirty are left as they were.
				int oi = mer.openturniere.indexOf(dateiname);
				if (oi >= 0) mer.openturniere.setElementAt(datname, oi);
				dateiname = datname;
			}
		}
		catch(IOException eo) { 
			JOptionPane.showInternalMessageDialog(this,eo.getMessage(),"Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
			}
	}
	/**
	 * Rewrites only the main tournament file and returns true on success. On any exception it
	 * restores the previous file from its .bak copy and puts the message into errorstring.
	 */
	public boolean speicherturnierdaten(){
		int errorc=0;
		errorstring="";
		// Backup rotation: an old .bak is deleted and the current file renamed to .bak, so only
		// one previous version is kept.
		File bakup = new File(dateiname+".bak"); // Backupdatei
		File datfile = new File(dateiname);
		if((bakup.exists())&&(datfile.exists())) // existieren Datei und Backup?
		{
			bakup.delete(); // Lösche Backup
			datfile.renameTo(bakup); // Rename Hauptdatei
		}
		else
		{
			if(datfile.exists()) datfile.renameTo(bakup); // Rename Hauptdatei
		}
		try
		{
			// The field order is the same as in the other save methods and must match ladeturnier.
			datfile = new File(dateiname);
			dateiversion = mer.lesbarab;
			FileOutputStream fileout = new FileOutputStream(datfile);
			try(ObjectOutputStream out = new ObjectOutputStream(fileout))
			{
				out.writeInt(dateiversion);
				out.writeInt(art);
				out.writeObject(turnier);
				out.writeObject(savehomepage);
				out.writeBoolean(saverund);
				out.writeObject(namenmodust);
				out.writeInt(gesamtwertungmodus);
				out.writeObject(kcqlist);
				out.writeObject(kcklist);
				out.writeObject(warnmeldungen);
				out.writeObject(warnmeldungenQuali);
				out.writeInt(turniernrprivprt);
				out.writeUTF(privscoredatabase);
				out.writeUTF(turnierkategorie);
				out.writeUTF(""+clubnummer);
				out.writeChars("\nMerlin V "+mer.versiona+"."+mer.versionb+mer.versionc+" Build:"+mer.build);			
				// Cleared only after every field was written without an exception.
				dirtyturnier=false;
			}
		}
		catch(Exception eo) 
		{ 
			// On failure the partial file is deleted and the .bak copy renamed back, so the last
			// good file is in place again.
			datfile.delete(); // lösche Hauptdatei
			if(bakup.exists()) bakup.renameTo(datfile); // rename Backupdatei
			errorc=1; 
			errorstring="Turnierdaten speichen Fehlermeldung " +eo.getMessage();
		}
		
		return (errorc==0);
	}  
	/**
	 * Saves only what changed: the main file when dirtyturnier is set, then each class whose dirty
	 * flag is set. Returns false if any part failed, with all messages joined in errorstring.
	 */
	public boolean speicherturnier()
	{
		int errorc=0;
		String errstrh="";
		errorstring="";
		if(dirtyturnier)
		{
			File bakup = new File(dateiname+".bak"); // Backupdatei
			File datfile = new File(dateiname);
			if((bakup.exists())&&(datfile.exists())) // existieren Datei und Backup?
			{
				bakup.delete(); // Lösche Backup
				datfile.renameTo(bakup); // Rename Hauptdatei
				
			}
			else
			{
				if(datfile.exists()) datfile.renameTo(bakup); // Rename Hauptdatei

			}
			try
			{
				datfile = new File(dateiname);
				dateiversion = mer.lesbarab;
				FileOutputStream fileout = new FileOutputStream(datfile);
				try(ObjectOutputStream out = new ObjectOutputStream(fileout))
				{
					out.writeInt(dateiversion);
					out.writeInt(art);
					out.writeObject(turnier);
					out.writeObject(savehomepage);
					out.writeBoolean(saverund);
					out.writeObject(namenmodust);
					out.writeInt(gesamtwertungmodus);
					out.writeObject(kcqlist);
					out.writeObject(kcklist);
					out.writeObject(warnmeldungen);
					out.writeObject(warnmeldungenQuali);
					out.writeInt(turniernrprivprt);
					out.writeUTF(privscoredatabase);
					out.writeUTF(turnierkategorie);
					out.writeUTF(""+clubnummer);
					System.out.println("SPS Nummer gespeichert: "+turniernrprivprt);
					out.writeChars("\nMerlin V "+mer.versiona+"."+mer.versionb+mer.versionc+" Build:"+mer.build);			
				}
				dirtyturnier=false;
			}
			catch(Exception eo) 
			{ 
				datfile.delete(); // lösche Hauptdatei
				if(bakup.exists()) bakup.renameTo(datfile); // rename Backupdatei
				errorc=1; 
				errstrh="Turnierdaten speichen Fehlermeldung " +eo.getMessage();
			}
			} // Anfang Klassen
			// The class loop runs even when the main file failed, so class data is still saved.
			for(int i=turnier.minKlasse;i<=turnier.maxKlasse;i++)
			{
				if(dirty[i]) // Klassendaten geändert
				{
					if(!speicherklasse(i)) 
					{
						errorc=1;
						// speicherklasse overwrites errorstring, so each message is first appended
						// to errstrh, and errorstring is set only at the end.
						errstrh+="\n"+errorstring;		
					}
				}
			}
			errorstring=errstrh;
			
			if(errorc==1) return false;
			else return true;
	}
	/**
	 * Rewrites the main file and every class file regardless of the dirty flags, each with its own
	 * .bak rotation, and returns false if any of them failed.
	 */
	public boolean speicherturnierkomplett()
	{   
		int errorc=0;
		File bakup = new File(dateiname+".bak"); // Backupdatei
		File datfile = new File(dateiname);
		if((bakup.exists())&&(datfile.exists())) // existieren Datei und Backup?
		{
			bakup.delete(); // Lösche Backup
			datfile.renameTo(bakup); // Rename Hauptdatei
			
		}
		else
		{
			if(datfile.exists()) datfile.renameTo(bakup); // Rename Hauptdatei
		}
		try
		{
			datfile = new File(dateiname);
			dateiversion = mer.lesbarab;
			FileOutputStream fileout = new FileOutputStream(datfile);
			try(ObjectOutputStream out = new ObjectOutputStream(fileout))
			{
				out.writeInt(dateiversion);
				out.writeInt(art);
				out.writeObject(turnier);
				out.writeObject(savehomepage);
				out.writeBoolean(saverund);
				out.writeObject(namenmodust);
				out.writeInt(gesamtwertungmodus);
				out.writeObject(kcqlist);
				out.writeObject(kcklist);
				out.writeObject(warnmeldungen);
				out.writeObject(warnmeldungenQuali);
				out.writeInt(turniernrprivprt);
				out.writeUTF(privscoredatabase);
				out.writeUTF(turnierkategorie);
				out.writeUTF(""+clubnummer);
				System.out.println("Speichern ok");
				out.writeChars("\nMerlin V "+mer.versiona+"."+mer.versionb+mer.versionc+" Build:"+mer.build);			
			}
			dirtyturnier=false;
		}
		catch(Exception eo) 
		{ 
			datfile.delete(); // lösche Hauptdatei
			if(bakup.exists()) bakup.renameTo(datfile); // rename Backupdatei
			errorc=1; errorstring="Turnierdaten speichen Fehlermeldung " +eo.getMessage();
		} // Anfang Klassen
		// Same rotation for each class file. A failing class is restored from its own .bak, and
		// the loop goes on to the next class.
		for(int i=turnier.minKlasse;i<=turnier.maxKlasse;i++)
		{
			bakup = new File(dateiname+"_k_"+i+".bak"); // Backupdatei
			datfile = new File(dateiname+"_k_"+i);
			if((bakup.exists())&&(datfile.exists())) // existieren Datei und Backup?
			{
				bakup.delete(); // Lösche Backup
				datfile.renameTo(bakup); // Rename Hauptdatei
				
			}
			else
			{
				if(datfile.exists()) datfile.renameTo(bakup); // Rename Hauptdatei
	
			}
			try
			{
				datfile = new File(dateiname+"_k_"+i);
				FileOutputStream fileout = new FileOutputStream(datfile);
				try(ObjectOutputStream out = new ObjectOutputStream(fileout))
				{
					out.writeObject(klasse.elementAt(i-turnier.minKlasse));
					out.writeChars("\nMerlin V "+mer.versiona+"."+mer.versionb+mer.versionc+" Build:"+mer.build);			
				}
				// A successful class write clears that class's dirty flag and also scoredirty.
				dirty[i]=false;
				scoredirty=false;
						
			}
			catch(Exception eo) 
			{ 
				errorc=1; 
				datfile.delete(); // lösche Hauptdatei
				if(bakup.exists()) bakup.renameTo(datfile); // rename Backupdatei
				// Messages are appended, so errorstring may list several classes after the main
				// file's message.
				errorstring+="Klassendaten (Klasse "+i+") speichen Fehlermelduug: " +eo.getMessage();
			}						
		}
		if(errorc==0) return true;
		else return false;
	} // ende speichern
	/**
	 * Writes one class, given by class number, to dateiname plus "_k_" and the number, with its
	 * own .bak rotation. Returns true only when the write finished.
	 */
	public boolean speicherklasse(int klnr)
	{
		boolean br=false;
		int errorc=0;
		String datnh=dateiname+"_k_"+klnr;
		File bakup = new File(datnh+".bak"); // Backupdatei
		File datfile = new File(datnh);
		if((bakup.exists())&&(datfile.exists())) // existieren Datei und Backup?
		{
			bakup.delete(); // Lösche Backup
			datfile.renameTo(bakup); // Rename Hauptdatei
			
		}
		else
		{
			if(datfile.exists()) datfile.renameTo(bakup); // Rename Hauptdatei
		}
		try
		{
			datfile = new File(datnh);
			FileOutputStream fileout = new FileOutputStream(datfile);
			try(ObjectOutputStream out = new ObjectOutputStream(fileout))
			{
				// The list index is the class number minus turnier.minKlasse.
				out.writeObject(klasse.elementAt(klnr-turnier.minKlasse));
				out.writeChars("\nMerlin V "+mer.versiona+"."+mer.versionb+mer.versionc+" Build:"+mer.build);			
			}
			br=true;
			dirty[klnr]=false;
		}
		catch(Exception e) 
		{ 
			datfile.delete(); // lösche Hauptdatei
			if(bakup.exists()) bakup.renameTo(datfile); // rename Backupdatei
			// The message replaces errorstring, so speicherturnier collects it before the next
			// class can overwrite it.
			errorstring="Klassendaten (Klasse "+klnr+") speichen Fehlermelduug: " +e.getMessage();
		}
		return br;
	}
	
	/**
	 * Loads the main file and every class file into turnier and klasse. Returns 0 on success and a
	 * negative code on failure. When fewer classes loaded than turnier.maxKlasse, it lowers
	 * maxKlasse and returns the number of the last class read.
	 */
	public int ladeturnier(String dateiname){
		// The dateiname parameter hides the field of the same name; every path below uses the
		// argument, and the field keeps its value.
		turnier = new Turnier();
		ObjectInputStream in=null;
		FileInputStream filein=null;
		int error=0;
		int lastklgelsen=-1;
		
		try{
			// The lists start empty, so older files without them load with empty lists.
			kcqlist=new Vector();
			kcklist=new Vector();
			warnmeldungen=new Vector();
			warnmeldungenQuali=new Vector();
			filein=new FileInputStream(dateiname);
			in=new ObjectInputStream(filein);
			// The first two ints give the format and art; every later read depends on the format
			// number.
			dateiversion=in.readInt();
			art=in.readInt();
			
			// Files are accepted only up to the running version, computed as versiona*10+versionb.
			// For version 4.9 that is 49, and a file stamped 50 goes to the else branch.
			if(dateiversion<=mer.versiona*10+mer.versionb){
				turniernrprivprt=mer.turniernrprivprt;
				turnier=(Turnier) in.readObject();
				System.out.println("Turnier geladen: Min:"+turnier.minKlasse+
						" MAX"+turnier.maxKlasse+" STRING: ::"+
						turnier.datumstring+"::");
				
				// Class objects are appended in class order, so index i - minKlasse holds class i
				// only as long as no class was skipped.
				klasse=new Vector();
				// Formats below 40 keep the classes inside the main file, right after turnier;
				// later formats use one file per class.
				if(dateiversion<40){
					for(int i=turnier.minKlasse;i<=turnier.maxKlasse;i++){
						Object kl=in.readObject();
						boolean klchange=false;
						if(kl==null)error=-1;
						// Dispatch on the serialized class's name; plain names match only because
						// these classes have no package. Klasse and KlasseNeu are converted and
						// flagged for a score-type update, KlasseNeu2 is converted without it,
						// KlasseNeu3 is taken as it is, and any other class is skipped.
						switch (kl.getClass().getName()){
						case "Klasse":
							KlasseNeu3 k=new KlasseNeu3((Klasse)kl);
							klasse.add(k);
							lastklgelsen=i;
							klchange=true;
							break;
						case "KlasseNeu":
							k=new KlasseNeu3((KlasseNeu)kl);
							klasse.add(k);
							lastklgelsen=i;
							klchange=true;
							break;
						case "KlasseNeu2":
							k=new KlasseNeu3((KlasseNeu2)kl);
							klasse.add(k);
							lastklgelsen=i;
							break;
						default:
							if(kl.getClass().getName().equals("KlasseNeu3")){
								klasse.add((KlasseNeu3)kl);
								lastklgelsen=i;
							}
							break;
						}
						// Older class objects carry no score type, so one is derived from top:
						// above 1 gives 0, 0 gives 1, 1 gives 5, -1 gives 6, -2 gives 2. Below -2,
						// top is raised by one and scoreart becomes 3 or 4.
						if(klchange){
							KlasseNeu3 khel=klasse.elementAt(
									i-turnier.minKlasse);
							if(khel.top>1)khel.scoreart=0;
							else if(khel.top==0)khel.scoreart=1;
								else if(khel.top==1)khel.scoreart=5;
									else if(khel.top==-1)khel.scoreart=6;
									else if(khel.top==-2)khel.scoreart=2;
									else if(khel.top<-2){
										khel.top++;
										try{
											// Entry [8] of the first name entry's points, at the
											// class's round count, holds a position encoded as
											// list index times 100 plus entry index: 305 means
											// entry 5 of list 3.
											NameListeNeu2 nl=(NameListeNeu2) ((Vector)khel.namen
										   .elementAt(0)).elementAt(0);
											Object[] pkt=(Object[]) nl.punkte
													.elementAt(khel.durchgaenge);
											int next=((Integer)pkt[8]).intValue();
											nl=(NameListeNeu2) ((Vector)khel.namen
												   .elementAt(next/100))
												   .elementAt(next%100);
											// The entry's last-round result [0] divided by [1] is
											// compared with 3. Any exception on the way, such as a
											// missing round, falls back to 3.
											Vector ergv=(Vector) nl.einzel.elementAt(khel.durchgaenge-1);
											Object[] ergobjh1=(Object[]) ergv.elementAt(0);
											// The winner's score per board: above 3 the IMPs were summed over the field.
											if(((Number) ergobjh1[0]).doubleValue()
										/((Integer) ergobjh1[1]).intValue()>3){
												khel.scoreart=4;
											}else{
												khel.scoreart=3;
											}
										}catch(Exception ex2){
											khel.scoreart=3;
										}
										// Index scoreart - 2 picks the name, so 3 shows
										// "CrossImps" and 4 shows "Imps across the field".
										String[] sca={"","CrossImps","Imps across the field"};
										JOptionPane.showMessageDialog(null,
												"Die Scoreart f\u00fcr Klasse "+khel.bezeichnung+" wurde auf "+
										   sca[khel.scoreart-2] +" gesetzt \n"+
												   "Gegebenenfalls durch Neuscoren korrigieren.",
												   "Merlin - Warnung - Datenupdate",
												   JOptionPane.INFORMATION_MESSAGE);
													
										
									}
						}
						
					}
				}
				// Older files may end before these fields. The IOException path then sets all six
				// flags to false and leaves saverund unchanged.
				try{
					savehomepage=(boolean[])in.readObject();
					saverund=in.readBoolean();
				}catch(IOException eout){savehomepage=new boolean[6];
									savehomepage[0]=false;
									savehomepage[1]=false;
									savehomepage[2]=false;
									savehomepage[3]=false;
									savehomepage[4]=false;
									savehomepage[5]=false;
									}
				// Defaults from the parent: slots 0, 1, 2, 4 and 5 take its five name modes, and
				// slot 3 is false.
				namenmodust=new boolean[6];
				namenmodust[3]=false;
					namenmodust[0]=mer.namenmodus0;
					namenmodust[1]=mer.namenmodus1;
					namenmodust[2]=mer.namenmodus2;
					namenmodust[4]=mer.namenmodus3;
					namenmodust[5]=mer.namenmodus4;
				// Format numbers of 20 and above store the name modes.
				if(dateiversion/10>1){
					namenmodust=(boolean[]) in.readObject();
					// older files may hold fewer than six name modes
					if(namenmodust.length<6){
						// Shorter arrays are padded with false; a stored length of 4 gets slots 4
						// and 5 set to false.
						boolean[] namenmodush=new boolean[6];
						System.arraycopy(namenmodust,0,namenmodush,0,namenmodust.length);
						for(int i=namenmodust.length;i<6;i++){
							namenmodush[i]=false;
						}
						namenmodust=new boolean[6];
						System.arraycopy(namenmodush,0,namenmodust,0,6);
					}
						
				}
				// Format 36 stores the category and club number here, right after the name modes.
				if(dateiversion==36){
					try{
						System.out.println("versuche KAtegorie");
						turnierkategorie=in.readUTF();
						
					}catch(Exception exs2){
						turnierkategorie="Clubturnier";}
					try{
						System.out.println("versuche ClubID");
						clubnummer=Integer.parseInt(in.readUTF());
						
					}catch(IOException | NumberFormatException exs2){
						clubnummer=-100;}
					
				}
				
				// gesamtwertungmodus is read only when bytes remain; otherwise the parent's
				// default is used.
				if(in.available()>0){
					gesamtwertungmodus=in.readInt();
					
				}else{gesamtwertungmodus=mer.gesamtwertungmodus;}
				
				// Formats above 44 add the two check lists and the two warning lists. A failed
				// read leaves the pair that failed empty.
				if(dateiversion>44){
					try{
				
					kcqlist=(Vector) in.readObject();
				
					kcklist=(Vector) in.readObject();
					
					}catch(IOException | ClassNotFoundException ee){
						kcqlist=new Vector();
						kcklist=new Vector();
					}
					try{
						warnmeldungen=(Vector) in.readObject();
						warnmeldungenQuali=(Vector) in.readObject();
						}catch(IOException | ClassNotFoundException ee){
							warnmeldungen=new Vector();
							warnmeldungenQuali=new Vector();
						}
					
				}
				// Above 47 the private-score number and database path follow. If the number cannot
				// be read and the parent has spds set, the user is asked for it, and a numeric
				// answer marks the tournament changed.
				try{
					if(dateiversion>47){turniernrprivprt=in.readInt();
						mer.turniernrprivprt=turniernrprivprt;
					}
				}catch(Exception exs2){
					if(mer.spds){
						String retstr=JOptionPane.showInputDialog(null,"Beim Einlesen der SPS-Nummer ist ein Fehler aufgetreten."+
					   "\nBitte geben Sie die korrekte Nummer ein:","Merlin - Fehlermeldung",
					   JOptionPane.ERROR_MESSAGE);
						try{
							turniernrprivprt=Integer.parseInt(retstr);
							mer.turniernrprivprt=turniernrprivprt;
							dirtyturnier=true;
						}catch(Exception ex2){}
						
						}
				}
				try{
					if(dateiversion>47)privscoredatabase=in.readUTF();
				}catch(Exception exs2){
					privscoredatabase="";
				}
				// Above 48 the category and club number follow. An unreadable club number gives
				// -100, or 0 for the championship category.
				if(dateiversion>48){
					try{
						turnierkategorie=in.readUTF();
					}catch(Exception exs2){
						turnierkategorie="Clubturnier";}
					try{
						clubnummer=Integer.parseInt(in.readUTF());
						
						
					}catch(IOException | NumberFormatException exs2){
						clubnummer=-100;
						if("Deutsche Meisterschaft".equals(turnierkategorie))clubnummer=0;
					}
					
				}
				
				// The main file is done; class files are opened next, in class order.
				in.close();
				System.out.println("T-Daten komplett vers "+dateiversion+
					" SPS-Nr:"+turniernrprivprt+" DB "+privscoredatabase);
				
				
				// One file per class, named dateiname plus "_k_" and the class number. A failure
				// there falls back to that class's .bak file.
				if(dateiversion>=40){for(int i=turnier.minKlasse;i<=turnier.maxKlasse;i++){
					
				try{	
						// Opens the class file; the previous class's stream was closed at the end
						// of its own pass.
						filein=new FileInputStream(dateiname+"_k_"+i);
						
						in=new ObjectInputStream(filein);
											
					Object kl=in.readObject();
										
						boolean klchange=false;
						if(kl==null)error=-1;
						// Same dispatch and score-type derivation as for classes stored in the
						// main file.
						switch (kl.getClass().getName()){
						case "Klasse":
							KlasseNeu3 k=new KlasseNeu3((Klasse)kl);
							klasse.add(k);
							lastklgelsen=i;
							klchange=true;
							break;
						case "KlasseNeu":
							k=new KlasseNeu3((KlasseNeu)kl);
							klasse.add(k);
							lastklgelsen=i;
							klchange=true;
							break;
						case "KlasseNeu2":
							k=new KlasseNeu3((KlasseNeu2)kl);
							klasse.add(k);
							lastklgelsen=i;
							break;	
						default:
							if(kl.getClass().getName().equals("KlasseNeu3")){
								klasse.add((KlasseNeu3)kl);
								lastklgelsen=i;
								}
							break;
							
						}
						if(klchange){
							KlasseNeu3 khel=klasse.elementAt(
									i-turnier.minKlasse);
								if(khel.top>1)khel.scoreart=0;
									else if(khel.top==0)khel.scoreart=1;
									else if(khel.top==1)khel.scoreart=5;
									else if(khel.top==-1)khel.scoreart=6;
									else if(khel.top==-2)khel.scoreart=2;
									else if(khel.top<-2){khel.top++;
										try{
											NameListeNeu2 nl=(NameListeNeu2) 
											  ((Vector)khel.namen.elementAt(0)).elementAt(0);
											Object[] pkt=(Object[]) nl.punkte.elementAt(khel.durchgaenge);
											int next=((Integer)pkt[8]).intValue();
											nl=(NameListeNeu2) ((Vector)khel.namen.elementAt(next/100)).
											   elementAt(next%100);

											Vector ergv=(Vector) nl.einzel.elementAt(khel.durchgaenge-1);
											Object[] ergobjh1=(Object[]) ergv.elementAt(0);
											// The winner's score per board: above 3 the IMPs were summed over the field.
											if(((Number) ergobjh1[0]).doubleValue()
										/((Integer) ergobjh1[1]).intValue()>3){
												khel.scoreart=4;
											}else{
												khel.scoreart=3;
											}
														
									}catch(Exception ex2){khel.scoreart=3;
									    }
									String[] sca={"","CrossImps","Imps across the field"};
									JOptionPane.showMessageDialog(null,
											"Die Scoreart f\u00fcr Klasse "+khel.bezeichnung+" wurde auf "+
										   sca[khel.scoreart-2] +" gesetzt \n"+
												   "Gegebenenfalls durch Neuscoren korrigieren.",
												   "Merlin - Warnung - Datenupdate",
												   JOptionPane.INFORMATION_MESSAGE);
													
										
									}}
						// Reads the trailer written after the class object, one char at a time,
						// into a 50-char buffer.
						try{
							char[] help=new char[50];
							int hi=0;
							help[0]=in.readChar();
							while(in.available()>0){
								hi++;
								help[hi]=in.readChar();
							}
							String hstr=new String(help);
							// The trailer written by the save methods puts the version text at
							// char 10, so substring(10) up to the first space isolates it.
							// help[12] is the third char of that text, the first digit after the
							// dot for a one-digit major version.
							hstr=hstr.substring(10);
							int indesh=hstr.indexOf(" ");
							hstr=hstr.substring(0,indesh);
							
							// When that digit is 5, the user is told which version scored the
							// class and asked to rescore it.
							if(help[12]=="5".charAt(0)){
								JOptionPane.showMessageDialog(null,
										"Das Turnier (Klasse "+i+") wurde vermutlich mit Merlin Version "+hstr+
										" gescort.\n"+
										"Zur vollst\u00e4ndigen Funktionalit\u00e4t der Ausgaberoutinen bitte"+
										" neu scoren."                                                               
										,"Merlin - Warnung - Datenupdate",JOptionPane.INFORMATION_MESSAGE);
								
							}
						}catch(IOException exs2){
							exs2.printStackTrace();
						}
					
						
						
						in.close();
				}catch(IOException | ClassNotFoundException | HeadlessException klex){
					// On a read error the open streams are closed, and the class's .bak file is
					// tried instead.
					try{if(in!=null)in.close();if(filein!=null)filein.close();}catch(IOException ce){}
					// try zusaetzlich versuchen die letzte Sicherung gleicher Bezeichnung zu laden
					try{	
						// Any entry already added for this class is removed first, so the backup
						// takes its list position.
						if(klasse.size()>i-turnier.minKlasse)klasse.remove(i-turnier.minKlasse);
						// The backup file name is the class file name plus ".bak".
						filein=new FileInputStream(dateiname+"_k_"+i+".bak");
						in=new ObjectInputStream(filein);
						Object kl=in.readObject();
						System.out.println("Klasse "+i+"bak geladen");
						
						boolean klchange=false;
						if(kl==null)error=-1;
						switch (kl.getClass().getName()){
						case "Klasse":
							KlasseNeu3 k=new KlasseNeu3((Klasse)kl);
							klasse.add(k);
							lastklgelsen=i;
							klchange=true;
							break;
						case "KlasseNeu":
							k=new KlasseNeu3((KlasseNeu)kl);
							klasse.add(k);
							lastklgelsen=i;
							klchange=true;
							break;
						case "KlasseNeu2":
							k=new KlasseNeu3((KlasseNeu2)kl);
							klasse.add(k);
							lastklgelsen=i;
							break;
						default:
							if(kl.getClass().getName().equals("KlasseNeu3")){
								klasse.add((KlasseNeu3)kl);
								lastklgelsen=i;
								}
							break;
							
							
						}
						if(klchange){
							KlasseNeu3 khel=klasse.elementAt(
									i-turnier.minKlasse);
							if(khel.top>1)khel.scoreart=0;
							else if(khel.top==0)khel.scoreart=1;
								else if(khel.top==1)khel.scoreart=5;
									else if(khel.top==-1)khel.scoreart=6;
									else if(khel.top==-2)khel.scoreart=2;
									else if(khel.top<-2){
										khel.top++;
										try{
											NameListeNeu2 nl=(NameListeNeu2) ((Vector)khel.namen
										   .elementAt(0)).elementAt(0);
											Object[] pkt=(Object[]) nl.punkte
													.elementAt(khel.durchgaenge);
											int next=((Integer)pkt[8]).intValue();
											nl=(NameListeNeu2) ((Vector)khel.namen
												   .elementAt(next/100))
												   .elementAt(next%100);
											Vector ergv=(Vector) nl.einzel.elementAt(khel.durchgaenge-1);
											Object[] ergobjh1=(Object[]) ergv.elementAt(0);
											// The winner's score per board: above 3 the IMPs were summed over the field.
											if(((Number) ergobjh1[0]).doubleValue()
										/((Integer) ergobjh1[1]).intValue()>3){
												khel.scoreart=4;
											}else{
												khel.scoreart=3;
											}
										}catch(Exception ex2){
											khel.scoreart=3;
										}
										String[] sca={"","CrossImps","Imps across the field"};
										JOptionPane.showMessageDialog(null,
												"Die Scoreart f\u00fcr Klasse "+khel.bezeichnung+" wurde auf "+
										   sca[khel.scoreart-2] +" gesetzt \n"+
												   "Gegebenenfalls durch Neuscoren korrigieren.",
												   "Merlin - Warnung - Datenupdate",
												   JOptionPane.INFORMATION_MESSAGE);
													
										
									}}
						in.close();
						// Loading from the backup is reported. If the backup fails too, the class
						// is left out and the user is told.
						JOptionPane.showMessageDialog(null, "Beim Laden von Klasse "+i+" ist ein Fehler aufgetreten.\n\nEs wurde die letzte"+
								" Sicherungskopie geladen!", "Merlin - Warnung - Turnierladen",JOptionPane.INFORMATION_MESSAGE);
						
						}
					 catch(IOException | ClassNotFoundException | HeadlessException klexbak){
						try{if(in!=null)in.close();if(filein!=null)filein.close();}catch(IOException ce){}
						// Both files failed; this class stays missing, and lastklgelsen keeps the
						// last class that did load.
						JOptionPane.showMessageDialog(null, "Beim Laden von Klasse "+i+" ist ein Fehler aufgetreten.\n\nDie Sicherungskopie konnte ebenfalls nicht geladen werden!",
					   		"Merlin - Fehlermeldung - Turnierladen",JOptionPane.ERROR_MESSAGE);
					   
				}}
					
				}}
				}else{
					
					// -5 rejects a file whose format number is above the running version.
					error=-5;
					// The version is shown as format/10 and format%10, so 50 appears as "5.0".
					if(dateiversion > mer.versiona*10+mer.versionb) JOptionPane.showMessageDialog(null,
				         	"Die Datei stammt aus einer neueren Programmversion! ("+dateiversion/10+"."+
					        dateiversion%10+") Sie kann nicht geladen werden","Turnier laden",JOptionPane.ERROR_MESSAGE);
				    else JOptionPane.showMessageDialog(null,"Datei stammt aus der nicht mehr unterst\u00fctzten \u00e4lteren "+
				    		"Programmversion "+dateiversion/10+"."+dateiversion%10,"Turnier laden",JOptionPane.ERROR_MESSAGE);
					
				}
			// With an event folder set, the info file in its DATA folder records which tournament
			// file belongs to the event. Only file names are compared, not paths.
			if(!mer.eventordner.isEmpty()){try{
				String saveevent="";
				File bosf=new File(mer.eventordner+"/DATA/merlin.info");
				if(bosf.exists()){try(FileInputStream filein2=new FileInputStream(bosf)){
				   DataInputStream in2= new DataInputStream(filein2);
				   saveevent=in2.readUTF();
				   }
				   System.out.println("Soll: "+saveevent+" IST: "+dateiname);
				   // A different file name asks whether the event should be reassigned to this
				   // file.
				   if(!new File(saveevent).getName().equals(new File(dateiname).getName())){
				   int reti=JOptionPane.showConfirmDialog(null,
						   "Diesem Event ist schon eine andere Turnierdatei ("+
				   	   saveevent+") zugeordnet!\n\nSoll diese Zuordnung auf die aktuelle " +
				   	   		"Datei ge\u00e4ndert werden?","Merlin - Warnung",JOptionPane.YES_NO_OPTION,
					       JOptionPane.WARNING_MESSAGE);
					if(reti==JOptionPane.YES_OPTION){
				try(FileOutputStream fileout=new FileOutputStream(bosf)){
				DataOutputStream out=new DataOutputStream(fileout);
				out.writeUTF(dateiname);
				}
				saveevent=dateiname;
				// After reassigning, the user may delete the two files named after the event
				// folder with the suffixes "#1.dlm" and "#1.kbl". The .kbl file is deleted only
				// together with the .dlm file.
				if((new File(mer.eventordner+"/DATA/"+
				new File(mer.eventordner).getName()+"#1.dlm").exists())){
					int reti2=JOptionPane.showConfirmDialog(null,
							   "Die im Eventordner gespeicherten Verteilungen l\u00f6schen?"+
							   "\n\nDie Datei nur dann bestehen lassen," +
							   "\n wenn sie sicher sind, dass dort die richtigen H\u00e4nde gespeichert sind!\n" +
							   "(zB da sie die Turnierdatei nur umbenannt haben)",
							   "Merlin - Frage",JOptionPane.YES_NO_OPTION,
						       JOptionPane.QUESTION_MESSAGE);
					if(reti2==JOptionPane.YES_OPTION){new File(mer.eventordner+"/DATA/"+
									new File(mer.eventordner).getName()+"#1.dlm").delete();
									if(new File(mer.eventordner+"/DATA/"+
											new File(mer.eventordner).getName()+"#1.kbl").exists())new File(mer.eventordner+"/DATA/"+
													new File(mer.eventordner).getName()+"#1.kbl").delete();}
													}}}
				   }else{
				   // With no info file yet, this tournament file is recorded as the event's file.
				   try(FileOutputStream fileout=new FileOutputStream(bosf)){
					DataOutputStream out=new DataOutputStream(fileout);
					out.writeUTF(dateiname);
					}
					saveevent=dateiname;
					
				}
			}
			catch (IOException ee){}
			
				
		}
		} catch (ClassNotFoundException eo) {
			// Each failure type shows its own message. Class and stream errors return -3;
			// optional-data and other I/O errors return -2.
			JOptionPane.showMessageDialog(null,
					"Turnier laden \n" + eo.getMessage(),"Fehlermeldung - Class not found",
					JOptionPane.ERROR_MESSAGE);
			error = -3;
		} catch (InvalidClassException eout) {
			JOptionPane.showMessageDialog(null,
					"Turnier laden \n" + eout.getMessage(),"Fehlermeldung - Invalid Class ",
					JOptionPane.ERROR_MESSAGE);
			error = -3;
		} catch (StreamCorruptedException eout) {
			JOptionPane.showMessageDialog(null,
					"Turnier laden \n" + eout.getMessage(),"Fehlermeldung - Stream corrupted",
					JOptionPane.ERROR_MESSAGE);
			error = -3;}
		catch (OptionalDataException eout) {
			JOptionPane.showMessageDialog(null,
					"Turnier laden \n" + eout.getMessage(),"Fehlermeldung - Optional Data",
					JOptionPane.ERROR_MESSAGE);
			error = -2;
		} catch (IOException eout) {
			JOptionPane.showMessageDialog(null,
					"Turnier laden \n" + eout.getMessage(),"Fehlermeldung - Allgemeiner IO Fehler",
					JOptionPane.ERROR_MESSAGE);
			error = -2;
		} finally {
			// Closes whatever stream is still open, whichever path the load took.
			try{if(in!=null)in.close();if(filein!=null)filein.close();}catch(IOException ce){}
		}
		
		// klasse is still null when the format was rejected or reading failed before it, so the
		// error code is returned right away.
		if(klasse==null){Merlin.frame.setCursor(mer.altcur);return error;}
				// dirty is indexed by class number, so its length is maxKlasse + 1.
				dirty=new boolean[turnier.maxKlasse+1];
				dirty[0]=false;
				// Files below format 40 are marked fully changed so that the next save writes them
				// in the newer layout.
				if(dateiversion<40){
				dirtyturnier=true;
				for(int i=0;i<dirty.length;i++)dirty[i]=true;
				}
				// Each loaded class starts clean here, and is marked dirty below whenever a
				// default is added or an old object converted.
				for(int i=0;i<klasse.size();i++){
					dirty[i+turnier.minKlasse]=false;
					KlasseNeu3 kn=klasse.elementAt(i);
					// dummyvector is padded to six slots: 0 and 1 get Integer 0, 2 gets false, 3
					// an empty vector, 4 bmordner and 5 bmserver. Only the first four mark the
					// class dirty.
					for(int j=kn.dummyvector.size();j<2;j++){
							kn.dummyvector.add(new Integer(0));
							dirty[i+turnier.minKlasse]=true;
					}
					for(int j=kn.dummyvector.size();j<3;j++){
						kn.dummyvector.add(Boolean.valueOf(false));
						dirty[i+turnier.minKlasse]=true;
				
					}
					for(int j=kn.dummyvector.size();j<4;j++){
						kn.dummyvector.add(new Vector());
						dirty[i+turnier.minKlasse]=true;
				
					}
					for(int j=kn.dummyvector.size();j<5;j++){
						kn.dummyvector.add(bmordner);
					}
					for(int j=kn.dummyvector.size();j<6;j++){
						kn.dummyvector.add(new Integer(bmserver));
					}
					// Each team round of an older class is replaced by a TeamDurchgangNeu6 built
					// from it; null rounds are skipped.
					for(int j=0;j<kn.teamdurchgang.size();j++){
						if(kn.teamdurchgang.elementAt(j)!=null){
							
							switch (kn.teamdurchgang.elementAt(j).getClass().getName()){
							
							case "TeamDurchgang":
								TeamDurchgangNeu6 tdn=new TeamDurchgangNeu6((TeamDurchgang)kn.teamdurchgang.elementAt(j));
								kn.teamdurchgang.setElementAt(tdn,j);
								dirty[i+turnier.minKlasse]=true;
								break;
							case "TeamDurchgangNeu":
								tdn=new TeamDurchgangNeu6((TeamDurchgangNeu)kn.teamdurchgang.elementAt(j));
								kn.teamdurchgang.setElementAt(tdn,j);
								dirty[i+turnier.minKlasse]=true;
								break;
								case "TeamDurchgangNeu2":
								tdn=new TeamDurchgangNeu6((TeamDurchgangNeu2)kn.teamdurchgang.elementAt(j));
								kn.teamdurchgang.setElementAt(tdn,j);
								dirty[i+turnier.minKlasse]=true;
								break;
								case "TeamDurchgangNeu3":
								tdn=new TeamDurchgangNeu6((TeamDurchgangNeu3)kn.teamdurchgang.elementAt(j));
								kn.teamdurchgang.setElementAt(tdn,j);
								dirty[i+turnier.minKlasse]=true;
								break;
								case "TeamDurchgangNeu4":
								tdn=new TeamDurchgangNeu6((TeamDurchgangNeu4)kn.teamdurchgang.elementAt(j));
								kn.teamdurchgang.setElementAt(tdn,j);
								dirty[i+turnier.minKlasse]=true;
								break;
								case "TeamDurchgangNeu5":
								tdn=new TeamDurchgangNeu6((TeamDurchgangNeu5)kn.teamdurchgang.elementAt(j));
								kn.teamdurchgang.setElementAt(tdn,j);
								dirty[i+turnier.minKlasse]=true;
								break;
								
							}
							
							// After conversion every team round is a TeamDurchgangNeu6, and its
							// table lists are brought to Tischbelegung4.
							TeamDurchgangNeu6 tdn=(TeamDurchgangNeu6) (kn.teamdurchgang.elementAt(j));
							for(int l=0;l<tdn.tische.size();l++){
							
							Vector tischedg=(Vector) tdn.tische.elementAt(l);
							int maxboards=0;
							for(int m=0;m<tischedg.size();m++){
								// Each entry of a table list is an Object[] with the table vector
								// at index 1.
								Object[] dat=(Object[]) tischedg.elementAt(m);
								Vector tisch=(Vector) dat[1];
								for(int k=0;k<tisch.size();k++){
								// Older Tischbelegung versions are converted in place, without
								// marking the class dirty.
								switch(tisch.elementAt(k).getClass().getName()){
								case "Tischbelegung":
									Tischbelegung4 tdat=new Tischbelegung4();
									tdat.convert((Tischbelegung)tisch.elementAt(k));
									tisch.setElementAt(tdat,k);
									break;
								case "Tischbelegung2":
									tdat=new Tischbelegung4();
									tdat.convert((Tischbelegung2)tisch.elementAt(k));
									tisch.setElementAt(tdat,k);
									
									break;
								case "Tischbelegung3":
									tdat=new Tischbelegung4();
									tdat.convert((Tischbelegung3)tisch.elementAt(k));
									tisch.setElementAt(tdat,k);
									
									break;
								}
								
							}
						}
						
					}
							// Old movement data in a team round is converted and marks the class
							// dirty.
							for(int k=0;k<tdn.movements.size();k++){
								if(tdn.movements.elementAt(k).getClass().getName().equals("TeamMovegrunddaten")){
									TeamMovegrunddatenNeu tmn=(new TeamMovegrunddatenNeu()).convert((TeamMovegrunddaten) tdn.movements.elementAt(k));
									tdn.movements.setElementAt(tmn,k);
									dirty[i+turnier.minKlasse]=true;
								}
							}}
						
						}
					
					// Pair rounds get the same treatment: older round classes become
					// PaarDurchgangNeu6, then every board row and table list is brought to the
					// current classes.
					for(int j=0;j<kn.paardurchgang.size();j++){
						if(kn.paardurchgang.elementAt(j)!=null){
						switch (kn.paardurchgang.elementAt(j).getClass().getName()){
						case "PaarDurchgang":
							PaarDurchgangNeu6 tdn=new PaarDurchgangNeu6((PaarDurchgang)kn.paardurchgang.elementAt(j));
							kn.paardurchgang.setElementAt(tdn,j);
							dirty[i+turnier.minKlasse]=true;
							break;
						case "PaarDurchgangNeu":
							tdn=new PaarDurchgangNeu6((PaarDurchgangNeu)kn.paardurchgang.elementAt(j));
							kn.paardurchgang.setElementAt(tdn,j);
							dirty[i+turnier.minKlasse]=true;
							break;
							case "PaarDurchgangNeu2":
							tdn=new PaarDurchgangNeu6((PaarDurchgangNeu2)kn.paardurchgang.elementAt(j));
							kn.paardurchgang.setElementAt(tdn,j);
							dirty[i+turnier.minKlasse]=true;
							break;
							case "PaarDurchgangNeu3":
							tdn=new PaarDurchgangNeu6((PaarDurchgangNeu3)kn.paardurchgang.elementAt(j));
							kn.paardurchgang.setElementAt(tdn,j);
							dirty[i+turnier.minKlasse]=true;
							break;
							case "PaarDurchgangNeu4":
							tdn=new PaarDurchgangNeu6((PaarDurchgangNeu4)kn.paardurchgang.elementAt(j));
							kn.paardurchgang.setElementAt(tdn,j);
							dirty[i+turnier.minKlasse]=true;
							break;
							case "PaarDurchgangNeu5":
							tdn=new PaarDurchgangNeu6((PaarDurchgangNeu5)kn.paardurchgang.elementAt(j));
							kn.paardurchgang.setElementAt(tdn,j);
							dirty[i+turnier.minKlasse]=true;
							break;
						}
						PaarDurchgangNeu6 tdn=(PaarDurchgangNeu6) (kn.paardurchgang.elementAt(j));
						// Board rows of older types are copied into Boardzettelanschrift4 in
						// place, marking the class dirty. Row 0 of a board is a Vector whose class
						// name matches no case, so it stays as it is.
						for(int bd=0;bd<tdn.boards.size();bd++){
							Vector vh=(Vector) tdn.boards.elementAt(bd);
							for(int k=0;k<vh.size();k++){
								switch(vh.elementAt(k).getClass().getName()){
								case "Boardzettelanschrift":
									Boardzettelanschrift4 bda=new Boardzettelanschrift4();
									bda.clone((Boardzettelanschrift)vh.elementAt(k));
									vh.setElementAt(bda,k);
									dirty[i+turnier.minKlasse]=true;
									break;
								case "Boardzettelanschrift2":
									bda=new Boardzettelanschrift4();
									bda.clone((Boardzettelanschrift2)vh.elementAt(k));
									vh.setElementAt(bda,k);
									dirty[i+turnier.minKlasse]=true;
									break;
									case "Boardzettelanschrift3":
									bda=new Boardzettelanschrift4();
									bda.clone((Boardzettelanschrift3)vh.elementAt(k));
									vh.setElementAt(bda,k);
									dirty[i+turnier.minKlasse]=true;
									break;
							}}}
						// The tables of pair rounds are converted like those of team rounds.
						for(int l=0;l<tdn.tische.size();l++){
							
							Vector tischedg=(Vector) tdn.tische.elementAt(l);
							int maxboards=0;
							for(int m=0;m<tischedg.size();m++){
								Object[] dat=(Object[]) tischedg.elementAt(m);
								Vector tisch=(Vector) dat[1];
								for(int k=0;k<tisch.size();k++){
								switch(tisch.elementAt(k).getClass().getName()){
								case "Tischbelegung":
									Tischbelegung4 tdat=new Tischbelegung4();
									tdat.convert((Tischbelegung)tisch.elementAt(k));
									tisch.setElementAt(tdat,k);
									break;
								case "Tischbelegung2":
									tdat=new Tischbelegung4();
									tdat.convert((Tischbelegung2)tisch.elementAt(k));
									tisch.setElementAt(tdat,k);
									break;
								case "Tischbelegung3":
									tdat=new Tischbelegung4();
									tdat.convert((Tischbelegung3)tisch.elementAt(k));
									tisch.setElementAt(tdat,k);
									break;
								}
							}
						}
						}
						
						
					}
					}
			}
		// Without a stored path, a fixed default database path is used.
		if(privscoredatabase==null){
			privscoredatabase="C:/Derby/scannerprintsystem";
		}
		// When fewer classes loaded than maxKlasse, maxKlasse is lowered to the last class read
		// and that number is returned.
		if(lastklgelsen>=0 && lastklgelsen<turnier.maxKlasse){
			turnier.maxKlasse=lastklgelsen;
			Merlin.frame.setCursor(mer.altcur);
			return lastklgelsen;
		}
		// The parent's saved cursor is restored on every return path from here on.
		Merlin.frame.setCursor(mer.altcur);
		return error;}

	// last two digits of the absolute value
	public int pkon(int i){
		// pkon(-1234) is 34, and pkon(5) is 5.
		int help=Math.abs(i);
		help=help%100;
		return help;

	}

	// absolute value without the last two digits
	public int gkon(int i){
		// gkon(-1234) is 12, and gkon(99) is 0.
		int help=Math.abs(i);
		help=help/100;
		return help;

	}

	// prints the four appendix texts (top block, two columns, bottom block) from pos on; returns the new y position
	public int printanhang (Graphics2D g2, int pos, int drbreite){
		// Each block first measures its widest line and then draws. "<br>" or "<BR>" splits one
		// text line into more printed lines.
		int posyy=pos;
		// without an appendix file (ini/<datanh>) there is nothing to print
		if (anh==null || anh.size()<4) return posyy;
		String t=(String) anh.elementAt(0);
		String t1 =(String) anh.elementAt(1);
		String t2 =(String) anh.elementAt(2);
		String t3 =(String) anh.elementAt(3);
		// Nothing is drawn when all four texts are empty.
		if ((t.length()+t1.length()+t2.length()+t3.length())>0){
			posyy=posyy+10;
			g2.drawLine(0,posyy,drbreite,posyy);
			StringTokenizer to = new StringTokenizer(t,"\n");
			int help1=to.countTokens();
			int ausr1=0;
			int ausr2=0;
			int breitx=0,hi3;
			String tt,tt2;
			// First pass over the top text: find its widest segment, breitx.
			for (int i=0;i<help1;i++){
				tt=to.nextToken();
				hi3=-1;
				do{
					hi3=tt.indexOf("<br>");
					hi3=Math.max(hi3,tt.indexOf("<BR>"));
						if (hi3>=0){
							tt2=tt.substring(0,hi3);
							tt2=tt2.trim();
							breitx=Math.max(breitx,g2.getFontMetrics().stringWidth(tt2));
							tt=tt.substring(hi3+4);
						}
						else{
							tt=tt.trim();
							breitx=Math.max(breitx,g2.getFontMetrics().stringWidth(tt));
						}
				} while(hi3>=0);
			}
			// Alignment codes 0, 1 and 2 become 0, 5 and 10 tenths: left, centre and right.
			if (status[0][0]==0) ausr1=0;
			if (status[0][0]==1) ausr1=5;
			if (status[0][0]==2) ausr1=10;
			if (status[0][1]==0) ausr2=0;
			if (status[0][1]==1) ausr2=5;
			if (status[0][1]==2) ausr2=10;
			to = new StringTokenizer(t,"\n");
			int vor1=(drbreite-breitx)*(ausr2)/10;
			for (int i=0;i<help1;i++){
				tt=to.nextToken();
				hi3=-1;
				do{
					hi3=tt.indexOf("<br>");
					hi3=Math.max(hi3,tt.indexOf("<BR>"));
						if (hi3>=0){
							tt2=tt.substring(0,hi3);
							tt2=tt2.trim();
							posyy=posyy+g2.getFontMetrics().getHeight();
							// Each line moves posyy down by one line height before drawing, so
							// posyy ends at the last baseline.
							g2.drawString(tt2,vor1+(breitx-g2.getFontMetrics().stringWidth(tt2))*(ausr1)/10,posyy);
							tt=tt.substring(hi3+4);
						}
						else{
							posyy=posyy+g2.getFontMetrics().getHeight();
							tt=tt.trim();
							g2.drawString(tt,(drbreite-breitx)*(ausr2)/10+(breitx-g2.getFontMetrics().stringWidth(tt))*(ausr1)/10,posyy);
						}
				} while(hi3>=0);
			}
			// The middle part sets t1 and t2 side by side. Both are measured first, with their
			// lines counted in maxzeilen1 and maxzeilen2.
			to = new StringTokenizer(t1,"\n");
			help1=to.countTokens();
			StringTokenizer to2 = new StringTokenizer(t2,"\n");
			int help2=to2.countTokens();
			ausr1=0;
			ausr2=0;
			breitx=0;
			int ausr12=0;
			int ausr22=0;
			int breitx2=0;
			int zeilen1=1;
			int zeilen2=1;
			int maxzeilen=0;
			int maxzeilen1=0;
			int maxzeilen2=0;
			int xvor0;
			for (int i=0;i<help1;i++){
				tt=to.nextToken();
				hi3=-1;
				do{
					hi3=tt.indexOf("<br>");
					hi3=Math.max(hi3,tt.indexOf("<BR>"));
						if (hi3>=0){
							tt2=tt.substring(0,hi3);
							tt2=tt2.trim();
							breitx=Math.max(breitx,g2.getFontMetrics().stringWidth(tt2));
							tt=tt.substring(hi3+4);
							maxzeilen1++;
						}
						else{
							tt=tt.trim();
							breitx=Math.max(breitx,g2.getFontMetrics().stringWidth(tt));
							maxzeilen1++;
						}
				} while(hi3>=0);
			}
			for (int i=0;i<help2;i++){
				tt=to2.nextToken();
				hi3=-1;
				do{
					hi3=tt.indexOf("<br>");
					hi3=Math.max(hi3,tt.indexOf("<BR>"));
						if (hi3>=0){
							tt2=tt.substring(0,hi3);
							tt2=tt2.trim();
							breitx2=Math.max(breitx2,g2.getFontMetrics().stringWidth(tt2));
							tt=tt.substring(hi3+4);
							maxzeilen2++;
						}
						else{
							tt=tt.trim();
							breitx2=Math.max(breitx2,g2.getFontMetrics().stringWidth(tt));
							maxzeilen2++;
						}
				} while(hi3>=0);
			}
			// The taller column sets the height; the shorter one is centred vertically by half the
			// line difference.
			maxzeilen=Math.max(maxzeilen1,maxzeilen2);
			if (status[1][1]==0) ausr2=0;
			if (status[1][1]==1) ausr2=5;
			if (status[1][1]==2) ausr2=10;
			if (status[1][0]==0) ausr1=0;
			if (status[1][0]==1) ausr1=5;
			if (status[1][0]==2) ausr1=10;
			if (status[2][1]==0) ausr22=0;
			if (status[2][1]==1) ausr22=5;
			if (status[2][1]==2) ausr22=10;
			if (status[2][0]==0) ausr12=0;
			if (status[2][0]==1) ausr12=5;
			if (status[2][0]==2) ausr12=10;
			// The left column is as wide as its widest line when that is under half the page; the
			// right column gets the rest.
			int spaltenbreite1=drbreite/2;
			int spaltenbreite2=drbreite/2;
			if (breitx<drbreite/2){
				spaltenbreite1=breitx;
				spaltenbreite2=drbreite-spaltenbreite1;
			}
			to=new StringTokenizer(t1,"\n");
			int vor2=(spaltenbreite1-breitx)*(ausr2)/10;

			for (int i=0;i<help1;i++){
				tt=to.nextToken();
				hi3=-1;
				do{
					hi3=tt.indexOf("<br>");
					hi3=Math.max(hi3,tt.indexOf("<BR>"));
						if (hi3>=0){
							tt2=tt.substring(0,hi3);
							tt2=tt2.trim();
							xvor0=(int)(breitx-g2.getFontMetrics().getStringBounds(tt2,g2).getWidth());
							xvor0=xvor0*(ausr1)/10;
							// Each line's y is posyy plus its line number times the line height,
							// plus the centring offset (maxzeilen - maxzeilen1) * height / 2.
							g2.drawString(tt2,vor2+xvor0,posyy+zeilen1*g2.getFontMetrics().getHeight()+(maxzeilen-maxzeilen1)*g2.getFontMetrics().getHeight()/2);
							zeilen1++;
							tt=tt.substring(hi3+4);
						}
						else{
							tt=tt.trim();
							xvor0=(int)(breitx-g2.getFontMetrics().getStringBounds(tt,g2).getWidth());
							xvor0=xvor0*(ausr1)/10;
							g2.drawString(tt,vor2+xvor0,posyy+zeilen1*g2.getFontMetrics().getHeight()+(maxzeilen-maxzeilen1)*g2.getFontMetrics().getHeight()/2);
							zeilen1++;
						}
				} while(hi3>=0);
			}

			to2 = new StringTokenizer(t2,"\n");
			// The right column starts at the left column's width. With drbreite 500 and a left
			// width of 180, a centred right block 120 wide starts at 180 + (320 - 120) * 5 / 10 =
			// 280.
			int vor3=(spaltenbreite1)+(spaltenbreite2-breitx2)*(ausr22)/10;
			for (int i=0;i<help2;i++){
				tt=to2.nextToken();
				hi3=-1;
				do{
					hi3=tt.indexOf("<br>");
					hi3=Math.max(hi3,tt.indexOf("<BR>"));
						if (hi3>=0){
							tt2=tt.substring(0,hi3);
							tt2=tt2.trim();
							g2.drawString(tt2,vor3+(breitx2-g2.getFontMetrics().stringWidth(tt2))*(ausr12)/10,posyy+zeilen2*g2.getFontMetrics().getHeight()+(maxzeilen-maxzeilen2)*g2.getFontMetrics().getHeight()/2);
							zeilen2++;
							tt=tt.substring(hi3+4);
						}
						else{
							tt=tt.trim();
							g2.drawString(tt,vor3+(breitx2-g2.getFontMetrics().stringWidth(tt))*(ausr12)/10,posyy+zeilen2*g2.getFontMetrics().getHeight()+(maxzeilen-maxzeilen2)*g2.getFontMetrics().getHeight()/2);
							zeilen2++;
						}
				} while(hi3>=0);
			}
			// posyy moves below the two columns by the taller column's height.
			posyy=posyy+g2.getFontMetrics().getHeight()*(maxzeilen);
			// The bottom block is laid out like the top block.
			to = new StringTokenizer(t3,"\n");
			help1=to.countTokens();
			ausr1=0;
			ausr2=0;
			breitx=0;
			for (int i=0;i<help1;i++){
				tt=to.nextToken();
				hi3=-1;
				do{
					hi3=tt.indexOf("<br>");
					hi3=Math.max(hi3,tt.indexOf("<BR>"));
						if (hi3>=0){
							tt2=tt.substring(0,hi3);
							tt2=tt2.trim();
							breitx=Math.max(breitx,g2.getFontMetrics().stringWidth(tt2));
							tt=tt.substring(hi3+4);
						}
						else{
							tt=tt.trim();
							breitx=Math.max(breitx,g2.getFontMetrics().stringWidth(tt));
						}
				} while(hi3>=0);
			}
			if (status[3][0]==0) ausr1=0;
			if (status[3][0]==1) ausr1=5;
			if (status[3][0]==2) ausr1=10;
			if (status[3][1]==0) ausr2=0;
			if (status[3][1]==1) ausr2=5;
			if (status[3][1]==2) ausr2=10;
			to = new StringTokenizer(t3,"\n");
			int vor4=(drbreite-breitx)*(ausr2)/10;
			for (int i=0;i<help1;i++){
				tt=to.nextToken();
				hi3=-1;
				do{
					hi3=tt.indexOf("<br>");
					hi3=Math.max(hi3,tt.indexOf("<BR>"));
						if (hi3>=0){
							tt2=tt.substring(0,hi3);
							tt2=tt2.trim();
							posyy=posyy+g2.getFontMetrics().getHeight();
							g2.drawString(tt2,vor4+(breitx-g2.getFontMetrics().stringWidth(tt2))*(ausr1)/10,posyy);
							tt=tt.substring(hi3+4);
						}
						else{
							tt=tt.trim();
							posyy=posyy+g2.getFontMetrics().getHeight();
							g2.drawString(tt,vor4+(breitx-g2.getFontMetrics().stringWidth(tt))*(ausr1)/10,posyy);
						}
				} while(hi3>=0);
			}

			// Rules are drawn above and below the whole appendix.
			g2.drawLine(0,posyy+5,drbreite,posyy+5);
		}
		// Returns the new y position: unchanged when there was nothing to print, otherwise the
		// last bottom baseline, with the closing rule 5 points lower.
		return posyy;

	}

    /**
     * Draws the footer text from fustext below pos, in columns split by tabs, with <b>, <i> and
     * <br> tags and word wrap inside each column, and returns the y of the last printed baseline.
     */
    public int printfuszeilen(Graphics2D g2,int pos,int drbreite,Font ff){
        // pos ist die Y Ausgangsposition der Fusszeilen
        int posyy = pos;
        Font f15=ff;
        g2.setFont(f15);


	// Rebuilt on every call, so afterwards the list holds each raw footer line of this pass.
	turnier.fuszeilen.clear();

        String str=fustext.getText();

        if (str.length()>0) {
           int anztab = 0;
        // zunächst einmal müssen hier die Spalten und deren Maximalbreite gefunden werden
        // dazu einmal durch den gesamten String iterieren
           StringTokenizer tok = new StringTokenizer(str,lf);
           // anztab is the highest cell count of any line. A line with fewer cells lets its first
           // cell span the missing columns.
           int anzzeilen = tok.countTokens();
           while (tok.hasMoreTokens()) {
              StringTokenizer tak = new StringTokenizer(tok.nextToken(),"\t");
              anztab = Math.max(anztab,tak.countTokens());
           }

           // fxpos holds the widest cell per column, fxpos1 the column start positions with index
           // anztab as the right edge, and fxpos2 each cell's widest segment.
           int[] fxpos = new int[anztab];
           int[] fxpos1 = new int[anztab+1];
           int [][] fxpos2 = new int[anzzeilen][anztab];



           tok = new StringTokenizer(str,lf);
           int zeile = 0;
           while (tok.hasMoreTokens()) {
              String helpstr = tok.nextToken();

		turnier.fuszeilen.add(helpstr);


              StringTokenizer tak = new StringTokenizer(helpstr,"\t");
              int ztab = tak.countTokens();
              int ton = 0;
              while (tak.hasMoreTokens()) {
                 String helpstr1 = tak.nextToken();
                 // hier wird gleichzeitig der String geparst nach I,i,b,B html Tags und
                 // entsprechend dargestellt
                 // also nach <i> html kursiv daher entsprechend setFont
                 boolean findto= false;
                 int spb = 0;
        	 // Measuring pass: walks the cell from tag to tag, adding text widths in the current
        	 // style. <br> closes a segment, so only the widest segment counts.
        	 do {
        	     // find the first to token
        	     // and set font
        	     int hi1 = -1;
        	     int hi2 = -1;
        	     int hi4 = -1;
        	     // The earliest of all tags found in the rest of the cell is handled next.
        	     for (int ii=0;ii<htmltoken.length;ii++) {
        		 int hi3 = helpstr1.indexOf(htmltoken[ii]);
        		 if (hi3>=0) {
        		     if (hi4>=0) {
        			 hi4=Math.min(hi4,hi3);
        		     } else {
        			 hi4=hi3;
        		     }
        		 }
        	     }
        	     hi1 = hi4;
        	     // hi1 ist jetzt der Beginn eines Tags
        	     if (hi1>=0) {
        		 // dann wird hi2 dessen Ende sein
        		 hi2 = helpstr1.indexOf(">",hi1);
        		 // jetzt den text vor dem Tag messen
        		 String helpstr2 = helpstr1.substring(0,hi1);

			// Text before the tag is measured with the font in effect, so bold parts count as
			// wider.
			spb += g2.getFontMetrics().stringWidth(helpstr2);
        		 // jetzt das html tag
        		 helpstr2 = helpstr1.substring(hi1,hi2+1);
        		 if (helpstr2.equals("<b>") || helpstr2.equals("<B>")) {
        		   g2.setFont(f15.deriveFont(g2.getFont().getStyle() | Font.BOLD));
        		 }
        		 if (helpstr2.equals("<i>") || helpstr2.equals("<I>")) {
        		   g2.setFont(f15.deriveFont(g2.getFont().getStyle() | Font.ITALIC));
        		 }
        		 if (helpstr2.equals("</b>") || helpstr2.equals("</B>")) {
        		   g2.setFont(f15.deriveFont(g2.getFont().getStyle() ^ Font.BOLD));
        		 }
        		 if (helpstr2.equals("</i>") || helpstr2.equals("</I>")) {
        		   g2.setFont(f15.deriveFont(g2.getFont().getStyle() ^ Font.ITALIC));
        		 }
        		 if (helpstr2.equals("<br>") || helpstr2.equals("<BR>")) {
			     fxpos2[zeile][ton] = Math.max(fxpos2[zeile][ton],spb);
			     spb = 0;			     
        		 }
        		 helpstr1=helpstr1.substring(hi2+1);
        		 findto=true;
        	     } else {
			 spb += g2.getFontMetrics().stringWidth(helpstr1);
        		 findto=false;
        	     }
                 } while (findto);
			fxpos2[zeile][ton] = Math.max(fxpos2[zeile][ton],spb);
                 // A spanning first cell pushes the start of column anztab - ztab + 1 instead of
                 // widening column 0. With 3 columns, the first cell of a 2-cell line sets
                 // fxpos1[2], and its second cell becomes column 2.
                 if (anztab-ztab!=0 && ton<=0){
                    fxpos1[anztab-ztab+1] = Math.max(fxpos1[anztab-ztab+1],
                    fxpos2[zeile][ton]+mer.abstaende[4]);
                 } else {
                 fxpos[ton] = Math.max(fxpos[ton],fxpos2[zeile][ton]);
                 }
                 // ton skips spanned columns: it advances by anztab - ztab + 1 per cell, which is
                 // 1 in a full line.
                 ton=ton+anztab-ztab+1;
              }
              zeile++;
           }
           // so die Breiten der Spalten sind bestimmt jetzt die Position der
           // einzelnen Spaltenbeginne zu fixieren
           double fac = 1;
           int hi6 = 0;
           // If the spanning starts alone exceed the paper width, they are all scaled down by the
           // same factor.
           for (int i=0;i<=anztab;i++) hi6+=fxpos1[i];
           if (hi6>drbreite) {
               fac=(double)drbreite/hi6;
           }
           if (fac<1) {
               for (int i=0;i<=anztab;i++) fxpos1[i]= (int)Math.floor(fxpos1[i]*fac);
           }

           // Each column starts no earlier than the previous column's start plus its width plus
           // the gap mer.abstaende[4].
           for (int i=1;i<=anztab;i++){
               fxpos1[i] = Math.max(fxpos1[i],fxpos1[i-1]+fxpos[i-1]+mer.abstaende[4]);
           }
           // zusätzlich darf der rand nicht größer sein als das Papier sonst kommt nichts mehr
           // drunter
           if (fxpos1[anztab]>drbreite) {
               // If the right edge is off the paper, all starts and widths are scaled to fit
               // drbreite.
               fac=(double)drbreite/fxpos1[anztab];
               fxpos1[anztab] = (int)Math.floor(fxpos1[anztab]*fac);
               for (int i=0;i<anztab;i++) {
                   fxpos1[i]= (int)Math.floor(fxpos1[i]*fac);
                   fxpos[i]= (int)Math.floor(fxpos[i]*fac);
               }
           }
           // Jetzt das ganze Zeilenweise drucken !!!!
           tok = new StringTokenizer(str,lf);
           zeile = 0;
           // The first baseline is one line height below pos.
           posyy = posyy+g2.getFontMetrics().getHeight();
           while (tok.hasMoreTokens()) {
              String helpstr = tok.nextToken();
              StringTokenizer tak = new StringTokenizer(helpstr,"\t");
              int ztab = tak.countTokens();
              int ton = 0;
              int aus = 0;
              // maxyplus counts the printed rows the tallest cell of this line needs.
              int maxyplus = 1;
              while (tak.hasMoreTokens()) {
          	  // Every cell starts in the plain font.
          	  g2.setFont(f15);
                 String helpstr1 = tak.nextToken();
                 // hier wird gleichzeitig der String geparst nach I,i,b,B html Tags und
                 // entsprechend dargestellt
                 // also nach <i> html kursiv daher entsprechend setFont
                 boolean findto= false;
                 int xplus = 0;
                 int yplus = 0;
                 do {
                     // find the first to token
                     // and set font
                     int hi1 = -1;
                     int hi2 = -1;
            	     int hi4 = -1;
            	     for (int ii=0;ii<htmltoken.length;ii++) {
            		 int hi3 = helpstr1.indexOf(htmltoken[ii]);
            		 if (hi3>=0) {
            		     if (hi4>=0) {
            			 hi4=Math.min(hi4,hi3);
            		     } else {
            			 hi4=hi3;
            		     }
            		 }
            	     }
            	     hi1 = hi4;
                     // hi1 ist jetzt der Beginn eines Tags
                     if (hi1>=0) {
                         // dann wird hi2 dessen Ende sein
                         hi2 = helpstr1.indexOf(">",hi1);
                         // jetzt den text vor dem Tag drucken 
                         String helpstr2 = helpstr1.substring(0,hi1);

              // Text before the tag is drawn where it fits before the next column start; otherwise
              // it is split at whitespace and wrapped. A spanning first cell may run up to the
              // start of column anztab - ztab + 1.
              if (helpstr2.length()>0) {
              if (anztab-ztab!=0 && ton<=0){
                 if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(helpstr2)<fxpos1[anztab-ztab+1]){
                 g2.drawString(helpstr2,fxpos1[ton]+xplus,posyy+yplus*g2.getFontMetrics().getHeight());
                 xplus += g2.getFontMetrics().stringWidth(helpstr2);
                 } else {
                 //helpstr2 muß gesplittet werden
                 StringTokenizer hep = new StringTokenizer(helpstr2);
                 while (hep.hasMoreTokens()){
                    String hep1 = hep.nextToken();
                    if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(hep1)<fxpos1[anztab-ztab+1]){
                    g2.drawString(hep1,fxpos1[ton]+xplus,posyy+yplus*g2.getFontMetrics().getHeight());
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    } else {
                    xplus = 0;
                    yplus ++;
                    g2.drawString(hep1,fxpos1[ton]+xplus,posyy+yplus*g2.getFontMetrics().getHeight());
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    }
                 }
                 }
              } else {
                 if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(helpstr2)<fxpos1[ton+1]){
                 g2.drawString(helpstr2,fxpos1[ton]+xplus,posyy+yplus*g2.getFontMetrics().getHeight());
                 xplus += g2.getFontMetrics().stringWidth(helpstr2);
                 } else {
                 //helpstr2 muß gesplittet werden
                 StringTokenizer hep = new StringTokenizer(helpstr2);
                 while (hep.hasMoreTokens()){
                    String hep1 = hep.nextToken();
                    if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(hep1)<fxpos1[ton+1]){
                    g2.drawString(hep1,fxpos1[ton]+xplus,posyy+yplus*g2.getFontMetrics().getHeight());
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    } else {
                    xplus = 0;
                    yplus ++;
                    g2.drawString(hep1,fxpos1[ton]+xplus,posyy+yplus*g2.getFontMetrics().getHeight());
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    }
                 }
                 }
              }
              }

                         // jetzt das html tag
                         helpstr2 = helpstr1.substring(hi1,hi2+1);
			 // <br> starts a new row inside the same cell.
			 if (helpstr2.equals("<br>") || helpstr2.equals("<BR>")) {
                            xplus=0;
                            yplus++;
			 }
                         if (helpstr2.equals("<b>") || helpstr2.equals("<B>")) {
                           g2.setFont(f15.deriveFont(g2.getFont().getStyle() | Font.BOLD));
                         }
                         if (helpstr2.equals("<i>") || helpstr2.equals("<I>")) {
                           g2.setFont(f15.deriveFont(g2.getFont().getStyle() | Font.ITALIC));
                         }
                         // Closing tags clear a style only when it is set, so an unmatched closing
                         // tag cannot switch it on.
                         if ((helpstr2.equals("</b>") || helpstr2.equals("</B>")) &&
                         ((g2.getFont().getStyle() & Font.BOLD)==Font.BOLD)) {
                           g2.setFont(f15.deriveFont(g2.getFont().getStyle() ^ Font.BOLD));
                         }
                         if ((helpstr2.equals("</i>") || helpstr2.equals("</I>")) &&
                         ((g2.getFont().getStyle() & Font.ITALIC)==Font.ITALIC)) {
                           g2.setFont(f15.deriveFont(g2.getFont().getStyle() ^ Font.ITALIC));
                         }
                         helpstr1=helpstr1.substring(hi2+1);
                         // The loop goes on only while text remains after the tag.
                         if (helpstr1.length()>0){
                         findto=true;
                         } else {
                         findto=false;
                         }
                     } else {

              // ns is the last column this cell may use; for a spanning first cell it is anztab -
              // ztab.
              int ns = ton;
              if (anztab-ztab>0 && ton==0){
                      ns = anztab-ztab;
              }
              // hier muß helpstr1 vielleicht gesplittet werden
              if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(helpstr1)<fxpos1[ns+1]){
                      g2.drawString(helpstr1,fxpos1[ton]+xplus,posyy+yplus*g2.getFontMetrics().getHeight());
                      xplus += g2.getFontMetrics().stringWidth(helpstr1+" ");
              } else {
                 // When wrapping after earlier text and the piece starts with a space, that space
                 // is kept as extra width.
                 if (xplus>0 && helpstr1.indexOf(" ")==0) xplus += g2.getFontMetrics().stringWidth(" ");
                 StringTokenizer hep = new StringTokenizer(helpstr1);
                 while (hep.hasMoreTokens()){
                    String hep1 = hep.nextToken();
                    if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(hep1)<fxpos1[ns+1]){
                    g2.drawString(hep1,fxpos1[ton]+xplus,posyy+yplus*g2.getFontMetrics().getHeight());
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    } else {
                    xplus = 0;
                    yplus ++;
                    g2.drawString(hep1,fxpos1[ton]+xplus,posyy+yplus*g2.getFontMetrics().getHeight());
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    }
                 }
              }
                         findto=false;
                     }
                 } while (findto);
                 // A cell wrapped yplus times needs yplus + 1 rows.
                 maxyplus= Math.max(maxyplus,yplus+1);

                 ton=ton+anztab-ztab+1;
              }
              zeile++;
              // The next line starts below the tallest cell of this one.
              posyy = posyy+g2.getFontMetrics().getHeight()*maxyplus;
           }
           // Removes the line height added before the first line, so the return value is the last
           // row's baseline.
           posyy = posyy-g2.getFontMetrics().getHeight();
    }
    return posyy;
    }

    /**
     * Runs the measuring, scaling and wrapping steps of printfuszeilen without drawing and returns
     * the height from a start of 0, so a caller can reserve space before printing. A change to the
     * layout rules of either method needs the same change in the other. It also rebuilds
     * turnier.fuszeilen.
     */
    public int getfuszeilenhoehe(Graphics2D g2,int drbreite,Font ff){
        // berechnet die Höhe der Fusszeilen ohne zu zeichnen
        int posyy = 0;
        Font f15=ff;
        g2.setFont(f15);


	turnier.fuszeilen.clear();

        String str=fustext.getText();

        if (str.length()>0) {
           int anztab = 0;
        // zunächst einmal müssen hier die Spalten und deren Maximalbreite gefunden werden
        // dazu einmal durch den gesamten String iterieren
           StringTokenizer tok = new StringTokenizer(str,lf);
           int anzzeilen = tok.countTokens();
           while (tok.hasMoreTokens()) {
              StringTokenizer tak = new StringTokenizer(tok.nextToken(),"\t");
              anztab = Math.max(anztab,tak.countTokens());
           }

           int[] fxpos = new int[anztab];
           int[] fxpos1 = new int[anztab+1];
           int [][] fxpos2 = new int[anzzeilen][anztab];



           tok = new StringTokenizer(str,lf);
           int zeile = 0;
           while (tok.hasMoreTokens()) {
              String helpstr = tok.nextToken();

		turnier.fuszeilen.add(helpstr);

              StringTokenizer tak = new StringTokenizer(helpstr,"\t");
              int ztab = tak.countTokens();
              int ton = 0;
              while (tak.hasMoreTokens()) {
                 String helpstr1 = tak.nextToken();
                 // hier wird gleichzeitig der String geparst nach I,i,b,B html Tags und
                 // entsprechend dargestellt
                 // also nach <i> html kursiv daher entsprechend setFont
                 boolean findto= false;
                 int spb = 0;
        	 do {
        	     // find the first to token
        	     // and set font
        	     int hi1 = -1;
        	     int hi2 = -1;
        	     int hi4 = -1;
        	     for (int ii=0;ii<htmltoken.length;ii++) {
        		 int hi3 = helpstr1.indexOf(htmltoken[ii]);
        		 if (hi3>=0) {
        		     if (hi4>=0) {
        			 hi4=Math.min(hi4,hi3);
        		     } else {
        			 hi4=hi3;
        		     }
        		 }
        	     }
        	     hi1 = hi4;
        	     // hi1 ist jetzt der Beginn eines Tags
        	     if (hi1>=0) {
        		 // dann wird hi2 dessen Ende sein
        		 hi2 = helpstr1.indexOf(">",hi1);
        		 // jetzt den text vor dem Tag messen
        		 String helpstr2 = helpstr1.substring(0,hi1);

			spb += g2.getFontMetrics().stringWidth(helpstr2);
        		 // jetzt das html tag
        		 helpstr2 = helpstr1.substring(hi1,hi2+1);
        		 if (helpstr2.equals("<b>") || helpstr2.equals("<B>")) {
        		   g2.setFont(f15.deriveFont(g2.getFont().getStyle() | Font.BOLD));
        		 }
        		 if (helpstr2.equals("<i>") || helpstr2.equals("<I>")) {
        		   g2.setFont(f15.deriveFont(g2.getFont().getStyle() | Font.ITALIC));
        		 }
        		 if (helpstr2.equals("</b>") || helpstr2.equals("</B>")) {
        		   g2.setFont(f15.deriveFont(g2.getFont().getStyle() ^ Font.BOLD));
        		 }
        		 if (helpstr2.equals("</i>") || helpstr2.equals("</I>")) {
        		   g2.setFont(f15.deriveFont(g2.getFont().getStyle() ^ Font.ITALIC));
        		 }
        		 if (helpstr2.equals("<br>") || helpstr2.equals("<BR>")) {
			     fxpos2[zeile][ton] = Math.max(fxpos2[zeile][ton],spb);
			     spb = 0;			     
        		 }
        		 helpstr1=helpstr1.substring(hi2+1);
        		 findto=true;
        	     } else {
			 spb += g2.getFontMetrics().stringWidth(helpstr1);
        		 findto=false;
        	     }
                 } while (findto);
			fxpos2[zeile][ton] = Math.max(fxpos2[zeile][ton],spb);
                 if (anztab-ztab!=0 && ton<=0){
                    fxpos1[anztab-ztab+1] = Math.max(fxpos1[anztab-ztab+1],
                    fxpos2[zeile][ton]+mer.abstaende[4]);
                 } else {
                 fxpos[ton] = Math.max(fxpos[ton],fxpos2[zeile][ton]);
                 }
                 ton=ton+anztab-ztab+1;
              }
              zeile++;
           }
           // so die Breiten der Spalten sind bestimmt jetzt die Position der
           // einzelnen Spaltenbeginne zu fixieren
           double fac = 1;
           int hi6 = 0;
           for (int i=0;i<=anztab;i++) hi6+=fxpos1[i];
           if (hi6>drbreite) {
               fac=(double)drbreite/hi6;
           }
           if (fac<1) {
               for (int i=0;i<=anztab;i++) fxpos1[i]= (int)Math.floor(fxpos1[i]*fac);
           }

           for (int i=1;i<=anztab;i++){
               fxpos1[i] = Math.max(fxpos1[i],fxpos1[i-1]+fxpos[i-1]+mer.abstaende[4]);
           }
           // zusätzlich darf der rand nicht größer sein als das Papier sonst kommt nichts mehr
           // drunter
           if (fxpos1[anztab]>drbreite) {
               fac=(double)drbreite/fxpos1[anztab];
               fxpos1[anztab] = (int)Math.floor(fxpos1[anztab]*fac);
               for (int i=0;i<anztab;i++) {
                   fxpos1[i]= (int)Math.floor(fxpos1[i]*fac);
                   fxpos[i]= (int)Math.floor(fxpos[i]*fac);
               }
           }
           // Jetzt die Höhe zeilenweise bestimmen
           tok = new StringTokenizer(str,lf);
           zeile = 0;
           // As in printfuszeilen: one line height to start, plus the rows of each line, minus one
           // line height at the end.
           posyy = posyy+g2.getFontMetrics().getHeight();
           while (tok.hasMoreTokens()) {
              String helpstr = tok.nextToken();
              StringTokenizer tak = new StringTokenizer(helpstr,"\t");
              int ztab = tak.countTokens();
              int ton = 0;
              int aus = 0;
              int maxyplus = 1;
              while (tak.hasMoreTokens()) {
          	  g2.setFont(f15);
                 String helpstr1 = tak.nextToken();
                 // hier wird gleichzeitig der String geparst nach I,i,b,B html Tags und
                 // entsprechend dargestellt
                 // also nach <i> html kursiv daher entsprechend setFont
                 boolean findto= false;
                 int xplus = 0;
                 int yplus = 0;
                 do {
                     // find the first to token
                     // and set font
                     int hi1 = -1;
                     int hi2 = -1;
            	     int hi4 = -1;
            	     for (int ii=0;ii<htmltoken.length;ii++) {
            		 int hi3 = helpstr1.indexOf(htmltoken[ii]);
            		 if (hi3>=0) {
            		     if (hi4>=0) {
            			 hi4=Math.min(hi4,hi3);
            		     } else {
            			 hi4=hi3;
            		     }
            		 }
            	     }
            	     hi1 = hi4;
                     // hi1 ist jetzt der Beginn eines Tags
                     if (hi1>=0) {
                         // dann wird hi2 dessen Ende sein
                         hi2 = helpstr1.indexOf(">",hi1);
                         // jetzt den text vor dem Tag messen
                         String helpstr2 = helpstr1.substring(0,hi1);

              if (helpstr2.length()>0) {
              if (anztab-ztab!=0 && ton<=0){
                 if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(helpstr2)<fxpos1[anztab-ztab+1]){
                 xplus += g2.getFontMetrics().stringWidth(helpstr2);
                 } else {
                 //helpstr2 muß gesplittet werden
                 StringTokenizer hep = new StringTokenizer(helpstr2);
                 while (hep.hasMoreTokens()){
                    String hep1 = hep.nextToken();
                    if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(hep1)<fxpos1[anztab-ztab+1]){
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    } else {
                    xplus = 0;
                    yplus ++;
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    }
                 }
                 }
              } else {
                 if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(helpstr2)<fxpos1[ton+1]){
                 xplus += g2.getFontMetrics().stringWidth(helpstr2);
                 } else {
                 //helpstr2 muß gesplittet werden
                 StringTokenizer hep = new StringTokenizer(helpstr2);
                 while (hep.hasMoreTokens()){
                    String hep1 = hep.nextToken();
                    if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(hep1)<fxpos1[ton+1]){
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    } else {
                    xplus = 0;
                    yplus ++;
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    }
                 }
                 }
              }
              }

                         // jetzt das html tag
                         helpstr2 = helpstr1.substring(hi1,hi2+1);
			 if (helpstr2.equals("<br>") || helpstr2.equals("<BR>")) {
                            xplus=0;
                            yplus++;
			 }
                         if (helpstr2.equals("<b>") || helpstr2.equals("<B>")) {
                           g2.setFont(f15.deriveFont(g2.getFont().getStyle() | Font.BOLD));
                         }
                         if (helpstr2.equals("<i>") || helpstr2.equals("<I>")) {
                            g2.setFont(f15.deriveFont(g2.getFont().getStyle() | Font.ITALIC));
                         }
                         if ((helpstr2.equals("</b>") || helpstr2.equals("</B>")) &&
                         ((g2.getFont().getStyle() & Font.BOLD)==Font.BOLD)) {
                           g2.setFont(f15.deriveFont(g2.getFont().getStyle() ^ Font.BOLD));
                         }
                         if ((helpstr2.equals("</i>") || helpstr2.equals("</I>")) &&
                         ((g2.getFont().getStyle() & Font.ITALIC)==Font.ITALIC)) {
                            g2.setFont(f15.deriveFont(g2.getFont().getStyle() ^ Font.ITALIC));
                         }
                         helpstr1=helpstr1.substring(hi2+1);
                         if (helpstr1.length()>0){
                            findto=true;
                         } else {
                            findto=false;
                         }
                     } else {

              int ns = ton;
              if (anztab-ztab>0 && ton==0){
                      ns = anztab-ztab;
              }
              // hier muß helpstr1 vielleicht gesplittet werden
              if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(helpstr1)<fxpos1[ns+1]){
                      xplus += g2.getFontMetrics().stringWidth(helpstr1);
              } else {
                 StringTokenizer hep = new StringTokenizer(helpstr1);
                 while (hep.hasMoreTokens()){
                    String hep1 = hep.nextToken();
                    if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(hep1)<fxpos1[ns+1]){
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    } else {
                    xplus = 0;
                    yplus ++;
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    }
                 }
              }
                         findto=false;
                     }
                 } while (findto);
                 maxyplus= Math.max(maxyplus,yplus+1);

                 ton=ton+anztab-ztab+1;
              }
              zeile++;
              posyy = posyy+g2.getFontMetrics().getHeight()*maxyplus;
           }
           posyy = posyy-g2.getFontMetrics().getHeight();
    }
    // Returns 0 for an empty footer.
    return posyy;
    }

	/**
	 * Opens a double dummy window on this desktop for the boards of the current pair round, using
	 * the team round's statistics when there is one.
	 */
	public void showdd(int kennung)
	{	Vector statvec = aktpaardurchgang.statistik;
	   // The board range always comes from aktpaardurchgang, so it must be set even when a team
	   // round is shown.
	   if (aktteamdurchgang != null) 
	   {	statvec = aktteamdurchgang.statistik;
	   }	   
	   // Boards from minboard up to minboard + anzboards, with the pair round's hand file.
	   DoubleDummy dd = new DoubleDummy(kennung,mer,statvec,
	   aktpaardurchgang.minboard,aktpaardurchgang.minboard+aktpaardurchgang.anzboards,0,aktpaardurchgang.handdatei);
	   JInternalFrame ddframe = new JInternalFrame("Double Dummy",true,true,true,true);	   
	   dd.ddframe = ddframe;
	   ddframe.getContentPane().add(new JScrollPane(dd.inhaltp));
	   desk.add(ddframe,6);
	   // The window's preferred size is capped at the desktop size, so it never opens larger than
	   // the desktop.
	   Dimension di = desk.getSize(null);
	   Dimension di2 = dd.getPreferredSize();
	   di2.width = Math.min(di2.width,di.width);
	   di2.height = Math.min(di2.height,di.height);
	   ddframe.setPreferredSize(di2);
	   ddframe.pack();
	   ddframe.show();

	}
	

	/**
	 * Replays the save file of the current class and round.
	 */
	public void getsicherung()
	{	getsicherung(aktKlasse,aktDurchgang);
	}
	/**
	 * Replays the result lines saved for class aktk and round aktd into that pair round's boards,
	 * recounts each board and sets scoreeinstat. Returns how many non-empty lines were read; a
	 * missing file changes nothing but the counts.
	 */
	public int getsicherung(int aktk, int aktd)
	{	Vector neuan = new Vector();
		int j,i,anzz=0;
		// The class and round objects are cast to KlasseNeu and PaarDurchgangNeu5.
		KlasseNeu klasseh = (KlasseNeu)klasse.elementAt(aktk-turnier.minKlasse);
		PaarDurchgangNeu5 pd = (PaarDurchgangNeu5)klasseh.paardurchgang.elementAt(aktd);

		try
	    {
	      // The file name is the tournament file's name with dots turned into underscores:
	      // "club.mer" for class 1, round 2 gives "save/club_mer_k1_d2_erg.save".
	      try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(new File("save/"+new File(dateiname).getName().replace('.','_')+"_k"+aktk+"_d"+aktd+"_erg.save")))))
	      {
		  String instr = "";
	      do
		  {	instr = in.readLine();
		  	if (instr != null)
			if (instr.length() > 0)
		  	try
			{	anzz++;
				// The limit -1 keeps trailing empty fields, so the length checks below see the
				// real field count. A malformed line is skipped by the catch below but still
				// counted.
				String[] eingelesen = instr.split(",",-1);
				// Field 0 is the 1-based board number, fields 1 to 4 are seat numbers, and field 5
				// is a keyword or the contract.
				int bnr = Integer.parseInt(eingelesen[0])-1;
				int nord = Integer.parseInt(eingelesen[1]);
				int ost = Integer.parseInt(eingelesen[2]);
				int sued = Integer.parseInt(eingelesen[3]);
				int west = Integer.parseInt(eingelesen[4]);
				Vector board = (Vector)pd.boards.elementAt(bnr);
				// INSERT adds a new row: field 6 is the table row, 7 the slip colour as an ARGB
				// int, 8 the position. If the row already at that position has the same table row,
				// its colour is used instead.
				if (eingelesen[5].equals("INSERT"))
				{	Boardzettelanschrift4 an = new Boardzettelanschrift4();
				 	an.tischreihe = Integer.parseInt(eingelesen[6]);
				 	int pos = Integer.parseInt(eingelesen[8]);
					an.zettelfarbe = new Color(Integer.parseInt(eingelesen[7]),true);
					if (pos < board.size())
					{	Boardzettelanschrift4 an2 = (Boardzettelanschrift4)board.elementAt(pos);
						if (an.tischreihe == an2.tischreihe)
						{	an.zettelfarbe = an2.zettelfarbe;
						}
					}
					board.insertElementAt(an,pos);
					// The board is remembered so that duplicate rows can be removed after all
					// lines are read.
					neuan.add(new Integer(bnr));
				}
				else
				{	int zeile=1;
					Boardzettelanschrift4 an;
					Vector testn = new Vector();
					Vector testo = new Vector();
					// find the row of the board that holds both players of the saved line
					do
					{ an = (Boardzettelanschrift4)board.elementAt(zeile);
						zeile++;
						testn.clear();
						testo.clear();
						testn.add(new Integer(an.nord));
						testn.add(new Integer(an.ost));
						testo.add(new Integer(an.nord));
						testo.add(new Integer(an.ost));
						if (individual)
						{	testn.add(new Integer(an.sued));
							testn.add(new Integer(an.west));
							testo.add(new Integer(an.sued));
							testo.add(new Integer(an.west));
						}

					}
					while ((zeile < board.size()) && ((!testn.contains(new Integer(nord)) || (!testo.contains(new Integer(ost))))));
					// The search may stop at the last row without a match, so the pair is checked
					// again: same or swapped seats, or for individual play both players anywhere
					// in the row.
					if (((an.nord == nord) && ((an.ost == ost))) || ((an.nord == ost) && ((an.ost == nord)) ) ||
					(individual && (an.ost == nord || an.sued == nord || an.west == nord || an.nord == nord) && (an.nord == ost || an.sued == ost || an.west == ost || an.ost == ost)))
					{
	 					// A line with at least 16 fields is a full result: contract, lead, flags,
	 					// two results, weighting, consecutive count, score group and entry flags.
	 					if (eingelesen.length >= 16)
						{	an.nord = nord;
							an.ost = ost;
							an.sued = sued;
							an.west = west;
							// Suit words and letters are turned into suit symbols in the contract
							// and in the lead.
							String str = eingelesen[5];
							str = str.replaceAll("Treff","\u2663");
							str = str.replaceAll("Pik","\u2660");
							str = str.replaceAll("Coeur","\u2665");
							str = str.replaceAll("Karo","\u2666");
							str = str.replaceAll("T","\u2663");
							str = str.replaceAll("P","\u2660");
							str = str.replaceAll("C","\u2665");
							str = str.replaceAll("K","\u2666");

							an.kontrakt = str;
							str = eingelesen[6];
							str = str.replaceAll("Treff","\u2663");
							str = str.replaceAll("Pik","\u2660");
							str = str.replaceAll("Coeur","\u2665");
							str = str.replaceAll("Karo","\u2666");
							str = str.replaceFirst("T","\u2663");
							str = str.replaceFirst("P","\u2660");
							str = str.replaceFirst("C","\u2665");
							str = str.replaceFirst("K","\u2666");

							an.ausspiel = str;
							an.splitflag = Integer.parseInt(eingelesen[7]);
							an.prozentflagnord = Integer.parseInt(eingelesen[8]);
							an.prozentflagost = Integer.parseInt(eingelesen[9]);
							an.erg1 = Integer.parseInt(eingelesen[10]);
							an.erg2 = Integer.parseInt(eingelesen[11]);
							an.gewichtet = (Boolean.valueOf(eingelesen[12])).booleanValue();
							an.consecutive = Integer.parseInt(eingelesen[13]);
							an.scoregruppe = Integer.parseInt(eingelesen[14]);
							an.eingabeflag = Integer.parseInt(eingelesen[15]);
							an.normal.clear();
							an.erg0.clear();
							// A consecutive count above 0 means the next line is a
							// SELBSTVERSCHULDET line with the table contract, the table score and
							// one normal entry made of a contract and two numbers.
							if (an.consecutive > 0)
							{	instr = in.readLine();
								eingelesen = instr.split(",",-1);
								if (eingelesen[0].equals("SELBSTVERSCHULDET"))
								{	str = eingelesen[1];
									str = str.replaceAll("Treff","\u2663");
									str = str.replaceAll("Pik","\u2660");
									str = str.replaceAll("Coeur","\u2665");
									str = str.replaceAll("Karo","\u2666");
									str = str.replaceFirst("T","\u2663");
									str = str.replaceFirst("P","\u2660");
									str = str.replaceFirst("C","\u2665");
									str = str.replaceFirst("K","\u2666");
									an.kontrakttisch = str;
									an.tischscore = Integer.parseInt(eingelesen[2]);
									Object ob[] = new Object[3];
									str = eingelesen[3];
									str = str.replaceAll("Treff","\u2663");
									str = str.replaceAll("Pik","\u2660");
									str = str.replaceAll("Coeur","\u2665");
									str = str.replaceAll("Karo","\u2666");
									str = str.replaceFirst("T","\u2663");
									str = str.replaceFirst("P","\u2660");
									str = str.replaceFirst("C","\u2665");
									str = str.replaceFirst("K","\u2666");

									ob[0] = str;
									ob[1] = new Integer(eingelesen[4]);
									ob[2] = new Integer(eingelesen[5]);
									an.normal.add(ob);
								}
							}
							// A weighted result reads a GEWICHT line: field 1 is the count, then
							// groups of four fields, three numbers and a contract. Ten fields give
							// (10 - 2) / 4 = 2 groups.
							if (an.gewichtet)
							{	instr = in.readLine();
								eingelesen = instr.split(",",-1);
								if (eingelesen[0].equals("GEWICHT"))
								{	an.anzgewichtet = Integer.parseInt(eingelesen[1]);
								    for (i=0;i<((eingelesen.length-2)/4);i++)
									{	Object ob[] = new Object[6];
										ob[0] = new Integer(eingelesen[2+i*4]);
										ob[1] = new Integer(eingelesen[3+i*4]);
										ob[2] = new Integer(eingelesen[4+i*4]);
										str = eingelesen[5+i*4];
										str = str.replaceAll("Treff","\u2663");
										str = str.replaceAll("Pik","\u2660");
										str = str.replaceAll("Coeur","\u2665");
										str = str.replaceAll("Karo","\u2666");
										str = str.replaceFirst("T","\u2663");
										str = str.replaceFirst("P","\u2660");
										str = str.replaceFirst("C","\u2665");
										str = str.replaceFirst("K","\u2666");

										ob[5] = str;
										ob[3] = new Integer(-1);
										ob[4] = new Integer(-1);
										an.erg0.add(ob);
									}
								}
							}
						}
						else if (eingelesen[5].equals("DELETE"))
						{	Boardzettelanschrift4 an2 = (Boardzettelanschrift4)board.elementAt(Integer.parseInt(eingelesen[6]));
							if ((an2.nord == nord) && (an2.ost == ost))
							{	board.removeElementAt(Integer.parseInt(eingelesen[6]));
							}
						}
						else if (eingelesen[5].equals("CLEAR"))
						{	an.erg1 = -1;
							an.erg2 = -1;
							an.splitflag = 0;
							an.eingabeflag = 0;
							an.prozentflagnord = 0;
							an.prozentflagost = 0;
							an.kontrakt = "";
							an.ausspiel = "";
							an.erg0.clear();
							an.gewichtet = false;
							an.anzgewichtet = 0;
							an.consecutive = 0;
							an.normal = new Vector();
							an.mpplus = 0;
							an.mpminus = 0;
							an.tischscore = -1;
							an.kontrakttisch = "";
						}
						else
						{	if (eingelesen.length == 9)
							{
								// A 9-field line reseats players: fields 5 to 8 become the row's
								// new seats.
								an.nord = Integer.parseInt(eingelesen[5]);
								an.ost = Integer.parseInt(eingelesen[6]);
								an.sued = Integer.parseInt(eingelesen[7]);
								an.west = Integer.parseInt(eingelesen[8]);
							}
						}
					}
				}
			}catch(NumberFormatException | IOException ex){}
	      }
	      while (instr != null);
	      }
		} catch(IOException ee){}

		// drop duplicate rows left behind by inserted entries
		for (i=0;i<neuan.size();i++)
		{	Vector board = (Vector)pd.boards.elementAt(((Integer)neuan.elementAt(i)).intValue());
			// Compares neighbours from the end down to rows 2 and 1; row 0 is the board's status
			// Vector and is never compared.
			for (j=board.size()-1;j>1;j--)
			{	Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(j);
			    Boardzettelanschrift4 an2 = (Boardzettelanschrift4) board.elementAt(j-1);
				if ((an.nord == an2.nord) && (an.ost == an2.ost))
					board.remove(an);
			}
		}
		// per board: erg1 counts entered scores, west counts rows that need no score
		for (j=0;j<pd.boards.size();j++)
		{	Vector board = (Vector)pd.boards.elementAt(j);
			// The status row's first element keeps the counts: erg1 counts scored rows and west
			// counts rows that need no score, starting at 1 for the status row itself.
			Vector boardstatus = (Vector) board.elementAt(0);
		    Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
		    boardan.erg1 = 0;
		    boardan.west = 1;
		    for (i=1;i<board.size();i++)
			{	Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(i);
				// A row counts as scored when both low entry bits are set, its score group is
				// positive and the last digit of its percentage flag is below 3.
				if (((an.eingabeflag & 0x03) == 3) && (an.scoregruppe > 0) && (an.prozentflagnord % 10) < 3)
				boardan.erg1++;
				if (((an.prozentflagnord %10) >= 3) || (an.scoregruppe < 0))
				boardan.west++;
			}
		}
		// Finds the first board whose scored plus excluded rows do not add up to its size. A board
		// of 5 rows with 3 scored and 1 excluded gives 3 + 2 = 5 and is complete.
		int bnr=0;
		Vector board = (Vector)pd.boards.elementAt(bnr);
		Vector boardstatus = (Vector) board.elementAt(0);
	    Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);

		while ((boardan.erg1+boardan.west == board.size()) && (bnr < pd.boards.size()-1))
		{	bnr++;
		    board = (Vector)pd.boards.elementAt(bnr);
		    boardstatus = (Vector) board.elementAt(0);
		    boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
		}
		// Entry is complete only when the search reached the last board and that board is complete
		// as well.
		if ((boardan.erg1+boardan.west == board.size()) && (bnr == pd.boards.size()-1))
			pd.scoreeinstat = true;
		else pd.scoreeinstat = false;
		// anzz also counts lines skipped by a parse error, but not the follow-up lines read inside
		// a result.
		return anzz;
	}

	/**
	 * Starts the external scoring program for the current class and round, with a database name
	 * built from bridgematecontrolfilename, and records the process and database in the parent.
	 * Any exception is shown in a message box.
	 */
	public void startbmpro()
	{	try
		{	String database = "";
			String dan = bridgematecontrolfilename;
			// Class 0 gets "_quali": control name "t" in round 2 gives "t_2_quali" for class 0 and
			// "t_2" for other classes.
			if (aktKlasse == 0)
				database = dan+"_"+aktDurchgang+"_quali";
			else database = dan+"_"+aktDurchgang;
			// For movement system 2 there is one database per session of five boards. The
			// suggested session is anzrundengescortmax / 5 + 1, so 12 gives 3.
			if (aktpaardurchgang.movesystem == 2)
			{	int sessionnr = 1;
				int aktsession = aktpaardurchgang.anzrundengescortmax/5+1;
				try
				{	int aktsessionret = Integer.parseInt(JOptionPane.showInputDialog("Database f\u00fce (Mini-)Session: ",new Integer(aktsession)));
					sessionnr = aktsessionret;
				}catch(Exception ee){return;}
				// A cancelled or non-numeric input, a session below 1, or a session whose last
				// board lies past the board count returns without starting anything.
				if (sessionnr <= 0)
					return;
				if (sessionnr*5 > aktpaardurchgang.boards.size())
					return;
				database = database + "_session_"+sessionnr;
			}
			// Spaces are removed from the database name.
			database = database.replaceAll(" ","");
			if (bmserver == 2)
			{	String args[] = null;
				// Score system 2 in this round selects the control program with the event's DATA
				// folder; any other system starts the second program in the home's database
				// folder.
				if ((((aktKlasse == 0) && (scoresystemq[aktDurchgang] == 2)) || ((aktKlasse > 0) && (scoresystem[aktDurchgang] == 2))) )
				{	// One array element per argument: exec(String[]) takes element 0 as the program.
					// The event program is started only when the event folder changed since the
					// last start, and aktevent then remembers it.
					if (!mer.eventordner.equals(aktevent))
					{	args = new String[] {"C:/BOS/BOS", new File(mer.eventordner).getName()};
						Runtime.getRuntime().exec(args);
						aktevent = mer.eventordner;
					}
					// The database path is passed as /f:[path.bws], followed by /r.
					args = new String[] {bmordner+"/BSControl", "/f:["+mer.eventordner+"/DATA/"+database+".bws]", "/r"};
					mer.bmProcess = Runtime.getRuntime().exec(args);
				}
				else
				{	args = new String[4];
					// Four separate arguments: the program path, the database file, /r and /m. The
					// program runs in the home's database folder.
					args[0] = bmordner+"/BMPro";
					args[1] = "/f:["+database+".bws]";
					args[2] = "/r";
					args[3] = "/m";
					mer.bmProcess2 = Runtime.getRuntime().exec(args,null,new File(mer.home+"/bridgemate/database/"));
				}
					// Only this branch records the database path in the parent.
					mer.bmdatabase = mer.home+database;
			}
			else if (((aktKlasse == 0) && (scoresystemq[aktDurchgang] == 2)) || ((aktKlasse > 0) && (scoresystem[aktDurchgang] == 2)) )
			{	if (!bsactiv)
					mer.bmProcess = Runtime.getRuntime().exec(new String[] {bmordner+"/BSControl", "/f:["+mer.home+"/bridgemate/database/"+database+".bws]", "/r"});
				else
				{	if (!mer.eventordner.equals(aktevent))
					{	String args[] = {"C:/BOS/BOS", new File(mer.eventordner).getName()};
						Runtime.getRuntime().exec(args);
						aktevent = mer.eventordner;
					}
					mer.bmProcess = Runtime.getRuntime().exec(new String[] {bmordner+"/BSControl", "/f:["+mer.eventordner+"/DATA/"+database+".bws]", "/r"});
				}
			}
			else
			{
				// Default case: the second program in bmordner with the database file, run in the
				// home's database folder.
				String args[] = new String[4];
				args[0] = bmordner+"/BMPro";
				args[1] = "/f:["+database+".bws]";
				args[2] = "/r";
				args[3] = "/m";
				System.out.println(args[0]);
				System.out.println(args[1]);
				mer.bmProcess = Runtime.getRuntime().exec(args,null,new File(mer.home+"/bridgemate/database/"));
			}
			// The parent remembers the database name of the last start.
			mer.aktbm = database;



		}
		catch(Exception e)
		{	JOptionPane.showMessageDialog(null, ""+e, "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Table model over the warnings of the current round: warnmeldungenQuali for class 0,
	 * warnmeldungen otherwise. It reads aktKlasse and aktDurchgang on every call, so it follows
	 * the window's current selection.
	 */
	class WarnungTab extends AbstractTableModel
   	{	String[] columnNames;
		Vector columnNamesv;
		/**
		 * Column names come from either an array or a Vector, and each constructor sets exactly
		 * one of the two.
		 */
		WarnungTab(String kopf[])
		{	columnNames = kopf;
			columnNamesv = null;
		}
		WarnungTab(Vector kopf)
		{	columnNames = null;
			columnNamesv = kopf;
		}
		/**
		 * The column count is the size of whichever name source is set.
		 */
		public int getColumnCount()
   	   	{	int i=0;
			if (columnNames != null)
		  	i = columnNames.length;
			if (columnNamesv != null)
		  	i = columnNamesv.size();
		  	return i;
	   	}

   		/**
   		 * Rows come from the current round's vector, so that round index must exist in the list.
   		 */
   		public int getRowCount()
   	   	{	if (aktKlasse == 0)
		   return warnmeldungenQuali.elementAt(aktDurchgang).size();
		   else
		   	return warnmeldungen.elementAt(aktDurchgang).size();
	   	}

	    public String getColumnName(int col)
   	   	{  if (columnNames != null)
		   return columnNames[col];
		   return (String)columnNamesv.elementAt(col);
	   	}

	   	/**
	   	 * Columns are active flag, class, class name, table row, table colour, round and warning
	   	 * text. A null warning gives null in every column.
	   	 */
	   	public Object getValueAt(int row,int col)
   	   	{	Warnmeldungen wm=null;
		    if (aktKlasse == 0)
		    wm = warnmeldungenQuali.elementAt(aktDurchgang).elementAt(row);
			else
		    wm = warnmeldungen.elementAt(aktDurchgang).elementAt(row);

		    if (wm != null)
	        {	switch (col)
		       	{	case 0:return new Boolean(wm.warnaktiv == 1);
				   	case 1:return new Integer(wm.klasse);
				   	case 2:return wm.klassename;
				   	case 3:return new Integer(wm.tischreihe);
				   	case 4:return wm.tischfarbe;
				   	case 5:return new Integer(wm.runde);
				   	case 6:return wm.warntext;
				}
		   }
		   return null;
	   	}
	   	/**
	   	 * Only the active flag, the round and the text can be edited.
	   	 */
	   	public boolean isCellEditable(int row, int col)
   	   	{	if ((col == 0) || (col == 5) || (col==6))
			return true;
			return false;
		}
		/**
		 * A fresh Warnmeldungen serves only to read the value types, so its class name, colour and
		 * text must be non-null.
		 */
		public Class getColumnClass(int col)
   	   	{	Warnmeldungen wm = new Warnmeldungen();
					switch (col)
		   	{	case 0:return new Boolean(wm.warnaktiv == 1).getClass();
			   	case 1:return new Integer(wm.klasse).getClass();
			   	case 2:return wm.klassename.getClass();
			   	case 3:return new Integer(wm.tischreihe).getClass();
			   	case 4:return wm.tischfarbe.getClass();
			   	case 5:return new Integer(wm.runde).getClass();
			   	case 6:return wm.warntext.getClass();
		   }
		   return null;
	   	}

   	/**
   	 * Stores an edit and marks the tournament changed only when the value really differs, so an
   	 * unchanged edit does not force a save.
   	 */
   	public void setValueAt(Object value, int row, int col)
   	   	{	Warnmeldungen wm=null;
   	    if (aktKlasse == 0)
		wm = warnmeldungenQuali.elementAt(aktDurchgang).elementAt(row);
		else wm = warnmeldungen.elementAt(aktDurchgang).elementAt(row);

		// The value types follow getColumnClass: Boolean for column 0, Integer for 5 and String
		// for 6.
		if (col == 0)
	   	{	boolean isok = ((Boolean)value).booleanValue();

		    if (isok)
		    {	if (wm.warnaktiv != 1)
			dirtyturnier = true;
		    	wm.warnaktiv = 1;
		    }
		    else
		    {	if (wm.warnaktiv != 0)
			dirtyturnier = true;
		    	wm.warnaktiv = 0;
		    }

		}
		else if (col == 5)
	   	{	int isrd  = ((Integer)value).intValue();
		   	if (wm.runde != isrd)
		   	dirtyturnier = true;
		   	wm.runde = isrd;
	   	}
		else if (col == 6)
	   	{	String iswar  = ((String)value);
		   	if (!wm.warntext.equals(iswar))
		   	dirtyturnier = true;
		   	wm.warntext = iswar;
	   	}



   	}
	}
	/**
	 * Returns false as soon as a warning in wv equals wm by equals2, and true otherwise, also for
	 * an empty vector.
	 */
	public boolean warnneu(Vector<Warnmeldungen> wv, Warnmeldungen wm)
	{
		boolean retv = true;
		for (int i=0;i<wv.size();i++)
		{	Warnmeldungen wo = wv.elementAt(i);
			if (wo.equals2(wm))
			{	retv = false;
				break;
			}
		}
		return retv;
	}



    /**
     * Druckt die Visitenkarten über Druckdialog aus.
     * Liefert false, wenn der Dialog abgebrochen wurde.
     */
        public boolean getvisitenkarte() {
            // The one-element array lets the button listeners set the result, since the modal
            // dialog blocks below until a button hides it.
            final boolean[] retv = new boolean[1];retv[0]=true;
            JLabel tl1 = new JLabel("Text Zeile 1: ");
            JLabel tl2 = new JLabel("Text Zeile 2: ");
            JLabel fl0 = new JLabel("Schriftfarbe: ");
            JLabel fl1 = new JLabel("Hintergrundfarbe: ");
            JLabel il1 = new JLabel("Image 1 (links): ");
            JLabel il2 = new JLabel("Image 2 (rechts): ");
            visitenkartezeile1 = turnier.name;
            visitenkartezeile2 = turnier.ort;
            visitenkartezeile2 = visitenkartezeile2 + " - " + datumstring;
            final JTextField tf1 = new JTextField(visitenkartezeile1,30);
            final JTextField tf2 = new JTextField(visitenkartezeile2,30);
            final JTextField ff0 = new JTextField("",5);ff0.setBackground(visitenkartenfarbe);
            final JTextField ff1 = new JTextField("",5);ff1.setBackground(visitenkartenhintergrund);
            ff0.setEditable(false);ff1.setEditable(false);
            final JTextField if1 = new JTextField(visitenkarteimage1,30);
            final JTextField if2 = new JTextField(visitenkarteimage2,30);
            // Clicking a colour field opens a colour chooser; cancelling keeps the old colour.
            ff0.addMouseListener(new MouseAdapter() {
                @Override
                  public void mouseClicked(MouseEvent me) { 
                      Color cneu =  JColorChooser.showDialog(null, "Schriftfarbe", ff0.getBackground());
                        if (cneu!=null) ff0.setBackground(cneu);
                  } 
                });
            ff1.addMouseListener(new MouseAdapter() {
                @Override
                  public void mouseClicked(MouseEvent me) { 
                      Color cneu =  JColorChooser.showDialog(null, "Hintergrundfarbe", ff1.getBackground());
                      if (cneu!=null) ff1.setBackground(cneu);
                  } 
                });
            // Clicking an image field opens a chooser for image files that starts in "images".
            if1.addMouseListener(new MouseAdapter() {
               @Override
                public void mouseClicked(MouseEvent me) {
                   JFileChooser jFileChooser1 = new javax.swing.JFileChooser();
		   jFileChooser1.setName("jFileChooser1");
		   jFileChooser1.setFileFilter(new FileNameExtensionFilter("Grafiken","jpeg","png","gif","bmp"));
                   jFileChooser1.setCurrentDirectory(new File("images"));      
                   int retval = jFileChooser1.showOpenDialog(mer.desktop);
                   if (retval==JFileChooser.APPROVE_OPTION) {
                       if1.setText(jFileChooser1.getSelectedFile().getPath());
                   }          
               }
            });
            if2.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent me) {
                   JFileChooser jFileChooser1 = new javax.swing.JFileChooser();
		   jFileChooser1.setName("jFileChooser1");
		   jFileChooser1.setFileFilter(new FileNameExtensionFilter("Grafiken","jpeg","png","gif","bmp"));
                   jFileChooser1.setCurrentDirectory(new File("images"));      
                   int retval = jFileChooser1.showOpenDialog(mer.desktop);
                   if (retval==JFileChooser.APPROVE_OPTION) {
                       if2.setText(jFileChooser1.getSelectedFile().getPath());
                   }          
               }
            });
            // Layout panel: text fields in column 1, colour fields in column 3, image paths in
            // rows 4 and 5.
            JPanel p = new JPanel();
            GridBagLayout gb = new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();
            p.setLayout(gb);
            c.anchor=GridBagConstraints.WEST;
            c.insets=new Insets(2,5,2,5);
            c.gridx=0;c.gridy=0;gb.setConstraints(tl1,c);p.add(tl1);
            c.gridx=0;c.gridy=1;gb.setConstraints(tl2,c);p.add(tl2);
            c.gridx=2;c.gridy=0;gb.setConstraints(fl0,c);p.add(fl0);
            c.gridx=2;c.gridy=1;gb.setConstraints(fl1,c);p.add(fl1);
            c.gridx=0;c.gridy=4;gb.setConstraints(il1,c);p.add(il1);
            c.gridx=0;c.gridy=5;gb.setConstraints(il2,c);p.add(il2);
            c.gridx=1;c.gridy=0;gb.setConstraints(tf1,c);p.add(tf1);
            c.gridx=1;c.gridy=1;gb.setConstraints(tf2,c);p.add(tf2);
            c.gridx=3;c.gridy=0;gb.setConstraints(ff0,c);p.add(ff0);
            c.gridx=3;c.gridy=1;gb.setConstraints(ff1,c);p.add(ff1);
            c.gridx=1;c.gridy=4;gb.setConstraints(if1,c);p.add(if1);
            c.gridx=1;c.gridy=5;gb.setConstraints(if2,c);p.add(if2);
            p.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                          BorderFactory.createEtchedBorder(), "Layout", TitledBorder.LEADING,
                          TitledBorder.TOP, new Font("Arial", Font.PLAIN, 12)),p.getBorder()));
            // Both check boxes start from the previous print's choices.
            final JCheckBox vkbarcodecb = new JCheckBox("Ausgabe Barcodes", vkbarcode);
            final JCheckBox vkclubcb = new JCheckBox("Ausgabe Teamname", vkclub);
            JPanel p3 = new JPanel();GridBagLayout gb3 = new GridBagLayout();GridBagConstraints c3 = new GridBagConstraints();p3.setLayout(gb3);
            c3.insets=new Insets(2,5,0,5);c3.anchor=GridBagConstraints.WEST;
            c3.gridx=0;c3.gridy=0;gb3.setConstraints(vkclubcb,c3);p3.add(vkclubcb);
            c3.gridx=0;c3.gridy=2;c3.insets=new Insets(0,5,2,5);gb3.setConstraints(vkbarcodecb,c3);p3.add(vkbarcodecb);
            
            // erste und letzte vergebene Teamnummer aus den Laufkarten ermitteln
            Vector v = aktteamdurchgang.laufkarten; int nr = 0;int j = 0;
            // Finds the default number range from the running cards: the first scan takes the
            // first positive number from the front, the second the last positive number from the
            // back. aktteamdurchgang and its laufkarten must not be empty.
            bnrn = new int[4];            
            do {
                nr = 0;
                if (j < v.size()) {
                    Vector vv = (Vector) v.elementAt(j);
                    for (int k=0;k<vv.size();k++) {
                        Vector vvv = (Vector) vv.elementAt(k);
                        // Each entry's first element is an Object[] whose [0] is the team number.
                        nr = ((Integer)((Object[])vvv.elementAt(0))[0]).intValue();
                        // Setting k to the size ends the inner loop after the first positive
                        // number.
                        if (nr > 0) k = vv.size();
                    }
                }
                j++;
            } while ((nr <= 0) && j < v.size());
            // Defaults: one copy, starting at card 1.
            bnrn[0] = nr;bnrn[2] = 1;bnrn[3]=1;
            v = aktteamdurchgang.laufkarten; j = v.size()-1; nr = 0;
            do {
                nr = 0;
                Vector vv = (Vector) v.elementAt(j);
                for (int k=vv.size()-1;k>=0;k--) {
                    Vector vvv = (Vector) vv.elementAt(k);
                    nr = ((Integer)((Object[])vvv.elementAt(0))[0]).intValue();
                    if (nr > 0) k = -1;
                }
                j--;
            } while ((nr <= 0) && j >= 0);
            bnrn[1] = nr;
            JLabel t1l = new JLabel("Ausgabe von Team-Nr."); JLabel t2l = new JLabel("bis Team-Nr.");
            final WholeNumberField tnf1 = new WholeNumberField(bnrn[0],4); final WholeNumberField tnf2 = new WholeNumberField(bnrn[1],4);
            JPanel p4 = new JPanel();GridBagLayout gb4 = new GridBagLayout(); GridBagConstraints c4 = new GridBagConstraints();p4.setLayout(gb4);
            c4.gridx=0;c4.gridy=0;c4.insets=new Insets(3,5,3,5);gb4.setConstraints(t1l,c4);p4.add(t1l);
            c4.gridx=1;c4.gridy=0;c4.insets=new Insets(3,5,3,5);gb4.setConstraints(tnf1,c4);p4.add(tnf1);
            c4.gridx=2;c4.gridy=0;c4.insets=new Insets(3,5,3,5);gb4.setConstraints(t2l,c4);p4.add(t2l);
            c4.gridx=3;c4.gridy=0;c4.insets=new Insets(3,5,3,5);gb4.setConstraints(tnf2,c4);p4.add(tnf2);
            JLabel copyl = new JLabel("Anzahl Exemplare"); JLabel startl = new JLabel("Ausdruck ab Karte Nr.");
            WholeNumberField copyf = new WholeNumberField(bnrn[2],4); WholeNumberField startf = new WholeNumberField(bnrn[3],4);
            c4.gridx=0;c4.gridy=1;c4.insets=new Insets(3,5,3,5);gb4.setConstraints(copyl,c4);p4.add(copyl);
            c4.gridx=1;c4.gridy=1;c4.insets=new Insets(3,5,3,5);gb4.setConstraints(copyf,c4);p4.add(copyf);
            c4.gridx=2;c4.gridy=1;c4.insets=new Insets(3,5,3,5);gb4.setConstraints(startl,c4);p4.add(startl);
            c4.gridx=3;c4.gridy=1;c4.insets=new Insets(3,5,3,5);gb4.setConstraints(startf,c4);p4.add(startf);
            // The copy-count field is disabled, so it keeps its default of 1.
            copyf.setEnabled(false); copyl.setEnabled(false);
            
            c.gridx=2;c.gridy=4;c.gridheight=3;c.gridwidth=2;gb.setConstraints(p3,c);p.add(p3);
            
            JLabel vkdim1 = new JLabel("Breite");
            JLabel vkdim2 = new JLabel("Höhe");
            JLabel mml1 = new JLabel("mm");
            JLabel mml2 = new JLabel("mm");

            // The size and page fields start from the settings of the last print.
            final DezimalField vkdimf1 = new DezimalField(vkbreit,6), vkdimf2 = new DezimalField(vkhoch,6);
            JPanel p1 = new JPanel();
            GridBagLayout gb1 = new GridBagLayout(); 
            GridBagConstraints c1 = new GridBagConstraints();
            p1.setLayout(gb1);
            c1.insets=new Insets(2,5,2,5);
            c1.gridx=0;c1.gridy=0;gb1.setConstraints(vkdim1,c1);p1.add(vkdim1);
            c1.gridx=0;c1.gridy=1;gb1.setConstraints(vkdim2,c1);p1.add(vkdim2);
            c1.gridx=1;c1.gridy=0;gb1.setConstraints(vkdimf1,c1);p1.add(vkdimf1);
            c1.gridx=1;c1.gridy=1;gb1.setConstraints(vkdimf2,c1);p1.add(vkdimf2);
            c1.gridx=2;c1.gridy=0;gb1.setConstraints(mml1,c1);p1.add(mml1);
            c1.gridx=2;c1.gridy=1;gb1.setConstraints(mml2,c1);p1.add(mml2);
            p1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                          BorderFactory.createEtchedBorder(), "Visitenkartengröße", TitledBorder.LEADING,
                          TitledBorder.TOP, new Font("Arial", Font.PLAIN, 12)),p1.getBorder()));
            JLabel randobenl = new JLabel("Rand Oben");JLabel randlinksl = new JLabel("Rand Links");
            JLabel spaltenabl = new JLabel("Spaltenabstand");JLabel zeilenabl = new JLabel("Zeilenabstand");
            JLabel mml01 = new JLabel("mm");JLabel mml02 = new JLabel("mm");JLabel mml03 = new JLabel("mm");JLabel mml04 = new JLabel("mm");
            DezimalField randobenf = new DezimalField(vkrando,4); DezimalField randlinksf = new DezimalField(vkrandl,4);
            DezimalField spaltenabf = new DezimalField(vkabho,4); DezimalField zeilenabf = new DezimalField(vkabver,4);
            JPanel p2=new JPanel();
            GridBagLayout gb2 = new GridBagLayout(); GridBagConstraints c2 = new GridBagConstraints();
            p2.setLayout(gb2);
            c2.insets=new Insets(2,5,2,5);
            c2.gridx=0;c2.gridy=0;gb2.setConstraints(randobenl,c2);p2.add(randobenl);
            c2.gridx=0;c2.gridy=1;gb2.setConstraints(randlinksl,c2);p2.add(randlinksl);
            c2.gridx=2;c2.gridy=0;gb2.setConstraints(mml01,c2);p2.add(mml01);
            c2.gridx=2;c2.gridy=1;gb2.setConstraints(mml02,c2);p2.add(mml02);
            c2.gridx=5;c2.gridy=0;gb2.setConstraints(mml03,c2);p2.add(mml03);
            c2.gridx=5;c2.gridy=1;gb2.setConstraints(mml04,c2);p2.add(mml04);
            c2.gridx=3;c2.gridy=1;gb2.setConstraints(spaltenabl,c2);p2.add(spaltenabl);
            c2.gridx=3;c2.gridy=0;gb2.setConstraints(zeilenabl,c2);p2.add(zeilenabl);
            c2.gridx=1;c2.gridy=0;gb2.setConstraints(randobenf,c2);p2.add(randobenf);
            c2.gridx=1;c2.gridy=1;gb2.setConstraints(randlinksf,c2);p2.add(randlinksf);
            c2.gridx=4;c2.gridy=1;gb2.setConstraints(spaltenabf,c2);p2.add(spaltenabf);
            c2.gridx=4;c2.gridy=0;gb2.setConstraints(zeilenabf,c2);p2.add(zeilenabf);
            p2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                          BorderFactory.createEtchedBorder(), "Seitenformatierung", TitledBorder.LEADING,
                          TitledBorder.TOP, new Font("Arial", Font.PLAIN, 12)),p2.getBorder()));
            JPanel p0 = new JPanel();
            GridBagLayout gb0 = new GridBagLayout(); GridBagConstraints c0 = new GridBagConstraints();
            p0.setLayout(gb0);
            c0.insets=new Insets(5,5,5,5);
            c0.gridx=0;c0.gridy=0;c0.gridheight=1;c0.gridwidth=2;gb0.setConstraints(p,c0);p0.add(p);
            c0.gridx=0;c0.gridy=1;c0.gridheight=1;c0.gridwidth=2;gb0.setConstraints(p4,c0);p0.add(p4);
            c0.gridx=0;c0.gridy=2;c0.gridheight=1;c0.gridwidth=1;gb0.setConstraints(p1,c0);p0.add(p1);
            c0.gridx=1;c0.gridy=2;gb0.setConstraints(p2,c0);p0.add(p2);
            JPanel pb = new JPanel();
            // Button is a class of this program that holds the print and cancel buttons.
            Button bu = new Button();
            pb.add(bu.printbutton);pb.add(bu.cancelbutton);
            c0.gridx=0;c0.gridy=3;c0.gridwidth=2;gb0.setConstraints(pb,c0);p0.add(pb);
            // Modal, so setVisible(true) at the end blocks until Print or Cancel hides it.
            final JDialog dia = new JDialog();
            dia.setTitle("Barcodeausdruck");
            dia.setModal(true); dia.setContentPane(p0);
            // Cancel returns false without printing or changing any setting.
            bu.cancelbutton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    retv[0] = false;
                    dia.setVisible(false);
                }
            });
            // Print copies every field back into the card settings, builds a barcode and a name
            // line for each team number in range, and prints through the print dialog.
            bu.printbutton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    retv[0] = true;
                    visitenkartezeile1 = tf1.getText();
                    visitenkartezeile2 = tf2.getText();
                    visitenkartenhintergrund=ff1.getBackground();visitenkartenfarbe = ff0.getBackground();
                    visitenkarteimage1=if1.getText(); visitenkarteimage2 = if2.getText();
                    vkbreit = vkdimf1.getValue();vkhoch = vkdimf2.getValue();
                    vkrando = randobenf.getValue();vkrandl = randlinksf.getValue();vkabho = spaltenabf.getValue();vkabver = zeilenabf.getValue();
                    vkclub = vkclubcb.isSelected(); vkbarcode = vkbarcodecb.isSelected();
                    bnrn[0] = tnf1.getValue(); bnrn[1] = tnf2.getValue(); bnrn[2] = copyf.getValue(); bnrn[3]=startf.getValue();
                    // rl is set to 56 points; printbar subtracts it from the printable width.
                    rl = 56f;
                    tnamen = new Vector<String[]>();
                    // The two chosen files become the left and right card images.
                    ImageIcon nordicon = new ImageIcon(visitenkarteimage1);if (nordicon!= null) dbvlogoimage=nordicon.getImage();
                    nordicon = new ImageIcon(visitenkarteimage2);if (nordicon!= null) berlinlogoimage=nordicon.getImage();
                    dia.setVisible(false);
                    barcodevector = new Vector();
                    // barcode4j works in millimetres: the module width is one 300-dpi dot, bars
                    // are 2 mm high and the text is 0.9 mm.
                    Code128Bean bean = new Code128Bean();
		    final int dpi = 300;
		     
		    //Configure the barcode generator
		    bean.setModuleWidth(UnitConv.in2mm(1.0f / dpi)); 
		    bean.setBarHeight(2.0);
                    bean.setFontSize(0.9);
		    bean.doQuietZone(true);
                    // Only the class's first name list is scanned for teams.
                    for (int i=0;i<((Vector)aktklasse.namen.elementAt(0)).size();i++) {
                        Vector tn = (Vector)((Vector)aktklasse.namen.elementAt(0)).elementAt(i);
                        for (int j =0;j<tn.size();j++) {
                            TeamListeNeu2 tl = (TeamListeNeu2) tn.elementAt(j);
                            // Teams with a positive number inside the chosen range get a card. A
                            // failure for one team skips only that team.
                            if (tl.teamnummer > 0 && tl.teamnummer >= bnrn[0] && tl.teamnummer <= bnrn[1]) try {
                                //Open output file 
                                File outputFile = new File("out.png"); 
                                // Each barcode is rendered through a stream into out.png in the
                                // working directory, overwritten each time; the image kept is
                                // taken from the canvas.
                                try (OutputStream out = new FileOutputStream(outputFile)) {
                                    //Set up the canvas provider for monochrome PNG output 
                                    BitmapCanvasProvider canvas = new BitmapCanvasProvider(out, "image/x-png", dpi, BufferedImage.TYPE_BYTE_BINARY, false, 0);
                                    //Generate the barcode 
                                    Integer mnri = tl.teamnummer + 10000;
                                    // The encoded value is the team number plus 10000, so team 7
                                    // gives "10007".
                                    bean.generateBarcode(canvas, mnri + "");
                                    //Signal end of generation
                                    canvas.finish();
                                    //Get the buffered image
                                    BufferedImage symbol = canvas.getBufferedImage();
                                    barcodevector.add(symbol);
                                    String[] tnh = new String[2];
                                    // With vkclub the card shows the team name, otherwise "Team
                                    // Nr." and the number; [1] holds the team's first remark.
                                    if (vkclub) tnh[0] = tl.teamname; else tnh[0] = "Team Nr. " + tl.teamnummer;
                                    tnh[1] = tl.bemerkungen[0];
                                    tnamen.add(tnh);
                                    System.out.println(" Team " + tl.teamname + " ("+ tl.teamnummer+") eingefügt");
                                } 
                            } catch (Exception e1) { }
                        }
                    }
                    PrinterJob pj = PrinterJob.getPrinterJob();
                    pj.setJobName("Telefonliste");
                    PageFormat pfd = new PageFormat();
                    pfd.setOrientation(PageFormat.PORTRAIT);
                    Paper pa = pfd.getPaper();
                    // Fixed portrait page of 595.559 by 841.606 points with the whole sheet
                    // printable.
                    pa.setSize(595.559, 841.606);
                    pa.setImageableArea(0, 0, 595, 841);
                    pfd.setPaper(pa);
                    pj.setPrintable(TurnierFenster.this,pfd);
                    // Page 0 starts at card 0; printbar adds the start of each later page.
                    lastzeile = new Vector(); lastzeile.add(new Integer(0));
                    // Asks the job for the number of copies set in the dialog.
                    pj.setCopies(bnrn[2]);
                    lastzeile2=0;
                    try { 
                        try {
                            // The parent's chosen printer is preset; any error keeps the default
                            // printer.
                            pj.setPrintService(mer.printerservices[mer.printer]);
                        } catch (Exception e1) { }
                        if (pj.printDialog()) {
                            // eins starts at -1, so printbar's first call flips it to 1 and
                            // records the next page's start.
                            eins = -1;
                            // Team cards, 2 columns by 5 rows per page; barcmod goes back to 0
                            // after printing.
                            barcmod =1;   aufspalten=2;aufzeilen=5;
                            System.out.println("Starte Drucken");
                            pj.print();
                            barcmod = 0; 
                        
                        }
                    } catch (HeadlessException | PrinterException e1) {JOptionPane.showMessageDialog(TurnierFenster.this,"Drucken fehlgeschlagen: "+e1.getMessage(),"Barcodeausdruck",JOptionPane.ERROR_MESSAGE);}       

                }
            });
            dia.pack();
            dia.setVisible(true);
            // retv stays true unless Cancel was pressed.
            return retv[0];
        }

	/**
	 * Same dialog for pair cards. It reads the current pair round's running cards and lets the
	 * user choose start numbers or the numbers in each pair's dbvnr entries for the barcodes.
	 */
	public boolean getvisitenkartepaar() {
		final boolean[] retv = new boolean[1];
		retv[0] = true;

		JLabel tl1 = new JLabel("Text Zeile 1: ");
		JLabel tl2 = new JLabel("Text Zeile 2: ");
		JLabel fl0 = new JLabel("Schriftfarbe: ");
		JLabel fl1 = new JLabel("Hintergrundfarbe: ");
		JLabel il1 = new JLabel("Image 1 (links): ");
		JLabel il2 = new JLabel("Image 2 (rechts): ");
		visitenkartezeile1 = turnier.name;
		visitenkartezeile2 = turnier.ort;
		visitenkartezeile2 += " - "+datumstring;

		JTextField tf1 = new JTextField(visitenkartezeile1,30);
		JTextField tf2 = new JTextField(visitenkartezeile2,30);
		final JTextField ff0 = new JTextField("",5);
		ff0.setBackground(visitenkartenfarbe  );
		final JTextField ff1 = new JTextField("",5);
		ff1.setBackground(visitenkartenhintergrund);
		ff0.setEditable(false);
		ff1.setEditable(false);
		final JTextField if1 = new JTextField(visitenkarteimage1,30);
		final JTextField if2 = new JTextField(visitenkarteimage2,30);
		ff0.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				Color cneu = JColorChooser.showDialog(null, "Schriftfarbe", ff0.getBackground());
				if(cneu != null) {
					ff0.setBackground(cneu);
				}
			}
		});
		ff1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				Color cneu = JColorChooser.showDialog(null, "Hintergrundfarbe", ff1.getBackground());
				if(cneu != null) {
					ff1.setBackground(cneu);
				}
			}
		});
		if1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				JFileChooser jFileChooser1 = new JFileChooser();
				jFileChooser1.setName("jFileChooser1");
				jFileChooser1.setFileFilter(new FileNameExtensionFilter("Grafiken", "jpeg", "png", "gif", "bmp"));
				jFileChooser1.setCurrentDirectory(new File("images"));
				int retval = jFileChooser1.showOpenDialog(mer.desktop);
				if(retval == JFileChooser.APPROVE_OPTION) {
					if1.setText(jFileChooser1.getSelectedFile().getPath());	
				} 
			}
		});
		if2.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				JFileChooser jFileChooser1 = new JFileChooser();
				jFileChooser1.setName("jFileChooser1");
				jFileChooser1.setFileFilter(new FileNameExtensionFilter("Grafiken", "jpeg", "png", "gif", "bmp"));
				jFileChooser1.setCurrentDirectory(new File("images"));
				int retval = jFileChooser1.showOpenDialog(mer.desktop);
				if(retval == JFileChooser.APPROVE_OPTION) {
					if2.setText(jFileChooser1.getSelectedFile().getPath());	
				} 
			}
		});

		JPanel p = new JPanel();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p.setLayout(gb);
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2,5,2,5);
		c.gridx = 0;c.gridy = 0;
		gb.setConstraints(tl1, c); p.add(tl1);
		c.gridx = 0;c.gridy = 1;
		gb.setConstraints(tl2, c); p.add(tl2);
		c.gridx = 2;c.gridy = 0;
		gb.setConstraints(fl0, c); p.add(fl0);
		c.gridx = 2;c.gridy = 1;
		gb.setConstraints(fl1, c); p.add(fl1);
		c.gridx = 0;c.gridy = 4;
		gb.setConstraints(il1, c); p.add(il1);
		c.gridx = 0;c.gridy = 5;
		gb.setConstraints(il2, c); p.add(il2);
		c.gridx = 1;c.gridy = 0;
		gb.setConstraints(tf1, c); p.add(tf1);
		c.gridx = 1;c.gridy = 1;
		gb.setConstraints(tf2, c); p.add(tf2);
		c.gridx = 3;c.gridy = 0;
		gb.setConstraints(ff0, c); p.add(ff0);
		c.gridx = 3;c.gridy = 1;
		gb.setConstraints(ff1, c); p.add(ff1);
		c.gridx = 1;c.gridy = 4;
		gb.setConstraints(if1, c); p.add(if1);
		c.gridx = 1;c.gridy = 5;
		gb.setConstraints(if2, c); p.add(if2);
		p.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Layout",TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial", Font.PLAIN, 12)),p.getBorder())    );

		final JCheckBox vkbarcodecb = new JCheckBox("Ausgabe Barcodes",vkbarcode);
		final JCheckBox vkclubcb = new JCheckBox("Ausgabe Spielernamen",vkclub);
		JPanel p3 = new JPanel();
		GridBagLayout gb3 = new GridBagLayout();
		GridBagConstraints c3 = new GridBagConstraints();
		p3.setLayout(gb3);
		c3.insets = new Insets(2,5,0,5);
		c3.anchor = GridBagConstraints.WEST;
		c3.gridx = 0;c3.gridy = 0;
		gb3.setConstraints(vkclubcb, c3);p3.add(vkclubcb);
		c3.gridx = 0;c3.gridy = 2;c3.insets = new Insets(0,5,2,5);
		gb3.setConstraints(vkbarcodecb, c3); p3.add(vkbarcodecb);
		// Start numbers give one card per pair; the other choice gives one card per player.
		final JRadioButton vkbarcodemoduscb1 = new JRadioButton("Startnummern",vkbarcodemodus);
		final JRadioButton vkbarcodemoduscb2 = new JRadioButton("DBV-Nummern",!vkbarcodemodus);
		ButtonGroup barmod = new ButtonGroup();
		barmod.add(vkbarcodemoduscb1);
		barmod.add(vkbarcodemoduscb2);
		JPanel pbar = new JPanel();
		GridBagLayout gbbar = new GridBagLayout();
		GridBagConstraints cbar = new GridBagConstraints();
		pbar.setLayout(gbbar);
		cbar.gridx = 0;cbar.gridy = 0;cbar.insets = new Insets(3,5,3,5);
		gbbar.setConstraints(vkbarcodemoduscb1, cbar); pbar.add(vkbarcodemoduscb1);
		cbar.gridx = 1;cbar.gridy = 0;cbar.insets = new Insets(3,5,3,5);
		gbbar.setConstraints(vkbarcodemoduscb2, cbar); pbar.add(vkbarcodemoduscb2);
		pbar.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Barcodeausgabe",TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial", Font.PLAIN, 12)),pbar.getBorder())    );
		
		// Same first-and-last number search as for teams, over aktpaardurchgang.laufkarten; the
		// round and its cards must exist.
		Vector v = aktpaardurchgang.laufkarten;
		bnrn = new int[4];
		int j=0;
		int nr=0;
		int nr2 = 2;
		do {
			nr = 0;
			if(j<v.size()) {
				Vector vv = (Vector) v.elementAt(j);
				for(int k=0;k<vv.size();k++) {
					Vector vvv = (Vector) vv.elementAt(k);
					nr = (Integer) ((Object[]) vvv.elementAt(0))[0];
					if(nr>0) k=vv.size();
				}
			}
			j++;
		}
		while(nr <= 0 && j<v.size());
		bnrn[0] = nr;
		bnrn[2] = 1;
		bnrn[3] = 1;
		v = aktpaardurchgang.laufkarten;
		j=v.size()-1;
		nr = 0;
		do {
			nr = 0;
			Vector vv = (Vector) v.elementAt(j);
			for(int k=vv.size()-1;k>=0;k--) {
				Vector vvv = (Vector) vv.elementAt(k);
				nr = (Integer) ((Object[]) vvv.elementAt(0))[0];
				if(nr>0) k=-1;
			}
			j--;
		}
		while(nr <= 0 && j>=0);
		bnrn[1] = nr;
		JLabel t1l = new JLabel("Ausgabe von Paar-Nr.");
		JLabel t2l = new JLabel("bis Paar-Nr.");
		final WholeNumberField tnf1 = new WholeNumberField(bnrn[0],4);
		final WholeNumberField tnf2 = new WholeNumberField(bnrn[1],4);
		JPanel p4 = new JPanel();
		GridBagLayout gb4 = new GridBagLayout();
		GridBagConstraints c4 = new GridBagConstraints();
		p4.setLayout(gb4);
		c4.gridx=0;c4.gridy=0;c4.insets = new Insets(3,5,3,5);
		gb4.setConstraints(t1l, c4); p4.add(t1l);
		c4.gridx=1;c4.gridy=0;c4.insets = new Insets(3,5,3,5);
		gb4.setConstraints(tnf1, c4); p4.add(tnf1);
		c4.gridx=2;c4.gridy=0;c4.insets = new Insets(3,5,3,5);
		gb4.setConstraints(t2l, c4); p4.add(t2l);
		c4.gridx=3;c4.gridy=0;c4.insets = new Insets(3,5,3,5);
		gb4.setConstraints(tnf2, c4); p4.add(tnf2);

		JLabel copyl = new JLabel("Anzahl Exemplare");
		JLabel startl = new JLabel("Ausdruck ab Karte Nr.");
		final WholeNumberField copyf = new WholeNumberField(bnrn[2],4);
		final WholeNumberField startf = new WholeNumberField(bnrn[3],4);
		c4.gridx=0;c4.gridy=1;c4.insets = new Insets(3,5,3,5);
		gb4.setConstraints(copyl, c4); p4.add(copyl);
		c4.gridx=1;c4.gridy=1;c4.insets = new Insets(3,5,3,5);
		gb4.setConstraints(copyf, c4); p4.add(copyf);
		c4.gridx=2;c4.gridy=1;c4.insets = new Insets(3,5,3,5);
		gb4.setConstraints(startl, c4); p4.add(startl);
		c4.gridx=3;c4.gridy=1;c4.insets = new Insets(3,5,3,5);
		gb4.setConstraints(startf, c4); p4.add(startf);
		copyf.setEnabled(false);
		copyl.setEnabled(false);
		c.gridx = 2;c.gridy = 4;c.gridheight = 3;c.gridwidth = 2;
		gb.setConstraints(p3, c);p.add(p3);
		// The mode choice spans the layout panel's full width below the check boxes.
		c.gridx = 0;c.gridy = 8;c.gridheight = 1;c.gridwidth = 6;
		gb.setConstraints(pbar, c);p.add(pbar);

		JLabel vkdim1 = new JLabel("Breite");
		JLabel vkdim2 = new JLabel("H\u00f6he");
		JLabel mml1 = new JLabel("mm");
		JLabel mml2 = new JLabel("mm");
		DezimalField vkdimf1 = new DezimalField(vkbreit,6);
		DezimalField vkdimf2 = new DezimalField(vkhoch,6);
		JPanel p1 = new JPanel();
		GridBagLayout gb1 = new GridBagLayout();
		GridBagConstraints c1 = new GridBagConstraints();
		p1.setLayout(gb1);
		c1.insets = new Insets(2,5,2,5);
		c1.gridx = 0;c1.gridy = 0;
		gb1.setConstraints(vkdim1, c1); p1.add(vkdim1);
		c1.gridx = 0;c1.gridy = 1;
		gb1.setConstraints(vkdim2, c1); p1.add(vkdim2);
		c1.gridx = 1;c1.gridy = 0;
		gb1.setConstraints(vkdimf1, c1); p1.add(vkdimf1);
		c1.gridx = 1;c1.gridy = 1;
		gb1.setConstraints(vkdimf2, c1); p1.add(vkdimf2);
		c1.gridx = 2;c1.gridy = 0;
		gb1.setConstraints(mml1, c1); p1.add(mml1);
		c1.gridx = 2;c1.gridy = 1;
		gb1.setConstraints(mml2, c1); p1.add(mml2);

		p1.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Visitenkartengr\u00f6\u00dfe",TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial", Font.PLAIN, 12)),p1.getBorder())    );

		JLabel randobenl = new JLabel("Rand Oben");
		JLabel randlinksl = new JLabel("Rand Links");
		JLabel spaltenabl = new JLabel("Spaltenabstand");
		JLabel zeilenabl = new JLabel("Zeilenabstand");
		JLabel mml01 = new JLabel("mm");
		JLabel mml02 = new JLabel("mm");
		JLabel mml03 = new JLabel("mm");
		JLabel mml04 = new JLabel("mm");
		DezimalField randobenf = new DezimalField(vkrando,4);
		DezimalField randlinksf = new DezimalField(vkrandl,4);
		DezimalField spaltenabf = new DezimalField(vkabho,4);
		DezimalField zeilenabf = new DezimalField(vkabver,4);
		JPanel p2 = new JPanel();
		GridBagLayout gb2 = new GridBagLayout();
		GridBagConstraints c2 = new GridBagConstraints();
		p2.setLayout(gb2);
		c2.insets = new Insets(2,5,2,5);
		c2.gridx = 0;c2.gridy = 0;
		gb2.setConstraints(randobenl, c2); p2.add(randobenl);
		c2.gridx = 0;c2.gridy = 1;
		gb2.setConstraints(randlinksl, c2); p2.add(randlinksl);
		c2.gridx = 2;c2.gridy = 0;
		gb2.setConstraints(mml01, c2); p2.add(mml01);
		c2.gridx = 2;c2.gridy = 1;
		gb2.setConstraints(mml02, c2); p2.add(mml02);
		c2.gridx = 5;c2.gridy = 0;
		gb2.setConstraints(mml03, c2); p2.add(mml03);
		c2.gridx = 5;c2.gridy = 1;
		gb2.setConstraints(mml04, c2); p2.add(mml04);
		c2.gridx = 3;c2.gridy = 1;
		gb2.setConstraints(spaltenabl, c2); p2.add(spaltenabl);
		c2.gridx = 3;c2.gridy = 0;
		gb2.setConstraints(zeilenabl, c2); p2.add(zeilenabl);
		c2.gridx = 1;c2.gridy = 0;
		gb2.setConstraints(randobenf, c2); p2.add(randobenf);
		c2.gridx = 1;c2.gridy = 1;
		gb2.setConstraints(randlinksf, c2); p2.add(randlinksf);
		c2.gridx = 4;c2.gridy = 1;
		gb2.setConstraints(spaltenabf, c2); p2.add(spaltenabf);
		c2.gridx = 4;c2.gridy = 0;
		gb2.setConstraints(zeilenabf, c2); p2.add(zeilenabf);

		p2.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Seitenformatierung",TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial", Font.PLAIN, 12)),p2.getBorder())    );


		JPanel p0 = new JPanel();
		GridBagLayout gb0 = new GridBagLayout();
		GridBagConstraints c0 = new GridBagConstraints();
		p0.setLayout(gb0);
		c0.insets = new Insets(5,5,5,5);
		c0.gridx = 0;c0.gridy = 0;c0.gridheight = 1;c0.gridwidth = 2;
		gb0.setConstraints(p, c0); p0.add(p);
		c0.gridx = 0;c0.gridy = 1;c0.gridheight = 1;c0.gridwidth = 2;
		gb0.setConstraints(p4, c0); p0.add(p4);
		c0.gridx = 0;c0.gridy = 2;c0.gridheight = 1;c0.gridwidth = 1;
		gb0.setConstraints(p1, c0); p0.add(p1);
		c0.gridx = 1;c0.gridy = 2;
		gb0.setConstraints(p2, c0); p0.add(p2);
		JPanel pb = new JPanel();
		Button bu = new Button();
		pb.add(bu.printbutton);
		pb.add(bu.cancelbutton);
		c0.gridx = 0;c0.gridy = 3;c0.gridwidth = 2;
		gb0.setConstraints(pb, c0); p0.add(pb);

		final JDialog dia = new JDialog();
		dia.setTitle("Barcodeausdruck");
		dia.setModal(true);
		dia.setContentPane(p0);
		bu.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				retv[0] = false;
				dia.setVisible(false);
			}
		});
		// Print mirrors the team dialog but builds its cards from pair entries.
		bu.printbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				retv[0] = true;
				visitenkartezeile1 = tf1.getText();
				visitenkartezeile2 = tf2.getText();
				visitenkartenhintergrund = ff1.getBackground();
				visitenkartenfarbe = ff0.getBackground();
				visitenkarteimage1 = if1.getText();
				visitenkarteimage2 = if2.getText();
				vkbreit = vkdimf1.getValue();
				vkhoch = vkdimf2.getValue(); 
				vkrando = randobenf.getValue(); 
				vkrandl = randlinksf.getValue(); 
				vkabho = spaltenabf.getValue(); 
				vkabver = zeilenabf.getValue();
				vkclub = vkclubcb.isSelected();
				vkbarcode = vkbarcodecb.isSelected();
				bnrn[0] = tnf1.getValue();
				bnrn[1] = tnf2.getValue();
				bnrn[2] = copyf.getValue();
				bnrn[3] = startf.getValue();
				rl = 56f;
				// vkbarcodemodus keeps the choice for the next dialog and for the loop below.
				vkbarcodemodus = vkbarcodemoduscb1.isSelected();
				tnamen = new Vector<String[]>();
				ImageIcon nordicon = new ImageIcon(visitenkarteimage1);
				if(nordicon != null) {
					dbvlogoimage = nordicon.getImage();
				}
				nordicon = new ImageIcon(visitenkarteimage2);
				if(nordicon != null) {
					berlinlogoimage = nordicon.getImage();
				}
				dia.setVisible(false);
				barcodevector = new Vector();
				Code128Bean bean = new Code128Bean();
				final int dpi = 300;
				bean.setModuleWidth(UnitConv.in2mm(1.0f/300f));
				bean.setBarHeight(2);
				bean.setFontSize(0.9);
				bean.doQuietZone(true);
				// Every name list of the class is scanned, unlike the team dialog.
				for(int i=0;i<aktklasse.namen.size();i++) {
					Vector tn = (Vector) aktklasse.namen.elementAt(i);
					for(int j=0;j<tn.size();j++) {
						NameListeNeu2 tl = (NameListeNeu2) tn.elementAt(j);
						if(tl.nummer>0 && tl.nummer >= bnrn[0] && tl.nummer <= bnrn[1]) {
							if(vkbarcodemodus) {
								try {
									File outputFile = new File("out.png");
									try (OutputStream out = new FileOutputStream(outputFile)) {
										BitmapCanvasProvider canvas = new BitmapCanvasProvider(
												out, "image/x-png", dpi, BufferedImage.TYPE_BYTE_BINARY, false, 0);
										// Start number plus 10000: pair 12 gives "10012".
										Integer mnri = tl.nummer+10000;
										bean.generateBarcode(canvas, mnri+"");
										canvas.finish();
										Image symbol = canvas.getBufferedImage();
										barcodevector.add(symbol);
										String[] tnh = new String[2];
										if(vkclub) {
											// With vkclub both player names joined by " - ",
											// otherwise "Paar Nr." and the number.
											tnh[0] = tl.spielername[0]+" - "+tl.spielername[1];
										}
										else {
											tnh[0] = "Paar Nr. "+tl.nummer;
										}
										tnh[1] = tl.bemerkungen;
										tnamen.add(tnh);
									}
								} catch (Exception e1) {
								}
							}
							else {
								try {
									File outputFile = new File("out.png");
									try (OutputStream out = new FileOutputStream(outputFile)) {
										BitmapCanvasProvider canvas = new BitmapCanvasProvider(
												out, "image/x-png", dpi, BufferedImage.TYPE_BYTE_BINARY, false, 0);
										// Each player's dbvnr entry plus 100000 gives the value. A
										// non-numeric first entry skips the pair, and when only
										// the second fails, the first player's card stays.
										Integer mnri = Integer.parseInt(tl.dbvnr[0])+100000;
										bean.generateBarcode(canvas, mnri+"");
										canvas.finish();
										Image symbol = canvas.getBufferedImage();
										barcodevector.add(symbol);
										String[] tnh = new String[2];
										tnh[0] = tl.spielername[0];
										tnh[1] = tl.bemerkungen;
										tnamen.add(tnh);
										mnri = Integer.parseInt(tl.dbvnr[1])+100000;
										bean.generateBarcode(canvas, mnri+"");
										canvas.finish();
										Image symbol2 = canvas.getBufferedImage();
										barcodevector.add(symbol2);
										tnh = new String[2];
										tnh[0] = tl.spielername[1];
										tnh[1] = tl.bemerkungen;
										tnamen.add(tnh);
									}
								} catch (NumberFormatException | IOException e1) {
								}
							}
						}
					}
				}
				// Page setup and printing match the team dialog, with barcmod 2.
				final PrinterJob pj = PrinterJob.getPrinterJob();
				pj.setJobName("Telefonliste");
				PageFormat pfd = new PageFormat();
				pfd.setOrientation(PageFormat.PORTRAIT);
				Paper pa = pfd.getPaper();
				pa.setSize(595.559, 841.606);
				pa.setImageableArea(0, 0, 595, 841);
				pfd.setPaper(pa);
				pj.setPrintable(TurnierFenster.this, pfd);
				lastzeile = new Vector();
				lastzeile.add(new Integer(0));
				pj.setCopies(bnrn[2]);
				lastzeile2 = 0;
				try {
					try {
						pj.setPrintService(mer.printerservices[mer.printer]);
					}
					catch(Exception ex) {
					}
					if(pj.printDialog()){
						eins = -1;
						barcmod = 2;
						aufspalten = 2;
						aufzeilen = 5;
						pj.print();
						barcmod = 0;
					}
				} catch (HeadlessException | PrinterException e1) {
					JOptionPane.showMessageDialog(TurnierFenster.this,"Drucken fehlgeschlagen: "+e1.getMessage(),"Barcodeausdruck",JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		dia.pack();
		dia.setVisible(true);
		return retv[0];
	}

    @Override
    public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {

        return 1;
    }

    /**
     * Prints one page of team cards from tnamen and barcodevector, aufspalten by aufzeilen cards
     * per page. lastzeile holds each page's first card and grows as pages are printed.
     */
    public int printbar(Graphics g, PageFormat pf, int pi)
            throws PrinterException {
        int lasttle;
        int indilasttle;
        int helpindex2 = 0;
        Image him = null;

        Font f4 = new Font("Arial", Font.PLAIN, 13);
        Font f5 = new Font("Arial", Font.PLAIN, 11);
        Font f6 = new Font("Arial", Font.BOLD, 19);

        // A page with no recorded start gets tnamen.size() and so reports that it does not exist.
        if (lastzeile.size() > pi) {
            lasttle = ((Integer) lastzeile.elementAt(pi)).intValue();
        } else {
            lasttle = tnamen.size();
        }

        // Past the last card the page does not exist, which ends the job.
        if (lasttle >= tnamen.size()) {
            return (Printable.NO_SUCH_PAGE);
        } else {
            indilasttle = lastzeile2;

            Graphics2D g2 = (Graphics2D) g;

            g2.setFont(f3);
            g2.getFontMetrics().getHeight();

            // Begin Seiten-Parameter

            double height = pf.getImageableHeight();
            double width = pf.getImageableWidth() - rl;

            int vishoch = (int) (height - ro - ru); // nutzbare Papierhöhe
            int visbreit = (int) (width - rl - rr); // nutzbare Papierbreite

            int posx[];
            int posy[];

            g2.setColor(Color.black);

            int aufzeilen2 = aufzeilen;
            int aufspalten2 = aufspalten;

            // The margins shift the origin, converted with *72/254: vkrandl 150 becomes 42 points
            // and vkrando 100 becomes 28.
            g2.translate(vkrandl * 72 / 254, vkrando * 72 / 254);
            g2.setFont(f4);
            // Java printing can call a Printable more than once for the same page, so eins flips
            // on each call and the next page's start is recorded only on calls where it becomes
            // positive.
            eins *= -1;

            posx = new int[aufspalten2];
            posy = new int[aufzeilen2];
            for (int i = 0; i < aufspalten2; i++) {
                posx[i] = i * (int) (width / aufspalten2);
                // The second assignment replaces the first: columns are card width plus gap apart,
                // so 850 + 100 gives 950 * 72 / 254 = 269 points.
                posx[i] = i * (vkbreit + vkabho) * 72 / 254;
            }
            for (int i = 0; i < aufzeilen2; i++) {
                posy[i] = (int) (i * height / aufzeilen2);
                // Rows are card height plus row gap apart: 550 + 0 gives 155 points.
                posy[i] = i * (vkhoch + vkabver) * 72 / 254;
            }

            int maxh = vkhoch * 72 / 254; // nutzbare Höhe einer Visitenkarte
            // maxb is the card width in points, 240 for a width of 850; the name is shrunk to fit
            // within maxb - 10.
            int maxb = vkbreit * 72 / 254; // nutzbare Breite einer Visitenkarte

            // Welche Visitenkarte war zuletzt geschrieben
            if (pi == 0) {
                // On page 0 the first slot is bnrn[3] - 1, so earlier slots stay empty on a partly
                // used sheet: start 4 means slot 3, which is column 1 of row 1.
                helpindex2 = ((Integer) bnrn[3]).intValue() - 1;
            }

            for (int ll = lasttle; ll < tnamen.size(); ll++) {
                String adr[] = tnamen.elementAt(ll);

                boolean prtz = true;

                // Slots fill row by row: column helpindex2 % aufspalten2, row helpindex2 /
                // aufspalten2.
                if (helpindex2 < aufspalten2 * aufzeilen2) {
                    // The left image is drawn 85 by 54 points at x+5, y+95.
                    g2.drawImage(dbvlogoimage, posx[helpindex2 % aufspalten2]
                            + (5), posy[helpindex2 / aufspalten2]+95, 85, 54, this);
                    String pstr = visitenkartezeile1;
                    g2.setColor(visitenkartenhintergrund);
                    // A 240 by 30 point band in the background colour holds the heading lines,
                    // centred at x+120.
                    g2.fillRect(posx[helpindex2 % aufspalten2],
                            posy[helpindex2 / aufspalten2],24*10,3*10);
                    
                   
                    
                    g2.setFont(f5);
                    g2.setColor(visitenkartenfarbe);

                    // Without a second line, the first sits centred at y+18; otherwise the two
                    // lines sit at y+13 and y+26.
                    if (visitenkartezeile2.isEmpty()) {
                        g2.drawString(
                                pstr,
                                (posx[helpindex2 % aufspalten2] + (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), (posy[helpindex2
                                        / aufspalten2] + +18));
                    } else {
                        g2.drawString(
                                pstr,
                                (posx[helpindex2 % aufspalten2]
                                        + (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), (posy[helpindex2
                                        / aufspalten2] + +13));
                        pstr = visitenkartezeile2;
                        g2.drawString(
                                pstr,
                                (posx[helpindex2 % aufspalten2]
                                        + (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), (posy[helpindex2
                                        / aufspalten2] + +26));
                    }

                    // Barcode

                    if (vkbarcode) {

                        // The barcode for card ll is drawn at x+61, y+61; its index matches
                        // tnamen.
                        him = (Image) barcodevector.elementAt(ll);

                        AffineTransform transform = AffineTransform
                                .getTranslateInstance(posx[helpindex2
                                        % aufspalten2] + +61, posy[helpindex2
                                        / aufspalten2] + +61);

                        g2.drawImage(him, transform, null);

                    }

                    // Name

                    pstr = adr[0];

                    g2.setFont(f6);
                    g2.setColor(Color.BLACK);
                    // Schrift verkleinern, bis der Name auf die Karte passt
                    while (g2.getFontMetrics().stringWidth(pstr) > maxb - 10) {
                        // The name font shrinks by one point at a time until the name fits within
                        // maxb - 10.
                        g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D() - 1F));
                    }

                    // The name baseline is at y+55 with a barcode and at y+75 without one.
                    if (vkbarcode) {
                        g2.drawString(
                                pstr,
                                (posx[helpindex2 % aufspalten2] + (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), (posy[helpindex2
                                        / aufspalten2] + +55));
                    } else {
                        g2.drawString(
                                pstr,
                                (posx[helpindex2 % aufspalten2] + (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), (posy[helpindex2
                                        / aufspalten2] + +75));
                    }
                    // The right image is drawn 84 by 50 points at x+156, y+102.
                    g2.drawImage(berlinlogoimage, posx[helpindex2 % aufspalten2]
                            + (int) (15.6*10), posy[helpindex2 / aufspalten2]+102, 84, 50, this);
                    
                    helpindex2++;
                }
                // Ende Kartendruck

                if ((helpindex2 == aufspalten2 * aufzeilen2) && (eins > 0)) {
                    // After the last slot, the next card's index is recorded as the following
                    // page's start, once per page.
                    if (pi + 1 == lastzeile.size()) {
                        lastzeile.add(new Integer(ll + 1));
                    }

                    // Raising helpindex2 past the slot count keeps this block from running again
                    // for later cards.
                    helpindex2++;
                }
            }

            // Cards beyond this page are skipped here and printed on the next page.
            return (Printable.PAGE_EXISTS);
        }

    }

    /**
     * Prints one page of pair cards with the same page and card layout as printbar.
     */
    public int printbarpaar(Graphics g, PageFormat pf, int pi)
            throws PrinterException {
        int lasttle;
        int indilasttle;
        int helpindex2 = 0;
        Image him = null;

        Font f4 = new Font("Arial", Font.PLAIN, 13);
        Font f5 = new Font("Arial", Font.PLAIN, 11);
        Font f6 = new Font("Arial", Font.BOLD, 19);

        // Page start lookup as in printbar.
        if (lastzeile.size() > pi) {
            lasttle = ((Integer) lastzeile.elementAt(pi)).intValue();
        } else {
            lasttle = tnamen.size();
        }

        if (lasttle >= tnamen.size()) {
            return (Printable.NO_SUCH_PAGE);
        } else {
            indilasttle = lastzeile2;

            Graphics2D g2 = (Graphics2D) g;

            g2.setFont(f3);
            g2.getFontMetrics().getHeight();

            // Begin Seiten-Parameter

            double height = pf.getImageableHeight();
            double width = pf.getImageableWidth() - rl;

            int vishoch = (int) (height - ro - ru); // nutzbare Papierhöhe
            int visbreit = (int) (width - rl - rr); // nutzbare Papierbreite

            int posx[];
            int posy[];

            g2.setColor(Color.black);

            int aufzeilen2 = aufzeilen;
            int aufspalten2 = aufspalten;

            // The origin shift and the column and row positions use the same *72/254 conversion as
            // printbar.
            g2.translate(vkrandl * 72 / 254, vkrando * 72 / 254);
            g2.setFont(f4);
            eins *= -1;

            posx = new int[aufspalten2];
            posy = new int[aufzeilen2];
            for (int i = 0; i < aufspalten2; i++) {
                posx[i] = i * (int) (width / aufspalten2);
                posx[i] = i * (vkbreit + vkabho) * 72 / 254;
            }
            for (int i = 0; i < aufzeilen2; i++) {
                posy[i] = (int) (i * height / aufzeilen2);
                posy[i] = i * (vkhoch + vkabver) * 72 / 254;
            }

            int maxh = vkhoch * 72 / 254; // nutzbare Höhe einer Visitenkarte
            int maxb = vkbreit * 72 / 254; // nutzbare Breite einer Visitenkarte

            // Welche Visitenkarte war zuletzt geschrieben
            if (pi == 0) {
                // As in printbar, page 0 starts at slot bnrn[3] - 1.
                helpindex2 = ((Integer) bnrn[3]).intValue() - 1;
            }

            for (int ll = lasttle; ll < tnamen.size(); ll++) {
                String adr[] = tnamen.elementAt(ll);

                boolean prtz = true;

                if (helpindex2 < aufspalten2 * aufzeilen2) {
                    g2.drawImage(dbvlogoimage, posx[helpindex2 % aufspalten2]
                            + (5), posy[helpindex2 / aufspalten2]+95, 85, 54, this);
                    String pstr = visitenkartezeile1;
                    g2.setColor(visitenkartenhintergrund);
                    g2.fillRect(posx[helpindex2 % aufspalten2],
                            posy[helpindex2 / aufspalten2],24*10,3*10);
                    
                   
                    
                    g2.setFont(f5);
                    g2.setColor(visitenkartenfarbe);

                    if (visitenkartezeile2.isEmpty()) {
                        g2.drawString(
                                pstr,
                                (posx[helpindex2 % aufspalten2] + (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), (posy[helpindex2
                                        / aufspalten2] + +18));
                    } else {
                        g2.drawString(
                                pstr,
                                (posx[helpindex2 % aufspalten2]
                                        + (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), (posy[helpindex2
                                        / aufspalten2] + +13));
                        pstr = visitenkartezeile2;
                        g2.drawString(
                                pstr,
                                (posx[helpindex2 % aufspalten2]
                                        + (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), (posy[helpindex2
                                        / aufspalten2] + +26));
                    }

                    // Barcode

                    if (vkbarcode) {

                        him = (Image) barcodevector.elementAt(ll);

                        AffineTransform transform = AffineTransform
                                .getTranslateInstance(posx[helpindex2
                                        % aufspalten2] + +61, posy[helpindex2
                                        / aufspalten2] + +61);

                        g2.drawImage(him, transform, null);

                    }

                    // Name

                    pstr = adr[0];

                    g2.setFont(f6);
                    g2.setColor(Color.BLACK);
                    // Schrift verkleinern, bis der Name auf die Karte passt
                    while (g2.getFontMetrics().stringWidth(pstr) > maxb - 10) {
                        // Shrinks the name font a point at a time until the name fits the card.
                        g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D() - 1F));
                    }

                    if (vkbarcode) {
                        g2.drawString(
                                pstr,
                                (posx[helpindex2 % aufspalten2] + (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), posy[helpindex2 / aufspalten2]+ + 55);
                    } else {
                        g2.drawString(
                                pstr,
                                (posx[helpindex2 % aufspalten2] + (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), posy[helpindex2 / aufspalten2]+75);
                    }
                    g2.drawImage(berlinlogoimage, posx[helpindex2 % aufspalten2]
                            + (int) (15.6*10), posy[helpindex2 / aufspalten2]+102,
                            84, 50, this);
                    
                    // Next slot on this page.
                    helpindex2++;
                }
                // Ende Kartendruck

                if ((helpindex2 == aufspalten2 * aufzeilen2) && (eins > 0)) {
                    // Records the next page's start once per page, as in printbar.
                    if (pi + 1 == lastzeile.size()) {
                        lastzeile.add(new Integer(ll + 1));
                    }

                    helpindex2++;
                }
            }

            return (Printable.PAGE_EXISTS);
        }

    }

    /**
     * Inserts one row into tabelle with a plain INSERT statement and returns false on any
     * exception.
     */
    public boolean setData(String tabelle, String felder, String value,
            Connection con) {
        boolean test = true;
        try {
            // felder and value are inserted verbatim, so value must already be valid SQL, with
            // strings in quotes: table "t", felder "a,b" and value "1,'x'" give INSERT INTO t
            // (a,b) VALUES (1,'x').
            String sqlstat = "INSERT INTO " + tabelle + " (" + felder
                    + ") VALUES (" + value + ")";
            try (Statement stmt = con.createStatement()) {
                stmt.executeUpdate(sqlstat);
            }

        } catch (Exception e) {
            // Any failure, such as a closed connection or bad SQL, only yields false; the
            // exception is not shown.
            test = false;
        }

        return test;
    }

}
