/*
 * Builds a read-only internal window that lists every result entry recorded for one class and
 * round, one row per entry, each tagged as an input, a change or a deletion. loaddatei fills the
 * shared changes vector in two passes. It first parses the CSV _erg.txt results file, mapping
 * section and table to table-plan positions through the serialized .bm data. It then reads the
 * manually kept .save file. The second pass classifies each manual row by comparing it with the
 * first equal entry already in changes, so the results-file pass must run first. getScore derives
 * a bridge score for results-file rows without a remark, and ChangeTab exposes changes to the
 * JTable that initcomponents builds.
 */
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * The constructors fill the frame state once. changes is the only data the table model reads, and
 * its order is the order in which entries were appended.
 */
public class Protokoll extends JInternalFrame {

    TurnierFenster tf;
    int klasse;
    int durchgang;
    /**
     * Log rows in read order: results-file rows first, then rows from the manual save file. Equal
     * entries are kept side by side, because later rows are classified against earlier ones.
     */
    Vector<changeprotokoll> changes;
    /**
     * dform parses timestamps with milliseconds, with date and time joined by a space. dformout
     * shows them to the second. dform2 takes year, month number, day and time separated by spaces.
     */
    SimpleDateFormat dform;
    SimpleDateFormat dformout;
    SimpleDateFormat dform2;
    PaarDurchgangNeu6 pd;
    TeamDurchgangNeu6 td;
    /**
     * The index equals the month number. Position 0 is an empty placeholder, so "Jan" sits at 1
     * and "Dez" at 12, and indexOf turns a month abbreviation into its number.
     */
    Vector<String> monstr;
    /**
     * When true, initcomponents hides every row that contains "Eingabe" in any column.
     */
    boolean modus;
    /**
     * Set only when the owning window's runtime class name is exactly "TeamTurnierFenster". In
     * that case table positions are looked up in td instead of pd.
     */
    boolean team;

    /**
     * Opens the log for the window's current class, round and pair round. With the session
     * movement it asks which session to show, then builds the table.
     */
    public Protokoll(TurnierFenster frame, boolean mod) {
        super("Ergebniseingabe Protokoll", true, true, true, true);
        tf = frame;
        klasse = tf.aktKlasse;
        durchgang = tf.aktDurchgang;
        pd = tf.aktpaardurchgang;
        modus = mod;
        team = false;
        td = null;
        // getName returns the fully qualified name, so this matches only a class of that exact
        // name in the default package, not a subclass.
        if ("TeamTurnierFenster".equals(frame.getClass().getName())) {
            team = true;
            td = tf.aktteamdurchgang;
        }
        changes = new Vector();
        dform = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        dformout = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dform2 = new SimpleDateFormat("yyyy MM dd HH:mm:ss");
        monstr = new Vector();
        monstr.add("");
        monstr.add("Jan");
        monstr.add("Feb");
        monstr.add("Mar");
        monstr.add("Apr");
        monstr.add("Mai");
        monstr.add("Jun");
        monstr.add("Jul");
        monstr.add("Aug");
        monstr.add("Sep");
        monstr.add("Okt");
        monstr.add("Nov");
        monstr.add("Dez");
        // Loading must come before initcomponents, because the viewport height and the column
        // classes are computed from changes.
        loaddatei(0);
        initcomponents();
    }

    /**
     * Loads the log for an explicit class and round without building any table and without setting
     * modus. With the session movement every session is read in turn, and no prompt is shown.
     */
    public Protokoll(TurnierFenster tf, int klasseh, int durchgangh, PaarDurchgangNeu6 pd) {
        super("Ergebniseingabe Protokoll", true, true, true, true);
        this.tf = tf;
        klasse = klasseh;
        durchgang = durchgangh;
        this.pd = pd;
        team = false;
        td = null;
        if ("TeamTurnierFenster".equals(tf.getClass().getName())) {
            team = true;
            // The class vector is offset by the tournament's lowest class number, so class
            // minKlasse sits at index 0.
            td = (TeamDurchgangNeu6) tf.klasse.elementAt(klasseh - tf.turnier.minKlasse).teamdurchgang.get(durchgangh);
        }
        changes = new Vector();
        dform = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        dformout = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dform2 = new SimpleDateFormat("yyyy MM dd HH:mm:ss");
        monstr = new Vector();
        monstr.add("");
        monstr.add("Jan");
        monstr.add("Feb");
        monstr.add("Mar");
        monstr.add("Apr");
        monstr.add("Mai");
        monstr.add("Jun");
        monstr.add("Jul");
        monstr.add("Aug");
        monstr.add("Sep");
        monstr.add("Okt");
        monstr.add("Nov");
        monstr.add("Dez");
        //Datei lesen
        if (pd.movesystem == 2) {
            // Five scored rounds make one session, so 20 rounds give sessions 1 to 4. Fewer than 5
            // rounds give no session, and then nothing is read.
            int lastsessionnr = pd.anzrundengescortmax / 5;
            for (int ses = 1; ses <= lastsessionnr; ses++) {
                // Each call appends to changes. The manual save file is read only on the call for
                // session 1, so its rows are not added once per session.
                loaddatei(ses);
            }
            System.err.println("Save gelesen");
        } else {
            //Alle Daten lesen
            loaddatei(0);
        }
    }

