import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JInternalFrame;

// Printable internal frame that lays out board slips, scores and double-dummy tables on a page.
public class BoardsAus extends JInternalFrame implements Printable {

    TurnierFenster parent;
    KlasseNeu klasse;
    PaarDurchgangNeu5 durchgang;
    int aktdurchgang;
    int maxanschriften;
    DecimalFormat f;

    /**
     * Indexed by the header entry's ost field.
     */
    String[] teiler = {"Nord", "Ost", "Süd", "West"};
    /**
     * Indexed by the header entry's sued field.
     */
    String[] gefahr = {"Keiner", "Nord/Süd", "Ost/West", "Alle"};
    /**
     * seiten[0] and seiten[1] are the first and last board numbers, counted from 1 into
     * durchgang.boards. seiten[2] is the estimated number of boards per column, and seiten[3] the
     * number of boards per row (1 or 2).
     */
    int[] seiten = new int[4];
    /**
     * Column widths, filled on the first print call that finds breite[0] zero; see the measuring
     * block in print.
     */
    int[] breite;
    int boardbreite = 0;
    boolean dmod;
    /**
     * Bit 1 adds the hand diagram, bit 2 the double-dummy table.
     */
    int vertmodus = 0;
    HandGenerator generator;
    DoubleDummy doubledummy;
    boolean art;
    Merlin mer;
    boolean korrect;
    Date druckzeit;
    Date scorezeit;
    SimpleDateFormat zeitformat;
    /**
     * The board number the next page starts with.
     */
    int firstboard;
    /**
     * Its sign is flipped on every print call, and the resume state advances only when it becomes
     * 1.
     */
    int firstdurchlauf;
    boolean printkontrakt = false;
    boolean printausspiel = false;
    boolean symbolfarbig = true;
    boolean symbolfarbig2 = true;
    /**
     * Per column, the entry and group at which a board cut off on the previous page continues.
     */
    int[] startzeile = {1, 1};
    int[] startgruppe = {1, 1};
    /**
     * Fixed line count per board used for the boards-per-page estimate.
     */
    double anzzeilenz;

