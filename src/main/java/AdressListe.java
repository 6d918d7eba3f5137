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

class AdressListe extends JInternalFrame implements Serializable, java.awt.print.Printable {

  Vector namen;

  ClubDatenNeu4 club;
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
   * Status names are looked up by index 0 to 2.
   */
  String[] mit = { "Gast", "Erstmitglied", "Zweitmitglied" };
  /**
   * Index 0 is the empty entry, meaning no function.
   */
  String[] func = { "", "Vorsitzende(r)", "Sportwart", "Kassenwart", "Öffentlichkeitsarbeit",
      "Ausbildung", "Clubpunktsekretär(in)", "Beisitzende(r)","Schieds-und Disziplinargericht (Vorsitz)","Schieds-und Disziplinargericht", "Schieds-und Disziplinargericht (Ersatz)","Sportgericht (Vorsitz)","Sportgericht","Sportgericht (Ersatz)" };
  String[] grup;
  String pw = "";
  SimpleDateFormat df, df2,df3, df5;
  SimpleDateFormat df2a;
  boolean dirty = false;
  boolean dirty1 = false;
  boolean pass = false;
  boolean usemodus = false;
  boolean hochformat = true;
  boolean drucker = true;
  String namdat;
  String klassendateiname;
  String changedateiname;
  Vector<String> adressenkopf;
  Vector spaltevector;
  int mitg, jung, cpg, fung;
  Vector lastzeile;
  int lastzeile2;
  String titelzeile;
  GregorianCalendar heute;
  boolean printok;
  JLabel logolabel;
  ImageIcon logoicon;
  Vector klasseliste;
  String lf = System.getProperty("line.separator");
  Button bu;
  int retbutton = 0;
  String clubnamstr;
  int eins;
  float ro = 28.35f;
  float rl = 18.43f;
  float rr = 18.43f;
  float ru = 28.35f;
  Vector indexvector;
  int maxseiten = 1;
  int altd = 0;
  int[] altgr;
  int anzalt = 0;
  AlterStat statistikframe;
  Vector change;
  java.util.Date abchange;
  int[] markmod;
  Color[] markcol;
  int[] getmark;
  int[] breite;
  int[] spalten;
  int[] invers;
  int[] posi;
  int[] indexes;
  Vector zusatzfelder;
  int[] helpindex;
  int aufspalten;
  int aufzeilen;
  int aufkleber;
  boolean[] zf;
  int maxbr;
  int copies;
  String trenner = ";";
  String charset = "UTF-8";
  Vector mnummer;
  boolean showmeldung = true;
  int umod = 0;
  boolean bmkurz = false;
  String aktclub = "";
  jxl.Workbook workbook;
  jxl.Sheet dbv_sheet;
  boolean excelja = false;
  boolean excelb = true;
  javax.swing.ImageIcon dbvlogoicon;
  javax.swing.ImageIcon berlinlogoicon;
  java.awt.Image dbvlogoimage;
  java.awt.Image berlinlogoimage;
  Vector barcodevector;
  /**
   * benutzt zum speichern der Änderungen von Mitgliedsnummern
   */
  Vector<dbvch> dbvnrchange;
  Vector<mstatus> statuschange;
  Vector<cpsammler> namenchange;

  AdressListe(final Merlin frame, boolean bo) {
    super("Mitgliederliste", true, true, true, true);
    mer = frame;
    namdat = mer.namendatei;
    usemodus = bo;
    gettab();
  }

