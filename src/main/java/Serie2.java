/*
 * Keeps the data of one tournament series and of the yearly class membership, and turns it into
 * tables, HTML files and printouts. ladedaten reads liste and the tournament names in monat from
 * the .ser file, and ladeklasse reads klasseliste from the .klas file; both lift older stored
 * classes to the current ones. getdaten writes the open tournament's results into liste,
 * rechneaufab and setklasse move members between classes in klasseliste, and speicherdaten and
 * speicherklasse write both back. showserie and showklasse fill the frame: one of the sortiere
 * methods recalculates the running totals, the rows go into slist and through SerienModel and
 * TableSorter into the JTable, and the column layout in breite, spalten and invers is shared with
 * the HTML export and with print. drucke hands the frame to a PrinterJob, whose calls to print lay
 * out the pages from druckmodus, anzt and the same column arrays.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.print.Printable;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import java.io.FileOutputStream;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import java.awt.GridLayout;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import javax.swing.JTextField;
import javax.swing.RepaintManager;
import java.util.Calendar;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import java.io.DataOutputStream;
import javax.swing.JFileChooser;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PrinterException;

/**
 * Internal frame that shows either series tournament results or the class membership table. It
 * implements Printable, and its buttons can print it or save it as HTML.
 *
 * Internal frame for one series; works out who moves up and down between the classes of a
 * tournament series. klasseliste is indexed by member number: entry 0 holds one tournament file
 * name per slot, and every other entry holds one group number per slot.
 *
 * Internal frame that sets the up- and down-mover counts for one class of a series tournament and
 * fills klasse.aufsteiger and klasse.absteiger.
 *
 * Only entries from index 1 of liste are processed, and row 0 of each daten vector serves as the
 * zero base for the running totals.
 *
 * Internal frame showing a tournament series as a sortable ranking table. Element 0 of liste holds
 * one Object[] header per tournament in its daten, and every later element is a player with one
 * Serie1b per tournament.
 *
 * Prints either the series standings table (druckmodus above 1, with result columns only in mode
 * 3) or, otherwise, the class list for tournament anzt.
 */
class Serie2 extends JInternalFrame implements Printable
{

  /**
   * Tournament window this frame works for: the source of turnier, of the class list, of the
   * tournament file name and of the gkon/pkon lookups. Only get sets it, so the two Merlin-only
   * constructors leave it null and getaufab, markaufab and getdaten need one of the first two
   * constructors.
   */
  TurnierFenster turnierfenster;
  /**
   * Number of the class being worked on; turnierfenster.klasse is indexed by aktklasse minus
   * turnier.minKlasse. Class 1 gets no up-movers and opens a new membership slot.
   */
  int aktklasse;
  /**
   * KlasseNeu of aktklasse, holding last, gesamt, mindest, streich, bonus, top, serienr, namen and
   * the up/down lists. It stays null in the two Merlin constructors, which getmonat and getklasse
   * test for.
   */
  KlasseNeu klasse;
  Turnier turnier;

  /**
   * Series file written by speicherdaten. get builds it as <kennung>_<yy>_<snr>.ser in the
   * tournament folder, so kennung "ABC" in 2023 with snr 2 gives ABC_23_2.ser.
   */
  String seriendateiname;
  /**
   * Class membership file namen/<name list without extension>_<yy>.klas. getmonat and ladeklasse
   * rebuild it with an earlier year to reach last year's file.
   */
  String klassendateiname;

  String serienname="";

  /**
   * ladedaten replaces the whole Vector, so references taken before loading still point to the
   * empty one.
   */
  Vector liste;
  /**
   * Replaced as a whole by ladeklasse and getneueklassendatei. Its entries are KlassezuNeu whose
   * zugehoerig holds one class number per slot and whose unten holds a slot number or 0.
   */
  Vector klasseliste;

  /**
   * Rows of the series table, one Object[] of length 7+anzt per listed member: [0] percentage
   * text, [1] MP or sum, [2] von or count, [3] tournaments counted, [4] name, [5..4+anzt] single
   * results, [5+anzt] sorted address position or -1, [6+anzt] lock flag. Rebuilt from liste after
   * every recalculation.
   */
  Vector slist;

  Container contentpane;
  /**
   * Default up- and down-mover counts; getaufab and markaufab overwrite both from the player count
   * before offering them in their dialog.
   */
  int anzauf=6;
  int anzab=6;

  /**
   * Sorting wrapper around serieModel; its indexes array maps each table row to a row of slist,
   * which getsperre and the rank column rely on.
   */
  TableSorter seriesorter;
  /**
   * platz[slist row] is the 1-based rank after the last sort by the percentage column; SerienModel
   * in mode 0 shows it in the row header.
   */
  int[] platz;
   Font f0;
  JTable serietabelle;
  SerienModel serieModel;
  /**
   * When true, missing series and class files are created (ladedaten asks for names, ladeklasse
   * builds from last year's file) instead of failing.
   */
  boolean modus;
  /**
   * Only with modus2 and modus set, for class 1 at slot 1, does ladeklasse replace the loaded list
   * by last year's final classes.
   */
  boolean modus2;
  SimpleDateFormat formatte;
  SimpleDateFormat formatdatum;
  int datex=0;

  /**
   * form1 shows one decimal and form3 two, both with a comma as decimal separator and a trailing
   * space, e.g. 87.3 gives "87,3 " and 0.5 gives "0,50 ".
   */
  DecimalFormat form1,form3;

  /**
   * Addition mode stored in the header record's summevon: 0 adds match points, 1 percentages, 2
   * place numbers, picking sortiere, sortiereprozent or sortiereplatz.
   */
  int addi;
  /**
   * Names of the single tournaments, read with the series in ladedaten; it defaults to monatna,
   * and HeaderRenderer and the HTML export index it by tournament number minus 1.
   */
  String[] monat;
  String[] monatna = {"Januar", "Februar", "März", "April",
                    "Mai", "Juni", "Juli", "August",
                    "September", "Oktober", "November", "Dezenber" };

  /**
   * Series rules from the header record: mindest from its mp, streich from von, bonus from summemp
   * and gesamt, the tournaments in the series, from platz. The settings dialog of showserie
   * changes these fields.
   */
  int mindest,streich,bonus,gesamt;
   /**
    * Button set of the current view; the frame's closing listener clicks its exitbutton, so
    * showserie or showklasse must have run before the frame is closed.
    */
   Button bu;


  /**
   * Page counts for print: maxseiten is maxseitenx times maxseiteny, raised while the first pages
   * are laid out.
   */
  int maxseiten,maxseitenx,maxseiteny;
  /**
   * Start offsets of each horizontal and vertical page in layout coordinates; getposx makes room
   * for 10 horizontal and 20 vertical pages.
   */
  int[] clipx,clipy;
  /**
   * Flipped on each series-mode call of print; layout and page breaks are computed only on calls
   * where it is true, since the printing system may ask for the same page more than once.
   */
  boolean rechne;
  /**
   * Per printed column, index 0 being the place and i+1 view column i: posx is the width, pos0x
   * the start x, and poshx the alignment in tenths, where 0 draws left, 5 centred and 10 right
   * aligned.
   */
  int[] poshx,posx,pos0x;
  /**
   * View column index of the name, and the number of header lines added for the single-result
   * columns on paper.
   */
  int namenspalte,anzkopfzeilen;
  /**
   * f1 to f6 come from Merlin's font slots 5 to 10; f7 is used for single results on paper and
   * resized by the detailed print.
   */
  Font f1,f2,f3,f4,f5,f6,f7;
  /**
   * Largest viewport for the table: the desktop size less 100 in width and 200 in height;
   * gettabelle shrinks it to the table's own size.
   */
  Dimension deskdim;
  Merlin mer;
  /**
   * Number of tournaments the standings run to, or the slot shown in the class view; getklasse
   * sets it and printklasse reads it.
   */
  int anzt=0;
  AdressListe adrlst;
  /**
   * Selects what print draws: 0 and 1 the class list (0 in landscape), 2 the standings without and
   * 3 with single results.
   */
  int druckmodus;
  JScrollPane klassentab;
  /**
   * Date whose year names the class file; getmonat moves it back a year for the entries -1 and -2.
   */
  Date refdatum;
  /**
   * Last slot offered by getmonat; set from klasse.last, the current month or the series' stored
   * position.
   */
  int anzmonat;
  JScrollPane tab;
  boolean neumodus;
  /**
   * Message of the last failure, read by callers after a false result or a failed save.
   */
  String errorstring="";
  /**
   * true shows single results as match points, false as percent of the top; the change button
   * toggles it and the exit button stores it in the ini file.
   */
  boolean anzeigemodus;
  /**
   * Position stored in the header record when the series was loaded.
   */
  int lastturnier;
  /**
   * One renderer shared by all tournament columns for their multi-line headers.
   */
  HeaderRenderer tabheader;
  /**
   * breite holds the width per view column, spalten the model column shown at each view column,
   * invers the view column of each model column. They come from ini/serie<snr>.ein and are
   * refreshed from the live table before saving, HTML export and printing.
   */
  int[] breite;
  int[] spalten;
  int[] invers;
  /**
   * Column titles in model order: percentage, MP or sum, von or count, tournaments, name, then "1"
   * to anzt, which HeaderRenderer and print parse back into header slots.
   */
  Vector serienkopf;
  /**
   * Model column for each view column, copied by SerienModel for MPRenderer.
   */
  int[] posi;
  /**
   * Series number within the class, serienr modulo 100, e.g. 203 gives 3; it selects the ini file.
   */
  int snr;
  /**
   * Set by the popup menu's edits and by the result editor; the exit button then offers to save
   * liste.
   */
  boolean seriechange=false;
  /**
   * Set when a field in showdaten changes a result.
   */
  boolean datchange;
  /**
   * Header line switches for screen, HTML and paper, in the order date, file name, tournament
   * name, top, Wertung and Gewichtung; only the screen uses the sixth.
   */
  boolean[] kopfmod1=new boolean[6];
  boolean[] kopfmod2=new boolean[6];
  boolean[] kopfmod3=new boolean[6];
   /**
    * Cleared by ladeklasse when neither this nor last year's class file exists and the tournament
    * is not at slot 1; getaufab then lets setklasse start a new list.
    */
   boolean klasseok=true;

   /**
    * Title label of the class view; printklasse prints its text as heading.
    */
   JLabel t;

   /**
    * Result of the last speicherdaten or getdaten call.
    */
   boolean returnb;
   /**
    * reversindex[address position] is that address's place in the address sorter's order, filled
    * at construction.
    */
   int[] reversindex;
   int[] indexes;

  /**
   * Tournament count used by the table callbacks; gettabelle sets it, and the initial value copies
   * anzt, which is 0 at this point.
   */
  int anzturniere=anzt;


  /**
   * Opens the series results for class kl of the tournament in frame; mo allows creating missing
   * files and mo2 enables last year's reload in ladeklasse.
   */
  Serie2(TurnierFenster frame,boolean mo2,boolean mo,int kl){
       super("Serienturnierergebnisse",true,true,true,true);
        modus2=mo2;
        get(frame,mo,kl);  

    }  

/**
 * Same as the four-argument form with mo2 set to true.
 */
Serie2(TurnierFenster frame,boolean mo,int kl){
       super("Serienturnierergebnisse",true,true,true,true);
        modus2=true;
        get(frame,mo,kl);  

    }  

/**
 * Shared setup of both tournament constructors: picks the class, reads the column and header
 * settings, builds file names, fonts and number formats, and maps the address order. Nothing is
 * loaded here; callers run ladedaten or ladeklasse next.
 */
private void get(TurnierFenster frame,boolean mo,int kl){        
    turnierfenster=frame;
    mer=turnierfenster.mer;
    turnier=turnierfenster.turnier;
    refdatum=turnier.datum;
   aktklasse=kl;
    klasseliste=new Vector();
    liste=new Vector();
    monat=monatna;
    klasse=turnierfenster.klasse.elementAt(aktklasse-turnier.minKlasse);
    // A klasse.last of 0 is replaced by the month of the tournament date; getMonth counts from 0,
    // so a date in March gives 3.
    if(klasse.last==0)klasse.last=refdatum.getMonth()+1;
    anzmonat=klasse.last;

    modus=mo;
    snr=klasse.serienr%100;

    // Column settings per series number; a missing or unreadable ini file leaves prop empty, so
    // every getProperty below returns its default.
    Properties prop=new Properties();
         
         try{
                FileInputStream stream= new FileInputStream("ini/serie"+snr+".ein");
                prop.load(stream);
                stream.close();
                }
                catch(IOException e){
                }
    
                // anzspalten 0 gives empty breite and spalten, so SerienModel keeps model order
                // and initColumnSizes uses its fixed widths.
                int anzsp=Integer.parseInt(prop.getProperty("anzspalten","0"));
                    breite=new int[anzsp];
                    spalten=new int[anzsp];
                    for(int i=0;i<anzsp;i++){
                            // Each column defaults to width 75 and to showing model column i, that
                            // is, no reordering.
                            breite[i]=Integer.parseInt(prop.getProperty("breite"+i,"75"));
                            spalten[i]=Integer.parseInt(prop.getProperty("spalte"+i,""+i));
                    }
                anzeigemodus=new Boolean(prop.getProperty("anzeige","true")).booleanValue();

                // Defaults show date, top, Wertung and Gewichtung in the header and hide file name
                // and tournament name, alike on screen (kopf1), in HTML (kopf2) and on paper
                // (kopf3).
                kopfmod1[0]=new Boolean(prop.getProperty("kopf1_0","true")).booleanValue();
                kopfmod1[1]=new Boolean(prop.getProperty("kopf1_1","false")).booleanValue();
                kopfmod1[2]=new Boolean(prop.getProperty("kopf1_2","false")).booleanValue();
                kopfmod1[3]=new Boolean(prop.getProperty("kopf1_3","true")).booleanValue();
                kopfmod1[4]=new Boolean(prop.getProperty("kopf1_4","true")).booleanValue();
                kopfmod1[5]=new Boolean(prop.getProperty("kopf1_5","true")).booleanValue();

                kopfmod2[0]=new Boolean(prop.getProperty("kopf2_0","true")).booleanValue();
                kopfmod2[1]=new Boolean(prop.getProperty("kopf2_1","false")).booleanValue();
                kopfmod2[2]=new Boolean(prop.getProperty("kopf2_2","false")).booleanValue();
                kopfmod2[3]=new Boolean(prop.getProperty("kopf2_3","true")).booleanValue();
                kopfmod2[4]=new Boolean(prop.getProperty("kopf2_4","true")).booleanValue();
                kopfmod2[5]=new Boolean(prop.getProperty("kopf2_5","true")).booleanValue();

                kopfmod3[0]=new Boolean(prop.getProperty("kopf3_0","true")).booleanValue();
                kopfmod3[1]=new Boolean(prop.getProperty("kopf3_1","false")).booleanValue();
                kopfmod3[2]=new Boolean(prop.getProperty("kopf3_2","false")).booleanValue();
                kopfmod3[3]=new Boolean(prop.getProperty("kopf3_3","true")).booleanValue();
                kopfmod3[4]=new Boolean(prop.getProperty("kopf3_4","true")).booleanValue();
                kopfmod3[5]=new Boolean(prop.getProperty("kopf3_5","true")).booleanValue();
           
    deskdim=turnierfenster.desk.getSize();
    deskdim.width-=100;
    deskdim.height-=200;
    f1=new Font(mer.fname[5],mer.fstil[5],mer.fgros[5]);
    f2=new Font(mer.fname[6],mer.fstil[6],mer.fgros[6]);
    f3=new Font(mer.fname[7],mer.fstil[7],mer.fgros[7]);
    f4=new Font(mer.fname[8],mer.fstil[8],mer.fgros[8]);
    f5=new Font(mer.fname[9],mer.fstil[9],mer.fgros[9]);
    f6=new Font(mer.fname[10],mer.fstil[10],mer.fgros[10]);
    f7=new Font("Arial",Font.PLAIN,9);

    // Series files live in the working directory plus Merlin's tournament folder.
    String direct=System.getProperty("user.dir");

    direct=direct+mer.turnierordner+System.getProperty("file.separator");
    formatte=new SimpleDateFormat("yy");
     formatdatum=new SimpleDateFormat("dd.MM.yy");
    // formatte gives the two-digit year, so series of different years get different files.
    seriendateiname=direct+turnier.kennung+"_"+formatte.format(turnier.datum)+"_"+snr+".ser";

    // Position of the dot in the name list file; here the extension is cut only when a dot exists,
    // while getmonat and ladeklasse cut mer.namendatei at datex directly.
    datex=mer.namendatei.indexOf(".");
    String ndstr=mer.namendatei;
    if(datex>0)ndstr=mer.namendatei.substring(0,datex);
    klassendateiname=System.getProperty("user.dir")+"/namen"+System.getProperty("file.separator")+ndstr+"_"+formatte.format(turnier.datum)+".klas";  
                 
    contentpane=getContentPane();
    // Vertical stack of title panel, table and button panel.
    contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS )); 
      f0=new Font("Arial",Font.PLAIN,16);
      form1=new DecimalFormat("#####0.0 ");
      DecimalFormatSymbols fs=form1.getDecimalFormatSymbols();
      fs.setGroupingSeparator(' ');
      fs.setDecimalSeparator(',');
      form1.setDecimalFormatSymbols(fs);
      form3=new DecimalFormat("#0.00 ");
      DecimalFormatSymbols fs3=form1.getDecimalFormatSymbols();
      form3.setDecimalFormatSymbols(fs3);
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);

      setFrameIcon(new ImageIcon("images/sieger.gif"));
      // Closing the frame runs the exit button of the current view, so column settings are stored
      // and unsaved changes offered for saving.
      InternalFrameListener l= new InternalFrameAdapter() {
      public void internalFrameClosing(InternalFrameEvent e) {
        bu.exitbutton.doClick();
      }
      public void windowOpened(WindowEvent e) {}
      };    
      
        addInternalFrameListener(l);

        // Address list of Merlin's name file: namen holds the Adressenneu records, indexes maps a
        // member index to a position in namen, and adresssorter.indexes gives the display order.
        adrlst=new AdressListe(mer,true);
        System.out.println("LAde "+        adrlst.club.clubnummer);
        System.out.println("ANZ "+        adrlst.club.anzgruppen);

         indexes=adrlst.adresssorter.indexes;
        // inverse of the sorter's index mapping
        reversindex=new int[adrlst.indexes.length];
        // E.g. sorter indexes {2,0,1} give reversindex {1,2,0}: address 2 comes first.
        for(int i=0;i<indexes.length;i++){
            reversindex[indexes[i]]=i;
        }

    }
    
    /**
     * Opens the class membership view without a tournament: klasse and turnierfenster stay null,
     * and ladeklasse returns before touching them because modus is false.
     */
    Serie2(Merlin merl){
        super("Klassenzugehörigkeit",true,true,true,true);
        
       seriendateiname="";
        mer=merl;
         // Today's date picks this year's class file and the current month as the default slot.
         refdatum=new Date();
         GregorianCalendar gc= new GregorianCalendar();
         gc.setTime(refdatum);
         anzmonat=gc.get(GregorianCalendar.MONTH)+1;
        klasseliste=new Vector();
        liste=new Vector();
        modus=false;
        anzeigemodus=true;
        monat=monatna;
        deskdim=mer.desktop.getSize();
        deskdim.width-=100;
        deskdim.height-=200;
        f1=new Font(mer.fname[5],mer.fstil[5],mer.fgros[5]);
        f2=new Font(mer.fname[6],mer.fstil[6],mer.fgros[6]);
        f3=new Font(mer.fname[7],mer.fstil[7],mer.fgros[7]);
        f4=new Font(mer.fname[8],mer.fstil[8],mer.fgros[8]);
        f5=new Font(mer.fname[9],mer.fstil[9],mer.fgros[9]);
        f6=new Font(mer.fname[10],mer.fstil[10],mer.fgros[10]);
        f7=new Font("Arial",Font.PLAIN,9);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
         formatte=new SimpleDateFormat("yy");
        datex=mer.namendatei.indexOf(".");
        // Cuts the name list file name at datex without a check, so that name needs a dot here.
        klassendateiname=System.getProperty("user.dir")+"/namen"+System.getProperty("file.separator")+mer.namendatei.substring(0,datex)+"_"+formatte.format(refdatum)+".klas";
        contentpane=getContentPane();
        contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS )); 
        f0=new Font("Arial",Font.PLAIN,16);
        form1=new DecimalFormat("#####0.0 ");
        DecimalFormatSymbols fs=form1.getDecimalFormatSymbols();
        fs.setGroupingSeparator(' ');
        fs.setDecimalSeparator(',');
        form1.setDecimalFormatSymbols(fs);
        form3=new DecimalFormat("#0.00 ");
        DecimalFormatSymbols fs3=form1.getDecimalFormatSymbols();
        form3.setDecimalFormatSymbols(fs3);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    
        setFrameIcon(new ImageIcon("images/sieger.gif")); 
         InternalFrameListener l= new InternalFrameAdapter() {
        public void internalFrameClosing(InternalFrameEvent e) {
          bu.exitbutton.doClick();
        }
        public void windowOpened(WindowEvent e) {}
        };    

        addInternalFrameListener(l);  
        adrlst=new AdressListe(mer,true);
        indexes=adrlst.adresssorter.indexes;
        reversindex=new int[adrlst.indexes.length];
        for(int i=0;i<indexes.length;i++){
            reversindex[indexes[i]]=i;
        }
       
    }


    /**
     * Opens a stored series by file name, without tournament or class; snr is taken from the file
     * name.
     */
    Serie2(Merlin merl,String dta){
       super("Serienturnierergebnisse",true,true,true,true);
        seriendateiname=dta;
        mer=merl;
        modus=false;
        anzeigemodus=true;
        int dindex=seriendateiname.lastIndexOf(".");
        // The series number is the single character before the last dot, e.g. "ABC_23_2.ser" gives
        // 2, so only the digits 0 to 9 fit.
        snr=Integer.parseInt(seriendateiname.substring(dindex-1,dindex));


        Properties prop=new Properties();
        try(FileInputStream stream= new FileInputStream("ini/serie"+snr+".ein")){
                prop.load(stream);
                }
                catch(IOException e){
                }
   
                int anzsp=Integer.parseInt(prop.getProperty("anzspalten","0"));
                    breite=new int[anzsp];
                    spalten=new int[anzsp];
                    for(int i=0;i<anzsp;i++){
                            breite[i]=Integer.parseInt(prop.getProperty("breite"+i,"75"));
                            spalten[i]=Integer.parseInt(prop.getProperty("spalte"+i,""+i));
                    }
                anzeigemodus=Boolean.valueOf(prop.getProperty("anzeige","true")).booleanValue();

                kopfmod1[0]=Boolean.valueOf(prop.getProperty("kopf1_0","true")).booleanValue();
                kopfmod1[1]=Boolean.valueOf(prop.getProperty("kopf1_1","false")).booleanValue();
                kopfmod1[2]=Boolean.valueOf(prop.getProperty("kopf1_2","false")).booleanValue();
                kopfmod1[3]=Boolean.valueOf(prop.getProperty("kopf1_3","true")).booleanValue();
                kopfmod1[4]=Boolean.valueOf(prop.getProperty("kopf1_4","true")).booleanValue();
                kopfmod1[5]=Boolean.valueOf(prop.getProperty("kopf1_5","true")).booleanValue();

                kopfmod2[0]=Boolean.valueOf(prop.getProperty("kopf2_0","true")).booleanValue();
                kopfmod2[1]=Boolean.valueOf(prop.getProperty("kopf2_1","false")).booleanValue();
                kopfmod2[2]=Boolean.valueOf(prop.getProperty("kopf2_2","false")).booleanValue();
                kopfmod2[3]=Boolean.valueOf(prop.getProperty("kopf2_3","true")).booleanValue();
                kopfmod2[4]=Boolean.valueOf(prop.getProperty("kopf2_4","true")).booleanValue();
                kopfmod2[5]=Boolean.valueOf(prop.getProperty("kopf2_5","true")).booleanValue();

                kopfmod3[0]=Boolean.valueOf(prop.getProperty("kopf3_0","true")).booleanValue();
                kopfmod3[1]=Boolean.valueOf(prop.getProperty("kopf3_1","false")).booleanValue();
                kopfmod3[2]=Boolean.valueOf(prop.getProperty("kopf3_2","false")).booleanValue();
                kopfmod3[3]=Boolean.valueOf(prop.getProperty("kopf3_3","true")).booleanValue();
                kopfmod3[4]=Boolean.valueOf(prop.getProperty("kopf3_4","true")).booleanValue();
                kopfmod3[5]=Boolean.valueOf(prop.getProperty("kopf3_5","true")).booleanValue();

        deskdim=mer.desktop.getSize();
        deskdim.width-=100;
        deskdim.height-=200;
       
        klasseliste=new Vector();
        liste=new Vector();

        f1=new Font(mer.fname[5],mer.fstil[5],mer.fgros[5]);
        f2=new Font(mer.fname[6],mer.fstil[6],mer.fgros[6]);
        f3=new Font(mer.fname[7],mer.fstil[7],mer.fgros[7]);
        f4=new Font(mer.fname[8],mer.fstil[8],mer.fgros[8]);
        f5=new Font(mer.fname[9],mer.fstil[9],mer.fgros[9]);
        f6=new Font(mer.fname[10],mer.fstil[10],mer.fgros[10]);
        f7=new Font("Arial",Font.PLAIN,9);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setFrameIcon(new ImageIcon("images/sieger.gif")); 
        InternalFrameListener l= new InternalFrameAdapter() {

        public void internalFrameClosing(InternalFrameEvent e) {
          bu.exitbutton.doClick();
        }
        public void windowOpened(WindowEvent e) {}
        };    

        addInternalFrameListener(l);   
        contentpane=getContentPane();
        mer.mainHB.enableHelpKey(contentpane,"paar.serie.aus",null);
        adrlst=new AdressListe(mer,true);
        indexes=adrlst.adresssorter.indexes;
        reversindex=new int[adrlst.indexes.length];
        for(int i=0;i<indexes.length;i++){
            reversindex[indexes[i]]=i;
        }
        contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS )); 
        f0=new Font("Arial",Font.PLAIN,16);

          formatdatum=new SimpleDateFormat("dd.MM.yy");
          form1=new DecimalFormat("#####0.0 ");
          DecimalFormatSymbols fs=form1.getDecimalFormatSymbols();
          fs.setGroupingSeparator(' ');
          fs.setDecimalSeparator(',');
          form1.setDecimalFormatSymbols(fs);
          form3=new DecimalFormat("#0.00 ");
          DecimalFormatSymbols fs3=form1.getDecimalFormatSymbols();
          form3.setDecimalFormatSymbols(fs3);

    }

        /**
         * Asks for the slot to show and returns it within 0 to max, where max is anzmonat when a
         * class is set and 12 otherwise. Cancel and non-numeric input return -1; -1 and -2 first
         * switch to last year's class file and then give max or 0, and any other negative becomes
         * 0. E.g. 15 with anzmonat 5 gives 5.
         */
        public int getmonat(){
            int i,min,max;
            String ret;
            min=0;
            max=12;
            if(klasse!=null){
             max=anzmonat;
            min=0;

            }

            i=0;
            Object[] ob=null;
            ret=(String) JOptionPane.showInputDialog(
                    null,
                    "Stand nach dem Auf-/Abstiegsturnier Nr.: ",
                    "Ausgabe Klassenzugehörigkeit",
                    JOptionPane.QUESTION_MESSAGE,
                    null, ob,""+anzmonat);

             if(ret!=null){
            // Non-numeric input counts as cancelled.
            try {
            i=Integer.parseInt(ret);
            } catch (NumberFormatException nfe) {
            return -1;
            }
            // -1 and -2 switch to the previous year's class file
            if(i==-1){
                i=max;
                 GregorianCalendar gc= new GregorianCalendar();
                 gc.setTime(refdatum);
                 gc.add(GregorianCalendar.YEAR,-1);
                 refdatum=gc.getTime();
                 // refdatum stays moved, so each further -1 or -2 goes one more year back.
                 klassendateiname=System.getProperty("user.dir")+"/namen"+System.getProperty("file.separator")+mer.namendatei.substring(0,datex)+"_"+formatte.format(refdatum)+".klas";
                 // ladeklasse's result is not checked here.
                 ladeklasse();  
            }
            if(i==-2){
                 i=0;
                 GregorianCalendar gc= new GregorianCalendar();
                 gc.setTime(refdatum);
                 gc.add(GregorianCalendar.YEAR,-1);
                 refdatum=gc.getTime();
                 klassendateiname=System.getProperty("user.dir")+"/namen"+System.getProperty("file.separator")+mer.namendatei.substring(0,datex)+"_"+formatte.format(refdatum)+".klas";
                 ladeklasse(); 
            }
            if(i>max)i=max;
            if(i<min)i=min;
             }
            else i=-1;
           return i;

        }

        /**
         * Fills the frame with the class view for a value from getmonat: 0 the year table, a
         * positive slot the per-class list for that slot, a negative one the same list titled as
         * taken from the name list. Always returns true.
         */
        public boolean showklasse(int i){
                  
        if(i==0)klassentab=getklassentabelle();
        else {    
        klassentab=getklasse(Math.abs(i));
        }
        SimpleDateFormat formatte2=new SimpleDateFormat("yyyy");
        t=new JLabel("");
        // The title uses monat[i-1], so a positive i must not exceed the number of names in monat.
        if(i>0)t.setText("Klassenzugehörigkeit "+formatte2.format(refdatum)+" Stand nach dem Auf-/Abstiegsturnier im "+monat[i-1]);
              else if(i<0){    
                    t.setText("Klassenzugehörigkeit laut Namensliste");
                    i=Math.abs(i);
            }
            else t.setText("Klassenzugehörigkeit im Jahr "+formatte2.format(refdatum));          
        t.setFont(f5);
        JPanel tp=new JPanel();
        tp.add(t);
        JPanel bup=new JPanel();
        bu=new Button();
        // mod is the slot after the sign was dropped; the save and print listeners use this copy.
        final int mod=i;
        bu.savebutton.addActionListener(
        new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
               printklassehtml(mod);
            }
        }
        );
        bu.savebutton.setToolTipText("Tabelle als HTML-Datei speichern");
        bu.exitbutton.addActionListener(
           new java.awt.event.ActionListener()
           {
                    public void actionPerformed(ActionEvent e){
                        dispose();
                        }
            }

            );
        bu.printbutton.addActionListener(
            new ActionListener()
            {
                    public void actionPerformed(ActionEvent e)
                        {
                            // The print button is added only for a positive mod, so it prints with
                            // druckmodus 1 in portrait.
                            if(mod==0)druckmodus=0;
                              else druckmodus=1;
                            drucke();
                        }
            }
        );          
        if(mod>0)bup.add(bu.printbutton);
        bup.add(bu.savebutton);
        bup.add(bu.exitbutton);
          
        contentpane.add(tp);
        contentpane.add(klassentab);
        contentpane.add(bup);
         
        return true;
        }

	/**
	 * Read-only table model over one Vector per row; getColumnClass looks at row 0, so the table
	 * needs at least one row, and cells past a short row read as "".
	 */
	class KlassenModel extends AbstractTableModel {
		Vector columnNames;
		Vector tabein;

		KlassenModel(Vector kopf, Vector ein) {
			columnNames = kopf;
			tabein = ein;
		}

		public int getColumnCount() {
			return columnNames.size();
		}

		public int getRowCount() {
			return tabein.size();
		}

		public String getColumnName(int col) {
			return (String) columnNames.elementAt(col);
		}

		public Object getValueAt(int row, int col) {
			Vector v = (Vector) tabein.elementAt(row);
			if (col >= v.size()) return "";
			return v.elementAt(col);
		}

		public boolean isCellEditable(int row, int col) {
			return false;
		}

		public Class getColumnClass(int c) {
			return getValueAt(0, c).getClass();
		}

		/**
		 * Stores nothing; isCellEditable refuses every cell.
		 */
		public void setValueAt(Object value, int row, int col) {
			fireTableCellUpdated(row, col);
		}
	}

	/**
	 * Year table: one row per active address in display order with full name, the "unten" month
	 * and the class name for each slot from 1; the headers pair month names with the file names in
	 * slot entry 0. The column count follows the longest row, e.g. a member with slots 0 to 3
	 * gives five columns.
	 */
	public JScrollPane getklassentabelle() {
		Vector kopfv = new Vector();
		Vector einv = new Vector();
		int maxt = 0;
		for (int i = 0; i < adrlst.namen.size(); i++) {
			Adressenneu adr = (Adressenneu) adrlst.namen.elementAt(adrlst.adresssorter.indexes[i]);
			int index = adr.index;
			if (adr.status > 0) {
				Vector helpv = new Vector();
				KlassezuNeu kl;
				// Addresses without an entry get an empty KlassezuNeu, so their row holds only the
				// name and "-".
				if (index < klasseliste.size()) {
					kl = (KlassezuNeu) klasseliste.elementAt(index);
				} else {
					kl = new KlassezuNeu();
				}
				String hstr = adr.anrede + " " + adr.vorname + " " + adr.name;
				if (adr.titel.length() > 0) {
					hstr = adr.anrede + " " + adr.titel + " " + adr.vorname + " " + adr.name;
				}
				helpv.add(hstr);
				hstr = "-";
				if (kl.unten > 0) {
					// unten is a slot number counted from 1 and shown as that slot's month; 0
					// shows "-".
					hstr = monatna[kl.unten - 1];
				}
				helpv.add(hstr);
				for (int j = 1; j < kl.zugehoerig.size(); j++) {
					// The class number is used directly as index into gruppennamen.
					helpv.add((String) adrlst.club.gruppennamen.elementAt(((Integer) kl.zugehoerig.elementAt(j)).intValue()));
				}
				maxt = Math.max(maxt, helpv.size());
				einv.add(helpv);
			}
		}
		kopfv.add("<html><br>Namen</html>");
		// Entry 0 of klasseliste must exist; its zugehoerig holds the tournament file name per
		// slot.
		KlassezuNeu kl0 = (KlassezuNeu) klasseliste.elementAt(0);

		kopfv.add("\"unten\"");
		// Header i covers slot i+1; past the twelfth month the title switches to "Turnier Nr. "
		// followed by i.
		for (int i = 0; i < maxt - 2; i++) {
			if (i + 1 < kl0.zugehoerig.size()) {
				if (i < monatna.length) {
					kopfv.add("<html>" + monatna[i] + "<br>" + kl0.zugehoerig.elementAt(i + 1) + "</html>");
				} else {
					kopfv.add("<html>Turnier Nr. " + i + "<br>" + kl0.zugehoerig.elementAt(i + 1) + "</html>");
				}
			} else {
				if (i < monatna.length) {
					kopfv.add("<html>" + monatna[i] + "<br></html>");
				} else {
					kopfv.add("Turnier Nr. " + i);
				}
			}
		}
		KlassenModel kmod = new KlassenModel(kopfv, einv);
		JTable tabel = new JTable(kmod);
		return new JScrollPane(tabel);
	}

	/**
	 * Builds a scroll pane of labels in a GridBagLayout, with the headings in a separate panel set
	 * as column header so they stay visible. A positive mon lists members per class for that slot;
	 * otherwise one row per member shows its class per month. Stores mon in anzt for printklasse.
	 */
	public JScrollPane getklasse(int mon) {
		JScrollPane sp = new JScrollPane();
		JPanel p = new JPanel();
		
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p.setLayout(gridbag);
		anzt = mon;
		int lastmon = 12;
		if (klasse != null) {
			lastmon = klasse.last;
		}

		if (mon > 0) {
			// one column per class, listing the members assigned to it in the given month
			int maxk = adrlst.club.anzgruppen;
			int[] j = new int[maxk + 1];
			int maxindex = 1;
			int[] br = new int[maxk + 1];
			int ho = 0;
			JPanel p1 = new JPanel();
			GridBagLayout gridbag0 = new GridBagLayout();
			GridBagConstraints c0 = new GridBagConstraints();
			p1.setLayout(gridbag0);
			JLabel il0 = new JLabel("Index", SwingConstants.CENTER);
			il0.setFont(f6.deriveFont(Font.BOLD));
			Dimension d = il0.getPreferredSize();
			JLabel il01 = new JLabel("8888");
			il01.setFont(f6.deriveFont(Font.BOLD));
			// Every row number label gets the size of the bold "Index" heading so the numbers line
			// up under it.
			Dimension d10 = il0.getPreferredSize();
			d10.width = Math.max(d10.width, d.width);

			for (int i = 0; i < adrlst.namen.size(); i++) {
				Adressenneu adr = (Adressenneu) adrlst.namen.elementAt(adrlst.adresssorter.indexes[i]);
				int index = adr.index;
				if (adr.status > 0) {
					KlassezuNeu kl;
					if (index < klasseliste.size()) {
						kl = (KlassezuNeu) klasseliste.elementAt(index);
					} else {
						kl = new KlassezuNeu();
					}
					int klsz = 0;
					if (kl.zugehoerig.size() > mon) {
						// Members whose list ends before slot mon, or who have class 0 there, are
						// left out.
						klsz = (Integer) kl.zugehoerig.elementAt(mon);
					}
					if (klsz > 0) {
						j[klsz]++;
						String hstr = adr.vorname + " " + adr.name;
						if (adr.titel.length() > 0) {
							hstr = adr.titel + " " + adr.vorname + " " + adr.name;
						}
						JLabel l = new JLabel(hstr, SwingConstants.LEFT);
						l.setFont(f6);
						d = l.getPreferredSize();
						br[klsz] = Math.max(br[klsz], d.width);
						ho = d.height;
						c.gridx = klsz;
						// The n-th member of a class goes to grid row n+1, and a number label is
						// added the first time a row is reached: the first member of class 1 adds
						// "1" in row 2, and a later first member of class 2 shares that row.
						c.gridy = j[klsz] + 1;
						c.anchor = GridBagConstraints.WEST;
						c.fill = GridBagConstraints.HORIZONTAL;
						c.insets = new Insets(0, 5, 0, 5);
						gridbag.setConstraints(l, c);
						p.add(l);

						// add a row number whenever a new row is reached
						if (c.gridy > maxindex) {
							JLabel il = new JLabel(maxindex + "", SwingConstants.RIGHT);
							il.setFont(f6);
							il.setPreferredSize(d10);
							c.gridx = 0;
							c.anchor = GridBagConstraints.EAST;
							gridbag.setConstraints(il, c);
							p.add(il);
							maxindex++;
						}
					}

				}
			}
			c0.gridx = 0;
			c0.gridy = 0;
			c0.anchor = GridBagConstraints.EAST;
			c0.insets = new Insets(0, 5, 0, 5);
			il0.setPreferredSize(d10);
			gridbag0.setConstraints(il0, c0);
			p1.add(il0);

			// Each class heading takes the width of its widest name and the height of the last
			// name label, so a class without members gets a zero-width heading.
			for (int i = 1; i <= maxk; i++) {
				Dimension d1 = new Dimension();
				c0.gridx = i;
				c0.gridy = 0;
				c0.anchor = GridBagConstraints.WEST;
				c0.fill = GridBagConstraints.HORIZONTAL;
				JLabel l0 = new JLabel("Klasse: " + (String) adrlst.club.gruppennamen.elementAt(i), SwingConstants.LEFT);
				l0.setFont(f6.deriveFont(Font.BOLD));
				d1.height = ho;
				d1.width = br[i];
				l0.setPreferredSize(d1);
				gridbag0.setConstraints(l0, c0);
				p1.add(l0);

			}
			sp.setViewportView(p);
			sp.setColumnHeaderView(p1);
		} else {
			// overview: one row per member, one column per month plus the "unten" column
			KlassezuNeu klh = (KlassezuNeu) klasseliste.elementAt(1);
			int[] br = new int[klh.zugehoerig.size() + 1];
			int indexy = 0;
			JLabel[] t = new JLabel[klh.zugehoerig.size() + 1];
			t[0] = new JLabel("Namen");
			t[klh.zugehoerig.size()] = new JLabel("\"unten\"");

			for (int i = 1; i < klh.zugehoerig.size(); i++) {
				t[i] = new JLabel(monatna[i - 1]);
			}
			for (int i = 0; i < klh.zugehoerig.size() + 1; i++) {
				t[i].setFont(f6.deriveFont(Font.BOLD));
				Dimension d = t[i].getPreferredSize();
				br[i] = d.width;
			}

			for (int i = 0; i < adrlst.namen.size(); i++) {
				Adressenneu adr = (Adressenneu) adrlst.namen.elementAt(adrlst.adresssorter.indexes[i]);
				int index = adr.index;
				if (adr.status > 0) {
					KlassezuNeu kl;
					if (index < klasseliste.size()) {
						kl = (KlassezuNeu) klasseliste.elementAt(index);
					} else {
						kl = new KlassezuNeu();
					}
					String hstr = adr.vorname + " " + adr.name;
					if (adr.titel.length() > 0) {
						hstr = adr.titel + " " + adr.vorname + " " + adr.name;
					}
					JLabel l = new JLabel(hstr, SwingConstants.LEFT);
					l.setFont(f6);
					Dimension d = l.getPreferredSize();
					// Widths only grow, so each label gets the largest width seen so far in its
					// column; GridBagLayout sizes a column by its widest cell.
					br[0] = Math.max(br[0], d.width);
					d.width = br[0];
					l.setPreferredSize(d);
					c.gridx = 0;
					c.gridy = indexy;
					c.anchor = GridBagConstraints.EAST;
					c.fill = GridBagConstraints.HORIZONTAL;
					c.insets = new Insets(0, 5, 0, 5);
					gridbag.setConstraints(l, c);
					p.add(l);
					// Slots are read from the member's own list, so a shorter list leaves its
					// later cells empty.
					for (int j = 1; j < kl.zugehoerig.size(); j++) {
						JLabel il = new JLabel(
								(String) adrlst.club.gruppennamen.elementAt(((Integer) kl.zugehoerig.elementAt(j)).intValue()), SwingConstants.RIGHT);
						il.setFont(f6);
						d = il.getPreferredSize();
						br[j] = Math.max(br[j], d.width);
						d.width = br[j];
						il.setPreferredSize(d);
						c.gridx = j;
						c.gridy = indexy;
						c.anchor = GridBagConstraints.EAST;
						gridbag.setConstraints(il, c);
						p.add(il);
					}
					String str = "-";
					if (kl.unten > 0) {
						str = monatna[kl.unten - 1];
					}
					JLabel u = new JLabel(str, SwingConstants.RIGHT);
					u.setFont(f6);
					d = u.getPreferredSize();
					br[klh.zugehoerig.size()] = Math.max(br[klh.zugehoerig.size()], d.width);
					d.width = br[klh.zugehoerig.size()];
					u.setPreferredSize(d);
					// The "unten" cell goes to grid column lastmon+1, that is klasse.last or 12
					// without a class, not to member 1's column count.
					c.gridx = lastmon + 1;
					c.gridy = indexy;
					c.anchor = GridBagConstraints.EAST;
					gridbag.setConstraints(u, c);
					p.add(u);

					indexy++;
				}
			}

			// Headings are widened to the column widths found in the rows so the separate header
			// panel lines up with the body.
			for (int i = 0; i < klh.zugehoerig.size() + 1; i++) {
				Dimension d = t[i].getPreferredSize();
				d.width = br[i];
				t[i].setPreferredSize(d);
			}
			JPanel p1 = new JPanel();
			GridBagLayout gridbag0 = new GridBagLayout();
			GridBagConstraints c0 = new GridBagConstraints();
			p1.setLayout(gridbag0);
			for (int i = 0; i <= klh.zugehoerig.size(); i++) {
				c0.gridx = i;
				c0.gridy = 0;
				c0.anchor = GridBagConstraints.EAST;
				c0.fill = GridBagConstraints.HORIZONTAL;
				c0.insets = new Insets(0, 5, 0, 5);
				gridbag0.setConstraints(t[i], c0);
				p1.add(t[i]);
			}
			// Adding t[size] again with new constraints moves it to column lastmon+1, matching the
			// "unten" cells.
			c0.gridx = lastmon + 1;
			c0.gridy = 0;
			c0.anchor = GridBagConstraints.EAST;
			c0.fill = GridBagConstraints.HORIZONTAL;
			c0.insets = new Insets(0, 5, 0, 5);
			gridbag0.setConstraints(t[klh.zugehoerig.size()], c0);
			p1.add(t[klh.zugehoerig.size()]);
			sp.setViewportView(p);
			sp.setColumnHeaderView(p1);
		}
		return sp;
	}


