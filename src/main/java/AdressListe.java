/*
 * Keeps a club's member list in an internal frame: it reads a serialized list file holding a
 * password, club data, the entries and the extra-field descriptors, shows the entries in a
 * sortable, partly editable table, and writes them back after keeping a backup copy. The
 * constructors only set the file name and flags and then call gettab. gettab loads everything
 * through ladeadressen before it builds the title panel, table, buttons and menu, because the
 * extra columns and the saved column order must be known first. namen and mnummer are kept in
 * step, klasseliste holds a monthly group history per entry index, and change, dbvnrchange,
 * statuschange and namenchange collect edits; testverwaltung applies the last three to a points
 * file after each successful save. Printing fills filter fields in a modal dialog and then hands
 * the frame to a PrinterJob, whose print callbacks draw list pages, address labels or cards and
 * record in lastzeile the first row of each following page.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.Printable;
import java.io.File;
import java.util.Date;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;
import javax.swing.BorderFactory;
import javax.swing.event.TableModelEvent;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Properties;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.table.TableColumn;
import org.krysalis.barcode4j.impl.code128.Code128Bean;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;
import org.krysalis.barcode4j.tools.UnitConv;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import javax.swing.DefaultCellEditor;
import java.io.ObjectInputStream;
import javax.swing.JPasswordField;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.Rectangle;
import java.awt.print.PrinterException;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.OutputStreamWriter;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.StringTokenizer;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Internal frame for the name list: namen holds Adressenneu2 entries, mnummer is kept parallel to
 * namen, and zusatzfelder defines the extra fields. dirty marks unsaved changes.
 *
 * Address list window. This code appends to namen and mnummer together, so an entry's member
 * number sits at the same position in mnummer as the entry in namen.
 *
 * Internal frame holding the address list; namen holds the entries, adressModel and adresssorter
 * show them, and klasseliste keeps one group history per entry index.
 */
class AdressListe extends JInternalFrame implements Serializable, java.awt.print.Printable {

  /**
   * Entries in file order as Adressenneu2 objects. Table rows reach them through
   * adresssorter.indexes, and the imports and the new-entry button give a new entry the index of
   * the last element plus one, so indexes grow with file order.
   */
  Vector namen;

  /**
   * Club record read from the list file. speicheradressen recomputes its member, junior and
   * collector counts before writing it, and its group names feed grup and the group combo in the
   * edit dialog.
   */
  ClubDatenNeu4 club;
  /**
   * Owning main window; it supplies the default list file, the licence string, the desktop, the
   * printer list, the help broker, the umlaut option used for short names and the tournament list
   * that testverwaltung reads.
   */
  Merlin mer;
  Container contpane;
  Font f;
  Font f1;
  Font f2;
  Font f3;
  Font f4, f5, f6, f7;
  javax.swing.JLabel cll;
  javax.swing.JTable adressen;
  AdressenModel adressModel;
  TableSorter adresssorter;
  /**
   * Status texts indexed by an entry's status 0, 1 or 2. Column 17 shows "?" for any other value,
   * and both imports look up status texts in this array.
   */
  String[] mit = { "Gast", "Erstmitglied", "Zweitmitglied" };
  /**
   * Function names indexed by an entry's function number; gettab replaces the whole array when
   * namen/<club>.func exists. The print and export filters treat function 0 as none because they
   * test function > 0.
   */
  String[] func = { "", "Vorsitzende(r)", "Sportwart", "Kassenwart", "Öffentlichkeitsarbeit",
      "Ausbildung", "Clubpunktsekretär(in)", "Beisitzende(r)","Schieds-und Disziplinargericht (Vorsitz)","Schieds-und Disziplinargericht", "Schieds-und Disziplinargericht (Ersatz)","Sportgericht (Vorsitz)","Sportgericht","Sportgericht (Ersatz)" };
  /**
   * Group names with anzgruppen + 1 slots, filled in ladeadressen from club.gruppennamen and
   * padded with "?"; column 20 and the imports index into it.
   */
  String[] grup;
  /**
   * Password read from the list file and written back unchanged by speicheradressen; an empty
   * value means no password prompt.
   */
  String pw = "";
  /**
   * df shows dates as dd.MM.yyyy, df2 parses dd.MM.yy input, df2a parses yy-MM-dd input and is
   * chosen whenever the text holds a hyphen, df3 writes the long date of the printed header and
   * df5 a bare year.
   */
  SimpleDateFormat df, df2,df3, df5;
  SimpleDateFormat df2a;
  /**
   * Set by every edit path; the closing handler and the save button clear it only after a
   * successful save.
   */
  boolean dirty = false;
  /**
   * Local change flag of the extra-field dialog in getneu; it is copied into dirty only when that
   * dialog is closed with OK.
   */
  boolean dirty1 = false;
  /**
   * True when editing is allowed: it enables the main edit buttons, table editing outside the
   * locked columns and the birth-date column.
   */
  boolean pass = false;
  /**
   * When true, ladeadressen never shows the password dialog, so a protected list opens with pass
   * false and without editing.
   */
  boolean usemodus = false;
  /**
   * Page orientation for the next print job: portrait for lists, labels and cards, and reverse
   * landscape only for the landscape list choice.
   */
  boolean hochformat = true;
  /**
   * Cleared when the print dialog is left with Exit so that no job starts; the print button sets
   * it back to true before each dialog.
   */
  boolean drucker = true;
  /**
   * List file name below namen/; the part before the first dot becomes clubnamstr, which names the
   * settings, function, group-history and change files.
   */
  String namdat;
  /**
   * Group-history file name, built in ladeadressen with the current two-digit year, so a new year
   * finds no file and starts from an empty history.
   */
  String klassendateiname;
  /**
   * Path of the serialized change vector, namen/<club>.change, read in ladeadressen and rewritten
   * by speicheradressen.
   */
  String changedateiname;
  /**
   * Column headings in field-number order; the model copies them, and every dialog that picks
   * fields by index depends on this order.
   */
  Vector<String> adressenkopf;
  /**
   * Headings picked for printing or export; print, druckedatei and the label code test membership
   * by heading text.
   */
  Vector spaltevector;
  /**
   * Print and export filters. mitg is a status bitmask: 0 all, 1 first members, 2 second members,
   * 3 both, 4 selected rows only. jung -1 drops juniors and 1 keeps only juniors, judged by a
   * birth-year difference around 27. cpg and fung keep only collectors or function holders.
   */
  int mitg=0, jung=0, cpg=0, fung=0;
  /**
   * Start rows of the printed pages: element pi is the first view row of page pi. Element 0 is set
   * to 0 before printing, and print or printauf append the start of the next page once page pi is
   * finished.
   */
  Vector lastzeile;
  /**
   * Last running number drawn, so the running-number column continues across pages.
   */
  int lastzeile2;
  String titelzeile;
  /**
   * Today as fixed when the frame is built; ages, junior tests, the history file year and the
   * printed date all use this value.
   */
  GregorianCalendar heute;
  /**
   * True while a print job is being prepared or run; closing the frame and starting a second print
   * are refused meanwhile.
   */
  boolean printok;
  JLabel logolabel;
  ImageIcon logoicon;
  /**
   * Group history per entry index: each KlassezuNeu keeps in zugehoerig one group number per
   * month, and speicheradressen writes the whole vector to klassendateiname.
   */
  Vector klasseliste;
  String lf = System.getProperty("line.separator");
  Button bu;
  /**
   * 1 when the export dialog was confirmed, 0 when it was cancelled; exportiere writes a file only
   * for 1.
   */
  int retbutton = 0;
  String clubnamstr;
  /**
   * Sign flipped on each print callback. With the initial -1, list pages draw running numbers only
   * on calls where it ends negative, and printauf records the next page start only on calls where
   * it ends positive.
   */
  int eins;
  /**
   * Page margins in points: 28.35 points are 10 mm and 18.43 points are 6.5 mm. The print dialog
   * shows them in tenths of a millimetre as value × 254 / 72, for example 28.35 × 254 / 72 = 100.
   */
  float ro = 28.35f;
  float rl = 18.43f;
  float rr = 18.43f;
  float ru = 28.35f;
  Vector indexvector;
  int maxseiten = 1;
  /**
   * Age statistics from ladeadressen: altd sums the ages, anzalt counts the entries with a usable
   * age, and altgr counts them per decade.
   */
  int altd = 0;
  int[] altgr;
  int anzalt = 0;
  /**
   * Age chart window opened by the statistics button; it is disposed before a new one is made and
   * when the frame closes.
   */
  AlterStat statistikframe;
  /**
   * Change log of three vectors: [0] entry indexes, [1] at the same position a vector of change
   * records (date, index, changed headings), and [2] records of deleted member entries (date,
   * entry). Printed lists mark a field when its heading appears in one of these records.
   */
  Vector change;
  /**
   * Changes and entries dated after this moment are marked in printed lists; it is set one month
   * before the chosen start month so that the whole start month counts.
   */
  java.util.Date abchange;
  /**
   * Style of the two markings: bits 1 (bold) and 2 (italic) go straight to Font.deriveFont, bit 4
   * turns on the colour from markcol, and bit 8 is only stored. getmark[0] and getmark[1] enable
   * the marking of changed fields and of new entries.
   */
  int[] markmod;
  Color[] markcol;
  int[] getmark;
  /**
   * Column widths, and the model field shown in each view column, read from and written to
   * ini/adrliste_<club>.ein; spalten must be set before AdressenModel is built.
   */
  int[] breite;
  int[] spalten;
  /**
   * invers maps a field number to the model column that shows it, so sortByColumn(invers[5]) sorts
   * by the Name field wherever that column sits; posi is a copy of the model's pos array.
   */
  int[] invers;
  int[] posi;
  /**
   * Maps an entry index to its position in namen, with -1 for unused indexes; sized as the last
   * index + 1.
   */
  int[] indexes;
  /**
   * Extra-field descriptors as Object arrays: [0] shown flag, [1] heading, [2] type name, [3] kind
   * (flag1, flag2, sonstiges1, sonstiges2, sperren, kürzel or vector), [4] slot in the entry's
   * extra vector or -1, and [5] only on fields added through getneu.
   */
  Vector zusatzfelder;
  /**
   * For the k-th shown extra column (field 25 + k), the position of its descriptor in
   * zusatzfelder.
   */
  int[] helpindex;
  /**
   * Label grid and print mode: aufkleber 0 is a list, 1 A4 labels, 2 continuous labels and 3
   * cards; aufspalten × aufzeilen labels fill one page.
   */
  int aufspalten;
  int aufzeilen;
  int aufkleber;
  /**
   * Print filters on flag1 and flag2: when an element is set, an entry must carry that flag to be
   * printed.
   */
  boolean[] zf;
  /**
   * Sum of the saved column widths, used as the preferred viewport width.
   */
  int maxbr;
  int copies;
  /**
   * CSV field separator and text encoding, chosen in the menu and used by druckedatei and
   * importiere.
   */
  String trenner = ";";
  String charset = "UTF-8";
  /**
   * Trimmed membership numbers kept parallel to namen; the imports and the new-entry dialog test
   * it with contains and find the matching entry in namen through indexOf.
   */
  Vector mnummer;
  /**
   * When false, the imports skip the message shown for each duplicate membership number.
   */
  boolean showmeldung = true;
  /**
   * Import mode: 0 takes every row, 1 takes only rows with status 1 and sets their club to
   * aktclub.
   */
  int umod = 0;
  boolean bmkurz = false;
  /**
   * Club name looked up in the district workbook by importiere2 when umod is 1.
   */
  String aktclub = "";
  /**
   * Reference workbook namen/komplettliste_turniere.xls and its first sheet; column 0 holds
   * membership numbers and columns 1 to 5 hold surname, first name, title, salutation and club.
   */
  jxl.Workbook workbook;
  jxl.Sheet dbv_sheet;
  /**
   * excelja tells whether the reference sheet was loaded; excelb says whether loading it is tried
   * at all.
   */
  boolean excelja = false;
  boolean excelb = true;
  /**
   * Card images: the first is drawn on the left of every card and the second on the right when
   * present; getvisitenkarte can replace both.
   */
  javax.swing.ImageIcon dbvlogoicon;
  javax.swing.ImageIcon berlinlogoicon;
  java.awt.Image dbvlogoimage;
  java.awt.Image berlinlogoimage;
  /**
   * One barcode image or null per table row, indexed by view row; built before card printing and
   * read by printauf.
   */
  Vector barcodevector;
  /**
   * benutzt zum speichern der Änderungen von Mitgliedsnummern
   */
  Vector<dbvch> dbvnrchange;
  /**
   * Pending status changes as mstatus records of entry index, membership number and status × 10,
   * plus 1 for collectors.
   */
  Vector<mstatus> statuschange;
  /**
   * Pending name changes from table edits as cpsammler records holding the index, the membership
   * number and the four name fields.
   */
  Vector<cpsammler> namenchange;

  /**
   * Each constructor sets the owner and the list file (mer.namendatei unless a name is given) and
   * any flags, then calls gettab; the flags must be set first because gettab and ladeadressen read
   * usemodus and excelb.
   */
  AdressListe(final Merlin frame, boolean bo) {
    super("Mitgliederliste", true, true, true, true);
    mer = frame;
    namdat = mer.namendatei;
    usemodus = bo;
    gettab();
  }

  /**
   * Uses the owner's default list file and leaves usemodus and excelb at their field defaults.
   */
  AdressListe(final Merlin frame) {
    super("Mitgliederliste", true, true, true, true);
    mer = frame;
    namdat = mer.namendatei;
    gettab();
  }

  /**
   * exb decides whether the reference workbook is opened; false leaves excelja false and the
   * number lookup in the edit dialog off.
   */
  AdressListe(final Merlin frame, String datei, boolean bo, boolean exb) {
    super("Mitgliederliste", true, true, true, true);
    mer = frame;
    namdat = datei;
    usemodus = bo;
    excelb = exb;
    gettab();
  }

  AdressListe(final Merlin frame, String datei, boolean bo) {
    super("Mitgliederliste", true, true, true, true);
    mer = frame;
    namdat = datei;
    usemodus = bo;
    gettab();
  }

  AdressListe(final Merlin frame, String datei) {
    super("Mitgliederliste", true, true, true, true);
    mer = frame;
    namdat = datei;
    gettab();
  }

  /**
   * Builds the whole window. It loads the optional reference data and the list file, extends the
   * headings with the shown extra fields, then lays out the title, table and buttons and attaches
   * the menu and the closing handler; each step needs what the previous one set.
   */
  private void gettab() {
    try {
      // The reference workbook is read only when excelb allows it and the file exists; any read
      // error is swallowed and excelja stays false, which turns off the number lookup in newname.
      if (excelb) {
        if (new java.io.File("namen/komplettliste_turniere.xls").exists()) {
          workbook = jxl.Workbook.getWorkbook(new java.io.File("namen/komplettliste_turniere.xls"));
          dbv_sheet = workbook.getSheet(0);
          excelja = true;
        }
      }
    } catch (java.io.IOException | jxl.read.biff.BiffException | IndexOutOfBoundsException e1) {
    }
    // The three pending-change lists start empty for every window; newname and the table model
    // fill them, and only testverwaltung empties them.
    dbvnrchange = new Vector<>();
    statuschange = new Vector<>();
    namenchange = new Vector<>();
    copies = 1;
    // The order of these 25 headings fixes the field numbers 0 to 24 that getValueAt, setValueAt,
    // isCellEditable and the print dialog's checkbox indexes use. Shown extra fields are appended
    // after ladeadressen as fields 25 onward.
    adressenkopf = new Vector<>();
    adressenkopf.add("Index");
    adressenkopf.add("Mitgliedsnummer");
    adressenkopf.add("Anrede");
    adressenkopf.add("Titel");
    adressenkopf.add("Vorname");
    adressenkopf.add("Name");
    adressenkopf.add("Strasse");
    adressenkopf.add("PLZ");
    adressenkopf.add("Ort");
    adressenkopf.add("Telefon (p)");
    adressenkopf.add("Mobil");
    adressenkopf.add("Fax (p)");
    adressenkopf.add("E-Mail");
    adressenkopf.add("Telefon (b)");
    adressenkopf.add("Fax (b)");
    adressenkopf.add("geb.");
    adressenkopf.add("Jahre");
    adressenkopf.add("Status");
    adressenkopf.add("Verbandsabgaben");
    adressenkopf.add("Funktion");
    adressenkopf.add("Gruppe");
    adressenkopf.add("CP-Sammler");
    adressenkopf.add("MP");
    adressenkopf.add("Rest-CP");
    adressenkopf.add("Aufstiegsverzicht");
    // Starts empty so that a failed load in ladeadressen still leaves a usable empty list.
    namen = new Vector<>();
    lastzeile = new Vector<>();
    lastzeile2 = 0;
    spaltevector = new Vector<>();
    printok = false;
    heute = new GregorianCalendar();
    // Eleven ten-year age buckets filled by ladeadressen; bucket 10 takes every age from 100 up.
    altgr = new int[11];
    // Default markings: 5 = bold + colour marks changed fields in blue, 6 = italic + colour marks
    // new entries in green, and the third setting is off because getmark[2] is 0.
    markmod = new int[3];
    getmark = new int[3];
    markcol = new Color[3];
    getmark[0] = 1;
    getmark[1] = 1;
    getmark[2] = 0;
    markmod[0] = 5;
    markmod[1] = 6;
    markmod[2] = 4;
    markcol[0] = Color.blue;
    markcol[1] = Color.green;
    markcol[2] = Color.red;
    // f1 is for the on-screen title, f and f2 for list body and list headings, f3 for the page
    // header, f4 for labels, and f5 to f7 for the card header, card name and card club line.
    f1 = new Font("Arial",Font.PLAIN,16);
    // df2 uses a two-digit year pattern, yet SimpleDateFormat reads more than two year digits
    // literally, so the placeholder "01.01.0001" parses to year 1, which later code treats as
    // unknown.
    df = new SimpleDateFormat("dd.MM.yyyy");
    df2 = new SimpleDateFormat("dd.MM.yy");
    df3 = new SimpleDateFormat("dd. MMMM yyyy");
    df2a = new SimpleDateFormat("yy-MM-dd");
    f = new Font("Arial",Font.PLAIN,8);
    f2 = new Font("Arial",Font.BOLD,8);
    f3 = new Font("Arial",Font.BOLD,11);
    f4 = new Font("Arial",Font.PLAIN,13);
    f5 = new Font("Arial",Font.PLAIN,11);
    f6 = new Font("Arial",Font.BOLD,19);
    f7 = new Font("Arial",Font.PLAIN,10);
    df5 = new SimpleDateFormat("yyyy");
    // The logo fills a 180 × 100 label placed next to the counts in gettitel.
    logoicon = new ImageIcon("images/logo2.gif");
    logolabel = new JLabel(logoicon);
    Dimension dt = new Dimension(180, 100);
    logolabel.setPreferredSize(dt);
    // Card images are loaded only when the files exist; otherwise dbvlogoimage or berlinlogoimage
    // stays null and printauf chooses its layout from that.
    if (new java.io.File("images/dbv_logo.png").exists()) {
      javax.swing.ImageIcon nordicon = new javax.swing.ImageIcon("images/dbv_logo.png");
      if (nordicon != null) {
        dbvlogoimage = nordicon.getImage();
        dbvlogoicon = new javax.swing.ImageIcon(dbvlogoimage);
      }
    }
    if (new java.io.File("images/berlin.jpeg").exists()) {
      javax.swing.ImageIcon nordicon = new javax.swing.ImageIcon("images/berlin.jpeg");
      if (nordicon != null) {
        berlinlogoimage = nordicon.getImage();
        berlinlogoicon = new javax.swing.ImageIcon(berlinlogoimage);
      }
    }
    // Three empty vectors give the change log its fixed shape; ladeadressen replaces it with the
    // stored one when the change file can be read.
    change = new Vector<>();
    for (int i = 0; i < 3; i++) {
      Vector h = new Vector<>();
      change.add(h);
    }

    // Default club record, replaced by the one from the list file inside ladeadressen.
    club = new ClubDatenNeu4();
    // Must run before the extra headings are added, because it fills zusatzfelder, helpindex,
    // namen, clubnamstr and pass.
    ladeadressen();
    // For each shown descriptor a heading is appended and its position recorded; if descriptors 4
    // and 6 are the shown ones, headings 25 and 26 come from them and helpindex starts {4, 6}.
    int hi3 = 0;
    for (int i = 0; i < zusatzfelder.size(); i++) {
      Object[] ob = (Object[]) zusatzfelder.get(i);
      if ((Boolean) ob[0]) {
        adressenkopf.add((String) ob[1]);
        helpindex[hi3] = i;
        hi3++;
      }
    }
    // Function names come from namen/<clubnamstr>.func when that file exists; a missing file keeps
    // the built-in list, so this must follow ladeadressen, which sets clubnamstr.
    FunctionenProperties sp = new FunctionenProperties();
    try {
      java.io.InputStream stream = new java.io.FileInputStream("namen/" + clubnamstr + ".func");
      func = sp.loadProperties(stream);
    } catch (java.io.FileNotFoundException e1) {
    }

    // Title, table and buttons are stacked vertically; the table needs adressenkopf complete and
    // the button bar reads pass and anzalt.
    contpane = getContentPane();
    mer.mainHB.enableHelpKey(contpane, "club.namen", null);
    JPanel contentpane = new JPanel();
    contentpane.setBackground(Color.lightGray);
    contentpane.setLayout(new javax.swing.BoxLayout(contentpane, javax.swing.BoxLayout.Y_AXIS));
    contentpane.add(gettitel());
    contentpane.add(showadressen());
    contentpane.add(getbuttonpane());

    // The menu is built last because its items read trenner, charset and the licence string.
    JMenuBar menuBar = new JMenuBar();
    menuBar.setOpaque(true);
    JMenu datei = buildTurnierMenu();

    menuBar.add(datei);

    setJMenuBar(menuBar);

    // Closing handler: offers to save unsaved changes, stops when saving fails, then passes
    // pending membership, status and name changes to testverwaltung; while a print job runs the
    // frame stays open.
    InternalFrameListener l = new InternalFrameAdapter() {
      @Override
      public void internalFrameOpened(InternalFrameEvent e) {
      }

      @Override
      public void internalFrameClosing(InternalFrameEvent e) {
        if (dirty) {
          Object[] options = { "Ja", "Nein" };
          int ret = JOptionPane.showOptionDialog(AdressListe.this, "Änderungen in der Namensliste speichern?",
              "Namensliste schliessen", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,
              options[0]);
          // Only "Ja" saves; "Nein" or closing the question discards the changes and the frame
          // still closes.
          if (ret == 0) {
            // A failed save leaves the frame open and dirty set, so the user can try again.
            if (!speicheradressen()) {
              return;
            }
            // Pending changes go to the points file only after the main list file has been
            // written.
            if ((dbvnrchange.size()>0)||(statuschange.size()>0)||(namenchange.size()>0)) {
              testverwaltung();
            }
            dirty = false;
          }
        }
        // A running print job still reads namen and the table, so disposing now is refused with a
        // message.
        if (printok) {
          Object[] options = { "Ok" };
          JOptionPane.showOptionDialog(AdressListe.this,
              "Es ist noch ein Druckauftrag in Arbeit! Das Fenster kann noch nicht geschlossen werden!",
              "Fenster schliessen", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,
              options[0]);
        } else {
          // The age chart belongs to this list and is closed with it.
          if (statistikframe != null) {
            statistikframe.dispose();
          }
          dispose();
        }
      }
    };
    addInternalFrameListener(l);
    new JScrollPane(contentpane);
    contpane.add(contentpane);
  }
    