  AdressListe(final Merlin frame) {
    super("Mitgliederliste", true, true, true, true);
    mer = frame;
    namdat = mer.namendatei;
    gettab();
  }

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
   * Shared setup for every constructor. Order matters: ladeadressen() must run before the loop
   * below, which reads zusatzfelder and helpindex, and before the .func lookup, which uses
   * clubnamstr; none of these is assigned earlier in this method.
   */
  private void gettab() {
    try {
      // excelb is true unless the four-argument constructor turns it off. A missing or unreadable
      // workbook is ignored and leaves excelja false.
      if (excelb) {
        if (new java.io.File("namen/komplettliste_turniere.xls").exists()) {
          workbook = jxl.Workbook.getWorkbook(new java.io.File("namen/komplettliste_turniere.xls"));
          dbv_sheet = workbook.getSheet(0);
          excelja = true;
        }
      }
    } catch (java.io.IOException | jxl.read.biff.BiffException | IndexOutOfBoundsException e1) {
    }
    // These change lists must exist before the close listener reads their sizes. They start empty
    // for each frame.
    dbvnrchange = new Vector<>();
    statuschange = new Vector<>();
    namenchange = new Vector<>();
    copies = 1;
    adressenkopf = new Vector<>();
    // Header order fixes the column positions of the table. Index 0 is "Index", and there are 25
    // fixed columns before any extra fields.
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
    namen = new Vector<>();
    lastzeile = new Vector<>();
    lastzeile2 = 0;
    spaltevector = new Vector<>();
    printok = false;
    heute = new GregorianCalendar();
    altgr = new int[11];
    markmod = new int[3];
    getmark = new int[3];
    markcol = new Color[3];
    // getmark, markmod and markcol are parallel arrays of three entries each. Entry i uses
    // markmod[i] and markcol[i].
    getmark[0] = 1;
    getmark[1] = 1;
    getmark[2] = 0;
    markmod[0] = 5;
    markmod[1] = 6;
    markmod[2] = 4;
    markcol[0] = Color.blue;
    markcol[1] = Color.green;
    markcol[2] = Color.red;
    f1 = new Font("Arial",Font.PLAIN,16);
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
    logoicon = new ImageIcon("images/logo2.gif");
    logolabel = new JLabel(logoicon);
    Dimension dt = new Dimension(180, 100);
    logolabel.setPreferredSize(dt);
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
    change = new Vector<>();
    // change always holds exactly three lists, all empty at this point.
    for (int i = 0; i < 3; i++) {
      Vector h = new Vector<>();
      change.add(h);
    }

    club = new ClubDatenNeu4();
    ladeadressen();
    int hi3 = 0;
    // Extra columns are appended after the 25 fixed headers, in zusatzfelder order, and only for
    // entries whose flag ob[0] is true. helpindex maps each appended column to its zusatzfelder
    // entry. For example, if entries 0 and 2 are flagged, helpindex starts {0, 2} and the headers
    // gain a 26th and a 27th column. helpindex must hold at least as many slots as there are
    // flagged entries.
    for (int i = 0; i < zusatzfelder.size(); i++) {
      Object[] ob = (Object[]) zusatzfelder.get(i);
      if ((Boolean) ob[0]) {
        adressenkopf.add((String) ob[1]);
        helpindex[hi3] = i;
        hi3++;
      }
    }
    FunctionenProperties sp = new FunctionenProperties();
    try {
      // If the club's .func file exists, it replaces the default function names. If the file is
      // missing, the built-in list is kept.
      java.io.InputStream stream = new java.io.FileInputStream("namen/" + clubnamstr + ".func");
      func = sp.loadProperties(stream);
    } catch (java.io.FileNotFoundException e1) {
    }

    contpane = getContentPane();
    mer.mainHB.enableHelpKey(contpane, "club.namen", null);
    JPanel contentpane = new JPanel();
    contentpane.setBackground(Color.lightGray);
    contentpane.setLayout(new javax.swing.BoxLayout(contentpane, javax.swing.BoxLayout.Y_AXIS));
    contentpane.add(gettitel());
    contentpane.add(showadressen());
    contentpane.add(getbuttonpane());

    JMenuBar menuBar = new JMenuBar();
    menuBar.setOpaque(true);
    JMenu datei = buildTurnierMenu();

    menuBar.add(datei);

    setJMenuBar(menuBar);

    InternalFrameListener l = new InternalFrameAdapter() {
      @Override
      public void internalFrameOpened(InternalFrameEvent e) {
      }

      @Override
      public void internalFrameClosing(InternalFrameEvent e) {
        // Choosing "Ja" with a failed save returns early so the frame stays open with its changes.
        // Choosing "Nein" drops the changes and goes on closing.
        if (dirty) {
          Object[] options = { "Ja", "Nein" };
          int ret = JOptionPane.showOptionDialog(AdressListe.this, "Änderungen in der Namensliste speichern?",
              "Namensliste schliessen", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,
              options[0]);
          if (ret == 0) {
            if (!speicheradressen()) {
              return;
            }
            // testverwaltung() runs only after a successful save and only if some number, status
            // or name change was collected.
            if ((dbvnrchange.size()>0)||(statuschange.size()>0)||(namenchange.size()>0)) {
              testverwaltung();
            }
            dirty = false;
          }
        }
        // A running print job (printok) blocks the close, and the user is only told so. Because
        // dirty was already reset after a save, the next close attempt does not ask again.
        if (printok) {
          Object[] options = { "Ok" };
          JOptionPane.showOptionDialog(AdressListe.this,
              "Es ist noch ein Druckauftrag in Arbeit! Das Fenster kann noch nicht geschlossen werden!",
              "Fenster schliessen", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,
              options[0]);
        } else {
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

}
