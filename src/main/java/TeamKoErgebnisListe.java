/*
 * Builds an internal window that shows the results of one class of a team knockout event for a
 * chosen round, and prints or exports the same data. The constructor reads round, class, fonts and
 * settings from the parent window, picks a heading and counts the groups. On the first round it
 * builds, per group, either a rank table through getergliste or the match list through
 * getkampfliste; later rounds show only the match list. The tables platz, teamnr, siegpkt, imps,
 * teamname, namen and cp, indexed [row][group], and the winner list siegerv are filled while the
 * panels are built and then read by print, the HTML writers and the text export. Printing runs
 * through the Printable callback, which lays out columns and splits pages through the offsets in
 * transstartv. The HTML save writes header, heading, table and footer in that order, and the
 * footer closes the writer.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RepaintManager;

import jxl.write.Label;
import jxl.write.WritableSheet;

/**
 * Implements Printable so that the window itself is handed to the PrinterJob; print is called with
 * a page index and must be able to redraw any page from the stored page offsets alone.
 */
class TeamKoErgebnisListe extends JInternalFrame implements Printable {

    /**
     * The class chosen in the constructor from the parent's class list, offset by the tournament's
     * minKlasse; element 0 of its namen list supplies teamnamen.
     */
    KlasseNeu  klasse;
    /**
     * The parent's current team round; its kaempfe list drives the match panel, the printed match
     * list and the knockout part of the text export.
     */
    TeamDurchgangNeu6 durchgang;
    /**
     * aktdurch is the round being shown and anzdurch the class's total number of rounds; the
     * final-result modes read team data at index anzdurch instead of aktdurch.
     */
    int aktdurch, anzdurch;
    TurnierFenster parent;
    /**
     * ergmodus picks the heading and which stored slot is read: mode 0 uses slot 0 of the next and
     * platz data and imps slots 0 to 2, every other mode slot 1 and imps slots 3 to 5; modes 2, 3
     * and 5 also switch to the last round.
     */
    int aktklasse, ergmodus;
    java.util.Vector tabzeile = new java.util.Vector();
    /**
     * Fonts built from settings entries 16 to 25: on paper f1 is the heading, f2 the column heads,
     * f3 ranks and points, f4 team names and f5 player names; in the window f6 is the heading
     * fields, f7 table titles, f8 numbers, f9 team names and f10 player names.
     */
    Font f1,f2,f3,f4,f5,f6,f7,f8,f9,f10;

    Container contentpane;
    Dimension helpdim;
    /**
     * Heading shown in the editable top field; with several classes it carries the class name as
     * prefix, and edits are copied back here when the field loses focus.
     */
    String titel = "";
    JTable []ergtab;
    JTable owtab;
    int []spalte;
    String lf=System.getProperty("line.separator");
    /**
     * The heading without the class prefix; writetabkopf prints it as the HTML subtitle row.
     */
    String ergart;
    Turnier turnier;
    Vector indexvector;
    boolean individual;
    int posy=0; //druckposition
    /**
     * Print layout per column: posx holds widths, posx1 start x positions and posz alignment in
     * tenths. A cell is drawn at start + (width - textwidth) * posz / 10, so 10 right-aligns, 5
     * centres and 0 left-aligns; width 40, text 30 and posz 5 give an offset of 5.
     */
    int []posx=new int[8];
    int []posx1=new int[8];
    int []posz=new int[8];

    /**
     * Serialized class lists of the tournament year and the year before, read once in the
     * constructor; a read error leaves them null.
     */
    File klassenfile1, klassenfile2;
    java.util.Vector klasseliste1, klasseliste2;

    boolean ohnewertung;
    /**
     * One Vector per group, each holding TeamListeNeu entries; a team reference n used elsewhere
     * means group n/100 and position n%100, so 203 is group 2, position 3.
     */
    Vector teamnamen;
    String [][]platz;   // Platzierung = Bezeichnung zu Beginn der Zeile
    String [][]teamnr;   // Team-Nummer
    int [][]siegpkt; // Siegpunkte * 10
    int [][]imps;  // Impsverhaeltnis * 10
    String [][]teamname;
    /**
     * Up to four pair lines per row and group, built in getergliste from the player name pairs.
     */
    String [][][]namen;
    /**
     * Club points per row and group, taken from the team's cp[0]; -1 marks a row that was never
     * filled.
     */
    int [][] cp;
    /**
     * maxteams is the row count and anzgruppe the group count of all result tables; both are known
     * before the tables are allocated in the constructor and bound every later loop over them.
     */
    int maxteams;
    int anzgruppe;
    DecimalFormat punkteFormatter; // um nur eine Stelle hinter Komma zu drucken

    float randlinks,randoben;
    /**
     * Bit 1 prints team names, bit 2 player names and bit 4 the Namen column head; the constructor
     * replaces this default with the saved output mode.
     */
    int maxseiten, druckmodus=7; // es sollen Teamname, Spielernamen gedruckt werden
    /**
     * transstartv holds the y offset where each printed page starts, indexed by page; siegerv
     * collects winner references that colour labels in the window and make printed names bold and
     * underlined.
     */
    Vector transstartv, siegerv;
    /**
     * The y of the first block that did not fit the current page clip, 0 until one is found; print
     * resets it for each page and turns it into the next page's offset.
     */
    int starty;
    boolean []kmod;  // je Gruppe: true, wenn die Robin-Round-Tabelle statt der KO-Kaempfe angezeigt wird
    /**
     * Subtitle with tournament name and date, shown in the upper editable field.
     */
    String turt="";
    String charset;

    /**
     * Builds the whole window; kl is the class number and was the result mode kept in ergmodus. It
     * has to run before print or any writer, since it allocates the shared tables and, through
     * getergliste, fills them.
     */
    TeamKoErgebnisListe(TurnierFenster frame, int was, int kl) {
        super("Ergebnisausgabe",true,true,true,true);

        parent = frame;
        aktdurch = parent.aktDurchgang;
        aktklasse = kl;
        turnier = parent.turnier;

        durchgang = parent.aktteamdurchgang;
        charset = "utf-8";

        // The pattern keeps exactly one decimal and ends with a literal space; with the comma
        // separator set below, 12.5 formats as "12,5 ".
        punkteFormatter = new DecimalFormat("#0.0 ");
        punkteFormatter.setMaximumFractionDigits(1);
        punkteFormatter.setMinimumFractionDigits(1);
        DecimalFormatSymbols fs = punkteFormatter.getDecimalFormatSymbols();
        fs.setGroupingSeparator(' ');
        fs.setDecimalSeparator(',');
        randlinks = parent.mer.randlinks;
        randoben = parent.mer.randoben;
        // getDecimalFormatSymbols returns a copy, so the changed separators take effect only once
        // the copy is set back on the formatter here.
        punkteFormatter.setDecimalFormatSymbols(fs);

        transstartv = new Vector();
        starty = 0;

        System.out.println("Turnierart: "+turnier.art +" Flag: "+individual);


        // Class numbers start at minKlasse, so kl minus minKlasse is the index into the parent's
        // class list.
        klasse = (KlasseNeu)parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);

        teamnamen = (Vector)klasse.namen.elementAt(0);

        ergmodus = was;
        anzdurch = klasse.durchgaenge;
        spalte = new int[8+anzdurch];
        indexvector = new Vector();
        siegerv = new Vector();

        //Schriftarten
        f1 = new Font(parent.mer.fname[16],parent.mer.fstil[16],parent.mer.fgros[16]);
        f2 = new Font(parent.mer.fname[17],parent.mer.fstil[17],parent.mer.fgros[17]);
        f3 = new Font(parent.mer.fname[18],parent.mer.fstil[18],parent.mer.fgros[18]);
        f4 = new Font(parent.mer.fname[19],parent.mer.fstil[19],parent.mer.fgros[19]);
        f5 = new Font(parent.mer.fname[20],parent.mer.fstil[20],parent.mer.fgros[20]);
        f6 = new Font(parent.mer.fname[21],parent.mer.fstil[21],parent.mer.fgros[21]);
        f7 = new Font(parent.mer.fname[22],parent.mer.fstil[22],parent.mer.fgros[22]);
        f8 = new Font(parent.mer.fname[23],parent.mer.fstil[23],parent.mer.fgros[23]);
        f9 = new Font(parent.mer.fname[24],parent.mer.fstil[24],parent.mer.fgros[24]);
        f10 = new Font(parent.mer.fname[25],parent.mer.fstil[25],parent.mer.fgros[25]);
        druckmodus = parent.mer.ausgabemodus;