    /**
     * Builds the file menu with the CSV options, export and import entries, the flag import, extra
     * fields, trimming and the club lookup; some entries are added only for one particular licence
     * string, and the club lookup is enabled only when the reference workbook exists.
     */
    protected JMenu buildTurnierMenu() {
        
        JMenu dateiteam = new JMenu("Datei");
        JMenu cvstt=new JMenu("Namen importieren/exportieren");
        JMenu imexport0tt=new JMenu("Feldtrenner (für CSV-Dateien)");
        JMenu imexport1tt=new JMenu("Zeichensatz-Kodierung (CSV-Dateien)");
        JMenuItem exporttt=new JMenuItem("Namen exportieren (CSV-Datei)");
        JMenuItem importtt=new JMenuItem("Namen importieren (CSV-Datei)");
        JMenuItem importtt2=new JMenuItem("Namen importieren (CSV-Datei) (nur Erstmitglieder)");
        JMenuItem importtt3=new JMenuItem("Namen importieren (Excel-Datei)");
        JMenuItem importtt4=new JMenuItem("Namen importieren (Excel-Datei) (nur Erstmitglieder)");
        JMenuItem importit2= new JMenuItem("Club der Erstmitgliedschaft importieren (aus komplettliste_turniere.xls)");
        JCheckBoxMenuItem meldit = new JCheckBoxMenuItem("Warnmeldungen beim importieren anzeigen",showmeldung);
        JMenuItem export3tt=new JMenuItem("Namen für Anmeldeformular exportieren (JS-Datei)");
        exporttt.setToolTipText("<html> Namen als kommaseparierte Textdatei speichern. <br> incl. Namen und Feldauswahl </html>");
        importtt.setToolTipText("<html> Namen aus kommaseparierte Textdatei an Liste anhängen. <br> die Einträge der ersten Zeile werden als Feldnamen behandelt. </html>");
        importtt3.setToolTipText("<html> Namen aus einer Excel-Datei in die Mitgliederliste einfügen. <br> die Einträge der ersten Zeile werden als Feldnamen behandelt. </html>");
        
        JMenuItem neutt=new JMenuItem("zusätzliche Felder einfügen");
        neutt.setToolTipText("<html> Zu den vorhandenen Feldern der einzelnen Namen weitere Datenfelder hinzufügen, bzw. aktivieren </html>");
        
        // Each radio item starts selected when it matches the current separator or encoding, so
        // the menu reflects the field values.
        JRadioButtonMenuItem feldtr1=new JRadioButtonMenuItem("Komma",trenner.equals(","));
        JRadioButtonMenuItem feldtr2=new JRadioButtonMenuItem("Semikolon",trenner.equals(";"));
        
        // The groups make comma and semicolon, and the two encodings, mutually exclusive.
        ButtonGroup bg = new ButtonGroup();
        bg.add(feldtr1);bg.add(feldtr2);
        
        JRadioButtonMenuItem zkodtr1=new JRadioButtonMenuItem("ISO-8859-1",charset.equals("ISO-8859-1"));
        JRadioButtonMenuItem zkodtr2=new JRadioButtonMenuItem("UTF-8",charset.equals("UTF-8"));

        
        ButtonGroup bg2 = new ButtonGroup();
        bg2.add(zkodtr1);bg2.add(zkodtr2);

        JMenuItem importtt6=new JMenuItem("Flag \"Wochemkarte\" importieren (Excel-Datei)");

        // Reads every sheet of a chosen workbook and sets flag1 on entries whose membership number
        // appears with the flag value; nothing is cleared, so running it twice gives the same
        // result.
        importtt6.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    JFileChooser fc = new JFileChooser();
		    String[] htmstr={"xls"};
		    TurnierFilter tf = new TurnierFilter(htmstr,"Excel-Dateien");
		    fc.addChoosableFileFilter(tf);
		    fc.setAcceptAllFileFilterUsed(true);
		    fc.setFileFilter(tf);
		    String direct = System.getProperty("user.dir");
		    fc.setCurrentDirectory(new File(direct+"/export"));
		    Dimension d = fc.getPreferredSize();
		    d.width+=50;
		    fc.setPreferredSize(d);
		    new SimpleDateFormat ("yy_MM_dd");
		    fc.setSelectedFile(new File(clubnamstr+".xls"));
		    int returnVal = fc.showDialog(null,"Öffnen");
		    if(returnVal == JFileChooser.APPROVE_OPTION){
			File file=fc.getSelectedFile();
				Workbook workbook = null;
				try{
				    workbook = Workbook.getWorkbook(file);
				    int anzsheet=workbook.getNumberOfSheets();
				    for(int i=0;i<anzsheet;i++){
					    Sheet sheet=workbook.getSheet(i);
					    int anzrows=sheet.getRows();
					    // Rows from the eighth up to the fifth-last are read (indexes 7 to rows −
					    // 5), for example indexes 7 to 15 when a sheet has 20 rows; shorter rows
					    // than 14 cells are skipped.
					    for(int j=7;j<anzrows-4;j++){
						Cell[] cell=sheet.getRow(j);
						if(cell.length>13){
						    String dbv=cell[4].getContents();
						    String flag=cell[13].getContents();
						    // Only the exact text "1" counts, column 4 must hold a number already
						    // in mnummer, and the entry is found at the same position in namen.
						    if("1".equals(flag) && mnummer.indexOf(dbv)>=0){
							System.out.println("Setzte Flag1 ");
							Adressenneu2 adrn=(Adressenneu2)namen.elementAt(mnummer.indexOf(dbv));
							    System.out.println("Setzte Flag1 "+adrn.name);
							    adrn.flag1=true;
							    dirty=true;
						    }
						}
					    }
				    }
				}
				catch(Exception exex){
				    exex.printStackTrace();
				}
				finally{
				    // The workbook is closed even after an error.
				    if(workbook!=null) workbook.close();
				}
		    }
		}});

        zkodtr1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Only the now-selected item writes the field; the other item of the group
                    // also fires but is deselected.
                    if(((JRadioButtonMenuItem)e.getSource()).isSelected()){
                        charset="ISO-8859-1";
                    }
                }});
        zkodtr2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if(((JRadioButtonMenuItem)e.getSource()).isSelected()){
                        charset="UTF-8";
                    }
                }});
        imexport1tt.add(zkodtr1);imexport1tt.add(zkodtr2);

        imexport0tt.add(feldtr1);imexport0tt.add(feldtr2);
        
        // The checkbox state decides whether duplicate-number messages appear during later
        // imports.
        meldit.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    showmeldung=((JCheckBoxMenuItem)e.getSource()).isSelected();
                }});

        feldtr1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if(((JRadioButtonMenuItem)e.getSource()).isSelected()){
                        trenner=",";
                    }
                }});
        feldtr2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if(((JRadioButtonMenuItem)e.getSource()).isSelected()){
                        trenner=";";
                    }
                }});

        neutt.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getneu();
                }});

        exporttt.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    exportiere();
                }});
        // umod must be set before the import starts because the row filter reads it for every
        // line.
        importtt.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    umod=0;
                    importiere();
                }});
        // Mode 1 keeps only first-member rows and gives them the club found in aktclub.
        importtt2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    umod=1;
                    importiere();
                }});
        importtt3.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    umod=0;
                    importiere2();
                }});
        importtt4.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    umod=1;
                    importiere2();
                }});
        
        export3tt.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    exportiere2();
                }});

        JMenuItem trimtt=new JMenuItem("Namen \"trimmen\"");
        
        trimtt.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    trimmen();
                }});

        importit2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    geterstclub();
                }});
        
        cvstt.add(imexport0tt);cvstt.add(imexport1tt);cvstt.addSeparator();
        cvstt.add(meldit);
        cvstt.addSeparator();
        cvstt.add(exporttt);
        // These items are added only when the licence string matches one fixed value.
        if(mer.lizenz.equals("Max Beispiel")){
            cvstt.add(export3tt);}
        cvstt.addSeparator();
        cvstt.add(importtt);
        if(mer.lizenz.equals("Max Beispiel")){
            cvstt.add(importtt2);}
         cvstt.addSeparator();
         cvstt.add(importtt3);
         if(mer.lizenz.equals("Max Beispiel")){
             cvstt.add(importtt4);}
         dateiteam.add(cvstt);
         dateiteam.addSeparator();
         dateiteam.add(importtt6);
         dateiteam.addSeparator();
         dateiteam.add(neutt);
         dateiteam.addSeparator();
         dateiteam.add(trimtt);
         dateiteam.addSeparator();
         dateiteam.add(importit2);
         dateiteam.addSeparator();
         // The club lookup reads dbv_sheet, so it is offered only when the reference workbook file
         // exists.
         if(new File("namen/komplettliste_turniere.xls").exists()){
             importit2.setEnabled(true);
         }
         else{
             importit2.setEnabled(false);
         }
         return dateiteam;
    
    }
    /**
     * Shows a non-modal dialog for showing, renaming and adding extra fields. It edits the
     * descriptors in zusatzfelder directly, so the table picks the changes up only when the list
     * is opened again, and the main edit buttons stay disabled until OK.
     */
    private void getneu(){
        Button b = new Button();
        // Reset for each dialog so that the OK button sets dirty only for changes made this time.
        dirty1=false;
        JOptionPane op=new JOptionPane();
        // Non-modal, so this method returns at once and the listeners do all the work later.
        JDialog dia = op.createDialog(this,"zusätzliche Felder einfügen");
        dia.setModal(false);
        
        JPanel lpane= new JPanel();
        GridBagLayout gridbag=new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints(); 
        lpane.setLayout(gridbag);

        JLabel fl=new JLabel("interne Feldkennung");
        fl.setFont(f3);
        c.gridx=0;c.gridy=0;
        gridbag.setConstraints(fl, c);
        lpane.add(fl);
        JLabel fl1=new JLabel("Feld anzeigen");
        fl1.setFont(f3);
        c.gridx=1;c.gridy=0;c.insets= new Insets(0,10,0,10);
        gridbag.setConstraints(fl1, c);
        lpane.add(fl1);
        JLabel fl2=new JLabel("Bezeichnung (Spaltenüberschrift)");
        fl2.setFont(f3);
        c.gridx=2;c.gridy=0;c.insets= new Insets(0,0,0,0);
        gridbag.setConstraints(fl2, c);
        lpane.add(fl2);
        JLabel fl3=new JLabel("Feld-Typ");
        fl3.setFont(f3);
        c.gridx=3;c.gridy=0;
        gridbag.setConstraints(fl3, c);
        lpane.add(fl3);
        // Each descriptor gets a row at grid row 1 + i; descriptors 4 and 5 (the lock flag and the
        // short name) are skipped so they can be neither hidden nor renamed here.
        for(int i=0;i<this.zusatzfelder.size();i++){
            if(i<4||i>5){
                Object[] ob=(Object[])this.zusatzfelder.elementAt(i);
                JLabel fb0=new JLabel((String)ob[3],SwingConstants.LEFT);
                fb0.setFont(f4);
                c.gridx=0;c.gridy=1+i;
                c.anchor=GridBagConstraints.WEST;
                gridbag.setConstraints(fb0, c);
                lpane.add(fb0);
                
                JCheckBox fb1=new JCheckBox("",((Boolean)ob[0]).booleanValue());
                // The checkbox writes the shown flag straight into the descriptor; the first
                // change also turns the OK tooltip into a hint that the table changes on
                // reopening.
                fb1.addChangeListener(new ChangeListener() {
                        public void stateChanged(ChangeEvent e) {
                            ob[0]=Boolean.valueOf(fb1.isSelected());
                            if(!dirty1)b.okbutton.setToolTipText("<html>Eingabefenster schließen<br><font color=red>Änderungen werden erst beim nächsten Öffnen der Namensliste angezeigt</font></html>");
                            dirty1=true;
                        }});
                c.gridx=1;c.gridy=1+i;
                c.anchor=GridBagConstraints.CENTER;
                gridbag.setConstraints(fb1, c);
                lpane.add(fb1);
                JTextField fb2=new JTextField((String)ob[1],20);
                fb2.setFont(f4);
                // The heading is written back on focus loss and only when it differs, so tabbing
                // through fields does not mark the list as changed.
                fb2.addFocusListener(new FocusAdapter() {
                        public void focusLost(FocusEvent e) {
                        String str = fb2.getText();
                        if(!str.equals((String)ob[1])){
                            dirty1=true;
                            ob[1]=str;
                        }}});
                c.gridx=2;c.gridy=1+i;
                gridbag.setConstraints(fb2, c);
                lpane.add(fb2);
                JTextField fb3=new JTextField((String)ob[2],16);
                fb3.setFont(f4);
                // Types of existing fields cannot change, because entries already hold values of
                // that type in their extra vectors.
                fb3.setFocusable(false);
                c.gridx=3;c.gridy=1+i;
                gridbag.setConstraints(fb3, c);
                lpane.add(fb3);
            }
        }
        JPanel bupane=new JPanel();
        bupane.add(b.okbutton);
        bupane.add(b.neubutton);
        b.okbutton.setToolTipText("Eingabefenster schließen");
        b.neubutton.setToolTipText("<html>Zusätzliches Feld für die Nameneinträge einfügen<br><font color=red>Das Feld kann anschließend nicht wieder gelöscht werden</font></html>");
        // OK restores the main buttons as pass allows and marks the list dirty only if something
        // changed in the dialog.
        b.okbutton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    dia.dispose();
                    bu.loadbutton.setEnabled(pass);
                    bu.neubutton.setEnabled(pass);
                    bu.killbutton.setEnabled(pass);
                    if(dirty1){
                        dirty=true;   
                    }
                }});
        // Adds a new extra field: a shown descriptor of kind vector and type String, whose extra
        // slot is the descriptor count minus 4. With six descriptors, the new field gets slot 2,
        // right after the lock flag and the short name.
        b.neubutton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    dirty1=true;
                    b.okbutton.setToolTipText("<html>Eingabefenster schließen<br><font color=red>Der Typ der neuen Felder kann nach dem Beenden der Eingabe nicht mehr geändert werden!<br>Änderungen werden erst beim nächsten Öffnen der Namensliste angezeigt</font></html>");
                    // Taken before the add, so it equals the slot stored in ob[4].
                    int posi=zusatzfelder.size()-4;
                    Object[] ob=new Object[6];
                    ob[0]=Boolean.valueOf(true);ob[1]="";ob[2]="String";ob[3]="vector";ob[4]=new Integer(zusatzfelder.size()-4);ob[5]=new Integer(0);
                    zusatzfelder.add(ob);
                    JLabel fb0=new JLabel((String)ob[3],SwingConstants.LEFT);
                    fb0.setFont(f4);
                    c.gridx=0;c.gridy=1+zusatzfelder.size();
                    c.anchor=GridBagConstraints.WEST;
                    gridbag.setConstraints(fb0, c);
                    lpane.add(fb0);
                    JCheckBox fb1=new JCheckBox("",((Boolean)ob[0]).booleanValue());
                    fb1.addChangeListener(new ChangeListener() {
                            public void stateChanged(ChangeEvent e) {
                                ob[0]=Boolean.valueOf(fb1.isSelected());
                            }});
                    c.gridx=1;c.gridy=1+zusatzfelder.size();
                    c.anchor=GridBagConstraints.CENTER;
                    gridbag.setConstraints(fb1, c);
                    lpane.add(fb1);
                    JTextField fb2=new JTextField((String)ob[1],20);
                    fb2.setFont(f4);
                    fb2.addFocusListener(new FocusAdapter() {
                            public void focusLost(FocusEvent e) {
                                ob[1]=fb2.getText();
                            }});
                    c.gridx=2;c.gridy=1+zusatzfelder.size();
                    gridbag.setConstraints(fb2, c);
                    lpane.add(fb2);
                    // Only new fields get a type combo; picking a type overwrites slot posi of
                    // every entry with the default of that type (empty text, false, 0 or today's
                    // date).
                    JComboBox fb3=new JComboBox();
                    fb3.setFont(f4);
                    fb3.addItem("Boolean");
                    fb3.addItem("Integer");
                    fb3.addItem("String");
                    fb3.addItem("Date");
                    fb3.setSelectedItem((String)ob[2]);
                    fb3.addActionListener(new ActionListener() {
                         public void actionPerformed(ActionEvent e) {
                             ob[2]=(String)fb3.getSelectedItem();
                             for(int j=0;j<namen.size();j++){
                                 Adressenneu2 adr=(Adressenneu2)namen.elementAt(j);
                                 if(((String)ob[2]).equals("String"))adr.extra.setElementAt("",posi);
                                 if(((String)ob[2]).equals("Boolean"))adr.extra.setElementAt(Boolean.valueOf(false),posi);
                                 if(((String)ob[2]).equals("Integer"))adr.extra.setElementAt(new Integer(0),posi);
                                 if(((String)ob[2]).equals("Date"))adr.extra.setElementAt(new Date(),posi);
                             }
                         }});
                    c.gridx=3;c.gridy=1+zusatzfelder.size();
                    gridbag.setConstraints(fb3, c);
                    lpane.add(fb3);
                    dia.pack();
                    dia.validate();
                    // Pads every entry's extra vector: for descriptor i from 4 on, an entry needs
                    // at least i − 3 slots. With 7 descriptors and an entry holding 2 slots, i = 6
                    // finds 2 < 3 and adds one default value of the new field's type.
                    for(int j=0;j<namen.size();j++){
                        for(int i=4;i<zusatzfelder.size();i++){
                            Adressenneu2 adr=(Adressenneu2)namen.elementAt(j);
                            if(adr.extra.size()<i-3){
                                if(((String)ob[2]).equals("String"))adr.extra.add("");
                                if(((String)ob[2]).equals("Boolean"))adr.extra.add(Boolean.valueOf(false));
                                if(((String)ob[2]).equals("Integer"))adr.extra.add(new Integer(0));
                                if(((String)ob[2]).equals("Date"))adr.extra.add(new Date());
                            }
                        }
                    }
                }});

        JPanel cont= new JPanel();
        cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
        cont.add(lpane);
        cont.add(bupane);
        dia.setContentPane(cont);
        dia.pack();
        dia.setLocationRelativeTo(this);
        // The main buttons stay disabled while the dialog is open, so no entry can be added or
        // removed while descriptors are changing.
        bu.loadbutton.setEnabled(false);
        bu.neubutton.setEnabled(false);
        bu.killbutton.setEnabled(false);
        dia.setVisible(true);
    }
    
    /**
     * Adds a left-aligned label to pane with the given constraints; callers set the grid position
     * first.
     */
    private void makelabel(JPanel pane,String name,GridBagLayout gridbag,GridBagConstraints c){
        JLabel label=new JLabel(name,SwingConstants.LEFT);
        gridbag.setConstraints(label, c);
        pane.add(label);
    }

	/**
	 * Opens a non-modal edit dialog for entry n, with neu marking a new entry. Every widget writes
	 * into n on focus loss or action, so edits to an existing entry take effect at once. OK then
	 * files the change record and, for a new entry, adds it to namen and klasseliste; Cancel is
	 * offered only for new entries, whose n is not yet in namen.
	 */
	private void newname(final Adressenneu2 n, final KlassezuNeu klz, final boolean neu) {
		// A one-element array so that the group listener can report a change to the OK handler.
		final boolean[] changegruppe = new boolean[1];
		changegruppe[0] = false;
		JPanel l1pane = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		l1pane.setLayout(gridbag);
		// Change record: [0] today, [1] the entry index, then the heading of each changed field;
		// print compares these headings with column names, so they must match adressenkopf.
		final Vector changen = new Vector();

		changen.add(heute.getTime());
		changen.add(new Integer(n.index));

		c.gridy = 1;
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = 1;
		c.gridx = 0;
		makelabel(l1pane, "Anrede", gridbag, c);
		c.gridx = 1;
		c.gridy = 1;
		makelabel(l1pane, "Titel", gridbag, c);

		// Salutation choices; a value outside them is kept in n until the user picks another one.
		JComboBox anredef = new JComboBox();
		anredef.addItem("Frau");
		anredef.addItem("Herr");
		anredef.setSelectedItem(n.anrede);
		anredef.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox combo = (JComboBox)e.getSource();
				String hstr = (String)combo.getSelectedItem();
				if (!hstr.equals(n.anrede)) {
					n.anrede = hstr;
					changen.add("Anrede");
				}
			}
		});
		c.gridx = 0;
		c.gridy = 2;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(anredef, c);
		l1pane.add(anredef);

		c.gridx = 1;
		c.gridy = 2;
		c.fill = GridBagConstraints.NONE;
		final JTextField titelf = new JTextField(n.titel, 6);
		titelf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.titel)) {
					n.titel = hstr;
					changen.add("Titel");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});

		gridbag.setConstraints(titelf, c);
		l1pane.add(titelf);

		c.gridy = 3;
		c.gridx = 0;
		c.gridwidth = 3;
		makelabel(l1pane, "Vorname", gridbag, c);
		c.gridy = 4;
		c.gridx = 0;
		final JTextField vornamef = new JTextField(n.vorname, 25);
		vornamef.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.vorname)) {
					n.vorname = hstr;
					changen.add("Vorname");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(vornamef, c);
		l1pane.add(vornamef);

		c.gridx = 0;
		c.gridy = 5;
		makelabel(l1pane, "Nachname", gridbag, c);
		c.gridy = 6;
		c.gridx = 0;
		final JTextField namef = new JTextField(n.name, 25);
		namef.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.name)) {
					n.name = hstr;
					changen.add("Name");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(namef, c);
		l1pane.add(namef);
	
		c.gridx = 0;
		c.gridy = 7;
		c.gridwidth = 3;
		makelabel(l1pane,"\"Kürzel\" für Namensanzeige in BM II",gridbag,c);
		// Short name stored in extra slot 1; the tooltip shows its length when the dialog opens.
		KuerzelField kuerzelf = new KuerzelField((String)n.extra.elementAt(1), 25,mer);
		kuerzelf.setToolTipText("Anzahl Zeichen: "+((String)n.extra.elementAt(1)).length());
		// Written back only when changed; unlike the other fields it adds no change record.
		kuerzelf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals((String)n.extra.elementAt(1))) {
					n.extra.setElementAt(hstr,1);
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		c.gridx = 0;
		c.gridy = 8;
		gridbag.setConstraints(kuerzelf, c);
		l1pane.add(kuerzelf);
		
		c.gridx = 0;
		c.gridy = 9;
		c.gridwidth = 3;
		makelabel(l1pane, "Straße und Hausnummer", gridbag, c);

		final JTextField strassef = new JTextField(n.strasse, 25);
		strassef.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.strasse)) {
					n.strasse = hstr;
					changen.add("Strasse");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		c.gridx = 0;
		c.gridy = 10;

		gridbag.setConstraints(strassef, c);
		l1pane.add(strassef);

		c.gridx = 0;
		c.gridy = 11;
		c.gridwidth = 1;
		makelabel(l1pane, "PLZ", gridbag, c);
		c.gridx = 1;
		c.gridy = 11;
		c.gridwidth = 2;
		makelabel(l1pane, "Ort", gridbag, c);

		final JTextField plzf = new JTextField(n.plz, 6);
		plzf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.plz)) {
					n.plz = hstr;
					changen.add("PLZ");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		final JTextField ortf = new JTextField(n.ort, 19);
		ortf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.ort)) {
					n.ort = hstr;
					changen.add("Ort");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});

		c.gridx = 0;
		c.gridy = 12;
		c.gridwidth = 1;
		gridbag.setConstraints(plzf, c);
		l1pane.add(plzf);
		c.gridx = 1;
		c.gridy = 12;
		c.gridwidth = 2;
		gridbag.setConstraints(ortf, c);
		l1pane.add(ortf);

		c.gridx = 0;
		c.gridy = 13;
		c.gridwidth = 1;
		makelabel(l1pane, "Tel. (p)", gridbag, c);
		c.gridx = 2;
		c.gridy = 13;
		makelabel(l1pane, "Mobil", gridbag, c);
		c.gridx = 1;
		c.gridy = 13;
		makelabel(l1pane, "Fax (p)", gridbag, c);

		c.gridx = 2;
		c.gridy = 15;
		makelabel(l1pane, "E-Mail", gridbag, c);

		c.gridx = 0;
		c.gridy = 14;
		// Private phone sits in tel[0] and business phone in tel[1]; fax uses the same order.
		final JTextField telpf = new JTextField(n.tel[0], 6);
		telpf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.tel[0])) {
					n.tel[0] = hstr;
					changen.add("Telefon (p)");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(telpf, c);
		l1pane.add(telpf);

		c.gridx = 1;
		c.gridy = 14;
		final JTextField faxpf = new JTextField(n.fax[0], 6);
		faxpf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.fax[0])) {
					n.fax[0] = hstr;
					changen.add("Fax (p)");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(faxpf, c);
		l1pane.add(faxpf);

		c.gridx = 2;
		c.gridy = 16;
		// email[0] holds the e-mail address, while email[1] holds the mobile number shown in the
		// "Mobil" column, which is why the field below records "Mobil".
		final JTextField mailpf = new JTextField(n.email[0], 13);
		mailpf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.email[0])) {
					n.email[0] = hstr;
					changen.add("E-Mail");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(mailpf, c);
		l1pane.add(mailpf);

		c.gridx = 0;
		c.gridy = 15;
		c.gridwidth = 1;
		makelabel(l1pane, "Tel. (b)", gridbag, c);
		c.gridx = 1;
		c.gridy = 15;
		makelabel(l1pane, "Fax (b)", gridbag, c);

		c.gridx = 0;
		c.gridy = 16;
		final JTextField telbf = new JTextField(n.tel[1], 6);
		telbf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.tel[1])) {
					n.tel[1] = hstr;
					changen.add("Telefon (b)");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(telbf, c);
		l1pane.add(telbf);

		c.gridx = 1;
		c.gridy = 16;
		final JTextField faxbf = new JTextField(n.fax[1], 6);
		faxbf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.fax[1])) {
					n.fax[1] = hstr;
					changen.add("Fax (b)");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(faxbf, c);
		l1pane.add(faxbf);

		c.gridx = 2;
		c.gridy = 14;
		final JTextField mailbf = new JTextField(n.email[1], 13);
		mailbf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.email[1])) {
					n.email[1] = hstr;
					changen.add("Mobil");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(mailbf, c);
		l1pane.add(mailbf);

		c.gridx = 0;
		c.gridy = 17;
		c.gridwidth = 2;
		makelabel(l1pane, "Geburtstag", gridbag, c);
		c.gridy = 18;
		c.gridx = 0;
		// The birth date is shown with a four-digit year.
		final JTextField gebf = new JTextField(df.format(n.geb.getTime()), 12);
		gebf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				try {
					// An empty field becomes the placeholder 01.01.0001, which means unknown. Text
					// with a hyphen is read as yy-MM-dd and anything else as dd.MM.yy; text that
					// fails to parse leaves the old date in n.
					if (tf.getText().equals(""))	tf.setText("01.01.0001");					
					if (tf.getText().indexOf("-")>0) 
						n.geb.setTime(df2a.parse(tf.getText()));	
					else 
						n.geb.setTime(df2.parse(tf.getText()));
					
				} catch (ParseException e1) {
				}
			}
			

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(gebf, c);
		l1pane.add(gebf);
		c.gridy = 17;
		c.gridx = 2;
		c.gridwidth = 1;
		makelabel(l1pane, "Eintrittsdatum (Monat.Jahr)", gridbag, c);
		c.gridy = 18;
		c.gridx = 2;
		// The entry date is held as month × 10000 + year, so March of year Y is 3 × 10000 + Y;
		// column 16 and the printed markings split it again with / 10000 and % 10000.
		final DezimalField jahrf = new DezimalField(n.eintritt, 6, 10);
		jahrf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				n.eintritt = jahrf.getValue();
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(jahrf, c);
		l1pane.add(jahrf);

		JPanel l2pane = new JPanel();
		GridBagConstraints c2 = new GridBagConstraints();
		GridBagLayout gridbag2 = new GridBagLayout();
		l2pane.setLayout(gridbag2);
		c2.gridx = 0;
		c2.gridy = 0;
		c2.gridwidth = 2;
		c2.weightx = 0.5;
		c2.anchor = GridBagConstraints.WEST;
		c2.fill = GridBagConstraints.NONE;
		c2.insets = new Insets(0, 10, 0, 0);
		makelabel(l2pane, "Mitgliedsstatus", gridbag2, c2);
		// Created before the status combo because the status listener writes the own club's name
		// into it.
		final JTextField erstf = new JTextField(n.club, 20);
		c2.gridx = 0;
		c2.gridy = 1;
		final JComboBox statusf = new JComboBox();
		statusf.addItem("Gast");
		statusf.addItem("Mitglied mit Verbandsabgaben");
		statusf.addItem("Mitglied ohne Verbandsabgaben");
		statusf.setSelectedIndex(n.status);
		// On a status change it records "Status". For status 1 the club becomes the own club and
		// "Verbandsabgaben" is recorded if that differs. For an existing entry an mstatus record
		// of status × 10 plus the collector bit is added or updated, for example status 2 with
		// collector gives 21.
		statusf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox combo = (JComboBox)e.getSource();
				int helpi = combo.getSelectedIndex();
				if (helpi != n.status) {
					n.status = helpi;
					if (n.status == 1) {
						erstf.setText(club.name);
						if (!club.name.equals(n.club)) {
							changen.add("Verbandsabgaben");
						}
						n.club = (club.name);
					}
					changen.add("Status");
					if (!neu) {
						int[] he = new int[3];
						he[0]=n.index;
						// An empty membership number leaves the number at 0 in the record.
						if (!n.mitgliedsnummer.isEmpty())
							he[1]=Integer.parseInt(n.mitgliedsnummer);
						int stneu=n.status*10;
						if (n.cpsammler) stneu++;
						he[2] = stneu;
						mstatus dc = new mstatus(he);
						// An existing record that mstatus equality matches is updated in place, so
						// only the latest status per entry is kept.
						int indexstc = statuschange.indexOf(dc);
						if (indexstc>=0) {
							dc = statuschange.elementAt(indexstc);
							dc.statusneu = stneu;
							}
						else statuschange.add(dc);
					}
				}
			}
		});
		// A new entry is preset to status 1; the status listener acts only if n's status was not
		// already 1, and then sets the own club as first membership.
		if(neu)  statusf.setSelectedIndex(1); 
		gridbag2.setConstraints(statusf, c2);
		l2pane.add(statusf);

		c2.gridx = 0;
		c2.gridy = 2;
		makelabel(l2pane, "Erstmitgliedschaft in", gridbag2, c2);
		c2.gridx = 0;
		c2.gridy = 3;		
		erstf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.club)) {
					n.club = hstr;
					changen.add("Verbandsabgaben");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag2.setConstraints(erstf, c2);
		l2pane.add(erstf);

		c2.gridx = 0;
		c2.gridy = 4;
		makelabel(l2pane, "Funktion", gridbag2, c2);
		c2.gridx = 0;
		c2.gridy = 5;
		
		// Built from func, so setSelectedIndex needs n.function inside that array.
		final JComboBox functionf = new JComboBox();
		for (int i3 = 0, j = func.length; i3 < j; i3++) {
			functionf.addItem(func[i3]);
		}
		functionf.setSelectedIndex(n.function);
		functionf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox combo = (JComboBox)e.getSource();
				int helpi = combo.getSelectedIndex();
				if (helpi != n.function) {
					n.function = combo.getSelectedIndex();
					changen.add("Funktion");
				}
			}
		});
		gridbag2.setConstraints(functionf, c2);
		l2pane.add(functionf);

		c2.gridx = 0;
		c2.gridy = 6;
		makelabel(l2pane, " ", gridbag2, c2);

		c2.gridx = 0;
		c2.gridy = 7;
		c2.fill = GridBagConstraints.NONE;
		// Changing the collector flag is encoded the same way as a status change, so status and
		// collector flag travel in one number.
		final JCheckBox mpsammlerf = new JCheckBox("Masterpunktsammler", n.cpsammler);
		mpsammlerf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JCheckBox combo = (JCheckBox)e.getSource();
				boolean heb = combo.isSelected();
				if (heb != n.cpsammler) {
					n.cpsammler = heb;
					changen.add("CP-Sammler");
					if (!neu) {
						int[] he = new int[3];
						he[0]=n.index;
						if (!n.mitgliedsnummer.isEmpty())
							he[1]=Integer.parseInt(n.mitgliedsnummer);
						int stneu=n.status*10;
						if (n.cpsammler) stneu++;
						he[2] = stneu;
						mstatus dc = new mstatus(he);
						int indexstc = statuschange.indexOf(dc);
						if (indexstc>=0) {
							dc = statuschange.elementAt(indexstc);
							dc.statusneu = stneu;
							}
						else statuschange.add(dc);
					}

				}
			}
		});
		gridbag2.setConstraints(mpsammlerf, c2);
		l2pane.add(mpsammlerf);

		c2.gridx = 0;
		c2.gridy = 8;
		c2.gridwidth = 1;
		makelabel(l2pane, "Masterpunkte", gridbag2, c2);

		c2.gridx = 0;
		c2.gridy = 9;
		final WholeNumberField mpf = new WholeNumberField(n.mp, 6);
		mpf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				WholeNumberField tf = (WholeNumberField)e.getSource();
				n.mp = tf.getValue();
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag2.setConstraints(mpf, c2);
		l2pane.add(mpf);
		c2.gridx = 1;
		c2.gridy = 8;
		makelabel(l2pane, "Clubpunkte (Rest)", gridbag2, c2);

		c2.gridx = 1;
		c2.gridy = 9;
		final WholeNumberField cpf = new WholeNumberField(n.restcp, 6);
		cpf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				WholeNumberField tf = (WholeNumberField)e.getSource();
				n.restcp = tf.getValue();
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag2.setConstraints(cpf, c2);
		l2pane.add(cpf);

		c2.gridx = 0;
		c2.gridy = 10;
		makelabel(l2pane, " ", gridbag2, c2);

		c2.gridx = 0;
		c2.gridy = 11;
		makelabel(l2pane, "Gruppenzugehörigkeit", gridbag2, c2);

		c2.gridx = 0;
		c2.gridy = 12;
		c2.fill = GridBagConstraints.HORIZONTAL;
		final JComboBox gruppef = new JComboBox();
		// Groups 0 to anzgruppen are offered; new entries and entries whose group lies beyond that
		// range are set to the last group.
		for (int i4 = 0; i4 <= club.anzgruppen; i4++) {
			gruppef.addItem((String)club.gruppennamen.elementAt(i4));
		}
		if (neu || (n.gruppe > club.anzgruppen)) {
			n.gruppe = club.anzgruppen;
		}

		gruppef.setSelectedIndex(n.gruppe);
		// Only an actual change sets changegruppe, which makes OK rewrite the last month of the
		// history.
		gruppef.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox combo = (JComboBox)e.getSource();
				if (n.gruppe != combo.getSelectedIndex()) {
					changegruppe[0] = true;
				}
				n.gruppe = combo.getSelectedIndex();
			}
		});
		gridbag2.setConstraints(gruppef, c2);
		l2pane.add(gruppef);

		c2.gridx = 0;
		c2.gridy = 13;
		final JCheckBox aufstiegf = new JCheckBox("Aufstiegsverzicht", n.aufstieg);
		aufstiegf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JCheckBox combo = (JCheckBox)e.getSource();
				n.aufstieg = combo.isSelected();
			}
		});
		gridbag2.setConstraints(aufstiegf, c2);
		l2pane.add(aufstiegf);
		// Extra slot 0 holds the lock flag that the table also edits in its own column.
		final JCheckBox sperrenf = new JCheckBox("Namen sperren", ((Boolean)n.extra.elementAt(0)).booleanValue());
		c2.gridx = 0;
		c2.gridy = 14;
		gridbag2.setConstraints(sperrenf, c2);
		l2pane.add(sperrenf);
		sperrenf.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				JCheckBox cb = (JCheckBox) e.getSource();
				n.extra.setElementAt(new Boolean(cb.isSelected()), 0);
			}
		});

		l1pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.gray), l1pane.getBorder()));
		l2pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.gray), l2pane.getBorder()));

		JPanel lpane = new JPanel();
		GridBagConstraints c1 = new GridBagConstraints();
		GridBagLayout gridbag1 = new GridBagLayout();
		lpane.setLayout(gridbag1);
		
		c1.gridx = 0;
		c1.gridy = 0;
		c1.fill = GridBagConstraints.NONE;
		c1.anchor = GridBagConstraints.EAST;
		c1.gridwidth = 1;
		c1.insets = new Insets(5, 0, 10, 5);
		makelabel(lpane, "Mitgliedsnummer (DBV):", gridbag1, c1);
		
		c1.gridx = 1;
		c1.gridy = 0;
		c1.gridwidth = 1;
		c1.anchor = GridBagConstraints.WEST;
		c1.fill = GridBagConstraints.NONE;
		c1.insets = new Insets(5, 5, 10, 0);
		// No number (empty, "0" or not a number) is shown as an empty field.
		int intmnrnr = 0;
		try { 
			intmnrnr = Integer.parseInt(n.mitgliedsnummer);
		} catch (Exception e) {
			intmnrnr = 0;
		}
        final WholeNumberField mitnrf = new WholeNumberField(intmnrnr, 9);	
        if (intmnrnr == 0) mitnrf.setText("");
		// Handles a changed membership number. With the reference sheet loaded and a new entry, it
		// rejects duplicates and fills or checks the names from the sheet; otherwise it stores the
		// trimmed text. For existing entries it records the change in dbvnrchange and, when no
		// short name exists, derives one if the name is long or holds umlauts.
		mitnrf.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent e) {
				String dbvalt = n.mitgliedsnummer;
				JTextField tf = (JTextField) e.getSource();
	            String mitgliedsnummer = tf.getText().trim(); 
	            // The sheet lookup runs only for new entries with a non-empty number; edits of
	            // existing entries skip it.
	            if (excelja && neu && !mitgliedsnummer.isEmpty()) {
	            	// A number already in mnummer is refused and focus returns, so n keeps its old
	            	// number.
	            	if (!mitgliedsnummer.isEmpty() && mnummer.contains(mitgliedsnummer)) {
						JOptionPane.showMessageDialog(null, "Für die eingegebene DBV-Nummer existiert schon ein Eintrag in der Mitgliederliste", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
						tf.requestFocus();
	            		return;        		
	            	}
	            	namef.setBackground(Color.white);
	            	// Searches column 0 from row 1 (row 0 holds headings) until it finds the
	            	// number or reaches the last row.
	            	Cell[] zellen = dbv_sheet.getColumn(0);
	             	String aktnr = "";
	             	int zeilenindex = 0;
	             	
	             		do   {
	                		zeilenindex++;	
	                		aktnr = zellen[zeilenindex].getContents();
	             		} while (!aktnr.equals(mitgliedsnummer) && zeilenindex < zellen.length-1);
	             		if (aktnr.equals(mitgliedsnummer)) {
	             			zellen = dbv_sheet.getRow(zeilenindex);
//	            			0: MNR, 1: Nachname, 2: Vorname, 3: Titel, 4: Anrede, 5: Club
			             	String anrede = zellen[4].getContents().trim();
			             	String titel = zellen[3].getContents().trim();
			             	String vorname = zellen[2].getContents().trim();
			             	String nachname = zellen[1].getContents().trim();
			             	String club = zellen[5].getContents().trim();                		
			             	// An entry without any name takes all name fields and the club from
			             	// the sheet row.
			             	if (n.name.isEmpty()&& n.vorname.isEmpty()) {
			             		n.mitgliedsnummer = tf.getText();
			             		n.name = nachname; 
			             		n.vorname = vorname;
			             		n.titel = titel;
			             		n.anrede = anrede ;
			             		n.club = club;
			             		anredef.setSelectedItem(anrede);	       
			             		vornamef.setText(vorname);
			             		titelf.setText(titel);
			             		namef.setText(nachname);
			             		erstf.setText(club);
		        				// A short name is derived when the name exceeds 17 characters
		        				// without title or 16 with title, or, with the umlaut option on,
		        				// holds an umlaut or ß. "Vorname Name" is used if it has fewer
		        				// than 17 characters; otherwise the first initial, a dot and the
		        				// surname, for example 10 + 1 + 9 = 20 characters gives "A.
		        				// Surname".
		        				if ((n.titel.isEmpty() && (n.vorname+n.name).length()>17) || (!n.titel.isEmpty() && (n.titel+n.vorname+n.name).length()>16) || 
		        						(mer.BMdefault.umlaut && ((n.vorname+n.name).indexOf("ß")>=0 || (n.vorname+n.name).indexOf("ä")>=0 || (n.vorname+n.name).indexOf("ö")>=0 || 
		        								(n.vorname+n.name).indexOf("ü")>=0 || (n.vorname+n.name).indexOf("Ä")>=0 || (n.vorname+n.name).indexOf("Ö")>=0 || (n.vorname+n.name).indexOf("Ü")>=0)))  {						
		        					if ((n.vorname + " " +n.name).length() < 17) kuerzelf.setText(n.vorname + " "+ n.name);
		        					else kuerzelf.setText(n.vorname.substring(0,1)+". "+n.name);      						
		        					if (!kuerzelf.getText().equals((String)n.extra.elementAt(1))) {
		        						n.extra.setElementAt(kuerzelf.getText(),1);
		        					}		        					
		        				}
			             	} else {
	             		
			 					// Matching surnames, or a missing first name on either side, or
			 					// matching first names count as agreement and leave the entry as
			 					// it is.
			 					if (n.name.equals(nachname) || n.vorname.isEmpty() || vorname.isEmpty() || n.vorname.equals(vorname)) {
			 						
			 					} else {
				 					int retint = JOptionPane.showConfirmDialog(null,  "Der eingegebenen Mitgliedsnummer ist der Name ( " + 
				 						vorname + " " + nachname +  " ) zugeordnet! \n\nSoll der vorhandene Namen ersetzt werden? (Ja)\n"+
				 						"die Mitgliedsnummer korrigiert werden (Nein)\noder die Nummer diesem Namen (Tippfehler in der DBV-Datei) zugeordnet werden (Cancel)\n", 
				 						"Merlin Hinwies", 
				 						JOptionPane.YES_NO_CANCEL_OPTION,
										JOptionPane.WARNING_MESSAGE);
				 					// Yes replaces all names and the club with the sheet values;
				 					// No sends focus back for a new number; Cancel keeps the typed
				 					// names and takes the number.
				 					if (retint == JOptionPane.YES_OPTION) {
				 						// Namen ändern
					             		n.mitgliedsnummer = tf.getText();
					             		n.name = nachname; 
					             		n.vorname = vorname;
					             		n.titel = titel;
					             		n.anrede = anrede ;
					             		n.club = club;
					             		anredef.setSelectedItem(anrede);	       
					             		vornamef.setText(vorname);
					             		titelf.setText(titel);
					             		namef.setText(nachname);
					             		erstf.setText(club);
				        				if ((n.titel.isEmpty() && (n.vorname+n.name).length()>17) || (!n.titel.isEmpty() && (n.titel+n.vorname+n.name).length()>16) || 
				        						(n.vorname+n.name).indexOf("ß")>=0 || (n.vorname+n.name).indexOf("ä")>=0 || (n.vorname+n.name).indexOf("ö")>=0 || 
				        								(n.vorname+n.name).indexOf("ü")>=0 || (n.vorname+n.name).indexOf("Ä")>=0 || (n.vorname+n.name).indexOf("Ö")>=0 || (n.vorname+n.name).indexOf("Ü")>=0)  {						
				        					if ((n.vorname + " " +n.name).length() < 17) kuerzelf.setText(n.vorname + " "+ n.name);
				        					else kuerzelf.setText(n.vorname.substring(0,1)+". "+n.name);     						
				        					if (!kuerzelf.getText().equals((String)n.extra.elementAt(1))) {
				        						n.extra.setElementAt(kuerzelf.getText(),1);
				        					}
				        				}			             		
				 					} else if (retint == 1) {
				 						// Mitgliedsnummer ändern lassen und übernehmen
				 						tf.requestFocus();
				 					} else {
				 						// Mitgliedsnummer ersetzen
					             		n.mitgliedsnummer = tf.getText();
				 					}
			 					}
	             		}
	             	} else {
					 	// A number that the sheet does not hold still gets stored; the warning
					 	// appears only for numbers below 99000.
					 	if (Integer.parseInt(tf.getText())<99000)
							JOptionPane.showMessageDialog(null, "Für die eingegebene Nummer wurde kein Eintrag in der DBV-Liste gefunden!\n\nGegebenenfalls die Excel-Datei aktualisieren.", "Merlin - Warnung", JOptionPane.WARNING_MESSAGE);

					 	n.mitgliedsnummer = tf.getText();
	             	}
	             		
	             
	            } else {
                	n.mitgliedsnummer = mitgliedsnummer;
	            }
             	// For existing entries only: new entries are complete data when they reach
             	// testverwaltung's file and need no change record.
             	if (!neu) {
             		if (!dbvalt.equals(n.mitgliedsnummer)) {
             			int[] hi = new int[3];
						// With no previous number the record keeps 0 as old number, which
						// testverwaltung resolves through the entry index.
						if ("".equals(dbvalt)||"0".equals(dbvalt)) {
							hi[0] = Integer.parseInt(n.mitgliedsnummer);
							hi[1] = n.index;
							hi[2] = 0;
						}
						else {	
							int[] hi2 = new int[3];
							hi2[0]=Integer.parseInt(dbvalt);
							hi2[1]=n.index;
							hi2[2]=0;
							dbvch dba = new dbvch(hi2);
							// Looks for an earlier record whose new number is the current old
							// number, as dbvch equality decides; if one is found it is merged so
							// that the first old number survives, for example 100 → 200 and then
							// 200 → 300 leaves one record 300 with old number 100.
							int indexa = dbvnrchange.indexOf(dba);
							if (indexa>=0) {							
								dba = dbvnrchange.remove(indexa);
								hi[0] = Integer.parseInt(n.mitgliedsnummer);
								hi[1] = n.index;
								hi[2] = dba.dbvalt;
							}
							else {
								hi[0] = Integer.parseInt(n.mitgliedsnummer);
								hi[1] = n.index;
								hi[2] = Integer.parseInt(dbvalt);
							}
		 				}
					 	dbvch db = new dbvch(hi);
					 	// Only a positive new number is recorded, so clearing a number adds
					 	// nothing.
					 	if (hi[0]>0)dbvnrchange.add(db);
		 				System.out.println("DBVChange: "+hi[1]+": "+hi[2]+" -> "+hi[0]);
	             	}

             		// The same short-name rule runs after any number change, but only when the
             		// entry has no short name yet.
             		if (((String)n.extra.elementAt(1)).isEmpty() && ((n.titel.isEmpty() && (n.vorname+n.name).length()>17) || (!n.titel.isEmpty() && (n.titel+n.vorname+n.name).length()>16)	|| 
	        				(mer.BMdefault.umlaut && ((n.vorname+n.name).indexOf("ß")>=0 ||	(n.vorname+n.name).indexOf("ä")>=0 || (n.vorname+n.name).indexOf("ö")>=0 || 
	        						(n.vorname+n.name).indexOf("ü")>=0 || (n.vorname+n.name).indexOf("Ä")>=0 || (n.vorname+n.name).indexOf("Ö")>=0 || (n.vorname+n.name).indexOf("Ü")>=0))))  {						
             			if ((n.vorname + " " +n.name).length() < 17) kuerzelf.setText(n.vorname + " "+ n.name);
	        			else kuerzelf.setText(n.vorname.substring(0,1)+". "+n.name);	        						
	        			if (!kuerzelf.getText().equals((String)n.extra.elementAt(1))) {
	        				n.extra.setElementAt(kuerzelf.getText(),1);
	        			}
             		}
             	}
			}
			
			@Override
			public void focusGained(FocusEvent e) { 	
				
			}
		});
		gridbag1.setConstraints(mitnrf, c1);
		lpane.add(mitnrf);

		c1.gridx = 0;
		c1.gridy = 1;
		c1.fill = GridBagConstraints.NONE;
		c1.anchor = GridBagConstraints.NORTH;
		c1.insets = new Insets(0, 0, 10, 0);

		gridbag1.setConstraints(l1pane, c1);
		lpane.add(l1pane);
		c1.gridx = 1;
		c1.gridy = 1;
		c1.insets = new Insets(0, 0, 10, 0);
		gridbag1.setConstraints(l2pane, c1);
		lpane.add(l2pane);

		JPanel l3pane = new JPanel();
		GridBagLayout gb3 = new GridBagLayout();
		GridBagConstraints c3 = new GridBagConstraints();
		l3pane.setLayout(gb3);
		int anzzusatzfelder = 0;
		// Widgets for the shown extra fields, one grid row per descriptor, walking from descriptor
		// 1. The lock flag and the short name match no kind below and get no widget here, because
		// the dialog has its own fields for them.
		for (int i10 = 1; i10 < zusatzfelder.size(); i10++) {
			Object[] ob = (Object[])zusatzfelder.elementAt(i10);

			if (((Boolean)ob[0]).booleanValue()) {
				if (((String)ob[2]).equals("Boolean")) {
					JCheckBox cbn0 = null;

					if (((String)ob[3]).equals("flag1")) {
						cbn0 = new JCheckBox((String)ob[1], n.flag1);
						cbn0.addChangeListener(new ChangeListener() {
							public void stateChanged(ChangeEvent e) {
								JCheckBox cb = (JCheckBox) e.getSource();
								n.flag1 = cb.isSelected();
							}
						});
					}
					if (((String)ob[3]).equals("flag2")) {
						cbn0 = new JCheckBox((String)ob[1], n.flag2);
						cbn0.addChangeListener(new ChangeListener() {
							public void stateChanged(ChangeEvent e) {
								JCheckBox cb = (JCheckBox) e.getSource();
								n.flag2 = cb.isSelected();
							}
						});
					}
					if (((String)ob[3]).equals("vector")) {
						final int hi = ((Integer)ob[4]).intValue();

						// A vector field gets a widget only if the entry already has that slot,
						// which the padding in getneu ensures for entries that existed then.
						if (hi < n.extra.size()) {
							cbn0 = new JCheckBox((String)ob[1], ((Boolean)n.extra.elementAt(hi)).booleanValue());
							cbn0.addChangeListener(new ChangeListener() {
								public void stateChanged(ChangeEvent e) {
									JCheckBox cb = (JCheckBox) e.getSource();
									n.extra.setElementAt(new Boolean(cb.isSelected()), hi);
								}
							});
						}
					}
					if (cbn0 != null) {
						c3.gridx = 0;
						c3.gridy = i10;
						gb3.setConstraints(cbn0, c3);
						l3pane.add(cbn0);
						anzzusatzfelder++;
					}
				}
				if (((String)ob[2]).equals("String")) {
					JTextField cbn1 = null;

					if (((String)ob[3]).equals("sonstiges1")) {
						cbn1 = new JTextField(n.sonstiges1, 10);
						cbn1.addFocusListener(new FocusAdapter() {
							public void focusLost(FocusEvent fe) {
								JTextField tf = (JTextField) fe.getSource();
								n.sonstiges1 = tf.getText();
							}
						});
					}
					if (((String)ob[3]).equals("sonstiges2")) {
						cbn1 = new JTextField(n.sonstiges2, 10);
						cbn1.addFocusListener(new FocusAdapter() {
							public void focusLost(FocusEvent fe) {
								JTextField tf = (JTextField) fe.getSource();
								n.sonstiges2 = tf.getText();
							}
						});
					}
					if (((String)ob[3]).equals("vector")) {
						final int hi = ((Integer)ob[4]).intValue();

						if (hi < n.extra.size()) {
							Object obj = n.extra.elementAt(hi);

							// A slot of another type is reset to empty text before a text field is
							// shown for it.
							if (!obj.getClass().getName().equals("java.lang.String")) {
								n.extra.setElementAt("", hi);
							}
							cbn1 = new JTextField((String)n.extra.elementAt(hi), 10);
							cbn1.addFocusListener(new FocusAdapter() {
								public void focusLost(FocusEvent fe) {
									JTextField tf = (JTextField) fe.getSource();
									n.extra.setElementAt(tf.getText(), hi);
								}
							});
						}
					}
					if (cbn1 != null) {
						JLabel tl = new JLabel((String)ob[1]);
						c3.gridx = 0;
						c3.gridy = i10;
						gb3.setConstraints(tl, c3);
						l3pane.add(tl);
						anzzusatzfelder++;
						c3.gridx = 1;
						c3.gridy = i10;
						gb3.setConstraints(cbn1, c3);
						l3pane.add(cbn1);
					}
				}
				if (((String)ob[2]).equals("Integer")) {
					if (((String)ob[3]).equals("vector")) {
						final int hi = ((Integer)ob[4]).intValue();
						JLabel tl = new JLabel((String)ob[1]);
						c3.gridx = 0;
						c3.gridy = i10;
						gb3.setConstraints(tl, c3);
						l3pane.add(tl);

						if (hi < n.extra.size()) {
							WholeNumberField cbn1 = new WholeNumberField(((Integer)n.extra.elementAt(hi)).intValue(), 5);
							cbn1.addFocusListener(new FocusAdapter() {
								public void focusLost(FocusEvent fe) {
									WholeNumberField tf = (WholeNumberField) fe.getSource();
									n.extra.setElementAt(new Integer(tf.getValue()), hi);
								}
							});
							c3.gridx = 1;
							c3.gridy = i10;
							gb3.setConstraints(cbn1, c3);
							l3pane.add(cbn1);
							anzzusatzfelder++;
						}
					}
				}
				if (((String)ob[2]).equals("Date")) {
					if (((String)ob[3]).equals("vector")) {
						final int hi = ((Integer)ob[4]).intValue();
						JLabel tl = new JLabel((String)ob[1]);
						c3.gridx = 0;
						c3.gridy = i10;
						gb3.setConstraints(tl, c3);
						l3pane.add(tl);

						if (hi < n.extra.size()) {
							JTextField cbn1 = new JTextField(df.format((Date)n.extra.elementAt(hi)), 10);
							cbn1.addFocusListener(new FocusAdapter() {
								public void focusLost(FocusEvent fe) {
									try {
										JTextField tf = (JTextField) fe.getSource();
										// A date that fails to parse leaves the old value in
										// place.
										n.extra.setElementAt(df.parse(tf.getText()), hi);
									} catch (ParseException e) {
									}
								}
							});
							c3.gridx = 1;
							c3.gridy = i10;
							gb3.setConstraints(cbn1, c3);
							l3pane.add(cbn1);
							anzzusatzfelder++;
						}
					}
				}
			}
		}
		// The extra panel is added only when at least one widget was made.
		if (anzzusatzfelder > 0) {
			c1.gridx = 2;
			c1.gridy = 1;
			c1.gridheight = 1;
			c1.insets = new Insets(0, 0, 10, 0);
			gridbag1.setConstraints(l3pane, c1);
			lpane.add(l3pane);
			l3pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Zusätzliche Felder"), l3pane.getBorder()));
			l3pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.gray), l3pane.getBorder()));
		}
		lpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""), lpane.getBorder()));

		JPanel bupane = new JPanel();
		final Button b = new Button();
		final JDialog dia = new JOptionPane().createDialog(this, "");
		if (neu) {
			dia.setTitle("Neuer Adresseintrag");
		} else {
			dia.setTitle("Adresseintrag ändern");
		}
		dia.setModal(false);

		// OK always marks the list dirty. A new entry is appended to namen and gets a group
		// history; an existing entry gets its change record filed. The table is then refreshed
		// and, for new entries, re-sorted.
		b.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dirty = true;

				if (neu) {
					namen.add(n);
					// mo starts as the current month, counting from 0. If klasseliste is
					// non-empty, the first entry's history length minus 1 is used instead. mo
					// zeros precede the current group.
					int mo = heute.get(Calendar.MONTH);

					if (klasseliste.size() > 0) {
						mo = ((KlassezuNeu)klasseliste.elementAt(0)).zugehoerig.size() - 1;
					}
					klz.index = n.index;
					klz.name = n.anrede + " " + n.vorname + " " + n.name;

					// Appends filler histories for each index from klasseliste.size() + 1 up to
					// n.index − 1, each with mo zeros and then the new entry's group.
					for (int j = klasseliste.size() + 1; j < n.index; j++) {
						KlassezuNeu k = new KlassezuNeu();
						k.index = j;

						for (int iii = 0; iii < mo; iii++) {
							k.zugehoerig.add(new Integer(0));
						}
						k.zugehoerig.add(new Integer(n.gruppe));
						klasseliste.add(k);
					}

					for (int iii = 0; iii < mo; iii++) {
						klz.zugehoerig.add(new Integer(0));
					}
					klz.zugehoerig.add(new Integer(n.gruppe));

					// klz is appended when its index is at or past the end of klasseliste;
					// otherwise it replaces the element at that position.
					if (klz.index >= klasseliste.size()) {
						klasseliste.add(klz);
					} else {
						klasseliste.setElementAt(klz, klz.index);
					}
				} else {
					// Change records are grouped by entry index: change[0] lists the indexes and
					// change[1] at the same position the records for that index.
					Vector hv = (Vector) change.elementAt(0);
					Vector hv2 = (Vector) change.elementAt(1);
					int hi = hv.indexOf(new Integer(n.index));

					if (hi >= 0) {
						Vector hv3 = (Vector) hv2.elementAt(hi);
						hv3.add(changen);
					} else {
						hv.add(new Integer(n.index));
						Vector hh = new Vector();
						hv2.add(hh);
						hh.add(changen);
					}
					// A group change overwrites only the last month of the history, so earlier
					// months keep their group.
					if (changegruppe[0] == true) {
						KlassezuNeu klzun = (KlassezuNeu)klasseliste.elementAt(n.index);
						klzun.zugehoerig.setElementAt(new Integer(n.gruppe), klzun.zugehoerig.size() - 1);
					}
				}
				bu.loadbutton.setEnabled(true);
				bu.neubutton.setEnabled(true);
				bu.killbutton.setEnabled(true);
				dia.dispose();

				// Refreshes all rows; new entries are then sorted successively by the columns
				// showing fields 4, 2 and 5 (first name, salutation, surname).
				adressModel.fireTableChanged(new TableModelEvent(adressModel));
				if (neu) {
					adresssorter.sortByColumn(invers[4], true);
					adresssorter.sortByColumn(invers[2], true);
					adresssorter.sortByColumn(invers[5], true);
				}
			}
		});
		b.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bu.loadbutton.setEnabled(true);
				bu.neubutton.setEnabled(true);
				bu.killbutton.setEnabled(true);
				dia.dispose();
			}
		});
		bupane.add(b.okbutton);
		if (neu) {
			bupane.add(b.cancelbutton);
		}
		bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.gray), bupane.getBorder()));

		JPanel cont = new JPanel();
		cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
		cont.add(lpane);
		cont.add(bupane);
		dia.setContentPane(cont);
		dia.pack();

		dia.setLocationRelativeTo(this);

		bu.loadbutton.setEnabled(false);
		bu.neubutton.setEnabled(false);
		bu.killbutton.setEnabled(false);

		dia.setVisible(true);
	}

	/**
	 * Small colour icon of 40 × 20 pixels: a black frame one pixel wide around the current colour,
	 * used to show the marking colours.
	 */
	class ColorSwatch implements Icon {
		public Color curr;

		public ColorSwatch(Color farbe) {
			curr = farbe;
		}

		public int getIconWidth() {
			return 40;
		}

		public int getIconHeight() {
			return 20;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(Color.black);
			g.fillRect(x, y, getIconWidth(), getIconHeight());
			g.setColor(curr);
			g.fillRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
		}
	}

	/**
	 * Label that remembers the last colour chosen for it; it starts null, so the colour chooser
	 * first opens with its own default.
	 */
	class FLabel extends JLabel {
		Color farbe;
	}

	/**
	 * Builds the main button bar and its actions (new, change, delete, save, exit, print,
	 * statistics, help); edit buttons start disabled without pass.
	 */
	public JPanel getbuttonpane() {
		final JPanel bupane = new JPanel();
		bu = new Button();
		ImageIcon changeicon = new ImageIcon("images/change.gif");
		bu.loadbutton.setIcon(changeicon);
		bu.loadbutton.setText("Ändern");

		bu.loadbutton.setToolTipText("Ausgewählten Nameneintrag ändern");
		bu.neubutton.setToolTipText("Neuen Nameneintrag anfügen");
		bu.killbutton.setToolTipText("Ausgewählten Nameneintrag löschen");
		bu.savebutton.setToolTipText("Namensliste speichern");

		bu.prevbutton.setToolTipText("Altersstruktur anzeigen");
		bu.prevbutton.setText("Statistik");
		bu.prevbutton.setIcon(new ImageIcon("images/statist.gif"));
		// Replaces any open age chart with a new one built from altgr.
		bu.prevbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (statistikframe != null) {
					statistikframe.dispose();
				}
				statistikframe = new AlterStat(AdressListe.this, altgr);
				mer.desktop.add(statistikframe, 6);
				statistikframe.pack();
				statistikframe.setVisible(true);
			}
		});
		// Statistics stay disabled when no entry had a usable age.
		if (anzalt == 0) {
			bu.prevbutton.setEnabled(false);
		}

		if (!pass) {
			bu.neubutton.setEnabled(false);
			bu.loadbutton.setEnabled(false);
			bu.killbutton.setEnabled(false);
			bu.savebutton.setEnabled(false);
		}

		// Creates a new entry with the next free index (1 for an empty list), adds a default value
		// for every vector-kind extra field and the unknown birth-date placeholder, then opens
		// newname.
		bu.neubutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int i = 1;
				if (namen.size() > 0) {
					i = ((Adressenneu2) namen.elementAt(namen.size() - 1)).index + 1;
				} ;
				final Adressenneu2 n = new Adressenneu2(i);
				if (zusatzfelder.size() > 0) {
					for (int ii = 0; ii < zusatzfelder.size(); ii++) {
						Object[] ob = (Object[]) zusatzfelder.elementAt(ii);
						if (((String) ob[3]).equals("vector")) {
							if (((String) ob[2]).equals("Boolean")) {
								n.extra.add(Boolean.valueOf(false));
							}
							if (((String) ob[2]).equals("String")) {
								n.extra.add("");
							}
							if (((String) ob[2]).equals("Integer")) {
								n.extra.add(new Integer(0));
							}
							if (((String) ob[2]).equals("Date")) {
								n.extra.add(new Date());
							}
						}
					}
				}
				try {
					n.geb.setTime(df2.parse("01.01.0001"));
				} catch (ParseException e1) {
				}
				;
				KlassezuNeu kl;
				// If a history element already sits at position i it is reused and every element
				// after it is removed; otherwise a fresh one is made.
				if (i < klasseliste.size()) {
					kl = (KlassezuNeu) (klasseliste.elementAt(i));
					for (int j = klasseliste.size() - 1; j > i; j--) {
						klasseliste.removeElementAt(j);
					}
				} else {
					kl = new KlassezuNeu();
				}
				newname(n, kl, true);
			}
		});

		bu.loadbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The selected view row is turned into a position in namen through the sorter, and
				// the history is taken from the same position.
				int i = adressen.getSelectedRow();
				if (i >= 0) {
					i = adresssorter.indexes[i];
					Adressenneu2 n = (Adressenneu2) namen.elementAt(i);
					KlassezuNeu kl = (KlassezuNeu) klasseliste.elementAt(i);
					newname(n, kl, false);
				}
			}
		});

		// Deletes the selected entry after confirmation. Pending change records for it are
		// dropped, a deletion record is kept for members, and the entry leaves namen and mnummer
		// at the same position so both stay parallel.
		bu.killbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int i = adressen.getSelectedRow();
				if (i >= 0) {
					i = adresssorter.indexes[i];
					Adressenneu2 n = (Adressenneu2) namen.elementAt(i);

					int ret = JOptionPane.showConfirmDialog(null, "Soll \n" + n.anrede + " " + n.name + "\nwirklich gelöscht werden?",
							"MERLIN Frage", JOptionPane.YES_NO_OPTION);
					if (ret == JOptionPane.YES_OPTION) {
						Vector hv = (Vector) change.elementAt(0);
						Vector hv2 = (Vector) change.elementAt(1);
						if (change.size() < 3) {
							change.add(new Vector());
						} ;
						Vector hv3 = (Vector) change.elementAt(2);
						int hint = hv.indexOf(new Integer(n.index));
						if (hint >= 0) {
							hv.removeElementAt(hint);
							hv2.removeElementAt(hint);
						}
						// Only entries with status above 0 leave a deletion record; guests vanish
						// without trace.
						if (n.status > 0) {
							Vector h = new Vector();
							h.add(heute.getTime());
							h.add(n);
							Vector hh = new Vector();
							hh.add(h);
							hv3.add(hh);
						}
						// The last history element is removed; any other element stays and gets
						// index 0.
						if (i == klasseliste.size() - 1) {
							klasseliste.removeElementAt(i);
						} else {
							KlassezuNeu kl = (KlassezuNeu) klasseliste.elementAt(n.index);
							kl.index = 0;
						}
						namen.removeElementAt(i);
						if (i < mnummer.size()) mnummer.removeElementAt(i);
						adressModel.fireTableChanged(new TableModelEvent(adressModel));
						dirty = true;
						adresssorter.sortByColumn(invers[4], true);
						adresssorter.sortByColumn(invers[2], true);
						adresssorter.sortByColumn(invers[5], true);
					}
				}
			}
		});

		// Saves; dirty is cleared and pending changes go to testverwaltung only after the list
		// file was written.
		bu.savebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!speicheradressen()) {
					return;
				}
				dirty = false;
				if (dbvnrchange.size() > 0 || statuschange.size() > 0 || namenchange.size() > 0) {
					testverwaltung();
				}
			}
		});

		// Stores the width and the shown field of every view column in ini/adrliste_<club>.ein,
		// then fires the closing event so the normal closing handler runs, including the save
		// question.
		bu.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Properties prop = new Properties();
				int anzsp = adressen.getColumnCount();
				prop.setProperty("anzspalten", anzsp + "");
				breite = new int[anzsp];
				spalten = new int[anzsp];
				TableColumn column = null;
				for (int i = 0; i < anzsp; i++) {
					column = adressen.getColumnModel().getColumn(i);
					breite[i] = column.getPreferredWidth();
					// spalten records which field each view column shows after any dragging, so
					// showadressen restores the column order on the next start.
					spalten[i] = adressModel.pos[adressen.convertColumnIndexToModel(i)];
					prop.setProperty("breite" + i, breite[i] + "");
					prop.setProperty("spalte" + i, spalten[i] + "");
				}
				try {
					FileOutputStream stream = new FileOutputStream("ini/adrliste_" + clubnamstr + ".ein");
					prop.store(stream, " Einstellungen Mitgliederliste\n# Merlin V1.65");
					stream.close();
				} catch (IOException e1) {
				}
				fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
			}
		});

		// Opens the modal print settings dialog, then, unless it was left with Exit, prints a
		// list, labels or cards with the chosen filters, fields, margins and markings.
		bu.printbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (printok) {
					final Object[] options = {"Ok"};
					JOptionPane.showOptionDialog(AdressListe.this, "Es ist noch ein Druckauftrag in Arbeit!", "Druckauftrag",
							JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
				} else {
					// a dialog left with "Exit" before must not stop this print
					drucker = true;
					final JButton okb = (JButton) e.getSource();
				    final JDialog dia = new JDialog();
				    dia.setTitle("Mitgliederliste - Feldauswahl");
				    dia.setModal(true);
					JPanel lpane0 = new JPanel();
					JTextField tf0 = new JTextField("Mitgliederliste", 10);
					lpane0.add(tf0);
					lpane0.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Titelzeile"), lpane0.getBorder()));
					JPanel lpane = new JPanel();
					GridBagLayout gridbag = new GridBagLayout();
					GridBagConstraints c = new GridBagConstraints();
					lpane.setLayout(gridbag);
					JPanel lpane1 = new JPanel();
					GridBagLayout gridbag1 = new GridBagLayout();
					GridBagConstraints c1 = new GridBagConstraints();
					lpane1.setLayout(gridbag1);
					// rb[0] to rb[3] and rb[8] form the member selection group, rb[4] and rb[5]
					// exclude each other through their listeners, and rb[6] and rb[7] are
					// independent filters.
					JRadioButton rb[] = new JRadioButton[9];
					JCheckBox cb[] = new JCheckBox[adressenkopf.size() + 1];
					rb[0] = new JRadioButton("Alle Namen");
					c1.gridx = 0;
					c1.gridy = 0;
					c1.fill = GridBagConstraints.NONE;
					c1.anchor = GridBagConstraints.WEST;
					gridbag1.setConstraints(rb[0], c1);
					lpane1.add(rb[0]);
					rb[1] = new JRadioButton("Nur Mitglieder", true);
					c1.gridx = 0;
					c1.gridy = 1;
					gridbag1.setConstraints(rb[1], c1);
					lpane1.add(rb[1]);
					rb[2] = new JRadioButton("Nur Erst-Mitglieder");
					c1.gridx = 1;
					c1.gridy = 1;
					gridbag1.setConstraints(rb[2], c1);
					lpane1.add(rb[2]);
					rb[3] = new JRadioButton("Nur Zweit-Mitglieder");
					c1.gridx = 2;
					c1.gridy = 1;
					gridbag1.setConstraints(rb[3], c1);
					lpane1.add(rb[3]);
					rb[8] = new JRadioButton("selektierte Namen");
					c1.gridx = 1;
					c1.gridy = 0;
					c1.fill = GridBagConstraints.NONE;
					c1.anchor = GridBagConstraints.WEST;
					gridbag1.setConstraints(rb[8], c1);
					lpane1.add(rb[8]);

					ButtonGroup bg = new ButtonGroup();
					bg.add(rb[0]);
					bg.add(rb[1]);
					bg.add(rb[2]);
					bg.add(rb[3]);
					bg.add(rb[8]);
					rb[4] = new JRadioButton("Ohne Junioren");
					rb[4].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							rb[5].setSelected(false);
						}
					});
					c1.gridx = 0;
					c1.gridy = 2;
					gridbag1.setConstraints(rb[4], c1);
					lpane1.add(rb[4]);

					rb[5] = new JRadioButton("Nur Junioren");
					rb[5].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							rb[4].setSelected(false);
						}
					});
					c1.gridx = 1;
					c1.gridy = 2;
					gridbag1.setConstraints(rb[5], c1);
					lpane1.add(rb[5]);

					rb[6] = new JRadioButton("Nur Funktionsträger");
					c1.gridx = 0;
					c1.gridy = 3;
					gridbag1.setConstraints(rb[6], c1);
					lpane1.add(rb[6]);

					rb[7] = new JRadioButton("Nur Clubpunktsammler");
					c1.gridx = 1;
					c1.gridy = 3;
					gridbag1.setConstraints(rb[7], c1);
					lpane1.add(rb[7]);

					int spaltindex = 0;
					JCheckBox rbz[] = new JCheckBox[2];
					rbz[0] = new JCheckBox("", false);
					rbz[1] = new JCheckBox("", false);
					// A flag filter checkbox is shown only for a shown flag1 or flag2 descriptor;
					// otherwise an unselected placeholder stays in rbz, so zf ends up false.
					for (int i = 0; i < zusatzfelder.size(); i++) {
						Object[] ob = (Object[]) zusatzfelder.elementAt(i);
						if ((Boolean) ob[0]) {
							if (((String) ob[2]).equals("Boolean")) {
								if (((String) ob[3]).equals("flag1")) {
									rbz[0] = new JCheckBox("Nur Markierung: " + ob[1]);
									c1.gridx = spaltindex;
									c1.gridy = 4;
									gridbag1.setConstraints(rbz[0], c1);
									lpane1.add(rbz[0]);
									spaltindex++;
								}
								if (((String) ob[3]).equals("flag2")) {
									rbz[1] = new JCheckBox("Nur Markierung: " + ob[1]);
									c1.gridx = spaltindex;
									c1.gridy = 4;
									gridbag1.setConstraints(rbz[1], c1);
									lpane1.add(rbz[1]);
									spaltindex++;
								}
							}
						}
					}

					lpane1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Namenauswahl"), lpane1.getBorder()));

					// One checkbox per heading at the same index, so cb[i] selects
					// adressenkopf[i]; the extra checkbox at adressenkopf.size() stands for the
					// running number.
					for (int i = 0; i < adressenkopf.size(); i++) {
						cb[i] = new JCheckBox(adressenkopf.elementAt(i), false);
						if (adressenkopf.elementAt(i).equals("Index")) {
							cb[i].setText("Datei-Index");
						}
					}
					// Index 15 is the birth-date field, which cannot be printed without pass.
					if (!pass) {
						cb[15].setEnabled(false);
					}

					cb[adressenkopf.size()] = new JCheckBox("lfd. Nummer", false);

					c.gridx = 0;
					c.gridy = 3;
					cb[adressenkopf.size()].setSelected(false);
					c.fill = GridBagConstraints.NONE;
					c.anchor = GridBagConstraints.WEST;
					gridbag.setConstraints(cb[adressenkopf.size()], c);
					lpane.add(cb[adressenkopf.size()]);
					c.gridx = 1;
					c.gridy = 3;
					cb[0].setSelected(false);
					c.fill = GridBagConstraints.NONE;
					c.anchor = GridBagConstraints.WEST;
					gridbag.setConstraints(cb[0], c);
					lpane.add(cb[0]);
					c.gridx = 2;
					c.gridy = 3;
					cb[1].setSelected(false);
					gridbag.setConstraints(cb[1], c);
					lpane.add(cb[1]);
					c.gridx = 0;
					c.gridy = 4;
					// Salutation up to private phone (indexes 2 to 9) are preselected.
					cb[2].setSelected(true);
					gridbag.setConstraints(cb[2], c);
					lpane.add(cb[2]);
					c.gridx = 1;
					c.gridy = 4;
					cb[3].setSelected(true);
					gridbag.setConstraints(cb[3], c);
					lpane.add(cb[3]);
					c.gridx = 2;
					c.gridy = 4;
					cb[4].setSelected(true);
					gridbag.setConstraints(cb[4], c);
					lpane.add(cb[4]);
					c.gridx = 3;
					c.gridy = 4;
					cb[5].setSelected(true);
					gridbag.setConstraints(cb[5], c);
					lpane.add(cb[5]);
					c.gridx = 0;
					c.gridy = 5;
					cb[6].setSelected(true);
					gridbag.setConstraints(cb[6], c);
					lpane.add(cb[6]);
					c.gridx = 1;
					c.gridy = 5;
					cb[7].setSelected(true);
					gridbag.setConstraints(cb[7], c);
					lpane.add(cb[7]);
					c.gridx = 2;
					c.gridy = 5;
					cb[8].setSelected(true);
					gridbag.setConstraints(cb[8], c);
					lpane.add(cb[8]);
					c.gridx = 0;
					c.gridy = 6;
					cb[9].setSelected(true);
					gridbag.setConstraints(cb[9], c);
					lpane.add(cb[9]);
					c.gridx = 1;
					c.gridy = 6;
					gridbag.setConstraints(cb[10], c);
					lpane.add(cb[14]);
					c.gridx = 0;
					c.gridy = 7;
					gridbag.setConstraints(cb[11], c);
					lpane.add(cb[11]);
					c.gridx = 0;
					c.gridy = 8;
					gridbag.setConstraints(cb[12], c);
					lpane.add(cb[13]);
					c.gridx = 2;
					c.gridy = 6;
					gridbag.setConstraints(cb[13], c);
					lpane.add(cb[10]);
					c.gridx = 1;
					c.gridy = 7;
					gridbag.setConstraints(cb[14], c);
					lpane.add(cb[12]);
					c.gridx = 0;
					c.gridy = 9;
					gridbag.setConstraints(cb[15], c);
					lpane.add(cb[15]);
					c.gridx = 1;
					c.gridy = 9;
					gridbag.setConstraints(cb[16], c);
					lpane.add(cb[16]);
					c.gridx = 0;
					c.gridy = 10;
					gridbag.setConstraints(cb[17], c);
					lpane.add(cb[17]);
					c.gridx = 1;
					c.gridy = 10;
					gridbag.setConstraints(cb[18], c);
					lpane.add(cb[18]);
					c.gridx = 0;
					c.gridy = 11;
					gridbag.setConstraints(cb[19], c);
					lpane.add(cb[19]);
					c.gridx = 1;
					c.gridy = 11;
					gridbag.setConstraints(cb[20], c);
					lpane.add(cb[20]);
					c.gridx = 0;
					c.gridy = 12;
					gridbag.setConstraints(cb[21], c);
					lpane.add(cb[21]);
					c.gridx = 1;
					c.gridy = 12;
					gridbag.setConstraints(cb[22], c);
					lpane.add(cb[22]);
					c.gridx = 2;
					c.gridy = 12;
					gridbag.setConstraints(cb[23], c);
					lpane.add(cb[23]);
					c.gridx = 3;
					c.gridy = 12;
					gridbag.setConstraints(cb[24], c);
					lpane.add(cb[24]);
					// Shown extra fields are laid out four per row from grid row 13, in the order
					// of their headings.
					int helpi = 0;
					for (int i = 0; i < zusatzfelder.size(); i++) {
						Object[] ob = (Object[]) zusatzfelder.elementAt(i);
						if ((Boolean) ob[0]) {
							c.gridx = helpi % 4;
							c.gridy = 13 + helpi / 4;
							gridbag.setConstraints(cb[25 + helpi], c);
							lpane.add(cb[25 + helpi]);
							helpi++;
						}
					}

					lpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("auszugebende Felder"), lpane.getBorder()));
					JPanel lpane2 = new JPanel();
					GridBagLayout gridbags = new GridBagLayout();
					GridBagConstraints cs = new GridBagConstraints();
					lpane2.setLayout(gridbags);
					JRadioButton formb1 = new JRadioButton("Din A4 hoch", true);
					JRadioButton formb2 = new JRadioButton("Din A4 quer");
					JRadioButton formb3 = new JRadioButton("Adress-Aufkleber (Din A4)");
					JRadioButton formb4 = new JRadioButton("Adress-Aufkleber (21,0*30,5 cm)");
					formb1.setToolTipText("Ausdruck der ausgewählten Felder als Liste auf Din A4 Seiten");
					formb2.setToolTipText("Ausdruck der ausgewählten Felder als Liste auf Din A4 Seiten im Querformat");
					formb3.setToolTipText("Ausdruck der Adressen auf \"Din A4 Seiten\"");
					formb4.setToolTipText("<html>Ausdruck der Adressen auf \"Endlospapier\"<br>Die Papiergröße muß eventuell bei den Druckereinstellungen "
							+ "zusätzlich manuell eingegeben werden. <br>(ansonsten wird der Ort auf dem jeweils letztem Aufkleber \"unterschlagen\")<html>");
					JRadioButton formb5 = new JRadioButton("Visitenkarten (85 * 55 mm) (2 * 5)");
					// Margins are shown in tenths of a millimetre, converted from points as value
					// × 254 / 72.
					DezimalField rof = new DezimalField((int) (ro * 254 / 72), 4);
					DezimalField rlf = new DezimalField((int) (rl * 254 / 72), 4);
					DezimalField rrf = new DezimalField((int) (rr * 254 / 72), 4);
					DezimalField ruf = new DezimalField((int) (ru * 254 / 72), 4);
					JLabel rol = new JLabel("Rand oben: ", JLabel.RIGHT);
					JLabel rul = new JLabel("mind. Rand unten: ", JLabel.RIGHT);
					JLabel rrl = new JLabel("mind. Rand rechts: ", JLabel.RIGHT);
					JLabel rll = new JLabel(" Rand links: ", JLabel.RIGHT);
					JLabel roml = new JLabel("mm ", JLabel.LEFT);
					JLabel ruml = new JLabel("mm ", JLabel.LEFT);
					JLabel rlml = new JLabel("mm", JLabel.LEFT);
					JLabel rrml = new JLabel("mm", JLabel.LEFT);
					JLabel aahl = new JLabel("Anzahl Spalten:", JLabel.RIGHT);
					JLabel aavl = new JLabel("Anzahl Reihen:", JLabel.RIGHT);
					JLabel aah2l = new JLabel("Anzahl Spalten:", JLabel.RIGHT);
					JLabel aav2l = new JLabel("Anzahl Reihen:", JLabel.RIGHT);
					// Default grids: 2 × 7 for A4 labels and 2 × 8 for continuous labels.
					WholeNumberField aahf = new WholeNumberField(2, 4);
					WholeNumberField aavf = new WholeNumberField(7, 4);
					WholeNumberField aah2f = new WholeNumberField(2, 4);
					WholeNumberField aav2f = new WholeNumberField(8, 4);
					ButtonGroup bg2 = new ButtonGroup();
					bg2.add(formb1);
					bg2.add(formb2);
					bg2.add(formb3);
					bg2.add(formb4);
					bg2.add(formb5);
					cs.gridx = 0;
					cs.gridy = 0;
					cs.fill = GridBagConstraints.HORIZONTAL;
					cs.insets = new Insets(0, 10, 0, 20);
					gridbags.setConstraints(formb1, cs);
					lpane2.add(formb1);
					cs.gridx = 0;
					cs.gridy = 1;
					gridbags.setConstraints(formb2, cs);
					lpane2.add(formb2);
					cs.gridx = 0;
					cs.gridy = 2;
					gridbags.setConstraints(formb3, cs);
					lpane2.add(formb3);
					cs.gridx = 1;
					cs.gridy = 2;
					cs.weightx = 0; // wichtig wg. der Raumverteilung
					cs.insets = new Insets(0, 10, 0, 0);
					gridbags.setConstraints(aahl, cs);
					lpane2.add(aahl);
					cs.gridx = 2;
					cs.gridy = 2;
					cs.insets = new Insets(0, 0, 0, 0);
					gridbags.setConstraints(aahf, cs);
					lpane2.add(aahf);
					cs.gridx = 4;
					cs.gridy = 2;
					cs.insets = new Insets(0, 10, 0, 0);
					gridbags.setConstraints(aavl, cs);
					lpane2.add(aavl);
					cs.gridx = 5;
					cs.gridy = 2;
					cs.insets = new Insets(0, 0, 0, 0);
					gridbags.setConstraints(aavf, cs);
					lpane2.add(aavf);
					cs.gridx = 0;
					cs.gridy = 3;
					cs.insets = new Insets(0, 10, 0, 20);
					gridbags.setConstraints(formb4, cs);
					lpane2.add(formb4);
					cs.gridx = 1;
					cs.gridy = 3;
					cs.weightx = 0; // wichtig wg. der Raumverteilung
					cs.insets = new Insets(0, 10, 0, 0);
					gridbags.setConstraints(aah2l, cs);
					lpane2.add(aah2l);
					cs.gridx = 2;
					cs.gridy = 3;
					cs.insets = new Insets(0, 0, 0, 0);
					gridbags.setConstraints(aah2f, cs);
					lpane2.add(aah2f);
					cs.gridx = 4;
					cs.gridy = 3;
					cs.insets = new Insets(0, 10, 0, 0);
					gridbags.setConstraints(aav2l, cs);
					lpane2.add(aav2l);
					cs.gridx = 5;
					cs.gridy = 3;
					cs.insets = new Insets(0, 0, 0, 0);
					gridbags.setConstraints(aav2f, cs);
					lpane2.add(aav2f);
					cs.gridx = 0;
					cs.gridy = 4;
					cs.insets = new Insets(0, 10, 0, 20);
					gridbags.setConstraints(formb5, cs);
					lpane2.add(formb5);
					cs.gridx = 1;
					cs.gridy = 1;
					cs.weightx = 0;
					cs.insets = new Insets(0, 10, 0, 0);
					gridbags.setConstraints(rll, cs);
					lpane2.add(rll);
					cs.gridx = 2;
					cs.gridy = 1;
					cs.insets = new Insets(0, 0, 0, 0);
					gridbags.setConstraints(rlf, cs);
					lpane2.add(rlf);
					cs.gridx = 3;
					cs.gridy = 1;
					gridbags.setConstraints(rlml, cs);
					lpane2.add(rlml);
					cs.gridx = 4;
					cs.gridy = 1;
					cs.insets = new Insets(0, 10, 0, 0);
					gridbags.setConstraints(rrl, cs);
					lpane2.add(rrl);
					cs.gridx = 5;
					cs.gridy = 1;
					cs.insets = new Insets(0, 0, 0, 0);
					gridbags.setConstraints(rrf, cs);
					lpane2.add(rrf);
					cs.gridx = 6;
					cs.gridy = 1;
					gridbags.setConstraints(rrml, cs);
					lpane2.add(rrml);
					cs.gridx = 1;
					cs.gridy = 0;
					cs.insets = new Insets(0, 10, 0, 0);
					gridbags.setConstraints(rol, cs);
					lpane2.add(rol);
					cs.gridx = 2;
					cs.gridy = 0;
					cs.insets = new Insets(0, 0, 0, 0);
					gridbags.setConstraints(rof, cs);
					lpane2.add(rof);
					cs.gridx = 3;
					cs.gridy = 0;
					gridbags.setConstraints(roml, cs);
					lpane2.add(roml);
					cs.gridx = 4;
					cs.gridy = 0;
					cs.insets = new Insets(0, 10, 0, 0);
					gridbags.setConstraints(rul, cs);
					lpane2.add(rul);
					cs.gridx = 5;
					cs.gridy = 0;
					cs.insets = new Insets(0, 0, 0, 0);
					gridbags.setConstraints(ruf, cs);
					lpane2.add(ruf);
					cs.gridx = 6;
					cs.gridy = 0;
					gridbags.setConstraints(ruml, cs);
					lpane2.add(ruml);
					lpane2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Druckeinstellungen"), lpane2.getBorder()));

					JPanel lpane22 = new JPanel();
					GridBagLayout gridbags2 = new GridBagLayout();
					GridBagConstraints cs2 = new GridBagConstraints();
					lpane22.setLayout(gridbags2);
					JLabel anders = new JLabel("Änderungen markieren");
					cs2.anchor = GridBagConstraints.WEST;
					cs2.gridx = 0;
					cs2.gridy = 0;
					cs2.gridwidth = 2;
					gridbags2.setConstraints(anders, cs2);
					lpane22.add(anders);
					JLabel abl = new JLabel("ab: ");
					cs2.gridx = 2;
					cs2.gridy = 0;
					cs2.gridwidth = 1;
					cs2.anchor = GridBagConstraints.EAST;
					gridbags2.setConstraints(abl, cs2);
					lpane22.add(abl);
					// Vorgabe: Januar des laufenden Jahres, in den ersten drei Monaten des Vorjahres (Format MMJJJJ)
					GregorianCalendar gch = new GregorianCalendar();
					gch.setTime(heute.getTime());
					// In the first three months the year goes back by one, then the month is set
					// to January.
					if (gch.get(Calendar.MONTH) < 3) {
						gch.add(Calendar.YEAR, -1);
					}
					gch.set(Calendar.MONTH, 0);
					// The field uses month × 10000 + year, so January of year Y shows 10000 + Y.
					int da = (gch.get(Calendar.MONTH) + 1) * 10000 + gch.get(Calendar.YEAR);
					// One month earlier, so before() counts changes from the start of the chosen
					// month.
					gch.add(Calendar.MONTH, -1);
					abchange = gch.getTime();
					final DezimalField adf = new DezimalField(da, 5, 10);
					adf.addFocusListener(new FocusAdapter() {
						public void focusLost(FocusEvent fe) {
							int ret = adf.getValue();
							GregorianCalendar gc = new GregorianCalendar();
							gc.clear();
							// Splits the typed value back into year (value % 10000) and month
							// (value / 10000), then goes back one month like the default.
							gc.set(ret % 10000, ret / 10000 - 1, 1);
							gc.add(Calendar.MONTH, -1);
							abchange = gc.getTime();
						}
					});
					cs2.gridx = 3;
					cs2.gridy = 0;
					cs2.gridwidth = 2;
					cs2.anchor = GridBagConstraints.WEST;
					gridbags2.setConstraints(adf, cs2);
					lpane22.add(adf);
					final JCheckBox ml1 = new JCheckBox("Änderungen: ", (getmark[0] & 1) == 1);
					ml1.addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent e) {
							// Each toggle flips one bit, so the stored value matches the button
							// state only while both start in step.
							getmark[0] ^= 1;
						}
					});
					cs2.gridx = 0;
					cs2.gridy = 1;
					cs2.gridwidth = 1;
					gridbags2.setConstraints(ml1, cs2);
					lpane22.add(ml1);
					JToggleButton ml11 = new JToggleButton("F", (markmod[0] & 1) == 1);
					JToggleButton ml12 = new JToggleButton("I", (markmod[0] & 2) == 2);
					JToggleButton ml13 = new JToggleButton("U", (markmod[0] & 8) == 8);
					JToggleButton ml14 = new JToggleButton("Farbe:", (markmod[0] & 4) == 4);
					ml11.addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent e) {
							markmod[0] ^= 1;
						}
					});
					ml12.addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent e) {
							markmod[0] ^= 2;
						}
					});
					ml13.addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent e) {
							markmod[0] ^= 8;
						}
					});
					ml14.addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent e) {
							markmod[0] ^= 4;
						}
					});
					ColorSwatch sw1 = new ColorSwatch(markcol[0]);
					final FLabel mlf1 = new FLabel();
					mlf1.setIcon(sw1);
					mlf1.addMouseListener(new MouseAdapter() {
						public void mouseClicked(MouseEvent e) {
							Color c1 = mlf1.farbe;
					        Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
							c1 = null;
							if (c != null) {
								mlf1.farbe = c;
								markcol[0] = c;
								ColorSwatch sw = new ColorSwatch(c);
								mlf1.setIcon(sw);
							}
						}
					});
					cs2.gridx = 1;
					cs2.gridy = 1;
					cs2.anchor = GridBagConstraints.EAST;
					gridbags2.setConstraints(ml11, cs2);
					lpane22.add(ml11);
					cs2.gridx = 2;
					cs2.gridy = 1;
					cs2.anchor = GridBagConstraints.WEST;
					gridbags2.setConstraints(ml12, cs2);
					lpane22.add(ml12);
					cs2.gridx = 4;
					cs2.gridy = 1;
					gridbags2.setConstraints(ml14, cs2);
					lpane22.add(ml14);
					cs2.gridx = 5;
					cs2.gridy = 1;
					gridbags2.setConstraints(mlf1, cs2);
					lpane22.add(mlf1);
					JCheckBox ml2 = new JCheckBox("Neueintragungen: ", (getmark[1] & 1) == 1);
					ml2.addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent e) {
							getmark[1] ^= 1;
						}
					});
					cs2.gridx = 0;
					cs2.gridy = 2;
					gridbags2.setConstraints(ml2, cs2);
					lpane22.add(ml2);
					JToggleButton ml21 = new JToggleButton("F", (markmod[1] & 1) == 1);
					JToggleButton ml22 = new JToggleButton("I", (markmod[1] & 2) == 2);
					JToggleButton ml23 = new JToggleButton("U", (markmod[1] & 8) == 8);
					JToggleButton ml24 = new JToggleButton("Farbe:", (markmod[1] & 4) == 4);
					ColorSwatch sw2 = new ColorSwatch(markcol[1]);
					ml21.addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent e) {
							markmod[1] ^= 1;
						}
					});
					ml22.addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent e) {
							markmod[1] ^= 2;
						}
					});
					ml23.addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent e) {
							markmod[1] ^= 8;
						}
					});
					ml24.addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent e) {
							markmod[1] ^= 4;
						}
					});
					final FLabel mlf2 = new FLabel();
					mlf2.setIcon(sw2);
					mlf2.addMouseListener(new MouseAdapter() {
						public void mouseClicked(MouseEvent e) {
							Color c1 = mlf2.farbe;
					        Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
							c1 = null;
							if (c != null) {
								mlf2.farbe = c;
								markcol[1] = c;
								ColorSwatch sw = new ColorSwatch(c);
								mlf2.setIcon(sw);
							}
						}
					});
					cs2.gridx = 1;
					cs2.gridy = 2;
					cs2.anchor = GridBagConstraints.EAST;
					gridbags2.setConstraints(ml21, cs2);
					lpane22.add(ml21);
					cs2.gridx = 2;
					cs2.anchor = GridBagConstraints.WEST;
					cs2.gridy = 2;
					gridbags2.setConstraints(ml22, cs2);
					lpane22.add(ml22);
					cs2.gridx = 4;
					cs2.gridy = 2;
					gridbags2.setConstraints(ml24, cs2);
					lpane22.add(ml24);
					cs2.gridx = 5;
					cs2.gridy = 2;
					gridbags2.setConstraints(mlf2, cs2);
					lpane22.add(mlf2);

					lpane22.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Weitere Einstellungen"), lpane22.getBorder()));

					JPanel bupane = new JPanel();
					Button bu = new Button();
					JLabel anzcl = new JLabel("Anzahl Kopien:", JLabel.RIGHT);
					final WholeNumberField anzcf = new WholeNumberField(copies, 4);
					// Exit clears drucker so the code after the modal dialog prints nothing.
					bu.exitbutton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							drucker = false;
							dia.dispose();
						}
					});
					bu.printbutton2.setToolTipText("<html>Für die ausgewählten Namen die markierten Felder ausdrucken<br>Der Ausdruck erfolgt "
							+ "auf dem im Hauptfenster ausgewählten Drucker</html>");
					// Copies every dialog choice into the print fields and closes the dialog;
					// printing itself starts after setVisible returns.
					bu.printbutton2.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							copies = anzcf.getValue();
							titelzeile = tf0.getText();
							mitg = 0;
							// Later buttons win: "selected names" overrides any member choice with
							// mitg 4.
							if (rb[1].isSelected()) {
								mitg = 3;
							}
							if (rb[2].isSelected()) {
								mitg = 1;
							}
							if (rb[3].isSelected()) {
								mitg = 2;
							}
							jung = 0;
							if (rb[4].isSelected()) {
								jung = -1;
							}
							if (rb[5].isSelected()) {
								jung = 1;
							}
							fung = 0;
							if (rb[6].isSelected()) {
								fung = 1;
							}
							cpg = 0;
							if (rb[7].isSelected()) {
								cpg = 1;
							}
							if (rb[8].isSelected()) {
								mitg = 4;
							}
							aufkleber = 0;
							zf = new boolean[2];
							for (int i = 0; i < 2; i++) {
								zf[i] = rbz[i].isSelected();
							}
							if (formb1.isSelected()) {
								hochformat = true;
							}
							if (formb2.isSelected()) {
								hochformat = false;
							}
							if (formb3.isSelected()) {
								hochformat = true;
								aufspalten = aahf.getValue(); // 2
								aufzeilen = aavf.getValue(); // 7
								aufkleber = 1;
							}
							if (formb4.isSelected()) {
								hochformat = true;
								aufspalten = aah2f.getValue(); // 2
								aufzeilen = aav2f.getValue(); // 8
								aufkleber = 2;
							}
							if (formb5.isSelected()) {
								hochformat = true;
								aufspalten = 2;
								aufzeilen = 5;
								aufkleber = 3;
							}
							// Labels and cards use a fixed left margin of 56 points; list margins
							// come back from tenths of a millimetre, for example 100 × 72 / 254 =
							// 28.35 points.
							if (aufkleber > 0) {
								rl = 56.0f;
							} else {
								ro = rof.getValue() * 72 / 254f;
								rl = rlf.getValue() * 72 / 254f;
								rr = rrf.getValue() * 72 / 254f;
								ru = ruf.getValue() * 72 / 254f;
							}
							indexvector = new Vector();
							adressen.getSelectedRows();
							spaltevector.clear();
							for (int i = 0; i < adressenkopf.size(); i++) {
								if (cb[i].isSelected()) {
									// Titel is left out of the column list; print puts the title
									// in front of the name in the Name column instead.
									if ((adressenkopf.elementAt(i).equals("Titel") && drucker)) {
									} else {
										spaltevector.add(adressenkopf.elementAt(i));
									}
								}
							}
							// The running number is added under the heading "lfd. Nummer", which
							// print looks for by text.
							if (cb[adressenkopf.size()].isSelected()) {
								spaltevector.add("lfd. Nummer");
							}
							dia.dispose();
						}
					});
					bupane.add(anzcl);
					bupane.add(anzcf);
					bupane.add(bu.printbutton2);
					bupane.add(bu.exitbutton);

				    Container cont = dia.getContentPane();
				    JPanel hp = new JPanel();
				    hp.setLayout(new BoxLayout(hp, BoxLayout.Y_AXIS));
					hp.add(lpane0);
					hp.add(lpane1);
					hp.add(lpane);
					hp.add(lpane2);
					hp.add(lpane22);
					hp.add(bupane);

					JScrollPane scrp = new JScrollPane(hp);
					cont.add(scrp);

					Dimension dim = new Dimension();
					dim = contpane.getSize();
					Dimension dim2 = new Dimension();
					dim2 = scrp.getPreferredSize();
					// A dialog taller than the frame's content area is cut to that height minus 10
					// and widened by 20 for the scroll bar.
					if (dim2.height > dim.height) {
						dim2.height = dim.height - 10;
						dim2.width += 20;
						scrp.setPreferredSize(dim2);
					}
					dia.pack();
					dia.setLocationRelativeTo(AdressListe.this);
					// Modal, so the code below runs only after the dialog is disposed by print or
					// Exit.
					dia.setVisible(true);
					// Ausdruck beginnt
					if (drucker) {
						// Cards need their own settings dialog first; cancelling it stops the
						// print.
						if (aufkleber == 3) {
							if (!getvisitenkarte()) {
								return;
							}
						}
						new SwingWorker() {
							// Builds the page format, for cards the barcode images, and then
							// starts the job on the printer chosen in the main window; printok
							// blocks a second job until finished clears it.
							public Object construct() {
								PrinterJob pj = PrinterJob.getPrinterJob();
								pj.setJobName("Telefonliste");
								PageFormat pfd = new PageFormat();
								if (hochformat) {
									pfd.setOrientation(PageFormat.PORTRAIT);
								} else {
									pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
								} ;
								Paper pa = pfd.getPaper();
								// Paper of roughly A4 in points with the whole sheet printable;
								// margins are applied by print itself.
								pa.setSize(595.559, 841.606);
								pa.setImageableArea(0, 0, 595, 841);
								if (aufkleber == 2) {
									double seitel = 305;
									// Continuous labels use a page height of 305 mm, 305 × 720 /
									// 254 ≈ 864.6 points.
									pa.setSize(595.559, seitel * 720f / 254f);
									pa.setImageableArea(0, 0, 595, seitel * 720f / 254f);
								}
								// One barcode per view row, using the same filters as printauf, so
								// printauf can fetch the image by row number; rows that are
								// filtered out or have no number get null.
								if (aufkleber == 3) { // Visitenkarten
									barcodevector = new Vector();
									Code128Bean bean = new Code128Bean();
									final int dpi = 300;
									// Modulbreite: ein Pixel bei 300 dpi
									bean.setModuleWidth(UnitConv.in2mm(1.0f / dpi));
									bean.setBarHeight(2.0);
									bean.setFontSize(0.9);
									bean.doQuietZone(true);
									System.out.println("CODS NEU Fontsize:" + bean.getFontSize());
									for (int ll = 0; ll < adressModel.getRowCount(); ll++) {
										Adressenneu2 adr = (Adressenneu2) namen.elementAt(adresssorter.indexes[ll]);
										boolean prtz = true;
										if (zf[0]) {
											prtz = adr.flag1;
										}
										if (zf[1]) {
											prtz = prtz && adr.flag2;
										}
										if (prtz) {
											if ((mitg == 4 && adressen.getSelectionModel().isSelectedIndex(ll))
													|| (((mitg == 0) || ((mitg & adr.status) != 0)) && ((jung == 0) || (((heute.get(Calendar.YEAR) - adr.geb
															.get(Calendar.YEAR)) - 27) * jung < 0)) && ((cpg == 0) || (adr.cpsammler == true)) && ((fung == 0) || (adr.function > 0)))) {
												String codestr = adr.mitgliedsnummer.trim();
												// An empty number or "0" gets no barcode.
												if (codestr.isEmpty() || "0".equals(codestr)) {
													// Die Mitgliedsnummer ist leer
													barcodevector.add(null);
												} else {
													// Die Mitgliedsnummer ist nicht leer - wir erzeugen den Code
													try {
														// The image is written through out.png in the
														// working directory and then taken from the canvas
														// as a BufferedImage.
														File outputFile = new File("out.png");
														OutputStream out = new FileOutputStream(outputFile);
														try {
															BitmapCanvasProvider canvas = new BitmapCanvasProvider(out, "image/x-png", dpi,
																	BufferedImage.TYPE_BYTE_BINARY, false, 0);
															// The code holds the number plus 100000, so 12345
															// becomes "112345"; a number that fails to parse
															// gives null.
															Integer mnri = Integer.parseInt(adr.mitgliedsnummer) + 100000;
															bean.generateBarcode(canvas, "" + mnri);
															canvas.finish();
															BufferedImage symbol = canvas.getBufferedImage();
															barcodevector.add(symbol);
														} finally {
															out.close();
														}
													} catch (Exception e) {
														barcodevector.add(null);
													}
													;
												}
												;
											} else {
												barcodevector.add(null);
											}
										} else {
											barcodevector.add(null);
										}
									}
								}
								pfd.setPaper(pa);
								pj.setPrintable(AdressListe.this, pfd);
								// Page 0 starts at row 0; later starts are appended during
								// printing, and eins starts at -1 for the callback pattern.
								lastzeile.clear();
								lastzeile.add(new Integer(0));
								pj.setCopies(copies); // Zahl der Kopien...
								lastzeile2 = 0;
								printok = true;
								okb.setEnabled(false);
								try {
									pj.setPrintService(mer.printerservices[mer.printer]);
									// Labels and cards show the system print dialog; lists print
									// at once with the copy count from the settings dialog.
									if (aufkleber > 0) {
										if (pj.printDialog()) {
											eins = -1;
											pj.print();
										}
									} else {
										eins = -1;
										pj.print();
									}
								} catch (Exception ex) {
									ex.printStackTrace();
									JOptionPane.showMessageDialog(AdressListe.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Mitgliederliste",JOptionPane.ERROR_MESSAGE);
								}
								Merlin.frame.toFront();
								return " ";
							}

							// Re-allows closing and printing when the work is done.
							public void finished() {
								printok = false;
								okb.setEnabled(true);
							}
						};
					}
				}
			}
		});
		mer.mainHB.enableHelpOnButton(bu.helpbutton, "club.namen.liste", null);
		bupane.add(bu.neubutton);
		bupane.add(bu.loadbutton);
		bupane.add(bu.killbutton);
		bupane.add(bu.savebutton);
		bupane.add(bu.exitbutton);
		bupane.add(bu.printbutton);
		bupane.add(bu.prevbutton);
		bupane.add(bu.helpbutton);
		return bupane;
	}


    /**
     * Builds the title panel with club name, member counts and average age. It also sets the
     * window title with district and club number, split at the first dot of clubnummer: "3.045"
     * gives district 3 and club 045, and a district of 0 is left out.
     */
    private JPanel gettitel(){
        JPanel ti = new JPanel(); 
        ti.setAlignmentX(Component.CENTER_ALIGNMENT);
        
        ti.setLayout(new BoxLayout(ti,BoxLayout.Y_AXIS));
        JLabel mll = new JLabel("Mitgliederliste",JLabel.CENTER);   
        mll.setFont(f1);
        mll.setAlignmentX(Component.CENTER_ALIGNMENT);
        ti.add(mll);
        cll = new JLabel(club.name,JLabel.CENTER);
        cll.setFont(f1);
        cll.setAlignmentX(Component.CENTER_ALIGNMENT);
        ti.add(cll);
        String str = "Mitgliederliste ";
        if(club.clubnummer.length()>0){
            int indd = club.clubnummer.indexOf(".");
            if(indd > 0){
                if(Integer.parseInt(club.clubnummer.substring(0,indd)) > 0){
                    str = str + " Bezirk Nr. "+club.clubnummer.substring(0,indd)+"   ";
                }
                str = str+"Club-Nr. "+club.clubnummer.substring(indd+1)+":  ";
            }else{
                str = str+"Club-Nr. "+club.clubnummer+":  ";
            }
        }
        str = str+ club.name; 
        str = str+"  (Datei: "+ namdat +")";
        setTitle(str);
        JLabel anzml= new JLabel("Anzahl Mitglieder: "+club.anzmit+" (Erstmitglieder: "+club.anzerst+" Zweitmitglieder: "+club.anzzweit+")");
        JLabel anzjl= new JLabel("Anzahl Junioren: "+club.anzjugend+" (Erstmitglieder: "+club.anzjugenderst+" Zweitmitglieder: "+club.anzjugendzweit+")");
        JLabel anzcpl= new JLabel("Anzahl Clubpunktsammler: "+club.anzcp);
        DecimalFormat dezimalFormatter;
        dezimalFormatter = new DecimalFormat("#0.0");
        dezimalFormatter.setMaximumFractionDigits(1);
        dezimalFormatter.setMinimumFractionDigits(1);
        
        DecimalFormatSymbols fs = dezimalFormatter.getDecimalFormatSymbols();
        
        fs.setGroupingSeparator(' ');
        fs.setDecimalSeparator(',');
        dezimalFormatter.setDecimalFormatSymbols(fs);
        JLabel daltpl;
        // The average age uses a comma and one decimal; for example altd 1230 over anzalt 30 shows
        // "41,0".
        if(anzalt>0){
            daltpl = new JLabel("Durchschnittsalter der Mitglieder: "+dezimalFormatter.format((float)altd/(float)anzalt)+" (Datenbasis: "+anzalt+" Mitglieder)");
        }else{
            daltpl = new JLabel("Durchschnittsalter der Mitglieder nicht bekannt (Datenbasis: 0 Mitglieder)");
        }    
        anzml.setAlignmentX(Component.CENTER_ALIGNMENT);
        anzjl.setAlignmentX(Component.CENTER_ALIGNMENT);
        anzcpl.setAlignmentX(Component.CENTER_ALIGNMENT);
        daltpl.setAlignmentX(Component.CENTER_ALIGNMENT);
        ti.add(anzml);
        ti.add(anzjl);
        ti.add(anzcpl);
        ti.add(daltpl);
        JPanel ti2 = new JPanel();
        ti2.add(ti);
        ti2.add(logolabel);
        return ti2;
                
    }

    /**
     * Creates the table over the sorter from the saved column settings. Missing settings give zero
     * saved columns, so every column keeps its default width and field. The first sort is
     * successive by first name, salutation and surname.
     */
    private JScrollPane showadressen(){
        Properties prop = new Properties();
        try{
            FileInputStream stream = new FileInputStream("ini/adrliste_"+clubnamstr+".ein");
            prop.load(stream);
            stream.close();
        }catch(IOException e){} 
        int anzsp = Integer.parseInt(prop.getProperty("anzspalten","0"));
        breite = new int[anzsp];
        spalten = new int[anzsp];
        maxbr =0;
        for(int i = 0;i< anzsp;i++){
           // Widths default to 75 and each view column shows its own field unless saved otherwise.
           breite[i]= Integer.parseInt(prop.getProperty("breite"+i,"75"));
           spalten[i] = Integer.parseInt(prop.getProperty("spalte"+i,""+i));
           maxbr += breite[i];
        }
        adressModel = new AdressenModel(adressenkopf);
        adresssorter = new TableSorter(adressModel);
        adressen = new JTable(adresssorter);
        adressen.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); 
        adresssorter.addMouseListenerToHeaderInTable(adressen);
        JScrollPane adressenscrollPane = new JScrollPane();
        adresssorter.sortByColumn(invers[4],true); 
        adresssorter.sortByColumn(invers[2],true); 
        adresssorter.sortByColumn(invers[5],true);
        // The viewport is maxbr wide and as high as the rows plus one, with at least six rows.
        adressen.setPreferredScrollableViewportSize(new Dimension(maxbr, Math.max(namen.size()+1,6) * adressen.getRowHeight()));        
        adressenscrollPane.setViewportView(adressen);
        setUpIntegerEditor(adressen);
        initColumnSizes(adressen); 
        JPanel adressPane = new JPanel();
        adressPane.add(adressenscrollPane);
        return adressenscrollPane; 
    }
    /**
     * Integer cells are edited in a whole-number field whose value comes back as an Integer, which
     * setValueAt casts for the number and point columns.
     */
    private void setUpIntegerEditor(JTable table) {
      WholeNumberField integerField = new WholeNumberField(0, 2);
      integerField.setHorizontalAlignment(WholeNumberField.RIGHT);
      DefaultCellEditor integerEditor =
              new DefaultCellEditor(integerField) {
        public Object getCellEditorValue() {
          return new Integer(integerField.getValue());
        }
      };
      table.setDefaultEditor(Integer.class, integerEditor);
    }
    
    /**
     * Writes the list file and its side files, and returns whether the list file was written. The
     * old file is renamed to .bak first. A failed write is retried once, and after a second
     * failure the backup is renamed back if possible. The group history and change log are written
     * afterwards whatever happened, with their errors ignored.
     */
    public boolean speicheradressen(){
        
        ObjectOutputStream output = null;
        boolean returnvalue = false;
        boolean renamenamendat = false;
        try {   
             // An older backup is deleted first because renameTo does not replace an existing
             // file.
             File falt = new File ("namen/"+namdat+".bak");
             if(falt.exists()){
                 falt.delete();
             }
             File fkab = new File ("namen/"+namdat);
             renamenamendat = fkab.renameTo(falt);
         } catch (Exception e) {
             renamenamendat = false;
         }
         
        try{
            FileOutputStream fileout = new FileOutputStream("namen/"+namdat);
            output = new ObjectOutputStream(fileout); 
            
            // Counts are rebuilt from scratch on each save: status 1 counts as first member,
            // status 2 as second member, and collectors only among first members.
            club.anznamen = namen.size();  
            
            club.anzerst = 0;
            club.anzzweit = 0;
            club.anzmit = 0;
            club.anzjugend = 0;
            club.anzjugenderst = 0;
            club.anzjugendzweit = 0;
            club.anzcp = 0;
            int jahr = heute.get(Calendar.YEAR);
            for (int i = 0; i< namen.size();i++){
                Adressenneu2 adresse = (Adressenneu2) namen.elementAt(i);
                if(adresse.status == 1){
                    club.anzmit++;
                    club.anzerst++;
                }
                if(adresse.status == 2){
                    club.anzmit++;
                    club.anzzweit++;
                }
                if(adresse.status == 1  && adresse.cpsammler)club.anzcp++;
                // Juniors are members whose birth year lies at most 27 years back.
                if(jahr - adresse.geb.get(Calendar.YEAR) <=27){
                    if(adresse.status == 1){
                        club.anzjugend++;
                        club.anzjugenderst++;
                    }
                    if(adresse.status == 2){
                        club.anzjugend++;
                        club.anzjugendzweit++;
                    }    
                }
            }
            // Passwort in drei Teilen zwischen den gespeicherten Objekten ablegen
            output.writeInt(pw.length());
            // The password length comes first and its characters are split in three parts around
            // the three objects. For length 7, characters 0–1 go before the club, 2–3 before namen
            // and 4–6 before zusatzfelder; ladeadressen reads in exactly this order.
            for(int i=0;i< pw.length()/3;i++) output.writeChar(pw.charAt(i));
            output.writeObject(club);
            for(int i=pw.length()/3;i< pw.length()*2/3;i++) output.writeChar(pw.charAt(i));
            output.writeObject(namen); 
            for(int i=pw.length()*2/3;i< pw.length();i++) output.writeChar(pw.charAt(i));
            output.writeObject(zusatzfelder); 
            output.close();
            returnvalue =true;
        }catch (Exception saveex){
            // Second attempt with the same content after closing the first stream.
            try{
                if(output != null) output.close();
                FileOutputStream fileout = new FileOutputStream("namen/"+namdat);
                output = new ObjectOutputStream(fileout);  
                club.anznamen = namen.size();
                
                club.anzerst = 0;
                club.anzzweit = 0;
                club.anzmit = 0;
                club.anzjugend = 0;
                club.anzjugenderst = 0;
                club.anzjugendzweit = 0;
                club.anzcp = 0;
                int jahr = heute.get(Calendar.YEAR);
                for (int i = 0; i< namen.size();i++){
                    Adressenneu2 adresse = (Adressenneu2) namen.elementAt(i);
                    if(adresse.status == 1){
                        club.anzmit++;
                        club.anzerst++;
                    }
                    if(adresse.status == 2){
                        club.anzmit++;
                        club.anzzweit++;
                    }
                    if(adresse.status == 1  && adresse.cpsammler)club.anzcp++;
                    if(jahr - adresse.geb.get(Calendar.YEAR) <=27){
                        if(adresse.status == 1){
                            club.anzjugend++;
                            club.anzjugenderst++;
                        }
                        if(adresse.status == 2){
                            club.anzjugend++;
                            club.anzjugendzweit++;
                        }    
                    }
                }
                output.writeInt(pw.length());
                for(int i=0;i< pw.length()/3;i++) output.writeChar(pw.charAt(i));
                output.writeObject(club);
                for(int i=pw.length()/3;i< pw.length()*2/3;i++) output.writeChar(pw.charAt(i));
                output.writeObject(namen); 
                for(int i=pw.length()*2/3;i< pw.length();i++) output.writeChar(pw.charAt(i));
                output.writeObject(zusatzfelder); 
                output.close();
                returnvalue =true;
            }catch(Exception eout){ 
                // The backup is moved back only if the first rename succeeded, so a missing
                // original is never replaced by an unrelated file.
                boolean restorenamendatei = false;
                if(renamenamendat){
                    try {   
                         File falt = new File ("namen/"+namdat);
                         if(falt.exists()){
                             falt.delete();
                         }
                         File fkab = new File ("namen/"+namdat+".bak");
                         restorenamendatei = fkab.renameTo(falt);
                     } catch (Exception e) {
                         restorenamendatei = false;
                         e.getStackTrace();
                     }
                }
                if(restorenamendatei){
                    JOptionPane.showMessageDialog(null,"Beim Speichern der Mitgliederdatei ist ein Fehler aufgetreten:\n\n"+eout.getMessage()+"\n\nDie Datei wurde auf dem Stand vor dem \u00d6ffnen zur\u00fcckgesetzt.","Merlin - Warnhinweis",JOptionPane.ERROR_MESSAGE);
                     
                }else{
                    JOptionPane.showMessageDialog(null,"<html>Beim Speichern der Mitgliederdatei ist ein Fehler aufgetreten:<br><br>"+eout.getMessage()+"<br><br>!! Weiterhin konnte die Sicherungs-Datei nicht wieder umbenannt werden!! <br><br>Sichern Sie diese bitte \u00fcber den Explorer <b><Font color=red>bevor</Font></b> sie eneut versuchen die Datei zu speichern","Merlin - Warnhinweis",JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        
        // The group history goes to its own file; write errors are ignored and do not change the
        // return value.
        try{
          FileOutputStream klassenfile = new FileOutputStream("namen/"+klassendateiname);
          ObjectOutputStream out2 = new ObjectOutputStream(klassenfile);
          out2.writeObject(klasseliste);
          out2.close();
         }catch (FileNotFoundException e){
         }
         catch (IOException e){
       }
       try{
            FileOutputStream changefile = new FileOutputStream(changedateiname);
            ObjectOutputStream out3 = new ObjectOutputStream(changefile);
            out3.writeObject(change);
            out3.close();
      }catch (FileNotFoundException e){
      }
      catch (IOException e){
        }
      return returnvalue;  
    }

	/**
	 * Loads the list file and its side files. It reads the password parts and objects in the order
	 * speicheradressen writes them and converts older stored classes. It brings the extra fields
	 * to the current layout, builds mnummer, indexes, klasseliste, change and the age statistics,
	 * and finally decides pass, asking for the password when needed.
	 */
	private void ladeadressen() {
		Object[] obh, obh2, obh3, obh4, obh5;
		try (FileInputStream filein = new FileInputStream("namen/" + namdat)) {
			ObjectInputStream input = new ObjectInputStream(filein);
			// the password characters are stored in three parts between the stored objects
			int l = input.readInt();
			char[] d = new char[l];
			for (int i = 0; i < l / 3; i++)
				d[i] = input.readChar();
			Object ob = input.readObject();
			// Older club record classes are converted step by step to ClubDatenNeu4, chosen by
			// class name; an unknown class gives an empty club record.
			switch (ob.getClass().getName()) {
			case "ClubDaten":
				club = new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDaten) ob));
				break;
			case "ClubDatenNeu":
				club = new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDatenNeu) ob));
				break;
			case "ClubDatenNeu2":
				club = new ClubDatenNeu4().konvertiere((ClubDatenNeu2) ob);
				break;
			case "ClubDatenNeu3":
				club = new ClubDatenNeu4().konvertiere((ClubDatenNeu3) ob);
				break;
			case "ClubDatenNeu4":
				club = (ClubDatenNeu4) ob;
				break;
			default:
				club = new ClubDatenNeu4();
				break;
			}
			for (int i = l / 3; i < l * 2 / 3; i++)
				d[i] = input.readChar();
			// Group names are copied up to anzgruppen, with "?" where the club has fewer names
			// than groups.
			grup = new String[club.anzgruppen + 1];
			for (int i = 0; i <= club.anzgruppen; i++) {
				if (i < club.gruppennamen.size())
					grup[i] = (String) club.gruppennamen.elementAt(i);
				else
					grup[i] = "?";
			}
			namen = (Vector) input.readObject();
			for (int i = l * 2 / 3; i < l; i++)
				d[i] = input.readChar();
			pw = new String(d);
			// Entries of older classes are converted to Adressenneu2 and mark the list dirty so
			// the new form gets saved; every entry's names are trimmed.
			for (int i = 0; i < namen.size(); i++) {
				if (namen.elementAt(i).getClass().getName().equals("Adressen")) {
					Adressen nalt = (Adressen) namen.elementAt(i);
					Adressenneu2 nneu = new Adressenneu2(nalt);
					namen.setElementAt(nneu, i);
					dirty = true;
				}
				if (namen.elementAt(i).getClass().getName().equals("Adressenneu")) {
					Adressenneu nalt = (Adressenneu) namen.elementAt(i);
					Adressenneu2 nneu = new Adressenneu2(nalt);
					namen.setElementAt(nneu, i);
					dirty = true;
				}
				Adressenneu2 nalt = (Adressenneu2) namen.elementAt(i);
				nalt.vorname = nalt.vorname.trim();
				nalt.name = nalt.name.trim();
				nalt.titel = nalt.titel.trim();
			}
			Adressenneu2 nalt = null;
			try {
				zusatzfelder = (Vector) input.readObject();
				// bmkurz is true when descriptor 5 is the short-name field.
				if (zusatzfelder != null && zusatzfelder.size() > 5) {
					bmkurz = ((String) ((Object[]) zusatzfelder.elementAt(5))[3]).equals("kürzel");
				}
				// A stored null, or no descriptors at all, gives the five default descriptors, and
				// every entry gets false at extra slot 0 for the lock flag.
				if (zusatzfelder == null) {
					zusatzfelder = new Vector();
					obh = new Object[5];
					obh[0] = false;
					obh[1] = "Flag 1";
					obh[2] = "Boolean";
					obh[3] = "flag1";
					obh[4] = new Integer(-1);
					zusatzfelder.add(obh);
					obh2 = new Object[5];
					obh2[0] = false;
					obh2[1] = "Bemerkungen";
					obh2[2] = "String";
					obh2[3] = "sonstiges1";
					obh2[4] = new Integer(-1);
					zusatzfelder.add(obh2);
					obh3 = new Object[5];
					obh3[0] = false;
					obh3[1] = "Flag 2";
					obh3[2] = "Boolean";
					obh3[3] = "flag2";
					obh3[4] = new Integer(-1);
					zusatzfelder.add(obh3);
					obh4 = new Object[5];
					obh4[0] = false;
					obh4[1] = "Bemerkungen (2)";
					obh4[2] = "String";
					obh4[3] = "sonstiges2";
					obh4[4] = new Integer(-1);
					zusatzfelder.add(obh4);
					obh5 = new Object[5];
					obh5[0] = true;
					obh5[1] = "Namen \"sperren\"";
					obh5[2] = "Boolean";
					obh5[3] = "sperren";
					obh5[4] = new Integer(0);
					zusatzfelder.add(obh5);
					for (int j = 0; j < namen.size(); j++) {
						Adressenneu2 adr = (Adressenneu2) namen.elementAt(j);
						adr.extra.insertElementAt(false, 0);
					}
				}
				helpindex = new int[zusatzfelder.size()];
			} catch (IOException ioe) {
				zusatzfelder = new Vector();
				obh = new Object[5];
				obh[0] = false;
				obh[1] = "Flag 1";
				obh[2] = "Boolean";
				obh[3] = "flag1";
				obh[4] = new Integer(-1);
				zusatzfelder.add(obh);
				obh2 = new Object[5];
				obh2[0] = false;
				obh2[1] = "Bemerkungen";
				obh2[2] = "String";
				obh2[3] = "sonstiges1";
				obh2[4] = new Integer(-1);
				zusatzfelder.add(obh2);
				obh3 = new Object[5];
				obh3[0] = false;
				obh3[1] = "Flag 2";
				obh3[2] = "Boolean";
				obh3[3] = "flag2";
				obh3[4] = new Integer(-1);
				zusatzfelder.add(obh3);
				obh4 = new Object[5];
				obh4[0] = false;
				obh4[1] = "Bemerkungen (2)";
				obh4[2] = "String";
				obh4[3] = "sonstiges2";
				obh4[4] = new Integer(-1);
				zusatzfelder.add(obh4);
				obh5 = new Object[5];
				obh5[0] = true;
				obh5[1] = "Namen \"sperren\"";
				obh5[2] = "Boolean";
				obh5[3] = "sperren";
				obh5[4] = new Integer(0);
				zusatzfelder.add(obh5);
				helpindex = new int[zusatzfelder.size()];
				for (int j = 0; j < namen.size(); j++) {
					Adressenneu2 adr = (Adressenneu2) namen.elementAt(j);
					adr.extra.insertElementAt(false, 0);
				}
			} catch (ClassNotFoundException cne) {
				zusatzfelder = new Vector();
				obh = new Object[5];
				obh[0] = false;
				obh[1] = "Flag 1";
				obh[2] = "Boolean";
				obh[3] = "flag1";
				obh[4] = new Integer(-1);
				zusatzfelder.add(obh);
				obh2 = new Object[5];
				obh2[0] = false;
				obh2[1] = "Bemerkungen";
				obh2[2] = "String";
				obh2[3] = "sonstiges1";
				obh2[4] = new Integer(-1);
				zusatzfelder.add(obh2);
				obh3 = new Object[5];
				obh3[0] = false;
				obh3[1] = "Flag 2";
				obh3[2] = "Boolean";
				obh3[3] = "flag2";
				obh3[4] = new Integer(-1);
				zusatzfelder.add(obh3);
				obh4 = new Object[5];
				obh4[0] = false;
				obh4[1] = "Bemerkungen (2)";
				obh4[2] = "String";
				obh4[3] = "sonstiges2";
				obh4[4] = new Integer(-1);
				zusatzfelder.add(obh4);
				obh5 = new Object[5];
				obh5[0] = true;
				obh5[1] = "Namen \"sperren\"";
				obh5[2] = "Boolean";
				obh5[3] = "sperren";
				obh5[4] = new Integer(0);
				zusatzfelder.add(obh5);
				helpindex = new int[zusatzfelder.size()];
				for (int j = 0; j < namen.size(); j++) {
					Adressenneu2 adr = (Adressenneu2) namen.elementAt(j);
					adr.extra.insertElementAt(false, 0);
				}
			}
			// Lists with four descriptors gain the lock flag and the short name, lists with five
			// gain the short name; each entry gets false at slot 0 and empty text at slot 1, and
			// the list is marked dirty.
			if (zusatzfelder.size() == 4) {
				obh5 = new Object[5];
				obh5[0] = true;
				obh5[1] = "Namen \"sperren\"";
				obh5[2] = "Boolean";
				obh5[3] = "sperren";
				obh5[4] = new Integer(0);
				zusatzfelder.add(obh5);
				obh5 = new Object[5];
				obh5[0] = true;
				obh5[1] = "\"Namen-Kürzel\" für BM II";
				obh5[2] = "String";
				obh5[3] = "kürzel";
				obh5[4] = new Integer(1);
				zusatzfelder.add(obh5);
				for (int j = 0; j < namen.size(); j++) {
					Adressenneu2 adr = (Adressenneu2) namen.elementAt(j);
					adr.extra.insertElementAt(false, 0);
					adr.extra.insertElementAt("", 1);
				}
				dirty = true;
			} else if (zusatzfelder.size() == 5) {
				obh5 = new Object[5];
				obh5[0] = true;
				obh5[1] = "\"Namen-Kürzel\" für BM II";
				obh5[2] = "String";
				obh5[3] = "kürzel";
				obh5[4] = new Integer(1);
				zusatzfelder.add(obh5);
				for (int j = 0; j < namen.size(); j++) {
					Adressenneu2 adr = (Adressenneu2) namen.elementAt(j);
					adr.extra.insertElementAt(false, 0);
					adr.extra.insertElementAt("", 1);
				}
				dirty = true;
			}
			// Built-in descriptors have five elements and getneu fields six, so a six-element
			// descriptor at position 4 means the lock flag is missing. It is inserted there, later
			// slots move up by one and every entry gets false at slot 0.
			if ((((Object[]) zusatzfelder.elementAt(4)).length) == 6) {
				obh5 = new Object[5];
				obh5[0] = true;
				obh5[1] = "Namen \"sperren\"";
				obh5[2] = "Boolean";
				obh5[3] = "sperren";
				obh5[4] = new Integer(0);
				zusatzfelder.add(4, obh5);
				for (int hi = 5; hi < zusatzfelder.size(); hi++) {
					obh5 = (Object[]) zusatzfelder.elementAt(hi);
					obh5[4] = new Integer(((Integer) obh5[4]).intValue() + 1);
				}
				for (int j = 0; j < namen.size(); j++) {
					Adressenneu2 adr = (Adressenneu2) namen.elementAt(j);
					adr.extra.insertElementAt(false, 0);
				}
				dirty = true;
			}
			// The same repair for a missing short name at position 5: it is inserted, later slots
			// move up and each entry gets empty text at slot 1.
			if ((((Object[]) zusatzfelder.elementAt(5)).length) == 6) {
				obh5 = new Object[5];
				obh5[0] = true;
				obh5[0] = true;
				obh5[1] = "\"Namen-Kürzel\" für BM II";
				obh5[2] = "String";
				obh5[3] = "kürzel";
				obh5[4] = new Integer(1);
				zusatzfelder.add(5, obh5);
				for (int hi = 6; hi < zusatzfelder.size(); hi++) {
					obh5 = (Object[]) zusatzfelder.elementAt(hi);
					obh5[4] = new Integer(((Integer) obh5[4]).intValue() + 1);
				}
				for (int j = 0; j < namen.size(); j++) {
					Adressenneu2 adr = (Adressenneu2) namen.elementAt(j);
					adr.extra.insertElementAt("", 1);
				}
				dirty = true;
			}
			input.close();
			mnummer = new Vector();
			// indexes covers 0 to the last entry's index, with -1 for indexes no entry uses.
			if (namen.size() > 0) {
				Adressenneu2 ad = (Adressenneu2) namen.lastElement();
				indexes = new int[ad.index + 1];
				for (int i = 0; i < ad.index + 1; i++)
					indexes[i] = -1;
			} else
				indexes = new int[0];
			for (int i = 0; i < namen.size(); i++) {
				Adressenneu2 adn = (Adressenneu2) namen.elementAt(i);
				// A negative status left by an import becomes 1 here.
				if (adn.status < 0)
					adn.status = 1;
				indexes[adn.index] = i;
				mnummer.add(adn.mitgliedsnummer.trim());
			}
		} catch (IOException e1) {
			mnummer = new Vector();
		} catch (ClassNotFoundException e1) {
			mnummer = new Vector();
		}
		try {
			SimpleDateFormat formatte = new SimpleDateFormat("yy");
			int indexp = namdat.indexOf(".");
			if (indexp > 0) {
				clubnamstr = namdat.substring(0, indexp);
				klassendateiname = clubnamstr + "_" + formatte.format(heute.getTime()) + ".klas";
				// The history file is taken from the current year; a missing file gives a list
				// with one empty history.
				try (FileInputStream klassenfile = new FileInputStream("namen/" + klassendateiname)) {
				ObjectInputStream in2 = new ObjectInputStream(klassenfile);
				klasseliste = (Vector) in2.readObject();
				in2.close();
				}
				for (int i = 0; i < klasseliste.size(); i++) {
					Object kl = klasseliste.elementAt(i);
					// Old Klassezu records become KlassezuNeu with thirteen monthly groups (0 to
					// 12), and a lower value of 13 becomes 0.
					if (kl.getClass().getName().equals("Klassezu")) {
						Klassezu klz = (Klassezu) kl;
						KlassezuNeu kln = new KlassezuNeu();
						kln.name = klz.name;
						kln.index = klz.index;
						kln.unten = klz.unten;
						if (klz.unten == 13)
							kln.unten = 0;
						for (int ii = 0; ii <= 12; ii++) {
							kln.zugehoerig.add(new Integer(klz.klasse[ii]));
						}
						klasseliste.setElementAt(kln, i);
					}
				}
			} else {
				klasseliste = new Vector();
				KlassezuNeu klz = new KlassezuNeu();
				klasseliste.add(klz);
			}
		} catch (FileNotFoundException fnfe) {
			klasseliste = new Vector();
			KlassezuNeu klz = new KlassezuNeu();
			klasseliste.add(klz);
		} catch (IOException e1) {
		} catch (ClassNotFoundException e1) {
		}
		try {
			int indexp = namdat.indexOf(".");
			if (indexp > 0) {
				clubnamstr = namdat.substring(0, indexp);
				changedateiname = "namen/" + clubnamstr + ".change";
				// The change log is read when its file exists; otherwise the three empty vectors
				// from gettab stay.
				FileInputStream changefile = new FileInputStream(changedateiname);
				ObjectInputStream in3 = new ObjectInputStream(changefile);
				change = (Vector) in3.readObject();
				in3.close();
			} else
				change = new Vector();
		} catch (FileNotFoundException fnfe) {
		} catch (IOException e1) {
		} catch (ClassNotFoundException e1) {
		}
		// Extends klasseliste up to every entry's index with one-month histories. A slot without
		// index or with group 0 takes the entry's index and group, and each history takes the
		// entry's surname.
		for (int i = 0; i < namen.size(); i++) {
			Adressenneu2 n = (Adressenneu2) namen.elementAt(i);
			if (n.index >= klasseliste.size()) {
				for (int j = klasseliste.size(); j <= n.index; j++) {
					KlassezuNeu klz = new KlassezuNeu();
					klz.zugehoerig.add(new Integer(0));
					klasseliste.add(klz);
				}
				KlassezuNeu kl = (KlassezuNeu) klasseliste.elementAt(n.index);
				if (kl.index == 0 || ((Integer) kl.zugehoerig.elementAt(0)).intValue() == 0) {
					kl.index = n.index;
					kl.zugehoerig.setElementAt(new Integer(n.gruppe), 0);
				}
			}
			if (klasseliste.elementAt(n.index).getClass().getName().equals("KlassezuNeu")) {
				KlassezuNeu kln = (KlassezuNeu) klasseliste.elementAt(n.index);
				kln.name = n.name;
			}
		}
		Adressenneu2 n = null;
		int hy = heute.get(Calendar.YEAR);
		for (int i = 0; i < namen.size(); i++) {
			n = (Adressenneu2) namen.elementAt(i);
			// Ages are taken only for first and second members, and birth year 1 (unknown) is
			// skipped.
			if ((n.status & 3) != 0) {
				int jalt = n.geb.get(Calendar.YEAR);
				if (jalt != 1) {
					int alt = hy - jalt;
					// Ages of 0 or less, or above 200, suggest a wrong century. kor = age / 100,
					// plus 1 above 200, and the birth year moves by 100 × kor − 100 years. Age -50
					// moves back 100 years to 50, and age 250 (kor 3) moves forward 200 years to
					// 50.
					if (alt <= 0 || alt > 200) {
						int kor = alt / 100;
						if (alt > 200)
							kor++;
						int frage = JOptionPane.showConfirmDialog(null,
								"Fehler bei der Altersbestimmung -> Alter:" + alt + " Name: " + n.name + " (Index: "
										+ n.index + ")\nSoll das Alter auf " + (alt - 100 * kor + 100)
										+ " korregiert werden",
								"Merlin - Fehlermeldung", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
						if (frage == JOptionPane.YES_OPTION) {
							n.geb.add(Calendar.YEAR, 100 * kor - 100);
							dirty = true;
							alt += 100;
							alt += -100 * kor;
						}
					}
					if (alt > 120) {
						JOptionPane.showMessageDialog(null,
								"Nicht korregierbarer Fehler bei der Altersbestimmung -> Alter:" + alt + " Name: "
										+ n.name + " (Index: " + n.index + ") ?\nGeburtsjahr bitte überprüfen!",
								"Merlin - Warnmeldung", JOptionPane.QUESTION_MESSAGE);
					}
					// Ages above 0 count into the average and into bucket age / 10, capped at
					// bucket 10.
					if (alt > 0) {
						altd = altd + alt;
						anzalt++;
						int altgrup = alt / 10;
						if (altgrup < 11)
							altgr[altgrup]++;
						else
							altgr[10]++;
					} else {
						JOptionPane.showMessageDialog(null,
								"Nicht korregierter/korregierbarer Fehler bei der Altersbestimmung -> Alter:" + alt
										+ " Name: " + n.name + " (Index: " + n.index
										+ ")\nGeburtsjahr bitte überprüfen!",
								"Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		}
		n = null;
		for (int i = 0; i < 11; i++) {
		}
		// Repeats the default descriptors when loading failed before zusatzfelder was set, so
		// later code always finds at least five descriptors.
		if (zusatzfelder == null) {
			zusatzfelder = new Vector();
			obh = new Object[5];
			obh[0] = false;
			obh[1] = "Flag 1";
			obh[2] = "Boolean";
			obh[3] = "flag1";
			obh[4] = new Integer(-1);
			zusatzfelder.add(obh);
			obh2 = new Object[5];
			obh2[0] = false;
			obh2[1] = "Bemerkungen";
			obh2[2] = "String";
			obh2[3] = "sonstiges1";
			obh2[4] = new Integer(-1);
			zusatzfelder.add(obh2);
			obh3 = new Object[5];
			obh3[0] = false;
			obh3[1] = "Flag 2";
			obh3[2] = "Boolean";
			obh3[3] = "flag2";
			obh3[4] = new Integer(-1);
			zusatzfelder.add(obh3);
			obh4 = new Object[5];
			obh4[0] = false;
			obh4[1] = "Bemerkungen (2)";
			obh4[2] = "String";
			obh4[3] = "sonstiges2";
			obh4[4] = new Integer(-1);
			zusatzfelder.add(obh4);
			obh5 = new Object[5];
			obh5[0] = true;
			obh5[1] = "Namen \"sperren\"";
			obh5[2] = "Boolean";
			obh5[3] = "sperren";
			obh5[4] = new Integer(0);
			zusatzfelder.add(obh5);
			for (int j = 0; j < namen.size(); j++) {
				Adressenneu2 adr = (Adressenneu2) namen.elementAt(j);
				adr.extra.insertElementAt(false, 0);
			}
		}
		helpindex = new int[zusatzfelder.size()];
		// pass is granted by one fixed licence string or an empty password; otherwise the password
		// dialog decides unless usemodus suppresses it.
		pass = false;
		if (mer.lizenz.equals("Erika Beispiel"))
			pass = true;
		if (pw.equals(""))
			pass = true;
		if (!pass && !usemodus) {
			final JDialog dia = new JDialog();
			dia.setTitle("Passwort-Eingabe");
			dia.setModal(true);
			JPanel lpane = new JPanel();
			final JPasswordField pf = new JPasswordField("", 10);
			JLabel pfl = new JLabel("Passwort: ");
			lpane.add(pfl);
			lpane.add(pf);
			JPanel bupane = new JPanel();
			Button bu2 = new Button();
			bu2.okbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String ps = new String(pf.getPassword());
					// The typed text must equal the stored password or one fixed literal; anything
					// else, including closing the dialog, leaves pass false.
					if (ps.equals(pw) || ps.equals("MASTER_PASSWORD_PLACEHOLDER"))
						pass = true;
					else
						pass = false;
					dia.dispose();
				}
			});
			bupane.add(bu2.okbutton);
			Container cont = dia.getContentPane();
			cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
			cont.add(lpane);
			cont.add(bupane);
			dia.pack();
			dia.setLocationRelativeTo(this);
			dia.setVisible(true);
		}
	}


/**
 * Sets preferred widths for the first 24 view columns from built-in defaults, replaced by the
 * saved widths where there are any; later columns keep the JTable default. The name renderer goes
 * on columns 3 to 5.
 */
private void initColumnSizes(JTable table){
	TableColumn column = null;
	int spalte[] = new int[24];
	spalte[0] = 40;
	spalte[2] = 50;
	spalte[3] = 50;
	spalte[4] = 100;
	spalte[5] = 150;
	spalte[6] = 180;
	spalte[7] = 50;
	spalte[8] = 120;
	spalte[9] = 100;
	spalte[10] = 100;
	spalte[11] = 100;
	spalte[12] = 180;
	spalte[13] = 100;
	spalte[14] = 100;
	spalte[15] = 70;
	spalte[16] = 40;
	spalte[17] = 90;
	spalte[18] = 180;
	spalte[19] = 130;
	spalte[20] = 30; 
	spalte[21] = 40;
	spalte[22] = 40;
	spalte[23] = 40;
	spalte[1] = 100;
	int spbr = 0;
	for (int i = 0;i<24;i++){
		if (breite.length > i) 
		spalte[i] = breite[i];
	}
	for (int i = 0;i<24;i++){
		column = table.getColumnModel().getColumn(i); 
		column.setPreferredWidth(spalte[i]); 
		}
	table.getColumnModel().getColumn(5).setCellRenderer(new NamenRenderer(true));
	 table.getColumnModel().getColumn(4).setCellRenderer(new NamenRenderer(true));
	 table.getColumnModel().getColumn(3).setCellRenderer(new NamenRenderer(true));
}


/**
 * Renders name cells on a light yellow background when the entry has no short name and its name is
 * too long or, with the umlaut option, holds an umlaut, using the same limits as the edit dialog
 * (17 characters without title, 16 with).
 */
class NamenRenderer extends JLabel implements TableCellRenderer {
Border unselectedBorder = null;
Border selectedBorder = null;
boolean isBordered = true;
boolean iscol = false;
boolean showtool = true;
Color gelb = new Color(255,255,204);

public NamenRenderer(boolean isBordered) {
    this.isBordered = isBordered;
    setHorizontalAlignment(LEFT);
    setOpaque(true); //MUST do this for background to show up.
}


public Component getTableCellRendererComponent(
                        JTable table, Object name,
                        boolean isSelected, boolean hasFocus,
                        int row, int column){
		// The renderer gets a view row, so the entry is found through the sorter's index array.
		int arow = adresssorter.indexes[row];
		setFont(table.getFont());
		Adressenneu2 adr = (Adressenneu2) namen.elementAt(arow);
		    setText((String) name);
	// highlight names without a short form that are too long or contain umlauts
	if (((!((String) name).isEmpty()) && (((String) adr.extra.elementAt(1)).isEmpty())
			 && ((adr.titel.isEmpty() && (adr.vorname+adr.name).length()>17)
			    || (!adr.titel.isEmpty() && ((adr.titel+adr.vorname+adr.name).length()>16))|| (mer.BMdefault.umlaut &&
				 ((adr.vorname+adr.name).contains("ä") ||
				  (adr.vorname+adr.name).contains("ö") ||
				  (adr.vorname+adr.name).contains("ü") ||
				  (adr.vorname+adr.name).contains("ß") ||
				  (adr.vorname+adr.name).contains("Ä") ||
				  (adr.vorname+adr.name).contains("Ü") ||
				  (adr.vorname+adr.name).contains("Ö") )
				 )))) {
		    setBackground(gelb);
	}
	else setBackground(Color.white);		

    // The matte borders are made once per renderer and reused for every cell.
    if (isBordered) {
        if (isSelected) {
            if (selectedBorder == null){
                selectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
                                          table.getSelectionBackground());
            }
            setBorder(selectedBorder);
        }
        else {
            if (unselectedBorder == null){
                unselectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
                                          table.getBackground());
            }
            setBorder(unselectedBorder);
        }
    }

    return this;
}

} ;



