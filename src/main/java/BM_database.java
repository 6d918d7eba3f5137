/*
 * Moves bridge session data between a database file read over a ucanaccess JDBC URL and the
 * tournament model. readhand reads deals from table HandRecord, readnamen and readnamenmnr read
 * player names for pair events from PlayerNumbers, and readnamentbutler reads player positions for
 * team events; setallnamen and seteintrag write team player names back into PlayerNumbers. Each
 * reader first reloads the shared fields from the serialized file
 * <home>/bridgemate/data/<database>.bm, and tischbm, tischmerlin, bdshifttisch, startreiheklasse,
 * zumatrix, zumatrixb and sandzu then translate database section and table numbers into class,
 * table-row and table indexes of the model. Each reader updates model objects in place, flags the
 * rows it handled, marks the tournament window dirty and reports in a dialog.
 */
import java.awt.HeadlessException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.Collator;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

public class BM_database {
    /**
     * One entry per class to be read. Each entry is a Vector whose element 0 is the class number
     * as Integer, element 1 a label shown in the summary dialog of readnamentbutler, and element 5
     * a Vector of the database section numbers that belong to that class.
     */
    Vector zulesendeklassen;
    int[] indexes;
    String[] tischfarbe;
    /**
     * Board offsets per section and class; readhand reads element [section][class][1][0] in team
     * events to shift database board numbers onto the model's board numbers.
     */
    int[][][][] bdshifttisch;
    Vector[][] tischindex;
    int[] zumatrix;
    /**
     * Indexed by class number; gives the first table-row index of the class, which setallnamen
     * advances row by row.
     */
    int[] startreiheklasse;
    Vector tischneu;
    Vector tischzu;
    boolean[][] sendbdlive;
    /**
     * One flag per table-row index; setallnamen writes names only for rows whose flag is set.
     * Within this class only readnamentbutler loads it from the .bm file, so setallnamen relies on
     * that load having run on the same instance.
     */
    boolean[] zumatrixb;
    /**
     * Keys of the form "section.table" built from database values. The position of a key here is
     * the index of the matching entry in tischmerlin, so the two Vectors must stay parallel.
     */
    Vector tischbm;
    /**
     * Entries are int arrays {table-row index within the durchgang's tische, table index within
     * that row, class number}, reached through the index found in tischbm.
     */
    Vector tischmerlin;
    /**
     * Line separator of the running platform, set by readnamentbutler and appended to each raw
     * line written to the _nam.txt save file.
     */
    String lf;
    /**
     * Workbook and first sheet are opened by readnamenmnr when namen/komplettliste_turniere.xls
     * exists. excelja is set then and, since nothing in this class resets it, stays true for later
     * calls on the same instance.
     */
    Workbook workbook;
    Sheet dbv_sheet;
    boolean excelja = false;
    /**
     * Copied from the BridgeMate object by readnamentbutler; playernumereachround is then
     * overwritten by the MemberNumbersjeRunde property of the .ein file, which defaults to false.
     */
    int bcsversion = 0;
    boolean playernumereachround;
    /**
     * Four Integer lists per class number, loaded last from the .bm file. Lists 1 and 3 hold table
     * keys (table number or index times 100 plus table row), list 2 holds a segment multiplier at
     * the same position as the matching key, and list 0 holds team numbers for which one extra
     * round entry is scanned when matches are resolved.
     */
    Vector<Integer>[][] sandzu;

    /**
     * Card ranks from ace down to two. The position of a letter is the card's offset inside a
     * 13-card suit block, so a card's index in a 52-card hand array is suit * 13 + position, with
     * suit 0 being the spades columns.
     */
    String[] kartensymbol2 = {"A", "K", "Q", "J", "T", "9", "8", "7", "6", "5", "4", "3", "2"};