/**
 * Shows the standings after a chosen number of tournaments. It checks that liste has a header with
 * tournaments, takes the stored position (cut to the last tournament) or, with mod, asks for one,
 * builds the table with gettabelle and wires the buttons. Returns false and shows nothing when the
 * series is empty, the dialog is cancelled or the number is 0 or less.
 */
public boolean showserie(boolean mod) {
        neumodus=true;
        if (liste.size()<1) {
          JOptionPane.showMessageDialog(null,"Es sind noch keine Turniere für dieser Serie "+
        	                         "gespeichert. \n\nSpeicherung mit Menüpunkt:"+
        	                         "\nArbeiten => Ergebnis -> Serienturnier","Merlin - Fehlermeldung",JOptionPane.INFORMATION_MESSAGE);
          return false;
          }
        SerieNeu2 sn0=(SerieNeu2)liste.elementAt(0);
        if (sn0.daten.size()<1) {
          JOptionPane.showMessageDialog(null,"Es sind noch keine Turniere in dieser Serie "+
        	                         "gespeichert",
        	                         "Merlin - Fehlermeldung",JOptionPane.INFORMATION_MESSAGE);
          return false;
          }
      	Serie1b s0=(Serie1b)sn0.daten.elementAt(0);
      	String ret=s0.position+"";
      	// E.g. a header with 5 tournaments (daten size 6) and stored position 7 gives 5, which is
      	// written back into the record.
      	if (s0.position>=sn0.daten.size()) {
      	  ret=(sn0.daten.size()-1)+"";
      	  s0.position=sn0.daten.size()-1;
      	}
        if (mod) ret= (String)JOptionPane.showInputDialog(null,
        	   "Stand nach Turnier Nr.: ",
        	   "Ausgabe "+sn0.name, JOptionPane.QUESTION_MESSAGE, null, null,
        	   ""+s0.position);
        if (ret!=null) {
          // Non-numeric input counts as 0; a cancelled dialog gives null and skips all of this.
          int i;
          try {
            i=Integer.parseInt(ret);
          } catch (NumberFormatException nfe) {
            i=0;
          }
          // Larger numbers are cut to the last tournament.
          if (i>=sn0.daten.size()) i=sn0.daten.size()-1;
          if (i>0) {
            anzt=i;
            tab=gettabelle(i);
	    JLabel t1=new JLabel(""+sn0.name+" Stand nach "+i+" Turnieren");
            t1.setFont(f5);
	    JPanel tp=new JPanel();
	    tp.add(t1);
	    JPanel bup=new JPanel();
 	    bu=new Button();
 	    Button bu2=new Button();
 	    bu2.printbutton.setText("Drucke (Liste + Einzelergebnisse)");
 	    // Save as HTML first copies the current widths and column order from the live table into
 	    // breite, spalten and invers, which printhtml reads.
 	    bu.savebutton.addActionListener(new ActionListener() {
                   public void actionPerformed(ActionEvent e) {
                   breite=new int[serietabelle.getColumnCount()];
                   spalten=new int[serietabelle.getColumnCount()];
                   invers=new int[serietabelle.getColumnCount()];
                   TableColumn column=null;
                   for (int i=0;i<serietabelle.getColumnCount();i++) {
                     column=serietabelle.getColumnModel().getColumn(i);
                     breite[i]=column.getPreferredWidth();
                     spalten[i]=serieModel.pos[serietabelle.convertColumnIndexToModel(i)];
                     invers[spalten[i]]=i;
                     }
                   printhtml();
                   }
                });
 	    bu.exitbutton.addActionListener(new ActionListener() {
                   public void actionPerformed(ActionEvent e) {
                     // Exit stores widths, column order, display mode and header switches in
                     // ini/serie<snr>.ein, ignoring write errors, and after changes asks whether
                     // to save liste. The frame closes whatever the answer, so No and Cancel both
                     // leave the file unchanged.
                     breite=new int[serietabelle.getColumnCount()];
                     spalten=new int[serietabelle.getColumnCount()];
                     TableColumn column=null;
                     for (int i=0;i<serietabelle.getColumnCount();i++) {
                       column=serietabelle.getColumnModel().getColumn(i);
                       breite[i]=column.getPreferredWidth();
                       spalten[i]=serieModel.pos[serietabelle.convertColumnIndexToModel(i)];
                       }
                     Properties prop=new Properties();
                     prop.setProperty("anzspalten",breite.length+"");
                     for (int i=0;i<breite.length;i++) {
                       prop.setProperty("breite"+i,breite[i]+"");
                       prop.setProperty("spalte"+i,spalten[i]+"");
                       }
                     prop.setProperty("anzeige",anzeigemodus+"");
                     for (int i=0;i<6;i++) {
                       prop.setProperty("kopf1_"+i,kopfmod1[i]+"");
                       prop.setProperty("kopf2_"+i,kopfmod2[i]+"");
                       prop.setProperty("kopf3_"+i,kopfmod3[i]+"");
                       }
                     try (FileOutputStream stream=new FileOutputStream("ini/serie"+snr+".ein")) {
                        prop.store(stream,"Tabelleneinstellungen Serie"+snr+"\n"+"# Merlin V1.65");
                        }
                     catch (IOException io) {
                        }
                     if (seriechange) {
                       int ret=JOptionPane.showInternalConfirmDialog(Serie2.this,"Änderungen in der Seriendatei speichern?",
                                                  "Serienergebnisanzeige schliessen",JOptionPane.YES_NO_CANCEL_OPTION);
                       if (ret==JOptionPane.YES_OPTION) speicherdaten();
                     }
 		     Serie2.this.dispose();
 		     }
 		    });
 	    // List print without single results.
 	    bu.printbutton.addActionListener(new ActionListener() {
 	    	public void actionPerformed(ActionEvent e) {
 	    		druckmodus=2;
 	    		drucke();
 	    		}
 	    	});
            // Settings dialog for series size, minimum, strike and bonus counts and addition mode.
            // OK applies them to this view only; the save button writes them into the header
            // record and the series file.
            bu.neubutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                    JDialog dia = new JDialog(Merlin.frame, true);
        	JPanel diapane=new JPanel();
                GridBagLayout g=new GridBagLayout();
                GridBagConstraints c=new GridBagConstraints();
        	diapane.setLayout(g);
        	WholeNumberField bez0=new WholeNumberField(gesamt,2);
        	WholeNumberField bez1=new WholeNumberField(mindest,2);
        	WholeNumberField bez2=new WholeNumberField(streich,2);
        	WholeNumberField bez3=new WholeNumberField(bonus,2);
        	JLabel tn0=new JLabel("Gesamtanzahl Turniere: ",JLabel.RIGHT);
        	JLabel tn1=new JLabel("Anzahl Mindestturniere: ",JLabel.RIGHT);
        	JLabel tn2=new JLabel("Anzahl Streichturniere: ",JLabel.RIGHT);
        	JLabel tn3=new JLabel("Anzahl Bonusurniere: ",JLabel.RIGHT);
        	c.gridx=0;c.gridy=0;g.setConstraints(tn0,c);diapane.add(tn0);
        	c.gridx=1;c.gridy=0;g.setConstraints(bez0,c);diapane.add(bez0);
                c.gridx=0;c.gridy=1;g.setConstraints(tn1,c);diapane.add(tn1);
                c.gridx=1;c.gridy=1;g.setConstraints(bez1,c);diapane.add(bez1);
                c.gridx=0;c.gridy=2;g.setConstraints(tn2,c);diapane.add(tn2);
                c.gridx=1;c.gridy=2;g.setConstraints(bez2,c);diapane.add(bez2);
                c.gridx=0;c.gridy=3;g.setConstraints(tn3,c);diapane.add(tn3);
                c.gridx=1;c.gridy=3;g.setConstraints(bez3,c);diapane.add(bez3);
        	JLabel tn4=new JLabel("Ergebnissaddition: ");
        	c.gridx=0;c.gridy=4; g.setConstraints(tn4,c); diapane.add(tn4);
        	JComboBox bez4=new JComboBox();
        	bez4.addItem("Matchpunkte");
        	bez4.addItem("Prozente");
        	bez4.addItem("Platzziffern");
        	bez4.setSelectedIndex(addi);
        	c.gridx=1;c.gridy=4; g.setConstraints(bez4,c); diapane.add(bez4);
        	JPanel bup=new JPanel();
                Button bu=new Button();
                bu.saveasbutton.addActionListener(new ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                    // the series settings are kept in the first record of the header entry
                    SerieNeu2 sn0=(SerieNeu2)liste.elementAt(0);
                    Serie1b s0=(Serie1b)sn0.daten.elementAt(0);
                    // mp takes the minimum, von the strike count, summemp the bonus count, platz
                    // the total and summevon the addition mode, the fields ladedaten reads them
                    // back from.
                    s0.mp=bez1.getValue();
                    s0.von=bez2.getValue();
                    s0.summemp=bez3.getValue();
                    s0.platz=bez0.getValue();
                    s0.summevon=bez4.getSelectedIndex();
                    speicherdaten();
                    }
                  });
                bu.saveasbutton.setToolTipText("Geänderte Einstellungen speichern");
                // Applies the values to the fields, recalculates and rebuilds slist; nothing is
                // saved.
                bu.okbutton.addActionListener(new ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                    gesamt=bez0.getValue();
                    mindest=bez1.getValue();
                    streich=bez2.getValue();
                    bonus=bez3.getValue();
                    addi=bez4.getSelectedIndex();
                    dia.dispose();
                    neumodus=false;
        	    slist=new Vector();
                    SerieNeu2 sn0=(SerieNeu2)liste.elementAt(0);
      		    Serie1b s0=(Serie1b)sn0.daten.elementAt(0);
      		    // The recalculation writes summemp, summevon and summegespielt into every member's
      		    // records up to anzt, which the row code below reads.
      		    switch(addi) {
      		      case 0: sortiere(anzt);
      		      	      break;
      		      case 1: sortiereprozent(anzt);
      		      	      break;
      		      case 2: sortiereplatz(anzt);
      		      	      break;
      		      }
        	    DecimalFormat form2=new DecimalFormat("####0.00");
	            DecimalFormatSymbols fs=form1.getDecimalFormatSymbols();
	            form2.setDecimalFormatSymbols(fs);
                    for (int i=1;i<liste.size();i++) {
                      SerieNeu2 sn=(SerieNeu2)liste.elementAt(i);
      		      Serie1b s= (Serie1b)sn.daten.elementAt(anzt);
      		      // A member is listed with an index above 0, at least one tournament played, and
      		      // when the remaining tournaments plus those played still reach the minimum. With
      		      // gesamt 12, anzt 8 and mindest 6, two played give 12-8+2=6 and are listed, one
      		      // played gives 5 and is not.
      		      if (sn.index>0 && s.summegespielt>0 && gesamt-anzt+s.summegespielt>=mindest) {
        		Object dat[]=new Object[7+anzt];
        		// summemp counts tenths of match points, so this is summemp/10 as percent of
        		// summevon, kept to three decimals: summemp 1234 of 200 gives 12340000/200 =
        		// 61700, shown as "61,70".
        		if (s.summevon>0) dat[0]=form2.format(Math.round(10000L*s.summemp/s.summevon)/1000.0f);
        		else dat[0]=form2.format(0.0);
        		dat[1]=new Float(s.summemp/10.0f);
        		dat[2]=new Integer(s.summevon);
        		// In percent mode the board count is stored scaled by 1000.
        		if (addi==1) dat[2]=new Integer(s.summevon/1000);
        		dat[3]=new Integer(s.summegespielt);
        		dat[4]=sn.name;
        		// -1 is the sort position kept when no address matches.
        		dat[5+anzt]=new Integer(-1);
        		dat[6+anzt]=sn.sperre;
        		Adressenneu2 adre=null;
        		// Name, sorted position and lock flag come from the address list when the member's
        		// index maps inside namen; an index past namen brings an error message, and the
        		// row is then dropped below.
        		if (sn.index>=0 && sn.index<adrlst.indexes.length) {
		          if (adrlst.indexes[sn.index]>=adrlst.namen.size())
                            JOptionPane.showMessageDialog(null,
        	    	                           "Nameneintrag mit Index: "+sn.index+" ist nicht in der Adressliste vorhanden!"+
                                                   "\nDas Ergebnis wird nicht übernommen.",
                                                   "Serienturnierübernahme",JOptionPane.ERROR_MESSAGE);
	        		if (adrlst.indexes[sn.index]>=0 && adrlst.indexes[sn.index]<adrlst.namen.size()) {
        		          adre=(Adressenneu2)adrlst.namen.elementAt(adrlst.indexes[sn.index]);
                                  dat[4]="";
                                  if (adre.titel.length()>0) dat[4]=adre.titel+" ";
                                  dat[4]=dat[4]+adre.vorname+" "+adre.name;
                                  dat[5+anzt]=new Integer(reversindex[adrlst.indexes[sn.index]]);
                                  // The first entry of the address's extra list marks it as
                                  // locked; the HTML export then prints "NN" instead of the name.
                                  if (((Boolean)adre.extra.elementAt(0)).booleanValue()) dat[6+anzt]=true;
                                  }
                                }
        		if (anzeigemodus) {
        		  for (int j=1;j<=anzt;j++) {
        		    Serie1b sh= (Serie1b)sn.daten.elementAt(j);
        		    // gespielt above 0 shows the result, 0 shows "-", and below 0 marks a struck
        		    // or skipped result, stored negative so MPRenderer draws it red.
        		    if (sh.gespielt>0) {
        		      if (sh.mp>0) dat[4+j]=new Float(sh.mp/10.0f);
        		      else dat[4+j]=new Float(0);
 	        	      }
 	        	    if (sh.gespielt==0) dat[4+j]="-";
 	        	    if (sh.gespielt<0) dat[4+j]=new Float(sh.mp/10.0f*-1);
        		    }
        		  }
        		else {
        		  for (int j=1;j<=anzt;j++) {
        		    Serie1b sh= (Serie1b)sn.daten.elementAt(j);
        		    if (sh.gespielt>0) {
        		      // Percent view: mp in tenths against von gives 10*mp/von, e.g. 650 of 100
        		      // shows 65.
        		      if (sh.mp>0) dat[4+j]=new Float(10.0f*sh.mp/sh.von);
        		      else dat[4+j]=new Float(0);
 	        	      }
 	        	    if (sh.gespielt==0) dat[4+j]="-";
 	        	    if (sh.gespielt<0) dat[4+j]=new Float(10.0f*sh.mp/sh.von*-1);
        		    }
        		  }
        		// Only active addresses (status above 0) get a row.
        		if (adre!=null && adre.status>0) slist.add(dat);
        	      }
        	    }
	          // A new model re-derives pos, posi and invers from spalten; then the rows are sorted
	          // by the percentage column and the ranks recomputed.
	          serieModel=new SerienModel(serienkopf,1);
        	  seriesorter.setModel(serieModel);
                  seriesorter.fireTableChanged(new TableModelEvent(seriesorter));
                  seriesorter.sortByColumn(invers[0],false);
                  platz=new int[seriesorter.indexes.length];
                  for (int i=0;i<seriesorter.indexes.length;i++) platz[seriesorter.indexes[i]]=i+1;
                  }
                });
        	bu.exitbutton.addActionListener(new ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                  dia.dispose();
                  }
        	});
              bup.add(bu.saveasbutton);
        	bup.add(bu.okbutton);
        	bup.add(bu.exitbutton);
             	JPanel dp=new JPanel();
                dp.setLayout(new BoxLayout(dp, BoxLayout.Y_AXIS));
                JPanel dp0=new JPanel();
       	        JLabel ueber=new JLabel("Einstellungen Turnieraddition");
       	        ueber.setFont(f2);
       	        dp0.add(ueber);
       	        dp.add(dp0);
	        JScrollPane dscroll=new JScrollPane(diapane);
  	        dscroll.setPreferredSize(new Dimension(200,184));
        	dp.add(dscroll);
        	dp.add(bup);
        	dia.setContentPane(dp);
        	dia.pack();
                dia.setLocationRelativeTo(null);
            	dia.show();
                }
              });
        	// Detailed print: asks for the font size of the single results (default 11), keeps it
        	// in f7 for later prints and prints in landscape; Cancel prints nothing.
        	bu2.printbutton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		druckmodus=3;
        		float sgo=11;
        		String ret= (String)JOptionPane.showInputDialog(null,
                                "Schriftgröße Einzelergebnisse ?",
                                "",JOptionPane.QUESTION_MESSAGE, null, null, ""+sgo);
        		if (ret!=null) {
        			sgo=Float.parseFloat(ret);
        			f7=f7.deriveFont(sgo);
        			drucke();
        		}
        		}
        	});
        	// Switches the single results between MP and percent and rebuilds slist by the same
        	// rules as the settings dialog, keeping the current model.
        	bu.changebutton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		anzeigemodus=!anzeigemodus;
        		slist=new Vector();
                        SerieNeu2 sn0=(SerieNeu2)liste.elementAt(0);
      		    	Serie1b s0=(Serie1b)sn0.daten.elementAt(0);
      		    	switch(addi) {
      		      	  case 0: sortiere(anzt);
      		      		  break;
      		      	  case 1: sortiereprozent(anzt);
      		      		  break;
      		      	  case 2: sortiereplatz(anzt);
      		      		  break;
      		      	}
        	    DecimalFormat form2=new DecimalFormat("####0.00");
	            DecimalFormatSymbols fs=form1.getDecimalFormatSymbols();
	            form2.setDecimalFormatSymbols(fs);
                    for (int i=1;i<liste.size();i++) {
                      SerieNeu2 sn=(SerieNeu2)liste.elementAt(i);
      		      Serie1b s= (Serie1b)sn.daten.elementAt(anzt);
      		      if (sn.index>0 && s.summegespielt>0 && gesamt-anzt+s.summegespielt>=mindest) {
        		Object dat[]=new Object[7+anzt];
        		if (s.summevon>0) dat[0]=form2.format(Math.round(10000L*s.summemp/s.summevon)/1000.0f);
        		else dat[0]=form2.format(0.0);
        		dat[1]=new Float(s.summemp/10.0f);
        		dat[2]=new Integer(s.summevon);
        		if (addi==1) dat[2]=new Integer(s.summevon/1000);
        		dat[3]=new Integer(s.summegespielt);
        		dat[4]=sn.name;
        		dat[5+anzt]=new Integer(-1);
        		dat[6+anzt]=sn.sperre;
        		Adressenneu2 adre=null;
        		if (sn.index>=0 && sn.index<adrlst.indexes.length) {
        		  if (adrlst.indexes[sn.index]>=adrlst.namen.size())
        		    JOptionPane.showMessageDialog(null,
        				                  "Nameneintrag mit Index: "+sn.index+" ist nicht in der Adressliste vorhanden!"+
                                                  "\nDas Ergebnis wird nicht übernommen.",
                                                  "Serienturnierübernahme",JOptionPane.ERROR_MESSAGE);
        	          if (adrlst.indexes[sn.index]>=0 && adrlst.indexes[sn.index]<adrlst.namen.size()) {
        		  	adre=(Adressenneu2)adrlst.namen.elementAt(adrlst.indexes[sn.index]);
                                dat[4]="";
                                if (adre.titel.length()>0) dat[4]=adre.titel+" ";
                                dat[4]=dat[4]+adre.vorname+" "+adre.name;
                                dat[5+anzt]=new Integer(reversindex[adrlst.indexes[sn.index]]);
                                if (((Boolean)adre.extra.elementAt(0)).booleanValue()) dat[6+anzt]=true;
                                if (anzeigemodus) {
        		  	for (int j=1;j<=anzt;j++) {
        		    		Serie1b sh= (Serie1b)sn.daten.elementAt(j);
        		    		if (sh.gespielt>0) {
        		      			if (sh.mp>0) dat[4+j]=new Float(sh.mp/10.0f);
        		      			else dat[4+j]=new Float(0);
 	        	      		}
 	        	    		if (sh.gespielt==0) dat[4+j]="-";
 	        	    		if (sh.gespielt<0) dat[4+j]=new Float(sh.mp/10.0f*-1);
        		    	}
        		  } else {
        		  	for (int j=1;j<=anzt;j++) {
        		    		Serie1b sh= (Serie1b)sn.daten.elementAt(j);
        		    		if (sh.gespielt>0) {
        		      			if (sh.mp>0) dat[4+j]=new Float(10.0f*sh.mp/sh.von);
        		      			else dat[4+j]=new Float(0);
 	        	      		}
 	        	    		if (sh.gespielt==0) dat[4+j]="-";
 	        	    		if (sh.gespielt<0) dat[4+j]=new Float(10.0f*sh.mp/sh.von*-1);
        		    	}
        		  }
        		if (adre!=null && adre.status>0) slist.add(dat);
                                }
        	      }
        	    }
                  }
        	  // The totals do not depend on the display mode, so only the cells are refreshed and
        	  // the order stays.
        	  seriesorter.fireTableChanged(new TableModelEvent(seriesorter));
        	  }
        	});
        	bu.changebutton.setToolTipText("Anzeigemodus der Einzelergebnisse ändern");
        	bup.add(bu.changebutton);
        	bu.neubutton.setToolTipText("Einstellungen Turnieradditon ändern");
        	bup.add(bu.neubutton);
        	bup.add(bu.printbutton);
        	bu.printbutton.setText("Drucke (Liste ohne Einzelergebnisse) ");
        	bup.add(bu2.printbutton);
        	bu.savebutton.setToolTipText("Tabelle als HTML-Datei speichern");
        	bup.add(bu.savebutton);
        	bup.add(bu.exitbutton);
 	    contentpane.add(tp);
 	    contentpane.add(tab);
 	    contentpane.add(bup);
            return true;
          }
        }
      return false;
      }

    /**
     * Prints the current view through a PrinterJob with this frame as Printable. For the standings
     * it first copies the live column widths and order into breite, spalten and invers, which
     * print and getposx read.
     */
    public void drucke() {
        if (druckmodus > 1) {
            breite = new int[serietabelle.getColumnCount()];
            spalten = new int[serietabelle.getColumnCount()];
            invers = new int[serietabelle.getColumnCount()];
            TableColumn column = null;
            for (int i = 0; i < serietabelle.getColumnCount(); i++) {
                column = serietabelle.getColumnModel().getColumn(i);
                breite[i] = column.getPreferredWidth();
                spalten[i] = serieModel.pos[serietabelle.convertColumnIndexToModel(i)];
                invers[spalten[i]] = i;
            }
        }
        PrinterJob pj = PrinterJob.getPrinterJob();
        pj.setJobName("Ergebnisausgabe");
        PageFormat pfd = new PageFormat();
        Paper pa = new Paper();
        // An A4 sheet in points with the whole sheet imageable; print applies Merlin's margins
        // itself. Modes 0 and 3 print in reverse landscape.
        pa.setSize(595.559, 841.606);
        pa.setImageableArea(0, 0, 595, 841);
        pfd.setPaper(pa);
        if (druckmodus == 3 || druckmodus == 0) {
            pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
        }
        // Double buffering is off while printing and switched on again afterwards, also after a
        // failure.
        RepaintManager curm = RepaintManager.currentManager(this);
        curm.setDoubleBufferingEnabled(false);
        pj.setPrintable(this, pfd);
        // Page counts start at 1 so that print accepts page 0, where it measures the layout and
        // raises maxseiten.
        maxseiten = 1;
        maxseitenx = 1;
        maxseiteny = 1;
        rechne = false;
        try {
            // Uses the printer chosen in Merlin; if that fails the job keeps its default printer.
            pj.setPrintService(mer.printerservices[mer.printer]);
        } catch (Exception e) {
        }
        // Nothing is printed when the dialog is cancelled; print errors are shown in a message.
        if (pj.printDialog()) {
            try {
                pj.print();
            } catch (Exception ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(Serie2.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Serienturnierergebnisse",JOptionPane.ERROR_MESSAGE);
            }
        }
        curm.setDoubleBufferingEnabled(true);
        Merlin.frame.toFront();
    }

    /**
     * Turns a series stored as Serie objects, with one array per value indexed by tournament, into
     * SerieNeu2 entries holding one Serie1b per tournament. The header entries get a date and file
     * name by looking for tournament files on disk.
     */
    public void konvertiere() { //Serie zu SerieNeu2
        Serie s0 = (Serie) liste.elementAt(0);
        SerieNeu2 sn0 = new SerieNeu2();
        sn0.name = s0.name;
        sn0.index = s0.index;
        sn0.sperre = false;
        Serie1b sn1 = (Serie1b) sn0.daten.elementAt(0);
        //Übernehmen
        sn1.mp = s0.mp[0];
        sn1.summemp = s0.summemp[0];
        sn1.platz = s0.platz[0];
        sn1.summevon = s0.summevon[0];
        sn1.position = s0.position[0];
        sn1.von = s0.von[0];
        // Tournaments per month; platz[0] 24 gives 2.
        int anztm = s0.platz[0] / 12;
        //Monate konstruieren
        SimpleDateFormat formatd = new SimpleDateFormat("yyyy_MM_dd");
        // The part of the file name before the first "_" is the tournament code and the two digits
        // after it the year, e.g. "ABC_23_2.ser" gives code "ABC" and year 2023.
        String datname = new File(seriendateiname).getName();
        int datind = datname.indexOf("_");
        String datkenn = datname.substring(0, datind);
        String jahr = "20" + datname.substring(datind + 1, datind + 3);
        String tord = mer.home + mer.turnierordner;
        if (mer.jahresordner) {
            tord += "/" + jahr;
        }
        // Each tournament covers a share of its month's days: with 2 per month, tournament 1 looks
        // at days 1 to 15 of month 1, tournament 2 at days 16 to 30, tournament 3 at days 1 to 15
        // of month 2. The last existing file yyyy_MM_dd.<code> in that range wins.
        for (int i = 1; i <= s0.position[0]; i++) {
            Object[] ob = new Object[3];
            boolean gefunden = true;
            for (int j = (i - 1) % anztm * 30 / anztm + 1; j < ((i - 1) % anztm + 1) * 30 / anztm + 1; j++) {
                String mo = jahr + "_";
                if ((i - 1) / anztm + 1 < 10) {
                    mo += "0";
                }
                mo += ((i - 1) / anztm + 1) + "_";
                if (j < 10) {
                    mo += "0";
                }
                mo = mo + j + "." + datkenn;
                if (new File(tord + "/" + mo).exists()) {
                    try {
                        // parse reads only the leading yyyy_MM_dd and ignores the rest of the
                        // name.
                        ob[0] = formatd.parse(mo);
                        ob[1] = mo;
                        gefunden = false;
                    } catch (Exception e) {
                    }
                }
            }
            // Without a file, the name from monat is stored in place of a date and the file name
            // stays empty.
            if (gefunden) {
                ob[0] = monat[i - 1];
                ob[1] = "";
            }
            // The third field is the tournament's top from the old von array.
            ob[2] = s0.von[i];
            sn0.daten.add(ob);
        }
        liste.setElementAt(sn0, 0);
        for (int j = 1; j < liste.size(); j++) {
            Serie sj = (Serie) liste.elementAt(j);
            SerieNeu2 snj = new SerieNeu2();
            snj.name = sj.name;
            snj.index = sj.index;
            snj.sperre = false;
            // A new SerieNeu2 already holds a record at position 0, as sn0 above shows, so the
            // records added here land at positions 1 to position[0].
            for (int i = 1; i <= s0.position[0]; i++) {
                Serie1b snj1 = new Serie1b();
                snj1.mp = sj.mp[i];
                snj1.summemp = sj.summemp[i];
                snj1.platz = sj.platz[i];
                snj1.vonplatz = sj.vonplatz[i];
                snj1.summevon = sj.summevon[i];
                snj1.position = sj.position[i];
                snj1.von = sj.von[i];
                snj1.gespielt = sj.gespielt[i];
                snj1.summegespielt = sj.summegespielt[i];
                snj1.next = sj.next[i];
                snj.daten.add(snj1);
            }
            liste.setElementAt(snj, j);
        }
    }

    /**
     * Wraps SerieNeu entries, header included, as SerieNeu2; the daten Vector is taken over, not
     * copied.
     */
    public void konvertiere2() { //SerieNeu zu SerieNeu2
        for (int j = 0; j < liste.size(); j++) {
            SerieNeu sj = (SerieNeu) liste.elementAt(j);
            SerieNeu2 snj = new SerieNeu2();
            snj.name = sj.name;
            snj.index = sj.index;
            snj.sperre = false;
            snj.daten = sj.daten;
            liste.setElementAt(snj, j);
        }
    }


    /**
     * Reads the series file into liste and monat, upgrades older stored classes and copies the
     * series rules from the header record into the fields. A missing file with modus set starts a
     * new series after asking for tournament and series names; without modus it returns true with
     * liste left empty, which showserie reports. Read errors return false with errorstring set.
     */
    public boolean ladedaten() {
        SerieNeu2 sn0 = new SerieNeu2();
        try {
            System.out.println("lade liste: " + seriendateiname);
            FileInputStream serienfile = new FileInputStream(seriendateiname);

            try (ObjectInputStream in = new ObjectInputStream(serienfile)) {

                // liste first, then monat: the order speicherdaten writes them.
                liste = (Vector) in.readObject();
                monat = (String[]) in.readObject();
            }
            // Old layouts are recognised by class name; the classes sit in the default package.
            if (liste.elementAt(0).getClass().getName().equals("Serie")) {
                konvertiere();
            }
            if (liste.elementAt(0).getClass().getName().equals("SerieNeu")) {
                konvertiere2();
            }
            sn0 = (SerieNeu2) liste.elementAt(0);
            // Both checks run, so a Serie1 record is lifted to Serie1a and then on to Serie1b.
            if ("Serie1".equals(sn0.daten.elementAt(0).getClass().getName())) {
                sn0.daten.setElementAt(Serie1a.konvert((Serie1) sn0.daten.elementAt(0)), 0);
            }
            if ("Serie1a".equals(sn0.daten.elementAt(0).getClass().getName())) {
                sn0.daten.setElementAt(Serie1b.konvert((Serie1a) sn0.daten.elementAt(0)), 0);
            }

            mindest = ((Serie1b) sn0.daten.elementAt(0)).mp;
            streich = ((Serie1b) sn0.daten.elementAt(0)).von;
            bonus = (int) ((Serie1b) sn0.daten.elementAt(0)).summemp;
            gesamt = ((Serie1b) sn0.daten.elementAt(0)).platz;
            addi = ((Serie1b) sn0.daten.elementAt(0)).summevon;
            lastturnier = ((Serie1b) sn0.daten.elementAt(0)).position;
            // The stored position becomes the last slot getmonat offers.
            anzmonat = lastturnier;
        } catch (FileNotFoundException fnfe) {
            if (modus) {
                liste = new Vector();
                sn0 = new SerieNeu2();
                Serie1b s0 = (Serie1b) sn0.daten.elementAt(0);
                // Tournament names: month names for 12 tournaments, else "Turnier 1", "Turnier 2"
                // and so on.
                monat = new String[klasse.gesamt];
                if (klasse.gesamt == 12) {
                    monat = monatna;
                } else {
                    for (int i = 0; i < klasse.gesamt; i++) {
                        monat[i] = "Turnier " + (i + 1);
                    }
                }
                // Modal dialog to rename them; OK copies the fields into monat, and closing the
                // window keeps the defaults.
                JDialog dia = new JDialog();
                JPanel diapane = new JPanel();
                diapane.setLayout(new GridLayout(0, 2));
                JTextField bez[] = new JTextField[klasse.gesamt];
                JLabel tn = new JLabel("Turnier ", SwingConstants.RIGHT);
                JLabel tb = new JLabel("Bezeichnung");
                diapane.add(tn);
                diapane.add(tb);
                for (int i = 0; i < klasse.gesamt; i++) {
                    JLabel mname = new JLabel("Nr. " + (i + 1) + ": ", SwingConstants.RIGHT);
                    diapane.add(mname);
                    bez[i] = new JTextField(monat[i]);
                    diapane.add(bez[i]);
                }
                JPanel bup = new JPanel();
                Button buhelp = new Button();
                buhelp.okbutton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        for (int i = 0; i < klasse.gesamt; i++) {
                            monat[i] = bez[i].getText();
                        }
                        dia.dispose();
                    }
                });
                bup.add(buhelp.okbutton);
                JPanel dp = new JPanel();
                dp.setLayout(new BoxLayout(dp, BoxLayout.Y_AXIS));
                JLabel ueber = new JLabel("Bezeichnung der Einzelturniere");
                dp.add(ueber);
                JScrollPane dscroll = new JScrollPane(diapane);
                dscroll.setPreferredSize(new Dimension(200, 184));
                dp.add(dscroll);
                dp.add(bup);
                dia.setContentPane(dp);
                dia.pack();
                dia.setModal(true);
                dia.setLocationRelativeTo(null);
                dia.show();
                SimpleDateFormat jformatt = new SimpleDateFormat(" yyyy");
                String jstr = jformatt.format(turnier.datum);
                // The default series name is "Jahreswertung" plus tournament name and year; Cancel
                // leaves liste empty and registers nothing.
                String ret = (String) JOptionPane.showInputDialog(null, "Bezeichnung für Serienturnier Nr: " + (klasse.serienr % 100), "Serienturnier", JOptionPane.QUESTION_MESSAGE, null, null, "Jahreswertung " + turnier.name + jstr);
                if (ret != null) {
                    sn0.name = ret;
                    // The new header record takes the rules from the class; klasse.addition must
                    // hold an integer string.
                    s0.mp = klasse.mindest;
                    s0.von = klasse.streich;
                    s0.summemp = klasse.bonus;
                    s0.platz = klasse.gesamt;
                    s0.summevon = Integer.parseInt(klasse.addition);
                    s0.position = 0;
                    // Kept in memory only; speicherdaten writes the series file later.
                    liste.add(sn0);

                    try {
                        // ini/serien.dat lists all series as Object[]{name, path}; the new one is
                        // appended and the list rewritten, and a missing list is created holding
                        // this entry alone.
                        FileInputStream serienfile = new FileInputStream("ini/serien.dat");

                        Vector listes;
                        try (ObjectInputStream in = new ObjectInputStream(serienfile)) {
                            listes = (Vector) in.readObject();
                        }
                        Object[] ob = new Object[2];
                        ob[0] = ret;
                        char sep1 = '/';
                        // The first character of the file separator is replaced by "/", so a
                        // Windows path is stored with slashes.
                        ob[1] = seriendateiname.replace(System.getProperty("file.separator").toCharArray()[0], sep1);
                        listes.add(ob);
                        FileOutputStream serienfileout = new FileOutputStream("ini/serien.dat");
                        try (ObjectOutputStream out = new ObjectOutputStream(serienfileout)) {
                            out.writeObject(listes);
                        }
                        // klasse.last is set to 1 only on this path, where the registry existed.
                        klasse.last = 1;
                    } catch (FileNotFoundException fnfee) {
                        try {
                            Vector listes = new Vector();
                            Object[] ob = new Object[2];
                            ob[0] = ret;
                            char sep1 = '/';
                            ob[1] = seriendateiname.replace(System.getProperty("file.separator").toCharArray()[0], sep1);
                            listes.add(ob);
                            FileOutputStream serienfileout = new FileOutputStream("ini/serien.dat");
                            try (ObjectOutputStream out = new ObjectOutputStream(serienfileout)) {
                                out.writeObject(listes);
                            }
                        } catch (IOException ioe) {
                            errorstring = "Schreibfehler Datei serien.dat: " + ioe.getMessage();
                        }
                    } catch (IOException ioe) {
                        errorstring = "lesefehler Datei serien.dat: " + ioe.getMessage();
                        return false;
                    } catch (ClassNotFoundException cfe) {
                        errorstring = "Fehler Datei serien.dat: " + cfe.getMessage();
                        return false;
                    }
                }
            }
        } catch (IOException eout) {
            errorstring = "Lesefehler Datei: " + seriendateiname + ": " + eout.getMessage();
            return false;
        } catch (ClassNotFoundException cfe) {
            errorstring = "Fehler Datei: " + seriendateiname + ": " + cfe.getMessage();
            return false;
        }

        return true;
    }