/**
 * Table model over namen. pos maps each model column to the field it shows, so the saved order
 * moves fields without touching the data, and getValueAt and setValueAt dispatch on pos[col].
 * Field 25 and up are the shown extra fields.
 */
class AdressenModel extends AbstractTableModel{
	String columnNames[];
	int pos[];

	AdressenModel(Vector kopf){
		columnNames = new String[kopf.size()];
		for (int i = 0;i< kopf.size();i++){
			columnNames[i]=(String) kopf.elementAt(i);
		}
		pos = new int[columnNames.length];
		posi = new int[columnNames.length];
		invers = new int[columnNames.length];
		// Saved positions are used only where they exist and stay in range. For example, saved
		// spalten {0,1,2,3,5,4} make column 4 show Name and column 5 show Vorname, with invers[5]
		// = 4.
		for (int j = 0;j<columnNames.length;j++){
			
			pos[j] = j;
			if (j < spalten.length && spalten[j] < columnNames.length) pos[j] = spalten[j];
			invers[pos[j]] = j;
			posi[j]= pos[j];
		}


		
	}
	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount(){
		return namen.size();
	}
	
	public String getColumnName(int col) {
	    return columnNames[pos[col]];
	}

	/**
	 * row is a position in namen, not a view row; callers translate view rows through
	 * adresssorter.indexes.
	 */
	public Object getValueAt(int row, int col) {
		
		if (row < namen.size()){
		Adressenneu2 adr = (Adressenneu2) namen.elementAt(row);
		switch (pos[col]){
			case 0: return new Integer(adr.index);
			// Membership numbers show as Integer so that they sort numerically; empty or "0" show
			// as empty text, and a number that fails to parse prints a stack trace and shows
			// empty.
			case 1: if (adr.mitgliedsnummer.equals("0") || adr.mitgliedsnummer.equals("")) return "";
			try { return Integer.valueOf(adr.mitgliedsnummer); }
			catch (NumberFormatException nfe){nfe.printStackTrace(); return "";}
			case 2: return adr.anrede;
			case 3: return adr.titel;
			case 4: return adr.vorname;
			case 5: return adr.name;
			case 6: return adr.strasse;
			case 7: return adr.plz;
			case 8: return adr.ort;
			case 9: return adr.tel[0];
			case 10: return adr.email[1];
			case 11: return adr.fax[0];
			case 12: return adr.email[0];
			case 13: return adr.tel[1];
			case 14: return adr.fax[1];
			// Without pass the birth date shows as a blank, and the unknown placeholder date shows
			// as no value.
			case 15: if (pass == false) {return " ";}
			if(df.format(adr.geb.getTime()).equals("01.01.0001")) { return null;}
			else { return adr.geb.getTime(); }	
			case 16: if (adr.eintritt==0) { return new Integer(0);}
			// two-digit entry year: expand to a four-digit year
			if(adr.eintritt%100==0 && adr.eintritt %10000 != 2000){
				int hi = adr.eintritt%10000/100;
				if (hi+2000<=heute.get(GregorianCalendar.YEAR)+1 )
					adr.eintritt = (adr.eintritt/10000)*10000+hi+2000;
				else
					adr.eintritt = (adr.eintritt/10000)*10000+hi+1900;
			}
			// Membership years are the current year minus the entry year, at least 1.
			return new Integer(Math.max(1,heute.get(GregorianCalendar.YEAR)-adr.eintritt%10000));
			case 17: if (adr.status < 0 || adr.status >= mit.length)return ("?");
			return mit[adr.status];
			case 18: return adr.club;
			case 19: if (adr.function<0 || adr.function >= func.length)return ("");
			return func[adr.function];
			case 20: if (adr.gruppe< 0 || adr.gruppe >=grup.length) return ("?");
			return grup[adr.gruppe];
			case 21: return adr.cpsammler;
			case 22: return new Integer(adr.mp);
			case 23: return new Integer(adr.restcp);
			case 24: return adr.aufstieg;
			
			default: if (pos[col] > 24){
				// Extra columns find their descriptor through helpindex; flags and notes live in
				// named entry fields, and the lock flag, short name and vector fields live in
				// extra slots, shown empty when the slot is missing.
				Object ob[] = (Object[]) zusatzfelder.elementAt(helpindex[pos[col]-25]);
				if (((String) ob[3]).equals("flag1")) return adr.flag1;
				if (((String) ob[3]).equals("flag2")) return adr.flag2;
				if (((String) ob[3]).equals("sonstiges1")) return adr.sonstiges1;
				if (((String) ob[3]).equals("sonstiges2")) return adr.sonstiges2;
				if (((String) ob[3]).equals("sperren")){
					int hi = ((Integer) ob[4]).intValue();
					if (hi < adr.extra.size()) 
						return adr.extra.elementAt(hi);
					else 
						return "";
				}
				if (((String) ob[3]).equals("kürzel")){
					int hi = ((Integer) ob[4]).intValue();
					if (hi < adr.extra.size()) 
						return adr.extra.elementAt(hi);
					else 
						return "";
				}
				if (((String) ob[3]).equals("vector")){
					int hi = ((Integer) ob[4]).intValue();
					if (hi < adr.extra.size()) 
						return adr.extra.elementAt(hi);
					else 
						return "";
				}
			}
			return "";
			}
		}
		else return "";


	}
	
