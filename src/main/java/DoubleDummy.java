/*
 * Shows and prints double-dummy trick tables for bridge boards inside an internal frame. Each
 * board is an int[20] of makeable tricks, five strains for each of four declarers, kept in stiche;
 * getopt turns one such row into a five-value contract result, kept in optkon at the same index,
 * and stiche2 holds 21-value rows that count boards per number of tricks. The first constructor
 * fills these lists from a result/stats CSV pair or a tab-separated .kbl file and then shows the
 * frame. The second takes the rows from vectors and builds two GridBag tables plus print and exit
 * buttons into inhaltp. The print button sets the drmodus bit flags and starts a print job whose
 * print method draws the sections those flags select.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Internal frame that is also its own Printable. A constructor fills stiche, optkon and stiche2,
 * and afterwards both the Swing tables and print read them by index. getopt depends only on its
 * arguments, while getmax reads stiche and appends to optkon.
 */
class DoubleDummy extends JInternalFrame implements Printable {
    /**
     * Application object; this class reads its print services and selected printer index, its
     * mainHB help object and its three version fields from it.
     */
    Merlin      mer;
    /**
     * Board number of the row being parsed, taken from the digits after "Bd" or from the first
     * column of a .kbl line; it decides vulnerability inside getopt.
     */
    int         bnr;
    /**
     * One int[] per board at index seat*5+strain, with seats in table order Nord, Süd, Ost, West
     * and strains SA, Pik, Coeur, Karo, Treff; each value is a trick count. Entries shorter than
     * 20 are placeholders and are drawn as dashes.
     */
    Vector      stiche;
    /**
     * Rows of 21 numbers for the boards-per-trick-count table; slot 0 is never displayed, slots
     * 1–20 follow the stiche layout, and the row at index k is labelled k.
     */
    Vector      stiche2;
    int         hnr;
    /**
     * Print selection bits: 1 prints the trick table, 2 adds the par column to it, 4 prints the
     * board-count table; the print button sets 1, 3, 4 or 7.
     */
    int         drmodus = 0;
    /**
     * Name of the source file; print puts it into the page title.
     */
    String      dddat;
    Font        f;
    /**
     * Par result per stiche row, same index: declarer seat 0–3, level, strain 0–4, tricks over
     * (positive) or down (negative), and a score from the N/S side. Placeholder rows get an
     * all-zero int[5] so the indices stay aligned.
     */
    Vector      optkon;
    String[]    spieler;
    String[]    farbe;
    /**
     * Strain symbols indexed like the five slots of each seat group, so farbe1[strain] labels slot
     * seat*5+strain.
     */
    String[]    farbe1 = { "SA", "\u2660", "\u2665", "\u2666", "\u2663" };
    /**
     * Content panel assembled by the second constructor; it is only stored here and not added to
     * the frame.
     */
    JPanel      inhaltp;
    /**
     * Frame that the exit button hides and disposes; nothing in this class assigns it, so it has
     * to be set before that button is pressed.
     */
    JInternalFrame ddframe;
    /**
     * Count taken from the first element of the second data vector; the board-count table is shown
     * only when it equals lastbnr-firstbnr.
     */
    int         anzboardsshown=0;
    /**
     * Together with lastbnr, the half-open range [firstbnr, lastbnr) of stiche indices that the
     * table shows and print draws; both stay 0 in the file constructor, so no board rows are drawn
     * there.
     */
    int         firstbnr=0;
    int         lastbnr=0;
    /**
     * Offset from stiche index to board number: index i is labelled board i+1+bdshif.
     */
    int         bdshif = 0;
    Color       grau = new Color(130, 130, 130);
    Color       orange = new Color(210, 92, 0);

    /**
     * Creates a frame with no data; every list stays null until assigned.
     */
    DoubleDummy () {
    }

