import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowSorter;
import javax.swing.ScrollPaneConstants;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class BridgeMate {
    Connection con = null;
    Connection conextern = null;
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
    Vector<Integer>[] haende2;
    String database;
    TurnierFenster turnierfenster;
    boolean team;
    Action readupdateAction;
    Action readupdate2Action;
    Action readnummernstatusAction;
    boolean readok = true;
    Timer readtimer,readtimer2,readnummerntimer;
    int readsec = 10;
    int anzange;
    int anztische;
    int anzrunden;
    int anzboards;
    int anzanschriften;
    Font f1 = new Font("Arial", Font.BOLD, 16);
    Font f2 = new Font("Arial", Font.PLAIN, 13);
    Font f3 = new Font("Arial", Font.PLAIN, 16);
    Font f4 = new Font("Arial", Font.PLAIN, 9);
    StatusField[][] listData;
    int timermodus, timer2modus;
    WholeNumberField l4,l8;
    WholeNumberField[] l4a,l8a;
    int anzanneu;
    JLabel errorlabel;
    String errorstring = "Klasse: Qualifikation Tischreihe 8: BoardNr. 88_ Anschrift 8888 - 8888 nicht gefunden - 88";
    JButton startbutton, stopbutton, sicherbutton, closebutton;
    DataOutputStream controlfileout;
    DataOutputStream errorfileout;
    Vector zulesendeklassen;
    Vector<String> errorvector = new Vector<String>();
    JButton fehlerbutton,fehlerbutton2;
    int[] anzangekl,anzanneukl,anzanschriftenkl;
    boolean[] changeklasse;
    JInternalFrame ifr;
    Vector<String> farbe;
    JInternalFrame errorpane;
    JCheckBox testbox;
    JButton nbut,nbut2,nbut3;
    /**
     * These arrays hold 27 entries and are replaced by the arrays read from the .bm file.
     */
    int[] indexes = new int[15+12];
    int[] aktsession;
    int[][][][] bdshifttisch;
    Vector[][] tischindex = new Vector[15+12][];
    String[] tischfarbe = new String[15+12];
    int change = 0;
    StatCanvas ca;
    File testf;
    int boardshift;
    boolean vugraphmodus = false;
    int[] firstvurd,lastvurd;
    boolean barometer = false;
    int[] zumatrix;
    boolean[] zumatrixb;
    int[] startreiheklasse;
    JCheckBox modusbox,modusbox2;

    Vector<String> livetickerdatei = new Vector<String>();
    int livetickermodus=4;
    ArrayList<Integer>[] changebd;
    Vector[] changeteam;
    JCheckBox namenbutton;
    JCheckBox[] namenbutton2;
    int senden = 1;
    Vector<int[]> tischzu = new Vector<int[]>();
    Vector<Integer> tischneu = new Vector<Integer>();
    boolean gesamt=false;
    JLabel maxanschriftenl;
    JLabel[] maxanschriftenlkl;
    boolean[][] sendbdlive;
    Vector<int[]> tischmerlin;
    Vector<String> tischbm;
    boolean livetickerupload;

    ResultSet rs;
    Statement stmt;
    /**
     * Base folder of the Bridgemate control installation; readscores reads the program version
     * from BMPro.exe in it.
     */
    String bmcontrol="C:/Bridgemate Pro";
    int[][] bdindex;
    String direct;
    boolean bridgescorer = false;
    boolean ignorerunden = false;
    boolean readverteilungen;
    boolean movewaitprop = false;
    int bcsversion = 0;
    boolean playernumereachround;
    JPanel bstatuspane;
    JScrollPane statusscroll;
    JScrollPane scrollpane2;
    JInternalFrame ifr2;
    boolean savepriv;
    boolean spielernamenok;
    boolean spielernummernok;
    boolean readnummern;
    int nummerneingabemodus;
    JButton nummernbutton;
    JCheckBox nummernautomatisch;
    int closew;
    String databasename;
    Vector<Integer> rsid;
    int[] namod;
    Vector<BMstat> BMstatvec;
    boolean bmnamenchanged;
    int[][] tischkomplett;
    int[][] tischaktiv;
    int scoreart;
    boolean vergleichskaempfe;
    boolean dupan;
    int atable;
    int dtable;
    int asection;
    int dsection;
    int startnummerneinlesen;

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
                        KlasseNeu3 klasseh = (KlasseNeu3)turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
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
                        KlasseNeu3 klasseh = (KlasseNeu3)turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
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
                            KlasseNeu3 klasseh = (KlasseNeu3)turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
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
                            KlasseNeu3 klasseh = (KlasseNeu3)turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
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
                    KlasseNeu3 klh = (KlasseNeu3)turnierfenster.klasse.elementAt(klassehelp-turnier.minKlasse);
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
                                String url2 = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ="+hs+";FIL=MS ACCESS READONLY=false}";
                                conextern = DriverManager.getConnection(url2, "", "");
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
                            KlasseNeu3 klasseh = (KlasseNeu3) turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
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
                                KlasseNeu3 klasseh = (KlasseNeu3) turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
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
                            KlasseNeu3 klasseh = (KlasseNeu3) turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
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
                        if (ret == 1) {
                            return;
                        }
                    }else{
                        if (livetickerdatei.size() > 0) {
                            int ret = JOptionPane.showConfirmDialog(null, "Es sind noch nicht alle erzeugten Livetickerdateien hochgeladen!\n" +
                                            "Vor dem Schließen des Fenster die Dateien hochladen?",
                                    "Merlin Frage", JOptionPane.YES_NO_OPTION);
                            if (ret == 0) {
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
                    KlasseNeu3 klasseh = (KlasseNeu3)turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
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
                        } catch (Exception err) {}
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
            KlasseNeu3 klasseh = (KlasseNeu3)turnierfenster.klasse.elementAt(klassenrhelp-turnier.minKlasse);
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
                                KlasseNeu3 klasseh = (KlasseNeu3)turnierfenster.klasse.elementAt(klnr-turnier.minKlasse);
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
}