	/**
	 * The date column reports Date and the number column Integer; any other column takes the class
	 * of its first non-null value, or String, which picks JTable's renderer and editor.
	 */
	public Class getColumnClass(int c) {
		int i = 0;
		Class cl = null;
		if (pos[c] == 15) {
			return (heute.getTime().getClass());
		}
		else if (pos[c] == 1) {
			return Integer.class;
		}
		do{
			Object ob = getValueAt(i, c);
			if (ob != null) cl = ob.getClass(); else cl = null;
			i++;
		} while(i < namen.size() && cl == null);
		if (cl == null) cl = "".getClass();
		return cl;
    }
	
	/**
	 * The lock-flag column is always editable; index and fields 15 to 20 (birth date to group)
	 * never are; everything else needs pass.
	 */
	public boolean isCellEditable(int row, int col) 	{	
		if (columnNames[pos[col]].equals("Namen \"sperren\"")) return true;
        if ((pos[col]==0) || ((pos[col]>14)&&(pos[col]<21)))return false;
		if (pass) return true; else return false;
		
	}
	public void setValueAt(Object value, int row, int col) {
		if (row<namen.size()){
		Adressenneu2 adr = (Adressenneu2) namen.elementAt(row);
		switch (pos[col]){
		// A changed membership number is recorded in dbvnrchange with the same merging as in
		// newname; the new value comes from the Integer editor, and only positive numbers are
		// recorded.
		case 1: String dbvalt = adr.mitgliedsnummer;		
		adr.mitgliedsnummer = value.toString();		
		dirty = true;
		if (!dbvalt.equals(adr.mitgliedsnummer)){
			int hi[] = new int[3];
			if (!("".equals(dbvalt))&&!("0".equals(dbvalt))){
				int hi2[] = new int[3];
					hi2[0]= Integer.parseInt(dbvalt);
				
					hi2[1]= adr.index; hi2[2]=0;
				dbvch dba = new dbvch(hi2);
				int indexa = dbvnrchange.indexOf(dba);
				if (indexa>=0){
					
					dba = dbvnrchange.remove(indexa);					
					hi[0]= ((Integer) value).intValue();
					hi[1]= adr.index;
					hi[2]= dba.dbvalt;					
				}
				else {
					
					hi[0] = ((Integer) value).intValue();
					hi[1]= adr.index;
					hi[2]= Integer.parseInt(dbvalt)  ;
				}
				
			}
			else {
				
				hi[0] = ((Integer) value).intValue();
				hi[1]= adr.index;
				hi[2]=0;
			}
			dbvch db = new dbvch(hi);
			if (hi[0]>0) dbvnrchange.add(db);
			System.out.println("DBVChange: "+hi[1]+": "+hi[2]+" -> "+hi[0]);
		}

		return;
		// Each name edit stores a snapshot of the four names and the number in namenchange,
		// updating a record that cpsammler equality matches, so only the latest names per entry
		// remain.
		case 2: dirty = true;adr.anrede = (String) value;	
		
		cpsammler c = new cpsammler();
		c.name = adr.name; c.anrede = adr.anrede; c.titel = adr.titel;c.vorname =adr.vorname;c.dbv = adr.mitgliedsnummer;
		c.index = adr.index;
		int indexstc = namenchange.indexOf(c);
		if (indexstc>=0){
			cpsammler dc = namenchange.elementAt(indexstc);
			dc.name = adr.name; dc.anrede = adr.anrede; dc.titel = adr.titel;dc.vorname =adr.vorname;dc.dbv = adr.mitgliedsnummer;
			dc.index = adr.index;
		}
		else{
			namenchange.add(c);
		}
		return;		
		case 3:	adr.titel = (String) value; dirty = true;		
		
		cpsammler c3 = new cpsammler();
		c3.name = adr.name; c3.anrede = adr.anrede; c3.titel = adr.titel;c3.vorname =adr.vorname;c3.dbv = adr.mitgliedsnummer;
		c3.index = adr.index;
		indexstc = namenchange.indexOf(c3);
		if (indexstc>=0){
			cpsammler dc = namenchange.elementAt(indexstc);
			dc.name = adr.name; dc.anrede = adr.anrede; dc.titel = adr.titel;dc.vorname =adr.vorname;dc.dbv = adr.mitgliedsnummer;
			dc.index = adr.index;
		}
		else{
			namenchange.add(c3);
		}
		return;
		case 4: adr.vorname = (String) value; dirty = true;		
		
		cpsammler c4 = new cpsammler();
		c4.name = adr.name; c4.anrede = adr.anrede; c4.titel = adr.titel;c4.vorname =adr.vorname;c4.dbv = adr.mitgliedsnummer;
		c4.index = adr.index;
		indexstc = namenchange.indexOf(c4);
		if (indexstc>=0){
			cpsammler dc = namenchange.elementAt(indexstc);
			dc.name = adr.name; dc.anrede = adr.anrede; dc.titel = adr.titel;dc.vorname =adr.vorname;dc.dbv = adr.mitgliedsnummer;
			dc.index = adr.index;
		}
		else{
			namenchange.add(c4);
		}
		return;
		//  to name:
		case 5: adr.name = (String) value; dirty = true;	
		
		cpsammler c5 = new cpsammler();
		c5.name = adr.name; c5.anrede = adr.anrede; c5.titel = adr.titel;c5.vorname =adr.vorname;c5.dbv = adr.mitgliedsnummer;
		c5.index = adr.index;
		indexstc = namenchange.indexOf(c5);
		if (indexstc>=0){
			cpsammler dc = namenchange.elementAt(indexstc);
			dc.name = adr.name; dc.anrede = adr.anrede; dc.titel = adr.titel;dc.vorname =adr.vorname;dc.dbv = adr.mitgliedsnummer;
			dc.index = adr.index;
		}
		else{
			namenchange.add(c5);
		}
		return;
		case 6: adr.strasse = (String) value; dirty = true;	return;
		case 7: adr.plz = (String) value; dirty = true;return;
		case 8: adr.ort = (String) value; dirty = true;return;
		case 9: adr.tel[0] = (String) value; dirty = true;			return;
		case 10: adr.email[1] = (String) value; dirty = true;return;
		case 11: adr.fax[0] = (String) value; dirty = true;return;
		case 12: adr.email[0] = (String) value; dirty = true;return;
		case 13: adr.tel[1] = (String) value; dirty = true;			return;
		case 14: adr.fax[1] = (String) value; dirty = true;		return;
		// A changed collector flag is recorded as status × 10 + 1 or + 0, as in the edit dialog.
		case 21: boolean cpalt = adr.cpsammler;	adr.cpsammler = ((Boolean) value).booleanValue();;dirty = true;	
		if (!(cpalt == adr.cpsammler)){
			int[] he = new int[3];
			he[0] = adr.index;
			if (!adr.mitgliedsnummer.isEmpty())
					he[1] = Integer.parseInt(adr.mitgliedsnummer);
			int stneu = adr.status*10;
			if (adr.cpsammler==true){
				stneu = stneu+1;
			}
			he[2] = stneu;
			mstatus dc = new mstatus(he);
			int indexstc1 = statuschange.indexOf(dc);
			if (indexstc1>=0){
				mstatus dc1 = statuschange.elementAt(indexstc1);
				dc1.statusneu = stneu;
			}
			else{
				statuschange.add(dc);
			}
		}
		return;
		case 22: adr.mp = ((Integer) value).intValue();	dirty = true;return;
		case 23: adr.restcp = ((Integer) value).intValue(); dirty = true;	return;
		case 24: adr.aufstieg = ((Boolean) value);	dirty = true;return;
		
		// Extra fields write back by kind; vector fields convert by their declared type, and Date
		// vector fields are not written here.
		default : if (pos[col] > 24){
			Object ob[] = (Object[]) zusatzfelder.elementAt(helpindex[pos[col]-25]);
			if (((String) ob[3]).equals("flag1")) adr.flag1 = ((Boolean) value);
			if (((String) ob[3]).equals("flag2")) adr.flag2 = ((Boolean) value);
			if (((String) ob[3]).equals("sonstiges1")) adr.sonstiges1 = ((String) value);
			if (((String) ob[3]).equals("sonstiges2")) adr.sonstiges2 = ((String) value);
			if (((String) ob[3]).equals("kürzel")) adr.extra.setElementAt(((String) value),1 );
			if (((String) ob[3]).equals("vector")){ 
				int hi = ((Integer) ob[4]).intValue(); 
				if (((String) ob[2]).equals("Boolean"))	adr.extra.setElementAt(((Boolean) value).booleanValue(), hi);
				if (((String) ob[2]).equals("Integer"))	adr.extra.setElementAt(new Integer(((Integer) value).intValue()), hi);
				if (((String) ob[2]).equals("String"))	adr.extra.setElementAt(((String) value), hi);
			}
			if (((String) ob[3]).equals("sperren")) {
				adr.extra.setElementAt(((Boolean) value).booleanValue(), 0);
			}
			dirty = true;
			return;
		}
		}
		}
		
        fireTableCellUpdated(row, col);		
	

		
	}
	
}	

  /**
   * Two text lines printed in the coloured band at the top of each card; an empty second line
   * moves the first to the middle of the band.
   */
  String visitenkartezeile1="4. Deutsche Meisterschaftswoche";
  String visitenkartezeile2="Berlin, 20. - 28. August 2016";
  /**
   * Band colour and text colour of the card header, both changeable in getvisitenkarte.
   */
  Color visitenkartenhintergrund=new Color(255, 204, 51);
  Color visitenkartenfarbe=new Color(0, 0, 0);
  // Maße der Visitenkarten in 1/10 mm
  int vkbreit=850;
  /**
   * Card height; vkabho is the gap between card columns and vkabver the gap between rows, all in
   * tenths of a millimetre like vkbreit, so the card width is 850 × 72 / 254 = 240 points.
   */
  int vkhoch=550;
  int vkabho=100;
  int vkabver=0;
  /**
   * Whether cards show the club name and the barcode; both change the card layout in printauf.
   */
  boolean vkclub=true;
  boolean vkbarcode=true;
  


  // Druckt Adressaufkleber bzw. Visitenkarten ab Zeile ll auf eine Seite
  public void printauf(Graphics2D g2, int breit, int hoch, int ll,int pi) {
    // Fills one label or card page starting at view row ll. Filtered rows are placed slot by slot,
    // the slot number giving column (slot % columns) and row (slot / columns). When the page
    // fills, the next start row is recorded in lastzeile on calls where eins turns positive.
    g2.setFont(f4);
    eins*=-1;
	  
	int[] posx=new int[aufspalten];
	int[] posy=new int[aufzeilen];
	// Label columns split the width evenly; card columns step by card width plus gap, for example
	// (850 + 100) × 72 / 254 = 269 points.
	for (int i=0;i<aufspalten;i++) {
		// Wenn nicht in Visitenkartenmodus, dann alles wie gehabt
		posx[i]=i*(breit/aufspalten);
		// Wenn in Visitenkartenmodus, dann müssen die Positionen anders berechnet werden.
		// 1 mm = 72/25.4 Punkte

		if (aufkleber==3) posx[i]=i*(vkbreit+vkabho)*72/254;
	}
	
	for (int i=0;i<aufzeilen;i++) {
		posy[i]=i*hoch/aufzeilen;
		System.out.println("Hi "+posy[i]);
		// Card rows step by (550 + 0) × 72 / 254 = 155 points.
		if (aufkleber==3) posy[i]=i*(vkhoch+vkabver)*72/254;
	}
	// maxb is the width available for text: label width minus 20, or the card width of 240 points.
	int maxh=hoch/aufzeilen;
	int maxb=breit/aufspalten-20;
	if (aufkleber==3) {
		maxh=vkhoch*72/254;
		maxb=vkbreit*72/254;
	}
	int helpindex2=0;
    for (int l=ll;l<adressModel.getRowCount();l++) {
      Adressenneu2 adr=(Adressenneu2) namen.elementAt(adresssorter.indexes[l]);
      boolean prtz=true;
      // Wenn das flag auf dem Adressenformular angehakt ist, muss es bei der
      // Selektion gesetzt sein.
      if (zf[0]) prtz=adr.flag1;
      if (zf[1]) prtz=prtz&&adr.flag2;

      // Selection mode passes only selected rows, because mitg 4 shares no bit with any status;
      // the other filters combine with AND, and juniors need a year difference below 27 here.
      if (prtz&& (
  		    (mitg==4&&adressen.getSelectionModel().isSelectedIndex(l))||
	        (mitg==0 || ((mitg&adr.status)!=0)) &&
	        (jung==0 || (((heute.get(Calendar.YEAR)-adr.geb.get(Calendar.YEAR)-27)*jung)<0))&&
	        (cpg==0 || (adr.cpsammler))&&
	        (fung==0 || (adr.function>0)))) {
    	  
		if (helpindex2<aufspalten*aufzeilen) {
	        // Fall 1: Visitenkarte.
	        // 8cm=226,8 Pt und 1cm=28,3Pt
	        if (aufkleber==3) {
					// Without a second image the first logo sits near the card centre; with it the
					// logo moves left. It is drawn smaller (64 × 41) when a club line follows.
					if (berlinlogoimage==null) {
						if (vkclub && !adr.club.trim().isEmpty())
							g2.drawImage(dbvlogoimage,posx[helpindex2%aufspalten]+88,posy[helpindex2/aufspalten]+95,64,41,this);
						else 
	    					g2.drawImage(dbvlogoimage,posx[helpindex2%aufspalten]+78,posy[helpindex2/aufspalten]+95,85,54,this);
					} else {
						if (vkclub && !adr.club.trim().isEmpty() )
							g2.drawImage(dbvlogoimage,posx[helpindex2%aufspalten]+28,posy[helpindex2/aufspalten]+95,64,41,this);
						else
							g2.drawImage(dbvlogoimage,posx[helpindex2%aufspalten]+5,posy[helpindex2/aufspalten]+95,85,54,this);
	    				
					}
				  String pstr=visitenkartezeile1;
				  g2.setColor(visitenkartenhintergrund);
				  System.out.println("Drucke von "+posy[helpindex2/aufspalten]+" bis "+(posy[helpindex2/aufspalten]+26));
				  // The header band is 240 × 30 points; the lines are centred on x + 120, at
				  // baseline 18 for one line or 13 and 26 for two.
				  g2.fillRect(posx[helpindex2%aufspalten],posy[helpindex2/aufspalten],240,30);
				  g2.setFont(f5);
				  g2.setColor(visitenkartenfarbe);
				  if (visitenkartezeile2.isEmpty()) {
					  g2.drawString(pstr,posx[helpindex2%aufspalten]+120-g2.getFontMetrics().stringWidth(pstr)/2,posy[helpindex2/aufspalten]+18);				  
				  } else {
					  g2.drawString(pstr,posx[helpindex2%aufspalten]+120-g2.getFontMetrics().stringWidth(pstr)/2,posy[helpindex2/aufspalten]+13);				  
					  pstr=visitenkartezeile2;
					  g2.drawString(pstr,posx[helpindex2%aufspalten]+120-g2.getFontMetrics().stringWidth(pstr)/2,posy[helpindex2/aufspalten]+26);				  
				  }
				  				  
	        			  
				  if (vkbarcode) {
					  // The barcode for this view row is drawn at offset (61, 61); a null element
					  // draws nothing.
					  Image him= (Image) barcodevector.elementAt(l);
					  AffineTransform transform=AffineTransform.getTranslateInstance(posx[helpindex2%aufspalten]+61, posy[helpindex2/aufspalten]+61);
					  g2.drawImage(him,transform,null);
					  	  
				  }
				  pstr=adr.vorname+" "+adr.name;
				  if (!(adr.titel.isEmpty())) pstr=adr.titel+" "+pstr;
			      g2.setFont(f6);
			      g2.setColor(Color.BLACK);
				  // The name font shrinks by one point until the text fits maxb − 10.
				  while (g2.getFontMetrics().stringWidth(pstr) > maxb-10 ) {
					  g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D()-1));
				  }
				  if (vkbarcode) {
					  g2.drawString(pstr,posx[helpindex2%aufspalten]+120-g2.getFontMetrics().stringWidth(pstr)/2,posy[helpindex2/aufspalten]+55);				  
				  } else 
					  g2.drawString(pstr,posx[helpindex2%aufspalten]+120-g2.getFontMetrics().stringWidth(pstr)/2,posy[helpindex2/aufspalten]+75);
				  // The club line shrinks to half the card width and sits left when the second
				  // image takes the right side.
				  if (vkclub) {
				      g2.setFont(f7);
				      pstr=adr.club.trim();
					  while (g2.getFontMetrics().stringWidth(pstr) > maxb/2-10 ) {
						  g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D()-1));
					  }
					  // Mit Berliner Logo steht der Clubname in der linken Hälfte
					  if (berlinlogoimage==null)
						  g2.drawString(pstr, posx[helpindex2%aufspalten]+120-g2.getFontMetrics().stringWidth(pstr)/2,posy[helpindex2/aufspalten]+150);
					  else 
						  g2.drawString(pstr, posx[helpindex2%aufspalten]+60-g2.getFontMetrics().stringWidth(pstr)/2,posy[helpindex2/aufspalten]+150);
				  }

				  if (berlinlogoimage!=null) {
		    			g2.drawImage(berlinlogoimage,posx[helpindex2%aufspalten]+156,posy[helpindex2/aufspalten]+102,84,50,this);
				  }
				  
				  helpindex2++;
	        } else {
	          g2.setFont(f4);

	          // A label holds four lines at y, y + 14, y + 28 and y + 56, each shrunk to fit maxb
	          // − 10.
	          String pstr=adr.anrede;
	          g2.drawString(pstr,posx[helpindex2%aufspalten]+10,posy[helpindex2/aufspalten]);

	          // 1. Namenszeile
	          pstr="";
	          if (adr.titel.length()>0) pstr=adr.titel+" ";
	          pstr+=adr.vorname+" "+adr.name;
	          g2.setFont(f4);
	          while (g2.getFontMetrics().stringWidth(pstr) > maxb-10 ) {
	            g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D()-1));
	          }
	          g2.drawString(pstr,posx[helpindex2%aufspalten]+10,posy[helpindex2/aufspalten]+14);

	          // 2. Straßenzeile
	          pstr=adr.strasse;
	          g2.setFont(f4);
	          while (g2.getFontMetrics().stringWidth(pstr) > maxb-10 ) {
	            g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D()-1));
	          }
	          g2.drawString(pstr,posx[helpindex2%aufspalten]+10,posy[helpindex2/aufspalten]+28);

	          // 3. PLZ-Ortzeile
	          pstr=adr.plz+" "+adr.ort;
	          g2.setFont(f4);
	          while (g2.getFontMetrics().stringWidth(pstr) > maxb-10 ) {
	            g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D()-1));
	          }
	          g2.drawString(pstr,posx[helpindex2%aufspalten]+10,posy[helpindex2/aufspalten]+56);
				  helpindex2++;
	        }
		}
		// Seite voll: Startzeile der nächsten Seite merken
		if (helpindex2==aufspalten*aufzeilen && eins>0) {
			// Recorded only for the newest page, and helpindex2 is raised past the capacity so it
			// happens once. For a 2 × 7 grid, the 14th placed row at view row 30 makes page pi + 1
			// start at 31.
			if (pi+1==lastzeile.size()) lastzeile.add(new Integer(l+1));
			helpindex2++;
		}
      }
    }
  }

  int vkrando=100; // oberer Versatz beim Aufkleberdruck in 1/10 mm
  int vkrandl=150; // linker Versatz beim Aufkleberdruck in 1/10 mm
  
  /**
   * Printable callback. It returns NO_SUCH_PAGE once the recorded start row of page pi reaches the
   * row count, sends labels and cards to printauf, and otherwise draws a list page column by
   * column. The next page's start row is appended to lastzeile when page pi is the newest.
   */
  public int print(Graphics gr, PageFormat pf, int pi) throws PrinterException{
    int last;
    if(lastzeile.size()>pi){last=((Integer)lastzeile.elementAt(pi)).intValue();}
               else{last=adressModel.getRowCount();}
    if(last>=adressModel.getRowCount()){return NO_SUCH_PAGE;}
    int last2=lastzeile2;
    Graphics2D g2=(Graphics2D) gr;
    g2.setFont(f3);
    int hoch=g2.getFontMetrics().getHeight();
    double height=pf.getImageableHeight();
    // The printable width is the imageable width minus rl twice and rr once, for example 595 − 3 ×
    // 18.43 ≈ 539 points with the defaults.
    double width=pf.getImageableWidth()-rl;
    int vishoch=(int)(height-ro-ru);
    int visbreit=(int)(width-rl-rr);
    g2.setColor(Color.black);
    if(aufkleber!=3){
      g2.translate(pf.getImageableX(),pf.getImageableY());
      g2.translate((double)rl,(double)ro);
    }
    else{
      // Cards use their own offsets, for example 150 × 72 / 254 = 42 points from the left.
      g2.translate(vkrandl*72/254,vkrando*72/254);
    }
    if(aufkleber>0)printauf(g2, (int)width, (int)height,last, pi);
    else{
    g2.setClip(0,0,visbreit,vishoch);

      GregorianCalendar gc=new GregorianCalendar();

      int oben=g2.getFontMetrics().getAscent();
      g2.drawString(club.name+" - "+titelzeile,0,oben);
      int xtt=g2.getFontMetrics().stringWidth(club.name);
      String titelzeile2="";
      // The second header line names the active filters; mitg 3 adds no text.
      if(mitg==0)titelzeile2=" - inclusive eingetragene G\u00e4ste -";   
      if(mitg==1)titelzeile2=" - Mitglieder mit Verbandsabgaben -";   
      if(mitg==2)titelzeile2=" - Mitglieder ohne Verbandsabgaben -";   
      if(mitg==4)titelzeile2=" - Auszug -";
      if(jung==-1)titelzeile2=titelzeile2+" - ohne Junioren -";
      if(jung==1)titelzeile2=titelzeile2+" - nur Junioren -";
      if(fung==1)titelzeile2=titelzeile2+" - nur Funktionstr\u00e4ger -";   
      if(cpg==1)titelzeile2=titelzeile2+" - nur Clubpunktsammler -";   
      if(zusatzfelder!=null&&zf[0]){
        Object ob[]=(Object[])zusatzfelder.elementAt(0);
        if(((Boolean)ob[0]).booleanValue()&&((String)ob[2]).equals("Boolean")){
          JCheckBox cbn0=null;
          if(((String)ob[3]).equals("flag1")){            
            titelzeile2=titelzeile2+" - nur "+ob[1]+" -";
          }
        }
      }
      if(zusatzfelder!=null&&zf[1]){
        for(int i=0;i<3;i++){
          Object ob[]=(Object[])zusatzfelder.elementAt(i);
          if(((Boolean)ob[0]).booleanValue()&&((String)ob[2]).equals("Boolean")){
            JCheckBox cbn0=null;
            if(((String)ob[3]).equals("flag2")){            
              titelzeile2=titelzeile2+" - nur "+ob[1]+" -";
            } 
          }
        }
      }  
      // The date on the right of the header is today's date from heute.
      String titelzeile3="Stand: "+df3.format(heute.getTime());

      xtt=g2.getFontMetrics().stringWidth(titelzeile3);
      g2.drawString(titelzeile3,visbreit-xtt,oben);
      int y0=oben+5;
      g2.setFont(f);
      if(!titelzeile2.equals("")){
        g2.drawString(titelzeile2,0,hoch+oben);
        y0+=hoch;
      }
      int xb=2, indtitel;
      indtitel=0;
      // The Titel column's model index is needed to prefix titles in the Name column.
      for(int j=0;j<adressModel.getColumnCount();j++)if(adressModel.getColumnName(j).equals("Titel"))indtitel=j;
      int i=0,index=0,xn;
      eins*=-1;
      index=last;
      int indexnr=last2;
      xn=0;
      // The running-number column comes first; rows are counted while (i + 2) line heights plus
      // the header still fit in the clip, and numbers are drawn only when eins is negative.
      if(spaltevector.contains("lfd. Nummer")){
        g2.setFont(f);
        xn=Math.max(xn,g2.getFontMetrics().stringWidth("8888"));
        g2.setFont(f2);
        String st="lfd. Nr.";
        xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
        g2.drawString(st,xb+0,1*g2.getFontMetrics().getHeight()+y0);
        g2.setFont(f);
        i=0;
        index=last;
        Rectangle rr=g2.getClipBounds();
        for(;(i+2)*g2.getFontMetrics().getHeight()+hoch+y0<rr.height+oben&&index<adressModel.getRowCount();index++){
          Adressenneu2 adr=(Adressenneu2)namen.elementAt(adresssorter.indexes[index]);
          boolean prtz=true;
          if(zf[0])prtz=adr.flag1;
          if(zf[1])prtz=prtz&&adr.flag2;
          if(prtz)if((mitg==4&&adressen.getSelectionModel().isSelectedIndex(index))
                       ||((mitg==0||(mitg&(adr.status))!=0)&&(jung==0||((heute.get(GregorianCalendar.YEAR)-adr.geb.get(GregorianCalendar.YEAR)-27)*jung<=0))&&
                                         (cpg==0||adr.cpsammler)&&(fung==0||adr.function>0))){
            indexnr++;
            if(eins<0){
              lastzeile2=indexnr;
              st=""+indexnr;
              xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
              g2.drawString(st,xb+xn-g2.getFontMetrics().stringWidth(st)+0,(i+2)*g2.getFontMetrics().getHeight()+y0);
            }
            i++;
          }
        }
        xb+=xn;
        g2.drawLine(xb+2,y0+2,xb+2,(i+1)*g2.getFontMetrics().getHeight()+y0+2);
        xb+=5;
      }
      String st="";
      // Each chosen column is measured over all filtered rows first, so a column has the same
      // width on every page, and then the rows of this page are drawn from last on.
      for(int j=0;j<adressModel.getColumnCount();j++){
        if(spaltevector.contains(adressModel.getColumnName(j))){
          xn=0;
          if(!adressModel.getColumnName(j).equals("Titel")){
            if(adressModel.getColumnName(j).equals("Index")){
              g2.setFont(f);
              xn=Math.max(xn,g2.getFontMetrics().stringWidth("888"));
              g2.setFont(f2);
              st="Datei-Index";
              xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
              g2.drawString(st,xb+0,1*g2.getFontMetrics().getHeight()+y0);
            }
            else{
              g2.setFont(f2);
              st=adressModel.getColumnName(j);
              xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
              g2.drawString(st,xb+0,1*g2.getFontMetrics().getHeight()+y0);
            }
          }
          g2.setFont(f);
          i=0;
          index=last;
          Rectangle rr=g2.getClipBounds();
          for(int ll=0;ll<adressModel.getRowCount();ll++){
            Adressenneu2 adr=(Adressenneu2)namen.elementAt(adresssorter.indexes[ll]);
            boolean prtz=true;
            if(zf[0])prtz=adr.flag1;
            if(zf[1])prtz=prtz&&adr.flag2;
            if(prtz){if(((mitg==4&&adressen.getSelectionModel().isSelectedIndex(ll))||
            ((mitg==0||(mitg&(adr.status))!=0)&&(jung==0||((heute.get(GregorianCalendar.YEAR)-adr.geb.get(GregorianCalendar.YEAR)-27)*jung<=0))&&
                                         (cpg==0||adr.cpsammler)&&(fung==0||adr.function>0)))&&!adressModel.getColumnName(j).equals("Titel")){
              if(adressModel.getColumnName(j).equals("CP-Sammler")){
                st="";
                if(((Boolean)adressModel.getValueAt(adresssorter.indexes[ll],j)).booleanValue())st="Ja";
                xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
              }
              else if(adressModel.getColumnName(j).equals("Name")){
                st=""+adressModel.getValueAt(adresssorter.indexes[ll],indtitel);
                if(st.length()>0)st=st+" "+adressModel.getValueAt(adresssorter.indexes[ll],j);
                       else st=""+adressModel.getValueAt(adresssorter.indexes[ll],j);
                xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
              }
              else if(adressModel.getColumnName(j).equals("Index")){
                st=""+adressModel.getValueAt(adresssorter.indexes[ll],j);
                xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
              }
              else {
                if(adressModel.getValueAt(adresssorter.indexes[ll],j)!=null){
                  if(adressModel.getValueAt(adresssorter.indexes[ll],j).getClass().getName().equals("java.util.Date")){
                    st=df.format((Date)adressModel.getValueAt(adresssorter.indexes[ll],j));
                    xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
                  }
                  else{
                    st=""+adressModel.getValueAt(adresssorter.indexes[ll],j);
                    if(adressModel.getColumnName(j).equals("Verbandsabgaben")){
                      // A club name starting with the 11-character prefix shown here is shortened
                      // to "BC" followed by the rest.
                      int t=st.indexOf("Bridge Club");
                      if(t==0)st="BC"+st.substring(11);
                    }
                    xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
                  }
                }
              }
            }
         }}
          for(;(i+2)*g2.getFontMetrics().getHeight()+hoch+y0<rr.height+oben&&index<adressModel.getRowCount();index++){
            Adressenneu2 adr=(Adressenneu2)namen.elementAt(adresssorter.indexes[index]);
            boolean prtz=true;
            if(zf[0])prtz=adr.flag1;
            if(zf[1])prtz=prtz&&adr.flag2;
            if(prtz)if((mitg==4&&adressen.getSelectionModel().isSelectedIndex(index))
                       ||((mitg==0||(mitg&(adr.status))!=0)&&(jung==0||((heute.get(GregorianCalendar.YEAR)-adr.geb.get(GregorianCalendar.YEAR)-27)*jung<=0))&&
                                         (cpg==0||adr.cpsammler)&&(fung==0||adr.function>0))){
              // The entry's change records are looked up by index for the change marking.
              int changepos=((Vector)change.elementAt(0)).indexOf(new Integer(adr.index));
              Vector geaendert=new Vector();
              if(changepos>=0){
                geaendert=(Vector)((Vector)change.elementAt(1)).elementAt(changepos);
              }
              gc.clear();
              // An entry date without month gets month 1, and it becomes a date used for the
              // new-entry marking.
              if(adr.eintritt<10000){
              adr.eintritt+=10000;
              }
              gc.set(adr.eintritt % 10000, adr.eintritt / 10000 -1, 1);
              Date eintrittd=gc.getTime();
              // Running numbers advance once per row, counted in the first model column.
              if(j==0){
                indexnr++;
                if(eins<0)lastzeile2=indexnr;
              }
              if(!adressModel.getColumnName(j).equals("Titel")){
                if(adressModel.getColumnName(j).equals("CP-Sammler")){
                  st="Nein";
                  if(((Boolean)adressModel.getValueAt(adresssorter.indexes[index],j)).booleanValue())st="Ja";
                  // A field is marked as changed when some record for the entry names its heading
                  // and is dated after abchange; the font and colour are reset after each cell.
                  if(getmark[0]==1){
                      for(int hii=0;hii<geaendert.size();hii++){
                        Vector hvv=(Vector)geaendert.elementAt(hii);
                        if(hvv.contains("CP-Sammler")){
                          if(abchange.before((Date)hvv.elementAt(0))){
                            if((markmod[0]&0x4)==0x4)g2.setColor(markcol[0]);
                            g2.setFont(f.deriveFont(markmod[0]&0x3));
                          }
                        }
                      }     
                  }
                  if(getmark[1]==1&&abchange.before(eintrittd)){
                    if((markmod[1]&0x4)==0x4)g2.setColor(markcol[1]);
                    g2.setFont(f.deriveFont(markmod[1]&0x3));
                  }
                  xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
                  g2.drawString(st,xb+0,(i+2)*g2.getFontMetrics().getHeight()+y0);
                  g2.setColor(Color.black);
                  g2.setFont(f.deriveFont(Font.PLAIN));
                }
                else if(adressModel.getColumnName(j).equals("Name")){
                  st=""+adressModel.getValueAt(adresssorter.indexes[index],indtitel);
                  if(st.length()>0)st=st+" "+adressModel.getValueAt(adresssorter.indexes[index],j);
                       else st=""+adressModel.getValueAt(adresssorter.indexes[index],j);
                  if(getmark[0]==1){
                      for(int hii=0;hii<geaendert.size();hii++){
                        Vector hvv=(Vector)geaendert.elementAt(hii);
                        if(hvv.contains("Name")){
                          if(abchange.before((Date)hvv.elementAt(0))){
                            if((markmod[0]&0x4)==0x4)g2.setColor(markcol[0]);
                            g2.setFont(f.deriveFont(markmod[0]&0x3));
                          }
                        }
                      }     
                  }
                  if(getmark[1]==1&&abchange.before(eintrittd)){
                    if((markmod[1]&0x4)==0x4)g2.setColor(markcol[1]);
                    g2.setFont(f.deriveFont(markmod[1]&0x3));
                  }
                  xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
                  g2.drawString(st,xb+0,(i+2)*g2.getFontMetrics().getHeight()+y0);
                  g2.setColor(Color.black);
                  g2.setFont(f.deriveFont(Font.PLAIN));
                }
                else if(adressModel.getColumnName(j).equals("Index")){
                  st=""+adressModel.getValueAt(adresssorter.indexes[index],j);
                  if(getmark[1]==1&&abchange.before(eintrittd)){
                    if((markmod[1]&0x4)==0x4)g2.setColor(markcol[1]);
                    g2.setFont(f.deriveFont(markmod[1]&0x3));
                  }
                  xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
                  g2.drawString(st,xb+xn-g2.getFontMetrics().stringWidth(st)+0,(i+2)*g2.getFontMetrics().getHeight()+y0);
                  g2.setColor(Color.black);
                  g2.setFont(f.deriveFont(Font.PLAIN));
                }
                else {
                  if(adressModel.getValueAt(adresssorter.indexes[index],j)!=null){
                  if(adressModel.getValueAt(adresssorter.indexes[index],j).getClass().getName().equals("java.util.Date")){
                    st=df.format((Date)adressModel.getValueAt(adresssorter.indexes[index],j));
                    if(getmark[0]==1){
                      for(int hii=0;hii<geaendert.size();hii++){
                        Vector hvv=(Vector)geaendert.elementAt(hii);
                        if(hvv.contains(adressModel.getColumnName(j))){
                          if(abchange.before((Date)hvv.elementAt(0))){
                            if((markmod[0]&0x4)==0x4)g2.setColor(markcol[0]);
                            g2.setFont(f.deriveFont(markmod[0]&0x3));
                          }
                        }
                      }     
                    }
                    if(getmark[1]==1&&abchange.before(eintrittd)){
                        if((markmod[1]&0x4)==0x4)g2.setColor(markcol[1]);
                        g2.setFont(f.deriveFont(markmod[1]&0x3));
                    }
                    xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
                    g2.drawString(st,xb+0,(i+2)*g2.getFontMetrics().getHeight()+y0);
                    g2.setColor(Color.black);
                    g2.setFont(f.deriveFont(Font.PLAIN));
                  }
                  else{
                    st=""+adressModel.getValueAt(adresssorter.indexes[index],j);
                    if(adressModel.getValueAt(adresssorter.indexes[index],j).getClass().getName().equals("java.lang.Boolean")){
                      st="Nein";
                      if(((Boolean)adressModel.getValueAt(adresssorter.indexes[index],j)).booleanValue())st="Ja";
                    }
                    if(adressModel.getColumnName(j).equals("Verbandsabgaben")){
                      int t=st.indexOf("Bridge Club");
                      if(t==0)st="BC"+st.substring(11);
                    }
                    if(getmark[0]==1){
                      for(int hii=0;hii<geaendert.size();hii++){
                        Vector hvv=(Vector)geaendert.elementAt(hii);
                        if(hvv.contains(adressModel.getColumnName(j))){
                          if(abchange.before((Date)hvv.elementAt(0))){
                            if((markmod[0]&0x4)==0x4)g2.setColor(markcol[0]);
                            g2.setFont(f.deriveFont(markmod[0]&0x3));
                          }
                        }
                      }     
                    }
                    if(getmark[1]==1&&abchange.before(eintrittd)){
                        if((markmod[1]&0x4)==0x4)g2.setColor(markcol[1]);
                        g2.setFont(f.deriveFont(markmod[1]&0x3));
                    }
                    xn=Math.max(xn,g2.getFontMetrics().stringWidth(st));
                    g2.drawString(st,xb+0,(i+2)*g2.getFontMetrics().getHeight()+y0);
                    g2.setColor(Color.black);
                    g2.setFont(f.deriveFont(Font.PLAIN));
                  }
                }}
              }
              i++;
            }
          }
          if(!adressModel.getColumnName(j).equals("Titel")){
            xb+=xn;
            g2.drawLine(xb+2,y0+2,xb+2,(i+1)*g2.getFontMetrics().getHeight()+y0+2);
            xb+=5;
          }
        }
      }
      // Left border and one horizontal rule per row close the grid up to the last column.
      g2.drawLine(0,y0+2,0,(i+1)*g2.getFontMetrics().getHeight()+y0+2);  
      for(int j=0;j<i+2;j++){
        g2.drawLine(0,j*g2.getFontMetrics().getHeight()+y0+2,xb-3,j*g2.getFontMetrics().getHeight()+y0+2);
      }  
      // index now points after the last row drawn, which becomes the start of the next page.
      if(pi+1==lastzeile.size()){
        lastzeile.add(new Integer(index));
      }
    }
    return Printable.PAGE_EXISTS;
  }


 /**
  * Writes the filtered entries with the chosen fields into a text file, using the selected
  * separator and encoding. The header is "Index", the chosen headings and "Bemerkungen", and each
  * row holds a running number, the values and a closing field that reads "Junior" for juniors.
  */
 public void druckedatei() {
   
   JFileChooser fc = new JFileChooser();
   
   String[] htmstr = {"txt","csv",};   
   TurnierFilter tf = new TurnierFilter(htmstr,"Text-Datei");
   
   fc.addChoosableFileFilter(tf);
   
   fc.setAcceptAllFileFilterUsed(true);
   fc.setFileFilter(tf);
   String direct=System.getProperty("user.dir");
   fc.setCurrentDirectory(new File(direct+"/namen"));
   
   Dimension d=fc.getPreferredSize();
   d.width+=50;
   fc.setPreferredSize(d);
   new SimpleDateFormat("yy_MM_dd");
   fc.setSelectedFile(new File(clubnamstr+".txt"));
   
   int returnVal = fc.showDialog(null,
                                 "Speichern");
   if (returnVal == JFileChooser.APPROVE_OPTION) {
     File file = fc.getSelectedFile();
     BufferedWriter out=null;
     try {
       
       FileOutputStream fileout = new FileOutputStream(file);
       OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
       out = new BufferedWriter(outstream);
 
       // The first and last headings match the two columns that importiere skips, so an exported
       // file can be read back.
       out.write("Index");  
       for ( int j=1;j<adressModel.getColumnCount();j++) {
         if (spaltevector.contains(adressModel.getColumnName(j))) {
           out.write(trenner+adressModel.getColumnName(j));
         }
       }
       out.write(trenner+"Bemerkungen"+lf);
       int k=0;
       String st="";
       for ( int i=0;i<adressModel.getRowCount();i++) {
         Adressenneu2 adr=(Adressenneu2)namen.elementAt(adresssorter.indexes[i]);
         // Filters by status, junior status, collectors and functions; the flag filters and the
         // row selection do not apply here.
         if ((mitg==0)||(mitg&adr.status)!=0) {
           // Junioren: Jahrgangsdifferenz hoechstens 27
           if ((jung==0)||(heute.get(Calendar.YEAR)-adr.geb.get(Calendar.YEAR)-27)*jung<=0) {
             if ((cpg==0)||adr.cpsammler) {
               if ((fung==0)||(adr.function>0)) {
                 k++;
                 out.write(""+k);
                 for ( int j=1;j<adressModel.getColumnCount();j++) {
                   if (spaltevector.contains(adressModel.getColumnName(j))) {
                     if (adressModel.getColumnName(j).equals("CP-Sammler")) {
                       st=trenner+"Nein";
                       // Collector flags are written as Ja or Nein, dates as dd.MM.yyyy and
                       // missing values as a single space.
                       if ((Boolean)adressModel.getValueAt(adresssorter.indexes[i],j)) st=trenner+"Ja";
       
                       out.write(st);
                     }
                     else {
                       if (adressModel.getValueAt(adresssorter.indexes[i],j)!=null) {
                         if (adressModel.getValueAt(adresssorter.indexes[i],j).getClass()==Date.class) {
                           st=trenner+df.format(adressModel.getValueAt(adresssorter.indexes[i],j));
                           out.write(st);
                         }
                         else {
                           st=trenner+adressModel.getValueAt(adresssorter.indexes[i],j);
                           out.write(st);
                         }
                       }
                       else {
                         st=trenner+" ";
                         out.write(st);
                       }
                     }
                   }
                 }
                 // The last field is "Junior" when the birth year lies at most 27 years back,
                 // otherwise empty.
                 if ((heute.get(Calendar.YEAR)-adr.geb.get(Calendar.YEAR)-27)<=0) {
                   out.write(trenner+"Junior"+lf);
                 } else {
                     out.write(trenner+lf);
                 }
               }
             }
           }
         }
       }

       out.close();
     }
     catch (IOException e) {}
     }
}
 
 
  /**
   * Modal dialog choosing member status, junior filter and fields for the CSV export; OK stores
   * mitg, jung and spaltevector and sets retbutton. cpg and fung are not set here, so the values
   * from the last print dialog still apply to the export.
   */
  public void geteintrag() {
    JDialog dia=new JDialog();
    dia.setTitle("Mitgliederliste - Namen Export/Import");
    dia.setModal(true);
    JPanel lpane1=new JPanel();   
    GridBagLayout gridbag1 = new GridBagLayout();
    GridBagConstraints c1 = new GridBagConstraints();
    lpane1.setLayout(gridbag1);
    JRadioButton[] rb=new JRadioButton[4];
    JCheckBox[] rb0=new JCheckBox[2];
    JCheckBox[] cb=new JCheckBox[adressenkopf.size()];
    rb[0]=new JRadioButton("Alle Namen");
    
    c1.gridx=0;c1.gridy=0; c1.fill=GridBagConstraints.NONE; c1.anchor=GridBagConstraints.WEST;
    gridbag1.setConstraints(rb[0],c1);
    lpane1.add(rb[0]); 
    
    rb[1]=new JRadioButton("Nur Mitglieder",true);
    c1.gridx=0;c1.gridy=1;
    gridbag1.setConstraints(rb[1],c1);
    lpane1.add(rb[1]);
    
    rb[2]=new JRadioButton("Nur \"Erst\"-Mitglieder");
    c1.gridx=0;c1.gridy=2;
    gridbag1.setConstraints(rb[2],c1);
    lpane1.add(rb[2]); 

    rb[3]=new JRadioButton("Nur \"Zweit\"-Mitglieder");
    c1.gridx=0;c1.gridy=3;
    gridbag1.setConstraints(rb[3],c1);
    lpane1.add(rb[3]);
    
    ButtonGroup bg=new ButtonGroup();
    bg.add(rb[0]);
    bg.add(rb[1]);
    bg.add(rb[2]);
    bg.add(rb[3]);

    rb0[0]=new JCheckBox("Ohne Junioren");
    rb0[0].addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        rb0[1].setSelected(false);
      } 
    });
    c1.gridx=0;c1.gridy=4;
    gridbag1.setConstraints(rb0[0],c1);
    lpane1.add(rb0[0]); 
    
    rb0[1]=new JCheckBox("Nur Junioren");
    rb0[1].addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        rb0[0].setSelected(false);
      } 
    });
    c1.gridx=0;c1.gridy=5;
    gridbag1.setConstraints(rb0[1],c1);
    lpane1.add(rb0[1]);  
    
    lpane1.setBorder(BorderFactory.createCompoundBorder(
		     BorderFactory.createTitledBorder("Namenauswahl"),
		     lpane1.getBorder()));


    for (int i=0;i<adressenkopf.size();i++)
      cb[i]=new JCheckBox(adressenkopf.elementAt(i));
    
     if (pass==false) cb[14].setEnabled(false);


    JPanel lpane=new JPanel();   
    GridBagLayout gridbag = new  GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    lpane.setLayout(gridbag); 
    c.fill=GridBagConstraints.NONE; c.anchor=GridBagConstraints.WEST; 

    // Number, salutation, title, first name, surname, street and postal code are preselected.
    cb[1].setSelected(true);
    c.gridx=0;c.gridy=0;
    gridbag.setConstraints(cb[1],c);
    lpane.add(cb[1]);
    c.gridx=0;c.gridy=1;
    cb[2].setSelected(true);
    gridbag.setConstraints(cb[2],c);
    lpane.add(cb[2]);
    cb[3].setSelected(true);
    c.gridx=0;c.gridy=2;
    gridbag.setConstraints(cb[3],c);
    lpane.add(cb[3]);
    cb[4].setSelected(true);
    c.gridx=0;c.gridy=3;
    gridbag.setConstraints(cb[4],c);
    lpane.add(cb[4]);
    c.gridx=0;c.gridy=4;
    cb[5].setSelected(true);
    gridbag.setConstraints(cb[5],c);
    lpane.add(cb[5]);
    c.gridx=0;c.gridy=5;
    cb[6].setSelected(true);
    gridbag.setConstraints(cb[6],c);
    lpane.add(cb[6]);
    c.gridx=0;c.gridy=6;
    cb[7].setSelected(true);
    gridbag.setConstraints(cb[7],c);
    lpane.add(cb[7]);
    c.gridx=0;c.gridy=7;
    cb[8].setSelected(false);
    gridbag.setConstraints(cb[8],c);
    lpane.add(cb[8]);
    c.gridx=0;c.gridy=8;
    cb[9].setSelected(false);
    gridbag.setConstraints(cb[9],c);
    lpane.add(cb[9]);
    c.gridx=0;c.gridy=9;
    cb[10].setSelected(false);
    gridbag.setConstraints(cb[10],c);
    lpane.add(cb[10]);
    c.gridx=0;c.gridy=10;
    cb[11].setSelected(false);
    gridbag.setConstraints(cb[11],c);
    lpane.add(cb[11]);
    c.gridx=0;c.gridy=11;
    cb[12].setSelected(false);
    gridbag.setConstraints(cb[12],c);
    lpane.add(cb[12]);
    c.gridx=0;c.gridy=12;
    cb[13].setSelected(false);
    gridbag.setConstraints(cb[13],c);
    lpane.add(cb[13]);
    c.gridx=0;c.gridy=13;
    cb[14].setSelected(false);
    gridbag.setConstraints(cb[14],c);
    lpane.add(cb[14]);
    c.gridx=0;c.gridy=14;
    cb[15].setSelected(false);
    gridbag.setConstraints(cb[15],c);
    lpane.add(cb[15]);
    c.gridx=0;c.gridy=15;
    cb[16].setSelected(false);
    gridbag.setConstraints(cb[16],c);
    lpane.add(cb[16]);
    c.gridx=0;c.gridy=16;
    cb[17].setSelected(false);
    gridbag.setConstraints(cb[17],c);
    lpane.add(cb[17]);
    c.gridx=0;c.gridy=17;
    cb[18].setSelected(false);
    gridbag.setConstraints(cb[18],c);
    lpane.add(cb[18]);
    c.gridx=0;c.gridy=18;
    cb[19].setSelected(false);
    gridbag.setConstraints(cb[19],c);
    lpane.add(cb[19]);
    c.gridx=0;c.gridy=19;
    cb[20].setSelected(false);
    gridbag.setConstraints(cb[20],c);
    lpane.add(cb[20]);
    c.gridx=0;c.gridy=20;
    cb[21].setSelected(false);
    gridbag.setConstraints(cb[21],c);
    lpane.add(cb[21]);
    
    // Fields from index 22 on, including the extra fields, follow one per grid row.
    for (int i=22;i<adressenkopf.size();i++) {
      c.gridx=0;c.gridy=i-1;
      cb[i].setSelected(false);
      gridbag.setConstraints(cb[i],c);
      lpane.add(cb[i]);
    }


    Dimension dim=new Dimension();
    dim=lpane.getPreferredSize();

    Dimension dim2=new Dimension();
    dim2=lpane1.getPreferredSize();
    
    JScrollPane scpane=new JScrollPane();
    scpane.setViewportView(lpane);
    // Feldliste nicht hoeher als die Namenauswahl, dafuer Platz fuer den Rollbalken
    if (dim.height>dim2.height) { dim.height=dim2.height-20; dim.width+=40;}
    scpane.setPreferredSize(dim);
    scpane.setBorder(BorderFactory.createCompoundBorder(
		     BorderFactory.createTitledBorder("Feldauswahl"),
		     scpane.getBorder()));
    
    JPanel bupane=new JPanel();
    Button bu2 = new Button();
    bu2.okbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        mitg=0;
        if (rb[1].isSelected()) mitg=3;
        if (rb[2].isSelected()) mitg=1;
        if (rb[3].isSelected()) mitg=2;
        jung=0;
        if (rb0[0].isSelected()) jung=-1;
        if (rb0[1].isSelected()) jung=1;
        spaltevector.clear();
        for (int i=0;i<adressenkopf.size();i++) {
          if (cb[i].isSelected()) spaltevector.add(adressenkopf.elementAt(i));
        }
        retbutton=1;
        dia.dispose();
      } 
    });
    bu2.cancelbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        retbutton=0;
        dia.dispose();
      }
    }); 
    bupane.add(bu2.okbutton);
    bupane.add(bu2.cancelbutton);


    Container cont=dia.getContentPane();
    GridBagLayout gridbagcont = new GridBagLayout();
    GridBagConstraints ccont = new GridBagConstraints();
    cont.setLayout(gridbagcont); 
    ccont.fill=GridBagConstraints.HORIZONTAL;ccont.anchor=GridBagConstraints.WEST;
    ccont.gridx=0;ccont.gridy=0;ccont.weightx=1;
    gridbagcont.setConstraints(lpane1,ccont); 
    cont.add(lpane1);

    ccont.gridx=1;ccont.gridy=0;
    gridbagcont.setConstraints(scpane,ccont); 
    cont.add(scpane);

    ccont.gridx=0;ccont.gridy=1;ccont.gridwidth=2;
    gridbagcont.setConstraints(bupane,ccont); 
    cont.add(bupane);

    dia.pack();
    dia.setLocationRelativeTo(this);
    dia.setVisible(true);
  }

  /**
   * Runs the field dialog and writes the file only when it was confirmed.
   */
  public void exportiere() {
    geteintrag();
    if (retbutton==1) druckedatei();
  }


  /**
   * Writes namlist.js into the owner's web folder: an array with one row per table row in view
   * order, each row holding number (0 when empty), salutation, first name, surname and title.
   * writeBytes keeps only the low eight bits of each character.
   */
  public void exportiere2() {
    File file=new File(mer.homepageordner + "/namlist.js");
    DataOutputStream out=null;
    try {
    
      FileOutputStream fileout = new FileOutputStream(file);

      out = new DataOutputStream(fileout);

      out.writeBytes("var namen=new Array("+adressModel.getRowCount()+")"+lf);
      out.writeBytes("for (i=0;i<namen.length;++i)"+lf);
      out.writeBytes("{"+lf);
      out.writeBytes("namen[i]=new Array(5);"+lf);
      out.writeBytes("}"+lf);
      
      String st="";
      for ( int i=0;i<adressModel.getRowCount();i++) {
        Adressenneu2 adr = (Adressenneu2)namen.elementAt(adresssorter.indexes[i]);
        if (adr.mitgliedsnummer.trim().length() > 0) out.writeBytes("namen["+i+"][0]="+adr.mitgliedsnummer+";"+lf);
        else out.writeBytes("namen["+i+"][0]=0;"+lf);
        out.writeBytes("namen["+i+"][1]=\""+adr.anrede+"\";"+lf);
        out.writeBytes("namen["+i+"][2]=\""+adr.vorname+"\";"+lf);
        out.writeBytes("namen["+i+"][3]=\""+adr.name+"\";"+lf);
        out.writeBytes("namen["+i+"][4]=\""+adr.titel+"\";"+lf);
      }
      out.close();
    }
    catch (IOException e) {}
  }
	
	
	
	// Imports names from a chosen text file: the file's columns are matched to
	// address fields, and the resulting entries are added to the list.