/**
 * Loads klasseliste from this year's class file, converting Klassezu entries and clearing non-text
 * header slots. For class 1 at slot 1 with modus and modus2 it rebuilds the list from last year's
 * final classes instead; when this year's file is missing and modus is set it builds one from last
 * year's file, and when both are missing it starts from the address list or leaves that to
 * setklasse. New lists are saved at once.
 */
public boolean ladeklasse(){
	try{
		FileInputStream klassenfile=new FileInputStream(klassendateiname);
		ObjectInputStream in2=new ObjectInputStream(klassenfile);
		klasseliste=(Vector)in2.readObject();
		in2.close();
		for(int i=0;i<klasseliste.size();i++){
			Object kl=klasseliste.elementAt(i);
			if(kl.getClass().getName().equals("Klassezu")){
				Klassezu klz=(Klassezu)kl;
				KlassezuNeu kln=new KlassezuNeu();
				kln.name = klz.name;
				kln.index=klz.index;
				kln.unten=klz.unten;
				// The old unten value 13 is stored as 0.
				if(klz.unten==13)kln.unten=0;
				// Old entries keep slots 0 to anzmonat only, so their klasse array needs at least
				// anzmonat+1 places.
				for(int ii=0;ii<=anzmonat;ii++){
					kln.zugehoerig.add(new Integer(klz.klasse[ii]));
				}
				klasseliste.setElementAt(kln,i);
			}
		}
		KlassezuNeu kl0=((KlassezuNeu)klasseliste.elementAt(0));
		// Header slots hold file names; any Integer left there becomes "".
		for(int ii=0;ii<kl0.zugehoerig.size();ii++){
			if(kl0.zugehoerig.elementAt(ii).getClass().getName().equals("java.lang.Integer")){
				kl0.zugehoerig.setElementAt("",ii);
			}
		}
		// Goes on only with modus2 and modus set, for class 1 and with klasse.last 1; every other
		// call ends here.
		if(!modus2||!modus||aktklasse!=1||klasse.last!=1)return true;
		GregorianCalendar cal=new GregorianCalendar();
		cal.setTime(turnier.datum);
		cal.add(Calendar.YEAR,-1);

		String klassendateiname2=System.getProperty("user.dir")+"/namen"+
			System.getProperty("file.separator")+
				mer.namendatei.substring(0,datex)+"_"+formatte.format(cal.getTime())+".klas";
		

			try{ 
			FileInputStream klassenfile2=new FileInputStream(klassendateiname2);
			ObjectInputStream in3=new ObjectInputStream(klassenfile2);
			// Last year's list replaces the loaded one, and its header becomes a single empty
			// slot.
			klasseliste=(Vector)in3.readObject();
			in3.close();
			KlassezuNeu kln0=new KlassezuNeu();
			kln0.zugehoerig.add("");
			klasseliste.setElementAt(kln0,0);
			for(int i=1;i<klasseliste.size();i++){
				Object klt=klasseliste.elementAt(i);
				if(klt.getClass().getName().equals("Klassezu")){
					Klassezu klz=(Klassezu)klt;
					KlassezuNeu kln=new KlassezuNeu();
					kln.name = klz.name;
					kln.index=klz.index;
					kln.unten=klz.unten;
					if(klz.unten==13)kln.unten=0;
					// Old Klassezu entries keep 13 slots here before being cut down below.
					for(int ii=0;ii<13;ii++){
						kln.zugehoerig.add(new Integer(klz.klasse[ii]));
					}
					klasseliste.setElementAt(kln,i);
				}
				KlassezuNeu kl2=(KlassezuNeu)klasseliste.elementAt(i);
				// Each member keeps only last year's final class, now at slot 0, and unten is
				// cleared; e.g. [1,1,2,2] becomes [2].
				int ii=((Integer)kl2.zugehoerig.lastElement()).intValue();
				kl2.zugehoerig.clear();
				kl2.zugehoerig.add(new Integer(ii));
				kl2.unten=0;
				// An index of 0 is replaced by the list position.
				if(kl2.index==0)kl2.index=i;
				// Names are refreshed from the address list when the index maps to an address.
				if(kl2.index<adrlst.indexes.length){
					if(adrlst.indexes[kl2.index]>=0){
						Adressenneu adr=(Adressenneu)adrlst.namen.elementAt(adrlst.indexes[kl2.index]);
						kl2.name="";
						if(adr.titel.length()>0)kl2.name=adr.titel+" ";
						kl2.name+=adr.vorname+" "+adr.name;
					}
				}
			}
			// Addresses whose index lies past the list end are appended with their current group
			// as slot 0.
			for(int i=0;i<adrlst.namen.size();i++){
    			Adressenneu adr=(Adressenneu)adrlst.namen.elementAt(i);
    			int index=adr.index;
    			if(index>=klasseliste.size()){
					KlassezuNeu kl2=new KlassezuNeu();
					if(adr.titel.length()>0)kl2.name=adr.titel+" ";
					kl2.name+=adr.vorname+" "+adr.name;
					kl2.index=index;
					kl2.zugehoerig.add(new Integer(adr.gruppe));
					klasseliste.add(kl2);
				}	
			}
			// The rebuilt list is saved under this year's file name.
			speicherklasse();
			return true;
		} catch (FileNotFoundException fnfee){
			errorstring=" Datei "+klassendateiname2+" nicht gefunden";
			// Without last year's file a list from the addresses is started at slot 0;
			// getneueklassendatei always returns true, so it is saved.
			if(getneueklassendatei(0))speicherklasse();
			return true;
		}	catch (IOException eoute){
			errorstring=eoute.getMessage();
			return false;
		} catch (ClassNotFoundException cfee){
			errorstring=cfee.getMessage();
		}
		// Reached after a ClassNotFoundException in the second read.
		return false;
		
	} catch (FileNotFoundException fnfe){
		// This year's file is missing: with modus a list is built from last year's file, otherwise
		// the call fails.
		if(modus){
			GregorianCalendar cal=new GregorianCalendar();
			cal.setTime(turnier.datum);
			cal.add(Calendar.YEAR,-1);
	
			String klassendateiname2=System.getProperty("user.dir")+"/namen"+
				System.getProperty("file.separator")+
				mer.namendatei.substring(0,datex)+"_"+formatte.format(cal.getTime())+".klas";
			try{ 
				FileInputStream klassenfile=new FileInputStream(klassendateiname2);
				ObjectInputStream in2=new ObjectInputStream(klassenfile);
				Vector klasselistealt=(Vector)in2.readObject();
				in2.close();
				klasseliste=new Vector();
				
				for(int i=0;i<klasselistealt.size();i++){
					Object klalt=klasselistealt.elementAt(i);
					KlassezuNeu kl=new KlassezuNeu();
					if(klalt.getClass().getName().equals("Klassezu")){
						Klassezu klz=(Klassezu)klalt;
						kl.name = klz.name;
						kl.index=klz.index;
						// From old Klassezu entries only the last class is kept.
						kl.zugehoerig.add(new Integer(klz.klasse[klz.klasse.length-1]));
					}else{
						KlassezuNeu klz=(KlassezuNeu)klalt;
						kl.name = klz.name;
						kl.index=klz.index;
						// Entry 0 is the header, whose slots stay empty strings.
						if(i>0){
							kl.zugehoerig.add(new Integer(((Integer)klz.zugehoerig.lastElement()).intValue()));
						}else{
							kl.zugehoerig.add("");
						}
					}
					// Slots 1 to klasse.last copy the previous slot, so a member starts the year
					// in last year's final class; e.g. final class 2 with klasse.last 3 gives
					// [2,2,2,2].
					for(int j=1;j<=klasse.last;j++){
						if(i>0){
							kl.zugehoerig.add(new Integer(((Integer)kl.zugehoerig.elementAt(j-1)).intValue()));
						}else{
							kl.zugehoerig.add("");
						}
					}
					
					klasseliste.add(kl);
				}

        for(int i=0;i<adrlst.namen.size();i++){
    			Adressenneu adr=(Adressenneu)adrlst.namen.elementAt(i);
    			int index=adr.index;
    			if(index>=klasseliste.size()){
					KlassezuNeu kl=new KlassezuNeu();
					if(adr.titel.length()>0)kl.name=adr.titel+" ";
					kl.name+=adr.vorname+" "+adr.name;
					kl.index=index;
					// New addresses get 0 in the slots before klasse.last and their group at slot
					// klasse.last, e.g. [0,0,0,g] for klasse.last 3.
					for(int iii=0;iii<klasse.last;iii++){
						kl.zugehoerig.add(new Integer(0));
					}
					kl.zugehoerig.add(new Integer(adr.gruppe));
					klasseliste.add(kl);
				}
			}
			speicherklasse();
			return true;

			} catch (FileNotFoundException fnfee){
			errorstring=" Dateien "+klassendateiname+" und "+klassendateiname2+" nicht gefunden";
			// With neither file, slot 1 starts from the addresses, while a later slot clears
			// klasseok so getaufab builds the list through setklasse.
			if(klasse.last==1){
				if(getneueklassendatei(0))speicherklasse();
			}else{
				klasseok=false;
			}
			return true;
		}	catch (IOException eoute){
			errorstring=eoute.getMessage();
			return false;
		} catch (ClassNotFoundException cfee){
			errorstring=cfee.getMessage();
		}
		return false;
	} else {
			errorstring=" Datei "+klassendateiname+" nicht gefunden";
			return false;
	}
	}catch (IOException eout){
		errorstring=eout.getMessage();
		return false;
	} catch (ClassNotFoundException cfe){
		errorstring=cfe.getMessage();
		return false;
	}
}	
/**
 * Builds a fresh klasseliste from the address list with tnr as the current slot: every member gets
 * 0 in the slots before tnr and its address group at slot tnr. Always returns true.
 */
public boolean getneueklassendatei(int tnr){
	boolean brte=true;
	klasseliste=new Vector();
	KlassezuNeu kl0=new KlassezuNeu();
	kl0.zugehoerig.add(new Integer(0));
	// Slots before tnr have no tournament, so getaufab opens slot tnr for the current one.
	for(int j=1;j<tnr;j++)kl0.zugehoerig.add("");
	klasseliste.add(kl0);
	// The loop runs up to the index of the last address in namen, looking each index up through
	// adrlst.indexes.
	int last=((Adressenneu)adrlst.namen.lastElement()).index;
	for(int i=0;i<last;i++){
		KlassezuNeu kl2=null;
		// An index without an address gets a placeholder with a single 0 slot, keeping list
		// positions in step with member indexes.
		if(adrlst.indexes[i+1]>=0){
			Adressenneu adr=(Adressenneu)adrlst.namen.elementAt(adrlst.indexes[i+1]);
			int index=adr.index;
            // An address whose index is already covered adds nothing.
            if(index>=klasseliste.size()){
                kl2=new KlassezuNeu();
                if(adr.titel.length()>0)kl2.name=adr.titel+" ";
                kl2.name+=" "+adr.vorname+" "+adr.name;
                kl2.index=index;
				// E.g. tnr 2 gives the member [0,0,g] and the header [0,""].
				for(int j=0;j<tnr;j++){
					kl2.zugehoerig.add(new Integer(0));
				}
                kl2.zugehoerig.add(new Integer(adr.gruppe));
                klasseliste.add(kl2);
			}
	    }else{
		   kl2=new KlassezuNeu();
		   kl2.zugehoerig.add(new Integer(0));
       		   klasseliste.add(kl2);
    	    }
    }
return brte;
}
/**
 * Writes liste and monat to the series file in the order ladedaten reads them, sets returnb, and
 * on failure errorstring; the elapsed time is printed in milliseconds.
 */
