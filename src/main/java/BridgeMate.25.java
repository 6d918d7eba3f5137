import java.awt.HeadlessException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import javax.swing.JOptionPane;

/**
 * Writes the hands of the current class and round into the HandRecord table of the scoring
 * database, and reads back which boards already have records.
 */
public class BridgeMate {

    Merlin mer;
    Turnier turnier;
    int durch;
    String database;
    TurnierFenster turnierfenster;
    boolean team;
    Vector zulesendeklassen;
    int[][][][] bdshifttisch;
    int[] zumatrix;
    boolean[] zumatrixb;
    int[] startreiheklasse;
    boolean sessions;
    int sessionnr;

    /**
     * Replaces HandRecord rows for every active table row of turnierfenster.aktKlasse in round
     * durch. Table rows map to section numbers through zumatrix, and only rows flagged in
     * zumatrixb are written. Existing records are deleted first, either for the whole section or
     * board by board.
     */
    public void changeverteilungen() {
        Vector<Integer> handzu = new Vector<>();
        int trreihe = 0;
        // By default table row i maps to section i+1 (row 0 to section 1, row 25 to section 26)
        // and no row is active. Without a .bm file, zulesendeklassen is also empty and no records
        // are written.
        zumatrix = new int[26];
        zumatrixb = new boolean[26];
        for (int i = 0; i < 26; i++) {
            zumatrix[i] = i + 1;
            zumatrixb[i] = false;
        }
        zulesendeklassen = new Vector();
        int[] zumatrixhelp;
        boolean[] zumatrixbhelp;
        // The .bm file supplies the class list, the section map, the start rows and the active
        // flags.
        File inf2 = new File(mer.home + "/bridgemate/data/" + database + ".bm");  // bridgemate  files
        if (inf2.exists()) {
            try {
                FileInputStream filein2 = new FileInputStream(inf2);
                // The objects are read strictly by position, so this sequence must match the order
                // in which the .bm file was written. The reads with no assignment only skip
                // entries. The class list is the first object, the section map the sixth, the
                // start rows the seventh and the active flags the fourteenth.
                try (ObjectInputStream in2 = new ObjectInputStream(filein2)) {
                    zulesendeklassen = (Vector) in2.readObject();
                    in2.readObject();
                    in2.readObject();
                    in2.readObject();
                    in2.readObject();
                    zumatrixhelp = (int[]) in2.readObject();
                    startreiheklasse = (int[]) in2.readObject();
                    int[] zusegalth = (int[]) in2.readObject();
                    in2.readObject();
                    in2.readObject();
                    in2.readObject();
                    in2.readObject();
                    in2.readObject();
                    zumatrixbhelp = (boolean[]) in2.readObject();
                }
                // This overwrites the defaults only after every read succeeded. The stored map
                // must hold at most 26 entries, and the flag array at least as many as the map. A
                // failed read is swallowed and the defaults stay, though zulesendeklassen may
                // already have been replaced by then.
                for (int i = 0; i < zumatrixhelp.length; i++) {
                    zumatrixb[i] = zumatrixbhelp[i];
                    zumatrix[i] = zumatrixhelp[i];
                }
            } catch (IOException | ClassNotFoundException ex) {
            }
        }
        String dbdat = mer.home + "/bridgemate/database/" + database;
        // With scoring system 2 and bsactiv, the database lives in the event folder. Class 0 takes
        // its system from scoresystemq and other classes from scoresystem, both indexed by the
        // round durch.
        if (turnierfenster.aktKlasse > 0 && turnierfenster.scoresystem[durch] == 2 && turnierfenster.bsactiv) {
            dbdat = mer.eventordner + "/DATA/" + database; // event dir
        }
        if (turnierfenster.aktKlasse == 0 && turnierfenster.scoresystemq[durch] == 2 && turnierfenster.bsactiv) {
            dbdat = mer.eventordner + "/DATA/" + database; // event dir
        }
        // A .ldb lock file beside the database means it is held open. In that case the process in
        // mer.bmProcess is stopped so this connection can open the file, and it is restarted at
        // the end.
        boolean bcsaktiv = new File(dbdat + ".ldb").exists();
        dbdat = dbdat + ".bws";
        boolean restart = false;
        if (mer.bmProcess != null && bcsaktiv) {
            mer.bmProcess.destroy();
            restart = true;
        }
        // JDBC connections auto-commit by default, so each delete and insert takes effect at once
        // and stays even if a later statement fails.
        try (Connection con2 = DriverManager.getConnection("jdbc:ucanaccess://" + dbdat + ";singleconnection=true");) {
            // Tracks the sections already written in this call. A later table row mapped to the
            // same section number is skipped, so the first row's hands are the ones kept.
            Vector<Integer> savedsec = new Vector();
            for (int l = 0; l < zulesendeklassen.size(); l++) {
                Vector hv = (Vector) zulesendeklassen.elementAt(l);
                int klnr = (int) hv.elementAt(0);
                if (klnr == turnierfenster.aktKlasse) {
                    // Table rows of this class start at its entry in startreiheklasse and advance
                    // one per table. Every row index reached must stay below 26, the size of
                    // zumatrix.
                    trreihe = startreiheklasse[klnr];
                    KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
                    PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
                    if (team) {
                        TeamDurchgangNeu3 td = (TeamDurchgangNeu3) klasseh.teamdurchgang.elementAt(durch);
                        try (Statement stmth = con2.createStatement()) {
                            for (int i = 0; i < td.tische.size(); i++) {
                                TeamMovegrunddatenNeu md;
                                // When the counts match there is one movement per table. Otherwise
                                // two consecutive tables share a movement, for example tables 4
                                // and 5 both use movement 2.
                                if (td.tische.size() == td.movements.size()) {
                                    md = (TeamMovegrunddatenNeu) td.movements.elementAt(i);
                                } else {
                                    md = (TeamMovegrunddatenNeu) td.movements.elementAt(i / 2);
                                }
                                Vector helpvector = (Vector) td.tische.elementAt(i);
                                // Movements of this kind take two table rows. The first row is
                                // handled here, trreihe is then advanced and the second row
                                // handled below. The loop's own increment then moves past both
                                // rows.
                                if (md.variante == 0 && md.art % 10 == 2) {
                                    if (zumatrixb[trreihe] && savedsec.indexOf(new Integer(zumatrix[trreihe])) < 0) {
                                        // With more than one segment, the hand number of the
                                        // second segment decides. A value of 0 means no hands are
                                        // assigned, and the delete prompt is shown instead of a
                                        // transfer.
                                        int helpnr = td.boardnr;
                                        if (td.anzsegmente > 1) {
                                            Object[] ob = (Object[]) td.handnr.elementAt(1);
                                            helpnr = (int) ob[0];
                                        }
                                        if (helpnr != 0) {
                                            boolean boardsok = true;
                                            int anzbdok = 0;
                                            boolean deleinzel = true;
                                            for (int j = 0; j < pd.boards.size(); j++) {
                                                Vector bd = (Vector) pd.boards.elementAt(j);
                                                Vector bda = (Vector) bd.elementAt(0);  // boardzettel nord
                                                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0); // boardzettel nord
                                                int bdnr = an0.nord; // nord
                                                if (pd.haende.size() > bdnr) {
                                                    int[] kn = (int[]) pd.haende.elementAt(bdnr - 1);
                                                    int[] anzkarten = new int[4];
                                                    for (int k = 0; k < 4; k++) {
                                                        anzkarten[kn[k]]++;
                                                    }
                                                    for (int k = 0; k < 4; k++) {
                                                        if (anzkarten[k] != 13) {
                                                            boardsok = false;
                                                        }
                                                    }
                                                    if (anzkarten[0] == 13 && anzkarten[1] == 13 && anzkarten[2] == 13 && anzkarten[3] == 13) {
                                                        anzbdok++;
                                                    }
                                                }
                                            }
                                            // Only when every board passed the 13-cards-per-hand
                                            // check is the whole section cleared in one statement.
                                            // Otherwise deleinzel stays true and records are
                                            // replaced board by board.
                                            if (boardsok && anzbdok == pd.boards.size()) {
                                                String updateString = "DELETE FROM HandRecord WHERE Section=" + zumatrix[trreihe];
                                                stmth.executeUpdate(updateString);
                                                deleinzel = false;
                                            }
                                            int lastbdnr = 0;
                                            for (int j = 0; j < pd.boards.size(); j++) {
                                                Vector bd = (Vector) pd.boards.elementAt(j);
                                                Vector bda = (Vector) bd.elementAt(0);  // boardzettel nord
                                                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0); // boardzettel nord
                                                int bdnr = an0.nord; // nord
                                                lastbdnr = bdnr;
                                                int bdpos = bdnr - 1;
                                                if (td.haende.size() > bdpos) {
                                                    int[] kn = (int[]) td.haende.elementAt(bdpos);
                                                    String handstr = gethand(kn);
                                                    // An empty hand string skips the board. Nothing is
                                                    // deleted or inserted for it, so any existing record
                                                    // stays.
                                                    if (!handstr.isEmpty()) {
                                                        if (deleinzel) {
                                                            String updateString = "DELETE FROM HandRecord WHERE (Section=" + zumatrix[trreihe] + " AND Board=" + bdnr + ")";
                                                            stmth.executeUpdate(updateString);
                                                        }
                                                        handstr += ",true";
                                                        if (handzu.indexOf(zumatrix[trreihe]) < 0) {
                                                            handzu.add(new Integer(zumatrix[trreihe]));
                                                        }
                                                        // Row values in column order are the section (cast
                                                        // to short), the board number, the fields from
                                                        // gethand and the trailing true flag.
                                                        setData("HandRecord", "" + (short) zumatrix[trreihe] + "," + bdnr + handstr, con2);
                                                    }
                                                }
                                            }
                                            if (deleinzel) {
                                                // Removes records numbered above the last listed
                                                // board. This relies on the last entry in pd.boards
                                                // carrying the highest board number, or records just
                                                // written above it would be removed as well.
                                                String updateString = "DELETE FROM HandRecord WHERE (Section=" + zumatrix[trreihe] + " AND Board>" + lastbdnr + ")";
                                                stmth.executeUpdate(updateString);
                                            }
                                            savedsec.add(new Integer(zumatrix[trreihe]));
                                        } else if (JOptionPane.showConfirmDialog(null, "Für Klasse " + klasseh.bezeichnung + " sind keine Verteilungen zugeordnet\n Die in der Database vorhandenen Verteilungen für Tischreihe " + zumatrix[trreihe] + " löschen?", "Merlin - Aicherheitsabfrage", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                                            String updateString = "DELETE FROM HandRecord WHERE Section=" + zumatrix[trreihe];
                                            stmth.executeUpdate(updateString);
                                        }
                                    }
                                    trreihe++;
                                    // This is the same transfer for the second table row of the
                                    // two-row movement.
                                    if (zumatrixb[trreihe] && savedsec.indexOf(new Integer(zumatrix[trreihe])) < 0) {
                                        int helpnr = td.boardnr;
                                        if (td.anzsegmente > 1) {
                                            Object[] ob = (Object[]) td.handnr.elementAt(1);
                                            helpnr = (int) ob[0];
                                        }
                                        if (helpnr != 0) {
                                            boolean boardsok = true;
                                            int anzbdok = 0;
                                            boolean deleinzel = true;
                                            for (int j = 0; j < pd.boards.size(); j++) {
                                                Vector bd = (Vector) pd.boards.elementAt(j);
                                                Vector bda = (Vector) bd.elementAt(0);  // boardzettel nord
                                                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0); // boardzettel nord
                                                int bdnr = an0.nord; // nord
                                                if (pd.haende.size() > bdnr) {
                                                    int[] kn = (int[]) pd.haende.elementAt(bdnr - 1);
                                                    int[] anzkarten = new int[4];
                                                    for (int k = 0; k < 4; k++) {
                                                        anzkarten[kn[k]]++;
                                                    }
                                                    for (int k = 0; k < 4; k++) {
                                                        if (anzkarten[k] != 13) {
                                                            boardsok = false;
                                                        }
                                                    }
                                                    if (anzkarten[0] == 13 && anzkarten[1] == 13 && anzkarten[2] == 13 && anzkarten[3] == 13) {
                                                        anzbdok++;
                                                    }
                                                }
                                            }
                                            if (boardsok && anzbdok == pd.boards.size()) {
                                                String updateString = "DELETE FROM HandRecord WHERE Section=" + zumatrix[trreihe];
                                                stmth.executeUpdate(updateString);
                                                deleinzel = false;
                                            }
                                            int lastbdnr = 0;
                                            for (int j = 0; j < pd.boards.size(); j++) {
                                                Vector bd = (Vector) pd.boards.elementAt(j);
                                                Vector bda = (Vector) bd.elementAt(0);  // boardzettel nord
                                                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0); // boardzettel nord
                                                int bdnr = an0.nord; // nord
                                                lastbdnr = bdnr;
                                                int bdpos = bdnr - 1;
                                                if (td.haende.size() > bdpos) {
                                                    int[] kn = (int[]) td.haende.elementAt(bdpos);
                                                    String handstr = gethand(kn);
                                                    if (!handstr.isEmpty()) {
                                                        if (deleinzel) {
                                                            String updateString = "DELETE FROM HandRecord WHERE (Section=" + zumatrix[trreihe] + " AND Board=" + bdnr + ")";
                                                            stmth.executeUpdate(updateString);
                                                        }
                                                        handstr += ",true";
                                                        if (handzu.indexOf(zumatrix[trreihe]) < 0) {
                                                            handzu.add(new Integer(zumatrix[trreihe]));
                                                        }
                                                        setData("HandRecord", "" + (short) zumatrix[trreihe] + "," + bdnr + handstr, con2);
                                                    }
                                                }
                                            }
                                            if (deleinzel) {
                                                String updateString = "DELETE FROM HandRecord WHERE (Section=" + zumatrix[trreihe] + " AND Board>" + lastbdnr + ")";
                                                stmth.executeUpdate(updateString);
                                            }
                                            savedsec.add(new Integer(zumatrix[trreihe]));
                                        } else if (JOptionPane.showConfirmDialog(null, "Für Klasse " + klasseh.bezeichnung + " sind keine Verteilungen zugeordnet\n Die in der Database vorhandenen Verteilungen für Tischreihe " + zumatrix[trreihe] + " löschen?", "Merlin - Aicherheitsabfrage", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                                            String updateString = "DELETE FROM HandRecord WHERE Section=" + zumatrix[trreihe];
                                            stmth.executeUpdate(updateString);
                                        }
                                    }
                                } else {
                                    if (zumatrixb[trreihe] && savedsec.indexOf(new Integer(zumatrix[trreihe])) < 0) {
                                        int helpnr = td.boardnr;
                                        if (td.anzsegmente > 1) {
                                            Object[] ob = (Object[]) td.handnr.elementAt(1);
                                            helpnr = (int) ob[0];
                                        }
                                        if (helpnr != 0) {
                                            boolean boardsok = true;
                                            int anzbdok = 0;
                                            boolean deleinzel = true;
                                            for (int j = 0; j < pd.boards.size(); j++) {
                                                Vector bd = (Vector) pd.boards.elementAt(j);
                                                Vector bda = (Vector) bd.elementAt(0);  // boardzettel nord
                                                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0); // boardzettel nord
                                                int bdnr = an0.nord; // nord
                                                int bdpos = bdnr - 1;
                                                if (pd.haende.size() > bdpos) {
                                                    int[] kn = (int[]) pd.haende.elementAt(bdpos);
                                                    int[] anzkarten = new int[4];
                                                    for (int k = 0; k < 4; k++) {
                                                        anzkarten[kn[k]]++;
                                                    }
                                                    for (int k = 0; k < 4; k++) {
                                                        if (anzkarten[k] != 13) {
                                                            boardsok = false;
                                                        }
                                                    }
                                                    if (anzkarten[0] == 13 && anzkarten[1] == 13 && anzkarten[2] == 13 && anzkarten[3] == 13) {
                                                        anzbdok++;
                                                    }
                                                }
                                            }
                                            if (boardsok && anzbdok == pd.boards.size()) {
                                                String updateString = "DELETE FROM HandRecord WHERE Section=" + zumatrix[trreihe];
                                                stmth.executeUpdate(updateString); // löschung
                                                deleinzel = false;
                                            }
                                            int lastbdnr = 0;
                                            for (int j = 0; j < pd.boards.size(); j++) {
                                                Vector bd = (Vector) pd.boards.elementAt(j);
                                                Vector bda = (Vector) bd.elementAt(0);  // boardzettel nord
                                                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0); // boardzettel nord
                                                int bdnr = an0.nord; // nord
                                                lastbdnr = bdnr;
                                                int bdpos = bdnr - 1;
                                                if (td.haende.size() > bdpos) {
                                                    int[] kn = (int[]) td.haende.elementAt(bdpos);
                                                    String handstr = gethand(kn);
                                                    if (!handstr.isEmpty()) {
                                                        if (deleinzel) {
                                                            String updateString = "DELETE FROM HandRecord WHERE (Section=" + zumatrix[trreihe] + " AND Board=" + bdnr + ")";
                                                            stmth.executeUpdate(updateString);
                                                        }
                                                        handstr += ",true";
                                                        if (handzu.indexOf(zumatrix[trreihe]) < 0) {
                                                            handzu.add(new Integer(zumatrix[trreihe]));
                                                        }
                                                        setData("HandRecord", "" + (short) zumatrix[trreihe] + "," + bdnr + handstr, con2);
                                                    }
                                                }
                                            }
                                            if (deleinzel) {
                                                String updateString = "DELETE FROM HandRecord WHERE (Section=" + zumatrix[trreihe] + " AND Board>" + lastbdnr + ")";
                                                stmth.executeUpdate(updateString);
                                            }
                                            savedsec.add(new Integer(zumatrix[trreihe]));
                                        } else if (JOptionPane.showConfirmDialog(null, "Für Klasse " + klasseh.bezeichnung + " sind keine Verteilungen zugeordnet\n Die in der Database vorhandenen Verteilungen für Tischreihe " + zumatrix[trreihe] + " löschen?", "Merlin - Sicherheitsabfrage", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                                            String updateString = "DELETE FROM HandRecord WHERE Section=" + zumatrix[trreihe];
                                            stmth.executeUpdate(updateString);
                                        }
                                    }
                                }
                                // Advances one row per table. For two-row movements this comes
                                // after the extra step above.
                                trreihe++;
                            }
                        }
// echte pärchen turniere
                    } else {
                        for (int i = 0; i < pd.tische.size(); i++) {
                            // Rows that are inactive or whose section was already written are
                            // skipped, but the increment below still counts them.
                            if (zumatrixb[trreihe] && savedsec.indexOf(new Integer(zumatrix[trreihe])) < 0) {
                                try (Statement stmth = con2.createStatement()) {
                                    if (pd.boardnr != 0) {
                                        boolean boardsok = true;
                                        int anzbdok = 0;
                                        boolean deleinzel = true;
                                        int firstbd = 0;
                                        int lastbd = pd.boards.size();
                                        // In session mode only five boards are sent per session.
                                        // Session 1 covers list positions 0 to 4 and session 2
                                        // positions 5 to 9, so pd.boards must hold at least
                                        // sessionnr*5 entries.
                                        if (sessions) {
                                            firstbd = (sessionnr - 1) * 5;
                                            lastbd = sessionnr * 5;
                                        }
                                        for (int j = firstbd; j < lastbd; j++) {
                                            Vector bd = (Vector) pd.boards.elementAt(j);
                                            Vector bda = (Vector) bd.elementAt(0);  // boardzettel nord
                                            Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0); // boardzettel nord
                                            int bdnr = an0.nord; // nord
                                            if (pd.haende.size() > bdnr) {
                                                int[] kn = (int[]) pd.haende.elementAt(bdnr - 1);
                                                int[] anzkarten = new int[4];
                                                for (int k = 0; k < 4; k++) {
                                                    anzkarten[kn[k]]++;
                                                }
                                                for (int k = 0; k < 4; k++) {
                                                    if (anzkarten[k] != 13) {
                                                        boardsok = false;
                                                    }
                                                }
                                                if (anzkarten[0] == 13 && anzkarten[1] == 13 && anzkarten[2] == 13 && anzkarten[3] == 13) {
                                                    anzbdok++;
                                                }
                                            }
                                        }
                                        if (boardsok && anzbdok == pd.boards.size()) {
                                            String updateString = "DELETE FROM HandRecord WHERE Section=" + zumatrix[trreihe];
                                            stmth.executeUpdate(updateString);
                                            deleinzel = false;
                                        }
                                        int lastbdnr = 0;
                                        for (int j = firstbd; j < lastbd; j++) {
                                            Vector bd = (Vector) pd.boards.elementAt(j);
                                            Vector bda = (Vector) bd.elementAt(0);  // boardzettel nord
                                            Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0); // boardzettel nord
                                            int bdnr = an0.nord; // nord
                                            lastbdnr = bdnr;
                                            if (pd.haende.size() > bdnr) {
                                                int[] kn = (int[]) pd.haende.elementAt(bdnr - 1);
                                                String handstr = gethand(kn);
                                                if (!handstr.isEmpty()) {
                                                    if (deleinzel) {
                                                        String updateString = "DELETE FROM HandRecord WHERE (Section=" + zumatrix[trreihe] + " AND Board=" + bdnr + ")";
                                                        stmth.executeUpdate(updateString);
                                                    }
                                                    handstr += ",true";
                                                    if (handzu.indexOf(zumatrix[trreihe]) < 0) {
                                                        handzu.add(zumatrix[trreihe]);
                                                    }
                                                    setData("HandRecord", "" + (short) zumatrix[trreihe] + "," + bdnr + handstr, con2);
                                                }
                                            }
                                        }
                                        if (deleinzel) {
                                            String updateString = "DELETE FROM HandRecord WHERE (Section=" + zumatrix[trreihe] + " AND Board>" + lastbdnr + ")";
                                            stmth.executeUpdate(updateString);
                                        }
                                        savedsec.add(new Integer(zumatrix[trreihe]));
                                    } else if (JOptionPane.showConfirmDialog(null, "Für Klasse " + klasseh.bezeichnung + " sind keine Verteilungen zugeordnet\n Die in der Database vorhandenen Verteilungen für Tischreihe " + zumatrix[trreihe] + " löschen?", "Merlin - Aicherheitsabfrage", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                                        String updateString = "DELETE FROM HandRecord WHERE Section=" + zumatrix[trreihe];
                                        stmth.executeUpdate(updateString);
                                    }
                                }
                            }
                            trreihe++;
                        }
                    }
                }
            }
        } catch (SQLException | HeadlessException ee) {
            ee.printStackTrace();
        }
        // This runs after try-with-resources has closed the connection, and also after an SQL or
        // headless error, so a stopped process is always started again.
        if (restart) {
            restartbcs();
        }
    }

    /**
     * Collects the board numbers that already have a hand record in any of the given sections and
     * appends them to haendev, which is not cleared first. For teams, each board number is shifted
     * by bdshifttisch[section][klnr][1][0], so that table must cover every section number
     * returned.
     */
    public void getstatusverteilungen(Connection con2, int klnr, Vector haendev, Vector sesctionsv) {
        ResultSet rs2a;
        Statement stat2a = null;
        try {
            stat2a = con2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            String hstr = " Where ";
            // Builds a filter of the form Where `Section`=a OR `Section`=b. An empty sesctionsv
            // leaves a bare Where, so the query throws and haendev gets nothing.
            for (int index = 0; index < sesctionsv.size(); index++) {
                if (index > 0) {
                    hstr += " OR ";
                }
                hstr += "`Section`=" + sesctionsv.elementAt(index);
            }
            String sql = "SELECT * FROM HandRecord" + hstr;
            rs2a = stat2a.executeQuery(sql);
            while (rs2a.next()) {
                int hi = rs2a.getInt("Board");
                int hi2 = rs2a.getInt("Section");
                if (team) {
                    haendev.add(Integer.valueOf(hi + bdshifttisch[hi2][klnr][1][0]));
                } else {
                    haendev.add(Integer.valueOf(hi));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