public void importiere() {
		// Reads the first line of a CSV file as headings and maps each file column to a field in a
		// modal dialog. OK then reads the remaining lines, builds an entry per line and appends
		// those whose membership number is new and that pass the umod filter.
		JFileChooser fc = new JFileChooser();
		String[] htmstr = { "txt", "csv" };
		TurnierFilter tf = new TurnierFilter(htmstr, "Text-Datei");
		fc.addChoosableFileFilter(tf);
		fc.setAcceptAllFileFilterUsed(true);
		fc.setFileFilter(tf);
		String direct = System.getProperty("user.dir");
		fc.setCurrentDirectory(new File(direct + "/namen"));
		Dimension d = fc.getPreferredSize();
		d.width += 50;
		fc.setPreferredSize(d);
		new SimpleDateFormat("yy_MM_dd");
		fc.setSelectedFile(new File(clubnamstr + ".txt"));
		int returnVal = fc.showDialog(null, "Speichern");
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			try {
				FileInputStream filein = new FileInputStream(file);			
				InputStreamReader instream=new InputStreamReader(filein,charset);
				final BufferedReader in = new BufferedReader(instream);
				String ndat = "";
				ndat=in.readLine();
				// An empty file ends the import at once.
				if (ndat == null) {
					in.close();
					return;
				}
				String[]felder=ndat.split(trenner);
				final int anzeing=felder.length;
				final int anzein=anzeing;
				// Targets: 0 means ignore, 1 to 27 are fixed fields in the order of the switch
				// below, and 28 on are the extra headings from adressenkopf index 25 on.
				String[] nfl = new String[adressenkopf.size()+3];
				nfl[0]="";
				nfl[1]="Name";
				nfl[2]="Vorname";
				nfl[3]="Anrede";
				nfl[4]="Titel";
				nfl[5]="PLZ";
				nfl[6]="Ort";
				nfl[7]="Strasse";
				nfl[8]="Telefon (p)";
				nfl[9]="Telefon (b)";
				nfl[10]="Fax (p)";
				nfl[11]="Fax (b)";
				nfl[12]="E-Mail";
				nfl[13]="Mobil";
				nfl[14]="geb.";
				nfl[15]="Verbandsabgaben";
				nfl[16]="Jahre";
				nfl[17]="Status";
				nfl[18]="Funktion";
				nfl[19]="Gruppe";
				nfl[20]="CP-Sammler";
				nfl[21]="Masterpunkte";
				nfl[22]="Clubpunkte (Neu)";
				nfl[23]="Clubpunkte (Rest)";
				nfl[24]="Clubpunkte (Extern)";
				nfl[25]="Masterpunkte (Registierung)";
				nfl[26]="Mitgliedsnummer";
				nfl[27]="Aufstiegsverzicht";
				for (int i=28;i<adressenkopf.size()+3;i++) {					
					nfl[i]=adressenkopf.elementAt(i-3);
				}
				final JComboBox cb[] = new JComboBox[anzein];
				final int zuordnung[] = new int[anzein];
				JPanel p = new JPanel();
				GridBagLayout gridb = new GridBagLayout();
				GridBagConstraints c = new GridBagConstraints();
				p.setLayout(gridb);
				c.gridx = 0;
				c.gridy = 0;
				JLabel fl0 = new JLabel("Übernehmen");
				gridb.setConstraints(fl0, c);
				p.add(fl0);
				c.gridx = 3;
				c.gridy = 0;
				JLabel fl2 = new JLabel("in Feld");
				gridb.setConstraints(fl2, c);
				p.add(fl2);
				for (int i = 0; i < anzein; i++) {
					final int ii = i;
					cb[i] = new JComboBox();
					cb[i].addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent e) {
							JComboBox cb0=(JComboBox)e.getSource();
							zuordnung[ii]=cb0.getSelectedIndex();
						}
					});
					for (int j = 0; j < nfl.length; j++) {
						cb[i].addItem(nfl[j]);
					}
					
					// The heading preselects the field of the same name, and known foreign
					// headings map to their fields; a heading with no match selects entry 0, which
					// leaves the column unchecked.
					cb[i].setSelectedItem(felder[i]);
					if (felder[i].equals("Mitg.Nummer"))cb[i].setSelectedItem("Mitgliedsnummer");
					if (felder[i].equals("Nachname"))cb[i].setSelectedItem("Name");
					if (felder[i].equals("Vorname und Adel"))cb[i].setSelectedItem("Vorname");
					if (felder[i].equals("Eintrittsdatum"))cb[i].setSelectedItem("Jahre");
					if (felder[i].equals("Geburtsdatum"))cb[i].setSelectedItem("geb.");
					if (felder[i].equals("Erst/Zweitm."))cb[i].setSelectedItem("Status");
					if (felder[i].equals("Telefon"))cb[i].setSelectedItem("Telefon (p)");
					if (felder[i].equals("Email"))cb[i].setSelectedItem("E-Mail");
					if (felder[i].equals("Handy"))cb[i].setSelectedItem("Mobil");
					// the headings of this list's own CSV export
					if (felder[i].equals("MP"))cb[i].setSelectedItem("Masterpunkte");
					if (felder[i].equals("Rest-CP"))cb[i].setSelectedItem("Clubpunkte (Rest)");
					zuordnung[i] = cb[i].getSelectedIndex();
					JLabel ul = new JLabel("-->");
					JCheckBox ub = new JCheckBox(felder[i], cb[i]
							.getSelectedIndex() > 0);
					ub.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent e) {
							JCheckBox ub=(JCheckBox)e.getSource();
							if (ub.isSelected()) {
								zuordnung[ii] = cb[ii].getSelectedIndex();
							} else {
								zuordnung[ii] = 0;
							}
						}
					});
					// Index and remark columns, as written by druckedatei, are hidden and ignored.
					if (felder[i].equals("Index")||felder[i].equals("Bemerkungen")) {
						zuordnung[i]=0;
					} else {
						c.anchor = GridBagConstraints.WEST;
						c.gridx = 3;
						c.gridy = i + 1;
						gridb.setConstraints(cb[i], c);
						p.add(cb[i]);
						c.gridx = 2;
						c.gridy = i + 1;
						gridb.setConstraints(ul, c);
						p.add(ul);
						c.gridx = 0;
						c.gridy = i + 1;
						gridb.setConstraints(ub, c);
						p.add(ub);
					}
				}
			
				final JDialog dia = new JDialog();
				dia.setModal(true);
				JPanel p0 = new JPanel();
				p0.setLayout(new BoxLayout(p0, BoxLayout.Y_AXIS));
				JPanel p1 = new JPanel();
				JLabel l01 = new JLabel(
						"Namenimport -- Feldauswahl und -zuordnung");
				l01.setFont(l01.getFont().deriveFont(Font.BOLD, 16));
				p1.add(l01);
				p0.add(p1);
				p0.add(new JScrollPane(p));
				JPanel p2 = new JPanel();
				Button b = new Button();
				p2.add(b.okbutton);
				p2.add(b.cancelbutton);
				p0.add(p2);
				b.cancelbutton.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						dia.dispose();
					}
				});
				b.okbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						String ndat = "";
						do {
						
							try {
								ndat = in.readLine();
							
								if (ndat != null) {
								
									// Separators come back as tokens, and helpi2 is odd right
									// after a value. A separator right after another separator
									// therefore means an empty field. For "a;;b" the columns
									// become "a", "" and "b", and a leading separator makes column
									// 0 empty.
									StringTokenizer tok = new StringTokenizer(ndat, trenner, true);
									int helpi = 1;
									if (namen.size() > 0) {
										Adressenneu2 n1 = (Adressenneu2) namen
												.elementAt(namen.size() - 1);
										helpi = n1.index + 1;
									}									
									Adressenneu2 adrn = new Adressenneu2(helpi);
									// -1 marks a status not yet known; a club column can decide
									// it, and an unresolved -1 becomes 1 on the next load.
									adrn.status = -1;
									helpi = 0;
									int helpi2 = 0;
									String[] helpstr = new String[adressenkopf.size()+3];
									for (int ii=0;ii<adressenkopf.size()+3;ii++) {
										helpstr[ii]=new String();
										helpstr[ii]="";
															}
									while (tok.hasMoreTokens()) {										
										String eintrag = tok.nextToken();
										if (eintrag.equals(trenner) ) {
											if (helpi2 % 2 == 0) {
												helpstr[zuordnung[helpi]] = "";
												helpi++;
												
											} else {
												helpi2++;
												
											}
										} else {
											helpstr[zuordnung[helpi]] = eintrag;
											
											helpi++;
											helpi2++;
											
										}
									}
									for (int ii=0;ii<28;ii++) {
									}									
									// vector add
									Vector gruppe = new Vector();
									gruppe.addAll(Arrays.asList(grup));
									Vector mitglied = new Vector();
									mitglied.addAll(Arrays.asList(mit));
									Vector functio = new Vector();
									functio.addAll(Arrays.asList(func));
									for (int ii = 0; ii < anzein; ii++) {
										if (zuordnung[ii] > 0) {
											// Extra targets find their descriptor through
											// helpindex[target − 28]; flags accept "Ja" or "true",
											// and vector fields convert by declared type.
											if (zuordnung[ii]>27) {
												Object[] ob=(Object[])zusatzfelder.elementAt(helpindex[zuordnung[ii]-28]);
										
												if (((String)ob[3]).equals("flag1")) {
													if (helpstr[zuordnung[ii]].equals("Ja")||helpstr[zuordnung[ii]].equals("true")) {
														adrn.flag1=true;
													} else {
														adrn.flag1=false;
													}
												}
												if (((String)ob[3]).equals("flag2")) {
													if (helpstr[zuordnung[ii]].equals("Ja")||helpstr[zuordnung[ii]].equals("true")) {
														adrn.flag2=true;
													} else {
														adrn.flag2=false;
													}
												}
												if (((String)ob[3]).equals("sonstiges1")) adrn.sonstiges1=helpstr[zuordnung[ii]];
												if (((String)ob[3]).equals("sonstiges2")) adrn.sonstiges2=helpstr[zuordnung[ii]];
												if (((String)ob[3]).equals("vector")) {
													int hi=(Integer)ob[4];
													if (hi<adrn.extra.size()) {
														if (((String)ob[2]).equals("String")) adrn.extra.setElementAt(helpstr[zuordnung[ii]],hi);
														if (((String)ob[2]).equals("Boolean")) {
															if (helpstr[zuordnung[ii]].equals("Ja")||helpstr[zuordnung[ii]].equals("true")) {
																adrn.extra.setElementAt(new Boolean(true),hi);
															} else {
																adrn.extra.setElementAt(new Boolean(false),hi);
															}
														}														
														if (((String)ob[2]).equals("Integer")) adrn.extra.setElementAt(new Integer(Integer.parseInt(helpstr[zuordnung[ii]])),hi);
														if (((String)ob[2]).equals("Date")) {
															Date d=new Date();
															
															if (!helpstr[zuordnung[ii]].equals("")) {
																if (helpstr[zuordnung[ii]].indexOf("-")>0) {
																	d=df2a.parse(helpstr[zuordnung[ii]]);
																} else {
																	d=df2.parse(helpstr[zuordnung[ii]]);
																}
															} else {
																d=df2.parse("01.01.0001");
															}
															
															adrn.extra.setElementAt(d,hi);
														}
													}
												}						
										}
											switch (zuordnung[ii]) {
											case 1:
												adrn.name = helpstr[1];
												break;
											case 2:
												adrn.vorname = helpstr[2];
												break;
											case 3:
												// "w" and "m" become Frau and Herr; any other text
												// is kept trimmed.
												if (helpstr[3].trim().toLowerCase().equals("w")) {
													adrn.anrede = "Frau";
												} else if (helpstr[3].trim().toLowerCase().equals("m")) {
													adrn.anrede = "Herr";
												} else {
													adrn.anrede = helpstr[3].trim();
												}
												break;
											case 4:
												adrn.titel = helpstr[4];
												break;
											case 5:
												adrn.plz = helpstr[5];
												break;
											case 6:
												adrn.ort = helpstr[6];
												break;
											case 7:
												adrn.strasse = helpstr[7];
												break;
											case 8:
												adrn.tel[0] = helpstr[8];
												break;
											case 9:
												adrn.tel[1] = helpstr[9];
												break;
											case 10:
												adrn.fax[0] = helpstr[10];
												break;
											case 11:
												adrn.fax[1] = helpstr[11];
												break;
											case 12:
												adrn.email[0] = helpstr[12];
												break;
											case 13:
												adrn.email[1] = helpstr[13];
												break;
											case 14:
												// Birth dates use the same hyphen rule as the edit
												// dialog; empty or unreadable dates become the
												// unknown placeholder.
												if (!helpstr[14].equals("")) {
													try {
														if (helpstr[14].indexOf("-")>0) {
															adrn.geb.setTime(df2a.parse(helpstr[14]));
														} else {
															adrn.geb.setTime(df2.parse(helpstr[14]));
														}
													} catch (Exception ee) {
														adrn.geb.setTime(df2.parse("01.01.0001"));
													}
												} else {
													adrn.geb.setTime(df2.parse("01.01.0001"));
												}
												break;
											case 15:
												adrn.club = helpstr[15];												
												// When the status is still unknown, a club equal to
												// the own club makes a first member and any other
												// club a second member.
												if (adrn.club.length()>0 && adrn.status==-1) {
													if (adrn.club.equals(club.name)) {
														adrn.status=1;
													} else {
														adrn.status=2;
													}
												}
												break;
											case 16:
												if (!helpstr[16].equals("")) {
													try {
														// An entry date "dd.mm.yyyy" or "mm.yyyy" becomes
														// month × 10000 + year: "15.03.1998" and "03.1998"
														// both give 31998. A value without a dot is
														// subtracted from eintritt.
														if (helpstr[16].indexOf(".")>0) {
															int hi=Integer.parseInt(helpstr[16].substring(helpstr[16].lastIndexOf(".")+1));
															int hi2=1;
															if (helpstr[16].lastIndexOf(".")>0) {
																String hstr=helpstr[16].substring(0,helpstr[16].lastIndexOf("."));
																if (hstr.indexOf(".")>0) {
																	hi2=Integer.parseInt(hstr.substring(hstr.lastIndexOf(".")+1));
																} else {
																	hi2=Integer.parseInt(hstr);
																}																
															}
															adrn.eintritt=hi2*10000+hi;
														} else {
														
															adrn.eintritt-=Integer
																.parseInt(helpstr[16]);
														}
													} catch (Exception e2) {

													}
												}
												break;
											case 17:
												helpstr[17]= helpstr[17].replaceAll("\"","");
												// Status text is matched against mit after removing
												// quotes; "E" and "Z" mean first and second member,
												// anything else becomes guest.
												adrn.status=mitglied.indexOf(helpstr[17]);
												if (mitglied.indexOf(helpstr[17])<0) {
													if (helpstr[17].equals("E")) {
														adrn.status=1;
													} else if (helpstr[17].equals("Z")) {
														adrn.status=2;
													} else {
														adrn.status=0;
													}	
												}
													
												break;
											case 18:
												adrn.function = functio.indexOf(helpstr[18]);
												if (adrn.function < 0)
													adrn.function = 0;
												break;
											case 19:
												adrn.gruppe = gruppe.indexOf(helpstr[19]);
												break;
											case 20:
												// Collector accepts ja, J, j, true or 1 in any of
												// the given spellings.
												if (helpstr[20].toLowerCase().equals("ja")||helpstr[20].equals("J")||helpstr[20].equals("j")||helpstr[20].toLowerCase().equals("true")||helpstr[20].equals("1")) {
													adrn.cpsammler=true;
												} else { 
													adrn.cpsammler=false;
												}
												break;
											case 21:
												if (!helpstr[21].equals("")) {
													adrn.mp = Integer.parseInt(helpstr[21]);
												}
												break;
											case 22:
												if (!helpstr[22].equals("")) {
													adrn.cp = Integer.parseInt(helpstr[22]);
												}
												break;
											case 23:
												if (!helpstr[23].equals("")) {
													adrn.restcp = Integer.parseInt(helpstr[23]);
												}
												break;
											case 24:
												if (!helpstr[24].equals("")) {
													adrn.externcp = Integer.parseInt(helpstr[24]);
												}
												break;
											case 25:
												if (!helpstr[25].equals("")) {
													if (helpstr[25].indexOf("-")>0) {
														adrn.lastcp.setTime(df2a.parse(helpstr[25]));
													} else {
														adrn.lastcp.setTime(df2.parse(helpstr[25]));
													}
												}
												break;
											case 26:
												adrn.mitgliedsnummer = helpstr[26].trim();
												break;
											case 27:
												if (!helpstr[27].equals("")) {
													adrn.aufstieg = Boolean.parseBoolean(helpstr[27]);
												}
												break;
											default:
												break;
										}
									}
								}
									// A number already in the list is skipped, with a message when
									// messages are on and the row would have been taken.
									if (mnummer.contains(adrn.mitgliedsnummer)&&adrn.mitgliedsnummer.length()>0) {
										Adressenneu2 adhelp=(Adressenneu2)namen.elementAt(mnummer.indexOf(adrn.mitgliedsnummer));
										if (showmeldung && (adrn.status==1 || umod==0)) JOptionPane.showMessageDialog(null,"Mit der für "+adrn.vorname+" "+adrn.name+" eingelesenen DBV-Nummer existiert schon ein Eintrag in der Namensliste: \n"+adhelp.vorname+" "+adhelp.name+"\nDer neue Eintrag wird ignoriert und nicht übernommen","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
									} else {
										// Mode 1 gives every taken row the club from aktclub and
										// keeps only first members.
										if (umod==1) adrn.club=aktclub;
										if (adrn.status==1 || umod==0) {
											namen.add(adrn);
									
											mnummer.add(adrn.mitgliedsnummer);
									
											// New entries get a group history built like the one
											// in newname's OK handler, with mo months of zeros
											// before the group.
											int mo = heute.get(Calendar.MONTH);
											KlassezuNeu klz = new KlassezuNeu();
											if (klasseliste.size() > 0) {
												mo = ((KlassezuNeu) klasseliste
														.elementAt(0)).zugehoerig
														.size() - 1;
											}
											klz.index = adrn.index;
											klz.name = adrn.anrede + " "
													+ adrn.vorname + " "
													+ adrn.name;
									
											for (int j = klasseliste.size() + 1; j < adrn.index; j++) {
												KlassezuNeu k = new KlassezuNeu();
												k.index = j;
												for (int iii = 0; iii < mo; iii++)
													k.zugehoerig.add(new Integer(0));
												k.zugehoerig.add(new Integer(adrn.gruppe));
												klasseliste.add(k);
											}
											for (int iii = 0; iii < mo; iii++) {
												klz.zugehoerig.add(new Integer(0));
											}
											klz.zugehoerig.add(new Integer(adrn.gruppe));
									
											if (klz.index >= klasseliste.size()) {
												klasseliste.add(klz);
											} else {
												klasseliste.setElementAt(klz, klz.index);
											}
										}
									}								
							
								}
							} catch (IOException e2) {
								
							} catch (ParseException e3) {
								
							}
							
						} while (ndat != null);						
						
						dia.dispose();
						adressModel
								.fireTableChanged(new TableModelEvent(
										adressModel));
						dirty = true;
						
						adresssorter.sortByColumn(invers[4], true);
						
						adresssorter.sortByColumn(invers[2], true);
						
						adresssorter.sortByColumn(invers[5], true);
						
					}
				});
				dia.getContentPane().add(p0);
				dia.pack();
				dia.setVisible(true);
				// The reader is closed only after the modal dialog returns, because the OK handler
				// reads from it.
				in.close();
			} catch (FileNotFoundException e1) {
			} catch (IOException e1) {
			}
	
		}
	
	}

	/**
	 * Imports entries from the first sheet of a chosen workbook with the same column mapping
	 * dialog as importiere; row 0 holds headings. In mode 1 the club name is first looked up in a
	 * district workbook beside the chosen file. It counts and reports the entries taken.
	 */
	public void importiere2() {
		JFileChooser fc = new JFileChooser();
		String[] htmstr=new String[1];
        htmstr[0] = new String("xls");
        TurnierFilter tf = new TurnierFilter(htmstr,
                "Excel-Dateien");
        fc.addChoosableFileFilter(tf);
        fc.setAcceptAllFileFilterUsed(true);
        fc.setFileFilter(tf);
        String direct = System.getProperty("user.dir");
        fc.setCurrentDirectory(new java.io.File(direct + "/namen"));

		Dimension d = fc.getPreferredSize();
		d.width += 50;
		fc.setPreferredSize(d);


        SimpleDateFormat df = new SimpleDateFormat("yy_MM_dd");
        fc.setSelectedFile(new File(clubnamstr + ".xls"));


        int returnVal = fc.showDialog(null, "Öffnen");
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            if (umod==1){
            try{
            	// The club number is the file name part after the last underscore up to the first
            	// dot, for example "list_045.xls" gives "045".
            	String clnrstr=file.getName().substring(file.getName().lastIndexOf("_")+1);
            	clnrstr=clnrstr.substring(0,clnrstr.indexOf("."));
            	System.out.println("Öffne: "+file.getParent()+"/"+"Mitglieder_-"+club.clubnummer.substring(0,club.clubnummer.indexOf("."))+".xls");
    			Workbook workbooklv;
    			// The district workbook name uses the district part of the own club number, the
    			// text before its first dot; its column 0 holds club numbers and column 2 club
    			// names.
    			workbooklv = Workbook.getWorkbook(new File(file.getParent()+"/"+"Mitglieder_-"+club.clubnummer.substring(0,club.clubnummer.indexOf("."))+".xls"));
    			try{
    			Sheet sheetlv=workbooklv.getSheet(0);
    			for (int i=1;i<sheetlv.getRows();i++){
    				Cell zelle=sheetlv.getCell(0,i);
    				String eintrag=zelle.getContents().trim();
    				if (clnrstr.trim().equals(eintrag)){
    					zelle=sheetlv.getCell(2,i);
    					aktclub=zelle.getContents().trim();
    				}
    			}
    			}finally{
    				workbooklv.close();
    			}
            }
    		catch (Exception e1){
    		}
    		}
    		try{
        		
            Workbook workbook = Workbook.getWorkbook(file); 
			Sheet sheet = workbook.getSheet(0);
			String ndat="";
			int maxspalten=sheet.getColumns();
			String[] felder=new String[maxspalten];
			for ( int spalte=0; spalte<maxspalten; spalte++ ) {
                 Cell kopfZelle = sheet.getCell( spalte, 0 );
                 String eintrag = kopfZelle.getContents();
                 felder[spalte] = eintrag.trim();
			}
			int anzein=maxspalten;
			
			String[] nfl=new String[adressenkopf.size()+3];
			nfl[0]="";
			nfl[1]="Name";
			nfl[2]="Vorname";
			nfl[3]="Anrede";
			nfl[4]="Titel";
			nfl[5]="PLZ";
			nfl[6]="Ort";
			nfl[7]="Strasse";
			nfl[8]="Telefon (p)";
			nfl[9]="Telefon (b)";
			nfl[10]="Fax (p)";
			nfl[11]="Fax (b)";
			nfl[12]="E-Mail";
			nfl[13]="Mobil";
			nfl[14]="geb.";
			nfl[15]="Verbandsabgaben";
			nfl[16]="Jahre";
			nfl[17]="Status";
			nfl[18]="Funktion";
			nfl[19]="Gruppe";
			nfl[20]="CP-Sammler";
			nfl[21]="Masterpunkte";
			nfl[22]="Clubpunkte (Neu)";
			nfl[23]="Clubpunkte (Rest)";
			nfl[24]="Clubpunkte (Extern)";
			nfl[25]="Masterpunkte (Registierung)";
			nfl[26]="Mitgliedsnummer";
			nfl[27]="Aufstiegsverzicht";
			
			for (int i=28;i<adressenkopf.size()+3;i++){
				nfl[i]=adressenkopf.elementAt(i-3);
			}
			
			final JComboBox[] cb=new JComboBox[anzein];
			final int[] zuordnung=new int[anzein];
			JPanel p=new JPanel();
			
		    GridBagLayout gridb = new GridBagLayout();
		    GridBagConstraints c = new GridBagConstraints();
		    p.setLayout(gridb);
		    c.gridx = 0;
		    c.gridy = 0;
		    JLabel fl0=new JLabel("Übernehmen");
		    gridb.setConstraints(fl0, c);
		    p.add(fl0);
		    c.gridx = 3;
		    c.gridy = 0;
		    JLabel fl2=new JLabel("in Feld");
		    gridb.setConstraints(fl2, c);
		    p.add(fl2);
			
			for (int i=0;i<anzein;i++){
				final int ii=i;
				cb[i]=new JComboBox();
				cb[i].addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						JComboBox cb0=(JComboBox)e.getSource();
						zuordnung[ii]=cb0.getSelectedIndex();
					}
				});
				for (int j=0;j<nfl.length;j++)
					cb[i].addItem(nfl[j]);
				cb[i].setSelectedItem(felder[i]);
				if (felder[i].equals("Mitg.Nummer"))
					cb[i].setSelectedItem("Mitgliedsnummer");
				if (felder[i].equals("Nachname"))
					cb[i].setSelectedItem("Name");
				if (felder[i].equals("Vorname und Adel"))
					cb[i].setSelectedItem("Vorname");
				if (felder[i].equals("Eintrittsdatum"))
					cb[i].setSelectedItem("Jahre");
				if (felder[i].equals("Geburtsdatum"))
					cb[i].setSelectedItem("geb.");
				if (felder[i].equals("Erst/Zweitm."))
					cb[i].setSelectedItem("Status");
				if (felder[i].equals("Telefon"))
					cb[i].setSelectedItem("Telefon (p)");
				if (felder[i].equals("Email"))
					cb[i].setSelectedItem("E-Mail");
				if (felder[i].equals("Handy"))
					cb[i].setSelectedItem("Mobil");
				zuordnung[i]=cb[i].getSelectedIndex();
				JLabel ul=new JLabel("-->");
				JCheckBox ub=new JCheckBox(felder[i], cb[i].getSelectedIndex()>0);
				ub.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						 JCheckBox ub=(JCheckBox)e.getSource();
						if (ub.isSelected())
							zuordnung[ii]=cb[ii].getSelectedIndex();
							else
								zuordnung[ii]=0;
							}
						});
				if (felder[i].equals("Index") || felder[i].equals("Bemerkungen")){
					zuordnung[i]=0;
				}
				else{
				    c.anchor = GridBagConstraints.WEST;
				    c.gridx = 3;
				    c.gridy = i+1;
				    gridb.setConstraints(cb[i], c);
				    p.add(cb[i]);
				    c.gridx = 2;
				    c.gridy = i+1;
				    gridb.setConstraints(ul, c);
				    p.add(ul);
				    c.gridx = 0;
				    c.gridy = i+1;
				    gridb.setConstraints(ub, c);
				    p.add(ub);
				}
			}
			final JDialog dia=new JDialog();
			dia.setModal(true);
			
			JPanel p0=new JPanel();
	    	p0.setLayout(new BoxLayout(p0, BoxLayout.Y_AXIS));
	    	JPanel p1=new JPanel();
	    	JLabel l01=new JLabel("Namenimport -- Feldauswahl und -zuordnung");
	    	l01.setFont(l01.getFont().deriveFont(Font.BOLD, 16f));
	    	p1.add(l01);
	    	p0.add(p1);
	    	p0.add(new JScrollPane(p));
	    	JPanel p2=new JPanel();
	    	Button b=new Button();
	    	p2.add(b.okbutton);
	    	p2.add(b.cancelbutton);
	    	p0.add(p2);
	    	
	    	b.cancelbutton.addActionListener(new ActionListener(){
	    		public void actionPerformed(ActionEvent e) {
	    			dia.dispose();
	    		}
	    	});