    DoubleDummy (int handnr, Merlin tf, String datn) {
        // Loads a table from disk. A datn containing neither "_result.csv" nor ".kbl" gets
        // "_result.csv" appended; result CSVs are read together with the matching "_stats.csv",
        // and any other name is read as a tab-separated .kbl file. Read errors are caught, so a
        // missing file leaves empty lists. The frame is shown at the end without any table
        // components.
        super(" Stichtabelle \"Double Dummy\" ", true, true, true, true);

        mer = tf;
        f = new Font("Arial", Font.PLAIN, 12);

        spieler = new String[4];
        farbe = new String[5];
        spieler[0] = "Nord";
        spieler[1] = "Süd";
        spieler[2] = "Ost";
        spieler[3] = "West";
        farbe[0] = "SA";
        farbe[1] = "Pik";
        farbe[2] = "Coeur";
        farbe[3] = "Karo";
        farbe[4] = "Treff";

        hnr = handnr;
        dddat = datn;
        String datei = dddat;

        if (dddat.indexOf("_result.csv") < 0 && dddat.indexOf(".kbl") < 0) {
            datei = dddat+"_result.csv";
        }

        File file = new File(datei);
        bnr = 0;
        stiche = new Vector();      // werden für die  Stichtabelle benötigt
        optkon = new Vector();       // Ergebnis der Optimierung

        // indexOf > 0 is required, so a name that begins with "_result.csv" at position 0 goes to
        // the .kbl branch.
        if (datei.indexOf("_result.csv") > 0) {
            // Stichtabelle in .csv-Ergebnis-Datei von DoubleDummy
            try{
                FileInputStream filein = new FileInputStream(file);
                BufferedReader input =new BufferedReader(new InputStreamReader(filein));
                // With the default StreamTokenizer syntax, a token that starts with a letter
                // continues through digits, so "Bd12" arrives as one word; plain numbers arrive as
                // doubles in nval.
                StreamTokenizer tok = new StreamTokenizer(input);
                String instr = "";
                int retv = 0;
                int[] anzk = new int[20];
                // index starts at 21, so numbers before the first "Bd" word are neither stored nor
                // able to complete a row. It keeps counting past 20 and reaches 20 again only
                // after a "Bd" word resets it to 0.
                int index = 21;
                int anzr;

                do {
                    retv = tok.nextToken();
                    if (retv == StreamTokenizer.TT_WORD) {
                        instr = tok.sval;
                        // A word containing "Bd" starts a new board: the text after the first "Bd"
                        // becomes bnr and a fresh array is used, so rows already in stiche are not
                        // overwritten. Text after "Bd" that is not an integer throws
                        // NumberFormatException; the outer catch prints the message and parsing of
                        // this file ends.
                        if (instr.indexOf("Bd")>=0) {
                            String res = instr.split("Bd",2)[1];
                            bnr = Integer.parseInt(res);
                            anzk = new int[20];
                            index = 0;
                        }
                    }

                    int lineno = tok.lineno();

                    // Numbers after the twentieth of a board are counted but dropped; a board that
                    // ends with fewer than 20 numbers is never added.
                    if (retv == StreamTokenizer.TT_NUMBER) {
                        if (index < 20) {
                            anzr = (int) tok.nval;
                            anzk[index] = anzr;
                        }
                        index++;
                        // The row is completed exactly at the twentieth number: the slots are
                        // swapped, then the same array goes into stiche and its par result into
                        // optkon, keeping both lists the same length.
                        if (index == 20) {
                            for (int i=0; i<5; i++) {        // Nord/Süd und Ost/West vertauschen
                                int h = anzk[i];
                                anzk[i] = anzk[i+5];
                                anzk[i+5] = h;
                                h = anzk[i+10];
                                anzk[i+10] = anzk[i+15];
                                anzk[i+15] = h;
                            }
                            stiche.add(anzk);
                            // getopt uses bnr only for vulnerability, so the board number read
                            // from the file decides which side counts as vulnerable.
                            optkon.add(getopt(anzk, bnr));
                        }
                    }
                } while (retv != StreamTokenizer.TT_EOF);

                input.close();
            } catch (Exception e){
                // On a read or parse error the rows parsed so far are kept and parsing stops; the
                // stats file is still attempted afterwards.
                System.out.println(e.getMessage());
            }
            // Stichzahlinformationen einfügen
            datei=datei.replaceAll("_result.csv", "_stats.csv");
            BufferedReader input = null;
            // Board counts come from the sibling file whose name has "_stats.csv" in place of
            // "_result.csv".
            file = new File(datei);
            stiche2 = new Vector();  // werden für die Optimale-Stichzahlen-Tabelle benötigt

            try{
                FileInputStream filein = new FileInputStream(file);
                input =new BufferedReader(new InputStreamReader(filein));
                StreamTokenizer tok = new StreamTokenizer(input);
                // Makes 'T' a comment character, so everything from a 'T' to the end of its line
                // is skipped; other words still arrive as tokens but are ignored, because only
                // numbers are stored.
                tok.commentChar('T');
                String instr = "";
                int retv = 0;
                int[] anzk = new int[21];
                int index = 0;
                anzk = new int[21];
                index = 0;

                do {
                    retv = tok.nextToken();
                    if (retv == StreamTokenizer.TT_EOL) {
                        anzk = new int[21];
                        index = 0;
                    }
                    int lineno = tok.lineno();

                    // Every number is stored in order; after the 21st the row is swapped and added
                    // and a new array is started. Rows are therefore cut every 21 numbers, and the
                    // index never passes 21.
                    if (retv == StreamTokenizer.TT_NUMBER) {
                        int anzr = (int) tok.nval;
                        anzk[index] = anzr;
                        index++;
                        if (index == 21) {
                            // Slot 0 stays where it is; the swap works on slots 1–20, the same
                            // pattern as for the result rows but shifted by one.
                            for (int i=0; i<5; i++) {        // Nord/Süd und Ost/West vertauschen
                                int h = anzk[i+1];
                                anzk[i+1] = anzk[i+6];
                                anzk[i+6] = h;
                                h = anzk[i+11];
                                anzk[i+11] = anzk[i+16];
                                anzk[i+16] = h;
                            }
                            stiche2.add(anzk);
                            anzk = new int[21];
                            index = 0;
                        }
                    }
                } while (retv != StreamTokenizer.TT_EOF);

                input.close();
            } catch (Exception e){
            }
        } else {
            // Stichtabelle in tabulatorgetrennter .kbl-Datei
            try{
                FileInputStream filein = new FileInputStream(file);
                BufferedReader input =new BufferedReader(new InputStreamReader(filein));
                int retv = 0;
                int[] anzk = new int[20];
                String instr = "";
                // Starts at 1 so the loop runs at least once; afterwards it holds the trick total
                // of the last parsed line.
                int anztr = 1;
                int anzr;

                // readLine runs before anztr is tested, so after a line whose 20 values sum to
                // zero one more line is read and dropped before reading ends.
                while ((instr=input.readLine()) != null && anztr > 0) {
                    // Blank lines are skipped and leave anztr unchanged.
                    if (instr == null || instr.trim().isEmpty()) continue;
                    // Column 0 is the board number. Each strain has a block of four seat columns
                    // starting at 7 (SA), 12 (Pik), 17 (Coeur), 22 (Karo) and 27 (Treff), and seat
                    // i of a block fills slot i*5+strain, so no swap is needed; for example
                    // res[13] becomes anzk[6], Süd Pik. A line with fewer than 31 fields throws,
                    // and the catch ends reading.
                    String[] res= instr.split("\t");
                    bnr = Integer.parseInt(res[0]);
                    anzk = new int[20];
                    anztr = 0;
                    for (int i=0; i<4; i++) {
                        anzk[i*5] = Integer.parseInt(res[i+7]);
                        anzk[i*5+1] = Integer.parseInt(res[i+12]);
                        anzk[i*5+2] = Integer.parseInt(res[i+17]);
                        anzk[i*5+3] = Integer.parseInt(res[i+22]);
                        anzk[i*5+4] = Integer.parseInt(res[i+27]);
                        anztr += anzk[i*5];
                        anztr += anzk[i*5+1];
                        anztr += anzk[i*5+2];
                        anztr += anzk[i*5+3];
                        anztr += anzk[i*5+4];
                    }
                    // A zero total marks the end of the data: that row is not kept, and the loop
                    // condition stops reading after the next line.
                    if (anztr>0) {
                        stiche.add(anzk);
                        optkon.add(getopt(anzk, bnr));
                    }
                }

                input.close();
            } catch (Exception e){
                System.err.println(e.getMessage());
            }
            stiche2 = new Vector();  // Optimale-Stichzahlen-Tabelle bleibt leer
        }

        // Displays the frame, which has had no table components added in this constructor.
        show();
    }

// Stichtabelle aus übergebenen Daten
    DoubleDummy (int handnr, Merlin tf, Vector datv, int hi1, int hi2, int hi3, String datn) {
        // Builds the tables from vectors. datv element 0 holds one entry per board, either a ready
        // int[] row or a ';'-separated string; datv element 1 holds an Integer count followed by
        // ';'-separated strings of board counts. hi1 and hi2 bound the shown stiche indices and
        // hi3 is the board-number offset. The finished panel is stored in inhaltp, and the frame
        // is neither filled nor shown here.
        super(" Stichtabelle \"Double Dummy\" ", true, true, true, true);

        mer = tf;
        firstbnr = hi1;
        lastbnr = hi2;
        bdshif = hi3;
        dddat = datn;
        f = new Font("Arial", Font.PLAIN, 12);

        spieler = new String[4];
        farbe = new String[5];
        spieler[0] = "Nord";
        spieler[1] = "Süd";
        spieler[2] = "Ost";
        spieler[3] = "West";
        farbe[0] = "SA";
        farbe[1] = "Pik";
        farbe[2] = "Coeur";
        farbe[3] = "Karo";
        farbe[4] = "Treff";

        hnr = handnr;
        bnr = 0;
        stiche = new Vector();      // werden für die Stichtabelle benötigt
        optkon = new Vector();       // Ergebnis der Optimierung
        stiche2 = new Vector();      // werden für die Tabelle optimale Stichzahlen benötigt
        String instr;
        int retv = 0;
        int[] anzk;
        int index;

        int anzdd=0;
        int ii, i, j;
        int h;

        // anzdd is the number of entries in datv element 0; an empty datv leaves stiche and optkon
        // empty.
        if (datv.size()>0) anzdd = ((Vector) datv.elementAt(0)).size();

        for (ii = 0; ii<anzdd; ii++) {
            // Entries are told apart by runtime class name: anything that is not a String is cast
            // to int[], so any other type throws ClassCastException here.
            if (!((Vector) datv.elementAt(0)).elementAt(ii).getClass().getName().equals("java.lang.String")) {
                anzk = (int[]) ((Vector) datv.elementAt(0)).elementAt(ii);
                stiche.add(anzk);
                // A 20-slot row gets its par result for board ii+1+bdshif, the number it is
                // displayed under; any other length is kept as a placeholder with an all-zero
                // int[5] in optkon, so both lists stay aligned.
                if (anzk.length == 20)
                    optkon.add(getopt(anzk, ii+1+bdshif));  // für die Analyse
                else
                    optkon.add(new int[5]);
            } else {
                java.util.StringTokenizer tok = new java.util.StringTokenizer((String) ((Vector) datv.elementAt(0)).elementAt(ii), ";");
                instr = "";
                retv = 0;
                anzk = new int[20];
                int anzr;
                index = 21;
                // bdshif is cleared for every string and set again by its "Bd" token to bnr-ii-1;
                // an entry for board 12 at index 4 gives 7, and the label i+1+bdshif then shows
                // 12. The last string parsed overrides hi3 for the whole table.
                bdshif = 0;
                if (tok.countTokens() > 0) {
                    do {
                        instr = tok.nextToken();

                        // A string can hold several "Bd" sections and then adds several rows, or
                        // hold none and add nothing, so stiche indices can drift away from ii.
                        if (instr.indexOf("Bd") >= 0) {
                            String res = instr.split("Bd", 2)[1];
                            bnr = Integer.parseInt(res);
                            bdshif = bnr - ii - 1;
                            anzk = new int[20];
                            index = 0;
                        } else {
                            // Tokens before the first "Bd" are skipped without being parsed; after
                            // it each token must be an integer, otherwise parseInt throws, and
                            // this constructor does not catch that.
                            if (index < 20) {
                                anzr = Integer.parseInt(instr);
                                anzk[index] = anzr;
                            }
                            index++;
                            if (index == 20) {
                                for (i = 0; i < 5; i++) {        // Nord/Süd und Ost/West vertauschen
                                    h = anzk[i];
                                    anzk[i] = anzk[i + 5];
                                    anzk[i + 5] = h;
                                    h = anzk[i + 10];
                                    anzk[i + 10] = anzk[i + 15];
                                    anzk[i + 15] = h;
                                }
                                stiche.add(anzk);
                                optkon.add(getopt(anzk, bnr));
                            }
                        }
                    } while (tok.hasMoreTokens());
                }
            }
        }

        // The board-count block is read only when datv has a second, non-empty element, whose
        // first element must be an Integer; it is unboxed into anzboardsshown.
        if (datv.size()> 1 && (((Vector) datv .elementAt ( 1 )).size () > 0) )
            anzboardsshown = (Integer) ((Vector) datv .elementAt ( 1 ) ) . elementAt ( 0 ) ;
        else
            anzboardsshown=0;

        if (anzboardsshown>0) {   // optimale Stiche/Boards
            // Each string after the count is split on ';' and cut into rows of 21 numbers, as in
            // the stats file; a partial row at the end of a string is dropped because anzk is
            // recreated for the next string.
            for (ii=1; ii<((Vector) datv.elementAt(1)).size(); ii++) {
                java.util.StringTokenizer tok = new java.util.StringTokenizer((String) ((Vector) datv.elementAt(1)).elementAt(ii), ";");
                instr = "";
                retv = 0;
                anzk = new int[21];
                index = 0;
                int anzr;
                if (tok.countTokens() > 0) {
                    do {
                        instr = tok.nextToken();
                        // No "Bd" handling here: every token must parse as an integer.
                        anzr = Integer.parseInt(instr);
                        anzk[index] = anzr;
                        index++;
                        if (index == 21) {
                            for (i=0; i<5; i++) {        // Nord/Süd und Ost/West vertauschen
                                h = anzk[i+1];
                                anzk[i+1] = anzk[i+6];
                                anzk[i+6] = h;
                                h = anzk[i+11];
                                anzk[i+11] = anzk[i+16];
                                anzk[i+16] = h;
                            }
                            stiche2.add(anzk);
                            anzk = new int[21];
                            index = 0;
                        }
                    } while ( tok.hasMoreTokens());
                }
            }
        }


        // Trick table: column 0 holds labels, columns 1–20 the twenty slots (column
        // 1+seat*5+strain), column 21 the par contract and column 22 its score. Rows 0 and 1 are
        // headers, and stiche index i goes in row i+2.
        JPanel  p0 = new JPanel();       // Tabelle Stichzahl
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        p0.setLayout(gb);
        p0.setBackground(Color.white);

        // One GridBagConstraints is reused for every cell; setConstraints stores a copy, so each
        // change affects only components added later, and anchor, insets and gridwidth carry over
        // until they are changed again.
        JLabel  l0a = new JLabel("Alleinspieler:");
        c.gridx =0;
        c.gridy =0;
        c.anchor=GridBagConstraints.EAST;
        c.insets=new Insets(0,5,0,5);
        gb.setConstraints(l0a, c);
        p0.add(l0a);

        JLabel  l0 = new JLabel("Board Nr.");
        c.gridx =0;
        c.gridy =1;
        c.insets=new Insets(0,5,0,5);
        gb.setConstraints(l0, c);
        p0.add(l0);

        // Seat names span five columns starting at 1, 6, 11 and 16, one over each seat's strain
        // columns.
        JLabel  l1 = new JLabel(spieler[0]);
        c.gridx = 1;
        c.gridy = 0;
        c.anchor=GridBagConstraints.CENTER;
        c.gridwidth=5;
        gb.setConstraints(l1, c);
        p0.add(l1);

        JLabel  l2 = new JLabel(spieler[1]);
        c.gridx = 6;
        c.gridy = 0;
        gb.setConstraints(l2, c);
        p0.add(l2);

        JLabel  l3 = new JLabel(spieler[2]);
        c.gridx = 11;
        c.gridy = 0;
        gb.setConstraints(l3, c);
        p0.add(l3);

        JLabel  l4 = new JLabel(spieler[3]);
        c.gridx = 16;
        c.gridy = 0;
        gb.setConstraints(l4, c);
        p0.add(l4);

        JLabel  l51 = new JLabel("SA");
        c.gridx = 1;
        c.gridy = 1;
        // gridwidth goes back to 1 for the single-column strain headers, which sit at column
        // 1+seat*5+strain.
        c.gridwidth=1;
        gb.setConstraints(l51, c);
        p0.add(l51);

        JLabel  l61 = new JLabel("SA");
        c.gridx = 6;
        c.gridy = 1;
        gb.setConstraints(l61, c);
        p0.add(l61);

        JLabel  l71 = new JLabel("SA");
        c.gridx = 11;
        c.gridy = 1;
        gb.setConstraints(l71, c);
        p0.add(l71);

        JLabel  l81 = new JLabel("SA");
        c.gridx = 16;
        c.gridy = 1;
        gb.setConstraints(l81, c);
        p0.add(l81);

        JLabel  l52 = new JLabel(farbe1[1]);
        c.gridx = 2;
        c.gridy = 1;
        gb.setConstraints(l52, c);
        p0.add(l52);

        JLabel  l62 = new JLabel(farbe1[1]);
        c.gridx = 7;
        c.gridy = 1;
        gb.setConstraints(l62, c);
        p0.add(l62);

        JLabel  l72 = new JLabel(farbe1[1]);
        c.gridx = 12;
        c.gridy = 1;
        gb.setConstraints(l72, c);
        p0.add(l72);

        JLabel  l82 = new JLabel(farbe1[1]);
        c.gridx = 17;
        c.gridy = 1;
        gb.setConstraints(l82, c);
        p0.add(l82);

        // Hearts are red, diamonds orange and clubs grey here, matching the colours the par cell
        // and print use for strains 2, 3 and 4.
        JLabel  l53 = new JLabel(farbe1[2]);
        l53.setForeground(Color.red);
        c.gridx = 3;
        c.gridy = 1;
        gb.setConstraints(l53, c);
        p0.add(l53);

        JLabel  l63 = new JLabel(farbe1[2]);
        l63.setForeground(Color.red);
        c.gridx = 8;
        c.gridy = 1;
        gb.setConstraints(l63, c);
        p0.add(l63);

        JLabel  l73 = new JLabel(farbe1[2]);
        l73.setForeground(Color.red);
        c.gridx = 13;
        c.gridy = 1;
        gb.setConstraints(l73, c);
        p0.add(l73);

        JLabel  l83 = new JLabel(farbe1[2]);
        l83.setForeground(Color.red);
        c.gridx = 18;
        c.gridy = 1;
        gb.setConstraints(l83, c);
        p0.add(l83);

        JLabel  l54 = new JLabel(farbe1[3]);
        l54.setForeground(orange);
        c.gridx = 4;
        c.gridy = 1;
        gb.setConstraints(l54, c);
        p0.add(l54);

        JLabel  l64 = new JLabel(farbe1[3]);
        l64.setForeground(orange);
        c.gridx = 9;
        c.gridy = 1;
        gb.setConstraints(l64, c);
        p0.add(l64);

        JLabel  l74 = new JLabel(farbe1[3]);
        l74.setForeground(orange);
        c.gridx = 14;
        c.gridy = 1;
        gb.setConstraints(l74, c);
        p0.add(l74);

        JLabel  l84 = new JLabel(farbe1[3]);
        l84.setForeground(orange);
        c.gridx = 19;
        c.gridy = 1;
        gb.setConstraints(l84, c);
        p0.add(l84);

        JLabel  l55 = new JLabel(farbe1[4]);
        l55.setForeground(grau);
        c.gridx = 5;
        c.gridy = 1;
        gb.setConstraints(l55, c);
        p0.add(l55);

        JLabel  l65 = new JLabel(farbe1[4]);
        l65.setForeground(grau);
        c.gridx = 10;
        c.gridy = 1;
        gb.setConstraints(l65, c);
        p0.add(l65);

        JLabel  l75 = new JLabel(farbe1[4]);
        l75.setForeground(grau);
        c.gridx = 15;
        c.gridy = 1;
        gb.setConstraints(l75, c);
        p0.add(l75);

        JLabel  l85 = new JLabel(farbe1[4]);
        l85.setForeground(grau);
        c.gridx = 20;
        c.gridy = 1;
        gb.setConstraints(l85, c);
        p0.add(l85);

	// The par header starts at column 21 and spans four columns, above the contract and score
	// cells.
	JLabel  parl = new JLabel("Par-Kontrakt");
        c.gridx = 21;
        c.gridy = 1;
	c.gridwidth=4;
        gb.setConstraints(parl, c);
        p0.add(parl);

        // Data cells are right-aligned and one column wide from here on.
        c.anchor=GridBagConstraints.EAST;
        c.gridwidth=1;

        JLabel l00;
        String str;
	int[] ka;
	// Writes the shown range and row count to standard output.
	System.out.println("First"+firstbnr+"Last"+lastbnr+"SHIFT_"+bdshif+"ANZOPT"+stiche.size());
        // Runs over stiche indices firstbnr to lastbnr-1, cut off at the list size. With firstbnr
        // 2 and lastbnr 5, indices 2, 3 and 4 fill grid rows 4–6, and GridBagLayout gives the
        // empty rows 2 and 3 no height.
        for (i = firstbnr; i < Math.min(lastbnr,stiche.size()); i++) {  // Ergebnis anzeigen
            // Label is the board number, index+1+bdshif.
            l00 = new JLabel(""+(i+1+bdshif));
            c.gridx =0;
            c.gridy = i+2;
            c.insets = new Insets(0,5,0,10);
            gb.setConstraints(l00, c);
            p0.add(l00);
            ka = (int[]) stiche.elementAt(i);
            // Full rows show one number per slot; each seat's first column gets extra left inset
            // and its last column extra right inset, which separates the seat groups.
            if (ka.length>19) {
                for (j=0; j<20; j++) {
                    JLabel  l01;
                    c.insets = new Insets(0,5,0,5);
                    if (j%5==0)
                        c.insets = new Insets(0,10,0,5);
                    if (j%5==4)
                        c.insets = new Insets(0,5,0,10);

                    l01 = new JLabel(""+ka[j]);
                    c.gridx =j+1;
                    c.gridy =i+2;
                    gb.setConstraints(l01, c);
                    p0.add(l01);
                }
            } else {
                for (j=0; j<20; j++) {
                    JLabel  l01;
                    l01 = new JLabel("-");
                    c.gridx =j+1;
                    c.gridy =i+2;
                    gb.setConstraints(l01, c);
                    p0.add(l01);
                }
            }

        str="-";
        // This block still belongs to the row loop, so i and ka are the current row's; the par
        // cell is built only for full rows that have an optkon entry at the same index.
        if (optkon.size()>i && ka.length>19) {
        int[]   helpi = (int[]) optkon.elementAt(i);

                JPanel parp=new JPanel();
                parp.setOpaque(false);

                // Declarer text: seat 0 adds "/S" and seat 2 adds "/W" when the partner makes the
                // same number of tricks in the chosen strain, comparing slots strain and strain+5,
                // or strain+10 and strain+15. Example: strain 1 with ka[1]=ka[6]=10 gives "N/S".
                if (helpi[0]==0) {
                    str="N";
                    if (ka[helpi[2]]==ka[helpi[2]+5])
                        str+="/S";
                }
                if (helpi[0]==1) str="S";
                if (helpi[0]==2) {
                    str="O";
                    if (ka[helpi[2]+10]==ka[helpi[2] + 15])
                        str+="/W";
                }
                if (helpi[0]==3) str="W";
                str+=": ";

                // Next comes the contract level, 1 to 7, or 0 when getopt found no candidate that
                // beat its initial zero score.
                str+=helpi[1]+"";
                JLabel lpar01 = new JLabel(str);
		lpar01.setOpaque(false);
                parp.add(lpar01);

                // Strain symbol, coloured by index: 2 red, 3 orange, 4 grey, otherwise the default
                // colour.
                str=farbe1[helpi[2]];
                JLabel lpar02 = new JLabel(str);
		lpar02.setOpaque(false);
                if (helpi[2]>0) {
                    if (helpi[2] == 2) lpar02.setForeground(Color.red);
                    if (helpi[2]==3) lpar02.setForeground(orange);
                    if (helpi[2]==4) lpar02.setForeground(grau);
                }
                parp.add(lpar02);

                // The label ends up as "  +n" for overtricks, "  =" for an exact make and "  -n"
                // for undertricks.
                str="";
                if (helpi[3]<0) str="X";
                if (helpi[3]>0)  str="  +"+helpi[3];
                if (helpi[3]==0)  str="  =";
                if (helpi[3]<0)  str="  -"+Math.abs(helpi[3]);
                JLabel lpar03 = new JLabel(str);
                parp.add(lpar03);

                // The contract panel sits left-aligned in column 21, and the score follows
                // right-aligned in column 22 with a right inset.
                c.gridx = 21;
                c.gridy = i+2;
                c.anchor=GridBagConstraints.WEST;
		c.insets=new Insets(0,10,0,0);
                gb.setConstraints(parp, c);
                p0.add(parp);


                // Positive scores get an explicit plus sign; zero shows as (0), and negative
                // values carry their own minus.
                if (helpi[4] > 0)
                    str="  (+"+helpi[4]+")";
                else
                    str="  ("+helpi[4]+")";

                JLabel lpar04 = new JLabel(str);
                c.gridx = 22;
                c.gridy = i+2;
                c.anchor=GridBagConstraints.EAST;
                c.insets=new Insets(0,0,0,10);
                gb.setConstraints(lpar04, c);
                p0.add(lpar04);
            }
        }

        // Board-count table with the same column layout as the trick table; it has one row per
        // stiche2 entry, labelled with that entry's index.
        JPanel  p10 = new JPanel();     // Tabelle optimale Stichzahl
        GridBagLayout gb1 = new GridBagLayout();
        GridBagConstraints c1 = new GridBagConstraints();
        p10.setLayout(gb1);
        p10.setOpaque(false);

        JLabel  kl0a = new JLabel("Alleinspieler:");
        c1.gridx =0;
        c1.gridy =0;
        c1.anchor=GridBagConstraints.EAST;
        c1.insets=new Insets(0,5,0,5);
        gb1.setConstraints(kl0a, c1);
        p10.add(kl0a);

        JLabel  kl0 = new JLabel("Anzahl Stiche");
        c1.gridx =0;
        c1.gridy =1;
        c1.insets=new Insets(0,5,0,5);
        gb1.setConstraints(kl0, c1);
        p10.add(kl0);

        JLabel  kl1 = new JLabel(spieler[0]);
        c1.gridx = 1;
        c1.gridy = 0;
        c1.anchor=GridBagConstraints.CENTER;
        c1.gridwidth=5;
        gb1.setConstraints(kl1, c1);
        p10.add(kl1);

        JLabel  kl2 = new JLabel(spieler[1]);
        c1.gridx = 6;
        c1.gridy = 0;
        gb1.setConstraints(kl2, c1);
        p10.add(kl2);

        JLabel  kl3 = new JLabel(spieler[2]);
        c1.gridx = 11;
        c1.gridy = 0;
        gb1.setConstraints(kl3, c1);
        p10.add(kl3);

        JLabel  kl4 = new JLabel(spieler[3]);
        c1.gridx = 16;
        c1.gridy = 0;
        gb1.setConstraints(kl4, c1);
        p10.add(kl4);

        JLabel  kl51 = new JLabel("SA");
        c1.gridx = 1;
        c1.gridy = 1;
        c1.gridwidth=1;
        gb1.setConstraints(kl51, c1);
        p10.add(kl51);

        JLabel  kl61 = new JLabel("SA");
        c1.gridx = 6;
        c1.gridy = 1;
        gb1.setConstraints(kl61, c1);
        p10.add(kl61);

        JLabel  kl71 = new JLabel("SA");
        c1.gridx = 11;
        c1.gridy = 1;
        gb1.setConstraints(kl71, c1);
        p10.add(kl71);

        JLabel  kl81 = new JLabel("SA");
        c1.gridx = 16;
        c1.gridy = 1;
        gb1.setConstraints(kl81, c1);
        p10.add(kl81);

        // Suit symbols built from single characters; they are the same code points as
        // farbe1[1..4].
        char[]  pic = new char[1];
        pic[0]='\u2660';
        String pikstr = new String (pic);
        pic[0]='\u2665';
        String coeurstr = new String (pic);
        pic[0]='\u2666';
        String karostr = new String (pic);
        pic[0]='\u2663';
        String treffstr = new String (pic);

        JLabel  kl52 = new JLabel(pikstr);
        c1.gridx = 2;
        c1.gridy = 1;
        gb1.setConstraints(kl52, c1);
        p10.add(kl52);

        JLabel  kl62 = new JLabel(pikstr);
        c1.gridx = 7;
        c1.gridy = 1;
        gb1.setConstraints(kl62, c1);
        p10.add(kl62);

        JLabel  kl72 = new JLabel(pikstr);
        c1.gridx = 12;
        c1.gridy = 1;
        gb1.setConstraints(kl72, c1);
        p10.add(kl72);

        JLabel  kl82 = new JLabel(pikstr);
        c1.gridx = 17;
        c1.gridy = 1;
        gb1.setConstraints(kl82, c1);
        p10.add(kl82);

        JLabel  kl53 = new JLabel(coeurstr);
        kl53.setForeground(Color.red);
        c1.gridx = 3;
        c1.gridy = 1;
        gb1.setConstraints(kl53, c1);
        p10.add(kl53);

        JLabel  kl63 = new JLabel(coeurstr);
        kl63.setForeground(Color.red);
        c1.gridx = 8;
        c1.gridy = 1;
        gb1.setConstraints(kl63, c1);
        p10.add(kl63);

        JLabel  kl73 = new JLabel(coeurstr);
        kl73.setForeground(Color.red);
        c1.gridx = 13;
        c1.gridy = 1;
        gb1.setConstraints(kl73, c1);
        p10.add(kl73);

        JLabel  kl83 = new JLabel(coeurstr);
        kl83.setForeground(Color.red);
        c1.gridx = 18;
        c1.gridy = 1;
        gb1.setConstraints(kl83, c1);
        p10.add(kl83);

        JLabel  kl54 = new JLabel(karostr);
        kl54.setForeground(Color.red);
        c1.gridx = 4;
        c1.gridy = 1;
        gb1.setConstraints(kl54, c1);
        p10.add(kl54);

        JLabel  kl64 = new JLabel(karostr);
        kl64.setForeground(Color.red);
        c1.gridx = 9;
        c1.gridy = 1;
        gb1.setConstraints(kl64, c1);
        p10.add(kl64);

        JLabel  kl74 = new JLabel(karostr);
        kl74.setForeground(Color.red);
        c1.gridx = 14;
        c1.gridy = 1;
        gb1.setConstraints(kl74, c1);
        p10.add(kl74);

        JLabel  kl84 = new JLabel(karostr);
        kl84.setForeground(Color.red);
        c1.gridx = 19;
        c1.gridy = 1;
        gb1.setConstraints(kl84, c1);
        p10.add(kl84);

        JLabel  kl55 = new JLabel(treffstr);
        c1.gridx = 5;
        c1.gridy = 1;
        gb1.setConstraints(kl55, c1);
        p10.add(kl55);

        JLabel  kl65 = new JLabel(treffstr);
        c1.gridx = 10;
        c1.gridy = 1;
        gb1.setConstraints(kl65, c1);
        p10.add(kl65);

        JLabel  kl75 = new JLabel(treffstr);
        c1.gridx = 15;
        c1.gridy = 1;
        gb1.setConstraints(kl75, c1);
        p10.add(kl75);

        JLabel  kl85 = new JLabel(treffstr);
        c1.gridx = 20;
        c1.gridy = 1;
        gb1.setConstraints(kl85, c1);
        p10.add(kl85);

        // Row i of stiche2 is labelled i and shows slots 1–20; slot 0 is skipped.
        c1.anchor=GridBagConstraints.EAST;
        for (i = 0; i < stiche2.size(); i++) {
            l00 = new JLabel(""+i);
            c1.gridx =0;
            c1.gridy =i+2;
            c1.insets=new Insets(0,5,0,10);
            gb1.setConstraints(l00, c1);
            p10.add(l00);
            ka = (int[]) stiche2.elementAt(i);
            for (j=0; j<20; j++) {
              JLabel  l01;
              c1.insets = new Insets(0,5,0,5);
              if (j%5==0)
                c1.insets = new Insets(0,10,0,5);
              if (j%5==4)
                c1.insets = new Insets(0,5,0,10);

              l01 = new JLabel(""+ka[j+1]);
              c1.gridx =j+1;
              c1.gridy =i+2;
              gb1.setConstraints(l01, c1);
              p10.add(l01);
            }
        }

        JPanel  p1 = new JPanel();
        p1.setBackground(Color.white);
        // p1 is a white panel with the default FlowLayout, so the two tables sit next to each
        // other when both are added and there is room.
        p1.add(p0);

        JPanel  p11 = new JPanel();
        p11.setLayout(new BoxLayout(p11, BoxLayout.Y_AXIS));
        // Added only when anzboardsshown equals the number of requested rows, lastbnr-firstbnr;
        // otherwise p10 is built but never displayed.
        if (anzboardsshown==(lastbnr-firstbnr)) p1.add(p10);              // Tabelle optimale Stichzahl hinzufügen

        JPanel  p2 = new JPanel();

        // Button supplies the two buttons wired below.
        Button  bu = new Button();
        // Hides and then disposes the frame in ddframe.
        bu.exitbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ddframe.setVisible(false);
                ddframe.dispose();
            }
        });

        bu.printbutton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        String ant[] = new String[5];
        // The dialog offers five choices when stiche2 has more than one row and three otherwise;
        // the chosen index is then mapped onto the drmodus bits.
        if (stiche2.size() >1) { // Statistik und Stichzahltabelle
            ant[0]="Nur Stiche je Board (ohne Par-Kontrakt)";
            ant[1]="Nur Stiche je Board (mit Par-Kontrakt)";
            ant[2]="Nur Anzahl Boards";
            ant[3]="Beide Tabellen";
            ant[4]="Abbruch";
        } else {
            ant=new String[3];
            ant[0]="Stiche je Board (ohne Par-Kontrakt)";
            ant[1]="Stiche je Board (mit Par-Kontrakt)";
            ant[2]="Abbruch";
        }

        // ant[2] is preselected: "Nur Anzahl Boards" in the long list and "Abbruch" in the short
        // one.
        int ret = JOptionPane.showOptionDialog(null, "Ausgabe von:", "Druckausgabe Double Dummy", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, ant, ant[2]);

        // Index 0 gives 1 (tricks only) and 1 gives 3 (tricks and par). Index 2 gives 4 (board
        // counts) in the five-choice list but cancels in the three-choice list. Index 3 gives 7
        // (everything), and 4 cancels.
        if (ret == 0) drmodus=1;
        else if (ret == 1) drmodus=3;
        else if (ret == 2) {
                 if (ant.length == 5)
                     drmodus=4;
                 else return;
        } else if (ret == 3)
                drmodus=7;   // Stiche + Par + optimale Stiche
        else if (ret == 4) return;

        PrinterJob pj = PrinterJob.getPrinterJob();

        pj.setJobName("Double Dummy");

        PageFormat pfd = new PageFormat();
        Paper pa = pfd.getPaper();

        // The paper is 595×842 points, A4, with the whole sheet imageable in portrait, so print
        // positions text from the paper's top-left corner.
        pa.setSize(595, 842);
        pa.setImageableArea(0, 0, 595, 842);
        pfd.setPaper(pa);
        pfd.setOrientation(PageFormat.PORTRAIT);

        // DoubleDummy.this is the Printable, so print draws the page with the drmodus value just
        // set.
        pj.setPrintable(DoubleDummy.this, pfd);
        try {
            // Preselects the application's chosen print service; any exception there is swallowed
            // and the job keeps its default service.
            pj.setPrintService(mer.printerservices[mer.printer]);
        } catch (Exception e1) {
        }
        // Prints only when the dialog is confirmed; print errors are logged and shown in an error message.
        if (pj.printDialog()) {
            try {
                pj.print();
            } catch (Exception ex) {
                 ex.printStackTrace();
                 // The failure message is shown relative to this frame.
                 JOptionPane.showMessageDialog(DoubleDummy.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Stichtabelle",JOptionPane.ERROR_MESSAGE);
            }
        }
        }
        });

        p2.add(bu.printbutton);
        p2.add(bu.exitbutton);
        p11.add(p1);
        p11.add(p2);
        // Stored for the code that places the content; only the help key is registered on it here.
        inhaltp = p11;

        // Registers the help ID "tur.import.dd" for the assembled panel.
        mer.mainHB.enableHelpKey(p11, "tur.import.dd", null);
    }

    /**
     * Works like getopt, but reads the row for board bnr from stiche index bnr-1 and appends the
     * result to optkon instead of returning it; the same bnr also sets vulnerability. The result
     * therefore lines up with stiche index bnr-1 only if optkon already holds exactly bnr-1
     * entries.
     */
    public void getmax(int bnr) {
        int  maxns=0;
        int  maxstns=0;
        int  maxow=0;
        int  maxstow=0;
        int[] ri = new int[8]; // Speicher für Ergebnis
        // bnr must be between 1 and stiche.size(), otherwise elementAt throws.
        int[] ka = (int[]) stiche.elementAt(bnr-1);
        int j,i;
        int[] helpi = new int[20];
        // Vulnerability follows the board number: boards 1 to 8 give 0,1,2,3,1,2,3,0, and the
        // pattern repeats every 16 boards. Bit 1 makes N/S vulnerable and bit 2 O/W.
        int gefahr=(bnr-1+(bnr-1)/4)%4;     // Definition Gefahr 0=none 1=NS 2 = OW 3 = both

        for (j=0; j<4; j++) {

           // First pass: for each slot, the score of bidding as high as the trick count allows,
           // with the same formulas as in getopt.
           helpi[0+j*5]=   0;
           if (ka[0+j*5]>6) helpi[0+j*5]=(ka[0+j*5]-6)*30+60;
           if (ka[0+j*5]>8) {
               helpi[0+j*5]+=250;
                   if (       (j<2 && (gefahr&1)==1)
                           || (j>1 && (gefahr&2)==2)
                           ) helpi[0+j*5]+=200;
           }
           if (ka[0+j*5]>11) {
               helpi[0+j*5]+=500;
                   if (       (j<2 && (gefahr&1)==1)
                           || (j>1 && (gefahr&2)==2)
                           ) helpi[0+j*5]+=250;
           }
           if (ka[0+j*5]==13) {
               helpi[0+j*5]+=500;
                   if (       (j<2 && (gefahr&1)==1)
                           || (j>1 && (gefahr&2)==2)
                           ) helpi[0+j*5]+=250;
           }

           helpi[1+j*5]=   0;
           if (ka[1+j*5]>6) helpi[1+j*5]=(ka[1+j*5]-6)*30+50;
           if (ka[1+j*5]>9) {
               helpi[1+j*5]+=250;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                          ) helpi[1+j*5]+=200;
           }
           if (ka[1+j*5]>11) {
               helpi[1+j*5]+=500;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                       ) helpi[1+j*5]+=250;
           }

           if (ka[1+j*5]==13) {
               helpi[1+j*5]+=500;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                          ) helpi[1+j*5]+=250;
           }

           helpi[2+j*5]=   0;
           if (ka[2+j*5]>6) helpi[2+j*5]=(ka[2+j*5]-6)*30+50;
           if (ka[2+j*5]>9) {
               helpi[2+j*5]+=250;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                          ) helpi[2+j*5]+=200;
           }
           if (ka[2+j*5]>11) {
               helpi[2+j*5]+=500;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                          ) helpi[2+j*5]+=250;
           }
           if (ka[2+j*5]==13) {
               helpi[2+j*5]+=500;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                          ) helpi[2+j*5]+=250;
           }

           helpi[3+j*5]=   0;
           if (ka[3+j*5]>6) helpi[3+j*5]=(ka[3+j*5]-6)*20+50;
           if (ka[3+j*5]>10) {
               helpi[3+j*5]+=250;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                          ) helpi[3+j*5]+=200;
           }
           if (ka[3+j*5]>11) {
               helpi[3+j*5]+=500;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                          ) helpi[3+j*5]+=250;
           }
           if (ka[3+j*5]==13) {
               helpi[3+j*5]+=500;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                          ) helpi[3+j*5]+=250;
           }

           helpi[4+j*5]=   0;
           if (ka[4+j*5]>6) helpi[4+j*5]=(ka[4+j*5]-6)*20+50;
           if (ka[4+j*5]>10) {   // Vollspiel
               helpi[4+j*5]+=250;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                          ) helpi[4+j*5]+=200;
           }
           if (ka[4+j*5]>11) {       // Kleinschlemm
               helpi[4+j*5]+=500;
                   if (      (j<2 && (gefahr&1)==1)
                           || (j>1 && (gefahr&2)==2)
                           ) helpi[4+j*5]+=250;
           }
           if (ka[4+j*5]==13) {
               helpi[4+j*5]+=500;
                   if (      (j<2 && (gefahr&1)==1)
                           || (j>1 && (gefahr&2)==2)
                           ) helpi[4+j*5]+=250;
           }
        }

        // Maximum searches into ri, as in getopt: N/S fills ri[0..3] and O/W fills ri[4..7].
        for (j=0; j<5; j++) {
           if (helpi[j]>maxns) {
               maxns=helpi[j];
               ri[0]=0;
               ri[1]=j;
           }
           if (ka[j]>maxstns) {
               maxstns=ka[j];
               ri[2]=0;
               ri[3]=j;
           }
        }

        for (j=5; j<10; j++) {
           if (helpi[j]>maxns) {
               maxns=helpi[j];
               ri[0]=1;
               ri[1]=j-5;
           }
           if (ka[j]>maxstns) {
               maxstns=ka[j];
               ri[3]=j-5;
               ri[2]=1;
           }
        }

        for (j=10; j<15; j++) {
           if (helpi[j]>maxow) {
               maxow=helpi[j];
               ri[4]=2;
               ri[5]=j-10;
           }
           if (ka[j]>maxstow) {
               maxstow=ka[j];
               ri[7]=j-10;
               ri[6]=2;
           }
        }

        for (j=15; j<20; j++) {
           if (helpi[j]>maxow) {
               maxow=helpi[j];
               ri[4]=3;
               ri[5]=j-15;
           }

           if (ka[j]>maxstow) {
               maxstow=ka[j];
               ri[7]=j-15;
               ri[6]=3;
           }
        }

 // Par-Kontrakt über alle Stufen ermitteln
       int[] optri = new int[5];
       // Level sweep identical to getopt's; optri becomes the new optkon entry.
       for (j=1; j<8; j++) {
          for (i=0; i<20; i++) {
              helpi[i]=0;
          }
          for (i=0; i<4; i++) {
              if (ka[4+i*5]-6-j>=0 ) {
                  helpi[4+i*5]=(ka[4+i*5]-6)*20+50;
                  if (j>4) {
                      helpi[4+i*5]+=250;
                      if (      (i<2 && (gefahr&1)==1)
                             || (i>1 && (gefahr&2)==2)
                             ) helpi[4+i*5]+=200;
                  }
                  if (j>5) {
                      helpi[4+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[4+i*5]+=250;
                  }

                  if (j==7) {
                      helpi[4+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[4+i*5]+=250;
                  }
              } else {
                  if (      (i<2 && (gefahr&1)==1)
                           || (i>1 && (gefahr&2)==2)) {
                      helpi[4+i*5]=200;
                      if (j-(ka[4+i*5]-6)>1) helpi[4+i*5]+=(j-(ka[4+i*5]-5))*300;
                  } else {
                      helpi[4+i*5]=100;
                      if (j-(ka[4+i*5]-6)>1) helpi[4+i*5]+=(j-(ka[4+i*5]-5))*200;
                      if (j-(ka[4+i*5]-6)>3) helpi[4+i*5]+=(j-(ka[4+i*5]-3))*100;
                  }
                  helpi[4+i*5]*=-1;
              }
              if (ka[3+i*5]-6-j>=0 ) {
                  helpi[3+i*5]=(ka[3+i*5]-6)*20+50;
                  if (j>4) {
                      helpi[3+i*5]+=250;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[3+i*5]+=200;
                  }
                  if (j>5) {
                      helpi[3+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                             || (i>1 && (gefahr&2)==2)
                             ) helpi[3+i*5]+=250;
                  }
                  if (j==7) {
                      helpi[3+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                             || (i>1 && (gefahr&2)==2)
                             ) helpi[3+i*5]+=250;
                  }
              } else {
                  if (      (i<2 && (gefahr&1)==1)
                           || (i>1 && (gefahr&2)==2)) {
                      helpi[3+i*5]=200;
                      if (j-(ka[3+i*5]-6)>1) helpi[3+i*5]+=(j-(ka[3+i*5]-5))*300;
                  } else {
                      helpi[3+i*5]=(j-(ka[3+i*5]-6))*100;
                      if (j-(ka[3+i*5]-6)>1) helpi[3+i*5]+=(j-(ka[3+i*5]-5))*100;
                      if (j-(ka[3+i*5]-6)>3) helpi[3+i*5]+=(j-(ka[3+i*5]-3))*100;
                  }
                  helpi[3+i*5]*=-1;
              }
              if (ka[2+i*5]-6-j>=0 ) {
                  helpi[2+i*5]=(ka[2+i*5]-6)*30+50;
                  if (j>3) {
                      helpi[2+i*5]+=250;
                      if (      (i<2 && (gefahr&1)==1)
                             || (i>1 && (gefahr&2)==2)
                             ) helpi[2+i*5]+=200;
                  }
                  if (j>5) {
                      helpi[2+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[2+i*5]+=250;
                  }

                  if (j==7) {
                      helpi[2+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[2+i*5]+=250;
                  }

              } else {
                  if (      (i<2 && (gefahr&1)==1)
                           || (i>1 && (gefahr&2)==2)) {
                      helpi[2+i*5]=200;
                      if (j-(ka[2+i*5]-6)>1) helpi[2+i*5]+=(j-(ka[2+i*5]-5))*300;
                  } else {
                      helpi[2+i*5]=(j-(ka[2+i*5]-6))*100;
                      if (j-(ka[2+i*5]-6)>1) helpi[2+i*5]+=(j-(ka[2+i*5]-5))*100;
                      if (j-(ka[2+i*5]-6)>3) helpi[2+i*5]+=(j-(ka[2+i*5]-3))*100;
                  }
                  helpi[2+i*5]*=-1;
              }
              if (ka[1+i*5]-6-j>=0 ) {
                  helpi[1+i*5]=(ka[1+i*5]-6)*30+50;
                  if (j>3) {
                      helpi[1+i*5]+=250;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[1+i*5]+=200;
                  }
                  if (j>5) {
                      helpi[1+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[1+i*5]+=250;
                  }

                  if (j==7) {
                      helpi[1+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[1+i*5]+=250;
                  }

              } else {
                  if (      (i<2 && (gefahr&1)==1)
                           || (i>1 && (gefahr&2)==2)) {
                      helpi[1+i*5]=200;
                      if (j-(ka[1+i*5]-6)>1) helpi[1+i*5]+=(j-(ka[1+i*5]-5))*300;
                  } else {
                      helpi[1+i*5]=(j-(ka[1+i*5]-6))*100;
                      if (j-(ka[1+i*5]-6)>1) helpi[1+i*5]+=(j-(ka[1+i*5]-5))*100;
                      if (j-(ka[1+i*5]-6)>3) helpi[1+i*5]+=(j-(ka[1+i*5]-3))*100;
                  }
                  helpi[1+i*5]*=-1;
              }
              if (ka[0+i*5]-6-j>=0 ) {
                  helpi[0+i*5]=(ka[0+i*5]-6)*30+60;
                  if (j>2) {
                      helpi[0+i*5]+=250;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[0+i*5]+=200;
                  }
                  if (j>5) {
                      helpi[0+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[0+i*5]+=250;
                  }

                  if (j==7) {
                      helpi[0+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[0+i*5]+=250;
                  }

              } else {
                  if (      (i<2 && (gefahr&1)==1)
                           || (i>1 && (gefahr&2)==2)) {
                      helpi[0+i*5]=200;
                      if (j-(ka[0+i*5]-6)>1) helpi[0+i*5]+=(j-(ka[0+i*5]-5))*300;
                  } else {
                      helpi[0+i*5]=(j-(ka[0+i*5]-6))*100;
                      if (j-(ka[0+i*5]-6)>1) helpi[0+i*5]+=(j-(ka[0+i*5]-5))*100;
                      if (j-(ka[0+i*5]-6)>3) helpi[0+i*5]+=(j-(ka[0+i*5]-3))*100;
                  }
                  helpi[0+i*5]*=-1;
              }
          }
          if (helpi[4]>optri[4]) {
              optri[4]=helpi[4];
              optri[0]=0;
              optri[1]=j;
              optri[2]=4;
              optri[3]=ka[4]-j-6;
          }
          if (helpi[9]>optri[4]) {
              optri[4]=helpi[9];
              optri[0]=1;
              optri[1]=j;
              optri[2]=4;
              optri[3]=ka[9]-j-6;
          }
          if (helpi[14]*-1<optri[4]) {
              optri[4]=helpi[14]*-1;
              optri[0]=2;
              optri[1]=j;
              optri[2]=4;
              optri[3]=ka[14]-j-6;
          }
          if (helpi[19]*-1<optri[4]) {
              optri[4]=helpi[19]*-1;
              optri[0]=3;
              optri[1]=j;
              optri[2]=4;
              optri[3]=ka[19]-j-6;
          }
          if (helpi[3]>optri[4]) {
              optri[4]=helpi[3];
              optri[0]=0;
              optri[1]=j;
              optri[2]=3;
              optri[3]=ka[3]-j-6;
          }
          if (helpi[8]>optri[4]) {
              optri[4]=helpi[8];
              optri[0]=1;
              optri[1]=j;
              optri[2]=3;
              optri[3]=ka[8]-j-6;
          }
          if (helpi[13]*-1<optri[4]) {
              optri[4]=helpi[13]*-1;
              optri[0]=2;
              optri[1]=j;
              optri[2]=3;
              optri[3]=ka[13]-j-6;
          }
          if (helpi[18]*-1<optri[4]) {
              optri[4]=helpi[18]*-1;
              optri[0]=3;
              optri[1]=j;
              optri[2]=3;
              optri[3]=ka[18]-j-6;
          }
          if (helpi[2]>optri[4]) {
              optri[4]=helpi[2];
              optri[0]=0;
              optri[1]=j;
              optri[2]=2;
              optri[3]=ka[2]-j-6;
          }
          if (helpi[7]>optri[4]) {
              optri[4]=helpi[7];
              optri[0]=1;
              optri[1]=j;
              optri[2]=2;
              optri[3]=ka[7]-j-6;
          }
          if (helpi[12]*-1<optri[4]) {
              optri[4]=helpi[12]*-1;
              optri[0]=2;
              optri[1]=j;
              optri[2]=2;
              optri[3]=ka[12]-j-6;
          }
          if (helpi[17]*-1<optri[4]) {
              optri[4]=helpi[17]*-1;
              optri[0]=3;
              optri[1]=j;
              optri[2]=2;
              optri[3]=ka[17]-j-6;
          }
          if (helpi[1]>optri[4]) {
              optri[4]=helpi[1];
              optri[0]=0;
              optri[1]=j;
              optri[2]=1;
              optri[3]=ka[1]-j-6;
          }
          if (helpi[6]>optri[4]) {
              optri[4]=helpi[6];
              optri[0]=1;
              optri[1]=j;
              optri[2]=1;
              optri[3]=ka[6]-j-6;
          }
          if (helpi[11]*-1<optri[4]) {
              optri[4]=helpi[11]*-1;
              optri[0]=2;
              optri[1]=j;
              optri[2]=1;
              optri[3]=ka[11]-j-6;
          }
          if (helpi[16]*-1<optri[4]) {
              optri[4]=helpi[16]*-1;
              optri[0]=3;
              optri[1]=j;
              optri[2]=1;
              optri[3]=ka[16]-j-6;
          }
          if (helpi[0]>optri[4]) {
              optri[4]=helpi[0];
              optri[0]=0;
              optri[1]=j;
              optri[2]=0;
              optri[3]=ka[0]-j-6;
          }
          if (helpi[5]>optri[4]) {
              optri[4]=helpi[5];
              optri[0]=1;
              optri[1]=j;
              optri[2]=0;
              optri[3]=ka[5]-j-6;
          }
          if (helpi[10]*-1<optri[4]) {
              optri[4]=helpi[10]*-1;
              optri[0]=2;
              optri[1]=j;
              optri[2]=0;
              optri[3]=ka[10]-j-6;
          }
          if (helpi[15]*-1<optri[4]) {
              optri[4]=helpi[15]*-1;
              optri[0]=3;
              optri[1]=j;
              optri[2]=0;
              optri[3]=ka[15]-j-6;
          }
        }

        optkon.add(optri);

    }

    /**
     * Computes a par-style contract for one row ka of 20 trick counts; bnr only sets
     * vulnerability, and ka is not changed. Returns declarer seat 0–3, level 1–7, strain 0–4,
     * tricks over (positive) or down (negative), and a score seen from N/S. If no candidate beats
     * the initial score of 0, all five values are 0.
     */
    public int[] getopt(int[] ka, int bnr) {   // für die Analyse
        int  maxns=0;
        int  maxstns=0;
        int  maxow=0;
        int  maxstow=0;
        int[] ri = new int[8]; // Speicher für Ergebnis
        int j,i;
        int[] helpi = new int[20];
        // Example: bnr 5 gives (4+1)%4 = 1, so only N/S are vulnerable; bnr 16 gives (15+3)%4 = 2,
        // O/W.
        int gefahr=(bnr-1+(bnr-1)/4)%4;     // Definition Gefahr 0=none 1=NS 2 = OW 3 = both

        // First pass: for each seat j and strain, the undoubled score of bidding as high as the
        // trick count allows. Seats 0–1 test the N/S bit and seats 2–3 the O/W bit.
        for (j=0; j<4; j++) {

           helpi[0+j*5]=   0;
           // SA: 30 per trick over six plus 60, a partscore. From 9 tricks add 250 (game, plus 200
           // vulnerable), from 12 add 500 more (plus 250), and with all 13 another 500 (plus 250).
           // Example: 9 tricks non-vulnerable is 3*30+60+250 = 400.
           if (ka[0+j*5]>6) helpi[0+j*5]=(ka[0+j*5]-6)*30+60;
           if (ka[0+j*5]>8) {
               helpi[0+j*5]+=250;
                   if (       (j<2 && (gefahr&1)==1)
                           || (j>1 && (gefahr&2)==2)
                           ) helpi[0+j*5]+=200;
           }
           if (ka[0+j*5]>11) {
               helpi[0+j*5]+=500;
                   if (       (j<2 && (gefahr&1)==1)
                           || (j>1 && (gefahr&2)==2)
                           ) helpi[0+j*5]+=250;
           }
           if (ka[0+j*5]==13) {
               helpi[0+j*5]+=500;
                   if (       (j<2 && (gefahr&1)==1)
                           || (j>1 && (gefahr&2)==2)
                           ) helpi[0+j*5]+=250;
           }

           helpi[1+j*5]=   0;
           // Pik: 30 per trick plus 50, with the game bonus from 10 tricks and slam bonuses as for
           // SA. Example: 10 tricks vulnerable is 4*30+50+250+200 = 620.
           if (ka[1+j*5]>6) helpi[1+j*5]=(ka[1+j*5]-6)*30+50;
           if (ka[1+j*5]>9) {
               helpi[1+j*5]+=250;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                          ) helpi[1+j*5]+=200;
           }
           if (ka[1+j*5]>11) {
               helpi[1+j*5]+=500;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                       ) helpi[1+j*5]+=250;
           }

           if (ka[1+j*5]==13) {
               helpi[1+j*5]+=500;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                          ) helpi[1+j*5]+=250;
           }

           helpi[2+j*5]=   0;
           // Coeur is scored exactly like Pik.
           if (ka[2+j*5]>6) helpi[2+j*5]=(ka[2+j*5]-6)*30+50;
           if (ka[2+j*5]>9) {
               helpi[2+j*5]+=250;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                          ) helpi[2+j*5]+=200;
           }
           if (ka[2+j*5]>11) {
               helpi[2+j*5]+=500;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                          ) helpi[2+j*5]+=250;
           }
           if (ka[2+j*5]==13) {
               helpi[2+j*5]+=500;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                          ) helpi[2+j*5]+=250;
           }

           helpi[3+j*5]=   0;
           // Karo: 20 per trick plus 50, with the game bonus from 11 tricks. Example: 11 tricks
           // non-vulnerable is 5*20+50+250 = 400.
           if (ka[3+j*5]>6) helpi[3+j*5]=(ka[3+j*5]-6)*20+50;
           if (ka[3+j*5]>10) {
               helpi[3+j*5]+=250;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                          ) helpi[3+j*5]+=200;
           }
           if (ka[3+j*5]>11) {
               helpi[3+j*5]+=500;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                          ) helpi[3+j*5]+=250;
           }
           if (ka[3+j*5]==13) {
               helpi[3+j*5]+=500;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                          ) helpi[3+j*5]+=250;
           }

           helpi[4+j*5]=   0;
           // Treff is scored exactly like Karo.
           if (ka[4+j*5]>6) helpi[4+j*5]=(ka[4+j*5]-6)*20+50;
           if (ka[4+j*5]>10) {   // Vollspiel
               helpi[4+j*5]+=250;
                   if (      (j<2 && (gefahr&1)==1)
                          || (j>1 && (gefahr&2)==2)
                          ) helpi[4+j*5]+=200;
           }
           if (ka[4+j*5]>11) {       // Kleinschlemm
               helpi[4+j*5]+=500;
                   if (      (j<2 && (gefahr&1)==1)
                           || (j>1 && (gefahr&2)==2)
                           ) helpi[4+j*5]+=250;
           }
           if (ka[4+j*5]==13) {
               helpi[4+j*5]+=500;
                   if (      (j<2 && (gefahr&1)==1)
                           || (j>1 && (gefahr&2)==2)
                           ) helpi[4+j*5]+=250;
           }
        }

        // Over N's slots 0–4 and then S's 5–9, ri[0..1] keep the seat and strain with the highest
        // score and ri[2..3] those with the most tricks. The strict > keeps the first of equal
        // values, and zeros never register, so ri stays zero for a side with nothing above 0.
        for (j=0; j<5; j++) {
           if (helpi[j]>maxns) {
               maxns=helpi[j];
               ri[0]=0;
               ri[1]=j;
           }
           if (ka[j]>maxstns) {
               maxstns=ka[j];
               ri[2]=0;
               ri[3]=j;
           }
        }

        // S is compared against the same running maxima as N, so S replaces N only with a strictly
        // larger value.
        for (j=5; j<10; j++) {
           if (helpi[j]>maxns) {
               maxns=helpi[j];
               ri[0]=1;
               ri[1]=j-5;
           }
           if (ka[j]>maxstns) {
               maxstns=ka[j];
               ri[3]=j-5;
               ri[2]=1;
           }
        }

        // The same two searches for O (10–14) and W (15–19) fill ri[4..7] through their own maxima
        // maxow and maxstow.
        for (j=10; j<15; j++) {
           if (helpi[j]>maxow) {
               maxow=helpi[j];
               ri[4]=2;
               ri[5]=j-10;
           }
           if (ka[j]>maxstow) {
               maxstow=ka[j];
               ri[7]=j-10;
               ri[6]=2;
           }
        }

        for (j=15; j<20; j++) {
           if (helpi[j]>maxow) {
               maxow=helpi[j];
               ri[4]=3;
               ri[5]=j-15;
           }

           if (ka[j]>maxstow) {
               maxstow=ka[j];
               ri[7]=j-15;
               ri[6]=3;
           }
        }

 // Par-Kontrakt über alle Stufen ermitteln
       int[] optri = new int[5];
       // Second pass, one level j from 1 to 7 at a time: each slot is rescored as if its seat
       // declared that strain at level j, undoubled when it makes and on a doubled penalty scale
       // when it goes down. The results are then compared into optri.
       for (j=1; j<8; j++) {
          // Cleared for each level so that no score from the previous level enters the comparison.
          for (i=0; i<20; i++) {
              helpi[i]=0;
          }
          for (i=0; i<4; i++) {  // je Alleinspieler; Minuspunkte bei Unterstichen
              // The contract makes when tricks-6 reaches j. The trick score counts all tricks
              // taken, overtricks included, at the strain's rate. The game bonus applies from
              // level 5 for Treff and Karo, 4 for Coeur and Pik and 3 for SA, with slam bonuses at
              // 6 and 7. Example: 10 tricks in Treff at j=3, non-vulnerable, gives 4*20+50 = 130.
              if (ka[4+i*5]-6-j>=0 ) {  // Treff
                  helpi[4+i*5]=(ka[4+i*5]-6)*20+50;
                  if (j>4) {
                      helpi[4+i*5]+=250;
                      if (      (i<2 && (gefahr&1)==1)
                             || (i>1 && (gefahr&2)==2)
                             ) helpi[4+i*5]+=200;
                  }
                  if (j>5) {
                      helpi[4+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[4+i*5]+=250;
                  }
                  if (j==7) {
                      helpi[4+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[4+i*5]+=250;
                  }
              } else {
                  // Going down by d = j-(tricks-6) costs 200 for the first and 300 for each
                  // further trick when vulnerable. Non-vulnerable it is 100, then 200 for each of
                  // the second and third, and 300 from the fourth on; the value is then negated.
                  // Example: 8 tricks at j=4 non-vulnerable gives d=2, 100+1*200 = 300, stored as
                  // -300.
                  if (      (i<2 && (gefahr&1)==1)
                           || (i>1 && (gefahr&2)==2)) {
                      helpi[4+i*5]=200;
                      if (j-(ka[4+i*5]-6)>1) helpi[4+i*5]+=(j-(ka[4+i*5]-5))*300;
                  } else {
                      helpi[4+i*5]=100;
                      if (j-(ka[4+i*5]-6)>1) helpi[4+i*5]+=(j-(ka[4+i*5]-5))*200;
                      if (j-(ka[4+i*5]-6)>3) helpi[4+i*5]+=(j-(ka[4+i*5]-3))*100;
                  }
                  helpi[4+i*5]*=-1;
              }
              // Karo uses the Treff rules: 20 per trick and game from level 5.
              if (ka[3+i*5]-6-j>=0 ) {  // Karo
                  helpi[3+i*5]=(ka[3+i*5]-6)*20+50;
                  if (j>4) {
                      helpi[3+i*5]+=250;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[3+i*5]+=200;
                  }
                  if (j>5) {
                      helpi[3+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                             || (i>1 && (gefahr&2)==2)
                             ) helpi[3+i*5]+=250;
                  }
                  if (j==7) {
                      helpi[3+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                             || (i>1 && (gefahr&2)==2)
                             ) helpi[3+i*5]+=250;
                  }
              } else {
                  if (      (i<2 && (gefahr&1)==1)
                           || (i>1 && (gefahr&2)==2)) {
                      helpi[3+i*5]=200;
                      if (j-(ka[3+i*5]-6)>1) helpi[3+i*5]+=(j-(ka[3+i*5]-5))*300;
                  } else {
                      // The non-vulnerable scale is written differently here but gives the same
                      // values: d*100, plus (d-1)*100 from two down, plus (d-3)*100 from four
                      // down. d=3 gives 300+200 = 500, and d=4 gives 400+300+100 = 800.
                      helpi[3+i*5]=(j-(ka[3+i*5]-6))*100;
                      if (j-(ka[3+i*5]-6)>1) helpi[3+i*5]+=(j-(ka[3+i*5]-5))*100;
                      if (j-(ka[3+i*5]-6)>3) helpi[3+i*5]+=(j-(ka[3+i*5]-3))*100;
                  }
                  helpi[3+i*5]*=-1;
              }
              if (ka[2+i*5]-6-j>=0 ) {  // Coeur
                  helpi[2+i*5]=(ka[2+i*5]-6)*30+50;
                  // Majors reach the game bonus from level 4.
                  if (j>3) {
                      helpi[2+i*5]+=250;
                      if (      (i<2 && (gefahr&1)==1)
                             || (i>1 && (gefahr&2)==2)
                             ) helpi[2+i*5]+=200;
                  }
                  if (j>5) {
                      helpi[2+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[2+i*5]+=250;
                  }

                  if (j==7) {
                      helpi[2+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[2+i*5]+=250;
                  }

              } else {
                  if (      (i<2 && (gefahr&1)==1)
                           || (i>1 && (gefahr&2)==2)) {
                      helpi[2+i*5]=200;
                      if (j-(ka[2+i*5]-6)>1) helpi[2+i*5]+=(j-(ka[2+i*5]-5))*300;
                  } else {
                      helpi[2+i*5]=(j-(ka[2+i*5]-6))*100;
                      if (j-(ka[2+i*5]-6)>1) helpi[2+i*5]+=(j-(ka[2+i*5]-5))*100;
                      if (j-(ka[2+i*5]-6)>3) helpi[2+i*5]+=(j-(ka[2+i*5]-3))*100;
                  }
                  helpi[2+i*5]*=-1;
              }
              if (ka[1+i*5]-6-j>=0 ) {  // Pik
                  helpi[1+i*5]=(ka[1+i*5]-6)*30+50;
                  if (j>3) {
                      helpi[1+i*5]+=250;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[1+i*5]+=200;
                  }
                  if (j>5) {
                      helpi[1+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[1+i*5]+=250;
                  }

                  if (j==7) {
                      helpi[1+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[1+i*5]+=250;
                  }

              } else {
                  // Vulnerable penalties are the same for every strain: d=3 gives 200+2*300 = 800.
                  if (      (i<2 && (gefahr&1)==1)
                           || (i>1 && (gefahr&2)==2)) {
                      helpi[1+i*5]=200;
                      if (j-(ka[1+i*5]-6)>1) helpi[1+i*5]+=(j-(ka[1+i*5]-5))*300;
                  } else {
                      helpi[1+i*5]=(j-(ka[1+i*5]-6))*100;
                      if (j-(ka[1+i*5]-6)>1) helpi[1+i*5]+=(j-(ka[1+i*5]-5))*100;
                      if (j-(ka[1+i*5]-6)>3) helpi[1+i*5]+=(j-(ka[1+i*5]-3))*100;
                  }
                  helpi[1+i*5]*=-1;
              }
              if (ka[0+i*5]-6-j>=0 ) {  // SA
                  helpi[0+i*5]=(ka[0+i*5]-6)*30+60;
                  // SA reaches the game bonus from level 3; the base is 60 because the first trick
                  // counts 40.
                  if (j>2) {
                      helpi[0+i*5]+=250;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[0+i*5]+=200;
                  }
                  if (j>5) {
                      helpi[0+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[0+i*5]+=250;
                  }

                  if (j==7) {
                      helpi[0+i*5]+=500;
                      if (      (i<2 && (gefahr&1)==1)
                              || (i>1 && (gefahr&2)==2)
                             ) helpi[0+i*5]+=250;
                  }

              } else {
                  if (      (i<2 && (gefahr&1)==1)
                           || (i>1 && (gefahr&2)==2)) {
                      helpi[0+i*5]=200;
                      if (j-(ka[0+i*5]-6)>1) helpi[0+i*5]+=(j-(ka[0+i*5]-5))*300;
                  } else {
                      helpi[0+i*5]=(j-(ka[0+i*5]-6))*100;
                      if (j-(ka[0+i*5]-6)>1) helpi[0+i*5]+=(j-(ka[0+i*5]-5))*100;
                      if (j-(ka[0+i*5]-6)>3) helpi[0+i*5]+=(j-(ka[0+i*5]-3))*100;
                  }
                  helpi[0+i*5]*=-1;
              }
          }
          // Candidates are tried in a fixed order, Treff down to SA and within each strain N, S,
          // O, W, against one running value optri[4]. An N/S score replaces it only if higher. An
          // O/W score is negated and replaces it only if the result is lower, so O/W making pushes
          // it negative and O/W going down pushes it positive. Ties keep the earlier candidate,
          // and a higher level wins only by strictly beating the value.
          if (helpi[4]>optri[4]) {
              optri[4]=helpi[4];
              optri[0]=0;
              optri[1]=j;
              optri[2]=4;
              // optri[3] is tricks minus j minus 6: 9 tricks at level 2 gives +1, and at level 4
              // gives -1.
              optri[3]=ka[4]-j-6;
          }
          if (helpi[9]>optri[4]) {
              optri[4]=helpi[9];
              optri[0]=1;
              optri[1]=j;
              optri[2]=4;
              optri[3]=ka[9]-j-6;
          }
          // helpi[14] is O's Treff score; its negation is the same result seen from N/S.
          if (helpi[14]*-1<optri[4]) {
              optri[4]=helpi[14]*-1;
              optri[0]=2;
              optri[1]=j;
              optri[2]=4;
              optri[3]=ka[14]-j-6;
          }
          if (helpi[19]*-1<optri[4]) {
              optri[4]=helpi[19]*-1;
              optri[0]=3;
              optri[1]=j;
              optri[2]=4;
              optri[3]=ka[19]-j-6;
          }
          if (helpi[3]>optri[4]) {
              optri[4]=helpi[3];
              optri[0]=0;
              optri[1]=j;
              optri[2]=3;
              optri[3]=ka[3]-j-6;
          }
          if (helpi[8]>optri[4]) {
              optri[4]=helpi[8];
              optri[0]=1;
              optri[1]=j;
              optri[2]=3;
              optri[3]=ka[8]-j-6;
          }
          if (helpi[13]*-1<optri[4]) {
              optri[4]=helpi[13]*-1;
              optri[0]=2;
              optri[1]=j;
              optri[2]=3;
              optri[3]=ka[13]-j-6;
          }
          if (helpi[18]*-1<optri[4]) {
              optri[4]=helpi[18]*-1;
              optri[0]=3;
              optri[1]=j;
              optri[2]=3;
              optri[3]=ka[18]-j-6;
          }
          if (helpi[2]>optri[4]) {
              optri[4]=helpi[2];
              optri[0]=0;
              optri[1]=j;
              optri[2]=2;
              optri[3]=ka[2]-j-6;
          }
          if (helpi[7]>optri[4]) {
              optri[4]=helpi[7];
              optri[0]=1;
              optri[1]=j;
              optri[2]=2;
              optri[3]=ka[7]-j-6;
          }
          if (helpi[12]*-1<optri[4]) {
              optri[4]=helpi[12]*-1;
              optri[0]=2;
              optri[1]=j;
              optri[2]=2;
              optri[3]=ka[12]-j-6;
          }
          if (helpi[17]*-1<optri[4]) {
              optri[4]=helpi[17]*-1;
              optri[0]=3;
              optri[1]=j;
              optri[2]=2;
              optri[3]=ka[17]-j-6;
          }
          if (helpi[1]>optri[4]) {
              optri[4]=helpi[1];
              optri[0]=0;
              optri[1]=j;
              optri[2]=1;
              optri[3]=ka[1]-j-6;
          }
          if (helpi[6]>optri[4]) {
              optri[4]=helpi[6];
              optri[0]=1;
              optri[1]=j;
              optri[2]=1;
              optri[3]=ka[6]-j-6;
          }
          if (helpi[11]*-1<optri[4]) {
              optri[4]=helpi[11]*-1;
              optri[0]=2;
              optri[1]=j;
              optri[2]=1;
              optri[3]=ka[11]-j-6;
          }
          if (helpi[16]*-1<optri[4]) {
              optri[4]=helpi[16]*-1;
              optri[0]=3;
              optri[1]=j;
              optri[2]=1;
              optri[3]=ka[16]-j-6;
          }
          if (helpi[0]>optri[4]) {
              optri[4]=helpi[0];
              optri[0]=0;
              optri[1]=j;
              optri[2]=0;
              optri[3]=ka[0]-j-6;
          }
          if (helpi[5]>optri[4]) {
              optri[4]=helpi[5];
              optri[0]=1;
              optri[1]=j;
              optri[2]=0;
              optri[3]=ka[5]-j-6;
          }
          if (helpi[10]*-1<optri[4]) {
              optri[4]=helpi[10]*-1;
              optri[0]=2;
              optri[1]=j;
              optri[2]=0;
              optri[3]=ka[10]-j-6;
          }
          if (helpi[15]*-1<optri[4]) {
              optri[4]=helpi[15]*-1;
              optri[0]=3;
              optri[1]=j;
              optri[2]=0;
              optri[3]=ka[15]-j-6;
          }
        }

        // Holds the last replacement made across all seven levels.
        return optri;
    }
    // Druckmethode
    public int print(Graphics g,PageFormat pf,int pi) throws PrinterException{
        // Draws at most one page: any page index above 0 returns NO_SUCH_PAGE (1).
        if (pi > 0) return(1);

        Graphics2D g2=(Graphics2D)g;
        Font fa=new Font("Arial",Font.PLAIN,16);
        Font f1=new Font("Arial",Font.PLAIN,10);
        Font f2=new Font("Times New Roman",Font.PLAIN,10);
        Font f3=new Font("Arioso",Font.PLAIN,9);
        Font f4=new Font("Arioso",Font.PLAIN,8);
        Font f5=new Font("Arial",Font.BOLD,10);

        double paperheight=pf.getImageableHeight();
        double paperwidth=pf.getImageableWidth();
        double paperx0=pf.getImageableX();
        double papery0=pf.getImageableY();

        // Grafik vorbereitendes
        g2.setColor(Color.black);
        double hhh=0;

        g2.translate(hhh, hhh);
        g2.setFont(f1);
        // hoch, the line height of the 10-point font, sets every vertical step; all y values below
        // are multiples of it plus fixed offsets.
        int hoch=g2.getFontMetrics().getHeight();
        int br;
        String str="";
        int posy=0;

        g2.setFont(f5);
        str="Double-Dummy-Analyse für Datei: "+ dddat;
        // Title centred across the imageable width in the bold font.
        g2.drawString(str,(int) (paperwidth-g2.getFontMetrics().stringWidth(str))/2,hoch+20);
        posy=hoch+20;
        // The origin moves down by the title offset, so later y values are measured from just
        // below the title.
        g2.translate(hhh, posy);

        // Bit 1 selects the trick table.
        if ((drmodus&1)==1) {
            g2.setFont(f1);
            str="Anzahl der möglichen Stiche je Kontrakt und Alleinspieler";
            g2.drawString(str,(int) (paperwidth-g2.getFontMetrics().stringWidth(str))/2,hoch+20);
            str="Board-Nr.";
            br=g2.getFontMetrics().stringWidth(str);
            g2.drawString(str,20,hoch*3+20);
            str="888";
            // br0, the width of "888", is the width of each number column, and br, the width of
            // the label text, is the label column. Seat groups start at x 30, 40, 50 and 60 plus
            // br plus br0 times 0, 5, 10 and 15, so each group sits 10 points further right than a
            // plain grid would place it.
            int br0=g2.getFontMetrics().stringWidth(str);
            // Nord
            str="Nord";
            // Seat names are centred over their five columns on the line above the strain headers.
            g2.drawString(str,30+br+(br0*5-g2.getFontMetrics().stringWidth(str))/2,hoch*2+20);

            // Süd
           str="Süd";
           g2.drawString(str,40+br+br0*5+(br0*5-g2.getFontMetrics().stringWidth(str))/2,hoch*2+20);

            // Ost
            str="Ost";
           g2.drawString(str,50+br+br0*10+(br0*5-g2.getFontMetrics().stringWidth(str))/2,hoch*2+20);

            // West
            str="West";
            g2.drawString(str,60+br+br0*15+(br0*5-g2.getFontMetrics().stringWidth(str))/2,hoch*2+20);
            // The par heading is drawn only with bit 2.
            if ((drmodus&2) == 2) {
                str="\"Par-Score\"";
                g2.drawString(str,70+br+br0*20+(br0*5-g2.getFontMetrics().stringWidth(str))/2,hoch*3+20);
            }
            str="SA";
           // Strain headers are right-aligned in their column: x plus br0 minus the text width.
           g2.drawString(str,30+br+(br0-g2.getFontMetrics().stringWidth(str)),hoch*3+20);
           g2.drawString(str,40+br+br0*5+(br0-g2.getFontMetrics().stringWidth(str)),hoch*3+20);
           g2.drawString(str,50+br+br0*10+(br0-g2.getFontMetrics().stringWidth(str)),hoch*3+20);
           g2.drawString(str,60+br+br0*15+(br0-g2.getFontMetrics().stringWidth(str)),hoch*3+20);

            String tt="";
            tt=farbe1[1];
           g2.drawString(tt,30+br+br0+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,40+br+br0*6+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,50+br+br0*11+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,60+br+br0*16+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);

            // Colour changes stay on g2 until reset; it is set back to black before the rows.
            g2.setColor(grau);
            tt=farbe1[4];
           g2.drawString(tt,30+br+br0*4+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,40+br+br0*9+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,50+br+br0*14+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,60+br+br0*19+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);

            g2.setColor(Color.red);
            tt=farbe1[2];
           g2.drawString(tt,30+br+br0*2+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,40+br+br0*7+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,50+br+br0*12+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,60+br+br0*17+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);

            g2.setColor(orange);
            tt=farbe1[3];
           g2.drawString(tt,30+br+br0*3+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,40+br+br0*8+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,50+br+br0*13+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,60+br+br0*18+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
            g2.setColor(Color.black);

            // i is the 1-based row number and the stiche row is i-1; the board number printed is
            // i+bdshif, as on screen. Because y grows with i, the first row sits firstbnr lines
            // lower when firstbnr is above 0. Placeholder rows shorter than 20 print dashes and no
            // par contract, as on screen.
            for (int i=firstbnr+1; i<= Math.min(lastbnr,stiche.size()); i++) {
                str=(i+bdshif)+"";
                    // Board number is right-aligned so that it ends at x 25+br/2.
                    g2.drawString(str,25+(br/2-g2.getFontMetrics().stringWidth(str)),hoch*3+20+hoch*i);
                int[] ank = (int[]) stiche.elementAt(i-1);
                if (ank.length<20) {
                    for (int j=0; j<20; j++) {
                        g2.drawString("-",30+10*(j/5)+br+br0*j+(br0-g2.getFontMetrics().stringWidth("-")),hoch*3+20+hoch*i);
                    }
                    continue;
                }
                // Each seat group's numbers are right-aligned in their columns with the group's
                // own offset.
                for (int j=0; j<5; j++) {
                    str=ank[j]+"";
                    g2.drawString(str,30+br+br0*j+(br0-g2.getFontMetrics().stringWidth(str)),hoch*3+20+hoch*i);
                }
                for (int j=0; j<5; j++) {
                    str=ank[j+5]+"";
                    g2.drawString(str,40+br+br0*(j+5)+(br0-g2.getFontMetrics().stringWidth(str)),hoch*3+20+hoch*i);
                }
                for (int j=0; j<5; j++) {
                    str=ank[j+10]+"";
                    g2.drawString(str,50+br+br0*(j+10)+(br0-g2.getFontMetrics().stringWidth(str)),hoch*3+20+hoch*i);
                }
                for (int j=0; j<5; j++) {
                    str=ank[j+15]+"";
                    g2.drawString(str,60+br+br0*(j+15)+(br0-g2.getFontMetrics().stringWidth(str)),hoch*3+20+hoch*i);
                }
                // Par text is built as in the screen table and drawn piece by piece; plusx tracks
                // the width used so far, so each part starts where the previous one ended.
                if ((drmodus&2) == 2) {
                    g2.setFont(f1);
                    // optkon at i-1 belongs to the same board as ank.
                    int[] helpi = (int[]) optkon.elementAt(i-1);

                    if (helpi[0]==0) {
                        str="N";
                        if (ank[helpi[2]]==ank[helpi[2]+5]) str+="/S";
                    }
                    if (helpi[0]==1) str="S";
                    if (helpi[0]==2) {
                        str="O";
                        if (ank[helpi[2]+10]==ank[helpi[2] + 15]) str+="/W";
                    }
                    if (helpi[0]==3) str="W";
                    str+=": ";
                    g2.drawString(str,75+br+br0*20,hoch*3+20+hoch*i);
                    int plusx=g2.getFontMetrics().stringWidth(str);
                    str=helpi[1]+" ";
                    g2.drawString(str,75+br+br0*20+plusx,hoch*3+20+hoch*i);
                    plusx+=g2.getFontMetrics().stringWidth(str);
                    // Strain symbol tinted by index; colour and font are reset for the remaining
                    // parts.
                    str=farbe1[helpi[2]];
                    if (helpi[2] == 2) {
                        g2.setColor(Color.red);
                    } else if (helpi[2] == 3) {
                        g2.setColor(orange);
                    } else if (helpi[2] == 4) {
                        g2.setColor(grau);
                   }
                    g2.drawString(str,75+br+br0*20+plusx,hoch*3+20+hoch*i);
                    plusx+=g2.getFontMetrics().stringWidth(str);
                    g2.setColor(Color.black);
                    g2.setFont(f1);
                    // A down result prints " X" before its "  -n" part.
                    if (helpi[3]<0) {
                        str=" X";
                        g2.drawString(str,75+br+br0*20+plusx,hoch*3+20+hoch*i);
                        plusx+=g2.getFontMetrics().stringWidth(str);
                    }
                    if (helpi[3]>0) str="  +"+helpi[3];
                    if (helpi[3]==0) str="  =";
                    if (helpi[3]<0) str="  -"+Math.abs(helpi[3]);
                    g2.drawString(str,75+br+br0*20+plusx,hoch*3+20+hoch*i);
                    plusx+=g2.getFontMetrics().stringWidth(str);
                    // Score in parentheses, with an explicit plus for positive values.
                    if (helpi[4] > 0)
                           str="  (+"+helpi[4]+")";
                    else
                           str="  ("+helpi[4]+")";
                    g2.drawString(str,75+br+br0*20+plusx,hoch*3+20+hoch*i);
                }
            }
            // posy marks where the next section starts, measured from the origin below the title:
            // five lines plus one per stiche index up to the end of the range, so indices before
            // firstbnr still take space.
            posy=hoch*(5+Math.min(lastbnr,stiche.size()));
        }  // Ende if((drmodus&1)==1)

        // Bit 4 selects the board-count table. When bit 1 is unset, posy still holds the title
        // offset hoch+20, which is added to the origin a second time.
        if ((drmodus&4)==4) {

            // translate adds to the current origin, so the title offset and posy accumulate.
            g2.translate(hhh, posy);
            g2.setFont(f1);
            str="Anzahl der Boards je Kontrakt und Alleinspieler";
            g2.drawString(str,(int) (paperwidth-g2.getFontMetrics().stringWidth(str))/2,hoch+20);
            str="Stiche";
            // br now comes from "Stiche", so the column positions can differ slightly from those
            // of the trick table.
            br=g2.getFontMetrics().stringWidth(str);
            g2.drawString(str,20,hoch*3+20);
            str="888";
            int br0=g2.getFontMetrics().stringWidth(str);
            // Nord
            str="Nord";

            g2.drawString(str,30+br+(br0*5-g2.getFontMetrics().stringWidth(str))/2,hoch*2+20);

            // Süd
                str="Süd";
           g2.drawString(str,40+br+br0*5+(br0*5-g2.getFontMetrics().stringWidth(str))/2,hoch*2+20);
            // Ost
                str="Ost";
           g2.drawString(str,50+br+br0*10+(br0*5-g2.getFontMetrics().stringWidth(str))/2,hoch*2+20);
            // West
                str="West";
           g2.drawString(str,60+br+br0*15+(br0*5-g2.getFontMetrics().stringWidth(str))/2,hoch*2+20);
                str="\"Par-Score\"";

            str="SA";
           g2.drawString(str,30+br+(br0-g2.getFontMetrics().stringWidth(str)),hoch*3+20);
           g2.drawString(str,40+br+br0*5+(br0-g2.getFontMetrics().stringWidth(str)),hoch*3+20);
           g2.drawString(str,50+br+br0*10+(br0-g2.getFontMetrics().stringWidth(str)),hoch*3+20);
           g2.drawString(str,60+br+br0*15+(br0-g2.getFontMetrics().stringWidth(str)),hoch*3+20);

            String tt="";
            tt=farbe1[1];
           g2.drawString(tt,30+br+br0+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,40+br+br0*6+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,50+br+br0*11+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,60+br+br0*16+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);

            g2.setColor(grau);
            tt=farbe1[4];
           g2.drawString(tt,30+br+br0*4+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,40+br+br0*9+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,50+br+br0*14+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,60+br+br0*19+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);

            g2.setColor(Color.red);
            tt=farbe1[2];
           g2.drawString(tt,30+br+br0*2+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,40+br+br0*7+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,50+br+br0*12+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,60+br+br0*17+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);

            g2.setColor(orange);
            tt=farbe1[3];
           g2.drawString(tt,30+br+br0*3+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,40+br+br0*8+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,50+br+br0*13+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);
           g2.drawString(tt,60+br+br0*18+(br0-g2.getFontMetrics().stringWidth(tt)),hoch*3+20);

            g2.setColor(Color.black);
            int[] ank;
            // Row i shows stiche2 index i-1, labelled with that index, and its slots 1–20 in the
            // seat groups; slot 0 is not printed.
            for (int i=1; i<=stiche2.size(); i++) {
                str=i-1+"";
                    g2.drawString(str,25+(br/2-g2.getFontMetrics().stringWidth(str)),hoch*3+20+hoch*i);
                ank = (int[]) stiche2.elementAt(i-1);
                for (int j=0; j<5; j++) {
                    str=ank[j+1]+"";
                    g2.drawString(str,30+br+br0*j+(br0-g2.getFontMetrics().stringWidth(str)),hoch*3+20+hoch*i);
                }
                for (int j=0; j<5; j++) {
                    str=ank[j+6]+"";
                    g2.drawString(str,40+br+br0*(j+5)+(br0-g2.getFontMetrics().stringWidth(str)),hoch*3+20+hoch*i);
                }
                for (int j=0; j<5; j++) {
                    str=ank[j+11]+"";
                    g2.drawString(str,50+br+br0*(j+10)+(br0-g2.getFontMetrics().stringWidth(str)),hoch*3+20+hoch*i);
                }
                for (int j=0; j<5; j++) {
                    str=ank[j+16]+"";
                    g2.drawString(str,60+br+br0*(j+15)+(br0-g2.getFontMetrics().stringWidth(str)),hoch*3+20+hoch*i);
                }
            }
            // The footer position is fixed at 19 lines below this section's origin, whatever the
            // size of stiche2.
            posy=hoch*(19);
        }

        g2.setFont(f3);
        // Footer in font f3 at posy+20 from the current translated origin, naming the solver and
        // the program version built from mer's three version fields.
        str="(Double Dummy Analyse mit DoubleDummySolver; "+
                "Daten aufbereitet mit Merlin V"+mer.versiona+"."+mer.versionb+mer.versionc+")";
        g2.drawString(str,30,posy+20);
        // 0 is PAGE_EXISTS, so the job prints this single page.
        return(0);
    }
}