    /**
     * sessnrh 0 means prompt (session movement) or read all. A positive value names one session
     * directly. IOExceptions are swallowed, so changes keeps whatever was read before the failure.
     */
    private void loaddatei(int sessnrh) {
        // These three are set only after an answered prompt. They then restrict the manual save
        // rows to that session's ten boards.
        boolean sessions = false;
        int minbd = 0;
        int maxbd = 0;
        try {
            //Datei lesen
            String database = tf.bridgematecontrolfilename;
            // Example with base name "x" and round 2: class 0 reads "x_2_quali", any other class
            // reads "x_2".
            if (klasse == 0) {
                database = database + "_" + durchgang + "_" + "quali";
            } else {
                database = database + "_" + durchgang;
            }
            if (pd.movesystem == 2) {
                //bei Session-Bewegung Sonderbehandlung:
                int sessionnr = sessnrh;
                //wenn 0 nachfragen
                if (sessnrh == 0) {
                    // The default offered in the prompt is the last session reached so far.
                    sessionnr = pd.anzrundengescortmax / 5;
                    try {
                        // A cancelled dialog or a non-numeric answer throws inside parseInt. That
                        // leaves the default session, sessions false and no board range.
                        int aktsessionret = Integer.parseInt(JOptionPane.showInputDialog("Protokoll für (Mini-)Session: ", sessionnr));
                        sessionnr = aktsessionret;
                        sessions = true;
                        // Session 3, for example, gives minbd 20 and maxbd 30, so only boards 21
                        // to 30 pass the later check.
                        minbd = (sessionnr - 1) * 10;
                        maxbd = sessionnr * 10;
                        this.setTitle("Ergebniseingabe-Protokoll Durchgang " + durchgang + " Session: " + sessionnr);
                    } catch (Exception e) {
                    }
                }
                // For sessnrh above 0 the name gets that number directly, and no title or board
                // range is set.
                database = database + "_session_" + sessionnr;
            } else {
                //ggfs. Durchgang anzeigen:
                if (tf.aktklasse.durchgaenge > 1) {
                    this.setTitle("Ergebniseingabe-Protokoll Durchgang " + durchgang);
                }
            }
            System.err.println("Lese Datei " + database + "_erg.txt");
            // The first pass runs only if the results file exists. Either way, the manual file
            // below is still read.
            File testf = new File("bridgemate/save/" + database + "_erg.txt");
            if (testf.exists()) {
                // These stay empty if the .bm file is missing or unreadable. Then no section maps
                // to a class, and klindex stays -1 for every row.
                Vector tischbm = new Vector();
                Vector tischmerlin = new Vector();
                Vector zulesendeklassen = new Vector();
                try {
                    //Dateninhalt für Tischgruppenbezeichnungen lesen:
                    File inf = new File("bridgemate/data/" + database + ".bm");
                    try (FileInputStream filein = new FileInputStream(inf);
                            ObjectInputStream in = new ObjectInputStream(filein)) {
                    // The objects must be read in exactly the order they were written. The ones in
                    // between are read only to advance the stream to tischbm and tischmerlin.
                    zulesendeklassen = (Vector) in.readObject();
                    int[] indexes = (int[]) in.readObject();
                    String[] tischfarbe = (String[]) in.readObject();
                    int[][][][] bdshifttisch = (int[][][][]) in.readObject();
                    Vector[][] tischindex = (Vector[][]) in.readObject();
                    int[] zumatrix = (int[]) in.readObject();
                    int[] startreiheklasse = (int[]) in.readObject();
                    int[] aktsession = (int[]) in.readObject();
                    Vector tischneu = (Vector) in.readObject();
                    Vector tischzu = (Vector) in.readObject();
                    boolean[][] sendbdlive = (boolean[][]) in.readObject();
                    //Konsoleninhalt für Tischnummern lesen:
                    tischbm = (Vector) in.readObject();
                    tischmerlin = (Vector) in.readObject();
                    }
                } catch (Exception e) {
                }
                FileInputStream instream = new FileInputStream(testf);
                try (BufferedReader in = new BufferedReader(new InputStreamReader(instream))) {
                String instr = "";
                //hinter dem Punkt steht der Tischindex in div. Vektoren
                String suchi = ".";
                int[] findi = new int[2];
                do {
                    instr = in.readLine();
                    if (instr != null && instr.length() > 0) {
                        // This is a plain split on commas, so quoted fields keep their quotes.
                        // Later code strips them by splitting on the quote character and taking
                        // element 1.
                        String[] eingelesen = instr.split(",");
                        try {
                            //Tabellendaten füllen, ausser beim Header
                            int section1 = Integer.parseInt(eingelesen[0]);
                            int klindex = -1;
                            // Each entry holds the class number at index 0 and a vector of its
                            // section numbers at index 5. If several entries contain the section,
                            // the last one wins.
                            for (int j = 0; j < zulesendeklassen.size(); j++) {
                                Vector hv = (Vector) zulesendeklassen.elementAt(j);
                                if (((Vector) hv.elementAt(5)).contains(new Integer(section1))) {
                                    klindex = (Integer) hv.elementAt(0);
                                }
                            }
                            // Rows of other classes, and rows with a board number of 0 or less,
                            // are skipped.
                            if (klasse == klindex && Integer.parseInt(eingelesen[3]) > 0) {
                                changeprotokoll chan = new changeprotokoll();
                                chan.boardnummer = Integer.parseInt(eingelesen[3]);
                                int tischh1 = Integer.parseInt(eingelesen[1]);
                                int runde = Integer.parseInt(eingelesen[2]);
                                suchi = section1 + "." + tischh1;
                                // tischbm and tischmerlin are parallel. The index of
                                // "section.table" in tischbm selects an int pair in tischmerlin:
                                // element 0 picks the table group and element 1 the table within
                                // it.
                                final int suchindex = tischbm.indexOf(suchi);
                                if (suchindex >= 0) {
                                    findi = (int[]) tischmerlin.elementAt(suchindex);
                                }
                                if (suchindex < 0) {
                                    System.out.print("Tisch nicht gefunden" + suchindex);
                                } else {
                                    int tisch = findi[1];

                                    int trmerlin = findi[0];
                                    Vector helpvector;
                                    if (team) {
                                        helpvector = (Vector) td.tische.elementAt(trmerlin);
                                    } else {
                                        helpvector = (Vector) pd.tische.elementAt(trmerlin);
                                    }
                                    // Each table entry is an Object array with the table data at
                                    // index 0 and, at index 1, a vector with one seating per
                                    // round.
                                    Object[] dat = (Object[]) helpvector.elementAt(tisch);
                                    Tischdaten tischdat = (Tischdaten) dat[0];
                                    Vector tischh = (Vector) dat[1];
                                    // The file counts rounds from 1; the round vector counts from
                                    // 0.
                                    Tischbelegung tb = (Tischbelegung) tischh.elementAt(runde - 1);
                                    int nord = Integer.parseInt(eingelesen[4]);
                                    int ost = Integer.parseInt(eingelesen[5]);
                                    //Achtung: Wurde am Tisch die Blattnummer geändert?? Dann muss vertauscht werden!
                                    if (tb.nord % 1000 == nord && tb.ost % 1000 == ost) {
                                        nord = tb.nord;
                                        ost = tb.ost;
                                    } else if (tb.nord % 1000 == ost && tb.ost % 1000 == nord) {
                                        nord = tb.nord;
                                        ost = tb.ost;
                                    }
                                    chan.nord = nord;
                                    chan.ost = ost;
                                    // Only nord and ost are filled from this file; sued and west
                                    // are set to 0.
                                    chan.sued = 0;
                                    chan.west = 0;
                                    String kon0 = "";
                                    // The contract (field 8) and the result (field 9) are
                                    // concatenated. The declarer from field 7 is then put in
                                    // front, with "E" shown as "O".
                                    String[] helpa = eingelesen[8].split("\"");
                                    if (helpa.length > 1) {
                                        chan.kontrakt = helpa[1];
                                        kon0 = chan.kontrakt;
                                    }
                                    helpa = eingelesen[9].split("\"");
                                    String result = "";
                                    if (helpa.length > 1) {
                                        chan.kontrakt = chan.kontrakt + helpa[1];
                                        result = helpa[1];
                                    }
                                    helpa = eingelesen[7].split("\"");
                                    if (helpa.length > 1) {
                                        if (helpa[1].trim().equals("E")) {
                                            chan.kontrakt = "O: " + chan.kontrakt;
                                        } else {
                                            chan.kontrakt = helpa[1].trim() + ": " + chan.kontrakt;
                                        }
                                    }
                                    chan.erg1 = -1;
                                    chan.erg2 = -1;
                                    String remark = "";
                                    // Field 12 holds the remark in quotes. A field of 2 characters
                                    // or fewer is treated as no remark.
                                    if (eingelesen[12].length() > 2) {
                                        remark = eingelesen[12].split("\"")[1];
                                    }
                                    try {
                                        //Score errechnen:
                                        //Achtung bei PASS und wenn eine Bemerkung vorliegt (z.B. "2:1"), keinen Score berechnen!
                                        if (kon0.toUpperCase().indexOf("PASS") >= 0) {
                                            chan.erg1 = 0;
                                            chan.erg2 = 0;
                                            chan.kontrakt = "Pass";
                                        } else if (remark.length() == 0) {
                                            // helpa still holds the declarer field here. The last
                                            // argument is the vulnerability index: board 1 gives
                                            // 0, board 2 gives 1, board 5 gives (4+1)%4 = 1 and
                                            // board 8 gives (7+1)%4 = 0. A malformed contract or
                                            // result throws here and is swallowed, leaving -1.
                                            chan.erg1 = this.getScore(kon0, result, helpa[1], (chan.boardnummer - 1 + (chan.boardnummer - 1) / 4) % 4);
                                            chan.erg2 = chan.erg1;
                                        }
                                    } catch (Exception e) {
                                    }
                                    //Score Individual mit xx-xx
                                    if (remark.indexOf("-") > 0) {
                                        String[] proz = remark.split("-");
                                        if (proz.length == 2) {
                                            int erg1 = Integer.parseInt(proz[0].replaceAll("%", "").trim());
                                            int erg2 = Integer.parseInt(proz[1].replaceAll("%", "").trim());
                                            chan.erg1 = erg1;
                                            chan.erg2 = erg2;
                                            chan.kontrakt = "A" + erg1 + "/" + erg2;
                                        }
                                    }
                                    // A 22-field row carries one quoted date string split on
                                    // spaces: element 1 is the month abbreviation, 2 the day, 3
                                    // the time and 5 the year. The month number comes from monstr.
                                    // After parsing, year, month and day are set again from those
                                    // same fields.
                                    if (eingelesen.length == 22) {
                                        helpa = eingelesen[21].split("\"");
                                        String hela[] = helpa[1].split(" ");
                                        chan.datum = dform2.parse(hela[5] + " " + monstr.indexOf(hela[1]) + " " + hela[2] + " " + hela[3]);
                                        chan.datum.setYear(Integer.parseInt(hela[5]) - 1900);
                                        chan.datum.setMonth(monstr.indexOf(hela[1]) - 1);
                                        chan.datum.setDate(Integer.parseInt(hela[2]));
                                    } else if (eingelesen.length == 23) {
                                        helpa = eingelesen[21].split("\"");
                                        String helpa2[] = eingelesen[22].split("\"");
                                        chan.datum = dform.parse(helpa[1] + " " + helpa2[1]);
                                    }
                                    // An erased result clears contract and scores. Otherwise the
                                    // entry counts as a change if changes already holds an equal
                                    // entry, as decided by changeprotokoll's equals, and as a
                                    // first input if not.
                                    if ("Result erased".equals(remark)) {
                                        chan.bemerkungen = "Bridgemate-Löschung";
                                        chan.kontrakt = "";
                                        chan.erg1 = -1;
                                        chan.erg2 = -1;
                                    } else if (changes.contains(chan)) {
                                        chan.bemerkungen = "Bridgemate-Änderung";
                                    } else {
                                        chan.bemerkungen = "Bridgemate-Eingabe";
                                    }
                                    changes.add(chan);
                                }
                            }
                        } catch (Exception inte) {
                            inte.printStackTrace();
                        }
                    }
                } while (instr != null);
                }
            }
            System.err.println("anz Eingelesen: " + changes.size());

            // This file is read only for sessnrh 0 and 1, so the session loop in the second
            // constructor reads it once.
            if (sessnrh < 2) {
                //Datei lesen
                String datname = new File(tf.dateiname).getName();
                // For example, a tournament file "t.abc" in any folder gives
                // "save/t_abc_k2_d1_erg.save" for class 2, round 1.
                datname = datname.replace('.', '_');
                testf = new File("save/" + datname + "_k" + klasse + "_d" + durchgang + "_erg.save");
                System.err.println(" LAde DAtei: " + "save/" + datname + "_k" + klasse + "_d" + durchgang + "_erg.save");
                if (testf.exists()) {
                    FileInputStream instream = new FileInputStream(testf);
                    // Remembers the last row added, so that a following line whose first field is
                    // not a number can amend it.
                    changeprotokoll lastchan = null;
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(instream))) {
                    String instr = "";
                    do {
                        instr = in.readLine();
                        if (instr != null && instr.length() > 0) {
                            String[] eingelesen = instr.split(",");
                            try {
                                // Lines with board 0 or less are skipped and do not reset
                                // lastchan.
                                if (Integer.parseInt(eingelesen[0]) > 0) {
                                    // lastchan is reset before the session check. A continuation
                                    // line that follows a row outside the session range therefore
                                    // finds null and is ignored.
                                    lastchan = null;
                                    int bdnr = Integer.parseInt(eingelesen[0]);
                                    if (sessions == false || (sessions == true && bdnr > minbd && bdnr <= maxbd)) {
                                        changeprotokoll chan = new changeprotokoll();
                                        chan.boardnummer = Integer.parseInt(eingelesen[0]);
                                        chan.nord = Integer.parseInt(eingelesen[1]);
                                        chan.ost = Integer.parseInt(eingelesen[2]);
                                        chan.sued = Integer.parseInt(eingelesen[3]);
                                        chan.west = Integer.parseInt(eingelesen[4]);
                                        // Stored contracts may use "SA" for notrump, which is
                                        // normalised to "NT".
                                        chan.kontrakt = eingelesen[5].replaceAll("SA", "NT");
                                        int einstatus = -1;
                                        // Layout by length: with more than 11 fields, fields 10
                                        // and 11 are scores. The last two fields are date and time
                                        // when they contain "-" and ":" after position 0. With
                                        // more than 8 fields, the field before the date is a
                                        // status code from 0 to 4 naming what was edited.
                                        int lastindex = eingelesen.length;
                                        if (lastindex > 6) {
                                            if (lastindex > 11) {
                                                chan.erg1 = Integer.parseInt(eingelesen[10]);
                                                chan.erg2 = Integer.parseInt(eingelesen[11]);
                                            }
                                            if (eingelesen[lastindex - 2].indexOf("-") > 0 && eingelesen[lastindex - 1].indexOf(":") > 0) {
                                                chan.datum = dform.parse(eingelesen[lastindex - 2] + " " + eingelesen[lastindex - 1]);
                                                if (lastindex > 8) {
                                                    einstatus = Integer.parseInt(eingelesen[lastindex - 3]);
                                                }
                                            } else {
                                                chan.datum = null;
                                            }
                                        }
                                        //Kontrakt prüfen auf CLEAR (manuelle aktion) oder änderung
                                        if ("CLEAR".equals(chan.kontrakt)) {
                                            chan.kontrakt = "";
                                            chan.erg1 = -1;
                                            chan.erg2 = -1;
                                            chan.bemerkungen = "Löschung von Hand";
                                        } else {
                                            //Test auf existenz
                                            if (changes.contains(chan)) {
                                                //Test auf vor oder nach einem Bridgemate-Eintrag
                                                int firstindex = changes.indexOf(chan);
                                                // Only the first equal entry is compared. That is
                                                // the results-file row when one exists, because that
                                                // pass appended earlier.
                                                changeprotokoll chantest = changes.elementAt(firstindex);
                                                // A dated manual entry that is earlier than the
                                                // results-file entry it matches is listed as an
                                                // input. If that entry set the result (status 0),
                                                // the later results-file entry is relabelled as
                                                // having had no effect.
                                                if (chan.datum != null && chantest.bemerkungen.indexOf("Bridgemate") >= 0) {
                                                    if (chan.datum.before(chantest.datum)) {
                                                        chan.bemerkungen = "Eingabe von Hand";
                                                        if (einstatus == 0) {
                                                            chan.bemerkungen = chan.bemerkungen + " - Ergebnis";
                                                        }
                                                        if (einstatus == 1) {
                                                            chan.bemerkungen = chan.bemerkungen + " - Scoregruppe";
                                                        }
                                                        if (einstatus == 2) {
                                                            chan.bemerkungen = chan.bemerkungen + " - Paarnummern";
                                                        }
                                                        if (einstatus == 3) {
                                                            chan.bemerkungen = chan.bemerkungen + " - Status";
                                                        }
                                                        if (einstatus == 4) {
                                                            chan.bemerkungen = chan.bemerkungen + " - Ausspiel";
                                                        }
                                                        //nachträgliche Änderung durch Bridgemate darf nicht angezeigt werden (wirkungslos!)
                                                        if (einstatus == 0) {
                                                            chantest.bemerkungen = "Bridgemate-Änderung (nicht wirksam)";
                                                        }
                                                    } else {
                                                        // A manual entry dated after the results-file entry
                                                        // is listed as a change of hand.
                                                        chan.bemerkungen = "Änderung von Hand";
                                                        if (einstatus == 0) {
                                                            chan.bemerkungen = chan.bemerkungen + " - Ergebnis";
                                                        }
                                                        if (einstatus == 1) {
                                                            chan.bemerkungen = chan.bemerkungen + " - Scoregruppe";
                                                        }
                                                        if (einstatus == 2) {
                                                            chan.bemerkungen = chan.bemerkungen + " - Paarnummern";
                                                        }
                                                        if (einstatus == 3) {
                                                            chan.bemerkungen = chan.bemerkungen + " - Status";
                                                        }
                                                        if (einstatus == 4) {
                                                            chan.bemerkungen = chan.bemerkungen + " - Ausspiel";
                                                        }
                                                        System.out.println("CHANGE: " + chan.bemerkungen);
                                                    }
                                                } else {
                                                    // An undated entry, or one whose first match is
                                                    // itself a manual row, also counts as a change of
                                                    // hand.
                                                    chan.bemerkungen = "Änderung von Hand";
                                                    if (einstatus == 0) {
                                                        chan.bemerkungen = chan.bemerkungen + " - Ergebnis";
                                                    }
                                                    if (einstatus == 1) {
                                                        chan.bemerkungen = chan.bemerkungen + " - Scoregruppe";
                                                    }
                                                    if (einstatus == 2) {
                                                        chan.bemerkungen = chan.bemerkungen + " - Paarnummern";
                                                    }
                                                    if (einstatus == 3) {
                                                        chan.bemerkungen = chan.bemerkungen + " - Status";
                                                    }
                                                    if (einstatus == 4) {
                                                        chan.bemerkungen = chan.bemerkungen + " - Ausspiel";
                                                    }
                                                }
                                            } else {
                                                chan.bemerkungen = "Eingabe von Hand";
                                            }
                                        }
                                        changes.add(chan);
                                        lastchan = chan;
                                    }
                                }
                            } catch (NumberFormatException | ParseException inte) {
                                // Non-numeric first fields land here. "GEWICHT" and
                                // "SELBSTVERSCHULDET" become readable labels and any other text is
                                // copied as is. The previous row's scores are cleared, so the
                                // table shows no number for it.
                                inte.printStackTrace();
                                changeprotokoll chan = lastchan;
                                if (chan == null) {
                                    // In a do-while, continue jumps to the loop condition, so
                                    // reading goes on with the next line.
                                    continue;
                                }
                                if ("GEWICHT".equals(eingelesen[0])) {
                                    chan.kontrakt = "gewichteter Score";
                                } else if ("SELBSTVERSCHULDET".equals(eingelesen[0])) {
                                    chan.kontrakt = "selbstverschuldeter Schaden";
                                } else {
                                    chan.kontrakt = eingelesen[0];
                                }
                                chan.erg1 = -1;
                                chan.erg2 = -1;
                            }
                        }
                    } while (instr != null);
                    }
                }
            }
            System.err.println("anz Eingelesen: " + changes.size());
        } catch (IOException e) {
        }
    }

    /**
     * Builds the table over changes. The column count depends on the event type: four player
     * columns for Individual, two pair columns otherwise.
     */
    private void initcomponents() {
        Vector<String> kopf = new Vector();
        kopf.add("Bd-Nr.");
        if (tf.turnier.art.equals("Individual")) {
            kopf.add("Nord");
            kopf.add("Ost");
            kopf.add("Süd");
            kopf.add("West");
        } else {
            kopf.add("Nord/Süd");
            kopf.add("Ost/West");
        }
        kopf.add("Kontrakt");
        kopf.add("Score");
        kopf.add("Datum");
        kopf.add("Bemerkung");
        ChangeTab tabelle = new ChangeTab(kopf);
        final JTable tabel = new JTable(tabelle);
        // The column widths add up to the viewport width: 60+2×70+170+90+150+220 = 830 for pairs
        // and 60+4×70+170+90+150+220 = 970 for Individual.
        int maxbreit = 60;
        TableColumn column = tabel.getColumnModel().getColumn(0);
        column.setPreferredWidth(60);
        // ende is the index of the contract column, just after the player columns.
        int ende = 3;
        if (tf.turnier.art.equals("Individual")) {
            ende = 5;
        }
        for (int i = 1; i < ende; i++) {
            column = tabel.getColumnModel().getColumn(i);
            column.setPreferredWidth(70);
            maxbreit += 70;
        }
        column = tabel.getColumnModel().getColumn(ende);
        column.setPreferredWidth(170);
        maxbreit += 170;
        column = tabel.getColumnModel().getColumn(ende + 1);
        column.setPreferredWidth(90);
        maxbreit += 90;
        column = tabel.getColumnModel().getColumn(ende + 2);
        column.setPreferredWidth(150);
        maxbreit += 150;
        column = tabel.getColumnModel().getColumn(ende + 3);
        column.setPreferredWidth(220);
        maxbreit += 220;
        // The height shows the rows plus two, capped at 20 rows; for example, 5 entries give 7 row
        // heights.
        tabel.setPreferredScrollableViewportSize(new Dimension(maxbreit, Math.min(tabel.getRowHeight() * 20, tabel.getRowHeight() * (changes.size() + 2))));
        //Sortierung setzen
        final RowFilter rf = RowFilter.regexFilter("Eingabe");
        RowFilter filter = RowFilter.notFilter(rf);
        TableRowSorter adresssorter = new TableRowSorter(tabelle);
        List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
        // Sorted by board number first, then by the first player column.
        sortKeys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
        sortKeys.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));
        adresssorter.setSortKeys(sortKeys);
        if (modus == true) {
            adresssorter.setRowFilter(filter);
        }
        tabel.setRowSorter(adresssorter);
        this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));
        this.getContentPane().add(new JScrollPane(tabel));
        // exitbutton only hides the frame; the frame is not disposed.
        Button bu = new Button();
        JPanel p = new JPanel();
        p.add(bu.exitbutton);
        this.getContentPane().add(p);
        bu.exitbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
    }

    /**
     * Read-only model over the outer changes vector. Rows are read on each call, so the row count
     * follows changes.
     */
    class ChangeTab extends AbstractTableModel {

        String[] columnNames;
        Vector columnNamesv;

        /**
         * Exactly one of columnNames and columnNamesv is set; the other stays null.
         */
        ChangeTab(String[] kopf) {
            columnNames = kopf;
            columnNamesv = null;
        }

        ChangeTab(Vector kopf) {
            columnNames = null;
            columnNamesv = kopf;
        }

        /**
         * The count comes from whichever header form was given; initcomponents passes the vector
         * form.
         */
        public int getColumnCount() {
            int i = 0;
            if (columnNames != null) {
                i = columnNames.length;
            }
            if (columnNamesv != null) {
                i = columnNamesv.size();
            }
            return i;

        }

        public int getRowCount() {
            return changes.size();
        }

        public String getColumnName(int col) {
            if (columnNames != null) {
                return columnNames[col];
            } else {
                return (String) columnNamesv.elementAt(col);
            }
        }

        /**
         * Column order depends on the event type: Individual has four player columns before the
         * contract, pairs have two. The score column shows "a / b" for split scores, blank for -1
         * and erg1 otherwise.
         */
        public Object getValueAt(int row, int col) {
            changeprotokoll kc = changes.elementAt(row);
            if (kc != null) {

                if (tf.turnier.art.equals("Individual")) {
                    switch (col) {
                        case 0:
                            return kc.boardnummer;
                        case 1:
                            return kc.nord;
                        case 2:
                            return kc.ost;
                        case 3:
                            return kc.sued;
                        case 4:
                            return kc.west;
                        case 5:
                            return kc.kontrakt;
                        case 6:
                            // A "/" after position 0 is produced only for split-percentage rows
                            // such as "A60/40".
                            if (kc.kontrakt.indexOf("/") > 0) {
                                return kc.erg1 + " / " + kc.erg2;
                            } else {
                                if (kc.erg1 != -1) {
                                    return kc.erg1;
                                } else {
                                    return "";
                                }
                            }
                        case 7:
                            if (kc.datum != null) {
                                return dformout.format(kc.datum);
                            } else {
                                return "";
                            }
                        case 8:
                            return kc.bemerkungen;
                        default:
                            return null;
                    }

                } else {
                    switch (col) {
                        case 0:
                            return kc.boardnummer;
                        case 1:
                            return kc.nord;
                        case 2:
                            return kc.ost;
                        case 3:
                            return kc.kontrakt;
                        case 4:
                            if (kc.kontrakt.indexOf("/") > 0) {
                                return kc.erg1 + " / " + kc.erg2;
                            } else {
                                if (kc.erg1 != -1) {
                                    return kc.erg1;
                                } else {
                                    return "";
                                }
                            }
                        case 5:
                            if (kc.datum != null) {
                                return dformout.format(kc.datum);
                            } else {
                                return "";
                            }
                        case 6:
                            return kc.bemerkungen;
                        default:
                            return null;
                    }
                }
            } else {
                return null;
            }
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

        /**
         * With rows present, the class is taken from row 0's value, except the score column, which
         * mixes numbers and text and is declared String. With no rows, fixed classes are returned:
         * Date at column 5 (Individual) or 3 (pairs), Integer below it and String above it.
         */
        public Class getColumnClass(int col) {
            if (getRowCount() > 0) {
                if (tf.turnier.art.equals("Individual")) {
                    if (col == 6) {
                        return "".getClass();
                    } else {
                        Object ob = getValueAt(0, col);
                        return ob.getClass();
                    }
                } else {
                    if (col == 4) {
                        return "".getClass();
                    } else {
                        Object ob = getValueAt(0, col);
                        return ob.getClass();
                    }
                }
            } else {
                if (tf.turnier.art.equals("Individual")) {
                    if (col == 5) {
                        return new Date().getClass();
                    } else if (col < 5) {
                        return new Integer(0).getClass();
                    } else {
                        return "".getClass();
                    }
                } else {
                    if (col == 3) {
                        return new Date().getClass();
                    } else if (col < 3) {
                        return new Integer(0).getClass();
                    } else {
                        return "".getClass();
                    }
                }
            }
        }

        /**
         * Ignores edits; together with isCellEditable this keeps the table read-only.
         */
        public void setValueAt(Object value, int row, int col) {
        }

    }

    /**
     * Computes a duplicate-bridge score from the declarer's side, then multiplies it by pos so
     * that a positive result favours North/South. kontrakt starts with the level digit, result is
     * "=", "+n" or "-n", and decl contains the declarer's compass letter. If decl has none of N,
     * S, E, W, pos stays 0 and 0 is returned; a result without "=", "+" or "-" also yields 0.
     */
    public int getScore(String kontrakt, String result, String decl, int gefahrein) {
        int score = 0;
        int stiche = 0;
        // Majors and notrump count 30 per trick; a contract containing D or C counts 20. Notrump
        // adds a single extra 10.
        int kontraktfarbe = 30;
        int san = 0; //SAbonus
        int plusstiche = 0;
        int minusstiche = 0;
        int pos = 0; //NS = 1 , EW = -1
        int factor = 1; //fuer Doppel usw.
        int gefahr = gefahrein; //0=- , 1= NS, 2= EW, 3=beides
        //Stiche:
        stiche = Character.digit(kontrakt.charAt(0), 8);
        //Farbe
        if (kontrakt.indexOf("SA") >= 0 || kontrakt.indexOf("NT") >= 0) {
            kontraktfarbe = 30;
            san = 10;
        }
        if (kontrakt.indexOf("D") >= 0 || kontrakt.indexOf("C") >= 0) {
            kontraktfarbe = 20;
        }
        //Contra / Supercontra
        if (kontrakt.indexOf("x") >= 0) {
            // "x" means doubled and "xx" redoubled; the second test overrides the first.
            factor = 2;
        }
        if (kontrakt.indexOf("xx") >= 0) {
            factor = 4;
        }
        //Position
        if (decl.indexOf("N") >= 0) {
            // N or S gives +1, E or W gives -1. If several letters appear, the later tests win.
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
        //Erfüllt
        if (result.indexOf("=") >= 0) {
            // Trick score times the double factor. A total of 100 or more earns a game bonus of
            // 300 (not vulnerable) or 500 (vulnerable); below 100 it earns 50. Example: "4H" "="
            // by N, not vulnerable: 30×4 = 120, plus 300 = 420.
            score = (kontraktfarbe * stiche + san) * factor;
            if (score >= 100) {
                //Partie:
                if ((pos == 1 && (gefahr & 1) == 0) || (pos == -1 && (gefahr & 2) == 0)) {
                    score += 300;
                } else {
                    score += 500;
                }
            }
            if (score < 100) {
                //Teilkontrakt
                score += 50;
            }
            // Slam bonuses come on top of the game bonus: 500 or 750 for 6, 1000 or 1500 for 7.
            if (stiche == 6) {
                //Kleines Schlemm
                if ((pos == 1 && (gefahr & 1) == 0) || (pos == -1 && (gefahr & 2) == 0)) {
                    score += 500;
                } else {
                    score += 750;
                }
            }
            if (stiche == 7) {
                //Groesses Schlemm
                if ((pos == 1 && (gefahr & 1) == 0) || (pos == -1 && (gefahr & 2) == 0)) {
                    score += 1000;
                } else {
                    score += 1500;
                }
            }
            //Bonus Kontra:
            if (factor == 2) {
                // Bonus for making a doubled contract: 50, or 100 when redoubled.
                score += 50;
            }
            //Überdoppel:
            if (factor == 4) {
                score += 100;
            }
        }
        //Übererfüllt
        if (result.indexOf("+") >= 0) {
            // The digits after "+" are the overtricks. Example: "3NT" "+1" undoubled, not
            // vulnerable: 30×3+10 = 100, plus 300 game, plus 30 = 430.
            plusstiche = Integer.parseInt(result.substring(1));
            score = (kontraktfarbe * stiche + san) * factor;
            if (score >= 100) {
                //Partie:
                if ((pos == 1 && (gefahr & 1) == 0) || (pos == -1 && (gefahr & 2) == 0)) {
                    score += 300;
                } else {
                    score += 500;
                }
            }
            if (score < 100) {
                //Teilkontrakt
                score += 50;
            }
            if (stiche == 6) {
                //Kleines Schlemm
                if ((pos == 1 && (gefahr & 1) == 0) || (pos == -1 && (gefahr & 2) == 0)) {
                    score += 500;
                } else {
                    score += 750;
                }
            }
            if (stiche == 7) {
                //Groesses Schlemm
                if ((pos == 1 && (gefahr & 1) == 0) || (pos == -1 && (gefahr & 2) == 0)) {
                    score += 1000;
                } else {
                    score += 1500;
                }
            }
            //Bonus Kontra:
            if (factor == 2) {
                score += 50;
            }
            //Überdoppel:
            if (factor == 4) {
                score += 100;
            }
            //extra Stiche
            if (factor == 1) {
                // Undoubled overtricks score the trick value. Doubled ones score 100 or 200 each
                // and redoubled ones 200 or 400 each, the higher value when vulnerable.
                score += plusstiche * kontraktfarbe;
            }
            if (factor == 2) {
                //gefahr?
                if ((pos == 1 && (gefahr & 1) == 0) || (pos == -1 && (gefahr & 2) == 0)) {
                    score += plusstiche * 100;
                } else {
                    score += plusstiche * 200;
                }
            }
            if (factor == 4) {
                //gefahr?
                if ((pos == 1 && (gefahr & 1) == 0) || (pos == -1 && (gefahr & 2) == 0)) {
                    score += plusstiche * 200;
                } else {
                    score += plusstiche * 400;
                }
            }
        }
        //Abgefallen
        if (result.indexOf("-") >= 0) {
            // The digits after "-" are the undertricks. Example: "3NT" "-2" by E with gefahrein 2:
            // EW are vulnerable, so undoubled gives -200, and pos -1 turns it into +200 for NS.
            minusstiche = Integer.parseInt(result.substring(1));
            if ((pos == 1 && (gefahr & 1) == 0) || (pos == -1 && (gefahr & 2) == 0)) {
                //nicht gefahr
                score = -minusstiche * 50;
                if (factor > 1) {
                    // Doubled, not vulnerable: 1 down 100, 2 down 300, 3 down 500, 4 down 500+300
                    // = 800. Redoubled doubles these.
                    if (minusstiche < 4) {
                        score = -1 * (100 + (minusstiche - 1) * 200);
                    } else {
                        score = -1 * (500 + (minusstiche - 3) * 300);
                    }

                }
                if (factor == 4) {
                    score = score * 2;
                }
            } else {
                //gefahr
                score = -minusstiche * 100;
                if (factor > 1) {
                    // Doubled, vulnerable: 200 for the first undertrick and 300 for each further
                    // one, so 2 down costs 500. Redoubled doubles it.
                    score = -1 * (200 + (minusstiche - 1) * 300);
                }
                if (factor == 4) {
                    score = score * 2;
                }
            }
        }
        // Turns the declarer-side score into a North/South score.
        return score * pos;
    }
}