    /**
     * Reads deals from table HandRecord into the hand lists of each durchgang and returns how many
     * deals were stored. With modus false only class klassenr is handled: its hands are cleared
     * first and every row is read. With modus true every listed class is handled, only rows whose
     * custom_merlin is false are queried and nothing is cleared. haende and haende2 are indexed by
     * class number and receive the board numbers seen; read rows are flagged custom_merlin = true
     * when that column exists.
     */
    public int readhand(boolean modus, Merlin mer, TurnierFenster turnierfenster, Turnier turnier, boolean team, int klassenr, int durch, String database, String databasename, Vector[] haende, Vector[] haende2) {
        System.out.println("Teste Haende");
        int anzhdein = 0;
        // Reset before loading, so if the .bm file cannot be opened no class passes the loops
        // below and no row is taken.
        zulesendeklassen = new Vector();
        int[] aktsessionh = new int[28];
        String[] position = {"Süd", "Nord", "West", "Ost"};
        try {
            // The objects must be read in exactly the order in which they were written; a failure
            // is printed and leaves the later fields with their previous values.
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
            aktsessionh = (int[]) in.readObject();
            tischneu = (Vector) in.readObject();
            tischzu = (Vector) in.readObject();
            sendbdlive = (boolean[][]) in.readObject();
            tischbm = (Vector) in.readObject();
            tischmerlin = (Vector) in.readObject();
        } catch (IOException | ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        // klnr is reused: first as loop variable over the classes, then per row as the class found
        // for its section, with -1 meaning no class.
        int klnr = -1;
        int anzan = 0;
        int[] findi = new int[2];
        PaarDurchgangNeu5 pd = null;
        TeamDurchgangNeu6 td = null;
        String[] nord = new String[4];
        String[] ost = new String[4];
        String[] sued = new String[4];
        String[] west = new String[4];
        // Card-letter lookup list: indexOf of a single rank letter gives its position in
        // kartensymbol2, e.g. "Q" gives 2 and "2" gives 12.
        Vector<String> pbnvec = new Vector();
        pbnvec.addAll(Arrays.asList(kartensymbol2));

        /* only in the modus false clear hand-vectors*/
        for (int j = 0; j < zulesendeklassen.size(); j++) {
            Vector hv = (Vector) zulesendeklassen.elementAt(j);
            klnr = (Integer) hv.elementAt(0);
            // klassenr filters only when modus is false; in modus true every listed class passes.
            if (modus || klnr == klassenr) {
                // Class objects are stored from turnier.minKlasse on, so class number klnr sits at
                // index klnr - minKlasse.
                KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
                if (team) {
                    td = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(durch);
                    if (!modus) {
                        haende[klnr].clear();
                        td.haende.clear();
                        td.boardnr = 0;
                        td.handdatei = "";
                        td.statistik.clear();
                    }
                    // pd is fetched in team mode as well, but only the team durchgang is reset
                    // there.
                    pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
                } else {
                    pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
                    if (!modus) {
                        haende[klnr].clear();
                        pd.haende.clear();
                        pd.boardnr = 0;
                        pd.handdatei = "";
                        pd.statistik.clear();
                    }
                }
            }
        }
        // The connection is closed by try-with-resources; the marking updates at the end run on
        // this same connection after the result set is closed.
        try (Connection con2 = DriverManager.getConnection("jdbc:ucanaccess://" + databasename + ";singleconnection=true");) {
            Statement stat2a = con2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            String sql = "SELECT * FROM HandRecord";
            if (modus) {
                //für normal die Spalte custom_Merlin abfragen;
                sql = "SELECT * FROM HandRecord WHERE [custom_merlin]=false";
            }
            boolean db_merlin = false;
            ResultSet rs2a = stat2a.executeQuery(sql);
            ResultSetMetaData rs2amd = rs2a.getMetaData();
            // JDBC columns are numbered from 1, hence i + 1. Names are compared in upper case, so
            // a custom_merlin column in any spelling enables the per-row flag check and the
            // marking at the end.
            for (int i = 0; i < rs2amd.getColumnCount(); i++) {
                if ("CUSTOM_MERLIN".equals(rs2amd.getColumnName(i + 1).toUpperCase())) {
                    db_merlin = true;
                }
            }
            int ddok = 0;
            // ddok is 1 only on a 32-bit JVM. It is then set either when doubledummy[2] is 2, or
            // when doubledummy[1] is 1 and modus is true or the user answers yes. The question
            // appears only when doubledummy[2] is not 2, doubledummy[1] is 1 and modus is false,
            // once per call and before any row is read.
            if (!mer.jvm64bit) {
                if (mer.dein.doubledummy[2] == 2
                        || (mer.dein.doubledummy[1] == 1
                        && (modus || JOptionPane.showConfirmDialog(null, "Für die eingelesenen Verteilungen die Double-Dummy-Analyse berechnen?", "Merlin - Frage", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION))) {
                    ddok = 1;
                }
            }
            // Section/board pairs of every deal stored in this call; used after the scan to flag
            // exactly these rows in HandRecord.
            Vector<int[]> bdnrv = new Vector();
            while (rs2a.next()) {
                boolean dirty1 = false;
                try {
                    int tischreihe = rs2a.getInt("Section");
                    klnr = -1;
                    // Finds the class whose section list (element 5) contains this row's section.
                    // If several lists contain it the last one wins; -1 means the row is skipped.
                    for (int k = 0; k < zulesendeklassen.size(); k++) {
                        Vector hv2 = (Vector) zulesendeklassen.elementAt(k);
                        if (((Vector) hv2.elementAt(5)).contains(new Integer(tischreihe))) {
                            klnr = (Integer) hv2.elementAt(0);
                        }
                    }
                    if ((klnr >= 0) && (modus || (klnr == klassenr))) {
                        KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
                        // Offset between database and model board numbers. In pair mode it is 1,
                        // so a board is recorded as itself. In team mode it is 1 minus the
                        // section's shift, e.g. a shift of 8 gives -7 and board 3 is recorded as 3
                        // - (-7) + 1 = 11.
                        int boardshifthelp = 1;
                        if (team) {
                            boardshifthelp = 1 - bdshifttisch[tischreihe][klnr][1][0];
                        }
                        Vector tricksv;
                        if (team) {
                            td = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(durch);

                            // Statistics must hold at least two Vectors; element 0 collects the
                            // per-board double-dummy trick tables filled below.
                            for (int ii = td.statistik.size(); ii < 2; ii++) {
                                td.statistik.add(new Vector());
                            }
                            tricksv = (Vector) td.statistik.elementAt(0);
                        } else {
                            pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
                            for (int ii = pd.statistik.size(); ii < 2; ii++) {
                                pd.statistik.add(new Vector());
                            }
                            tricksv = (Vector) pd.statistik.elementAt(0);
                        }
                        int boardnr = rs2a.getInt("Board");
                        System.out.println("Boardnr " + boardnr);
                        // Both board lists get the shifted board number for every matching row,
                        // even when the deal itself is not re-read below.
                        haende[klnr].add(boardnr - boardshifthelp + 1);
                        haende2[klnr].add(boardnr - boardshifthelp + 1);

                        // Without a custom_merlin column every row counts as new; with it, rows
                        // already flagged true count as read before.
                        boolean neuvert = true;
                        if (db_merlin) {
                            // Wert vorhanden
                            neuvert = !rs2a.getBoolean("custom_merlin");
                        }
                        // In modus false every row is read again; in modus true only rows not yet
                        // flagged.
                        if (!modus || neuvert) {
                            nord[0] = rs2a.getString("NorthSpades");
                            nord[1] = rs2a.getString("NorthHearts");
                            nord[2] = rs2a.getString("NorthDiamonds");
                            nord[3] = rs2a.getString("NorthClubs");
                            ost[0] = rs2a.getString("EastSpades");
                            ost[1] = rs2a.getString("EastHearts");
                            ost[2] = rs2a.getString("EastDiamonds");
                            ost[3] = rs2a.getString("EastClubs");
                            sued[0] = rs2a.getString("SouthSpades");
                            sued[1] = rs2a.getString("SouthHearts");
                            sued[2] = rs2a.getString("SouthDiamonds");
                            sued[3] = rs2a.getString("SouthClubs");
                            west[0] = rs2a.getString("WestSpades");
                            west[1] = rs2a.getString("WestHearts");
                            west[2] = rs2a.getString("WestDiamonds");
                            west[3] = rs2a.getString("WestClubs");
                            // A deal is taken only when West's four suit strings hold exactly 13
                            // characters together; the other hands are not counted, and a row
                            // failing this check leaves the stored hands untouched.
                            if ((west[0] + west[1] + west[2] + west[3]).length() == 13) {
                                // handb maps each of the 52 cards to its holder: index suit * 13 +
                                // rank position, value 0 North, 1 East, 2 South, 3 West. A card
                                // listed for nobody keeps the default 0. Example: the queen of
                                // hearts in East's hand sets handb[1 * 13 + 2] = handb[15] to 1.
                                int[] handb = new int[52];
                                for (int l = 0; l < 4; l++) {
                                    for (int m = 0; m < nord[l].length(); m++) {
                                        String hepistr = nord[l].substring(m, m + 1);
                                        int iii = pbnvec.indexOf(hepistr);
                                        handb[iii + l * 13] = 0;
                                    }
                                    for (int m = 0; m < ost[l].length(); m++) {
                                        String hepistr = ost[l].substring(m, m + 1);
                                        int iii = pbnvec.indexOf(hepistr);
                                        handb[iii + l * 13] = 1;
                                    }
                                    for (int m = 0; m < sued[l].length(); m++) {
                                        String hepistr = sued[l].substring(m, m + 1);
                                        int iii = pbnvec.indexOf(hepistr);
                                        handb[iii + l * 13] = 2;
                                    }
                                    for (int m = 0; m < west[l].length(); m++) {
                                        String hepistr = west[l].substring(m, m + 1);
                                        int iii = pbnvec.indexOf(hepistr);
                                        handb[iii + l * 13] = 3;
                                    }
                                }
                                // Team hands are indexed by boardnr - 1 without the section shift,
                                // padding the list with empty 52-entry arrays up to that board;
                                // pair hands use boardnr - boardshifthelp instead, which with the
                                // pair offset 1 is also boardnr - 1.
                                if (team) {
                                    for (int i2 = td.haende.size(); i2 < boardnr; i2++) {
                                        td.haende.add(new int[52]);
                                    }
                                    td.haende.set(boardnr - 1, handb);
                                    td.boardnr = -2;
                                    td.handdatei = "Manuell";
                                } else {
                                    for (int i2 = pd.haende.size(); i2 <= boardnr - boardshifthelp; i2++) {
                                        pd.haende.add(new int[52]);
                                    }
                                    pd.haende.set(boardnr - boardshifthelp, handb);
                                    pd.boardnr = -2;
                                    pd.handdatei = "Manuell";
                                }
                                // Counts only deals that passed the 13-card check and were stored.
                                anzhdein++;
                                // Rebuilds the four hands as PBN strings from handb: for each suit
                                // j2 the 13 ranks are appended, in ace-to-two order, to the string
                                // of their holder, and suits are separated by dots, so d[0..3]
                                // become North, East, South, West. Example: North holding spades A
                                // K, hearts Q and no other cards gives "AK.Q..".
                                String[] d = new String[4];
                                String[] c = new String[4];
                                d[0] = "";
                                d[1] = "";
                                d[2] = "";
                                d[3] = "";
                                for (int j2 = 0; j2 < 4; j2++) {
                                    c[0] = "";
                                    c[1] = "";
                                    c[2] = "";
                                    c[3] = "";
                                    for (int i3 = 0; i3 < 13; i3++) {
                                        c[handb[i3 + j2 * 13]] += kartensymbol2[i3];
                                    }
                                    if (j2 < 3) {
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
                                if (ddok == 1) {
                                    // PBN deal string starting with West and continuing clockwise,
                                    // hence the order d[3], d[0], d[1], d[2].
                                    String htr = "W:" + d[3] + " " + d[0] + " " + d[1] + " " + d[2];
                                    byte[] cardsh = htr.getBytes();
                                    // The solver's deal field is a fixed 80-byte buffer; the
                                    // string bytes are copied in and the rest is zero-filled. A
                                    // full deal takes 2 + 4 * 16 + 3 = 69 bytes (13 cards plus 3
                                    // dots per hand, three spaces), so it fits.
                                    byte[] cards = new byte[80];

                                    System.arraycopy(cardsh, 0, cards, 0, cardsh.length);
                                    for (int i4 = cardsh.length; i4 < 80; i4++) {
                                        cards[i4] = 0;
                                    }
                                    DDSolver.ddTableDealPBN.ByValue ddca = new DDSolver.ddTableDealPBN.ByValue();
                                    ddca.cards = cards;
                                    int[] restable = new int[20];
                                    DDSolver.ddTableResults tr = new DDSolver.ddTableResults(restable);
                                    int ret = 0;
                                    // The trick table is kept only when the solver returns 1;
                                    // otherwise this board gets no entry.
                                    if ((ret = DDSolver.CalcDDtablePBN(ddca, tr)) == 1) {
                                        int[] res = tr.resTable;
                                        // Reorders the 20 entries of the solver's result table
                                        // into the layout stored per board in statistik element 0.
                                        int[] tricks = {res[16], res[0], res[4], res[8], res[12], res[18], res[2], res[6], res[10], res[14],
                                            res[17], res[1], res[5], res[9], res[13], res[19], res[3], res[7], res[11], res[15]};
                                        // Pads the trick list with empty 20-entry arrays; the
                                        // table is then stored at index boardnr - 1.
                                        for (int i5 = tricksv.size(); i5 <= boardnr - boardshifthelp; i5++) {
                                            tricksv.add(new int[20]);
                                        }
                                        tricksv.set(boardnr - 1, tricks);
                                    }
                                }
                                // Remembered so the row can be flagged after the result set is
                                // closed.
                                int[] bdnrhep = {tischreihe, boardnr};
                                bdnrv.add(bdnrhep);
                            }
                        }
                        // The durchgang's doubledummy flag is set for each handled row whenever
                        // the calculation was enabled, even when no table was produced.
                        if (ddok == 1) {
                            if (team) {
                                td.doubledummy = 1;
                            } else {
                                pd.doubledummy = 1;

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            rs2a.close();
            System.out.println("B_Mrlin: " + db_merlin);
            // Flags each stored deal as read, so a later call with modus true skips it; the
            // printed number is the count of rows the update matched.
            if (db_merlin) {
                for (int i6 = 0; i6 < bdnrv.size(); i6++) {
                    int[] bdh = bdnrv.elementAt(i6);
                    Statement stmt3 = con2.createStatement();
                    String updateString = "UPDATE HandRecord SET custom_merlin = true WHERE `Section`=" + bdh[0]
                            + " AND `Board`=" + bdh[1];
                    System.out.println(stmt3.executeUpdate(updateString) + " Hände gefnden");
                    System.out.println("Verteilung Sec " + bdh[0] + " BD " + bdh[1] + " einlesen gesetzt");
                }
            }
        } catch (SQLException | HeadlessException sqlEx) {
            sqlEx.printStackTrace();
        }
        // Refreshes the window's menu state and marks every class of the tournament as changed,
        // whether or not a deal was read.
        turnierfenster.menustatus();
        for (int i7 = turnier.minKlasse; i7 <= turnier.maxKlasse; i7++) {
            turnierfenster.dirty[i7] = true;
        }
        return anzhdein;
    }

    /**
     * Takes player names for pair events from table PlayerNumbers: each row's section and table
     * are mapped through tischbm and tischmerlin onto a seat of the first round, the row's Number
     * is resolved to an address through adrlst.indexes, and the formatted name goes into that
     * seat's name entry. Handled rows are flagged Processed. Returns true when the dialog is
     * cancelled or no exception was caught, otherwise false; past the dialog it also runs the
     * pair-name form's OK action and reports how many names changed.
     */
    public boolean readnamen(Merlin mer, TurnierFenster turnierfenster, Turnier turnier, int durch, BridgeMate bm) {
        String database = bm.database;
        String databasename = bm.databasename;
        boolean retb = false;
        boolean einmodus = true;
        int uebernahme = 0;
        boolean error = false;
        boolean dirtyreadnamen = false;
        boolean restart2 = false;
        System.out.println("DATABASE " + database + " DATABASENAmen: " + databasename);
        // Reset before loading; if the .bm file cannot be opened no class is checked and the list
        // stays empty.
        zulesendeklassen = new Vector();
        int[] aktsessionh = new int[28];

        // Load failures are ignored here; fields not read keep their previous values.
        try {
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
            aktsessionh = (int[]) in.readObject();
            tischneu = (Vector) in.readObject();
            tischzu = (Vector) in.readObject();
            sendbdlive = (boolean[][]) in.readObject();
            tischbm = (Vector) in.readObject();
            tischmerlin = (Vector) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
        }
        //jetzt haben wir Turnierbedingungen
        ((PaarTurnierFenster) turnierfenster).namentt.setEnabled(false);//Namen eingeben ausblenden
        // The name-list file comes from the tournament's datumstring; an empty one is filled from
        // the program default and the tournament is marked changed.
        String namdat = turnierfenster.turnier.datumstring;
        if (namdat.length() == 0) {
            namdat = turnierfenster.mer.namendatei;
            turnierfenster.turnier.datumstring = namdat;
            turnierfenster.dirtyturnier = true;
        }
        // When the stored list file is gone, the default list is used instead and einmodus is
        // cleared; the warning states that newly taken names are marked as guests.
        if (!(new File("namen/" + namdat)).exists()) {
            JOptionPane.showMessageDialog(null, "Eingegebene Namen stammen aus der nicht vorhandenen Datei " + namdat + "\nÖffne Namenliste " + turnierfenster.mer.namendatei + "\nNeu übernommene Namen werden als Gäste markiert", "MERLIN Warnung", JOptionPane.WARNING_MESSAGE);
            namdat = turnierfenster.mer.namendatei;
            einmodus = false;
        }
        // Builds uebernahme as bit flags: 2 when a class has namenstat set, 1 when any numbered
        // entry already holds a name in one of its first three slots.
        for (int j = 0; j < zulesendeklassen.size(); j++) {
            Vector hv = (Vector) zulesendeklassen.elementAt(j);
            int klnr = (Integer) hv.elementAt(0);
            KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
            if (klasseh.namenstat) {
                uebernahme |= 2;//Namen vorhanden
            } else {//auch wenn die Namen nicht markiert sind lieber nachsehen ob schon namen eingegeben sind
                for (int i = 0; i < klasseh.namen.size(); i++) {
                    Vector vh = (Vector) klasseh.namen.elementAt(i);
                    for (int ii = 0; ii < vh.size(); ii++) {
                        NameListeNeu nl = (NameListeNeu) vh.elementAt(ii);
                        if (nl.nummer > 0) {
                            if (nl.spielername[0].length() > 0) {
                                uebernahme |= 1;
                            }
                            if (nl.spielername[1].length() > 0) {
                                uebernahme |= 1;
                            }
                            if (nl.spielername[2].length() > 0) {
                                uebernahme |= 1;
                            }
                        }
                    }
                }
            }
        }
        // Asks only when names exist. Two choices are offered when only bit 2 is set; with bit 1 a
        // third choice, keeping existing names, is added.
        if (uebernahme > 0) {
            String infostr = "Es sind schon einige Namen eingegeben";
            Object[] ob = new Object[2];
            if ((uebernahme & 3) == 2) {
                infostr = "Es sind schon Namen für alle Paare eingegeben!";
            }
            if ((uebernahme & 1) == 1) {
                ob = new Object[3];
                ob[2] = "Vorhandene Namen beibehalten";
            }
            ob[1] = "Alle Namen überschreiben";
            ob[0] = "Das Einlesen abbrechen";
            // The dialog result replaces the flags: 0 abort, 1 overwrite, 2 keep, -1 for a closed
            // dialog. From here on uebernahme < 2 means every seat is overwritten and 2 means only
            // empty seats are filled; with no existing names it stays 0 and overwrites.
            uebernahme = JOptionPane.showOptionDialog(null, infostr + "\n", "MERLIN Warnung", JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE, null, ob, ob[0]);
            if (uebernahme < 1) {//Abbruch
                return true;
            }
        }

        // Names are resolved against the address list built from namdat.
        AdressListe adrlst = new AdressListe(turnierfenster.mer, namdat, true);

        //Sortieren
        Collator geCollator = Collator.getInstance(java.util.Locale.GERMANY);
        // SECONDARY strength ignores case but keeps accent differences, so "müller" and "Müller"
        // compare equal while "Muller" sorts apart.
        geCollator.setStrength(Collator.SECONDARY);
        Vector listdata = new Vector();
        // changern[k] holds the address index of the k-th name in collator order, built by
        // insertion sort alongside listdata; it is used to find a player's alphabetical
        // neighbours.
        int[] changern = new int[adrlst.namen.size()];
        if (adrlst.namen.size() > 0) {
            for (int m = 0; m < adrlst.namen.size(); m++) {
                Adressenneu adr = (Adressenneu) adrlst.namen.elementAt(m);
                //insert in richtiger reihenfolge
                String st = adr.name + " " + adr.anrede + ", " + adr.vorname;
                int k = 0;
                String test = "";
                if (k < listdata.size()) {
                    test = (String) listdata.elementAt(k);
                }
                // Walks past every entry that sorts before or equal to the new key, so equal keys
                // keep their input order. Example: with sorted list [Abel, Zorn], key Meyer stops
                // at k = 1 and lands between them.
                while ((geCollator.compare(st, test) >= 0) && (k < listdata.size())) {
                    k++;
                    if (k < listdata.size()) {
                        test = (String) listdata.elementAt(k);
                    }
                }
                // Shifts the placed indexes one slot right from k so changern stays in step with
                // listdata; at step m the list holds m entries, so l + 1 never passes the end of
                // the array sized for all addresses.
                for (int l = listdata.size() - 1; l >= k; l--) {
                    changern[l + 1] = changern[l];
                }
                changern[k] = m;
                listdata.insertElementAt(st, k);
            }

        }
        listdata = null;
        // Formatting flags come from the program settings unless the window's namenmodust[3] is
        // set, in which case its own flags override them.
        boolean vornameflag = turnierfenster.mer.namenmodus1;
        boolean anredeflag = turnierfenster.mer.namenmodus0;
        boolean bemerkungenflag = turnierfenster.mer.namenmodus2;
        boolean setinternational = turnierfenster.mer.namenmodus3;
        if (turnierfenster.namenmodust[3]) {
            vornameflag = turnierfenster.namenmodust[1];
            anredeflag = turnierfenster.namenmodust[0];
            bemerkungenflag = turnierfenster.namenmodust[2];
            setinternational = turnierfenster.namenmodust[4];
        }
        int anzan = 0;
        // idv collects {player number, table} of each seat written; the Processed flags are set
        // from it after the scan.
        Vector<int[]> idv = new Vector();
        Vector<int[]> idv2 = new Vector();
        Vector<String> idnv2 = new Vector();
        boolean restart3 = false;
        try (Connection con2 = DriverManager.getConnection("jdbc:ucanaccess://" + databasename + ";singleconnection=true");) {
            try (Statement stat2a = con2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);) {

                String sql = "SELECT * FROM PlayerNumbers";
                try (
                ResultSet rs2a = stat2a.executeQuery("SELECT * FROM PlayerNumbers")) {
                    int zeile0 = 0;
                    String suchi = ".";
                    int[] findi = new int[2];
                    while (rs2a.next()) {
                        zeile0++;
                        boolean dirty1 = false;
                        try {
                            int tischreihe = rs2a.getInt("Section");
                            int tischnr = rs2a.getInt("Table");
                            int himmel = -1;
                            String direction = rs2a.getString("Direction");
                            // Direction letters map to N 0, E 1, S 2, W 3; a value without any of
                            // them leaves -1.
                            if (direction.indexOf("N") >= 0) {
                                himmel = 0;
                            } else if (direction.indexOf("E") >= 0) {
                                himmel = 1;
                            } else if (direction.indexOf("S") >= 0) {
                                himmel = 2;
                            } else if (direction.indexOf("W") >= 0) {
                                himmel = 3;
                            }
                            // A Number that does not parse as an integer leaves spnr at 0, and
                            // such rows are skipped.
                            String dbvnrstr = rs2a.getString("Number");
                            int spnr = 0;
                            try {
                                spnr = Integer.parseInt(dbvnrstr);
                            } catch (Exception ce) {
                            }
                            int klnr2 = -1;
                            if (spnr > 0) {
                                suchi = tischreihe + "." + tischnr;
                                // Rows whose "section.table" key is unknown are skipped via
                                // continue.
                                int suchindex = tischbm.indexOf(suchi);
                                if (suchindex >= 0) {
                                    // findi = {table-row index, table index, class number}; the
                                    // seat codes come from the first round entry of that table.
                                    findi = (int[]) tischmerlin.elementAt(suchindex);
                                } else {
                                    continue;
                                }
                                int tischnrh = findi[1];
                                int trmerlin = findi[0];
                                klnr2 = findi[2];
                                KlasseNeu3 klasseh2 = turnierfenster.klasse.elementAt(klnr2 - turnier.minKlasse);
                                PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh2.paardurchgang.elementAt(durch);
                                Vector helpvector = (Vector) pd.tische.elementAt(trmerlin);
                                Object[] dat = (Object[]) helpvector.elementAt(tischnrh);
                                Vector tisch = (Vector) dat[1];
                                Tischbelegung tb = (Tischbelegung) tisch.elementAt(0);
                                int nr = 0;
                                // North and South read the N/S seat code, East and West the E/W
                                // one.
                                if (himmel % 2 == 0) {//n/s
                                    nr = tb.nord;
                                } else {
                                    nr = tb.ost;
                                }
                                // In individual events South and West have their own seat codes,
                                // and all four directions end up in name slot 0.
                                if (turnierfenster.turnier.art.equals("Individual")) {
                                    if (himmel == 2) {
                                        nr = tb.sued;
                                        himmel = 0;
                                    } else if (himmel == 3) {
                                        nr = tb.west;
                                        himmel = 1;
                                    }
                                } else {
                                    // For pairs the direction is rotated by two (N→2, E→3, S→0,
                                    // W→1), so himmel / 2 puts North and East into name slot 1 and
                                    // South and West into slot 0.
                                    himmel = (himmel + 2) % 4;
                                }
                                // A seat code splits into name block nr / 100 and entry nr % 100,
                                // e.g. 305 selects entry 5 of block 3.
                                Vector h = (Vector) klasseh2.namen.elementAt(nr / 100);
                                NameListeNeu2 nl2 = (NameListeNeu2) h.elementAt(nr % 100);
                                // Player numbers outside adrlst.indexes, or indexes beyond the
                                // address list, leave the seat unchanged.
                                if (spnr < adrlst.indexes.length && adrlst.indexes[spnr] < adrlst.namen.size()) {
                                    Adressenneu2 adr2 = (Adressenneu2) adrlst.namen.elementAt(adrlst.indexes[spnr]);
                                    String st2 = "";
                                    // International form: first name, then surname in upper case
                                    // with the English locale, without salutation or title.
                                    if (setinternational) {
                                        st2 = adr2.vorname + " " + adr2.name.toUpperCase(Locale.ENGLISH);
                                    } else {
                                        if (anredeflag) {
                                            st2 = st2 + adr2.anrede + " ";
                                        }
                                        if (adr2.titel.length() > 0) {
                                            st2 = st2 + adr2.titel + " ";
                                        }
                                        // Without the first-name flag the surname alone is used
                                        // unless it clashes with an alphabetical neighbour.
                                        if (vornameflag) {
                                            st2 = st2 + adr2.vorname + " " + adr2.name;
                                        } else if (adrlst.namen.size() > 1) {
                                            String stt1 = "", stt2 = "", stt3 = "", stt4 = "";
                                            int kk;
                                            // Finds the player's position kk in sorted order; the
                                            // entries at kk - 1 and kk + 1 are compared below.
                                            for (kk = 0; (kk < changern.length) && (changern[kk] != adrlst.indexes[spnr]); kk++);
                                            // stt1 becomes the predecessor's short form
                                            // (salutation, title, surname) and stt3 the same with
                                            // first initial; the successor yields stt2 and stt4 in
                                            // the same way.
                                            if (kk > 0) {
                                                Adressenneu adrt1 = (Adressenneu2) adrlst.namen.elementAt(changern[kk - 1]);
                                                if (anredeflag) {
                                                    stt1 = adrt1.anrede + " ";
                                                }
                                                if (adrt1.titel.length() > 0) {
                                                    if (adrt1.vorname.length() > 0) {
                                                        stt3 = stt1 + adrt1.titel + adrt1.vorname.substring(0, 1) + ". " + adrt1.name;
                                                    } else {
                                                        stt3 = stt1 + adrt1.titel + " " + adrt1.name;
                                                    }
                                                    stt1 = stt1 + adrt1.titel + " " + adrt1.name;
                                                } else {
                                                    if (adrt1.vorname.length() > 0) {
                                                        stt3 = stt1 + adrt1.vorname.substring(0, 1) + ". " + adrt1.name;
                                                    } else {
                                                        stt3 = stt1 + adrt1.name;
                                                    }
                                                    stt1 = stt1 + adrt1.name;
                                                }
                                            }
                                            if (kk < changern.length - 1) {
                                                Adressenneu adrt2 = (Adressenneu2) adrlst.namen.elementAt(changern[kk + 1]);
                                                if (anredeflag) {
                                                    stt2 = adrt2.anrede + " ";
                                                }
                                                if (adrt2.titel.length() > 0) {
                                                    if (adrt2.vorname.length() > 0) {
                                                        stt4 = stt4 + stt2 + adrt2.titel + adrt2.vorname.substring(0, 1) + ". " + adrt2.name;
                                                    } else {
                                                        stt4 = stt2 + adrt2.titel + " " + adrt2.name;
                                                    }
                                                    stt2 = stt2 + adrt2.titel + " " + adrt2.name;
                                                } else {
                                                    if (adrt2.vorname.length() > 0) {
                                                        stt4 = stt2 + adrt2.vorname.substring(0, 1) + ". " + adrt2.name;
                                                    } else {
                                                        stt4 = stt2 + adrt2.name;
                                                    }
                                                    stt2 = stt2 + adrt2.name;
                                                }
                                            }
                                            // Example: two players surnamed Berg sort next to each
                                            // other, so the plain "Berg" equals a neighbour's
                                            // short form and the initial form "A. Berg" is tried;
                                            // if that also matches a neighbour, or naueber is 1,
                                            // the full first name is used.
                                            String stv = st2 + adr2.name;
                                            if ((stv.equals(stt1) || stv.equals(stt2)) && adr2.vorname.length() > 0) {
                                                stv = st2 + adr2.vorname.substring(0, 1) + ". " + adr2.name;
                                                if ((turnierfenster.mer.merlinVor.naueber == 1) || stv.equals(stt3) || stv.equals(stt4)) {
                                                    st2 = st2 + adr2.vorname + " " + adr2.name;
                                                } else {
                                                    st2 = st2 + adr2.vorname.substring(0, 1) + ". " + adr2.name;
                                                }
                                            } else {
                                                st2 = st2 + adr2.name;
                                            }
                                        } else {
                                            st2 = st2 + adr2.name;
                                        }
                                    }
                                    // pindex packs the address index, status and two flags: bit 0
                                    // of the last digit for cpsammler, bit 1 for aufstieg.
                                    // Example: index 42, status 3 and both flags give (42 * 10 +
                                    // 3) * 10 + 3 = 4233.
                                    int pindex = 0;
                                    int testi = 0;
                                    if (adr2.cpsammler) {
                                        testi = 1;
                                    }
                                    if (adr2.aufstieg) {
                                        testi = testi | 2;
                                    }
                                    pindex = (adr2.index * 10 + adr2.status) * 10 + testi;
                                    // In keep mode (2) only empty slots are filled; anzan counts
                                    // only seats whose packed index actually changes.
                                    if ((uebernahme < 2) || nl2.spielername[himmel / 2].length() == 0) {
                                        if (pindex != nl2.index[himmel / 2]) {
                                            anzan++;
                                        }

                                        nl2.index[himmel / 2] = pindex;
                                        nl2.spielername[himmel / 2] = st2;
                                        // Membership number is stored without surrounding blanks.
                                        nl2.dbvnr[himmel / 2] = adr2.mitgliedsnummer.trim();
                                        //zusatzeintragungen
                                        if (adr2.extra.size() > 0) {//ist eine Kenzahl für Sammler eingetragen
                                            if ((Boolean) adr2.extra.elementAt(0)) {
                                                //Sammelkennzeichnen eintragen
                                                if (nl2.bemerkungen.indexOf("[S" + (himmel / 2 + 1) + "]") < 0) {
                                                    nl2.bemerkungen = nl2.bemerkungen + "[S" + (himmel / 2 + 1) + "]";
                                                }
                                            } else {//keine kennzahl?Dann markierung Löschen
                                                int indi = nl2.bemerkungen.indexOf("[S" + (himmel / 2 + 1) + "]");
                                                int indi2 = nl2.bemerkungen.indexOf("[S" + (himmel / 2 + 1) + "]");
                                                if ((indi >= 0) && (indi2 < 0)) {
                                                    nl2.bemerkungen = nl2.bemerkungen.substring(0, indi) + nl2.bemerkungen.substring(indi + 4);
                                                }
                                            }
                                        }
                                        // A short form from extra[1] takes precedence when the
                                        // list allows it; otherwise a name over 18 characters, or
                                        // one with umlauts while umlaut replacement is on, gets a
                                        // [BMn:...] remark of at most 18 characters, n being slot
                                        // + 1.
                                        if (adrlst.bmkurz && (adr2.extra.size() > 1) && (((String) adr2.extra.elementAt(1)).length() > 0)) {
                                            //eine alternative kurzanschrift ist gesetzt
                                            st2 = (String) adr2.extra.elementAt(1);
                                            nl2.bemerkungen = nl2.bemerkungen + " [BM" + (himmel / 2 + 1) + ":" + st2.substring(0, Math.min(18, st2.length())) + "] ";
                                        } else if ((st2.length() > 18) || (mer.BMdefault.umlaut && (st2.contains("ä") || st2.contains("ü") || st2.contains("ö") || st2.contains("Ä") || st2.contains("Ü") || st2.contains("Ö") || st2.contains("ß")))) {
                                            // Umlauts are spelled out, e.g. "Müller" becomes
                                            // "Mueller", before the short form is cut.
                                            if (mer.BMdefault.umlaut) {
                                                st2 = st2.replaceAll("ä", "ae");
                                                st2 = st2.replaceAll("ü", "ue");
                                                st2 = st2.replaceAll("ö", "oe");
                                                st2 = st2.replaceAll("Ä", "Ae");
                                                st2 = st2.replaceAll("Ü", "Ue");
                                                st2 = st2.replaceAll("Ö", "Oe");
                                                st2 = st2.replaceAll("ß", "ss");
                                            }
                                            nl2.bemerkungen = nl2.bemerkungen + " [BM" + (himmel / 2 + 1) + ":" + st2.substring(0, Math.min(18, st2.length())) + "] ";
                                        }
                                        dirtyreadnamen = true;
                                        // The 18-character form with apostrophes replaced by
                                        // backticks is compared with the row's stored Name; either
                                        // way the seat is queued for the Processed flag.
                                        String hstr = st2.substring(0, Math.min(18, st2.length()));
                                        hstr = hstr.replaceAll("'", "`");
                                        String hstr2 = rs2a.getString("Name");
                                        System.out.println("alt " + hstr2 + " neu " + hstr);
                                        int[] hint = {spnr, tischnr};
                                        if (!hstr.equals(hstr2)) {
                                            idv.add(hint);
                                        } else {
                                            idv.add(hint);
                                        }
                                    }
                                }
                            }//ende if spnr>0
                        } catch (Exception ee) {
                            System.out.println("ERROR:" + ee.getMessage());
                            error = true;
                        }
                    }
                }
            }
            // Flags handled rows Processed by player number and table; the number is put in
            // quotes, as the read side treats Number as text and parses it.
            try (Statement stmt3 = con2.createStatement();) {
                for (int i2 = 0; i2 < idv2.size(); i2++) {
                    String hstr3 = idnv2.elementAt(i2);
                    int dbvnr = idv2.elementAt(i2)[0];
                    int tischnr2 = idv2.elementAt(i2)[1];
                    String updateString = "UPDATE PlayerNumbers SET Name = '" + hstr3 + "', Updated = true, Processed = true WHERE [NUMBER] = '" + dbvnr + "' AND [Table] = " + tischnr2 + "";
                    stmt3.executeUpdate(updateString);
                }
                for (int i2 = 0; i2 < idv.size(); i2++) {
                    int dbvnr2 = idv.elementAt(i2)[0];
                    int tischnr3 = idv.elementAt(i2)[1];
                    String updateString2
                            = "UPDATE PlayerNumbers SET Processed = true WHERE [NUMBER] = '"
                            + dbvnr2 + "' AND [Table] = " + tischnr3 + "";
                    stmt3.executeUpdate(updateString2);
                }
            }
        } catch (Exception ex) {
            System.out.println("ERROR2:" + ex.getMessage());

            error = true;
        }
        if (restart2) {
            bm.restartbcs();
        }
        // Class dirty flags and scoredirty follow whether any seat was written, so this call can
        // also clear them.
        for (int i3 = turnierfenster.turnier.minKlasse; i3 <= turnierfenster.turnier.maxKlasse; i3++) {
            turnierfenster.dirty[i3] = dirtyreadnamen;
        }
        turnierfenster.scoredirty = dirtyreadnamen;
        if (!error) {
            retb = true;
        }
        // Opens the pair-name form on the window and clicks its OK button at once, so the form's
        // OK handling runs without user input.
        PaarNamenEin pn = new PaarNamenEin((PaarTurnierFenster) turnierfenster);
        pn.bu.okbutton.doClick();
        JOptionPane.showMessageDialog(null, "Es wurden " + anzan + " Namen neu eingelesen", "Merlin - Information", JOptionPane.INFORMATION_MESSAGE);
        return retb;
    }

    /**
     * Variant of readnamen that identifies players by membership number: rows with a non-empty
     * Number are matched against adrlst.mnummer, numeric numbers missing there can be resolved
     * through namen/komplettliste_turniere.xls, and rows with a non-numeric Number keep the name
     * stored in the database. Rows of table 0 take their seat from column custom_bs_pair. Returns
     * true on cancel or when no exception was caught.
     */
    public boolean readnamenmnr(Merlin mer, TurnierFenster turnierfenster, Turnier turnier, int durch, BridgeMate bm) {
        String database = bm.database;
        String databasename = bm.databasename;
        boolean retb = false;
        boolean einmodus = true;
        boolean error = false;
        boolean dirtyrnmr = false;
        int uebernahme = 0;
        zulesendeklassen = new Vector();
        boolean restart2 = false;
        int[] aktsessionh = new int[28];
        String[] position = {"Süd", "Nord", "West", "Ost"};
        try {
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
            aktsessionh = (int[]) in.readObject();
            tischneu = (Vector) in.readObject();
            tischzu = (Vector) in.readObject();
            sendbdlive = (boolean[][]) in.readObject();
            tischbm = (Vector) in.readObject();
            tischmerlin = (Vector) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
        }
        //jetzt haben wir Turnierbedingungen
        Connection con2 = null;
        ((PaarTurnierFenster) turnierfenster).namentt.setEnabled(false);//Namen eingeben ausblenden
        String namdat = turnierfenster.turnier.datumstring;
        if (namdat.length() == 0) {
            namdat = turnierfenster.mer.namendatei;
            turnierfenster.turnier.datumstring = namdat;
            turnierfenster.dirtyturnier = true;
        }
        if (!(new File("namen/" + namdat)).exists()) {
            JOptionPane.showMessageDialog(null, "Eingegebene Namen stammen aus der nicht vorhandenen Datei " + namdat + "\nÖffne Namenliste " + turnierfenster.mer.namendatei + "\nNeu übernommene Namen werden als Gäste markiert", "MERLIN Warnung", JOptionPane.WARNING_MESSAGE);
            namdat = turnierfenster.mer.namendatei;
            einmodus = false;
        }
        // Same existing-name check and overwrite dialog as in readnamen, with the same meaning of
        // uebernahme afterwards.
        for (int j = 0; j < zulesendeklassen.size(); j++) {
            Vector hv = (Vector) zulesendeklassen.elementAt(j);
            int klnr = (Integer) hv.elementAt(0);
            KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
            if (klasseh.namenstat) {
                uebernahme |= 2;//Namen vorhanden
            } else {//auch wenn die Namen nicht markiert sind lieber nachsehen ob schon namen eingegeben sind
                for (int i = 0; i < klasseh.namen.size(); i++) {
                    Vector vh = (Vector) klasseh.namen.elementAt(i);
                    for (int ii = 0; ii < vh.size(); ii++) {
                        NameListeNeu nl = (NameListeNeu) vh.elementAt(ii);
                        if (nl.nummer > 0) {
                            if (nl.spielername[0].length() > 0) {
                                uebernahme |= 1;
                            }
                            if (nl.spielername[1].length() > 0) {
                                uebernahme |= 1;
                            }
                            if (nl.spielername[2].length() > 0) {
                                uebernahme |= 1;
                            }
                        }
                    }
                }
            }
        }
        if (uebernahme > 0) {
            String infostr = "Es sind schon einige Namen eingegeben";
            Object[] ob = new Object[2];
            if ((uebernahme & 3) == 2) {
                infostr = "Es sind schon Namen für alle Paare eingegeben!";
            }
            if ((uebernahme & 1) == 1) {
                ob = new Object[3];
                ob[2] = "Vorhandene Namen beibehalten";
            }
            ob[1] = "Alle Namen überschreiben";
            ob[0] = "Das Einlesen abbrechen";
            uebernahme = JOptionPane.showOptionDialog(null, infostr + "\n", "MERLIN Warnung", JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE, null, ob, ob[0]);
            if (uebernahme < 1) {//Abbruch
                return true;
            }
        }
        AdressListe adrlst = new AdressListe(turnierfenster.mer, namdat, true);

        //Sortieren
        Collator geCollator = Collator.getInstance(java.util.Locale.GERMANY);
        geCollator.setStrength(Collator.SECONDARY);
        Vector<String> listdata = new Vector();
        // Same insertion sort as in readnamen; changerndbv[k] is the address index of the k-th
        // name in collator order.
        int[] changerndbv = new int[adrlst.namen.size()];
        if (adrlst.namen.size() > 0) {
            for (int m = 0; m < adrlst.namen.size(); m++) {
                Adressenneu adr = (Adressenneu) adrlst.namen.elementAt(m);
                //insert in richtiger reihenfolge
                String st = adr.name + " " + adr.anrede + ", " + adr.vorname;
                int k = 0;
                String test = "";
                if (k < listdata.size()) {
                    test = listdata.elementAt(k);
                }
                while ((geCollator.compare(st, test) >= 0) && (k < listdata.size())) {
                    k++;
                    if (k < listdata.size()) {
                        test = listdata.elementAt(k);
                    }
                }
                for (int l = listdata.size() - 1; l >= k; l--) {
                    changerndbv[l + 1] = changerndbv[l];
                }
                changerndbv[k] = m;
                listdata.insertElementAt(st, k);
            }

        }
        listdata = null;
        boolean vornameflag = turnierfenster.mer.namenmodus1;
        boolean anredeflag = turnierfenster.mer.namenmodus0;
        boolean bemerkungenflag = turnierfenster.mer.namenmodus2;
        boolean setinternational = turnierfenster.mer.namenmodus3;
        if (turnierfenster.namenmodust[3]) {
            vornameflag = turnierfenster.namenmodust[1];
            anredeflag = turnierfenster.namenmodust[0];
            bemerkungenflag = turnierfenster.namenmodust[2];
            setinternational = turnierfenster.namenmodust[4];
        }
        int anzan = 0;
        Vector<int[]> idv = new Vector();
        Vector<int[]> idv2 = new Vector();
        Vector<String> idnv2 = new Vector();
        boolean restart3 = false;
        try {
            // Opened outside try-with-resources and closed at the end of the block only when
            // nothing throws before.
            con2 = DriverManager.getConnection("jdbc:ucanaccess://" + databasename + ";singleconnection=true");
            Statement stat2a = con2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            // Only rows with some Number are read; rows without one are never touched.
            String sql = "SELECT * FROM PlayerNumbers WHERE Number!=''";
            ResultSet rs2a = stat2a.executeQuery("SELECT * FROM PlayerNumbers WHERE Number!=''");
            int zeile0 = 0;
            String suchi = ".";
            int[] findi = new int[2];
            KlasseNeu3 klasseh2 = null;
            try {
                // The spreadsheet is optional; when present its first sheet serves as a fallback
                // lookup for numbers missing from the address list.
                if ((new File("namen/komplettliste_turniere.xls")).exists()) {
                    workbook = Workbook.getWorkbook(new File("namen/komplettliste_turniere.xls"));
                    dbv_sheet = workbook.getSheet(0);
                    excelja = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            while (rs2a.next()) {
                zeile0++;
                boolean dirty1 = false;
                try {
                    int tischreihe = rs2a.getInt("Section");
                    int tischnr = rs2a.getInt("Table");
                    int himmel = -1;
                    String direction = rs2a.getString("Direction");
                    if (direction.indexOf("N") >= 0) {
                        himmel = 0;
                    } else if (direction.indexOf("E") >= 0) {
                        himmel = 1;
                    } else if (direction.indexOf("S") >= 0) {
                        himmel = 2;
                    } else if (direction.indexOf("W") >= 0) {
                        himmel = 3;
                    }
                    // spnr is the address index of the number in adrlst.mnummer; it is -1 when not
                    // found or when Number is not numeric (dbvnr 0).
                    int spnr = -1;
                    String dbvnrstr = rs2a.getString("Number");
                    int dbvnr = 0;
                    try {
                        dbvnr = Integer.parseInt(dbvnrstr);
                    } catch (Exception eei) {
                        dbvnr = 0;
                    }
                    int klnr2 = -1;
                    if (dbvnr == 0) {
                        spnr = -1;
                    } else {
                        spnr = adrlst.mnummer.indexOf(dbvnr + "");
                    }
                    System.out.println("DBV " + dbvnr + " SPNR " + spnr);
                    int nr = 0;
                    // A table number below 1 has no seat mapping: the seat code is read from
                    // column custom_bs_pair and the class is taken from findi as the last table
                    // lookup left it. Any failure sets nr to 0, so the row is skipped below.
                    if (tischnr < 1) {//Contestarbeit
                        try {
                            klasseh2 = turnierfenster.klasse.elementAt(findi[2] - turnier.minKlasse);
                            nr = rs2a.getInt("custom_bs_pair");
                        } catch (Exception exe) {
                            nr = 0;
                        }
                    } else {
                        // Same table and seat mapping as in readnamen, including the direction
                        // rotation for pairs.
                        suchi = tischreihe + "." + tischnr;
                        int suchindex = tischbm.indexOf(suchi);
                        if (suchindex >= 0) {
                            findi = (int[]) tischmerlin.elementAt(suchindex);
                        } else {
                            continue;
                        }
                        int tischnrh = findi[1];
                        int trmerlin = findi[0];
                        klnr2 = findi[2];
                        klasseh2 = turnierfenster.klasse.elementAt(klnr2 - turnier.minKlasse);
                        PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh2.paardurchgang.elementAt(durch);
                        Vector helpvector = (Vector) pd.tische.elementAt(trmerlin);
                        Object[] dat = (Object[]) helpvector.elementAt(tischnrh);
                        Vector tisch = (Vector) dat[1];
                        Tischbelegung tb = (Tischbelegung) tisch.elementAt(0);
                        if (himmel % 2 == 0) {
                            nr = tb.nord;
                        } else {
                            nr = tb.ost;
                        }
                        if (turnierfenster.turnier.art.equals("Individual")) {
                            if (himmel == 2) {
                                nr = tb.sued;
                                himmel = 0;
                            } else if (himmel == 3) {
                                nr = tb.west;
                                himmel = 1;
                            }
                        } else {
                            himmel = (himmel + 2) % 4;
                        }
                    }
                    // Rows without a seat code are skipped.
                    if (nr < 1) {
                        continue;
                    }
                    Vector h = (Vector) klasseh2.namen.elementAt(nr / 100);
                    NameListeNeu2 nl2 = (NameListeNeu2) h.elementAt(nr % 100);
                    // Three cases: the number is in the address list (full formatting), it is
                    // numeric but unknown (database name, possibly replaced from the spreadsheet),
                    // or it is not numeric (database name only).
                    if (spnr >= 0) {
                        if (spnr >= adrlst.namen.size()) {
                            //es war nur eine Kontestsieg Nummer eingegeben
                            continue;
                        }
                        Adressenneu2 adr2 = (Adressenneu2) adrlst.namen.elementAt(spnr);
                        String st2 = "";
                        if (setinternational) {
                            st2 = adr2.vorname + " " + adr2.name.toUpperCase(Locale.ENGLISH);
                        } else {
                            if (anredeflag) {
                                st2 = st2 + adr2.anrede + " ";
                            }
                            if (adr2.titel.length() > 0) {
                                st2 = st2 + adr2.titel + " ";
                            }
                            if (vornameflag) {
                                st2 = st2 + adr2.vorname + " " + adr2.name;
                            } else if (adrlst.namen.size() > 1) {
                                String stt1 = "", stt2 = "", stt3 = "", stt4 = "";
                                int kk;
                                // Finds the player's position in sorted order to compare with its
                                // neighbours, as in readnamen.
                                for (kk = 0; (kk < changerndbv.length) && (changerndbv[kk] != spnr); kk++);
                                if (kk > 0) {
                                    Adressenneu adrt1 = (Adressenneu) adrlst.namen.elementAt(changerndbv[kk - 1]);
                                    if (anredeflag) {
                                        stt1 = adrt1.anrede + " ";
                                    }
                                    if (adrt1.titel.length() > 0) {
                                        if (adrt1.vorname.length() > 0) {
                                            stt3 = stt1 + adrt1.titel + adrt1.vorname.substring(0, 1) + ". " + adrt1.name;
                                        } else {
                                            stt3 = stt1 + adrt1.titel + " " + adrt1.name;
                                        }
                                        stt1 = stt1 + adrt1.titel + " " + adrt1.name;
                                    } else {
                                        if (adrt1.vorname.length() > 0) {
                                            stt3 = stt1 + adrt1.vorname.substring(0, 1) + ". " + adrt1.name;
                                        } else {
                                            stt3 = stt1 + adrt1.name;
                                        }
                                        stt1 = stt1 + adrt1.name;
                                    }
                                }
                                if (kk < changerndbv.length - 1) {
                                    Adressenneu adrt2 = (Adressenneu) adrlst.namen.elementAt(changerndbv[kk + 1]);
                                    if (anredeflag) {
                                        stt2 = adrt2.anrede + " ";
                                    }
                                    if (adrt2.titel.length() > 0) {
                                        if (adrt2.vorname.length() > 0) {
                                            stt4 = stt4 + stt2 + adrt2.titel + adrt2.vorname.substring(0, 1) + ". " + adrt2.name;
                                        } else {
                                            stt4 = stt2 + adrt2.titel + " " + adrt2.name;
                                        }
                                        stt2 = stt2 + adrt2.titel + " " + adrt2.name;
                                    } else {
                                        if (adrt2.vorname.length() > 0) {
                                            stt4 = stt2 + adrt2.vorname.substring(0, 1) + ". " + adrt2.name;
                                        } else {
                                            stt4 = stt2 + adrt2.name;
                                        }
                                        stt2 = stt2 + adrt2.name;
                                    }
                                }
                                String stv = st2 + adr2.name;
                                if ((stv.equals(stt1) || stv.equals(stt2)) && adr2.vorname.length() > 0) {
                                    stv = st2 + adr2.vorname.substring(0, 1) + ". " + adr2.name;
                                    if ((turnierfenster.mer.merlinVor.naueber == 1) || stv.equals(stt3) || stv.equals(stt4)) {
                                        st2 = st2 + adr2.vorname + " " + adr2.name;
                                    } else {
                                        st2 = st2 + adr2.vorname.substring(0, 1) + ". " + adr2.name;
                                    }
                                } else {
                                    st2 = st2 + adr2.name;
                                }
                            } else {
                                st2 = st2 + adr2.name;
                            }
                        }
                        int pindex = 0;
                        int testi = 0;
                        if (adr2.cpsammler) {
                            testi = 1;
                        }
                        if (adr2.aufstieg) {
                            testi = testi | 2;
                        }
                        pindex = (adr2.index * 10 + adr2.status) * 10 + testi;
                        if ((uebernahme < 2) || nl2.spielername[himmel / 2].length() == 0) {
                            // Unlike readnamen, every written seat counts, whether or not its
                            // index changed.
                            anzan++;
                            nl2.index[himmel / 2] = pindex;
                            nl2.spielername[himmel / 2] = st2;
                            // Stores the number as parsed, so leading zeros of the database value
                            // are dropped, e.g. "0123" becomes "123".
                            nl2.dbvnr[himmel / 2] = dbvnr + "";
                            //zusatzeintragungen
                            if (adr2.extra.size() > 0) {//ist eine Kenzahl für Sammler eingetragen
                                if ((Boolean) adr2.extra.elementAt(0)) {
                                    //Sammelkennzeichnen eintragen
                                    if (nl2.bemerkungen.indexOf("[S" + (himmel / 2 + 1) + "]") < 0) {
                                        nl2.bemerkungen = nl2.bemerkungen + "[S" + (himmel / 2 + 1) + "]";
                                    }
                                } else {//keine kennzahl?Dann markierung Löschen
                                    int indi = nl2.bemerkungen.indexOf("[S" + (himmel / 2 + 1) + "]");
                                    int indi2 = nl2.bemerkungen.indexOf("[S" + (himmel / 2 + 1) + "]");
                                    if ((indi >= 0) && (indi2 < 0)) {
                                        nl2.bemerkungen = nl2.bemerkungen.substring(0, indi) + nl2.bemerkungen.substring(indi + 4);
                                    }
                                }
                            }
                            if (adrlst.bmkurz && (adr2.extra.size() > 1) && (((String) adr2.extra.elementAt(1)).length() > 0)) {
                                //eine alternative kurzanschrift ist gesetzt
                                st2 = (String) adr2.extra.elementAt(1);
                                nl2.bemerkungen = nl2.bemerkungen + " [BM" + (himmel / 2 + 1) + ":" + st2.substring(0, Math.min(18, st2.length())) + "] ";
                            } else if ((st2.length() > 18) || (mer.BMdefault.umlaut && (st2.contains("ä") || st2.contains("ü") || st2.contains("ö") || st2.contains("Ä") || st2.contains("Ü") || st2.contains("Ö") || st2.contains("ß")))) {
                                if (mer.BMdefault.umlaut) {
                                    st2 = st2.replaceAll("ä", "ae");
                                    st2 = st2.replaceAll("ü", "ue");
                                    st2 = st2.replaceAll("ö", "oe");
                                    st2 = st2.replaceAll("Ä", "Ae");
                                    st2 = st2.replaceAll("Ü", "Ue");
                                    st2 = st2.replaceAll("Ö", "Oe");
                                    st2 = st2.replaceAll("ß", "ss");
                                }
                                nl2.bemerkungen = nl2.bemerkungen + " [BM" + (himmel / 2 + 1) + ":" + st2.substring(0, Math.min(18, st2.length())) + "] ";
                            }
                            dirtyrnmr = true;
                            String hstr = st2.substring(0, Math.min(18, st2.length()));
                            hstr = hstr.replaceAll("'", "`");
                            String hstr2 = rs2a.getString("Name");
                            System.out.println("alt " + hstr2 + " neu " + hstr);
                            int[] hint = {dbvnr, tischnr};
                            if (!hstr.equals(hstr2)) {
                                idv.add(hint);
                            } else {
                                idv.add(hint);
                            }
                        }
                    } else if (dbvnr > 0) {
                        if ((uebernahme < 2) || nl2.spielername[himmel / 2].isEmpty()) {
                            anzan++;
                            nl2.index[himmel / 2] = 0;
                            String hstr3 = rs2a.getString("Name");
                            nl2.spielername[himmel / 2] = hstr3;
                            nl2.dbvnr[himmel / 2] = dbvnr + "";
                            String hstr4 = "";
                            // Searches column 0 of the sheet from row 1 on (the pre-increment
                            // skips row 0) until the number matches or the last row is reached;
                            // the match is checked again because the loop also ends on the last
                            // row without one.
                            if (excelja) {
                                Cell[] zellen = dbv_sheet.getColumn(0);
                                String aktnr = "";
                                int zeilenindex = 0;
                                do {
                                    zeilenindex++;
                                    aktnr = zellen[zeilenindex].getContents();
                                } while (!(("" + dbvnr).equals(aktnr)) && (zeilenindex < zellen.length - 1));
                                if ((aktnr.equals(nl2.dbvnr[himmel / 2]))) {
                                    nl2.index[himmel / 2] = 0;
                                    zellen = dbv_sheet.getRow(zeilenindex);
                                    String str = "";
                                    // The name is built from the matched row's cells: column 4
                                    // first when salutations are on, or when first names are on
                                    // but column 2 is empty; then column 3; then column 2 when
                                    // first names are on; always column 1. International mode
                                    // replaces all of it with column 2 plus column 1 in upper
                                    // case.
                                    if (anredeflag || (vornameflag && zellen[2].getContents().trim().isEmpty())) {
                                        str += zellen[4].getContents().trim() + " ";
                                    }
                                    if (!zellen[3].getContents().trim().isEmpty()) {//titel
                                        str += zellen[3].getContents().trim() + " ";
                                    }
                                    if (vornameflag) {
                                        if (!zellen[2].getContents().trim().isEmpty()) {
                                            str += zellen[2].getContents().trim() + " ";
                                        }
                                    }
                                    str += zellen[1].getContents().trim();
                                    if (setinternational) {
                                        str = zellen[2].getContents().trim() + " " + zellen[1].getContents().trim().toUpperCase();
                                    }
                                    nl2.spielername[himmel / 2] = str;
                                    Boolean bmkuerzel = false;
                                    // Removes an existing [BMn:...] remark for this slot, up to
                                    // its closing bracket, before a new one may be added.
                                    int index1 = nl2.bemerkungen.indexOf("[BM" + (himmel / 2 + 1) + ":");
                                    if (index1 >= 0) {
                                        int index2 = nl2.bemerkungen.indexOf("]", index1) + 1;
                                        nl2.bemerkungen = nl2.bemerkungen.substring(0, index1) + nl2.bemerkungen.substring(index2);
                                        nl2.bemerkungen = nl2.bemerkungen.trim();
                                    }
                                    // A new short remark is added for names over 18 characters or
                                    // in international mode.
                                    if (bmkuerzel || (str.length() > 18) || setinternational) {
                                        nl2.bemerkungen = nl2.bemerkungen + " [BM" + (himmel / 2 + 1) + ":" + str.substring(0, Math.min(18, str.length())) + "] ";
                                    }
                                    hstr4 = str.substring(0, Math.min(18, str.length()));
                                    hstr4 = hstr4.replaceAll("'", "`");
                                }
                            }
                            dirtyrnmr = true;
                            int[] hint2 = {dbvnr, tischnr};
                            if (!hstr4.equals(hstr3)) {
                                idv.add(hint2);
                            } else {
                                idv.add(hint2);
                            }
                        }
                    } else {
                        // Non-numeric Number: the database name is taken as it is and the stored
                        // number cleared; anzan counts only seats that held a name before.
                        if ((uebernahme < 2) || nl2.spielername[himmel / 2].isEmpty()) {
                            if (!nl2.spielername[himmel / 2].isEmpty()) {
                                anzan++;
                            }
                            nl2.index[himmel / 2] = 0;
                            nl2.spielername[himmel / 2] = rs2a.getString("Name");
                            nl2.dbvnr[himmel / 2] = "";
                            dirtyrnmr = true;
                            int[] hint3 = {dbvnr, tischnr};
                            idv.add(hint3);
                        }
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                    error = true;
                }
            }
            // Every seat written in the scan is flagged Processed by number and table.
            try (Statement stmt3 = con2.createStatement();) {
                for (int i2 = 0; i2 < idv.size(); i2++) {
                    int dbvnr3 = idv.elementAt(i2)[0];
                    int tischnr3 = idv.elementAt(i2)[1];
                    String updateString2
                            = "UPDATE PlayerNumbers SET Processed = true WHERE [NUMBER] = '"
                            + dbvnr3 + "' AND [Table] = " + tischnr3 + "";
                    stmt3.executeUpdate(updateString2);
                }
            }
            con2.close();
        } catch (Exception ex) {
            // Any exception in the database part marks the run as failed and skips the remaining
            // rows and updates.
            error = true;
        }
        if (restart2) {
            bm.restartbcs();
        }
        // Dirty flags follow whether any seat was written.
        for (int i3 = turnier.minKlasse; i3 <= turnier.maxKlasse; i3++) {
            turnierfenster.dirty[i3] = dirtyrnmr;
        }
        turnierfenster.scoredirty = dirtyrnmr;
        if (!error) {
            retb = true;
        }
        JOptionPane.showMessageDialog(null, "Es wurden " + anzan + " Namen neu eingelesen", "Merlin - Information", JOptionPane.INFORMATION_MESSAGE);
        return retb;
    }


    /**
     *
     * @param mer Merlin-Hauptfenster
     * @param turnierfenster aktuelles Turnierfenster
     * @param turnier aktuelles Turnier
     * @param durch der Durchgang
     * @param bm BridgeMate-Anbindung
     * @param sessionhelp wenn >= 0 fixes Segment, sonst das aktuelle Segment
     * @return 1 wenn alle Paare eingelesen und zugeordnet wurden, sonst 0
     */
    public int readnamentbutler(Merlin mer, TurnierFenster turnierfenster, Turnier turnier, int durch, BridgeMate bm, int sessionhelp) {
        // For team events, reads entered player numbers from PlayerNumbers for the current
        // segment, assigns each team's players to an N/S and an E/W pair, renumbers seats on
        // tables and board sheets to those pair numbers and fills the player line-ups of each
        // match. A number is read as team * 10 + player digit. Teams with duplicate, too large,
        // missing or wrong-axis entries are counted and listed; the return value stays 1 only when
        // no team failed and no exception was caught.
        String database = bm.database;
        String databasename = bm.databasename;
        int halbzeit = 0;
        int retb = 0;
        boolean einmodus = true;
        boolean error = false;
        boolean dirtyrntb = false;
        File savef = null;
        FileWriter fr = null;
        Connection con2 = null;
        lf = System.getProperty("line.separator");
        // Optional per-database settings file, read from the working directory rather than
        // mer.home; a missing or unreadable file leaves the defaults.
        Properties einprop = new Properties();
        try {
            String direct = System.getProperty("user.dir");
            if ((new File(direct + "/bridgemate/data/" + database + ".ein")).exists()) {
                FileInputStream in = new FileInputStream(direct + "/bridgemate/data/" + database + ".ein");
                einprop.load(in);
                in.close();
            }
        } catch (Exception e) {
        }
        bcsversion = bm.bcsversion;
        playernumereachround = bm.playernumereachround;
        boolean shownamenallerunden = false;
        playernumereachround = Boolean.valueOf(einprop.getProperty("MemberNumbersjeRunde", "false"));
        shownamenallerunden = Integer.parseInt(einprop.getProperty("Namenanzeige", "2")) == 1;
        zulesendeklassen = new Vector();
        int[] aktsessionh = new int[28];
        String[] position = {"Süd", "Nord", "West", "Ost"};
        // Same stream as in the other readers, followed by further values; their order must match
        // the writer exactly, and a failed read leaves sandzu as it was.
        try {
            File inf = new File(mer.home + "/bridgemate/data/" + database + ".bm");
            FileInputStream filein = new FileInputStream(inf);
            ObjectInputStream in2 = new ObjectInputStream(filein);
            zulesendeklassen = (Vector) in2.readObject();
            indexes = (int[]) in2.readObject();
            tischfarbe = (String[]) in2.readObject();
            bdshifttisch = (int[][][][]) in2.readObject();
            tischindex = (Vector[][]) in2.readObject();
            zumatrix = (int[]) in2.readObject();
            startreiheklasse = (int[]) in2.readObject();
            aktsessionh = (int[]) in2.readObject();
            tischneu = (Vector) in2.readObject();
            tischzu = (Vector) in2.readObject();
            sendbdlive = (boolean[][]) in2.readObject();
            tischbm = (Vector) in2.readObject();
            tischmerlin = (Vector) in2.readObject();
            // zumatrixb follows tischmerlin in the stream; only this reader loads it.
            zumatrixb = (boolean[]) in2.readObject();
            // hier nicht benötigte Werte überspringen
            in2.readInt();
            in2.readInt();
            in2.readBoolean();
            sandzu = (Vector<Integer>[][]) in2.readObject();
        } catch (IOException | ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        // Without saved lists every class gets four empty ones, so the sandzu lookups below find
        // nothing and the plain segment index is used.
        if (sandzu == null) {
            sandzu = new Vector[turnier.maxKlasse + 1][4];
        }
        // Fills any missing list, also when an array from the file lacks some of them; class
        // numbers run from 0 to maxKlasse.
        for (int i = 0; i < turnier.maxKlasse + 1; i++) {
            if (sandzu[i][0] == null) {
                sandzu[i][0] = new Vector<Integer>();
            }
            if (sandzu[i][1] == null) {
                sandzu[i][1] = new Vector<Integer>();
            }
            if (sandzu[i][2] == null) {
                sandzu[i][2] = new Vector<Integer>();
            }
            if (sandzu[i][3] == null) {
                sandzu[i][3] = new Vector<Integer>();
            }
        }

        //jetzt haben wir Turnierbedingungen
        int anzan = 0;
        // Per listed class: teamnrv holds the team numbers seated in the segment, and teambuv at
        // the same position an int[7] {N/S seat code, E/W seat code, four player digits by
        // direction index, opponent team}.
        Vector<Integer>[] teamnrv = new Vector[zulesendeklassen.size()];
        Vector<int[]>[] teambuv = new Vector[zulesendeklassen.size()];
        // changens lists teams found entering numbers from the other axis, and changetisch at the
        // same position a text naming that table for messages.
        Vector[] changens = new Vector[zulesendeklassen.size()];
        Vector[] changetisch = new Vector[zulesendeklassen.size()];
        Vector<String> errorvector2 = new Vector<String>();
        Vector<String> warnvector = new Vector<String>();
        Vector<Integer> errorteams = new Vector<Integer>();
        Vector<Integer> errorteamsseg = new Vector<Integer>();
        // Spielerpositionen bestimmen
        for (int j = 0; j < zulesendeklassen.size(); j++) {
            Vector hv = (Vector) zulesendeklassen.elementAt(j);
            int klnr = (Integer) hv.elementAt(0);
            teamnrv[j] = new Vector<Integer>();
            teambuv[j] = new Vector<int[]>();
            changens[j] = new Vector();
            changetisch[j] = new Vector();

            KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
            TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(durch);
            int trreihe = startreiheklasse[klnr];
            // A non-negative sessionhelp overrides the stored session of every listed class.
            if (sessionhelp >= 0) {
                aktsessionh[klnr] = sessionhelp;
            }
            // minsession is the 0-based segment to read: session 3 gives 2, while session 0
            // (everything in one segment) and session 1 both give 0. halbzeit is minsession + 1
            // and appears in messages.
            int minsession = aktsessionh[klnr] - 1;
            if (aktsessionh[klnr] == 0) {
                minsession = 0;
            }
            halbzeit = minsession + 1;
            for (int k = 0; k < td.tische.size(); k++) {
                Vector helpvector = (Vector) td.tische.elementAt(k);
                for (int l = 0; l < helpvector.size(); l++) {
                    Object[] dat = (Object[]) helpvector.elementAt(l);
                    Vector tisch = (Vector) dat[1];
                    Tischdaten tischdat = (Tischdaten) dat[0];
                    Tischbelegung tb = null;
                    if (minsession < tisch.size()) {
                        tb = (Tischbelegung) tisch.elementAt(minsession);
                        // Tables listed in sandzu list 1 have several round entries per segment;
                        // the entry at minsession times the multiplier is taken, e.g. segment
                        // index 2 with multiplier 2 reads entry 4.
                        if (sandzu[klnr][1].contains(tischdat.nummer * 100 + tischdat.tischreihe)) {
                            int sandindex = sandzu[klnr][1].indexOf(tischdat.nummer * 100 + tischdat.tischreihe);
                            int anzseg = sandzu[klnr][2].elementAt(sandindex);
                            tb = (Tischbelegung) tisch.elementAt(minsession * anzseg);
                        }
                        // Only tables with both sides occupied register their teams; a team keeps
                        // one entry even if it appears at two tables, and each appearance updates
                        // the matching seat code.
                        if ((tb.nord > 0) && (tb.ost > 0)) {
                            if (!teamnrv[j].contains(new Integer(tb.nord / 100))) {
                                teamnrv[j].add(new Integer(tb.nord / 100));
                                int[] obj = new int[7];
                                obj[0] = tb.nord;
                                // A new team starts with all player slots at 0; only the seat code
                                // of the side found is set.
                                teambuv[j].add(obj);
                            } else {
                                int[] obj = teambuv[j].elementAt(teamnrv[j].indexOf(new Integer(tb.nord / 100)));
                                obj[0] = tb.nord;
                            }
                            if (!teamnrv[j].contains(new Integer(tb.ost / 100))) {
                                teamnrv[j].add(new Integer(tb.ost / 100));
                                int[] obj = new int[7];
                                obj[1] = tb.ost;
                                teambuv[j].add(obj);
                            } else {
                                int[] obj = teambuv[j].elementAt(teamnrv[j].indexOf(new Integer(tb.ost / 100)));
                                obj[1] = tb.ost;
                            }
                        }
                    }
                }
            }
        }

        // Raw rows go to <home>/bridgemate/save/<database>_nam.txt, or _Seg<n>_nam.txt when the
        // first class has a session set. An existing file is renamed to the first free .bak<n>,
        // e.g. .bak3 when .bak1 and .bak2 exist; any failure leaves fr null and the raw save is
        // skipped row by row.
        try {
            Vector hv2 = (Vector) zulesendeklassen.elementAt(0);
            int klnrh = (Integer) hv2.elementAt(0);
            String hfstr = mer.home + "/bridgemate/save/" + database + "_nam.txt";
            if (aktsessionh[klnrh] > 0) {
                hfstr = mer.home + "/bridgemate/save/" + database + "_Seg" + (aktsessionh[klnrh]) + "_nam.txt";
            }
            savef = new File(hfstr);
            if (savef.exists()) {
                int ind = 1;
                while ((new File(hfstr + ".bak" + ind)).exists()) {
                    ind++;
                }
                savef.renameTo(new File(hfstr + ".bak" + ind));
                savef = new File(hfstr);
            }
            fr = new FileWriter(savef);
        } catch (Exception e) {
        }

        try {
            con2 = DriverManager.getConnection("jdbc:ucanaccess://" + databasename + ";singleconnection=true");
            String suchi = ".";

            int[] findi = new int[3];
            Statement stat2a = con2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            Vector hvh = (Vector) zulesendeklassen.elementAt(0);
            int klnrh2 = (Integer) hvh.elementAt(0);
            // segmenth is the segment number used in the round filter, with session 0 read as
            // segment 1.
            int segmenth = aktsessionh[klnrh2];
            if (aktsessionh[klnrh2] == 0) {
                segmenth = 1;
            }
            String savestr = "";
            String sql = "SELECT * FROM PlayerNumbers";
            // With per-round numbers only the current round's rows are read; segment 1 reads Round
            // 0 here and Round 1 is merged in below.
            if (playernumereachround) {
                //Nicht immer die Vergangenheit dazunehmen
                sql = "SELECT * FROM PlayerNumbers where Round=" + segmenth;
                if (segmenth == 1) {
                    sql = "SELECT * FROM PlayerNumbers where Round=0";
                }
            }
            Vector<NRButob> spnrvec = new Vector();
            ResultSet rs2a = stat2a.executeQuery(sql);
            while (rs2a.next()) {
                boolean dirty1 = false;
                NRButob einnr = new NRButob();
                einnr.tischreihe = rs2a.getInt("Section");
                einnr.tischnr = rs2a.getInt("Table");
                int himmel = -1;
                String histr = rs2a.getString("Direction");
                // The direction index here is S 0, N 1, W 2, E 3, matching the position labels, so
                // himmelnr / 2 is 0 for the N/S side and 1 for E/W.
                if (histr.indexOf("N") >= 0) {
                    himmel = 1;
                } else if (histr.indexOf("E") >= 0) {
                    himmel = 3;
                } else if (histr.indexOf("S") >= 0) {
                    himmel = 0;
                } else if (histr.indexOf("W") >= 0) {
                    himmel = 2;
                }
                einnr.himmelnr = himmel;
                einnr.himmel = histr;
                int spnr = 0;
                String helpstra = rs2a.getString("Number");
                String remark = "0";
                // Numbers of one character or less are read as 0. The last digit is the player and
                // the rest the team, e.g. "123" gives team 12, player 3.
                if (helpstra.length() > 1) {
                    remark = (helpstra).trim();
                }
                if (remark.length() > 0) {
                    spnr = Integer.parseInt(remark);
                }
                einnr.spr0 = spnr;
                spnr = spnr % 10;
                int teamnr = Integer.parseInt(remark) / 10;
                einnr.spnr = spnr;
                einnr.teamnr = teamnr;
                spnrvec.add(einnr);
            }
            // For session 0 or 1, Round 1 rows are merged over the Round 0 rows: an entry for the
            // same section, table and direction replaces the earlier one, since NRButob.equals
            // compares only these three fields.
            if (playernumereachround && ((aktsessionh[klnrh2] == 0) || (aktsessionh[klnrh2] == 1))) {
                //es wurde auf halbzeit umgestellt, beim ersten mal sind die Daten noch nicht eingetragen
                int aktrunde = 1;
                sql = "SELECT * FROM PlayerNumbers where Round=1";
                rs2a = stat2a.executeQuery(sql);
                while (rs2a.next()) {
                    boolean dirty2 = false;
                    NRButob einnr2 = new NRButob();

                    einnr2.tischreihe = rs2a.getInt("Section");
                    einnr2.tischnr = rs2a.getInt("Table");
                    int himmel2 = -1;
                    String histr2 = rs2a.getString("Direction");

                    if (histr2.indexOf("N") >= 0) {
                        himmel2 = 1;
                    } else if (histr2.indexOf("E") >= 0) {
                        himmel2 = 3;
                    } else if (histr2.indexOf("S") >= 0) {
                        himmel2 = 0;
                    } else if (histr2.indexOf("W") >= 0) {
                        himmel2 = 2;
                    }
                    einnr2.himmelnr = himmel2;
                    einnr2.himmel = histr2;
                    int spnr2 = 0;
                    String helpstra2 = rs2a.getString("Number");
                    String remark2 = "0";
                    if (helpstra2.length() > 1) {
                        remark2 = (helpstra2).trim();
                    }
                    if (remark2.length() > 0) {
                        spnr2 = Integer.parseInt(remark2);
                    }
                    einnr2.spr0 = spnr2;
                    spnr2 = spnr2 % 10;
                    int teamnr2 = Integer.parseInt(remark2) / 10;
                    einnr2.spnr = spnr2;
                    einnr2.teamnr = teamnr2;
                    int index = spnrvec.indexOf(einnr2);
                    if (index >= 0) spnrvec.setElementAt(einnr2, index);
                    else spnrvec.add(einnr2);
                }
            }
            // Places each entered player digit into the team's slot for its direction, checking
            // whether the team sits on the side it entered from.
            for (int m = 0; m < spnrvec.size(); m++) {
                NRButob einnr = spnrvec.elementAt(m);
                int klnr2 = -1;
                int indexklasse = -1;
                suchi = einnr.tischreihe + "." + einnr.tischnr;
                int suchindex = tischbm.indexOf(suchi);
                // When the key is unknown, findi keeps the previous table's values; such rows are
                // only saved raw, see the check below.
                if (suchindex >= 0) {
                    findi = (int[]) tischmerlin.elementAt(suchindex);
                }
                int tischnrh = findi[1];
                int trmerlin = findi[0];
                klnr2 = findi[2];
                // Position of the class in zulesendeklassen, used to address teamnrv, teambuv,
                // changens and changetisch.
                for (int j2 = 0; j2 < zulesendeklassen.size(); j2++) {
                    Vector hv3 = (Vector) zulesendeklassen.elementAt(j2);
                    if (((Integer) hv3.elementAt(0)) == klnr2) {
                        indexklasse = j2;
                    }
                }

                try {//unformiertes speichern der Einleserohdaten
                    // Raw line: section, table, quoted direction and quoted full number, e.g.
                    // 1,4,"N","123".
                    savestr = einnr.tischreihe + "," + einnr.tischnr + ",\"" + einnr.himmel + "\",\"" + einnr.spr0 + "\"" + lf;
                    fr.write(savestr);
                } catch (Exception e) {
                }

                // Player digit 0 means no player, and a table missing from tischbm has no seat;
                // such rows are only saved raw.
                if (einnr.spnr > 0 && suchindex >= 0) {
                    KlasseNeu3 klasseh2 = turnierfenster.klasse.elementAt(klnr2 - turnier.minKlasse);
                    TeamDurchgangNeu6 td2 = (TeamDurchgangNeu6) klasseh2.teamdurchgang.elementAt(durch);
                    Vector helpvector2 = (Vector) td2.tische.elementAt(trmerlin);
                    Object[] dat2 = (Object[]) helpvector2.elementAt(tischnrh);
                    Vector tisch2 = (Vector) dat2[1];
                    Tischdaten tischdat2 = (Tischdaten) dat2[0];

                    // Same segment index as above, scaled by the multiplier when the table is
                    // listed in sandzu list 3.
                    int minsession2 = aktsessionh[klnr2] - 1;
                    if (aktsessionh[klnr2] == 0) {
                        minsession2 = 0;
                    }
                    if (sandzu[klnr2][3].contains((tischnrh * 100 + tischdat2.tischreihe))) {
                        int sandindex2 = sandzu[klnr2][3].indexOf(tischnrh * 100 + tischdat2.tischreihe);
                        int anzseg2 = sandzu[klnr2][2].elementAt(sandindex2);
                        minsession2 *= anzseg2;
                    }
                    if (minsession2 < tisch2.size()) {
                        Tischbelegung2 tb2 = (Tischbelegung2) tisch2.elementAt(minsession2);
                        int nrh = 0;
                        int gegnr = 0;
                        // nrh is the seat code on the row's own side, gegnr the one on the other
                        // side.
                        if (einnr.himmelnr / 2 == 0) {
                            nrh = tb2.nord;
                            gegnr = tb2.ost;
                        } else {
                            nrh = tb2.ost;
                            gegnr = tb2.nord;
                        }
                        if ((nrh > 0) && (gegnr > 0)) {
                            // The team sits on the side it entered from: the digit is stored at 2
                            // + direction index and the opponent team noted.
                            if (nrh / 100 == einnr.teamnr) {
                                int[] obj2 = teambuv[indexklasse].elementAt(teamnrv[indexklasse].indexOf(new Integer(nrh / 100)));
                                obj2[2 + einnr.himmelnr] = einnr.spnr;
                                obj2[6] = gegnr / 100;
                            } else if (gegnr / 100 == einnr.teamnr) {
                                int[] obj2 = teambuv[indexklasse].elementAt(teamnrv[indexklasse].indexOf(new Integer(gegnr / 100)));
                                if (obj2[2 + einnr.himmelnr] == 0) {
                                    obj2[2 + einnr.himmelnr] = einnr.spnr;
                                    obj2[6] = nrh / 100;
                                    if (!changens[indexklasse].contains(new Integer(einnr.teamnr))) {
                                        // After the swap slot 0 holds the seat code the team
                                        // actually occupies, so the pair it entered as N/S is
                                        // later written onto that seat.
                                        int helpi = obj2[0];
                                        obj2[0] = obj2[1];
                                        obj2[1] = helpi;
                                        changens[indexklasse].add(new Integer(einnr.teamnr));
                                        if (td2.tische.size() > 1) {
                                            changetisch[indexklasse].add(" Tisch " + tischdat2.nummer + " Tischreihe: " + tischdat2.tischreihe + " " + tischdat2.tischfarbe);
                                        } else {
                                            changetisch[indexklasse].add(" Tisch " + tischdat2.nummer);
                                        }
                                    }
                                } else {//Spielerpositionen nord/west zweimal doppeldeutig
                                    if (!changens[indexklasse].contains(new Integer(einnr.teamnr))) {
                                        changens[indexklasse].add(new Integer(einnr.teamnr));
                                        if (td2.tische.size() > 1) {
                                            changetisch[indexklasse].add(" Tisch " + tischdat2.nummer + " Tischreihe: " + tischdat2.tischreihe + " " + tischdat2.tischfarbe);
                                        } else {
                                            changetisch[indexklasse].add(" Tisch " + tischdat2.nummer);
                                        }
                                    }
                                    errorvector2.add("Tischreihe " + (char) (65 + einnr.tischreihe - 1) + " Tisch " + einnr.tischnr + ": Für Team " + einnr.teamnr + " wurde für " + position[einnr.himmelnr] + " eine zweite Spielernummer eingegeben");
                                }//schlechter fall-> die spielerdaten werden eingetragen, Namen werden gleich den Fehlern angezeigt
                            } else if ((nrh > 0) && (gegnr > 0)) {
                                errorvector2.add("Tischreihe " + (char) (65 + einnr.tischreihe - 1) + " Tisch "
                                        + einnr.tischnr + ": Es wurde eine nicht zu den beiden Teams am Tisch gehörende Spielernummer eingegeben");
                            }
                        }
                    }
                }
            }

        } catch (Exception ioe) {
            ioe.printStackTrace();
            error = true;
        }
        // A null writer throws here and is ignored.
        try {
            fr.close();
        } catch (Exception e) {
        }
        //Ab jetzt gehts an die Teams
        int[] anzankl = new int[zulesendeklassen.size()];
        for (int j3 = 0; j3 < zulesendeklassen.size(); j3++) {
            Vector hv4 = (Vector) zulesendeklassen.elementAt(j3);
            int klnr3 = (Integer) hv4.elementAt(0);
            KlasseNeu3 klasseh3 = turnierfenster.klasse.elementAt(klnr3 - turnier.minKlasse);
            Vector teamnamen = (Vector) klasseh3.namen.elementAt(0);
            Vector paarnamen = (Vector) klasseh3.namen.elementAt(1);
            PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh3.paardurchgang.elementAt(durch);
            TeamDurchgangNeu6 td3 = (TeamDurchgangNeu6) klasseh3.teamdurchgang.elementAt(durch);
            // segment is 1-based; session 0 means the whole event is one segment and is read as 1.
            int segment = aktsessionh[klnr3];
            anzankl[j3] = 0;
            if (aktsessionh[klnr3] == 0) {//alles in einem Segment
                segment = 1;
            }
            boolean aktsps = false;
            // When private scores are active and their status query returns a non-negative first
            // field, aktsps enables the SQL updates of the private score tables below.
            if (turnierfenster.spsok) {
                StorePrivatscores stpriv = new StorePrivatscores(klasseh3, klnr3, turnier, turnierfenster.turniernrprivprt, turnierfenster);
                if (turnierfenster.conprivat == null) {
                    stpriv.setConnection();
                }
                String[] retob = stpriv.getstatus();
                if (Integer.parseInt(retob[0]) >= 0) {
                    aktsps = true;
                }
            }
            for (int m = 0; m < teamnrv[j3].size(); m++) {
                int teamnr3 = teamnrv[j3].elementAt(m);
                // Team entries are stored in blocks of klasseh3.block: with block 10, team 23 is
                // entry 3 of block 2.
                TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamen.elementAt(Math.abs(teamnr3) / klasseh3.block)).elementAt(Math.abs(teamnr3) % klasseh3.block);
                int[] spnr3 = teambuv[j3].elementAt(m);
                int paar1 = 0;
                int paar2 = 0;
                int paar1b = 0;
                int paar2b = 0;
                int paar1nr = 0;
                int paar2nr = 0;
                boolean teamok = true;
                //Fehlerteam anzeigen: Teamnummer, Klasse, Segment
                //prüfen auf Gleichheit der Spielernummern!Kann passieren wenn keine Boardnummern vorhanden 
                if ((((spnr3[2] > 0) && ((spnr3[2] == spnr3[3]) || (spnr3[2] == spnr3[4]) || (spnr3[2] == spnr3[5])))
                        || ((spnr3[3] > 0) && ((spnr3[3] == spnr3[4]) || (spnr3[3] == spnr3[5]))) || ((spnr3[4] > 0) && ((spnr3[4] == spnr3[5]))))) {
                    teamok = false;
                    errorvector2.add("Teamnummer " + teamnr3 + ": Es wurden mindestens zwei identische Spielernummern eingegeben.");
                    if (!errorteams.contains(teamnr3 * 100 + klnr3)) {
                        errorteams.add(teamnr3 * 100 + klnr3);
                        errorteamsseg.add(segment);
                    }
                }
                // Digits above 8 are rejected and a valid N/S pair needs both digits. The pair is
                // encoded as (lower - 1) * 10 + (higher - 1), e.g. digits 3 and 1 give paar1 = 0 *
                // 10 + 2 = 2.
                if ((spnr3[2] > 8) || spnr3[3] > 8) {
                    teamok = false;
                    errorvector2.add("Teamnummer " + teamnr3 + ": Es wurde mindestens eine zu große Spielernummer (>8) für das N/S-Paar eingegeben.");
                    if (!errorteams.contains(teamnr3 * 100 + klnr3)) {
                        errorteams.add(teamnr3 * 100 + klnr3);
                        errorteamsseg.add(segment);
                    }
                } else if ((spnr3[2] > 0) && (spnr3[3] > 0)) {
                    if (spnr3[2] < spnr3[3]) {
                        paar1 = (spnr3[2] - 1) * 10 + (spnr3[3] - 1);
                        paar1b = (spnr3[3] - 1) * 10 + (spnr3[2] - 1);
                    } else {
                        paar1 = (spnr3[3] - 1) * 10 + (spnr3[2] - 1);
                        paar1b = (spnr3[2] - 1) * 10 + (spnr3[3] - 1);
                    }
                } else {
                    // A missing N/S digit is reported as a wrong axis when the team is in
                    // changens, otherwise as a missing entry; either way the team is listed once
                    // in errorteams under team * 100 + class, with its segment.
                    teamok = false;
                    if (changens[j3].contains(new Integer(teamnr3))) {
                        warnvector.add("Teamnummer " + teamnr3 + ": spielt an" + changetisch[j3].elementAt(changens[j3].indexOf(new Integer(teamnr3))) + " auf der falschen Achse!");
                        errorvector2.add("Teamnummer " + teamnr3 + ": spielt an" + changetisch[j3].elementAt(changens[j3].indexOf(new Integer(teamnr3))) + " auf der falschen Achse!");
                        if (!errorteams.contains(teamnr3 * 100 + klnr3)) {
                            errorteams.add(teamnr3 * 100 + klnr3);
                            errorteamsseg.add(segment);
                        }
                    } else {
                        errorvector2.add("Teamnummer " + teamnr3 + ": Es wurde mindestens eine Spielernummer für das N/S-Paar nicht eingegeben.");
                        if (!errorteams.contains(teamnr3 * 100 + klnr3)) {
                            errorteams.add(teamnr3 * 100 + klnr3);
                            errorteamsseg.add(segment);
                        }
                    }
                }
                //jetzt das ost/West-Paar dito;
                if ((spnr3[4] > 8) || spnr3[5] > 8) {
                    teamok = false;
                    errorvector2.add("Teamnummer " + teamnr3 + ": Es wurde mindestens eine zu große Spielernummer (>8) für das O/W-Paar eingegeben.");
                    if (!errorteams.contains(teamnr3 * 100 + klnr3)) {
                        errorteams.add(teamnr3 * 100 + klnr3);
                        errorteamsseg.add(segment);
                    }
                } else if ((spnr3[4] > 0) && (spnr3[5] > 0)) {
                    if (spnr3[4] < spnr3[5]) {
                        paar2 = (spnr3[4] - 1) * 10 + (spnr3[5] - 1);
                    } else {
                        paar2 = (spnr3[5] - 1) * 10 + (spnr3[4] - 1);
                    }
                } else {
                    teamok = false;
                    if (changens[j3].contains(new Integer(teamnr3))) {
                        warnvector.add("Teamnummer " + teamnr3 + ": spielt an" + changetisch[j3].elementAt(changens[j3].indexOf(new Integer(teamnr3))) + " auf der falschen Achse!");
                        errorvector2.add("Teamnummer " + teamnr3 + ": spielt an" + changetisch[j3].elementAt(changens[j3].indexOf(new Integer(teamnr3))) + " auf der falschen Achse!");
                        if (!errorteams.contains(teamnr3 * 100 + klnr3)) {
                            errorteams.add(teamnr3 * 100 + klnr3);
                            errorteamsseg.add(segment);
                        }
                    } else {
                        errorvector2.add("Teamnummer " + teamnr3 + ": Es wurde mindestens eine Spielernummer für das O/W-Paar nicht eingegeben.");
                        if (!errorteams.contains(teamnr3 * 100 + klnr3)) {
                            errorteams.add(teamnr3 * 100 + klnr3);
                            errorteamsseg.add(segment);
                        }
                    }
                }
                //Spielerpositionen jetzt eintragen
                if (teamok) {
                    if (!tl.paarnr.contains(new Integer(paar1))) {
                        tl.paarnr.add(new Integer(paar1));
                    }
                    if (!tl.paarnr.contains(new Integer(paar2))) {
                        tl.paarnr.add(new Integer(paar2));
                    }
                    paar1nr = tl.teamnummer * 100 + tl.paarnr.indexOf((Integer) paar1) + 1;
                    paar2nr = tl.teamnummer * 100 + tl.paarnr.indexOf((Integer) paar2) + 1;
                    //Set processed berücksichtigt jetzt auch die halbzeit
                    try (Statement stmt3 = con2.createStatement();) {

                        // Player numbers are rebuilt from the pair code as team * 10 + digit, e.g.
                        // team 7 with paar1 = 2 flags numbers 71 and 73 as Processed.
                        String updateString = "UPDATE PlayerNumbers SET Processed = true WHERE [NUMBER] = '"
                                + (tl.teamnummer * 10 + paar1 / 10 + 1) + "'";
                        // With per-round numbers the flag is limited to the current round, and for
                        // session 0 or 1 to rounds 0 and 1, matching the rows read.
                        if (playernumereachround) {
                            updateString = "UPDATE PlayerNumbers SET Processed = true WHERE [NUMBER] = '"
                                    + (tl.teamnummer * 10 + paar1 / 10 + 1) + "' and Round=" + aktsessionh[klnr3];
                            if ((aktsessionh[klnr3] == 0) || (aktsessionh[klnr3] == 1)) {
                                updateString = "UPDATE PlayerNumbers SET Processed = true WHERE [NUMBER] = '"
                                        + (tl.teamnummer * 10 + paar1 / 10 + 1) + "' and (Round=0 or Round=1)";
                            }
                        }
                        int reti = stmt3.executeUpdate(updateString);
                        updateString = "UPDATE PlayerNumbers SET Processed = true WHERE [NUMBER] = '"
                                + (tl.teamnummer * 10 + paar1 % 10 + 1) + "'";
                        if (playernumereachround) {
                            updateString = "UPDATE PlayerNumbers SET Processed = true WHERE [NUMBER] = '"
                                    + (tl.teamnummer * 10 + paar1 % 10 + 1) + "' and Round=" + aktsessionh[klnr3];
                            if ((aktsessionh[klnr3] == 0) || (aktsessionh[klnr3] == 1)) {
                                updateString = "UPDATE PlayerNumbers SET Processed = true WHERE [NUMBER] = '"
                                        + (tl.teamnummer * 10 + paar1 % 10 + 1) + "' and (Round=0 OR Round=1)";
                            }
                        }
                        reti = stmt3.executeUpdate(updateString);
                        updateString = "UPDATE PlayerNumbers SET  Processed = true WHERE [NUMBER] = '"
                                + (tl.teamnummer * 10 + paar2 / 10 + 1) + "'";
                        if (playernumereachround) {
                            updateString = "UPDATE PlayerNumbers SET  Processed = true WHERE [NUMBER] = '"
                                    + (tl.teamnummer * 10 + paar2 / 10 + 1) + "' and Round=" + aktsessionh[klnr3];
                            if ((aktsessionh[klnr3] == 0) || (aktsessionh[klnr3] == 1)) {
                                updateString = "UPDATE PlayerNumbers SET  Processed = true WHERE [NUMBER] = '"
                                        + (tl.teamnummer * 10 + paar2 / 10 + 1) + "' and (Round=0 OR Round=1)";
                            }
                        }
                        reti = stmt3.executeUpdate(updateString);
                        updateString = "UPDATE PlayerNumbers SET Processed = true WHERE [NUMBER] = '"
                                + (tl.teamnummer * 10 + paar2 % 10 + 1) + "'";
                        if (playernumereachround) {
                            updateString = "UPDATE PlayerNumbers SET Processed = true WHERE [NUMBER] = '"
                                    + (tl.teamnummer * 10 + paar2 % 10 + 1) + "' and Round=" + aktsessionh[klnr3];
                            if ((aktsessionh[klnr3] == 0) || (aktsessionh[klnr3] == 1)) {
                                updateString = "UPDATE PlayerNumbers SET Processed = true WHERE [NUMBER] = '"
                                        + (tl.teamnummer * 10 + paar2 % 10 + 1) + "' and (Round=0 OR Round=1)";
                            }
                        }
                        reti = stmt3.executeUpdate(updateString);
                    } catch (Exception sqle0) {
                        sqle0.printStackTrace();
                    }

                    //jetzt die Spielernamen in die Paarnamenliste übernehmen
                    Vector v = (Vector) paarnamen.elementAt(tl.teamnummer);
                    for (int k2 = 0; k2 < v.size(); k2++) {
                        if (v.elementAt(k2).getClass().getName().equals("NameListeNeu")) {
                            NameListeNeu nlalt = (NameListeNeu) v.elementAt(k2);
                            NameListeNeu2 nl = new NameListeNeu2(2);
                            nl = nl.konvertNamen(nlalt);
                            v.setElementAt(nl, k2);
                        }
                    }
                    // Grows the list so that index pair number % 100 exists, e.g. up to index 2
                    // for pair number 702.
                    for (int k2 = v.size(); k2 <= (paar1nr % 100); k2++) {
                        NameListeNeu2 nl2 = new NameListeNeu2(2);
                        v.add(nl2);
                    }
                    for (int k2 = v.size(); k2 <= (paar2nr % 100); k2++) {
                        NameListeNeu2 nl2 = new NameListeNeu2(2);
                        v.add(nl2);
                    }
                    NameListeNeu2 nl3 = (NameListeNeu2) v.elementAt(paar1nr % 100);
                    // Only an unused entry (nummer 0) is filled: number, address indexes and names
                    // of the two players are copied from the team list by digit - 1, and the
                    // result lists are padded to durchgaenge + 1 entries.
                    if (nl3.nummer == 0) {
                        nl3.nummer = paar1nr;
                        nl3.index[0] = tl.index[spnr3[2] - 1];
                        nl3.index[1] = tl.index[spnr3[3] - 1];
                        nl3.spielername[0] = tl.spielername[spnr3[2] - 1];
                        nl3.spielername[1] = tl.spielername[spnr3[3] - 1];
                        // Each einzel entry is a Vector holding one Object[8] of zeros with an
                        // empty string at 4 and 1 at 6; each punkte entry is eleven zeros.
                        for (int kkk = nl3.einzel.size(); kkk < klasseh3.durchgaenge + 1; kkk++) {
                            Vector v2 = new Vector();
                            Object[] pk2 = new Object[8];
                            for (int l2 = 0; l2 < 4; l2++) {
                                pk2[l2] = new Integer(0);
                            }
                            pk2[4] = "";
                            pk2[5] = new Integer(0);
                            pk2[6] = new Integer(1);
                            pk2[7] = new Integer(0);
                            v2.add(pk2);
                            nl3.einzel.add(v2);
                        }
                        for (int kkk = nl3.punkte.size(); kkk < klasseh3.durchgaenge + 1; kkk++) {
                            Object[] pk3 = new Object[11];
                            for (int l3 = 0; l3 < 11; l3++) {
                                pk3[l3] = new Integer(0);
                            }
                            nl3.punkte.add(pk3);
                        }
                    }
                    nl3 = (NameListeNeu2) v.elementAt(paar2nr % 100);
                    if (nl3.nummer == 0) {
                        nl3.nummer = paar2nr;
                        nl3.index[0] = tl.index[spnr3[4] - 1];
                        nl3.index[1] = tl.index[spnr3[5] - 1];
                        nl3.spielername[0] = tl.spielername[spnr3[4] - 1];
                        nl3.spielername[1] = tl.spielername[spnr3[5] - 1];
                        for (int kkk = nl3.punkte.size(); kkk < klasseh3.durchgaenge + 1; kkk++) {
                            Object[] pk3 = new Object[11];
                            for (int l3 = 0; l3 < 11; l3++) {
                                pk3[l3] = new Integer(0);
                            }
                            nl3.punkte.add(pk3);
                        }
                        for (int kkk = nl3.einzel.size(); kkk < klasseh3.durchgaenge + 1; kkk++) {
                            Vector v2 = new Vector();
                            Object[] pk2 = new Object[8];
                            for (int l2 = 0; l2 < 4; l2++) {
                                pk2[l2] = new Integer(0);
                            }
                            pk2[4] = "";
                            pk2[5] = new Integer(0);
                            pk2[6] = new Integer(1);
                            pk2[7] = new Integer(0);
                            v2.add(pk2);
                            nl3.einzel.add(v2);
                        }
                    }
                    //nochmal testen ob Spielernamen vertauscht werden müssen
                    if (changens[j3].contains(new Integer(tl.teamnummer))) {
                        int anzbdchange = 0, gegnr = 0;
                        Vector<Integer> bdtv = new Vector();
                        for (int jj = 0; jj < td3.tische.size(); jj++) {
                            Vector helpvector3 = (Vector) td3.tische.elementAt(jj);
                            for (int k3 = 0; k3 < helpvector3.size(); k3++) {
                                Object[] dat3 = (Object[]) helpvector3.elementAt(k3);
                                Vector tisch3 = (Vector) dat3[1];
                                Tischbelegung2 anb = (Tischbelegung2) tisch3.elementAt(segment - 1);
                                if (((anb.nord / 100 == tl.teamnummer) && changens[j3].contains(new Integer(anb.ost / 100)))
                                        || ((anb.ost / 100 == tl.teamnummer) && changens[j3].contains(new Integer(anb.nord / 100)))) {
                                    // Collects the board indexes played in that match, boardsatz *
                                    // anzboards + i, plus the extra board zusatz - 1 when set.
                                    for (int ll = 0; ll < anb.anzboards; ll++) {
                                        if (!bdtv.contains(new Integer(anb.boardsatz * anb.anzboards + ll))) {
                                            bdtv.add(new Integer(anb.boardsatz * anb.anzboards + ll));
                                        }
                                    }
                                    //und boards vom zusatztisch
                                    if (anb.zusatz > 0) {
                                        if (!bdtv.contains(new Integer(anb.zusatz - 1))) {
                                            bdtv.add(new Integer(anb.zusatz - 1));
                                        }
                                    }
                                }
                            }
                        }
                        // On each board, every result line after the header is swapped when it
                        // shows the team against an axis-switched opponent; anzbdchange counts the
                        // swaps.
                        for (int kk = 0; kk < bdtv.size(); kk++) {//das team muss auf den boards als nord/süd gespeichert sein
                            int bdnrh = bdtv.elementAt(kk);
                            Vector board = (Vector) pd.boards.elementAt(bdnrh);
                            for (int ll2 = 1; ll2 < board.size(); ll2++) {
                                Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(ll2);
                                if ((an.nord / 100 == tl.teamnummer) && changens[j3].contains(new Integer(an.ost / 100))) {
                                    gegnr = an.ost / 100;
                                    int helpi = an.nord;
                                    an.nord = an.ost;
                                    an.ost = helpi;
                                    anzbdchange++;
                                } else if ((an.ost / 100 == tl.teamnummer) && changens[j3].contains(new Integer(an.nord / 100))) {
                                    int helpi = an.nord;
                                    gegnr = an.nord / 100;
                                    an.nord = an.ost;
                                    an.ost = helpi;
                                    anzbdchange++;
                                }
                            }
                        }
                        if (gegnr > 0) {//irgendwas wars zumindest
                            warnvector.add("Die Teams " + tl.teamnummer + " und " + gegnr + " spielen an beiden Tischen auf den falschen Achsen, die Boardzettel und die Tischbelegung werden angepasst");
                            Vector board = null;
                            Boardzettelanschrift an = null;

                            // Only when the count equals two swapped lines per collected board
                            // (e.g. 16 for 8 boards) are both teams removed from the wrong-axis
                            // lists and their table seats in this segment swapped too.
                            if (anzbdchange > 0 && (anzbdchange == bdtv.size() * 2)) {
                                changetisch[j3].remove(changens[j3].indexOf(new Integer(teamnr3)));
                                changens[j3].remove(new Integer(tl.teamnummer));
                                changetisch[j3].remove(changens[j3].indexOf(new Integer(gegnr)));
                                changens[j3].remove(new Integer(gegnr));
                                for (int jj = 0; jj < td3.tische.size(); jj++) {
                                    Vector helpvector3 = (Vector) td3.tische.elementAt(jj);
                                    for (int k3 = 0; k3 < helpvector3.size(); k3++) {
                                        Object[] dat3 = (Object[]) helpvector3.elementAt(k3);
                                        Vector tisch3 = (Vector) dat3[1];
                                        Tischbelegung anb = (Tischbelegung) tisch3.elementAt(segment - 1);
                                        if ((anb.nord / 100 == tl.teamnummer) && (anb.ost / 100 == gegnr)) {
                                            int helpi = anb.nord;
                                            anb.nord = anb.ost;
                                            anb.ost = helpi;
                                        } else if ((anb.ost / 100 == tl.teamnummer) && (anb.nord / 100 == gegnr)) {
                                            int helpi = anb.nord;
                                            anb.nord = anb.ost;
                                            anb.ost = helpi;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // betroffene Boards ermitteln
                    Vector<Integer> bdnrh = new Vector();

                    // Boards affected in the current segment are those of every table where the
                    // team sits, e.g. boardsatz 2 with anzboards 8 gives indexes 16 to 23; for
                    // session 0 all boards are affected.
                    if (aktsessionh[klnr3] > 0) {
                        for (int jj = 0; jj < td3.tische.size(); jj++) {
                            Vector helpvector4 = (Vector) td3.tische.elementAt(jj);
                            for (int k4 = 0; k4 < helpvector4.size(); k4++) {
                                Object[] dat4 = (Object[]) helpvector4.elementAt(k4);
                                Vector tisch4 = (Vector) dat4[1];
                                Tischdaten tischdat3 = (Tischdaten) dat4[0];
                                Tischbelegung anb = (Tischbelegung) tisch4.elementAt(segment - 1);
                                if (sandzu[klnr3][3].contains(k4 * 100 + tischdat3.tischreihe)) {
                                    int sandindex3 = sandzu[klnr3][3].indexOf(k4 * 100 + tischdat3.tischreihe);
                                    int anzseg = sandzu[klnr3][2].elementAt(sandindex3);
                                    anb = (Tischbelegung) tisch4.elementAt((segment - 1) * anzseg);
                                }

                                if (anb.nord / 100 == tl.teamnummer) {
                                    for (int i = 0; i < anb.anzboards; i++) {
                                        if (!bdnrh.contains(anb.boardsatz * anb.anzboards + i)) {
                                            bdnrh.add(anb.boardsatz * anb.anzboards + i);
                                        }
                                    }
                                }
                                if (anb.ost / 100 == tl.teamnummer) {
                                    for (int i = 0; i < anb.anzboards; i++) {
                                        if (!bdnrh.contains(anb.boardsatz * anb.anzboards + i)) {
                                            bdnrh.add(anb.boardsatz * anb.anzboards + i);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < pd.boards.size(); i++) {
                            bdnrh.add(i);
                        }
                    }
                    // Board lines still carry the old seat codes spnr3[0] (N/S) and spnr3[1]
                    // (E/W); they are replaced by the new pair numbers, and with private scores
                    // the same change is made in table SCORES for this tournament, class and
                    // durchgang.
                    try {//vorher immer Statement für private scores anlegen
                        Statement stmtpriv = null;
                        if (aktsps) {
                            stmtpriv = turnierfenster.conprivat.createStatement();
                        }
                        for (int i = 0; i < bdnrh.size(); i++) {
                            int kk = bdnrh.elementAt(i);
                            Vector board = (Vector) pd.boards.elementAt(kk);
                            Vector hv2 = (Vector) board.elementAt(0);
                            Boardzettelanschrift an0 = (Boardzettelanschrift) hv2.elementAt(0);
                            for (int ll = 1; ll < board.size(); ll++) {
                                Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(ll);
                                if (an.nord == spnr3[0]) {
                                    an.nord = paar1nr;
                                    String sqlchange = "UPDATE SCORES SET NORDSUED = " + paar1nr + " WHERE NORDSUED = " + spnr3[0] + " and TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse=" + klnr3 + " and Durchgang=" + durch;
                                    if (aktsps) {
                                        stmtpriv.executeUpdate(sqlchange);
                                    }
                                } else if (an.nord == spnr3[1]) {
                                    an.nord = paar2nr;
                                    String sqlchange = "UPDATE SCORES SET NORDSUED = " + paar2nr + " WHERE NORDSUED = " + spnr3[1] + " and TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse=" + klnr3 + " and Durchgang=" + durch;
                                    if (aktsps) {
                                        stmtpriv.executeUpdate(sqlchange);
                                    }
                                }
                                if (an.ost == spnr3[0]) {
                                    an.ost = paar1nr;
                                    String sqlchange = "UPDATE SCORES SET OSTWEST = " + paar1nr + " WHERE OSTWEST = " + spnr3[0] + " and TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse=" + klnr3 + " and Durchgang=" + durch;
                                    if (aktsps) {
                                        stmtpriv.executeUpdate(sqlchange);
                                    }
                                } else if (an.ost == spnr3[1]) {
                                    an.ost = paar2nr;
                                    String sqlchange = "UPDATE SCORES SET OSTWEST = " + paar2nr + " WHERE OSTWEST = " + spnr3[1] + " and TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse=" + klnr3 + " and Durchgang=" + durch;
                                    if (aktsps) {
                                        stmtpriv.executeUpdate(sqlchange);
                                    }
                                }
                            }
                        }
                        if (aktsps) {
                            stmtpriv.close();
                        }
                    } catch (Exception excep) {
                        excep.printStackTrace();
                    }
                    // Table seat codes are replaced the same way: only entry segment - 1, or
                    // entries (segment - 1) * m to segment * m - 1 for tables with multiplier m;
                    // session 0 rewrites every entry from the first.
                    for (int jj3 = 0; jj3 < td3.tische.size(); jj3++) {
                        Vector helpvector5 = (Vector) td3.tische.elementAt(jj3);
                        for (int k5 = 0; k5 < helpvector5.size(); k5++) {
                            Object[] dat5 = (Object[]) helpvector5.elementAt(k5);
                            Vector tisch5 = (Vector) dat5[1];
                            Tischdaten tischdat4 = (Tischdaten) dat5[0];
                            int ende = tisch5.size();
                            int start = segment - 1;
                            if (aktsessionh[klnr3] > 0) {
                                ende = segment;
                                if (sandzu[klnr3][3].contains(k5 * 100 + tischdat4.tischreihe)) {
                                    int sandindex4 = sandzu[klnr3][3].indexOf(k5 * 100 + tischdat4.tischreihe);
                                    int anzseg4 = sandzu[klnr3][2].elementAt(sandindex4);
                                    ende = segment * anzseg4;
                                    start = (segment - 1) * anzseg4;
                                }
                            }
                            for (int l4 = start; l4 < ende; l4++) {
                                Tischbelegung anb = (Tischbelegung) tisch5.elementAt(l4);
                                if (anb.nord == spnr3[0]) {
                                    anb.nord = paar1nr;
                                } else if (anb.nord == spnr3[1]) {
                                    anb.nord = paar2nr;
                                }
                                if (anb.ost == spnr3[1]) {
                                    anb.ost = paar2nr;
                                } else if (anb.ost == spnr3[0]) {
                                    anb.ost = paar1nr;
                                }
                            }
                        }
                    }
                } else {
                    anzan++;
                    anzankl[j3]++;
                }
            }
            //und jetzt noch die Startnummern für jeden einzelnen Kampf ermitteln
            for (int m = 0; m < td3.kaempfe.size(); m++) {
                int kagefundenns = 0, kagefundenow = 0;
                KampfNeu7 ergt = (KampfNeu7) td3.kaempfe.elementAt(m);
                TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamen.elementAt(Math.abs(ergt.home) / klasseh3.block)).elementAt(Math.abs(ergt.home) % klasseh3.block);
                TeamListeNeu2 tl2 = (TeamListeNeu2) ((Vector) teamnamen.elementAt(Math.abs(ergt.gast) / klasseh3.block)).elementAt(Math.abs(ergt.gast) % klasseh3.block);
                int maxrd = ((Vector) ((Object[]) ((Vector) td3.tische.elementAt(0)).elementAt(0))[1]).size();
                maxrd = td3.anzsegmente;
                // New segment entries start with digits 0, 1, 2, 3 for each team ((k - 2) % 4 for
                // k = 2..9); entries beyond anzsegmente are removed.
                for (int seg = ergt.spielersegment.size(); seg < maxrd; seg++) {
                    Object[] ob = new Object[10];
                    ob[0] = new Integer(-1);
                    ob[1] = new Integer(-1);
                    for (int kk3 = 2; kk3 < 10; kk3++) {
                        ob[kk3] = (new Integer((kk3 - 2) % 4));
                    }
                    ergt.spielersegment.add(ob);
                }
                for (int seg = ergt.spielersegment.size() - 1; seg >= maxrd; seg--) {
                    ergt.spielersegment.removeElementAt(seg);
                }
                for (int jj = 0; jj < td3.tische.size(); jj++) {
                    Vector helpvector6 = (Vector) td3.tische.elementAt(jj);
                    for (int k6 = 0; k6 < helpvector6.size(); k6++) {
                        Object[] dat2 = (Object[]) helpvector6.elementAt(k6);
                        Vector tisch2 = (Vector) dat2[1];
                        int ende = tisch2.size();
                        // Scans only round entry segment - 1 in a multi-session event, every entry
                        // for session 0, and one entry more when the home team is listed in sandzu
                        // list 0.
                        if (aktsessionh[klnr3] > 0) {
                            ende = segment;
                        }//einmal länger damit sandkastenspiel gefunden wird
                        if (sandzu[klnr3][0].contains(tl.teamnummer)) {
                            ende = segment + 1;
                        }
                        for (int l5 = segment - 1; l5 < ende; l5++) {
                            Tischbelegung an2 = (Tischbelegung) tisch2.elementAt(l5);
                            // Home team on N/S against the guest on E/W.
                            if (((an2.nord / 100 == ergt.home) && (an2.ost / 100 == ergt.gast) && (ergt.gast > 0) && (ergt.home > 0))) {
                                kagefundenns++;
                                int seghelp = l5;
                                Object[] ob2;
                                // Round entries past the line-up list are folded onto entry l5 /
                                // 2, or entry 0 if that is also out of range; seghelp is then made
                                // 1-based when there are several segments.
                                if (l5 >= ergt.spielersegment.size()) {
                                    if ((l5 / 2) < ergt.spielersegment.size()) {
                                        ob2 = (Object[]) ergt.spielersegment.elementAt(l5 / 2);
                                        seghelp = l5 / 2;
                                    } else {
                                        ob2 = (Object[]) ergt.spielersegment.elementAt(0);
                                        seghelp = 0;
                                    }
                                } else {
                                    ob2 = (Object[]) ergt.spielersegment.elementAt(l5);
                                }
                                if (td3.anzsegmente > 1) {
                                    seghelp++;
                                }
                                //in jedem Fall Halbzeitübertrag
                                int coh = 0, cog = 0, coh2 = 0, cog2 = 0;
                                // Carry-over: a one-segment match uses its imps fields; otherwise,
                                // from segment 2 on, the first two values of the previous
                                // segment's entry, rounded when stored as Double.
                                if (ergt.anzsegmente == 1) {
                                    coh = ergt.impshome1s;
                                    cog = ergt.impsgast1s;
                                    coh2 = ergt.impshome2s;
                                    cog2 = ergt.impsgast2s;
                                } else if (seghelp > 1) {
                                    Object[] obh = (Object[]) ergt.spielersegment.elementAt(seghelp - 2);
                                    if ("java.lang.Double".equals(obh[0].getClass().getName())) {
                                        coh = Math.round((float) ((Double) obh[0]).doubleValue());
                                        coh2 = Math.round((float) ((Double) obh[0]).doubleValue());
                                    } else {
                                        coh = (Integer) obh[0];
                                        coh2 = (Integer) obh[0];
                                    }
                                    if ("java.lang.Double".equals(obh[1].getClass().getName())) {
                                        cog = Math.round((float) ((Double) obh[1]).doubleValue());
                                        cog2 = Math.round((float) ((Double) obh[1]).doubleValue());
                                    } else {
                                        cog = (Integer) obh[1];
                                        cog2 = (Integer) obh[1];
                                    }
                                }
                                // The seat's pair index (seat code % 100 - 1) selects the pair
                                // code in paarnr, whose tens and units digits are the two player
                                // digits.
                                int spn = (int) (Integer) tl.paarnr.elementAt((int) (Integer) Math.abs(an2.nord) % 100 - 1);
                                ob2[2] = new Integer(spn / 10);
                                ob2[3] = new Integer(spn % 10);
                                int spo = (int) tl2.paarnr.elementAt(Math.abs(an2.ost) % 100 - 1);
                                ob2[8] = new Integer(spo / 10);
                                ob2[9] = new Integer(spo % 10);

                                // Private scores: the home team's row of table Paare for this
                                // segment is updated and inserted when no row matched, with Home
                                // 1, or 3 when sandkasten is set. The guest's row follows with
                                // Home 2 and the carry-over in swapped order.
                                if (aktsps) {
                                    try (Statement stmtpriv2 = turnierfenster.conprivat.createStatement();) {
                                        String sqlchange2 = "UPDATE Paare Set PaarnummerNS=" + an2.nord + ", PIDNS=" + spn
                                                + ", CarryOverHome=" + coh + ", CarryOverGast=" + cog
                                                + ", Halbzeit=" + ((ergt.halbzeit || (seghelp < td3.anzsegmente)))
                                                + " where TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse="
                                                + klnr3 + " and Durchgang=" + durch + " and Segment=" + (seghelp) + " and Teamnummer=" + tl.teamnummer + " and Gegner=" + tl2.teamnummer;
                                        try {
                                            int reti5 = stmtpriv2.executeUpdate(sqlchange2);
                                            if (reti5 == 0) {//noch nicht vorhanden, dann einfügen
                                                String felder = "TurnierID,Klasse, Durchgang, Segment, Teamnummer , PaarnummerNS  ,  Gegner , Home, PIDNS, CarryOverHome, CarryOverGast, Boards, KO,Halbzeit,AnzSegmente";
                                                String value = turnierfenster.turniernrprivprt + "," + klnr3 + "," + durch + "," + seghelp + "," + tl.teamnummer + "," + an2.nord + "," + tl2.teamnummer + ",1," + spn + "," + coh + "," + cog + "," + (ergt.anzboards + ergt.anzboardss);
                                                if (ergt.sandkasten > 0) {
                                                    value = turnierfenster.turniernrprivprt + "," + klnr3 + "," + durch + "," + seghelp + "," + tl.teamnummer + "," + an2.nord + "," + tl2.teamnummer + ",3," + spn + "," + coh + "," + cog + "," + (ergt.anzboards + ergt.anzboardss);
                                                }
                                                value += "," + (ergt.iskokampf);
                                                value += "," + (ergt.halbzeit || (seghelp < td3.anzsegmente));
                                                value += ("," + td3.anzsegmente);
                                                String sqlstat = "INSERT INTO Paare (TurnierID,Klasse, Durchgang, Segment, Teamnummer , PaarnummerNS  ,  Gegner , Home, PIDNS, CarryOverHome, CarryOverGast, Boards, KO,Halbzeit,AnzSegmente) VALUES (" + value + ")";
                                                reti5 = stmtpriv2.executeUpdate(sqlstat);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        sqlchange2 = "UPDATE Paare Set PaarnummerOW=" + an2.ost + ", PIDOW=" + spo
                                                + ", CarryOverHome=" + cog2 + ", CarryOverGast=" + coh2
                                                + ", Halbzeit=" + ((ergt.halbzeit || (seghelp < td3.anzsegmente)))
                                                + " where TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse="
                                                + klnr3 + " and Durchgang=" + durch + " and Segment=" + (seghelp)
                                                + " and Teamnummer=" + tl2.teamnummer + " and Gegner=" + tl.teamnummer;
                                        try {
                                            int reti5 = stmtpriv2.executeUpdate(sqlchange2);
                                            if (reti5 == 0) {//noch nicht vorhanden, dann einfügen
                                                String felder = "TurnierID, Klasse, Durchgang, Segment, Teamnummer , PaarnummerOW  ,  Gegner , Home, PIDOW,CarryOverHome, CarryOverGast, Boards, KO,Halbzeit,AnzSegmente";
                                                String value = turnierfenster.turniernrprivprt + "," + klnr3 + "," + durch + "," + seghelp + "," + tl2.teamnummer + "," + an2.ost + "," + tl.teamnummer + ",2," + spo;
                                                if (ergt.sandkasten > 0) {
                                                    value = turnierfenster.turniernrprivprt + "," + klnr3 + "," + durch + "," + seghelp + "," + tl2.teamnummer + "," + an2.ost + "," + tl.teamnummer + ",3," + spo;
                                                }
                                                value += "," + cog2 + "," + coh2 + "," + (ergt.anzboards + ergt.anzboardss);
                                                value += "," + (ergt.iskokampf);
                                                value += "," + (ergt.halbzeit || (seghelp < td3.anzsegmente));
                                                value += ("," + td3.anzsegmente);
                                                String sqlstat = "INSERT INTO Paare (TurnierID, Klasse, Durchgang, Segment, Teamnummer , PaarnummerOW  ,  Gegner , Home, PIDOW,CarryOverHome, CarryOverGast, Boards, KO,Halbzeit,AnzSegmente) VALUES (" + value + ")";
                                                reti5 = stmtpriv2.executeUpdate(sqlstat);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                }
                            }
                            // Reverse seating: home on E/W and guest on N/S, filling ob[4], ob[5]
                            // and ob[6], ob[7].
                            if (((an2.nord / 100 == ergt.gast) && (an2.ost / 100 == ergt.home) && (ergt.gast > 0) && (ergt.home > 0))) {
                                kagefundenow++;
                                int seghelp = l5;
                                Object[] ob2;
                                if (l5 >= ergt.spielersegment.size()) {
                                    if ((l5 / 2) < ergt.spielersegment.size()) {
                                        ob2 = (Object[]) ergt.spielersegment.elementAt(l5 / 2);
                                        seghelp = l5 / 2;
                                    } else {
                                        ob2 = (Object[]) ergt.spielersegment.elementAt(0);
                                        seghelp = 0;
                                    }
                                } else {
                                    ob2 = (Object[]) ergt.spielersegment.elementAt(l5);
                                }
                                if (td3.anzsegmente > 1) {
                                    seghelp++;
                                }
                                //in jedem Fall Halbzeitübertrag
                                int coh = 0, cog = 0, coh2 = 0, cog2 = 0;
                                if (ergt.anzsegmente == 1) {
                                    coh = ergt.impshome1s;
                                    cog = ergt.impsgast1s;
                                    coh2 = ergt.impshome2s;
                                    cog2 = ergt.impsgast2s;
                                } else if (seghelp > 1) {
                                    Object[] obh = (Object[]) ergt.spielersegment.elementAt(seghelp - 2);
                                    if ("java.lang.Double".equals(obh[0].getClass().getName())) {
                                        coh = Math.round((float) ((Double) obh[0]).doubleValue());
                                        coh2 = Math.round((float) ((Double) obh[0]).doubleValue());
                                    } else {
                                        coh = (Integer) obh[0];
                                        coh2 = (Integer) obh[0];
                                    }
                                    if ("java.lang.Double".equals(obh[1].getClass().getName())) {
                                        cog = Math.round((float) ((Double) obh[1]).doubleValue());
                                        cog2 = Math.round((float) ((Double) obh[1]).doubleValue());
                                    } else {
                                        cog = (Integer) obh[1];
                                        cog2 = (Integer) obh[1];
                                    }
                                }

                                int spn = (int) (Integer) tl.paarnr.elementAt((int) (Integer) Math.abs(an2.ost) % 100 - 1);
                                ob2[4] = new Integer(spn / 10);
                                ob2[5] = new Integer(spn % 10);
                                int spo = (int) (Integer) tl2.paarnr.elementAt((int) (Integer) Math.abs(an2.nord) % 100 - 1);
                                ob2[6] = new Integer(spo / 10);
                                ob2[7] = new Integer(spo % 10);
                                // Same update-or-insert as above, with fewer columns.
                                if (aktsps) {
                                    try {
                                        Statement stmtpriv2 = turnierfenster.conprivat.createStatement();
                                        String sqlchange3 = "UPDATE Paare Set PaarnummerOW=" + an2.ost + ", PIDOW=" + spn
                                                + ", CarryOverHome=" + coh + ", CarryOverGast=" + cog
                                                + " where TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse="
                                                + klnr3 + " and Durchgang=" + durch + " and Segment=" + (seghelp) + " and Teamnummer=" + tl.teamnummer + " and Gegner=" + tl2.teamnummer;
                                        try {
                                            int reti5 = stmtpriv2.executeUpdate(sqlchange3);
                                            if (reti5 == 0) {
                                                String felder2 = "TurnierID, Klasse, Durchgang, Segment, Teamnummer , PaarnummerOW  ,  Gegner , Home, PIDOW";
                                                String value2 = turnierfenster.turniernrprivprt + "," + klnr3 + "," + durch + "," + seghelp + "," + tl.teamnummer + "," + an2.ost + "," + tl2.teamnummer + ",1," + spn;
                                                if (ergt.sandkasten > 0) {
                                                    value2 = turnierfenster.turniernrprivprt + "," + klnr3 + "," + durch + "," + seghelp + "," + tl.teamnummer + "," + an2.ost + "," + tl2.teamnummer + ",3," + spn;
                                                }
                                                String sqlstat2 = "INSERT INTO Paare (TurnierID, Klasse, Durchgang, Segment, Teamnummer , PaarnummerOW  ,  Gegner , Home, PIDOW) VALUES (" + value2 + ")";
                                                reti5 = stmtpriv2.executeUpdate(sqlstat2);
                                            }
                                        } catch (Exception e3) {
                                            e3.printStackTrace();
                                        }

                                        sqlchange3 = "UPDATE Paare Set PaarnummerNS=" + an2.nord + ", PIDNS=" + spo
                                                + ", CarryOverHome=" + cog2 + ", CarryOverGast=" + coh2
                                                + " where TurnierID=" + turnierfenster.turniernrprivprt + " and Klasse="
                                                + klnr3 + " and Durchgang=" + durch + " and Segment=" + (seghelp) + " and Teamnummer=" + tl2.teamnummer + " and Gegner=" + tl.teamnummer;
                                        try {
                                            int reti6 = stmtpriv2.executeUpdate(sqlchange3);
                                            if (reti6 == 0) {
                                                String felder2 = "TurnierID,Klasse, Durchgang, Segment, Teamnummer , PaarnummerNS  ,  Gegner , Home, PIDNS";
                                                String value2 = turnierfenster.turniernrprivprt + "," + klnr3 + "," + durch + "," + seghelp + "," + tl2.teamnummer + "," + an2.nord + "," + tl.teamnummer + ",2," + spo;
                                                if (ergt.sandkasten > 0) {
                                                    value2 = turnierfenster.turniernrprivprt + "," + klnr3 + "," + durch + "," + seghelp + "," + tl2.teamnummer + "," + an2.nord + "," + tl.teamnummer + ",3," + spo;
                                                }

                                                String sqlstat2 = "INSERT INTO Paare (TurnierID,Klasse, Durchgang, Segment, Teamnummer , PaarnummerNS  ,  Gegner , Home, PIDNS) VALUES (" + value2 + ")";
                                                reti6 = stmtpriv2.executeUpdate(sqlstat2);
                                            }
                                        } catch (Exception e3) {
                                            e3.printStackTrace();
                                        }
                                        stmtpriv2.close();
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                //bei einem Finale hier die Spielkonstellation eintragen 
                if (segment == td3.anzsegmente) {
                    int[] einsatz = new int[8];
                    for (int jj5 = 0; jj5 < ergt.spielersegment.size(); jj5++) {
                        Object[] ob3 = (Object[]) ergt.spielersegment.elementAt(jj5);
                        // Counts how often each player digit appears in the home team's four slots
                        // over all segments.
                        einsatz[(Integer) ob3[2]]++;
                        einsatz[(Integer) ob3[3]]++;
                        einsatz[(Integer) ob3[4]]++;
                        einsatz[(Integer) ob3[5]]++;
                    }
                    int indxh = 0;
                    int indxh2 = 0;
                    for (int i = 0; i < ergt.spielerh.length; i++) {
                        ergt.spielerh[i] = -1;
                        ergt.spielerh2[i] = -1;
                    }
                    for (int i = 0; i < 8; i++) {
                        if (einsatz[i] > 0) {
                            if (einsatz[i] >= (td3.anzsegmente / 2.0f)) {
                                ergt.spielerh[indxh] = i;
                                indxh++;
                            } else {
                                ergt.spielerh2[indxh2] = i;
                                indxh2++;
                            }
                        }
                    }
                    einsatz = new int[8];
                    for (int jj6 = 0; jj6 < ergt.spielersegment.size(); jj6++) {
                        Object[] ob4 = (Object[]) ergt.spielersegment.elementAt(jj6);
                        einsatz[(Integer) ob4[6]]++;
                        einsatz[(Integer) ob4[7]]++;
                        einsatz[(Integer) ob4[8]]++;
                        einsatz[(Integer) ob4[9]]++;
                    }
                    indxh = 0;
                    indxh2 = 0;
                    for (int i = 0; i < ergt.spielerg.length; i++) {
                        ergt.spielerg[i] = -1;
                        ergt.spielerg2[i] = -1;
                    }
                    for (int i = 0; i < 8; i++) {
                        if (einsatz[i] > 0) {
                            if (einsatz[i] >= (td3.anzsegmente / 2.0f)) {
                                ergt.spielerg[indxh] = i;
                                indxh++;
                            } else {
                                ergt.spielerg2[indxh2] = i;
                                indxh2++;
                            }
                        }
                    }
                }
            }
            // Live name display for the durchgang is enabled only when no team of the class
            // failed.
            td3.shownamenlive = anzankl[j3] <= 0;
        }
        try {
            con2.close();
        } catch (Exception ioe3) {
            errorvector2.add("IOError: " + ioe3.getMessage());
            error = true;
        }

        // All class dirty flags and scoredirty are cleared regardless of what changed.
        for (int i3 = turnier.minKlasse; i3 <= turnier.maxKlasse; i3++) {
            turnierfenster.dirty[i3] = false;
        }
        turnierfenster.scoredirty = false;
        if (warnvector.size() > 0) {
            String wstr = "Warnungen!";
            for (int i4 = 0; i4 < warnvector.size(); i4++) {
                wstr += ("\n" + warnvector.elementAt(i4));
            }
            JOptionPane.showMessageDialog(null, wstr, "Merlin - Warnung", JOptionPane.WARNING_MESSAGE);
        }
        // The error dialog breaks the count down per class, but only when more than one class was
        // read.
        if (anzan > 0) {
            String strh = "\n";
            for (int j4 = 0; j4 < zulesendeklassen.size(); j4++) {
                if (anzankl[j4] > 0) {
                    strh += "\n   " + ((Vector) zulesendeklassen.elementAt(j4)).elementAt(1) + ": " + anzankl[j4] + " Teams";
                }
            }
            if (zulesendeklassen.size() == 1) {
                strh = "";
            }
            JOptionPane.showMessageDialog(null, "Für " + anzan + " Teams wurden die Spielerpositionen nicht eingelesen" + strh, "Merlin - Error", JOptionPane.ERROR_MESSAGE);
        } else {
            if (playernumereachround) {
                JOptionPane.showMessageDialog(null, "Halbzeit " + halbzeit + ": \n" + "Für alle Teams wurden die Paare eingelesen und zugeordnet", "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(null, "Für alle Teams wurden die Paare eingelesen und zugeordnet", "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
            }

            // On success bm.spielernamenok is set, and a running process is destroyed and
            // restarted when names changed and bm.bridgescorer is false.
            retb = 1;

            bm.spielernamenok = true;
            if (bm.bmnamenchanged && !bm.bridgescorer && mer.bmProcess != null) {
                mer.bmProcess.destroy();
                bm.restartbcs();
            }
            bm.bmnamenchanged = false;

        }
        // Teams with errors are shown with their segment; the half-time number is passed only with
        // per-round numbers.
        if (errorteams.size() > 0) {
            if (playernumereachround) {
                bm.showerrortable(errorteams, errorteamsseg, halbzeit);
            } else {
                bm.showerrortable(errorteams, errorteamsseg, 0);
            }
        }
        // An exception anywhere forces the result to 0 even when every team was assigned.
        if (error) {
            retb = 0;
        }
        if (con2 != null) {
            con2 = null;
        }
        return retb;
    }

    /**
     * Writes the names of every table of one team durchgang into PlayerNumbers through seteintrag.
     * trreihe starts at the class's first row from startreiheklasse and grows by one per tische
     * entry, plus one for each split entry; rows whose zumatrixb flag is false are skipped but
     * still counted.
     */
    private void setallnamen(TurnierFenster tf, int klnr, int durch, Connection con) {
        KlasseNeu3 klasseh = tf.klasse.elementAt(klnr - tf.turnier.minKlasse);
        TeamDurchgangNeu6 td = (TeamDurchgangNeu6) (klasseh.teamdurchgang.elementAt(durch));
        int trreihe = startreiheklasse[klnr];
        for (int i = 0; i < td.tische.size(); i++) {
            TeamMovegrunddatenNeu md;
            // One movement per tische entry, or one per two entries when the counts differ.
            if (td.tische.size() == td.movements.size()) {
                md = (TeamMovegrunddatenNeu) td.movements.elementAt(i);
            } else {
                md = (TeamMovegrunddatenNeu) td.movements.elementAt(i / 2);
            }
            Vector helpvector = (Vector) (td.tische.elementAt(i));
            //bei Scheveninger Durchgängen werden Tischreihen zusammengefasst

            if ((md.variante == 0) && (md.art % 10 == 2)) {
                // Such an entry spans two table rows: the first half of its tables goes to row
                // trreihe and the second half to the next row.
                if (zumatrixb[trreihe]) {
                    for (int j = 0; j < helpvector.size() / 2; j++) {
                        Object[] dat = (Object[]) helpvector.elementAt(j);

                        Vector tisch = (Vector) dat[1];
                        if (tisch.size() > 0) {
                            int tischnr = ((Tischdaten) dat[0]).nummer;
                            Tischbelegung tb = (Tischbelegung) tisch.elementAt(0);
                            // A table without a number is written under its position + 1.
                            if (tischnr == 0) {
                                tischnr = j + 1;
                            }
                            seteintrag(klasseh, trreihe, tischnr, tisch, con);
                        }
                    }
                }
                trreihe++;
                if (zumatrixb[trreihe]) {
                    for (int j = helpvector.size() / 2; j < helpvector.size(); j++) {
                        Object[] dat = (Object[]) helpvector.elementAt(j);
                        Vector tisch = (Vector) dat[1];
                        if (tisch.size() > 0) {
                            int tischnr = ((Tischdaten) dat[0]).nummer;
                            Tischbelegung tb = (Tischbelegung) tisch.elementAt(0);
                            if (tischnr == 0) {
                                tischnr = j + 1;
                            }
                            seteintrag(klasseh, trreihe, tischnr, tisch, con);
                        }
                    }
                }
            } else {
                // In the listed movement kinds, an entry holding exactly 3 tables more than the
                // next one has its last 3 tables written to a separate table row.
                boolean sandkasten = false;
                if (i + 1 < td.tische.size()) {
                    if ((md.art % 10 == 0 && (md.variante == 1 || md.variante == 6 || md.variante == 7 || md.variante == 2))
                            || (md.art % 10 == 1 && md.variante == 5)) {
                        Vector helpvector2 = (Vector) td.tische.elementAt(i + 1);
                        if (helpvector.size() - helpvector2.size() == 3) {
                            sandkasten = true;
                        }
                    }
                }
                if (zumatrixb[trreihe]) {
                    int lastt = helpvector.size();
                    if (sandkasten) {
                        lastt = helpvector.size() - 3;
                    }
                    for (int k = 0; k < lastt; k++) {
                        Object[] dat2 = (Object[]) helpvector.elementAt(k);

                        Vector tisch2 = (Vector) dat2[1];
                        if (tisch2.size() > 0) {
                            int tischnr2 = ((Tischdaten) dat2[0]).nummer;
                            Tischbelegung tb2 = (Tischbelegung) tisch2.elementAt(0);
                            if (tischnr2 == 0) {
                                tischnr2 = k + 1;
                            }
                            seteintrag(klasseh, trreihe, tischnr2, tisch2, con);
                        }
                    }
                }
                if (sandkasten) {
                    trreihe++;
                    if (zumatrixb[trreihe]) {
                        for (int l = helpvector.size() - 3; l < helpvector.size(); l++) {
                            Object[] dat3 = (Object[]) helpvector.elementAt(l);

                            Vector tisch3 = (Vector) dat3[1];
                            if (tisch3.size() > 0) {
                                int tischnr3 = ((Tischdaten) dat3[0]).nummer;
                                Tischbelegung tb3 = (Tischbelegung) tisch3.elementAt(0);
                                if (tischnr3 == 0) {
                                    tischnr3 = l + 1;
                                }
                                seteintrag(klasseh, trreihe, tischnr3, tisch3, con);
                            }
                        }
                    }
                }
            }
            // Each tische entry advances trreihe once more at the end, so a split entry takes two
            // rows.
            trreihe++;
        }
    }

    /**
     * Writes the four player numbers and names of one table for each of its round entries into
     * PlayerNumbers, matching Section through zumatrix[trreihe], Table, Direction and Round. Names
     * come from the team's name list or from a [BMn:...] remark when present, are cut to 18
     * characters and have apostrophes replaced by backticks.
     */
    private void seteintrag(KlasseNeu3 klasseh, int trreihe, int tischnr, Vector tisch, Connection con) {
        for (int rd = 0; rd < tisch.size(); rd++) {
            Tischbelegung tb = (Tischbelegung) tisch.elementAt(rd);
            String nstrn = "";
            String nstro = "";
            String nstrs = "";
            String nstrw = "";
            String pnrn = "";
            String pnro = "";
            String pnrs = "";
            String pnrw = "";
            boolean upln = false, uplo = false;
            if (tb.nord > 0) {
                // The seat code splits into team tb.nord / 100 and pair tb.nord % 100; the team is
                // found in block team / block at position team % block of namen element 0.
                TeamListeNeu2 nlnord = (TeamListeNeu2) (((Vector) ((Vector) klasseh.namen.elementAt(0)).elementAt((tb.nord / 100 / klasseh.block))).elementAt((tb.nord / 100 % klasseh.block)));
                if (nlnord.teamnummer > 0) {
                    // The pair code's units digit is North's player index and the tens digit
                    // South's, e.g. pair code 12 gives North 2 and South 1, written as numbers
                    // team * 10 + 3 and team * 10 + 2.
                    int paarnord = (Integer) nlnord.paarnr.elementAt((tb.nord % 100 - 1));
                    int nord = paarnord % 10;
                    int sued = paarnord / 10;
                    nstrn = nlnord.spielername[nord];
                    // The offset 5 skips the five characters of "[BMn:"; the name runs to the next
                    // ']'.
                    if (nlnord.bemerkungen[1].indexOf("[BM" + (nord + 1) + ":") >= 0) {
                        String strnh = nlnord.bemerkungen[1].substring(nlnord.bemerkungen[1].indexOf("[BM" + (nord + 1) + ":") + 5);
                        nstrn = strnh.substring(0, strnh.indexOf("]"));
                    }
                    nstrs = nlnord.spielername[sued];
                    if (nlnord.bemerkungen[1].indexOf("[BM" + (sued + 1) + ":") >= 0) {
                        String strnh = nlnord.bemerkungen[1].substring(nlnord.bemerkungen[1].indexOf("[BM" + (sued + 1) + ":") + 5);
                        nstrs = strnh.substring(0, strnh.indexOf("]"));
                    }
                    nstrn = nstrn.replaceAll("'", "`");
                    nstrs = nstrs.replaceAll("'", "`");
                    nstrn = nstrn.substring(0, Math.min(18, nstrn.length()));
                    nstrs = nstrs.substring(0, Math.min(18, nstrs.length()));
                    pnrn = "" + (nlnord.teamnummer * 10 + nord + 1);
                    pnrs = "" + (nlnord.teamnummer * 10 + sued + 1);
                    upln = true;

                }
            }
            if (tb.ost > 0) {
                TeamListeNeu2 nlost = (TeamListeNeu2) ((Vector) ((Vector) klasseh.namen.elementAt(0)).elementAt(tb.ost / 100 / klasseh.block)).elementAt(tb.ost / 100 % klasseh.block);
                if (nlost.teamnummer > 0) {
                    int paarost = (Integer) nlost.paarnr.elementAt(tb.ost % 100 - 1);
                    int ost = paarost % 10;
                    int west = paarost / 10;
                    nstro = nlost.spielername[ost];
                    nstrw = nlost.spielername[west];
                    if (nlost.bemerkungen[1].indexOf("[BM" + (ost + 1) + ":") >= 0) {
                        String strnh = nlost.bemerkungen[1].substring(nlost.bemerkungen[1].indexOf("[BM" + (ost + 1) + ":") + 5);
                        nstrw = strnh.substring(0, strnh.indexOf("]"));
                    }
                    if (nlost.bemerkungen[1].indexOf("[BM" + (west + 1) + ":") >= 0) {
                        String strnh = nlost.bemerkungen[1].substring(nlost.bemerkungen[1].indexOf("[BM" + (west + 1) + ":") + 5);
                        nstro = strnh.substring(0, strnh.indexOf("]"));
                    }
                    nstro = nstro.replaceAll("'", "`");
                    nstrw = nstrw.replaceAll("'", "`");
                    nstro = nstro.substring(0, Math.min(18, nstro.length()));
                    nstrw = nstrw.substring(0, Math.min(18, nstrw.length()));
                    pnro = "" + (nlost.teamnummer * 10 + ost + 1);
                    pnrw = "" + (nlost.teamnummer * 10 + west + 1);
                    uplo = true;
                }
            }
            //update SQL-Base
            int aktrd = rd + 1;
            // Round numbers written are 0 for the first entry and rd + 1 after that, e.g. entries
            // 0, 1, 2 go to rounds 0, 2, 3.
            if (rd == 0) {
                aktrd = 0;
            }
            long timeh = (new Date()).getTime();
            java.sql.Date aktdate = new java.sql.Date(timeh);
            Time akttime = new Time(timeh);
            Timestamp akttimestamp = new Timestamp(timeh);
            String sqlstr = "";
            String setstr = " Set [Number]='" + pnrn + "', [Name]='" + nstrn + "', [Updated]=" + upln + ", [Processed]=" + true;
            String wherestr = " Where [Section]=" + zumatrix[trreihe] + " and [Table]=" + tischnr + " and Direction='N' and Round=" + aktrd;
            sqlstr = "Update PlayerNumbers " + setstr + wherestr;
            try {
                // Each direction is updated by its own statement; a failure is printed and skips
                // the remaining directions of this round entry.
                Statement stmt = con.createStatement();
                int anzrows = stmt.executeUpdate(sqlstr);
                setstr = " Set [Number]='" + pnro + "', [Name]='" + nstro + "', [Updated]=" + upln + ", [Processed]=" + true;
                wherestr = " Where [Section]=" + zumatrix[trreihe] + " and [Table]=" + tischnr + " and Direction='E' and Round=" + aktrd;
                sqlstr = "Update PlayerNumbers " + setstr + wherestr;
                anzrows = stmt.executeUpdate(sqlstr);
                setstr = " Set [Number]='" + pnrs + "', [Name]='" + nstrs + "', [Updated]=" + uplo + ", [Processed]=" + true;
                wherestr = " Where [Section]=" + zumatrix[trreihe] + " and [Table]=" + tischnr + " and Direction='S' and Round=" + aktrd;
                sqlstr = "Update PlayerNumbers " + setstr + wherestr;
                anzrows = stmt.executeUpdate(sqlstr);
                setstr = " Set [Number]='" + pnrw + "', [Name]='" + nstrw + "', [Updated]=" + uplo + ", [Processed]=" + true;
                wherestr = " Where [Section]=" + zumatrix[trreihe] + " and [Table]=" + tischnr + " and Direction='W' and Round=" + aktrd;
                sqlstr = "Update PlayerNumbers " + setstr + wherestr;
                anzrows = stmt.executeUpdate(sqlstr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * One PlayerNumbers row as read by readnamentbutler: section, table, direction text and index,
     * the full number spr0 and its split into team and player digit.
     */
    private class NRButob {

        int tischreihe;
        int tischnr;
        String himmel;
        int himmelnr;
        int spr0;
        int spnr;
        int teamnr;

        /**
         * Rows are equal when section, table and direction index match; number fields are ignored
         * so that indexOf finds the earlier entry for the same seat and a later round can replace
         * it.
         */
        @Override
        public boolean equals(Object kc3) {
            if (kc3 == null) {
                return false;
            }
            if (this == null) {
                return false;
            }
            if (this.getClass().getName().equals(kc3.getClass().getName())) {
                NRButob kc4 = (NRButob) kc3;
                if ((tischreihe != kc4.tischreihe) || (tischnr != kc4.tischnr) || (himmelnr != kc4.himmelnr)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
    }
}