/**
 * Aufspielen der Daten in die Tabelle	    	
 */
	    	b.okbutton.addActionListener(new ActionListener(){
	    		public void actionPerformed(ActionEvent e) {
	    			int zeile=0;
	    			int maxzeilen=sheet.getRows();
	    			int anzneu=0;
	    			// Reads rows 1 to the second-last index through the do-while with a
	    			// pre-increment, mapping each cell through zuordnung; untaken cells land in
	    			// slot 0.
	    			do{
	    				zeile++;
	    				try {
	    					int helpi=1;
	    					if (namen.size()>0){
	    					Adressenneu2 n1=(Adressenneu2) namen.elementAt(namen.size()-1);
	    					helpi=n1.index+1;
	    					}
							Adressenneu2 adrn=new Adressenneu2(helpi);
			    			adrn.status=-1;
			    			helpi=0;
			    			
			            	String[] helpstr= new String [adressenkopf.size()+3];
			    			for (int ii=0;ii<adressenkopf.size()+3;ii++){
			    				helpstr[ii]=new String();
			    				helpstr[ii]="";
			    			}

			    			for ( int spalte=0; spalte<anzein; spalte++ ) {
		                         Cell zelle = sheet.getCell( spalte, zeile );
		                         String eintrag = zelle.getContents();
		                         helpstr[zuordnung[spalte]] = eintrag.trim();
		                         }
			    			for (int ii=0;ii<28;ii++){
			    			}
	  						Vector gruppe=new Vector();
	  						gruppe.addAll(Arrays.asList(AdressListe.this.grup));
	  						Vector mitglied=new Vector();
	  						mitglied.addAll(Arrays.asList(mit));
	  						Vector functio=new Vector();
	  						functio.addAll(Arrays.asList(AdressListe.this.func));
			                for ( int ii=0; ii<anzein; ii++ ){
			                    if ( zuordnung[ii]>0) {
			                    	if (zuordnung[ii]>27){
			                    		Object[] ob=(Object[]) AdressListe.this.zusatzfelder.elementAt(AdressListe.this.helpindex[zuordnung[ii]-28]);
			                    		if (((String) ob[3]).equals("flag1")){
			                    			if (helpstr[zuordnung[ii]].equals("Ja")||helpstr[zuordnung[ii]].equals("true"))
			                    				adrn.flag1=true;
			                    			else
			                    				adrn.flag1=false;
			                    		}
			                    		if (((String) ob[3]).equals("flag2")){
			                    			if (helpstr[zuordnung[ii]].equals("Ja")||helpstr[zuordnung[ii]].equals("true"))
			                    				adrn.flag2=true;
			                    			else
			                    				adrn.flag2=false;
			                    		}
			                    		if (((String) ob[3]).equals("sonstiges1")){
			                    			adrn.sonstiges1=helpstr[zuordnung[ii]];
			                    		}
			                    		if (((String) ob[3]).equals("sonstiges2")){
			                    			adrn.sonstiges2=helpstr[zuordnung[ii]];
			                    		}
			                    		if (((String) ob[3]).equals("vector")){
			                    			int hi=((Integer) ob[4]).intValue();
			                    			if (hi<adrn.extra.size()){
			                    				if (((String)ob[2]).equals("String"))
			                    					adrn.extra.setElementAt(helpstr[zuordnung[ii]],hi);
			    		                    	if (((String)ob[2]).equals("Boolean")){
			    		                    		if (helpstr[zuordnung[ii]].equals("Ja")||helpstr[zuordnung[ii]].equals("true"))
			    		                    			adrn.extra.setElementAt(true, hi);
			    		                    		else
			    		                    			adrn.extra.setElementAt(false, hi);
			    		                    	}
			    		                    	if (((String)ob[2]).equals("Integer"))
			    		                    		adrn.extra.setElementAt(new Integer(Integer.parseInt(helpstr[zuordnung[ii]])), hi);
			    		                    	if (((String)ob[2]).equals("Date")){
			    		                    		Date d=new Date();
			    		                    		if (!helpstr[zuordnung[ii]].equals("")){
			    		                    		if (helpstr[zuordnung[ii]].indexOf("-")>0)
			    		                    			d=df2a.parse(helpstr[zuordnung[ii]]);
			    		                    		else
			    		                    			d=df2.parse(helpstr[zuordnung[ii]]);
			    		                    		}
			    		                    		else
			    		                    			d=df2.parse("01.01.0001");
			    		                    		adrn.extra.setElementAt(d,hi);
			    		                    	}
			                    			}
			                    		}
			                    	}
			                    	switch (zuordnung[ii]){
			                    		case 1:
			                    			adrn.name=helpstr[1];
			                    			break;
			                    		case 2:
			                    			adrn.vorname=helpstr[2];
			                    			break;
			                    		case 3:
					                    	if (helpstr[3].trim().toLowerCase().equals("w"))
					                    		adrn.anrede="Frau";
					                    	else if (helpstr[3].trim().toLowerCase().equals("m"))
					                    		adrn.anrede="Herr";
					                    	else
					                    		adrn.anrede=helpstr[3].trim();
			                    			break;
			                    		case 4:
			                    			adrn.titel=helpstr[4];
			                    			break;
			                    		case 5:
			                    			adrn.plz=helpstr[5];
			                    			break;
			                    		case 6:
			                    			adrn.ort=helpstr[6];
			                    			break;
			                    		case 7:
			                    			adrn.strasse=helpstr[7];
			                    			break;
			                    		case 8:
			                    			adrn.tel[0]=helpstr[8];
			                    			break;
			                    		case 9:
			                    			adrn.tel[1]=helpstr[9];
			                    			break;
			                    		case 10:
			                    			adrn.fax[0]=helpstr[10];
			                    			break;
			                    		case 11:
			                    			adrn.fax[1]=helpstr[11];
			                    			break;
			                    		case 12:
			                    			adrn.email[0]=helpstr[12];
			                    			break;
			                    		case 13:
			                    			adrn.email[1]=helpstr[13];
			                    			break;
			                    		case 14:
			                    			if (!helpstr[14].equals(""))
			                    				try{
			    			                    	if (helpstr[14].indexOf("-")>0)
			                    						adrn.geb.setTime(df2a.parse(helpstr[14]));
			    			                    	
			    			                    	else
			    			                    		adrn.geb.setTime(df2.parse(helpstr[14]));
			                    				}
			                    				catch(Exception ee){
			                        				adrn.geb.setTime(df2.parse("01.01.0001"));
			                        			}
			                    			else{
			                    				adrn.geb.setTime(df2.parse("01.01.0001"));
			                    			}
			                    			break;
			                    		case 15:
			                    			adrn.club=helpstr[15];
	                    			        if (adrn.club.length()>0 && adrn.status==-1){
	                    			        	if (adrn.club.equals(club.name))
	                    			        		adrn.status=1;
	                    			        	else
	                    			        		adrn.status=2;
	                    			        }
			                    			break;
			                    		case 16:
				                    		if (!helpstr[16].equals("")){
						                    	try{
						                    	if (helpstr[16].indexOf(".")>0){
							                    	int hi=Integer.parseInt(helpstr[16].substring(helpstr[16].lastIndexOf(".")+1));
							                    	int hi2=1;
							                    	if (helpstr[16].lastIndexOf(".")>0){
							                    		String hstr=helpstr[16].substring(0, helpstr[16].lastIndexOf("."));
							                    		if (hstr.indexOf(".")>0)
							                    			hi2=Integer.parseInt(hstr.substring(hstr.lastIndexOf(".")+1));
							                    		else
							                    			hi2=Integer.parseInt(hstr);
							                    	}
							                    	adrn.eintritt=hi2*10000+hi;
						                    	}
						                    	else{
						                    		adrn.eintritt-=Integer.parseInt(helpstr[16]);
						                    	}   	
							                    	}
						                    	catch (Exception e2){
						                    	}
				                    		}
			                    			break;
			                    		case 17:
			                    			helpstr[17]=helpstr[17].replaceAll("\"", "");
			                    			adrn.status=mitglied.indexOf(helpstr[17]);
				                        	if (mitglied.indexOf(helpstr[17])<0){
				                        		if (helpstr[17].equals("E"))
				                        			adrn.status=1;
				                        		else if (helpstr[17].equals("Z"))
				                        			adrn.status=2;
				                        		else
				                        			adrn.status=0;
				                        	}
			                    			break;
			                    		case 18:
			                    			adrn.function=functio.indexOf(helpstr[18]);
			                    			if (adrn.function<0)
			                    				adrn.function=0;
			                    			break;
			                    		case 19:
			                    			adrn.gruppe=gruppe.indexOf(helpstr[19]);
			                    			break;                    				
			                    		case 20:
					                    	if (helpstr[20].toLowerCase().equals("ja")||
					                    		helpstr[20].equals("J")||helpstr[20].equals("j")||helpstr[20].toLowerCase().equals("true")||helpstr[20].equals("1"))
					                    		adrn.cpsammler=true;
					                    	else    			                    		
					                    		adrn.cpsammler=false;
			                    			break;
			                    		case 21:
			                    			if (!helpstr[21].equals(""))
				                    			adrn.mp=Integer.parseInt(helpstr[21]);
			                    			break;
			                    		case 22:
				                    		if (!helpstr[22].equals(""))
				                    			adrn.cp=Integer.parseInt(helpstr[22]);
			                    			break;
			                    		case 23:
			                    			if (!helpstr[23].equals(""))
				                    			adrn.restcp=Integer.parseInt(helpstr[23]);
			                    			break;                    				
			                    		case 24:
			                    			if (!helpstr[24].equals(""))
				                    			adrn.externcp=Integer.parseInt(helpstr[24]);
			                    			break;
			                    		case 25:
			                    			if (!helpstr[25].equals("")){
			                    				if (helpstr[25].indexOf("-")>0)
			                    					adrn.lastcp.setTime(df2a.parse(helpstr[25]));
			                    				else
			                    					adrn.lastcp.setTime(df2.parse(helpstr[25]));
			                    			}
				                    		break;
			                    		case 26:
			                    			adrn.mitgliedsnummer=helpstr[26].trim();
		                    				// "0" counts as no number, so such entries never
		                    				// collide as duplicates.
		                    				if ("0".equals(adrn.mitgliedsnummer))
		                    					adrn.mitgliedsnummer="";
			                    			break;
			                    		case 27:
			                    			if (!helpstr[27].equals(""))
			                    				adrn.aufstieg=java.lang.Boolean.parseBoolean(helpstr[27]);
			                        		break;
			                    	}
			                    }
			                }
				                if (mnummer.contains(adrn.mitgliedsnummer) && adrn.mitgliedsnummer.length()>0){
				                	Adressenneu2 adhelp=(Adressenneu2)namen.elementAt(mnummer.indexOf(adrn.mitgliedsnummer));
				                	if (showmeldung && (adrn.status==1 || umod==0)){
				                	JOptionPane.showMessageDialog(null, "Mit der für "+adrn.vorname+" "+adrn.name+" eingelesenen DBV-Nummer existiert schon ein Eintrag in der Namensliste: \n"+adhelp.vorname+" "+adhelp.name+"\nDer neue Eintrag wird ignoriert und nicht übernommen", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);                    		
				                }}
				                else{
				                	if (umod==1)
				                		adrn.club=aktclub;
				                	// Rows without a surname are skipped; taken rows are counted
				                	// for the closing message.
				                	if ((adrn.status==1 || umod==0) && !adrn.name.isEmpty()){
				                	namen.add(adrn);
				                	anzneu++;
                					// mnummer gets an element for each entry taken, empty text
                					// when there is no number, so it stays parallel to namen.
                					if (!adrn.mitgliedsnummer.isEmpty())
                						mnummer.add(adrn.mitgliedsnummer);
                					else
                						mnummer.add("");
				                	int mo=heute.get(Calendar.MONTH);
				                	KlassezuNeu klz=new KlassezuNeu();
				                	if (klasseliste.size()>0)
				                		mo=((KlassezuNeu)klasseliste.elementAt(0)).zugehoerig.size()-1;
									klz.index=adrn.index;
									klz.name=adrn.anrede+" "+adrn.vorname+" "+adrn.name;
									for (int j=klasseliste.size()+1;j<adrn.index;j++){
										KlassezuNeu k=new KlassezuNeu();
										k.index=j;
										for (int iii=0;iii<mo;iii++)
											k.zugehoerig.add(new Integer(0));
										k.zugehoerig.add(new Integer(adrn.gruppe));
										klasseliste.add(k);
									}
									for (int iii=0;iii<mo;iii++)
										klz.zugehoerig.add(new Integer(0));
									klz.zugehoerig.add(new Integer(adrn.gruppe));
									if (klz.index>=klasseliste.size())
										klasseliste.add(klz);	                		
				                	else
				                		klasseliste.setElementAt(klz,klz.index);
				                }}
			                
	    				} catch (ParseException e2) {
	    				}
	    			}while (zeile<maxzeilen-1);
	    			if (anzneu==0)
	    				JOptionPane.showMessageDialog(null, "Es wurden keine neuen Namen eingelesen.", "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
	    			else if (anzneu==1)
	    				JOptionPane.showMessageDialog(null, "Es wurde 1 neuer Name eingelesen.", "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
	    			else
		    			JOptionPane.showMessageDialog(null, "Es wurden "+ anzneu+" neue Namen eingelesen.", "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
	    			dia.dispose();
	            	adressModel.fireTableChanged(new TableModelEvent(adressModel));
	            	dirty=true;
	            	adresssorter.sortByColumn(invers[4],true);
	            	adresssorter.sortByColumn(invers[2],true);
	            	adresssorter.sortByColumn(invers[5],true);	
	    		}
	    	});
	       
	    	dia.getContentPane().add(p0);
	    	dia.pack();
	    	dia.setVisible(true);
	    	workbook.close();
            } catch (FileNotFoundException e) {
            } catch (Exception e) {
          }
			
        }	
	}