    @Override
    public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {

        int bnrprt = firstboard;

        // The page to draw is whatever firstboard points at, not the page index. Printing ends
        // once firstboard runs past the last board seiten[1] or drops below 1.
        if (bnrprt > seiten[1] || bnrprt < 1) return Printable.NO_SUCH_PAGE;
        else {
            int startnr = bnrprt;
            // These are working copies of the resume state. Drawing updates them, and they reach
            // startgruppe and startzeile only at the end of an advancing call.
            int[] firstgruppe = new int[2];
            int[] firstzeile = new int[2];
            int indf2;
            firstgruppe[0] = startgruppe[0];
            firstgruppe[1] = startgruppe[1];
            firstzeile[0] = startzeile[0];
            firstzeile[1] = startzeile[1];

            Graphics2D g2 = (Graphics2D) g;
            Font f1 = new Font("Arial", Font.PLAIN, 11);
            Font f2 = new Font("Arial", Font.PLAIN, 9);
            Font f3 = new Font("Arial", Font.BOLD, 14);
            Font f4 = new Font("Arial", Font.PLAIN, 7);
            g2.setFont(f3);
            // Header lines are placed at multiples of the bold 14-point line height.
            int hoch = (int) g2.getFontMetrics().getHeight();
            int randl = 10;
            int rand = 0;

            // Printable.print may be called more than once for the same page, and this method
            // never reads the page index. Flipping the sign on every call lets the resume state
            // (firstboard, startzeile, startgruppe) move on only on calls where firstdurchlauf
            // becomes 1, which is every second call.
            firstdurchlauf *= -1;

            double height = pf.getImageableHeight();
            height = 818.04;
            double width = pf.getImageableWidth();
            g2.translate(pf.getImageableX(), pf.getImageableY());
            g2.setColor(Color.black);
            g2.translate(0.0, 0.0);
            g2.setClip(0, 0, (int) width, (int) (height));

            int zeile = 1;
            String str = parent.turnier.name + " vom " + parent.datumstring;
            // The title is centred across the printable width.
            g2.drawString(str, (int) (width - g2.getFontMetrics().stringWidth(str)) / 2, zeile * hoch);
            ++zeile;

            // top selects the scoring. Above 1 means matchpoints with that top, 1 total points, 0
            // Butler, -1 normalised total points, below -1 imps across the field. Imps fields are
            // shown when top is 0 or below -1, mp fields otherwise.
            if (klasse.top > 1) str = "Matchpunkte   Top = " + klasse.top;
            if (klasse.top == 1) str = "Gesamtpunktverfahren";
            if (klasse.top == 0) str = "Butlerwertung";
            if (klasse.top == -1) str = "normiertes Gesamtpunktverfahren";
            if (klasse.top < -1) str = "Imps across the field";

            // The class name appears only when there is more than one class, and the round only
            // when there is more than one round. The correction marker is added whenever korrect
            // is set.
            if (parent.turnier.maxKlasse > 1) {
                if (klasse.durchgaenge > 1) {
                    if (korrect) g2.drawString(klasse.bezeichnung + " Durchgang: " + aktdurchgang + "  K O R R E K T U R", randl, zeile * hoch);
                    else g2.drawString(klasse.bezeichnung + " Durchgang: " + aktdurchgang, randl, zeile * hoch);
                    g2.drawString(str, (int) width - randl - g2.getFontMetrics().stringWidth(str), zeile * hoch);
                    ++zeile;
                } else {
                    if (korrect) g2.drawString(klasse.bezeichnung + " K O R R E K T U R", randl, zeile * hoch);
                    else g2.drawString(klasse.bezeichnung, randl, zeile * hoch);
                    g2.drawString(str, (int) width - randl - g2.getFontMetrics().stringWidth(str), zeile * hoch);
                    ++zeile;
                }
            } else {
                if (klasse.durchgaenge > 1) {
                    if (korrect) g2.drawString("Durchgang: " + aktdurchgang + " K O R R E K T U R", randl, zeile * hoch);
                    else g2.drawString("Durchgang: " + aktdurchgang, randl, zeile * hoch);
                    g2.drawString(str, (int) width - randl - g2.getFontMetrics().stringWidth(str), zeile * hoch);
                    ++zeile;
                } else {
                    if (korrect) g2.drawString(" K O R R E K T U R", randl, zeile * hoch);
                    g2.drawString(str, (int) width - randl - g2.getFontMetrics().stringWidth(str), zeile * hoch);
                    ++zeile;
                }
            }

            // With art set, indf shifts every later column by one gap plus the width of the second
            // player. The contract and lead columns then call for the larger font.
            int indf = 0;
            indf2 = 0;
            if (art) {
                indf = 1;
                indf2 = 1;
                if (printausspiel || printkontrakt) g2.setFont(f1);
                else g2.setFont(f2);
            } else {
                if (printkontrakt) g2.setFont(f2);
                else g2.setFont(f1);

            }
            int xb = 5;
            int hh = (int) g2.getFontMetrics().getHeight();

            // Column widths are measured once, on the first call that finds breite[0] zero, across
            // all boards from seiten[0] to seiten[1]. They are then reused for every page, so all
            // pages share one layout. breite needs at least six entries: 0 score, 1 pair number, 2
            // half of the score column, 3 second player (art only), 4 contract, 5 opening lead.
            if (breite[0] == 0) {
                if (klasse.top > 0) breite[0] = g2.getFontMetrics().stringWidth("MP");
                else breite[0] = g2.getFontMetrics().stringWidth("Imps");
                breite[3] = g2.getFontMetrics().stringWidth("West");
                breite[1] = g2.getFontMetrics().stringWidth("Nord");
                breite[4] = g2.getFontMetrics().stringWidth("Kontrakt");
                breite[5] = g2.getFontMetrics().stringWidth("Aus-");
                breite[5] = Math.max(breite[5], g2.getFontMetrics().stringWidth("spiel"));
                // The plus half and the minus half each get breite[2], so half the width of the
                // "Score" heading is enough per half.
                breite[2] = g2.getFontMetrics().stringWidth("Score") / 2;
                Vector board = (Vector) durchgang.boards.elementAt(seiten[0] - 1);
                Vector v = (Vector) board.elementAt(0);
                Boardzettelanschrift boardan0 = (Boardzettelanschrift) v.elementAt(0);

                if (art) {
                    if (printausspiel || printkontrakt) g2.setFont(f2);
                    else g2.setFont(f4);
                } else {
                    if (printkontrakt) g2.setFont(f4);
                    else g2.setFont(f2);
                }
                // "Durchgangsschnitt" is centred across both score halves, so each half needs half
                // its width, less one gap.
                breite[2] = Math.max(breite[2], g2.getFontMetrics().stringWidth("Durchgangsschnitt") / 2 - xb);
                if ((art && !printausspiel && !printkontrakt) || (!art && printkontrakt)) g2.setFont(f2);
                else g2.setFont(f1);
                for (int i = seiten[0] - 1; i < seiten[1]; ++i) {
                    board = (Vector) durchgang.boards.elementAt(i);
                    for (int j = 1; j < board.size(); ++j) {
                        Boardzettelanschrift3 boardan = (Boardzettelanschrift3) board.elementAt(j);
                        if ((klasse.top <= 0) && (klasse.top != -1)) {
                            breite[0] = Math.max(breite[0], g2.getFontMetrics().stringWidth(f.format(boardan.impsnord)));
                            breite[0] = Math.max(breite[0], g2.getFontMetrics().stringWidth(f.format(boardan.impsost)));
                        } else {
                            breite[0] = Math.max(breite[0], g2.getFontMetrics().stringWidth(f.format(boardan.mpnord)));
                            breite[0] = Math.max(breite[0], g2.getFontMetrics().stringWidth(f.format(boardan.mpost)));
                        }
                        // The "***" prefix reserves room for the star markers. Those are drawn
                        // right after the score column, inside the space of the pair number
                        // column.
                        breite[1] = Math.max(breite[1], g2.getFontMetrics().stringWidth("***" + boardan.nord));
                        breite[2] = Math.max(breite[2], g2.getFontMetrics().stringWidth("" + boardan.erg1));
                        breite[2] = Math.max(breite[2], g2.getFontMetrics().stringWidth("" + boardan.erg2));
                        breite[1] = Math.max(breite[1], g2.getFontMetrics().stringWidth("***" + boardan.ost));
                        breite[4] = Math.max(breite[4], g2.getFontMetrics().stringWidth(boardan.kontrakt));
                        if (art) {
                            breite[3] = Math.max(breite[3], g2.getFontMetrics().stringWidth("" + boardan.sued));
                            breite[3] = Math.max(breite[3], g2.getFontMetrics().stringWidth("" + boardan.west));
                        }
                    }
                }
                seiten[3] = 2;
                // This is the width of a row holding two boards. Example with xb 5, indf 0 and
                // breite 0..2 = 20, 30, 25: 4 * (75 + 20) - 10 = 370 points. If that exceeds width
                // - randl, only one board per row is printed.
                boardbreite = (4 * (breite[0] + breite[1] + breite[2] + (4 + indf) * xb) + 4 * indf * breite[3]) - 2 * xb;
                if (printkontrakt) {
                    boardbreite += 2 * (breite[4] + xb * 2);
                    if (printausspiel) boardbreite += 2 * (breite[5] + xb * 2);
                    else breite[5] = -xb;
                } else {
                    // Setting breite[4] and breite[5] to -xb cancels the gap that every x position
                    // adds for those columns. Positions then fall as if the contract and lead
                    // columns were absent.
                    breite[4] = -xb;
                    breite[5] = -xb;
                }

                if (boardbreite > width - randl) seiten[3] = 1;
                else seiten[3] = 2;
                // These are the fixed lines per board besides its result rows. The base is 5, or
                // 10.5 with the hand diagram (vertmodus bit 1), plus 3 with the double-dummy table
                // (vertmodus bit 2).
                anzzeilenz = 5;
                if ((vertmodus & 1) == 1) anzzeilenz = 10.5;
                if ((vertmodus & 2) == 2) anzzeilenz += 3;

                // This estimates how many boards fit in one page column. Example: height 800,
                // header 2 * 17, maxanschriften 12, anzzeilenz 5 and line height 13 give (800 - 34
                // - 10) / (17 * 13) = 756 / 221, truncated to 3.
                seiten[2] = (int) ((height - zeile * hoch - 10) / ((maxanschriften + anzzeilenz) * g2.getFontMetrics().getHeight()));
            }
            // The result area starts 10 points below the header. ystart keeps this top for the
            // oversized-board test.
            int yb = zeile * hoch + 10;
            int ystart = yb;
            int last = 0;
            // halb is the width of one board's table. drittel splits it into three columns for the
            // hand diagram: West on the left, North and South in the middle, East on the right.
            int halb = (breite[0] + breite[1] + breite[2] + 4 * xb) * 2 + breite[4] + breite[5] + 2 * xb;
            int drittel = ((breite[0] + breite[1] + breite[2] + 4 * xb) * 2 + breite[4] + xb) / 3;
            int yzu = 0;
            boolean printboard = true;
            boolean[] printboard1 = new boolean[2];
            printboard1[0] = false;
            printboard1[1] = false;
            // Starts one below the first board, because bnrprt is incremented before each column.
            bnrprt = startnr - 1;
            // Each pass draws one row of seiten[3] boards side by side, then moves yb below the
            // taller one. The loop stops at the first row in which some column was not drawn.
            do {
                if (printboard) {
                    last = 0;
                    printboard = true;
                    for (int l = 0; l < seiten[3]; ++l) {
                        ++bnrprt;
                        printboard1[l] = false;
                        int yzu1 = 0;
                        // The second column starts at half the printable width.
                        rand = (int) (randl + l * (width) / 2);
                        boolean zzeile1 = false;
                        boolean zzeile2 = false;
                        boolean zzeile3 = false;
                        boolean zzeile4 = false;
                        int anzzuge = 0;
                        if (bnrprt <= seiten[1]) {

                            Vector board = (Vector) durchgang.boards.elementAt(bnrprt - 1);
                            Vector v = (Vector) board.elementAt(0);
                            Boardzettelanschrift boardan = (Boardzettelanschrift) v.elementAt(0);

                            for (int i = 1; i < board.size(); ++i) {
                                Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(i);
                                // The star codes 1 to 4 are held in the mp fields when imps are
                                // shown, and in the imps fields otherwise. Each code adds one
                                // footnote line. A weighted entry adds its erg0 entries plus two
                                // lines.
                                if ((klasse.top <= 0) && (klasse.top != -1)) {
                                    if (an.mpnord == 1) ++anzzuge;
                                    if (an.mpnord == 2) ++anzzuge;
                                    if (an.mpnord == 3) ++anzzuge;
                                    if (an.mpnord == 4) ++anzzuge;
                                } else {
                                    if (an.impsnord == 1) ++anzzuge;
                                    if (an.impsnord == 2) ++anzzuge;
                                    if (an.impsnord == 3) ++anzzuge;
                                    if (an.impsnord == 4) ++anzzuge;
                                }
                                if (an.gewichtet) anzzuge += an.erg0.size() + 2;
                            }
                            // Line count for the fit test: one per entry in board, header entry
                            // included, plus five for the title and headings.
                            int anzzeilen = board.size() + 5;
                            if ((vertmodus & 1) == 1) anzzeilen += 5.5;
                            if ((vertmodus & 2) == 2) anzzeilen += 3;

                            // Result rows use the line height of the main font and footnote lines
                            // that of the smaller font, with 9 points of margin.
                            int lastzeile = anzzeilen * g2.getFontMetrics(f1).getHeight() + anzzuge * g2.getFontMetrics(f2).getHeight() + yb + 9;
                            int boardhoch = anzzeilen * g2.getFontMetrics(f1).getHeight() + anzzuge * g2.getFontMetrics(f2).getHeight() + 9;

                            // The same condition that picks the smaller font pair for drawing also
                            // sizes the estimate: art set without contract or lead, or art clear
                            // with contract.
                            if ((art && !printausspiel && !printkontrakt) || (!art && printkontrakt)) {
                                lastzeile = anzzeilen * g2.getFontMetrics(f2).getHeight() + anzzuge * g2.getFontMetrics(f4).getHeight() + yb + 7;
                                boardhoch = anzzeilen * g2.getFontMetrics(f2).getHeight() + anzzuge * g2.getFontMetrics(f4).getHeight() + 7;

                            }
                            // A board is drawn if its estimated bottom stays above the 40-point
                            // footer band. It is also drawn if it would not fit even on an empty
                            // page (its height from ystart reaches the band) while more than 200
                            // points remain. That second case starts oversized boards here and
                            // splits them, since waiting for a fresh page would never help.
                            if ((lastzeile < height - 40) || ((boardhoch + ystart >= height - 40) && (yb < height - 200))) {
                                printboard1[l] = true;


                                if ((art && !printausspiel && !printkontrakt) || (!art && printkontrakt)) g2.setFont(f2);
                                else g2.setFont(f1);
                                g2.setColor(Color.black);
                                if ((vertmodus & 1) == 1) {
                                    g2.setFont(f2.deriveFont(Font.BOLD));
                                    String nord[] = new String[4];
                                    // The header entry reuses its fields: nord holds the board
                                    // number, ost the dealer index into teiler, and sued the
                                    // vulnerability index into gefahr. generator.boards is indexed
                                    // by board number minus one. Each entry must hold 16 strings,
                                    // four suits per hand in the order spade, heart, diamond,
                                    // club.
                                    Vector genboard = (Vector) generator.boards.elementAt(boardan.nord - 1);
                                    g2.drawString("Boardnr: " + boardan.nord, rand, 0 * (g2.getFontMetrics().getHeight() - 1) + yb - 5);
                                    g2.drawString("Teiler: " + teiler[boardan.ost], rand + drittel * 2, 0 * (g2.getFontMetrics().getHeight() - 1) + yb - 5);
                                    g2.drawString("Gefahr: " + gefahr[boardan.sued], rand + drittel * 2, 1 * (g2.getFontMetrics().getHeight() - 1) + yb - 5);

                                    g2.setFont(f2);
                                    nord[0] = "\u2660";
                                    nord[1] = "\u2665";
                                    nord[2] = "\u2666";
                                    nord[3] = "\u2663";
                                    int xpl = 0;
                                    // North's suit symbols go at top centre, West's and East's on
                                    // the left and right three lines lower, and South's at bottom
                                    // centre. Each symbol takes its colour from symbolfarbe in the
                                    // same suit order.
                                    for (int ii = 0; ii < 4; ++ii) {
                                        if (symbolfarbig2) g2.setColor(mer.dein.symbolfarbe[ii]);
                                        g2.drawString(nord[ii], rand + drittel, ii * (g2.getFontMetrics(f2).getHeight() - 1) + yb - 5);
                                        g2.drawString(nord[ii], rand, (ii + 3) * (g2.getFontMetrics(f2).getHeight() - 1) + yb - 5);
                                        g2.drawString(nord[ii], rand + drittel * 2, (ii + 3) * (g2.getFontMetrics(f2).getHeight() - 1) + yb - 5);
                                        g2.drawString(nord[ii], rand + drittel, (ii + 6) * (g2.getFontMetrics(f2).getHeight() - 1) + yb - 5);
                                        g2.setColor(Color.black);
                                        xpl = Math.max(xpl, (int) g2.getFontMetrics().stringWidth(nord[ii]));
                                    }
                                    // Holdings start 5 points to the right of the widest symbol.
                                    xpl += 5;
                                    g2.setFont(f2);
                                    for (int ii = 0; ii < 4; ++ii) {
                                        // An empty suit is printed as "-".
                                        if (((String) genboard.elementAt(ii)).equals("")) nord[ii] = "-";
                                        else nord[ii] = (String) genboard.elementAt(ii);
                                        g2.drawString(nord[ii], rand + drittel + xpl, ii * (g2.getFontMetrics().getHeight() - 1) + yb - 5);
                                    }
                                    // Entries 4 to 7 go on the right, 8 to 11 at bottom centre,
                                    // and 12 to 15 on the left, matching the symbol positions
                                    // above.
                                    for (int ii = 0; ii < 4; ++ii) {
                                        if (((String) genboard.elementAt(ii + 4)).equals("")) nord[ii] = "-";
                                        else nord[ii] = (String) genboard.elementAt(ii + 4);
                                        g2.drawString(nord[ii], rand + drittel * 2 + xpl, (ii + 3) * (g2.getFontMetrics().getHeight() - 1) + yb - 5);
                                    }
                                    for (int ii = 0; ii < 4; ++ii) {
                                        if (((String) genboard.elementAt(ii + 8)).equals("")) nord[ii] = "-";
                                        else nord[ii] = (String) genboard.elementAt(ii + 8);
                                        g2.drawString(nord[ii], rand + drittel + xpl, (ii + 6) * (g2.getFontMetrics().getHeight() - 1) + yb - 5);
                                    }
                                    for (int ii = 0; ii < 4; ++ii) {
                                        if (((String) genboard.elementAt(ii + 12)).equals("")) nord[ii] = "-";
                                        else nord[ii] = (String) genboard.elementAt(ii + 12);
                                        g2.drawString(nord[ii], rand + xpl, (ii + 3) * (g2.getFontMetrics().getHeight() - 1) + yb - 5);
                                    }
                                    // This is the height of the diagram. Every later line of this
                                    // board is shifted down by yzu.
                                    yzu = 7 * (g2.getFontMetrics().getHeight() - 1);
                                } else {
                                    g2.drawString("Boardnummer: " + boardan.nord, rand, 1 * g2.getFontMetrics().getHeight() + yb - 5);
                                    // Datumsscore for the first group comes from v element 1 and
                                    // is shown only for top 0 or -1. If the pair of values is
                                    // equal it prints once; otherwise it prints as "a/b".
                                    if (((klasse.top == 0) || (klasse.top == -1)) && (v.size() > 1)) {
                                        Object ob[] = (Object[]) v.elementAt(1);
                                        String datstr = "Datumsscore: ";
                                        if (((Integer) (ob[0])).intValue() == ((Integer) (ob[1])).intValue()) datstr += "" + ob[0];
                                        else datstr += ("" + ob[0] + "/" + ob[1]);
                                        g2.drawString(datstr, (int) (rand + (breite[0] + breite[1] + breite[2] + (4 + indf) * xb) * 2 - g2.getFontMetrics().stringWidth(datstr)), (1) * g2.getFontMetrics().getHeight() + yb - 5);
                                    }
                                    g2.drawString("Teiler: " + teiler[boardan.ost] + "  Gefahr: " + gefahr[boardan.sued], rand, 2 * g2.getFontMetrics().getHeight() + yb - 5);
                                    yzu = 0;
                                }
                                if ((vertmodus & 2) == 2) {
                                    g2.setFont(f2);
                                    str = "Mögliche Stiche (Double Dummy)";
                                    g2.drawString(str, (int) (rand + (halb - g2.getFontMetrics().stringWidth(str)) / 2), (3) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    str = "SA";
                                    // Double-dummy columns sit at odd 21sts of halb: NT at 3/21,
                                    // spade at 5/21, and so on up to club at 11/21. With halb 210
                                    // the NT column centres 30 points past the pair number column.
                                    g2.drawString(str, (int) (rand + breite[0] + breite[1] + xb + halb * 3 / 21 - g2.getFontMetrics().stringWidth(str) / 2), (4) * g2.getFontMetrics(f2).getHeight() + yb + yzu);
                                    str = "\u2660";
                                    if (symbolfarbig2) g2.setColor(mer.dein.symbolfarbe[0]);
                                    g2.drawString(str, (int) (rand + breite[0] + breite[1] + xb + halb * 5 / 21 - g2.getFontMetrics().stringWidth(str) / 2), (4) * g2.getFontMetrics(f2).getHeight() + yb + yzu);
                                    str = "\u2665";
                                    if (symbolfarbig2) g2.setColor(mer.dein.symbolfarbe[1]);
                                    g2.drawString(str, (int) (rand + breite[0] + breite[1] + xb + halb * 7 / 21 - g2.getFontMetrics().stringWidth(str) / 2), (4) * g2.getFontMetrics(f2).getHeight() + yb + yzu);
                                    str = "\u2666";
                                    if (symbolfarbig2) g2.setColor(mer.dein.symbolfarbe[2]);
                                    g2.drawString(str, (int) (rand + breite[0] + breite[1] + xb + halb * 9 / 21 - g2.getFontMetrics().stringWidth(str) / 2), (4) * g2.getFontMetrics(f2).getHeight() + yb + yzu);
                                    str = "\u2663";
                                    if (symbolfarbig2) g2.setColor(mer.dein.symbolfarbe[3]);
                                    g2.drawString(str, (int) (rand + breite[0] + breite[1] + xb + halb * 11 / 21 - g2.getFontMetrics().stringWidth(str) / 2), (4) * g2.getFontMetrics(f2).getHeight() + yb + yzu);
                                    int ypl = g2.getFontMetrics(f2).getHeight();
                                    g2.setColor(Color.black);
                                    // stiche holds 20 trick counts per board, indexed by board
                                    // number minus one. The rows are North, South, East and West,
                                    // each giving NT, then spade, heart, diamond and club.
                                    int anzk[] = (int[]) doubledummy.stiche.elementAt(boardan.nord - 1);
                                    str = "Nord";
                                    // Seat names are right-aligned on the width of "W:".
                                    g2.drawString(str, (int) (rand + 3 * xb + breite[0] + breite[1] + g2.getFontMetrics().stringWidth("W:") - g2.getFontMetrics().stringWidth(str)), (4) * g2.getFontMetrics().getHeight() + yb + yzu + ypl);
                                    for (int ii = 0; ii < 5; ++ii) {
                                        str = anzk[ii] + "";

                                        g2.drawString(str, (int) (rand + breite[0] + breite[1] + xb + halb * (ii * 2 + 3) / 21 - g2.getFontMetrics().stringWidth(str) / 2), (4) * g2.getFontMetrics(f2).getHeight() + yb + yzu + ypl);
                                    }
                                    str = "Süd";
                                    g2.drawString(str, (int) (rand + 3 * xb + breite[0] + breite[1] + g2.getFontMetrics().stringWidth("W:") - g2.getFontMetrics().stringWidth(str)), (5) * g2.getFontMetrics().getHeight() + yb + yzu + ypl - 2);
                                    for (int ii = 0; ii < 5; ++ii) {
                                        str = anzk[ii + 5] + "";
                                        g2.drawString(str, (int) (rand + breite[0] + breite[1] + xb + halb * (ii * 2 + 3) / 21 - g2.getFontMetrics().stringWidth(str) / 2), (5) * g2.getFontMetrics(f2).getHeight() + yb + yzu + ypl - 2);
                                    }
                                    str = "Ost";
                                    g2.drawString(str, (int) (rand + 3 * xb + breite[0] + breite[1] + g2.getFontMetrics().stringWidth("W:") - g2.getFontMetrics().stringWidth(str)), (6) * g2.getFontMetrics().getHeight() + yb + yzu + ypl - 2);
                                    for (int ii = 0; ii < 5; ++ii) {
                                        str = anzk[ii + 10] + "";
                                        g2.drawString(str, (int) (rand + breite[0] + breite[1] + xb + halb * (ii * 2 + 3) / 21 - g2.getFontMetrics().stringWidth(str) / 2), (6) * g2.getFontMetrics(f2).getHeight() + yb + yzu + ypl - 2);
                                    }
                                    str = "West";
                                    g2.drawString(str, (int) (rand + 3 * xb + breite[0] + breite[1] + g2.getFontMetrics().stringWidth("W:") - g2.getFontMetrics().stringWidth(str)), (7) * g2.getFontMetrics().getHeight() + yb + yzu + ypl - 4);
                                    for (int ii = 0; ii < 5; ++ii) {
                                        str = anzk[ii + 15] + "";
                                        g2.drawString(str, (int) (rand + breite[0] + breite[1] + xb + halb * (ii * 2 + 3) / 21 - g2.getFontMetrics().stringWidth(str) / 2), (7) * g2.getFontMetrics(f2).getHeight() + yb + yzu + ypl - 4);
                                    }
                                    // yzu grows by the table's height, so the score table starts
                                    // below it.
                                    yzu += 5 * g2.getFontMetrics(f2).getHeight() + ypl;
                                }

                                if ((art && !printausspiel && !printkontrakt) || (!art && printkontrakt)) g2.setFont(f2);
                                else g2.setFont(f1);
                                // "Score" is centred on the boundary between the plus and minus
                                // halves.
                                g2.drawString("Score", rand + (6 + indf) * xb + breite[4] + breite[5] + indf * breite[3] + breite[0] + breite[1] + breite[2] - g2.getFontMetrics().stringWidth("Score") / 2, 3 * g2.getFontMetrics().getHeight() + yb + yzu);
                                if (klasse.top > 1) g2.drawString("MP", rand + breite[0] - g2.getFontMetrics().stringWidth("MP"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                else {
                                    if (Math.abs(klasse.top) == 1) g2.drawString("Pkt", rand + breite[0] - g2.getFontMetrics().stringWidth("Pkt"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    else g2.drawString("Imps", rand + breite[0] - g2.getFontMetrics().stringWidth("Imps"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                }
                                if (art) {
                                    g2.drawString("Nord", rand + xb + breite[0] + breite[1] - g2.getFontMetrics().stringWidth("Nord"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    g2.drawString("Süd", rand + 2 * xb + breite[0] + breite[1] + breite[3] - g2.getFontMetrics().stringWidth("Süd"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    if (printkontrakt) g2.drawString("Kontrakt", rand + (4) * xb + breite[0] + breite[1] + breite[3] + (breite[4] - g2.getFontMetrics().stringWidth("Kontrakt")) / 2, (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    if (printausspiel) {
                                        g2.drawString("Aus-", rand + (5) * xb + breite[0] + breite[1] + breite[3] + breite[4] + (breite[5] - g2.getFontMetrics().stringWidth("Aus-")) / 2, 3 * g2.getFontMetrics().getHeight() + yb + yzu);
                                        g2.drawString("spiel", rand + (5) * xb + breite[0] + breite[1] + breite[3] + breite[4] + (breite[5] - g2.getFontMetrics().stringWidth("spiel")) / 2, (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    }
                                    g2.drawString("+", rand + (6) * xb + breite[4] + breite[0] + breite[5] + breite[1] + breite[3] + (breite[2] - g2.getFontMetrics().stringWidth("+")) / 2, (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    g2.drawString("-", rand + (8) * xb + breite[4] + breite[0] + breite[5] + breite[1] + breite[3] + breite[2] + (breite[2] - g2.getFontMetrics().stringWidth("-")) / 2, (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    g2.drawString("Ost", rand + (9) * xb + breite[4] + breite[0] + breite[5] + breite[1] + breite[3] + breite[2] + breite[2] + breite[1] - g2.getFontMetrics().stringWidth("Ost"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    g2.drawString("West", rand + (10) * xb + breite[4] + breite[0] + breite[5] + breite[1] * 2 + breite[3] + breite[2] + breite[2] + breite[3] - g2.getFontMetrics().stringWidth("West"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    if (klasse.top > 1) g2.drawString("MP", rand + (11) * xb + breite[4] + breite[5] + breite[0] + (breite[1] + breite[3]) * 2 + breite[2] + breite[2] + breite[0] - g2.getFontMetrics().stringWidth("MP "), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    else {
                                        if (Math.abs(klasse.top) == 1) g2.drawString("Pkt", rand + (11) * xb + breite[4] + breite[0] + breite[5] + (breite[1] + breite[3]) * 2 + breite[2] + breite[2] + breite[0] - g2.getFontMetrics().stringWidth("Pkt "), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                        else g2.drawString("Imps", rand + (11) * xb + breite[4] + breite[0] + breite[5] + (breite[1] + breite[3]) * 2 + breite[2] + breite[2] + breite[0] - g2.getFontMetrics().stringWidth("Imps "), (4) * g2.getFontMetrics().getHeight() + yb + yzu);

                                    }

                                    g2.drawLine(rand, 4 * g2.getFontMetrics().getHeight() + yb + 2 + yzu, (int) (rand + (breite[0] + breite[1] + breite[3] + breite[2] + 5 * xb) * 2 + xb + breite[4] + breite[5]), 4 * g2.getFontMetrics().getHeight() + yb + 2 + yzu);
                                } else {
                                    g2.drawString("N/S", rand + xb + breite[0] + breite[1] - g2.getFontMetrics().stringWidth("N/S"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    if (printkontrakt) g2.drawString("Kontrakt", rand + (3) * xb + breite[0] + breite[1] + (breite[4] - g2.getFontMetrics().stringWidth("Kontrakt")) / 2, (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    if (printausspiel) {
                                        g2.drawString("Aus-", rand + (4) * xb + breite[0] + breite[1] + breite[4] + (breite[5] - g2.getFontMetrics().stringWidth("Aus-")) / 2, 3 * g2.getFontMetrics().getHeight() + yb + yzu);
                                        g2.drawString("spiel", rand + (4) * xb + breite[0] + breite[1] + breite[4] + (breite[5] - g2.getFontMetrics().stringWidth("spiel")) / 2, (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    }
                                    g2.drawString("+", rand + (5) * xb + breite[4] + breite[5] + breite[0] + breite[1] + (breite[2] - g2.getFontMetrics().stringWidth("+")) / 2, (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    g2.drawString("-", rand + (7) * xb + breite[4] + breite[5] + breite[0] + breite[1] + breite[2] + (breite[2] - g2.getFontMetrics().stringWidth("-")) / 2, (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    g2.drawString("O/W", rand + (9) * xb + breite[4] + breite[5] + breite[0] + breite[1] + breite[2] + breite[2] + breite[1] - g2.getFontMetrics().stringWidth("O/W"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    if (klasse.top > 1) g2.drawString("MP", rand + (10) * xb + breite[4] + breite[5] + breite[0] + breite[1] + breite[2] + breite[2] + breite[1] + breite[0] - g2.getFontMetrics().stringWidth("MPP"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    else {
                                        if (Math.abs(klasse.top) == 1) g2.drawString("Pkt", rand + (10) * xb + breite[4] + breite[5] + breite[0] + breite[1] + breite[2] + breite[2] + breite[1] + breite[0] - g2.getFontMetrics().stringWidth("PktP"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                        else g2.drawString("Imps", rand + (10) * xb + breite[4] + breite[5] + breite[0] + breite[1] + breite[2] + breite[2] + breite[1] + breite[0] - g2.getFontMetrics().stringWidth("ImpsP"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);

                                    }

                                    g2.drawLine(rand, 4 * g2.getFontMetrics().getHeight() + yb + 2 + yzu, (int) (rand + (breite[0] + breite[1] + breite[2] + 4 * xb) * 2 + breite[4] + breite[5] + 2 * xb), 4 * g2.getFontMetrics().getHeight() + yb + 2 + yzu);
                                }

                                // Groups are numbered by the absolute value of scoregruppe.
                                // Negative entries are drawn in red and only appear when dmod is
                                // set.
                                int anzgruppen = 0;
                                for (int j = 1; j < board.size(); ++j) {
                                    Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(j);
                                    anzgruppen = Math.max(anzgruppen, Math.abs(an.scoregruppe));
                                }

                                int index;
                                int j = 0;
                                int gezaehler = 0;

                                int firstgr = 1;
                                // A saved group is used only for the first board of each column on
                                // this page; later boards start at group 1.
                                if (firstboard + l == bnrprt) {
                                    firstgr = firstgruppe[l];
                                }

                                for (int k = firstgr; k <= anzgruppen; ++k) {
                                    boolean anschriftja = false;
                                    boolean printja = true;
                                    int firstan = 1;
                                    // Inside the group being resumed, the entry scan starts at the
                                    // saved row instead of at 1.
                                    if (firstgruppe[l] == k) {
                                        firstan = firstzeile[l];
                                    }
                                    for (index = firstan; index < board.size(); ++index) {

                                        Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(index);
                                        if ((an.scoregruppe == k) || (dmod && (an.scoregruppe == -k))) {
                                            if (an.scoregruppe > 0) g2.setColor(Color.black);
                                            else g2.setColor(Color.red);
                                            anschriftja = true;
                                            ++j;
                                            // Rows that would cross the footer band are still
                                            // counted in j but are not drawn. firstzeile and
                                            // firstgruppe keep the entry after the last row drawn,
                                            // and the next page resumes this board from there.
                                            if ((j + 4) * g2.getFontMetrics().getHeight() + yb + yzu < height - 40) {
                                                firstzeile[l] = index + 1;
                                                firstgruppe[l] = k;
                                                printja = true;
                                            } else {
                                                printja = false;
                                            }
                                            String st;

                                            // Scores are stored in tenths, so impsnord 25 is
                                            // formatted from 2.5. With art set, an entry flagged
                                            // 11 shows "?" instead of a score.
                                            if ((klasse.top <= 0) && (klasse.top != -1)) {
                                                if (indf != 0 && an.prozentflagnord == 11) st = "?";
                                                else st = f.format((float) an.impsnord / 10);
                                            } else {
                                                if (indf != 0 && an.prozentflagnord == 11) st = "?";
                                                else st = f.format((float) an.mpnord / 10);
                                            }

                                            if (printja) g2.drawString(st, rand + breite[0] - g2.getFontMetrics().stringWidth(st), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);

                                            st = "";
                                            if ((klasse.top <= 0) && (klasse.top != -1)) {
                                                if (an.mpnord == 1) {
                                                    st = " *";
                                                    zzeile1 = true;
                                                }
                                                if (an.mpnord == 2) {
                                                    st = " **";
                                                    zzeile2 = true;
                                                }
                                                if (an.mpnord == 3) {
                                                    st = " ***";
                                                    zzeile3 = true;
                                                }
                                                if (an.mpnord == 4) {
                                                    st = " *";
                                                    zzeile4 = true;
                                                }
                                            } else {
                                                if (an.impsnord == 1) {
                                                    st = " *";
                                                    zzeile1 = true;
                                                }
                                                if (an.impsnord == 2) {
                                                    st = " **";
                                                    zzeile2 = true;
                                                }
                                                if (an.impsnord == 3) {
                                                    st = " ***";
                                                    zzeile3 = true;
                                                }
                                                if (an.impsnord == 4) {
                                                    st = " *";
                                                    zzeile4 = true;
                                                }
                                            }
                                            if ((art && !printausspiel && !printkontrakt) || (!art && printkontrakt)) g2.setFont(f4);
                                            else g2.setFont(f2);
                                            if (printja) g2.drawString(st, rand + breite[0], (j + 4) * hh + yb + yzu);

                                            if ((art && !printausspiel && !printkontrakt) || (!art && printkontrakt)) g2.setFont(f2);
                                            else g2.setFont(f1);
                                            st = "" + an.nord;
                                            if (printja) g2.drawString(st, rand + xb + breite[0] + breite[1] - g2.getFontMetrics().stringWidth(st), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);

                                            // indf and indf2 are reset from art for each entry
                                            // before any column to the right is placed.
                                            indf = 0;
                                            indf2 = 0;
                                            if (art) {
                                                st = "" + an.sued;
                                                if (printja) g2.drawString(st, (int) (rand + (2) * xb + breite[0] + breite[1] + breite[3] - g2.getFontMetrics().stringWidth(st)), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                indf = 1;
                                                indf2 = 1;
                                            }
                                            if (printkontrakt) {
                                                st = "" + an.kontrakt;
                                                // The text up to the colon is right-aligned on the
                                                // width of "W:", so the colons line up. After ": ",
                                                // a contract containing a suit symbol is drawn as
                                                // two black characters, two in the suit colour, then
                                                // the rest in black. That part therefore needs at
                                                // least four characters.
                                                int indexh = an.kontrakt.indexOf(":");
                                                if (indexh > 0) {
                                                    String strh = st.substring(0, indexh + 1);
                                                    if (printja)
                                                        g2.drawString(strh, (int) (rand + (3 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + g2.getFontMetrics().stringWidth("W:") - g2.getFontMetrics().stringWidth(strh)), (j + 4) * g2
                                                                .getFontMetrics().getHeight() + yb + yzu);
                                                    strh = st.substring(indexh + 2);
                                                    if (strh.indexOf("\u2665") >= 0 || strh.indexOf("\u2666") >= 0 || strh.indexOf("\u2663") >= 0 || strh.indexOf("\u2660") >= 0) {
                                                        String hstr2 = strh.substring(0, 2);
                                                        if (printja)
                                                            g2.drawString(hstr2, (int) (rand + (3 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + g2.getFontMetrics().stringWidth("W: ")), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                        // The suit colour is taken from the first match in
                                                        // the order diamond, heart, club; otherwise spade.
                                                        if (symbolfarbig) {
                                                            if (st.indexOf("\u2666") >= 0) g2.setColor(mer.dein.symbolfarbe[2]);
                                                            else {
                                                                if (st.indexOf("\u2665") >= 0) g2.setColor(mer.dein.symbolfarbe[1]);
                                                                else {
                                                                    if (st.indexOf("\u2663") >= 0) g2.setColor(mer.dein.symbolfarbe[3]);
                                                                    else g2.setColor(mer.dein.symbolfarbe[0]);
                                                                }
                                                            }
                                                        }
                                                        String hstr3 = strh.substring(2, 4);
                                                        if (printja)
                                                            g2.drawString(hstr3, (int) (rand + (3 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + g2.getFontMetrics().stringWidth("W: " + hstr2)), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                        g2.setColor(Color.black);
                                                        if (printja)
                                                            g2.drawString(strh.substring(4), (int) (rand + (3 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + g2.getFontMetrics().stringWidth("W: " + hstr2 + hstr3)), (j + 4) * g2
                                                                    .getFontMetrics().getHeight() + yb + yzu);
                                                    } else if (printja)
                                                        g2.drawString(strh, (int) (rand + (3 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + g2.getFontMetrics().stringWidth("W: ")), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                } else if (printja)
                                                    g2.drawString(st, (int) (rand + (3 + indf2) * xb + breite[0] + breite[1] + indf * breite[3]), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);


                                            }
                                            if (printausspiel) {
                                                st = "" + an.ausspiel;
                                                if (st.indexOf("\u2660") >= 0) {
                                                    if (symbolfarbig) g2.setColor(mer.dein.symbolfarbe[0]);
                                                    if (printja) g2.drawString("\u2660", (int) (rand + (4 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + breite[4]), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (st.indexOf("\u2666") >= 0) {
                                                    if (symbolfarbig) g2.setColor(mer.dein.symbolfarbe[2]);
                                                    if (printja) g2.drawString("\u2666", (int) (rand + (4 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + breite[4]), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (st.indexOf("\u2665") >= 0) {
                                                    if (symbolfarbig) g2.setColor(mer.dein.symbolfarbe[1]);
                                                    if (printja) g2.drawString("\u2665", (int) (rand + (4 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + breite[4]), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (st.indexOf("\u2663") >= 0) {
                                                    if (symbolfarbig) g2.setColor(mer.dein.symbolfarbe[3]);
                                                    if (printja) g2.drawString("\u2663", (int) (rand + (4 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + breite[4]), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                g2.setColor(Color.black);
                                                if (printja && st.length() > 1) g2.drawString(st.substring(1), rand + (4 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + breite[4] + g2.getFontMetrics().stringWidth("\u2660 "), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                            }

                                            // splitflag 0 means one result for both sides. A flag
                                            // divisible by 20 marks a plain score: a non-negative
                                            // erg1 goes in the plus half, other negative values
                                            // are negated into the minus half, and -1 prints
                                            // nothing. Weighted entries are labelled A, B and so
                                            // on in board order, since gezaehler 1 gives (char)
                                            // 65.
                                            if (an.splitflag == 0) {
                                                if (an.prozentflagnord % 20 == 0) {
                                                    if (an.gewichtet) {
                                                        ++gezaehler;
                                                        st = "gewichteter Score " + ((char) (64 + gezaehler));
                                                        if (printja)
                                                            g2.drawString(st, rand + (5 + indf2) * xb + breite[0] + breite[4] + breite[5] + breite[1] + indf * breite[3] - 5, (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                    } else {
                                                        if (an.erg1 >= 0) {
                                                            st = "" + an.erg1;
                                                            if (printja)
                                                                g2.drawString(st, rand + (5 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st + "0"), (j + 4) * g2
                                                                        .getFontMetrics().getHeight() + yb + yzu);
                                                        } else if (an.erg1 != -1) {
                                                            st = "" + an.erg1 * -1;
                                                            if (printja)
                                                                g2.drawString(st, rand + (7 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] + breite[2] - g2.getFontMetrics().stringWidth(st + "0"), (j + 4) * g2
                                                                        .getFontMetrics().getHeight() + yb + yzu);
                                                        }
                                                    }
                                                }
                                                // Flags 3, 5 and 11 print a text centred on the
                                                // boundary between the two score halves.
                                                if (an.prozentflagnord == 3) {
                                                    st = "Sitztisch";
                                                    if (printja) g2.drawString(st, rand + (6 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st) / 2, (j + 4) * g2
                                                            .getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (an.prozentflagnord == 5) {
                                                    st = "Douplizieren";
                                                    if (printja) g2.drawString(st, rand + (6 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st) / 2, (j + 4) * g2
                                                            .getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                // The long text uses the smaller font, and the font
                                                // is restored straight after for the next column.
                                                if (an.prozentflagnord == 11) {
                                                    if (parent.turnier.art.equals("Individual") || printkontrakt) g2.setFont(f4);
                                                    else g2.setFont(f2);

                                                    st = "Durchgangsschnitt";
                                                    if (printja) g2.drawString(st, rand + (6 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st) / 2, (j + 4) * hh + yb + yzu);

                                                    if (parent.turnier.art.equals("Individual") || printkontrakt) g2.setFont(f2);
                                                    else g2.setFont(f1);
                                                }

                                            } else {
                                                // In split results, the N/S and E/W scores each sit
                                                // in their own half with "/" between them. Flag 1
                                                // appends "%" and flag 2 appends "MP", both
                                                // right-aligned.
                                                if (an.prozentflagnord % 20 == 0 && an.erg1 != -1) {
                                                    st = "" + an.erg1;
                                                    if (printja)
                                                        g2.drawString(st, rand + (5 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st + "0"), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (an.prozentflagnord == 1) {
                                                    st = "" + an.erg1 + " %";
                                                    if (printja)
                                                        g2.drawString(st, rand + (5 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (an.prozentflagnord == 2) {
                                                    st = "" + an.erg1 + " MP";
                                                    if (printja)
                                                        g2.drawString(st, rand + (5 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (an.prozentflagnord == 3) {
                                                    st = "Sitztisch";
                                                    if (printja) g2.drawString(st, rand + (6 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st) / 2, (j + 4) * g2
                                                            .getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (an.prozentflagnord == 5) {
                                                    st = "Douplizieren";
                                                    if (printja) g2.drawString(st, rand + (6 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st) / 2, (j + 4) * g2
                                                            .getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (an.prozentflagnord == 11) {
                                                    if (parent.turnier.art.equals("Individual") || printkontrakt) g2.setFont(f4);
                                                    else g2.setFont(f2);

                                                    st = "Durchgangsschnitt";
                                                    if (printja) g2.drawString(st, rand + (7 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st) / 2, (j + 4) * hh + yb + yzu);

                                                    if (parent.turnier.art.equals("Individual") || printkontrakt) g2.setFont(f2);
                                                    else g2.setFont(f1);
                                                }
                                                st = "/";
                                                if (printja)
                                                    g2.drawString(st, rand + (6 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st) / 2, (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                if (an.prozentflagost % 20 == 0 && an.erg2 != -1) {
                                                    st = "" + an.erg2;
                                                    if (printja)
                                                        g2.drawString(st, rand + (7 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] + breite[2] - g2.getFontMetrics().stringWidth(st + "0"), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (an.prozentflagost == 1) {
                                                    st = "" + an.erg2 + " %";
                                                    if (printja)
                                                        g2.drawString(st, rand + (7 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] + breite[2] - g2.getFontMetrics().stringWidth(st), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (an.prozentflagost == 2) {
                                                    st = "" + an.erg2 + " MP";
                                                    if (printja)
                                                        g2.drawString(st, rand + (7 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] + breite[2] - g2.getFontMetrics().stringWidth(st), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                            }

                                            st = "" + an.ost;
                                            if (printja) g2.drawString(st, rand + (8 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] + breite[2] + breite[1] - g2.getFontMetrics().stringWidth(st), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);

                                            if (art) {
                                                st = "" + an.west;
                                                if (printja) g2.drawString(st, rand + (9 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + breite[3] + breite[2] + breite[2] + breite[1] + breite[3] - g2.getFontMetrics().stringWidth(st), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                            }

                                            if ((klasse.top <= 0) && (klasse.top != -1)) {
                                                if (indf != 0 && an.prozentflagnord == 11) st = "?";
                                                else st = f.format((float) an.impsost / 10);
                                            } else {
                                                if (indf != 0 && an.prozentflagnord == 11) st = "?";
                                                else st = f.format((float) an.mpost / 10);
                                            }
                                            // The E/W score is right-aligned at the far edge of
                                            // the table, mirroring the N/S score.
                                            if (printja) g2.drawString(st, rand + (9 + 2 * indf2) * xb + breite[4] + breite[5] + (breite[0] + breite[1] + indf * breite[3] + breite[2]) * 2 - g2.getFontMetrics().stringWidth(st), (j + 4) * g2
                                                    .getFontMetrics().getHeight() + yb + yzu);

                                            st = "";
                                            if ((klasse.top <= 0) && (klasse.top != -1)) {
                                                if (an.mpost == 1) {
                                                    st = " *";
                                                    zzeile1 = true;
                                                }
                                                if (an.mpost == 2) {
                                                    st = "  **";
                                                    zzeile2 = true;
                                                }
                                                if (an.mpost == 3) {
                                                    st = "  ***";
                                                    zzeile3 = true;
                                                }
                                                if (an.mpost == 4) {
                                                    st = "  *";
                                                    zzeile4 = true;
                                                }
                                            } else {
                                                if (an.impsost == 1) {
                                                    st = " *";
                                                    zzeile1 = true;
                                                }
                                                if (an.impsost == 2) {
                                                    st = "  **";
                                                    zzeile2 = true;
                                                }
                                                if (an.impsost == 3) {
                                                    st = "  ***";
                                                    zzeile3 = true;
                                                }
                                                if (an.impsost == 4) {
                                                    st = "  *";
                                                    zzeile4 = true;
                                                }
                                            }
                                            if ((art && !printausspiel && !printkontrakt) || (!art && printkontrakt)) g2.setFont(f4);
                                            else g2.setFont(f2);
                                            if (printja) g2.drawString(st, rand + (9 + 2 * indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] + breite[2] + breite[1] + indf * breite[3] + breite[0], (j + 4) * hh + yb
                                                    + yzu);

                                            if ((art && !printausspiel) || (!art && printkontrakt)) g2.setFont(f2);
                                            else g2.setFont(f1);
                                        }


                                    }
                                    // Between groups, but not after the last, a dashed line is
                                    // drawn with 4-point dashes every 8 points. It runs up to the
                                    // next group's Datumsscore, which is right-aligned at the
                                    // table edge.
                                    if ((k < anzgruppen) && (anschriftja)) {
                                        ++j;
                                        int jj = rand;
                                        String strr = "";
                                        if (((klasse.top == 0) || (klasse.top == -1)) && (v.size() > k + 1)) {
                                            Object ob[] = (Object[]) v.elementAt(k + 1);
                                            if (((Integer) (ob[0])).intValue() == ((Integer) (ob[1])).intValue()) strr = " Datumsscore: " + ob[0];
                                            else strr = " Datumsscore: " + ob[0] + "/" + ob[1];
                                        }
                                        while (jj < rand + boardbreite / 2 - g2.getFontMetrics().stringWidth(strr) - 4) {
                                            g2.drawLine(jj, (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu, jj + 4, (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                            jj += 8;
                                        }
                                        g2.drawString(strr, (int) (rand + breite[4] + breite[5] + (2) * xb + (breite[0] + breite[1] + breite[2] + (4 + indf) * xb) * 2 - g2.getFontMetrics().stringWidth(strr)), (j + 4) * g2
                                                .getFontMetrics().getHeight() + yb + 2 + yzu);
                                    }

                                }
                                // last tracks the height used by this column. yb later advances by
                                // the larger of the columns, so the next row clears both.
                                last = Math.max(last, (j + 5) * g2.getFontMetrics().getHeight());

                                if ((art || printkontrakt)) g2.setFont(f4);
                                else g2.setFont(f2);
                                // One footnote line is printed for each star code that occurred on
                                // this board.
                                int jjj = 0;
                                if (zzeile1) {
                                    ++jjj;
                                    String st = "* oder besseren Durchgangsschnitt";
                                    g2.drawString(st, rand + xb + breite[0], (j + 4) * hh + yb + jjj * g2.getFontMetrics().getHeight() + 5 + yzu);
                                }
                                if (zzeile2) {
                                    String st = "** oder schlechteren Durchgangsschnitt";
                                    ++jjj;
                                    g2.drawString(st, rand + xb + breite[0], (j + 4) * hh + yb + jjj * g2.getFontMetrics().getHeight() + 5 + yzu);
                                }
                                if (zzeile3) {
                                    String st = "*** oder schlechteren Minusdurchschnitt";
                                    ++jjj;
                                    g2.drawString(st, rand + xb + breite[0], (j + 4) * hh + yb + jjj * g2.getFontMetrics().getHeight() + 5 + yzu);
                                }
                                if (zzeile4) {
                                    String st = "* teilweise selbstverursachter Schaden";
                                    ++jjj;
                                    g2.drawString(st, rand + xb + breite[0], (j + 4) * hh + yb + jjj * g2.getFontMetrics().getHeight() + 5 + yzu);
                                }
                                last = Math.max(last, (j + 5) * hh + jjj * g2.getFontMetrics().getHeight());

                                // The legend for weighted scores is relabelled from A, in the same
                                // order as the rows. Each erg0 entry is an Object[]: a percentage,
                                // an Integer score, and, when anzgewichtet is 2, the E/W
                                // percentage.
                                gezaehler = 0;
                                for (index = 1; index < board.size(); ++index) {
                                    Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(index);
                                    if (an.gewichtet) {
                                        ++gezaehler;
                                        ++jjj;
                                        String st = "gewichteter";
                                        g2.drawString(st, rand + xb, (j + 4) * hh + yb + jjj * g2.getFontMetrics().getHeight() + 5 + yzu);
                                        st = "Score " + ((char) (64 + gezaehler)) + ":";
                                        g2.drawString(st, rand + xb, (j + 4) * hh + yb + (jjj + 1) * g2.getFontMetrics().getHeight() + 5 + yzu);
                                        if (an.anzgewichtet == 1) {
                                            st = "Anteil";
                                            g2.drawString(st, rand + (int) (3.5 * xb) + breite[1] + breite[2], (j + 4) * hh + yb + jjj * g2.getFontMetrics().getHeight() + 5 + yzu);
                                        } else {
                                            st = "Anteil N/S";
                                            g2.drawString(st, rand + (2) * xb + breite[1] + breite[2], (j + 4) * hh + yb + jjj * g2.getFontMetrics().getHeight() + 5 + yzu);
                                        }
                                        if (an.anzgewichtet == 2) {
                                            st = "Anteil O/W";
                                            g2.drawString(st, rand + (9 + 2 * indf2) * xb + breite[4] + breite[5] + (breite[0] + breite[1] + indf * breite[3] + breite[2]) * 2 - g2.getFontMetrics().stringWidth(st), (j + 4) * hh + yb + jjj * g2
                                                    .getFontMetrics().getHeight() + 5 + yzu);
                                        }
                                        st = "Score";
                                        g2.drawString(st, rand + (5) * xb + breite[4] + breite[5] + breite[0] + breite[1] + breite[1] + breite[2] + (breite[2] - g2.getFontMetrics().stringWidth(st)) / 2, (j + 4) * hh + yb + jjj * g2
                                                .getFontMetrics().getHeight() + 5 + yzu);


                                        for (int index2 = 0; index2 < an.erg0.size(); ++index2) {
                                            Object ob[] = (Object[]) an.erg0.elementAt(index2);
                                            ++jjj;
                                            st = "" + ob[0] + " %";
                                            if (an.anzgewichtet == 2) g2.drawString(st, rand + (6) * xb + breite[4] + breite[5] + breite[1] + breite[2], (j + 4) * hh + yb + jjj * g2.getFontMetrics().getHeight() + 5 + yzu);
                                            else g2.drawString(st, rand + (6) * xb + breite[4] + breite[5] + breite[1] + breite[2], (j + 4) * hh + yb + jjj * g2.getFontMetrics().getHeight() + 5 + yzu);
                                            st = "" + ob[1];
                                            // Non-negative scores sit mid-column in the plus half;
                                            // negative ones sit at the right edge of the minus
                                            // half.
                                            if (((Integer) ob[1]).intValue() >= 0)
                                                g2.drawString(st, rand + (5) * xb + breite[4] + breite[5] + breite[0] + breite[1] + breite[1] + breite[2] + breite[2] / 2 - g2.getFontMetrics().stringWidth(st), (j + 4) * hh + yb + jjj * g2.getFontMetrics()
                                                        .getHeight() + 5 + yzu);
                                            else
                                                g2.drawString(st, rand + (5) * xb + breite[4] + breite[5] + breite[0] + breite[1] + breite[1] + breite[2] + breite[2] - g2.getFontMetrics().stringWidth(st), (j + 4) * hh + yb + jjj * g2.getFontMetrics()
                                                        .getHeight() + 5 + yzu);

                                            if (an.anzgewichtet == 2) {
                                                st = "" + ob[2] + " %";
                                                g2.drawString(st, rand + (7) * xb + breite[4] + breite[5] + (breite[0] + breite[1]) * 2 + breite[2] + (breite[2] - g2.getFontMetrics().stringWidth(st)), (j + 4) * hh + yb + jjj * g2.getFontMetrics()
                                                        .getHeight() + 5 + yzu);
                                            }
                                        }
                                        ++jjj;
                                    }
                                }
                                last = Math.max(last, (j + 5) * hh + jjj * g2.getFontMetrics().getHeight());

                                if ((parent.turnier.art.equals("Individual") || printkontrakt)) g2.setFont(f2);
                                else g2.setFont(f1);
                            }
                        } else {
                            // When a second column has no board because the last one was passed,
                            // it counts as printed, so an odd final board does not end the row
                            // loop early.
                            if (l > 0 && bnrprt > seiten[1]) {
                                printboard1[l] = true;
                            }
                        }

                        // The column ended above the footer band, so its board is complete and the
                        // next board starts from its first group and row.
                        if (last + yzu + 5 + yb < height - 40) {
                            firstzeile[l] = 1;
                            firstgruppe[l] = 1;
                        }
                    }
                    // With the hand diagram, one extra line is left before the next row.
                    if ((vertmodus & 1) == 1) yb += last + 10 + yzu + g2.getFontMetrics().getHeight();
                    else yb += last + 10 + yzu;
                    for (int l = 0; l < seiten[3]; ++l) {
                        if (!printboard1[l]) printboard = false;
                    }
                }
            } while (printboard);

            // The resume point is written back only on the advancing call. If every column
            // finished its board, the next page starts at the first board of the row that failed
            // to fit. Example: with two columns and boards 7 and 8 attempted last, bnrprt is 8 and
            // firstboard becomes 8 + 1 - 2 = 7.
            if (firstdurchlauf == 1) {
                if (firstzeile[0] == 1 && firstgruppe[0] == 1 && firstzeile[1] == 1 && firstgruppe[1] == 1) {
                    firstboard = bnrprt + 1 - seiten[3];
                    startzeile[0] = 1;
                    startzeile[1] = 1;
                    startgruppe[0] = 1;
                    startgruppe[1] = 1;
                } else {
                    // A board was cut off partway through its table, so the saved row and group
                    // continue it. firstboard steps back one more row to reach the cut board.
                    // Example: boards 5 and 6 are split, then 7 and 8 are attempted, so bnrprt 8
                    // gives 8 + 1 - 4 = 5.
                    startzeile[0] = firstzeile[0];
                    startzeile[1] = firstzeile[1];
                    startgruppe[0] = firstgruppe[0];
                    startgruppe[1] = firstgruppe[1];
                    firstboard = bnrprt + 1 - 2 * seiten[3];
                }
            }
            g2.setFont(new Font("Arioso", Font.PLAIN, 8));
            // The footer sits 25 and 32 points above the page bottom, inside the 40-point band
            // that the fit tests keep free.
            g2.drawString("Merlin V " + mer.versiona + "." + mer.versionb + " Board - Einzelergebnisse", randl, (float) (height - 25));
            // "Stand" appears only when scorezeit is set; druckzeit must not be null.
            if (scorezeit != null) str = "Stand: " + zeitformat.format(scorezeit);
            else str = "";
            str = str + "  Ausdruck: " + zeitformat.format(druckzeit);
            g2.drawString(str, (float) (width - g2.getFontMetrics().stringWidth(str) - 10), (float) (height - 32));

        }
        return Printable.PAGE_EXISTS;
    }
}