public void speicherdaten(){
		java.util.Date start=new java.util.Date();
		try{
			FileOutputStream serienfile=new FileOutputStream(seriendateiname);
			ObjectOutputStream out=new ObjectOutputStream(serienfile);
			out.writeObject(liste);
			out.writeObject(monat);
			out.close();
			returnb=true;
						
		} catch (FileNotFoundException fnfe){
			returnb=false;
			errorstring=fnfe.getMessage();
		}catch (IOException eout){
			returnb=false;
			errorstring="Schreibfehler Datei "+seriendateiname+"\n"+eout.getMessage();
		}
		java.util.Date ende=new java.util.Date();
		System.out.println("Sek: "+(ende.getTime()-start.getTime()));
}
/**
 * Writes klasseliste to the class file and returns true on success, leaving the reason in
 * errorstring otherwise.
 */
public boolean speicherklasse(){
	boolean rb=false;
	try{
		FileOutputStream klassenfile=new FileOutputStream(klassendateiname);
		ObjectOutputStream out=new ObjectOutputStream(klassenfile);
		out.writeObject(klasseliste);
		out.close();
		KlassezuNeu kl00=(KlassezuNeu)klasseliste.elementAt(0);
		rb=true;	
	} catch (FileNotFoundException er45){
		errorstring=" Datei "+klassendateiname+" nicht gefunden";
	}catch (IOException eoute){
		errorstring=eoute.getMessage();
	}
	return rb;
}
/**
 * Counts players of the class: for each pair in each group, each of its two players whose index
 * has a nonzero tens digit. E.g. index 1234 counts (34/10 = 3) and 1205 does not; index/100 is the
 * member number used for liste and klasseliste.
 */
public int getanzmit(){
	int anzmit=0;
	for(int gruppe=0;gruppe<klasse.namen.size();gruppe++){
		Vector hv=(Vector)klasse.namen.elementAt(gruppe);
		// Element 0 of each group is skipped; elsewhere it serves as the head of the ranking
		// chain.
		for(int i=1;i<hv.size();i++){
		   NameListe pl=(NameListe)hv.elementAt(i);
		   for(int j=0;j<2;j++){
			 if(pl.index[j]%100/10>0)anzmit++;
  		   }	
	    }	
	}
	return anzmit;
}
/**
 * Prepares the up/down calculation for class klassenr: makes sure slot klasse.last of the header
 * names this tournament, trims all lists to that slot, enlarges the club's group count if needed
 * and offers default counts in a modal dialog whose OK runs rechneaufab. Returns false on any
 * refusal or a failed calculation.
 */