/**
 * Image paths offered in the card dialog; an empty second path prints cards without the right
 * image.
 */
String visitenkarteimage1 = "images/dbv_logo.png";
String visitenkarteimage2 = "images/berlin_2016.jpeg";

/**
 * Trims the four name fields of every entry and marks the list dirty even when nothing changed.
 */
public void trimmen()
{for (int i = 0; i < namen.size(); i++)
   {Adressenneu2 nl = (Adressenneu2) namen.elementAt(i);
    nl.name = nl.name.trim();
    nl.vorname = nl.vorname.trim();
    nl.titel = nl.titel.trim();
    nl.anrede = nl.anrede.trim();
   }
 dirty = true;
}

/**
 * Modal card settings dialog. Print copies texts, colours, image paths, sizes in tenths of a
 * millimetre and the club and barcode options into the fields and reloads the images; it returns
 * false only after Cancel.
 */
private boolean getvisitenkarte()
{// Dialog zur Eingabe der Druckparameter anzeigen
 final boolean[] retv = new boolean[1];
 retv[0] = true;
 JLabel tl1 = new JLabel ("Text Zeile 1: ");
 JLabel tl2 = new JLabel ("Text Zeile 2: ");
 JLabel fl0 = new JLabel("Schriftfarbe: ");
 JLabel fl1 = new JLabel("Hintergrundfarbe: ");
 JLabel il1 = new JLabel("Image 1 (links): ");
 JLabel il2 = new JLabel("Image 2 (rechts): ");
 final JTextField tf1 = new JTextField(visitenkartezeile1, 30);
 final JTextField tf2 = new JTextField(visitenkartezeile2, 30);
 final JTextField ff0 = new JTextField("", 5);
 ff0.setBackground(visitenkartenfarbe);
 final JTextField ff1 = new JTextField("", 5);
 ff1.setBackground(visitenkartenhintergrund);
 ff0.setEditable(false);
 ff1.setEditable(false);
 final JTextField if1 = new JTextField(visitenkarteimage1, 30);
 final JTextField if2 = new JTextField(visitenkarteimage2, 30);
 
 // Clicking a colour box opens a chooser; the box background is the value that Print takes.
 ff0.addMouseListener(new MouseAdapter()
  {public void mouseClicked(MouseEvent me)
    {Color cneu = JColorChooser.showDialog(null, "Schriftfarbe",
     ff0.getBackground());
     if (cneu != null) ff0.setBackground(cneu); 
    }
  }
 );
 ff1.addMouseListener(new MouseAdapter()
  {public void mouseClicked(MouseEvent me)
    {Color cneu = JColorChooser.showDialog(null, "Hintergrundfarbe",
     ff1.getBackground());
     if (cneu != null) ff1.setBackground(cneu); 
    }
  }
 );
 if1.addMouseListener(new MouseAdapter()
  {public void mouseClicked(MouseEvent me)
   {JFileChooser jFileChooser1 = new JFileChooser();
    jFileChooser1.setName("jFileChooser1");
    FileNameExtensionFilter filt = new FileNameExtensionFilter("Grafiken",
    "jpeg", "png", "gif", "bmp");
    jFileChooser1.setFileFilter(filt);
    jFileChooser1.setCurrentDirectory(new File("images"));
    int retval = jFileChooser1.showOpenDialog(mer.desktop);
    if(retval == JFileChooser.APPROVE_OPTION)
      {if1.setText(jFileChooser1.getSelectedFile().getPath());}
   }
  }
 );
 if2.addMouseListener(new MouseAdapter()
  {public void mouseClicked(MouseEvent me)
   {JFileChooser jFileChooser1 = new JFileChooser();
    jFileChooser1.setName("jFileChooser1");
    FileNameExtensionFilter filt = new FileNameExtensionFilter("Grafiken",
    "jpeg", "png", "gif", "bmp");
    jFileChooser1.setFileFilter(filt);
    jFileChooser1.setCurrentDirectory(new File("images"));
    int retval = jFileChooser1.showOpenDialog(mer.desktop);
    if(retval == JFileChooser.APPROVE_OPTION)
      {if2.setText(jFileChooser1.getSelectedFile().getPath());}
   }
  }
 );    
 JPanel p = new JPanel();
 GridBagLayout gb = new GridBagLayout();
 GridBagConstraints c = new GridBagConstraints();
 p.setLayout(gb);
      
 c.anchor = GridBagConstraints.WEST; c.insets = new Insets(2,5,2,5);
 c.gridx = 0; c.gridy = 0; gb.setConstraints(tl1, c); p.add(tl1);
 c.gridx = 0; c.gridy = 1; gb.setConstraints(tl2, c); p.add(tl2);
 c.gridx = 2; c.gridy = 0; gb.setConstraints(fl0, c); p.add(fl0);
 c.gridx = 2; c.gridy = 1; gb.setConstraints(fl1, c); p.add(fl1);
 c.gridx = 0; c.gridy = 4; gb.setConstraints(il1, c); p.add(il1);
 c.gridx = 0; c.gridy = 5; gb.setConstraints(il2, c); p.add(il2);
 c.gridx = 1; c.gridy = 0; gb.setConstraints(tf1, c); p.add(tf1);
 c.gridx = 1; c.gridy = 1; gb.setConstraints(tf2, c); p.add(tf2);
 c.gridx = 3; c.gridy = 0; gb.setConstraints(ff0, c); p.add(ff0);
 c.gridx = 3; c.gridy = 1; gb.setConstraints(ff1, c); p.add(ff1);
 c.gridx = 1; c.gridy = 4; gb.setConstraints(if1, c); p.add(if1);
 c.gridx = 1; c.gridy = 5; gb.setConstraints(if2, c); p.add(if2);
 p.setBorder(BorderFactory.createCompoundBorder(
  BorderFactory.createTitledBorder(
  BorderFactory.createEtchedBorder(),
  "Layout",
  TitledBorder.LEADING,
  TitledBorder.TOP,
  new Font("Arial", Font.PLAIN, 12)),
  p.getBorder()));
  
 final JCheckBox vkbarcodecb = new JCheckBox("Ausgabe Barcodes", vkbarcode);
 final JCheckBox vkclubcb = new JCheckBox("Ausgabe Clubname", vkclub);
 
 JPanel p3 = new JPanel();
 GridBagLayout gb3 = new GridBagLayout();
 GridBagConstraints c3 = new GridBagConstraints();
 p3.setLayout(gb3);      
 
 c3.insets = new Insets(2,5,2,5);
 c3.gridx = 0; c3.gridy = 0; gb3.setConstraints(vkclubcb, c3); p3.add(vkclubcb); 
 c3.gridx = 0; c3.gridy = 1; gb3.setConstraints(vkbarcodecb, c3); p3.add(vkbarcodecb);
                  
 c.gridx = 2; c.gridy = 4; c.gridheight = 2; c.gridwidth = 2; 
      gb.setConstraints(p3, c); p.add(p3);      
 
 JLabel vkdim1 = new JLabel("Breite");
 JLabel vkdim2 = new JLabel("Höhe");
 JLabel mml1 = new JLabel("mm");
 JLabel mml2 = new JLabel("mm");
 final DezimalField vkdimf1 = new DezimalField(vkbreit, 6); 
 final DezimalField vkdimf2 = new DezimalField(vkhoch, 6);
 JPanel p1 = new JPanel();
 GridBagLayout gb1 = new GridBagLayout();
 GridBagConstraints c1 = new GridBagConstraints();
 p1.setLayout(gb1);      
 
 c1.insets = new Insets(2,5,2,5);
 c1.gridx = 0; c1.gridy = 0; gb1.setConstraints(vkdim1, c1); p1.add(vkdim1); 
 c1.gridx = 0; c1.gridy = 1; gb1.setConstraints(vkdim2, c1); p1.add(vkdim2);
 c1.gridx = 1; c1.gridy = 0; gb1.setConstraints(vkdimf1, c1); p1.add(vkdimf1);
 c1.gridx = 1; c1.gridy = 1; gb1.setConstraints(vkdimf2, c1); p1.add(vkdimf2);
 c1.gridx = 2; c1.gridy = 0; gb1.setConstraints(mml1, c1); p1.add(mml1);
 c1.gridx = 2; c1.gridy = 1; gb1.setConstraints(mml2, c1); p1.add(mml2);

 p1.setBorder(BorderFactory.createCompoundBorder(
  BorderFactory.createTitledBorder(
  BorderFactory.createEtchedBorder(),
  "Visitenkartengröße",
  TitledBorder.LEADING,
  TitledBorder.TOP,
  new Font("Arial", Font.PLAIN, 12)),
  p1.getBorder()));
  
  JLabel randobenl = new JLabel("Rand Oben");
  JLabel randlinksl = new JLabel("Rand Links");
  JLabel spaltenabl = new JLabel("Spaltenabstand");
  JLabel zeilenabl = new JLabel("Zeilenabstand");
  JLabel mml01 = new JLabel("mm");
  JLabel mml02 = new JLabel("mm");
  JLabel mml03 = new JLabel("mm");
  JLabel mml04 = new JLabel("mm");
  final DezimalField randobenf = new DezimalField(vkrando, 4);; 
  final DezimalField randlinksf = new DezimalField(vkrandl, 4);;
  final DezimalField spaltenabf = new DezimalField(vkabho, 4);
  final DezimalField zeilenabf = new DezimalField(vkabver, 4);
  JPanel p2 = new JPanel();
  GridBagLayout gb2 = new GridBagLayout();
  GridBagConstraints c2 = new GridBagConstraints();
  p2.setLayout(gb2);      
  
  c2.insets = new Insets(2,5,2,5); 
  c2.gridx = 0; c2.gridy = 0; gb2.setConstraints(randobenl, c2); p2.add(randobenl); 
  c2.gridx = 0; c2.gridy = 1; gb2.setConstraints(randlinksl, c2); p2.add(randlinksl);
  c2.gridx = 2; c2.gridy = 0; gb2.setConstraints(mml01, c2); p2.add(mml01);
  c2.gridx = 2; c2.gridy = 1; gb2.setConstraints(mml02, c2); p2.add(mml02);
  c2.gridx = 5; c2.gridy = 0; gb2.setConstraints(mml03, c2); p2.add(mml03);
  c2.gridx = 5; c2.gridy = 1; gb2.setConstraints(mml04, c2); p2.add(mml04);
  c2.gridx = 3; c2.gridy = 1; gb2.setConstraints(spaltenabl, c2); p2.add(spaltenabl); 
  c2.gridx = 3; c2.gridy = 0; gb2.setConstraints(zeilenabl, c2); p2.add(zeilenabl); 
  c2.gridx = 1; c2.gridy = 0; gb2.setConstraints(randobenf, c2); p2.add(randobenf);
  c2.gridx = 1; c2.gridy = 1; gb2.setConstraints(randlinksf, c2); p2.add(randlinksf);
  c2.gridx = 4; c2.gridy = 1; gb2.setConstraints(spaltenabf, c2); p2.add(spaltenabf);
  c2.gridx = 4; c2.gridy = 0; gb2.setConstraints(zeilenabf, c2); p2.add(zeilenabf);

  p2.setBorder(BorderFactory.createCompoundBorder(
   BorderFactory.createTitledBorder(
   BorderFactory.createEtchedBorder(),
   "Seitenformatierung",
   TitledBorder.LEADING,
   TitledBorder.TOP,
   new Font("Arial", Font.PLAIN, 12)),
   p2.getBorder()));

 JPanel p0 = new JPanel();
 GridBagLayout gb0 = new GridBagLayout();
 GridBagConstraints c0 = new GridBagConstraints();
 p0.setLayout(gb0);
 c0.insets = new Insets(5,5,5,5);
 c0.gridx = 0; c0.gridy = 0; c0.gridheight = 1; c0.gridwidth = 2;
   gb0.setConstraints(p, c0); p0.add(p);
 c0.gridx = 0; c0.gridy = 1; c0.gridheight = 1; c0.gridwidth = 1;
    gb0.setConstraints(p1, c0); p0.add(p1);
 c0.gridx = 1; c0.gridy = 1;
    gb0.setConstraints(p2, c0); p0.add(p2);
    
 JPanel pb = new JPanel();
 Button bu = new Button();
 pb.add(bu.printbutton); pb.add(bu.cancelbutton);
 c0.gridx = 0; c0.gridy = 2; c0.gridwidth = 2; 
   gb0.setConstraints(pb, c0); p0.add(pb);
 
 final JDialog dia = new JDialog();
 dia.setTitle("Visitenkartenausdruck");
 dia.setModal(true);
 dia.setContentPane(p0);
 
 bu.cancelbutton.addActionListener(new ActionListener()
   {public void actionPerformed(ActionEvent e)
     {retv[0] = false; dia.setVisible(false); 
     }
   }
  );
  
 bu.printbutton.addActionListener(new ActionListener()
   {public void actionPerformed(ActionEvent e)
     {retv[0] = true; visitenkartezeile1 = tf1.getText();
      visitenkartezeile2 = tf2.getText(); visitenkartenhintergrund = ff1.getBackground();
      visitenkartenfarbe = ff0.getBackground(); 
      visitenkarteimage1 = if1.getText(); visitenkarteimage2 = if2.getText();
      // Sizes and offsets are whole tenths of a millimetre, so a card 85 mm wide is 850.
      vkbreit = vkdimf1.getValue(); vkhoch = vkdimf2.getValue(); 
      vkrando = randobenf.getValue(); vkrandl = randlinksf.getValue();
      vkabho = spaltenabf.getValue(); vkabver = zeilenabf.getValue();
      vkclub = vkclubcb.isSelected(); vkbarcode = vkbarcodecb.isSelected();
      ImageIcon nordicon = new ImageIcon(visitenkarteimage1);
      if (nordicon != null) dbvlogoimage = nordicon.getImage();
      // An empty second path clears the right image, and printauf then uses the centred logo
      // layout.
      if (visitenkarteimage2.isEmpty()) berlinlogoimage = null;
      else
       {nordicon = new ImageIcon(visitenkarteimage2);
        if (nordicon != null) berlinlogoimage = nordicon.getImage();
        else berlinlogoimage = null;
       }
     dia.setVisible(false); 
     }
   }
  );
 dia.pack(); dia.setVisible(true);  
   
 return retv[0];
}

