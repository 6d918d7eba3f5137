import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.Timer;

public class BridgeMate {

    /**
     * Guard flag for readnummernstatusAction. It is false while a tick is running.
     */
    boolean runtest = true;
    Connection conextern = null;
    Connection conprivat = null;
    Merlin mer;
    Turnier turnier;
    KlasseNeu3 klasse;
    int klassenr;
    int durch;
    Vector<Integer>[] haende;
    Vector<Integer>[] haende2;
    String database;
    String lf;
    String rechnername;
    TurnierFenster turnierfenster;
    boolean team;
    boolean individual;
    Action readupdateAction;
    Action readupdate2Action;
    Action readnummernstatusAction;
    boolean readok = true;
    Timer readnummerntimer;
    int anzange;
    int anztische;
    int anzrunden;
    int anzboards;
    int anzanschriften;
    int timermodus, timer2modus;
    WholeNumberField l4;
    WholeNumberField l8;
    WholeNumberField[] l4a;
    WholeNumberField[] l8a;
    int anzanneu;
    JButton startbutton;
    String dan;
    Vector zulesendeklassen;
    int[] empty;
    Vector<String> errorvector = new Vector<String>();

    JButton fehlerbutton, fehlerbutton2;
    int[] anzangekl, anzanneukl;
    boolean[] changeklasse;
    Vector<String> allsp, farbe, karte, farbe1v, karte1v;
    JInternalFrame errorpane;
    JPanel errorcont;
    JScrollPane scrollpane;
    String[] farbe1 = {"\u2660", "\u2665", "\u2666", "\u2663"};
    String[] kartensymbol = {"A", "K", "D", "B", "10", "9", "8", "7", "6", "5", "4", "3", "2"};
    JButton nbut3;
    int[] indexes = new int[27];
    int[] aktsession;
    String[] tischfarbe = new String[27];
    /**
     * Token shared by the two read timers: 0 lets readupdateAction run and 1 lets
     * readupdate2Action run.
     */
    int change = 0;
    StatCanvas ca;
    boolean vugraphmodus = false;
    int[] firstvurd, lastvurd;
    String speicherort;
    Vector<String> livetickerdatei = new Vector<String>();
    Vector<String> livetickerdateineu = new Vector<String>();
    /**
     * Bit 2 enables building liveticker files and bit 4 enables sending them.
     */
    int livetickermodus = 4;
    ArrayList<Integer>[] changebd;
    Vector[] changeteam;
    int[][] anzbdalt;
    boolean updateanzeige = false;
    int senden = 1;
    /**
     * Parallel to tischbm. The entry at the same index as a "section.table" key holds the class
     * number at index 2 and a table number at index 1.
     */
    Vector<int[]> tischmerlin;
    Vector<String> tischbm;
    boolean liveneu = false;
    boolean englisch = false;
    boolean livetickerupload;
    ResultSet rs;
    Statement stmt;
    String bmcontrol = "C:/Bridgemate Pro";
    boolean replaceumlaut;
    String direct;
    boolean bridgescorer = false;
    int bcsversion = 0;
    boolean playernumereachround;
    boolean sessions;
    int sessionnr;
    boolean initok;
    boolean savepriv;

    boolean spielernamenok;
    boolean spielernummernok;
    boolean readnummern;
    JButton nummernbutton;
    JCheckBox nummernautomatisch;
    String databasename;
    Vector<Integer> rsid;
    boolean quali;
    int anzon = 0;
    boolean bmnamenchanged;
    int[][] tischkomplett;
    int[][] tischaktiv;
    int scoreart;
    boolean vergleichskaempfe;
    
    String verzeichnis;

    public BridgeMate(Merlin par, TurnierFenster tf) {
        savepriv = tf.privausaktiv;
        bcsversion = 0;
        mer = par;
        // Chooses the control directory by score system. Its BMPro.exe version is stored in
        // bcsversion, and later code compares it against 3200.
        if (tf.scoresystem[durch] == 0) {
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
                    if (sessionnr > 0 && (sessionnr * 5) <= paardurchgang.boards.size()) {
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
                                                turnierfenster.spsclient.setaktSession(turnierfenster.aktDurchgang, aktrd,true, klnr );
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
                                                        if (e.getButton() == 3) {
                                                            if (warfr.isIcon()) {
                                                                warfr.setIcon(false);
                                                            } else {
                                                                warfr.setIcon(true);
                                                            }
                                                        }
                                                        if (e.getButton() == 1) {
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
                                                        if (e.getButton() == 3) {
                                                            if (warfr.isIcon()) {
                                                                warfr.setIcon(false);
                                                            } else {
                                                                warfr.setIcon(true);
                                                            }
                                                        }
                                                        if (e.getButton() == 1) {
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

}