public boolean getaufab(int klassenr) {
	final boolean[] retb={true};
    final boolean zwangsabstieg=mer.merlinVor.zwangsabstieg;
    aktklasse=klassenr;
	klasse=(KlasseNeu)turnierfenster.klasse.elementAt(klassenr-turnier.minKlasse);
	// Classes below class 1 take class 1's slot, so every class of a tournament writes into the
	// same slot.
	if(klassenr>1)klasse.last=((KlasseNeu)turnierfenster.klasse.elementAt(1-turnier.minKlasse)).last;
	int maxk=adrlst.club.anzgruppen;
	String turstr=new File(turnierfenster.dateiname).getName();
	// Without a class file of this or last year (klasseok cleared by ladeklasse) setklasse begins
	// the list here, at the tournament's slot.
	if(!klasseok){setklasse();klasseok=true;}
	KlassezuNeu kl0=(KlassezuNeu)klasseliste.elementAt(0);
	// Drops header slots after klasse.last.
	if(kl0.zugehoerig.size()>klasse.last){
		for(int i=kl0.zugehoerig.size()-1;i>klasse.last;i--){
			kl0.zugehoerig.removeElementAt(i);
		}
	}
	// A new slot is opened for this tournament when klasse.last is unset, when class 1 finds
	// exactly klasse.last header slots, or for class 1 with modus at slot 1. E.g. header ["", a,
	// b] with class 1 and last 3 keeps last 3 and gives ["", a, b, this file].
	if(klasse.last<=0||(aktklasse==1&&klasse.last==kl0.zugehoerig.size())||(modus&&aktklasse==1&&klasse.last==1)){
		klasse.last=kl0.zugehoerig.size();
		kl0.zugehoerig.add(turstr);
	}
	// A missing slot klasse.last means earlier tournaments lack their calculation: with 3 header
	// entries and last 5 the message asks for tournaments 2 to 4 first.
	if(klasse.last>=kl0.zugehoerig.size()){
		JOptionPane.showMessageDialog(this,"Der vorgegebenen Serienturniernummer ist kein Turnier zugeordnet.\n"+
						   "Entweder Serienturniernummer auf 0 ändern oder erst Auf-/Absteiger für Turniere "+(kl0.zugehoerig.size()-1)+" bis "+(klasse.last-1)+" berechnen",
						   "MERLIN - Fehlermeldung", JOptionPane.QUESTION_MESSAGE);
		retb[0]=false;
		return retb[0];
	}else if(!((String)kl0.zugehoerig.elementAt(klasse.last)).equals(turstr)){
		Object[] options={"Neu zuordnen","Abrechen"};
		if(JOptionPane.showOptionDialog(this, 
						"Vorhandene Turnierzuordnung ("+kl0.zugehoerig.elementAt(klasse.last)+") stimmt nicht mit aktuellem Turnier überein",
						"MERLIN - Fehlermeldung", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
						null,options,options[0]) != 0){
			retb[0]=false;
			return retb[0];
		}else{
			kl0.zugehoerig.setElementAt(turstr,klasse.last);	
		}
	}
	// No header slot after klasse.last remains.
	for(int i=kl0.zugehoerig.size()-1;i>klasse.last;i--){
		kl0.zugehoerig.remove(i);
	}
	// A class number above the club's group count enlarges the count after confirmation and names
	// each new group by letter: position i gets character i+96 in upper case, so 1 is "A" and 3 is
	// "C".
	if(aktklasse>maxk){
		int ret=JOptionPane.showConfirmDialog(this,"Bei den zugehörigen Clubdaten ist eine Gruppenaufteilung in weniger als "+aktklasse+" Gruppen eingetragen\n"+
						"Diese Aufteilung wird in "+aktklasse+" Gruppen geändert!!\n","MERLIN FRAGE",JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
		if(ret!=JOptionPane.OK_OPTION){
			retb[0]=false;
			return retb[0];
		}else{
			adrlst.club.anzgruppen=aktklasse;
            for(int i=adrlst.club.gruppennamen.size();i<=adrlst.club.anzgruppen;i++){
            	byte[] pnb=new byte[1];	
            	pnb[0]=(byte)(i+96);
                adrlst.club.gruppennamen.add((new String(pnb)).toUpperCase());
            }
			adrlst.speicheradressen();
			maxk=adrlst.club.anzgruppen;
		}
	}
	// Member slots after klasse.last are dropped, so the calculation rewrites the current slot.
	for(int j=1;j<klasseliste.size();j++){
		KlassezuNeu kl2=(KlassezuNeu)klasseliste.elementAt(j);
		for(int i=kl2.zugehoerig.size()-1;i>klasse.last;i--){
			kl2.zugehoerig.removeElementAt(i);
		}
	}
	// Default counts: 6 with more than 20 counted players, 4 when the class top is 6 or more,
	// otherwise 0; class 1 has no up-movers and the last class no down-movers.
	int anzmit=getanzmit();
	if(anzmit>20){
		anzauf=6;
		anzab=6;
	}else{
		if(klasse.top>=6){
			anzauf=4;
			anzab=4;
		}else{
			anzauf=0;
			anzab=0;
		}
	}
	if(aktklasse==1)anzauf=0;
	if(aktklasse==turnier.maxKlasse)anzab=0;
	final WholeNumberField auf=new WholeNumberField(anzauf,2);
	final WholeNumberField ab=new WholeNumberField(anzab,2);
	final JDialog dia=new JDialog();
	if(aktklasse==1)auf.setEnabled(false);
	if(aktklasse==turnier.maxKlasse)ab.setEnabled(false);
	dia.setModal(true);
	dia.setTitle("Berechne Auf- und Absteiger");
	JPanel tpane=new JPanel();
	JLabel tl=new JLabel("Auf- und Absteiger für Klasse: "+klasse.bezeichnung);
	tl.setFont(new Font("Arial",Font.BOLD,12));
	tpane.add(tl);
	JPanel diapane=new JPanel();
	JLabel aufl=new JLabel("Anzahl Aufsteiger");
	JLabel abl=new JLabel("Anzahl Absteiger");
	diapane.setLayout(new GridLayout(0,2));
	diapane.add(aufl);
	diapane.add(auf);
	diapane.add(abl);
	diapane.add(ab);
	JPanel bupane=new JPanel();
	Button bu=new Button();
	bupane.add(bu.okbutton);
	bupane.add(bu.cancelbutton);
	bu.cancelbutton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
			retb[0]=false;
			dia.dispose();
		}
	});
	bu.okbutton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
			anzauf=auf.getValue();
			anzab=ab.getValue();
			dia.dispose();
			// The class movements run after the dialog is closed; zwangsabstieg decides whether
			// members who already refused a down-move are moved down without asking.
			retb[0]=rechneaufab(zwangsabstieg);
			System.out.println("Berechne Klasse: "+aktklasse+" Return:"+retb[0]);
			for(int j=1;j<klasseliste.size();j++){
				KlassezuNeu neu=(KlassezuNeu)klasseliste.elementAt(j);
			}
		}
	});
	Container con=dia.getContentPane();
	con.setLayout(new BoxLayout(con,BoxLayout.Y_AXIS));
	con.add(tpane);
	con.add(diapane);
	con.add(bupane);
	dia.pack();
	dia.setLocationRelativeTo(null);
	dia.setVisible(true);
	// The modal dialog blocks until a button or the window closes it; closing it without a button
	// returns true and calculates nothing.
	return retb[0];
}

    /**
     * Like getaufab, but only marks the pair numbers of up- and down-movers in the class through
     * markiereaufab; klasseliste and the class file stay untouched.
     */
    public boolean markaufab(int klassenr) {
        boolean[] retb = {true};
        aktklasse = klassenr;
        klasse = (KlasseNeu) turnierfenster.klasse.elementAt(klassenr - turnier.minKlasse);
        if (klassenr > 1) {
            klasse.last = ((KlasseNeu) turnierfenster.klasse.elementAt(1 - turnier.minKlasse)).last;
        }
        new File(turnierfenster.dateiname).getName();
        int anzmit = getanzmit();
        // Vorgabe der Auf- und Absteigerzahl nach Teilnehmerzahl und Klassengroesse
        if (anzmit > 20) {
            anzab = 6;
            anzauf = 6;
        } else if (klasse.top >= 6) {
            anzab = 4;
            anzauf = 4;
        } else {
            anzab = 0;
            anzauf = 0;
        }
        // Oberste Klasse hat keine Aufsteiger, unterste keine Absteiger
        if (aktklasse == 1) anzauf = 0;
        if (aktklasse == turnier.maxKlasse) anzab = 0;
        WholeNumberField auf = new WholeNumberField(anzauf, 2);
        WholeNumberField ab = new WholeNumberField(anzab, 2);
        JDialog dia = new JDialog();
        dia.setModal(true);
        dia.setTitle("Berechne Auf- und Absteiger");
        JPanel tpane = new JPanel();
        JLabel tl = new JLabel("Auf- und Absteiger f\u00fcr Klasse: " + klasse.bezeichnung);
        tl.setFont(new Font("Arial", Font.BOLD, 12));
        tpane.add(tl);
        JPanel diapane = new JPanel();
        JLabel aufl = new JLabel("Anzahl Aufsteiger (Paare)");
        JLabel abl = new JLabel("Anzahl Absteiger (Paare)");
        diapane.setLayout(new GridLayout(0, 2));
        diapane.add(aufl);
        diapane.add(auf);
        diapane.add(abl);
        diapane.add(ab);
        JPanel bupane = new JPanel();
        Button bu = new Button();
        bupane.add(bu.okbutton);
        bupane.add(bu.cancelbutton);
        bu.cancelbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                retb[0] = false;
                dia.dispose();
            }
        });
        bu.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                anzauf = auf.getValue();
                anzab = ab.getValue();
                dia.dispose();
                retb[0] = markiereaufab();
            }
        });
        Container con = dia.getContentPane();
        con.setLayout(new BoxLayout(con, BoxLayout.Y_AXIS));
        con.add(tpane);
        con.add(diapane);
        con.add(bupane);
        dia.pack();
        dia.setLocationRelativeTo(null);
        // Modaler Dialog: kehrt erst nach dem Schliessen zurueck
        dia.setVisible(true);
        return retb[0];
    }

    /**
     * Fills klasse.absteiger and klasse.aufsteiger with negated pair numbers. Each group's element
     * 0 starts a ranking chain: pkt[8] holds the code of the next entry, turned into group and
     * position by gkon and pkon, and a code of 0 ends the chain. Any exception returns false.
     */
    public boolean markiereaufab() {
        boolean retb = true;
        try {
            int gruppe;
            int aufz = 0, abz = 0;
            int anzdurch = klasse.durchgaenge;
            klasse.aufsteiger.clear();
            klasse.absteiger.clear();
            NameListe pl;
            Object[] pkt;
            Vector prev;
            Object[] pktfr;
            for (gruppe = 0; gruppe < klasse.namen.size(); gruppe++) {
                pl = (NameListe) ((Vector) klasse.namen.elementAt(gruppe)).elementAt(0);
                // anzdurch, taken from klasse.durchgaenge, picks which punkte entry is read.
                pkt = (Object[]) pl.punkte.elementAt(anzdurch);
                if (((Integer) pkt[8]).intValue() > 0) {
                    // Absteiger
                    prev = new Vector();
                    int i;
                    // Collects the whole chain in order, so prev ends with the last-ranked entry.
                    do {
                        i = ((Integer) pkt[8]).intValue();
                        prev.add(new Integer(i));
                        pl = (NameListe) (((Vector) klasse.namen.elementAt(turnierfenster.gkon(i))).elementAt(turnierfenster.pkon(i)));
                        pkt = (Object[]) pl.punkte.elementAt(anzdurch);
                        i = ((Integer) pkt[8]).intValue();
                    } while (i > 0);
                    // Marks from the end backwards; i stops above 0, so the first entry of a chain
                    // is never marked. abz is shared by all groups, so anzab limits the total:
                    // with anzab 2 and a chain of 5 only prev[4] and prev[3] are marked.
                    for (i = prev.size() - 1; abz < anzab && i > 0; i--, abz++) {
                        int jj = ((Integer) prev.elementAt(i)).intValue();
                        pl = (NameListe) (((Vector) klasse.namen.elementAt(turnierfenster.gkon(jj))).elementAt(turnierfenster.pkon(jj)));
                        pktfr = (Object[]) pl.punkte.elementAt(anzdurch);
                        klasse.absteiger.add(new Integer(pl.nummer * -1));
                    }
                }
            }
            for (gruppe = 0; gruppe < klasse.namen.size(); gruppe++) {
                pl = (NameListe) ((Vector) klasse.namen.elementAt(gruppe)).elementAt(0);
                pkt = (Object[]) pl.punkte.elementAt(anzdurch);
                if (((Integer) pkt[8]).intValue() > 0) {
                    // Aufsteiger
                    for (int i = 1; aufz < anzauf && i > 0; aufz++) {
                        // Follows the chain from its head and marks up to anzauf entries, again
                        // counted over all groups.
                        i = ((Integer) pkt[8]).intValue();
                        if (i <= 0) break;
                        pl = (NameListe) (((Vector) klasse.namen.elementAt(turnierfenster.gkon(i))).elementAt(turnierfenster.pkon(i)));
                        pkt = (Object[]) pl.punkte.elementAt(anzdurch);
                        System.out.println("Markiere Aufsteiger: " + pl.nummer);
                        klasse.aufsteiger.add(new Integer(pl.nummer * -1));
                    }
                }
            }
        } catch (Exception ee) {
            retb = false;
        }
        return retb;
    }

    /**
     * Moves the members of this class between classes in klasseliste at slot klasse.last and lists
     * them by member number in klasse.absteiger and aufsteiger. Members coming from a higher class
     * are asked about staying down, the last entries of each chain move one class down and the
     * first ones one class up. Class 1 is the top, higher numbers lie below. Any exception returns
     * false.
     */
    public boolean rechneaufab(boolean abmodus) {
        boolean retb = true;
        try {
            Vector prev;
            int kk, ww;
            NameListe pl;
            Object[] pkt;
            Object[] pktfr;
            int gruppe;
            int aufz = 0, abz = 0;

            // For class 1, setklasse first extends every member to the new slot with the previous
            // slot's class.
            if(aktklasse==1) setklasse();
            int maxk = adrlst.club.anzgruppen;
            klasse.aufsteiger.clear();
            klasse.absteiger.clear();
            int anzdurch = klasse.durchgaenge;

            for (gruppe = 0; gruppe < klasse.namen.size(); gruppe++) {
                pl = (NameListe) ((Vector) klasse.namen.elementAt(gruppe)).elementAt(0);
                pkt = (Object[]) pl.punkte.elementAt(anzdurch);
                if (((Integer) pkt[8]).intValue() > 0) {
                    // Absteiger
                    prev = new Vector();
                    int i;
                    do {
                        i = ((Integer) pkt[8]).intValue();
                        prev.add(new Integer(i));
                        Object[] antworten = new Object[2];
                        antworten[0] = "Ja";
                        antworten[1] = "Nein";
                        pl = (NameListe) (((Vector) klasse.namen.elementAt(turnierfenster.gkon(i))).elementAt(turnierfenster.pkon(i)));
                        pkt = (Object[]) pl.punkte.elementAt(anzdurch);
                        // A player whose index has a nonzero tens digit is a member: index/100 is
                        // the member's entry in klasseliste, created with placeholders when the
                        // list is shorter.
                        if (pl.index[0] % 100 / 10 > 0) {
                            i = pl.index[0] / 100;
                            for (kk = klasseliste.size(); kk <= i; kk++) {
                                KlassezuNeu kn = new KlassezuNeu();
                                kn.index = kk;
                                if (kk == i) kn.name = pl.spielername[0];
                                klasseliste.add(kn);
                            }
                            KlassezuNeu kl1 = (KlassezuNeu) klasseliste.elementAt(pl.index[0] / 100);
                            // The list is extended to slot klasse.last by repeating its last
                            // class, and an empty list starts with 0; e.g. [2] with last 3 becomes
                            // [2,2,2,2].
                            for (ww = kl1.zugehoerig.size(); ww <= klasse.last; ww++) {
                                if (ww > 0) {
                                    i = ((Integer) kl1.zugehoerig.lastElement()).intValue();
                                    kl1.zugehoerig.add(new Integer(i));
                                } else kl1.zugehoerig.add(new Integer(0));
                            }
                            int klz1alt = ((Integer) kl1.zugehoerig.elementAt(klasse.last)).intValue();
                            // A member without class at this slot joins this class.
                            if (klz1alt == 0) kl1.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last);
                            // A member listed in a lower class (higher number) is asked whether to
                            // join this one; the preset answer is No.
                            if (klz1alt > aktklasse) {
                                int ret = JOptionPane.showOptionDialog(Merlin.frame, pl.spielername[0] + " in Klasse "+adrlst.club.gruppennamen.elementAt(aktklasse)+" einordnen?\n\"alte\" Klassezugehörigkeit: "+adrlst.club.gruppennamen.elementAt(((Integer)kl1.zugehoerig.elementAt(klasse.last-1)).intValue()), "Serienturnier", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, antworten, antworten[1]);
                                if (ret == 0){ kl1.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last); }
                            }
                            // Class 0 in the previous slot clears unten.
                            if (((Integer) kl1.zugehoerig.elementAt(klasse.last - 1)).intValue() == 0) kl1.unten = 0;
                            System.out.println(pl.spielername[0] + " Bisher: " + klz1alt+"TEst:"+klasse.last + " unten:" +kl1.unten+" "+(kl1.unten < klasse.last)+" Mod:"+abmodus);
                            // A member of a higher class playing here is moved down without asking
                            // when abmodus is set and the member refused in an earlier slot (0 <
                            // unten < last); otherwise the member is asked, and a refusal is
                            // recorded as unten = klasse.last.
                            if (klz1alt < aktklasse) {
                                if (kl1.unten > 0 && kl1.unten < klasse.last && abmodus) { // Zwangsabstieg
                                    klasse.absteiger.add(new Integer(pl.index[0] / 100));
                                    for (ww = kl1.zugehoerig.size(); ww <= klasse.last; ww++) {
                                        i = ((Integer) kl1.zugehoerig.lastElement()).intValue();
                                        kl1.zugehoerig.add(new Integer(i));
                                    }
                                    kl1.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last);
                                    System.out.println("Zwangsabstieg: (2 * unten)" + pl.spielername[0] + " Klasse alt: " + klz1alt + " unten: " + kl1.unten);
                                } else { // Frage nach Abstieg
                                    int ret = JOptionPane.showOptionDialog(Merlin.frame, "Freiwilliger Abstieg von " + pl.spielername[0] +"\n\"alte\" Klassezugehörigkeit: "+adrlst.club.gruppennamen.elementAt(((Integer)kl1.zugehoerig.elementAt(klasse.last-1)).intValue()), "Serienturnier", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, antworten, antworten[1]);
                                    if (ret == 0) {
                                        klasse.absteiger.add(new Integer(pl.index[0] / 100));
                                        for (ww = kl1.zugehoerig.size(); ww <= klasse.last; ww++) {
                                            i = ((Integer) kl1.zugehoerig.lastElement()).intValue();
                                            kl1.zugehoerig.add(new Integer(i));
                                        }
                                        kl1.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last);
                                        if (kl1.unten == klasse.last) kl1.unten = 0;
                                        System.out.println("Freiwilliger Abstieg: " + pl.spielername[0]);
                                    } else {
                                        kl1.unten = klasse.last;
                                        System.out.println("Setze unten: " + kl1.unten);
                                    }
                                }
                            }
                        }
                        // Same steps for the second player of the pair.
                        if (pl.index[1] % 100 / 10 > 0) {
                            i = pl.index[1] / 100;
                            for (kk = klasseliste.size(); kk <= i; kk++) {
                                KlassezuNeu kn = new KlassezuNeu();
                                kn.index = kk;
                                if (kk == i) kn.name = pl.spielername[1];
                                klasseliste.add(kn);
                            }
                            KlassezuNeu kl1 = (KlassezuNeu) klasseliste.elementAt(pl.index[1] / 100);
                            for (ww = kl1.zugehoerig.size(); ww <= klasse.last; ww++) {
                                i = ((Integer) kl1.zugehoerig.lastElement()).intValue();
                                kl1.zugehoerig.add(new Integer(i));
                            }
                            int klz1alt = ((Integer) kl1.zugehoerig.elementAt(klasse.last)).intValue();
                            if (klz1alt==0) kl1.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last);
                            if(klz1alt>aktklasse){
                                int ret = JOptionPane.showOptionDialog(Merlin.frame, pl.spielername[1] + " in Klasse "+adrlst.club.gruppennamen.elementAt(aktklasse)+" einordnen?\n\"alte\" Klassezugehörigkeit: "+adrlst.club.gruppennamen.elementAt(((Integer)kl1.zugehoerig.elementAt(klasse.last-1)).intValue()), "Serienturnier", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, antworten, antworten[1]);
                                if (ret == 0) kl1.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last);
                            }
                            if (((Integer) kl1.zugehoerig.elementAt(klasse.last - 1)).intValue() == 0) kl1.unten = 0;
                            if (klz1alt < aktklasse) {
                                if (kl1.unten > 0 && kl1.unten < klasse.last && abmodus) { // Zwangsabstieg
                                    klasse.absteiger.add(new Integer(pl.index[1] / 100));
                                    for (ww = kl1.zugehoerig.size(); ww <= klasse.last; ww++) {
                                        i = ((Integer) kl1.zugehoerig.lastElement()).intValue();
                                        kl1.zugehoerig.add(new Integer(i));
                                    }
                                    kl1.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last);
                                } else {
                                    int ret = JOptionPane.showOptionDialog(Merlin.frame, "Freiwilliger Abstieg von " + pl.spielername[1] +"\n\"alte\" Klassezugehörigkeit: "+adrlst.club.gruppennamen.elementAt(((Integer)kl1.zugehoerig.elementAt(klasse.last-1)).intValue()), "Serienturnier", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, antworten, antworten[1]);
                                    if (ret == 0) {
                                        klasse.absteiger.add(new Integer(pl.index[1] / 100));
                                        for (ww = kl1.zugehoerig.size(); ww <= klasse.last; ww++) {
                                            i = ((Integer) kl1.zugehoerig.lastElement()).intValue();
                                            kl1.zugehoerig.add(new Integer(i));
                                        }
                                        kl1.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last);
                                        if (kl1.unten == klasse.last) kl1.unten = 0;
                                    } else kl1.unten = klasse.last;
                                }
                            }
                        }
                        // With abmodus, a pair whose two members both still belong to a higher
                        // class moves down together.
                        if (pl.index[0] % 100 / 10 > 0 && pl.index[1] % 100 / 10 > 0 && abmodus) {
                            KlassezuNeu kl1 = (KlassezuNeu) klasseliste.elementAt(pl.index[0] / 100);
                            KlassezuNeu kl2 = (KlassezuNeu) klasseliste.elementAt(pl.index[1] / 100);
                            if (((Integer) kl1.zugehoerig.elementAt(klasse.last)).intValue() < aktklasse && ((Integer) kl2.zugehoerig.elementAt(klasse.last)).intValue() < aktklasse) { // Zwangsabstieg
                                klasse.absteiger.add(new Integer(pl.index[0] / 100));
                                klasse.absteiger.add(new Integer(pl.index[1] / 100));
                                for (ww = kl2.zugehoerig.size(); ww <= klasse.last; ww++) {
                                    i = ((Integer) kl2.zugehoerig.lastElement()).intValue();
                                    kl2.zugehoerig.add(new Integer(i));
                                }
                                for (ww = kl1.zugehoerig.size(); ww <= klasse.last; ww++) {
                                    i = ((Integer) kl1.zugehoerig.lastElement()).intValue();
                                    kl1.zugehoerig.add(new Integer(i));
                                }
                                kl1.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last);
                                kl2.zugehoerig.setElementAt(new Integer(aktklasse), klasse.last);
                            }
                        }
                        i = ((Integer)pkt[8]).intValue();
                    } while (i > 0);
                    // Down-movers: from the end of the chain each entry is taken together with the
                    // entries ranked just above it, as many as the last digit of its pkt[10], and
                    // their members are added to abz; while abz stays within anzab those members
                    // move to class aktklasse+1. E.g. with anzab 4 the last two pairs of two
                    // members each move, after which abz is 4 and the loop stops.
                    for (i = prev.size() - 1; abz < anzab && i > 0;) {
                        int jj = ((Integer) prev.elementAt(i)).intValue();
                        pl = (NameListe) (((Vector) klasse.namen.elementAt(turnierfenster.gkon(jj))).elementAt(turnierfenster.pkon(jj)));
                        pktfr = (Object[]) pl.punkte.elementAt(anzdurch);
                        for(int kkk=0;kkk<=(((Integer)pktfr[10]).intValue()%10);kkk++){
                            int jjj=((Integer) prev.elementAt(i-kkk)).intValue();
                            NameListe plfr = (NameListe) (((Vector) klasse.namen.elementAt(turnierfenster.gkon(jjj))).elementAt(turnierfenster.pkon(jjj)));
                            for(int j1=0;j1<plfr.anzspieler;j1++){
                                if (plfr.index[j1] % 100 / 10 > 0) {
                                    abz++;
                                }
                            }
                        }
                        if (abz <= anzab) {
                            for(int kkk=0;kkk<=(((Integer)pktfr[10]).intValue()%10);kkk++){
                                jj=((Integer) prev.elementAt(i)).intValue();
                                pl = (NameListe) (((Vector) klasse.namen.elementAt(turnierfenster.gkon(jj))).elementAt(turnierfenster.pkon(jj)));
                                for(int j1=0;j1<pl.anzspieler;j1++){
                                    if (pl.index[j1] % 100 / 10 > 0) {
                                        KlassezuNeu kl = (KlassezuNeu) klasseliste.elementAt(pl.index[j1] / 100);
                                        for (ww = kl.zugehoerig.size(); ww <= klasse.last; ww++) {
                                            int lastgr = ((Integer) kl.zugehoerig.lastElement()).intValue();
                                            kl.zugehoerig.add(new Integer(lastgr));
                                        }
                                        // aktklasse+1 is the next lower class.
                                        kl.zugehoerig.setElementAt(new Integer(aktklasse + 1), klasse.last);
                                        klasse.absteiger.add(new Integer(pl.index[j1] / 100));
                                    }
                                }
                                i--;
                            }
                        }
                    }
                }
            }
            for (gruppe = 0; gruppe < klasse.namen.size(); gruppe++) {
                pl = (NameListe) ((Vector) klasse.namen.elementAt(gruppe)).elementAt(0);
                pkt = (Object[]) pl.punkte.elementAt(anzdurch);
                if (((Integer) pkt[8]).intValue() > 0) {
                    // Aufsteiger
                    for (int i = 1; aufz < anzauf && i > 0; i = ((Integer)pkt[8]).intValue()) {
                        // Up-movers: the chain is followed from its head, each step taking the
                        // block given by the last digit of pkt[10], and members move to
                        // aktklasse-1 until anzauf of them have moved.
                        i = ((Integer) pkt[8]).intValue();
                        pl = (NameListe) (((Vector) klasse.namen.elementAt(turnierfenster.gkon(i))).elementAt(turnierfenster.pkon(i)));
                        pktfr = (Object[]) pl.punkte.elementAt(anzdurch);
                        for(int kkk=0;kkk<=(((Integer)pktfr[10]).intValue()%10);kkk++){
                            i = ((Integer)pkt[8]).intValue();
                            pl = (NameListe) (((Vector) klasse.namen.elementAt(turnierfenster.gkon(i))).elementAt(turnierfenster.pkon(i)));
                            pkt = (Object[]) pl.punkte.elementAt(anzdurch);
                            for(int j1=0;j1<pl.anzspieler;j1++){
                                // Bit 2 of the index's last digit keeps a player from moving up.
                                if (pl.index[j1] % 100 / 10 > 0 && ((pl.index[j1] % 10 & 2)!=2)) {
                                    KlassezuNeu kl = (KlassezuNeu) klasseliste.elementAt(pl.index[j1] / 100);
                                    // Only members whose class at this slot is this one or lower
                                    // move up, so a member already placed higher is not moved
                                    // again.
                                    if (((Integer) kl.zugehoerig.elementAt(klasse.last)).intValue() >= aktklasse) {
                                        for (ww = kl.zugehoerig.size(); ww <= klasse.last; ww++) {
                                            int lastgr = ((Integer) kl.zugehoerig.lastElement()).intValue();
                                            kl.zugehoerig.add(new Integer(lastgr));
                                        }
                                        kl.zugehoerig.setElementAt(new Integer(aktklasse - 1), klasse.last);
                                        klasse.aufsteiger.add(new Integer(pl.index[j1] / 100));
                                        aufz++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch(Exception ee){
          retb=false;
        }
        return retb;
    }



	/**
	 * Writes each member's class at slot klasse.last into the group of its address and saves the
	 * address list; class 0 leaves the group unchanged. It also renumbers each entry's index to
	 * its list position. Always returns true.
	 */
	public boolean setklassenamenliste() {
		//Gruppen aus der Klassenliste in die Adressliste übernehmen
		boolean retb = true;
		Adressenneu adn=null;
		Integer i_kl;
		KlassezuNeu kl0 = (KlassezuNeu)klasseliste.elementAt(0);
		for (int i=1;i<klasseliste.size();i++) {
			KlassezuNeu kl = (KlassezuNeu)klasseliste.elementAt(i);
			kl.index = i;
			if(kl.index<adrlst.indexes.length) {
				if (adrlst.indexes[kl.index]>=0) {
					adn = (Adressenneu)adrlst.namen.elementAt(adrlst.indexes[kl.index]);
					i_kl = (Integer)kl.zugehoerig.elementAt(klasse.last);
					if (i_kl.intValue()>0) {
						((Adressenneu)adrlst.namen.elementAt(adrlst.indexes[kl.index])).gruppe=i_kl;
					}
				}
			}
		}
		adrlst.speicheradressen();
		return(retb);
	}

	/**
	 * Opens slot klasse.last for every member by copying the previous slot's class, taking the
	 * address group where that is 0, and clears an unten equal to the slot. Without a usable class
	 * file (klasseok false) a fresh list is built at klasse.last and saved.
	 */
	public void setklasse() {
		if (klasseok) {
			if (klasse.last>0) {
				//erst einmal letztes Feld hinzufügen
				KlassezuNeu kl0 = (KlassezuNeu)klasseliste.elementAt(0);
				// The header's unten records its last slot number.
				kl0.unten=kl0.zugehoerig.size()-1;
				for (int i=1;i<klasseliste.size();i++) {
					KlassezuNeu kl = (KlassezuNeu)klasseliste.elementAt(i);
					// Short lists are filled up by repeating their previous slot, so a list must
					// not be empty; then slot klasse.last is overwritten with slot klasse.last-1
					// in any case, e.g. [1,2,3,1] with last 3 becomes [1,2,3,3].
					for (int j=kl.zugehoerig.size();j<=klasse.last;j++) {
						kl.zugehoerig.add(new Integer(((Integer)kl.zugehoerig.elementAt(j-1)).intValue()));
					}
					//den Wert des vorigen Feldes übernehmen...
					kl.zugehoerig.setElementAt(new Integer(((Integer)kl.zugehoerig.elementAt(klasse.last-1)).intValue()),klasse.last);
					if (kl.unten==klasse.last) kl.unten=0;
					if(i<adrlst.indexes.length) {
						if (adrlst.indexes[i]>=0) {
							if (((Integer)kl.zugehoerig.elementAt(klasse.last)).intValue()==0) {
								kl.zugehoerig.setElementAt(new Integer(((Adressenneu)adrlst.namen.elementAt(adrlst.indexes[i])).gruppe),klasse.last);
							}
						}
					}
				}
			}
		} else if (getneueklassendatei(klasse.last)) {
			speicherklasse();
		}
	}

	/**
	 * Copies the results of the current class into the series at this tournament's position. It
	 * finds or inserts the tournament in the header, resets that position for class 1, then walks
	 * each group's ranking chain and writes each member's match points, top, place and field size
	 * into the member's Serie1b, creating entries for new members. With real classes
	 * (klasse.gesamt 0) bonus rules decide whether a result counts. returnb and errorstring report
	 * the outcome; liste is not saved here.
	 */
	public void getdaten(boolean anlegen) {
		//alle Daten des aktuellen Turniers übernehmen
		returnb = false;
		try {
			// Tournaments in the series: klasse.gesamt, or 12 when it is 0; stored in the header
			// record.
			int antur = 12;
			if (klasse.gesamt>0) antur = klasse.gesamt;
			SerieNeu2 sn0 = (SerieNeu2)liste.elementAt(0);
			Serie1b s0 = (Serie1b)sn0.daten.elementAt(0);
			if (s0.platz!=antur) {
				s0.platz = antur;
			}
			// Scaling of match points in percent, from the class's first dummyvector value or 100,
			// and weighting in percent, 100 by default.
			int punktueberprozent=100;
			if (klasse.dummyvector.size()>0) punktueberprozent = ((Integer)klasse.dummyvector.elementAt(0)).intValue();
			int gewicht=100;
			int anzht;
			int next = 0;
			int anzdurch;
			int iv;
			int gruppe;
			int firsttur;
			int anzunten=0;
			int mtop;
			SerieNeu2 sn1;
			Serie1b s1;
			Serie1b s1h;
			// For one licence holder both values are asked in a dialog, with weighting 50 preset
			// for a single-class tournament named "Gruppenturnier"; this also sets klasse.gesamt
			// to 12.
			if ("Erika Mustermann".equals(mer.lizenz)) {
				if (turnier.maxKlasse==1) {
					if ("Gruppenturnier".equals(turnier.name)) {
						gewicht = 50;
					}
				}
				klasse.gesamt=12;
				WholeNumberField auf = new WholeNumberField(punktueberprozent,2);
				WholeNumberField ab = new WholeNumberField(gewicht,2);
				//Dialog für Label und Texteingabe einrichten
				final JDialog dia = new JDialog();
				dia.setModal(true);
				dia.setTitle("Übernahmeparameter");
				JPanel tpane = new JPanel();
				JLabel tl = new JLabel("MP-Übernahme für Klasse: "+klasse.bezeichnung);
				tl.setFont(new Font("Arial", Font.BOLD, 12));
				tpane.add(tl);
				JPanel diapane = new JPanel();
				JLabel aufl = new JLabel("Auf-/Abwertung (in %)");
				JLabel abl = new JLabel("Gewichtung (in 100%)");
				//und nun alles zusammen
				diapane.setLayout(new GridLayout(0, 2));
				diapane.add(aufl);
				diapane.add(auf);
				diapane.add(abl);
				diapane.add(ab);
				JPanel bupane = new JPanel();
				Button bu = new Button();
				bupane.add(bu.okbutton);
				bupane.add(bu.cancelbutton);
				final boolean[] diaok = new boolean[1];
				diaok[0] = false;
				bu.cancelbutton.addActionListener(
					new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							dia.dispose();
							diaok[0] = false;
						}
					}
				);
				bu.okbutton.addActionListener(
					new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							diaok[0]=true;
							dia.dispose();
						}
					}
				);
				//in der Mitte des Bildschirms anzeigen
				Container con = dia.getContentPane();
				con.setLayout(new BoxLayout(con, BoxLayout.Y_AXIS));
				con.add(tpane);
				con.add(diapane);
				con.add(bupane);
				dia.pack();
				dia.setLocationRelativeTo(null);
				dia.setVisible(true);
				if (diaok[0]) {
					punktueberprozent = auf.getValue();
					gewicht = ab.getValue();
				}
			}
			//Position des Turniers (Dateiname) in der Liste suchen (eventuell erweitern)
			mtop = klasse.serienr/100;
			Vector helpv = new Vector();
			for (int i=1;i<sn0.daten.size();i++) {
				Object[] ob = (Object[])sn0.daten.elementAt(i);
				helpv.add((String)ob[1]);
			}
			File fhi = new File(turnierfenster.dateiname);
			String turstr = fhi.getName();
			boolean neu = false;
			// helpv lists the header file names from slot 1, so position p in helpv is slot p+1
			// and a miss gives 0.
			int i=helpv.indexOf(turstr)+1;
			int turniernr1 = i;
			if (i<1) {
				neu = true;
				//Einfügeposition nach Datum bestimmen
				for (i=1;i<sn0.daten.size();i++) {
					Date da = (Date)((Object[])sn0.daten.elementAt(i))[0];
					if (!(da.before(turnier.datum))) break;
				}
				// The new tournament goes before the first slot whose date is not earlier: with
				// January, March and May at slots 1 to 3, an April tournament gets slot 3 and May
				// moves to 4.
				turniernr1 = i;
				// More tournaments than the series allows need confirmation and then raise the
				// limit by one.
				if (turniernr1>s0.platz) {
					errorstring = "Es sind schon "+s0.platz+" Turniere vorhanden"+"\nSoll die Anzahl der zugehörigen Turniere erhöht werden?";
					int ret = JOptionPane.showInternalConfirmDialog(turnierfenster,errorstring,"Merlin - Serienturniere",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
					if (ret!=JOptionPane.YES_OPTION) {
						returnb = false;
						errorstring = "zu Groß";
						return;
					}
					s0.platz++;
				}
				// Every entry gets a new place at the insert position; entries too short to reach
				// it are padded first, the header with empty entries and members with empty
				// Serie1b.
				for(int j=0;j<liste.size();j++) {
					sn1 = (SerieNeu2)liste.elementAt(j);
					for (int k=sn1.daten.size();k<turniernr1;k++) {
						if (j==0) {
							Object[] ob = new Object[5];
							ob[0] = "";
							ob[1] = "";
							ob[2] = "";
							ob[3] = "";
							ob[4] = 100;
							sn1.daten.insertElementAt(ob,k);
						}
						else {
							s1 = new Serie1b();
							sn1.daten.insertElementAt(s1,k);
						}
					}
					if (j==0) {
						Object[] ob = new Object[5];
						ob[0] = turnier.datum;
						ob[1] = turstr;
						ob[2] = "";
						ob[3] = "";
						ob[4] = 100;
						sn1.daten.insertElementAt(ob,i);
					}
					else {
						s1 = new Serie1b();
						sn1.daten.insertElementAt(s1,i);
					}
				}
			}
			// The stored position becomes the last header slot.
			s0.position = sn0.daten.size()-1;
			if ((neu)||(anlegen)) {
				errorstring = "Daten an Position "+turniernr1+" eingefügt";
			}
			else {
				errorstring = "Daten an Position "+turniernr1+" überschrieben";
			}
			//ältere Einträge auf fünf Felder erweitern
			Object[] obt = (Object[])sn0.daten.elementAt(turniernr1);
			// Older header entries with 3 or 4 fields are widened to 5, with Wertung "" and
			// Gewichtung 100.
			if (obt.length==3) {
				Object[] obh = new Object[5];
				obh[0] = obt[0];
				obh[1] = obt[1];
				obh[2] = obt[2];
				obh[3] = "";
				obh[4] = 100;
				sn0.daten.setElementAt(obh,turniernr1);
			}
			if (obt.length==4) {
				Object[] obh = new Object[5];
				obh[0] = obt[0];
				obh[1] = obt[1];
				obh[2] = obt[2];
				obh[3] = obt[3];
				obh[4] = 100;
				sn0.daten.setElementAt(obh,turniernr1);
			}
			for (int k=1;k<liste.size();k++) {
				sn1 = (SerieNeu2)liste.elementAt(k);
				for (int j=0;j<sn1.daten.size();j++) {
					if ("Serie1".equals(sn1.daten.elementAt(j).getClass().getName())) sn1.daten.setElementAt(Serie1a.konvert((Serie1)sn1.daten.elementAt(j)),j);
					if ("Serie1a".equals(sn1.daten.elementAt(j).getClass().getName())) sn1.daten.setElementAt(Serie1b.konvert((Serie1a)sn1.daten.elementAt(j)),j);
				}
			}
			// Class 1 resets the header entry and every member's record at this position; other
			// classes keep what earlier classes wrote.
			if (aktklasse==1) {
				//Werte des Turniers zurücksetzen
				s0.von = 0;
				obt = (Object[])sn0.daten.elementAt(turniernr1);
				obt[0] = turnier.datum;
				obt[1] = turstr;
				obt[2] = "";
				obt[4] = gewicht;
				for (int k=1;k<liste.size();k++) {
					sn1 = (SerieNeu2)liste.elementAt(k);
					s1 = (Serie1b)sn1.daten.elementAt(turniernr1);
					s1.mp = 0;
					s1.von = 0;
					s1.platz=0;
					s1.summemp=0;
					s1.summevon=0;
					s1.vonplatz=0;
					s1.gespielt=0;
					s1.summegespielt=0;
					s1.position=0;
					s1.next=0;
					s1.sperre=false;
				}
			}
			//Für die Gruppen...
			gruppe=0;
			iv=0;
			anzdurch = klasse.durchgaenge;
			firsttur = 0;
			// One pass per group; the class needs at least one group.
			do {
				iv=0;
				NameListeNeu pl = (NameListeNeu)((Vector)klasse.namen.elementAt(gruppe)).elementAt(iv);
				Object[] pkt = (Object[])pl.punkte.elementAt(anzdurch);
				// The head's pkt[10] is stored as each member's field size (vonplatz).
				anzht = ((Integer)pkt[10]).intValue();
				next = ((Integer)pkt[8]).intValue();
				if (next>0) {
					do {
						iv = ((Integer)pkt[8]).intValue();
						pl = (NameListeNeu)((Vector)klasse.namen.elementAt(turnierfenster.gkon(iv))).elementAt(turnierfenster.pkon(iv));
						pkt = (Object[])pl.punkte.elementAt(anzdurch);
						// pkt[10]/10 is the entry's place.
						int plat = ((Integer)pkt[10]).intValue()/10;
						int erg = ((Integer)pkt[3]).intValue();
						// Scaled result round(erg*punktueberprozent/100*gewicht/100), e.g. 1200
						// with 110 % and weight 100 gives 1320; the top is scaled by the weight
						// only, so 240 with weight 50 gives 120.
						erg =  Math.round(((float)erg*punktueberprozent/100)*gewicht/100);
						int max = ((Integer)pkt[4]).intValue()*gewicht/100;
						firsttur++;
						// Only the first entry over all groups writes the tournament's top and
						// scaling into the header: class 1 sets them and later classes append
						// "/value", so "240" becomes "240/120".
						if ((klasse.gesamt>0)&&(firsttur==1)) {
							//Gesamtturnier pur
							obt = (Object[])sn0.daten.elementAt(turniernr1);
							if (aktklasse==1) {
								obt[2] = max+"";
								obt[3] = punktueberprozent+"";
							}
							else {
								obt[2] = obt[2]+"/"+max;
								obt[3] = obt[3]+"/"+punktueberprozent;
							}
						}
						iv = ((Integer)pkt[8]).intValue();

						for (int j=0;j<pl.anzspieler;j++) {
							System.out.println("Index: ("+j+") "+pl.index[j]+" -> "+((pl.index[j]%100)/10));
							// Only members (nonzero tens digit) get results; index/100 selects
							// their series entry.
							if (((pl.index[j]%100)/10)>0) {
								// liste grows up to the member's index, each new entry padded with
								// empty records through this position.
								for (int k=liste.size();k<=(pl.index[j]/100);k++) {
									SerieNeu2 s = new SerieNeu2();
									s.index=k;
									for (int ii=s.daten.size();ii<=turniernr1;ii++) {
										s.daten.add(new Serie1b());
									}
									liste.add(s);
								}
								sn1 = (SerieNeu2)liste.elementAt(pl.index[j]/100);
								if (sn1.index!=pl.index[j]/100) JOptionPane.showMessageDialog(null, "Namenindex: "+(pl.index[j]/100)+" stimmt nicht mit Dateinummer: "+sn1.index+"überein","Serienturnier", JOptionPane.ERROR_MESSAGE);
								s1 = (Serie1b)sn1.daten.elementAt(turniernr1);
								// A marker "[S1]" or "[S2]" in the pair's remarks locks player 1
								// or 2; the lock only changes how the name is shown.
								if ((pl.bemerkungen).indexOf("[S"+(j+1)+"]")>-1) {
									//Sperre nur kenntlich machen
									s1.sperre = true;
								} else {
									s1.sperre = false;
								}
								System.out.println(pl.bemerkungen+" Setze Sperre Index "+pl.index[j]+" "+s1.sperre+" Gesamt: "+klasse.gesamt);
								// Single-table series (gesamt above 0): results count only when
								// klasse.top reaches mtop, the hundreds of serienr (203 gives 2);
								// otherwise a zero result still counts as played.
								if (klasse.gesamt>0) {
									//Gesamtturnier pur
									if (klasse.top>=mtop) {
										s1.mp = erg;
										s1.von = max;
										s1.platz = plat;
										s1.vonplatz = anzht;
										s1.gespielt = 1;
										s1.position = 0;
										s1.next = 0;
										System.out.println(pl.nummer+": Setze Werte "+s1.mp+" von "+s1.von);
									}
									else {
										s1.mp = 0;
										s1.von = 0;
										s1.platz = 0;
										s1.vonplatz = 0;
										s1.gespielt = 1;
										s1.position = 0;
										s1.next = 0;
									}
								}
								else {
									//echte Klassen durchschalten
									System.out.println("Index: "+(pl.index[j]/100)+" Size: "+klasseliste.size());
									KlassezuNeu klz = (KlassezuNeu)klasseliste.elementAt(pl.index[j]/100);
									// zuerst anzahl unten hochzählen
									anzunten=0;
									// Real classes: anzunten counts earlier tournaments that were
									// played with place 0.
									for (int k=1;k<turniernr1;k++) {
										if (((Serie1b)sn1.daten.elementAt(k)).platz==0) {
											if (((Serie1b)sn1.daten.elementAt(k)).gespielt!=0) {
												anzunten++;
											}
										}
									}
									// A member who belonged to a higher class in the previous
									// slot, with unten 0 or not before this tournament, gets a
									// played zero result while anzunten is below the bonus count.
									if ((((Integer)klz.zugehoerig.elementAt(turniernr1-1)).intValue()<aktklasse)&&((klz.unten>=turniernr1)||(klz.unten==0))&&(anzunten<klasse.bonus)) {
										System.out.println(" gespielt");
										s1.mp = 0;
										s1.von = 0;
										s1.platz = 0;
										s1.vonplatz = 0;
										s1.gespielt = 1;
										s1.position = 0;
										s1.next = 0;
									}
									//Bonuszählung: ab der aktuellen Position weiterzählen, bis das Bonuslimit erreicht wird
									for (int k=turniernr1+1;k<sn1.daten.size();k++) {
										if ("Serie1".equals(sn1.daten.elementAt(k).getClass().getName())) sn1.daten.setElementAt(Serie1a.konvert((Serie1)sn1.daten.elementAt(k)),k);
										if ("Serie1a".equals(sn1.daten.elementAt(k).getClass().getName())) sn1.daten.setElementAt(Serie1b.konvert((Serie1a)sn1.daten.elementAt(k)),k);
										s1h = (Serie1b)sn1.daten.elementAt(k);
										if (s1h.platz==0) {
											if (s1h.gespielt>0) {
												anzunten++;
												if (anzunten>=klasse.bonus) s1h.gespielt = 0;
											}
										}
									}
								}
							}
						}
					} while (iv>0);
				}
				gruppe++;
			} while (gruppe<klasse.namen.size());
			// Marks the class as carried into the series and refreshes the window's status text.
			klasse.serieueberstat = true;
			turnierfenster.textstatus();

			returnb = true;
		}
		catch (Exception e) {
			returnb = false;
			e.printStackTrace();
			errorstring = "Fehler bei der Datenübergabe:\n"+e.getMessage();
		}
	}

	/**
	 * MP addition for every member up to tournament anz. Results count in full until
	 * mindest+streich are played; at that tournament, or at anz if fewer were played, the streich
	 * worst ratios mp/von are struck once; the next bonus tournaments count only when they beat
	 * the running ratio; later ones count in full. Struck and skipped results get gespielt -1,
	 * which the table shows red.
	 */
	public void sortiere(int anz) {
		int anzt = anz;
		for (int ii = 1; ii < liste.size(); ii++) {
			SerieNeu2 sn = (SerieNeu2) liste.elementAt(ii);
			for (int j = 0;j < sn.daten.size();j++)	{
				if ("Serie1".equals(sn.daten.elementAt(j).getClass().getName())) {
					sn.daten.setElementAt(Serie1a.konvert((Serie1)sn.daten.elementAt(j)),j);
				}
				
				if ("Serie1a".equals(sn.daten.elementAt(j).getClass().getName())) {
					sn.daten.setElementAt(Serie1b.konvert((Serie1a)sn.daten.elementAt(j)),j);
				}
			}
			
			Serie1b s = ((Serie1b)sn.daten.elementAt(0));
			s.summemp = 0;
			s.summevon = 0;
			s.summegespielt = 0;
			boolean streiche= false;
			float suche[][];
			if (streich > 0) {
				suche = new float[streich][2];
				for (int k = 0; k < streich; k++) {
					suche[k][0] = 1000f;
					suche[k][1] = 0f;
				}
				streiche=true;
			} else
				suche = new float[1][2];
			for (int j = 1; j < anzt + 1; j++) {
				//falls ergebnisse fehlen erzeuge Dummyeinträge
				if (j >= sn.daten.size()) {
					sn.daten.add(new Serie1b());
				}
				Serie1b sh = (Serie1b) (sn.daten.elementAt(j));
				Serie1b sh2 = (Serie1b) (sn.daten.elementAt(j - 1));
				// Undoes the marks of an earlier run, so every run starts from the stored results;
				// summegespielt counts tournaments played.
				sh.gespielt = Math.abs(sh.gespielt);
				sh.summegespielt = sh2.summegespielt + sh.gespielt;
				}
				// E.g. mindest 3, streich 1, bonus 1 and mp 50, 60, 40, 55, 45, 70 of 100 each:
				// after four tournaments 205 of 400, the strike takes 40 off to 165 of 300, the
				// fifth (0.45 below 0.55) is skipped, and the sixth adds to 235 of 400.
				for (int j = 1; j < anzt + 1; j++) {
					Serie1b sh = (Serie1b) (sn.daten.elementAt(j));
					Serie1b sh2 = (Serie1b) (sn.daten.elementAt(j - 1));
					//Hauptroutine Summe bilden
					if (sh.summegespielt <= mindest + streich) {
						sh.summemp = sh2.summemp + sh.mp;
						sh.summevon = sh2.summevon + sh.von;

					}
					//haben wir mindestanzahl erreicht muss gestrichen werden
					if ( ((sh.summegespielt == mindest + streich) || (j==anzt)) && streiche) {
						streiche=false;//gestrichen wird nur einmal
						// help is how many were played beyond the minimum, at most streich; fewer
						// played than the minimum strikes nothing.
						int help=sh.summegespielt - mindest;
						help=Math.min(help,streich);
						if (help > 0) {
							for (int k = 1; k <= j;k++) {
								Serie1b sh3 = (Serie1b) (sn.daten.elementAt(k));
								if ((sh3.gespielt==1) && (sh3.mp > 0)) {
									// suche keeps the streich lowest ratios seen, lowest first: a
									// lower ratio replaces the last, highest one and the short
									// sort restores the order.
									if ((sh3.mp / (float) sh3.von) < suche[streich-1][0]) {
										suche[streich-1][0]=sh3.mp / (float) sh3.von ;
										suche[streich-1][1]=k;
										//sortiere so dass niedrigstes erstes
										for (int l = 0; l < streich;l++)
											for (int l2 = l + 1; l2 < streich;l2++)
												if (suche[l][0] > suche[l2][0]) {
													float tmp=suche[l][0];
													suche[l][0]=suche[l2][0];
													suche[l2][0]=tmp;
													tmp=suche[l][1];
													suche[l][1]=suche[l2][1];
													suche[l2][1]=tmp;
												}
										
									}
								}
							}
							//gestrichene Ergebnisse abziehen
							for (int k=0;k < help;k++) {
								// Position 0 in suche[k][1] means no result was found for that
								// place.
								if (suche[k][1]>0) {
									Serie1b sh3 = (Serie1b) (sn.daten.elementAt((int)suche[k][1]));
									sh.summemp -= sh3.mp;
									sh.summevon -= sh3.von;
									sh3.gespielt	=	-1;
								}
							}
						}
					}
					//über Mindest+Streichanzahl wird ausgewertet ob bessere Ergebnisse erzielt wurde
					//mit dem Rest wird weitergerechnet
					if (sh.summegespielt > mindest + streich) {
						// Bonus zone: a ratio better than the running total is added, otherwise
						// the running total is kept and the result marked.
						if (sh.summegespielt <= mindest + streich + bonus) {
							//es wird gezaehlt solange bis Bonus Anzahl erreicht
							if (sh.gespielt==1 && sh.mp>0) { 
								if ((sh.mp / (float) sh.von)>(sh2.summemp / (float) sh2.summevon)) {
									//nimm mp
									sh.summemp = sh2.summemp + sh.mp;
									sh.summevon = sh2.summevon + sh.von;
								} else {
									//nimm mp von voriger Zeile
									sh.summemp = sh2.summemp;
									sh.summevon = sh2.summevon;
									sh.gespielt = -1;
								}
							} else { 
								sh.summemp = sh2.summemp;
								sh.summevon = sh2.summevon;
							}
						} else {
							
							// Past the bonus zone every result is added.
							sh.summemp = sh2.summemp + sh.mp;
							sh.summevon = sh2.summevon + sh.von;
						}
					}
				}
			}
	}

	/**
	 * Percent addition: the same rules as sortiere, but each counted result adds
	 * round(mp*1000/von) to summemp and 1000 to summevon, so every tournament weighs the same.
	 * E.g. mp 600 of von 100 adds 6000 of 1000, shown as 60,00 %, and summevon/1000 is the number
	 * of counted tournaments.
	 */
	public void sortiereprozent(int anz) {
		int anzt = anz;
		 for (int ii = 1; ii < liste.size(); ii++) {
		      SerieNeu2 sn = (SerieNeu2)liste.elementAt(ii);
		     for (int j = 0;j < sn.daten.size();j++) {
		      if ("Serie1".equals(sn.daten.elementAt(j).getClass().getName()))
		       sn.daten.setElementAt(Serie1a.konvert((Serie1)sn.daten.elementAt(j)),j);
		      if ("Serie1a".equals(sn.daten.elementAt(j).getClass().getName()))
		       sn.daten.setElementAt(Serie1b.konvert((Serie1a)sn.daten.elementAt(j)),j);
		     }

		        Serie1b shn = (Serie1b)(sn.daten.elementAt(0));
		     shn.summemp = 0;
		     shn.summevon = 0;
		     shn.summegespielt = 0;
		     boolean streiche= false;
		     float suche[][];
		     if (streich > 0) {
		      suche = new float[streich][2];
		      for (int k = 0; k < streich;k++) {
		          suche[k][0] = 1000000f;
		          suche[k][1] = 0;
		          }
		          streiche=true;
		     } else
		      suche = new float[1][2];
		     for (int j = 1; j < anzt+1; j++) {
		      //falls ergebnisse fehlen erzeuge Dummyeinträge
		      if (j >= sn.daten.size()) sn.daten.add(new Serie1b());
		      Serie1b sh = (Serie1b)(sn.daten.elementAt(j));
		      Serie1b  sh2 = (Serie1b)(sn.daten.elementAt(j-1));
		      sh.gespielt=Math.abs(sh.gespielt);
		        	                sh.summegespielt = sh2.summegespielt + sh.gespielt;
		    }
		    for (int j = 1;j < anzt+1;j++) {
		        	              Serie1b  sh = (Serie1b)(sn.daten.elementAt(j));
		        	            	//Hauptroutine Summe bilden
		          Serie1b  sh2 = (Serie1b)(sn.daten.elementAt(j-1));
		        	           	 if (sh.summegespielt <= mindest + streich) {
		            // Results without match points or top add nothing here, unlike in sortiere.
		            if (sh.gespielt==1 && sh.mp>0 && sh.von>0) {
		        	                  sh.summemp = sh2.summemp + Math.round((float)sh.mp*1000.0f/(float)sh.von);
		        		         sh.summevon = sh2.summevon + 1000;
		            } else {
		        	              sh.summemp = sh2.summemp;
		        	              sh.summevon = sh2.summevon;
		            }
		          }
		         	           	 //haben wir mindestanzahl erreicht muss gestrichen werden
		          if ( ((sh.summegespielt == mindest + streich) || (j==anzt)) && streiche) {
		        	            streiche=false;//gestrichen wird nur einmal
		        	            int help=sh.summegespielt - mindest;
		        	            help=Math.min(help,streich);
		        	            if (help > 0) {
		        	            	for (int k = 1; k <= j;k++) {
		                Serie1b sh3 = (Serie1b)(sn.daten.elementAt(k));
		                if ((sh3.gespielt==1) && (sh3.mp > 0) && (sh3.von>0)) {
		                  if ((sh3.mp / (float) sh3.von) < suche[streich-1][0]) {
		                	                suche[streich-1][0]=sh3.mp / (float) sh3.von ;
		                	                suche[streich-1][1]=k;
		                	                //sortiere so dass niedrigstes erstes
		                	                for (int l = 0; l < streich;l++)
		                	                  for (int l2 = l + 1; l2 < streich;l2++)
		                	                    if (suche[l][0] > suche[l2][0]) {
		                	                      float tmp=suche[l][0];
		                                      suche[l][0]=suche[l2][0];
		                                      suche[l2][0]=tmp;
		                                      tmp=suche[l][1];
		                                      suche[l][1]=suche[l2][1];
		                                      suche[l2][1]=tmp;
		                	                    }
		                	      
		                	              }
		                	           }
		                	          }
		                	          //gestrichene Ergebnisse abziehen
		                	          for (int k=0;k < help;k++) {
		                	          	if (suche[k][1]>0) {
		                	             Serie1b sh3 = (Serie1b)(sn.daten.elementAt((int)suche[k][1]));
		              	                // Struck results take off the same rounded share they
		              	                // added.
		              	                if (sh3.von>0) {
		                	              sh.summemp -=Math.round((float)sh3.mp*1000.0f/(float)sh3.von);
		                	              sh.summevon -= 1000;
		                	              sh3.gespielt = -1;
		              	                }
		                	              }
		                	          }
		                	        }
		          }
		        	          //über Mindest+Streichanzahl wird ausgewertet ob bessere Ergebnisse erzielt wurde
		        	          //mit dem Rest wird weitergerechnet
		        	          if (sh.summegespielt > mindest + streich) {
		            if (sh.summegespielt <= mindest + streich + bonus) {
		                	            //es wird gezaehlt solange bis Bonus Anzahl erreicht
		                	            if (sh.gespielt==1 && sh.mp>0 && sh.von>0) { 
		                	              if ((sh.mp / (float) sh.von)>(sh2.summemp / (float) sh2.summevon)) {
		                	                //nimm mp
		                	                sh.summemp = sh2.summemp + Math.round((float)sh.mp*1000.0f/(float)sh.von);
		                	                sh.summevon = sh2.summevon + 1000;
		                	              } else {
		                	                //nimm mp von voriger Zeile
		                	                sh.summemp = sh2.summemp;
		                	                sh.summevon = sh2.summevon;
		                	                sh.gespielt = -1;
		                	              }
		                	            } else { 
		                	              sh.summemp = sh2.summemp;
		                	              sh.summevon = sh2.summevon;
		                	            }
		                	          } else {
		                	        	          //rest wird aufsummiert
		                	        	            if (sh.mp>0 && sh.von>0) {
		            	                // Past the bonus zone only results with match points and
		            	                // top are added.
		            	                sh.summemp = sh2.summemp + Math.round((float)sh.mp*1000.0f/(float)sh.von);
		            	                sh.summevon = sh2.summevon + 1000;
		            	              } else {
		            	                sh.summemp = sh2.summemp;
		            	                sh.summevon = sh2.summevon;
		            	              }
		                	          }
		                	        }
		        	        }
		        	      }
		        	  	}

	/**
	 * Platzziffern: a place counts like matchpoints, 2 for every entry placed behind (in tenths
	 * like mp) out of 2 for every other entry, e.g. place 3 of 10 gives 140 of 18 and place 1
	 * gives 100 %. Sums, struck and bonus results then follow sortiere; mp and von are kept.
	 */
	public void sortiereplatz(int anz) {
		Vector<int[][]> gesichert = new Vector<int[][]>();
		for (int ii = 1; ii < liste.size(); ii++) {
			SerieNeu2 sn = (SerieNeu2) liste.elementAt(ii);
			// mpvon saves each record's mp and von so they can be restored after the calculation.
			int[][] mpvon = new int[sn.daten.size()][2];
			for (int j = 0; j < sn.daten.size(); j++) {
				if ("Serie1".equals(sn.daten.elementAt(j).getClass().getName()))
					sn.daten.setElementAt(Serie1a.konvert((Serie1) sn.daten.elementAt(j)), j);
				if ("Serie1a".equals(sn.daten.elementAt(j).getClass().getName()))
					sn.daten.setElementAt(Serie1b.konvert((Serie1a) sn.daten.elementAt(j)), j);
				Serie1b sh = (Serie1b) sn.daten.elementAt(j);
				mpvon[j][0] = sh.mp;
				mpvon[j][1] = sh.von;
				if (j > 0) {
					// Record 0 is left alone, and a record without a place gets 0 of 0.
					sh.mp = (sh.platz > 0) ? (sh.vonplatz - sh.platz) * 20 : 0;
					sh.von = (sh.platz > 0) ? (sh.vonplatz - 1) * 2 : 0;
				}
			}
			gesichert.add(mpvon);
		}
		sortiere(anz);
		// Entries sortiere appended are unplayed and keep mp and von 0.
		for (int ii = 1; ii < liste.size(); ii++) {
			SerieNeu2 sn = (SerieNeu2) liste.elementAt(ii);
			int[][] mpvon = gesichert.elementAt(ii - 1);
			for (int j = 0; j < mpvon.length; j++) {
				Serie1b sh = (Serie1b) sn.daten.elementAt(j);
				sh.mp = mpvon[j][0];
				sh.von = mpvon[j][1];
			}
		}
	}


/**
 * Recalculates the totals for anzt tournaments, fills slist, and builds the sorted table with its
 * popup menu, tournament headers, column widths, a row header of ranks and a "Platz" corner. Sets
 * serieModel, seriesorter, serietabelle, serienkopf, platz and anzturniere, which the buttons and
 * print use.
 */
public JScrollPane gettabelle(int anzt)
{    
	
	tab=null;
	
	anzturniere=anzt;
	slist=new Vector();
	SerieNeu2 sn0=(SerieNeu2)liste.elementAt(0);
	Serie1b s0=(Serie1b)sn0.daten.elementAt(0);
	switch (addi)         
	{
	case 0: sortiere(anzturniere); break;
	case 1: sortiereprozent(anzturniere); break; 
	case 2: sortiereplatz(anzturniere); break;
	}
	
	DecimalFormat form2=new DecimalFormat("####0.00");
	DecimalFormatSymbols fs=form1.getDecimalFormatSymbols();
	form2.setDecimalFormatSymbols(fs);
	
	for (int i=1;i<liste.size();i++)
	{
		SerieNeu2 sn=(SerieNeu2)liste.elementAt(i);
		Serie1b s=(Serie1b)sn.daten.elementAt(anzturniere);
		// The series lock is set when any record up to anzt is locked.
		sn.sperre=false;
		for (int j=0;j<=anzturniere;j++)
		{
			if (((Serie1b)sn.daten.elementAt(j)).sperre==true) sn.sperre=true;
		}
		if (sn.index>0 && s.summegespielt>0 && ((gesamt-anzturniere+s.summegespielt)>=mindest))
		{
			Object[] dat= new Object[7+anzturniere];
			if (s.summevon>0) dat[0]=form2.format(Math.round(s.summemp*10000L/s.summevon)/1000f);
			else dat[0]=form2.format(0.);
			dat[1]=new Float(s.summemp/10f);
			dat[2]=new Integer(s.summevon);
			if (addi==1) dat[2]=new Integer(s.summevon/1000);
			dat[3]=new Integer(s.summegespielt);
			dat[4]=sn.name;
			dat[5+anzturniere]=new Integer(-1);
			dat[6+anzturniere]=sn.sperre;
			Adressenneu2 adre=null;
			System.out.println("Index"+sn.index+"NAME:"+sn.name+" Spere "+sn.sperre);
			if (sn.index>=0 && sn.index<adrlst.indexes.length) {
				// An index beyond namen brings a message, and the row is dropped below because no
				// address is found.
				if (adrlst.indexes[sn.index]>adrlst.namen.size()) JOptionPane.showMessageDialog(null,"Nameneintrag mit Index: "+sn.index+" ist nicht in der Adressliste vorhanden!\nDas Ergebnis wird nicht übernommen.","Serienturnierübernahme",JOptionPane.ERROR_MESSAGE);
				if (adrlst.indexes[sn.index]>=0 && adrlst.indexes[sn.index]<adrlst.namen.size()) {
					adre=(Adressenneu2)adrlst.namen.elementAt(adrlst.indexes[sn.index]);
					dat[4]="";
					if (adre.titel.length()>0) dat[4]=adre.titel+" ";
					dat[4]=(String)dat[4]+" "+adre.vorname+" "+adre.name;	
					dat[5+anzturniere]=new Integer(reversindex[adrlst.indexes[sn.index]]);
					if ((((Boolean)adre.extra.elementAt(0)).booleanValue())==true) {
						dat[6+anzturniere]=true;
						System.out.println("Setze Sperre: "+dat[4]);
					}
				}		
			}

			if (anzeigemodus==true)   
			{
				for (int j=1;j<=anzturniere;j++)
				{
					Serie1b sh=(Serie1b)sn.daten.elementAt(j);
					if (sh.gespielt>0) { if (sh.mp>0) dat[4+j]=new Float((sh.mp/10f)); else dat[4+j]=new Float(0);}
					if (sh.gespielt==0) dat[4+j]="-";
					if (sh.gespielt<0) { dat[4+j]=new Float((sh.mp/10f)*(-1f));}

				}

			}
			else
			{
				for (int j=1;j<=anzturniere;j++)
				{
					Serie1b sh=(Serie1b)sn.daten.elementAt(j);
					if (sh.gespielt>0) { if (sh.mp>0) dat[4+j]=new Float(sh.mp * 10f/(float)sh.von); else dat[4+j]=new Float(0);}
					if (sh.gespielt==0) dat[4+j]="-";
					if (sh.gespielt<0) { dat[4+j]=new Float((sh.mp * 10f/(float)sh.von)*(-1f)); }
				}
			}
			if (adre!=null){ if (adre.status > 0) slist.add(dat);}
		}
	}

	serienkopf=new Vector();
	serienkopf.add("Prozent");
	if (addi==1)
	{
		serienkopf.add("Summe");
		serienkopf.add("aus");
	}
	else
	{
		serienkopf.add("MP");
		serienkopf.add("von");
	}

	serienkopf.add("Turniere");
	serienkopf.add("Name");
	// Tournament columns are titled by number, which HeaderRenderer and print turn back into
	// header slots.
	for (int j=1;j<=anzturniere;j++)
	{
		serienkopf.add(j+"");
	}

	serieModel=new SerienModel(serienkopf,1);
	seriesorter= new TableSorter(serieModel,3);
	serietabelle = new JTable(seriesorter);           
    
	//Contexten Menu
    final JPopupMenu popup = new JPopupMenu();
    
    // Dialog with one checkbox column each for screen, HTML and paper; each box changes its
    // kopfmod flag at once, and OK repaints the headers.
    JMenuItem mi = new JMenuItem("Spaltenüberschriften ändern");
    mi.addActionListener(new ActionListener()
    {
		public void actionPerformed(ActionEvent e)
		{
		  JPanel p1=new JPanel();
		  p1.setLayout(new BoxLayout(p1,BoxLayout.Y_AXIS));
		  final JCheckBox c11=new JCheckBox("Turnierdatum",kopfmod1[0]);
		  final JCheckBox c12=new JCheckBox("Dateiname",kopfmod1[1]);
		  final JCheckBox c13=new JCheckBox("Turniername",kopfmod1[2]);
		  final JCheckBox c14=new JCheckBox("Top",kopfmod1[3]);
		  final JCheckBox c15=new JCheckBox("Wertung",kopfmod1[4]);
		  final JCheckBox c16=new JCheckBox("Gewichtung",kopfmod1[5]);
		  c11.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod1[0]=c11.isSelected();
				}
			});
		  c12.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod1[1]=c12.isSelected();
				}
			});
		  c13.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod1[2]=c13.isSelected();
				}
			});
		  c14.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod1[3]=c14.isSelected();
				}
			});
		  c15.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod1[4]=c15.isSelected();
				}
			});
		  c16.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod1[5]=c16.isSelected();
				}
			});
		  p1.add(c11);
		  p1.add(c12);
		  p1.add(c13);
		  p1.add(c14);
		  p1.add(c15);
		  p1.add(c16);
		  p1.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder("Monitorausgabe"), p1.getBorder()  ) );

		  JPanel p2=new JPanel();
		  p2.setLayout(new BoxLayout(p2,BoxLayout.Y_AXIS));
		  final JCheckBox c21=new JCheckBox("Turnierdatum",kopfmod2[0]);
		  final JCheckBox c22=new JCheckBox("Dateiname",kopfmod2[1]);
		  final JCheckBox c23=new JCheckBox("Turniername",kopfmod2[2]);
		  final JCheckBox c24=new JCheckBox("Top",kopfmod2[3]);
		  final JCheckBox c25=new JCheckBox("Wertung",kopfmod2[4]);
		  final JCheckBox c26=new JCheckBox("Gewichtung",kopfmod2[5]);
		  c21.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod2[0]=c21.isSelected();
				}
			});
		  c22.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod2[1]=c22.isSelected();
				}
			});
		  c23.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod2[2]=c23.isSelected();
				}
			});
		  c24.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod2[3]=c24.isSelected();
				}
			});
		  c25.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod2[4]=c25.isSelected();
				}
			});
		  c26.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod2[5]=c26.isSelected();
				}
			});
		  p2.add(c21);
		  p2.add(c22);
		  p2.add(c23);
		  p2.add(c24);
		  p2.add(c25);
		  p2.add(c26);
		  p2.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder("HTML-Export"), p2.getBorder()  ) );

		  JPanel p3=new JPanel();
		  p3.setLayout(new BoxLayout(p3,BoxLayout.Y_AXIS));
		  final JCheckBox c31=new JCheckBox("Turnierdatum",kopfmod3[0]);
		  final JCheckBox c32=new JCheckBox("Dateiname",kopfmod3[1]);
		  final JCheckBox c33=new JCheckBox("Turniername",kopfmod3[2]);
		  final JCheckBox c34=new JCheckBox("Top",kopfmod3[3]);
		  final JCheckBox c35=new JCheckBox("Wertung",kopfmod3[4]);
		  final JCheckBox c36=new JCheckBox("Gewichtung",kopfmod3[5]);
		  c31.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod3[0]=c31.isSelected();
				}
			});
		  c32.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod3[1]=c32.isSelected();
				}
			});
		  c33.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod3[2]=c33.isSelected();
				}
			});
		  c34.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod3[3]=c34.isSelected();
				}
			});
		  c35.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod3[4]=c35.isSelected();
				}
			});
		  c36.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod3[5]=c36.isSelected();
				}
			});
		  p3.add(c31);
		  p3.add(c32);
		  p3.add(c33);
		  p3.add(c34);
		  p3.add(c35);
		  p3.add(c36);
		  p3.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder("Druckerausgabe"), p3.getBorder()  ) );

		  JPanel p0=new JPanel();
		  p0.setLayout(new BoxLayout(p0,BoxLayout.X_AXIS));
		  p0.add(p1);
		  p0.add(p2);
		  p0.add(p3);

		  JPanel p=new JPanel();
	      p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
	      JPanel u=new JPanel();
		  JLabel l0=new JLabel("Auswahl der Spaltenüberschriftdarstellung der Einzelergebnisse");
		  u.add(l0);
	      p.add(u);
		  p.add(p0);
	      JPanel b=new JPanel();
		  Button bu=new Button();
	      b.add(bu.okbutton);
	      final JDialog dia = new JDialog();
		  bu.okbutton.addActionListener(new ActionListener()   
		  		{
		  			public void actionPerformed(ActionEvent e)
		  			{
		  				dia.dispose();
		  				serietabelle.getTableHeader().resizeAndRepaint();
		  				seriesorter.fireTableChanged(new TableModelEvent(seriesorter));
		  			}
		    	});
	      p.add(b);
	      dia.setContentPane(p);
	      dia.pack();
	      dia.show();

		}
    });
    popup.add(mi);
    popup.addSeparator();
    
    mi = new JMenuItem("Turniereintrag löschen");
    mi.addActionListener(new ActionListener()
    {
		public void actionPerformed(ActionEvent e)
		{
			// The clicked view column is mapped to its model column, and minus 4 gives the header
			// slot, so model column 5 is tournament 1.
			int hi=spaltenpos(seriesorter.tindex)-4;
			SerieNeu2 snalt=(SerieNeu2)liste.elementAt(0);
			Object[] ob=(Object[])snalt.daten.elementAt(hi);

			if (JOptionPane.showConfirmDialog(null,"Turnier vom "+formatdatum.format((Date)ob[0])+" löschen?","Merlin Frage",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
			{

				// The slot is removed from every entry, header included, and the view is rebuilt
				// at the stored position.
				for (int i=0;i<liste.size();i++)
				{
					SerieNeu2 s=(SerieNeu2)liste.elementAt(i);
					s.daten.removeElementAt(hi);
				}
				contentpane.removeAll();
				showserie(false);
				contentpane.validate();
				seriechange=true;
			}

		}
    });
    popup.add(mi);
    popup.addSeparator();
    mi = new JMenuItem("\"externes\" Turnier einfügen");
    popup.add(mi);
    mi.addActionListener(new ActionListener()
    {
		public void actionPerformed(ActionEvent e)
		{
			// Adds an empty tournament by date with the given file name and top; members get
			// records with gespielt 0. Parse errors are swallowed and keep the dialog open.
			final JTextField tf1=new JTextField(formatdatum.format(new java.util.Date()),5);
			final JTextField tf2=new JTextField("",12);
			final WholeNumberField tf3=new WholeNumberField(0,5);
			JPanel p=new JPanel();
			JLabel l1=new JLabel("Turnierdatum:");
			JLabel l2=new JLabel("Dateiname:");
			JLabel l3=new JLabel("Top:");
			p.setLayout(new GridLayout(0,2));
			p.add(l1);
			p.add(tf1);
			p.add(l2);
			p.add(tf2);
			p.add(l3);
			p.add(tf3);
			final Button b=new Button();
			p.add(b.okbutton);
			p.add(b.cancelbutton);
			final JDialog dia = new JDialog();
			dia.setTitle("Neues Turnier: Turnierdaten");
			b.cancelbutton.addActionListener(new ActionListener()   
					{
				public void actionPerformed(ActionEvent e)
				{
					dia.dispose();
				}
					});
			b.okbutton.addActionListener(new ActionListener()   
					{
				public void actionPerformed(ActionEvent e)
				{
					int top=tf3.getValue();
					// Four fields; HeaderRenderer widens the entry to five when drawing it.
					Object[] ob=new Object[4]; 
					try 
					{
						ob[0]=formatdatum.parse(tf1.getText());
						ob[1]=tf2.getText();
						ob[2]=new Integer(top);
						ob[3]=new Integer(100);
						java.util.Date td=(Date)ob[0];
						Vector serientop=new Vector();
						SerieNeu2 sn0=(SerieNeu2)liste.elementAt(0);
						// Einfuegeposition nach Datum suchen
						int turniernr1=1;
						while (turniernr1<sn0.daten.size() && ((Date)((Object[])sn0.daten.elementAt(turniernr1))[0]).before(td)) turniernr1++; 
						// Inserted before the first slot whose date is not earlier than the new
						// one.
						sn0.daten.insertElementAt(ob,turniernr1);
						for (int i=1;i<liste.size();i++)
						{
							SerieNeu2 sn=(SerieNeu2)liste.elementAt(i);
							Serie1b s1=new Serie1b();
							s1.von=0;s1.gespielt=0;
							sn.daten.insertElementAt(s1,turniernr1);
						}
						contentpane.removeAll();
						showserie(false);
						contentpane.validate();
						dia.dispose();
						seriechange=true;
					}
					catch (Exception ex) {}   

				}
					});               
			dia.setContentPane(p);
			dia.pack();
			dia.setLocationRelativeTo(null);
			dia.show();


		}
    });
    popup.addSeparator();
    mi = new JMenuItem("Turnierdaten ändern");
    mi.addActionListener(new ActionListener()
    {
		public void actionPerformed(ActionEvent e)
		{
			// Edits date, file name and top of the clicked tournament; a top stored as
			// "/"-separated text has one value per class, chosen in the combo box.
			int hi=spaltenpos(seriesorter.tindex)-4;
			SerieNeu2 sn=(SerieNeu2)liste.elementAt(0);
			Object[] ob=(Object[])sn.daten.elementAt(hi);
			String[]topaltstr;
			if (ob[2].getClass().getName().equals("java.lang.Integer")) {
				topaltstr=new String[1];
				topaltstr[0]=(Integer)ob[2]+"";		
			} else topaltstr=((String)ob[2]).split("/");
			int[] topalt=new int[topaltstr.length];
			final int[] top=new int[topaltstr.length];
			for (int i=0;i<topaltstr.length;i++) {
				topalt[i]=Integer.parseInt(topaltstr[i]);
				top[i]=topalt[i];						
			}
			final JTextField tf1=new JTextField(formatdatum.format((Date)ob[0]),5);
			final JTextField tf2=new JTextField((String)ob[1],12);
			JPanel p=new JPanel();
			JLabel l1=new JLabel("Turnierdatum:");
			JLabel l2=new JLabel("Dateiname:");
			final int[] selectalt=new int[1];
			selectalt[0]=0;
	        final JComboBox l3 = new JComboBox();
	        if (topalt.length==1) l3.addItem("Top:");
	        else for (int i=0;i<topalt.length;i++) l3.addItem("Klasse Nr. "+(i+1)+" Top:");
			final WholeNumberField tf3=new WholeNumberField(topalt[0],5);
            l3.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JComboBox cb = (JComboBox)e.getSource();
                    // The field's value is stored for the previously chosen class before the next
                    // one is shown.
                    top[selectalt[0]]=tf3.getValue();
    				int helpi=cb.getSelectedIndex();
    				tf3.setValue(top[helpi]);
    				selectalt[0]=helpi;
                }
            });
			GridBagLayout gb=new GridBagLayout();
			GridBagConstraints c=new GridBagConstraints();
			  p.setLayout(gb);
			  c.gridx=0;c.gridy=0;
			  gb.setConstraints(l1,c);
			  p.add(l1);
			  c.gridx=1;c.gridy=0;
			  gb.setConstraints(tf1,c);
			  p.add(tf1);
			  c.gridx=0;c.gridy=1;
			  gb.setConstraints(l2,c);
			  p.add(l2);
			  c.gridx=1;c.gridy=1;
			  gb.setConstraints(tf2,c);
			  p.add(tf2);
			  c.gridx=0;c.gridy=2;
			  gb.setConstraints(l3,c);
			  p.add(l3);
			  c.gridx=1;c.gridy=2;
			  gb.setConstraints(tf3,c);
			  p.add(tf3);
              final Button b=new Button();
			  c.gridx=0;c.gridy=4;
			  gb.setConstraints(b.okbutton,c);
			  p.add(b.okbutton);
			  c.gridx=1;c.gridy=4;
			  gb.setConstraints(b.cancelbutton,c);
			  p.add(b.cancelbutton);
			  final JDialog dia = new JDialog();
			  dia.setTitle("Ändere Turnierdaten");
			  b.cancelbutton.addActionListener(new ActionListener()   
			    {
			  	  public void actionPerformed(ActionEvent e)
			      {
			  	  	dia.dispose();  
			      }
			    });
			  b.okbutton.addActionListener(new ActionListener()   
			    {
			  	  public void actionPerformed(ActionEvent e)
			      {
					  top[selectalt[0]]=tf3.getValue();
			  		  try 
			  		  {
			  			  ob[0]=formatdatum.parse(tf1.getText());
			  			  ob[1]=tf2.getText();
			  			  // Several tops are joined back with "/".
			  			  if (topalt.length>1) {
				  			  String tstr=top[0]+"";
                              for(int ii=1;ii<top.length;ii++) tstr+="/"+top[ii];
				  			  ob[2]=tstr;	  			  
			  			  } else ob[2]=new Integer(top[0]);
			  			  // For each class whose top changed, member records whose von equals the
			  			  // old top get the new one; other von values stay.
			  			  for (int ii=0;ii<topalt.length;ii++) {
			  				  if (top[ii]!=topalt[ii]) { 
			  					  for (int i=1;i<liste.size();i++)
			  					  {
			  						  SerieNeu2 s=(SerieNeu2)liste.elementAt(i);
			  						  Serie1b s1=(Serie1b)s.daten.elementAt(hi);
			  						  if (s1.von==topalt[ii]) s1.von=top[ii];
			  					  }
			  				  }
			  				  // The totals and rows are rebuilt inside this loop, once for each
			  				  // class entry.
			  				  slist=new Vector();

					  			SerieNeu2 sn0=(SerieNeu2)liste.elementAt(0);
					  			Serie1b s0=(Serie1b)sn0.daten.elementAt(0);
					  			switch (addi)         
					  			{
					  			case 0: sortiere(anzturniere); break;
					  			case 1: sortiereprozent(anzturniere); break; 
					  			case 2: sortiereplatz(anzturniere); break;
					  			}

					  			DecimalFormat form2=new DecimalFormat("####0.00");
					  			DecimalFormatSymbols fs=form1.getDecimalFormatSymbols();
					  			form2.setDecimalFormatSymbols(fs);

					  			for (int i=1;i<liste.size();i++)
					  			{
					  				SerieNeu2 s=(SerieNeu2)liste.elementAt(i);
					  				Serie1b s1=(Serie1b)s.daten.elementAt(anzturniere);
					  				if (s.index>0 && s1.summegespielt>0 && ((gesamt-anzturniere+s1.summegespielt)>=mindest))
					  				{
					  					Object[] dat= new Object[7+anzturniere];
					  					if (s1.summevon>0) dat[0]=form2.format(Math.round(s1.summemp*10000L/s1.summevon)/1000f);
					  					else dat[0]=form2.format(0.);
					  					dat[1]=new Float(s1.summemp/10f);
					  					dat[2]=new Integer(s1.summevon);
					  					if (addi==1) dat[2]=new Integer(s1.summevon/1000);
					  					dat[3]=new Integer(s1.summegespielt);
					  					dat[4]=s.name;
					  					dat[5+anzturniere]=new Integer(-1);
					  					dat[6+anzturniere]=s.sperre;
					  					Adressenneu2 adre=null;
					  					if (s.index>=0 && s.index<adrlst.indexes.length) {
					  						if (adrlst.indexes[s.index]>adrlst.namen.size()) JOptionPane.showMessageDialog(null,"Nameneintrag mit Index: "+s.index+" ist nicht in der Adressliste vorhanden!\nDas Ergebnis wird nicht übernommen.","Serienturnierübernahme",JOptionPane.ERROR_MESSAGE);
					  						if (adrlst.indexes[s.index]>=0 && adrlst.indexes[s.index]<adrlst.namen.size()) {
					  							adre=(Adressenneu2)adrlst.namen.elementAt(adrlst.indexes[s.index]);
					  							dat[4]="";
					  							if (adre.titel.length()>0) dat[4]=adre.titel+" ";
					  							dat[4]=((String)dat[4])+adre.vorname+" "+adre.name;	
					  							dat[5+anzturniere]=new Integer(reversindex[adrlst.indexes[s.index]]);
					  							if ((((Boolean)adre.extra.elementAt(0)).booleanValue())==true) {
					  								dat[6+anzturniere]=true;
					  							}
					  						}		
					  					}

					  					if (anzeigemodus==true)   
					  					{
					  						for (int j=1;j<=anzturniere;j++)
					  						{
					  							Serie1b sh=(Serie1b)s.daten.elementAt(j);
					  							if (sh.gespielt>0) { if (sh.mp>0) dat[4+j]=new Float((sh.mp/10f)); else dat[4+j]=new Float(0);}
					  							if (sh.gespielt==0) dat[4+j]="-";
					  							if (sh.gespielt<0) { dat[4+j]=new Float((sh.mp/10f)*(-1f));}

					  						}

					  					}
					  					else
					  					{
					  						for (int j=1;j<=anzturniere;j++)
					  						{
					  							Serie1b sh=(Serie1b)s.daten.elementAt(j);
					  							if (sh.gespielt>0) { if (sh.mp>0) dat[4+j]=new Float(sh.mp * 10f/(float)sh.von); else dat[4+j]=new Float(0);}
					  							if (sh.gespielt==0) dat[4+j]="-";
					  							if (sh.gespielt<0) { dat[4+j]=new Float((sh.mp * 10f/(float)sh.von)*(-1f)); }
					  						}
					  					}
					  					if (adre!=null){ if (adre.status > 0) slist.add(dat);}

					  				}
					  			}
			  		  
			  		  }
			  		  // Parse errors skip the update; the dialog closes either way.
			  		  seriesorter.fireTableChanged(new TableModelEvent(seriesorter));
			  		  seriesorter.sortByColumn(invers[0],false);
			  	      seriechange=true;
			  		}
			  		catch (Exception ex) {}   
			  		dia.dispose();
			      }
			    });  
			  dia.setContentPane(p);
			  dia.pack();
			  dia.setLocationRelativeTo(null);
			  dia.show();

		}
    });
    popup.add(mi);
    popup.addSeparator();
    mi = new JMenuItem("Ergebnis editieren");
    popup.add(mi);
    mi.addActionListener(new ActionListener()
    {
		public void actionPerformed(ActionEvent e)
		{
			// Opens the result editor for the clicked tournament.
			int hi=spaltenpos(seriesorter.tindex)-4;
			showdaten(hi,anzturniere);
		}
    });
    
    seriesorter.addMouseListenerToTable(serietabelle,popup,this);
    
    tabheader=new HeaderRenderer();
    for (int i=0;i<anzturniere;i++)
   	{
        // The header renderer goes to the view position of each tournament's model column.
        serietabelle.getColumnModel().getColumn(invers[i+5]).setHeaderRenderer(tabheader);	
    }
    
	// hb is the sum of the column widths; the viewport is limited to it and to the table height,
	// and deskdim keeps the smaller size.
	int hb=initColumnSizes(serietabelle,anzturniere);
	serietabelle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	
	if (deskdim.width > hb) deskdim.width=hb;
	Dimension d2=new Dimension();
	d2=serietabelle.getPreferredSize();
	if (deskdim.height > d2.height) deskdim.height=d2.height;
	serietabelle.setPreferredScrollableViewportSize(deskdim);
	
	seriesorter.sortByColumn(invers[0],false);
	
	 // platz holds each slist row's rank in the sorted order.
	 platz=new int[seriesorter.indexes.length];

	 for (int i=0;i<seriesorter.indexes.length;i++)
	 {
	    	 platz[seriesorter.indexes[i]]=i+1;
	 }

	JScrollPane seriescrollPane = new JScrollPane();
	seriescrollPane.setViewportView(serietabelle);

	// The row header uses a mode-0 model, which shows the ranks from platz.
	Vector rk=new Vector();
	rk.add("Kopf");
	SerienModel sModel=new SerienModel(rk,0);
	JTable rowView = new JTable(sModel);
	hb=initColumnSizes(rowView,anzturniere);
	rowView.setPreferredScrollableViewportSize(new Dimension(60,215));
	seriescrollPane.setRowHeaderView(rowView);
	
	seriesorter.addMouseListenerToHeaderInTable(serietabelle,rowView);

	JButton isplatz = new JButton("Platz");
	seriescrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER,isplatz);
	JPanel seriePane = new JPanel();
	seriePane.add(seriescrollPane);
	
	return seriescrollPane;
	
}


  
  
 
   /**
    * Opens an internal frame to type the results of tournament tnr: one field per address in
    * display order that has a series entry. A field losing focus writes into the member's record
    * at once; OK recalculates and rebuilds the table.
    */
   public void showdaten(int tnr,int anztt)
   {
    final int anzturniere=anztt;
    JPanel hp=new JPanel();
 
    GridBagLayout gridbag = new GridBagLayout();
    final GridBagConstraints c = new GridBagConstraints();
    hp.setLayout(gridbag);
    c.gridx=0;
    c.gridy=0;
    JLabel nl0=new JLabel("Name");
    gridbag.setConstraints(nl0, c);
    hp.add(nl0);
    
    c.gridx=1;
    JLabel nl1=new JLabel("Punkte");
    gridbag.setConstraints(nl1, c);
    hp.add(nl1);
    
    datchange=false; 
    
    SerieNeu2  sn0 = (SerieNeu2) liste.elementAt(0);
    Object[] ob0=(Object[]) sn0.daten.elementAt(tnr);

    // Element 0 of liste holds the tournament headers, and ob0[2] is the Top value stored as von
    // for each new result.
    // A top stored as text by getdaten may be a "/"-separated list per class, whose first value
    // is used, or empty, which gives 0.
    int tophelp=0;
    try {
      tophelp=(ob0[2] instanceof Integer)?((Integer)ob0[2]).intValue():Integer.parseInt(((String)ob0[2]).split("/")[0]);
    } catch (NumberFormatException nfe) {
    }
    final int  top=tophelp;
    for (int i=0;i<adrlst.adresssorter.indexes.length;i++)
    {
     int in=adrlst.adresssorter.indexes[i];
     Adressenneu n1= (Adressenneu) adrlst.namen.elementAt(in);
     // Addresses whose index lies beyond liste get no field.
     if (n1.index<liste.size())
     {
      SerieNeu2  sn = (SerieNeu2) liste.elementAt(n1.index);
      // Record tnr must exist in every listed member's entry.
      final Serie1b s1= (Serie1b) sn.daten.elementAt(tnr);
     JLabel nl =new JLabel(n1.anrede+" "+ n1.titel+" " +n1.vorname + " " + n1.name,SwingConstants.LEFT);
      final DezimalField nf=new DezimalField(s1.mp,6,20);
     
      if (s1.gespielt==0)
      {
       // -1 stands for an unplayed result.
       nf.setValue(-1);
      }
      
   
       nf.addFocusListener(new FocusAdapter() 
      {
        
     		  public void focusLost(FocusEvent fe) 
      	          { 
                      // A value of 0 or more that differs from the stored one counts as played
                      // against the tournament's top; a negative value clears a played result.
                      int hi=nf.getValue();
                      if (hi>=0)
                      {
                       if (hi!=s1.mp)
                       {
      		        datchange=true;
                        s1.mp=hi;
                        s1.gespielt=1;
                        s1.von=top;
                        }
                      }
                      else
                      {
                       if ((0!=s1.gespielt) )
                       {
      		        datchange=true;
                        s1.mp=0;
                        s1.gespielt=0;
                        s1.von=0;
                        }
                       
                      }
                      
                     
      		  }
      });
    

      
      c.gridx=0;
      c.gridy=i+1;
      c.anchor=c.WEST;
      gridbag.setConstraints(nl, c);
      hp.add(nl);
      c.gridx=1; c.anchor=c.EAST;
      gridbag.setConstraints(nf, c);
      hp.add(nf);
      }
    }
   final  JInternalFrame dia= new JInternalFrame("Ergebniseingabe",true,true,true,true );
    JPanel gp=new JPanel();
    gp.setLayout( new BoxLayout(gp, BoxLayout.Y_AXIS));
    gp.add(new JScrollPane(hp));
    
    JPanel bp= new JPanel();
    Button bu2 = new Button();  
  
    bp.add(bu2.okbutton);   
    bu2.okbutton.addActionListener(new ActionListener()
    { 
     public void actionPerformed(ActionEvent e)
     {
      dia.dispose();  
      if (datchange)
	  seriechange=true;   
   
      
    
          // Same recalculation and row building as in gettabelle, followed by a new model, sort
          // and ranks.
          slist=new Vector();
         SerieNeu2  sn0 = (SerieNeu2) liste.elementAt(0);
         Serie1b s0=(Serie1b)sn0.daten.elementAt(0);
     
     switch (addi)
     {
       case 0: sortiere(anzturniere); break;
       case 1: sortiereprozent(anzturniere); break;
       case 2: sortiereplatz(anzturniere); break;
      }
     DecimalFormat form2 = new DecimalFormat("####0.00");
    
     DecimalFormatSymbols fs=form1.getDecimalFormatSymbols();
     
      form2.setDecimalFormatSymbols(fs);
     
      for (int i=1;i<liste.size();i++)
      { 
      SerieNeu2  sn = (SerieNeu2) liste.elementAt(i); 
      Serie1b s=(Serie1b) sn.daten.elementAt(anzturniere);
   
      if ( (sn.index>0) && (s.summegespielt>0) &&
     ( (gesamt-anzturniere+s.summegespielt)>=mindest) ) 
      {
  
      
         Object[] dat = new Object[7+anzturniere];
         if (s.summevon>0)
         dat[0] = form2.format(((float)Math.round(s.summemp*10000l/s.summevon))/1000); 
         else
         dat[0]=form2.format(0.0);  
       
         dat[1] = new Float(1.f*s.summemp/10);
         dat[2] = new Integer(s.summevon);
         if (addi==1)
          dat[2] = new Integer(s.summevon/1000);
         dat[3] = new Integer(s.summegespielt);
          dat[4] =sn.name;
          dat[5+anzturniere]= new Integer(-1);
          dat[6+anzturniere]= sn.sperre;
          Adressenneu2 adre=null;
          if ((sn.index>=0)&&(sn.index<adrlst.indexes.length)) 
          { 
           if( adrlst.indexes[sn.index]  > adrlst.namen.size() )
           {
            JOptionPane.showMessageDialog(
   			    null,
   			    "Nameneintrag mit Index: "+sn.index+" ist nicht in der Adressliste vorhanden!\n"+
   			    "Das Ergebnis wird nicht \u00fcbernommen.",
   			    "Serienturnier\u00fcbernahme",
   			    JOptionPane.ERROR_MESSAGE);
           }
           if (( adrlst.indexes[sn.index]>=0) && ( adrlst.indexes[sn.index] < adrlst.namen.size() ))
           {  
           adre = (Adressenneu2) adrlst.namen.elementAt( adrlst.indexes[sn.index] );
           dat[4]="";
           if (adre.titel.length()>0)
            dat[4]  =adre.titel+" ";
           dat[4]=(String)dat[4]+" " + adre.vorname + " "+adre.name;
           dat[5+anzturniere] = new Integer(reversindex[adrlst.indexes[sn.index]]);
           if (((Boolean)(adre.extra.elementAt(0))).booleanValue())
             dat[6+anzturniere] = true;
            System.out.println("Setzte Sperre f\u00fcr "+adre.name+ " "+dat[6+anzturniere]); 
               
          }
       }
       else
        System.out.println(sn.index+" Index nicht in Namensliste");       
         if (anzeigemodus)
        {
         for (int j=1;j<=anzturniere;j++)
         {
          Serie1b sh = (Serie1b) sn.daten.elementAt(j);
        if (sh.gespielt>0)
         {
           if (sh.mp>0)  
             
           dat[4+j] = new Float(1.f*sh.mp/10); 
           else
            dat[4+j] =new Float(0.f ) ;
          }
          if (sh.gespielt==0)
            dat[4+j] ="-";
          if (sh.gespielt<0)
           dat[4+j] = new Float(1.f*sh.mp/10  *-1); 
         }
       
        }
      else
      {
       for (int j=1;j<=anzturniere;j++)
         {
        Serie1b sh = (Serie1b) sn.daten.elementAt(j);
        if (sh.gespielt>0)
         {
         if (sh.mp>0) 
           dat[4+j] = new Float(1.f*sh.mp*10/sh.von); 
           else 
             dat[4+j] =new Float(0.f ) ;
          }
          
          if (sh.gespielt==0)
            dat[4+j] ="-";
          if (sh.gespielt<0)
           dat[4+j] = new Float(1.f*sh.mp*10/sh.von*-1); 
         }
       
        }
      //bei Statistiken nur mit Mitgliedern durchführen    
        
       if (adre!=null)
      {
	     if (adre.status>0)
	     {   
	      slist.add(dat);
	      }
	   } 
       
      
        
      
    
   }
   }
             
     serieModel= new SerienModel(serienkopf,1);
     seriesorter.setModel(serieModel);
    
    
    seriesorter.sortByColumn(invers[0],false);
    
   
    
     platz = new int[seriesorter.indexes.length];
    for (int i=0;i<seriesorter.indexes.length;i++)
    {
     platz[seriesorter.indexes[i]]= i+1;
   }
     
   contentpane.repaint();

     }    
    
    });
    gp.add(bp);
    dia.setContentPane(gp);
    // The frame is limited to the parent's height minus 20, made 20 wider for the scroll bar, and
    // added to the parent container.
    Dimension dim=getParent().getSize();
      Dimension dim2=dia.getPreferredSize();
      dim2.height=Math.min(dim2.height,dim.height-20);
      dim2.width+=20;
      dia.setPreferredSize(dim2);
    dia.pack();
    getParent().add(dia);
  
    dia.show();
   }
 
 /**
  * Cell renderer for totals and single results: right aligned, red for negative values (struck or
  * skipped results) and for text such as "-", with a yellow border on the focused cell.
  */
 class MPRenderer extends JLabel   implements TableCellRenderer 
  {
      
    Border unselectedBorder = null;
    Border selectedBorder = BorderFactory.createLineBorder(Color.yellow);
    boolean isBordered = true;
    public MPRenderer() 
    {
      setHorizontalAlignment(RIGHT);
      setOpaque(true); //MUST do this for background to show up.
    }

    public Component getTableCellRendererComponent(JTable table, Object obj,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
      String textstr="";
      
      setForeground(Color.black);
        
        if(!hasFocus && isSelected)
        {
          setBackground(serietabelle.getSelectionBackground());
          setForeground(serietabelle.getSelectionForeground());
        }
        else 
         {
                setBackground(Color.white);
                setForeground(Color.black);
            
         }
        if (hasFocus)
        {
          setBackground(Color.white);
          setBorder(selectedBorder);
        }
        else
          setBorder(unselectedBorder);
        if (Float.class.isInstance(obj))
         {
          float fin=((Float)obj).floatValue();
          if (fin<0.f)
              setForeground(Color.red);
              
           // In percent view every Float column except the one showing model column 1 (the MP
           // total) shows two decimals and " %", and with percent addition that column too; 0
           // shows "Teilnahme". E.g. 65.0 shows "65,00 %".
           if ((anzeigemodus==false ) && ((posi[column]!=1) || (addi==1)))
             { if (fin!=0)
               textstr= form3.format((double)Math.abs(fin))+" %";
              else
              textstr="Teilnahme";
              }
         
          else
             textstr=form1.format((double)Math.abs(fin ));
          
          
         }
         else
         {
              setForeground(Color.red);
          textstr= obj.toString(); 
         }
          
        setText(textstr);
        return this;
    }
  }
  
  /**
   * Table model of the standings. Mode 0 is the rank column of the row header; any other mode maps
   * view columns to slist columns through pos and, when built, sets the frame's posi and invers.
   */
  class SerienModel extends AbstractTableModel 
  {
    Vector columnNames;
     int modus;
   int[] pos;
   int cols;
   SerienModel(Vector kopf, int i)
   {
    columnNames=kopf;
    modus=i;
    pos =new int[columnNames.size()];
     cols=columnNames.size();
    if (modus!=0)
    {
    posi =new int[columnNames.size()];
    invers =new int[columnNames.size()];
    }
    // pos[j] is spalten[j] where saved and j beyond it, and invers is its inverse: spalten
    // {4,0,1,2,3} shows the name first and gives invers[4] = 0.
    for (int j=0;j<columnNames.size();j++)
    {
    pos[j]=j;  
      if (j<spalten.length)
        pos[j]= spalten[j];
      if (modus!=0)
      {
      invers[pos[j]] =j;
       posi[j] = pos[j]; 
      }
    }
  
   }  
   public int getColumnCount() 
   {
      return columnNames.size();
    }

    public int getRowCount() 
    {
      return slist.size();
    }

    public String getColumnName(int col)
    {
     if (modus==0)
      return (String)columnNames.elementAt(col);
     else
     return (String)columnNames.elementAt(pos[col]);
    }
    /**
     * Lock flag of a table row, mapped to slist through the sorter; it reads position 6+anzt, so
     * anzt must match the count the rows were built with.
     */
    public boolean getsperre(int row)
    {
      Object[] ob=(Object[]) slist.elementAt(seriesorter.indexes[row]);
      System.out.println(row+" Row: "+seriesorter.indexes[row]);
      System.out.println("Sperre an Pos "+row+" "+ob[6+anzt]+ " "+ob[4]);
      return  ((Boolean) ob[6+anzt]).booleanValue();
       
    }
    /**
     * Mode 0 returns the row's rank, other modes the slist value of the mapped column, and "" past
     * the end.
     */
    public Object getValueAt(int row, int col) 
    {
    if (row<slist.size())
    {
      if (modus==0)
        return new Integer(platz[seriesorter.indexes[row]]);
      else
      {  
        Object[] slie = (Object[]) slist.elementAt(row);
       if (col<pos.length) 
       return  slie[pos[col]];
     }
     }
    return "";
    }
   
    public boolean isCellEditable(int row, int col)
    {
     
      return false;
    }
    /*
     * JTable uses this method to determine the default renderer/
     * editor for each cell.
     */
    public Class getColumnClass(int c)
    {
     // Looks at row 0, so an empty table reports String for every column.
     Object ob=getValueAt(0, c);
     return ob.getClass();
    }

    public void setValueAt(Object value, int row, int col) 
  
    {
    
     fireTableCellUpdated(row, col);

      
    }
    }

  /**
   * Sets width, minimum width and renderer of each column and returns the total width. Saved
   * widths in breite win, else 60 for the first four columns, 200 for the name and 66 per
   * tournament.
   */
  private int initColumnSizes(JTable table,int anzt) 
  {
    TableColumn column = null;
    int[] spalte= new int[5+anzt];
    int spbr=0;
    
    if (breite.length>0)
      spalte[0]=breite[0];
     else
    spalte[0]=60;
    
     if (breite.length>1)
      spalte[1]=breite[1];
     else
    spalte[1]=60;
    
     if (breite.length>2)
      spalte[2]=breite[2];
     else
    spalte[2]=60;
    
    if (breite.length>3)
      spalte[3]=breite[3];
     else
    spalte[3]=60;
     
      if (breite.length>4)
      spalte[4]=breite[4];
     else
    spalte[4]=200;
    
    // With percent addition columns 3 and 4 start with width 0.
    if (addi==1)
    {
      spalte[3]=  0;
      spalte[4]=  0;
    }
    for (int i=0;i<anzt;i++)
    {
     if (breite.length>5+i)
      spalte[5+i]=breite[5+i];
     else
    spalte[5+i]=66;
    }  
    
      
   for (int i =0;i<table.getColumnCount();i++)
   {
    column = table.getColumnModel().getColumn(i);
   
   
   // Column 4, and with percent addition column 3, may shrink to 0 and so be hidden; the others
   // keep at least 3 pixels.
   if ((addi==1 && i==3) || (i==4))
    column.setMinWidth(0);
   else
    column.setMinWidth(3);
    
    column.setPreferredWidth(spalte[i]);
    spbr+=spalte[i];
    System.out.println("Spalte: "+i+":"+table.getColumnName(i)+ " Breite:"+spalte[i]);
    
    
    
    
   
   // Total columns get a right-aligned renderer, left aligned for the name and MPRenderer for
   // "MP"; tournament columns get MPRenderer.
   if (invers[i] <5)
   {
    DefaultTableCellRenderer tr = new DefaultTableCellRenderer();
    tr.setHorizontalAlignment(SwingConstants.RIGHT);
    if (table.getColumnName(i).equals("Name"))
      tr.setHorizontalAlignment(SwingConstants.LEFT);
   
    if (table.getColumnName(i).equals("MP") )
    column.setCellRenderer(new MPRenderer());  
    else
     column.setCellRenderer(tr);  
     }
    if (invers[i] >4)
       
        column.setCellRenderer( new MPRenderer());  
   
  }
  return spbr;
  }
    
   
   /**
    * Draws a tournament column header over several lines from its header entry, the lines chosen
    * by kopfmod1.
    */
   class HeaderRenderer extends JTextArea   implements TableCellRenderer
  {
      Border unselectedBorder = null;
    Border selectedBorder = null;
     boolean isBordered = true;
    SerieNeu2 sn0;
    
     public HeaderRenderer() 
    {
      setOpaque(false);
     setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,
                                       Color.lightGray, Color.darkGray));
        sn0 = (SerieNeu2) liste.elementAt(0);
    }
     public Component getTableCellRendererComponent(JTable table,
                                                   Object obj, boolean isSelected, boolean hasFocus, int row, int column) 
   {
    
    // The column name is the header slot; a slot past the header shows just the number.
    int j=Integer.parseInt( (String)obj);
    String textstr="";
    if (j<sn0.daten.size())
    { 
    Object[] ob=(Object[]) sn0.daten.elementAt(j);
    // Entries with 3 or 4 fields are widened to 5 in liste itself, with "100" text for the missing
    // Wertung and Gewichtung.
    if (ob.length==3)
    {
     Object[] obn=new Object[5];
     obn[0]=ob[0];
     obn[1]=ob[1];
     obn[2]=ob[2];
     obn[3]="100";
     obn[4]="100";
     sn0.daten.setElementAt(obn, j);
    }  
    ob=(Object[]) sn0.daten.elementAt(j);
    if (ob.length==4)
    { 
     Object[] obn=new Object[5];
     obn[0]=ob[0];
     obn[1]=ob[1];
     obn[2]=ob[2];
     obn[3]=ob[3];
     obn[4]="100";
     sn0.daten.setElementAt(obn, j);
    }
    ob=(Object[]) sn0.daten.elementAt(j);
    if (kopfmod1[0])
    if (ob[0].getClass().getName().equals("java.util.Date"))
    textstr=formatdatum.format((Date)ob[0]);
    if (kopfmod1[1])
    {
    if (textstr.length()>0)
         textstr+="\n"; 
     textstr+=ob[1];
    }
     if (kopfmod1[2])
    {
    if (textstr.length()>0)
      textstr+="\n"; 
     // The tournament name comes from monat[j-1].
     textstr+=monat[j-1];    
    }
    if (kopfmod1[3])
    { 
    if (textstr.length()>0)
      textstr+="\n";
    textstr+="(Top="+ob[2]+")" ;  
    }
     if (kopfmod1[4])
    { 
    if (textstr.length()>0)
       textstr+="\n";
    textstr+="(Wertung="+ob[3]+")" ;  
     }
     if (kopfmod1[5])
    { 
    if (textstr.length()>0)
     textstr+="\n";
    textstr+="(Gewichtung="+ob[4]+")" ;  
    }
    }
    else
    {
     textstr=""+j;
    }
    setForeground(Color.black);
     setText(textstr);
    
    return this;
   }

  }
   
   /**
    * Maps a view column to its model column through spalten; columns past the saved list map to
    * themselves.
    */
   private int spaltenpos(int col){
      if(col<spalten.length)return spalten[col];
      return col;
   }

   /**
    * Writes the current standings as an HTML table to a chosen file. Columns of width 8 or less
    * are left out, equal percentages share one place cell, locked members show as "NN", and struck
    * results are red and crossed out.
    */
   public void printhtml(){
      JFileChooser fc = new JFileChooser();
      String htmstr[]={"HTML","HTM"};

      fc.addChoosableFileFilter(new TurnierFilter(htmstr, "HTML-Dateien"));
      fc.setAcceptAllFileFilterUsed(false);
      fc.setCurrentDirectory(new File(mer.homepageordner));
      Dimension d=fc.getPreferredSize();
      d.width=d.width+50;
      fc.setPreferredSize(d);
            
      int ind=new File(seriendateiname).getName().lastIndexOf(".");
      // The default name drops the extension and the two characters before it: "ABC_23_2.ser"
      // suggests ABC_23.html.
      String dateistr=new File(seriendateiname).getName().substring(0,ind-2);
      File savedat=new File(mer.homepageordner+"/"+dateistr+".html");
      fc.setSelectedFile(savedat);
      
      int returnVal = fc.showDialog(null, "Speichern");
      if (returnVal == JFileChooser.APPROVE_OPTION) {
         File file = fc.getSelectedFile();
         DataOutputStream out=null;
         Date heute=new Date();
         SimpleDateFormat formatter = new SimpleDateFormat ("yy-MM-dd");      

         try{
            String lf=System.getProperty("line.separator");
            FileOutputStream fileout=new FileOutputStream(file);
            out=new DataOutputStream(fileout);

            // Erzeuge den Kopf des html-Programms
            SerieNeu2 sn0=(SerieNeu2) liste.elementAt(0);
            out.writeBytes("<html>"+lf+"<head>"+lf+"<title>"+lf);
            out.writeBytes("Jahreswertung</title>"+lf);
            out.writeBytes("<meta name=\"descriptipon\" content=\"Jahreswertung "+sn0.name+"\">"+lf);
            out.writeBytes("<meta name=\"author\" content=\""+mer.lizenz+"\">"+lf);
            out.writeBytes("<meta name=\"date\" content=\""+formatter.format(heute)+"\">"+lf);
            out.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
            out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
            out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
            out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
            out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
            out.writeBytes("<meta name=\"generator\" content=\"Merlin V"+mer.versiona+"."+mer.versionb+"\">"+lf);

            // falls in der ini-Datei Muster für Textformatierungen, Hintergrundfarbe  
            // oder -bild, Liseziehungen und javascript-Dateien angegeben sind, se-
            // tze diese in ins html-Programm           
            if(!mer.textformate.equals("")){
                out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""+mer.textformate+"\">"+lf);  
            }
            
            if(!mer.javascript.equals("")){
                out.writeBytes("<script language=\"JavaScript\" src=\""+mer.javascript+"\" type=\"text/javascript\"></script>"+lf);  
            }
            out.writeBytes("</head><body");
            if(!mer.hintergrundfarbe.equals("")){
               out.writeBytes(" bgcolor=\"#"+mer.hintergrundfarbe+"\"");
            }
            if(!mer.hintergrundbild.equals("")){
               out.writeBytes(" background=\""+mer.hintergrundbild+"\" bgproperties=\"fixed\"");
            }
            out.writeBytes(">"+lf);           
            
            // beginne die Ausgabe der Serientabelle            
            out.writeBytes("<center><p><h2>"+sn0.name+"<br>Stand nach "+anzt+" Turnieren</h2></p></center>"+lf);
            out.writeBytes("<div align=center><table cellpadding=2  bgcolor=#ffff88 border=1>"+lf+"<tr bgcolor=silver>");
            // One header line plus one for each of the first five kopfmod2 switches; Gewichtung is
            // not exported.
            int anzkopfzeilen=1;
            for(int i=0;i<5;i++){
               if(kopfmod2[i])anzkopfzeilen++;
            }
            
            // Erzeuge den html-Tabellenkopf
            out.writeBytes("<th rowspan="+anzkopfzeilen+">Platz</th>");
            int namenspalt=0;
            for(int j=0;j<5;j++){
               // breite is indexed by view column, as taken from the live table before the export.
               if(breite[j]>8){
                  out.writeBytes("<th rowspan="+anzkopfzeilen+">"+serietabelle.getColumnName(j)+"</th>");
               }
               if(serietabelle.getColumnName(j).equals("Name")){
                  namenspalt=j;                  
               }
            }
            int anzturanzeige=0;
            for(int j=0;j<anzt;j++){
               if(breite[j+5]>8){
                  anzturanzeige++;
               }
            }
            if(anzturanzeige>0){
               out.writeBytes("<th colspan="+anzturanzeige+">Einzelergebnisse</th></tr>"+lf);
               if(kopfmod2[0]){
                  out.writeBytes("<tr bgcolor=silver>");
                  for(int j=0;j<anzt;j++){
                     if(breite[j+5]>8){
                        // Tournament column j takes its header from slot j+1.
                        Object[] ob=(Object[]) sn0.daten.elementAt(j+1);
                        out.writeBytes("<th>"+formatdatum.format((Date)ob[0])+"</th>");                           
                     }                                     
                  }
                  out.writeBytes("</tr>"+lf);                                  
               }
               if(kopfmod2[1]){
                  out.writeBytes("<tr bgcolor=silver>");
                  for(int j=0;j<anzt;j++){
                     if(breite[j+5]>8){
                        Object[] ob=(Object[]) sn0.daten.elementAt(j+1);
                        out.writeBytes("<th>"+ob[1]+"</th>");                           
                     }
                  }
                  out.writeBytes("</tr>"+lf);                  
               }
               if(kopfmod2[2]){
                  out.writeBytes("<tr bgcolor=silver>");
                  for(int j=0;j<anzt;j++){
                     if(breite[j+5]>8){
                        out.writeBytes("<th>"+monat[j]+"</th>");
                     }
                  }
                  out.writeBytes("</tr>"+lf);                              
               }
               if(kopfmod2[3]){
                  out.writeBytes("<tr bgcolor=silver>");
                  for(int j=0;j<anzt;j++){
                     Object[] ob=(Object[]) sn0.daten.elementAt(j+1);
                     if(breite[j+5]>8){
                        out.writeBytes("<th>(Top="+ob[2]+")</th>");
                     }
                  }
                  out.writeBytes("</tr>"+lf);                                 
               }                 
               if(kopfmod2[4]){
                  out.writeBytes("<tr bgcolor=silver>");
                  for(int j=0;j<anzt;j++){
                     Object[] ob=(Object[]) sn0.daten.elementAt(j+1);
                     if(breite[j+5]>8){
                           out.writeBytes("<th>(Wertung:"+ob[3]+")</th>");
                     }
                  }
                     out.writeBytes("</tr>"+lf);                                                  
               }                    
            }
            boolean l=true;
            int k=1;
            int j=0;
            // Rows with the same text in the percentage column form one group; the first gets
            // place j+1 with a rowspan over the group, so two rows of "55,20" after place 2 share
            // place 3 and the next row gets place 5.
            do{
               l=true;
               k=1;
               String st1=(String)(serietabelle.getValueAt(j,invers[0]));
               while(((j+k)<serietabelle.getRowCount())&&l){
                  if(st1.equals((String)(serietabelle.getValueAt((j+k),invers[0])))){
                     k++;
                  } else{
                     l=false;
                  }
               }
               if(k>1){
                  // Es gibt mehrere Zeilen mit gleicher Platzanzeige
                  out.writeBytes("<tr align=right><td align=right rowspan="+k+">"+(j+1)+"</td>");
                  for(int n=0;n<5;n++){
                     if(breite[n]>8){
                        // "Turniere" gets a trailing non-breaking space, and the name column
                        // (invers[4]) is left aligned.
                        if(serietabelle.getColumnName(n).equals("Turniere")){
                           out.writeBytes("<td>"+serietabelle.getValueAt(j,n)+" &nbsp; </td>");                                             
                        } else if(n==invers[4]){                           
                           if(((SerienModel)((TableSorter)serietabelle.getModel()).getModel()).getsperre(j)){
                              out.writeBytes("<td align=left>"+"NN"+" </td>");                           
                           }  else {                        
                              out.writeBytes("<td align=left>"+serietabelle.getValueAt(j,n)+" </td>");             
                           }                           
                        } else {                           
                           out.writeBytes("<td>"+serietabelle.getValueAt(j,n)+" </td>");                                                      
                        }                        
                     }
                  }
                  for(int n=5;n<serietabelle.getColumnCount();n++){
                     if(breite[n]>8){
                        Object obj=serietabelle.getValueAt(j,n);
                        if (Float.class.isInstance(obj)){
                                   float fin=((Float)obj).floatValue();
                                   String textstr="";
                                   // Floats are formatted as on screen, by absolute value;
                                   // negative ones are struck results.
                                   if(anzeigemodus){
                                      textstr=form1.format(Math.abs(fin));
                                   } else {
                                      textstr=(form3.format(Math.abs(fin)))+" %";
                                   }
                                   if(fin<0){
                                      out.writeBytes("<td><font color=\"red\"><s>"+textstr+"</s></font></td>");                                             
                                   }  else{                           
                                      out.writeBytes("<td>"+textstr+"</td>");                                             
                                   }
                        } else {
                           out.writeBytes("<td>"+obj+"</td>");             
                        }
                     }
                  }
                  out.writeBytes("</tr>"+lf);                           
                  for(int m=1;m<k;m++){
                     // ergänze die weiteren Zeilen mit den
                     // übrigen Namen, ohne die Platzspalte
                     out.writeBytes("<tr align=right>");
                     for(int n=0;n<5;n++){
                        if(breite[n]>8){
                           if(serietabelle.getColumnName(n).equals("Turniere")){
                              out.writeBytes("<td>"+serietabelle.getValueAt(j+m,n)+" &nbsp; </td>");                                                                           
                           } else if(n==invers[4]){
                              if(((SerienModel)((TableSorter)serietabelle.getModel()).getModel()).getsperre(j+m)){
                                 out.writeBytes("<td align=left>"+"NN"+" </td>");                           
                              }  else {                        
                                 out.writeBytes("<td align=left>"+serietabelle.getValueAt(j+m,n)+" </td>");             
                              }                           

                           } else {                                                   
                              out.writeBytes("<td>"+serietabelle.getValueAt(j+m,n)+" </td>");
                           }
                        }
                     }
                     for(int n=5;n<serietabelle.getColumnCount();n++){
                        if(breite[n]>8){
                           Object obj=serietabelle.getValueAt(j+m,n);
                           if (Float.class.isInstance(obj)){
                              float fin=((Float)obj).floatValue();
                              String textstr="";
                              if(anzeigemodus){
                                 textstr=form1.format(Math.abs(fin));
                              } else {
                                 textstr=(form3.format(Math.abs(fin)))+" %";
                              }
                              if(fin<0){
                                 out.writeBytes("<td><font color=\"red\"><s>"+textstr+"</s></font></td>");                                             
                              }  else{                           
                                 out.writeBytes("<td>"+textstr+"</td>");                                             
                              }                              
                           } else {
                              out.writeBytes("<td>"+serietabelle.getValueAt(j+m,n)+"</td>");
                           }
                        }
                     }
                     out.writeBytes("</tr>");
                  }                  
               } else{
                  // Der Platz belegt nur eine Zeile
                  out.writeBytes("<tr align=right><td align=right>"+(j+1)+"</td>");
                  for(int n=0;n<5;n++){
                     if(breite[n]>8){                         
                        if(serietabelle.getColumnName(n).equals("Turniere")){
                           out.writeBytes("<td>"+serietabelle.getValueAt(j,n)+" &nbsp; </td>");                                             
                        } else if(n==invers[4]){                           
                           if(((SerienModel)((TableSorter)serietabelle.getModel()).getModel()).getsperre(j)){
                              out.writeBytes("<td align=left>"+"NN"+" </td>");                           
                           }  else {                        
                              out.writeBytes("<td align=left>"+serietabelle.getValueAt(j,n)+" </td>");             
                           }                           
                        } else {
                           out.writeBytes("<td>"+serietabelle.getValueAt(j,n)+" </td>");                                                      
                        }
                     }                         
                  }
                  for(int n=5;n<serietabelle.getColumnCount();n++){
                     if(breite[n]>8){
                        Object obj=serietabelle.getValueAt(j,n);
                        if (Float.class.isInstance(obj)){
                           float fin=((Float)obj).floatValue();
                           String textstr="";
                           if(anzeigemodus){
                                 textstr=form1.format(Math.abs(fin));
                              } else {
                                 textstr=(form3.format(Math.abs(fin)))+" %";
                              }
                           if(fin<0){
                              out.writeBytes("<td><font color=\"red\"><s>"+textstr+"</s></font></td>");                                             
                           }  else{                           
                              out.writeBytes("<td>"+textstr+"</td>");                                             
                           }
                        } else {
                           out.writeBytes("<td>"+serietabelle.getValueAt(j,n)+"</td>");                                                         
                        }
                     }
                  }
                  out.writeBytes("</tr>"+lf);                  
               }
               j=j+k;
            } while(j<serietabelle.getRowCount());
            out.writeBytes("</table></div>"+lf);           
            // The footer calls the script functions lastmod and settitel.
            out.writeBytes("<p><br></p><hr>"+lf+"<address>"+lf+"<br><script>lastmod();settitel();</script></address>"+lf);
            out.writeBytes("</body>"+lf+"</html>");            
            // An IOException ends the export with a message, and whatever was written until
            // then stays in the file.
            out.close();
         } catch(IOException e){
            JOptionPane.showMessageDialog(null,"Schreibfehler Datei "+file.getName()+"\n"+e.getMessage(),"Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
         }
        
      }  
   }
 
   /**
    * A positive mod lists players per class for month mod, and otherwise there is one row per
    * player with the class for each month up to anzmonat. mod also names the default file
    * klasse_<mod>.html.
    */
   public void printklassehtml(int mod){
      // Without a positive mod every slot up to anzmonat is written.
      int mon=(mod>0)?mod:anzmonat;
      JFileChooser fc = new JFileChooser();
      String htmstr[]={"HTML","HTM"};

      fc.addChoosableFileFilter(new TurnierFilter(htmstr, "HTML-Dateien"));
      fc.setAcceptAllFileFilterUsed(false);
      fc.setCurrentDirectory(new File(mer.homepageordner));
      Dimension d=fc.getPreferredSize();
      d.width=d.width+50;
      fc.setPreferredSize(d);
       String dateistr="klasse_"+mod;           
      fc.setSelectedFile(new File(mer.homepageordner+"/"+dateistr+".html"));
      int returnVal = fc.showDialog(null, "Speichern");
      if (returnVal == JFileChooser.APPROVE_OPTION) {
         File file = fc.getSelectedFile();
         DataOutputStream out=null;
         Date heute=new Date();
         SimpleDateFormat formatter = new SimpleDateFormat ("yy-MM-dd");      
         SimpleDateFormat formatte2 = new SimpleDateFormat ("yyyy");      

         try{
            String lf=System.getProperty("line.separator");
            FileOutputStream fileout=new FileOutputStream(file);
            out=new DataOutputStream(fileout);

            // Erzeuge den Kopf des html-Programms
            out.writeBytes("<html>"+lf+"<head>"+lf+"<title>"+lf);
            out.writeBytes("Klasse T</title>"+lf);
            out.writeBytes("<meta name=\"descriptipon\" content=\"Klasse T "+"\">"+lf);
            out.writeBytes("<meta name=\"author\" content=\""+mer.lizenz+"\">"+lf);
            out.writeBytes("<meta name=\"date\" content=\""+formatter.format(heute)+"\">"+lf);
            out.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
            out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
            out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
            out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
            out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
            out.writeBytes("<meta name=\"generator\" content=\"Merlin V"+mer.versiona+"."+mer.versionb+"\">"+lf);

            // falls in der ini-Datei Muster für Textformatierungen, Hintergrundfarbe  
            // oder -bild, Liseziehungen und javascript-Dateien angegeben sind, se-
            // tze diese in ins html-Programm           
            if(!mer.textformate.equals("")){
                out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""+mer.textformate+"\">"+lf);  
            }
            
            if(!mer.javascript.equals("")){
                out.writeBytes("<script language=\"JavaScript\" src=\""+mer.javascript+"\" type=\"text/javascript\"></script>"+lf);  
            }
            out.writeBytes("</head><body");
            if(!mer.hintergrundfarbe.equals("")){
               out.writeBytes(" bgcolor=\"#"+mer.hintergrundfarbe+"\"");
            }
            if(!mer.hintergrundbild.equals("")){
               out.writeBytes(" background=\""+mer.hintergrundbild+"\" bgproperties=\"fixed\"");
            }
            out.writeBytes(">"+lf);                                 
            // beginne die Ausgabe der Klassentabelle            
            out.writeBytes("<div><table cellpadding=2  bgcolor=#ffff88 border=1>"+lf);
            
               if(mod>0){
                  // Erzeuge den html-Tabellenkopf, Eintrag klassenzugehörigkeit                  
                  int maxk=adrlst.club.anzgruppen;
                  // v[i] collects the names of class i+1.
                  Vector[] v= new Vector[maxk];
                  int maxna=0;
                  out.writeBytes("<tr bgcolor=silver><th colspan="+(maxk+1)+">Klassenzugehörigkeit "+
                                 formatte2.format(refdatum)+" Stand nach dem Gruppenturnier im "+
                                 monatna[mon-1]+"</th></tr>"+lf);                        
                  out.writeBytes("<tr bgcolor=silver><td valign=right>Index</td>");
                  for(int i=0;i<maxk;i++){
                     out.writeBytes("<td>Klasse: "+(String)adrlst.club.gruppennamen.elementAt(i+1)+"</td>");
                     v[i]=new Vector<String>();
                  }
                  out.writeBytes("</tr>"+lf);
                  for(int i=0;i<adrlst.namen.size();i++){
                     Adressenneu adr=(Adressenneu)adrlst.namen.elementAt(adrlst.adresssorter.indexes[i]);
                     int index=adr.index;
                     if(adr.status>0){
                        // Unlike the other layout, index is not checked against klasseliste.size()
                        // here, so every active address needs a KlassezuNeu entry.
                        KlassezuNeu kl=(KlassezuNeu)klasseliste.elementAt(index);
                        int klm=0;
                        if(kl.zugehoerig.size()>mon)klm=((Integer)kl.zugehoerig.elementAt(mon)).intValue();
                        if(klm>0){
                            v[klm-1].add(adr.anrede+" "+adr.titel+" "+adr.vorname+" "+adr.name);
                            maxna=Math.max(maxna, v[klm-1].size());
                        }                         
                     }
                  }                   
                  // One row per position, as many as the largest class has members; shorter
                  // classes get empty cells.
                  for(int i=0;i<maxna;i++){
                     // Eintrage die Namen der Spieler sortiert nach Namen in Klassenspalten
                     out.writeBytes("<tr><td>"+(i+1)+"</td>");                  
                     for(int j=0;j<maxk;j++){
                        if(i<v[j].size()){
                                 out.writeBytes("<td>"+v[j].elementAt(i)+"</td>"); 
                        } else{
                                 out.writeBytes("<td></td>");                        
                        }
                     }
                  out.writeBytes("</tr>"+lf);                          
                  }
	       } else {
                  // Erzeuge den html-Tabellenkopf, Eintrag klassenzugehörigkeit                  
                  out.writeBytes("<tr bgcolor=silver><th colspan="+(mon+2)+">Klassenzugehörigkeit im Jahr "+formatte2.format(refdatum)+"</th></tr>"+lf);                       
                  out.writeBytes("<tr bgcolor=silver><th>Name</th>");
                  for(int i=0;i<mon;i++){
                     out.writeBytes("<th>"+monatna[i]+"</th>");
                  }
                  out.writeBytes("<th>\"unten\"</th></tr>"+lf);
                  for(int i=0;i<adrlst.namen.size();i++){
                     Adressenneu adr=(Adressenneu)adrlst.namen.elementAt(adrlst.adresssorter.indexes[i]);
                     int index=adr.index;
                     if(adr.status>0&&index<klasseliste.size()){
                        KlassezuNeu kl=(KlassezuNeu)klasseliste.elementAt(index);
                        out.writeBytes("<tr><td>"+adr.anrede+" "+adr.titel+" "+adr.vorname+" "+adr.name+"</td>");
                        // Class values are used directly as indexes into gruppennamen, so class 0
                        // shows element 0. Months beyond the member's list stay empty.
                        for(int j=1;j<=mon;j++){
                           String kln="";
                           if(j<kl.zugehoerig.size())kln=(String)adrlst.club.gruppennamen.elementAt(((Integer)kl.zugehoerig.elementAt(j)).intValue());
                           out.writeBytes("<td>"+kln+"</td>");                           
                        }
                        String str="-";
                        // Only unten values 1 to 12 are months and map to monatna[unten-1].
                        // 0 or anything 13 or higher is shown as "-".
                        if(kl.unten>0&&kl.unten<13){
                           str=monatna[kl.unten-1];
                        }
                         out.writeBytes("<td>"+str+"</td></tr>"+lf);
                     }
                  }              
               }
               
            out.writeBytes("</table></div>"+lf);                       
            out.writeBytes("</body>"+lf+"</html>");            
            out.close();
         } catch(IOException e){
            JOptionPane.showMessageDialog(null,"Schreibfehler Datei "+file.getName()+"\n"+e.getMessage(),"Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
         }
        
      }  
    }
   


    /**
     * Prints the per-class list for slot anzt: it first measures the name widths per class and the
     * width of the row numbers, then draws the heading, the class titles and each member under its
     * class in numbered rows. Sets maxseiten to the next page when the list runs past this page.
     */
    public void printklasse(Graphics g2, int posy, int pi, int vishoch) {
        
        
        Font f8 = new Font("Arial", Font.PLAIN, 12);
        Font f9 = new Font("Arial", Font.BOLD, 12);
        g2.setFont(f8);
        int maxk = adrlst.club.anzgruppen;
        int j[] = new int[maxk + 1];
        int mon = anzt;
        int i, maxindex = 0;
        int br[] = new int[maxk + 1];
        int hoch = g2.getFontMetrics().getHeight();
        for (i = 0; i < adrlst.namen.size(); i++) {
            Adressenneu adr = (Adressenneu) adrlst.namen.elementAt(adrlst.adresssorter.indexes[i]);
            int index = adr.index;
            if ((adr.status < 1) || (index >= klasseliste.size())) {continue;}
            KlassezuNeu kl = (KlassezuNeu) klasseliste.elementAt(index);
            // Every active member with an entry needs a class at slot anzt; class 0 is skipped.
            if (((Integer) kl.zugehoerig.elementAt(mon)).intValue() <= 0) {
                continue;
            }

            j[((Integer) kl.zugehoerig.elementAt(mon)).intValue()]++;
            String str = adr.anrede + " " + adr.titel + " " + adr.vorname + " " + adr.name;
            br[((Integer) kl.zugehoerig.elementAt(mon)).intValue()] = Math.max(
                    br[((Integer) kl.zugehoerig.elementAt(mon)).intValue()],
                    g2.getFontMetrics().stringWidth(str));
            br[0] = Math.max(br[0], g2.getFontMetrics().stringWidth("" + j[
                    ((Integer) kl.zugehoerig.elementAt(mon)).intValue()]));
        }
        
        g2.setFont(f9);
        g2.drawString(t.getText(), 0, posy);
        posy += hoch;
        br[0] = Math.max(br[0], g2.getFontMetrics().stringWidth("Index"));
        g2.drawString("Index", 0, posy);
        j[0] = 0;
        for (i = 0; i < maxk; i++) {
            j[i + 1] = 0;
            // Widths become right edges: br[i] ends column i and class i starts at br[i-1]+6.
            // Widths 20, 100, 80 give edges 20, 126, 212, so class 1 starts at 26 and class 2 at
            // 132.
            br[i + 1] += br[i] + 6;
        }
        for (i = 1; i <= maxk; i++) {
            g2.drawString("Klasse: " + (String) adrlst.club.gruppennamen.elementAt(i), br[i - 1] + 6, posy);
        }
        
        g2.setFont(f8);
        for (i = 0; i < adrlst.namen.size(); i++) {
            Adressenneu adr = (Adressenneu) adrlst.namen.elementAt(adrlst.adresssorter.indexes[i]);
            int index = adr.index;
            if ((adr.status < 1) || (index >= klasseliste.size())) {continue;}
            KlassezuNeu kl = (KlassezuNeu) klasseliste.elementAt(index);
            int helpii = ((Integer) kl.zugehoerig.elementAt(mon)).intValue();
            if (helpii <= 0) {continue;}
            j[helpii]++; 
            String str = adr.anrede + " " + adr.titel + " " + adr.vorname + " " + adr.name;
            int posx = br[helpii - 1] + 6;
            {
                g2.drawString(str, posx, posy + j[helpii] * hoch);
                // Row numbers are drawn right aligned under "Index" the first time a row is used.
                if (j[helpii] > maxindex) {
                    maxindex++;
                    g2.drawString("" + maxindex, br[0] - g2.getFontMetrics().stringWidth("" + maxindex), posy + maxindex * hoch);
                }           
            }
        }
        
         // print shifts the drawing up by vishoch per page, so a list ending below this page's
         // bottom needs one more page.
         if (posy + maxindex * hoch > vishoch * (pi + 1)) {
                     maxseiten = pi + 2;
        }
        
        
    }
    
    /**
     * Measures the print layout of the standings: column widths from headings and cell texts,
     * start positions with Merlin's column spacing, and horizontal page breaks where a column
     * would pass the printable width. All tournament columns share one width, the widest header
     * line or value among them, and columns of width 8 or less on screen are left out.
     */
    private void getposx(int posx[], int pos0x[], int poshx[], int namenspalte, int  visbreit,Graphics2D g2) {

        for (int i = 0; i < serietabelle.getColumnCount() + 1; i++) {
                    // All columns default to centred; the name column is drawn left and column
                    // invers[2]+1 right aligned.
                    poshx[i] = 5;
        }
        clipx = new int[10];
        clipy = new int[20];
        // pos0x first holds heading widths and becomes the start positions further down.
        pos0x[0] = g2.getFontMetrics(f2).stringWidth("Platz");
        pos0x[invers[0] + 1] = g2.getFontMetrics(f2).stringWidth("Prozent");
        pos0x[invers[1] + 1] = g2.getFontMetrics(f2).stringWidth("Punkte");
        pos0x[invers[2] + 1] = g2.getFontMetrics(f2).stringWidth("von");
        pos0x[invers[3] + 1] = g2.getFontMetrics(f2).stringWidth("Turniere");
        pos0x[invers[4] + 1] = g2.getFontMetrics(f2).stringWidth("Name");
        poshx[namenspalte + 1] = 0;
        poshx[invers[2] + 1] = 10;
        SerieNeu2 sn0 = (SerieNeu2) liste.elementAt(0);
        // Each active header switch adds a header line.
        for (int i = 0; i < 5; i++) {
            if (kopfmod3[i]) {
                anzkopfzeilen++;
            }
        }

        for (int kk = 5; kk < serietabelle.getColumnCount(); kk++) {
            int hi = Integer.parseInt(serietabelle.getColumnName(invers[kk]));
            Object ob[] = (Object[]) sn0.daten.elementAt(hi);
            String textstr = "";
            if (kopfmod3[0]) {
                textstr = formatdatum.format((Date) ob[0]);
                pos0x[6] = Math.max(pos0x[6],     g2.getFontMetrics(f7.deriveFont(Font.BOLD)).stringWidth(textstr));
                        
            }
            if (kopfmod3[1]) {
                textstr = (String) ob[1];
                pos0x[6] = Math.max(pos0x[6],g2.getFontMetrics(f7.deriveFont(Font.BOLD)).stringWidth(textstr));
              
            }
            if (kopfmod3[2]) {
                textstr = monat[kk - 5];
                pos0x[6] = Math.max(pos0x[6], g2.getFontMetrics(f7.deriveFont(Font.BOLD)).stringWidth(textstr));
             
            }
            if (kopfmod3[3]) {
                textstr = "(Top=" + ob[2] + ")";
                pos0x[6] = Math.max(pos0x[6], g2.getFontMetrics(f7.deriveFont(Font.BOLD)).stringWidth(textstr));
                
            }
            if (kopfmod3[4]) {
                textstr = "(Wertung:" + ob[3] + ")";
                pos0x[6] = Math.max(pos0x[6], g2.getFontMetrics(f7.deriveFont(Font.BOLD)).stringWidth(textstr));
            }
        }

        for (int jj = 0; jj < serietabelle.getRowCount(); jj++) {
            // Cell widths come from the first five columns in f3 and, for all tournament columns
            // together, in f7.
            posx[0] = Math.max(posx[0], g2.getFontMetrics(f3).stringWidth((jj + 1) + ""));
            for (int kk = 0; kk < 5; kk++) {
                if (kk == namenspalte) {
                    g2.setFont(f4);
                } else {
                    g2.setFont(f3);
                }
                posx[kk + 1] = Math.max(posx[kk + 1], g2.getFontMetrics(f3).stringWidth(serietabelle.getValueAt(jj, kk) + ""));               
            }
            for (int kk = 5; kk < serietabelle.getColumnCount(); kk++) {
                posx[6] = Math.max(posx[6], g2.getFontMetrics(f7).stringWidth(serietabelle.getValueAt(jj, kk) + ""));
                        
            }
        }
        // The place column is as wide as "Platz" or the largest place number.
        posx[0] = Math.max(pos0x[0], posx[0]);
        pos0x[0] = 0;
        for (int i = 0; i < serietabelle.getColumnCount(); i++) {
            if (i < 5) {
                if (breite[i] > 8) {
                    posx[i + 1] = Math.max(pos0x[i + 1], posx[i + 1]);
                } else {
                    pos0x[i + 1] = 0;
                    posx[i + 1] = 0;
                }
            } else {
                if (breite[i] > 8) {
                    // Every shown tournament column gets the common width.
                    posx[i + 1] = Math.max(pos0x[6], posx[6]);
                } else {
                    pos0x[i + 1] = 0;
                    posx[i + 1] = 0;
                }
            }
        }
        int spaltenabstand = mer.abstaende[4];
        // Each column starts at the previous start plus its width and the spacing: widths 20 and
        // 40 with spacing 5 give starts 25 and 70. A column passing visbreit from the current
        // page's start opens a new page width there.
        for (int i = 0; i < serietabelle.getColumnCount(); i++) {
            if (posx[i] > 0) {
                pos0x[i + 1] = pos0x[i] + posx[i] + spaltenabstand;

                if (pos0x[i + 1] - clipx[maxseitenx - 1]
                        + posx[i + 1] > visbreit) {
                    clipx[maxseitenx] = pos0x[i + 1];
                    maxseitenx++;
                }
            } else {
                pos0x[i + 1] = pos0x[i];
            }
        }
        maxseiten = maxseitenx * maxseiteny;

    }    

    /**
     * Draws page pi. Page counts are raised while page 0 is measured, so later calls find the
     * right maxseiten, and a page past it ends the job.
     */
    public int print(Graphics g, PageFormat pf, int pi) throws
            PrinterException {
        if (pi >= maxseiten) {
            return Printable.NO_SUCH_PAGE;
        }
        Graphics2D g2 = (Graphics2D) g;
        g2.setFont(f1);
        int hoch = g2.getFontMetrics().getHeight();
        double height = pf.getImageableHeight();
        double width = pf.getImageableWidth();
        // Printable area less Merlin's margins; the origin moves to the top-left margin.
        int vishoch = (int) (height - mer.randoben - mer.randunten);
        int visbreit = (int) (width - mer.randlinks - 20);
        int drbreite = 0;
        g2.translate(pf.getImageableX(), pf.getImageableY());
        g2.setColor(Color.black);
        g2.translate(mer.randlinks, mer.randoben);
        int posy = hoch;
        // Series modes 2 and 3; modes 0 and 1 draw the class list further down.
        if (druckmodus > 1) {
            rechne = !rechne;
            int i, j, k, spaltenabstand = mer.abstaende[4];
            SerieNeu2 sn0 = (SerieNeu2) liste.elementAt(0);
            String prstr;
            g2.setFont(f2);
           
            
            // The layout is measured once per job, on page 0.
            if (rechne && pi == 0) {
                anzkopfzeilen = 0;
                poshx = new int[serietabelle.getColumnCount() + 1];
                posx = new int[serietabelle.getColumnCount() + 1];
                pos0x = new int[serietabelle.getColumnCount() + 1];
                namenspalte = invers[4];
                getposx(posx, pos0x, poshx, namenspalte, visbreit, g2);                

                // Modes other than 3 stay on one page width, so columns past it are cut off at the
                // right.
                if (druckmodus != 3) {
                    maxseitenx = 1;
                }
                
            }
            j = 0;
            // Pages run across first: with 2 page widths, page 3 is the second column of the
            // second row.
            int seitey = pi / maxseitenx;
            int seitex = pi % maxseitenx;
            // The drawing is shifted so this page's part of the layout falls inside the clip
            // rectangle.
            g2.translate((double) -clipx[seitex], (double) -clipy[seitey]);
            g2.setClip(clipx[seitex], clipy[seitey], (int) width, vishoch);      
            
            
            int zeilenabstand = g2.getFontMetrics(f4).getHeight();
            zeilenabstand = Math.max(zeilenabstand, g2.getFontMetrics(f3).getHeight());
            zeilenabstand += mer.abstaende[0];
            g2.setFont(f1);
            prstr = sn0.name;
            g2.drawString(prstr,
                    (visbreit - g2.getFontMetrics().stringWidth(prstr)) / 2,
                    posy);
            posy += g2.getFontMetrics().getHeight();
            prstr = "Stand nach " + anzt + " Turnieren";
            g2.drawString(prstr,
                    (visbreit - g2.getFontMetrics().stringWidth(prstr)) / 2,
                    posy);
            posy += g2.getFontMetrics().getHeight() + 5;
            g2.setFont(f2);
            prstr = "Platz";
            // In detailed mode the total headings sit halfway down the header lines.
            if (druckmodus == 3) {
                g2.drawString(prstr,
                        (posx[0] - g2.getFontMetrics().stringWidth(prstr)) *
                        poshx[0] / 10, posy + g2.getFontMetrics().getHeight() * anzkopfzeilen / 2);
            } else {
                g2.drawString(prstr,
                        (posx[0] - g2.getFontMetrics().stringWidth(prstr)) *
                        poshx[0] / 10, posy);
            }
            for (i = 0; i < 5; i++) {
                if (posx[i + 1] > 0) {
                    prstr = serietabelle.getColumnName(i);
                    if (druckmodus == 3) {
                        g2.drawString(prstr,
                                pos0x[i + 1] +
                                (posx[i + 1] - g2.getFontMetrics().stringWidth(
                                prstr)) *
                                poshx[i + 1] / 10,  posy + g2.getFontMetrics().getHeight() * anzkopfzeilen / 2);
                    } else {
                        g2.drawString(prstr,
                                pos0x[i + 1] +
                                (posx[i + 1] - g2.getFontMetrics().stringWidth(
                                prstr)) *
                                poshx[i + 1] / 10, posy);
                    }
                }
            }
            if (druckmodus == 3) {

                // Centred over the span from the first to the last tournament column.
                prstr = "Einzelergebnisse";
                g2.drawString(prstr,
                        pos0x[6] + (pos0x[5 + anzt] - pos0x[6] + posx[6] -
                        g2.getFontMetrics().stringWidth(prstr)) / 2,
                        posy);
                posy += g2.getFontMetrics().getHeight();

                g2.setFont(f7.deriveFont(Font.BOLD));
                for (k = 0; k < anzt; k++) {

                    // Only tournament columns that end within this page width get header text.
                    if (posx[6 + k] > 0 &&
                            pos0x[6 + k] + posx[6 + k] < clipx[seitex] + visbreit) {
                        int hi = Integer.parseInt(serietabelle.getColumnName(5 +
                                k));
                        Object ob[] = (Object[]) sn0.daten.elementAt(hi);
                        int anzkz = 0;
                        if (kopfmod3[0]) {
                            prstr = formatdatum.format((Date) ob[0]);

                            g2.drawString(prstr,
                                    pos0x[k + 6] +
                                    (posx[6 + k] - g2.getFontMetrics().stringWidth(
                                    prstr)) *
                                    poshx[6 + k] / 10,
                                    posy);
                            anzkz++;
                        }
                        if (kopfmod3[1]) {
                            prstr = "" + ob[1];
                            g2.drawString(prstr,
                                    pos0x[k + 6] +
                                    (posx[6 + k] - g2.getFontMetrics().stringWidth(
                                    prstr)) *
                                    poshx[6 + k] / 10,
                                    posy + g2.getFontMetrics().getHeight() * anzkz);
                            anzkz++;
                        }
                        if (kopfmod3[2]) {
                            prstr = monat[hi - 1];
                            g2.drawString(prstr,
                                    pos0x[k + 6] +
                                    (posx[6 + k] - g2.getFontMetrics().stringWidth(
                                    prstr)) *
                                    poshx[6 + k] / 10,
                                    posy + g2.getFontMetrics().getHeight() * anzkz);
                            anzkz++;
                        }
                        if (kopfmod3[3]) {
                            prstr = "(Top=" + ob[2] + ")";
                            g2.drawString(prstr,
                                    pos0x[k + 6] +
                                    (posx[6 + k] - g2.getFontMetrics().stringWidth(
                                    prstr)) *
                                    poshx[6 + k] / 10,
                                    posy + g2.getFontMetrics().getHeight() * anzkz);
                            anzkz++;
                        }
                        if (kopfmod3[4]) {
                            prstr = "(Wertung:" + ob[3] + ")";
                            g2.drawString(prstr,
                                    pos0x[k + 6] +
                                    (posx[6 + k] - g2.getFontMetrics().stringWidth(
                                    prstr)) *
                                    poshx[6 + k] / 10,
                                    posy + g2.getFontMetrics().getHeight() * anzkz);
                        }
                    }
                }
                // Moves below the header lines of the single results.
                posy += g2.getFontMetrics().getHeight()*(anzkopfzeilen-1);
            }
            posy += g2.getFontMetrics().getHeight();
            do {

                // count the following rows that share this row's value in column invers[0]
                boolean l1 = true;
                k = 1;
                String st1 = (String) serietabelle.getValueAt(j, invers[0]);
                while (j + k < serietabelle.getRowCount() && l1) {
                    if (st1.equals((String) serietabelle.getValueAt(j + k,
                            invers[0]))) {
                        k++;
                    } else {
                        l1 = false;
                    }
                }

                // A group is drawn only if all its rows fit above this page's bottom; groups of
                // earlier pages are drawn too but fall outside the clip.
                if (posy + g2.getFontMetrics(f3).getDescent() +
                        (k - 1) * zeilenabstand
                        <= vishoch + clipy[seitey]) {
                    g2.setFont(f3);
                    prstr = (j + 1) + " ";
                    g2.drawString(prstr,
                            posx[0] - g2.getFontMetrics().stringWidth(prstr),
                            posy);
                    for (i = 0; i < 5; i++) {
                        if (posx[i + 1] > 0) {
                            prstr = serietabelle.getValueAt(j, i) + "";
                            // Column invers[2]+1 gets a trailing space before alignment.
                            if (i == invers[2] + 1) {
                                prstr += " ";
                            }
                            if (namenspalte == i) {
                                g2.setFont(f4);
                            } else {
                                g2.setFont(f3);
                            }
                            g2.drawString(prstr,
                                    pos0x[i + 1] +
                                    (posx[i + 1] - g2.getFontMetrics().stringWidth(
                                    prstr)) *
                                    poshx[i + 1] / 10, posy);
                        }
                    }
                    if (druckmodus == 3) {
                        g2.setFont(f7);
                        for (int kk = 0; kk < anzt; kk++) {

                            if (posx[6 + kk] > 0) {
                                Object obj = serietabelle.getValueAt(j, 5 + kk);
                                if (Float.class.isInstance(obj)) {
                                    float fin = ((Float) obj).floatValue();
                                    if (anzeigemodus) {
                                        prstr = form1.format(Math.abs(fin));
                                    } else {
                                        prstr = form3.format(Math.abs(fin)) +
                                                " %";
                                    }
                                } else {
                                    prstr = obj + "";
                                }

                                // Single results are drawn only when their column ends within this
                                // page width.
                                if (pos0x[6 + kk] + posx[6 + kk] < clipx[seitex] + visbreit) {
                                    g2.drawString(prstr,
                                            pos0x[6 + kk] +
                                            (posx[6 + kk] -
                                            g2.getFontMetrics().
                                            stringWidth(
                                            prstr)) *
                                            poshx[6 + kk] / 10, posy);
                                }

                            }
                        }

                    }
                    for (int m = 1; m < k; m++) {
                        posy += zeilenabstand;
                        for (i = 0; i < 5; i++) {
                            if (posx[i + 1] > 0) {
                                prstr = serietabelle.getValueAt(j + m, i) + "";
                                if (i == invers[2] + 1) {
                                    prstr += " ";
                                }
                                if (namenspalte == i) {
                                    g2.setFont(f4);
                                } else {
                                    g2.setFont(f3);
                                }
                                g2.drawString(prstr,
                                        pos0x[i + 1] +
                                        (posx[i + 1] - g2.getFontMetrics().
                                        stringWidth(
                                        prstr)) *
                                        poshx[i + 1] / 10, posy);
                            }
                        }
                        if (druckmodus == 3) {
                            g2.setFont(f7);

                            for (int kk = 0; kk < anzt; kk++) {

                                if (posx[6 + kk] > 0) {
                                    Object obj = serietabelle.getValueAt(j + m, 5 + kk);
                                    if (Float.class.isInstance(obj)) {
                                        float fin = ((Float) obj).floatValue();
                                        if (anzeigemodus) {
                                            prstr = form1.format(Math.abs(fin));
                                        } else {
                                            prstr = form3.format(Math.abs(fin)) +
                                                    " %";
                                        }
                                    } else {
                                        prstr = obj + "";
                                    }

                                    if (pos0x[6 + kk] + posx[6 + kk] < clipx[seitex] + visbreit) {
                                        g2.drawString(prstr,
                                                pos0x[6 + kk] +
                                                (posx[6 + kk] -
                                                g2.getFontMetrics().
                                                stringWidth(
                                                prstr)) *
                                                poshx[6 + kk] / 10, posy);
                                    }
                                }
                            }
                        }
                    }
                }
                posy += zeilenabstand;
                // While measuring, the bottom of the last group that fits becomes the start of the
                // next page row: with vishoch 700, a group ending at 690 makes the next page start
                // at 690 plus the descent.
                if (rechne && seitex == 0) {
                    if (posy + g2.getFontMetrics().getDescent() <=
                            vishoch + clipy[seitey]) {
                        clipy[seitey + 1] = posy + g2.getFontMetrics().getDescent();
                    }

                    maxseiten = maxseitenx * maxseiteny;
                }
                j += k;
            } while (j < serietabelle.getRowCount());
            // A layout running past the page adds a page row.
            if (rechne && seitex == 0) {
                if (posy + g2.getFontMetrics().getDescent() > vishoch +
                        clipy[seitey]) {
                    maxseiteny++;
                }
                maxseiten = maxseitenx * maxseiteny;
            }
            g2.setColor(Color.black);
        } else {
            // Class lists are split into pages by shifting the drawing up by vishoch per page.
            g2.translate(0.0, (double) -vishoch * pi);
            g2.setClip(0,vishoch * pi,(int)width,vishoch);
            printklasse(g2,posy,pi, vishoch);
        }
      return Printable.PAGE_EXISTS;
    }


}