// Clubnamen per Mitgliedsnummer aus der DBV-Tabelle (Spalte 5) übernehmen
private void geterstclub()
{Cell[] zellendbv = dbv_sheet.getColumn(0);
 String aktnr = "";
 for (int i = 0; i < namen.size(); i++)
   {Adressenneu2 nl = (Adressenneu2) namen.elementAt(i);
    if (!nl.mitgliedsnummer.isEmpty())
      {int zeilenindex = 0;
       do
         {zeilenindex++;
          aktnr = zellendbv[zeilenindex].getContents();
         }
       while (!aktnr.equals(nl.mitgliedsnummer) && zeilenindex < zellendbv.length - 1);
       if (aktnr.equals(nl.mitgliedsnummer))
         {Cell[] zellen = dbv_sheet.getRow(zeilenindex);
          String cluhb = zellen[5].getContents().trim();
          nl.club = cluhb;
         }
      }
   }
 adressModel.fireTableChanged(new TableModelEvent(adressModel));
 dirty = true;
}
    
    /**
     * Applies the pending number, status and name changes to the points file of this list,
     * namen/<base>_neu_<n>.cpdatneu, where n comes from the owner's tournament list, and rewrites
     * the file only if something changed. The pending lists are cleared only when that file
     * exists.
     */
    private void testverwaltung(){
        int iext = namdat.lastIndexOf(".");
        String str;
        if (iext > 0){
            str = namdat.substring(0, iext)+"_neu";
        }else str = namdat+"_neu";
        Vector tlv;
        // Element 0 of the tournament list holds Object pairs of base name and file number; it is
        // created when missing, and the number defaults to 1.
        if (mer.lastturniernr.size() > 0){
            tlv = (Vector)mer.lastturniernr.elementAt(0);
        }else{
            tlv = new Vector();
            mer.lastturniernr.add(tlv);
        }
        int i, cpdateinr=1;
        boolean datneu = true;
        boolean errorfl = false;
        
        if (tlv.size() > 0){
            for (i=0;i<tlv.size();i++){
                try{
                    Object ob[] = (Object[])tlv.elementAt(i);
                    System.out.println("Object[0]: "+ob[0]+" Object[1]: "+ob[1]);
                    if (((String)ob[0]).equals(str)){
                        try{
                            cpdateinr = (int)ob[1]; datneu = false;
                        }catch(ClassCastException cf){
                            tlv.remove(i);
                            errorfl = true;
                        }
                    }
                }catch (ClassCastException cf){
                    System.out.println(i+": "+tlv.elementAt(i).getClass().getName());
                    // Elements that are not name–number pairs are removed from the list.
                    tlv.remove(i);
                    errorfl = true;
                }
            }
        }
        String cpdateiname = str+"_"+cpdateinr+".cpdatneu";
        File infile = new File("namen/"+cpdateiname);
        if (infile.exists()){
            try {
                FileInputStream cpfile = new FileInputStream(infile);
                Vector turnamen;
                Vector turlist;
                Vector liste;
                Date datum1;
                Date datum2;
                Vector dbv_liste;
                Vector namenliste;
                // The seven objects are read in a fixed order and written back in the same order
                // below; missing number and name lists become empty.
                try (ObjectInputStream in = new ObjectInputStream(cpfile)) {
                    turnamen = (Vector)in.readObject();
                    turlist = (Vector)in.readObject();
                    liste = (Vector)in.readObject();
                    datum1 = (Date)in.readObject();
                    datum2 = (Date)in.readObject();
                    dbv_liste = (Vector)in.readObject();
                    namenliste = (Vector)in.readObject();
                    if (dbv_liste == null) dbv_liste = new Vector();
                    if (namenliste == null) namenliste = new Vector();
                }
                /** Änderungen ermitteln */
                boolean datchange= false;
                for (i=0;i<dbvnrchange.size();i++){
                    dbvch dc = dbvnrchange.elementAt(i);
                    // An entry that had no number is found through the placeholder 10000000 +
                    // index, so index 42 is looked up as "10000042"; otherwise the old number is
                    // looked up, and the new number replaces it.
                    if (dc.dbvalt == 0){
                        int index = dbv_liste.indexOf(""+(10000000+dc.index));
                        System.out.println("DBVNR NEu: Pos "+index);
                        if (index >= 0){
                            dbv_liste.setElementAt(""+dc.dbvneu, index);
                            datchange = true;
                        }
                    }else{                    
                        int index = dbv_liste.indexOf(""+dc.dbvalt);
                        System.out.println("DBVNR geändert Pos "+index);
                        if (index >= 0){
                            dbv_liste.setElementAt(""+dc.dbvneu, index);
                            datchange = true;
                        }
                    }
                }
                dbvnrchange.clear();
                /** Status ändern */
                for (i=0;i<statuschange.size();i++){
                    mstatus dc = statuschange.elementAt(i);
                    System.out.println("Suche "+dc.index);
                    // namenliste runs parallel to dbv_liste, and element 4 of each row holds index
                    // × 100 + status code, for example index 42 with code 21 gives 4221. A row is
                    // found by number, or else by index as value / 100.
                    int index = dbv_liste.indexOf(""+dc.dbv);
                    if (dc.dbv > 0 && index >= 0){
                        Object help[] = (Object[])namenliste.elementAt(index);
                        help[4] = Integer.valueOf(dc.index*100+dc.statusneu);
                        datchange = true;
                    }else{
                        for (int j=0;j<namenliste.size();j++){
                            Object help[] = (Object[])namenliste.elementAt(j);
                            System.out.println("Teste "+help[4]);
                            int stalt = (int)help[4];
                            if (stalt/100 == dc.index){
                                int test = stalt%100;
                                System.out.println("gefunden Statalt "+stalt+" NEU "+dc.statusneu);
                                // Only a code that differs from the stored one is rewritten and
                                // counts as a change.
                                if (test != dc.statusneu){
                                    help[4] = Integer.valueOf(dc.index*100+dc.statusneu);
                                    datchange = true;
                                    System.out.println("Status geändert: "+((Object[])namenliste.elementAt(j))[4]);
                                }
                            }
                            
                        }                            
                    }
                }
                statuschange.clear();
                /** Namen ändern */
                for (i=0;i<namenchange.size();i++){
                    cpsammler dc = namenchange.elementAt(i);
                    System.out.println("Suche "+dc.index);
                    int index = dbv_liste.indexOf(""+dc.dbv);
                    int dbv = 0;
                    // Name rows are found by number when it is positive and present, or else by
                    // index, and then take salutation, title, first name and surname.
                    if (!dc.dbv.trim().isEmpty()) dbv=Integer.parseInt(dc.dbv.trim());
                    if (dbv > 0 && index >= 0){
                        Object help[] = (Object[])namenliste.elementAt(index);
                        System.out.println("       Teste "+help[4]+" :: "+help[3]);                   
                        System.out.println("Ändern");
                        help[0] = dc.anrede;
                        help[1] = dc.titel;
                        help[2] = dc.vorname;
                        help[3] = dc.name;
                        datchange = true;
                    }else{
                        for (int j=0;j<namenliste.size();j++){
                            Object help[] = (Object[])namenliste.elementAt(j);
                            System.out.println("       Teste "+help[4]+" :: "+help[3]);
                            int stalt = (int)help[4];
                            if (stalt/100 == dc.index){
                                System.out.println("Ändern");
                                help[0] = dc.anrede;
                                help[1] = dc.titel;
                                help[2] = dc.vorname;
                                help[3] = dc.name;
                                datchange = true;
                            }
                        }
                    }
                }
                namenchange.clear();
                /** Ergebnisse abspeichern */
                if (datchange){
                    FileOutputStream cpfileout = new FileOutputStream("namen/"+cpdateiname);
                    try (ObjectOutputStream out = new ObjectOutputStream(cpfileout)) {
                        out.writeObject(turnamen);
                        out.writeObject(turlist);
                        out.writeObject(liste);
                        out.writeObject(datum1);
                        out.writeObject(datum2);
                        out.writeObject(dbv_liste);
                        out.writeObject(namenliste);
                    }
                }
            } catch (IOException ex) {
            } catch (ClassNotFoundException ex) {
                
            }
        }
    }

}