        // Picks the heading. For cup events the round name comes from how far aktdurch is from the
        // last round and how many matches it has: in the last round, 2 matches after a round that
        // also had 2 give the final plus third-place match, and 2 matches otherwise give the
        // quarter-final.
        switch(ergmodus) {
        case 0:
            titel = "Ergebnis Durchgang "+aktdurch;
            if(turnier.art.equals("Pokal")) {
                if(aktdurch==klasse.durchgaenge-1) {
                    if(durchgang.kaempfe.size()==2)titel = "Ergebnisse Halbfinale";
                    else titel = "Ergebnisse Achtelfinale";
                }
                else if(aktdurch==klasse.durchgaenge) {
                    if(durchgang.kaempfe.size()==2) {
                        // Element aktdurch-1 of teamdurchgang is read as the previous round; the
                        // aktdurch > 1 test keeps that index at 1 or more.
                        if(aktdurch>1 && ((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(aktdurch-1)).
                            kaempfe.size()==2)titel = "Ergebnisse Finale / Kampf um Platz 3";
                        else  titel = "Ergebnisse Viertelfinale";
                    }
                    else if(durchgang.kaempfe.size()==4) titel = "Ergebnisse Viertelfinale";
                    else titel = "Ergebnisse Finale";
                }
                else if(aktdurch==klasse.durchgaenge-2 && durchgang.kaempfe.size()==4) titel = "Ergebnisse Viertelfinale";
                else if(aktdurch==klasse.durchgaenge-3 && durchgang.kaempfe.size()==8) titel = "Ergebnisse Achtelfinale";
                else titel = "Ergebnisse Runde "+aktdurch;
            }
            break;
        case 1:
            // Same naming as mode 0 with a different default text, except that 4 matches in the
            // last round are named the final here, where mode 0 names them the quarter-final.
            titel = "Zwischenergebnis nach Durchgang "+aktdurch;
            if(turnier.art.equals("Pokal")) {
                if(aktdurch==klasse.durchgaenge-1) {
                    if(durchgang.kaempfe.size()==2)titel = "Ergebnisse Halbfinale";
                    else titel = "Ergebnisse Achtelfinale";
                }
                else if(aktdurch==klasse.durchgaenge) {
                    if(durchgang.kaempfe.size()==2 && aktdurch>1 && ((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(aktdurch-1)).
                         kaempfe.size()==2)
                    titel = "Ergebnisse Finale / Kampf um Platz 3";
                    else if(durchgang.kaempfe.size()==2) titel = "Ergebnisse Viertelfinale";
                    else titel = "Ergebnisse Finale";
                }
                else if(aktdurch==klasse.durchgaenge-2 && durchgang.kaempfe.size()==4) titel = "Ergebnisse Viertelfinale";
                else if(aktdurch==klasse.durchgaenge-3 && durchgang.kaempfe.size()==8) titel = "Ergebnisse Achtelfinale";
                else titel = "Ergebnisse Runde "+aktdurch;
            }
            break;
        case 2:
            titel = "Endergebnis";
            break;
        case 3:
            titel = "Korregiertes Endergebnis";
            break;
        case 4:
            // Mode 4 shows the number of boards the parent has counted so far.
            titel = "Zwischenergebnis nach "+parent.barometerstatus+
                    " Boards";
            break;
        case 5:
            titel = "Endergebnis";
            break;
        default:break;
        }

        // entsprechende Klassenfiles einlesen

        String direct = System.getProperty("user.dir");
        direct=direct+parent.mer.turnierordner+System.getProperty("file.separator");

        GregorianCalendar calend = new GregorianCalendar();
        calend.setTime(turnier.datum);
        SimpleDateFormat formatte = new SimpleDateFormat("yy");
        // Position of the first dot in the names file name; the class file names reuse only the
        // part before it.
        int datex = parent.mer.namendatei.indexOf(".");
        // Builds namen/<base>_<yy>.klas under the working directory from the tournament's
        // two-digit year; the second name below follows the same pattern one year earlier.
        String klassendateiname = System.getProperty("user.dir")+"/namen"+System.getProperty("file.separator")+
                     parent.mer.namendatei.substring(0,datex)+"_"+formatte.format(turnier.datum)+".klas";
        klassenfile1 =  new File(klassendateiname);
        // Steps the calendar back one year so the same format yields the previous year's file
        // name.
        calend.add(Calendar.YEAR,-1);
        klassendateiname = System.getProperty("user.dir")+"/namen"+System.getProperty("file.separator")+
                     parent.mer.namendatei.substring(0,datex)+"_"+formatte.format(calend.getTime())+".klas";
        klassenfile2 =  new File(klassendateiname);

        // Klassendaten des laufenden und des Vorjahres einlesen
        FileInputStream  klassenfile = null;
        // Both lists are read in one try block: a failure on the first file skips the second, and
        // only a message goes to the console, so the window still opens.
        try {
            ObjectInputStream in2;
            klassenfile = new FileInputStream(klassenfile1);
            in2 = new ObjectInputStream(klassenfile);
            klasseliste1 = (java.util.Vector)in2.readObject();
            in2.close();
            klassenfile = new FileInputStream(klassenfile2);
            in2 = new ObjectInputStream(klassenfile);
            klasseliste2 = (java.util.Vector)in2.readObject();
            in2.close();
        }
        catch (IOException eout) {
            System.out.println("Datei IOError");
        }
        catch(ClassNotFoundException cfe) {
            System.out.println("Class not found ");
        }
        finally {
            // Closes whichever stream was opened last; on the normal path in2.close has already
            // closed it, and a second close does no harm.
            try { if(klassenfile != null) klassenfile.close(); } catch (IOException e2) {}
        }

        ergart = titel;
        // Liga events drop the word "vom" between tournament name and date.
        turt = parent.turnier.name + " vom "+parent.datumstring;
        if(turnier.art.equals("Liga"))
           turt = parent.turnier.name + " "+parent.datumstring;

        // With several classes the heading gets the class name as prefix, for example "A:
        // Endergebnis".
        if(parent.turnier.maxKlasse>1) {
            titel = klasse.bezeichnung+": "+titel;
        }
        final JTextField kopfl = new JTextField(titel,0);
        kopfl.setFont(f6);
        kopfl.setOpaque(false);
        kopfl.setBorder(BorderFactory.createEmptyBorder());
        // When the field loses focus the edited text becomes the heading, and ergart is that text
        // minus the class prefix: "A: Finale" in class A gives "Finale", while a text without the
        // prefix is taken whole.
        kopfl.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                titel = ((JTextField)e.getSource()).getText();
                validate();
                if(titel.indexOf(klasse.bezeichnung+": ")>=0)
                  ergart = titel.substring(( klasse.bezeichnung+": ").length());
                else ergart = titel;
            }
        });
        final JTextField kopfl1 = new JTextField(turt,0);
        kopfl1.setFont(f6);
        kopfl1.setOpaque(false);
        kopfl1.setBorder(BorderFactory.createEmptyBorder());
        kopfl1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                turt = ((JTextField)e.getSource()).getText();
                validate();
            }
        });

        contentpane = getContentPane();
        parent.mer.mainHB.enableHelpKey(contentpane,"team.ergaus.ko", null);

        // Vertical stack: the two heading fields, then one scroll pane per table, then the button
        // row added last.
        contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));
        JPanel buttonpane;
        JPanel tp = new JPanel();
        tp.setLayout(new GridLayout(0,1));
        JPanel tp0 = new JPanel();
        JPanel tp1 = new JPanel();

        tp0.add(kopfl1);
        tp1.add(kopfl);
        tp.add(tp0);
        tp.add(tp1);
        contentpane.add(tp);

        buttonpane = getbuttons();

        // Scans the groups to find how many have a first-ranked team, the largest row count a
        // table needs and which groups use a rank table.
        maxteams = 0;
        anzgruppe = 0;
        int gruppe=0;
        int next=0;
        int helszeile = -1;
        // Erstmal schauen, wieviele Teams in max. einer Gruppe sind
        // und wo bereits ein Team aufgerueckt ist
        int anzt=0;
        kmod = new boolean[teamnamen.size()];
        do {
            kmod[gruppe]=false;
            TeamListeNeu pl;
            pl = (TeamListeNeu)(((Vector)teamnamen.elementAt(gruppe)).
                                            elementAt(0));
            // Slot 0 of next holds the chain for the round result, slot 1 the chain used by the
            // interim and final modes; the final modes read it at the last round.
            Object[] pkt = (Object[])pl.imps.elementAt(aktdurch);
            Object[] nkt = (Object[])pl.next.elementAt(aktdurch);
            if(ergmodus==0)next = ((Integer)nkt[0]).intValue();
            if(ergmodus==1 || ergmodus==4)next = ((Integer)nkt[1]).intValue();
            if(ergmodus==2 || ergmodus==3 || ergmodus==5) {
                pkt = (Object[])pl.imps.elementAt(anzdurch);
                nkt = (Object[])pl.next.elementAt(anzdurch);
                next = ((Integer)nkt[1]).intValue();
            }
            System.out.println("First Team: "+next);
            // A positive reference means the group has a ranked first team: the group counts, and
            // it uses a rank table when that team's imps slot 11 is above 1 or its group part is
            // not 0.
            if(next >0) {
                pl = (TeamListeNeu)((Vector)teamnamen.elementAt(next/100)).
                                                   elementAt(next%100);
                Object[] impkt = (Object[])pl.imps.elementAt(aktdurch);
                System.out.println("impkt[11]: "+impkt[11]);
                if( ((Integer)impkt[11]).intValue()>1 || next/100>0) kmod[gruppe]=true;
                anzgruppe++;
                // Closes the count of the previous run before starting a new one with this group's
                // size.
                maxteams = Math.max(maxteams,anzt);
                anzt=((Vector)teamnamen.elementAt(gruppe)).size();
            }
            else  {
                // A group without a first team adds its size to the running count, so its teams
                // share rows with the group before. Example: groups of 8 and 4 with only the first
                // ranked give anzt 12, maxteams 12 and anzgruppe 1.
                maxteams = Math.max(maxteams,anzt);
                anzt += ((Vector)teamnamen.elementAt(gruppe)).size();
            }
            gruppe++;
        } while(gruppe<teamnamen.size());
        maxteams = Math.max(maxteams,anzt);
        // At least one group column, so the tables below are never zero wide.
        if(anzgruppe==0)anzgruppe=1;
        // Arrays anlegen
        platz = new String[maxteams][anzgruppe];
        teamnr = new String[maxteams][anzgruppe];
        siegpkt = new int[maxteams][anzgruppe];
        imps = new int[maxteams][anzgruppe];
        teamname = new String[maxteams][anzgruppe];
        namen = new String[maxteams][anzgruppe][4];
        cp = new int[maxteams][anzgruppe];

        int i,j;
        System.out.println("Anzgruppe: "+anzgruppe+" Maxteams: "+maxteams);
        // Empty strings and -1 in siegpkt and cp mark unused rows; the HTML and text writers skip
        // rows whose siegpkt is not above 0, printgruppe rows below 0.
        for(i=0;i<maxteams;i++) {
            for(j=0;j<anzgruppe;j++) {
                platz[i][j] = "";
                teamnr[i][j] = "";
                siegpkt[i][j] = -1;
                imps[i][j] = 0;
                cp[i][j]=-1;
                teamname[i][j] = "";
                for(int k=0;k<4;k++)namen[i][j][k] = "";
            }
        }
        // Only the first round offers per-group rank tables; every later round shows a single
        // match list.
        if(aktdurch==1) {
            for(i=0;i<anzgruppe;i++) {
                JScrollPane ergscroll = new JScrollPane();
                if(kmod[i]) {
                    // getergliste also fills this group's column of the shared tables, so only
                    // rank-table groups get printable and exportable rows.
                    JPanel ergliste = getergliste(i);
                    ergscroll.setViewportView(ergliste);
                }
                else {
                    // For a group without a rank table the full match list of the round is built;
                    // each call lists every match, not just this group's.
                    JPanel ergliste = getkampfliste();
                    ergscroll.setViewportView(ergliste);
                }
            contentpane.add(ergscroll);
            }
        }
        else {  // nur Kampfliste
            JScrollPane ergscroll = new JScrollPane();
            JPanel ergliste = getkampfliste();
            ergscroll.setViewportView(ergliste);
            contentpane.add(ergscroll);
        }

        contentpane.add(buttonpane);
    }

    /**
     * Builds a six-column grid of the round's listed matches: both team names and scores on one
     * row, then one row per pair with each team's names below its own name. Each call adds the
     * winner reference of every listed match to siegerv.
     */
    public JPanel getkampfliste() {
        JPanel kp = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        kp.setLayout(gridbag);
        kp.setBackground(Color.white);

        int zeile=0;
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 6;
        JLabel ttll = new JLabel("Ko-K\u00e4mpfe");
        ttll.setFont(f7);
        gridbag.setConstraints(ttll,c);
        kp.add(ttll);
        c.gridwidth = 1;

        for(int i=0;i<durchgang.kaempfe.size();i++) {
            Kampf ka = (Kampf)durchgang.kaempfe.elementAt(i);
            System.out.println("setze Sieger kampf: "+(i+1)+" Tischreihe: "+ka.tischreihe);
            // Only matches with tischreihe 1 are listed, one entry each.
            if(ka.tischreihe==1) {
                zeile++;
                // home and gast are team references; the absolute value gives group n/100 and
                // position n%100, so a negative guest still resolves to a team.
                TeamListeNeu tl1 = (TeamListeNeu)(((Vector)teamnamen.elementAt(Math.abs(ka.home)/100)).elementAt(Math.abs(ka.home)%100));
                TeamListeNeu tl2 = (TeamListeNeu)(((Vector)teamnamen.elementAt(Math.abs(ka.gast)/100)).elementAt(Math.abs(ka.gast)%100));
                // Display name: "Team" plus the first player, replaced by "Team" plus npc when
                // that is set, replaced by the team name when that is set.
                String tn1 = "Team "+tl1.spielername[0];
                if(tl1.npc.length()>0)tn1 = "Team "+tl1.npc;
                if(tl1.teamname.length()>0) tn1 = tl1.teamname;
                String tn2 = "Team "+tl2.spielername[0];
                if(tl2.npc.length()>0)tn2 = "Team "+tl2.npc;
                if(tl2.teamname.length()>0) tn2 = tl2.teamname;

                JLabel k1=null,k2=null,k3=null,k4=null,k5=null,k6=null,k7=null,k8=null,k10=null,k11=null;

                k10 = new JLabel(tn1);
                k10.setFont(f9);
                k11 = new JLabel(tn2);
                k11.setFont(f9);
                // Home wins when flag bit 65536 is set, when bit 32768 is clear and home's two IMP
                // values sum higher, or when gast is negative. Example: flag 0, home 30+25 against
                // guest 20+20 is a home win; equal sums go to the guest.
                if((ka.flag & 65536) == 65536 || (((ka.flag & 32768 )==0) &&
                (ka.impshome1 + ka.impshome2 > ka.impsgast1 + ka.impsgast2)) || ka.gast < 0) {  // gewonnen
                   // The value stored is the home reference itself, group times 100 plus position.
                   siegerv.add(new Integer(ka.home));
                   k10.setForeground(Color.green);
                   k11.setForeground(Color.red);
                }
                else {  // verloren
                   siegerv.add(new Integer(ka.gast));
                   k11.setForeground(Color.green);
                   k10.setForeground(Color.red);
                }

                // The first two pairs always get a label, even when the names are empty.
                k1 = new JLabel(tl1.spielername[0]+" - "+tl1.spielername[1]);
                k1.setFont(f10);
                k2 = new JLabel(tl2.spielername[0]+" - "+tl2.spielername[1]);
                k2.setFont(f10);
                k3 = new JLabel(tl1.spielername[2]+" - "+tl1.spielername[3]);
                k3.setFont(f10);
                k4 = new JLabel(tl2.spielername[2]+" - "+tl2.spielername[3]);
                k4.setFont(f10);

                // weitere Paare nur anzeigen, wenn Namen vorhanden sind
                String str = tl1.spielername[4];
                if(tl1.spielername[5].length()>0)
                    str = str + " - "+tl1.spielername[5];
                if(str.length()>0) {
                    k5 = new JLabel(str);
                    k5.setFont(f10);
                }
                str = tl2.spielername[4];
                if(tl2.spielername[5].length()>0)
                    str = str + " - "+tl2.spielername[5];
                if(str.length()>0) {
                    k6 = new JLabel(str);
                    k6.setFont(f10);
                }
                str = tl1.spielername[6];
                if(tl1.spielername[7].length()>0)
                    str = str + " - "+tl1.spielername[7];
                if(str.length()>0) {
                    k7 = new JLabel(str);
                    k7.setFont(f10);
                }
                str = tl2.spielername[6];
                if(tl2.spielername[7].length()>0)
                    str = str + " - "+tl2.spielername[7];
                if(str.length()>0) {
                    k8 = new JLabel(str);
                    k8.setFont(f10);
                }

                // Scores are stored in tenths, so 255 shows as "25,5 ".
                JLabel e1 = new JLabel(punkteFormatter.format(ka.impshome1/10.f)+"");
                e1.setFont(f8);
                JLabel e2 = new JLabel(punkteFormatter.format(ka.impsgast2/10.f)+"");
                e2.setFont(f8);
                JLabel s1 = new JLabel(" - ");
                s1.setFont(f8);
                JLabel s2 = new JLabel(" : ");
                s2.setFont(f8);

                // Columns: 0 home name, 1 dash, 2 guest name, 3 home score, 4 colon, 5 guest
                // score; the scores are anchored right.
                c.fill = GridBagConstraints.HORIZONTAL;
                c.anchor = GridBagConstraints.EAST;
                c.insets = new Insets(5, 5, 0, 5);
                c.gridy = zeile;

                c.gridx = 3;
                gridbag.setConstraints(e1, c);
                kp.add(e1);
                c.gridx = 5;
                gridbag.setConstraints(e2, c);
                kp.add(e2);

                c.gridx = 1;
                c.anchor = GridBagConstraints.CENTER;
                gridbag.setConstraints(s1, c);
                kp.add(s1);
                c.gridx = 4;
                gridbag.setConstraints(s2, c);
                kp.add(s2);

                c.gridx = 0;
                c.anchor = GridBagConstraints.WEST;
                gridbag.setConstraints(k10, c);
                kp.add(k10);

                c.gridx = 2;
                gridbag.setConstraints(k11, c);
                kp.add(k11);

                // Pair rows follow below the team row: the first with a small top gap, the rest
                // with none.
                zeile++;

                c.gridy = zeile;
                c.insets = new Insets(2, 5, 0, 5);

                c.gridx = 0;
                gridbag.setConstraints(k1, c);
                kp.add(k1);
                c.gridx = 2;
                gridbag.setConstraints(k2, c);
                kp.add(k2);
                zeile++;
                c.insets = new Insets(0, 5, 0, 5);

                c.gridy = zeile;
                c.gridx = 0;
                gridbag.setConstraints(k3, c);
                kp.add(k3);
                c.gridx = 2;
                gridbag.setConstraints(k4, c);
                kp.add(k4);

                // The row counter moves on only when at least one of the two teams has a third
                // pair, so empty pairs leave no blank row; the fourth pair works the same way.
                if(k5!=null || k6!=null)zeile++;
                if(k5!=null) {
                    c.gridy = zeile;
                    c.gridx = 0;
                    gridbag.setConstraints(k5, c);
                    kp.add(k5);
                }
                if(k6!=null) {
                    c.gridy = zeile;
                    c.gridx = 2;
                    gridbag.setConstraints(k6, c);
                    kp.add(k6);
                }
                if(k7!=null || k8!=null)zeile++;
                if(k7!=null) {
                    c.gridy = zeile;
                    c.gridx = 0;
                    gridbag.setConstraints(k7, c);
                    kp.add(k7);
                }
                if(k8!=null) {
                    c.gridy = zeile;
                    c.gridx = 2;
                    gridbag.setConstraints(k8, c);
                    kp.add(k8);
                }
            }
        }
        return kp;
    }

    /**
     * Builds the rank table of one group by following the team chain from the group's first entry,
     * and fills that group's column of the shared tables at consecutive rows counted by indexy.
     * Teams without a place (ph 0 or less) are passed over while the chain goes on.
     */
    private JPanel getergliste(int gruppe) {
         JPanel ergp = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        ergp.setLayout(gridbag);
        ergp.setBackground(Color.white);

        // Starts at -1 so the first increment puts the title on row 0.
        int zeile=-1;
        int durch = aktdurch;
        // Slot 1 for every mode except 0, as in the constructor's scan, so table and scan follow
        // the same chain.
        int was = 1;
        if(ergmodus==0)was=0;
        if(ergmodus==2 || ergmodus==3 || ergmodus==5) {
            durch = anzdurch;
        }
        TeamListeNeu tl;
        Object[] impkt;
        Object[]nkt;

        Object[]zkt;
        tl = (TeamListeNeu)(((Vector)teamnamen.elementAt(gruppe)).
                                            elementAt(0));
        // The group's first entry holds only the start of the chain in its next data; the loop
        // below reads its own values per team.
        impkt = (Object[])tl.imps.elementAt(durch);
        nkt = (Object[])tl.next.elementAt(durch);
        zkt = (Object[])tl.platz.elementAt(durch);

        int i;
        int indexy = 0;

        i = ((Integer)nkt[was]).intValue();

        zeile++;
        c.gridx = 0;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.gridwidth = 3;
        JLabel ttll = new JLabel("Robin-Round");
        ttll.setFont(f7);
        gridbag.setConstraints(ttll,c);
        ergp.add(ttll);
        c.gridwidth = 1;

        zeile++;
        c.gridx = 0;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.WEST;
        JLabel t1 = new JLabel("Rang",JLabel.RIGHT);
        t1.setFont(f7);
        t1.setBorder(BorderFactory.createEmptyBorder(5,5,0,15));
        gridbag.setConstraints(t1,c);
        ergp.add(t1);
        c.gridx = 1;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.WEST;
        JLabel t2 = new JLabel("Team",JLabel.RIGHT);
        t2.setFont(f7);
        t2.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
        gridbag.setConstraints(t2,c);
        ergp.add(t2);
        c.gridx = 2;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.EAST;
        JLabel t3 = new JLabel("SP",JLabel.RIGHT);
        t3.setFont(f7);
        t3.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
        gridbag.setConstraints(t3,c);
        ergp.add(t3);

        c.gridx = 3;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.WEST;
        JLabel t4 = new JLabel("",JLabel.LEFT);
        t4.setFont(f7);
        t4.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
        gridbag.setConstraints(t4,c);
        ergp.add(t4);

        c.gridx = 4;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.EAST;
        // The CP head is shown only in the final modes; the CP values below are added in every
        // mode.
        if(ergmodus==2 || ergmodus==3 || ergmodus==5) {
            JLabel t5 = new JLabel("CP",JLabel.RIGHT);
            t5.setFont(f7);
            t5.setBorder(BorderFactory.createEmptyBorder(5,10,0,5));
            gridbag.setConstraints(t5,c);
            ergp.add(t5);
        }
        // Mode 1 adds heads for a qualification column, only when minKlasse is 0, and one per
        // round played so far.
        if(ergmodus==1) {
            c.gridx = 5;
            c.gridy = zeile;
            if(turnier.minKlasse==0) {
                JLabel t50 = new JLabel("Quali",JLabel.RIGHT);
                t50.setFont(f7);
                t50.setBorder(BorderFactory.createEmptyBorder(5,10,0,5));
                gridbag.setConstraints(t50,c);
                ergp.add(t50);
            }
            for(int ii=0;ii<aktdurch;ii++) {
                c.gridx = 6+ii;
                c.gridy = zeile;
                JLabel t51 = new JLabel("Dg."+(ii+1),JLabel.RIGHT);
                t51.setFont(f7);
                t51.setBorder(BorderFactory.createEmptyBorder(5,10,0,5));
                gridbag.setConstraints(t51,c);
                ergp.add(t51);
            }
        }

        int platzindex=0;
        do {

            // Resolves the chain reference i through the parent to the team entry whose data is
            // read below.
            tl = (TeamListeNeu)(((Vector)teamnamen.elementAt(parent.gkon(i))).
                                            elementAt(parent.pkon(i)));

            impkt = (Object[])tl.imps.elementAt(durch);
            nkt = (Object[])tl.next.elementAt(durch);
            zkt = (Object[])tl.platz.elementAt(durch);
            // ph is the place times 10 plus a last digit d: with d 0 the place shows alone,
            // otherwise as the range p to p+d-1. So 30 shows "3", 32 shows "3/4" and 53 shows
            // "5/7".
            int ph = ((Integer)zkt[was]).intValue();

            if(ph>0) { // nur platzierte Teams anzeigen
                System.out.println("Indexy:"+indexy+" gruppe:"+gruppe);

                zeile++;
                platzindex++;
                c.gridx = 0;
                c.gridy = zeile;
                c.anchor = GridBagConstraints.EAST;
                c.fill = GridBagConstraints.NONE;
                c.weightx = 0;
                if(ph%10==0) {
                    platz[indexy][gruppe] = ""+ph/10;
                }
                else {
                    platz[indexy][gruppe] = ph/10+"/"+(ph/10+ph%10-1);
                }
                JLabel l1 = new JLabel(platz[indexy][gruppe],JLabel.RIGHT);
                l1.setFont(f8);
                l1.setBorder(BorderFactory.createEmptyBorder(5,5,0,25));
                gridbag.setConstraints(l1,c);
                ergp.add(l1);

                // CP column; a team CP of 0 is shown blank but still stored as 0 in cp.
                c.gridx = 4;
                c.gridy = zeile;
                c.weightx = 1;

                teamnr[indexy][gruppe] = ""+tl.teamnummer;

                cp[indexy][gruppe]=tl.cp[0];
                JLabel l2 = new JLabel(""+cp[indexy][gruppe],JLabel.RIGHT);
                if(tl.cp[0]==0)l2.setText("");
                l2.setBorder(BorderFactory.createEmptyBorder(5,5,0,10));
                l2.setFont(f8);
                gridbag.setConstraints(l2,c);
                ergp.add(l2);

                c.gridx = 2;
                c.gridy = zeile;
                c.weightx = 0;
                c.anchor = GridBagConstraints.EAST;

                // Mode 0 reads points from slot 2 and IMPs as slot 0 minus slot 1; other modes
                // read slot 5 and slot 3 minus slot 4. Both stay in tenths.
                if(ergmodus==0) {
                    siegpkt[indexy][gruppe] = ((Integer)impkt[2]).intValue();
                    imps[indexy][gruppe] = ((Integer)impkt[0]).intValue()-((Integer)impkt[1]).intValue();
                }
                else {
                    siegpkt[indexy][gruppe] = ((Integer)impkt[5]).intValue();
                    imps[indexy][gruppe] = ((Integer)impkt[3]).intValue()-((Integer)impkt[4]).intValue();
                }
                // Tenths shown with a comma: 125 gives "12,5".
                JLabel l3 = new JLabel((siegpkt[indexy][gruppe]/10)+","+(siegpkt[indexy][gruppe]%10),JLabel.RIGHT);
                l3.setFont(f8);
                l3.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
                gridbag.setConstraints(l3,c);
                ergp.add(l3);

                namen[indexy][gruppe][0] = "";
                // Same fallback as in the match list, but the team name is checked before npc;
                // with neither set the first player is used.
                teamname[indexy][gruppe] = "Team "+tl.spielername[0];
                if(tl.teamname.length()>0)teamname[indexy][gruppe] = tl.teamname;
                else {
                  // evtl. NPC verwenden
                  if(tl.npc.length()>0)teamname[indexy][gruppe] = "Team "+tl.npc;
                }

                int plusz=0;
                if(teamname[indexy][gruppe].length()>0) {
                    c.gridx = 1;
                    c.gridy = zeile;
                    c.anchor = GridBagConstraints.WEST;
                    JLabel l4 = new JLabel(teamname[indexy][gruppe],JLabel.RIGHT);
                    l4.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
                    l4.setFont(f9);
                    // Place slot 3 equal to 0 marks a winner: the name turns green and the team
                    // number goes into siegerv.
                    if(((Integer)zkt[3]).intValue()==0)  {  // gewonnen
                            l4.setForeground(Color.green);
                            siegerv.add(new Integer(tl.teamnummer));
                    }
                    else l4.setForeground(Color.red);
                    gridbag.setConstraints(l4,c);
                    ergp.add(l4);
                    plusz++;
                }

                int hz = plusz;

                int j;
                // One name line per pair: player 2j and partner 2j+1, placed on the rows below the
                // team name.
                for(j=0;j<tl.anzpaare;j++) {
                    c.gridx = 1;
                    c.gridy = zeile+plusz;
                    c.anchor = GridBagConstraints.WEST;
                    c.fill = GridBagConstraints.HORIZONTAL;
                    c.weightx = 0;
                    namen[indexy][gruppe][j] = tl.spielername[j*2];
                    if(tl.spielername[j*2].length()>0) {
                        // For a married pair only the first name is shown, and a leading "Frau "
                        // or "Herr " becomes "Ehepaar ", so "Herr X" gives "Ehepaar X".
                        if(tl.ehepaar[j]) {
                           if(namen[indexy][gruppe][j].startsWith("Frau ") || namen[indexy][gruppe][j].startsWith("Herr "))
                               namen[indexy][gruppe][j] = "Ehepaar "+namen[indexy][gruppe][j].substring(5);
                        }
                        else {
                            if(tl.spielername[j*2+1].length()>0)
                                namen[indexy][gruppe][j] += " - "+tl.spielername[j*2+1];
                            else {
                                // In the first two pairs a missing partner shows as PARTNER; later
                                // pairs show the single name that exists.
                                if(j<2)namen[indexy][gruppe][j] += " - "+"PARTNER";
                            }
                        }
                    }
                    else {
                        if(tl.spielername[j*2+1].length()>0) {
                            if(j<2)namen[indexy][gruppe][j] = tl.spielername[j*2+1]+" - "+"PARTNER";
                            else  namen[indexy][gruppe][j] =  tl.spielername[j*2+1];
                        }

                    }

                    // A pair with no names at all shows "?".
                    if(namen[indexy][gruppe][j].equals(""))namen[indexy][gruppe][j]="?";
                    JLabel l5 = new JLabel(namen[indexy][gruppe][j],JLabel.LEFT);
                    l5.setFont(f10);
                    if(j==0 && teamname[indexy][gruppe].length()==0)l5.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
                    else l5.setBorder(BorderFactory.createEmptyBorder(0,5,0,5));
                    gridbag.setConstraints(l5,c);
                    ergp.add(l5);
                    plusz++;
                }
                // Moves zeile to the team's last line, so the next team's increment starts below
                // it: team name plus two pairs gives plusz 3 and a step of 3 in all.
                zeile=zeile+plusz-1;
                indexy++;
            }
            // The chain ends at a reference of 0 or less; a team without a place still passes the
            // chain on.
            i = ((Integer)nkt[was]).intValue();
        } while(i>0); // end of teamliste

        return ergp;
     }

     /**
      * Builds the print, save and close buttons; their listeners work on this window's shared
      * tables and heading.
      */
     private JPanel getbuttons() {
              JPanel but = new JPanel();
              Button bu = new Button();
              bu.exitbutton.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
                   dispose();
          }
     });


      bu.printbutton.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent e) {
      PrinterJob pj = PrinterJob.getPrinterJob();
      pj.setJobName("Ergebnisausgabe");
      // Paper of 595 by 842 points, the A4 size, with the whole sheet imageable; the margins are
      // applied inside print from the settings.
      PageFormat pfd = new PageFormat();
      Paper pa = new Paper();
      pa.setSize(595,842);
      pa.setImageableArea(0,0,595,842);
      pfd.setPaper(pa);

      RepaintManager curm = RepaintManager.currentManager(TeamKoErgebnisListe.this);
      // Double buffering stays off for the whole print run and is switched back on afterwards,
      // also after a cancelled dialog or a failed print.
      curm.setDoubleBufferingEnabled(false);
      pj.setPrintable(TeamKoErgebnisListe.this,pfd);
      try {
          // Uses the saved printer when possible; any error keeps the job's default service.
          pj.setPrintService(parent.mer.printerservices[parent.mer.printer]);
      }
      catch (Exception e1) {}
      if(pj.printDialog()) {
            // Each run starts with a single page at offset 0; print announces further pages as it
            // finds blocks that do not fit.
            maxseiten = 1;
            if(transstartv.size()>0)transstartv.setElementAt(new Double(0),0);
            else transstartv.add(new Double(0));
           try {
                pj.print();
                }
           catch (Exception ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(TeamKoErgebnisListe.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Ergebnisausgabe",JOptionPane.ERROR_MESSAGE);
           }
      }
          curm.setDoubleBufferingEnabled(true);
          parent.mer.frame.toFront();
      }
      });

      bu.savebutton.setToolTipText("Tabelle als HTML-Datei speichern");
      bu.savebutton.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent e) {
      String dateistr;
      JFileChooser fc = new JFileChooser();
      String []htmstr = {"HTML","HTM"};
      fc.addChoosableFileFilter(new TurnierFilter(htmstr,"HTML-Dateien"));
      fc.setAcceptAllFileFilterUsed(false);
      // Startordner ist der Ergebnisordner
      String direct = System.getProperty("user.dir");
      fc.setCurrentDirectory(new File(direct+parent.mer.ergebnisordner));
      Dimension d=fc.getPreferredSize();
      d.width+=50;
      fc.setPreferredSize(d);
      // Default file name: tournament date as yy_MM_dd, then K and the class number when there are
      // several classes, then E; class 2 gives a name ending in K2E.html.
      SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
      dateistr = formatter.format(parent.turnier.datum);
      //ggf. Klassennummer hinzufuegen
      if(parent.turnier.maxKlasse>1)dateistr=dateistr+"K"+aktklasse;

      dateistr=dateistr+"E";
      fc.setSelectedFile(new File(dateistr+".html"));

      int returnVal = fc.showDialog(null,"Speichern");
      if(returnVal == JFileChooser.APPROVE_OPTION) {
          File file = fc.getSelectedFile();
          BufferedWriter out = openfile(file);

          if(out != null) {
              // The order matters: writeheader opens the page, writetabkopf in mode 1 opens the
              // outer table and closes its own heading table, writetabelle2 adds one inner table
              // per group, and writefus closes the outer table and the writer.
              writeheader(out,1); //vollstaendig
              writetabkopf(out,1);
              writetabelle2(out);
              writefus(out,0,false); //ohne Anhang
          }
          }
      }
      });
      but.add(bu.printbutton);
      but.add(bu.savebutton);
      but.add(bu.exitbutton);

      return but;
   }


   /**
    * Writes in the charset that writeheader also declares in the meta tag. An IOException is
    * reported in a message and null is returned.
    */
   private BufferedWriter openfile(File file) {
      OutputStreamWriter outstream = null;
      BufferedWriter out = null;

      try {
          FileOutputStream fileout = new FileOutputStream(file);
          outstream = new OutputStreamWriter(fileout, charset);
          out = new BufferedWriter(outstream);
      }
      catch(IOException e) {
          JOptionPane.showMessageDialog(this, "Datei konnte nicht geschrieben werden: " + e.getMessage(), "Speichern", JOptionPane.ERROR_MESSAGE);
      }
      return out;
   }

   /**
    * Writes the HTML head and the opening body tag. Mode 1 adds meta data and the optional
    * stylesheet, script, background colour and background image from the settings; any other mode
    * writes a plain white page. Write errors are dropped.
    */
   public void writeheader(BufferedWriter out, int i) {
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d");
      try {
         if(i==1) {
            out.write("<html><head><title>"+parent.turnier.name+"</title>"+lf);
            out.write("<meta name=\"descriptipon\" content=\"Ergebnis "+parent.turnier.name+"\">"+lf);
            out.write("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
            out.write("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
            out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
            out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
            out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
            out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
            out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
            out.write("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
            // An empty setting string leaves the matching tag out.
            if(!parent.mer.textformate.equals(""))
                out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+parent.mer.textformate+"\">"+lf);
            if(!parent.mer.javascript.equals(""))
                out.write("<script language=\"JavaScript\" src=\""+parent.mer.javascript+"\" type=\"text/javascript\"></script>"+lf);
            out.write("</head><body");
            if(!parent.mer.hintergrundfarbe.equals(""))
                out.write(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
            if(!parent.mer.hintergrundbild.equals(""))
                out.write(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
            out.write(">"+lf);
         }
         else {
            out.write("<html><head><title>"+parent.turnier.name+"</title>"+lf);
            out.write("</head><body bgcolor=\"#ffffff\">"+lf);
         }
      }
      catch(IOException e) {}
   }

   /**
    * Writes an opening table with the organizer on the left and the place with today's date on the
    * right; the outer table stays open for the caller to close.
    */
   public void writekopf(BufferedWriter out) {
      try {
         out.write("<p><center><table width=90%>"+lf);
         out.write("<TR><TD><table width=100%>"+lf);
         Date today=new Date();
         SimpleDateFormat formatter = new SimpleDateFormat("d. MMMM yyyy");
         out.write("<TR ><TH align=left><h3>"+parent.turnier.veranstalter+"</TH><th></TH><TH align=right>"+parent.turnier.ort+", den "+formatter.format(today)+"</TH></TR>"+lf);
         out.write("</table></TD></TR>"+lf);
      }
      catch(IOException e) {}
   }

   /**
    * Writes the heading rows. Mode 1 opens the outer bordered table and closes the heading table
    * itself; other modes leave a new inner table open for the rows, which writetabfus closes. Liga
    * events show name and date on one line, others on two.
    */
   public void writetabkopf(BufferedWriter out, int mod) {
      try {
            String gr = "<h3>";
            if(mod==1) {
               out.write("<p><center><table border rules=rows bgcolor=silver bordercolor=black>"+lf);
               out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);
               gr = "<h2>";
            }
            if(turnier.art.equals("Liga")) {
              // This local turt hides the field, so the subtitle edited in the window does not
              // reach the file, while the edited heading does through ergart.
              String turt = parent.turnier.name + " "+parent.datumstring;
              out.write("<TR><TH>"+gr+turt+"</TH></TR>"+lf);
            }
            else {
              String turt = parent.turnier.name;
              out.write("<TR><TH>"+gr+turt+"</TH></TR>"+lf);
              out.write("<TR><TH>"+gr+parent.datumstring+"</TH></TR>"+lf);
            }
            // The subtitle row is left out for any heading that contains "Endergebnis".
            if(titel.indexOf("Endergebnis")==-1) out.write("<TR><TH>"+gr+ergart+"</TH></TR>"+lf);
            if(mod==1)out.write("</table></td></tr>"+lf);
            else out.write("<tr><td><table width=100%>"+lf);
      }
      catch(IOException e) {}
   }

  /**
   * Fills a sheet with event data and one row per player with club points for class number klnr;
   * adrh may be null. Returns true when all rows were written, false on any exception or an
   * unknown category.
   */
  public boolean writeexelcp(WritableSheet sheet, int klnr,AdressListe adrh) {
        boolean retb = false;
        try {
            Label label;
            Vector teamnamenh;
            teamnamenh = (Vector)klasse.namen.elementAt(0);
            AdressListe adrlisth = adrh;
            String str = "";
            //Kopf
            label = new Label(0,0,parent.turnier.name);
            sheet.addCell(label);
            sheet.mergeCells(0,0,3,0);
            //veranstaltungsort
            label = new Label(0,1,""+parent.turnier.ort);
            sheet.addCell(label);
            sheet.mergeCells(0,1,1,1);
            //datum
            label = new Label(2,1,""+parent.datumstring);
            sheet.addCell(label);
            sheet.mergeCells(2,1,3,1);
            //veranstalter
            label = new Label(1,2,""+parent.turnier.veranstalter);
            sheet.addCell(label);
            sheet.mergeCells(1,2,3,2);
            //clubnummer
            if(parent.clubnummer > -100) {
                jxl.write.Number clubnr = new jxl.write.Number(0, 2, parent.clubnummer);
                sheet.addCell(clubnr);
            }
            else {
                label = new Label(0,2,"");
                sheet.addCell(label);
            }
            //Turnierkategorie
            label = new Label(0,3,parent.turnierkategorie);
            sheet.addCell(label);
            sheet.mergeCells(0,3,1,3);
            // The category sets the level text in the cell beside it; any other category ends the
            // method with false before the player rows.
            if("Clubturnier".equals(parent.turnierkategorie)){
                label = new Label(2,3,"Bronze");
                sheet.addCell(label);
            }
            else if("RV-Turnier".equals(parent.turnierkategorie) || "DBV-Turnier".equals(parent.turnierkategorie)){
                label = new Label(2,3,"Silber");
                sheet.addCell(label);
            }
            else if("Deutsche Meisterschaft".equals(parent.turnierkategorie)){
                label = new Label(2,3,"Gold");
                sheet.addCell(label);
            }
            else if("Reiseveranstaltung".equals(parent.turnierkategorie)){
                label = new Label(2,3,"Bronze");
                sheet.addCell(label);
            }
            else {
                return retb;
            }
            String tstr="";

            System.out.println(turnier.art);

            if(turnier.maxKlasse > 1) {
                // Class letter from its number: 1 gives A, 3 gives C.
                label = new Label(0,4,""+(char)('A'+klnr-1));
                sheet.addCell(label);
            }
            //Spaltenkoepfe
            label = new Label(0,6,"DBV-Nr");
            sheet.addCell(label);

            label = new Label(1,6,"Name");
            sheet.addCell(label);

            label = new Label(2,6,"Vorname");
            sheet.addCell(label);

            label = new Label(3,6,"CP");
            sheet.addCell(label);

            int i,j,zeile=7;

            // Goes through all groups and positions with eight player slots each; only slots with
            // CP above 0 produce a row, starting at row 7 below the heads.
            for(int line=0;line<teamnamen.size();line++) {
                for(i=0;i<((Vector)teamnamen.elementAt(line)).size();i++) {
                    TeamListeNeu2 tl = (TeamListeNeu2)(((Vector)teamnamen.elementAt(line)).elementAt(i));
                    for(j=0;j<8;j++) {
                        if(tl.cp[j]>0) {
                            str = "";
                            int dbvnrint = 0;
                            try {
                                // An empty or non-numeric member number leaves 0, which writes the
                                // unknown text instead of the number.
                                if(tl.mnr[j].length() > 0) dbvnrint = Integer.parseInt(tl.mnr[j]);

                            } catch (Exception ex) {
                                System.out.println("ParseException" + ex.getMessage());
                            }
                            if(dbvnrint == 0) {

                                label = new Label(0,zeile,"DBV-Nr nicht bekannt");
                                sheet.addCell(label);
                            }
                            else {
                                label = new Label(0,zeile,tl.mnr[j]);
                                sheet.addCell(label);
                            }
                            // Names come from the address list when it is given and knows the
                            // member number; otherwise the stored name is split at its last space
                            // into surname and first names, and a name without an inner space goes
                            // whole into the surname column.
                            if(tl.mnr[j].length()>0 && adrlisth!=null && adrlisth.mnummer.indexOf(tl.mnr[j])>=0) {
                                Adressenneu2 adr = (Adressenneu2)adrlisth.namen.elementAt(adrlisth.mnummer.indexOf(tl.mnr[j]));
                                label = new Label(1,zeile,adr.name);
                                sheet.addCell(label);
                                str = "";
                                // Without a first name the form of address is written in capitals.
                                if(adr.vorname.length()>0)str = str+adr.vorname;
                                else str = str+adr.anrede.toUpperCase();
                                label = new Label(2,zeile,str);
                                sheet.addCell(label);
                            }
                            else if(tl.spielername[j].indexOf(" ")>0) {
                                label = new Label(1,zeile,tl.spielername[j].substring(tl.spielername[j].lastIndexOf(" ")+1));
                                sheet.addCell(label);
                                label = new Label(2,zeile,tl.spielername[j].substring(0,tl.spielername[j].lastIndexOf(" ")));
                                sheet.addCell(label);
                            }
                            else {
                                label = new Label(1,zeile,tl.spielername[j]);
                                sheet.addCell(label);
                                label = new Label(2,zeile,"");
                                sheet.addCell(label);
                            }
                            //Punkte ausgeben
                            jxl.write.Number cpla = new jxl.write.Number(3,zeile,tl.cp[j]);
                            sheet.addCell(cpla);
                            zeile++;
                        }
                    }
                }
            }
            retb = true;
        }
        catch (Exception eout) {
            retb = false;
        }
        return retb;
  }

  /**
   * Text version of the CP list, with fields separated by trenn and adrin required to be non-null.
   * The player name fallback takes the surname after the last space and the first name up to the
   * last space: "A B C" gives "C" and "A B".
   */
  public void writetabellecp(DataOutputStream out, String trenn,AdressListe adrin) {
       Vector teamnamen;
       teamnamen = (Vector)klasse.namen.elementAt(0);
       String namdat = parent.turnier.datumstring;
       AdressListe adrlist = adrin;
       String tab = trenn;
       String str = "";
       int i,j;
       try {
           out.writeBytes((parent.turnier.name)+lf);
           out.writeBytes("vom "+parent.datumstring+" in "+parent.turnier.ort+lf);
           if(turnier.maxKlasse>1)out.writeBytes("Klasse "+klasse.bezeichnung+lf);
           out.writeBytes("DBV-Nr."+tab);
           out.writeBytes("Name"+tab);
           out.writeBytes("Vorname"+tab);
           out.writeBytes("CP"+lf);

           for(int line=0;line<teamnamen.size();line++) {
                for(i=0;i<((Vector)teamnamen.elementAt(line)).size();i++) {
                    TeamListeNeu2 tl = (TeamListeNeu2)(((Vector)teamnamen.elementAt(line)).elementAt(i));
                    for(j=0;j<8;j++) {
                        // Each row has four fields, number, surname, first name and CP; a name
                        // without a space still writes an empty first-name field so the columns
                        // stay aligned.
                        if(tl.cp[j]>0) {
                            str = "";
                            out.writeBytes(tl.mnr[j]+tab);
                            if(tl.mnr[j].length()>0 && adrlist.mnummer.indexOf(tl.mnr[j])>=0) {
                                Adressenneu2 adr = (Adressenneu2)adrlist.namen.elementAt(adrlist.mnummer.indexOf(tl.mnr[j]));
                                str =  adr.name+tab;
                                if(adr.vorname.length()>0)str = str+adr.vorname;
                                else str = str+adr.anrede.toUpperCase();
                            }
                            else if(tl.spielername[j].indexOf(" ")>0) {
                                str = tl.spielername[j].substring(tl.spielername[j].lastIndexOf(" ")+1)+
                                        tab+tl.spielername[j].substring(0,tl.spielername[j].lastIndexOf(" "));
                            }
                            else str = tl.spielername[j]+tab;
                            //Punkte ausgeben
                            str = str+tab+tl.cp[j];
                            out.writeBytes(str);
                            out.writeBytes(lf);
                        }
                    }
                }
            }
       }
       catch(IOException e){}
    }

    /**
     * Writes one HTML block per group with rank, team number, points, the team name with up to
     * three pair lines, and CP, for rows whose points are above 0.
     */
    public void writetabelle1(BufferedWriter out) {

        try {
            if(parent.turnier.maxKlasse>1) {
                out.write("<tr><td colspan=5><B>"+klasse.bezeichnung+"</B></TD>");
            }
            int i,kl;
            for(kl=0;kl<anzgruppe;kl++) {
                // Group label only when there are several groups and a label exists for this one.
                if(anzgruppe>1 && kl<klasse.linie.size()) out.write("<tr><td colspan=5>"+klasse.linie.elementAt(kl)+"</B></TD>");
                out.write("<tr align=right>");
                out.write("<TH>Rang</TH>");
                out.write("<TH>Team</TH>");
                out.write("<TH>Punkte</TH><th>&nbsp;</th>");
                out.write("<TH align=left>Namen</TH>");
                out.write("<TH>CP</TH>");
                out.write("</TR>"+lf);

                for(i=0;i<maxteams;i++) {
                    if(siegpkt[i][kl]>0) {

                        out.write("<tr valign=top align=right>");

                        out.write("<td>"+platz[i][kl]+"</td>");
                        out.write("<td>"+teamnr[i][kl]+"</td>");
                        // Points are kept in tenths: 125 prints as "12,5 ".
                        out.write("<td>"+punkteFormatter.format(siegpkt[i][kl]/10.f)+"</td><td></td>");
                        out.write("<td align=left>");
                        if(teamname[i][kl].length()>0) out.write("<i>"+teamname[i][kl]+"</i><br>");
                        out.write(namen[i][kl][0]);
                        for(int j=1;j<3;j++)
                            if(namen[i][kl][j].length()>0)out.write("<br>"+namen[i][kl][j]);
                        out.write("</td>");
                        if(cp[i][kl]>0)
                            out.write("<td>"+cp[i][kl]+"</td>");
                        else out.write("<td></td>");
                        out.write("</TR>"+lf);
                    }
                }
            }
        }
        catch(IOException e) {}
    }

    /**
     * Closes the inner table that writetabkopf leaves open in modes other than 1.
     */
    public void writetabfus(BufferedWriter out) {
        try {
            out.write("</table></td></tr>"+lf);
        }
        catch(IOException e) {}
    }

    /**
     * Writes the HTML rows per group: a label row with the team count, a column head and one row
     * per table row whose points are above 0. Only groups filled by getergliste have such rows,
     * since the tables are set nowhere else.
     */
    public void writetabelle2(BufferedWriter out) {
        int i,j,line;
        Vector teamnamen;
        teamnamen = (Vector)klasse.namen.elementAt(0);

        try {

            out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);

            // Opens the class row; the first group's team-count cell closes it.
            if(parent.turnier.maxKlasse>1)out.write("<TR ><TD><B>&nbsp "+klasse.bezeichnung+"</B></td>");
            else out.write("<tr>");

            for(line=0;line<anzgruppe;line++) {
                if(anzgruppe>1) {
                    if(line<klasse.linie.size()) {
                        // With several classes each group label starts a new inner table.
                        if(parent.turnier.maxKlasse>1) {
                             out.write("</table></td></Tr>"+lf);
                             out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);
                             out.write("<TR>");

                        }
                        out.write("<td>"+klasse.linie.elementAt(line)+"</td>");
                    }
                    else out.write("<td>&nbsp;</td>");
                    TeamListeNeu pl = (TeamListeNeu)(((Vector)teamnamen.elementAt(line)).
                        elementAt(0));
                    // The team count is slot 10 of the first entry's data for the last round.
                    Object[] pkt = (Object[])pl.imps.elementAt(klasse.durchgaenge);
                    out.write("<TD>" + ((Integer)pkt[10]).intValue()+" Teams</TD></TR>"+lf);
                }
                else {
                    TeamListeNeu pl = (TeamListeNeu)(((Vector)teamnamen.elementAt(line)).
                        elementAt(0));
                    Object[] pkt = (Object[])pl.imps.elementAt(klasse.durchgaenge);
                    out.write("<TD>" + ((Integer)pkt[10]).intValue()+" Teams</TD></TR>"+lf);
                }
                out.write("</table></TD></TR>"+lf);
                out.write("<TR><TD><table bgcolor=silver width=100%>"+lf);
                out.write("<TR align=center><th width=\"50\">Rang</TH><th width=\"60\">SP</TH><TH  align=left>&nbsp; &nbsp;Namen</TH></tr>"+lf);
                out.write("</table></TD></TR>"+lf);
                out.write("<TR><TD><table border width=100% cellpadding=2 rules=rows bgcolor=#ffff88>"+lf);

                for(i=0;i<maxteams;i++) {
                    if(siegpkt[i][line]>0) {
                        // The first row carries fixed column widths, which the later rows of the
                        // same table follow.
                        if(i==0) {
                        out.write("<tr><td align=right width=40>"+platz[i][line]+"</TD><td width=50 align=right>"+punkteFormatter.format(siegpkt[i][line]/10.f)+"</TD><td width=20></td><td align=left>");
                        if(teamname[i][line].length()>0) out.write("<i>"+teamname[i][line]+"</i><br>");
                        out.write(namen[i][line][0]);
                        for(j=1;j<3;j++)
                            if(namen[i][line][j].length()>0)out.write("<br>"+namen[i][line][j]);
                        }
                        else {
                        out.write("<tr><td align=right>"+platz[i][line]+"</TD><td align=right>"+punkteFormatter.format(siegpkt[i][line]/10.f)+"</TD><td></td><td align=left>");
                         if(teamname[i][line].length()>0) out.write("<i>"+teamname[i][line]+"</i><br>");
                         out.write(namen[i][line][0]);
                         for(j=1;j<3;j++)
                            if(namen[i][line][j].length()>0)out.write("<br>"+namen[i][line][j]);
                        }
                         out.write("</TD></tr>"+lf);
                    }
                }
                out.write("</table></TD></TR>"+lf);
            }
        }
        catch(IOException e) {
        }
    }

    /**
     * Ends the page. Reads alignment codes and four text blocks from the settings file chosen by
     * modus and, when ausflag is set and any block has text, writes them as a footer table; then
     * closes body and html and closes the writer. A read error leaves the texts empty, so no
     * footer table is written.
     */
    public void writefus(BufferedWriter out,int modus, boolean ausflag) {
            ObjectInputStream in = null;
        Vector anh=new Vector();
        int status[][] = new int[4][2];
        int help1,help2,help3,help4;
        try {
            FileInputStream filein = new FileInputStream("ini/"+parent.mer.datanh[modus]);
            in = new ObjectInputStream(filein);
            // status[block][0] aligns each line, status[block][1] the whole block, with 0 left, 1
            // centre and 2 right; the blocks are top, left, right and bottom.
            status = (int[][])in.readObject();
            anh = (Vector)in.readObject();
            in.close();

        }
        catch(IOException ein) {
            System.out.println("EO Fehler");
        }
        catch(ClassNotFoundException eo) {
            System.out.println("ClassnotFound");
        }
        try {
            out.write("</table></center></p>"+lf);
            // Entries missing from the stored list count as empty text.
            String topstr = anh.size()>0 ? (String)anh.elementAt(0) : "";
            String linksstr = anh.size()>1 ? (String)anh.elementAt(1) : "";
            String rechtsstr = anh.size()>2 ? (String)anh.elementAt(2) : "";
            String untenstr = anh.size()>3 ? (String)anh.elementAt(3) : "";

            if(ausflag) {
                if(linksstr.length()>0 || rechtsstr.length()>0 ||
                        topstr.length()>0 || untenstr.length()>0) {
                    String str = "<p><table width=90% align=center><tr><td colspan=2><hr></td></tr>";
                    if(topstr.length()>0) {
                        str = str+"<tr><td colspan=2><table";
                        if(status[0][1]==0)str = str + " align=left";
                        if(status[0][1]==1)str = str + " align=center";
                        if(status[0][1]==2)str = str + " align=right";
                        str=str+">";
                        // Each line of a block becomes its own table row.
                        StringTokenizer to = new StringTokenizer(topstr,"\n");
                        help1 = to.countTokens();
                            for(int i=0;i<help1;i++) {
                                String tt = to.nextToken();
                                str = str+"<tr";
                                if(status[0][0]==0)str = str + " align=left";
                                if(status[0][0]==1)str = str + " align=center";
                                if(status[0][0]==2)str = str + " align=right";
                                str = str+"><td><address>"+tt+"</address></td></tr>";
                            }
                            str = str+"</table></td></tr>";
                    }
                    // Left and right blocks share one row; a missing side becomes an empty cell so
                    // the other keeps its column.
                    if(linksstr.length()>0 || rechtsstr.length()>0) {
                        str = str+"<tr>";
                        if(linksstr.length()>0) {
                            str=str+"<td";
                            if(status[1][1]==0)str = str + " align=left";
                            if(status[1][1]==1)str = str + " align=center";
                            if(status[1][1]==2)str = str + " align=right";
                            str = str+"><table>";
                            StringTokenizer tl = new StringTokenizer(linksstr,"\n");
                            help2 = tl.countTokens();
                            for(int i=0;i<help2;i++) {
                                String tt = tl.nextToken();
                                str = str+"<tr";
                                if(status[1][0]==0)str = str + " align=left";
                                if(status[1][0]==1)str = str + " align=center";
                                if(status[1][0]==2)str = str + " align=right";
                                str = str+"><td><address>"+tt+"</address></td></tr>";
                            }
                            str = str+"</table></td>";
                        }
                        else str = str + "<td>&nbsp;</td>";
                        if(rechtsstr.length()>0) {
                            str=str+"<td";
                            if(status[2][1]==0)str = str + " align=left";
                            if(status[2][1]==1)str = str + " align=center";
                            if(status[2][1]==2)str = str + " align=right";
                            str = str+"><table>";
                            StringTokenizer tr = new StringTokenizer(rechtsstr,"\n");
                            help3 = tr.countTokens();
                            for(int i=0;i<help3;i++) {
                                String tt = tr.nextToken();
                                str = str+"<tr";
                                if(status[2][0]==0)str = str + " align=left";
                                if(status[2][0]==1)str = str + " align=center";
                                if(status[2][0]==2)str = str + " align=right";
                                str = str+"><td><address>"+tt+"</address></td></tr>";
                            }
                            str = str+"</table></td></tr>";
                        }
                        else {
                            str = str + "<td>&nbsp;</td></tr>";
                        }
                    }
                    if(untenstr.length()>0) {
                        str = str+"<tr><td colspan=2><table";
                        if(status[3][1]==0)str = str + " align=left";
                        if(status[3][1]==1)str = str + " align=center";
                        if(status[3][1]==2)str = str + " align=right";
                        str=str+">";
                        StringTokenizer tu = new StringTokenizer(untenstr,"\n");
                        help4 = tu.countTokens();
                            for(int i=0;i<help4;i++) {
                                String tt = tu.nextToken();
                                str = str+"<tr";
                                if(status[3][0]==0)str = str + " align=left";
                                if(status[3][0]==1)str = str + " align=center";
                                if(status[3][0]==2)str = str + " align=right";
                                str = str+"><td><address>"+tt+"</address></td></tr>";
                            }
                            str = str+"</table></td></tr>";
                    }
                    str = str+"<tr><td colspan=2><hr></td></tr></table></p>";
                    out.write(str);
                }
            }
            out.write("</body></html>");
            out.flush();
            // Closes the writer, so nothing can be written after the footer.
            out.close();
        }
        catch(IOException e) {}
    }

    /**
     * Draws MERLIN and DEMO in grey, rotated by 315 degrees, near the top centre of the page. The
     * four translations add up to zero: (w/2-a/2, h2+30) plus (a/2-w/2, 0), then (w/2-b/3, h3-30)
     * plus (b/3-w/2, -(h2+h3)), so the caller's transform is unchanged afterwards.
     */
    public void printdemo(Graphics2D g2, double height, double width) {
    //Demo-Schriftzug diagonal drucken
        Font f5 = new Font("Courier",Font.BOLD,48);
        double ein1 = Math.cos(Math.toRadians(315.0));
        double ein2 = Math.sin(Math.toRadians(315.0));
        AffineTransform transform = new AffineTransform(ein1,ein2,-ein2,ein1,0.0,0.0);
        FontRenderContext frc = new FontRenderContext(null,true,true);
        TextLayout tl = new TextLayout("MERLIN",f5,frc);
        Shape outline = tl.getOutline(transform);
        Rectangle r2 = outline.getBounds();
        g2.translate(width/2-r2.width/2,r2.height+30);
        g2.setColor(new Color(192,192,192));
        g2.fill(outline);
        g2.draw(outline);
        g2.translate(r2.width/2-width/2,0);

        TextLayout tl2 = new TextLayout("DEMO",f5,frc);
        Shape outline2 = tl2.getOutline(transform);
        Rectangle r3 = outline2.getBounds();
        g2.translate(width/2-r3.width/3,r3.height-30);
        g2.fill(outline2);
        g2.draw(outline2);
        g2.translate(r3.width/3-width/2,-(r2.height+r3.height));
    }

     /**
      * Prints the round's match list from posy on and returns the new posy; mod prints the section
      * title. A match is drawn only when the bottom of its whole block lies inside the clip, and
      * the first match reaching the clip bottom sets starty for the next page.
      */
     public int printkampf(Graphics2D g2, boolean mod) {
      Rectangle re = g2.getClipBounds();
      g2.setFont(f2);
      String[] tabkopf = new String[5];
      int spaltenabstand=3;

      // Column starts: home name, dash, guest name, home IMPs, colon, guest IMPs. With names 200,
      // dash 10, IMPs 20, colon 8 and gap 5 they are 0, 205, 220, 425, 450 and 463.
      posx1[0] = 0;
      posx1[1] = posx[1]+parent.mer.abstaende[5];
      posx1[2] = posx1[1]+posx[4]+parent.mer.abstaende[5];
      posx1[3] = posx1[2]+posx[1]+parent.mer.abstaende[5];
      posx1[4] = posx1[3]+posx[3]+parent.mer.abstaende[5];
      posx1[5] = posx1[4]+posx[5]+parent.mer.abstaende[5];
      posx1[6] = posx1[5]+ posx[3];

        posy = posy + g2.getFontMetrics().getHeight()+3;
         //Tabellenkopf
        if(mod) g2.drawString("KO-K\u00E4mpfe",posx1[0],posy);
        posy = posy + g2.getFontMetrics().getHeight();
        tabkopf[0] = "Home";
        tabkopf[1] = "Visiting";

        tabkopf[2] = "IMPs";
        tabkopf[3] =  " - ";
        tabkopf[4] =  " : ";
        // Alignment: names left, colon centred, IMPs right.
        for(int j=0;j<5;j++) posz[j] = 10;
        posz[0] = 0;
        posz[2] = 10;  //Groesse IMPs
        posz[1] = 5;
        g2.drawString(tabkopf[0],posx1[0],posy);
        g2.drawString(tabkopf[1],posx1[2],posy);
        posy++;

        g2.setFont(f3);
        // The row step is the taller of the rank and team-name fonts, so rows do not overlap in
        // either font.
        int hhel=0;
        hhel = g2.getFontMetrics().getHeight();
        g2.setFont(f4);
        hhel = Math.max(hhel,g2.getFontMetrics().getHeight());
        for(int i=0;i<durchgang.kaempfe.size();i++) {
            Kampf ka = (Kampf)durchgang.kaempfe.elementAt(i);
            boolean namfl=false;
            if(ka.tischreihe==1) {
                System.out.println("Drucke Kampfnr.: "+i);
                TeamListeNeu tl1 = (TeamListeNeu)(((Vector)teamnamen.elementAt(Math.abs(ka.home)/100)).elementAt(Math.abs(ka.home)%100));
                TeamListeNeu tl2 = (TeamListeNeu)(((Vector)teamnamen.elementAt(Math.abs(ka.gast)/100)).elementAt(Math.abs(ka.gast)%100));
              String tn1 = "Team "+tl1.spielername[0];
              if(tl1.npc.length()>0)tn1 = "Team "+tl1.npc;
              if(tl1.teamname.length()>0) tn1 = tl1.teamname;
              String tn2 = "Team "+tl2.spielername[0];
              if(tl2.npc.length()>0)tn2 = "Team "+tl2.npc;
              if(tl2.teamname.length()>0) tn2 = tl2.teamname;

            g2.setFont(f3);
            posy = posy + hhel + parent.mer.abstaende[1];
            int lasty=posy;
            namfl = true;
            // Works out the block's bottom lasty from the number of pair lines first, so the fit
            // test covers the whole block before anything is drawn.
            for(int k=0;k<4;k++) {
                String prstr = tl1.spielername[k*2] + tl1.spielername[k*2+1] +
                               tl2.spielername[k*2] + tl2.spielername[k*2+1];
                if(prstr.length()>0 && (druckmodus & 2)==2) {
                    if(namfl) {
                        if(k==0)lasty=lasty+g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
                        else lasty=lasty+g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
                    }
                    namfl = true;
                }
            }
            lasty = lasty+2;
            int plsx=0;
            // The first block whose bottom reaches the clip bottom becomes the start of the next
            // page.
            if(re.y+re.height  <=lasty && starty==0) starty = posy;
            // x 100 only places the test point inside the clip width; the vertical position
            // decides whether the block is drawn on this page.
            if(g2.getClipBounds().contains(100,lasty)) {
                String prstr = punkteFormatter.format(ka.impshome1/10.f)+"";
                g2.drawString(prstr,posx1[3]+(posx[3]-g2.getFontMetrics().stringWidth(prstr))*posz[2]/10,posy);
                prstr = ":";
                g2.drawString(prstr,plsx+posx1[4]+(posx[5]-g2.getFontMetrics().stringWidth(prstr))*posz[1]/10,posy);
                prstr = punkteFormatter.format(ka.impsgast2/10.f)+"";
                g2.drawString(prstr,plsx+posx1[5]+(posx[3]-g2.getFontMetrics().stringWidth(prstr))*posz[2]/10,posy);
            }
            namfl=false;

            g2.setFont(f4);
            if((druckmodus & 1)==1) {
                if(g2.getClipBounds().contains(100,lasty)) {
                   String prstr = tn1;
                   g2.setFont(f4);
                   // A winner is drawn bold and underlined 2 units below the baseline.
                   if(siegerv.contains(new Integer(tl1.teamnummer))) {
						g2.setFont(f4.deriveFont(Font.BOLD));
						int startx = posx1[0];
                        int endx = startx+g2.getFontMetrics().stringWidth(prstr);
                        g2.setStroke(new BasicStroke(0.5f));
						g2.drawLine(startx,posy+2,endx,posy+2);
                   }
                   g2.drawString(prstr,posx1[0],posy);
                   prstr = tn2;
                   g2.setFont(f4);
                   g2.drawString("-",posx1[1]+(posx[4]-g2.getFontMetrics().stringWidth("-"))/2,posy);
                   if(siegerv.contains(new Integer(tl2.teamnummer))) {
						g2.setFont(f4.deriveFont(Font.BOLD));
						int startx = posx1[2];
                        int endx = startx+g2.getFontMetrics().stringWidth(prstr);
                        g2.setStroke(new BasicStroke(0.5f));
						g2.drawLine(startx,posy+2,endx,posy+2);
                   }
                   g2.drawString(prstr,posx1[2],posy);
                   posy=posy+2;
                }
                namfl=true;
            }
            g2.setFont(f5);
            for(int k=0;k<4;k++) {
                plsx = g2.getFontMetrics().stringWidth("T");
                String prstr = tl1.spielername[k*2];
                if(tl1.spielername[k*2+1].length()>0)
                    prstr = prstr+" - "+tl1.spielername[k*2+1];
                String prstr2 = tl2.spielername[k*2];
                if(tl2.spielername[k*2+1].length()>0)
                    prstr2 = prstr2+" - "+tl2.spielername[k*2+1];
                if((prstr.length()>0||prstr2.length()>0) && (druckmodus & 2)==2) {
                    if(namfl) {
                        if(k==0)posy=posy+g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
                        else posy=posy+g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
                    }
                        namfl = true;
                    if(g2.getClipBounds().contains(100,lasty)) {
                        // Schrift verkleinern, bis der Name in die Spalte passt
                        Font f1a=f5.deriveFont(f5.getSize2D());

                        // Shrinks the name font in steps of 0.1 points until the pair fits the
                        // name column less the indent of one "T".
                        while(g2.getFontMetrics(f1a).stringWidth(prstr)>posx[1]-plsx) {
                            f1a=f5.deriveFont(f1a.getSize2D()-0.1f);
                        }
                        g2.setFont(f1a);
                        g2.drawString(prstr,plsx+posx1[0]+(posx[0]-g2.getFontMetrics().stringWidth(prstr))*posz[0]/10,posy);
                        f1a=f5.deriveFont(f5.getSize2D());
                        while(g2.getFontMetrics(f1a).stringWidth(prstr2)>posx[1]-plsx) {
                            f1a=f5.deriveFont(f1a.getSize2D()-0.1f);
                        }
                        g2.setFont(f1a);
                        g2.drawString(prstr2,plsx+posx1[2]+(posx[2]-g2.getFontMetrics().stringWidth(prstr))*posz[0]/10,posy);
                        g2.setFont(f5);
                    }
                }
            }
            }
        }
        return posy;
     }

     /**
      * Prints the rank table of group i from posy on and returns the new posy; mod prints the
      * section title. Rows come from the shared tables, and the same whole-block fit test and
      * starty rule as in printkampf decide which rows land on this page.
      */
     public int printgruppe(Graphics2D g2, int i, boolean mod) {
      Rectangle re = g2.getClipBounds();
      g2.setFont(f2);

      // Spaltenpositionen feststellen
      for(int j=1;j<3;j++)posx1[j] = posx[j-1]+posx1[j-1]+parent.mer.abstaende[5];
      posx1[3] = posx[2]+posx1[2];
      posx1[0] = 0;

        posy = posy + g2.getFontMetrics().getHeight()+3;
        if(mod) {
            g2.drawString("Robin-Round",posx1[0],posy);
            posy = posy + g2.getFontMetrics().getHeight();
        }

         //Tabellenkopf
        String[] tabkopf = new String[5];
        tabkopf[0] = "Rang";
        tabkopf[2] = "Punkte";
        tabkopf[1] = "Namen";
        // With team names only (bit 1 set, bit 2 clear) the points head reads "Team".
        if((druckmodus & 3)==1) tabkopf[2] = "Team";
        tabkopf[3] = "CP";
        for(int j=0;j<5;j++) posz[j] = 10;
        posz[1] = 0;
        for(int j=0;j<3;j++) {
            // The Namen head appears only when bit 4 is set.
            if(j!=1 || (druckmodus & 4)==4)
                g2.drawString(tabkopf[j],posx1[j]+(posx[j]-g2.getFontMetrics().stringWidth(tabkopf[j]))*posz[j]/10,posy);
        }

        g2.drawString(tabkopf[3],posx1[2]+posx[2]+parent.mer.abstaende[5]*2,posy);

        posy++;

        g2.setFont(f3);
        int hhel=0;
        hhel = g2.getFontMetrics().getHeight();
        g2.setFont(f4);
        hhel = Math.max(hhel,g2.getFontMetrics().getHeight());

        System.out.println("Maxteams:"+maxteams);
        for(int j=0;j<maxteams;j++) {
            g2.setFont(f3);
            posy = posy + hhel + parent.mer.abstaende[1];
            int lasty=posy; // pos.y um Namenszeilenanzahl erhoehen
            // Rows with siegpkt -1 are skipped, but posy has already moved one row step before
            // this test.
            if(siegpkt[j][i]>=0) {
                boolean namfl=false;
                if(teamname[j][i].length()>0&& (druckmodus & 1)==1) namfl=true;
                for(int k=0;k<4;k++) {
                    String prstr = namen[j][i][k];
                    if(prstr.length()>0 && (druckmodus & 2)==2) {
                        if(namfl) {
                            if(k==0)lasty=lasty+g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
                            else lasty=lasty+g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
                        }
                        namfl = true; // bei naechstem Spieler abstand ...
                    }
                }
                lasty = lasty+2; // Kastenhoehe ca.
                g2.setFont(f3);
                namfl=false;
                int plsx=0;
                if(re.y+re.height  <=lasty && starty==0) starty = posy;
                if(g2.getClipBounds().contains(100,lasty)) {
                    String prstr = platz[j][i];
                    g2.drawString(prstr,posx1[0]+(posx[0]-g2.getFontMetrics().stringWidth(prstr))*posz[0]/10,posy);

                    prstr = ""+siegpkt[j][i]/10+","+siegpkt[j][i]%10;
                    g2.drawString(prstr,posx1[2]+(posx[2]-g2.getFontMetrics().stringWidth(prstr))*posz[2]/10,posy);
                    if(cp[j][i]>0) {
                        prstr = ""+cp[j][i];
                        g2.drawString(prstr,posx1[2]+posx[2]+parent.mer.abstaende[5]*2+g2.getFontMetrics().stringWidth("888")-g2.getFontMetrics().stringWidth(prstr),posy);
                    }
                }

            namfl=false;
            g2.setFont(f4);
            if(teamname[j][i].length()>0 && (druckmodus & 1)==1) {
                g2.setFont(f4);
                String prstr = teamname[j][i];
                if(g2.getClipBounds().contains(100,lasty)) {
					// The stored number text is parsed to match the Integer entries in siegerv; a
					// winner gets bold type and an underline, and the lines below move down 2
					// units.
					if(siegerv.contains(new Integer(teamnr[j][i]))) {
						g2.setFont(f4.deriveFont(Font.BOLD));
						int startx = plsx+posx1[1]+(posx[1]-g2.getFontMetrics().stringWidth(prstr))*posz[1]/10;
                        int endx = startx+g2.getFontMetrics().stringWidth(prstr);
                        g2.setStroke(new BasicStroke(0.5f));
						g2.drawLine(startx,posy+2,endx,posy+2);
					}
                    g2.drawString(prstr,plsx+posx1[1]+(posx[1]-g2.getFontMetrics().stringWidth(prstr))*posz[1]/10,posy);
					if(siegerv.contains(new Integer(teamnr[j][i]))) posy=posy+2;
				}
                namfl=true;
                g2.setFont(f5);
            }

            for(int k=0;k<4;k++) {
            plsx = g2.getFontMetrics().stringWidth("T");
                String prstr = namen[j][i][k];
                if(prstr.length()>0 && (druckmodus & 2)==2) {
                    if(namfl) {
                        if(k==0)posy=posy+g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
                        else posy=posy+g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
                    }
                    namfl = true;
                    // Pair lines are left-aligned after the indent of one "T".
                    if(g2.getClipBounds().contains(100,lasty)) g2.drawString(prstr,plsx+posx1[1]+(posx[1]-g2.getFontMetrics().stringWidth(prstr))*posz[1]/10,posy);
                }
            }
            }
        }
        return posy;
     }

    /**
     * Prints the participants without rating from owtab: a heading chosen by individual, the
     * column heads, then every row; the Namen column is left-aligned, von centred and the rest
     * right-aligned.
     */
    public int printohnewertung(Graphics2D g2) {
        posy = posy+g2.getFontMetrics().getHeight()+3;
        String str;
        String prtstr = "Paare ohne Wertung";
        if(individual)prtstr = "Teilnehmer ohne Wertung";

        g2.setFont(f3);

        g2.drawString(prtstr,posx1[0],posy);
        g2.setFont(f4);
        posy = posy + g2.getFontMetrics().getHeight();

        String [] tabkopf = new String[owtab.getColumnCount()];
        for(int j=0;j<owtab.getColumnCount();j++) {
            tabkopf[j] = "";
            tabkopf[j] = owtab.getColumnName(j);
            posz[j] = 10;
            if(tabkopf[j].equals("Namen"))posz[j]=0;
            if(tabkopf[j].equals("von"))posz[j]=5;
        }
        for(int j=0;j<owtab.getColumnCount();j++)
            g2.drawString(tabkopf[j],posx1[j]+(posx[j]-g2.getFontMetrics().stringWidth(tabkopf[j]))*posz[j]/10,posy);

        for(int j=0;j<owtab.getRowCount();j++) {
            posy = posy + g2.getFontMetrics().getHeight()-1;
            for(int k=0;k<owtab.getColumnCount();k++) {
                str = (String)owtab.getValueAt(j,k);
                g2.drawString(str,posx1[k]+(posx[k]-g2.getFontMetrics().stringWidth(str))*posz[k]/10,posy);
            }
        }
        return posy;
    }

    /**
     * Printable callback. For page pi it clips to the visible height starting at the stored offset
     * transstartv[pi], lays out all columns, prints headings and tables, and announces page pi+1
     * when a block did not fit. Page indexes at or beyond maxseiten return NO_SUCH_PAGE.
     */
    public int print(Graphics g,PageFormat pf, int pi) throws PrinterException {
      if(pi>=maxseiten) return Printable.NO_SUCH_PAGE;
      Graphics2D g2 = (Graphics2D)g;
      g2.setFont(f1);
      int vishoch, drbreite, hib;
      int hoch;

      hoch = g2.getFontMetrics().getHeight();
      double height = pf.getImageableHeight();
      double width = pf.getImageableWidth();

      // Visible height is the imageable height less the top and bottom margins.
      vishoch = (int)(height-parent.mer.randoben-parent.mer.randunten); //sichtbare Hoehe
      System.out.println("Seite:"+pf.getHeight()+"*"+pf.getWidth());
      System.out.println("R\u00e4nder:"+height+"*"+width);
      drbreite = (int)(width-parent.mer.randlinks);

      g2.translate(pf.getImageableX(),pf.getImageableY());

      g2.setColor(Color.black);
      g2.translate(parent.mer.randlinks,parent.mer.randoben);
      // Shifting up by the page's offset and clipping at that offset lets the same drawing code
      // serve every page: offset 690 with height 700 shows y 690 to 1390.
      double transstart = ((Double)transstartv.elementAt(pi)).doubleValue();
      g2.translate(0,-transstart);

      g2.setClip(0,(int)transstart,(int)width,vishoch);
      System.out.println("Translate: 0*"+(-vishoch*pi));
      System.out.println("Clip: 0*"+(vishoch*pi)+":"+width+"*"+vishoch);

      g2.setColor(Color.black);

      g2.setFont(f2);

      // Spaltengroessen ermitteln
      for(int i=0;i<7;i++) {
        posx[i]=0;
        posz[i]=0;
      }

      posx[0] = g2.getFontMetrics().stringWidth("Rang");
      posx[2] = g2.getFontMetrics().stringWidth("Punkte");
      posx[1] = g2.getFontMetrics().stringWidth("Namen");
      posx[3] = g2.getFontMetrics().stringWidth("IMPs");
      posx[4] = g2.getFontMetrics().stringWidth(" - ");
      posx[5] = g2.getFontMetrics().stringWidth(" : ");

        g2.setFont(f3);
        posx[3] = Math.max(posx[3],g2.getFontMetrics().stringWidth("888"));

        // Alle Spielerlaengen durchgehen
        for(int i=0;i<teamnamen.size();i++) {
           Vector hv = (Vector)teamnamen.elementAt(i);
           for(int j=0;j<hv.size();j++) {
               TeamListeNeu tl = (TeamListeNeu)hv.elementAt(j);
               if(tl.teamnummer>0) {
                   g2.setFont(f3);
                   int platz = ((Integer)((Object[])tl.platz.elementAt(aktdurch))[0]).intValue()/10;
                   int imps = ((Integer)((Object[])tl.imps.elementAt(aktdurch))[2]).intValue();
                   posx[0] = Math.max(posx[0],g2.getFontMetrics().stringWidth(platz+""));
                   posx[2] = Math.max(posx[2],g2.getFontMetrics().stringWidth(imps+""));
                   g2.setFont(f4);
                  String str = "Team "+tl.spielername[0];
                  if(tl.npc.length()>0)str = "Team "+tl.npc;
                  if(tl.teamname.length()>0) str = tl.teamname;
                  posx[1] = Math.max(posx[1],g2.getFontMetrics().stringWidth(str));
                  g2.setFont(f5);
                  for(int k=0;k<4;k++) {
                      posx[1] = Math.max(posx[1],g2.getFontMetrics().stringWidth("T"+tl.spielername[k*2] + " - " + tl.spielername[k*2+1]));
                  }
               }
           }
        }
        // Namensspalte begrenzen, damit beide Teams eines KO-Kampfes nebeneinander passen
        hib = drbreite-posx[2]*2-posx[4]-posx[5]-parent.mer.abstaende[5]*5;
        posx[1] = Math.min(hib/2,posx[1]);

        // Table width is the wider of the rank layout and the match layout, then widened to the
        // heading texts; it is used to centre both heading lines.
        drbreite = posx[0]+posx[1]+posx[2]+parent.mer.abstaende[5]*2;

        drbreite = Math.max(drbreite,posx[1] +posx[4]+posx[1] +posx[3] +posx[3] +posx[4] + parent.mer.abstaende[5]*5);
        g2.setFont(f1);

        String ausg = parent.turnier.name+ " vom "+ parent.datumstring;
        if(turnier.art.equals("Liga"))ausg = parent.turnier.name;
        if(turnier.art.equals("Pokal"))ausg = parent.turnier.name;

        drbreite = Math.max(drbreite,g2.getFontMetrics().stringWidth(ausg));
	drbreite = Math.max(drbreite,g2.getFontMetrics().stringWidth(titel));
	System.out.println("Druckpos y:"+hoch);

        g2.drawString(ausg,(drbreite-g2.getFontMetrics().stringWidth(ausg))/2,hoch);

	g2.drawString(titel,(drbreite-g2.getFontMetrics().stringWidth(titel))/2,hoch*2);
	g2.setFont(f3);
        // Tabelle drucken
        posy = (int)(hoch*2.5);
        starty=0;
        // first is true when any group uses a rank table; it is passed as the title flag and
        // cleared after the first rank table is printed.
        boolean first = false;
        for(int i=0;i<anzgruppe;i++) {
            if(kmod[i])first=true;
        }
        if(aktdurch==1) {
            for(int i=0;i<anzgruppe;i++) {
                if(kmod[i]) {
                    posy = printgruppe(g2,i,first);
                    first=false;
                    // When the table ran past this page and a cut block was found, one more page
                    // is announced with that block as its start; setElementAt keeps repeated calls
                    // for the same page consistent.
                    if(posy>transstart+vishoch && starty!=0) {
                        maxseiten = pi+2;
                        if(transstartv.size()>pi+1)transstartv.setElementAt(new Double(starty),pi+1);
                        else transstartv.add(new Double(starty));
                    }
                }
                else {
                    posy = printkampf(g2,first);
                    if(posy>transstart+vishoch && starty!=0) {
                        maxseiten = pi+2;
                        if(transstartv.size()>pi+1)transstartv.setElementAt(new Double(starty),pi+1);
                        else transstartv.add(new Double(starty));
                    }
                }
            }
        }
        else {
            // Later rounds print only the matches, without the section title.
            posy = printkampf(g2,false);
            if(posy>transstart+vishoch && starty!=0) {
                        maxseiten = pi+2;
                        if(transstartv.size()>pi+1)transstartv.setElementAt(new Double(starty),pi+1);
                        else transstartv.add(new Double(starty));
            }
        }

        if(parent.mer.demo) printdemo(g2,height,width);
	return PAGE_EXISTS;
   }

   /**
    * Writes the result as delimited text with trenn between fields. felder chooses the columns: 0
    * rank, 5 team number, 1 team name, 2 player names, 3 points or win text, 6 IMPs, 4 CP.
    * Rank-table groups come from the shared tables; other groups list each match as a winner row
    * and a loser row. Any exception ends the output without a message.
    */
   public void writetabelletxt(DataOutputStream out, String trenn, int modus, boolean felder[]) {
       int i,j,line,modus2=0;
       String tab = trenn;

       try {
            out.writeBytes((parent.turnier.name)+lf);
            out.writeBytes("vom "+parent.datumstring+" in "+parent.turnier.ort+lf);
            if(turnier.maxKlasse>1)out.writeBytes("Klasse "+klasse.bezeichnung+lf);

            for(line=0;line<anzgruppe;line++) {
                if(anzgruppe>1) {
                    if(line<klasse.linie.size()) out.writeBytes((String)klasse.linie.elementAt(line)+lf);
                }
                if(felder[0])out.writeBytes("Rang");
                if(felder[5])out.writeBytes(tab+"Team-Nr.");
                // Team takes three fields so that a pair "name - name" fits below it.
                if(felder[1] || felder[2])out.writeBytes(tab+"Team"+tab+tab);
                if(felder[3])out.writeBytes(tab+"SP");
                if(felder[6])out.writeBytes(tab+"IMPs");
                if(felder[4])out.writeBytes(tab+"CP");

                out.writeBytes(lf);
                if(kmod[line]) {
                    for(i=0;i<maxteams;i++) {
                        if(siegpkt[i][line]>0) {
                         if(felder[0])out.writeBytes(platz[i][line]+"");
                         if(felder[5])out.writeBytes(tab+teamnr[i][line]+"");
                         int start=0;
                         // The team name wins over player names; with player names only, the first
                         // pair goes on the team row and the other pairs follow on their own lines
                         // (start 1).
                         if(felder[1])  {
                             if(teamname[i][line].length()>0) out.writeBytes(tab+teamname[i][line]);
                             else out.writeBytes(tab+tab);
                         }
                         else if(felder[2]){
                                 out.writeBytes(tab+namen[i][line][0]);
                                 start=1;
                         }
                         if(felder[3])out.writeBytes(tab+punkteFormatter.format(siegpkt[i][line]/10.f));
                         // Tenths to one decimal: an IMP difference of 75 writes "7,5 ".
                         if(felder[6]) out.writeBytes(tab+punkteFormatter.format(imps[i][line]/10.f)+"");
                         if(felder[4]  && cp[i][line]>0)out.writeBytes(tab+cp[i][line]+"");
                         out.writeBytes(lf);
                         if(felder[2]) {
                            for(j=start;j<3;j++)
                               if(namen[i][line][j].length()>0)out.writeBytes(tab+namen[i][line][j]);
                            out.writeBytes(lf);
                         }
                        }
                    }
                }
                else {  // KO-Kaempfe
                  // rang rises once per match entry and once per loser row, so when every entry is
                  // listed the winner of the n-th match gets 2n-1 and the loser 2n.
                  int rang=0;
                  String [] fintit = {"Finale","Kampf um Platz 3","Kampf um Platz 5","Kampf um Platz 7"};
                  for(i=0;i<durchgang.kaempfe.size();i++) {
                     rang++;
                     Kampf ka = (Kampf)durchgang.kaempfe.elementAt(i);
                     System.out.println("setze Sieger kampf: "+(i+1)+" Tischreihe: "+ka.tischreihe);
                     int si=1;
                     if(ka.tischreihe==1) {
                         TeamListeNeu tl1,tl2;
                         // Guest-win test, the exact negation of the home-win rule used for the
                         // window; either way tl1 ends up as the winner and si records which side
                         // that is.
                         if((ka.flag & 65536) != 65536 && ((ka.flag & 32768) != 0 ||
                           ka.impshome1 + ka.impshome2 <= ka.impsgast1 + ka.impsgast2) &&
                           ka.gast >= 0) {  // Gast gewonnen
                           tl2 = (TeamListeNeu)(((Vector)teamnamen.elementAt(Math.abs(ka.home)/100)).elementAt(Math.abs(ka.home)%100));
                           tl1 = (TeamListeNeu)(((Vector)teamnamen.elementAt(Math.abs(ka.gast)/100)).elementAt(Math.abs(ka.gast)%100));
                           si = 2;
                         }
                         else {  // Heimteam gewonnen
                           tl1 = (TeamListeNeu)(((Vector)teamnamen.elementAt(Math.abs(ka.home)/100)).elementAt(Math.abs(ka.home)%100));
                           tl2 = (TeamListeNeu)(((Vector)teamnamen.elementAt(Math.abs(ka.gast)/100)).elementAt(Math.abs(ka.gast)%100));
                         }
                         if(felder[0])out.writeBytes(rang+"");
                         if(felder[5])out.writeBytes(tab+tl1.teamnummer+"");
                         int start=0;
                         if(felder[1])  {
                             if(tl1.teamname.length()>0) out.writeBytes(tab+tl1.teamname+tab+tab);
                             else out.writeBytes(tab+tab+tab);
                         }
                         else if(felder[2]){
                             out.writeBytes(tab+tl1.spielername[0]+tab+"-"+tab+tl1.spielername[1]);
                             start=1;
                         }
                         if(felder[3]) {
                            // rang/2 picks the title: 1 gives Finale, 3 Kampf um Platz 3, 5 Platz
                            // 5, 7 Platz 7; later matches write plain Sieg.
                            if(rang/2<fintit.length)
                               out.writeBytes(tab+"Sieg im "+fintit[rang/2]);
                            else out.writeBytes(tab+"Sieg");
                         }
                         if(felder[6]) {
                            // Each side shows its two IMP values summed and divided by 20, the
                            // winner first: 300 and 250 give "27,5 ".
                            if(si==1)out.writeBytes(tab+punkteFormatter.format((ka.impshome1+ka.impshome2)/20.f)+" : "+
                                                   punkteFormatter.format((ka.impsgast1+ka.impsgast2)/20.f));
                            else out.writeBytes(tab+punkteFormatter.format((ka.impsgast1+ka.impsgast2)/20.f)+" : "+
                                                punkteFormatter.format((ka.impshome1+ka.impshome2)/20.f));
                         }
                         if(felder[4]) {
                            // With player names on the team row the CP of both first players
                            // follow; otherwise a blank field.
                            if(start==1) {
                                if(tl1.cp[0]>0) out.writeBytes(tab+tl1.cp[0]);
                                else out.writeBytes(tab+" ");
                                if(tl1.cp[1]>0) out.writeBytes(tab+tl1.cp[1]+"");
                            }
                            else  out.writeBytes(tab+" ");
                         }
                         out.writeBytes(lf);
                         if(felder[2]) {
                            // One line per pair with any name, shifted by an extra field when team
                            // numbers are shown; with CP, blank fields stand in for the points and
                            // IMP columns so the CP values line up.
                            for(j=start;j<3;j++) {
                               if(tl1.spielername[j*2].length()>0
                                || tl1.spielername[j*2+1].length()>0) {
                                  if(felder[5])out.writeBytes(tab);
                                  if(tl1.spielername[j*2].length()>0)
                                      out.writeBytes(tab+tl1.spielername[j*2]+tab+"-");
                                  else out.writeBytes(tab+"-"+tab);
                                  if(tl1.spielername[j*2+1].length()>0)
                                      out.writeBytes(tab+tl1.spielername[j*2+1]);
                                  else out.writeBytes(tab);
                                  if(felder[4]) {
                                      if(felder[3]) out.writeBytes(tab);
                                      if(felder[6]) out.writeBytes(tab);
                                      if(tl1.cp[j*2]>0) out.writeBytes(tab+tl1.cp[j*2]+"");
                                      else out.writeBytes(tab+"");
                                      if(tl1.cp[j*2+1]>0 && tl1.spielername[j*2+1].length()>0)
                                         out.writeBytes(tab+tl1.cp[j*2+1]+"");
                                   }
                                   out.writeBytes(lf);
                               }
                            }
                         }
                         // The loser row gets the next rank, an empty win field and its own side's
                         // score first.
                         rang++;
                         if(felder[0])out.writeBytes(rang+"");
                         if(felder[5])out.writeBytes(tab+tl2.teamnummer+"");
                         start=0;
                         if(felder[1])  {
                             if(tl2.teamname.length()>0) out.writeBytes(tab+tl2.teamname+tab+tab);
                             else out.writeBytes(tab+tab+tab);
                         }
                         else if(felder[2]){
                             out.writeBytes(tab+tl2.spielername[0]+tab+tl2.spielername[1]);
                             start=1;
                         }
                         if(felder[3]) {
                              out.writeBytes(tab+"");
                         }
                         if(felder[6]) {
                            if(si==2)out.writeBytes(tab+punkteFormatter.format((ka.impshome1+ka.impshome2)/20.f)+" : "+
                                                   punkteFormatter.format((ka.impsgast1+ka.impsgast2)/20.f));
                            else out.writeBytes(tab+punkteFormatter.format((ka.impsgast1+ka.impsgast2)/20.f)+" : "+
                                                punkteFormatter.format((ka.impshome1+ka.impshome2)/20.f));
                         }
                         if(felder[4]) {
                            if(start==1) {
                                if(tl2.cp[0]>0) out.writeBytes(tab+tl2.cp[0]+" - ");
                                else out.writeBytes(tab+": - ");
                                if(tl2.cp[1]>0) out.writeBytes(tl2.cp[1]+"");
                            }
                            else  out.writeBytes(tab);
                         }
                         out.writeBytes(lf);
                         if(felder[2]) {
                            for(j=start;j<3;j++) {
                                if(tl2.spielername[j*2].length()>0
                              || tl2.spielername[j*2+1].length()>0) {
                                   if(felder[5])out.writeBytes(tab);
                                   if(tl2.spielername[j*2].length()>0) out.writeBytes(tab+tl2.spielername[j*2]+tab+"-");
                                   else out.writeBytes(tab+"-"+tab);
                                   if(tl2.spielername[j*2+1].length()>0) out.writeBytes(tab+tl2.spielername[j*2+1]);
                                   else out.writeBytes(tab);
                                   if(felder[4]) {
                                       if(felder[3]) out.writeBytes(tab);
                                       if(felder[6]) out.writeBytes(tab);
                                       if(tl2.cp[j*2]>0) out.writeBytes(tab+tl2.cp[j*2]+"");
                                       else out.writeBytes(tab+"");
                                       if(tl2.cp[j*2+1]>0 && tl2.spielername[j*2+1].length()>0)
                                          out.writeBytes(tab+tl2.cp[j*2+1]+"");
                                    }
                                    out.writeBytes(lf);
                                }
                            }
                         }
                     }
                  }
                }
            }
       }

       catch(Exception e){}
   }
}
